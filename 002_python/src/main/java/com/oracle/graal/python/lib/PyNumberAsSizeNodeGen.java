/*
 * Converts a Python value into a Java int, choosing a path by the runtime type of the value and of
 * the cls argument. An Integer goes straight to doInt. A Long goes to doLongExact when cls is a
 * PythonBuiltinClassType, or to doLongLossy when cls is PNone. Anything else goes to doObject,
 * backed by a nested object node that runs an index node followed by an int cast. The cached node
 * records each path it has taken as a bit in state_0_: it checks those bits on a fast path, and
 * otherwise falls to executeAndSpecialize, which sets the new bit before calling the path.
 * Uncached tests every case on each call without state, while Inlined keeps the same bits and
 * children in fields of a host node passed in as inliningTarget.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaIntLossyNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntLossyNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Self-specializing node whose state bits are only ever OR-ed in, so a path, once taken, stays on
 * the fast path for the life of the node.
 */
@GeneratedBy(PyNumberAsSizeNode.class)
public final class PyNumberAsSizeNodeGen extends PyNumberAsSizeNode {

    /**
     * Updater handle over state_0_, from which the inlined raise node gets its one-bit slice.
     */
    private static final InlineSupport.StateField STATE_0_PyNumberAsSizeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Bits 0 to 3 mark doInt, doLongExact, doLongLossy and doObject as active; bit 4 belongs to
     * the inlined raise node used by doLongExact.
     */
    @SuppressWarnings("unused") @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    /**
     * Child slot of the inlined raise node; it is read and written through a reference field
     * handle, not by its name.
     */
    @Node.Child @SuppressWarnings("unused") @InlineSupport.UnsafeAccessedField private Node longExact_raiseNode__field1_;
    /**
     * Object node for the doObject path; it stays null until the first call that needs it.
     */
    @Node.Child private PyNumberAsSizeNode.PyNumberAsSizeObjectNode fallback_node_;

    /**
     * One static raise node serves every instance: it reads its state from bit 4 of state_0_
     * (offset 4, length 1) and its child from longExact_raiseNode__field1_, both on whichever node
     * is passed as inlining target.
     */
    private static final PRaiseNode.Lazy INLINED_LONG_EXACT_RAISE_NODE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, STATE_0_PyNumberAsSizeNode_UPDATER.subUpdater(4, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "longExact_raiseNode__field1_", Node.class)));

    private PyNumberAsSizeNodeGen() {
    }

    /**
     * Fast path: each specialization runs only if its bit is set and its type tests pass; any miss
     * ends in executeAndSpecialize.
     */
    @Override
    protected int execute(Frame frameValue, Node inliningTarget, Object objectValue, Object clsValue) {
        int state_0 = state_0_;
        // The combined mask 0b1111 lets a node with no active path skip every test and go straight
        // to specializing.
        if ((state_0 & 0b1111) != 0 /* is-active doInt(int, Object) || doLongExact(Node, long, PythonBuiltinClassType, PRaiseNode.Lazy) || doLongLossy(long, PNone) || doObject(Frame, Object, Object, PyNumberAsSizeObjectNode) */) {
            if ((state_0 & 0b1) != 0 /* is-active doInt(int, Object) */) {
                if ((objectValue instanceof Integer)) {
                    int objectValue_ = (int) objectValue;
                    return PyNumberAsSizeNode.doInt(objectValue_, clsValue);
                }
            }
            // Mask 0b110 covers both long paths, so the Long test and unboxing happen once for
            // either of them.
            if ((state_0 & 0b110) != 0 /* is-active doLongExact(Node, long, PythonBuiltinClassType, PRaiseNode.Lazy) || doLongLossy(long, PNone) */) {
                if ((objectValue instanceof Long)) {
                    long objectValue_ = (long) objectValue;
                    if ((state_0 & 0b10) != 0 /* is-active doLongExact(Node, long, PythonBuiltinClassType, PRaiseNode.Lazy) */) {
                        if ((clsValue instanceof PythonBuiltinClassType)) {
                            PythonBuiltinClassType clsValue_ = (PythonBuiltinClassType) clsValue;
                            // The node itself is passed as inlining target, because its own fields
                            // hold the raise node's state bit and child.
                            return PyNumberAsSizeNode.doLongExact(this, objectValue_, clsValue_, INLINED_LONG_EXACT_RAISE_NODE_);
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doLongLossy(long, PNone) */) {
                        if ((clsValue instanceof PNone)) {
                            PNone clsValue_ = (PNone) clsValue;
                            return PyNumberAsSizeNode.doLongLossy(objectValue_, clsValue_);
                        }
                    }
                }
            }
            if ((state_0 & 0b1000) != 0 /* is-active doObject(Frame, Object, Object, PyNumberAsSizeObjectNode) */) {
                PyNumberAsSizeNode.PyNumberAsSizeObjectNode fallback_node__ = this.fallback_node_;
                // A null field means the object node has not been published yet, so the call drops
                // to the slow path instead of passing null.
                if (fallback_node__ != null) {
                    // The guard keeps doObject from taking a value that a more specific path, not
                    // yet active, would take.
                    if (fallbackGuard_(state_0, inliningTarget, objectValue, clsValue)) {
                        return PyNumberAsSizeNode.doObject(frameValue, objectValue, clsValue, fallback_node__);
                    }
                }
            }
        }
        // state_0_ is CompilationFinal, so compiled code is invalidated before the state changes
        // and the interpreter continues.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, inliningTarget, objectValue, clsValue);
    }

    /**
     * Tests the cases in the same order as the fast path, ORs in the bit of the first match,
     * stores it and calls that path. An Integer wins before any Long test, and a Long whose cls is
     * neither type falls through to doObject. Example: a fresh node given Long 5 and a
     * PythonBuiltinClassType cls goes from state 0 to 0b10 and calls doLongExact.
     */
    private int executeAndSpecialize(Frame frameValue, Node inliningTarget, Object objectValue, Object clsValue) {
        int state_0 = state_0_;
        if (objectValue instanceof Integer) {
            int objectValue_ = (int) objectValue;
            {
                state_0 = state_0 | 0b1 /* add-active doInt(int, Object) */;
                state_0_ = state_0;
                return PyNumberAsSizeNode.doInt(objectValue_, clsValue);
            }
        }
        if (objectValue instanceof Long) {
            long objectValue_ = (long) objectValue;
            if (clsValue instanceof PythonBuiltinClassType) {
                PythonBuiltinClassType clsValue_ = (PythonBuiltinClassType) clsValue;
                {
                    state_0 = state_0 | 0b10 /* add-active doLongExact(Node, long, PythonBuiltinClassType, PRaiseNode.Lazy) */;
                    state_0_ = state_0;
                    return PyNumberAsSizeNode.doLongExact(this, objectValue_, clsValue_, INLINED_LONG_EXACT_RAISE_NODE_);
                }
            }
            if (clsValue instanceof PNone) {
                PNone clsValue_ = (PNone) clsValue;
                {
                    state_0 = state_0 | 0b100 /* add-active doLongLossy(long, PNone) */;
                    state_0_ = state_0;
                    return PyNumberAsSizeNode.doLongLossy(objectValue_, clsValue_);
                }
            }
        }
        {
            // insert adopts the new object node as a child of this node.
            PyNumberAsSizeNode.PyNumberAsSizeObjectNode fallback_node__ = this.insert(PyNumberAsSizeObjectNodeGen.create());
            // The create method is marked NeverDefault; this check fails at once with a message if
            // it ever yields null.
            fallback_node__ = Objects.requireNonNull(fallback_node__, "Specialization 'doObject(Frame, Object, Object, PyNumberAsSizeObjectNode)' cache 'node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence makes the child's initialized fields visible before the reference is
            // stored in fallback_node_, and the state bit is written only after that.
            VarHandle.storeStoreFence();
            this.fallback_node_ = fallback_node__;
            state_0 = state_0 | 0b1000 /* add-active doObject(Frame, Object, Object, PyNumberAsSizeObjectNode) */;
            state_0_ = state_0;
            return PyNumberAsSizeNode.doObject(frameValue, objectValue, clsValue, fallback_node__);
        }
    }

    /**
     * Returns false when a specific path would match the value but is not yet active, which forces
     * the slow path to activate it. Example: with state 0b1000 and an Integer, bit 0 is clear, so
     * the guard fails; executeAndSpecialize then sets bit 0, giving 0b1001, and later Integers go
     * to doInt. Values such as a string, or a Long with another cls, return true.
     */
    private boolean fallbackGuard_(int state_0, Node inliningTarget, Object objectValue, Object clsValue) {
        if ((state_0 & 0b1) == 0 /* is-not-active doInt(int, Object) */ && ((objectValue instanceof Integer))) {
            return false;
        }
        if ((objectValue instanceof Long)) {
            if ((state_0 & 0b10) == 0 /* is-not-active doLongExact(Node, long, PythonBuiltinClassType, PRaiseNode.Lazy) */ && ((clsValue instanceof PythonBuiltinClassType))) {
                return false;
            }
            if ((state_0 & 0b100) == 0 /* is-not-active doLongLossy(long, PNone) */ && ((clsValue instanceof PNone))) {
                return false;
            }
        }
        return true;
    }

    /**
     * No active bit reports UNINITIALIZED, exactly one reports MONOMORPHIC, and more than one
     * reports POLYMORPHIC.
     */
    public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b1111) == 0 /* is-active */) {
            return NodeCost.UNINITIALIZED;
        } else {
            // x & (x - 1) clears the lowest set bit, so zero means exactly one bit is set.
            // Example: 0b0110 & 0b0101 = 0b0100, which is not zero, so POLYMORPHIC; 0b1000 &
            // 0b0111 = 0, so MONOMORPHIC.
            if ((state_0 & 0b1111 & (state_0 & 0b1111) - 1) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    @NeverDefault
    public static PyNumberAsSizeNode create() {
        // Each call gives a new node with all state bits clear.
        return new PyNumberAsSizeNodeGen();
    }

    @NeverDefault
    public static PyNumberAsSizeNode getUncached() {
        return UNCACHED;
    }

    /**
     * The host must supply five state bits (four paths plus the raise bit) and two Node reference
     * fields; in Inlined these are read as state slot 0, reference 1 for the raise child and
     * reference 2 for the object node.
     */
    @NeverDefault
    public static PyNumberAsSizeNode inline(@InlineSupport.RequiredField(bits = 5, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    /**
     * Single shared instance returned by getUncached.
     */
    private static final Uncached UNCACHED = new Uncached();

    @GeneratedBy(PyNumberAsSizeNode.class)
    @DenyReplace
    private static final class Uncached extends PyNumberAsSizeNode {

        @Override
        protected int execute(Frame frameValue, Node inliningTarget, Object objectValue, Object clsValue) {
            // Keeps this stateless path out of compiled code.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if ((objectValue instanceof Integer)) {
                int objectValue_ = (int) objectValue;
                return PyNumberAsSizeNode.doInt(objectValue_, clsValue);
            }
            if ((objectValue instanceof Long)) {
                long objectValue_ = (long) objectValue;
                if ((clsValue instanceof PythonBuiltinClassType)) {
                    PythonBuiltinClassType clsValue_ = (PythonBuiltinClassType) clsValue;
                    // Uses the caller's inliningTarget and the uncached raise node in place of an
                    // inlined one.
                    return PyNumberAsSizeNode.doLongExact(inliningTarget, objectValue_, clsValue_, PRaiseNode.Lazy.getUncached());
                }
                if ((clsValue instanceof PNone)) {
                    PNone clsValue_ = (PNone) clsValue;
                    return PyNumberAsSizeNode.doLongLossy(objectValue_, clsValue_);
                }
            }
            // Any value not matched above, including a Long whose cls is of another type, goes to
            // the uncached object node.
            return PyNumberAsSizeNode.doObject(frameValue, objectValue, clsValue, PyNumberAsSizeObjectNodeGen.getUncached());
        }

        /**
         * Reported as MEGAMORPHIC because every case is handled on every call.
         */
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * The singleton is shared, so it refuses adoption as a child of any node.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    @GeneratedBy(PyNumberAsSizeNode.class)
    @DenyReplace
    private static final class Inlined extends PyNumberAsSizeNode {

        private final InlineSupport.StateField state_0_;
        private final InlineSupport.ReferenceField<Node> longExact_raiseNode__field1_;
        private final InlineSupport.ReferenceField<PyNumberAsSizeNode.PyNumberAsSizeObjectNode> fallback_node_;

        /**
         * Raise node for doLongExact, built over the same host fields.
         */
        private final PRaiseNode.Lazy longExact_raiseNode_;

        private Inlined(InlineSupport.InlineTarget target) {
            super();
            assert target.getTargetClass().isAssignableFrom(PyNumberAsSizeNode.class);
            // Claims host state bits 0 to 4 (offset 0, length 5); reference slot 1 holds the raise
            // child and slot 2 the object node.
            this.state_0_ = target.getState(0, 5);
            this.longExact_raiseNode__field1_ = target.getReference(1, Node.class);
            this.fallback_node_ = target.getReference(2, PyNumberAsSizeNode.PyNumberAsSizeObjectNode.class);
            // Nests the raise node's state on bit 4 of this node's own slice, the same layout as
            // the cached form.
            this.longExact_raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, state_0_.subUpdater(4, 1), longExact_raiseNode__field1_));
        }

        @Override
        protected int execute(Frame frameValue, Node inliningTarget, Object objectValue, Object clsValue) {
            // State is read from the host on every call; the dispatch then matches the cached
            // execute bit for bit.
            int state_0 = state_0_.get(inliningTarget);
            if ((state_0 & 0b1111) != 0 /* is-active doInt(int, Object) || doLongExact(Node, long, PythonBuiltinClassType, PRaiseNode.Lazy) || doLongLossy(long, PNone) || doObject(Frame, Object, Object, PyNumberAsSizeObjectNode) */) {
                if ((state_0 & 0b1) != 0 /* is-active doInt(int, Object) */) {
                    if ((objectValue instanceof Integer)) {
                        int objectValue_ = (int) objectValue;
                        return PyNumberAsSizeNode.doInt(objectValue_, clsValue);
                    }
                }
                if ((state_0 & 0b110) != 0 /* is-active doLongExact(Node, long, PythonBuiltinClassType, PRaiseNode.Lazy) || doLongLossy(long, PNone) */) {
                    if ((objectValue instanceof Long)) {
                        long objectValue_ = (long) objectValue;
                        if ((state_0 & 0b10) != 0 /* is-active doLongExact(Node, long, PythonBuiltinClassType, PRaiseNode.Lazy) */) {
                            if ((clsValue instanceof PythonBuiltinClassType)) {
                                PythonBuiltinClassType clsValue_ = (PythonBuiltinClassType) clsValue;
                                // Asserts that the host actually carries the state and reference
                                // fields this raise node uses.
                                assert InlineSupport.validate(inliningTarget, state_0_, longExact_raiseNode__field1_);
                                return PyNumberAsSizeNode.doLongExact(inliningTarget, objectValue_, clsValue_, longExact_raiseNode_);
                            }
                        }
                        if ((state_0 & 0b100) != 0 /* is-active doLongLossy(long, PNone) */) {
                            if ((clsValue instanceof PNone)) {
                                PNone clsValue_ = (PNone) clsValue;
                                return PyNumberAsSizeNode.doLongLossy(objectValue_, clsValue_);
                            }
                        }
                    }
                }
                if ((state_0 & 0b1000) != 0 /* is-active doObject(Frame, Object, Object, PyNumberAsSizeObjectNode) */) {
                    // The object node is read from the host's reference field, not from this
                    // object.
                    PyNumberAsSizeNode.PyNumberAsSizeObjectNode fallback_node__ = this.fallback_node_.get(inliningTarget);
                    if (fallback_node__ != null) {
                        if (fallbackGuard_(state_0, inliningTarget, objectValue, clsValue)) {
                            return PyNumberAsSizeNode.doObject(frameValue, objectValue, clsValue, fallback_node__);
                        }
                    }
                }
            }
            // Invalidates compiled code before the host's state bits change.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, objectValue, clsValue);
        }

        /**
         * Same order and rules as the cached slow path, but each bit and the object node are
         * written into the host through the field handles.
         */
        private int executeAndSpecialize(Frame frameValue, Node inliningTarget, Object objectValue, Object clsValue) {
            int state_0 = state_0_.get(inliningTarget);
            if (objectValue instanceof Integer) {
                int objectValue_ = (int) objectValue;
                {
                    state_0 = state_0 | 0b1 /* add-active doInt(int, Object) */;
                    state_0_.set(inliningTarget, state_0);
                    return PyNumberAsSizeNode.doInt(objectValue_, clsValue);
                }
            }
            if (objectValue instanceof Long) {
                long objectValue_ = (long) objectValue;
                if (clsValue instanceof PythonBuiltinClassType) {
                    PythonBuiltinClassType clsValue_ = (PythonBuiltinClassType) clsValue;
                    {
                        state_0 = state_0 | 0b10 /* add-active doLongExact(Node, long, PythonBuiltinClassType, PRaiseNode.Lazy) */;
                        state_0_.set(inliningTarget, state_0);
                        assert InlineSupport.validate(inliningTarget, state_0_, longExact_raiseNode__field1_);
                        return PyNumberAsSizeNode.doLongExact(inliningTarget, objectValue_, clsValue_, longExact_raiseNode_);
                    }
                }
                if (clsValue instanceof PNone) {
                    PNone clsValue_ = (PNone) clsValue;
                    {
                        state_0 = state_0 | 0b100 /* add-active doLongLossy(long, PNone) */;
                        state_0_.set(inliningTarget, state_0);
                        return PyNumberAsSizeNode.doLongLossy(objectValue_, clsValue_);
                    }
                }
            }
            {
                // The child is inserted under the host, because this Inlined object is never
                // adopted into the tree.
                PyNumberAsSizeNode.PyNumberAsSizeObjectNode fallback_node__ = (PyNumberAsSizeNode.PyNumberAsSizeObjectNode) inliningTarget.insert(PyNumberAsSizeObjectNodeGen.create());
                fallback_node__ = Objects.requireNonNull(fallback_node__, "Specialization 'doObject(Frame, Object, Object, PyNumberAsSizeObjectNode)' cache 'node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Publishes the object node's fields before its reference is stored in the host,
                // and the state bit follows that store.
                VarHandle.storeStoreFence();
                this.fallback_node_.set(inliningTarget, fallback_node__);
                state_0 = state_0 | 0b1000 /* add-active doObject(Frame, Object, Object, PyNumberAsSizeObjectNode) */;
                state_0_.set(inliningTarget, state_0);
                return PyNumberAsSizeNode.doObject(frameValue, objectValue, clsValue, fallback_node__);
            }
        }

        /**
         * Same rules as the cached guard, applied to the bits read from the host.
         */
        private boolean fallbackGuard_(int state_0, Node inliningTarget, Object objectValue, Object clsValue) {
            if ((state_0 & 0b1) == 0 /* is-not-active doInt(int, Object) */ && ((objectValue instanceof Integer))) {
                return false;
            }
            if ((objectValue instanceof Long)) {
                if ((state_0 & 0b10) == 0 /* is-not-active doLongExact(Node, long, PythonBuiltinClassType, PRaiseNode.Lazy) */ && ((clsValue instanceof PythonBuiltinClassType))) {
                    return false;
                }
                if ((state_0 & 0b100) == 0 /* is-not-active doLongLossy(long, PNone) */ && ((clsValue instanceof PNone))) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Inlined instances are not tree nodes in their own right, so adoption is refused.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Object path: only cls decides the case. A PythonBuiltinClassType cls runs doObjectExact with
     * an index node, a raise node and an exact cast. A PNone cls runs doObjectLossy with an index
     * node and a lossy cast. Any other cls throws UnsupportedSpecializationException.
     */
    @GeneratedBy(PyNumberAsSizeNode.PyNumberAsSizeObjectNode.class)
    static final class PyNumberAsSizeObjectNodeGen extends PyNumberAsSizeNode.PyNumberAsSizeObjectNode {

        private static final InlineSupport.StateField STATE_0_PyNumberAsSizeObjectNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Updater over the state field of ObjectLossyData; it is reached through that class's
         * lookup because the field is private there.
         */
        private static final InlineSupport.StateField OBJECT_LOSSY__PY_NUMBER_AS_SIZE_OBJECT_NODE_OBJECT_LOSSY_STATE_0_UPDATER = InlineSupport.StateField.create(ObjectLossyData.lookup_(), "objectLossy_state_0_");
        /**
         * Index node for the exact path: six state bits starting at bit 2 (bits 2 to 7) plus the
         * five objectExact_indexNode child fields of this node.
         */
        private static final PyNumberIndexNode INLINED_OBJECT_EXACT_INDEX_NODE_ = PyNumberIndexNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberIndexNode.class, STATE_0_PyNumberAsSizeObjectNode_UPDATER.subUpdater(2, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "objectExact_indexNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "objectExact_indexNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "objectExact_indexNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "objectExact_indexNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "objectExact_indexNode__field5_", Node.class)));
        /**
         * The exact path's raise node takes bit 8 and one child field.
         */
        private static final PRaiseNode.Lazy INLINED_OBJECT_EXACT_RAISE_NODE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, STATE_0_PyNumberAsSizeObjectNode_UPDATER.subUpdater(8, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "objectExact_raiseNode__field1_", Node.class)));
        /**
         * The exact cast takes 14 bits starting at bit 9 (bits 9 to 22) and one child field.
         */
        private static final CastToJavaIntExactNode INLINED_OBJECT_EXACT_CAST_ = CastToJavaIntExactNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaIntExactNode.class, STATE_0_PyNumberAsSizeObjectNode_UPDATER.subUpdater(9, 14), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "objectExact_cast__field1_", Node.class)));
        /**
         * The lossy index node keeps its state and children in ObjectLossyData: bits 0 to 5 of
         * objectLossy_state_0_ plus five child fields there.
         */
        private static final PyNumberIndexNode INLINED_OBJECT_LOSSY_INDEX_NODE_ = PyNumberIndexNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberIndexNode.class, OBJECT_LOSSY__PY_NUMBER_AS_SIZE_OBJECT_NODE_OBJECT_LOSSY_STATE_0_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(ObjectLossyData.lookup_(), "objectLossy_indexNode__field1_", Node.class), InlineSupport.ReferenceField.create(ObjectLossyData.lookup_(), "objectLossy_indexNode__field2_", Node.class), InlineSupport.ReferenceField.create(ObjectLossyData.lookup_(), "objectLossy_indexNode__field3_", Node.class), InlineSupport.ReferenceField.create(ObjectLossyData.lookup_(), "objectLossy_indexNode__field4_", Node.class), InlineSupport.ReferenceField.create(ObjectLossyData.lookup_(), "objectLossy_indexNode__field5_", Node.class)));
        /**
         * The lossy cast uses bits 6 to 16 of the lossy state and needs no child field.
         */
        private static final CastToJavaIntLossyNode INLINED_OBJECT_LOSSY_CAST_ = CastToJavaIntLossyNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaIntLossyNode.class, OBJECT_LOSSY__PY_NUMBER_AS_SIZE_OBJECT_NODE_OBJECT_LOSSY_STATE_0_UPDATER.subUpdater(6, 11)));
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0 marks doObjectExact and bit 1 marks doObjectLossy as active; bits 2 to 22 are
         * slices of the inlined exact-path children.
         */
        @SuppressWarnings("unused") @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @SuppressWarnings("unused") @InlineSupport.UnsafeAccessedField private Node objectExact_indexNode__field1_;
        @Node.Child @SuppressWarnings("unused") @InlineSupport.UnsafeAccessedField private Node objectExact_indexNode__field2_;
        @Node.Child @SuppressWarnings("unused") @InlineSupport.UnsafeAccessedField private Node objectExact_indexNode__field3_;
        @Node.Child @SuppressWarnings("unused") @InlineSupport.UnsafeAccessedField private Node objectExact_indexNode__field4_;
        @Node.Child @SuppressWarnings("unused") @InlineSupport.UnsafeAccessedField private Node objectExact_indexNode__field5_;
        @Node.Child @SuppressWarnings("unused") @InlineSupport.UnsafeAccessedField private Node objectExact_raiseNode__field1_;
        @Node.Child @SuppressWarnings("unused") @InlineSupport.UnsafeAccessedField private Node objectExact_cast__field1_;
        /**
         * Stays null until the first call with a PNone cls.
         */
        @Node.Child private ObjectLossyData objectLossy_cache;

        private PyNumberAsSizeObjectNodeGen() {
        }

        @Override
        protected int execute(Frame frameValue, Object objectValue, Object clsValue) {
            int state_0 = state_0_;
            if ((state_0 & 0b11) != 0 /* is-active doObjectExact || doObjectLossy */) {
                // doObjectExact places no test on objectValue, so its bit and the cls type are
                // enough to take it.
                if ((state_0 & 0b1) != 0 /* is-active doObjectExact */ && (clsValue instanceof PythonBuiltinClassType)) {
                    PythonBuiltinClassType clsValue_ = (PythonBuiltinClassType) clsValue;
                    // This node is the inlining target, because the exact path's inlined children
                    // read their state and child fields from it.
                    Node inliningTarget__ = this;
                    return PyNumberAsSizeNode.PyNumberAsSizeObjectNode.doObjectExact((VirtualFrame) frameValue, objectValue, clsValue_, inliningTarget__, INLINED_OBJECT_EXACT_INDEX_NODE_, INLINED_OBJECT_EXACT_RAISE_NODE_, INLINED_OBJECT_EXACT_CAST_);
                }
                if ((state_0 & 0b10) != 0 /* is-active doObjectLossy */ && (clsValue instanceof PNone)) {
                    PNone clsValue_ = (PNone) clsValue;
                    ObjectLossyData s1_ = this.objectLossy_cache;
                    if (s1_ != null) {
                        // The ObjectLossyData node is the inlining target, because the lossy
                        // children keep their state there.
                        Node inliningTarget__ = s1_;
                        return PyNumberAsSizeNode.PyNumberAsSizeObjectNode.doObjectLossy((VirtualFrame) frameValue, objectValue, clsValue_, inliningTarget__, INLINED_OBJECT_LOSSY_INDEX_NODE_, INLINED_OBJECT_LOSSY_CAST_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, objectValue, clsValue);
        }

        /**
         * PythonBuiltinClassType is tested first, then PNone. Example: a fresh node given a PNone
         * cls inserts an ObjectLossyData, moves from state 0 to 0b10 and calls doObjectLossy.
         */
        private int executeAndSpecialize(Frame frameValue, Object objectValue, Object clsValue) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (clsValue instanceof PythonBuiltinClassType) {
                PythonBuiltinClassType clsValue_ = (PythonBuiltinClassType) clsValue;
                inliningTarget__ = this;
                state_0 = state_0 | 0b1 /* add-active doObjectExact */;
                state_0_ = state_0;
                return PyNumberAsSizeNode.PyNumberAsSizeObjectNode.doObjectExact((VirtualFrame) frameValue, objectValue, clsValue_, inliningTarget__, INLINED_OBJECT_EXACT_INDEX_NODE_, INLINED_OBJECT_EXACT_RAISE_NODE_, INLINED_OBJECT_EXACT_CAST_);
            }
            Node lossyInliningTarget__ = null;
            if (clsValue instanceof PNone) {
                PNone clsValue_ = (PNone) clsValue;
                // Created only on demand, so a node that never sees PNone carries none of the
                // lossy-path fields.
                ObjectLossyData s1_ = this.insert(new ObjectLossyData());
                lossyInliningTarget__ = s1_;
                // The new child's fields become visible before it is published in
                // objectLossy_cache, and the state bit is set after that.
                VarHandle.storeStoreFence();
                this.objectLossy_cache = s1_;
                state_0 = state_0 | 0b10 /* add-active doObjectLossy */;
                state_0_ = state_0;
                return PyNumberAsSizeNode.PyNumberAsSizeObjectNode.doObjectLossy((VirtualFrame) frameValue, objectValue, clsValue_, lossyInliningTarget__, INLINED_OBJECT_LOSSY_INDEX_NODE_, INLINED_OBJECT_LOSSY_CAST_);
            }
            // A cls of any other type ends here; both arguments are reported in the exception.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{objectValue, clsValue});
        }

        /**
         * Same single-bit test as the outer node, applied to mask 0b11.
         */
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0 /* is-active */) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PyNumberAsSizeNode.PyNumberAsSizeObjectNode create() {
            // Each call gives a new object node with no active path.
            return new PyNumberAsSizeObjectNodeGen();
        }

        @NeverDefault
        public static PyNumberAsSizeNode.PyNumberAsSizeObjectNode getUncached() {
            return UNCACHED;
        }

        // Holds the inlined state and child nodes of the doObjectLossy specialization.
        @GeneratedBy(PyNumberAsSizeNode.PyNumberAsSizeObjectNode.class)
        @DenyReplace
        private static final class ObjectLossyData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * State for the lossy path's inlined children: bits 0 to 5 for the index node and bits
             * 6 to 16 for the cast.
             */
            @SuppressWarnings("unused") @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int objectLossy_state_0_;
            @Node.Child @SuppressWarnings("unused") @InlineSupport.UnsafeAccessedField private Node objectLossy_indexNode__field1_;
            @Node.Child @SuppressWarnings("unused") @InlineSupport.UnsafeAccessedField private Node objectLossy_indexNode__field2_;
            @Node.Child @SuppressWarnings("unused") @InlineSupport.UnsafeAccessedField private Node objectLossy_indexNode__field3_;
            @Node.Child @SuppressWarnings("unused") @InlineSupport.UnsafeAccessedField private Node objectLossy_indexNode__field4_;
            @Node.Child @SuppressWarnings("unused") @InlineSupport.UnsafeAccessedField private Node objectLossy_indexNode__field5_;

            ObjectLossyData() {
            }

            public NodeCost getCost() {
                // Reported as NONE because this node only holds data for its parent's lossy path.
                return NodeCost.NONE;
            }

            /**
             * Lets the static updaters of the enclosing node reach this class's private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        @GeneratedBy(PyNumberAsSizeNode.PyNumberAsSizeObjectNode.class)
        @DenyReplace
        private static final class Uncached extends PyNumberAsSizeNode.PyNumberAsSizeObjectNode {

            @Override
            protected int execute(Frame frameValue, Object objectValue, Object clsValue) {
                // Keeps this stateless path out of compiled code.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                if ((clsValue instanceof PythonBuiltinClassType)) {
                    PythonBuiltinClassType clsValue_ = (PythonBuiltinClassType) clsValue;
                    return PyNumberAsSizeNode.PyNumberAsSizeObjectNode.doObjectExact((VirtualFrame) frameValue, objectValue, clsValue_, this, PyNumberIndexNodeGen.getUncached(), PRaiseNode.Lazy.getUncached(), CastToJavaIntExactNode.getUncached());
                }
                if ((clsValue instanceof PNone)) {
                    PNone clsValue_ = (PNone) clsValue;
                    return PyNumberAsSizeNode.PyNumberAsSizeObjectNode.doObjectLossy((VirtualFrame) frameValue, objectValue, clsValue_, this, PyNumberIndexNodeGen.getUncached(), CastToJavaIntLossyNodeGen.getUncached());
                }
                // Same rule as the cached node: a cls that is neither PythonBuiltinClassType nor
                // PNone is rejected.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{objectValue, clsValue});
            }

            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * The singleton is shared between callers, so it refuses adoption into any node tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}
