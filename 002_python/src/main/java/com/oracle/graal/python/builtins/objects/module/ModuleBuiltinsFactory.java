/*
 * Creates and runs the nodes behind the module built-ins: a three-argument construction node, and
 * nodes that list a module, read or replace its dict, look up its attributes with an exception
 * fallback, and get, delete or set annotations. Each factory is a stateless singleton that checks
 * the constructor arguments and builds its node. Each node keeps an int state word: low bits mark
 * which specializations are active, and higher bits are lent to inlined helper nodes. execute
 * tries the active specializations in a fixed order. On a miss it invalidates compiled code and
 * calls executeAndSpecialize, which creates and inserts cached children, publishes them behind a
 * store-store fence, sets the state bit and runs the chosen method.
 */
package com.oracle.graal.python.builtins.objects.module;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.module.ModuleBuiltins.AnnotationsNode;
import com.oracle.graal.python.builtins.objects.module.ModuleBuiltins.ModuleDictNode;
import com.oracle.graal.python.builtins.objects.module.ModuleBuiltins.ModuleDirNode;
import com.oracle.graal.python.builtins.objects.module.ModuleBuiltins.ModuleGetattritbuteNode;
import com.oracle.graal.python.builtins.objects.module.ModuleBuiltins.ModuleGetattritbuteNode.HandleGetattrExceptionNode;
import com.oracle.graal.python.builtins.objects.module.ModuleBuiltins.ModuleNode;
import com.oracle.graal.python.builtins.objects.object.ObjectBuiltins.GetAttributeNode;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToObjectNode;
import com.oracle.graal.python.nodes.builtins.ListNodes;
import com.oracle.graal.python.nodes.builtins.ListNodes.ConstructListNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.expression.CoerceToBooleanNode;
import com.oracle.graal.python.nodes.expression.CoerceToBooleanNodeFactory;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNode;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNodeGen;
import com.oracle.graal.python.nodes.object.GetOrCreateDictNode;
import com.oracle.graal.python.nodes.object.GetOrCreateDictNodeGen;
import com.oracle.graal.python.nodes.object.SetDictNode;
import com.oracle.graal.python.nodes.object.SetDictNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.graal.python.runtime.exception.PException;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds five node factories and one shared DynamicObjectLibrary factory and has no instance state.
 * Callers reach the nodes through getFactories or through each factory's getInstance and create
 * methods.
 */
@GeneratedBy(ModuleBuiltins.class)
public final class ModuleBuiltinsFactory {

    /**
     * Resolved once per class load and shared by every ModuleDictNodeGen. The cached-shape path of
     * that node asks it for a library specialized to the module object being handled.
     */
    private static final LibraryFactory<DynamicObjectLibrary> DYNAMIC_OBJECT_LIBRARY_ = LibraryFactory.resolve(DynamicObjectLibrary.class);

    /**
     * Returns the five factories in a fixed order. HandleGetattrExceptionNodeGen is not in the
     * list; it is only reached through its own create method when the attribute lookup node fills
     * its handleException child. Arrays.asList gives a fixed-size list, so callers cannot add or
     * remove entries.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(ModuleNodeFactory.getInstance(), ModuleDirNodeFactory.getInstance(),
                        ModuleDictNodeFactory.getInstance(), ModuleGetattritbuteNodeFactory.getInstance(),
                        AnnotationsNodeFactory.getInstance());
    }

    /**
     * Singleton factory for the three-argument construction node. It is the only factory here that
     * needs a constructor argument: an array of ReadArgumentNode.
     */
    @GeneratedBy(ModuleNode.class)
    public static final class ModuleNodeFactory implements NodeFactory<ModuleNode> {

        private ModuleNodeFactory() {
        }

        @Override
        public Class<ModuleNode> getNodeClass() {
            return ModuleNode.class;
        }

        /**
         * Declares three ReadArgumentNode children, matching the arguments0_, arguments1_ and
         * arguments2_ fields that ModuleNodeGen.execute evaluates in that order.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            ReadArgumentNode.class,
                            ReadArgumentNode.class,
                            ReadArgumentNode.class);
        }

        /**
         * Advertises exactly one constructor shape, a single ReadArgumentNode[] parameter;
         * createNode checks this shape before casting.
         */
        @Override
        public List<List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                                            ReadArgumentNode[].class));
        }

        /**
         * Accepts exactly one element that is either null or a ReadArgumentNode[]. A null element
         * reaches the constructor as a null array. Example: createNode() with no elements, or
         * createNode with a String element, throws IllegalArgumentException before any node is
         * built.
         */
        @Override
        public ModuleNode createNode(Object... constantArguments) {
            if (constantArguments.length == 1 && (constantArguments[0] == null || constantArguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) constantArguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNode> getInstance() {
            return INSTANCE;
        }

        /**
         * Built eagerly; the private constructor keeps it the only instance.
         */
        private static final ModuleNodeFactory INSTANCE = new ModuleNodeFactory();

        @NeverDefault
        public static ModuleNode create(ReadArgumentNode[] constantArguments) {
            return new ModuleNodeGen(constantArguments);
        }

        /**
         * Node with one specialization, module, guarded by the first argument being a PythonModule
         * and the second a TruffleString; the third argument passes through untyped. Bit 0 of
         * state_0_ marks the specialization active, and bits 1-7 belong to the inlined
         * GetOrCreateDictNode.
         */
        @GeneratedBy(ModuleNode.class)
        public static final class ModuleNodeGen extends ModuleNode {

            /**
             * Updater over state_0_ that lets inlined helpers read and write their own slice of
             * the same int.
             */
            private static final StateField STATE_0_ModuleNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined dict helper that owns 7 state bits starting at bit 1, leaving bit 0 for the
             * module specialization. It keeps its children in the four getDict__field fields
             * rather than in a node object of its own. The instance is static and shared by all
             * nodes; per-node data reaches it through the inlining target and those fields.
             */
            private static final GetOrCreateDictNode INLINED_GET_DICT_ = GetOrCreateDictNodeGen.inline(InlineTarget.create(GetOrCreateDictNode.class,
                            STATE_0_ModuleNode_UPDATER.subUpdater(1, 7),
                            ReferenceField.create(MethodHandles.lookup(), "getDict__field1_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "getDict__field2_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "getDict__field3_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "getDict__field4_", Node.class)));

            /**
             * Argument children, filled once in the constructor and evaluated on every execute
             * call.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            /**
             * Bit 0 records the module specialization; higher bits are written through
             * STATE_0_ModuleNode_UPDATER by the inlined dict helper. CompilationFinal lets
             * compiled code treat the value as a constant, so every change must come after an
             * invalidation.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;

            /**
             * Five separate attribute writers, so each one caches on its own. All are null until
             * the first executeAndSpecialize fills them.
             */
            @Child private WriteAttributeToObjectNode writeName_;
            @Child private WriteAttributeToObjectNode writeDoc_;
            @Child private WriteAttributeToObjectNode writePackage_;
            @Child private WriteAttributeToObjectNode writeLoader_;
            @Child private WriteAttributeToObjectNode writeSpec_;
            @Child @UnsafeAccessedField private Node getDict__field1_;
            @Child @UnsafeAccessedField private Node getDict__field2_;
            @Child @UnsafeAccessedField private Node getDict__field3_;
            @Child @UnsafeAccessedField private Node getDict__field4_;

            /**
             * Copies up to three entries of the cast array into the child fields, and missing
             * positions stay null. Example: a two-element array sets arguments0_ and arguments1_
             * and leaves arguments2_ null. A null array skips createCasts and leaves all three
             * fields null.
             */
            private ModuleNodeGen(ReadArgumentNode[] constantArguments) {
                ReadArgumentNode[] arguments__ = constantArguments != null ? this.createCasts(constantArguments) : null;
                this.arguments0_ = ((arguments__ != null && 0 < arguments__.length) ? arguments__[0] : null);
                this.arguments1_ = ((arguments__ != null && 1 < arguments__.length) ? arguments__[1] : null);
                this.arguments2_ = ((arguments__ != null && 2 < arguments__.length) ? arguments__[2] : null);
            }

            /**
             * Evaluates all three arguments before any check, so each argument read happens once
             * even when the fast path misses and the values go on to executeAndSpecialize. The
             * fast path needs the state bit, both type checks and all five writers to be non-null.
             * The nested null checks send a node seen in the middle of initialization to the slow
             * path instead of passing null on.
             */
            @Override
            public Object execute(VirtualFrame frame) {
                int state_0 = state_0_;
                Object arguments0Value = this.arguments0_.execute(frame);
                Object arguments1Value = this.arguments1_.execute(frame);
                Object arguments2Value = this.arguments2_.execute(frame);
                if ((state_0 & 0b1) != 0 /* is-active module(PythonModule, TruffleString, Object, Node, WriteAttributeToObjectNode, WriteAttributeToObjectNode, WriteAttributeToObjectNode, WriteAttributeToObjectNode, WriteAttributeToObjectNode, GetOrCreateDictNode) */ && arguments0Value instanceof PythonModule) {
                    PythonModule arguments0Value_ = (PythonModule) arguments0Value;
                    if (arguments1Value instanceof TruffleString) {
                        TruffleString arguments1Value_ = (TruffleString) arguments1Value;
                        WriteAttributeToObjectNode writeName__ = this.writeName_;
                        if (writeName__ != null) {
                            WriteAttributeToObjectNode writeDoc__ = this.writeDoc_;
                            if (writeDoc__ != null) {
                                WriteAttributeToObjectNode writePackage__ = this.writePackage_;
                                if (writePackage__ != null) {
                                    WriteAttributeToObjectNode writeLoader__ = this.writeLoader_;
                                    if (writeLoader__ != null) {
                                        WriteAttributeToObjectNode writeSpec__ = this.writeSpec_;
                                        if (writeSpec__ != null) {
                                            // The node itself is the inlining target, which gives
                                            // INLINED_GET_DICT_ access to this node's state bits
                                            // and its getDict__field children.
                                            Node inliningTarget__ = this;
                                            return module(arguments0Value_, arguments1Value_, arguments2Value, inliningTarget__, writeName__, writeDoc__, writePackage__, writeLoader__, writeSpec__, INLINED_GET_DICT_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Discards compiled code that relied on the current state before the slow path
                // changes state or children.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value, arguments1Value, arguments2Value);
            }

            /**
             * Slow path. When the types fit, it creates and inserts all five writers, publishes
             * each one, sets bit 0 and runs module. Any other type combination throws
             * UnsupportedSpecializationException with the three argument nodes and values, and
             * leaves the state unchanged.
             */
            private PNone executeAndSpecialize(Object arguments0Value, Object arguments1Value,
                            Object arguments2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments0Value instanceof PythonModule) {
                    PythonModule arguments0Value_ = (PythonModule) arguments0Value;
                    if (arguments1Value instanceof TruffleString) {
                        TruffleString arguments1Value_ = (TruffleString) arguments1Value;
                        inliningTarget__ = this;
                        WriteAttributeToObjectNode writeName__ = (this.insert((WriteAttributeToObjectNode.create())));
                        Objects.requireNonNull(writeName__, "Specialization 'module(PythonModule, TruffleString, Object, Node, WriteAttributeToObjectNode, WriteAttributeToObjectNode, WriteAttributeToObjectNode, WriteAttributeToObjectNode, WriteAttributeToObjectNode, GetOrCreateDictNode)' cache 'writeName' returned a 'null' default value. "
                                        + "The cache initializer must never return a default value for this cache. "
                                        + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence orders the stores inside the new child before the field store
                        // that publishes it, so another thread that sees the field also sees a
                        // fully built node.
                        VarHandle.storeStoreFence();
                        this.writeName_ = writeName__;
                        WriteAttributeToObjectNode writeDoc__ = (this.insert((WriteAttributeToObjectNode.create())));
                        Objects.requireNonNull(writeDoc__, "Specialization 'module(PythonModule, TruffleString, Object, Node, WriteAttributeToObjectNode, WriteAttributeToObjectNode, WriteAttributeToObjectNode, WriteAttributeToObjectNode, WriteAttributeToObjectNode, GetOrCreateDictNode)' cache 'writeDoc' returned a 'null' default value. "
                                        + "The cache initializer must never return a default value for this cache. "
                                        + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.writeDoc_ = writeDoc__;
                        WriteAttributeToObjectNode writePackage__ = (this.insert((WriteAttributeToObjectNode.create())));
                        Objects.requireNonNull(writePackage__, "Specialization 'module(PythonModule, TruffleString, Object, Node, WriteAttributeToObjectNode, WriteAttributeToObjectNode, WriteAttributeToObjectNode, WriteAttributeToObjectNode, WriteAttributeToObjectNode, GetOrCreateDictNode)' cache 'writePackage' returned a 'null' default value. "
                                        + "The cache initializer must never return a default value for this cache. "
                                        + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.writePackage_ = writePackage__;
                        WriteAttributeToObjectNode writeLoader__ = (this.insert((WriteAttributeToObjectNode.create())));
                        Objects.requireNonNull(writeLoader__, "Specialization 'module(PythonModule, TruffleString, Object, Node, WriteAttributeToObjectNode, WriteAttributeToObjectNode, WriteAttributeToObjectNode, WriteAttributeToObjectNode, WriteAttributeToObjectNode, GetOrCreateDictNode)' cache 'writeLoader' returned a 'null' default value. "
                                        + "The cache initializer must never return a default value for this cache. "
                                        + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.writeLoader_ = writeLoader__;
                        WriteAttributeToObjectNode writeSpec__ = (this.insert((WriteAttributeToObjectNode.create())));
                        Objects.requireNonNull(writeSpec__, "Specialization 'module(PythonModule, TruffleString, Object, Node, WriteAttributeToObjectNode, WriteAttributeToObjectNode, WriteAttributeToObjectNode, WriteAttributeToObjectNode, WriteAttributeToObjectNode, GetOrCreateDictNode)' cache 'writeSpec' returned a 'null' default value. "
                                        + "The cache initializer must never return a default value for this cache. "
                                        + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.writeSpec_ = writeSpec__;
                        // The state bit is set only after all five writers are stored, so the fast
                        // path on this thread never sees the bit with a writer missing.
                        state_0 = state_0 | 0b1 /* add-active module(PythonModule, TruffleString, Object, Node, WriteAttributeToObjectNode, WriteAttributeToObjectNode, WriteAttributeToObjectNode, WriteAttributeToObjectNode, WriteAttributeToObjectNode, GetOrCreateDictNode) */;
                        state_0_ = state_0;
                        return module(arguments0Value_, arguments1Value_, arguments2Value, inliningTarget__, writeName__, writeDoc__, writePackage__, writeLoader__, writeSpec__, INLINED_GET_DICT_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }

            /**
             * With a single specialization the result is UNINITIALIZED while bit 0 is clear and
             * MONOMORPHIC once it is set; it is never POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-single-active module(PythonModule, TruffleString, Object, Node, WriteAttributeToObjectNode, WriteAttributeToObjectNode, WriteAttributeToObjectNode, WriteAttributeToObjectNode, WriteAttributeToObjectNode, GetOrCreateDictNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * Singleton factory for the one-argument listing node; it takes no constructor arguments.
     */
    @GeneratedBy(ModuleDirNode.class)
    public static final class ModuleDirNodeFactory implements NodeFactory<ModuleDirNode> {

        private ModuleDirNodeFactory() {
        }

        @Override
        public Class<ModuleDirNode> getNodeClass() {
            return ModuleDirNode.class;
        }

        /**
         * One child slot of plain Node type. The node has no argument children and gets its value
         * through execute.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            Node.class);
        }

        /**
         * An empty inner list stands for one constructor with no parameters.
         */
        @Override
        public List<List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                            ));
        }

        /**
         * Only an empty argument list is valid; any element throws IllegalArgumentException.
         */
        @Override
        public ModuleDirNode createNode(Object... constantArguments) {
            if (constantArguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleDirNode> getInstance() {
            return INSTANCE;
        }

        private static final ModuleDirNodeFactory INSTANCE = new ModuleDirNodeFactory();

        @NeverDefault
        public static ModuleDirNode create() {
            return new ModuleDirNodeGen();
        }

        /**
         * Single specialization, dir, for a PythonModule argument. Bit 0 of state_0_ marks it
         * active, bits 1-20 serve the inlined builtin-object profile and bits 21-25 the inlined
         * attribute lookup. Only six bits are left above bit 25, too few for the 8 bits of the
         * storage get-item helper, so that helper uses state_1_.
         */
        @GeneratedBy(ModuleDirNode.class)
        public static final class ModuleDirNodeGen extends ModuleDirNode {

            private static final StateField STATE_0_ModuleDirNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            private static final StateField STATE_1_ModuleDirNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * Profile inlined with a 20-bit slice that starts at bit 1, plus one child field.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_IS_DICT_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                            STATE_0_ModuleDirNode_UPDATER.subUpdater(1, 20),
                            ReferenceField.create(MethodHandles.lookup(), "isDictProfile__field1_", Node.class)));
            /**
             * Attribute lookup inlined with a 5-bit slice at bits 21-25 and ten child fields for
             * its own caches.
             */
            private static final PyObjectLookupAttr INLINED_LOOKUP_ = PyObjectLookupAttrNodeGen.inline(InlineTarget.create(PyObjectLookupAttr.class,
                            STATE_0_ModuleDirNode_UPDATER.subUpdater(21, 5),
                            ReferenceField.create(MethodHandles.lookup(), "lookup__field1_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "lookup__field2_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "lookup__field3_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "lookup__field4_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "lookup__field5_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "lookup__field6_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "lookup__field7_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "lookup__field8_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "lookup__field9_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "lookup__field10_", Node.class)));
            /**
             * Storage get-item helper placed in bits 0-7 of the second state word, with five child
             * fields.
             */
            private static final HashingStorageNodes.HashingStorageGetItem INLINED_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class,
                            STATE_1_ModuleDirNode_UPDATER.subUpdater(0, 8),
                            ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "getItem__field2_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "getItem__field3_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "getItem__field4_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "getItem__field5_", Node.class)));

            /**
             * state_0_ is shared by the specialization bit and two inlined helpers; state_1_ is
             * used only by INLINED_GET_ITEM_.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @CompilationFinal @UnsafeAccessedField private int state_1_;
            @Child @UnsafeAccessedField private Node isDictProfile__field1_;
            /**
             * The list constructor and the call node are the only children that
             * executeAndSpecialize creates; the inlined helpers manage their own field children.
             */
            @Child private ConstructListNode constructListNode_;
            @Child private CallNode callNode_;
            @Child @UnsafeAccessedField private Node lookup__field1_;
            @Child @UnsafeAccessedField private Node lookup__field2_;
            @Child @UnsafeAccessedField private Node lookup__field3_;
            @Child @UnsafeAccessedField private Node lookup__field4_;
            @Child @UnsafeAccessedField private Node lookup__field5_;
            @Child @UnsafeAccessedField private Node lookup__field6_;
            @Child @UnsafeAccessedField private Node lookup__field7_;
            @Child @UnsafeAccessedField private Node lookup__field8_;
            @Child @UnsafeAccessedField private Node lookup__field9_;
            @Child @UnsafeAccessedField private Node lookup__field10_;
            @Child @UnsafeAccessedField private Node getItem__field1_;
            @Child @UnsafeAccessedField private Node getItem__field2_;
            @Child @UnsafeAccessedField private Node getItem__field3_;
            @Child @UnsafeAccessedField private Node getItem__field4_;
            @Child @UnsafeAccessedField private Node getItem__field5_;

            private ModuleDirNodeGen() {
            }

            /**
             * The fast path runs dir only when bit 0 is set, the argument is a PythonModule and
             * both cached children are present. Any other argument goes to executeAndSpecialize,
             * which throws for values that are not modules.
             */
            @Override
            public Object execute(VirtualFrame frame, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active dir(VirtualFrame, PythonModule, Node, IsBuiltinObjectProfile, ConstructListNode, CallNode, PyObjectLookupAttr, HashingStorageGetItem) */ && arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    ConstructListNode constructListNode__ = this.constructListNode_;
                    if (constructListNode__ != null) {
                        CallNode callNode__ = this.callNode_;
                        if (callNode__ != null) {
                            Node inliningTarget__ = this;
                            return dir(frame, arg0Value_, inliningTarget__, INLINED_IS_DICT_PROFILE_, constructListNode__, callNode__, INLINED_LOOKUP_, INLINED_GET_ITEM_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, arg0Value);
            }

            /**
             * Creates and inserts the list constructor and the call node, publishes each behind a
             * fence, then sets bit 0 and calls dir. An argument that is not a module throws
             * UnsupportedSpecializationException with a null node entry, since this node has no
             * argument child to report.
             */
            private Object executeAndSpecialize(VirtualFrame frame, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    inliningTarget__ = this;
                    ConstructListNode constructListNode__ = (this.insert((ListNodes.ConstructListNode.create())));
                    Objects.requireNonNull(constructListNode__, "Specialization 'dir(VirtualFrame, PythonModule, Node, IsBuiltinObjectProfile, ConstructListNode, CallNode, PyObjectLookupAttr, HashingStorageGetItem)' cache 'constructListNode' returned a 'null' default value. "
                                    + "The cache initializer must never return a default value for this cache. "
                                    + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.constructListNode_ = constructListNode__;
                    CallNode callNode__ = (this.insert((CallNode.create())));
                    Objects.requireNonNull(callNode__, "Specialization 'dir(VirtualFrame, PythonModule, Node, IsBuiltinObjectProfile, ConstructListNode, CallNode, PyObjectLookupAttr, HashingStorageGetItem)' cache 'callNode' returned a 'null' default value. "
                                    + "The cache initializer must never return a default value for this cache. "
                                    + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.callNode_ = callNode__;
                    state_0 = state_0 | 0b1 /* add-active dir(VirtualFrame, PythonModule, Node, IsBuiltinObjectProfile, ConstructListNode, CallNode, PyObjectLookupAttr, HashingStorageGetItem) */;
                    state_0_ = state_0;
                    return dir(frame, arg0Value_, inliningTarget__, INLINED_IS_DICT_PROFILE_, constructListNode__, callNode__, INLINED_LOOKUP_, INLINED_GET_ITEM_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * UNINITIALIZED until bit 0 is set, MONOMORPHIC afterwards. The inlined helpers' bits
             * are not looked at.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-single-active dir(VirtualFrame, PythonModule, Node, IsBuiltinObjectProfile, ConstructListNode, CallNode, PyObjectLookupAttr, HashingStorageGetItem) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * Singleton factory for the two-argument dict node; it takes no constructor arguments.
     */
    @GeneratedBy(ModuleDictNode.class)
    public static final class ModuleDictNodeFactory implements NodeFactory<ModuleDictNode> {

        private ModuleDictNodeFactory() {
        }

        @Override
        public Class<ModuleDictNode> getNodeClass() {
            return ModuleDictNode.class;
        }

        /**
         * Two Node slots, matching the two values passed to execute.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            Node.class,
                            Node.class);
        }

        @Override
        public List<List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                            ));
        }

        @Override
        public ModuleDictNode createNode(Object... constantArguments) {
            if (constantArguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleDictNode> getInstance() {
            return INSTANCE;
        }

        private static final ModuleDictNodeFactory INSTANCE = new ModuleDictNodeFactory();

        @NeverDefault
        public static ModuleDictNode create() {
            return new ModuleDictNodeGen();
        }

        /**
         * Four specializations, tried in this order: doManagedCachedShape (bit 0) and doManaged
         * (bit 1) for a PythonModule with a no-value second argument, doNativeObject (bit 2) for a
         * PythonAbstractNativeObject with a no-value second argument, and doError (bit 3) for
         * everything else. Bits 4-7 belong to the inlined SetDictNode. The cached-shape variant
         * keeps one DynamicObjectLibrary in a ManagedCachedShapeData child. Once doManaged is
         * chosen it replaces that variant.
         */
        @GeneratedBy(ModuleDictNode.class)
        public static final class ModuleDictNodeGen extends ModuleDictNode {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Gives volatile and compare-and-set access to managedCachedShape_cache, so concurrent
             * specializations agree on a single cache entry.
             */
            static final InlineSupport.ReferenceField<ManagedCachedShapeData> MANAGED_CACHED_SHAPE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                            "managedCachedShape_cache", ManagedCachedShapeData.class);
            /**
             * SetDictNode inlined with bits 4-7 of state_0_, just above the four specialization
             * bits, plus two child fields. The same static instance is passed to both managed
             * specializations.
             */
            private static final SetDictNode INLINED_SET_DICT = SetDictNodeGen.inline(InlineTarget.create(SetDictNode.class,
                            STATE_0_UPDATER.subUpdater(4, 4),
                            ReferenceField.create(MethodHandles.lookup(), "setDict_field1_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "setDict_field2_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Shared by doManagedCachedShape, doManaged and doNativeObject. Whichever of them is
             * specialized first creates it, and the later ones reuse it.
             */
            @Child private GetDictIfExistsNode getDict;
            @Child @UnsafeAccessedField private Node setDict_field1_;
            @Child @UnsafeAccessedField private Node setDict_field2_;
            /**
             * Holds the one cached-shape entry, or null before specialization and after doManaged
             * has taken over.
             */
            @Child @UnsafeAccessedField private ManagedCachedShapeData managedCachedShape_cache;

            private ModuleDictNodeGen() {
            }

            /**
             * Returns false exactly when one of the three specific specializations would accept
             * the arguments, so doError runs only for the rest. Example: a module or native object
             * with a no-value second argument gives false. A module with any non-PNone second
             * argument, a PNone that fails the no-value check, or a first argument of another type
             * gives true.
             */
            private boolean fallbackGuard_(Object arg0Value, Object arg1Value) {
                if ((arg1Value instanceof PNone)) {
                    PNone arg1Value_ = (PNone) arg1Value;
                    if (arg0Value instanceof PythonModule) {
                        if (PGuards.isNoValue(arg1Value_)) {
                            return false;
                        }
                    }
                    if (arg0Value instanceof PythonAbstractNativeObject) {
                        if (PGuards.isNoValue(arg1Value_)) {
                            return false;
                        }
                    }
                }
                return true;
            }

            /**
             * Checks the specializations in the same order as executeAndSpecialize, so both paths
             * pick the same one. The outer masks skip whole groups cheaply: 0b1111 covers all four
             * specializations, 0b111 the three PNone cases and 0b11 the two module cases. doError
             * is tried last, and only when fallbackGuard_ confirms that nothing else fits.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) != 0 /* is-active */) {
                    if ((state_0 & 0b111) != 0 /* is-active doManagedCachedShape(PythonModule, PNone, Node, GetDictIfExistsNode, SetDictNode, DynamicObjectLibrary), doManaged(PythonModule, PNone, Node, GetDictIfExistsNode, SetDictNode), doNativeObject(PythonAbstractNativeObject, PNone, GetDictIfExistsNode) */ && arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if ((state_0 & 0b11) != 0 /* is-active doManagedCachedShape(PythonModule, PNone, Node, GetDictIfExistsNode, SetDictNode, DynamicObjectLibrary), doManaged(PythonModule, PNone, Node, GetDictIfExistsNode, SetDictNode) */ && arg0Value instanceof PythonModule) {
                            PythonModule arg0Value_ = (PythonModule) arg0Value;
                            if ((state_0 & 0b1) != 0 /* is-active doManagedCachedShape(PythonModule, PNone, Node, GetDictIfExistsNode, SetDictNode, DynamicObjectLibrary) */) {
                                ManagedCachedShapeData s0_ = this.managedCachedShape_cache;
                                if (s0_ != null) {
                                    GetDictIfExistsNode getDict_ = this.getDict;
                                    if (getDict_ != null) {
                                        // accepts ties the entry to the object layout its library
                                        // was created for. A module with a different layout falls
                                        // through to doManaged, or to the slow path if doManaged
                                        // is not active.
                                        if (s0_.dynamicObjectLibrary_.accepts(arg0Value_) && PGuards.isNoValue(arg1Value_)) {
                                            Node inliningTarget__ = this;
                                            return doManagedCachedShape(arg0Value_, arg1Value_, inliningTarget__, getDict_, INLINED_SET_DICT, s0_.dynamicObjectLibrary_);
                                        }
                                    }
                                }
                            }
                            if ((state_0 & 0b10) != 0 /* is-active doManaged(PythonModule, PNone, Node, GetDictIfExistsNode, SetDictNode) */) {
                                GetDictIfExistsNode getDict_1 = this.getDict;
                                if (getDict_1 != null) {
                                    if (PGuards.isNoValue(arg1Value_)) {
                                        Node inliningTarget__1 = this;
                                        return doManaged(arg0Value_, arg1Value_, inliningTarget__1, getDict_1, INLINED_SET_DICT);
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b100) != 0 /* is-active doNativeObject(PythonAbstractNativeObject, PNone, GetDictIfExistsNode) */ && arg0Value instanceof PythonAbstractNativeObject) {
                            PythonAbstractNativeObject arg0Value_1 = (PythonAbstractNativeObject) arg0Value;
                            GetDictIfExistsNode getDict_2 = this.getDict;
                            if (getDict_2 != null) {
                                if (PGuards.isNoValue(arg1Value_)) {
                                    return doNativeObject(arg0Value_1, arg1Value_, getDict_2);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doError(Object, Object) */ && fallbackGuard_(arg0Value, arg1Value)) {
                        return doError(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Picks a specialization for the given values, records it in state_0_ and runs it. A
             * module with no-value first tries the cached-shape variant unless doManaged is
             * already active, and activates doManaged if that fails. Native objects with no-value
             * take doNativeObject, and every other input activates doError, so this method never
             * throws for unsupported types.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg1Value instanceof PNone) {
                    PNone arg1Value_ = (PNone) arg1Value;
                    if (arg0Value instanceof PythonModule) {
                        PythonModule arg0Value_ = (PythonModule) arg0Value;
                        {
                            Node inliningTarget__ = null;
                            if ((state_0 & 0b10) == 0 /* is-not-active doManaged(PythonModule, PNone, Node, GetDictIfExistsNode, SetDictNode) */) {
                                // Retry loop for the compare-and-set below. If another thread
                                // changed the cache between the volatile read and the set, the
                                // check starts over with the new value.
                                while (true) {
                                    // Counts cache entries that did not match. With a limit of
                                    // one, a single mismatch means the shape cache is full.
                                    int count0_ = 0;
                                    ManagedCachedShapeData s0_ = MANAGED_CACHED_SHAPE_CACHE_UPDATER.getVolatile(this);
                                    ManagedCachedShapeData s0_original = s0_;
                                    if (s0_ != null) {
                                        GetDictIfExistsNode getDict_ = this.getDict;
                                        if (getDict_ != null && s0_.dynamicObjectLibrary_.accepts(arg0Value_) && PGuards.isNoValue(arg1Value_)) {
                                            inliningTarget__ = this;
                                        } else {
                                            // Example: the cache was built for module A's layout
                                            // and module B has a different one. accepts fails,
                                            // count0_ becomes 1, and 1 < 1 is false, so no new
                                            // entry is made. The loop breaks and the code below
                                            // switches to doManaged.
                                            count0_++;
                                            s0_ = null;
                                        }
                                    }
                                    if (s0_ == null) {
                                        if (count0_ < (1)) {
                                            if (PGuards.isNoValue(arg1Value_)) {
                                                {
                                                    // The holder is inserted under this node so that it
                                                    // is adopted before its own children are added and
                                                    // before it is published.
                                                    s0_ = this.insert(new ManagedCachedShapeData());
                                                }
                                                inliningTarget__ = this;
                                                GetDictIfExistsNode getDict__shared = this.getDict;
                                                GetDictIfExistsNode getDict_;
                                                if (getDict__shared != null) {
                                                    getDict_ = getDict__shared;
                                                } else {
                                                    {
                                                        // Creates the shared getDict child only if no
                                                        // earlier specialization made one. A null result is
                                                        // treated as a broken initializer, because null
                                                        // marks the uninitialized state.
                                                        getDict_ = s0_.insert((GetDictIfExistsNodeGen.create()));
                                                        if (getDict_ == null) {
                                                            throw new IllegalStateException("Specialization 'doManagedCachedShape(PythonModule, PNone, Node, GetDictIfExistsNode, SetDictNode, DynamicObjectLibrary)' contains a shared cache with name 'getDict' that returned a default value for the cached initializer. "
                                                                            + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                                        }
                                                    }
                                                }
                                                {
                                                    // Stores the shared child only if it is still unset,
                                                    // which keeps the first instance if another
                                                    // specialization stored one earlier.
                                                    if (this.getDict == null) {
                                                        this.getDict = getDict_;
                                                    }
                                                }
                                                {
                                                    // Creates a library specialized to this module
                                                    // object. Its accepts method is what later calls use
                                                    // to check the layout.
                                                    DynamicObjectLibrary dynamicObjectLibrary__ = s0_.insert((DYNAMIC_OBJECT_LIBRARY_.create(arg0Value_)));
                                                    Objects.requireNonNull(dynamicObjectLibrary__, "Specialization 'doManagedCachedShape(PythonModule, PNone, Node, GetDictIfExistsNode, SetDictNode, DynamicObjectLibrary)' cache 'dynamicObjectLibrary' returned a 'null' default value. " +
                                                                    "The cache initializer must never return a default value for this cache. " +
                                                                    "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                                    s0_.dynamicObjectLibrary_ = dynamicObjectLibrary__;
                                                }
                                                // Publishes the new entry only if the field still
                                                // holds the value read at the top of the loop;
                                                // otherwise the loop runs again.
                                                if (!MANAGED_CACHED_SHAPE_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                                    continue;
                                                }
                                                state_0 = state_0 | 0b1 /* add-active doManagedCachedShape(PythonModule, PNone, Node, GetDictIfExistsNode, SetDictNode, DynamicObjectLibrary) */;
                                                state_0_ = state_0;
                                            }
                                        }
                                    }
                                    if (s0_ != null) {
                                        // Passes the getDict field rather than a local variable;
                                        // the field holds the child stored above or during an
                                        // earlier specialization.
                                        return doManagedCachedShape(arg0Value_, arg1Value_, inliningTarget__, getDict, INLINED_SET_DICT, s0_.dynamicObjectLibrary_);
                                    }
                                    break;
                                }
                            }
                            // Reached when doManaged is already active, when the shape cache is
                            // full, or when the second argument failed the no-value check.
                            Node inliningTarget__1 = null;
                            if (PGuards.isNoValue(arg1Value_)) {
                                inliningTarget__1 = this;
                                GetDictIfExistsNode getDict_1_shared = this.getDict;
                                GetDictIfExistsNode getDict_1;
                                if (getDict_1_shared != null) {
                                    getDict_1 = getDict_1_shared;
                                } else {
                                    {
                                        getDict_1 = this.insert((GetDictIfExistsNodeGen.create()));
                                        if (getDict_1 == null) {
                                            throw new IllegalStateException("Specialization 'doManaged(PythonModule, PNone, Node, GetDictIfExistsNode, SetDictNode)' contains a shared cache with name 'getDict' that returned a default value for the cached initializer. "
                                                            + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                }
                                // Fence before publication, as with the other shared children.
                                if (this.getDict == null) {
                                    VarHandle.storeStoreFence();
                                    this.getDict = getDict_1;
                                }
                                // Activating doManaged drops the cached-shape entry and clears bit
                                // 0, so afterwards only the generic managed path handles modules.
                                // The check at the top of this block then skips the shape cache on
                                // every later call.
                                this.managedCachedShape_cache = null;
                                state_0 = state_0 & 0xfffffffe /* remove-active doManagedCachedShape(PythonModule, PNone, Node, GetDictIfExistsNode, SetDictNode, DynamicObjectLibrary) */;
                                state_0 = state_0 | 0b10 /* add-active doManaged(PythonModule, PNone, Node, GetDictIfExistsNode, SetDictNode) */;
                                state_0_ = state_0;
                                return doManaged(arg0Value_, arg1Value_, inliningTarget__1, getDict_1, INLINED_SET_DICT);
                            }
                        }
                    }
                    // Native objects use only the shared getDict child; SetDictNode and the
                    // library play no part.
                    if (arg0Value instanceof PythonAbstractNativeObject) {
                        PythonAbstractNativeObject arg0Value_1 = (PythonAbstractNativeObject) arg0Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            GetDictIfExistsNode getDict_2_shared = this.getDict;
                            GetDictIfExistsNode getDict_2;
                            if (getDict_2_shared != null) {
                                getDict_2 = getDict_2_shared;
                            } else {
                                {
                                    getDict_2 = this.insert((GetDictIfExistsNodeGen.create()));
                                    if (getDict_2 == null) {
                                        throw new IllegalStateException("Specialization 'doNativeObject(PythonAbstractNativeObject, PNone, GetDictIfExistsNode)' contains a shared cache with name 'getDict' that returned a default value for the cached initializer. "
                                                        + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                            }
                            if (this.getDict == null) {
                                VarHandle.storeStoreFence();
                                this.getDict = getDict_2;
                            }
                            state_0 = state_0 | 0b100 /* add-active doNativeObject(PythonAbstractNativeObject, PNone, GetDictIfExistsNode) */;
                            state_0_ = state_0;
                            return doNativeObject(arg0Value_1, arg1Value_, getDict_2);
                        }
                    }
                }
                // Any input that reaches this point matches no other specialization, so doError is
                // made active. It stays active alongside any bits already set.
                state_0 = state_0 | 0b1000 /* add-active doError(Object, Object) */;
                state_0_ = state_0;
                return doError(arg0Value, arg1Value);
            }

            /**
             * Looks only at the four specialization bits and ignores the SetDictNode bits above
             * them. The test (s & (s - 1)) == 0 checks for a single set bit. Example: state 0b0010
             * gives 0b0010 & 0b0001 = 0, so MONOMORPHIC; 0b0110 gives 0b0110 & 0b0101 = 0b0100, so
             * POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0 /* is-single-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & 0b1111 & (state_0 & 0b1111) - 1) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Per-layout cache entry. It is the parent of the DynamicObjectLibrary and, when the
             * cached-shape path creates it, of the shared getDict child too. DenyReplace keeps
             * node replacement from swapping it out, and its NONE cost leaves it out of cost
             * reports.
             */
            @GeneratedBy(ModuleDictNode.class)
            @DenyReplace
            private static final class ManagedCachedShapeData extends Node implements DSLSupport.SpecializationDataNode {

                @Child DynamicObjectLibrary dynamicObjectLibrary_;

                ManagedCachedShapeData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }
        }
    }

    /**
     * Package-private singleton factory for the annotations node; it takes no constructor
     * arguments.
     */
    @GeneratedBy(AnnotationsNode.class)
    static final class AnnotationsNodeFactory implements NodeFactory<AnnotationsNode> {

        private AnnotationsNodeFactory() {
        }

        @Override
        public Class<AnnotationsNode> getNodeClass() {
            return AnnotationsNode.class;
        }

        /**
         * Two Node slots, matching the two values passed to execute.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            Node.class,
                            Node.class);
        }

        @Override
        public List<List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                            ));
        }

        @Override
        public AnnotationsNode createNode(Object... constantArguments) {
            if (constantArguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<AnnotationsNode> getInstance() {
            return INSTANCE;
        }

        private static final AnnotationsNodeFactory INSTANCE = new AnnotationsNodeFactory();

        @NeverDefault
        public static AnnotationsNode create() {
            return new AnnotationsNodeGen();
        }

        /**
         * Three specializations chosen by the second value: get (bit 0) for no-value, delete (bit
         * 1) for the delete marker, and set (bit 2) for anything else. read is shared by get and
         * delete, and write by all three, so each is created once, by whichever specialization
         * needs it first.
         */
        @GeneratedBy(AnnotationsNode.class)
        static final class AnnotationsNodeGen extends AnnotationsNode {

            @CompilationFinal private int state_0_;
            @Child private ReadAttributeFromObjectNode read;
            @Child private WriteAttributeToObjectNode write;

            private AnnotationsNodeGen() {
            }

            /**
             * Guard for set. It rejects a value that an inactive get or delete should claim, so
             * that call goes to executeAndSpecialize and activates the right specialization
             * instead of being taken by set. Once get or delete is active, its own check in
             * execute runs first and catches those values. Example: with only set active (0b100),
             * a no-value argument makes this return false, and the slow path adds get, giving
             * 0b101.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg2Value) {
                if ((state_0 & 0b1) == 0 /* is-not-active get(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode) */) {
                    if (PGuards.isNoValue(arg2Value)) {
                        return false;
                    }
                }
                if ((state_0 & 0b10) == 0 /* is-not-active delete(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode) */) {
                    if (PGuards.isDeleteMarker(arg2Value)) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Tries get, then delete, then set. Because the guard of set excludes no-value and
             * delete-marker values whose specialization is not yet active, two specializations
             * never claim the same value.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is-active get(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode) */) {
                        ReadAttributeFromObjectNode read__ = this.read;
                        if (read__ != null) {
                            WriteAttributeToObjectNode write__ = this.write;
                            if (write__ != null) {
                                if (PGuards.isNoValue(arg2Value)) {
                                    return get(arg0Value, arg2Value, read__, write__);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active delete(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode) */) {
                        ReadAttributeFromObjectNode read__1 = this.read;
                        if (read__1 != null) {
                            WriteAttributeToObjectNode write__1 = this.write;
                            if (write__1 != null) {
                                if (PGuards.isDeleteMarker(arg2Value)) {
                                    return delete(arg0Value, arg2Value, read__1, write__1);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active set(Object, Object, WriteAttributeToObjectNode) */) {
                        WriteAttributeToObjectNode write__2 = this.write;
                        if (write__2 != null) {
                            if (fallbackGuard_(state_0, arg0Value, arg2Value)) {
                                return set(arg0Value, arg2Value, write__2);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg2Value);
            }

            /**
             * Checks no-value first, then the delete marker, and treats anything else as set, so
             * this method always picks one specialization and never throws for unsupported input.
             * Each branch reuses read and write if they already exist; otherwise it inserts new
             * ones and publishes them behind a fence.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg2Value) {
                int state_0 = state_0_;
                if (PGuards.isNoValue(arg2Value)) {
                    {
                        ReadAttributeFromObjectNode read__shared = this.read;
                        ReadAttributeFromObjectNode read_;
                        if (read__shared != null) {
                            read_ = read__shared;
                        } else {
                            {
                                read_ = (this.insert((ReadAttributeFromObjectNode.create())));
                                if (read_ == null) {
                                    throw new IllegalStateException("Specialization 'get(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode)' contains a shared cache with name 'read' that returned a default value for the cached initializer. "
                                                    + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                        }
                        if (this.read == null) {
                            VarHandle.storeStoreFence();
                            this.read = read_;
                        }
                        WriteAttributeToObjectNode write__shared = this.write;
                        WriteAttributeToObjectNode write_;
                        if (write__shared != null) {
                            write_ = write__shared;
                        } else {
                            {
                                write_ = (this.insert((WriteAttributeToObjectNode.create())));
                                if (write_ == null) {
                                    throw new IllegalStateException("Specialization 'get(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. "
                                                    + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                        }
                        if (this.write == null) {
                            VarHandle.storeStoreFence();
                            this.write = write_;
                        }
                        state_0 = state_0 | 0b1 /* add-active get(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode) */;
                        state_0_ = state_0;
                        return get(arg0Value, arg2Value, read_, write_);
                    }
                }
                if (PGuards.isDeleteMarker(arg2Value)) {
                    {
                        ReadAttributeFromObjectNode read_1_shared = this.read;
                        ReadAttributeFromObjectNode read_1;
                        if (read_1_shared != null) {
                            read_1 = read_1_shared;
                        } else {
                            {
                                read_1 = (this.insert((ReadAttributeFromObjectNode.create())));
                                if (read_1 == null) {
                                    throw new IllegalStateException("Specialization 'delete(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode)' contains a shared cache with name 'read' that returned a default value for the cached initializer. "
                                                    + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                        }
                        if (this.read == null) {
                            VarHandle.storeStoreFence();
                            this.read = read_1;
                        }
                        WriteAttributeToObjectNode write_1_shared = this.write;
                        WriteAttributeToObjectNode write_1;
                        if (write_1_shared != null) {
                            write_1 = write_1_shared;
                        } else {
                            {
                                write_1 = (this.insert((WriteAttributeToObjectNode.create())));
                                if (write_1 == null) {
                                    throw new IllegalStateException("Specialization 'delete(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. "
                                                    + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                        }
                        if (this.write == null) {
                            VarHandle.storeStoreFence();
                            this.write = write_1;
                        }
                        state_0 = state_0 | 0b10 /* add-active delete(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode) */;
                        state_0_ = state_0;
                        return delete(arg0Value, arg2Value, read_1, write_1);
                    }
                }
                {
                    WriteAttributeToObjectNode write_2_shared = this.write;
                    WriteAttributeToObjectNode write_2;
                    if (write_2_shared != null) {
                        write_2 = write_2_shared;
                    } else {
                        {
                            write_2 = (this.insert((WriteAttributeToObjectNode.create())));
                            if (write_2 == null) {
                                throw new IllegalStateException("Specialization 'set(Object, Object, WriteAttributeToObjectNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. "
                                                + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                    }
                    if (this.write == null) {
                        VarHandle.storeStoreFence();
                        this.write = write_2;
                    }
                    state_0 = state_0 | 0b100 /* add-active set(Object, Object, WriteAttributeToObjectNode) */;
                    state_0_ = state_0;
                    return set(arg0Value, arg2Value, write_2);
                }
            }

            /**
             * Uses the whole state word, since this node has no inlined helpers. Example: 0b100 is
             * MONOMORPHIC; 0b101 gives 0b101 & 0b100 = 0b100, so POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-single-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & state_0 - 1) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }

    }

    /**
     * Singleton factory for the two-argument attribute lookup node. It also contains
     * HandleGetattrExceptionNodeGen, which that node uses.
     */
    @GeneratedBy(ModuleGetattritbuteNode.class)
    public static final class ModuleGetattritbuteNodeFactory implements NodeFactory<ModuleGetattritbuteNode> {

        private ModuleGetattritbuteNodeFactory() {
        }

        @Override
        public Class<ModuleGetattritbuteNode> getNodeClass() {
            return ModuleGetattritbuteNode.class;
        }

        /**
         * Two Node slots, matching the receiver and key passed to execute.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            Node.class,
                            Node.class);
        }

        @Override
        public List<List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                            ));
        }

        @Override
        public ModuleGetattritbuteNode createNode(Object... constantArguments) {
            if (constantArguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleGetattritbuteNode> getInstance() {
            return INSTANCE;
        }

        private static final ModuleGetattritbuteNodeFactory INSTANCE = new ModuleGetattritbuteNodeFactory();

        @NeverDefault
        public static ModuleGetattritbuteNode create() {
            return new ModuleGetattritbuteNodeGen();
        }

        /**
         * Three specializations: getattributeString (bit 0) for a PythonModule with a
         * TruffleString key; the module getattribute (bit 1) for any key, which converts the key
         * through the inlined CastToTruffleStringNode; and the two-argument getattribute (bit 2)
         * for receivers that are not modules. getattr and handleException are shared by the two
         * module variants.
         */
        @GeneratedBy(ModuleGetattritbuteNode.class)
        public static final class ModuleGetattritbuteNodeGen extends ModuleGetattritbuteNode {

            private static final StateField STATE_0_ModuleGetattritbuteNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Key cast inlined with bits 3-10 of state_0_, just above the three specialization
             * bits, plus three child fields.
             */
            private static final CastToTruffleStringNode INLINED_GETATTRIBUTE0_CAST_KEY_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineTarget.create(CastToTruffleStringNode.class,
                            STATE_0_ModuleGetattritbuteNode_UPDATER.subUpdater(3, 8),
                            ReferenceField.create(MethodHandles.lookup(), "getattribute0_castKeyToStringNode__field1_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "getattribute0_castKeyToStringNode__field2_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "getattribute0_castKeyToStringNode__field3_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child private GetAttributeNode getattr;
            @Child private HandleGetattrExceptionNode handleException;
            @Child @UnsafeAccessedField private Node getattribute0_castKeyToStringNode__field1_;
            @Child @UnsafeAccessedField private Node getattribute0_castKeyToStringNode__field2_;
            @Child @UnsafeAccessedField private Node getattribute0_castKeyToStringNode__field3_;

            private ModuleGetattritbuteNodeGen() {
            }

            /**
             * For a module with a string key, bit 0 is preferred when active; otherwise bit 1
             * takes any key for modules. Values that are not modules reach bit 2 only when
             * isPythonModule is false.
             */
            @Override
            public Object execute(VirtualFrame frame, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b111) != 0 /* is-active */) {
                    if ((state_0 & 0b11) != 0 /* is-active getattributeString(VirtualFrame, PythonModule, TruffleString, GetAttributeNode, HandleGetattrExceptionNode), getattribute(VirtualFrame, PythonModule, Object, Node, CastToTruffleStringNode, GetAttributeNode, HandleGetattrExceptionNode) */ && arg0Value instanceof PythonModule) {
                        PythonModule arg0Value_ = (PythonModule) arg0Value;
                        if ((state_0 & 0b1) != 0 /* is-active getattributeString(VirtualFrame, PythonModule, TruffleString, GetAttributeNode, HandleGetattrExceptionNode) */ && arg1Value instanceof TruffleString) {
                            TruffleString arg1Value_ = (TruffleString) arg1Value;
                            GetAttributeNode getattr_ = this.getattr;
                            if (getattr_ != null) {
                                HandleGetattrExceptionNode handleException_ = this.handleException;
                                if (handleException_ != null) {
                                    return getattributeString(frame, arg0Value_, arg1Value_, getattr_, handleException_);
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active getattribute(VirtualFrame, PythonModule, Object, Node, CastToTruffleStringNode, GetAttributeNode, HandleGetattrExceptionNode) */) {
                            GetAttributeNode getattr_1 = this.getattr;
                            if (getattr_1 != null) {
                                HandleGetattrExceptionNode handleException_1 = this.handleException;
                                if (handleException_1 != null) {
                                    Node inliningTarget__ = this;
                                    return getattribute(frame, arg0Value_, arg1Value, inliningTarget__, INLINED_GETATTRIBUTE0_CAST_KEY_TO_STRING_NODE_, getattr_1, handleException_1);
                                }
                            }
                        }
                    }
                    // The negated isPythonModule check keeps this specialization apart from the
                    // two module ones.
                    if ((state_0 & 0b100) != 0 /* is-active getattribute(Object, Object) */ && !(PGuards.isPythonModule(arg0Value))) {
                        return getattribute(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, arg0Value, arg1Value);
            }

            /**
             * For a module, a TruffleString key activates getattributeString and any other key
             * activates the generic module variant; both share one getattr and one handleException
             * child. Values that are not modules activate the two-argument form, which needs no
             * children.
             */
            private Object executeAndSpecialize(VirtualFrame frame, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    if (arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_ = (TruffleString) arg1Value;
                        {
                            GetAttributeNode getattr__shared = this.getattr;
                            GetAttributeNode getattr_;
                            if (getattr__shared != null) {
                                getattr_ = getattr__shared;
                            } else {
                                {
                                    getattr_ = (this.insert(GetAttributeNode.create()));
                                    if (getattr_ == null) {
                                        throw new IllegalStateException("Specialization 'getattributeString(VirtualFrame, PythonModule, TruffleString, GetAttributeNode, HandleGetattrExceptionNode)' contains a shared cache with name 'objectGetattrNode' that returned a default value for the cached initializer. "
                                                        + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                            }
                            // Stored only if no other specialization stored one first. The fence
                            // makes the child's setup visible before the reference is.
                            if (this.getattr == null) {
                                VarHandle.storeStoreFence();
                                this.getattr = getattr_;
                            }
                            HandleGetattrExceptionNode handleException__shared = this.handleException;
                            HandleGetattrExceptionNode handleException_;
                            if (handleException__shared != null) {
                                handleException_ = handleException__shared;
                            } else {
                                {
                                    handleException_ = (this.insert((HandleGetattrExceptionNodeGen.create())));
                                    if (handleException_ == null) {
                                        throw new IllegalStateException("Specialization 'getattributeString(VirtualFrame, PythonModule, TruffleString, GetAttributeNode, HandleGetattrExceptionNode)' contains a shared cache with name 'handleException' that returned a default value for the cached initializer. "
                                                        + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                            }
                            if (this.handleException == null) {
                                VarHandle.storeStoreFence();
                                this.handleException = handleException_;
                            }
                            // Bit 0 is added even when bit 1 is already active, so a node can hold
                            // both module variants at once.
                            state_0 = state_0 | 0b1 /* add-active getattributeString(VirtualFrame, PythonModule, TruffleString, GetAttributeNode, HandleGetattrExceptionNode) */;
                            state_0_ = state_0;
                            return getattributeString(frame, arg0Value_, arg1Value_, getattr_, handleException_);
                        }
                    }
                    {
                        // Reached for a module whose key is not a TruffleString. The inlined cast
                        // is passed along so that getattribute can convert the key.
                        Node inliningTarget__ = null;
                        inliningTarget__ = this;
                        GetAttributeNode getattr_1_shared = this.getattr;
                        GetAttributeNode getattr_1;
                        if (getattr_1_shared != null) {
                            getattr_1 = getattr_1_shared;
                        } else {
                            {
                                getattr_1 = (this.insert(GetAttributeNode.create()));
                                if (getattr_1 == null) {
                                    throw new IllegalStateException("Specialization 'getattribute(VirtualFrame, PythonModule, Object, Node, CastToTruffleStringNode, GetAttributeNode, HandleGetattrExceptionNode)' contains a shared cache with name 'objectGetattrNode' that returned a default value for the cached initializer. "
                                                    + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                        }
                        if (this.getattr == null) {
                            VarHandle.storeStoreFence();
                            this.getattr = getattr_1;
                        }
                        HandleGetattrExceptionNode handleException_1_shared = this.handleException;
                        HandleGetattrExceptionNode handleException_1;
                        if (handleException_1_shared != null) {
                            handleException_1 = handleException_1_shared;
                        } else {
                            {
                                handleException_1 = (this.insert((HandleGetattrExceptionNodeGen.create())));
                                if (handleException_1 == null) {
                                    throw new IllegalStateException("Specialization 'getattribute(VirtualFrame, PythonModule, Object, Node, CastToTruffleStringNode, GetAttributeNode, HandleGetattrExceptionNode)' contains a shared cache with name 'handleException' that returned a default value for the cached initializer. "
                                                    + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                        }
                        if (this.handleException == null) {
                            VarHandle.storeStoreFence();
                            this.handleException = handleException_1;
                        }
                        state_0 = state_0 | 0b10 /* add-active getattribute(VirtualFrame, PythonModule, Object, Node, CastToTruffleStringNode, GetAttributeNode, HandleGetattrExceptionNode) */;
                        state_0_ = state_0;
                        return getattribute(frame, arg0Value_, arg1Value, inliningTarget__, INLINED_GETATTRIBUTE0_CAST_KEY_TO_STRING_NODE_, getattr_1, handleException_1);
                    }
                }
                if (!(PGuards.isPythonModule(arg0Value))) {
                    state_0 = state_0 | 0b100 /* add-active getattribute(Object, Object) */;
                    state_0_ = state_0;
                    return getattribute(arg0Value, arg1Value);
                }
                // Reached only when the value is not a PythonModule instance but isPythonModule
                // still reports true, so no specialization applies.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * Counts only bits 0-2 and ignores the cast's bits 3-10, using the same single-bit
             * test as the other nodes.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b111) == 0 /* is-single-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & 0b111 & (state_0 & 0b111) - 1) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }

        /**
         * Node with a single specialization, called with a module, a TruffleString name and a
         * caught PException. state_0_ holds the specialization bit at bit 0 and three inlined
         * helpers at bits 1-20, 21-22 and 23-28. The three bits left cannot hold the 8-bit name
         * cast, which lives in bits 0-7 of state_1_.
         */
        @GeneratedBy(HandleGetattrExceptionNode.class)
        protected static final class HandleGetattrExceptionNodeGen extends HandleGetattrExceptionNode {

            private static final StateField STATE_0_HandleGetattrExceptionNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            private static final StateField STATE_1_HandleGetattrExceptionNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * Builtin-object profile inlined into bits 1-20, with one child field.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_IS_ATTR_ERROR_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                            STATE_0_HandleGetattrExceptionNode_UPDATER.subUpdater(1, 20),
                            ReferenceField.create(MethodHandles.lookup(), "isAttrError__field1_", Node.class)));
            /**
             * Condition profile with a 2-bit slice at bits 21-22. It records which outcomes of one
             * condition have been seen, so compiled code can leave out a branch never taken.
             */
            private static final InlinedConditionProfile INLINED_CUSTOM_GET_ATTR_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class,
                            STATE_0_HandleGetattrExceptionNode_UPDATER.subUpdater(21, 2)));
            /**
             * Boolean coercion inlined into bits 23-28, with one child field.
             */
            private static final CoerceToBooleanNode.YesNode INLINED_CAST_TO_BOOLEAN_NODE_ = CoerceToBooleanNodeFactory.YesNodeGen.inline(InlineTarget.create(CoerceToBooleanNode.YesNode.class,
                            STATE_0_HandleGetattrExceptionNode_UPDATER.subUpdater(23, 6),
                            ReferenceField.create(MethodHandles.lookup(), "castToBooleanNode__field1_", Node.class)));
            /**
             * Name cast in the second state word; its three child fields are the
             * castNameToStringNode__field ones.
             */
            private static final CastToTruffleStringNode INLINED_CAST_NAME_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineTarget.create(CastToTruffleStringNode.class,
                            STATE_1_HandleGetattrExceptionNode_UPDATER.subUpdater(0, 8),
                            ReferenceField.create(MethodHandles.lookup(), "castNameToStringNode__field1_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "castNameToStringNode__field2_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "castNameToStringNode__field3_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @CompilationFinal @UnsafeAccessedField private int state_1_;
            @Child @UnsafeAccessedField private Node isAttrError__field1_;
            @Child private ReadAttributeFromObjectNode readGetattr_;
            @Child private CallNode callNode_;
            @Child @UnsafeAccessedField private Node castToBooleanNode__field1_;
            @Child @UnsafeAccessedField private Node castNameToStringNode__field1_;
            @Child @UnsafeAccessedField private Node castNameToStringNode__field2_;
            @Child @UnsafeAccessedField private Node castNameToStringNode__field3_;

            private HandleGetattrExceptionNodeGen() {
            }

            /**
             * The parameters here are already typed, so the only checks are the state bit and
             * non-null cached children. Anything missing goes to the slow path, which cannot fail
             * on type.
             */
            @Override
            public Object execute(VirtualFrame frame, PythonModule mod, TruffleString name, PException exception) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active getattribute(VirtualFrame, PythonModule, TruffleString, PException, Node, IsBuiltinObjectProfile, ReadAttributeFromObjectNode, InlinedConditionProfile, CallNode, YesNode, CastToTruffleStringNode) */) {
                    ReadAttributeFromObjectNode readGetattr__ = this.readGetattr_;
                    if (readGetattr__ != null) {
                        CallNode callNode__ = this.callNode_;
                        if (callNode__ != null) {
                            Node inliningTarget__ = this;
                            return getattribute(frame, mod, name, exception, inliningTarget__, INLINED_IS_ATTR_ERROR_, readGetattr__, INLINED_CUSTOM_GET_ATTR_, callNode__, INLINED_CAST_TO_BOOLEAN_NODE_, INLINED_CAST_NAME_TO_STRING_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, mod, name, exception);
            }

            /**
             * Always succeeds: it creates the attribute reader and the call node, publishes each
             * behind a fence, sets bit 0 and runs getattribute with all inlined helpers.
             */
            private Object executeAndSpecialize(VirtualFrame frame, PythonModule mod, TruffleString name,
                            PException exception) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                ReadAttributeFromObjectNode readGetattr__ = (this.insert((ReadAttributeFromObjectNode.create())));
                Objects.requireNonNull(readGetattr__, "Specialization 'getattribute(VirtualFrame, PythonModule, TruffleString, PException, Node, IsBuiltinObjectProfile, ReadAttributeFromObjectNode, InlinedConditionProfile, CallNode, YesNode, CastToTruffleStringNode)' cache 'readGetattr' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. "
                                + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.readGetattr_ = readGetattr__;
                CallNode callNode__ = (this.insert((CallNode.create())));
                Objects.requireNonNull(callNode__, "Specialization 'getattribute(VirtualFrame, PythonModule, TruffleString, PException, Node, IsBuiltinObjectProfile, ReadAttributeFromObjectNode, InlinedConditionProfile, CallNode, YesNode, CastToTruffleStringNode)' cache 'callNode' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. "
                                + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.callNode_ = callNode__;
                state_0 = state_0 | 0b1 /* add-active getattribute(VirtualFrame, PythonModule, TruffleString, PException, Node, IsBuiltinObjectProfile, ReadAttributeFromObjectNode, InlinedConditionProfile, CallNode, YesNode, CastToTruffleStringNode) */;
                state_0_ = state_0;
                return getattribute(frame, mod, name, exception, inliningTarget__, INLINED_IS_ATTR_ERROR_, readGetattr__, INLINED_CUSTOM_GET_ATTR_, callNode__, INLINED_CAST_TO_BOOLEAN_NODE_, INLINED_CAST_NAME_TO_STRING_NODE_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // UNINITIALIZED until bit 0 is set, MONOMORPHIC afterwards; the helper bits in
                // both words are not looked at.
                if ((state_0 & 0b1) == 0 /* is-single-active getattribute(VirtualFrame, PythonModule, TruffleString, PException, Node, IsBuiltinObjectProfile, ReadAttributeFromObjectNode, InlinedConditionProfile, CallNode, YesNode, CastToTruffleStringNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Used by the attribute lookup node when it fills its shared handleException child.
             */
            @NeverDefault
            public static HandleGetattrExceptionNode create() {
                return new HandleGetattrExceptionNodeGen();
            }

        }

    }

}
