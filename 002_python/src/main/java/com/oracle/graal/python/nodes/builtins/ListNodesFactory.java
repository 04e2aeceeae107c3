/*
 * Supplies the cached and uncached node classes behind the specializations declared in ListNodes:
 * obtaining a NativeSequenceStorage for a native object, appending to a PList, dispatching an
 * index value by its type, building a PList from cls and an iterable, and a fast list entry that
 * defers to that builder. Each cached node keeps an int of bits for its activated specializations.
 * Its execute tests those bits and the cached children, and when nothing matches it discards
 * compiled code and calls executeAndSpecialize, which creates the missing children, sets the bit
 * and runs the chosen method. Children are written to their fields only after a store-store fence,
 * so a reader that sees a non-null field also sees an initialized child. Where an Uncached class
 * exists, it decides anew on every call using uncached helpers and is never adopted into a tree.
 */
package com.oracle.graal.python.nodes.builtins;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess.ReadI64Node;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess.ReadPointerNode;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes.GetSequenceStorageNode;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes.CopyNode;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes.CreateStorageFromIteratorNode;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.builtins.objects.list.PList;
import com.oracle.graal.python.builtins.objects.slice.PSlice;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.builtins.ListNodes.AppendNode;
import com.oracle.graal.python.nodes.builtins.ListNodes.ConstructListNode;
import com.oracle.graal.python.nodes.builtins.ListNodes.FastConstructListNode;
import com.oracle.graal.python.nodes.builtins.ListNodes.GetNativeListStorage;
import com.oracle.graal.python.nodes.builtins.ListNodes.IndexNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNode.GetPythonObjectClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.truffle.PythonArithmeticTypesGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.graal.python.runtime.sequence.PSequence;
import com.oracle.graal.python.runtime.sequence.storage.NativeSequenceStorage;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleStringIterator;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodHandles.Lookup;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds no state itself; each nested class extends the matching abstract node from ListNodes and
 * is obtained through create, getUncached or inline.
 */
@GeneratedBy(ListNodes.class)
public final class ListNodesFactory {

    /**
     * Single-specialization node: the first call creates the pointer-read and 64-bit-read
     * children, and every later call passes those same two children to getNative.
     */
    @GeneratedBy(ListNodes.GetNativeListStorage.class)
    public static final class GetNativeListStorageNodeGen extends GetNativeListStorage {

        /**
         * Bit 0x1 is set once both children have been stored; zero means specialization has not
         * yet completed on this node.
         */
        @CompilationFinal private int state_0_;
        @Child private ReadPointerNode getContents_;
        @Child private ReadI64Node readI64Node_;

        private GetNativeListStorageNodeGen() {
        }

        /**
         * The fast path needs both the state bit and two non-null child fields; if either is
         * missing, control goes to the slow path.
         */
        @Override
        public NativeSequenceStorage execute(PythonAbstractNativeObject object) {
            int state_0 = this.state_0_;
            if (state_0 != 0) {
                ReadPointerNode getContents = getContents_;
                ReadI64Node readI64Node = readI64Node_;
                if (getContents != null && readI64Node != null) {
                    return getNative(object, getContents, readI64Node);
                }
            }
            // The state and children are compilation-final, so compiled code must be discarded
            // before they change; this call does that and continues in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object);
        }

        /**
         * Inserting each child adopts it under this node. A null result is rejected because null
         * is exactly what the fast path treats as "not yet created".
         */
        private NativeSequenceStorage executeAndSpecialize(PythonAbstractNativeObject object) {
            int state_0 = this.state_0_;
            ReadPointerNode getContents = (this.insert(CStructAccessFactory.ReadPointerNodeGen.create()));
            Objects.requireNonNull(getContents, "Specialization 'getNative(PythonAbstractNativeObject, ReadPointerNode, ReadI64Node)' cache 'getContents' returned a 'null' default value." +
                            " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence orders the writes that build the child before the field write that
            // publishes it, so a concurrent reader that sees a non-null getContents_ sees a
            // complete node.
            VarHandle.storeStoreFence();
            getContents_ = getContents;
            ReadI64Node readI64Node = (this.insert(CStructAccess.ReadI64Node.create()));
            Objects.requireNonNull(readI64Node, "Specialization 'getNative(PythonAbstractNativeObject, ReadPointerNode, ReadI64Node)' cache 'readI64Node' returned a 'null' default value." +
                            " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            readI64Node_ = readI64Node;
            // The activation bit is written only after both child fields, matching the fast path's
            // check of all three.
            state_0 = state_0 | 0x1;
            this.state_0_ = state_0;
            return getNative(object, getContents, readI64Node);
        }

        /**
         * Only one specialization exists, so the node is UNINITIALIZED before the first call and
         * MONOMORPHIC afterwards.
         */
        public NodeCost getCost() {
            return this.state_0_ == 0 ? NodeCost.UNINITIALIZED : NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static GetNativeListStorage create() {
            return new GetNativeListStorageNodeGen();
        }
    }

    /**
     * Cached append node with the single specialization appendObjectGeneric. Its
     * SequenceStorageNodes.AppendNode is inlined: that node's state lives in bits of state_0_ and
     * its children in the three appendNode fields of this object, rather than in a separate child
     * node.
     */
    @GeneratedBy(ListNodes.AppendNode.class)
    public static final class AppendNodeGen extends AppendNode {

        /**
         * Updater over state_0_; subUpdater(1, 4) gives bits 1 through 4 to the inlined append
         * node and leaves bit 0 as this node's own activation flag.
         */
        private static final InlineSupport.StateField STATE_0_AppendNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

        /**
         * One static instance serves every AppendNodeGen; it reads and writes the fields of
         * whatever node is passed as inlining target, which is why execute passes this.
         */
        private static final SequenceStorageNodes.AppendNode INLINED_APPEND_NODE_ = SequenceStorageNodesFactory.AppendNodeGen.inline(
                        InlineSupport.InlineTarget.create(SequenceStorageNodes.AppendNode.class, STATE_0_AppendNode_UPDATER.subUpdater(1, 4),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "appendNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "appendNode__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "appendNode__field3_", Node.class)));
        /**
         * Shared fallback for callers that have no node tree; see Uncached.
         */
        private static final AppendNodeGen.Uncached UNCACHED = new AppendNodeGen.Uncached();
        /**
         * Bit 0 marks appendObjectGeneric as active; bits 1 to 4 belong to the inlined append node
         * and change only through the updater.
         */
        @SuppressWarnings("unused") @UnsafeAccessedField @CompilationFinal private int state_0_;
        @UnsafeAccessedField @Child private Node appendNode__field1_;
        @UnsafeAccessedField @Child private Node appendNode__field2_;
        @UnsafeAccessedField @Child private Node appendNode__field3_;
        /**
         * Compilation-final in one dimension, so the array's elements as well as the reference are
         * treated as constants by compiled code; filled on first specialization.
         */
        @CompilationFinal(dimensions = 1) private BranchProfile[] updateStoreProfile_;

        private AppendNodeGen() {
        }

        /**
         * Runs appendObjectGeneric only when bit 0 is set and the profile array is present;
         * otherwise it specializes first.
         */
        @Override
        public void execute(PList list, Object value) {
            int state_0 = this.state_0_;
            if ((state_0 & 0x1) != 0) {
                BranchProfile[] updateStoreProfile = updateStoreProfile_;
                if (updateStoreProfile != null) {
                    appendObjectGeneric(list, value, this, INLINED_APPEND_NODE_, updateStoreProfile);
                    return;
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(list, value);
            return;
        }

        /**
         * The inlining target is this node itself, because the inlined append node's fields are
         * declared here.
         */
        private void executeAndSpecialize(PList list, Object value) {
            int state_0 = this.state_0_;
            Node inliningTarget = this;
            // The profile array comes from getUpdateStoreProfile in the superclass; a null result
            // is refused because null marks the uninitialized state.
            BranchProfile[] updateStoreProfile = getUpdateStoreProfile();
            Objects.requireNonNull(updateStoreProfile, "Specialization 'appendObjectGeneric(PList, Object, Node, AppendNode, BranchProfile[])' cache 'updateStoreProfile' returned a 'null' default value." +
                            " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            updateStoreProfile_ = updateStoreProfile;
            // The activation bit is written after the profile array field, in the same order the
            // fast path depends on.
            state_0 = state_0 | 0x1;
            this.state_0_ = state_0;
            appendObjectGeneric(list, value, inliningTarget, INLINED_APPEND_NODE_, updateStoreProfile);
        }

        /**
         * Only bit 0 is examined; bits 1 to 4 are the inlined node's own state and do not affect
         * this report.
         */
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0x1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static AppendNode create() {
            return new AppendNodeGen();
        }

        /**
         * Returns the one shared Uncached instance instead of creating a node per call.
         */
        @NeverDefault
        public static AppendNode getUncached() {
            return UNCACHED;
        }

        /**
         * Per-call form with no cached state: each execute passes the uncached append node and the
         * uncached profile array, so one instance can serve every caller.
         */
        @GeneratedBy(ListNodes.AppendNode.class)
        @DenyReplace
        private static final class Uncached extends AppendNode {

            /**
             * The boundary keeps the compiler from inlining this uncached path into compiled
             * callers.
             */
            @TruffleBoundary
            @Override
            public void execute(PList list, Object value) {
                appendObjectGeneric(list, value, this, SequenceStorageNodes.AppendNode.getUncached(), getUpdateStoreProfileUncached());
            }

            /**
             * Returning false keeps the shared instance out of any tree, where it would be bound
             * to a single parent.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

            /**
             * Reported as MEGAMORPHIC because it handles every input without specializing.
             */
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }
        }
    }

    /**
     * Dispatches an index value through six specializations chosen by runtime type. Several can be
     * active at once; doGeneric takes any value that the others would not accept.
     */
    @GeneratedBy(ListNodes.IndexNode.class)
    public static final class IndexNodeGen extends IndexNode {

        /**
         * Bits 0 to 5 flag doLong, doPInt, doSlice, doFloat, doDouble and doGeneric, in that
         * order; bits 6 to 8 hold the implicit-long type tags and bits 9 to 10 the implicit-double
         * tags seen so far.
         */
        @CompilationFinal private int state;

        /**
         * The message and check type go to the superclass, which answers isSubscript and isNumber.
         */
        private IndexNodeGen(TruffleString message, CheckType checkType) {
            super(message, checkType);
        }

        /**
         * True only if no other specialization would accept the value, so doGeneric never shadows
         * a specific one. An inactive specialization still counts: a PInt arriving before doPInt
         * is active makes this false, which forces specialization and activates doPInt.
         */
        private boolean fallbackGuard_(int state, Object index) {
            // Implicit-long values are excluded regardless of the state bits, since doLong accepts
            // all of them once specialized.
            if (PythonArithmeticTypesGen.isImplicitLong(index)) {
                return false;
            }
            if ((state & 0b10) == 0 /* is-not doPInt(PInt) */ && (index instanceof PInt)) {
                return false;
            }
            // A PSlice counts as claimed only when isSubscript() holds; a PSlice with
            // isSubscript() false passes this test and stays with doGeneric.
            if ((state & 0b100) == 0 /* is-not doSlice(PSlice) */ && (index instanceof PSlice) && (isSubscript())) {
                return false;
            }
            // Float values count as claimed only when isNumber() holds.
            if ((state & 0b1000) == 0 /* is-not doFloat(float) */ && (index instanceof Float) && (isNumber())) {
                return false;
            }
            // Like the long case, this test ignores the state bits; implicit doubles are claimed
            // whenever isNumber() holds.
            if (PythonArithmeticTypesGen.isImplicitDouble(index) && (isNumber())) {
                return false;
            }
            return true;
        }

        /**
         * Tries the active specializations in a fixed order (doLong, doPInt, doSlice, doFloat,
         * doDouble, then doGeneric behind its fallback guard) and returns from the first match.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object indexValue) {
            int state = this.state;
            if ((state & 0b111111) != 0 /* is-active doLong(long) || doPInt(PInt) || doSlice(PSlice) || doFloat(float) || doDouble(double) || doGeneric(VirtualFrame, Object) */) {
                // The extracted tag bits limit the check to implicit-long representations already
                // seen. A value in another representation fails here, reaches executeAndSpecialize
                // and adds its own tag.
                if ((state & 0b1) != 0 /* is-active doLong(long) */ && PythonArithmeticTypesGen.isImplicitLong((state & 0b111000000) >>> 6 /* extract(state) */, indexValue)) {
                    long indexValue_ = PythonArithmeticTypesGen.asImplicitLong((state & 0b111000000) >>> 6 /* extract(state) */, indexValue);
                    return doLong(indexValue_);
                }
                if ((state & 0b10) != 0 /* is-active doPInt(PInt) */ && (indexValue instanceof PInt)) {
                    PInt indexValue_ = (PInt) indexValue;
                    return doPInt(indexValue_);
                }
                if ((state & 0b100) != 0 /* is-active doSlice(PSlice) */ && (indexValue instanceof PSlice)) {
                    PSlice indexValue_ = (PSlice) indexValue;
                    // isSubscript() is not re-tested on the fast path; the assertion checks that
                    // it still holds, as it did when doSlice was activated.
                    assert DSLSupport.assertIdempotence(isSubscript());
                    return doSlice(indexValue_);
                }
                if ((state & 0b1000) != 0 /* is-active doFloat(float) */ && (indexValue instanceof Float)) {
                    float indexValue_ = (float) (Float) indexValue;
                    assert DSLSupport.assertIdempotence(isNumber());
                    return doFloat(indexValue_);
                }
                // Bits 9 and 10 select which implicit-double representations are accepted, in the
                // same way as the long tags.
                if ((state & 0b10000) != 0 /* is-active doDouble(double) */ && PythonArithmeticTypesGen.isImplicitDouble((state & 0b11000000000) >>> 9 /* extract(state) */, indexValue)) {
                    double indexValue_ = PythonArithmeticTypesGen.asImplicitDouble((state & 0b11000000000) >>> 9 /* extract(state) */, indexValue);
                    assert DSLSupport.assertIdempotence(isNumber());
                    return doDouble(indexValue_);
                }
                // doGeneric runs only after fallbackGuard_ confirms that, under the current state,
                // no other specialization claims the value.
                if ((state & 0b100000) != 0 /* is-active doGeneric(VirtualFrame, Object) */ && fallbackGuard_(state, indexValue)) {
                    return doGeneric(frameValue, indexValue);
                }
            }
            // No active specialization matched, so compiled code is discarded before the state
            // changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, indexValue);
        }

        /**
         * Picks the first applicable specialization in the same order as execute, records its bit
         * (and any type tag), and runs it; doGeneric is chosen when none applies.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object indexValue) {
            int state = this.state;
            int doLong1_indexValue__;
            // specializeImplicitLong returns a non-zero tag for an implicit-long value and zero
            // otherwise; the tag is used for the conversion and also stored in bits 6 to 8.
            if ((doLong1_indexValue__ = PythonArithmeticTypesGen.specializeImplicitLong(indexValue)) != 0) {
                long indexValue_ = PythonArithmeticTypesGen.asImplicitLong(doLong1_indexValue__, indexValue);
                // ORing keeps earlier bits, so specializations and tags only accumulate and none
                // is ever removed.
                this.state = state = state | doLong1_indexValue__ << 6 | 0b1 /* add-active doLong(long) */;
                return doLong(indexValue_);
            } else if (indexValue instanceof PInt) {
                PInt indexValue_ = (PInt) indexValue;
                this.state = state = state | 0b10 /* add-active doPInt(PInt) */;
                return doPInt(indexValue_);
            } else if (indexValue instanceof PSlice && (isSubscript())) {
                PSlice indexValue_ = (PSlice) indexValue;
                this.state = state = state | 0b100 /* add-active doSlice(PSlice) */;
                return doSlice(indexValue_);
            } else if (indexValue instanceof Float && (isNumber())) {
                float indexValue_ = (float) (Float) indexValue;
                this.state = state = state | 0b1000 /* add-active doFloat(float) */;
                return doFloat(indexValue_);
            } else {
                // An implicit double without isNumber() does not return here and falls through to
                // doGeneric below.
                int doDouble_indexValue__;
                if ((doDouble_indexValue__ = PythonArithmeticTypesGen.specializeImplicitDouble(indexValue)) != 0) {
                    if (isNumber()) {
                        double indexValue_ = PythonArithmeticTypesGen.asImplicitDouble(doDouble_indexValue__, indexValue);
                        this.state = state = state | doDouble_indexValue__ << 9 | 0b10000 /* add-active doDouble(double) */;
                        return doDouble(indexValue_);
                    }
                }
            }
            // Reached by every value not taken above, including slices and floats whose guards
            // failed.
            this.state = state = state | 0b100000 /* add-active doGeneric(VirtualFrame, Object) */;
            return doGeneric(frameValue, indexValue);
        }

        /**
         * Only bits 0 to 5 are counted; the tag bits do not affect the report.
         */
        public NodeCost getCost() {
            int state = this.state;
            if ((state & 0b111111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & 0b111111 & ((state & 0b111111) - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Each call makes a new node bound to the given message and check type.
         */
        @NeverDefault
        public static IndexNode create(TruffleString message, CheckType checkType) {
            return new IndexNodeGen(message, checkType);
        }

    }

    /**
     * Builds a PList from cls and an iterable through six specializations tried in order:
     * TruffleString, PString, the no-value PNone, a PList whose class cannot be overridden, any
     * other non-string iterable, and listObject for the rest. Shared children (factory and four
     * string helpers) live in fields of this node and are created once, by whichever
     * specialization needs them first. Each specialization's inlined nodes live in one of three
     * holder nodes.
     */
    @GeneratedBy(ConstructListNode.class)
    public static final class ConstructListNodeGen extends ConstructListNode {

        /**
         * Updaters for the state ints inside the holder nodes; the lookups come from the holder
         * classes because those fields are private there.
         */
        private static final InlineSupport.StateField LIST_STRING1__CONSTRUCT_LIST_NODE_LIST_STRING1_STATE_0_UPDATER = InlineSupport.StateField.create(ConstructListNodeGen.ListString1Data.lookup_(),
                        "listString1_state_0_");
        private static final InlineSupport.StateField FROM_LIST__CONSTRUCT_LIST_NODE_FROM_LIST_STATE_0_UPDATER = InlineSupport.StateField.create(ConstructListNodeGen.FromListData.lookup_(),
                        "fromList_state_0_");
        private static final InlineSupport.StateField LIST_ITERABLE__CONSTRUCT_LIST_NODE_LIST_ITERABLE_STATE_0_UPDATER = InlineSupport.StateField.create(ConstructListNodeGen.ListIterableData.lookup_(),
                        "listIterable_state_0_");

        /**
         * Lets specialization read fromList_cache with volatile semantics and replace it with
         * compareAndSet.
         */
        static final InlineSupport.ReferenceField<ConstructListNodeGen.FromListData> FROM_LIST_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fromList_cache",
                        ConstructListNodeGen.FromListData.class);

        /**
         * Inlined string cast for the PString path, using bits 0 to 7 of listString1_state_0_ and
         * three node fields of ListString1Data.
         */
        private static final CastToTruffleStringNode INLINED_LIST_STRING1_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(
                        InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                                        LIST_STRING1__CONSTRUCT_LIST_NODE_LIST_STRING1_STATE_0_UPDATER.subUpdater(0, 8),
                                        InlineSupport.ReferenceField.create(ConstructListNodeGen.ListString1Data.lookup_(), "listString1_castToStringNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(ConstructListNodeGen.ListString1Data.lookup_(), "listString1_castToStringNode__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(ConstructListNodeGen.ListString1Data.lookup_(), "listString1_castToStringNode__field3_", Node.class)));
        /**
         * Inlined class lookup used by the PList guard and body. It takes bits 2 to 5 of
         * fromList_state_0_, leaving bits 0 and 1 for the specialization's own flags.
         */
        private static final GetPythonObjectClassNode INLINED_FROM_LIST_GET_CLASS_NODE_ = GetClassNodeGen.GetPythonObjectClassNodeGen.inline(
                        InlineSupport.InlineTarget.create(GetPythonObjectClassNode.class,
                                        FROM_LIST__CONSTRUCT_LIST_NODE_FROM_LIST_STATE_0_UPDATER.subUpdater(2, 4),
                                        InlineSupport.ReferenceField.create(ConstructListNodeGen.FromListData.lookup_(), "fromList_getClassNode__field1_", Object.class),
                                        InlineSupport.ReferenceField.create(ConstructListNodeGen.FromListData.lookup_(), "fromList_getClassNode__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(ConstructListNodeGen.FromListData.lookup_(), "fromList_getClassNode__field3_", Node.class)));
        /**
         * Uses bits 6 to 8 of fromList_state_0_.
         */
        private static final GetSequenceStorageNode INLINED_FROM_LIST_GET_SEQUENCE_STORAGE_NODE_ = SequenceNodesFactory.GetSequenceStorageNodeGen.inline(
                        InlineSupport.InlineTarget.create(GetSequenceStorageNode.class,
                                        FROM_LIST__CONSTRUCT_LIST_NODE_FROM_LIST_STATE_0_UPDATER.subUpdater(6, 3),
                                        InlineSupport.ReferenceField.create(ConstructListNodeGen.FromListData.lookup_(), "fromList_getSequenceStorageNode__field1_", Object.class)));
        /**
         * Uses bits 9 to 12 of fromList_state_0_, so the three inlined nodes of fromList share one
         * int without overlapping.
         */
        private static final CopyNode INLINED_FROM_LIST_COPY_NODE_ = SequenceStorageNodesFactory.CopyNodeGen.inline(
                        InlineSupport.InlineTarget.create(CopyNode.class,
                                        FROM_LIST__CONSTRUCT_LIST_NODE_FROM_LIST_STATE_0_UPDATER.subUpdater(9, 4),
                                        InlineSupport.ReferenceField.create(ConstructListNodeGen.FromListData.lookup_(), "fromList_copyNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(ConstructListNodeGen.FromListData.lookup_(), "fromList_copyNode__field2_", Object.class)));
        /**
         * Uses bits 0 and 1 of listIterable_state_0_.
         */
        private static final PyObjectGetIter INLINED_LIST_ITERABLE_GET_ITER_ = PyObjectGetIterNodeGen.inline(
                        InlineSupport.InlineTarget.create(PyObjectGetIter.class,
                                        LIST_ITERABLE__CONSTRUCT_LIST_NODE_LIST_ITERABLE_STATE_0_UPDATER.subUpdater(0, 2),
                                        InlineSupport.ReferenceField.create(ConstructListNodeGen.ListIterableData.lookup_(), "listIterable_getIter__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(ConstructListNodeGen.ListIterableData.lookup_(), "listIterable_getIter__field2_", Node.class)));

        private static final ConstructListNodeGen.Uncached UNCACHED = new ConstructListNodeGen.Uncached();

        /**
         * Bits 0 to 5 flag listString, listString1, none, fromList, listIterable and listObject,
         * matching the index table in execute.
         */
        @CompilationFinal private int state;
        /**
         * Shared by every specialization except listObject; whichever activates first creates it
         * and the others reuse it.
         */
        @Child private PythonObjectFactory factory;
        /**
         * This child and the next three are shared by both string specializations.
         */
        @Child private TruffleString.CodePointLengthNode codePointLengthNode;
        @Child private TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode;
        @Child private TruffleStringIterator.NextNode nextNode;
        @Child private TruffleString.FromCodePointNode fromCodePointNode;
        /**
         * Set once listString1 is specialized; its fields hold the inlined cast node.
         */
        @Child private ConstructListNodeGen.ListString1Data listString1_cache;
        /**
         * Accessed through FROM_LIST_CACHE_UPDATER during specialization, because compareAndSet
         * may replace it.
         */
        @UnsafeAccessedField @Child private ConstructListNodeGen.FromListData fromList_cache;
        @Child private ConstructListNodeGen.ListIterableData listIterable_cache;

        private ConstructListNodeGen() {
        }

        /**
         * Accepts a value for listObject only when, under the current state, no other
         * specialization would take it. A TruffleString or PString is rejected while its string
         * specialization is inactive, so that specialization can be activated for it.
         */
        private boolean fallbackGuard_(int state, Object cls, Object iterable) {
            if ((state & 0b1) == 0 /* is-not String(TruffleString) */ && (iterable instanceof TruffleString)) {
                return false;
            }
            if ((state & 0b10) == 0 /* is-not String1(PString) */ && (iterable instanceof PString)) {
                return false;
            }
            // A no-value PNone is always rejected, because none handles it.
            if ((iterable instanceof PNone) && (PGuards.isNoValue((PNone) iterable))) {
                return false;
            }
            // A PList is accepted only when fromList has already been tried (bit 0b1 of its
            // holder) and its class guard fails for this list.
            if (iterable instanceof PList) {
                ConstructListNodeGen.FromListData s3_ = fromList_cache;
                if (s3_ == null || (s3_.fromList_state_0_ & 0b1) == 0 /* is-not FromList(Object, PList, Node, GetPythonObjectClassNode, PythonObjectFactory, GetSequenceStorageNode, CopyNode) */ ||
                                (PGuards.cannotBeOverridden((PList) iterable, s3_, INLINED_FROM_LIST_GET_CLASS_NODE_))) {
                    return false;
                }
            }
            // While listIterable is inactive, any value that is neither no-value nor a string is
            // rejected, so that specialization activates listIterable for it.
            if ((state & 0b10000) == 0 /* is-not ListIterable(Object, Object, Node, PyObjectGetIter, CreateStorageFromIteratorNode, PythonObjectFactory) */ && !PGuards.isNoValue(iterable) &&
                            !PGuards.isString(iterable)) {
                return false;
            }
            return true;
        }

        @Override
        protected PList execute(Frame frameValue, Object cls, Object iterable) {
            /**
             * This node has the following specializations.
             *
             * <pre>
             * +--------------+-----------------------------+
             * |Index Category|        Specialization       |
             * +--------------+-----------------------------+
             * |0             |listString                   |
             * |1             |listString1                  |
             * |2             |none                         |
             * |3             |fromList                     |
             * |4             |listIterable                 |
             * |5             |listObject                   |
             * +--------------+-----------------------------+
             * </pre>
             *
             */
            int state = this.state;
            // A zero state means nothing has been specialized yet; each branch below also checks
            // its cached fields for null before using them.
            if (state != 0) {
                /*
                 * Fast path specialization listString(Object, TruffleString, PythonObjectFactory,
                 * CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)
                 * logic
                 */
                if ((state & 0b1) != 0 /* is-active listString(Object, TruffleString, PythonObjectFactory, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode) */ &&
                                (iterable instanceof TruffleString)) {
                    TruffleString iterableCast = (TruffleString) iterable;
                    PythonObjectFactory factoryValue = this.factory;
                    if (factoryValue != null) {
                        TruffleString.CodePointLengthNode codePointLengthNodeValue = this.codePointLengthNode;
                        if (codePointLengthNodeValue != null) {
                            TruffleString.CreateCodePointIteratorNode createCodePointIteratorNodeValue = this.createCodePointIteratorNode;
                            if (createCodePointIteratorNodeValue != null) {
                                TruffleStringIterator.NextNode nextNodeValue = this.nextNode;
                                if (nextNodeValue != null) {
                                    TruffleString.FromCodePointNode fromCodePointNodeValue = this.fromCodePointNode;
                                    if (fromCodePointNodeValue != null) {
                                        return listString(cls, iterableCast, factoryValue, codePointLengthNodeValue, createCodePointIteratorNodeValue, nextNodeValue, fromCodePointNodeValue);
                                    }
                                }
                            }
                        }
                    }
                }
                /*
                 * Fast path specialization listString1(Object, PString, Node, PythonObjectFactory,
                 * CastToTruffleStringNode, CodePointLengthNode, CreateCodePointIteratorNode,
                 * NextNode, FromCodePointNode) logic
                 */
                if ((state & 0b10) != 0 /* is-active listString1(Object, PString, Node, PythonObjectFactory, CastToTruffleStringNode, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode) */ &&
                                (iterable instanceof PString)) {
                    PString iterableCast1 = (PString) iterable;
                    // listString1 needs its holder node as inlining target for the inlined cast
                    // node.
                    ConstructListNodeGen.ListString1Data s1_ = this.listString1_cache;
                    if (s1_ != null) {
                        PythonObjectFactory factoryValue1 = this.factory;
                        if (factoryValue1 != null) {
                            TruffleString.CodePointLengthNode codePointLengthNodeValue1 = this.codePointLengthNode;
                            if (codePointLengthNodeValue1 != null) {
                                TruffleString.CreateCodePointIteratorNode createCodePointIteratorNodeValue1 = this.createCodePointIteratorNode;
                                if (createCodePointIteratorNodeValue1 != null) {
                                    TruffleStringIterator.NextNode nextNodeValue1 = this.nextNode;
                                    if (nextNodeValue1 != null) {
                                        TruffleString.FromCodePointNode fromCodePointNodeValue1 = this.fromCodePointNode;
                                        if (fromCodePointNodeValue1 != null) {
                                            // Calls the listString overload that takes a PString,
                                            // the holder node and the inlined cast node.
                                            return listString(cls, iterableCast1, s1_, factoryValue1, INLINED_LIST_STRING1_CAST_TO_STRING_NODE_, codePointLengthNodeValue1, createCodePointIteratorNodeValue1,
                                                            nextNodeValue1, fromCodePointNodeValue1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                /*
                 * Fast path specialization none(Object, PNone, PythonObjectFactory) logic
                 */
                if ((state & 0b100) != 0 /* is-active none(Object, PNone, PythonObjectFactory) */ && (iterable instanceof PNone)) {
                    PNone noneIterableCast = (PNone) iterable;
                    PythonObjectFactory factoryValue2 = this.factory;
                    if (factoryValue2 != null) {
                        // A PNone other than no-value fails here and is left to the later
                        // branches.
                        if (PGuards.isNoValue(noneIterableCast)) {
                            return none(cls, noneIterableCast, factoryValue2);
                        }
                    }
                }
                /*
                 * Fast path specialization fromList(Object, PList, Node, GetPythonObjectClassNode,
                 * PythonObjectFactory, GetSequenceStorageNode, CopyNode) logic
                 */
                if ((state & 0b1000) != 0 /* is-active fromList(Object, PList, Node, GetPythonObjectClassNode, PythonObjectFactory, GetSequenceStorageNode, CopyNode) */ && (iterable instanceof PList)) {
                    PList iterableCast2 = (PList) iterable;
                    ConstructListNodeGen.FromListData s2_ = this.fromList_cache;
                    if (s2_ != null) {
                        // The holder's bit 0b10 must also be set; bit 0b1 alone only records that
                        // fromList was tried.
                        if ((s2_.fromList_state_0_ & 0b10) != 0 /* is-active fromList(Object, PList, Node, GetPythonObjectClassNode, PythonObjectFactory, GetSequenceStorageNode, CopyNode) */) {
                            PythonObjectFactory factoryValue3 = this.factory;
                            if (factoryValue3 != null) {
                                // The class guard is checked on every call; a list whose class can
                                // be overridden continues to the later branches.
                                if ((PGuards.cannotBeOverridden(iterableCast2, s2_, INLINED_FROM_LIST_GET_CLASS_NODE_))) {
                                    return fromList(cls, iterableCast2, s2_, INLINED_FROM_LIST_GET_CLASS_NODE_, factoryValue3, INLINED_FROM_LIST_GET_SEQUENCE_STORAGE_NODE_, INLINED_FROM_LIST_COPY_NODE_);
                                }
                            }
                        }
                    }
                }
                /*
                 * Fast path specialization listIterable(VirtualFrame, Object, Object, Node,
                 * PyObjectGetIter, CreateStorageFromIteratorNode, PythonObjectFactory) logic
                 */
                if ((state & 0b10000) != 0 /* is-active listIterable(VirtualFrame, Object, Object, Node, PyObjectGetIter, CreateStorageFromIteratorNode, PythonObjectFactory) */) {
                    // listIterable takes anything that is neither no-value nor a string;
                    // frameValue is cast to VirtualFrame for it.
                    ConstructListNodeGen.ListIterableData s4_ = this.listIterable_cache;
                    if (s4_ != null) {
                        PythonObjectFactory factoryValue4 = this.factory;
                        if (factoryValue4 != null) {
                            if (!PGuards.isNoValue(iterable) && !PGuards.isString(iterable)) {
                                return listIterable((VirtualFrame) frameValue, cls, iterable, s4_, INLINED_LIST_ITERABLE_GET_ITER_, s4_.createStorageFromIteratorNode_, factoryValue4);
                            }
                        }
                    }
                }
                /*
                 * Fast path specialization listObject(Object, Object) logic
                 */
                if ((state & 0b100000) != 0 /* is-active listObject(Object, Object) */) {
                    // listObject runs only if the fallback guard confirms that no earlier
                    // specialization claims the value.
                    if (fallbackGuard_(state, cls, iterable)) {
                        return listObject(cls, iterable);
                    }
                }
            }
            // Nothing matched, so compiled code is discarded before the state changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, cls, iterable);
        }

        @SuppressWarnings("static-method")
        private PList executeAndSpecialize(Frame frameValue, Object cls, Object iterable) {
            int state = this.state;
            if (iterable instanceof TruffleString) {
                TruffleString iterableCast = (TruffleString) iterable;
                PythonObjectFactory factoryValue;
                factoryValue = this.factory;
                // The factory may already exist from another specialization; it is created only
                // when the field is null, so a shared child is never replaced.
                if (factoryValue == null) {
                    factoryValue = this.insert(PythonObjectFactory.create());
                    // A null here would be indistinguishable from "not yet created", which a
                    // shared cache cannot allow, so creation fails with an exception.
                    if (factoryValue == null) {
                        throw new IllegalStateException("Specialization 'listString(Object, TruffleString, PythonObjectFactory, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    // The fence precedes the field write, so readers that see the non-null factory
                    // see it initialized.
                    VarHandle.storeStoreFence();
                    this.factory = factoryValue;
                }
                TruffleString.CodePointLengthNode codePointLengthNodeValue;
                codePointLengthNodeValue = this.codePointLengthNode;
                if (codePointLengthNodeValue == null) {
                    codePointLengthNodeValue = this.insert(TruffleString.CodePointLengthNode.create());
                    if (codePointLengthNodeValue == null) {
                        throw new IllegalStateException("Specialization 'listString(Object, TruffleString, PythonObjectFactory, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' contains a shared cache with name 'codePointLengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.codePointLengthNode = codePointLengthNodeValue;
                }
                TruffleString.CreateCodePointIteratorNode createCodePointIteratorNodeValue;
                createCodePointIteratorNodeValue = this.createCodePointIteratorNode;
                if (createCodePointIteratorNodeValue == null) {
                    createCodePointIteratorNodeValue = this.insert(TruffleString.CreateCodePointIteratorNode.create());
                    if (createCodePointIteratorNodeValue == null) {
                        throw new IllegalStateException("Specialization 'listString(Object, TruffleString, PythonObjectFactory, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' contains a shared cache with name 'createCodePointIteratorNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.createCodePointIteratorNode = createCodePointIteratorNodeValue;
                }
                TruffleStringIterator.NextNode nextNodeValue;
                nextNodeValue = this.nextNode;
                if (nextNodeValue == null) {
                    nextNodeValue = this.insert(TruffleStringIterator.NextNode.create());
                    if (nextNodeValue == null) {
                        throw new IllegalStateException("Specialization 'listString(Object, TruffleString, PythonObjectFactory, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' contains a shared cache with name 'nextNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.nextNode = nextNodeValue;
                }
                TruffleString.FromCodePointNode fromCodePointNodeValue;
                fromCodePointNodeValue = this.fromCodePointNode;
                if (fromCodePointNodeValue == null) {
                    fromCodePointNodeValue = this.insert(TruffleString.FromCodePointNode.create());
                    if (fromCodePointNodeValue == null) {
                        throw new IllegalStateException("Specialization 'listString(Object, TruffleString, PythonObjectFactory, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' contains a shared cache with name 'fromCodePointNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.fromCodePointNode = fromCodePointNodeValue;
                }
                // The bit is set only after all five children are stored.
                this.state = state = state | 0b1 /* add-active listString(Object, TruffleString, PythonObjectFactory, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode) */;
                return listString(cls, iterableCast, factoryValue, codePointLengthNodeValue, createCodePointIteratorNodeValue, nextNodeValue, fromCodePointNodeValue);
            } else {
                // Stays null unless a specialization with a holder node is chosen.
                Node inliningTarget = null;
                if (iterable instanceof PString) {
                    PString iterableCast1 = (PString) iterable;
                    // A new holder is inserted whenever this branch runs. It serves as inlining
                    // target for the cast node and as parent of any shared children created below.
                    ConstructListNodeGen.ListString1Data s1_ = (ConstructListNodeGen.ListString1Data) this.insert((new ConstructListNodeGen.ListString1Data()));
                    inliningTarget = s1_;
                    PythonObjectFactory factoryValue1;
                    factoryValue1 = this.factory;
                    if (factoryValue1 == null) {
                        // Adopted by s1_ rather than by this node, but stored in the shared field,
                        // so later specializations reuse it.
                        factoryValue1 = s1_.insert(PythonObjectFactory.create());
                        if (factoryValue1 == null) {
                            throw new IllegalStateException(
                                            "Specialization 'listString(Object, PString, Node, PythonObjectFactory, CastToTruffleStringNode, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        this.factory = factoryValue1;
                    }
                    TruffleString.CodePointLengthNode codePointLengthNodeValue1;
                    codePointLengthNodeValue1 = this.codePointLengthNode;
                    if (codePointLengthNodeValue1 == null) {
                        codePointLengthNodeValue1 = s1_.insert(TruffleString.CodePointLengthNode.create());
                        if (codePointLengthNodeValue1 == null) {
                            throw new IllegalStateException(
                                            "Specialization 'listString(Object, PString, Node, PythonObjectFactory, CastToTruffleStringNode, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' contains a shared cache with name 'codePointLengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        this.codePointLengthNode = codePointLengthNodeValue1;
                    }
                    TruffleString.CreateCodePointIteratorNode createCodePointIteratorNodeValue1;
                    createCodePointIteratorNodeValue1 = this.createCodePointIteratorNode;
                    if (createCodePointIteratorNodeValue1 == null) {
                        createCodePointIteratorNodeValue1 = s1_.insert(TruffleString.CreateCodePointIteratorNode.create());
                        if (createCodePointIteratorNodeValue1 == null) {
                            throw new IllegalStateException(
                                            "Specialization 'listString(Object, PString, Node, PythonObjectFactory, CastToTruffleStringNode, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' contains a shared cache with name 'createCodePointIteratorNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        this.createCodePointIteratorNode = createCodePointIteratorNodeValue1;
                    }
                    TruffleStringIterator.NextNode nextNodeValue1;
                    nextNodeValue1 = this.nextNode;
                    if (nextNodeValue1 == null) {
                        nextNodeValue1 = s1_.insert(TruffleStringIterator.NextNode.create());
                        if (nextNodeValue1 == null) {
                            throw new IllegalStateException(
                                            "Specialization 'listString(Object, PString, Node, PythonObjectFactory, CastToTruffleStringNode, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' contains a shared cache with name 'nextNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        this.nextNode = nextNodeValue1;
                    }
                    TruffleString.FromCodePointNode fromCodePointNodeValue1;
                    fromCodePointNodeValue1 = this.fromCodePointNode;
                    if (fromCodePointNodeValue1 == null) {
                        fromCodePointNodeValue1 = s1_.insert(TruffleString.FromCodePointNode.create());
                        if (fromCodePointNodeValue1 == null) {
                            throw new IllegalStateException(
                                            "Specialization 'listString(Object, PString, Node, PythonObjectFactory, CastToTruffleStringNode, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' contains a shared cache with name 'fromCodePointNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        this.fromCodePointNode = fromCodePointNodeValue1;
                    }
                    // A single fence here precedes publication of the holder in listString1_cache.
                    VarHandle.storeStoreFence();
                    this.listString1_cache = s1_;
                    this.state = state = state | 0b10 /* add-active listString1(Object, PString, Node, PythonObjectFactory, CastToTruffleStringNode, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode) */;
                    return listString(cls, iterableCast1, inliningTarget, factoryValue1, INLINED_LIST_STRING1_CAST_TO_STRING_NODE_, codePointLengthNodeValue1, createCodePointIteratorNodeValue1,
                                    nextNodeValue1, fromCodePointNodeValue1);
                } else if (iterable instanceof PNone && PGuards.isNoValue((PNone) iterable)) {
                    PNone noneIterableCast = (PNone) iterable;
                    PythonObjectFactory factoryValue2;
                    factoryValue2 = this.factory;
                    if (factoryValue2 == null) {
                        factoryValue2 = this.insert(PythonObjectFactory.create());
                        if (factoryValue2 == null) {
                            throw new IllegalStateException("Specialization 'none(Object, PNone, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.factory = factoryValue2;
                    }
                    this.state = state = state | 0b100 /* add-active none(Object, PNone, PythonObjectFactory) */;
                    return none(cls, noneIterableCast, factoryValue2);
                }
                // The PList path loops so that a lost compareAndSet race retries from a fresh read
                // of fromList_cache.
                Node inliningTarget1 = null;
                if (iterable instanceof PList) {
                    PList iterableCast2 = (PList) iterable;
                    while (true) {
                        int count2_ = 0;
                        // count2_ counts an active holder whose guard rejected the list; with a
                        // limit of one holder, such a rejection never creates a second holder.
                        ConstructListNodeGen.FromListData s2_ = ConstructListNodeGen.FROM_LIST_CACHE_UPDATER.getVolatile(this);
                        ConstructListNodeGen.FromListData originalFromListData = s2_;
                        cachedLookup: {
                            if (s2_ != null) {
                                // Reuse path: an active holder whose class guard accepts this list
                                // leaves the labeled block with s2_ still set.
                                if ((s2_.fromList_state_0_ & 0b10) != 0 /* is-active fromList(Object, PList, Node, GetPythonObjectClassNode, PythonObjectFactory, GetSequenceStorageNode, CopyNode) */) {
                                    PythonObjectFactory factoryValue3 = this.factory;
                                    if (factoryValue3 != null) {
                                        inliningTarget1 = s2_;
                                        if (PGuards.cannotBeOverridden(iterableCast2, inliningTarget1, INLINED_FROM_LIST_GET_CLASS_NODE_)) {
                                            break cachedLookup;
                                        }
                                    }
                                }
                                // The holder was active but rejected this list, so it is counted
                                // and s2_ is dropped.
                                if ((s2_.fromList_state_0_ & 0b10) != 0 /* is-active fromList(Object, PList, Node, GetPythonObjectClassNode, PythonObjectFactory, GetSequenceStorageNode, CopyNode) */) {
                                    count2_++;
                                }
                                s2_ = null;
                            }
                        }
                        // A new holder is created only when none exists or the existing one was
                        // never activated.
                        if (s2_ == null && count2_ < 1) {
                            s2_ = (ConstructListNodeGen.FromListData) this.insert((new ConstructListNodeGen.FromListData()));
                            inliningTarget1 = s2_;
                            // A fresh holder never has bit 0b1 set, so this runs for it: the tried
                            // bit is set and the holder is published by compareAndSet before the
                            // guard uses its inlined class node.
                            if ((s2_.fromList_state_0_ & 0b1) == 0 /* is-not FromList(Object, PList, Node, GetPythonObjectClassNode, PythonObjectFactory, GetSequenceStorageNode, CopyNode) */) {
                                s2_.fromList_state_0_ |= 0b1 /* add-inactive fromList(Object, PList, Node, GetPythonObjectClassNode, PythonObjectFactory, GetSequenceStorageNode, CopyNode) */;
                                // Another thread changed fromList_cache in the meantime, so the
                                // loop starts over.
                                if (!ConstructListNodeGen.FROM_LIST_CACHE_UPDATER.compareAndSet(this, originalFromListData, s2_)) {
                                    continue;
                                }
                                originalFromListData = s2_;
                                // A copy of the published holder is made to carry the active bit;
                                // inliningTarget1 still refers to the published holder.
                                s2_ = (ConstructListNodeGen.FromListData) this.insert((new ConstructListNodeGen.FromListData(s2_)));
                            }
                            // If the class can be overridden, the holder is not activated and the
                            // list falls through to listIterable.
                            if ((PGuards.cannotBeOverridden(iterableCast2, inliningTarget1, INLINED_FROM_LIST_GET_CLASS_NODE_))) {
                                PythonObjectFactory factoryValue3;
                                factoryValue3 = this.factory;
                                if (factoryValue3 == null) {
                                    factoryValue3 = s2_.insert(PythonObjectFactory.create());
                                    if (factoryValue3 == null) {
                                        throw new IllegalStateException(
                                                        "Specialization 'fromList(Object, PList, Node, GetPythonObjectClassNode, PythonObjectFactory, GetSequenceStorageNode, CopyNode)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                    this.factory = factoryValue3;
                                }
                                // The active bit goes on the copy, and the second compareAndSet
                                // swaps the copy in for the published holder.
                                s2_.fromList_state_0_ |= 0b10 /* add-active fromList(Object, PList, Node, GetPythonObjectClassNode, PythonObjectFactory, GetSequenceStorageNode, CopyNode) */;
                                if (!ConstructListNodeGen.FROM_LIST_CACHE_UPDATER.compareAndSet(this, originalFromListData, s2_)) {
                                    continue;
                                }
                                // The node's own fromList bit is set only after the holder swap
                                // has succeeded.
                                this.state = state = state | 0b1000 /* add-active fromList(Object, PList, Node, GetPythonObjectClassNode, PythonObjectFactory, GetSequenceStorageNode, CopyNode) */;
                            } else {
                                // The published holder stays in fromList_cache with only bit 0b1
                                // set, which fallbackGuard_ reads as "tried" for later lists.
                                s2_ = null;
                            }
                        }
                        // Runs fromList with the holder the class guard was evaluated against.
                        if (s2_ != null) {
                            return fromList(cls, iterableCast2, inliningTarget1, INLINED_FROM_LIST_GET_CLASS_NODE_, this.factory, INLINED_FROM_LIST_GET_SEQUENCE_STORAGE_NODE_, INLINED_FROM_LIST_COPY_NODE_);
                        }
                        // fromList does not apply, so the loop ends and the value goes on to
                        // listIterable.
                        break;
                    }
                }
                Node inliningTarget2 = null;
                // Reached by every non-string value other than no-value, including PLists rejected
                // above.
                if (!PGuards.isNoValue(iterable) && !PGuards.isString(iterable)) {
                    ConstructListNodeGen.ListIterableData s4_ = (ConstructListNodeGen.ListIterableData) this.insert((new ConstructListNodeGen.ListIterableData()));
                    inliningTarget2 = s4_;
                    // This child is a normal child of the holder rather than an inlined node, so
                    // it is stored directly in createStorageFromIteratorNode_.
                    CreateStorageFromIteratorNode createStorageFromIteratorNode = (s4_.insert(CreateStorageFromIteratorNode.create()));
                    Objects.requireNonNull(createStorageFromIteratorNode, "Specialization 'listIterable(VirtualFrame, Object, Object, Node, PyObjectGetIter, CreateStorageFromIteratorNode, PythonObjectFactory)' cache 'createStorageFromIteratorNode' returned a 'null' default value." +
                                    " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s4_.createStorageFromIteratorNode_ = createStorageFromIteratorNode;
                    PythonObjectFactory factoryValue4;
                    factoryValue4 = this.factory;
                    if (factoryValue4 == null) {
                        factoryValue4 = s4_.insert(PythonObjectFactory.create());
                        if (factoryValue4 == null) {
                            throw new IllegalStateException(
                                            "Specialization 'listIterable(VirtualFrame, Object, Object, Node, PyObjectGetIter, CreateStorageFromIteratorNode, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        this.factory = factoryValue4;
                    }
                    // One fence precedes publication of the holder in listIterable_cache.
                    VarHandle.storeStoreFence();
                    this.listIterable_cache = s4_;
                    this.state = state = state | 0b10000 /* add-active listIterable(VirtualFrame, Object, Object, Node, PyObjectGetIter, CreateStorageFromIteratorNode, PythonObjectFactory) */;
                    return listIterable((VirtualFrame) frameValue, cls, iterable, inliningTarget2, INLINED_LIST_ITERABLE_GET_ITER_, createStorageFromIteratorNode,
                                    factoryValue4);
                }
                // Only values that no branch above accepted and that PGuards classifies as
                // no-value or string end up in listObject.
                this.state = state = state | 0b100000 /* add-active listObject(Object, Object) */;
                return listObject(cls, iterable);
            }
        }

        /**
         * Zero bits means UNINITIALIZED, one bit MONOMORPHIC, and more than one POLYMORPHIC.
         */
        public NodeCost getCost() {
            int state = this.state;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // state & (state - 1) is zero only when a single bit is set; for example 0b1000 &
                // 0b0111 = 0.
                if ((state & state - 1) == 0) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static ConstructListNode create() {
            return new ConstructListNodeGen();
        }

        /**
         * Returns the one shared Uncached instance.
         */
        @NeverDefault
        public static ConstructListNode getUncached() {
            return UNCACHED;
        }

        /**
         * Holds fromList's three inlined nodes' state and fields. Bit 0b1 of fromList_state_0_
         * marks the specialization as tried, and 0b10 marks it as active.
         */
        @GeneratedBy(ConstructListNode.class)
        @DenyReplace
        private static final class FromListData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilationFinal @UnsafeAccessedField private int fromList_state_0_;
            @SuppressWarnings("unused") @CompilationFinal @UnsafeAccessedField private Object fromList_getClassNode__field1_;
            @UnsafeAccessedField @Child private Node fromList_getClassNode__field2_;
            @UnsafeAccessedField @Child private Node fromList_getClassNode__field3_;
            @SuppressWarnings("unused") @CompilationFinal @UnsafeAccessedField private Object fromList_getSequenceStorageNode__field1_;
            @UnsafeAccessedField @Child private Node fromList_copyNode__field1_;
            @CompilationFinal @UnsafeAccessedField private Object fromList_copyNode__field2_;

            FromListData() {
            }

            /**
             * Copies every field of delegate; specialization sets the active bit on such a copy
             * and swaps it in with compareAndSet.
             */
            FromListData(ConstructListNodeGen.FromListData delegate) {
                this.fromList_state_0_ = delegate.fromList_state_0_;
                this.fromList_getClassNode__field1_ = delegate.fromList_getClassNode__field1_;
                this.fromList_getClassNode__field2_ = delegate.fromList_getClassNode__field2_;
                this.fromList_getClassNode__field3_ = delegate.fromList_getClassNode__field3_;
                this.fromList_getSequenceStorageNode__field1_ = delegate.fromList_getSequenceStorageNode__field1_;
                this.fromList_copyNode__field1_ = delegate.fromList_copyNode__field1_;
                this.fromList_copyNode__field2_ = delegate.fromList_copyNode__field2_;
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * A lookup with access to this class's private fields, used by the updaters declared
             * in ConstructListNodeGen.
             */
            private static Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Holder for listIterable: the inlined iterator node's state (bits 0 and 1) and fields,
         * plus one ordinary child.
         */
        @GeneratedBy(ConstructListNode.class)
        @DenyReplace
        private static final class ListIterableData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilationFinal @UnsafeAccessedField private int listIterable_state_0_;
            @UnsafeAccessedField @Child private Node listIterable_getIter__field1_;
            @UnsafeAccessedField @Child private Node listIterable_getIter__field2_;
            @Child CreateStorageFromIteratorNode createStorageFromIteratorNode_;

            ListIterableData() {
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Holder for listString1's inlined string cast: its 8 state bits and three node fields.
         */
        @GeneratedBy(ConstructListNode.class)
        @DenyReplace
        private static final class ListString1Data extends Node implements DSLSupport.SpecializationDataNode {

            @CompilationFinal @UnsafeAccessedField private int listString1_state_0_;
            @UnsafeAccessedField @Child private Node listString1_castToStringNode__field1_;
            @UnsafeAccessedField @Child private Node listString1_castToStringNode__field2_;
            @UnsafeAccessedField @Child private Node listString1_castToStringNode__field3_;

            ListString1Data() {
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Per-call form: it chooses a specialization on every call, in the same order as the
         * cached node, using uncached helpers and itself as inlining target.
         */
        @GeneratedBy(ConstructListNode.class)
        @DenyReplace
        private static final class Uncached extends ConstructListNode {

            protected Uncached() {
            }

            @Override
            protected PList execute(Frame frameValue, Object cls, Object iterable) {
                // A compiled caller that reaches this point is deoptimized, so the rest of this
                // method runs in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                if (iterable instanceof TruffleString) {
                    return listString(cls, (TruffleString) iterable, PythonObjectFactory.getUncached(), TruffleString.CodePointLengthNode.getUncached(),
                                    TruffleString.CreateCodePointIteratorNode.getUncached(), TruffleStringIterator.NextNode.getUncached(), TruffleString.FromCodePointNode.getUncached());
                } else if (iterable instanceof PString) {
                    return listString(cls, (PString) iterable, this, PythonObjectFactory.getUncached(), CastToTruffleStringNode.getUncached(), TruffleString.CodePointLengthNode.getUncached(),
                                    TruffleString.CreateCodePointIteratorNode.getUncached(), TruffleStringIterator.NextNode.getUncached(), TruffleString.FromCodePointNode.getUncached());
                } else if (iterable instanceof PNone && PGuards.isNoValue((PNone) iterable)) {
                    return none(cls, (PNone) iterable, PythonObjectFactory.getUncached());
                } else if ((iterable instanceof PList) && (PGuards.cannotBeOverridden((PList) iterable, this, GetClassNodeGen.GetPythonObjectClassNodeGen.getUncached()))) {
                    return fromList(cls, (PList) iterable, this, GetClassNodeGen.GetPythonObjectClassNodeGen.getUncached(), PythonObjectFactory.getUncached(),
                                    SequenceNodes.GetSequenceStorageNode.getUncached(), SequenceStorageNodesFactory.CopyNodeGen.getUncached());
                } else if (!PGuards.isNoValue(iterable) && !PGuards.isString(iterable)) {
                    return listIterable((VirtualFrame) frameValue, cls, iterable, this, PyObjectGetIter.getUncached(), SequenceStorageNodes.CreateStorageFromIteratorNode.getUncached(),
                                    PythonObjectFactory.getUncached());
                } else {
                    return listObject(cls, iterable);
                }
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }
        }
    }

    /**
     * Provides only an inlined form and an uncached form; with no create method, cached use
     * requires a host node whose fields hold the state, supplied through inline.
     */
    @GeneratedBy(FastConstructListNode.class)
    public static final class FastConstructListNodeGen {

        private static final FastConstructListNodeGen.Uncached UNCACHED = new FastConstructListNodeGen.Uncached();

        @NeverDefault
        public static FastConstructListNode getUncached() {
            return UNCACHED;
        }

        /**
         * The target must provide, in this order, a 3-bit state field, a 17-bit state field and
         * two node reference fields; the constructor reads them by these indices.
         */
        @NeverDefault
        public static FastConstructListNode inline(
                        @RequiredField(value = StateField.class, bits = 3) @RequiredField(value = StateField.class, bits = 17) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) InlineTarget target) {
            return new FastConstructListNodeGen.Inlined(target);
        }

        /**
         * Holds only field handles: each call receives the host node as cls and reads and writes
         * all state through the host's fields.
         */
        @GeneratedBy(FastConstructListNode.class)
        @DenyReplace
        private static final class Inlined extends FastConstructListNode {

            /**
             * Bit 0b1 marks doPList as active, 0b10 marks it as tried, and 0b100 marks doGeneric
             * as active.
             */
            private final StateField stateField;
            /**
             * All 17 bits belong to the inlined GetClassNode.
             */
            private final StateField state1Field;
            private final ReferenceField<Node> pList_getClassNode__field1_;
            /**
             * Host field that holds the ConstructListNode used by doGeneric.
             */
            private final ReferenceField<ConstructListNode> fallback_constructListNode_;
            private final GetClassNode pList_getClassNode_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(FastConstructListNode.class);
                this.stateField = target.getState(0, 3);
                this.state1Field = target.getState(1, 17);
                this.pList_getClassNode__field1_ = target.getReference(2, Node.class);
                this.fallback_constructListNode_ = target.getReference(3, ConstructListNode.class);
                // GetClassNode is itself inlined into the same host, using state1Field and the
                // first reference field.
                this.pList_getClassNode_ = GetClassNodeGen.inline(
                                InlineTarget.create(GetClassNode.class,
                                                state1Field.subUpdater(0, 17),
                                                pList_getClassNode__field1_));
            }

            /**
             * True unless x is a PSequence that doPList should take. A PSequence is rejected while
             * doPList is untried, or when its class guard holds.
             */
            private boolean fallbackGuard_(int state, Node cls, Object x) {
                if ((x instanceof PSequence)) {
                    GetClassNode pList_getClassNode__ = this.pList_getClassNode_;
                    if ((state & 0b10) == 0 /* is-not PList(Node, Node, GetClassNode) */ || pList_getClassNode__ == null ||
                                    (PGuards.cannotBeOverridden((PSequence) x, cls, pList_getClassNode__))) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * doPList handles a PSequence whose class cannot be overridden; anything else goes to
             * doGeneric with the cached ConstructListNode.
             */
            @Override
            public PSequence execute(Frame frameValue, Node cls, Object x) {
                int state = this.stateField.get(cls);
                // 0b101 covers the two active bits; bit 0b10 alone only records an attempt.
                if ((state & 0b101) != 0 /* is-active doPList(Node, PSequence, GetClassNode) || doGeneric(VirtualFrame, Object, ConstructListNode) */) {
                    if ((state & 0b1) != 0 /* is-active doPList(Node, PSequence, GetClassNode) */ && (x instanceof PSequence)) {
                        PSequence xCast = (PSequence) x;
                        if ((PGuards.cannotBeOverridden(xCast, cls, this.pList_getClassNode_))) {
                            // The assertion checks that the field handles belong to the host node
                            // cls.
                            assert InlineSupport.validate(cls, this.state1Field, this.pList_getClassNode__field1_);
                            return doPList(cls, xCast, this.pList_getClassNode_);
                        }
                    }
                    if ((state & 0b100) != 0 /* is-active doGeneric(VirtualFrame, Object, ConstructListNode) */) {
                        // The fallback child is read from the host, so each host has its own.
                        ConstructListNode fallback_constructList_1__ = this.fallback_constructListNode_.get(cls);
                        if (fallback_constructList_1__ != null) {
                            if (fallbackGuard_(state, cls, x)) {
                                return doGeneric((VirtualFrame) frameValue, x, fallback_constructList_1__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, cls, x);
            }

            /**
             * Reads the state from the host, picks doPList if its guard holds, and otherwise
             * installs a ConstructListNode under the host and activates doGeneric.
             */
            private PSequence executeAndSpecialize(Frame frameValue, Node cls, Object x) {
                int state = this.stateField.get(cls);
                if ((x instanceof PSequence)) {
                    PSequence xCast = (PSequence) x;
                    // Set to true when doPList is already active and accepts this value, so
                    // nothing new needs to be recorded.
                    boolean pList__duplicateFound_ = false;
                    if ((state & 0b1) != 0 /* is-active doPList(Node, PSequence, GetClassNode) */ && (PGuards.cannotBeOverridden(xCast, cls, this.pList_getClassNode_))) {
                        pList__duplicateFound_ = true;
                    }

                    // The tried bit is set only in the local copy here; it reaches the host
                    // through whichever of the two later stateField.set calls runs.
                    if (!pList__duplicateFound_) {
                        if ((state & 0b10) == 0 /* is-not PList(Node, Node, GetClassNode) */) {
                            state = state | 0b10 /* add-inactive PList(Node, Node, GetClassNode) */;
                        }
                        // If the class guard fails, doPList is not activated and control falls
                        // through to doGeneric.
                        if ((PGuards.cannotBeOverridden((PSequence) (xCast), cls, this.pList_getClassNode_))) {
                            if ((state & 0b1) == 0 /* is-not doPList(Node, PSequence, GetClassNode) */) {
                                this.stateField.set(cls, state = state | 0b1 /* add-active doPList(Node, PSequence, GetClassNode) */);
                                pList__duplicateFound_ = true;
                            }
                        }
                    }
                    if (pList__duplicateFound_) {
                        assert InlineSupport.validate(cls, this.state1Field, this.pList_getClassNode__field1_);
                        return doPList(cls, xCast, this.pList_getClassNode_);
                    }
                }
                // The ConstructListNode is adopted by the host cls, because this inlined object is
                // not itself in a tree.
                ConstructListNode constructList_1__ = (ConstructListNode) (cls.insert(ConstructListNode.create()));
                Objects.requireNonNull(constructList_1__, "Specialization 'doGeneric(VirtualFrame, Object, ConstructListNode)' cache 'constructListNode' returned a 'null' default value." +
                                " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                // The child is published through the host's reference field after the fence, and
                // the doGeneric bit is set after that.
                this.fallback_constructListNode_.set(cls, constructList_1__);
                this.stateField.set(cls, state = state | 0b100 /* add-active doGeneric(VirtualFrame, Object, ConstructListNode) */);
                return doGeneric((VirtualFrame) frameValue, x, constructList_1__);
            }

            /**
             * Its state lives in the host node, so this object is never inserted into a tree
             * itself.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

        /**
         * Uncached form: makes the same decision on every call, using the uncached GetClassNode
         * and ConstructListNode.
         */
        @GeneratedBy(FastConstructListNode.class)
        @DenyReplace
        private static final class Uncached extends FastConstructListNode {

            protected Uncached() {
            }

            @Override
            public PSequence execute(Frame frameValue, Node cls, Object x) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                if ((x instanceof PSequence)) {
                    PSequence xCast = (PSequence) x;
                    if ((PGuards.cannotBeOverridden(xCast, cls, GetClassNode.getUncached()))) {
                        return doPList(cls, xCast, GetClassNode.getUncached());
                    }
                }
                // Anything other than a PSequence with a non-overridable class goes to doGeneric
                // with the uncached ConstructListNode.
                return doGeneric((VirtualFrame) frameValue, x, ConstructListNode.getUncached());
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }
        }
    }
}
