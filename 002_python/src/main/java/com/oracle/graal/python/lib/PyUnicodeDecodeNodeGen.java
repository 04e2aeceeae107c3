package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.modules.CodecsModuleBuiltins;
import com.oracle.graal.python.builtins.modules.CodecsModuleBuiltinsFactory;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyUnicodeDecode.class)
public final class PyUnicodeDecodeNodeGen {

    private static final InlineSupport.StateField WITH_CALL__PY_UNICODE_DECODE_WITH_CALL_STATE_0_UPDATER = InlineSupport.StateField.create(WithCallData.lookup_(), "withCall_state_0_");

    /**
     * One shared instance, handed out by getUncached.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Holds the storage of the inlined PyObjectCallMethodObjArgs: an int of state bits and 14
     * child slots. It is inserted under the host node and then passed to doWithCall as the
     * inlining target, so the call node reads and writes these fields rather than the host's.
     */
    @GeneratedBy(PyUnicodeDecode.class)
    @DenyReplace
    private static final class WithCallData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int withCall_state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node withCall_callNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node withCall_callNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node withCall_callNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node withCall_callNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node withCall_callNode__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node withCall_callNode__field6_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node withCall_callNode__field7_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node withCall_callNode__field8_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node withCall_callNode__field9_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node withCall_callNode__field10_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node withCall_callNode__field11_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node withCall_callNode__field12_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node withCall_callNode__field13_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node withCall_callNode__field14_;

        WithCallData() {
        }

        @Override
        public NodeCost getCost() {
            // Reports no cost of its own, since it only holds the fields of the call node.
            return NodeCost.NONE;
        }

        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    /**
     * The host must supply 3 state bits and three node references, in this order: state, decode
     * node, raise-node field, WithCallData holder. The constructor reads them by index 0 to 3.
     */
    @NeverDefault
    public static PyUnicodeDecode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 3, value = InlineSupport.StateField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    @NeverDefault
    public static PyUnicodeDecode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(PyUnicodeDecode.class)
    @DenyReplace
    private static final class Inlined extends PyUnicodeDecode {

        /**
         * Bit 0 marks doFast active, bit 1 marks doWithCall active, and bit 2 belongs to the lazy
         * raise node.
         */
        private final InlineSupport.StateField state_0_;
        private final InlineSupport.ReferenceField<CodecsModuleBuiltins.DecodeNode> fast_decodeNode_;
        private final InlineSupport.ReferenceField<Node> fast_raiseNode__field1_;
        private final InlineSupport.ReferenceField<WithCallData> withCall_cache;
        /**
         * Its state is bit 2 of state_0_, taken through subUpdater(2, 1), with its node kept in
         * fast_raiseNode__field1_.
         */
        private final PRaiseNode.Lazy fast_raiseNode_;
        /**
         * Its fields resolve against whatever node is passed as inliningTarget, so it only works
         * when it is given a WithCallData.
         */
        private final PyObjectCallMethodObjArgs withCall_callNode_;

        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyUnicodeDecode.class);
            this.state_0_ = target.getState(0, 3);
            this.fast_decodeNode_ = target.getReference(1, CodecsModuleBuiltins.DecodeNode.class);
            this.fast_raiseNode__field1_ = target.getReference(2, Node.class);
            this.withCall_cache = target.getReference(3, WithCallData.class);
            this.fast_raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, new InlineSupport.InlinableField[] { state_0_.subUpdater(2, 1), fast_raiseNode__field1_ }));
            this.withCall_callNode_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, new InlineSupport.InlinableField[] { WITH_CALL__PY_UNICODE_DECODE_WITH_CALL_STATE_0_UPDATER.subUpdater(0, 10), InlineSupport.ReferenceField.create(WithCallData.lookup_(), "withCall_callNode__field1_", Node.class), InlineSupport.ReferenceField.create(WithCallData.lookup_(), "withCall_callNode__field2_", Node.class), InlineSupport.ReferenceField.create(WithCallData.lookup_(), "withCall_callNode__field3_", Node.class), InlineSupport.ReferenceField.create(WithCallData.lookup_(), "withCall_callNode__field4_", Node.class), InlineSupport.ReferenceField.create(WithCallData.lookup_(), "withCall_callNode__field5_", Node.class), InlineSupport.ReferenceField.create(WithCallData.lookup_(), "withCall_callNode__field6_", Node.class), InlineSupport.ReferenceField.create(WithCallData.lookup_(), "withCall_callNode__field7_", Node.class), InlineSupport.ReferenceField.create(WithCallData.lookup_(), "withCall_callNode__field8_", Node.class), InlineSupport.ReferenceField.create(WithCallData.lookup_(), "withCall_callNode__field9_", Node.class), InlineSupport.ReferenceField.create(WithCallData.lookup_(), "withCall_callNode__field10_", Node.class), InlineSupport.ReferenceField.create(WithCallData.lookup_(), "withCall_callNode__field11_", Node.class), InlineSupport.ReferenceField.create(WithCallData.lookup_(), "withCall_callNode__field12_", Node.class), InlineSupport.ReferenceField.create(WithCallData.lookup_(), "withCall_callNode__field13_", Node.class), InlineSupport.ReferenceField.create(WithCallData.lookup_(), "withCall_callNode__field14_", Node.class) }));
        }

        @Override
        public Object execute(Frame frameValue, Node inliningTarget, Object data, Object encoding, Object errors) {
            // The host keeps the state, so one Inlined instance can serve many host nodes.
            int state_0 = state_0_.get(inliningTarget);
            if ((state_0 & 0b11) != 0 /* is-active doFast(VirtualFrame, Node, Object, Object, Object, DecodeNode, Lazy) || doWithCall(Node, Object, Object, Object, PyObjectCallMethodObjArgs) */) {
                if ((state_0 & 0b1) != 0 /* is-active doFast(VirtualFrame, Node, Object, Object, Object, DecodeNode, Lazy) */) {
                    CodecsModuleBuiltins.DecodeNode decodeNode__ = (CodecsModuleBuiltins.DecodeNode) this.fast_decodeNode_.get(inliningTarget);
                    // doFast needs a real frame. A null frame here falls through to the doWithCall
                    // check and, if that also fails, to specialization.
                    if (decodeNode__ != null && (VirtualFrame) frameValue != null) {
                        assert InlineSupport.validate(inliningTarget, state_0_, fast_raiseNode__field1_);
                        return PyUnicodeDecode.doFast((VirtualFrame) frameValue, inliningTarget, data, encoding, errors, decodeNode__, this.fast_raiseNode_);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active doWithCall(Node, Object, Object, Object, PyObjectCallMethodObjArgs) */) {
                    WithCallData s1_ = (WithCallData) this.withCall_cache.get(inliningTarget);
                    if (s1_ != null) {
                        // s1_ is passed in place of inliningTarget so that the call node finds its
                        // fields in the holder.
                        return PyUnicodeDecode.doWithCall(s1_, data, encoding, errors, this.withCall_callNode_);
                    }
                }
            }
            // No active route accepted the arguments. Compiled code is invalidated before the
            // state changes, so that it is rebuilt for the new state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, data, encoding, errors);
        }

        private Object executeAndSpecialize(Frame frameValue, Node inliningTarget, Object data, Object encoding, Object errors) {
            int state_0 = state_0_.get(inliningTarget);
            // doFast is installed only while doWithCall is not active and a frame is present.
            // Example: state 0 with a frame gives state 0b001. A later call with a null frame
            // misses doFast, finds bit 1 clear, and reaches the else branch, leaving state 0b010.
            // From then on this condition is false, so doFast is never chosen again.
            if ((state_0 & 0b10) == 0 /* is-not-active doWithCall(Node, Object, Object, Object, PyObjectCallMethodObjArgs) */ && (VirtualFrame) frameValue != null) {
                // Inserting under the host adopts the decode node into the host's tree.
                CodecsModuleBuiltins.DecodeNode decodeNode__ = (CodecsModuleBuiltins.DecodeNode) inliningTarget.insert((CodecsModuleBuiltinsFactory.DecodeNodeFactory.create()));
                Objects.requireNonNull(decodeNode__, "Specialization 'doFast(VirtualFrame, Node, Object, Object, Object, DecodeNode, Lazy)' cache 'decodeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The new node is fully written before its reference becomes visible to readers on
                // the fast path, which read it without locking.
                VarHandle.storeStoreFence();
                this.fast_decodeNode_.set(inliningTarget, decodeNode__);
                state_0 = state_0 | 0b1 /* add-active doFast(VirtualFrame, Node, Object, Object, Object, DecodeNode, Lazy) */;
                state_0_.set(inliningTarget, state_0);
                assert InlineSupport.validate(inliningTarget, state_0_, fast_raiseNode__field1_);
                return PyUnicodeDecode.doFast((VirtualFrame) frameValue, inliningTarget, data, encoding, errors, decodeNode__, this.fast_raiseNode_);
            } else {
                WithCallData s1_ = (WithCallData) inliningTarget.insert((new WithCallData()));
                VarHandle.storeStoreFence();
                this.withCall_cache.set(inliningTarget, s1_);
                // doWithCall replaces doFast. Dropping the decode node frees it, and clearing bit
                // 0 with the mask keeps bit 2, the raise node's state, unchanged.
                this.fast_decodeNode_.set(inliningTarget, null);
                state_0 = state_0 & 0xfffffffe /* remove-active doFast(VirtualFrame, Node, Object, Object, Object, DecodeNode, Lazy) */;
                state_0 = state_0 | 0b10 /* add-active doWithCall(Node, Object, Object, Object, PyObjectCallMethodObjArgs) */;
                state_0_.set(inliningTarget, state_0);
                return PyUnicodeDecode.doWithCall(s1_, data, encoding, errors, this.withCall_callNode_);
            }
        }

        /**
         * The state lives in the host node, so this object is never placed in a tree itself.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

    @GeneratedBy(PyUnicodeDecode.class)
    @DenyReplace
    private static final class Uncached extends PyUnicodeDecode {

        @Override
        public Object execute(Frame frameValue, Node inliningTarget, Object data, Object encoding, Object errors) {
            // Every call runs in the interpreter, with no specialization to keep.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The caller's inliningTarget is passed straight through, because the uncached call
            // node keeps no fields in it.
            return PyUnicodeDecode.doWithCall(inliningTarget, data, encoding, errors, PyObjectCallMethodObjArgs.getUncached());
        }

        @Override
        public NodeCost getCost() {
            // Reported as megamorphic because it handles every input on the generic route.
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

}
