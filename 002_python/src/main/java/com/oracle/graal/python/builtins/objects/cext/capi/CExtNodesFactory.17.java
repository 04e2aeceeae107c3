package com.oracle.graal.python.builtins.objects.cext.capi;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory;
import com.oracle.graal.python.builtins.objects.function.PBuiltinFunction;
import com.oracle.graal.python.builtins.objects.module.ModuleGetNameNode;
import com.oracle.graal.python.builtins.objects.module.ModuleGetNameNodeGen;
import com.oracle.graal.python.builtins.objects.module.PythonModule;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToDynamicObjectNode;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {
    /**
     * One resolved factory serves both node classes, for their dispatched and their uncached
     * interop libraries.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(CExtNodes.ExecModuleNode.class)
    public static final class ExecModuleNodeGen extends CExtNodes.ExecModuleNode {

        /**
         * Bit 0 of state_0_ records that doGeneric is active. Bits 1 to 10 are handed to the
         * inlined name node below, so this node must never use those bits for its own flags.
         */
        private static final InlineSupport.StateField STATE_0_ExecModuleNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The name node keeps no fields of its own. Its state lives in bits 1..10 of state_0_ and
         * its children in the five getNameNode__field fields, so those fields must keep the names
         * given here.
         */
        private static final ModuleGetNameNode INLINED_GET_NAME_NODE_ = ModuleGetNameNodeGen.inline(InlineSupport.InlineTarget.create(ModuleGetNameNode.class, ExecModuleNodeGen.STATE_0_ExecModuleNode_UPDATER.subUpdater(1, 10),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getNameNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getNameNode__field2_",
                                        Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getNameNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getNameNode__field4_",
                                        Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getNameNode__field5_", Node.class)));
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getNameNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getNameNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getNameNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getNameNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getNameNode__field5_;
        @Node.Child private CStructAccess.ReadI64Node readI64_;
        @Node.Child private CStructAccess.AllocateNode alloc_;
        @Node.Child private CStructAccess.ReadPointerNode readPointerNode_;
        @Node.Child private CStructAccess.ReadI32Node readI32Node_;
        @Node.Child private InteropLibrary interopLib_;
        @Node.Child private PRaiseNode raiseNode_;

        private ExecModuleNodeGen() {
        }

        @Override
        public int execute(CApiContext context, PythonModule extModule, Object moduleDefAdapter) {
            int state = state_0_;
            // Only bit 0 is tested, because the higher bits belong to the inlined name node. Each
            // child is still null-checked, so a state read before all fields are visible falls
            // through to specialization instead of passing null.
            if ((state & 0b1) != 0 /* is-active doGeneric */) {
                CStructAccess.ReadI64Node readI64Node__ = this.readI64_;
                if (readI64Node__ != null) {
                    CStructAccess.AllocateNode allocNode__ = this.alloc_;
                    if (allocNode__ != null) {
                        CStructAccess.ReadPointerNode readPointerNode__ = this.readPointerNode_;
                        if (readPointerNode__ != null) {
                            CStructAccess.ReadI32Node readI32Node__ = this.readI32Node_;
                            if (readI32Node__ != null) {
                                InteropLibrary interopLib__ = this.interopLib_;
                                if (interopLib__ != null) {
                                    PRaiseNode raiseNode__ = this.raiseNode_;
                                    if (raiseNode__ != null) {
                                        {
                                            // The inlined name node reads and writes its state
                                            // through the node it is given. It must be this node,
                                            // whose fields hold that state.
                                            Node inliningTarget = this;
                                            return CExtNodes.ExecModuleNode.doGeneric(context, extModule, moduleDefAdapter, inliningTarget, INLINED_GET_NAME_NODE_, readI64Node__, allocNode__, readPointerNode__, readI32Node__, interopLib__, raiseNode__);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Specializing rewrites the node, so it must leave compiled code first. This also
            // invalidates any code compiled while the node was uninitialized.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(context, extModule, moduleDefAdapter);
        }

        /**
         * This runs in the interpreter only. Each child is created and adopted through insert,
         * published, and then the doGeneric flag is set. The call then runs with the fresh
         * children, not by re-reading the fields.
         */
        private int executeAndSpecialize(CApiContext context, PythonModule extModule, Object moduleDefAdapter) {
            int state = state_0_;
            // This is the same as in execute, so the inlined name node addresses its state in this
            // instance.
            Node inliningTarget = null;
            inliningTarget = this;
            CStructAccess.ReadI64Node readI64Node__;
            readI64Node__ = (CStructAccess.ReadI64Node) this.insert((CStructAccess.ReadI64Node.create()));
            // A null cache would be read as "not yet specialized" by the fast path, which would
            // then keep respecializing. So null is rejected here instead of being stored.
            Objects.requireNonNull(readI64Node__, "Specialization 'doGeneric(CApiContext, PythonModule, Object, Node, ModuleGetNameNode, ReadI64Node, AllocateNode, ReadPointerNode, ReadI32Node, InteropLibrary, PRaiseNode)' cache 'readI64' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence makes sure the adopted child is fully built before its field becomes
            // non-null. Without it, another thread could see the field set on the fast path and
            // call a child that is only half initialized.
            VarHandle.storeStoreFence();
            this.readI64_ = readI64Node__;
            CStructAccess.AllocateNode allocNode__;
            allocNode__ = (CStructAccess.AllocateNode) this.insert((CStructAccessFactory.AllocateNodeGen.create()));
            Objects.requireNonNull(allocNode__, "Specialization 'doGeneric(CApiContext, PythonModule, Object, Node, ModuleGetNameNode, ReadI64Node, AllocateNode, ReadPointerNode, ReadI32Node, InteropLibrary, PRaiseNode)' cache 'alloc' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.alloc_ = allocNode__;
            CStructAccess.ReadPointerNode readPointerNode__;
            readPointerNode__ = (CStructAccess.ReadPointerNode) this.insert((CStructAccessFactory.ReadPointerNodeGen.create()));
            Objects.requireNonNull(readPointerNode__, "Specialization 'doGeneric(CApiContext, PythonModule, Object, Node, ModuleGetNameNode, ReadI64Node, AllocateNode, ReadPointerNode, ReadI32Node, InteropLibrary, PRaiseNode)' cache 'readPointerNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.readPointerNode_ = readPointerNode__;
            CStructAccess.ReadI32Node readI32Node__;
            readI32Node__ = (CStructAccess.ReadI32Node) this.insert((CStructAccessFactory.ReadI32NodeGen.create()));
            Objects.requireNonNull(readI32Node__, "Specialization 'doGeneric(CApiContext, PythonModule, Object, Node, ModuleGetNameNode, ReadI64Node, AllocateNode, ReadPointerNode, ReadI32Node, InteropLibrary, PRaiseNode)' cache 'readI32Node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.readI32Node_ = readI32Node__;
            InteropLibrary interopLib__;
            // The interop library caches up to 3 receiver shapes before it falls back to a generic
            // dispatch.
            interopLib__ = (InteropLibrary) this.insert((INTEROP_LIBRARY_.createDispatched(3)));
            Objects.requireNonNull(interopLib__, "Specialization 'doGeneric(CApiContext, PythonModule, Object, Node, ModuleGetNameNode, ReadI64Node, AllocateNode, ReadPointerNode, ReadI32Node, InteropLibrary, PRaiseNode)' cache 'interopLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.interopLib_ = interopLib__;
            PRaiseNode raiseNode__;
            raiseNode__ = (PRaiseNode) this.insert(PRaiseNode.create());
            Objects.requireNonNull(raiseNode__, "Specialization 'doGeneric(CApiContext, PythonModule, Object, Node, ModuleGetNameNode, ReadI64Node, AllocateNode, ReadPointerNode, ReadI32Node, InteropLibrary, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.raiseNode_ = raiseNode__;
            // The flag is set only after all six children are stored. OR-ing it in keeps whatever
            // the inlined name node has written to bits 1..10.
            state_0_ = state = state | 0b1;
            return CExtNodes.ExecModuleNode.doGeneric(context, extModule, moduleDefAdapter, inliningTarget, INLINED_GET_NAME_NODE_, readI64Node__, allocNode__, readPointerNode__, readI32Node__, interopLib__, raiseNode__);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            // Only bit 0 decides the cost, since the rest of the word belongs to the inlined node.
            if ((state & 0b1) == 0 /* is-not-active doGeneric */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static CExtNodes.ExecModuleNode create() {
            // Every call returns a new node with its state at zero, so the first execute always
            // goes through specialization.
            return new ExecModuleNodeGen();
        }

        @NeverDefault
        public static CExtNodes.ExecModuleNode getUncached() {
            // The uncached instance is one shared object. Because it is not adoptable, it can be
            // used without being inserted into a tree.
            return UNCACHED;
        }

        @GeneratedBy(CExtNodes.ExecModuleNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.ExecModuleNode {

            /**
             * The boundary keeps partial evaluation from inlining this path, because the uncached
             * helpers are not meant for compilation.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public int execute(CApiContext context, PythonModule extModule, Object moduleDefAdapter) {
                {
                    // The uncached name node keeps no state in this node, but doGeneric still
                    // expects an inlining target.
                    Node inliningTarget = this;
                    return CExtNodes.ExecModuleNode.doGeneric(context, extModule, moduleDefAdapter, inliningTarget, ModuleGetNameNodeGen.getUncached(), CStructAccess.ReadI64Node.getUncached(),
                                    CStructAccessFactory.AllocateNodeGen.getUncached(), CStructAccess.ReadPointerNode.getUncached(), CStructAccessFactory.ReadI32NodeGen.getUncached(), INTEROP_LIBRARY_.getUncached(),
                                    PRaiseNode.getUncached());
                }
            }

            @Override
            public NodeCost getCost() {
                // With no cached children, each call takes the fully generic path.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    @GeneratedBy(CExtNodes.CreateMethodNode.class)
    public static final class CreateMethodNodeGen extends CExtNodes.CreateMethodNode {

        private static final Uncached UNCACHED = new Uncached();

        /**
         * Nothing is inlined into this node, so the whole int is its own. Bit 0 is its only flag.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private InteropLibrary resultLib_;
        @Node.Child private CStructAccess.ReadPointerNode readPointerNode_;
        @Node.Child private CStructAccess.ReadI32Node readI32Node_;
        @Node.Child private CExtNodes.FromCharPointerNode fromCharPointerNode_;
        @Node.Child private PythonObjectFactory factory_;
        @Node.Child private WriteAttributeToDynamicObjectNode writeAttributeToDynamicObjectNode_;

        private CreateMethodNodeGen() {
        }

        @Override
        public PBuiltinFunction execute(Object methodDef, int methodFlags) {
            int state = state_0_;
            // Any non-zero state means doIt is active, because no other bits are used. Each child
            // is still null-checked before use, so a partly published set of fields leads to
            // specialization.
            if (state != 0 /* is-active doIt */) {
                InteropLibrary resultLib__ = this.resultLib_;
                if (resultLib__ != null) {
                    CStructAccess.ReadPointerNode readPointerNode__ = this.readPointerNode_;
                    if (readPointerNode__ != null) {
                        CStructAccess.ReadI32Node readI32Node__ = this.readI32Node_;
                        if (readI32Node__ != null) {
                            CExtNodes.FromCharPointerNode fromCharPointerNode__ = this.fromCharPointerNode_;
                            if (fromCharPointerNode__ != null) {
                                PythonObjectFactory factory__ = this.factory_;
                                if (factory__ != null) {
                                    WriteAttributeToDynamicObjectNode writeAttributeToDynamicObjectNode__ = this.writeAttributeToDynamicObjectNode_;
                                    if (writeAttributeToDynamicObjectNode__ != null) {
                                        return CExtNodes.CreateMethodNode.doIt(methodDef, methodFlags, resultLib__, readPointerNode__, readI32Node__, fromCharPointerNode__, factory__, writeAttributeToDynamicObjectNode__);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Leave compiled code before the node rewrites itself. Any code compiled for the
            // uninitialized state is dropped.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(methodDef, methodFlags);
        }

        /**
         * Each child is adopted with insert, fenced, and then stored, and the state bit is set
         * only after all six are in place.
         */
        private PBuiltinFunction executeAndSpecialize(Object methodDef, int methodFlags) {
            int state = state_0_;
            InteropLibrary resultLib__;
            // The result library caches up to 2 receiver shapes before it falls back to a generic
            // dispatch.
            resultLib__ = (InteropLibrary) this.insert((INTEROP_LIBRARY_.createDispatched(2)));
            // A null cache would leave the fast path seeing an unspecialized node forever, so null
            // is rejected.
            Objects.requireNonNull(resultLib__, "Specialization 'doIt(Object, int, InteropLibrary, ReadPointerNode, ReadI32Node, FromCharPointerNode, PythonObjectFactory, WriteAttributeToDynamicObjectNode)' cache 'resultLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence publishes the child only once it is fully constructed, for threads that
            // read the field on the fast path.
            VarHandle.storeStoreFence();
            this.resultLib_ = resultLib__;
            CStructAccess.ReadPointerNode readPointerNode__;
            readPointerNode__ = (CStructAccess.ReadPointerNode) this.insert((CStructAccessFactory.ReadPointerNodeGen.create()));
            Objects.requireNonNull(readPointerNode__, "Specialization 'doIt(Object, int, InteropLibrary, ReadPointerNode, ReadI32Node, FromCharPointerNode, PythonObjectFactory, WriteAttributeToDynamicObjectNode)' cache 'readPointerNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.readPointerNode_ = readPointerNode__;
            CStructAccess.ReadI32Node readI32Node__;
            readI32Node__ = (CStructAccess.ReadI32Node) this.insert((CStructAccessFactory.ReadI32NodeGen.create()));
            Objects.requireNonNull(readI32Node__, "Specialization 'doIt(Object, int, InteropLibrary, ReadPointerNode, ReadI32Node, FromCharPointerNode, PythonObjectFactory, WriteAttributeToDynamicObjectNode)' cache 'readI32Node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.readI32Node_ = readI32Node__;
            CExtNodes.FromCharPointerNode fromCharPointerNode__;
            fromCharPointerNode__ = (CExtNodes.FromCharPointerNode) this.insert((FromCharPointerNodeGen.create()));
            Objects.requireNonNull(fromCharPointerNode__, "Specialization 'doIt(Object, int, InteropLibrary, ReadPointerNode, ReadI32Node, FromCharPointerNode, PythonObjectFactory, WriteAttributeToDynamicObjectNode)' cache 'fromCharPointerNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.fromCharPointerNode_ = fromCharPointerNode__;
            PythonObjectFactory factory__;
            factory__ = (PythonObjectFactory) this.insert(PythonObjectFactory.create());
            Objects.requireNonNull(factory__, "Specialization 'doIt(Object, int, InteropLibrary, ReadPointerNode, ReadI32Node, FromCharPointerNode, PythonObjectFactory, WriteAttributeToDynamicObjectNode)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.factory_ = factory__;
            WriteAttributeToDynamicObjectNode writeAttributeToDynamicObjectNode__;
            writeAttributeToDynamicObjectNode__ = (WriteAttributeToDynamicObjectNode) this.insert(WriteAttributeToDynamicObjectNode.create());
            Objects.requireNonNull(writeAttributeToDynamicObjectNode__, "Specialization 'doIt(Object, int, InteropLibrary, ReadPointerNode, ReadI32Node, FromCharPointerNode, PythonObjectFactory, WriteAttributeToDynamicObjectNode)' cache 'writeAttributeToDynamicObjectNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.writeAttributeToDynamicObjectNode_ = writeAttributeToDynamicObjectNode__;
            // The flag is set last, after every child field has been written.
            state_0_ = state = state | 0b1;
            return CExtNodes.CreateMethodNode.doIt(methodDef, methodFlags, resultLib__, readPointerNode__, readI32Node__, fromCharPointerNode__, factory__, writeAttributeToDynamicObjectNode__);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            // A state of zero means doIt has never been specialized.
            if (state == 0 /* is-not-active doIt */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static CExtNodes.CreateMethodNode create() {
            // Each new node starts at state zero, so its first execute specializes.
            return new CreateMethodNodeGen();
        }

        @NeverDefault
        public static CExtNodes.CreateMethodNode getUncached() {
            // This is one shared uncached instance. It is not adoptable, so it is never inserted
            // into a tree.
            return UNCACHED;
        }

        @GeneratedBy(CExtNodes.CreateMethodNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.CreateMethodNode {

            /**
             * The boundary stops compilation from inlining this call, since it uses uncached
             * helpers.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public PBuiltinFunction execute(Object methodDef, int methodFlags) {
                // The uncached form of each helper is passed, because this node holds no children.
                return CExtNodes.CreateMethodNode.doIt(methodDef, methodFlags, INTEROP_LIBRARY_.getUncached(), CStructAccess.ReadPointerNode.getUncached(),
                                CStructAccessFactory.ReadI32NodeGen.getUncached(), FromCharPointerNodeGen.getUncached(), PythonObjectFactory.getUncached(),
                                WriteAttributeToDynamicObjectNode.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // The shared singleton must have no parent, so it refuses adoption.
                return false;
            }
        }
    }
}
