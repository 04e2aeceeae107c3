package com.oracle.graal.python.builtins.modules.ctypes;
import com.oracle.graal.python.builtins.modules.SysModuleBuiltins;
import com.oracle.graal.python.builtins.modules.SysModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesModuleBuiltins.PyDECREFNode;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesModuleBuiltins.PyINCREFNode;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesModuleBuiltins.PyObjFromPtrNode;
import com.oracle.graal.python.builtins.objects.cext.capi.CApiGuards;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodesFactory;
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
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Factories for PyObjFromPtrNode, PyINCREFNode and PyDECREFNode. Each factory is a stateless
 * singleton that builds a new node on every create call.
 */
@GeneratedBy(CtypesModuleBuiltins.class)
public final class CtypesModuleBuiltinsFactory {
    /**
     * Resolved once and shared by every node in this class. Each node builds its own dispatched
     * instance from it when needed.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(CtypesModuleBuiltins.PyObjFromPtrNode.class)
    protected static final class PyObjFromPtrNodeFactory implements NodeFactory<PyObjFromPtrNode> {

        private PyObjFromPtrNodeFactory() {
        }

        @Override
        public Class<PyObjFromPtrNode> getNodeClass() {
            return PyObjFromPtrNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single Node entry describes the one evaluated argument passed to execute.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One creation signature with an empty parameter list, matching the zero-argument
            // createNode.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public PyObjFromPtrNode createNode(Object... arguments) {
            // The only creation signature takes no parameters. Passing any argument throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<PyObjFromPtrNode> getInstance() {
            return PY_OBJ_FROM_PTR_NODE_FACTORY_INSTANCE;
        }

        /**
         * One shared factory instance is returned by getInstance. It keeps no state between create
         * calls.
         */
        private static final PyObjFromPtrNodeFactory PY_OBJ_FROM_PTR_NODE_FACTORY_INSTANCE = new PyObjFromPtrNodeFactory();

        @NeverDefault
        public static PyObjFromPtrNode create() {
            return new PyObjFromPtrNodeGen();
        }

        @GeneratedBy(PyObjFromPtrNode.class)
        protected static final class PyObjFromPtrNodeGen extends PyObjFromPtrNode {

            private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state");

            /**
             * The inlined audit node keeps its state in bits 0 and 1 of this node's state field
             * instead of in a child node. No other bits of that field are used in this class.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, STATE_UPDATER.subUpdater(0, 2)));

            /**
             * This class never touches this field directly. The audit node reads and updates it
             * through STATE_UPDATER, with this node as the inlining target.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state;

            private PyObjFromPtrNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object argValue) {
                // INLINED_AUDIT_NODE is one static instance shared by every node of this class.
                // Each call must pass the concrete node whose state field it should use.
                Node inliningTarget__ = this;
                return PyObjFromPtrNode.doit(argValue, inliningTarget__, INLINED_AUDIT_NODE);
            }

            @Override
            public NodeCost getCost() {
                // This node has one path and no specialization state of its own, so its cost never
                // changes after construction.
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    @GeneratedBy(CtypesModuleBuiltins.PyINCREFNode.class)
    protected static final class PyINCREFNodeFactory implements NodeFactory<PyINCREFNode> {

        private PyINCREFNodeFactory() {
        }

        @Override
        public Class<PyINCREFNode> getNodeClass() {
            return PyINCREFNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public PyINCREFNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<PyINCREFNode> getInstance() {
            return PY_INCREF_NODE_FACTORY_INSTANCE;
        }

        private static final PyINCREFNodeFactory PY_INCREF_NODE_FACTORY_INSTANCE = new PyINCREFNodeFactory();

        @NeverDefault
        public static PyINCREFNode create() {
            return new PyINCREFNodeGen();
        }

        @GeneratedBy(PyINCREFNode.class)
        protected static final class PyINCREFNodeGen extends PyINCREFNode {

            @CompilerDirectives.CompilationFinal private int state;
            @Node.Child private CExtNodes.AddRefCntNode ref;
            @Node.Child private InteropLibrary otherIlib;

            private PyINCREFNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object argValue) {
                int state_0_ = state;
                if (state_0_ != 0) {
                    // Bit 0b1 marks doNative as active and bit 0b10 marks other. The null checks
                    // keep the fast path from using a cached child that this thread does not yet
                    // see as stored, even when the bit is visible.
                    if ((state_0_ & 0b1) != 0 /* is-active doNative(Object, AddRefCntNode) */ && ref != null && CApiGuards.isNativeWrapper(argValue)) {
                        CExtNodes.AddRefCntNode refValue = ref;
                        return PyINCREFNode.doNative(argValue, refValue);
                    }
                    if ((state_0_ & 0b10) != 0 /* is-active other(Object, AddRefCntNode, InteropLibrary) */ && ref != null && otherIlib != null && !CApiGuards.isNativeWrapper(argValue)) {
                        CExtNodes.AddRefCntNode refValue = ref;
                        InteropLibrary ilibValue = otherIlib;
                        return PyINCREFNode.other(argValue, refValue, ilibValue);
                    }
                }
                // Any miss invalidates compiled code before rewriting. The state and child fields
                // are CompilationFinal, so compiled code may have folded their old values.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(argValue);
            }

            private Object executeAndSpecialize(Object argValue) {
                int state_0_ = state;
                if (CApiGuards.isNativeWrapper(argValue)) {
                    CExtNodes.AddRefCntNode refValue;
                    CExtNodes.AddRefCntNode sharedRef = this.ref;
                    if (sharedRef != null) {
                        refValue = sharedRef;
                    } else {
                        refValue = insert(CExtNodesFactory.AddRefCntNodeGen.create());
                        // Null is reserved to mean "not yet initialised" for this shared field. A
                        // null from create could not be told apart from that state, so it is
                        // rejected.
                        if (refValue == null) {
                            throw new IllegalStateException("Specialization 'doNative(Object, AddRefCntNode)' contains a shared cache with name 'incRefCntNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (ref == null) {
                        // The fence orders the construction of the inserted child before this
                        // field write. A thread on the fast path in execute therefore never reads
                        // a reference to a half-initialised node. The field is written only while
                        // it is still null, so both specializations end up sharing one
                        // AddRefCntNode.
                        VarHandle.storeStoreFence();
                        this.ref = refValue;
                    }
                    // The bit is set only after the cached child is stored. Both bits can be
                    // active on one node, for example state 0b11 after one call with a native
                    // wrapper and one call with another object.
                    state_0_ = state_0_ | 0b1 /* add-active doNative(Object, AddRefCntNode) */;
                    state = state_0_;
                    return PyINCREFNode.doNative(argValue, refValue);
                } else if (!CApiGuards.isNativeWrapper(argValue)) {
                    CExtNodes.AddRefCntNode refValue;
                    CExtNodes.AddRefCntNode sharedRef = this.ref;
                    if (sharedRef != null) {
                        refValue = sharedRef;
                    } else {
                        refValue = insert(CExtNodesFactory.AddRefCntNodeGen.create());
                        if (refValue == null) {
                            throw new IllegalStateException("Specialization 'other(Object, AddRefCntNode, InteropLibrary)' contains a shared cache with name 'incRefCntNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (ref == null) {
                        VarHandle.storeStoreFence();
                        this.ref = refValue;
                    }
                    // The dispatched library caches up to 2 receiver classes before it falls back
                    // to generic dispatch. Unlike ref, it is inserted and stored on every pass
                    // through this branch, replacing any earlier instance.
                    InteropLibrary ilibValue = this.insert((INTEROP_LIBRARY_.createDispatched(2)));
                    Objects.requireNonNull(ilibValue,
                            "Specialization 'other(Object, AddRefCntNode, InteropLibrary)' cache 'ilib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // This is the same publication order as for ref: fence first, then store. The
                    // fast path must not see a partly built library.
                    VarHandle.storeStoreFence();
                    this.otherIlib = ilibValue;
                    state_0_ = state_0_ | 0b10 /* add-active other(Object, AddRefCntNode, InteropLibrary) */;
                    state = state_0_;
                    return PyINCREFNode.other(argValue, refValue, ilibValue);
                } else {
                    throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {argValue});
                }
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // This is true only when exactly one bit is set. For example, 0b10 & 0b01 is
                    // 0, so one active specialization counts as monomorphic. With both active,
                    // 0b11 & 0b10 is 0b10, which counts as polymorphic.
                    if ((state & (state - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(CtypesModuleBuiltins.PyDECREFNode.class)
    protected static final class PyDECREFNodeFactory implements NodeFactory<PyDECREFNode> {

        private PyDECREFNodeFactory() {
        }

        @Override
        public Class<PyDECREFNode> getNodeClass() {
            return PyDECREFNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public PyDECREFNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<PyDECREFNode> getInstance() {
            return PY_DECREF_NODE_FACTORY_INSTANCE;
        }

        private static final PyDECREFNodeFactory PY_DECREF_NODE_FACTORY_INSTANCE = new PyDECREFNodeFactory();

        @NeverDefault
        public static PyDECREFNode create() {
            return new PyDECREFNodeGen();
        }

        @GeneratedBy(PyDECREFNode.class)
        protected static final class PyDECREFNodeGen extends PyDECREFNode {

            @CompilerDirectives.CompilationFinal private int state;
            @Node.Child private CExtNodes.SubRefCntNode dec;
            @Node.Child private CExtNodes.AddRefCntNode inc;
            @Node.Child private InteropLibrary otherIlib;

            private PyDECREFNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object argValue) {
                int state_0_ = state;
                if (state_0_ != 0) {
                    // Both specializations reuse dec and inc. Switching between native wrappers
                    // and other objects therefore never creates a second pair of reference-count
                    // nodes.
                    if ((state_0_ & 0b1) != 0 /* is-active doNative(Object, SubRefCntNode, AddRefCntNode) */ && dec != null && inc != null && CApiGuards.isNativeWrapper(argValue)) {
                        CExtNodes.SubRefCntNode decValue = dec;
                        CExtNodes.AddRefCntNode incValue = inc;
                        return PyDECREFNode.doNative(argValue, decValue, incValue);
                    }
                    if ((state_0_ & 0b10) != 0 /* is-active other(Object, SubRefCntNode, AddRefCntNode, InteropLibrary) */ && dec != null && inc != null && otherIlib != null && !CApiGuards.isNativeWrapper(argValue)) {
                        CExtNodes.SubRefCntNode decValue = dec;
                        CExtNodes.AddRefCntNode incValue = inc;
                        InteropLibrary ilibValue = otherIlib;
                        return PyDECREFNode.other(argValue, decValue, incValue, ilibValue);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(argValue);
            }

            private Object executeAndSpecialize(Object argValue) {
                int state_0_ = state;
                if (CApiGuards.isNativeWrapper(argValue)) {
                    CExtNodes.SubRefCntNode decValue;
                    CExtNodes.SubRefCntNode sharedDec = this.dec;
                    if (sharedDec != null) {
                        decValue = sharedDec;
                    } else {
                        decValue = insert(CExtNodesFactory.SubRefCntNodeGen.create());
                        if (decValue == null) {
                            throw new IllegalStateException("Specialization 'doNative(Object, SubRefCntNode, AddRefCntNode)' contains a shared cache with name 'decRefCntNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (dec == null) {
                        // Same rule as in the increment node: fence, then store, and only if no
                        // earlier call has stored a child.
                        VarHandle.storeStoreFence();
                        this.dec = decValue;
                    }
                    CExtNodes.AddRefCntNode incValue;
                    CExtNodes.AddRefCntNode sharedInc = this.inc;
                    if (sharedInc != null) {
                        incValue = sharedInc;
                    } else {
                        incValue = insert(CExtNodesFactory.AddRefCntNodeGen.create());
                        if (incValue == null) {
                            throw new IllegalStateException("Specialization 'doNative(Object, SubRefCntNode, AddRefCntNode)' contains a shared cache with name 'incRefCntNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (inc == null) {
                        VarHandle.storeStoreFence();
                        this.inc = incValue;
                    }
                    // This is set only after dec and inc are both stored. The fast path still
                    // checks each one for null before using it.
                    state_0_ = state_0_ | 0b1 /* add-active doNative(Object, SubRefCntNode, AddRefCntNode) */;
                    state = state_0_;
                    return PyDECREFNode.doNative(argValue, decValue, incValue);
                } else if (!CApiGuards.isNativeWrapper(argValue)) {
                    CExtNodes.SubRefCntNode decValue;
                    CExtNodes.SubRefCntNode sharedDec = this.dec;
                    if (sharedDec != null) {
                        decValue = sharedDec;
                    } else {
                        decValue = insert(CExtNodesFactory.SubRefCntNodeGen.create());
                        if (decValue == null) {
                            throw new IllegalStateException("Specialization 'other(Object, SubRefCntNode, AddRefCntNode, InteropLibrary)' contains a shared cache with name 'decRefCntNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (dec == null) {
                        VarHandle.storeStoreFence();
                        this.dec = decValue;
                    }
                    CExtNodes.AddRefCntNode incValue;
                    CExtNodes.AddRefCntNode sharedInc = this.inc;
                    if (sharedInc != null) {
                        incValue = sharedInc;
                    } else {
                        incValue = insert(CExtNodesFactory.AddRefCntNodeGen.create());
                        if (incValue == null) {
                            throw new IllegalStateException("Specialization 'other(Object, SubRefCntNode, AddRefCntNode, InteropLibrary)' contains a shared cache with name 'incRefCntNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (inc == null) {
                        VarHandle.storeStoreFence();
                        this.inc = incValue;
                    }
                    InteropLibrary ilibValue = this.insert((INTEROP_LIBRARY_.createDispatched(2)));
                    Objects.requireNonNull(ilibValue,
                            "Specialization 'other(Object, SubRefCntNode, AddRefCntNode, InteropLibrary)' cache 'ilib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence publishes the inserted library before otherIlib can be read on the
                    // fast path.
                    VarHandle.storeStoreFence();
                    this.otherIlib = ilibValue;
                    state_0_ = state_0_ | 0b10 /* add-active other(Object, SubRefCntNode, AddRefCntNode, InteropLibrary) */;
                    state = state_0_;
                    return PyDECREFNode.other(argValue, decValue, incValue, ilibValue);
                } else {
                    throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {argValue});
                }
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state & (state - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }
}
