/*
 * Supplies concrete node classes for the abstract ctypes nodes declared in CtypesNodes: a cached
 * and an uncached type check, plus inlined nodes that turn pointers or integers into handles,
 * build CData objects, allocate their buffers and derive objects from a base object. Inlined nodes
 * keep no per-call-site data in themselves; they read and write state bits and child references
 * stored in the host node passed as inliningTarget, through StateField and ReferenceField
 * accessors taken from an InlineTarget by index. Nested inlined nodes receive disjoint bit ranges
 * of their parent's state through subUpdater. Cached nodes start uninitialized: the first execute
 * drops into executeAndSpecialize, which creates and stores the cached children and sets the
 * active bit, and later calls take the fast path.
 */
package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.graal.python.builtins.modules.ctypes.CtypesNodes.CreateCDataObjectNode;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesNodes.GenericPyCDataNewNode;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesNodes.HandleFromLongNode;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesNodes.HandleFromPointerNode;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesNodes.PyCDataFromBaseObjNode;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesNodes.PyCDataMallocBufferNode;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesNodes.PyTypeCheck;
import com.oracle.graal.python.builtins.modules.ctypes.StgDictBuiltins.PyTypeStgDictNode;
import com.oracle.graal.python.builtins.modules.ctypes.StgDictBuiltinsFactory.PyTypeStgDictNodeGen;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes.GetPointerValueAsObjectNode;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes.MemcpyNode;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes.PointerFromLongNode;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodesFactory.GetPointerValueAsObjectNodeGen;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodesFactory.MemcpyNodeGen;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodesFactory.PointerFromLongNodeGen;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * One nested class per node type; each exposes only static factory methods and hides the concrete
 * node behind a private class.
 */
@GeneratedBy(CtypesNodes.class)
public final class CtypesNodesFactory {

    /**
     * Single specialization checkType; bit 0 of state_0_ marks it active, and bits 1 to 17 of the
     * same int are lent to the inlined GetClassNode.
     */
    @GeneratedBy(CtypesNodes.PyTypeCheck.class)
    protected static final class PyTypeCheckNodeGen extends PyTypeCheck {

        /**
         * Locates the int field state_0_ by name through a method-handle lookup, so the string
         * must match the field declared below.
         */
        private static final InlineSupport.StateField STATE_0_PyTypeCheck_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Shared by every instance: the inlined GetClassNode holds no data of its own, keeping its
         * state in bits 1 to 17 of each instance's state_0_ (subUpdater(1, 17) means offset 1,
         * width 17) and its child in getClassNode__field1_. Starting at 1 leaves bit 0 free for
         * this node's own active flag.
         */
        private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, STATE_0_PyTypeCheck_UPDATER.subUpdater(1, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
        /**
         * Single stateless instance handed out by getUncached.
         */
        private static final Uncached UNCACHED = new Uncached();


        /**
         * Bit 0 is the checkType active flag, bits 1 to 17 belong to the inlined GetClassNode.
         * CompilationFinal lets compiled code fold the value, so every change must be preceded by
         * invalidation.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        /**
         * Reference slot used only by the inlined GetClassNode through the ReferenceField created
         * above; marked as a child so the node stored there is adopted.
         */
        @Child @UnsafeAccessedField private Node getClassNode__field1_;
        /**
         * Stays null until the first executeAndSpecialize stores a created IsSubtypeNode.
         */
        @Child private IsSubtypeNode isSubtypeNode_;

        private PyTypeCheckNodeGen() {
        }

        @Override
        protected boolean execute(Object type, Object pyType) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active checkType(Object, Object, Node, GetClassNode, IsSubtypeNode) */) {
                IsSubtypeNode isSubtypeNode__ = this.isSubtypeNode_;
                if (isSubtypeNode__ != null) {
                    Node inliningTarget__ = this;
                    return checkType(type, pyType, inliningTarget__, INLINED_GET_CLASS_NODE_, isSubtypeNode__);
                }
            }
            // Discards compiled code that assumed the uninitialized state before the state is
            // rewritten.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(type, pyType);
        }

        /**
         * Runs once per node in practice: builds the cached IsSubtypeNode, publishes it, then
         * flips the active bit and answers the current call.
         */
        private boolean executeAndSpecialize(Object type, Object pyType) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            // insert adopts the new node as a child of this one so it has a parent in the tree.
            IsSubtypeNode isSubtypeNode__ = this.insert((IsSubtypeNode.create()));
            // A null cache value would look the same as the uninitialized state, so the fast path
            // would never be taken; the check rejects it at once.
            Objects.requireNonNull(isSubtypeNode__, "Specialization 'checkType(Object, Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The store-store fence orders the writes that built the node before the write that
            // publishes it, so a thread seeing the field sees a fully built node.
            VarHandle.storeStoreFence(); this.isSubtypeNode_ = isSubtypeNode__;
            // The bit is set only after the cache field is written, so any reader that sees bit 0
            // also finds the cached node.
            state_0 = state_0 | 0b1 /* add-active checkType(Object, Object, Node, GetClassNode, IsSubtypeNode) */;
            state_0_ = state_0;
            return checkType(type, pyType, inliningTarget__, INLINED_GET_CLASS_NODE_, isSubtypeNode__);
        }


        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-uninitialized checkType(Object, Object, Node, GetClassNode, IsSubtypeNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PyTypeCheck create() {
            return new PyTypeCheckNodeGen();
        }

        @NeverDefault
        public static PyTypeCheck getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CtypesNodes.PyTypeCheck.class)
        @DenyReplace
        private static final class Uncached extends PyTypeCheck {

            /**
             * TruffleBoundary keeps this slow path out of partial evaluation.
             */
            @TruffleBoundary
            @Override
            protected boolean execute(Object type, Object pyType) {
                return checkType(type, pyType, this, GetClassNode.getUncached(), IsSubtypeNode.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

    }

    /**
     * HandleFromPointerNode exists here only in inlined form; it has no specialization bits of its
     * own and forwards its whole 8-bit state and three references to GetPointerValueAsObjectNode.
     */
    @GeneratedBy(CtypesNodes.HandleFromPointerNode.class)
    static final class HandleFromPointerNodeGen {

        @NeverDefault
        public static HandleFromPointerNode inline(
                        @RequiredField(bits = 8, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(CtypesNodes.HandleFromPointerNode.class)
        @DenyReplace
        private static final class Inlined extends HandleFromPointerNode {

            /**
             * These are accessors, not values; the values they address live in whichever node is
             * passed as inliningTarget.
             */
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> getPointerValueAsObjectNode__field1_;
            private final InlineSupport.ReferenceField<Node> getPointerValueAsObjectNode__field2_;
            private final InlineSupport.ReferenceField<Node> getPointerValueAsObjectNode__field3_;

            private final GetPointerValueAsObjectNode getPointerValueAsObjectNode_;

            private Inlined(InlineTarget target) {
                // Guards against an InlineTarget requested for an unrelated class, whose field
                // layout would not match.
                assert target.getTargetClass().isAssignableFrom(HandleFromPointerNode.class);
                state_0_ = (InlineSupport.StateField) target.getState(0, 8);
                getPointerValueAsObjectNode__field1_ = target.getReference(1, Node.class);
                getPointerValueAsObjectNode__field2_ = target.getReference(2, Node.class);
                getPointerValueAsObjectNode__field3_ = target.getReference(3, Node.class);
                // subUpdater(0, 8) hands all 8 bits to the nested node, since this node adds no
                // bits of its own.
                getPointerValueAsObjectNode_ = GetPointerValueAsObjectNodeGen.inline(InlineTarget.create(GetPointerValueAsObjectNode.class, state_0_.subUpdater(0, 8), getPointerValueAsObjectNode__field1_, getPointerValueAsObjectNode__field2_, getPointerValueAsObjectNode__field3_));
            }

            @Override
            Object execute(Node inliningTarget, Pointer from) {
                // The assertion checks that inliningTarget really owns the state and reference
                // fields, then the call is delegated to convert with the inlined child.
                assert InlineSupport.validate(inliningTarget, this.state_0_, getPointerValueAsObjectNode__field1_, getPointerValueAsObjectNode__field2_, getPointerValueAsObjectNode__field3_);
                return convert(inliningTarget, from, getPointerValueAsObjectNode_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

    }

    /**
     * Inlined-only HandleFromLongNode: 17 state bits split as 9 for PointerFromLongNode plus 8 for
     * HandleFromPointerNode, and four references, one for the pointer node and three for the
     * handle node.
     */
    @GeneratedBy(CtypesNodes.HandleFromLongNode.class)
    static final class HandleFromLongNodeGen {

        @NeverDefault
        public static HandleFromLongNode inline(
                        @RequiredField(bits = 17, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(CtypesNodes.HandleFromLongNode.class)
        @DenyReplace
        private static final class Inlined extends HandleFromLongNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> pointerFromLongNode__field1_;
            private final InlineSupport.ReferenceField<Node> handleFromPointerNode__field1_;
            private final InlineSupport.ReferenceField<Node> handleFromPointerNode__field2_;
            private final InlineSupport.ReferenceField<Node> handleFromPointerNode__field3_;

            private final PointerFromLongNode pointerFromLongNode_;
            private final HandleFromPointerNode handleFromPointerNode_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(HandleFromLongNode.class);
                // The 17 bits requested here must equal the sum of the nested widths: 9 + 8 = 17.
                state_0_ = (InlineSupport.StateField) target.getState(0, 17);
                // Reference indices 1 to 4 follow the order of the RequiredField annotations;
                // index 0 is the state field.
                pointerFromLongNode__field1_ = target.getReference(1, Node.class);
                handleFromPointerNode__field1_ = target.getReference(2, Node.class);
                handleFromPointerNode__field2_ = target.getReference(3, Node.class);
                handleFromPointerNode__field3_ = target.getReference(4, Node.class);
                // subUpdater(0, 9) covers bits 0 to 8 for PointerFromLongNode.
                pointerFromLongNode_ = PointerFromLongNodeGen.inline(InlineTarget.create(PointerFromLongNode.class, state_0_.subUpdater(0, 9), pointerFromLongNode__field1_));
                // subUpdater(9, 8) covers bits 9 to 16 for HandleFromPointerNode, directly after
                // the pointer node's range; resizing either nested node means shifting this offset
                // and the total above.
                handleFromPointerNode_ = HandleFromPointerNodeGen.inline(InlineTarget.create(HandleFromPointerNode.class, state_0_.subUpdater(9, 8), handleFromPointerNode__field1_, handleFromPointerNode__field2_, handleFromPointerNode__field3_));
            }

            @Override
            Object execute(Node inliningTarget, Object ptr) {
                // state_0_ appears twice because each nested node is checked with the state slice
                // and references it uses.
                assert InlineSupport.validate(inliningTarget, this.state_0_, pointerFromLongNode__field1_, this.state_0_, handleFromPointerNode__field1_, handleFromPointerNode__field2_, handleFromPointerNode__field3_);
                // convert chains the two steps: the integer is first turned into a Pointer, which
                // is then turned into a handle object.
                return convert(inliningTarget, ptr, pointerFromLongNode_, handleFromPointerNode_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

    }

    /**
     * Inlined-only PyCDataFromBaseObjNode with 7 state bits: bit 0 is the active flag of its one
     * specialization, bit 1 goes to CreateCDataObjectNode, bit 2 to PyCDataMallocBufferNode and
     * bits 3 to 6 to MemcpyNode. Its seven references hold two cached nodes plus 2 + 2 + 1 slots
     * for the nested nodes.
     */
    @GeneratedBy(CtypesNodes.PyCDataFromBaseObjNode.class)
    public static final class PyCDataFromBaseObjNodeGen {

        @NeverDefault
        public static PyCDataFromBaseObjNode inline(
                        @RequiredField(bits = 7, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class)
                        @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(CtypesNodes.PyCDataFromBaseObjNode.class)
        @DenyReplace
        private static final class Inlined extends PyCDataFromBaseObjNode {

            private final InlineSupport.StateField state_0_;
            /**
             * Holds the cached raise and StgDict nodes, which are created lazily and null until
             * the first specialization.
             */
            private final InlineSupport.ReferenceField<PRaiseNode> raiseNode_;
            private final InlineSupport.ReferenceField<PyTypeStgDictNode> pyTypeStgDictNode_;
            private final InlineSupport.ReferenceField<Node> createCDataObjectNode__field1_;
            private final InlineSupport.ReferenceField<Node> createCDataObjectNode__field2_;
            private final InlineSupport.ReferenceField<Node> mallocBufferNode__field1_;
            private final InlineSupport.ReferenceField<Node> mallocBufferNode__field2_;
            private final InlineSupport.ReferenceField<Node> memcpyNode__field1_;

            private final CreateCDataObjectNode createCDataObjectNode_;
            private final PyCDataMallocBufferNode mallocBufferNode_;
            private final MemcpyNode memcpyNode_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PyCDataFromBaseObjNode.class);
                // 7 bits must equal 1 own bit plus 1 + 1 + 4 nested bits.
                state_0_ = (InlineSupport.StateField) target.getState(0, 7);
                // Indices 1 and 2 hold this node's own cached children; indices 3 to 7 belong to
                // the nested inlined nodes.
                raiseNode_ = target.getReference(1, PRaiseNode.class);
                pyTypeStgDictNode_ = target.getReference(2, PyTypeStgDictNode.class);
                createCDataObjectNode__field1_ = target.getReference(3, Node.class);
                createCDataObjectNode__field2_ = target.getReference(4, Node.class);
                mallocBufferNode__field1_ = target.getReference(5, Node.class);
                mallocBufferNode__field2_ = target.getReference(6, Node.class);
                memcpyNode__field1_ = target.getReference(7, Node.class);
                // Nested ranges start at offset 1 so bit 0 stays reserved for this node's active
                // flag.
                createCDataObjectNode_ = CreateCDataObjectNodeGen.inline(InlineTarget.create(CreateCDataObjectNode.class, state_0_.subUpdater(1, 1), createCDataObjectNode__field1_, createCDataObjectNode__field2_));
                mallocBufferNode_ = PyCDataMallocBufferNodeGen.inline(InlineTarget.create(PyCDataMallocBufferNode.class, state_0_.subUpdater(2, 1), mallocBufferNode__field1_, mallocBufferNode__field2_));
                // subUpdater(3, 4) gives MemcpyNode bits 3 to 6, the last four of the seven.
                memcpyNode_ = MemcpyNodeGen.inline(InlineTarget.create(MemcpyNode.class, state_0_.subUpdater(3, 4), memcpyNode__field1_));
            }

            @Override
            public CDataObject execute(Node inliningTarget, Object type, CDataObject baseObj, int index, Pointer adr) {
                int state_0 = state_0_.get(inliningTarget);
                if ((state_0 & 0b1) != 0 /* is-active PyCData_FromBaseObj(Node, Object, CDataObject, int, Pointer, PRaiseNode, PyTypeStgDictNode, CreateCDataObjectNode, PyCDataMallocBufferNode, MemcpyNode) */) {
                    PRaiseNode raiseNode__ = this.raiseNode_.get(inliningTarget);
                    if (raiseNode__ != null) {
                        PyTypeStgDictNode pyTypeStgDictNode__ = this.pyTypeStgDictNode_.get(inliningTarget);
                        if (pyTypeStgDictNode__ != null) {
                            assert InlineSupport.validate(inliningTarget, this.state_0_, createCDataObjectNode__field1_, createCDataObjectNode__field2_, this.state_0_, mallocBufferNode__field1_, mallocBufferNode__field2_, this.state_0_, memcpyNode__field1_);
                            return PyCData_FromBaseObj(inliningTarget, type, baseObj, index, adr, raiseNode__, pyTypeStgDictNode__, createCDataObjectNode_, mallocBufferNode_, memcpyNode_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, type, baseObj, index, adr);
            }

            /**
             * Creates the two cached nodes, publishes them into the host's reference fields, sets
             * bit 0, and then runs the specialization for the current call.
             */
            private CDataObject executeAndSpecialize(Node inliningTarget, Object type, CDataObject baseObj, int index, Pointer adr) {
                int state_0 = state_0_.get(inliningTarget);
                // Inserted into inliningTarget rather than this, because the inlined object is not
                // adoptable and the host owns the children.
                PRaiseNode raiseNode__ = inliningTarget.insert(PRaiseNode.create());
                Objects.requireNonNull(raiseNode__, "Specialization 'PyCData_FromBaseObj(Node, Object, CDataObject, int, Pointer, PRaiseNode, PyTypeStgDictNode, CreateCDataObjectNode, PyCDataMallocBufferNode, MemcpyNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Fence before publishing so a reader of the reference sees a fully built
                // PRaiseNode.
                VarHandle.storeStoreFence(); this.raiseNode_.set(inliningTarget, raiseNode__);
                PyTypeStgDictNode pyTypeStgDictNode__ = inliningTarget.insert(PyTypeStgDictNodeGen.create());
                Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'PyCData_FromBaseObj(Node, Object, CDataObject, int, Pointer, PRaiseNode, PyTypeStgDictNode, CreateCDataObjectNode, PyCDataMallocBufferNode, MemcpyNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Same ordering rule for the StgDict node: build, fence, then store.
                VarHandle.storeStoreFence(); this.pyTypeStgDictNode_.set(inliningTarget, pyTypeStgDictNode__);
                // The active bit is written only after both references are stored, so a reader
                // that sees it finds both nodes.
                state_0 = state_0 | 0b1 /* add-active PyCData_FromBaseObj(Node, Object, CDataObject, int, Pointer, PRaiseNode, PyTypeStgDictNode, CreateCDataObjectNode, PyCDataMallocBufferNode, MemcpyNode) */;
                state_0_.set(inliningTarget, state_0);
                assert InlineSupport.validate(inliningTarget, this.state_0_, createCDataObjectNode__field1_, createCDataObjectNode__field2_, this.state_0_, mallocBufferNode__field1_, mallocBufferNode__field2_, this.state_0_, memcpyNode__field1_);
                return PyCData_FromBaseObj(inliningTarget, type, baseObj, index, adr, raiseNode__, pyTypeStgDictNode__, createCDataObjectNode_, mallocBufferNode_, memcpyNode_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

    }

    /**
     * Inlined CreateCDataObjectNode with one state bit and two references holding a cached
     * IsSubtypeNode and a cached PythonObjectFactory.
     */
    @GeneratedBy(CtypesNodes.CreateCDataObjectNode.class)
    public static final class CreateCDataObjectNodeGen {

        @NeverDefault
        public static CreateCDataObjectNode inline(
                        @RequiredField(bits = 1, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(CtypesNodes.CreateCDataObjectNode.class)
        @DenyReplace
        private static final class Inlined extends CreateCDataObjectNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<IsSubtypeNode> isSubtypeNode_;
            private final InlineSupport.ReferenceField<PythonObjectFactory> factory_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(CreateCDataObjectNode.class);
                // With a single bit, any nonzero state value means the doCreate specialization is
                // active, which is why execute tests state_0 != 0.
                state_0_ = (InlineSupport.StateField) target.getState(0, 1);
                isSubtypeNode_ = target.getReference(1, IsSubtypeNode.class);
                factory_ = target.getReference(2, PythonObjectFactory.class);
            }

            @Override
            public CDataObject execute(Node inliningTarget, Object cls, Pointer paddr, int size, boolean ownsMemory) {
                int state_0 = state_0_.get(inliningTarget);
                // The nested state is read through the slice given by the parent, so only this
                // node's one bit is seen.
                if (state_0 != 0 /* is-active doCreate(Node, Object, Pointer, int, boolean, IsSubtypeNode, PythonObjectFactory) */) {
                    IsSubtypeNode isSubtypeNode__ = this.isSubtypeNode_.get(inliningTarget);
                    if (isSubtypeNode__ != null) {
                        PythonObjectFactory factory__ = this.factory_.get(inliningTarget);
                        if (factory__ != null) {
                            return doCreate(inliningTarget, cls, paddr, size, ownsMemory, isSubtypeNode__, factory__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, cls, paddr, size, ownsMemory);
            }

            private CDataObject executeAndSpecialize(Node inliningTarget, Object cls, Pointer paddr, int size, boolean ownsMemory) {
                // Creates the subtype check and the object factory inside the host, publishes each
                // behind a fence, then marks the specialization active.
                int state_0 = state_0_.get(inliningTarget);
                IsSubtypeNode isSubtypeNode__ = inliningTarget.insert((IsSubtypeNode.create()));
                Objects.requireNonNull(isSubtypeNode__, "Specialization 'doCreate(Node, Object, Pointer, int, boolean, IsSubtypeNode, PythonObjectFactory)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence(); this.isSubtypeNode_.set(inliningTarget, isSubtypeNode__);
                // The factory is cached as a child so object creation reuses one instance per call
                // site.
                PythonObjectFactory factory__ = inliningTarget.insert((PythonObjectFactory.create()));
                Objects.requireNonNull(factory__, "Specialization 'doCreate(Node, Object, Pointer, int, boolean, IsSubtypeNode, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence(); this.factory_.set(inliningTarget, factory__);
                // Bit set last, after both references are stored, so the fast path never finds a
                // null cache.
                state_0 = state_0 | 0b1 /* add-active doCreate(Node, Object, Pointer, int, boolean, IsSubtypeNode, PythonObjectFactory) */;
                state_0_.set(inliningTarget, state_0);
                return doCreate(inliningTarget, cls, paddr, size, ownsMemory, isSubtypeNode__, factory__);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

    }

    /**
     * Inlined PyCDataMallocBufferNode with no bits of its own: its single bit and two references
     * are forwarded wholesale to the nested CreateCDataObjectNode.
     */
    @GeneratedBy(CtypesNodes.PyCDataMallocBufferNode.class)
    public static final class PyCDataMallocBufferNodeGen {

        @NeverDefault
        public static PyCDataMallocBufferNode inline(
                        @RequiredField(bits = 1, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(CtypesNodes.PyCDataMallocBufferNode.class)
        @DenyReplace
        private static final class Inlined extends PyCDataMallocBufferNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> createCDataObjectNode__field1_;
            private final InlineSupport.ReferenceField<Node> createCDataObjectNode__field2_;

            private final CreateCDataObjectNode createCDataObjectNode_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PyCDataMallocBufferNode.class);
                state_0_ = (InlineSupport.StateField) target.getState(0, 1);
                createCDataObjectNode__field1_ = target.getReference(1, Node.class);
                createCDataObjectNode__field2_ = target.getReference(2, Node.class);
                // subUpdater(0, 1) passes the only bit, which becomes CreateCDataObjectNode's
                // active flag.
                createCDataObjectNode_ = CreateCDataObjectNodeGen.inline(InlineTarget.create(CreateCDataObjectNode.class, state_0_.subUpdater(0, 1), createCDataObjectNode__field1_, createCDataObjectNode__field2_));
            }

            @Override
            public CDataObject execute(Node inliningTarget, Object type, StgDictObject stgDict) {
                // Checks that inliningTarget owns the forwarded fields, then hands type and
                // stgDict to doCreate together with the nested create node.
                assert InlineSupport.validate(inliningTarget, this.state_0_, createCDataObjectNode__field1_, createCDataObjectNode__field2_);
                return doCreate(inliningTarget, type, stgDict, createCDataObjectNode_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

    }

    /**
     * Inlined GenericPyCDataNewNode forwarding its bit and two references to
     * PyCDataMallocBufferNode, which forwards them again to CreateCDataObjectNode, so the one bit
     * ends up as that node's active flag.
     */
    @GeneratedBy(CtypesNodes.GenericPyCDataNewNode.class)
    public static final class GenericPyCDataNewNodeGen {

        @NeverDefault
        public static GenericPyCDataNewNode inline(
                        @RequiredField(bits = 1, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(CtypesNodes.GenericPyCDataNewNode.class)
        @DenyReplace
        private static final class Inlined extends GenericPyCDataNewNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> mallocBufferNode__field1_;
            private final InlineSupport.ReferenceField<Node> mallocBufferNode__field2_;

            private final PyCDataMallocBufferNode mallocBufferNode_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(GenericPyCDataNewNode.class);
                state_0_ = (InlineSupport.StateField) target.getState(0, 1);
                mallocBufferNode__field1_ = target.getReference(1, Node.class);
                mallocBufferNode__field2_ = target.getReference(2, Node.class);
                // The whole 1-bit state is passed on unchanged; adding a bit anywhere in this
                // chain needs the widths at every level raised to match.
                mallocBufferNode_ = PyCDataMallocBufferNodeGen.inline(InlineTarget.create(PyCDataMallocBufferNode.class, state_0_.subUpdater(0, 1), mallocBufferNode__field1_, mallocBufferNode__field2_));
            }

            @Override
            public CDataObject execute(Node inliningTarget, Object cls, StgDictObject pStgDict) {
                // Checks field ownership in the host, then delegates to doCreate with the class,
                // its StgDict and the nested buffer node.
                assert InlineSupport.validate(inliningTarget, this.state_0_, mallocBufferNode__field1_, mallocBufferNode__field2_);
                return doCreate(inliningTarget, cls, pStgDict, mallocBufferNode_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

    }

}
