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

}
