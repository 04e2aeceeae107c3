package com.oracle.graal.python.builtins.objects.type;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeClass;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToObjectNode;
import com.oracle.graal.python.nodes.truffle.PythonTypes;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(TypeBuiltins.class)
public final class TypeBuiltinsFactory {

    /**
     * Factory for ModuleNode. It only ever builds the node with no arguments.
     */
    @GeneratedBy(TypeBuiltins.ModuleNode.class)
    static final class ModuleNodeFactory implements NodeFactory<TypeBuiltins.ModuleNode> {

        private static final ModuleNodeFactory MODULE_NODE_FACTORY_INSTANCE = new ModuleNodeFactory();

        private ModuleNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.ModuleNode> getNodeClass() {
            return TypeBuiltins.ModuleNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The two entries correspond to the two operands passed to execute, arg0 and arg1.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature: create() takes no arguments.
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public TypeBuiltins.ModuleNode createNode(Object... arguments) {
            // Any non-empty argument array is rejected, because only the zero-argument create
            // signature exists.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TypeBuiltins.ModuleNode> getInstance() {
            return MODULE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.ModuleNode create() {
            return new ModuleNodeGen();
        }

        @GeneratedBy(TypeBuiltins.ModuleNode.class)
        static final class ModuleNodeGen extends TypeBuiltins.ModuleNode {

            /**
             * Bit layout (one bit per specialization): 0b1 getModuleType, 0b10 getModuleBuiltin,
             * 0b100 getModule on PythonClass, 0b1000 setModule, 0b10000 getModule on a native
             * class, 0b100000 setNative, 0b1000000 setModuleType, 0b10000000 setModuleBuiltin.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Shared between the native getter and setNative. It is set at most once, by whichever
             * of them specializes first.
             */
            @Child private TypeNodes.GetTypeFlagsNode getFlags;
            @Child private ReadAttributeFromObjectNode getModule0_readAttrNode_;
            @Child private WriteAttributeToObjectNode setModule_writeAttrNode_;
            @Child private GetModule1Data getModule1_cache;
            @Child private WriteAttributeToObjectNode setNative_writeAttr_;

            private ModuleNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0, Object arg1) {
                // Each bit of state_0_ marks one specialization as active. The bits are only ever
                // OR-ed in, never cleared, so a call that matches none of the active paths falls
                // through to executeAndSpecialize.
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    // Bits 0b1, 0b10 and 0b100 are the three getters that take PNone, so a single
                    // instanceof test on arg1 skips all of them at once when a value is being set.
                    if ((state_0 & 0b111) != 0 /* is-active execute(PythonBuiltinClassType, PNone) || execute(PythonBuiltinClass, PNone) || execute(PythonClass, PNone) */ && arg1 instanceof PNone arg1Value_) {
                        if ((state_0 & 0b1) != 0 /* is-active execute(PythonBuiltinClassType, PNone) */ && arg0 instanceof PythonBuiltinClassType arg0Value_ && (PGuards.isNoValue(arg1Value_))) {
                            return TypeBuiltins.ModuleNode.getModuleType(arg0Value_, arg1Value_);
                        }
                        if ((state_0 & 0b10) != 0 /* is-active execute(PythonBuiltinClass, PNone) */ && arg0 instanceof PythonBuiltinClass arg0Value1 && (PGuards.isNoValue(arg1Value_))) {
                            return TypeBuiltins.ModuleNode.getModuleBuiltin(arg0Value1, arg1Value_);
                        }
                        if ((state_0 & 0b100) != 0 /* is-active execute(PythonClass, PNone) */ && arg0 instanceof PythonClass arg0Value2) {
                            ReadAttributeFromObjectNode readAttrNode__ = this.getModule0_readAttrNode_;
                            // The cached child is null-checked even when its state bit is set. The
                            // child field is published before the state bit, so a reader that sees
                            // a null child must not use this path.
                            if (readAttrNode__ != null) {
                                if ((PGuards.isNoValue(arg1Value_))) {
                                    return getModule(arg0Value2, arg1Value_, readAttrNode__);
                                }
                            }
                        }
                    }
                    // A PNone that is not the no-value marker still reaches the setters below,
                    // because they test only !isNoValue(arg1).
                    if ((state_0 & 0b1000) != 0 /* is-active execute(PythonClass, Object) */ && arg0 instanceof PythonClass arg0Value3) {
                        WriteAttributeToObjectNode writeAttrNode_ = this.setModule_writeAttrNode_;
                        if (writeAttrNode_ != null) {
                            if (!(PGuards.isNoValue(arg1))) {
                                return TypeBuiltins.ModuleNode.setModule(arg0Value3, arg1, writeAttrNode_);
                            }
                        }
                    }
                    // Bits 0b10000 and 0b100000 share the isNativeClass test so the conversion to
                    // PythonNativeClass happens once for both native paths.
                    if ((state_0 & 0b110000) != 0 /* is-active execute(PythonNativeClass, PNone) || execute(PythonNativeClass, Object) */ && PythonTypes.isNativeClass(arg0)) {
                        PythonNativeClass arg0Value4_ = PythonTypes.asNativeClass(arg0);
                        if ((state_0 & 0b10000) != 0 /* is-active execute(PythonNativeClass, PNone) */ && arg1 instanceof PNone arg1Value_1) {
                            GetModule1Data s1_ = this.getModule1_cache;
                            if (s1_ != null) {
                                // getFlags is shared by the native getter and setNative, so
                                // whichever specialized first may have filled it.
                                TypeNodes.GetTypeFlagsNode getFlagsNode__ = this.getFlags;
                                if (getFlagsNode__ != null) {
                                    if ((PGuards.isNoValue(arg1Value_1))) {
                                        return getModule(arg0Value4_, arg1Value_1, this, s1_.readAttr_, getFlagsNode__, s1_.getTpNameNode_, s1_.codePointLengthNode_, s1_.indexOfCodePointNode_, s1_.substringNode_);
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b100000) != 0 /* is-active execute(PythonNativeClass, Object) */) {
                            TypeNodes.GetTypeFlagsNode getFlagsNode1_ = this.getFlags;
                            if (getFlagsNode1_ != null) {
                                WriteAttributeToObjectNode writeAttrNode_1 = this.setNative_writeAttr_;
                                if (writeAttrNode_1 != null) {
                                    if (!(PGuards.isNoValue(arg1))) {
                                        return setNative(arg0Value4_, arg1, getFlagsNode1_, writeAttrNode_1);
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b11000000) != 0 /* is-active execute(PythonBuiltinClassType, Object) || execute(PythonBuiltinClass, Object) */) {
                        if ((state_0 & 0b1000000) != 0 /* is-active execute(PythonBuiltinClassType, Object) */ && arg0 instanceof PythonBuiltinClassType arg0Value5_ && !(PGuards.isNoValue(arg1))) {
                            return setModuleType(arg0Value5_, arg1);
                        }
                        if ((state_0 & 0b10000000) != 0 /* is-active execute(PythonBuiltinClass, Object) */ && arg0 instanceof PythonBuiltinClass arg0Value17_ && !(PGuards.isNoValue(arg1))) {
                            return setModuleBuiltin(arg0Value17_, arg1);
                        }
                    }
                }
                // Specializing rewrites state_0_ and cached children, so any compiled code that
                // assumed the old state has to be dropped before continuing in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0, arg1);
            }

            /**
             * Specializations are tried in a fixed order: getters taking the no-value marker
             * first, then setters on PythonClass, then native classes, then the builtin setters.
             * Each match adds its bit and runs immediately.
             */
            private Object executeAndSpecialize(Object arg0, Object arg1) {
                int state_0 = state_0_;
                if (arg1 instanceof PNone arg1Value_) {
                    if (arg0 instanceof PythonBuiltinClassType arg0Value_ && (PGuards.isNoValue(arg1Value_))) {
                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active execute(PythonBuiltinClassType, PNone) */;
                        return TypeBuiltins.ModuleNode.getModuleType(arg0Value_, arg1Value_);
                    }
                    if (arg0 instanceof PythonBuiltinClass arg0Value1 && (PGuards.isNoValue(arg1Value_))) {
                        this.state_0_ = state_0 = state_0 | 0b10 /* add-active execute(PythonBuiltinClass, PNone) */;
                        return TypeBuiltins.ModuleNode.getModuleBuiltin(arg0Value1, arg1Value_);
                    }
                    if (arg0 instanceof PythonClass arg0Value2 && (PGuards.isNoValue(arg1Value_))) {
                        ReadAttributeFromObjectNode readAttrNode__;
                        // The cached node is inserted as a child of this node so that it is
                        // adopted into the AST before it is stored.
                        readAttrNode__ = this.insert(ReadAttributeFromObjectNode.create());
                        Objects.requireNonNull(readAttrNode__, "Specialization 'getModule(PythonClass, PNone, ReadAttributeFromObjectNode)' cache 'readAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence orders the child's initializing writes before the field write
                        // below. A concurrent fast path that reads the field as non-null then sees
                        // a fully built node.
                        VarHandle.storeStoreFence();
                        this.getModule0_readAttrNode_ = readAttrNode__;
                        // The state bit is set only after the cache field is written, which
                        // matches the null check on the fast path.
                        this.state_0_ = state_0 = state_0 | 0b100 /* add-active execute(PythonClass, PNone) */;
                        return getModule(arg0Value2, arg1Value_, readAttrNode__);
                    }
                }
                if (arg0 instanceof PythonClass arg0Value3 && !(PGuards.isNoValue(arg1))) {
                    WriteAttributeToObjectNode writeAttrNode_ = this.insert(WriteAttributeToObjectNode.create());
                    Objects.requireNonNull(writeAttrNode_, "Specialization 'setModule(PythonClass, Object, WriteAttributeToObjectNode)' cache 'writeAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.setModule_writeAttrNode_ = writeAttrNode_;
                    this.state_0_ = state_0 = state_0 | 0b1000 /* add-active execute(PythonClass, Object) */;
                    return TypeBuiltins.ModuleNode.setModule(arg0Value3, arg1, writeAttrNode_);
                }
                if (PythonTypes.isNativeClass(arg0)) {
                    PythonNativeClass arg0Value4_ = PythonTypes.asNativeClass(arg0);
                    // inliningTarget stays null except on the native getter path, which is the
                    // only call here that receives a Node for it.
                    Node inliningTarget = null;
                    if (arg1 instanceof PNone arg1Value_1 && (PGuards.isNoValue(arg1Value_1))) {
                        // All children used only by the native getter are grouped in
                        // GetModule1Data. One field then publishes them together after a single
                        // fence.
                        GetModule1Data s1_ = this.insert(new GetModule1Data());
                        inliningTarget = this;
                        ReadAttributeFromObjectNode readAttr = s1_.insert(ReadAttributeFromObjectNode.createForceType());
                        Objects.requireNonNull(readAttr, "Specialization 'getModule(PythonNativeClass, PNone, Node, ReadAttributeFromObjectNode, GetTypeFlagsNode, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' cache 'readAttr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.readAttr_ = readAttr;
                        TypeNodes.GetTypeFlagsNode getFlagsNode__1;
                        {
                            // Reuse the shared getFlags node when setNative already created it, so
                            // both native paths use the same instance.
                            TypeNodes.GetTypeFlagsNode next_ = this.getFlags;
                            if (next_ != null) {
                                getFlagsNode__1 = next_;
                            } else {
                                getFlagsNode__1 = s1_.insert(TypeNodesFactory.GetTypeFlagsNodeGen.create());
                                // A null here is rejected because a null getFlags field is how
                                // this node tells that the shared cache has not been filled yet.
                                if (getFlagsNode__1 == null) {
                                    throw new IllegalStateException("Specialization 'getModule(PythonNativeClass, PNone, Node, ReadAttributeFromObjectNode, GetTypeFlagsNode, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' contains a shared cache with name 'getFlags' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                        }
                        // Only the first specialization to need getFlags stores it. A later one
                        // keeps the existing instance.
                        if (getFlags == null) {
                            this.getFlags = getFlagsNode__1;
                        }
                        CStructAccess.ReadCharPtrNode getTpNameNode = s1_.insert(CStructAccessFactory.ReadCharPtrNodeGen.create());
                        Objects.requireNonNull(getTpNameNode, "Specialization 'getModule(PythonNativeClass, PNone, Node, ReadAttributeFromObjectNode, GetTypeFlagsNode, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' cache 'getTpNameNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.getTpNameNode_ = getTpNameNode;
                        TruffleString.CodePointLengthNode codePointLengthNode = s1_.insert(TruffleString.CodePointLengthNode.create());
                        Objects.requireNonNull(codePointLengthNode, "Specialization 'getModule(PythonNativeClass, PNone, Node, ReadAttributeFromObjectNode, GetTypeFlagsNode, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.codePointLengthNode_ = codePointLengthNode;
                        TruffleString.IndexOfCodePointNode indexOfCodePointNode = s1_.insert(TruffleString.IndexOfCodePointNode.create());
                        Objects.requireNonNull(indexOfCodePointNode, "Specialization 'getModule(PythonNativeClass, PNone, Node, ReadAttributeFromObjectNode, GetTypeFlagsNode, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' cache 'indexOfCodePointNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.indexOfCodePointNode_ = indexOfCodePointNode;
                        TruffleString.SubstringNode substringNode = s1_.insert(TruffleString.SubstringNode.create());
                        Objects.requireNonNull(substringNode, "Specialization 'getModule(PythonNativeClass, PNone, Node, ReadAttributeFromObjectNode, GetTypeFlagsNode, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' cache 'substringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.substringNode_ = substringNode;
                        // One fence covers every child stored into s1_ above before s1_ becomes
                        // visible through getModule1_cache.
                        VarHandle.storeStoreFence();
                        this.getModule1_cache = s1_;
                        this.state_0_ = state_0 = state_0 | 0b10000 /* add-active execute(PythonNativeClass, PNone) */;
                        return getModule(arg0Value4_, arg1Value_1, inliningTarget, readAttr, getFlagsNode__1, getTpNameNode, codePointLengthNode, indexOfCodePointNode, substringNode);
                    }
                    // A native class reaching this point with arg1 that is not the no-value marker
                    // is a set operation. Together with the getter above, every native arg0 is
                    // handled.
                    if (!(PGuards.isNoValue(arg1))) {
                        TypeNodes.GetTypeFlagsNode getFlagsNode1_;
                        {
                            TypeNodes.GetTypeFlagsNode next_1 = this.getFlags;
                            if (next_1 != null) {
                                getFlagsNode1_ = next_1;
                            } else {
                                getFlagsNode1_ = this.insert(TypeNodesFactory.GetTypeFlagsNodeGen.create());
                                if (getFlagsNode1_ == null) {
                                    throw new IllegalStateException("Specialization 'setNative(PythonNativeClass, Object, GetTypeFlagsNode, WriteAttributeToObjectNode)' contains a shared cache with name 'getFlags' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                        }
                        // Shared with the native getter: whichever of the two runs first stores
                        // the node.
                        if (getFlags == null) {
                            VarHandle.storeStoreFence();
                            this.getFlags = getFlagsNode1_;
                        }
                        WriteAttributeToObjectNode writeAttrNode_1 = this.insert(WriteAttributeToObjectNode.createForceType());
                        Objects.requireNonNull(writeAttrNode_1, "Specialization 'setNative(PythonNativeClass, Object, GetTypeFlagsNode, WriteAttributeToObjectNode)' cache 'writeAttr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.setNative_writeAttr_ = writeAttrNode_1;
                        this.state_0_ = state_0 = state_0 | 0b100000 /* add-active execute(PythonNativeClass, Object) */;
                        return setNative(arg0Value4_, arg1, getFlagsNode1_, writeAttrNode_1);
                    }
                }
                // PythonBuiltinClassType and PythonBuiltinClass setters need no cached children,
                // so only the state bit is recorded.
                if (arg0 instanceof PythonBuiltinClassType arg0Value5_ && !(PGuards.isNoValue(arg1))) {
                    this.state_0_ = state_0 = state_0 | 0b1000000 /* add-active execute(PythonBuiltinClassType, Object) */;
                    return setModuleType(arg0Value5_, arg1);
                }
                if (arg0 instanceof PythonBuiltinClass arg0Value6_ && !(PGuards.isNoValue(arg1))) {
                    this.state_0_ = state_0 = state_0 | 0b10000000 /* add-active execute(PythonBuiltinClass, Object) */;
                    return setModuleBuiltin(arg0Value6_, arg1);
                }
                // Reached only when arg0 is none of the handled class kinds. Every kind above
                // covers both the no-value getter and the setter case.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0, arg1);
            }

            @Override
            public NodeCost getCost() {
                // NodeCost follows from how many specialization bits are set.
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so the result is zero only when
                    // exactly one bit is set. For example, 0b100 & 0b011 = 0 gives MONOMORPHIC,
                    // while 0b101 & 0b100 = 0b100 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Holds the cached children of getModule(PythonNativeClass, PNone, ...). It must not
             * be replaced, because the fast path reaches those children only through this
             * instance.
             */
            @GeneratedBy(TypeBuiltins.ModuleNode.class)
            @DenyReplace
            private static final class GetModule1Data extends Node implements DSLSupport.SpecializationDataNode {

                @Child ReadAttributeFromObjectNode readAttr_;
                @Child CStructAccess.ReadCharPtrNode getTpNameNode_;
                @Child TruffleString.CodePointLengthNode codePointLengthNode_;
                @Child TruffleString.IndexOfCodePointNode indexOfCodePointNode_;
                @Child TruffleString.SubstringNode substringNode_;

                GetModule1Data() {
                }

                /**
                 * Reports NONE so this holder does not add to the cost of the enclosing node.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

        }
    }

}
