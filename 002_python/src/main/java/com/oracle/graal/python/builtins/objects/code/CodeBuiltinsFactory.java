/*
 * Supplies node factories for the code-object builtins declared in CodeBuiltins. Each node takes a
 * PCode operand and forwards it to a method of its node class; the equality node takes two
 * operands, and the replace node reads seventeen arguments through child nodes. getFactories
 * returns one singleton factory per builtin. A factory's createNode checks the argument shape, and
 * create builds a fresh node. Each node keeps a state_0_ bit set that starts at zero: the first
 * execute goes to executeAndSpecialize, which records the matching specialization and calls
 * through, and later calls take the fast path while the recorded bit and the type checks still
 * hold.
 */
package com.oracle.graal.python.builtins.objects.code;

import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(CodeBuiltins.class)
public final class CodeBuiltinsFactory {

    /**
     * Resolved once when the class is initialized and shared by every ReplaceNodeGen, which asks
     * it for a dispatched PythonBufferAccessLibrary instance the first time it specializes.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * Returns one factory for each of the 21 builtins, each taken from its class's singleton
     * getInstance. The list is backed by a raw NodeFactory array, so it has a fixed size and the
     * element type is not checked at runtime. Callers that register builtins get them in this
     * exact order; adding a builtin means adding its factory here as well as declaring its class
     * below.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{GetFreeVarsNodeFactory.getInstance(), GetCellVarsNodeFactory.getInstance(), GetFilenameNodeFactory.getInstance(),
                        GetLinenoNodeFactory.getInstance(), GetNameNodeFactory.getInstance(), GetArgCountNodeFactory.getInstance(), GetPosOnlyArgCountNodeFactory.getInstance(),
                        GetKnownlyArgCountNodeFactory.getInstance(), GetNLocalsNodeFactory.getInstance(), GetStackSizeNodeFactory.getInstance(), GetFlagsNodeFactory.getInstance(),
                        GetCodeNodeFactory.getInstance(), GetConstsNodeFactory.getInstance(), GetNamesNodeFactory.getInstance(), GetVarNamesNodeFactory.getInstance(),
                        GetLineTableNodeFactory.getInstance(), CoLinesNodeFactory.getInstance(), CodeReprNodeFactory.getInstance(), CodeEqNodeFactory.getInstance(),
                        CodeHashNodeFactory.getInstance(), ReplaceNodeFactory.getInstance()});
    }

    /**
     * Factory for the node that forwards a PCode to the get method inherited from
     * CodeBuiltins.GetCodeNode; it takes no construction arguments.
     */
    @GeneratedBy(CodeBuiltins.GetCodeNode.class)
    public static final class GetCodeNodeFactory implements NodeFactory<CodeBuiltins.GetCodeNode> {

        /**
         * Private so the static INSTANCE below is the only factory object; callers reach it
         * through getInstance.
         */
        private GetCodeNodeFactory() {
        }

        @Override
        public Class<CodeBuiltins.GetCodeNode> getNodeClass() {
            return CodeBuiltins.GetCodeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry means execute receives one operand value besides the frame.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single signature with an empty parameter list, which is why createNode accepts
            // only a call with no arguments.
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public CodeBuiltins.GetCodeNode createNode(Object... arguments) {
            // For example, createNode() returns a new node, while createNode(x) with any single
            // argument falls through to the IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CodeBuiltins.GetCodeNode> getInstance() {
            return INSTANCE;
        }

        /**
         * Set during class initialization, so any getInstance call that completes returns this
         * object and never null.
         */
        private static final GetCodeNodeFactory INSTANCE = new GetCodeNodeFactory();

        @NeverDefault
        public static CodeBuiltins.GetCodeNode create() {
            return new CodeBuiltinsFactory.GetCodeNodeFactory.GetCodeNodeGen();
        }

        @GeneratedBy(CodeBuiltins.GetCodeNode.class)
        public static final class GetCodeNodeGen extends CodeBuiltins.GetCodeNode {

            /**
             * Bit 0 records that get(PCode) has run at least once. The field is compilation-final,
             * so compiled code treats its value as a constant; a change to it must be preceded by
             * invalidating that code, which the slow path does.
             */
            @CompilationFinal private int state_0_;

            private GetCodeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value) {
                // Reading the field once into a local makes the guard work on one consistent
                // snapshot of the state.
                int state_0 = state_0_;
                // Comparing the whole state with zero suffices here because bit 0 is the only bit
                // this node ever sets.
                if (state_0 != 0 /* is-active specialization 0:get(PCode) */ && value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    return get(valueCasted__);
                }
                // Reached on the very first call, when state_0_ is still 0, or when the operand is
                // not a PCode. Control returns to the interpreter and any compiled code that
                // assumed the old state is discarded, so it can be recompiled with the new bit.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(value);
            }

            /**
             * Slow path: it tests the operand type again, since the fast path may have failed on
             * state alone, and records the specialization before calling it.
             */
            private Object executeAndSpecialize(Object value) {
                int state_0 = state_0_;
                if (value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    // The bit is ORed into the field before get runs, so a get that throws still
                    // leaves the node specialized and the next call goes straight to the fast
                    // path.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active specialization 0 : get(PCode) */;
                    return get(valueCasted__);
                }
                // A non-PCode operand has no matching specialization. The child array holds a
                // single null because the operand is handed to execute directly rather than being
                // produced by a child node of this one.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }


    /**
     * Factory for the node that forwards a PCode, together with an inlined InternStringNode, to
     * the get method inherited from CodeBuiltins.GetConstsNode.
     */
    @GeneratedBy(CodeBuiltins.GetConstsNode.class)
    public static final class GetConstsNodeFactory implements NodeFactory<CodeBuiltins.GetConstsNode> {

        private GetConstsNodeFactory() {
        }

        @Override
        public Class<CodeBuiltins.GetConstsNode> getNodeClass() {
            return CodeBuiltins.GetConstsNode.class;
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
        public CodeBuiltins.GetConstsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CodeBuiltins.GetConstsNode> getInstance() {
            return INSTANCE;
        }

        private static final GetConstsNodeFactory INSTANCE = new GetConstsNodeFactory();

        @NeverDefault
        public static CodeBuiltins.GetConstsNode create() {
            // Each node built here carries its own inlined interning state, which is another
            // reason the factory never shares node instances.
            return new CodeBuiltinsFactory.GetConstsNodeFactory.GetConstsNodeGen();
        }

        @GeneratedBy(CodeBuiltins.GetConstsNode.class)
        public static final class GetConstsNodeGen extends CodeBuiltins.GetConstsNode {

            /**
             * Gives the inlined node access to state_0_ by name through a method-handle lookup, so
             * the inlined node's state is packed into this node's int instead of a separate child
             * object.
             */
            private static final InlineSupport.StateField STATE_0_GetConstsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * subUpdater(1, 20) lends the inlined InternStringNode the 20 bits 1 through 20 of
             * state_0_, while bit 0 stays reserved for this node's own get specialization. The
             * three reference fields named here are the slots where the inlined node keeps its
             * child nodes, and the names must match the declarations below exactly, since they are
             * looked up by string.
             */
            private static final com.oracle.graal.python.builtins.objects.str.StringNodes.InternStringNode INLINED_INTERN_STRING_NODE_ = com.oracle.graal.python.builtins.objects.str.StringNodesFactory.InternStringNodeGen.inline(InlineSupport.InlineTarget.create(com.oracle.graal.python.builtins.objects.str.StringNodes.InternStringNode.class,
                            STATE_0_GetConstsNode_UPDATER.subUpdater(1, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "internStringNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "internStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "internStringNode__field3_", Node.class)));

            /**
             * Shared by two owners: bit 0 belongs to this node and bits 1 to 20 to the inlined
             * InternStringNode. Code that touches it must not overwrite the bits it does not own.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * First of three child slots that only the inlined InternStringNode reads and writes,
             * through the reference fields registered above; this class never accesses them
             * directly.
             */
            @Node.Child @UnsafeAccessedField private Node internStringNode__field1_;
            @Node.Child @UnsafeAccessedField private Node internStringNode__field2_;
            @Node.Child @UnsafeAccessedField private Node internStringNode__field3_;

            private GetConstsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value) {
                int state_0 = state_0_;
                // Masking with 0b1 is needed because bits 1 to 20 may hold the inlined node's
                // state. For example, a state of 0b101 means get is active (bit 0) and the intern
                // helper has also recorded something (bit 2); a plain nonzero test would also pass
                // for a state that had only helper bits set.
                if ((state_0 & 0b1) != 0 /* is-active specialization 0:get(PCode, Node, InternStringNode) */ && value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    // The node passes itself as the inlining target, so the inlined
                    // InternStringNode finds its state bits and child slots in this object's
                    // fields.
                    Node inliningTarget__ = this;
                    return get(valueCasted__, inliningTarget__, INLINED_INTERN_STRING_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(value);
            }

            private Object executeAndSpecialize(Object value) {
                int state_0 = state_0_;
                // Stays null unless the operand is a PCode; it is only assigned on the branch that
                // calls get.
                Node inliningTarget__ = null;
                if (value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    inliningTarget__ = this;
                    // A bitwise OR adds bit 0 without clearing bits 1 to 20, so the inlined node's
                    // recorded state survives the transition.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active specialization 0 : get(PCode, Node, InternStringNode) */;
                    return get(valueCasted__, inliningTarget__, INLINED_INTERN_STRING_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 decides the cost; bits owned by the inlined node do not make this
                // node count as initialized.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }


    /**
     * Factory for the hash node, which passes the frame, the PCode and an inlined PyObjectHashNode
     * to the hash method inherited from CodeBuiltins.CodeHashNode.
     */
    @GeneratedBy(CodeBuiltins.CodeHashNode.class)
    public static final class CodeHashNodeFactory implements NodeFactory<CodeBuiltins.CodeHashNode> {

        private CodeHashNodeFactory() {
        }

        @Override
        public Class<CodeBuiltins.CodeHashNode> getNodeClass() {
            return CodeBuiltins.CodeHashNode.class;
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
        public CodeBuiltins.CodeHashNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CodeBuiltins.CodeHashNode> getInstance() {
            return INSTANCE;
        }

        private static final CodeHashNodeFactory INSTANCE = new CodeHashNodeFactory();

        @NeverDefault
        public static CodeBuiltins.CodeHashNode create() {
            return new CodeBuiltinsFactory.CodeHashNodeFactory.CodeHashNodeGen();
        }

        @GeneratedBy(CodeBuiltins.CodeHashNode.class)
        public static final class CodeHashNodeGen extends CodeBuiltins.CodeHashNode {

            /**
             * Field handle for state_0_ that the inlined PyObjectHashNode uses to read and write
             * its own bits.
             */
            private static final InlineSupport.StateField STATE_0_CodeHashNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * subUpdater(1, 7) gives the inlined PyObjectHashNode the seven bits 1 through 7 of
             * state_0_, with bit 0 kept for the hash specialization; the three named reference
             * fields store that helper's child nodes.
             */
            private static final com.oracle.graal.python.lib.PyObjectHashNode INLINED_HASH_NODE_ = com.oracle.graal.python.lib.PyObjectHashNodeGen.inline(InlineSupport.InlineTarget.create(com.oracle.graal.python.lib.PyObjectHashNode.class,
                            STATE_0_CodeHashNode_UPDATER.subUpdater(1, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashNode__field3_", Node.class)));

            /**
             * Bit 0 marks hash(VirtualFrame, PCode, ...) as active; bits 1 to 7 belong to the
             * inlined hash helper.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Child slot written through the reference field registered above and used only by the
             * inlined PyObjectHashNode.
             */
            @Node.Child @UnsafeAccessedField private Node hashNode__field1_;
            @Node.Child @UnsafeAccessedField private Node hashNode__field2_;
            @Node.Child @UnsafeAccessedField private Node hashNode__field3_;

            private CodeHashNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value) {
                int state_0 = state_0_;
                // The check masks bit 0 alone, since any of bits 1 to 7 may already be set by the
                // inlined hash helper.
                if ((state_0 & 0b1) != 0 /* is-active specialization 0:hash(VirtualFrame, PCode, Node, PyObjectHashNode) */ && value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    Node inliningTarget__ = this;
                    // The frame is passed along here, unlike in the getter nodes, because the hash
                    // method takes the VirtualFrame as its first parameter.
                    return hash(frameValue, valueCasted__, inliningTarget__, INLINED_HASH_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // The frame is forwarded to the slow path because the specialization it activates
                // needs it.
                return executeAndSpecialize(frameValue, value);
            }

            /**
             * Declared to return long, which is the result type of the hash specialization; the
             * fast path in execute returns the same value boxed as an Object.
             */
            private long executeAndSpecialize(VirtualFrame frameValue, Object value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    inliningTarget__ = this;
                    // Sets bit 0 while keeping whatever the inlined hash helper stored in bits 1
                    // to 7.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active specialization 0 : hash(VirtualFrame, PCode, Node, PyObjectHashNode) */;
                    return hash(frameValue, valueCasted__, inliningTarget__, INLINED_HASH_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // A node whose hash helper has state but whose own bit 0 is clear still counts as
                // uninitialized.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }


    /**
     * Factory for the node that hands a PCode and an inlined InternStringNode to the static method
     * CodeBuiltins.GetFilenameNode.get.
     */
    @GeneratedBy(CodeBuiltins.GetFilenameNode.class)
    public static final class GetFilenameNodeFactory implements NodeFactory<CodeBuiltins.GetFilenameNode> {

        private GetFilenameNodeFactory() {
        }

        @Override
        public Class<CodeBuiltins.GetFilenameNode> getNodeClass() {
            return CodeBuiltins.GetFilenameNode.class;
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
        public CodeBuiltins.GetFilenameNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CodeBuiltins.GetFilenameNode> getInstance() {
            return INSTANCE;
        }

        private static final GetFilenameNodeFactory INSTANCE = new GetFilenameNodeFactory();

        @NeverDefault
        public static CodeBuiltins.GetFilenameNode create() {
            return new CodeBuiltinsFactory.GetFilenameNodeFactory.GetFilenameNodeGen();
        }

        @GeneratedBy(CodeBuiltins.GetFilenameNode.class)
        public static final class GetFilenameNodeGen extends CodeBuiltins.GetFilenameNode {

            private static final InlineSupport.StateField STATE_0_GetFilenameNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Lends bits 1 to 20 of state_0_ and three child slots to the inlined
             * InternStringNode; bit 0 is left for this node's own specialization.
             */
            private static final com.oracle.graal.python.builtins.objects.str.StringNodes.InternStringNode INLINED_INTERN_STRING_NODE_ = com.oracle.graal.python.builtins.objects.str.StringNodesFactory.InternStringNodeGen.inline(InlineSupport.InlineTarget.create(com.oracle.graal.python.builtins.objects.str.StringNodes.InternStringNode.class,
                            STATE_0_GetFilenameNode_UPDATER.subUpdater(1, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "internStringNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "internStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "internStringNode__field3_", Node.class)));

            /**
             * Bit 0 records that get has run; the other 20 bits above it belong to the intern
             * helper.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Node.Child @UnsafeAccessedField private Node internStringNode__field1_;
            @Node.Child @UnsafeAccessedField private Node internStringNode__field2_;
            @Node.Child @UnsafeAccessedField private Node internStringNode__field3_;

            private GetFilenameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value) {
                int state_0 = state_0_;
                // Bit 0 is masked out because the intern helper's bits share the same int.
                if ((state_0 & 0b1) != 0 /* is-active specialization 0:get(PCode, Node, InternStringNode) */ && value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    Node inliningTarget__ = this;
                    // get is static on CodeBuiltins.GetFilenameNode, so it is called through the
                    // class name; this node contributes only itself as the inlining target and the
                    // shared inlined helper.
                    return CodeBuiltins.GetFilenameNode.get(valueCasted__, inliningTarget__, INLINED_INTERN_STRING_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(value);
            }

            private Object executeAndSpecialize(Object value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    inliningTarget__ = this;
                    // The OR keeps any intern helper bits already stored in state_0_.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active specialization 0 : get(PCode, Node, InternStringNode) */;
                    return CodeBuiltins.GetFilenameNode.get(valueCasted__, inliningTarget__, INLINED_INTERN_STRING_NODE_);
                }
                // A value that is not a PCode makes the node throw; the null entry stands for the
                // operand that was not read by a child node.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }


    /**
     * Factory for the node that forwards a PCode to the static method
     * CodeBuiltins.GetFlagsNode.get and uses no helper nodes.
     */
    @GeneratedBy(CodeBuiltins.GetFlagsNode.class)
    public static final class GetFlagsNodeFactory implements NodeFactory<CodeBuiltins.GetFlagsNode> {

        private GetFlagsNodeFactory() {
        }

        @Override
        public Class<CodeBuiltins.GetFlagsNode> getNodeClass() {
            return CodeBuiltins.GetFlagsNode.class;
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
        public CodeBuiltins.GetFlagsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CodeBuiltins.GetFlagsNode> getInstance() {
            return INSTANCE;
        }

        private static final GetFlagsNodeFactory INSTANCE = new GetFlagsNodeFactory();

        @NeverDefault
        public static CodeBuiltins.GetFlagsNode create() {
            return new CodeBuiltinsFactory.GetFlagsNodeFactory.GetFlagsNodeGen();
        }

        @GeneratedBy(CodeBuiltins.GetFlagsNode.class)
        public static final class GetFlagsNodeGen extends CodeBuiltins.GetFlagsNode {

            /**
             * Only bit 0 is ever set, so the field is either 0 or 1.
             */
            @CompilationFinal private int state_0_;

            private GetFlagsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value) {
                int state_0 = state_0_;
                // With no inlined helpers the whole state can be compared with zero.
                if (state_0 != 0 /* is-active specialization 0:get(PCode) */ && value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    // get is static on CodeBuiltins.GetFlagsNode and needs only the PCode.
                    return CodeBuiltins.GetFlagsNode.get(valueCasted__);
                }
                // Taken before the first specialization or when a non-PCode arrives; compiled code
                // is invalidated before state_0_ may change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(value);
            }

            private Object executeAndSpecialize(Object value) {
                int state_0 = state_0_;
                if (value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    // The bit is recorded first so that later calls use the fast path even if get
                    // throws.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active specialization 0 : get(PCode) */;
                    return CodeBuiltins.GetFlagsNode.get(valueCasted__);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Zero means no call has yet completed specialization.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }


    /**
     * Factory for the node that forwards a PCode and an inlined InternStringNode to the get method
     * inherited from CodeBuiltins.GetFreeVarsNode.
     */
    @GeneratedBy(CodeBuiltins.GetFreeVarsNode.class)
    public static final class GetFreeVarsNodeFactory implements NodeFactory<CodeBuiltins.GetFreeVarsNode> {

        private GetFreeVarsNodeFactory() {
        }

        @Override
        public Class<CodeBuiltins.GetFreeVarsNode> getNodeClass() {
            return CodeBuiltins.GetFreeVarsNode.class;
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
        public CodeBuiltins.GetFreeVarsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CodeBuiltins.GetFreeVarsNode> getInstance() {
            return INSTANCE;
        }

        private static final GetFreeVarsNodeFactory INSTANCE = new GetFreeVarsNodeFactory();

        @NeverDefault
        public static CodeBuiltins.GetFreeVarsNode create() {
            return new CodeBuiltinsFactory.GetFreeVarsNodeFactory.GetFreeVarsNodeGen();
        }

        @GeneratedBy(CodeBuiltins.GetFreeVarsNode.class)
        public static final class GetFreeVarsNodeGen extends CodeBuiltins.GetFreeVarsNode {

            private static final InlineSupport.StateField STATE_0_GetFreeVarsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined InternStringNode receives bits 1 to 20 of state_0_ and the three
             * reference fields named here; bit 0 stays with this node.
             */
            private static final com.oracle.graal.python.builtins.objects.str.StringNodes.InternStringNode INLINED_INTERN_STRING_NODE_ = com.oracle.graal.python.builtins.objects.str.StringNodesFactory.InternStringNodeGen.inline(InlineSupport.InlineTarget.create(com.oracle.graal.python.builtins.objects.str.StringNodes.InternStringNode.class,
                            STATE_0_GetFreeVarsNode_UPDATER.subUpdater(1, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "internStringNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "internStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "internStringNode__field3_", Node.class)));

            /**
             * Bit 0 is the get specialization; bits 1 to 20 hold the inlined intern helper's
             * state.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Child slot owned by the inlined InternStringNode and reached only through its
             * reference field.
             */
            @Node.Child @UnsafeAccessedField private Node internStringNode__field1_;
            @Node.Child @UnsafeAccessedField private Node internStringNode__field2_;
            @Node.Child @UnsafeAccessedField private Node internStringNode__field3_;

            private GetFreeVarsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value) {
                int state_0 = state_0_;
                // Only bit 0 is tested, because the interning helper may have set higher bits.
                if ((state_0 & 0b1) != 0 /* is-active specialization 0:get(PCode, Node, InternStringNode) */ && value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    Node inliningTarget__ = this;
                    // Passes this node as the inlining target so the shared inlined helper works
                    // on this instance's fields.
                    return get(valueCasted__, inliningTarget__, INLINED_INTERN_STRING_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(value);
            }

            private Object executeAndSpecialize(Object value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    inliningTarget__ = this;
                    // Sets bit 0 without disturbing bits 1 to 20.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active specialization 0 : get(PCode, Node, InternStringNode) */;
                    return get(valueCasted__, inliningTarget__, INLINED_INTERN_STRING_NODE_);
                }
                // Thrown for any operand that is not a PCode, including null.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // The intern helper's bits are ignored when reporting cost.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }


    /**
     * Factory for the node that forwards a PCode and an inlined InternStringNode to the get method
     * inherited from CodeBuiltins.GetCellVarsNode.
     */
    @GeneratedBy(CodeBuiltins.GetCellVarsNode.class)
    public static final class GetCellVarsNodeFactory implements NodeFactory<CodeBuiltins.GetCellVarsNode> {

        private GetCellVarsNodeFactory() {
        }

        @Override
        public Class<CodeBuiltins.GetCellVarsNode> getNodeClass() {
            return CodeBuiltins.GetCellVarsNode.class;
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
        public CodeBuiltins.GetCellVarsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CodeBuiltins.GetCellVarsNode> getInstance() {
            return INSTANCE;
        }

        private static final GetCellVarsNodeFactory INSTANCE = new GetCellVarsNodeFactory();

        @NeverDefault
        public static CodeBuiltins.GetCellVarsNode create() {
            return new CodeBuiltinsFactory.GetCellVarsNodeFactory.GetCellVarsNodeGen();
        }

        @GeneratedBy(CodeBuiltins.GetCellVarsNode.class)
        public static final class GetCellVarsNodeGen extends CodeBuiltins.GetCellVarsNode {

            private static final InlineSupport.StateField STATE_0_GetCellVarsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Reserves bits 1 to 20 of state_0_ and three child slots in this class for the
             * inlined InternStringNode.
             */
            private static final com.oracle.graal.python.builtins.objects.str.StringNodes.InternStringNode INLINED_INTERN_STRING_NODE_ = com.oracle.graal.python.builtins.objects.str.StringNodesFactory.InternStringNodeGen.inline(InlineSupport.InlineTarget.create(com.oracle.graal.python.builtins.objects.str.StringNodes.InternStringNode.class,
                            STATE_0_GetCellVarsNode_UPDATER.subUpdater(1, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "internStringNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "internStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "internStringNode__field3_", Node.class)));

            /**
             * Shared int: bit 0 for get, bits 1 to 20 for the interning helper.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Node.Child @UnsafeAccessedField private Node internStringNode__field1_;
            @Node.Child @UnsafeAccessedField private Node internStringNode__field2_;
            @Node.Child @UnsafeAccessedField private Node internStringNode__field3_;

            private GetCellVarsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value) {
                int state_0 = state_0_;
                // A state such as 0b11 still passes, since only bit 0 is tested; higher bits
                // belong to the helper.
                if ((state_0 & 0b1) != 0 /* is-active specialization 0:get(PCode, Node, InternStringNode) */ && value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    Node inliningTarget__ = this;
                    // The helper object is static and shared across nodes; the per-node state
                    // comes from the inlining target passed alongside it.
                    return get(valueCasted__, inliningTarget__, INLINED_INTERN_STRING_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(value);
            }

            private Object executeAndSpecialize(Object value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    inliningTarget__ = this;
                    // The OR preserves the helper's bits while activating get.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active specialization 0 : get(PCode, Node, InternStringNode) */;
                    return get(valueCasted__, inliningTarget__, INLINED_INTERN_STRING_NODE_);
                }
                // No fallback exists, so any non-PCode operand ends in this exception.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }


    /**
     * Factory for the node that forwards a PCode to the get method inherited from
     * CodeBuiltins.GetLineTableNode, with no helpers.
     */
    @GeneratedBy(CodeBuiltins.GetLineTableNode.class)
    public static final class GetLineTableNodeFactory implements NodeFactory<CodeBuiltins.GetLineTableNode> {

        private GetLineTableNodeFactory() {
        }

        @Override
        public Class<CodeBuiltins.GetLineTableNode> getNodeClass() {
            return CodeBuiltins.GetLineTableNode.class;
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
        public CodeBuiltins.GetLineTableNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CodeBuiltins.GetLineTableNode> getInstance() {
            return INSTANCE;
        }

        private static final GetLineTableNodeFactory INSTANCE = new GetLineTableNodeFactory();

        @NeverDefault
        public static CodeBuiltins.GetLineTableNode create() {
            return new CodeBuiltinsFactory.GetLineTableNodeFactory.GetLineTableNodeGen();
        }

        @GeneratedBy(CodeBuiltins.GetLineTableNode.class)
        public static final class GetLineTableNodeGen extends CodeBuiltins.GetLineTableNode {

            /**
             * Holds 0 until the first successful type match and 1 afterwards.
             */
            @CompilationFinal private int state_0_;

            private GetLineTableNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value) {
                int state_0 = state_0_;
                // No helper shares this field, so a nonzero state means the one specialization is
                // active.
                if (state_0 != 0 /* is-active specialization 0:get(PCode) */ && value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    return get(valueCasted__);
                }
                // Discards compiled code built for the current state before the slow path may
                // update it.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(value);
            }

            private Object executeAndSpecialize(Object value) {
                int state_0 = state_0_;
                if (value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    // Recorded before get runs, so later calls skip the slow path.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active specialization 0 : get(PCode) */;
                    return get(valueCasted__);
                }
                // The single null mirrors the one operand, which arrives as a value and not from a
                // child node.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }


    /**
     * Factory for the node that forwards a PCode to the static method
     * CodeBuiltins.GetLinenoNode.get.
     */
    @GeneratedBy(CodeBuiltins.GetLinenoNode.class)
    public static final class GetLinenoNodeFactory implements NodeFactory<CodeBuiltins.GetLinenoNode> {

        private GetLinenoNodeFactory() {
        }

        @Override
        public Class<CodeBuiltins.GetLinenoNode> getNodeClass() {
            return CodeBuiltins.GetLinenoNode.class;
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
        public CodeBuiltins.GetLinenoNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CodeBuiltins.GetLinenoNode> getInstance() {
            return INSTANCE;
        }

        private static final GetLinenoNodeFactory INSTANCE = new GetLinenoNodeFactory();

        @NeverDefault
        public static CodeBuiltins.GetLinenoNode create() {
            return new CodeBuiltinsFactory.GetLinenoNodeFactory.GetLinenoNodeGen();
        }

        @GeneratedBy(CodeBuiltins.GetLinenoNode.class)
        public static final class GetLinenoNodeGen extends CodeBuiltins.GetLinenoNode {

            /**
             * Only bit 0 is used, so no masking is needed anywhere in this node.
             */
            @CompilationFinal private int state_0_;

            private GetLinenoNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value) {
                int state_0 = state_0_;
                // Fast path: the specialization has been recorded and the operand is a PCode.
                if (state_0 != 0 /* is-active specialization 0:get(PCode) */ && value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    return CodeBuiltins.GetLinenoNode.get(valueCasted__);
                }
                // Any other case, including the first call, goes through the interpreter to the
                // slow path.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(value);
            }

            private Object executeAndSpecialize(Object value) {
                int state_0 = state_0_;
                if (value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    // Marks get(PCode) as active for all later calls on this node.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active specialization 0 : get(PCode) */;
                    return CodeBuiltins.GetLinenoNode.get(valueCasted__);
                }
                // A non-PCode operand has no specialization and is reported with its value.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }


    /**
     * Factory for the node that forwards a PCode to the static method
     * CodeBuiltins.GetNLocalsNode.get.
     */
    @GeneratedBy(CodeBuiltins.GetNLocalsNode.class)
    public static final class GetNLocalsNodeFactory implements NodeFactory<CodeBuiltins.GetNLocalsNode> {

        private GetNLocalsNodeFactory() {
        }

        @Override
        public Class<CodeBuiltins.GetNLocalsNode> getNodeClass() {
            return CodeBuiltins.GetNLocalsNode.class;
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
        public CodeBuiltins.GetNLocalsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CodeBuiltins.GetNLocalsNode> getInstance() {
            return INSTANCE;
        }

        private static final GetNLocalsNodeFactory INSTANCE = new GetNLocalsNodeFactory();

        @NeverDefault
        public static CodeBuiltins.GetNLocalsNode create() {
            return new CodeBuiltinsFactory.GetNLocalsNodeFactory.GetNLocalsNodeGen();
        }

        @GeneratedBy(CodeBuiltins.GetNLocalsNode.class)
        public static final class GetNLocalsNodeGen extends CodeBuiltins.GetNLocalsNode {

            /**
             * 0 before the first specialization, 1 afterwards.
             */
            @CompilationFinal private int state_0_;

            private GetNLocalsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value) {
                int state_0 = state_0_;
                // Taken once bit 0 is set and the operand really is a PCode; a later non-PCode
                // still reaches the slow path and throws.
                if (state_0 != 0 /* is-active specialization 0:get(PCode) */ && value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    return CodeBuiltins.GetNLocalsNode.get(valueCasted__);
                }
                // Compiled code is invalidated before the slow path may change state_0_.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(value);
            }

            private Object executeAndSpecialize(Object value) {
                int state_0 = state_0_;
                if (value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    // The bit is written once; after that every PCode call stays on the fast path.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active specialization 0 : get(PCode) */;
                    return CodeBuiltins.GetNLocalsNode.get(valueCasted__);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }


    /**
     * Factory for the node that hands a PCode and an inlined InternStringNode to the static method
     * CodeBuiltins.GetNameNode.get.
     */
    @GeneratedBy(CodeBuiltins.GetNameNode.class)
    public static final class GetNameNodeFactory implements NodeFactory<CodeBuiltins.GetNameNode> {

        private GetNameNodeFactory() {
        }

        @Override
        public Class<CodeBuiltins.GetNameNode> getNodeClass() {
            return CodeBuiltins.GetNameNode.class;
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
        public CodeBuiltins.GetNameNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CodeBuiltins.GetNameNode> getInstance() {
            return INSTANCE;
        }

        private static final GetNameNodeFactory INSTANCE = new GetNameNodeFactory();

        @NeverDefault
        public static CodeBuiltins.GetNameNode create() {
            return new CodeBuiltinsFactory.GetNameNodeFactory.GetNameNodeGen();
        }

        @GeneratedBy(CodeBuiltins.GetNameNode.class)
        public static final class GetNameNodeGen extends CodeBuiltins.GetNameNode {

            private static final InlineSupport.StateField STATE_0_GetNameNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bits 1 to 20 of state_0_ and three reference fields are given to the inlined
             * InternStringNode; the field names are looked up by string and must match the
             * declarations.
             */
            private static final com.oracle.graal.python.builtins.objects.str.StringNodes.InternStringNode INLINED_INTERN_STRING_NODE_ = com.oracle.graal.python.builtins.objects.str.StringNodesFactory.InternStringNodeGen.inline(InlineSupport.InlineTarget.create(com.oracle.graal.python.builtins.objects.str.StringNodes.InternStringNode.class,
                            STATE_0_GetNameNode_UPDATER.subUpdater(1, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "internStringNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "internStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "internStringNode__field3_", Node.class)));

            /**
             * Bit 0 is owned by this node, bits 1 to 20 by the interning helper.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Node.Child @UnsafeAccessedField private Node internStringNode__field1_;
            @Node.Child @UnsafeAccessedField private Node internStringNode__field2_;
            @Node.Child @UnsafeAccessedField private Node internStringNode__field3_;

            private GetNameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value) {
                int state_0 = state_0_;
                // Testing bit 0 alone keeps the interning helper's bits from affecting which path
                // is taken.
                if ((state_0 & 0b1) != 0 /* is-active specialization 0:get(PCode, Node, InternStringNode) */ && value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    Node inliningTarget__ = this;
                    // The static get takes the node as inlining target together with the shared
                    // inlined helper.
                    return CodeBuiltins.GetNameNode.get(valueCasted__, inliningTarget__, INLINED_INTERN_STRING_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(value);
            }

            private Object executeAndSpecialize(Object value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    inliningTarget__ = this;
                    // Adds bit 0 while the helper's bits stay as they were.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active specialization 0 : get(PCode, Node, InternStringNode) */;
                    return CodeBuiltins.GetNameNode.get(valueCasted__, inliningTarget__, INLINED_INTERN_STRING_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Cost reflects bit 0 only.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }


    /**
     * Factory for the node that forwards a PCode and an inlined InternStringNode to the get method
     * inherited from CodeBuiltins.GetNamesNode.
     */
    @GeneratedBy(CodeBuiltins.GetNamesNode.class)
    public static final class GetNamesNodeFactory implements NodeFactory<CodeBuiltins.GetNamesNode> {

        private GetNamesNodeFactory() {
        }

        @Override
        public Class<CodeBuiltins.GetNamesNode> getNodeClass() {
            return CodeBuiltins.GetNamesNode.class;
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
        public CodeBuiltins.GetNamesNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CodeBuiltins.GetNamesNode> getInstance() {
            return INSTANCE;
        }

        private static final GetNamesNodeFactory INSTANCE = new GetNamesNodeFactory();

        @NeverDefault
        public static CodeBuiltins.GetNamesNode create() {
            return new CodeBuiltinsFactory.GetNamesNodeFactory.GetNamesNodeGen();
        }

        @GeneratedBy(CodeBuiltins.GetNamesNode.class)
        public static final class GetNamesNodeGen extends CodeBuiltins.GetNamesNode {

            private static final InlineSupport.StateField STATE_0_GetNamesNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlines an InternStringNode into bits 1 to 20 of state_0_ and three child slots of
             * this node, keeping bit 0 for get.
             */
            private static final com.oracle.graal.python.builtins.objects.str.StringNodes.InternStringNode INLINED_INTERN_STRING_NODE_ = com.oracle.graal.python.builtins.objects.str.StringNodesFactory.InternStringNodeGen.inline(InlineSupport.InlineTarget.create(com.oracle.graal.python.builtins.objects.str.StringNodes.InternStringNode.class,
                            STATE_0_GetNamesNode_UPDATER.subUpdater(1, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "internStringNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "internStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "internStringNode__field3_", Node.class)));

            /**
             * Two owners: bit 0 for get, bits 1 to 20 for the inlined interning helper.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Node.Child @UnsafeAccessedField private Node internStringNode__field1_;
            @Node.Child @UnsafeAccessedField private Node internStringNode__field2_;
            @Node.Child @UnsafeAccessedField private Node internStringNode__field3_;

            private GetNamesNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value) {
                int state_0 = state_0_;
                // The 0b1 mask separates this node's state from the helper's.
                if ((state_0 & 0b1) != 0 /* is-active specialization 0:get(PCode, Node, InternStringNode) */ && value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    Node inliningTarget__ = this;
                    // Delegates with this node as the target whose fields hold the helper's state.
                    return get(valueCasted__, inliningTarget__, INLINED_INTERN_STRING_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(value);
            }

            private Object executeAndSpecialize(Object value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    inliningTarget__ = this;
                    // Sets bit 0 without clearing the helper's bits.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active specialization 0 : get(PCode, Node, InternStringNode) */;
                    return get(valueCasted__, inliningTarget__, INLINED_INTERN_STRING_NODE_);
                }
                // Non-PCode operands are rejected here with no fallback.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }


    /**
     * Factory for the node that forwards a PCode to the static method
     * CodeBuiltins.GetPosOnlyArgCountNode.get.
     */
    @GeneratedBy(CodeBuiltins.GetPosOnlyArgCountNode.class)
    public static final class GetPosOnlyArgCountNodeFactory implements NodeFactory<CodeBuiltins.GetPosOnlyArgCountNode> {

        private GetPosOnlyArgCountNodeFactory() {
        }

        @Override
        public Class<CodeBuiltins.GetPosOnlyArgCountNode> getNodeClass() {
            return CodeBuiltins.GetPosOnlyArgCountNode.class;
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
        public CodeBuiltins.GetPosOnlyArgCountNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CodeBuiltins.GetPosOnlyArgCountNode> getInstance() {
            return INSTANCE;
        }

        private static final GetPosOnlyArgCountNodeFactory INSTANCE = new GetPosOnlyArgCountNodeFactory();

        @NeverDefault
        public static CodeBuiltins.GetPosOnlyArgCountNode create() {
            return new CodeBuiltinsFactory.GetPosOnlyArgCountNodeFactory.GetPosOnlyArgCountNodeGen();
        }

        @GeneratedBy(CodeBuiltins.GetPosOnlyArgCountNode.class)
        public static final class GetPosOnlyArgCountNodeGen extends CodeBuiltins.GetPosOnlyArgCountNode {

            /**
             * Single-bit state: 0 before the first specialization and 1 after it.
             */
            @CompilationFinal private int state_0_;

            private GetPosOnlyArgCountNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value) {
                int state_0 = state_0_;
                // No helper bits exist, so nonzero state plus a PCode operand is enough for the
                // fast path.
                if (state_0 != 0 /* is-active specialization 0:get(PCode) */ && value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    return CodeBuiltins.GetPosOnlyArgCountNode.get(valueCasted__);
                }
                // Otherwise control drops to the interpreter so state_0_ may change safely.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(value);
            }

            private Object executeAndSpecialize(Object value) {
                int state_0 = state_0_;
                if (value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    // Activates the only specialization before delegating.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active specialization 0 : get(PCode) */;
                    return CodeBuiltins.GetPosOnlyArgCountNode.get(valueCasted__);
                }
                // Reports the operand that matched no specialization.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }


    /**
     * Factory for the node that forwards a PCode to the static method
     * CodeBuiltins.GetKnownlyArgCountNode.get.
     */
    @GeneratedBy(CodeBuiltins.GetKnownlyArgCountNode.class)
    public static final class GetKnownlyArgCountNodeFactory implements NodeFactory<CodeBuiltins.GetKnownlyArgCountNode> {

        private GetKnownlyArgCountNodeFactory() {
        }

        @Override
        public Class<CodeBuiltins.GetKnownlyArgCountNode> getNodeClass() {
            return CodeBuiltins.GetKnownlyArgCountNode.class;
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
        public CodeBuiltins.GetKnownlyArgCountNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CodeBuiltins.GetKnownlyArgCountNode> getInstance() {
            return INSTANCE;
        }

        private static final GetKnownlyArgCountNodeFactory INSTANCE = new GetKnownlyArgCountNodeFactory();

        @NeverDefault
        public static CodeBuiltins.GetKnownlyArgCountNode create() {
            return new CodeBuiltinsFactory.GetKnownlyArgCountNodeFactory.GetKnownlyArgCountNodeGen();
        }

        @GeneratedBy(CodeBuiltins.GetKnownlyArgCountNode.class)
        public static final class GetKnownlyArgCountNodeGen extends CodeBuiltins.GetKnownlyArgCountNode {

            /**
             * Bit 0 marks get(PCode) as active; no other bit is used.
             */
            @CompilationFinal private int state_0_;

            private GetKnownlyArgCountNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value) {
                int state_0 = state_0_;
                // The fast path needs the recorded bit and a PCode operand.
                if (state_0 != 0 /* is-active specialization 0:get(PCode) */ && value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    return CodeBuiltins.GetKnownlyArgCountNode.get(valueCasted__);
                }
                // Reached on the first call or on a non-PCode operand, after invalidating compiled
                // code.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(value);
            }

            private Object executeAndSpecialize(Object value) {
                int state_0 = state_0_;
                if (value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    // Written once; from then on PCode calls avoid the slow path.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active specialization 0 : get(PCode) */;
                    return CodeBuiltins.GetKnownlyArgCountNode.get(valueCasted__);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }


    /**
     * Factory for the node that forwards a PCode to the static method
     * CodeBuiltins.GetArgCountNode.get.
     */
    @GeneratedBy(CodeBuiltins.GetArgCountNode.class)
    public static final class GetArgCountNodeFactory implements NodeFactory<CodeBuiltins.GetArgCountNode> {

        private GetArgCountNodeFactory() {
        }

        @Override
        public Class<CodeBuiltins.GetArgCountNode> getNodeClass() {
            return CodeBuiltins.GetArgCountNode.class;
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
        public CodeBuiltins.GetArgCountNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CodeBuiltins.GetArgCountNode> getInstance() {
            return INSTANCE;
        }

        private static final GetArgCountNodeFactory INSTANCE = new GetArgCountNodeFactory();

        @NeverDefault
        public static CodeBuiltins.GetArgCountNode create() {
            return new CodeBuiltinsFactory.GetArgCountNodeFactory.GetArgCountNodeGen();
        }

        @GeneratedBy(CodeBuiltins.GetArgCountNode.class)
        public static final class GetArgCountNodeGen extends CodeBuiltins.GetArgCountNode {

            /**
             * 0 until specialized, then 1.
             */
            @CompilationFinal private int state_0_;

            private GetArgCountNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value) {
                int state_0 = state_0_;
                // With one specialization and no helpers, any nonzero state means get is active.
                if (state_0 != 0 /* is-active specialization 0:get(PCode) */ && value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    return CodeBuiltins.GetArgCountNode.get(valueCasted__);
                }
                // The slow path runs in the interpreter, so compiled code never changes state_0_
                // itself.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(value);
            }

            private Object executeAndSpecialize(Object value) {
                int state_0 = state_0_;
                if (value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    // Recorded before delegating, so an exception from get still leaves the node
                    // specialized.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active specialization 0 : get(PCode) */;
                    return CodeBuiltins.GetArgCountNode.get(valueCasted__);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }


    /**
     * Factory for the node that forwards a PCode to the static method
     * CodeBuiltins.GetStackSizeNode.get.
     */
    @GeneratedBy(CodeBuiltins.GetStackSizeNode.class)
    public static final class GetStackSizeNodeFactory implements NodeFactory<CodeBuiltins.GetStackSizeNode> {

        private GetStackSizeNodeFactory() {
        }

        @Override
        public Class<CodeBuiltins.GetStackSizeNode> getNodeClass() {
            return CodeBuiltins.GetStackSizeNode.class;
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
        public CodeBuiltins.GetStackSizeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CodeBuiltins.GetStackSizeNode> getInstance() {
            return INSTANCE;
        }

        private static final GetStackSizeNodeFactory INSTANCE = new GetStackSizeNodeFactory();

        @NeverDefault
        public static CodeBuiltins.GetStackSizeNode create() {
            return new CodeBuiltinsFactory.GetStackSizeNodeFactory.GetStackSizeNodeGen();
        }

        @GeneratedBy(CodeBuiltins.GetStackSizeNode.class)
        public static final class GetStackSizeNodeGen extends CodeBuiltins.GetStackSizeNode {

            /**
             * Only bit 0 is used here.
             */
            @CompilationFinal private int state_0_;

            private GetStackSizeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value) {
                int state_0 = state_0_;
                // Fast path for an already specialized node receiving a PCode.
                if (state_0 != 0 /* is-active specialization 0:get(PCode) */ && value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    return CodeBuiltins.GetStackSizeNode.get(valueCasted__);
                }
                // Any other case invalidates compiled code and specializes in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(value);
            }

            private Object executeAndSpecialize(Object value) {
                int state_0 = state_0_;
                if (value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    // Marks the specialization active before the call.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active specialization 0 : get(PCode) */;
                    return CodeBuiltins.GetStackSizeNode.get(valueCasted__);
                }
                // A non-PCode operand ends here, since there is no fallback.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }


    /**
     * Factory for the node that forwards a PCode and an inlined InternStringNode to the get method
     * inherited from CodeBuiltins.GetVarNamesNode.
     */
    @GeneratedBy(CodeBuiltins.GetVarNamesNode.class)
    public static final class GetVarNamesNodeFactory implements NodeFactory<CodeBuiltins.GetVarNamesNode> {

        private GetVarNamesNodeFactory() {
        }

        @Override
        public Class<CodeBuiltins.GetVarNamesNode> getNodeClass() {
            return CodeBuiltins.GetVarNamesNode.class;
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
        public CodeBuiltins.GetVarNamesNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CodeBuiltins.GetVarNamesNode> getInstance() {
            return INSTANCE;
        }

        private static final GetVarNamesNodeFactory INSTANCE = new GetVarNamesNodeFactory();

        @NeverDefault
        public static CodeBuiltins.GetVarNamesNode create() {
            return new CodeBuiltinsFactory.GetVarNamesNodeFactory.GetVarNamesNodeGen();
        }

        @GeneratedBy(CodeBuiltins.GetVarNamesNode.class)
        public static final class GetVarNamesNodeGen extends CodeBuiltins.GetVarNamesNode {

            private static final InlineSupport.StateField STATE_0_GetVarNamesNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined InternStringNode gets bits 1 to 20 of state_0_ and three child slots;
             * bit 0 is kept for get.
             */
            private static final com.oracle.graal.python.builtins.objects.str.StringNodes.InternStringNode INLINED_INTERN_STRING_NODE_ = com.oracle.graal.python.builtins.objects.str.StringNodesFactory.InternStringNodeGen.inline(InlineSupport.InlineTarget.create(com.oracle.graal.python.builtins.objects.str.StringNodes.InternStringNode.class,
                            STATE_0_GetVarNamesNode_UPDATER.subUpdater(1, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "internStringNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "internStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "internStringNode__field3_", Node.class)));

            /**
             * Bit 0 for get, bits 1 to 20 for the inlined intern helper.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Node.Child @UnsafeAccessedField private Node internStringNode__field1_;
            @Node.Child @UnsafeAccessedField private Node internStringNode__field2_;
            @Node.Child @UnsafeAccessedField private Node internStringNode__field3_;

            private GetVarNamesNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value) {
                int state_0 = state_0_;
                // Masks bit 0 because the intern helper's bits live in the same int.
                if ((state_0 & 0b1) != 0 /* is-active specialization 0:get(PCode, Node, InternStringNode) */ && value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    Node inliningTarget__ = this;
                    // Hands this node to get as the object holding the helper's inlined state.
                    return get(valueCasted__, inliningTarget__, INLINED_INTERN_STRING_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(value);
            }

            private Object executeAndSpecialize(Object value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    inliningTarget__ = this;
                    // The OR keeps the helper's bits.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active specialization 0 : get(PCode, Node, InternStringNode) */;
                    return get(valueCasted__, inliningTarget__, INLINED_INTERN_STRING_NODE_);
                }
                // No fallback exists for operands other than PCode.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }


    /**
     * Package-private factory for the repr node, which formats a PCode with a cached
     * SimpleTruffleStringFormatNode child.
     */
    @GeneratedBy(CodeBuiltins.CodeReprNode.class)
    static final class CodeReprNodeFactory implements NodeFactory<CodeBuiltins.CodeReprNode> {

        private CodeReprNodeFactory() {
        }

        @Override
        public Class<CodeBuiltins.CodeReprNode> getNodeClass() {
            return CodeBuiltins.CodeReprNode.class;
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
        public CodeBuiltins.CodeReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Package-private like the class, so only code in this package can get the factory.
         */
        static NodeFactory<CodeBuiltins.CodeReprNode> getInstance() {
            return INSTANCE;
        }

        private static final CodeReprNodeFactory INSTANCE = new CodeReprNodeFactory();

        /**
         * Each node receives its own format child on first use, so nodes are never shared.
         */
        @NeverDefault
        public static CodeBuiltins.CodeReprNode create() {
            return new CodeBuiltinsFactory.CodeReprNodeFactory.CodeReprNodeGen();
        }

        @GeneratedBy(CodeBuiltins.CodeReprNode.class)
        static final class CodeReprNodeGen extends CodeBuiltins.CodeReprNode {

            /**
             * Bit 0 records that repr has been specialized and its child stored.
             */
            @CompilationFinal private int state_0_;
            /**
             * Stays null until the first PCode call stores the child.
             */
            @Node.Child private StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;

            private CodeReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value) {
                int state_0 = state_0_;
                // The state is tested first; the child is then read into a local so the null test
                // and the call below use the same reference.
                if (state_0 != 0 /* is-active specialization 0:repr(PCode, SimpleTruffleStringFormatNode) */ && value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNodeValue = this.simpleTruffleStringFormatNode_;
                    // Needed because the child and the state bit are separate writes; if the child
                    // reads as null, the call goes to the slow path instead of passing null to
                    // repr.
                    if (simpleTruffleStringFormatNodeValue != null) {
                        return CodeBuiltins.CodeReprNode.repr(valueCasted__, simpleTruffleStringFormatNodeValue);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(value);
            }

            /**
             * Returns TruffleString, the result type of repr; execute passes it back as an Object.
             */
            private TruffleString executeAndSpecialize(Object value) {
                int state_0 = state_0_;
                if (value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    // insert adopts the new node as a child of this one, so it becomes part of the
                    // tree and sees this node as its parent.
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNodeValue = (StringUtils.SimpleTruffleStringFormatNode) super.insert((StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create()));
                    // Guards the rule that the cached child must never be null; a factory that
                    // returned null would fail here with this message instead of later.
                    Objects.requireNonNull(simpleTruffleStringFormatNodeValue, "Specialization 'repr(PCode, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. "
                                    + "The cache initializer must never return a default value for this cache. "
                                    + "Use @Cached(neverDefault=false) to allow default values for this cached value "
                                    + "or make sure the cache initializer never returns 'null'.");
                    // Orders the writes that built the child before the write that publishes it,
                    // so a thread that reads the field sees a fully built node.
                    VarHandle.storeStoreFence();
                    // The field is stored before bit 0 is set, which matches the order of the fast
                    // path's checks.
                    this.simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNodeValue;
                    // Set only after the child is in place.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active specialization 0 : repr(PCode, SimpleTruffleStringFormatNode) */;
                    return CodeBuiltins.CodeReprNode.repr(valueCasted__, simpleTruffleStringFormatNodeValue);
                }
                // Thrown only for non-PCode operands; the child is not created in that case.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }


    /**
     * Factory for the equality node, which takes two operands and has two specializations: eq for
     * a pair of PCode objects and fail for everything else.
     */
    @GeneratedBy(CodeBuiltins.CodeEqNode.class)
    public static final class CodeEqNodeFactory implements NodeFactory<CodeBuiltins.CodeEqNode> {

        private CodeEqNodeFactory() {
        }

        @Override
        public Class<CodeBuiltins.CodeEqNode> getNodeClass() {
            return CodeBuiltins.CodeEqNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries mean execute receives two operand values after the frame.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public CodeBuiltins.CodeEqNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CodeBuiltins.CodeEqNode> getInstance() {
            return INSTANCE;
        }

        private static final CodeEqNodeFactory INSTANCE = new CodeEqNodeFactory();

        @NeverDefault
        public static CodeBuiltins.CodeEqNode create() {
            return new CodeBuiltinsFactory.CodeEqNodeFactory.CodeEqNodeGen();
        }

        @GeneratedBy(CodeBuiltins.CodeEqNode.class)
        public static final class CodeEqNodeGen extends CodeBuiltins.CodeEqNode {

            /**
             * Bit 0 marks eq(PCode, PCode) and bit 1 marks fail(Object, Object); both may be set,
             * giving values 0 to 3.
             */
            @CompilationFinal private int state_0_;

            private CodeEqNodeGen() {
            }

            /**
             * Decides whether the fail specialization may handle a pair. It returns false only
             * when eq is not yet active and both operands are PCode, so such a pair goes to the
             * slow path and activates eq instead of being sent to fail. For example, with state
             * 0b10 and two PCode operands it returns false; after the slow path the state is 0b11.
             * When eq is active, a PCode pair has already been handled by the eq branch in
             * execute.
             */
            private boolean fallbackGuard_(int state_0, Object value, Object other) {
                if ((state_0 & 0b1) == 0 /* specialization 0:eq(PCode, PCode) not active */ && value instanceof PCode && other instanceof PCode) {
                    return false;
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value,
                            Object other) {
                int state_0 = state_0_;
                // A zero state skips both tests and goes straight to the slow path.
                if (state_0 != 0) {
                    // Both operands must be PCode; if only the first is, the code falls through to
                    // the fail check.
                    if ((state_0 & 0b1) != 0 /* is-active specialization 0:eq(PCode, PCode) */ && value instanceof PCode) {
                        PCode valueCasted_ = (PCode) value;
                        if (other instanceof PCode) {
                            PCode otherCasted_ = (PCode) other;
                            return eq(valueCasted_, otherCasted_);
                        }
                    }
                    // fail is tried only if it has been activated and the guard allows the pair.
                    if ((state_0 & 0b10) != 0 /* is-active specialization 1:fail(Object, Object) */) {
                        if (fallbackGuard_(state_0, value, other)) {
                            return fail(value, other);
                        }
                    }
                }
                // Reached for a first call, or for a pair that no active specialization accepts,
                // such as two PCode objects on a node where only fail is active.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(value, other);
            }

            /**
             * Unlike the single-operand nodes, this slow path never throws: every pair matches one
             * of the two specializations.
             */
            private Object executeAndSpecialize(Object value,
                            Object other) {
                int state_0 = state_0_;
                if (value instanceof PCode) {
                    PCode valueCasted_ = (PCode) value;
                    if (other instanceof PCode) {
                        PCode otherCasted_ = (PCode) other;
                        // Only a pair of PCode objects activates eq.
                        state_0 = state_0_ = state_0 | 0b1 /* add-active specialization 0 : eq(PCode, PCode) */;
                        return eq(valueCasted_, otherCasted_);
                    }
                }
                // Any pair where either side is not a PCode, including nulls, activates the
                // fallback.
                state_0 = state_0_ = state_0 | 0b10 /* add-active specialization 1 : fail(Object, Object) */;
                return fail(value, other);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Zero means neither specialization has run.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 1)) == 0) /* is-single-active */ {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }


    /**
     * Factory for the replace node, which reads seventeen arguments through ReadArgumentNode
     * children and, when their types match, calls the create method inherited from
     * CodeBuiltins.ReplaceNode with cached CreateCodeNode and buffer-library helpers.
     */
    @GeneratedBy(CodeBuiltins.ReplaceNode.class)
    public static final class ReplaceNodeFactory implements NodeFactory<CodeBuiltins.ReplaceNode> {

        private ReplaceNodeFactory() {
        }

        @Override
        public Class<CodeBuiltins.ReplaceNode> getNodeClass() {
            return CodeBuiltins.ReplaceNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Seventeen ReadArgumentNode entries, one for each child that execute evaluates to
            // obtain an argument.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class,
                            ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class,
                            ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The only accepted construction shape is a single ReadArgumentNode array.
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public CodeBuiltins.ReplaceNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be null or a ReadArgumentNode array;
            // createNode() with no arguments, or two arguments, throws. A null array is passed on,
            // which leaves every argument child null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CodeBuiltins.ReplaceNode> getInstance() {
            return INSTANCE;
        }

        private static final ReplaceNodeFactory INSTANCE = new ReplaceNodeFactory();

        @NeverDefault
        public static CodeBuiltins.ReplaceNode create(ReadArgumentNode[] argumentNodes) {
            return new CodeBuiltinsFactory.ReplaceNodeFactory.ReplaceNodeGen(argumentNodes);
        }

        @GeneratedBy(CodeBuiltins.ReplaceNode.class)
        public static final class ReplaceNodeGen extends CodeBuiltins.ReplaceNode {

            /**
             * Handle on state_0_ used by the inlined CastToTruffleStringNode to reach its bits.
             */
            private static final InlineSupport.StateField STATE_0_ReplaceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * subUpdater(1, 8) gives the inlined CastToTruffleStringNode the eight bits 1 through
             * 8 of state_0_, keeping bit 0 for create; the three named reference fields receive
             * its child nodes.
             */
            private static final com.oracle.graal.python.nodes.util.CastToTruffleStringNode INLINED_CAST_TO_TRUFFLE_STRING_NODE_ = com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen.inline(
                            InlineSupport.InlineTarget.create(com.oracle.graal.python.nodes.util.CastToTruffleStringNode.class, STATE_0_ReplaceNode_UPDATER.subUpdater(1, 8),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToTruffleStringNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToTruffleStringNode__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToTruffleStringNode__field3_", Node.class)));

            /**
             * Bit 0 marks the create specialization; bits 1 to 8 belong to the inlined cast
             * helper.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Children 0 to 16 match argument positions one to one; position 0 must produce a
             * PCode for the specialization to apply.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private ReadArgumentNode arguments3_;
            @Child private ReadArgumentNode arguments4_;
            @Child private ReadArgumentNode arguments5_;
            @Child private ReadArgumentNode arguments6_;
            @Child private ReadArgumentNode arguments7_;
            @Child private ReadArgumentNode arguments8_;
            @Child private ReadArgumentNode arguments9_;
            @Child private ReadArgumentNode arguments10_;
            @Child private ReadArgumentNode arguments11_;
            @Child private ReadArgumentNode arguments12_;
            @Child private ReadArgumentNode arguments13_;
            @Child private ReadArgumentNode arguments14_;
            @Child private ReadArgumentNode arguments15_;
            @Child private ReadArgumentNode arguments16_;
            /**
             * Cached node, null until the first specialization; create receives it as its
             * CreateCodeNode parameter.
             */
            @Child private CodeNodes.CreateCodeNode createCodeNode_;
            /**
             * Child slot of the inlined CastToTruffleStringNode, written through the reference
             * field registered above.
             */
            @Child @UnsafeAccessedField private Node castToTruffleStringNode__field1_;
            @Child @UnsafeAccessedField private Node castToTruffleStringNode__field2_;
            @Child @UnsafeAccessedField private Node castToTruffleStringNode__field3_;
            /**
             * Dispatched buffer library, also null until the first specialization.
             */
            @Child private PythonBufferAccessLibrary bufferLib_;

            private ReplaceNodeGen(ReadArgumentNode[] arguments) {
                // The array goes through createCasts, inherited from CodeBuiltins.ReplaceNode, and
                // its result, not the raw array, supplies the children.
                ReadArgumentNode[] argumentsValue = arguments != null ? createCasts(arguments) : null;
                // Each slot takes the element at its index when the array is long enough and null
                // otherwise; for example, a ten-element array fills arguments0_ to arguments9_ and
                // leaves arguments10_ to arguments16_ null.
                this.arguments0_ = argumentsValue != null && 0 < argumentsValue.length ? argumentsValue[0] : null;
                this.arguments1_ = argumentsValue != null && 1 < argumentsValue.length ? argumentsValue[1] : null;
                this.arguments2_ = argumentsValue != null && 2 < argumentsValue.length ? argumentsValue[2] : null;
                this.arguments3_ = argumentsValue != null && 3 < argumentsValue.length ? argumentsValue[3] : null;
                this.arguments4_ = argumentsValue != null && 4 < argumentsValue.length ? argumentsValue[4] : null;
                this.arguments5_ = argumentsValue != null && 5 < argumentsValue.length ? argumentsValue[5] : null;
                this.arguments6_ = argumentsValue != null && 6 < argumentsValue.length ? argumentsValue[6] : null;
                this.arguments7_ = argumentsValue != null && 7 < argumentsValue.length ? argumentsValue[7] : null;
                this.arguments8_ = argumentsValue != null && 8 < argumentsValue.length ? argumentsValue[8] : null;
                this.arguments9_ = argumentsValue != null && 9 < argumentsValue.length ? argumentsValue[9] : null;
                this.arguments10_ = argumentsValue != null && 10 < argumentsValue.length ? argumentsValue[10] : null;
                this.arguments11_ = argumentsValue != null && 11 < argumentsValue.length ? argumentsValue[11] : null;
                this.arguments12_ = argumentsValue != null && 12 < argumentsValue.length ? argumentsValue[12] : null;
                this.arguments13_ = argumentsValue != null && 13 < argumentsValue.length ? argumentsValue[13] : null;
                this.arguments14_ = argumentsValue != null && 14 < argumentsValue.length ? argumentsValue[14] : null;
                this.arguments15_ = argumentsValue != null && 15 < argumentsValue.length ? argumentsValue[15] : null;
                this.arguments16_ = argumentsValue != null && 16 < argumentsValue.length ? argumentsValue[16] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // All seventeen children run, in index order, before any type test. The values are
                // then reused by both the fast and the slow path, so no child is executed twice in
                // one call.
                Object arguments0Value = this.arguments0_.execute(frameValue);
                Object arguments1Value = this.arguments1_.execute(frameValue);
                Object arguments2Value = this.arguments2_.execute(frameValue);
                Object arguments3Value = this.arguments3_.execute(frameValue);
                Object arguments4Value = this.arguments4_.execute(frameValue);
                Object arguments5Value = this.arguments5_.execute(frameValue);
                Object arguments6Value = this.arguments6_.execute(frameValue);
                Object arguments7Value = this.arguments7_.execute(frameValue);
                Object arguments8Value = this.arguments8_.execute(frameValue);
                Object arguments9Value = this.arguments9_.execute(frameValue);
                Object arguments10Value = this.arguments10_.execute(frameValue);
                Object arguments11Value = this.arguments11_.execute(frameValue);
                Object arguments12Value = this.arguments12_.execute(frameValue);
                Object arguments13Value = this.arguments13_.execute(frameValue);
                Object arguments14Value = this.arguments14_.execute(frameValue);
                Object arguments15Value = this.arguments15_.execute(frameValue);
                Object arguments16Value = this.arguments16_.execute(frameValue);
                // The fast path requires bit 0 and these types: position 0 a PCode, positions 1 to
                // 7 Integer, positions 9 to 13 Object[], positions 14 and 15 TruffleString.
                // Positions 8 and 16 are passed as plain Objects and never tested.
                if ((state_0 & 0b1) != 0 /* is-active specialization 0:create(VirtualFrame, PCode, int, int, int, int, int, int, int, Object, Object[], Object[], Object[], Object[], Object[], TruffleString, TruffleString, Object, Node, CreateCodeNode, CastToTruffleStringNode, PythonBufferAccessLibrary) */ && arguments0Value instanceof PCode) {
                    PCode arguments0Value_ = (PCode) arguments0Value;
                    if (arguments1Value instanceof Integer) {
                        // The Integer is unboxed to int, matching the int parameters of create.
                        int arguments1Value_ = (int) arguments1Value;
                        if (arguments2Value instanceof Integer) {
                            int arguments2Value_ = (int) arguments2Value;
                            if (arguments3Value instanceof Integer) {
                                int arguments3Value_ = (int) arguments3Value;
                                if (arguments4Value instanceof Integer) {
                                    int arguments4Value_ = (int) arguments4Value;
                                    if (arguments5Value instanceof Integer) {
                                        int arguments5Value_ = (int) arguments5Value;
                                        if (arguments6Value instanceof Integer) {
                                            int arguments6Value_ = (int) arguments6Value;
                                            if (arguments7Value instanceof Integer) {
                                                int arguments7Value_ = (int) arguments7Value;
                                                if (arguments9Value instanceof Object[]) {
                                                    Object[] arguments9Value_ = (Object[]) arguments9Value;
                                                    if (arguments10Value instanceof Object[]) {
                                                        Object[] arguments10Value_ = (Object[]) arguments10Value;
                                                        if (arguments11Value instanceof Object[]) {
                                                            Object[] arguments11Value_ = (Object[]) arguments11Value;
                                                            if (arguments12Value instanceof Object[]) {
                                                                Object[] arguments12Value_ = (Object[]) arguments12Value;
                                                                if (arguments13Value instanceof Object[]) {
                                                                    Object[] arguments13Value_ = (Object[]) arguments13Value;
                                                                    if (arguments14Value instanceof TruffleString) {
                                                                        TruffleString arguments14Value_ = (TruffleString) arguments14Value;
                                                                        if (arguments15Value instanceof TruffleString) {
                                                                            TruffleString arguments15Value_ = (TruffleString) arguments15Value;
                                                                            // Both cached helpers must also be non-null, because
                                                                            // they are stored in separate writes before the
                                                                            // state bit; if either reads as null, the call goes
                                                                            // to the slow path.
                                                                            CodeNodes.CreateCodeNode createCodeNodeValue = this.createCodeNode_;
                                                                            if (createCodeNodeValue != null) {
                                                                                PythonBufferAccessLibrary bufferLibValue = this.bufferLib_;
                                                                                if (bufferLibValue != null) {
                                                                                    // The inlined cast helper keeps its state in this
                                                                                    // node, so the node passes itself as the inlining
                                                                                    // target.
                                                                                    Node inliningTarget__ = this;
                                                                                    return create(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_,
                                                                                                    arguments7Value_, arguments8Value, arguments9Value_, arguments10Value_, arguments11Value_, arguments12Value_, arguments13Value_, arguments14Value_,
                                                                                                    arguments15Value_, arguments16Value, inliningTarget__, createCodeNodeValue, INLINED_CAST_TO_TRUFFLE_STRING_NODE_, bufferLibValue);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached on the first call or whenever any argument has an unexpected type; the
                // slow path receives the values already read.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value, arguments11Value, arguments12Value, arguments13Value, arguments14Value, arguments15Value, arguments16Value);
            }

            /**
             * Repeats every type test from the fast path and, on a full match, creates the cached
             * helpers and activates create; it returns the PCode that create produces.
             */
            private PCode executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value,
                            Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value, Object arguments9Value, Object arguments10Value, Object arguments11Value,
                            Object arguments12Value, Object arguments13Value, Object arguments14Value, Object arguments15Value, Object arguments16Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments0Value instanceof PCode) {
                    PCode arguments0Value_ = (PCode) arguments0Value;
                    if (arguments1Value instanceof Integer) {
                        int arguments1Value_ = (int) arguments1Value;
                        if (arguments2Value instanceof Integer) {
                            int arguments2Value_ = (int) arguments2Value;
                            if (arguments3Value instanceof Integer) {
                                int arguments3Value_ = (int) arguments3Value;
                                if (arguments4Value instanceof Integer) {
                                    int arguments4Value_ = (int) arguments4Value;
                                    if (arguments5Value instanceof Integer) {
                                        int arguments5Value_ = (int) arguments5Value;
                                        if (arguments6Value instanceof Integer) {
                                            int arguments6Value_ = (int) arguments6Value;
                                            if (arguments7Value instanceof Integer) {
                                                int arguments7Value_ = (int) arguments7Value;
                                                if (arguments9Value instanceof Object[]) {
                                                    Object[] arguments9Value_ = (Object[]) arguments9Value;
                                                    if (arguments10Value instanceof Object[]) {
                                                        Object[] arguments10Value_ = (Object[]) arguments10Value;
                                                        if (arguments11Value instanceof Object[]) {
                                                            Object[] arguments11Value_ = (Object[]) arguments11Value;
                                                            if (arguments12Value instanceof Object[]) {
                                                                Object[] arguments12Value_ = (Object[]) arguments12Value;
                                                                if (arguments13Value instanceof Object[]) {
                                                                    Object[] arguments13Value_ = (Object[]) arguments13Value;
                                                                    if (arguments14Value instanceof TruffleString) {
                                                                        TruffleString arguments14Value_ = (TruffleString) arguments14Value;
                                                                        if (arguments15Value instanceof TruffleString) {
                                                                            TruffleString arguments15Value_ = (TruffleString) arguments15Value;
                                                                            // Set only once every argument type has matched.
                                                                            inliningTarget__ = this;
                                                                            // The CreateCodeNode is adopted into the tree
                                                                            // through insert before it is stored in the field.
                                                                            CodeNodes.CreateCodeNode createCodeNodeValue = (CodeNodes.CreateCodeNode) super.insert((CodeNodes.CreateCodeNode.create()));
                                                                            // Enforces that the cached CreateCodeNode is never
                                                                            // null, failing early with this message if its
                                                                            // factory returns null.
                                                                            Objects.requireNonNull(createCodeNodeValue, "Specialization 'create(VirtualFrame, PCode, int, int, int, int, int, int, int, Object, Object[], Object[], Object[], Object[], Object[], TruffleString, TruffleString, Object, Node, CreateCodeNode, CastToTruffleStringNode, PythonBufferAccessLibrary)' cache 'createCodeNode' returned a 'null' default value. "
                                                                                            + "The cache initializer must never return a default value for this cache. "
                                                                                            + "Use @Cached(neverDefault=false) to allow default values for this cached value "
                                                                                            + "or make sure the cache initializer never returns 'null'.");
                                                                            // Makes the writes that built the helper visible
                                                                            // before the field that publishes it.
                                                                            VarHandle.storeStoreFence();
                                                                            this.createCodeNode_ = createCodeNodeValue;
                                                                            // createDispatched(2) yields a library that
                                                                            // dispatches on the receiver it is given and caches
                                                                            // up to two receiver types before it turns generic;
                                                                            // insert adopts it as a child of this node.
                                                                            PythonBufferAccessLibrary bufferLibValue = (PythonBufferAccessLibrary) super.insert((PythonBufferAccessLibrary) CodeBuiltinsFactory.PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(2));
                                                                            Objects.requireNonNull(bufferLibValue, "Specialization 'create(VirtualFrame, PCode, int, int, int, int, int, int, int, Object, Object[], Object[], Object[], Object[], Object[], TruffleString, TruffleString, Object, Node, CreateCodeNode, CastToTruffleStringNode, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. "
                                                                                            + "The cache initializer must never return a default value for this cache. "
                                                                                            + "Use @Cached(neverDefault=false) to allow default values for this cached value "
                                                                                            + "or make sure the cache initializer never returns 'null'.");
                                                                            // Same ordering as for the CreateCodeNode:
                                                                            // construction writes first, then publication.
                                                                            VarHandle.storeStoreFence();
                                                                            this.bufferLib_ = bufferLibValue;
                                                                            // Bit 0 is set only after both helpers are stored,
                                                                            // and the OR keeps the cast helper's bits 1 to 8.
                                                                            state_0 = state_0_ = state_0 | 0b1 /* add-active specialization 0 : create(VirtualFrame, PCode, int, int, int, int, int, int, int, Object, Object[], Object[], Object[], Object[], Object[], TruffleString, TruffleString, Object, Node, CreateCodeNode, CastToTruffleStringNode, PythonBufferAccessLibrary) */;
                                                                            return create(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value, arguments9Value_, arguments10Value_, arguments11Value_, arguments12Value_, arguments13Value_, arguments14Value_, arguments15Value_, arguments16Value, inliningTarget__, createCodeNodeValue, INLINED_CAST_TO_TRUFFLE_STRING_NODE_, bufferLibValue);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Thrown when any typed position has the wrong type. It lists all seventeen
                // children with their values, so the message can point at the argument that
                // failed.
                throw new UnsupportedSpecializationException(this, new Node[]{this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_, this.arguments4_, this.arguments5_, this.arguments6_, this.arguments7_, this.arguments8_, this.arguments9_, this.arguments10_, this.arguments11_, this.arguments12_, this.arguments13_, this.arguments14_, this.arguments15_, this.arguments16_}, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value, arguments11Value, arguments12Value, arguments13Value, arguments14Value, arguments15Value, arguments16Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Bits 1 to 8 of the cast helper do not count toward the cost.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }


    /**
     * Package-private factory for the node that forwards a PCode to the lines method inherited
     * from CodeBuiltins.CoLinesNode.
     */
    @GeneratedBy(CodeBuiltins.CoLinesNode.class)
    static final class CoLinesNodeFactory implements NodeFactory<CodeBuiltins.CoLinesNode> {

        private CoLinesNodeFactory() {
        }

        @Override
        public Class<CodeBuiltins.CoLinesNode> getNodeClass() {
            return CodeBuiltins.CoLinesNode.class;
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
        public CodeBuiltins.CoLinesNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Package-private, so only code in this package can obtain the factory.
         */
        static NodeFactory<CodeBuiltins.CoLinesNode> getInstance() {
            return INSTANCE;
        }

        private static final CoLinesNodeFactory INSTANCE = new CoLinesNodeFactory();

        @NeverDefault
        public static CodeBuiltins.CoLinesNode create() {
            return new CodeBuiltinsFactory.CoLinesNodeFactory.CoLinesNodeGen();
        }

        @GeneratedBy(CodeBuiltins.CoLinesNode.class)
        static final class CoLinesNodeGen extends CodeBuiltins.CoLinesNode {

            /**
             * 0 before the first call and 1 once lines(PCode) is active.
             */
            @CompilationFinal private int state_0_;

            private CoLinesNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value) {
                int state_0 = state_0_;
                // Nonzero state and a PCode operand select the fast path; no helper bits are
                // involved.
                if (state_0 != 0 /* is-active specialization 0:lines(PCode) */ && value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    return lines(valueCasted__);
                }
                // Otherwise compiled code is invalidated and the slow path runs in the
                // interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(value);
            }

            private Object executeAndSpecialize(Object value) {
                int state_0 = state_0_;
                if (value instanceof PCode) {
                    PCode valueCasted__ = (PCode) value;
                    // The bit is set before lines is called and stays set.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active specialization 0 : lines(PCode) */;
                    return lines(valueCasted__);
                }
                // A non-PCode operand cannot be handled and is reported with its value.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    // Reports UNINITIALIZED until lines has been specialized, then MONOMORPHIC.
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }
}
