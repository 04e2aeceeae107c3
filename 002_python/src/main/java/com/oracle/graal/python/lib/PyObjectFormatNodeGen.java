/*
 * Formats an object with a format spec by choosing among a few specialized paths, each recorded as
 * one bit in an int state, and widening that state the first time an unseen argument shape
 * arrives. The outer layer sends PNone specs to doNone and every other spec to doOthers, and hands
 * each a helper, PyObjectFormatStr. The helper has fast paths for a string or Long with a spec
 * that passes isEmptyString, calls a cached or uncached format lookup for string specs, and falls
 * back to a raise node for any other spec. Each layer comes in three forms: a cached node keeping
 * state in its own fields, an inlined form that keeps state in a host node's fields reached
 * through handles, and a stateless uncached singleton. The outer 7-bit state keeps bits 0 and 1
 * for itself and lends bits 2 to 6 to the helper.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.call.special.LookupAndCallBinaryNode;
import com.oracle.truffle.api.CompilerDirectives;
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

@GeneratedBy(PyObjectFormat.class)
public final class PyObjectFormatNodeGen extends PyObjectFormat {

    /**
     * Handle on state_0_ below; its subUpdater(2, 5) gives the inlined helper a 5-bit window
     * starting at bit 2, so the helper's bits never overlap the outer bits 0 and 1.
     */
    private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * One helper instance shared by every cached node of this class; it stores nothing itself and
     * works on whichever node is passed as inlining target, here always this, so its state and
     * children sit in this node's state_0_ and impl_field fields.
     */
    private static final PyObjectFormatStr INLINED_IMPL = PyObjectFormatStrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectFormatStr.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(2, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "impl_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "impl_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "impl_field3_", Node.class)}));
    /**
     * Shared stateless instance returned by getUncached.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Bit 0 marks doNone active, bit 1 marks doOthers active, and bits 2 to 6 belong to the
     * helper. Marked CompilationFinal, so compiled code treats it as constant and must be
     * invalidated before it changes.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    /**
     * Child slots written only by the helper, in the order of its references 1 to 3: the format
     * lookup node, the raise node of the generic path and the raise node of the non-string-spec
     * path.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private Node impl_field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node impl_field2_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node impl_field3_;

    private PyObjectFormatNodeGen() {
    }

    /**
     * Returns false only when doNone is not yet active and the spec is a PNone, so such a call
     * goes to specialization and enables doNone rather than being taken by doOthers. Once doNone
     * is active, the earlier check in execute already catches PNone, so doOthers in practice only
     * sees other specs.
     */
    private boolean fallbackGuard_(int state, Node inliningTarget, Object object, Object formatSpec) {
        if ((state & 0b1) == 0 /* is-not doNone(VirtualFrame, Object, PNone) */ && (formatSpec instanceof PNone)) {
            return false;
        }
        return true;
    }

    @Override
    public Object execute(VirtualFrame frame, Node inliningTarget, Object object, Object formatSpec) {
        // Reads the state once into a local so every check in this call sees the same bits.
        int state_0 = state_0_;
        // A state of zero means nothing is active yet, and the call goes straight to
        // specialization.
        if ((state_0 & 0b11) != 0 /* is-active doNone(VirtualFrame, Object, PNone) || doOthers(VirtualFrame, Object, Object) */) {
            if ((state_0 & 0b1) != 0 /* is-active doNone(VirtualFrame, Object, PNone) */ && (formatSpec instanceof PNone)) {
                PNone formatSpec_ = (PNone) formatSpec;
                return PyObjectFormat.doNone(frame, this, object, formatSpec_, INLINED_IMPL);
            }
            if ((state_0 & 0b10) != 0 /* is-active doOthers(VirtualFrame, Object, Object) */ && (fallbackGuard_(state_0, inliningTarget, object, formatSpec))) {
                return PyObjectFormat.doOthers(frame, this, object, formatSpec, INLINED_IMPL);
            }
        }
        // The state is about to change, so any compiled code that assumed the old constant state
        // is discarded first.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frame, inliningTarget, object, formatSpec);
    }

    /**
     * Sets the bit of the chosen path and runs it; bits at this level are only added, so after
     * both spec kinds have been seen the state stays 0b11.
     */
    private Object executeAndSpecialize(VirtualFrame frame, Node inliningTarget, Object object, Object formatSpec) {
        int state_0 = state_0_;
        if (formatSpec instanceof PNone) {
            PNone formatSpec_ = (PNone) formatSpec;
            state_0 = state_0 | 0b1 /* add-active doNone(VirtualFrame, Object, PNone) */;
            state_0_ = state_0;
            return PyObjectFormat.doNone(frame, this, object, formatSpec_, INLINED_IMPL);
        }
        state_0 = state_0 | 0b10 /* add-active doOthers(VirtualFrame, Object, Object) */;
        state_0_ = state_0;
        return PyObjectFormat.doOthers(frame, this, object, formatSpec, INLINED_IMPL);
    }

    @Override
    public NodeCost getCost() {
        // Example: state 0b10 gives 0b10 & 0b01 = 0, so MONOMORPHIC; state 0b11 gives 0b11 & 0b10
        // = 0b10, non-zero, so POLYMORPHIC.
        int state_0 = state_0_;
        if ((state_0 & 0b11) == 0 /* is-not doNone(VirtualFrame, Object, PNone) && is-not doOthers(VirtualFrame, Object, Object) */) {
            return NodeCost.UNINITIALIZED;
        } else {
            if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            }
        }
        return NodeCost.POLYMORPHIC;
    }

    @NeverDefault
    public static PyObjectFormat create() {
        return new PyObjectFormatNodeGen();
    }

    @NeverDefault
    public static PyObjectFormat getUncached() {
        return UNCACHED;
    }

    /**
     * The host must provide 7 state bits and three Node reference fields, matching the indexes the
     * Inlined constructor reads (state at 0, references at 1 to 3).
     */
    @NeverDefault
    public static PyObjectFormat inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 7, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget inlineTarget) {
        return new Inlined(inlineTarget);
    }

    /**
     * Same dispatch as the cached node, but the state and children live in the host node's fields
     * and are reached through inliningTarget. Each call must therefore pass the same host node, or
     * it reads and writes another node's bits.
     */
    @GeneratedBy(PyObjectFormat.class)
    @DenyReplace
    private static final class Inlined extends PyObjectFormat {

        private final InlineSupport.StateField state_0_;
        private final InlineSupport.ReferenceField<Node> impl_field1_;
        private final InlineSupport.ReferenceField<Node> impl_field2_;
        private final InlineSupport.ReferenceField<Node> impl_field3_;
        private final PyObjectFormatStr impl;

        private Inlined(InlineSupport.InlineTarget inlineTarget) {
            assert inlineTarget.getTargetClass().isAssignableFrom(PyObjectFormat.class);
            // Takes all 7 state bits; the low two are used here and the rest go to the helper
            // through subUpdater below.
            this.state_0_ = inlineTarget.getState(0, 7);
            this.impl_field1_ = inlineTarget.getReference(1, Node.class);
            this.impl_field2_ = inlineTarget.getReference(2, Node.class);
            this.impl_field3_ = inlineTarget.getReference(3, Node.class);
            // The helper gets bits 2 to 6 of the same state field and the same three reference
            // fields, mirroring INLINED_IMPL in the cached node.
            this.impl = PyObjectFormatStrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectFormatStr.class, new InlineSupport.InlinableField[]{state_0_.subUpdater(2, 5), impl_field1_, impl_field2_, impl_field3_}));
        }

        private boolean fallbackGuard_(int state, Node inliningTarget, Object object, Object formatSpec) {
            if ((state & 0b1) == 0 /* is-not doNone(VirtualFrame, Object, PNone) */ && (formatSpec instanceof PNone)) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(VirtualFrame frame, Node inliningTarget, Object object, Object formatSpec) {
            // The state is read from the host node, not from this object, which keeps only final
            // handles.
            int state_0 = state_0_.get(inliningTarget);
            if ((state_0 & 0b11) != 0 /* is-active doNone(VirtualFrame, Object, PNone) || doOthers(VirtualFrame, Object, Object) */) {
                if ((state_0 & 0b1) != 0 /* is-active doNone(VirtualFrame, Object, PNone) */ && (formatSpec instanceof PNone)) {
                    PNone formatSpec_ = (PNone) formatSpec;
                    // Passes inliningTarget where the cached node passes this, since here the host
                    // node owns the state the helper reads.
                    return PyObjectFormat.doNone(frame, inliningTarget, object, formatSpec_, impl);
                }
                if ((state_0 & 0b10) != 0 /* is-active doOthers(VirtualFrame, Object, Object) */ && (fallbackGuard_(state_0, inliningTarget, object, formatSpec))) {
                    return PyObjectFormat.doOthers(frame, inliningTarget, object, formatSpec, impl);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frame, inliningTarget, object, formatSpec);
        }

        /**
         * Same order as the cached version: PNone enables bit 0, anything else enables bit 1, and
         * the bits are stored back into the host node's field.
         */
        private Object executeAndSpecialize(VirtualFrame frame, Node inliningTarget, Object object, Object formatSpec) {
            int state_0 = state_0_.get(inliningTarget);
            if (formatSpec instanceof PNone) {
                PNone formatSpec_ = (PNone) formatSpec;
                state_0 = state_0 | 0b1 /* add-active doNone(VirtualFrame, Object, PNone) */;
                state_0_.set(inliningTarget, state_0);
                return PyObjectFormat.doNone(frame, inliningTarget, object, formatSpec_, impl);
            }
            state_0 = state_0 | 0b10 /* add-active doOthers(VirtualFrame, Object, Object) */;
            state_0_.set(inliningTarget, state_0);
            return PyObjectFormat.doOthers(frame, inliningTarget, object, formatSpec, impl);
        }

        /**
         * Returns false so this object is never adopted as a child of a parent node; it holds no
         * tree state of its own.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Keeps no state and retests the PNone check on every call, passing the helper's uncached
     * singleton. It reports MEGAMORPHIC because it never narrows to one path.
     */
    @GeneratedBy(PyObjectFormat.class)
    @DenyReplace
    private static final class Uncached extends PyObjectFormat {

        @Override
        public Object execute(VirtualFrame frame, Node inliningTarget, Object object, Object formatSpec) {
            // Ensures this path always runs in the interpreter and is never compiled as part of a
            // caller.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (formatSpec instanceof PNone) {
                PNone formatSpec_ = (PNone) formatSpec;
                return PyObjectFormat.doNone(frame, inliningTarget, object, formatSpec_, PyObjectFormatStrNodeGen.getUncached());
            }
            return PyObjectFormat.doOthers(frame, inliningTarget, object, formatSpec, PyObjectFormatStrNodeGen.getUncached());
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Holds only the inline and uncached factories of the helper; there is no separate cached-node
     * form of it here.
     */
    @GeneratedBy(PyObjectFormatStr.class)
    public static final class PyObjectFormatStrNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static PyObjectFormatStr getUncached() {
            return UNCACHED;
        }

        /**
         * Needs 5 state bits and three Node references; the outer layer supplies them as bits 2 to
         * 6 and impl_field1_ to impl_field3_.
         */
        @NeverDefault
        public static PyObjectFormatStr inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 5, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget inlineTarget) {
            return new Inlined(inlineTarget);
        }

        /**
         * Bits of the 5-bit state: 0 doString, 1 doLong, 2 doGeneric, 3 doGenericUncached, 4
         * doNonStringFormat. References 1 and 2 hold the children of doGeneric, and reference 3
         * holds those of doNonStringFormat.
         */
        @GeneratedBy(PyObjectFormatStr.class)
        @DenyReplace
        private static final class Inlined extends PyObjectFormatStr {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<LookupAndCallBinaryNode> generic_callFormat_;
            private final InlineSupport.ReferenceField<PRaiseNode> generic_raiseNode_;
            private final InlineSupport.ReferenceField<PRaiseNode> fallback_raiseNode_;

            private Inlined(InlineSupport.InlineTarget inlineTarget) {
                assert inlineTarget.getTargetClass().isAssignableFrom(PyObjectFormatStr.class);
                this.state_0_ = inlineTarget.getState(0, 5);
                this.generic_callFormat_ = inlineTarget.getReference(1, LookupAndCallBinaryNode.class);
                this.generic_raiseNode_ = inlineTarget.getReference(2, PRaiseNode.class);
                this.fallback_raiseNode_ = inlineTarget.getReference(3, PRaiseNode.class);
            }

            /**
             * Lets doNonStringFormat run only when no inactive specialization could take the
             * arguments instead. Example: a Long with a spec that passes isEmptyString and bit 1
             * unset returns false, so specialization enables doLong instead of raising. Bit 2
             * needs no check here, since while bit 3 is unset any string spec already returns
             * false.
             */
            private boolean fallbackGuard_(int state, Node inliningTarget, Object object, Object formatSpec) {
                if ((state & 0b1) == 0 /* is-not doString(Object, Object) */ && (PGuards.isString(object)) && (PyObjectFormatStr.isEmptyString(formatSpec))) {
                    return false;
                }
                if ((state & 0b10) == 0 /* is-not doLong(long, Object) */ && object instanceof Long && (PyObjectFormatStr.isEmptyString(formatSpec))) {
                    return false;
                }
                if ((state & 0b1000) == 0 /* is-not doGenericUncached(VirtualFrame, Object, Object) */ && (PGuards.isString(formatSpec))) {
                    return false;
                }
                return true;
            }

            @Override
            public Object execute(Frame frame, Node inliningTarget, Object object, Object formatSpec) {
                int state_0 = state_0_.get(inliningTarget);
                // Zero means no path has been chosen yet, so every guard is skipped.
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active doString(Object, Object) */ && (PGuards.isString(object)) && (PyObjectFormatStr.isEmptyString(formatSpec))) {
                        return PyObjectFormatStr.doString(object, formatSpec);
                    }
                    // Unboxes only after the Long check; when the spec fails isEmptyString,
                    // control falls through to the generic paths.
                    if ((state_0 & 0b10) != 0 /* is-active doLong(long, Object) */ && object instanceof Long) {
                        long object_ = (long) object;
                        if ((PyObjectFormatStr.isEmptyString(formatSpec))) {
                            return PyObjectFormatStr.doLong(object_, formatSpec);
                        }
                    }
                    // Single test covering bits 2, 3 and 4 so that calls which only ever used the
                    // fast paths skip the generic checks.
                    if ((state_0 & 0b11100) != 0 /* is-active doGeneric(VirtualFrame, Object, Object, LookupAndCallBinaryNode, PRaiseNode) || doGenericUncached(VirtualFrame, Object, Object) || doNonStringFormat(Object, Object, PRaiseNode) */) {
                        if ((state_0 & 0b100) != 0 /* is-active doGeneric(VirtualFrame, Object, Object, LookupAndCallBinaryNode, PRaiseNode) */) {
                            LookupAndCallBinaryNode callFormat__ = this.generic_callFormat_.get(inliningTarget);
                            // The child fields can be null after doGeneric has been replaced by
                            // doGenericUncached, which clears them, so each one is checked before
                            // use.
                            if (callFormat__ != null) {
                                PRaiseNode raiseNode__ = this.generic_raiseNode_.get(inliningTarget);
                                if (raiseNode__ != null && (PGuards.isString(formatSpec))) {
                                    // execute takes a Frame, and the generic paths need a
                                    // VirtualFrame, so the frame is cast here.
                                    return PyObjectFormatStr.doGeneric((VirtualFrame) frame, object, formatSpec, callFormat__, raiseNode__);
                                }
                            }
                        }
                        if ((state_0 & 0b1000) != 0 /* is-active doGenericUncached(VirtualFrame, Object, Object) */ && (PGuards.isString(formatSpec))) {
                            return PyObjectFormatStr.doGenericUncached((VirtualFrame) frame, object, formatSpec);
                        }
                        if ((state_0 & 0b10000) != 0 /* is-active doNonStringFormat(Object, Object, PRaiseNode) */) {
                            PRaiseNode raiseNode__1 = this.fallback_raiseNode_.get(inliningTarget);
                            if (raiseNode__1 != null && (fallbackGuard_(state_0, inliningTarget, object, formatSpec))) {
                                return PyObjectFormatStr.doNonStringFormat(object, formatSpec, raiseNode__1);
                            }
                        }
                    }
                }
                // No active path accepted the arguments, so any compiled code is invalidated and a
                // new path is added.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, inliningTarget, object, formatSpec);
            }

            /**
             * Tries the paths in a fixed order: doString, doLong, doGeneric (only while
             * doGenericUncached is inactive), doGenericUncached, and finally doNonStringFormat for
             * any spec that is not a string.
             */
            private Object executeAndSpecialize(Frame frame, Node inliningTarget, Object object, Object formatSpec) {
                int state_0 = state_0_.get(inliningTarget);
                if ((PGuards.isString(object)) && (PyObjectFormatStr.isEmptyString(formatSpec))) {
                    state_0 = state_0 | 0b1 /* add-active doString(Object, Object) */;
                    state_0_.set(inliningTarget, state_0);
                    return PyObjectFormatStr.doString(object, formatSpec);
                }
                if (object instanceof Long) {
                    long object_ = (long) object;
                    if ((PyObjectFormatStr.isEmptyString(formatSpec))) {
                        state_0 = state_0 | 0b10 /* add-active doLong(long, Object) */;
                        state_0_.set(inliningTarget, state_0);
                        return PyObjectFormatStr.doLong(object_, formatSpec);
                    }
                }
                // Once bit 3 is set, doGeneric is never re-enabled, so a node that has moved to
                // the uncached lookup stays there.
                if (((state_0 & 0b1000)) == 0 /* is-not doGenericUncached(VirtualFrame, Object, Object) */ && (PGuards.isString(formatSpec))) {
                    // insert adopts the new lookup node under the host node so it becomes part of
                    // that node's tree.
                    LookupAndCallBinaryNode callFormat__ = inliningTarget.insert((LookupAndCallBinaryNode.create(SpecialMethodSlot.Format)));
                    Objects.requireNonNull(callFormat__, "Specialization 'doGeneric(VirtualFrame, Object, Object, LookupAndCallBinaryNode, PRaiseNode)' cache 'callFormat' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Makes the fully built child visible before its reference is published, so
                    // another thread that sees a non-null field also sees an initialized node.
                    VarHandle.storeStoreFence();
                    this.generic_callFormat_.set(inliningTarget, callFormat__);
                    PRaiseNode raiseNode__ = inliningTarget.insert((PRaiseNode.create()));
                    Objects.requireNonNull(raiseNode__, "Specialization 'doGeneric(VirtualFrame, Object, Object, LookupAndCallBinaryNode, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.generic_raiseNode_.set(inliningTarget, raiseNode__);
                    // The bit is set only after both children are stored, so a reader that sees
                    // bit 2 finds them in place.
                    state_0 = state_0 | 0b100 /* add-active doGeneric(VirtualFrame, Object, Object, LookupAndCallBinaryNode, PRaiseNode) */;
                    state_0_.set(inliningTarget, state_0);
                    return PyObjectFormatStr.doGeneric((VirtualFrame) frame, object, formatSpec, callFormat__, raiseNode__);
                }
                if ((PGuards.isString(formatSpec))) {
                    // Replaces doGeneric with the uncached lookup: both cached children are
                    // dropped so they are no longer used, and then the bit changes.
                    this.generic_callFormat_.set(inliningTarget, null);
                    this.generic_raiseNode_.set(inliningTarget, null);
                    // 0xfffffffb is the complement of 0b100, so only bit 2 is cleared and the
                    // other bits keep their values.
                    state_0 = state_0 & 0xfffffffb /* remove-active doGeneric(VirtualFrame, Object, Object, LookupAndCallBinaryNode, PRaiseNode) */;
                    state_0 = state_0 | 0b1000 /* add-active doGenericUncached(VirtualFrame, Object, Object) */;
                    state_0_.set(inliningTarget, state_0);
                    return PyObjectFormatStr.doGenericUncached((VirtualFrame) frame, object, formatSpec);
                }
                // Only specs that are not strings reach here; the raise node is created, fenced
                // and stored like the doGeneric children before bit 4 is set.
                PRaiseNode raiseNode__1 = inliningTarget.insert((PRaiseNode.create()));
                Objects.requireNonNull(raiseNode__1, "Specialization 'doNonStringFormat(Object, Object, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.fallback_raiseNode_.set(inliningTarget, raiseNode__1);
                state_0 = state_0 | 0b10000 /* add-active doNonStringFormat(Object, Object, PRaiseNode) */;
                state_0_.set(inliningTarget, state_0);
                return PyObjectFormatStr.doNonStringFormat(object, formatSpec, raiseNode__1);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Checks the same guards in the same order as executeAndSpecialize on every call, using
         * the uncached format lookup and the uncached raise node instead of stored children.
         */
        @GeneratedBy(PyObjectFormatStr.class)
        @DenyReplace
        private static final class Uncached extends PyObjectFormatStr {

            @Override
            public Object execute(Frame frame, Node inliningTarget, Object object, Object formatSpec) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                if ((PGuards.isString(object)) && (PyObjectFormatStr.isEmptyString(formatSpec))) {
                    return PyObjectFormatStr.doString(object, formatSpec);
                }
                if (object instanceof Long) {
                    long object_ = (long) object;
                    if ((PyObjectFormatStr.isEmptyString(formatSpec))) {
                        return PyObjectFormatStr.doLong(object_, formatSpec);
                    }
                }
                if ((PGuards.isString(formatSpec))) {
                    return PyObjectFormatStr.doGenericUncached((VirtualFrame) frame, object, formatSpec);
                }
                // Reached only when no earlier branch returned: the object is neither a string nor
                // a Long with a spec that passes isEmptyString, and the spec is not a string.
                return PyObjectFormatStr.doNonStringFormat(object, formatSpec, PRaiseNode.getUncached());
            }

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
}
