/*
 * Builds and runs the dispatch nodes behind three ctypes from_param builtins, for c_wchar_p,
 * c_void_p and c_char_p, choosing a case by the kind of the second argument. Each factory is a
 * stateless singleton that reports its node class and creates a node. Each node keeps a bit set,
 * state_0_, of the cases it has seen. Its execute method tests only those cases and hands anything
 * else to executeAndSpecialize, which sets a bit, builds the case's cached helper nodes and then
 * calls the case method of the superclass. Helpers for the broad cases live in a data node that
 * also stores the state and child fields of inlined lookup or long-check nodes. The c_void_p node
 * keeps two of its cases as short lists grown by compare-and-set.
 */
package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.graal.python.builtins.modules.BuiltinFunctions;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.lib.PyLongCheckNode;
import com.oracle.graal.python.lib.PyLongCheckNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.function.builtins.PythonBinaryBuiltinNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * A namespace for the three factory classes plus the list accessor below; it holds no state of its
 * own.
 */
@GeneratedBy(LazyPyCSimpleTypeBuiltins.class)
public final class LazyPyCSimpleTypeBuiltinsFactory {

    /**
     * Returns one shared factory per builtin node, in the order c_wchar_p, c_void_p, c_char_p.
     * Arrays.asList gives a fixed-size list, so callers can read or replace entries but cannot add
     * or remove any.
     */
    public static List<NodeFactory<? extends PythonBinaryBuiltinNode>> getFactories() {
        return Arrays.asList(CWCharPFromParamNodeFactory.getInstance(), CVoidPFromParamNodeFactory.getInstance(), CCharPFromParamNodeFactory.getInstance());
    }

    /**
     * Factory for the c_char_p node. It has no fields besides the shared INSTANCE, so one object
     * serves every caller.
     */
    @GeneratedBy(LazyPyCSimpleTypeBuiltins.CCharPFromParamNode.class)
    protected static final class CCharPFromParamNodeFactory implements NodeFactory<LazyPyCSimpleTypeBuiltins.CCharPFromParamNode> {

        /**
         * Private so that INSTANCE below stays the only factory object of this class.
         */
        private CCharPFromParamNodeFactory() {
        }

        @Override
        public Class<LazyPyCSimpleTypeBuiltins.CCharPFromParamNode> getNodeClass() {
            return LazyPyCSimpleTypeBuiltins.CCharPFromParamNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries, one for each value argument that execute takes after the frame.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single signature with no parameters, matching create(), the only way this factory
            // builds a node.
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public LazyPyCSimpleTypeBuiltins.CCharPFromParamNode createNode(Object... arguments) {
            // The node takes no construction values, so any non-empty argument array is rejected
            // with IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Marked never-default because it always returns a new node and never null, so callers
         * that cache its result need no null handling.
         */
        @NeverDefault
        public static LazyPyCSimpleTypeBuiltins.CCharPFromParamNode create() {
            return new CCharPFromParamNodeFactory.CCharPFromParamNodeGen();
        }

        protected static NodeFactory<LazyPyCSimpleTypeBuiltins.CCharPFromParamNode> getInstance() {
            return INSTANCE;
        }

        /**
         * Created once when the class initialises and handed out by getInstance().
         */
        private static final CCharPFromParamNodeFactory INSTANCE = new CCharPFromParamNodeFactory();

        /**
         * Dispatch node with three cases: None (0b1), bytes (0b10), and a broad case (0b100) for
         * any value that PGuards judges to be neither None nor bytes.
         */
        @GeneratedBy(LazyPyCSimpleTypeBuiltins.CCharPFromParamNode.class)
        protected static final class CCharPFromParamNodeGen extends LazyPyCSimpleTypeBuiltins.CCharPFromParamNode {

            /**
             * Gives access to the private int c_char_p_from_param_state_0_ inside the data node,
             * through that class's own lookup_(). The inlined attribute lookup below keeps its
             * specialization bits in that int.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(CCharPFromParamNodeGen.C_char_p_from_paramData.lookup_(), "c_char_p_from_param_state_0_");
            /**
             * The attribute lookup is inlined. This one static instance is shared by every node of
             * this class, and all its mutable state lives in whichever data node is passed as the
             * inlining target. subUpdater(0, 5) grants it the five bits starting at bit 0 of the
             * data node's state int. The ten reference fields, named by string, are its child
             * slots and must match the declarations in C_char_p_from_paramData.
             */
            private static final PyObjectLookupAttr INLINED_LOOKUP_ATTR_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class,
                            STATE_0_UPDATER.subUpdater(0, 5),
                            InlineSupport.ReferenceField.create(CCharPFromParamNodeGen.C_char_p_from_paramData.lookup_(), "c_char_p_from_param_lookupAttr__field1_", Node.class),
                            InlineSupport.ReferenceField.create(CCharPFromParamNodeGen.C_char_p_from_paramData.lookup_(), "c_char_p_from_param_lookupAttr__field2_", Node.class),
                            InlineSupport.ReferenceField.create(CCharPFromParamNodeGen.C_char_p_from_paramData.lookup_(), "c_char_p_from_param_lookupAttr__field3_", Node.class),
                            InlineSupport.ReferenceField.create(CCharPFromParamNodeGen.C_char_p_from_paramData.lookup_(), "c_char_p_from_param_lookupAttr__field4_", Node.class),
                            InlineSupport.ReferenceField.create(CCharPFromParamNodeGen.C_char_p_from_paramData.lookup_(), "c_char_p_from_param_lookupAttr__field5_", Node.class),
                            InlineSupport.ReferenceField.create(CCharPFromParamNodeGen.C_char_p_from_paramData.lookup_(), "c_char_p_from_param_lookupAttr__field6_", Node.class),
                            InlineSupport.ReferenceField.create(CCharPFromParamNodeGen.C_char_p_from_paramData.lookup_(), "c_char_p_from_param_lookupAttr__field7_", Node.class),
                            InlineSupport.ReferenceField.create(CCharPFromParamNodeGen.C_char_p_from_paramData.lookup_(), "c_char_p_from_param_lookupAttr__field8_", Node.class),
                            InlineSupport.ReferenceField.create(CCharPFromParamNodeGen.C_char_p_from_paramData.lookup_(), "c_char_p_from_param_lookupAttr__field9_", Node.class),
                            InlineSupport.ReferenceField.create(CCharPFromParamNodeGen.C_char_p_from_paramData.lookup_(), "c_char_p_from_param_lookupAttr__field10_", Node.class)));

            /**
             * Case bits: 0b1 none, 0b10 bytes, 0b100 broad case. Bits are only ever ORed in here,
             * never cleared. Being compilation-final, compiled code treats the value as a
             * constant, which is why every change happens after invalidation.
             */
            @CompilationFinal private int state_0_;

            /**
             * Cached node for the bytes case; null until the first bytes argument arrives.
             */
            @Child private CFieldBuiltins.SetFuncNode bytes_setFuncNode_;
            /**
             * Holds the helper nodes for the broad case. It is assigned only after all of its
             * children are filled in.
             */
            @Child private CCharPFromParamNodeGen.C_char_p_from_paramData cache;

            private CCharPFromParamNodeGen() {
            }

            /**
             * Fast path. It checks the active cases in the fixed order none, bytes, broad, and
             * sends any call that fits none of them to the slow path.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                // Reads the field once, so every test in this call sees the same set of bits.
                int state_0 = state_0_;
                // Zero means no case has been seen yet, so the call goes straight to
                // specialization.
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active none(Object, PNone) */ && arg1Value instanceof PNone) {
                        return none(arg0Value, (PNone) arg1Value);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active bytes(Object, PBytes, SetFuncNode) */ && arg1Value instanceof PBytes) {
                        PBytes operandPBytes_ = (PBytes) arg1Value;
                        CFieldBuiltins.SetFuncNode setFuncNode__ = this.bytes_setFuncNode_;
                        // A null node means the bytes case is not usable yet. The call then goes
                        // to the slow path instead of passing null on.
                        if (setFuncNode__ != null) {
                            return bytes(arg0Value, operandPBytes_, setFuncNode__);
                        }
                    }
                    // Because the checks run in order, None and bytes values reach this point only
                    // when their own bits are unset. The guard below then rejects them. Example:
                    // the state is 0b100 and the argument is a PNone. The broad guard fails, the
                    // slow path adds 0b1, and the state becomes 0b101.
                    if ((state_0 & 0b100) != 0 /* is-active c_char_p_from_param(VirtualFrame, Object, Object, Node, IsInstanceNode, PyTypeCheck, PyTypeStgDictNode, PyObjectStgDictNode, CCharPFromParamNode, PyObjectLookupAttr) */) {
                        CCharPFromParamNodeGen.C_char_p_from_paramData s2_ = this.cache;
                        if (s2_ != null) {
                            if (!PGuards.isNone(arg1Value) && !PGuards.isBytes(arg1Value)) {
                                // The data node also serves as the inlining target, so the shared
                                // INLINED_LOOKUP_ATTR_ reads and writes its state in this node's
                                // fields.
                                Node inliningTarget__ = s2_;
                                return c_char_p_from_param(frameValue, arg0Value, arg1Value, inliningTarget__, s2_.isInstanceNode_, s2_.pyTypeCheck_, s2_.pyTypeStgDictNode_, s2_.pyObjectStgDictNode_, s2_.cCharPFromParamNode_, INLINED_LOOKUP_ATTR_);
                            }
                        }
                    }
                }
                // Drops any compiled code for this node before state_0_ changes, because that code
                // has the old bits folded in as constants.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Slow path, run only in the interpreter. It takes the first case whose guard fits,
             * records its bit, builds its cached nodes, and runs it on this call's arguments.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Checked first, so a PNone always takes the none case and never reaches the bytes
                // or broad cases.
                if (arg1Value instanceof PNone) {
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return none(arg0Value, (PNone) arg1Value);
                }
                if (arg1Value instanceof PBytes) {
                    PBytes operandPBytes_ = (PBytes) arg1Value;
                    // insert adopts the new node as a child of this node before it is stored in a
                    // field.
                    CFieldBuiltins.SetFuncNode setFuncNode__ = super.insert(CFieldBuiltinsFactory.SetFuncNodeGen.create());
                    // A null from create() fails here at once with the message below, instead of
                    // leaving a null cache for later calls to trip on.
                    Objects.requireNonNull(setFuncNode__, "Specialization 'bytes(Object, PBytes, SetFuncNode)' cache 'setFuncNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders every earlier write, including building the node, before the field
                    // write. Another thread that sees the field therefore sees a complete node.
                    VarHandle.storeStoreFence();
                    this.bytes_setFuncNode_ = setFuncNode__;
                    this.state_0_ = state_0 = state_0 | 0b10;
                    return bytes(arg0Value, operandPBytes_, setFuncNode__);
                }
                // Stays null unless the broad case is chosen below; it is passed to the case
                // method as the inlining target.
                Node inliningTarget__ = null;
                if (!PGuards.isNone(arg1Value) && !PGuards.isBytes(arg1Value)) {
                    // The data node is inserted under this node first. Its own helpers are then
                    // inserted under it with s2_.insert, so they form the data node's subtree.
                    CCharPFromParamNodeGen.C_char_p_from_paramData s2_ = super.insert(new CCharPFromParamNodeGen.C_char_p_from_paramData());
                    inliningTarget__ = s2_;
                    BuiltinFunctions.IsInstanceNode isInstanceNode__ = s2_.insert(BuiltinFunctionsFactory.IsInstanceNodeFactory.create());
                    Objects.requireNonNull(isInstanceNode__, "Specialization 'c_char_p_from_param(VirtualFrame, Object, Object, Node, IsInstanceNode, PyTypeCheck, PyTypeStgDictNode, PyObjectStgDictNode, CCharPFromParamNode, PyObjectLookupAttr)' cache 'isInstanceNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s2_.isInstanceNode_ = isInstanceNode__;
                    CtypesNodes.PyTypeCheck pyTypeCheck__ = s2_.insert(CtypesNodesFactory.PyTypeCheckNodeGen.create());
                    Objects.requireNonNull(pyTypeCheck__, "Specialization 'c_char_p_from_param(VirtualFrame, Object, Object, Node, IsInstanceNode, PyTypeCheck, PyTypeStgDictNode, PyObjectStgDictNode, CCharPFromParamNode, PyObjectLookupAttr)' cache 'pyTypeCheck' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s2_.pyTypeCheck_ = pyTypeCheck__;
                    StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = s2_.insert(StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create());
                    Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'c_char_p_from_param(VirtualFrame, Object, Object, Node, IsInstanceNode, PyTypeCheck, PyTypeStgDictNode, PyObjectStgDictNode, CCharPFromParamNode, PyObjectLookupAttr)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s2_.pyTypeStgDictNode_ = pyTypeStgDictNode__;
                    StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = s2_.insert(StgDictBuiltinsFactory.PyObjectStgDictNodeGen.create());
                    Objects.requireNonNull(pyObjectStgDictNode__, "Specialization 'c_char_p_from_param(VirtualFrame, Object, Object, Node, IsInstanceNode, PyTypeCheck, PyTypeStgDictNode, PyObjectStgDictNode, CCharPFromParamNode, PyObjectLookupAttr)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s2_.pyObjectStgDictNode_ = pyObjectStgDictNode__;
                    // Caches a fresh c_char_p node from this factory's create(). It starts with
                    // empty state and specializes apart from the node that holds it.
                    LazyPyCSimpleTypeBuiltins.CCharPFromParamNode cCharPFromParamNode__ = s2_.insert(CCharPFromParamNodeFactory.create());
                    Objects.requireNonNull(cCharPFromParamNode__, "Specialization 'c_char_p_from_param(VirtualFrame, Object, Object, Node, IsInstanceNode, PyTypeCheck, PyTypeStgDictNode, PyObjectStgDictNode, CCharPFromParamNode, PyObjectLookupAttr)' cache 'cCharPFromParamNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s2_.cCharPFromParamNode_ = cCharPFromParamNode__;
                    // All five children are stored before this fence. The write of cache that
                    // follows therefore publishes a data node that is fully populated.
                    VarHandle.storeStoreFence();
                    this.cache = s2_;
                    this.state_0_ = state_0 = state_0 | 0b100;
                    // The first call passes the new locals directly, so it does not read the
                    // fields back.
                    return c_char_p_from_param(frameValue, arg0Value, arg1Value, inliningTarget__, isInstanceNode__, pyTypeCheck__, pyTypeStgDictNode__, pyObjectStgDictNode__, cCharPFromParamNode__, INLINED_LOOKUP_ATTR_);
                }
                // Reached only when the value is not a PNone or PBytes instance, yet PGuards still
                // counts it as None or bytes. The null array means the exception carries no child
                // node for either argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * Derives the cost from the case bits alone. Zero is uninitialized, a single bit is
             * monomorphic, and two or more bits are polymorphic.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so a zero result means exactly one
                    // bit is set. For example, 0b100 & 0b011 = 0 gives monomorphic, while 0b101 &
                    // 0b100 = 0b100 gives polymorphic.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(LazyPyCSimpleTypeBuiltins.CCharPFromParamNode.class)
            @DenyReplace
            private static final class C_char_p_from_paramData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * State bits of the inlined lookup. They are written only through STATE_0_UPDATER
                 * and never directly, hence the unsafe-access marker.
                 */
                @UnsafeAccessedField @CompilationFinal private int c_char_p_from_param_state_0_;
                @Child BuiltinFunctions.IsInstanceNode isInstanceNode_;
                @Child CtypesNodes.PyTypeCheck pyTypeCheck_;
                @Child StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
                @Child StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode_;
                @Child LazyPyCSimpleTypeBuiltins.CCharPFromParamNode cCharPFromParamNode_;
                /**
                 * The first of ten child slots that the inlined lookup fills in the order given in
                 * INLINED_LOOKUP_ATTR_. Renaming any of them breaks the string-based field lookups
                 * there.
                 */
                @Child @UnsafeAccessedField private Node c_char_p_from_param_lookupAttr__field1_;
                @Child @UnsafeAccessedField private Node c_char_p_from_param_lookupAttr__field2_;
                @Child @UnsafeAccessedField private Node c_char_p_from_param_lookupAttr__field3_;
                @Child @UnsafeAccessedField private Node c_char_p_from_param_lookupAttr__field4_;
                @Child @UnsafeAccessedField private Node c_char_p_from_param_lookupAttr__field5_;
                @Child @UnsafeAccessedField private Node c_char_p_from_param_lookupAttr__field6_;
                @Child @UnsafeAccessedField private Node c_char_p_from_param_lookupAttr__field7_;
                @Child @UnsafeAccessedField private Node c_char_p_from_param_lookupAttr__field8_;
                @Child @UnsafeAccessedField private Node c_char_p_from_param_lookupAttr__field9_;
                @Child @UnsafeAccessedField private Node c_char_p_from_param_lookupAttr__field10_;

                C_char_p_from_paramData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Returns a lookup with access to this class's private fields. The static
                 * StateField and ReferenceField objects of the enclosing node use it to reach them
                 * by name.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

        }

    }

    /**
     * Factory for the c_void_p node, with the same stateless singleton pattern as the c_char_p
     * factory.
     */
    @GeneratedBy(LazyPyCSimpleTypeBuiltins.CVoidPFromParamNode.class)
    protected static final class CVoidPFromParamNodeFactory implements NodeFactory<LazyPyCSimpleTypeBuiltins.CVoidPFromParamNode> {

        private CVoidPFromParamNodeFactory() {
        }

        @Override
        public Class<LazyPyCSimpleTypeBuiltins.CVoidPFromParamNode> getNodeClass() {
            return LazyPyCSimpleTypeBuiltins.CVoidPFromParamNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public LazyPyCSimpleTypeBuiltins.CVoidPFromParamNode createNode(Object... arguments) {
            // Only the empty argument array is accepted, because create() takes no parameters.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @NeverDefault
        public static LazyPyCSimpleTypeBuiltins.CVoidPFromParamNode create() {
            return new CVoidPFromParamNodeFactory.CVoidPFromParamNodeGen();
        }

        protected static NodeFactory<LazyPyCSimpleTypeBuiltins.CVoidPFromParamNode> getInstance() {
            return INSTANCE;
        }

        /**
         * The single shared factory, returned by getInstance().
         */
        private static final CVoidPFromParamNodeFactory INSTANCE = new CVoidPFromParamNodeFactory();

        /**
         * Dispatch node with five cases: none, voidPtr (a value the long check accepts), bytes,
         * TruffleString, and a broad case for every other value. The voidPtr and broad cases each
         * keep a linked list of at most three entries, grown without locks.
         */
        @GeneratedBy(LazyPyCSimpleTypeBuiltins.CVoidPFromParamNode.class)
        protected static final class CVoidPFromParamNodeGen extends LazyPyCSimpleTypeBuiltins.CVoidPFromParamNode {

            /**
             * Reaches the state int inside each VoidPtrData entry, where that entry's inlined long
             * check keeps its bits.
             */
            private static final InlineSupport.StateField VOIDPTR_STATE_0_UPDATER = InlineSupport.StateField.create(CVoidPFromParamNodeGen.VoidPtrData.lookup_(), "voidPtr_state_0_");
            /**
             * Reaches the state int inside each C_void_p_from_paramData entry. Two inlined nodes
             * share this int.
             */
            private static final InlineSupport.StateField CVOIDPFROMPARAM_STATE_0_UPDATER = InlineSupport.StateField.create(CVoidPFromParamNodeGen.C_void_p_from_paramData.lookup_(), "c_void_p_from_param_state_0_");
            /**
             * Atomic handle on this node's voidPtr_cache field, looked up by name. The slow path
             * uses it for the volatile read and compare-and-set that add list entries.
             */
            static final InlineSupport.ReferenceField<CVoidPFromParamNodeGen.VoidPtrData> VOID_PTR_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "voidPtr_cache",
                            CVoidPFromParamNodeGen.VoidPtrData.class);
            static final InlineSupport.ReferenceField<CVoidPFromParamNodeGen.C_void_p_from_paramData> C_VOID_P_FROM_PARAM_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                            "c_void_p_from_param_cache", CVoidPFromParamNodeGen.C_void_p_from_paramData.class);

            /**
             * Long check inlined into every VoidPtrData entry. It takes bits 0 to 4 of the entry's
             * state int and one child slot.
             */
            private static final PyLongCheckNode INLINED_VOID_PTR_LONG_CHECK_NODE_ = PyLongCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyLongCheckNode.class,
                            VOIDPTR_STATE_0_UPDATER.subUpdater(0, 5),
                            InlineSupport.ReferenceField.create(CVoidPFromParamNodeGen.VoidPtrData.lookup_(), "voidPtr_longCheckNode__field1_", Node.class)));
            /**
             * Long check inlined into every broad-case entry. It takes bits 0 to 4 of that entry's
             * state int.
             */
            private static final PyLongCheckNode INLINED_C_VOID_P_FROM_PARAM_LONG_CHECK_NODE_ = PyLongCheckNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyLongCheckNode.class,
                                            CVOIDPFROMPARAM_STATE_0_UPDATER.subUpdater(0, 5),
                                            InlineSupport.ReferenceField.create(CVoidPFromParamNodeGen.C_void_p_from_paramData.lookup_(), "c_void_p_from_param_longCheckNode__field1_", Node.class)));
            /**
             * The attribute lookup sits in the same broad-case entry at bits 5 to 9, via
             * subUpdater(5, 5). The two inlined nodes therefore share one int without overlapping
             * bits.
             */
            private static final PyObjectLookupAttr INLINED_C_VOID_P_FROM_PARAM_LOOKUP_ATTR_ = PyObjectLookupAttrNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyObjectLookupAttr.class,
                                            CVOIDPFROMPARAM_STATE_0_UPDATER.subUpdater(5, 5),
                                            InlineSupport.ReferenceField.create(CVoidPFromParamNodeGen.C_void_p_from_paramData.lookup_(), "c_void_p_from_param_lookupAttr__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(CVoidPFromParamNodeGen.C_void_p_from_paramData.lookup_(), "c_void_p_from_param_lookupAttr__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(CVoidPFromParamNodeGen.C_void_p_from_paramData.lookup_(), "c_void_p_from_param_lookupAttr__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(CVoidPFromParamNodeGen.C_void_p_from_paramData.lookup_(), "c_void_p_from_param_lookupAttr__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(CVoidPFromParamNodeGen.C_void_p_from_paramData.lookup_(), "c_void_p_from_param_lookupAttr__field5_", Node.class),
                                            InlineSupport.ReferenceField.create(CVoidPFromParamNodeGen.C_void_p_from_paramData.lookup_(), "c_void_p_from_param_lookupAttr__field6_", Node.class),
                                            InlineSupport.ReferenceField.create(CVoidPFromParamNodeGen.C_void_p_from_paramData.lookup_(), "c_void_p_from_param_lookupAttr__field7_", Node.class),
                                            InlineSupport.ReferenceField.create(CVoidPFromParamNodeGen.C_void_p_from_paramData.lookup_(), "c_void_p_from_param_lookupAttr__field8_", Node.class),
                                            InlineSupport.ReferenceField.create(CVoidPFromParamNodeGen.C_void_p_from_paramData.lookup_(), "c_void_p_from_param_lookupAttr__field9_", Node.class),
                                            InlineSupport.ReferenceField.create(CVoidPFromParamNodeGen.C_void_p_from_paramData.lookup_(), "c_void_p_from_param_lookupAttr__field10_", Node.class)));

            /**
             * Case bits: 0b1 none, 0b10 voidPtr, 0b100 bytes, 0b1000 string, 0b10000 broad case.
             * Bits are only ever ORed in.
             */
            @CompilationFinal private int state_0_;

            /**
             * Head of the voidPtr list. Each new entry is linked in front of the old head, so the
             * newest entry comes first.
             */
            @UnsafeAccessedField @Child private CVoidPFromParamNodeGen.VoidPtrData voidPtr_cache;
            @Child private CFieldBuiltins.SetFuncNode bytes_setFuncNode_;
            @Child private CFieldBuiltins.SetFuncNode string_setFuncNode_;
            /**
             * Head of the broad-case list, built the same way as the voidPtr list and also capped
             * at three entries.
             */
            @UnsafeAccessedField @Child private CVoidPFromParamNodeGen.C_void_p_from_paramData c_void_p_from_param_cache;

            private CVoidPFromParamNodeGen() {
            }

            @ExplodeLoop
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active none(Object, PNone) */ && arg1Value instanceof PNone) {
                        return none(arg0Value, (PNone) arg1Value);
                    }
                    // Walks the voidPtr entries and takes the first whose isLong guard holds. Each
                    // entry runs the guard with its own inlined check state.
                    if ((state_0 & 0b10) != 0 /* is-active voidPtr(Object, Object, Node, PyLongCheckNode, SetFuncNode) */) {
                        for (CVoidPFromParamNodeGen.VoidPtrData s1_ = voidPtr_cache; s1_ != null; s1_ = s1_.next_) {
                            if (LazyPyCSimpleTypeBuiltins.CVoidPFromParamNode.isLong(s1_, arg1Value, INLINED_VOID_PTR_LONG_CHECK_NODE_)) {
                                Node inliningTarget__ = s1_;
                                return voidPtr(arg0Value, arg1Value, inliningTarget__, INLINED_VOID_PTR_LONG_CHECK_NODE_, s1_.setFuncNode_);
                            }
                        }
                    }
                    // Checked after the voidPtr list, so a value that both the long check and this
                    // instanceof accept goes to voidPtr when that bit is set.
                    if ((state_0 & 0b100) != 0 /* is-active bytes(Object, PBytes, SetFuncNode) */ && arg1Value instanceof PBytes) {
                        PBytes operandPBytes_ = (PBytes) arg1Value;
                        CFieldBuiltins.SetFuncNode setFuncNode__ = this.bytes_setFuncNode_;
                        if (setFuncNode__ != null) {
                            return bytes(arg0Value, operandPBytes_, setFuncNode__);
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active string(Object, TruffleString, SetFuncNode) */ && arg1Value instanceof TruffleString) {
                        TruffleString operandTruffleString_ = (TruffleString) arg1Value;
                        CFieldBuiltins.SetFuncNode setFuncNode__ = this.string_setFuncNode_;
                        if (setFuncNode__ != null) {
                            return string(arg0Value, operandTruffleString_, setFuncNode__);
                        }
                    }
                    // The broad case excludes None, bytes and strings as PGuards judges them. It
                    // then needs an entry whose long check returns false, so a value judged a long
                    // falls through to the slow path.
                    if ((state_0 & 0b10000) != 0 /* is-active c_void_p_from_param(VirtualFrame, Object, Object, Node, PyLongCheckNode, PyTypeCheck, IsInstanceNode, PyObjectStgDictNode, CVoidPFromParamNode, CodePointAtIndexNode, PyObjectLookupAttr) */) {
                        if (!PGuards.isNone(arg1Value) && !PGuards.isPBytes(arg1Value) && !PGuards.isString(arg1Value)) {
                            for (CVoidPFromParamNodeGen.C_void_p_from_paramData s4_ = c_void_p_from_param_cache; s4_ != null; s4_ = s4_.next_) {
                                if (!LazyPyCSimpleTypeBuiltins.CVoidPFromParamNode.isLong(s4_, arg1Value, INLINED_C_VOID_P_FROM_PARAM_LONG_CHECK_NODE_)) {
                                    Node inliningTarget__ = s4_;
                                    return c_void_p_from_param(frameValue, arg0Value, arg1Value, inliningTarget__, INLINED_C_VOID_P_FROM_PARAM_LONG_CHECK_NODE_, s4_.pyTypeCheck_, s4_.isInstanceNode_,
                                                    s4_.pyObjectStgDictNode_, s4_.cVoidPFromParamNode_, s4_.codePointAtIndexNode_, INLINED_C_VOID_P_FROM_PARAM_LOOKUP_ATTR_);
                                }
                            }
                        }
                    }
                }
                // Same invalidation as in the other nodes: the compiled code depends on the state
                // being changed below.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Slow path that tries the cases in the order none, voidPtr, bytes, string, broad. The
             * long test therefore wins over the bytes and string instanceof tests.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg1Value instanceof PNone) {
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return none(arg0Value, (PNone) arg1Value);
                }
                Node inliningTarget__ = null;
                CVoidPFromParamNodeGen.VoidPtrData s1_;
                // Retry loop. It reads the head, searches the list, and adds an entry if needed by
                // compare-and-set. If it loses a race, it starts again with the new head.
                while (true) {
                    // Counts the entries checked without a match; this count is the size limit
                    // test for adding another entry.
                    int count1_ = 0;
                    // A volatile read, so the list seen is the one other threads have published
                    // through compareAndSet.
                    s1_ = VOID_PTR_CACHE_UPDATER.getVolatile(this);
                    CVoidPFromParamNodeGen.VoidPtrData s1_original = s1_;
                    while (s1_ != null) {
                        if (LazyPyCSimpleTypeBuiltins.CVoidPFromParamNode.isLong(s1_, arg1Value, INLINED_VOID_PTR_LONG_CHECK_NODE_)) {
                            inliningTarget__ = s1_;
                            break;
                        }
                        count1_++;
                        s1_ = s1_.next_;
                    }
                    if (s1_ == null) {
                        // A candidate entry linked in front of the current head, then tested with
                        // its own long check. With two non-matching entries, count1_ is 2 < 3 and
                        // the candidate may be kept. With three, count1_ is 3, s1_ becomes null,
                        // and the value moves on to the later cases.
                        s1_ = super.insert(new CVoidPFromParamNodeGen.VoidPtrData(s1_original));
                        s1_ = (LazyPyCSimpleTypeBuiltins.CVoidPFromParamNode.isLong(s1_, arg1Value, INLINED_VOID_PTR_LONG_CHECK_NODE_) && count1_ < (3)) ? s1_ : null;
                        if (s1_ != null) {
                            inliningTarget__ = s1_;
                            CFieldBuiltins.SetFuncNode setFuncNode__2 = s1_.insert(CFieldBuiltinsFactory.SetFuncNodeGen.create());
                            Objects.requireNonNull(setFuncNode__2, "Specialization 'voidPtr(Object, Object, Node, PyLongCheckNode, SetFuncNode)' cache 'setFuncNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.setFuncNode_ = setFuncNode__2;
                            // Succeeds only if the head is still s1_original, and only then is the
                            // bit set. On failure, continue rereads the head, because another
                            // thread may have added an entry that already matches.
                            if (VOID_PTR_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                this.state_0_ = state_0 = state_0 | 0b10;
                            } else {
                                continue;
                            }
                        }
                    }
                    // Reached after a match, a dropped candidate, or a successful swap. In each
                    // case s1_ alone tells whether voidPtr applies.
                    break;
                }
                if (s1_ != null) {
                    return voidPtr(arg0Value, arg1Value, inliningTarget__, INLINED_VOID_PTR_LONG_CHECK_NODE_, s1_.setFuncNode_);
                }
                // Reached only when voidPtr did not apply. It builds the bytes case's node with
                // the same fence-then-publish order as above.
                if (arg1Value instanceof PBytes) {
                    PBytes operandPBytes_ = (PBytes) arg1Value;
                    CFieldBuiltins.SetFuncNode setFuncNode__ = super.insert(CFieldBuiltinsFactory.SetFuncNodeGen.create());
                    Objects.requireNonNull(setFuncNode__, "Specialization 'bytes(Object, PBytes, SetFuncNode)' cache 'setFuncNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.bytes_setFuncNode_ = setFuncNode__;
                    this.state_0_ = state_0 = state_0 | 0b100;
                    return bytes(arg0Value, operandPBytes_, setFuncNode__);
                }
                // TruffleString values get their own cached SetFuncNode, separate from the bytes
                // one.
                if (arg1Value instanceof TruffleString) {
                    TruffleString operandTruffleString_ = (TruffleString) arg1Value;
                    CFieldBuiltins.SetFuncNode setFuncNode__1 = super.insert(CFieldBuiltinsFactory.SetFuncNodeGen.create());
                    Objects.requireNonNull(setFuncNode__1, "Specialization 'string(Object, TruffleString, SetFuncNode)' cache 'setFuncNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.string_setFuncNode_ = setFuncNode__1;
                    this.state_0_ = state_0 = state_0 | 0b1000;
                    return string(arg0Value, operandTruffleString_, setFuncNode__1);
                }
                Node inliningTarget__1 = null;
                // The same guard as the fast path. A value rejected here goes straight to the
                // exception at the end.
                if (!PGuards.isNone(arg1Value) && !PGuards.isPBytes(arg1Value) && !PGuards.isString(arg1Value)) {
                    CVoidPFromParamNodeGen.C_void_p_from_paramData s4_;
                    while (true) {
                        int count4_ = 0;
                        s4_ = C_VOID_P_FROM_PARAM_CACHE_UPDATER.getVolatile(this);
                        CVoidPFromParamNodeGen.C_void_p_from_paramData s4_original = s4_;
                        while (s4_ != null) {
                            // Here a match means the long check returns false, the opposite of the
                            // voidPtr guard.
                            if (!LazyPyCSimpleTypeBuiltins.CVoidPFromParamNode.isLong(s4_, arg1Value, INLINED_C_VOID_P_FROM_PARAM_LONG_CHECK_NODE_)) {
                                inliningTarget__1 = s4_;
                                break;
                            }
                            count4_++;
                            s4_ = s4_.next_;
                        }
                        if (s4_ == null) {
                            s4_ = super.insert(new CVoidPFromParamNodeGen.C_void_p_from_paramData(s4_original));
                            // The candidate is dropped if the value is a long or if three entries
                            // already exist. Example: with an empty list and a non-long value,
                            // count4_ is 0, so the candidate is kept and becomes the only entry.
                            s4_ = (LazyPyCSimpleTypeBuiltins.CVoidPFromParamNode.isLong(s4_, arg1Value, INLINED_C_VOID_P_FROM_PARAM_LONG_CHECK_NODE_) || count4_ >= (3)) ? null : s4_;
                            if (s4_ == null) {
                                // With no usable entry, s4_ stays null and the call ends in the
                                // exception below.
                                break;
                            }
                            inliningTarget__1 = s4_;
                            CtypesNodes.PyTypeCheck pyTypeCheck__ = s4_.insert(CtypesNodesFactory.PyTypeCheckNodeGen.create());
                            Objects.requireNonNull(pyTypeCheck__, "Specialization 'c_void_p_from_param(VirtualFrame, Object, Object, Node, PyLongCheckNode, PyTypeCheck, IsInstanceNode, PyObjectStgDictNode, CVoidPFromParamNode, CodePointAtIndexNode, PyObjectLookupAttr)' cache 'pyTypeCheck' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s4_.pyTypeCheck_ = pyTypeCheck__;
                            BuiltinFunctions.IsInstanceNode isInstanceNode__ = s4_.insert(BuiltinFunctionsFactory.IsInstanceNodeFactory.create());
                            Objects.requireNonNull(isInstanceNode__, "Specialization 'c_void_p_from_param(VirtualFrame, Object, Object, Node, PyLongCheckNode, PyTypeCheck, IsInstanceNode, PyObjectStgDictNode, CVoidPFromParamNode, CodePointAtIndexNode, PyObjectLookupAttr)' cache 'isInstanceNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s4_.isInstanceNode_ = isInstanceNode__;
                            StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = s4_.insert(StgDictBuiltinsFactory.PyObjectStgDictNodeGen.create());
                            Objects.requireNonNull(pyObjectStgDictNode__, "Specialization 'c_void_p_from_param(VirtualFrame, Object, Object, Node, PyLongCheckNode, PyTypeCheck, IsInstanceNode, PyObjectStgDictNode, CVoidPFromParamNode, CodePointAtIndexNode, PyObjectLookupAttr)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s4_.pyObjectStgDictNode_ = pyObjectStgDictNode__;
                            // Caches a fresh c_void_p node from create(). It starts with empty
                            // state and specializes apart from this one.
                            LazyPyCSimpleTypeBuiltins.CVoidPFromParamNode cVoidPFromParamNode__ = s4_.insert(CVoidPFromParamNodeFactory.create());
                            Objects.requireNonNull(cVoidPFromParamNode__, "Specialization 'c_void_p_from_param(VirtualFrame, Object, Object, Node, PyLongCheckNode, PyTypeCheck, IsInstanceNode, PyObjectStgDictNode, CVoidPFromParamNode, CodePointAtIndexNode, PyObjectLookupAttr)' cache 'cVoidPFromParamNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s4_.cVoidPFromParamNode_ = cVoidPFromParamNode__;
                            // Caches a node that reads a code point at an index of a
                            // TruffleString, for use by the broad case.
                            TruffleString.CodePointAtIndexNode codePointAtIndexNode__ = s4_.insert(TruffleString.CodePointAtIndexNode.create());
                            Objects.requireNonNull(codePointAtIndexNode__, "Specialization 'c_void_p_from_param(VirtualFrame, Object, Object, Node, PyLongCheckNode, PyTypeCheck, IsInstanceNode, PyObjectStgDictNode, CVoidPFromParamNode, CodePointAtIndexNode, PyObjectLookupAttr)' cache 'codePointAtIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s4_.codePointAtIndexNode_ = codePointAtIndexNode__;
                            // On success, sets the bit and leaves the loop. On failure, the loop
                            // runs again from a fresh read of the head.
                            if (C_VOID_P_FROM_PARAM_CACHE_UPDATER.compareAndSet(this, s4_original, s4_)) {
                                this.state_0_ = state_0 = state_0 | 0b10000;
                                break;
                            }
                        } else {
                            // An existing entry matched, so it is used as it is.
                            break;
                        }
                    }
                    if (s4_ != null) {
                        return c_void_p_from_param(frameValue, arg0Value, arg1Value, inliningTarget__1, INLINED_C_VOID_P_FROM_PARAM_LONG_CHECK_NODE_, s4_.pyTypeCheck_, s4_.isInstanceNode_, s4_.pyObjectStgDictNode_,
                                        s4_.cVoidPFromParamNode_, s4_.codePointAtIndexNode_, INLINED_C_VOID_P_FROM_PARAM_LOOKUP_ATTR_);
                    }
                }
                // Reached when no case's guard fits the value, or when a list is full and the
                // value fits no other case.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * Monomorphic needs a single bit and each list holding at most one entry. For example,
             * state 0b10 with two voidPtr entries reports polymorphic.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        CVoidPFromParamNodeGen.VoidPtrData s1_ = this.voidPtr_cache;
                        CVoidPFromParamNodeGen.C_void_p_from_paramData s4_ = this.c_void_p_from_param_cache;
                        if ((s1_ == null || s1_.next_ == null) && (s4_ == null || s4_.next_ == null)) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * One voidPtr list entry. It holds the link to the older entry, the state int and
             * child slot of its inlined long check, and its own SetFuncNode.
             */
            @GeneratedBy(LazyPyCSimpleTypeBuiltins.CVoidPFromParamNode.class)
            @DenyReplace
            private static final class VoidPtrData extends Node implements DSLSupport.SpecializationDataNode {

                @UnsafeAccessedField @CompilationFinal private int voidPtr_state_0_;
                @Child CVoidPFromParamNodeGen.VoidPtrData next_;
                @Child @UnsafeAccessedField private Node voidPtr_longCheckNode__field1_;
                @Child CFieldBuiltins.SetFuncNode setFuncNode_;

                /**
                 * Stores the previous head, so the new entry sits in front of every existing one.
                 */
                VoidPtrData(CVoidPFromParamNodeGen.VoidPtrData next_) {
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

            /**
             * One broad-case list entry. It holds the link, one state int shared by the inlined
             * long check and the inlined lookup, their child slots, and the other helpers.
             */
            @GeneratedBy(LazyPyCSimpleTypeBuiltins.CVoidPFromParamNode.class)
            @DenyReplace
            private static final class C_void_p_from_paramData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bits 0 to 4 belong to the long check and bits 5 to 9 to the attribute lookup.
                 * Both are written only through CVOIDPFROMPARAM_STATE_0_UPDATER.
                 */
                @UnsafeAccessedField @CompilationFinal private int c_void_p_from_param_state_0_;
                @Child CVoidPFromParamNodeGen.C_void_p_from_paramData next_;
                @Child @UnsafeAccessedField private Node c_void_p_from_param_longCheckNode__field1_;
                @Child CtypesNodes.PyTypeCheck pyTypeCheck_;
                @Child BuiltinFunctions.IsInstanceNode isInstanceNode_;
                @Child StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode_;
                @Child LazyPyCSimpleTypeBuiltins.CVoidPFromParamNode cVoidPFromParamNode_;
                @Child TruffleString.CodePointAtIndexNode codePointAtIndexNode_;
                @Child @UnsafeAccessedField private Node c_void_p_from_param_lookupAttr__field1_;
                @Child @UnsafeAccessedField private Node c_void_p_from_param_lookupAttr__field2_;
                @Child @UnsafeAccessedField private Node c_void_p_from_param_lookupAttr__field3_;
                @Child @UnsafeAccessedField private Node c_void_p_from_param_lookupAttr__field4_;
                @Child @UnsafeAccessedField private Node c_void_p_from_param_lookupAttr__field5_;
                @Child @UnsafeAccessedField private Node c_void_p_from_param_lookupAttr__field6_;
                @Child @UnsafeAccessedField private Node c_void_p_from_param_lookupAttr__field7_;
                @Child @UnsafeAccessedField private Node c_void_p_from_param_lookupAttr__field8_;
                @Child @UnsafeAccessedField private Node c_void_p_from_param_lookupAttr__field9_;
                @Child @UnsafeAccessedField private Node c_void_p_from_param_lookupAttr__field10_;

                C_void_p_from_paramData(CVoidPFromParamNodeGen.C_void_p_from_paramData next_) {
                    this.next_ = next_;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lets the static state and reference fields above reach this class's private
                 * fields by name.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

        }

    }

    /**
     * Factory for the c_wchar_p node, with the same stateless singleton pattern as the other two.
     */
    @GeneratedBy(LazyPyCSimpleTypeBuiltins.CWCharPFromParamNode.class)
    protected static final class CWCharPFromParamNodeFactory implements NodeFactory<LazyPyCSimpleTypeBuiltins.CWCharPFromParamNode> {

        private CWCharPFromParamNodeFactory() {
        }

        @Override
        public Class<LazyPyCSimpleTypeBuiltins.CWCharPFromParamNode> getNodeClass() {
            return LazyPyCSimpleTypeBuiltins.CWCharPFromParamNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public LazyPyCSimpleTypeBuiltins.CWCharPFromParamNode createNode(Object... arguments) {
            // Accepts only an empty argument array, matching the parameterless create().
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @NeverDefault
        public static LazyPyCSimpleTypeBuiltins.CWCharPFromParamNode create() {
            return new CWCharPFromParamNodeFactory.CWCharPFromParamNodeGen();
        }

        protected static NodeFactory<LazyPyCSimpleTypeBuiltins.CWCharPFromParamNode> getInstance() {
            return INSTANCE;
        }

        private static final CWCharPFromParamNodeFactory INSTANCE = new CWCharPFromParamNodeFactory();

        /**
         * Dispatch node with two cases: none (0b1), and a broad case (0b10) that takes every value
         * PGuards does not count as None, including bytes and strings.
         */
        @GeneratedBy(LazyPyCSimpleTypeBuiltins.CWCharPFromParamNode.class)
        protected static final class CWCharPFromParamNodeGen extends LazyPyCSimpleTypeBuiltins.CWCharPFromParamNode {

            /**
             * Reaches the state int in C_wchar_p_from_paramData, where the inlined lookup keeps
             * its bits.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(CWCharPFromParamNodeGen.C_wchar_p_from_paramData.lookup_(), "c_wchar_p_from_param_state_0_");
            /**
             * A shared inlined attribute lookup. Its five state bits, from bit 0, and its ten
             * child slots all live in the data node passed as the target.
             */
            private static final PyObjectLookupAttr INLINED_LOOKUP_ATTR_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class,
                            STATE_0_UPDATER.subUpdater(0, 5),
                            InlineSupport.ReferenceField.create(CWCharPFromParamNodeGen.C_wchar_p_from_paramData.lookup_(), "c_wchar_p_from_param_lookupAttr__field1_", Node.class),
                            InlineSupport.ReferenceField.create(CWCharPFromParamNodeGen.C_wchar_p_from_paramData.lookup_(), "c_wchar_p_from_param_lookupAttr__field2_", Node.class),
                            InlineSupport.ReferenceField.create(CWCharPFromParamNodeGen.C_wchar_p_from_paramData.lookup_(), "c_wchar_p_from_param_lookupAttr__field3_", Node.class),
                            InlineSupport.ReferenceField.create(CWCharPFromParamNodeGen.C_wchar_p_from_paramData.lookup_(), "c_wchar_p_from_param_lookupAttr__field4_", Node.class),
                            InlineSupport.ReferenceField.create(CWCharPFromParamNodeGen.C_wchar_p_from_paramData.lookup_(), "c_wchar_p_from_param_lookupAttr__field5_", Node.class),
                            InlineSupport.ReferenceField.create(CWCharPFromParamNodeGen.C_wchar_p_from_paramData.lookup_(), "c_wchar_p_from_param_lookupAttr__field6_", Node.class),
                            InlineSupport.ReferenceField.create(CWCharPFromParamNodeGen.C_wchar_p_from_paramData.lookup_(), "c_wchar_p_from_param_lookupAttr__field7_", Node.class),
                            InlineSupport.ReferenceField.create(CWCharPFromParamNodeGen.C_wchar_p_from_paramData.lookup_(), "c_wchar_p_from_param_lookupAttr__field8_", Node.class),
                            InlineSupport.ReferenceField.create(CWCharPFromParamNodeGen.C_wchar_p_from_paramData.lookup_(), "c_wchar_p_from_param_lookupAttr__field9_", Node.class),
                            InlineSupport.ReferenceField.create(CWCharPFromParamNodeGen.C_wchar_p_from_paramData.lookup_(), "c_wchar_p_from_param_lookupAttr__field10_", Node.class)));

            /**
             * Case bits: 0b1 none, 0b10 broad case. Bits are only ever ORed in.
             */
            @CompilationFinal private int state_0_;

            /**
             * Helpers for the broad case. It is assigned only after all of them are filled in.
             */
            @Child private CWCharPFromParamNodeGen.C_wchar_p_from_paramData cache;

            private CWCharPFromParamNodeGen() {
            }

            /**
             * Fast path that checks the none case and then the broad case. Only None values can
             * miss both once both bits are set.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active none(Object, PNone) */ && arg1Value instanceof PNone) {
                        return none(arg0Value, (PNone) arg1Value);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active c_wchar_p_from_param(VirtualFrame, Object, Object, Node, SetFuncNode, IsInstanceNode, PyTypeCheck, PyTypeStgDictNode, PyObjectStgDictNode, CWCharPFromParamNode, PyObjectLookupAttr) */) {
                        CWCharPFromParamNodeGen.C_wchar_p_from_paramData s1_ = this.cache;
                        if (s1_ != null) {
                            // Only None is excluded here, so bytes, strings and all other objects
                            // share this one entry.
                            if (!PGuards.isNone(arg1Value)) {
                                Node inliningTarget__ = s1_;
                                return c_wchar_p_from_param(frameValue, arg0Value, arg1Value, inliningTarget__, s1_.setFuncNode_, s1_.isInstanceNode_, s1_.pyTypeCheck_, s1_.pyTypeStgDictNode_, s1_.pyObjectStgDictNode_,
                                                s1_.cwCharPFromParamNode_, INLINED_LOOKUP_ATTR_);
                            }
                        }
                    }
                }
                // Drops compiled code before state_0_ changes, as in the other nodes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Slow path: none first, then the broad case. There is no list here, so the broad case
             * has one data node per dispatch node.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg1Value instanceof PNone) {
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return none(arg0Value, (PNone) arg1Value);
                }
                Node inliningTarget__ = null;
                // A PNone has already returned above, so this guard fails only for a value PGuards
                // counts as None that is not a PNone instance, which then reaches the throw.
                if (!PGuards.isNone(arg1Value)) {
                    CWCharPFromParamNodeGen.C_wchar_p_from_paramData s1_ = super.insert(new CWCharPFromParamNodeGen.C_wchar_p_from_paramData());
                    inliningTarget__ = s1_;
                    // Unlike the c_char_p data node, this one also caches a SetFuncNode, used by
                    // the broad case itself.
                    CFieldBuiltins.SetFuncNode setFuncNode__ = s1_.insert(CFieldBuiltinsFactory.SetFuncNodeGen.create());
                    Objects.requireNonNull(setFuncNode__, "Specialization 'c_wchar_p_from_param(VirtualFrame, Object, Object, Node, SetFuncNode, IsInstanceNode, PyTypeCheck, PyTypeStgDictNode, PyObjectStgDictNode, CWCharPFromParamNode, PyObjectLookupAttr)' cache 'setFuncNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.setFuncNode_ = setFuncNode__;
                    BuiltinFunctions.IsInstanceNode isInstanceNode__ = s1_.insert(BuiltinFunctionsFactory.IsInstanceNodeFactory.create());
                    Objects.requireNonNull(isInstanceNode__, "Specialization 'c_wchar_p_from_param(VirtualFrame, Object, Object, Node, SetFuncNode, IsInstanceNode, PyTypeCheck, PyTypeStgDictNode, PyObjectStgDictNode, CWCharPFromParamNode, PyObjectLookupAttr)' cache 'isInstanceNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.isInstanceNode_ = isInstanceNode__;
                    CtypesNodes.PyTypeCheck pyTypeCheck__ = s1_.insert(CtypesNodesFactory.PyTypeCheckNodeGen.create());
                    Objects.requireNonNull(pyTypeCheck__, "Specialization 'c_wchar_p_from_param(VirtualFrame, Object, Object, Node, SetFuncNode, IsInstanceNode, PyTypeCheck, PyTypeStgDictNode, PyObjectStgDictNode, CWCharPFromParamNode, PyObjectLookupAttr)' cache 'pyTypeCheck' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.pyTypeCheck_ = pyTypeCheck__;
                    StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = s1_.insert(StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create());
                    Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'c_wchar_p_from_param(VirtualFrame, Object, Object, Node, SetFuncNode, IsInstanceNode, PyTypeCheck, PyTypeStgDictNode, PyObjectStgDictNode, CWCharPFromParamNode, PyObjectLookupAttr)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.pyTypeStgDictNode_ = pyTypeStgDictNode__;
                    StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = s1_.insert(StgDictBuiltinsFactory.PyObjectStgDictNodeGen.create());
                    Objects.requireNonNull(pyObjectStgDictNode__, "Specialization 'c_wchar_p_from_param(VirtualFrame, Object, Object, Node, SetFuncNode, IsInstanceNode, PyTypeCheck, PyTypeStgDictNode, PyObjectStgDictNode, CWCharPFromParamNode, PyObjectLookupAttr)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.pyObjectStgDictNode_ = pyObjectStgDictNode__;
                    // Caches a fresh c_wchar_p node from create(). It starts empty and specializes
                    // on its own.
                    LazyPyCSimpleTypeBuiltins.CWCharPFromParamNode cwCharPFromParamNode__ = s1_.insert(CWCharPFromParamNodeFactory.create());
                    Objects.requireNonNull(cwCharPFromParamNode__, "Specialization 'c_wchar_p_from_param(VirtualFrame, Object, Object, Node, SetFuncNode, IsInstanceNode, PyTypeCheck, PyTypeStgDictNode, PyObjectStgDictNode, CWCharPFromParamNode, PyObjectLookupAttr)' cache 'cwCharPFromParamNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.cwCharPFromParamNode_ = cwCharPFromParamNode__;
                    // Orders the six child writes before the cache write, so a reader that sees
                    // cache sees every helper.
                    VarHandle.storeStoreFence();
                    this.cache = s1_;
                    this.state_0_ = state_0 = state_0 | 0b10;
                    return c_wchar_p_from_param(frameValue, arg0Value, arg1Value, inliningTarget__, setFuncNode__, isInstanceNode__, pyTypeCheck__, pyTypeStgDictNode__, pyObjectStgDictNode__, cwCharPFromParamNode__,
                                    INLINED_LOOKUP_ATTR_);
                }
                // Reached only by a value that PGuards counts as None but that is not a PNone
                // instance.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * With only two bits, the result is monomorphic for 0b1 or 0b10 and polymorphic for
             * 0b11.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Data node for the broad case. It cannot be replaced, reports no cost of its own, and
             * hosts the inlined lookup's fields.
             */
            @GeneratedBy(LazyPyCSimpleTypeBuiltins.CWCharPFromParamNode.class)
            @DenyReplace
            private static final class C_wchar_p_from_paramData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * State bits of the inlined lookup, written only through STATE_0_UPDATER.
                 */
                @UnsafeAccessedField @CompilationFinal private int c_wchar_p_from_param_state_0_;
                @Child CFieldBuiltins.SetFuncNode setFuncNode_;
                @Child BuiltinFunctions.IsInstanceNode isInstanceNode_;
                @Child CtypesNodes.PyTypeCheck pyTypeCheck_;
                @Child StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
                @Child StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode_;
                @Child LazyPyCSimpleTypeBuiltins.CWCharPFromParamNode cwCharPFromParamNode_;
                /**
                 * The first of ten child slots named by string in INLINED_LOOKUP_ATTR_. These
                 * names and those strings must change together.
                 */
                @Child @UnsafeAccessedField private Node c_wchar_p_from_param_lookupAttr__field1_;
                @Child @UnsafeAccessedField private Node c_wchar_p_from_param_lookupAttr__field2_;
                @Child @UnsafeAccessedField private Node c_wchar_p_from_param_lookupAttr__field3_;
                @Child @UnsafeAccessedField private Node c_wchar_p_from_param_lookupAttr__field4_;
                @Child @UnsafeAccessedField private Node c_wchar_p_from_param_lookupAttr__field5_;
                @Child @UnsafeAccessedField private Node c_wchar_p_from_param_lookupAttr__field6_;
                @Child @UnsafeAccessedField private Node c_wchar_p_from_param_lookupAttr__field7_;
                @Child @UnsafeAccessedField private Node c_wchar_p_from_param_lookupAttr__field8_;
                @Child @UnsafeAccessedField private Node c_wchar_p_from_param_lookupAttr__field9_;
                @Child @UnsafeAccessedField private Node c_wchar_p_from_param_lookupAttr__field10_;

                C_wchar_p_from_paramData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the static updaters a lookup that can reach this class's private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

        }

    }

}
