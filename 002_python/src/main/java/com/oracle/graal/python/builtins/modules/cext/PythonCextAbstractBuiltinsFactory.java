/*
 * Node classes that run the C API number, sequence, mapping, iterator and doc helpers by choosing
 * among the specialization methods of the matching PythonCextAbstractBuiltins class at run time.
 * Each node records in state_0_ (sometimes in more ints) which specializations have been
 * activated. execute tries only those specializations, each under its guard. On a miss it leaves
 * compiled code and calls executeAndSpecialize, which sets a bit, creates and adopts cached child
 * nodes and runs the chosen method. Helper nodes are either inlined, as static objects that work
 * on the host's state bits and reference fields, or kept in per-receiver linked-list caches that
 * grow by compare-and-set up to a fixed length. getCost derives the reported polymorphism from the
 * same bits.
 */
package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.modules.BuiltinConstructors.IntNode;
import com.oracle.graal.python.builtins.modules.BuiltinConstructorsFactory;
import com.oracle.graal.python.builtins.modules.BuiltinFunctions.AbsNode;
import com.oracle.graal.python.builtins.modules.BuiltinFunctions.DivModNode;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
import com.oracle.graal.python.builtins.modules.cext.PythonCextAbstractBuiltins.PyIndex_Check;
import com.oracle.graal.python.builtins.modules.cext.PythonCextAbstractBuiltins.PyNumber_Absolute;
import com.oracle.graal.python.builtins.modules.cext.PythonCextAbstractBuiltins.PyNumber_Check;
import com.oracle.graal.python.builtins.modules.cext.PythonCextAbstractBuiltins.PyNumber_Divmod;
import com.oracle.graal.python.builtins.modules.cext.PythonCextAbstractBuiltins.PyNumber_Index;
import com.oracle.graal.python.builtins.modules.cext.PythonCextAbstractBuiltins.PyNumber_Long;
import com.oracle.graal.python.lib.PyIndexCheckNode;
import com.oracle.graal.python.lib.PyIndexCheckNodeGen;
import com.oracle.graal.python.lib.PyNumberCheckNode;
import com.oracle.graal.python.lib.PyNumberCheckNodeGen;
import com.oracle.graal.python.lib.PyNumberIndexNode;
import com.oracle.graal.python.lib.PyNumberIndexNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;
import com.oracle.graal.python.builtins.modules.BuiltinConstructors;
import com.oracle.graal.python.builtins.modules.BuiltinFunctions;
import com.oracle.graal.python.lib.PyNumberFloatNode;
import com.oracle.graal.python.lib.PyNumberFloatNodeGen;
import com.oracle.graal.python.nodes.expression.UnaryOpNode;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.graal.python.builtins.objects.cext.capi.PrimitiveNativeWrapper;
import com.oracle.graal.python.nodes.builtins.ListNodes;
import com.oracle.graal.python.nodes.expression.BinaryOpNode;
import com.oracle.graal.python.nodes.expression.LookupAndCallInplaceNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.lib.PySequenceCheckNode;
import com.oracle.graal.python.lib.PySequenceCheckNodeGen;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.graal.python.builtins.modules.cext.PythonCextAbstractBuiltins.PySequence_Contains;
import com.oracle.graal.python.builtins.modules.cext.PythonCextAbstractBuiltins.PySequence_GetSlice;
import com.oracle.graal.python.lib.PySequenceContainsNode;
import com.oracle.graal.python.lib.PySequenceContainsNodeGen;
import com.oracle.graal.python.lib.PySliceNew;
import com.oracle.graal.python.lib.PySliceNewNodeGen;
import com.oracle.graal.python.nodes.truffle.PythonTypesGen;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.InlineSupport.InlinableField;
import com.oracle.graal.python.nodes.expression.BinaryArithmetic;
import com.oracle.graal.python.lib.PyObjectDelItem;
import com.oracle.graal.python.lib.PyObjectDelItemNodeGen;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.graal.python.lib.PySequenceGetItemNode;
import com.oracle.graal.python.lib.PySequenceGetItemNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.call.special.LookupAndCallBinaryNode;
import com.oracle.graal.python.nodes.call.special.LookupAndCallTernaryNode;
import com.oracle.graal.python.lib.PyObjectGetItem;
import com.oracle.graal.python.lib.PyObjectGetItemNodeGen;
import com.oracle.graal.python.lib.PySequenceIterSearchNode;
import com.oracle.graal.python.lib.PySequenceIterSearchNodeGen;
import com.oracle.graal.python.builtins.objects.dict.DictBuiltins;
import com.oracle.graal.python.builtins.objects.dict.DictBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.iterator.IteratorNodes;
import com.oracle.graal.python.builtins.objects.iterator.IteratorNodesFactory;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.lib.PyMappingCheckNode;
import com.oracle.graal.python.lib.PyMappingCheckNodeGen;
import com.oracle.graal.python.builtins.modules.BuiltinFunctions.NextNode;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory.NextNodeFactory;
import com.oracle.graal.python.builtins.modules.cext.PythonCextAbstractBuiltins.PyIter_Next;
import com.oracle.graal.python.builtins.modules.cext.PythonCextAbstractBuiltins.PyObject_GetDoc;
import com.oracle.graal.python.builtins.modules.cext.PythonCextAbstractBuiltins.PyObject_SetDoc;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeClass;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.AsCharPointerNode;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodesFactory;
import com.oracle.graal.python.builtins.objects.function.PBuiltinFunction;
import com.oracle.graal.python.builtins.objects.getsetdescriptor.GetSetDescriptor;
import com.oracle.graal.python.builtins.objects.method.PBuiltinMethod;
import com.oracle.graal.python.builtins.objects.type.TypeNodes.IsTypeNode;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory.IsTypeNodeGen;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToDynamicObjectNode;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToObjectNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles.IsBuiltinObjectProfile;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen;
import com.oracle.truffle.api.strings.TruffleString;

@GeneratedBy(PythonCextAbstractBuiltins.class) final
public class PythonCextAbstractBuiltinsFactory {

    /**
     * Wraps a single path with nothing to choose: execute hands the argument to check together
     * with a PyIndexCheckNode that lives inline in this node. No guard is tested and no
     * specialization bit exists, so getCost returns the same value before and after the first
     * call.
     */
    @GeneratedBy(PyIndex_Check.class)
    static final class PyIndex_CheckNodeGen extends PyIndex_Check {

        /**
         * Field handle on state_0_ through which the inlined check node reads and writes its own
         * bits. The wrapper never tests this field itself; every bit of it belongs to the inlined
         * node.
         */
        private static final StateField STATE_0_PyIndex_Check_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * One static instance serves every PyIndex_CheckNodeGen. subUpdater(0, 7) reserves bits
         * 0-6 of the host's state_0_ for it, and the ReferenceField points at checkNode__field1_.
         * Its per-call-site state therefore lives in whichever node is passed as the inlining
         * target, never in the static object, which is why a single shared object can serve many
         * call sites.
         */
        private static final PyIndexCheckNode INLINED_CHECK_NODE_ = PyIndexCheckNodeGen.inline(InlineTarget.create(PyIndexCheckNode.class, STATE_0_PyIndex_Check_UPDATER.subUpdater(0, 7), ReferenceField.create(MethodHandles.lookup(), "checkNode__field1_", com.oracle.truffle.api.nodes.Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @Child @UnsafeAccessedField private com.oracle.truffle.api.nodes.Node checkNode__field1_;

        private PyIndex_CheckNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            // The node passes itself as the inlining target, so INLINED_CHECK_NODE_ resolves its
            // state bits and its child slot through this instance's fields.
            Node inliningTarget__ = this;
            return check(arg0Value, inliningTarget__, INLINED_CHECK_NODE_);
        }

        @Override
        public NodeCost getCost() {
            // Fixed answer, because there is one path and no uninitialized phase is tracked.
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PyIndex_Check create() {
            return new PyIndex_CheckNodeGen();
        }

    }

    /**
     * Same shape as PyIndex_CheckNodeGen but backed by an inlined PyNumberCheckNode. There is no
     * specialization bit and no guard; execute goes straight to check.
     */
    @GeneratedBy(PyNumber_Check.class)
    static final class PyNumber_CheckNodeGen extends PyNumber_Check {

        private static final StateField STATE_0_PyNumber_Check_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined PyNumberCheckNode gets bits 0-6 of state_0_ through subUpdater(0, 7) and one
         * child slot through checkNode__field1_. The offset and length passed to subUpdater
         * reserve that range for this node alone, so nothing else in this class may use those
         * bits.
         */
        private static final PyNumberCheckNode INLINED_CHECK_NODE_ = PyNumberCheckNodeGen.inline(InlineTarget.create(PyNumberCheckNode.class, STATE_0_PyNumber_Check_UPDATER.subUpdater(0, 7), ReferenceField.create(MethodHandles.lookup(), "checkNode__field1_", com.oracle.truffle.api.nodes.Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        /**
         * Child slot written only through the handle in INLINED_CHECK_NODE_; the wrapper never
         * reads it directly.
         */
        @Child @UnsafeAccessedField private com.oracle.truffle.api.nodes.Node checkNode__field1_;

        private PyNumber_CheckNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            Node inliningTarget__ = this;
            // Delegates to check in the parent class, giving this node as the host of the inlined
            // state.
            return check(arg0Value, inliningTarget__, INLINED_CHECK_NODE_);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PyNumber_Check create() {
            return new PyNumber_CheckNodeGen();
        }

    }

    /**
     * Wraps index around an inlined PyNumberIndexNode. The inlined node takes bits 0-5 of state_0_
     * and five child slots of this node; there is no specialization of its own, so every call runs
     * the same method.
     */
    @GeneratedBy(PyNumber_Index.class)
    static final class PyNumber_IndexNodeGen extends PyNumber_Index {

        private static final StateField STATE_0_PyNumber_Index_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inline target names one state range, bits 0-5 through subUpdater(0, 6), and five
         * ReferenceFields, one for each of indexNode__field1_ to indexNode__field5_. All the
         * inlined node's mutable data lives in those six fields of the host.
         */
        private static final PyNumberIndexNode INLINED_INDEX_NODE_ = PyNumberIndexNodeGen.inline(InlineTarget.create(PyNumberIndexNode.class, STATE_0_PyNumber_Index_UPDATER.subUpdater(0, 6), ReferenceField.create(MethodHandles.lookup(), "indexNode__field1_", com.oracle.truffle.api.nodes.Node.class), ReferenceField.create(MethodHandles.lookup(), "indexNode__field2_", com.oracle.truffle.api.nodes.Node.class), ReferenceField.create(MethodHandles.lookup(), "indexNode__field3_", com.oracle.truffle.api.nodes.Node.class), ReferenceField.create(MethodHandles.lookup(), "indexNode__field4_", com.oracle.truffle.api.nodes.Node.class), ReferenceField.create(MethodHandles.lookup(), "indexNode__field5_", com.oracle.truffle.api.nodes.Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        /**
         * Child slots reserved for the inlined index node; this class reads none of them, only the
         * static INLINED_INDEX_NODE_ reaches them through its field handles.
         */
        @Child @UnsafeAccessedField private com.oracle.truffle.api.nodes.Node indexNode__field1_;
        @Child @UnsafeAccessedField private com.oracle.truffle.api.nodes.Node indexNode__field2_;
        @Child @UnsafeAccessedField private com.oracle.truffle.api.nodes.Node indexNode__field3_;
        @Child @UnsafeAccessedField private com.oracle.truffle.api.nodes.Node indexNode__field4_;
        @Child @UnsafeAccessedField private com.oracle.truffle.api.nodes.Node indexNode__field5_;

        private PyNumber_IndexNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            Node inliningTarget__ = this;
            // No guard and no specialization bit: each call goes to index with this node as the
            // inlining target.
            return index(arg0Value, inliningTarget__, INLINED_INDEX_NODE_);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PyNumber_Index create() {
            return new PyNumber_IndexNodeGen();
        }

    }

    /**
     * Three paths chosen by the runtime type of the argument: bit 0 for a boxed Integer and bit 1
     * for a boxed Long, both without cached state, and bit 2 for any other value through a cached
     * IntNode handed to nlong.
     */
    @GeneratedBy(PyNumber_Long.class)
    static final class PyNumber_LongNodeGen extends PyNumber_Long {

        /**
         * Bit set of active paths: 0b1 Integer, 0b10 Long, 0b100 fallback. executeAndSpecialize
         * only ORs bits in, so a path once active stays active for the life of the node.
         */
        @CompilationFinal private int state_0_;
        /**
         * IntNode used only by the fallback path. It is written after a store-store fence, so a
         * thread that reads it as non-null also sees it fully built.
         */
        @Child private IntNode fallback_intNode_;

        private PyNumber_LongNodeGen() {
        }

        /**
         * Keeps values that a typed path could serve out of the fallback until that path is
         * active. An Integer while bit 0 is clear, or a Long while bit 1 is clear, makes the guard
         * false, so execute falls through to executeAndSpecialize, which activates the typed path.
         * Example: state 0b100 and argument Integer 5 returns false here; after specialization the
         * state is 0b101 and later Integers take nlong(int).
         */
        private boolean fallbackGuard_(int state_0, Object arg0Value) {
            if ((state_0 & 0b1) == 0 && (arg0Value instanceof Integer)) {
                return false;
            }
            if ((state_0 & 0b10) == 0 && (arg0Value instanceof Long)) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Object arg0Value) {
            // Reads the field once into a local so every test in this call sees the same snapshot,
            // even if another thread adds bits meanwhile.
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                // Paths are tried in declaration order, so with all three bits set an Integer
                // still reaches nlong(int) before the fallback is considered.
                if ((state_0 & 0b1) != 0 && arg0Value instanceof Integer) {
                    int arg0Value_ = (int) arg0Value;
                    return nlong(arg0Value_);
                }
                if ((state_0 & 0b10) != 0 && arg0Value instanceof Long) {
                    long arg0Value_ = (long) arg0Value;
                    return nlong(arg0Value_);
                }
                // The fallback bit alone is not enough: the cached node must be present and
                // fallbackGuard_ must agree before the generic nlong runs.
                if ((state_0 & 0b100) != 0) {
                    IntNode intNode__ = this.fallback_intNode_;
                    // A null intNode__ means the bit was seen without its node; the call then
                    // respecializes instead of passing a missing node on.
                    if (intNode__ != null && fallbackGuard_(state_0, arg0Value)) {
                        return nlong(arg0Value, intNode__);
                    }
                }
            }
            // Any miss leaves compiled code here: transferToInterpreterAndInvalidate discards the
            // compiled version so the next compilation uses the widened state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        /**
         * Runs in the interpreter after a miss. It activates the first path whose type test
         * passes, stores the widened bit set and runs that path. Every input type matches one of
         * the three cases, so this method never throws an unsupported-specialization error.
         */
        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof Integer) {
                int arg0Value_ = (int) arg0Value;
                // The bit is merged into the local copy first and then written back, keeping bits
                // another caller set earlier.
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return nlong(arg0Value_);
            }
            if (arg0Value instanceof Long) {
                long arg0Value_ = (long) arg0Value;
                state_0 = state_0 | 0b10;
                state_0_ = state_0;
                return nlong(arg0Value_);
            }
            // Each time this branch is reached a new IntNode is created; insert adopts it as a
            // child so it becomes part of this node's tree.
            IntNode intNode__ = this.insert((BuiltinConstructorsFactory.IntNodeFactory.create()));
            // The factory must not return null, because a null field is how the fast path tells
            // that the cache is not yet filled.
            Objects.requireNonNull(intNode__, "Specialization 'nlong(Object, IntNode)' cache 'intNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence orders the node's construction before the field write, so a thread reading
            // fallback_intNode_ without a lock never sees a partly built node.
            VarHandle.storeStoreFence();
            this.fallback_intNode_ = intNode__;
            state_0 = state_0 | 0b100;
            state_0_ = state_0;
            return nlong(arg0Value, intNode__);
        }

        @Override
        public NodeCost getCost() {
            // State 0 means no call has run yet; one set bit gives MONOMORPHIC; two or more give
            // POLYMORPHIC.
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so the result is zero exactly when one
                // bit is set. Example: 0b100 & 0b011 = 0, monomorphic; 0b101 & 0b100 = 0b100,
                // polymorphic.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PyNumber_Long create() {
            return new PyNumber_LongNodeGen();
        }

    }

    /**
     * One path that forwards the argument to abs with a lazily created AbsNode; the single bit
     * records only that the node has been created and published.
     */
    @GeneratedBy(PyNumber_Absolute.class)
    static final class PyNumber_AbsoluteNodeGen extends PyNumber_Absolute {

        /**
         * Bit 0 is the only flag; it is set right after absNode_ is stored.
         */
        @CompilationFinal private int state_0_;
        /**
         * Created on the first call and reused by every later call; null until
         * executeAndSpecialize publishes it.
         */
        @Child private AbsNode absNode_;

        private PyNumber_AbsoluteNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                AbsNode absNode__ = this.absNode_;
                // Guards against seeing the state bit before the child field; a null node sends
                // the call back to specialization.
                if (absNode__ != null) {
                    return abs(arg0Value, absNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            // Builds the AbsNode through its factory and adopts it as a child of this node before
            // the first use.
            AbsNode absNode__ = this.insert((BuiltinFunctionsFactory.AbsNodeFactory.create()));
            Objects.requireNonNull(absNode__, "Specialization 'abs(Object, AbsNode)' cache 'absNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Publishes the node only once its construction is complete; the state bit is written
            // afterwards, so the fast path's null check is a second safeguard.
            VarHandle.storeStoreFence();
            this.absNode_ = absNode__;
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            return abs(arg0Value, absNode__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // There is only one path, so any set bit means monomorphic.
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PyNumber_Absolute create() {
            return new PyNumber_AbsoluteNodeGen();
        }

    }

    /**
     * Two-operand counterpart of the absolute-value node: both operands go, unchanged, to div
     * through one cached DivModNode.
     */
    @GeneratedBy(PyNumber_Divmod.class)
    static final class PyNumber_DivmodNodeGen extends PyNumber_Divmod {

        @CompilationFinal private int state_0_;
        /**
         * DivModNode shared by every call after the first; it receives both arguments as they come
         * in.
         */
        @Child private DivModNode divNode_;

        private PyNumber_DivmodNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                DivModNode divNode__ = this.divNode_;
                // Null means the bit was observed before the child; the call then goes through
                // specialization again.
                if (divNode__ != null) {
                    return div(arg0Value, arg1Value, divNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            // Reached once per node in the normal case; later calls find divNode_ set and bypass
            // this method.
            DivModNode divNode__ = this.insert((BuiltinFunctionsFactory.DivModNodeFactory.create()));
            Objects.requireNonNull(divNode__, "Specialization 'div(Object, Object, DivModNode)' cache 'divNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.divNode_ = divNode__;
            // The bit is set after the child is stored, so on this thread the fast path never sees
            // an active bit with a missing node.
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            return div(arg0Value, arg1Value, divNode__);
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

        @NeverDefault
        public static PyNumber_Divmod create() {
            return new PyNumber_DivmodNodeGen();
        }

    }

    /**
     * Dispatches on an integer base to a cached helper per base: one path each for bases 2, 8, 10
     * and 16 and a last path for any other base for which checkBase returns false. Bits 0-4 of
     * state_0_ mark, in that order, the base-2, base-8, base-10, base-16 and other-base paths.
     * Bases are compared exactly, so each cached helper serves only its own base and a node seeing
     * several bases keeps several helpers.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PyNumber_ToBase.class)
    static final class PyNumber_ToBaseNodeGen extends PythonCextAbstractBuiltins.PyNumber_ToBase {

        /**
         * Field handles on the private state ints inside ToBase0Data and ToBase2Data. Each inlined
         * index node keeps its bits there rather than in this node's state_0_, so the per-base
         * holders carry their own state.
         */
        private static final InlineSupport.StateField TO_BASE0__PY_NUMBER__TO_BASE_TO_BASE0_STATE_0_UPDATER = InlineSupport.StateField.create(ToBase0Data.lookup_(), "toBase0_state_0_");
        private static final InlineSupport.StateField TO_BASE2__PY_NUMBER__TO_BASE_TO_BASE2_STATE_0_UPDATER = InlineSupport.StateField.create(ToBase2Data.lookup_(), "toBase2_state_0_");

        /**
         * Index node for base 2, inlined into ToBase0Data: bits 0-5 of toBase0_state_0_ and five
         * child slots. Its host is the ToBase0Data instance passed as inlining target, not this
         * outer node, so it is null-free only once that holder exists.
         */
        private static final PyNumberIndexNode INLINED_TO_BASE0_INDEX_NODE_ = PyNumberIndexNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberIndexNode.class, new InlineSupport.InlinableField[]{TO_BASE0__PY_NUMBER__TO_BASE_TO_BASE0_STATE_0_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(ToBase0Data.lookup_(), "toBase0_indexNode__field1_", Node.class), InlineSupport.ReferenceField.create(ToBase0Data.lookup_(), "toBase0_indexNode__field2_", Node.class), InlineSupport.ReferenceField.create(ToBase0Data.lookup_(), "toBase0_indexNode__field3_", Node.class), InlineSupport.ReferenceField.create(ToBase0Data.lookup_(), "toBase0_indexNode__field4_", Node.class), InlineSupport.ReferenceField.create(ToBase0Data.lookup_(), "toBase0_indexNode__field5_", Node.class)}));
        /**
         * Same layout for base 10, hosted by ToBase2Data and its toBase2_ fields.
         */
        private static final PyNumberIndexNode INLINED_TO_BASE2_INDEX_NODE_ = PyNumberIndexNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberIndexNode.class, new InlineSupport.InlinableField[]{TO_BASE2__PY_NUMBER__TO_BASE_TO_BASE2_STATE_0_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(ToBase2Data.lookup_(), "toBase2_indexNode__field1_", Node.class), InlineSupport.ReferenceField.create(ToBase2Data.lookup_(), "toBase2_indexNode__field2_", Node.class), InlineSupport.ReferenceField.create(ToBase2Data.lookup_(), "toBase2_indexNode__field3_", Node.class), InlineSupport.ReferenceField.create(ToBase2Data.lookup_(), "toBase2_indexNode__field4_", Node.class), InlineSupport.ReferenceField.create(ToBase2Data.lookup_(), "toBase2_indexNode__field5_", Node.class)}));

        /**
         * Bit set: 0b1 base 2, 0b10 base 8, 0b100 base 10, 0b1000 base 16, 0b10000 other bases
         * accepted by the negated checkBase test.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Holder for the base-2 cached nodes; null until base 2 is first seen.
         */
        @Node.Child private ToBase0Data toBase0_cache;
        /**
         * Base 8 needs no inlined node, so its helper sits directly in this field instead of in a
         * holder.
         */
        @Node.Child private BuiltinFunctions.OctNode toBase1_octNode_;
        /**
         * Holder for the base-10 StrNode and the inlined index state; null until base 10 is first
         * seen.
         */
        @Node.Child private ToBase2Data toBase2_cache;
        /**
         * Holder for base 16: a PyNumber_Index node and a HexNode, both ordinary children with no
         * inlined state.
         */
        @Node.Child private ToBase3Data toBase3_cache;

        private PyNumber_ToBaseNodeGen() {
        }

        @Override
        public Object execute(Object number, Object base) {
            // One read of state_0_ so all tests below see the same bits.
            int stateLocal = state_0_;
            if (stateLocal != 0 /* is-active */) {
                // A base that is not a boxed Integer skips every cached path and ends in
                // executeAndSpecialize, which rejects it.
                if (base instanceof Integer) {
                    int baseInt = (Integer) base;
                    if ((stateLocal & 0b1) != 0 /* is-active toBase(Object, int, Node, PyNumberIndexNode, BinNode) */) {
                        {
                            ToBase0Data s0_ = toBase0_cache;
                            // Both the holder and the exact base must match. With only base 2
                            // cached, a base-10 call is not served here but by its own bit or by
                            // respecialization.
                            if (s0_ != null && baseInt == 2) {
                                // The holder itself is the inlining target, so
                                // INLINED_TO_BASE0_INDEX_NODE_ reads its state from s0_ and the
                                // BinNode comes from the same holder.
                                return toBase(number, baseInt, s0_, INLINED_TO_BASE0_INDEX_NODE_, s0_.binNode_);
                            }
                        }
                    }
                    if ((stateLocal & 0b10) != 0 /* is-active toBase(Object, int, OctNode) */) {
                        {
                            BuiltinFunctions.OctNode s1_ = toBase1_octNode_;
                            // The base-8 helper is taken straight from its field; no inlining
                            // target is involved.
                            if (s1_ != null && baseInt == 8) {
                                return toBase(number, baseInt, s1_);
                            }
                        }
                    }
                    if ((stateLocal & 0b100) != 0 /* is-active toBase(Object, int, Node, PyNumberIndexNode, StrNode) */) {
                        {
                            ToBase2Data s2_ = toBase2_cache;
                            if (s2_ != null && baseInt == 10) {
                                // Base 10 uses its own holder as host of the second inlined index
                                // node, kept apart from the base-2 one.
                                return toBase(number, baseInt, s2_, INLINED_TO_BASE2_INDEX_NODE_, s2_.strNode_);
                            }
                        }
                    }
                    if ((stateLocal & 0b1000) != 0 /* is-active toBase(Object, int, PyNumber_Index, HexNode) */) {
                        {
                            ToBase3Data s3_ = toBase3_cache;
                            if (s3_ != null && baseInt == 16) {
                                // Base 16 passes the holder's own PyNumber_Index node rather than
                                // an inlined index node.
                                return toBase(number, baseInt, s3_.indexNode_, s3_.hexNode_);
                            }
                        }
                    }
                    // Catch-all guarded only by checkBase returning false for this base; no cached
                    // node is needed.
                    if ((stateLocal & 0b10000) != 0 /* is-active toBase(Object, int) */) {
                        if (!checkBase(baseInt)) {
                            return toBase(number, baseInt);
                        }
                    }
                }
            }
            // Every miss in the block above, and every non-Integer base, lands here.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(number, base);
        }

        /**
         * Tries bases in the order 2, 8, 10, 16, then the checkBase test. A non-Integer base, or
         * an Integer base that is none of the four and for which checkBase returns true, throws
         * UnsupportedSpecializationException. Example: base 3 with checkBase(3) false sets 0b10000
         * and calls toBase(number, 3).
         */
        private Object executeAndSpecialize(Object number, Object base) {
            int stateLocal = state_0_;
            if (base instanceof Integer) {
                int baseInt = (Integer) base;
                // Later set to the holder, so the inlined index node used by the first toBase call
                // resolves against the same object that is then cached.
                Node inliningTarget = null;

                if (baseInt == 2) {
                    // The holder is adopted first, then the BinNode is adopted as its child, so
                    // both are in the tree before the holder is published.
                    ToBase0Data s0_ = (ToBase0Data) insert(new ToBase0Data());
                    inliningTarget = s0_;
                    BuiltinFunctions.BinNode binNode = (BuiltinFunctions.BinNode) s0_.insert(BuiltinFunctionsFactory.BinNodeFactory.create());
                    Objects.requireNonNull(binNode, "Specialization 'toBase(Object, int, Node, PyNumberIndexNode, BinNode)' cache 'binNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.binNode_ = binNode;
                    // The fence follows every write to s0_, making the whole holder visible at
                    // once to a thread that reads toBase0_cache.
                    VarHandle.storeStoreFence();
                    toBase0_cache = s0_;
                    stateLocal |= 0b1 /* add-active toBase(Object, int, Node, PyNumberIndexNode, BinNode) */;
                    state_0_ = stateLocal;
                    return toBase(number, baseInt, inliningTarget, INLINED_TO_BASE0_INDEX_NODE_, binNode);
                }

                if (baseInt == 8) {
                    // The base-8 helper is stored straight into its field; nothing else is cached
                    // for this base.
                    BuiltinFunctions.OctNode octNode = (BuiltinFunctions.OctNode) insert(BuiltinFunctions.OctNode.create());
                    Objects.requireNonNull(octNode, "Specialization 'toBase(Object, int, OctNode)' cache 'octNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    toBase1_octNode_ = octNode;
                    stateLocal |= 0b10 /* add-active toBase(Object, int, OctNode) */;
                    state_0_ = stateLocal;
                    return toBase(number, baseInt, octNode);
                }

                // Separate target variable for the base-10 holder, so the base-2 and base-10
                // inlined nodes never share a host.
                Node inliningTarget1 = null;

                if (baseInt == 10) {
                    ToBase2Data s2_ = (ToBase2Data) insert(new ToBase2Data());
                    inliningTarget1 = s2_;
                    // The StrNode is adopted as a child of the holder, not of this node, and the
                    // holder then serves as host of the inlined index state.
                    s2_.strNode_ = (BuiltinConstructors.StrNode) s2_.insert(BuiltinConstructors.StrNode.create());
                    VarHandle.storeStoreFence();
                    toBase2_cache = s2_;
                    stateLocal |= 0b100 /* add-active toBase(Object, int, Node, PyNumberIndexNode, StrNode) */;
                    state_0_ = stateLocal;
                    return toBase(number, baseInt, inliningTarget1, INLINED_TO_BASE2_INDEX_NODE_, s2_.strNode_);
                }

                if (baseInt == 16) {
                    // Both cached nodes of the base-16 path become children of s3_new; the
                    // PyNumber_Index node is the full node class from this file, not an inlined
                    // one.
                    ToBase3Data s3_new = (ToBase3Data) insert(new ToBase3Data());
                    PythonCextAbstractBuiltins.PyNumber_Index indexNode = (PythonCextAbstractBuiltins.PyNumber_Index) s3_new.insert(PyNumber_IndexNodeGen.create());
                    Objects.requireNonNull(indexNode, "Specialization 'toBase(Object, int, PyNumber_Index, HexNode)' cache 'indexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s3_new.indexNode_ = indexNode;
                    BuiltinFunctions.HexNode hexNode = (BuiltinFunctions.HexNode) s3_new.insert(BuiltinFunctions.HexNode.create());
                    Objects.requireNonNull(hexNode, "Specialization 'toBase(Object, int, PyNumber_Index, HexNode)' cache 'hexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s3_new.hexNode_ = hexNode;
                    // One fence covers both children before the holder is made visible through
                    // toBase3_cache.
                    VarHandle.storeStoreFence();
                    toBase3_cache = s3_new;
                    stateLocal |= 0b1000 /* add-active toBase(Object, int, PyNumber_Index, HexNode) */;
                    state_0_ = stateLocal;
                    return toBase(number, baseInt, indexNode, hexNode);
                }

                // Reached for Integer bases other than the four cached ones; the state bit is
                // added only when checkBase returns false.
                if (!checkBase(baseInt)) {
                    stateLocal |= 0b10000 /* add-active toBase(Object, int) */;
                    state_0_ = stateLocal;
                    return toBase(number, baseInt);
                }
            }
            // Also reached when the base is not an Integer; the two null entries say no child node
            // stands for either argument.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, number, base);
        }

        @Override
        public NodeCost getCost() {
            int stateLocal;
            stateLocal = state_0_;
            if (stateLocal == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // One set bit means a single base path is in use.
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

        @GeneratedBy(PythonCextAbstractBuiltins.PyNumber_ToBase.class)
        @DenyReplace
        private static final class ToBase0Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Bits 0-5 of this int belong to the inlined index node through subUpdater(0, 6); the
             * rest is unused.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int toBase0_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toBase0_indexNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toBase0_indexNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toBase0_indexNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toBase0_indexNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toBase0_indexNode__field5_;
            /**
             * Cached BinNode for base 2, set once before the holder is published.
             */
            @Node.Child BuiltinFunctions.BinNode binNode_;

            ToBase0Data() {
            }

            @Override
            public NodeCost getCost() {
                // NONE keeps the holder out of cost reporting; it does no work of its own.
                return NodeCost.NONE;
            }
            /**
             * Gives the enclosing class a Lookup with access to this class's private fields, which
             * the StateField and ReferenceField handles need.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Holder for the base-10 path; mirrors ToBase0Data with a StrNode in place of a BinNode.
         */
        @GeneratedBy(PythonCextAbstractBuiltins.PyNumber_ToBase.class)
        @DenyReplace
        private static final class ToBase2Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Bits 0-5 here belong to the base-10 inlined index node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int toBase2_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toBase2_indexNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toBase2_indexNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toBase2_indexNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toBase2_indexNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toBase2_indexNode__field5_;
            /**
             * StrNode for base 10, adopted by this holder.
             */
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
         * Holder for base 16 with two ordinary children and no inlined state, so it needs no
         * lookup_ method.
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

    /**
     * Converts a value with three paths: a boxed Double, a boxed Long, and a generic path through
     * an inlined PyNumberFloatNode. Bits 0-2 of state_0_ flag the paths; bits 3-7 belong to the
     * inlined node.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PyNumber_Float.class)
    static final class PyNumber_FloatNodeGen extends PythonCextAbstractBuiltins.PyNumber_Float {

        /**
         * Field handle on state_0_ shared between this node's flags and the inlined float node's
         * bits.
         */
        private static final InlineSupport.StateField STATE_0_PyNumber_Float_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

        /**
         * The inlined float node owns bits 3-7 of state_0_ through subUpdater(3, 5) and one child
         * slot. Bits 0-2 stay with this node, which is why execute and getCost mask with 0b111.
         */
        private static final PyNumberFloatNode INLINED_GENERIC_PY_NUMBER_FLOAT_ = PyNumberFloatNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberFloatNode.class, new InlineSupport.InlinableField[]{STATE_0_PyNumber_Float_UPDATER.subUpdater(3, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "generic_pyNumberFloat__field1_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Single child slot for the inlined float node.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_pyNumberFloat__field1_;

        private PyNumber_FloatNodeGen() {
        }

        @Override
        public Object execute(Object o) {
            int stateLocal = state_0_;
            // Only the low three bits are path flags; the inlined node's bits must not make the
            // node look active.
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
                // Generic takes any value, so once bit 2 is set a Double or Long whose own bit is
                // still clear is handled here too. Example: state 0b100 with a Double argument
                // skips bit 0 and returns doGeneric.
                if ((stateLocal & 0b100) != 0 /* is-active doGeneric(Object, Node, PyNumberFloatNode) */) {
                    return doGeneric(o, this, INLINED_GENERIC_PY_NUMBER_FLOAT_);
                }
            }
            // Reached only when no path is active, because once bit 2 is set the generic branch
            // accepts every value.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(o);
        }

        /**
         * Order is Double, Long, then generic; earlier bits are kept when a later one is added.
         */
        private Object executeAndSpecialize(Object o) {
            int stateLocal = state_0_;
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

            // The inlining target is this node because the generic path's inlined state lives in
            // this node's fields.
            Node inliningTarget = null;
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
                // Masks with 0b111 before the single-bit test so bits of the inlined node do not
                // affect the result. Example: state 0b01000001 masks to 0b001, which is
                // monomorphic.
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

    /**
     * Applies a unary operator chosen by an integer opcode, caching one UnaryOpNode per distinct
     * opcode in a linked list of at most MAX_CACHE_SIZE entries. Only an Integer opcode is
     * accepted.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PyTruffleNumber_UnaryOp.class)
    static final class PyTruffleNumber_UnaryOpNodeGen extends PythonCextAbstractBuiltins.PyTruffleNumber_UnaryOp {

        /**
         * Field handle for atomic reads and compare-and-set on the head of the cache list, so two
         * threads adding entries cannot lose one.
         */
        static final InlineSupport.ReferenceField<PyTruffleNumber_UnaryOpNodeGen.IntLikePrimitiveWrapperData> INT_LIKE_PRIMITIVE_WRAPPER_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intLikePrimitiveWrapper_cache", PyTruffleNumber_UnaryOpNodeGen.IntLikePrimitiveWrapperData.class);

        /**
         * Only bit 0 is used; it is set once the first entry has been published.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Head of the list of opcode entries. New entries are prepended, so the most recently
         * added opcode is checked first.
         */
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
                    // Compares the opcode with each entry; cachedOp_ is @CompilationFinal, so
                    // compiled code compares against constants.
                    for (PyTruffleNumber_UnaryOpNodeGen.IntLikePrimitiveWrapperData s0_ = intLikePrimitiveWrapper_cache; s0_ != null; s0_ = s0_.next_) {
                        if (s0_.cachedOp_ == opInt) {
                            // Passes both the runtime opcode and the cached one; they are equal on
                            // this branch.
                            return doIntLikePrimitiveWrapper(obj, opInt, s0_.cachedOp_, s0_.callNode_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(obj, op);
        }

        /**
         * Looks for the opcode in the list. When absent and fewer than MAX_CACHE_SIZE entries
         * exist, builds a new head whose next_ is the list read at the start and publishes it with
         * compare-and-set, starting over from a fresh read if another thread changed the head
         * first.
         */
        private Object executeAndSpecialize(Object obj, Object op) {
            int stateLocal = state_0_;
            if (op instanceof Integer) {
                int opInt = (Integer) op;

                // The loop exists only to repeat after a lost compare-and-set; every other path
                // returns, breaks or throws.
                while (true) {
                    int cacheCount = 0;
                    // Volatile read so this thread sees entries that other threads have published.
                    PyTruffleNumber_UnaryOpNodeGen.IntLikePrimitiveWrapperData s0_ = (PyTruffleNumber_UnaryOpNodeGen.IntLikePrimitiveWrapperData) INT_LIKE_PRIMITIVE_WRAPPER_CACHE_UPDATER.getVolatile(this);
                    PyTruffleNumber_UnaryOpNodeGen.IntLikePrimitiveWrapperData s0_original = s0_;
                    for (; s0_ != null && s0_.cachedOp_ != opInt; s0_ = s0_.next_) {
                        cacheCount++;
                    }
                    // If the list is full and the opcode is new, no entry is made and the call
                    // throws after the loop. Example: with a limit of 3 and opcodes 1, 2 and 3
                    // cached, opcode 4 throws.
                    if (s0_ == null && cacheCount < MAX_CACHE_SIZE) {
                        // The new entry is adopted and its call node built before publication, so
                        // readers never see a partly filled entry.
                        s0_ = (PyTruffleNumber_UnaryOpNodeGen.IntLikePrimitiveWrapperData) insert(new PyTruffleNumber_UnaryOpNodeGen.IntLikePrimitiveWrapperData(s0_original));
                        s0_.cachedOp_ = opInt;
                        s0_.callNode_ = (UnaryOpNode) s0_.insert(createCallNode(opInt));
                        // Fails if another thread replaced the head since the volatile read; the
                        // freshly built entry is dropped and the search starts again.
                        if (!INT_LIKE_PRIMITIVE_WRAPPER_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                            continue;
                        }
                        stateLocal |= 0b1 /* add-active doIntLikePrimitiveWrapper(Object, int, int, UnaryOpNode) */;
                        state_0_ = stateLocal;
                    }
                    // Covers both a found entry and one just published by this thread.
                    if (s0_ != null) {
                        return doIntLikePrimitiveWrapper(obj, opInt, s0_.cachedOp_, s0_.callNode_);
                    }
                    break;
                }

            }
            // Reached for a non-Integer opcode or a full cache with a new opcode.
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

        @GeneratedBy(PythonCextAbstractBuiltins.PyTruffleNumber_UnaryOp.class)
        @DenyReplace
        private static final class IntLikePrimitiveWrapperData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Next older entry; null ends the list.
             */
            @Node.Child PyTruffleNumber_UnaryOpNodeGen.IntLikePrimitiveWrapperData next_;
            /**
             * Opcode this entry serves, set once before the entry is published.
             */
            @CompilerDirectives.CompilationFinal int cachedOp_;
            /**
             * Operator node built by createCallNode for cachedOp_, adopted by this entry.
             */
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

    /**
     * Binary-operator counterpart of the unary node: one BinaryOpNode per distinct integer opcode,
     * kept in a bounded linked list and applied to both operands.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PyTruffleNumber_BinOp.class)
    static final class PyTruffleNumber_BinOpNodeGen extends PythonCextAbstractBuiltins.PyTruffleNumber_BinOp {

        /**
         * Atomic handle on intLikePrimitiveWrapper_cache used by the find-or-prepend loop.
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
            // Combines the active-bit test and the opcode type test; a non-Integer opcode goes
            // straight to specialization.
            if (state_0 != 0 && op instanceof Integer) {
                int opInt = (int) op;
                PyTruffleNumber_BinOpNodeGen.IntLikePrimitiveWrapperData s0_ = this.intLikePrimitiveWrapper_cache;
                // Walks from the newest entry; the first entry with an equal opcode is used.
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

        /**
         * Same find-or-prepend logic as the unary node, with the limit taken from
         * PyTruffleNumber_BinOp.MAX_CACHE_SIZE.
         */
        private Object executeAndSpecialize(Object v, Object w, Object op) {
            int state_0 = this.state_0_;
            if (op instanceof Integer) {
                int opInt = (int) op;
                while (true) {
                    int count0_ = 0;
                    IntLikePrimitiveWrapperData s0_ = (IntLikePrimitiveWrapperData) INT_LIKE_PRIMITIVE_WRAPPER_CACHE_UPDATER.getVolatile(this);
                    IntLikePrimitiveWrapperData s0_original = s0_;
                    // count0_ ends as the number of entries scanned, which equals the list length
                    // when the opcode is missing.
                    while (s0_ != null && s0_.cachedOp_ != opInt) {
                        s0_ = s0_.next_;
                        count0_++;
                    }
                    // A new entry is built only when the opcode was not found and the list still
                    // has room.
                    if (s0_ == null && count0_ < PythonCextAbstractBuiltins.PyTruffleNumber_BinOp.MAX_CACHE_SIZE) {
                        s0_ = this.insert(new PyTruffleNumber_BinOpNodeGen.IntLikePrimitiveWrapperData(s0_original));
                        s0_.cachedOp_ = opInt;
                        // createCallNode builds the operator node for this opcode; the entry
                        // adopts it, not the outer node.
                        s0_.callNode_ = (BinaryOpNode) s0_.insert(PythonCextAbstractBuiltins.PyTruffleNumber_BinOp.createCallNode(opInt));
                        // another thread changed the cache meanwhile: retry
                        if (!INT_LIKE_PRIMITIVE_WRAPPER_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                            continue;
                        }
                        // The state bit is written only after a successful publish.
                        this.state_0_ = state_0 = state_0 | 0b1 /* set-active intLikePrimitiveWrapper */;
                    }
                    if (s0_ != null) {
                        return doIntLikePrimitiveWrapper(v, w, opInt, s0_.cachedOp_, s0_.callNode_);
                    }
                    break;
                }
            }
            // Three null entries, one for each argument, in the exception.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, v, w, op);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    PyTruffleNumber_BinOpNodeGen.IntLikePrimitiveWrapperData s0_ = this.intLikePrimitiveWrapper_cache;
                    // Monomorphic needs at most one cached opcode.
                    if ((s0_ == null || s0_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PyTruffleNumber_BinOp create() {
            return new PyTruffleNumber_BinOpNodeGen();
        }

        @GeneratedBy(PythonCextAbstractBuiltins.PyTruffleNumber_BinOp.class)
        @DenyReplace
        private static final class IntLikePrimitiveWrapperData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Link to the head that was current when this entry was built.
             */
            @Node.Child PyTruffleNumber_BinOpNodeGen.IntLikePrimitiveWrapperData next_;
            @CompilerDirectives.CompilationFinal int cachedOp_;
            /**
             * Operator node for cachedOp_; its type comes from the cast of createCallNode's
             * result.
             */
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
     * In-place variant: the cached operator node per opcode is a LookupAndCallInplaceNode; lookup,
     * limit and retry behave as in the binary node.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PyTruffleNumber_InPlaceBinOp.class)
    static final class PyTruffleNumber_InPlaceBinOpNodeGen extends PythonCextAbstractBuiltins.PyTruffleNumber_InPlaceBinOp {

        /**
         * Atomic handle on the cache head for this node's list.
         */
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
            // A non-Integer opcode or an empty cache goes straight to specialization.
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

        /**
         * The limit is PyTruffleNumber_InPlaceBinOp.MAX_CACHE_SIZE; a new opcode past it throws.
         */
        private Object executeAndSpecialize(Object v, Object w, Object op) {
            int state_0 = this.state_0_;
            if (op instanceof Integer) {
                int opInt = (int) op;
                while (true) {
                    int count0_ = 0;
                    IntLikePrimitiveWrapperData s0_ = (IntLikePrimitiveWrapperData) INT_LIKE_PRIMITIVE_WRAPPER_CACHE_UPDATER.getVolatile(this);
                    IntLikePrimitiveWrapperData s0_original = s0_;
                    // Stops at the first entry with an equal opcode or at the end of the list.
                    while (s0_ != null && s0_.cachedOp_ != opInt) {
                        s0_ = s0_.next_;
                        count0_++;
                    }
                    if (s0_ == null && count0_ < PythonCextAbstractBuiltins.PyTruffleNumber_InPlaceBinOp.MAX_CACHE_SIZE) {
                        s0_ = this.insert(new PyTruffleNumber_InPlaceBinOpNodeGen.IntLikePrimitiveWrapperData(s0_original));
                        s0_.cachedOp_ = opInt;
                        // Casts createCallNode's result to LookupAndCallInplaceNode; the cast runs
                        // before publication, so a failing cast leaves the list unchanged.
                        s0_.callNode_ = (LookupAndCallInplaceNode) s0_.insert(PythonCextAbstractBuiltins.PyTruffleNumber_InPlaceBinOp.createCallNode(opInt));
                        // another thread changed the cache meanwhile: retry
                        if (!INT_LIKE_PRIMITIVE_WRAPPER_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                            continue;
                        }
                        // Bit 0 is written after a successful publish, as in the other operator
                        // nodes.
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
                // Single bit plus a one-entry list gives MONOMORPHIC.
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
            /**
             * In-place operator node used by every call with this entry's opcode.
             */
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

    /**
     * Three-operand power with a path for three int-like PrimitiveNativeWrapper values and a
     * generic path. Once generic is active it replaces the int-like path.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PyNumber_InPlacePower.class)
    static final class PyNumber_InPlacePowerNodeGen extends PythonCextAbstractBuiltins.PyNumber_InPlacePower {

        /**
         * 0b1 int-like wrapper path, 0b10 generic; executeAndSpecialize never leaves both set.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        private PyNumber_InPlacePowerNodeGen() {
        }

        @Override
        public Object execute(Object base, Object exponent, Object modulo) {
            int state_0 = this.state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 /* is-active intLikePrimitiveWrapper(PrimitiveNativeWrapper, PrimitiveNativeWrapper, PrimitiveNativeWrapper) */) {
                    if (base instanceof PrimitiveNativeWrapper) {
                        PrimitiveNativeWrapper baseCast = (PrimitiveNativeWrapper) base;
                        if (exponent instanceof PrimitiveNativeWrapper) {
                            PrimitiveNativeWrapper exponentCast = (PrimitiveNativeWrapper) exponent;
                            if (modulo instanceof PrimitiveNativeWrapper) {
                                PrimitiveNativeWrapper moduloCast = (PrimitiveNativeWrapper) modulo;
                                // All three operands must be wrappers and each must report
                                // isIntLike; one failure leaves this path.
                                if ((baseCast.isIntLike()) && (exponentCast.isIntLike()) && (moduloCast.isIntLike())) {
                                    return doIntLikePrimitiveWrapper(baseCast, exponentCast, moduloCast);
                                }
                            }
                        }
                    }
                }
                // Generic takes any operands, so it is checked last.
                if ((state_0 & 0b10) != 0 /* is-active generic(Object, Object, Object) */) {
                    return doGeneric(base, exponent, modulo);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(base, exponent, modulo);
        }

        private Object executeAndSpecialize(Object base, Object exponent, Object modulo) {
            int state_0 = this.state_0_;
            // Once generic is active the int-like path is never added again, even for operands
            // that would match it.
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
            // Clears bit 0 before adding bit 1, so the generic path is the only one left. Example:
            // state 0b01 and a non-wrapper base becomes 0b10.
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
                // Because the two bits never coexist, an active node is reported as monomorphic.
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

    /**
     * Single unguarded path: every call goes to doGeneric with its three operands, and getCost
     * reports MONOMORPHIC even before the first call.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PyNumber_Power.class)
    static final class PyNumber_PowerNodeGen extends PythonCextAbstractBuiltins.PyNumber_Power {

        private PyNumber_PowerNodeGen() {
        }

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

    /**
     * Builds a result from any object through a cached TupleNode plus an inlined GetClassNode.
     * There is one path, flagged by bit 0 of state_0_.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_Tuple.class)
    static final class PySequence_TupleNodeGen extends PythonCextAbstractBuiltins.PySequence_Tuple {

        private static final InlineSupport.StateField STATE_0_PySequence_Tuple_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * GetClassNode is inlined into bits 1-17 of state_0_ through subUpdater(1, 17) and one
         * child slot, leaving bit 0 for the path flag.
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
            // Tests bit 0 alone, since the bits above it belong to the inlined GetClassNode and
            // may be set on their own.
            if ((state_0 & 0b1) != 0 /* is-active values(Object, Node, TupleNode, GetClassNode) */) {
                BuiltinConstructors.TupleNode tupleNode__ = this.tupleNode_;
                if (tupleNode__ != null) {
                    Node inliningTarget = this;
                    // This node hosts the inlined class lookup, so it is passed as inlining
                    // target.
                    return values(sequence, inliningTarget, tupleNode__, INLINED_GET_CLASS_NODE_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(sequence);
        }

        private Object executeAndSpecialize(Object sequence) {
            int state_0 = this.state_0_;
            Node inliningTarget = this;
            // The TupleNode is made and adopted on first use; later calls find it through
            // tupleNode_.
            BuiltinConstructors.TupleNode tupleNode__ = this.insert((BuiltinConstructorsFactory.TupleNodeFactory.create()));
            Objects.requireNonNull(tupleNode__, "Specialization 'values(Object, Node, TupleNode, GetClassNode)' cache 'tupleNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.tupleNode_ = tupleNode__;
            this.state_0_ = state_0 = state_0 | 0b1 /* add-active values(Object, Node, TupleNode, GetClassNode) */;
            return values(sequence, inliningTarget, tupleNode__, INLINED_GET_CLASS_NODE_);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            // Masks bit 0 alone so the inlined node's bits do not make the node look initialized.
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

    /**
     * Builds a list from any object with one cached ConstructListNode; bit 0 marks that the node
     * exists.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_List.class)
    static final class PySequence_ListNodeGen extends PythonCextAbstractBuiltins.PySequence_List {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private ListNodes.ConstructListNode listNode_;

        private PySequence_ListNodeGen() {
        }

        @Override
        public Object execute(Object sequence) {
            int state_0 = this.state_0_;
            // Any nonzero state means the single path is active.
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
            // Created once and published behind a fence before the bit is set.
            ListNodes.ConstructListNode listNode__ = this.insert((ListNodes.ConstructListNode.create()));
            Objects.requireNonNull(listNode__, "Specialization 'values(Object, ConstructListNode)' cache 'listNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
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

    /**
     * Sets an item with two paths chosen by an inlined sequence check on the first argument:
     * SetItem0Data entries for objects the check accepts, SetItem1Data entries for those it
     * rejects. Each path keeps a linked list of at most three entries, and each entry carries its
     * own copy of the inlined check state, so the check is evaluated against each entry in turn.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_SetItem.class)
    public static final class PySequence_SetItemNodeGen extends PythonCextAbstractBuiltins.PySequence_SetItem {

        /**
         * Field handles on the state ints inside the two holder classes; the inlined nodes keep
         * their bits per entry, not in this node.
         */
        private static final InlineSupport.StateField SET_ITEM0__PY_SEQUENCE__SET_ITEM_SET_ITEM0_STATE_0_UPDATER = InlineSupport.StateField.create(PySequence_SetItemNodeGen.SetItem0Data.lookup_(), "setItem0_state_0_");
        private static final InlineSupport.StateField SET_ITEM1__PY_SEQUENCE__SET_ITEM_SET_ITEM1_STATE_0_UPDATER = InlineSupport.StateField.create(PySequence_SetItemNodeGen.SetItem1Data.lookup_(), "setItem1_state_0_");

        /**
         * Atomic handles on the two list heads, used for find-or-prepend with compare-and-set.
         */
        static final InlineSupport.ReferenceField<PySequence_SetItemNodeGen.SetItem0Data> SET_ITEM0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem0_cache", PySequence_SetItemNodeGen.SetItem0Data.class);
        static final InlineSupport.ReferenceField<PySequence_SetItemNodeGen.SetItem1Data> SET_ITEM1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem1_cache", PySequence_SetItemNodeGen.SetItem1Data.class);

        /**
         * Sequence check for the first list: bits 0-5 of setItem0_state_0_ and two child slots.
         */
        private static final PySequenceCheckNode INLINED_SET_ITEM0_CHECK_NODE_ = PySequenceCheckNodeGen.inline(
                        InlineSupport.InlineTarget.create(PySequenceCheckNode.class, SET_ITEM0__PY_SEQUENCE__SET_ITEM_SET_ITEM0_STATE_0_UPDATER.subUpdater(0, 6),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem0Data.lookup_(), "setItem0_checkNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem0Data.lookup_(), "setItem0_checkNode__field2_", Node.class)));

        /**
         * Attribute lookup used by the first path: bits 6-10 of the same state int, right after
         * the check node's six bits, plus ten child slots.
         */
        private static final PyObjectLookupAttr INLINED_SET_ITEM0_LOOKUP_ATTR_NODE_ = PyObjectLookupAttrNodeGen.inline(
                        InlineSupport.InlineTarget.create(PyObjectLookupAttr.class,
                                        SET_ITEM0__PY_SEQUENCE__SET_ITEM_SET_ITEM0_STATE_0_UPDATER.subUpdater(6, 5),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem0Data.lookup_(), "setItem0_lookupAttrNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem0Data.lookup_(), "setItem0_lookupAttrNode__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem0Data.lookup_(), "setItem0_lookupAttrNode__field3_", Node.class),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem0Data.lookup_(), "setItem0_lookupAttrNode__field4_", Node.class),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem0Data.lookup_(), "setItem0_lookupAttrNode__field5_", Node.class),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem0Data.lookup_(), "setItem0_lookupAttrNode__field6_", Node.class),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem0Data.lookup_(), "setItem0_lookupAttrNode__field7_", Node.class),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem0Data.lookup_(), "setItem0_lookupAttrNode__field8_", Node.class),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem0Data.lookup_(), "setItem0_lookupAttrNode__field9_", Node.class),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem0Data.lookup_(), "setItem0_lookupAttrNode__field10_", Node.class)));
        /**
         * Sequence check for the second list, alone in bits 0-5 of setItem1_state_0_.
         */
        private static final PySequenceCheckNode INLINED_SET_ITEM1_CHECK_NODE_ = PySequenceCheckNodeGen.inline(
                        InlineSupport.InlineTarget.create(PySequenceCheckNode.class, SET_ITEM1__PY_SEQUENCE__SET_ITEM_SET_ITEM1_STATE_0_UPDATER.subUpdater(0, 6),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem1Data.lookup_(), "setItem1_checkNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(PySequence_SetItemNodeGen.SetItem1Data.lookup_(), "setItem1_checkNode__field2_", Node.class)));

        /**
         * 0b1 once the first list has an entry, 0b10 once the second has one.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        @Node.Child @InlineSupport.UnsafeAccessedField private PySequence_SetItemNodeGen.SetItem0Data setItem0_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private PySequence_SetItemNodeGen.SetItem1Data setItem1_cache;

        private PySequence_SetItemNodeGen() {
        }

        @Override
        @ExplodeLoop
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state = state_0_;
            if (state != 0 /* is-non-empty */) {
                if ((state & 0b1) != 0 /* is-active setItem(Object, Object, Object, Node, PySequenceCheckNode, PyObjectLookupAttr, ConditionProfile, CallNode) */) {
                    PySequence_SetItemNodeGen.SetItem0Data s0_ = setItem0_cache;
                    // Each entry is its own inlining target; the first entry whose check accepts
                    // arg0Value is used.
                    while (s0_ != null) {
                        Node inliningTarget = s0_;
                        if (INLINED_SET_ITEM0_CHECK_NODE_.execute(inliningTarget, arg0Value)) {
                            // Passes the entry's profile and call node together with the two
                            // inlined nodes hosted by that entry.
                            return setItem(arg0Value, arg1Value, arg2Value, inliningTarget, INLINED_SET_ITEM0_CHECK_NODE_, INLINED_SET_ITEM0_LOOKUP_ATTR_NODE_, s0_.hasSetItem_, s0_.callNode_);
                        }
                        s0_ = s0_.next_;
                    }
                }
                if ((state & 0b10) != 0 /* is-active setItem(Object, Object, Object, Node, PySequenceCheckNode) */) {
                    PySequence_SetItemNodeGen.SetItem1Data s1_ = setItem1_cache;
                    while (s1_ != null) {
                        Node inliningTarget1 = s1_;
                        // Negated test: the second path serves values the check rejects.
                        if (!INLINED_SET_ITEM1_CHECK_NODE_.execute(inliningTarget1, arg0Value)) {
                            return setItem(arg0Value, arg1Value, arg2Value, inliningTarget1, INLINED_SET_ITEM1_CHECK_NODE_);
                        }
                        s1_ = s1_.next_;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
        }

        /**
         * Tries the first list, then the second. For each it reuses a matching entry, or else adds
         * one if fewer than three exist and the new entry's check agrees with that path. If
         * neither takes the value, it throws. Example: on an empty node with a value the check
         * rejects, a SetItem0Data is built and dropped, then a SetItem1Data is published and 0b10
         * set.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state = state_0_;
            Node inliningTarget = null;
            PySequence_SetItemNodeGen.SetItem0Data s0_;
            // retry until the cache list is published without a concurrent modification
            while (true) {
                int count0_ = 0;
                s0_ = SET_ITEM0_CACHE_UPDATER.getVolatile(this);
                PySequence_SetItemNodeGen.SetItem0Data s0_original = s0_;
                while (s0_ != null) {
                    inliningTarget = s0_;
                    // A match ends the scan with inliningTarget already on the matching entry.
                    if (INLINED_SET_ITEM0_CHECK_NODE_.execute(inliningTarget, arg0Value)) {
                        break;
                    }
                    count0_++;
                    s0_ = s0_.next_;
                }
                if (s0_ != null) {
                    break;
                }
                // The entry is built and adopted before the check because the inlined check needs
                // this entry's fields to hold its state.
                s0_ = insert(new PySequence_SetItemNodeGen.SetItem0Data(s0_original));
                inliningTarget = s0_;
                boolean checkNodeExecute = INLINED_SET_ITEM0_CHECK_NODE_.execute(inliningTarget, arg0Value);
                // Drops the fresh entry when the check rejects the value or three entries already
                // exist; control then moves to the second path.
                if (!checkNodeExecute || count0_ >= (3)) {
                    s0_ = null;
                    break;
                }
                // The profile is kept as @CompilationFinal data in the entry rather than adopted
                // as a child.
                ConditionProfile hasSetItem = (ConditionProfile.create());
                Objects.requireNonNull(hasSetItem, "Specialization 'setItem(Object, Object, Object, Node, PySequenceCheckNode, PyObjectLookupAttr, ConditionProfile, CallNode)' cache 'hasSetItem' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.hasSetItem_ = hasSetItem;
                CallNode callNode = s0_.insert((CallNode.create()));
                Objects.requireNonNull(callNode, "Specialization 'setItem(Object, Object, Object, Node, PySequenceCheckNode, PyObjectLookupAttr, ConditionProfile, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.callNode_ = callNode;
                // On a failed compare-and-set the loop starts over with a fresh volatile read,
                // leaving this entry unpublished.
                if (SET_ITEM0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                    state = state | 0b1 /* add-active setItem(Object, Object, Object, Node, PySequenceCheckNode, PyObjectLookupAttr, ConditionProfile, CallNode) */;
                    state_0_ = state;
                    break;
                }
            }
            // Non-null only when an existing entry matched or this thread published a new one.
            if (s0_ != null) {
                return setItem(arg0Value, arg1Value, arg2Value, inliningTarget, INLINED_SET_ITEM0_CHECK_NODE_, INLINED_SET_ITEM0_LOOKUP_ATTR_NODE_, s0_.hasSetItem_, s0_.callNode_);
            }
            Node inliningTarget1 = null;
            PySequence_SetItemNodeGen.SetItem1Data s1_;
            while (true) {
                int count1_ = 0;
                s1_ = SET_ITEM1_CACHE_UPDATER.getVolatile(this);
                PySequence_SetItemNodeGen.SetItem1Data s1_original = s1_;
                while (s1_ != null) {
                    inliningTarget1 = s1_;
                    if (!INLINED_SET_ITEM1_CHECK_NODE_.execute(inliningTarget1, arg0Value)) {
                        break;
                    }
                    count1_++;
                    s1_ = s1_.next_;
                }
                if (s1_ != null) {
                    break;
                }
                s1_ = insert(new PySequence_SetItemNodeGen.SetItem1Data(s1_original));
                inliningTarget1 = s1_;
                boolean checkNodeExecute1 = INLINED_SET_ITEM1_CHECK_NODE_.execute(inliningTarget1, arg0Value);
                // For the second list the fresh entry must reject the value; an accepting check or
                // a full list abandons this path.
                if (checkNodeExecute1 || count1_ >= (3)) {
                    s1_ = null;
                    break;
                }
                if (SET_ITEM1_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                    state = state | 0b10 /* add-active setItem(Object, Object, Object, Node, PySequenceCheckNode) */;
                    state_0_ = state;
                    break;
                }
            }
            if (s1_ != null) {
                return setItem(arg0Value, arg1Value, arg2Value, inliningTarget1, INLINED_SET_ITEM1_CHECK_NODE_);
            }
            // Reached when neither list can take the value, for example when the matching list is
            // full.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, arg0Value, arg1Value, arg2Value);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state & (state - 1)) == 0 /* is-single-active */) {
                    PySequence_SetItemNodeGen.SetItem0Data s0_ = this.setItem0_cache;
                    PySequence_SetItemNodeGen.SetItem1Data s1_ = this.setItem1_cache;
                    // Monomorphic needs a single active bit and no list with two or more entries.
                    if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_SetItem create() {
            return new PySequence_SetItemNodeGen();
        }

        @GeneratedBy(PythonCextAbstractBuiltins.PySequence_SetItem.class)
        @DenyReplace
        private static final class SetItem0Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Older entry; lists are only prepended to, never shortened.
             */
            @Node.Child SetItem0Data next_;
            /**
             * Shared by two inlined nodes: bits 0-5 for the check, bits 6-10 for the attribute
             * lookup.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int setItem0_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem0_checkNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem0_checkNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem0_lookupAttrNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem0_lookupAttrNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem0_lookupAttrNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem0_lookupAttrNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem0_lookupAttrNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem0_lookupAttrNode__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem0_lookupAttrNode__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem0_lookupAttrNode__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem0_lookupAttrNode__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem0_lookupAttrNode__field10_;
            @CompilerDirectives.CompilationFinal ConditionProfile hasSetItem_;
            /**
             * Call node handed to setItem along with the entry's other caches.
             */
            @Node.Child CallNode callNode_;

            SetItem0Data(SetItem0Data next_) {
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

        @GeneratedBy(PythonCextAbstractBuiltins.PySequence_SetItem.class)
        @DenyReplace
        private static final class SetItem1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child SetItem1Data next_;
            /**
             * Only bits 0-5 are used, by the inlined check node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int setItem1_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem1_checkNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem1_checkNode__field2_;

            SetItem1Data(SetItem1Data next_) {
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
     * Gets a slice with two paths chosen by an inlined sequence check on the first argument and,
     * for the first path, by whether both bounds convert implicitly to long. Bits 0 and 1 flag the
     * paths; bits 2-3 and 4-5 record which implicit conversions were seen for the start and end
     * arguments.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_GetSlice.class)
    static final class PySequence_GetSliceNodeGen extends PySequence_GetSlice {

        /**
         * Field handles on the state ints of the two holder classes.
         */
        private static final StateField GET_SLICE0__PY_SEQUENCE__GET_SLICE_GET_SLICE0_STATE_0_UPDATER = StateField.create(GetSlice0Data.lookup_(), "getSlice0_state_0_");
        private static final StateField GET_SLICE1__PY_SEQUENCE__GET_SLICE_GET_SLICE1_STATE_0_UPDATER = StateField.create(GetSlice1Data.lookup_(), "getSlice1_state_0_");
        /**
         * Atomic handles on the two list heads.
         */
        static final ReferenceField<GetSlice0Data> GET_SLICE0_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "getSlice0_cache", GetSlice0Data.class);
        static final ReferenceField<GetSlice1Data> GET_SLICE1_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "getSlice1_cache", GetSlice1Data.class);
        /**
         * Check node for the first path, in bits 0-5 of getSlice0_state_0_.
         */
        private static final PySequenceCheckNode INLINED_GET_SLICE0_CHECK_NODE_ = PySequenceCheckNodeGen.inline(InlineTarget.create(PySequenceCheckNode.class,
                        new InlinableField[]{GET_SLICE0__PY_SEQUENCE__GET_SLICE_GET_SLICE0_STATE_0_UPDATER.subUpdater(0, 6),
                                        ReferenceField.create(GetSlice0Data.lookup_(), "getSlice0_checkNode__field1_", Node.class),
                                        ReferenceField.create(GetSlice0Data.lookup_(), "getSlice0_checkNode__field2_", Node.class)}));
        /**
         * Lookup node for the first path, in bits 6-10 of the same int.
         */
        private static final PyObjectLookupAttr INLINED_GET_SLICE0_LOOKUP_ATTR_NODE_ = PyObjectLookupAttrNodeGen.inline(InlineTarget.create(PyObjectLookupAttr.class,
                        new InlinableField[]{GET_SLICE0__PY_SEQUENCE__GET_SLICE_GET_SLICE0_STATE_0_UPDATER.subUpdater(6, 5),
                                        ReferenceField.create(GetSlice0Data.lookup_(), "getSlice0_lookupAttrNode__field1_", Node.class),
                                        ReferenceField.create(GetSlice0Data.lookup_(), "getSlice0_lookupAttrNode__field2_", Node.class),
                                        ReferenceField.create(GetSlice0Data.lookup_(), "getSlice0_lookupAttrNode__field3_", Node.class),
                                        ReferenceField.create(GetSlice0Data.lookup_(), "getSlice0_lookupAttrNode__field4_", Node.class),
                                        ReferenceField.create(GetSlice0Data.lookup_(), "getSlice0_lookupAttrNode__field5_", Node.class),
                                        ReferenceField.create(GetSlice0Data.lookup_(), "getSlice0_lookupAttrNode__field6_", Node.class),
                                        ReferenceField.create(GetSlice0Data.lookup_(), "getSlice0_lookupAttrNode__field7_", Node.class),
                                        ReferenceField.create(GetSlice0Data.lookup_(), "getSlice0_lookupAttrNode__field8_", Node.class),
                                        ReferenceField.create(GetSlice0Data.lookup_(), "getSlice0_lookupAttrNode__field9_", Node.class),
                                        ReferenceField.create(GetSlice0Data.lookup_(), "getSlice0_lookupAttrNode__field10_", Node.class)}));
        /**
         * Slice constructor for the first path, in bits 11-15, so the three inlined nodes split
         * one state int without overlap.
         */
        private static final PySliceNew INLINED_GET_SLICE0_SLICE_NODE_ = PySliceNewNodeGen.inline(InlineTarget.create(PySliceNew.class,
                        new InlinableField[]{GET_SLICE0__PY_SEQUENCE__GET_SLICE_GET_SLICE0_STATE_0_UPDATER.subUpdater(11, 5),
                                        ReferenceField.create(GetSlice0Data.lookup_(), "getSlice0_sliceNode__field1_", Node.class)}));
        /**
         * Check node for the second path, in bits 0-5 of its own holder's state.
         */
        private static final PySequenceCheckNode INLINED_GET_SLICE1_CHECK_NODE_ = PySequenceCheckNodeGen.inline(InlineTarget.create(PySequenceCheckNode.class,
                        new InlinableField[]{GET_SLICE1__PY_SEQUENCE__GET_SLICE_GET_SLICE1_STATE_0_UPDATER.subUpdater(0, 6),
                                        ReferenceField.create(GetSlice1Data.lookup_(), "getSlice1_checkNode__field1_", Node.class),
                                        ReferenceField.create(GetSlice1Data.lookup_(), "getSlice1_checkNode__field2_", Node.class)}));

        /**
         * Bits 0-1 are path flags; (state >>> 2) & 0b11 and (state >>> 4) & 0b11 are the recorded
         * conversion codes for the start and end arguments.
         */
        @CompilationFinal private int state_0_;
        @Child @UnsafeAccessedField private GetSlice0Data getSlice0_cache;
        @Child @UnsafeAccessedField private GetSlice1Data getSlice1_cache;

        private PySequence_GetSliceNodeGen() {
        }

        @Override
        @ExplodeLoop
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            if ((state_0 & 0b11) != 0 /* is-active PySequence_GetSlice.getSlice(Object, long, long, Node, PySequenceCheckNode, PyObjectLookupAttr, PySliceNew, CallNode) || PySequence_GetSlice.getSlice(Object, Object, Object, Node, PySequenceCheckNode) */) {
                // Passes the stored conversion code for the start argument; isImplicitLong accepts
                // the value only if a recorded conversion applies, so a new argument type falls
                // through to specialization.
                if ((state_0 & 0b1) != 0 /* is-active PySequence_GetSlice.getSlice(Object, long, long, Node, PySequenceCheckNode, PyObjectLookupAttr, PySliceNew, CallNode) */ && PythonTypesGen.isImplicitLong((state_0 & 0b1100) >>> 2, arg1Value)) {
                    // Unboxes with the same code used for the test.
                    long arg1Value_ = PythonTypesGen.asImplicitLong((state_0 & 0b1100) >>> 2, arg1Value);
                    if (PythonTypesGen.isImplicitLong((state_0 & 0b110000) >>> 4, arg2Value)) {
                        long arg2Value_ = PythonTypesGen.asImplicitLong((state_0 & 0b110000) >>> 4, arg2Value);
                        // Walks the first list; each entry hosts its own check state.
                        for (GetSlice0Data s0_ = getSlice0_cache; s0_ != null; s0_ = s0_.next_) {
                            Node inliningTarget__ = s0_;
                            if (INLINED_GET_SLICE0_CHECK_NODE_.execute(inliningTarget__, arg0Value)) {
                                return getSlice(arg0Value, arg1Value_, arg2Value_, inliningTarget__, INLINED_GET_SLICE0_CHECK_NODE_, INLINED_GET_SLICE0_LOOKUP_ATTR_NODE_, INLINED_GET_SLICE0_SLICE_NODE_, s0_.callNode_);
                            }
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active PySequence_GetSlice.getSlice(Object, Object, Object, Node, PySequenceCheckNode) */) {
                    for (GetSlice1Data s1_ = getSlice1_cache; s1_ != null; s1_ = s1_.next_) {
                        Node inliningTarget__1 = s1_;
                        // Negated check: the second path takes values the check rejects, with
                        // bounds passed as they came.
                        if (!(INLINED_GET_SLICE1_CHECK_NODE_.execute(inliningTarget__1, arg0Value))) {
                            return getSlice(arg0Value, arg1Value, arg2Value, inliningTarget__1, INLINED_GET_SLICE1_CHECK_NODE_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
        }

        /**
         * Converts both bounds to long when possible and tries the first path. Otherwise, or when
         * that path is declined, tries the second path for values the check rejects; else throws.
         * specializeImplicitLong returns 0 when no conversion applies.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            int longCast1;
            // A nonzero code both signals that a conversion exists and is the value later stored
            // at shift 2.
            if ((longCast1 = PythonTypesGen.specializeImplicitLong(arg1Value)) != 0) {
                long arg1Value_ = PythonTypesGen.asImplicitLong(longCast1, arg1Value);
                int longCast2;
                if ((longCast2 = PythonTypesGen.specializeImplicitLong(arg2Value)) != 0) {
                    long arg2Value_ = PythonTypesGen.asImplicitLong(longCast2, arg2Value);
                    while (true) {
                        int count0_ = 0;
                        GetSlice0Data s0_ = GET_SLICE0_CACHE_UPDATER.getVolatile(this);
                        GetSlice0Data s0_original = s0_;
                        while (s0_ != null) {
                            inliningTarget__ = s0_;
                            if (INLINED_GET_SLICE0_CHECK_NODE_.execute(inliningTarget__, arg0Value)) {
                                break;
                            }
                            count0_++;
                            s0_ = s0_.next_;
                        }
                        if (s0_ == null) {
                            s0_ = insert(new GetSlice0Data(s0_original));
                            inliningTarget__ = s0_;
                            // The limit test follows the check here; a rejecting check or three
                            // existing entries both drop the new entry.
                            if (INLINED_GET_SLICE0_CHECK_NODE_.execute(inliningTarget__, arg0Value) && count0_ < (3)) {
                                CallNode callNode__ = s0_.insert((CallNode.create()));
                                Objects.requireNonNull(callNode__, "Specialization 'getSlice(Object, long, long, Node, PySequenceCheckNode, PyObjectLookupAttr, PySliceNew, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.callNode_ = callNode__;
                                if (GET_SLICE0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                    // Conversion codes are ORed in, so codes from different calls
                                    // accumulate and a later value of any recorded kind passes the
                                    // fast-path test.
                                    state_0 = state_0 | (longCast1 << 2) /* set-implicit-high PySequence_GetSlice.getSlice(Object, long, long, Node, PySequenceCheckNode, PyObjectLookupAttr, PySliceNew, CallNode) */;
                                    state_0 = state_0 | (longCast2 << 4) /* set-implicit-high PySequence_GetSlice.getSlice(Object, long, long, Node, PySequenceCheckNode, PyObjectLookupAttr, PySliceNew, CallNode) */;
                                    state_0 = state_0 | 0b1 /* add-active PySequence_GetSlice.getSlice(Object, long, long, Node, PySequenceCheckNode, PyObjectLookupAttr, PySliceNew, CallNode) */;
                                    this.state_0_ = state_0;
                                } else {
                                    // Another thread changed the head; the loop restarts with a
                                    // fresh read.
                                    continue;
                                }
                            } else {
                                s0_ = null;
                            }
                        } else {
                            // An existing entry matched, but this call's conversion codes may be
                            // new, so they are still merged into state_0_.
                            state_0 = state_0 | (longCast1 << 2) /* set-implicit-high PySequence_GetSlice.getSlice(Object, long, long, Node, PySequenceCheckNode, PyObjectLookupAttr, PySliceNew, CallNode) */;
                            state_0 = state_0 | (longCast2 << 4) /* set-implicit-high PySequence_GetSlice.getSlice(Object, long, long, Node, PySequenceCheckNode, PyObjectLookupAttr, PySliceNew, CallNode) */;
                            state_0 = state_0 | 0b1 /* add-active PySequence_GetSlice.getSlice(Object, long, long, Node, PySequenceCheckNode, PyObjectLookupAttr, PySliceNew, CallNode) */;
                            this.state_0_ = state_0;
                        }
                        if (s0_ != null) {
                            return getSlice(arg0Value, arg1Value_, arg2Value_, inliningTarget__, INLINED_GET_SLICE0_CHECK_NODE_, INLINED_GET_SLICE0_LOOKUP_ATTR_NODE_, INLINED_GET_SLICE0_SLICE_NODE_, s0_.callNode_);
                        }
                        break;
                    }
                }
            }
            // The second path is tried whether or not the bounds converted, so non-numeric bounds
            // still reach it when the check rejects the first argument.
            Node inliningTarget__1 = null;
            GetSlice1Data s1_;
            while (true) {
                int count1_ = 0;
                s1_ = GET_SLICE1_CACHE_UPDATER.getVolatile(this);
                GetSlice1Data s1_original = s1_;
                while (s1_ != null) {
                    inliningTarget__1 = s1_;
                    if (!(INLINED_GET_SLICE1_CHECK_NODE_.execute(inliningTarget__1, arg0Value))) {
                        break;
                    }
                    count1_++;
                    s1_ = s1_.next_;
                }
                if (s1_ == null) {
                    s1_ = insert(new GetSlice1Data(s1_original));
                    inliningTarget__1 = s1_;
                    // The fresh entry must reject the value and fewer than three entries may
                    // exist.
                    if (!(INLINED_GET_SLICE1_CHECK_NODE_.execute(inliningTarget__1, arg0Value)) && count1_ < (3)) {
                        if (GET_SLICE1_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                            state_0 = state_0 | 0b10 /* add-active PySequence_GetSlice.getSlice(Object, Object, Object, Node, PySequenceCheckNode) */;
                            this.state_0_ = state_0;
                            break;
                        } else {
                            continue;
                        }
                    }
                    // Reached when the fresh entry's check accepts or the list is full; nothing is
                    // published.
                    s1_ = null;
                }
                break;
            }
            if (s1_ != null) {
                return getSlice(arg0Value, arg1Value, arg2Value, inliningTarget__1, INLINED_GET_SLICE1_CHECK_NODE_);
            }
            // Reached when neither path could take the arguments.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, new Object[]{arg0Value, arg1Value, arg2Value});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Uses bits 0-1 only; the conversion codes above them do not count as active paths.
            if ((state_0 & 0b11) == 0b0 /* is-not-active PySequence_GetSlice.getSlice(Object, long, long, Node, PySequenceCheckNode, PyObjectLookupAttr, PySliceNew, CallNode) && PySequence_GetSlice.getSlice(Object, Object, Object, Node, PySequenceCheckNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single-active PySequence_GetSlice.getSlice(Object, long, long, Node, PySequenceCheckNode, PyObjectLookupAttr, PySliceNew, CallNode) || PySequence_GetSlice.getSlice(Object, Object, Object, Node, PySequenceCheckNode) */) {
                    GetSlice0Data s0_ = this.getSlice0_cache;
                    GetSlice1Data s1_ = this.getSlice1_cache;
                    if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PySequence_GetSlice create() {
            return new PySequence_GetSliceNodeGen();
        }

        @GeneratedBy(PySequence_GetSlice.class)
        @DenyReplace
        private static final class GetSlice0Data extends Node implements SpecializationDataNode {

            @Child GetSlice0Data next_;
            /**
             * Bits 0-15 used by the three inlined nodes: 0-5 check, 6-10 lookup, 11-15 slice.
             */
            @CompilationFinal @UnsafeAccessedField private int getSlice0_state_0_;
            @Child @UnsafeAccessedField private Node getSlice0_checkNode__field1_;
            @Child @UnsafeAccessedField private Node getSlice0_checkNode__field2_;
            @Child @UnsafeAccessedField private Node getSlice0_lookupAttrNode__field1_;
            @Child @UnsafeAccessedField private Node getSlice0_lookupAttrNode__field2_;
            @Child @UnsafeAccessedField private Node getSlice0_lookupAttrNode__field3_;
            @Child @UnsafeAccessedField private Node getSlice0_lookupAttrNode__field4_;
            @Child @UnsafeAccessedField private Node getSlice0_lookupAttrNode__field5_;
            @Child @UnsafeAccessedField private Node getSlice0_lookupAttrNode__field6_;
            @Child @UnsafeAccessedField private Node getSlice0_lookupAttrNode__field7_;
            @Child @UnsafeAccessedField private Node getSlice0_lookupAttrNode__field8_;
            @Child @UnsafeAccessedField private Node getSlice0_lookupAttrNode__field9_;
            @Child @UnsafeAccessedField private Node getSlice0_lookupAttrNode__field10_;
            /**
             * Child slot for the inlined slice constructor.
             */
            @Child @UnsafeAccessedField private Node getSlice0_sliceNode__field1_;
            /**
             * Call node passed to getSlice from this entry.
             */
            @Child CallNode callNode_;

            GetSlice0Data(GetSlice0Data next_) {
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

        @GeneratedBy(PySequence_GetSlice.class)
        @DenyReplace
        private static final class GetSlice1Data extends Node implements SpecializationDataNode {

            @Child GetSlice1Data next_;
            @CompilationFinal @UnsafeAccessedField private int getSlice1_state_0_;
            /**
             * Child slots for the second path's check node.
             */
            @Child @UnsafeAccessedField private Node getSlice1_checkNode__field1_;
            @Child @UnsafeAccessedField private Node getSlice1_checkNode__field2_;

            GetSlice1Data(GetSlice1Data next_) {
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
     * Forwards both arguments to contains with an inlined PySequenceContainsNode; there are no
     * specializations of its own, so getCost is fixed.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_Contains.class)
    static final class PySequence_ContainsNodeGen extends PySequence_Contains {

        private static final StateField STATE_0_PySequence_Contains_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        private static final StateField STATE_1_PySequence_Contains_UPDATER = StateField.create(MethodHandles.lookup(), "state_1_");
        private static final StateField STATE_2_PySequence_Contains_UPDATER = StateField.create(MethodHandles.lookup(), "state_2_");
        /**
         * The inlined node needs bits from three state ints (23, 20 and 19 bits, each from bit 0)
         * and ten reference slots: nine child nodes and one Object.
         */
        private static final PySequenceContainsNode INLINED_CONTAINS_NODE_ = PySequenceContainsNodeGen.inline(InlineTarget.create(PySequenceContainsNode.class,
                        new InlinableField[]{STATE_0_PySequence_Contains_UPDATER.subUpdater(0, 23),
                                        STATE_1_PySequence_Contains_UPDATER.subUpdater(0, 20),
                                        STATE_2_PySequence_Contains_UPDATER.subUpdater(0, 19),
                                        ReferenceField.create(MethodHandles.lookup(), "containsNode__field3_", Node.class),
                                        ReferenceField.create(MethodHandles.lookup(), "containsNode__field4_", Node.class),
                                        ReferenceField.create(MethodHandles.lookup(), "containsNode__field5_", Node.class),
                                        ReferenceField.create(MethodHandles.lookup(), "containsNode__field6_", Node.class),
                                        ReferenceField.create(MethodHandles.lookup(), "containsNode__field7_", Node.class),
                                        ReferenceField.create(MethodHandles.lookup(), "containsNode__field8_", Object.class),
                                        ReferenceField.create(MethodHandles.lookup(), "containsNode__field9_", Node.class),
                                        ReferenceField.create(MethodHandles.lookup(), "containsNode__field10_", Node.class),
                                        ReferenceField.create(MethodHandles.lookup(), "containsNode__field11_", Node.class),
                                        ReferenceField.create(MethodHandles.lookup(), "containsNode__field12_", Node.class)}));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @CompilationFinal @UnsafeAccessedField private int state_1_;
        @CompilationFinal @UnsafeAccessedField private int state_2_;
        @Child @UnsafeAccessedField private Node containsNode__field3_;
        @Child @UnsafeAccessedField private Node containsNode__field4_;
        @Child @UnsafeAccessedField private Node containsNode__field5_;
        @Child @UnsafeAccessedField private Node containsNode__field6_;
        @Child @UnsafeAccessedField private Node containsNode__field7_;
        @CompilationFinal @UnsafeAccessedField private Object containsNode__field8_;
        @Child @UnsafeAccessedField private Node containsNode__field9_;
        @Child @UnsafeAccessedField private Node containsNode__field10_;
        @Child @UnsafeAccessedField private Node containsNode__field11_;
        @Child @UnsafeAccessedField private Node containsNode__field12_;

        private PySequence_ContainsNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            Node inliningTarget__ = this;
            // Calls the static contains of the parent class, with this node as host of the inlined
            // state.
            return PySequence_Contains.contains(arg0Value, arg1Value, inliningTarget__, INLINED_CONTAINS_NODE_);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PySequence_Contains create() {
            return new PySequence_ContainsNodeGen();
        }

    }

    /**
     * Repeats a value by a count with two paths: 0b1 for a value the check accepts with a Long
     * count, using a cached MulNode; 0b10 for any value the check rejects. A value the check
     * accepts with a non-Long count matches neither path and throws.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_Repeat.class)
    static final class PySequence_RepeatNodeGen extends PythonCextAbstractBuiltins.PySequence_Repeat {

        /**
         * The inlined check uses a separate state_1_ int, leaving state_0_ to the two path bits.
         */
        private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * One check node, bits 0-5 of state_1_ with two child slots, shared by both paths.
         */
        private static final PySequenceCheckNode INLINED_CHECK = PySequenceCheckNodeGen.inline(InlineSupport.InlineTarget.create(PySequenceCheckNode.class, STATE_1_UPDATER.subUpdater(0, 6),InlineSupport.ReferenceField.create(MethodHandles.lookup(), "check_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "check_field2_", Node.class)));
    

        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        @Child @InlineSupport.UnsafeAccessedField private Node check_field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node check_field2_;
        /**
         * Holder for the MulNode from createMul; null until the first path is taken.
         */
        @Child private Repeat0Data repeat0_cache;

        private PySequence_RepeatNodeGen() {
        }
    
        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active repeat(Object, Object, Node, PySequenceCheckNode) || repeat(Object, long, Node, PySequenceCheckNode, MulNode) */) {
                if ((state_0 & 0b1) != 0 /* is-active repeat(Object, long, Node, PySequenceCheckNode, MulNode) */) {
                    if (arg1Value instanceof Long) {
                        long arg1Value_ = (long) arg1Value;
                        Repeat0Data s0_ = repeat0_cache;
                        if (s0_ != null) {
                            Node inliningTarget__ = this;
                            // Runs the shared check on every call; a Long count alone is not
                            // enough.
                            if (INLINED_CHECK.execute(inliningTarget__, arg0Value)) {
                                return repeat(arg0Value, arg1Value_, inliningTarget__, INLINED_CHECK, s0_.mulNode_);
                            }
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active repeat(Object, Object, Node, PySequenceCheckNode) */) {
                    Node inliningTarget__1 = this;
                    // The second path needs the check to reject, whatever the count's type.
                    if (!INLINED_CHECK.execute(inliningTarget__1, arg0Value)) {
                        return repeat(arg0Value, arg1Value, inliningTarget__1, INLINED_CHECK);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }
    
        /**
         * Takes the first path when the count is a Long and the check accepts; otherwise the
         * second when the check rejects. Example: a Long count on a value the check rejects falls
         * through to 0b10.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (arg1Value instanceof Long) {
                long arg1Value_ = (long) arg1Value;
                inliningTarget__ = this;
                if (INLINED_CHECK.execute(inliningTarget__, arg0Value)) {
                    // The holder is adopted, then the MulNode is adopted as its child, then both
                    // are published behind the fence.
                    Repeat0Data s0_ = super.insert(new Repeat0Data());
                    s0_.mulNode_ = s0_.insert(createMul());
                    VarHandle.storeStoreFence();
                    repeat0_cache = s0_;
                    state_0 = state_0 | 0b1 /* add-active repeat(Object, long, Node, PySequenceCheckNode, MulNode) */;
                    state_0_ = state_0;
                    return repeat(arg0Value, arg1Value_, inliningTarget__, INLINED_CHECK, s0_.mulNode_);
                }
            }
            Node inliningTarget__1 = null;
            inliningTarget__1 = this;
            if (!INLINED_CHECK.execute(inliningTarget__1, arg0Value)) {
                state_0 = state_0 | 0b10 /* add-active repeat(Object, Object, Node, PySequenceCheckNode) */;
                state_0_ = state_0;
                return repeat(arg0Value, arg1Value, inliningTarget__1, INLINED_CHECK);
            }
            // Reached for a value the check accepts when the count is not a Long.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null }, arg0Value, arg1Value);
        }
        
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                int counter = 0;
                    // bitCount of state_0_ counts active paths directly, since no inlined bits
                    // live in this int.
                    counter += Integer.bitCount(state_0);
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }
        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_Repeat create() {
            return new PySequence_RepeatNodeGen();
        }
    
        
    
        @GeneratedBy(PythonCextAbstractBuiltins.PySequence_Repeat.class)
        @DenyReplace
        private static final class Repeat0Data extends Node implements DSLSupport.SpecializationDataNode {
    
            /**
             * Multiplication node from createMul, set before the holder is published.
             */
            @Child BinaryArithmetic.MulNode mulNode_;
    
            Repeat0Data() {
            }
            
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }
    
    }

    /**
     * In-place repeat with two bounded entry lists like the set-item node: Repeat0Data for a value
     * the check accepts with a Long count, holding an attribute lookup, a call node and a MulNode;
     * Repeat1Data for values the check rejects.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_InPlaceRepeat.class)
    static final class PySequence_InPlaceRepeatNodeGen extends PythonCextAbstractBuiltins.PySequence_InPlaceRepeat {

        /**
         * Field handles on the state ints inside the two holders.
         */
        private static final InlineSupport.StateField REPEAT0__PY_SEQUENCE__IN_PLACE_REPEAT_REPEAT0_STATE_0_UPDATER = InlineSupport.StateField.create(PySequence_InPlaceRepeatNodeGen.Repeat0Data.lookup_(), "repeat0_state_0_");
        private static final InlineSupport.StateField REPEAT1__PY_SEQUENCE__IN_PLACE_REPEAT_REPEAT1_STATE_0_UPDATER = InlineSupport.StateField.create(PySequence_InPlaceRepeatNodeGen.Repeat1Data.lookup_(), "repeat1_state_0_");
    
        /**
         * Atomic handles on the two list heads.
         */
        static final InlineSupport.ReferenceField<PySequence_InPlaceRepeatNodeGen.Repeat0Data> REPEAT0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repeat0_cache", PySequence_InPlaceRepeatNodeGen.Repeat0Data.class);
        static final InlineSupport.ReferenceField<PySequence_InPlaceRepeatNodeGen.Repeat1Data> REPEAT1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repeat1_cache", PySequence_InPlaceRepeatNodeGen.Repeat1Data.class);
    

        /**
         * Lookup node in bits 0-4 of repeat0_state_0_ through subUpdater(0, 5), with ten child
         * slots.
         */
        private static final PyObjectLookupAttr INLINED_REPEAT0_LOOKUP_NODE_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, REPEAT0__PY_SEQUENCE__IN_PLACE_REPEAT_REPEAT0_STATE_0_UPDATER.subUpdater(0, 5),InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat0Data.lookup_(), "repeat0_lookupNode__field1_", Node.class), InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat0Data.lookup_(), "repeat0_lookupNode__field2_", Node.class), InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat0Data.lookup_(), "repeat0_lookupNode__field3_", Node.class), InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat0Data.lookup_(), "repeat0_lookupNode__field4_", Node.class), InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat0Data.lookup_(), "repeat0_lookupNode__field5_", Node.class), InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat0Data.lookup_(), "repeat0_lookupNode__field6_", Node.class), InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat0Data.lookup_(), "repeat0_lookupNode__field7_", Node.class), InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat0Data.lookup_(), "repeat0_lookupNode__field8_", Node.class), InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat0Data.lookup_(), "repeat0_lookupNode__field9_", Node.class), InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat0Data.lookup_(), "repeat0_lookupNode__field10_", Node.class)));
        /**
         * Check node of the first list in bits 5-10, right after the lookup node's five bits.
         */
        private static final PySequenceCheckNode INLINED_REPEAT0_CHECK_NODE_ = PySequenceCheckNodeGen.inline(InlineSupport.InlineTarget.create(PySequenceCheckNode.class, REPEAT0__PY_SEQUENCE__IN_PLACE_REPEAT_REPEAT0_STATE_0_UPDATER.subUpdater(5, 6),InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat0Data.lookup_(), "repeat0_checkNode__field1_", Node.class), InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat0Data.lookup_(), "repeat0_checkNode__field2_", Node.class)));
        /**
         * Check node of the second list in bits 0-5 of its own holder.
         */
        private static final PySequenceCheckNode INLINED_REPEAT1_CHECK_NODE_ = PySequenceCheckNodeGen.inline(InlineSupport.InlineTarget.create(PySequenceCheckNode.class, REPEAT1__PY_SEQUENCE__IN_PLACE_REPEAT_REPEAT1_STATE_0_UPDATER.subUpdater(0, 6),InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat1Data.lookup_(), "repeat1_checkNode__field1_", Node.class), InlineSupport.ReferenceField.create(PySequence_InPlaceRepeatNodeGen.Repeat1Data.lookup_(), "repeat1_checkNode__field2_", Node.class)));
    
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private PySequence_InPlaceRepeatNodeGen.Repeat0Data repeat0_cache;
        @Child @InlineSupport.UnsafeAccessedField private PySequence_InPlaceRepeatNodeGen.Repeat1Data repeat1_cache;

        private PySequence_InPlaceRepeatNodeGen() {
        }
    
        @Override
        @ExplodeLoop
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active repeat(Object, Object, Node, PySequenceCheckNode) || repeat(Object, long, Node, PyObjectLookupAttr, CallNode, MulNode, PySequenceCheckNode) */) {
                if ((state_0 & 0b1) != 0 /* is-active repeat(Object, long, Node, PyObjectLookupAttr, CallNode, MulNode, PySequenceCheckNode) */) {
                    // The Long test is done once, before the list walk; each entry then runs its
                    // own check.
                    if (arg1Value instanceof Long) {
                        long arg1Value_ = (long) arg1Value;
                        for (PySequence_InPlaceRepeatNodeGen.Repeat0Data s0_ = repeat0_cache; s0_ != null; s0_ = s0_.next_) {
                            Node inliningTarget__ = s0_;
                            if (INLINED_REPEAT0_CHECK_NODE_.execute(inliningTarget__, arg0Value)) {
                                return repeat(arg0Value, arg1Value_, inliningTarget__, INLINED_REPEAT0_LOOKUP_NODE_, s0_.callNode_, s0_.mulNode_, INLINED_REPEAT0_CHECK_NODE_);
                            }
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active repeat(Object, Object, Node, PySequenceCheckNode) */) {
                    // Walks the second list looking for an entry whose check rejects the value.
                    for (PySequence_InPlaceRepeatNodeGen.Repeat1Data s1_ = repeat1_cache; s1_ != null; s1_ = s1_.next_) {
                        Node inliningTarget__1 = s1_;
                        if (!INLINED_REPEAT1_CHECK_NODE_.execute(inliningTarget__1, arg0Value)) {
                            return repeat(arg0Value, arg1Value, inliningTarget__1, INLINED_REPEAT1_CHECK_NODE_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }
    
        /**
         * Tries the first list only for a Long count, reusing a matching entry or adding one if
         * its check accepts and fewer than three exist. Otherwise tries the second list for values
         * the check rejects; else throws.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (arg1Value instanceof Long) {
                long arg1Value_ = (long) arg1Value;
                while (true) {
                    int count0_ = 0;
                    PySequence_InPlaceRepeatNodeGen.Repeat0Data s0_ = REPEAT0_CACHE_UPDATER.getVolatile(this);
                    PySequence_InPlaceRepeatNodeGen.Repeat0Data s0_original = s0_;
                    // The labelled break leaves with s0_ and inliningTarget__ on the matching
                    // entry.
                    inlined_loop: for (; s0_ != null; s0_ = s0_.next_) {
                        inliningTarget__ = s0_;
                        if (INLINED_REPEAT0_CHECK_NODE_.execute(inliningTarget__, arg0Value)) {
                            break inlined_loop;
                        }
                        count0_++;
                    }
                    if (s0_ == null) {
                        s0_ = super.insert(new PySequence_InPlaceRepeatNodeGen.Repeat0Data(s0_original));
                        inliningTarget__ = s0_;
                        // Limit of three entries: count0_ counts entries scanned without a match.
                        if (INLINED_REPEAT0_CHECK_NODE_.execute(inliningTarget__, arg0Value) && count0_ < (3)) {
                            CallNode callNode__ = (CallNode) s0_.insert((CallNode.create()));
                            Objects.requireNonNull(callNode__, "Specialization 'repeat(Object, long, Node, PyObjectLookupAttr, CallNode, MulNode, PySequenceCheckNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.callNode_ = callNode__;
                            // The call node and MulNode both become children of the entry before
                            // publication.
                            s0_.mulNode_ = (s0_.insert(createMul()));
                            if (!REPEAT0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                // Retry
                                continue;
                            }
                            state_0 = state_0 | 0b1 /* add-active repeat(Object, long, Node, PyObjectLookupAttr, CallNode, MulNode, PySequenceCheckNode) */;
                            state_0_ = state_0;
                        } else {
                            // Failed to create
                            s0_ = null;
                        }
                    }
                    if (s0_ != null) {
                        return repeat(arg0Value, arg1Value_, inliningTarget__, INLINED_REPEAT0_LOOKUP_NODE_, s0_.callNode_, s0_.mulNode_, INLINED_REPEAT0_CHECK_NODE_);
                    }
                    break;
                }
            }
            Node inliningTarget__1 = null;
            PySequence_InPlaceRepeatNodeGen.Repeat1Data s1_;
            while (true) {
                int count1_ = 0;
                s1_ = REPEAT1_CACHE_UPDATER.getVolatile(this);
                PySequence_InPlaceRepeatNodeGen.Repeat1Data s1_original = s1_;
                inlined_loop: for (; s1_ != null; s1_ = s1_.next_) {
                    inliningTarget__1 = s1_;
                    if (!INLINED_REPEAT1_CHECK_NODE_.execute(inliningTarget__1, arg0Value)) {
                        break inlined_loop;
                    }
                    count1_++;
                }
                if (s1_ != null) {
                    // An existing cache entry matches
                    break;
                }
                s1_ = super.insert(new PySequence_InPlaceRepeatNodeGen.Repeat1Data(s1_original));
                inliningTarget__1 = s1_;
                // The fresh entry must reject the value, and the list must hold fewer than three
                // entries.
                if (INLINED_REPEAT1_CHECK_NODE_.execute(inliningTarget__1, arg0Value) || count1_ >= (3)) {
                    // Failed to create
                    s1_ = null;
                    break;
                }
                if (REPEAT1_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                    state_0 = state_0 | 0b10 /* add-active repeat(Object, Object, Node, PySequenceCheckNode) */;
                    state_0_ = state_0;
                    break;
                }
                // Retry
            }
            if (s1_ != null) {
                return repeat(arg0Value, arg1Value, inliningTarget__1, INLINED_REPEAT1_CHECK_NODE_);
            }
            // Reached when neither list took the arguments.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null }, arg0Value, arg1Value);
        }
        
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    PySequence_InPlaceRepeatNodeGen.Repeat0Data s0_ = repeat0_cache;
                    PySequence_InPlaceRepeatNodeGen.Repeat1Data s1_ = repeat1_cache;
                    // Monomorphic needs every list to hold at most one entry.
                    if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }
        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_InPlaceRepeat create() {
            return new PySequence_InPlaceRepeatNodeGen();
        }
    
        
    
        @GeneratedBy(PythonCextAbstractBuiltins.PySequence_InPlaceRepeat.class)
        @DenyReplace
        private static final class Repeat0Data extends Node implements DSLSupport.SpecializationDataNode {
    
            @Child PySequence_InPlaceRepeatNodeGen.Repeat0Data next_;
            /**
             * Holds the lookup node's five bits and the check node's six bits.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int repeat0_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat0_lookupNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat0_lookupNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat0_lookupNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat0_lookupNode__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat0_lookupNode__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat0_lookupNode__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat0_lookupNode__field7_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat0_lookupNode__field8_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat0_lookupNode__field9_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat0_lookupNode__field10_;
            /**
             * Call node passed to repeat from this entry.
             */
            @Child CallNode callNode_;
            @Child BinaryArithmetic.MulNode mulNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat0_checkNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat0_checkNode__field2_;

            Repeat0Data(PySequence_InPlaceRepeatNodeGen.Repeat0Data next_) {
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
    
        @GeneratedBy(PythonCextAbstractBuiltins.PySequence_InPlaceRepeat.class)
        @DenyReplace
        private static final class Repeat1Data extends Node implements DSLSupport.SpecializationDataNode {
    
            @Child PySequence_InPlaceRepeatNodeGen.Repeat1Data next_;
            /**
             * Bits 0-5 belong to the second list's check node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int repeat1_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat1_checkNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node repeat1_checkNode__field2_;

            Repeat1Data(PySequence_InPlaceRepeatNodeGen.Repeat1Data next_) {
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
     * Concatenation with two paths: concat with a cached AddNode when the inlined check accepts
     * the first operand, and cantConcat when the check rejects the first operand or accepts the
     * second.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_Concat.class)
    static final class PySequence_ConcatNodeGen extends PythonCextAbstractBuiltins.PySequence_Concat {

        /**
         * Check state lives in state_1_ so state_0_ keeps only the two path bits.
         */
        private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        private static final PySequenceCheckNode INLINED_CHECK = PySequenceCheckNodeGen.inline(InlineSupport.InlineTarget.create(PySequenceCheckNode.class, STATE_1_UPDATER.subUpdater(0, 6),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "check_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "check_field2_", Node.class)));

        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node check_field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node check_field2_;
        /**
         * Holder for the AddNode from createAdd; null until concat is first used.
         */
        @Node.Child private ConcatData concat_cache;

        private PySequence_ConcatNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active concat(Object, Object, Node, PySequenceCheckNode, AddNode) */) {
                    ConcatData s0_ = concat_cache;
                    if (s0_ != null) {
                        Node inliningTarget = this;
                        // Both tests examine arg0Value, so together they require only that the
                        // first operand passes the check.
                        if (INLINED_CHECK.execute(inliningTarget, arg0Value)) {
                            if (INLINED_CHECK.execute(inliningTarget, arg0Value)) {
                                return concat(arg0Value, arg1Value, inliningTarget, INLINED_CHECK, s0_.addNode_);
                            }
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active cantConcat(Object, Object, Node, PySequenceCheckNode) */) {
                    Node inliningTarget1 = this;
                    // cantConcat applies when the first operand fails the check or the second
                    // passes it. Example: first operand rejected, second anything: cantConcat;
                    // first operand accepted with bit 0 active: concat has already returned above.
                    if (!INLINED_CHECK.execute(inliningTarget1, arg0Value) || INLINED_CHECK.execute(inliningTarget1, arg1Value)) {
                        return cantConcat(arg0Value, arg1Value, inliningTarget1, INLINED_CHECK);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        /**
         * Any first operand the check accepts activates concat whatever the second operand is;
         * only first operands the check rejects reach the cantConcat activation below.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            inliningTarget = this;
            if (INLINED_CHECK.execute(inliningTarget, arg0Value)) {
                if (INLINED_CHECK.execute(inliningTarget, arg0Value)) {
                    ConcatData s0_;
                    // The holder is adopted and filled before the fence and the publish.
                    s0_ = this.insert(new ConcatData());
                    s0_.addNode_ = s0_.insert(createAdd());
                    VarHandle.storeStoreFence();
                    concat_cache = s0_;
                    state_0_ = state_0 = state_0 | 0b1;
                    return concat(arg0Value, arg1Value, inliningTarget, INLINED_CHECK, s0_.addNode_);
                }
            }
            Node inliningTarget1;
            inliningTarget1 = this;
            if (INLINED_CHECK.execute(inliningTarget1, arg0Value)) {
                if (!INLINED_CHECK.execute(inliningTarget1, arg1Value)) {
                    throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
                }
            }
            // Activates cantConcat and runs it with the shared check node.
            state_0_ = state_0 = state_0 | 0b10;
            return cantConcat(arg0Value, arg1Value, inliningTarget1, INLINED_CHECK);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            int count = 0;
            // Counts active paths; state_0_ holds no inlined bits.
            count += Integer.bitCount(state_0);
            if (count == 1) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_Concat create() {
            return new PySequence_ConcatNodeGen();
        }

        @GeneratedBy(PythonCextAbstractBuiltins.PySequence_Concat.class)
        @DenyReplace
        @SuppressWarnings("javadoc")
        private static final class ConcatData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Addition node from createAdd, used by concat.
             */
            @Node.Child BinaryArithmetic.AddNode addNode_;

            ConcatData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
    }

    /**
     * In-place concatenation with two bounded lists: Concat0Data for first operands the check
     * accepts, holding lookup, call and AddNode; Concat1Data for those it rejects.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_InPlaceConcat.class)
    static final class PySequence_InPlaceConcatNodeGen extends PythonCextAbstractBuiltins.PySequence_InPlaceConcat {

        /**
         * Field handles on the state ints of the two holders.
         */
        private static final InlineSupport.StateField CONCAT0__PY_SEQUENCE__IN_PLACE_CONCAT_CONCAT0_STATE_0_UPDATER = InlineSupport.StateField.create(Concat0Data.lookup_(), "concat0_state_0_");
        private static final InlineSupport.StateField CONCAT1__PY_SEQUENCE__IN_PLACE_CONCAT_CONCAT1_STATE_0_UPDATER = InlineSupport.StateField.create(Concat1Data.lookup_(), "concat1_state_0_");
        /**
         * Atomic handles on the two list heads.
         */
        static final InlineSupport.ReferenceField<Concat0Data> CONCAT0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "concat0_cache", Concat0Data.class);
        static final InlineSupport.ReferenceField<Concat1Data> CONCAT1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "concat1_cache", Concat1Data.class);

        /**
         * Lookup node in bits 0-4 of concat0_state_0_, with ten child slots.
         */
        private static final PyObjectLookupAttr INLINED_CONCAT0_LOOKUP_NODE_ = PyObjectLookupAttrNodeGen.inline(
                        InlineSupport.InlineTarget.create(PyObjectLookupAttr.class,
                                        CONCAT0__PY_SEQUENCE__IN_PLACE_CONCAT_CONCAT0_STATE_0_UPDATER.subUpdater(0, 5),
                                        InlineSupport.ReferenceField.create(Concat0Data.lookup_(), "concat0_lookupNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(Concat0Data.lookup_(), "concat0_lookupNode__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(Concat0Data.lookup_(), "concat0_lookupNode__field3_", Node.class),
                                        InlineSupport.ReferenceField.create(Concat0Data.lookup_(), "concat0_lookupNode__field4_", Node.class),
                                        InlineSupport.ReferenceField.create(Concat0Data.lookup_(), "concat0_lookupNode__field5_", Node.class),
                                        InlineSupport.ReferenceField.create(Concat0Data.lookup_(), "concat0_lookupNode__field6_", Node.class),
                                        InlineSupport.ReferenceField.create(Concat0Data.lookup_(), "concat0_lookupNode__field7_", Node.class),
                                        InlineSupport.ReferenceField.create(Concat0Data.lookup_(), "concat0_lookupNode__field8_", Node.class),
                                        InlineSupport.ReferenceField.create(Concat0Data.lookup_(), "concat0_lookupNode__field9_", Node.class),
                                        InlineSupport.ReferenceField.create(Concat0Data.lookup_(), "concat0_lookupNode__field10_", Node.class)));
        /**
         * Check node in bits 5-10 of the same int.
         */
        private static final PySequenceCheckNode INLINED_CONCAT0_CHECK_NODE_ = PySequenceCheckNodeGen.inline(
                        InlineSupport.InlineTarget.create(PySequenceCheckNode.class,
                                        CONCAT0__PY_SEQUENCE__IN_PLACE_CONCAT_CONCAT0_STATE_0_UPDATER.subUpdater(5, 6),
                                        InlineSupport.ReferenceField.create(Concat0Data.lookup_(), "concat0_checkNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(Concat0Data.lookup_(), "concat0_checkNode__field2_", Node.class)));

        /**
         * Second list's check in bits 0-5 of concat1_state_0_.
         */
        private static final PySequenceCheckNode INLINED_CONCAT1_CHECK_NODE_ = PySequenceCheckNodeGen.inline(
                        InlineSupport.InlineTarget.create(PySequenceCheckNode.class,
                                        CONCAT1__PY_SEQUENCE__IN_PLACE_CONCAT_CONCAT1_STATE_0_UPDATER.subUpdater(0, 6),
                                        InlineSupport.ReferenceField.create(Concat1Data.lookup_(), "concat1_checkNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(Concat1Data.lookup_(), "concat1_checkNode__field2_", Node.class)));

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Concat0Data concat0_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private Concat1Data concat1_cache;

        private PySequence_InPlaceConcatNodeGen() {
        }

        @ExplodeLoop
        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active concat(Object, Object, Node, PyObjectLookupAttr, CallNode, AddNode, PySequenceCheckNode) */) {
                    // Each entry hosts its own lookup and check state; the first accepting entry
                    // is used.
                    for (Concat0Data s0_ = concat0_cache; s0_ != null; s0_ = s0_.next_) {
                        Node inliningTarget = s0_;
                        if (INLINED_CONCAT0_CHECK_NODE_.execute(inliningTarget, arg0Value)) {
                            return concat(arg0Value, arg1Value, inliningTarget, INLINED_CONCAT0_LOOKUP_NODE_, s0_.callNode_, s0_.addNode_, INLINED_CONCAT0_CHECK_NODE_);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active concat(Object, Object, Node, PySequenceCheckNode) */) {
                    for (Concat1Data s1_ = concat1_cache; s1_ != null; s1_ = s1_.next_) {
                        Node inliningTarget1 = s1_;
                        // Second list: the first entry whose check rejects the value.
                        if (!INLINED_CONCAT1_CHECK_NODE_.execute(inliningTarget1, arg0Value)) {
                            return concat(arg0Value, arg1Value, inliningTarget1, INLINED_CONCAT1_CHECK_NODE_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        /**
         * Each block finds or adds an entry in its list and returns through it; a failed
         * compare-and-set restarts that block's loop; if neither block returns, it throws.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            Node inliningTarget1 = null;
            {
                Concat0Data s0_;
                while (true) {
                    // Reset on every pass so a match from an earlier pass is not reused.
                    s0_ = null;
                    int count0_ = 0;
                    Concat0Data concat0Cache = CONCAT0_CACHE_UPDATER.getVolatile(this);
                    {
                        Concat0Data p0 = concat0Cache;
                        while (p0 != null) {
                            inliningTarget = p0;
                            if (INLINED_CONCAT0_CHECK_NODE_.execute(inliningTarget, arg0Value)) {
                                s0_ = p0;
                                break;
                            }
                            count0_++;
                            p0 = p0.next_;
                        }
                    }
                    if (s0_ != null) {
                        break;
                    }
                    // The new entry links to the head read in this pass; if the head changed
                    // meanwhile, the compare-and-set below fails.
                    s0_ = this.insert(new Concat0Data(concat0Cache));
                    inliningTarget = s0_;
                    // Discarded when the check rejects or three entries already exist.
                    if (!(INLINED_CONCAT0_CHECK_NODE_.execute(inliningTarget, arg0Value)) || count0_ >= (3)) {
                        s0_ = null;
                        break;
                    }
                    CallNode callNode__ = (CallNode) s0_.insert((CallNode.create()));
                    s0_.callNode_ = (Objects.requireNonNull((callNode__),
                                    """
                                                    Specialization 'concat(Object, Object, Node, PyObjectLookupAttr, CallNode, AddNode, PySequenceCheckNode)' cache 'callNode' returned a 'null' default value. \
                                                    The cache initializer must never return a default value for this cache. \
                                                    Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."""));
                    s0_.addNode_ = (s0_.insert(createAdd()));
                    // Publishes the new head only if it is still concat0Cache; otherwise the loop
                    // runs again with a new read.
                    if (CONCAT0_CACHE_UPDATER.compareAndSet(this, concat0Cache,
                                    s0_)) {
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        break;
                    }
                }
                if (s0_ != null) {
                    return concat(arg0Value, arg1Value, inliningTarget, INLINED_CONCAT0_LOOKUP_NODE_,
                                    s0_.callNode_, s0_.addNode_, INLINED_CONCAT0_CHECK_NODE_);
                }
            }
            {
                Concat1Data s1_;
                while (true) {
                    s1_ = null;
                    int count1_ = 0;
                    Concat1Data concat1Cache = CONCAT1_CACHE_UPDATER.getVolatile(this);
                    {
                        Concat1Data p0 = concat1Cache;
                        while (p0 != null) {
                            inliningTarget1 = p0;
                            if (!INLINED_CONCAT1_CHECK_NODE_.execute(inliningTarget1, arg0Value)) {
                                s1_ = p0;
                                break;
                            }
                            count1_++;
                            p0 = p0.next_;
                        }
                    }
                    if (s1_ != null) {
                        break;
                    }
                    s1_ = this.insert(new Concat1Data(concat1Cache));
                    inliningTarget1 = s1_;
                    // The fresh entry must reject the value, and the list must have room.
                    if (INLINED_CONCAT1_CHECK_NODE_.execute(inliningTarget1, arg0Value) || count1_ >= (3)) {
                        s1_ = null;
                        break;
                    }
                    // Publishes only if the head is unchanged; on failure the loop repeats.
                    if (CONCAT1_CACHE_UPDATER.compareAndSet(this, concat1Cache,
                                    s1_)) {
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        break;
                    }
                }
                if (s1_ != null) {
                    return concat(arg0Value, arg1Value, inliningTarget1, INLINED_CONCAT1_CHECK_NODE_);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                Concat0Data s0_ = concat0_cache;
                Concat1Data s1_ = concat1_cache;
                // Monomorphic needs each list to hold at most one entry.
                if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_InPlaceConcat create() {
            return new PySequence_InPlaceConcatNodeGen();
        }

        @GeneratedBy(PythonCextAbstractBuiltins.PySequence_InPlaceConcat.class)
        @DenyReplace
        @SuppressWarnings("javadoc")
        private static final class Concat0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Concat0Data next_;
            /**
             * Holds the lookup node's five bits and the check node's six bits.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int concat0_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat0_lookupNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat0_lookupNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat0_lookupNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat0_lookupNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat0_lookupNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat0_lookupNode__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat0_lookupNode__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat0_lookupNode__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat0_lookupNode__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat0_lookupNode__field10_;
            /**
             * Call node and, below, AddNode handed to concat from this entry.
             */
            @Node.Child CallNode callNode_;
            @Node.Child BinaryArithmetic.AddNode addNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat0_checkNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat0_checkNode__field2_;

            Concat0Data(Concat0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        @GeneratedBy(PythonCextAbstractBuiltins.PySequence_InPlaceConcat.class)
        @DenyReplace
        @SuppressWarnings("javadoc")
        private static final class Concat1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Concat1Data next_;
            /**
             * Bits 0-5 belong to the second list's check node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int concat1_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat1_checkNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat1_checkNode__field2_;

            Concat1Data(Concat1Data next_) {
                this.next_ = next_;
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

    /**
     * Forwards both arguments to run with an inlined PyObjectDelItem that takes bits 0-19 of
     * state_0_ and five child slots; no specialization of its own.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_DelItem.class)
    static final class PySequence_DelItemNodeGen extends PythonCextAbstractBuiltins.PySequence_DelItem {

        private static final InlineSupport.StateField STATE_0_PySequence_DelItem_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Twenty bits and five child slots, all reserved for the inlined node.
         */
        private static final PyObjectDelItem INLINED_DEL_ITEM_NODE_ = PyObjectDelItemNodeGen.inline(
                        InlineSupport.InlineTarget.create(PyObjectDelItem.class,
                                        STATE_0_PySequence_DelItem_UPDATER.subUpdater(0, 20),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delItemNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delItemNode__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delItemNode__field3_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delItemNode__field4_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delItemNode__field5_", Node.class)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node delItemNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node delItemNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node delItemNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node delItemNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node delItemNode__field5_;

        private PySequence_DelItemNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            Node inliningTarget = this;
            // Calls the static run of the parent class with this node as host.
            return PythonCextAbstractBuiltins.PySequence_DelItem.run(arg0Value, arg1Value, inliningTarget, INLINED_DEL_ITEM_NODE_);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_DelItem create() {
            return new PySequence_DelItemNodeGen();
        }

    }

    /**
     * Forwards to check with an inlined PySequenceCheckNode in bits 0-5 of state_0_; getCost is
     * fixed at MONOMORPHIC.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_Check.class)
    static final class PySequence_CheckNodeGen extends PythonCextAbstractBuiltins.PySequence_Check {

        private static final InlineSupport.StateField STATE_0_PySequence_Check_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Two child slots and six state bits for the inlined check.
         */
        private static final PySequenceCheckNode INLINED_CHECK_ = PySequenceCheckNodeGen.inline(InlineSupport.InlineTarget.create(PySequenceCheckNode.class, STATE_0_PySequence_Check_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "check__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "check__field2_", Node.class)));
        @Child @InlineSupport.UnsafeAccessedField private Node check__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node check__field2_;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private PySequence_CheckNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            Node inliningTarget__ = this;
            // Single path, this node as inlining target.
            return check(arg0Value, inliningTarget__, INLINED_CHECK_);
        }

        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_Check create() {
            return new PySequence_CheckNodeGen();
        }
    }

    /**
     * Gets an item at an index with one cached PySequenceGetItemNode; the index must be a boxed
     * Long, and any other index type throws UnsupportedSpecializationException.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_GetItem.class)
    static final class PySequence_GetItemNodeGen extends PythonCextAbstractBuiltins.PySequence_GetItem {

        @Child private PySequenceGetItemNode getItemNode_;

        @CompilerDirectives.CompilationFinal private int state_0_;

        private PySequence_GetItemNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = this.state_0_;
            // Both the flag and the Long type are required; an Integer index goes to
            // specialization and throws there.
            if ((state_0 != 0) && arg1Value instanceof Long) {
                long arg1Value_ = (long) arg1Value;
                PySequenceGetItemNode getItemNode__ = this.getItemNode_;
                if (getItemNode__ != null) {
                    return doManaged(arg0Value, arg1Value_, getItemNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = this.state_0_;
            if (arg1Value instanceof Long) {
                long arg1Value_ = (long) arg1Value;
                // The get-item node is created once, fenced and stored before bit 0 is set.
                PySequenceGetItemNode getItemNode__ = (PySequenceGetItemNode) super.insert((PySequenceGetItemNodeGen.create()));
                Objects.requireNonNull(getItemNode__, "Specialization 'doManaged(Object, long, PySequenceGetItemNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.getItemNode_ = getItemNode__;
                this.state_0_ = state_0 = state_0 | 0b1;
                return doManaged(arg0Value, arg1Value_, getItemNode__);
            }
            // Reached for any index that is not a Long.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
        }

        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_GetItem create() {
            return new PySequence_GetItemNodeGen();
        }
    }

    /**
     * Sequence length with two paths split by PGuards.isNativeObject: doSequence for managed
     * objects via three inlined nodes, doNative for native objects via a conversion node and a C
     * API call node.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_Size.class)
    static final class PySequence_SizeNodeGen extends PythonCextAbstractBuiltins.PySequence_Size {

        private static final InlineSupport.StateField STATE_0_PySequence_Size_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_PySequence_Size_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * Same-type test in bits 2-7 of state_0_, after the two path bits.
         */
        private static final TypeNodes.IsSameTypeNode INLINED_SEQUENCE_IS_SAME_TYPE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, STATE_0_PySequence_Size_UPDATER.subUpdater(2, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sequence_isSameType__field1_", Node.class)));
        /**
         * Class lookup in bits 8-24.
         */
        private static final GetClassNode INLINED_SEQUENCE_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_PySequence_Size_UPDATER.subUpdater(8, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sequence_getClassNode__field1_", Node.class)));
        /**
         * Size node spread over two ints: bits 0-17 of state_1_ and bits 25-28 of state_0_, plus
         * one Object slot and six child slots; its ranges do not overlap the other two inlined
         * nodes.
         */
        private static final PyObjectSizeNode INLINED_SEQUENCE_SIZE_NODE_ = PyObjectSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSizeNode.class, STATE_1_PySequence_Size_UPDATER.subUpdater(0, 18), STATE_0_PySequence_Size_UPDATER.subUpdater(25, 4),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sequence_sizeNode__field2_", Object.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sequence_sizeNode__field3_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sequence_sizeNode__field4_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sequence_sizeNode__field5_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sequence_sizeNode__field6_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sequence_sizeNode__field7_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sequence_sizeNode__field8_", Node.class)));
        @Child @InlineSupport.UnsafeAccessedField private Node sequence_isSameType__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node sequence_getClassNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node sequence_sizeNode__field3_;
        @Child @InlineSupport.UnsafeAccessedField private Node sequence_sizeNode__field4_;
        @Child @InlineSupport.UnsafeAccessedField private Node sequence_sizeNode__field5_;
        @Child @InlineSupport.UnsafeAccessedField private Node sequence_sizeNode__field6_;
        @Child @InlineSupport.UnsafeAccessedField private Node sequence_sizeNode__field7_;
        @Child @InlineSupport.UnsafeAccessedField private Node sequence_sizeNode__field8_;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object sequence_sizeNode__field2_;
        /**
         * Conversion node for the native call; created only when a native object is first seen.
         */
        @Child private CApiTransitions.PythonToNativeNode native_toSulongNode_;
        @Child private CExtNodes.PCallCapiFunction native_callCapiFunction_;

        private PySequence_SizeNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = this.state_0_;
            if ((state_0 & 0b11) != 0) {
                Node inliningTarget__;
                // The two guards are complementary, so each value fits exactly one path.
                if (((state_0 & 0b1) != 0) && !PGuards.isNativeObject(arg0Value)) {
                    inliningTarget__ = this;
                    return doSequence(arg0Value, inliningTarget__, INLINED_SEQUENCE_IS_SAME_TYPE_, INLINED_SEQUENCE_GET_CLASS_NODE_, INLINED_SEQUENCE_SIZE_NODE_);
                }
                if (((state_0 & 0b10) != 0)) {
                    CApiTransitions.PythonToNativeNode toSulongNode__ = this.native_toSulongNode_;
                    // Both cached nodes must be present; a null one sends the call back to
                    // specialization.
                    if (toSulongNode__ != null) {
                        CExtNodes.PCallCapiFunction callCapiFunction__ = this.native_callCapiFunction_;
                        if (callCapiFunction__ != null && PGuards.isNativeObject(arg0Value)) {
                            return doNative(arg0Value, toSulongNode__, callCapiFunction__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = this.state_0_;
            Node inliningTarget__ = null;
            // Managed values take the first path with no cached node to create.
            if (!PGuards.isNativeObject(arg0Value)) {
                inliningTarget__ = this;
                this.state_0_ = state_0 = state_0 | 0b1;
                return doSequence(arg0Value, inliningTarget__, INLINED_SEQUENCE_IS_SAME_TYPE_, INLINED_SEQUENCE_GET_CLASS_NODE_, INLINED_SEQUENCE_SIZE_NODE_);
            }
            if (PGuards.isNativeObject(arg0Value)) {
                // Each of the two cached nodes is fenced and stored separately before the path bit
                // is set.
                CApiTransitions.PythonToNativeNode toSulongNode__ = (CApiTransitions.PythonToNativeNode) super.insert((CApiTransitionsFactory.PythonToNativeNodeGen.create()));
                Objects.requireNonNull(toSulongNode__, "Specialization 'doNative(Object, PythonToNativeNode, PCallCapiFunction)' cache 'toSulongNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.native_toSulongNode_ = toSulongNode__;
                CExtNodes.PCallCapiFunction callCapiFunction__ = (CExtNodes.PCallCapiFunction) super.insert((CExtNodes.PCallCapiFunction.create()));
                Objects.requireNonNull(callCapiFunction__, "Specialization 'doNative(Object, PythonToNativeNode, PCallCapiFunction)' cache 'callCapiFunction' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.native_callCapiFunction_ = callCapiFunction__;
                this.state_0_ = state_0 = state_0 | 0b10;
                return doNative(arg0Value, toSulongNode__, callCapiFunction__);
            }
            // Not reachable in practice, since the two conditions above cover every value.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
        }

        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                int counter = 0;
                // Counts bits 0-1 only, since inlined bits above them are not paths.
                counter += Integer.bitCount(((state_0 & 0b11) >>> 0) & 0xffffffff);
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_Size create() {
            return new PySequence_SizeNodeGen();
        }
    }

    /**
     * Assigns to a slice with one path: a cached ternary lookup-and-call node bound to the SetItem
     * slot plus an inlined slice constructor in bits 1-5.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_SetSlice.class)
    static final class PySequence_SetSliceNodeGen extends PythonCextAbstractBuiltins.PySequence_SetSlice {

        private static final InlineSupport.StateField STATE_0_PySequence_SetSlice_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Slice constructor in bits 1-5 of state_0_, leaving bit 0 as the path flag.
         */
        private static final PySliceNew INLINED_SLICE_NODE_ = PySliceNewNodeGen.inline(InlineSupport.InlineTarget.create(PySliceNew.class, STATE_0_PySequence_SetSlice_UPDATER.subUpdater(1, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sliceNode__field1_", Node.class)));
        @Child private LookupAndCallTernaryNode setItemNode_;
        @Child @InlineSupport.UnsafeAccessedField private Node sliceNode__field1_;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private PySequence_SetSliceNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
            int state_0 = this.state_0_;
            // Only bit 0 is tested; the slice node's bits are not path flags.
            if ((state_0 & 0b1) != 0) {
                LookupAndCallTernaryNode setItemNode__ = this.setItemNode_;
                if (setItemNode__ != null) {
                    Node inliningTarget__ = this;
                    return setSlice(arg0Value, arg1Value, arg2Value, arg3Value, inliningTarget__, setItemNode__, INLINED_SLICE_NODE_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value);
        }

        /**
         * Creates the SetItem call node once, sets bit 0, then runs setSlice with this node as
         * host of the slice state.
         */
        private int executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
            int state_0 = this.state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            LookupAndCallTernaryNode setItemNode__ = (LookupAndCallTernaryNode) super.insert((LookupAndCallTernaryNode.create(SpecialMethodSlot.SetItem)));
            Objects.requireNonNull(setItemNode__, "Specialization 'setSlice(Object, Object, Object, Object, Node, LookupAndCallTernaryNode, PySliceNew)' cache 'setItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.setItemNode_ = setItemNode__;
            this.state_0_ = state_0 = state_0 | 0b1;
            return setSlice(arg0Value, arg1Value, arg2Value, arg3Value, inliningTarget__, setItemNode__, INLINED_SLICE_NODE_);
        }

        public NodeCost getCost() {
            int state_0 = this.state_0_;
            // Tests bit 0 only; bits 1-5 are the slice node's.
            if ((state_0 & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_SetSlice create() {
            return new PySequence_SetSliceNodeGen();
        }
    }

    /**
     * Deletes a slice with one path: a cached binary lookup-and-call node bound to the DelItem
     * slot and an inlined slice constructor in bits 1-5; the parent method it calls is named
     * setSlice.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_DelSlice.class)
    static final class PySequence_DelSliceNodeGen extends PythonCextAbstractBuiltins.PySequence_DelSlice {

        private static final InlineSupport.StateField STATE_0_PySequence_DelSlice_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final PySliceNew INLINED_SLICE_NODE_ = PySliceNewNodeGen.inline(InlineSupport.InlineTarget.create(PySliceNew.class, STATE_0_PySequence_DelSlice_UPDATER.subUpdater(1, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sliceNode__field1_", Node.class)));
        @Child private LookupAndCallBinaryNode delItemNode_;
        @Child @InlineSupport.UnsafeAccessedField private Node sliceNode__field1_;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private PySequence_DelSliceNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = this.state_0_;
            // Bit 0 with a non-null node goes to the shared path.
            if ((state_0 & 0b1) != 0) {
                LookupAndCallBinaryNode delItemNode__ = this.delItemNode_;
                if (delItemNode__ != null) {
                    Node inliningTarget__ = this;
                    return setSlice(arg0Value, arg1Value, arg2Value, inliningTarget__, delItemNode__, INLINED_SLICE_NODE_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
        }

        private int executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = this.state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            // The DelItem call node is created once and published behind a fence.
            LookupAndCallBinaryNode delItemNode__ = (LookupAndCallBinaryNode) super.insert((LookupAndCallBinaryNode.create(SpecialMethodSlot.DelItem)));
            Objects.requireNonNull(delItemNode__, "Specialization 'setSlice(Object, Object, Object, Node, LookupAndCallBinaryNode, PySliceNew)' cache 'delItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.delItemNode_ = delItemNode__;
            this.state_0_ = state_0 = state_0 | 0b1;
            return setSlice(arg0Value, arg1Value, arg2Value, inliningTarget__, delItemNode__, INLINED_SLICE_NODE_);
        }

        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_DelSlice create() {
            return new PySequence_DelSliceNodeGen();
        }
    }

    /**
     * Forwards both arguments to PySequence_Count.contains with an inlined
     * PySequenceIterSearchNode; the node has no specializations of its own and reports
     * MONOMORPHIC.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_Count.class)
    static final class PySequence_CountNodeGen extends PythonCextAbstractBuiltins.PySequence_Count {

        private static final InlineSupport.StateField STATE_0_PySequence_Count_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_PySequence_Count_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        private static final InlineSupport.StateField STATE_2_PySequence_Count_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
        private static final InlineSupport.StateField STATE_3_PySequence_Count_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_3_");
        /**
         * The search node's state spans four ints (26, 17, 20 and 20 bits, each from bit 0), ten
         * child slots and one int field, searchNode__field14_.
         */
        private static final PySequenceIterSearchNode INLINED_SEARCH_NODE_ = PySequenceIterSearchNodeGen.inline(InlineSupport.InlineTarget.create(PySequenceIterSearchNode.class,
                new InlineSupport.InlinableField[]{STATE_0_PySequence_Count_UPDATER.subUpdater(0, 26), STATE_1_PySequence_Count_UPDATER.subUpdater(0, 17),
                STATE_2_PySequence_Count_UPDATER.subUpdater(0, 20), STATE_3_PySequence_Count_UPDATER.subUpdater(0, 20),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field4_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field5_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field6_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field7_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field8_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field9_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field10_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field11_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field12_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field13_", Node.class),
                InlineSupport.IntField.create(MethodHandles.lookup(), "searchNode__field14_")}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_2_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field6_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field7_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field8_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field9_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field10_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field11_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field12_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field13_;
        /**
         * Plain int data for the search node, reached through an IntField handle.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int searchNode__field14_;

        private PySequence_CountNodeGen() {
        }

        @Override
        public Object execute(Object obj, Object value) {
            // Passes this node as inlining target directly, without a local.
            return PythonCextAbstractBuiltins.PySequence_Count.contains(obj, value, this, INLINED_SEARCH_NODE_);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_Count create() {
            return new PySequence_CountNodeGen();
        }

    }

    /**
     * Same layout as the count node but forwarding to PySequence_Index.contains; the two classes
     * share no state.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_Index.class)
    static final class PySequence_IndexNodeGen extends PythonCextAbstractBuiltins.PySequence_Index {

        private static final InlineSupport.StateField STATE_0_PySequence_Index_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_PySequence_Index_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        private static final InlineSupport.StateField STATE_2_PySequence_Index_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
        private static final InlineSupport.StateField STATE_3_PySequence_Index_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_3_");
        /**
         * Four state ranges, ten child slots and one int field, as in the count node.
         */
        private static final PySequenceIterSearchNode INLINED_SEARCH_NODE_ = PySequenceIterSearchNodeGen.inline(InlineSupport.InlineTarget.create(PySequenceIterSearchNode.class,
                new InlineSupport.InlinableField[]{STATE_0_PySequence_Index_UPDATER.subUpdater(0, 26), STATE_1_PySequence_Index_UPDATER.subUpdater(0, 17),
                STATE_2_PySequence_Index_UPDATER.subUpdater(0, 20), STATE_3_PySequence_Index_UPDATER.subUpdater(0, 20),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field4_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field5_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field6_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field7_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field8_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field9_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field10_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field11_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field12_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field13_", Node.class),
                InlineSupport.IntField.create(MethodHandles.lookup(), "searchNode__field14_")}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_2_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field6_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field7_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field8_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field9_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field10_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field11_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field12_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field13_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int searchNode__field14_;

        private PySequence_IndexNodeGen() {
        }

        @Override
        public Object execute(Object obj, Object value) {
            // Single path with this node as host of the search state.
            return PythonCextAbstractBuiltins.PySequence_Index.contains(obj, value, this, INLINED_SEARCH_NODE_);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_Index create() {
            return new PySequence_IndexNodeGen();
        }

    }

    /**
     * Forwards object and key to doManaged with an inlined PyObjectGetItem in bits 0-3 of state_0_
     * and four child slots.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PyObject_GetItem.class)
    static final class PyObject_GetItemNodeGen extends PythonCextAbstractBuiltins.PyObject_GetItem {

        private static final InlineSupport.StateField STATE_0_PyObject_GetItem_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final PyObjectGetItem INLINED_GET_ITEM_ = PyObjectGetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetItem.class,
                new InlineSupport.InlinableField[]{STATE_0_PyObject_GetItem_UPDATER.subUpdater(0, 4),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field2_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field3_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field4_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field4_;

        private PyObject_GetItemNodeGen() {
        }

        @Override
        public Object execute(Object obj, Object key) {
            // No guard: every call takes the one path.
            return doManaged(obj, key, this, INLINED_GET_ITEM_);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PyObject_GetItem create() {
            return new PyObject_GetItemNodeGen();
        }

    }

    /**
     * Object length with two paths split by isNativeObject: doGenericUnboxed through an inlined
     * size node for managed values, size through a conversion node and a C API call node for
     * native ones.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PyObject_Size.class)
    static final class PyObject_SizeNodeGen extends PythonCextAbstractBuiltins.PyObject_Size {

        private static final InlineSupport.StateField STATE_0_PyObject_Size_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The size node takes bits 2-19 and 20-23 of state_0_ as two ranges, after the two path
         * bits, plus one Object slot and six child slots.
         */
        private static final PyObjectSizeNode INLINED_GENERIC_UNBOXED_SIZE_NODE_ = PyObjectSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSizeNode.class,
                new InlineSupport.InlinableField[]{STATE_0_PyObject_Size_UPDATER.subUpdater(2, 18), STATE_0_PyObject_Size_UPDATER.subUpdater(20, 4),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "genericUnboxed_sizeNode__field2_", Object.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "genericUnboxed_sizeNode__field3_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "genericUnboxed_sizeNode__field4_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "genericUnboxed_sizeNode__field5_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "genericUnboxed_sizeNode__field6_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "genericUnboxed_sizeNode__field7_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "genericUnboxed_sizeNode__field8_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object genericUnboxed_sizeNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node genericUnboxed_sizeNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node genericUnboxed_sizeNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node genericUnboxed_sizeNode__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node genericUnboxed_sizeNode__field6_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node genericUnboxed_sizeNode__field7_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node genericUnboxed_sizeNode__field8_;
        @Node.Child private CApiTransitions.PythonToNativeNode size_toSulongNode_;
        @Node.Child private CExtNodes.PCallCapiFunction size_callCapiFunction_;

        private PyObject_SizeNodeGen() {
        }

        @Override
        public Object execute(Object x) {
            int state_0 = state_0_;
            if ((state_0 & 0b11) != 0 /* is-active doGenericUnboxed(Object, Node, PyObjectSizeNode) || size(Object, PythonToNativeNode, PCallCapiFunction) */) {
                // Path 0b1 is taken only for values that are not native objects.
                if ((state_0 & 0b1) != 0 /* is-active doGenericUnboxed(Object, Node, PyObjectSizeNode) */ && !( PGuards.isNativeObject(x)     ) ) {
                    return PythonCextAbstractBuiltins.PyObject_Size.doGenericUnboxed(x, this, INLINED_GENERIC_UNBOXED_SIZE_NODE_);
                }
                if ((state_0 & 0b10) != 0 /* is-active size(Object, PythonToNativeNode, PCallCapiFunction) */) {
                    CApiTransitions.PythonToNativeNode size_toSulongNode__ = this.size_toSulongNode_;
                    if (size_toSulongNode__ != null) {
                        CExtNodes.PCallCapiFunction size_callCapiFunction__ = this.size_callCapiFunction_;
                        if (size_callCapiFunction__ != null) {
                            // The native path also needs both cached nodes present.
                            if ( PGuards.isNativeObject(x)    ) {
                                return size(x, size_toSulongNode__, size_callCapiFunction__);
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(x);
        }

        private Object executeAndSpecialize(Object x) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            if (!( PGuards.isNativeObject(x)    )) {
                inliningTarget = this;
                // The managed path caches nothing outside the inlined node, so only the bit is
                // set.
                state_0 = state_0_ = state_0 | 0b1 /* add-active doGenericUnboxed(Object, Node, PyObjectSizeNode) */;
                return PythonCextAbstractBuiltins.PyObject_Size.doGenericUnboxed(x, inliningTarget, INLINED_GENERIC_UNBOXED_SIZE_NODE_);
            }
            if ( PGuards.isNativeObject(x)    ) {
                // Conversion and call nodes are each fenced and stored before the path bit is set.
                CApiTransitions.PythonToNativeNode toSulongNode__ = this.insert((CApiTransitionsFactory.PythonToNativeNodeGen.create()));
                toSulongNode__ = Objects.requireNonNull(toSulongNode__, "Specialization 'size(Object, PythonToNativeNode, PCallCapiFunction)' cache 'toSulongNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.size_toSulongNode_ = toSulongNode__;
                CExtNodes.PCallCapiFunction callCapiFunction__ = this.insert((CExtNodes.PCallCapiFunction.create()));
                callCapiFunction__ = Objects.requireNonNull(callCapiFunction__, "Specialization 'size(Object, PythonToNativeNode, PCallCapiFunction)' cache 'callCapiFunction' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.size_callCapiFunction_ = callCapiFunction__;
                state_0_ = state_0 | 0b10 /* add-active size(Object, PythonToNativeNode, PCallCapiFunction) */;
                return size(x, toSulongNode__, callCapiFunction__);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, x);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Masks to bits 0-1 so inlined bits do not count as paths.
            if ((state_0 & 0b11) == 0 /* is-not-active doGenericUnboxed(Object, Node, PyObjectSizeNode) || size(Object, PythonToNativeNode, PCallCapiFunction) */) {
                return NodeCost.UNINITIALIZED;
            } else if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single-active doGenericUnboxed(Object, Node, PyObjectSizeNode) || size(Object, PythonToNativeNode, PCallCapiFunction) */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PyObject_Size create() {
            return new PyObject_SizeNodeGen();
        }

    }

    @GeneratedBy(PythonCextAbstractBuiltins.PyObject_LengthHint.class)
    static final class PyObject_LengthHintNodeGen extends PythonCextAbstractBuiltins.PyObject_LengthHint {

        /**
         * Field handle on state_0_, shared by the path flag and the inlined GetLength node.
         */
        private static final InlineSupport.StateField STATE_0_PyObject_LengthHint_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        // bit 0 of state_0_ marks the specialization; bits 1-19 and 20-23 hold the inlined GetLength state
        private static final IteratorNodes.GetLength INLINED_GET_LENGTH_ = IteratorNodesFactory.GetLengthNodeGen.inline(InlineSupport.InlineTarget.create(IteratorNodes.GetLength.class,
                        new InlineSupport.InlinableField[]{STATE_0_PyObject_LengthHint_UPDATER.subUpdater(1, 19),
                        STATE_0_PyObject_LengthHint_UPDATER.subUpdater(20, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getLength__field2_", Object.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getLength__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getLength__field4_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getLength__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getLength__field6_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getLength__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getLength__field8_", Node.class)}));

        /**
         * Bit 0 is the path flag; the remaining low bits are written only through the inlined
         * GetLength handle.
         */
        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;
        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private Object getLength__field2_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node getLength__field3_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node getLength__field4_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node getLength__field5_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node getLength__field6_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node getLength__field7_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node getLength__field8_;

        private PyObject_LengthHintNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            // The second argument must be a boxed Long; anything else goes to specialization and
            // throws there.
            if ((state_0 & 0b1) != 0 /* is-active doGenericUnboxed(Object, long, Node, GetLength) */ && arg1Value instanceof Long) {
                long arg1Value_ = (Long) arg1Value;
                Node inliningTarget__ = this;
                return PythonCextAbstractBuiltins.PyObject_LengthHint.doGenericUnboxed(arg0Value, arg1Value_, inliningTarget__, INLINED_GET_LENGTH_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        /**
         * Declared to return long; a non-Long second argument throws
         * UnsupportedSpecializationException.
         */
        private long executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (arg1Value instanceof Long) {
                long arg1Value_ = (Long) arg1Value;
                inliningTarget__ = this;
                state_0 = state_0 | 0b1 /* add-active doGenericUnboxed(Object, long, Node, GetLength) */;
                state_0_ = state_0;
                return PythonCextAbstractBuiltins.PyObject_LengthHint.doGenericUnboxed(arg0Value, arg1Value_, inliningTarget__, INLINED_GET_LENGTH_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* only-inactive doGenericUnboxed(Object, long, Node, GetLength) */) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PyObject_LengthHint create() {
            return new PyObject_LengthHintNodeGen();
        }

    }
    /**
     * Returns keys with two paths: for a PDict, a cached KeysNode and ConstructListNode; for a
     * value PGuards.isDict rejects, an attribute fetch, call and list build held in Keys1Data.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PyMapping_Keys.class)
    static final class PyMapping_KeysNodeGen extends PythonCextAbstractBuiltins.PyMapping_Keys {

        /**
         * Inlined attribute getter in bits 0-1 of keys1_state_0_ with two child slots, hosted by
         * the Keys1Data holder.
         */
        private static final InlineSupport.StateField KEYS1__PY_MAPPING__KEYS_KEYS1_STATE_0_UPDATER = InlineSupport.StateField.create(Keys1Data.lookup_(), "keys1_state_0_");
        private static final PyObjectGetAttr INLINED_KEYS1_GET_ATTR_NODE_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class,
                        new InlineSupport.InlinableField[]{KEYS1__PY_MAPPING__KEYS_KEYS1_STATE_0_UPDATER.subUpdater(0, 2),
                        InlineSupport.ReferenceField.create(Keys1Data.lookup_(), "keys1_getAttrNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(Keys1Data.lookup_(), "keys1_getAttrNode__field2_", Node.class)}));

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private DictBuiltins.KeysNode keys0_keysNode_;
        @Node.Child private ListNodes.ConstructListNode keys0_listNode_;
        @Node.Child private Keys1Data keys1_cache;

        private PyMapping_KeysNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                // The dictionary path needs bit 0, a PDict value and both cached nodes.
                if ((state_0 & 0b1) != 0 /* is-active keys(PDict, KeysNode, ConstructListNode) */ && arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    DictBuiltins.KeysNode keysNode__ = this.keys0_keysNode_;
                    if (keysNode__ != null) {
                        ListNodes.ConstructListNode listNode__ = this.keys0_listNode_;
                        if (listNode__ != null) {
                            return keys(arg0Value_, keysNode__, listNode__);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active keys(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode) */) {
                    Keys1Data s1_ = this.keys1_cache;
                    // The second path is guarded by !isDict rather than by the PDict type test of
                    // the first.
                    if (s1_ != null && !(PGuards.isDict(arg0Value))) {
                        Node inliningTarget__ = s1_;
                        return keys(arg0Value, inliningTarget__, INLINED_KEYS1_GET_ATTR_NODE_, s1_.callNode_, s1_.listNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        /**
         * PDict values take the first path; values isDict rejects take the second; a value that is
         * not a PDict but that isDict accepts reaches neither and throws.
         */
        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PDict) {
                PDict arg0Value_ = (PDict) arg0Value;
                // Each dictionary-path node is fenced and stored on its own before the bit is set.
                DictBuiltins.KeysNode keysNode__ = this.insert((DictBuiltinsFactory.KeysNodeFactory.create()));
                Objects.requireNonNull(keysNode__, "Specialization 'keys(PDict, KeysNode, ConstructListNode)' cache 'keysNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.keys0_keysNode_ = keysNode__;
                ListNodes.ConstructListNode listNode__ = this.insert((ListNodes.ConstructListNode.create()));
                Objects.requireNonNull(listNode__, "Specialization 'keys(PDict, KeysNode, ConstructListNode)' cache 'listNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.keys0_listNode_ = listNode__;
                state_0 = state_0 | 0b1 /* add-active keys(PDict, KeysNode, ConstructListNode) */;
                state_0_ = state_0;
                return keys(arg0Value_, keysNode__, listNode__);
            }
            Node inliningTarget__ = null;
            if (!(PGuards.isDict(arg0Value))) {
                // The holder becomes the getter's inlining target before its call and list nodes
                // are adopted.
                Keys1Data s1_ = this.insert(new Keys1Data());
                inliningTarget__ = s1_;
                CallNode callNode__ = s1_.insert((CallNode.create()));
                Objects.requireNonNull(callNode__, "Specialization 'keys(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.callNode_ = callNode__;
                ListNodes.ConstructListNode listNode__1 = s1_.insert((ListNodes.ConstructListNode.create()));
                Objects.requireNonNull(listNode__1, "Specialization 'keys(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode)' cache 'listNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.listNode_ = listNode__1;
                // One fence covers both of the holder's fields before it is published.
                VarHandle.storeStoreFence();
                this.keys1_cache = s1_;
                state_0 = state_0 | 0b10 /* add-active keys(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode) */;
                state_0_ = state_0;
                return keys(arg0Value, inliningTarget__, INLINED_KEYS1_GET_ATTR_NODE_, callNode__, listNode__1);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // One bit set means one path in use.
                if ((state_0 & (state_0 - 0b1)) == 0 /* is-single-active keys(PDict, KeysNode, ConstructListNode) || keys(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode) */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PyMapping_Keys create() {
            return new PyMapping_KeysNodeGen();
        }

        @GeneratedBy(PythonCextAbstractBuiltins.PyMapping_Keys.class)
        @DenyReplace
        private static final class Keys1Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Bits 0-1 belong to the inlined attribute getter.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int keys1_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node keys1_getAttrNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node keys1_getAttrNode__field2_;
            @Node.Child CallNode callNode_;
            @Node.Child ListNodes.ConstructListNode listNode_;

            Keys1Data() {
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
     * Same structure as the keys node, using DictBuiltins.ItemsNode for PDict values and
     * Items1Data for values isDict rejects.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PyMapping_Items.class)
    static final class PyMapping_ItemsNodeGen extends PythonCextAbstractBuiltins.PyMapping_Items {

        private static final InlineSupport.StateField ITEMS1__PY_MAPPING__ITEMS_ITEMS1_STATE_0_UPDATER = InlineSupport.StateField.create(Items1Data.lookup_(), "items1_state_0_");
        /**
         * Attribute getter in bits 0-1 of items1_state_0_, hosted by the Items1Data holder.
         */
        private static final PyObjectGetAttr INLINED_ITEMS1_GET_ATTR_NODE_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class,
                        new InlineSupport.InlinableField[]{ITEMS1__PY_MAPPING__ITEMS_ITEMS1_STATE_0_UPDATER.subUpdater(0, 2),
                        InlineSupport.ReferenceField.create(Items1Data.lookup_(), "items1_getAttrNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(Items1Data.lookup_(), "items1_getAttrNode__field2_", Node.class)}));

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private DictBuiltins.ItemsNode items0_itemsNode_;
        @Node.Child private ListNodes.ConstructListNode items0_listNode_;
        @Node.Child private Items1Data items1_cache;

        private PyMapping_ItemsNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 /* is-active items(PDict, ItemsNode, ConstructListNode) */ && arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    DictBuiltins.ItemsNode itemsNode__ = this.items0_itemsNode_;
                    if (itemsNode__ != null) {
                        ListNodes.ConstructListNode listNode__ = this.items0_listNode_;
                        if (listNode__ != null) {
                            return items(arg0Value_, itemsNode__, listNode__);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active items(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode) */) {
                    Items1Data s1_ = this.items1_cache;
                    // The holder and the !isDict guard must both hold.
                    if (s1_ != null && !(PGuards.isDict(arg0Value))) {
                        Node inliningTarget__ = s1_;
                        return items(arg0Value, inliningTarget__, INLINED_ITEMS1_GET_ATTR_NODE_, s1_.callNode_, s1_.listNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        /**
         * PDict first, then values isDict rejects; anything else throws.
         */
        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PDict) {
                PDict arg0Value_ = (PDict) arg0Value;
                DictBuiltins.ItemsNode itemsNode__ = this.insert((DictBuiltinsFactory.ItemsNodeFactory.create()));
                Objects.requireNonNull(itemsNode__, "Specialization 'items(PDict, ItemsNode, ConstructListNode)' cache 'itemsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.items0_itemsNode_ = itemsNode__;
                ListNodes.ConstructListNode listNode__ = this.insert((ListNodes.ConstructListNode.create()));
                Objects.requireNonNull(listNode__, "Specialization 'items(PDict, ItemsNode, ConstructListNode)' cache 'listNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.items0_listNode_ = listNode__;
                state_0 = state_0 | 0b1 /* add-active items(PDict, ItemsNode, ConstructListNode) */;
                state_0_ = state_0;
                return items(arg0Value_, itemsNode__, listNode__);
            }
            Node inliningTarget__ = null;
            if (!(PGuards.isDict(arg0Value))) {
                // Holder adopted first so its fields can host the getter state.
                Items1Data s1_ = this.insert(new Items1Data());
                inliningTarget__ = s1_;
                CallNode callNode__ = s1_.insert((CallNode.create()));
                Objects.requireNonNull(callNode__, "Specialization 'items(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.callNode_ = callNode__;
                ListNodes.ConstructListNode listNode__1 = s1_.insert((ListNodes.ConstructListNode.create()));
                Objects.requireNonNull(listNode__1, "Specialization 'items(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode)' cache 'listNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.listNode_ = listNode__1;
                VarHandle.storeStoreFence();
                this.items1_cache = s1_;
                state_0 = state_0 | 0b10 /* add-active items(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode) */;
                state_0_ = state_0;
                return items(arg0Value, inliningTarget__, INLINED_ITEMS1_GET_ATTR_NODE_, callNode__, listNode__1);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // One bit set gives MONOMORPHIC.
                if ((state_0 & (state_0 - 0b1)) == 0 /* is-single-active items(PDict, ItemsNode, ConstructListNode) || items(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode) */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PyMapping_Items create() {
            return new PyMapping_ItemsNodeGen();
        }

        @GeneratedBy(PythonCextAbstractBuiltins.PyMapping_Items.class)
        @DenyReplace
        private static final class Items1Data extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int items1_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node items1_getAttrNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node items1_getAttrNode__field2_;
            @Node.Child CallNode callNode_;
            @Node.Child ListNodes.ConstructListNode listNode_;

            Items1Data() {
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
     * Same structure as the keys node, using DictBuiltins.ValuesNode for PDict values and
     * Values1Data for values isDict rejects.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PyMapping_Values.class)
    static final class PyMapping_ValuesNodeGen extends PythonCextAbstractBuiltins.PyMapping_Values {

        private static final InlineSupport.StateField VALUES1__PY_MAPPING__VALUES_VALUES1_STATE_0_UPDATER = InlineSupport.StateField.create(Values1Data.lookup_(), "values1_state_0_");
        /**
         * Attribute getter in bits 0-1 of values1_state_0_, hosted by Values1Data.
         */
        private static final PyObjectGetAttr INLINED_VALUES1_GET_ATTR_NODE_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, VALUES1__PY_MAPPING__VALUES_VALUES1_STATE_0_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(Values1Data.lookup_(), "values1_getAttrNode__field1_", Node.class), InlineSupport.ReferenceField.create(Values1Data.lookup_(), "values1_getAttrNode__field2_", Node.class)));

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private ListNodes.ConstructListNode values0_listNode_;
        @Child private DictBuiltins.ValuesNode values0_valuesNode_;
        @Child private Values1Data values1_cache;

        private PyMapping_ValuesNodeGen() {
        }

        @Override
        public Object execute(Object value) {
            int state_0 = this.state_0_;
            if (state_0 != 0 /* is-active */) {
                // Dictionary path: bit 0, a PDict and both cached nodes.
                if ((state_0 & 0b1) != 0 /* is-active values(PDict, ConstructListNode, ValuesNode) */ && value instanceof PDict) {
                    PDict dict = (PDict) value;
                    ListNodes.ConstructListNode listNode__ = this.values0_listNode_;
                    if (listNode__ != null) {
                        DictBuiltins.ValuesNode valuesNode__ = this.values0_valuesNode_;
                        if (valuesNode__ != null) {
                            return values(dict, listNode__, valuesNode__);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active values(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode) */) {
                    Values1Data s1_ = this.values1_cache;
                    if (s1_ != null) {
                        // The fallback path never takes a value isDict accepts.
                        if (!PGuards.isDict(value)) {
                            Node inliningTarget__ = (s1_);
                            return values(value, inliningTarget__, INLINED_VALUES1_GET_ATTR_NODE_, s1_.callNode_, s1_.listNode_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        /**
         * Same order as in the keys node; a value that is neither a PDict nor rejected by isDict
         * throws.
         */
        private Object executeAndSpecialize(Object value) {
            int state_0 = this.state_0_;
            if (value instanceof PDict) {
                PDict dict = (PDict) value;
                ListNodes.ConstructListNode listNode__ = (ListNodes.ConstructListNode) this.insert((ListNodes.ConstructListNode.create()));
                Objects.requireNonNull(listNode__, "Specialization 'values(PDict, ConstructListNode, ValuesNode)' cache 'listNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.values0_listNode_ = listNode__;
                DictBuiltins.ValuesNode valuesNode__ = (DictBuiltins.ValuesNode) this.insert((DictBuiltinsFactory.ValuesNodeFactory.create()));
                Objects.requireNonNull(valuesNode__, "Specialization 'values(PDict, ConstructListNode, ValuesNode)' cache 'valuesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.values0_valuesNode_ = valuesNode__;
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active values(PDict, ConstructListNode, ValuesNode) */;
                return values(dict, listNode__, valuesNode__);
            }
            Node inliningTarget__ = null;
            if (!PGuards.isDict(value)) {
                // The holder receives the call and list nodes as its own children.
                Values1Data s1_ = (Values1Data)this.insert((new Values1Data()));
                inliningTarget__ = (s1_);
                CallNode callNode__ = (CallNode) s1_.insert((CallNode.create()));
                Objects.requireNonNull(callNode__, "Specialization 'values(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.callNode_ = callNode__;
                ListNodes.ConstructListNode listNode__1 = (ListNodes.ConstructListNode) s1_.insert((ListNodes.ConstructListNode.create()));
                Objects.requireNonNull(listNode__1, "Specialization 'values(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode)' cache 'listNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.listNode_ = listNode__1;
                VarHandle.storeStoreFence();
                this.values1_cache = s1_;
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active values(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode) */;
                return values(value, inliningTarget__, INLINED_VALUES1_GET_ATTR_NODE_, callNode__, listNode__1);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // One bit set gives MONOMORPHIC.
                if ((state_0 & (state_0 - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PyMapping_Values create() {
            return new PyMapping_ValuesNodeGen();
        }

        @GeneratedBy(PythonCextAbstractBuiltins.PyMapping_Values.class)
        @DenyReplace
        private static final class Values1Data extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int values1_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node values1_getAttrNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node values1_getAttrNode__field2_;
            @Child CallNode callNode_;
            @Child ListNodes.ConstructListNode listNode_;

            Values1Data() {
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
     * Mapping check with managed and native paths split by isNativeObject; the managed path uses
     * an inlined PyMappingCheckNode in bits 2-29 of state_0_.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PyMapping_Check.class)
    static final class PyMapping_CheckNodeGen extends PythonCextAbstractBuiltins.PyMapping_Check {

        private static final InlineSupport.StateField STATE_0_PyMapping_Check_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined check takes 28 bits starting at bit 2, plus three child slots.
         */
        private static final PyMappingCheckNode INLINED_PYTHON_OBJECT_CHECK_NODE_ = PyMappingCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyMappingCheckNode.class, STATE_0_PyMapping_Check_UPDATER.subUpdater(2, 28), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pythonObject_checkNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pythonObject_checkNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pythonObject_checkNode__field3_", Node.class)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node pythonObject_checkNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node pythonObject_checkNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node pythonObject_checkNode__field3_;
        @Child private CApiTransitions.PythonToNativeNode native_toSulongNode_;
        @Child private CExtNodes.PCallCapiFunction native_callCapiFunction_;

        private PyMapping_CheckNodeGen() {
        }

        @Override
        public Object execute(Object value) {
            int state_0 = this.state_0_;
            if ((state_0 & 0b11) != 0 /* is-active */) {
                // Managed path: bit 0 and a value that is not native.
                if ((state_0 & 0b1) != 0 /* is-active doPythonObject(Object, Node, PyMappingCheckNode) */ && !PGuards.isNativeObject(value)) {
                    Node inliningTarget__ = (this);
                    return PythonCextAbstractBuiltins.PyMapping_Check.doPythonObject(value, inliningTarget__, INLINED_PYTHON_OBJECT_CHECK_NODE_);
                }
                if ((state_0 & 0b10) != 0 /* is-active doNative(Object, PythonToNativeNode, PCallCapiFunction) */) {
                    CApiTransitions.PythonToNativeNode toSulongNode__ = this.native_toSulongNode_;
                    if (toSulongNode__ != null) {
                        CExtNodes.PCallCapiFunction callCapiFunction__ = this.native_callCapiFunction_;
                        if (callCapiFunction__ != null) {
                            if (PGuards.isNativeObject(value)) {
                                return PythonCextAbstractBuiltins.PyMapping_Check.doNative(value, toSulongNode__, callCapiFunction__);
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        private Object executeAndSpecialize(Object value) {
            int state_0 = this.state_0_;
            Node inliningTarget__ = null;
            // The two guards split all values, so the throw below is only a formal end.
            if (!PGuards.isNativeObject(value)) {
                inliningTarget__ = (this);
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active doPythonObject(Object, Node, PyMappingCheckNode) */;
                return PythonCextAbstractBuiltins.PyMapping_Check.doPythonObject(value, inliningTarget__, INLINED_PYTHON_OBJECT_CHECK_NODE_);
            }
            if (PGuards.isNativeObject(value)) {
                CApiTransitions.PythonToNativeNode toSulongNode__ = (CApiTransitions.PythonToNativeNode) this.insert((CApiTransitionsFactory.PythonToNativeNodeGen.create()));
                Objects.requireNonNull(toSulongNode__, "Specialization 'doNative(Object, PythonToNativeNode, PCallCapiFunction)' cache 'toSulongNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.native_toSulongNode_ = toSulongNode__;
                CExtNodes.PCallCapiFunction callCapiFunction__ = (CExtNodes.PCallCapiFunction) this.insert((CExtNodes.PCallCapiFunction.create()));
                Objects.requireNonNull(callCapiFunction__, "Specialization 'doNative(Object, PythonToNativeNode, PCallCapiFunction)' cache 'callCapiFunction' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.native_callCapiFunction_ = callCapiFunction__;
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active doNative(Object, PythonToNativeNode, PCallCapiFunction) */;
                return PythonCextAbstractBuiltins.PyMapping_Check.doNative(value, toSulongNode__, callCapiFunction__);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Example: state 0b101 (path bit 0 plus an inlined bit 2): state - 1 = 0b100,
                // masked with 0b11 gives 0, so MONOMORPHIC; state 0b11 gives 0b11 & 0b10 = 0b10,
                // so POLYMORPHIC.
                if ((state_0 & (0b11 & (state_0 - 1))) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PyMapping_Check create() {
            return new PyMapping_CheckNodeGen();
        }
    }

    /**
     * Mapping size: doMapping for managed values with inlined size, same-type and class nodes;
     * doNative for native values through a conversion node and a C API call node.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PyMapping_Size.class)
    static final class PyMapping_SizeNodeGen extends PythonCextAbstractBuiltins.PyMapping_Size {

        private static final InlineSupport.StateField STATE_0_PyMapping_Size_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_PyMapping_Size_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * Size node in bits 2-19 and 20-23 of state_0_, plus one Object slot and six child slots.
         */
        private static final PyObjectSizeNode INLINED_MAPPING_SIZE_NODE_ = PyObjectSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSizeNode.class, STATE_0_PyMapping_Size_UPDATER.subUpdater(2, 18), STATE_0_PyMapping_Size_UPDATER.subUpdater(20, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "mapping_sizeNode__field2_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "mapping_sizeNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "mapping_sizeNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "mapping_sizeNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "mapping_sizeNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "mapping_sizeNode__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "mapping_sizeNode__field8_", Node.class)));
        /**
         * Same-type test in bits 24-29.
         */
        private static final TypeNodes.IsSameTypeNode INLINED_MAPPING_IS_SAME_TYPE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, STATE_0_PyMapping_Size_UPDATER.subUpdater(24, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "mapping_isSameType__field1_", Node.class)));
        /**
         * Class lookup moves to state_1_ bits 0-16, since only bits 30-31 of state_0_ remain free
         * and 17 are needed.
         */
        private static final GetClassNode INLINED_MAPPING_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_1_PyMapping_Size_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "mapping_getClassNode__field1_", Node.class)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object mapping_sizeNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node mapping_sizeNode__field3_;
        @Child @InlineSupport.UnsafeAccessedField private Node mapping_sizeNode__field4_;
        @Child @InlineSupport.UnsafeAccessedField private Node mapping_sizeNode__field5_;
        @Child @InlineSupport.UnsafeAccessedField private Node mapping_sizeNode__field6_;
        @Child @InlineSupport.UnsafeAccessedField private Node mapping_sizeNode__field7_;
        @Child @InlineSupport.UnsafeAccessedField private Node mapping_sizeNode__field8_;
        @Child @InlineSupport.UnsafeAccessedField private Node mapping_isSameType__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node mapping_getClassNode__field1_;
        @Child private CApiTransitions.PythonToNativeNode native_toSulongNode_;
        @Child private CExtNodes.PCallCapiFunction native_callCapiFunction_;

        private PyMapping_SizeNodeGen() {
        }

        @Override
        public Object execute(Object value) {
            int state_0 = this.state_0_;
            if ((state_0 & 0b11) != 0 /* is-active */) {
                // Managed path: bit 0 and a value that is not native.
                if ((state_0 & 0b1) != 0 /* is-active doMapping(Object, Node, PyObjectSizeNode, IsSameTypeNode, GetClassNode) */ && !PGuards.isNativeObject(value)) {
                    Node inliningTarget__ = (this);
                    return doMapping(value, inliningTarget__, INLINED_MAPPING_SIZE_NODE_, INLINED_MAPPING_IS_SAME_TYPE_, INLINED_MAPPING_GET_CLASS_NODE_);
                }
                if ((state_0 & 0b10) != 0 /* is-active doNative(Object, PythonToNativeNode, PCallCapiFunction) */) {
                    CApiTransitions.PythonToNativeNode toSulongNode__ = this.native_toSulongNode_;
                    if (toSulongNode__ != null) {
                        CExtNodes.PCallCapiFunction callCapiFunction__ = this.native_callCapiFunction_;
                        if (callCapiFunction__ != null) {
                            if (PGuards.isNativeObject(value)) {
                                return PythonCextAbstractBuiltins.PyMapping_Size.doNative(value, toSulongNode__, callCapiFunction__);
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        private Object executeAndSpecialize(Object value) {
            int state_0 = this.state_0_;
            Node inliningTarget__ = null;
            if (!PGuards.isNativeObject(value)) {
                inliningTarget__ = (this);
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active doMapping(Object, Node, PyObjectSizeNode, IsSameTypeNode, GetClassNode) */;
                return doMapping(value, inliningTarget__, INLINED_MAPPING_SIZE_NODE_, INLINED_MAPPING_IS_SAME_TYPE_, INLINED_MAPPING_GET_CLASS_NODE_);
            }
            if (PGuards.isNativeObject(value)) {
                // Both native-path nodes are fenced and stored before bit 1 is set.
                CApiTransitions.PythonToNativeNode toSulongNode__ = (CApiTransitions.PythonToNativeNode) this.insert((CApiTransitionsFactory.PythonToNativeNodeGen.create()));
                Objects.requireNonNull(toSulongNode__, "Specialization 'doNative(Object, PythonToNativeNode, PCallCapiFunction)' cache 'toSulongNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.native_toSulongNode_ = toSulongNode__;
                CExtNodes.PCallCapiFunction callCapiFunction__ = (CExtNodes.PCallCapiFunction) this.insert((CExtNodes.PCallCapiFunction.create()));
                Objects.requireNonNull(callCapiFunction__, "Specialization 'doNative(Object, PythonToNativeNode, PCallCapiFunction)' cache 'callCapiFunction' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.native_callCapiFunction_ = callCapiFunction__;
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active doNative(Object, PythonToNativeNode, PCallCapiFunction) */;
                return PythonCextAbstractBuiltins.PyMapping_Size.doNative(value, toSulongNode__, callCapiFunction__);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                int counter = 0;
                // Counts path bits 0-1 only.
                counter += Integer.bitCount((state_0 & 0b11));
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PyMapping_Size create() {
            return new PyMapping_SizeNodeGen();
        }
    }

    /**
     * Advances an iterator with one path: a cached NextNode plus an inlined IsBuiltinObjectProfile
     * in bits 1-20 of state_0_.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PyIter_Next.class)
    static final class PyIter_NextNodeGen extends PyIter_Next {

        private PyIter_NextNodeGen() {
        }

        private static final InlineSupport.StateField STATE_0_PyIter_Next_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Profile node in bits 1-20, leaving bit 0 as the path flag.
         */
        private static final IsBuiltinObjectProfile INLINED_IS_CLASS_PROFILE_ = IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class, STATE_0_PyIter_Next_UPDATER.subUpdater(1, 20),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isClassProfile__field1_", Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;

        @Child private NextNode nextNode_;
        @Child @UnsafeAccessedField private Node isClassProfile__field1_;

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = state_0_;
            // Tests bit 0 only; the profile's bits sit above it.
            if ((state_0 & 0b1) != 0 /* is-active check(Object, Node, NextNode, IsBuiltinObjectProfile) */) {
                NextNode nextNode__ = this.nextNode_;
                if (nextNode__ != null) {
                    Node inliningTarget__ = this;
                    return check(arg0Value, inliningTarget__, nextNode__, INLINED_IS_CLASS_PROFILE_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            // NextNode is created on the first call and published behind a fence.
            NextNode nextNode__ = this.insert(NextNodeFactory.create());
            Objects.requireNonNull(nextNode__, "Specialization 'check(Object, Node, NextNode, IsBuiltinObjectProfile)' cache 'nextNode' returned a 'null' default value. "
                            + "The cache initializer must never return a default value for this cache. "
                            + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.nextNode_ = nextNode__;
            state_0 = state_0 | 0b1 /* add-active check(Object, Node, NextNode, IsBuiltinObjectProfile) */;
            state_0_ = state_0;
            return check(arg0Value, inliningTarget__, nextNode__, INLINED_IS_CLASS_PROFILE_);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Bit 0 alone decides initialization; the profile's bits are ignored.
            if ((state_0 & 0b1) == 0 /* is-not-active check(Object, Node, NextNode, IsBuiltinObjectProfile) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PyIter_Next create() {
            return new PyIter_NextNodeGen();
        }

    }

    /**
     * Forwards to get with an inlined attribute lookup in bits 1-5 of state_0_ and a cached
     * AsCharPointerNode.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PyObject_GetDoc.class)
    static final class PyObject_GetDocNodeGen extends PyObject_GetDoc {

        private PyObject_GetDocNodeGen() {
        }

        private static final InlineSupport.StateField STATE_0_PyObject_GetDoc_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Lookup node takes five bits from bit 1 and ten child slots.
         */
        private static final PyObjectLookupAttr INLINED_LOOKUP_ATTR_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, STATE_0_PyObject_GetDoc_UPDATER.subUpdater(1, 5),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field2_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field3_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field4_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field5_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field6_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field7_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field8_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field9_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field10_", Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;

        @Child @UnsafeAccessedField private Node lookupAttr__field1_;
        @Child @UnsafeAccessedField private Node lookupAttr__field2_;
        @Child @UnsafeAccessedField private Node lookupAttr__field3_;
        @Child @UnsafeAccessedField private Node lookupAttr__field4_;
        @Child @UnsafeAccessedField private Node lookupAttr__field5_;
        @Child @UnsafeAccessedField private Node lookupAttr__field6_;
        @Child @UnsafeAccessedField private Node lookupAttr__field7_;
        @Child @UnsafeAccessedField private Node lookupAttr__field8_;
        @Child @UnsafeAccessedField private Node lookupAttr__field9_;
        @Child @UnsafeAccessedField private Node lookupAttr__field10_;
        @Child private AsCharPointerNode asCharPointerNode_;

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = state_0_;
            // Bit 0 plus a present AsCharPointerNode selects the single path.
            if ((state_0 & 0b1) != 0 /* is-active get(Object, Node, PyObjectLookupAttr, AsCharPointerNode) */) {
                AsCharPointerNode asCharPointerNode__ = this.asCharPointerNode_;
                if (asCharPointerNode__ != null) {
                    Node inliningTarget__ = this;
                    return get(arg0Value, inliningTarget__, INLINED_LOOKUP_ATTR_, asCharPointerNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            // AsCharPointerNode is made once, fenced, stored and then bit 0 is set.
            AsCharPointerNode asCharPointerNode__ = this.insert(CExtNodesFactory.AsCharPointerNodeGen.create());
            Objects.requireNonNull(asCharPointerNode__, "Specialization 'get(Object, Node, PyObjectLookupAttr, AsCharPointerNode)' cache 'asCharPointerNode' returned a 'null' default value. "
                            + "The cache initializer must never return a default value for this cache. "
                            + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.asCharPointerNode_ = asCharPointerNode__;
            state_0 = state_0 | 0b1 /* add-active get(Object, Node, PyObjectLookupAttr, AsCharPointerNode) */;
            state_0_ = state_0;
            return get(arg0Value, inliningTarget__, INLINED_LOOKUP_ATTR_, asCharPointerNode__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active get(Object, Node, PyObjectLookupAttr, AsCharPointerNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PyObject_GetDoc create() {
            return new PyObject_GetDocNodeGen();
        }

    }

    /**
     * Sets a doc with five paths: three for PBuiltinFunction, PBuiltinMethod and GetSetDescriptor
     * receivers sharing one write node, one for a PythonNativeClass that passes an inlined type
     * test, held in a one-entry Set3Data cache, and a fallback set(Object, Object). The four typed
     * paths need a TruffleString doc; anything else goes to the fallback.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PyObject_SetDoc.class)
    static final class PyObject_SetDocNodeGen extends PyObject_SetDoc {

        private PyObject_SetDocNodeGen() {
        }

        /**
         * Field handle on the state int inside Set3Data; bits 0-1 there are entry flags and bits
         * 2-6 belong to the inlined type test.
         */
        private static final InlineSupport.StateField SET3__PY_OBJECT__SET_DOC_SET3_STATE_0_UPDATER = InlineSupport.StateField.create(Set3Data.lookup_(), "set3_state_0_");
        /**
         * Atomic handle on set3_cache for swapping in a new holder with compare-and-set.
         */
        static final InlineSupport.ReferenceField<Set3Data> SET3_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "set3_cache", Set3Data.class);
        /**
         * Type test inlined into the Set3Data holder at bits 2-6 with one child slot.
         */
        private static final IsTypeNode INLINED_SET3_IS_TYPE_ = IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(IsTypeNode.class, SET3__PY_OBJECT__SET_DOC_SET3_STATE_0_UPDATER.subUpdater(2, 5),
                        InlineSupport.ReferenceField.create(Set3Data.lookup_(), "set3_isType__field1_", Node.class)));

        /**
         * 0b1 PBuiltinFunction, 0b10 PBuiltinMethod, 0b100 GetSetDescriptor, 0b1000 native class,
         * 0b10000 fallback.
         */
        @CompilationFinal private int state_0_;

        /**
         * Write node shared by the first three paths; whichever runs first creates it and the
         * others reuse it.
         */
        @Child private WriteAttributeToDynamicObjectNode write;
        /**
         * Single holder for the native-class path; the cache limit is one entry.
         */
        @Child @UnsafeAccessedField private Set3Data set3_cache;

        /**
         * Keeps the fallback from taking values a typed path could serve: with a TruffleString
         * doc, a receiver of a typed class whose bit is still clear makes it return false, and so
         * does a native class unless a holder with bit 0 set exists whose type test rejects it.
         */
        private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
            if (arg1Value instanceof TruffleString) {
                if ((state_0 & 0b1) == 0 /* is-not-active set(PBuiltinFunction, TruffleString, WriteAttributeToDynamicObjectNode) */ && arg0Value instanceof PBuiltinFunction) {
                    return false;
                }
                if ((state_0 & 0b10) == 0 /* is-not-active set(PBuiltinMethod, TruffleString, WriteAttributeToDynamicObjectNode) */ && arg0Value instanceof PBuiltinMethod) {
                    return false;
                }
                if ((state_0 & 0b100) == 0 /* is-not-active set(GetSetDescriptor, TruffleString, WriteAttributeToDynamicObjectNode) */ && arg0Value instanceof GetSetDescriptor) {
                    return false;
                }
                if (arg0Value instanceof PythonNativeClass) {
                    Set3Data s3_ = this.set3_cache;
                    PythonNativeClass arg0Value_ = (PythonNativeClass) arg0Value;
                    // False when no holder exists, when its bit 0 is clear, or when the type test
                    // accepts the class; only an established holder whose test rejects leaves the
                    // class to the fallback.
                    if (s3_ == null || (s3_.set3_state_0_ & 0b1) == 0 || INLINED_SET3_IS_TYPE_.execute(s3_, arg0Value_)) {
                        return false;
                    }
                }
            }
            return true;
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                // The four typed paths need a TruffleString doc; the mask 0b1111 skips them
                // together when none is active.
                if ((state_0 & 0b1111) != 0 && arg1Value instanceof TruffleString) {
                    TruffleString arg1Value_ = (TruffleString) arg1Value;
                    if ((state_0 & 0b1) != 0 /* is-active set(PBuiltinFunction, TruffleString, WriteAttributeToDynamicObjectNode) */ && arg0Value instanceof PBuiltinFunction) {
                        PBuiltinFunction arg0Value_ = (PBuiltinFunction) arg0Value;
                        WriteAttributeToDynamicObjectNode write__ = this.write;
                        if (write__ != null) {
                            // All three typed paths pass the same write node.
                            return set(arg0Value_, arg1Value_, write__);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active set(PBuiltinMethod, TruffleString, WriteAttributeToDynamicObjectNode) */ && arg0Value instanceof PBuiltinMethod) {
                        PBuiltinMethod arg0Value_1 = (PBuiltinMethod) arg0Value;
                        WriteAttributeToDynamicObjectNode write__1 = this.write;
                        if (write__1 != null) {
                            return set(arg0Value_1, arg1Value_, write__1);
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active set(GetSetDescriptor, TruffleString, WriteAttributeToDynamicObjectNode) */ && arg0Value instanceof GetSetDescriptor) {
                        GetSetDescriptor arg0Value_2 = (GetSetDescriptor) arg0Value;
                        WriteAttributeToDynamicObjectNode write__2 = this.write;
                        if (write__2 != null) {
                            return set(arg0Value_2, arg1Value_, write__2);
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active set(PythonNativeClass, TruffleString, Node, IsTypeNode, WriteAttributeToObjectNode) */ && arg0Value instanceof PythonNativeClass) {
                        PythonNativeClass arg0Value_3 = (PythonNativeClass) arg0Value;
                        Set3Data s3_ = this.set3_cache;
                        // Bit 1 of the holder's own state means its write node is in place.
                        if (s3_ != null && (s3_.set3_state_0_ & 0b10) != 0 /* is-active */) {
                            Node inliningTarget__ = s3_;
                            if (INLINED_SET3_IS_TYPE_.execute(inliningTarget__, arg0Value_3)) {
                                return set(arg0Value_3, arg1Value_, inliningTarget__, INLINED_SET3_IS_TYPE_, s3_.write_);
                            }
                        }
                    }
                }
                // Fallback last, and only when its guard allows; otherwise specialization runs.
                if ((state_0 & 0b10000) != 0 /* is-active set(Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                    return set(arg0Value, arg1Value);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        /**
         * Picks the first typed path whose receiver class matches when the doc is a TruffleString;
         * for native classes it manages the one-entry holder; anything else, including a
         * non-TruffleString doc, activates the fallback.
         */
        private int executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (arg1Value instanceof TruffleString) {
                TruffleString arg1Value_ = (TruffleString) arg1Value;
                if (arg0Value instanceof PBuiltinFunction) {
                    PBuiltinFunction arg0Value_ = (PBuiltinFunction) arg0Value;
                    // Reuses the shared write node if another path already created it.
                    WriteAttributeToDynamicObjectNode write__shared = this.write;
                    WriteAttributeToDynamicObjectNode write__;
                    if (write__shared != null) {
                        write__ = write__shared;
                    } else {
                        write__ = this.insert(com.oracle.graal.python.nodes.attributes.WriteAttributeToDynamicObjectNode.create());
                        // A null from the factory would look like the uninitialized state of the
                        // shared field, so it is refused with an exception.
                        if (write__ == null) {
                            throw new IllegalStateException("Specialization 'set(PBuiltinFunction, TruffleString, WriteAttributeToDynamicObjectNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Stores the node only if the field is still empty, so one instance stays
                    // shared.
                    if (this.write == null) {
                        {
                            VarHandle.storeStoreFence();
                            this.write = (write__);
                        }
                    }
                    state_0 = state_0 | 0b1 /* add-active set(PBuiltinFunction, TruffleString, WriteAttributeToDynamicObjectNode) */;
                    state_0_ = state_0;
                    return set(arg0Value_, arg1Value_, write__);
                }
                if (arg0Value instanceof PBuiltinMethod) {
                    PBuiltinMethod arg0Value_1 = (PBuiltinMethod) arg0Value;
                    WriteAttributeToDynamicObjectNode write_1__shared = this.write;
                    WriteAttributeToDynamicObjectNode write_1__;
                    if (write_1__shared != null) {
                        write_1__ = write_1__shared;
                    } else {
                        write_1__ = this.insert(com.oracle.graal.python.nodes.attributes.WriteAttributeToDynamicObjectNode.create());
                        if (write_1__ == null) {
                            throw new IllegalStateException("Specialization 'set(PBuiltinMethod, TruffleString, WriteAttributeToDynamicObjectNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.write == null) {
                        {
                            VarHandle.storeStoreFence();
                            this.write = (write_1__);
                        }
                    }
                    state_0 = state_0 | 0b10 /* add-active set(PBuiltinMethod, TruffleString, WriteAttributeToDynamicObjectNode) */;
                    state_0_ = state_0;
                    return set(arg0Value_1, arg1Value_, write_1__);
                }
                if (arg0Value instanceof GetSetDescriptor) {
                    GetSetDescriptor arg0Value_2 = (GetSetDescriptor) arg0Value;
                    WriteAttributeToDynamicObjectNode write_2__shared = this.write;
                    WriteAttributeToDynamicObjectNode write_2__;
                    if (write_2__shared != null) {
                        write_2__ = write_2__shared;
                    } else {
                        write_2__ = this.insert(com.oracle.graal.python.nodes.attributes.WriteAttributeToDynamicObjectNode.create());
                        if (write_2__ == null) {
                            throw new IllegalStateException("Specialization 'set(GetSetDescriptor, TruffleString, WriteAttributeToDynamicObjectNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.write == null) {
                        {
                            VarHandle.storeStoreFence();
                            this.write = (write_2__);
                        }
                    }
                    state_0 = state_0 | 0b100 /* add-active set(GetSetDescriptor, TruffleString, WriteAttributeToDynamicObjectNode) */;
                    state_0_ = state_0;
                    return set(arg0Value_2, arg1Value_, write_2__);
                }
                Node inliningTarget__ = null;
                if (arg0Value instanceof PythonNativeClass) {
                    PythonNativeClass arg0Value_3 = (PythonNativeClass) arg0Value;
                    // Loop for the holder; each pass rereads set3_cache.
                    while (true) {
                        int count3_ = 0;
                        Set3Data s3_ = SET3_CACHE_UPDATER.getVolatile(this);
                        Set3Data s3_owned_ = s3_;
                        // The found block ends early with s3_ on a usable holder; any other case
                        // leaves s3_ null.
                        found: {
                            if (s3_ != null) {
                                if ((s3_.set3_state_0_ & 0b10) != 0 /* is-active */) {
                                    inliningTarget__ = s3_;
                                    if (INLINED_SET3_IS_TYPE_.execute(inliningTarget__, arg0Value_3)) {
                                        break found;
                                    }
                                }
                                // Only an active holder counts toward the limit of one; an
                                // inactive one is replaced.
                                if ((s3_.set3_state_0_ & 0b10) != 0 /* is-active */) {
                                    count3_++;
                                }
                                s3_ = null;
                            }
                        }
                        // Builds a holder only when no active holder exists. Example: the first
                        // native class seen gives s3_ null and a count of 0, so a new holder is
                        // made.
                        if (s3_ == null && count3_ < 1) {
                            s3_ = this.insert(new Set3Data());
                            inliningTarget__ = s3_;
                            // A fresh holder has bit 0 clear, so the marked holder is published as
                            // is and then copied.
                            if ((s3_.set3_state_0_ & 0b1) == 0) {
                                s3_.set3_state_0_ = s3_.set3_state_0_ | 0b1 /* add-to-cache set(PythonNativeClass, TruffleString, Node, IsTypeNode, WriteAttributeToObjectNode) */;
                                // The first publish puts the marked holder into set3_cache; if
                                // another thread changed the field meanwhile, the loop starts
                                // over.
                                if (!SET3_CACHE_UPDATER.compareAndSet(this, s3_owned_, s3_)) {
                                    continue;
                                }
                                s3_owned_ = s3_;
                                // The copy constructor carries state, the type-test child and the
                                // write node into a new holder, which replaces the published one
                                // once filled.
                                s3_ = this.insert(new Set3Data(s3_));
                            }
                            // The type test runs with inliningTarget__ still on the first
                            // published holder.
                            if (INLINED_SET3_IS_TYPE_.execute(inliningTarget__, arg0Value_3)) {
                                WriteAttributeToObjectNode write__3 = s3_.insert(WriteAttributeToObjectNode.createForceType());
                                Objects.requireNonNull(write__3, "Specialization 'set(PythonNativeClass, TruffleString, Node, IsTypeNode, WriteAttributeToObjectNode)' cache 'write' returned a 'null' default value. "
                                                + "The cache initializer must never return a default value for this cache. "
                                                + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s3_.write_ = write__3;
                                // Bit 1 marks the copy as active before it replaces the first
                                // holder.
                                s3_.set3_state_0_ = s3_.set3_state_0_ | 0b10 /* add-active set(PythonNativeClass, TruffleString, Node, IsTypeNode, WriteAttributeToObjectNode) */;
                                // Swaps the marked holder for the filled copy; a concurrent change
                                // restarts the loop.
                                if (!SET3_CACHE_UPDATER.compareAndSet(this, s3_owned_, s3_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b1000 /* add-active set(PythonNativeClass, TruffleString, Node, IsTypeNode, WriteAttributeToObjectNode) */;
                                state_0_ = state_0;
                            } else {
                                // The type test rejected the class, so no holder is used and the
                                // fallback runs below.
                                s3_ = null;
                            }
                        }
                        if (s3_ != null) {
                            return set(arg0Value_3, arg1Value_, inliningTarget__, INLINED_SET3_IS_TYPE_, s3_.write_);
                        }
                        break;
                    }
                }
            }
            // Reached for a non-TruffleString doc, an unmatched receiver type, or a native class
            // the holder does not take.
            state_0 = state_0 | 0b10000 /* add-active set(Object, Object) */;
            state_0_ = state_0;
            return set(arg0Value, arg1Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // One set bit means one path in use.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PyObject_SetDoc create() {
            return new PyObject_SetDocNodeGen();
        }

        @GeneratedBy(PythonCextAbstractBuiltins.PyObject_SetDoc.class)
        @DenyReplace
        private static final class Set3Data extends Node implements SpecializationDataNode {

            /**
             * Bit 0: holder published; bit 1: write node ready; bits 2-6: inlined type test.
             */
            @CompilationFinal @UnsafeAccessedField private int set3_state_0_;

            @Child @UnsafeAccessedField private Node set3_isType__field1_;
            /**
             * Write node used for native classes, created with createForceType.
             */
            @Child WriteAttributeToObjectNode write_;

            Set3Data() {
            }

            /**
             * Copies the fields of a published holder into a new one, so the new holder can be
             * filled and swapped in with compare-and-set.
             */
            Set3Data(Set3Data delegate) {
                this.set3_state_0_ = delegate.set3_state_0_;
                this.set3_isType__field1_ = delegate.set3_isType__field1_;
                this.write_ = delegate.write_;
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
