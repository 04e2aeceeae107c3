/*
 * Supplies the executable forms of PyObjectAsciiNode, each of which hands the object to the static
 * PyObjectAsciiNode.ascii together with a repr node and five TruffleString helper nodes. There are
 * three forms: a cached node that keeps its state and children in its own fields, an inlined form
 * that keeps them in fields of a host node reached through an InlineTarget, and an uncached
 * singleton that passes uncached helpers on every call. The cached and inlined forms share one
 * layout: bit 0 of a 32-bit state word marks the single ascii specialization as active, and bits 1
 * to 31 belong to the inlined repr node. A call with the bit clear, or with any helper missing,
 * leaves compiled code and goes through executeAndSpecialize, which installs the helpers, sets the
 * bit and computes the result. Later calls take the fast path in execute and read the installed
 * helpers.
 */
package com.oracle.graal.python.lib;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleStringIterator;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Cached form returned by create(); the node owns the state word and all child slots itself, so
 * the node passed to ascii is this instance rather than the caller's node argument.
 */
@GeneratedBy(PyObjectAsciiNode.class)
public final class PyObjectAsciiNodeGen extends PyObjectAsciiNode {

    /**
     * Field handle on state_0_; it is built with this class's lookup because the field is private.
     * INLINED_REPR_NODE_ below is one static repr node shared by every cached instance. It reads
     * bits 1 to 31 of that state word and the eight reprNode__field slots of whichever instance is
     * passed to it, which is why execute passes this as the node.
     */
    private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Inlined Nodes: <br>
     * PyObjectReprAsTruffleStringNode reprNode;<br>
     * <br>
     * Inlined Fields:<br>
     * Node reprNodefield1;<br>
     * Node reprNodefield2;<br>
     * Node reprNodefield3;<br>
     * Node reprNodefield4;<br>
     * Node reprNodefield5;<br>
     * Node reprNodefield6;<br>
     * Node reprNodefield7;<br>
     * Node reprNodefield8;<br>
     */
    private static final PyObjectReprAsTruffleStringNode INLINED_REPR_NODE_ = PyObjectReprAsTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectReprAsTruffleStringNode.class,
                    STATE_UPDATER.subUpdater(1, 31),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field2_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field3_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field4_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field5_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field6_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field7_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field8_", Node.class)));

    /**
     * Single shared instance; getUncached always returns it.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Bit 0 is set after the five helper fields are filled, and bits 1 to 31 hold the repr node's
     * own state. Compiled code treats the value as constant, so every change to it is preceded by
     * transferToInterpreterAndInvalidate.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    /**
     * Slots 1 to 8 are reserved for the inlined repr node; this class only hands them over and
     * never reads them. Being Child fields, whatever the repr node stores there is adopted into
     * this node's tree.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field2_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field3_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field4_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field5_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field6_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field7_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field8_;
    /**
     * The five helpers stay null until the first execution and keep their value once set.
     */
    @Node.Child private TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode_;
    @Node.Child private TruffleStringIterator.NextNode nextNode_;
    @Node.Child private TruffleString.CodePointLengthNode codePointLengthNode_;
    @Node.Child private TruffleString.FromByteArrayNode fromByteArrayNode_;
    @Node.Child private TruffleString.SwitchEncodingNode switchEncodingNode_;

    /**
     * Private, so instances come only from create().
     */
    private PyObjectAsciiNodeGen() {
    }

    /**
     * Fast path: it runs only when bit 0 is set and all five helpers are non-null. The frame is
     * cast to VirtualFrame, so callers must pass a VirtualFrame or null. The node parameter is not
     * used here; ascii receives this, because the repr node's slots live on this instance.
     */
    @Override
    public TruffleString execute(Frame frameValue, Node node, Object object) {
        int state_0 = state_0_;
        if ((state_0 & 0b1) != 0 /* is-active ascii(VirtualFrame, Node, Object, PyObjectReprAsTruffleStringNode, CreateCodePointIteratorNode, NextNode, CodePointLengthNode, FromByteArrayNode, SwitchEncodingNode) */) {
            TruffleString.CreateCodePointIteratorNode createCodePointIteratorNodeValue_ = this.createCodePointIteratorNode_;
            if (createCodePointIteratorNodeValue_ != null) {
                TruffleStringIterator.NextNode nextNodeValue_ = this.nextNode_;
                if (nextNodeValue_ != null) {
                    TruffleString.CodePointLengthNode codePointLengthNodeValue_ = this.codePointLengthNode_;
                    if (codePointLengthNodeValue_ != null) {
                        TruffleString.FromByteArrayNode fromByteArrayNodeValue_ = this.fromByteArrayNode_;
                        if (fromByteArrayNodeValue_ != null) {
                            TruffleString.SwitchEncodingNode switchEncodingNodeValue_ = this.switchEncodingNode_;
                            if (switchEncodingNodeValue_ != null) {
                                return PyObjectAsciiNode.ascii((VirtualFrame) frameValue, this, object, INLINED_REPR_NODE_, createCodePointIteratorNodeValue_, nextNodeValue_, codePointLengthNodeValue_, fromByteArrayNodeValue_, switchEncodingNodeValue_);
                            }
                        }
                    }
                }
            }
        }
        // Any miss discards compiled code for this node before the state changes, so compiled code
        // never runs with a partially filled set of helpers.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, node, object);
    }

    /**
     * Slow path, run once per instance. Each helper is created, adopted under this node through
     * insert and checked for null, which throws a NullPointerException with the explanatory
     * message if a factory returns null. Each one is stored after a store-store fence, so another
     * thread that sees the field also sees a fully built node.
     */
    private TruffleString executeAndSpecialize(Frame frameValue, Node node, Object object) {
        int state_0 = state_0_;
        TruffleString.CreateCodePointIteratorNode createCodePointIteratorNodeValue_ = this.insert((TruffleString.CreateCodePointIteratorNode.create()));
        Objects.requireNonNull(createCodePointIteratorNodeValue_, "Specialization 'ascii(VirtualFrame, Node, Object, PyObjectReprAsTruffleStringNode, CreateCodePointIteratorNode, NextNode, CodePointLengthNode, FromByteArrayNode, SwitchEncodingNode)' cache 'createCodePointIteratorNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        // The fence orders the helper's construction before its publication in the field.
        VarHandle.storeStoreFence();
        this.createCodePointIteratorNode_ = createCodePointIteratorNodeValue_;
        TruffleStringIterator.NextNode nextNodeValue_ = this.insert((TruffleStringIterator.NextNode.create()));
        Objects.requireNonNull(nextNodeValue_, "Specialization 'ascii(VirtualFrame, Node, Object, PyObjectReprAsTruffleStringNode, CreateCodePointIteratorNode, NextNode, CodePointLengthNode, FromByteArrayNode, SwitchEncodingNode)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.nextNode_ = nextNodeValue_;
        TruffleString.CodePointLengthNode codePointLengthNodeValue_ = this.insert((TruffleString.CodePointLengthNode.create()));
        Objects.requireNonNull(codePointLengthNodeValue_, "Specialization 'ascii(VirtualFrame, Node, Object, PyObjectReprAsTruffleStringNode, CreateCodePointIteratorNode, NextNode, CodePointLengthNode, FromByteArrayNode, SwitchEncodingNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.codePointLengthNode_ = codePointLengthNodeValue_;
        TruffleString.FromByteArrayNode fromByteArrayNodeValue_ = this.insert((TruffleString.FromByteArrayNode.create()));
        Objects.requireNonNull(fromByteArrayNodeValue_, "Specialization 'ascii(VirtualFrame, Node, Object, PyObjectReprAsTruffleStringNode, CreateCodePointIteratorNode, NextNode, CodePointLengthNode, FromByteArrayNode, SwitchEncodingNode)' cache 'fromByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.fromByteArrayNode_ = fromByteArrayNodeValue_;
        TruffleString.SwitchEncodingNode switchEncodingNodeValue_ = this.insert((TruffleString.SwitchEncodingNode.create()));
        Objects.requireNonNull(switchEncodingNodeValue_, "Specialization 'ascii(VirtualFrame, Node, Object, PyObjectReprAsTruffleStringNode, CreateCodePointIteratorNode, NextNode, CodePointLengthNode, FromByteArrayNode, SwitchEncodingNode)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.switchEncodingNode_ = switchEncodingNodeValue_;
        // The flag is set only after all five fields are written, so a reader that sees bit 0 also
        // sees every helper. The other state bits are kept by OR-ing in 0b1.
        this.state_0_ = state_0 = state_0 | 0b1;
        // The first result is computed here with the new helpers rather than by going back through
        // execute.
        return PyObjectAsciiNode.ascii((VirtualFrame) frameValue, this, object, INLINED_REPR_NODE_, createCodePointIteratorNodeValue_, nextNodeValue_, codePointLengthNodeValue_, fromByteArrayNodeValue_, switchEncodingNodeValue_);
    }

    /**
     * Reports UNINITIALIZED until the first execution sets bit 0. After that it reports
     * MONOMORPHIC, because there is only one specialization to activate.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b1) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    /**
     * Each call returns a new, unspecialized cached node.
     */
    @NeverDefault
    public static PyObjectAsciiNode create() {
        return new PyObjectAsciiNodeGen();
    }

    /**
     * Returns the shared Uncached instance. It carries no per-call state, so every caller can use
     * it.
     */
    @NeverDefault
    public static PyObjectAsciiNode getUncached() {
        return UNCACHED;
    }

    /**
     * The target must describe one 32-bit state field followed by Node reference fields, in the
     * order the Inlined constructor reads them: index 0 for state, 1 to 8 for the repr node, and 9
     * to 13 for the five helpers. Supplying them in a different order would bind helpers to the
     * wrong slots.
     */
    @NeverDefault
    public static PyObjectAsciiNode inline(@InlineSupport.RequiredField(bits = 32, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    /**
     * Inlined form holding only field handles; all mutable state sits on the host node passed as
     * node to execute. The same instance can therefore serve every host whose layout matches the
     * target it was built from, and DenyReplace keeps it from being swapped out of a tree.
     */
    @GeneratedBy(PyObjectAsciiNode.class)
    @DenyReplace
    private static final class Inlined extends PyObjectAsciiNode {

        /**
         * Inlined Nodes: <br>
         * PyObjectReprAsTruffleStringNode reprNode;<br>
         * <br>
         * Inlined Fields:<br>
         * Node reprNodefield1;<br>
         * Node reprNodefield2;<br>
         * Node reprNodefield3;<br>
         * Node reprNodefield4;<br>
         * Node reprNodefield5;<br>
         * Node reprNodefield6;<br>
         * Node reprNodefield7;<br>
         * Node reprNodefield8;<br>
         */
        private final PyObjectReprAsTruffleStringNode reprNode_;

        /**
         * Handle for the host's 32-bit state word, with the same bit layout as state_0_ in the
         * cached form.
         */
        private final InlineSupport.StateField state_0_;
        /**
         * Handles to host slots 1 to 8, given only to the inlined repr node.
         */
        private final InlineSupport.ReferenceField<Node> reprNode__field1_;
        private final InlineSupport.ReferenceField<Node> reprNode__field2_;
        private final InlineSupport.ReferenceField<Node> reprNode__field3_;
        private final InlineSupport.ReferenceField<Node> reprNode__field4_;
        private final InlineSupport.ReferenceField<Node> reprNode__field5_;
        private final InlineSupport.ReferenceField<Node> reprNode__field6_;
        private final InlineSupport.ReferenceField<Node> reprNode__field7_;
        private final InlineSupport.ReferenceField<Node> reprNode__field8_;
        /**
         * Handles to host slots 9 to 13, which hold the five helpers in the order
         * createCodePointIterator, next, codePointLength, fromByteArray and switchEncoding.
         */
        private final InlineSupport.ReferenceField<TruffleString.CreateCodePointIteratorNode> createCodePointIteratorNode_;
        private final InlineSupport.ReferenceField<TruffleStringIterator.NextNode> nextNode_;
        private final InlineSupport.ReferenceField<TruffleString.CodePointLengthNode> codePointLengthNode_;
        private final InlineSupport.ReferenceField<TruffleString.FromByteArrayNode> fromByteArrayNode_;
        private final InlineSupport.ReferenceField<TruffleString.SwitchEncodingNode> switchEncodingNode_;

        /**
         * Resolves every handle from the target by index. The assert rejects a target declared for
         * an unrelated class.
         */
        private Inlined(InlineSupport.InlineTarget inlineTarget) {
            super();
            assert inlineTarget.getTargetClass().isAssignableFrom(PyObjectAsciiNode.class);
            this.state_0_ = inlineTarget.getState(0, 32);
            this.reprNode__field1_ = inlineTarget.getReference(1, Node.class);
            this.reprNode__field2_ = inlineTarget.getReference(2, Node.class);
            this.reprNode__field3_ = inlineTarget.getReference(3, Node.class);
            this.reprNode__field4_ = inlineTarget.getReference(4, Node.class);
            this.reprNode__field5_ = inlineTarget.getReference(5, Node.class);
            this.reprNode__field6_ = inlineTarget.getReference(6, Node.class);
            this.reprNode__field7_ = inlineTarget.getReference(7, Node.class);
            this.reprNode__field8_ = inlineTarget.getReference(8, Node.class);
            this.createCodePointIteratorNode_ = inlineTarget.getReference(9, TruffleString.CreateCodePointIteratorNode.class);
            this.nextNode_ = inlineTarget.getReference(10, TruffleStringIterator.NextNode.class);
            this.codePointLengthNode_ = inlineTarget.getReference(11, TruffleString.CodePointLengthNode.class);
            this.fromByteArrayNode_ = inlineTarget.getReference(12, TruffleString.FromByteArrayNode.class);
            this.switchEncodingNode_ = inlineTarget.getReference(13, TruffleString.SwitchEncodingNode.class);
            // The repr node is built over bits 1 to 31 of the same state handle and slots 1 to 8.
            // It therefore shares the host's state word without touching bit 0, which belongs to
            // this node.
            this.reprNode_ = PyObjectReprAsTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectReprAsTruffleStringNode.class,
                            this.state_0_.subUpdater(1, 31),
                            this.reprNode__field1_,
                            this.reprNode__field2_,
                            this.reprNode__field3_,
                            this.reprNode__field4_,
                            this.reprNode__field5_,
                            this.reprNode__field6_,
                            this.reprNode__field7_,
                            this.reprNode__field8_));
        }

        /**
         * Same fast path as the cached form, but every read goes through a handle on the caller's
         * node. That node must be the host whose fields the target described. The assert checks,
         * when assertions are on, that the state and repr slots belong to that node. Here ascii
         * receives the host node, not this object.
         */
        @Override
        public TruffleString execute(Frame frameValue, Node node, Object object) {
            int state_0 = state_0_.get(node);
            if ((state_0 & 0b1) != 0 /* is-active ascii(VirtualFrame, Node, Object, PyObjectReprAsTruffleStringNode, CreateCodePointIteratorNode, NextNode, CodePointLengthNode, FromByteArrayNode, SwitchEncodingNode) */) {
                TruffleString.CreateCodePointIteratorNode createCodePointIteratorNodeValue_ = this.createCodePointIteratorNode_.get(node);
                if (createCodePointIteratorNodeValue_ != null) {
                    TruffleStringIterator.NextNode nextNodeValue_ = this.nextNode_.get(node);
                    if (nextNodeValue_ != null) {
                        TruffleString.CodePointLengthNode codePointLengthNodeValue_ = this.codePointLengthNode_.get(node);
                        if (codePointLengthNodeValue_ != null) {
                            TruffleString.FromByteArrayNode fromByteArrayNodeValue_ = this.fromByteArrayNode_.get(node);
                            if (fromByteArrayNodeValue_ != null) {
                                TruffleString.SwitchEncodingNode switchEncodingNodeValue_ = this.switchEncodingNode_.get(node);
                                if (switchEncodingNodeValue_ != null) {
                                    assert InlineSupport.validate(node, state_0_, reprNode__field1_, // reprNode
                                                    reprNode__field2_, reprNode__field3_, reprNode__field4_, reprNode__field5_, reprNode__field6_, reprNode__field7_, reprNode__field8_);
                                    return PyObjectAsciiNode.ascii((VirtualFrame) frameValue, node, object, this.reprNode_, createCodePointIteratorNodeValue_, nextNodeValue_, codePointLengthNodeValue_, fromByteArrayNodeValue_, switchEncodingNodeValue_);
                                }
                            }
                        }
                    }
                }
            }
            // A miss leaves compiled code before the host's state is changed.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, node, object);
        }

        /**
         * Mirrors the cached slow path, but each helper is adopted by the host node through
         * node.insert and stored in the host's slot. Fence before publish and flag last keep the
         * same rules as the cached form.
         */
        private TruffleString executeAndSpecialize(Frame frameValue, Node node, Object object) {
            int state_0 = state_0_.get(node);
            TruffleString.CreateCodePointIteratorNode createCodePointIteratorNodeValue_ = ((TruffleString.CreateCodePointIteratorNode) node.insert((TruffleString.CreateCodePointIteratorNode.create())));
            Objects.requireNonNull(createCodePointIteratorNodeValue_, "Specialization 'ascii(VirtualFrame, Node, Object, PyObjectReprAsTruffleStringNode, CreateCodePointIteratorNode, NextNode, CodePointLengthNode, FromByteArrayNode, SwitchEncodingNode)' cache 'createCodePointIteratorNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.createCodePointIteratorNode_.set(node, createCodePointIteratorNodeValue_);
            TruffleStringIterator.NextNode nextNodeValue_ = ((TruffleStringIterator.NextNode) node.insert((TruffleStringIterator.NextNode.create())));
            Objects.requireNonNull(nextNodeValue_, "Specialization 'ascii(VirtualFrame, Node, Object, PyObjectReprAsTruffleStringNode, CreateCodePointIteratorNode, NextNode, CodePointLengthNode, FromByteArrayNode, SwitchEncodingNode)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.nextNode_.set(node, nextNodeValue_);
            TruffleString.CodePointLengthNode codePointLengthNodeValue_ = ((TruffleString.CodePointLengthNode) node.insert((TruffleString.CodePointLengthNode.create())));
            Objects.requireNonNull(codePointLengthNodeValue_, "Specialization 'ascii(VirtualFrame, Node, Object, PyObjectReprAsTruffleStringNode, CreateCodePointIteratorNode, NextNode, CodePointLengthNode, FromByteArrayNode, SwitchEncodingNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.codePointLengthNode_.set(node, codePointLengthNodeValue_);
            TruffleString.FromByteArrayNode fromByteArrayNodeValue_ = ((TruffleString.FromByteArrayNode) node.insert((TruffleString.FromByteArrayNode.create())));
            Objects.requireNonNull(fromByteArrayNodeValue_, "Specialization 'ascii(VirtualFrame, Node, Object, PyObjectReprAsTruffleStringNode, CreateCodePointIteratorNode, NextNode, CodePointLengthNode, FromByteArrayNode, SwitchEncodingNode)' cache 'fromByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.fromByteArrayNode_.set(node, fromByteArrayNodeValue_);
            TruffleString.SwitchEncodingNode switchEncodingNodeValue_ = ((TruffleString.SwitchEncodingNode) node.insert((TruffleString.SwitchEncodingNode.create())));
            Objects.requireNonNull(switchEncodingNodeValue_, "Specialization 'ascii(VirtualFrame, Node, Object, PyObjectReprAsTruffleStringNode, CreateCodePointIteratorNode, NextNode, CodePointLengthNode, FromByteArrayNode, SwitchEncodingNode)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.switchEncodingNode_.set(node, switchEncodingNodeValue_);
            // Bit 0 is set last and the repr node's bits are preserved. The assert then checks
            // that the host's repr slots still validate after the update.
            this.state_0_.set(node, state_0 = state_0 | 0b1);
            assert InlineSupport.validate(node, state_0_, reprNode__field1_, // reprNode
                            reprNode__field2_, reprNode__field3_, reprNode__field4_, reprNode__field5_, reprNode__field6_, reprNode__field7_, reprNode__field8_);
            return PyObjectAsciiNode.ascii((VirtualFrame) frameValue, node, object, this.reprNode_, createCodePointIteratorNodeValue_, nextNodeValue_, codePointLengthNodeValue_, fromByteArrayNodeValue_, switchEncodingNodeValue_);
        }

        /**
         * This object is not part of any tree; the helpers it installs are adopted by the host, so
         * it refuses adoption itself.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

    /**
     * Uncached form with no fields. Each call passes uncached versions of the repr node and of all
     * five helpers, so nothing is installed or specialized.
     */
    @GeneratedBy(PyObjectAsciiNode.class)
    @DenyReplace
    private static final class Uncached extends PyObjectAsciiNode {

        @Override
        public TruffleString execute(Frame frameValue, Node node, Object object) {
            // If compiled code reaches this call, it deoptimizes here, so the uncached path runs
            // in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The caller's node is passed through unchanged as the node argument of ascii.
            return PyObjectAsciiNode.ascii((VirtualFrame) frameValue, node, object, PyObjectReprAsTruffleStringNodeGen.getUncached(), TruffleString.CreateCodePointIteratorNode.getUncached(), TruffleStringIterator.NextNode.getUncached(),
                            TruffleString.CodePointLengthNode.getUncached(), TruffleString.FromByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached());
        }

        /**
         * Always MEGAMORPHIC, since this form handles every input without specializing.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * The single shared instance must not be given a parent, because many trees use it at
         * once.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }
}
