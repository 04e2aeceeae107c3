package com.oracle.graal.python.builtins.modules.io;
import com.oracle.graal.python.lib.PyErrChainExceptions;
import com.oracle.graal.python.lib.PyErrChainExceptionsNodeGen;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.lib.PyObjectIsTrueNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds the node factory for the TextIOWrapper close builtin. Its node dispatches on a bit set in
 * state_0_ and stores the cached helper nodes of the close specialization in one CloseData child.
 */
@GeneratedBy(TextIOWrapperBuiltins.class)
public final class TextIOWrapperBuiltinsFactory {

    @GeneratedBy(TextIOWrapperBuiltins.CloseNode.class)
    static final class CloseNodeFactory implements NodeFactory<TextIOWrapperBuiltins.CloseNode> {

        @GeneratedBy(TextIOWrapperBuiltins.CloseNode.class)
        static final class CloseNodeGen extends TextIOWrapperBuiltins.CloseNode {

            /**
             * Bit field that holds the specialization state of the three inlined method-call
             * nodes. Each one gets a 10-bit slice at offsets 0, 10 and 20, which uses 30 of the 32
             * bits. Growing any slice makes it overlap its neighbour and corrupts both states.
             */
            private static final InlineSupport.StateField CLOSE__CLOSE_NODE_CLOSE_STATE_0_UPDATER = InlineSupport.StateField.create(CloseData.lookup_(), "close_state_0_");
            /**
             * Second bit field. The truthiness node takes bits 0-18 plus a 4-bit slice at 19, and
             * exception chaining takes bits 23-26. The layout must stay disjoint in the same way
             * as close_state_0_.
             */
            private static final InlineSupport.StateField CLOSE__CLOSE_NODE_CLOSE_STATE_1_UPDATER = InlineSupport.StateField.create(CloseData.lookup_(), "close_state_1_");
            /**
             * The inlined nodes are static and shared by every instance. Their per-instance state
             * lives in the CloseData fields named here, so each string must match a field declared
             * in CloseData exactly.
             */
            private static final PyObjectCallMethodObjArgs INLINED_CLOSE_CALL_METHOD_FLUSH_ = PyObjectCallMethodObjArgsNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                                            CLOSE__CLOSE_NODE_CLOSE_STATE_0_UPDATER.subUpdater(0, 10),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field5_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field6_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field7_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field8_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field9_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field10_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field11_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field12_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field13_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field14_", Node.class)));
            private static final PyObjectCallMethodObjArgs INLINED_CLOSE_CALL_METHOD_DEALLOC_WARN_ = PyObjectCallMethodObjArgsNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                                            CLOSE__CLOSE_NODE_CLOSE_STATE_0_UPDATER.subUpdater(10, 10),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field5_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field6_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field7_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field8_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field9_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field10_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field11_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field12_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field13_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field14_", Node.class)));
            private static final PyObjectCallMethodObjArgs INLINED_CLOSE_CALL_METHOD_CLOSE_ = PyObjectCallMethodObjArgsNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                                            CLOSE__CLOSE_NODE_CLOSE_STATE_0_UPDATER.subUpdater(20, 10),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field5_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field6_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field7_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field8_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field9_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field10_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field11_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field12_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field13_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field14_", Node.class)));
            /**
             * The second sub-updater and the Object field are separate parts of this node's
             * inlined state. They are not spare copies of the first bit slice.
             */
            private static final PyObjectIsTrueNode INLINED_CLOSE_IS_TRUE_NODE_ = PyObjectIsTrueNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class,
                                            CLOSE__CLOSE_NODE_CLOSE_STATE_1_UPDATER.subUpdater(0, 19),
                                            CLOSE__CLOSE_NODE_CLOSE_STATE_1_UPDATER.subUpdater(19, 4),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_isTrueNode__field2_", Object.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_isTrueNode__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_isTrueNode__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_isTrueNode__field5_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_isTrueNode__field6_", Node.class)));
            private static final PyErrChainExceptions INLINED_CLOSE_CHAIN_EXCEPTIONS_ = PyErrChainExceptionsNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyErrChainExceptions.class,
                                            CLOSE__CLOSE_NODE_CLOSE_STATE_1_UPDATER.subUpdater(23, 4),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_chainExceptions__field1_", Node.class)));

            /**
             * Compiled code treats this as a constant. Bit 0b1 means the init-error path was seen,
             * 0b10 the detached-error path, and 0b100 the close specialization with its cache.
             */
            @CompilerDirectives.CompilationFinal
            private int state_0_;
            @Node.Child
            private CloseData close_cache;

            private CloseNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frame, Object value) {
                // Fast path. It only takes routes whose bit is already set. Anything else falls
                // through to respecialization.
                int state_0 = state_0_;
                if (state_0 != 0
                                && value instanceof PTextIO) {
                    PTextIO textIO_ = (PTextIO) value;
                    if ((state_0 & 0b1) != 0 &&
                                    !(textIO_.isOK())) {
                        return initError(textIO_);
                    }
                    // The middle condition is just isOK(). It keeps this guard disjoint from the
                    // init-error guard, so the two checks do not depend on their order.
                    if ((state_0 & 0b10) != 0 &&
                                    !(!(textIO_.isOK())) &&
                                    (textIO_.isDetached())) {
                        return attachError(textIO_);
                    }

                    if ((state_0 & 0b100) != 0) {
                        CloseData s2_ = close_cache;
                        // The bit can be set while the cache is still unseen as null. The check
                        // falls through to the slow path instead of dereferencing null.
                        if (s2_ != null) {
                            // If the wrapper fails the attached check, no route here applies, and
                            // control goes on to executeAndSpecialize.
                            if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(textIO_)) {
                                // Inlined nodes read and write their state through the CloseData
                                // instance, so that instance must be passed as the inlining
                                // target.
                                Node inliningTarget = s2_;
                                return TextIOWrapperBuiltins.CloseNode.close(frame, textIO_, inliningTarget, s2_.closedNode_, INLINED_CLOSE_CALL_METHOD_FLUSH_, INLINED_CLOSE_CALL_METHOD_DEALLOC_WARN_, INLINED_CLOSE_CALL_METHOD_CLOSE_, INLINED_CLOSE_IS_TRUE_NODE_, INLINED_CLOSE_CHAIN_EXCEPTIONS_);
                            }

                        }
                    }

                }
                // state_0_ is compilation-final. Changing it from compiled code without
                // invalidating would leave stale machine code running.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, value);
            }

            /**
             * Slow path. It checks the guards in the same order as execute, sets the matching bit
             * and runs that route. It throws when no route applies.
             */
            private Object executeAndSpecialize(VirtualFrame frame, Object value) {
                int state_0 = state_0_;
                if (value instanceof PTextIO) {
                    PTextIO textIO_ = (PTextIO) value;
                    if (!(textIO_.isOK())) {
                        // The error routes need no cache, so only the state bit is recorded.
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return initError(textIO_);
                    }
                    if (!(!(textIO_.isOK())) &&
                                    (textIO_.isDetached())) {
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return attachError(textIO_);
                    }
                    Node inliningTarget = null;
                    if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(textIO_)) {
                        {
                            // insert adopts the new node as a child of this node before its fields
                            // are filled in.
                            CloseData s2_ = ((CloseData) insert(new CloseData()));
                            inliningTarget = s2_;
                            TextIOWrapperBuiltins.ClosedNode toCheck = s2_.closedNode_ = s2_.insert((TextIOWrapperBuiltins.ClosedNode) ClosedNodeFactory.create());
                            // The closed-check cache must never be null. A null here fails at once
                            // with this message instead of later during close.
                            toCheck = Objects.requireNonNull(toCheck, "Specialization 'close(VirtualFrame, PTextIO, Node, ClosedNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectIsTrueNode, PyErrChainExceptions)' cache 'closedNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.closedNode_ = (toCheck);
                            // Makes the CloseData fields written above visible before close_cache
                            // is published. Another thread that reads close_cache then never sees
                            // a half-initialized closedNode_.
                            VarHandle.storeStoreFence();
                            close_cache = s2_;
                            // The state bit is set only after the cache is published, so a reader
                            // that sees 0b100 finds the cache, or null at worst.
                            state_0 = state_0 | 0b100;
                            state_0_ = state_0;
                            return TextIOWrapperBuiltins.CloseNode.close(frame, textIO_, inliningTarget, s2_.closedNode_, INLINED_CLOSE_CALL_METHOD_FLUSH_, INLINED_CLOSE_CALL_METHOD_DEALLOC_WARN_, INLINED_CLOSE_CALL_METHOD_CLOSE_, INLINED_CLOSE_IS_TRUE_NODE_, INLINED_CLOSE_CHAIN_EXCEPTIONS_);
                        }
                    }

                }
                // Reached when value is not a PTextIO, or when it is attached-checked false after
                // passing both error guards. The single null entry stands for the one argument,
                // which has no child node.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, value);
            }

            @Override
            public NodeCost getCost() {
                int s_ = this.state_0_;
                // Example: state 0b100 gives 0b100 & 0b011 = 0, so MONOMORPHIC. State 0b101 gives
                // 0b101 & 0b100 = 0b100, so POLYMORPHIC.
                if (s_ == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // a single set bit means exactly one specialization is active
                    if ((s_ & (s_ - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Holds the cache of the close specialization. The inlined helper nodes keep their
             * state in its fields, which are reached through field handles. It is not meant to be
             * replaced, since that would lose those fields.
             */
            @GeneratedBy(TextIOWrapperBuiltins.CloseNode.class)
            @DenyReplace
            private static final class CloseData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bit state of the three inlined method-call nodes. The layout is set by the
                 * updater slices declared above.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int close_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int close_state_1_;
                @Node.Child TextIOWrapperBuiltins.ClosedNode closedNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field14_;
                /**
                 * Not a child node. This slot keeps a cached value for the inlined truthiness node
                 * and is compilation-final, like the state fields.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object close_isTrueNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_isTrueNode__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_isTrueNode__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_isTrueNode__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_isTrueNode__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_chainExceptions__field1_;

                CloseData() {
                }

                /**
                 * This is only a cache holder with no behaviour of its own, so it adds nothing to
                 * the cost of the node that owns it.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * The lookup has to come from inside CloseData to reach its private fields for the
                 * state and reference handles built above.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

        }

    }

}
