/*
 * Builds the node implementations for the interop operations declared in PythonAbstractObject.
 * Each one comes in up to three forms: an inlined form, whose state bits and child references live
 * in fields of the node that owns it; a cached node with fields of its own; and one shared
 * uncached form that runs behind a boundary. Every fast path first checks state bits for an active
 * case. If no case fits, it invalidates compiled code and calls executeAndSpecialize. That method
 * inserts the needed children, fences, publishes them and sets the bit, then hands off to the
 * static case methods.
 */
package com.oracle.graal.python.builtins.objects;

import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.PyCallableCheckNode;
import com.oracle.graal.python.lib.PyCallableCheckNodeGen;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.attributes.LookupCallableSlotInMRONode;
import com.oracle.graal.python.nodes.attributes.LookupInheritedAttributeNode;
import com.oracle.graal.python.nodes.attributes.LookupInheritedAttributeNodeFactory;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.call.special.CallBinaryMethodNode;
import com.oracle.graal.python.nodes.call.special.CallTernaryMethodNode;
import com.oracle.graal.python.nodes.call.special.CallVarargsMethodNode;
import com.oracle.graal.python.nodes.interop.PForeignToPTypeNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnknownIdentifierException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PythonAbstractObject.class)
public final class PythonAbstractObjectFactory {

    /**
     * Resolved once and used only by the attribute-read node below. That node calls create(key) to
     * get a library specialized on the key's type for each cached entry, and getUncached(key) on
     * its megamorphic path and in its uncached form.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(PythonAbstractObject.ArgumentsFromForeignNode.class)
    public static final class ArgumentsFromForeignNodeGen {

        /**
         * One stateless instance is shared by every caller of getUncached. Its execute builds no
         * caches and keeps no state, so no caller can disturb another.
         */
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static PythonAbstractObject.ArgumentsFromForeignNode getUncached() {
            return UNCACHED;
        }

        /**
         * The caller must supply exactly the listed fields, in this order: 2 state bits, then a
         * Node reference, then an Object reference. Bit 0 marks the length-keyed cache as active
         * and bit 1 the generic case. The Node slot holds the shared PForeignToPTypeNode and the
         * Object slot holds the head of the CachedData list. The returned object only holds
         * accessors, so all real state is read from and written to the node passed to execute.
         */
        @NeverDefault
        public static PythonAbstractObject.ArgumentsFromForeignNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Object.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(PythonAbstractObject.ArgumentsFromForeignNode.class)
        @DenyReplace
        private static final class Inlined extends PythonAbstractObject.ArgumentsFromForeignNode {

            private final InlineSupport.StateField state_0_;
            /**
             * Shared by both cases. Whichever case specializes first inserts the
             * PForeignToPTypeNode and the other reuses it, so an owner never holds two converters.
             */
            private final InlineSupport.ReferenceField<PForeignToPTypeNode> fromForeign;
            /**
             * Head of a singly linked list of CachedData entries, one per argument-array length
             * seen so far, newest first. It stays null until the first entry is published and is
             * set back to null when the generic case takes over.
             */
            private final InlineSupport.ReferenceField<CachedData> cached_cache;

            /**
             * The indexes 0, 1 and 2 follow the order declared in the RequiredFields of inline.
             * Reordering one side without the other would bind these accessors to the wrong owner
             * fields.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PythonAbstractObject.ArgumentsFromForeignNode.class);
                this.state_0_ = target.getState(0, 2);
                this.fromForeign = target.getReference(1, PForeignToPTypeNode.class);
                this.cached_cache = target.getReference(2, CachedData.class);
            }

            @Override
            @ExplodeLoop
            public Object[] execute(Node node, Object[] args) {
                // Tries the cached entries first. It walks the list and returns on the first entry
                // whose recorded length equals args.length. With entries for lengths 3 and 1, a
                // call with two arguments matches neither and falls through to the generic check.
                // Only when no active case fits does it leave compiled code and specialize.
                int state_0 = state_0_.get(node);
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active cached(Object[], PForeignToPTypeNode, int) */) {
                        CachedData cached_cache__ = cached_cache.get(node);
                        while (cached_cache__ != null) {
                            PForeignToPTypeNode node_ = this.fromForeign.get(node);
                            if ((node_ != null) && (args.length == cached_cache__.cachedLen_)) {
                                // Only with assertions on: checks that the stored length still
                                // meets the under-6 guard it was cached under, so the guard result
                                // never changes after caching.
                                assert DSLSupport.assertIdempotence(cached_cache__.cachedLen_ < 6);
                                return PythonAbstractObject.ArgumentsFromForeignNode.cached(args, node_, cached_cache__.cachedLen_);
                            }
                            cached_cache__ = cached_cache__.next_;
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active generic(Object[], PForeignToPTypeNode) */) {
                        PForeignToPTypeNode generic_fromForeign__ = this.fromForeign.get(node);
                        if (generic_fromForeign__ != null) {
                            return PythonAbstractObject.ArgumentsFromForeignNode.generic(args, generic_fromForeign__);
                        }
                    }
                }
                // Reaching this point means the state bits will change. Compiled code built on the
                // old bits is therefore invalidated before the interpreter specializes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, args);
            }

            /**
             * Picks the case for this call. While generic is inactive, it looks for an entry with
             * the same length. If none exists, it adds one when the length is below 6 and fewer
             * than 3 entries exist. For example, calls with lengths 0, 1 and 2 fill the list, and
             * a later call with length 4 then switches the node to generic. A length of 6 or more
             * goes to generic at once.
             */
            private Object[] executeAndSpecialize(Node node, Object[] args) {
                int state_0 = state_0_.get(node);
                if ((state_0 & 0b10) == 0 /* is-not-active generic(Object[], PForeignToPTypeNode) */) {
                    while (true) {
                        int cached_cacheCount_ = 0;
                        // Reads the head with volatile semantics. The compareAndSet below then
                        // compares against exactly the head this search walked.
                        CachedData cached_cache__volatile = cached_cache.getVolatile(node);
                        CachedData cached_cache__ = cached_cache__volatile;
                        while (cached_cache__ != null) {
                            PForeignToPTypeNode node_ = this.fromForeign.get(node);
                            // Counts every entry that does not match. The count is what enforces
                            // the limit of three entries.
                            if ((node_ == null) || (args.length != cached_cache__.cachedLen_)) {
                                cached_cacheCount_++;
                                cached_cache__ = cached_cache__.next_;
                                continue;
                            }
                            assert DSLSupport.assertIdempotence(cached_cache__.cachedLen_ < 6);
                            break;
                        }

                        if (cached_cache__ == null) {
                            int cachedLen_ = args.length;
                            if (cachedLen_ < 6 && cached_cacheCount_ < 3) {
                                // The new entry links to the head read above, so publishing it
                                // puts it in front without touching entries other threads may be
                                // walking.
                                cached_cache__ = new CachedData(cached_cache__volatile);
                                PForeignToPTypeNode node__ = this.fromForeign.get(node);
                                if (node__ == null) {
                                    node__ = (PForeignToPTypeNode) node.insert(PForeignToPTypeNode.create());
                                    if (node__ == null) {
                                        throw new IllegalStateException("Specialization 'cached(Object[], PForeignToPTypeNode, int)' contains a shared cache with name 'fromForeign' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                // Stores the converter only if the slot is still empty. A
                                // converter that another path may already be using is never
                                // swapped out.
                                if (fromForeign.get(node) == null) {
                                    this.fromForeign.set(node, node__);
                                }
                                // The length is written before the compareAndSet publishes the
                                // entry, so a reader that sees the entry also sees its length.
                                cached_cache__.cachedLen_ = cachedLen_;
                                // If another thread changed the head since it was read, the whole
                                // search starts again from the new head, so that thread's entry is
                                // not lost.
                                if (!this.cached_cache.compareAndSet(node, cached_cache__volatile, cached_cache__)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b1 /* add-active cached(Object[], PForeignToPTypeNode, int) */;
                                state_0_.set(node, state_0);
                            }
                        }

                        // Non-null here means either an existing matching entry or the entry just
                        // published. Null means the length limit or the count limit was hit, and
                        // control falls out of the loop to the generic case.
                        if (cached_cache__ != null) {
                            return PythonAbstractObject.ArgumentsFromForeignNode.cached(args, this.fromForeign.get(node), cached_cache__.cachedLen_);
                        }

                        break;
                    }
                }

                // The generic case reuses the converter the cached case may already have inserted,
                // and creates one only if the slot is empty.
                PForeignToPTypeNode generic_fromForeign__ = fromForeign.get(node);
                if (generic_fromForeign__ == null) {
                    generic_fromForeign__ = (PForeignToPTypeNode) node.insert(PForeignToPTypeNode.create());
                    if (generic_fromForeign__ == null) {
                        throw new IllegalStateException("Specialization 'generic(Object[], PForeignToPTypeNode)' contains a shared cache with name 'fromForeign' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (fromForeign.get(node) == null) {
                    // Makes the inserted node's own fields visible before the reference to it is
                    // stored. A thread that reads the slot without locking then never sees a
                    // half-built node.
                    VarHandle.storeStoreFence();
                    this.fromForeign.set(node, generic_fromForeign__);
                }
                // Dropping the list and clearing bit 0 means the cached case is never tried again
                // on this owner. Because bit 1 is now set, later calls to executeAndSpecialize
                // also skip the cache search.
                cached_cache.set(node, null);
                state_0 = state_0 & 0xfffffffe /* remove-active cached(Object[], PForeignToPTypeNode, int) */;
                state_0 = state_0 | 0b10 /* add-active generic(Object[], PForeignToPTypeNode) */;
                state_0_.set(node, state_0);
                return PythonAbstractObject.ArgumentsFromForeignNode.generic(args, generic_fromForeign__);
            }

            /**
             * The inlined object keeps no state of its own and is reached through fields of its
             * owner, so it must never be adopted as a child of one node tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
        @GeneratedBy(PythonAbstractObject.ArgumentsFromForeignNode.class)
        @DenyReplace
        private static final class Uncached extends PythonAbstractObject.ArgumentsFromForeignNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object[] execute(Node node, Object[] args) {
                // Always takes the generic case with the uncached converter. Nothing here
                // specializes, so the boundary keeps this path out of compiled code.
                return PythonAbstractObject.ArgumentsFromForeignNode.generic(args, (PForeignToPTypeNode.getUncached()));
            }

            /**
             * Reports the widest cost class, because this form serves any argument shape without
             * caching.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
        @GeneratedBy(PythonAbstractObject.ArgumentsFromForeignNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal final CachedData next_;
            @CompilerDirectives.CompilationFinal int cachedLen_;

            CachedData(CachedData next) {
                this.next_ = next;
            }

        }
    }
    @GeneratedBy(PythonAbstractObject.ToDisplaySideEffectingNode.class)
    public static final class ToDisplaySideEffectingNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        /**
         * Returns the shared stateless form for callers that have no owner node to keep inline
         * state in.
         */
        @NeverDefault
        public static PythonAbstractObject.ToDisplaySideEffectingNode getUncached() {
            return UNCACHED;
        }

        /**
         * Needs 11 state bits. Bit 0 marks the single case as active, bits 1 to 8 go to the
         * inlined CastToTruffleStringNode, and bits 9 and 10 go to the condition profile. Five
         * references follow: the attribute reader, the call node, and three Node slots owned by
         * the inlined cast node.
         */
        @NeverDefault
        public static PythonAbstractObject.ToDisplaySideEffectingNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 11, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(PythonAbstractObject.ToDisplaySideEffectingNode.class)
        @DenyReplace
        private static final class Inlined extends PythonAbstractObject.ToDisplaySideEffectingNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<ReadAttributeFromObjectNode> readStr_;
            private final InlineSupport.ReferenceField<CallNode> callNode_;
            private final InlineSupport.ReferenceField<Node> castStr__field1_;
            private final InlineSupport.ReferenceField<Node> castStr__field2_;
            private final InlineSupport.ReferenceField<Node> castStr__field3_;
            /**
             * Built over sub-ranges of the same state field as this object. It is therefore only
             * valid when called with the same owner node that execute received.
             */
            private final CastToTruffleStringNode castStr_;
            private final InlinedConditionProfile toStringUsed_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PythonAbstractObject.ToDisplaySideEffectingNode.class);
                this.state_0_ = target.getState(0, 11);
                this.readStr_ = target.getReference(1, ReadAttributeFromObjectNode.class);
                this.callNode_ = target.getReference(2, CallNode.class);
                this.castStr__field1_ = target.getReference(3, Node.class);
                this.castStr__field2_ = target.getReference(4, Node.class);
                this.castStr__field3_ = target.getReference(5, Node.class);
                // The cast node gets bits 1 to 8 and the profile gets bits 9 and 10, leaving bit 0
                // to this node. Any change to these ranges must keep them apart and inside the 11
                // bits requested in inline.
                this.castStr_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, new InlineSupport.InlinableField[]{state_0_.subUpdater(1, 8), castStr__field1_, castStr__field2_, castStr__field3_}));
                this.toStringUsed_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{state_0_.subUpdater(9, 2)}));
            }

            @Override
            public TruffleString execute(Node node, PythonAbstractObject object) {
                // Runs the only case, doDefault, once bit 0 is set and both child nodes are
                // present. The inlined cast node and the profile read their bits from the owner's
                // state as they run.
                int state_0 = state_0_.get(node);
                if ((state_0 & 0b1) != 0 /* is-active doDefault(Node, PythonAbstractObject, ReadAttributeFromObjectNode, CallNode, CastToTruffleStringNode, InlinedConditionProfile) */) {
                    ReadAttributeFromObjectNode readStr = (this.readStr_.get(node));
                    if (readStr != null) {
                        CallNode callNode = (this.callNode_.get(node));
                        if (callNode != null) {
                            // Only with assertions on: checks that the owner node really carries
                            // the state field and the three cast-node slots this object was bound
                            // to.
                            assert InlineSupport.validate(node, state_0_, castStr__field1_, new InlineSupport.InlinableField[]{castStr__field2_, castStr__field3_, state_0_});
                            return PythonAbstractObject.ToDisplaySideEffectingNode.doDefault(node, object, readStr, callNode, castStr_, toStringUsed_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, object);
            }

            /**
             * Creates the attribute reader and the call node, stores each one after a fence, then
             * sets bit 0. There is no second case, so every later call stays on the fast path.
             */
            private TruffleString executeAndSpecialize(Node node, PythonAbstractObject object) {
                int state_0 = state_0_.get(node);
                // Inserting through the owner node adopts the new child under it, since the
                // inlined object itself is never part of the tree.
                ReadAttributeFromObjectNode readStr = (ReadAttributeFromObjectNode) node.insert((ReadAttributeFromObjectNode.create()));
                Objects.requireNonNull(readStr, "Specialization 'doDefault(Node, PythonAbstractObject, ReadAttributeFromObjectNode, CallNode, CastToTruffleStringNode, InlinedConditionProfile)' cache 'readStr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.readStr_.set(node, readStr);
                CallNode callNode = (CallNode) node.insert((CallNode.create()));
                Objects.requireNonNull(callNode, "Specialization 'doDefault(Node, PythonAbstractObject, ReadAttributeFromObjectNode, CallNode, CastToTruffleStringNode, InlinedConditionProfile)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.callNode_.set(node, callNode);
                state_0 = state_0 | 0b1 /* add-active doDefault(Node, PythonAbstractObject, ReadAttributeFromObjectNode, CallNode, CastToTruffleStringNode, InlinedConditionProfile) */;
                state_0_.set(node, state_0);
                assert InlineSupport.validate(node, state_0_, castStr__field1_, new InlineSupport.InlinableField[]{castStr__field2_, castStr__field3_, state_0_});
                return PythonAbstractObject.ToDisplaySideEffectingNode.doDefault(node, object, readStr, callNode, castStr_, toStringUsed_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
        @GeneratedBy(PythonAbstractObject.ToDisplaySideEffectingNode.class)
        @DenyReplace
        private static final class Uncached extends PythonAbstractObject.ToDisplaySideEffectingNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public TruffleString execute(Node node, PythonAbstractObject object) {
                // Passes uncached forms of every child and profile to doDefault. The result is the
                // same case as the inlined form, but nothing is remembered between calls.
                return PythonAbstractObject.ToDisplaySideEffectingNode.doDefault(node, object, (ReadAttributeFromObjectNode.getUncached()), (CallNode.getUncached()), (CastToTruffleStringNode.getUncached()), (InlinedConditionProfile.getUncached()));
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
    @GeneratedBy(PythonAbstractObject.PKeyInfoNode.class)
    public static final class PKeyInfoNodeGen extends PythonAbstractObject.PKeyInfoNode {

        /**
         * Field updaters over this class's own state ints. The static helpers below are built from
         * them, so their state lives in the fields of whichever instance is passed as inlining
         * target.
         */
        private static final InlineSupport.StateField STATE_0_PKeyInfoNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_PKeyInfoNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        private static final InlineSupport.StateField STATE_2_PKeyInfoNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
        private static final InlineSupport.StateField STATE_3_PKeyInfoNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_3_");
        private static final InlineSupport.StateField STATE_4_PKeyInfoNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_4_");
        /**
         * Bit 0 of state_0_ is the specialization flag. The callable check therefore takes bits 1
         * to 8, and the first attribute lookup takes bits 9 to 26 of the same int.
         */
        private static final PyCallableCheckNode INLINED_CALLABLE_CHECK_ = PyCallableCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyCallableCheckNode.class, new InlineSupport.InlinableField[]{STATE_0_PKeyInfoNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callableCheck__field1_", Node.class)}));
        private static final LookupInheritedAttributeNode.Dynamic INLINED_GET_GET_NODE_ = LookupInheritedAttributeNodeFactory.DynamicNodeGen.inline(InlineSupport.InlineTarget.create(LookupInheritedAttributeNode.Dynamic.class, new InlineSupport.InlinableField[]{STATE_0_PKeyInfoNode_UPDATER.subUpdater(9, 18), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getGetNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getGetNode__field2_", Node.class)}));
        /**
         * state_1_ is split between this lookup, which takes bits 0 to 17, and the MRO node, which
         * takes bits 18 to 25. state_2_, state_3_ and state_4_ each serve a single helper starting
         * from bit 0.
         */
        private static final LookupInheritedAttributeNode.Dynamic INLINED_GET_SET_NODE_ = LookupInheritedAttributeNodeFactory.DynamicNodeGen.inline(InlineSupport.InlineTarget.create(LookupInheritedAttributeNode.Dynamic.class, new InlineSupport.InlinableField[]{STATE_1_PKeyInfoNode_UPDATER.subUpdater(0, 18), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSetNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSetNode__field2_", Node.class)}));
        private static final LookupInheritedAttributeNode.Dynamic INLINED_GET_DELETE_NODE_ = LookupInheritedAttributeNodeFactory.DynamicNodeGen.inline(InlineSupport.InlineTarget.create(LookupInheritedAttributeNode.Dynamic.class, new InlineSupport.InlinableField[]{STATE_2_PKeyInfoNode_UPDATER.subUpdater(0, 18), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDeleteNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDeleteNode__field2_", Node.class)}));
        /**
         * Gets 17 bits of state_3_, the same width that the IsImmutable helper below requests for
         * its own inlined GetClassNode.
         */
        private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{STATE_3_PKeyInfoNode_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)}));
        /**
         * Built from IsImmutableNodeGen.inline, so the whole 17-bit state of that helper sits in
         * state_4_ and its one child slot sits in isImmutable__field1_.
         */
        private static final PythonAbstractObject.IsImmutable INLINED_IS_IMMUTABLE_ = IsImmutableNodeGen.inline(InlineSupport.InlineTarget.create(PythonAbstractObject.IsImmutable.class, new InlineSupport.InlinableField[]{STATE_4_PKeyInfoNode_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isImmutable__field1_", Node.class)}));
        private static final TypeNodes.GetMroNode INLINED_GET_MRO_NODE_ = TypeNodesFactory.GetMroNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetMroNode.class, new InlineSupport.InlinableField[]{STATE_1_PKeyInfoNode_UPDATER.subUpdater(18, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getMroNode__field1_", Node.class)}));
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_2_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_3_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_4_;
        /**
         * These two readers are distinct. readTypeAttrNode_ is created with createForceType and
         * readObjectAttrNode_ with create, so each keeps its own cache and they are not
         * interchangeable.
         */
        @Node.Child private ReadAttributeFromObjectNode readTypeAttrNode_;
        @Node.Child private ReadAttributeFromObjectNode readObjectAttrNode_;
        /**
         * Slots that only the static inlined helpers read and write, through the updaters above.
         * They are declared as children so the nodes stored in them are adopted by this node.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callableCheck__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getGetNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getGetNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getSetNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getSetNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getDeleteNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getDeleteNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node isImmutable__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getMroNode__field1_;
        /**
         * Passed on to access together with the other children. The fast path checks it is
         * non-null, like the two readers.
         */
        @Node.Child private GilNode gil_;

        private PKeyInfoNodeGen() {
        }

        @Override
        public boolean execute(Object object, TruffleString key, int mod) {
            // Calls access once bit 0 is set and all three cached children exist. This node is
            // passed as inlining target so the static helpers find their state in this instance's
            // fields.
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active access(Object, TruffleString, int, Node, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, PyCallableCheckNode, Dynamic, Dynamic, Dynamic, GetClassNode, IsImmutable, GetMroNode, GilNode) */) {
                ReadAttributeFromObjectNode access_readTypeAttrNode__ = this.readTypeAttrNode_;
                if (access_readTypeAttrNode__ != null) {
                    ReadAttributeFromObjectNode access_readObjectAttrNode__ = this.readObjectAttrNode_;
                    if (access_readObjectAttrNode__ != null) {
                        GilNode access_gil__ = this.gil_;
                        if (access_gil__ != null) {
                            Node inliningTarget = this;
                            return PythonAbstractObject.PKeyInfoNode.access(object, key, mod, inliningTarget, access_readTypeAttrNode__, access_readObjectAttrNode__, INLINED_CALLABLE_CHECK_, INLINED_GET_GET_NODE_, INLINED_GET_SET_NODE_, INLINED_GET_DELETE_NODE_, INLINED_GET_CLASS_NODE_, INLINED_IS_IMMUTABLE_, INLINED_GET_MRO_NODE_, access_gil__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, key, mod);
        }

        /**
         * Inserts the two attribute readers and the GIL node, storing each after a fence so
         * readers on other threads see them fully built, then sets bit 0. With a single case,
         * later calls never come back here.
         */
        private boolean executeAndSpecialize(Object object, TruffleString key, int mod) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            inliningTarget = this;
            ReadAttributeFromObjectNode access_readTypeAttrNode__ = ((ReadAttributeFromObjectNode) this.insert((ReadAttributeFromObjectNode.createForceType())));
            Objects.requireNonNull(access_readTypeAttrNode__, "Specialization 'access(Object, TruffleString, int, Node, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, PyCallableCheckNode, Dynamic, Dynamic, Dynamic, GetClassNode, IsImmutable, GetMroNode, GilNode)' cache 'readTypeAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.readTypeAttrNode_ = access_readTypeAttrNode__;
            ReadAttributeFromObjectNode access_readObjectAttrNode__ = ((ReadAttributeFromObjectNode) this.insert((ReadAttributeFromObjectNode.create())));
            Objects.requireNonNull(access_readObjectAttrNode__, "Specialization 'access(Object, TruffleString, int, Node, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, PyCallableCheckNode, Dynamic, Dynamic, Dynamic, GetClassNode, IsImmutable, GetMroNode, GilNode)' cache 'readObjectAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.readObjectAttrNode_ = access_readObjectAttrNode__;
            GilNode access_gil__ = ((GilNode) this.insert((GilNode.create())));
            Objects.requireNonNull(access_gil__, "Specialization 'access(Object, TruffleString, int, Node, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, PyCallableCheckNode, Dynamic, Dynamic, Dynamic, GetClassNode, IsImmutable, GetMroNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.gil_ = access_gil__;
            state_0 = state_0 | 0b1 /* add-active access(Object, TruffleString, int, Node, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, PyCallableCheckNode, Dynamic, Dynamic, Dynamic, GetClassNode, IsImmutable, GetMroNode, GilNode) */;
            state_0_ = state_0;
            return PythonAbstractObject.PKeyInfoNode.access(object, key, mod, inliningTarget, access_readTypeAttrNode__, access_readObjectAttrNode__, INLINED_CALLABLE_CHECK_, INLINED_GET_GET_NODE_, INLINED_GET_SET_NODE_, INLINED_GET_DELETE_NODE_, INLINED_GET_CLASS_NODE_, INLINED_IS_IMMUTABLE_, INLINED_GET_MRO_NODE_, access_gil__);
        }

        @Override
        public NodeCost getCost() {
            // With a single case, the cost is either uninitialized (bit 0 clear) or monomorphic.
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonAbstractObject.PKeyInfoNode create() {
            return new PKeyInfoNodeGen();
        }

        @NeverDefault
        public static PythonAbstractObject.PKeyInfoNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(PythonAbstractObject.PKeyInfoNode.class)
        @DenyReplace
        private static final class Uncached extends PythonAbstractObject.PKeyInfoNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean execute(Object object, TruffleString key, int mod) {
                // Calls access with this node as inlining target and uncached forms of every
                // helper. The three attribute lookups share one uncached Dynamic instance because
                // it holds no per-site state.
                return PythonAbstractObject.PKeyInfoNode.access(object, key, mod, this, (ReadAttributeFromObjectNode.getUncached()), (ReadAttributeFromObjectNode.getUncached()), (PyCallableCheckNodeGen.getUncached()), (LookupInheritedAttributeNodeFactory.DynamicNodeGen.getUncached()), (LookupInheritedAttributeNodeFactory.DynamicNodeGen.getUncached()), (LookupInheritedAttributeNodeFactory.DynamicNodeGen.getUncached()), (GetClassNode.getUncached()), (IsImmutableNodeGen.getUncached()), (TypeNodesFactory.GetMroNodeGen.getUncached()), (GilNode.getUncached()));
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
    @GeneratedBy(PythonAbstractObject.IsImmutable.class)
    public static final class IsImmutableNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static PythonAbstractObject.IsImmutable getUncached() {
            return UNCACHED;
        }

        /**
         * All 17 requested state bits go to the inlined GetClassNode. There is no specialization
         * bit, because isImmutable is the only case and needs no cached child of its own.
         */
        @NeverDefault
        public static PythonAbstractObject.IsImmutable inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 17, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(PythonAbstractObject.IsImmutable.class)
        @DenyReplace
        private static final class Inlined extends PythonAbstractObject.IsImmutable {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> getClassNode__field1_;
            private final GetClassNode getClassNode_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PythonAbstractObject.IsImmutable.class);
                this.state_0_ = target.getState(0, 17);
                this.getClassNode__field1_ = target.getReference(1, Node.class);
                this.getClassNode_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{state_0_.subUpdater(0, 17), getClassNode__field1_}));
            }

            @Override
            public boolean execute(Node inliningTarget, Object object) {
                // Delegates straight to isImmutable with no state check and no specialization
                // step. The assert only confirms, when assertions are on, that the owner carries
                // the bound fields.
                assert InlineSupport.validate(inliningTarget, state_0_, getClassNode__field1_);
                return PythonAbstractObject.IsImmutable.isImmutable(inliningTarget, object, getClassNode_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
        @GeneratedBy(PythonAbstractObject.IsImmutable.class)
        @DenyReplace
        private static final class Uncached extends PythonAbstractObject.IsImmutable {

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean execute(Node inliningTarget, Object object) {
                // Same case as the inlined form, with the uncached GetClassNode, behind a
                // boundary.
                return PythonAbstractObject.IsImmutable.isImmutable(inliningTarget, object, (GetClassNode.getUncached()));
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
    @GeneratedBy(PythonAbstractObject.PExecuteNode.class)
    public static final class PExecuteNodeGen extends PythonAbstractObject.PExecuteNode {

        private static final InlineSupport.StateField STATE_0_PExecuteNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Updater into ExecuteData rather than this class, obtained through that class's lookup_
         * so it may reach the private state int there.
         */
        private static final InlineSupport.StateField EXECUTE__P_EXECUTE_NODE_EXECUTE_STATE_0_UPDATER = InlineSupport.StateField.create(ExecuteData.lookup_(), "execute_state_0_");
        /**
         * The converter for the builtin path uses bits 2 and 3 of state_0_, above the two
         * specialization bits, plus two fields of this node. It is called with this node as
         * inlining target.
         */
        private static final PythonAbstractObject.ArgumentsFromForeignNode INLINED_VARARGS_BUILTIN_METHOD_CONVERT_ARGS_NODE_ = ArgumentsFromForeignNodeGen.inline(InlineSupport.InlineTarget.create(PythonAbstractObject.ArgumentsFromForeignNode.class, new InlineSupport.InlinableField[]{STATE_0_PExecuteNode_UPDATER.subUpdater(2, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "varargsBuiltinMethod_convertArgsNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "varargsBuiltinMethod_convertArgsNode__field2_", Object.class)}));
        /**
         * These two helpers live inside ExecuteData. The callable check takes bits 0 to 7 and the
         * argument converter takes bits 8 and 9 of execute_state_0_, so both must be called with
         * the ExecuteData instance as inlining target.
         */
        private static final PyCallableCheckNode INLINED_EXECUTE_CALLABLE_CHECK_ = PyCallableCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyCallableCheckNode.class, new InlineSupport.InlinableField[]{EXECUTE__P_EXECUTE_NODE_EXECUTE_STATE_0_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(ExecuteData.lookup_(), "execute_callableCheck__field1_", Node.class)}));
        private static final PythonAbstractObject.ArgumentsFromForeignNode INLINED_EXECUTE_CONVERT_ARGS_NODE_ = ArgumentsFromForeignNodeGen.inline(InlineSupport.InlineTarget.create(PythonAbstractObject.ArgumentsFromForeignNode.class, new InlineSupport.InlinableField[]{EXECUTE__P_EXECUTE_NODE_EXECUTE_STATE_0_UPDATER.subUpdater(8, 2), InlineSupport.ReferenceField.create(ExecuteData.lookup_(), "execute_convertArgsNode__field1_", Node.class), InlineSupport.ReferenceField.create(ExecuteData.lookup_(), "execute_convertArgsNode__field2_", Object.class)}));
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child private CallVarargsMethodNode varargsBuiltinMethod_callVarargsMethodNode_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node varargsBuiltinMethod_convertArgsNode__field1_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object varargsBuiltinMethod_convertArgsNode__field2_;
        /**
         * Holds the general case's call node and the slots of its inlined helpers. Keeping them in
         * their own child gives those helpers a separate state int.
         */
        @Node.Child private ExecuteData execute_cache;

        private PExecuteNodeGen() {
        }

        @Override
        public Object execute(Object object, Object[] arguments) throws UnsupportedMessageException {
            // Tries the builtin case first, guarded on every call by isBuiltinFunctionOrMethod,
            // and then the general case. A callee that is not a builtin while only bit 0 is set
            // falls through to specialization, which then activates the general case.
            int state_0 = state_0_;
            if ((state_0 & 0b11) != 0) /* is-active */ {
                if ((state_0 & 0b1) != 0 /* is-active doVarargsBuiltinMethod(Object, Object[], Node, CallVarargsMethodNode, ArgumentsFromForeignNode) */) {
                    CallVarargsMethodNode callVarargsMethodNode__ = varargsBuiltinMethod_callVarargsMethodNode_;
                    if (callVarargsMethodNode__ != null && PythonAbstractObject.PExecuteNode.isBuiltinFunctionOrMethod(object)) {
                        Node inliningTarget = this;
                        return doVarargsBuiltinMethod(object, arguments, inliningTarget, callVarargsMethodNode__, INLINED_VARARGS_BUILTIN_METHOD_CONVERT_ARGS_NODE_);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active doExecute(Object, Object[], Node, PyCallableCheckNode, CallNode, ArgumentsFromForeignNode) */) {
                    ExecuteData s1_ = execute_cache;
                    if (s1_ != null) {
                        // The ExecuteData instance, not this node, is the inlining target, because
                        // the callable check and converter were bound to its fields.
                        Node dataTarget = s1_;
                        return PythonAbstractObject.PExecuteNode.doExecute(object, arguments, dataTarget, INLINED_EXECUTE_CALLABLE_CHECK_, s1_.callNode_, INLINED_EXECUTE_CONVERT_ARGS_NODE_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, arguments);
        }

        /**
         * The builtin case is chosen only while the general case is inactive. Once doExecute is
         * active, it handles every callee, builtins included.
         */
        private Object executeAndSpecialize(Object object, Object[] arguments) throws UnsupportedMessageException {
            int state_0 = state_0_;
            // Records which of the two cases were active before this step, so the finally block
            // can tell whether the set changed.
            int oldState = state_0 & (0b1 | 0b10);
            try {
                Node inliningTarget = null;
                if ((state_0 & 0b10) == 0 /* is-not-active doExecute(Object, Object[], Node, PyCallableCheckNode, CallNode, ArgumentsFromForeignNode) */ && PythonAbstractObject.PExecuteNode.isBuiltinFunctionOrMethod(object)) {
                    inliningTarget = this;
                    CallVarargsMethodNode varargsBuiltinMethod_callVarargsMethodNode__ = ((CallVarargsMethodNode) this.insert((CallVarargsMethodNode.create())));
                    Objects.requireNonNull(varargsBuiltinMethod_callVarargsMethodNode__, "Specialization 'doVarargsBuiltinMethod(Object, Object[], Node, CallVarargsMethodNode, ArgumentsFromForeignNode)' cache 'callVarargsMethodNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.varargsBuiltinMethod_callVarargsMethodNode_ = varargsBuiltinMethod_callVarargsMethodNode__;
                    state_0 = state_0 | 0b1 /* add-active doVarargsBuiltinMethod(Object, Object[], Node, CallVarargsMethodNode, ArgumentsFromForeignNode) */;
                    state_0_ = state_0;
                    return doVarargsBuiltinMethod(object, arguments, inliningTarget, varargsBuiltinMethod_callVarargsMethodNode__, INLINED_VARARGS_BUILTIN_METHOD_CONVERT_ARGS_NODE_);
                }
                Node dataTarget = null;
                // The data node is inserted under this node, and its call node under it. The fence
                // then publishes the complete data node in one store.
                ExecuteData s1_ = ((ExecuteData) this.insert(new ExecuteData()));
                dataTarget = s1_;
                CallNode callNode = ((CallNode) s1_.insert((CallNode.create())));
                Objects.requireNonNull(callNode, "Specialization 'doExecute(Object, Object[], Node, PyCallableCheckNode, CallNode, ArgumentsFromForeignNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.callNode_ = callNode;
                VarHandle.storeStoreFence();
                this.execute_cache = s1_;
                // Activating the general case drops the builtin case: its call node is released
                // and bit 0 is cleared. The builtin branch cannot be chosen again, because it
                // requires bit 1 to be clear.
                this.varargsBuiltinMethod_callVarargsMethodNode_ = null;
                state_0 = state_0 & 0xfffffffe /* remove-active doVarargsBuiltinMethod(Object, Object[], Node, CallVarargsMethodNode, ArgumentsFromForeignNode) */;
                state_0 = state_0 | 0b10 /* add-active doExecute(Object, Object[], Node, PyCallableCheckNode, CallNode, ArgumentsFromForeignNode) */;
                state_0_ = state_0;
                return PythonAbstractObject.PExecuteNode.doExecute(object, arguments, dataTarget, INLINED_EXECUTE_CALLABLE_CHECK_, callNode, INLINED_EXECUTE_CONVERT_ARGS_NODE_);
            } finally {
                // Runs even when a case throws. It skips the report on the very first
                // specialization, when no case was active before.
                if (oldState != 0) {
                    checkForPolymorphicSpecialize(oldState);
                }
            }
        }

        /**
         * Reports polymorphic specialization when the set of active cases differs from before. For
         * example, an old state of 0b01 and a new state of 0b10 give an XOR of 0b11, so the switch
         * from builtin to general is reported.
         */
        private void checkForPolymorphicSpecialize(int oldState) {
            int state_0 = state_0_;
            int newState = state_0 & (0b1 | 0b10);
            if ((oldState ^ newState) != 0) {
                reportPolymorphicSpecialize();
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0) /* is-state_0 */ {
                return NodeCost.UNINITIALIZED;
            }
            // x & (x - 1) clears the lowest set bit, so it is zero exactly when one case is
            // active. For example, 0b10 gives 0b10 & 0b01 = 0, which is reported as monomorphic.
            if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0) /* is-single-state_0 */ {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonAbstractObject.PExecuteNode create() {
            return new PExecuteNodeGen();
        }

        @NeverDefault
        public static PythonAbstractObject.PExecuteNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(PythonAbstractObject.PExecuteNode.class)
        @DenyReplace
        private static final class ExecuteData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int execute_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node execute_callableCheck__field1_;
            @Node.Child CallNode callNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node execute_convertArgsNode__field1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object execute_convertArgsNode__field2_;

            ExecuteData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the updaters in the outer class access to this class's private fields. Field
             * lookups by name fail without a lookup from inside the declaring class.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        @GeneratedBy(PythonAbstractObject.PExecuteNode.class)
        @DenyReplace
        private static final class Uncached extends PythonAbstractObject.PExecuteNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object object, Object[] arguments) throws UnsupportedMessageException {
                // Always takes the general case, even for builtin callees, with uncached callable
                // check, call node and converter. This node serves as the inlining target.
                return PythonAbstractObject.PExecuteNode.doExecute(object, arguments, this, (PyCallableCheckNodeGen.getUncached()), (CallNode.getUncached()), (ArgumentsFromForeignNodeGen.getUncached()));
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
    @GeneratedBy(PythonAbstractObject.PInteropGetAttributeNode.class)
    public static final class PInteropGetAttributeNodeGen {

        /**
         * Updaters for the per-entry state ints of It0Data and It1Data. Each data class supplies
         * its own lookup_ so the private fields can be reached.
         */
        private static final InlineSupport.StateField IT0__P_INTEROP_GET_ATTRIBUTE_NODE_IT0_STATE_0_UPDATER = InlineSupport.StateField.create(It0Data.lookup_(), "it0_state_0_");
        private static final InlineSupport.StateField IT0__P_INTEROP_GET_ATTRIBUTE_NODE_IT0_STATE_1_UPDATER = InlineSupport.StateField.create(It0Data.lookup_(), "it0_state_1_");
        private static final InlineSupport.StateField IT0__P_INTEROP_GET_ATTRIBUTE_NODE_IT0_STATE_2_UPDATER = InlineSupport.StateField.create(It0Data.lookup_(), "it0_state_2_");
        private static final InlineSupport.StateField IT1__P_INTEROP_GET_ATTRIBUTE_NODE_IT1_STATE_0_UPDATER = InlineSupport.StateField.create(It1Data.lookup_(), "it1_state_0_");
        private static final InlineSupport.StateField IT1__P_INTEROP_GET_ATTRIBUTE_NODE_IT1_STATE_1_UPDATER = InlineSupport.StateField.create(It1Data.lookup_(), "it1_state_1_");
        private static final InlineSupport.StateField IT1__P_INTEROP_GET_ATTRIBUTE_NODE_IT1_STATE_2_UPDATER = InlineSupport.StateField.create(It1Data.lookup_(), "it1_state_2_");
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static PythonAbstractObject.PInteropGetAttributeNode getUncached() {
            return UNCACHED;
        }

        /**
         * Needs 2 state bits: bit 0 for the it0 list of library-keyed entries and bit 1 for the
         * it1 uncached-library case. It also needs two Node references that hold the heads of
         * those two caches.
         */
        @NeverDefault
        public static PythonAbstractObject.PInteropGetAttributeNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(PythonAbstractObject.PInteropGetAttributeNode.class)
        @DenyReplace
        private static final class Inlined extends PythonAbstractObject.PInteropGetAttributeNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<It0Data> it0_cache;
            private final InlineSupport.ReferenceField<It1Data> it1_cache;
            /**
             * Built once and shared by every entry. Because doIt receives the entry itself as
             * inlining target, each It0Data still keeps its own state ints and child slots for
             * these helpers.
             */
            private final PRaiseNode.Lazy it0_raiseNode_;
            private final LookupInheritedAttributeNode.Dynamic it0_lookupGetattributeNode_;
            private final LookupInheritedAttributeNode.Dynamic it0_lookupGetattrNode_;
            private final BuiltinClassProfiles.IsBuiltinObjectProfile it0_isBuiltinClassProfile_;
            private final InlinedConditionProfile it0_hasGetattrProfile_;
            private final PRaiseNode.Lazy it1_raiseNode_;
            private final LookupInheritedAttributeNode.Dynamic it1_lookupGetattributeNode_;
            private final LookupInheritedAttributeNode.Dynamic it1_lookupGetattrNode_;
            private final BuiltinClassProfiles.IsBuiltinObjectProfile it1_isBuiltinClassProfile_;
            private final InlinedConditionProfile it1_hasGetattrProfile_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PythonAbstractObject.PInteropGetAttributeNode.class);
                this.state_0_ = target.getState(0, 2);
                this.it0_cache = target.getReference(1, It0Data.class);
                this.it1_cache = target.getReference(2, It1Data.class);
                // In each entry's first state int, bit 0 goes to the lazy raise node, bits 1 to 18
                // to the getattribute lookup and bits 19 and 20 to the profile. The second int
                // holds the getattr lookup and the third holds the 20-bit builtin-class profile.
                this.it0_raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{IT0__P_INTEROP_GET_ATTRIBUTE_NODE_IT0_STATE_0_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(It0Data.lookup_(), "it0_raiseNode__field1_", Node.class)}));
                this.it0_lookupGetattributeNode_ = LookupInheritedAttributeNodeFactory.DynamicNodeGen.inline(InlineSupport.InlineTarget.create(LookupInheritedAttributeNode.Dynamic.class, new InlineSupport.InlinableField[]{IT0__P_INTEROP_GET_ATTRIBUTE_NODE_IT0_STATE_0_UPDATER.subUpdater(1, 18), InlineSupport.ReferenceField.create(It0Data.lookup_(), "it0_lookupGetattributeNode__field1_", Node.class), InlineSupport.ReferenceField.create(It0Data.lookup_(), "it0_lookupGetattributeNode__field2_", Node.class)}));
                this.it0_lookupGetattrNode_ = LookupInheritedAttributeNodeFactory.DynamicNodeGen.inline(InlineSupport.InlineTarget.create(LookupInheritedAttributeNode.Dynamic.class, new InlineSupport.InlinableField[]{IT0__P_INTEROP_GET_ATTRIBUTE_NODE_IT0_STATE_1_UPDATER.subUpdater(0, 18), InlineSupport.ReferenceField.create(It0Data.lookup_(), "it0_lookupGetattrNode__field1_", Node.class), InlineSupport.ReferenceField.create(It0Data.lookup_(), "it0_lookupGetattrNode__field2_", Node.class)}));
                this.it0_isBuiltinClassProfile_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, new InlineSupport.InlinableField[]{IT0__P_INTEROP_GET_ATTRIBUTE_NODE_IT0_STATE_2_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(It0Data.lookup_(), "it0_isBuiltinClassProfile__field1_", Node.class)}));
                this.it0_hasGetattrProfile_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{IT0__P_INTEROP_GET_ATTRIBUTE_NODE_IT0_STATE_0_UPDATER.subUpdater(19, 2)}));
                // Same layout as for it0, but bound to It1Data fields. These helpers are used only
                // with the single It1Data entry as target.
                this.it1_raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{IT1__P_INTEROP_GET_ATTRIBUTE_NODE_IT1_STATE_0_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_raiseNode__field1_", Node.class)}));
                this.it1_lookupGetattributeNode_ = LookupInheritedAttributeNodeFactory.DynamicNodeGen.inline(InlineSupport.InlineTarget.create(LookupInheritedAttributeNode.Dynamic.class, new InlineSupport.InlinableField[]{IT1__P_INTEROP_GET_ATTRIBUTE_NODE_IT1_STATE_0_UPDATER.subUpdater(1, 18), InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_lookupGetattributeNode__field1_", Node.class), InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_lookupGetattributeNode__field2_", Node.class)}));
                this.it1_lookupGetattrNode_ = LookupInheritedAttributeNodeFactory.DynamicNodeGen.inline(InlineSupport.InlineTarget.create(LookupInheritedAttributeNode.Dynamic.class, new InlineSupport.InlinableField[]{IT1__P_INTEROP_GET_ATTRIBUTE_NODE_IT1_STATE_1_UPDATER.subUpdater(0, 18), InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_lookupGetattrNode__field1_", Node.class), InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_lookupGetattrNode__field2_", Node.class)}));
                this.it1_isBuiltinClassProfile_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, new InlineSupport.InlinableField[]{IT1__P_INTEROP_GET_ATTRIBUTE_NODE_IT1_STATE_2_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_isBuiltinClassProfile__field1_", Node.class)}));
                this.it1_hasGetattrProfile_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{IT1__P_INTEROP_GET_ATTRIBUTE_NODE_IT1_STATE_0_UPDATER.subUpdater(19, 2)}));
            }

            @Override
            @ExplodeLoop
            public Object execute(Node inliningTarget, Object object, Object key) {
                // Walks the it0 entries and runs doIt with the first one whose cached library
                // accepts the key. Otherwise it runs the it1 case out of line. Falling through
                // both means the node must specialize.
                int state_0 = state_0_.get(inliningTarget);
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active it0 */) {
                        It0Data it0_cache__ = (this.it0_cache.get(inliningTarget));
                        while (it0_cache__ != null) {
                            if (it0_cache__.libAttrName_.accepts(key)) {
                                // The entry is passed as the first argument, which makes it the
                                // inlining target for every shared helper.
                                return PythonAbstractObject.PInteropGetAttributeNode.doIt(it0_cache__, object, key, it0_cache__.libAttrName_, this.it0_raiseNode_, this.it0_lookupGetattributeNode_, it0_cache__.callGetattributeNode_, this.it0_lookupGetattrNode_, it0_cache__.callGetattrNode_, it0_cache__.switchEncodingNode_, this.it0_isBuiltinClassProfile_, this.it0_hasGetattrProfile_);
                            }
                            it0_cache__ = it0_cache__.next_;
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active it1 */) {
                        It1Data it1_cache__ = (this.it1_cache.get(inliningTarget));
                        if (it1_cache__ != null) {
                            return it1Boundary(state_0, it1_cache__, inliningTarget, object, key);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, object, key);
            }

            @CompilerDirectives.TruffleBoundary
            private Object it1Boundary(int state_0, It1Data it1_cache__, Node inliningTarget, Object object, Object key) {
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node encapsulatingNode_ = encapsulating_.set(inliningTarget);
                try {
                    InteropLibrary it1_libAttrName__ = (INTEROP_LIBRARY_.getUncached(key));
                    return PythonAbstractObject.PInteropGetAttributeNode.doIt(it1_cache__, object, key, it1_libAttrName__, this.it1_raiseNode_, this.it1_lookupGetattributeNode_, it1_cache__.callGetattributeNode_, this.it1_lookupGetattrNode_, it1_cache__.callGetattrNode_, it1_cache__.switchEncodingNode_, this.it1_isBuiltinClassProfile_, this.it1_hasGetattrProfile_);
                } finally {
                    encapsulating_.set(encapsulatingNode_);
                }
            }

            /**
             * While it1 is inactive, it searches for an accepting entry and adds a new one only if
             * fewer than 2 exist. For example, after keys of two different kinds fill the list, a
             * third kind that neither library accepts moves the node to it1.
             */
            private Object executeAndSpecialize(Node inliningTarget, Object object, Object key) {
                int state_0 = state_0_.get(inliningTarget);
                if ((state_0 & 0b10) == 0 /* is-not-active it1 */) {
                    while (true) {
                        int it0_cacheCount = 0;
                        It0Data it0_cache__volatile = (this.it0_cache.getVolatile(inliningTarget));
                        It0Data it0_cache__ = it0_cache__volatile;
                        while (it0_cache__ != null) {
                            if (it0_cache__.libAttrName_.accepts(key)) {
                                break;
                            }
                            it0_cacheCount++;
                            it0_cache__ = it0_cache__.next_;
                        }
                        if (it0_cache__ == null && it0_cacheCount < 2) {
                            // The new entry is inserted under the owner and linked in front of the
                            // head read above. All of its children are created before the
                            // compareAndSet publishes it.
                            it0_cache__ = (inliningTarget.insert(new It0Data(it0_cache__volatile)));
                            InteropLibrary it0_libAttrName__ = (it0_cache__.insert((INTEROP_LIBRARY_.create(key))));
                            Objects.requireNonNull(it0_libAttrName__, "Specialization 'doIt(Node, Object, Object, InteropLibrary, Lazy, Dynamic, CallBinaryMethodNode, Dynamic, CallBinaryMethodNode, SwitchEncodingNode, IsBuiltinObjectProfile, InlinedConditionProfile)' cache 'libAttrName' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            it0_cache__.libAttrName_ = it0_libAttrName__;
                            CallBinaryMethodNode callGetattributeNode__ = ((CallBinaryMethodNode) it0_cache__.insert((CallBinaryMethodNode.create())));
                            Objects.requireNonNull(callGetattributeNode__, "Specialization 'doIt(Node, Object, Object, InteropLibrary, Lazy, Dynamic, CallBinaryMethodNode, Dynamic, CallBinaryMethodNode, SwitchEncodingNode, IsBuiltinObjectProfile, InlinedConditionProfile)' cache 'callGetattributeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            it0_cache__.callGetattributeNode_ = callGetattributeNode__;
                            CallBinaryMethodNode callGetattrNode__ = ((CallBinaryMethodNode) it0_cache__.insert((CallBinaryMethodNode.create())));
                            Objects.requireNonNull(callGetattrNode__, "Specialization 'doIt(Node, Object, Object, InteropLibrary, Lazy, Dynamic, CallBinaryMethodNode, Dynamic, CallBinaryMethodNode, SwitchEncodingNode, IsBuiltinObjectProfile, InlinedConditionProfile)' cache 'callGetattrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            it0_cache__.callGetattrNode_ = callGetattrNode__;
                            TruffleString.SwitchEncodingNode switchEncodingNode__ = ((TruffleString.SwitchEncodingNode) it0_cache__.insert((TruffleString.SwitchEncodingNode.create())));
                            Objects.requireNonNull(switchEncodingNode__, "Specialization 'doIt(Node, Object, Object, InteropLibrary, Lazy, Dynamic, CallBinaryMethodNode, Dynamic, CallBinaryMethodNode, SwitchEncodingNode, IsBuiltinObjectProfile, InlinedConditionProfile)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            it0_cache__.switchEncodingNode_ = switchEncodingNode__;
                            // If another thread replaced the head meanwhile, the search restarts
                            // so that entry is not overwritten.
                            if (!this.it0_cache.compareAndSet(inliningTarget, it0_cache__volatile, it0_cache__)) {
                                continue;
                            }
                            state_0 = state_0 | 0b1 /* add it0 */;
                            state_0_.set(inliningTarget, state_0);
                        }
                        if (it0_cache__ != null) {
                            return PythonAbstractObject.PInteropGetAttributeNode.doIt(it0_cache__, object, key, it0_cache__.libAttrName_, this.it0_raiseNode_, this.it0_lookupGetattributeNode_, it0_cache__.callGetattributeNode_, this.it0_lookupGetattrNode_, it0_cache__.callGetattrNode_, it0_cache__.switchEncodingNode_, this.it0_isBuiltinClassProfile_, this.it0_hasGetattrProfile_);
                        }
                        break;
                    }
                }
                // Switches to the it1 case. The It1Data is published after a fence, the it0 head
                // is cleared and bit 0 is dropped, so every later key takes the out-of-line path.
                InteropLibrary it1_libAttrName__ = null;
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node encapsulatingNode_ = encapsulating_.set(inliningTarget);
                try {
                    It1Data it1_cache__ = ((It1Data) inliningTarget.insert(new It1Data()));
                    // Fetched per call, not stored, because one uncached library serves keys of
                    // any type.
                    it1_libAttrName__ = (INTEROP_LIBRARY_.getUncached(key));
                    CallBinaryMethodNode callGetattributeNode__ = ((CallBinaryMethodNode) it1_cache__.insert((CallBinaryMethodNode.create())));
                    Objects.requireNonNull(callGetattributeNode__, "Specialization 'doIt(Node, Object, Object, InteropLibrary, Lazy, Dynamic, CallBinaryMethodNode, Dynamic, CallBinaryMethodNode, SwitchEncodingNode, IsBuiltinObjectProfile, InlinedConditionProfile)' cache 'callGetattributeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    it1_cache__.callGetattributeNode_ = callGetattributeNode__;
                    CallBinaryMethodNode callGetattrNode__ = ((CallBinaryMethodNode) it1_cache__.insert((CallBinaryMethodNode.create())));
                    Objects.requireNonNull(callGetattrNode__, "Specialization 'doIt(Node, Object, Object, InteropLibrary, Lazy, Dynamic, CallBinaryMethodNode, Dynamic, CallBinaryMethodNode, SwitchEncodingNode, IsBuiltinObjectProfile, InlinedConditionProfile)' cache 'callGetattrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    it1_cache__.callGetattrNode_ = callGetattrNode__;
                    TruffleString.SwitchEncodingNode switchEncodingNode__ = ((TruffleString.SwitchEncodingNode) it1_cache__.insert((TruffleString.SwitchEncodingNode.create())));
                    Objects.requireNonNull(switchEncodingNode__, "Specialization 'doIt(Node, Object, Object, InteropLibrary, Lazy, Dynamic, CallBinaryMethodNode, Dynamic, CallBinaryMethodNode, SwitchEncodingNode, IsBuiltinObjectProfile, InlinedConditionProfile)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    it1_cache__.switchEncodingNode_ = switchEncodingNode__;
                    VarHandle.storeStoreFence();
                    this.it1_cache.set(inliningTarget, it1_cache__);
                    this.it0_cache.set(inliningTarget, null);
                    state_0 = state_0 & 0xfffffffe /* remove it0 */;
                    state_0 = state_0 | 0b10 /* add it1 */;
                    state_0_.set(inliningTarget, state_0);
                    return PythonAbstractObject.PInteropGetAttributeNode.doIt(it1_cache__, object, key, it1_libAttrName__, this.it1_raiseNode_, this.it1_lookupGetattributeNode_, callGetattributeNode__, this.it1_lookupGetattrNode_, callGetattrNode__, switchEncodingNode__, this.it1_isBuiltinClassProfile_, this.it1_hasGetattrProfile_);
                } finally {
                    encapsulating_.set(encapsulatingNode_);
                }
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
        @GeneratedBy(PythonAbstractObject.PInteropGetAttributeNode.class)
        @DenyReplace
        private static final class It0Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Links to the older entry. As a child it is adopted along with this entry, so the
             * whole list stays in the owner's tree.
             */
            @Node.Child It0Data next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it0_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it0_state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it0_state_2_;
            /**
             * Created for the key that first added this entry. Its accepts check decides whether
             * later keys may use this entry.
             */
            @Node.Child InteropLibrary libAttrName_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it0_raiseNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it0_lookupGetattributeNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it0_lookupGetattributeNode__field2_;
            @Node.Child CallBinaryMethodNode callGetattributeNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it0_lookupGetattrNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it0_lookupGetattrNode__field2_;
            @Node.Child CallBinaryMethodNode callGetattrNode_;
            @Node.Child TruffleString.SwitchEncodingNode switchEncodingNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it0_isBuiltinClassProfile__field1_;

            It0Data(It0Data next) {
                this.next_ = next;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
        @GeneratedBy(PythonAbstractObject.PInteropGetAttributeNode.class)
        @DenyReplace
        private static final class It1Data extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it1_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it1_state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it1_state_2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_raiseNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_lookupGetattributeNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_lookupGetattributeNode__field2_;
            @Node.Child CallBinaryMethodNode callGetattributeNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_lookupGetattrNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_lookupGetattrNode__field2_;
            @Node.Child CallBinaryMethodNode callGetattrNode_;
            @Node.Child TruffleString.SwitchEncodingNode switchEncodingNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_isBuiltinClassProfile__field1_;

            It1Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        @GeneratedBy(PythonAbstractObject.PInteropGetAttributeNode.class)
        @DenyReplace
        private static final class Uncached extends PythonAbstractObject.PInteropGetAttributeNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Node inliningTarget, Object object, Object key) {
                // Passes the owner as inlining target together with uncached forms of every helper
                // and of the library for this key.
                return PythonAbstractObject.PInteropGetAttributeNode.doIt(inliningTarget, object, key, (INTEROP_LIBRARY_.getUncached(key)), (PRaiseNode.Lazy.getUncached()), (LookupInheritedAttributeNodeFactory.DynamicNodeGen.getUncached()), (CallBinaryMethodNode.getUncached()), (LookupInheritedAttributeNodeFactory.DynamicNodeGen.getUncached()), (CallBinaryMethodNode.getUncached()), (TruffleString.SwitchEncodingNode.getUncached()), (BuiltinClassProfiles.IsBuiltinObjectProfile.getUncached()), (InlinedConditionProfile.getUncached()));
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
    @GeneratedBy(PythonAbstractObject.PInteropSubscriptNode.class)
    public static final class PInteropSubscriptNodeGen extends PythonAbstractObject.PInteropSubscriptNode {

        private static final InlineSupport.StateField STATE_0_PInteropSubscriptNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bit 0 of state_0_ flags the case. Bits 1 to 17 serve the class lookup and bits 18 and 19
         * serve the profile.
         */
        private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{STATE_0_PInteropSubscriptNode_UPDATER.subUpdater(1, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)}));
        private static final InlinedConditionProfile INLINED_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{STATE_0_PInteropSubscriptNode_UPDATER.subUpdater(18, 2)}));
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
        @Node.Child private LookupCallableSlotInMRONode lookupInMRONode_;
        @Node.Child private CallBinaryMethodNode callGetItemNode_;
        @Node.Child private PRaiseNode raiseNode_;

        private PInteropSubscriptNodeGen() {
        }

        @Override
        public Object execute(Object object, Object key) {
            // Runs doSpecialObject once bit 0 is set and all three children exist. Any missing
            // child sends the call through specialization.
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active doSpecialObject(Object, Object, Node, GetClassNode, LookupCallableSlotInMRONode, CallBinaryMethodNode, PRaiseNode, InlinedConditionProfile) */) {
                LookupCallableSlotInMRONode lookupInMRONode__ = lookupInMRONode_;
                if (lookupInMRONode__ != null) {
                    CallBinaryMethodNode callGetItemNode__ = callGetItemNode_;
                    if (callGetItemNode__ != null) {
                        PRaiseNode raiseNode__ = raiseNode_;
                        if (raiseNode__ != null) {
                            Node inliningTarget = this;
                            return PythonAbstractObject.PInteropSubscriptNode.doSpecialObject(object, key, inliningTarget, INLINED_GET_CLASS_NODE_, lookupInMRONode__, callGetItemNode__, raiseNode__, INLINED_PROFILE_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, key);
        }

        private Object executeAndSpecialize(Object object, Object key) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            inliningTarget = this;
            // The lookup is bound to the GetItem slot when it is created, so this node only ever
            // looks up that one slot.
            LookupCallableSlotInMRONode lookupInMRONode__ = ((LookupCallableSlotInMRONode) this.insert((LookupCallableSlotInMRONode.create(SpecialMethodSlot.GetItem))));
            Objects.requireNonNull(lookupInMRONode__, "Specialization 'doSpecialObject(Object, Object, Node, GetClassNode, LookupCallableSlotInMRONode, CallBinaryMethodNode, PRaiseNode, InlinedConditionProfile)' cache 'lookupInMRONode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            lookupInMRONode_ = lookupInMRONode__;
            CallBinaryMethodNode callGetItemNode__ = ((CallBinaryMethodNode) this.insert((CallBinaryMethodNode.create())));
            Objects.requireNonNull(callGetItemNode__, "Specialization 'doSpecialObject(Object, Object, Node, GetClassNode, LookupCallableSlotInMRONode, CallBinaryMethodNode, PRaiseNode, InlinedConditionProfile)' cache 'callGetItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            callGetItemNode_ = callGetItemNode__;
            PRaiseNode raiseNode__ = ((PRaiseNode) this.insert((PRaiseNode.create())));
            Objects.requireNonNull(raiseNode__, "Specialization 'doSpecialObject(Object, Object, Node, GetClassNode, LookupCallableSlotInMRONode, CallBinaryMethodNode, PRaiseNode, InlinedConditionProfile)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            raiseNode_ = raiseNode__;
            state_0 = state_0 | 0b1 /* add-active doSpecialObject(Object, Object, Node, GetClassNode, LookupCallableSlotInMRONode, CallBinaryMethodNode, PRaiseNode, InlinedConditionProfile) */;
            state_0_ = state_0;
            return PythonAbstractObject.PInteropSubscriptNode.doSpecialObject(object, key, inliningTarget, INLINED_GET_CLASS_NODE_, lookupInMRONode__, callGetItemNode__, raiseNode__, INLINED_PROFILE_);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonAbstractObject.PInteropSubscriptNode create() {
            return new PInteropSubscriptNodeGen();
        }

        @NeverDefault
        public static PythonAbstractObject.PInteropSubscriptNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(PythonAbstractObject.PInteropSubscriptNode.class)
        @DenyReplace
        private static final class Uncached extends PythonAbstractObject.PInteropSubscriptNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object object, Object key) {
                // Uses an uncached lookup that is also bound to the GetItem slot, so the uncached
                // form resolves the same slot as the cached one.
                return PythonAbstractObject.PInteropSubscriptNode.doSpecialObject(object, key, this, (GetClassNode.getUncached()), (LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.GetItem)), (CallBinaryMethodNode.getUncached()), (PRaiseNode.getUncached()), (InlinedConditionProfile.getUncached()));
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
    @GeneratedBy(PythonAbstractObject.PInteropSetAttributeNode.class)
    public static final class PInteropSetAttributeNodeGen extends PythonAbstractObject.PInteropSetAttributeNode {

        private static final InlineSupport.StateField STATE_0_PInteropSetAttributeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_PInteropSetAttributeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * Bit 0 of state_0_ flags the case, bits 1 to 18 go to the setattr lookup and bits 19 and
         * 20 to the profile. All 20 bits of state_1_ go to the attribute-error profile.
         */
        private static final LookupInheritedAttributeNode.Dynamic INLINED_LOOKUP_SET_ATTR_NODE_ = LookupInheritedAttributeNodeFactory.DynamicNodeGen.inline(InlineSupport.InlineTarget.create(LookupInheritedAttributeNode.Dynamic.class, new InlineSupport.InlinableField[]{STATE_0_PInteropSetAttributeNode_UPDATER.subUpdater(1, 18), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupSetAttrNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupSetAttrNode__field2_", Node.class)}));
        private static final InlinedConditionProfile INLINED_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{STATE_0_PInteropSetAttributeNode_UPDATER.subUpdater(19, 2)}));
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_ATTR_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, new InlineSupport.InlinableField[]{STATE_1_PInteropSetAttributeNode_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "attrErrorProfile__field1_", Node.class)}));
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        @Node.Child private PForeignToPTypeNode convert_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupSetAttrNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupSetAttrNode__field2_;
        @Node.Child private CallTernaryMethodNode callSetAttrNode_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node attrErrorProfile__field1_;

        private PInteropSetAttributeNodeGen() {
        }

        @Override
        public void execute(Object object, TruffleString name, Object value) throws UnsupportedMessageException, UnknownIdentifierException {
            int state_0 = state_0_;
            // Besides checking bit 0, the fast path checks on each call that object is a
            // PythonAbstractObject. Any other receiver falls to executeAndSpecialize, which
            // throws.
            if ((state_0 & 0b1) != 0 /* is-active doSpecialObject(PythonAbstractObject, TruffleString, Object, Node, PForeignToPTypeNode, Dynamic, CallTernaryMethodNode, InlinedConditionProfile, IsBuiltinObjectProfile) */ && object instanceof PythonAbstractObject pythonObject_) {
                PForeignToPTypeNode convert__ = convert_;
                if (convert__ != null) {
                    CallTernaryMethodNode callSetAttrNode__ = callSetAttrNode_;
                    if (callSetAttrNode__ != null) {
                        Node inliningTarget = this;
                        PythonAbstractObject.PInteropSetAttributeNode.doSpecialObject(pythonObject_, name, value, inliningTarget, convert__, INLINED_LOOKUP_SET_ATTR_NODE_, callSetAttrNode__, INLINED_PROFILE_, INLINED_ATTR_ERROR_PROFILE_);
                        return;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(object, name, value);
        }

        private void executeAndSpecialize(Object object, TruffleString name, Object value) throws UnsupportedMessageException, UnknownIdentifierException {
            int state_0 = state_0_;
            Node inliningTarget = null;
            if (object instanceof PythonAbstractObject pythonObject_) {
                inliningTarget = this;
                // Each child is created and stored after a fence before bit 0 is set, so a reader
                // that sees the bit also sees both children.
                PForeignToPTypeNode convert__ = ((PForeignToPTypeNode) this.insert((PForeignToPTypeNode.create())));
                Objects.requireNonNull(convert__, "Specialization 'doSpecialObject(PythonAbstractObject, TruffleString, Object, Node, PForeignToPTypeNode, Dynamic, CallTernaryMethodNode, InlinedConditionProfile, IsBuiltinObjectProfile)' cache 'convert' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.convert_ = convert__;
                CallTernaryMethodNode callSetAttrNode__ = ((CallTernaryMethodNode) this.insert((CallTernaryMethodNode.create())));
                Objects.requireNonNull(callSetAttrNode__, "Specialization 'doSpecialObject(PythonAbstractObject, TruffleString, Object, Node, PForeignToPTypeNode, Dynamic, CallTernaryMethodNode, InlinedConditionProfile, IsBuiltinObjectProfile)' cache 'callSetAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.callSetAttrNode_ = callSetAttrNode__;
                state_0 = state_0 | 0b1 /* add-active doSpecialObject(PythonAbstractObject, TruffleString, Object, Node, PForeignToPTypeNode, Dynamic, CallTernaryMethodNode, InlinedConditionProfile, IsBuiltinObjectProfile) */;
                state_0_ = state_0;
                PythonAbstractObject.PInteropSetAttributeNode.doSpecialObject(pythonObject_, name, value, inliningTarget, convert__, INLINED_LOOKUP_SET_ATTR_NODE_, callSetAttrNode__, INLINED_PROFILE_, INLINED_ATTR_ERROR_PROFILE_);
                return;
            }
            // No case covers receivers other than PythonAbstractObject. The exception carries the
            // three values with no child node for any of them.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, new Object[] {object, name, value});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonAbstractObject.PInteropSetAttributeNode create() {
            return new PInteropSetAttributeNodeGen();
        }

        @NeverDefault
        public static PythonAbstractObject.PInteropSetAttributeNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(PythonAbstractObject.PInteropSetAttributeNode.class)
        @DenyReplace
        private static final class Uncached extends PythonAbstractObject.PInteropSetAttributeNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public void execute(Object object, TruffleString name, Object value) throws UnsupportedMessageException, UnknownIdentifierException {
                if (object instanceof PythonAbstractObject pythonAbstractObject) {
                    PythonAbstractObject.PInteropSetAttributeNode.doSpecialObject(pythonAbstractObject, name, value, this, (PForeignToPTypeNode.getUncached()), (LookupInheritedAttributeNodeFactory.DynamicNodeGen.getUncached()), (CallTernaryMethodNode.getUncached()), (InlinedConditionProfile.getUncached()), (BuiltinClassProfiles.IsBuiltinObjectProfile.getUncached()));
                } else {
                    // Mirrors the cached form's guard, so both forms reject the same receivers in
                    // the same way.
                    throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, new Object[] {object, name, value});
                }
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
    @GeneratedBy(PythonAbstractObject.PInteropSubscriptAssignNode.class)
    public static final class PInteropSubscriptAssignNodeGen extends PythonAbstractObject.PInteropSubscriptAssignNode {

        private static final InlineSupport.StateField STATE_0_PInteropSubscriptAssignNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Embeds the inlined attribute reader. Bits 1 and 2 of state_0_ are its it0 and it1 flags,
         * and its two reference fields hold the heads of its caches, typed as Node here. Bits 3
         * and 4 serve the profile.
         */
        private static final PythonAbstractObject.PInteropGetAttributeNode INLINED_GET_ATTRIBUTE_NODE_ = PInteropGetAttributeNodeGen.inline(InlineSupport.InlineTarget.create(PythonAbstractObject.PInteropGetAttributeNode.class, new InlineSupport.InlinableField[]{STATE_0_PInteropSubscriptAssignNode_UPDATER.subUpdater(1, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttributeNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttributeNode__field2_", Node.class)}));
        private static final InlinedConditionProfile INLINED_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{STATE_0_PInteropSubscriptAssignNode_UPDATER.subUpdater(3, 2)}));
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child private PForeignToPTypeNode convert_;
        /**
         * Hold the It0Data list head and the It1Data entry of the embedded reader. They are
         * declared as Node children so those data nodes are adopted under this node.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttributeNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttributeNode__field2_;
        @Node.Child private CallBinaryMethodNode callSetItemNode_;

        private PInteropSubscriptAssignNodeGen() {
        }

        @Override
        public void execute(PythonAbstractObject object, Object key, Object value) throws UnsupportedMessageException {
            // The parameter type already guarantees a PythonAbstractObject, so unlike the
            // set-attribute node there is no instanceof guard and no unsupported-case exception.
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active doSpecialObject(PythonAbstractObject, Object, Object, Node, PForeignToPTypeNode, PInteropGetAttributeNode, CallBinaryMethodNode, InlinedConditionProfile) */) {
                PForeignToPTypeNode convert__ = this.convert_;
                if (convert__ != null) {
                    CallBinaryMethodNode callSetItemNode__ = this.callSetItemNode_;
                    if (callSetItemNode__ != null) {
                        Node inliningTarget = this;
                        PythonAbstractObject.PInteropSubscriptAssignNode.doSpecialObject(object, key, value, inliningTarget, convert__, INLINED_GET_ATTRIBUTE_NODE_, callSetItemNode__, INLINED_PROFILE_);
                        return;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(object, key, value);
        }

        /**
         * Creates the converter and the call node, fences before each store, sets bit 0 and runs
         * the case. This node is passed as inlining target for the embedded reader and the
         * profile.
         */
        private void executeAndSpecialize(PythonAbstractObject object, Object key, Object value) throws UnsupportedMessageException {
            int state_0 = state_0_;
            Node inliningTarget = null;
            inliningTarget = this;
            PForeignToPTypeNode convert__ = ((PForeignToPTypeNode) this.insert((PForeignToPTypeNode.create())));
            Objects.requireNonNull(convert__, "Specialization 'doSpecialObject(PythonAbstractObject, Object, Object, Node, PForeignToPTypeNode, PInteropGetAttributeNode, CallBinaryMethodNode, InlinedConditionProfile)' cache 'convert' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.convert_ = convert__;
            CallBinaryMethodNode callSetItemNode__ = ((CallBinaryMethodNode) this.insert((CallBinaryMethodNode.create())));
            Objects.requireNonNull(callSetItemNode__, "Specialization 'doSpecialObject(PythonAbstractObject, Object, Object, Node, PForeignToPTypeNode, PInteropGetAttributeNode, CallBinaryMethodNode, InlinedConditionProfile)' cache 'callSetItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.callSetItemNode_ = callSetItemNode__;
            state_0 = state_0 | 0b1 /* add-active doSpecialObject(PythonAbstractObject, Object, Object, Node, PForeignToPTypeNode, PInteropGetAttributeNode, CallBinaryMethodNode, InlinedConditionProfile) */;
            state_0_ = state_0;
            PythonAbstractObject.PInteropSubscriptAssignNode.doSpecialObject(object, key, value, inliningTarget, convert__, INLINED_GET_ATTRIBUTE_NODE_, callSetItemNode__, INLINED_PROFILE_);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonAbstractObject.PInteropSubscriptAssignNode create() {
            return new PInteropSubscriptAssignNodeGen();
        }

        @NeverDefault
        public static PythonAbstractObject.PInteropSubscriptAssignNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(PythonAbstractObject.PInteropSubscriptAssignNode.class)
        @DenyReplace
        private static final class Uncached extends PythonAbstractObject.PInteropSubscriptAssignNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public void execute(PythonAbstractObject object, Object key, Object value) throws UnsupportedMessageException {
                // Passes the uncached attribute reader, whose execute uses the uncached library
                // for the key given to it.
                PythonAbstractObject.PInteropSubscriptAssignNode.doSpecialObject(object, key, value, this, (PForeignToPTypeNode.getUncached()), (PInteropGetAttributeNodeGen.getUncached()), (CallBinaryMethodNode.getUncached()), (InlinedConditionProfile.getUncached()));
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
    @GeneratedBy(PythonAbstractObject.PInteropDeleteItemNode.class)
    public static final class PInteropDeleteItemNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static PythonAbstractObject.PInteropDeleteItemNode getUncached() {
            return UNCACHED;
        }

        /**
         * Needs 21 state bits: bit 0 for the case, bits 1 to 18 for the inlined lookup and bits 19
         * and 20 for the profile. Three Node references hold the lookup's two slots and the call
         * node.
         */
        @NeverDefault
        public static PythonAbstractObject.PInteropDeleteItemNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 21, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(PythonAbstractObject.PInteropDeleteItemNode.class)
        @DenyReplace
        private static final class Inlined extends PythonAbstractObject.PInteropDeleteItemNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> lookupSetAttrNode__field1_;
            private final InlineSupport.ReferenceField<Node> lookupSetAttrNode__field2_;
            private final InlineSupport.ReferenceField<CallBinaryMethodNode> callSetAttrNode_;
            private final LookupInheritedAttributeNode.Dynamic lookupSetAttrNode_;
            private final InlinedConditionProfile profile_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PythonAbstractObject.PInteropDeleteItemNode.class);
                this.state_0_ = target.getState(0, 21);
                this.lookupSetAttrNode__field1_ = target.getReference(1, Node.class);
                this.lookupSetAttrNode__field2_ = target.getReference(2, Node.class);
                this.callSetAttrNode_ = target.getReference(3, CallBinaryMethodNode.class);
                this.lookupSetAttrNode_ = LookupInheritedAttributeNodeFactory.DynamicNodeGen.inline(InlineSupport.InlineTarget.create(LookupInheritedAttributeNode.Dynamic.class, new InlineSupport.InlinableField[]{state_0_.subUpdater(1, 18), lookupSetAttrNode__field1_, lookupSetAttrNode__field2_}));
                this.profile_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{state_0_.subUpdater(19, 2)}));
            }

            @Override
            public void execute(Node inliningTarget, Object object, Object key) throws UnsupportedMessageException {
                int state_0 = state_0_.get(inliningTarget);
                // The fast path needs bit 0, a PythonAbstractObject receiver and a stored call
                // node. Anything else goes to specialization, which throws for other receivers.
                if ((state_0 & 0b1) != 0 /* is-active doSpecialObject(Node, PythonAbstractObject, Object, Dynamic, CallBinaryMethodNode, InlinedConditionProfile) */ && object instanceof PythonAbstractObject pythonObject_) {
                    CallBinaryMethodNode callSetAttrNode__ = (this.callSetAttrNode_.get(inliningTarget));
                    if (callSetAttrNode__ != null) {
                        assert InlineSupport.validate(inliningTarget, state_0_, lookupSetAttrNode__field1_, new InlineSupport.InlinableField[]{lookupSetAttrNode__field2_, state_0_});
                        PythonAbstractObject.PInteropDeleteItemNode.doSpecialObject(inliningTarget, pythonObject_, key, lookupSetAttrNode_, callSetAttrNode__, profile_);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(inliningTarget, object, key);
            }

            private void executeAndSpecialize(Node inliningTarget, Object object, Object key) throws UnsupportedMessageException {
                int state_0 = state_0_.get(inliningTarget);
                if (object instanceof PythonAbstractObject pythonObject_) {
                    // Inserted through the owner, because the inlined object is never part of a
                    // tree. The call node is published after a fence.
                    CallBinaryMethodNode callSetAttrNode__ = ((CallBinaryMethodNode) inliningTarget.insert((CallBinaryMethodNode.create())));
                    Objects.requireNonNull(callSetAttrNode__, "Specialization 'doSpecialObject(Node, PythonAbstractObject, Object, Dynamic, CallBinaryMethodNode, InlinedConditionProfile)' cache 'callSetAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.callSetAttrNode_.set(inliningTarget, callSetAttrNode__);
                    state_0 = state_0 | 0b1 /* add-active doSpecialObject(Node, PythonAbstractObject, Object, Dynamic, CallBinaryMethodNode, InlinedConditionProfile) */;
                    state_0_.set(inliningTarget, state_0);
                    assert InlineSupport.validate(inliningTarget, state_0_, lookupSetAttrNode__field1_, new InlineSupport.InlinableField[]{lookupSetAttrNode__field2_, state_0_});
                    PythonAbstractObject.PInteropDeleteItemNode.doSpecialObject(inliningTarget, pythonObject_, key, lookupSetAttrNode_, callSetAttrNode__, profile_);
                    return;
                }
                // The values array starts with the inlining target, because this execute takes the
                // owner as its first argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, new Object[] {inliningTarget, object, key});
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
        @GeneratedBy(PythonAbstractObject.PInteropDeleteItemNode.class)
        @DenyReplace
        private static final class Uncached extends PythonAbstractObject.PInteropDeleteItemNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public void execute(Node inliningTarget, Object object, Object key) throws UnsupportedMessageException {
                if (object instanceof PythonAbstractObject pythonAbstractObject) {
                    PythonAbstractObject.PInteropDeleteItemNode.doSpecialObject(inliningTarget, pythonAbstractObject, key, (LookupInheritedAttributeNodeFactory.DynamicNodeGen.getUncached()), (CallBinaryMethodNode.getUncached()), (InlinedConditionProfile.getUncached()));
                } else {
                    // The uncached form applies the same receiver check and reports the same three
                    // values.
                    throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, new Object[] {inliningTarget, object, key});
                }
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
    @GeneratedBy(PythonAbstractObject.PInteropDeleteAttributeNode.class)
    public static final class PInteropDeleteAttributeNodeGen extends PythonAbstractObject.PInteropDeleteAttributeNode {

        private static final InlineSupport.StateField STATE_0_PInteropDeleteAttributeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_PInteropDeleteAttributeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * Uses the same bit layout as the set-attribute node: bit 0 for the case, bits 1 to 18 for
         * the lookup, 19 and 20 for the profile, and state_1_ for the 20-bit attribute-error
         * profile.
         */
        private static final LookupInheritedAttributeNode.Dynamic INLINED_LOOKUP_SET_ATTR_NODE_ = LookupInheritedAttributeNodeFactory.DynamicNodeGen.inline(InlineSupport.InlineTarget.create(LookupInheritedAttributeNode.Dynamic.class, new InlineSupport.InlinableField[]{STATE_0_PInteropDeleteAttributeNode_UPDATER.subUpdater(1, 18), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupSetAttrNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupSetAttrNode__field2_", Node.class)}));
        private static final InlinedConditionProfile INLINED_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{STATE_0_PInteropDeleteAttributeNode_UPDATER.subUpdater(19, 2)}));
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_ATTR_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, new InlineSupport.InlinableField[]{STATE_1_PInteropDeleteAttributeNode_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "attrErrorProfile__field1_", Node.class)}));
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        @Node.Child private TruffleString.FromJavaStringNode fromJavaStringNode_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupSetAttrNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupSetAttrNode__field2_;
        @Node.Child private CallBinaryMethodNode callSetAttrNode_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node attrErrorProfile__field1_;

        private PInteropDeleteAttributeNodeGen() {
        }

        @Override
        public void execute(Object object, String name) throws UnsupportedMessageException, UnknownIdentifierException {
            int state_0 = state_0_;
            // Takes the cached case only for PythonAbstractObject receivers once both children are
            // stored. Other receivers reach executeAndSpecialize, which throws.
            if ((state_0 & 0b1) != 0 /* is-active doSpecialObject(PythonAbstractObject, String, Node, FromJavaStringNode, Dynamic, CallBinaryMethodNode, InlinedConditionProfile, IsBuiltinObjectProfile) */ && object instanceof PythonAbstractObject pythonObject_) {
                TruffleString.FromJavaStringNode fromJavaStringNode__ = fromJavaStringNode_;
                if (fromJavaStringNode__ != null) {
                    CallBinaryMethodNode callSetAttrNode__ = callSetAttrNode_;
                    if (callSetAttrNode__ != null) {
                        Node inliningTarget = this;
                        doSpecialObject(pythonObject_, name, inliningTarget, fromJavaStringNode__, INLINED_LOOKUP_SET_ATTR_NODE_, callSetAttrNode__, INLINED_PROFILE_, INLINED_ATTR_ERROR_PROFILE_);
                        return;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(object, name);
        }

        private void executeAndSpecialize(Object object, String name) throws UnsupportedMessageException, UnknownIdentifierException {
            int state_0 = state_0_;
            Node inliningTarget = null;
            if (object instanceof PythonAbstractObject pythonObject_) {
                inliningTarget = this;
                // Both children are inserted under this node and published after fences before bit
                // 0 is set. Concurrent readers of the fast path therefore never see the bit
                // without the children.
                TruffleString.FromJavaStringNode fromJavaStringNode__ = ((TruffleString.FromJavaStringNode) this.insert((TruffleString.FromJavaStringNode.create())));
                Objects.requireNonNull(fromJavaStringNode__, "Specialization 'doSpecialObject(PythonAbstractObject, String, Node, FromJavaStringNode, Dynamic, CallBinaryMethodNode, InlinedConditionProfile, IsBuiltinObjectProfile)' cache 'fromJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.fromJavaStringNode_ = fromJavaStringNode__;
                CallBinaryMethodNode callSetAttrNode__ = ((CallBinaryMethodNode) this.insert((CallBinaryMethodNode.create())));
                Objects.requireNonNull(callSetAttrNode__, "Specialization 'doSpecialObject(PythonAbstractObject, String, Node, FromJavaStringNode, Dynamic, CallBinaryMethodNode, InlinedConditionProfile, IsBuiltinObjectProfile)' cache 'callSetAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.callSetAttrNode_ = callSetAttrNode__;
                state_0 = state_0 | 0b1 /* add-active doSpecialObject(PythonAbstractObject, String, Node, FromJavaStringNode, Dynamic, CallBinaryMethodNode, InlinedConditionProfile, IsBuiltinObjectProfile) */;
                state_0_ = state_0;
                doSpecialObject(pythonObject_, name, inliningTarget, fromJavaStringNode__, INLINED_LOOKUP_SET_ATTR_NODE_, callSetAttrNode__, INLINED_PROFILE_, INLINED_ATTR_ERROR_PROFILE_);
                return;
            }
            // Only two values are reported, object and name, because this operation takes no value
            // argument.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {object, name});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonAbstractObject.PInteropDeleteAttributeNode create() {
            return new PInteropDeleteAttributeNodeGen();
        }

        @NeverDefault
        public static PythonAbstractObject.PInteropDeleteAttributeNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(PythonAbstractObject.PInteropDeleteAttributeNode.class)
        @DenyReplace
        private static final class Uncached extends PythonAbstractObject.PInteropDeleteAttributeNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public void execute(Object object, String name) throws UnsupportedMessageException, UnknownIdentifierException {
                if (object instanceof PythonAbstractObject pythonAbstractObject) {
                    // Supplies the uncached string conversion, lookup, call node and profiles,
                    // with this node as the inlining target.
                    doSpecialObject(pythonAbstractObject, name, this, (TruffleString.FromJavaStringNode.getUncached()), (LookupInheritedAttributeNodeFactory.DynamicNodeGen.getUncached()), (CallBinaryMethodNode.getUncached()), (InlinedConditionProfile.getUncached()), (BuiltinClassProfiles.IsBuiltinObjectProfile.getUncached()));
                } else {
                    throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {object, name});
                }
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
}
