/*
 * Builds the call-site nodes for the Python operations of a multibyte incremental encoder object
 * (construction, init, encode, getstate, setstate and reset) and hands them out through one
 * singleton factory per operation. Each node keeps an int bit set of active specializations. Its
 * execute fast path checks a bit and the argument types, then calls the inherited operation
 * method. Any miss drops to the interpreter, invalidates compiled code, and runs
 * executeAndSpecialize, which creates cached helper nodes, sets the bit and performs the call.
 * Encode hands its work to a separate stateful child node that splits on whether the input is
 * already a TruffleString. Helpers marked as inlined own no node object; they borrow bit ranges of
 * the owner's state int and some of its reference fields.
 */
package com.oracle.graal.python.builtins.modules.cjkcodecs;

import com.oracle.graal.python.builtins.modules.CodecsModuleBuiltins;
import com.oracle.graal.python.builtins.modules.CodecsModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.ints.IntNodes;
import com.oracle.graal.python.builtins.objects.ints.IntNodesFactory;
import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectStrAsObjectNode;
import com.oracle.graal.python.lib.PyObjectStrAsObjectNodeGen;
import com.oracle.graal.python.lib.PyUnicodeCheckNode;
import com.oracle.graal.python.lib.PyUnicodeCheckNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromDynamicObjectNode;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToDynamicObjectNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Serves only as a namespace for static factories and node classes; callers reach nodes through
 * getFactories or through each factory's create method.
 */
@GeneratedBy(MultibyteIncrementalEncoderBuiltins.class)
public final class MultibyteIncrementalEncoderBuiltinsFactory {

    /**
     * Returns the factories in a fixed order: New, Init, Encode, GetState, SetState, Reset.
     * EncodeStatefulNodeGen has no factory in this list because it is only reached as a child that
     * the encode node creates for itself. Arrays.asList gives a fixed-size list, so callers cannot
     * add or remove entries.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(NewNodeFactory.getInstance(), InitNodeFactory.getInstance(), EncodeNodeFactory.getInstance(), GetStateNodeFactory.getInstance(), SetStateNodeFactory.getInstance(), ResetNodeFactory.getInstance());
    }

    /**
     * Factory for the init operation. It holds no per-call state, so the one instance can be
     * shared by every caller.
     */
    @GeneratedBy(MultibyteIncrementalEncoderBuiltins.InitNode.class)
    public static final class InitNodeFactory implements NodeFactory<MultibyteIncrementalEncoderBuiltins.InitNode> {

        private InitNodeFactory() {
        }

        @Override
        public Class<MultibyteIncrementalEncoderBuiltins.InitNode> getNodeClass() {
            return MultibyteIncrementalEncoderBuiltins.InitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One child slot, because init receives a single argument: the object being
            // initialized.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature means the node is built with no constructor arguments;
            // createNode below enforces that.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public MultibyteIncrementalEncoderBuiltins.InitNode createNode(Object... arguments) {
            // Any argument is rejected rather than ignored. For example, createNode(x) throws
            // IllegalArgumentException and createNode() returns a fresh node.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MultibyteIncrementalEncoderBuiltins.InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        /**
         * Created eagerly when the class initializes, so getInstance never returns null.
         */
        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        /**
         * Each call returns a fresh, unspecialized node. Every node records its own specialization
         * state, so separate call sites get separate nodes.
         */
        @NeverDefault
        public static MultibyteIncrementalEncoderBuiltins.InitNode create() {
            return new InitNodeGen();
        }

        @GeneratedBy(MultibyteIncrementalEncoderBuiltins.InitNode.class)
        public static final class InitNodeGen extends MultibyteIncrementalEncoderBuiltins.InitNode {

            /**
             * Bit 0 set means the single init specialization has been activated, and it is the
             * only bit used. CompilationFinal lets compiled code treat the value as a constant,
             * which is why the change is preceded by a transfer to the interpreter that
             * invalidates that code.
             */
            @CompilationFinal private int state_0_;

            private InitNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0_ = this.state_0_;
                // Fast path, taken only once bit 0 is set and the argument is an encoder object. A
                // wrongly typed argument falls through even after specialization, reaches
                // executeAndSpecialize and fails there.
                if ((state_0_ & 0b1) != 0 && arg0Value instanceof MultibyteIncrementalEncoderObject) {
                    MultibyteIncrementalEncoderObject arg0Value_ = (MultibyteIncrementalEncoderObject) arg0Value;
                    return init(arg0Value_);
                }
                // Drops any compiled code that assumed the current state, because
                // executeAndSpecialize may write state_0_.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private PNone executeAndSpecialize(Object arg0Value) {
                int state_0_ = this.state_0_;
                // Marks the specialization active before delegating, so later calls with an
                // encoder object take the fast path. Anything else, null included, ends in
                // UnsupportedSpecializationException with one null child entry per argument.
                if (arg0Value instanceof MultibyteIncrementalEncoderObject) {
                    MultibyteIncrementalEncoderObject arg0Value_ = (MultibyteIncrementalEncoderObject) arg0Value;
                    this.state_0_ = state_0_ = state_0_ | 0b1;
                    return init(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                if (state_0_ == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for object construction. Its getInstance is protected, so code outside the package
     * and its subclasses reaches this factory through getFactories.
     */
    @GeneratedBy(MultibyteIncrementalEncoderBuiltins.NewNode.class)
    protected static final class NewNodeFactory implements NodeFactory<MultibyteIncrementalEncoderBuiltins.NewNode> {

        private NewNodeFactory() {
        }

        @Override
        public Class<MultibyteIncrementalEncoderBuiltins.NewNode> getNodeClass() {
            return MultibyteIncrementalEncoderBuiltins.NewNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two child slots, matching the two arguments that execute receives.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public MultibyteIncrementalEncoderBuiltins.NewNode createNode(Object... arguments) {
            // Only the zero-argument form is accepted, as for every factory in this class.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        protected static NodeFactory<MultibyteIncrementalEncoderBuiltins.NewNode> getInstance() {
            return NEW_NODE_FACTORY_INSTANCE;
        }

        private static final NewNodeFactory NEW_NODE_FACTORY_INSTANCE = new NewNodeFactory();

        @NeverDefault
        public static MultibyteIncrementalEncoderBuiltins.NewNode create() {
            return new NewNodeGen();
        }

        /**
         * Construction node whose only specialization, mbstreamreaderNew, has no type guard, so
         * one successful specialization covers every later call.
         */
        @GeneratedBy(MultibyteIncrementalEncoderBuiltins.NewNode.class)
        protected static final class NewNodeGen extends MultibyteIncrementalEncoderBuiltins.NewNode {

            /**
             * Describes state_0_ to the inlined helpers so that each can claim its own bit range
             * of it. Bit 0 stays reserved for this node's own specialization flag.
             */
            private static final InlineSupport.StateField STATE_0_NewNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The cast helper uses 8 state bits starting at bit 1, so bits 1 to 8, plus the three
             * castToStringNode fields. The instance is static and shared by all NewNodeGen nodes;
             * the per-node data lives in those fields of each node.
             */
            private static final CastToTruffleStringNode INLINED_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_0_NewNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field3_", Node.class)));
            /**
             * The attribute getter takes the next 2 bits, 9 and 10, right after the cast helper's
             * range, so the two ranges never overlap. Its children sit in the two getAttr fields.
             * Widening either range means shifting the other and staying inside the 32 bits of
             * state_0_.
             */
            private static final PyObjectGetAttr INLINED_GET_ATTR_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, STATE_0_NewNode_UPDATER.subUpdater(9, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field2_", Node.class)));

            /**
             * Read and written both directly and through the updater above, hence the
             * unsafe-access marking on it and on the helper fields below.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node castToStringNode__field1_;
            @Child @UnsafeAccessedField private Node castToStringNode__field2_;
            @Child @UnsafeAccessedField private Node castToStringNode__field3_;
            @Child @UnsafeAccessedField private Node getAttr__field1_;
            @Child @UnsafeAccessedField private Node getAttr__field2_;
            /**
             * Cached string-equality node handed to the specialization; it stays null until the
             * first call installs it.
             */
            @Child private TruffleString.EqualNode isEqual_;

            private NewNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0_ = this.state_0_;
                // Needs both the state bit and a non-null cache. The null check keeps the fast
                // path from using a cache that is not yet visible to this thread.
                if ((state_0_ & 0b1) != 0) {
                    TruffleString.EqualNode isEqual__ = this.isEqual_;
                    if (isEqual__ != null) {
                        // The node itself is the inlining target because the inlined helpers store
                        // their data in this node's fields.
                        Node inliningTarget__ = this;
                        return mbstreamreaderNew(frameValue, arg0Value, arg1Value, inliningTarget__, NewNodeGen.INLINED_CAST_TO_STRING_NODE_, NewNodeGen.INLINED_GET_ATTR_, isEqual__);
                    }
                }
                // Leaves compiled code before the state is changed, since compiled code folded the
                // old value of state_0_.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * No argument is type-checked, so the first call always specializes and nothing can
             * reach an UnsupportedSpecializationException here.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0_ = this.state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                // insert adopts the new equality node as a child of this node before it is used.
                TruffleString.EqualNode isEqual__ = insert(TruffleString.EqualNode.create());
                Objects.requireNonNull(isEqual__, "Specialization 'mbstreamreaderNew(VirtualFrame, Object, Object, Node, CastToTruffleStringNode, PyObjectGetAttr, EqualNode)' cache 'isEqual' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the construction of the equality node before its publication in
                // isEqual_, so a thread that reads a non-null field also sees a fully built node.
                VarHandle.storeStoreFence();
                isEqual_ = isEqual__;
                // The state bit is written last, after the cache, so the fast-path condition
                // cannot hold before the cache exists.
                this.state_0_ = state_0_ = state_0_ | 0b1;
                return mbstreamreaderNew(frameValue, arg0Value, arg1Value, inliningTarget__, NewNodeGen.INLINED_CAST_TO_STRING_NODE_, NewNodeGen.INLINED_GET_ATTR_, isEqual__);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                // Only bit 0 can ever be set, so the node is either untouched or monomorphic.
                if ((state_0_ & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for encode. Its instance is package-private, so other packages reach it through
     * getFactories.
     */
    @GeneratedBy(MultibyteIncrementalEncoderBuiltins.EncodeNode.class)
    static final class EncodeNodeFactory implements NodeFactory<MultibyteIncrementalEncoderBuiltins.EncodeNode> {

        private EncodeNodeFactory() {
        }

        @Override
        public Class<MultibyteIncrementalEncoderBuiltins.EncodeNode> getNodeClass() {
            return MultibyteIncrementalEncoderBuiltins.EncodeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three child slots for the three arguments: a stateful encoder context, an untyped
            // value, and an int.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public MultibyteIncrementalEncoderBuiltins.EncodeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<MultibyteIncrementalEncoderBuiltins.EncodeNode> getInstance() {
            return ENCODE_NODE_FACTORY_INSTANCE;
        }

        private static final EncodeNodeFactory ENCODE_NODE_FACTORY_INSTANCE = new EncodeNodeFactory();

        @NeverDefault
        public static MultibyteIncrementalEncoderBuiltins.EncodeNode create() {
            return new EncodeNodeGen();
        }

        /**
         * Encode node that checks argument types and then delegates all stateful work to a cached
         * EncodeStatefulNode child.
         */
        @GeneratedBy(MultibyteIncrementalEncoderBuiltins.EncodeNode.class)
        static final class EncodeNodeGen extends MultibyteIncrementalEncoderBuiltins.EncodeNode {

            /**
             * Bit 0 records that the encode specialization and its stateful child are ready.
             */
            @CompilationFinal private int state_0_;
            /**
             * Does the actual stateful work. It is created once on the first successful call and
             * then reused for every encoder context this call site sees.
             */
            @Child private MultibyteIncrementalEncoderBuiltins.EncodeStatefulNode encodeStatefulNode_;

            private EncodeNodeGen() {
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0_ = this.state_0_;
                // The context must be a MultibyteStatefulEncoderContext and the third argument a
                // boxed Integer; the middle argument is passed on untyped. A Long in the third
                // slot, for example, fails this check and ends in
                // UnsupportedSpecializationException.
                if ((state_0_ & 0b1) != 0 && arg0Value instanceof MultibyteStatefulEncoderContext && arg2Value instanceof Integer) {
                    MultibyteStatefulEncoderContext arg0Value_ = (MultibyteStatefulEncoderContext) arg0Value;
                    int arg2Value_ = (int) arg2Value;
                    MultibyteIncrementalEncoderBuiltins.EncodeStatefulNode encodeStatefulNode__ = this.encodeStatefulNode_;
                    if (encodeStatefulNode__ != null) {
                        return encode(frameValue, arg0Value_, arg1Value, arg2Value_, encodeStatefulNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Same guards and same delegation as execute1, so both entry points share one state
             * bit and one child node.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0_ = this.state_0_;
                if ((state_0_ & 0b1) != 0 && arg0Value instanceof MultibyteStatefulEncoderContext && arg2Value instanceof Integer) {
                    MultibyteStatefulEncoderContext arg0Value_ = (MultibyteStatefulEncoderContext) arg0Value;
                    int arg2Value_ = (int) arg2Value;
                    MultibyteIncrementalEncoderBuiltins.EncodeStatefulNode encodeStatefulNode__ = this.encodeStatefulNode_;
                    if (encodeStatefulNode__ != null) {
                        return encode(frameValue, arg0Value_, arg1Value, arg2Value_, encodeStatefulNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0_ = this.state_0_;
                // The types checked here are the ones the fast path checks; on a match the child
                // is installed and the bit set.
                if (arg0Value instanceof MultibyteStatefulEncoderContext && arg2Value instanceof Integer) {
                    MultibyteStatefulEncoderContext arg0Value_ = (MultibyteStatefulEncoderContext) arg0Value;
                    int arg2Value_ = (int) arg2Value;
                    // The new stateful child starts with no specializations of its own and
                    // specializes on its first execute.
                    MultibyteIncrementalEncoderBuiltins.EncodeStatefulNode encodeStatefulNode__ = insert(EncodeStatefulNodeGen.create());
                    Objects.requireNonNull(encodeStatefulNode__, "Specialization 'encode(VirtualFrame, MultibyteStatefulEncoderContext, Object, int, EncodeStatefulNode)' cache 'encodeStatefulNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Makes the child's construction visible before it is published in
                    // encodeStatefulNode_, which the fast path reads without locking.
                    VarHandle.storeStoreFence();
                    this.encodeStatefulNode_ = encodeStatefulNode__;
                    this.state_0_ = state_0_ = state_0_ | 0b1;
                    return encode(frameValue, arg0Value_, arg1Value, arg2Value_, encodeStatefulNode__);
                }
                // Three null entries, one per argument, because no argument came from a child
                // node.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                if (state_0_ == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Stateful encoding helper with two specializations: ts for input that is already a
     * TruffleString and notTS for any other object. Both use the same four helper nodes, held in
     * shared fields; whichever specialization activates first creates them and the other reuses
     * them. notTS also needs three inlined helpers whose data lives in a separate NotTSData child.
     */
    @GeneratedBy(MultibyteIncrementalEncoderBuiltins.EncodeStatefulNode.class)
    protected static final class EncodeStatefulNodeGen extends MultibyteIncrementalEncoderBuiltins.EncodeStatefulNode {

        /**
         * State field of NotTSData, not of this node. Looking it up through NotTSData.lookup_
         * gives the private access needed to reach notTS_state_0_.
         */
        private static final InlineSupport.StateField NOT_T_S__ENCODE_STATEFUL_NODE_NOT_T_S_STATE_0_UPDATER = InlineSupport.StateField.create(NotTSData.lookup_(), "notTS_state_0_");
        /**
         * String-conversion helper using 4 bits from bit 0, so bits 0 to 3 of notTS_state_0_. Bit
         * 0 is free here because the specialization flags live in this node's state_0_, not in
         * NotTSData.
         */
        private static final PyObjectStrAsObjectNode INLINED_NOT_T_S_STR_NODE_ = PyObjectStrAsObjectNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectStrAsObjectNode.class, NOT_T_S__ENCODE_STATEFUL_NODE_NOT_T_S_STATE_0_UPDATER.subUpdater(0, 4), InlineSupport.ReferenceField.create(NotTSData.lookup_(), "notTS_strNode__field1_", Node.class), InlineSupport.ReferenceField.create(NotTSData.lookup_(), "notTS_strNode__field2_", Node.class)));
        /**
         * Unicode-check helper with 3 bits starting at bit 4, so bits 4 to 6, directly after the
         * string helper.
         */
        private static final PyUnicodeCheckNode INLINED_NOT_T_S_UNICODE_CHECK_NODE_ = PyUnicodeCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyUnicodeCheckNode.class, NOT_T_S__ENCODE_STATEFUL_NODE_NOT_T_S_STATE_0_UPDATER.subUpdater(4, 3), InlineSupport.ReferenceField.create(NotTSData.lookup_(), "notTS_unicodeCheckNode__field1_", Node.class)));
        /**
         * Cast helper with 8 bits starting at bit 7, so bits 7 to 14. Together the three helpers
         * use 15 bits of the notTS state int.
         */
        private static final CastToTruffleStringNode INLINED_NOT_T_S_TO_TRUFFLE_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, NOT_T_S__ENCODE_STATEFUL_NODE_NOT_T_S_STATE_0_UPDATER.subUpdater(7, 8), InlineSupport.ReferenceField.create(NotTSData.lookup_(), "notTS_toTruffleStringNode__field1_", Node.class), InlineSupport.ReferenceField.create(NotTSData.lookup_(), "notTS_toTruffleStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(NotTSData.lookup_(), "notTS_toTruffleStringNode__field3_", Node.class)));

        /**
         * Bit 0 set means ts is active and bit 1 means notTS is active. Both can be set when one
         * call site sees both kinds of input.
         */
        @CompilationFinal private int state_0_;
        /**
         * This and the next three cached helpers are shared by ts and notTS; each stays null until
         * one specialization first runs.
         */
        @Child private MultibyteCodecUtil.EncodeNode encodeNode;
        @Child private TruffleString.ConcatNode concatNode;
        @Child private TruffleString.CodePointLengthNode codePointLengthNode;
        @Child private TruffleString.SubstringNode substringNode;
        /**
         * Holds the inlined helpers' data for notTS and is non-null only once notTS has been
         * activated.
         */
        @Child private NotTSData notTS_cache;

        private EncodeStatefulNodeGen() {
        }

        @Override
        Object execute(VirtualFrame frameValue, MultibyteStatefulEncoderContext ctx, Object orig, int length, PythonObjectFactory factory) {
            int state_0_ = this.state_0_;
            // A zero state skips both checks and goes straight to specialization.
            if (state_0_ != 0) {
                // ts is tried first, so a TruffleString takes the ts path whenever ts is active,
                // even when both bits are set.
                if ((state_0_ & 0b1) != 0 && orig instanceof TruffleString) {
                    TruffleString arg1Value_ = (TruffleString) orig;
                    MultibyteCodecUtil.EncodeNode encodeNode_ = this.encodeNode;
                    if (encodeNode_ != null) {
                        TruffleString.ConcatNode concatNode_ = this.concatNode;
                        if (concatNode_ != null) {
                            TruffleString.CodePointLengthNode codePointLengthNode_ = this.codePointLengthNode;
                            if (codePointLengthNode_ != null) {
                                TruffleString.SubstringNode substringNode_ = this.substringNode;
                                if (substringNode_ != null) {
                                    // All four shared helpers must be non-null before ts runs.
                                    return ts(frameValue, ctx, arg1Value_, length, factory, encodeNode_, concatNode_, codePointLengthNode_, substringNode_);
                                }
                            }
                        }
                    }
                }
                // notTS checks again that the input is not a TruffleString. With only notTS
                // active, a TruffleString input fails this guard and falls to
                // executeAndSpecialize, which adds ts, giving state 0b11.
                if ((state_0_ & 0b10) != 0) {
                    NotTSData s1_ = this.notTS_cache;
                    if (s1_ != null) {
                        MultibyteCodecUtil.EncodeNode encodeNode_1 = this.encodeNode;
                        if (encodeNode_1 != null) {
                            TruffleString.ConcatNode concatNode_1 = this.concatNode;
                            if (concatNode_1 != null) {
                                TruffleString.CodePointLengthNode codePointLengthNode_1 = this.codePointLengthNode;
                                if (codePointLengthNode_1 != null) {
                                    TruffleString.SubstringNode substringNode_1 = this.substringNode;
                                    if (substringNode_1 != null && !PGuards.isTruffleString(orig)) {
                                        // notTS's inlined helpers keep their data in the NotTSData
                                        // node, so that node, not this one, is the inlining
                                        // target.
                                        Node inliningTarget__ = s1_;
                                        return notTS(frameValue, ctx, orig, length, factory, inliningTarget__, INLINED_NOT_T_S_STR_NODE_, INLINED_NOT_T_S_UNICODE_CHECK_NODE_, INLINED_NOT_T_S_TO_TRUFFLE_STRING_NODE_, encodeNode_1, concatNode_1, codePointLengthNode_1, substringNode_1);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, ctx, orig, length, factory);
        }

        /**
         * Activates one specialization per call by OR-ing its bit into state_0_ and leaves any
         * already active bit in place. For example, 0b01 plus a non-string input gives 0b11.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, MultibyteStatefulEncoderContext ctx, Object orig, int length, PythonObjectFactory factory) {
            int state_0_ = this.state_0_;
            if (orig instanceof TruffleString) {
                TruffleString arg1Value_ = (TruffleString) orig;
                // Reuses the shared helper if the other specialization already created it;
                // otherwise it creates one and adopts it under this node.
                MultibyteCodecUtil.EncodeNode encodeNode__shared = this.encodeNode;
                MultibyteCodecUtil.EncodeNode encodeNode_;
                if (encodeNode__shared != null) {
                    encodeNode_ = encodeNode__shared;
                } else {
                    encodeNode_ = insert(MultibyteCodecUtilFactory.EncodeNodeGen.create());
                    // Null marks a shared helper as not yet created, so a null from the
                    // initializer would be indistinguishable from that state; it is rejected with
                    // IllegalStateException.
                    if (encodeNode_ == null) {
                        throw new IllegalStateException("Specialization 'ts(VirtualFrame, MultibyteStatefulEncoderContext, TruffleString, int, PythonObjectFactory, EncodeNode, ConcatNode, CodePointLengthNode, SubstringNode)' contains a shared cache with name 'encodeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Publishes the helper only while the field is still empty, so a helper created
                // earlier by notTS is kept. The fence makes its construction visible before the
                // field write.
                if (this.encodeNode == null) {
                    VarHandle.storeStoreFence();
                    this.encodeNode = encodeNode_;
                }
                TruffleString.ConcatNode concatNode__shared = this.concatNode;
                TruffleString.ConcatNode concatNode_;
                if (concatNode__shared != null) {
                    concatNode_ = concatNode__shared;
                } else {
                    concatNode_ = insert(TruffleString.ConcatNode.create());
                    if (concatNode_ == null) {
                        throw new IllegalStateException("Specialization 'ts(VirtualFrame, MultibyteStatefulEncoderContext, TruffleString, int, PythonObjectFactory, EncodeNode, ConcatNode, CodePointLengthNode, SubstringNode)' contains a shared cache with name 'concatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.concatNode == null) {
                    VarHandle.storeStoreFence();
                    this.concatNode = concatNode_;
                }
                TruffleString.CodePointLengthNode codePointLengthNode__shared = this.codePointLengthNode;
                TruffleString.CodePointLengthNode codePointLengthNode_;
                if (codePointLengthNode__shared != null) {
                    codePointLengthNode_ = codePointLengthNode__shared;
                } else {
                    codePointLengthNode_ = insert(TruffleString.CodePointLengthNode.create());
                    if (codePointLengthNode_ == null) {
                        throw new IllegalStateException("Specialization 'ts(VirtualFrame, MultibyteStatefulEncoderContext, TruffleString, int, PythonObjectFactory, EncodeNode, ConcatNode, CodePointLengthNode, SubstringNode)' contains a shared cache with name 'codePointLengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.codePointLengthNode == null) {
                    VarHandle.storeStoreFence();
                    this.codePointLengthNode = codePointLengthNode_;
                }
                TruffleString.SubstringNode substringNode__shared = this.substringNode;
                TruffleString.SubstringNode substringNode_;
                if (substringNode__shared != null) {
                    substringNode_ = substringNode__shared;
                } else {
                    substringNode_ = insert(TruffleString.SubstringNode.create());
                    if (substringNode_ == null) {
                        throw new IllegalStateException("Specialization 'ts(VirtualFrame, MultibyteStatefulEncoderContext, TruffleString, int, PythonObjectFactory, EncodeNode, ConcatNode, CodePointLengthNode, SubstringNode)' contains a shared cache with name 'substringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.substringNode == null) {
                    VarHandle.storeStoreFence();
                    this.substringNode = substringNode_;
                }
                // The ts bit is written only after all four shared helpers are in place, matching
                // the non-null checks on the fast path.
                this.state_0_ = state_0_ = state_0_ | 0b1;
                return ts(frameValue, ctx, arg1Value_, length, factory, encodeNode_, concatNode_, codePointLengthNode_, substringNode_);
            }
            Node inliningTarget__ = null;
            // Any input that is not a TruffleString reaches this branch.
            if (!PGuards.isTruffleString(orig)) {
                // A fresh NotTSData is created and adopted for this specialization. It becomes the
                // owner of notTS's inlined helper state and the inlining target.
                NotTSData s1_ = insert(new NotTSData());
                inliningTarget__ = s1_;
                MultibyteCodecUtil.EncodeNode encodeNode_1_shared = this.encodeNode;
                MultibyteCodecUtil.EncodeNode encodeNode_1;
                if (encodeNode_1_shared != null) {
                    encodeNode_1 = encodeNode_1_shared;
                } else {
                    // When notTS runs first, newly created shared helpers are adopted by the
                    // NotTSData node rather than by this node. They are still stored in this
                    // node's shared fields, so ts can reuse them later.
                    encodeNode_1 = s1_.insert(MultibyteCodecUtilFactory.EncodeNodeGen.create());
                    if (encodeNode_1 == null) {
                        throw new IllegalStateException("Specialization 'notTS(VirtualFrame, MultibyteStatefulEncoderContext, Object, int, PythonObjectFactory, Node, PyObjectStrAsObjectNode, PyUnicodeCheckNode, CastToTruffleStringNode, EncodeNode, ConcatNode, CodePointLengthNode, SubstringNode)' contains a shared cache with name 'encodeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.encodeNode == null) {
                    this.encodeNode = encodeNode_1;
                }
                TruffleString.ConcatNode concatNode_1_shared = this.concatNode;
                TruffleString.ConcatNode concatNode_1;
                if (concatNode_1_shared != null) {
                    concatNode_1 = concatNode_1_shared;
                } else {
                    concatNode_1 = s1_.insert(TruffleString.ConcatNode.create());
                    if (concatNode_1 == null) {
                        throw new IllegalStateException("Specialization 'notTS(VirtualFrame, MultibyteStatefulEncoderContext, Object, int, PythonObjectFactory, Node, PyObjectStrAsObjectNode, PyUnicodeCheckNode, CastToTruffleStringNode, EncodeNode, ConcatNode, CodePointLengthNode, SubstringNode)' contains a shared cache with name 'concatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.concatNode == null) {
                    this.concatNode = concatNode_1;
                }
                TruffleString.CodePointLengthNode codePointLengthNode_1_shared = this.codePointLengthNode;
                TruffleString.CodePointLengthNode codePointLengthNode_1;
                if (codePointLengthNode_1_shared != null) {
                    codePointLengthNode_1 = codePointLengthNode_1_shared;
                } else {
                    codePointLengthNode_1 = s1_.insert(TruffleString.CodePointLengthNode.create());
                    if (codePointLengthNode_1 == null) {
                        throw new IllegalStateException("Specialization 'notTS(VirtualFrame, MultibyteStatefulEncoderContext, Object, int, PythonObjectFactory, Node, PyObjectStrAsObjectNode, PyUnicodeCheckNode, CastToTruffleStringNode, EncodeNode, ConcatNode, CodePointLengthNode, SubstringNode)' contains a shared cache with name 'codePointLengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.codePointLengthNode == null) {
                    this.codePointLengthNode = codePointLengthNode_1;
                }
                TruffleString.SubstringNode substringNode_1_shared = this.substringNode;
                TruffleString.SubstringNode substringNode_1;
                if (substringNode_1_shared != null) {
                    substringNode_1 = substringNode_1_shared;
                } else {
                    substringNode_1 = s1_.insert(TruffleString.SubstringNode.create());
                    if (substringNode_1 == null) {
                        throw new IllegalStateException("Specialization 'notTS(VirtualFrame, MultibyteStatefulEncoderContext, Object, int, PythonObjectFactory, Node, PyObjectStrAsObjectNode, PyUnicodeCheckNode, CastToTruffleStringNode, EncodeNode, ConcatNode, CodePointLengthNode, SubstringNode)' contains a shared cache with name 'substringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.substringNode == null) {
                    this.substringNode = substringNode_1;
                }
                // One fence orders everything built above before notTS_cache is published, and the
                // notTS bit is written after that.
                VarHandle.storeStoreFence();
                this.notTS_cache = s1_;
                this.state_0_ = state_0_ = state_0_ | 0b10;
                return notTS(frameValue, ctx, orig, length, factory, inliningTarget__, INLINED_NOT_T_S_STR_NODE_, INLINED_NOT_T_S_UNICODE_CHECK_NODE_, INLINED_NOT_T_S_TO_TRUFFLE_STRING_NODE_, encodeNode_1, concatNode_1, codePointLengthNode_1, substringNode_1);
            }
            // Four null child entries, one for each argument of execute.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, ctx, orig, length, factory);
        }

        @Override
        public NodeCost getCost() {
            int state_0_ = this.state_0_;
            if (state_0_ == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // The value x & (x - 1) clears the lowest set bit, so a zero result means exactly
                // one bit is set. For example, 0b10 & 0b01 = 0 gives MONOMORPHIC, while 0b11 &
                // 0b10 = 0b10 gives POLYMORPHIC.
                if ((state_0_ & (state_0_ - 0b1)) == 0 /* is-single */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        /**
         * Returns a fresh node with no active specializations.
         */
        @NeverDefault
        public static MultibyteIncrementalEncoderBuiltins.EncodeStatefulNode create() {
            return new EncodeStatefulNodeGen();
        }

        /**
         * Separate holder for notTS's inlined helper state; these fields exist on a node only
         * after notTS has been activated. It cannot be replaced and reports NONE cost, as it only
         * carries data for its parent.
         */
        @GeneratedBy(MultibyteIncrementalEncoderBuiltins.EncodeStatefulNode.class)
        @DenyReplace
        private static final class NotTSData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilationFinal @UnsafeAccessedField private int notTS_state_0_;
            @Child @UnsafeAccessedField private Node notTS_strNode__field1_;
            @Child @UnsafeAccessedField private Node notTS_strNode__field2_;
            @Child @UnsafeAccessedField private Node notTS_unicodeCheckNode__field1_;
            @Child @UnsafeAccessedField private Node notTS_toTruffleStringNode__field1_;
            @Child @UnsafeAccessedField private Node notTS_toTruffleStringNode__field2_;
            @Child @UnsafeAccessedField private Node notTS_toTruffleStringNode__field3_;

            NotTSData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Returns a lookup with access to this class's private fields, which the outer class's
             * static StateField and ReferenceField descriptors need.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * Factory for getstate; like encode, it is reached from other packages through getFactories.
     */
    @GeneratedBy(MultibyteIncrementalEncoderBuiltins.GetStateNode.class)
    static final class GetStateNodeFactory implements NodeFactory<MultibyteIncrementalEncoderBuiltins.GetStateNode> {

        private GetStateNodeFactory() {
        }

        @Override
        public Class<MultibyteIncrementalEncoderBuiltins.GetStateNode> getNodeClass() {
            return MultibyteIncrementalEncoderBuiltins.GetStateNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One child slot, for the encoder object whose state is read.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public MultibyteIncrementalEncoderBuiltins.GetStateNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<MultibyteIncrementalEncoderBuiltins.GetStateNode> getInstance() {
            return GET_STATE_NODE_FACTORY_INSTANCE;
        }

        private static final GetStateNodeFactory GET_STATE_NODE_FACTORY_INSTANCE = new GetStateNodeFactory();

        @NeverDefault
        public static MultibyteIncrementalEncoderBuiltins.GetStateNode create() {
            return new GetStateNodeGen();
        }

        /**
         * getstate node with one specialization that needs two cached helpers and one inlined
         * helper.
         */
        @GeneratedBy(MultibyteIncrementalEncoderBuiltins.GetStateNode.class)
        static final class GetStateNodeGen extends MultibyteIncrementalEncoderBuiltins.GetStateNode {

            /**
             * Describes state_0_ for the inlined byte-array helper. Bit 0 stays this node's
             * specialization flag.
             */
            private static final InlineSupport.StateField STATE_0_GetStateNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The byte-array-to-int helper takes 3 bits starting at bit 1, so bits 1 to 3, plus
             * two fields. The first field is a compilation-final Object rather than a child node;
             * the second is a child node.
             */
            private static final IntNodes.PyLongFromByteArray INLINED_FROM_BYTE_ARRAY_ = IntNodesFactory.PyLongFromByteArrayNodeGen.inline(InlineSupport.InlineTarget.create(IntNodes.PyLongFromByteArray.class, STATE_0_GetStateNode_UPDATER.subUpdater(1, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fromByteArray__field1_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fromByteArray__field2_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Cached attribute writer passed to getstate. It is set together with asUTF8AndSize_
             * on the first call.
             */
            @Child private WriteAttributeToDynamicObjectNode writeAttrNode_;
            /**
             * Cached codecs helper passed to getstate under the name asUTF8AndSize.
             */
            @Child private CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode asUTF8AndSize_;
            @CompilationFinal @UnsafeAccessedField private Object fromByteArray__field1_;
            @Child @UnsafeAccessedField private Node fromByteArray__field2_;

            private GetStateNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0_ = this.state_0_;
                // The fast path needs bit 0, an encoder object, and both cached helpers non-null.
                if ((state_0_ & 0b1) != 0 && arg0Value instanceof MultibyteIncrementalEncoderObject) {
                    MultibyteIncrementalEncoderObject arg0Value_ = (MultibyteIncrementalEncoderObject) arg0Value;
                    WriteAttributeToDynamicObjectNode writeAttrNode__ = this.writeAttrNode_;
                    if (writeAttrNode__ != null) {
                        CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode asUTF8AndSize__ = this.asUTF8AndSize_;
                        if (asUTF8AndSize__ != null) {
                            Node inliningTarget__ = this;
                            return getstate(arg0Value_, inliningTarget__, writeAttrNode__, asUTF8AndSize__, GetStateNodeGen.INLINED_FROM_BYTE_ARRAY_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0_ = this.state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof MultibyteIncrementalEncoderObject) {
                    MultibyteIncrementalEncoderObject arg0Value_ = (MultibyteIncrementalEncoderObject) arg0Value;
                    inliningTarget__ = this;
                    // Both helpers are created, fenced and stored before the state bit is set, so
                    // the fast path's two non-null checks hold whenever bit 0 does.
                    WriteAttributeToDynamicObjectNode writeAttrNode__ = insert(WriteAttributeToDynamicObjectNode.create());
                    Objects.requireNonNull(writeAttrNode__, "Specialization 'getstate(MultibyteIncrementalEncoderObject, Node, WriteAttributeToDynamicObjectNode, CodecsEncodeToJavaBytesNode, PyLongFromByteArray)' cache 'writeAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.writeAttrNode_ = writeAttrNode__;
                    CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode asUTF8AndSize__ = insert(CodecsModuleBuiltinsFactory.CodecsEncodeToJavaBytesNodeGen.create());
                    Objects.requireNonNull(asUTF8AndSize__, "Specialization 'getstate(MultibyteIncrementalEncoderObject, Node, WriteAttributeToDynamicObjectNode, CodecsEncodeToJavaBytesNode, PyLongFromByteArray)' cache 'asUTF8AndSize' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.asUTF8AndSize_ = asUTF8AndSize__;
                    this.state_0_ = state_0_ = state_0_ | 0b1;
                    return getstate(arg0Value_, inliningTarget__, writeAttrNode__, asUTF8AndSize__, GetStateNodeGen.INLINED_FROM_BYTE_ARRAY_);
                }
                // Any argument that is not an encoder object, null included, ends here.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                if ((state_0_ & 0b1) == 0) {
                    // Only bit 0 marks activation; the higher bits belong to the inlined helper
                    // and do not count.
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for setstate.
     */
    @GeneratedBy(MultibyteIncrementalEncoderBuiltins.SetStateNode.class)
    static final class SetStateNodeFactory implements NodeFactory<MultibyteIncrementalEncoderBuiltins.SetStateNode> {

        private SetStateNodeFactory() {
        }

        @Override
        public Class<MultibyteIncrementalEncoderBuiltins.SetStateNode> getNodeClass() {
            return MultibyteIncrementalEncoderBuiltins.SetStateNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two child slots: the encoder object and the state value.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public MultibyteIncrementalEncoderBuiltins.SetStateNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<MultibyteIncrementalEncoderBuiltins.SetStateNode> getInstance() {
            return SET_STATE_NODE_FACTORY_INSTANCE;
        }

        private static final SetStateNodeFactory SET_STATE_NODE_FACTORY_INSTANCE = new SetStateNodeFactory();

        @NeverDefault
        public static MultibyteIncrementalEncoderBuiltins.SetStateNode create() {
            return new SetStateNodeGen();
        }

        /**
         * setstate node with one specialization that needs a cached attribute reader and an
         * inlined int-to-byte-array helper.
         */
        @GeneratedBy(MultibyteIncrementalEncoderBuiltins.SetStateNode.class)
        static final class SetStateNodeGen extends MultibyteIncrementalEncoderBuiltins.SetStateNode {

            private static final InlineSupport.StateField STATE_0_SetStateNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The int-to-byte-array helper takes 4 bits starting at bit 1, so bits 1 to 4. Its
             * first field is a child node and its second a compilation-final Object.
             */
            private static final IntNodes.PyLongAsByteArray INLINED_AS_BYTE_ARRAY_ = IntNodesFactory.PyLongAsByteArrayNodeGen.inline(InlineSupport.InlineTarget.create(IntNodes.PyLongAsByteArray.class, STATE_0_SetStateNode_UPDATER.subUpdater(1, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asByteArray__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asByteArray__field2_", Object.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Cached attribute reader passed to setstate. It is set once on the first call that
             * passes the type checks.
             */
            @Child private ReadAttributeFromDynamicObjectNode readAttrNode_;
            @Child @UnsafeAccessedField private Node asByteArray__field1_;
            @CompilationFinal @UnsafeAccessedField private Object asByteArray__field2_;

            private SetStateNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0_ = this.state_0_;
                // The second argument must be a PInt object. A boxed Integer, for example, fails
                // the instanceof, goes to executeAndSpecialize and is rejected there with
                // UnsupportedSpecializationException.
                if ((state_0_ & 0b1) != 0 && arg0Value instanceof MultibyteIncrementalEncoderObject && arg1Value instanceof PInt) {
                    MultibyteIncrementalEncoderObject arg0Value_ = (MultibyteIncrementalEncoderObject) arg0Value;
                    PInt arg1Value_ = (PInt) arg1Value;
                    ReadAttributeFromDynamicObjectNode readAttrNode__ = this.readAttrNode_;
                    if (readAttrNode__ != null) {
                        Node inliningTarget__ = this;
                        return setstate(arg0Value_, arg1Value_, inliningTarget__, readAttrNode__, SetStateNodeGen.INLINED_AS_BYTE_ARRAY_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0_ = this.state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof MultibyteIncrementalEncoderObject && arg1Value instanceof PInt) {
                    MultibyteIncrementalEncoderObject arg0Value_ = (MultibyteIncrementalEncoderObject) arg0Value;
                    PInt arg1Value_ = (PInt) arg1Value;
                    inliningTarget__ = this;
                    // The reader is created, fenced and stored before bit 0 is set, so the fast
                    // path never sees the bit without the reader.
                    ReadAttributeFromDynamicObjectNode readAttrNode__ = insert(ReadAttributeFromDynamicObjectNode.create());
                    Objects.requireNonNull(readAttrNode__, "Specialization 'setstate(MultibyteIncrementalEncoderObject, PInt, Node, ReadAttributeFromDynamicObjectNode, PyLongAsByteArray)' cache 'readAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.readAttrNode_ = readAttrNode__;
                    this.state_0_ = state_0_ = state_0_ | 0b1;
                    return setstate(arg0Value_, arg1Value_, inliningTarget__, readAttrNode__, SetStateNodeGen.INLINED_AS_BYTE_ARRAY_);
                }
                // Two null child entries, one for each argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                if ((state_0_ & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for reset.
     */
    @GeneratedBy(MultibyteIncrementalEncoderBuiltins.ResetNode.class)
    static final class ResetNodeFactory implements NodeFactory<MultibyteIncrementalEncoderBuiltins.ResetNode> {

        private ResetNodeFactory() {
        }

        @Override
        public Class<MultibyteIncrementalEncoderBuiltins.ResetNode> getNodeClass() {
            return MultibyteIncrementalEncoderBuiltins.ResetNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One child slot, for the encoder object being reset.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public MultibyteIncrementalEncoderBuiltins.ResetNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<MultibyteIncrementalEncoderBuiltins.ResetNode> getInstance() {
            return RESET_NODE_FACTORY_INSTANCE;
        }

        private static final ResetNodeFactory RESET_NODE_FACTORY_INSTANCE = new ResetNodeFactory();

        @NeverDefault
        public static MultibyteIncrementalEncoderBuiltins.ResetNode create() {
            return new ResetNodeGen();
        }

        /**
         * reset node with a single type-guarded specialization and no cached helpers.
         */
        @GeneratedBy(MultibyteIncrementalEncoderBuiltins.ResetNode.class)
        static final class ResetNodeGen extends MultibyteIncrementalEncoderBuiltins.ResetNode {

            /**
             * Bit 0 is the only flag. No helper nodes are cached, so the bit alone decides the
             * fast path.
             */
            @CompilationFinal private int state_0_;

            private ResetNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0_ = this.state_0_;
                // The fast path only checks the bit and the argument's type before calling reset.
                if ((state_0_ & 0b1) != 0 && arg0Value instanceof MultibyteIncrementalEncoderObject) {
                    MultibyteIncrementalEncoderObject arg0Value_ = (MultibyteIncrementalEncoderObject) arg0Value;
                    return reset(arg0Value_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0_ = this.state_0_;
                if (arg0Value instanceof MultibyteIncrementalEncoderObject) {
                    MultibyteIncrementalEncoderObject arg0Value_ = (MultibyteIncrementalEncoderObject) arg0Value;
                    // Sets the bit before calling reset, so later encoder-object calls skip
                    // specialization even if this reset call throws.
                    this.state_0_ = state_0_ = state_0_ | 0b1;
                    return reset(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                // UNINITIALIZED until the first accepted call, MONOMORPHIC afterwards.
                if (state_0_ == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }
}
