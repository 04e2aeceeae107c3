/*
 * Picks, per call site, which static method of StringNodes runs a Python string operation
 * (materializing a PString, code-point length, checked casts, join, appending to a builder,
 * interning, replace, repr) and supplies the helper nodes that method needs. Each node keeps an
 * int bitmask of activated specializations. execute retries those under their guards; on a miss it
 * deoptimizes so executeAndSpecialize can take the first matching case, create and adopt its
 * children, publish them after a store-store fence, set its bit and run it. Inlined variants keep
 * bits and children in a host node passed as first argument; Uncached singletons use uncached
 * helpers behind a TruffleBoundary.
 */
package com.oracle.graal.python.builtins.objects.str;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeObject;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodes;
import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromDynamicObjectNode;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToDynamicObjectNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaStringNode;
import com.oracle.graal.python.nodes.util.CastToJavaStringNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.graal.python.runtime.sequence.PSequence;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleStringBuilder;
import com.oracle.truffle.api.strings.TruffleStringIterator;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Container only: each nested class is the entry point for one StringNodes node type and exposes
 * some mix of create(), getUncached() and inline(). Nodes with a create() are ordinary tree nodes
 * with their own fields. Nodes with only inline() and getUncached() must be embedded in a host
 * that reserves the state bits and reference slots they declare.
 */
@GeneratedBy(StringNodes.class)
@SuppressWarnings("unused")
public final class StringNodesFactory {
    /**
     * Resolved once and shared by every StringLenNodeGen. create(receiver) yields a library
     * specialized to that receiver, which the mat0 cache keeps and re-tests with accepts().
     * getUncached(receiver) yields a dispatching library that works for any receiver, used by the
     * mat1 path and by the uncached node.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Has no create(), so a StringMaterializeNode can only be obtained inlined into a host or as
     * the shared uncached instance. StringLenNodeGen inlines it for its native char sequence path,
     * handing it slots that live in NativeCharSequenceData.
     */
    @GeneratedBy(StringNodes.StringMaterializeNode.class)
    public static final class StringMaterializeNodeGen {
        /**
         * Holds no per-call-site state, so one instance serves every caller that asks for the
         * uncached form.
         */
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static StringNodes.StringMaterializeNode getUncached() {
            return UNCACHED;
        }

        /**
         * The annotation fixes the layout a host must provide: 3 state bits, one per
         * specialization, then two Node reference slots. The host's InlinableField array must
         * follow this order, because the constructor reads the state at index 0 and the two
         * children at indices 1 and 2.
         */
        @NeverDefault
        public static StringNodes.StringMaterializeNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 3, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Owns no mutable data. Every read and write goes through the host passed as arg0Value, so
         * a single Inlined instance can sit in a static field and serve many hosts, each carrying
         * its own bits and children.
         */
        @GeneratedBy(StringNodes.StringMaterializeNode.class)
        @DenyReplace
        private static final class Inlined extends StringNodes.StringMaterializeNode {
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<CExtCommonNodes.ReadUnicodeArrayNode> native_readArray_;
            private final InlineSupport.ReferenceField<TruffleString.FromIntArrayUTF32Node> native_fromArray_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(StringNodes.StringMaterializeNode.class);
                // Bit 1 marks doMaterializedNative, bit 2 doNative and bit 4 doMaterialized. A
                // host reserving fewer than 3 bits would let these bits overwrite its own state.
                state_0_ = target.getState(0, 3);
                native_readArray_ = target.getReference(1, CExtCommonNodes.ReadUnicodeArrayNode.class);
                native_fromArray_ = target.getReference(2, TruffleString.FromIntArrayUTF32Node.class);
            }

            @Override
            public TruffleString execute(Node arg0Value, PString arg1Value) {
                // Fast path: reads the host's bits and tries each activated specialization in
                // declaration order, rechecking its guard against this particular PString. Only a
                // guard miss or a missing child reaches the slow path below.
                int state_0 = state_0_.get(arg0Value);
                if (state_0 != 0) {
                    if ((state_0 & 1) != 0 && arg1Value.isNativeCharSequence() && arg1Value.isNativeMaterialized()) {
                        return StringNodes.StringMaterializeNode.doMaterializedNative(arg1Value);
                    }
                    // Both children are read back from the host and null-checked. A null child
                    // falls through to executeAndSpecialize instead of calling doNative with a
                    // missing node.
                    if ((state_0 & 2) != 0) {
                        CExtCommonNodes.ReadUnicodeArrayNode readArray__ = (CExtCommonNodes.ReadUnicodeArrayNode) native_readArray_.get(arg0Value);
                        if (readArray__ != null) {
                            TruffleString.FromIntArrayUTF32Node fromArray__ = (TruffleString.FromIntArrayUTF32Node) native_fromArray_.get(arg0Value);
                            if (fromArray__ != null && arg1Value.isNativeCharSequence() && !arg1Value.isMaterialized()) {
                                return StringNodes.StringMaterializeNode.doNative(arg1Value, readArray__, fromArray__);
                            }
                        }
                    }
                    // doMaterialized needs no children, so the active bit plus the isMaterialized
                    // guard are enough.
                    if ((state_0 & 4) != 0 && arg1Value.isMaterialized()) {
                        return StringNodes.StringMaterializeNode.doMaterialized(arg1Value);
                    }
                }
                // The state field is compilation-final, so compiled code may have folded the
                // current bit set into constants. That code is discarded first, and specialization
                // then runs in the interpreter, where changing the bits is allowed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Re-reads the bits because another call may have changed them since execute read its
             * copy. The specializations are tested in the same order as the fast path, and the
             * first whose guard holds is activated and run.
             */
            private TruffleString executeAndSpecialize(Node arg0Value, PString arg1Value) {
                int state_0 = state_0_.get(arg0Value);
                // doMaterializedNative can be activated only while doNative is not. Once bit 2 is
                // set, this branch is skipped and a native materialized string is matched against
                // the later cases instead.
                if ((state_0 & 2) == 0 && arg1Value.isNativeCharSequence() && arg1Value.isNativeMaterialized()) {
                    state_0 |= 1;
                    state_0_.set(arg0Value, state_0);
                    return StringNodes.StringMaterializeNode.doMaterializedNative(arg1Value);
                }
                // doNative is chosen for a native char sequence that is not yet materialized. Its
                // two children are created here and adopted under the host through
                // arg0Value.insert.
                if (arg1Value.isNativeCharSequence() && !arg1Value.isMaterialized()) {
                    CExtCommonNodes.ReadUnicodeArrayNode readArray__ = (CExtCommonNodes.ReadUnicodeArrayNode) arg0Value.insert(CExtCommonNodesFactory.ReadUnicodeArrayNodeGen.create());
                    // A null cache value could not be told apart from the "not yet created" null
                    // in the reference slot, so it is rejected at once rather than stored.
                    Objects.requireNonNull(readArray__,
                            "Specialization 'doNative(PString, ReadUnicodeArrayNode, FromIntArrayUTF32Node)' cache 'readArray' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the child's construction before the store that publishes
                    // it. A thread reading the slot without locks therefore never sees a partly
                    // built node.
                    VarHandle.storeStoreFence();
                    native_readArray_.set(arg0Value, readArray__);
                    TruffleString.FromIntArrayUTF32Node fromArray__ = (TruffleString.FromIntArrayUTF32Node) arg0Value.insert(TruffleString.FromIntArrayUTF32Node.create());
                    Objects.requireNonNull(fromArray__,
                            "Specialization 'doNative(PString, ReadUnicodeArrayNode, FromIntArrayUTF32Node)' cache 'fromArray' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    native_fromArray_.set(arg0Value, fromArray__);
                    // doNative takes over from doMaterializedNative, so bit 1 is cleared while bit
                    // 2 is set. For example, state 0b001 becomes 0b010, and later native
                    // materialized strings no longer take the bit 1 branch.
                    state_0 &= ~1;
                    state_0 |= 2;
                    state_0_.set(arg0Value, state_0);
                    return StringNodes.StringMaterializeNode.doNative(arg1Value, readArray__, fromArray__);
                }
                // For a PString whose content is already materialized. It uses no children, so
                // only the bit is recorded.
                if (arg1Value.isMaterialized()) {
                    state_0 |= 4;
                    state_0_.set(arg0Value, state_0);
                    return StringNodes.StringMaterializeNode.doMaterialized(arg1Value);
                }
                // Reached when the PString is neither materialized nor an unmaterialized native
                // char sequence. The exception reports both arguments, and the Node array holds no
                // child node for either.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null},
                        new Object[]{arg0Value, arg1Value});
            }

            /**
             * Returning false stops the shared static instance from being inserted as a child into
             * any tree, which would tie it to one parent.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Used where no specialized node exists. Each call tests the guards again and passes
         * uncached helper nodes, and TruffleBoundary keeps this dispatch out of compiled code.
         */
        @GeneratedBy(StringNodes.StringMaterializeNode.class)
        @DenyReplace
        private static final class Uncached extends StringNodes.StringMaterializeNode {
            @Override
            @CompilerDirectives.TruffleBoundary
            public TruffleString execute(Node arg0Value, PString arg1Value) {
                // Unlike the inlined form, there is no separate native-materialized case. An
                // unmaterialized native char sequence goes to doNative, and anything materialized
                // goes to doMaterialized.
                if (arg1Value.isNativeCharSequence() && !arg1Value.isMaterialized()) {
                    return StringNodes.StringMaterializeNode.doNative(arg1Value,
                            CExtCommonNodesFactory.ReadUnicodeArrayNodeGen.getUncached(),
                            TruffleString.FromIntArrayUTF32Node.getUncached());
                }
                if (arg1Value.isMaterialized()) {
                    return StringNodes.StringMaterializeNode.doMaterialized(arg1Value);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null},
                        new Object[]{arg0Value, arg1Value});
            }

            /**
             * MEGAMORPHIC reports that this instance never specializes, whatever inputs it has
             * seen.
             */
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Code-point length of a TruffleString, a PString in its various storage forms, or a
     * PythonNativeObject. Seven state bits select the case: 1 doString, 2 doMaterialized, 4
     * doNativeCharSequence, 8 nativeString, 0x10 nativeStringMat0 (cached interop libraries), 0x20
     * nativeStringMat1 (uncached interop) and 0x40 doNativeObject. The first four share the
     * codePointLengthNode child.
     */
    @GeneratedBy(StringNodes.StringLenNode.class)
    public static final class StringLenNodeGen extends StringNodes.StringLenNode {
        /**
         * Each updater addresses an int field inside one of the private data node classes, reached
         * through that class's lookup_(). The inlined helper nodes keep their own state bits there
         * instead of in this node.
         */
        private static final InlineSupport.StateField NATIVE_CHAR_SEQUENCE__STRING_LEN_NODE_NATIVE_CHAR_SEQUENCE_STATE_0_UPDATER = InlineSupport.StateField.create(NativeCharSequenceData.lookup_(),
                "nativeCharSequence_state_0_");
        private static final InlineSupport.StateField NATIVE_STRING_MAT0__STRING_LEN_NODE_NATIVE_STRING_MAT0_STATE_0_UPDATER = InlineSupport.StateField.create(NativeStringMat0Data.lookup_(),
                "nativeStringMat0_state_0_");
        private static final InlineSupport.StateField NATIVE_STRING_MAT1__STRING_LEN_NODE_NATIVE_STRING_MAT1_STATE_0_UPDATER = InlineSupport.StateField.create(NativeStringMat1Data.lookup_(),
                "nativeStringMat1_state_0_");
        private static final InlineSupport.StateField NATIVE_OBJECT__STRING_LEN_NODE_NATIVE_OBJECT_STATE_0_UPDATER = InlineSupport.StateField.create(NativeObjectData.lookup_(),
                "nativeObject_state_0_");
        /**
         * Gives volatile reads and compareAndSet on the head of the nativeStringMat0 list. Two
         * threads adding entries at once cannot both succeed, so neither one silently loses the
         * other's entry.
         */
        static final InlineSupport.ReferenceField<NativeStringMat0Data> NATIVE_STRING_MAT0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                "nativeStringMat0_cache", NativeStringMat0Data.class);
        /**
         * Static and shared by every StringLenNodeGen. Its 3 state bits are bits 0–2 of
         * NativeCharSequenceData.nativeCharSequence_state_0_, and its two child slots are that
         * class's field1 and field2. Each call passes the node's own data node as inlining target
         * so the right slots are used.
         */
        private static final StringNodes.StringMaterializeNode INLINED_NATIVE_CHAR_SEQUENCE_MATERIALIZE_NODE_ = StringMaterializeNodeGen.inline(InlineSupport.InlineTarget.create(StringNodes.StringMaterializeNode.class,
                new InlineSupport.InlinableField[]{StringLenNodeGen.NATIVE_CHAR_SEQUENCE__STRING_LEN_NODE_NATIVE_CHAR_SEQUENCE_STATE_0_UPDATER.subUpdater(0,
                3),
                InlineSupport.ReferenceField.create(NativeCharSequenceData.lookup_(),
                "nativeCharSequence_materializeNode__field1_", Node.class),
                InlineSupport.ReferenceField.create(NativeCharSequenceData.lookup_(),
                "nativeCharSequence_materializeNode__field2_", Node.class)}));
        /**
         * The exact int cast needs 14 state bits. nativeStringMat0 and nativeStringMat1 each get a
         * separate inlined copy whose state lives in their own data class, so the two paths never
         * share cast state.
         */
        private static final CastToJavaIntExactNode INLINED_NATIVE_STRING_MAT0_CAST_TO_JAVA_INT_NODE_ = CastToJavaIntExactNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaIntExactNode.class,
                new InlineSupport.InlinableField[]{StringLenNodeGen.NATIVE_STRING_MAT0__STRING_LEN_NODE_NATIVE_STRING_MAT0_STATE_0_UPDATER.subUpdater(0,
                14),
                InlineSupport.ReferenceField.create(NativeStringMat0Data.lookup_(),
                "nativeStringMat0_castToJavaIntNode__field1_", Node.class)}));
        private static final CastToJavaIntExactNode INLINED_NATIVE_STRING_MAT1_CAST_TO_JAVA_INT_NODE_ = CastToJavaIntExactNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaIntExactNode.class,
                new InlineSupport.InlinableField[]{StringLenNodeGen.NATIVE_STRING_MAT1__STRING_LEN_NODE_NATIVE_STRING_MAT1_STATE_0_UPDATER.subUpdater(0,
                14),
                InlineSupport.ReferenceField.create(NativeStringMat1Data.lookup_(),
                "nativeStringMat1_castToJavaIntNode__field1_", Node.class)}));
        /**
         * GetClassNode needs 17 state bits, taken from NativeObjectData.nativeObject_state_0_
         * starting at bit 0, plus one child slot in the same class.
         */
        private static final GetClassNode INLINED_NATIVE_OBJECT_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                new InlineSupport.InlinableField[]{StringLenNodeGen.NATIVE_OBJECT__STRING_LEN_NODE_NATIVE_OBJECT_STATE_0_UPDATER.subUpdater(0,
                17),
                InlineSupport.ReferenceField.create(NativeObjectData.lookup_(), "nativeObject_getClassNode__field1_",
                Node.class)}));
        /**
         * Shared instance returned by getUncached().
         */
        private static final Uncached UNCACHED = new Uncached();
        /**
         * Compilation-final, so compiled code treats the bit set as a constant. It may only change
         * after transferToInterpreterAndInvalidate, which this class calls before every
         * executeAndSpecialize.
         */
        @CompilerDirectives.CompilationFinal
        private int state_0_;
        /**
         * Shared by doString, doMaterialized, doNativeCharSequence and nativeString. Whichever of
         * them activates first creates the node, and the others reuse it.
         */
        @Node.Child
        private TruffleString.CodePointLengthNode codePointLengthNode;
        /**
         * Published once, after the fence, when doNativeCharSequence activates. Its presence is
         * one of the conditions the fast path checks before taking that branch.
         */
        @Node.Child
        private NativeCharSequenceData nativeCharSequence_cache;
        /**
         * Head of a linked list, chained through next_, of at most three entries, each holding an
         * InteropLibrary specialized to some native char sequence. It is marked unsafe-accessed
         * because the head is swapped through NATIVE_STRING_MAT0_CACHE_UPDATER.
         */
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private NativeStringMat0Data nativeStringMat0_cache;
        /**
         * Set once nativeStringMat1 is activated. It carries only the cast node's state, because
         * the library is fetched uncached on each call.
         */
        @Node.Child
        private NativeStringMat1Data nativeStringMat1_cache;
        /**
         * Holds the children of doNativeObject and provides the state for its inlined
         * GetClassNode.
         */
        @Node.Child
        private NativeObjectData nativeObject_cache;

        private StringLenNodeGen() {}

        /**
         * ExplodeLoop unrolls the walk over the mat0 list at compile time. That is possible
         * because the list never grows beyond three entries.
         */
        @Override
        @ExplodeLoop
        public int execute(Object arg0Value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                // A TruffleString needs only the shared length node. If that node is still null,
                // the call drops to specialization.
                if ((state_0 & 1) != 0 && arg0Value instanceof TruffleString arg0Value_) {
                    TruffleString.CodePointLengthNode codePointLengthNode_ = codePointLengthNode;
                    if (codePointLengthNode_ != null) {
                        return StringNodes.StringLenNode.doString(arg0Value_, codePointLengthNode_);
                    }
                }
                // 0x3e masks bits 1–5, the five PString specializations, so one instanceof check
                // guards all of them and is skipped when none is active.
                if ((state_0 & 0x3e) != 0 && arg0Value instanceof PString arg0Value_1) {
                    if ((state_0 & 2) != 0) {
                        TruffleString.CodePointLengthNode codePointLengthNode_1 = codePointLengthNode;
                        if (codePointLengthNode_1 != null && arg0Value_1.isMaterialized()) {
                            return StringNodes.StringLenNode.doMaterialized(arg0Value_1, codePointLengthNode_1);
                        }
                    }
                    if ((state_0 & 4) != 0) {
                        // The data node doubles as the inlining target, so the static materialize
                        // node reads and writes this node's own slots.
                        NativeCharSequenceData s2_ = nativeCharSequence_cache;
                        if (s2_ != null) {
                            TruffleString.CodePointLengthNode codePointLengthNode_2 = codePointLengthNode;
                            if (codePointLengthNode_2 != null && arg0Value_1.isNativeCharSequence()) {
                                Node inliningTarget__ = s2_;
                                return StringNodes.StringLenNode.doNativeCharSequence(arg0Value_1, inliningTarget__,
                                        INLINED_NATIVE_CHAR_SEQUENCE_MATERIALIZE_NODE_, codePointLengthNode_2);
                            }
                        }
                    }
                    // For a native char sequence whose native side is already materialized. The
                    // length is taken with the shared length node.
                    if ((state_0 & 8) != 0) {
                        TruffleString.CodePointLengthNode codePointLengthNode_3 = codePointLengthNode;
                        if (codePointLengthNode_3 != null && arg0Value_1.isNativeCharSequence()
                                && arg0Value_1.isNativeMaterialized()) {
                            return StringNodes.StringLenNode.nativeString(arg0Value_1, codePointLengthNode_3);
                        }
                    }
                    if ((state_0 & 0x10) != 0) {
                        // The first entry whose library accepts the current char sequence handles
                        // the call. An entry that does not accept it moves the walk to the next
                        // older entry.
                        for (NativeStringMat0Data s4_ = nativeStringMat0_cache; s4_ != null; s4_ = s4_.next_) {
                            NativeCharSequence ncs__ = arg0Value_1.getNativeCharSequence();
                            // The PString guards are rechecked per entry because accepts() alone
                            // says nothing about whether the native side is still unmaterialized.
                            if (s4_.lib_.accepts(ncs__) && arg0Value_1.isNativeCharSequence()
                                    && !arg0Value_1.isNativeMaterialized()) {
                                Node inliningTarget__1 = s4_;
                                return StringNodes.StringLenNode.nativeStringMat(arg0Value_1, inliningTarget__1, ncs__,
                                        s4_.lib_, INLINED_NATIVE_STRING_MAT0_CAST_TO_JAVA_INT_NODE_);
                            }
                        }
                    }
                    // The uncached library cannot be partially evaluated, so this path runs
                    // through a separate boundary method.
                    if ((state_0 & 0x20) != 0) {
                        NativeStringMat1Data s5_ = nativeStringMat1_cache;
                        if (s5_ != null && arg0Value_1.isNativeCharSequence() && !arg0Value_1.isNativeMaterialized()) {
                            return nativeStringMat1Boundary(state_0, s5_, arg0Value_1);
                        }
                    }
                }
                // Only when the state has 0x40 and the value is a native object. The data node
                // supplies both the inlining target and the four children.
                if ((state_0 & 0x40) != 0 && arg0Value instanceof PythonNativeObject arg0Value_2) {
                    NativeObjectData s6_ = nativeObject_cache;
                    if (s6_ != null) {
                        Node inliningTarget__2 = s6_;
                        return StringNodes.StringLenNode.doNativeObject(arg0Value_2, inliningTarget__2,
                                INLINED_NATIVE_OBJECT_GET_CLASS_NODE_, s6_.isSubtypeNode_,
                                s6_.callNativeUnicodeAsStringNode_, s6_.toSulongNode_, s6_.raiseNode_);
                    }
                }
            }
            // Reached on any miss: no bit set, a guard failing for the value, or a child not yet
            // published.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        /**
         * TruffleBoundary keeps the uncached interop lookup and dispatch out of compiled code. The
         * library is looked up again on every call, since none is cached for this path.
         */
        @CompilerDirectives.TruffleBoundary
        private int nativeStringMat1Boundary(int state_0, NativeStringMat1Data s5_, PString arg0Value_) {
            // Uncached library calls have no parent node, so this node is installed as the current
            // encapsulating node to serve as their location. The previous value is restored in
            // finally even when nativeStringMat throws.
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                Node inliningTarget__1 = s5_;
                NativeCharSequence ncs__ = arg0Value_.getNativeCharSequence();
                InteropLibrary lib__ = (InteropLibrary) StringNodesFactory.INTEROP_LIBRARY_.getUncached(ncs__);
                return StringNodes.StringLenNode.nativeStringMat(arg0Value_, inliningTarget__1, ncs__, lib__,
                        INLINED_NATIVE_STRING_MAT1_CAST_TO_JAVA_INT_NODE_);
            } finally {
                encapsulating_.set(prev_);
            }
        }

        /**
         * Tests the cases in the same order as execute: TruffleString, then the PString forms
         * (materialized, native char sequence, native materialized, mat0, mat1), then
         * PythonNativeObject. The first match is activated. Any other type ends in
         * UnsupportedSpecializationException.
         */
        private int executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            // The shared length node is reused if it exists; otherwise it is created and adopted
            // by this node. A null result is an IllegalStateException because null is reserved to
            // mean "not yet created".
            if (arg0Value instanceof TruffleString arg0Value_) {
                TruffleString.CodePointLengthNode codePointLengthNode__shared = codePointLengthNode;
                TruffleString.CodePointLengthNode codePointLengthNode_;
                if (codePointLengthNode__shared != null) {
                    codePointLengthNode_ = codePointLengthNode__shared;
                } else {
                    codePointLengthNode_ = (TruffleString.CodePointLengthNode) insert(TruffleString.CodePointLengthNode.create());
                    if (codePointLengthNode_ == null) {
                        throw new IllegalStateException("Specialization 'doString(TruffleString, CodePointLengthNode)' contains a shared cache with name 'codePointLengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // The field is written only if still null, with a fence before the store, so an
                // existing shared node is never replaced by a second instance.
                if (codePointLengthNode == null) {
                    VarHandle.storeStoreFence();
                    codePointLengthNode = codePointLengthNode_;
                }
                state_0 |= 1;
                state_0_ = state_0;
                return StringNodes.StringLenNode.doString(arg0Value_, codePointLengthNode_);
            }
            // Materialized content is checked first. A PString that is both materialized and a
            // native char sequence therefore activates doMaterialized.
            if (arg0Value instanceof PString arg0Value_1) {
                if (arg0Value_1.isMaterialized()) {
                    TruffleString.CodePointLengthNode codePointLengthNode_1_shared = codePointLengthNode;
                    TruffleString.CodePointLengthNode codePointLengthNode_1;
                    if (codePointLengthNode_1_shared != null) {
                        codePointLengthNode_1 = codePointLengthNode_1_shared;
                    } else {
                        codePointLengthNode_1 = (TruffleString.CodePointLengthNode) insert(TruffleString.CodePointLengthNode.create());
                        if (codePointLengthNode_1 == null) {
                            throw new IllegalStateException("Specialization 'doMaterialized(PString, CodePointLengthNode)' contains a shared cache with name 'codePointLengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (codePointLengthNode == null) {
                        VarHandle.storeStoreFence();
                        codePointLengthNode = codePointLengthNode_1;
                    }
                    state_0 |= 2;
                    state_0_ = state_0;
                    return StringNodes.StringLenNode.doMaterialized(arg0Value_1, codePointLengthNode_1);
                }
                // The inlining target is the data node whose fields hold the inlined helpers'
                // state for the chosen specialization.
                Node inliningTarget__ = null;
                // This branch takes every PString that is a native char sequence, whether or not
                // its native side is materialized, and returns.
                if (arg0Value_1.isNativeCharSequence()) {
                    // The data node is inserted first so that a newly made shared length node can
                    // be adopted under it. The shared field is then written without its own fence;
                    // the single fence before nativeCharSequence_cache is set orders both stores
                    // ahead of that publication.
                    NativeCharSequenceData s2_ = (NativeCharSequenceData) insert(new NativeCharSequenceData());
                    inliningTarget__ = s2_;
                    TruffleString.CodePointLengthNode codePointLengthNode_2_shared = codePointLengthNode;
                    TruffleString.CodePointLengthNode codePointLengthNode_2;
                    if (codePointLengthNode_2_shared != null) {
                        codePointLengthNode_2 = codePointLengthNode_2_shared;
                    } else {
                        codePointLengthNode_2 = (TruffleString.CodePointLengthNode) s2_.insert(TruffleString.CodePointLengthNode.create());
                        if (codePointLengthNode_2 == null) {
                            throw new IllegalStateException("Specialization 'doNativeCharSequence(PString, Node, StringMaterializeNode, CodePointLengthNode)' contains a shared cache with name 'codePointLengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (codePointLengthNode == null) {
                        codePointLengthNode = codePointLengthNode_2;
                    }
                    VarHandle.storeStoreFence();
                    nativeCharSequence_cache = s2_;
                    state_0 |= 4;
                    state_0_ = state_0;
                    return StringNodes.StringLenNode.doNativeCharSequence(arg0Value_1, inliningTarget__,
                            INLINED_NATIVE_CHAR_SEQUENCE_MATERIALIZE_NODE_, codePointLengthNode_2);
                }
                // nativeString may be activated only while neither mat0 nor mat1 is active (mask
                // 0x30). For example, with state 0x10 this branch is skipped.
                if ((state_0 & 0x30) == 0 && arg0Value_1.isNativeCharSequence() && arg0Value_1.isNativeMaterialized()) {
                    TruffleString.CodePointLengthNode codePointLengthNode_3_shared = codePointLengthNode;
                    TruffleString.CodePointLengthNode codePointLengthNode_3;
                    if (codePointLengthNode_3_shared != null) {
                        codePointLengthNode_3 = codePointLengthNode_3_shared;
                    } else {
                        codePointLengthNode_3 = (TruffleString.CodePointLengthNode) insert(TruffleString.CodePointLengthNode.create());
                        if (codePointLengthNode_3 == null) {
                            throw new IllegalStateException("Specialization 'nativeString(PString, CodePointLengthNode)' contains a shared cache with name 'codePointLengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (codePointLengthNode == null) {
                        VarHandle.storeStoreFence();
                        codePointLengthNode = codePointLengthNode_3;
                    }
                    state_0 |= 8;
                    state_0_ = state_0;
                    return StringNodes.StringLenNode.nativeString(arg0Value_1, codePointLengthNode_3);
                }
                // Declared outside the loop so the values found during the mat0 search stay
                // available to the return that follows the search.
                NativeCharSequence ncs__ = null;
                Node inliningTarget__1 = null;
                // Skipped once mat1 is active, because mat1 replaces mat0 and its cached
                // libraries.
                if ((state_0 & 0x20) == 0) {
                    while (true) {
                        int count4_ = 0;
                        // The head is read volatile. Its original value is kept for the
                        // compareAndSet that publishes a new entry.
                        NativeStringMat0Data s4_ = (NativeStringMat0Data) NATIVE_STRING_MAT0_CACHE_UPDATER.getVolatile(this);
                        NativeStringMat0Data s4_original = s4_;
                        // count4_ counts entries that did not match. It reaches 3 only when the
                        // list is full and none of its libraries accepts this char sequence.
                        for (; s4_ != null; s4_ = s4_.next_) {
                            ncs__ = arg0Value_1.getNativeCharSequence();
                            if (s4_.lib_.accepts(ncs__) && arg0Value_1.isNativeCharSequence()
                                    && !arg0Value_1.isNativeMaterialized()) {
                                inliningTarget__1 = s4_;
                                break;
                            }
                            count4_++;
                        }
                        // at most three cached interop libraries before switching to the uncached one
                        if (s4_ == null && arg0Value_1.isNativeCharSequence() && !arg0Value_1.isNativeMaterialized()
                                && count4_ < 3) {
                            // The new entry is linked in front of the old head, so the newest
                            // library is tried first. With two non-accepting entries, count4_ is 2
                            // and a third is added; with three, count4_ is 3, nothing is added and
                            // the code falls through to mat1.
                            s4_ = (NativeStringMat0Data) insert(new NativeStringMat0Data(s4_original));
                            inliningTarget__1 = s4_;
                            ncs__ = arg0Value_1.getNativeCharSequence();
                            // Creates a library specialized to this char sequence and adopts it
                            // under the new entry rather than under this node.
                            InteropLibrary lib__ = (InteropLibrary) s4_.insert((InteropLibrary) StringNodesFactory.INTEROP_LIBRARY_.create(ncs__));
                            Objects.requireNonNull(lib__,
                                    "Specialization 'nativeStringMat(PString, Node, NativeCharSequence, InteropLibrary, CastToJavaIntExactNode)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s4_.lib_ = lib__;
                            // If another thread changed the head since the volatile read, the
                            // compareAndSet fails. The whole search then restarts from the fresh
                            // head and this new entry is discarded.
                            if (!NATIVE_STRING_MAT0_CACHE_UPDATER.compareAndSet(this, s4_original, s4_)) {
                                continue;
                            }
                            // Activating mat0 clears nativeString's bit 8 and sets 0x10. For
                            // example, state 0x0A becomes 0x12.
                            state_0 &= ~8;
                            state_0 |= 0x10;
                            state_0_ = state_0;
                        }
                        // s4_ is non-null either when an existing entry matched or when a new one
                        // was just published, and both cases run nativeStringMat with that entry's
                        // library.
                        if (s4_ != null) {
                            return StringNodes.StringLenNode.nativeStringMat(arg0Value_1, inliningTarget__1, ncs__,
                                    s4_.lib_, INLINED_NATIVE_STRING_MAT0_CAST_TO_JAVA_INT_NODE_);
                        }
                        // Leaves the retry loop when the list is full and nothing accepted,
                        // handing the call to the mat1 activation below.
                        break;
                    }
                }
                // These hold the uncached library and the char sequence for the immediate first
                // call through mat1.
                InteropLibrary lib__ = null;
                NativeCharSequence ncs__1 = null;
                Node inliningTarget__11 = null;
                // The encapsulating node is set before the uncached library is fetched and used,
                // mirroring nativeStringMat1Boundary, and restored in finally.
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    // Also reached when mat0 is skipped because mat1 is already active, in which
                    // case this simply inserts a fresh mat1 data node.
                    if (arg0Value_1.isNativeCharSequence() && !arg0Value_1.isNativeMaterialized()) {
                        NativeStringMat1Data s5_ = (NativeStringMat1Data) insert(new NativeStringMat1Data());
                        inliningTarget__11 = s5_;
                        ncs__1 = arg0Value_1.getNativeCharSequence();
                        lib__ = (InteropLibrary) StringNodesFactory.INTEROP_LIBRARY_.getUncached(ncs__1);
                        VarHandle.storeStoreFence();
                        nativeStringMat1_cache = s5_;
                        // Dropping the mat0 list releases its cached libraries. From now on every
                        // unmaterialized native char sequence goes through the uncached path.
                        nativeStringMat0_cache = null;
                        // ~0x18 clears bits 8 and 0x10. For example, state 0x12 (doMaterialized
                        // plus mat0) becomes 0x22 (doMaterialized plus mat1).
                        state_0 &= ~0x18;
                        state_0 |= 0x20;
                        state_0_ = state_0;
                        return StringNodes.StringLenNode.nativeStringMat(arg0Value_1, inliningTarget__11, ncs__1, lib__,
                                INLINED_NATIVE_STRING_MAT1_CAST_TO_JAVA_INT_NODE_);
                    }
                } finally {
                    encapsulating_.set(prev_);
                }
            }
            Node inliningTarget__2 = null;
            // A PString that matched none of the branches above falls through to here, but it is
            // not a PythonNativeObject, so it ends in the exception.
            if (arg0Value instanceof PythonNativeObject arg0Value_2) {
                // All four children are adopted under the data node and stored in it before the
                // fence. Only after that is the data node published in nativeObject_cache.
                NativeObjectData s6_ = (NativeObjectData) insert(new NativeObjectData());
                inliningTarget__2 = s6_;
                IsSubtypeNode isSubtypeNode__ = (IsSubtypeNode) s6_.insert(IsSubtypeNode.create());
                Objects.requireNonNull(isSubtypeNode__,
                        "Specialization 'doNativeObject(PythonNativeObject, Node, GetClassNode, IsSubtypeNode, PCallCapiFunction, PythonToNativeNode, PRaiseNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s6_.isSubtypeNode_ = isSubtypeNode__;
                CExtNodes.PCallCapiFunction callNativeUnicodeAsStringNode__ = (CExtNodes.PCallCapiFunction) s6_.insert(CExtNodes.PCallCapiFunction.create());
                Objects.requireNonNull(callNativeUnicodeAsStringNode__,
                        "Specialization 'doNativeObject(PythonNativeObject, Node, GetClassNode, IsSubtypeNode, PCallCapiFunction, PythonToNativeNode, PRaiseNode)' cache 'callNativeUnicodeAsStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s6_.callNativeUnicodeAsStringNode_ = callNativeUnicodeAsStringNode__;
                CApiTransitions.PythonToNativeNode toSulongNode__ = (CApiTransitions.PythonToNativeNode) s6_.insert(CApiTransitionsFactory.PythonToNativeNodeGen.create());
                Objects.requireNonNull(toSulongNode__,
                        "Specialization 'doNativeObject(PythonNativeObject, Node, GetClassNode, IsSubtypeNode, PCallCapiFunction, PythonToNativeNode, PRaiseNode)' cache 'toSulongNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s6_.toSulongNode_ = toSulongNode__;
                PRaiseNode raiseNode__ = (PRaiseNode) s6_.insert(PRaiseNode.create());
                Objects.requireNonNull(raiseNode__,
                        "Specialization 'doNativeObject(PythonNativeObject, Node, GetClassNode, IsSubtypeNode, PCallCapiFunction, PythonToNativeNode, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s6_.raiseNode_ = raiseNode__;
                // The fence makes the children stored in s6_ visible before any thread can reach
                // s6_ through nativeObject_cache.
                VarHandle.storeStoreFence();
                nativeObject_cache = s6_;
                state_0 |= 0x40;
                state_0_ = state_0;
                return StringNodes.StringLenNode.doNativeObject(arg0Value_2, inliningTarget__2,
                        INLINED_NATIVE_OBJECT_GET_CLASS_NODE_, isSubtypeNode__, callNativeUnicodeAsStringNode__,
                        toSulongNode__, raiseNode__);
            }
            // For values that are none of TruffleString, PString or PythonNativeObject, or a
            // PString that matched no case.
            throw new UnsupportedSpecializationException(this, new Node[]{null}, new Object[]{arg0Value});
        }

        /**
         * 0 bits means no specialization has run yet. One bit means MONOMORPHIC, unless that bit
         * is mat0 with more than one cached library. Any other state is POLYMORPHIC.
         */
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            // state & (state - 1) clears the lowest set bit, so it is zero exactly when one bit is
            // set. For example, 0x10 & 0x0F is 0, while 0x03 & 0x02 is 2.
            if ((state_0 & state_0 - 1) == 0) {
                NativeStringMat0Data s4_ = nativeStringMat0_cache;
                if (s4_ == null || s4_.next_ == null) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Each call returns a fresh node with no bits set. The first execute specializes it.
         */
        @NeverDefault
        public static StringNodes.StringLenNode create() {
            return new StringLenNodeGen();
        }

        /**
         * Returns the shared stateless instance, for callers that have no node tree to adopt a
         * specialized node into.
         */
        @NeverDefault
        public static StringNodes.StringLenNode getUncached() {
            return UNCACHED;
        }

        /**
         * One per StringLenNodeGen. It holds the 3 state bits and two child slots of the static
         * inlined materialize node and is passed to it as inlining target.
         */
        @GeneratedBy(StringNodes.StringLenNode.class)
        @DenyReplace
        private static final class NativeCharSequenceData extends Node implements DSLSupport.SpecializationDataNode {
            /**
             * The fields are private, so the StateField and ReferenceField updaters in the outer
             * class reach them through lookup_() below.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int nativeCharSequence_state_0_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node nativeCharSequence_materializeNode__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node nativeCharSequence_materializeNode__field2_;

            NativeCharSequenceData() {}

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * One entry in the mat0 list: next_ links to the older entry, lib_ is the library that
         * accepted some char sequence, and the remaining fields hold the inlined cast node's state
         * and child.
         */
        @GeneratedBy(StringNodes.StringLenNode.class)
        @DenyReplace
        private static final class NativeStringMat0Data extends Node implements DSLSupport.SpecializationDataNode {
            /**
             * Fixed at construction to the head seen when the entry was made. Entries are only
             * ever prepended, never unlinked one by one.
             */
            @Node.Child
            NativeStringMat0Data next_;
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int nativeStringMat0_state_0_;
            /**
             * Written once before the entry is published by compareAndSet.
             */
            @Node.Child
            InteropLibrary lib_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node nativeStringMat0_castToJavaIntNode__field1_;

            NativeStringMat0Data(NativeStringMat0Data next_) {
                this.next_ = next_;
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * mat1 keeps no library, only the inlined cast node's 14 state bits and child slot.
         */
        @GeneratedBy(StringNodes.StringLenNode.class)
        @DenyReplace
        private static final class NativeStringMat1Data extends Node implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int nativeStringMat1_state_0_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node nativeStringMat1_castToJavaIntNode__field1_;

            NativeStringMat1Data() {}

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Holds doNativeObject's children and the inlined GetClassNode's 17 state bits and child
         * slot.
         */
        @GeneratedBy(StringNodes.StringLenNode.class)
        @DenyReplace
        private static final class NativeObjectData extends Node implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int nativeObject_state_0_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node nativeObject_getClassNode__field1_;
            /**
             * These four children are adopted by the data node, not by StringLenNodeGen, and are
             * passed straight to doNativeObject on each call.
             */
            @Node.Child
            IsSubtypeNode isSubtypeNode_;
            @Node.Child
            CExtNodes.PCallCapiFunction callNativeUnicodeAsStringNode_;
            @Node.Child
            CApiTransitions.PythonToNativeNode toSulongNode_;
            @Node.Child
            PRaiseNode raiseNode_;

            NativeObjectData() {}

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Stateless form used without a node tree. Each call re-tests the types and passes
         * uncached helpers, and passes itself where a specialization expects a node for its
         * inlined helpers.
         */
        @GeneratedBy(StringNodes.StringLenNode.class)
        @DenyReplace
        private static final class Uncached extends StringNodes.StringLenNode {
            @Override
            @CompilerDirectives.TruffleBoundary
            public int execute(Object arg0Value) {
                // A TruffleString is measured directly with the uncached code-point length node.
                if (arg0Value instanceof TruffleString arg0Value_) {
                    return StringNodes.StringLenNode.doString(arg0Value_,
                            TruffleString.CodePointLengthNode.getUncached());
                }
                if (arg0Value instanceof PString arg0Value_1) {
                    if (arg0Value_1.isMaterialized()) {
                        return StringNodes.StringLenNode.doMaterialized(arg0Value_1,
                                TruffleString.CodePointLengthNode.getUncached());
                    }
                    // Every native char sequence that is not materialized goes to
                    // doNativeCharSequence here, through the uncached materialize node.
                    if (arg0Value_1.isNativeCharSequence()) {
                        return StringNodes.StringLenNode.doNativeCharSequence(arg0Value_1, this,
                                StringMaterializeNodeGen.getUncached(), TruffleString.CodePointLengthNode.getUncached());
                    }
                    if (arg0Value_1.isNativeCharSequence() && !arg0Value_1.isNativeMaterialized()) {
                        return StringNodes.StringLenNode.nativeStringMat(arg0Value_1, this,
                                arg0Value_1.getNativeCharSequence(),
                                (InteropLibrary) StringNodesFactory.INTEROP_LIBRARY_.getUncached(arg0Value_1.getNativeCharSequence()),
                                CastToJavaIntExactNode.getUncached());
                    }
                }
                // A native object goes to doNativeObject with uncached class, subtype, C API call,
                // conversion and raise nodes.
                if (arg0Value instanceof PythonNativeObject arg0Value_2) {
                    return StringNodes.StringLenNode.doNativeObject(arg0Value_2, this, GetClassNode.getUncached(),
                            IsSubtypeNode.getUncached(), CExtNodes.PCallCapiFunction.getUncached(),
                            CApiTransitionsFactory.PythonToNativeNodeGen.getUncached(), PRaiseNode.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, new Object[]{arg0Value});
            }

            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Converts a value to a Java String, raising through a lazy raise node for values
     * CastToJavaStringNode cannot handle. Two specializations split on whether the value is a
     * TruffleString; the third state bit belongs to the inlined raise node.
     */
    @GeneratedBy(StringNodes.CastToJavaStringCheckedNode.class)
    public static final class CastToJavaStringCheckedNodeGen {
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static StringNodes.CastToJavaStringCheckedNode getUncached() {
            return UNCACHED;
        }

        /**
         * The host must reserve 3 state bits and three Node slots, in this order:
         * ToJavaStringNode, CastToJavaStringNode, then the raise node's child.
         */
        @NeverDefault
        public static StringNodes.CastToJavaStringCheckedNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 3, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * The raise node is built per Inlined instance, because its state slot is a sub-range of
         * this host-provided state field rather than a static one.
         */
        @GeneratedBy(StringNodes.CastToJavaStringCheckedNode.class)
        @DenyReplace
        private static final class Inlined extends StringNodes.CastToJavaStringCheckedNode {
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<TruffleString.ToJavaStringNode> convert0_toJavaStringNode_;
            private final InlineSupport.ReferenceField<CastToJavaStringNode> convert1_castToJavaStringNode_;
            private final InlineSupport.ReferenceField<Node> convert1_raiseNode__field1_;
            private final PRaiseNode.Lazy convert1_raiseNode_;

            /**
             * Reads the layout declared in inline(): the state field at index 0, then the three
             * references at indices 1 to 3.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(StringNodes.CastToJavaStringCheckedNode.class);
                // Bits 0 and 1 mark the two specializations, and bit 2 is handed to the lazy raise
                // node.
                state_0_ = target.getState(0, 3);
                convert0_toJavaStringNode_ = target.getReference(1, TruffleString.ToJavaStringNode.class);
                convert1_castToJavaStringNode_ = target.getReference(2, CastToJavaStringNode.class);
                convert1_raiseNode__field1_ = target.getReference(3, Node.class);
                // subUpdater(2, 1) gives the raise node a one-bit view of the host's state at bit
                // 2, so raising shares the same int as the specialization bits.
                convert1_raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                        new InlineSupport.InlinableField[]{state_0_.subUpdater(2, 1), convert1_raiseNode__field1_}));
            }

            /**
             * arg1Value is the value to convert. arg2Value and arg3Value are passed unchanged to
             * doConvert, and arg0Value is the host whose fields hold the state.
             */
            @Override
            protected String executeInternal(Node arg0Value, Object arg1Value, TruffleString arg2Value,
                    Object[] arg3Value) {
                int state_0 = state_0_.get(arg0Value);
                // Masked with 3 so that a set raise bit (bit 2) alone does not send the call into
                // the specialization checks.
                if ((state_0 & 3) != 0) {
                    if ((state_0 & 1) != 0 && arg1Value instanceof TruffleString arg1Value_) {
                        TruffleString.ToJavaStringNode toJavaStringNode__ = (TruffleString.ToJavaStringNode) convert0_toJavaStringNode_.get(arg0Value);
                        if (toJavaStringNode__ != null) {
                            return StringNodes.CastToJavaStringCheckedNode.doConvert(arg1Value_, arg2Value, arg3Value,
                                    toJavaStringNode__);
                        }
                    }
                    if ((state_0 & 2) != 0) {
                        CastToJavaStringNode castToJavaStringNode__ = (CastToJavaStringNode) convert1_castToJavaStringNode_.get(arg0Value);
                        // The negative guard keeps the two specializations disjoint: a
                        // TruffleString never reaches the generic cast.
                        if (castToJavaStringNode__ != null && !PGuards.isTruffleString(arg1Value)) {
                            // The assertion checks that the raise node's child slot belongs to
                            // this host, catching a host that passes another node's fields.
                            assert InlineSupport.validate(arg0Value, state_0_, convert1_raiseNode__field1_);
                            return StringNodes.CastToJavaStringCheckedNode.doConvert(arg0Value, arg1Value, arg2Value,
                                    arg3Value, castToJavaStringNode__, convert1_raiseNode_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * A TruffleString activates the direct conversion; anything else activates the generic
             * cast. Given the second guard, the exception below fires only if a value is somehow
             * both not an instance and yet a TruffleString by PGuards.
             */
            private String executeAndSpecialize(Node arg0Value, Object arg1Value, TruffleString arg2Value,
                    Object[] arg3Value) {
                int state_0 = state_0_.get(arg0Value);
                if (arg1Value instanceof TruffleString arg1Value_) {
                    TruffleString.ToJavaStringNode toJavaStringNode__ = (TruffleString.ToJavaStringNode) arg0Value.insert(TruffleString.ToJavaStringNode.create());
                    Objects.requireNonNull(toJavaStringNode__,
                            "Specialization 'doConvert(TruffleString, TruffleString, Object[], ToJavaStringNode)' cache 'toJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    convert0_toJavaStringNode_.set(arg0Value, toJavaStringNode__);
                    state_0 |= 1;
                    state_0_.set(arg0Value, state_0);
                    return StringNodes.CastToJavaStringCheckedNode.doConvert(arg1Value_, arg2Value, arg3Value,
                            toJavaStringNode__);
                }
                // The CastToJavaStringNode is created and adopted under the host, then published
                // after a fence, as for the first case.
                if (!PGuards.isTruffleString(arg1Value)) {
                    CastToJavaStringNode castToJavaStringNode__ = (CastToJavaStringNode) arg0Value.insert(CastToJavaStringNodeGen.create());
                    Objects.requireNonNull(castToJavaStringNode__,
                            "Specialization 'doConvert(Node, Object, TruffleString, Object[], CastToJavaStringNode, Lazy)' cache 'castToJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    convert1_castToJavaStringNode_.set(arg0Value, castToJavaStringNode__);
                    state_0 |= 2;
                    state_0_.set(arg0Value, state_0);
                    assert InlineSupport.validate(arg0Value, state_0_, convert1_raiseNode__field1_);
                    return StringNodes.CastToJavaStringCheckedNode.doConvert(arg0Value, arg1Value, arg2Value, arg3Value,
                            castToJavaStringNode__, convert1_raiseNode_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null},
                        new Object[]{arg0Value, arg1Value, arg2Value, arg3Value});
            }

            /**
             * The inlined instance is shared by all hosts and must not become a child of any one
             * of them.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Without a tree, the same split is made on every call, and both paths get uncached
         * helpers.
         */
        @GeneratedBy(StringNodes.CastToJavaStringCheckedNode.class)
        @DenyReplace
        private static final class Uncached extends StringNodes.CastToJavaStringCheckedNode {
            @Override
            @CompilerDirectives.TruffleBoundary
            protected String executeInternal(Node arg0Value, Object arg1Value, TruffleString arg2Value,
                    Object[] arg3Value) {
                if (arg1Value instanceof TruffleString arg1Value_) {
                    return StringNodes.CastToJavaStringCheckedNode.doConvert(arg1Value_, arg2Value, arg3Value,
                            TruffleString.ToJavaStringNode.getUncached());
                }
                if (!PGuards.isTruffleString(arg1Value)) {
                    return StringNodes.CastToJavaStringCheckedNode.doConvert(arg0Value, arg1Value, arg2Value, arg3Value,
                            CastToJavaStringNode.getUncached(), PRaiseNode.Lazy.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null},
                        new Object[]{arg0Value, arg1Value, arg2Value, arg3Value});
            }

            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Returns a TruffleString for a value: a TruffleString is passed on as is, anything else goes
     * through CastToTruffleStringNode with a lazy raise. The host reserves only 2 bits and one
     * slot; the helpers' state lives in a ConvertData node that this node creates under the host.
     */
    @GeneratedBy(StringNodes.CastToTruffleStringCheckedNode.class)
    public static final class CastToTruffleStringCheckedNodeGen {
        /**
         * Addresses ConvertData.convert_state_0_, which holds the inlined cast node's 8 bits (0–7)
         * and the raise node's 1 bit (bit 8).
         */
        private static final InlineSupport.StateField CONVERT__CAST_TO_TRUFFLE_STRING_CHECKED_NODE_CONVERT_STATE_0_UPDATER = InlineSupport.StateField.create(ConvertData.lookup_(),
                "convert_state_0_");
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static StringNodes.CastToTruffleStringCheckedNode getUncached() {
            return UNCACHED;
        }

        /**
         * The host reserves 2 state bits, one per specialization, and one Node slot that holds the
         * ConvertData node.
         */
        @NeverDefault
        public static StringNodes.CastToTruffleStringCheckedNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Bit 1 marks doTruffleString and bit 2 marks doConvert. The helper nodes are created once
         * per Inlined instance but read their state from the ConvertData passed to them on each
         * call.
         */
        @GeneratedBy(StringNodes.CastToTruffleStringCheckedNode.class)
        @DenyReplace
        private static final class Inlined extends StringNodes.CastToTruffleStringCheckedNode {
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<ConvertData> convert_cache;
            private final CastToTruffleStringNode convert_castToTruffleStringNode_;
            private final PRaiseNode.Lazy convert_raiseNode_;

            /**
             * The constructor only wires updaters: no per-host data is created until doConvert
             * first activates.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(StringNodes.CastToTruffleStringCheckedNode.class);
                state_0_ = target.getState(0, 2);
                convert_cache = target.getReference(1, ConvertData.class);
                // Cast helper using bits 0–7 of ConvertData's state and its three child slots.
                convert_castToTruffleStringNode_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                        new InlineSupport.InlinableField[]{CastToTruffleStringCheckedNodeGen.CONVERT__CAST_TO_TRUFFLE_STRING_CHECKED_NODE_CONVERT_STATE_0_UPDATER.subUpdater(0,
                        8),
                        InlineSupport.ReferenceField.create(ConvertData.lookup_(),
                        "convert_castToTruffleStringNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(ConvertData.lookup_(),
                        "convert_castToTruffleStringNode__field2_", Node.class),
                        InlineSupport.ReferenceField.create(ConvertData.lookup_(),
                        "convert_castToTruffleStringNode__field3_", Node.class)}));
                // Raise helper using bit 8 of the same ConvertData state and a fourth child slot.
                convert_raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                        new InlineSupport.InlinableField[]{CastToTruffleStringCheckedNodeGen.CONVERT__CAST_TO_TRUFFLE_STRING_CHECKED_NODE_CONVERT_STATE_0_UPDATER.subUpdater(8,
                        1),
                        InlineSupport.ReferenceField.create(ConvertData.lookup_(), "convert_raiseNode__field1_",
                        Node.class)}));
            }

            /**
             * arg1Value is the value to convert. arg2Value and arg3Value are handed through to the
             * specialization, and arg0Value is the host.
             */
            @Override
            public TruffleString execute(Node arg0Value, Object arg1Value, TruffleString arg2Value, Object[] arg3Value) {
                int state_0 = state_0_.get(arg0Value);
                // doTruffleString uses no children, so its bit alone is enough to take it.
                if (state_0 != 0) {
                    if ((state_0 & 1) != 0 && arg1Value instanceof TruffleString arg1Value_) {
                        return StringNodes.CastToTruffleStringCheckedNode.doTruffleString(arg1Value_, arg2Value,
                                arg3Value);
                    }
                    // The ConvertData is passed as the helpers' inlining target so they use that
                    // host's state. A null ConvertData falls through to specialization.
                    if ((state_0 & 2) != 0) {
                        ConvertData s1_ = (ConvertData) convert_cache.get(arg0Value);
                        if (s1_ != null && !PGuards.isTruffleString(arg1Value)) {
                            return StringNodes.CastToTruffleStringCheckedNode.doConvert(s1_, arg1Value, arg2Value,
                                    arg3Value, convert_castToTruffleStringNode_, convert_raiseNode_);
                        }
                    }
                }
                // Deoptimizes before changing the host's bits, which compiled code may have
                // treated as constants.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * A TruffleString activates doTruffleString with no allocation. Any other value gets a
             * ConvertData inserted under the host and published after a fence before its bit is
             * set.
             */
            private TruffleString executeAndSpecialize(Node arg0Value, Object arg1Value, TruffleString arg2Value,
                    Object[] arg3Value) {
                int state_0 = state_0_.get(arg0Value);
                if (arg1Value instanceof TruffleString arg1Value_) {
                    state_0 |= 1;
                    state_0_.set(arg0Value, state_0);
                    return StringNodes.CastToTruffleStringCheckedNode.doTruffleString(arg1Value_, arg2Value, arg3Value);
                }
                // The ConvertData starts with all helper state at zero, so the inlined cast and
                // raise nodes begin uninitialized for this host.
                if (!PGuards.isTruffleString(arg1Value)) {
                    ConvertData s1_ = (ConvertData) arg0Value.insert(new ConvertData());
                    VarHandle.storeStoreFence();
                    convert_cache.set(arg0Value, s1_);
                    state_0 |= 2;
                    state_0_.set(arg0Value, state_0);
                    return StringNodes.CastToTruffleStringCheckedNode.doConvert(s1_, arg1Value, arg2Value, arg3Value,
                            convert_castToTruffleStringNode_, convert_raiseNode_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null},
                        new Object[]{arg0Value, arg1Value, arg2Value, arg3Value});
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Per-host storage for the two inlined helpers: one int of state and four child slots, all
         * reached through the updaters defined in the outer classes.
         */
        @GeneratedBy(StringNodes.CastToTruffleStringCheckedNode.class)
        @DenyReplace
        private static final class ConvertData extends Node implements DSLSupport.SpecializationDataNode {
            /**
             * Bits 0–7 belong to the cast node and bit 8 to the raise node; bits 9 and above are
             * unused.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int convert_state_0_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node convert_castToTruffleStringNode__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node convert_castToTruffleStringNode__field2_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node convert_castToTruffleStringNode__field3_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node convert_raiseNode__field1_;

            ConvertData() {}

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Makes the same TruffleString split on every call with uncached cast and raise nodes,
         * passing the host as node argument.
         */
        @GeneratedBy(StringNodes.CastToTruffleStringCheckedNode.class)
        @DenyReplace
        private static final class Uncached extends StringNodes.CastToTruffleStringCheckedNode {
            @Override
            @CompilerDirectives.TruffleBoundary
            public TruffleString execute(Node arg0Value, Object arg1Value, TruffleString arg2Value, Object[] arg3Value) {
                if (arg1Value instanceof TruffleString arg1Value_) {
                    return StringNodes.CastToTruffleStringCheckedNode.doTruffleString(arg1Value_, arg2Value, arg3Value);
                }
                if (!PGuards.isTruffleString(arg1Value)) {
                    return StringNodes.CastToTruffleStringCheckedNode.doConvert(arg0Value, arg1Value, arg2Value,
                            arg3Value, CastToTruffleStringNode.getUncached(), PRaiseNode.Lazy.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null},
                        new Object[]{arg0Value, arg1Value, arg2Value, arg3Value});
            }

            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Joins the items of an iterable into one TruffleString using arg0Value, with three cases: bit
     * 1 doString when the iterable is itself a TruffleString, bit 2 doPSequence for an exact list
     * or tuple, and bit 4 doGeneric for anything else. appendStringNode and toStringNode are
     * shared by all three.
     */
    @GeneratedBy(StringNodes.JoinInternalNode.class)
    public static final class JoinInternalNodeGen extends StringNodes.JoinInternalNode {
        /**
         * doPSequence's inlined helpers need 33 state bits, more than one int. Two state fields in
         * PSequenceData are therefore addressed here.
         */
        private static final InlineSupport.StateField P_SEQUENCE__JOIN_INTERNAL_NODE_P_SEQUENCE_STATE_0_UPDATER = InlineSupport.StateField.create(PSequenceData.lookup_(),
                "pSequence_state_0_");
        private static final InlineSupport.StateField P_SEQUENCE__JOIN_INTERNAL_NODE_P_SEQUENCE_STATE_1_UPDATER = InlineSupport.StateField.create(PSequenceData.lookup_(),
                "pSequence_state_1_");
        private static final InlineSupport.StateField GENERIC__JOIN_INTERNAL_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(),
                "generic_state_0_");
        private static final InlineSupport.StateField GENERIC__JOIN_INTERNAL_NODE_GENERIC_STATE_1_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(),
                "generic_state_1_");
        private static final InlineSupport.StateField GENERIC__JOIN_INTERNAL_NODE_GENERIC_STATE_2_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(),
                "generic_state_2_");
        /**
         * Used for volatile read and compareAndSet of pSequence_cache while doPSequence is being
         * activated.
         */
        static final InlineSupport.ReferenceField<PSequenceData> P_SEQUENCE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                "pSequence_cache", PSequenceData.class);
        /**
         * The five doPSequence helpers split pSequence_state_0_ exactly: GetClassNode bits 0–16,
         * GetSequenceStorageNode bits 17–19, the empty profile bits 20–21, the single-item profile
         * bits 22–23 and the cast node bits 24–31. That uses all 32 bits, so the raise node gets
         * bit 0 of pSequence_state_1_.
         */
        private static final GetClassNode INLINED_P_SEQUENCE_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                new InlineSupport.InlinableField[]{JoinInternalNodeGen.P_SEQUENCE__JOIN_INTERNAL_NODE_P_SEQUENCE_STATE_0_UPDATER.subUpdater(0,
                17),
                InlineSupport.ReferenceField.create(PSequenceData.lookup_(), "pSequence_getClassNode__field1_",
                Node.class)}));
        /**
         * Its reference slot is typed Object, not Node, and the matching field in PSequenceData is
         * compilation-final rather than a child.
         */
        private static final SequenceNodes.GetSequenceStorageNode INLINED_P_SEQUENCE_GET_SEQUENCE_STORAGE_NODE_ = SequenceNodesFactory.GetSequenceStorageNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.GetSequenceStorageNode.class,
                new InlineSupport.InlinableField[]{JoinInternalNodeGen.P_SEQUENCE__JOIN_INTERNAL_NODE_P_SEQUENCE_STATE_0_UPDATER.subUpdater(17,
                3),
                InlineSupport.ReferenceField.create(PSequenceData.lookup_(),
                "pSequence_getSequenceStorageNode__field1_", Object.class)}));
        /**
         * Two bits per condition profile, one for each outcome having been seen.
         */
        private static final InlinedConditionProfile INLINED_P_SEQUENCE_IS_EMPTY_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                new InlineSupport.InlinableField[]{JoinInternalNodeGen.P_SEQUENCE__JOIN_INTERNAL_NODE_P_SEQUENCE_STATE_0_UPDATER.subUpdater(20,
                2)}));
        private static final InlinedConditionProfile INLINED_P_SEQUENCE_IS_SINGLE_ITEM_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                new InlineSupport.InlinableField[]{JoinInternalNodeGen.P_SEQUENCE__JOIN_INTERNAL_NODE_P_SEQUENCE_STATE_0_UPDATER.subUpdater(22,
                2)}));
        private static final CastToTruffleStringNode INLINED_P_SEQUENCE_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                new InlineSupport.InlinableField[]{JoinInternalNodeGen.P_SEQUENCE__JOIN_INTERNAL_NODE_P_SEQUENCE_STATE_0_UPDATER.subUpdater(24,
                8),
                InlineSupport.ReferenceField.create(PSequenceData.lookup_(), "pSequence_castToStringNode__field1_",
                Node.class),
                InlineSupport.ReferenceField.create(PSequenceData.lookup_(), "pSequence_castToStringNode__field2_",
                Node.class),
                InlineSupport.ReferenceField.create(PSequenceData.lookup_(), "pSequence_castToStringNode__field3_",
                Node.class)}));
        /**
         * Placed in the second state int because the first is full.
         */
        private static final PRaiseNode.Lazy INLINED_P_SEQUENCE_RAISE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                new InlineSupport.InlinableField[]{JoinInternalNodeGen.P_SEQUENCE__JOIN_INTERNAL_NODE_P_SEQUENCE_STATE_1_UPDATER.subUpdater(0,
                1),
                InlineSupport.ReferenceField.create(PSequenceData.lookup_(), "pSequence_raise__field1_", Node.class)}));
        /**
         * doGeneric's helpers: raise at bit 0 and getIter at bits 1–2 of generic_state_0_.
         */
        private static final PRaiseNode.Lazy INLINED_GENERIC_RAISE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                new InlineSupport.InlinableField[]{JoinInternalNodeGen.GENERIC__JOIN_INTERNAL_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0,
                1), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_raise__field1_", Node.class)}));
        private static final PyObjectGetIter INLINED_GENERIC_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class,
                new InlineSupport.InlinableField[]{JoinInternalNodeGen.GENERIC__JOIN_INTERNAL_NODE_GENERIC_STATE_0_UPDATER.subUpdater(1,
                2), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIter__field1_", Node.class),
                InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIter__field2_", Node.class)}));
        /**
         * errorProfile0 takes bits 3–22 of generic_state_0_. The cast node then takes bits 23–30,
         * leaving only bit 31 free.
         */
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_GENERIC_ERROR_PROFILE0_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                new InlineSupport.InlinableField[]{JoinInternalNodeGen.GENERIC__JOIN_INTERNAL_NODE_GENERIC_STATE_0_UPDATER.subUpdater(3,
                20),
                InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_errorProfile0__field1_", Node.class)}));
        /**
         * errorProfile1 needs 20 bits, more than the one left, so it takes bits 0–19 of
         * generic_state_1_; errorProfile2 gets generic_state_2_ for the same reason.
         */
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_GENERIC_ERROR_PROFILE1_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                new InlineSupport.InlinableField[]{JoinInternalNodeGen.GENERIC__JOIN_INTERNAL_NODE_GENERIC_STATE_1_UPDATER.subUpdater(0,
                20),
                InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_errorProfile1__field1_", Node.class)}));
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_GENERIC_ERROR_PROFILE2_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                new InlineSupport.InlinableField[]{JoinInternalNodeGen.GENERIC__JOIN_INTERNAL_NODE_GENERIC_STATE_2_UPDATER.subUpdater(0,
                20),
                InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_errorProfile2__field1_", Node.class)}));
        private static final CastToTruffleStringNode INLINED_GENERIC_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                new InlineSupport.InlinableField[]{JoinInternalNodeGen.GENERIC__JOIN_INTERNAL_NODE_GENERIC_STATE_0_UPDATER.subUpdater(23,
                8),
                InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_castToStringNode__field1_",
                Node.class),
                InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_castToStringNode__field2_",
                Node.class),
                InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_castToStringNode__field3_",
                Node.class)}));
        /**
         * Bits 1, 2 and 4 are the only specialization bits, so the state never exceeds 7.
         */
        @CompilerDirectives.CompilationFinal
        private int state_0_;
        /**
         * Created by whichever specialization activates first and reused by the other two.
         */
        @Node.Child
        private TruffleStringBuilder.AppendStringNode appendStringNode;
        /**
         * Like appendStringNode, shared by all three cases.
         */
        @Node.Child
        private TruffleStringBuilder.ToStringNode toStringNode;
        @Node.Child
        private TruffleString.CreateCodePointIteratorNode string_createCodePointIteratorNode_;
        @Node.Child
        private TruffleStringIterator.NextNode string_nextNode_;
        @Node.Child
        private TruffleStringBuilder.AppendCodePointNode string_appendCodePointNode_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private PSequenceData pSequence_cache;
        @Node.Child
        private GenericData generic_cache;

        private JoinInternalNodeGen() {}

        /**
         * frameValue is needed only by doGeneric, which iterates through Python-level iteration
         * nodes; the other cases ignore it.
         */
        @Override
        public TruffleString execute(VirtualFrame frameValue, TruffleString arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                // doString needs five children. Any of them still null, for instance while another
                // thread is specializing, sends the call to the slow path.
                if ((state_0 & 1) != 0 && arg1Value instanceof TruffleString arg1Value_) {
                    TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode__ = string_createCodePointIteratorNode_;
                    if (createCodePointIteratorNode__ != null) {
                        TruffleStringIterator.NextNode nextNode__ = string_nextNode_;
                        if (nextNode__ != null) {
                            TruffleStringBuilder.AppendStringNode appendStringNode_ = appendStringNode;
                            if (appendStringNode_ != null) {
                                TruffleStringBuilder.AppendCodePointNode appendCodePointNode__ = string_appendCodePointNode_;
                                if (appendCodePointNode__ != null) {
                                    TruffleStringBuilder.ToStringNode toStringNode_ = toStringNode;
                                    if (toStringNode_ != null) {
                                        return StringNodes.JoinInternalNode.doString(arg0Value, arg1Value_,
                                                createCodePointIteratorNode__, nextNode__, appendStringNode_,
                                                appendCodePointNode__, toStringNode_);
                                    }
                                }
                            }
                        }
                    }
                }
                // A PSequence whose cached data exists still has to pass the exact list-or-tuple
                // test before doPSequence is used.
                if ((state_0 & 2) != 0 && arg1Value instanceof PSequence arg1Value_1) {
                    PSequenceData s1_ = pSequence_cache;
                    if (s1_ != null) {
                        TruffleStringBuilder.AppendStringNode appendStringNode_1 = appendStringNode;
                        if (appendStringNode_1 != null) {
                            TruffleStringBuilder.ToStringNode toStringNode_1 = toStringNode;
                            if (toStringNode_1 != null) {
                                Node inliningTarget__ = s1_;
                                // Rechecked on every call: a list subclass fails it and goes on to
                                // doGeneric if that is active, or else to specialization.
                                if (StringNodes.JoinInternalNode.isExactlyListOrTuple(inliningTarget__,
                                        INLINED_P_SEQUENCE_GET_CLASS_NODE_, arg1Value_1)) {
                                    return StringNodes.JoinInternalNode.doPSequence(arg0Value, arg1Value_1,
                                            inliningTarget__, INLINED_P_SEQUENCE_GET_CLASS_NODE_,
                                            INLINED_P_SEQUENCE_GET_SEQUENCE_STORAGE_NODE_,
                                            INLINED_P_SEQUENCE_IS_EMPTY_PROFILE_,
                                            INLINED_P_SEQUENCE_IS_SINGLE_ITEM_PROFILE_, s1_.getItemNode_,
                                            INLINED_P_SEQUENCE_CAST_TO_STRING_NODE_, INLINED_P_SEQUENCE_RAISE_,
                                            appendStringNode_1, toStringNode_1);
                                }
                            }
                        }
                    }
                }
                // doGeneric has no guard here, so when active it takes whatever the earlier checks
                // did not.
                if ((state_0 & 4) != 0) {
                    GenericData s2_ = generic_cache;
                    if (s2_ != null) {
                        TruffleStringBuilder.AppendStringNode appendStringNode_2 = appendStringNode;
                        if (appendStringNode_2 != null) {
                            TruffleStringBuilder.ToStringNode toStringNode_2 = toStringNode;
                            if (toStringNode_2 != null) {
                                Node inliningTarget__1 = s2_;
                                return StringNodes.JoinInternalNode.doGeneric(frameValue, arg0Value, arg1Value,
                                        inliningTarget__1, INLINED_GENERIC_RAISE_, INLINED_GENERIC_GET_ITER_,
                                        s2_.nextNode_, INLINED_GENERIC_ERROR_PROFILE0_, INLINED_GENERIC_ERROR_PROFILE1_,
                                        INLINED_GENERIC_ERROR_PROFILE2_, INLINED_GENERIC_CAST_TO_STRING_NODE_,
                                        appendStringNode_2, toStringNode_2);
                            }
                        }
                    }
                }
            }
            // Deoptimizes before the bit set changes, then specializes for this argument.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }

        /**
         * Tests TruffleString first, then PSequence, then falls to doGeneric. There is no
         * exception path, because doGeneric accepts whatever reaches the end.
         */
        private TruffleString executeAndSpecialize(VirtualFrame frameValue, TruffleString arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            // The iterator, next and append-code-point nodes belong to doString alone and are
            // created fresh. The append-string and to-string nodes come from the shared fields if
            // present.
            if (arg1Value instanceof TruffleString arg1Value_) {
                TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode__ = (TruffleString.CreateCodePointIteratorNode) insert(TruffleString.CreateCodePointIteratorNode.create());
                Objects.requireNonNull(createCodePointIteratorNode__,
                        "Specialization 'doString(TruffleString, TruffleString, CreateCodePointIteratorNode, NextNode, AppendStringNode, AppendCodePointNode, ToStringNode)' cache 'createCodePointIteratorNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                string_createCodePointIteratorNode_ = createCodePointIteratorNode__;
                TruffleStringIterator.NextNode nextNode__ = (TruffleStringIterator.NextNode) insert(TruffleStringIterator.NextNode.create());
                Objects.requireNonNull(nextNode__,
                        "Specialization 'doString(TruffleString, TruffleString, CreateCodePointIteratorNode, NextNode, AppendStringNode, AppendCodePointNode, ToStringNode)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                string_nextNode_ = nextNode__;
                // Reuses the shared node if another specialization made it; otherwise creates it.
                // A null creation result is an error because null means "not created".
                TruffleStringBuilder.AppendStringNode appendStringNode__shared = appendStringNode;
                TruffleStringBuilder.AppendStringNode appendStringNode_;
                if (appendStringNode__shared != null) {
                    appendStringNode_ = appendStringNode__shared;
                } else {
                    appendStringNode_ = (TruffleStringBuilder.AppendStringNode) insert(TruffleStringBuilder.AppendStringNode.create());
                    if (appendStringNode_ == null) {
                        throw new IllegalStateException("Specialization 'doString(TruffleString, TruffleString, CreateCodePointIteratorNode, NextNode, AppendStringNode, AppendCodePointNode, ToStringNode)' contains a shared cache with name 'appendStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Stored only if still null, so an existing shared node is never replaced by a
                // second one.
                if (appendStringNode == null) {
                    VarHandle.storeStoreFence();
                    appendStringNode = appendStringNode_;
                }
                // Adopted directly under this node, like the other doString-only children.
                TruffleStringBuilder.AppendCodePointNode appendCodePointNode__ = (TruffleStringBuilder.AppendCodePointNode) insert(TruffleStringBuilder.AppendCodePointNode.create());
                Objects.requireNonNull(appendCodePointNode__,
                        "Specialization 'doString(TruffleString, TruffleString, CreateCodePointIteratorNode, NextNode, AppendStringNode, AppendCodePointNode, ToStringNode)' cache 'appendCodePointNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                string_appendCodePointNode_ = appendCodePointNode__;
                TruffleStringBuilder.ToStringNode toStringNode__shared = toStringNode;
                TruffleStringBuilder.ToStringNode toStringNode_;
                if (toStringNode__shared != null) {
                    toStringNode_ = toStringNode__shared;
                } else {
                    toStringNode_ = (TruffleStringBuilder.ToStringNode) insert(TruffleStringBuilder.ToStringNode.create());
                    if (toStringNode_ == null) {
                        throw new IllegalStateException("Specialization 'doString(TruffleString, TruffleString, CreateCodePointIteratorNode, NextNode, AppendStringNode, AppendCodePointNode, ToStringNode)' contains a shared cache with name 'toStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (toStringNode == null) {
                    VarHandle.storeStoreFence();
                    toStringNode = toStringNode_;
                }
                state_0 |= 1;
                state_0_ = state_0;
                return StringNodes.JoinInternalNode.doString(arg0Value, arg1Value_, createCodePointIteratorNode__,
                        nextNode__, appendStringNode_, appendCodePointNode__, toStringNode_);
            }
            // Set to the data node once one is found or made; doPSequence uses it as the helpers'
            // inlining target.
            Node inliningTarget__ = null;
            if (arg1Value instanceof PSequence arg1Value_1) {
                // Retry loop: a lost compareAndSet restarts the whole lookup from the current
                // cache value.
                while (true) {
                    int count1_ = 0;
                    // The cache holds at most one data node, read volatile together with the
                    // original value kept for the compareAndSet.
                    PSequenceData s1_ = (PSequenceData) P_SEQUENCE_CACHE_UPDATER.getVolatile(this);
                    PSequenceData s1_original = s1_;
                    // An existing data node is used only if the shared children exist and the
                    // value is an exact list or tuple. Any failure counts as a mismatch.
                    if (s1_ != null) {
                        TruffleStringBuilder.AppendStringNode appendStringNode_1 = appendStringNode;
                        if (appendStringNode_1 != null) {
                            TruffleStringBuilder.ToStringNode toStringNode_1 = toStringNode;
                            if (toStringNode_1 != null) {
                                inliningTarget__ = s1_;
                                if (!StringNodes.JoinInternalNode.isExactlyListOrTuple(inliningTarget__,
                                        INLINED_P_SEQUENCE_GET_CLASS_NODE_, arg1Value_1)) {
                                    count1_++;
                                    s1_ = null;
                                }
                            } else {
                                count1_++;
                                s1_ = null;
                            }
                        } else {
                            count1_++;
                            s1_ = null;
                        }
                    }
                    // The limit is one: a new data node is made only when none exists. For
                    // example, if the node already holds one and a list subclass arrives, count1_
                    // is 1, nothing is added and the call goes to doGeneric.
                    if (s1_ == null && count1_ < 1) {
                        s1_ = (PSequenceData) insert(new PSequenceData());
                        inliningTarget__ = s1_;
                        // The guard is evaluated with the new, not yet published data node as
                        // target, so GetClassNode starts recording state inside it.
                        if (StringNodes.JoinInternalNode.isExactlyListOrTuple(inliningTarget__,
                                INLINED_P_SEQUENCE_GET_CLASS_NODE_, arg1Value_1)) {
                            SequenceStorageNodes.GetItemNode getItemNode__ = (SequenceStorageNodes.GetItemNode) s1_.insert(SequenceStorageNodes.GetItemNode.create());
                            Objects.requireNonNull(getItemNode__,
                                    "Specialization 'doPSequence(TruffleString, PSequence, Node, GetClassNode, GetSequenceStorageNode, InlinedConditionProfile, InlinedConditionProfile, GetItemNode, CastToTruffleStringNode, Lazy, AppendStringNode, ToStringNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.getItemNode_ = getItemNode__;
                            TruffleStringBuilder.AppendStringNode appendStringNode_1_shared = appendStringNode;
                            TruffleStringBuilder.AppendStringNode appendStringNode_1;
                            if (appendStringNode_1_shared != null) {
                                appendStringNode_1 = appendStringNode_1_shared;
                            } else {
                                appendStringNode_1 = (TruffleStringBuilder.AppendStringNode) s1_.insert(TruffleStringBuilder.AppendStringNode.create());
                                if (appendStringNode_1 == null) {
                                    throw new IllegalStateException("Specialization 'doPSequence(TruffleString, PSequence, Node, GetClassNode, GetSequenceStorageNode, InlinedConditionProfile, InlinedConditionProfile, GetItemNode, CastToTruffleStringNode, Lazy, AppendStringNode, ToStringNode)' contains a shared cache with name 'appendStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            // The shared field is written without its own fence here; the
                            // compareAndSet that publishes s1_ comes after it.
                            if (appendStringNode == null) {
                                appendStringNode = appendStringNode_1;
                            }
                            TruffleStringBuilder.ToStringNode toStringNode_1_shared = toStringNode;
                            TruffleStringBuilder.ToStringNode toStringNode_1;
                            if (toStringNode_1_shared != null) {
                                toStringNode_1 = toStringNode_1_shared;
                            } else {
                                toStringNode_1 = (TruffleStringBuilder.ToStringNode) s1_.insert(TruffleStringBuilder.ToStringNode.create());
                                if (toStringNode_1 == null) {
                                    throw new IllegalStateException("Specialization 'doPSequence(TruffleString, PSequence, Node, GetClassNode, GetSequenceStorageNode, InlinedConditionProfile, InlinedConditionProfile, GetItemNode, CastToTruffleStringNode, Lazy, AppendStringNode, ToStringNode)' contains a shared cache with name 'toStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (toStringNode == null) {
                                toStringNode = toStringNode_1;
                            }
                            // A failed compareAndSet means another thread replaced the cache, so
                            // this data node is dropped and the lookup restarts.
                            if (!P_SEQUENCE_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                continue;
                            }
                            // The bit is set only after the data node is published, so a fast path
                            // that sees bit 2 also finds pSequence_cache set.
                            state_0 |= 2;
                            state_0_ = state_0;
                        } else {
                            // The value is a PSequence but not an exact list or tuple, so the new
                            // data node is abandoned and the call falls to doGeneric.
                            s1_ = null;
                        }
                    }
                    // Passes the shared fields themselves, which the steps above have ensured are
                    // set.
                    if (s1_ != null) {
                        return StringNodes.JoinInternalNode.doPSequence(arg0Value, arg1Value_1, inliningTarget__,
                                INLINED_P_SEQUENCE_GET_CLASS_NODE_, INLINED_P_SEQUENCE_GET_SEQUENCE_STORAGE_NODE_,
                                INLINED_P_SEQUENCE_IS_EMPTY_PROFILE_, INLINED_P_SEQUENCE_IS_SINGLE_ITEM_PROFILE_,
                                s1_.getItemNode_, INLINED_P_SEQUENCE_CAST_TO_STRING_NODE_, INLINED_P_SEQUENCE_RAISE_,
                                appendStringNode, toStringNode);
                    }
                    break;
                }
            }
            // Any argument reaching here activates doGeneric. Each call to this slow path inserts
            // a new GenericData, replacing any earlier one in generic_cache.
            Node inliningTarget__1 = null;
            GenericData s2_ = (GenericData) insert(new GenericData());
            inliningTarget__1 = s2_;
            // Adopted under the data node and stored there before the data node is published.
            GetNextNode nextNode__1 = (GetNextNode) s2_.insert(GetNextNode.create());
            Objects.requireNonNull(nextNode__1,
                    "Specialization 'doGeneric(VirtualFrame, TruffleString, Object, Node, Lazy, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, CastToTruffleStringNode, AppendStringNode, ToStringNode)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s2_.nextNode_ = nextNode__1;
            TruffleStringBuilder.AppendStringNode appendStringNode_2_shared = appendStringNode;
            TruffleStringBuilder.AppendStringNode appendStringNode_2;
            if (appendStringNode_2_shared != null) {
                appendStringNode_2 = appendStringNode_2_shared;
            } else {
                appendStringNode_2 = (TruffleStringBuilder.AppendStringNode) s2_.insert(TruffleStringBuilder.AppendStringNode.create());
                if (appendStringNode_2 == null) {
                    throw new IllegalStateException("Specialization 'doGeneric(VirtualFrame, TruffleString, Object, Node, Lazy, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, CastToTruffleStringNode, AppendStringNode, ToStringNode)' contains a shared cache with name 'appendStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            // The shared fields are written without their own fences; the fence before
            // generic_cache orders them ahead of that publication.
            if (appendStringNode == null) {
                appendStringNode = appendStringNode_2;
            }
            TruffleStringBuilder.ToStringNode toStringNode_2_shared = toStringNode;
            TruffleStringBuilder.ToStringNode toStringNode_2;
            if (toStringNode_2_shared != null) {
                toStringNode_2 = toStringNode_2_shared;
            } else {
                toStringNode_2 = (TruffleStringBuilder.ToStringNode) s2_.insert(TruffleStringBuilder.ToStringNode.create());
                if (toStringNode_2 == null) {
                    throw new IllegalStateException("Specialization 'doGeneric(VirtualFrame, TruffleString, Object, Node, Lazy, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, CastToTruffleStringNode, AppendStringNode, ToStringNode)' contains a shared cache with name 'toStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (toStringNode == null) {
                toStringNode = toStringNode_2;
            }
            // Makes the data node's children and the shared nodes visible before generic_cache and
            // the bit expose them to the fast path.
            VarHandle.storeStoreFence();
            generic_cache = s2_;
            state_0 |= 4;
            state_0_ = state_0;
            return StringNodes.JoinInternalNode.doGeneric(frameValue, arg0Value, arg1Value, inliningTarget__1,
                    INLINED_GENERIC_RAISE_, INLINED_GENERIC_GET_ITER_, nextNode__1, INLINED_GENERIC_ERROR_PROFILE0_,
                    INLINED_GENERIC_ERROR_PROFILE1_, INLINED_GENERIC_ERROR_PROFILE2_,
                    INLINED_GENERIC_CAST_TO_STRING_NODE_, appendStringNode_2, toStringNode_2);
        }

        /**
         * With three specialization bits: 0 is UNINITIALIZED, exactly one bit (for example 2) is
         * MONOMORPHIC, and two or more (for example 6, since 6 & 5 = 4) is POLYMORPHIC.
         */
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            if ((state_0 & state_0 - 1) == 0) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Each call returns a new node with no bits set.
         */
        @NeverDefault
        public static StringNodes.JoinInternalNode create() {
            return new JoinInternalNodeGen();
        }

        /**
         * Storage for doPSequence's inlined helpers, one per JoinInternalNodeGen: two state ints,
         * because the helpers need 33 bits, plus their child slots and the GetItemNode child.
         */
        @GeneratedBy(StringNodes.JoinInternalNode.class)
        @DenyReplace
        private static final class PSequenceData extends Node implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int pSequence_state_0_;
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int pSequence_state_1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node pSequence_getClassNode__field1_;
            /**
             * Not a Node child: the inlined GetSequenceStorageNode keeps a plain object here, so
             * the field is compilation-final instead.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private Object pSequence_getSequenceStorageNode__field1_;
            /**
             * Written before the data node is published and passed to doPSequence on every call.
             */
            @Node.Child
            SequenceStorageNodes.GetItemNode getItemNode_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node pSequence_castToStringNode__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node pSequence_castToStringNode__field2_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node pSequence_castToStringNode__field3_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node pSequence_raise__field1_;

            PSequenceData() {}

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Storage for doGeneric's inlined helpers: three state ints (31 bits used in the first, 20
         * in each of the others), their child slots, and the GetNextNode child.
         */
        @GeneratedBy(StringNodes.JoinInternalNode.class)
        @DenyReplace
        private static final class GenericData extends Node implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int generic_state_0_;
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int generic_state_1_;
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int generic_state_2_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node generic_raise__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node generic_getIter__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node generic_getIter__field2_;
            @Node.Child
            GetNextNode nextNode_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node generic_errorProfile0__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node generic_errorProfile1__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node generic_errorProfile2__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node generic_castToStringNode__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node generic_castToStringNode__field2_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node generic_castToStringNode__field3_;

            GenericData() {}

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * Appends one value to a TruffleStringBuilder. Bit 1 is None, 2 int, 4 long, 8 PInt, 0x10
     * TruffleString, and 0x20 any other object, which is cast to a TruffleString. raise and
     * appendCodePointNode are shared by the numeric cases and raise also by the object case;
     * appendStringNode is shared by the string and object cases.
     */
    @GeneratedBy(StringNodes.SpliceNode.class)
    public static final class SpliceNodeGen extends StringNodes.SpliceNode {
        private static final InlineSupport.StateField OBJECT__SPLICE_NODE_OBJECT_STATE_0_UPDATER = InlineSupport.StateField.create(ObjectData.lookup_(),
                "object_state_0_");
        /**
         * The object case's cast node keeps its 8 state bits and three child slots in ObjectData,
         * reached through the updater above.
         */
        private static final CastToTruffleStringNode INLINED_OBJECT_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                new InlineSupport.InlinableField[]{SpliceNodeGen.OBJECT__SPLICE_NODE_OBJECT_STATE_0_UPDATER.subUpdater(0,
                8),
                InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_castToStringNode__field1_",
                Node.class),
                InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_castToStringNode__field2_",
                Node.class),
                InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_castToStringNode__field3_",
                Node.class)}));
        /**
         * Six specialization bits, the highest being 0x20.
         */
        @CompilerDirectives.CompilationFinal
        private int state_0_;
        /**
         * Shared by doInt, doLong, doPInt and doObject. It is created once by the first of them
         * and reused.
         */
        @Node.Child
        private PRaiseNode raise;
        @Node.Child
        private TruffleStringBuilder.AppendCodePointNode appendCodePointNode;
        @Node.Child
        private TruffleStringBuilder.AppendStringNode appendStringNode;
        @Node.Child
        private ObjectData object_cache;

        private SpliceNodeGen() {}

        /**
         * Returns nothing. Its effect is the append made by the chosen specialization on
         * arg0Value.
         */
        @Override
        public void execute(TruffleStringBuilder arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                // None needs no children, so only the bit and the type test are checked.
                if ((state_0 & 1) != 0 && arg1Value instanceof PNone arg1Value_ && PGuards.isNone(arg1Value_)) {
                    StringNodes.SpliceNode.doNone(arg0Value, arg1Value_);
                    return;
                }
                // A boxed Integer is unboxed before the call, and doLong and doPInt follow the
                // same pattern for Long and PInt.
                if ((state_0 & 2) != 0 && arg1Value instanceof Integer) {
                    int arg1Value_1 = (Integer) arg1Value;
                    PRaiseNode raise_ = raise;
                    if (raise_ != null) {
                        TruffleStringBuilder.AppendCodePointNode appendCodePointNode_ = appendCodePointNode;
                        if (appendCodePointNode_ != null) {
                            StringNodes.SpliceNode.doInt(arg0Value, arg1Value_1, raise_, appendCodePointNode_);
                            return;
                        }
                    }
                }
                if ((state_0 & 4) != 0 && arg1Value instanceof Long) {
                    long arg1Value_1 = (Long) arg1Value;
                    PRaiseNode raise_1 = raise;
                    if (raise_1 != null) {
                        TruffleStringBuilder.AppendCodePointNode appendCodePointNode_1 = appendCodePointNode;
                        if (appendCodePointNode_1 != null) {
                            StringNodes.SpliceNode.doLong(arg0Value, arg1Value_1, raise_1, appendCodePointNode_1);
                            return;
                        }
                    }
                }
                if ((state_0 & 8) != 0 && arg1Value instanceof PInt arg1Value_1) {
                    PRaiseNode raise_2 = raise;
                    if (raise_2 != null) {
                        TruffleStringBuilder.AppendCodePointNode appendCodePointNode_2 = appendCodePointNode;
                        if (appendCodePointNode_2 != null) {
                            StringNodes.SpliceNode.doPInt(arg0Value, arg1Value_1, raise_2, appendCodePointNode_2);
                            return;
                        }
                    }
                }
                if ((state_0 & 0x10) != 0 && arg1Value instanceof TruffleString arg1Value_2) {
                    TruffleStringBuilder.AppendStringNode appendStringNode_ = appendStringNode;
                    if (appendStringNode_ != null) {
                        StringNodes.SpliceNode.doString(arg0Value, arg1Value_2, appendStringNode_);
                        return;
                    }
                }
                // doObject's guard re-excludes integers, PInts and None on each call so those
                // values never go through the cast path.
                if ((state_0 & 0x20) != 0) {
                    ObjectData s5_ = object_cache;
                    if (s5_ != null) {
                        PRaiseNode raise_3 = raise;
                        if (raise_3 != null) {
                            TruffleStringBuilder.AppendStringNode appendStringNode_1 = appendStringNode;
                            // The shared children and the data node must all be present. A missing
                            // one sends the call to specialization.
                            if (appendStringNode_1 != null && !PGuards.isInteger(arg1Value)
                                    && !PGuards.isPInt(arg1Value) && !PGuards.isNone(arg1Value)) {
                                Node inliningTarget__ = s5_;
                                StringNodes.SpliceNode.doObject(arg0Value, arg1Value, inliningTarget__, raise_3,
                                        INLINED_OBJECT_CAST_TO_STRING_NODE_, appendStringNode_1);
                                return;
                            }
                        }
                    }
                }
            }
            // Deoptimizes before the bits change, then specializes for this argument.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(arg0Value, arg1Value);
        }

        /**
         * Tests None, Integer, Long, PInt, TruffleString and then any other object, in that order,
         * and activates the first match.
         */
        private void executeAndSpecialize(TruffleStringBuilder arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            // The PNone must also be None by PGuards; another PNone value is left for the checks
            // further down.
            if (arg1Value instanceof PNone arg1Value_ && PGuards.isNone(arg1Value_)) {
                state_0 |= 1;
                state_0_ = state_0;
                StringNodes.SpliceNode.doNone(arg0Value, arg1Value_);
                return;
            }
            // Creates the shared raise and append-code-point nodes if still missing, each
            // published after a fence.
            if (arg1Value instanceof Integer) {
                int arg1Value_1 = (Integer) arg1Value;
                PRaiseNode raise__shared = raise;
                PRaiseNode raise_;
                if (raise__shared != null) {
                    raise_ = raise__shared;
                } else {
                    raise_ = (PRaiseNode) insert(PRaiseNode.create());
                    if (raise_ == null) {
                        throw new IllegalStateException("Specialization 'doInt(TruffleStringBuilder, int, PRaiseNode, AppendCodePointNode)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Stored only if still null, so the first instance created is kept for all
                // specializations.
                if (raise == null) {
                    VarHandle.storeStoreFence();
                    raise = raise_;
                }
                TruffleStringBuilder.AppendCodePointNode appendCodePointNode__shared = appendCodePointNode;
                TruffleStringBuilder.AppendCodePointNode appendCodePointNode_;
                if (appendCodePointNode__shared != null) {
                    appendCodePointNode_ = appendCodePointNode__shared;
                } else {
                    appendCodePointNode_ = (TruffleStringBuilder.AppendCodePointNode) insert(TruffleStringBuilder.AppendCodePointNode.create());
                    if (appendCodePointNode_ == null) {
                        throw new IllegalStateException("Specialization 'doInt(TruffleStringBuilder, int, PRaiseNode, AppendCodePointNode)' contains a shared cache with name 'appendCodePointNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (appendCodePointNode == null) {
                    VarHandle.storeStoreFence();
                    appendCodePointNode = appendCodePointNode_;
                }
                state_0 |= 2;
                state_0_ = state_0;
                StringNodes.SpliceNode.doInt(arg0Value, arg1Value_1, raise_, appendCodePointNode_);
                return;
            }
            // Same pattern as the Integer case, unboxing a Long for doLong.
            if (arg1Value instanceof Long) {
                long arg1Value_1 = (Long) arg1Value;
                PRaiseNode raise_1_shared = raise;
                PRaiseNode raise_1;
                if (raise_1_shared != null) {
                    raise_1 = raise_1_shared;
                } else {
                    raise_1 = (PRaiseNode) insert(PRaiseNode.create());
                    if (raise_1 == null) {
                        throw new IllegalStateException("Specialization 'doLong(TruffleStringBuilder, long, PRaiseNode, AppendCodePointNode)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (raise == null) {
                    VarHandle.storeStoreFence();
                    raise = raise_1;
                }
                TruffleStringBuilder.AppendCodePointNode appendCodePointNode_1_shared = appendCodePointNode;
                TruffleStringBuilder.AppendCodePointNode appendCodePointNode_1;
                if (appendCodePointNode_1_shared != null) {
                    appendCodePointNode_1 = appendCodePointNode_1_shared;
                } else {
                    appendCodePointNode_1 = (TruffleStringBuilder.AppendCodePointNode) insert(TruffleStringBuilder.AppendCodePointNode.create());
                    if (appendCodePointNode_1 == null) {
                        throw new IllegalStateException("Specialization 'doLong(TruffleStringBuilder, long, PRaiseNode, AppendCodePointNode)' contains a shared cache with name 'appendCodePointNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (appendCodePointNode == null) {
                    VarHandle.storeStoreFence();
                    appendCodePointNode = appendCodePointNode_1;
                }
                state_0 |= 4;
                state_0_ = state_0;
                StringNodes.SpliceNode.doLong(arg0Value, arg1Value_1, raise_1, appendCodePointNode_1);
                return;
            }
            // A PInt uses the same shared raise and append-code-point nodes as the primitive
            // cases.
            if (arg1Value instanceof PInt arg1Value_1) {
                PRaiseNode raise_2_shared = raise;
                PRaiseNode raise_2;
                if (raise_2_shared != null) {
                    raise_2 = raise_2_shared;
                } else {
                    raise_2 = (PRaiseNode) insert(PRaiseNode.create());
                    if (raise_2 == null) {
                        throw new IllegalStateException("Specialization 'doPInt(TruffleStringBuilder, PInt, PRaiseNode, AppendCodePointNode)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (raise == null) {
                    VarHandle.storeStoreFence();
                    raise = raise_2;
                }
                TruffleStringBuilder.AppendCodePointNode appendCodePointNode_2_shared = appendCodePointNode;
                TruffleStringBuilder.AppendCodePointNode appendCodePointNode_2;
                if (appendCodePointNode_2_shared != null) {
                    appendCodePointNode_2 = appendCodePointNode_2_shared;
                } else {
                    appendCodePointNode_2 = (TruffleStringBuilder.AppendCodePointNode) insert(TruffleStringBuilder.AppendCodePointNode.create());
                    if (appendCodePointNode_2 == null) {
                        throw new IllegalStateException("Specialization 'doPInt(TruffleStringBuilder, PInt, PRaiseNode, AppendCodePointNode)' contains a shared cache with name 'appendCodePointNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (appendCodePointNode == null) {
                    VarHandle.storeStoreFence();
                    appendCodePointNode = appendCodePointNode_2;
                }
                state_0 |= 8;
                state_0_ = state_0;
                StringNodes.SpliceNode.doPInt(arg0Value, arg1Value_1, raise_2, appendCodePointNode_2);
                return;
            }
            // A TruffleString only needs the shared append-string node.
            if (arg1Value instanceof TruffleString arg1Value_2) {
                TruffleStringBuilder.AppendStringNode appendStringNode__shared = appendStringNode;
                TruffleStringBuilder.AppendStringNode appendStringNode_;
                if (appendStringNode__shared != null) {
                    appendStringNode_ = appendStringNode__shared;
                } else {
                    appendStringNode_ = (TruffleStringBuilder.AppendStringNode) insert(TruffleStringBuilder.AppendStringNode.create());
                    if (appendStringNode_ == null) {
                        throw new IllegalStateException("Specialization 'doString(TruffleStringBuilder, TruffleString, AppendStringNode)' contains a shared cache with name 'appendStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (appendStringNode == null) {
                    VarHandle.storeStoreFence();
                    appendStringNode = appendStringNode_;
                }
                state_0 |= 0x10;
                state_0_ = state_0;
                StringNodes.SpliceNode.doString(arg0Value, arg1Value_2, appendStringNode_);
                return;
            }
            // Set to the ObjectData once it exists; doObject uses it as the cast node's inlining
            // target.
            Node inliningTarget__ = null;
            if (!PGuards.isInteger(arg1Value) && !PGuards.isPInt(arg1Value) && !PGuards.isNone(arg1Value)) {
                // The data node is inserted first so that newly made shared nodes can be adopted
                // under it.
                ObjectData s5_ = (ObjectData) insert(new ObjectData());
                inliningTarget__ = s5_;
                PRaiseNode raise_3_shared = raise;
                PRaiseNode raise_3;
                if (raise_3_shared != null) {
                    raise_3 = raise_3_shared;
                } else {
                    raise_3 = (PRaiseNode) s5_.insert(PRaiseNode.create());
                    if (raise_3 == null) {
                        throw new IllegalStateException("Specialization 'doObject(TruffleStringBuilder, Object, Node, PRaiseNode, CastToTruffleStringNode, AppendStringNode)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Written without its own fence; the fence before object_cache orders it ahead of
                // that publication.
                if (raise == null) {
                    raise = raise_3;
                }
                TruffleStringBuilder.AppendStringNode appendStringNode_1_shared = appendStringNode;
                TruffleStringBuilder.AppendStringNode appendStringNode_1;
                if (appendStringNode_1_shared != null) {
                    appendStringNode_1 = appendStringNode_1_shared;
                } else {
                    appendStringNode_1 = (TruffleStringBuilder.AppendStringNode) s5_.insert(TruffleStringBuilder.AppendStringNode.create());
                    if (appendStringNode_1 == null) {
                        throw new IllegalStateException("Specialization 'doObject(TruffleStringBuilder, Object, Node, PRaiseNode, CastToTruffleStringNode, AppendStringNode)' contains a shared cache with name 'appendStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (appendStringNode == null) {
                    appendStringNode = appendStringNode_1;
                }
                // Makes the data node and the shared nodes visible before the fast path can reach
                // them through object_cache.
                VarHandle.storeStoreFence();
                object_cache = s5_;
                state_0 |= 0x20;
                state_0_ = state_0;
                StringNodes.SpliceNode.doObject(arg0Value, arg1Value, inliningTarget__, raise_3,
                        INLINED_OBJECT_CAST_TO_STRING_NODE_, appendStringNode_1);
                return;
            }
            // Reached only when the value is excluded by doObject's guard yet matched none of the
            // typed checks above.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null},
                    new Object[]{arg0Value, arg1Value});
        }

        /**
         * 0 bits is UNINITIALIZED, a single bit MONOMORPHIC, more than one POLYMORPHIC. For
         * example, 0x12 & 0x11 is 0x10, so that state is polymorphic.
         */
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            if ((state_0 & state_0 - 1) == 0) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static StringNodes.SpliceNode create() {
            return new SpliceNodeGen();
        }

        /**
         * Storage for the object case's inlined cast node: 8 state bits and three child slots.
         */
        @GeneratedBy(StringNodes.SpliceNode.class)
        @DenyReplace
        private static final class ObjectData extends Node implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int object_state_0_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node object_castToStringNode__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node object_castToStringNode__field2_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node object_castToStringNode__field3_;

            ObjectData() {}

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * Interns a value and returns a PString. Three specializations: bit 1 doString for a
     * TruffleString, bit 2 doPString, and bit 4 doOthers for everything else. The writeNode child
     * is shared by the first two, and a PythonObjectFactory is used only by doString.
     */
    @GeneratedBy(StringNodes.InternStringNode.class)
    public static final class InternStringNodeGen {
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static StringNodes.InternStringNode getUncached() {
            return UNCACHED;
        }

        /**
         * The host reserves 20 state bits and three slots, in order: the write node, the factory,
         * and the inlined GetClassNode's child.
         */
        @NeverDefault
        public static StringNodes.InternStringNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 20, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Bits 0–2 are specialization bits. Bits 3–19 (17 bits) are handed to the inlined
         * GetClassNode used by doPString.
         */
        @GeneratedBy(StringNodes.InternStringNode.class)
        @DenyReplace
        private static final class Inlined extends StringNodes.InternStringNode {
            /**
             * One int in the host carries both the specialization bits and the class node's state.
             */
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<WriteAttributeToDynamicObjectNode> writeNode;
            private final InlineSupport.ReferenceField<PythonObjectFactory> string_factory_;
            private final InlineSupport.ReferenceField<Node> pString_getClassNode__field1_;
            private final GetClassNode pString_getClassNode_;

            /**
             * Wires the reference slots in the order declared by inline() and builds the
             * GetClassNode over subUpdater(3, 17) of the host's state.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(StringNodes.InternStringNode.class);
                state_0_ = target.getState(0, 20);
                writeNode = target.getReference(1, WriteAttributeToDynamicObjectNode.class);
                string_factory_ = target.getReference(2, PythonObjectFactory.class);
                pString_getClassNode__field1_ = target.getReference(3, Node.class);
                // Built per Inlined instance because its state is a slice of the host-provided
                // field, not a static one.
                pString_getClassNode_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        new InlineSupport.InlinableField[]{state_0_.subUpdater(3, 17), pString_getClassNode__field1_}));
            }

            /**
             * Lets doOthers take a value only if no not-yet-activated typed case could. A
             * TruffleString while bit 1 is clear, or a PString while bit 2 is clear, returns false
             * and so goes back to specialization instead.
             */
            private boolean fallbackGuard_(int state_0, Node arg0Value, Object arg1Value) {
                if ((state_0 & 1) == 0 && arg1Value instanceof TruffleString) {
                    return false;
                }
                if ((state_0 & 2) == 0 && arg1Value instanceof PString) {
                    return false;
                }
                return true;
            }

            /**
             * arg0Value is the host whose fields hold state and children; arg1Value is the value
             * to intern.
             */
            @Override
            public PString execute(Node arg0Value, Object arg1Value) {
                int state_0 = state_0_.get(arg0Value);
                // Masked with 7 so that bits owned by the inlined GetClassNode alone do not start
                // the specialization checks.
                if ((state_0 & 7) != 0) {
                    if ((state_0 & 1) != 0 && arg1Value instanceof TruffleString arg1Value_) {
                        WriteAttributeToDynamicObjectNode writeNode_ = (WriteAttributeToDynamicObjectNode) writeNode.get(arg0Value);
                        if (writeNode_ != null) {
                            PythonObjectFactory factory__ = (PythonObjectFactory) string_factory_.get(arg0Value);
                            if (factory__ != null) {
                                return StringNodes.InternStringNode.doString(arg1Value_, writeNode_, factory__);
                            }
                        }
                    }
                    if ((state_0 & 2) != 0 && arg1Value instanceof PString arg1Value_1) {
                        WriteAttributeToDynamicObjectNode writeNode_1 = (WriteAttributeToDynamicObjectNode) writeNode.get(arg0Value);
                        if (writeNode_1 != null) {
                            assert InlineSupport.validate(arg0Value, state_0_, pString_getClassNode__field1_);
                            return StringNodes.InternStringNode.doPString(arg0Value, arg1Value_1, pString_getClassNode_,
                                    writeNode_1);
                        }
                    }
                    // doOthers has no children, only the fallback guard.
                    if ((state_0 & 4) != 0 && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return StringNodes.InternStringNode.doOthers(arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Unlike the fast path, this does not use the fallback guard: anything that is not a
             * TruffleString or PString activates doOthers directly.
             */
            private PString executeAndSpecialize(Node arg0Value, Object arg1Value) {
                int state_0 = state_0_.get(arg0Value);
                if (arg1Value instanceof TruffleString arg1Value_) {
                    // The shared write node is read from the host and created only if missing. A
                    // null creation result is an IllegalStateException.
                    WriteAttributeToDynamicObjectNode writeNode__shared = (WriteAttributeToDynamicObjectNode) writeNode.get(arg0Value);
                    WriteAttributeToDynamicObjectNode writeNode_;
                    if (writeNode__shared != null) {
                        writeNode_ = writeNode__shared;
                    } else {
                        writeNode_ = (WriteAttributeToDynamicObjectNode) arg0Value.insert(WriteAttributeToDynamicObjectNode.create());
                        if (writeNode_ == null) {
                            throw new IllegalStateException("Specialization 'doString(TruffleString, WriteAttributeToDynamicObjectNode, PythonObjectFactory)' contains a shared cache with name 'writeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Stored only if the slot is still null, after a fence, so an existing write
                    // node is never replaced.
                    if (writeNode.get(arg0Value) == null) {
                        VarHandle.storeStoreFence();
                        writeNode.set(arg0Value, writeNode_);
                    }
                    // The factory belongs to doString alone and is created, checked for null and
                    // published after a fence.
                    PythonObjectFactory factory__ = (PythonObjectFactory) arg0Value.insert(PythonObjectFactory.create());
                    Objects.requireNonNull(factory__,
                            "Specialization 'doString(TruffleString, WriteAttributeToDynamicObjectNode, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    string_factory_.set(arg0Value, factory__);
                    state_0 |= 1;
                    state_0_.set(arg0Value, state_0);
                    return StringNodes.InternStringNode.doString(arg1Value_, writeNode_, factory__);
                }
                // doPString needs the shared write node plus the inlined GetClassNode whose state
                // is already in the host's bits 3–19.
                if (arg1Value instanceof PString arg1Value_1) {
                    WriteAttributeToDynamicObjectNode writeNode_1_shared = (WriteAttributeToDynamicObjectNode) writeNode.get(arg0Value);
                    WriteAttributeToDynamicObjectNode writeNode_1;
                    if (writeNode_1_shared != null) {
                        writeNode_1 = writeNode_1_shared;
                    } else {
                        writeNode_1 = (WriteAttributeToDynamicObjectNode) arg0Value.insert(WriteAttributeToDynamicObjectNode.create());
                        if (writeNode_1 == null) {
                            throw new IllegalStateException("Specialization 'doPString(Node, PString, GetClassNode, WriteAttributeToDynamicObjectNode)' contains a shared cache with name 'writeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (writeNode.get(arg0Value) == null) {
                        VarHandle.storeStoreFence();
                        writeNode.set(arg0Value, writeNode_1);
                    }
                    state_0 |= 2;
                    state_0_.set(arg0Value, state_0);
                    assert InlineSupport.validate(arg0Value, state_0_, pString_getClassNode__field1_);
                    return StringNodes.InternStringNode.doPString(arg0Value, arg1Value_1, pString_getClassNode_,
                            writeNode_1);
                }
                // Any other value activates doOthers; this node never throws
                // UnsupportedSpecializationException.
                state_0 |= 4;
                state_0_.set(arg0Value, state_0);
                return StringNodes.InternStringNode.doOthers(arg1Value);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Stateless form: each call tests the two types and uses uncached write, factory and class
         * nodes.
         */
        @GeneratedBy(StringNodes.InternStringNode.class)
        @DenyReplace
        private static final class Uncached extends StringNodes.InternStringNode {
            @Override
            @CompilerDirectives.TruffleBoundary
            public PString execute(Node arg0Value, Object arg1Value) {
                // The same three-way split as the specialized form, with doOthers as the default.
                if (arg1Value instanceof TruffleString arg1Value_) {
                    return StringNodes.InternStringNode.doString(arg1Value_,
                            WriteAttributeToDynamicObjectNode.getUncached(), PythonObjectFactory.getUncached());
                }
                if (arg1Value instanceof PString arg1Value_1) {
                    return StringNodes.InternStringNode.doPString(arg0Value, arg1Value_1, GetClassNode.getUncached(),
                            WriteAttributeToDynamicObjectNode.getUncached());
                }
                return StringNodes.InternStringNode.doOthers(arg1Value);
            }

            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Answers whether a PString is interned, through a single specialization that reads through a
     * ReadAttributeFromDynamicObjectNode. The host reserves one state bit and one slot for that
     * read node.
     */
    @GeneratedBy(StringNodes.IsInternedStringNode.class)
    public static final class IsInternedStringNodeGen {
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static StringNodes.IsInternedStringNode getUncached() {
            return UNCACHED;
        }

        /**
         * One state bit marks that the read node exists; one Node slot holds it.
         */
        @NeverDefault
        public static StringNodes.IsInternedStringNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 1, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(StringNodes.IsInternedStringNode.class)
        @DenyReplace
        private static final class Inlined extends StringNodes.IsInternedStringNode {
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<ReadAttributeFromDynamicObjectNode> readNode_;

            /**
             * Takes the single state bit at index 0 and the read node slot at index 1.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(StringNodes.IsInternedStringNode.class);
                state_0_ = target.getState(0, 1);
                readNode_ = target.getReference(1, ReadAttributeFromDynamicObjectNode.class);
            }

            /**
             * With the bit set and the read node present, the call goes straight to doIt.
             * Otherwise it specializes first.
             */
            @Override
            public boolean execute(Node arg0Value, PString arg1Value) {
                int state_0 = state_0_.get(arg0Value);
                if (state_0 != 0) {
                    ReadAttributeFromDynamicObjectNode readNode__ = (ReadAttributeFromDynamicObjectNode) readNode_.get(arg0Value);
                    if (readNode__ != null) {
                        return StringNodes.IsInternedStringNode.doIt(arg1Value, readNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Creates the read node, adopts it under the host, publishes it after a fence and only
             * then sets the bit.
             */
            private boolean executeAndSpecialize(Node arg0Value, PString arg1Value) {
                int state_0 = state_0_.get(arg0Value);
                ReadAttributeFromDynamicObjectNode readNode__ = (ReadAttributeFromDynamicObjectNode) arg0Value.insert(ReadAttributeFromDynamicObjectNode.create());
                Objects.requireNonNull(readNode__,
                        "Specialization 'doIt(PString, ReadAttributeFromDynamicObjectNode)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                readNode_.set(arg0Value, readNode__);
                state_0 |= 1;
                state_0_.set(arg0Value, state_0);
                return StringNodes.IsInternedStringNode.doIt(arg1Value, readNode__);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Calls doIt with an uncached read node and keeps no state.
         */
        @GeneratedBy(StringNodes.IsInternedStringNode.class)
        @DenyReplace
        private static final class Uncached extends StringNodes.IsInternedStringNode {
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean execute(Node arg0Value, PString arg1Value) {
                return StringNodes.IsInternedStringNode.doIt(arg1Value,
                        ReadAttributeFromDynamicObjectNode.getUncached());
            }

            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * A single specialization, doReplace, over three TruffleStrings and an int, using eight
     * TruffleString and builder helper nodes. One bit records that all eight exist.
     */
    @GeneratedBy(StringNodes.StringReplaceNode.class)
    public static final class StringReplaceNodeGen extends StringNodes.StringReplaceNode {
        private static final Uncached UNCACHED = new Uncached();
        /**
         * Either 0 or 1. A set bit with any child still null still drops to executeAndSpecialize.
         */
        @CompilerDirectives.CompilationFinal
        private int state_0_;
        /**
         * Each of the eight children belongs to doReplace alone; none is shared.
         */
        @Node.Child
        private TruffleString.CodePointLengthNode codePointLengthNode_;
        @Node.Child
        private TruffleString.IndexOfStringNode indexOfStringNode_;
        @Node.Child
        private TruffleString.SubstringNode substringNode_;
        @Node.Child
        private TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode_;
        @Node.Child
        private TruffleStringIterator.NextNode nextNode_;
        @Node.Child
        private TruffleStringBuilder.AppendStringNode appendStringNode_;
        @Node.Child
        private TruffleStringBuilder.AppendCodePointNode appendCodePointNode_;
        @Node.Child
        private TruffleStringBuilder.ToStringNode toStringNode_;

        private StringReplaceNodeGen() {}

        /**
         * The arguments are passed to doReplace in the same order. All eight children must be
         * non-null for the fast path.
         */
        @Override
        public TruffleString execute(TruffleString arg0Value, TruffleString arg1Value, TruffleString arg2Value,
                int arg3Value) {
            // The fast path returns only if the bit is set and every child is published; any other
            // case is handled by specialization.
            int state_0 = state_0_;
            if (state_0 != 0) {
                TruffleString.CodePointLengthNode codePointLengthNode__ = codePointLengthNode_;
                if (codePointLengthNode__ != null) {
                    TruffleString.IndexOfStringNode indexOfStringNode__ = indexOfStringNode_;
                    if (indexOfStringNode__ != null) {
                        TruffleString.SubstringNode substringNode__ = substringNode_;
                        if (substringNode__ != null) {
                            TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode__ = createCodePointIteratorNode_;
                            if (createCodePointIteratorNode__ != null) {
                                TruffleStringIterator.NextNode nextNode__ = nextNode_;
                                if (nextNode__ != null) {
                                    TruffleStringBuilder.AppendStringNode appendStringNode__ = appendStringNode_;
                                    if (appendStringNode__ != null) {
                                        TruffleStringBuilder.AppendCodePointNode appendCodePointNode__ = appendCodePointNode_;
                                        if (appendCodePointNode__ != null) {
                                            TruffleStringBuilder.ToStringNode toStringNode__ = toStringNode_;
                                            if (toStringNode__ != null) {
                                                return StringNodes.StringReplaceNode.doReplace(arg0Value, arg1Value,
                                                        arg2Value, arg3Value, codePointLengthNode__,
                                                        indexOfStringNode__, substringNode__,
                                                        createCodePointIteratorNode__, nextNode__, appendStringNode__,
                                                        appendCodePointNode__, toStringNode__);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value);
        }

        /**
         * Creates all eight children, each checked for null, adopted by this node and published
         * after its own fence, then sets the bit and runs doReplace.
         */
        private TruffleString executeAndSpecialize(TruffleString arg0Value, TruffleString arg1Value,
                TruffleString arg2Value, int arg3Value) {
            int state_0 = state_0_;
            // If a second specialization runs, for example after a null child was seen, it
            // replaces every child with a new instance rather than reusing the old ones.
            TruffleString.CodePointLengthNode codePointLengthNode__ = (TruffleString.CodePointLengthNode) insert(TruffleString.CodePointLengthNode.create());
            Objects.requireNonNull(codePointLengthNode__,
                    "Specialization 'doReplace(TruffleString, TruffleString, TruffleString, int, CodePointLengthNode, IndexOfStringNode, SubstringNode, CreateCodePointIteratorNode, NextNode, AppendStringNode, AppendCodePointNode, ToStringNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            codePointLengthNode_ = codePointLengthNode__;
            TruffleString.IndexOfStringNode indexOfStringNode__ = (TruffleString.IndexOfStringNode) insert(TruffleString.IndexOfStringNode.create());
            Objects.requireNonNull(indexOfStringNode__,
                    "Specialization 'doReplace(TruffleString, TruffleString, TruffleString, int, CodePointLengthNode, IndexOfStringNode, SubstringNode, CreateCodePointIteratorNode, NextNode, AppendStringNode, AppendCodePointNode, ToStringNode)' cache 'indexOfStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            indexOfStringNode_ = indexOfStringNode__;
            TruffleString.SubstringNode substringNode__ = (TruffleString.SubstringNode) insert(TruffleString.SubstringNode.create());
            Objects.requireNonNull(substringNode__,
                    "Specialization 'doReplace(TruffleString, TruffleString, TruffleString, int, CodePointLengthNode, IndexOfStringNode, SubstringNode, CreateCodePointIteratorNode, NextNode, AppendStringNode, AppendCodePointNode, ToStringNode)' cache 'substringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            substringNode_ = substringNode__;
            TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode__ = (TruffleString.CreateCodePointIteratorNode) insert(TruffleString.CreateCodePointIteratorNode.create());
            Objects.requireNonNull(createCodePointIteratorNode__,
                    "Specialization 'doReplace(TruffleString, TruffleString, TruffleString, int, CodePointLengthNode, IndexOfStringNode, SubstringNode, CreateCodePointIteratorNode, NextNode, AppendStringNode, AppendCodePointNode, ToStringNode)' cache 'createCodePointIteratorNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            createCodePointIteratorNode_ = createCodePointIteratorNode__;
            TruffleStringIterator.NextNode nextNode__ = (TruffleStringIterator.NextNode) insert(TruffleStringIterator.NextNode.create());
            Objects.requireNonNull(nextNode__,
                    "Specialization 'doReplace(TruffleString, TruffleString, TruffleString, int, CodePointLengthNode, IndexOfStringNode, SubstringNode, CreateCodePointIteratorNode, NextNode, AppendStringNode, AppendCodePointNode, ToStringNode)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            nextNode_ = nextNode__;
            TruffleStringBuilder.AppendStringNode appendStringNode__ = (TruffleStringBuilder.AppendStringNode) insert(TruffleStringBuilder.AppendStringNode.create());
            Objects.requireNonNull(appendStringNode__,
                    "Specialization 'doReplace(TruffleString, TruffleString, TruffleString, int, CodePointLengthNode, IndexOfStringNode, SubstringNode, CreateCodePointIteratorNode, NextNode, AppendStringNode, AppendCodePointNode, ToStringNode)' cache 'appendStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            appendStringNode_ = appendStringNode__;
            TruffleStringBuilder.AppendCodePointNode appendCodePointNode__ = (TruffleStringBuilder.AppendCodePointNode) insert(TruffleStringBuilder.AppendCodePointNode.create());
            Objects.requireNonNull(appendCodePointNode__,
                    "Specialization 'doReplace(TruffleString, TruffleString, TruffleString, int, CodePointLengthNode, IndexOfStringNode, SubstringNode, CreateCodePointIteratorNode, NextNode, AppendStringNode, AppendCodePointNode, ToStringNode)' cache 'appendCodePointNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            appendCodePointNode_ = appendCodePointNode__;
            TruffleStringBuilder.ToStringNode toStringNode__ = (TruffleStringBuilder.ToStringNode) insert(TruffleStringBuilder.ToStringNode.create());
            Objects.requireNonNull(toStringNode__,
                    "Specialization 'doReplace(TruffleString, TruffleString, TruffleString, int, CodePointLengthNode, IndexOfStringNode, SubstringNode, CreateCodePointIteratorNode, NextNode, AppendStringNode, AppendCodePointNode, ToStringNode)' cache 'toStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            toStringNode_ = toStringNode__;
            // The bit is set only after all eight children are published.
            state_0 |= 1;
            state_0_ = state_0;
            return StringNodes.StringReplaceNode.doReplace(arg0Value, arg1Value, arg2Value, arg3Value,
                    codePointLengthNode__, indexOfStringNode__, substringNode__, createCodePointIteratorNode__,
                    nextNode__, appendStringNode__, appendCodePointNode__, toStringNode__);
        }

        /**
         * Only two states exist: UNINITIALIZED before the first call, MONOMORPHIC after.
         */
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Each call returns a new node with no children yet.
         */
        @NeverDefault
        public static StringNodes.StringReplaceNode create() {
            return new StringReplaceNodeGen();
        }

        /**
         * Shared stateless instance that calls doReplace with uncached helpers.
         */
        @NeverDefault
        public static StringNodes.StringReplaceNode getUncached() {
            return UNCACHED;
        }

        /**
         * Calls doReplace with uncached helpers on every call, behind a TruffleBoundary.
         */
        @GeneratedBy(StringNodes.StringReplaceNode.class)
        @DenyReplace
        private static final class Uncached extends StringNodes.StringReplaceNode {
            @Override
            @CompilerDirectives.TruffleBoundary
            public TruffleString execute(TruffleString arg0Value, TruffleString arg1Value, TruffleString arg2Value,
                    int arg3Value) {
                return StringNodes.StringReplaceNode.doReplace(arg0Value, arg1Value, arg2Value, arg3Value,
                        TruffleString.CodePointLengthNode.getUncached(), TruffleString.IndexOfStringNode.getUncached(),
                        TruffleString.SubstringNode.getUncached(),
                        TruffleString.CreateCodePointIteratorNode.getUncached(),
                        TruffleStringIterator.NextNode.getUncached(),
                        TruffleStringBuilder.AppendStringNode.getUncached(),
                        TruffleStringBuilder.AppendCodePointNode.getUncached(),
                        TruffleStringBuilder.ToStringNode.getUncached());
            }

            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * A single specialization, doString, that builds a repr of one TruffleString from six string
     * and builder helper nodes. One bit records that they exist.
     */
    @GeneratedBy(StringNodes.StringReprNode.class)
    public static final class StringReprNodeGen extends StringNodes.StringReprNode {
        private static final Uncached UNCACHED = new Uncached();
        /**
         * Either 0 or 1; the six child fields below belong to doString alone.
         */
        @CompilerDirectives.CompilationFinal
        private int state_0_;
        @Node.Child
        private TruffleString.CodePointLengthNode codePointLengthNode_;
        @Node.Child
        private TruffleString.IndexOfCodePointNode indexOfCodePointNode_;
        @Node.Child
        private TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode_;
        @Node.Child
        private TruffleStringIterator.NextNode nextNode_;
        @Node.Child
        private TruffleStringBuilder.AppendCodePointNode appendCodePointNode_;
        @Node.Child
        private TruffleStringBuilder.ToStringNode toStringNode_;

        private StringReprNodeGen() {}

        /**
         * Returns doString's result if the bit is set and all six children are published;
         * otherwise it specializes first.
         */
        @Override
        public TruffleString execute(TruffleString arg0Value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                TruffleString.CodePointLengthNode codePointLengthNode__ = codePointLengthNode_;
                if (codePointLengthNode__ != null) {
                    TruffleString.IndexOfCodePointNode indexOfCodePointNode__ = indexOfCodePointNode_;
                    if (indexOfCodePointNode__ != null) {
                        TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode__ = createCodePointIteratorNode_;
                        if (createCodePointIteratorNode__ != null) {
                            TruffleStringIterator.NextNode nextNode__ = nextNode_;
                            if (nextNode__ != null) {
                                TruffleStringBuilder.AppendCodePointNode appendCodePointNode__ = appendCodePointNode_;
                                if (appendCodePointNode__ != null) {
                                    TruffleStringBuilder.ToStringNode toStringNode__ = toStringNode_;
                                    if (toStringNode__ != null) {
                                        return StringNodes.StringReprNode.doString(arg0Value, codePointLengthNode__,
                                                indexOfCodePointNode__, createCodePointIteratorNode__, nextNode__,
                                                appendCodePointNode__, toStringNode__);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        /**
         * Creates the six children in the order doString takes them, each checked for null and
         * published after a fence, then sets the bit.
         */
        private TruffleString executeAndSpecialize(TruffleString arg0Value) {
            int state_0 = state_0_;
            TruffleString.CodePointLengthNode codePointLengthNode__ = (TruffleString.CodePointLengthNode) insert(TruffleString.CodePointLengthNode.create());
            Objects.requireNonNull(codePointLengthNode__,
                    "Specialization 'doString(TruffleString, CodePointLengthNode, IndexOfCodePointNode, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, ToStringNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            codePointLengthNode_ = codePointLengthNode__;
            TruffleString.IndexOfCodePointNode indexOfCodePointNode__ = (TruffleString.IndexOfCodePointNode) insert(TruffleString.IndexOfCodePointNode.create());
            Objects.requireNonNull(indexOfCodePointNode__,
                    "Specialization 'doString(TruffleString, CodePointLengthNode, IndexOfCodePointNode, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, ToStringNode)' cache 'indexOfCodePointNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            indexOfCodePointNode_ = indexOfCodePointNode__;
            TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode__ = (TruffleString.CreateCodePointIteratorNode) insert(TruffleString.CreateCodePointIteratorNode.create());
            Objects.requireNonNull(createCodePointIteratorNode__,
                    "Specialization 'doString(TruffleString, CodePointLengthNode, IndexOfCodePointNode, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, ToStringNode)' cache 'createCodePointIteratorNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            createCodePointIteratorNode_ = createCodePointIteratorNode__;
            TruffleStringIterator.NextNode nextNode__ = (TruffleStringIterator.NextNode) insert(TruffleStringIterator.NextNode.create());
            Objects.requireNonNull(nextNode__,
                    "Specialization 'doString(TruffleString, CodePointLengthNode, IndexOfCodePointNode, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, ToStringNode)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            nextNode_ = nextNode__;
            TruffleStringBuilder.AppendCodePointNode appendCodePointNode__ = (TruffleStringBuilder.AppendCodePointNode) insert(TruffleStringBuilder.AppendCodePointNode.create());
            Objects.requireNonNull(appendCodePointNode__,
                    "Specialization 'doString(TruffleString, CodePointLengthNode, IndexOfCodePointNode, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, ToStringNode)' cache 'appendCodePointNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            appendCodePointNode_ = appendCodePointNode__;
            TruffleStringBuilder.ToStringNode toStringNode__ = (TruffleStringBuilder.ToStringNode) insert(TruffleStringBuilder.ToStringNode.create());
            Objects.requireNonNull(toStringNode__,
                    "Specialization 'doString(TruffleString, CodePointLengthNode, IndexOfCodePointNode, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, ToStringNode)' cache 'toStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            toStringNode_ = toStringNode__;
            state_0 |= 1;
            state_0_ = state_0;
            return StringNodes.StringReprNode.doString(arg0Value, codePointLengthNode__, indexOfCodePointNode__,
                    createCodePointIteratorNode__, nextNode__, appendCodePointNode__, toStringNode__);
        }

        /**
         * UNINITIALIZED before the first call and MONOMORPHIC afterwards, since there is only one
         * specialization.
         */
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static StringNodes.StringReprNode create() {
            return new StringReprNodeGen();
        }

        @NeverDefault
        public static StringNodes.StringReprNode getUncached() {
            return UNCACHED;
        }

        /**
         * Calls doString with uncached helpers on every call. It is shared, so it must not be
         * adopted by any tree.
         */
        @GeneratedBy(StringNodes.StringReprNode.class)
        @DenyReplace
        private static final class Uncached extends StringNodes.StringReprNode {
            @Override
            @CompilerDirectives.TruffleBoundary
            public TruffleString execute(TruffleString arg0Value) {
                return StringNodes.StringReprNode.doString(arg0Value, TruffleString.CodePointLengthNode.getUncached(),
                        TruffleString.IndexOfCodePointNode.getUncached(),
                        TruffleString.CreateCodePointIteratorNode.getUncached(),
                        TruffleStringIterator.NextNode.getUncached(),
                        TruffleStringBuilder.AppendCodePointNode.getUncached(),
                        TruffleStringBuilder.ToStringNode.getUncached());
            }

            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}
