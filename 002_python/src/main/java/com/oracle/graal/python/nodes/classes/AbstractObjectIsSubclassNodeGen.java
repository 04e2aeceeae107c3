/*
 * Specializes a subclass check between two objects, which also carries a recursion depth, into
 * three paths: a same-type case, a per-pair identity cache used only below depth 3, and a generic
 * fallback. executeInternal tries the paths already enabled in state_0_. If none applies, it
 * leaves compiled code and calls executeAndSpecialize, which enables a path, builds the child
 * nodes that path needs and then runs it. Cache entries form a linked chain of SubclassData nodes
 * published by compare-and-set. Switching to the generic path drops that chain and disables the
 * other two paths.
 */
package com.oracle.graal.python.nodes.classes;

import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.runtime.PythonOptions;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Node whose flags and inlined helper states share two int fields. Its behaviour after the first
 * calls depends on which specialization bits are set.
 */
@GeneratedBy(AbstractObjectIsSubclassNode.class)
public final class AbstractObjectIsSubclassNodeGen extends AbstractObjectIsSubclassNode {

    /**
     * Updaters over the two state ints, sliced by subUpdater so that the inlined helper nodes each
     * own a fixed range of bits.
     */
    private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
    private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    static final InlineSupport.ReferenceField<SubclassData> SUBCLASS_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "subclass_cache", SubclassData.class);
    /**
     * The inlined same-type check keeps its state in bits 0 to 5 of state_1_ and its child in
     * isSameType_field1_. Every path that compares the two metaobjects shares this one instance.
     */
    private static final TypeNodes.IsSameTypeNode INLINED_IS_SAME_TYPE = TypeNodesFactory.IsSameTypeNodeGen.inline(
                    InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, STATE_1_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isSameType_field1_", Node.class)));
    /**
     * The inlined array getter uses 7 bits starting at bit 3 of state_0_, so bits 3 to 9. Bits 0
     * to 2 stay free for the three specialization flags.
     */
    private static final SequenceNodes.GetObjectArrayNode INLINED_GET_OBJECT_ARRAY_NODE = SequenceNodesFactory.GetObjectArrayNodeGen.inline(
                    InlineSupport.InlineTarget.create(SequenceNodes.GetObjectArrayNode.class, STATE_0_UPDATER.subUpdater(3, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                                    "getObjectArrayNode_field1_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getObjectArrayNode_field2_", Node.class)));
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Bit 0 enables doSameClass, bit 1 enables doSubclass and bit 2 enables doGeneric. Higher bits
     * belong to the inlined array getter.
     */
    @CompilationFinal @UnsafeAccessedField private int state_0_;
    @CompilationFinal @UnsafeAccessedField private int state_1_;

    @Child @UnsafeAccessedField private Node isSameType_field1_;
    /**
     * Shared by doSubclass and doGeneric. It is written once, by whichever path first needs it,
     * and is reused afterwards.
     */
    @Child private AbstractObjectGetBasesNode getBasesNode;

    @CompilationFinal @UnsafeAccessedField private Object getObjectArrayNode_field1_;
    @Child @UnsafeAccessedField private Node getObjectArrayNode_field2_;

    /**
     * Head of the cache chain, with the newest entry first. It is read with a volatile get and
     * replaced only by compare-and-set.
     */
    @Child @UnsafeAccessedField private SubclassData subclass_cache;
    /**
     * Set only when the node switches to doGeneric, which creates it with createRecursive using
     * the depth of that call.
     */
    @Child private AbstractObjectIsSubclassNode generic_isSubclassNode_;

    /**
     * Instances come only from create().
     */
    private AbstractObjectIsSubclassNodeGen() {
    }

    /**
     * Each path is tried in the order same-type, cached pair, generic. A path runs only if its bit
     * is set and its guard holds at this call.
     */
    @Override
    @ExplodeLoop
    protected boolean executeInternal(Frame frameValue, Object derivedValue, Object clsValue, int depthValue) {
        int state_0 = state_0_;
        if ((state_0 & 0b111) != 0 /* is-active doSameClass(Object, Object, int, Node, IsSameTypeNode) || doSubclass(VirtualFrame, Object, Object, int, Node, int[], Object, Object, IsSameTypeNode, AbstractObjectGetBasesNode, AbstractObjectIsSubclassNode, GetObjectArrayNode) || doGeneric(VirtualFrame, Object, Object, int, Node, AbstractObjectGetBasesNode, AbstractObjectIsSubclassNode, IsSameTypeNode, GetObjectArrayNode) */) {
            if ((state_0 & 0b1) != 0 /* is-active doSameClass(Object, Object, int, Node, IsSameTypeNode) */) {
                Node inliningTarget__ = this;
                // The guard is evaluated again on every call, so a pair that matched once still
                // runs doSameClass only while the two objects count as the same type.
                if (isSameMetaObject(inliningTarget__, INLINED_IS_SAME_TYPE, derivedValue, clsValue)) {
                    return doSameClass(derivedValue, clsValue, depthValue, inliningTarget__, INLINED_IS_SAME_TYPE);
                }
            }
            // Cached pairs are only consulted when depth is below 3. For example, depth 2 may hit
            // an entry, but depth 3 skips the chain entirely.
            if ((state_0 & 0b10) != 0 /* is-active doSubclass(VirtualFrame, Object, Object, int, Node, int[], Object, Object, IsSameTypeNode, AbstractObjectGetBasesNode, AbstractObjectIsSubclassNode, GetObjectArrayNode) */ && depthValue < 3) {
                SubclassData s1_ = this.subclass_cache;
                while (s1_ != null) {
                    AbstractObjectGetBasesNode getBasesNode_ = this.getBasesNode;
                    if (getBasesNode_ != null) {
                        Node inliningTarget__1 = this;
                        if (!isSameMetaObject(inliningTarget__1, INLINED_IS_SAME_TYPE, derivedValue, clsValue)) {
                            // Entries are matched by reference identity on both objects. An equal
                            // but different object misses and keeps walking the chain.
                            if (derivedValue == s1_.cachedDerived_ && clsValue == s1_.cachedCls_) {
                                return doSubclass((VirtualFrame) frameValue, derivedValue, clsValue, depthValue, inliningTarget__1, s1_.observedSizeArray_, s1_.cachedDerived_, s1_.cachedCls_, INLINED_IS_SAME_TYPE, getBasesNode_, s1_.isSubclassNode_, INLINED_GET_OBJECT_ARRAY_NODE);
                            }
                        }
                    }
                    s1_ = s1_.next_;
                }
            }
            if ((state_0 & 0b100) != 0 /* is-active doGeneric(VirtualFrame, Object, Object, int, Node, AbstractObjectGetBasesNode, AbstractObjectIsSubclassNode, IsSameTypeNode, GetObjectArrayNode) */) {
                AbstractObjectGetBasesNode getBasesNode_1 = this.getBasesNode;
                AbstractObjectIsSubclassNode isSubclassNode__ = this.generic_isSubclassNode_;
                if (getBasesNode_1 != null && isSubclassNode__ != null) {
                    Node inliningTarget__2 = this;
                    return doGeneric((VirtualFrame) frameValue, derivedValue, clsValue, depthValue, inliningTarget__2, getBasesNode_1, isSubclassNode__, INLINED_IS_SAME_TYPE, INLINED_GET_OBJECT_ARRAY_NODE);
                }
            }
        }
        // New specializations change the state, so compiled code that depended on the old state is
        // invalidated before the slow path runs.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, derivedValue, clsValue, depthValue);
    }

    /**
     * Slow path. It enables the first path whose guard holds, creating cached nodes as needed, and
     * then executes it. doGeneric is the path used when neither of the others applies.
     */
    private boolean executeAndSpecialize(Frame frameValue, Object derivedValue, Object clsValue, int depthValue) {
        int state_0 = state_0_;
        Node inliningTarget__ = null;
        // Once doGeneric is enabled, neither doSameClass nor doSubclass is enabled again.
        if ((state_0 & 0b100) == 0 /* only-active doSameClass(Object, Object, int, Node, IsSameTypeNode) */) {
            inliningTarget__ = this;
            if (isSameMetaObject(inliningTarget__, INLINED_IS_SAME_TYPE, derivedValue, clsValue)) {
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active doSameClass(Object, Object, int, Node, IsSameTypeNode) */;
                return doSameClass(derivedValue, clsValue, depthValue, inliningTarget__, INLINED_IS_SAME_TYPE);
            }
        }
        Node inliningTarget__1 = null;
        if ((state_0 & 0b100) == 0 /* only-active doSubclass(VirtualFrame, Object, Object, int, Node, int[], Object, Object, IsSameTypeNode, AbstractObjectGetBasesNode, AbstractObjectIsSubclassNode, GetObjectArrayNode) */ && depthValue < 3) {
            // retried from a fresh read of the cache whenever the compare-and-set below loses a race
            s1_: while (true) {
                // Counts the entries walked past. It is compared against the inline cache limit
                // before adding a new entry.
                int count1_ = 0;
                SubclassData s1_ = (SubclassData) SUBCLASS_CACHE_UPDATER.getVolatile(this);
                // Kept so the compare-and-set fails if another thread has replaced the head since
                // it was read.
                SubclassData s1_original = s1_;
                while (true) {
                    if (s1_ != null) {
                        AbstractObjectGetBasesNode getBasesNode_ = this.getBasesNode;
                        // An entry is skipped when getBasesNode is unset, the objects count as the
                        // same type, or either object differs by identity from the entry's pair.
                        if (getBasesNode_ == null || isSameMetaObject(inliningTarget__1 = this, INLINED_IS_SAME_TYPE, derivedValue, clsValue) || derivedValue != s1_.cachedDerived_ || clsValue != s1_.cachedCls_) {
                            count1_++;
                            s1_ = s1_.next_;
                            continue;
                        }
                    }
                    if (s1_ == null) {
                        inliningTarget__1 = this;
                        // A new entry is added only for different types and while the chain is
                        // shorter than the configured limit. For example, with a limit of 3 and
                        // three non-matching entries, count1_ is 3 and the call goes to doGeneric.
                        if (!isSameMetaObject(inliningTarget__1, INLINED_IS_SAME_TYPE, derivedValue, clsValue) && count1_ < PythonOptions.getCallSiteInlineCacheMaxDepth()) {
                            // The new entry points at the old head, so it is prepended and the
                            // existing entries stay reachable behind it.
                            s1_ = this.insert(new SubclassData(s1_original));
                            s1_.observedSizeArray_ = observedSize();
                            s1_.cachedDerived_ = derivedValue;
                            s1_.cachedCls_ = clsValue;
                            AbstractObjectGetBasesNode getBasesNode__shared = this.getBasesNode;
                            AbstractObjectGetBasesNode getBasesNode_;
                            if (getBasesNode__shared != null) {
                                getBasesNode_ = getBasesNode__shared;
                            } else {
                                getBasesNode_ = s1_.insert((AbstractObjectGetBasesNode.create()));
                                if (getBasesNode_ == null) {
                                    throw new IllegalStateException("Specialization 'doSubclass(VirtualFrame, Object, Object, int, Node, int[], Object, Object, IsSameTypeNode, AbstractObjectGetBasesNode, AbstractObjectIsSubclassNode, GetObjectArrayNode)' contains a shared cache with name 'getBasesNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            // The first entry to create getBasesNode also stores it on this node,
                            // so later entries and doGeneric reuse the same child.
                            if (this.getBasesNode == null) {
                                this.getBasesNode = getBasesNode_;
                            }
                            // Each cached pair owns a separate recursive subclass node, created
                            // with create() rather than createRecursive.
                            AbstractObjectIsSubclassNode isSubclassNode__ = s1_.insert((AbstractObjectIsSubclassNode.create()));
                            Objects.requireNonNull(isSubclassNode__, "Specialization 'doSubclass(VirtualFrame, Object, Object, int, Node, int[], Object, Object, IsSameTypeNode, AbstractObjectGetBasesNode, AbstractObjectIsSubclassNode, GetObjectArrayNode)' cache 'isSubclassNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.isSubclassNode_ = isSubclassNode__;
                            // If another thread changed the head, the inner loop is left and the
                            // outer loop rereads the chain, so no entry is lost.
                            if (!SUBCLASS_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                break;
                            }
                            // The flag is set only after the entry is reachable from
                            // subclass_cache, so the fast path never sees the flag without an
                            // entry to walk.
                            this.state_0_ = state_0 = state_0 | 0b10 /* add-active doSubclass(VirtualFrame, Object, Object, int, Node, int[], Object, Object, IsSameTypeNode, AbstractObjectGetBasesNode, AbstractObjectIsSubclassNode, GetObjectArrayNode) */;
                        }
                    }
                    if (s1_ != null) {
                        return doSubclass((VirtualFrame) frameValue, derivedValue, clsValue, depthValue, inliningTarget__1, s1_.observedSizeArray_, s1_.cachedDerived_, s1_.cachedCls_, INLINED_IS_SAME_TYPE, getBasesNode, s1_.isSubclassNode_, INLINED_GET_OBJECT_ARRAY_NODE);
                    }
                    // No matching entry and no room to add one, so execution falls through to the
                    // generic path.
                    break s1_;
                }
            }
        }
        Node inliningTarget__2 = null;
        inliningTarget__2 = this;
        AbstractObjectGetBasesNode getBasesNode_1_shared = this.getBasesNode;
        AbstractObjectGetBasesNode getBasesNode_1;
        if (getBasesNode_1_shared != null) {
            getBasesNode_1 = getBasesNode_1_shared;
        } else {
            getBasesNode_1 = this.insert((AbstractObjectGetBasesNode.create()));
            if (getBasesNode_1 == null) {
                throw new IllegalStateException("Specialization 'doGeneric(VirtualFrame, Object, Object, int, Node, AbstractObjectGetBasesNode, AbstractObjectIsSubclassNode, IsSameTypeNode, GetObjectArrayNode)' contains a shared cache with name 'getBasesNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
            }
        }
        if (this.getBasesNode == null) {
            // The fence makes a thread that reads the field on the fast path see a fully built
            // child, not a partly initialized one.
            VarHandle.storeStoreFence();
            this.getBasesNode = getBasesNode_1;
        }
        // Unlike cached entries, the generic path's recursive node is built from the current
        // depth.
        AbstractObjectIsSubclassNode isSubclassNode__ = this.insert(createRecursive(depthValue));
        Objects.requireNonNull(isSubclassNode__, "Specialization 'doGeneric(VirtualFrame, Object, Object, int, Node, AbstractObjectGetBasesNode, AbstractObjectIsSubclassNode, IsSameTypeNode, GetObjectArrayNode)' cache 'isSubclassNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.generic_isSubclassNode_ = isSubclassNode__;
        // Dropping the chain frees its entries, since doSubclass is no longer reachable once
        // doGeneric is set.
        this.subclass_cache = null;
        // The mask clears only bits 0 to 2 and then sets bit 2. This leaves the inlined array
        // getter's bits unchanged.
        this.state_0_ = state_0 = state_0 & 0xfffffff8 | 0b100 /* set-active doGeneric(VirtualFrame, Object, Object, int, Node, AbstractObjectGetBasesNode, AbstractObjectIsSubclassNode, IsSameTypeNode, GetObjectArrayNode) */;
        return doGeneric((VirtualFrame) frameValue, derivedValue, clsValue, depthValue, inliningTarget__2, getBasesNode_1, isSubclassNode__, INLINED_IS_SAME_TYPE, INLINED_GET_OBJECT_ARRAY_NODE);
    }

    /**
     * Reports MONOMORPHIC only when exactly one path is enabled and the chain holds at most one
     * entry. After the switch to generic, the chain is null, so the result is MONOMORPHIC.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b111) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            int counter = 0;
            counter += Integer.bitCount(state_0 & 0b111 /* is-active doSameClass(Object, Object, int, Node, IsSameTypeNode) || doSubclass(VirtualFrame, Object, Object, int, Node, int[], Object, Object, IsSameTypeNode, AbstractObjectGetBasesNode, AbstractObjectIsSubclassNode, GetObjectArrayNode) || doGeneric(VirtualFrame, Object, Object, int, Node, AbstractObjectGetBasesNode, AbstractObjectIsSubclassNode, IsSameTypeNode, GetObjectArrayNode) */);
            if (counter == 1) {
                SubclassData s1_ = this.subclass_cache;
                if (s1_ == null || s1_.next_ == null) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Each call returns a new, unspecialized node with all state bits clear.
     */
    @NeverDefault
    public static AbstractObjectIsSubclassNode create() {
        return new AbstractObjectIsSubclassNodeGen();
    }

    /**
     * Returns one shared instance for every caller. Because it is not adoptable, it is never
     * inserted into a tree.
     */
    @NeverDefault
    public static AbstractObjectIsSubclassNode getUncached() {
        return UNCACHED;
    }

    /**
     * One cached derived and class pair, linked to older entries through next_. Its fields are
     * filled before the entry is published and are treated as constant afterwards.
     */
    @GeneratedBy(AbstractObjectIsSubclassNode.class)
    @DenyReplace
    private static final class SubclassData extends Node implements DSLSupport.SpecializationDataNode {

        @Child SubclassData next_;
        /**
         * Filled from observedSize() when the entry is created and passed unchanged to every
         * doSubclass call for this pair.
         */
        @CompilationFinal(dimensions = 1) int[] observedSizeArray_;
        @CompilationFinal Object cachedDerived_;
        @CompilationFinal Object cachedCls_;
        /**
         * Child node used by doSubclass for recursive checks on this pair only.
         */
        @Child AbstractObjectIsSubclassNode isSubclassNode_;

        SubclassData(SubclassData next_) {
            this.next_ = next_;
        }

        /**
         * Reports NONE so that the parent node alone accounts for the cost of its cache.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Variant without per-node state. Each call runs doGeneric with the uncached forms of the base
     * getter, the same-type check and the array getter.
     */
    @GeneratedBy(AbstractObjectIsSubclassNode.class)
    @DenyReplace
    private static final class Uncached extends AbstractObjectIsSubclassNode {

        @Override
        protected boolean executeInternal(Frame frameValue, Object derivedValue, Object clsValue, int depthValue) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Recursive checks go back through getUncached, so the whole recursion stays on shared
            // instances and creates no nodes.
            return doGeneric((VirtualFrame) frameValue, derivedValue, clsValue, depthValue, this, AbstractObjectGetBasesNodeGen.getUncached(), AbstractObjectIsSubclassNodeGen.getUncached(),
                            TypeNodesFactory.IsSameTypeNodeGen.getUncached(), SequenceNodesFactory.GetObjectArrayNodeGen.getUncached());
        }

        /**
         * Reports MEGAMORPHIC because it always takes the most general path whatever inputs it
         * receives.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * Returning false keeps this single shared instance from being adopted as a child by any
         * tree.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
