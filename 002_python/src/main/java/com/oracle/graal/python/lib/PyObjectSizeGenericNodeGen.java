/*
 * Computes an object's size as a Java int by sending each call to one of two static helpers on
 * PyObjectSizeGenericNode: doInt, and doObject as the general fallback. The cached node keeps a
 * bit set in state0_ that records which helper is active and whether doInt has been ruled out. Its
 * three child nodes (lookupLen, callLen, raise) are created lazily on first use and shared by both
 * helpers. The class-lookup, index, lossy-cast and as-size helpers are inlined into this node's
 * own fields rather than held as separate children. A stateless uncached singleton always takes
 * the doObject path using uncached helpers.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.call.special.CallUnaryMethodNode;
import com.oracle.graal.python.nodes.call.special.LookupSpecialMethodSlotNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaIntLossyNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntLossyNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

@GeneratedBy(PyObjectSizeGenericNode.class)
final class PyObjectSizeGenericNodeGen extends PyObjectSizeGenericNode {

    /**
     * Updater for state0_. Bit 0 marks doInt active, bit 1 marks doInt excluded and bit 2 marks
     * doObject active. Bits 3 and up hold the state of the inlined helper nodes declared below.
     */
    private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state0_");
    /**
     * Updater for state1_, which holds only the inlined lossy-cast node's state in bits 0 to 10.
     */
    private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state1_");
    /**
     * Inlined class lookup: its state takes 17 bits of state0_ from bit 3, that is bits 3 to 19,
     * plus one child field. The bit ranges of all inlined nodes must not overlap, or one node's
     * updates would corrupt another's state.
     */
    private static final GetClassNode INLINED_GET_CLASS = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{PyObjectSizeGenericNodeGen.STATE_0_UPDATER.subUpdater(3, 17),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClass_field1_", Node.class)}));
    /**
     * Inlined index conversion, using the 6 bits of state0_ from bit 20 (bits 20 to 25) and five
     * child fields.
     */
    private static final PyNumberIndexNode INLINED_INDEX = PyNumberIndexNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberIndexNode.class, new InlineSupport.InlinableField[]{PyObjectSizeGenericNodeGen.STATE_0_UPDATER.subUpdater(20, 6),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "index_field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "index_field2_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "index_field3_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "index_field4_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "index_field5_", Node.class)}));
    /**
     * Inlined lossy int cast; it is the only user of state1_, since state0_ has just one bit left
     * above bit 30.
     */
    private static final CastToJavaIntLossyNode INLINED_CAST_LOSSY = CastToJavaIntLossyNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaIntLossyNode.class, new InlineSupport.InlinableField[]{PyObjectSizeGenericNodeGen.STATE_1_UPDATER.subUpdater(0, 11)}));
    /**
     * Inlined as-size conversion, using 5 bits of state0_ from bit 26 (bits 26 to 30) and two
     * child fields.
     */
    private static final PyNumberAsSizeNode INLINED_AS_SIZE = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, new InlineSupport.InlinableField[]{PyObjectSizeGenericNodeGen.STATE_0_UPDATER.subUpdater(26, 5),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSize_field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSize_field2_", Node.class)}));
    /**
     * Single shared instance returned by getUncached; it holds no state, so every caller can share
     * it.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Specialization and inlined-node state. It is treated as compilation-final, so every write to
     * it is preceded by invalidating compiled code.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state0_;
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state1_;
    /**
     * Child storage owned by the inlined class-lookup node. It is reached only through the updater
     * built above, never by name.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getClass_field1_;
    /**
     * Node that looks up the Len special-method slot. It is shared by both specializations, and
     * null means not yet created.
     */
    @Node.Child private LookupSpecialMethodSlotNode lookupLen;
    /**
     * Node that calls the method found by lookupLen. It is shared and filled in lazily like
     * lookupLen.
     */
    @Node.Child private CallUnaryMethodNode callLen;
    /**
     * index_field1_ to index_field5_ belong to the inlined index node, in the order they were
     * passed to its InlinableField array.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private Node index_field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node index_field2_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node index_field3_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node index_field4_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node index_field5_;
    /**
     * Child storage for the inlined as-size node, matching the two reference fields passed to it.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private Node asSize_field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node asSize_field2_;
    /**
     * Node used by the helpers to raise Python errors. It is shared by both specializations and
     * lazily created.
     */
    @Node.Child private PRaiseNode raise;

    /**
     * Private: instances come only from create().
     */
    private PyObjectSizeGenericNodeGen() {
    }

    /**
     * Fast path returning a boxed result. It runs whichever helper state0_ marks active, but only
     * once all three shared children exist. In any other case it falls back to
     * executeAndSpecialize.
     */
    @Override
    protected Object executeObject(Frame frameValue, Object objectValue) {
        int state0 = state0_;
        // Mask 0b101 tests bit 0 (doInt) and bit 2 (doObject) together. Bit 1, the exclusion flag,
        // is left out because it does not by itself make a helper runnable.
        if ((state0 & 0b101) != 0 /* is-active doInt(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode) || doObject(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode) */) {
            if ((state0 & 0b1) != 0 /* is-active doInt(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode) */) {
                // Null checks guard against reading the children before another thread's
                // specialization has published them.
                LookupSpecialMethodSlotNode lookupLen__ = this.lookupLen;
                if (lookupLen__ != null) {
                    CallUnaryMethodNode callLen__ = this.callLen;
                    if (callLen__ != null) {
                        PRaiseNode raise__ = this.raise;
                        if (raise__ != null) {
                            // The inlined helpers keep their state in this node's fields, so this
                            // node is passed as the target they read and write through.
                            Node inliningTarget = this;
                            try {
                                return PyObjectSizeGenericNode.doInt((VirtualFrame) frameValue, objectValue, inliningTarget, INLINED_GET_CLASS, lookupLen__, callLen__, INLINED_INDEX, INLINED_CAST_LOSSY, INLINED_AS_SIZE, raise__);
                            } catch (UnexpectedResultException ex) {
                                // doInt signalled that its result did not fit its int fast path.
                                // Compiled code is discarded before the state word changes, since
                                // state0_ is compilation-final.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                // state0_ is re-read so that changes made during the call, such as
                                // inlined-node bits, are not overwritten.
                                state0 = state0_;
                                // Clear bit 0, then set bit 1 so doInt is never chosen again. For
                                // example, 0b001 becomes 0b000 and then 0b010. Because bit 2 is
                                // still clear, the next call reaches executeAndSpecialize and
                                // installs doObject.
                                state0 = state0 & 0xfffffffe /* remove doInt(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode) */;
                                state0 = state0 | 0b10 /* exclude doInt(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode) */;
                                this.state0_ = state0;
                                // The exception carries the value that was actually computed, so
                                // this call still returns a correct result without re-running the
                                // lookup.
                                return ex.getResult();
                            }
                        }
                    }
                }
            }
            // General fallback, run when doInt is inactive or its children are not all present.
            if ((state0 & 0b100) != 0 /* is-active doObject(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode) */) {
                LookupSpecialMethodSlotNode lookupLen_1 = this.lookupLen;
                if (lookupLen_1 != null) {
                    CallUnaryMethodNode callLen_1 = this.callLen;
                    if (callLen_1 != null) {
                        PRaiseNode raise_1 = this.raise;
                        if (raise_1 != null) {
                            Node inliningTarget1 = this;
                            return PyObjectSizeGenericNode.doObject((VirtualFrame) frameValue, objectValue, inliningTarget1, INLINED_GET_CLASS, lookupLen_1, callLen_1, INLINED_INDEX, INLINED_CAST_LOSSY, INLINED_AS_SIZE, raise_1);
                        }
                    }
                }
            }
        }
        // No active helper could run, so compiled code is dropped and specialization happens in
        // the interpreter.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, objectValue);
    }

    /**
     * Same dispatch as executeObject, but the caller wants a primitive int, so results coming from
     * an Object are cast to int.
     */
    @Override
    int execute(Frame frameValue, Object objectValue) {
        int state0 = state0_;
        if ((state0 & 0b101) != 0 /* is-active doInt(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode) || doObject(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode) */) {
            if ((state0 & 0b1) != 0 /* is-active doInt(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode) */) {
                LookupSpecialMethodSlotNode lookupLen__ = this.lookupLen;
                if (lookupLen__ != null) {
                    CallUnaryMethodNode callLen__ = this.callLen;
                    if (callLen__ != null) {
                        PRaiseNode raise__ = this.raise;
                        if (raise__ != null) {
                            Node inliningTarget = this;
                            try {
                                return PyObjectSizeGenericNode.doInt((VirtualFrame) frameValue, objectValue, inliningTarget, INLINED_GET_CLASS, lookupLen__, callLen__, INLINED_INDEX, INLINED_CAST_LOSSY, INLINED_AS_SIZE, raise__);
                            } catch (UnexpectedResultException ex) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                state0 = state0_;
                                state0 = state0 & 0xfffffffe /* remove doInt(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode) */;
                                state0 = state0 | 0b10 /* exclude doInt(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode) */;
                                this.state0_ = state0;
                                // getResult() is typed Object, so it is unboxed here with a cast.
                                return (int) ex.getResult();
                            }
                        }
                    }
                }
            }
            if ((state0 & 0b100) != 0 /* is-active doObject(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode) */) {
                LookupSpecialMethodSlotNode lookupLen_2 = this.lookupLen;
                if (lookupLen_2 != null) {
                    CallUnaryMethodNode callLen_2 = this.callLen;
                    if (callLen_2 != null) {
                        PRaiseNode raise_2 = this.raise;
                        if (raise_2 != null) {
                            Node inliningTarget2 = this;
                            return PyObjectSizeGenericNode.doObject((VirtualFrame) frameValue, objectValue, inliningTarget2, INLINED_GET_CLASS, lookupLen_2, callLen_2, INLINED_INDEX, INLINED_CAST_LOSSY, INLINED_AS_SIZE, raise_2);
                        }
                    }
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        // executeAndSpecialize returns Object, so its result is cast to int for this entry point.
        return (int) executeAndSpecialize(frameValue, objectValue);
    }

    /**
     * Picks and installs a specialization, creating any missing shared children first, then runs
     * it once. doInt is chosen while doObject is not active and doInt has not been excluded;
     * otherwise doObject replaces it.
     */
    private Object executeAndSpecialize(Frame frameValue, Object objectValue) {
        int state0 = state0_;
        Node inliningTarget = null;
        // On a fresh node state0 is 0, so this test passes and doInt is installed. After an
        // exclusion the state is 0b010, bit 1 fails the test, and the else branch runs instead.
        if ((state0 & 0b100) == 0 /* is-not doObject(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode) */ && (state0 & 0b10) == 0 /* doInt(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode) not excluded */) {
            inliningTarget = this;
            // An existing child is reused, because either specialization may already have created
            // it.
            LookupSpecialMethodSlotNode lookupLen_ = this.lookupLen;
            LookupSpecialMethodSlotNode lookupLen1;
            if (lookupLen_ != null) {
                lookupLen1 = lookupLen_;
            } else {
                // insert adopts the new node as a child of this node before it is stored.
                lookupLen1 = (lookupLen_ = this.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Len)));
                // Null is reserved to mean "not yet created", so a factory that returned null
                // could never be cached. Failing here surfaces that at once.
                if (lookupLen1 == null) {
                    throw new IllegalStateException("Specialization 'doInt(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode)' contains a shared cache with name 'lookupLen' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            // The field is written only if it is still unset, so a node another thread already
            // published is kept.
            if (this.lookupLen == null) {
                // The fence makes the new child's construction visible before its reference is, so
                // a thread that sees the field non-null also sees a fully built node.
                VarHandle.storeStoreFence();
                this.lookupLen = lookupLen_;
            }
            CallUnaryMethodNode callLen_ = this.callLen;
            CallUnaryMethodNode callLen1;
            if (callLen_ != null) {
                callLen1 = callLen_;
            } else {
                callLen1 = (callLen_ = this.insert(CallUnaryMethodNode.create()));
                if (callLen1 == null) {
                    throw new IllegalStateException("Specialization 'doInt(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode)' contains a shared cache with name 'callLen' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.callLen == null) {
                VarHandle.storeStoreFence();
                this.callLen = callLen_;
            }
            PRaiseNode raise_ = this.raise;
            PRaiseNode raise1;
            if (raise_ != null) {
                raise1 = raise_;
            } else {
                raise1 = (raise_ = this.insert(PRaiseNode.create()));
                if (raise1 == null) {
                    throw new IllegalStateException("Specialization 'doInt(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.raise == null) {
                VarHandle.storeStoreFence();
                this.raise = raise_;
            }
            // The bit is set only after all three children are stored, so the fast path never
            // finds doInt active with a child missing.
            state0 = state0 | 0b1 /* add doInt(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode) */;
            this.state0_ = state0;
            // This first call goes through the same exclusion handling as the fast path. An
            // overflowing result therefore switches the node to doObject right away, while still
            // returning the value.
            try {
                return PyObjectSizeGenericNode.doInt((VirtualFrame) frameValue, objectValue, inliningTarget, INLINED_GET_CLASS, lookupLen1, callLen1, INLINED_INDEX, INLINED_CAST_LOSSY, INLINED_AS_SIZE, raise1);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                state0 = state0_;
                state0 = state0 & 0xfffffffe /* remove doInt(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode) */;
                state0 = state0 | 0b10 /* exclude doInt(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode) */;
                this.state0_ = state0;
                return ex.getResult();
            }
        } else {
            // doObject path: taken when doInt is excluded, or when doObject is already active but
            // a child was found missing.
            Node inliningTarget1 = null;
            inliningTarget1 = this;
            LookupSpecialMethodSlotNode lookupLen_1 = this.lookupLen;
            LookupSpecialMethodSlotNode lookupLen1;
            if (lookupLen_1 != null) {
                lookupLen1 = lookupLen_1;
            } else {
                lookupLen1 = (lookupLen_1 = this.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Len)));
                if (lookupLen1 == null) {
                    throw new IllegalStateException("Specialization 'doObject(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode)' contains a shared cache with name 'lookupLen' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.lookupLen == null) {
                VarHandle.storeStoreFence();
                this.lookupLen = lookupLen_1;
            }
            CallUnaryMethodNode callLen_1 = this.callLen;
            CallUnaryMethodNode callLen1;
            if (callLen_1 != null) {
                callLen1 = callLen_1;
            } else {
                callLen1 = (callLen_1 = this.insert(CallUnaryMethodNode.create()));
                if (callLen1 == null) {
                    throw new IllegalStateException("Specialization 'doObject(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode)' contains a shared cache with name 'callLen' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.callLen == null) {
                VarHandle.storeStoreFence();
                this.callLen = callLen_1;
            }
            PRaiseNode raise_1 = this.raise;
            PRaiseNode raise1;
            if (raise_1 != null) {
                raise1 = raise_1;
            } else {
                raise1 = (raise_1 = this.insert(PRaiseNode.create()));
                if (raise1 == null) {
                    throw new IllegalStateException("Specialization 'doObject(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.raise == null) {
                VarHandle.storeStoreFence();
                this.raise = raise_1;
            }
            // Clearing bit 0 while setting bit 2 means the two helpers are never both active. For
            // example, state 0b010 becomes 0b110, and since 0b110 & 0b101 is 0b100, the fast path
            // runs only doObject from then on.
            this.state0_ = state0 = state0 & 0xfffffffe /* remove doInt(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode) */ | 0b100 /* add doObject(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode) */;
            return PyObjectSizeGenericNode.doObject((VirtualFrame) frameValue, objectValue, inliningTarget1, INLINED_GET_CLASS, lookupLen1, callLen1, INLINED_INDEX, INLINED_CAST_LOSSY, INLINED_AS_SIZE, raise1);
        }
    }

    /**
     * Reports cost from the active-helper bits alone; bit 1 and the inlined-node bits do not
     * count.
     */
    @Override
    public NodeCost getCost() {
        int state0 = state0_;
        if ((state0 & 0b101) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            int count = 0;
            // Counts active helpers. For example, state0 0b110 gives 0b110 & 0b101 = 0b100, a
            // count of 1, so the cost is MONOMORPHIC.
            count += Integer.bitCount((state0 & 0b101));
            if (count == 1) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Each call returns a new, unspecialized node whose state0_ is 0.
     */
    @NeverDefault
    public static PyObjectSizeGenericNode create() {
        return new PyObjectSizeGenericNodeGen();
    }

    /**
     * Returns the shared uncached instance, for use where no cached node tree is wanted.
     */
    @NeverDefault
    public static PyObjectSizeGenericNode getUncached() {
        return PyObjectSizeGenericNodeGen.UNCACHED;
    }

    /**
     * Stateless variant that cannot be replaced in a tree. It always calls doObject with the
     * uncached form of every helper, so it never specializes or excludes anything.
     */
    @GeneratedBy(PyObjectSizeGenericNode.class)
    @DenyReplace
    private static final class Uncached extends PyObjectSizeGenericNode {

        @Override
        protected Object executeObject(Frame frameValue, Object objectValue) {
            // Marks this path as interpreter-only. Uncached helpers resolve their work afresh on
            // each call rather than caching.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // This node itself is passed as the inlining target because the uncached helpers keep
            // no state in its fields.
            return PyObjectSizeGenericNode.doObject((VirtualFrame) frameValue, objectValue, this, GetClassNode.getUncached(), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.Len), CallUnaryMethodNode.getUncached(),
                            PyNumberIndexNodeGen.getUncached(), CastToJavaIntLossyNodeGen.getUncached(), PyNumberAsSizeNode.getUncached(), PRaiseNode.getUncached());
        }

        @Override
        int execute(Frame frameValue, Object objectValue) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return PyObjectSizeGenericNode.doObject((VirtualFrame) frameValue, objectValue, this, GetClassNode.getUncached(), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.Len), CallUnaryMethodNode.getUncached(),
                            PyNumberIndexNodeGen.getUncached(), CastToJavaIntLossyNodeGen.getUncached(), PyNumberAsSizeNode.getUncached(), PRaiseNode.getUncached());
        }

        /**
         * Reported as MEGAMORPHIC because it handles every input through the fully generic path.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * Refuses adoption so that the one shared instance is never given a parent in any tree.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }
}
