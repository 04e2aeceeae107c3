/*
 * Turns an object into a double through one of two handlers of PyFloatFromString: doString for
 * TruffleString arguments and doGeneric otherwise. Both handlers also receive a repr node and a
 * lazy raise node. In the inlined variant, all state lives in the host node. A 3-bit field uses
 * bit 0 for doString and bit 1 for doGeneric, and hands bit 2 to the raise node. A 31-bit field
 * goes wholly to the repr node. There are also eight reference slots for the repr node, one for
 * the raise node, and three for the handlers' own children. Each execute overload takes an active
 * handler whose children are present, or else calls executeAndSpecialize, which creates, inserts
 * and publishes the children, sets a bit and calls the handler. The uncached variant chooses by
 * class on each call, using uncached children.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.buffer.BufferAcquireGenerateUncachedNode;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaStringNode;
import com.oracle.graal.python.nodes.util.CastToJavaStringNodeGen;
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

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyFloatFromString.class)
public final class PyFloatFromStringNodeGen {

    /**
     * One stateless instance is shared by every caller of getUncached.
     */
    private static final Uncached UNCACHED = new Uncached();

    @NeverDefault
    public static PyFloatFromString getUncached() {
        return UNCACHED;
    }

    /**
     * The required fields are matched by position. The constructor reads state index 0 (3 bits)
     * and 1 (31 bits), then reference indices 2 to 13 in this same order, so changing the
     * annotation order breaks that mapping.
     */
    @NeverDefault
    public static PyFloatFromString inline(@InlineSupport.RequiredField(bits = 3, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(bits = 31, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(PyFloatFromString.class)
    @DenyReplace
    private static final class Inlined extends PyFloatFromString {

        /**
         * Bits 0 and 1 mark doString and doGeneric active; bit 2 is lent to the raise node.
         */
        private final InlineSupport.StateField state_0_;
        /**
         * All 31 bits of this field are handed to the inlined repr node and are not read here.
         */
        private final InlineSupport.StateField state_1_;
        /**
         * These eight slots are passed through to the inlined repr node; this class never reads
         * them directly.
         */
        private final InlineSupport.ReferenceField<Node> reprNodeField1_;
        private final InlineSupport.ReferenceField<Node> reprNodeField2_;
        private final InlineSupport.ReferenceField<Node> reprNodeField3_;
        private final InlineSupport.ReferenceField<Node> reprNodeField4_;
        private final InlineSupport.ReferenceField<Node> reprNodeField5_;
        private final InlineSupport.ReferenceField<Node> reprNodeField6_;
        private final InlineSupport.ReferenceField<Node> reprNodeField7_;
        private final InlineSupport.ReferenceField<Node> reprNodeField8_;
        /**
         * This slot is passed through to the inlined raise node.
         */
        private final InlineSupport.ReferenceField<Node> raiseNodeField1_;
        /**
         * This child is cached for doString; it is null until the doString branch of
         * executeAndSpecialize stores it.
         */
        private final InlineSupport.ReferenceField<TruffleString.ToJavaStringNode> stringToJavaStringNode;
        /**
         * doGeneric's two children must both be non-null before the fast path takes doGeneric.
         */
        private final InlineSupport.ReferenceField<BufferAcquireGenerateUncachedNode> genericAcquireNode;
        private final InlineSupport.ReferenceField<CastToJavaStringNode> genericCast;

        /**
         * Both nodes are built once in the constructor and shared by both handlers, so doString
         * and doGeneric use the same repr and raise state in the host.
         */
        private final PyObjectReprAsTruffleStringNode reprNode;
        private final PRaiseNode.Lazy raiseNode;

        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyFloatFromString.class);
            this.state_0_ = target.getState(0, 3);
            this.state_1_ = target.getState(1, 31);
            this.reprNodeField1_ = target.getReference(2, Node.class);
            this.reprNodeField2_ = target.getReference(3, Node.class);
            this.reprNodeField3_ = target.getReference(4, Node.class);
            this.reprNodeField4_ = target.getReference(5, Node.class);
            this.reprNodeField5_ = target.getReference(6, Node.class);
            this.reprNodeField6_ = target.getReference(7, Node.class);
            this.reprNodeField7_ = target.getReference(8, Node.class);
            this.reprNodeField8_ = target.getReference(9, Node.class);
            this.raiseNodeField1_ = target.getReference(10, Node.class);

            this.stringToJavaStringNode = target.getReference(11, TruffleString.ToJavaStringNode.class);
            this.genericAcquireNode = target.getReference(12, BufferAcquireGenerateUncachedNode.class);
            this.genericCast = target.getReference(13, CastToJavaStringNode.class);

            // The repr node gets a view over bits 0 to 30 of the second state field, plus its
            // eight slots.
            this.reprNode = PyObjectReprAsTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectReprAsTruffleStringNode.class,
                    state_1_.subUpdater(0, 31), reprNodeField1_, reprNodeField2_, reprNodeField3_, reprNodeField4_, reprNodeField5_, reprNodeField6_, reprNodeField7_, reprNodeField8_));

            // bit 2 of state_0 belongs to the inlined raise node
            this.raiseNode = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                    state_0_.subUpdater(2, 1), raiseNodeField1_));
        }

        @Override
        public double execute(Frame frame, Node $node, Object object) {
            int state_0 = state_0_.get($node);
            if ((state_0 & 0b11) != 0 /* is-active doString(VirtualFrame, Node, TruffleString, ToJavaStringNode, PyObjectReprAsTruffleStringNode, Lazy), doGeneric(VirtualFrame, Node, Object, BufferAcquireGenerateUncachedNode, CastToJavaStringNode, PyObjectReprAsTruffleStringNode, Lazy) */) {
                if ((state_0 & 0b1) != 0 /* is-active doString(VirtualFrame, Node, TruffleString, ToJavaStringNode, PyObjectReprAsTruffleStringNode, Lazy) */ && object instanceof TruffleString) {
                    TruffleString.ToJavaStringNode stringToJavaStringNode__ = this.stringToJavaStringNode.get($node);
                    if (stringToJavaStringNode__ != null) {
                        // The cast means any non-null frame passed in must be a VirtualFrame.
                        return doString((VirtualFrame) frame, $node, (TruffleString) object, stringToJavaStringNode__, this.reprNode, this.raiseNode);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active doGeneric(VirtualFrame, Node, Object, BufferAcquireGenerateUncachedNode, CastToJavaStringNode, PyObjectReprAsTruffleStringNode, Lazy) */) {
                    BufferAcquireGenerateUncachedNode genericAcquireNode__ = this.genericAcquireNode.get($node);
                    if (genericAcquireNode__ != null) {
                        // Both doGeneric children are checked because they are published
                        // separately, each behind its own fence.
                        CastToJavaStringNode genericCast__ = this.genericCast.get($node);
                        if (genericCast__ != null) {
                            return doGeneric((VirtualFrame) frame, $node, object, genericAcquireNode__, genericCast__, reprNode, raiseNode);
                        }
                    }
                }
            }
            // Specialization will write new state, so compiled code built on the old state is
            // invalidated first.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frame, $node, object);
        }

        @Override
        public double execute(Frame frame, Node $node, TruffleString object) {
            int state_0 = state_0_.get($node);
            if ((state_0 & 0b11) != 0 /* is-active doString(VirtualFrame, Node, TruffleString, ToJavaStringNode, PyObjectReprAsTruffleStringNode, Lazy), doGeneric(VirtualFrame, Node, Object, BufferAcquireGenerateUncachedNode, CastToJavaStringNode, PyObjectReprAsTruffleStringNode, Lazy) */) {
                if ((state_0 & 0b1) != 0 /* is-active doString(VirtualFrame, Node, TruffleString, ToJavaStringNode, PyObjectReprAsTruffleStringNode, Lazy) */) {
                    TruffleString.ToJavaStringNode stringToJavaStringNode__ = this.stringToJavaStringNode.get($node);
                    if (stringToJavaStringNode__ != null) {
                        return doString((VirtualFrame) frame, $node, object, stringToJavaStringNode__, this.reprNode, this.raiseNode);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active doGeneric(VirtualFrame, Node, Object, BufferAcquireGenerateUncachedNode, CastToJavaStringNode, PyObjectReprAsTruffleStringNode, Lazy) */) {
                    BufferAcquireGenerateUncachedNode genericAcquireNode__ = this.genericAcquireNode.get($node);
                    if (genericAcquireNode__ != null) {
                        CastToJavaStringNode genericCast__ = this.genericCast.get($node);
                        if (genericCast__ != null) {
                            return doGeneric((VirtualFrame) frame, $node, object, genericAcquireNode__, genericCast__, this.reprNode, this.raiseNode);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frame, $node, object);
        }

        /**
         * A TruffleString always activates doString; any other object activates doGeneric. Bits
         * are only added, never cleared, so both handlers can end up active together.
         */
        private double executeAndSpecialize(Frame frame, Node $node, Object object) {
            int state_0 = state_0_.get($node);
            if (object instanceof TruffleString) {
                {
                    // Insert adopts the new child into the host node's tree.
                    TruffleString.ToJavaStringNode stringToJavaStringNode__ = (TruffleString.ToJavaStringNode) $node.insert((TruffleString.ToJavaStringNode.create()));
                    Objects.requireNonNull(stringToJavaStringNode__, "Specialization 'doString(VirtualFrame, Node, TruffleString, ToJavaStringNode, PyObjectReprAsTruffleStringNode, Lazy)' cache 'toJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the child store before the state bit, so a reader that sees
                    // bit 0 also sees the child.
                    VarHandle.storeStoreFence();
                    this.stringToJavaStringNode.set($node, stringToJavaStringNode__);
                    state_0_.set($node, state_0 = state_0 | 0b1 /* add-active doString(VirtualFrame, Node, TruffleString, ToJavaStringNode, PyObjectReprAsTruffleStringNode, Lazy) */);
                    return doString((VirtualFrame) frame, $node, (TruffleString) object, stringToJavaStringNode__, this.reprNode, this.raiseNode);
                }
            }
            {
                // The acquire node is built with the same argument as the one passed to its
                // uncached form in the uncached variant.
                BufferAcquireGenerateUncachedNode genericAcquireNode__ = (BufferAcquireGenerateUncachedNode) $node.insert((BufferAcquireGenerateUncachedNode.create(3)));
                Objects.requireNonNull(genericAcquireNode__, "Specialization 'doGeneric(VirtualFrame, Node, Object, BufferAcquireGenerateUncachedNode, CastToJavaStringNode, PyObjectReprAsTruffleStringNode, Lazy)' cache 'acquireNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.genericAcquireNode.set($node, genericAcquireNode__);
                // The second child is created only after the first has been stored, and the state
                // bit is set only after both stores.
                CastToJavaStringNode genericCast__ = (CastToJavaStringNode) $node.insert((CastToJavaStringNodeGen.create()));
                Objects.requireNonNull(genericCast__, "Specialization 'doGeneric(VirtualFrame, Node, Object, BufferAcquireGenerateUncachedNode, CastToJavaStringNode, PyObjectReprAsTruffleStringNode, Lazy)' cache 'cast' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.genericCast.set($node, genericCast__);
                state_0_.set($node, state_0 = state_0 | 0b10 /* add-active doGeneric(VirtualFrame, Node, Object, BufferAcquireGenerateUncachedNode, CastToJavaStringNode, PyObjectReprAsTruffleStringNode, Lazy) */);
                return doGeneric((VirtualFrame) frame, $node, object, genericAcquireNode__, genericCast__, this.reprNode, this.raiseNode);
            }
        }

        /**
         * This object is not placed in a tree itself; its state lives in the host node.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }
    @GeneratedBy(PyFloatFromString.class)
    @DenyReplace
    private static final class Uncached extends PyFloatFromString {

        @Override
        public double execute(Frame frame, Node $node, Object object) {
            // If this runs in compiled code, compilation is invalidated, so the uncached
            // conversion runs in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The class test picks the handler on each call, since no state is kept; every child
            // comes from its shared uncached instance.
            if (object instanceof TruffleString) {
                return doString((VirtualFrame) frame, $node, (TruffleString) object, TruffleString.ToJavaStringNode.getUncached(), PyObjectReprAsTruffleStringNodeGen.getUncached(),
                        PRaiseNode.Lazy.getUncached());
            }
            return doGeneric((VirtualFrame) frame, $node, object, BufferAcquireGenerateUncachedNode.getUncached(3), CastToJavaStringNode.getUncached(), PyObjectReprAsTruffleStringNodeGen.getUncached(),
                    PRaiseNode.Lazy.getUncached());
        }

        @Override
        public double execute(Frame frame, Node $node, TruffleString object) {
            // A TruffleString argument goes straight to doString without a class test.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return doString((VirtualFrame) frame, $node, object, TruffleString.ToJavaStringNode.getUncached(), PyObjectReprAsTruffleStringNodeGen.getUncached(), PRaiseNode.Lazy.getUncached());
        }

        @Override
        public NodeCost getCost() {
            // Reported as megamorphic because it serves every argument class with one
            // unspecialized path.
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

}
