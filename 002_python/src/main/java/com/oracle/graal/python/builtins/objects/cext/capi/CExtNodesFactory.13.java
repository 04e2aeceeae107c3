package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.LookupNativeI64MemberFromBaseNode;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.PRaiseNativeNode;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.TransformExceptionToNativeNode;
import com.oracle.graal.python.builtins.objects.cext.structs.CFields;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess.ReadI64Node;
import com.oracle.graal.python.builtins.objects.type.TypeNodes.GetBaseClassNode;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory.GetBaseClassNodeGen;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.frame.GetCurrentFrameRef;
import com.oracle.graal.python.nodes.frame.GetCurrentFrameRefNodeGen;
import com.oracle.graal.python.runtime.PythonContext;
import com.oracle.graal.python.runtime.PythonContextFactory;
import com.oracle.graal.python.runtime.exception.PException;
import com.oracle.graal.python.util.Function;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {

    /**
     * Node for LookupNativeI64MemberFromBaseNode. It has one specialization, doSingleContext,
     * which caches an attribute reader and a native i64 reader and inlines base-class lookup and
     * size conversion.
     */
    @GeneratedBy(CExtNodes.LookupNativeI64MemberFromBaseNode.class)
    public static final class LookupNativeI64MemberFromBaseNodeGen extends LookupNativeI64MemberFromBaseNode {

        private static final InlineSupport.StateField STATE_0_LookupNativeI64MemberFromBaseNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined GetBaseClassNode keeps its state in bits 1 to 5 of state_0_, above this
         * node's own bit 0, and its two children in the getBaseClassNode__ fields. The fields are
         * found by name when the class loads, so renaming or retyping one fails at class
         * initialization.
         */
        private static final GetBaseClassNode INLINED_GET_BASE_CLASS_NODE_ = GetBaseClassNodeGen.inline(InlineTarget.create(GetBaseClassNode.class, LookupNativeI64MemberFromBaseNodeGen.STATE_0_LookupNativeI64MemberFromBaseNode_UPDATER.subUpdater(1, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getBaseClassNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getBaseClassNode__field2_", Object.class)));
        /**
         * The inlined PyNumberAsSizeNode uses bits 6 to 10 of the same int, right after
         * GetBaseClassNode's range. Ranges must never overlap, or one node's specialization flags
         * would corrupt the other's.
         */
        private static final PyNumberAsSizeNode INLINED_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineTarget.create(PyNumberAsSizeNode.class, LookupNativeI64MemberFromBaseNodeGen.STATE_0_LookupNativeI64MemberFromBaseNode_UPDATER.subUpdater(6, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field2_", Node.class)));

        /**
         * CompilationFinal means compiled code folds this value, so every write must be preceded
         * by transferToInterpreterAndInvalidate.
         */
        private @CompilationFinal @UnsafeAccessedField int state_0_;
        private @Child @UnsafeAccessedField Node getBaseClassNode__field1_;
        private @CompilationFinal @UnsafeAccessedField Object getBaseClassNode__field2_;
        private @Child ReadAttributeFromObjectNode readAttrNode_;
        private @Child ReadI64Node getTypeMemberNode_;
        private @Child @UnsafeAccessedField Node asSizeNode__field1_;
        private @Child @UnsafeAccessedField Node asSizeNode__field2_;

        private LookupNativeI64MemberFromBaseNodeGen() {
        }

        @Override
        public long execute(Object arg0Value, CFields arg1Value, Object arg2Value, Function<PythonBuiltinClassType, Integer> arg3Value) {
            int state_0 = state_0_;
            if ((state_0 & 0x00000001) != 0 /* is-active doSingleContext(Object, CFields, Object, Function<PythonBuiltinClassType, Integer>, Node, GetBaseClassNode, ReadAttributeFromObjectNode, ReadI64Node, PyNumberAsSizeNode) */) {
                ReadAttributeFromObjectNode readAttrNode__ = this.readAttrNode_;
                if (readAttrNode__ != null) {
                    ReadI64Node getTypeMemberNode__ = this.getTypeMemberNode_;
                    if (getTypeMemberNode__ != null) {
                        // Inlined nodes read and write their state through this node's fields, so
                        // the same node must be passed as inliningTarget on every call.
                        Node inliningTarget__ = this;
                        return LookupNativeI64MemberFromBaseNode.doSingleContext(arg0Value, arg1Value, arg2Value, arg3Value, inliningTarget__, INLINED_GET_BASE_CLASS_NODE_, readAttrNode__, getTypeMemberNode__, INLINED_AS_SIZE_NODE_);
                    }
                }
            }
            // Deoptimizes any compiled code, because the specialization state is about to change
            // and compiled code treats state_0_ as constant.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value);
        }

        private long executeAndSpecialize(Object arg0Value, CFields arg1Value, Object arg2Value, Function<PythonBuiltinClassType, Integer> arg3Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            ReadAttributeFromObjectNode readAttrNode__ = (ReadAttributeFromObjectNode) insert(ReadAttributeFromObjectNode.createForceType());
            // A null cache could not be told apart from the uninitialized field that execute
            // tests, so a null initializer result is rejected here.
            Objects.requireNonNull(readAttrNode__, "Specialization 'doSingleContext(Object, CFields, Object, Function<PythonBuiltinClassType, Integer>, Node, GetBaseClassNode, ReadAttributeFromObjectNode, ReadI64Node, PyNumberAsSizeNode)' cache 'readAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence makes the new child fully visible before its reference is published, so
            // another thread reading readAttrNode_ never sees a half-built node.
            VarHandle.storeStoreFence();
            this.readAttrNode_ = readAttrNode__;
            ReadI64Node getTypeMemberNode__ = (ReadI64Node) insert(ReadI64Node.create());
            Objects.requireNonNull(getTypeMemberNode__, "Specialization 'doSingleContext(Object, CFields, Object, Function<PythonBuiltinClassType, Integer>, Node, GetBaseClassNode, ReadAttributeFromObjectNode, ReadI64Node, PyNumberAsSizeNode)' cache 'getTypeMemberNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.getTypeMemberNode_ = getTypeMemberNode__;
            // The active bit is set only after both children are stored. A thread that sees the
            // bit but still reads a null child fails the null checks in execute and falls back to
            // specializing instead of calling with null.
            state_0 = state_0 | 0x00000001 /* add-active doSingleContext(Object, CFields, Object, Function<PythonBuiltinClassType, Integer>, Node, GetBaseClassNode, ReadAttributeFromObjectNode, ReadI64Node, PyNumberAsSizeNode) */;
            state_0_ = state_0;
            return LookupNativeI64MemberFromBaseNode.doSingleContext(arg0Value, arg1Value, arg2Value, arg3Value, inliningTarget__, INLINED_GET_BASE_CLASS_NODE_, readAttrNode__, getTypeMemberNode__, INLINED_AS_SIZE_NODE_);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Bit 0 is the only specialization, so the node is either uninitialized or
            // monomorphic.
            if ((state_0 & 0x00000001) == 0 /* is-not-active doSingleContext(Object, CFields, Object, Function<PythonBuiltinClassType, Integer>, Node, GetBaseClassNode, ReadAttributeFromObjectNode, ReadI64Node, PyNumberAsSizeNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Each call returns a new node with no active specialization. It never returns null.
         */
        @NeverDefault
        public static LookupNativeI64MemberFromBaseNode create() {
            return new LookupNativeI64MemberFromBaseNodeGen();
        }

        @NeverDefault
        public static LookupNativeI64MemberFromBaseNode getUncached() {
            return UNCACHED;
        }

        /**
         * One shared instance serves every caller. It holds no state, so sharing it is sound.
         */
        private static final Uncached UNCACHED = new Uncached();

        @GeneratedBy(LookupNativeI64MemberFromBaseNode.class)
        @DenyReplace
        private static final class Uncached extends LookupNativeI64MemberFromBaseNode {

            /**
             * Uses the uncached form of every helper node. The boundary keeps this call out of
             * compiled code.
             */
            @Override
            @TruffleBoundary
            public long execute(Object arg0Value, CFields arg1Value, Object arg2Value, Function<PythonBuiltinClassType, Integer> arg3Value) {
                return LookupNativeI64MemberFromBaseNode.doSingleContext(arg0Value, arg1Value, arg2Value, arg3Value, this, GetBaseClassNode.getUncached(), ReadAttributeFromObjectNode.getUncached(), ReadI64Node.getUncached(), PyNumberAsSizeNode.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                /*
                 * The uncached version is used as a stateless global singleton and therefore should
                 * not support adoption.
                 */
                return false;
            }
        }
    }

    /**
     * Node for TransformExceptionToNativeNode. Every call goes straight to setCurrentException,
     * with frame-ref and thread-state lookup inlined into this node.
     */
    @GeneratedBy(CExtNodes.TransformExceptionToNativeNode.class)
    public static final class TransformExceptionToNativeNodeGen extends TransformExceptionToNativeNode {

        private static final InlineSupport.StateField STATE_0_TransformExceptionToNativeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bits 0 to 2 of state_0_ belong to the inlined GetCurrentFrameRef. This node uses no bit
         * of its own, which is why execute has no specialize path and getCost is always
         * MONOMORPHIC.
         */
        private static final GetCurrentFrameRef INLINED_GET_CURRENT_FRAME_REF_ = GetCurrentFrameRefNodeGen.inline(InlineTarget.create(GetCurrentFrameRef.class, TransformExceptionToNativeNodeGen.STATE_0_TransformExceptionToNativeNode_UPDATER.subUpdater(0, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getCurrentFrameRef__field1_", Object[].class)));
        /**
         * GetThreadStateNode takes bits 3 to 6, directly after the frame-ref range, and needs no
         * extra fields.
         */
        private static final PythonContext.GetThreadStateNode INLINED_GET_THREAD_STATE_NODE_ = PythonContextFactory.GetThreadStateNodeGen.inline(InlineTarget.create(PythonContext.GetThreadStateNode.class, TransformExceptionToNativeNodeGen.STATE_0_TransformExceptionToNativeNode_UPDATER.subUpdater(3, 4)));

        private @CompilationFinal @UnsafeAccessedField int state_0_;
        private @CompilationFinal(dimensions = 1) @UnsafeAccessedField Object[] getCurrentFrameRef__field1_;

        private TransformExceptionToNativeNodeGen() {
        }

        @Override
        public void execute(Frame arg0Value, PException arg1Value) {
            Node inliningTarget__ = this;
            TransformExceptionToNativeNode.setCurrentException(arg0Value, arg1Value, inliningTarget__, INLINED_GET_CURRENT_FRAME_REF_, INLINED_GET_THREAD_STATE_NODE_);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static TransformExceptionToNativeNode create() {
            return new TransformExceptionToNativeNodeGen();
        }

        @NeverDefault
        public static TransformExceptionToNativeNode getUncached() {
            return UNCACHED;
        }

        private static final Uncached UNCACHED = new Uncached();

        @GeneratedBy(TransformExceptionToNativeNode.class)
        @DenyReplace
        private static final class Uncached extends TransformExceptionToNativeNode {

            @Override
            public void execute(Frame arg0Value, PException arg1Value) {
                // This path deoptimizes whenever compiled code reaches it, so it only ever runs in
                // the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                TransformExceptionToNativeNode.setCurrentException(arg0Value, arg1Value, this, GetCurrentFrameRefNodeGen.getUncached(), PythonContextFactory.GetThreadStateNodeGen.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                /*
                 * The uncached version is used as a stateless global singleton and therefore should
                 * not support adoption.
                 */
                return false;
            }
        }
    }

    /**
     * Node for PRaiseNativeNode, with specializations doInt and doObject that share the raise and
     * exception-transfer children.
     */
    @GeneratedBy(CExtNodes.PRaiseNativeNode.class)
    public static final class PRaiseNativeNodeGen extends PRaiseNativeNode {

        private @CompilationFinal int state_0_;
        private @Child PRaiseNode raiseNode;
        private @Child TransformExceptionToNativeNode transformExceptionToNativeNode;

        private PRaiseNativeNodeGen() {
        }

        @Override
        public Object execute(Frame arg0Value, Object arg1Value, PythonBuiltinClassType arg2Value, TruffleString arg3Value, Object[] arg4Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                // doInt is tested before doObject, so a boxed Integer takes doInt whenever that
                // specialization is active, even if doObject is active too.
                if ((state_0 & 0b1) != 0 /* is-active doInt(Frame, int, PythonBuiltinClassType, TruffleString, Object[], PRaiseNode, TransformExceptionToNativeNode) */ && arg1Value instanceof Integer) {
                    int lIntValue = (int) arg1Value;
                    PRaiseNode raiseNode_ = this.raiseNode;
                    if (raiseNode_ != null) {
                        TransformExceptionToNativeNode transformExceptionToNativeNode_ = this.transformExceptionToNativeNode;
                        if (transformExceptionToNativeNode_ != null) {
                            return PRaiseNativeNode.doInt(arg0Value, lIntValue, arg2Value, arg3Value, arg4Value, raiseNode_, transformExceptionToNativeNode_);
                        }
                    }
                }
                // Reached for any value when doInt is inactive or the value is not an Integer.
                // doObject accepts every value.
                if ((state_0 & 0b10) != 0 /* is-active doObject(Frame, Object, PythonBuiltinClassType, TruffleString, Object[], PRaiseNode, TransformExceptionToNativeNode) */) {
                    PRaiseNode raiseNode_1 = this.raiseNode;
                    if (raiseNode_1 != null) {
                        TransformExceptionToNativeNode transformExceptionToNativeNode_1 = this.transformExceptionToNativeNode;
                        if (transformExceptionToNativeNode_1 != null) {
                            return PRaiseNativeNode.doObject(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, raiseNode_1, transformExceptionToNativeNode_1);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value);
        }

        @Override
        public int executeInt(Frame arg0Value, int arg1Value, PythonBuiltinClassType arg2Value, TruffleString arg3Value, Object[] arg4Value) {
            int state_0 = state_0_;
            // Once doObject is active, the int goes through the generic execute so both
            // specializations are tried in the same order. The result is then cast back to int.
            if ((state_0 & 0b10) != 0 /* is-active doObject(Frame, Object, PythonBuiltinClassType, TruffleString, Object[], PRaiseNode, TransformExceptionToNativeNode) */) {
                return (int) execute(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value);
            }
            if ((state_0 & 0b1) != 0 /* is-active doInt(Frame, int, PythonBuiltinClassType, TruffleString, Object[], PRaiseNode, TransformExceptionToNativeNode) */) {
                PRaiseNode raiseNode_ = this.raiseNode;
                if (raiseNode_ != null) {
                    TransformExceptionToNativeNode transformExceptionToNativeNode_ = this.transformExceptionToNativeNode;
                    if (transformExceptionToNativeNode_ != null) {
                        return PRaiseNativeNode.doInt(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, raiseNode_, transformExceptionToNativeNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return (int) executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value);
        }

        private Object executeAndSpecialize(Frame arg0Value, Object arg1Value, PythonBuiltinClassType arg2Value, TruffleString arg3Value, Object[] arg4Value) {
            int state_0 = state_0_;
            // An Integer adds doInt and anything else adds doObject. Bits are only ever added, so
            // after both kinds of input are seen, both stay active.
            if (arg1Value instanceof Integer) {
                int lIntValue = (int) arg1Value;
                PRaiseNode raiseNode_shared = this.raiseNode;
                PRaiseNode raiseNode__;
                if (raiseNode_shared != null) {
                    raiseNode__ = raiseNode_shared;
                } else {
                    // doInt and doObject share raiseNode and transformExceptionToNativeNode.
                    // Whichever specialization comes first creates them, and the other reuses
                    // them.
                    raiseNode__ = (PRaiseNode) insert(PRaiseNode.create());
                    if (raiseNode__ == null) {
                        // null marks a shared cache as not yet created, so an initializer that
                        // returned null would be created again on every call.
                        throw new IllegalStateException("Specialization 'doInt(Frame, int, PythonBuiltinClassType, TruffleString, Object[], PRaiseNode, TransformExceptionToNativeNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Stored only while still null, so a child already installed by the other
                // specialization is never replaced.
                if (raiseNode == null) {
                    VarHandle.storeStoreFence();
                    raiseNode = raiseNode__;
                }
                TransformExceptionToNativeNode transformExceptionToNativeNode_shared = this.transformExceptionToNativeNode;
                TransformExceptionToNativeNode transformExceptionToNativeNode__;
                if (transformExceptionToNativeNode_shared != null) {
                    transformExceptionToNativeNode__ = transformExceptionToNativeNode_shared;
                } else {
                    transformExceptionToNativeNode__ = (TransformExceptionToNativeNode) insert(TransformExceptionToNativeNodeGen.create());
                    if (transformExceptionToNativeNode__ == null) {
                        throw new IllegalStateException("Specialization 'doInt(Frame, int, PythonBuiltinClassType, TruffleString, Object[], PRaiseNode, TransformExceptionToNativeNode)' contains a shared cache with name 'transformExceptionToNativeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (transformExceptionToNativeNode == null) {
                    VarHandle.storeStoreFence();
                    transformExceptionToNativeNode = transformExceptionToNativeNode__;
                }
                state_0 = state_0 | 0b1 /* add-active doInt(Frame, int, PythonBuiltinClassType, TruffleString, Object[], PRaiseNode, TransformExceptionToNativeNode) */;
                state_0_ = state_0;
                return PRaiseNativeNode.doInt(arg0Value, lIntValue, arg2Value, arg3Value, arg4Value, raiseNode__, transformExceptionToNativeNode__);
            }
            PRaiseNode raiseNode_1_shared = this.raiseNode;
            PRaiseNode raiseNode__1;
            if (raiseNode_1_shared != null) {
                raiseNode__1 = raiseNode_1_shared;
            } else {
                raiseNode__1 = (PRaiseNode) insert(PRaiseNode.create());
                if (raiseNode__1 == null) {
                    throw new IllegalStateException("Specialization 'doObject(Frame, Object, PythonBuiltinClassType, TruffleString, Object[], PRaiseNode, TransformExceptionToNativeNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (raiseNode == null) {
                VarHandle.storeStoreFence();
                raiseNode = raiseNode__1;
            }
            TransformExceptionToNativeNode transformExceptionToNativeNode_1_shared = this.transformExceptionToNativeNode;
            TransformExceptionToNativeNode transformExceptionToNativeNode__1;
            if (transformExceptionToNativeNode_1_shared != null) {
                transformExceptionToNativeNode__1 = transformExceptionToNativeNode_1_shared;
            } else {
                transformExceptionToNativeNode__1 = (TransformExceptionToNativeNode) insert(TransformExceptionToNativeNodeGen.create());
                if (transformExceptionToNativeNode__1 == null) {
                    throw new IllegalStateException("Specialization 'doObject(Frame, Object, PythonBuiltinClassType, TruffleString, Object[], PRaiseNode, TransformExceptionToNativeNode)' contains a shared cache with name 'transformExceptionToNativeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (transformExceptionToNativeNode == null) {
                VarHandle.storeStoreFence();
                transformExceptionToNativeNode = transformExceptionToNativeNode__1;
            }
            // doInt's bit is kept when doObject is added. Example: 0b01 becomes 0b11.
            state_0 = state_0 | 0b10 /* add-active doObject(Frame, Object, PythonBuiltinClassType, TruffleString, Object[], PRaiseNode, TransformExceptionToNativeNode) */;
            state_0_ = state_0;
            return PRaiseNativeNode.doObject(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, raiseNode__1, transformExceptionToNativeNode__1);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so the result is zero only when exactly
                // one bit is set. 0b01 and 0b10 give MONOMORPHIC. 0b11 gives 0b10, so POLYMORPHIC.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PRaiseNativeNode create() {
            return new PRaiseNativeNodeGen();
        }

        @NeverDefault
        public static PRaiseNativeNode getUncached() {
            return UNCACHED;
        }

        private static final Uncached UNCACHED = new Uncached();

        @GeneratedBy(PRaiseNativeNode.class)
        @DenyReplace
        private static final class Uncached extends PRaiseNativeNode {

            @Override
            public Object execute(Frame arg0Value, Object arg1Value, PythonBuiltinClassType arg2Value, TruffleString arg3Value, Object[] arg4Value) {
                // Both uncached entry points deoptimize when reached from compiled code. They
                // dispatch on the argument's type each call instead of keeping state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                if (arg1Value instanceof Integer) {
                    int lIntValue = (int) arg1Value;
                    return PRaiseNativeNode.doInt(arg0Value, lIntValue, arg2Value, arg3Value, arg4Value, PRaiseNode.getUncached(), TransformExceptionToNativeNodeGen.getUncached());
                }
                return PRaiseNativeNode.doObject(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, PRaiseNode.getUncached(), TransformExceptionToNativeNodeGen.getUncached());
            }

            @Override
            public int executeInt(Frame arg0Value, int arg1Value, PythonBuiltinClassType arg2Value, TruffleString arg3Value, Object[] arg4Value) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return PRaiseNativeNode.doInt(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, PRaiseNode.getUncached(), TransformExceptionToNativeNodeGen.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                /*
                 * The uncached version is used as a stateless global singleton and therefore should
                 * not support adoption.
                 */
                return false;
            }
        }
    }

}
