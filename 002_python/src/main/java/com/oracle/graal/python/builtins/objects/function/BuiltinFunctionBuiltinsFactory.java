/*
 * Creates and dispatches the nodes behind the Python attributes of builtin function objects: name
 * and qualified-name get/set, the enclosing-class lookup and the reduce operation. Each factory is
 * a singleton that builds its node with no arguments. Each node keeps a bit set of the cases it
 * has already seen. execute first tries those cases and otherwise drops to executeAndSpecialize,
 * which records the matching case and runs it, or throws UnsupportedSpecializationException.
 * getCost reports how many cases are active. The reduce node also holds the state and child fields
 * of an inlined attribute lookup inside its own fields.
 */
package com.oracle.graal.python.builtins.objects.function;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.util.Arrays;
import java.util.List;

/**
 * Holder of the four node factories; it has no instance state and is reached only through its
 * static members.
 */
@GeneratedBy(BuiltinFunctionBuiltins.class)
public final class BuiltinFunctionBuiltinsFactory {

    /**
     * The list order is name, qualname, objclass, reduce; each entry is the shared singleton of
     * its factory, so repeated calls hand out the same factory objects.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(NameNodeFactory.getInstance(), QualnameNodeFactory.getInstance(),
                        ObjclassNodeFactory.getInstance(), ReduceNodeFactory.getInstance());
    }

    /**
     * Factory for the node that reads or writes the name of a builtin function.
     */
    @GeneratedBy(BuiltinFunctionBuiltins.NameNode.class)
    static final class NameNodeFactory implements NodeFactory<BuiltinFunctionBuiltins.NameNode> {

        private NameNodeFactory() {
        }

        @Override
        public BuiltinFunctionBuiltins.NameNode createNode(Object... arguments) {
            // The only supported create signature takes no arguments, matching the single empty
            // list from getNodeSignatures; any argument at all is rejected rather than ignored.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<BuiltinFunctionBuiltins.NameNode> getNodeClass() {
            return BuiltinFunctionBuiltins.NameNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries describe the two executed operands, the function itself and the
            // value argument.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no parameters, the same shape createNode accepts.
            return Arrays.asList(Arrays.asList());
        }

        static NodeFactory<BuiltinFunctionBuiltins.NameNode> getInstance() {
            return NAME_NODE_FACTORY_INSTANCE;
        }

        /**
         * Single shared instance handed out by getInstance; the private constructor keeps it the
         * only one.
         */
        private static final NameNodeFactory NAME_NODE_FACTORY_INSTANCE = new NameNodeFactory();

        /**
         * Marked NeverDefault because it always returns a freshly allocated node and never null.
         */
        @NeverDefault
        public static BuiltinFunctionBuiltins.NameNode create() {
            return new NameNodeGen();
        }

        /**
         * Concrete name node whose dispatch depends on whether a value was passed: no value means
         * a read, anything else means a write.
         */
        @GeneratedBy(BuiltinFunctionBuiltins.NameNode.class)
        static final class NameNodeGen extends BuiltinFunctionBuiltins.NameNode {

            /**
             * Bit 0 records that the read case has been seen, bit 1 the write case. The field is
             * compilation-final, so compiled code treats it as a constant until it is invalidated.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private NameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object valueValue) {
                // Reads the field once so that every check in this call sees the same snapshot.
                int state_0 = state_0_;
                // Zero means nothing has been specialized yet, so the fast path is skipped
                // entirely and the first call always goes through executeAndSpecialize.
                if (state_0 != 0 /* is-active */) {
                    if (selfValue instanceof PBuiltinFunction) {
                        PBuiltinFunction selfValue_ = (PBuiltinFunction) selfValue;
                        // The bit alone is not enough: the type and no-value guards are re-checked
                        // each call, because a node that has seen a read can later receive a
                        // write.
                        if ((state_0 & 0b1) != 0 /* is-state_0 getName(PBuiltinFunction, PNone) */ && (valueValue instanceof PNone) && PGuards.isNoValue((PNone) valueValue)) {
                            PNone valueValue_ = (PNone) valueValue;
                            return BuiltinFunctionBuiltins.NameNode.getName(selfValue_, valueValue_);
                        }
                        if ((state_0 & 0b10) != 0 /* is-state_0 setName(PBuiltinFunction, Object) */ && !PGuards.isNoValue(valueValue)) {
                            return setName(selfValue_, valueValue);
                        }
                    }
                }
                // Any miss leaves compiled code before state_0_ changes, since that code assumed
                // the old bit set.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue, valueValue);
            }

            /**
             * Tries the read case, then the write case, against the raw arguments, and ORs in the
             * matching bit before calling it. For example, state 0b01 after a read becomes 0b11
             * once a write arrives, and later calls with either shape stay on the fast path.
             */
            private TruffleString executeAndSpecialize(Object selfValue, Object valueValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PBuiltinFunction) {
                    PBuiltinFunction selfValue_ = (PBuiltinFunction) selfValue;
                    if ((valueValue instanceof PNone) && PGuards.isNoValue((PNone) valueValue)) {
                        PNone valueValue_ = (PNone) valueValue;
                        state_0 = state_0 | 0b1 /* add-state_0 getName(PBuiltinFunction, PNone) */;
                        state_0_ = state_0;
                        return BuiltinFunctionBuiltins.NameNode.getName(selfValue_, valueValue_);
                    }
                    if (!PGuards.isNoValue(valueValue)) {
                        state_0 = state_0 | 0b10 /* add-state_0 setName(PBuiltinFunction, Object) */;
                        state_0_ = state_0;
                        return setName(selfValue_, valueValue);
                    }
                }
                // Reached only when the function argument is not a PBuiltinFunction, because for
                // such a function the two value guards are complementary and one of them always
                // matches.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, valueValue);
            }

            /**
             * With state 0b01 or 0b10, (s & (s - 1)) is 0, so the node is monomorphic. With 0b11
             * it gives 0b10, which is nonzero, so the node is polymorphic.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

    /**
     * Factory for the qualified-name node; it mirrors the name factory with the same zero-argument
     * contract and signatures.
     */
    @GeneratedBy(BuiltinFunctionBuiltins.QualnameNode.class)
    static final class QualnameNodeFactory implements NodeFactory<BuiltinFunctionBuiltins.QualnameNode> {

        private QualnameNodeFactory() {
        }

        @Override
        public BuiltinFunctionBuiltins.QualnameNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<BuiltinFunctionBuiltins.QualnameNode> getNodeClass() {
            return BuiltinFunctionBuiltins.QualnameNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        static NodeFactory<BuiltinFunctionBuiltins.QualnameNode> getInstance() {
            return QUALNAME_NODE_FACTORY_INSTANCE;
        }

        private static final QualnameNodeFactory QUALNAME_NODE_FACTORY_INSTANCE = new QualnameNodeFactory();

        @NeverDefault
        public static BuiltinFunctionBuiltins.QualnameNode create() {
            return new QualnameNodeGen();
        }

        /**
         * Same two-bit scheme as the name node: bit 0 is the qualname read, bit 1 the write.
         */
        @GeneratedBy(BuiltinFunctionBuiltins.QualnameNode.class)
        static final class QualnameNodeGen extends BuiltinFunctionBuiltins.QualnameNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private QualnameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object valueValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (selfValue instanceof PBuiltinFunction) {
                        PBuiltinFunction selfValue_ = (PBuiltinFunction) selfValue;
                        // A read is chosen only when the value is a PNone that passes isNoValue;
                        // every other value falls to the write check.
                        if ((state_0 & 0b1) != 0 /* is-state_0 getQualname(PBuiltinFunction, PNone) */ && (valueValue instanceof PNone) && PGuards.isNoValue((PNone) valueValue)) {
                            PNone valueValue_ = (PNone) valueValue;
                            return BuiltinFunctionBuiltins.QualnameNode.getQualname(selfValue_, valueValue_);
                        }
                        if ((state_0 & 0b10) != 0 /* is-state_0 setQualname(PBuiltinFunction, Object) */ && !PGuards.isNoValue(valueValue)) {
                            return setQualname(selfValue_, valueValue);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue, valueValue);
            }

            /**
             * Records the first matching case in state_0_ before running it, so the next call with
             * the same shape takes the fast path.
             */
            private TruffleString executeAndSpecialize(Object selfValue, Object valueValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PBuiltinFunction) {
                    PBuiltinFunction selfValue_ = (PBuiltinFunction) selfValue;
                    if ((valueValue instanceof PNone) && PGuards.isNoValue((PNone) valueValue)) {
                        PNone valueValue_ = (PNone) valueValue;
                        state_0 = state_0 | 0b1 /* add-state_0 getQualname(PBuiltinFunction, PNone) */;
                        state_0_ = state_0;
                        return BuiltinFunctionBuiltins.QualnameNode.getQualname(selfValue_, valueValue_);
                    }
                    if (!PGuards.isNoValue(valueValue)) {
                        state_0 = state_0 | 0b10 /* add-state_0 setQualname(PBuiltinFunction, Object) */;
                        state_0_ = state_0;
                        return setQualname(selfValue_, valueValue);
                    }
                }
                // Only a non-PBuiltinFunction first argument gets here.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, valueValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

    /**
     * Factory for the node that returns the enclosing class of a builtin function; it takes one
     * executed operand instead of two.
     */
    @GeneratedBy(BuiltinFunctionBuiltins.ObjclassNode.class)
    public static final class ObjclassNodeFactory implements NodeFactory<BuiltinFunctionBuiltins.ObjclassNode> {

        private ObjclassNodeFactory() {
        }

        @Override
        public BuiltinFunctionBuiltins.ObjclassNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<BuiltinFunctionBuiltins.ObjclassNode> getNodeClass() {
            return BuiltinFunctionBuiltins.ObjclassNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        public static NodeFactory<BuiltinFunctionBuiltins.ObjclassNode> getInstance() {
            return OBJCLASS_NODE_FACTORY_INSTANCE;
        }

        private static final ObjclassNodeFactory OBJCLASS_NODE_FACTORY_INSTANCE = new ObjclassNodeFactory();

        @NeverDefault
        public static BuiltinFunctionBuiltins.ObjclassNode create() {
            return new ObjclassNodeGen();
        }

        @GeneratedBy(BuiltinFunctionBuiltins.ObjclassNode.class)
        public static final class ObjclassNodeGen extends BuiltinFunctionBuiltins.ObjclassNode {

            /**
             * Bit 0 marks the case without an enclosing type, bit 1 the case with one.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private ObjclassNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (selfValue instanceof PBuiltinFunction) {
                        PBuiltinFunction selfValue_ = (PBuiltinFunction) selfValue;
                        // The enclosing type is read again on every call rather than cached, so
                        // one node can serve functions with and without an enclosing type.
                        if ((state_0 & 0b1) != 0 /* is-state_0 objclassMissing(PBuiltinFunction) */ && (selfValue_.getEnclosingType() == null)) {
                            return objclassMissing(selfValue_);
                        }
                        if ((state_0 & 0b10) != 0 /* is-state_0 objclass(PBuiltinFunction) */ && (selfValue_.getEnclosingType() != null)) {
                            return BuiltinFunctionBuiltins.ObjclassNode.objclass(selfValue_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * The null and non-null checks together cover every PBuiltinFunction, so for such a
             * function exactly one bit is added and its case runs.
             */
            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PBuiltinFunction) {
                    PBuiltinFunction selfValue_ = (PBuiltinFunction) selfValue;
                    if ((selfValue_.getEnclosingType() == null)) {
                        state_0 = state_0 | 0b1 /* add-state_0 objclassMissing(PBuiltinFunction) */;
                        state_0_ = state_0;
                        return objclassMissing(selfValue_);
                    }
                    if ((selfValue_.getEnclosingType() != null)) {
                        state_0 = state_0 | 0b10 /* add-state_0 objclass(PBuiltinFunction) */;
                        state_0_ = state_0;
                        return BuiltinFunctionBuiltins.ObjclassNode.objclass(selfValue_);
                    }
                }
                // Thrown only for a first argument that is not a PBuiltinFunction.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

    /**
     * Factory for the reduce node; like the others it builds instances only through the
     * no-argument create.
     */
    @GeneratedBy(BuiltinFunctionBuiltins.ReduceNode.class)
    public static final class ReduceNodeFactory implements NodeFactory<BuiltinFunctionBuiltins.ReduceNode> {

        private ReduceNodeFactory() {
        }

        @Override
        public BuiltinFunctionBuiltins.ReduceNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<BuiltinFunctionBuiltins.ReduceNode> getNodeClass() {
            return BuiltinFunctionBuiltins.ReduceNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        public static NodeFactory<BuiltinFunctionBuiltins.ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();

        @NeverDefault
        public static BuiltinFunctionBuiltins.ReduceNode create() {
            return new ReduceNodeGen();
        }

        @GeneratedBy(BuiltinFunctionBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends BuiltinFunctionBuiltins.ReduceNode {

            /**
             * Handle to state_0_ that lets the inlined attribute lookup read and write its own
             * bits inside this node's state field.
             */
            private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined lookup owns 2 bits starting at bit 1 of state_0_ (bits 1 and 2) plus the
             * two child fields below. Bit 0 stays with doBuiltinFunc, so the two sets of bits
             * never overlap.
             */
            private static final PyObjectGetAttr INLINED_GET_ATTR = PyObjectGetAttrNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyObjectGetAttr.class,
                                            STATE_UPDATER.subUpdater(1, 2),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field2_", Node.class)
                            ));

            /**
             * Shared bit set: bit 0 for this node's single case, bits 1 and 2 for the inlined
             * lookup's state, which is why the field is accessed through handles.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Storage the inlined lookup fills through its ReferenceField, not through code in
             * this class.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttr__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttr__field2_;

            private ReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object bltinValue) {
                int state_0 = state_0_;
                // Tests bit 0 alone instead of the whole field: bits 1 and 2 may be set by the
                // lookup, so a nonzero state does not mean this case is active.
                if ((state_0 & 0b1) != 0 /* is-state_0 doBuiltinFunc(VirtualFrame, PBuiltinFunction, Node, PyObjectGetAttr) */ && (bltinValue instanceof PBuiltinFunction)) {
                    PBuiltinFunction bltinValue_ = (PBuiltinFunction) bltinValue;
                    // This node is passed as the inlining target because the inlined lookup finds
                    // its state and child fields on it.
                    Node inliningTarget = this;
                    return doBuiltinFunc(frameValue, bltinValue_, inliningTarget, INLINED_GET_ATTR);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, bltinValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object bltinValue) {
                int state_0 = state_0_;
                // Starts as null and is set to this only when the argument matches, the same
                // target value the fast path uses.
                Node inliningTarget = null;
                if (bltinValue instanceof PBuiltinFunction) {
                    PBuiltinFunction bltinValue_ = (PBuiltinFunction) bltinValue;
                    inliningTarget = this;
                    // Only bit 0 is set here; the lookup's bits 1 and 2 are left as they were.
                    state_0 = state_0 | 0b1 /* add-state_0 doBuiltinFunc(VirtualFrame, PBuiltinFunction, Node, PyObjectGetAttr) */;
                    state_0_ = state_0;
                    return doBuiltinFunc(frameValue, bltinValue_, inliningTarget, INLINED_GET_ATTR);
                }
                // Any argument that is not a PBuiltinFunction ends here on every call, because no
                // bit is ever recorded for it.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, bltinValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 counts toward the cost, since bits 1 and 2 describe the inlined
                // lookup rather than this node's cases. A state of 0b110 therefore still reads as
                // uninitialized.
                if ((state_0 & 0b1) == 0 /* is-not-state_0 doBuiltinFunc(VirtualFrame, PBuiltinFunction, Node, PyObjectGetAttr) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }
}
