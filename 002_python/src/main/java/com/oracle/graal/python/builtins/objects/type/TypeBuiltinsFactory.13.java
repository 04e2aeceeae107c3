package com.oracle.graal.python.builtins.objects.type;
import static com.oracle.graal.python.nodes.PGuards.isDeleteMarker;
import static com.oracle.graal.python.nodes.PGuards.isNoValue;

import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes.ToArrayNode;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory.ToArrayNodeGen;
import com.oracle.graal.python.builtins.objects.type.TypeBuiltins.AnnotationsNode;
import com.oracle.graal.python.builtins.objects.type.TypeBuiltins.DirNode;
import com.oracle.graal.python.builtins.objects.type.TypeBuiltins.OrNode;
import com.oracle.graal.python.builtins.objects.type.TypeBuiltins.TextSignatureNode;
import com.oracle.graal.python.builtins.objects.types.GenericTypeNodes.UnionTypeOrNode;
import com.oracle.graal.python.builtins.objects.types.GenericTypeNodesFactory;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.attributes.GetAttributeNode.GetFixedAttributeNode;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToObjectNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Node factories and generated node classes for the dir, or, annotations and text
 * signature type builtins.
 */
@GeneratedBy(TypeBuiltins.class)
public final class TypeBuiltinsFactory {

    /**
     * Factory for DirNode. getInstance returns one shared instance, and nodes are created with no
     * arguments.
     */
    @GeneratedBy(TypeBuiltins.DirNode.class)
    @SuppressWarnings("unused")
    public static final class DirNodeFactory implements NodeFactory<DirNode> {

        private static final DirNodeFactory DIR_NODE_FACTORY_INSTANCE = new DirNodeFactory();

        private DirNodeFactory() {
        }

        @Override
        public Class<DirNode> getNodeClass() {
            return DirNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry for each execute argument after the frame; dir takes a single value.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DirNode createNode(Object... arguments) {
            // Only an empty argument list is accepted, which matches the single empty signature in
            // getNodeSignatures. Any argument makes this throw IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DirNode> getInstance() {
            return DIR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DirNode create() {
            return new DirNodeGen();
        }

        /**
         * dir node with a single specialization. Bit 0 of state_0_ marks it active, and the
         * callNode_ and getBasesNode_ children are created on the first call.
         */
        @GeneratedBy(TypeBuiltins.DirNode.class)
        public static final class DirNodeGen extends DirNode {

            /**
             * One int holds the state of this node and of both inlined nodes; the bit ranges are
             * given below.
             */
            private static final StateField STATE_0_DirNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The lookup-attr node has no state object of its own. Its state lives in bits 1 to 5
             * of state_0_ (mask 0b111110), and its ten children live in the lookupAttrNode__field
             * fields below. The field names are resolved as strings when the class initializes, so
             * renaming a field without changing its string fails at that point.
             */
            private static final PyObjectLookupAttr INLINED_LOOKUP_ATTR_NODE_ = PyObjectLookupAttrNodeGen.inline(InlineTarget.create(PyObjectLookupAttr.class,
                                    STATE_0_DirNode_UPDATER.subUpdater(1, 5),
                                    ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field1_", Node.class),
                                    ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field2_", Node.class),
                                    ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field3_", Node.class),
                                    ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field4_", Node.class),
                                    ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field5_", Node.class),
                                    ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field6_", Node.class),
                                    ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field7_", Node.class),
                                    ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field8_", Node.class),
                                    ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field9_", Node.class),
                                    ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field10_", Node.class)));
            /**
             * The to-array node keeps its state in bits 6 to 9 of the same int (mask
             * 0b1111000000). This range must stay apart from bit 0, the dir active bit, and from
             * bits 1 to 5 of the lookup-attr node, or one node's transitions would overwrite
             * another's.
             */
            private static final ToArrayNode INLINED_TO_ARRAY_NODE_ = ToArrayNodeGen.inline(InlineTarget.create(ToArrayNode.class,
                                    STATE_0_DirNode_UPDATER.subUpdater(6, 4),
                                    ReferenceField.create(MethodHandles.lookup(), "toArrayNode__field1_", Node.class)));

            /**
             * Compilation-final: compiled code treats the current value as a constant, so every
             * write to it happens only on the slow path after an invalidation.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node lookupAttrNode__field1_;
            @Child @UnsafeAccessedField private Node lookupAttrNode__field2_;
            @Child @UnsafeAccessedField private Node lookupAttrNode__field3_;
            @Child @UnsafeAccessedField private Node lookupAttrNode__field4_;
            @Child @UnsafeAccessedField private Node lookupAttrNode__field5_;
            @Child @UnsafeAccessedField private Node lookupAttrNode__field6_;
            @Child @UnsafeAccessedField private Node lookupAttrNode__field7_;
            @Child @UnsafeAccessedField private Node lookupAttrNode__field8_;
            @Child @UnsafeAccessedField private Node lookupAttrNode__field9_;
            @Child @UnsafeAccessedField private Node lookupAttrNode__field10_;
            @Child private CallNode callNode_;
            @Child @UnsafeAccessedField private Node toArrayNode__field1_;
            @Child private GetFixedAttributeNode getBasesNode_;

            private DirNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active dir(VirtualFrame, Object, Node, PyObjectLookupAttr, CallNode, ToArrayNode, GetFixedAttributeNode) */) {
                    CallNode callNode__ = this.callNode_;
                    if (callNode__ != null) {
                        GetFixedAttributeNode getBasesNode__ = this.getBasesNode_;
                        if (getBasesNode__ != null) {
                            // Passing this node as the inlining target lets the shared static
                            // inlined nodes find their state bits and children in this instance's
                            // fields.
                            Node inliningTarget__ = this;
                            return dir(frameValue, arg0Value, inliningTarget__, INLINED_LOOKUP_ATTR_NODE_, callNode__, INLINED_TO_ARRAY_NODE_, getBasesNode__);
                        }
                    }
                }
                // Reaching this point means the specialization state is about to change. state_0_
                // is compilation-final, so compiled code that assumed the old value must be
                // dropped before the interpreter continues.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                CallNode callNode__ = this.insert((CallNode.create()));
                // Null is refused because execute reads a null callNode_ as not yet created and
                // would otherwise re-enter this slow path on every call.
                Objects.requireNonNull(callNode__, "Specialization 'dir(VirtualFrame, Object, Node, PyObjectLookupAttr, CallNode, ToArrayNode, GetFixedAttributeNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes the writes done while building the inserted node visible before
                // the reference to it. execute reads callNode_ without locking and may run on
                // another thread.
                VarHandle.storeStoreFence();
                this.callNode_ = callNode__;
                GetFixedAttributeNode getBasesNode__ = (this.insert(createGetAttrNode()));
                Objects.requireNonNull(getBasesNode__, "Specialization 'dir(VirtualFrame, Object, Node, PyObjectLookupAttr, CallNode, ToArrayNode, GetFixedAttributeNode)' cache 'getBasesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.getBasesNode_ = getBasesNode__;
                state_0 = state_0 | 0b1 /* add-active dir(VirtualFrame, Object, Node, PyObjectLookupAttr, CallNode, ToArrayNode, GetFixedAttributeNode) */;
                // The active bit is written only after both cached nodes are stored, so a reader
                // that sees bit 0 also finds both fields set. execute still checks them for null
                // and takes the slow path if either is missing.
                state_0_ = state_0;
                return dir(frameValue, arg0Value, inliningTarget__, INLINED_LOOKUP_ATTR_NODE_, callNode__, INLINED_TO_ARRAY_NODE_, getBasesNode__);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active dir(VirtualFrame, Object, Node, PyObjectLookupAttr, CallNode, ToArrayNode, GetFixedAttributeNode) */ ) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }
    /**
     * Factory for OrNode. It has one shared instance, and nodes are created with no arguments.
     */
    @GeneratedBy(TypeBuiltins.OrNode.class)
    @SuppressWarnings("unused")
    static final class OrNodeFactory implements NodeFactory<OrNode> {

        private static final OrNodeFactory OR_NODE_FACTORY_INSTANCE = new OrNodeFactory();

        private OrNodeFactory() {
        }

        @Override
        public Class<OrNode> getNodeClass() {
            return OrNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries, one for each operand of the or operation.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public OrNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<OrNode> getInstance() {
            return OR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static OrNode create() {
            return new OrNodeGen();
        }

        /**
         * Single union specialization. state_0_ stays 0 until the first call inserts the
         * UnionTypeOrNode child.
         */
        @GeneratedBy(TypeBuiltins.OrNode.class)
        static final class OrNodeGen extends OrNode {

            @CompilationFinal private int state_0_;
            @Child private UnionTypeOrNode orNode_;

            private OrNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Only bit 0 is ever set, so any nonzero state means union is active.
                if (state_0 != 0 /* is-active union(Object, Object, UnionTypeOrNode) */) {
                    UnionTypeOrNode orNode__ = this.orNode_;
                    if (orNode__ != null) {
                        return union(arg0Value, arg1Value, orNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                UnionTypeOrNode orNode__ = this.insert((GenericTypeNodesFactory.UnionTypeOrNodeGen.create()));
                Objects.requireNonNull(orNode__, "Specialization 'union(Object, Object, UnionTypeOrNode)' cache 'orNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.orNode_ = orNode__;
                state_0 = state_0 | 0b1 /* add-active union(Object, Object, UnionTypeOrNode) */;
                state_0_ = state_0;
                return union(arg0Value, arg1Value, orNode__);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-active union(Object, Object, UnionTypeOrNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }
    /**
     * Factory for AnnotationsNode. It has one shared instance, and nodes are created with no
     * arguments.
     */
    @GeneratedBy(TypeBuiltins.AnnotationsNode.class)
    @SuppressWarnings("unused")
    static final class AnnotationsNodeFactory implements NodeFactory<AnnotationsNode> {

        private static final AnnotationsNodeFactory ANNOTATIONS_NODE_FACTORY_INSTANCE = new AnnotationsNodeFactory();

        private AnnotationsNodeFactory() {
        }

        @Override
        public Class<AnnotationsNode> getNodeClass() {
            return AnnotationsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries; the second value decides whether get, delete or set runs.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public AnnotationsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<AnnotationsNode> getInstance() {
            return ANNOTATIONS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static AnnotationsNode create() {
            return new AnnotationsNodeGen();
        }

        /**
         * Chooses get, delete or set from the second argument. A specialization stays active once
         * activated, so the node can end up with all three.
         */
        @GeneratedBy(TypeBuiltins.AnnotationsNode.class)
        static final class AnnotationsNodeGen extends AnnotationsNode {

            @CompilationFinal private int state_0_;
            @Child private ReadAttributeFromObjectNode read;
            @Child private WriteAttributeToObjectNode write;

            private AnnotationsNodeGen() {
            }

            /**
             * Keeps set from taking a value that belongs to get or delete before that
             * specialization is active. NoValue with bit 0 clear, or a delete marker with bit 1
             * clear, returns false, so execute drops to the slow path, which activates the
             * matching one. When those bits are already set, the earlier branches in execute have
             * returned for such values.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (((state_0 & 0b1)) == 0 /* is-not-active get(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode) */ && isNoValue(arg1Value)) {
                    return false;
                }
                if (((state_0 & 0b10)) == 0 /* is-not-active delete(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode) */ && isDeleteMarker(arg1Value)) {
                    return false;
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    // Bits: 0b1 is get for NoValue, 0b10 is delete for a delete marker, 0b100 is
                    // set for anything else. More than one bit may be active at the same time.
                    if ((state_0 & 0b1) != 0 /* is-active get(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode) */) {
                        ReadAttributeFromObjectNode read__ = this.read;
                        if (read__ != null) {
                            WriteAttributeToObjectNode write__ = this.write;
                            if (write__ != null) {
                                // The guard is checked again even with the bit set, because the
                                // bit only records that get has been used, not that this call's
                                // value fits it.
                                if (isNoValue(arg1Value)) {
                                    return get(arg0Value, arg1Value, read__, write__);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active delete(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode) */) {
                        ReadAttributeFromObjectNode read__ = this.read;
                        if (read__ != null) {
                            WriteAttributeToObjectNode write__ = this.write;
                            if (write__ != null) {
                                if (isDeleteMarker(arg1Value)) {
                                    return delete(arg0Value, arg1Value, read__, write__);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active set(Object, Object, WriteAttributeToObjectNode) */) {
                        WriteAttributeToObjectNode write__ = this.write;
                        if (write__ != null) {
                            if (fallbackGuard_(state_0, arg0Value, arg1Value)) {
                                return set(arg0Value, arg1Value, write__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (isNoValue(arg1Value)) {
                    // read and write are shared by all three specializations. An inserted node is
                    // reused, and a new one is stored only while the field is still null, so
                    // activating a second specialization never replaces the child the first one
                    // uses.
                    ReadAttributeFromObjectNode read__shared = this.read;
                    ReadAttributeFromObjectNode read_;
                    if (read__shared != null) {
                        read_ = read__shared;
                    } else {
                        read_ = this.insert((ReadAttributeFromObjectNode.create()));
                        // Null is refused because a null field is how execute recognizes a cache
                        // that has not been created yet. A null result here would send every call
                        // back into this slow path.
                        if (read_ == null) {
                            throw new IllegalStateException("Specialization 'get(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode)' contains a shared cache with name 'read' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.read == null) {
                        VarHandle.storeStoreFence();
                        this.read = read_;
                    }
                    WriteAttributeToObjectNode write__shared = this.write;
                    WriteAttributeToObjectNode write_;
                    if (write__shared != null) {
                        write_ = write__shared;
                    } else {
                        write_ = this.insert((WriteAttributeToObjectNode.create()));
                        if (write_ == null) {
                            throw new IllegalStateException("Specialization 'get(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.write == null) {
                        VarHandle.storeStoreFence();
                        this.write = write_;
                    }
                    state_0 = state_0 | 0b1 /* add-active get(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode) */;
                    state_0_ = state_0;
                    return get(arg0Value, arg1Value, read_, write_);
                } else if (isDeleteMarker(arg1Value)) {
                    ReadAttributeFromObjectNode read_1_shared = this.read;
                    ReadAttributeFromObjectNode read_1;
                    if (read_1_shared != null) {
                        read_1 = read_1_shared;
                    } else {
                        read_1 = this.insert((ReadAttributeFromObjectNode.create()));
                        if (read_1 == null) {
                            throw new IllegalStateException("Specialization 'delete(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode)' contains a shared cache with name 'read' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.read == null) {
                        VarHandle.storeStoreFence();
                        this.read = read_1;
                    }
                    WriteAttributeToObjectNode write_1_shared = this.write;
                    WriteAttributeToObjectNode write_1;
                    if (write_1_shared != null) {
                        write_1 = write_1_shared;
                    } else {
                        write_1 = this.insert((WriteAttributeToObjectNode.create()));
                        if (write_1 == null) {
                            throw new IllegalStateException("Specialization 'delete(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.write == null) {
                        VarHandle.storeStoreFence();
                        this.write = write_1;
                    }
                    state_0 = state_0 | 0b10 /* add-active delete(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode) */;
                    state_0_ = state_0;
                    return delete(arg0Value, arg1Value, read_1, write_1);
                } else {
                    WriteAttributeToObjectNode write_2_shared = this.write;
                    WriteAttributeToObjectNode write_2;
                    if (write_2_shared != null) {
                        write_2 = write_2_shared;
                    } else {
                        write_2 = this.insert((WriteAttributeToObjectNode.create()));
                        if (write_2 == null) {
                            throw new IllegalStateException("Specialization 'set(Object, Object, WriteAttributeToObjectNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.write == null) {
                        VarHandle.storeStoreFence();
                        this.write = write_2;
                    }
                    state_0 = state_0 | 0b100 /* add-active set(Object, Object, WriteAttributeToObjectNode) */;
                    state_0_ = state_0;
                    return set(arg0Value, arg1Value, write_2);
                }
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Clearing the lowest set bit leaves zero only when exactly one bit is set.
                    // For example, 0b100 & 0b011 = 0 gives MONOMORPHIC, while 0b101 & 0b100 =
                    // 0b100 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }

    }
    /**
     * Factory for TextSignatureNode. It has one shared instance, and nodes are created with no
     * arguments.
     */
    @GeneratedBy(TypeBuiltins.TextSignatureNode.class)
    @SuppressWarnings("unused")
    static final class TextSignatureNodeFactory implements NodeFactory<TextSignatureNode> {

        private static final TextSignatureNodeFactory TEXT_SIGNATURE_NODE_FACTORY_INSTANCE = new TextSignatureNodeFactory();

        private TextSignatureNodeFactory() {
        }

        @Override
        public Class<TextSignatureNode> getNodeClass() {
            return TextSignatureNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public TextSignatureNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TextSignatureNode> getInstance() {
            return TEXT_SIGNATURE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TextSignatureNode create() {
            return new TextSignatureNodeGen();
        }

        /**
         * Holds no fields or children, so all instances behave the same.
         */
        @GeneratedBy(TypeBuiltins.TextSignatureNode.class)
        static final class TextSignatureNodeGen extends TextSignatureNode {

            private TextSignatureNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // There is no cached state; the call goes straight to the static signature method,
                // so the node never specializes.
                return TextSignatureNode.signature(arg0Value);
            }

            @Override
            public NodeCost getCost() {
                // Always MONOMORPHIC, since there is no state that could be uninitialized.
                return NodeCost.MONOMORPHIC;
            }

        }

    }
}
