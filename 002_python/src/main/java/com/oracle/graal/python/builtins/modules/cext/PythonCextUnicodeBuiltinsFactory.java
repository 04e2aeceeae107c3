package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.modules.BuiltinConstructors;
import com.oracle.graal.python.builtins.modules.BuiltinFunctions;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;
import com.oracle.graal.python.builtins.objects.str.StringBuiltins;
import com.oracle.graal.python.builtins.objects.str.StringBuiltinsFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.lib.PyUnicodeFromEncodedObject;
import com.oracle.graal.python.lib.PyUnicodeFromEncodedObjectNodeGen;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.profiles.InlinedExactClassProfile;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.str.StringNodes;
import com.oracle.graal.python.builtins.objects.str.StringNodesFactory;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromDynamicObjectNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.truffle.PythonTypesGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.lib.PySliceNew;
import com.oracle.graal.python.lib.PySliceNewNodeGen;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.nodes.Node.Child;
import java.lang.invoke.MethodHandles.Lookup;
import com.oracle.graal.python.lib.PyObjectIsTrueNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNodeGen;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.graal.python.builtins.modules.CodecsModuleBuiltins;
import com.oracle.graal.python.builtins.modules.CodecsModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltins;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltinsFactory;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodes;
import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodesFactory;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.memoryview.PMemoryView;
import java.nio.charset.Charset;
import com.oracle.graal.python.builtins.modules.codecs.ErrorHandlers;
import com.oracle.graal.python.builtins.modules.codecs.ErrorHandlersFactory;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodesFactory;
import com.oracle.graal.python.builtins.objects.cext.capi.UnicodeObjectNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.UnicodeObjectNodesFactory;
import com.oracle.graal.python.nodes.truffle.PythonArithmeticTypesGen;

@GeneratedBy(PythonCextUnicodeBuiltins.class)
public final class PythonCextUnicodeBuiltinsFactory {
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_FromOrdinal.class)
    static final class PyUnicode_FromOrdinalNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_FromOrdinal {
        /**
         * Bit 0b1 marks the chr specialization as active, and 0 means not yet specialized.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private BuiltinFunctions.ChrNode chrNode_;

        private PyUnicode_FromOrdinalNodeGen() {
        }

        @Override
        public Object execute(Object obj) {
            int state_0 = state_0_;
            // The fast path needs both the state bit and a non-null cached node. Any other case,
            // including a non-Integer argument, goes to executeAndSpecialize.
            if ((state_0 != 0) && (obj instanceof Integer)) {
                int objInt__ = (int) obj;
                BuiltinFunctions.ChrNode chrNodeValue_ = this.chrNode_;
                if (chrNodeValue_ != null) {
                    return chr(objInt__, chrNodeValue_);
                }
            }
            // Specializing writes compilation-final fields, so any compiled code that relies on
            // the current state is invalidated before the interpreter specializes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(obj);
        }

        private Object executeAndSpecialize(Object obj) {
            int state_0 = state_0_;
            if (obj instanceof Integer) {
                int objInt__ = (int) obj;
                BuiltinFunctions.ChrNode chrNodeValue_ = this.insert(BuiltinFunctionsFactory.ChrNodeFactory.create());
                Objects.requireNonNull(chrNodeValue_, "Specialization 'chr(int, ChrNode)' cache 'chrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the construction of the ChrNode before its publication in
                // chrNode_, so another thread that reads a non-null chrNode_ never sees a partly
                // initialised child.
                VarHandle.storeStoreFence();
                this.chrNode_ = chrNodeValue_;
                // The state bit is set after the child is stored, so a set bit always implies a
                // usable chrNode_.
                state_0 = state_0_ = state_0 | 0b1;
                return chr(objInt__, chrNodeValue_);
            }
            // Only Integer arguments are supported, and any other type ends here.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, obj);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_FromOrdinal create() {
            return new PyUnicode_FromOrdinalNodeGen();
        }

    }

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_FromObject.class)
    static final class PyUnicode_FromObjectNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_FromObject {
        private static final InlineSupport.StateField FROM_OBJECT1__PY_UNICODE__FROM_OBJECT_FROM_OBJECT1_STATE_0_UPDATER = InlineSupport.StateField.create(FromObject1Data.lookup_(), "fromObject1_state_0_");
        private static final InlineSupport.StateField FROM_OBJECT2__PY_UNICODE__FROM_OBJECT_FROM_OBJECT2_STATE_0_UPDATER = InlineSupport.StateField.create(FromObject2Data.lookup_(), "fromObject2_state_0_");
        private static final InlineSupport.StateField FROM_OBJECT3__PY_UNICODE__FROM_OBJECT_FROM_OBJECT3_STATE_0_UPDATER = InlineSupport.StateField.create(FromObject3Data.lookup_(), "fromObject3_state_0_");
        /**
         * These updaters give volatile reads and compare-and-set on the chain heads, which the
         * specialization loops need when several threads race.
         */
        static final InlineSupport.ReferenceField<FromObject1Data> FROM_OBJECT1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fromObject1_cache", FromObject1Data.class);
        static final InlineSupport.ReferenceField<FromObject2Data> FROM_OBJECT2_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fromObject2_cache", FromObject2Data.class);
        static final InlineSupport.ReferenceField<FromObject3Data> FROM_OBJECT3_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fromObject3_cache", FromObject3Data.class);
        /**
         * Bits 0 to 16 of each data node's fromObject1_state_0_ and its field1_ child hold the
         * state of the inlined GetClassNode. Every cache entry therefore profiles the class
         * separately, and the same static node works on whichever data node is passed in.
         */
        private static final GetClassNode INLINED_FROM_OBJECT1_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, FROM_OBJECT1__PY_UNICODE__FROM_OBJECT_FROM_OBJECT1_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(FromObject1Data.lookup_(), "fromObject1_getClassNode__field1_", Node.class)));
        private static final GetClassNode INLINED_FROM_OBJECT2_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, FROM_OBJECT2__PY_UNICODE__FROM_OBJECT_FROM_OBJECT2_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(FromObject2Data.lookup_(), "fromObject2_getClassNode__field1_", Node.class)));
        private static final GetClassNode INLINED_FROM_OBJECT3_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, FROM_OBJECT3__PY_UNICODE__FROM_OBJECT_FROM_OBJECT3_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(FromObject3Data.lookup_(), "fromObject3_getClassNode__field1_", Node.class)));
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Each cache field is the head of a singly linked list through next_, and new entries are
         * added at the front.
         */
        @Child @InlineSupport.UnsafeAccessedField private FromObject1Data fromObject1_cache;
        @Child @InlineSupport.UnsafeAccessedField private FromObject2Data fromObject2_cache;
        @Child @InlineSupport.UnsafeAccessedField private FromObject3Data fromObject3_cache;

        private PyUnicode_FromObjectNodeGen() {
        }

        @Override
        @ExplodeLoop
        public Object execute(Object obj) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                // State bits: 0b1 is TruffleString, 0b10 is the PString chain, 0b100 is the
                // string-subtype chain that excludes isPStringType values, and 0b1000 is the chain
                // for values that fail isStringSubtype. The checks run in this order, so the
                // earlier specializations take precedence.
                if ((state_0 & 0b1) != 0 && obj instanceof TruffleString objCast1) {
                    return fromObject(objCast1);
                }
                if ((state_0 & 0b10) != 0 && obj instanceof PString objCast2) {
                    FromObject1Data s1_ = fromObject1_cache;
                    while (s1_ != null) {
                        if (isPStringType(s1_, objCast2, INLINED_FROM_OBJECT1_GET_CLASS_NODE_)) {
                            return fromObject(objCast2, s1_, INLINED_FROM_OBJECT1_GET_CLASS_NODE_);
                        }
                        s1_ = s1_.next_;
                    }
                }
                // This combined mask skips both generic chains with one test when neither is
                // active.
                if ((state_0 & 0b1100) != 0) {
                    if ((state_0 & 0b100) != 0) {
                        FromObject2Data s2_ = fromObject2_cache;
                        while (s2_ != null) {
                            if (!isPStringType(s2_, obj, INLINED_FROM_OBJECT2_GET_CLASS_NODE_) && PythonCextUnicodeBuiltins.isStringSubtype(s2_, obj, INLINED_FROM_OBJECT2_GET_CLASS_NODE_, s2_.isSubtypeNode_)) {
                                return fromObject(obj, s2_, s2_.strNode_, INLINED_FROM_OBJECT2_GET_CLASS_NODE_, s2_.isSubtypeNode_);
                            }
                            s2_ = s2_.next_;
                        }
                    }
                    if ((state_0 & 0b1000) != 0) {
                        FromObject3Data s3_ = fromObject3_cache;
                        while (s3_ != null) {
                            if (!PythonCextUnicodeBuiltins.isStringSubtype(s3_, obj, INLINED_FROM_OBJECT3_GET_CLASS_NODE_, s3_.isSubtypeNode_)) {
                                return fromObject(obj, s3_, INLINED_FROM_OBJECT3_GET_CLASS_NODE_, s3_.isSubtypeNode_);
                            }
                            s3_ = s3_.next_;
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(obj);
        }

        private Object executeAndSpecialize(Object obj) {
            int state_0 = state_0_;
            if (obj instanceof TruffleString objCast1) {
                // TruffleString needs no cached nodes, so setting the state bit is enough.
                state_0 = state_0_ = state_0 | 0b1;
                return fromObject(objCast1);
            }
            if (obj instanceof PString objCast2) {
                // The loop runs again only when the compare-and-set fails, and every other path
                // either returns or breaks.
                while (true) {
                    int count1_ = 0;
                    FromObject1Data s1_ = (FromObject1Data) FROM_OBJECT1_CACHE_UPDATER.getVolatile(this);
                    FromObject1Data s1_original = s1_;
                    while (s1_ != null) {
                        if (isPStringType(s1_, objCast2, INLINED_FROM_OBJECT1_GET_CLASS_NODE_)) {
                            break;
                        }
                        s1_ = s1_.next_;
                        count1_++;
                    }
                    if (s1_ == null) {
                        // The guard runs on the new, not yet published data node because the
                        // inlined GetClassNode keeps its state inside that node. If the guard
                        // fails, the node is simply not linked.
                        s1_ = this.insert(new FromObject1Data(s1_original));
                        // Each cache chain holds at most three entries (count1_ < 3). Once that
                        // limit is reached, the new entry is dropped and the value goes on to the
                        // later specializations.
                        if (isPStringType(s1_, objCast2, INLINED_FROM_OBJECT1_GET_CLASS_NODE_) && (count1_ < (3))) {
                            // The new entry is linked in front of the head that was read earlier.
                            // If another thread changed the head in the meantime, the CAS fails
                            // and the whole lookup is repeated, so no entry added concurrently is
                            // lost.
                            if (!FROM_OBJECT1_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                continue /* Retry */;
                            }

                            state_0 = state_0_ = state_0 | 0b10;
                        } else {
                            s1_ = null;
                        }
                    }
                    if (s1_ != null) {
                        return fromObject(objCast2, s1_, INLINED_FROM_OBJECT1_GET_CLASS_NODE_);
                    }
                    break;
                }
            }
            // This is reached for every value that is not a TruffleString, including a PString
            // that found no PString entry.
            while (true) {
                int count2_ = 0;
                FromObject2Data s2_ = (FromObject2Data) FROM_OBJECT2_CACHE_UPDATER.getVolatile(this);
                FromObject2Data s2_original = s2_;
                while (s2_ != null) {
                    if (!isPStringType(s2_, obj, INLINED_FROM_OBJECT2_GET_CLASS_NODE_) && PythonCextUnicodeBuiltins.isStringSubtype(s2_, obj, INLINED_FROM_OBJECT2_GET_CLASS_NODE_, s2_.isSubtypeNode_)) {
                        break;
                    }
                    s2_ = s2_.next_;
                    count2_++;
                }
                if (s2_ == null) {
                    s2_ = this.insert(new FromObject2Data(s2_original));
                    if (!isPStringType(s2_, obj, INLINED_FROM_OBJECT2_GET_CLASS_NODE_)) {
                        // The IsSubtypeNode is created only after the isPStringType check has
                        // excluded the value, so values handled by the PString chain create no
                        // subtype node here.
                        IsSubtypeNode isSubtypeNodeValue_ = s2_.insert(IsSubtypeNode.create());
                        if (PythonCextUnicodeBuiltins.isStringSubtype(s2_, obj, INLINED_FROM_OBJECT2_GET_CLASS_NODE_, isSubtypeNodeValue_) && (count2_ < (3))) {
                            s2_.strNode_ = s2_.insert(BuiltinConstructors.StrNode.create());
                            // The subtype node is stored in the data node only after the guard has
                            // passed with it. This keeps an entry whose guard failed from ever
                            // being published.
                            Objects.requireNonNull(s2_.insert(isSubtypeNodeValue_), "Specialization 'fromObject(Object, Node, StrNode, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.isSubtypeNode_ = isSubtypeNodeValue_;
                            if (!FROM_OBJECT2_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                continue /* Retry */;
                            }

                            state_0 = state_0_ = state_0 | 0b100;
                        } else {
                            s2_ = null;
                        }
                    } else {
                        s2_ = null;
                    }
                }
                if (s2_ != null) {
                    return fromObject(obj, s2_, s2_.strNode_, INLINED_FROM_OBJECT2_GET_CLASS_NODE_, s2_.isSubtypeNode_);
                }
                break;
            }
            while (true) {
                int count3_ = 0;
                FromObject3Data s3_ = (FromObject3Data) FROM_OBJECT3_CACHE_UPDATER.getVolatile(this);
                FromObject3Data s3_original = s3_;
                while (s3_ != null) {
                    if (!PythonCextUnicodeBuiltins.isStringSubtype(s3_, obj, INLINED_FROM_OBJECT3_GET_CLASS_NODE_, s3_.isSubtypeNode_)) {
                        break;
                    }
                    s3_ = s3_.next_;
                    count3_++;
                }
                if (s3_ == null) {
                    s3_ = this.insert(new FromObject3Data(s3_original));
                    IsSubtypeNode isSubtypeNodeValue_ = s3_.insert(IsSubtypeNode.create());
                    // This chain accepts only values for which isStringSubtype is false, the
                    // reverse of the guard of the second chain.
                    if (!PythonCextUnicodeBuiltins.isStringSubtype(s3_, obj, INLINED_FROM_OBJECT3_GET_CLASS_NODE_, isSubtypeNodeValue_) && (count3_ < (3))) {
                        Objects.requireNonNull(s3_.insert(isSubtypeNodeValue_), "Specialization 'fromObject(Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s3_.isSubtypeNode_ = isSubtypeNodeValue_;
                        if (!FROM_OBJECT3_CACHE_UPDATER.compareAndSet(this, s3_original, s3_)) {
                            continue /* Retry */;
                        }

                        state_0 = state_0_ = state_0 | 0b1000;
                    } else {
                        s3_ = null;
                    }
                }
                if (s3_ != null) {
                    return fromObject(obj, s3_, INLINED_FROM_OBJECT3_GET_CLASS_NODE_, s3_.isSubtypeNode_);
                }
                break;
            }
            // This is reached when no guard matches, or when every chain that could take the value
            // is full.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, obj);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) == 0 holds only when a single bit is set. For example, 0b100 & 0b011
                // = 0 counts as single, but 0b110 & 0b101 = 0b100 does not.
                if ((state_0 & (state_0 - 0b1)) == 0 /* is-single */) {
                    FromObject1Data s1__ = this.fromObject1_cache;
                    FromObject2Data s2__ = this.fromObject2_cache;
                    FromObject3Data s3__ = this.fromObject3_cache;
                    // The node counts as monomorphic only when exactly one specialization is
                    // active and no chain has more than one entry.
                    if ((s1__ == null || s1__.next_ == null) && (s2__ == null || s2__.next_ == null) && (s3__ == null || s3__.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_FromObject create() {
            return new PyUnicode_FromObjectNodeGen();
        }

        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_FromObject.class)
        @DenyReplace
        private static final class FromObject1Data extends Node implements DSLSupport.SpecializationDataNode {
            @Child FromObject1Data next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fromObject1_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node fromObject1_getClassNode__field1_;

            FromObject1Data(FromObject1Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * This lookup gives the StateField and ReferenceField updaters access to this class's
             * private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_FromObject.class)
        @DenyReplace
        private static final class FromObject2Data extends Node implements DSLSupport.SpecializationDataNode {
            @Child FromObject2Data next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fromObject2_state_0_;
            @Child BuiltinConstructors.StrNode strNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node fromObject2_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;

            FromObject2Data(FromObject2Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_FromObject.class)
        @DenyReplace
        private static final class FromObject3Data extends Node implements DSLSupport.SpecializationDataNode {
            @Child FromObject3Data next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fromObject3_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node fromObject3_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;

            FromObject3Data(FromObject3Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

    }

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Concat.class)
    static final class PyUnicode_ConcatNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_Concat {

        /**
         * Each updater exposes a per-entry int state field, so the shared inlined GetClassNode
         * instances can keep their bits inside each cache entry rather than in this node.
         */
        private static final InlineSupport.StateField CONCAT__PY_UNICODE__CONCAT_CONCAT_STATE_0_UPDATER = InlineSupport.StateField.create(ConcatData.lookup_(), "concat_state_0_");
        private static final InlineSupport.StateField LEFT_NOT_STRING__PY_UNICODE__CONCAT_LEFT_NOT_STRING_STATE_0_UPDATER = InlineSupport.StateField.create(LeftNotStringData.lookup_(), "leftNotString_state_0_");
        private static final InlineSupport.StateField RIGHT_NOT_STRING__PY_UNICODE__CONCAT_RIGHT_NOT_STRING_STATE_0_UPDATER = InlineSupport.StateField.create(RightNotStringData.lookup_(), "rightNotString_state_0_");
        static final InlineSupport.ReferenceField<PyUnicode_ConcatNodeGen.ConcatData> CONCAT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "concat_cache", ConcatData.class);
        static final InlineSupport.ReferenceField<PyUnicode_ConcatNodeGen.LeftNotStringData> LEFT_NOT_STRING_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "leftNotString_cache", LeftNotStringData.class);
        static final InlineSupport.ReferenceField<PyUnicode_ConcatNodeGen.RightNotStringData> RIGHT_NOT_STRING_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rightNotString_cache", RightNotStringData.class);

        /**
         * One static GetClassNode is shared by every ConcatData entry. It uses bits 0..16 (17
         * bits) of the entry's concat_state_0_ plus one Node field, so every call must pass the
         * entry it reads from as the inlining target.
         */
        private static final GetClassNode INLINED_CONCAT_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        new InlineSupport.InlinableField[]{CONCAT__PY_UNICODE__CONCAT_CONCAT_STATE_0_UPDATER.subUpdater(0, 17),
                        InlineSupport.ReferenceField.create(ConcatData.lookup_(), "concat_getClassNode__field1_", Node.class)}));
        private static final GetClassNode INLINED_LEFT_NOT_STRING_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        new InlineSupport.InlinableField[]{LEFT_NOT_STRING__PY_UNICODE__CONCAT_LEFT_NOT_STRING_STATE_0_UPDATER.subUpdater(0, 17),
                        InlineSupport.ReferenceField.create(LeftNotStringData.lookup_(), "leftNotString_getClassNode__field1_", Node.class)}));
        private static final GetClassNode INLINED_RIGHT_NOT_STRING_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        new InlineSupport.InlinableField[]{RIGHT_NOT_STRING__PY_UNICODE__CONCAT_RIGHT_NOT_STRING_STATE_0_UPDATER.subUpdater(0, 17),
                        InlineSupport.ReferenceField.create(RightNotStringData.lookup_(), "rightNotString_getClassNode__field1_", Node.class)}));

        /**
         * Bit 0b1 marks concat as active, 0b10 leftNotString and 0b100 rightNotString. Zero means
         * nothing has been specialized yet.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        @Node.Child @InlineSupport.UnsafeAccessedField private PyUnicode_ConcatNodeGen.ConcatData concat_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private PyUnicode_ConcatNodeGen.LeftNotStringData leftNotString_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private PyUnicode_ConcatNodeGen.RightNotStringData rightNotString_cache;

        private PyUnicode_ConcatNodeGen() {
        }

        /**
         * The cache lists hold at most 3 entries each, so unrolling the list walks stays bounded.
         */
        @ExplodeLoop
        @Override
        public Object execute(Object leftObj, Object rightObj) {
            // The state is read once so that every check below uses the same snapshot.
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 /* is-active concat(Object, Object, Node, AddNode, GetClassNode, IsSubtypeNode) */) {
                    PyUnicode_ConcatNodeGen.ConcatData s0_ = concat_cache;
                    while (s0_ != null) {
                        // The entry is the inlining target because the inlined GetClassNode's
                        // state lives in that entry's fields.
                        Node inliningTarget__ = s0_;
                        if ((PGuards.isString(leftObj) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, leftObj, INLINED_CONCAT_GET_CLASS_NODE_, s0_.isSubtypeNode_)) &&
                                        (PGuards.isString(rightObj) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, rightObj, INLINED_CONCAT_GET_CLASS_NODE_, s0_.isSubtypeNode_))) {
                            return concat(leftObj, rightObj, inliningTarget__, s0_.addNode_, INLINED_CONCAT_GET_CLASS_NODE_, s0_.isSubtypeNode_);
                        }
                        s0_ = s0_.next_;
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active leftNotString(Object, Object, Node, GetClassNode, IsSubtypeNode) */) {
                    PyUnicode_ConcatNodeGen.LeftNotStringData s1_ = leftNotString_cache;
                    // This is checked once outside the loop because it does not depend on the
                    // entry. An exact str on the left never reaches leftNotString.
                    if (!PGuards.isString(leftObj)) {
                        while (s1_ != null) {
                            Node inliningTarget__1 = s1_;
                            if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, leftObj, INLINED_LEFT_NOT_STRING_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                                return leftNotString(leftObj, rightObj, inliningTarget__1, INLINED_LEFT_NOT_STRING_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                            }
                            s1_ = s1_.next_;
                        }
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active rightNotString(Object, Object, Node, GetClassNode, IsSubtypeNode) */) {
                    PyUnicode_ConcatNodeGen.RightNotStringData s2_ = rightNotString_cache;
                    if (!PGuards.isString(rightObj)) {
                        while (s2_ != null) {
                            Node inliningTarget__2 = s2_;
                            if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__2, rightObj, INLINED_RIGHT_NOT_STRING_GET_CLASS_NODE_, s2_.isSubtypeNode_)) {
                                return rightNotString(leftObj, rightObj, inliningTarget__2, INLINED_RIGHT_NOT_STRING_GET_CLASS_NODE_, s2_.isSubtypeNode_);
                            }
                            s2_ = s2_.next_;
                        }
                    }
                }
            }
            // Any guard miss, or a state of 0, leaves compiled code and invalidates it before the
            // node is respecialized.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(leftObj, rightObj);
        }

        /**
         * Specializations are tried in a fixed order: concat first, then leftNotString, then
         * rightNotString. The first one that accepts the arguments is the one that runs.
         */
        private Object executeAndSpecialize(Object leftObj, Object rightObj) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            PyUnicode_ConcatNodeGen.ConcatData s0_;
            // Look up a matching cache entry or add a new one (at most 3 per specialization).
            while (true) {
                int count0_ = 0;
                // The head is read with a volatile read because another thread may be prepending
                // to the same list.
                s0_ = (PyUnicode_ConcatNodeGen.ConcatData) CONCAT_CACHE_UPDATER.getVolatile(this);
                PyUnicode_ConcatNodeGen.ConcatData s0_original = s0_;
                while (s0_ != null) {
                    inliningTarget__ = s0_;
                    if ((PGuards.isString(leftObj) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, leftObj, INLINED_CONCAT_GET_CLASS_NODE_, s0_.isSubtypeNode_)) &&
                                    (PGuards.isString(rightObj) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, rightObj, INLINED_CONCAT_GET_CLASS_NODE_, s0_.isSubtypeNode_))) {
                        break;
                    }
                    count0_++;
                    s0_ = s0_.next_;
                }
                if (s0_ != null) {
                    break;
                }
                // A new entry is prepended and keeps the old head as next_, so existing entries
                // stay reachable while the new one is built.
                s0_ = (PyUnicode_ConcatNodeGen.ConcatData) insert(new PyUnicode_ConcatNodeGen.ConcatData(s0_original));
                inliningTarget__ = s0_;
                IsSubtypeNode isSubtypeNode__ = (IsSubtypeNode) s0_.insert(IsSubtypeNode.create());
                // The guards are rechecked with the fresh IsSubtypeNode before anything is
                // published. If they fail, or 3 entries already exist, control falls through to
                // the next specialization.
                if (!PGuards.isString(leftObj) && !PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, leftObj, INLINED_CONCAT_GET_CLASS_NODE_, isSubtypeNode__) ||
                                !PGuards.isString(rightObj) && !PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, rightObj, INLINED_CONCAT_GET_CLASS_NODE_, isSubtypeNode__) ||
                                count0_ >= 3) {
                    s0_ = null;
                    break;
                }
                StringBuiltins.AddNode addNode__ = (StringBuiltins.AddNode) s0_.insert(StringBuiltinsFactory.AddNodeFactory.create());
                Objects.requireNonNull(addNode__,
                                "Specialization 'concat(Object, Object, Node, AddNode, GetClassNode, IsSubtypeNode)' cache 'addNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.addNode_ = addNode__;
                Objects.requireNonNull((IsSubtypeNode) s0_.insert(isSubtypeNode__),
                                "Specialization 'concat(Object, Object, Node, AddNode, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.isSubtypeNode_ = isSubtypeNode__;
                // The entry is published only if the head is still the one read above. If the head
                // changed, the outer loop re-reads the list and counts again.
                if (CONCAT_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                    state_0 = state_0 | 0b1 /* add-active concat(Object, Object, Node, AddNode, GetClassNode, IsSubtypeNode) */;
                    // The state bit is set only after the list head is published, so the fast path
                    // never sees an active bit with a stale list.
                    state_0_ = state_0;
                    break;
                }
            }
            if (s0_ != null) {
                return concat(leftObj, rightObj, inliningTarget__, s0_.addNode_, INLINED_CONCAT_GET_CLASS_NODE_, s0_.isSubtypeNode_);
            }
            Node inliningTarget__1 = null;
            // leftNotString is only considered when the left operand is not an exact str. Its own
            // guard still has to rule out str subtypes.
            if (!PGuards.isString(leftObj)) {
                while (true) {
                    int count1_ = 0;
                    PyUnicode_ConcatNodeGen.LeftNotStringData s1_ = (PyUnicode_ConcatNodeGen.LeftNotStringData) LEFT_NOT_STRING_CACHE_UPDATER.getVolatile(this);
                    PyUnicode_ConcatNodeGen.LeftNotStringData s1_original = s1_;
                    while (s1_ != null) {
                        inliningTarget__1 = s1_;
                        if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, leftObj, INLINED_LEFT_NOT_STRING_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                            break;
                        }
                        count1_++;
                        s1_ = s1_.next_;
                    }
                    if (s1_ == null) {
                        s1_ = (PyUnicode_ConcatNodeGen.LeftNotStringData) insert(new PyUnicode_ConcatNodeGen.LeftNotStringData(s1_original));
                        inliningTarget__1 = s1_;
                        IsSubtypeNode isSubtypeNode__1 = (IsSubtypeNode) s1_.insert(IsSubtypeNode.create());
                        // count1_ is the number of existing entries, so the list grows to at most
                        // 3 entries.
                        if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, leftObj, INLINED_LEFT_NOT_STRING_GET_CLASS_NODE_, isSubtypeNode__1) && count1_ < 3) {
                            Objects.requireNonNull((IsSubtypeNode) s1_.insert(isSubtypeNode__1),
                                            "Specialization 'leftNotString(Object, Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.isSubtypeNode_ = isSubtypeNode__1;
                            // When another thread won the race, the loop starts over with the new
                            // head and a fresh count.
                            if (!LEFT_NOT_STRING_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                continue;
                            }
                            state_0 = state_0 | 0b10 /* add-active leftNotString(Object, Object, Node, GetClassNode, IsSubtypeNode) */;
                            state_0_ = state_0;
                        } else {
                            s1_ = null;
                        }
                    }
                    if (s1_ != null) {
                        return leftNotString(leftObj, rightObj, inliningTarget__1, INLINED_LEFT_NOT_STRING_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                    }
                    break;
                }
            }
            Node inliningTarget__2 = null;
            // rightNotString follows the same rules as leftNotString, applied to the right
            // operand.
            if (!PGuards.isString(rightObj)) {
                while (true) {
                    int count2_ = 0;
                    PyUnicode_ConcatNodeGen.RightNotStringData s2_ = (PyUnicode_ConcatNodeGen.RightNotStringData) RIGHT_NOT_STRING_CACHE_UPDATER.getVolatile(this);
                    PyUnicode_ConcatNodeGen.RightNotStringData s2_original = s2_;
                    while (s2_ != null) {
                        inliningTarget__2 = s2_;
                        if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__2, rightObj, INLINED_RIGHT_NOT_STRING_GET_CLASS_NODE_, s2_.isSubtypeNode_)) {
                            break;
                        }
                        count2_++;
                        s2_ = s2_.next_;
                    }
                    if (s2_ == null) {
                        s2_ = (PyUnicode_ConcatNodeGen.RightNotStringData) insert(new PyUnicode_ConcatNodeGen.RightNotStringData(s2_original));
                        inliningTarget__2 = s2_;
                        IsSubtypeNode isSubtypeNode__2 = (IsSubtypeNode) s2_.insert(IsSubtypeNode.create());
                        if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__2, rightObj, INLINED_RIGHT_NOT_STRING_GET_CLASS_NODE_, isSubtypeNode__2) && count2_ < 3) {
                            Objects.requireNonNull((IsSubtypeNode) s2_.insert(isSubtypeNode__2),
                                            "Specialization 'rightNotString(Object, Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.isSubtypeNode_ = isSubtypeNode__2;
                            if (!RIGHT_NOT_STRING_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                continue;
                            }
                            state_0 = state_0 | 0b100 /* add-active rightNotString(Object, Object, Node, GetClassNode, IsSubtypeNode) */;
                            state_0_ = state_0;
                        } else {
                            s2_ = null;
                        }
                    }
                    if (s2_ != null) {
                        return rightNotString(leftObj, rightObj, inliningTarget__2, INLINED_RIGHT_NOT_STRING_GET_CLASS_NODE_, s2_.isSubtypeNode_);
                    }
                    break;
                }
            }
            // This is reached when no guard accepts the pair, or when every applicable cache
            // already holds 3 entries. A subtype check that behaves differently for a new entry
            // could also lead here.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{leftObj, rightObj});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // This tests whether exactly one bit is set. For example, 0b100 & 0b011 = 0 is a
                // single specialization, while 0b110 & 0b101 = 0b100 is more than one.
                if ((state_0 & (state_0 -1)) == 0 /* is-single-active */) {
                    PyUnicode_ConcatNodeGen.ConcatData s0_ = this.concat_cache;
                    PyUnicode_ConcatNodeGen.LeftNotStringData s1_ = this.leftNotString_cache;
                    PyUnicode_ConcatNodeGen.RightNotStringData s2_ = this.rightNotString_cache;
                    // The node counts as monomorphic only when a single specialization is active
                    // and no list has more than one entry.
                    if (((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null) && (s2_ == null || s2_.next_ == null))) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * This never returns null, so callers may cache the result without a null check.
         */
        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_Concat create() {
            return new PyUnicode_ConcatNodeGen();
        }

        /**
         * This is one cache entry for concat. Entries form a singly linked list through next_,
         * with the newest entry first, and they must never be replaced in the tree.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Concat.class)
        @DenyReplace
        private static final class ConcatData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child ConcatData next_;
            /**
             * Bits 0..16 of this field belong to the inlined GetClassNode and are only accessed
             * through the static updaters.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int concat_state_0_;
            @Node.Child StringBuiltins.AddNode addNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node concat_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;

            ConcatData(ConcatData next_) {
                this.next_ = next_;
            }

            /**
             * Entries report NONE so that only the owning node's getCost reflects specialization.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * This gives the static field updaters access to the private fields of this class.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
        /**
         * This is a cache entry for leftNotString. It holds the same inlined GetClassNode layout
         * as ConcatData but has no AddNode.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Concat.class)
        @DenyReplace
        private static final class LeftNotStringData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LeftNotStringData next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int leftNotString_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node leftNotString_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;

            LeftNotStringData(LeftNotStringData next_) {
                this.next_ = next_;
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
         * This is a cache entry for rightNotString. Its layout matches LeftNotStringData.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Concat.class)
        @DenyReplace
        private static final class RightNotStringData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child RightNotStringData next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int rightNotString_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node rightNotString_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;

            RightNotStringData(RightNotStringData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
    }

    /**
     * Generated node for PyUnicode_FromEncodedObject; its profiles and decoding node are inlined
     * into the fields of this node.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_FromEncodedObject.class)
    static final class PyUnicode_FromEncodedObjectNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_FromEncodedObject {

        /**
         * One int holds the profiling state of every inlined element below; each takes its own
         * disjoint bit range, so ranges must not overlap.
         */
        private static final InlineSupport.StateField STATE_0_PyUnicode_FromEncodedObject_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

        /**
         * Bits 0-1 of state_0_ hold this profile's state and encodingProfile__field1_ the class
         * seen.
         */
        private static final InlinedExactClassProfile INLINED_ENCODING_PROFILE_ = InlinedExactClassProfile.inline(InlineSupport.InlineTarget.create(InlinedExactClassProfile.class, STATE_0_PyUnicode_FromEncodedObject_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "encodingProfile__field1_", Class.class)));
        /**
         * Bits 2-3 of state_0_ and errorsProfile__field1_ belong to the errors profile.
         */
        private static final InlinedExactClassProfile INLINED_ERRORS_PROFILE_ = InlinedExactClassProfile.inline(InlineSupport.InlineTarget.create(InlinedExactClassProfile.class, STATE_0_PyUnicode_FromEncodedObject_UPDATER.subUpdater(2, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "errorsProfile__field1_", Class.class)));
        /**
         * Bits 4-5 of state_0_; a condition profile needs no extra field.
         */
        private static final InlinedConditionProfile INLINED_NULL_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_PyUnicode_FromEncodedObject_UPDATER.subUpdater(4, 2)));
        /**
         * The inlined decoding node takes bits 6-15 (10 bits, 16 in all) and the six child fields
         * below; adding a profile means moving past bit 15.
         */
        private static final PyUnicodeFromEncodedObject INLINED_DECODE_NODE_ = PyUnicodeFromEncodedObjectNodeGen.inline(InlineSupport.InlineTarget.create(PyUnicodeFromEncodedObject.class, STATE_0_PyUnicode_FromEncodedObject_UPDATER.subUpdater(6, 10), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "decodeNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "decodeNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "decodeNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "decodeNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "decodeNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "decodeNode__field6_", Node.class)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Class<?> encodingProfile__field1_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Class<?> errorsProfile__field1_;
        /**
         * Marked as children so the inlined decoding node's sub-nodes are adopted into this node's
         * tree.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node decodeNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node decodeNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node decodeNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node decodeNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node decodeNode__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node decodeNode__field6_;

        private PyUnicode_FromEncodedObjectNodeGen() {
        }

        @Override
        public Object execute(Object object, Object encoding, Object errors) {
            // The inlined profiles keep their state in this node's fields, so this node must be
            // the inlining target.
            Node inliningTarget = this;
            return PythonCextUnicodeBuiltins.PyUnicode_FromEncodedObject.doGeneric(object, encoding, errors, inliningTarget, INLINED_ENCODING_PROFILE_, INLINED_ERRORS_PROFILE_, INLINED_NULL_PROFILE_, INLINED_DECODE_NODE_);
        }

        public NodeCost getCost() {
            // Always monomorphic, since execute has only the doGeneric path.
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_FromEncodedObject create() {
            return new PyUnicode_FromEncodedObjectNodeGen();
        }

    }

    @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffleUnicode_LookupAndIntern.class)
    static final class PyTruffleUnicode_LookupAndInternNodeGen extends PythonCextUnicodeBuiltins.PyTruffleUnicode_LookupAndIntern {

        private static final InlineSupport.StateField WITH_T_S__PY_TRUFFLE_UNICODE__LOOKUP_AND_INTERN_WITH_T_S_STATE_0_UPDATER = InlineSupport.StateField.create(WithTSData.lookup_(), "withTS_state_0_");
        private static final InlineSupport.StateField WITH_T_S__PY_TRUFFLE_UNICODE__LOOKUP_AND_INTERN_WITH_T_S_STATE_1_UPDATER = InlineSupport.StateField.create(WithTSData.lookup_(), "withTS_state_1_");
        private static final InlineSupport.StateField WITH_P_STRING__PY_TRUFFLE_UNICODE__LOOKUP_AND_INTERN_WITH_P_STRING_STATE_0_UPDATER = InlineSupport.StateField.create(WithPStringData.lookup_(), "withPString_state_0_");
        private static final InlineSupport.StateField WITH_P_STRING__PY_TRUFFLE_UNICODE__LOOKUP_AND_INTERN_WITH_P_STRING_STATE_1_UPDATER = InlineSupport.StateField.create(WithPStringData.lookup_(), "withPString_state_1_");
        /**
         * Each inlined node keeps its own bits inside one int of the data node, and the ranges in
         * one int must not overlap. Here withTS_state_0_ holds bits 0-19 for the intern node and
         * 20-27 for getItem, so 28 of 32 bits are used. setItem gets bits 0-5 of withTS_state_1_
         * because it does not fit in the rest.
         */
        private static final StringNodes.InternStringNode INLINED_WITH_T_S_INTERN_NODE_ = StringNodesFactory.InternStringNodeGen.inline(InlineSupport.InlineTarget.create(StringNodes.InternStringNode.class, WITH_T_S__PY_TRUFFLE_UNICODE__LOOKUP_AND_INTERN_WITH_T_S_STATE_0_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(WithTSData.lookup_(), "withTS_internNode__field1_", Node.class), InlineSupport.ReferenceField.create(WithTSData.lookup_(), "withTS_internNode__field2_", Node.class), InlineSupport.ReferenceField.create(WithTSData.lookup_(), "withTS_internNode__field3_", Node.class)));
        private static final HashingStorageNodes.HashingStorageGetItem INLINED_WITH_T_S_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, WITH_T_S__PY_TRUFFLE_UNICODE__LOOKUP_AND_INTERN_WITH_T_S_STATE_0_UPDATER.subUpdater(20, 8), InlineSupport.ReferenceField.create(WithTSData.lookup_(), "withTS_getItem__field1_", Node.class), InlineSupport.ReferenceField.create(WithTSData.lookup_(), "withTS_getItem__field2_", Node.class), InlineSupport.ReferenceField.create(WithTSData.lookup_(), "withTS_getItem__field3_", Node.class), InlineSupport.ReferenceField.create(WithTSData.lookup_(), "withTS_getItem__field4_", Node.class), InlineSupport.ReferenceField.create(WithTSData.lookup_(), "withTS_getItem__field5_", Node.class)));
        private static final HashingStorageNodes.HashingStorageSetItem INLINED_WITH_T_S_SET_ITEM_ = HashingStorageNodesFactory.HashingStorageSetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageSetItem.class, WITH_T_S__PY_TRUFFLE_UNICODE__LOOKUP_AND_INTERN_WITH_T_S_STATE_1_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(WithTSData.lookup_(), "withTS_setItem__field1_", Node.class), InlineSupport.ReferenceField.create(WithTSData.lookup_(), "withTS_setItem__field2_", Node.class), InlineSupport.ReferenceField.create(WithTSData.lookup_(), "withTS_setItem__field3_", Node.class), InlineSupport.ReferenceField.create(WithTSData.lookup_(), "withTS_setItem__field4_", Node.class), InlineSupport.ReferenceField.create(WithTSData.lookup_(), "withTS_setItem__field5_", Node.class)));
        /**
         * In withPString_state_0_ the profile takes bits 0-19 and setItem takes bits 20-25 (26 of
         * 32 bits). In withPString_state_1_ the intern node takes bits 0-19 and getItem takes bits
         * 20-27. Widening any range means checking the neighbours in the same int.
         */
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_WITH_P_STRING_IS_BUILTIN_CLASS_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, WITH_P_STRING__PY_TRUFFLE_UNICODE__LOOKUP_AND_INTERN_WITH_P_STRING_STATE_0_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_isBuiltinClassProfile__field1_", Node.class)));
        private static final StringNodes.InternStringNode INLINED_WITH_P_STRING_INTERN_NODE_ = StringNodesFactory.InternStringNodeGen.inline(InlineSupport.InlineTarget.create(StringNodes.InternStringNode.class, WITH_P_STRING__PY_TRUFFLE_UNICODE__LOOKUP_AND_INTERN_WITH_P_STRING_STATE_1_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_internNode__field1_", Node.class), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_internNode__field2_", Node.class), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_internNode__field3_", Node.class)));
        private static final HashingStorageNodes.HashingStorageGetItem INLINED_WITH_P_STRING_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, WITH_P_STRING__PY_TRUFFLE_UNICODE__LOOKUP_AND_INTERN_WITH_P_STRING_STATE_1_UPDATER.subUpdater(20, 8), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_getItem__field1_", Node.class), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_getItem__field2_", Node.class), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_getItem__field3_", Node.class), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_getItem__field4_", Node.class), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_getItem__field5_", Node.class)));
        private static final HashingStorageNodes.HashingStorageSetItem INLINED_WITH_P_STRING_SET_ITEM_ = HashingStorageNodesFactory.HashingStorageSetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageSetItem.class, WITH_P_STRING__PY_TRUFFLE_UNICODE__LOOKUP_AND_INTERN_WITH_P_STRING_STATE_0_UPDATER.subUpdater(20, 6), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_setItem__field1_", Node.class), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_setItem__field2_", Node.class), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_setItem__field3_", Node.class), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_setItem__field4_", Node.class), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_setItem__field5_", Node.class)));

        /**
         * Bit 0b1 marks withTS active, 0b10 marks withPString, and 0b100 marks nil. Zero means
         * nothing has run yet.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private WithTSData withTS_cache;
        @Node.Child private WithPStringData withPString_cache;

        private PyTruffleUnicode_LookupAndInternNodeGen() {
        }

        /**
         * Returns false for a TruffleString or PString whose specialization is not yet active.
         * Such a value then reaches executeAndSpecialize and gets its typed path, instead of being
         * handed to nil.
         */
        private boolean fallbackGuard_(int state_0, Object arg0Value) {
            if ((state_0 & 0b1) == 0 /* is-not arg0Value instanceof TruffleString */  && (arg0Value instanceof TruffleString)) {
                return false;
            }
            if ((state_0 & 0b10) == 0 /* is-not arg0Value instanceof PString */  && (arg0Value instanceof PString)) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Object arg0Value) {
            // Read once into a local so every check in this call sees the same state, even if
            // another thread respecializes concurrently.
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */ ) {
                if ((state_0 & 0b1) != 0 /* is-active PyTruffleUnicode_LookupAndIntern.withTS(TruffleString, Node, InternStringNode, HashingStorageGetItem, HashingStorageSetItem) */  && arg0Value instanceof TruffleString) {
                    TruffleString arg0Value_ = (TruffleString) arg0Value;
                    WithTSData s0_ = withTS_cache;
                    // A set bit with a still-null cache (see the publish order below) drops
                    // through to respecialization rather than dereferencing null.
                    if (s0_ != null) {
                        Node inliningTarget__ = (s0_);
                        return withTS(arg0Value_, inliningTarget__, INLINED_WITH_T_S_INTERN_NODE_, INLINED_WITH_T_S_GET_ITEM_, INLINED_WITH_T_S_SET_ITEM_);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active PyTruffleUnicode_LookupAndIntern.withPString(PString, Node, IsBuiltinObjectProfile, ReadAttributeFromDynamicObjectNode, InternStringNode, HashingStorageGetItem, HashingStorageSetItem) */  && arg0Value instanceof PString) {
                    PString arg0Value_1 = (PString) arg0Value;
                    WithPStringData s1_ = withPString_cache;
                    if (s1_ != null) {
                        Node inliningTarget__1 = (s1_);
                        return withPString(arg0Value_1, inliningTarget__1, INLINED_WITH_P_STRING_IS_BUILTIN_CLASS_PROFILE_, s1_.readNode_, INLINED_WITH_P_STRING_INTERN_NODE_, INLINED_WITH_P_STRING_GET_ITEM_, INLINED_WITH_P_STRING_SET_ITEM_);
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active PyTruffleUnicode_LookupAndIntern.nil(Object) */ ) {
                    if (fallbackGuard_(state_0, arg0Value)) {
                        return nil(arg0Value);
                    }
                }
            }
            // state_0_ is compilation-final, so any change to it must first leave compiled code
            // and invalidate it. Otherwise compiled code would keep the old constant.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        /**
         * Type checks run in a fixed order: TruffleString, then PString, then nil for anything
         * else. Bits are only ever added, never cleared, so a node that has seen several kinds of
         * value keeps every path active.
         */
        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (arg0Value instanceof TruffleString) {
                TruffleString arg0Value_ = (TruffleString) arg0Value;
                // insert adopts the data node as a child. The inlined nodes store their state in
                // the fields of this node, which is why it also serves as the inlining target.
                WithTSData s0_ = insert(new WithTSData());
                inliningTarget__ = (s0_);
                // The fence orders every store into the new data node before the store that
                // publishes it. Without it, another thread could read withTS_cache and see a node
                // whose fields are not yet written.
                VarHandle.storeStoreFence();
                // The cache is published before the state bit. A thread that sees bit 0b1 can
                // still read a null cache, which execute handles by falling through.
                withTS_cache = s0_;
                state_0 = state_0 | 0b1; /* add-active PyTruffleUnicode_LookupAndIntern.withTS(TruffleString, Node, InternStringNode, HashingStorageGetItem, HashingStorageSetItem) */
                state_0_ = state_0;
                return withTS(arg0Value_, inliningTarget__, INLINED_WITH_T_S_INTERN_NODE_, INLINED_WITH_T_S_GET_ITEM_, INLINED_WITH_T_S_SET_ITEM_);
            }
            Node inliningTarget__1 = null;
            if (arg0Value instanceof PString) {
                PString arg0Value_1 = (PString) arg0Value;
                WithPStringData s1_ = insert(new WithPStringData());
                inliningTarget__1 = (s1_);
                // readNode is a regular child node rather than an inlined one. It is created and
                // adopted under the data node, and it must be in place before the node is
                // published.
                ReadAttributeFromDynamicObjectNode readNode__ = s1_.insert(ReadAttributeFromDynamicObjectNode.create());
                // The cache must never start out null. A null here fails at once instead of
                // leaving a half-built specialization active.
                Objects.requireNonNull(readNode__, "Specialization 'withPString(PString, Node, IsBuiltinObjectProfile, ReadAttributeFromDynamicObjectNode, InternStringNode, HashingStorageGetItem, HashingStorageSetItem)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.readNode_ = readNode__;
                // This fence keeps readNode_ and the other node fields visible before
                // withPString_cache points at the node.
                VarHandle.storeStoreFence();
                withPString_cache = s1_;
                state_0 = state_0 | 0b10; /* add-active PyTruffleUnicode_LookupAndIntern.withPString(PString, Node, IsBuiltinObjectProfile, ReadAttributeFromDynamicObjectNode, InternStringNode, HashingStorageGetItem, HashingStorageSetItem) */
                state_0_ = state_0;
                return withPString(arg0Value_1, inliningTarget__1, INLINED_WITH_P_STRING_IS_BUILTIN_CLASS_PROFILE_, readNode__, INLINED_WITH_P_STRING_INTERN_NODE_, INLINED_WITH_P_STRING_GET_ITEM_, INLINED_WITH_P_STRING_SET_ITEM_);
            }
            // nil is recorded for any argument that is neither a TruffleString nor a PString,
            // including null.
            state_0 = state_0 | 0b100; /* add-active PyTruffleUnicode_LookupAndIntern.nil(Object) */
            state_0_ = state_0;
            return nil(arg0Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-not active */ ) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so the result is zero only when exactly
                // one bit is set. For example, 0b10 & 0b01 = 0 is monomorphic, while 0b11 & 0b10 =
                // 0b10 is polymorphic.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */ ) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * create never returns null, which allows it as a cache initializer for a never-default
         * cache.
         */
        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyTruffleUnicode_LookupAndIntern create() {
            return new PyTruffleUnicode_LookupAndInternNodeGen();
        }

        @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffleUnicode_LookupAndIntern.class)
        @DenyReplace
        private static final class WithTSData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int withTS_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int withTS_state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withTS_internNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withTS_internNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withTS_internNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withTS_getItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withTS_getItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withTS_getItem__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withTS_getItem__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withTS_getItem__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withTS_setItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withTS_setItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withTS_setItem__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withTS_setItem__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withTS_setItem__field5_;

            WithTSData() {
            }

            /**
             * The holder does no work of its own, so it adds nothing to the reported cost.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the StateField and ReferenceField creators private access to this class's
             * fields by name. Renaming a field without updating those strings breaks them at class
             * initialization.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Holds the fields for the PString path: three inlined nodes and the builtin-class
         * profile, plus the non-inlined readNode_.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffleUnicode_LookupAndIntern.class)
        @DenyReplace
        private static final class WithPStringData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int withPString_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int withPString_state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_isBuiltinClassProfile__field1_;
            /**
             * Unlike its neighbours, this field is read directly and passed as-is to withPString.
             */
            @Node.Child ReadAttributeFromDynamicObjectNode readNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_internNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_internNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_internNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_getItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_getItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_getItem__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_getItem__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_getItem__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_setItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_setItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_setItem__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_setItem__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_setItem__field5_;

            WithPStringData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_FindChar.class)
    static final class PyUnicode_FindCharNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_FindChar {

        private static final InlineSupport.StateField FIND0__PY_UNICODE__FIND_CHAR_FIND0_STATE_0_UPDATER = InlineSupport.StateField.create(Find0Data.lookup_(), "find0_state_0_");
        private static final InlineSupport.StateField FIND1__PY_UNICODE__FIND_CHAR_FIND1_STATE_0_UPDATER = InlineSupport.StateField.create(Find1Data.lookup_(), "find1_state_0_");
        private static final InlineSupport.StateField FIND2__PY_UNICODE__FIND_CHAR_FIND2_STATE_0_UPDATER = InlineSupport.StateField.create(Find2Data.lookup_(), "find2_state_0_");

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Find0Data find0_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private Find1Data find1_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private Find2Data find2_cache;

        /**
         * These updaters give volatile reads and compareAndSet on the cache list heads, so
         * concurrent specialization never loses a published entry.
         */
        static final InlineSupport.ReferenceField<PyUnicode_FindCharNodeGen.Find0Data> FIND0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "find0_cache", PyUnicode_FindCharNodeGen.Find0Data.class);
        static final InlineSupport.ReferenceField<PyUnicode_FindCharNodeGen.Find1Data> FIND1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "find1_cache", PyUnicode_FindCharNodeGen.Find1Data.class);
        static final InlineSupport.ReferenceField<PyUnicode_FindCharNodeGen.Find2Data> FIND2_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "find2_cache", PyUnicode_FindCharNodeGen.Find2Data.class);

        /**
         * Each inlined GetClassNode keeps its state in bits 0-16 of the owning cache entry's own
         * state field and its node in that entry's reference field. Other data must not be packed
         * into those 17 bits.
         */
        private static final GetClassNode INLINED_FIND0_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, FIND0__PY_UNICODE__FIND_CHAR_FIND0_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(Find0Data.lookup_(), "find0_getClassNode__field1_", Node.class)));
        private static final GetClassNode INLINED_FIND1_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, FIND1__PY_UNICODE__FIND_CHAR_FIND1_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(Find1Data.lookup_(), "find1_getClassNode__field1_", Node.class)));
        private static final GetClassNode INLINED_FIND2_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, FIND2__PY_UNICODE__FIND_CHAR_FIND2_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(Find2Data.lookup_(), "find2_getClassNode__field1_", Node.class)));

        private PyUnicode_FindCharNodeGen() {
            super();
        }

        @Override
        @ExplodeLoop
        public Object execute(Object str, Object ch, Object start, Object end, Object direction) {
            int state_0 = state_0_;
            // The low three bits of state_0_ mark which find specializations are active: bit 0 is
            // the forward search, bit 1 the reverse search, and bit 2 the subtype path that takes
            // raw arguments. Bits 3-4, 5-6 and 7-8 record the implicit-long cast chosen for start,
            // end and direction, so the checks below re-run only the casts seen before.
            if ((state_0 & 0b111) != 0 /* is-active PyUnicode_FindChar.find(Object, Object, long, long, long, Node, ChrNode, FindNode, GetClassNode, IsSubtypeNode) || find(Object, Object, long, long, long, Node, ChrNode, RFindNode, GetClassNode, IsSubtypeNode) || find(Object, Object, Object, Object, Object, Node, GetClassNode, IsSubtypeNode) */) {
                // The long-typed paths are tried only when all three of start, end and direction
                // can be turned into a long with the recorded casts. Otherwise execution falls
                // through to the raw-argument path or to respecializing.
                if ((state_0 & 0b11) != 0 /* is-active PyUnicode_FindChar.find(Object, Object, long, long, long, Node, ChrNode, FindNode, GetClassNode, IsSubtypeNode) || find(Object, Object, long, long, long, Node, ChrNode, RFindNode, GetClassNode, IsSubtypeNode) */ && PythonTypesGen.isImplicitLong((state_0 & 0b11000) >>> 3, start)) {
                    long startLong = PythonTypesGen.asImplicitLong((state_0 & 0b11000) >>> 3, start);
                    if (PythonTypesGen.isImplicitLong((state_0 & 0b1100000) >>> 5, end)) {
                        long endLong = PythonTypesGen.asImplicitLong((state_0 & 0b1100000) >>> 5, end);
                        if (PythonTypesGen.isImplicitLong((state_0 & 0b110000000) >>> 7, direction)) {
                            long directionLong = PythonTypesGen.asImplicitLong((state_0 & 0b110000000) >>> 7, direction);
                            if ((state_0 & 0b1) != 0 /* is-active PyUnicode_FindChar.find(Object, Object, long, long, long, Node, ChrNode, FindNode, GetClassNode, IsSubtypeNode) */) {
                                for (Find0Data find0 = find0_cache; find0 != null; find0 = find0.next_) {
                                    // The cache entry itself is the inlining target. The inlined
                                    // GetClassNode must be given the same entry whose fields back
                                    // its state.
                                    Node inliningTarget = find0;
                                    // A positive direction picks the forward FindNode, so
                                    // direction 1 searches left to right.
                                    if ((PGuards.isString(str) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget, str, INLINED_FIND0_GET_CLASS_NODE_, find0.isSubtypeNode_)) && directionLong > 0) {
                                        return PythonCextUnicodeBuiltins.PyUnicode_FindChar.find(str, ch, startLong, endLong, directionLong, inliningTarget, find0.chrNode_, find0.findNode_, INLINED_FIND0_GET_CLASS_NODE_, find0.isSubtypeNode_);
                                    }
                                }
                            }
                            if ((state_0 & 0b10) != 0 /* is-active PyUnicode_FindChar.find(Object, Object, long, long, long, Node, ChrNode, RFindNode, GetClassNode, IsSubtypeNode) */) {
                                for (Find1Data find1 = find1_cache; find1 != null; find1 = find1.next_) {
                                    Node inliningTarget1 = find1;
                                    // A direction of zero or below picks RFindNode, so both 0 and
                                    // -1 search from the right. Together with the forward guard,
                                    // every long direction has exactly one of the two paths.
                                    if ((PGuards.isString(str) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget1, str, INLINED_FIND1_GET_CLASS_NODE_, find1.isSubtypeNode_)) && directionLong <= 0) {
                                        return PythonCextUnicodeBuiltins.PyUnicode_FindChar.find(str, ch, startLong, endLong, directionLong, inliningTarget1, find1.chrNode_, find1.rFindNode_, INLINED_FIND1_GET_CLASS_NODE_, find1.isSubtypeNode_);
                                    }
                                }
                            }
                        }
                    }
                }
                // The raw-argument path never takes a TruffleString. A plain string is served only
                // by the long-typed paths or by respecializing.
                if ((state_0 & 0b100) != 0 /* is-active PyUnicode_FindChar.find(Object, Object, Object, Object, Object, Node, GetClassNode, IsSubtypeNode) */ && ((!PGuards.isTruffleString(str)))) {
                    for (Find2Data find2 = find2_cache; find2 != null; find2 = find2.next_) {
                        Node inliningTarget2 = find2;
                        if (PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget2, str, INLINED_FIND2_GET_CLASS_NODE_, find2.isSubtypeNode_)) {
                            return find(str, ch, start, end, direction, inliningTarget2, INLINED_FIND2_GET_CLASS_NODE_, find2.isSubtypeNode_);
                        }
                    }
                }
            }
            // Leaving compiled code before specializing is needed because executeAndSpecialize
            // changes state_0_ and the cache lists, which compiled code treats as constant.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(str, ch, start, end, direction);
        }

        /**
         * One cache entry of the forward specialization. Entries form a singly linked list through
         * next_, and new entries are prepended.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_FindChar.class)
        @DenyReplace
        private static final class Find0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Find0Data next_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int find0_state_0_;
            @Node.Child BuiltinFunctions.ChrNode chrNode_;
            @Node.Child StringBuiltins.FindNode findNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node find0_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;

            Find0Data(Find0Data next_) {
                this.next_ = next_;
            }

            /**
             * An entry reports NONE so it does not add to the cost of the enclosing node.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * The lookup gives the static field updaters access to this class's private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_FindChar.class)
        @DenyReplace
        private static final class Find1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Find1Data next_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int find1_state_0_;
            @Node.Child BuiltinFunctions.ChrNode chrNode_;
            @Node.Child StringBuiltins.RFindNode rFindNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node find1_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;

            Find1Data(Find1Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_FindChar.class)
        @DenyReplace
        private static final class Find2Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Find2Data next_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int find2_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node find2_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;

            Find2Data(Find2Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        @SuppressWarnings("unused")
        private Object executeAndSpecialize(Object unicodeObj, Object charObj, Object start, Object end, Object direction) {
            // Work on a local copy and write it back once, so the field only ever gains bits from
            // this call.
            int state_0 = state_0_;
            // The long specializations apply only when start, end and direction all convert to long.
            int start_cast;
            if ((start_cast = PythonTypesGen.specializeImplicitLong(start)) != 0) {
                long start_ = PythonTypesGen.asImplicitLong(start_cast, start);
                int end_cast;
                if ((end_cast = PythonTypesGen.specializeImplicitLong(end)) != 0) {
                    long end_ = PythonTypesGen.asImplicitLong(end_cast, end);
                    int direction_cast;
                    if ((direction_cast = PythonTypesGen.specializeImplicitLong(direction)) != 0) {
                        long direction_ = PythonTypesGen.asImplicitLong(direction_cast, direction);
                        {
                            Node inliningTarget__ = null;
                            Find0Data s0_;
                            // Lock-free insert: read the list head, search it, and if a new entry
                            // is needed, prepend it with compareAndSet. A lost race restarts the
                            // loop with a fresh read of the head.
                            while (true) {
                                int count0_ = 0;
                                s0_ = FIND0_CACHE_UPDATER.getVolatile(this);
                                Find0Data s0_original = s0_;
                                for (; s0_ != null; s0_ = s0_.next_) {
                                    inliningTarget__ = s0_;
                                    // An entry matches when the object is a string or a string
                                    // subtype according to that entry's own IsSubtypeNode, and
                                    // direction is positive.
                                    if (((PGuards.isString(unicodeObj) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, unicodeObj, INLINED_FIND0_GET_CLASS_NODE_, s0_.isSubtypeNode_)) && direction_ > 0L)) {
                                        break;
                                    }
                                    count0_++;
                                }
                                if (s0_ != null) {
                                    // The cast kinds are recorded even when an existing entry
                                    // matched, because this call may have converted an argument in
                                    // a way not seen before.
                                    state_0 = state_0 | (start_cast << 3);
                                    state_0 = state_0 | (end_cast << 5);
                                    state_0 = state_0 | (direction_cast << 7);
                                    state_0 = state_0 | (0b1 << 0);
                                    state_0_ = state_0;
                                    break;
                                }
                                // The entry is created and given its IsSubtypeNode before the
                                // guard is checked, because the guard needs that node. It is only
                                // published if the guard passes.
                                s0_ = insert(new Find0Data(s0_original));
                                inliningTarget__ = s0_;
                                IsSubtypeNode isSubtypeNode__ = s0_.insert(IsSubtypeNode.create());
                                // count0_ counts the entries that did not match. With three
                                // already present, no fourth entry is added and the call falls
                                // through to the reverse and generic cases.
                                if ((PGuards.isString(unicodeObj) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, unicodeObj, INLINED_FIND0_GET_CLASS_NODE_, isSubtypeNode__)) && direction_ > 0L && count0_ < (3)) {
                                    BuiltinFunctions.ChrNode chrNode__ = s0_.insert(BuiltinFunctionsFactory.ChrNodeFactory.create());
                                    Objects.requireNonNull(chrNode__, "Specialization 'find(Object, Object, long, long, long, Node, ChrNode, FindNode, GetClassNode, IsSubtypeNode)' cache 'chrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s0_.chrNode_ = chrNode__;
                                    StringBuiltins.FindNode findNode__ = s0_.insert(StringBuiltinsFactory.FindNodeFactory.create());
                                    Objects.requireNonNull(findNode__, "Specialization 'find(Object, Object, long, long, long, Node, ChrNode, FindNode, GetClassNode, IsSubtypeNode)' cache 'findNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s0_.findNode_ = findNode__;
                                    s0_.insert(isSubtypeNode__);
                                    Objects.requireNonNull(isSubtypeNode__, "Specialization 'find(Object, Object, long, long, long, Node, ChrNode, FindNode, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s0_.isSubtypeNode_ = isSubtypeNode__;
                                    // compareAndSet succeeds only if the head is still the one
                                    // read at the start. Otherwise another thread changed the
                                    // list, and this unpublished entry is dropped.
                                    if (!FIND0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                        continue;
                                    }
                                    state_0 = state_0 | (start_cast << 3);
                                    state_0 = state_0 | (end_cast << 5);
                                    state_0 = state_0 | (direction_cast << 7);
                                    state_0 = state_0 | (0b1 << 0);
                                    state_0_ = state_0;
                                } else {
                                    // The guard failed or the list is full, so the entry was never
                                    // published. Null tells the code below to try the next
                                    // specialization.
                                    s0_ = null;
                                }
                                break;
                            }
                            if (s0_ != null) {
                                return PythonCextUnicodeBuiltins.PyUnicode_FindChar.find(unicodeObj, charObj, start_, end_, direction_, inliningTarget__, s0_.chrNode_, s0_.findNode_, INLINED_FIND0_GET_CLASS_NODE_, s0_.isSubtypeNode_);
                            }
                        }
                        {
                            Node inliningTarget__1 = null;
                            Find1Data s1_;
                            while (true) {
                                int count1_ = 0;
                                s1_ = FIND1_CACHE_UPDATER.getVolatile(this);
                                Find1Data s1_original = s1_;
                                for (; s1_ != null; s1_ = s1_.next_) {
                                    inliningTarget__1 = s1_;
                                    // The reverse case takes every direction that is not positive,
                                    // so a direction of 0 searches from the end, as a negative one
                                    // does.
                                    if (((PGuards.isString(unicodeObj) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, unicodeObj, INLINED_FIND1_GET_CLASS_NODE_, s1_.isSubtypeNode_)) && direction_ <= 0L)) {
                                        break;
                                    }
                                    count1_++;
                                }
                                if (s1_ != null) {
                                    state_0 = state_0 | (start_cast << 3);
                                    state_0 = state_0 | (end_cast << 5);
                                    state_0 = state_0 | (direction_cast << 7);
                                    state_0 = state_0 | (0b1 << 1);
                                    state_0_ = state_0;
                                    break;
                                }
                                s1_ = insert(new Find1Data(s1_original));
                                inliningTarget__1 = s1_;
                                IsSubtypeNode isSubtypeNode__1 = s1_.insert(IsSubtypeNode.create());
                                // The same three-entry limit applies to this list, which is kept
                                // separately from the forward list.
                                if ((PGuards.isString(unicodeObj) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, unicodeObj, INLINED_FIND1_GET_CLASS_NODE_, isSubtypeNode__1)) && direction_ <= 0L && count1_ < (3)) {
                                    BuiltinFunctions.ChrNode chrNode__1 = s1_.insert(BuiltinFunctionsFactory.ChrNodeFactory.create());
                                    Objects.requireNonNull(chrNode__1, "Specialization 'find(Object, Object, long, long, long, Node, ChrNode, RFindNode, GetClassNode, IsSubtypeNode)' cache 'chrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.chrNode_ = chrNode__1;
                                    StringBuiltins.RFindNode rFindNode__ = s1_.insert(StringBuiltinsFactory.RFindNodeFactory.create());
                                    Objects.requireNonNull(rFindNode__, "Specialization 'find(Object, Object, long, long, long, Node, ChrNode, RFindNode, GetClassNode, IsSubtypeNode)' cache 'rFindNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.rFindNode_ = rFindNode__;
                                    s1_.insert(isSubtypeNode__1);
                                    Objects.requireNonNull(isSubtypeNode__1, "Specialization 'find(Object, Object, long, long, long, Node, ChrNode, RFindNode, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.isSubtypeNode_ = isSubtypeNode__1;
                                    if (!FIND1_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                        continue;
                                    }
                                    state_0 = state_0 | (start_cast << 3);
                                    state_0 = state_0 | (end_cast << 5);
                                    state_0 = state_0 | (direction_cast << 7);
                                    state_0 = state_0 | (0b1 << 1);
                                    state_0_ = state_0;
                                } else {
                                    s1_ = null;
                                }
                                break;
                            }
                            if (s1_ != null) {
                                return PythonCextUnicodeBuiltins.PyUnicode_FindChar.find(unicodeObj, charObj, start_, end_, direction_, inliningTarget__1, s1_.chrNode_, s1_.rFindNode_, INLINED_FIND1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                            }
                        }
                    }
                }
            }
            {
                Node inliningTarget__2 = null;
                // This case is reached when an argument does not convert to long, or when neither
                // long case accepted the call. A TruffleString never takes it.
                if (!(PGuards.isTruffleString(unicodeObj))) {
                    while (true) {
                        int count2_ = 0;
                        // Only a positive string-subtype check selects this case. The raw start,
                        // end and direction objects are passed on unconverted.
                        Find2Data s2_ = FIND2_CACHE_UPDATER.getVolatile(this);
                        Find2Data s2_original = s2_;
                        for (; s2_ != null; s2_ = s2_.next_) {
                            inliningTarget__2 = s2_;
                            if ((PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__2, unicodeObj, INLINED_FIND2_GET_CLASS_NODE_, s2_.isSubtypeNode_))) {
                                break;
                            }
                            count2_++;
                        }
                        if (s2_ == null) {
                            s2_ = insert(new Find2Data(s2_original));
                            inliningTarget__2 = s2_;
                            IsSubtypeNode isSubtypeNode__2 = s2_.insert(IsSubtypeNode.create());
                            if ((PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__2, unicodeObj, INLINED_FIND2_GET_CLASS_NODE_, isSubtypeNode__2)) && count2_ < (3)) {
                                s2_.insert(isSubtypeNode__2);
                                Objects.requireNonNull(isSubtypeNode__2, "Specialization 'find(Object, Object, Object, Object, Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s2_.isSubtypeNode_ = isSubtypeNode__2;
                                if (!FIND2_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                    continue;
                                }
                                // Only bit 2 is set here, since no casts were applied.
                                state_0 = state_0 | (0b1 << 2);
                                state_0_ = state_0;
                            } else {
                                s2_ = null;
                            }
                        }
                        if (s2_ != null) {
                            return find(unicodeObj, charObj, start, end, direction, inliningTarget__2, INLINED_FIND2_GET_CLASS_NODE_, s2_.isSubtypeNode_);
                        }
                        break;
                    }
                }
            }
            // This is reached when no case accepts the arguments. Examples are a TruffleString
            // whose start is not convertible to long, or a list that is already full and has no
            // matching entry. The five nulls stand for the five arguments, which have no child
            // nodes.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null}, unicodeObj, charObj, start, end, direction);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // The low three bits hold the active specializations. If none is set, no call has been
            // specialized yet.
            if ((state_0 & (0b111)) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) is 0 only when at most one bit is set. For example, 0b010 & 0b001 is
                // 0, but 0b011 & 0b010 is 0b010. Monomorphic also requires every list to hold at
                // most one entry.
                if ((((state_0 & (0b111)) & ((state_0 & (0b111)) - 1)) == 0 )) {
                    Find0Data s0_ = this.find0_cache;
                    Find1Data s1_ = this.find1_cache;
                    Find2Data s2_ = this.find2_cache;
                    if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null) && (s2_ == null || s2_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Every call returns a new node with empty caches, so caches are never shared between
         * instances.
         */
        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_FindChar create() {
            return new PyUnicode_FindCharNodeGen();
        }
    }

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Format.class)
    static final class PyUnicode_FormatNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_Format {

        private static final InlineSupport.StateField FIND0__PY_UNICODE__FORMAT_FIND0_STATE_0_UPDATER = InlineSupport.StateField.create(Find0Data.lookup_(), "find0_state_0_");
        private static final InlineSupport.StateField FIND1__PY_UNICODE__FORMAT_FIND1_STATE_0_UPDATER = InlineSupport.StateField.create(Find1Data.lookup_(), "find1_state_0_");

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Find0Data find0_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private Find1Data find1_cache;

        static final InlineSupport.ReferenceField<PyUnicode_FormatNodeGen.Find0Data> FIND0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "find0_cache", PyUnicode_FormatNodeGen.Find0Data.class);
        static final InlineSupport.ReferenceField<PyUnicode_FormatNodeGen.Find1Data> FIND1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "find1_cache", PyUnicode_FormatNodeGen.Find1Data.class);

        private static final GetClassNode INLINED_FIND0_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, FIND0__PY_UNICODE__FORMAT_FIND0_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(Find0Data.lookup_(), "find0_getClassNode__field1_", Node.class)));
        private static final GetClassNode INLINED_FIND1_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, FIND1__PY_UNICODE__FORMAT_FIND1_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(Find1Data.lookup_(), "find1_getClassNode__field1_", Node.class)));

        /**
         * The constructor is private so instances come only from create.
         */
        private PyUnicode_FormatNodeGen() {
            super();
        }

        @Override
        @ExplodeLoop
        public Object execute(Object str, Object args) {
            int state_0 = state_0_;
            // Only bits 0 and 1 are used here, so any nonzero state means at least one
            // specialization is active.
            if (state_0 != 0 /* is-active PyUnicode_Format.find(Object, Object, Node, ModNode, GetClassNode, IsSubtypeNode) || find(Object, Object, Node, GetClassNode, IsSubtypeNode) */) {
                if ((state_0 & 0b1) != 0 /* is-active PyUnicode_Format.find(Object, Object, Node, ModNode, GetClassNode, IsSubtypeNode) */) {
                    for (Find0Data find0 = find0_cache; find0 != null; find0 = find0.next_) {
                        Node inliningTarget = find0;
                        if (PGuards.isString(str) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget, str, INLINED_FIND0_GET_CLASS_NODE_, find0.isSubtypeNode_)) {
                            return find(str, args, inliningTarget, find0.modNode_, INLINED_FIND0_GET_CLASS_NODE_, find0.isSubtypeNode_);
                        }
                    }
                }
                // The second specialization excludes TruffleString, so a plain string is always
                // handled by the ModNode path.
                if ((state_0 & 0b10) != 0 /* is-active PyUnicode_Format.find(Object, Object, Node, GetClassNode, IsSubtypeNode) */ && ((!PGuards.isTruffleString(str)))) {
                    for (Find1Data find1 = find1_cache; find1 != null; find1 = find1.next_) {
                        Node inliningTarget1 = find1;
                        if (PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget1, str, INLINED_FIND1_GET_CLASS_NODE_, find1.isSubtypeNode_)) {
                            return find(str, args, inliningTarget1, INLINED_FIND1_GET_CLASS_NODE_, find1.isSubtypeNode_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(str, args);
        }

        // Finds or adds a cache entry (at most three per specialization) and runs the first matching specialization.
        private Object executeAndSpecialize(Object str, Object args) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            Find0Data find0_;
            // This loop repeats only when another thread replaced the list head first. The list is
            // then scanned again, because the winning entry may already match.
            while (true) {
                int count0_ = 0;
                find0_ = FIND0_CACHE_UPDATER.getVolatile(this);
                Find0Data find0Original__ = find0_;
                while (find0_ != null) {
                    inliningTarget = find0_;
                    if (PGuards.isString(str) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget, str, INLINED_FIND0_GET_CLASS_NODE_, find0_.isSubtypeNode_)) {
                        break;
                    }
                    count0_++;
                    find0_ = find0_.next_;
                }
                if (find0_ != null) {
                    break;
                }
                // The new entry is linked in front of the head that was read and adopted as a
                // child before its guard is checked, because the subtype check needs an adopted
                // inlining target.
                find0_ = insert(new Find0Data(find0Original__));
                inliningTarget = find0_;
                IsSubtypeNode isSubtypeNode__ = find0_.insert(IsSubtypeNode.create());
                // The entry is dropped if str is neither a string nor a string subtype, or if
                // three entries already exist. The check reads as (not string and not subtype) or
                // count >= 3, so a full list also sends a matching str on to the second
                // specialization.
                if (!PGuards.isString(str) && !PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget, str, INLINED_FIND0_GET_CLASS_NODE_, isSubtypeNode__) || count0_ >= 3) {
                    find0_ = null;
                    break;
                }
                StringBuiltins.ModNode modNode__ = (StringBuiltins.ModNode) find0_.insert(StringBuiltinsFactory.ModNodeFactory.create());
                // A cache initializer must never yield null; a null here fails at once instead of
                // leaving an entry that looks uninitialized.
                Objects.requireNonNull(modNode__, "Specialization 'find(Object, Object, Node, ModNode, GetClassNode, IsSubtypeNode)' cache 'modNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                find0_.modNode_ = modNode__;
                Objects.requireNonNull(find0_.insert(isSubtypeNode__), "Specialization 'find(Object, Object, Node, ModNode, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                find0_.isSubtypeNode_ = isSubtypeNode__;
                // The entry becomes visible only if the head is still the one scanned. The active
                // bit is set only after that, so execute never sees the bit with an empty list.
                if (FIND0_CACHE_UPDATER.compareAndSet(this, find0Original__, find0_)) {
                    state_0 = state_0 | 0b1 /* add-active-state PyUnicode_Format.find(Object, Object, Node, ModNode, GetClassNode, IsSubtypeNode) */;
                    state_0_ = state_0;
                    break;
                }
            }
            if (find0_ != null) {
                return find(str, args, inliningTarget, find0_.modNode_, INLINED_FIND0_GET_CLASS_NODE_, find0_.isSubtypeNode_);
            }
            Node inliningTarget1 = null;
            // This while acts as a block that can be left with break. It runs again only through
            // the continue after a lost compareAndSet, and it is skipped entirely for a
            // TruffleString.
            while (!PGuards.isTruffleString(str)) {
                int count1_ = 0;
                Find1Data find1_ = FIND1_CACHE_UPDATER.getVolatile(this);
                Find1Data find1Original__ = find1_;
                while (find1_ != null) {
                    inliningTarget1 = find1_;
                    if (PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget1, str, INLINED_FIND1_GET_CLASS_NODE_, find1_.isSubtypeNode_)) {
                        break;
                    }
                    count1_++;
                    find1_ = find1_.next_;
                }
                // A new entry is built only when none of the existing ones matched, with the same
                // limit of three entries as the first specialization.
                if (find1_ == null) {
                    find1_ = insert(new Find1Data(find1Original__));
                    inliningTarget1 = find1_;
                    IsSubtypeNode isSubtypeNode__1 = find1_.insert(IsSubtypeNode.create());
                    if (PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget1, str, INLINED_FIND1_GET_CLASS_NODE_, isSubtypeNode__1) && count1_ < 3) {
                        Objects.requireNonNull(find1_.insert(isSubtypeNode__1), "Specialization 'find(Object, Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        find1_.isSubtypeNode_ = isSubtypeNode__1;
                        // Losing the race restarts the scan so the entry that won can be reused.
                        if (!FIND1_CACHE_UPDATER.compareAndSet(this, find1Original__, find1_)) {
                            continue;
                        }
                        state_0 = state_0 | 0b10 /* add-active-state PyUnicode_Format.find(Object, Object, Node, GetClassNode, IsSubtypeNode) */;
                        state_0_ = state_0;
                    }
                    else {
                        find1_ = null;
                    }
                }
                if (find1_ != null) {
                    return find(str, args, inliningTarget1, INLINED_FIND1_GET_CLASS_NODE_, find1_.isSubtypeNode_);
                }
                break;
            }
            // This is reached when str is neither a string nor a string subtype, or when both
            // caches are full and none of their entries matched. No child nodes stand for the
            // arguments, hence the nulls.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null }, new Object[] { str, args });
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // state & (state - 1) is zero exactly when one bit is set. For example, 0b10 &
                // 0b01 = 0, while 0b11 & 0b10 = 0b10.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active PyUnicode_Format.find(Object, Object, Node, ModNode, GetClassNode, IsSubtypeNode) || find(Object, Object, Node, GetClassNode, IsSubtypeNode) */) {
                    Find0Data find0 = this.find0_cache;
                    Find1Data find1 = this.find1_cache;
                    // The node counts as monomorphic only if, in addition, each cache list holds
                    // at most one entry.
                    if ((find0 == null || find0.next_ == null) && (find1 == null || find1.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * create never returns null, which lets callers use it as a cache initializer.
         */
        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_Format create() {
            return new PyUnicode_FormatNodeGen();
        }

        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Format.class)
        @DenyReplace
        private static final class Find0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Find0Data next_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int find0_state_0_;
            @Node.Child StringBuiltins.ModNode modNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node find0_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;

            Find0Data(Find0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Format.class)
        @DenyReplace
        private static final class Find1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Find1Data next_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int find1_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node find1_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;

            Find1Data(Find1Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * Node with two specializations. doString takes start and end as long. doError takes any text
     * that passes isStringSubtype but is not a TruffleString, whatever start and end are.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Substring.class)
    static final class PyUnicode_SubstringNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_Substring {

        /**
         * Each per-entry state word is split between inlined helper nodes by bit range, so the
         * ranges must not overlap. In StringData: bits 0-1 for the profile, 2-6 for attribute
         * lookup, 7-11 for slicing and 12-28 for the class lookup.
         */
        private static final StateField STRING__PY_UNICODE__SUBSTRING_STRING_STATE_0_UPDATER = StateField.create(StringData.lookup_(), "string_state_0_");
        private static final StateField ERROR__PY_UNICODE__SUBSTRING_ERROR_STATE_0_UPDATER = StateField.create(ErrorData.lookup_(), "error_state_0_");
        /**
         * Cache heads are read with getVolatile and replaced with compareAndSet, so concurrent
         * specialization never loses a published entry.
         */
        static final ReferenceField<StringData> STRING_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "string_cache", StringData.class);
        static final ReferenceField<ErrorData> ERROR_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "error_cache", ErrorData.class);

        /**
         * Bit 0 means doString is active and bit 1 means doError is active. Bits 2-3 and 4-5 hold
         * the implicit-cast state for start and end. For example, start cast 2, end cast 1 and
         * doString active gives 8 | 16 | 1 = 25.
         */
        @CompilationFinal private int state_0_;
        @Child @UnsafeAccessedField private StringData string_cache;
        @Child @UnsafeAccessedField private ErrorData error_cache;

        /**
         * The inlined nodes are shared statics that hold no data. Their state lives in the fields
         * of whichever cache entry is passed as inliningTarget, so each entry profiles on its own.
         */
        private static final InlinedConditionProfile INLINED_STRING_PROFILE_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, //
                        STRING__PY_UNICODE__SUBSTRING_STRING_STATE_0_UPDATER.subUpdater(0, 2)));

        /**
         * Takes five state bits starting at bit 2 and ten reference fields. The field names must
         * match StringData exactly or the lookup fails when the class loads.
         */
        private static final PyObjectLookupAttr INLINED_STRING_LOOKUP_ATTR_NODE_ = PyObjectLookupAttrNodeGen.inline(InlineTarget.create(PyObjectLookupAttr.class, //
                        STRING__PY_UNICODE__SUBSTRING_STRING_STATE_0_UPDATER.subUpdater(2, 5), //
                        ReferenceField.create(StringData.lookup_(), "string_lookupAttrNode__field1_", Node.class), //
                        ReferenceField.create(StringData.lookup_(), "string_lookupAttrNode__field2_", Node.class), //
                        ReferenceField.create(StringData.lookup_(), "string_lookupAttrNode__field3_", Node.class), //
                        ReferenceField.create(StringData.lookup_(), "string_lookupAttrNode__field4_", Node.class), //
                        ReferenceField.create(StringData.lookup_(), "string_lookupAttrNode__field5_", Node.class), //
                        ReferenceField.create(StringData.lookup_(), "string_lookupAttrNode__field6_", Node.class), //
                        ReferenceField.create(StringData.lookup_(), "string_lookupAttrNode__field7_", Node.class), //
                        ReferenceField.create(StringData.lookup_(), "string_lookupAttrNode__field8_", Node.class), //
                        ReferenceField.create(StringData.lookup_(), "string_lookupAttrNode__field9_", Node.class), //
                        ReferenceField.create(StringData.lookup_(), "string_lookupAttrNode__field10_", Node.class)));

        private static final PySliceNew INLINED_STRING_SLICE_NODE_ = PySliceNewNodeGen.inline(InlineTarget.create(PySliceNew.class, //
                        STRING__PY_UNICODE__SUBSTRING_STRING_STATE_0_UPDATER.subUpdater(7, 5), //
                        ReferenceField.create(StringData.lookup_(), "string_sliceNode__field1_", Node.class)));

        /**
         * Takes seventeen bits starting at bit 12, reaching bit 28. Any new inlined node must
         * start at bit 29 or later.
         */
        private static final GetClassNode INLINED_STRING_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, //
                        STRING__PY_UNICODE__SUBSTRING_STRING_STATE_0_UPDATER.subUpdater(12, 17), //
                        ReferenceField.create(StringData.lookup_(), "string_getClassNode__field1_", Node.class)));

        /**
         * ErrorData has only this inlined node, so it owns bits 0-16 of error_state_0_.
         */
        private static final GetClassNode INLINED_ERROR_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, //
                        ERROR__PY_UNICODE__SUBSTRING_ERROR_STATE_0_UPDATER.subUpdater(0, 17), //
                        ReferenceField.create(ErrorData.lookup_(), "error_getClassNode__field1_", Node.class)));

        private PyUnicode_SubstringNodeGen() {
        }

        @Override
        @ExplodeLoop
        public Object execute(Object text, Object start, Object end) {
            // Reads the field once so every check in this call sees one consistent snapshot.
            int state_0 = state_0_;
            if ((state_0 & 0b11) != 0) /* is-active doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) || doError(Object, Object, Object, Node, GetClassNode, IsSubtypeNode) */ {
                if ((state_0 & 0b1) != 0 /* is-active doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) */) {
                    // Only cast representations recorded while specializing are accepted here. Any
                    // other representation falls through to executeAndSpecialize, which widens the
                    // recorded set.
                    if (PythonTypesGen.isImplicitLong((state_0 & 0b1100) >>> 2 /* extract-implicit-cast-state doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) */, start)) {
                        long startLong = PythonTypesGen.asImplicitLong((state_0 & 0b1100) >>> 2 /* extract-implicit-cast-state doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) */, start);
                        if (PythonTypesGen.isImplicitLong((state_0 & 0b110000) >>> 4 /* extract-implicit-cast-state doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) */, end)) {
                            long endLong = PythonTypesGen.asImplicitLong((state_0 & 0b110000) >>> 4 /* extract-implicit-cast-state doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) */, end);
                            // This walk is unrolled when compiled. That stays bounded because
                            // specializing never adds an entry once three entries fail to match.
                            for (StringData s0_ = string_cache; s0_ != null; s0_ = s0_.next_) {
                                Node inliningTarget__ = (s0_);
                                // Uses the same guard as in specializing. An entry matches if text
                                // passes isString, or if isStringSubtype holds with that entry's
                                // nodes.
                                if (PGuards.isString(text) || PythonCextUnicodeBuiltins.PyUnicode_Substring.isStringSubtype(text, inliningTarget__, INLINED_STRING_GET_CLASS_NODE_, s0_.isSubtypeNode_)) {
                                    return doString(text, startLong, endLong, inliningTarget__, INLINED_STRING_PROFILE_, INLINED_STRING_LOOKUP_ATTR_NODE_, INLINED_STRING_SLICE_NODE_, s0_.callNode_, INLINED_STRING_GET_CLASS_NODE_, s0_.isSubtypeNode_);
                                }
                            }
                        }
                    }
                }
                // Reached when doString is inactive, when start or end is not a recorded long
                // form, or when no doString entry matches.
                if ((state_0 & 0b10) != 0 /* is-active doError(Object, Object, Object, Node, GetClassNode, IsSubtypeNode) */) {
                    if (!PGuards.isTruffleString(text)) {
                        for (ErrorData s1_ = error_cache; s1_ != null; s1_ = s1_.next_) {
                            Node inliningTarget__1 = (s1_);
                            if (PythonCextUnicodeBuiltins.PyUnicode_Substring.isStringSubtype(text, inliningTarget__1, INLINED_ERROR_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                                return doError(text, start, end, inliningTarget__1, INLINED_ERROR_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                            }
                        }
                    }
                }
            }
            // state_0_ and the caches are compilation-final, so compiled code must be thrown away
            // before they change.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(text, start, end);
        }

        /**
         * Slow path. It finds or adds a cache entry, records the state bits and runs the chosen
         * specialization. doString is always tried before doError.
         */
        private Object executeAndSpecialize(Object text, Object start, Object end) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            int longCast_1;
            // A zero result means start cannot be taken as a long, so only doError can still
            // apply.
            if ((longCast_1 = PythonTypesGen.specializeImplicitLong(start)) != 0/* is-supported doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) */) {
                long startLong = PythonTypesGen.asImplicitLong(longCast_1, start);
                int longCast_2;
                if ((longCast_2 = PythonTypesGen.specializeImplicitLong(end)) != 0/* is-supported doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) */) {
                    long endLong = PythonTypesGen.asImplicitLong(longCast_2, end);
                    // Restarts whenever another thread swaps the cache head between the read and
                    // the compareAndSet.
                    while (true) {
                        int count0_ = 0;
                        StringData s0_ = STRING_CACHE_UPDATER.getVolatile(this);
                        StringData s0_original = s0_;
                        for (; s0_ != null; s0_ = s0_.next_) {
                            inliningTarget__ = (s0_);
                            if (PGuards.isString(text) || PythonCextUnicodeBuiltins.PyUnicode_Substring.isStringSubtype(text, inliningTarget__, INLINED_STRING_GET_CLASS_NODE_, s0_.isSubtypeNode_)) {
                                break;
                            }
                            count0_++;
                        }
                        if (s0_ == null) {
                            // The new entry is linked in front of the old head. The head is
                            // published only after the guard and the entry limit both pass.
                            s0_ = (this.insert((new StringData(s0_original))));
                            IsSubtypeNode isSubtypeNode__ = (s0_.insert(IsSubtypeNode.create()));
                            inliningTarget__ = (s0_);
                            // count0_ counts existing entries that did not match. At three or more
                            // no entry is added, so each list holds at most three.
                            if ((!(PGuards.isString(text)) && !(PythonCextUnicodeBuiltins.PyUnicode_Substring.isStringSubtype(text, inliningTarget__, INLINED_STRING_GET_CLASS_NODE_, isSubtypeNode__))) || count0_ >= (3)) {
                                s0_ = null;
                            } else {
                                CallNode callNode__ = (s0_.insert(CallNode.create()));
                                Objects.requireNonNull(callNode__, "Specialization 'doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.callNode_ = callNode__;
                                s0_.isSubtypeNode_ = Objects.requireNonNull((s0_.insert(isSubtypeNode__)), "Specialization 'doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                // The entry must become visible before the state bits announce it.
                                // Otherwise the fast path could see doString active with no
                                // matching entry.
                                if (!STRING_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                    continue;
                                }
                                state_0 = state_0 | (longCast_1) << 2 /* set-implicit-cast-state doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) */;
                                state_0 = state_0 | (longCast_2) << 4 /* set-implicit-cast-state doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) */;
                                state_0 = state_0 | 0b1 /* add-active-state doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) */;
                                state_0_ = state_0;
                            }
                        } else {
                            // Even when an entry already matches, the cast bits are ORed in, so a
                            // new representation of start or end joins the earlier ones.
                            state_0 = state_0 | (longCast_1) << 2 /* set-implicit-cast-state doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) */;
                            state_0 = state_0 | (longCast_2) << 4 /* set-implicit-cast-state doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) */;
                            state_0 = state_0 | 0b1 /* add-active-state doString(Object, long, long, Node, InlinedConditionProfile, PyObjectLookupAttr, PySliceNew, CallNode, GetClassNode, IsSubtypeNode) */;
                            state_0_ = state_0;
                        }
                        if (s0_ != null) {
                            return doString(text, startLong, endLong, inliningTarget__, INLINED_STRING_PROFILE_, INLINED_STRING_LOOKUP_ATTR_NODE_, INLINED_STRING_SLICE_NODE_, s0_.callNode_, INLINED_STRING_GET_CLASS_NODE_, s0_.isSubtypeNode_);
                        }
                        break;
                    }
                }
            }
            // Reached when doString cannot apply or its cache is full. A TruffleString text is
            // never routed to doError.
            Node inliningTarget__1 = null;
            if (!PGuards.isTruffleString(text)) {
                while (true) {
                    int count1_ = 0;
                    ErrorData s1_ = ERROR_CACHE_UPDATER.getVolatile(this);
                    ErrorData s1_original = s1_;
                    for (; s1_ != null; s1_ = s1_.next_) {
                        inliningTarget__1 = (s1_);
                        if (PythonCextUnicodeBuiltins.PyUnicode_Substring.isStringSubtype(text, inliningTarget__1, INLINED_ERROR_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                            break;
                        }
                        count1_++;
                    }
                    if (s1_ == null) {
                        s1_ = (this.insert((new ErrorData(s1_original))));
                        IsSubtypeNode isSubtypeNode__1 = (s1_.insert(IsSubtypeNode.create()));
                        inliningTarget__1 = (s1_);
                        // Has the same limit of three entries as doString, checked after the guard
                        // holds for this text.
                        if ((PythonCextUnicodeBuiltins.PyUnicode_Substring.isStringSubtype(text, inliningTarget__1, INLINED_ERROR_GET_CLASS_NODE_, isSubtypeNode__1)) && count1_ < (3)) {
                            s1_.isSubtypeNode_ = Objects.requireNonNull((s1_.insert(isSubtypeNode__1)), "Specialization 'doError(Object, Object, Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            if (!ERROR_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                continue;
                            }
                            state_0 = state_0 | 0b10 /* add-active-state doError(Object, Object, Object, Node, GetClassNode, IsSubtypeNode) */;
                            state_0_ = state_0;
                        } else {
                            s1_ = null;
                        }
                    }
                    if (s1_ != null) {
                        return doError(text, start, end, inliningTarget__1, INLINED_ERROR_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                    }
                    break;
                }
            }
            // Thrown when no guard matches or both caches are full without a match. The array has
            // no child nodes for the three arguments.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, text, start, end);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            // x & (x - 1) is zero when at most one bit is set. For example, 0b10 & 0b01 = 0, but
            // 0b11 & 0b10 = 0b10.
            if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0/* is-single-state */) {
                StringData s0_ = string_cache;
                ErrorData s1_ = error_cache;
                // The node counts as monomorphic only if each list has at most one entry. An
                // inactive list is null and passes.
                if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_Substring create() {
            return new PyUnicode_SubstringNodeGen();
        }

        /**
         * Cache entry for doString. It is the inlining target for the shared inlined nodes, so
         * every field named in the static accessors must stay here.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Substring.class)
        @DenyReplace
        private static final class StringData extends Node implements SpecializationDataNode {

            @Child StringData next_;
            @CompilationFinal @UnsafeAccessedField private int string_state_0_;
            @Child @UnsafeAccessedField private Node string_lookupAttrNode__field1_;
            @Child @UnsafeAccessedField private Node string_lookupAttrNode__field2_;
            @Child @UnsafeAccessedField private Node string_lookupAttrNode__field3_;
            @Child @UnsafeAccessedField private Node string_lookupAttrNode__field4_;
            @Child @UnsafeAccessedField private Node string_lookupAttrNode__field5_;
            @Child @UnsafeAccessedField private Node string_lookupAttrNode__field6_;
            @Child @UnsafeAccessedField private Node string_lookupAttrNode__field7_;
            @Child @UnsafeAccessedField private Node string_lookupAttrNode__field8_;
            @Child @UnsafeAccessedField private Node string_lookupAttrNode__field9_;
            @Child @UnsafeAccessedField private Node string_lookupAttrNode__field10_;
            @Child @UnsafeAccessedField private Node string_sliceNode__field1_;
            @Child CallNode callNode_;
            @Child @UnsafeAccessedField private Node string_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;

            /**
             * Entries form a singly linked list, newest first. next_ is set once here and never
             * reassigned.
             */
            StringData(StringData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Cache entry for doError. It holds its own class-lookup state and IsSubtypeNode in the
         * same way as StringData.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Substring.class)
        @DenyReplace
        private static final class ErrorData extends Node implements SpecializationDataNode {

            @Child ErrorData next_;
            @CompilationFinal @UnsafeAccessedField private int error_state_0_;
            @Child @UnsafeAccessedField private Node error_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;

            ErrorData(ErrorData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Join.class)
    static final class PyUnicode_JoinNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_Join {

        /**
         * Atomic updaters for the two cache-chain heads, so concurrent specializing threads
         * publish a new entry with compareAndSet instead of overwriting each other.
         */
        static final InlineSupport.ReferenceField<Find0Data> FIND0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "find0_cache", Find0Data.class);
        static final InlineSupport.ReferenceField<Find1Data> FIND1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "find1_cache", Find1Data.class);

        /**
         * Bit 0b1 marks specialization 0 as active and bit 0b10 marks specialization 1; zero means
         * nothing has been specialized yet.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Find0Data find0_cache;
        @Child @InlineSupport.UnsafeAccessedField private Find1Data find1_cache;

        private static final InlineSupport.StateField FIND0__PY_UNICODE__JOIN_FIND0_STATE_0_UPDATER = InlineSupport.StateField.create(Find0Data.lookup_(), "find0_state_0_");
        private static final InlineSupport.StateField FIND1__PY_UNICODE__JOIN_FIND1_STATE_0_UPDATER = InlineSupport.StateField.create(Find1Data.lookup_(), "find1_state_0_");
        /**
         * Each inlined GetClassNode keeps its state in bits 0 to 16 of the owning cache entry's
         * state int plus one reference field, so the entry itself must be passed as the inlining
         * target.
         */
        private static final GetClassNode INLINED_FIND0_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{FIND0__PY_UNICODE__JOIN_FIND0_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(Find0Data.lookup_(), "find0_getClassNode__field1_", Node.class)}));
        private static final GetClassNode INLINED_FIND1_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{FIND1__PY_UNICODE__JOIN_FIND1_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(Find1Data.lookup_(), "find1_getClassNode__field1_", Node.class)}));

        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Join.class)
        @DenyReplace
        private static final class Find0Data extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int find0_state_0_;
            @Child Find0Data next_;
            @Child @InlineSupport.UnsafeAccessedField private Node find0_getClassNode__field1_;
            @Child com.oracle.graal.python.builtins.objects.str.StringBuiltins.JoinNode joinNode_;
            @Child com.oracle.graal.python.nodes.classes.IsSubtypeNode isSubtypeNode_;

            Find0Data(Find0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                // Cache entries are data holders and do not add to the node's reported cost.
                return NodeCost.NONE;
            }

            /**
             * Gives the inline field updaters access to this class's private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Join.class)
        @DenyReplace
        private static final class Find1Data extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int find1_state_0_;
            @Child Find1Data next_;
            @Child @InlineSupport.UnsafeAccessedField private Node find1_getClassNode__field1_;
            @Child com.oracle.graal.python.nodes.classes.IsSubtypeNode isSubtypeNode_;

            Find1Data(Find1Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        private PyUnicode_JoinNodeGen() {
        }

        @Override
        @ExplodeLoop
        public Object execute(Object separator, Object items) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active specialization 0 find(Object, Object, Node, JoinNode, GetClassNode, IsSubtypeNode) */) {
                    for (Find0Data s0_ = find0_cache; s0_ != null; s0_ = s0_.next_) {
                        Node inliningTarget = s0_;
                        if ((PGuards.isString(separator) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget, separator, INLINED_FIND0_GET_CLASS_NODE_, s0_.isSubtypeNode_))) {
                            return find(separator, items, inliningTarget, s0_.joinNode_, INLINED_FIND0_GET_CLASS_NODE_, s0_.isSubtypeNode_);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active specialization 1 find(Object, Object, Node, GetClassNode, IsSubtypeNode) */) {
                    // Specialization 1 never accepts a TruffleString separator, whatever its chain
                    // holds.
                    if (!PGuards.isTruffleString(separator)) {
                        for (Find1Data s1_ = find1_cache; s1_ != null; s1_ = s1_.next_) {
                            Node inliningTarget1 = s1_;
                            if ((PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget1, separator, INLINED_FIND1_GET_CLASS_NODE_, s1_.isSubtypeNode_))) {
                                return find(separator, items, inliningTarget1, INLINED_FIND1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                            }
                        }
                    }
                }
            }
            // Specializing changes compilation-final state, so compiled code must be dropped
            // before it runs.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(separator, items);
        }

        /**
         * Runs the guards again with fresh cache nodes, adds a cache entry if a guard passes and
         * the limit allows, then executes that specialization.
         */
        private Object executeAndSpecialize(Object separator, Object items) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            Node inliningTarget1;
            // Restarted whenever a compareAndSet loses to another thread, so the chain is walked
            // again from its current head.
            for (;;) {
                int count0_ = 0;
                Find0Data s0_ = FIND0_CACHE_UPDATER.getVolatile(this);
                Find0Data s0_original = s0_;
                while (s0_ != null) {
                    inliningTarget = s0_;
                    if ((PGuards.isString(separator) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget, separator, INLINED_FIND0_GET_CLASS_NODE_, s0_.isSubtypeNode_))) {
                        break;
                    }
                    // count0_ ends as the number of entries whose guard failed, which is the
                    // length of the chain when no entry matched.
                    count0_++;
                    s0_ = s0_.next_;
                }
                if (s0_ == null) {
                    // A new entry links to the head read earlier; it only becomes visible if the
                    // compareAndSet succeeds.
                    s0_ = this.insert(new Find0Data(s0_original));
                    inliningTarget = s0_;
                    com.oracle.graal.python.nodes.classes.IsSubtypeNode isSubtypeNode__ = s0_.insert((com.oracle.graal.python.nodes.classes.IsSubtypeNode.create()));
                    // The chain is capped at three entries: with three entries already present
                    // count0_ is 3, no fourth is added, and the separator falls through to
                    // specialization 1.
                    if ((PGuards.isString(separator) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget, separator, INLINED_FIND0_GET_CLASS_NODE_, isSubtypeNode__)) && count0_ < 3) {
                        com.oracle.graal.python.builtins.objects.str.StringBuiltins.JoinNode joinNode__ = s0_.insert((com.oracle.graal.python.builtins.objects.str.StringBuiltinsFactory.JoinNodeFactory.create()));
                        Objects.requireNonNull(joinNode__, "Specialization 'find(Object, Object, Node, JoinNode, GetClassNode, IsSubtypeNode)' cache 'joinNode' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. "
                                + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.joinNode_ = joinNode__;
                        Objects.requireNonNull(s0_.insert((isSubtypeNode__)), "Specialization 'find(Object, Object, Node, JoinNode, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. "
                                + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.isSubtypeNode_ = isSubtypeNode__;
                        // A lost race discards the new entry and retries the whole lookup.
                        if (!FIND0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                            continue;
                        }
                        state_0 = state_0 | 0b1 /* add active specialization 0 find(Object, Object, Node, JoinNode, GetClassNode, IsSubtypeNode) */;
                        state_0_ = state_0;
                    } else {
                        // Guard failed or the limit was reached, so specialization 0 is skipped.
                        s0_ = null;
                    }
                }
                if (s0_ != null) {
                    return find(separator, items, inliningTarget, s0_.joinNode_, INLINED_FIND0_GET_CLASS_NODE_, s0_.isSubtypeNode_);
                }
                inliningTarget1 = null;
                if (!PGuards.isTruffleString(separator)) {
                    for (;;) {
                        int count1_ = 0;
                        Find1Data s1_ = FIND1_CACHE_UPDATER.getVolatile(this);
                        Find1Data s1_original = s1_;
                        while (s1_ != null) {
                            inliningTarget1 = s1_;
                            if ((PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget1, separator, INLINED_FIND1_GET_CLASS_NODE_, s1_.isSubtypeNode_))) {
                                break;
                            }
                            count1_++;
                            s1_ = s1_.next_;
                        }
                        if (s1_ == null) {
                            s1_ = this.insert(new Find1Data(s1_original));
                            inliningTarget1 = s1_;
                            com.oracle.graal.python.nodes.classes.IsSubtypeNode isSubtypeNode__1 = s1_.insert((com.oracle.graal.python.nodes.classes.IsSubtypeNode.create()));
                            // The same limit of three applies to this chain; past it, or when the
                            // guard fails, no entry is added.
                            if (!(PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget1, separator, INLINED_FIND1_GET_CLASS_NODE_, isSubtypeNode__1)) || count1_ >= (3)) {
                                s1_ = null;
                            } else {
                                Objects.requireNonNull(s1_.insert((isSubtypeNode__1)), "Specialization 'find(Object, Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. "
                                        + "The cache initializer must never return a default value for this cache. "
                                        + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.isSubtypeNode_ = isSubtypeNode__1;
                                if (!FIND1_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b10 /* add active specialization 1 find(Object, Object, Node, GetClassNode, IsSubtypeNode) */;
                                state_0_ = state_0;
                            }
                        }
                        if (s1_ != null) {
                            return find(separator, items, inliningTarget1, INLINED_FIND1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                        }
                        break;
                    }
                }
                break;
            }
            // Reached when neither specialization can take the separator, for example a value that
            // is neither a string nor a string subtype, or a TruffleString after the first chain
            // is full.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, separator, items);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // True when exactly one specialization bit is set.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    Find0Data s0_ = find0_cache;
                    Find1Data s1_ = find1_cache;
                    // Counts as monomorphic only when each chain holds at most one entry.
                    if ((s0_ == null || s0_.next_ == null)
                                    && ((s1_ == null || s1_.next_ == null))) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_Join create() {
            return new PyUnicode_JoinNodeGen();
        }

    }

    @GeneratedBy(PythonCextUnicodeBuiltins._PyUnicode_EqualToASCIIString.class)
    static final class _PyUnicode_EqualToASCIIStringNodeGen extends PythonCextUnicodeBuiltins._PyUnicode_EqualToASCIIString {

        private static final InlineSupport.StateField COMPARE0___PY_UNICODE__EQUAL_TO_A_S_C_I_I_STRING_COMPARE0_STATE_0_UPDATER = InlineSupport.StateField.create(_PyUnicode_EqualToASCIIStringNodeGen.Compare0Data.lookup_(), "compare0_state_0_");
        private static final InlineSupport.StateField COMPARE0___PY_UNICODE__EQUAL_TO_A_S_C_I_I_STRING_COMPARE0_STATE_1_UPDATER = InlineSupport.StateField.create(_PyUnicode_EqualToASCIIStringNodeGen.Compare0Data.lookup_(), "compare0_state_1_");
        private static final InlineSupport.StateField COMPARE1___PY_UNICODE__EQUAL_TO_A_S_C_I_I_STRING_COMPARE1_STATE_0_UPDATER = InlineSupport.StateField.create(_PyUnicode_EqualToASCIIStringNodeGen.Compare1Data.lookup_(), "compare1_state_0_");
        static final InlineSupport.ReferenceField<_PyUnicode_EqualToASCIIStringNodeGen.Compare0Data> COMPARE0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare0_cache", _PyUnicode_EqualToASCIIStringNodeGen.Compare0Data.class);
        static final InlineSupport.ReferenceField<_PyUnicode_EqualToASCIIStringNodeGen.Compare1Data> COMPARE1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare1_cache", _PyUnicode_EqualToASCIIStringNodeGen.Compare1Data.class);

        /**
         * All entries share these static inlined nodes. Each one keeps its state in the entry
         * passed as the inlining target, using bits 0 to 16 of compare0_state_0_.
         */
        private static final GetClassNode INLINED_COMPARE0_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, COMPARE0___PY_UNICODE__EQUAL_TO_A_S_C_I_I_STRING_COMPARE0_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(_PyUnicode_EqualToASCIIStringNodeGen.Compare0Data.lookup_(), "compare0_getClassNode__field1_", Node.class)));
        /**
         * Uses bits 0 to 18 of compare0_state_1_ and bits 17 to 20 of compare0_state_0_. These
         * ranges must not overlap the GetClassNode bits above, or the two inlined nodes would
         * corrupt each other's state.
         */
        private static final PyObjectIsTrueNode INLINED_COMPARE0_IS_TRUE_ = PyObjectIsTrueNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class, COMPARE0___PY_UNICODE__EQUAL_TO_A_S_C_I_I_STRING_COMPARE0_STATE_1_UPDATER.subUpdater(0, 19), COMPARE0___PY_UNICODE__EQUAL_TO_A_S_C_I_I_STRING_COMPARE0_STATE_0_UPDATER.subUpdater(17, 4), InlineSupport.ReferenceField.create(_PyUnicode_EqualToASCIIStringNodeGen.Compare0Data.lookup_(), "compare0_isTrue__field2_", Object.class), InlineSupport.ReferenceField.create(_PyUnicode_EqualToASCIIStringNodeGen.Compare0Data.lookup_(), "compare0_isTrue__field3_", Node.class), InlineSupport.ReferenceField.create(_PyUnicode_EqualToASCIIStringNodeGen.Compare0Data.lookup_(), "compare0_isTrue__field4_", Node.class), InlineSupport.ReferenceField.create(_PyUnicode_EqualToASCIIStringNodeGen.Compare0Data.lookup_(), "compare0_isTrue__field5_", Node.class), InlineSupport.ReferenceField.create(_PyUnicode_EqualToASCIIStringNodeGen.Compare0Data.lookup_(), "compare0_isTrue__field6_", Node.class)));
        private static final GetClassNode INLINED_COMPARE1_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, COMPARE1___PY_UNICODE__EQUAL_TO_A_S_C_I_I_STRING_COMPARE1_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(_PyUnicode_EqualToASCIIStringNodeGen.Compare1Data.lookup_(), "compare1_getClassNode__field1_", Node.class)));

        /**
         * Compilation-final: compiled code treats the active bits as constants, so every change
         * must go through the invalidating slow path.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private _PyUnicode_EqualToASCIIStringNodeGen.Compare0Data compare0_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private _PyUnicode_EqualToASCIIStringNodeGen.Compare1Data compare1_cache;

        private _PyUnicode_EqualToASCIIStringNodeGen() {
        }

        @Override
        @ExplodeLoop
        public Object execute(Object selfObj, Object they) {
            // Bit 0b1 marks compare0 as active and bit 0b10 marks compare1. Zero means nothing has
            // been specialized yet.
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active compare0(Object, Object, Node, GetClassNode, IsSubtypeNode, EqNode, PyObjectIsTrueNode) */) {
                    _PyUnicode_EqualToASCIIStringNodeGen.Compare0Data s0_ = compare0_cache;
                    while (s0_ != null) {
                        Node inliningTarget__ = (s0_);
                        // Each cache entry serves as the inlining target node, so the inlined
                        // GetClassNode and PyObjectIsTrueNode read and write that entry's fields.
                        // The first entry whose guard holds for both arguments is used.
                        if (PythonCextUnicodeBuiltins.isAnyString(inliningTarget__, selfObj, INLINED_COMPARE0_GET_CLASS_NODE_, s0_.isSubtypeNode_) && PythonCextUnicodeBuiltins.isAnyString(inliningTarget__, they, INLINED_COMPARE0_GET_CLASS_NODE_, s0_.isSubtypeNode_)) {
                            return compare(selfObj, they, inliningTarget__, INLINED_COMPARE0_GET_CLASS_NODE_, s0_.isSubtypeNode_, s0_.eqNode_, INLINED_COMPARE0_IS_TRUE_);
                        }
                        s0_ = s0_.next_;
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active compare1(Object, Object, Node, GetClassNode, IsSubtypeNode) */) {
                    _PyUnicode_EqualToASCIIStringNodeGen.Compare1Data s1_ = compare1_cache;
                    while (s1_ != null) {
                        Node inliningTarget__1 = (s1_);
                        // compare1 accepts the pair as soon as either argument is not any string.
                        if (!PythonCextUnicodeBuiltins.isAnyString(inliningTarget__1, selfObj, INLINED_COMPARE1_GET_CLASS_NODE_, s1_.isSubtypeNode_) || !PythonCextUnicodeBuiltins.isAnyString(inliningTarget__1, they, INLINED_COMPARE1_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                            return compare(selfObj, they, inliningTarget__1, INLINED_COMPARE1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                        }
                        s1_ = s1_.next_;
                    }
                }
            }
            // None of the active entries matched. Compiled code is invalidated here because
            // specializing rewrites state that compiled code treats as constant.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(selfObj, they);
        }

        private Object executeAndSpecialize(Object selfObj, Object they) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            _PyUnicode_EqualToASCIIStringNodeGen.Compare0Data s0_;
            // Retry loop for the compare-and-set below. Each pass rereads the chain head with
            // volatile semantics.
            while (true) {
                int count0_ = 0;
                s0_ = COMPARE0_CACHE_UPDATER.getVolatile(this);
                _PyUnicode_EqualToASCIIStringNodeGen.Compare0Data s0_original = s0_;
                while (s0_ != null) {
                    inliningTarget__ = (s0_);
                    if (PythonCextUnicodeBuiltins.isAnyString(inliningTarget__, selfObj, INLINED_COMPARE0_GET_CLASS_NODE_, s0_.isSubtypeNode_) && PythonCextUnicodeBuiltins.isAnyString(inliningTarget__, they, INLINED_COMPARE0_GET_CLASS_NODE_, s0_.isSubtypeNode_)) {
                        break;
                    }
                    s0_ = s0_.next_;
                    count0_++;
                }
                if (s0_ == null) {
                    // The new entry links to the current head, so the chain grows at the front. It
                    // is adopted as a child before its own children are inserted.
                    s0_ = (insert(new _PyUnicode_EqualToASCIIStringNodeGen.Compare0Data(s0_original)));
                    inliningTarget__ = (s0_);
                    IsSubtypeNode isSubtypeNode__ = s0_.insert(IsSubtypeNode.create());
                    // A new entry is added only while both arguments pass isAnyString and fewer
                    // than three entries were walked, so the compare0 chain holds at most three
                    // entries. The guard is tested with the fresh IsSubtypeNode before publishing,
                    // because that node is what the entry will use later.
                    if (PythonCextUnicodeBuiltins.isAnyString(inliningTarget__, selfObj, INLINED_COMPARE0_GET_CLASS_NODE_, isSubtypeNode__) && PythonCextUnicodeBuiltins.isAnyString(inliningTarget__, they, INLINED_COMPARE0_GET_CLASS_NODE_, isSubtypeNode__) && count0_ < (3)) {
                        s0_.insert((isSubtypeNode__));
                        Objects.requireNonNull(isSubtypeNode__, "Specialization 'compare(Object, Object, Node, GetClassNode, IsSubtypeNode, EqNode, PyObjectIsTrueNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.isSubtypeNode_ = isSubtypeNode__;
                        StringBuiltins.EqNode eqNode__ = s0_.insert(StringBuiltins.EqNode.create());
                        Objects.requireNonNull(eqNode__, "Specialization 'compare(Object, Object, Node, GetClassNode, IsSubtypeNode, EqNode, PyObjectIsTrueNode)' cache 'eqNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.eqNode_ = eqNode__;
                        // The entry is published only if no other thread changed the chain head
                        // since the volatile read. On failure the outer loop starts over from the
                        // new head rather than overwriting that thread's entry.
                        if (COMPARE0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                            state_0 = state_0 | 0b1 /* add-active compare0(Object, Object, Node, GetClassNode, IsSubtypeNode, EqNode, PyObjectIsTrueNode) */;
                            state_0_ = state_0;
                            break;
                        }
                    } else {
                        // The guard failed or the limit was reached, so no compare0 entry is used
                        // and the compare1 specialization is tried next.
                        s0_ = null;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (s0_ != null) {
                return compare(selfObj, they, inliningTarget__, INLINED_COMPARE0_GET_CLASS_NODE_, s0_.isSubtypeNode_, s0_.eqNode_, INLINED_COMPARE0_IS_TRUE_);
            }
            Node inliningTarget__1 = null;
            _PyUnicode_EqualToASCIIStringNodeGen.Compare1Data s1_;
            while (true) {
                int count1_ = 0;
                s1_ = COMPARE1_CACHE_UPDATER.getVolatile(this);
                _PyUnicode_EqualToASCIIStringNodeGen.Compare1Data s1_original = s1_;
                while (s1_ != null) {
                    inliningTarget__1 = (s1_);
                    if (!PythonCextUnicodeBuiltins.isAnyString(inliningTarget__1, selfObj, INLINED_COMPARE1_GET_CLASS_NODE_, s1_.isSubtypeNode_) || !PythonCextUnicodeBuiltins.isAnyString(inliningTarget__1, they, INLINED_COMPARE1_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                        break;
                    }
                    s1_ = s1_.next_;
                    count1_++;
                }
                if (s1_ == null) {
                    s1_ = (insert(new _PyUnicode_EqualToASCIIStringNodeGen.Compare1Data(s1_original)));
                    inliningTarget__1 = (s1_);
                    IsSubtypeNode isSubtypeNode__1 = s1_.insert(IsSubtypeNode.create());
                    // This is the exact negation of the compare0 guard, so for any argument pair
                    // at most one of the two specializations can accept it. The compare1 chain is
                    // limited to three entries in the same way.
                    if (!(PythonCextUnicodeBuiltins.isAnyString(inliningTarget__1, selfObj, INLINED_COMPARE1_GET_CLASS_NODE_, isSubtypeNode__1) && PythonCextUnicodeBuiltins.isAnyString(inliningTarget__1, they, INLINED_COMPARE1_GET_CLASS_NODE_, isSubtypeNode__1)) && count1_ < (3)) {
                        s1_.insert((isSubtypeNode__1));
                        Objects.requireNonNull(isSubtypeNode__1, "Specialization 'compare(Object, Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.isSubtypeNode_ = isSubtypeNode__1;
                        if (COMPARE1_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                            state_0 = state_0 | 0b10 /* add-active compare1(Object, Object, Node, GetClassNode, IsSubtypeNode) */;
                            state_0_ = state_0;
                            break;
                        }
                    } else {
                        s1_ = null;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (s1_ != null) {
                return compare(selfObj, they, inliningTarget__1, INLINED_COMPARE1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
            }
            // Reached when neither chain can take the arguments. One case is two strings arriving
            // after the compare0 chain already holds three entries, since compare1 rejects pairs
            // where both are strings.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfObj, they);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // True when exactly one bit is set. For example, 0b10 & 0b01 is 0, but 0b11 & 0b10
                // is 0b10. A single active specialization whose chain has one entry counts as
                // monomorphic.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    _PyUnicode_EqualToASCIIStringNodeGen.Compare0Data s0_ = compare0_cache;
                    _PyUnicode_EqualToASCIIStringNodeGen.Compare1Data s1_ = compare1_cache;
                    if ((s0_ == null || s0_.next_ == null) &&
                        (s1_ == null || s1_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins._PyUnicode_EqualToASCIIString create() {
            // Returns a fresh, uninitialized node. Its first execution always takes the slow
            // specializing path.
            return new _PyUnicode_EqualToASCIIStringNodeGen();
        }

        @GeneratedBy(PythonCextUnicodeBuiltins._PyUnicode_EqualToASCIIString.class)
        @DenyReplace
        private static final class Compare0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child _PyUnicode_EqualToASCIIStringNodeGen.Compare0Data next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int compare0_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int compare0_state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compare0_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;
            @Node.Child StringBuiltins.EqNode eqNode_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object compare0_isTrue__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compare0_isTrue__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compare0_isTrue__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compare0_isTrue__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compare0_isTrue__field6_;

            Compare0Data(_PyUnicode_EqualToASCIIStringNodeGen.Compare0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives InlineSupport access to this class's private fields, so the static state and
             * reference fields above can be created.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * Same role as Compare0Data for compare1, which needs only the inlined GetClassNode (bits
         * 0 to 16 of compare1_state_0_) and an IsSubtypeNode.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins._PyUnicode_EqualToASCIIString.class)
        @DenyReplace
        private static final class Compare1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child _PyUnicode_EqualToASCIIStringNodeGen.Compare1Data next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int compare1_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compare1_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;

            Compare1Data(_PyUnicode_EqualToASCIIStringNodeGen.Compare1Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

    }

    /**
     * Specializing node for PyUnicode_Compare. Arguments that are both strings use the cached
     * compare with eq/lt nodes, and anything else uses the fallback compare.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Compare.class)
    static final class PyUnicode_CompareNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_Compare {

        /**
         * These updaters let a single static inlined node reach the state field inside whichever
         * entry is used as the inlining target.
         */
        private static final StateField COMPARE0__PY_UNICODE__COMPARE_COMPARE0_STATE_0_UPDATER = StateField.create(Compare0Data.lookup_(), "compare0_state_0_");
        private static final StateField COMPARE1__PY_UNICODE__COMPARE_COMPARE1_STATE_0_UPDATER = StateField.create(Compare1Data.lookup_(), "compare1_state_0_");
        static final ReferenceField<Compare0Data> COMPARE0_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "compare0_cache", Compare0Data.class);
        static final ReferenceField<Compare1Data> COMPARE1_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "compare1_cache", Compare1Data.class);

        /**
         * Bit 0x1 marks the string/string specialization active and bit 0x2 marks the fallback.
         * The field is compilation-final, so a change only takes effect in compiled code after
         * invalidation.
         */
        @CompilationFinal private int state_0_;
        /**
         * The cache heads are written through ReferenceField updaters with compare-and-set, not by
         * plain assignment.
         */
        @Child @UnsafeAccessedField private Compare0Data compare0_cache;
        @Child @UnsafeAccessedField private Compare1Data compare1_cache;

        private PyUnicode_CompareNodeGen() {
        }

        @ExplodeLoop
        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0x1) != 0) {
                    // The loop is unrolled for compilation. This is bounded because the list never
                    // holds more than 3 entries.
                    for (Compare0Data s0_ = compare0_cache; s0_ != null; s0_ = s0_.next_) {
                        // The cache entry is the inlining target, so the inlined GetClassNode
                        // reads and writes the state stored in this entry.
                        Node inliningTarget__ = s0_;
                        if (PythonCextUnicodeBuiltins.isAnyString(inliningTarget__, arg0Value, INLINED_COMPARE0_GET_CLASS_NODE_, s0_.isSubtypeNode_)) {
                            if (PythonCextUnicodeBuiltins.isAnyString(inliningTarget__, arg1Value, INLINED_COMPARE0_GET_CLASS_NODE_, s0_.isSubtypeNode_)) {
                                return PythonCextUnicodeBuiltins.PyUnicode_Compare.compare(arg0Value, arg1Value, inliningTarget__, INLINED_COMPARE0_GET_CLASS_NODE_, s0_.isSubtypeNode_, s0_.eqNode_, s0_.ltNode_, s0_.eqProfile_);
                            }
                        }
                    }
                }
                if ((state_0 & 0x2) != 0) {
                    for (Compare1Data s1_ = compare1_cache; s1_ != null; s1_ = s1_.next_) {
                        Node inliningTarget__1 = s1_;
                        if (!(PythonCextUnicodeBuiltins.isAnyString(inliningTarget__1, arg0Value, INLINED_COMPARE1_GET_CLASS_NODE_, s1_.isSubtypeNode_))
                                        || !(PythonCextUnicodeBuiltins.isAnyString(inliningTarget__1, arg1Value, INLINED_COMPARE1_GET_CLASS_NODE_, s1_.isSubtypeNode_))) {
                            return compare(arg0Value, arg1Value, inliningTarget__1, INLINED_COMPARE1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                        }
                    }
                }
            }
            // No active specialization accepted the arguments. Compiled code is invalidated and
            // specialization continues in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            Compare0Data s0_;
            while (true) {
                int count0_ = 0;
                // A volatile read is needed so that heads published by other threads through the
                // compare-and-set are seen.
                s0_ = COMPARE0_CACHE_UPDATER.getVolatile(this);
                Compare0Data s0_original_ = s0_;
                while (s0_ != null) {
                    inliningTarget__ = s0_;
                    if (PythonCextUnicodeBuiltins.isAnyString(inliningTarget__, arg0Value, INLINED_COMPARE0_GET_CLASS_NODE_, s0_.isSubtypeNode_)
                                    && PythonCextUnicodeBuiltins.isAnyString(inliningTarget__, arg1Value, INLINED_COMPARE0_GET_CLASS_NODE_, s0_.isSubtypeNode_)) {
                        break;
                    }
                    s0_ = s0_.next_;
                    count0_++;
                }
                if (s0_ != null) {
                    break;
                }
                // The new entry becomes the list head and points at the old head. It stays private
                // until the compare-and-set below, so readers never see a half-filled entry.
                s0_ = insert(new Compare0Data(s0_original_));
                inliningTarget__ = s0_;
                IsSubtypeNode isSubtypeNode__ = s0_.insert(IsSubtypeNode.create());
                // The guard is re-checked with the freshly created IsSubtypeNode before anything
                // is published. The entry is dropped when the guard fails or when count0_ reached
                // 3, so the cache never grows past 3 entries (3 non-matching entries scanned gives
                // count0_ = 3, which refuses a fourth).
                if (!((PythonCextUnicodeBuiltins.isAnyString(inliningTarget__, arg0Value, INLINED_COMPARE0_GET_CLASS_NODE_, isSubtypeNode__))
                                && (PythonCextUnicodeBuiltins.isAnyString(inliningTarget__, arg1Value, INLINED_COMPARE0_GET_CLASS_NODE_, isSubtypeNode__))) || count0_ >= 3) {
                    s0_ = null;
                    break;
                }
                Objects.requireNonNull(s0_.insert(isSubtypeNode__),
                                "Specialization 'compare(Object, Object, Node, GetClassNode, IsSubtypeNode, EqNode, LtNode, ConditionProfile)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.isSubtypeNode_ = isSubtypeNode__;
                StringBuiltins.EqNode eqNode__ = s0_.insert(StringBuiltins.EqNode.create());
                Objects.requireNonNull(eqNode__,
                                "Specialization 'compare(Object, Object, Node, GetClassNode, IsSubtypeNode, EqNode, LtNode, ConditionProfile)' cache 'eqNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.eqNode_ = eqNode__;
                StringBuiltins.LtNode ltNode__ = s0_.insert(StringBuiltins.LtNode.create());
                Objects.requireNonNull(ltNode__,
                                "Specialization 'compare(Object, Object, Node, GetClassNode, IsSubtypeNode, EqNode, LtNode, ConditionProfile)' cache 'ltNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.ltNode_ = ltNode__;
                // The profile is not a node, so it is stored without insert.
                ConditionProfile eqProfile__ = ConditionProfile.create();
                Objects.requireNonNull(eqProfile__,
                                "Specialization 'compare(Object, Object, Node, GetClassNode, IsSubtypeNode, EqNode, LtNode, ConditionProfile)' cache 'eqProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.eqProfile_ = eqProfile__;
                // Publishing is a compare-and-set on the list head. If another thread replaced the
                // head meanwhile, the entry built here is discarded and the outer loop rescans
                // from the new head.
                if (COMPARE0_CACHE_UPDATER.compareAndSet(this, s0_original_, s0_)) {
                    // The state bit is set only after the entry is reachable from compare0_cache.
                    // execute tests the bit before walking the list, so the bit must never be set
                    // ahead of the list.
                    state_0 = state_0 | 0x1 /* is-active compare(Object, Object, Node, GetClassNode, IsSubtypeNode, EqNode, LtNode, ConditionProfile) */;
                    state_0_ = state_0;
                    break;
                }
            }
            // inliningTarget__ is the entry that matched or was just published, so the inlined
            // nodes see that entry's state.
            if (s0_ != null) {
                return PythonCextUnicodeBuiltins.PyUnicode_Compare.compare(arg0Value, arg1Value, inliningTarget__, INLINED_COMPARE0_GET_CLASS_NODE_, s0_.isSubtypeNode_, s0_.eqNode_, s0_.ltNode_, s0_.eqProfile_);
            }
            // This point is reached only when the string/string cache did not accept the
            // arguments.
            Node inliningTarget__1 = null;
            Compare1Data s1_;
            while (true) {
                int count1_ = 0;
                s1_ = COMPARE1_CACHE_UPDATER.getVolatile(this);
                Compare1Data s1_original_ = s1_;
                while (s1_ != null) {
                    inliningTarget__1 = s1_;
                    if (!(PythonCextUnicodeBuiltins.isAnyString(inliningTarget__1, arg0Value, INLINED_COMPARE1_GET_CLASS_NODE_, s1_.isSubtypeNode_))
                                    || !(PythonCextUnicodeBuiltins.isAnyString(inliningTarget__1, arg1Value, INLINED_COMPARE1_GET_CLASS_NODE_, s1_.isSubtypeNode_))) {
                        break;
                    }
                    s1_ = s1_.next_;
                    count1_++;
                }
                if (s1_ != null) {
                    break;
                }
                s1_ = insert(new Compare1Data(s1_original_));
                inliningTarget__1 = s1_;
                IsSubtypeNode isSubtypeNode__1 = s1_.insert(IsSubtypeNode.create());
                // Guard for the fallback is inverted: this entry is only kept when at least one
                // argument is not any string. If both are strings but the first cache already
                // holds 3 entries and none of them matched, neither cache accepts and execution
                // ends in the exception below.
                if ((PythonCextUnicodeBuiltins.isAnyString(inliningTarget__1, arg0Value, INLINED_COMPARE1_GET_CLASS_NODE_, isSubtypeNode__1))
                                && (PythonCextUnicodeBuiltins.isAnyString(inliningTarget__1, arg1Value, INLINED_COMPARE1_GET_CLASS_NODE_, isSubtypeNode__1)) || count1_ >= 3) {
                    s1_ = null;
                    break;
                }
                Objects.requireNonNull(s1_.insert(isSubtypeNode__1),
                                "Specialization 'compare(Object, Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.isSubtypeNode_ = isSubtypeNode__1;
                if (COMPARE1_CACHE_UPDATER.compareAndSet(this, s1_original_, s1_)) {
                    state_0 = state_0 | 0x2 /* is-active compare(Object, Object, Node, GetClassNode, IsSubtypeNode) */;
                    state_0_ = state_0;
                    break;
                }
            }
            if (s1_ != null) {
                return compare(arg0Value, arg1Value, inliningTarget__1, INLINED_COMPARE1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
            }
            // Reached when neither cache accepted or created an entry for these arguments.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{arg0Value, arg1Value});
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            }
            // This test is true when exactly one specialization bit is set. For example, 0x1 & 0x0
            // = 0 is monomorphic, while 0x3 & 0x2 = 2 is polymorphic. Even with one bit set, more
            // than one cache entry still counts as polymorphic.
            if ((state & (state - 1)) == 0) {
                Compare0Data s0 = compare0_cache;
                Compare1Data s1 = compare1_cache;
                if ((s0 == null || s0.next_ == null) && (s1 == null || s1.next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Each call returns a new node with empty state and caches.
         */
        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_Compare create() {
            return new PyUnicode_CompareNodeGen();
        }

        /**
         * One static inlined GetClassNode serves every cache entry. Its state lives in bits 0..16
         * of the entry's compare0_state_0_, and its child node lives in
         * compare0_getClassNode__field1_. For this reason the entry itself must be passed as the
         * inlining target.
         */
        private static final GetClassNode INLINED_COMPARE0_GET_CLASS_NODE_ = GetClassNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(GetClassNode.class, PyUnicode_CompareNodeGen.COMPARE0__PY_UNICODE__COMPARE_COMPARE0_STATE_0_UPDATER.subUpdater(0, 17), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(PyUnicode_CompareNodeGen.Compare0Data.lookup_(), "compare0_getClassNode__field1_", com.oracle.truffle.api.nodes.Node.class)));
        private static final GetClassNode INLINED_COMPARE1_GET_CLASS_NODE_ = GetClassNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(GetClassNode.class, PyUnicode_CompareNodeGen.COMPARE1__PY_UNICODE__COMPARE_COMPARE1_STATE_0_UPDATER.subUpdater(0, 17), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(PyUnicode_CompareNodeGen.Compare1Data.lookup_(), "compare1_getClassNode__field1_", com.oracle.truffle.api.nodes.Node.class)));

        /**
         * One cache entry for the string/string specialization. Entries form a singly linked list
         * through next_, with the newest entry first.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Compare.class)
        @DenyReplace
        private static final class Compare0Data extends Node implements SpecializationDataNode {

            @Child Compare0Data next_;
            /**
             * Holds the bits of the inlined GetClassNode for this entry.
             */
            @CompilationFinal @UnsafeAccessedField private int compare0_state_0_;
            @UnsafeAccessedField @Child private Node compare0_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;
            @Child StringBuiltins.EqNode eqNode_;
            @Child StringBuiltins.LtNode ltNode_;
            @CompilationFinal ConditionProfile eqProfile_;

            Compare0Data(Compare0Data next_) {
                this.next_ = next_;
            }

            /**
             * Entries report NONE so that they do not affect the cost reported by the owning node.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * One cache entry for the fallback specialization. It only carries the subtype check and
         * the inlined GetClassNode state.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Compare.class)
        @DenyReplace
        private static final class Compare1Data extends Node implements SpecializationDataNode {

            @Child Compare1Data next_;
            @CompilationFinal @UnsafeAccessedField private int compare1_state_0_;
            @UnsafeAccessedField @Child private Node compare1_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;

            Compare1Data(Compare1Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
    }

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Tailmatch.class)
    @SuppressWarnings("javadoc")
    static final class PyUnicode_TailmatchNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_Tailmatch {

        /**
         * Cache entry holding an IsSubtypeNode and the state of an inlined GetClassNode, linked
         * through next_.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Tailmatch.class)
        @DenyReplace
        private static final class FindData extends Node implements SpecializationDataNode {

            @Child FindData next_;
            @CompilationFinal @UnsafeAccessedField private int find_state_0_;
            @UnsafeAccessedField @Child private Node find_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;

            FindData(FindData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        private static final StateField TAILMATCH0__PY_UNICODE__TAILMATCH_TAILMATCH0_STATE_0_UPDATER = StateField.create(Tailmatch0Data.lookup_(), "tailmatch0_state_0_");
        private static final StateField TAILMATCH1__PY_UNICODE__TAILMATCH_TAILMATCH1_STATE_0_UPDATER = StateField.create(Tailmatch1Data.lookup_(), "tailmatch1_state_0_");
        private static final StateField FIND__PY_UNICODE__TAILMATCH_FIND_STATE_0_UPDATER = StateField.create(FindData.lookup_(), "find_state_0_");
        static final ReferenceField<Tailmatch0Data> TAILMATCH0_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "tailmatch0_cache", Tailmatch0Data.class);
        static final ReferenceField<Tailmatch1Data> TAILMATCH1_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "tailmatch1_cache", Tailmatch1Data.class);
        static final ReferenceField<FindData> FIND_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "find_cache", FindData.class);

        /**
         * The inlined nodes of Tailmatch0Data share one int of state: lookupAttr uses bits 0..4,
         * the slice node bits 5..9 and getClass bits 10..26. That is 5 + 5 + 17 = 27 of 32 bits,
         * so the ranges must not overlap if one of them grows.
         */
        private static final PyObjectLookupAttr INLINED_TAILMATCH0_LOOKUP_ATTR_NODE_ = PyObjectLookupAttrNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, PyUnicode_TailmatchNodeGen.TAILMATCH0__PY_UNICODE__TAILMATCH_TAILMATCH0_STATE_0_UPDATER.subUpdater(0, 5), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch0Data.lookup_(), "tailmatch0_lookupAttrNode__field1_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch0Data.lookup_(), "tailmatch0_lookupAttrNode__field2_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch0Data.lookup_(), "tailmatch0_lookupAttrNode__field3_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch0Data.lookup_(), "tailmatch0_lookupAttrNode__field4_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch0Data.lookup_(), "tailmatch0_lookupAttrNode__field5_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch0Data.lookup_(), "tailmatch0_lookupAttrNode__field6_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch0Data.lookup_(), "tailmatch0_lookupAttrNode__field7_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch0Data.lookup_(), "tailmatch0_lookupAttrNode__field8_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch0Data.lookup_(), "tailmatch0_lookupAttrNode__field9_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch0Data.lookup_(), "tailmatch0_lookupAttrNode__field10_", com.oracle.truffle.api.nodes.Node.class)));
        private static final PySliceNew INLINED_TAILMATCH0_SLICE_NODE_ = PySliceNewNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(PySliceNew.class, PyUnicode_TailmatchNodeGen.TAILMATCH0__PY_UNICODE__TAILMATCH_TAILMATCH0_STATE_0_UPDATER.subUpdater(5, 5), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch0Data.lookup_(), "tailmatch0_sliceNode__field1_", com.oracle.truffle.api.nodes.Node.class)));
        private static final GetClassNode INLINED_TAILMATCH0_GET_CLASS_NODE_ = GetClassNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(GetClassNode.class, PyUnicode_TailmatchNodeGen.TAILMATCH0__PY_UNICODE__TAILMATCH_TAILMATCH0_STATE_0_UPDATER.subUpdater(10, 17), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch0Data.lookup_(), "tailmatch0_getClassNode__field1_", com.oracle.truffle.api.nodes.Node.class)));
        private static final PyObjectLookupAttr INLINED_TAILMATCH1_LOOKUP_ATTR_NODE_ = PyObjectLookupAttrNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, PyUnicode_TailmatchNodeGen.TAILMATCH1__PY_UNICODE__TAILMATCH_TAILMATCH1_STATE_0_UPDATER.subUpdater(0, 5), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch1Data.lookup_(), "tailmatch1_lookupAttrNode__field1_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch1Data.lookup_(), "tailmatch1_lookupAttrNode__field2_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch1Data.lookup_(), "tailmatch1_lookupAttrNode__field3_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch1Data.lookup_(), "tailmatch1_lookupAttrNode__field4_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch1Data.lookup_(), "tailmatch1_lookupAttrNode__field5_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch1Data.lookup_(), "tailmatch1_lookupAttrNode__field6_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch1Data.lookup_(), "tailmatch1_lookupAttrNode__field7_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch1Data.lookup_(), "tailmatch1_lookupAttrNode__field8_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch1Data.lookup_(), "tailmatch1_lookupAttrNode__field9_", com.oracle.truffle.api.nodes.Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Tailmatch1Data.lookup_(), "tailmatch1_lookupAttrNode__field10_", com.oracle.truffle.api.nodes.Node.class)));

        @Child @InlineSupport.UnsafeAccessedField private Tailmatch0Data tailmatch0_cache;
        @Child @InlineSupport.UnsafeAccessedField private Tailmatch1Data tailmatch1_cache;
        @Child @InlineSupport.UnsafeAccessedField private FindData find_cache;

        private @CompilerDirectives.CompilationFinal int state_0_;

        private PyUnicode_TailmatchNodeGen() {
        }

        /**
         * The inlined PySliceNew uses 5 state bits starting at bit 5, that is bits 5 to 9.
         */
        private static final PySliceNew INLINED_TAILMATCH1_SLICE_NODE_ = PySliceNewNodeGen.inline(InlineSupport.InlineTarget.create(PySliceNew.class, TAILMATCH1__PY_UNICODE__TAILMATCH_TAILMATCH1_STATE_0_UPDATER.subUpdater(5, 5), InlineSupport.ReferenceField.create(Tailmatch1Data.lookup_(), "tailmatch1_sliceNode__field1_", Node.class)));
        /**
         * The inlined GetClassNode uses 17 state bits starting at bit 10, that is bits 10 to 26,
         * so it does not overlap the slice node's range.
         */
        private static final GetClassNode INLINED_TAILMATCH1_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, TAILMATCH1__PY_UNICODE__TAILMATCH_TAILMATCH1_STATE_0_UPDATER.subUpdater(10, 17), InlineSupport.ReferenceField.create(Tailmatch1Data.lookup_(), "tailmatch1_getClassNode__field1_", Node.class)));
        /**
         * In FindData only the GetClassNode is inlined, so it takes bits 0 to 16 of find_state_0_.
         */
        private static final GetClassNode INLINED_FIND_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, FIND__PY_UNICODE__TAILMATCH_FIND_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(FindData.lookup_(), "find_getClassNode__field1_", Node.class)));

        /**
         * Each cache list holds at most three entries, which keeps these loops bounded for
         * unrolling.
         */
        @ExplodeLoop
        @Override
        public Object execute(Object str, Object sub, Object start, Object end, Object direction) {
            int state_0 = state_0_;
            // Bits 0 to 2 mark the active specializations: bit 0 is the EndsWith tailmatch, bit 1
            // the StartsWith tailmatch, bit 2 find. When all three are clear, nothing has been
            // specialized yet.
            if ((state_0 & 0b111) != 0 /* is-active tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, EndsWithNode, GetClassNode, IsSubtypeNode) || tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, StartsWithNode, GetClassNode, IsSubtypeNode) || find(Object, Object, Object, Object, Object, Node, GetClassNode, IsSubtypeNode) */) {
                // Bits 3-4, 5-6 and 7-8 hold the implicit-long cast codes recorded for start, end
                // and direction. Only the argument types already seen are accepted, and any other
                // type drops to specialization.
                if ((state_0 & 0b11) != 0 /* is-active tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, EndsWithNode, GetClassNode, IsSubtypeNode) || tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, StartsWithNode, GetClassNode, IsSubtypeNode) */ && PythonTypesGen.isImplicitLong((state_0 & 0b11000) >>> 3 /* extractRange(state_0, 3, 2) */, start)) {
                    long startImplicitLong = PythonTypesGen.asImplicitLong((state_0 & 0b11000) >>> 3 /* extractRange(state_0, 3, 2) */, start);
                    if (PythonTypesGen.isImplicitLong((state_0 & 0b1100000) >>> 5 /* extractRange(state_0, 5, 2) */, end)) {
                        long endImplicitLong = PythonTypesGen.asImplicitLong((state_0 & 0b1100000) >>> 5 /* extractRange(state_0, 5, 2) */, end);
                        if (PythonTypesGen.isImplicitLong((state_0 & 0b110000000) >>> 7 /* extractRange(state_0, 7, 2) */, direction)) {
                            long directionImplicitLong = PythonTypesGen.asImplicitLong((state_0 & 0b110000000) >>> 7 /* extractRange(state_0, 7, 2) */, direction);
                            if ((state_0 & 0b1) != 0 /* is-active tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, EndsWithNode, GetClassNode, IsSubtypeNode) */) {
                                for (Tailmatch0Data s0_ = tailmatch0_cache; s0_ != null; s0_ = s0_.next_) {
                                    // The entry itself is the inlining target. The inlined
                                    // GetClassNode and PySliceNew keep their state in this entry's
                                    // fields.
                                    Node inliningTarget = (Node) s0_;
                                    if (PythonCextUnicodeBuiltins.isAnyString(inliningTarget, str, INLINED_TAILMATCH0_GET_CLASS_NODE_, s0_.isSubtypeNode_) && PythonCextUnicodeBuiltins.isAnyString(inliningTarget, sub, INLINED_TAILMATCH0_GET_CLASS_NODE_, s0_.isSubtypeNode_)) {
                                        // Positive directions use the EndsWith entries. Zero and
                                        // negative directions fall to the StartsWith entries
                                        // below.
                                        if (directionImplicitLong > 0L) {
                                            return tailmatch(str, sub, startImplicitLong, endImplicitLong, directionImplicitLong, inliningTarget, INLINED_TAILMATCH0_LOOKUP_ATTR_NODE_, INLINED_TAILMATCH0_SLICE_NODE_, s0_.callNode_, s0_.endsWith_, INLINED_TAILMATCH0_GET_CLASS_NODE_, s0_.isSubtypeNode_);
                                        }
                                    }
                                }
                            }
                            if ((state_0 & 0b10) != 0 /* is-active tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, StartsWithNode, GetClassNode, IsSubtypeNode) */) {
                                for (Tailmatch1Data s1_ = tailmatch1_cache; s1_ != null; s1_ = s1_.next_) {
                                    Node inliningTarget1 = (Node) s1_;
                                    if (PythonCextUnicodeBuiltins.isAnyString(inliningTarget1, str, INLINED_TAILMATCH1_GET_CLASS_NODE_, s1_.isSubtypeNode_) && PythonCextUnicodeBuiltins.isAnyString(inliningTarget1, sub, INLINED_TAILMATCH1_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                                        if (directionImplicitLong <= 0L) {
                                            return tailmatch(str, sub, startImplicitLong, endImplicitLong, directionImplicitLong, inliningTarget1, INLINED_TAILMATCH1_LOOKUP_ATTR_NODE_, INLINED_TAILMATCH1_SLICE_NODE_, s1_.callNode_, s1_.startsWith_, INLINED_TAILMATCH1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This check is also reached when the tailmatch guards fail, so a call with
                // non-string str or sub still finds its find entry.
                if ((state_0 & 0b100) != 0 /* is-active find(Object, Object, Object, Object, Object, Node, GetClassNode, IsSubtypeNode) */) {
                    for (FindData s2_ = find_cache; s2_ != null; s2_ = s2_.next_) {
                        Node inliningTarget2 = (Node) s2_;
                        if (!PythonCextUnicodeBuiltins.isAnyString(inliningTarget2, str, INLINED_FIND_GET_CLASS_NODE_, s2_.isSubtypeNode_) || !PythonCextUnicodeBuiltins.isAnyString(inliningTarget2, sub, INLINED_FIND_GET_CLASS_NODE_, s2_.isSubtypeNode_)) {
                            return find(str, sub, start, end, direction, inliningTarget2, INLINED_FIND_GET_CLASS_NODE_, s2_.isSubtypeNode_);
                        }
                    }
                }
            }
            // The state is about to change, so compiled code built on the old state is invalidated
            // before specializing.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(str, sub, start, end, direction);
        }

        private Object executeAndSpecialize(Object str, Object sub, Object start, Object end, Object direction) {
            // Read once and updated locally. The combined value is written back only after a cache
            // entry is found or published.
            int state_0 = state_0_;
            int startCast_;
            int endCast_;
            int directionCast_;
            // Tailmatch is tried only when all three numeric arguments have an implicit-long cast.
            // The cast codes, each below 4, are kept for the state bits.
            if ((startCast_ = PythonTypesGen.specializeImplicitLong(start)) != 0 && (endCast_ = PythonTypesGen.specializeImplicitLong(end)) != 0 && (directionCast_ = PythonTypesGen.specializeImplicitLong(direction)) != 0) {
                long startImplicitLong = PythonTypesGen.asImplicitLong(startCast_, start);
                long endImplicitLong = PythonTypesGen.asImplicitLong(endCast_, end);
                long directionImplicitLong = PythonTypesGen.asImplicitLong(directionCast_, direction);
                Node inliningTarget = null;
                Tailmatch0Data s0_;
                // retried whenever another thread replaced the cache head in between
                while (true) {
                    // Counts the entries scanned, so a list that already holds three entries gets
                    // no new one.
                    int count0_ = 0;
                    s0_ = TAILMATCH0_CACHE_UPDATER.getVolatile(this);
                    Tailmatch0Data s0_original = s0_;
                    while (s0_ != null) {
                        inliningTarget = (Node) s0_;
                        if (PythonCextUnicodeBuiltins.isAnyString(inliningTarget, str, INLINED_TAILMATCH0_GET_CLASS_NODE_, s0_.isSubtypeNode_) && PythonCextUnicodeBuiltins.isAnyString(inliningTarget, sub, INLINED_TAILMATCH0_GET_CLASS_NODE_, s0_.isSubtypeNode_) && directionImplicitLong > 0L) {
                            break;
                        }
                        s0_ = s0_.next_;
                        count0_++;
                    }
                    if (s0_ != null) {
                        // An existing entry matched, but the active bit or these cast bits may not
                        // yet be set, for example after another thread published the entry first
                        // or when a new argument type is seen. OR-ing only ever adds bits, so cast
                        // types accepted earlier stay accepted.
                        state_0 = state_0 | ((startCast_ | (endCast_ << 2) | (directionCast_ << 4)) << 3) | 0b1 /* add-active tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, EndsWithNode, GetClassNode, IsSubtypeNode) */;
                        state_0_ = state_0;
                        break;
                    }
                    s0_ = insert(new Tailmatch0Data(s0_original));
                    inliningTarget = (Node) s0_;
                    IsSubtypeNode isSubtypeNode__ = (IsSubtypeNode) s0_.insert((IsSubtypeNode.create()));
                    // The new entry is attached to this node before its guards are checked. If a
                    // guard fails or three entries already exist, it is dropped without ever being
                    // published. A direction of exactly 0 fails here and goes to the StartsWith
                    // cache instead.
                    if (!PythonCextUnicodeBuiltins.isAnyString(inliningTarget, str, INLINED_TAILMATCH0_GET_CLASS_NODE_, isSubtypeNode__) || !PythonCextUnicodeBuiltins.isAnyString(inliningTarget, sub, INLINED_TAILMATCH0_GET_CLASS_NODE_, isSubtypeNode__) || directionImplicitLong <= 0L || count0_ >= 3) {
                        s0_ = null;
                        break;
                    }
                    CallNode callNode__ = s0_.insert(CallNode.create());
                    // Cache initializers must not yield null. A null here fails at once instead of
                    // being stored as a seemingly valid cache value.
                    callNode__ = (CallNode) Objects.requireNonNull((callNode__), "Specialization 'tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, EndsWithNode, GetClassNode, IsSubtypeNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.callNode_ = (callNode__);
                    StringBuiltins.EndsWithNode endsWith__ = s0_.insert((StringBuiltins.EndsWithNode.create()));
                    endsWith__ = (StringBuiltins.EndsWithNode) Objects.requireNonNull((endsWith__), "Specialization 'tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, EndsWithNode, GetClassNode, IsSubtypeNode)' cache 'endsWith' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.endsWith_ = (endsWith__);
                    // The subtype node created before the guard check is kept only now that the
                    // entry is accepted.
                    s0_.isSubtypeNode_ = (Objects.requireNonNull((s0_.insert((isSubtypeNode__))), "Specialization 'tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, EndsWithNode, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                    // Publishes the new entry as the list head only if no other thread changed the
                    // head since it was read. Otherwise the entry built here is discarded.
                    if (!TAILMATCH0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                        continue;
                    }
                    state_0 = state_0 | ((startCast_ | (endCast_ << 2) | (directionCast_ << 4)) << 3) | 0b1 /* add-active tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, EndsWithNode, GetClassNode, IsSubtypeNode) */;
                    state_0_ = state_0;
                    break;
                }
                if (s0_ != null) {
                    // Null means the guards failed or the cache was full. In that case the
                    // StartsWith cache is tried next, and then find.
                    return tailmatch(str, sub, startImplicitLong, endImplicitLong, directionImplicitLong, inliningTarget, INLINED_TAILMATCH0_LOOKUP_ATTR_NODE_, INLINED_TAILMATCH0_SLICE_NODE_, s0_.callNode_, s0_.endsWith_, INLINED_TAILMATCH0_GET_CLASS_NODE_, s0_.isSubtypeNode_);
                }
                Node inliningTarget1 = null;
                Tailmatch1Data s1_;
                while (true) {
                    int count1_ = 0;
                    s1_ = TAILMATCH1_CACHE_UPDATER.getVolatile(this);
                    Tailmatch1Data s1_original = s1_;
                    while (s1_ != null) {
                        inliningTarget1 = (Node) s1_;
                        if (PythonCextUnicodeBuiltins.isAnyString(inliningTarget1, str, INLINED_TAILMATCH1_GET_CLASS_NODE_, s1_.isSubtypeNode_) && PythonCextUnicodeBuiltins.isAnyString(inliningTarget1, sub, INLINED_TAILMATCH1_GET_CLASS_NODE_, s1_.isSubtypeNode_) && directionImplicitLong <= 0L) {
                            break;
                        }
                        s1_ = s1_.next_;
                        count1_++;
                    }
                    if (s1_ != null) {
                        // Same as the EndsWith case, but bit 1 records the StartsWith
                        // specialization.
                        state_0 = state_0 | ((startCast_ | (endCast_ << 2) | (directionCast_ << 4)) << 3) | 0b10 /* add-active tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, StartsWithNode, GetClassNode, IsSubtypeNode) */;
                        state_0_ = state_0;
                        break;
                    }
                    s1_ = insert(new Tailmatch1Data(s1_original));
                    inliningTarget1 = (Node) s1_;
                    IsSubtypeNode isSubtypeNode__1 = (IsSubtypeNode) s1_.insert((IsSubtypeNode.create()));
                    // The mirror image of the EndsWith guard: a direction of 0 or below is
                    // accepted, and a positive one is rejected. Every long direction is therefore
                    // handled by exactly one of the two tailmatch caches.
                    if (!PythonCextUnicodeBuiltins.isAnyString(inliningTarget1, str, INLINED_TAILMATCH1_GET_CLASS_NODE_, isSubtypeNode__1) || !PythonCextUnicodeBuiltins.isAnyString(inliningTarget1, sub, INLINED_TAILMATCH1_GET_CLASS_NODE_, isSubtypeNode__1) || directionImplicitLong > 0L || count1_ >= 3) {
                        s1_ = null;
                        break;
                    }
                    CallNode callNode__1 = s1_.insert(CallNode.create());
                    callNode__1 = (CallNode) Objects.requireNonNull((callNode__1), "Specialization 'tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, StartsWithNode, GetClassNode, IsSubtypeNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.callNode_ = (callNode__1);
                    StringBuiltins.StartsWithNode startsWith__ = s1_.insert((StringBuiltins.StartsWithNode.create()));
                    startsWith__ = (StringBuiltins.StartsWithNode) Objects.requireNonNull((startsWith__), "Specialization 'tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, StartsWithNode, GetClassNode, IsSubtypeNode)' cache 'startsWith' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.startsWith_ = (startsWith__);
                    s1_.isSubtypeNode_ = (Objects.requireNonNull((s1_.insert((isSubtypeNode__1))), "Specialization 'tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, StartsWithNode, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                    // A lost race on the list head restarts the scan, so an entry another thread
                    // just added can be reused.
                    if (!TAILMATCH1_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                        continue;
                    }
                    state_0 = state_0 | ((startCast_ | (endCast_ << 2) | (directionCast_ << 4)) << 3) | 0b10 /* add-active tailmatch(Object, Object, long, long, long, Node, PyObjectLookupAttr, PySliceNew, CallNode, StartsWithNode, GetClassNode, IsSubtypeNode) */;
                    state_0_ = state_0;
                    break;
                }
                if (s1_ != null) {
                    return tailmatch(str, sub, startImplicitLong, endImplicitLong, directionImplicitLong, inliningTarget1, INLINED_TAILMATCH1_LOOKUP_ATTR_NODE_, INLINED_TAILMATCH1_SLICE_NODE_, s1_.callNode_, s1_.startsWith_, INLINED_TAILMATCH1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                }
            }
            Node inliningTarget2 = null;
            FindData s2_;
            while (true) {
                int count2_ = 0;
                s2_ = FIND_CACHE_UPDATER.getVolatile(this);
                FindData s2_original = s2_;
                while (s2_ != null) {
                    inliningTarget2 = (Node) s2_;
                    if (!PythonCextUnicodeBuiltins.isAnyString(inliningTarget2, str, INLINED_FIND_GET_CLASS_NODE_, s2_.isSubtypeNode_) || !PythonCextUnicodeBuiltins.isAnyString(inliningTarget2, sub, INLINED_FIND_GET_CLASS_NODE_, s2_.isSubtypeNode_)) {
                        break;
                    }
                    s2_ = s2_.next_;
                    count2_++;
                }
                if (s2_ != null) {
                    break;
                }
                s2_ = insert(new FindData(s2_original));
                inliningTarget2 = (Node) s2_;
                IsSubtypeNode isSubtypeNode__2 = (IsSubtypeNode) s2_.insert((IsSubtypeNode.create()));
                // The guard is inverted compared with tailmatch. find takes only calls where str
                // or sub is not any kind of string, so an all-string call is rejected here.
                if (PythonCextUnicodeBuiltins.isAnyString(inliningTarget2, str, INLINED_FIND_GET_CLASS_NODE_, isSubtypeNode__2) && PythonCextUnicodeBuiltins.isAnyString(inliningTarget2, sub, INLINED_FIND_GET_CLASS_NODE_, isSubtypeNode__2) || count2_ >= 3) {
                    s2_ = null;
                    break;
                }
                s2_.isSubtypeNode_ = (Objects.requireNonNull((s2_.insert((isSubtypeNode__2))), "Specialization 'find(Object, Object, Object, Object, Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                // A failed compare-and-set falls through to the next pass of the loop, which
                // rescans the list from the new head.
                if (FIND_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                    // Bit 2 marks find as active. find receives its arguments unconverted, so no
                    // cast bits are recorded for it.
                    state_0 = state_0 | (1 << 2) /* add-active find(Object, Object, Object, Object, Object, Node, GetClassNode, IsSubtypeNode) */;
                    state_0_ = state_0;
                    break;
                }
            }
            if (s2_ != null) {
                return find(str, sub, start, end, direction, inliningTarget2, INLINED_FIND_GET_CLASS_NODE_, s2_.isSubtypeNode_);
            }
            // Reached when str and sub are both strings but start, end or direction cannot be
            // taken as a long. It is also reached when every cache is full at three entries. There
            // is one null per argument.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null}, new Object[]{str, sub, start, end, direction});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Only the low three bits, one per specialization, count for the cost. Any higher bits
            // of `state_0_` are ignored here.
            if ((state_0 & 0b111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if (((state_0 & 0b111) & ((state_0 & 0b111) - 1)) == 0 /* is-single-active */) {
                    PyUnicode_TailmatchNodeGen.Tailmatch0Data s0_ = this.tailmatch0_cache;
                    PyUnicode_TailmatchNodeGen.Tailmatch1Data s1_ = this.tailmatch1_cache;
                    PyUnicode_TailmatchNodeGen.FindData s2_ = this.find_cache;
                    // Monomorphic only when the single active specialization's chain, and every
                    // other chain, holds at most one entry.
                    if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null) && (s2_ == null || s2_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_Tailmatch create() {
            return new PyUnicode_TailmatchNodeGen();
        }

        /**
         * Cache entry for `tailmatch0`. It holds an EndsWithNode and a CallNode. The numbered
         * `lookupAttrNode` and `sliceNode` fields are backing storage for inlined nodes and must
         * not be read directly.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Tailmatch.class)
        @DenyReplace
        private static final class Tailmatch0Data extends Node implements SpecializationDataNode {

            @Child Tailmatch0Data next_;
            @CompilationFinal @UnsafeAccessedField private int tailmatch0_state_0_;
            @Child @UnsafeAccessedField private Node tailmatch0_lookupAttrNode__field1_;
            @Child @UnsafeAccessedField private Node tailmatch0_lookupAttrNode__field2_;
            @Child @UnsafeAccessedField private Node tailmatch0_lookupAttrNode__field3_;
            @Child @UnsafeAccessedField private Node tailmatch0_lookupAttrNode__field4_;
            @Child @UnsafeAccessedField private Node tailmatch0_lookupAttrNode__field5_;
            @Child @UnsafeAccessedField private Node tailmatch0_lookupAttrNode__field6_;
            @Child @UnsafeAccessedField private Node tailmatch0_lookupAttrNode__field7_;
            @Child @UnsafeAccessedField private Node tailmatch0_lookupAttrNode__field8_;
            @Child @UnsafeAccessedField private Node tailmatch0_lookupAttrNode__field9_;
            @Child @UnsafeAccessedField private Node tailmatch0_lookupAttrNode__field10_;
            @Child @UnsafeAccessedField private Node tailmatch0_sliceNode__field1_;
            @Child CallNode callNode_;
            @Child StringBuiltins.EndsWithNode endsWith_;
            @Child @UnsafeAccessedField private Node tailmatch0_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;

            Tailmatch0Data(PyUnicode_TailmatchNodeGen.Tailmatch0Data next_) {
                this.next_ = next_;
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
         * Cache entry for `tailmatch1`, laid out like `Tailmatch0Data` but holding a
         * StartsWithNode.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Tailmatch.class)
        @DenyReplace
        private static final class Tailmatch1Data extends Node implements SpecializationDataNode {

            @Child Tailmatch1Data next_;
            @CompilationFinal @UnsafeAccessedField private int tailmatch1_state_0_;
            @Child @UnsafeAccessedField private Node tailmatch1_lookupAttrNode__field1_;
            @Child @UnsafeAccessedField private Node tailmatch1_lookupAttrNode__field2_;
            @Child @UnsafeAccessedField private Node tailmatch1_lookupAttrNode__field3_;
            @Child @UnsafeAccessedField private Node tailmatch1_lookupAttrNode__field4_;
            @Child @UnsafeAccessedField private Node tailmatch1_lookupAttrNode__field5_;
            @Child @UnsafeAccessedField private Node tailmatch1_lookupAttrNode__field6_;
            @Child @UnsafeAccessedField private Node tailmatch1_lookupAttrNode__field7_;
            @Child @UnsafeAccessedField private Node tailmatch1_lookupAttrNode__field8_;
            @Child @UnsafeAccessedField private Node tailmatch1_lookupAttrNode__field9_;
            @Child @UnsafeAccessedField private Node tailmatch1_lookupAttrNode__field10_;
            @Child @UnsafeAccessedField private Node tailmatch1_sliceNode__field1_;
            @Child CallNode callNode_;
            @Child StringBuiltins.StartsWithNode startsWith_;
            @Child @UnsafeAccessedField private Node tailmatch1_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;

            Tailmatch1Data(PyUnicode_TailmatchNodeGen.Tailmatch1Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
    }

    /**
     * Two specializations picked by the kind of `s`. `encode0` covers str and str subclasses and
     * carries an EncodeNode. `encode1` covers everything else. Each keeps a linked cache chain of
     * at most three entries, and bit 0b1 or 0b10 of `state_0_` marks it as active.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_AsEncodedString.class)
    static final class PyUnicode_AsEncodedStringNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_AsEncodedString {

        /**
         * The inlined GetClassNode keeps its state bits inside each cache entry's own int field.
         * These updaters give access to that field.
         */
        private static final StateField ENCODE0__PY_UNICODE__AS_ENCODED_STRING_ENCODE0_STATE_0_UPDATER = StateField.create(PyUnicode_AsEncodedStringNodeGen.Encode0Data.lookup_(), "encode0_state_0_");
        private static final StateField ENCODE1__PY_UNICODE__AS_ENCODED_STRING_ENCODE1_STATE_0_UPDATER = StateField.create(PyUnicode_AsEncodedStringNodeGen.Encode1Data.lookup_(), "encode1_state_0_");

        /**
         * Field handles for the cache heads. executeAndSpecialize reads them volatile and
         * publishes new entries with compare-and-set.
         */
        static final ReferenceField<PyUnicode_AsEncodedStringNodeGen.Encode0Data> ENCODE0_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "encode0_cache",
                        PyUnicode_AsEncodedStringNodeGen.Encode0Data.class);
        static final ReferenceField<PyUnicode_AsEncodedStringNodeGen.Encode1Data> ENCODE1_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "encode1_cache",
                        PyUnicode_AsEncodedStringNodeGen.Encode1Data.class);

        /**
         * The inlined GetClassNode uses bits 0 to 16 (17 bits) of `encode0_state_0_` plus one
         * reference field of the entry. The entry node itself must therefore be passed as the
         * inlining target.
         */
        private static final GetClassNode INLINED_ENCODE0_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class,
                        ENCODE0__PY_UNICODE__AS_ENCODED_STRING_ENCODE0_STATE_0_UPDATER.subUpdater(0, 17),
                        ReferenceField.create(PyUnicode_AsEncodedStringNodeGen.Encode0Data.lookup_(), "encode0_getClassNode__field1_", com.oracle.truffle.api.nodes.Node.class)));

        private static final GetClassNode INLINED_ENCODE1_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class,
                        ENCODE1__PY_UNICODE__AS_ENCODED_STRING_ENCODE1_STATE_0_UPDATER.subUpdater(0, 17),
                        ReferenceField.create(PyUnicode_AsEncodedStringNodeGen.Encode1Data.lookup_(), "encode1_getClassNode__field1_", com.oracle.truffle.api.nodes.Node.class)));

        /**
         * Bit 0b1 means `encode0` is active and bit 0b10 means `encode1` is active. Zero means
         * nothing is specialized yet.
         */
        @CompilationFinal private int state_0_;

        @Child @UnsafeAccessedField private Encode0Data encode0_cache;
        @Child @UnsafeAccessedField private Encode1Data encode1_cache;

        private PyUnicode_AsEncodedStringNodeGen() {
        }

        @Override
        @ExplodeLoop
        public Object execute(Object s, Object encoding, Object errorHandler) {
            // The state is read once into a local so the guards below all test one consistent
            // snapshot.
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active encode(Object, Object, Object, Node, GetClassNode, IsSubtypeNode, EncodeNode) */) {
                    // Each cache entry is also the inlining target for its GetClassNode, so entry
                    // and target must come from the same loop step.
                    for (PyUnicode_AsEncodedStringNodeGen.Encode0Data s0_ = encode0_cache; s0_ != null; s0_ = s0_.next_) {
                        Node inliningTarget__ = s0_;
                        if (PGuards.isString(s) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, s, INLINED_ENCODE0_GET_CLASS_NODE_, s0_.isSubtypeNode_)) {
                            return encode(s, encoding, errorHandler, inliningTarget__, INLINED_ENCODE0_GET_CLASS_NODE_, s0_.isSubtypeNode_, s0_.encodeNode_);
                        }
                    }
                }
                // The `!isString` test runs before walking the chain, so plain strings never reach
                // an `encode1` entry.
                if ((state_0 & 0b10) != 0 /* is-active encode(Object, Object, Object, Node, GetClassNode, IsSubtypeNode) */ && !PGuards.isString(s)) {
                    for (PyUnicode_AsEncodedStringNodeGen.Encode1Data s1_ = encode1_cache; s1_ != null; s1_ = s1_.next_) {
                        Node inliningTarget__1 = s1_;
                        if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, s, INLINED_ENCODE1_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                            return encode(s, encoding, errorHandler, inliningTarget__1, INLINED_ENCODE1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                        }
                    }
                }
            }
            // No active specialization accepted the arguments. The compiled code is invalidated
            // before the cache changes in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(s, encoding, errorHandler);
        }

        private Object executeAndSpecialize(Object s, Object encoding, Object errorHandler) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            PyUnicode_AsEncodedStringNodeGen.Encode0Data s0_;
            // retried when another thread changed the cache concurrently
            while (true) {
                int count0_ = 0;
                s0_ = ENCODE0_CACHE_UPDATER.getVolatile(this);
                PyUnicode_AsEncodedStringNodeGen.Encode0Data s0_original = s0_;
                // Walks the current chain while counting entries. The count decides whether the
                // cache limit still allows a new entry.
                while (s0_ != null) {
                    {
                        inliningTarget__ = s0_;
                        if (PGuards.isString(s) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, s, INLINED_ENCODE0_GET_CLASS_NODE_, s0_.isSubtypeNode_)) {
                            break;
                        }
                    }
                    s0_ = s0_.next_;
                    count0_++;
                }
                // No existing entry matched. A candidate entry is built that points at the old
                // head, so once published it becomes the new front of the chain.
                if (s0_ == null) {
                    s0_ = insert(new PyUnicode_AsEncodedStringNodeGen.Encode0Data(s0_original));
                    inliningTarget__ = s0_;
                    // The guard is rechecked with a fresh IsSubtypeNode held by the candidate,
                    // because the candidate has no cached nodes yet.
                    IsSubtypeNode isSubtypeNode__ = s0_.insert((IsSubtypeNode.create()));
                    if (PGuards.isString(s) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, s, INLINED_ENCODE0_GET_CLASS_NODE_, isSubtypeNode__)) {
                        // Limit of three entries. With entries already counted at 0, 1 and 2
                        // (count 3), no fourth is added and the candidate is dropped.
                        if (count0_ < (3)) {
                            s0_.isSubtypeNode_ = s0_.insert((Objects.requireNonNull(isSubtypeNode__,
                                            "Specialization 'encode(Object, Object, Object, Node, GetClassNode, IsSubtypeNode, EncodeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.")));
                            StringBuiltins.EncodeNode encodeNode__;
                            encodeNode__ = s0_.insert(((StringBuiltins.EncodeNode) (StringBuiltinsFactory.EncodeNodeFactory.create())));
                            s0_.encodeNode_ = s0_.insert((Objects.requireNonNull(encodeNode__,
                                            "Specialization 'encode(Object, Object, Object, Node, GetClassNode, IsSubtypeNode, EncodeNode)' cache 'encodeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.")));
                            // Publishes the candidate only if the head is still `s0_original`.
                            // Otherwise the loop restarts and re-reads the chain.
                            if (!ENCODE0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            // The active bit is set only after the entry is published, so a lost
                            // race leaves the state unchanged.
                            state_0 = state_0 | 0b1 /* add-active encode(Object, Object, Object, Node, GetClassNode, IsSubtypeNode, EncodeNode) */;
                            state_0_ = state_0;
                        } else {
                            // Limit reached: the candidate is discarded unpublished and control
                            // falls through to `encode1`.
                            s0_ = null;
                        }
                    } else {
                        s0_ = null;
                    }
                }
                break;
            }
            // A non-null `s0_` here is either a matching existing entry or a newly published one.
            // Both have their cached nodes set.
            if (s0_ != null) {
                return encode(s, encoding, errorHandler, inliningTarget__, INLINED_ENCODE0_GET_CLASS_NODE_, s0_.isSubtypeNode_, s0_.encodeNode_);
            }
            Node inliningTarget__1 = null;
            // `encode1` only applies to non-str objects. A str that reaches here matched no
            // `encode0` entry.
            if (!PGuards.isString(s)) {
                while (true) {
                    int count1_ = 0;
                    PyUnicode_AsEncodedStringNodeGen.Encode1Data s1_ = ENCODE1_CACHE_UPDATER.getVolatile(this);
                    PyUnicode_AsEncodedStringNodeGen.Encode1Data s1_original = s1_;
                    while (s1_ != null) {
                        {
                            inliningTarget__1 = s1_;
                            if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, s, INLINED_ENCODE1_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                                break;
                            }
                        }
                        s1_ = s1_.next_;
                        count1_++;
                    }
                    if (s1_ == null) {
                        s1_ = insert(new PyUnicode_AsEncodedStringNodeGen.Encode1Data(s1_original));
                        inliningTarget__1 = s1_;
                        IsSubtypeNode isSubtypeNode__1 = s1_.insert((IsSubtypeNode.create()));
                        if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, s, INLINED_ENCODE1_GET_CLASS_NODE_, isSubtypeNode__1)) {
                            // Same limit of three entries as the `encode0` chain.
                            if (count1_ < (3)) {
                                s1_.isSubtypeNode_ = s1_.insert((Objects.requireNonNull(isSubtypeNode__1,
                                                "Specialization 'encode(Object, Object, Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.")));
                                // Same publish-or-retry rule as for `encode0`.
                                if (!ENCODE1_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b10 /* add-active encode(Object, Object, Object, Node, GetClassNode, IsSubtypeNode) */;
                                state_0_ = state_0;
                            } else {
                                s1_ = null;
                            }
                        } else {
                            s1_ = null;
                        }
                    }
                    if (s1_ != null) {
                        return encode(s, encoding, errorHandler, inliningTarget__1, INLINED_ENCODE1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                    }
                    break;
                }
            }
            // Reached when neither chain accepts the arguments and the cache limit prevents a new
            // entry. The three nulls mean none of `s`, `encoding` or `errorHandler` comes from a
            // child node.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, s, encoding, errorHandler);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // `x & (x - 1)` clears the lowest set bit, so zero means exactly one
                // specialization is active. Example: 0b10 & 0b01 = 0 is a single one, while 0b11 &
                // 0b10 = 0b10 means both are active.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    PyUnicode_AsEncodedStringNodeGen.Encode0Data s0_ = this.encode0_cache;
                    PyUnicode_AsEncodedStringNodeGen.Encode1Data s1_ = this.encode1_cache;
                    // One active specialization still counts as polymorphic once its chain holds
                    // more than one entry.
                    if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_AsEncodedString create() {
            return new PyUnicode_AsEncodedStringNodeGen();
        }

        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_AsEncodedString.class)
        @DenyReplace
        private static final class Encode0Data extends Node implements SpecializationDataNode {

            @Child Encode0Data next_;
            /**
             * Backing storage for the inlined GetClassNode's state bits. It is accessed only
             * through the StateField above.
             */
            @CompilationFinal @UnsafeAccessedField private int encode0_state_0_;
            @Child @UnsafeAccessedField private Node encode0_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;
            @Child StringBuiltins.EncodeNode encodeNode_;

            Encode0Data(PyUnicode_AsEncodedStringNodeGen.Encode0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the outer class's static field handles private access to this class's fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * One cache entry of `encode1`. It holds only the subtype check because this path uses no
         * EncodeNode.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_AsEncodedString.class)
        @DenyReplace
        private static final class Encode1Data extends Node implements SpecializationDataNode {

            @Child Encode1Data next_;
            @CompilationFinal @UnsafeAccessedField private int encode1_state_0_;
            @Child @UnsafeAccessedField private Node encode1_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;

            Encode1Data(PyUnicode_AsEncodedStringNodeGen.Encode1Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
    }

    /**
     * Node for PyUnicode_Replace with three specializations: all three text arguments are str (bit
     * 0b1 of state_0_), none is str but all are str subtypes (0b10), and none is str nor a str
     * subtype (0b100). Inputs that mix these cases match none of them and throw
     * UnsupportedSpecializationException.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Replace.class)
    static final class PyUnicode_ReplaceNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_Replace {

        private static final InlineSupport.StateField REPLACE1__PY_UNICODE__REPLACE_REPLACE1_STATE_0_UPDATER = InlineSupport.StateField.create(Replace1Data.lookup_(), "replace1_state_0_");
        private static final InlineSupport.StateField REPLACE2__PY_UNICODE__REPLACE_REPLACE2_STATE_0_UPDATER = InlineSupport.StateField.create(Replace2Data.lookup_(), "replace2_state_0_");
        static final InlineSupport.ReferenceField<Replace1Data> REPLACE1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "replace1_cache", Replace1Data.class);
        static final InlineSupport.ReferenceField<Replace2Data> REPLACE2_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "replace2_cache", Replace2Data.class);
        /**
         * The inlined GetClassNode keeps its state in bits 0..16 of each Replace1Data's
         * replace1_state_0_ plus one Node field, so those bits belong to it alone. The cache entry
         * itself is passed as the inlining target, which is how each entry addresses its own copy
         * of that state.
         */
        private static final GetClassNode INLINED_REPLACE1_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        REPLACE1__PY_UNICODE__REPLACE_REPLACE1_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(Replace1Data.lookup_(), "replace1_getClassNode__field1_", Node.class)));
        private static final GetClassNode INLINED_REPLACE2_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        REPLACE2__PY_UNICODE__REPLACE_REPLACE2_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(Replace2Data.lookup_(), "replace2_getClassNode__field1_", Node.class)));

        /**
         * Bits 0..2 mark the active specializations. Bits 3..4 hold the implicit-long cast code
         * for arg3Value. For example, specialization 0 with cast code 2 gives 0b10000 | 0b1 = 17.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private StringBuiltins.ReplaceNode replace0_replaceNode_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Replace1Data replace1_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private Replace2Data replace2_cache;

        private PyUnicode_ReplaceNodeGen() {
        }

        /**
         * Fast path. It runs only when some specialization is active and arg3Value still converts
         * to long under the cast code already recorded in bits 3..4. Anything else, including a
         * new kind of count argument, goes to executeAndSpecialize.
         */
        @Override
        @ExplodeLoop
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
            int state_0 = state_0_;
            if ((state_0 & 0b111) != 0 /* is-active replace(Object, Object, Object, long, ReplaceNode) || replace(Object, Object, Object, long, Node, ReplaceNode, GetClassNode, IsSubtypeNode) || replace(Object, Object, Object, long, Node, GetClassNode, IsSubtypeNode)*/ && PythonTypesGen.isImplicitLong(((state_0 & 0b11000) >>> 3), arg3Value)) {
                long arg3Value_ = PythonTypesGen.asImplicitLong(((state_0 & 0b11000) >>> 3), arg3Value);
                if ((state_0 & 0b1) != 0 /* is-active replace(Object, Object, Object, long, ReplaceNode) */) {
                    StringBuiltins.ReplaceNode replaceNode__ = this.replace0_replaceNode_;
                    // A null child means the cache is not yet visible here, so the call falls
                    // through to the slow path instead of passing null on.
                    if (replaceNode__ != null) {
                        if (PGuards.isString(arg0Value) && PGuards.isString(arg1Value) && PGuards.isString(arg2Value)) {
                            return replace(arg0Value, arg1Value, arg2Value, arg3Value_, replaceNode__);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active replace(Object, Object, Object, long, Node, ReplaceNode, GetClassNode, IsSubtypeNode) */) {
                    if (!PGuards.isString(arg0Value) && !PGuards.isString(arg1Value) && !PGuards.isString(arg2Value)) {
                        for (Replace1Data s1_ = this.replace1_cache; s1_ != null; s1_ = s1_.next_) {
                            // Each cache entry is the inlining target for its own inlined
                            // GetClassNode state.
                            Node inliningTarget__ = (s1_);
                            if (PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, arg0Value, INLINED_REPLACE1_GET_CLASS_NODE_, s1_.isSubtypeNode_) && PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, arg1Value, INLINED_REPLACE1_GET_CLASS_NODE_, s1_.isSubtypeNode_) && PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, arg2Value, INLINED_REPLACE1_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                                return replace(arg0Value, arg1Value, arg2Value, arg3Value_, inliningTarget__, s1_.replaceNode_, INLINED_REPLACE1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                            }
                        }
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active replace(Object, Object, Object, long, Node, GetClassNode, IsSubtypeNode) */) {
                    if (!PGuards.isString(arg0Value) && !PGuards.isString(arg1Value) && !PGuards.isString(arg2Value)) {
                        for (Replace2Data s2_ = this.replace2_cache; s2_ != null; s2_ = s2_.next_) {
                            Node inliningTarget__1 = (s2_);
                            if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, arg0Value, INLINED_REPLACE2_GET_CLASS_NODE_, s2_.isSubtypeNode_) && !PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, arg1Value, INLINED_REPLACE2_GET_CLASS_NODE_, s2_.isSubtypeNode_) && !PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, arg2Value, INLINED_REPLACE2_GET_CLASS_NODE_, s2_.isSubtypeNode_)) {
                                return replace(arg0Value, arg1Value, arg2Value, arg3Value_, inliningTarget__1, INLINED_REPLACE2_GET_CLASS_NODE_, s2_.isSubtypeNode_);
                            }
                        }
                    }
                }
            }
            // Leaving compiled code before changing state_0_ or the caches lets code compiled
            // against the old state be discarded rather than run on it.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value);
        }

        /**
         * Slow path. It tries the specializations in the same order as execute, records the cast
         * code and the active bit, and returns the first match. Both state and cache updates OR
         * bits in and never clear them.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
            int state_0 = state_0_;
            int longCast3;
            // A zero result means arg3Value cannot be used as a long, so no specialization applies
            // and the method ends in the exception below.
            if ((longCast3 = PythonTypesGen.specializeImplicitLong(arg3Value)) != 0) {
                long arg3Value_ = PythonTypesGen.asImplicitLong(longCast3, arg3Value);
                if (PGuards.isString(arg0Value) && PGuards.isString(arg1Value) && PGuards.isString(arg2Value)) {
                    StringBuiltins.ReplaceNode replaceNode__ = (this.insert((StringBuiltinsFactory.ReplaceNodeFactory.create())));
                    Objects.requireNonNull(replaceNode__, "Specialization 'replace(Object, Object, Object, long, ReplaceNode)' cache 'replaceNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the child's construction before it is published, so a
                    // thread that reads the field does not see a partly built node.
                    VarHandle.storeStoreFence();
                    this.replace0_replaceNode_ = replaceNode__;
                    state_0 = state_0 | (longCast3 << 3) /* set-implicit-state 1:long */;
                    state_0 = state_0 | 0b1 /* add-active-state 0:replace(Object, Object, Object, long, ReplaceNode) */;
                    state_0_ = state_0;
                    return replace(arg0Value, arg1Value, arg2Value, arg3Value_, replaceNode__);
                }
                {
                    Node inliningTarget__ = null;
                    if (!PGuards.isString(arg0Value) && !PGuards.isString(arg1Value) && !PGuards.isString(arg2Value)) {
                        // The loop retries when another thread has replaced the list head between
                        // the volatile read and the compareAndSet.
                        while (true) {
                            int count1_ = 0;
                            Replace1Data s1_ = REPLACE1_CACHE_UPDATER.getVolatile(this);
                            Replace1Data s1_original = s1_;
                            while (s1_ != null) {
                                inliningTarget__ = (s1_);
                                if (PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, arg0Value, INLINED_REPLACE1_GET_CLASS_NODE_, s1_.isSubtypeNode_) && PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, arg1Value, INLINED_REPLACE1_GET_CLASS_NODE_, s1_.isSubtypeNode_) && PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, arg2Value, INLINED_REPLACE1_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                                    break;
                                }
                                count1_++;
                                s1_ = s1_.next_;
                            }
                            // No existing entry matched. A new entry is prepended, taking the
                            // current head as its next, and the guard is checked with the new
                            // entry's IsSubtypeNode.
                            if (s1_ == null) {
                                s1_ = (this.insert(new Replace1Data(s1_original)));
                                inliningTarget__ = (s1_);
                                IsSubtypeNode isSubtypeNode__ = (s1_.insert((IsSubtypeNode.create())));
                                // count1_ < 3 caps the list at three entries. Past that limit, or
                                // if the guard fails, s1_ becomes null and this specialization is
                                // skipped.
                                if (PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, arg0Value, INLINED_REPLACE1_GET_CLASS_NODE_, isSubtypeNode__) && PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, arg1Value, INLINED_REPLACE1_GET_CLASS_NODE_, isSubtypeNode__) && PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__, arg2Value, INLINED_REPLACE1_GET_CLASS_NODE_, isSubtypeNode__) &&
                                count1_ < (3)) {
                                    StringBuiltins.ReplaceNode replaceNode__1 = (s1_.insert((StringBuiltinsFactory.ReplaceNodeFactory.create())));
                                    Objects.requireNonNull(replaceNode__1, "Specialization 'replace(Object, Object, Object, long, Node, ReplaceNode, GetClassNode, IsSubtypeNode)' cache 'replaceNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.replaceNode_ = replaceNode__1;
                                    Objects.requireNonNull(s1_.insert(isSubtypeNode__), "Specialization 'replace(Object, Object, Object, long, Node, ReplaceNode, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.isSubtypeNode_ = isSubtypeNode__;
                                    // The list is published only if the head is still the one read
                                    // at the start. Otherwise the whole lookup runs again against
                                    // the new head.
                                    if (!REPLACE1_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                        continue;
                                    }
                                    state_0 = state_0 | (longCast3 << 3) /* set-implicit-state 1:long */;
                                    state_0 = state_0 | 0b10 /* add-active-state 1:replace(Object, Object, Object, long, Node, ReplaceNode, GetClassNode, IsSubtypeNode) */;
                                    state_0_ = state_0;
                                } else {
                                    s1_ = null;
                                }
                            } else {
                                // An existing entry matched. Only the state bits need to be set,
                                // and writing them again is harmless.
                                state_0 = state_0 | (longCast3 << 3) /* set-implicit-state 1:long */;
                                state_0 = state_0 | 0b10 /* add-active-state 1:replace(Object, Object, Object, long, Node, ReplaceNode, GetClassNode, IsSubtypeNode) */;
                                state_0_ = state_0;
                            }
                            if (s1_ != null) {
                                return replace(arg0Value, arg1Value, arg2Value, arg3Value_, inliningTarget__, s1_.replaceNode_, INLINED_REPLACE1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                            }
                            break;
                        }
                    }
                }
                {
                    Node inliningTarget__1 = null;
                    if (!PGuards.isString(arg0Value) && !PGuards.isString(arg1Value) && !PGuards.isString(arg2Value)) {
                        while (true) {
                            int count2_ = 0;
                            Replace2Data s2_ = REPLACE2_CACHE_UPDATER.getVolatile(this);
                            Replace2Data s2_original = s2_;
                            while (s2_ != null) {
                                inliningTarget__1 = (s2_);
                                if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, arg0Value, INLINED_REPLACE2_GET_CLASS_NODE_, s2_.isSubtypeNode_) && !PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, arg1Value, INLINED_REPLACE2_GET_CLASS_NODE_, s2_.isSubtypeNode_) && !PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, arg2Value, INLINED_REPLACE2_GET_CLASS_NODE_,
                                                s2_.isSubtypeNode_)) {
                                    break;
                                }
                                count2_++;
                                s2_ = s2_.next_;
                            }
                            if (s2_ == null) {
                                s2_ = (this.insert(new Replace2Data(s2_original)));
                                inliningTarget__1 = (s2_);
                                IsSubtypeNode isSubtypeNode__1 = (s2_.insert((IsSubtypeNode.create())));
                                // Same rule as the str-subtype cache, with the guard inverted and
                                // a limit of three entries. This entry holds no ReplaceNode.
                                if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, arg0Value, INLINED_REPLACE2_GET_CLASS_NODE_, isSubtypeNode__1) && !PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, arg1Value, INLINED_REPLACE2_GET_CLASS_NODE_, isSubtypeNode__1) && !PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget__1, arg2Value, INLINED_REPLACE2_GET_CLASS_NODE_, isSubtypeNode__1) && count2_ < (3)) {
                                    Objects.requireNonNull(s2_.insert(isSubtypeNode__1), "Specialization 'replace(Object, Object, Object, long, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s2_.isSubtypeNode_ = isSubtypeNode__1;
                                    // Publication uses compareAndSet with a retry, as in the
                                    // str-subtype cache above.
                                    if (!REPLACE2_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                        continue;
                                    }
                                    state_0 = state_0 | (longCast3 << 3) /* set-implicit-state 1:long */;
                                    state_0 = state_0 | 0b100 /* add-active-state 2:replace(Object, Object, Object, long, Node, GetClassNode, IsSubtypeNode) */;
                                    state_0_ = state_0;
                                } else {
                                    s2_ = null;
                                }
                            } else {
                                state_0 = state_0 | (longCast3 << 3) /* set-implicit-state 1:long */;
                                state_0 = state_0 | 0b100 /* add-active-state 2:replace(Object, Object, Object, long, Node, GetClassNode, IsSubtypeNode) */;
                                state_0_ = state_0;
                            }
                            if (s2_ != null) {
                                return replace(arg0Value, arg1Value, arg2Value, arg3Value_, inliningTarget__1, INLINED_REPLACE2_GET_CLASS_NODE_, s2_.isSubtypeNode_);
                            }
                            break;
                        }
                    }
                }
            }
            // This is reached when the count is not an implicit long, or when the three text
            // arguments fit none of the guards, for example one str and two non-str values.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null}, new Object[]{arg0Value, arg1Value, arg2Value, arg3Value});
        }

        /**
         * The node is UNINITIALIZED with no active bits. It is MONOMORPHIC only when exactly one
         * of bits 0..2 is set and each cache list has at most one entry.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit. For example, 0b01001 & 0b01000 masked
                // with 0b111 is 0, so only one specialization is active.
                if ((state_0 & (state_0 - 1) & 0b111) == 0 /* is-single-active */) {
                    Replace1Data s1_ = this.replace1_cache;
                    Replace2Data s2_ = this.replace2_cache;
                    if ((s1_ == null || s1_.next_ == null) && (s2_ == null || s2_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_Replace create() {
            return new PyUnicode_ReplaceNodeGen();
        }

        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Replace.class)
        @DenyReplace
        private static final class Replace1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Replace1Data next_;
            /**
             * Reached only through REPLACE1__PY_UNICODE__REPLACE_REPLACE1_STATE_0_UPDATER, which
             * hands bits 0..16 to the inlined GetClassNode.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int replace1_state_0_;
            @Node.Child StringBuiltins.ReplaceNode replaceNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node replace1_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;

            /**
             * The new entry takes the current head as its next, so an entry that loses a
             * compareAndSet race can be rebuilt against the newer head.
             */
            Replace1Data(Replace1Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * One cache entry of the non-subtype specialization. It carries only the state the guard
         * needs, because the call uses no ReplaceNode.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Replace.class)
        @DenyReplace
        private static final class Replace2Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Replace2Data next_;
            /**
             * Reached only through REPLACE2__PY_UNICODE__REPLACE_REPLACE2_STATE_0_UPDATER, which
             * hands bits 0..16 to the inlined GetClassNode.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int replace2_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node replace2_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;

            Replace2Data(Replace2Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_ReadChar.class)
    static final class PyUnicode_ReadCharNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_ReadChar {

        private static final InlineSupport.StateField STATE_0_PyUnicode_ReadChar_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

        /**
         * The inlined cast node keeps its state in bits 1 to 8 of state_0_ and its children in the
         * three castToStringNode fields. Bit 0 belongs to the doGeneric specialization, so the two
         * ranges must never overlap.
         */
        private static final CastToTruffleStringNode INLINED_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(
                        CastToTruffleStringNode.class,
                        PyUnicode_ReadCharNodeGen.STATE_0_PyUnicode_ReadChar_UPDATER.subUpdater(1, 8),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field2_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field3_", Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @Child @UnsafeAccessedField private Node castToStringNode__field1_;
        @Child @UnsafeAccessedField private Node castToStringNode__field2_;
        @Child @UnsafeAccessedField private Node castToStringNode__field3_;
        @Child private TruffleString.CodePointLengthNode lengthNode_;
        @Child private TruffleString.CodePointAtIndexNode codepointAtIndexNode_;

        private PyUnicode_ReadCharNodeGen() {
        }

        @Override
        public Object execute(Object object, Object index) {
            // The state is read once into a local so that all guard checks in this call see the
            // same value.
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active doGeneric(Object, long, Node, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode) */) {
                if (index instanceof Long) {
                    long indexLong = (long) index;
                    TruffleString.CodePointLengthNode lengthNode__ = this.lengthNode_;
                    if (lengthNode__ != null) {
                        TruffleString.CodePointAtIndexNode codepointAtIndexNode__ = this.codepointAtIndexNode_;
                        if (codepointAtIndexNode__ != null) {
                            // The inlined cast node's fields live on this node, so this node must
                            // be passed as the target it reads them from.
                            Node inliningTarget = this;
                            return doGeneric(object, indexLong, inliningTarget, INLINED_CAST_TO_STRING_NODE_, lengthNode__, codepointAtIndexNode__);
                        }
                    }
                }
            }
            // The node tree is about to change, so compiled code that assumed the current state is
            // invalidated first.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, index);
        }

        private int executeAndSpecialize(Object object, Object index) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            if (index instanceof Long) {
                long indexLong = (long) index;
                inliningTarget = this;
                TruffleString.CodePointLengthNode lengthNode__ = this.insert((TruffleString.CodePointLengthNode.create()));
                // A null here would be indistinguishable from "not yet initialised" in the fast
                // path, which treats a null child as a miss, so null is rejected outright.
                Objects.requireNonNull(lengthNode__,
                                "Specialization 'doGeneric(Object, long, Node, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'lengthNode' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes the new node's own writes visible before its reference is
                // published, because the fast path reads lengthNode_ without a lock and must never
                // see a half-built child.
                VarHandle.storeStoreFence();
                this.lengthNode_ = lengthNode__;
                TruffleString.CodePointAtIndexNode codepointAtIndexNode__ = this.insert((TruffleString.CodePointAtIndexNode.create()));
                Objects.requireNonNull(codepointAtIndexNode__,
                                "Specialization 'doGeneric(Object, long, Node, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'codepointAtIndexNode' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Same ordering rule as for lengthNode_, so any thread that sees a non-null
                // codepointAtIndexNode_ also sees it fully initialised.
                VarHandle.storeStoreFence();
                this.codepointAtIndexNode_ = codepointAtIndexNode__;
                // The active bit is set only after both cached children are stored, so a set bit
                // always implies both children are present.
                state_0 = state_0_ = state_0 | 0b1 /* add-active doGeneric(Object, long, Node, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode) */;
                return doGeneric(object, indexLong, inliningTarget, INLINED_CAST_TO_STRING_NODE_, lengthNode__, codepointAtIndexNode__);
            }
            // Only a boxed Long index is accepted. An Integer or any other index type ends up
            // here, even if the value would fit.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, object, index);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Bit 0 is the only specialization bit, so the node is either uninitialised or
            // monomorphic.
            if ((state_0 & 0b1) == 0 /* is-not doGeneric(Object, long, Node, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_ReadChar create() {
            return new PyUnicode_ReadCharNodeGen();
        }

    }

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_AsUnicodeEscapeString.class)
    static final class PyUnicode_AsUnicodeEscapeStringNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_AsUnicodeEscapeString {

        /**
         * The updater lookups come from the entry classes because the fields they address are
         * private members of those classes.
         */
        private static final InlineSupport.StateField ESCAPE1__PY_UNICODE__AS_UNICODE_ESCAPE_STRING_ESCAPE1_STATE_0_UPDATER = InlineSupport.StateField
                        .create(PyUnicode_AsUnicodeEscapeStringNodeGen.Escape1Data.lookup_(), "escape1_state_0_");
        private static final InlineSupport.StateField ESCAPE2__PY_UNICODE__AS_UNICODE_ESCAPE_STRING_ESCAPE2_STATE_0_UPDATER = InlineSupport.StateField
                        .create(PyUnicode_AsUnicodeEscapeStringNodeGen.Escape2Data.lookup_(), "escape2_state_0_");
        static final InlineSupport.ReferenceField<PyUnicode_AsUnicodeEscapeStringNodeGen.Escape1Data> ESCAPE1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "escape1_cache", PyUnicode_AsUnicodeEscapeStringNodeGen.Escape1Data.class);
        static final InlineSupport.ReferenceField<PyUnicode_AsUnicodeEscapeStringNodeGen.Escape2Data> ESCAPE2_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "escape2_cache", PyUnicode_AsUnicodeEscapeStringNodeGen.Escape2Data.class);

        /**
         * Each Escape1Data entry holds its own copy of the inlined GetClassNode state: 17 bits
         * starting at bit 0 of escape1_state_0_, plus one child field. Which entry is used depends
         * on the inlining target passed in.
         */
        private static final GetClassNode INLINED_ESCAPE1_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(
                        GetClassNode.class,
                        PyUnicode_AsUnicodeEscapeStringNodeGen.ESCAPE1__PY_UNICODE__AS_UNICODE_ESCAPE_STRING_ESCAPE1_STATE_0_UPDATER.subUpdater(0, 17),
                        InlineSupport.ReferenceField.create(PyUnicode_AsUnicodeEscapeStringNodeGen.Escape1Data.lookup_(), "escape1_getClassNode__field1_", Node.class)));

        /**
         * Same layout as the Escape1 class node, but stored in Escape2Data fields, so the two
         * chains never share class-lookup state.
         */
        private static final GetClassNode INLINED_ESCAPE2_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(
                        GetClassNode.class,
                        PyUnicode_AsUnicodeEscapeStringNodeGen.ESCAPE2__PY_UNICODE__AS_UNICODE_ESCAPE_STRING_ESCAPE2_STATE_0_UPDATER.subUpdater(0, 17),
                        InlineSupport.ReferenceField.create(PyUnicode_AsUnicodeEscapeStringNodeGen.Escape2Data.lookup_(), "escape2_getClassNode__field1_", Node.class)));

        @CompilationFinal private int state_0_;
        @Child private CodecsModuleBuiltins.CodecsEncodeNode escape0_encodeNode_;
        @Child private TupleBuiltins.GetItemNode escape0_getItemNode_;
        @Child @UnsafeAccessedField private PyUnicode_AsUnicodeEscapeStringNodeGen.Escape1Data escape1_cache;
        @Child @UnsafeAccessedField private PyUnicode_AsUnicodeEscapeStringNodeGen.Escape2Data escape2_cache;

        private PyUnicode_AsUnicodeEscapeStringNodeGen() {
        }

        @Override
        @ExplodeLoop
        public Object execute(Object str) {
            int state_0 = state_0_;
            if (state_0 != 0) /* is-active */ {
                if ((state_0 & 0b1) != 0 /* is-active escape(Object, CodecsEncodeNode, GetItemNode) */) {
                    CodecsModuleBuiltins.CodecsEncodeNode encodeNode__ = this.escape0_encodeNode_;
                    if (encodeNode__ != null) {
                        TupleBuiltins.GetItemNode getItemNode__ = this.escape0_getItemNode_;
                        if (getItemNode__ != null) {
                            // The string guard is rechecked on every call, because the first
                            // specialization is only valid for exact strings.
                            if (PGuards.isString(str)) {
                                return escape(str, encodeNode__, getItemNode__);
                            }
                        }
                    }
                }
                // The two subtype specializations are tried in order: the string-subtype chain
                // first, then the non-subtype chain.
                if ((state_0 & 0b10) != 0 /* is-active escape(Object, Node, CodecsEncodeNode, GetClassNode, IsSubtypeNode, GetItemNode) */) {
                    if (!PGuards.isString(str)) {
                        PyUnicode_AsUnicodeEscapeStringNodeGen.Escape1Data s1_ = this.escape1_cache;
                        while (s1_ != null) {
                            // The entry itself is the inlining target, because the inlined
                            // GetClassNode's state lives in that entry's fields.
                            Node inliningTarget = s1_;
                            if (PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget, str, INLINED_ESCAPE1_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                                return escape(str, inliningTarget, s1_.encodeNode_, INLINED_ESCAPE1_GET_CLASS_NODE_, s1_.isSubtypeNode_, s1_.getItemNode_);
                            }
                            s1_ = s1_.next_;
                        }
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active escape(Object, Node, GetClassNode, IsSubtypeNode) */) {
                    if (!PGuards.isString(str)) {
                        PyUnicode_AsUnicodeEscapeStringNodeGen.Escape2Data s2_ = this.escape2_cache;
                        while (s2_ != null) {
                            Node inliningTarget1 = s2_;
                            if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget1, str, INLINED_ESCAPE2_GET_CLASS_NODE_, s2_.isSubtypeNode_)) {
                                return escape(str, inliningTarget1, INLINED_ESCAPE2_GET_CLASS_NODE_, s2_.isSubtypeNode_);
                            }
                            s2_ = s2_.next_;
                        }
                    }
                }
            }
            // Nothing active matched str, so the node falls back to specializing, which may add a
            // new state bit or chain entry.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(str);
        }

        private Object executeAndSpecialize(Object str) {
            int state_0 = state_0_;
            // Exact strings always take the first specialization, which has a single cache, so no
            // list and no limit are involved.
            if (PGuards.isString(str)) {
                CodecsModuleBuiltins.CodecsEncodeNode encodeNode__ = (this.insert((CodecsModuleBuiltinsFactory.CodecsEncodeNodeFactory.create())));
                Objects.requireNonNull(encodeNode__,
                                "Specialization 'escape(Object, CodecsEncodeNode, GetItemNode)' cache 'encodeNode' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.escape0_encodeNode_ = encodeNode__;
                TupleBuiltins.GetItemNode getItemNode__ = (this.insert((TupleBuiltinsFactory.GetItemNodeFactory.create())));
                Objects.requireNonNull(getItemNode__,
                                "Specialization 'escape(Object, CodecsEncodeNode, GetItemNode)' cache 'getItemNode' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.escape0_getItemNode_ = getItemNode__;
                state_0 = state_0_ = state_0 | 0b1 /* add-active escape(Object, CodecsEncodeNode, GetItemNode) */;
                return escape(str, encodeNode__, getItemNode__);
            }
            Node inliningTarget = null;
            if (!PGuards.isString(str)) {
                while (true) {
                    int count1_ = 0;
                    PyUnicode_AsUnicodeEscapeStringNodeGen.Escape1Data s1_ = ESCAPE1_CACHE_UPDATER.getVolatile(this);
                    PyUnicode_AsUnicodeEscapeStringNodeGen.Escape1Data s1_original = s1_;
                    while (s1_ != null) {
                        inliningTarget = s1_;
                        if (PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget, str, INLINED_ESCAPE1_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                            break;
                        }
                        count1_++;
                        s1_ = s1_.next_;
                    }
                    // No existing entry matched, so a new entry is built with the old head as its
                    // next_, which prepends it to the list.
                    if (s1_ == null) {
                        s1_ = (insert(new PyUnicode_AsUnicodeEscapeStringNodeGen.Escape1Data(s1_original)));
                        inliningTarget = s1_;
                        IsSubtypeNode isSubtypeNode = (s1_.insert((IsSubtypeNode.create())));
                        // An entry is added only while fewer than 3 exist and the new entry's
                        // guard accepts str. With 3 entries and no match, handling falls through
                        // to the Escape2 chain. For example, a fourth string subtype seen here
                        // would be checked against the non-subtype path instead.
                        if (PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget, str, INLINED_ESCAPE1_GET_CLASS_NODE_, isSubtypeNode) && (count1_ < 3)) {
                            CodecsModuleBuiltins.CodecsEncodeNode encodeNode_shared_ = (s1_.insert((CodecsModuleBuiltinsFactory.CodecsEncodeNodeFactory.create())));
                            Objects.requireNonNull(encodeNode_shared_,
                                            "Specialization 'escape(Object, Node, CodecsEncodeNode, GetClassNode, IsSubtypeNode, GetItemNode)' cache 'encodeNode' returned a 'null' default value. " +
                                                            "The cache initializer must never return a default value for this cache. " +
                                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.encodeNode_ = encodeNode_shared_;
                            // The subtype node is stored in the entry only once the guard has
                            // passed, so a published entry always has a non-null isSubtypeNode_.
                            isSubtypeNode = Objects.requireNonNull((s1_.insert(isSubtypeNode)),
                                            "Specialization 'escape(Object, Node, CodecsEncodeNode, GetClassNode, IsSubtypeNode, GetItemNode)' cache 'isSubtypeNode' returned a 'null' default value. "
                                                            +
                                                            "The cache initializer must never return a default value for this cache. " +
                                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.isSubtypeNode_ = isSubtypeNode;
                            TupleBuiltins.GetItemNode getItemNode_shared_ = (s1_.insert((TupleBuiltinsFactory.GetItemNodeFactory.create())));
                            Objects.requireNonNull(getItemNode_shared_,
                                            "Specialization 'escape(Object, Node, CodecsEncodeNode, GetClassNode, IsSubtypeNode, GetItemNode)' cache 'getItemNode' returned a 'null' default value. "
                                                            +
                                                            "The cache initializer must never return a default value for this cache. " +
                                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.getItemNode_ = getItemNode_shared_;
                            // This publishes the new head only if no other thread changed the list
                            // since it was read. Otherwise the loop restarts and rescans the
                            // current list.
                            if (!ESCAPE1_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                continue;
                            }
                            state_0 = state_0_ = state_0 | 0b10 /* add-active escape(Object, Node, CodecsEncodeNode, GetClassNode, IsSubtypeNode, GetItemNode) */;
                        } else {
                            // The guard rejected str or the limit was reached, so the entry built
                            // above is never linked into escape1_cache.
                            s1_ = null;
                        }
                    }
                    if (s1_ != null) {
                        return escape(str, inliningTarget, s1_.encodeNode_, INLINED_ESCAPE1_GET_CLASS_NODE_, s1_.isSubtypeNode_, s1_.getItemNode_);
                    }
                    break;
                }
            }
            Node inliningTarget1 = null;
            if (!PGuards.isString(str)) {
                while (true) {
                    int count2_ = 0;
                    PyUnicode_AsUnicodeEscapeStringNodeGen.Escape2Data s2_ = ESCAPE2_CACHE_UPDATER.getVolatile(this);
                    PyUnicode_AsUnicodeEscapeStringNodeGen.Escape2Data s2_original = s2_;
                    while (s2_ != null) {
                        inliningTarget1 = s2_;
                        if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget1, str, INLINED_ESCAPE2_GET_CLASS_NODE_, s2_.isSubtypeNode_)) {
                            break;
                        }
                        count2_++;
                        s2_ = s2_.next_;
                    }
                    if (s2_ == null) {
                        s2_ = (insert(new PyUnicode_AsUnicodeEscapeStringNodeGen.Escape2Data(s2_original)));
                        inliningTarget1 = s2_;
                        IsSubtypeNode isSubtypeNode1 = (s2_.insert((IsSubtypeNode.create())));
                        // This mirrors the Escape1 rule with the guard inverted: it takes objects
                        // that are neither strings nor string subtypes, with at most 3 entries.
                        if (!PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget1, str, INLINED_ESCAPE2_GET_CLASS_NODE_, isSubtypeNode1) && (count2_ < 3)) {
                            isSubtypeNode1 = Objects.requireNonNull((s2_.insert(isSubtypeNode1)),
                                            "Specialization 'escape(Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. " +
                                                            "The cache initializer must never return a default value for this cache. " +
                                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.isSubtypeNode_ = isSubtypeNode1;
                            // Same compare-and-set publication as the Escape1 chain. A lost race
                            // rereads escape2_cache and tries again.
                            if (!ESCAPE2_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                continue;
                            }
                            state_0 = state_0_ = state_0 | 0b100 /* add-active escape(Object, Node, GetClassNode, IsSubtypeNode) */;
                        } else {
                            s2_ = null;
                        }
                    }
                    if (s2_ != null) {
                        return escape(str, inliningTarget1, INLINED_ESCAPE2_GET_CLASS_NODE_, s2_.isSubtypeNode_);
                    }
                    break;
                }
            }
            // This is reached only for a non-string whose case neither chain can take, that is,
            // when both chains are full and no entry's guard matches.
            throw new UnsupportedSpecializationException(this, new Node[]{null}, str);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                PyUnicode_AsUnicodeEscapeStringNodeGen.Escape1Data s1_ = this.escape1_cache;
                PyUnicode_AsUnicodeEscapeStringNodeGen.Escape2Data s2_ = this.escape2_cache;
                // A single active specialization counts as monomorphic only while each chain holds
                // at most one entry.
                if ((s1_ == null || s1_.next_ == null) && (s2_ == null || s2_.next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_AsUnicodeEscapeString create() {
            return new PyUnicode_AsUnicodeEscapeStringNodeGen();
        }

        /**
         * One cached entry for string-subtype inputs. Entries form a singly linked list through
         * next_, with the newest first. Each entry owns its own encode, subtype and tuple-item
         * nodes, plus the state for the inlined class lookup.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_AsUnicodeEscapeString.class)
        @DenyReplace
        private static final class Escape1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child PyUnicode_AsUnicodeEscapeStringNodeGen.Escape1Data next_;
            @CompilationFinal @UnsafeAccessedField private int escape1_state_0_;
            @Child CodecsModuleBuiltins.CodecsEncodeNode encodeNode_;
            @Child @UnsafeAccessedField private Node escape1_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;
            @Child TupleBuiltins.GetItemNode getItemNode_;

            Escape1Data(PyUnicode_AsUnicodeEscapeStringNodeGen.Escape1Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                // Entries are bookkeeping containers, so they add no cost of their own to the
                // node's reported cost.
                return NodeCost.NONE;
            }

            /**
             * This gives the static field updaters access to this class's private state and child
             * fields.
             */
            private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * One cached entry for inputs that are not string subtypes. It is linked through next_
         * like Escape1Data, but holds only the class-lookup state and a subtype node.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_AsUnicodeEscapeString.class)
        @DenyReplace
        private static final class Escape2Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child PyUnicode_AsUnicodeEscapeStringNodeGen.Escape2Data next_;
            @CompilationFinal @UnsafeAccessedField private int escape2_state_0_;
            @Child @UnsafeAccessedField private Node escape2_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;

            Escape2Data(PyUnicode_AsUnicodeEscapeStringNodeGen.Escape2Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * Node for PyTruffleUnicode_New with a single specialization, doGeneric, which needs a Long
     * length, a Long capacity and an Integer kind.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffleUnicode_New.class)
    static final class PyTruffleUnicode_NewNodeGen extends PythonCextUnicodeBuiltins.PyTruffleUnicode_New {

        /**
         * Zero means uninitialized. Bit 0b1 marks doGeneric as active, and it is the only bit this
         * node ever sets.
         */
        @CompilerDirectives.CompilationFinal private int state0;


        private PyTruffleUnicode_NewNodeGen() {
        }

        @Override
        public Object execute(Object data, Object length, Object capacity, Object kind) {
            int state = state0;
            // Any nonzero state means doGeneric is active, because it is the only specialization.
            if (state != 0 /* is-active doGeneric(Object, long, long, int) */) {
                if (length instanceof Long) {
                    long lengthLong = (long) length;
                    if (capacity instanceof Long) {
                        long capacityLong = (long) capacity;
                        if (kind instanceof Integer) {
                            int kindInt = (int) kind;
                            return doGeneric(data, lengthLong, capacityLong, kindInt);
                        }
                    }
                }
            }
            // state0 is compilation-final, so compiled code must be invalidated before
            // executeAndSpecialize changes it.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(data, length, capacity, kind);
        }

        private Object executeAndSpecialize(Object data, Object length, Object capacity, Object kind) {
            int state = state0;
            if (length instanceof Long) {
                long lengthLong = (long) length;
                if (capacity instanceof Long) {
                    long capacityLong = (long) capacity;
                    if (kind instanceof Integer) {
                        int kindInt = (int) kind;
                        this.state0 = state = state | 0b1 /* add-active doGeneric(Object, long, long, int) */;
                        return doGeneric(data, lengthLong, capacityLong, kindInt);
                    }
                }
            }
            // Reached only when length or capacity is not a Long, or kind is not an Integer. The
            // nulls record that the arguments have no child nodes.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, data, length, capacity, kind);
        }

        @Override
        public NodeCost getCost() {
            int state = state0;
            // No specialization has run yet. Once doGeneric is active the node can only be
            // monomorphic.
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyTruffleUnicode_New create() {
            return new PyTruffleUnicode_NewNodeGen();
        }
    }

    /**
     * Node for PyTruffleUnicode_FromUCS. It chooses doNative or doManaged by whether data is a
     * pointer, and it needs a Long length and an Integer size.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffleUnicode_FromUCS.class)
    static final class PyTruffleUnicode_FromUCSNodeGen extends PythonCextUnicodeBuiltins.PyTruffleUnicode_FromUCS {

        /**
         * Zero means uninitialized. Bit 0b1 marks doNative and bit 0b10 marks doManaged; both may
         * be set.
         */
        @CompilerDirectives.CompilationFinal private int state0;

        /**
         * ptrLib and switchEncodingNode are shared by doNative and doManaged. The remaining
         * children belong to only one specialization each.
         */
        @Node.Child private InteropLibrary ptrLib;
        @Node.Child private TruffleString.SwitchEncodingNode switchEncodingNode;
        @Node.Child private TruffleString.FromNativePointerNode nativeFromNativePointerNode;
        @Node.Child private CExtCommonNodes.GetByteArrayNode managedGetByteArrayNode;
        @Node.Child private TruffleString.FromByteArrayNode managedFromByteArrayNode;

        private PyTruffleUnicode_FromUCSNodeGen() {
        }

        @Override
        public Object execute(Object data, Object length, Object size) {
            int state = state0;
            if (state != 0 /* is-active doNative(Object, long, int, InteropLibrary, FromNativePointerNode, SwitchEncodingNode) || doManaged(Object, long, int, InteropLibrary, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode) */) {
                if (length instanceof Long) {
                    long lengthLong = (long) length;
                    if (size instanceof Integer) {
                        int sizeInt = (int) size;
                        if ((state & 0b1) != 0 /* is-active doNative(Object, long, int, InteropLibrary, FromNativePointerNode, SwitchEncodingNode) */) {
                            InteropLibrary ptrLibJoinNode_ = this.ptrLib;
                            if (ptrLibJoinNode_ != null) {
                                TruffleString.FromNativePointerNode fromNativePointerNodeJoinNode_ = this.nativeFromNativePointerNode;
                                if (fromNativePointerNodeJoinNode_ != null) {
                                    TruffleString.SwitchEncodingNode switchEncodingNodeJoinNode_ = this.switchEncodingNode;
                                    if (switchEncodingNodeJoinNode_ != null) {
                                        // The guard is rechecked on every call. Data that is not a
                                        // pointer falls through to doManaged, or to
                                        // re-specialization if doManaged is not yet active.
                                        if (ptrLibJoinNode_.isPointer(data)) {
                                            return doNative(data, lengthLong, sizeInt, ptrLibJoinNode_, fromNativePointerNodeJoinNode_, switchEncodingNodeJoinNode_);
                                        }
                                    }
                                }
                            }
                        }
                        if ((state & 0b10) != 0 /* is-active doManaged(Object, long, int, InteropLibrary, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode) */) {
                            InteropLibrary ptrLibJoinNode_ = this.ptrLib;
                            if (ptrLibJoinNode_ != null) {
                                CExtCommonNodes.GetByteArrayNode getByteArrayNodeJoinNode_ = this.managedGetByteArrayNode;
                                if (getByteArrayNodeJoinNode_ != null) {
                                    TruffleString.FromByteArrayNode fromByteArrayNodeJoinNode_ = this.managedFromByteArrayNode;
                                    if (fromByteArrayNodeJoinNode_ != null) {
                                        TruffleString.SwitchEncodingNode switchEncodingNodeJoinNode_ = this.switchEncodingNode;
                                        if (switchEncodingNodeJoinNode_ != null) {
                                            // This is the negation of the doNative guard, so at
                                            // most one of the two specializations can accept a
                                            // given data value.
                                            if (!ptrLibJoinNode_.isPointer(data)) {
                                                return doManaged(data, lengthLong, sizeInt, ptrLibJoinNode_, getByteArrayNodeJoinNode_, fromByteArrayNodeJoinNode_, switchEncodingNodeJoinNode_);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when no active specialization accepted the arguments. state0 is
            // compilation-final, so compiled code is invalidated before state0 is changed.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(data, length, size);
        }

        private Object executeAndSpecialize(Object data, Object length, Object size) {
            int state = state0;
            if (length instanceof Long) {
                long lengthLong = (long) length;
                if (size instanceof Integer) {
                    int sizeInt = (int) size;
                    InteropLibrary ptrLibEntryValue_ = this.ptrLib;
                    if (ptrLibEntryValue_ == null) {
                        // Null marks a shared cache as uninitialized, so its initializer must
                        // never yield null. createDispatched(1) dispatches on the receiver with a
                        // cache limit of one.
                        ptrLibEntryValue_ = super.insert((InteropLibrary) INTEROP_LIBRARY_.createDispatched(1));
                        if (ptrLibEntryValue_ == null) {
                            throw new IllegalStateException("Specialization 'doNative(Object, long, int, InteropLibrary, FromNativePointerNode, SwitchEncodingNode)' contains a shared cache with name 'ptrLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (ptrLibEntryValue_.isPointer(data)) {
                        // ptrLib is shared with doManaged and is written only while null, so both
                        // specializations keep using the first stored instance.
                        if (this.ptrLib == null) {
                            // The fence makes the adoption done by insert visible before the field
                            // is published, so another thread that reads a non-null ptrLib sees a
                            // fully adopted node.
                            VarHandle.storeStoreFence();
                            this.ptrLib = ptrLibEntryValue_;
                        }
                        // Created on every doNative specialization and stored without a null
                        // check, because this cache is not shared.
                        TruffleString.FromNativePointerNode fromNativePointerNodeEntryValue_ = super.insert((TruffleString.FromNativePointerNode.create()));
                        Objects.requireNonNull(fromNativePointerNodeEntryValue_, "Specialization 'doNative(Object, long, int, InteropLibrary, FromNativePointerNode, SwitchEncodingNode)' cache 'fromNativePointerNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.nativeFromNativePointerNode = fromNativePointerNodeEntryValue_;
                        TruffleString.SwitchEncodingNode switchEncodingNodeEntryValue_ = this.switchEncodingNode;
                        if (switchEncodingNodeEntryValue_ == null) {
                            switchEncodingNodeEntryValue_ = super.insert((TruffleString.SwitchEncodingNode.create()));
                            if (switchEncodingNodeEntryValue_ == null) {
                                throw new IllegalStateException("Specialization 'doNative(Object, long, int, InteropLibrary, FromNativePointerNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.switchEncodingNode == null) {
                            VarHandle.storeStoreFence();
                            this.switchEncodingNode = switchEncodingNodeEntryValue_;
                        }
                        // The state bit is set only after every cache it needs is stored. The fast
                        // path still null-checks each field before use.
                        this.state0 = state = state | 0b1 /* add-active doNative(Object, long, int, InteropLibrary, FromNativePointerNode, SwitchEncodingNode) */;
                        return doNative(data, lengthLong, sizeInt, ptrLibEntryValue_, fromNativePointerNodeEntryValue_, switchEncodingNodeEntryValue_);
                    }
                    // Re-read the shared field so that doManaged reuses any instance already
                    // stored, instead of holding a different one.
                    ptrLibEntryValue_ = this.ptrLib;
                    if (ptrLibEntryValue_ == null) {
                        ptrLibEntryValue_ = super.insert((InteropLibrary) INTEROP_LIBRARY_.createDispatched(1));
                        if (ptrLibEntryValue_ == null) {
                            throw new IllegalStateException("Specialization 'doManaged(Object, long, int, InteropLibrary, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'ptrLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (!ptrLibEntryValue_.isPointer(data)) {
                        if (this.ptrLib == null) {
                            VarHandle.storeStoreFence();
                            this.ptrLib = ptrLibEntryValue_;
                        }
                        // These two caches belong only to doManaged, so they are created and
                        // stored without checking for an existing value.
                        CExtCommonNodes.GetByteArrayNode getByteArrayNodeEntryValue_ = super.insert((CExtCommonNodesFactory.GetByteArrayNodeGen.create()));
                        Objects.requireNonNull(getByteArrayNodeEntryValue_, "Specialization 'doManaged(Object, long, int, InteropLibrary, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode)' cache 'getByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.managedGetByteArrayNode = getByteArrayNodeEntryValue_;
                        TruffleString.FromByteArrayNode fromByteArrayNodeEntryValue_ = super.insert((TruffleString.FromByteArrayNode.create()));
                        Objects.requireNonNull(fromByteArrayNodeEntryValue_, "Specialization 'doManaged(Object, long, int, InteropLibrary, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode)' cache 'fromByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.managedFromByteArrayNode = fromByteArrayNodeEntryValue_;
                        TruffleString.SwitchEncodingNode switchEncodingNodeEntryValue_ = this.switchEncodingNode;
                        if (switchEncodingNodeEntryValue_ == null) {
                            switchEncodingNodeEntryValue_ = super.insert((TruffleString.SwitchEncodingNode.create()));
                            if (switchEncodingNodeEntryValue_ == null) {
                                throw new IllegalStateException("Specialization 'doManaged(Object, long, int, InteropLibrary, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.switchEncodingNode == null) {
                            VarHandle.storeStoreFence();
                            this.switchEncodingNode = switchEncodingNodeEntryValue_;
                        }
                        this.state0 = state = state | 0b10 /* add-active doManaged(Object, long, int, InteropLibrary, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode) */;
                        return doManaged(data, lengthLong, sizeInt, ptrLibEntryValue_, getByteArrayNodeEntryValue_, fromByteArrayNodeEntryValue_, switchEncodingNodeEntryValue_);
                    }
                }
            }
            // Reached only when length is not a Long or size is not an Integer, because every data
            // value passes one of the two isPointer guards. The nulls record that the arguments
            // have no child nodes.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, data, length, size);
        }

        @Override
        public NodeCost getCost() {
            int state = state0;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Exactly one bit set means a single active specialization. For example, 0b10 &
                // 0b01 == 0 gives MONOMORPHIC, while 0b11 & 0b10 == 0b10 gives POLYMORPHIC.
                if ((state & (state - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyTruffleUnicode_FromUCS create() {
            return new PyTruffleUnicode_FromUCSNodeGen();
        }
    }

    @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffleUnicode_FromUTF.class)
    static final class PyTruffleUnicode_FromUTFNodeGen extends PythonCextUnicodeBuiltins.PyTruffleUnicode_FromUTF {

        /**
         * Bit 0 marks doNative as active and bit 1 marks doManaged. It is compilation-final, so
         * compiled code treats it as a constant; it may change only after
         * transferToInterpreterAndInvalidate.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Shared by doNative and doManaged. It is stored once, by whichever specialization is
         * activated first, and the other reuses it.
         */
        @Node.Child private InteropLibrary ptrLib;
        @Node.Child private TruffleString.SwitchEncodingNode switchEncodingNode;
        @Node.Child private TruffleString.FromNativePointerNode native_fromNativePointerNode_;
        @Node.Child private CExtCommonNodes.GetByteArrayNode managed_getByteArrayNode_;
        @Node.Child private TruffleString.FromByteArrayNode managed_fromByteArrayNode_;

        private PyTruffleUnicode_FromUTFNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1, Object arg2) {
            // Any call whose second argument is not a Long or whose third is not an Integer drops
            // to executeAndSpecialize, which then throws UnsupportedSpecializationException.
            if ((state_0_ != 0) && (arg1 instanceof Long)) {
                long arg1_ = (long) arg1;
                if (arg2 instanceof Integer) {
                    int arg2_ = (int) arg2;
                    int s_;
                    // The cached fields are null-checked again even when a state bit is set,
                    // because each field is published separately from the state word.
                    if ((((s_ = state_0_) & 0b11)) != 0) {
                        if (((s_ & 0b1)) != 0) {
                            InteropLibrary ptrLib_ = this.ptrLib;
                            if (ptrLib_ != null) {
                                TruffleString.FromNativePointerNode nativeFromNativePointerNode__ = this.native_fromNativePointerNode_;
                                if (nativeFromNativePointerNode__ != null) {
                                    TruffleString.SwitchEncodingNode switchEncodingNode__ = this.switchEncodingNode;
                                    if (switchEncodingNode__ != null) {
                                        // The guards are exact opposites: doNative takes pointers
                                        // and doManaged everything else. If arg0 alternates
                                        // between the two kinds, both bits become set.
                                        if (ptrLib_.isPointer(arg0)) {
                                            return doNative(arg0, arg1_, arg2_, ptrLib_, nativeFromNativePointerNode__, switchEncodingNode__);
                                        }
                                    }
                                }
                            }
                        }
                        if (((s_ & 0b10)) != 0) {
                            InteropLibrary ptrLib_ = this.ptrLib;
                            if (ptrLib_ != null) {
                                CExtCommonNodes.GetByteArrayNode managedGetByteArrayNode__ = this.managed_getByteArrayNode_;
                                if (managedGetByteArrayNode__ != null) {
                                    TruffleString.FromByteArrayNode managedFromByteArrayNode__ = this.managed_fromByteArrayNode_;
                                    if (managedFromByteArrayNode__ != null) {
                                        TruffleString.SwitchEncodingNode switchEncodingNode__ = this.switchEncodingNode;
                                        if (switchEncodingNode__ != null) {
                                            if (!ptrLib_.isPointer(arg0)) {
                                                return doManaged(arg0, arg1_, arg2_, ptrLib_, managedGetByteArrayNode__, managedFromByteArrayNode__, switchEncodingNode__);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Invalidating the compiled code before rewriting the state makes the next compilation
            // see the new bits instead of folding in the old ones.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1, arg2);
        }

        private Object executeAndSpecialize(Object arg0, Object arg1, Object arg2) {
            // The state is read once and extended with an OR, so bits set by an earlier
            // specialization are kept.
            int s = state_0_;
            if ((arg1 instanceof Long)) {
                long arg1_ = (long) arg1;
                if ((arg2 instanceof Integer)) {
                    int arg2_ = (int) arg2;
                    InteropLibrary ptrLib__ = this.ptrLib;
                    if (ptrLib__ == null) {
                        ptrLib__ = this.insert(INTEROP_LIBRARY_.createDispatched(1));
                        // A null library could not be told apart from the uninitialized field, so
                        // it is rejected outright.
                        if (ptrLib__ == null) {
                            throw new IllegalStateException("Specialization 'doNative(Object, long, int, InteropLibrary, FromNativePointerNode, SwitchEncodingNode)' contains a shared cache with name 'ptrLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // The guard is evaluated with a library that may not be stored yet; it is
                    // stored only after the guard holds.
                    if ((ptrLib__.isPointer(arg0))) {
                        if (this.ptrLib == null) {
                            // The fence orders the inserted node's construction before its
                            // publication, so another thread that sees the field sees a fully
                            // built node.
                            VarHandle.storeStoreFence();
                            this.ptrLib = ptrLib__;
                        }
                        // This cache belongs to doNative alone, so a fresh node is always created
                        // here instead of reusing a stored one.
                        TruffleString.FromNativePointerNode nativeFromNativePointerNode__ = this.insert(TruffleString.FromNativePointerNode.create());
                        Objects.requireNonNull(nativeFromNativePointerNode__,
                                "Specialization 'doNative(Object, long, int, InteropLibrary, FromNativePointerNode, SwitchEncodingNode)' cache 'fromNativePointerNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.native_fromNativePointerNode_ = nativeFromNativePointerNode__;
                        TruffleString.SwitchEncodingNode switchEncodingNode__ = this.switchEncodingNode;
                        if (switchEncodingNode__ == null) {
                            switchEncodingNode__ = this.insert(TruffleString.SwitchEncodingNode.create());
                            if (switchEncodingNode__ == null) {
                                throw new IllegalStateException("Specialization 'doNative(Object, long, int, InteropLibrary, FromNativePointerNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.switchEncodingNode == null) {
                            VarHandle.storeStoreFence();
                            this.switchEncodingNode = switchEncodingNode__;
                        }
                        // The state bit is set only after every cache this specialization needs
                        // has been stored.
                        this.state_0_ = s | 0b1 /* add active specialization 'doNative' */;
                        return doNative(arg0, arg1_, arg2_, ptrLib__, nativeFromNativePointerNode__, switchEncodingNode__);
                    }
                    // When the doNative guard failed, the library created above was not stored.
                    // The field may therefore still be null, and a library is created again here.
                    ptrLib__ = this.ptrLib;
                    if (ptrLib__ == null) {
                        ptrLib__ = this.insert(INTEROP_LIBRARY_.createDispatched(1));
                        if (ptrLib__ == null) {
                            throw new IllegalStateException("Specialization 'doManaged(Object, long, int, InteropLibrary, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'ptrLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if ((!(ptrLib__.isPointer(arg0)))) {
                        if (this.ptrLib == null) {
                            VarHandle.storeStoreFence();
                            this.ptrLib = ptrLib__;
                        }
                        CExtCommonNodes.GetByteArrayNode managedGetByteArrayNode__ = this.insert(CExtCommonNodesFactory.GetByteArrayNodeGen.create());
                        Objects.requireNonNull(managedGetByteArrayNode__,
                                "Specialization 'doManaged(Object, long, int, InteropLibrary, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode)' cache 'getByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.managed_getByteArrayNode_ = managedGetByteArrayNode__;
                        TruffleString.FromByteArrayNode managedFromByteArrayNode__ = this.insert(TruffleString.FromByteArrayNode.create());
                        Objects.requireNonNull(managedFromByteArrayNode__,
                                "Specialization 'doManaged(Object, long, int, InteropLibrary, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode)' cache 'fromByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.managed_fromByteArrayNode_ = managedFromByteArrayNode__;
                        TruffleString.SwitchEncodingNode switchEncodingNode__ = this.switchEncodingNode;
                        if (switchEncodingNode__ == null) {
                            switchEncodingNode__ = this.insert(TruffleString.SwitchEncodingNode.create());
                            if (switchEncodingNode__ == null) {
                                throw new IllegalStateException("Specialization 'doManaged(Object, long, int, InteropLibrary, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.switchEncodingNode == null) {
                            VarHandle.storeStoreFence();
                            this.switchEncodingNode = switchEncodingNode__;
                        }
                        // If doNative was already active, s still holds bit 0, and the state
                        // becomes 0b11.
                        this.state_0_ = s | 0b10 /* add active specialization 'doManaged' */;
                        return doManaged(arg0, arg1_, arg2_, ptrLib__, managedGetByteArrayNode__, managedFromByteArrayNode__, switchEncodingNode__);
                    }
                }
            }
            // No argument comes from a child node, so every slot in the node array is null.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, arg0, arg1, arg2);
        }

        @Override
        public NodeCost getCost() {
            int s = state_0_;
            if (s == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // s & (s - 1) clears the lowest set bit, so the result is zero only when exactly
                // one bit is set. For example, 0b10 & 0b01 = 0, which is monomorphic, while 0b11 &
                // 0b10 = 0b10, which is polymorphic.
                if ((s & (s - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        /**
         * The constructor is private, so nodes are obtained only through this method, which never
         * returns null.
         */
        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyTruffleUnicode_FromUTF create() {
            return new PyTruffleUnicode_FromUTFNodeGen();
        }
    }

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_FromString.class)
    static final class PyUnicode_FromStringNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_FromString {

        @CompilerDirectives.CompilationFinal private int state_0_;

        private PyUnicode_FromStringNodeGen() {
        }

        @Override
        public Object execute(Object arg0) {
            if (state_0_ != 0) {
                // TruffleString is tested before PString. Both bits can be set, and each call
                // takes the branch that matches its runtime class.
                if (((state_0_ & 0b1)) != 0 && (arg0 instanceof TruffleString)) {
                    TruffleString arg0_ = (TruffleString) arg0;
                    return run(arg0_);
                }
                // PString inputs go to the static run overload and TruffleString inputs to the
                // instance one.
                if (((state_0_ & 0b10)) != 0 && (arg0 instanceof PString)) {
                    PString arg0_ = (PString) arg0;
                    return PythonCextUnicodeBuiltins.PyUnicode_FromString.run(arg0_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        private PString executeAndSpecialize(Object arg0) {
            int s = state_0_;
            if ((arg0 instanceof TruffleString)) {
                TruffleString arg0_ = (TruffleString) arg0;
                // Bit 0 is TruffleString and bit 1 is PString. Any other argument type leaves the
                // state unchanged and throws.
                this.state_0_ = s | 0b1 /* add active specialization for TruffleString */;
                return run(arg0_);
            }
            if ((arg0 instanceof PString)) {
                PString arg0_ = (PString) arg0;
                this.state_0_ = s | 0b10 /* add active specialization for PString */;
                return PythonCextUnicodeBuiltins.PyUnicode_FromString.run(arg0_);
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0);
        }

        @Override
        public NodeCost getCost() {
            int s = state_0_;
            if (s == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((s & (s - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_FromString create() {
            return new PyUnicode_FromStringNodeGen();
        }
    }

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_DecodeFSDefault.class)
    static final class PyUnicode_DecodeFSDefaultNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_DecodeFSDefault {

        @CompilerDirectives.CompilationFinal private int state_0_;

        private PyUnicode_DecodeFSDefaultNodeGen() {
        }

        @Override
        public Object execute(Object arg0) {
            if (state_0_ != 0) {
                if (((state_0_ & 0b1)) != 0 && (arg0 instanceof TruffleString)) {
                    TruffleString arg0_ = (TruffleString) arg0;
                    return run(arg0_);
                }
                if (((state_0_ & 0b10)) != 0 && (arg0 instanceof PString)) {
                    PString arg0_ = (PString) arg0;
                    return PythonCextUnicodeBuiltins.PyUnicode_DecodeFSDefault.run(arg0_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        private PString executeAndSpecialize(Object arg0) {
            int s = state_0_;
            if ((arg0 instanceof TruffleString)) {
                TruffleString arg0_ = (TruffleString) arg0;
                // Same bit layout as PyUnicode_FromString: bit 0 is TruffleString and bit 1 is
                // PString.
                this.state_0_ = s | 0b1 /* add active specialization for TruffleString */;
                return run(arg0_);
            }
            if ((arg0 instanceof PString)) {
                PString arg0_ = (PString) arg0;
                this.state_0_ = s | 0b10 /* add active specialization for PString */;
                return PythonCextUnicodeBuiltins.PyUnicode_DecodeFSDefault.run(arg0_);
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0);
        }

        @Override
        public NodeCost getCost() {
            int s = state_0_;
            if (s == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((s & (s - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_DecodeFSDefault create() {
            return new PyUnicode_DecodeFSDefaultNodeGen();
        }
    }

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Contains.class)
    static final class PyUnicode_ContainsNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_Contains {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private StringBuiltins.ContainsNode containsNode_;

        private PyUnicode_ContainsNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1) {
            // There is only one specialization and no guard, so a non-null cached node alone is
            // enough to take the fast path.
            if (state_0_ != 0) {
                StringBuiltins.ContainsNode containsNode__ = this.containsNode_;
                if (containsNode__ != null) {
                    return PythonCextUnicodeBuiltins.PyUnicode_Contains.contains(arg0, arg1, containsNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1);
        }

        /**
         * This is reached only on the first call, or if the fast path ever sees the field still
         * null. It returns the contains result as an int, which execute boxes.
         */
        private int executeAndSpecialize(Object arg0, Object arg1) {
            int s = state_0_;
            // The node is inserted so that it is adopted as a child of this node before it is
            // published.
            StringBuiltins.ContainsNode containsNode__ = this.insert(StringBuiltinsFactory.ContainsNodeFactory.create());
            Objects.requireNonNull(containsNode__,
                    "Specialization 'contains(Object, Object, ContainsNode)' cache 'containsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.containsNode_ = containsNode__;
            this.state_0_ = s | 0b1 /* add active specialization 'contains' */;
            return PythonCextUnicodeBuiltins.PyUnicode_Contains.contains(arg0, arg1, containsNode__);
        }

        @Override
        public NodeCost getCost() {
            int s = state_0_;
            if (s == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // With a single specialization, any non-zero state is monomorphic.
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_Contains create() {
            return new PyUnicode_ContainsNodeGen();
        }
    }

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Split.class)
    static final class PyUnicode_SplitNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_Split {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private StringBuiltins.SplitNode splitNode_;

        private PyUnicode_SplitNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1, Object arg2) {
            if (state_0_ != 0) {
                StringBuiltins.SplitNode splitNode__ = this.splitNode_;
                if (splitNode__ != null) {
                    return split(arg0, arg1, arg2, splitNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1, arg2);
        }

        private Object executeAndSpecialize(Object arg0, Object arg1, Object arg2) {
            int s = state_0_;
            // Same scheme as PyUnicode_Contains: one unguarded specialization whose only cache is
            // this split node.
            StringBuiltins.SplitNode splitNode__ = this.insert(StringBuiltinsFactory.SplitNodeFactory.create());
            Objects.requireNonNull(splitNode__,
                    "Specialization 'split(Object, Object, Object, SplitNode)' cache 'splitNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.splitNode_ = splitNode__;
            this.state_0_ = s | 0b1 /* add active specialization 'split' */;
            return split(arg0, arg1, arg2, splitNode__);
        }

        @Override
        public NodeCost getCost() {
            int s = state_0_;
            if (s == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_Split create() {
            return new PyUnicode_SplitNodeGen();
        }
    }

/**
 * Node for the stateful UTF-8 decode. It has a single specialization, so state_0_ is either 0
 * (unset) or 0b1 (active).
 */
@GeneratedBy(PythonCextUnicodeBuiltins.PyTruffleUnicode_DecodeUTF8Stateful.class)
static final class PyTruffleUnicode_DecodeUTF8StatefulNodeGen extends PythonCextUnicodeBuiltins.PyTruffleUnicode_DecodeUTF8Stateful {

    @CompilerDirectives.CompilationFinal private int state_0_;
    @Node.Child private CExtCommonNodes.GetByteArrayNode getByteArrayNode_;

    private PyTruffleUnicode_DecodeUTF8StatefulNodeGen() {
    }

    @Override
    public Object execute(Object obj, Object size, Object errors, Object consumed) {
        int state = this.state_0_;
        // The fast path needs the active bit, a size boxed as Long, errors as a TruffleString,
        // consumed boxed as Integer and an already published child. Anything else goes to the slow
        // path.
        if (state != 0 && size instanceof Long) {
            long sizeTyped = (long) size;
            if (errors instanceof TruffleString) {
                TruffleString errorsTyped = (TruffleString) errors;
                if (consumed instanceof Integer) {
                    int consumedTyped = (int) consumed;
                    CExtCommonNodes.GetByteArrayNode getByteArrayNode__ = this.getByteArrayNode_;
                    if (getByteArrayNode__ != null) {
                        return doUtf8Decode(obj, sizeTyped, errorsTyped, consumedTyped, getByteArrayNode__);
                    }
                }
            }
        }
        // state_0_ is compilation-final, so compiled code has to be invalidated before the slow
        // path changes it. Otherwise compiled code would keep using the old state value.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(obj, size, errors, consumed);
    }

    private Object executeAndSpecialize(Object obj, Object size, Object errors, Object consumed) {
        int state = this.state_0_;
        if (size instanceof Long) {
            long sizeTyped = (long) size;
            if (errors instanceof TruffleString) {
                TruffleString errorsTyped = (TruffleString) errors;
                if (consumed instanceof Integer) {
                    int consumedTyped = (int) consumed;
                    // The child is adopted through insert so it becomes part of this node's tree
                    // before it is used.
                    CExtCommonNodes.GetByteArrayNode getByteArrayNode__ = (CExtCommonNodes.GetByteArrayNode) insert((CExtCommonNodes.GetByteArrayNode) (CExtCommonNodesFactory.GetByteArrayNodeGen.create()));
                    Objects.requireNonNull(getByteArrayNode__, "Specialization 'doUtf8Decode(Object, long, TruffleString, int, GetByteArrayNode)' cache 'getByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the child's construction before its publication. A thread
                    // that reads a non-null field therefore sees a fully built node.
                    VarHandle.storeStoreFence();
                    this.getByteArrayNode_ = getByteArrayNode__;
                    // The child is stored before the state bit is set, and the fast path checks
                    // both. A set bit never leads the fast path to a null child.
                    state = state | 0b1 /* add-active */;
                    this.state_0_ = state;
                    return doUtf8Decode(obj, sizeTyped, errorsTyped, consumedTyped, getByteArrayNode__);
                }
            }
        }
        // Reached when no specialization matches, for example a size boxed as Integer or consumed
        // boxed as Long. The array of nulls means no argument came from a child node.
        throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null }, obj, size, errors, consumed);
    }

    @Override
    public NodeCost getCost() {
        int state = this.state_0_;
        // With only one specialization, any set bit means monomorphic.
        if (state == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    /**
     * Always returns a fresh node and never null, so callers may cache it without a null check.
     */
    @NeverDefault
    public static PythonCextUnicodeBuiltins.PyTruffleUnicode_DecodeUTF8Stateful create() {
        return new PyTruffleUnicode_DecodeUTF8StatefulNodeGen();
    }

}

/**
 * Node for decoding a memoryview buffer with a given encoding and error mode. It has one
 * specialization guarded by bit 0b1.
 */
@GeneratedBy(PythonCextUnicodeBuiltins.PyTruffleUnicode_Decode.class)
static final class PyTruffleUnicode_DecodeNodeGen extends PythonCextUnicodeBuiltins.PyTruffleUnicode_Decode {

    @CompilerDirectives.CompilationFinal private int state_0_;
    @Node.Child private CodecsModuleBuiltins.DecodeNode decodeNode_;

    private PyTruffleUnicode_DecodeNodeGen() {
    }

    @Override
    public Object execute(Object buffer, Object encoding, Object errors) {
        int state = this.state_0_;
        // Only a PMemoryView buffer with TruffleString encoding and errors takes the fast path.
        // Other buffer types fall through and end in UnsupportedSpecializationException.
        if (state != 0 && buffer instanceof PMemoryView) {
            PMemoryView bufferTyped = (PMemoryView) buffer;
            if (encoding instanceof TruffleString) {
                TruffleString encodingTyped = (TruffleString) encoding;
                if (errors instanceof TruffleString) {
                    TruffleString errorsTyped = (TruffleString) errors;
                    CodecsModuleBuiltins.DecodeNode decodeNode__ = this.decodeNode_;
                    if (decodeNode__ != null) {
                        return doDecode(bufferTyped, encodingTyped, errorsTyped, decodeNode__);
                    }
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(buffer, encoding, errors);
    }

    private Object executeAndSpecialize(Object buffer, Object encoding, Object errors) {
        int state = this.state_0_;
        if (buffer instanceof PMemoryView) {
            PMemoryView bufferTyped = (PMemoryView) buffer;
            if (encoding instanceof TruffleString) {
                TruffleString encodingTyped = (TruffleString) encoding;
                if (errors instanceof TruffleString) {
                    TruffleString errorsTyped = (TruffleString) errors;
                    CodecsModuleBuiltins.DecodeNode decodeNode__ = (CodecsModuleBuiltins.DecodeNode) insert((CodecsModuleBuiltins.DecodeNode) (CodecsModuleBuiltinsFactory.DecodeNodeFactory.create()));
                    Objects.requireNonNull(decodeNode__, "Specialization 'doDecode(PMemoryView, TruffleString, TruffleString, DecodeNode)' cache 'decodeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Same publication order as elsewhere in this file: fence, then the child,
                    // then the state bit.
                    VarHandle.storeStoreFence();
                    this.decodeNode_ = decodeNode__;
                    state = state | 0b1 /* add-active */;
                    this.state_0_ = state;
                    return doDecode(bufferTyped, encodingTyped, errorsTyped, decodeNode__);
                }
            }
        }
        throw new UnsupportedSpecializationException(this, new Node[] {null, null, null }, buffer, encoding, errors);
    }

    @Override
    public NodeCost getCost() {
        int state = this.state_0_;
        if (state == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    @NeverDefault
    public static PythonCextUnicodeBuiltins.PyTruffleUnicode_Decode create() {
        return new PyTruffleUnicode_DecodeNodeGen();
    }

}

/**
 * Node that encodes a value with the file-system default encoding. A TruffleString input takes a
 * direct path; any other object is first cast through the inlined cast node.
 */
@GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_EncodeFSDefault.class)
static final class PyUnicode_EncodeFSDefaultNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_EncodeFSDefault {

    /**
     * The updater finds state_0_ by name, so renaming that field breaks this lookup when the class
     * initializes.
     */
    private static final InlineSupport.StateField STATE_0_PyUnicode_EncodeFSDefault_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    // the inlined cast node keeps its state in bits 2..9 of state_0_ and its children in the three fields below
    private static final CastToTruffleStringNode INLINED_FROM_OBJECT1_CAST_STR_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_0_PyUnicode_EncodeFSDefault_UPDATER.subUpdater(2, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fromObject1_castStr__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fromObject1_castStr__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fromObject1_castStr__field3_", Node.class)));

    /**
     * Bits 0 and 1 mark the two fromObject specializations. Higher bits belong to the inlined cast
     * node, so every specialization test masks with 0b11 first.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    @Node.Child private CExtCommonNodes.EncodeNativeStringNode encode;

    @Node.Child @InlineSupport.UnsafeAccessedField private Node fromObject1_castStr__field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node fromObject1_castStr__field2_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node fromObject1_castStr__field3_;

    private PyUnicode_EncodeFSDefaultNodeGen() {
    }

    @Override
    public Object execute(Object obj) {
        int state = this.state_0_;
        if ((state & 0b11) != 0) /* is-active */ {
            // A TruffleString takes this branch only while bit 0b1 is set. Otherwise it falls to
            // the generic branch if bit 0b10 is active.
            if ((state & 0b1) != 0 /* is-active fromObject(TruffleString, EncodeNativeStringNode) */ && obj instanceof TruffleString) {
                TruffleString objTyped = (TruffleString) obj;
                CExtCommonNodes.EncodeNativeStringNode encode_ = this.encode;
                if (encode_ != null) {
                    return fromObject(objTyped, encode_);
                }
            }
            if ((state & 0b10) != 0 /* is-active fromObject(Object, Node, CastToTruffleStringNode, EncodeNativeStringNode) */) {
                CExtCommonNodes.EncodeNativeStringNode encode_1 = this.encode;
                if (encode_1 != null) {
                    // The inlined cast node keeps its state in this node's own fields. This node
                    // must be passed as the target of every call through castStr.
                    Node inliningTarget = this;
                    CastToTruffleStringNode castStr = PyUnicode_EncodeFSDefaultNodeGen.INLINED_FROM_OBJECT1_CAST_STR_;
                    return fromObject(obj, inliningTarget, castStr, encode_1);
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(obj);
    }

    private PBytes executeAndSpecialize(Object obj) {
        int state = this.state_0_;
        if (obj instanceof TruffleString) {
            TruffleString objTyped = (TruffleString) obj;
            CExtCommonNodes.EncodeNativeStringNode encode_;
            // Both specializations share the one encode child. If the other specialization already
            // created it, it is reused, so at most one encoder node is ever inserted.
            CExtCommonNodes.EncodeNativeStringNode encodeShared = this.encode;
            if (encodeShared != null) {
                encode_ = encodeShared;
            } else {
                encode_ = insert((CExtCommonNodes.EncodeNativeStringNode) (CExtCommonNodesFactory.EncodeNativeStringNodeGen.create()));
                // Null is reserved for the unset field, so a null from the factory cannot be
                // stored.
                if (encode_ == null) {
                    throw new IllegalStateException("Specialization 'fromObject(TruffleString, EncodeNativeStringNode)' contains a shared cache with name 'encode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            // The field is written only while it is still unset, so the first inserted child is
            // kept.
            if (this.encode == null) {
                VarHandle.storeStoreFence();
                this.encode = encode_;
            }

            state = state | 0b1 /* add-active */;
            this.state_0_ = state;
            return fromObject(objTyped, encode_);
        } else {
            // The first assignment is immediately replaced. The inlining target is always this
            // node.
            Node inliningTarget = null;
            inliningTarget = this;
            CExtCommonNodes.EncodeNativeStringNode encode_1;
            CExtCommonNodes.EncodeNativeStringNode encodeShared1 = this.encode;
            if (encodeShared1 != null) {
                encode_1 = encodeShared1;
            } else {
                encode_1 = insert((CExtCommonNodes.EncodeNativeStringNode) (CExtCommonNodesFactory.EncodeNativeStringNodeGen.create()));
                if (encode_1 == null) {
                    throw new IllegalStateException("Specialization 'fromObject(Object, Node, CastToTruffleStringNode, EncodeNativeStringNode)' contains a shared cache with name 'encode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.encode == null) {
                VarHandle.storeStoreFence();
                this.encode = encode_1;
            }

            // The generic specialization is added alongside the TruffleString one, not in its
            // place. A node that has seen both kinds of input ends up with state 0b11.
            state = state | 0b10 /* add-active */;
            this.state_0_ = state;
            CastToTruffleStringNode castStr = PyUnicode_EncodeFSDefaultNodeGen.INLINED_FROM_OBJECT1_CAST_STR_;
            return fromObject(obj, inliningTarget, castStr, encode_1);
        }
    }

    @Override
    public NodeCost getCost() {
        int state = this.state_0_;
        // Only the two specialization bits count. Clearing the lowest set bit leaves zero exactly
        // when one bit is set: 0b10 & 0b01 = 0 is monomorphic, while 0b11 & 0b10 = 0b10 is
        // polymorphic.
        if ((state & 0b11) == 0) {
            return NodeCost.UNINITIALIZED;
        } else if (((state & 0b11 & ((state & 0b11) - 1)) == 0)) {
            return NodeCost.MONOMORPHIC;
        } else {
            return NodeCost.POLYMORPHIC;
        }
    }

    @NeverDefault
    public static PythonCextUnicodeBuiltins.PyUnicode_EncodeFSDefault create() {
        return new PyUnicode_EncodeFSDefaultNodeGen();
    }

}

/**
 * Node building a string from a wide-char array. Its single specialization needs two children: one
 * reading the array and one building a UTF-32 string.
 */
@GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_FromWideChar.class)
static final class PyUnicode_FromWideCharNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_FromWideChar {

    @CompilerDirectives.CompilationFinal private int state_0_;
    @Node.Child private CExtCommonNodes.ReadUnicodeArrayNode readArray_;
    @Node.Child private TruffleString.FromIntArrayUTF32Node fromArray_;

    private PyUnicode_FromWideCharNodeGen() {
    }

    @Override
    public Object execute(Object obj, Object length) {
        int state = this.state_0_;
        // Only length is type-checked and must be boxed as Long. obj is passed on unchecked.
        if (state != 0 && length instanceof Long) {
            long lengthTyped = (long) length;
            CExtCommonNodes.ReadUnicodeArrayNode readArray__ = this.readArray_;
            if (readArray__ != null) {
                TruffleString.FromIntArrayUTF32Node fromArray__ = this.fromArray_;
                if (fromArray__ != null) {
                    return doInt(obj, lengthTyped, readArray__, fromArray__);
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(obj, length);
    }

    private Object executeAndSpecialize(Object obj, Object length) {
        int state = this.state_0_;
        if (length instanceof Long) {
            long lengthTyped = (long) length;
            // Each child gets its own fence before it is published. The fast path runs only when
            // both fields are non-null.
            CExtCommonNodes.ReadUnicodeArrayNode readArray__ = (CExtCommonNodes.ReadUnicodeArrayNode) insert((CExtCommonNodes.ReadUnicodeArrayNode) (CExtCommonNodesFactory.ReadUnicodeArrayNodeGen.create()));
            Objects.requireNonNull(readArray__, "Specialization 'doInt(Object, long, ReadUnicodeArrayNode, FromIntArrayUTF32Node)' cache 'readArray' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.readArray_ = readArray__;
            TruffleString.FromIntArrayUTF32Node fromArray__ = (TruffleString.FromIntArrayUTF32Node) insert((TruffleString.FromIntArrayUTF32Node) (TruffleString.FromIntArrayUTF32Node.create()));
            Objects.requireNonNull(fromArray__, "Specialization 'doInt(Object, long, ReadUnicodeArrayNode, FromIntArrayUTF32Node)' cache 'fromArray' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.fromArray_ = fromArray__;
            state = state | 0b1 /* add-active */;
            this.state_0_ = state;
            return doInt(obj, lengthTyped, readArray__, fromArray__);
        }
        // Reached only when length is not a Long.
        throw new UnsupportedSpecializationException(this, new Node[] {null, null }, obj, length);
    }

    @Override
    public NodeCost getCost() {
        int state = this.state_0_;
        if (state == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    @NeverDefault
    public static PythonCextUnicodeBuiltins.PyUnicode_FromWideChar create() {
        return new PyUnicode_FromWideCharNodeGen();
    }

}

/**
 * Encoder node bound to a charset. Bit 0b1 covers a PString with no value, bit 0b10 a PString with
 * a TruffleString, and bit 0b100 the generic fallback.
 */
@GeneratedBy(PythonCextUnicodeBuiltins.NativeEncoderNode.class)
static final class NativeEncoderNodeGen extends PythonCextUnicodeBuiltins.NativeEncoderNode {

    @CompilerDirectives.CompilationFinal private int state_0_;
    @Node.Child private CExtCommonNodes.EncodeNativeStringNode encodeNode;

    private NativeEncoderNodeGen(Charset charset) {
        super(charset);
    }

    /**
     * The fallback may run only for inputs no specialized branch should take. A PString paired
     * with the no-value PNone is always excluded.
     */
    private boolean fallbackGuard_(int state, Object self, Object value) {
        if (self instanceof PString) {
            if (value instanceof PNone && PGuards.isNoValue((PNone) value)) {
                return false;
            }
            // A PString with a TruffleString is excluded only while its specialization is still
            // inactive. This forces one pass through the slow path so that bit 0b10 gets set. Once
            // the bit is active, the branch above handles the pair first.
            if ((state & 0b10) == 0 /* is-not-active doUnicode(PString, TruffleString, EncodeNativeStringNode) */ && value instanceof TruffleString) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object execute(Object self, Object value) {
        int state = this.state_0_;
        if (state != 0) {
            // Masking with 0b11 skips the PString branches when only the fallback bit is set.
            if ((state & 0b11) != 0 && self instanceof PString) {
                PString selfTyped = (PString) self;
                if ((state & 0b1) != 0 /* is-active doUnicode(PString, PNone, EncodeNativeStringNode) */ && value instanceof PNone) {
                    PNone valueTyped = (PNone) value;
                    CExtCommonNodes.EncodeNativeStringNode encodeNode_ = this.encodeNode;
                    if (encodeNode_ != null) {
                        // A PNone other than the no-value marker skips this branch and can reach
                        // the fallback.
                        if (PGuards.isNoValue(valueTyped)) {
                            return doUnicode(selfTyped, valueTyped, encodeNode_);
                        }
                    }
                }
                if ((state & 0b10) != 0 /* is-active doUnicode(PString, TruffleString, EncodeNativeStringNode) */ && value instanceof TruffleString) {
                    TruffleString valueTyped = (TruffleString) value;
                    CExtCommonNodes.EncodeNativeStringNode encodeNode1 = this.encodeNode;
                    if (encodeNode1 != null) {
                        return doUnicode(selfTyped, valueTyped, encodeNode1);
                    }
                }
            }
            // The fallback uses no cached child, so it needs no null check. The guard alone
            // decides whether it applies.
            if ((state & 0b100) != 0 /* is-active doUnicode(Object, Object) */) {
                if (fallbackGuard_(state, self, value)) {
                    return doUnicode(self, value);
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(self, value);
    }

    private Object executeAndSpecialize(Object self, Object value) {
        int state = this.state_0_;
        if (self instanceof PString) {
            PString selfTyped = (PString) self;
            if (value instanceof PNone) {
                PNone valueTyped = (PNone) value;
                if (PGuards.isNoValue(valueTyped)) {
                    // Both PString specializations share encodeNode. It is created on first use
                    // and kept once set.
                    CExtCommonNodes.EncodeNativeStringNode encodeNode_;
                    CExtCommonNodes.EncodeNativeStringNode encodeNodeShared = this.encodeNode;
                    if (encodeNodeShared != null) {
                        encodeNode_ = encodeNodeShared;
                    } else {
                        encodeNode_ = insert((CExtCommonNodes.EncodeNativeStringNode) (CExtCommonNodesFactory.EncodeNativeStringNodeGen.create()));
                        // Null marks the unset shared field, so the factory may not return it.
                        if (encodeNode_ == null) {
                            throw new IllegalStateException("Specialization 'doUnicode(PString, PNone, EncodeNativeStringNode)' contains a shared cache with name 'encodeNativeStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.encodeNode == null) {
                        VarHandle.storeStoreFence();
                        this.encodeNode = encodeNode_;
                    }

                    state = state | 0b1 /* add-active */;
                    this.state_0_ = state;
                    return doUnicode(selfTyped, valueTyped, encodeNode_);
                }
            }
            if (value instanceof TruffleString) {
                TruffleString valueTyped = (TruffleString) value;
                CExtCommonNodes.EncodeNativeStringNode encodeNode1;
                CExtCommonNodes.EncodeNativeStringNode encodeNodeShared1 = this.encodeNode;
                if (encodeNodeShared1 != null) {
                    encodeNode1 = encodeNodeShared1;
                } else {
                    encodeNode1 = insert((CExtCommonNodes.EncodeNativeStringNode) (CExtCommonNodesFactory.EncodeNativeStringNodeGen.create()));
                    if (encodeNode1 == null) {
                        throw new IllegalStateException("Specialization 'doUnicode(PString, TruffleString, EncodeNativeStringNode)' contains a shared cache with name 'encodeNativeStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.encodeNode == null) {
                    VarHandle.storeStoreFence();
                    this.encodeNode = encodeNode1;
                }

                state = state | 0b10 /* add-active */;
                this.state_0_ = state;
                return doUnicode(selfTyped, valueTyped, encodeNode1);
            }
        }
        // Any other pair, including a PString with a PNone that is not no-value, activates the
        // fallback. This path inserts no child and never throws
        // UnsupportedSpecializationException.
        state = state | 0b100 /* add-active */;
        this.state_0_ = state;
        return doUnicode(self, value);
    }

    @Override
    public NodeCost getCost() {
        int state = this.state_0_;
        if (state == 0) {
            return NodeCost.UNINITIALIZED;
        } else if ((state & (state - 1)) == 0) {
            return NodeCost.MONOMORPHIC;
        } else {
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * The charset is fixed per node. Nodes for different charsets must be created separately.
     */
    @NeverDefault
    public static PythonCextUnicodeBuiltins.NativeEncoderNode create(Charset charset) {
        return new NativeEncoderNodeGen(charset);
    }

}

    /** Fast-path state machine for {@code _PyUnicode_AsLatin1String(PString, ...)}. */
    @GeneratedBy(PythonCextUnicodeBuiltins._PyUnicode_AsLatin1String.class)
    static final class _PyUnicode_AsLatin1StringNodeGen extends PythonCextUnicodeBuiltins._PyUnicode_AsLatin1String {
        /**
         * Bit set of specializations that have been used at least once: 0b1 is PString with no
         * errors value, 0b10 is PString with TruffleString errors, 0b100 is the generic
         * doUnicode(Object, Object). Bits are only ever added, and 0 means nothing has run yet.
         * Because the field is compilation-final, each new bit invalidates compiled code.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Shared by both PString specializations. Whichever of them runs first creates it, and the
         * other reuses it. Null means it has not been created yet.
         */
        @Node.Child private CExtCommonNodes.EncodeNativeStringNode encodeNode;

        private _PyUnicode_AsLatin1StringNodeGen() {
        }

        /**
         * True only when neither PString specialization would take these arguments. A no-value
         * PNone with a PString always goes to bit 0b1. A TruffleString is kept out of the fallback
         * only while 0b10 is unset, so the first such call specializes instead of falling through.
         * Once 0b10 is set, execute has already matched that case before reaching this guard.
         */
        private boolean fallbackGuard_(int state, Object self, Object errors) {
            if ((self instanceof PString)) {
                if (((errors instanceof PNone) && PGuards.isNoValue(errors))) {
                    return false;
                }
                if ((((state & 0b10) == 0) && (errors instanceof TruffleString))) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Object execute(Object self, Object errors) {
            int state = state_0_;
            // With state 0 nothing is cached, so the call goes straight to executeAndSpecialize.
            if (state != 0 /* is-active */) {
                // This tests both PString bits at once, so one type check covers either
                // specialization. For example, state 0b100 skips the block.
                if ((state & 0b11) != 0 && self instanceof PString) {
                    PString pstr = (PString) self;
                    if ((state & 0b1) != 0 /* is-active doUnicode(PString, PNone, EncodeNativeStringNode) */ && errors instanceof PNone) {
                        PNone noValue = (PNone) errors;
                        CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__ = this.encodeNode;
                        // The shared node is read into a local once, so the null check and the
                        // call see the same instance. Another thread may still be publishing the
                        // field.
                        if (encodeNativeStringNode__ != null && PGuards.isNoValue(noValue)) {
                            return doUnicode(pstr, noValue, encodeNativeStringNode__);
                        }
                    }
                    if ((state & 0b10) != 0 /* is-active doUnicode(PString, TruffleString, EncodeNativeStringNode) */ && errors instanceof TruffleString) {
                        TruffleString tstr = (TruffleString) errors;
                        CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__1 = this.encodeNode;
                        if (encodeNativeStringNode__1 != null) {
                            return doUnicode(pstr, tstr, encodeNativeStringNode__1);
                        }
                    }
                }
                // The generic path is taken only when the fallback bit is set and no PString
                // specialization applies to these arguments.
                if ((state & 0b100) != 0 /* is-active doUnicode(Object, Object) */ && fallbackGuard_(state, self, errors)) {
                    return doUnicode(self, errors);
                }
            }
            // Any miss drops back to the interpreter and discards compiled code. The next
            // compilation then sees the updated state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(self, errors);
        }

        /**
         * Picks the first matching specialization in declaration order, records its bit and runs
         * it. A no-value PNone is checked before TruffleString, and anything else ends in the
         * fallback.
         */
        private Object executeAndSpecialize(Object self, Object errors) {
            int state = state_0_;
            if (self instanceof PString) {
                PString pstr = (PString) self;
                if (errors instanceof PNone && PGuards.isNoValue((PNone) errors)) {
                    PNone noValue = (PNone) errors;
                    // An existing shared node is reused so that both specializations call the same
                    // child.
                    CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__shared = this.encodeNode;
                    CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__;
                    if (encodeNativeStringNode__shared != null) {
                        encodeNativeStringNode__ = encodeNativeStringNode__shared;
                    } else {
                        encodeNativeStringNode__ = insert(CExtCommonNodesFactory.EncodeNativeStringNodeGen.create());
                        // Null is reserved to mean "not yet created", so a factory returning null
                        // would be mistaken for the uninitialized state.
                        if ((encodeNativeStringNode__) == null) {
                            throw new IllegalStateException("Specialization 'doUnicode(PString, PNone, EncodeNativeStringNode)' contains a shared cache with name 'encodeNativeStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        // The child's construction must be visible before the field that publishes
                        // it. Otherwise another thread could see a partly built node through
                        // encodeNode.
                        VarHandle.storeStoreFence();
                        this.encodeNode = encodeNativeStringNode__;
                    }
                    // The bit is set only after encodeNode has been stored, so a reader that sees
                    // the bit normally finds the child. execute still checks for null.
                    this.state_0_ = state = state | 0b1 /* add-active doUnicode(PString, PNone, EncodeNativeStringNode) */;
                    return doUnicode(pstr, noValue, encodeNativeStringNode__);
                }
                if (errors instanceof TruffleString) {
                    TruffleString tstr = (TruffleString) errors;
                    CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__shared1 = this.encodeNode;
                    CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__1;
                    if (encodeNativeStringNode__shared1 != null) {
                        encodeNativeStringNode__1 = encodeNativeStringNode__shared1;
                    } else {
                        encodeNativeStringNode__1 = insert(CExtCommonNodesFactory.EncodeNativeStringNodeGen.create());
                        if ((encodeNativeStringNode__1) == null) {
                            throw new IllegalStateException("Specialization 'doUnicode(PString, TruffleString, EncodeNativeStringNode)' contains a shared cache with name 'encodeNativeStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.encodeNode = encodeNativeStringNode__1;
                    }
                    this.state_0_ = state = state | 0b10 /* add-active doUnicode(PString, TruffleString, EncodeNativeStringNode) */;
                    return doUnicode(pstr, tstr, encodeNativeStringNode__1);
                }
            }
            // Reached for a non-PString self, or a PString with an errors value that is neither a
            // no-value PNone nor a TruffleString.
            this.state_0_ = state = state | 0b100 /* add-active doUnicode(Object, Object) */;
            return doUnicode(self, errors);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Clearing the lowest set bit leaves 0 only when exactly one bit is set. For
                // example, 0b100 & 0b011 = 0 is monomorphic, while 0b101 & 0b100 = 0b100 is
                // polymorphic.
                if ((state & (state - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        /**
         * Never returns null, which callers that cache the result with the DSL rely on.
         */
        @NeverDefault
        public static PythonCextUnicodeBuiltins._PyUnicode_AsLatin1String create() {
            return new _PyUnicode_AsLatin1StringNodeGen();
        }

    }

    /** Fast-path state machine for {@code _PyUnicode_AsASCIIString(PString, ...)}. */
    @GeneratedBy(PythonCextUnicodeBuiltins._PyUnicode_AsASCIIString.class)
    static final class _PyUnicode_AsASCIIStringNodeGen extends PythonCextUnicodeBuiltins._PyUnicode_AsASCIIString {
        /**
         * Same bit layout as the Latin-1 node: 0b1 is PString with no value, 0b10 is PString with
         * TruffleString, 0b100 is the fallback.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private CExtCommonNodes.EncodeNativeStringNode encodeNode;

        private _PyUnicode_AsASCIIStringNodeGen() {
        }

        /**
         * Excludes the PString cases the same way as the Latin-1 node's fallback guard.
         */
        private boolean fallbackGuard_(int state, Object self, Object errors) {
            if ((self instanceof PString)) {
                if (((errors instanceof PNone) && PGuards.isNoValue(errors))) {
                    return false;
                }
                if ((((state & 0b10) == 0) && (errors instanceof TruffleString))) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Object execute(Object self, Object errors) {
            int state = state_0_;
            if (state != 0 /* is-active */) {
                if ((state & 0b11) != 0 && self instanceof PString) {
                    PString pstr = (PString) self;
                    if ((state & 0b1) != 0 /* is-active doUnicode(PString, PNone, EncodeNativeStringNode) */ && errors instanceof PNone) {
                        PNone noValue = (PNone) errors;
                        CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__ = this.encodeNode;
                        if (encodeNativeStringNode__ != null && PGuards.isNoValue(noValue)) {
                            return doUnicode(pstr, noValue, encodeNativeStringNode__);
                        }
                    }
                    if ((state & 0b10) != 0 /* is-active doUnicode(PString, TruffleString, EncodeNativeStringNode) */ && errors instanceof TruffleString) {
                        TruffleString tstr = (TruffleString) errors;
                        CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__1 = this.encodeNode;
                        if (encodeNativeStringNode__1 != null) {
                            return doUnicode(pstr, tstr, encodeNativeStringNode__1);
                        }
                    }
                }
                if ((state & 0b100) != 0 /* is-active doUnicode(Object, Object) */ && fallbackGuard_(state, self, errors)) {
                    return doUnicode(self, errors);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(self, errors);
        }

        private Object executeAndSpecialize(Object self, Object errors) {
            int state = state_0_;
            if (self instanceof PString) {
                PString pstr = (PString) self;
                if (errors instanceof PNone && PGuards.isNoValue((PNone) errors)) {
                    PNone noValue = (PNone) errors;
                    CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__shared = this.encodeNode;
                    CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__;
                    if (encodeNativeStringNode__shared != null) {
                        encodeNativeStringNode__ = encodeNativeStringNode__shared;
                    } else {
                        encodeNativeStringNode__ = insert(CExtCommonNodesFactory.EncodeNativeStringNodeGen.create());
                        if ((encodeNativeStringNode__) == null) {
                            throw new IllegalStateException("Specialization 'doUnicode(PString, PNone, EncodeNativeStringNode)' contains a shared cache with name 'encodeNativeStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.encodeNode = encodeNativeStringNode__;
                    }
                    // The bit is set only after the shared child is published.
                    this.state_0_ = state = state | 0b1 /* add-active doUnicode(PString, PNone, EncodeNativeStringNode) */;
                    return doUnicode(pstr, noValue, encodeNativeStringNode__);
                }
                if (errors instanceof TruffleString) {
                    TruffleString tstr = (TruffleString) errors;
                    CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__shared1 = this.encodeNode;
                    CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__1;
                    if (encodeNativeStringNode__shared1 != null) {
                        encodeNativeStringNode__1 = encodeNativeStringNode__shared1;
                    } else {
                        encodeNativeStringNode__1 = insert(CExtCommonNodesFactory.EncodeNativeStringNodeGen.create());
                        if ((encodeNativeStringNode__1) == null) {
                            throw new IllegalStateException("Specialization 'doUnicode(PString, TruffleString, EncodeNativeStringNode)' contains a shared cache with name 'encodeNativeStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.encodeNode = encodeNativeStringNode__1;
                    }
                    this.state_0_ = state = state | 0b10 /* add-active doUnicode(PString, TruffleString, EncodeNativeStringNode) */;
                    return doUnicode(pstr, tstr, encodeNativeStringNode__1);
                }
            }
            this.state_0_ = state = state | 0b100 /* add-active doUnicode(Object, Object) */;
            return doUnicode(self, errors);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state & (state - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins._PyUnicode_AsASCIIString create() {
            return new _PyUnicode_AsASCIIStringNodeGen();
        }

    }

    /** Fast-path state machine for {@code _PyUnicode_AsUTF8String(PString, ...)}. */
    @GeneratedBy(PythonCextUnicodeBuiltins._PyUnicode_AsUTF8String.class)
    static final class _PyUnicode_AsUTF8StringNodeGen extends PythonCextUnicodeBuiltins._PyUnicode_AsUTF8String {
        /**
         * Same bit layout as the Latin-1 node: 0b1 is PString with no value, 0b10 is PString with
         * TruffleString, 0b100 is the fallback.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private CExtCommonNodes.EncodeNativeStringNode encodeNode;

        private _PyUnicode_AsUTF8StringNodeGen() {
        }

        /**
         * Excludes the PString cases the same way as the Latin-1 node's fallback guard.
         */
        private boolean fallbackGuard_(int state, Object self, Object errors) {
            if ((self instanceof PString)) {
                if (((errors instanceof PNone) && PGuards.isNoValue(errors))) {
                    return false;
                }
                if ((((state & 0b10) == 0) && (errors instanceof TruffleString))) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Object execute(Object self, Object errors) {
            int state = state_0_;
            if (state != 0 /* is-active */) {
                if ((state & 0b11) != 0 && self instanceof PString) {
                    PString pstr = (PString) self;
                    if ((state & 0b1) != 0 /* is-active doUnicode(PString, PNone, EncodeNativeStringNode) */ && errors instanceof PNone) {
                        PNone noValue = (PNone) errors;
                        CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__ = this.encodeNode;
                        if (encodeNativeStringNode__ != null && PGuards.isNoValue(noValue)) {
                            return doUnicode(pstr, noValue, encodeNativeStringNode__);
                        }
                    }
                    if ((state & 0b10) != 0 /* is-active doUnicode(PString, TruffleString, EncodeNativeStringNode) */ && errors instanceof TruffleString) {
                        TruffleString tstr = (TruffleString) errors;
                        CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__1 = this.encodeNode;
                        if (encodeNativeStringNode__1 != null) {
                            return doUnicode(pstr, tstr, encodeNativeStringNode__1);
                        }
                    }
                }
                if ((state & 0b100) != 0 /* is-active doUnicode(Object, Object) */ && fallbackGuard_(state, self, errors)) {
                    return doUnicode(self, errors);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(self, errors);
        }

        private Object executeAndSpecialize(Object self, Object errors) {
            int state = state_0_;
            if (self instanceof PString) {
                PString pstr = (PString) self;
                if (errors instanceof PNone && PGuards.isNoValue((PNone) errors)) {
                    PNone noValue = (PNone) errors;
                    CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__shared = this.encodeNode;
                    CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__;
                    if (encodeNativeStringNode__shared != null) {
                        encodeNativeStringNode__ = encodeNativeStringNode__shared;
                    } else {
                        encodeNativeStringNode__ = insert(CExtCommonNodesFactory.EncodeNativeStringNodeGen.create());
                        if ((encodeNativeStringNode__) == null) {
                            throw new IllegalStateException("Specialization 'doUnicode(PString, PNone, EncodeNativeStringNode)' contains a shared cache with name 'encodeNativeStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.encodeNode = encodeNativeStringNode__;
                    }
                    // The bit is set only after the shared child is published.
                    this.state_0_ = state = state | 0b1 /* add-active doUnicode(PString, PNone, EncodeNativeStringNode) */;
                    return doUnicode(pstr, noValue, encodeNativeStringNode__);
                }
                if (errors instanceof TruffleString) {
                    TruffleString tstr = (TruffleString) errors;
                    CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__shared1 = this.encodeNode;
                    CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__1;
                    if (encodeNativeStringNode__shared1 != null) {
                        encodeNativeStringNode__1 = encodeNativeStringNode__shared1;
                    } else {
                        encodeNativeStringNode__1 = insert(CExtCommonNodesFactory.EncodeNativeStringNodeGen.create());
                        if ((encodeNativeStringNode__1) == null) {
                            throw new IllegalStateException("Specialization 'doUnicode(PString, TruffleString, EncodeNativeStringNode)' contains a shared cache with name 'encodeNativeStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.encodeNode = encodeNativeStringNode__1;
                    }
                    this.state_0_ = state = state | 0b10 /* add-active doUnicode(PString, TruffleString, EncodeNativeStringNode) */;
                    return doUnicode(pstr, tstr, encodeNativeStringNode__1);
                }
            }
            this.state_0_ = state = state | 0b100 /* add-active doUnicode(Object, Object) */;
            return doUnicode(self, errors);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state & (state - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins._PyUnicode_AsUTF8String create() {
            return new _PyUnicode_AsUTF8StringNodeGen();
        }

    }

    /** Fast-path state machine for {@code PyTruffle_Unicode_AsUTF8AndSize(...)}. */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsUTF8AndSize_CharPtr.class)
    static final class PyTruffle_Unicode_AsUTF8AndSize_CharPtrNodeGen extends PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsUTF8AndSize_CharPtr {
        /**
         * Gives the inlined profile access to the private unicode_state_0_ field inside
         * UnicodeData. That is why UnicodeData exposes its own lookup.
         */
        private static final InlineSupport.StateField UNICODE__PY_TRUFFLE__UNICODE__AS_U_T_F8_AND_SIZE__CHAR_PTR_UNICODE_STATE_0_UPDATER = InlineSupport.StateField.create(UnicodeData.lookup_(), "unicode_state_0_");
        /**
         * The condition profile keeps its state in bits 0 and 1 of unicode_state_0_, so those two
         * bits belong to it alone.
         */
        private static final InlinedConditionProfile INLINED_UNICODE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, UNICODE__PY_TRUFFLE__UNICODE__AS_U_T_F8_AND_SIZE__CHAR_PTR_UNICODE_STATE_0_UPDATER.subUpdater(0, 2)));
        /**
         * 0b1 is the PString specialization and 0b10 is doError. As in the other nodes, bits are
         * only added.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private UnicodeData unicode_cache;

        private PyTruffle_Unicode_AsUTF8AndSize_CharPtrNodeGen() {
        }

        /**
         * A PString stays out of doError only while 0b1 is unset, so the first PString call
         * specializes. Once 0b1 is set, execute handles PString before this guard.
         */
        private boolean fallbackGuard_(int state, Object self) {
            if ((((state & 0b1) == 0) && (self instanceof PString))) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Object self) {
            int state = state_0_;
            if (state != 0 /* is-active */) {
                if ((state & 0b1) != 0 /* is-active doUnicode(PString, Node, InlinedConditionProfile, _PyUnicode_AsUTF8String) */ && self instanceof PString) {
                    PString pstr = (PString) self;
                    UnicodeData s0_ = this.unicode_cache;
                    if (s0_ != null) {
                        // The inlined profile reads and writes its state through this node. It
                        // must be the same UnicodeData that holds the state field.
                        Node inliningTarget = s0_;
                        return doUnicode(pstr, inliningTarget, INLINED_UNICODE_PROFILE_, s0_.asUTF8String_);
                    }
                }
                if ((state & 0b10) != 0 /* is-active doError(Object) */ && fallbackGuard_(state, self)) {
                    return doError(self);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(self);
        }

        private Object executeAndSpecialize(Object self) {
            int state = state_0_;
            Node inliningTarget = null;
            if (self instanceof PString) {
                PString pstr = (PString) self;
                // The profile state and the child are grouped in one node, so they are published
                // together through one field.
                UnicodeData s0_ = this.insert(new UnicodeData());
                s0_.asUTF8String_ = s0_.insert((PythonCextUnicodeBuiltins._PyUnicode_AsUTF8String.create()));
                // UnicodeData and its asUTF8String_ child must be fully set before unicode_cache
                // makes them reachable from execute.
                VarHandle.storeStoreFence();
                this.unicode_cache = s0_;
                this.state_0_ = state = state | 0b1 /* add-active doUnicode(PString, Node, InlinedConditionProfile, _PyUnicode_AsUTF8String) */;
                // Must be the node that owns unicode_state_0_, because the profile addresses its
                // state through it.
                inliningTarget = s0_;
                return doUnicode(pstr, inliningTarget, INLINED_UNICODE_PROFILE_, s0_.asUTF8String_);
            }
            // Any non-PString argument reaches doError.
            this.state_0_ = state = state | 0b10 /* add-active doError(Object) */;
            return doError(self);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state & (state - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsUTF8AndSize_CharPtr create() {
            return new PyTruffle_Unicode_AsUTF8AndSize_CharPtrNodeGen();
        }

        @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsUTF8AndSize_CharPtr.class)
        @DenyReplace
        private static final class UnicodeData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Accessed through the StateField updater rather than by name. Bits 0 and 1 belong to
             * the inlined condition profile.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int unicode_state_0_;
            @Node.Child PythonCextUnicodeBuiltins._PyUnicode_AsUTF8String asUTF8String_;

            UnicodeData() {
            }

            @Override
            public NodeCost getCost() {
                // Holds cached data only, so it adds nothing to the reported cost.
                return NodeCost.NONE;
            }

            /**
             * Created inside this class so the returned lookup can reach the private
             * unicode_state_0_ field.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * Node for PyTruffle_Unicode_DecodeUTF32 with one specialization. arg1 must arrive as a boxed
     * Long and arg3 as a boxed Integer. Nothing is widened here, so an Integer in arg1 throws
     * UnsupportedSpecializationException.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffle_Unicode_DecodeUTF32.class)
    static final class PyTruffle_Unicode_DecodeUTF32NodeGen extends PythonCextUnicodeBuiltins.PyTruffle_Unicode_DecodeUTF32 {

        /**
         * Only bit 0 is used, marking doUnicodeStringErrors as active, so any nonzero value means
         * active.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private CExtCommonNodes.GetByteArrayNode getByteArrayNode_;

        private PyTruffle_Unicode_DecodeUTF32NodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1, Object arg2, Object arg3) {
            int state = state_0_;
            if (state != 0 /* is-active doUnicodeStringErrors(Object, long, TruffleString, int, GetByteArrayNode) */ && arg1 instanceof Long) {
                long arg1_ = (long) arg1;
                if (arg2 instanceof TruffleString) {
                    TruffleString arg2_ = (TruffleString) arg2;
                    if (arg3 instanceof Integer) {
                        int arg3_ = (int) arg3;
                        CExtCommonNodes.GetByteArrayNode getByteArrayNode__ = this.getByteArrayNode_;
                        // The child is read once into a local. The null check sends a thread that
                        // sees the state bit before the child to the slow path instead of passing
                        // null.
                        if (getByteArrayNode__ != null) {
                            return doUnicodeStringErrors(arg0, arg1_, arg2_, arg3_, getByteArrayNode__);
                        }
                    }
                }
            }
            {
                // state_0_ is compilation-final, so compiled code folds it as a constant. Compiled
                // code must be left and invalidated before the slow path changes it.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0, arg1, arg2, arg3);
            }
        }

        private Object executeAndSpecialize(Object arg0, Object arg1, Object arg2, Object arg3) {
            int state = state_0_;
            {
                if (arg1 instanceof Long) {
                    long arg1_ = (long) arg1;
                    if (arg2 instanceof TruffleString) {
                        TruffleString arg2_ = (TruffleString) arg2;
                        if (arg3 instanceof Integer) {
                            int arg3_ = (int) arg3;
                            // insert adopts the new node as a child of this one, so it gets this
                            // node as its parent.
                            CExtCommonNodes.GetByteArrayNode getByteArrayNode__ = (CExtCommonNodes.GetByteArrayNode) super.insert((CExtCommonNodesFactory.GetByteArrayNodeGen.create()));
                            // create() is marked NeverDefault, so a null here fails at the first
                            // call rather than later in the fast path.
                            Objects.requireNonNull(getByteArrayNode__, "Specialization 'doUnicodeStringErrors(Object, long, TruffleString, int, GetByteArrayNode)' cache 'getByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // Makes the child's initialization visible before the reference is
                            // published. A thread reading the field without a lock then never sees
                            // a partly built node.
                            VarHandle.storeStoreFence();
                            this.getByteArrayNode_ = getByteArrayNode__;
                            // The state bit is set only after the child is stored, so the fast
                            // path normally finds the child once the bit is on.
                            state = state | 0b1 /* add-active doUnicodeStringErrors(Object, long, TruffleString, int, GetByteArrayNode) */;
                            this.state_0_ = state;
                            return doUnicodeStringErrors(arg0, arg1_, arg2_, arg3_, getByteArrayNode__);
                        }
                    }
                }
            }
            // One null per argument, because the arguments arrive already evaluated rather than
            // from child nodes.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, arg0, arg1, arg2, arg3);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyTruffle_Unicode_DecodeUTF32 create() {
            return new PyTruffle_Unicode_DecodeUTF32NodeGen();
        }

    }
    /**
     * Node for PyTruffle_Unicode_AsWideChar. arg1 may be any type that converts implicitly to
     * long. A CastToTruffleStringNode is inlined into this node's own fields.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsWideChar.class)
    static final class PyTruffle_Unicode_AsWideCharNodeGen extends PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsWideChar {

        /**
         * The inlined cast node keeps its state in bits 4 to 11 of state_0_ (offset 4, length 8)
         * and its children in the three castStr__field fields. All of these are located by name,
         * so renaming a field breaks the lookup when the class initializes.
         */
        private static final InlineSupport.StateField STATE_0_PyTruffle_Unicode_AsWideChar_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final CastToTruffleStringNode INLINED_CAST_STR_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                        new InlineSupport.InlinableField[]{PyTruffle_Unicode_AsWideCharNodeGen.STATE_0_PyTruffle_Unicode_AsWideChar_UPDATER.subUpdater(4, 8),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castStr__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castStr__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castStr__field3_", Node.class)}));

        /**
         * Bit 0 means doUnicode is active. Bits 1 to 3 hold the implicit-long type codes seen for
         * arg1. Bits 4 to 11 hold the state of the inlined cast node.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child private UnicodeObjectNodes.UnicodeAsWideCharNode asWideCharNode_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node castStr__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node castStr__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node castStr__field3_;

        private PyTruffle_Unicode_AsWideCharNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1) {
            int state = state_0_;
            // The recorded type codes are shifted down by one before asking whether arg1 is one of
            // the accepted source types. A value of another convertible type fails here and goes
            // to the slow path.
            if ((state & 0b1) != 0 /* is-active doUnicode() */ && PythonArithmeticTypesGen.isImplicitLong((state & 0b1110) >>> 1, arg1)) {
                long arg1_ = PythonArithmeticTypesGen.asImplicitLong((state & 0b1110) >>> 1, arg1);
                UnicodeObjectNodes.UnicodeAsWideCharNode asWideCharNode__ = this.asWideCharNode_;
                if (asWideCharNode__ != null) {
                    return doUnicode(arg0, arg1_, this, asWideCharNode__, INLINED_CAST_STR_);
                }
            }
            {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0, arg1);
            }
        }

        private Object executeAndSpecialize(Object arg0, Object arg1) {
            int state = state_0_;
            {
                // Zero means arg1 cannot be converted to long, which ends in
                // UnsupportedSpecializationException.
                int arg1Implicit$ = PythonArithmeticTypesGen.specializeImplicitLong(arg1);
                if (arg1Implicit$ != 0) {
                    long arg1_ = PythonArithmeticTypesGen.asImplicitLong(arg1Implicit$, arg1);
                    UnicodeObjectNodes.UnicodeAsWideCharNode asWideCharNode__ = (UnicodeObjectNodes.UnicodeAsWideCharNode) super.insert((UnicodeObjectNodesFactory.UnicodeAsWideCharNodeGen.create()));
                    Objects.requireNonNull(asWideCharNode__, "Specialization 'doUnicode(Object, long, Node, UnicodeAsWideCharNode, CastToTruffleStringNode)' cache 'asWideCharNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.asWideCharNode_ = asWideCharNode__;
                    // Type codes are ORed in, so the accepted set only grows. For example, a code
                    // of 2 on a fresh node gives state 2 << 1 | 1 = 0b101.
                    this.state_0_ = state = state | arg1Implicit$ << 1 | 0b1 /* add-active doUnicode() */;
                    return doUnicode(arg0, arg1_, this, asWideCharNode__, INLINED_CAST_STR_);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0, arg1);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            // Only bit 0 is tested, since the higher bits belong to the type codes and the inlined
            // node.
            if ((state & 0b1) == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsWideChar create() {
            return new PyTruffle_Unicode_AsWideCharNodeGen();
        }

    }
    /**
     * Node for PyTruffle_Unicode_AsUTF8AndSize_Size, which accepts only PString. No error
     * specialization exists, so any other argument leaves compiled code and then throws
     * UnsupportedSpecializationException on every call.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsUTF8AndSize_Size.class)
    static final class PyTruffle_Unicode_AsUTF8AndSize_SizeNodeGen extends PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsUTF8AndSize_Size {

        @CompilerDirectives.CompilationFinal private int state_0_;

        private PyTruffle_Unicode_AsUTF8AndSize_SizeNodeGen() {
        }

        @Override
        public Object execute(Object arg0) {
            int state = state_0_;
            if (state != 0 /* is-active doUnicode(PString) */ && arg0 instanceof PString) {
                PString arg0_ = (PString) arg0;
                return doUnicode(arg0_);
            }
            {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0);
            }
        }

        private Object executeAndSpecialize(Object arg0) {
            int state = state_0_;
            if (arg0 instanceof PString) {
                PString arg0_ = (PString) arg0;
                this.state_0_ = state = state | 0b1 /* add-active doUnicode(PString) */;
                return doUnicode(arg0_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsUTF8AndSize_Size create() {
            return new PyTruffle_Unicode_AsUTF8AndSize_SizeNodeGen();
        }

    }
    /**
     * Node for PyTruffle_Unicode_AsUnicodeAndSize_Size, with the same shape: only PString is
     * accepted, and other arguments throw on every call.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsUnicodeAndSize_Size.class)
    static final class PyTruffle_Unicode_AsUnicodeAndSize_SizeNodeGen extends PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsUnicodeAndSize_Size {

        @CompilerDirectives.CompilationFinal private int state_0_;

        private PyTruffle_Unicode_AsUnicodeAndSize_SizeNodeGen() {
        }

        @Override
        public Object execute(Object arg0) {
            int state = state_0_;
            if (state != 0 /* is-active doUnicode(PString) */ && arg0 instanceof PString) {
                PString arg0_ = (PString) arg0;
                return doUnicode(arg0_);
            }
            {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0);
            }
        }

        private Object executeAndSpecialize(Object arg0) {
            int state = state_0_;
            if (arg0 instanceof PString) {
                PString arg0_ = (PString) arg0;
                this.state_0_ = state = state | 0b1 /* add-active doUnicode(PString) */;
                return doUnicode(arg0_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsUnicodeAndSize_Size create() {
            return new PyTruffle_Unicode_AsUnicodeAndSize_SizeNodeGen();
        }

    }
    /**
     * Node for PyTruffle_Unicode_AsUnicodeAndSize_CharPtr. doUnicode handles PString and doError
     * is the fallback for everything else, so this node never throws
     * UnsupportedSpecializationException.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsUnicodeAndSize_CharPtr.class)
    static final class PyTruffle_Unicode_AsUnicodeAndSize_CharPtrNodeGen extends PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsUnicodeAndSize_CharPtr {

        private static final InlineSupport.StateField STATE_0_PyTruffle_Unicode_AsUnicodeAndSize_CharPtr_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined condition profile keeps its state in bits 2 and 3 of state_0_.
         */
        private static final InlinedConditionProfile INLINED_UNICODE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{PyTruffle_Unicode_AsUnicodeAndSize_CharPtrNodeGen.STATE_0_PyTruffle_Unicode_AsUnicodeAndSize_CharPtr_UPDATER.subUpdater(2, 2)}));

        /**
         * Bit 0 means doUnicode is active and bit 1 means doError is active. Bits 2 and 3 hold the
         * inlined profile state.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child private UnicodeObjectNodes.UnicodeAsWideCharNode unicode_asWideCharNode_;

        private PyTruffle_Unicode_AsUnicodeAndSize_CharPtrNodeGen() {
        }

        @Override
        public Object execute(Object arg0) {
            int state = state_0_;
            if ((state & 0b11) != 0b0 /* is-not-modified doUnicode(PString, Node, InlinedConditionProfile, UnicodeAsWideCharNode) */ && (state & 0b1) != 0 /* is-active doUnicode(PString, Node, InlinedConditionProfile, UnicodeAsWideCharNode) */ &&
                            arg0 instanceof PString) {
                PString arg0_ = (PString) arg0;
                UnicodeObjectNodes.UnicodeAsWideCharNode asWideCharNode__ = this.unicode_asWideCharNode_;
                if (asWideCharNode__ != null) {
                    return doUnicode(arg0_, this, INLINED_UNICODE_PROFILE_, asWideCharNode__);
                }
            }
            // doError runs only for arguments the fallback guard admits. A PString therefore
            // reaches doUnicode even if doError was activated first.
            if ((state & 0b11) != 0b0 /* is-not-modified doError(Object) */ && (state & 0b10) != 0 /* is-active doError(Object) */ && fallbackGuard_(state, arg0)) {
                return doError(arg0);
            }
            {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0);
            }
        }

        private Object executeAndSpecialize(Object arg0) {
            int state = state_0_;
            {
                Node inliningTarget = null;
                if (arg0 instanceof PString) {
                    PString arg0_ = (PString) arg0;
                    // The inlined profile keeps its state in this node's fields, so this node is
                    // passed as the target.
                    inliningTarget = this;
                    UnicodeObjectNodes.UnicodeAsWideCharNode asWideCharNode__ = (UnicodeObjectNodes.UnicodeAsWideCharNode) super.insert((UnicodeObjectNodesFactory.UnicodeAsWideCharNodeGen.create()));
                    Objects.requireNonNull(asWideCharNode__, "Specialization 'doUnicode(PString, Node, InlinedConditionProfile, UnicodeAsWideCharNode)' cache 'asWideCharNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.unicode_asWideCharNode_ = asWideCharNode__;
                    this.state_0_ = state = state | 0b1 /* add-active doUnicode(PString, Node, InlinedConditionProfile, UnicodeAsWideCharNode) */;
                    return doUnicode(arg0_, inliningTarget, INLINED_UNICODE_PROFILE_, asWideCharNode__);
                }
                // Reached for any argument that is not a PString.
                this.state_0_ = state = state | 0b10 /* add-active doError(Object) */;
                return doError(arg0);
            }
        }

        /**
         * Returns false only for a PString while doUnicode is not yet active. This forces the slow
         * path to activate doUnicode instead of letting doError take a string.
         */
        private boolean fallbackGuard_(int state, Object arg0) {
            if ((state & 0b1) == 0b0 /* is-not-active doUnicode(PString, Node, InlinedConditionProfile, UnicodeAsWideCharNode) */ && (arg0 instanceof PString)) {
                return false;
            }
            return true;
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b11) == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & (state - 0b1) & 0b11) == 0b0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsUnicodeAndSize_CharPtr create() {
            return new PyTruffle_Unicode_AsUnicodeAndSize_CharPtrNodeGen();
        }

    }
    /**
     * Node for PyTruffle_Unicode_FromFormat. arg0 must be a TruffleString, while arg1 is passed on
     * as any object.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffle_Unicode_FromFormat.class)
    static final class PyTruffle_Unicode_FromFormatNodeGen extends PythonCextUnicodeBuiltins.PyTruffle_Unicode_FromFormat {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private CExtNodes.UnicodeFromFormatNode unicodeFromFormatNode_;

        private PyTruffle_Unicode_FromFormatNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1) {
            int state = state_0_;
            if (state != 0 /* is-active doGeneric(TruffleString, Object, UnicodeFromFormatNode) */ && arg0 instanceof TruffleString) {
                TruffleString arg0_ = (TruffleString) arg0;
                CExtNodes.UnicodeFromFormatNode unicodeFromFormatNode__ = this.unicodeFromFormatNode_;
                if (unicodeFromFormatNode__ != null) {
                    return doGeneric(arg0_, arg1, unicodeFromFormatNode__);
                }
            }
            {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0, arg1);
            }
        }

        private Object executeAndSpecialize(Object arg0, Object arg1) {
            int state = state_0_;
            if (arg0 instanceof TruffleString) {
                TruffleString arg0_ = (TruffleString) arg0;
                CExtNodes.UnicodeFromFormatNode unicodeFromFormatNode__ = (CExtNodes.UnicodeFromFormatNode) super.insert((CExtNodesFactory.UnicodeFromFormatNodeGen.create()));
                Objects.requireNonNull(unicodeFromFormatNode__, "Specialization 'doGeneric(TruffleString, Object, UnicodeFromFormatNode)' cache 'unicodeFromFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.unicodeFromFormatNode_ = unicodeFromFormatNode__;
                this.state_0_ = state = state | 0b1 /* add-active doGeneric(TruffleString, Object, UnicodeFromFormatNode) */;
                return doGeneric(arg0_, arg1, unicodeFromFormatNode__);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0, arg1);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyTruffle_Unicode_FromFormat create() {
            return new PyTruffle_Unicode_FromFormatNodeGen();
        }

    }
    /**
     * Node for _Py_GetErrorHandler. The inlined GetErrorHandlerNode keeps its state in bits 1 to
     * 15 of state_0_ and its single child in getErrorHandlerNode__field1_, both located by name.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins._Py_GetErrorHandler.class)
    static final class _Py_GetErrorHandlerNodeGen extends PythonCextUnicodeBuiltins._Py_GetErrorHandler {

        private static final InlineSupport.StateField STATE_0__Py_GetErrorHandler_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final ErrorHandlers.GetErrorHandlerNode INLINED_GET_ERROR_HANDLER_NODE_ = ErrorHandlersFactory.GetErrorHandlerNodeGen.inline(InlineSupport.InlineTarget.create(ErrorHandlers.GetErrorHandlerNode.class,
                        new InlineSupport.InlinableField[]{_Py_GetErrorHandlerNodeGen.STATE_0__Py_GetErrorHandler_UPDATER.subUpdater(1, 15),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getErrorHandlerNode__field1_", Node.class)}));

        /**
         * Bit 0 means doGeneric is active. Bits 1 to 15 belong to the inlined node, so checks must
         * mask bit 0 rather than compare the whole field with zero.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getErrorHandlerNode__field1_;

        private _Py_GetErrorHandlerNodeGen() {
        }

        @Override
        public Object execute(Object arg0) {
            int state = state_0_;
            if ((state & 0b1) != 0 /* is-active doGeneric(TruffleString, Node, ErrorHandlers.GetErrorHandlerNode) */ && arg0 instanceof TruffleString) {
                TruffleString arg0_ = (TruffleString) arg0;
                return doGeneric(arg0_, this, INLINED_GET_ERROR_HANDLER_NODE_);
            }
            {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0);
            }
        }

        private Object executeAndSpecialize(Object arg0) {
            int state = state_0_;
            {
                Node inliningTarget = null;
                if (arg0 instanceof TruffleString) {
                    TruffleString arg0_ = (TruffleString) arg0;
                    // The inlined node keeps its state in this node's fields, so this node is
                    // passed as the target.
                    inliningTarget = this;
                    this.state_0_ = state = state | 0b1 /* add-active doGeneric(TruffleString, Node, ErrorHandlers.GetErrorHandlerNode) */;
                    return doGeneric(arg0_, inliningTarget, INLINED_GET_ERROR_HANDLER_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
            }
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b1) == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins._Py_GetErrorHandler create() {
            return new _Py_GetErrorHandlerNodeGen();
        }

    }

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicodeDecodeError_Create.class)
    static final class PyUnicodeDecodeError_CreateNodeGen extends PythonCextUnicodeBuiltins.PyUnicodeDecodeError_Create {

        @CompilerDirectives.CompilationFinal
        private int state_0_;
        @Node.Child
        private CExtCommonNodes.GetByteArrayNode getByteArrayNode_;
        @Node.Child
        private CallNode callNode_;

        private PyUnicodeDecodeError_CreateNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
            int state_0 = state_0_;
            // fast path: the doit specialization is active and its cached children are set
            if (state_0 != 0 && arg2 instanceof Integer) {
                int arg2_ = (Integer) arg2;
                if (arg3 instanceof Integer) {
                    int arg3_ = (Integer) arg3;
                    if (arg4 instanceof Integer) {
                        int arg4_ = (Integer) arg4;
                        CExtCommonNodes.GetByteArrayNode getByteArrayNode__ = getByteArrayNode_;
                        if (getByteArrayNode__ != null) {
                            CallNode callNode__ = callNode_;
                            if (callNode__ != null) {
                                return doit(arg0, arg1, arg2_, arg3_, arg4_, arg5, getByteArrayNode__, callNode__);
                            }
                        }
                    }
                }
            }
            // Leaving compiled code is needed because this call changes the node's specialization
            // state, which compiled code treats as constant.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1, arg2, arg3, arg4, arg5);
        }

        private Object executeAndSpecialize(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
            int state_0 = state_0_;
            // Only boxed Integer is accepted for arg2 to arg4; a Long or other number reaches the
            // exception below.
            if (arg2 instanceof Integer) {
                int arg2_ = (Integer) arg2;
                if (arg3 instanceof Integer) {
                    int arg3_ = (Integer) arg3;
                    if (arg4 instanceof Integer) {
                        int arg4_ = (Integer) arg4;
                        // insert adopts the new node as a child of this one before it is used.
                        CExtCommonNodes.GetByteArrayNode getByteArrayNode__ = (CExtCommonNodes.GetByteArrayNode) insert(CExtCommonNodesFactory.GetByteArrayNodeGen.create());
                        Objects.requireNonNull(getByteArrayNode__, "Specialization 'doit(Object, Object, int, int, int, Object, GetByteArrayNode, CallNode)' cache 'getByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence makes the child node fully constructed before the field is
                        // published, so a thread on the fast path never reads a partly built node.
                        VarHandle.storeStoreFence();
                        getByteArrayNode_ = getByteArrayNode__;
                        CallNode callNode__ = (CallNode) insert(CallNode.create());
                        Objects.requireNonNull(callNode__, "Specialization 'doit(Object, Object, int, int, int, Object, GetByteArrayNode, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        callNode_ = callNode__;
                        // The state bit is written only after both cached children are stored, so
                        // an active state always comes with set children; the fast path still
                        // null-checks them.
                        state_0 |= 1;
                        state_0_ = state_0;
                        return doit(arg0, arg1, arg2_, arg3_, arg4_, arg5, getByteArrayNode__, callNode__);
                    }
                }
            }
            // No child nodes produce the arguments, so the node array holds only nulls.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null}, new Object[] {arg0, arg1, arg2, arg3, arg4, arg5});
        }

        /**
         * There is a single specialization, so the cost is either uninitialized or monomorphic.
         */
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicodeDecodeError_Create create() {
            return new PyUnicodeDecodeError_CreateNodeGen();
        }
    }

}
