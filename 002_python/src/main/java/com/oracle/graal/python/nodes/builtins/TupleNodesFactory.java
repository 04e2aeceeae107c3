/*
 * Builds Python tuples and fetches tuple storage through Truffle nodes that specialize themselves
 * on the argument shapes they have seen, recording those shapes as bits in int fields.
 * ConstructTupleNodeGen picks a path by the second argument: no value, TruffleString, PString, a
 * PTuple that passes both cannotBeOverridden guards, any other value accepted by createNewTuple,
 * or a last-resort fallback. Helper nodes are created lazily, and the factory and string-iteration
 * nodes are shared between paths. Each fast execute method tests its active bits and cached
 * children; a miss deoptimizes and calls executeAndSpecialize, which sets bits, installs children
 * and then delegates to the TupleNodes methods. GetTupleStorageNodeGen keeps its state in fields
 * of a host node and hands native objects to GetNativeTupleStorageNodeGen.
 */
package com.oracle.graal.python.nodes.builtins;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess.ReadI64Node;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess.ReadPointerNode;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory.ReadPointerNodeGen;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes.CreateStorageFromIteratorNode;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.builtins.TupleNodes.GetNativeTupleStorage;
import com.oracle.graal.python.nodes.builtins.TupleNodes.GetTupleStorage;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.graal.python.runtime.sequence.storage.NativeObjectSequenceStorage;
import com.oracle.graal.python.runtime.sequence.storage.SequenceStorage;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleString.CodePointLengthNode;
import com.oracle.truffle.api.strings.TruffleString.CreateCodePointIteratorNode;
import com.oracle.truffle.api.strings.TruffleString.FromCodePointNode;
import com.oracle.truffle.api.strings.TruffleStringIterator.NextNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds no state of its own and only groups three node implementations for TupleNodes: tuple
 * construction, inlined storage lookup and native storage lookup.
 */
@GeneratedBy(TupleNodes.class)
public final class TupleNodesFactory {

    /**
     * Cached constructor node. state_0_ records which paths are active, and the holder nodes
     * Tuple2Data and Tuple4Data carry the per-path state of inlined helper nodes. Any change to a
     * guard or to the order of checks must be made alike in execute, executeAndSpecialize,
     * fallbackGuard_ and Uncached.execute, because each of them repeats the same decision
     * sequence.
     */
    @GeneratedBy(TupleNodes.ConstructTupleNode.class)
    public static final class ConstructTupleNodeGen extends TupleNodes.ConstructTupleNode {

        /**
         * Gives the inlined CastToTruffleStringNode a view of bits 0 to 7 of tuple2_state_0_, so
         * its specialization state lives in the PString holder rather than in a separate object.
         */
        private static final InlineSupport.StateField TUPLE2__CONSTRUCT_TUPLE_NODE_TUPLE2_STATE_0_UPDATER = InlineSupport.StateField.create(Tuple2Data.lookup_(), "tuple2_state_0_");
        /**
         * Updater over state_1_, whose bits 0 to 16 belong wholly to the GetClassNode of the
         * PTuple path. That node needs more bits than state_0_ leaves free next to the path flags.
         */
        private static final InlineSupport.StateField STATE_1_ConstructTupleNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * Updater over tuple4_state_0_. Bits 0 and 1 track the generic path itself, bits 2 to 18
         * go to its GetClassNode and bits 19 to 20 to its PyObjectGetIter, so these subranges must
         * never overlap.
         */
        private static final InlineSupport.StateField TUPLE4__CONSTRUCT_TUPLE_NODE_TUPLE4_STATE_0_UPDATER = InlineSupport.StateField.create(Tuple4Data.lookup_(), "tuple4_state_0_");
        /**
         * Field updater for tuple4_cache, allowing the volatile read and the compareAndSet that
         * executeAndSpecialize uses to publish a holder without a lock.
         */
        static final InlineSupport.ReferenceField<Tuple4Data> TUPLE4_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "tuple4_cache", Tuple4Data.class);
        /**
         * Inlined cast node whose state bits and three Node references all live in Tuple2Data.
         * Every call must therefore pass that Tuple2Data as the inlining target, as the PString
         * branch does with s2_.
         */
        private static final CastToTruffleStringNode INLINED_TUPLE2_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(
                        CastToTruffleStringNode.class,
                        TUPLE2__CONSTRUCT_TUPLE_NODE_TUPLE2_STATE_0_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(Tuple2Data.lookup_(), "tuple2_castToStringNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(Tuple2Data.lookup_(), "tuple2_castToStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(Tuple2Data.lookup_(), "tuple2_castToStringNode__field3_", Node.class)));
        /**
         * Inlined class node for the PTuple path, with its state in state_1_ and its reference in
         * tuple3_getClassNode__field1_ on this node itself, so this node is its inlining target.
         */
        private static final GetClassNode INLINED_TUPLE3_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(
                        GetClassNode.class,
                        STATE_1_ConstructTupleNode_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "tuple3_getClassNode__field1_", Node.class)));
        /**
         * Class node of the generic path, stored inside Tuple4Data starting at bit 2, so it is
         * always called with a Tuple4Data as the inlining target.
         */
        private static final GetClassNode INLINED_TUPLE4_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(
                        GetClassNode.class,
                        TUPLE4__CONSTRUCT_TUPLE_NODE_TUPLE4_STATE_0_UPDATER.subUpdater(2, 17), InlineSupport.ReferenceField.create(Tuple4Data.lookup_(), "tuple4_getClassNode__field1_", Node.class)));
        /**
         * Iterator lookup of the generic path, taking two state bits and two references inside
         * Tuple4Data.
         */
        private static final PyObjectGetIter INLINED_TUPLE4_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(
                        PyObjectGetIter.class,
                        TUPLE4__CONSTRUCT_TUPLE_NODE_TUPLE4_STATE_0_UPDATER.subUpdater(19, 2), InlineSupport.ReferenceField.create(Tuple4Data.lookup_(), "tuple4_getIter__field1_", Node.class),
                        InlineSupport.ReferenceField.create(Tuple4Data.lookup_(), "tuple4_getIter__field2_", Node.class)));
        /**
         * Single stateless instance returned by getUncached and shared by every caller.
         */
        private static final ConstructTupleNodeGen.Uncached UNCACHED = new ConstructTupleNodeGen.Uncached();

        /**
         * Path flags: 0b1 no value, 0b10 TruffleString, 0b100 PString, 0b1000 PTuple, 0b100000
         * generic iterable, 0b1000000 fallback. 0b10000 is not a path; it only records that the
         * PTuple class node has been reached, which is why the mask 0b1101111 leaves it out.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Touched only through STATE_1_ConstructTupleNode_UPDATER on behalf of the inlined PTuple
         * class node.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        /**
         * Factory shared by every path that builds a tuple. Whichever path runs first creates it,
         * and the later paths reuse the same child.
         */
        @Child private PythonObjectFactory factory;
        /**
         * These four string nodes are shared by the TruffleString and PString paths. A string of
         * either kind therefore reuses the nodes already installed by the other kind.
         */
        @Child private CodePointLengthNode codePointLengthNode;
        @Child private CreateCodePointIteratorNode createCodePointIteratorNode;
        @Child private NextNode nodeNextNode;
        @Child private FromCodePointNode fromCodePointNode;
        /**
         * Non-null only once the PString path has been set up. It also serves as the inlining
         * target for the cast node in that path.
         */
        @Child private Tuple2Data tuple2_cache;
        /**
         * Reference slot owned by the inlined PTuple GetClassNode.
         */
        @Child @InlineSupport.UnsafeAccessedField private Node tuple3_getClassNode__field1_;
        /**
         * May hold a holder with only bit 0 set, which carries guard state only, or with bit 1 set
         * as well, which means it is fully usable. The field is changed only by compareAndSet in
         * executeAndSpecialize.
         */
        @Child @InlineSupport.UnsafeAccessedField private Tuple4Data tuple4_cache;

        /**
         * Instances are obtained only through create(), so every node starts with all state bits
         * clear.
         */
        private ConstructTupleNodeGen() {
        }

        /**
         * Returns true only when no other path can take the arguments, so the fallback never hides
         * a more specific result. Where a guard depends on inlined state that has not been set up
         * yet, it answers false. The call then goes to executeAndSpecialize instead of wrongly
         * taking the fallback.
         */
        private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
            // A no-value argument always belongs to the first path, never to the fallback.
            if ((arg1Value instanceof PNone) && (PGuards.isNoValue((PNone) arg1Value))) {
                return false;
            }
            // A TruffleString or PString is refused only while its own path is inactive, so the
            // first such string reaches executeAndSpecialize. Once the path is active, the earlier
            // branch in execute returns before the fallback is tried.
            if ((((state_0 & 0b10)) == 0 /* is-not-active tuple(Object, TruffleString, PythonObjectFactory, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode) */) && (arg1Value instanceof TruffleString)) {
                return false;
            }
            if ((((state_0 & 0b100)) == 0 /* is-not-active tuple(Object, PString, Node, PythonObjectFactory, CastToTruffleStringNode, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode) */) && (arg1Value instanceof PString)) {
                return false;
            }
            // An exact PTuple belongs to its own path. If bit 0b10000 is clear, the inlined class
            // node holds no state yet and cannot be asked, so the guard is assumed to pass.
            if (arg1Value instanceof PTuple) {
                PTuple arg1Value_ = (PTuple) arg1Value;
                if (PGuards.cannotBeOverridden(arg0Value)) {
                    GetClassNode getClassNode__ = INLINED_TUPLE3_GET_CLASS_NODE_;
                    if ((state_0 & 0b10000) == 0 || getClassNode__ == null || PGuards.cannotBeOverridden(arg1Value_, this, getClassNode__)) {
                        return false;
                    }
                }
            }
            {
                // The generic guard createNewTuple needs the class-node state held in a holder.
                // Without a holder whose bit 0 is set, the answer cannot be known, so the fallback
                // is refused.
                Tuple4Data s4_ = tuple4_cache;
                if (!PGuards.isNoValue(arg1Value)) {
                    if (s4_ == null || (s4_.tuple4_state_0_ & 0b1 /* is-active tuple(VirtualFrame, Object, Object, Node, GetClassNode, PythonObjectFactory, CreateStorageFromIteratorNode, PyObjectGetIter)[0] */) == 0 ||
                                    this.createNewTuple(s4_, arg0Value, arg1Value, INLINED_TUPLE4_GET_CLASS_NODE_)) {
                        return false;
                    }
                }
            }
            // Reached only after every guard above is known to fail for these arguments.
            return true;
        }

        /**
         * Fast path: tries each active path in a fixed order and returns on the first one whose
         * type test, cached children and guards all hold. If none matches, control drops to the
         * slow path.
         */
        @Override
        public PTuple execute(Frame frameValue, Object arg0Value, Object arg1Value) {
            {
                // Reading state_0_ once gives every test below the same snapshot, even if another
                // thread specializes the node meanwhile.
                int state_0 = state_0_;
                if ((state_0 & 0b1101111) != 0 /* is-active any of the specializations, including the fallback */) {
                    // Each branch also checks its cached children for null. A set bit whose
                    // children are not yet visible therefore falls through to the slow path
                    // instead of failing.
                    if ((state_0 & 0b1 /* is-active tuple(Object, PNone, PythonObjectFactory) */) != 0) {
                        if ((arg1Value instanceof PNone)) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            PythonObjectFactory factory_ = this.factory;
                            if (factory_ != null) {
                                if (PGuards.isNoValue(arg1Value_)) {
                                    return tuple(arg0Value, arg1Value_, factory_);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b10 /* is-active tuple(Object, TruffleString, PythonObjectFactory, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode) */) != 0) {
                        if ((arg1Value instanceof TruffleString)) {
                            TruffleString arg1Value_ = (TruffleString) arg1Value;
                            PythonObjectFactory factory_1 = this.factory;
                            if (factory_1 != null) {
                                CodePointLengthNode codePointLengthNode_ = this.codePointLengthNode;
                                if (codePointLengthNode_ != null) {
                                    CreateCodePointIteratorNode createCodePointIteratorNode_ = this.createCodePointIteratorNode;
                                    if (createCodePointIteratorNode_ != null) {
                                        NextNode nodeNextNode_ = this.nodeNextNode;
                                        if (nodeNextNode_ != null) {
                                            FromCodePointNode fromCodePointNode_ = this.fromCodePointNode;
                                            if (fromCodePointNode_ != null) {
                                                return tuple(arg0Value, arg1Value_, factory_1, codePointLengthNode_, createCodePointIteratorNode_, nodeNextNode_, fromCodePointNode_);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // This branch also needs tuple2_cache, because the cast node keeps its state
                    // there and cannot run without it.
                    if ((state_0 & 0b100 /* is-active tuple(Object, PString, Node, PythonObjectFactory, CastToTruffleStringNode, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode) */) != 0) {
                        if ((arg1Value instanceof PString)) {
                            PString arg1Value_ = (PString) arg1Value;
                            {
                                Tuple2Data s2_ = this.tuple2_cache;
                                if (s2_ != null) {
                                    PythonObjectFactory factory_2 = this.factory;
                                    if (factory_2 != null) {
                                        CodePointLengthNode codePointLengthNode_1 = this.codePointLengthNode;
                                        if (codePointLengthNode_1 != null) {
                                            CreateCodePointIteratorNode createCodePointIteratorNode_1 = this.createCodePointIteratorNode;
                                            if (createCodePointIteratorNode_1 != null) {
                                                NextNode nodeNextNode_1 = this.nodeNextNode;
                                                if (nodeNextNode_1 != null) {
                                                    FromCodePointNode fromCodePointNode_1 = this.fromCodePointNode;
                                                    if (fromCodePointNode_1 != null) {
                                                        Node inliningTarget = s2_;
                                                        return tuple(arg0Value, arg1Value_, inliningTarget, factory_2, INLINED_TUPLE2_CAST_TO_STRING_NODE_, codePointLengthNode_1, createCodePointIteratorNode_1, nodeNextNode_1, fromCodePointNode_1);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Taken only when both cannotBeOverridden guards pass; any other PTuple is
                    // left to the generic path or to the fallback.
                    if ((state_0 & 0b1000 /* is-active tuple(Object, PTuple, GetClassNode) */) != 0) {
                        if ((arg1Value instanceof PTuple)) {
                            PTuple arg1Value_ = (PTuple) arg1Value;
                            if (PGuards.cannotBeOverridden(arg0Value)) {
                                if (PGuards.cannotBeOverridden(arg1Value_, this, INLINED_TUPLE3_GET_CLASS_NODE_)) {
                                    return tuple(arg0Value, arg1Value_, INLINED_TUPLE3_GET_CLASS_NODE_);
                                }
                            }
                        }
                    }
                    // One combined test skips both the generic and the fallback checks when
                    // neither bit is set.
                    if ((state_0 & 0b1100000) != 0 /* is-active tuple(VirtualFrame, Object, Object, Node, GetClassNode, PythonObjectFactory, CreateStorageFromIteratorNode, PyObjectGetIter) || tuple(Object, Object) */) {
                        if ((state_0 & 0b100000 /* is-active tuple(VirtualFrame, Object, Object, Node, GetClassNode, PythonObjectFactory, CreateStorageFromIteratorNode, PyObjectGetIter) */) != 0) {
                            {
                                Tuple4Data s4_1 = this.tuple4_cache;
                                if (s4_1 != null) {
                                    // Requires bit 1 of the holder, which means it is fully set
                                    // up, not only bit 0, which a holder keeps after a failed
                                    // guard.
                                    if ((s4_1.tuple4_state_0_ & 0b10 /* is-active tuple(VirtualFrame, Object, Object, Node, GetClassNode, PythonObjectFactory, CreateStorageFromIteratorNode, PyObjectGetIter)[1] */) != 0) {
                                        PythonObjectFactory factory_3 = this.factory;
                                        if (factory_3 != null) {
                                            if (!PGuards.isNoValue(arg1Value)) {
                                                // createNewTuple is evaluated again on every call,
                                                // because the bit only says the path was used once,
                                                // not that these arguments qualify.
                                                if (this.createNewTuple(s4_1, arg0Value, arg1Value, INLINED_TUPLE4_GET_CLASS_NODE_)) {
                                                    // The holder is passed as the inlining target so the
                                                    // inlined class and iterator nodes find their state
                                                    // inside it.
                                                    Node inliningTarget1 = s4_1;
                                                    return tuple(((VirtualFrame) frameValue), arg0Value, arg1Value, inliningTarget1, INLINED_TUPLE4_GET_CLASS_NODE_, factory_3, s4_1.storageNode_, INLINED_TUPLE4_GET_ITER_);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The fallback runs only after fallbackGuard_ confirms that no specialized
                        // path applies to these arguments.
                        if ((state_0 & 0b1000000 /* is-active tuple(Object, Object) */) != 0) {
                            if (fallbackGuard_(state_0, arg0Value, arg1Value)) {
                                return tuple(arg0Value, arg1Value);
                            }
                        }
                    }
                }
            }
            // No active path matched. Compiled code built on the current state is invalidated
            // before the state changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }

        /**
         * Tests the paths in the same order as execute. The first match installs its children,
         * sets its bit and returns the result. Because PTuple is tested before the generic path,
         * an exact tuple takes the cheaper path, and the fallback is recorded only when every
         * earlier path declines.
         */
        private PTuple executeAndSpecialize(Frame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if ((arg1Value instanceof PNone)) {
                PNone arg1Value_ = (PNone) arg1Value;
                if (PGuards.isNoValue(arg1Value_)) {
                    // Shared-cache pattern: an existing child is reused, otherwise a new one is
                    // created and inserted. A null result would be indistinguishable from the
                    // uninitialized state, so it is rejected with an exception.
                    PythonObjectFactory factory_shared = this.factory;
                    PythonObjectFactory factory_;
                    if (factory_shared != null) {
                        factory_ = factory_shared;
                    } else {
                        factory_ = insert((PythonObjectFactory.create()));
                        if (factory_ == null) {
                            throw new IllegalStateException("Specialization 'tuple(Object, PNone, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.factory == null) {
                        // The store fence makes the new child's fields visible before another
                        // thread can see the reference to it in this.factory.
                        VarHandle.storeStoreFence();
                        this.factory = factory_;
                    }
                    // The bit is written only after every child this path reads has been stored.
                    state_0 = state_0 | 0b1 /* add-active tuple(Object, PNone, PythonObjectFactory) */;
                    state_0_ = state_0;
                    return TupleNodes.ConstructTupleNode.tuple(arg0Value, arg1Value_, factory_);
                }
            }
            if ((arg1Value instanceof TruffleString)) {
                TruffleString arg1Value_ = (TruffleString) arg1Value;
                PythonObjectFactory factory_1_shared = this.factory;
                PythonObjectFactory factory_1;
                if (factory_1_shared != null) {
                    factory_1 = factory_1_shared;
                } else {
                    factory_1 = insert((PythonObjectFactory.create()));
                    if (factory_1 == null) {
                        throw new IllegalStateException("Specialization 'tuple(Object, TruffleString, PythonObjectFactory, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.factory == null) {
                    VarHandle.storeStoreFence();
                    this.factory = factory_1;
                }
                // The same reuse-or-create step is repeated for each string node. For example, if
                // a PString call came first, this.codePointLengthNode already exists, and no
                // second node is created here.
                CodePointLengthNode codePointLengthNode_shared = this.codePointLengthNode;
                CodePointLengthNode codePointLengthNode_;
                if (codePointLengthNode_shared != null) {
                    codePointLengthNode_ = codePointLengthNode_shared;
                } else {
                    codePointLengthNode_ = insert((CodePointLengthNode.create()));
                    if (codePointLengthNode_ == null) {
                        throw new IllegalStateException("Specialization 'tuple(Object, TruffleString, PythonObjectFactory, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' contains a shared cache with name 'codePointLengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.codePointLengthNode == null) {
                    VarHandle.storeStoreFence();
                    this.codePointLengthNode = codePointLengthNode_;
                }
                CreateCodePointIteratorNode createCodePointIteratorNode_shared = this.createCodePointIteratorNode;
                CreateCodePointIteratorNode createCodePointIteratorNode_;
                if (createCodePointIteratorNode_shared != null) {
                    createCodePointIteratorNode_ = createCodePointIteratorNode_shared;
                } else {
                    createCodePointIteratorNode_ = insert((CreateCodePointIteratorNode.create()));
                    if (createCodePointIteratorNode_ == null) {
                        throw new IllegalStateException("Specialization 'tuple(Object, TruffleString, PythonObjectFactory, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' contains a shared cache with name 'createCodePointIteratorNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.createCodePointIteratorNode == null) {
                    VarHandle.storeStoreFence();
                    this.createCodePointIteratorNode = createCodePointIteratorNode_;
                }
                NextNode nodeNextNode_shared = this.nodeNextNode;
                NextNode nodeNextNode_;
                if (nodeNextNode_shared != null) {
                    nodeNextNode_ = nodeNextNode_shared;
                } else {
                    nodeNextNode_ = insert((NextNode.create()));
                    if (nodeNextNode_ == null) {
                        throw new IllegalStateException("Specialization 'tuple(Object, TruffleString, PythonObjectFactory, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' contains a shared cache with name 'nextNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.nodeNextNode == null) {
                    VarHandle.storeStoreFence();
                    this.nodeNextNode = nodeNextNode_;
                }
                FromCodePointNode fromCodePointNode_shared = this.fromCodePointNode;
                FromCodePointNode fromCodePointNode_;
                if (fromCodePointNode_shared != null) {
                    fromCodePointNode_ = fromCodePointNode_shared;
                } else {
                    fromCodePointNode_ = insert((FromCodePointNode.create()));
                    if (fromCodePointNode_ == null) {
                        throw new IllegalStateException("Specialization 'tuple(Object, TruffleString, PythonObjectFactory, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' contains a shared cache with name 'fromCodePointNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.fromCodePointNode == null) {
                    VarHandle.storeStoreFence();
                    this.fromCodePointNode = fromCodePointNode_;
                }
                state_0 = state_0 | 0b10 /* add-active tuple(Object, TruffleString, PythonObjectFactory, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode) */;
                state_0_ = state_0;
                return TupleNodes.ConstructTupleNode.tuple(arg0Value, arg1Value_, factory_1, codePointLengthNode_, createCodePointIteratorNode_, nodeNextNode_, fromCodePointNode_);
            }
            // For the PString path, inliningTarget becomes the new Tuple2Data holder.
            Node inliningTarget = null;
            if ((arg1Value instanceof PString)) {
                PString arg1Value_ = (PString) arg1Value;
                // Inserting the holder adopts it into this node's tree, so the cast node's state
                // inside it belongs to this node.
                Tuple2Data s2_ = insert(new Tuple2Data());
                inliningTarget = s2_;
                PythonObjectFactory factory_2_shared = this.factory;
                PythonObjectFactory factory_2;
                if (factory_2_shared != null) {
                    factory_2 = factory_2_shared;
                } else {
                    // Children created on this path are inserted under s2_ rather than this node,
                    // yet they are still stored in the shared fields for the other paths to reuse.
                    factory_2 = s2_.insert((PythonObjectFactory.create()));
                    if (factory_2 == null) {
                        throw new IllegalStateException("Specialization 'tuple(Object, PString, Node, PythonObjectFactory, CastToTruffleStringNode, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // These stores have no fence of their own; the single fence before tuple2_cache is
                // published orders all of them ahead of that write.
                if (this.factory == null) {
                    this.factory = factory_2;
                }
                CodePointLengthNode codePointLengthNode_1_shared = this.codePointLengthNode;
                CodePointLengthNode codePointLengthNode_1;
                if (codePointLengthNode_1_shared != null) {
                    codePointLengthNode_1 = codePointLengthNode_1_shared;
                } else {
                    codePointLengthNode_1 = s2_.insert((CodePointLengthNode.create()));
                    if (codePointLengthNode_1 == null) {
                        throw new IllegalStateException("Specialization 'tuple(Object, PString, Node, PythonObjectFactory, CastToTruffleStringNode, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' contains a shared cache with name 'codePointLengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.codePointLengthNode == null) {
                    this.codePointLengthNode = codePointLengthNode_1;
                }
                CreateCodePointIteratorNode createCodePointIteratorNode_1_shared = this.createCodePointIteratorNode;
                CreateCodePointIteratorNode createCodePointIteratorNode_1;
                if (createCodePointIteratorNode_1_shared != null) {
                    createCodePointIteratorNode_1 = createCodePointIteratorNode_1_shared;
                } else {
                    createCodePointIteratorNode_1 = s2_.insert((CreateCodePointIteratorNode.create()));
                    if (createCodePointIteratorNode_1 == null) {
                        throw new IllegalStateException("Specialization 'tuple(Object, PString, Node, PythonObjectFactory, CastToTruffleStringNode, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' contains a shared cache with name 'createCodePointIteratorNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.createCodePointIteratorNode == null) {
                    this.createCodePointIteratorNode = createCodePointIteratorNode_1;
                }
                NextNode nodeNextNode_1_shared = this.nodeNextNode;
                NextNode nodeNextNode_1;
                if (nodeNextNode_1_shared != null) {
                    nodeNextNode_1 = nodeNextNode_1_shared;
                } else {
                    nodeNextNode_1 = s2_.insert((NextNode.create()));
                    if (nodeNextNode_1 == null) {
                        throw new IllegalStateException("Specialization 'tuple(Object, PString, Node, PythonObjectFactory, CastToTruffleStringNode, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' contains a shared cache with name 'nextNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.nodeNextNode == null) {
                    this.nodeNextNode = nodeNextNode_1;
                }
                FromCodePointNode fromCodePointNode_1_shared = this.fromCodePointNode;
                FromCodePointNode fromCodePointNode_1;
                if (fromCodePointNode_1_shared != null) {
                    fromCodePointNode_1 = fromCodePointNode_1_shared;
                } else {
                    fromCodePointNode_1 = s2_.insert((FromCodePointNode.create()));
                    if (fromCodePointNode_1 == null) {
                        throw new IllegalStateException("Specialization 'tuple(Object, PString, Node, PythonObjectFactory, CastToTruffleStringNode, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' contains a shared cache with name 'fromCodePointNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.fromCodePointNode == null) {
                    this.fromCodePointNode = fromCodePointNode_1;
                }
                // Publishes the holder only after all of its children are stored, then sets the
                // PString bit.
                VarHandle.storeStoreFence();
                this.tuple2_cache = s2_;
                state_0 = state_0 | 0b100 /* add-active tuple(Object, PString, Node, PythonObjectFactory, CastToTruffleStringNode, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode) */;
                state_0_ = state_0;
                return TupleNodes.ConstructTupleNode.tuple(arg0Value, arg1Value_, inliningTarget, factory_2, INLINED_TUPLE2_CAST_TO_STRING_NODE_, codePointLengthNode_1, createCodePointIteratorNode_1, nodeNextNode_1, fromCodePointNode_1);
            }
            if ((arg1Value instanceof PTuple)) {
                PTuple arg1Value_ = (PTuple) arg1Value;
                // Set when the PTuple path is already active and both guards pass, for instance
                // after another thread activated it. The path is then reused without touching the
                // state.
                boolean Tuple3_duplicateFound_ = false;
                if ((state_0 & 0b1000 /* is-active tuple(Object, PTuple, GetClassNode) */) != 0) {
                    if (PGuards.cannotBeOverridden(arg0Value)) {
                        if (PGuards.cannotBeOverridden(arg1Value_, this, INLINED_TUPLE3_GET_CLASS_NODE_)) {
                            Tuple3_duplicateFound_ = true;
                        }
                    }
                }
                if (!Tuple3_duplicateFound_) {
                    if (PGuards.cannotBeOverridden(arg0Value)) {
                        // Records that the inlined class node is about to hold state, so
                        // fallbackGuard_ may later query it. The local value carries this bit into
                        // whichever later store of state_0_ happens.
                        if ((state_0 & 0b10000) == 0) {
                            state_0 = state_0 | 0b10000;
                        }
                        if (PGuards.cannotBeOverridden(arg1Value_, this, INLINED_TUPLE3_GET_CLASS_NODE_)) {
                            if ((state_0 & 0b1000) == 0 /* is-not-active tuple(Object, PTuple, GetClassNode) */) {
                                state_0 = state_0 | 0b1000 /* add-active tuple(Object, PTuple, GetClassNode) */;
                                state_0_ = state_0;
                                Tuple3_duplicateFound_ = true;
                            }
                        }
                    }
                }
                // True both when an active PTuple path matched and when this call just activated
                // it.
                if (Tuple3_duplicateFound_) {
                    return TupleNodes.ConstructTupleNode.tuple(arg0Value, arg1Value_, INLINED_TUPLE3_GET_CLASS_NODE_);
                }
            }
            // Generic path, limited to a single holder. Lock-free publication keeps concurrent
            // specializing threads from installing two holders.
            Node inliningTarget1 = null;
            Tuple4Data s4_;
            // Restarts from a fresh read whenever a compareAndSet loses to another thread, so
            // decisions are never based on a stale holder.
            while (true) {
                int count4_ = 0;
                s4_ = TUPLE4_CACHE_UPDATER.getVolatile(this);
                Tuple4Data s4_original = s4_;
                // Runs at most once, since it always ends with break. It only inspects the one
                // holder that may already exist.
                while (s4_ != null) {
                    {
                        PythonObjectFactory factory_3;
                        // An existing holder is reused when it is fully set up, the factory
                        // exists, the argument is not no-value and createNewTuple accepts the
                        // arguments.
                        if ((s4_.tuple4_state_0_ & 0b10 /* is-active tuple(VirtualFrame, Object, Object, Node, GetClassNode, PythonObjectFactory, CreateStorageFromIteratorNode, PyObjectGetIter)[1] */) != 0 && (factory_3 = this.factory) != null && !PGuards.isNoValue(arg1Value) && this.createNewTuple(s4_, arg0Value, arg1Value, INLINED_TUPLE4_GET_CLASS_NODE_)) {
                            inliningTarget1 = s4_;
                            break;
                        }
                        // count4_ counts a fully set-up holder whose guard failed. With the limit
                        // of one, a count of 1 stops a new holder from being made and sends the
                        // call to the fallback.
                        if ((s4_.tuple4_state_0_ & 0b10 /* is-active tuple(VirtualFrame, Object, Object, Node, GetClassNode, PythonObjectFactory, CreateStorageFromIteratorNode, PyObjectGetIter)[1] */) != 0) {
                            count4_++;
                        }
                        s4_ = null;
                    }
                    break;
                }
                // A new holder is built only if none was usable and the limit is not reached. A
                // no-value argument never gets the generic path.
                if (s4_ == null && count4_ < 1) {
                    if (PGuards.isNoValue(arg1Value)) {
                        s4_ = null;
                    } else {
                        s4_ = insert(new Tuple4Data());
                        // Step one marks bit 0 and publishes the holder, so its class-node state
                        // stays reachable by fallbackGuard_ even if the guard then fails. A lost
                        // race restarts the loop.
                        if ((s4_.tuple4_state_0_ & 0b1 /* is-active tuple(VirtualFrame, Object, Object, Node, GetClassNode, PythonObjectFactory, CreateStorageFromIteratorNode, PyObjectGetIter)[0] */) == 0) {
                            s4_.tuple4_state_0_ = s4_.tuple4_state_0_ | 0b1 /* add-active tuple(VirtualFrame, Object, Object, Node, GetClassNode, PythonObjectFactory, CreateStorageFromIteratorNode, PyObjectGetIter)[0] */;
                            if (!ConstructTupleNodeGen.TUPLE4_CACHE_UPDATER.compareAndSet(this, s4_original, s4_)) {
                                continue;
                            }
                            // Setup then continues on an unpublished copy. The copy constructor
                            // carries over the state word and children, so readers of the
                            // published holder never see it half built.
                            s4_original = s4_;
                            s4_ = insert(new Tuple4Data(s4_));
                        }
                        // If the guard fails, the published holder with only bit 0 stays in
                        // tuple4_cache, and the call falls through to the fallback.
                        if (!createNewTuple(s4_, arg0Value, arg1Value, INLINED_TUPLE4_GET_CLASS_NODE_)) {
                            s4_ = null;
                        } else {
                            inliningTarget1 = s4_;
                            PythonObjectFactory factory_3_shared = this.factory;
                            PythonObjectFactory factory_3;
                            if (factory_3_shared != null) {
                                factory_3 = factory_3_shared;
                            } else {
                                factory_3 = s4_.insert((PythonObjectFactory.create()));
                                if (factory_3 == null) {
                                    throw new IllegalStateException("Specialization 'tuple(VirtualFrame, Object, Object, Node, GetClassNode, PythonObjectFactory, CreateStorageFromIteratorNode, PyObjectGetIter)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.factory == null) {
                                this.factory = factory_3;
                            }
                            // The storage node is not shared with other paths; each holder gets
                            // its own, and null is rejected outright.
                            CreateStorageFromIteratorNode storageNode__ = s4_.insert((CreateStorageFromIteratorNode.create()));
                            Objects.requireNonNull(storageNode__, "Specialization 'tuple(VirtualFrame, Object, Object, Node, GetClassNode, PythonObjectFactory, CreateStorageFromIteratorNode, PyObjectGetIter)' cache 'storageNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s4_.storageNode_ = storageNode__;
                            // Sets bit 1, then swaps the guard-only holder for the complete one.
                            // If tuple4_cache changed in between, the whole loop retries.
                            s4_.tuple4_state_0_ = s4_.tuple4_state_0_ | 0b10 /* add-active tuple(VirtualFrame, Object, Object, Node, GetClassNode, PythonObjectFactory, CreateStorageFromIteratorNode, PyObjectGetIter)[1] */;
                            if (!ConstructTupleNodeGen.TUPLE4_CACHE_UPDATER.compareAndSet(this, s4_original, s4_)) {
                                continue;
                            }
                            // The node-level bit is set only after the complete holder is in
                            // place, so execute never finds the bit without a usable holder.
                            state_0 = state_0 | 0b100000 /* add-active tuple(VirtualFrame, Object, Object, Node, GetClassNode, PythonObjectFactory, CreateStorageFromIteratorNode, PyObjectGetIter) */;
                            state_0_ = state_0;
                        }
                    }
                }
                break;
            }
            // A non-null s4_ is a holder whose guard passed for these arguments. The shared
            // factory field is read directly because it was set above.
            if (s4_ != null) {
                return TupleNodes.ConstructTupleNode.tuple(((VirtualFrame) frameValue), arg0Value, arg1Value, inliningTarget1, INLINED_TUPLE4_GET_CLASS_NODE_, factory, s4_.storageNode_, INLINED_TUPLE4_GET_ITER_);
            }
            // Every other path declined, so the fallback is recorded and used.
            state_0 = state_0 | 0b1000000 /* add-active tuple(Object, Object) */;
            state_0_ = state_0;
            return TupleNodes.ConstructTupleNode.tuple(arg0Value, arg1Value);
        }

        /**
         * Counts active paths, leaving out the 0b10000 marker. For example, state 0b100010 gives a
         * count of 2 and POLYMORPHIC, while state 0b10000 alone gives UNINITIALIZED.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1101111) == 0 /* is-not-active any of the specializations, including the fallback */) {
                return NodeCost.UNINITIALIZED;
            } else {
                int counter = 0;
                counter += Integer.bitCount(state_0 & 0b1101111);
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Returns a fresh node with every state bit clear; it specializes on first execution.
         */
        @NeverDefault
        public static TupleNodes.ConstructTupleNode create() {
            return new ConstructTupleNodeGen();
        }

        /**
         * Returns the shared stateless node, for callers that run outside a node tree.
         */
        @NeverDefault
        public static TupleNodes.ConstructTupleNode getUncached() {
            return UNCACHED;
        }

        /**
         * Holder for the PString path. It carries the cast node's state word and references, and
         * it parents the children created on that path. Its replacement is denied, so the
         * references into it stay valid.
         */
        @GeneratedBy(TupleNodes.ConstructTupleNode.class)
        @DenyReplace
        private static final class Tuple2Data extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int tuple2_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node tuple2_castToStringNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node tuple2_castToStringNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node tuple2_castToStringNode__field3_;

            Tuple2Data() {
            }

            @Override
            public NodeCost getCost() {
                // A holder reports no cost of its own, so only the owning node is counted.
                return NodeCost.NONE;
            }

            /**
             * Lets the static field updaters reach this class's private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * Holder for the generic path. It carries the state of the inlined class and iterator
         * nodes plus its own storage node, and it is published through tuple4_cache.
         */
        @GeneratedBy(TupleNodes.ConstructTupleNode.class)
        @DenyReplace
        private static final class Tuple4Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Bit 0 means the guard state is set up, and bit 1 means the whole path is ready; bits
             * 2 and above belong to the inlined nodes.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int tuple4_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node tuple4_getClassNode__field1_;
            /**
             * Each holder owns its own storage node.
             */
            @Child CreateStorageFromIteratorNode storageNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node tuple4_getIter__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node tuple4_getIter__field2_;

            Tuple4Data() {
            }

            /**
             * Copies the state word and every child reference, so a new holder starts where the
             * published one stopped. The children are shared with the old holder, not cloned.
             */
            Tuple4Data(ConstructTupleNodeGen.Tuple4Data delegate) {
                this.tuple4_state_0_ = delegate.tuple4_state_0_;
                this.tuple4_getClassNode__field1_ = delegate.tuple4_getClassNode__field1_;
                this.storageNode_ = delegate.storageNode_;
                this.tuple4_getIter__field1_ = delegate.tuple4_getIter__field1_;
                this.tuple4_getIter__field2_ = delegate.tuple4_getIter__field2_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Lets the static field updaters reach this class's private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * Stateless variant that makes the same decisions in the same order, each time, using
         * uncached helper nodes. It keeps no bits and creates no children.
         */
        @GeneratedBy(TupleNodes.ConstructTupleNode.class)
        @DenyReplace
        private static final class Uncached extends TupleNodes.ConstructTupleNode {

            @Override
            public PTuple execute(Frame frameValue, Object arg0Value, Object arg1Value) {
                // Called on entry, so any compiled caller deoptimizes before this runs.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                if ((arg1Value instanceof PNone)) {
                    PNone arg1Value_ = (PNone) arg1Value;
                    if (PGuards.isNoValue(arg1Value_)) {
                        return tuple(arg0Value, arg1Value_, PythonObjectFactory.getUncached());
                    }
                }
                if ((arg1Value instanceof TruffleString)) {
                    TruffleString arg1Value_ = (TruffleString) arg1Value;
                    return tuple(arg0Value, arg1Value_, PythonObjectFactory.getUncached(), CodePointLengthNode.getUncached(), CreateCodePointIteratorNode.getUncached(), NextNode.getUncached(), FromCodePointNode.getUncached());
                }
                if ((arg1Value instanceof PString)) {
                    PString arg1Value_ = (PString) arg1Value;
                    // Passes itself as the inlining target, since the uncached helpers keep no
                    // state inside it.
                    return tuple(arg0Value, arg1Value_, this, PythonObjectFactory.getUncached(), CastToTruffleStringNode.getUncached(), CodePointLengthNode.getUncached(), CreateCodePointIteratorNode.getUncached(), NextNode.getUncached(),
                                    FromCodePointNode.getUncached());
                }
                if ((arg1Value instanceof PTuple)) {
                    PTuple arg1Value_ = (PTuple) arg1Value;
                    if (PGuards.cannotBeOverridden(arg0Value)) {
                        if (PGuards.cannotBeOverridden(arg1Value_, this, GetClassNode.getUncached())) {
                            return tuple(arg0Value, arg1Value_, GetClassNode.getUncached());
                        }
                    }
                }
                {
                    if (!PGuards.isNoValue(arg1Value)) {
                        // The generic guard is evaluated with uncached helpers, and it uses the
                        // same no-value exclusion as the cached node.
                        if (this.createNewTuple(this, arg0Value, arg1Value, GetClassNode.getUncached())) {
                            Node inliningTarget1 = this;
                            return tuple(((VirtualFrame) frameValue), arg0Value, arg1Value, inliningTarget1, GetClassNode.getUncached(), PythonObjectFactory.getUncached(), CreateStorageFromIteratorNode.getUncached(), PyObjectGetIter.getUncached());
                        }
                    }
                }
                // Reached only when every test above fails, matching the cached fallback.
                return tuple(arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                // Reported as megamorphic because it handles every path without specializing.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // Never adopted into a tree, since the one shared instance must not gain a parent.
                return false;
            }

        }

    }

    /**
     * Factory for the inlined storage lookup; that lookup has no object state of its own and works
     * through fields of a host node.
     */
    @GeneratedBy(TupleNodes.GetTupleStorage.class)
    public static final class GetTupleStorageNodeGen {

        /**
         * The host must supply two state bits and one Node reference. Their order matches the
         * indexes read in the constructor: state at 0 and the reference at 1.
         */
        @NeverDefault
        public static TupleNodes.GetTupleStorage inline(
                        @InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new TupleNodesFactory.GetTupleStorageNodeGen.Inlined(target);
        }

        /**
         * Holds only field accessors. All state is read from and written to the host node passed
         * as the first execute argument.
         */
        @GeneratedBy(TupleNodes.GetTupleStorage.class)
        @DenyReplace
        private static final class Inlined extends TupleNodes.GetTupleStorage {

            /**
             * Accessor for the two path bits: 0b1 for managed tuples and 0b10 for native ones.
             */
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<GetNativeTupleStorage> getNative_getNativeTupleStorage_;

            /**
             * The assert checks that the target was prepared for GetTupleStorage, so the fields
             * have the expected layout.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(GetTupleStorage.class);
                this.state_0_ = target.getState(0, 2);
                this.getNative_getNativeTupleStorage_ = target.getReference(1, GetNativeTupleStorage.class);
            }

            /**
             * arg0Value is the host node that holds this node's state. The bits are read from it
             * on each call.
             */
            @Override
            public SequenceStorage execute(Node arg0Value, Object arg1Value) {
                int state_0 = state_0_.get(arg0Value);
                if (state_0 != 0 /* is-active */) {
                    if ((state_0 & 0b1 /* is-active getManaged(PTuple) */) != 0) {
                        if ((arg1Value instanceof PTuple)) {
                            PTuple arg1Value_ = (PTuple) arg1Value;
                            return getManaged(arg1Value_);
                        }
                    }
                    // The native path also needs its child to be visible; otherwise it falls to
                    // the slow path.
                    if ((state_0 & 0b10 /* is-active getNative(PythonAbstractNativeObject, GetNativeTupleStorage) */) != 0) {
                        if ((arg1Value instanceof PythonAbstractNativeObject)) {
                            PythonAbstractNativeObject arg1Value_ = (PythonAbstractNativeObject) arg1Value;
                            {
                                GetNativeTupleStorage getNativeTupleStorage__ = (GetNativeTupleStorage) getNative_getNativeTupleStorage_.get(arg0Value);
                                if (getNativeTupleStorage__ != null) {
                                    return getNative(arg1Value_, getNativeTupleStorage__);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * PTuple needs no child, so setting the bit is enough. A native object creates a
             * GetNativeTupleStorage under the host node. Anything else, for example a list, raises
             * UnsupportedSpecializationException listing both arguments.
             */
            private SequenceStorage executeAndSpecialize(Node arg0Value, Object arg1Value) {
                int state_0 = state_0_.get(arg0Value);
                if ((arg1Value instanceof PTuple)) {
                    PTuple arg1Value_ = (PTuple) arg1Value;
                    state_0 = state_0 | 0b1 /* add-active getManaged(PTuple) */;
                    state_0_.set(arg0Value, state_0);
                    return getManaged(arg1Value_);
                }
                if ((arg1Value instanceof PythonAbstractNativeObject)) {
                    PythonAbstractNativeObject arg1Value_ = (PythonAbstractNativeObject) arg1Value;
                    // The child is inserted under the host node, because this object is not part
                    // of the tree.
                    GetNativeTupleStorage getNativeTupleStorage__ = (GetNativeTupleStorage) arg0Value.insert((GetNativeTupleStorageNodeGen.create()));
                    Objects.requireNonNull(getNativeTupleStorage__, "Specialization 'getNative(PythonAbstractNativeObject, GetNativeTupleStorage)' cache 'getNativeTupleStorage' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence makes the child's fields visible before its reference is stored in
                    // the host.
                    VarHandle.storeStoreFence();
                    getNative_getNativeTupleStorage_.set(arg0Value, getNativeTupleStorage__);
                    state_0 = state_0 | 0b10 /* add-active getNative(PythonAbstractNativeObject, GetNativeTupleStorage) */;
                    state_0_.set(arg0Value, state_0);
                    return getNative(arg1Value_, getNativeTupleStorage__);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{arg0Value, arg1Value});
            }

            /**
             * Not adoptable, because it lives only as a field accessor and never as a tree member.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

    }

    /**
     * Native tuple storage lookup with one path. It lazily installs a pointer reader and a 64-bit
     * reader and passes both to getNative.
     */
    @GeneratedBy(TupleNodes.GetNativeTupleStorage.class)
    public static final class GetNativeTupleStorageNodeGen extends GetNativeTupleStorage {

        /**
         * One bit that is set once both reader children have been installed.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private ReadPointerNode getContents_;
        @Child private ReadI64Node readI64Node_;

        private GetNativeTupleStorageNodeGen() {
        }

        @Override
        public NativeObjectSequenceStorage execute(PythonAbstractNativeObject arg0Value) {
            // Even with the bit set, both children must be non-null; otherwise the call takes the
            // slow path.
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                {
                    ReadPointerNode getContents__ = this.getContents_;
                    if (getContents__ != null) {
                        ReadI64Node readI64Node__ = this.readI64Node_;
                        if (readI64Node__ != null) {
                            return getNative(arg0Value, getContents__, readI64Node__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        /**
         * Creates and stores both readers, fencing before each store so they are fully built when
         * seen, and only then sets the bit. It runs whenever the fast path misses, and each run
         * inserts new readers.
         */
        private NativeObjectSequenceStorage executeAndSpecialize(PythonAbstractNativeObject arg0Value) {
            int state_0 = state_0_;
            ReadPointerNode getContents__ = insert((ReadPointerNodeGen.create()));
            Objects.requireNonNull(getContents__, "Specialization 'getNative(PythonAbstractNativeObject, ReadPointerNode, ReadI64Node)' cache 'getContents' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.getContents_ = getContents__;
            ReadI64Node readI64Node__ = insert((ReadI64Node.create()));
            Objects.requireNonNull(readI64Node__, "Specialization 'getNative(PythonAbstractNativeObject, ReadPointerNode, ReadI64Node)' cache 'readI64Node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.readI64Node_ = readI64Node__;
            state_0 = state_0 | 0b1 /* add-active getNative(PythonAbstractNativeObject, ReadPointerNode, ReadI64Node) */;
            state_0_ = state_0;
            return getNative(arg0Value, getContents__, readI64Node__);
        }

        @Override
        public NodeCost getCost() {
            // Only two states exist: no path active, or the single path active.
            int state_0 = state_0_;
            if (state_0 == 0 /* is-not-active */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Returns a fresh node whose readers are created on its first call.
         */
        @NeverDefault
        public static GetNativeTupleStorage create() {
            return new GetNativeTupleStorageNodeGen();
        }

    }

}
