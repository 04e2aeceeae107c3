package com.oracle.graal.python.builtins.modules.ctypes;
import com.oracle.graal.python.builtins.modules.SysModuleBuiltins;
import com.oracle.graal.python.builtins.modules.SysModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodesFactory;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodes;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.module.PythonModule;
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

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CtypesModuleBuiltins.class)
public final class CtypesModuleBuiltinsFactory {

    /**
     * This shared, resolved library factory is used for both InteropLibrary caches in
     * DyldSharedCacheContainsPath.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(CtypesModuleBuiltins.DlSymNode.class)
    protected static final class DlSymNodeFactory implements NodeFactory<CtypesModuleBuiltins.DlSymNode> {

        /**
         * A stateless singleton handed out by getInstance. Nodes themselves are always made fresh
         * by create.
         */
        private static final DlSymNodeFactory DL_SYM_NODE_FACTORY_INSTANCE = new DlSymNodeFactory();

        private DlSymNodeFactory() {
        }

        @Override
        public Class<CtypesModuleBuiltins.DlSymNode> getNodeClass() {
            return CtypesModuleBuiltins.DlSymNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            // One Node class per execute argument: the library object and the function name.
            return java.util.Arrays.asList(com.oracle.truffle.api.nodes.Node.class, com.oracle.truffle.api.nodes.Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            // A single empty signature, so create takes no arguments.
            return java.util.Arrays.asList(java.util.Arrays.asList());
        }

        @Override
        public CtypesModuleBuiltins.DlSymNode createNode(@SuppressWarnings("unused") Object... arguments) {
            // Only the no-argument form is accepted; any argument at all raises
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<CtypesModuleBuiltins.DlSymNode> getInstance() {
            return DL_SYM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CtypesModuleBuiltins.DlSymNode create() {
            return new DlSymNodeGen();
        }

        @GeneratedBy(CtypesModuleBuiltins.DlSymNode.class)
        protected static final class DlSymNodeGen extends CtypesModuleBuiltins.DlSymNode {

            /**
             * One updater serves the whole state_0_ word. The inlined nodes below get slices of it
             * through subUpdater(offset, length) instead of fields of their own.
             */
            private static final InlineSupport.StateField STATE_0_DlSymNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined pointer-from-long node keeps its state in bits 1 to 9 of state_0_ (nine
             * bits starting at bit 1) and its child in pointerFromLongNode__field1_. Bit 0 is
             * reserved for py_dl_sym being active, so these ranges must not overlap it or each
             * other.
             */
            private static final PointerNodes.PointerFromLongNode INLINED_POINTER_FROM_LONG_NODE_ = PointerNodesFactory.PointerFromLongNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.PointerFromLongNode.class, STATE_0_DlSymNode_UPDATER.subUpdater(1, 9), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pointerFromLongNode__field1_", Node.class)));
            /**
             * The inlined audit node takes bits 10 and 11 of the same state word. With bit 0 and
             * bits 1 to 9, twelve of the 32 bits are in use. Widening either inlined node's state
             * means shifting the ranges after it.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, STATE_0_DlSymNode_UPDATER.subUpdater(10, 2)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node pointerFromLongNode__field1_;
            @Node.Child private CtypesModuleBuiltins.CtypesDlSymNode dlSymNode_;

            private DlSymNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object libraryObj0Value, Object func1Value) {
                // The state is read once so that the checks below work on one consistent snapshot.
                int state_0 = state_0_;
                // Bit 0 means py_dl_sym has been specialized. The cached child is still checked
                // for null, and if it is missing, execution falls through to the slow path instead
                // of failing.
                if ((state_0 & 0b1) != 0 /* is-active py_dl_sym(VirtualFrame, Object, Object, Node, PointerFromLongNode, AuditNode, CtypesDlSymNode) */) {
                    {
                        com.oracle.graal.python.builtins.modules.ctypes.CtypesModuleBuiltins.CtypesDlSymNode dlSymNodeValue_ = this.dlSymNode_;
                        if (dlSymNodeValue_ != null) {
                            {
                                Node inliningTarget__ = this;
                                return CtypesModuleBuiltins.DlSymNode.py_dl_sym(frameValue, libraryObj0Value, func1Value, inliningTarget__, INLINED_POINTER_FROM_LONG_NODE_, INLINED_AUDIT_NODE_, dlSymNodeValue_);
                            }
                        }
                    }
                }
                // Reaching here means the node is not yet specialized. Compiled code that assumed
                // the old state is invalidated before the node tree is changed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, libraryObj0Value, func1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object libraryObj0Value, Object func1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                // insert adopts the new child into this node's tree, so the child gets this node
                // as its parent.
                com.oracle.graal.python.builtins.modules.ctypes.CtypesModuleBuiltins.CtypesDlSymNode dlSymNodeValue_ = this.insert((CtypesDlSymNodeGen.create()));
                Objects.requireNonNull(dlSymNodeValue_, "Specialization 'py_dl_sym(VirtualFrame, Object, Object, Node, PointerFromLongNode, AuditNode, CtypesDlSymNode)' cache 'dlSymNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes the child's construction visible before the field is written.
                // Another thread that reads the field then never sees a partly built node.
                VarHandle.storeStoreFence();
                this.dlSymNode_ = dlSymNodeValue_;
                // The state bit is set only after the cached child is stored. A fast path that
                // sees bit 0 will therefore also find the child.
                state_0 = state_0 | 0b1 /* add-active py_dl_sym(VirtualFrame, Object, Object, Node, PointerFromLongNode, AuditNode, CtypesDlSymNode) */;
                state_0_ = state_0;
                // The call that triggered specialization is carried out with its own arguments, so
                // its result is not lost.
                return CtypesModuleBuiltins.DlSymNode.py_dl_sym(frameValue, libraryObj0Value, func1Value, inliningTarget__, INLINED_POINTER_FROM_LONG_NODE_, INLINED_AUDIT_NODE_, dlSymNodeValue_);
            }

            @Override
            public NodeCost getCost() {
                // There is only one specialization. Cost is UNINITIALIZED before the first execute
                // and MONOMORPHIC after it.
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active py_dl_sym(VirtualFrame, Object, Object, Node, PointerFromLongNode, AuditNode, CtypesDlSymNode) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

    }

    @GeneratedBy(CtypesModuleBuiltins.DyldSharedCacheContainsPath.class)
    protected static final class DyldSharedCacheContainsPathFactory implements NodeFactory<CtypesModuleBuiltins.DyldSharedCacheContainsPath> {

        private static final DyldSharedCacheContainsPathFactory DYLD_SHARED_CACHE_CONTAINS_PATH_FACTORY_INSTANCE = new DyldSharedCacheContainsPathFactory();

        private DyldSharedCacheContainsPathFactory() {
        }

        @Override
        public Class<CtypesModuleBuiltins.DyldSharedCacheContainsPath> getNodeClass() {
            return CtypesModuleBuiltins.DyldSharedCacheContainsPath.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return java.util.Arrays.asList(com.oracle.truffle.api.nodes.Node.class, com.oracle.truffle.api.nodes.Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(java.util.Arrays.asList());
        }

        @Override
        public CtypesModuleBuiltins.DyldSharedCacheContainsPath createNode(@SuppressWarnings("unused") Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<CtypesModuleBuiltins.DyldSharedCacheContainsPath> getInstance() {
            return DYLD_SHARED_CACHE_CONTAINS_PATH_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CtypesModuleBuiltins.DyldSharedCacheContainsPath create() {
            return new DyldSharedCacheContainsPathNodeGen();
        }

        @GeneratedBy(CtypesModuleBuiltins.DyldSharedCacheContainsPath.class)
        protected static final class DyldSharedCacheContainsPathNodeGen extends CtypesModuleBuiltins.DyldSharedCacheContainsPath {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private BytesNodes.ToBytesNode toBytesNode_;
            @Node.Child private InteropLibrary ilib_;
            @Node.Child private InteropLibrary resultLib_;

            private DyldSharedCacheContainsPathNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object moduleValue, Object nameValue) {
                int state_0 = state_0_;
                // The fast path applies only when the state is active and the arguments are a
                // PythonModule and a PBytes. Any other pair drops to executeAndSpecialize, which
                // rejects it.
                if (state_0 != 0 /* is-active doBytes(PythonModule, PBytes, ToBytesNode, InteropLibrary, InteropLibrary) */ && moduleValue instanceof PythonModule moduleValue_ && nameValue instanceof PBytes nameValue_) {
                    BytesNodes.ToBytesNode toBytesNodeValue_ = this.toBytesNode_;
                    if (toBytesNodeValue_ != null) {
                        InteropLibrary ilibValue_ = this.ilib_;
                        if (ilibValue_ != null) {
                            InteropLibrary resultLibValue_ = this.resultLib_;
                            if (resultLibValue_ != null) {
                                return doBytes(moduleValue_, nameValue_, toBytesNodeValue_, ilibValue_, resultLibValue_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // The frame is not passed on because doBytes does not take one.
                return executeAndSpecialize(moduleValue, nameValue);
            }

            private Object executeAndSpecialize(Object moduleValue, Object nameValue) {
                int state_0 = state_0_;
                // Both type checks must hold before any child is created. A rejected call leaves
                // the node uninitialized.
                if (moduleValue instanceof PythonModule moduleValue_ && nameValue instanceof PBytes nameValue_) {
                    BytesNodes.ToBytesNode toBytesNodeValue_ = this.insert((BytesNodes.ToBytesNode.create()));
                    Objects.requireNonNull(toBytesNodeValue_, "Specialization 'doBytes(PythonModule, PBytes, ToBytesNode, InteropLibrary, InteropLibrary)' cache 'toBytesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.toBytesNode_ = toBytesNodeValue_;
                    // This is a dispatched library with a cache limit of 1. ilib and resultLib
                    // each get their own instance, so a receiver cached in one does not displace
                    // the other.
                    InteropLibrary ilibValue_ = this.insert((INTEROP_LIBRARY_.createDispatched(1)));
                    Objects.requireNonNull(ilibValue_, "Specialization 'doBytes(PythonModule, PBytes, ToBytesNode, InteropLibrary, InteropLibrary)' cache 'ilib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.ilib_ = ilibValue_;
                    InteropLibrary resultLibValue_ = this.insert((INTEROP_LIBRARY_.createDispatched(1)));
                    Objects.requireNonNull(resultLibValue_, "Specialization 'doBytes(PythonModule, PBytes, ToBytesNode, InteropLibrary, InteropLibrary)' cache 'resultLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.resultLib_ = resultLibValue_;
                    state_0 = state_0 | 0b1 /* add-active doBytes(PythonModule, PBytes, ToBytesNode, InteropLibrary, InteropLibrary) */;
                    state_0_ = state_0;
                    return doBytes(moduleValue_, nameValue_, toBytesNodeValue_, ilibValue_, resultLibValue_);
                }
                // Any argument pair other than a PythonModule and a PBytes ends here. The Node
                // array has one null entry per argument, matching the two-entry execution
                // signature.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{moduleValue, nameValue});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 is ever set in this class, so a nonzero state means doBytes is
                // active.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

    }

    @GeneratedBy(CtypesModuleBuiltins.AlignmentNode.class)
    protected static final class AlignmentNodeFactory implements NodeFactory<CtypesModuleBuiltins.AlignmentNode> {

        private static final AlignmentNodeFactory ALIGNMENT_NODE_FACTORY_INSTANCE = new AlignmentNodeFactory();

        private AlignmentNodeFactory() {
        }

        @Override
        public Class<CtypesModuleBuiltins.AlignmentNode> getNodeClass() {
            return CtypesModuleBuiltins.AlignmentNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            // AlignmentNode takes a single argument.
            return java.util.Arrays.asList(com.oracle.truffle.api.nodes.Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(java.util.Arrays.asList());
        }

        @Override
        public CtypesModuleBuiltins.AlignmentNode createNode(@SuppressWarnings("unused") Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<CtypesModuleBuiltins.AlignmentNode> getInstance() {
            return ALIGNMENT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CtypesModuleBuiltins.AlignmentNode create() {
            return new AlignmentNodeGen();
        }

        @GeneratedBy(CtypesModuleBuiltins.AlignmentNode.class)
        protected static final class AlignmentNodeGen extends CtypesModuleBuiltins.AlignmentNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
            @Node.Child private StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode_;

            private AlignmentNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object tpObj) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active align_func(Object, PyTypeStgDictNode, PyObjectStgDictNode) */) {
                    {
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNodeValue_ = this.pyTypeStgDictNode_;
                        if (pyTypeStgDictNodeValue_ != null) {
                            {
                                StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNodeValue_ = this.pyObjectStgDictNode_;
                                if (pyObjectStgDictNodeValue_ != null) {
                                    return align_func(tpObj, pyTypeStgDictNodeValue_, pyObjectStgDictNodeValue_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(tpObj);
            }

            /**
             * There is no type guard here: align_func accepts any Object, so specialization never
             * throws UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(Object tpObj) {
                int state_0 = state_0_;
                // Both lookup nodes are created on the first call, whatever the argument is. No
                // guard on the argument decides between them.
                StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNodeValue_ = this.insert((StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create()));
                Objects.requireNonNull(pyTypeStgDictNodeValue_, "Specialization 'align_func(Object, PyTypeStgDictNode, PyObjectStgDictNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.pyTypeStgDictNode_ = pyTypeStgDictNodeValue_;
                StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNodeValue_ = this.insert((StgDictBuiltinsFactory.PyObjectStgDictNodeGen.create()));
                Objects.requireNonNull(pyObjectStgDictNodeValue_, "Specialization 'align_func(Object, PyTypeStgDictNode, PyObjectStgDictNode)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.pyObjectStgDictNode_ = pyObjectStgDictNodeValue_;
                state_0 = state_0 | 0b1 /* add-active align_func(Object, PyTypeStgDictNode, PyObjectStgDictNode) */;
                state_0_ = state_0;
                return align_func(tpObj, pyTypeStgDictNodeValue_, pyObjectStgDictNodeValue_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

    }

    @GeneratedBy(CtypesModuleBuiltins.SizeOfNode.class)
    protected static final class SizeOfNodeFactory implements NodeFactory<CtypesModuleBuiltins.SizeOfNode> {

        private static final SizeOfNodeFactory SIZE_OF_NODE_FACTORY_INSTANCE = new SizeOfNodeFactory();

        private SizeOfNodeFactory() {
        }

        @Override
        public Class<CtypesModuleBuiltins.SizeOfNode> getNodeClass() {
            return CtypesModuleBuiltins.SizeOfNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return java.util.Arrays.asList(com.oracle.truffle.api.nodes.Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(java.util.Arrays.asList());
        }

        @Override
        public CtypesModuleBuiltins.SizeOfNode createNode(@SuppressWarnings("unused") Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<CtypesModuleBuiltins.SizeOfNode> getInstance() {
            return SIZE_OF_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CtypesModuleBuiltins.SizeOfNode create() {
            return new SizeOfNodeGen();
        }

        @GeneratedBy(CtypesModuleBuiltins.SizeOfNode.class)
        protected static final class SizeOfNodeGen extends CtypesModuleBuiltins.SizeOfNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private CtypesNodes.PyTypeCheck pyTypeCheck_;
            @Node.Child private StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;

            private SizeOfNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object type) {
                int state_0 = state_0_;
                // Testing for nonzero is the same as testing bit 0, since bit 0 is the only bit
                // this class sets.
                if (state_0 != 0 /* is-active doit(Object, PyTypeCheck, PyTypeStgDictNode) */) {
                    {
                        CtypesNodes.PyTypeCheck pyTypeCheckValue_ = this.pyTypeCheck_;
                        if (pyTypeCheckValue_ != null) {
                            {
                                StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictValue_ = this.pyTypeStgDictNode_;
                                if (pyTypeStgDictValue_ != null) {
                                    return doit(type, pyTypeCheckValue_, pyTypeStgDictValue_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(type);
            }

            /**
             * doit accepts any Object, so this path has no guard and always specializes on the
             * first call.
             */
            private Object executeAndSpecialize(Object type) {
                int state_0 = state_0_;
                // The type check node is created before the stgdict node. Both must be stored
                // before the state bit is set, or the fast path would find a missing child and
                // respecialize.
                CtypesNodes.PyTypeCheck pyTypeCheckValue_ = this.insert((CtypesNodesFactory.PyTypeCheckNodeGen.create()));
                Objects.requireNonNull(pyTypeCheckValue_, "Specialization 'doit(Object, PyTypeCheck, PyTypeStgDictNode)' cache 'pyTypeCheck' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.pyTypeCheck_ = pyTypeCheckValue_;
                StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictValue_ = this.insert((StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create()));
                Objects.requireNonNull(pyTypeStgDictValue_, "Specialization 'doit(Object, PyTypeCheck, PyTypeStgDictNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.pyTypeStgDictNode_ = pyTypeStgDictValue_;
                state_0 = state_0 | 0b1 /* add-active doit(Object, PyTypeCheck, PyTypeStgDictNode) */;
                state_0_ = state_0;
                return doit(type, pyTypeCheckValue_, pyTypeStgDictValue_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

    }

}
