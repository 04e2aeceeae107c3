/*
 * Builds the executable nodes for two array-module builtins. The first node takes a first value, a
 * positional array and a keyword array, and checks only how many positional arguments there are.
 * For one or two it delegates to an internal node that builds the PArray by switching on the type
 * of the initializer. The second node reads four argument values (an object, a string, an int code
 * and a bytes object) and passes them, with bytes, unicode, byte-swap and decode helpers, to
 * reconstruct routines. Each node keeps a bit set of active cases in an int state field. Its
 * execute tries the active cases in a fixed order. On a miss it leaves compiled code and calls
 * executeAndSpecialize, which creates the cached helpers, sets the case's bit and runs that case.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.array.ArrayBuiltins.ByteSwapNode;
import com.oracle.graal.python.builtins.objects.array.ArrayBuiltins.FromBytesNode;
import com.oracle.graal.python.builtins.objects.array.ArrayBuiltins.FromUnicodeNode;
import com.oracle.graal.python.builtins.objects.array.ArrayBuiltinsFactory.ByteSwapNodeFactory;
import com.oracle.graal.python.builtins.objects.array.ArrayBuiltinsFactory.FromBytesNodeFactory;
import com.oracle.graal.python.builtins.objects.array.ArrayBuiltinsFactory.FromUnicodeNodeFactory;
import com.oracle.graal.python.builtins.objects.array.ArrayNodes.GetValueNode;
import com.oracle.graal.python.builtins.objects.array.ArrayNodes.PutValueNode;
import com.oracle.graal.python.builtins.objects.array.ArrayNodesFactory;
import com.oracle.graal.python.builtins.objects.array.PArray;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.bytes.PBytesLike;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes.GetSequenceStorageNode;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes.GetItemScalarNode;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.range.PIntRange;
import com.oracle.graal.python.builtins.objects.str.StringNodes.CastToTruffleStringCheckedNode;
import com.oracle.graal.python.builtins.objects.str.StringNodesFactory;
import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles.InlineIsBuiltinClassProfile;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles.IsBuiltinObjectProfile;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.runtime.sequence.PSequence;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.profiles.ValueProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleString.CodePointAtIndexNode;
import com.oracle.truffle.api.strings.TruffleString.CodePointLengthNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Groups the factories that create the two builtin nodes; it holds no state of its own and every
 * entry point is static.
 */
@GeneratedBy(ArrayModuleBuiltins.class)
public final class ArrayModuleBuiltinsFactory {

    /**
     * Returns the two factories in a fixed order, the constructor-node factory first and the
     * reconstruct-node factory second. Arrays.asList over an array gives a fixed-size list, so
     * callers can read it but not add or remove entries. Both getInstance calls return shared
     * singletons, so repeated calls hand back the same factory objects.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{ArrayNodeFactory.getInstance(), ArrayReconstructorNodeFactory.getInstance()});
    }

    /**
     * Factory for the node behind the array constructor call; it keeps no per-call state, so one
     * shared instance serves every caller.
     */
    @GeneratedBy(ArrayModuleBuiltins.ArrayNode.class)
    static final class ArrayNodeFactory implements NodeFactory<ArrayModuleBuiltins.ArrayNode> {

        private ArrayNodeFactory() {
        }

        @Override
        public Class<ArrayModuleBuiltins.ArrayNode> getNodeClass() {
            return ArrayModuleBuiltins.ArrayNode.class;
        }

        /**
         * Reports three plain Node slots, one for each value execute receives after the frame: the
         * first value, the positional array and the keyword array.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        /**
         * A single empty signature means the node is built with no constructor arguments, which
         * createNode below enforces.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ArrayModuleBuiltins.ArrayNode createNode(Object... arguments) {
            // Only the empty argument list matches the single signature above; any other count,
            // even a lone null, falls through to the IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Eagerly created singleton; the factory holds no mutable state, so sharing it across
         * threads needs no locking.
         */
        private static final ArrayNodeFactory ARRAY_NODE_FACTORY_INSTANCE = new ArrayNodeFactory();

        static NodeFactory<ArrayModuleBuiltins.ArrayNode> getInstance() {
            return ARRAY_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayModuleBuiltins.ArrayNode create() {
            return new ArrayModuleBuiltinsFactory.ArrayNodeFactory.ArrayNodeGen();
        }

        /**
         * Node that looks only at the positional count: one or two arguments go to array2 with a
         * lazily created internal node, and any other count goes to error. Once a case has been
         * taken its bit stays set, so the node can end up with both paths active.
         */
        @GeneratedBy(ArrayModuleBuiltins.ArrayNode.class)
        static final class ArrayNodeGen extends ArrayModuleBuiltins.ArrayNode {

            /**
             * Gives the inlined helpers below access to state_0_ by name. Bits 0 and 1 record
             * whether array2 and error are active, and the higher bits are carved out for the
             * inlined profiles and the cast node.
             */
            private static final InlineSupport.StateField STATE_0_ArrayNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * subUpdater(2, 2) hands the condition profile state bits 2 and 3, keeping it clear of
             * the two case bits.
             */
            private static final InlinedConditionProfile INLINED_ARRAY2_HAS_INITIALIZER_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, ArrayModuleBuiltinsFactory.ArrayNodeFactory.ArrayNodeGen.STATE_0_ArrayNode_UPDATER.subUpdater(2, 2)));
            /**
             * The class profile uses state bits 4 to 6, the three bits right after the condition
             * profile's range.
             */
            private static final InlineIsBuiltinClassProfile INLINED_ARRAY2_IS_NOT_SUBTYPE_PROFILE_ = BuiltinClassProfilesFactory.InlineIsBuiltinClassProfileNodeGen.inline(InlineSupport.InlineTarget.create(InlineIsBuiltinClassProfile.class, ArrayModuleBuiltinsFactory.ArrayNodeFactory.ArrayNodeGen.STATE_0_ArrayNode_UPDATER.subUpdater(4, 3)));
            /**
             * The cast node takes state bits 7 and 8 plus the array2_cast__field1_ child field,
             * which is why that field is reached through a reference-field handle rather than as a
             * normal child.
             */
            private static final CastToTruffleStringCheckedNode INLINED_ARRAY2_CAST_ = StringNodesFactory.CastToTruffleStringCheckedNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringCheckedNode.class, ArrayModuleBuiltinsFactory.ArrayNodeFactory.ArrayNodeGen.STATE_0_ArrayNode_UPDATER.subUpdater(7, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "array2_cast__field1_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Child slot owned by the inlined cast node; nothing in this class reads it directly.
             */
            @Child @UnsafeAccessedField private Node array2_cast__field1_;
            /**
             * Set once in executeAndSpecialize before bit 0 is raised; execute checks that it is
             * non-null before trusting that bit.
             */
            @Child private ArrayModuleBuiltins.ArrayNode.ArrayNodeInternal array2_arrayNodeInternal_;

            private ArrayNodeGen() {
            }

            /**
             * Tells whether error may run for these arguments. It returns false only when array2
             * is not active yet and the count is one or two, so such a call goes to specialization
             * to add array2 instead of being answered by error. With state 0b10 and two arguments
             * the guard is false and the call specializes; with state 0b11 and three arguments it
             * is true.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object[] arg1Value, PKeyword[] arg2Value) {
                if (((state_0 & 0b1)) == 0 /* is-active array2(VirtualFrame, Object, Object[], PKeyword[], Node, InlinedConditionProfile, InlineIsBuiltinClassProfile, CastToTruffleStringCheckedNode, ArrayNodeInternal) */) {
                    if (arg1Value.length == 1 || arg1Value.length == 2) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Fast path: tries array2, then error, using only helpers that are already in place,
             * and falls back to specialization when neither applies.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value, PKeyword[] arg2Value) {
                // Reads the state once into a local, so every check in this call sees the same
                // bits even if another thread specializes meanwhile.
                int state_0 = state_0_;
                // A zero result means nothing is active yet, so the call skips straight to
                // specialization.
                if ((state_0 & 0b11) != 0 /* is-active array2(VirtualFrame, Object, Object[], PKeyword[], Node, InlinedConditionProfile, InlineIsBuiltinClassProfile, CastToTruffleStringCheckedNode, ArrayNodeInternal) || error(Object, Object[], PKeyword[]) */) {
                    if ((state_0 & 0b1) != 0 /* is-active array2(VirtualFrame, Object, Object[], PKeyword[], Node, InlinedConditionProfile, InlineIsBuiltinClassProfile, CastToTruffleStringCheckedNode, ArrayNodeInternal) */) {
                        ArrayModuleBuiltins.ArrayNode.ArrayNodeInternal arrayNodeInternal__ = this.array2_arrayNodeInternal_;
                        // The null check keeps a state read out of step with the field from
                        // reaching array2 without its internal node.
                        if (arrayNodeInternal__ != null) {
                            // Same count guard as in executeAndSpecialize; a count other than one
                            // or two falls through to the error check.
                            if ((arg1Value.length == 1 || arg1Value.length == 2)) {
                                // The inlining target is this node because the cast helper's child
                                // slot and its state bits live here.
                                Node inliningTarget__ = this;
                                return array2(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, INLINED_ARRAY2_HAS_INITIALIZER_PROFILE_, INLINED_ARRAY2_IS_NOT_SUBTYPE_PROFILE_, INLINED_ARRAY2_CAST_, arrayNodeInternal__);
                            }
                        }
                    }
                    // error needs both its bit and the fallback guard, so a one- or two-argument
                    // call never reaches it while array2 is still inactive.
                    if ((state_0 & 0b10) != 0 /* is-active error(Object, Object[], PKeyword[]) */ && fallbackGuard_(state_0, arg0Value, arg1Value, arg2Value)) {
                        return error(arg0Value, arg1Value, arg2Value);
                    }
                }
                // Nothing active matched, so it leaves compiled code and invalidates it, since
                // specializing changes the @CompilationFinal state that the compiled code was
                // built on.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Chooses a case from scratch with the same count test as execute, installs what that
             * case needs and runs it. Only the slow path in execute calls it, after the switch to
             * the interpreter.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value, PKeyword[] arg2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg1Value.length == 1 || arg1Value.length == 2) {
                    inliningTarget__ = this;
                    // insert adopts the new internal node as a child of this node, so it is part
                    // of the tree before any other thread can see it.
                    ArrayModuleBuiltins.ArrayNode.ArrayNodeInternal arrayNodeInternal__ = this.insert((ArrayNodeInternalNodeGen.create()));
                    // A null from create would be stored where null means not yet created, so it
                    // is rejected with an error that names the cache.
                    Objects.requireNonNull(arrayNodeInternal__, "Specialization 'array2(VirtualFrame, Object, Object[], PKeyword[], Node, InlinedConditionProfile, InlineIsBuiltinClassProfile, CastToTruffleStringCheckedNode, ArrayNodeInternal)' cache 'arrayNodeInternal' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the child's construction before the field write, so a
                    // thread that reads the field never sees a half-built node.
                    VarHandle.storeStoreFence();
                    this.array2_arrayNodeInternal_ = arrayNodeInternal__;
                    // The bit is raised only after the field is set, matching the order execute
                    // relies on; bits added here are never cleared.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active array2(VirtualFrame, Object, Object[], PKeyword[], Node, InlinedConditionProfile, InlineIsBuiltinClassProfile, CastToTruffleStringCheckedNode, ArrayNodeInternal) */;
                    return array2(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, INLINED_ARRAY2_HAS_INITIALIZER_PROFILE_, INLINED_ARRAY2_IS_NOT_SUBTYPE_PROFILE_, INLINED_ARRAY2_CAST_, arrayNodeInternal__);
                }
                // Any other count activates error without creating anything, since error takes no
                // cached helpers.
                state_0 = state_0_ = state_0 | 0b10 /* add-active error(Object, Object[], PKeyword[]) */;
                return error(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Counts the active bits among the low two: none is uninitialized, one is monomorphic
             * and two is polymorphic. With state 0b10 the test is 0b10 & 0b01 = 0, so one case is
             * active; with 0b11 it is 0b11 & 0b10 = 0b10, so both are.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        /**
         * Builds the PArray for a type-code string and an initializer by switching on the
         * initializer. The seven cases are no value, an int range, a bytes-like object, a string,
         * another array, a non-bytes sequence, and any other object, which is handled through an
         * iterator. Bits 0 to 6 of state_0_ record which of these cases are active, and none is
         * ever removed. All seven share the lengthNode and atIndexNode children, which are created
         * by whichever case runs first.
         */
        @GeneratedBy(ArrayModuleBuiltins.ArrayNode.ArrayNodeInternal.class)
        static final class ArrayNodeInternalNodeGen extends ArrayModuleBuiltins.ArrayNode.ArrayNodeInternal {

            /**
             * Handle on this node's own state_0_; besides the seven case bits it lends bit 7 to
             * the range case's inlined put node.
             */
            private static final InlineSupport.StateField STATE_0_ArrayNodeInternal_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Handles onto the separate state ints kept in each per-case data node, so the inlined
             * helpers of the array, sequence and iterator cases keep their bits apart from this
             * node's state.
             */
            private static final InlineSupport.StateField ARRAY_ARRAY_INITIALIZER__ARRAY_NODE_INTERNAL_ARRAY_ARRAY_INITIALIZER_STATE_0_UPDATER = InlineSupport.StateField.create(ArrayArrayInitializerData.lookup_(), "arrayArrayInitializer_state_0_");
            private static final InlineSupport.StateField ARRAY_SEQUENCE_INITIALIZER__ARRAY_NODE_INTERNAL_ARRAY_SEQUENCE_INITIALIZER_STATE_0_UPDATER = InlineSupport.StateField.create(ArraySequenceInitializerData.lookup_(), "arraySequenceInitializer_state_0_");
            private static final InlineSupport.StateField ARRAY_ITERATOR_INITIALIZER__ARRAY_NODE_INTERNAL_ARRAY_ITERATOR_INITIALIZER_STATE_0_UPDATER = InlineSupport.StateField.create(ArrayIteratorInitializerData.lookup_(), "arrayIteratorInitializer_state_0_");
            /**
             * Range-case put node: one state bit at 7 and a child slot in this node. The range
             * case therefore needs no data node and passes this node as its inlining target.
             */
            private static final PutValueNode INLINED_ARRAY_WITH_RANGE_INITIALIZER_PUT_VALUE_NODE_ = ArrayNodesFactory.PutValueNodeGen.inline(InlineSupport.InlineTarget.create(PutValueNode.class, ArrayModuleBuiltinsFactory.ArrayNodeFactory.ArrayNodeInternalNodeGen.STATE_0_ArrayNodeInternal_UPDATER.subUpdater(7, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "arrayWithRangeInitializer_putValueNode__field1_", Node.class)));
            /**
             * Array-case put node: bit 0 of the ArrayArrayInitializerData state and that data
             * node's put child field.
             */
            private static final PutValueNode INLINED_ARRAY_ARRAY_INITIALIZER_PUT_VALUE_NODE_ = ArrayNodesFactory.PutValueNodeGen.inline(InlineSupport.InlineTarget.create(PutValueNode.class, ArrayModuleBuiltinsFactory.ArrayNodeFactory.ArrayNodeInternalNodeGen.ARRAY_ARRAY_INITIALIZER__ARRAY_NODE_INTERNAL_ARRAY_ARRAY_INITIALIZER_STATE_0_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayNodeFactory.ArrayNodeInternalNodeGen.ArrayArrayInitializerData.lookup_(), "arrayArrayInitializer_putValueNode__field1_", Node.class)));
            /**
             * Array-case get node: bits 1 to 15 of the same data state and two child fields, right
             * after the put node's single bit.
             */
            private static final GetValueNode INLINED_ARRAY_ARRAY_INITIALIZER_GET_VALUE_NODE_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(GetValueNode.class, ArrayModuleBuiltinsFactory.ArrayNodeFactory.ArrayNodeInternalNodeGen.ARRAY_ARRAY_INITIALIZER__ARRAY_NODE_INTERNAL_ARRAY_ARRAY_INITIALIZER_STATE_0_UPDATER.subUpdater(1, 15), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayNodeFactory.ArrayNodeInternalNodeGen.ArrayArrayInitializerData.lookup_(), "arrayArrayInitializer_getValueNode__field1_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayNodeFactory.ArrayNodeInternalNodeGen.ArrayArrayInitializerData.lookup_(), "arrayArrayInitializer_getValueNode__field2_", Node.class)));
            /**
             * The sequence case's helpers split the ArraySequenceInitializerData state: put at bit
             * 0, storage lookup at bits 1 to 3 and item read at bits 4 to 11.
             */
            private static final PutValueNode INLINED_ARRAY_SEQUENCE_INITIALIZER_PUT_VALUE_NODE_ = ArrayNodesFactory.PutValueNodeGen.inline(InlineSupport.InlineTarget.create(PutValueNode.class, ArrayModuleBuiltinsFactory.ArrayNodeFactory.ArrayNodeInternalNodeGen.ARRAY_SEQUENCE_INITIALIZER__ARRAY_NODE_INTERNAL_ARRAY_SEQUENCE_INITIALIZER_STATE_0_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayNodeFactory.ArrayNodeInternalNodeGen.ArraySequenceInitializerData.lookup_(), "arraySequenceInitializer_putValueNode__field1_", Node.class)));
            private static final GetSequenceStorageNode INLINED_ARRAY_SEQUENCE_INITIALIZER_GET_SEQUENCE_STORAGE_NODE_ = SequenceNodesFactory.GetSequenceStorageNodeGen.inline(InlineSupport.InlineTarget.create(GetSequenceStorageNode.class, ArrayModuleBuiltinsFactory.ArrayNodeFactory.ArrayNodeInternalNodeGen.ARRAY_SEQUENCE_INITIALIZER__ARRAY_NODE_INTERNAL_ARRAY_SEQUENCE_INITIALIZER_STATE_0_UPDATER.subUpdater(1, 3), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayNodeFactory.ArrayNodeInternalNodeGen.ArraySequenceInitializerData.lookup_(), "arraySequenceInitializer_getSequenceStorageNode__field1_", Object.class)));
            private static final GetItemScalarNode INLINED_ARRAY_SEQUENCE_INITIALIZER_GET_ITEM_NODE_ = SequenceStorageNodesFactory.GetItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(GetItemScalarNode.class, ArrayModuleBuiltinsFactory.ArrayNodeFactory.ArrayNodeInternalNodeGen.ARRAY_SEQUENCE_INITIALIZER__ARRAY_NODE_INTERNAL_ARRAY_SEQUENCE_INITIALIZER_STATE_0_UPDATER.subUpdater(4, 8), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayNodeFactory.ArrayNodeInternalNodeGen.ArraySequenceInitializerData.lookup_(), "arraySequenceInitializer_getItemNode__field1_", Node.class)));
            /**
             * The iterator case's helpers split the ArrayIteratorInitializerData state: iterator
             * lookup at bits 0 and 1, put at bit 2, and the error profile at bits 3 to 22.
             */
            private static final PyObjectGetIter INLINED_ARRAY_ITERATOR_INITIALIZER_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, ArrayModuleBuiltinsFactory.ArrayNodeFactory.ArrayNodeInternalNodeGen.ARRAY_ITERATOR_INITIALIZER__ARRAY_NODE_INTERNAL_ARRAY_ITERATOR_INITIALIZER_STATE_0_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayNodeFactory.ArrayNodeInternalNodeGen.ArrayIteratorInitializerData.lookup_(), "arrayIteratorInitializer_getIter__field1_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayNodeFactory.ArrayNodeInternalNodeGen.ArrayIteratorInitializerData.lookup_(), "arrayIteratorInitializer_getIter__field2_", Node.class)));
            private static final PutValueNode INLINED_ARRAY_ITERATOR_INITIALIZER_PUT_VALUE_NODE_ = ArrayNodesFactory.PutValueNodeGen.inline(InlineSupport.InlineTarget.create(PutValueNode.class, ArrayModuleBuiltinsFactory.ArrayNodeFactory.ArrayNodeInternalNodeGen.ARRAY_ITERATOR_INITIALIZER__ARRAY_NODE_INTERNAL_ARRAY_ITERATOR_INITIALIZER_STATE_0_UPDATER.subUpdater(2, 1), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayNodeFactory.ArrayNodeInternalNodeGen.ArrayIteratorInitializerData.lookup_(), "arrayIteratorInitializer_putValueNode__field1_", Node.class)));
            private static final IsBuiltinObjectProfile INLINED_ARRAY_ITERATOR_INITIALIZER_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class, ArrayModuleBuiltinsFactory.ArrayNodeFactory.ArrayNodeInternalNodeGen.ARRAY_ITERATOR_INITIALIZER__ARRAY_NODE_INTERNAL_ARRAY_ITERATOR_INITIALIZER_STATE_0_UPDATER.subUpdater(3, 20), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayNodeFactory.ArrayNodeInternalNodeGen.ArrayIteratorInitializerData.lookup_(), "arrayIteratorInitializer_errorProfile__field1_", Node.class)));

            /**
             * Bits 0 to 6 flag the active cases in the order execute tests them, and bit 7 belongs
             * to the range put node. It is written only on the slow path.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Shared by all seven cases: the first case to specialize creates it and later cases
             * reuse it, so it is never replaced once set.
             */
            @Child private CodePointLengthNode lengthNode;
            /**
             * Shared like lengthNode and filled in the same step, so once any case is active both
             * fields are non-null.
             */
            @Child private CodePointAtIndexNode atIndexNode;
            @Child @UnsafeAccessedField private Node arrayWithRangeInitializer_putValueNode__field1_;
            /**
             * Created only when the bytes-like case is first taken; its non-null value backs bit
             * 2.
             */
            @Child private FromBytesNode arrayWithBytesInitializer_fromBytesNode_;
            /**
             * Created only when the string case is first taken; its non-null value backs bit 3.
             */
            @Child private FromUnicodeNode arrayWithStringInitializer_fromUnicodeNode_;
            /**
             * Per-case data nodes holding the inlined helper state for the array, sequence and
             * catch-all cases; each is published only after its children are in place.
             */
            @Child private ArrayArrayInitializerData arrayArrayInitializer_cache;
            @Child private ArraySequenceInitializerData arraySequenceInitializer_cache;
            @Child private ArrayIteratorInitializerData arrayIteratorInitializer_cache;

            private ArrayNodeInternalNodeGen() {
            }

            /**
             * Fast path over the seven cases in bit order. Each branch runs only if its bit is
             * set, its helpers are non-null and its type guard holds; otherwise the call goes on
             * to specialization.
             */
            @Override
            public PArray execute(VirtualFrame frameValue, Object arg0Value, TruffleString arg1Value, Object arg2Value) {
                // One state read serves the whole dispatch, so the seven checks agree on which
                // cases are active.
                int state_0 = state_0_;
                // The mask covers bits 0 to 6 only, because bit 7 belongs to the range put node
                // and must not make a node with no active case look active.
                if ((state_0 & 0b1111111) != 0 /* is-active array(Object, TruffleString, PNone, CodePointLengthNode, CodePointAtIndexNode) || arrayWithRangeInitializer(Object, TruffleString, PIntRange, Node, PutValueNode, CodePointLengthNode, CodePointAtIndexNode) || arrayWithBytesInitializer(VirtualFrame, Object, TruffleString, PBytesLike, FromBytesNode, CodePointLengthNode, CodePointAtIndexNode) || arrayWithStringInitializer(VirtualFrame, Object, TruffleString, Object, FromUnicodeNode, CodePointLengthNode, CodePointAtIndexNode) || arrayArrayInitializer(VirtualFrame, Object, TruffleString, PArray, Node, PutValueNode, GetValueNode, CodePointLengthNode, CodePointAtIndexNode) || arraySequenceInitializer(VirtualFrame, Object, TruffleString, PSequence, Node, PutValueNode, GetSequenceStorageNode, GetItemScalarNode, CodePointLengthNode, CodePointAtIndexNode) || arrayIteratorInitializer(VirtualFrame, Object, TruffleString, Object, Node, PyObjectGetIter, PutValueNode, GetNextNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode) */) {
                    // Tests run in bit order, so when more than one case is active the earlier one
                    // wins for a value that both accept.
                    if ((state_0 & 0b1) != 0 /* is-active array(Object, TruffleString, PNone, CodePointLengthNode, CodePointAtIndexNode) */ && arg2Value instanceof PNone) {
                        PNone arg2Value_ = (PNone) arg2Value;
                        CodePointLengthNode lengthNode_ = this.lengthNode;
                        if (lengthNode_ != null) {
                            CodePointAtIndexNode atIndexNode_ = this.atIndexNode;
                            if (atIndexNode_ != null) {
                                // Only the no-value marker counts as a missing initializer; any
                                // other PNone goes on to the later checks.
                                if (PGuards.isNoValue(arg2Value_)) {
                                    return array(arg0Value, arg1Value, arg2Value_, lengthNode_, atIndexNode_);
                                }
                            }
                        }
                    }
                    // The range case reads only the shared helpers. Its put node lives in this
                    // node's fields, so this node is the inlining target.
                    if ((state_0 & 0b10) != 0 /* is-active arrayWithRangeInitializer(Object, TruffleString, PIntRange, Node, PutValueNode, CodePointLengthNode, CodePointAtIndexNode) */ && arg2Value instanceof PIntRange) {
                        PIntRange arg2Value_1 = (PIntRange) arg2Value;
                        CodePointLengthNode lengthNode_1 = this.lengthNode;
                        if (lengthNode_1 != null) {
                            CodePointAtIndexNode atIndexNode_1 = this.atIndexNode;
                            if (atIndexNode_1 != null) {
                                Node inliningTarget__ = this;
                                return arrayWithRangeInitializer(arg0Value, arg1Value, arg2Value_1, inliningTarget__, INLINED_ARRAY_WITH_RANGE_INITIALIZER_PUT_VALUE_NODE_, lengthNode_1, atIndexNode_1);
                            }
                        }
                    }
                    // Bytes-like initializers are tested before the string, sequence and catch-all
                    // cases.
                    if ((state_0 & 0b100) != 0 /* is-active arrayWithBytesInitializer(VirtualFrame, Object, TruffleString, PBytesLike, FromBytesNode, CodePointLengthNode, CodePointAtIndexNode) */ && arg2Value instanceof PBytesLike) {
                        PBytesLike arg2Value_2 = (PBytesLike) arg2Value;
                        FromBytesNode fromBytesNode__ = this.arrayWithBytesInitializer_fromBytesNode_;
                        if (fromBytesNode__ != null) {
                            CodePointLengthNode lengthNode_2 = this.lengthNode;
                            if (lengthNode_2 != null) {
                                CodePointAtIndexNode atIndexNode_2 = this.atIndexNode;
                                if (atIndexNode_2 != null) {
                                    return arrayWithBytesInitializer(frameValue, arg0Value, arg1Value, arg2Value_2, fromBytesNode__, lengthNode_2, atIndexNode_2);
                                }
                            }
                        }
                    }
                    // The string test is a PGuards.isString call, not an instanceof, so that guard
                    // alone decides which values count as strings here.
                    if ((state_0 & 0b1000) != 0 /* is-active arrayWithStringInitializer(VirtualFrame, Object, TruffleString, Object, FromUnicodeNode, CodePointLengthNode, CodePointAtIndexNode) */) {
                        FromUnicodeNode fromUnicodeNode__ = this.arrayWithStringInitializer_fromUnicodeNode_;
                        if (fromUnicodeNode__ != null) {
                            CodePointLengthNode lengthNode_3 = this.lengthNode;
                            if (lengthNode_3 != null) {
                                CodePointAtIndexNode atIndexNode_3 = this.atIndexNode;
                                if (atIndexNode_3 != null) {
                                    if (PGuards.isString(arg2Value)) {
                                        return arrayWithStringInitializer(frameValue, arg0Value, arg1Value, arg2Value, fromUnicodeNode__, lengthNode_3, atIndexNode_3);
                                    }
                                }
                            }
                        }
                    }
                    // The array case passes its data node as the inlining target, since its put
                    // and get nodes keep their state and children there rather than in this node.
                    if ((state_0 & 0b10000) != 0 /* is-active arrayArrayInitializer(VirtualFrame, Object, TruffleString, PArray, Node, PutValueNode, GetValueNode, CodePointLengthNode, CodePointAtIndexNode) */ && arg2Value instanceof PArray) {
                        PArray arg2Value_3 = (PArray) arg2Value;
                        ArrayArrayInitializerData s4_ = this.arrayArrayInitializer_cache;
                        if (s4_ != null) {
                            CodePointLengthNode lengthNode_4 = this.lengthNode;
                            if (lengthNode_4 != null) {
                                CodePointAtIndexNode atIndexNode_4 = this.atIndexNode;
                                if (atIndexNode_4 != null) {
                                    Node inliningTarget__ = s4_;
                                    return arrayArrayInitializer(frameValue, arg0Value, arg1Value, arg2Value_3, inliningTarget__, INLINED_ARRAY_ARRAY_INITIALIZER_PUT_VALUE_NODE_, INLINED_ARRAY_ARRAY_INITIALIZER_GET_VALUE_NODE_, lengthNode_4, atIndexNode_4);
                                }
                            }
                        }
                    }
                    // The isBytes exclusion keeps bytes off this path whatever their class.
                    if ((state_0 & 0b100000) != 0 /* is-active arraySequenceInitializer(VirtualFrame, Object, TruffleString, PSequence, Node, PutValueNode, GetSequenceStorageNode, GetItemScalarNode, CodePointLengthNode, CodePointAtIndexNode) */ && arg2Value instanceof PSequence) {
                        PSequence arg2Value_4 = (PSequence) arg2Value;
                        ArraySequenceInitializerData s5_ = this.arraySequenceInitializer_cache;
                        if (s5_ != null) {
                            CodePointLengthNode lengthNode_5 = this.lengthNode;
                            if (lengthNode_5 != null) {
                                CodePointAtIndexNode atIndexNode_5 = this.atIndexNode;
                                if (atIndexNode_5 != null) {
                                    if (!PGuards.isBytes(arg2Value_4)) {
                                        Node inliningTarget__ = s5_;
                                        return arraySequenceInitializer(frameValue, arg0Value, arg1Value, arg2Value_4, inliningTarget__, INLINED_ARRAY_SEQUENCE_INITIALIZER_PUT_VALUE_NODE_, INLINED_ARRAY_SEQUENCE_INITIALIZER_GET_SEQUENCE_STORAGE_NODE_, INLINED_ARRAY_SEQUENCE_INITIALIZER_GET_ITEM_NODE_, lengthNode_5, atIndexNode_5);
                                    }
                                }
                            }
                        }
                    }
                    // The catch-all case reads GetNextNode as a plain field of its data node and
                    // passes it directly, since that helper is not inlined.
                    if ((state_0 & 0b1000000) != 0 /* is-active arrayIteratorInitializer(VirtualFrame, Object, TruffleString, Object, Node, PyObjectGetIter, PutValueNode, GetNextNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode) */) {
                        ArrayIteratorInitializerData s6_ = this.arrayIteratorInitializer_cache;
                        if (s6_ != null) {
                            CodePointLengthNode lengthNode_6 = this.lengthNode;
                            if (lengthNode_6 != null) {
                                CodePointAtIndexNode atIndexNode_6 = this.atIndexNode;
                                if (atIndexNode_6 != null) {
                                    // These three exclusions keep the catch-all apart from the
                                    // bytes, string and sequence cases.
                                    if (!PGuards.isBytes(arg2Value) && !PGuards.isString(arg2Value) && !PGuards.isPSequence(arg2Value)) {
                                        Node inliningTarget__ = s6_;
                                        return arrayIteratorInitializer(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, INLINED_ARRAY_ITERATOR_INITIALIZER_GET_ITER_, INLINED_ARRAY_ITERATOR_INITIALIZER_PUT_VALUE_NODE_, s6_.nextNode_, INLINED_ARRAY_ITERATOR_INITIALIZER_ERROR_PROFILE_, lengthNode_6, atIndexNode_6);
                                    }
                                }
                            }
                        }
                    }
                }
                // No active case matched, possibly because a helper field was still null, so the
                // call leaves compiled code and specializes for this value.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Tries the cases in the same order as execute and takes the first whose guard holds.
             * It creates that case's helpers, sets its bit and runs it. The shared lengthNode and
             * atIndexNode are created at most once and then reused by every case.
             */
            private PArray executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, TruffleString arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (arg2Value instanceof PNone) {
                    PNone arg2Value_ = (PNone) arg2Value;
                    if (PGuards.isNoValue(arg2Value_)) {
                        // Reuses the shared node if an earlier case made it; otherwise it is
                        // created and adopted here.
                        CodePointLengthNode lengthNode_shared = this.lengthNode;
                        CodePointLengthNode lengthNode_;
                        if (lengthNode_shared != null) {
                            lengthNode_ = lengthNode_shared;
                        } else {
                            lengthNode_ = this.insert((CodePointLengthNode.create()));
                            // Null marks a shared field as not yet created, so a null from create
                            // could not be told apart from that and is rejected.
                            if (lengthNode_ == null) {
                                throw new IllegalStateException("Specialization 'array(Object, TruffleString, PNone, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'lengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // Only a newly made node is published, with a fence first so readers never
                        // see it before its construction is complete.
                        if (lengthNode_shared == null) {
                            VarHandle.storeStoreFence();
                            this.lengthNode = lengthNode_;
                        }
                        CodePointAtIndexNode atIndexNode_shared = this.atIndexNode;
                        CodePointAtIndexNode atIndexNode_;
                        if (atIndexNode_shared != null) {
                            atIndexNode_ = atIndexNode_shared;
                        } else {
                            atIndexNode_ = this.insert((CodePointAtIndexNode.create()));
                            if (atIndexNode_ == null) {
                                throw new IllegalStateException("Specialization 'array(Object, TruffleString, PNone, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'atIndexNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (atIndexNode_shared == null) {
                            VarHandle.storeStoreFence();
                            this.atIndexNode = atIndexNode_;
                        }
                        // The bit is set last, once both shared fields hold their nodes, which is
                        // what execute checks before entering this case.
                        state_0 = state_0_ = state_0 | 0b1 /* add-active array(Object, TruffleString, PNone, CodePointLengthNode, CodePointAtIndexNode) */;
                        return array(arg0Value, arg1Value, arg2Value_, lengthNode_, atIndexNode_);
                    }
                }
                // Cases that take an inlining target declare it here; the range case uses this
                // node itself.
                Node inliningTarget__ = null;
                if (arg2Value instanceof PIntRange) {
                    PIntRange arg2Value_1 = (PIntRange) arg2Value;
                    inliningTarget__ = this;
                    CodePointLengthNode lengthNode_1_shared = this.lengthNode;
                    CodePointLengthNode lengthNode_1;
                    if (lengthNode_1_shared != null) {
                        lengthNode_1 = lengthNode_1_shared;
                    } else {
                        lengthNode_1 = this.insert((CodePointLengthNode.create()));
                        if (lengthNode_1 == null) {
                            throw new IllegalStateException("Specialization 'arrayWithRangeInitializer(Object, TruffleString, PIntRange, Node, PutValueNode, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'lengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (lengthNode_1_shared == null) {
                        VarHandle.storeStoreFence();
                        this.lengthNode = lengthNode_1;
                    }
                    CodePointAtIndexNode atIndexNode_1_shared = this.atIndexNode;
                    CodePointAtIndexNode atIndexNode_1;
                    if (atIndexNode_1_shared != null) {
                        atIndexNode_1 = atIndexNode_1_shared;
                    } else {
                        atIndexNode_1 = this.insert((CodePointAtIndexNode.create()));
                        if (atIndexNode_1 == null) {
                            throw new IllegalStateException("Specialization 'arrayWithRangeInitializer(Object, TruffleString, PIntRange, Node, PutValueNode, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'atIndexNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (atIndexNode_1_shared == null) {
                        VarHandle.storeStoreFence();
                        this.atIndexNode = atIndexNode_1;
                    }
                    state_0 = state_0_ = state_0 | 0b10 /* add-active arrayWithRangeInitializer(Object, TruffleString, PIntRange, Node, PutValueNode, CodePointLengthNode, CodePointAtIndexNode) */;
                    return arrayWithRangeInitializer(arg0Value, arg1Value, arg2Value_1, inliningTarget__, INLINED_ARRAY_WITH_RANGE_INITIALIZER_PUT_VALUE_NODE_, lengthNode_1, atIndexNode_1);
                }
                // Bytes-like values are claimed here, before the string and sequence tests,
                // matching execute's order.
                if (arg2Value instanceof PBytesLike) {
                    PBytesLike arg2Value_2 = (PBytesLike) arg2Value;
                    // The bytes helper belongs to this case alone and is published with its own
                    // fence before the shared nodes are looked at.
                    FromBytesNode fromBytesNode__ = this.insert((FromBytesNodeFactory.create()));
                    Objects.requireNonNull(fromBytesNode__, "Specialization 'arrayWithBytesInitializer(VirtualFrame, Object, TruffleString, PBytesLike, FromBytesNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'fromBytesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.arrayWithBytesInitializer_fromBytesNode_ = fromBytesNode__;
                    CodePointLengthNode lengthNode_2_shared = this.lengthNode;
                    CodePointLengthNode lengthNode_2;
                    if (lengthNode_2_shared != null) {
                        lengthNode_2 = lengthNode_2_shared;
                    } else {
                        lengthNode_2 = this.insert((CodePointLengthNode.create()));
                        if (lengthNode_2 == null) {
                            throw new IllegalStateException("Specialization 'arrayWithBytesInitializer(VirtualFrame, Object, TruffleString, PBytesLike, FromBytesNode, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'lengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (lengthNode_2_shared == null) {
                        VarHandle.storeStoreFence();
                        this.lengthNode = lengthNode_2;
                    }
                    CodePointAtIndexNode atIndexNode_2_shared = this.atIndexNode;
                    CodePointAtIndexNode atIndexNode_2;
                    if (atIndexNode_2_shared != null) {
                        atIndexNode_2 = atIndexNode_2_shared;
                    } else {
                        atIndexNode_2 = this.insert((CodePointAtIndexNode.create()));
                        if (atIndexNode_2 == null) {
                            throw new IllegalStateException("Specialization 'arrayWithBytesInitializer(VirtualFrame, Object, TruffleString, PBytesLike, FromBytesNode, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'atIndexNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (atIndexNode_2_shared == null) {
                        VarHandle.storeStoreFence();
                        this.atIndexNode = atIndexNode_2;
                    }
                    state_0 = state_0_ = state_0 | 0b100 /* add-active arrayWithBytesInitializer(VirtualFrame, Object, TruffleString, PBytesLike, FromBytesNode, CodePointLengthNode, CodePointAtIndexNode) */;
                    return arrayWithBytesInitializer(frameValue, arg0Value, arg1Value, arg2Value_2, fromBytesNode__, lengthNode_2, atIndexNode_2);
                }
                // Reached only by values that are not the no-value marker, not a range and not
                // bytes-like.
                if (PGuards.isString(arg2Value)) {
                    FromUnicodeNode fromUnicodeNode__ = this.insert((FromUnicodeNodeFactory.create()));
                    Objects.requireNonNull(fromUnicodeNode__, "Specialization 'arrayWithStringInitializer(VirtualFrame, Object, TruffleString, Object, FromUnicodeNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'fromUnicodeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.arrayWithStringInitializer_fromUnicodeNode_ = fromUnicodeNode__;
                    CodePointLengthNode lengthNode_3_shared = this.lengthNode;
                    CodePointLengthNode lengthNode_3;
                    if (lengthNode_3_shared != null) {
                        lengthNode_3 = lengthNode_3_shared;
                    } else {
                        lengthNode_3 = this.insert((CodePointLengthNode.create()));
                        if (lengthNode_3 == null) {
                            throw new IllegalStateException("Specialization 'arrayWithStringInitializer(VirtualFrame, Object, TruffleString, Object, FromUnicodeNode, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'lengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (lengthNode_3_shared == null) {
                        VarHandle.storeStoreFence();
                        this.lengthNode = lengthNode_3;
                    }
                    CodePointAtIndexNode atIndexNode_3_shared = this.atIndexNode;
                    CodePointAtIndexNode atIndexNode_3;
                    if (atIndexNode_3_shared != null) {
                        atIndexNode_3 = atIndexNode_3_shared;
                    } else {
                        atIndexNode_3 = this.insert((CodePointAtIndexNode.create()));
                        if (atIndexNode_3 == null) {
                            throw new IllegalStateException("Specialization 'arrayWithStringInitializer(VirtualFrame, Object, TruffleString, Object, FromUnicodeNode, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'atIndexNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (atIndexNode_3_shared == null) {
                        VarHandle.storeStoreFence();
                        this.atIndexNode = atIndexNode_3;
                    }
                    state_0 = state_0_ = state_0 | 0b1000 /* add-active arrayWithStringInitializer(VirtualFrame, Object, TruffleString, Object, FromUnicodeNode, CodePointLengthNode, CodePointAtIndexNode) */;
                    return arrayWithStringInitializer(frameValue, arg0Value, arg1Value, arg2Value, fromUnicodeNode__, lengthNode_3, atIndexNode_3);
                }
                Node inliningTarget__1 = null;
                // Cases whose inlined helpers need their own state get a new data node. It is
                // adopted by this node before its children are added.
                if (arg2Value instanceof PArray) {
                    PArray arg2Value_3 = (PArray) arg2Value;
                    ArrayArrayInitializerData s4_ = this.insert((new ArrayArrayInitializerData()));
                    inliningTarget__1 = s4_;
                    CodePointLengthNode lengthNode_4_shared = this.lengthNode;
                    CodePointLengthNode lengthNode_4;
                    if (lengthNode_4_shared != null) {
                        lengthNode_4 = lengthNode_4_shared;
                    } else {
                        // A newly needed shared node is adopted by the data node rather than by
                        // this node, yet it is stored in this node's shared field so later cases
                        // find it.
                        lengthNode_4 = s4_.insert((CodePointLengthNode.create()));
                        if (lengthNode_4 == null) {
                            throw new IllegalStateException("Specialization 'arrayArrayInitializer(VirtualFrame, Object, TruffleString, PArray, Node, PutValueNode, GetValueNode, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'lengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Unlike the first four cases, the shared fields here are written without a
                    // fence of their own; the single fence below comes before the cache and the
                    // bit are published.
                    if (lengthNode_4_shared == null) {
                        this.lengthNode = lengthNode_4;
                    }
                    CodePointAtIndexNode atIndexNode_4_shared = this.atIndexNode;
                    CodePointAtIndexNode atIndexNode_4;
                    if (atIndexNode_4_shared != null) {
                        atIndexNode_4 = atIndexNode_4_shared;
                    } else {
                        atIndexNode_4 = s4_.insert((CodePointAtIndexNode.create()));
                        if (atIndexNode_4 == null) {
                            throw new IllegalStateException("Specialization 'arrayArrayInitializer(VirtualFrame, Object, TruffleString, PArray, Node, PutValueNode, GetValueNode, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'atIndexNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (atIndexNode_4_shared == null) {
                        this.atIndexNode = atIndexNode_4;
                    }
                    // The fence comes before the data node is published, so a thread that finds
                    // the cache non-null also sees the node and its children set up.
                    VarHandle.storeStoreFence();
                    this.arrayArrayInitializer_cache = s4_;
                    // Raised after the cache field is set, so execute's non-null check on the
                    // cache agrees with this bit.
                    state_0 = state_0_ = state_0 | 0b10000 /* add-active arrayArrayInitializer(VirtualFrame, Object, TruffleString, PArray, Node, PutValueNode, GetValueNode, CodePointLengthNode, CodePointAtIndexNode) */;
                    return arrayArrayInitializer(frameValue, arg0Value, arg1Value, arg2Value_3, inliningTarget__1, INLINED_ARRAY_ARRAY_INITIALIZER_PUT_VALUE_NODE_, INLINED_ARRAY_ARRAY_INITIALIZER_GET_VALUE_NODE_, lengthNode_4, atIndexNode_4);
                }
                Node inliningTarget__2 = null;
                // Sequences reach here only after the array test has had its turn, and bytes are
                // turned away regardless of class.
                if (arg2Value instanceof PSequence && !PGuards.isBytes(arg2Value)) {
                    PSequence arg2Value_4 = (PSequence) arg2Value;
                    ArraySequenceInitializerData s5_ = this.insert((new ArraySequenceInitializerData()));
                    inliningTarget__2 = s5_;
                    CodePointLengthNode lengthNode_5_shared = this.lengthNode;
                    CodePointLengthNode lengthNode_5;
                    if (lengthNode_5_shared != null) {
                        lengthNode_5 = lengthNode_5_shared;
                    } else {
                        lengthNode_5 = s5_.insert((CodePointLengthNode.create()));
                        if (lengthNode_5 == null) {
                            throw new IllegalStateException("Specialization 'arraySequenceInitializer(VirtualFrame, Object, TruffleString, PSequence, Node, PutValueNode, GetSequenceStorageNode, GetItemScalarNode, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'lengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (lengthNode_5_shared == null) {
                        this.lengthNode = lengthNode_5;
                    }
                    CodePointAtIndexNode atIndexNode_5_shared = this.atIndexNode;
                    CodePointAtIndexNode atIndexNode_5;
                    if (atIndexNode_5_shared != null) {
                        atIndexNode_5 = atIndexNode_5_shared;
                    } else {
                        atIndexNode_5 = s5_.insert((CodePointAtIndexNode.create()));
                        if (atIndexNode_5 == null) {
                            throw new IllegalStateException("Specialization 'arraySequenceInitializer(VirtualFrame, Object, TruffleString, PSequence, Node, PutValueNode, GetSequenceStorageNode, GetItemScalarNode, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'atIndexNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (atIndexNode_5_shared == null) {
                        this.atIndexNode = atIndexNode_5;
                    }
                    VarHandle.storeStoreFence();
                    this.arraySequenceInitializer_cache = s5_;
                    state_0 = state_0_ = state_0 | 0b100000 /* add-active arraySequenceInitializer(VirtualFrame, Object, TruffleString, PSequence, Node, PutValueNode, GetSequenceStorageNode, GetItemScalarNode, CodePointLengthNode, CodePointAtIndexNode) */;
                    return arraySequenceInitializer(frameValue, arg0Value, arg1Value, arg2Value_4, inliningTarget__2, INLINED_ARRAY_SEQUENCE_INITIALIZER_PUT_VALUE_NODE_, INLINED_ARRAY_SEQUENCE_INITIALIZER_GET_SEQUENCE_STORAGE_NODE_, INLINED_ARRAY_SEQUENCE_INITIALIZER_GET_ITEM_NODE_, lengthNode_5, atIndexNode_5);
                }
                Node inliningTarget__3 = null;
                // Catch-all guard: anything that is not bytes, a string or a sequence, by these
                // PGuards tests, ends up here.
                if (!PGuards.isBytes(arg2Value) && !PGuards.isString(arg2Value) && !PGuards.isPSequence(arg2Value)) {
                    ArrayIteratorInitializerData s6_ = this.insert((new ArrayIteratorInitializerData()));
                    inliningTarget__3 = s6_;
                    // The next-item helper is a normal child of the data node, stored in a plain
                    // field because it is not inlined.
                    GetNextNode nextNode__ = s6_.insert((GetNextNode.create()));
                    Objects.requireNonNull(nextNode__, "Specialization 'arrayIteratorInitializer(VirtualFrame, Object, TruffleString, Object, Node, PyObjectGetIter, PutValueNode, GetNextNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s6_.nextNode_ = nextNode__;
                    CodePointLengthNode lengthNode_6_shared = this.lengthNode;
                    CodePointLengthNode lengthNode_6;
                    if (lengthNode_6_shared != null) {
                        lengthNode_6 = lengthNode_6_shared;
                    } else {
                        lengthNode_6 = s6_.insert((CodePointLengthNode.create()));
                        if (lengthNode_6 == null) {
                            throw new IllegalStateException("Specialization 'arrayIteratorInitializer(VirtualFrame, Object, TruffleString, Object, Node, PyObjectGetIter, PutValueNode, GetNextNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'lengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (lengthNode_6_shared == null) {
                        this.lengthNode = lengthNode_6;
                    }
                    CodePointAtIndexNode atIndexNode_6_shared = this.atIndexNode;
                    CodePointAtIndexNode atIndexNode_6;
                    if (atIndexNode_6_shared != null) {
                        atIndexNode_6 = atIndexNode_6_shared;
                    } else {
                        atIndexNode_6 = s6_.insert((CodePointAtIndexNode.create()));
                        if (atIndexNode_6 == null) {
                            throw new IllegalStateException("Specialization 'arrayIteratorInitializer(VirtualFrame, Object, TruffleString, Object, Node, PyObjectGetIter, PutValueNode, GetNextNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'atIndexNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (atIndexNode_6_shared == null) {
                        this.atIndexNode = atIndexNode_6;
                    }
                    VarHandle.storeStoreFence();
                    this.arrayIteratorInitializer_cache = s6_;
                    state_0 = state_0_ = state_0 | 0b1000000 /* add-active arrayIteratorInitializer(VirtualFrame, Object, TruffleString, Object, Node, PyObjectGetIter, PutValueNode, GetNextNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode) */;
                    return arrayIteratorInitializer(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__3, INLINED_ARRAY_ITERATOR_INITIALIZER_GET_ITER_, INLINED_ARRAY_ITERATOR_INITIALIZER_PUT_VALUE_NODE_, nextNode__, INLINED_ARRAY_ITERATOR_INITIALIZER_ERROR_PROFILE_, lengthNode_6, atIndexNode_6);
                }
                // Reached only when no guard above accepts the value. The node array is all null
                // because this node has no argument children.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Same counting trick as the outer node, over seven bits. With state 0b0010100 the
             * test is 0b0010100 & 0b0010011 = 0b0010000, which is non-zero, so two cases are
             * active and the node reports polymorphic.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state_0 & 0b1111111) & ((state_0 & 0b1111111) - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Returns a new internal node with no case active; the outer node calls this on its
             * first one- or two-argument call.
             */
            @NeverDefault
            public static ArrayModuleBuiltins.ArrayNode.ArrayNodeInternal create() {
                return new ArrayModuleBuiltinsFactory.ArrayNodeFactory.ArrayNodeInternalNodeGen();
            }

            @GeneratedBy(ArrayModuleBuiltins.ArrayNode.ArrayNodeInternal.class)
            @DenyReplace
            private static final class ArrayArrayInitializerData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bit 0 for the put node and bits 1 to 15 for the get node, matching the
                 * subUpdater ranges declared in the outer class.
                 */
                @CompilationFinal @UnsafeAccessedField private int arrayArrayInitializer_state_0_;
                @Child @UnsafeAccessedField private Node arrayArrayInitializer_putValueNode__field1_;
                @Child @UnsafeAccessedField private Node arrayArrayInitializer_getValueNode__field1_;
                @Child @UnsafeAccessedField private Node arrayArrayInitializer_getValueNode__field2_;

                ArrayArrayInitializerData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the outer class a lookup that can reach this class's private fields, which
                 * the state and reference-field handles need.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * Holder for the sequence case's inlined put, storage-lookup and item-read helpers,
             * with the same replace and cost rules as the array holder.
             */
            @GeneratedBy(ArrayModuleBuiltins.ArrayNode.ArrayNodeInternal.class)
            @DenyReplace
            private static final class ArraySequenceInitializerData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int arraySequenceInitializer_state_0_;
                @Child @UnsafeAccessedField private Node arraySequenceInitializer_putValueNode__field1_;
                @CompilationFinal @UnsafeAccessedField private Object arraySequenceInitializer_getSequenceStorageNode__field1_;
                @Child @UnsafeAccessedField private Node arraySequenceInitializer_getItemNode__field1_;

                ArraySequenceInitializerData() {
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
             * Holder for the catch-all case: the inlined iterator lookup, put and error profile,
             * plus the next-item node, which is not inlined.
             */
            @GeneratedBy(ArrayModuleBuiltins.ArrayNode.ArrayNodeInternal.class)
            @DenyReplace
            private static final class ArrayIteratorInitializerData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int arrayIteratorInitializer_state_0_;
                @Child @UnsafeAccessedField private Node arrayIteratorInitializer_getIter__field1_;
                @Child @UnsafeAccessedField private Node arrayIteratorInitializer_getIter__field2_;
                @Child @UnsafeAccessedField private Node arrayIteratorInitializer_putValueNode__field1_;
                /**
                 * Package-private so the dispatch code can pass it straight to the case method; it
                 * is set once before the data node is published.
                 */
                @Child GetNextNode nextNode_;
                @Child @UnsafeAccessedField private Node arrayIteratorInitializer_errorProfile__field1_;

                ArrayIteratorInitializerData() {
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

    /**
     * Factory for the node that receives its four argument values through ReadArgumentNode
     * children.
     */
    @GeneratedBy(ArrayModuleBuiltins.ArrayReconstructorNode.class)
    static final class ArrayReconstructorNodeFactory implements NodeFactory<ArrayModuleBuiltins.ArrayReconstructorNode> {

        private ArrayReconstructorNodeFactory() {
        }

        @Override
        public Class<ArrayModuleBuiltins.ArrayReconstructorNode> getNodeClass() {
            return ArrayModuleBuiltins.ArrayReconstructorNode.class;
        }

        /**
         * Four ReadArgumentNode slots, one for each argument that execute reads.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        /**
         * One signature taking an array of ReadArgumentNode, so createNode expects exactly one
         * argument of that type.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ArrayModuleBuiltins.ArrayReconstructorNode createNode(Object... arguments) {
            // A null array is accepted here and passed on to create, where the constructor then
            // leaves all four children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Eagerly created singleton with no mutable state, returned by every getInstance call.
         */
        private static final ArrayReconstructorNodeFactory ARRAY_RECONSTRUCTOR_NODE_FACTORY_INSTANCE = new ArrayReconstructorNodeFactory();

        static NodeFactory<ArrayModuleBuiltins.ArrayReconstructorNode> getInstance() {
            return ARRAY_RECONSTRUCTOR_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call builds a new node from the given argument readers; no path is active until the
         * first execute.
         */
        @NeverDefault
        public static ArrayModuleBuiltins.ArrayReconstructorNode create(ReadArgumentNode[] arguments) {
            return new ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen(arguments);
        }

        /**
         * Reads four arguments and, when the second is a string, the third an int and the fourth a
         * PBytes, passes them to reconstructCached or reconstruct. A fourth argument that isPBytes
         * rejects goes to error. The cached path keeps a linked list of up to three entries keyed
         * by the int, each with its own helper nodes. A further int that is not in the list drops
         * the list and switches to a single generic path. State bits: 0 cached, 1 generic, 2
         * error.
         */
        @GeneratedBy(ArrayModuleBuiltins.ArrayReconstructorNode.class)
        static final class ArrayReconstructorNodeGen extends ArrayModuleBuiltins.ArrayReconstructorNode {

            /**
             * Handles onto the state ints in each data class; the inlined decode-call helper of
             * each path uses bits 0 to 9 of its own data class's state.
             */
            private static final InlineSupport.StateField RECONSTRUCT_CACHED__ARRAY_RECONSTRUCTOR_NODE_RECONSTRUCT_CACHED_STATE_0_UPDATER = InlineSupport.StateField.create(ReconstructCachedData.lookup_(), "reconstructCached_state_0_");
            private static final InlineSupport.StateField RECONSTRUCT__ARRAY_RECONSTRUCTOR_NODE_RECONSTRUCT_STATE_0_UPDATER = InlineSupport.StateField.create(ReconstructData.lookup_(), "reconstruct_state_0_");
            /**
             * Package-private handle on the head of the cache list, used for the volatile read and
             * the compare-and-set that let concurrent specializing threads add entries without
             * losing one.
             */
            static final InlineSupport.ReferenceField<ReconstructCachedData> RECONSTRUCT_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reconstructCached_cache", ReconstructCachedData.class);
            /**
             * Decode-call helper for the cached path: ten state bits and fourteen child fields,
             * all held in ReconstructCachedData. One static instance serves every list entry,
             * since each call passes its entry as the inlining target.
             */
            private static final PyObjectCallMethodObjArgs INLINED_RECONSTRUCT_CACHED_CALL_DECODE_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.RECONSTRUCT_CACHED__ARRAY_RECONSTRUCTOR_NODE_RECONSTRUCT_CACHED_STATE_0_UPDATER.subUpdater(0, 10), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructCachedData.lookup_(), "reconstructCached_callDecode__field1_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructCachedData.lookup_(), "reconstructCached_callDecode__field2_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructCachedData.lookup_(), "reconstructCached_callDecode__field3_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructCachedData.lookup_(), "reconstructCached_callDecode__field4_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructCachedData.lookup_(), "reconstructCached_callDecode__field5_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructCachedData.lookup_(), "reconstructCached_callDecode__field6_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructCachedData.lookup_(), "reconstructCached_callDecode__field7_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructCachedData.lookup_(), "reconstructCached_callDecode__field8_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructCachedData.lookup_(), "reconstructCached_callDecode__field9_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructCachedData.lookup_(), "reconstructCached_callDecode__field10_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructCachedData.lookup_(), "reconstructCached_callDecode__field11_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructCachedData.lookup_(), "reconstructCached_callDecode__field12_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructCachedData.lookup_(), "reconstructCached_callDecode__field13_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructCachedData.lookup_(), "reconstructCached_callDecode__field14_", Node.class)));
            /**
             * Same helper layout for the generic path, held in ReconstructData.
             */
            private static final PyObjectCallMethodObjArgs INLINED_RECONSTRUCT_CALL_DECODE_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.RECONSTRUCT__ARRAY_RECONSTRUCTOR_NODE_RECONSTRUCT_STATE_0_UPDATER.subUpdater(0, 10), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructData.lookup_(), "reconstruct_callDecode__field1_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructData.lookup_(), "reconstruct_callDecode__field2_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructData.lookup_(), "reconstruct_callDecode__field3_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructData.lookup_(), "reconstruct_callDecode__field4_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructData.lookup_(), "reconstruct_callDecode__field5_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructData.lookup_(), "reconstruct_callDecode__field6_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructData.lookup_(), "reconstruct_callDecode__field7_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructData.lookup_(), "reconstruct_callDecode__field8_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructData.lookup_(), "reconstruct_callDecode__field9_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructData.lookup_(), "reconstruct_callDecode__field10_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructData.lookup_(), "reconstruct_callDecode__field11_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructData.lookup_(), "reconstruct_callDecode__field12_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructData.lookup_(), "reconstruct_callDecode__field13_", Node.class), InlineSupport.ReferenceField.create(ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructData.lookup_(), "reconstruct_callDecode__field14_", Node.class)));

            /**
             * Argument readers taken from the constructor's array; execute evaluates all four on
             * every call.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private ReadArgumentNode arguments3_;

            /**
             * Only the low three bits are used; the slow path stores it through a byte cast, which
             * keeps them intact.
             */
            @CompilationFinal private int state_0_;
            /**
             * Head of the per-code list. Specialization reads and swaps it through the handle, and
             * it is cleared when the generic path takes over.
             */
            @Child @UnsafeAccessedField private ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructCachedData reconstructCached_cache;
            /**
             * Set once, when the generic path is first taken; its children are filled in before it
             * is published.
             */
            @Child private ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructData reconstruct_cache;

            private ArrayReconstructorNodeGen(ReadArgumentNode[] arguments) {
                // createCasts, inherited from the base node, is applied to the array before the
                // first four entries are taken.
                ReadArgumentNode[] arguments_ = arguments != null ? createCasts(arguments) : null;
                // Entries past the fourth are ignored, and a missing one leaves a null child.
                // execute reads all four, so callers must pass at least four readers.
                this.arguments0_ = arguments_ != null && 0 < arguments_.length ? arguments_[0] : null;
                this.arguments1_ = arguments_ != null && 1 < arguments_.length ? arguments_[1] : null;
                this.arguments2_ = arguments_ != null && 2 < arguments_.length ? arguments_[2] : null;
                this.arguments3_ = arguments_ != null && 3 < arguments_.length ? arguments_[3] : null;
            }

            /**
             * Fast path: reads the four arguments, then tries the cached entries, the generic path
             * and error in that order, and specializes on a miss.
             */
            @Override
            @ExplodeLoop
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // All four readers run first and in order, before any type test. The values are
                // handed on to executeAndSpecialize rather than read again.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                Object arguments3Value_ = this.arguments3_.execute(frameValue);
                // Every active path needs a string second argument and an int third. Any other
                // types go straight to specialization, which then throws.
                if (state_0 != 0 /* is-active  */ && arguments1Value_ instanceof TruffleString && (arguments2Value_ instanceof Integer)) {
                    TruffleString arguments1Value__ = (TruffleString) arguments1Value_;
                    int arguments2Value__ = (int) arguments2Value_;
                    // Bit 0 or 1 together with a PBytes fourth argument admits the cached and
                    // generic paths; otherwise only the error check below can apply.
                    if ((state_0 & 0b11) != 0 /* is-active reconstructCached(VirtualFrame, Object, TruffleString, int, PBytes, Node, int, ValueProfile, PyObjectCallMethodObjArgs, FromBytesNode, FromUnicodeNode, IsSubtypeNode, ByteSwapNode, CodePointLengthNode, CodePointAtIndexNode) || reconstruct(VirtualFrame, Object, TruffleString, int, PBytes, Node, PyObjectCallMethodObjArgs, FromBytesNode, FromUnicodeNode, IsSubtypeNode, ByteSwapNode, CodePointLengthNode, CodePointAtIndexNode) */ && arguments3Value_ instanceof PBytes) {
                        PBytes arguments3Value__ = (PBytes) arguments3Value_;
                        if ((state_0 & 0b1) != 0 /* is-active reconstructCached(VirtualFrame, Object, TruffleString, int, PBytes, Node, int, ValueProfile, PyObjectCallMethodObjArgs, FromBytesNode, FromUnicodeNode, IsSubtypeNode, ByteSwapNode, CodePointLengthNode, CodePointAtIndexNode) */) {
                            ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructCachedData s0_ = this.reconstructCached_cache;
                            // Linear walk over at most three entries, comparing the int code by
                            // value; the first match supplies that entry's helper nodes and its
                            // own profile.
                            while (s0_ != null) {
                                if (arguments2Value__ == s0_.cachedCode_) {
                                    // The matching entry is the inlining target, so the shared
                                    // static decode helper reads and writes that entry's fields.
                                    Node inliningTarget__ = s0_;
                                    return reconstructCached(frameValue, arguments0Value_, arguments1Value__, arguments2Value__, arguments3Value__, inliningTarget__, s0_.cachedCode_, s0_.formatProfile_, INLINED_RECONSTRUCT_CACHED_CALL_DECODE_, s0_.fromBytesNode_, s0_.fromUnicodeNode_, s0_.isSubtypeNode_, s0_.byteSwapNode_, s0_.lengthNode_, s0_.atIndexNode_);
                                }
                                s0_ = s0_.next_;
                            }
                        }
                        // The generic path serves any code. When it is active, bit 0 has been
                        // cleared and the list dropped, so the walk above is skipped.
                        if ((state_0 & 0b10) != 0 /* is-active reconstruct(VirtualFrame, Object, TruffleString, int, PBytes, Node, PyObjectCallMethodObjArgs, FromBytesNode, FromUnicodeNode, IsSubtypeNode, ByteSwapNode, CodePointLengthNode, CodePointAtIndexNode) */) {
                            ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructData s1_ = this.reconstruct_cache;
                            if (s1_ != null) {
                                Node inliningTarget__ = s1_;
                                return reconstruct(frameValue, arguments0Value_, arguments1Value__, arguments2Value__, arguments3Value__, inliningTarget__, INLINED_RECONSTRUCT_CALL_DECODE_, s1_.fromBytesNode_, s1_.fromUnicodeNode_, s1_.isSubtypeNode_, s1_.byteSwapNode_, s1_.lengthNode_, s1_.atIndexNode_);
                            }
                        }
                    }
                    // error applies only to a fourth argument that ArrayReconstructorNode.isPBytes
                    // rejects, so a PBytes argument with no matching entry goes on to
                    // specialization.
                    if ((state_0 & 0b100) != 0 /* is-active error(Object, TruffleString, int, Object) */) {
                        if (!(ArrayModuleBuiltins.ArrayReconstructorNode.isPBytes(arguments3Value_))) {
                            return error(arguments0Value_, arguments1Value__, arguments2Value__, arguments3Value_);
                        }
                    }
                }
                // A missed code, a new code or an uncovered type: the call leaves compiled code,
                // since specializing writes @CompilationFinal fields.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
            }

            /**
             * Picks a path for the arguments already read. A known or new code takes the cached
             * path while the list has room and the generic path is off; otherwise PBytes arguments
             * take the generic path. error takes a fourth argument that isPBytes rejects, and
             * anything else raises an exception.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                int state_0 = state_0_;
                if (arguments1Value instanceof TruffleString) {
                    TruffleString arguments1Value_ = (TruffleString) arguments1Value;
                    if (arguments2Value instanceof Integer) {
                        int arguments2Value_ = (int) arguments2Value;
                        if (arguments3Value instanceof PBytes) {
                            PBytes arguments3Value_ = (PBytes) arguments3Value;
                            Node inliningTarget__ = null;
                            // Once the generic path is active no new cached entries are made, so
                            // the switch to generic is permanent.
                            if ((state_0 & 0b10 /* is-not-active reconstruct(VirtualFrame, Object, TruffleString, int, PBytes, Node, PyObjectCallMethodObjArgs, FromBytesNode, FromUnicodeNode, IsSubtypeNode, ByteSwapNode, CodePointLengthNode, CodePointAtIndexNode) */) == 0) {
                                // retried when another thread published a cache entry concurrently
                                while (true) {
                                    // count0_ counts the entries passed over, so it ends at the
                                    // list length when the code is not found.
                                    int count0_ = 0;
                                    ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructCachedData s0_ = RECONSTRUCT_CACHED_CACHE_UPDATER.getVolatile(this);
                                    // Kept so the compare-and-set below succeeds only if the head
                                    // is still the one this search read.
                                    ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructCachedData s0_original = s0_;
                                    while (s0_ != null) {
                                        if (arguments2Value_ == s0_.cachedCode_) {
                                            inliningTarget__ = s0_;
                                            break;
                                        }
                                        count0_++;
                                        s0_ = s0_.next_;
                                    }
                                    if (s0_ == null) {
                                        // Fewer than three entries means there is room for one
                                        // more. With codes 1, 2 and 3 cached, a call with code 4
                                        // walks all three and leaves count0_ at 3. It then skips
                                        // this block and falls through to the generic path.
                                        if (count0_ < (3)) {
                                            // The new entry is linked in front of the current
                                            // head, so the list runs newest first. It is adopted
                                            // by this node before its children are built.
                                            s0_ = this.insert((new ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructCachedData(s0_original)));
                                            inliningTarget__ = s0_;
                                            s0_.cachedCode_ = arguments2Value_;
                                            // Each entry gets its own identity value profile,
                                            // which is passed to reconstructCached as
                                            // formatProfile.
                                            ValueProfile formatProfile__ = ValueProfile.createIdentityProfile();
                                            Objects.requireNonNull(formatProfile__, "Specialization 'reconstructCached(VirtualFrame, Object, TruffleString, int, PBytes, Node, int, ValueProfile, PyObjectCallMethodObjArgs, FromBytesNode, FromUnicodeNode, IsSubtypeNode, ByteSwapNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'formatProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.formatProfile_ = formatProfile__;
                                            // Each helper is adopted by the entry itself, so every
                                            // entry owns separate helper nodes.
                                            FromBytesNode fromBytesNode__ = s0_.insert((FromBytesNodeFactory.create()));
                                            Objects.requireNonNull(fromBytesNode__, "Specialization 'reconstructCached(VirtualFrame, Object, TruffleString, int, PBytes, Node, int, ValueProfile, PyObjectCallMethodObjArgs, FromBytesNode, FromUnicodeNode, IsSubtypeNode, ByteSwapNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'fromBytesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.fromBytesNode_ = fromBytesNode__;
                                            FromUnicodeNode fromUnicodeNode__ = s0_.insert((FromUnicodeNodeFactory.create()));
                                            Objects.requireNonNull(fromUnicodeNode__, "Specialization 'reconstructCached(VirtualFrame, Object, TruffleString, int, PBytes, Node, int, ValueProfile, PyObjectCallMethodObjArgs, FromBytesNode, FromUnicodeNode, IsSubtypeNode, ByteSwapNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'fromUnicodeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.fromUnicodeNode_ = fromUnicodeNode__;
                                            IsSubtypeNode isSubtypeNode__ = s0_.insert((IsSubtypeNode.create()));
                                            Objects.requireNonNull(isSubtypeNode__, "Specialization 'reconstructCached(VirtualFrame, Object, TruffleString, int, PBytes, Node, int, ValueProfile, PyObjectCallMethodObjArgs, FromBytesNode, FromUnicodeNode, IsSubtypeNode, ByteSwapNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.isSubtypeNode_ = isSubtypeNode__;
                                            ByteSwapNode byteSwapNode__ = s0_.insert((ByteSwapNodeFactory.create()));
                                            Objects.requireNonNull(byteSwapNode__, "Specialization 'reconstructCached(VirtualFrame, Object, TruffleString, int, PBytes, Node, int, ValueProfile, PyObjectCallMethodObjArgs, FromBytesNode, FromUnicodeNode, IsSubtypeNode, ByteSwapNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'byteSwapNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.byteSwapNode_ = byteSwapNode__;
                                            CodePointLengthNode lengthNode__ = s0_.insert((CodePointLengthNode.create()));
                                            Objects.requireNonNull(lengthNode__, "Specialization 'reconstructCached(VirtualFrame, Object, TruffleString, int, PBytes, Node, int, ValueProfile, PyObjectCallMethodObjArgs, FromBytesNode, FromUnicodeNode, IsSubtypeNode, ByteSwapNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'lengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.lengthNode_ = lengthNode__;
                                            CodePointAtIndexNode atIndexNode__ = s0_.insert((CodePointAtIndexNode.create()));
                                            Objects.requireNonNull(atIndexNode__, "Specialization 'reconstructCached(VirtualFrame, Object, TruffleString, int, PBytes, Node, int, ValueProfile, PyObjectCallMethodObjArgs, FromBytesNode, FromUnicodeNode, IsSubtypeNode, ByteSwapNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'atIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.atIndexNode_ = atIndexNode__;
                                            // Publishes the entry only if no other thread changed
                                            // the head since it was read. On failure the entry is
                                            // dropped and the search starts again, so an entry
                                            // another thread just added for the same code is found
                                            // instead of duplicated.
                                            if (!RECONSTRUCT_CACHED_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                                continue;
                                            }
                                            // Sets bit 0 and keeps the other bits, so state 0b100
                                            // with error active becomes 0b101. The byte cast loses
                                            // nothing because only the low three bits are ever
                                            // used.
                                            state_0 = state_0_ = (byte) (state_0 & 0xfffffffe | 0b1 /* add-active reconstructCached(VirtualFrame, Object, TruffleString, int, PBytes, Node, int, ValueProfile, PyObjectCallMethodObjArgs, FromBytesNode, FromUnicodeNode, IsSubtypeNode, ByteSwapNode, CodePointLengthNode, CodePointAtIndexNode) */);
                                        }
                                    }
                                    // s0_ is non-null when the code was found or a new entry was
                                    // published; a full list leaves it null, and the loop is left
                                    // for the generic path.
                                    if (s0_ != null) {
                                        return reconstructCached(frameValue, arguments0Value, arguments1Value_, arguments2Value_, arguments3Value_, inliningTarget__, s0_.cachedCode_, s0_.formatProfile_, INLINED_RECONSTRUCT_CACHED_CALL_DECODE_, s0_.fromBytesNode_, s0_.fromUnicodeNode_, s0_.isSubtypeNode_, s0_.byteSwapNode_, s0_.lengthNode_, s0_.atIndexNode_);
                                    }
                                    break;
                                }
                            }
                            Node inliningTarget__1 = null;
                            // Generic-path setup: one data node with its own helper set, serving
                            // every code.
                            ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructData s1_ = this.insert((new ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructData()));
                            inliningTarget__1 = s1_;
                            FromBytesNode fromBytesNode__1 = s1_.insert((FromBytesNodeFactory.create()));
                            Objects.requireNonNull(fromBytesNode__1, "Specialization 'reconstruct(VirtualFrame, Object, TruffleString, int, PBytes, Node, PyObjectCallMethodObjArgs, FromBytesNode, FromUnicodeNode, IsSubtypeNode, ByteSwapNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'fromBytesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.fromBytesNode_ = fromBytesNode__1;
                            FromUnicodeNode fromUnicodeNode__1 = s1_.insert((FromUnicodeNodeFactory.create()));
                            Objects.requireNonNull(fromUnicodeNode__1, "Specialization 'reconstruct(VirtualFrame, Object, TruffleString, int, PBytes, Node, PyObjectCallMethodObjArgs, FromBytesNode, FromUnicodeNode, IsSubtypeNode, ByteSwapNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'fromUnicodeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.fromUnicodeNode_ = fromUnicodeNode__1;
                            IsSubtypeNode isSubtypeNode__1 = s1_.insert((IsSubtypeNode.create()));
                            Objects.requireNonNull(isSubtypeNode__1, "Specialization 'reconstruct(VirtualFrame, Object, TruffleString, int, PBytes, Node, PyObjectCallMethodObjArgs, FromBytesNode, FromUnicodeNode, IsSubtypeNode, ByteSwapNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.isSubtypeNode_ = isSubtypeNode__1;
                            ByteSwapNode byteSwapNode__1 = s1_.insert((ByteSwapNodeFactory.create()));
                            Objects.requireNonNull(byteSwapNode__1, "Specialization 'reconstruct(VirtualFrame, Object, TruffleString, int, PBytes, Node, PyObjectCallMethodObjArgs, FromBytesNode, FromUnicodeNode, IsSubtypeNode, ByteSwapNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'byteSwapNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.byteSwapNode_ = byteSwapNode__1;
                            CodePointLengthNode lengthNode__1 = s1_.insert((CodePointLengthNode.create()));
                            Objects.requireNonNull(lengthNode__1, "Specialization 'reconstruct(VirtualFrame, Object, TruffleString, int, PBytes, Node, PyObjectCallMethodObjArgs, FromBytesNode, FromUnicodeNode, IsSubtypeNode, ByteSwapNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'lengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.lengthNode_ = lengthNode__1;
                            CodePointAtIndexNode atIndexNode__1 = s1_.insert((CodePointAtIndexNode.create()));
                            Objects.requireNonNull(atIndexNode__1, "Specialization 'reconstruct(VirtualFrame, Object, TruffleString, int, PBytes, Node, PyObjectCallMethodObjArgs, FromBytesNode, FromUnicodeNode, IsSubtypeNode, ByteSwapNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'atIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.atIndexNode_ = atIndexNode__1;
                            // The fence comes before publication, so a reader that sees
                            // reconstruct_cache also sees its children filled in.
                            VarHandle.storeStoreFence();
                            this.reconstruct_cache = s1_;
                            // The per-code list is discarded once the generic path exists, because
                            // bit 0 is cleared next and the list is not consulted again.
                            this.reconstructCached_cache = null;
                            // Clears the cached bit and sets the generic bit in one write: state
                            // 0b101 becomes 0b100 | 0b10 = 0b110.
                            state_0 = state_0_ = (byte) (state_0 & 0xfffffffe /* remove-active reconstructCached(VirtualFrame, Object, TruffleString, int, PBytes, Node, int, ValueProfile, PyObjectCallMethodObjArgs, FromBytesNode, FromUnicodeNode, IsSubtypeNode, ByteSwapNode, CodePointLengthNode, CodePointAtIndexNode) */ | 0b10 /* add-active reconstruct(VirtualFrame, Object, TruffleString, int, PBytes, Node, PyObjectCallMethodObjArgs, FromBytesNode, FromUnicodeNode, IsSubtypeNode, ByteSwapNode, CodePointLengthNode, CodePointAtIndexNode) */);
                            return reconstruct(frameValue, arguments0Value, arguments1Value_, arguments2Value_, arguments3Value_, inliningTarget__1, INLINED_RECONSTRUCT_CALL_DECODE_, fromBytesNode__1, fromUnicodeNode__1, isSubtypeNode__1, byteSwapNode__1, lengthNode__1, atIndexNode__1);
                        }
                        // With a string and an int ahead of it, a fourth argument that is not a
                        // PBytes goes to error, provided isPBytes also rejects it.
                        if (!(ArrayModuleBuiltins.ArrayReconstructorNode.isPBytes(arguments3Value))) {
                            state_0 = state_0_ = (byte) (state_0 | 0b100 /* add-active error(Object, TruffleString, int, Object) */);
                            return error(arguments0Value, arguments1Value_, arguments2Value_, arguments3Value);
                        }
                    }
                }
                // Reached when the second argument is not a string, the third is not an int, or
                // the fourth is not a PBytes yet isPBytes accepts it. The four argument children
                // are included in the report.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_}, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
            }

            /**
             * With bit 0 as the only active bit, the cost also depends on the list: one entry is
             * monomorphic and two or more are polymorphic. State 0b001 with entries for two codes
             * has next_ set on the head, so it reports polymorphic. State 0b110 has two bits set
             * and is polymorphic regardless.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                    ArrayModuleBuiltinsFactory.ArrayReconstructorNodeFactory.ArrayReconstructorNodeGen.ReconstructCachedData s0_ = this.reconstructCached_cache;
                    if (s0_ == null || s0_.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * One entry of the per-code list: the code it matches, its value profile, the state
             * and child slots of the inlined decode helper, and its own set of helper nodes.
             */
            @GeneratedBy(ArrayModuleBuiltins.ArrayReconstructorNode.class)
            @DenyReplace
            private static final class ReconstructCachedData extends Node implements DSLSupport.SpecializationDataNode {

                @Child ReconstructCachedData next_;
                /**
                 * Bits 0 to 9 hold this entry's decode-helper state, as declared through its
                 * subUpdater.
                 */
                @CompilationFinal @UnsafeAccessedField private int reconstructCached_state_0_;
                /**
                 * Written once before the entry is published, and compared by value against the
                 * third argument in execute.
                 */
                @CompilationFinal int cachedCode_;
                @CompilationFinal ValueProfile formatProfile_;
                /**
                 * Fourteen child slots reserved for the inlined decode-call helper, which reaches
                 * them through its reference fields.
                 */
                @Child @UnsafeAccessedField private Node reconstructCached_callDecode__field1_;
                @Child @UnsafeAccessedField private Node reconstructCached_callDecode__field2_;
                @Child @UnsafeAccessedField private Node reconstructCached_callDecode__field3_;
                @Child @UnsafeAccessedField private Node reconstructCached_callDecode__field4_;
                @Child @UnsafeAccessedField private Node reconstructCached_callDecode__field5_;
                @Child @UnsafeAccessedField private Node reconstructCached_callDecode__field6_;
                @Child @UnsafeAccessedField private Node reconstructCached_callDecode__field7_;
                @Child @UnsafeAccessedField private Node reconstructCached_callDecode__field8_;
                @Child @UnsafeAccessedField private Node reconstructCached_callDecode__field9_;
                @Child @UnsafeAccessedField private Node reconstructCached_callDecode__field10_;
                @Child @UnsafeAccessedField private Node reconstructCached_callDecode__field11_;
                @Child @UnsafeAccessedField private Node reconstructCached_callDecode__field12_;
                @Child @UnsafeAccessedField private Node reconstructCached_callDecode__field13_;
                @Child @UnsafeAccessedField private Node reconstructCached_callDecode__field14_;
                /**
                 * Helper nodes adopted by this entry and passed to reconstructCached on every
                 * matching call.
                 */
                @Child FromBytesNode fromBytesNode_;
                @Child FromUnicodeNode fromUnicodeNode_;
                @Child IsSubtypeNode isSubtypeNode_;
                @Child ByteSwapNode byteSwapNode_;
                @Child CodePointLengthNode lengthNode_;
                @Child CodePointAtIndexNode atIndexNode_;

                /**
                 * Takes the current head as its successor, so the list is built from the front.
                 */
                ReconstructCachedData(ReconstructCachedData next_) {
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
             * Single holder for the generic path, with the same helper slots as a list entry but
             * no code or profile, since it serves every code.
             */
            @GeneratedBy(ArrayModuleBuiltins.ArrayReconstructorNode.class)
            @DenyReplace
            private static final class ReconstructData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bits 0 to 9 hold the inlined decode helper's state, as declared through its
                 * subUpdater.
                 */
                @CompilationFinal @UnsafeAccessedField private int reconstruct_state_0_;
                @Child @UnsafeAccessedField private Node reconstruct_callDecode__field1_;
                @Child @UnsafeAccessedField private Node reconstruct_callDecode__field2_;
                @Child @UnsafeAccessedField private Node reconstruct_callDecode__field3_;
                @Child @UnsafeAccessedField private Node reconstruct_callDecode__field4_;
                @Child @UnsafeAccessedField private Node reconstruct_callDecode__field5_;
                @Child @UnsafeAccessedField private Node reconstruct_callDecode__field6_;
                @Child @UnsafeAccessedField private Node reconstruct_callDecode__field7_;
                @Child @UnsafeAccessedField private Node reconstruct_callDecode__field8_;
                @Child @UnsafeAccessedField private Node reconstruct_callDecode__field9_;
                @Child @UnsafeAccessedField private Node reconstruct_callDecode__field10_;
                @Child @UnsafeAccessedField private Node reconstruct_callDecode__field11_;
                @Child @UnsafeAccessedField private Node reconstruct_callDecode__field12_;
                @Child @UnsafeAccessedField private Node reconstruct_callDecode__field13_;
                @Child @UnsafeAccessedField private Node reconstruct_callDecode__field14_;
                @Child FromBytesNode fromBytesNode_;
                @Child FromUnicodeNode fromUnicodeNode_;
                @Child IsSubtypeNode isSubtypeNode_;
                @Child ByteSwapNode byteSwapNode_;
                @Child CodePointLengthNode lengthNode_;
                @Child CodePointAtIndexNode atIndexNode_;

                ReconstructData() {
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
}
