/*
 * Builds the nodes behind the capsule C-API entry points: create, validity check, get and set of
 * pointer, name, destructor and context, and import. Each node dispatches to specialization
 * methods declared on PythonCextCapsuleBuiltins. Every node keeps an int bitset, state_0_, that
 * records which specializations are active. execute tests those bits and the argument types. When
 * nothing fits, it leaves compiled code through transferToInterpreterAndInvalidate and calls
 * executeAndSpecialize, which picks a case by type, sets its bit, creates any cached child nodes
 * and runs the case. Child nodes are published after a storeStoreFence, and three nodes inline a
 * PyCapsuleNameMatchesNode whose state sits in the upper bits of state_0_.
 */
package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.modules.cext.PythonCextCapsuleBuiltins.PyCapsule_GetContext;
import com.oracle.graal.python.builtins.modules.cext.PythonCextCapsuleBuiltins.PyCapsule_GetDestructor;
import com.oracle.graal.python.builtins.modules.cext.PythonCextCapsuleBuiltins.PyCapsule_GetName;
import com.oracle.graal.python.builtins.modules.cext.PythonCextCapsuleBuiltins.PyCapsule_GetPointer;
import com.oracle.graal.python.builtins.modules.cext.PythonCextCapsuleBuiltins.PyCapsule_Import;
import com.oracle.graal.python.builtins.modules.cext.PythonCextCapsuleBuiltins.PyCapsule_IsValid;
import com.oracle.graal.python.builtins.modules.cext.PythonCextCapsuleBuiltins.PyCapsule_New;
import com.oracle.graal.python.builtins.modules.cext.PythonCextCapsuleBuiltins.PyCapsule_SetContext;
import com.oracle.graal.python.builtins.modules.cext.PythonCextCapsuleBuiltins.PyCapsule_SetDestructor;
import com.oracle.graal.python.builtins.modules.cext.PythonCextCapsuleBuiltins.PyCapsule_SetName;
import com.oracle.graal.python.builtins.modules.cext.PythonCextCapsuleBuiltins.PyCapsule_SetPointer;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.capsule.PyCapsule;
import com.oracle.graal.python.builtins.objects.capsule.PyCapsuleNameMatchesNode;
import com.oracle.graal.python.builtins.objects.capsule.PyCapsuleNameMatchesNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleString.GetInternalNativePointerNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds one nested node class per capsule builtin, plus the INTEROP_LIBRARY_ factory that the
 * create and set-pointer nodes use to build their cached libraries.
 */
@GeneratedBy(PythonCextCapsuleBuiltins.class)
public final class PythonCextCapsuleBuiltinsFactory {

    /**
     * Node with a single specialization, doGeneric, which receives all three arguments unchanged
     * plus a cached InteropLibrary. Bit 0b1 of state_0_ marks that specialization as active.
     */
    @GeneratedBy(PythonCextCapsuleBuiltins.PyCapsule_New.class)
    static final class PyCapsule_NewNodeGen extends PyCapsule_New {

        /**
         * Zero means no call has run yet, and 0b1 means doGeneric and its library are ready.
         * Because the field is CompilationFinal, compiled code treats it as a constant, so it must
         * change only after a deopt.
         */
        @CompilationFinal private int state_0_;
        /**
         * Stays null until the first execution creates and inserts it. After that it is never
         * replaced.
         */
        @Child private InteropLibrary interopLibrary_;

        private PyCapsule_NewNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1, Object arg2) {
            // The state is read once into a local so that every test in this call sees the same
            // value.
            int state_0 = this.state_0_;
            if (state_0 != 0) {
                InteropLibrary interopLibrary__ = this.interopLibrary_;
                // The fast path needs both the state bit and a non-null library. If either is
                // missing, the call drops into specialization, which creates the library.
                if (interopLibrary__ != null) {
                    return doGeneric(arg0, arg1, arg2, interopLibrary__);
                }
            }
            // The next step changes the node's state, so any compiled code that assumed the old
            // state is thrown away first.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1, arg2);
        }

        private Object executeAndSpecialize(Object arg0, Object arg1, Object arg2) {
            int state_0 = this.state_0_;
            // createDispatched(2) makes a library that caches up to two receiver-specific versions
            // before switching to a generic lookup. insert adopts it as a child of this node.
            InteropLibrary interopLibraryCacheNode__ = (InteropLibrary) insert((InteropLibrary) INTEROP_LIBRARY_.createDispatched(2));
            // A null library would leave the field looking uninitialized, so null is rejected with
            // a NullPointerException before anything is stored.
            Objects.requireNonNull(interopLibraryCacheNode__, "Specialization 'doGeneric(Object, Object, Object, InteropLibrary)' cache 'interopLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence orders the construction of the library before the field store, so a thread
            // that sees a non-null field also sees a fully built node.
            VarHandle.storeStoreFence();
            this.interopLibrary_ = interopLibraryCacheNode__;
            // The bit is set only after the library is stored, so a reader that sees bit 0b1 finds
            // a usable library. State goes from 0 to 0b1.
            state_0 = this.state_0_ = state_0 | 0b1;
            return doGeneric(arg0, arg1, arg2, interopLibraryCacheNode__);
        }

        @Override
        public NodeCost getCost() {
            // With only one specialization, any non-zero state is MONOMORPHIC and zero is
            // UNINITIALIZED.
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Nodes can only be obtained through this factory because the constructor is private.
         * NeverDefault states that the result is never null.
         */
        @NeverDefault
        public static PyCapsule_New create() {
            return new PyCapsule_NewNodeGen();
        }

    }
    /**
     * Resolved once for the class and shared by every node instance that needs a dispatched
     * InteropLibrary.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Two cases: doCapsule (bit 0b1) takes a PyCapsule and a TruffleString name, and doError (bit
     * 0b10) takes every other pair. This is the only node class here declared public.
     */
    @GeneratedBy(PythonCextCapsuleBuiltins.PyCapsule_IsValid.class)
    public static final class PyCapsule_IsValidNodeGen extends PyCapsule_IsValid {

        /**
         * Wraps state_0_ as a StateField so the inlined name matcher can read and write its own
         * slice of bits through an updater.
         */
        private static final StateField STATE_0_PyCapsule_IsValid_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined matcher is static and shared by all instances. Its per-node data lives in
         * this instance: subUpdater(2, 3) gives it the three bits 2 to 4 of state_0_, just above
         * this node's own two bits, and the three Node fields below are its children.
         */
        private static final PyCapsuleNameMatchesNode INLINED_CAPSULE_NAME_MATCHES_NODE_ = PyCapsuleNameMatchesNodeGen.inline(InlineTarget.create(PyCapsuleNameMatchesNode.class, STATE_0_PyCapsule_IsValid_UPDATER.subUpdater(2, 3), ReferenceField.create(MethodHandles.lookup(), "capsule_nameMatchesNode__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "capsule_nameMatchesNode__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "capsule_nameMatchesNode__field3_", Node.class)));

        /**
         * Bit layout: 0b1 is doCapsule, 0b10 is doError, and bits 2 to 4 belong to the inlined
         * matcher. The field is marked UnsafeAccessedField because the matcher writes it through
         * the updater.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        /**
         * These three slots hold the inlined matcher's child nodes. This class only names them
         * when building the matcher and never reads them directly.
         */
        @Child @UnsafeAccessedField private Node capsule_nameMatchesNode__field1_;
        @Child @UnsafeAccessedField private Node capsule_nameMatchesNode__field2_;
        @Child @UnsafeAccessedField private Node capsule_nameMatchesNode__field3_;

        private PyCapsule_IsValidNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1) {
            int state_0 = this.state_0_;
            // Masking with 0b11 tests only this node's own bits. A state where only the matcher's
            // bits 2 to 4 are set still counts as having nothing active.
            if ((state_0 & 0b11) != 0 /* is-active doCapsule(PyCapsule, TruffleString, Node, PyCapsuleNameMatchesNode) || doError(Object, Object) */) {
                if ((state_0 & 0b1) != 0 /* is-active doCapsule(PyCapsule, TruffleString, Node, PyCapsuleNameMatchesNode) */ && arg0 instanceof PyCapsule) {
                    PyCapsule arg0Cast0 = (PyCapsule) arg0;
                    if (arg1 instanceof TruffleString) {
                        TruffleString arg1Cast1 = (TruffleString) arg1;
                        // The node passes itself as the inlining target, so the shared static
                        // matcher finds its state bits and children in this instance's fields.
                        Node inliningTarget = (this);
                        return PythonCextCapsuleBuiltins.PyCapsule_IsValid.doCapsule(arg0Cast0, arg1Cast1, inliningTarget, INLINED_CAPSULE_NAME_MATCHES_NODE_);
                    }
                }
                // doError runs only when fallbackGuard_ confirms that doCapsule could not take
                // these arguments.
                if ((state_0 & 0b10) != 0 /* is-active doError(Object, Object) */ && fallbackGuard_(state_0, arg0, arg1)) {
                    return PythonCextCapsuleBuiltins.PyCapsule_IsValid.doError(arg0, arg1);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1);
        }

        /**
         * Returns false when doCapsule is not active yet but the arguments fit it, so such a call
         * specializes instead of going to doError. For example, after (5, x) sets only 0b10, a
         * later (capsule, TruffleString) call gets false here, and executeAndSpecialize moves the
         * state to 0b11.
         */
        private boolean fallbackGuard_(int state_0, Object arg0, Object arg1) {
            if (((state_0 & 0b1) == 0 /* is-not doCapsule(PyCapsule, TruffleString, Node, PyCapsuleNameMatchesNode) */) && (arg0 instanceof PyCapsule) && (arg1 instanceof TruffleString)) {
                return false;
            }
            return true;
        }

        private Object executeAndSpecialize(Object arg0, Object arg1) {
            int state_0 = this.state_0_;
            // The target is only needed by doCapsule. On the doError path it is left null and
            // never used.
            Node inliningTarget = null;
            if (arg0 instanceof PyCapsule) {
                PyCapsule arg0Cast0 = (PyCapsule) arg0;
                if (arg1 instanceof TruffleString) {
                    TruffleString arg1Cast1 = (TruffleString) arg1;
                    inliningTarget = (this);
                    // The bit is recorded before the call, so even if doCapsule throws, the next
                    // execute takes the fast path for this type pair.
                    state_0 = this.state_0_ = state_0 | 0b1 /* add-active doCapsule(PyCapsule, TruffleString, Node, PyCapsuleNameMatchesNode) */;
                    return PythonCextCapsuleBuiltins.PyCapsule_IsValid.doCapsule(arg0Cast0, arg1Cast1, inliningTarget, INLINED_CAPSULE_NAME_MATCHES_NODE_);
                }
            }
            // Any pair that fails either type test ends here, such as a PyCapsule with a
            // non-TruffleString name, or a null first argument.
            state_0 = this.state_0_ = state_0 | 0b10 /* add-active doError(Object, Object) */;
            return PythonCextCapsuleBuiltins.PyCapsule_IsValid.doError(arg0, arg1);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            // Only the low two bits are counted, so the matcher's bits never make the cost look
            // initialized.
            if ((state_0 & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0 /* is-single doCapsule(PyCapsule, TruffleString, Node, PyCapsuleNameMatchesNode) || doError(Object, Object) */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PyCapsule_IsValid create() {
            return new PyCapsule_IsValidNodeGen();
        }

    }

    /**
     * doCapsule (bit 0b1) handles any PyCapsule, whatever the type of the second argument, and
     * doError (bit 0b10) handles the rest. Bits 2 to 4 belong to the inlined matcher, as in the
     * validity node.
     */
    @GeneratedBy(PythonCextCapsuleBuiltins.PyCapsule_GetPointer.class)
    static final class PyCapsule_GetPointerNodeGen extends PyCapsule_GetPointer {

        private static final StateField STATE_0_PyCapsule_GetPointer_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Same slicing as the validity node: bits 2 to 4 for the matcher, with its three children
         * in the Node fields below. Here doCapsule is called without an inlining target.
         */
        private static final PyCapsuleNameMatchesNode INLINED_CAPSULE_NAME_MATCHES_NODE_ = PyCapsuleNameMatchesNodeGen.inline(InlineTarget.create(PyCapsuleNameMatchesNode.class, STATE_0_PyCapsule_GetPointer_UPDATER.subUpdater(2, 3), ReferenceField.create(MethodHandles.lookup(), "capsule_nameMatchesNode__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "capsule_nameMatchesNode__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "capsule_nameMatchesNode__field3_", Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @Child @UnsafeAccessedField private Node capsule_nameMatchesNode__field1_;
        @Child @UnsafeAccessedField private Node capsule_nameMatchesNode__field2_;
        @Child @UnsafeAccessedField private Node capsule_nameMatchesNode__field3_;

        private PyCapsule_GetPointerNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1) {
            int state_0 = this.state_0_;
            if ((state_0 & 0b11) != 0 /* is-active doCapsule(PyCapsule, Object, PyCapsuleNameMatchesNode) || doError(Object, Object) */) {
                // Only the first argument is type-checked. The second argument, which is usually
                // the expected name, reaches doCapsule as it is, and doCapsule compares it using
                // the inlined matcher.
                if ((state_0 & 0b1) != 0 /* is-active doCapsule(PyCapsule, Object, PyCapsuleNameMatchesNode) */ && arg0 instanceof PyCapsule) {
                    PyCapsule arg0Cast0 = (PyCapsule) arg0;
                    return doCapsule(arg0Cast0, arg1, INLINED_CAPSULE_NAME_MATCHES_NODE_);
                }
                if ((state_0 & 0b10) != 0 /* is-active doError(Object, Object) */ && fallbackGuard_(state_0, arg0, arg1)) {
                    return doError(arg0, arg1);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1);
        }

        /**
         * Only a PyCapsule first argument can belong to doCapsule, so that is the one case routed
         * back to specialization while bit 0b1 is clear.
         */
        private boolean fallbackGuard_(int state_0, Object arg0, Object arg1) {
            if (((state_0 & 0b1) == 0 /* is-not doCapsule(PyCapsule, Object, PyCapsuleNameMatchesNode) */) && (arg0 instanceof PyCapsule)) {
                return false;
            }
            return true;
        }

        private Object executeAndSpecialize(Object arg0, Object arg1) {
            int state_0 = this.state_0_;
            if (arg0 instanceof PyCapsule) {
                PyCapsule arg0Cast0 = (PyCapsule) arg0;
                // Once this bit is set, every later PyCapsule call is served on the fast path,
                // whatever its second argument.
                state_0 = this.state_0_ = state_0 | 0b1 /* add-active doCapsule(PyCapsule, Object, PyCapsuleNameMatchesNode) */;
                return doCapsule(arg0Cast0, arg1, INLINED_CAPSULE_NAME_MATCHES_NODE_);
            }
            // instanceof is false for null, so a null first argument also reaches doError.
            state_0 = this.state_0_ = state_0 | 0b10 /* add-active doError(Object, Object) */;
            return doError(arg0, arg1);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            // The low two bits are masked so the matcher's state is ignored. The single-bit test
            // then separates one active case from both.
            if ((state_0 & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0 /* is-single doCapsule(PyCapsule, Object, PyCapsuleNameMatchesNode) || doError(Object, Object) */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PyCapsule_GetPointer create() {
            return new PyCapsule_GetPointerNodeGen();
        }

    }

    /**
     * Three cases: doTruffleString (0b1) for a capsule whose name is a TruffleString, doGeneric
     * (0b10) for a capsule with any name, and doit (0b100) for anything that is not a capsule.
     * Activating doGeneric removes doTruffleString, so bits 0b1 and 0b10 are never both set.
     */
    @GeneratedBy(PythonCextCapsuleBuiltins.PyCapsule_GetName.class)
    static final class PyCapsule_GetNameNodeGen extends PyCapsule_GetName {

        @CompilationFinal private int state_0_;
        /**
         * Cache shared by doTruffleString and doGeneric. Whichever case activates first creates
         * it, and the other reuses the same node.
         */
        @Child private GetInternalNativePointerNode getInternalNativePointerNode;

        private PyCapsule_GetNameNodeGen() {
        }

        @Override
        public Object execute(Object arg0) {
            int state_0 = this.state_0_;
            // 0b111 covers all three cases. The inner 0b11 test below skips the capsule branches
            // when only doit is active.
            if ((state_0 & 0b111) != 0 /* is-active doTruffleString(PyCapsule, Object, GetInternalNativePointerNode) || (doGeneric(PyCapsule, Object, GetInternalNativePointerNode) || doit(Object)) */) {
                if ((state_0 & 0b11) != 0 /* is-active doTruffleString(PyCapsule, Object, GetInternalNativePointerNode) || doGeneric(PyCapsule, Object, GetInternalNativePointerNode) */ && arg0 instanceof PyCapsule) {
                    PyCapsule arg0Cast0 = (PyCapsule) arg0;
                    if ((state_0 & 0b1) != 0 /* is-active doTruffleString(PyCapsule, Object, GetInternalNativePointerNode) */) {
                        GetInternalNativePointerNode getInternalNativePointerNode__ = this.getInternalNativePointerNode;
                        if (getInternalNativePointerNode__ != null) {
                            // The name is read from the capsule on each call and its type is
                            // checked again. A capsule whose name is not a TruffleString falls
                            // through to doGeneric or to specialization.
                            Object arg1__ = (arg0Cast0.getName());
                            if (PGuards.isTruffleString(arg1__)) {
                                return doTruffleString(arg0Cast0, arg1__, getInternalNativePointerNode__);
                            }
                        }
                    }
                    // doGeneric has no guard on the name, so once it is active, every capsule is
                    // handled here.
                    if ((state_0 & 0b10) != 0 /* is-active doGeneric(PyCapsule, Object, GetInternalNativePointerNode) */) {
                        GetInternalNativePointerNode getInternalNativePointerNode_2 = this.getInternalNativePointerNode;
                        if (getInternalNativePointerNode_2 != null) {
                            Object arg1__ = (arg0Cast0.getName());
                            return doGeneric(arg0Cast0, arg1__, getInternalNativePointerNode_2);
                        }
                    }
                }
                // doit is used only when fallbackGuard_ rules out both capsule cases.
                if ((state_0 & 0b100) != 0 /* is-active doit(Object) */ && fallbackGuard_(state_0, arg0)) {
                    return doit(arg0);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Only doGeneric's bit matters here. If doGeneric is clear, a capsule goes back to
         * specialization. For example, with only 0b1 set, a capsule whose name is not a
         * TruffleString reaches here and is upgraded to doGeneric.
         */
        private boolean fallbackGuard_(int state_0, Object arg0) {
            if (((state_0 & 0b10) == 0 /* is-not doGeneric(PyCapsule, Object, GetInternalNativePointerNode) */) && (arg0 instanceof PyCapsule)) {
                return false;
            }
            return true;
        }

        private Object executeAndSpecialize(Object arg0) {
            int state_0 = this.state_0_;
            if (arg0 instanceof PyCapsule) {
                PyCapsule arg0Cast0 = (PyCapsule) arg0;
                Object arg1__ = null;
                // The narrower case is tried only while doGeneric is inactive, so once the generic
                // case is in, doTruffleString is never added back.
                if ((state_0 & 0b10) == 0 /* is-not doGeneric(PyCapsule, Object, GetInternalNativePointerNode) */) {
                    arg1__ = (arg0Cast0.getName());
                    if (PGuards.isTruffleString(arg1__)) {
                        GetInternalNativePointerNode getInternalNativePointerNode__ = null;
                        getInternalNativePointerNode__ = getInternalNativePointerNode;
                        // The other capsule case may already have created the shared node. In that
                        // case it is reused rather than inserted again.
                        if (getInternalNativePointerNode__ == null) {
                            getInternalNativePointerNode__ = insert((GetInternalNativePointerNode.create()));
                            // For a shared cache, null is the uninitialized marker, so a null from
                            // create is rejected with an IllegalStateException.
                            if (getInternalNativePointerNode__ == null) {
                                throw new IllegalStateException("Specialization 'doTruffleString(PyCapsule, Object, GetInternalNativePointerNode)' contains a shared cache with name 'getInternalNativePointerNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // The node is published only if the field is still empty, so a node that
                        // is already in use is never swapped out.
                        if (this.getInternalNativePointerNode == null) {
                            VarHandle.storeStoreFence();
                            this.getInternalNativePointerNode = getInternalNativePointerNode__;
                        }
                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active doTruffleString(PyCapsule, Object, GetInternalNativePointerNode) */;
                        return doTruffleString(arg0Cast0, arg1__, getInternalNativePointerNode__);
                    }
                }
                // Reached for a name that is not a TruffleString, or when doGeneric is already
                // active. The name is read again because the earlier read is skipped in the second
                // case.
                arg1__ = (arg0Cast0.getName());
                GetInternalNativePointerNode getInternalNativePointerNode__1 = null;
                getInternalNativePointerNode__1 = getInternalNativePointerNode;
                if (getInternalNativePointerNode__1 == null) {
                    getInternalNativePointerNode__1 = insert((GetInternalNativePointerNode.create()));
                    if (getInternalNativePointerNode__1 == null) {
                        throw new IllegalStateException("Specialization 'doGeneric(PyCapsule, Object, GetInternalNativePointerNode)' contains a shared cache with name 'getInternalNativePointerNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.getInternalNativePointerNode == null) {
                    VarHandle.storeStoreFence();
                    this.getInternalNativePointerNode = getInternalNativePointerNode__1;
                }
                // Swaps the narrow case for the generic one in two writes. For example, 0b001
                // becomes 0b000 and then 0b010, and from then on the fast path never checks the
                // name type.
                this.state_0_ = state_0 = state_0 & 0xfffffffe /* remove-active doTruffleString(PyCapsule, Object, GetInternalNativePointerNode) */;
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active doGeneric(PyCapsule, Object, GetInternalNativePointerNode) */;
                return doGeneric(arg0Cast0, arg1__, getInternalNativePointerNode__1);
            }
            // Any first argument that is not a PyCapsule, including null, settles on doit.
            this.state_0_ = state_0 = state_0 | 0b100 /* add-active doit(Object) */;
            return doit(arg0);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // The whole field is tested because this node inlines nothing. For example, 0b110
                // & 0b101 = 0b100, which is non-zero, so the cost is POLYMORPHIC.
                return ((state_0 & state_0 - 1) == 0) ? NodeCost.MONOMORPHIC : NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PyCapsule_GetName create() {
            return new PyCapsule_GetNameNodeGen();
        }

    }

    /**
     * doCapsule (0b1) handles a PyCapsule argument and doError (0b10) handles every other value.
     * This node has no cached children, so activation only sets a bit.
     */
    @GeneratedBy(PythonCextCapsuleBuiltins.PyCapsule_GetDestructor.class)
    static final class PyCapsule_GetDestructorNodeGen extends PyCapsule_GetDestructor {

        @CompilationFinal private int state_0_;

        private PyCapsule_GetDestructorNodeGen() {
        }

        @Override
        public Object execute(Object arg0) {
            int state_0 = this.state_0_;
            if ((state_0 & 0b11) != 0 /* is-active doCapsule(PyCapsule) || doError(Object) */) {
                // The fast path needs the active bit and a PyCapsule argument. The cast is then
                // safe.
                if ((state_0 & 0b1) != 0 /* is-active doCapsule(PyCapsule) */ && arg0 instanceof PyCapsule) {
                    PyCapsule arg0Cast0 = (PyCapsule) arg0;
                    return doCapsule(arg0Cast0);
                }
                if ((state_0 & 0b10) != 0 /* is-active doError(Object) */ && fallbackGuard_(state_0, arg0)) {
                    return doError(arg0);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Returns false only for a PyCapsule seen while doCapsule is inactive, which sends it to
         * specialization instead of doError.
         */
        private boolean fallbackGuard_(int state_0, Object arg0) {
            if (((state_0 & 0b1) == 0 /* is-not doCapsule(PyCapsule) */) && (arg0 instanceof PyCapsule)) {
                return false;
            }
            return true;
        }

        private Object executeAndSpecialize(Object arg0) {
            int state_0 = this.state_0_;
            if (arg0 instanceof PyCapsule) {
                PyCapsule arg0Cast0 = (PyCapsule) arg0;
                // After this bit is set, every PyCapsule takes the fast path with no further
                // checks.
                state_0 = this.state_0_ = state_0 | 0b1 /* add-active doCapsule(PyCapsule) */;
                return doCapsule(arg0Cast0);
            }
            state_0 = this.state_0_ = state_0 | 0b10 /* add-active doError(Object) */;
            // Non-capsule values, null included, settle on doError and set bit 0b10.
            return doError(arg0);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // The state holds only these two bits, so a single set bit means MONOMORPHIC and
                // 0b11 means POLYMORPHIC.
                return ((state_0 & state_0 - 1) == 0) ? NodeCost.MONOMORPHIC : NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PyCapsule_GetDestructor create() {
            return new PyCapsule_GetDestructorNodeGen();
        }

    }

    /**
     * Same shape as the destructor node: doCapsule (0b1) for a PyCapsule, doError (0b10) for all
     * other values, and no cached children.
     */
    @GeneratedBy(PythonCextCapsuleBuiltins.PyCapsule_GetContext.class)
    static final class PyCapsule_GetContextNodeGen extends PyCapsule_GetContext {

        @CompilationFinal private int state_0_;

        private PyCapsule_GetContextNodeGen() {
        }

        @Override
        public Object execute(Object arg0) {
            int state_0 = this.state_0_;
            if ((state_0 & 0b11) != 0 /* is-active doCapsule(PyCapsule) || doError(Object) */) {
                // The bit test comes first, so an inactive doCapsule is never entered even if the
                // type matches.
                if ((state_0 & 0b1) != 0 /* is-active doCapsule(PyCapsule) */ && arg0 instanceof PyCapsule) {
                    PyCapsule arg0Cast0 = (PyCapsule) arg0;
                    return doCapsule(arg0Cast0);
                }
                if ((state_0 & 0b10) != 0 /* is-active doError(Object) */ && fallbackGuard_(state_0, arg0)) {
                    return doError(arg0);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Blocks doError for a PyCapsule until doCapsule has been activated for it.
         */
        private boolean fallbackGuard_(int state_0, Object arg0) {
            if (((state_0 & 0b1) == 0 /* is-not doCapsule(PyCapsule) */) && (arg0 instanceof PyCapsule)) {
                return false;
            }
            return true;
        }

        private Object executeAndSpecialize(Object arg0) {
            int state_0 = this.state_0_;
            if (arg0 instanceof PyCapsule) {
                PyCapsule arg0Cast0 = (PyCapsule) arg0;
                // The bit is set before doCapsule runs, so a throwing call still leaves the case
                // active.
                state_0 = this.state_0_ = state_0 | 0b1 /* add-active doCapsule(PyCapsule) */;
                return doCapsule(arg0Cast0);
            }
            state_0 = this.state_0_ = state_0 | 0b10 /* add-active doError(Object) */;
            return doError(arg0);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // 0b01 or 0b10 alone reports MONOMORPHIC, and 0b11 reports POLYMORPHIC.
                return ((state_0 & state_0 - 1) == 0) ? NodeCost.MONOMORPHIC : NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextCapsuleBuiltins.PyCapsule_GetContext create() {
            return new PyCapsule_GetContextNodeGen();
        }

    }

    /**
     * doCapsule (0b1) takes a PyCapsule first argument, any second argument and a cached
     * dispatched InteropLibrary. doError (0b10) handles the rest.
     */
    @GeneratedBy(PythonCextCapsuleBuiltins.PyCapsule_SetPointer.class)
    static final class PyCapsule_SetPointerNodeGen extends PyCapsule_SetPointer {

        @CompilationFinal private int state_0_;
        @Child private InteropLibrary capsule_interopLibrary_;

        private PyCapsule_SetPointerNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1) {
            int state_0 = this.state_0_;
            // The library is read before the state test. The capsule fast path needs it non-null
            // as well as bit 0b1, otherwise the call specializes and creates it.
            InteropLibrary interopLibrary = this.capsule_interopLibrary_;
            if ((state_0 & 0b11) != 0 /* is-active doCapsule(PyCapsule, Object, InteropLibrary) || doError(Object, Object) */) {
                if ((state_0 & 0b1) != 0 /* is-active doCapsule(PyCapsule, Object, InteropLibrary) */ && arg0 instanceof PyCapsule) {
                    PyCapsule arg0Cast0 = (PyCapsule) arg0;
                    if (interopLibrary != null) {
                        return doCapsule(arg0Cast0, arg1, interopLibrary);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active doError(Object, Object) */ && fallbackGuard_(state_0, arg0, arg1)) {
                    return doError(arg0, arg1);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1);
        }

        private boolean fallbackGuard_(int state_0, Object arg0, Object arg1) {
            // A PyCapsule arriving while bit 0b1 is clear is sent to specialization rather than to
            // doError.
            if (((state_0 & 0b1) == 0 /* is-not doCapsule(PyCapsule, Object, InteropLibrary) */) && (arg0 instanceof PyCapsule)) {
                return false;
            }
            return true;
        }

        private Object executeAndSpecialize(Object arg0, Object arg1) {
            int state_0 = this.state_0_;
            if (arg0 instanceof PyCapsule) {
                PyCapsule arg0Cast0 = (PyCapsule) arg0;
                // The library is created only on the capsule path because doError needs none. The
                // limit of 2 matches the one used for the create node.
                InteropLibrary interopLibraryCacheNode__ = (InteropLibrary) insert((InteropLibrary) INTEROP_LIBRARY_.createDispatched(2));
                // A null result is refused, so that a non-null field always means the library is
                // ready.
                Objects.requireNonNull(interopLibraryCacheNode__, "Specialization 'doCapsule(PyCapsule, Object, InteropLibrary)' cache 'interopLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the library's construction before it becomes visible through the field,
                // and the field store happens before the state bit is set.
                VarHandle.storeStoreFence();
                this.capsule_interopLibrary_ = interopLibraryCacheNode__;
                state_0 = this.state_0_ = state_0 | 0b1 /* add-active doCapsule(PyCapsule, Object, InteropLibrary) */;
                return doCapsule(arg0Cast0, arg1, interopLibraryCacheNode__);
            }
            state_0 = this.state_0_ = state_0 | 0b10 /* add-active doError(Object, Object) */;
            return doError(arg0, arg1);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // The state holds only the two case bits, so one set bit reports MONOMORPHIC and
                // both report POLYMORPHIC.
                return ((state_0 & state_0 - 1) == 0) ? NodeCost.MONOMORPHIC : NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PyCapsule_SetPointer create() {
            return new PyCapsule_SetPointerNodeGen();
        }

    }

    /**
     * doCapsuleTruffleString (0b1) takes a capsule and a TruffleString, doCapsuleNone (0b10) takes
     * a capsule and a PNone accepted by PGuards.isNoValue, and doError (0b100) takes everything
     * else.
     */
    @GeneratedBy(PythonCextCapsuleBuiltins.PyCapsule_SetName.class)
    static final class PyCapsule_SetNameNodeGen extends PyCapsule_SetName {

        @CompilationFinal private int state_0_;

        private PyCapsule_SetNameNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1) {
            int state_0 = this.state_0_;
            if ((state_0 & 0b111) != 0 /* is-active doCapsuleTruffleString(PyCapsule, TruffleString) || (doCapsuleNone(PyCapsule, PNone) || doError(Object, Object)) */) {
                if ((state_0 & 0b11) != 0 /* is-active doCapsuleTruffleString(PyCapsule, TruffleString) || doCapsuleNone(PyCapsule, PNone) */ && arg0 instanceof PyCapsule) {
                    PyCapsule arg0Cast0 = (PyCapsule) arg0;
                    // Checking the TruffleString case first is enough, because a value cannot be
                    // both a TruffleString and a PNone.
                    if ((state_0 & 0b1) != 0 /* is-active doCapsuleTruffleString(PyCapsule, TruffleString) */ && arg1 instanceof TruffleString) {
                        TruffleString arg1Cast1 = (TruffleString) arg1;
                        return doCapsuleTruffleString(arg0Cast0, arg1Cast1);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doCapsuleNone(PyCapsule, PNone) */ && arg1 instanceof PNone) {
                        PNone arg1Cast1_2 = (PNone) arg1;
                        // A PNone for which isNoValue is false skips doCapsuleNone and continues
                        // to doError or to specialization.
                        if (PGuards.isNoValue(arg1Cast1_2)) {
                            return doCapsuleNone(arg0Cast0, arg1Cast1_2);
                        }
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active doError(Object, Object) */ && fallbackGuard_(state_0, arg0, arg1)) {
                    return doError(arg0, arg1);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1);
        }

        /**
         * Unlike the other guards, the no-value check runs regardless of bit 0b10. If that case
         * were already active, the call would have returned above, so the result is the same
         * either way.
         */
        private boolean fallbackGuard_(int state_0, Object arg0, Object arg1) {
            if ((arg0 instanceof PyCapsule)) {
                if (((state_0 & 0b1) == 0 /* is-not doCapsuleTruffleString(PyCapsule, TruffleString) */) && (arg1 instanceof TruffleString)) {
                    return false;
                }
                if ((arg1 instanceof PNone) && (PGuards.isNoValue((PNone) arg1))) {
                    return false;
                }
            }
            return true;
        }

        private Object executeAndSpecialize(Object arg0, Object arg1) {
            int state_0 = this.state_0_;
            if (arg0 instanceof PyCapsule) {
                PyCapsule arg0Cast0 = (PyCapsule) arg0;
                if (arg1 instanceof TruffleString) {
                    TruffleString arg1Cast1 = (TruffleString) arg1;
                    state_0 = this.state_0_ = state_0 | 0b1 /* add-active doCapsuleTruffleString(PyCapsule, TruffleString) */;
                    return doCapsuleTruffleString(arg0Cast0, arg1Cast1);
                } else if (arg1 instanceof PNone) {
                    PNone arg1Cast1_2 = (PNone) arg1;
                    if (PGuards.isNoValue(arg1Cast1_2)) {
                        state_0 = this.state_0_ = state_0 | 0b10 /* add-active doCapsuleNone(PyCapsule, PNone) */;
                        return doCapsuleNone(arg0Cast0, arg1Cast1_2);
                    }
                }
            }
            // Reached for a non-capsule first argument, or for a capsule paired with a value that
            // neither typed case accepts.
            state_0 = this.state_0_ = state_0 | 0b100 /* add-active doError(Object, Object) */;
            return doError(arg0, arg1);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // For example, 0b101 & 0b100 = 0b100, which is non-zero, so the cost is
                // POLYMORPHIC. A lone 0b010 gives 0, so the cost is MONOMORPHIC.
                return ((state_0 & state_0 - 1) == 0) ? NodeCost.MONOMORPHIC : NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PyCapsule_SetName create() {
            return new PyCapsule_SetNameNodeGen();
        }

    }

    /**
     * Same two-case layout as the context node: doCapsule (0b1) for a PyCapsule first argument
     * with any second argument, and doError (0b10) otherwise.
     */
    @GeneratedBy(PythonCextCapsuleBuiltins.PyCapsule_SetDestructor.class)
    static final class PyCapsule_SetDestructorNodeGen extends PyCapsule_SetDestructor {

        @CompilationFinal private int state_0_;

        private PyCapsule_SetDestructorNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1) {
            int state_0 = this.state_0_;
            if ((state_0 & 0b11) != 0 /* is-active doCapsule(PyCapsule, Object) || doError(Object, Object) */) {
                if ((state_0 & 0b1) != 0 /* is-active doCapsule(PyCapsule, Object) */ && arg0 instanceof PyCapsule) {
                    PyCapsule arg0Cast0 = (PyCapsule) arg0;
                    // The second argument is passed through with no type test. Any value is handed
                    // to doCapsule.
                    return doCapsule(arg0Cast0, arg1);
                }
                if ((state_0 & 0b10) != 0 /* is-active doError(Object, Object) */ && fallbackGuard_(state_0, arg0, arg1)) {
                    return doError(arg0, arg1);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1);
        }

        private boolean fallbackGuard_(int state_0, Object arg0, Object arg1) {
            // Only the first argument's type decides between the two cases, so the second argument
            // plays no part here.
            if (((state_0 & 0b1) == 0 /* is-not doCapsule(PyCapsule, Object) */) && (arg0 instanceof PyCapsule)) {
                return false;
            }
            return true;
        }

        private Object executeAndSpecialize(Object arg0, Object arg1) {
            int state_0 = this.state_0_;
            if (arg0 instanceof PyCapsule) {
                PyCapsule arg0Cast0 = (PyCapsule) arg0;
                // Setting this bit once covers every later PyCapsule call, whatever the second
                // argument.
                state_0 = this.state_0_ = state_0 | 0b1 /* add-active doCapsule(PyCapsule, Object) */;
                return doCapsule(arg0Cast0, arg1);
            }
            state_0 = this.state_0_ = state_0 | 0b10 /* add-active doError(Object, Object) */;
            return doError(arg0, arg1);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // One active bit gives MONOMORPHIC and both give POLYMORPHIC.
                return ((state_0 & state_0 - 1) == 0) ? NodeCost.MONOMORPHIC : NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PyCapsule_SetDestructor create() {
            return new PyCapsule_SetDestructorNodeGen();
        }

    }

    /**
     * doCapsule (0b1) for a PyCapsule first argument with any second argument, and doError (0b10)
     * otherwise. There are no cached children.
     */
    @GeneratedBy(PythonCextCapsuleBuiltins.PyCapsule_SetContext.class)
    static final class PyCapsule_SetContextNodeGen extends PyCapsule_SetContext {

        @CompilationFinal private int state_0_;

        private PyCapsule_SetContextNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1) {
            int state_0 = this.state_0_;
            if ((state_0 & 0b11) != 0 /* is-active doCapsule(PyCapsule, Object) || doError(Object, Object) */) {
                if ((state_0 & 0b1) != 0 /* is-active doCapsule(PyCapsule, Object) */ && arg0 instanceof PyCapsule) {
                    PyCapsule arg0Cast0 = (PyCapsule) arg0;
                    // The second argument reaches doCapsule with no checks. Only the first
                    // argument's type decides the case.
                    return doCapsule(arg0Cast0, arg1);
                }
                if ((state_0 & 0b10) != 0 /* is-active doError(Object, Object) */ && fallbackGuard_(state_0, arg0, arg1)) {
                    return doError(arg0, arg1);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1);
        }

        private boolean fallbackGuard_(int state_0, Object arg0, Object arg1) {
            // Sends a PyCapsule back to specialization while doCapsule is inactive, so it does not
            // settle on doError.
            if (((state_0 & 0b1) == 0 /* is-not doCapsule(PyCapsule, Object) */) && (arg0 instanceof PyCapsule)) {
                return false;
            }
            return true;
        }

        private Object executeAndSpecialize(Object arg0, Object arg1) {
            int state_0 = this.state_0_;
            if (arg0 instanceof PyCapsule) {
                PyCapsule arg0Cast0 = (PyCapsule) arg0;
                // From here on, every PyCapsule first argument takes the fast path.
                state_0 = this.state_0_ = state_0 | 0b1 /* add-active doCapsule(PyCapsule, Object) */;
                return doCapsule(arg0Cast0, arg1);
            }
            state_0 = this.state_0_ = state_0 | 0b10 /* add-active doError(Object, Object) */;
            return doError(arg0, arg1);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // The field holds only the two case bits, so the single-bit test decides between
                // MONOMORPHIC and POLYMORPHIC.
                return ((state_0 & state_0 - 1) == 0) ? NodeCost.MONOMORPHIC : NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PyCapsule_SetContext create() {
            return new PyCapsule_SetContextNodeGen();
        }

    }

    /**
     * A single case, doGeneric, for a TruffleString and an Integer. It uses an inlined name
     * matcher and four cached child nodes for code point length, substring search, substring and
     * attribute reads. There is no fallback: any other pair throws.
     */
    @GeneratedBy(PythonCextCapsuleBuiltins.PyCapsule_Import.class)
    static final class PyCapsule_ImportNodeGen extends PyCapsule_Import {

        private static final StateField STATE_0_PyCapsule_Import_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * subUpdater(1, 3) gives the matcher bits 1 to 3, because only bit 0 is this node's own.
         * Its three children live in the nameMatchesNode fields.
         */
        private static final PyCapsuleNameMatchesNode INLINED_NAME_MATCHES_NODE_ = PyCapsuleNameMatchesNodeGen.inline(InlineTarget.create(PyCapsuleNameMatchesNode.class, STATE_0_PyCapsule_Import_UPDATER.subUpdater(1, 3), ReferenceField.create(MethodHandles.lookup(), "nameMatchesNode__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "nameMatchesNode__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "nameMatchesNode__field3_", Node.class)));

        /**
         * Bit 0b1 marks doGeneric as active, and bits 1 to 3 belong to the inlined matcher.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @Child @UnsafeAccessedField private Node nameMatchesNode__field1_;
        @Child @UnsafeAccessedField private Node nameMatchesNode__field2_;
        @Child @UnsafeAccessedField private Node nameMatchesNode__field3_;
        /**
         * All four children start null and are set together during the first specialization. The
         * fast path checks that each one is non-null.
         */
        @Child private TruffleString.CodePointLengthNode codePointLengthNode_;
        @Child private TruffleString.IndexOfStringNode indexOfStringNode_;
        @Child private TruffleString.SubstringNode substringNode_;
        @Child private ReadAttributeFromObjectNode getAttrNode_;

        private PyCapsule_ImportNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1) {
            int state_0 = this.state_0_;
            // Requires the active bit and a TruffleString first argument. Only bit 0b1 is tested,
            // so the matcher's bits do not count.
            if ((state_0 & 0b1) != 0 /* is-active doGeneric(TruffleString, int, PyCapsuleNameMatchesNode, CodePointLengthNode, IndexOfStringNode, SubstringNode, ReadAttributeFromObjectNode) */ && arg0 instanceof TruffleString) {
                TruffleString arg0Cast0 = (TruffleString) arg0;
                // The second argument must be a boxed Integer. A Long or another numeric type
                // fails this test and, in specialization, leads to the exception.
                if (arg1 instanceof Integer) {
                    int arg1Cast1 = (int) arg1;
                    TruffleString.CodePointLengthNode codePointLengthNode__ = this.codePointLengthNode_;
                    if (codePointLengthNode__ != null) {
                        TruffleString.IndexOfStringNode indexOfStringNode__ = this.indexOfStringNode_;
                        if (indexOfStringNode__ != null) {
                            TruffleString.SubstringNode substringNode__ = this.substringNode_;
                            if (substringNode__ != null) {
                                ReadAttributeFromObjectNode getAttrNode__ = this.getAttrNode_;
                                if (getAttrNode__ != null) {
                                    return doGeneric(arg0Cast0, arg1Cast1, INLINED_NAME_MATCHES_NODE_, codePointLengthNode__, indexOfStringNode__, substringNode__, getAttrNode__);
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1);
        }

        private Object executeAndSpecialize(Object arg0, Object arg1) {
            int state_0 = this.state_0_;
            if (arg0 instanceof TruffleString) {
                TruffleString arg0Cast0 = (TruffleString) arg0;
                if (arg1 instanceof Integer) {
                    int arg1Cast1 = (int) arg1;
                    // The children are created, null-checked, fenced and stored one at a time,
                    // each before the state bit, so the fast path never sees the bit with an unset
                    // child.
                    TruffleString.CodePointLengthNode codePointLengthNode__ = (TruffleString.CodePointLengthNode) insert((TruffleString.CodePointLengthNode.create()));
                    Objects.requireNonNull(codePointLengthNode__, "Specialization 'doGeneric(TruffleString, int, PyCapsuleNameMatchesNode, CodePointLengthNode, IndexOfStringNode, SubstringNode, ReadAttributeFromObjectNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.codePointLengthNode_ = codePointLengthNode__;
                    TruffleString.IndexOfStringNode indexOfStringNode__ = (TruffleString.IndexOfStringNode) insert((TruffleString.IndexOfStringNode.create()));
                    Objects.requireNonNull(indexOfStringNode__, "Specialization 'doGeneric(TruffleString, int, PyCapsuleNameMatchesNode, CodePointLengthNode, IndexOfStringNode, SubstringNode, ReadAttributeFromObjectNode)' cache 'indexOfStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.indexOfStringNode_ = indexOfStringNode__;
                    TruffleString.SubstringNode substringNode__ = (TruffleString.SubstringNode) insert((TruffleString.SubstringNode.create()));
                    Objects.requireNonNull(substringNode__, "Specialization 'doGeneric(TruffleString, int, PyCapsuleNameMatchesNode, CodePointLengthNode, IndexOfStringNode, SubstringNode, ReadAttributeFromObjectNode)' cache 'substringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.substringNode_ = substringNode__;
                    ReadAttributeFromObjectNode getAttrNode__ = (ReadAttributeFromObjectNode) insert((ReadAttributeFromObjectNode.create()));
                    Objects.requireNonNull(getAttrNode__, "Specialization 'doGeneric(TruffleString, int, PyCapsuleNameMatchesNode, CodePointLengthNode, IndexOfStringNode, SubstringNode, ReadAttributeFromObjectNode)' cache 'getAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getAttrNode_ = getAttrNode__;
                    // The bit is set last, after all four children are published. The local copy
                    // is not refreshed because it is not read again.
                    this.state_0_ = state_0 | 0b1 /* add-active doGeneric(TruffleString, int, PyCapsuleNameMatchesNode, CodePointLengthNode, IndexOfStringNode, SubstringNode, ReadAttributeFromObjectNode) */;
                    // The same static matcher instance is passed to doGeneric. It keeps its
                    // per-node state in this node's bits 1 to 3 and in its three child fields.
                    return doGeneric(arg0Cast0, arg1Cast1, INLINED_NAME_MATCHES_NODE_, codePointLengthNode__, indexOfStringNode__, substringNode__, getAttrNode__);
                }
            }
            // The exception carries both argument values. The Node array holds one null slot per
            // argument, because no child node produced them.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0, arg1});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            // Only bit 0 is tested, so a state with just the matcher's bits 1 to 3 set still
            // reports UNINITIALIZED.
            if ((state_0 & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PyCapsule_Import create() {
            // Each call returns a new node with zero state and every child field null.
            return new PyCapsule_ImportNodeGen();
        }

    }

}
