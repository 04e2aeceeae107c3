/*
 * Provides two forms of the node that reads the code point at an index of a Python string object.
 * The inlined form keeps its state and cached child nodes in fields of the host node. The uncached
 * form is one shared instance. Both forward to PyUnicodeReadCharNode.doGeneric with a string-cast
 * node, a code-point-length node, a code-point-at-index node and a lazy raise node. The inlined
 * form starts empty: its first execute falls into specialization, which creates and stores the two
 * string nodes and sets state bit 0, and later calls take the fast path.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString.CodePointAtIndexNode;
import com.oracle.truffle.api.strings.TruffleString.CodePointLengthNode;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyUnicodeReadCharNode.class)
public final class PyUnicodeReadCharNodeGen {

    /**
     * The single instance that getUncached returns; it has no fields, so one object serves every
     * caller.
     */
    private static final Uncached UNCACHED = new Uncached();

    @NeverDefault
    public static PyUnicodeReadCharNode getUncached() {
        return UNCACHED;
    }

    /**
     * The host must supply one 10-bit state field and six node reference fields in this order,
     * because the Inlined constructor reads them by position 0 to 6.
     */
    @NeverDefault
    public static PyUnicodeReadCharNode inline(
                    @RequiredField(value = StateField.class, bits = 10) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(PyUnicodeReadCharNode.class)
    @DenyReplace
    private static final class Inlined extends PyUnicodeReadCharNode {

        /**
         * Bit 0 marks doGeneric as active, bits 1 to 8 belong to the inlined cast node, and bit 9
         * belongs to the lazy raise node.
         */
        private final StateField stateBits;
        private final ReferenceField<Node> castToStringNodeRef1;
        private final ReferenceField<Node> castToStringNodeRef2;
        private final ReferenceField<Node> castToStringNodeRef3;
        private final ReferenceField<CodePointLengthNode> codePointLengthNodeRef;
        private final ReferenceField<CodePointAtIndexNode> codePointAtIndexNodeRef;
        private final ReferenceField<Node> raiseNodeRef;
        /**
         * These two children are inlined into slices of stateBits and into reference slots 1 to 3
         * and 6, so they store their state in the host's fields.
         */
        private final CastToTruffleStringNode castToStringNode;
        private final PRaiseNode.Lazy raiseNode;

        private Inlined(InlineTarget target) {
            super();
            assert target.getTargetClass().isAssignableFrom(PyUnicodeReadCharNode.class);

            this.stateBits = target.getState(0, 10);
            this.castToStringNodeRef1 = target.getReference(1, Node.class);
            this.castToStringNodeRef2 = target.getReference(2, Node.class);
            this.castToStringNodeRef3 = target.getReference(3, Node.class);
            this.codePointLengthNodeRef = target.getReference(4, CodePointLengthNode.class);
            this.codePointAtIndexNodeRef = target.getReference(5, CodePointAtIndexNode.class);
            this.raiseNodeRef = target.getReference(6, Node.class);

            // subUpdater(1, 8) gives the cast node the 8 bits starting at bit 1, which leaves bit
            // 0 free for this node's own specialization flag.
            this.castToStringNode = CastToTruffleStringNodeGen.inline(InlineTarget.create(CastToTruffleStringNode.class, stateBits.subUpdater(1, 8), castToStringNodeRef1, castToStringNodeRef2, castToStringNodeRef3));
            // Takes the single bit 9, the last of the 10 bits requested.
            this.raiseNode = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PRaiseNode.Lazy.class, stateBits.subUpdater(9, 1), raiseNodeRef));
        }

        @Override
        public int execute(Node inliningTarget, Object string, long index) {
            // State is read from the host passed as inliningTarget, not from this object, so one
            // Inlined instance can serve every host that shares the same field layout.
            int state_0 = stateBits.get(inliningTarget);
            if ((state_0 & 0b1) != 0 /* is-active doGeneric(Node, Object, long, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, Lazy) */) {
                CodePointLengthNode codePointLengthNode__ = this.codePointLengthNodeRef.get(inliningTarget);
                // Both cached references are checked for null as well as the state bit, because
                // the bit and the references are separate host fields.
                if (codePointLengthNode__ != null) {
                    CodePointAtIndexNode codePointAtIndexNode__ = this.codePointAtIndexNodeRef.get(inliningTarget);
                    if (codePointAtIndexNode__ != null) {
                        assert InlineSupport.validate(inliningTarget, stateBits, castToStringNodeRef1, castToStringNodeRef2, castToStringNodeRef3, stateBits, raiseNodeRef);
                        return PyUnicodeReadCharNode.doGeneric(inliningTarget, string, index, castToStringNode, codePointLengthNode__, codePointAtIndexNode__, raiseNode);
                    }
                }
            }
            // Reaching here means bit 0 is clear or a cached node is missing, so compiled code for
            // this path is invalidated and specialization runs in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, string, index);
        }

        private int executeAndSpecialize(Node inliningTarget, Object string, long index) {
            int state_0 = stateBits.get(inliningTarget);
            CodePointLengthNode codePointLengthNode__;
            {
                // insert adopts the new node as a child of the host, so it becomes part of the
                // host's tree.
                codePointLengthNode__ = inliningTarget.insert(CodePointLengthNode.create());
                Objects.requireNonNull(codePointLengthNode__, "Specialization 'doGeneric(Node, Object, long, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, Lazy)' cache 'codePointLengthNode' returned a 'null' default value. " +
                                "The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes the fully built node visible before its reference is published,
                // so a fast-path reader that sees the reference never sees a partly built node.
                VarHandle.storeStoreFence();
                this.codePointLengthNodeRef.set(inliningTarget, codePointLengthNode__);
            }
            CodePointAtIndexNode codePointAtIndexNode__;
            {
                codePointAtIndexNode__ = inliningTarget.insert(CodePointAtIndexNode.create());
                Objects.requireNonNull(codePointAtIndexNode__, "Specialization 'doGeneric(Node, Object, long, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, Lazy)' cache 'codePointAtIndexNode' returned a 'null' default value. " +
                                "The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.codePointAtIndexNodeRef.set(inliningTarget, codePointAtIndexNode__);
            }
            // The active bit is set only after both references are stored, matching the order in
            // which the fast path checks them.
            state_0 = state_0 | 0b1 /* add-active doGeneric(Node, Object, long, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, Lazy) */;
            stateBits.set(inliningTarget, state_0);
            assert InlineSupport.validate(inliningTarget, stateBits, castToStringNodeRef1, castToStringNodeRef2, castToStringNodeRef3, stateBits, raiseNodeRef);
            return PyUnicodeReadCharNode.doGeneric(inliningTarget, string, index, castToStringNode, codePointLengthNode__, codePointAtIndexNode__, raiseNode);
        }

        /**
         * Not adoptable because all of its state lives in the host's fields, so the instance
         * itself never needs to join a tree as a child.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    @GeneratedBy(PyUnicodeReadCharNode.class)
    @DenyReplace
    private static final class Uncached extends PyUnicodeReadCharNode {

        /**
         * The boundary keeps compilation from inlining into the uncached children, which handle
         * any input without specializing.
         */
        @TruffleBoundary
        @Override
        public int execute(Node inliningTarget, Object string, long index) {
            return PyUnicodeReadCharNode.doGeneric(inliningTarget, string, index, CastToTruffleStringNode.getUncached(), CodePointLengthNode.getUncached(), CodePointAtIndexNode.getUncached(), PRaiseNode.Lazy.getUncached());
        }

        /**
         * Reported as megamorphic because this path serves every input through uncached children
         * and never specializes.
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
}
