/*
 * Supplies cached and uncached node implementations of PyMemoryViewWrapper.AllocateNode and of its
 * nested IntArrayToNativePySSizeArray, each with exactly one specialization. The cached
 * AllocateNodeGen does nothing until its first PMemoryView argument. At that point it creates and
 * inserts every helper node, sets bit 0 of state_0_, and from then on passes those cached children
 * straight to doPythonNativeWrapper. Any other argument type ends in
 * UnsupportedSpecializationException. Three helpers (class lookup and sequence storage get/set)
 * are inlined: they keep their state in bit ranges of state_0_ and in dedicated fields rather than
 * as separate child nodes. The Uncached singletons call the same specialization methods with
 * uncached helpers behind a TruffleBoundary.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.memoryview.PMemoryView;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holder for the node classes; it has no state or methods of its own, so callers reach the nodes
 * through AllocateNodeGen.create() or getUncached().
 */
@GeneratedBy(PyMemoryViewWrapper.class)
public final class PyMemoryViewWrapperFactory {

    /**
     * Cached, self-specializing AllocateNode. Its only specialization accepts a PMemoryView and
     * delegates all real work to doPythonNativeWrapper, which is declared in
     * PyMemoryViewWrapper.AllocateNode.
     */
    @GeneratedBy(PyMemoryViewWrapper.AllocateNode.class)
    public static final class AllocateNodeGen extends PyMemoryViewWrapper.AllocateNode {

        /**
         * Gives field-level access to state_0_ so the inlined helpers below can read and update
         * their own bit ranges inside this node's single int state word.
         */
        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined GetClassNode owns 17 bits starting at bit 1, so bits 1 to 17. Bit 0 stays
         * reserved as this node's own "specialization active" flag. The helper keeps its node
         * reference in getClass__field1_.
         */
        private static final GetClassNode INLINED_GET_CLASS = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_UPDATER.subUpdater(1, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClass__field1_", Node.class)));
        /**
         * The inlined storage getter owns 3 bits starting at bit 18, so bits 18 to 20, directly
         * after the class node's range, so the ranges never overlap.
         */
        private static final SequenceNodes.GetSequenceStorageNode INLINED_GET_STORAGE = SequenceNodesFactory.GetSequenceStorageNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.GetSequenceStorageNode.class, STATE_UPDATER.subUpdater(18, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getStorage__field1_", Object.class)));
        /**
         * The inlined storage setter owns bits 21 and 22. The highest bit used across all inlined
         * helpers is therefore 22, which fits in the int state.
         */
        private static final SequenceNodes.SetSequenceStorageNode INLINED_SET_STORAGE = SequenceNodesFactory.SetSequenceStorageNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.SetSequenceStorageNode.class, STATE_UPDATER.subUpdater(21, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setStorage__field1_", Object.class)));
        /**
         * One shared uncached instance is enough because Uncached holds no per-call state.
         */
        private static final Uncached UNCACHED = new Uncached();

        @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node getClass__field1_;
        /**
         * This child and the others below stay null until the first PMemoryView reaches
         * executeAndSpecialize. From then on they are written once and reused on every fast-path
         * call.
         */
        @Child private CApiTransitions.PythonToNativeNewRefNode toNative_;
        @Child private CStructAccess.AllocateNode allocNode_;
        @Child private CStructAccess.GetElementPtrNode getElementNode_;
        @Child private CStructAccess.WritePointerNode writePointerNode_;
        @Child private CStructAccess.WriteLongNode writeI64Node_;
        @Child private CStructAccess.WriteIntNode writeI32Node_;
        @CompilationFinal @InlineSupport.UnsafeAccessedField private Object getStorage__field1_;
        @CompilationFinal @InlineSupport.UnsafeAccessedField private Object setStorage__field1_;
        @Child private CExtNodes.PointerAddNode pointerAddNode_;
        @Child private PySequenceArrayWrapper.ToNativeStorageNode toNativeStorageNode_;
        @Child private PyMemoryViewWrapper.AllocateNode.IntArrayToNativePySSizeArray intArrayToNativePySSizeArray_;
        @Child private CExtNodes.AsCharPointerNode asCharPointerNode_;

        private AllocateNodeGen() {
        }

        /**
         * Fast path. It calls doPythonNativeWrapper directly only when bit 0 is set, the argument
         * is a PMemoryView, and every cached child is present. Otherwise it drops to the
         * interpreter and specializes.
         */
        @Override
        public Object execute(Object arg0) {
            // Reads the state once into a local so that the bit test below and the rest of the
            // path see a single consistent value.
            int state_0 = state_0_;
            // Tests bit 0 only, not the whole word, because the inlined helpers may have set bits
            // 1 to 22. For example, a state of 0b110 has helper bits set but the specialization
            // still inactive, so this check fails.
            if ((state_0 & 0b1) != 0 /* is-active doPythonNativeWrapper(PMemoryView, Node, GetClassNode, PythonToNativeNewRefNode, AllocateNode, GetElementPtrNode, WritePointerNode, WriteLongNode, WriteIntNode, GetSequenceStorageNode, SetSequenceStorageNode, PointerAddNode, ToNativeStorageNode, IntArrayToNativePySSizeArray, AsCharPointerNode) */ && arg0 instanceof PMemoryView) {
                PMemoryView arg0Cast0 = (PMemoryView) arg0;
                CApiTransitions.PythonToNativeNewRefNode toNativeNode__ = this.toNative_;
                // Each child is rechecked for null before use, so the fast path only proceeds when
                // all of them have actually been published.
                if (toNativeNode__ != null) {
                    CStructAccess.AllocateNode allocNodeNode__ = this.allocNode_;
                    if (allocNodeNode__ != null) {
                        CStructAccess.GetElementPtrNode getElementNodeNode__ = this.getElementNode_;
                        if (getElementNodeNode__ != null) {
                            CStructAccess.WritePointerNode writePointerNodeNode__ = this.writePointerNode_;
                            if (writePointerNodeNode__ != null) {
                                CStructAccess.WriteLongNode writeI64NodeNode__ = this.writeI64Node_;
                                if (writeI64NodeNode__ != null) {
                                    CStructAccess.WriteIntNode writeI32NodeNode__ = this.writeI32Node_;
                                    if (writeI32NodeNode__ != null) {
                                        CExtNodes.PointerAddNode pointerAddNodeNode__ = this.pointerAddNode_;
                                        if (pointerAddNodeNode__ != null) {
                                            PySequenceArrayWrapper.ToNativeStorageNode toNativeStorageNodeNode__ = this.toNativeStorageNode_;
                                            if (toNativeStorageNodeNode__ != null) {
                                                PyMemoryViewWrapper.AllocateNode.IntArrayToNativePySSizeArray intArrayToNativePySSizeArrayNode__ = this.intArrayToNativePySSizeArray_;
                                                if (intArrayToNativePySSizeArrayNode__ != null) {
                                                    CExtNodes.AsCharPointerNode asCharPointerNodeNode__ = this.asCharPointerNode_;
                                                    if (asCharPointerNodeNode__ != null) {
                                                        return doPythonNativeWrapper(arg0Cast0, this, INLINED_GET_CLASS, toNativeNode__, allocNodeNode__, getElementNodeNode__, writePointerNodeNode__, writeI64NodeNode__, writeI32NodeNode__, INLINED_GET_STORAGE, INLINED_SET_STORAGE, pointerAddNodeNode__, toNativeStorageNodeNode__, intArrayToNativePySSizeArrayNode__, asCharPointerNodeNode__);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The state is about to change, so compiled code that assumed the old state_0_ is
            // invalidated, and execution continues in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Slow path. For a PMemoryView it creates all the cached children, publishes them, marks
         * the specialization active, and runs it. Any other value is rejected with an exception.
         */
        private Object executeAndSpecialize(Object arg0) {
            // Re-reads the state field so that bits already set by the inlined helpers are kept
            // when bit 0 is ORed in below.
            int state_0 = state_0_;
            Node inline_node = null;
            if (arg0 instanceof PMemoryView) {
                PMemoryView arg0Cast0 = (PMemoryView) arg0;
                // The inlined helpers locate their state fields through the node passed as
                // inliningTarget, which here is this node itself.
                inline_node = this /* Inline placeholder for AllocateNode */;
                Node inliningTarget = inline_node /* Inline placeholder for AllocateNode */;
                {
                    // insert adopts the new child under this node before it is cached. The same
                    // create, require, fence and store sequence repeats below for each child.
                    CApiTransitions.PythonToNativeNewRefNode toNativeNode__ = insert(CApiTransitionsFactory.PythonToNativeNewRefNodeGen.create());
                    // The cache must never be null, because a null would make the fast path's null
                    // checks fail on every call and force respecialization each time.
                    Objects.requireNonNull(toNativeNode__, "Specialization 'doPythonNativeWrapper(PMemoryView, Node, GetClassNode, PythonToNativeNewRefNode, AllocateNode, GetElementPtrNode, WritePointerNode, WriteLongNode, WriteIntNode, GetSequenceStorageNode, SetSequenceStorageNode, PointerAddNode, ToNativeStorageNode, IntArrayToNativePySSizeArray, AsCharPointerNode)' cache 'toNative' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the child's construction and adoption before the field
                    // store, so another thread that sees the field never sees a partly initialised
                    // node.
                    VarHandle.storeStoreFence();
                    this.toNative_ = toNativeNode__;
                    CStructAccess.AllocateNode allocNodeNode__ = insert(CStructAccessFactory.AllocateNodeGen.create());
                    Objects.requireNonNull(allocNodeNode__, "Specialization 'doPythonNativeWrapper(PMemoryView, Node, GetClassNode, PythonToNativeNewRefNode, AllocateNode, GetElementPtrNode, WritePointerNode, WriteLongNode, WriteIntNode, GetSequenceStorageNode, SetSequenceStorageNode, PointerAddNode, ToNativeStorageNode, IntArrayToNativePySSizeArray, AsCharPointerNode)' cache 'allocNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.allocNode_ = allocNodeNode__;
                    CStructAccess.GetElementPtrNode getElementNodeNode__ = insert(CStructAccessFactory.GetElementPtrNodeGen.create());
                    Objects.requireNonNull(getElementNodeNode__, "Specialization 'doPythonNativeWrapper(PMemoryView, Node, GetClassNode, PythonToNativeNewRefNode, AllocateNode, GetElementPtrNode, WritePointerNode, WriteLongNode, WriteIntNode, GetSequenceStorageNode, SetSequenceStorageNode, PointerAddNode, ToNativeStorageNode, IntArrayToNativePySSizeArray, AsCharPointerNode)' cache 'getElementNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getElementNode_ = getElementNodeNode__;
                    CStructAccess.WritePointerNode writePointerNodeNode__ = insert(CStructAccessFactory.WritePointerNodeGen.create());
                    Objects.requireNonNull(writePointerNodeNode__, "Specialization 'doPythonNativeWrapper(PMemoryView, Node, GetClassNode, PythonToNativeNewRefNode, AllocateNode, GetElementPtrNode, WritePointerNode, WriteLongNode, WriteIntNode, GetSequenceStorageNode, SetSequenceStorageNode, PointerAddNode, ToNativeStorageNode, IntArrayToNativePySSizeArray, AsCharPointerNode)' cache 'writePointerNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.writePointerNode_ = writePointerNodeNode__;
                    CStructAccess.WriteLongNode writeI64NodeNode__ = insert(CStructAccessFactory.WriteLongNodeGen.create());
                    Objects.requireNonNull(writeI64NodeNode__, "Specialization 'doPythonNativeWrapper(PMemoryView, Node, GetClassNode, PythonToNativeNewRefNode, AllocateNode, GetElementPtrNode, WritePointerNode, WriteLongNode, WriteIntNode, GetSequenceStorageNode, SetSequenceStorageNode, PointerAddNode, ToNativeStorageNode, IntArrayToNativePySSizeArray, AsCharPointerNode)' cache 'writeI64Node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.writeI64Node_ = writeI64NodeNode__;
                    CStructAccess.WriteIntNode writeI32NodeNode__ = insert(CStructAccessFactory.WriteIntNodeGen.create());
                    Objects.requireNonNull(writeI32NodeNode__, "Specialization 'doPythonNativeWrapper(PMemoryView, Node, GetClassNode, PythonToNativeNewRefNode, AllocateNode, GetElementPtrNode, WritePointerNode, WriteLongNode, WriteIntNode, GetSequenceStorageNode, SetSequenceStorageNode, PointerAddNode, ToNativeStorageNode, IntArrayToNativePySSizeArray, AsCharPointerNode)' cache 'writeI32Node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.writeI32Node_ = writeI32NodeNode__;
                    CExtNodes.PointerAddNode pointerAddNodeNode__ = insert(CExtNodesFactory.PointerAddNodeGen.create());
                    Objects.requireNonNull(pointerAddNodeNode__, "Specialization 'doPythonNativeWrapper(PMemoryView, Node, GetClassNode, PythonToNativeNewRefNode, AllocateNode, GetElementPtrNode, WritePointerNode, WriteLongNode, WriteIntNode, GetSequenceStorageNode, SetSequenceStorageNode, PointerAddNode, ToNativeStorageNode, IntArrayToNativePySSizeArray, AsCharPointerNode)' cache 'pointerAddNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.pointerAddNode_ = pointerAddNodeNode__;
                    PySequenceArrayWrapper.ToNativeStorageNode toNativeStorageNodeNode__ = insert(PySequenceArrayWrapperFactory.ToNativeStorageNodeGen.create());
                    Objects.requireNonNull(toNativeStorageNodeNode__, "Specialization 'doPythonNativeWrapper(PMemoryView, Node, GetClassNode, PythonToNativeNewRefNode, AllocateNode, GetElementPtrNode, WritePointerNode, WriteLongNode, WriteIntNode, GetSequenceStorageNode, SetSequenceStorageNode, PointerAddNode, ToNativeStorageNode, IntArrayToNativePySSizeArray, AsCharPointerNode)' cache 'toNativeStorageNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.toNativeStorageNode_ = toNativeStorageNodeNode__;
                    PyMemoryViewWrapper.AllocateNode.IntArrayToNativePySSizeArray intArrayToNativePySSizeArrayNode__ = insert(IntArrayToNativePySSizeArrayNodeGen.create());
                    Objects.requireNonNull(intArrayToNativePySSizeArrayNode__, "Specialization 'doPythonNativeWrapper(PMemoryView, Node, GetClassNode, PythonToNativeNewRefNode, AllocateNode, GetElementPtrNode, WritePointerNode, WriteLongNode, WriteIntNode, GetSequenceStorageNode, SetSequenceStorageNode, PointerAddNode, ToNativeStorageNode, IntArrayToNativePySSizeArray, AsCharPointerNode)' cache 'intArrayToNativePySSizeArray' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.intArrayToNativePySSizeArray_ = intArrayToNativePySSizeArrayNode__;
                    CExtNodes.AsCharPointerNode asCharPointerNodeNode__ = insert(CExtNodesFactory.AsCharPointerNodeGen.create());
                    Objects.requireNonNull(asCharPointerNodeNode__, "Specialization 'doPythonNativeWrapper(PMemoryView, Node, GetClassNode, PythonToNativeNewRefNode, AllocateNode, GetElementPtrNode, WritePointerNode, WriteLongNode, WriteIntNode, GetSequenceStorageNode, SetSequenceStorageNode, PointerAddNode, ToNativeStorageNode, IntArrayToNativePySSizeArray, AsCharPointerNode)' cache 'asCharPointerNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.asCharPointerNode_ = asCharPointerNodeNode__;
                    // Bit 0 is set only after all ten cached children have been stored. For
                    // example, a state of 0 becomes 1, and a state of 0b110 becomes 0b111.
                    state_0 = state_0 | 0b1 /* add-active doPythonNativeWrapper(PMemoryView, Node, GetClassNode, PythonToNativeNewRefNode, AllocateNode, GetElementPtrNode, WritePointerNode, WriteLongNode, WriteIntNode, GetSequenceStorageNode, SetSequenceStorageNode, PointerAddNode, ToNativeStorageNode, IntArrayToNativePySSizeArray, AsCharPointerNode) */;
                    // The state is written back before the specialization runs, so a later call
                    // can take the fast path even if this call throws.
                    state_0_ = state_0;
                    // The first call is served here with the freshly cached children, passing this
                    // node as the inlining target for the three inlined helpers.
                    return doPythonNativeWrapper(arg0Cast0, inliningTarget, INLINED_GET_CLASS, toNativeNode__, allocNodeNode__, getElementNodeNode__, writePointerNodeNode__, writeI64NodeNode__, writeI32NodeNode__, INLINED_GET_STORAGE, INLINED_SET_STORAGE, pointerAddNodeNode__, toNativeStorageNodeNode__, intArrayToNativePySSizeArrayNode__, asCharPointerNodeNode__);
                }
            }
            // Only PMemoryView is supported. The null entry in the node array means the rejected
            // argument did not come from a child node.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        /**
         * Reports UNINITIALIZED until bit 0 is set and MONOMORPHIC afterwards. Since there is only
         * one specialization, no polymorphic state is possible.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Masks bit 0 so that bits set only by the inlined helpers do not count as an
            // initialised specialization.
            if ((state_0 & 0b1) == 0 /* is-not-active doPythonNativeWrapper(PMemoryView, Node, GetClassNode, PythonToNativeNewRefNode, AllocateNode, GetElementPtrNode, WritePointerNode, WriteLongNode, WriteIntNode, GetSequenceStorageNode, SetSequenceStorageNode, PointerAddNode, ToNativeStorageNode, IntArrayToNativePySSizeArray, AsCharPointerNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Each call returns a fresh node with state 0, and that node specializes on its own first
         * execution.
         */
        @NeverDefault
        public static PyMemoryViewWrapper.AllocateNode create() {
            return new AllocateNodeGen();
        }

        /** Gets the uncached version without any specializations. */
        @NeverDefault
        public static PyMemoryViewWrapper.AllocateNode getUncached() {
            // Returns the same shared instance every time. It is usable without a parent and must
            // not be inserted into a tree.
            return UNCACHED;
        }

        @GeneratedBy(PyMemoryViewWrapper.AllocateNode.class)
        @DenyReplace
        private static final class Uncached extends PyMemoryViewWrapper.AllocateNode {

            /**
             * The TruffleBoundary keeps this path out of partial evaluation. Each call fetches the
             * uncached form of every helper instead of caching anything.
             */
            @Override
            @TruffleBoundary
            public Object execute(Object arg0) {
                if (arg0 instanceof PMemoryView) {
                    PMemoryView arg0Cast0 = (PMemoryView) arg0;
                    // With no inlined state available, the node itself is passed as inliningTarget
                    // alongside the uncached helper instances.
                    Node inliningTarget = this;
                    // The argument order matches the cached call in executeAndSpecialize, so both
                    // variants run the identical doPythonNativeWrapper logic.
                    return doPythonNativeWrapper(arg0Cast0, inliningTarget, GetClassNode.getUncached(), CApiTransitionsFactory.PythonToNativeNewRefNodeGen.getUncached(), CStructAccessFactory.AllocateNodeGen.getUncached(), CStructAccessFactory.GetElementPtrNodeGen.getUncached(), CStructAccessFactory.WritePointerNodeGen.getUncached(), CStructAccessFactory.WriteLongNodeGen.getUncached(), CStructAccessFactory.WriteIntNodeGen.getUncached(), SequenceNodes.GetSequenceStorageNode.getUncached(), SequenceNodesFactory.SetSequenceStorageNodeGen.getUncached(), CExtNodesFactory.PointerAddNodeGen.getUncached(), PySequenceArrayWrapper.ToNativeStorageNode.getUncached(), IntArrayToNativePySSizeArrayNodeGen.getUncached(), CExtNodesFactory.AsCharPointerNodeGen.getUncached());
                }
                // It rejects non-memoryview arguments exactly as the cached node does, so callers
                // see the same exception from both variants.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
            }

            @Override
            public NodeCost getCost() {
                // Reported as MEGAMORPHIC because it performs no specialization at all and handles
                // every accepted input through the general path.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // Returning false keeps the shared singleton from ever gaining a parent, which
                // would tie it to a single tree.
                return false;
            }
        }

        /**
         * Cached node for IntArrayToNativePySSizeArray. Its single specialization, getShape,
         * receives an int array together with an allocate node and a long-write node.
         */
        @GeneratedBy(PyMemoryViewWrapper.AllocateNode.IntArrayToNativePySSizeArray.class)
        static final class IntArrayToNativePySSizeArrayNodeGen extends PyMemoryViewWrapper.AllocateNode.IntArrayToNativePySSizeArray {

            private static final Uncached UNCACHED = new Uncached();

            /**
             * Only bit 0 is used, marking getShape as active, because this node has no inlined
             * helpers.
             */
            @CompilationFinal private int state_0_;
            /**
             * The allocate and write children remain null until the first call goes through
             * executeAndSpecialize.
             */
            @Child private CStructAccess.AllocateNode alloc_;
            @Child private CStructAccess.WriteLongNode write_;

            private IntArrayToNativePySSizeArrayNodeGen() {
            }

            /**
             * No type test is needed because the parameter is already typed int[]. Only the active
             * bit and the two children decide whether the fast path runs.
             */
            @Override
            public Object execute(int[] arg0) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active getShape(int[], AllocateNode, WriteLongNode) */) {
                    CStructAccess.AllocateNode allocNode__ = this.alloc_;
                    if (allocNode__ != null) {
                        CStructAccess.WriteLongNode writeNode__ = this.write_;
                        if (writeNode__ != null) {
                            return getShape(arg0, allocNode__, writeNode__);
                        }
                    }
                }
                // This is reached only on the first call, or if a child is somehow missing; the
                // node is then specialized in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0);
            }

            /**
             * There is no guard here, so any int array, including an empty one, specializes the
             * node. It uses the same insert, null check, fence and store order as the outer node.
             */
            private Object executeAndSpecialize(int[] arg0) {
                int state_0 = state_0_;
                CStructAccess.AllocateNode allocNode__ = insert(CStructAccessFactory.AllocateNodeGen.create());
                Objects.requireNonNull(allocNode__, "Specialization 'getShape(int[], AllocateNode, WriteLongNode)' cache 'alloc' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.alloc_ = allocNode__;
                CStructAccess.WriteLongNode writeNode__ = insert(CStructAccessFactory.WriteLongNodeGen.create());
                Objects.requireNonNull(writeNode__, "Specialization 'getShape(int[], AllocateNode, WriteLongNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.write_ = writeNode__;
                // The active bit is set only after both children have been published, so a
                // fast-path reader that sees the bit also finds both fields non-null.
                state_0 = state_0 | 0b1 /* add-active getShape(int[], AllocateNode, WriteLongNode) */;
                state_0_ = state_0;
                // The first call is served with the just-cached children. Exceptions thrown from
                // getShape propagate to the caller unchanged.
                return getShape(arg0, allocNode__, writeNode__);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // The whole word is compared with zero here, unlike the outer node, because bit 0
                // is the only bit this node ever sets.
                if (state_0 == 0 /* is-not-active getShape(int[], AllocateNode, WriteLongNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Each call returns a new uninitialised node, which is meant to be inserted as a child
             * and then specialized on first use.
             */
            @NeverDefault
            public static PyMemoryViewWrapper.AllocateNode.IntArrayToNativePySSizeArray create() {
                return new IntArrayToNativePySSizeArrayNodeGen();
            }

            /** Gets the uncached version without any specializations. */
            @NeverDefault
            public static PyMemoryViewWrapper.AllocateNode.IntArrayToNativePySSizeArray getUncached() {
                // Shared stateless instance for callers running without a node tree.
                return UNCACHED;
            }

            /**
             * Uncached form of the shape converter. It is shared and not replaceable, matching the
             * outer Uncached class.
             */
            @GeneratedBy(PyMemoryViewWrapper.AllocateNode.IntArrayToNativePySSizeArray.class)
            @DenyReplace
            private static final class Uncached extends PyMemoryViewWrapper.AllocateNode.IntArrayToNativePySSizeArray {

                @Override
                @TruffleBoundary
                public Object execute(int[] arg0) {
                    // Runs getShape behind a TruffleBoundary with uncached allocate and write
                    // helpers, and caches nothing between calls.
                    return getShape(arg0, CStructAccessFactory.AllocateNodeGen.getUncached(), CStructAccessFactory.WriteLongNodeGen.getUncached());
                }

                @Override
                public NodeCost getCost() {
                    // Reports MEGAMORPHIC, the same fixed cost as the outer uncached node.
                    return NodeCost.MEGAMORPHIC;
                }

                @Override
                public boolean isAdoptable() {
                    // The singleton is shared by every caller, so it must never be adopted by a
                    // parent node.
                    return false;
                }
            }
        }
    }
}
