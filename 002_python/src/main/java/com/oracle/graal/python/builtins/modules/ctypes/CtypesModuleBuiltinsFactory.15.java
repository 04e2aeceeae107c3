package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodesFactory;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CtypesModuleBuiltins.class)
public final class CtypesModuleBuiltinsFactory {

    @GeneratedBy(CtypesModuleBuiltins.CastFunctionNode.class)
    protected static final class CastFunctionNodeGen extends CtypesModuleBuiltins.CastFunctionNode {

        private static final InlineSupport.StateField STATE_0_CastFunctionNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The state word is split by bit range. Bit 0 marks the cast path as active, bits 1 to 6
         * belong to the inlined set-item node, bits 7 and 8 to the object reader, and bits 9 to 11
         * to the pointer writer. The ranges must not overlap, or one inlined node would overwrite
         * another's state. The set-item node also keeps its child nodes in the five setItem fields
         * below.
         */
        private static final HashingStorageNodes.HashingStorageSetItem INLINED_SET_ITEM_ = HashingStorageNodesFactory.HashingStorageSetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageSetItem.class, STATE_0_CastFunctionNode_UPDATER.subUpdater(1, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem__field5_", Node.class)));
        private static final PointerNodes.ReadPythonObject INLINED_READ_PYTHON_OBJECT_ = PointerNodesFactory.ReadPythonObjectNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadPythonObject.class, STATE_0_CastFunctionNode_UPDATER.subUpdater(7, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readPythonObject__field1_", Node.class)));
        private static final PointerNodes.WritePointerNode INLINED_WRITE_POINTER_NODE_ = PointerNodesFactory.WritePointerNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.WritePointerNode.class, STATE_0_CastFunctionNode_UPDATER.subUpdater(9, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "writePointerNode__field1_", Node.class)));
        private static final CtypesModuleBuiltinsFactory.CastFunctionNodeGen.Uncached UNCACHED = new CtypesModuleBuiltinsFactory.CastFunctionNodeGen.Uncached();

        @GeneratedBy(CtypesModuleBuiltins.CastFunctionNode.class)
        @DenyReplace
        private static final class Uncached extends CtypesModuleBuiltins.CastFunctionNode {
            /**
             * This variant is shared and never adopted into a tree. It runs behind a boundary and
             * takes uncached helpers on every call, so it keeps no state between calls.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            Object execute(Object arg0Value, Object arg1Value, Object arg2Value) {
                if ((arg0Value instanceof Pointer) && (arg1Value instanceof Pointer) && (arg2Value instanceof Pointer)) {
                    Pointer arg0Value_ = (Pointer)arg0Value;
                    Pointer arg1Value_ = (Pointer)arg1Value;
                    Pointer arg2Value_ = (Pointer)arg2Value;
                    // The shared instance itself is passed as the inlining target. The uncached
                    // helpers do not depend on per-node fields.
                    return cast(arg0Value_, arg1Value_, arg2Value_, this, HashingStorageNodesFactory.HashingStorageSetItemNodeGen.getUncached(), CtypesNodesFactory.PyTypeCheckNodeGen.getUncached(), PythonObjectFactory.getUncached(), CallNode.getUncached(), CastCheckPtrTypeNodeGen.getUncached(), PointerNodesFactory.ReadPythonObjectNodeGen.getUncached(), PointerNodesFactory.WritePointerNodeGen.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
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
         * The compiled code treats this word as a constant. Any change to it must be preceded by a
         * transfer to the interpreter and an invalidation, which is why the slow path is only
         * reached through that call.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem__field5_;
        @Node.Child private CtypesNodes.PyTypeCheck pyTypeCheck_;
        @Node.Child private PythonObjectFactory factory_;
        @Node.Child private CallNode callNode_;
        @Node.Child private CtypesModuleBuiltins.CastCheckPtrTypeNode castCheckPtrTypeNode_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node readPythonObject__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node writePointerNode__field1_;

        private CastFunctionNodeGen() {
        }

        @Override
        Object execute(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active cast(Pointer, Pointer, Pointer, Node, HashingStorageSetItem, PyTypeCheck, PythonObjectFactory, CallNode, CastCheckPtrTypeNode, ReadPythonObject, WritePointerNode) */ && arg0Value instanceof Pointer) {
                Pointer arg0Value_ = (Pointer) arg0Value;
                if (arg1Value instanceof Pointer) {
                    Pointer arg1Value_ = (Pointer) arg1Value;
                    if (arg2Value instanceof Pointer) {
                        Pointer arg2Value_ = (Pointer) arg2Value;
                        CtypesNodes.PyTypeCheck pyTypeCheck__ = this.pyTypeCheck_;
                        // These null checks are kept even when bit 0 is set, because a reader may
                        // see the bit before the cached fields. If any field is null, the call
                        // falls through to the slow path, which inserts fresh nodes.
                        if (pyTypeCheck__ != null) {
                            PythonObjectFactory factory__ = this.factory_;
                            if (factory__ != null) {
                                CallNode callNode__ = this.callNode_;
                                if (callNode__ != null) {
                                    CtypesModuleBuiltins.CastCheckPtrTypeNode castCheckPtrTypeNode__ = this.castCheckPtrTypeNode_;
                                    if (castCheckPtrTypeNode__ != null) {
                                        // The inlined nodes keep their state in this node's
                                        // fields, so this node must be passed as their inlining
                                        // target.
                                        Node inliningTarget__ = this;
                                        return cast(arg0Value_, arg1Value_, arg2Value_, inliningTarget__, INLINED_SET_ITEM_, pyTypeCheck__, factory__, callNode__, castCheckPtrTypeNode__, INLINED_READ_PYTHON_OBJECT_, INLINED_WRITE_POINTER_NODE_);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Every miss lands here, including calls with non-Pointer arguments. Those calls never
            // set a state bit, so each one invalidates the compiled code again before it throws.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
        }

        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (arg0Value instanceof Pointer) {
                Pointer arg0Value_ = (Pointer) arg0Value;
                if (arg1Value instanceof Pointer) {
                    Pointer arg1Value_ = (Pointer) arg1Value;
                    if (arg2Value instanceof Pointer) {
                        Pointer arg2Value_ = (Pointer) arg2Value;
                        inliningTarget__ = this;
                        CtypesNodes.PyTypeCheck pyTypeCheck__ = (CtypesNodes.PyTypeCheck) super.insert(CtypesNodesFactory.PyTypeCheckNodeGen.create());
                        pyTypeCheck__ = Objects.requireNonNull(pyTypeCheck__, "Specialization 'cast(Pointer, Pointer, Pointer, Node, HashingStorageSetItem, PyTypeCheck, PythonObjectFactory, CallNode, CastCheckPtrTypeNode, ReadPythonObject, WritePointerNode)' cache 'pyTypeCheck' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence makes the inserted node fully visible before its reference is
                        // published. Another thread that reads the field therefore never sees a
                        // half-built node.
                        VarHandle.storeStoreFence();
                        this.pyTypeCheck_ = pyTypeCheck__;
                        PythonObjectFactory factory__ = (PythonObjectFactory) super.insert(PythonObjectFactory.create());
                        factory__ = Objects.requireNonNull(factory__, "Specialization 'cast(Pointer, Pointer, Pointer, Node, HashingStorageSetItem, PyTypeCheck, PythonObjectFactory, CallNode, CastCheckPtrTypeNode, ReadPythonObject, WritePointerNode)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.factory_ = factory__;
                        CallNode callNode__ = (CallNode) super.insert(CallNode.create());
                        callNode__ = Objects.requireNonNull(callNode__, "Specialization 'cast(Pointer, Pointer, Pointer, Node, HashingStorageSetItem, PyTypeCheck, PythonObjectFactory, CallNode, CastCheckPtrTypeNode, ReadPythonObject, WritePointerNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.callNode_ = callNode__;
                        CtypesModuleBuiltins.CastCheckPtrTypeNode castCheckPtrTypeNode__ = (CtypesModuleBuiltins.CastCheckPtrTypeNode) super.insert(CastCheckPtrTypeNodeGen.create());
                        castCheckPtrTypeNode__ = Objects.requireNonNull(castCheckPtrTypeNode__, "Specialization 'cast(Pointer, Pointer, Pointer, Node, HashingStorageSetItem, PyTypeCheck, PythonObjectFactory, CallNode, CastCheckPtrTypeNode, ReadPythonObject, WritePointerNode)' cache 'castCheckPtrTypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.castCheckPtrTypeNode_ = castCheckPtrTypeNode__;
                        // The active bit is set only after all four cached nodes have been stored.
                        // The fast path trusts the bit only together with its own non-null checks.
                        state_0 = state_0 | 0b1 /* add-active cast(Pointer, Pointer, Pointer, Node, HashingStorageSetItem, PyTypeCheck, PythonObjectFactory, CallNode, CastCheckPtrTypeNode, ReadPythonObject, WritePointerNode) */;
                        state_0_ = state_0;
                        return cast(arg0Value_, arg1Value_, arg2Value_, inliningTarget__, INLINED_SET_ITEM_, pyTypeCheck__, factory__, callNode__, castCheckPtrTypeNode__, INLINED_READ_PYTHON_OBJECT_, INLINED_WRITE_POINTER_NODE_);
                    }
                }
            }
            // Any argument that is not a Pointer, including null, ends here. State and fields are
            // left as they were. The three nulls mean no child node belongs to any of the three
            // arguments.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
        }

        /**
         * Only one path exists, so the cost is either uninitialized (bit 0 clear) or monomorphic.
         * It never becomes polymorphic.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active cast(Pointer, Pointer, Pointer, Node, HashingStorageSetItem, PyTypeCheck, PythonObjectFactory, CallNode, CastCheckPtrTypeNode, ReadPythonObject, WritePointerNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Each call returns a new node with empty state, so the first execution always takes the
         * slow path.
         */
        @NeverDefault
        public static CtypesModuleBuiltins.CastFunctionNode create() {
            return new CastFunctionNodeGen();
        }

        /**
         * All callers get the same instance, which is why it is marked never-adoptable.
         */
        @NeverDefault
        public static CtypesModuleBuiltins.CastFunctionNode getUncached() {
            return UNCACHED;
        }

    }
    @GeneratedBy(CtypesModuleBuiltins.MemmoveNode.class)
    protected static final class MemmoveNodeGen extends CtypesModuleBuiltins.MemmoveNode {

        private static final InlineSupport.StateField STATE_0_MemmoveNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bit 0 marks memmove as active, and bits 1 to 4 belong to the inlined memcpy node. Its
         * single child lives in memcpyNode__field1_.
         */
        private static final PointerNodes.MemcpyNode INLINED_MEMCPY_NODE_ = PointerNodesFactory.MemcpyNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.MemcpyNode.class, STATE_0_MemmoveNode_UPDATER.subUpdater(1, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "memcpyNode__field1_", Node.class)));
        private static final CtypesModuleBuiltinsFactory.MemmoveNodeGen.Uncached UNCACHED = new CtypesModuleBuiltinsFactory.MemmoveNodeGen.Uncached();

        @GeneratedBy(CtypesModuleBuiltins.MemmoveNode.class)
        @DenyReplace
        private static final class Uncached extends CtypesModuleBuiltins.MemmoveNode {
            @CompilerDirectives.TruffleBoundary
            @Override
            Object execute(Object arg0Value, Object arg1Value, Object arg2Value) {
                // The length must arrive as a boxed Long. An Integer such as 5 fails this check
                // and throws, even though it would fit in a long.
                if ((arg0Value instanceof Pointer) && (arg1Value instanceof Pointer) && (arg2Value instanceof Long)) {
                    Pointer arg0Value_ = (Pointer)arg0Value;
                    Pointer arg1Value_ = (Pointer)arg1Value;
                    long arg2Value_ = (long)arg2Value;
                    return memmove(arg0Value_, arg1Value_, arg2Value_, this, PointerNodesFactory.MemcpyNodeGen.getUncached(), PythonObjectFactory.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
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
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node memcpyNode__field1_;
        @Node.Child private PythonObjectFactory factory_;

        private MemmoveNodeGen() {
        }

        @Override
        Object execute(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active memmove(Pointer, Pointer, long, Node, MemcpyNode, PythonObjectFactory) */ && arg0Value instanceof Pointer) {
                Pointer arg0Value_ = (Pointer) arg0Value;
                if (arg1Value instanceof Pointer) {
                    Pointer arg1Value_ = (Pointer) arg1Value;
                    // The same Long rule applies on the cached path. Any other numeric box falls
                    // to the slow path and throws there too.
                    if (arg2Value instanceof Long) {
                        long arg2Value_ = (long) arg2Value;
                        PythonObjectFactory factory__ = this.factory_;
                        // Only the object factory is cached in a field. The memcpy helper is
                        // inlined and needs no null check.
                        if (factory__ != null) {
                            Node inliningTarget__ = this;
                            return memmove(arg0Value_, arg1Value_, arg2Value_, inliningTarget__, INLINED_MEMCPY_NODE_, factory__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
        }

        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (arg0Value instanceof Pointer) {
                Pointer arg0Value_ = (Pointer) arg0Value;
                if (arg1Value instanceof Pointer) {
                    Pointer arg1Value_ = (Pointer) arg1Value;
                    if (arg2Value instanceof Long) {
                        long arg2Value_ = (long) arg2Value;
                        inliningTarget__ = this;
                        // The factory is inserted as a child so it is adopted into this node's
                        // tree. It is published only after the fence below.
                        PythonObjectFactory factory__ = (PythonObjectFactory) super.insert(PythonObjectFactory.create());
                        factory__ = Objects.requireNonNull(factory__, "Specialization 'memmove(Pointer, Pointer, long, Node, MemcpyNode, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.factory_ = factory__;
                        // The bit is set after the factory field is written, matching the order
                        // used by the cast node.
                        state_0 = state_0 | 0b1 /* add-active memmove(Pointer, Pointer, long, Node, MemcpyNode, PythonObjectFactory) */;
                        state_0_ = state_0;
                        return memmove(arg0Value_, arg1Value_, arg2Value_, inliningTarget__, INLINED_MEMCPY_NODE_, factory__);
                    }
                }
            }
            // The failing arguments are reported as given. The state is left clear, so the next
            // call takes the slow path again.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
        }

        /**
         * The result is uninitialized until the first successful memmove and monomorphic from then
         * on.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active memmove(Pointer, Pointer, long, Node, MemcpyNode, PythonObjectFactory) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * A fresh node is returned each time, and none is shared between call sites.
         */
        @NeverDefault
        public static CtypesModuleBuiltins.MemmoveNode create() {
            return new MemmoveNodeGen();
        }

        /**
         * All callers share the single stateless instance.
         */
        @NeverDefault
        public static CtypesModuleBuiltins.MemmoveNode getUncached() {
            return UNCACHED;
        }

    }
}
