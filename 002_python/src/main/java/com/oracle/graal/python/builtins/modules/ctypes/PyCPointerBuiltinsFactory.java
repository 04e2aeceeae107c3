/*
 * Builds and caches the executable nodes behind the ctypes pointer builtins: object creation,
 * initialization, the contents accessor, truth testing, item assignment and item or slice reading.
 * Each node keeps an int state_ whose low bits mark the active specializations, while higher bits
 * or separate data nodes hold the state of inlined helper nodes. A call first tries the active
 * specializations using only cached children; if none matches it leaves compiled code, creates the
 * needed children, sets the state bit and runs the chosen PyCPointerBuiltins method. The inlined
 * PointerSetContentsNode is shared by the init node and the contents node, and keeps its state in
 * their fields.
 */
package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.graal.python.builtins.modules.BuiltinFunctions;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodesFactory;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.slice.PSlice;
import com.oracle.graal.python.lib.PyIndexCheckNode;
import com.oracle.graal.python.lib.PyIndexCheckNodeGen;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Groups one NodeFactory for each exposed builtin, plus the inline-only set-contents helper; every
 * member is a static nested type or static method.
 */
@GeneratedBy(PyCPointerBuiltins.class)
public final class PyCPointerBuiltinsFactory {

    /**
     * Resolved once and shared by every node here. The slice specializations use it in two ways:
     * to create a cached buffer library bound to one receiver kind, or to fetch the uncached
     * variant.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * Lists the six factories registered as builtins, in a fixed order. PointerSetContentsNodeGen
     * is not in the list because it is only reached through its inline method, from the init node
     * and the contents node.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(NewNodeFactory.getInstance(), InitNodeFactory.getInstance(), PointerContentSNodeFactory.getInstance(), PointerBoolNodeFactory.getInstance(), PointerSetItemNodeFactory.getInstance(), PointerGetItemNodeFactory.getInstance());
    }

    /**
     * Supplies the inlined form of PointerSetContentsNode, whose state lives in fields of
     * whichever host node embeds it rather than in a node object of its own.
     */
    @GeneratedBy(PyCPointerBuiltins.PointerSetContentsNode.class)
    static final class PointerSetContentsNodeGen {

        /**
         * The required-fields list fixes the layout a host must provide: one 4-bit state slice,
         * then seven Node reference fields, in exactly this order. The constructor reads them by
         * position, so reordering either the list or the host's fields would wire each cache to
         * the wrong slot.
         */
        @NeverDefault
        public static PyCPointerBuiltins.PointerSetContentsNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 4, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * One instance serves every host that embeds it. Each execute call therefore reads and
         * writes state through the given inliningTarget, and the instance itself stores only field
         * accessors.
         */
        @GeneratedBy(PyCPointerBuiltins.PointerSetContentsNode.class)
        @DenyReplace
        private static final class Inlined extends PyCPointerBuiltins.PointerSetContentsNode {

            /**
             * Four bits of the host's state: bit 0 marks the set specialization active, and bits 1
             * to 3 are handed to the nested WritePointerNode.
             */
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<CtypesNodes.PyTypeCheck> pyTypeCheck_;
            private final InlineSupport.ReferenceField<PRaiseNode> raiseNode_;
            private final InlineSupport.ReferenceField<StgDictBuiltins.PyObjectStgDictNode> pyObjectStgDictNode_;
            private final InlineSupport.ReferenceField<BuiltinFunctions.IsInstanceNode> isInstanceNode_;
            private final InlineSupport.ReferenceField<CDataTypeBuiltins.KeepRefNode> keepRefNode_;
            /**
             * Reference slot owned by the nested WritePointerNode. It is not read here directly;
             * it is only passed on and checked in the validation assertions.
             */
            private final InlineSupport.ReferenceField<Node> writePointerNode__field1_;
            private final InlineSupport.ReferenceField<PythonObjectFactory> factory_;
            /**
             * Nested inlined node built once in the constructor. It receives bits 1 to 3 of this
             * node's 4-bit slice, so inside InitNodeGen, whose slice starts at bit 1, it ends up
             * on bits 2 to 4 of state_.
             */
            private final PointerNodes.WritePointerNode writePointerNode_;

            /**
             * Binds accessors to the host's fields by index: index 0 is the state slice and
             * indices 1 to 7 are the reference fields, matching the order of the required-fields
             * list.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PyCPointerBuiltins.PointerSetContentsNode.class);
                this.state_0_ = target.getState(0, 4);
                this.pyTypeCheck_ = target.getReference(1, CtypesNodes.PyTypeCheck.class);
                this.raiseNode_ = target.getReference(2, PRaiseNode.class);
                this.pyObjectStgDictNode_ = target.getReference(3, StgDictBuiltins.PyObjectStgDictNode.class);
                this.isInstanceNode_ = target.getReference(4, BuiltinFunctions.IsInstanceNode.class);
                this.keepRefNode_ = target.getReference(5, CDataTypeBuiltins.KeepRefNode.class);
                this.writePointerNode__field1_ = target.getReference(6, Node.class);
                this.factory_ = target.getReference(7, PythonObjectFactory.class);
                this.writePointerNode_ = PointerNodesFactory.WritePointerNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.WritePointerNode.class, state_0_.subUpdater(1, 3), this.writePointerNode__field1_));
            }

            @Override
            void execute(VirtualFrame frameValue, Node inliningTarget, CDataObject self, Object value) {
                int state_0 = this.state_0_.get(inliningTarget);
                // Each reference is read and tested for null in addition to the bit. The slow path
                // writes the bit only after storing all caches, so a set bit with a null helper
                // means another thread is midway through specializing.
                if ((state_0 & 0b1) != 0 /* is-active set(VirtualFrame, Node, CDataObject, Object, PyTypeCheck, PRaiseNode, PyObjectStgDictNode, IsInstanceNode, KeepRefNode, WritePointerNode, PythonObjectFactory) */) {
                    CtypesNodes.PyTypeCheck pyTypeCheck__ = this.pyTypeCheck_.get(inliningTarget);
                    if (pyTypeCheck__ != null) {
                        PRaiseNode raiseNode__ = this.raiseNode_.get(inliningTarget);
                        if (raiseNode__ != null) {
                            StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = this.pyObjectStgDictNode_.get(inliningTarget);
                            if (pyObjectStgDictNode__ != null) {
                                BuiltinFunctions.IsInstanceNode isInstanceNode__ = this.isInstanceNode_.get(inliningTarget);
                                if (isInstanceNode__ != null) {
                                    CDataTypeBuiltins.KeepRefNode keepRefNode__ = this.keepRefNode_.get(inliningTarget);
                                    if (keepRefNode__ != null) {
                                        PythonObjectFactory factory__ = this.factory_.get(inliningTarget);
                                        if (factory__ != null) {
                                            // Assertion only: checks that the state slice and the
                                            // nested node's reference slot belong to this
                                            // inliningTarget, which catches a host passed with the
                                            // wrong layout.
                                            assert InlineSupport.validate(inliningTarget, this.state_0_, this.writePointerNode__field1_);
                                            PyCPointerBuiltins.PointerSetContentsNode.set(frameValue, inliningTarget, self, value, pyTypeCheck__, raiseNode__, pyObjectStgDictNode__, isInstanceNode__, keepRefNode__, this.writePointerNode_, factory__);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Leaves compiled code and discards it, so the state change made next takes effect
                // when the caller is compiled again. Without this, compiled code would keep
                // assuming the old state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(frameValue, inliningTarget, self, value);
            }

            /**
             * Slow path: creates each cached helper, adopts it under the host node, stores it,
             * then sets bit 0 and runs set. Each entry here builds a fresh set of helpers and
             * overwrites the stored ones.
             */
            private void executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, CDataObject self, Object value) {
                int state_0 = this.state_0_.get(inliningTarget);
                // Inserting on the host makes the helper a child in the host's tree, so it has a
                // parent for lookups and node replacement.
                CtypesNodes.PyTypeCheck pyTypeCheck__ = inliningTarget.insert(CtypesNodesFactory.PyTypeCheckNodeGen.create());
                // Null is reserved to mean "not yet cached" in the fast path, so a null helper
                // would send every later call back to this slow path. It is rejected at once
                // instead.
                Objects.requireNonNull(pyTypeCheck__, "Specialization 'set(VirtualFrame, Node, CDataObject, Object, PyTypeCheck, PRaiseNode, PyObjectStgDictNode, IsInstanceNode, KeepRefNode, WritePointerNode, PythonObjectFactory)' cache 'pyTypeCheck' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the helper's own initialization writes before the reference is published,
                // so a thread that sees the reference in the fast path also sees a fully built
                // node.
                VarHandle.storeStoreFence();
                this.pyTypeCheck_.set(inliningTarget, pyTypeCheck__);
                PRaiseNode raiseNode__ = inliningTarget.insert(PRaiseNode.create());
                Objects.requireNonNull(raiseNode__, "Specialization 'set(VirtualFrame, Node, CDataObject, Object, PyTypeCheck, PRaiseNode, PyObjectStgDictNode, IsInstanceNode, KeepRefNode, WritePointerNode, PythonObjectFactory)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.raiseNode_.set(inliningTarget, raiseNode__);
                StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = inliningTarget.insert(StgDictBuiltinsFactory.PyObjectStgDictNodeGen.create());
                Objects.requireNonNull(pyObjectStgDictNode__, "Specialization 'set(VirtualFrame, Node, CDataObject, Object, PyTypeCheck, PRaiseNode, PyObjectStgDictNode, IsInstanceNode, KeepRefNode, WritePointerNode, PythonObjectFactory)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.pyObjectStgDictNode_.set(inliningTarget, pyObjectStgDictNode__);
                BuiltinFunctions.IsInstanceNode isInstanceNode__ = inliningTarget.insert(BuiltinFunctionsFactory.IsInstanceNodeFactory.create());
                Objects.requireNonNull(isInstanceNode__, "Specialization 'set(VirtualFrame, Node, CDataObject, Object, PyTypeCheck, PRaiseNode, PyObjectStgDictNode, IsInstanceNode, KeepRefNode, WritePointerNode, PythonObjectFactory)' cache 'isInstanceNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.isInstanceNode_.set(inliningTarget, isInstanceNode__);
                CDataTypeBuiltins.KeepRefNode keepRefNode__ = inliningTarget.insert(CDataTypeBuiltinsFactory.KeepRefNodeGen.create());
                Objects.requireNonNull(keepRefNode__, "Specialization 'set(VirtualFrame, Node, CDataObject, Object, PyTypeCheck, PRaiseNode, PyObjectStgDictNode, IsInstanceNode, KeepRefNode, WritePointerNode, PythonObjectFactory)' cache 'keepRefNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.keepRefNode_.set(inliningTarget, keepRefNode__);
                PythonObjectFactory factory__ = inliningTarget.insert(PythonObjectFactory.create());
                Objects.requireNonNull(factory__, "Specialization 'set(VirtualFrame, Node, CDataObject, Object, PyTypeCheck, PRaiseNode, PyObjectStgDictNode, IsInstanceNode, KeepRefNode, WritePointerNode, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.factory_.set(inliningTarget, factory__);
                // The bit is set only after all six helpers are stored, which is what makes the
                // fast path's null checks enough.
                state_0 = state_0 | 0b1 /* add-active set(VirtualFrame, Node, CDataObject, Object, PyTypeCheck, PRaiseNode, PyObjectStgDictNode, IsInstanceNode, KeepRefNode, WritePointerNode, PythonObjectFactory) */;
                this.state_0_.set(inliningTarget, state_0);
                assert InlineSupport.validate(inliningTarget, this.state_0_, this.writePointerNode__field1_);
                // The WritePointerNode is passed as the shared inlined object. It keeps its state
                // in this host's slice and in the reference slot at index 6.
                PyCPointerBuiltins.PointerSetContentsNode.set(frameValue, inliningTarget, self, value, pyTypeCheck__, raiseNode__, pyObjectStgDictNode__, isInstanceNode__, keepRefNode__, this.writePointerNode_, factory__);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Factory for NewNode. Its node reads three arguments through ReadArgumentNode children and
     * hands them to Pointer_new.
     */
    @GeneratedBy(PyCPointerBuiltins.NewNode.class)
    protected static final class NewNodeFactory implements NodeFactory<PyCPointerBuiltins.NewNode> {

        /**
         * Single shared instance returned by getInstance; the factory holds no state, so one
         * object serves all uses.
         */
        private static final NewNodeFactory NEW_NODE_FACTORY_INSTANCE = new NewNodeFactory();

        private NewNodeFactory() {
        }

        @Override
        public Class<PyCPointerBuiltins.NewNode> getNodeClass() {
            return PyCPointerBuiltins.NewNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public PyCPointerBuiltins.NewNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<PyCPointerBuiltins.NewNode> getInstance() {
            return NEW_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PyCPointerBuiltins.NewNode create(ReadArgumentNode[] arguments) {
            return new NewNodeGen(arguments);
        }

        /**
         * Node with a single specialization, Pointer_new. It is guarded on the positional value
         * being an Object[] and the keyword value being a PKeyword[]; the receiver is passed
         * untyped.
         */
        @GeneratedBy(PyCPointerBuiltins.NewNode.class)
        protected static final class NewNodeGen extends PyCPointerBuiltins.NewNode {

            /**
             * Accessor for state_ used to hand bit slices to inlined helpers; bit 0 stays with
             * Pointer_new.
             */
            private static final InlineSupport.StateField STATE_NewNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_");
            /**
             * Shared inlined GenericPyCDataNewNode. It gets bit 1 of state_ (offset 1, length 1)
             * and the two pyCDataNewNode reference fields, so each NewNodeGen instance keeps its
             * own copy of that helper's state.
             */
            private static final CtypesNodes.GenericPyCDataNewNode INLINED_PY_C_DATA_NEW_NODE_ = CtypesNodesFactory.GenericPyCDataNewNodeGen.inline(InlineSupport.InlineTarget.create(CtypesNodes.GenericPyCDataNewNode.class, STATE_NewNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyCDataNewNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyCDataNewNode__field2_", Node.class)));

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @CompilationFinal @UnsafeAccessedField private int state_;
            @Child private StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
            /**
             * Storage owned by the inlined GenericPyCDataNewNode; only that helper reads and
             * writes these, through the accessors built in INLINED_PY_C_DATA_NEW_NODE_.
             */
            @Child @UnsafeAccessedField private Node pyCDataNewNode__field1_;
            @Child @UnsafeAccessedField private Node pyCDataNewNode__field2_;

            /**
             * Copies up to three children from the array. A null or short array leaves the rest
             * null; for example, a two-element array leaves arguments2_ null.
             */
            private NewNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_ = this.state_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                // Fast path needs bit 0, the two container types and a cached PyTypeStgDictNode.
                if ((state_ & 0b1) != 0 /* is-active Pointer_new(Object, Object[], PKeyword[], Node, PyTypeStgDictNode, GenericPyCDataNewNode) */ && arguments1Value_ instanceof Object[]) {
                    Object[] args = (Object[]) arguments1Value_;
                    if (arguments2Value_ instanceof PKeyword[]) {
                        PKeyword[] kwds = (PKeyword[]) arguments2Value_;
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = this.pyTypeStgDictNode_;
                        if (pyTypeStgDictNode__ != null) {
                            // The node itself is the inlining target for the inlined helper,
                            // because that helper's fields live on this node.
                            Node slowPathNode__ = (this);
                            return Pointer_new(arguments0Value_, args, kwds, slowPathNode__, pyTypeStgDictNode__, INLINED_PY_C_DATA_NEW_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_, arguments2Value_);
            }

            /**
             * Slow path: for matching container types it caches a PyTypeStgDictNode, publishes it
             * after a store fence, sets bit 0 and calls Pointer_new.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_ = this.state_;
                Node slowPathNode__ = null;
                if (arguments1Value instanceof Object[]) {
                    Object[] args = (Object[]) arguments1Value;
                    if (arguments2Value instanceof PKeyword[]) {
                        PKeyword[] kwds = (PKeyword[]) arguments2Value;
                        slowPathNode__ = (this);
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = (this.insert(StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create()));
                        Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'Pointer_new(Object, Object[], PKeyword[], Node, PyTypeStgDictNode, GenericPyCDataNewNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.pyTypeStgDictNode_ = pyTypeStgDictNode__;
                        state_ = state_ | 0b1 /* add-active Pointer_new(Object, Object[], PKeyword[], Node, PyTypeStgDictNode, GenericPyCDataNewNode) */;
                        this.state_ = state_;
                        return Pointer_new(arguments0Value, args, kwds, slowPathNode__, pyTypeStgDictNode__, INLINED_PY_C_DATA_NEW_NODE_);
                    }
                }
                // Reached when the positional value is not an Object[] or the keyword value is not
                // a PKeyword[]. The exception carries the three child nodes and values for the
                // error report.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_ = this.state_;
                if ((state_ & 0b1) == 0 /* is-not-active Pointer_new(Object, Object[], PKeyword[], Node, PyTypeStgDictNode, GenericPyCDataNewNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for InitNode. Its node reads receiver, positional and keyword arguments and passes
     * them to Pointer_init together with the inlined set-contents helper.
     */
    @GeneratedBy(PyCPointerBuiltins.InitNode.class)
    protected static final class InitNodeFactory implements NodeFactory<PyCPointerBuiltins.InitNode> {

        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        private InitNodeFactory() {
        }

        @Override
        public Class<PyCPointerBuiltins.InitNode> getNodeClass() {
            return PyCPointerBuiltins.InitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public PyCPointerBuiltins.InitNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<PyCPointerBuiltins.InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PyCPointerBuiltins.InitNode create(ReadArgumentNode[] arguments) {
            return new InitNodeGen(arguments);
        }

        @GeneratedBy(PyCPointerBuiltins.InitNode.class)
        protected static final class InitNodeGen extends PyCPointerBuiltins.InitNode {

            private static final InlineSupport.StateField STATE_InitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_");
            /**
             * Static, so all InitNodeGen instances share one accessor object while each keeps its
             * own state and fields. It gets bits 1 to 4 of state_ (four bits, as the helper's
             * required-fields list demands) and the seven setContentsNode fields.
             */
            private static final PyCPointerBuiltins.PointerSetContentsNode INLINED_SET_CONTENTS_NODE_ = PointerSetContentsNodeGen.inline(InlineSupport.InlineTarget.create(PyCPointerBuiltins.PointerSetContentsNode.class, STATE_InitNode_UPDATER.subUpdater(1, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setContentsNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setContentsNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setContentsNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setContentsNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setContentsNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setContentsNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setContentsNode__field7_", Node.class)));

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @CompilationFinal @UnsafeAccessedField private int state_;
            /**
             * Seven slots whose order must match the helper's required-fields list. By that order
             * field1 holds the PyTypeCheck, field6 the write-pointer helper's slot and field7 the
             * PythonObjectFactory.
             */
            @Child @UnsafeAccessedField private Node setContentsNode__field1_;
            @Child @UnsafeAccessedField private Node setContentsNode__field2_;
            @Child @UnsafeAccessedField private Node setContentsNode__field3_;
            @Child @UnsafeAccessedField private Node setContentsNode__field4_;
            @Child @UnsafeAccessedField private Node setContentsNode__field5_;
            @Child @UnsafeAccessedField private Node setContentsNode__field6_;
            @Child @UnsafeAccessedField private Node setContentsNode__field7_;

            private InitNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_ = this.state_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                // The receiver must be a CDataObject here, unlike in NewNodeGen, because
                // Pointer_init takes it typed.
                if ((state_ & 0b1) != 0 /* is-active Pointer_init(VirtualFrame, CDataObject, Object[], PKeyword[], Node, PointerSetContentsNode) */ && arguments0Value_ instanceof CDataObject) {
                    CDataObject pointer = (CDataObject) arguments0Value_;
                    if (arguments1Value_ instanceof Object[]) {
                        Object[] args = (Object[]) arguments1Value_;
                        if (arguments2Value_ instanceof PKeyword[]) {
                            PKeyword[] kwds = (PKeyword[]) arguments2Value_;
                            Node slowPathNode__ = (this);
                            return Pointer_init(frameValue, pointer, args, kwds, slowPathNode__, INLINED_SET_CONTENTS_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            /**
             * Slow path only sets bit 0 and calls Pointer_init; the embedded helper specializes
             * itself on its own first run.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_ = this.state_;
                Node slowPathNode__ = null;
                if (arguments0Value instanceof CDataObject) {
                    CDataObject pointer = (CDataObject) arguments0Value;
                    if (arguments1Value instanceof Object[]) {
                        Object[] args = (Object[]) arguments1Value;
                        if (arguments2Value instanceof PKeyword[]) {
                            PKeyword[] kwds = (PKeyword[]) arguments2Value;
                            slowPathNode__ = (this);
                            state_ = state_ | 0b1 /* add-active Pointer_init(VirtualFrame, CDataObject, Object[], PKeyword[], Node, PointerSetContentsNode) */;
                            this.state_ = state_;
                            return Pointer_init(frameValue, pointer, args, kwds, slowPathNode__, INLINED_SET_CONTENTS_NODE_);
                        }
                    }
                }
                // Thrown for a receiver that is not a CDataObject, or for argument containers of
                // the wrong types.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_ = this.state_;
                if ((state_ & 0b1) == 0 /* is-not-active Pointer_init(VirtualFrame, CDataObject, Object[], PKeyword[], Node, PointerSetContentsNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the pointer contents node. The node reads the contents when the value is the
     * no-value marker and writes them otherwise.
     */
    @GeneratedBy(PyCPointerBuiltins.PointerContentSNode.class)
    protected static final class PointerContentSNodeFactory implements NodeFactory<PyCPointerBuiltins.PointerContentSNode> {

        private static final PointerContentSNodeFactory POINTER_CONTENT_S_NODE_FACTORY_INSTANCE = new PointerContentSNodeFactory();

        private PointerContentSNodeFactory() {
        }

        @Override
        public Class<PyCPointerBuiltins.PointerContentSNode> getNodeClass() {
            return PyCPointerBuiltins.PointerContentSNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node placeholders stand for the receiver and value operands; the node is called
            // directly with these values rather than through children.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public PyCPointerBuiltins.PointerContentSNode createNode(Object... arguments) {
            // Only a zero-argument creation is valid, since the node has no children to supply.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<PyCPointerBuiltins.PointerContentSNode> getInstance() {
            return POINTER_CONTENT_S_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PyCPointerBuiltins.PointerContentSNode create() {
            return new PointerContentSNodeGen();
        }

        @GeneratedBy(PyCPointerBuiltins.PointerContentSNode.class)
        protected static final class PointerContentSNodeGen extends PyCPointerBuiltins.PointerContentSNode {

            private static final InlineSupport.StateField STATE_PointerContentSNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_");
            /**
             * Accessor for the state field inside Set_contentsData, so the set path's helper state
             * lives in that data node rather than in this node's state_.
             */
            private static final InlineSupport.StateField SET_CONTENTS__POINTER_CONTENT_S_NODE_SET_CONTENTS_STATE_UPDATER = InlineSupport.StateField.create(Set_contentsData.lookup_(), "set_contents_state_");
            /**
             * Inlined PyCDataFromBaseObjNode for the get path. It uses bits 2 to 8 of state_
             * (offset 2, seven bits) and seven reference fields on this node.
             */
            private static final CtypesNodes.PyCDataFromBaseObjNode INLINED_GET_CONTENTS_FROM_BASE_OBJ_NODE_ = CtypesNodesFactory.PyCDataFromBaseObjNodeGen.inline(InlineSupport.InlineTarget.create(CtypesNodes.PyCDataFromBaseObjNode.class, STATE_PointerContentSNode_UPDATER.subUpdater(2, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "get_contents_fromBaseObjNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "get_contents_fromBaseObjNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "get_contents_fromBaseObjNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "get_contents_fromBaseObjNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "get_contents_fromBaseObjNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "get_contents_fromBaseObjNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "get_contents_fromBaseObjNode__field7_", Node.class)));
            /**
             * Inlined ReadPointerNode for the get path, on bits 9 to 14 of state_ (offset 9, six
             * bits). Together with the previous helper, state_ uses bits 0 to 14.
             */
            private static final PointerNodes.ReadPointerNode INLINED_GET_CONTENTS_READ_POINTER_NODE_ = PointerNodesFactory.ReadPointerNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadPointerNode.class, STATE_PointerContentSNode_UPDATER.subUpdater(9, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "get_contents_readPointerNode__field1_", Node.class)));
            /**
             * The set path's inlined helper takes bits 0 to 3 of set_contents_state_ and the seven
             * fields of Set_contentsData. That data node, not this node, must therefore be passed
             * to it as the inlining target.
             */
            private static final PyCPointerBuiltins.PointerSetContentsNode INLINED_SET_CONTENTS_SET_CONTENTS_NODE_ = PointerSetContentsNodeGen.inline(InlineSupport.InlineTarget.create(PyCPointerBuiltins.PointerSetContentsNode.class, SET_CONTENTS__POINTER_CONTENT_S_NODE_SET_CONTENTS_STATE_UPDATER.subUpdater(0, 4), InlineSupport.ReferenceField.create(Set_contentsData.lookup_(), "set_contents_setContentsNode__field1_", Node.class), InlineSupport.ReferenceField.create(Set_contentsData.lookup_(), "set_contents_setContentsNode__field2_", Node.class), InlineSupport.ReferenceField.create(Set_contentsData.lookup_(), "set_contents_setContentsNode__field3_", Node.class), InlineSupport.ReferenceField.create(Set_contentsData.lookup_(), "set_contents_setContentsNode__field4_", Node.class), InlineSupport.ReferenceField.create(Set_contentsData.lookup_(), "set_contents_setContentsNode__field5_", Node.class), InlineSupport.ReferenceField.create(Set_contentsData.lookup_(), "set_contents_setContentsNode__field6_", Node.class), InlineSupport.ReferenceField.create(Set_contentsData.lookup_(), "set_contents_setContentsNode__field7_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_;
            @Child private StgDictBuiltins.PyObjectStgDictNode get_contents_pyObjectStgDictNode_;
            @Child @UnsafeAccessedField private Node get_contents_fromBaseObjNode__field1_;
            @Child @UnsafeAccessedField private Node get_contents_fromBaseObjNode__field2_;
            @Child @UnsafeAccessedField private Node get_contents_fromBaseObjNode__field3_;
            @Child @UnsafeAccessedField private Node get_contents_fromBaseObjNode__field4_;
            @Child @UnsafeAccessedField private Node get_contents_fromBaseObjNode__field5_;
            @Child @UnsafeAccessedField private Node get_contents_fromBaseObjNode__field6_;
            @Child @UnsafeAccessedField private Node get_contents_fromBaseObjNode__field7_;
            @Child @UnsafeAccessedField private Node get_contents_readPointerNode__field1_;
            /**
             * Created on the first use of set_contents and inserted as a child. It stays null
             * until then, which the fast path tests together with bit 1.
             */
            @Child private Set_contentsData set_contents_cache;

            private PointerContentSNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self, Object value) {
                int state_ = this.state_;
                if ((state_ & 0b11) != 0 /* is-active get_contents(CDataObject, PNone, Node, PyObjectStgDictNode, PyCDataFromBaseObjNode, ReadPointerNode) || set_contents(VirtualFrame, CDataObject, Object, Node, PointerSetContentsNode) */ && self instanceof CDataObject) {
                    CDataObject pointer = (CDataObject) self;
                    if ((state_ & 0b1) != 0 /* is-active get_contents(CDataObject, PNone, Node, PyObjectStgDictNode, PyCDataFromBaseObjNode, ReadPointerNode) */ && value instanceof PNone) {
                        PNone noneValue = (PNone) value;
                        StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = this.get_contents_pyObjectStgDictNode_;
                        // isNoValue separates the no-value marker from other PNone values. A PNone
                        // that is not the marker fails this guard and is then handled as a value
                        // to set.
                        if (pyObjectStgDictNode__ != null && PGuards.isNoValue(noneValue)) {
                            Node inliningTarget__ = this;
                            return get_contents(pointer, noneValue, inliningTarget__, pyObjectStgDictNode__, INLINED_GET_CONTENTS_FROM_BASE_OBJ_NODE_, INLINED_GET_CONTENTS_READ_POINTER_NODE_);
                        }
                    }
                    // Checked even after the get branch, so a node with both bits set serves reads
                    // and writes without respecializing.
                    if ((state_ & 0b10) != 0 /* is-active set_contents(VirtualFrame, CDataObject, Object, Node, PointerSetContentsNode) */) {
                        Set_contentsData s1_ = this.set_contents_cache;
                        if (s1_ != null && !PGuards.isNoValue(value)) {
                            // The data node is the inlining target because the inlined helper's
                            // fields were bound through Set_contentsData's lookup.
                            Node inliningTarget__ = s1_;
                            return set_contents(frameValue, pointer, value, inliningTarget__, INLINED_SET_CONTENTS_SET_CONTENTS_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self, value);
            }

            /**
             * Slow path: installs whichever specialization the value selects, sets its bit and
             * runs it. Adding one bit leaves the other untouched, so the node can become active
             * for both.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object valueValue) {
                int state_ = this.state_;
                if (selfValue instanceof CDataObject) {
                    CDataObject pointer = (CDataObject) selfValue;
                    Node inliningTarget__ = null;
                    if (valueValue instanceof PNone) {
                        PNone noneValue = (PNone) valueValue;
                        if (PGuards.isNoValue(noneValue)) {
                            inliningTarget__ = this;
                            // Cached on this node, since the get path's helpers are all bound to
                            // this node's fields.
                            StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = (this.insert(StgDictBuiltinsFactory.PyObjectStgDictNodeGen.create()));
                            Objects.requireNonNull(pyObjectStgDictNode__, "Specialization 'get_contents(CDataObject, PNone, Node, PyObjectStgDictNode, PyCDataFromBaseObjNode, ReadPointerNode)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.get_contents_pyObjectStgDictNode_ = pyObjectStgDictNode__;
                            state_ = state_ | 0b1 /* add-active get_contents(CDataObject, PNone, Node, PyObjectStgDictNode, PyCDataFromBaseObjNode, ReadPointerNode) */;
                            this.state_ = state_;
                            return get_contents(pointer, noneValue, inliningTarget__, pyObjectStgDictNode__, INLINED_GET_CONTENTS_FROM_BASE_OBJ_NODE_, INLINED_GET_CONTENTS_READ_POINTER_NODE_);
                        }
                    }
                    Node inliningTarget2__ = null;
                    // Any value other than the no-value marker, including a plain PNone, reaches
                    // set_contents.
                    if (!PGuards.isNoValue(valueValue)) {
                        Object value = (valueValue);
                        // A new data node is inserted as a child and then published after a store
                        // fence, so the fast path never sees it half-built.
                        Set_contentsData s1_ = this.insert(new Set_contentsData());
                        inliningTarget2__ = s1_;
                        VarHandle.storeStoreFence();
                        this.set_contents_cache = s1_;
                        state_ = state_ | 0b10 /* add-active set_contents(VirtualFrame, CDataObject, Object, Node, PointerSetContentsNode) */;
                        this.state_ = state_;
                        return set_contents(frameValue, pointer, value, inliningTarget2__, INLINED_SET_CONTENTS_SET_CONTENTS_NODE_);
                    }
                }
                // Reached when the receiver is not a CDataObject or neither value guard matches.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, valueValue);
            }

            @Override
            public NodeCost getCost() {
                int state_ = this.state_;
                if ((state_ & 0b11) == 0 /* is-not-active get_contents(CDataObject, PNone, Node, PyObjectStgDictNode, PyCDataFromBaseObjNode, ReadPointerNode) || set_contents(VirtualFrame, CDataObject, Object, Node, PointerSetContentsNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_ & 0b11 & (state_ & 0b11) - 0b1) == 0) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Holder for the set path's helper state: one int state field plus seven reference
             * slots, adopted under the contents node.
             */
            @GeneratedBy(PyCPointerBuiltins.PointerContentSNode.class)
            @DenyReplace
            private static final class Set_contentsData extends Node implements SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int set_contents_state_;
                @Child @UnsafeAccessedField private Node set_contents_setContentsNode__field1_;
                @Child @UnsafeAccessedField private Node set_contents_setContentsNode__field2_;
                @Child @UnsafeAccessedField private Node set_contents_setContentsNode__field3_;
                @Child @UnsafeAccessedField private Node set_contents_setContentsNode__field4_;
                @Child @UnsafeAccessedField private Node set_contents_setContentsNode__field5_;
                @Child @UnsafeAccessedField private Node set_contents_setContentsNode__field6_;
                @Child @UnsafeAccessedField private Node set_contents_setContentsNode__field7_;

                Set_contentsData() {
                }

                @Override
                public NodeCost getCost() {
                    // Reports NONE because it only stores state; the host node reports the cost of
                    // the work.
                    return NodeCost.NONE;
                }

                /**
                 * Gives the static accessors in the outer node a lookup that can reach this
                 * class's private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Factory for PointerBoolNode, whose node has a single specialization taking a CDataObject
     * receiver.
     */
    @GeneratedBy(PyCPointerBuiltins.PointerBoolNode.class)
    protected static final class PointerBoolNodeFactory implements NodeFactory<PyCPointerBuiltins.PointerBoolNode> {

        private static final PointerBoolNodeFactory POINTER_BOOL_NODE_FACTORY_INSTANCE = new PointerBoolNodeFactory();

        private PointerBoolNodeFactory() {
        }

        @Override
        public Class<PyCPointerBuiltins.PointerBoolNode> getNodeClass() {
            return PyCPointerBuiltins.PointerBoolNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public PyCPointerBuiltins.PointerBoolNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<PyCPointerBuiltins.PointerBoolNode> getInstance() {
            return POINTER_BOOL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PyCPointerBuiltins.PointerBoolNode create() {
            return new PointerBoolNodeGen();
        }

        @GeneratedBy(PyCPointerBuiltins.PointerBoolNode.class)
        protected static final class PointerBoolNodeGen extends PyCPointerBuiltins.PointerBoolNode {

            @CompilationFinal private int state_;

            private PointerBoolNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_ = this.state_;
                // The only guard is the receiver type; no cached child is involved.
                if (state_ != 0 /* is-active Pointer_bool(CDataObject) */ && self instanceof CDataObject) {
                    CDataObject pointer = (CDataObject) self;
                    return Pointer_bool(pointer);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self);
            }

            /**
             * No caches are needed, so specializing is just a bit write. A receiver that is not a
             * CDataObject raises UnsupportedSpecializationException.
             */
            private boolean executeAndSpecialize(Object selfValue) {
                int state_ = this.state_;
                if (selfValue instanceof CDataObject) {
                    CDataObject pointer = (CDataObject) selfValue;
                    state_ = state_ | 0b1 /* add-active Pointer_bool(CDataObject) */;
                    this.state_ = state_;
                    return Pointer_bool(pointer);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_ = this.state_;
                if (state_ == 0 /* is-not-active Pointer_bool(CDataObject) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the item assignment node, which is called directly with receiver, index and
     * value.
     */
    @GeneratedBy(PyCPointerBuiltins.PointerSetItemNode.class)
    static final class PointerSetItemNodeFactory implements NodeFactory<PyCPointerBuiltins.PointerSetItemNode> {

        private static final PointerSetItemNodeFactory POINTER_SET_ITEM_NODE_FACTORY_INSTANCE = new PointerSetItemNodeFactory();

        private PointerSetItemNodeFactory() {
        }

        @Override
        public Class<PyCPointerBuiltins.PointerSetItemNode> getNodeClass() {
            return PyCPointerBuiltins.PointerSetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public PyCPointerBuiltins.PointerSetItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<PyCPointerBuiltins.PointerSetItemNode> getInstance() {
            return POINTER_SET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PyCPointerBuiltins.PointerSetItemNode create() {
            return new PointerSetItemNodeGen();
        }

        @GeneratedBy(PyCPointerBuiltins.PointerSetItemNode.class)
        static final class PointerSetItemNodeGen extends PyCPointerBuiltins.PointerSetItemNode {

            private static final InlineSupport.StateField STATE_PointerSetItemNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_");
            /**
             * Shared inlined ReadPointerNode on bits 1 to 6 of state_, with one reference field on
             * this node.
             */
            private static final PointerNodes.ReadPointerNode INLINED_READ_POINTER_NODE_ = PointerNodesFactory.ReadPointerNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadPointerNode.class, STATE_PointerSetItemNode_UPDATER.subUpdater(1, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readPointerNode__field1_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_;
            @Child private CDataTypeBuiltins.PyCDataSetNode pyCDataSetNode_;
            @Child private StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode_;
            @Child private StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
            @Child @UnsafeAccessedField private Node readPointerNode__field1_;

            private PointerSetItemNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self, Object index, Object value) {
                int state_ = this.state_;
                if ((state_ & 0b1) != 0 /* is-active Pointer_ass_item(VirtualFrame, CDataObject, int, Object, Node, PyCDataSetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode) */ && self instanceof CDataObject) {
                    CDataObject pointer = (CDataObject) self;
                    // Only a boxed Integer index matches. Any other index, such as a Long or a
                    // slice, ends in UnsupportedSpecializationException in the slow path.
                    if (index instanceof Integer) {
                        int i = (int) index;
                        CDataTypeBuiltins.PyCDataSetNode pyCDataSetNode__ = this.pyCDataSetNode_;
                        if (pyCDataSetNode__ != null) {
                            StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = this.pyObjectStgDictNode_;
                            if (pyObjectStgDictNode__ != null) {
                                StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = this.pyTypeStgDictNode_;
                                if (pyTypeStgDictNode__ != null) {
                                    Node inliningTarget__ = this;
                                    return Pointer_ass_item(frameValue, pointer, i, value, inliningTarget__, pyCDataSetNode__, pyObjectStgDictNode__, pyTypeStgDictNode__, INLINED_READ_POINTER_NODE_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self, index, value);
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object self, Object index, Object value) {
                int state_ = this.state_;
                if ((state_ & 0b1) != 0 /* is-active Pointer_ass_item(VirtualFrame, CDataObject, int, Object, Node, PyCDataSetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode) */ && self instanceof CDataObject) {
                    CDataObject pointer = (CDataObject) self;
                    if (index instanceof Integer) {
                        int i = (int) index;
                        CDataTypeBuiltins.PyCDataSetNode pyCDataSetNode__ = this.pyCDataSetNode_;
                        if (pyCDataSetNode__ != null) {
                            StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = this.pyObjectStgDictNode_;
                            if (pyObjectStgDictNode__ != null) {
                                StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = this.pyTypeStgDictNode_;
                                if (pyTypeStgDictNode__ != null) {
                                    Node inliningTarget__ = this;
                                    return Pointer_ass_item(frameValue, pointer, i, value, inliningTarget__, pyCDataSetNode__, pyObjectStgDictNode__, pyTypeStgDictNode__, INLINED_READ_POINTER_NODE_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self, index, value);
            }

            /**
             * Creates the three cached helpers in order, publishing each after a store fence, then
             * sets bit 0 and assigns the item.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object indexValue, Object valueValue) {
                int state_ = this.state_;
                Node inliningTarget__ = null;
                if (selfValue instanceof CDataObject) {
                    CDataObject pointer = (CDataObject) selfValue;
                    if (indexValue instanceof Integer) {
                        int i = (int) indexValue;
                        inliningTarget__ = this;
                        CDataTypeBuiltins.PyCDataSetNode pyCDataSetNode__ = (this.insert(CDataTypeBuiltinsFactory.PyCDataSetNodeGen.create()));
                        Objects.requireNonNull(pyCDataSetNode__, "Specialization 'Pointer_ass_item(VirtualFrame, CDataObject, int, Object, Node, PyCDataSetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode)' cache 'pyCDataSetNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.pyCDataSetNode_ = pyCDataSetNode__;
                        StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = (this.insert(StgDictBuiltinsFactory.PyObjectStgDictNodeGen.create()));
                        Objects.requireNonNull(pyObjectStgDictNode__, "Specialization 'Pointer_ass_item(VirtualFrame, CDataObject, int, Object, Node, PyCDataSetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.pyObjectStgDictNode_ = pyObjectStgDictNode__;
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = (this.insert(StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create()));
                        Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'Pointer_ass_item(VirtualFrame, CDataObject, int, Object, Node, PyCDataSetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.pyTypeStgDictNode_ = pyTypeStgDictNode__;
                        state_ = state_ | 0b1 /* add-active Pointer_ass_item(VirtualFrame, CDataObject, int, Object, Node, PyCDataSetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode) */;
                        this.state_ = state_;
                        return Pointer_ass_item(frameValue, pointer, i, valueValue, inliningTarget__, pyCDataSetNode__, pyObjectStgDictNode__, pyTypeStgDictNode__, INLINED_READ_POINTER_NODE_);
                    }
                }
                // Reached for a receiver that is not a CDataObject or an index that is not an
                // Integer.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, selfValue, indexValue, valueValue);
            }

            @Override
            public NodeCost getCost() {
                int state_ = this.state_;
                if ((state_ & 0b1) == 0 /* is-not-active Pointer_ass_item(VirtualFrame, CDataObject, int, Object, Node, PyCDataSetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the item reading node, which is called directly with receiver and index.
     */
    @GeneratedBy(PyCPointerBuiltins.PointerGetItemNode.class)
    static final class PointerGetItemNodeFactory implements NodeFactory<PyCPointerBuiltins.PointerGetItemNode> {

        private static final PointerGetItemNodeFactory POINTER_GET_ITEM_NODE_FACTORY_INSTANCE = new PointerGetItemNodeFactory();

        private PointerGetItemNodeFactory() {
        }

        @Override
        public Class<PyCPointerBuiltins.PointerGetItemNode> getNodeClass() {
            return PyCPointerBuiltins.PointerGetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public PyCPointerBuiltins.PointerGetItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<PyCPointerBuiltins.PointerGetItemNode> getInstance() {
            return POINTER_GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PyCPointerBuiltins.PointerGetItemNode create() {
            return new PointerGetItemNodeGen();
        }

        @GeneratedBy(PyCPointerBuiltins.PointerGetItemNode.class)
        static final class PointerGetItemNodeGen extends PyCPointerBuiltins.PointerGetItemNode {

            private static final InlineSupport.StateField STATE_PointerGetItemNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_");
            /**
             * Each data class has its own state field, so each slice or subscript path has
             * separate bits for its inlined helpers.
             */
            private static final InlineSupport.StateField POINTER_SUBSCRIPT_SLICE0__POINTER_GET_ITEM_NODE_POINTER_SUBSCRIPT_SLICE0_STATE_UPDATER = InlineSupport.StateField.create(Pointer_subscriptSlice0Data.lookup_(), "pointer_subscriptSlice0_state_");
            private static final InlineSupport.StateField POINTER_SUBSCRIPT_SLICE1__POINTER_GET_ITEM_NODE_POINTER_SUBSCRIPT_SLICE1_STATE_UPDATER = InlineSupport.StateField.create(Pointer_subscriptSlice1Data.lookup_(), "pointer_subscriptSlice1_state_");
            private static final InlineSupport.StateField POINTER_SUBSCRIPT__POINTER_GET_ITEM_NODE_POINTER_SUBSCRIPT_STATE_UPDATER = InlineSupport.StateField.create(Pointer_subscriptData.lookup_(), "pointer_subscript_state_");
            /**
             * Accessor for pointer_subscriptSlice0_cache that supports volatile reads and
             * compare-and-set, so the slow path can install that cache without losing a concurrent
             * update.
             */
            static final InlineSupport.ReferenceField<Pointer_subscriptSlice0Data> POINTER_SUBSCRIPT_SLICE0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pointer_subscriptSlice0_cache", Pointer_subscriptSlice0Data.class);
            /**
             * Pointer_item's ReadPointerNode sits on bits 4 to 9 of state_, just above the four
             * specialization bits.
             */
            private static final PointerNodes.ReadPointerNode INLINED_POINTER_ITEM_READ_POINTER_NODE_ = PointerNodesFactory.ReadPointerNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadPointerNode.class, STATE_PointerGetItemNode_UPDATER.subUpdater(4, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pointer_item_readPointerNode__field1_", Node.class)));
            private static final PointerNodes.ReadPointerNode INLINED_POINTER_SUBSCRIPT_SLICE0_READ_POINTER_NODE_ = PointerNodesFactory.ReadPointerNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadPointerNode.class, POINTER_SUBSCRIPT_SLICE0__POINTER_GET_ITEM_NODE_POINTER_SUBSCRIPT_SLICE0_STATE_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(Pointer_subscriptSlice0Data.lookup_(), "pointer_subscriptSlice0_readPointerNode__field1_", Node.class)));
            /**
             * In each slice data node, ReadPointerNode takes bits 0 to 5 and PyNumberAsSizeNode
             * takes bits 6 to 10 of that data node's own state field.
             */
            private static final PyNumberAsSizeNode INLINED_POINTER_SUBSCRIPT_SLICE0_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, POINTER_SUBSCRIPT_SLICE0__POINTER_GET_ITEM_NODE_POINTER_SUBSCRIPT_SLICE0_STATE_UPDATER.subUpdater(6, 5), InlineSupport.ReferenceField.create(Pointer_subscriptSlice0Data.lookup_(), "pointer_subscriptSlice0_asSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(Pointer_subscriptSlice0Data.lookup_(), "pointer_subscriptSlice0_asSizeNode__field2_", Node.class)));
            private static final PointerNodes.ReadPointerNode INLINED_POINTER_SUBSCRIPT_SLICE1_READ_POINTER_NODE_ = PointerNodesFactory.ReadPointerNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadPointerNode.class, POINTER_SUBSCRIPT_SLICE1__POINTER_GET_ITEM_NODE_POINTER_SUBSCRIPT_SLICE1_STATE_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(Pointer_subscriptSlice1Data.lookup_(), "pointer_subscriptSlice1_readPointerNode__field1_", Node.class)));
            private static final PyNumberAsSizeNode INLINED_POINTER_SUBSCRIPT_SLICE1_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, POINTER_SUBSCRIPT_SLICE1__POINTER_GET_ITEM_NODE_POINTER_SUBSCRIPT_SLICE1_STATE_UPDATER.subUpdater(6, 5), InlineSupport.ReferenceField.create(Pointer_subscriptSlice1Data.lookup_(), "pointer_subscriptSlice1_asSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(Pointer_subscriptSlice1Data.lookup_(), "pointer_subscriptSlice1_asSizeNode__field2_", Node.class)));
            private static final PointerNodes.ReadPointerNode INLINED_POINTER_SUBSCRIPT_READ_POINTER_NODE_ = PointerNodesFactory.ReadPointerNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadPointerNode.class, POINTER_SUBSCRIPT__POINTER_GET_ITEM_NODE_POINTER_SUBSCRIPT_STATE_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(Pointer_subscriptData.lookup_(), "pointer_subscript_readPointerNode__field1_", Node.class)));
            private static final PyNumberAsSizeNode INLINED_POINTER_SUBSCRIPT_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, POINTER_SUBSCRIPT__POINTER_GET_ITEM_NODE_POINTER_SUBSCRIPT_STATE_UPDATER.subUpdater(6, 5), InlineSupport.ReferenceField.create(Pointer_subscriptData.lookup_(), "pointer_subscript_asSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(Pointer_subscriptData.lookup_(), "pointer_subscript_asSizeNode__field2_", Node.class)));
            /**
             * Pointer_subscriptData adds PyIndexCheckNode on bits 11 to 17, after read-pointer on
             * 0 to 5 and as-size on 6 to 10.
             */
            private static final PyIndexCheckNode INLINED_POINTER_SUBSCRIPT_INDEX_CHECK_NODE_ = PyIndexCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIndexCheckNode.class, POINTER_SUBSCRIPT__POINTER_GET_ITEM_NODE_POINTER_SUBSCRIPT_STATE_UPDATER.subUpdater(11, 7), InlineSupport.ReferenceField.create(Pointer_subscriptData.lookup_(), "pointer_subscript_indexCheckNode__field1_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_;
            /**
             * Shared caches: whichever specialization runs first creates them, and every later one
             * reuses the same instances.
             */
            @Child private CDataTypeBuiltins.PyCDataGetNode pyCDataGetNode;
            @Child private StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode;
            @Child private StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode;
            @Child @UnsafeAccessedField private Node pointer_item_readPointerNode__field1_;
            /**
             * Marked for unsafe access because it is read and swapped through
             * POINTER_SUBSCRIPT_SLICE0_CACHE_UPDATER, not only through plain field access.
             */
            @Child @UnsafeAccessedField private Pointer_subscriptSlice0Data pointer_subscriptSlice0_cache;
            @Child private Pointer_subscriptSlice1Data pointer_subscriptSlice1_cache;
            @Child private Pointer_subscriptData pointer_subscript_cache;

            private PointerGetItemNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self, Object index) {
                int state_ = this.state_;
                // One mask test over all four bits rejects an uninitialized node or a
                // non-CDataObject receiver before any per-specialization check.
                if ((state_ & 0b1111) != 0 /* is-active Pointer_item(CDataObject, int, Node, PyCDataGetNode, PyTypeStgDictNode, PyObjectStgDictNode, ReadPointerNode) || Pointer_subscriptSlice(VirtualFrame, CDataObject, PSlice, Node, PythonBufferAccessLibrary, PyCDataGetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode, PyNumberAsSizeNode, FromByteArrayNode, SwitchEncodingNode) || Pointer_subscriptSlice(VirtualFrame, CDataObject, PSlice, Node, PythonBufferAccessLibrary, PyCDataGetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode, PyNumberAsSizeNode, FromByteArrayNode, SwitchEncodingNode) || Pointer_subscript(VirtualFrame, CDataObject, Object, Node, PyCDataGetNode, PyTypeStgDictNode, PyObjectStgDictNode, ReadPointerNode, PyNumberAsSizeNode, PyIndexCheckNode) */ && self instanceof CDataObject) {
                    CDataObject pointer = (CDataObject) self;
                    if ((state_ & 0b1) != 0 /* is-active Pointer_item(CDataObject, int, Node, PyCDataGetNode, PyTypeStgDictNode, PyObjectStgDictNode, ReadPointerNode) */ && index instanceof Integer) {
                        int i = (int) index;
                        CDataTypeBuiltins.PyCDataGetNode pyCDataGetNode__ = this.pyCDataGetNode;
                        if (pyCDataGetNode__ != null) {
                            StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = this.pyTypeStgDictNode;
                            if (pyTypeStgDictNode__ != null) {
                                StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = this.pyObjectStgDictNode;
                                if (pyObjectStgDictNode__ != null) {
                                    Node inliningTarget__ = this;
                                    return Pointer_item(pointer, i, inliningTarget__, pyCDataGetNode__, pyTypeStgDictNode__, pyObjectStgDictNode__, INLINED_POINTER_ITEM_READ_POINTER_NODE_);
                                }
                            }
                        }
                    }
                    // Both slice variants share the PSlice check; the cached variant is tried
                    // before the uncached one.
                    if ((state_ & 0b110) != 0 /* is-active Pointer_subscriptSlice(VirtualFrame, CDataObject, PSlice, Node, PythonBufferAccessLibrary, PyCDataGetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode, PyNumberAsSizeNode, FromByteArrayNode, SwitchEncodingNode) || Pointer_subscriptSlice(VirtualFrame, CDataObject, PSlice, Node, PythonBufferAccessLibrary, PyCDataGetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode, PyNumberAsSizeNode, FromByteArrayNode, SwitchEncodingNode) */ && index instanceof PSlice) {
                        PSlice slice = (PSlice) index;
                        if ((state_ & 0b10) != 0 /* is-active Pointer_subscriptSlice(VirtualFrame, CDataObject, PSlice, Node, PythonBufferAccessLibrary, PyCDataGetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode, PyNumberAsSizeNode, FromByteArrayNode, SwitchEncodingNode) */) {
                            Pointer_subscriptSlice0Data s1_ = this.pointer_subscriptSlice0_cache;
                            if (s1_ != null) {
                                CDataTypeBuiltins.PyCDataGetNode pyCDataGetNode__ = this.pyCDataGetNode;
                                if (pyCDataGetNode__ != null) {
                                    StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = this.pyObjectStgDictNode;
                                    if (pyObjectStgDictNode__ != null) {
                                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = this.pyTypeStgDictNode;
                                        // The cached library is valid only for receivers it
                                        // accepts. A pointer of another kind skips to the uncached
                                        // variant, or to the slow path if that variant is not
                                        // active.
                                        if (pyTypeStgDictNode__ != null && s1_.bufferLib_.accepts(pointer)) {
                                            Node inliningTarget__ = s1_;
                                            return Pointer_subscriptSlice(frameValue, pointer, slice, inliningTarget__, s1_.bufferLib_, pyCDataGetNode__, pyObjectStgDictNode__, pyTypeStgDictNode__, INLINED_POINTER_SUBSCRIPT_SLICE0_READ_POINTER_NODE_, INLINED_POINTER_SUBSCRIPT_SLICE0_AS_SIZE_NODE_, s1_.fromByteArrayNode_, s1_.switchEncodingNode_);
                                        }
                                    }
                                }
                            }
                        }
                        if ((state_ & 0b100) != 0 /* is-active Pointer_subscriptSlice(VirtualFrame, CDataObject, PSlice, Node, PythonBufferAccessLibrary, PyCDataGetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode, PyNumberAsSizeNode, FromByteArrayNode, SwitchEncodingNode) */) {
                            Pointer_subscriptSlice1Data s2_ = this.pointer_subscriptSlice1_cache;
                            if (s2_ != null) {
                                CDataTypeBuiltins.PyCDataGetNode pyCDataGetNode__ = this.pyCDataGetNode;
                                if (pyCDataGetNode__ != null) {
                                    StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = this.pyObjectStgDictNode;
                                    if (pyObjectStgDictNode__ != null) {
                                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = this.pyTypeStgDictNode;
                                        if (pyTypeStgDictNode__ != null) {
                                            // Uncached library calls have no tree position of
                                            // their own, so this node is made the current
                                            // encapsulating node while one runs. The finally block
                                            // restores the previous node even if the call throws.
                                            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                                            Node prev_ = encapsulating_.set(this);
                                            try {
                                                Node inliningTarget__ = s2_;
                                                // The uncached library handles any receiver, so this
                                                // variant has no accepts check.
                                                PythonBufferAccessLibrary bufferLib__ = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
                                                return Pointer_subscriptSlice(frameValue, pointer, slice, inliningTarget__, bufferLib__, pyCDataGetNode__, pyObjectStgDictNode__, pyTypeStgDictNode__, INLINED_POINTER_SUBSCRIPT_SLICE1_READ_POINTER_NODE_, INLINED_POINTER_SUBSCRIPT_SLICE1_AS_SIZE_NODE_, s2_.fromByteArrayNode_, s2_.switchEncodingNode_);
                                            } finally {
                                                encapsulating_.set(prev_);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Pointer_subscript takes every non-slice index. With bit 0 clear but bit 3
                    // set, an Integer index also ends up here.
                    if ((state_ & 0b1000) != 0 /* is-active Pointer_subscript(VirtualFrame, CDataObject, Object, Node, PyCDataGetNode, PyTypeStgDictNode, PyObjectStgDictNode, ReadPointerNode, PyNumberAsSizeNode, PyIndexCheckNode) */) {
                        Pointer_subscriptData s3_ = this.pointer_subscript_cache;
                        if (s3_ != null) {
                            CDataTypeBuiltins.PyCDataGetNode pyCDataGetNode__ = this.pyCDataGetNode;
                            if (pyCDataGetNode__ != null) {
                                StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = this.pyTypeStgDictNode;
                                if (pyTypeStgDictNode__ != null) {
                                    StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = this.pyObjectStgDictNode;
                                    // Slices are excluded here so that they are only served by the
                                    // two slice variants.
                                    if (pyObjectStgDictNode__ != null && !(PGuards.isPSlice(index))) {
                                        Node inliningTarget__ = s3_;
                                        return Pointer_subscript(frameValue, pointer, index, inliningTarget__, pyCDataGetNode__, pyTypeStgDictNode__, pyObjectStgDictNode__, INLINED_POINTER_SUBSCRIPT_READ_POINTER_NODE_, INLINED_POINTER_SUBSCRIPT_AS_SIZE_NODE_, INLINED_POINTER_SUBSCRIPT_INDEX_CHECK_NODE_);
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self, index);
            }

            /**
             * Slow path: tries Integer index, then slice (cached variant, else uncached), then any
             * non-slice index. Each branch creates or reuses the shared helpers, records its bit
             * and runs.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object indexValue) {
                int state_ = this.state_;
                if (selfValue instanceof CDataObject) {
                    CDataObject pointer = (CDataObject) selfValue;
                    Node inliningTarget__ = null;
                    if (indexValue instanceof Integer) {
                        int i = (int) indexValue;
                        inliningTarget__ = this;
                        // Shared-cache pattern: reuse the stored helper if there is one, otherwise
                        // create it. The field is written only when it was empty, so a helper
                        // built by another specialization is never replaced.
                        CDataTypeBuiltins.PyCDataGetNode pyCDataGetNode__shared = pyCDataGetNode;
                        CDataTypeBuiltins.PyCDataGetNode pyCDataGetNode__;
                        if (pyCDataGetNode__shared != null) {
                            pyCDataGetNode__ = pyCDataGetNode__shared;
                        } else {
                            pyCDataGetNode__ = this.insert(CDataTypeBuiltinsFactory.PyCDataGetNodeGen.create());
                            // A null from the initializer is refused because null marks the shared
                            // slot as empty.
                            if (pyCDataGetNode__ == null) {
                                throw new IllegalStateException("Specialization 'Pointer_item(CDataObject, int, Node, PyCDataGetNode, PyTypeStgDictNode, PyObjectStgDictNode, ReadPointerNode)' contains a shared cache with name 'pyCDataGetNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (pyCDataGetNode__shared == null) {
                            VarHandle.storeStoreFence();
                            this.pyCDataGetNode = pyCDataGetNode__;
                        }
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__shared = pyTypeStgDictNode;
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__;
                        if (pyTypeStgDictNode__shared != null) {
                            pyTypeStgDictNode__ = pyTypeStgDictNode__shared;
                        } else {
                            pyTypeStgDictNode__ = this.insert(StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create());
                            if (pyTypeStgDictNode__ == null) {
                                throw new IllegalStateException("Specialization 'Pointer_item(CDataObject, int, Node, PyCDataGetNode, PyTypeStgDictNode, PyObjectStgDictNode, ReadPointerNode)' contains a shared cache with name 'pyTypeStgDictNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (pyTypeStgDictNode__shared == null) {
                            VarHandle.storeStoreFence();
                            this.pyTypeStgDictNode = pyTypeStgDictNode__;
                        }
                        StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__shared = pyObjectStgDictNode;
                        StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__;
                        if (pyObjectStgDictNode__shared != null) {
                            pyObjectStgDictNode__ = pyObjectStgDictNode__shared;
                        } else {
                            pyObjectStgDictNode__ = this.insert(StgDictBuiltinsFactory.PyObjectStgDictNodeGen.create());
                            if (pyObjectStgDictNode__ == null) {
                                throw new IllegalStateException("Specialization 'Pointer_item(CDataObject, int, Node, PyCDataGetNode, PyTypeStgDictNode, PyObjectStgDictNode, ReadPointerNode)' contains a shared cache with name 'pyObjectStgDictNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (pyObjectStgDictNode__shared == null) {
                            VarHandle.storeStoreFence();
                            this.pyObjectStgDictNode = pyObjectStgDictNode__;
                        }
                        state_ = state_ | 0b1 /* add-active Pointer_item(CDataObject, int, Node, PyCDataGetNode, PyTypeStgDictNode, PyObjectStgDictNode, ReadPointerNode) */;
                        this.state_ = state_;
                        return Pointer_item(pointer, i, inliningTarget__, pyCDataGetNode__, pyTypeStgDictNode__, pyObjectStgDictNode__, INLINED_POINTER_ITEM_READ_POINTER_NODE_);
                    }
                    // A PSlice index takes the cached variant unless the uncached one has already
                    // replaced it.
                    if (indexValue instanceof PSlice) {
                        PSlice slice = (PSlice) indexValue;
                        Node inliningTarget0__ = null;
                        // Once bit 2 is set, the cached variant is never installed again and
                        // slices go straight to the uncached path.
                        if ((state_ & 0b100) == 0 /* is-not-active Pointer_subscriptSlice(VirtualFrame, CDataObject, PSlice, Node, PythonBufferAccessLibrary, PyCDataGetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode, PyNumberAsSizeNode, FromByteArrayNode, SwitchEncodingNode) */) {
                            // Repeats only when the compare-and-set below loses to a concurrent
                            // installation; each pass rereads the cache.
                            while (true) {
                                int count0__ = 0;
                                Pointer_subscriptSlice0Data s1_ = POINTER_SUBSCRIPT_SLICE0_CACHE_UPDATER.getVolatile(this);
                                Pointer_subscriptSlice0Data s1_original_ = s1_;
                                if (s1_ != null) {
                                    // An existing cache is reusable only if the shared helpers
                                    // exist and its library accepts this pointer; otherwise it
                                    // counts as a failed match.
                                    if (this.pyCDataGetNode != null && this.pyObjectStgDictNode != null && this.pyTypeStgDictNode != null && s1_.bufferLib_.accepts(pointer)) {
                                        inliningTarget0__ = s1_;
                                    } else {
                                        count0__++;
                                        s1_ = null;
                                    }
                                }
                                // At most one cached instance is allowed. If an existing cache
                                // rejected the pointer, count0__ is 1, no second one is made and
                                // control falls through to the uncached variant.
                                if (s1_ == null && count0__ < 1) {
                                    s1_ = this.insert(new Pointer_subscriptSlice0Data());
                                    inliningTarget0__ = s1_;
                                    // The library is created for this pointer; later calls reuse
                                    // it only while accepts holds.
                                    PythonBufferAccessLibrary bufferLib__ = (s1_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.create(pointer)));
                                    Objects.requireNonNull(bufferLib__, "Specialization 'Pointer_subscriptSlice(VirtualFrame, CDataObject, PSlice, Node, PythonBufferAccessLibrary, PyCDataGetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode, PyNumberAsSizeNode, FromByteArrayNode, SwitchEncodingNode)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.bufferLib_ = bufferLib__;
                                    CDataTypeBuiltins.PyCDataGetNode pyCDataGetNode__shared = pyCDataGetNode;
                                    CDataTypeBuiltins.PyCDataGetNode pyCDataGetNode__;
                                    if (pyCDataGetNode__shared != null) {
                                        pyCDataGetNode__ = pyCDataGetNode__shared;
                                    } else {
                                        pyCDataGetNode__ = s1_.insert(CDataTypeBuiltinsFactory.PyCDataGetNodeGen.create());
                                        if (pyCDataGetNode__ == null) {
                                            throw new IllegalStateException("Specialization 'Pointer_subscriptSlice(VirtualFrame, CDataObject, PSlice, Node, PythonBufferAccessLibrary, PyCDataGetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode, PyNumberAsSizeNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'pyCDataGetNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                    if (pyCDataGetNode__shared == null) {
                                        this.pyCDataGetNode = pyCDataGetNode__;
                                    }
                                    StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__shared = pyObjectStgDictNode;
                                    StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__;
                                    if (pyObjectStgDictNode__shared != null) {
                                        pyObjectStgDictNode__ = pyObjectStgDictNode__shared;
                                    } else {
                                        pyObjectStgDictNode__ = s1_.insert(StgDictBuiltinsFactory.PyObjectStgDictNodeGen.create());
                                        if (pyObjectStgDictNode__ == null) {
                                            throw new IllegalStateException("Specialization 'Pointer_subscriptSlice(VirtualFrame, CDataObject, PSlice, Node, PythonBufferAccessLibrary, PyCDataGetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode, PyNumberAsSizeNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'pyObjectStgDictNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                    if (pyObjectStgDictNode__shared == null) {
                                        this.pyObjectStgDictNode = pyObjectStgDictNode__;
                                    }
                                    StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__shared = pyTypeStgDictNode;
                                    StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__;
                                    if (pyTypeStgDictNode__shared != null) {
                                        pyTypeStgDictNode__ = pyTypeStgDictNode__shared;
                                    } else {
                                        pyTypeStgDictNode__ = s1_.insert(StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create());
                                        if (pyTypeStgDictNode__ == null) {
                                            throw new IllegalStateException("Specialization 'Pointer_subscriptSlice(VirtualFrame, CDataObject, PSlice, Node, PythonBufferAccessLibrary, PyCDataGetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode, PyNumberAsSizeNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'pyTypeStgDictNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                    if (pyTypeStgDictNode__shared == null) {
                                        this.pyTypeStgDictNode = pyTypeStgDictNode__;
                                    }
                                    // FromByteArrayNode and SwitchEncodingNode are kept per data
                                    // node, not shared, so each slice variant holds its own pair.
                                    TruffleString.FromByteArrayNode fromByteArrayNode__ = (s1_.insert(TruffleString.FromByteArrayNode.create()));
                                    Objects.requireNonNull(fromByteArrayNode__, "Specialization 'Pointer_subscriptSlice(VirtualFrame, CDataObject, PSlice, Node, PythonBufferAccessLibrary, PyCDataGetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode, PyNumberAsSizeNode, FromByteArrayNode, SwitchEncodingNode)' cache 'fromByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.fromByteArrayNode_ = fromByteArrayNode__;
                                    TruffleString.SwitchEncodingNode switchEncodingNode__ = (s1_.insert(TruffleString.SwitchEncodingNode.create()));
                                    Objects.requireNonNull(switchEncodingNode__, "Specialization 'Pointer_subscriptSlice(VirtualFrame, CDataObject, PSlice, Node, PythonBufferAccessLibrary, PyCDataGetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode, PyNumberAsSizeNode, FromByteArrayNode, SwitchEncodingNode)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.switchEncodingNode_ = switchEncodingNode__;
                                    // Publishes the new cache only if the field still holds the
                                    // value read at the start of the pass. If another thread
                                    // changed it, this work is dropped and the loop runs again.
                                    if (!(POINTER_SUBSCRIPT_SLICE0_CACHE_UPDATER.compareAndSet(this, s1_original_, s1_))) {
                                        continue;
                                    }
                                    state_ = state_ | 0b10 /* add-active Pointer_subscriptSlice(VirtualFrame, CDataObject, PSlice, Node, PythonBufferAccessLibrary, PyCDataGetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode, PyNumberAsSizeNode, FromByteArrayNode, SwitchEncodingNode) */;
                                    this.state_ = state_;
                                }
                                // Runs with either a reused or a newly installed cache; the shared
                                // helpers are read from the fields, which are set by this point.
                                if (s1_ != null) {
                                    return Pointer_subscriptSlice(frameValue, pointer, slice, inliningTarget0__, s1_.bufferLib_, this.pyCDataGetNode, this.pyObjectStgDictNode, this.pyTypeStgDictNode, INLINED_POINTER_SUBSCRIPT_SLICE0_READ_POINTER_NODE_, INLINED_POINTER_SUBSCRIPT_SLICE0_AS_SIZE_NODE_, s1_.fromByteArrayNode_, s1_.switchEncodingNode_);
                                }
                                // Leaves the loop without a match and continues to the uncached
                                // variant.
                                break;
                            }
                        }
                        PythonBufferAccessLibrary bufferLib__ = null;
                        Node inliningTarget1__ = null;
                        {
                            // Same encapsulating-node handling as the fast path, covering the
                            // creation of the data node and the first call.
                            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                            Node prev_ = encapsulating_.set(this);
                            try {
                                Pointer_subscriptSlice1Data s2_ = this.insert(new Pointer_subscriptSlice1Data());
                                inliningTarget1__ = s2_;
                                // The uncached library is fetched, not stored; the data node keeps
                                // only the string helpers and the inlined helpers' state.
                                bufferLib__ = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
                                CDataTypeBuiltins.PyCDataGetNode pyCDataGetNode__shared = pyCDataGetNode;
                                CDataTypeBuiltins.PyCDataGetNode pyCDataGetNode__;
                                if (pyCDataGetNode__shared != null) {
                                    pyCDataGetNode__ = pyCDataGetNode__shared;
                                } else {
                                    pyCDataGetNode__ = s2_.insert(CDataTypeBuiltinsFactory.PyCDataGetNodeGen.create());
                                    if (pyCDataGetNode__ == null) {
                                        throw new IllegalStateException("Specialization 'Pointer_subscriptSlice(VirtualFrame, CDataObject, PSlice, Node, PythonBufferAccessLibrary, PyCDataGetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode, PyNumberAsSizeNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'pyCDataGetNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (pyCDataGetNode__shared == null) {
                                    this.pyCDataGetNode = pyCDataGetNode__;
                                }
                                StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__shared = pyObjectStgDictNode;
                                StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__;
                                if (pyObjectStgDictNode__shared != null) {
                                    pyObjectStgDictNode__ = pyObjectStgDictNode__shared;
                                } else {
                                    pyObjectStgDictNode__ = s2_.insert(StgDictBuiltinsFactory.PyObjectStgDictNodeGen.create());
                                    if (pyObjectStgDictNode__ == null) {
                                        throw new IllegalStateException("Specialization 'Pointer_subscriptSlice(VirtualFrame, CDataObject, PSlice, Node, PythonBufferAccessLibrary, PyCDataGetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode, PyNumberAsSizeNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'pyObjectStgDictNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (pyObjectStgDictNode__shared == null) {
                                    this.pyObjectStgDictNode = pyObjectStgDictNode__;
                                }
                                StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__shared = pyTypeStgDictNode;
                                StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__;
                                if (pyTypeStgDictNode__shared != null) {
                                    pyTypeStgDictNode__ = pyTypeStgDictNode__shared;
                                } else {
                                    pyTypeStgDictNode__ = s2_.insert(StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create());
                                    if (pyTypeStgDictNode__ == null) {
                                        throw new IllegalStateException("Specialization 'Pointer_subscriptSlice(VirtualFrame, CDataObject, PSlice, Node, PythonBufferAccessLibrary, PyCDataGetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode, PyNumberAsSizeNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'pyTypeStgDictNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (pyTypeStgDictNode__shared == null) {
                                    this.pyTypeStgDictNode = pyTypeStgDictNode__;
                                }
                                TruffleString.FromByteArrayNode fromByteArrayNode__ = (s2_.insert(TruffleString.FromByteArrayNode.create()));
                                Objects.requireNonNull(fromByteArrayNode__, "Specialization 'Pointer_subscriptSlice(VirtualFrame, CDataObject, PSlice, Node, PythonBufferAccessLibrary, PyCDataGetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode, PyNumberAsSizeNode, FromByteArrayNode, SwitchEncodingNode)' cache 'fromByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s2_.fromByteArrayNode_ = fromByteArrayNode__;
                                TruffleString.SwitchEncodingNode switchEncodingNode__ = (s2_.insert(TruffleString.SwitchEncodingNode.create()));
                                Objects.requireNonNull(switchEncodingNode__, "Specialization 'Pointer_subscriptSlice(VirtualFrame, CDataObject, PSlice, Node, PythonBufferAccessLibrary, PyCDataGetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode, PyNumberAsSizeNode, FromByteArrayNode, SwitchEncodingNode)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s2_.switchEncodingNode_ = switchEncodingNode__;
                                // Orders all writes into the new data node before it becomes
                                // visible through pointer_subscriptSlice1_cache.
                                VarHandle.storeStoreFence();
                                this.pointer_subscriptSlice1_cache = s2_;
                                // Dropping the cached variant's data node removes its children
                                // from the tree, so only one slice variant stays.
                                this.pointer_subscriptSlice0_cache = null;
                                // Clears bit 1 and sets bit 2 in one step. For example, from
                                // 0b0011 (item and cached slice) the result is (0b0011 & ~0b10) |
                                // 0b100 = 0b0101.
                                state_ = (state_ & ~0b10 /* remove-inactive Pointer_subscriptSlice(VirtualFrame, CDataObject, PSlice, Node, PythonBufferAccessLibrary, PyCDataGetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode, PyNumberAsSizeNode, FromByteArrayNode, SwitchEncodingNode) */) | 0b100 /* add-active Pointer_subscriptSlice(VirtualFrame, CDataObject, PSlice, Node, PythonBufferAccessLibrary, PyCDataGetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode, PyNumberAsSizeNode, FromByteArrayNode, SwitchEncodingNode) */;
                                this.state_ = state_;
                                return Pointer_subscriptSlice(frameValue, pointer, slice, inliningTarget1__, bufferLib__, pyCDataGetNode__, pyObjectStgDictNode__, pyTypeStgDictNode__, INLINED_POINTER_SUBSCRIPT_SLICE1_READ_POINTER_NODE_, INLINED_POINTER_SUBSCRIPT_SLICE1_AS_SIZE_NODE_, fromByteArrayNode__, switchEncodingNode__);
                            } finally {
                                encapsulating_.set(prev_);
                            }
                        }
                    }
                    Node inliningTarget2__ = null;
                    // Handles any remaining non-slice index, such as an index-like object. Integer
                    // indices never get here because the Integer branch above always returns.
                    if (!(PGuards.isPSlice(indexValue))) {
                        // This data node holds only inlined helper state; the shared helpers are
                        // stored on the outer node.
                        Pointer_subscriptData s5_ = this.insert(new Pointer_subscriptData());
                        inliningTarget2__ = s5_;
                        CDataTypeBuiltins.PyCDataGetNode pyCDataGetNode__shared = pyCDataGetNode;
                        CDataTypeBuiltins.PyCDataGetNode pyCDataGetNode__;
                        if (pyCDataGetNode__shared != null) {
                            pyCDataGetNode__ = pyCDataGetNode__shared;
                        } else {
                            pyCDataGetNode__ = s5_.insert(CDataTypeBuiltinsFactory.PyCDataGetNodeGen.create());
                            if (pyCDataGetNode__ == null) {
                                throw new IllegalStateException("Specialization 'Pointer_subscript(VirtualFrame, CDataObject, Object, Node, PyCDataGetNode, PyTypeStgDictNode, PyObjectStgDictNode, ReadPointerNode, PyNumberAsSizeNode, PyIndexCheckNode)' contains a shared cache with name 'pyCDataGetNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (pyCDataGetNode__shared == null) {
                            this.pyCDataGetNode = pyCDataGetNode__;
                        }
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__shared = pyTypeStgDictNode;
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__;
                        if (pyTypeStgDictNode__shared != null) {
                            pyTypeStgDictNode__ = pyTypeStgDictNode__shared;
                        } else {
                            pyTypeStgDictNode__ = s5_.insert(StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create());
                            if (pyTypeStgDictNode__ == null) {
                                throw new IllegalStateException("Specialization 'Pointer_subscript(VirtualFrame, CDataObject, Object, Node, PyCDataGetNode, PyTypeStgDictNode, PyObjectStgDictNode, ReadPointerNode, PyNumberAsSizeNode, PyIndexCheckNode)' contains a shared cache with name 'pyTypeStgDictNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (pyTypeStgDictNode__shared == null) {
                            this.pyTypeStgDictNode = pyTypeStgDictNode__;
                        }
                        StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__shared = pyObjectStgDictNode;
                        StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__;
                        if (pyObjectStgDictNode__shared != null) {
                            pyObjectStgDictNode__ = pyObjectStgDictNode__shared;
                        } else {
                            pyObjectStgDictNode__ = s5_.insert(StgDictBuiltinsFactory.PyObjectStgDictNodeGen.create());
                            if (pyObjectStgDictNode__ == null) {
                                throw new IllegalStateException("Specialization 'Pointer_subscript(VirtualFrame, CDataObject, Object, Node, PyCDataGetNode, PyTypeStgDictNode, PyObjectStgDictNode, ReadPointerNode, PyNumberAsSizeNode, PyIndexCheckNode)' contains a shared cache with name 'pyObjectStgDictNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (pyObjectStgDictNode__shared == null) {
                            this.pyObjectStgDictNode = pyObjectStgDictNode__;
                        }
                        // Publishes the fully built data node only after all its writes are
                        // ordered.
                        VarHandle.storeStoreFence();
                        this.pointer_subscript_cache = s5_;
                        state_ = state_ | 0b1000 /* add-active Pointer_subscript(VirtualFrame, CDataObject, Object, Node, PyCDataGetNode, PyTypeStgDictNode, PyObjectStgDictNode, ReadPointerNode, PyNumberAsSizeNode, PyIndexCheckNode) */;
                        this.state_ = state_;
                        return Pointer_subscript(frameValue, pointer, indexValue, inliningTarget2__, pyCDataGetNode__, pyTypeStgDictNode__, pyObjectStgDictNode__, INLINED_POINTER_SUBSCRIPT_READ_POINTER_NODE_, INLINED_POINTER_SUBSCRIPT_AS_SIZE_NODE_, INLINED_POINTER_SUBSCRIPT_INDEX_CHECK_NODE_);
                    }
                }
                // Reached when the receiver is not a CDataObject or no index guard matches.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, indexValue);
            }

            @Override
            public NodeCost getCost() {
                int state_ = this.state_;
                if ((state_ & 0b1111) == 0 /* is-not-active Pointer_item(CDataObject, int, Node, PyCDataGetNode, PyTypeStgDictNode, PyObjectStgDictNode, ReadPointerNode) || Pointer_subscriptSlice(VirtualFrame, CDataObject, PSlice, Node, PythonBufferAccessLibrary, PyCDataGetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode, PyNumberAsSizeNode, FromByteArrayNode, SwitchEncodingNode) || Pointer_subscriptSlice(VirtualFrame, CDataObject, PSlice, Node, PythonBufferAccessLibrary, PyCDataGetNode, PyObjectStgDictNode, PyTypeStgDictNode, ReadPointerNode, PyNumberAsSizeNode, FromByteArrayNode, SwitchEncodingNode) || Pointer_subscript(VirtualFrame, CDataObject, Object, Node, PyCDataGetNode, PyTypeStgDictNode, PyObjectStgDictNode, ReadPointerNode, PyNumberAsSizeNode, PyIndexCheckNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_ & 0b1111 & (state_ & 0b1111) - 0b1) == 0) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Per-node storage for the cached-library slice variant: the library bound to one
             * receiver kind, two TruffleString helpers and the slots of the inlined read-pointer
             * and as-size helpers.
             */
            @GeneratedBy(PyCPointerBuiltins.PointerGetItemNode.class)
            @DenyReplace
            private static final class Pointer_subscriptSlice0Data extends Node implements SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int pointer_subscriptSlice0_state_;
                /**
                 * Set once, before the data node is published through the compare-and-set, and
                 * checked with accepts on every fast-path use.
                 */
                @Child PythonBufferAccessLibrary bufferLib_;
                @Child @UnsafeAccessedField private Node pointer_subscriptSlice0_readPointerNode__field1_;
                @Child @UnsafeAccessedField private Node pointer_subscriptSlice0_asSizeNode__field1_;
                @Child @UnsafeAccessedField private Node pointer_subscriptSlice0_asSizeNode__field2_;
                @Child TruffleString.FromByteArrayNode fromByteArrayNode_;
                @Child TruffleString.SwitchEncodingNode switchEncodingNode_;

                Pointer_subscriptSlice0Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * Storage for the uncached-library slice variant. It has the same layout as the cached
             * one, minus the library field.
             */
            @GeneratedBy(PyCPointerBuiltins.PointerGetItemNode.class)
            @DenyReplace
            private static final class Pointer_subscriptSlice1Data extends Node implements SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int pointer_subscriptSlice1_state_;
                @Child @UnsafeAccessedField private Node pointer_subscriptSlice1_readPointerNode__field1_;
                @Child @UnsafeAccessedField private Node pointer_subscriptSlice1_asSizeNode__field1_;
                @Child @UnsafeAccessedField private Node pointer_subscriptSlice1_asSizeNode__field2_;
                @Child TruffleString.FromByteArrayNode fromByteArrayNode_;
                @Child TruffleString.SwitchEncodingNode switchEncodingNode_;

                Pointer_subscriptSlice1Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * Storage for Pointer_subscript: the state field and slots of its inlined
             * read-pointer, as-size and index-check helpers.
             */
            @GeneratedBy(PyCPointerBuiltins.PointerGetItemNode.class)
            @DenyReplace
            private static final class Pointer_subscriptData extends Node implements SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int pointer_subscript_state_;
                @Child @UnsafeAccessedField private Node pointer_subscript_readPointerNode__field1_;
                @Child @UnsafeAccessedField private Node pointer_subscript_asSizeNode__field1_;
                @Child @UnsafeAccessedField private Node pointer_subscript_asSizeNode__field2_;
                @Child @UnsafeAccessedField private Node pointer_subscript_indexCheckNode__field1_;

                Pointer_subscriptData() {
                }

                /**
                 * Reports NONE because it only stores state for the host node.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the outer node's static accessors a lookup that can reach this class's
                 * private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }
}
