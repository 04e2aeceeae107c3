package com.oracle.graal.python.builtins.modules.ctypes;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesModuleBuiltins.CastCheckPtrTypeNode;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesModuleBuiltins.FailedCastCheckNode;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesNodes.PyTypeCheck;
import com.oracle.graal.python.builtins.modules.ctypes.StgDictBuiltins.PyTypeStgDictNode;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodes.GetNameNode;
import com.oracle.graal.python.builtins.objects.type.TypeNodes.IsTypeNode;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString.CodePointAtIndexNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CtypesModuleBuiltins.class)
public final class CtypesModuleBuiltinsFactory {

    /**
     * Raises the error for a failed cast check. It uses an inlined IsTypeNode, GetClassNode and
     * GetNameNode that keep their state in this node's fields.
     */
    @GeneratedBy(FailedCastCheckNode.class)
    static final class FailedCastCheckNodeGen extends FailedCastCheckNode {
        /**
         * The string must match the name of the state_0_ field. It is looked up reflectively when
         * the class initializes.
         */
        private static final InlineSupport.StateField STATE_0_FailedCastCheckNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bit 0 of state_0_ marks raiseNode as active, so the inlined nodes get the higher bits.
         * subUpdater(1, 5) gives IsTypeNode bits 1 to 5, subUpdater(6, 17) gives GetClassNode bits
         * 6 to 22, and subUpdater(23, 4) gives GetNameNode bits 23 to 26. These ranges must not
         * overlap each other or bit 0.
         */
        private static final TypeNodes.IsTypeNode INLINED_IS_TYPE_NODE_ = TypeNodesFactory.IsTypeNodeGen.inline(InlineTarget.create(IsTypeNode.class, STATE_0_FailedCastCheckNode_UPDATER.subUpdater(1, 5), ReferenceField.create(MethodHandles.lookup(), "isTypeNode__field1_", Node.class)));
        private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, STATE_0_FailedCastCheckNode_UPDATER.subUpdater(6, 17), ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
        private static final GetNameNode INLINED_GET_NAME_NODE_ = TypeNodesFactory.GetNameNodeGen.inline(InlineTarget.create(GetNameNode.class, STATE_0_FailedCastCheckNode_UPDATER.subUpdater(23, 4), ReferenceField.create(MethodHandles.lookup(), "getNameNode__field1_", Node.class)));
        private static final FailedCastCheckNodeGen.Uncached UNCACHED = new FailedCastCheckNodeGen.Uncached();

        /**
         * Compiled code treats this field as a constant. Any change to it must come after
         * transferToInterpreterAndInvalidate, as in execute.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @Child private PRaiseNode raiseNode_;
        /**
         * The inlined nodes reach these fields by name through ReferenceField.create, so renaming
         * a field breaks that lookup.
         */
        @Child @UnsafeAccessedField private Node isTypeNode__field1_;
        @Child @UnsafeAccessedField private Node getClassNode__field1_;
        @Child @UnsafeAccessedField private Node getNameNode__field1_;

        private FailedCastCheckNodeGen() {
        }

        @Override
        void execute(Object object) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active raiseNode */) {
                PRaiseNode raiseNode__ = raiseNode_;
                if (raiseNode__ != null) {
                    FailedCastCheckNode inliningTarget__ = this;
                    // The inlined nodes keep their state in this node's fields, so this node is
                    // passed as their inlining target.
                    CtypesModuleBuiltins.FailedCastCheckNode.raiseError(object, raiseNode__, INLINED_IS_TYPE_NODE_, inliningTarget__, INLINED_GET_CLASS_NODE_, INLINED_GET_NAME_NODE_);
                    return;
                }
            }
            {
                // Specializing changes compilation-final state, so the compiled code is discarded
                // before it runs.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(object);
                return;
            }
        }

        private void executeAndSpecialize(Object object) {
            int state_0 = state_0_;
            // This stays null until raiseNode is installed, and is assigned before raiseError is
            // called.
            FailedCastCheckNode inliningTarget__ = null;

            PRaiseNode raiseNode__ = (PRaiseNode) insert((PRaiseNode.create()));
            // A null here would look like the uninitialized state that the fast path tests for, so
            // null is rejected.
            Objects.requireNonNull(raiseNode__, "Specialization 'raiseError(Object, PRaiseNode, IsTypeNode, Node, GetClassNode, GetNameNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence makes the node's construction visible before the field is published. A
            // thread that sees the field as non-null then sees a fully built node.
            VarHandle.storeStoreFence();
            this.raiseNode_ = raiseNode__;

            inliningTarget__ = (FailedCastCheckNode) (this);
            // The bit is set only after raiseNode_ is stored. The fast path also checks for
            // non-null, so a racing reader that sees the bit without the field still falls back to
            // specializing.
            state_0 = state_0 | 0b1 /* add-active raiseNode */;
            state_0_ = state_0;

            CtypesModuleBuiltins.FailedCastCheckNode.raiseError(object, raiseNode__, INLINED_IS_TYPE_NODE_, inliningTarget__, INLINED_GET_CLASS_NODE_, INLINED_GET_NAME_NODE_);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Bit 0 is the only specialization bit, so the node is either uninitialized or
            // monomorphic.
            if ((state_0 & 0b1) == 0 /* is-not-active raiseNode */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static CtypesModuleBuiltins.FailedCastCheckNode create() {
            return new FailedCastCheckNodeGen();
        }

        @NeverDefault
        public static CtypesModuleBuiltins.FailedCastCheckNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(FailedCastCheckNode.class)
        @DenyReplace
        private static final class Uncached extends CtypesModuleBuiltins.FailedCastCheckNode {

            @Override
            @TruffleBoundary
            void execute(Object object) {
                // This path has no cached state and uses the uncached variant of every helper.
                CtypesModuleBuiltins.FailedCastCheckNode.raiseError(object, PRaiseNode.getUncached(), TypeNodesFactory.IsTypeNodeGen.getUncached(), this, GetClassNode.getUncached(), TypeNodesFactory.GetNameNodeGen.getUncached());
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

    /**
     * Runs fastCheck while the object passes isPtrTypeObject, and switches permanently to
     * fullcheck the first time an object fails it.
     */
    @GeneratedBy(CastCheckPtrTypeNode.class)
    static final class CastCheckPtrTypeNodeGen extends CastCheckPtrTypeNode {
        private static final CastCheckPtrTypeNodeGen.Uncached UNCACHED = new CastCheckPtrTypeNodeGen.Uncached();

        @CompilationFinal private int state_0_;
        @Child private PyTypeCheck pyTypeCheck;
        @Child private PyTypeStgDictNode fullcheck_pyTypeStgDictNode_;
        @Child private FailedCastCheckNode fullcheck_failedCastCheckNode_;
        @Child private CodePointAtIndexNode fullcheck_codePointAtIndexNode_;

        private CastCheckPtrTypeNodeGen() {
        }

        @Override
        void execute(Object object) {
            int state_0 = this.state_0_;
            // A state of zero means no specialization has run yet, so both checks are skipped.
            if (state_0 != 0 /* is-non-empty fastCheck(Object, PyTypeCheck) || fullcheck(Object, PyTypeCheck, PyTypeStgDictNode, FailedCastCheckNode, CodePointAtIndexNode) */) {
                if ((state_0 & 0b1) != 0 /* is-active fastCheck(Object, PyTypeCheck) */) {
                    PyTypeCheck pyTypeCheck_ = this.pyTypeCheck;
                    if (pyTypeCheck_ != null) {
                        // The fast path applies only while isPtrTypeObject holds. Other objects
                        // fall through to fullcheck if it is active, or to respecialization
                        // otherwise.
                        if (isPtrTypeObject(object, pyTypeCheck_)) {
                            CastCheckPtrTypeNode.fastCheck(object, pyTypeCheck_);
                            return;
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active fullcheck(Object, PyTypeCheck, PyTypeStgDictNode, FailedCastCheckNode, CodePointAtIndexNode) */) {
                    PyTypeCheck pyTypeCheck__ = this.pyTypeCheck;
                    if (pyTypeCheck__ != null) {
                        PyTypeStgDictNode pyTypeStgDictNode__ = this.fullcheck_pyTypeStgDictNode_;
                        if (pyTypeStgDictNode__ != null) {
                            FailedCastCheckNode failedCastCheckNode__ = this.fullcheck_failedCastCheckNode_;
                            if (failedCastCheckNode__ != null) {
                                CodePointAtIndexNode codePointAtIndexNode__ = this.fullcheck_codePointAtIndexNode_;
                                if (codePointAtIndexNode__ != null) {
                                    CastCheckPtrTypeNode.fullcheck(object, pyTypeCheck__, pyTypeStgDictNode__, failedCastCheckNode__, codePointAtIndexNode__);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(object);
                return;
            }
        }

        private void executeAndSpecialize(Object object) {
            int state_0 = this.state_0_;
            // fastCheck is tried only while fullcheck is not active. Once fullcheck is active,
            // every object goes to it.
            if ((state_0 & 0b10) == 0 /* is-not-active fullcheck(Object, PyTypeCheck, PyTypeStgDictNode, FailedCastCheckNode, CodePointAtIndexNode) */) {
                PyTypeCheck pyTypeCheckShared2 = this.pyTypeCheck;
                PyTypeCheck pyTypeCheck_;
                if (pyTypeCheckShared2 != null) {
                    pyTypeCheck_ = pyTypeCheckShared2;
                } else {
                    pyTypeCheck_ = (this.insert(CtypesNodesFactory.PyTypeCheckNodeGen.create()));
                    // The shared cache uses null to mean uninitialized, so a null from the
                    // initializer cannot be stored.
                    if (pyTypeCheck_ == null) {
                        throw new IllegalStateException("Specialization 'fastCheck(Object, PyTypeCheck)' contains a shared cache with name 'pyTypeCheck' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (isPtrTypeObject(object, pyTypeCheck_)) {
                    // pyTypeCheck is shared by both specializations. It is stored only if still
                    // unset, so at most one instance is kept.
                    if (this.pyTypeCheck == null) {
                        VarHandle.storeStoreFence();
                        this.pyTypeCheck = pyTypeCheck_;
                    }
                    state_0 = this.state_0_ = state_0 | 0b1 /* add-active fastCheck(Object, PyTypeCheck) */;
                    CastCheckPtrTypeNode.fastCheck(object, pyTypeCheck_);
                    return;
                }
            }
            PyTypeCheck pyTypeCheckShared = this.pyTypeCheck;
            PyTypeCheck pyTypeCheck_1;
            if (pyTypeCheckShared != null) {
                pyTypeCheck_1 = pyTypeCheckShared;
            } else {
                pyTypeCheck_1 = (this.insert(CtypesNodesFactory.PyTypeCheckNodeGen.create()));
                if (pyTypeCheck_1 == null) {
                    throw new IllegalStateException("Specialization 'fullcheck(Object, PyTypeCheck, PyTypeStgDictNode, FailedCastCheckNode, CodePointAtIndexNode)' contains a shared cache with name 'pyTypeCheck' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            // If fastCheck already stored the shared pyTypeCheck, that instance is reused and not
            // replaced.
            if (this.pyTypeCheck == null) {
                VarHandle.storeStoreFence();
                this.pyTypeCheck = pyTypeCheck_1;
            }
            PyTypeStgDictNode pyTypeStgDictNode__ = (this.insert((StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create())));
            Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'fullcheck(Object, PyTypeCheck, PyTypeStgDictNode, FailedCastCheckNode, CodePointAtIndexNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.fullcheck_pyTypeStgDictNode_ = pyTypeStgDictNode__;
            FailedCastCheckNode failedCastCheckNode__ = (this.insert((FailedCastCheckNodeGen.create())));
            Objects.requireNonNull(failedCastCheckNode__, "Specialization 'fullcheck(Object, PyTypeCheck, PyTypeStgDictNode, FailedCastCheckNode, CodePointAtIndexNode)' cache 'failedCastCheckNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.fullcheck_failedCastCheckNode_ = failedCastCheckNode__;
            CodePointAtIndexNode codePointAtIndexNode__ = (this.insert((CodePointAtIndexNode.create())));
            Objects.requireNonNull(codePointAtIndexNode__, "Specialization 'fullcheck(Object, PyTypeCheck, PyTypeStgDictNode, FailedCastCheckNode, CodePointAtIndexNode)' cache 'codePointAtIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.fullcheck_codePointAtIndexNode_ = codePointAtIndexNode__;
            // Clearing bit 0 while setting bit 1 makes fullcheck replace fastCheck. Line 181 keeps
            // fastCheck from being added back, so the node stays on fullcheck.
            state_0 = this.state_0_ = state_0 & 0xfffffffe | 0b10 /* set-active fullcheck(Object, PyTypeCheck, PyTypeStgDictNode, FailedCastCheckNode, CodePointAtIndexNode) */;
            CastCheckPtrTypeNode.fullcheck(object, pyTypeCheck_1, pyTypeStgDictNode__, failedCastCheckNode__, codePointAtIndexNode__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so the result is zero only when exactly
                // one bit is set. For example, 0b10 & 0b01 = 0 gives MONOMORPHIC, while 0b11 &
                // 0b10 = 0b10 would give POLYMORPHIC.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static CastCheckPtrTypeNode create() {
            return new CastCheckPtrTypeNodeGen();
        }

        @NeverDefault
        public static CastCheckPtrTypeNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CastCheckPtrTypeNode.class)
        @DenyReplace
        private static final class Uncached extends CastCheckPtrTypeNode {

            @Override
            @TruffleBoundary
            void execute(Object object) {
                // The uncached node always runs fullcheck and never uses the isPtrTypeObject fast
                // path.
                CastCheckPtrTypeNode.fullcheck(object, CtypesNodesFactory.PyTypeCheckNodeGen.getUncached(), StgDictBuiltinsFactory.PyTypeStgDictNodeGen.getUncached(), CtypesModuleBuiltinsFactory.FailedCastCheckNodeGen.getUncached(), CodePointAtIndexNode.getUncached());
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
