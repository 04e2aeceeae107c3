/*
 * Nodes that turn a Python class's native wrapper into its native form by running a
 * type-initialization step that allocates mapping, sequence and number method structs. Control
 * flows from ToNativeTypeNodeGen.execute into doPythonNativeWrapper with an InitializeTypeNode
 * child. InitializeTypeNodeGen passes its three allocator children to initializeType, and each
 * allocator passes a CStructAccess AllocateNode and WritePointerNode to alloc. Every cached node
 * keeps a one-bit state and creates its children on the first call only. Each node also has a
 * shared uncached singleton that wires the same methods to the uncached forms of the same
 * children.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory;
import com.oracle.graal.python.builtins.objects.type.PythonManagedClass;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Cached form of ToNativeTypeNode with a single specialization. The first execute call installs an
 * InitializeTypeNode child, and later calls reuse it without going back to the specializer.
 */
@GeneratedBy(ToNativeTypeNode.class)
public final class ToNativeTypeNodeGen extends ToNativeTypeNode {

    /**
     * Single shared instance returned by getUncached; it holds no per-call state, so one instance
     * serves all callers.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Bit 0 is set once the specialization's child has been installed. CompilationFinal lets
     * compiled code fold the value as a constant, so any change to it must follow a
     * deoptimization, as in execute.
     */
    @CompilerDirectives.CompilationFinal private int state;
    /**
     * Stays null until the first call through executeAndSpecialize adopts a child here.
     */
    @Node.Child private InitializeTypeNode initializeType;

    private ToNativeTypeNodeGen() {
    }

    @Override
    public Object execute(PythonClassNativeWrapper nativeWrapper) {
        // The field is read once into a local so the bit test and the child lookup use the same
        // snapshot.
        int state_ = state;
        if (state_ != 0 /* is-active doPythonNativeWrapper(PythonClassNativeWrapper, InitializeTypeNode) */) {
            InitializeTypeNode initializeType_ = initializeType;
            // State and child are separate fields, so the child is checked for null too; if either
            // is missing, the call falls back to the slow path instead of passing null on.
            if (initializeType_ != null) {
                return doPythonNativeWrapper(nativeWrapper, initializeType_);
            }
        }
        // Compiled code that reached this point assumed the node was already specialized, so it is
        // invalidated before state and the child tree are changed.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(nativeWrapper);
    }

    /**
     * Specializes on the first call: it creates and adopts the child, publishes it, sets the state
     * bit and then runs the call with the new child. The bit is written last, so the fast path
     * never sees an active state without a child from this path.
     */
    private Object executeAndSpecialize(PythonClassNativeWrapper nativeWrapper) {
        int state_ = state;
        // insert makes the new node a child of this node so it takes part in the node tree and its
        // replacement rules.
        InitializeTypeNode initializeType_ = insert(InitializeTypeNodeGen.create());
        // Throws NullPointerException with this message if the factory ever yields null, so a null
        // child is never stored.
        Objects.requireNonNull(initializeType_,
                        "Specialization 'doPythonNativeWrapper(PythonClassNativeWrapper, InitializeTypeNode)' cache 'initializeType' returned a 'null' default value. "
                                        + "The cache initializer must never return a default value for this cache. "
                                        + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        // Orders the stores that built the child before the store of the field. A thread that
        // reads the field as non-null then sees a fully built node.
        VarHandle.storeStoreFence();
        this.initializeType = initializeType_;
        // OR-ing in bit 0 takes state from 0 to 1; a repeated specialization on state 1 leaves it
        // at 1. No shown code clears the bit.
        state_ = state_ | 0b1 /* add-active doPythonNativeWrapper(PythonClassNativeWrapper, InitializeTypeNode) */;
        state = state_;
        return doPythonNativeWrapper(nativeWrapper, initializeType_);
    }

    /**
     * The state alone decides the cost: 0 means nothing is specialized yet, and any nonzero value
     * means the one specialization is active.
     */
    @Override
    public NodeCost getCost() {
        int state_ = state;
        if (state_ == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    /**
     * Returns a fresh node with state 0 and no child; the work of specializing is deferred to its
     * first execute.
     */
    @NeverDefault
    public static ToNativeTypeNode create() {
        return new ToNativeTypeNodeGen();
    }

    @NeverDefault
    public static ToNativeTypeNode getUncached() {
        return UNCACHED;
    }

    /**
     * Uncached variant for use outside a node tree: each call obtains its children from their
     * getUncached factories instead of caching them.
     */
    @GeneratedBy(ToNativeTypeNode.class)
    @DenyReplace
    private static final class Uncached extends ToNativeTypeNode {

        /**
         * TruffleBoundary stops the compiler from inlining this path, which keeps partial
         * evaluation from following the uncached chain.
         */
        @Override
        @CompilerDirectives.TruffleBoundary
        public Object execute(PythonClassNativeWrapper nativeWrapper) {
            return doPythonNativeWrapper(nativeWrapper, InitializeTypeNodeGen.getUncached());
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * Returning false keeps this shared singleton from being inserted as a child, because it
         * cannot have one parent.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Cached allocator node with two children, an AllocateNode and a WritePointerNode, both
     * created together on the first call and then passed to alloc on every call.
     */
    @GeneratedBy(AllocatePyMappingMethodsNode.class)
    public static final class AllocatePyMappingMethodsNodeGen extends AllocatePyMappingMethodsNode {

        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0 is set only after both children are stored, so a set bit implies both fields were
         * written.
         */
        @CompilerDirectives.CompilationFinal private int state;
        @Node.Child private CStructAccess.AllocateNode allocNode;
        @Node.Child private CStructAccess.WritePointerNode writePointerNode;

        private AllocatePyMappingMethodsNodeGen() {
        }

        @Override
        public Object execute(PythonManagedClass managedClass) {
            // The fast path needs the state bit and both children non-null; any missing piece
            // sends the call to executeAndSpecialize.
            int state_ = state;
            if (state_ != 0 /* is-active alloc(PythonManagedClass, AllocateNode, WritePointerNode) */) {
                CStructAccess.AllocateNode allocNode_ = allocNode;
                if (allocNode_ != null) {
                    CStructAccess.WritePointerNode writePointerNode_ = writePointerNode;
                    // Checked separately because allocNode is stored before writePointerNode
                    // during specialization.
                    if (writePointerNode_ != null) {
                        return alloc(managedClass, allocNode_, writePointerNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(managedClass);
        }

        /**
         * Creates allocNode first, then writePointerNode, with a fence before each store. If the
         * second creation throws, allocNode may stay stored while the bit stays clear, so the next
         * call specializes again.
         */
        private Object executeAndSpecialize(PythonManagedClass managedClass) {
            int state_ = state;
            CStructAccess.AllocateNode allocNode_ = insert(CStructAccessFactory.AllocateNodeGen.create());
            Objects.requireNonNull(allocNode_,
                            "Specialization 'alloc(PythonManagedClass, AllocateNode, WritePointerNode)' cache 'allocNode' returned a 'null' default value. "
                                            + "The cache initializer must never return a default value for this cache. "
                                            + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Publishes allocNode only after its construction is complete.
            VarHandle.storeStoreFence();
            this.allocNode = allocNode_;
            CStructAccess.WritePointerNode writePointerNode_ = insert(CStructAccessFactory.WritePointerNodeGen.create());
            Objects.requireNonNull(writePointerNode_,
                            "Specialization 'alloc(PythonManagedClass, AllocateNode, WritePointerNode)' cache 'writePointerNode' returned a 'null' default value. "
                                            + "The cache initializer must never return a default value for this cache. "
                                            + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Same ordering for the second child before it becomes visible.
            VarHandle.storeStoreFence();
            this.writePointerNode = writePointerNode_;
            // The bit goes on only after both children exist, so the fast path can use them
            // together.
            state_ = state_ | 0b1 /* add-active alloc(PythonManagedClass, AllocateNode, WritePointerNode) */;
            state = state_;
            return alloc(managedClass, allocNode_, writePointerNode_);
        }

        /**
         * Reports UNINITIALIZED before the first call and MONOMORPHIC afterwards, since there is
         * one specialization.
         */
        @Override
        public NodeCost getCost() {
            int state_ = state;
            if (state_ == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static AllocatePyMappingMethodsNode create() {
            return new AllocatePyMappingMethodsNodeGen();
        }

        /**
         * Shared uncached allocator, used by InitializeTypeNodeGen's uncached path.
         */
        @NeverDefault
        public static AllocatePyMappingMethodsNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(AllocatePyMappingMethodsNode.class)
        @DenyReplace
        private static final class Uncached extends AllocatePyMappingMethodsNode {

            /**
             * Each call passes the uncached CStructAccess nodes straight to alloc, with no state
             * kept between calls.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(PythonManagedClass managedClass) {
                return alloc(managedClass, CStructAccessFactory.AllocateNodeGen.getUncached(), CStructAccessFactory.WritePointerNodeGen.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Not adoptable, so it can be passed around freely but never placed under a parent.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Same two-child pattern as the mapping allocator, here bound to the number-methods subclass's
     * alloc.
     */
    @GeneratedBy(AllocatePyNumberMethodsNode.class)
    public static final class AllocatePyNumberMethodsNodeGen extends AllocatePyNumberMethodsNode {

        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state;
        @Node.Child private CStructAccess.AllocateNode allocNode;
        @Node.Child private CStructAccess.WritePointerNode writePointerNode;

        private AllocatePyNumberMethodsNodeGen() {
        }

        @Override
        public Object execute(PythonManagedClass managedClass) {
            // Runs alloc with the cached children only when the bit and both children are present.
            int state_ = state;
            if (state_ != 0 /* is-active alloc(PythonManagedClass, AllocateNode, WritePointerNode) */) {
                CStructAccess.AllocateNode allocNode_ = allocNode;
                if (allocNode_ != null) {
                    CStructAccess.WritePointerNode writePointerNode_ = writePointerNode;
                    if (writePointerNode_ != null) {
                        return alloc(managedClass, allocNode_, writePointerNode_);
                    }
                }
            }
            // Deoptimizes before the state and children change, as the other nodes do.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(managedClass);
        }

        /**
         * Stores allocNode, then writePointerNode, each after a fence, and sets the bit last.
         */
        private Object executeAndSpecialize(PythonManagedClass managedClass) {
            int state_ = state;
            CStructAccess.AllocateNode allocNode_ = insert(CStructAccessFactory.AllocateNodeGen.create());
            Objects.requireNonNull(allocNode_,
                            "Specialization 'alloc(PythonManagedClass, AllocateNode, WritePointerNode)' cache 'allocNode' returned a 'null' default value. "
                                            + "The cache initializer must never return a default value for this cache. "
                                            + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.allocNode = allocNode_;
            CStructAccess.WritePointerNode writePointerNode_ = insert(CStructAccessFactory.WritePointerNodeGen.create());
            Objects.requireNonNull(writePointerNode_,
                            "Specialization 'alloc(PythonManagedClass, AllocateNode, WritePointerNode)' cache 'writePointerNode' returned a 'null' default value. "
                                            + "The cache initializer must never return a default value for this cache. "
                                            + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.writePointerNode = writePointerNode_;
            // State moves from 0 to 1; it is not cleared later by any code here.
            state_ = state_ | 0b1 /* add-active alloc(PythonManagedClass, AllocateNode, WritePointerNode) */;
            state = state_;
            return alloc(managedClass, allocNode_, writePointerNode_);
        }

        @Override
        public NodeCost getCost() {
            int state_ = state;
            if (state_ == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static AllocatePyNumberMethodsNode create() {
            return new AllocatePyNumberMethodsNodeGen();
        }

        /**
         * Returns the shared uncached number allocator.
         */
        @NeverDefault
        public static AllocatePyNumberMethodsNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(AllocatePyNumberMethodsNode.class)
        @DenyReplace
        private static final class Uncached extends AllocatePyNumberMethodsNode {

            /**
             * Boundary-marked so the uncached allocation call is not inlined into compiled code.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(PythonManagedClass managedClass) {
                return alloc(managedClass, CStructAccessFactory.AllocateNodeGen.getUncached(), CStructAccessFactory.WritePointerNodeGen.getUncached());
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
     * Same two-child pattern again, bound to the sequence-methods subclass's alloc.
     */
    @GeneratedBy(AllocatePySequenceMethodsNode.class)
    public static final class AllocatePySequenceMethodsNodeGen extends AllocatePySequenceMethodsNode {

        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state;
        @Node.Child private CStructAccess.AllocateNode allocNode;
        @Node.Child private CStructAccess.WritePointerNode writePointerNode;

        private AllocatePySequenceMethodsNodeGen() {
        }

        @Override
        public Object execute(PythonManagedClass managedClass) {
            // The single state snapshot guards the fast path that reuses both children.
            int state_ = state;
            if (state_ != 0 /* is-active alloc(PythonManagedClass, AllocateNode, WritePointerNode) */) {
                CStructAccess.AllocateNode allocNode_ = allocNode;
                if (allocNode_ != null) {
                    CStructAccess.WritePointerNode writePointerNode_ = writePointerNode;
                    if (writePointerNode_ != null) {
                        return alloc(managedClass, allocNode_, writePointerNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(managedClass);
        }

        /**
         * Builds and publishes the two CStructAccess children in a fixed order before enabling the
         * fast path.
         */
        private Object executeAndSpecialize(PythonManagedClass managedClass) {
            int state_ = state;
            CStructAccess.AllocateNode allocNode_ = insert(CStructAccessFactory.AllocateNodeGen.create());
            Objects.requireNonNull(allocNode_,
                            "Specialization 'alloc(PythonManagedClass, AllocateNode, WritePointerNode)' cache 'allocNode' returned a 'null' default value. "
                                            + "The cache initializer must never return a default value for this cache. "
                                            + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.allocNode = allocNode_;
            CStructAccess.WritePointerNode writePointerNode_ = insert(CStructAccessFactory.WritePointerNodeGen.create());
            Objects.requireNonNull(writePointerNode_,
                            "Specialization 'alloc(PythonManagedClass, AllocateNode, WritePointerNode)' cache 'writePointerNode' returned a 'null' default value. "
                                            + "The cache initializer must never return a default value for this cache. "
                                            + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.writePointerNode = writePointerNode_;
            // Marks the one specialization active once both children are visible.
            state_ = state_ | 0b1 /* add-active alloc(PythonManagedClass, AllocateNode, WritePointerNode) */;
            state = state_;
            return alloc(managedClass, allocNode_, writePointerNode_);
        }

        @Override
        public NodeCost getCost() {
            int state_ = state;
            if (state_ == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static AllocatePySequenceMethodsNode create() {
            return new AllocatePySequenceMethodsNodeGen();
        }

        /**
         * Returns the shared uncached sequence allocator.
         */
        @NeverDefault
        public static AllocatePySequenceMethodsNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(AllocatePySequenceMethodsNode.class)
        @DenyReplace
        private static final class Uncached extends AllocatePySequenceMethodsNode {

            /**
             * Uncached call path that hands uncached access nodes to alloc on each invocation.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(PythonManagedClass managedClass) {
                return alloc(managedClass, CStructAccessFactory.AllocateNodeGen.getUncached(), CStructAccessFactory.WritePointerNodeGen.getUncached());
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
     * Cached node with three allocator children (mapping, sequence, number) that are passed to
     * initializeType. Unlike the others, its execute returns nothing.
     */
    @GeneratedBy(InitializeTypeNode.class)
    public static final class InitializeTypeNodeGen extends InitializeTypeNode {

        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0 is set only after all three allocator children are stored.
         */
        @CompilerDirectives.CompilationFinal private int state;
        @Node.Child private AllocatePyMappingMethodsNode allocMapping;
        @Node.Child private AllocatePySequenceMethodsNode allocSequence;
        @Node.Child private AllocatePyNumberMethodsNode allocNumber;

        private InitializeTypeNodeGen() {
        }

        @Override
        public void execute(PythonClassNativeWrapper nativeWrapper, Object value) {
            // Each of the three children is checked in turn, because they are published one by one
            // during specialization.
            int state_ = state;
            if (state_ != 0 /* is-active initializeType(PythonClassNativeWrapper, Object, AllocatePyMappingMethodsNode, AllocatePySequenceMethodsNode, AllocatePyNumberMethodsNode) */) {
                AllocatePyMappingMethodsNode allocMapping_ = allocMapping;
                if (allocMapping_ != null) {
                    AllocatePySequenceMethodsNode allocSequence_ = allocSequence;
                    if (allocSequence_ != null) {
                        AllocatePyNumberMethodsNode allocNumber_ = allocNumber;
                        // All three are present only when specialization finished storing them, so
                        // the cached call can go ahead.
                        if (allocNumber_ != null) {
                            initializeType(nativeWrapper, value, allocMapping_, allocSequence_, allocNumber_);
                            return;
                        }
                    }
                }
            }
            // Any missing child or a clear bit deoptimizes and goes to executeAndSpecialize.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(nativeWrapper, value);
        }

        /**
         * Creates the mapping, sequence and number allocators in that order, fencing before each
         * store, then sets the bit and runs initializeType. Each allocator it creates starts at
         * state 0 and specializes itself on its own first call.
         */
        private void executeAndSpecialize(PythonClassNativeWrapper nativeWrapper, Object value) {
            int state_ = state;
            // The cached allocator created here starts with no children of its own; those come
            // later through its own executeAndSpecialize.
            AllocatePyMappingMethodsNode allocMapping_ = insert(AllocatePyMappingMethodsNodeGen.create());
            Objects.requireNonNull(allocMapping_,
                            "Specialization 'initializeType(PythonClassNativeWrapper, Object, AllocatePyMappingMethodsNode, AllocatePySequenceMethodsNode, AllocatePyNumberMethodsNode)' cache 'allocMapping' returned a 'null' default value. "
                                            + "The cache initializer must never return a default value for this cache. "
                                            + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Makes the mapping allocator fully visible before its field is set.
            VarHandle.storeStoreFence();
            this.allocMapping = allocMapping_;
            AllocatePySequenceMethodsNode allocSequence_ = insert(AllocatePySequenceMethodsNodeGen.create());
            Objects.requireNonNull(allocSequence_,
                            "Specialization 'initializeType(PythonClassNativeWrapper, Object, AllocatePyMappingMethodsNode, AllocatePySequenceMethodsNode, AllocatePyNumberMethodsNode)' cache 'allocSequence' returned a 'null' default value. "
                                            + "The cache initializer must never return a default value for this cache. "
                                            + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Same ordering for the sequence allocator.
            VarHandle.storeStoreFence();
            this.allocSequence = allocSequence_;
            AllocatePyNumberMethodsNode allocNumber_ = insert(AllocatePyNumberMethodsNodeGen.create());
            Objects.requireNonNull(allocNumber_,
                            "Specialization 'initializeType(PythonClassNativeWrapper, Object, AllocatePyMappingMethodsNode, AllocatePySequenceMethodsNode, AllocatePyNumberMethodsNode)' cache 'allocNumber' returned a 'null' default value. "
                                            + "The cache initializer must never return a default value for this cache. "
                                            + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Same ordering for the number allocator, the last child stored before the bit.
            VarHandle.storeStoreFence();
            this.allocNumber = allocNumber_;
            // With all three children in place, bit 0 enables the fast path in execute.
            state_ = state_ | 0b1 /* add-active initializeType(PythonClassNativeWrapper, Object, AllocatePyMappingMethodsNode, AllocatePySequenceMethodsNode, AllocatePyNumberMethodsNode) */;
            state = state_;
            initializeType(nativeWrapper, value, allocMapping_, allocSequence_, allocNumber_);
        }

        /**
         * One specialization, so the cost is UNINITIALIZED at state 0 and MONOMORPHIC otherwise.
         */
        @Override
        public NodeCost getCost() {
            int state_ = state;
            if (state_ == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static InitializeTypeNode create() {
            return new InitializeTypeNodeGen();
        }

        /**
         * Shared uncached instance, reached from ToNativeTypeNodeGen's uncached path.
         */
        @NeverDefault
        public static InitializeTypeNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(InitializeTypeNode.class)
        @DenyReplace
        private static final class Uncached extends InitializeTypeNode {

            /**
             * Passes the three uncached allocator singletons, which in turn use uncached
             * CStructAccess nodes, so the whole chain runs without building or adopting any node.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public void execute(PythonClassNativeWrapper nativeWrapper, Object value) {
                initializeType(nativeWrapper, value, AllocatePyMappingMethodsNodeGen.getUncached(), AllocatePySequenceMethodsNodeGen.getUncached(), AllocatePyNumberMethodsNodeGen.getUncached());
            }

            /**
             * Always MEGAMORPHIC, because the uncached form handles every call the same generic
             * way.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Not adoptable, because one instance is shared by every caller.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}
