package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.modules.SysModuleBuiltins;
import com.oracle.graal.python.builtins.modules.SysModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer;
import com.oracle.graal.python.builtins.objects.module.PythonModule;
import com.oracle.graal.python.builtins.objects.str.StringBuiltins;
import com.oracle.graal.python.lib.PyObjectHashNode;
import com.oracle.graal.python.lib.PyObjectHashNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaStringNode;
import com.oracle.graal.python.nodes.util.CastToJavaStringNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(CtypesModuleBuiltins.class)
public final class CtypesModuleBuiltinsFactory {

    /**
     * The interop library factory is resolved once and shared by every node in this class that
     * dispatches through it.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(CtypesModuleBuiltins.DlCloseNode.class)
    protected static final class DlCloseNodeFactory implements NodeFactory<CtypesModuleBuiltins.DlCloseNode> {

        /**
         * A single shared factory is used. getInstance always returns this same object.
         */
        private static final DlCloseNodeFactory DL_CLOSE_NODE_FACTORY_INSTANCE = new DlCloseNodeFactory();

        private DlCloseNodeFactory() {
        }

        @Override
        public Class<CtypesModuleBuiltins.DlCloseNode> getNodeClass() {
            return CtypesModuleBuiltins.DlCloseNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There is a single entry for the one argument passed to execute.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public CtypesModuleBuiltins.DlCloseNode createNode(Object... arguments) {
            // Only the zero-argument signature is supported. Passing any argument array with
            // entries is rejected rather than ignored.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<CtypesModuleBuiltins.DlCloseNode> getInstance() {
            return DL_CLOSE_NODE_FACTORY_INSTANCE;
        }

        /**
         * This never returns null, so callers may store the result in a cache that forbids default
         * values.
         */
        @NeverDefault
        public static CtypesModuleBuiltins.DlCloseNode create() {
            return new DlCloseNodeFactory.DlCloseNodeGen();
        }

        @GeneratedBy(CtypesModuleBuiltins.DlCloseNode.class)
        protected static final class DlCloseNodeGen extends CtypesModuleBuiltins.DlCloseNode {

            /**
             * The low 17 bits of state_0_ (bits 0 to 16) belong entirely to the inlined
             * HandleFromLongNode. This node has no specialization bit of its own, so the whole
             * range is available to the inlined node.
             */
            private static final InlineSupport.StateField STATE_0_DlCloseNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The four reference fields listed here must match the handleFromLongNode__field1_ to
             * field4_ children declared below, by name and in order. The inlined node reads and
             * writes them through these handles.
             */
            private static final CtypesNodes.HandleFromLongNode INLINED_HANDLE_FROM_LONG_NODE_ = CtypesNodesFactory.HandleFromLongNodeGen.inline(InlineSupport.InlineTarget.create(CtypesNodes.HandleFromLongNode.class, STATE_0_DlCloseNode_UPDATER.subUpdater(0, 17),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "handleFromLongNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "handleFromLongNode__field2_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "handleFromLongNode__field3_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "handleFromLongNode__field4_", Node.class)));

            /**
             * Only the inlined HandleFromLongNode uses this field, through
             * STATE_0_DlCloseNode_UPDATER. It is accessed via VarHandles, not read directly.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            @Node.Child @InlineSupport.UnsafeAccessedField private Node handleFromLongNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node handleFromLongNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node handleFromLongNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node handleFromLongNode__field4_;

            private DlCloseNodeGen() {
            }

            /**
             * The call goes straight to py_dl_close with no state check. The only cached
             * dependency is inlined and needs no separate child insertion.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                Node inliningTarget__ = this;
                return py_dl_close(arg0Value, inliningTarget__, INLINED_HANDLE_FROM_LONG_NODE_);
            }

            /**
             * This node never reports UNINITIALIZED because it has no specialization bit to test.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(CtypesModuleBuiltins.DlOpenNode.class)
    protected static final class DlOpenNodeFactory implements NodeFactory<CtypesModuleBuiltins.DlOpenNode> {

        private static final DlOpenNodeFactory DL_OPEN_NODE_FACTORY_INSTANCE = new DlOpenNodeFactory();

        private DlOpenNodeFactory() {
        }

        @Override
        public Class<CtypesModuleBuiltins.DlOpenNode> getNodeClass() {
            return CtypesModuleBuiltins.DlOpenNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There is one entry per execute argument: module, name and mode. This must stay in
            // step with the three parameters of execute1.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public CtypesModuleBuiltins.DlOpenNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<CtypesModuleBuiltins.DlOpenNode> getInstance() {
            return DL_OPEN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CtypesModuleBuiltins.DlOpenNode create() {
            return new DlOpenNodeFactory.DlOpenNodeGen();
        }

        @GeneratedBy(CtypesModuleBuiltins.DlOpenNode.class)
        protected static final class DlOpenNodeGen extends CtypesModuleBuiltins.DlOpenNode {

            private static final InlineSupport.StateField STATE_0_DlOpenNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined hash node owns bits 1 to 7 and the audit node owns bits 8 and 9. Bit 0
             * is kept for the py_dl_open active flag. These ranges must not overlap, or one node's
             * cached state would corrupt another's.
             */
            private static final PyObjectHashNode INLINED_HASH_NODE_ = PyObjectHashNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectHashNode.class, STATE_0_DlOpenNode_UPDATER.subUpdater(1, 7),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashNode__field2_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashNode__field3_", Node.class)));
            /**
             * The audit node needs just two state bits and no reference fields, since all of its
             * state fits in bits 8 and 9.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, STATE_0_DlOpenNode_UPDATER.subUpdater(8, 2)));

            /**
             * This field holds the bit 0 active flag plus the sub-ranges handed to the hash and
             * audit nodes.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            @Node.Child @InlineSupport.UnsafeAccessedField private Node hashNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node hashNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node hashNode__field3_;
            @Node.Child private TruffleString.CodePointLengthNode codePointLengthNode_;
            @Node.Child private StringBuiltins.EndsWithNode endsWithNode_;
            @Node.Child private TruffleString.EqualNode eqNode_;

            private DlOpenNodeGen() {
            }

            /**
             * The fast path applies only when the arguments are a PythonModule, a TruffleString
             * and a boxed Integer. Any other combination deoptimizes and ends in the slow path.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* py_dl_open specialization active */) {
                    if (arg0Value instanceof PythonModule) {
                        PythonModule arg0Value_ = (PythonModule) arg0Value;
                        if (arg1Value instanceof TruffleString) {
                            TruffleString arg1Value_ = (TruffleString) arg1Value;
                            if (arg2Value instanceof Integer) {
                                int arg2Value_ = (int) arg2Value;
                                TruffleString.CodePointLengthNode codePointLengthNode__ = codePointLengthNode_;
                                // Each cached child is checked for null even when the active bit
                                // is set. The children are published one at a time and may not all
                                // be visible yet.
                                if (codePointLengthNode__ != null) {
                                    StringBuiltins.EndsWithNode endsWithNode__ = endsWithNode_;
                                    if (endsWithNode__ != null) {
                                        TruffleString.EqualNode eqNode__ = eqNode_;
                                        if (eqNode__ != null) {
                                            Node inliningTarget__ = this;
                                            return py_dl_open(frameValue, arg0Value_, arg1Value_, arg2Value_, inliningTarget__, INLINED_HASH_NODE_, INLINED_AUDIT_NODE_, codePointLengthNode__, endsWithNode__, eqNode__);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // state_0_ is compilation-final, so changing it from compiled code would be wrong.
                // This call deoptimizes first, and the slow path can then update the state and
                // insert children.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * This must stay identical to execute1. Both entry points share the same state bit and
             * the same cached children, so changing one alone would make the two paths specialize
             * differently.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* py_dl_open specialization active */) {
                    if (arg0Value instanceof PythonModule) {
                        PythonModule arg0Value_ = (PythonModule) arg0Value;
                        if (arg1Value instanceof TruffleString) {
                            TruffleString arg1Value_ = (TruffleString) arg1Value;
                            if (arg2Value instanceof Integer) {
                                int arg2Value_ = (int) arg2Value;
                                TruffleString.CodePointLengthNode codePointLengthNode__ = codePointLengthNode_;
                                if (codePointLengthNode__ != null) {
                                    StringBuiltins.EndsWithNode endsWithNode__ = endsWithNode_;
                                    if (endsWithNode__ != null) {
                                        TruffleString.EqualNode eqNode__ = eqNode_;
                                        if (eqNode__ != null) {
                                            Node inliningTarget__ = this;
                                            return py_dl_open(frameValue, arg0Value_, arg1Value_, arg2Value_, inliningTarget__, INLINED_HASH_NODE_, INLINED_AUDIT_NODE_, codePointLengthNode__, endsWithNode__, eqNode__);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * inliningTarget__ stays null unless the type checks pass. It is set to this only on
             * the specializing branch, where it is actually passed on.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    if (arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_ = (TruffleString) arg1Value;
                        if (arg2Value instanceof Integer) {
                            int arg2Value_ = (int) arg2Value;
                            inliningTarget__ = this;
                            TruffleString.CodePointLengthNode codePointLengthNode__ = (TruffleString.CodePointLengthNode) insert(TruffleString.CodePointLengthNode.create());
                            // The cache must never be null. A null here would leave the fast path
                            // failing on every call and re-specializing forever.
                            Objects.requireNonNull(codePointLengthNode__, "Specialization 'py_dl_open(VirtualFrame, PythonModule, TruffleString, int, Node, PyObjectHashNode, AuditNode, CodePointLengthNode, EndsWithNode, EqualNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // The fence orders the initializing stores of the new child before its
                            // publication. Another thread that sees a non-null field therefore
                            // sees a fully built node.
                            VarHandle.storeStoreFence();
                            codePointLengthNode_ = codePointLengthNode__;
                            StringBuiltins.EndsWithNode endsWithNode__ = (StringBuiltins.EndsWithNode) insert(StringBuiltins.EndsWithNode.create());
                            Objects.requireNonNull(endsWithNode__, "Specialization 'py_dl_open(VirtualFrame, PythonModule, TruffleString, int, Node, PyObjectHashNode, AuditNode, CodePointLengthNode, EndsWithNode, EqualNode)' cache 'endsWithNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            endsWithNode_ = endsWithNode__;
                            TruffleString.EqualNode eqNode__ = (TruffleString.EqualNode) insert(TruffleString.EqualNode.create());
                            Objects.requireNonNull(eqNode__, "Specialization 'py_dl_open(VirtualFrame, PythonModule, TruffleString, int, Node, PyObjectHashNode, AuditNode, CodePointLengthNode, EndsWithNode, EqualNode)' cache 'eqNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            eqNode_ = eqNode__;
                            // The active bit is written only after all three cached children are
                            // stored. The fast path also null-checks each field, so a reader that
                            // catches a partly published state falls back to specializing instead
                            // of using a null child.
                            state_0 = state_0 | 0b1 /* mark py_dl_open specialization active */;
                            state_0_ = state_0;
                            return py_dl_open(frameValue, arg0Value_, arg1Value_, arg2Value_, inliningTarget__, INLINED_HASH_NODE_, INLINED_AUDIT_NODE_, codePointLengthNode__, endsWithNode__, eqNode__);
                        }
                    }
                }
                // This path is reached only when the first argument is not a PythonModule, the
                // second is not a TruffleString, or the third is not a boxed Integer. The null
                // entries mean no argument comes from a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            /**
             * The cost follows bit 0 alone. The inlined nodes' sub-ranges do not affect it.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* py_dl_open specialization not active */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    @GeneratedBy(CtypesModuleBuiltins.CtypesDlSymNode.class)
    protected static final class CtypesDlSymNodeGen extends CtypesModuleBuiltins.CtypesDlSymNode {

        private static final InlineSupport.StateField STATE_0_CtypesDlSymNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bit 0 is the ctypes_dlsym active flag. The pointer-handle node takes bits 1 to 8 and the
         * hash node takes bits 9 to 15, directly after it. Widening either range means shifting
         * the other.
         */
        private static final CtypesNodes.HandleFromPointerNode INLINED_HANDLE_FROM_POINTER_NODE_ = CtypesNodesFactory.HandleFromPointerNodeGen.inline(InlineSupport.InlineTarget.create(CtypesNodes.HandleFromPointerNode.class, STATE_0_CtypesDlSymNode_UPDATER.subUpdater(1, 8),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "handleFromPointerNode__field1_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "handleFromPointerNode__field2_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "handleFromPointerNode__field3_", Node.class)));
        /**
         * The hash node's three reference fields are separate from the pointer-handle node's
         * fields. Both sets are listed among the children below.
         */
        private static final PyObjectHashNode INLINED_HASH_NODE_ = PyObjectHashNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectHashNode.class, STATE_0_CtypesDlSymNode_UPDATER.subUpdater(9, 7),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashNode__field1_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashNode__field2_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashNode__field3_", Node.class)));

        /**
         * This field holds the bit 0 active flag plus the sub-ranges handed to the pointer-handle
         * and hash nodes.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        @Node.Child @InlineSupport.UnsafeAccessedField private Node handleFromPointerNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node handleFromPointerNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node handleFromPointerNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node hashNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node hashNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node hashNode__field3_;
        @Node.Child private CastToJavaStringNode asString_;
        @Node.Child private InteropLibrary ilib_;
        @Node.Child private PythonObjectFactory factory_;

        private CtypesDlSymNodeGen() {
        }

        /**
         * The execution signature has a typed Pointer and a PythonBuiltinClassType. Only the
         * symbol argument arrives untyped.
         */
        @Override
        protected Object execute(VirtualFrame frameValue, Pointer arg0Value, Object arg1Value, PythonBuiltinClassType arg2Value) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* ctypes_dlsym specialization active */) {
                CastToJavaStringNode asString__ = asString_;
                // All three cached children must be non-null before the fast path may use them. If
                // any is still missing, execution goes through executeAndSpecialize again.
                if (asString__ != null) {
                    InteropLibrary ilib__ = ilib_;
                    if (ilib__ != null) {
                        PythonObjectFactory factory__ = factory_;
                        if (factory__ != null) {
                            Node inliningTarget__ = this;
                            return ctypes_dlsym(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, INLINED_HANDLE_FROM_POINTER_NODE_, INLINED_HASH_NODE_, asString__, ilib__, factory__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
        }

        /**
         * This method has no type guards because the parameters are already typed. The first call
         * therefore always activates the only specialization, and it never throws for unsupported
         * types.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Pointer arg0Value, Object arg1Value, PythonBuiltinClassType arg2Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            CastToJavaStringNode asString__ = (CastToJavaStringNode) insert(CastToJavaStringNodeGen.create());
            Objects.requireNonNull(asString__, "Specialization 'ctypes_dlsym(VirtualFrame, Pointer, Object, PythonBuiltinClassType, Node, HandleFromPointerNode, PyObjectHashNode, CastToJavaStringNode, InteropLibrary, PythonObjectFactory)' cache 'asString' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            asString_ = asString__;
            // The interop library is cached for a single receiver shape (limit 1). When a
            // different receiver arrives, the dispatched library handles the dispatch itself
            // instead of rewriting this node.
            InteropLibrary ilib__ = (InteropLibrary) insert(INTEROP_LIBRARY_.createDispatched(1));
            Objects.requireNonNull(ilib__, "Specialization 'ctypes_dlsym(VirtualFrame, Pointer, Object, PythonBuiltinClassType, Node, HandleFromPointerNode, PyObjectHashNode, CastToJavaStringNode, InteropLibrary, PythonObjectFactory)' cache 'ilib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            ilib_ = ilib__;
            PythonObjectFactory factory__ = (PythonObjectFactory) insert(PythonObjectFactory.create());
            Objects.requireNonNull(factory__, "Specialization 'ctypes_dlsym(VirtualFrame, Pointer, Object, PythonBuiltinClassType, Node, HandleFromPointerNode, PyObjectHashNode, CastToJavaStringNode, InteropLibrary, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            factory_ = factory__;
            // The active bit is set last, after asString_, ilib_ and factory_ are all stored and
            // fenced. The same publication order is used for py_dl_open.
            state_0 = state_0 | 0b1 /* mark ctypes_dlsym specialization active */;
            state_0_ = state_0;
            // The freshly created locals are passed on directly, so this first call does not
            // re-read the fields it has just written.
            return ctypes_dlsym(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, INLINED_HANDLE_FROM_POINTER_NODE_, INLINED_HASH_NODE_, asString__, ilib__, factory__);
        }

        @Override
        public NodeCost getCost() {
            // The cost is UNINITIALIZED until the first execution sets bit 0, and MONOMORPHIC from
            // then on.
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* ctypes_dlsym specialization not active */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static CtypesModuleBuiltins.CtypesDlSymNode create() {
            return new CtypesDlSymNodeGen();
        }
    }
}
