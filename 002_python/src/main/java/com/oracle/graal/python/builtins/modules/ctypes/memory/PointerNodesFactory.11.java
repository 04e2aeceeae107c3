package com.oracle.graal.python.builtins.modules.ctypes.memory;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodesFactory;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Entry points for the PointerNodes operations. Each offers an inlined variant with state kept in
 * the caller's fields and an uncached singleton.
 */
@GeneratedBy(PointerNodes.class)
public final class PointerNodesFactory {
    @GeneratedBy(PointerNodes.ReadPythonObject.class)
    public static final class ReadPythonObjectNodeGen {
        /**
         * Built once per class by field name and shared by all Inlined instances. Each instance
         * applies it to its own FallbackData.
         */
        private static final InlineSupport.StateField FALLBACK__READ_PYTHON_OBJECT_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField
                        .create(FallbackData.lookup_(), "fallback_state_0_");
        private static final Uncached UNCACHED = new Uncached();

        /**
         * A single shared instance. It keeps no per-call state, so callers can use it from
         * anywhere.
         */
        @NeverDefault
        public static PointerNodes.ReadPythonObject getUncached() {
            return UNCACHED;
        }

        /**
         * The target must supply 2 state bits and one Node reference, which holds the lazily
         * created FallbackData.
         */
        @NeverDefault
        public static PointerNodes.ReadPythonObject inline(
                        @InlineSupport.RequiredFields({@InlineSupport.RequiredField(value = InlineSupport.StateField.class, bits = 2), @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(PointerNodes.ReadPythonObject.class)
        @DenyReplace
        private static final class Inlined extends PointerNodes.ReadPythonObject {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<FallbackData> fallback_cache;
            private final PointerNodes.GetPointerValueAsObjectNode fallback_getPointerValueAsObjectNode_;

            private Inlined(InlineSupport.InlineTarget target) {
                super();
                assert target.getTargetClass().isAssignableFrom(PointerNodes.ReadPythonObject.class);
                // Two state bits: bit 0 marks doPythonObject and bit 1 marks doGeneric. The count
                // must match bits = 2 in the inline() signature.
                this.state_0_ = target.getState(0, 2);
                this.fallback_cache = target.getReference(1, FallbackData.class);
                // The inlined child keeps its 8 state bits in FallbackData.fallback_state_0_ and
                // its three references in the fallback_getPointerValueAsObjectNode__field fields.
                // So the child has no storage until FallbackData is created. The field-name
                // strings must match the declared fields exactly.
                this.fallback_getPointerValueAsObjectNode_ = GetPointerValueAsObjectNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.GetPointerValueAsObjectNode.class, FALLBACK__READ_PYTHON_OBJECT_FALLBACK_STATE_0_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getPointerValueAsObjectNode__field1_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getPointerValueAsObjectNode__field2_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getPointerValueAsObjectNode__field3_", Node.class)));
            }

            /**
             * Returns false only when doPythonObject is not yet active but its guard matches this
             * input. The call then goes to executeAndSpecialize, which activates doPythonObject
             * instead of letting doGeneric take an input meant for the more specific case.
             */
            private boolean fallbackGuard_(int state, Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int offset) {
                if ((state & 0b1) == 0 /* is-not doPythonObject */ && (storage instanceof Pointer.PythonObjectStorage) && offset == 0) {
                    return false;
                }
                return true;
            }

            @Override
            protected Object execute(Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int offset) {
                int state_0 = state_0_.get(node);
                // A state of 0 means no specialization has run yet, so the first call always goes
                // to executeAndSpecialize.
                if (state_0 != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is-active doPythonObject */ && (storage instanceof Pointer.PythonObjectStorage) && offset == 0) {
                        Pointer.PythonObjectStorage storageCast0 = (Pointer.PythonObjectStorage) storage;
                        return doPythonObject(memory, storageCast0, offset);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doGeneric */) {
                        // The cache can still read as null if another thread has set the state but
                        // its cache write is not yet seen. In that case control falls through to
                        // respecialization.
                        FallbackData fallbackData = (FallbackData) fallback_cache.get(node);
                        if (fallbackData != null) {
                            if (fallbackGuard_(state_0, node, memory, storage, offset)) {
                                // The inlined child gets fallbackData as its node because its
                                // state and references are stored there, not in the caller's node.
                                return doGeneric(fallbackData, memory, storage, offset, fallback_getPointerValueAsObjectNode_, fallbackData.resolveHandleNode_, fallbackData.nativeToPythonNode_);
                            }
                        }
                    }
                }
                // State fields are compilation-final, so compiled code that reaches this point
                // must be invalidated before the state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, memory, storage, offset);
            }

            private Object executeAndSpecialize(Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int offset) {
                int state_0 = state_0_.get(node);
                // doPythonObject applies only to PythonObjectStorage at offset 0. Any other
                // offset, even on that storage, goes to doGeneric.
                if ((storage instanceof Pointer.PythonObjectStorage) && offset == 0) {
                    Pointer.PythonObjectStorage storageCast0 = (Pointer.PythonObjectStorage) storage;
                    state_0 = state_0 | 0b1 /* add-active doPythonObject */;
                    state_0_.set(node, state_0);
                    return doPythonObject(memory, storageCast0, offset);
                }
                {
                    // insert adopts FallbackData under the owning node, so its cached children get
                    // a parent before they are used.
                    FallbackData fallbackData_ = (FallbackData) node.insert(new FallbackData());
                    {
                        CExtNodes.ResolveHandleNode resolveHandleNode = (CExtNodes.ResolveHandleNode) fallbackData_.insert(CExtNodesFactory.ResolveHandleNodeGen.create());
                        // The generic path treats a null cached node as not yet created. A null
                        // from the factory is rejected here rather than left to fail later.
                        Objects.requireNonNull(resolveHandleNode, "Specialization 'doGeneric(Node, MemoryBlock, Storage, int, GetPointerValueAsObjectNode, ResolveHandleNode, NativeToPythonNode)' cache 'resolveHandleNode' returned a 'null' default value. " +
                                        "The cache initializer must never return a default value for this cache. " +
                                        "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        fallbackData_.resolveHandleNode_ = resolveHandleNode;
                        CApiTransitions.NativeToPythonNode nativeToPythonNode = (CApiTransitions.NativeToPythonNode) fallbackData_.insert(CApiTransitionsFactory.NativeToPythonNodeGen.create());
                        Objects.requireNonNull(nativeToPythonNode, "Specialization 'doGeneric(Node, MemoryBlock, Storage, int, GetPointerValueAsObjectNode, ResolveHandleNode, NativeToPythonNode)' cache 'nativeToPythonNode' returned a 'null' default value. " +
                                        "The cache initializer must never return a default value for this cache. " +
                                        "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        fallbackData_.nativeToPythonNode_ = nativeToPythonNode;
                    }
                    // The fence makes FallbackData and its children fully visible before the cache
                    // reference is published. A thread that sees the non-null cache on the fast
                    // path therefore never sees half-initialized children. Keep the fence before
                    // the set.
                    VarHandle.storeStoreFence();
                    fallback_cache.set(node, fallbackData_);
                    state_0 = state_0 | 0b10 /* add-active doGeneric */;
                    state_0_.set(node, state_0);
                    return doGeneric(fallbackData_, memory, storage, offset, fallback_getPointerValueAsObjectNode_, fallbackData_.resolveHandleNode_, fallbackData_.nativeToPythonNode_);
                }
            }

            /**
             * This object only holds field accessors. Its state lives in the node passed to
             * execute, so it is never inserted into a tree itself.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(PointerNodes.ReadPythonObject.class)
        @DenyReplace
        private static final class Uncached extends PointerNodes.ReadPythonObject {
            Uncached() {
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            protected Object execute(Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int offset) {
                if ((storage instanceof Pointer.PythonObjectStorage) && offset == 0) {
                    Pointer.PythonObjectStorage storageCast0 = (Pointer.PythonObjectStorage) storage;
                    return doPythonObject(memory, storageCast0, offset);
                }
                // Without cached state, the caller's node and the uncached children stand in for
                // FallbackData and its cached children.
                return doGeneric(node, memory, storage, offset, GetPointerValueAsObjectNodeGen.getUncached(), CExtNodesFactory.ResolveHandleNodeGen.getUncached(), CApiTransitionsFactory.NativeToPythonNodeGen.getUncached());
            }

            @Override
            public NodeCost getCost() {
                // The uncached variant handles every input kind on every call.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @DenyReplace
        @GeneratedBy(PointerNodes.ReadPythonObject.class)
        private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {
            /**
             * The value is a constant for compiled code. Every write to it has to come after an
             * invalidation.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int fallback_state_0_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node fallback_getPointerValueAsObjectNode__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node fallback_getPointerValueAsObjectNode__field2_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node fallback_getPointerValueAsObjectNode__field3_;
            /**
             * Ordinary cached children, not inlined, so they need no state bits.
             */
            @Node.Child CExtNodes.ResolveHandleNode resolveHandleNode_;
            @Node.Child CApiTransitions.NativeToPythonNode nativeToPythonNode_;

            FallbackData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the static updaters private access to these fields. Renaming a field breaks
             * the string names used to create those updaters.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
    }

    @GeneratedBy(PointerNodes.WritePointerNode.class)
    public static final class WritePointerNodeGen {
        private static final InlineSupport.StateField FALLBACK__WRITE_POINTER_NODE_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField
                        .create(FallbackData.lookup_(), "fallback_state_0_");
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static PointerNodes.WritePointerNode getUncached() {
            return UNCACHED;
        }

        /**
         * The target must supply 3 state bits and one Node reference for FallbackData.
         */
        @NeverDefault
        public static PointerNodes.WritePointerNode inline(
                        @InlineSupport.RequiredFields({@InlineSupport.RequiredField(value = InlineSupport.StateField.class, bits = 3), @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(PointerNodes.WritePointerNode.class)
        @DenyReplace
        private static final class Inlined extends PointerNodes.WritePointerNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<FallbackData> fallback_cache;
            private final PointerNodes.WriteLongNode fallback_writeLongNode_;
            private final PointerNodes.GetPointerValueAsLongNode fallback_toNativeNode_;

            private Inlined(InlineSupport.InlineTarget target) {
                super();
                assert target.getTargetClass().isAssignableFrom(PointerNodes.WritePointerNode.class);
                // Three state bits: 0b1 is doPointerArray, 0b10 is doZero and 0b100 is doOther.
                // The count must match bits = 3 in inline().
                this.state_0_ = target.getState(0, 3);
                this.fallback_cache = target.getReference(1, FallbackData.class);
                // Both inlined children share fallback_state_0_ through non-overlapping ranges:
                // this one gets offset 0 and length 5, toNativeNode gets offset 5 and length 8, so
                // bits 0 to 12 in total. Changing either length means moving the other offset.
                this.fallback_writeLongNode_ = WriteLongNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.WriteLongNode.class, FALLBACK__WRITE_POINTER_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_writeLongNode__field1_", Node.class)));
                this.fallback_toNativeNode_ = GetPointerValueAsLongNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.GetPointerValueAsLongNode.class, FALLBACK__WRITE_POINTER_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(5, 8), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_toNativeNode__field1_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_toNativeNode__field2_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_toNativeNode__field3_", Node.class)));
            }

            /**
             * Same rule as the read node. When doPointerArray or doZero is inactive but its guard
             * matches, the call goes to specialization rather than to doOther. Once the bit is
             * set, the earlier check in execute takes that input before this guard is reached.
             */
            private boolean fallbackGuard_(int state, Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int i, Pointer value) {
                if ((state & 0b1) == 0 /* is-not doPointerArray */ && (storage instanceof Pointer.PointerArrayStorage) && (PointerNodes.isMultipleOf8(i))) {
                    return false;
                }
                if ((state & 0b10) == 0 /* is-not doZero */ && (storage instanceof Pointer.ZeroStorage)) {
                    return false;
                }
                return true;
            }

            @Override
            protected void execute(Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int i, Pointer value) {
                int state_0 = state_0_.get(node);
                if (state_0 != 0 /* is-active */) {
                    // doPointerArray is used only when i is a multiple of 8 as decided by
                    // PointerNodes.isMultipleOf8. A PointerArrayStorage at any other i goes to
                    // doOther.
                    if ((state_0 & 0b1) != 0 /* is-active doPointerArray */ && (storage instanceof Pointer.PointerArrayStorage) && (PointerNodes.isMultipleOf8(i))) {
                        Pointer.PointerArrayStorage storageCast0 = (Pointer.PointerArrayStorage) storage;
                        doPointerArray(memory, storageCast0, i, value);
                        return;
                    }
                    // ZeroStorage is handled for any i.
                    if ((state_0 & 0b10) != 0 /* is-active doZero */ && (storage instanceof Pointer.ZeroStorage)) {
                        Pointer.ZeroStorage storageCast0 = (Pointer.ZeroStorage) storage;
                        doZero(memory, storageCast0, i, value);
                        return;
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doOther */) {
                        FallbackData fallbackData = (FallbackData) fallback_cache.get(node);
                        if (fallbackData != null) {
                            if (fallbackGuard_(state_0, node, memory, storage, i, value)) {
                                doOther(fallbackData, memory, storage, i, value, fallback_writeLongNode_, fallback_toNativeNode_);
                                return;
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(node, memory, storage, i, value);
            }

            private void executeAndSpecialize(Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int i, Pointer value) {
                int state_0 = state_0_.get(node);
                if ((storage instanceof Pointer.PointerArrayStorage) && (PointerNodes.isMultipleOf8(i))) {
                    Pointer.PointerArrayStorage storageCast0 = (Pointer.PointerArrayStorage) storage;
                    // The bits are only ever added. A specialization once activated stays active
                    // for this node.
                    state_0 = state_0 | 0b1 /* add-active doPointerArray */;
                    state_0_.set(node, state_0);
                    doPointerArray(memory, storageCast0, i, value);
                    return;
                }
                if ((storage instanceof Pointer.ZeroStorage)) {
                    Pointer.ZeroStorage storageCast0 = (Pointer.ZeroStorage) storage;
                    state_0 = state_0 | 0b10 /* add-active doZero */;
                    state_0_.set(node, state_0);
                    doZero(memory, storageCast0, i, value);
                    return;
                }
                {
                    // This FallbackData has no regular children. It exists only to hold the state
                    // and references of the two inlined children, which need no setup here.
                    FallbackData fallbackData_ = (FallbackData) node.insert(new FallbackData());
                    VarHandle.storeStoreFence();
                    fallback_cache.set(node, fallbackData_);
                    state_0 = state_0 | 0b100 /* add-active doOther */;
                    state_0_.set(node, state_0);
                    doOther(fallbackData_, memory, storage, i, value, fallback_writeLongNode_, fallback_toNativeNode_);
                }
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(PointerNodes.WritePointerNode.class)
        @DenyReplace
        private static final class Uncached extends PointerNodes.WritePointerNode {
            Uncached() {
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            protected void execute(Node node, Pointer.MemoryBlock memory, Pointer.Storage storage, int i, Pointer value) {
                if ((storage instanceof Pointer.PointerArrayStorage) && (PointerNodes.isMultipleOf8(i))) {
                    Pointer.PointerArrayStorage storageCast0 = (Pointer.PointerArrayStorage) storage;
                    doPointerArray(memory, storageCast0, i, value);
                    return;
                }
                if ((storage instanceof Pointer.ZeroStorage)) {
                    Pointer.ZeroStorage storageCast0 = (Pointer.ZeroStorage) storage;
                    doZero(memory, storageCast0, i, value);
                    return;
                }
                doOther(node, memory, storage, i, value, WriteLongNodeGen.getUncached(), GetPointerValueAsLongNodeGen.getUncached());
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

        @DenyReplace
        @GeneratedBy(PointerNodes.WritePointerNode.class)
        private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int fallback_state_0_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node fallback_writeLongNode__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node fallback_toNativeNode__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node fallback_toNativeNode__field2_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node fallback_toNativeNode__field3_;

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
    }

    @GeneratedBy(PointerNodes.PointerArrayToBytesNode.class)
    static final class PointerArrayToBytesNodeGen {
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static PointerNodes.PointerArrayToBytesNode getUncached() {
            return UNCACHED;
        }

        /**
         * The target must supply 8 state bits and three Node references, all passed on to
         * toNativeNode.
         */
        @NeverDefault
        public static PointerNodes.PointerArrayToBytesNode inline(
                        @InlineSupport.RequiredFields({@InlineSupport.RequiredField(value = InlineSupport.StateField.class, bits = 8), @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class), @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class), @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(PointerNodes.PointerArrayToBytesNode.class)
        @DenyReplace
        private static final class Inlined extends PointerNodes.PointerArrayToBytesNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> toNativeNode__field1_;
            private final InlineSupport.ReferenceField<Node> toNativeNode__field2_;
            private final InlineSupport.ReferenceField<Node> toNativeNode__field3_;
            private final PointerNodes.GetPointerValueAsLongNode toNativeNode_;

            private Inlined(InlineSupport.InlineTarget target) {
                super();
                assert target.getTargetClass().isAssignableFrom(PointerNodes.PointerArrayToBytesNode.class);
                // This node has no specializations of its own. All 8 state bits and all three
                // reference slots are passed straight to the inlined toNativeNode.
                this.state_0_ = target.getState(0, 8);
                this.toNativeNode__field1_ = target.getReference(1, Node.class);
                this.toNativeNode__field2_ = target.getReference(2, Node.class);
                this.toNativeNode__field3_ = target.getReference(3, Node.class);
                this.toNativeNode_ = GetPointerValueAsLongNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.GetPointerValueAsLongNode.class, this.state_0_.subUpdater(0, 8), this.toNativeNode__field1_, this.toNativeNode__field2_, this.toNativeNode__field3_));
            }

            @Override
            Pointer.ByteArrayStorage execute(Node node, Pointer.MemoryBlock memory, Pointer.PointerArrayStorage ptrArray) {
                // Checks, with assertions enabled, that node really owns the state and reference
                // fields this instance was built for.
                assert InlineSupport.validate(node, state_0_, toNativeNode__field1_, toNativeNode__field2_, toNativeNode__field3_);
                return convert(node, memory, ptrArray, toNativeNode_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(PointerNodes.PointerArrayToBytesNode.class)
        @DenyReplace
        private static final class Uncached extends PointerNodes.PointerArrayToBytesNode {
            Uncached() {
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            Pointer.ByteArrayStorage execute(Node node, Pointer.MemoryBlock memory, Pointer.PointerArrayStorage ptrArray) {
                return convert(node, memory, ptrArray, GetPointerValueAsLongNodeGen.getUncached());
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
