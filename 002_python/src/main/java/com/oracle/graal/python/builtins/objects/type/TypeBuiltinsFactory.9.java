package com.oracle.graal.python.builtins.objects.type;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds one node factory per built-in node of TypeBuiltins. Only NameNode's factory appears here.
 */
@GeneratedBy(TypeBuiltins.class)
public final class TypeBuiltinsFactory {

    @GeneratedBy(TypeBuiltins.NameNode.class)
    static final class NameNodeFactory implements NodeFactory<TypeBuiltins.NameNode> {

        private static final NameNodeFactory NAME_NODE_FACTORY_INSTANCE = new NameNodeFactory();

        private NameNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.NameNode> getNodeClass() {
            return TypeBuiltins.NameNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries, one for each non-frame argument of execute: the class and the value.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One creation signature with no parameters, matching the zero-argument create().
            return Arrays.<List<Class<?>>> asList(Arrays.<Class<?>> asList());
        }

        @Override
        public TypeBuiltins.NameNode createNode(Object... arguments) {
            // Only the empty argument list is accepted. Passing any argument throws rather than
            // being ignored.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TypeBuiltins.NameNode> getInstance() {
            return NAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.NameNode create() {
            return new NameNodeGen();
        }

        @GeneratedBy(TypeBuiltins.NameNode.class)
        static final class NameNodeGen extends TypeBuiltins.NameNode {

            /**
             * The inlined nodes below keep their state inside setName2_state_0_. The string names
             * must match the field names in SetName2Data exactly, because the handles are resolved
             * by name.
             */
            private static final InlineSupport.StateField SET_NAME2__NAME_NODE_SET_NAME2_STATE_0_UPDATER = InlineSupport.StateField.create(SetName2Data.lookup_(), "setName2_state_0_");
            /**
             * The cast node owns bits 0 to 7 of the shared state int and the lazy raise node owns
             * bit 8. These ranges must stay disjoint, or one node's state would corrupt the
             * other's.
             */
            private static final CastToTruffleStringNode INLINED_SET_NAME2_CAST_TO_TRUFFLE_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                            SET_NAME2__NAME_NODE_SET_NAME2_STATE_0_UPDATER.subUpdater(0, 8),
                            InlineSupport.ReferenceField.create(SetName2Data.lookup_(), "setName2_castToTruffleStringNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(SetName2Data.lookup_(), "setName2_castToTruffleStringNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(SetName2Data.lookup_(), "setName2_castToTruffleStringNode__field3_", Node.class)));

            private static final PConstructAndRaiseNode.Lazy INLINED_SET_NAME2_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                            SET_NAME2__NAME_NODE_SET_NAME2_STATE_0_UPDATER.subUpdater(8, 1),
                            InlineSupport.ReferenceField.create(SetName2Data.lookup_(), "setName2_constructAndRaiseNode__field1_", Node.class)));
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private GetModule0Data getModule0_cache;
            @Node.Child private SetName2Data setName2_cache;
            /**
             * cpLen and indexOf are shared by the setName(PythonClass) and getModule(native)
             * paths. Whichever path activates first creates them and the other reuses them.
             */
            @Node.Child private TruffleString.CodePointLengthNode cpLen;
            @Node.Child private TruffleString.IndexOfCodePointNode indexOf;

            private NameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object klassValue,
                            Object valueValue) {
                // A zero state means nothing is specialized yet, so the call goes straight to
                // executeAndSpecialize.
                int state_0 = state_0_;
                if (state_0 != 0) /* Skip executeAndSpecialize */ {
                    // A no-value argument selects the getter paths and any other value selects the
                    // setters. A PNone that fails isNoValue is handled as a value to set.
                    if ((state_0 & 0b11) != 0 /* is-active getNameType(PythonBuiltinClassType, PNone) || getNameBuiltin(PythonManagedClass, PNone) */ && valueValue instanceof PNone) {
                        PNone ptrCast0 = (PNone) valueValue;
                        if ((state_0 & 0b1) != 0 /* is-active getNameType(PythonBuiltinClassType, PNone) */ && klassValue instanceof PythonBuiltinClassType && PGuards.isNoValue(ptrCast0)) {
                            PythonBuiltinClassType klass__ = (PythonBuiltinClassType) klassValue;
                            return TypeBuiltins.NameNode.getNameType(klass__, ptrCast0);
                        }
                        if ((state_0 & 0b10) != 0 /* is-active getNameBuiltin(PythonManagedClass, PNone) */ && klassValue instanceof PythonManagedClass && PGuards.isNoValue(ptrCast0)) {
                            PythonManagedClass klass_ = (PythonManagedClass) klassValue;
                            return TypeBuiltins.NameNode.getNameBuiltin(klass_, ptrCast0);
                        }
                    }
                    // The builtin-type and builtin-class setters are tried before the general
                    // PythonClass setter. The guard at the inner check also keeps builtin classes
                    // out of that last path.
                    if ((state_0 & 0b11100) != 0 /* is-active setName(PythonBuiltinClassType, Object) || (setName(PythonBuiltinClass, Object) || setName(VirtualFrame, PythonClass, Object, Node, CastToTruffleStringNode, Lazy, IsValidNode, CodePointLengthNode, IndexOfCodePointNode)) */) {
                        if ((state_0 & 0b100) != 0 /* is-active setName(PythonBuiltinClassType, Object) */ && klassValue instanceof PythonBuiltinClassType && !PGuards.isNoValue(valueValue)) {
                            PythonBuiltinClassType klass_1 = (PythonBuiltinClassType) klassValue;
                            return setName(klass_1, valueValue);
                        }
                        if ((state_0 & 0b1000) != 0 /* is-active setName(PythonBuiltinClass, Object) */ && klassValue instanceof PythonBuiltinClass && !PGuards.isNoValue(valueValue)) {
                            PythonBuiltinClass klass_2 = (PythonBuiltinClass) klassValue;
                            return setName(klass_2, valueValue);
                        }
                        if ((state_0 & 0b10000) != 0 /* is-active setName(VirtualFrame, PythonClass, Object, Node, CastToTruffleStringNode, Lazy, IsValidNode, CodePointLengthNode, IndexOfCodePointNode) */
                                        && klassValue instanceof PythonClass) {
                            PythonClass klassCast2 = (PythonClass) klassValue;
                            SetName2Data s2_ = setName2_cache;
                            // The cache and shared nodes are read from separate fields, so each is
                            // checked for null before use.
                            if (s2_ != null) {
                                TruffleString.CodePointLengthNode codePointLengthNodeValue_ = this.cpLen;
                                if (codePointLengthNodeValue_ != null) {
                                    TruffleString.IndexOfCodePointNode indexOfNodeValue_ = this.indexOf;
                                    if (indexOfNodeValue_ != null) {
                                        if (!PGuards.isNoValue(valueValue) && !PGuards.isPythonBuiltinClass(klassCast2)) {
                                            return setName(frameValue, klassCast2, valueValue, s2_, INLINED_SET_NAME2_CAST_TO_TRUFFLE_STRING_NODE_, INLINED_SET_NAME2_CONSTRUCT_AND_RAISE_NODE_, s2_.isValidNode_, codePointLengthNodeValue_, indexOfNodeValue_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b1100000) != 0 /* is-active getModule(PythonAbstractNativeObject, PNone, Node, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode) || getModule(PythonAbstractNativeObject, Object) */ && klassValue instanceof PythonAbstractNativeObject) {
                        PythonAbstractNativeObject klassCast3 = (PythonAbstractNativeObject) klassValue;
                        if ((state_0 & 0b100000) != 0 /* is-active getModule(PythonAbstractNativeObject, PNone, Node, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode) */
                                        && valueValue instanceof PNone) {
                            PNone ptrCast6 = (PNone) valueValue;
                            GetModule0Data s0_ = getModule0_cache;
                            if (s0_ != null) {
                                TruffleString.CodePointLengthNode codePointLengthNodeValue_ = this.cpLen;
                                if (codePointLengthNodeValue_ != null) {
                                    TruffleString.IndexOfCodePointNode indexOfNodeValue_ = this.indexOf;
                                    if (indexOfNodeValue_ != null) {
                                        if (PGuards.isNoValue(ptrCast6)) {
                                            return TypeBuiltins.NameNode.getModule(klassCast3, ptrCast6, this, s0_.getTpNameNode_, codePointLengthNodeValue_, indexOfNodeValue_, s0_.substringNode_);
                                        }
                                    }
                                }
                            }
                        }
                        // Native objects given a real value take the plain setter path, which
                        // needs no cached nodes.
                        if ((state_0 & 0b1000000) != 0 /* is-active getModule(PythonAbstractNativeObject, Object) */ && !PGuards.isNoValue(valueValue)) {
                            return getModule(klassCast3, valueValue);
                        }
                    }
                }
                // Reached when no active specialization fits these arguments. Compiled code is
                // invalidated because specializing will change state_0_.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, klassValue, valueValue);
            }

            /**
             * The checks here follow the same order as in execute, so the first matching
             * specialization is the one activated. Each branch sets its bit and then performs the
             * call.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object klassValue,
                            Object valueValue) {
                int state_0 = state_0_;
                if (valueValue instanceof PNone) {
                    PNone ptrCast0 = (PNone) valueValue;
                    if (klassValue instanceof PythonBuiltinClassType && PGuards.isNoValue(ptrCast0)) {
                        PythonBuiltinClassType klass__ = (PythonBuiltinClassType) klassValue;
                        state_0 = state_0 | 0b1 /* add-active getNameType(PythonBuiltinClassType, PNone) */;
                        state_0_ = state_0;
                        return TypeBuiltins.NameNode.getNameType(klass__, ptrCast0);
                    } else if (klassValue instanceof PythonManagedClass && PGuards.isNoValue(ptrCast0)) {
                        PythonManagedClass klass_ = (PythonManagedClass) klassValue;
                        state_0 = state_0 | 0b10 /* add-active getNameBuiltin(PythonManagedClass, PNone) */;
                        state_0_ = state_0;
                        return TypeBuiltins.NameNode.getNameBuiltin(klass_, ptrCast0);
                    }
                }
                {
                    if (klassValue instanceof PythonBuiltinClassType && !PGuards.isNoValue(valueValue)) {
                        PythonBuiltinClassType klass_1 = (PythonBuiltinClassType) klassValue;
                        state_0 = state_0 | 0b100 /* add-active setName(PythonBuiltinClassType, Object) */;
                        state_0_ = state_0;
                        return setName(klass_1, valueValue);
                    } else if (klassValue instanceof PythonBuiltinClass && !PGuards.isNoValue(valueValue)) {
                        PythonBuiltinClass klass_2 = (PythonBuiltinClass) klassValue;
                        state_0 = state_0 | 0b1000 /* add-active setName(PythonBuiltinClass, Object) */;
                        state_0_ = state_0;
                        return setName(klass_2, valueValue);
                    } else if (klassValue instanceof PythonClass) {
                        PythonClass klassCast2 = (PythonClass) klassValue;
                        if (!PGuards.isNoValue(valueValue) && !PGuards.isPythonBuiltinClass(klassCast2)) {
                            // The data node is inserted as a child first so it is adopted into the
                            // tree. Its own cached nodes are then inserted under it.
                            SetName2Data s2_ = (SetName2Data) insert(new SetName2Data());
                            SetName2Data s2_fallback__ = s2_;
                            TruffleString.IsValidNode isValidNodeValue_ = (TruffleString.IsValidNode) s2_.insert((TruffleString.IsValidNode.create()));
                            // Null is reserved to mean an uninitialized cache, so a null from the
                            // initializer is rejected.
                            Objects.requireNonNull(isValidNodeValue_,
                                            "Specialization 'setName(VirtualFrame, PythonClass, Object, Node, CastToTruffleStringNode, Lazy, IsValidNode, CodePointLengthNode, IndexOfCodePointNode)' cache 'isValidNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.isValidNode_ = isValidNodeValue_;
                            TruffleString.CodePointLengthNode codePointLengthNodeValue = this.cpLen;
                            // The shared node is created only if the other path has not already
                            // made it. It is parented under this path's data node but stored in
                            // the shared field.
                            if (codePointLengthNodeValue == null) {
                                codePointLengthNodeValue = (TruffleString.CodePointLengthNode) s2_.insert((TruffleString.CodePointLengthNode.create()));
                                if (codePointLengthNodeValue == null) {
                                    throw new IllegalStateException("Specialization 'setName(VirtualFrame, PythonClass, Object, Node, CastToTruffleStringNode, Lazy, IsValidNode, CodePointLengthNode, IndexOfCodePointNode)' contains a shared cache with name 'codePointLengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            this.cpLen = (TruffleString.CodePointLengthNode) codePointLengthNodeValue;
                            TruffleString.IndexOfCodePointNode indexOfNodeValue = this.indexOf;
                            if (indexOfNodeValue == null) {
                                indexOfNodeValue = (TruffleString.IndexOfCodePointNode) s2_.insert((TruffleString.IndexOfCodePointNode.create()));
                                if (indexOfNodeValue == null) {
                                    throw new IllegalStateException("Specialization 'setName(VirtualFrame, PythonClass, Object, Node, CastToTruffleStringNode, Lazy, IsValidNode, CodePointLengthNode, IndexOfCodePointNode)' contains a shared cache with name 'indexOfCodePointNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            this.indexOf = (TruffleString.IndexOfCodePointNode) indexOfNodeValue;
                            // All fields of s2_ must be visible before setName2_cache is
                            // published. The fast path reads the cache without locking and trusts
                            // its children once the reference is non-null.
                            VarHandle.storeStoreFence();
                            this.setName2_cache = s2_;
                            state_0 = state_0 | 0b10000 /* add-active setName(VirtualFrame, PythonClass, Object, Node, CastToTruffleStringNode, Lazy, IsValidNode, CodePointLengthNode, IndexOfCodePointNode) */;
                            // The state is written only after the cache is published. The fast
                            // path never sees an active bit without its cache.
                            state_0_ = state_0;
                            return setName(frameValue, klassCast2, valueValue, s2_fallback__, INLINED_SET_NAME2_CAST_TO_TRUFFLE_STRING_NODE_, INLINED_SET_NAME2_CONSTRUCT_AND_RAISE_NODE_, isValidNodeValue_, codePointLengthNodeValue, indexOfNodeValue);
                        }
                    }
                }
                if (klassValue instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject klassCast3 = (PythonAbstractNativeObject) klassValue;
                    // A native object with a no-value argument reads the module from the native
                    // type. A PNone that fails isNoValue goes to the setter branch instead.
                    if (valueValue instanceof PNone && PGuards.isNoValue((PNone) valueValue)) {
                        PNone ptrCast6 = (PNone) valueValue;
                        GetModule0Data s0_ = (GetModule0Data) insert(new GetModule0Data());
                        CStructAccess.ReadCharPtrNode getTpNameNodeValue_ = (CStructAccess.ReadCharPtrNode) s0_.insert((CStructAccessFactory.ReadCharPtrNodeGen.create()));
                        Objects.requireNonNull(getTpNameNodeValue_,
                                        "Specialization 'getModule(PythonAbstractNativeObject, PNone, Node, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' cache 'getTpNameNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.getTpNameNode_ = getTpNameNodeValue_;
                        TruffleString.CodePointLengthNode codePointLengthNodeValue = this.cpLen;
                        if (codePointLengthNodeValue == null) {
                            codePointLengthNodeValue = (TruffleString.CodePointLengthNode) s0_.insert((TruffleString.CodePointLengthNode.create()));
                            if (codePointLengthNodeValue == null) {
                                throw new IllegalStateException("Specialization 'getModule(PythonAbstractNativeObject, PNone, Node, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' contains a shared cache with name 'codePointLengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        this.cpLen = (TruffleString.CodePointLengthNode) codePointLengthNodeValue;
                        TruffleString.IndexOfCodePointNode indexOfNodeValue = this.indexOf;
                        if (indexOfNodeValue == null) {
                            indexOfNodeValue = (TruffleString.IndexOfCodePointNode) s0_.insert((TruffleString.IndexOfCodePointNode.create()));
                            if (indexOfNodeValue == null) {
                                throw new IllegalStateException("Specialization 'getModule(PythonAbstractNativeObject, PNone, Node, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' contains a shared cache with name 'indexOfCodePointNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        this.indexOf = (TruffleString.IndexOfCodePointNode) indexOfNodeValue;
                        TruffleString.SubstringNode substringNodeValue = (TruffleString.SubstringNode) s0_.insert((TruffleString.SubstringNode.create()));
                        Objects.requireNonNull(substringNodeValue,
                                        "Specialization 'getModule(PythonAbstractNativeObject, PNone, Node, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' cache 'substringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.substringNode_ = substringNodeValue;
                        // Same publication order as the setName path: fields first, then the cache
                        // reference, then the state bit.
                        VarHandle.storeStoreFence();
                        this.getModule0_cache = s0_;
                        state_0 = state_0 | 0b100000 /* add-active getModule(PythonAbstractNativeObject, PNone, Node, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode) */;
                        state_0_ = state_0;
                        return TypeBuiltins.NameNode.getModule(klassCast3, ptrCast6, this, getTpNameNodeValue_, codePointLengthNodeValue, indexOfNodeValue, substringNodeValue);
                    } else if (!PGuards.isNoValue(valueValue)) {
                        state_0 = state_0 | 0b1000000 /* add-active getModule(PythonAbstractNativeObject, Object) */;
                        state_0_ = state_0;
                        return getModule(klassCast3, valueValue);
                    }
                }
                // Reached when no class kind and value combination matched. Both arguments are
                // reported, with no child nodes to blame.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, klassValue, valueValue);
            }

            @Override
            public NodeCost getCost() {
                // Cost is derived only from the active bits.
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // state & (state - 1) clears the lowest set bit, so the result is zero only
                    // when exactly one bit is set. For example, 0b100 & 0b011 is 0, which is
                    // monomorphic, while 0b101 & 0b100 is 0b100, which is polymorphic.
                    if ((state & (state - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            @GeneratedBy(TypeBuiltins.NameNode.class)
            @DenyReplace
            private static final class SetName2Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Backing storage for the inlined cast and raise nodes, bit ranges as split at the
                 * updater. The field is only reached through the handles, never directly.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int setName2_state_0_;

                @Node.Child @InlineSupport.UnsafeAccessedField private Node setName2_castToTruffleStringNode__field1_;

                @Node.Child @InlineSupport.UnsafeAccessedField private Node setName2_castToTruffleStringNode__field2_;

                @Node.Child @InlineSupport.UnsafeAccessedField private Node setName2_castToTruffleStringNode__field3_;

                @Node.Child @InlineSupport.UnsafeAccessedField private Node setName2_constructAndRaiseNode__field1_;

                @Node.Child TruffleString.IsValidNode isValidNode_;

                SetName2Data() {
                }

                @Override
                public NodeCost getCost() {
                    // Holder nodes add no cost of their own.
                    return NodeCost.NONE;
                }

                /**
                 * Gives the inline handles private access to this class's fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            @GeneratedBy(TypeBuiltins.NameNode.class)
            @DenyReplace
            private static final class GetModule0Data extends Node implements DSLSupport.SpecializationDataNode {

                @Node.Child CStructAccess.ReadCharPtrNode getTpNameNode_;

                @Node.Child TruffleString.SubstringNode substringNode_;

                GetModule0Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

        }

    }
}
