/*
 * Performs Python extended unpacking of one value through one of two strategies, both defined on
 * UnpackExNode and both returning an int. A direct path handles PSequence values whose class
 * cannot be overridden and that are not PString. A general iteration path handles every other
 * value. execute tests bits in state_0_ and the data node of each strategy and calls the matching
 * static method; when nothing matches, it drops to the interpreter, and executeAndSpecialize
 * installs the needed data node, sets its bit and runs it. Both strategies share the factory
 * child, and the Uncached variant makes the same choice on every call without keeping any state.
 */
package com.oracle.graal.python.nodes.bytecode;

import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.builtins.ListNodes;
import com.oracle.graal.python.nodes.builtins.ListNodes.ConstructListNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.graal.python.runtime.sequence.PSequence;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(UnpackExNode.class)
@SuppressWarnings("javadoc")
public final class UnpackExNodeGen extends UnpackExNode {

    /**
     * Updaters over the int state fields of the two data nodes; the subUpdater(offset, length)
     * calls below give each inlined helper its own bit range within those ints.
     */
    private static final InlineSupport.StateField UNPACK_SEQUENCE__UNPACK_EX_NODE_UNPACK_SEQUENCE_STATE_0_UPDATER = InlineSupport.StateField.create(UnpackSequenceData.lookup_(), "unpackSequence_state_0_");
    private static final InlineSupport.StateField FALLBACK__UNPACK_EX_NODE_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_0_");
    private static final InlineSupport.StateField FALLBACK__UNPACK_EX_NODE_FALLBACK_STATE_1_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_1_");
    /**
     * Used only in executeAndSpecialize, for volatile reads and compareAndSet on
     * unpackSequence_cache, so that concurrent installs retry instead of overwriting each other;
     * execute reads the field plainly.
     */
    static final InlineSupport.ReferenceField<UnpackSequenceData> UNPACK_SEQUENCE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "unpackSequence_cache", UnpackSequenceData.class);
    /**
     * The class lookup gets bits 2 to 5 of unpackSequence_state_0_, since subUpdater(2, 4) means
     * offset 2 and length 4; bits 0 (0b1) and 1 (0b10) stay free for the data node's own
     * initialized and active flags.
     */
    @SuppressWarnings("unused") private static final GetClassNode.GetPythonObjectClassNode INLINED_UNPACK_SEQUENCE_GET_CLASS_NODE_ = GetClassNodeGen.GetPythonObjectClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.GetPythonObjectClassNode.class, UNPACK_SEQUENCE__UNPACK_EX_NODE_UNPACK_SEQUENCE_STATE_0_UPDATER.subUpdater(2, 4), InlineSupport.ReferenceField.create(UnpackSequenceData.lookup_(), "unpackSequence_getClassNode__field1_", Object.class), InlineSupport.ReferenceField.create(UnpackSequenceData.lookup_(), "unpackSequence_getClassNode__field2_", Node.class), InlineSupport.ReferenceField.create(UnpackSequenceData.lookup_(), "unpackSequence_getClassNode__field3_", Node.class)));
    /**
     * Storage lookup takes bits 6 to 8, directly after the class node's range ending at bit 5.
     */
    @SuppressWarnings("unused") private static final SequenceNodes.GetSequenceStorageNode INLINED_UNPACK_SEQUENCE_GET_SEQUENCE_STORAGE_NODE_ = SequenceNodesFactory.GetSequenceStorageNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.GetSequenceStorageNode.class, UNPACK_SEQUENCE__UNPACK_EX_NODE_UNPACK_SEQUENCE_STATE_0_UPDATER.subUpdater(6, 3), InlineSupport.ReferenceField.create(UnpackSequenceData.lookup_(), "unpackSequence_getSequenceStorageNode__field1_", Object.class)));
    /**
     * Scalar item access takes bits 9 to 16 (offset 9, length 8).
     */
    @SuppressWarnings("unused") private static final SequenceStorageNodes.GetItemScalarNode INLINED_UNPACK_SEQUENCE_GET_ITEM_NODE_ = SequenceStorageNodesFactory.GetItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemScalarNode.class, UNPACK_SEQUENCE__UNPACK_EX_NODE_UNPACK_SEQUENCE_STATE_0_UPDATER.subUpdater(9, 8), InlineSupport.ReferenceField.create(UnpackSequenceData.lookup_(), "unpackSequence_getItemNode__field1_", Node.class)));
    /**
     * The lazy raise node needs a single bit, bit 17, the last one used in
     * unpackSequence_state_0_.
     */
    @SuppressWarnings("unused") private static final PRaiseNode.Lazy INLINED_UNPACK_SEQUENCE_RAISE_NODE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, UNPACK_SEQUENCE__UNPACK_EX_NODE_UNPACK_SEQUENCE_STATE_0_UPDATER.subUpdater(17, 1), InlineSupport.ReferenceField.create(UnpackSequenceData.lookup_(), "unpackSequence_raiseNode__field1_", Node.class)));
    /**
     * The fallback ranges start at bit 0 because FallbackData keeps no flag bits of its own; it is
     * active exactly when fallback_cache is set and bit 0b10 of state_0_ is on.
     */
    @SuppressWarnings("unused") private static final PyObjectGetIter INLINED_FALLBACK_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, FALLBACK__UNPACK_EX_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getIter__field1_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getIter__field2_", Node.class)));
    /**
     * The not-iterable profile takes 20 bits, 2 to 21 of fallback_state_0_.
     */
    @SuppressWarnings("unused") private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_FALLBACK_NOT_ITERABLE_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, FALLBACK__UNPACK_EX_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(2, 20), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_notIterableProfile__field1_", Node.class)));
    /**
     * Placed in fallback_state_1_ because fallback_state_0_ already holds 2 + 20 + 8 + 1 = 31 of
     * its 32 bits, which leaves no room for a second 20-bit profile.
     */
    @SuppressWarnings("unused") private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_FALLBACK_STOP_ITERATION_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, FALLBACK__UNPACK_EX_NODE_FALLBACK_STATE_1_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_stopIterationProfile__field1_", Node.class)));
    /**
     * Item access takes bits 22 to 29 of fallback_state_0_.
     */
    @SuppressWarnings("unused") private static final SequenceStorageNodes.GetItemScalarNode INLINED_FALLBACK_GET_ITEM_NODE_ = SequenceStorageNodesFactory.GetItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemScalarNode.class, FALLBACK__UNPACK_EX_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(22, 8), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getItemNode__field1_", Node.class)));
    /**
     * Bit 30 is the last one used in fallback_state_0_.
     */
    @SuppressWarnings("unused") private static final PRaiseNode.Lazy INLINED_FALLBACK_RAISE_NODE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, FALLBACK__UNPACK_EX_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(30, 1), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_raiseNode__field1_", Node.class)));

    /**
     * The single instance that getUncached hands to every caller.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Bit 0b1 means the sequence specialization is installed and bit 0b10 means the iterable
     * fallback is installed; 0 means neither has run yet.
     */
    @SuppressWarnings("unused")
    @CompilationFinal private int state_0_;
    /**
     * Shared by both specializations: whichever one installs first creates it, and the other
     * reuses it.
     */
    @Child private PythonObjectFactory factory;

    /**
     * Holds only one UnpackSequenceData at a time. Its 0b1 bit can be set while 0b10 is still
     * clear, which means it was published only so that its inlined guard nodes can be used.
     */
    @Child @UnsafeAccessedField private UnpackSequenceData unpackSequence_cache;
    /**
     * Written only after a storeStoreFence, so a reader that sees it non-null also sees its
     * children.
     */
    @Child private FallbackData fallback_cache;

    private UnpackExNodeGen() {
    }

    /**
     * Decides whether the fallback may take this value. Any value that is not a PSequence passes.
     * A PSequence passes only when a published sequence data node exists with bit 0b1 set and the
     * value fails that specialization's guard, because it is a PString or its class can be
     * overridden. If no such node exists, every PSequence is refused, so execute ends in
     * executeAndSpecialize, which creates the node.
     */
    private boolean fallbackGuard_(int state_0, int countBefore, Object source, int countAfter, int stackTop) {
        if ((source) instanceof PSequence) {
            UnpackSequenceData s0_ = unpackSequence_cache;
            if ((s0_ == null || (s0_.unpackSequence_state_0_ & 0b1) == 0 || PGuards.cannotBeOverridden(((PSequence) (source)), s0_, INLINED_UNPACK_SEQUENCE_GET_CLASS_NODE_)) && (s0_ == null || (s0_.unpackSequence_state_0_ & 0b1) == 0 || !PGuards.isPString(((PSequence) (source))))) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("static-method")
    @Override
    public int execute(Frame frameValue, int countBefore, Object source, int countAfter, int stackTop) {
        // Reads the field once, so every check in this call works from the same snapshot.
        int state_0 = state_0_;
        if (state_0 != 0 /* is-active */) {
            // The node-level bit and the instance test are checked before the data node is even
            // loaded.
            if ((state_0 & 0b1) != 0 && (source) instanceof PSequence) {
                PSequence sourceCast0_ = (PSequence) (source);
                UnpackSequenceData s0_ = unpackSequence_cache;
                // Bit 0b10, not 0b1, marks the specialization as usable; 0b1 alone means only that
                // the guard helpers can be reached.
                if (s0_ != null && (s0_.unpackSequence_state_0_ & 0b10) != 0 /* is-active doUnpackSequence(VirtualFrame, int, PSequence, int, int, Node, GetPythonObjectClassNode, GetSequenceStorageNode, GetItemScalarNode, GetItemSliceNode, PythonObjectFactory, Lazy) */) {
                    PythonObjectFactory factoryValue = this.factory;
                    // Both paths require the shared factory; if it is still null, control falls
                    // through and the slow path is taken.
                    if (factoryValue != null) {
                        Node inliningTarget__ = s0_;
                        // The guard is evaluated again on every call because different values
                        // reaching this site can have different classes; for example, a PString
                        // falls through to the fallback block.
                        if (PGuards.cannotBeOverridden(((PSequence) (source)), inliningTarget__, INLINED_UNPACK_SEQUENCE_GET_CLASS_NODE_) && !PGuards.isPString(((PSequence) (source)))) {
                            return UnpackExNode.doUnpackSequence((VirtualFrame) frameValue, countBefore, ((PSequence) (sourceCast0_)), countAfter, stackTop, inliningTarget__, INLINED_UNPACK_SEQUENCE_GET_CLASS_NODE_, INLINED_UNPACK_SEQUENCE_GET_SEQUENCE_STORAGE_NODE_, INLINED_UNPACK_SEQUENCE_GET_ITEM_NODE_, s0_.getItemSliceNode_, factoryValue, INLINED_UNPACK_SEQUENCE_RAISE_NODE_);
                        }
                    }
                }
            }
            {
                FallbackData s1_ = fallback_cache;
                // The fallback needs its bit and its data node both present; the data node holds
                // the children that doUnpackIterable receives.
                if ((state_0 & 0b10) != 0 && s1_ != null) {
                    PythonObjectFactory factoryValue1 = this.factory;
                    if (factoryValue1 != null) {
                        Node inliningTarget__ = s1_;
                        // Stops the fallback from taking a PSequence that the sequence path should
                        // handle, or any PSequence while the sequence data node is not yet
                        // published.
                        if ((this.fallbackGuard_(state_0, countBefore, source, countAfter, stackTop))) {
                            return UnpackExNode.doUnpackIterable((VirtualFrame) frameValue, countBefore, source, countAfter, stackTop, inliningTarget__, INLINED_FALLBACK_GET_ITER_, s1_.getNextNode_, INLINED_FALLBACK_NOT_ITERABLE_PROFILE_, INLINED_FALLBACK_STOP_ITERATION_PROFILE_, s1_.constructListNode_, INLINED_FALLBACK_GET_ITEM_NODE_, s1_.getItemSliceNode_, factoryValue1, INLINED_FALLBACK_RAISE_NODE_);
                        }
                    }
                }
            }
        }
        // Invalidates compiled code before the node changes state, so that compiled code built for
        // the old state is not kept.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, countBefore, source, countAfter, stackTop);
    }

    /**
     * Installs a specialization and runs it. The loop restarts whenever a compareAndSet on
     * unpackSequence_cache fails, so each attempt works from a fresh read of the field.
     */
    private int executeAndSpecialize(Frame frameValue, int countBefore, Object source, int countAfter, int stackTop) {
        int state_0 = state_0_;
        Node inliningTarget__ = null;
        for (;;) {
            if ((source) instanceof PSequence) {
                PSequence sourceCast0_ = (PSequence) (source);
                // Counts active sequence data nodes found; the limit checked below is 1, so at
                // most one is ever created.
                int count0_ = 0;
                UnpackSequenceData s0_ = (UnpackSequenceData) UNPACK_SEQUENCE_CACHE_UPDATER.getVolatile(this);
                // Saved as the expected value for the later compareAndSet calls; a different value
                // there means another thread got in first.
                UnpackSequenceData s0_original = s0_;
                if (s0_ != null) {
                    // Repeats the fast-path test, because another thread may have installed the
                    // node since execute ran.
                    if ((s0_.unpackSequence_state_0_ & 0b10) != 0 /* is-active doUnpackSequence(VirtualFrame, int, PSequence, int, int, Node, GetPythonObjectClassNode, GetSequenceStorageNode, GetItemScalarNode, GetItemSliceNode, PythonObjectFactory, Lazy) */) {
                        PythonObjectFactory factoryValue = this.factory;
                        if (factoryValue != null) {
                            inliningTarget__ = s0_;
                            if (PGuards.cannotBeOverridden(sourceCast0_, inliningTarget__, INLINED_UNPACK_SEQUENCE_GET_CLASS_NODE_) && !PGuards.isPString(sourceCast0_)) {
                                return UnpackExNode.doUnpackSequence((VirtualFrame) frameValue, countBefore, sourceCast0_, countAfter, stackTop, inliningTarget__, INLINED_UNPACK_SEQUENCE_GET_CLASS_NODE_, INLINED_UNPACK_SEQUENCE_GET_SEQUENCE_STORAGE_NODE_, INLINED_UNPACK_SEQUENCE_GET_ITEM_NODE_, s0_.getItemSliceNode_, this.factory, INLINED_UNPACK_SEQUENCE_RAISE_NODE_);
                            }
                        }
                    }
                    // The node is active but the guard rejected this value; counting it blocks a
                    // second install, and clearing s0_ sends the value on to the fallback.
                    if ((s0_.unpackSequence_state_0_ & 0b10) != 0 /* is-active doUnpackSequence(VirtualFrame, int, PSequence, int, int, Node, GetPythonObjectClassNode, GetSequenceStorageNode, GetItemScalarNode, GetItemSliceNode, PythonObjectFactory, Lazy) */) {
                        count0_++;
                    }
                    s0_ = null;
                }
                // Only reached with no active node: either none exists, or one exists that is only
                // initialized and was left behind by an earlier rejected value.
                if (s0_ == null && count0_ < 1) {
                    s0_ = insert(new UnpackSequenceData());
                    inliningTarget__ = s0_;
                    // publish an initialized data node first so the inlined guard nodes can be used
                    if ((s0_.unpackSequence_state_0_ & 0b1) == 0) {
                        // Setting 0b1 and publishing the empty node lets the inlined guard
                        // helpers, whose fields live in this node, be used by fallbackGuard_ and
                        // by the guard just below.
                        s0_.unpackSequence_state_0_ |= 0b1;
                        if (!UNPACK_SEQUENCE_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                            continue;
                        }
                        s0_original = s0_;
                        // Later changes go to a private copy, which a second compareAndSet swaps
                        // in whole, so readers never see a half-filled node.
                        s0_ = insert(new UnpackSequenceData(s0_));
                    }
                    // If the guard fails here, for example for a PString, the initialized but
                    // inactive node stays published and s0_ is cleared, so the value goes to the
                    // fallback.
                    if (PGuards.cannotBeOverridden(sourceCast0_, inliningTarget__, INLINED_UNPACK_SEQUENCE_GET_CLASS_NODE_) && !PGuards.isPString(sourceCast0_)) {
                        SequenceStorageNodes.GetItemSliceNode getItemSliceNode__ = (s0_.insert((SequenceStorageNodes.GetItemSliceNode.create())));
                        Objects.requireNonNull(getItemSliceNode__, "Specialization 'doUnpackSequence(VirtualFrame, int, PSequence, int, int, Node, GetPythonObjectClassNode, GetSequenceStorageNode, GetItemScalarNode, GetItemSliceNode, PythonObjectFactory, Lazy)' cache 'getItemSliceNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.getItemSliceNode_ = getItemSliceNode__;
                        PythonObjectFactory factoryValue;
                        // Reuses the factory created by the other specialization if there is one;
                        // otherwise a new one is made under this data node.
                        PythonObjectFactory factory__shared = this.factory;
                        if (factory__shared != null) {
                            factoryValue = factory__shared;
                        } else {
                            factoryValue = (s0_.insert((PythonObjectFactory.create())));
                            if (factoryValue == null) {
                                throw new IllegalStateException("Specialization 'doUnpackSequence(VirtualFrame, int, PSequence, int, int, Node, GetPythonObjectClassNode, GetSequenceStorageNode, GetItemScalarNode, GetItemSliceNode, PythonObjectFactory, Lazy)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // Written only when still null, so the first factory installed stays.
                        if (this.factory == null) {
                            this.factory = factoryValue;
                        }
                        // Marked active on the copy before publishing, so the node is complete at
                        // the moment it becomes visible.
                        s0_.unpackSequence_state_0_ |= 0b10 /* add-active doUnpackSequence(VirtualFrame, int, PSequence, int, int, Node, GetPythonObjectClassNode, GetSequenceStorageNode, GetItemScalarNode, GetItemSliceNode, PythonObjectFactory, Lazy) */;
                        // Fails if unpackSequence_cache changed since s0_original was read; in
                        // that case the whole attempt starts over.
                        if (!UNPACK_SEQUENCE_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                            continue;
                        }
                        // The node-level bit is set only after the data node is in place, which is
                        // the order the fast path relies on.
                        this.state_0_ = state_0 = state_0 | 0b1;
                    } else {
                        s0_ = null;
                    }
                }
                // s0_ is non-null here only after a successful install in this pass.
                if (s0_ != null) {
                    return UnpackExNode.doUnpackSequence((VirtualFrame) frameValue, countBefore, sourceCast0_, countAfter, stackTop, inliningTarget__, INLINED_UNPACK_SEQUENCE_GET_CLASS_NODE_, INLINED_UNPACK_SEQUENCE_GET_SEQUENCE_STORAGE_NODE_, INLINED_UNPACK_SEQUENCE_GET_ITEM_NODE_, s0_.getItemSliceNode_, this.factory, INLINED_UNPACK_SEQUENCE_RAISE_NODE_);
                }
            }
            {
                // Reached for any value that is not a PSequence, and for a PSequence the sequence
                // path rejected. A fresh FallbackData is built with its cached children inserted
                // under it.
                inliningTarget__ = null;
                FallbackData s1_ = insert(new FallbackData());
                inliningTarget__ = (s1_);
                GetNextNode getNextNode__ = (s1_.insert((GetNextNode.create())));
                Objects.requireNonNull(getNextNode__, "Specialization 'doUnpackIterable(VirtualFrame, int, Object, int, int, Node, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, ConstructListNode, GetItemScalarNode, GetItemSliceNode, PythonObjectFactory, Lazy)' cache 'getNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.getNextNode_ = getNextNode__;
                ConstructListNode constructListNode__ = (s1_.insert((ConstructListNode.create())));
                Objects.requireNonNull(constructListNode__, "Specialization 'doUnpackIterable(VirtualFrame, int, Object, int, int, Node, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, ConstructListNode, GetItemScalarNode, GetItemSliceNode, PythonObjectFactory, Lazy)' cache 'constructListNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.constructListNode_ = constructListNode__;
                SequenceStorageNodes.GetItemSliceNode getItemSliceNode__1 = (s1_.insert((SequenceStorageNodes.GetItemSliceNode.create())));
                Objects.requireNonNull(getItemSliceNode__1, "Specialization 'doUnpackIterable(VirtualFrame, int, Object, int, int, Node, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, ConstructListNode, GetItemScalarNode, GetItemSliceNode, PythonObjectFactory, Lazy)' cache 'getItemSliceNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.getItemSliceNode_ = getItemSliceNode__1;
                PythonObjectFactory factoryValue1;
                PythonObjectFactory factory_1_shared = this.factory;
                if (factory_1_shared != null) {
                    factoryValue1 = factory_1_shared;
                } else {
                    factoryValue1 = (s1_.insert((PythonObjectFactory.create())));
                    if (factoryValue1 == null) {
                        throw new IllegalStateException("Specialization 'doUnpackIterable(VirtualFrame, int, Object, int, int, Node, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, ConstructListNode, GetItemScalarNode, GetItemSliceNode, PythonObjectFactory, Lazy)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.factory == null) {
                    this.factory = factoryValue1;
                }
                // Orders the child stores before the publishing write, because execute reads
                // fallback_cache without synchronization.
                VarHandle.storeStoreFence();
                this.fallback_cache = s1_;
                // The bit is set after the cache field, so a reader that sees the bit also finds
                // fallback_cache set.
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active doUnpackIterable(VirtualFrame, int, Object, int, int, Node, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, ConstructListNode, GetItemScalarNode, GetItemSliceNode, PythonObjectFactory, Lazy) */;
                // Uses the local references just created instead of reading the fields back.
                return UnpackExNode.doUnpackIterable((VirtualFrame) frameValue, countBefore, source, countAfter, stackTop, inliningTarget__, INLINED_FALLBACK_GET_ITER_, getNextNode__, INLINED_FALLBACK_NOT_ITERABLE_PROFILE_, INLINED_FALLBACK_STOP_ITERATION_PROFILE_, constructListNode__, INLINED_FALLBACK_GET_ITEM_NODE_, getItemSliceNode__1, factoryValue1, INLINED_FALLBACK_RAISE_NODE_);
            }
        }
    }

    /**
     * 0 gives UNINITIALIZED. For one bit, x & (x - 1) is 0, for example 0b10 & 0b01 = 0, which
     * gives MONOMORPHIC. With both bits, 0b11 & 0b10 = 0b10, which gives POLYMORPHIC.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
          if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
              return NodeCost.MONOMORPHIC;
          } else {
              return NodeCost.POLYMORPHIC;
          }
        }
    }

    @NeverDefault
    public static UnpackExNode create() {
        return new UnpackExNodeGen();
    }

    @NeverDefault
    public static UnpackExNode getUncached() {
        return UNCACHED;
    }

    /**
     * Holds the flags and inlined helper fields of the sequence specialization. Bit 0b1 of
     * unpackSequence_state_0_ means published, 0b10 means active, and bits 2 to 17 belong to the
     * inlined helpers.
     */
    @DenyReplace
    @GeneratedBy(UnpackExNode.class)
    private static final class UnpackSequenceData extends Node implements SpecializationDataNode {

        /**
         * Accessed through UNPACK_SEQUENCE__UNPACK_EX_NODE_UNPACK_SEQUENCE_STATE_0_UPDATER by the
         * inlined helpers, and directly for the two flag bits.
         */
        @CompilationFinal @UnsafeAccessedField private int unpackSequence_state_0_;
        @CompilationFinal @UnsafeAccessedField private Object unpackSequence_getClassNode__field1_;
        @Child @UnsafeAccessedField private Node unpackSequence_getClassNode__field2_;
        @Child @UnsafeAccessedField private Node unpackSequence_getClassNode__field3_;
        @CompilationFinal @UnsafeAccessedField private Object unpackSequence_getSequenceStorageNode__field1_;
        @Child @UnsafeAccessedField private Node unpackSequence_getItemNode__field1_;
        @Child SequenceStorageNodes.GetItemSliceNode getItemSliceNode_;
        @Child @UnsafeAccessedField private Node unpackSequence_raiseNode__field1_;

        UnpackSequenceData() {
        }

        /**
         * Copies every field, including the helper fields already filled through the published
         * original, so the copy can replace the original by compareAndSet without losing that
         * state.
         */
        UnpackSequenceData(UnpackSequenceData clone) {
            this.unpackSequence_state_0_ = clone.unpackSequence_state_0_;
            this.unpackSequence_getClassNode__field1_ = clone.unpackSequence_getClassNode__field1_;
            this.unpackSequence_getClassNode__field2_ = clone.unpackSequence_getClassNode__field2_;
            this.unpackSequence_getClassNode__field3_ = clone.unpackSequence_getClassNode__field3_;
            this.unpackSequence_getSequenceStorageNode__field1_ = clone.unpackSequence_getSequenceStorageNode__field1_;
            this.unpackSequence_getItemNode__field1_ = clone.unpackSequence_getItemNode__field1_;
            this.getItemSliceNode_ = clone.getItemSliceNode_;
            this.unpackSequence_raiseNode__field1_ = clone.unpackSequence_raiseNode__field1_;
        }

        /**
         * Reports NONE because it is a data holder; the owning node reports cost for the
         * specialization.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the field factories above access to this class's private fields.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    /**
     * Holds the cached children and inlined helper state for the iterable fallback; it is created
     * once and published through fallback_cache.
     */
    @DenyReplace
    @GeneratedBy(UnpackExNode.class)
    private static final class FallbackData extends Node implements SpecializationDataNode {

        /**
         * Bits 0 to 30 belong to the get-iter, not-iterable profile, item and raise helpers.
         */
        @CompilationFinal @UnsafeAccessedField private int fallback_state_0_;
        /**
         * Holds only the stop-iteration profile, in bits 0 to 19.
         */
        @CompilationFinal @UnsafeAccessedField private int fallback_state_1_;
        @Child @UnsafeAccessedField private Node fallback_getIter__field1_;
        @Child @UnsafeAccessedField private Node fallback_getIter__field2_;
        @Child GetNextNode getNextNode_;
        @Child @UnsafeAccessedField private Node fallback_notIterableProfile__field1_;
        @Child @UnsafeAccessedField private Node fallback_stopIterationProfile__field1_;
        @Child ListNodes.ConstructListNode constructListNode_;
        @Child @UnsafeAccessedField private Node fallback_getItemNode__field1_;
        @Child SequenceStorageNodes.GetItemSliceNode getItemSliceNode_;
        @Child @UnsafeAccessedField private Node fallback_raiseNode__field1_;

        FallbackData() {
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
     * Keeps no state: every call checks the sequence guard with uncached helpers and then calls
     * one of the two static methods.
     */
    @DenyReplace
    @GeneratedBy(UnpackExNode.class)
    private static final class Uncached extends UnpackExNode {

        @SuppressWarnings("static-method")
        @Override
        public int execute(Frame frameValue, int countBefore, Object source, int countAfter, int stackTop) {
            // Leaves compiled code before running, so this uncached path always runs in the
            // interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Uses the same guard as the cached path, so a given value takes the same route either
            // way.
            if ((source) instanceof PSequence && (PGuards.cannotBeOverridden(((PSequence) (source)), this, GetClassNodeGen.GetPythonObjectClassNodeGen.getUncached()) && !PGuards.isPString(((PSequence) (source))))) {
                return UnpackExNode.doUnpackSequence((VirtualFrame) frameValue, countBefore, ((PSequence) (source)), countAfter, stackTop, this, GetClassNodeGen.GetPythonObjectClassNodeGen.getUncached(), SequenceNodes.GetSequenceStorageNode.getUncached(), SequenceStorageNodesFactory.GetItemScalarNodeGen.getUncached(), SequenceStorageNodes.GetItemSliceNode.getUncached(), PythonObjectFactory.getUncached(), PRaiseNode.Lazy.getUncached());
            }
            // Any value that is not a PSequence, or is a PString, or has an overridable class, is
            // unpacked by iteration.
            return UnpackExNode.doUnpackIterable((VirtualFrame) frameValue, countBefore, source, countAfter, stackTop, this, PyObjectGetIter.getUncached(), GetNextNode.getUncached(), BuiltinClassProfiles.IsBuiltinObjectProfile.getUncached(), BuiltinClassProfiles.IsBuiltinObjectProfile.getUncached(), ConstructListNode.getUncached(), SequenceStorageNodesFactory.GetItemScalarNodeGen.getUncached(), SequenceStorageNodes.GetItemSliceNode.getUncached(), PythonObjectFactory.getUncached(), PRaiseNode.Lazy.getUncached());
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * One instance serves every caller, so it must not be adopted as a child into any node
         * tree.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
