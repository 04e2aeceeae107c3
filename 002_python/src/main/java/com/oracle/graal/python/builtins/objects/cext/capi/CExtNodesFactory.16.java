package com.oracle.graal.python.builtins.objects.cext.capi;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.graal.python.builtins.objects.cext.common.CExtContext;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToDynamicObjectNode;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToObjectNode;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Node implementations for CExtNodes. Each node has a cached variant, which keeps children per
 * call site, and a shared uncached variant.
 */
@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {

    @GeneratedBy(CExtNodes.UnicodeFromFormatNode.class)
    public static final class UnicodeFromFormatNodeGen extends CExtNodes.UnicodeFromFormatNode {

        private UnicodeFromFormatNodeGen() {
        }

        @Override
        public Object execute(TruffleString format, Object args) {
            // format and args pass through unchanged. Null or empty handling is left to doGeneric.
            return doGeneric(format, args);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static CExtNodes.UnicodeFromFormatNode create() {
            return new UnicodeFromFormatNodeGen();
        }

        /**
         * Returns the shared instance below. Callers must not adopt it or insert it into a tree.
         */
        @NeverDefault
        public static CExtNodes.UnicodeFromFormatNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CExtNodes.UnicodeFromFormatNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.UnicodeFromFormatNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(TruffleString format, Object args) {
                return doGeneric(format, args);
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
         * Created at class initialization and never replaced. All getUncached callers share it.
         */
        private static final Uncached UNCACHED = new Uncached();
    }

    @GeneratedBy(CExtNodes.CreateModuleNode.class)
    public static final class CreateModuleNodeGen extends CExtNodes.CreateModuleNode {

        /**
         * Bit 0 is set once the doGeneric caches are in place, and 0 means uninitialized. It is
         * compilation-final, so compiled code treats it as a constant and must be invalidated when
         * it changes.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private PythonObjectFactory factory_;
        /**
         * A profile, not a node, so it is compilation-final instead of a child. It needs no
         * insert, but it still takes the fence before publication.
         */
        @CompilerDirectives.CompilationFinal private ConditionProfile errOccurredProfile_;
        /**
         * Separate from readPointerNode_ below, though of the same type. doGeneric receives them
         * as two distinct arguments, so each keeps its own specialization state.
         */
        @Node.Child private CStructAccess.ReadPointerNode readPointer_;
        @Node.Child private CStructAccess.ReadI64Node readI64_;
        @Node.Child private InteropLibrary interopLib_;
        @Node.Child private CExtNodes.FromCharPointerNode fromCharPointerNode_;
        @Node.Child private WriteAttributeToObjectNode writeAttrNode_;
        @Node.Child private WriteAttributeToDynamicObjectNode writeAttrToMethodNode_;
        /**
         * Field name and parameter name differ from the node type. The value is a
         * CreateMethodNode.
         */
        @Node.Child private CExtNodes.CreateMethodNode addLegacyMethodNode_;
        @Node.Child private CApiTransitions.NativeToPythonStealingNode toJavaNode_;
        @Node.Child private CStructAccess.ReadPointerNode readPointerNode_;
        @Node.Child private CStructAccess.ReadI32Node readI32Node_;
        @Node.Child private PRaiseNode raiseNode_;

        private CreateModuleNodeGen() {
        }

        /**
         * Builds a module from spec, modname and def with the given C API context. All work is in
         * CreateModuleNode.doGeneric, and this node only supplies the cached helpers.
         */
        @Override
        public Object execute(CApiContext context, CExtContext.ModuleSpec spec, Object modname, Object def) {
            // Fast path: it runs only when the state is set and every cached value is non-null. If
            // any is missing, even with the state set, control falls through to re-specialization,
            // never to doGeneric with a null argument.
            int state = this.state_0_;
            if (state != 0) {
                PythonObjectFactory factory__ = factory_;
                if (factory__ != null) {
                    ConditionProfile errOccurredProfile__ = errOccurredProfile_;
                    if (errOccurredProfile__ != null) {
                        CStructAccess.ReadPointerNode readPointer__ = readPointer_;
                        if (readPointer__ != null) {
                            CStructAccess.ReadI64Node readI64__ = readI64_;
                            if (readI64__ != null) {
                                InteropLibrary interopLib__ = interopLib_;
                                if (interopLib__ != null) {
                                    CExtNodes.FromCharPointerNode fromCharPointerNode__ = fromCharPointerNode_;
                                    if (fromCharPointerNode__ != null) {
                                        WriteAttributeToObjectNode writeAttrNode__ = writeAttrNode_;
                                        if (writeAttrNode__ != null) {
                                            WriteAttributeToDynamicObjectNode writeAttrToMethodNode__ = writeAttrToMethodNode_;
                                            if (writeAttrToMethodNode__ != null) {
                                                CExtNodes.CreateMethodNode addLegacyMethodNode__ = addLegacyMethodNode_;
                                                if (addLegacyMethodNode__ != null) {
                                                    CApiTransitions.NativeToPythonStealingNode toJavaNode__ = toJavaNode_;
                                                    if (toJavaNode__ != null) {
                                                        CStructAccess.ReadPointerNode readPointerNode__ = readPointerNode_;
                                                        if (readPointerNode__ != null) {
                                                            CStructAccess.ReadI32Node readI32Node__ = readI32Node_;
                                                            if (readI32Node__ != null) {
                                                                PRaiseNode raiseNode__ = raiseNode_;
                                                                if (raiseNode__ != null) {
                                                                    return CExtNodes.CreateModuleNode.doGeneric(context, spec, modname, def, factory__, errOccurredProfile__, readPointer__, readI64__, interopLib__, fromCharPointerNode__, writeAttrNode__, writeAttrToMethodNode__, addLegacyMethodNode__, toJavaNode__, readPointerNode__, readI32Node__, raiseNode__);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Specializing inserts children and changes compilation-final fields. Compiled code
            // built on the old values must be invalidated, and the rest runs in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(context, spec, modname, def);
        }

        /**
         * Each call creates and inserts a fresh instance of every cached value, replacing any
         * already stored. Reaching here a second time therefore drops the earlier children and
         * their profiles.
         */
        private Object executeAndSpecialize(CApiContext context, CExtContext.ModuleSpec spec, Object modname, Object def) {
            int state = this.state_0_;
            PythonObjectFactory factory__ = (PythonObjectFactory) insert(PythonObjectFactory.create());
            // Null marks an uninitialized cache in the fast path. A null from the initializer
            // would make every call re-specialize, so it fails here instead.
            Objects.requireNonNull(factory__, "Specialization 'doGeneric(CApiContext, ModuleSpec, Object, Object, PythonObjectFactory, ConditionProfile, ReadPointerNode, ReadI64Node, InteropLibrary, FromCharPointerNode, WriteAttributeToObjectNode, WriteAttributeToDynamicObjectNode, CreateMethodNode, NativeToPythonStealingNode, ReadPointerNode, ReadI32Node, PRaiseNode)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence keeps the writes that build the child node ahead of the field store that
            // publishes it. Another thread that sees the non-null field in execute then sees a
            // fully built node. Keep the fence before every such assignment.
            VarHandle.storeStoreFence();
            factory_ = factory__;
            ConditionProfile errOccurredProfile__ = ConditionProfile.create();
            Objects.requireNonNull(errOccurredProfile__, "Specialization 'doGeneric(CApiContext, ModuleSpec, Object, Object, PythonObjectFactory, ConditionProfile, ReadPointerNode, ReadI64Node, InteropLibrary, FromCharPointerNode, WriteAttributeToObjectNode, WriteAttributeToDynamicObjectNode, CreateMethodNode, NativeToPythonStealingNode, ReadPointerNode, ReadI32Node, PRaiseNode)' cache 'errOccurredProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            errOccurredProfile_ = errOccurredProfile__;
            CStructAccess.ReadPointerNode readPointer__ = (CStructAccess.ReadPointerNode) insert(CStructAccessFactory.ReadPointerNodeGen.create());
            Objects.requireNonNull(readPointer__, "Specialization 'doGeneric(CApiContext, ModuleSpec, Object, Object, PythonObjectFactory, ConditionProfile, ReadPointerNode, ReadI64Node, InteropLibrary, FromCharPointerNode, WriteAttributeToObjectNode, WriteAttributeToDynamicObjectNode, CreateMethodNode, NativeToPythonStealingNode, ReadPointerNode, ReadI32Node, PRaiseNode)' cache 'readPointer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            readPointer_ = readPointer__;
            CStructAccess.ReadI64Node readI64__ = (CStructAccess.ReadI64Node) insert(CStructAccess.ReadI64Node.create());
            Objects.requireNonNull(readI64__, "Specialization 'doGeneric(CApiContext, ModuleSpec, Object, Object, PythonObjectFactory, ConditionProfile, ReadPointerNode, ReadI64Node, InteropLibrary, FromCharPointerNode, WriteAttributeToObjectNode, WriteAttributeToDynamicObjectNode, CreateMethodNode, NativeToPythonStealingNode, ReadPointerNode, ReadI32Node, PRaiseNode)' cache 'readI64' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            readI64_ = readI64__;
            // Dispatched interop library with a limit of 3: it caches up to three receiver kinds
            // before it falls back to a generic lookup.
            InteropLibrary interopLib__ = (InteropLibrary) insert((InteropLibrary) INTEROP_LIBRARY_.createDispatched(3));
            Objects.requireNonNull(interopLib__, "Specialization 'doGeneric(CApiContext, ModuleSpec, Object, Object, PythonObjectFactory, ConditionProfile, ReadPointerNode, ReadI64Node, InteropLibrary, FromCharPointerNode, WriteAttributeToObjectNode, WriteAttributeToDynamicObjectNode, CreateMethodNode, NativeToPythonStealingNode, ReadPointerNode, ReadI32Node, PRaiseNode)' cache 'interopLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            interopLib_ = interopLib__;
            CExtNodes.FromCharPointerNode fromCharPointerNode__ = (CExtNodes.FromCharPointerNode) insert(FromCharPointerNodeGen.create());
            Objects.requireNonNull(fromCharPointerNode__, "Specialization 'doGeneric(CApiContext, ModuleSpec, Object, Object, PythonObjectFactory, ConditionProfile, ReadPointerNode, ReadI64Node, InteropLibrary, FromCharPointerNode, WriteAttributeToObjectNode, WriteAttributeToDynamicObjectNode, CreateMethodNode, NativeToPythonStealingNode, ReadPointerNode, ReadI32Node, PRaiseNode)' cache 'fromCharPointerNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            fromCharPointerNode_ = fromCharPointerNode__;
            WriteAttributeToObjectNode writeAttrNode__ = (WriteAttributeToObjectNode) insert(WriteAttributeToObjectNode.create());
            Objects.requireNonNull(writeAttrNode__, "Specialization 'doGeneric(CApiContext, ModuleSpec, Object, Object, PythonObjectFactory, ConditionProfile, ReadPointerNode, ReadI64Node, InteropLibrary, FromCharPointerNode, WriteAttributeToObjectNode, WriteAttributeToDynamicObjectNode, CreateMethodNode, NativeToPythonStealingNode, ReadPointerNode, ReadI32Node, PRaiseNode)' cache 'writeAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            writeAttrNode_ = writeAttrNode__;
            WriteAttributeToDynamicObjectNode writeAttrToMethodNode__ = (WriteAttributeToDynamicObjectNode) insert(WriteAttributeToDynamicObjectNode.create());
            Objects.requireNonNull(writeAttrToMethodNode__, "Specialization 'doGeneric(CApiContext, ModuleSpec, Object, Object, PythonObjectFactory, ConditionProfile, ReadPointerNode, ReadI64Node, InteropLibrary, FromCharPointerNode, WriteAttributeToObjectNode, WriteAttributeToDynamicObjectNode, CreateMethodNode, NativeToPythonStealingNode, ReadPointerNode, ReadI32Node, PRaiseNode)' cache 'writeAttrToMethodNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            writeAttrToMethodNode_ = writeAttrToMethodNode__;
            CExtNodes.CreateMethodNode addLegacyMethodNode__ = (CExtNodes.CreateMethodNode) insert(CExtNodesFactory.CreateMethodNodeGen.create());
            Objects.requireNonNull(addLegacyMethodNode__, "Specialization 'doGeneric(CApiContext, ModuleSpec, Object, Object, PythonObjectFactory, ConditionProfile, ReadPointerNode, ReadI64Node, InteropLibrary, FromCharPointerNode, WriteAttributeToObjectNode, WriteAttributeToDynamicObjectNode, CreateMethodNode, NativeToPythonStealingNode, ReadPointerNode, ReadI32Node, PRaiseNode)' cache 'addLegacyMethodNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            addLegacyMethodNode_ = addLegacyMethodNode__;
            CApiTransitions.NativeToPythonStealingNode toJavaNode__ = (CApiTransitions.NativeToPythonStealingNode) insert(CApiTransitionsFactory.NativeToPythonStealingNodeGen.create());
            Objects.requireNonNull(toJavaNode__, "Specialization 'doGeneric(CApiContext, ModuleSpec, Object, Object, PythonObjectFactory, ConditionProfile, ReadPointerNode, ReadI64Node, InteropLibrary, FromCharPointerNode, WriteAttributeToObjectNode, WriteAttributeToDynamicObjectNode, CreateMethodNode, NativeToPythonStealingNode, ReadPointerNode, ReadI32Node, PRaiseNode)' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            toJavaNode_ = toJavaNode__;
            CStructAccess.ReadPointerNode readPointerNode__ = (CStructAccess.ReadPointerNode) insert(CStructAccessFactory.ReadPointerNodeGen.create());
            Objects.requireNonNull(readPointerNode__, "Specialization 'doGeneric(CApiContext, ModuleSpec, Object, Object, PythonObjectFactory, ConditionProfile, ReadPointerNode, ReadI64Node, InteropLibrary, FromCharPointerNode, WriteAttributeToObjectNode, WriteAttributeToDynamicObjectNode, CreateMethodNode, NativeToPythonStealingNode, ReadPointerNode, ReadI32Node, PRaiseNode)' cache 'readPointerNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            readPointerNode_ = readPointerNode__;
            CStructAccess.ReadI32Node readI32Node__ = (CStructAccess.ReadI32Node) insert(CStructAccessFactory.ReadI32NodeGen.create());
            Objects.requireNonNull(readI32Node__, "Specialization 'doGeneric(CApiContext, ModuleSpec, Object, Object, PythonObjectFactory, ConditionProfile, ReadPointerNode, ReadI64Node, InteropLibrary, FromCharPointerNode, WriteAttributeToObjectNode, WriteAttributeToDynamicObjectNode, CreateMethodNode, NativeToPythonStealingNode, ReadPointerNode, ReadI32Node, PRaiseNode)' cache 'readI32Node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            readI32Node_ = readI32Node__;
            PRaiseNode raiseNode__ = (PRaiseNode) insert(PRaiseNode.create());
            Objects.requireNonNull(raiseNode__, "Specialization 'doGeneric(CApiContext, ModuleSpec, Object, Object, PythonObjectFactory, ConditionProfile, ReadPointerNode, ReadI64Node, InteropLibrary, FromCharPointerNode, WriteAttributeToObjectNode, WriteAttributeToDynamicObjectNode, CreateMethodNode, NativeToPythonStealingNode, ReadPointerNode, ReadI32Node, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            raiseNode_ = raiseNode__;
            // The state bit is set only after all thirteen cached values are stored. A nonzero
            // state can still meet a null field, and execute checks each field for that case.
            state = state | 0b1;
            this.state_0_ = state;
            return CExtNodes.CreateModuleNode.doGeneric(context, spec, modname, def, factory__, errOccurredProfile__, readPointer__, readI64__, interopLib__, fromCharPointerNode__, writeAttrNode__, writeAttrToMethodNode__, addLegacyMethodNode__, toJavaNode__, readPointerNode__, readI32Node__, raiseNode__);
        }

        /**
         * UNINITIALIZED until the first execute has specialized. After that it stays MONOMORPHIC,
         * because only one specialization exists.
         */
        @Override
        public NodeCost getCost() {
            int state = this.state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Each call returns a new, unadopted instance. It must be inserted into a node tree before
         * its cached children can be created with insert.
         */
        @NeverDefault
        public static CExtNodes.CreateModuleNode create() {
            return new CreateModuleNodeGen();
        }

        /**
         * One shared instance, usable without adoption. Every call goes through uncached helpers
         * behind a boundary.
         */
        @NeverDefault
        public static CExtNodes.CreateModuleNode getUncached() {
            return UNCACHED;
        }

        /**
         * Not adoptable and marked DenyReplace, so the single shared instance is never placed into
         * or rewritten within a tree.
         */
        @GeneratedBy(CExtNodes.CreateModuleNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.CreateModuleNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(CApiContext context, CExtContext.ModuleSpec spec, Object modname, Object def) {
                // The arguments follow the same order as the cached call above. Both
                // ReadPointerNode parameters get the uncached instance here, unlike the two
                // separate nodes in the cached path.
                return CExtNodes.CreateModuleNode.doGeneric(context, spec, modname, def, PythonObjectFactory.getUncached(), ConditionProfile.getUncached(), CStructAccess.ReadPointerNode.getUncached(), CStructAccess.ReadI64Node.getUncached(), (InteropLibrary) INTEROP_LIBRARY_.getUncached(), CExtNodesFactory.FromCharPointerNodeGen.getUncached(), WriteAttributeToObjectNode.getUncached(), WriteAttributeToDynamicObjectNode.getUncached(), CExtNodesFactory.CreateMethodNodeGen.getUncached(), CApiTransitionsFactory.NativeToPythonStealingNodeGen.getUncached(), CStructAccess.ReadPointerNode.getUncached(), CStructAccessFactory.ReadI32NodeGen.getUncached(), PRaiseNode.getUncached());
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

        private static final Uncached UNCACHED = new Uncached();
    }

    /**
     * Resolved once per class and shared by the cached and uncached paths. The cached path takes
     * dispatched instances from it, and the uncached path takes the generic one.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);
}
