/*
 * Builds the executable nodes behind five random-object builtins (seed, setstate, getstate, random
 * and getrandbits) and hands them out through singleton NodeFactory objects that getFactories
 * lists. Each factory's createNode checks the shape of its bindings and passes the argument reader
 * array, if any, to a static create that builds a subclass of the matching RandomBuiltins node.
 * Every subclass keeps a state_0_ bit mask of the cases it has already seen. When an active bit
 * fits the incoming values, execute takes the fast path. Otherwise it leaves compiled code, and
 * executeAndSpecialize sets the bit for the first fitting case and calls it. getCost derives the
 * node's cost from the same mask.
 */
package com.oracle.graal.python.builtins.objects.random;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.builtins.objects.random.RandomBuiltins.GetRandBitsNode;
import com.oracle.graal.python.builtins.objects.random.RandomBuiltins.GetStateNode;
import com.oracle.graal.python.builtins.objects.random.RandomBuiltins.RandomNode;
import com.oracle.graal.python.builtins.objects.random.RandomBuiltins.SeedNode;
import com.oracle.graal.python.builtins.objects.random.RandomBuiltins.SetStateNode;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.lib.PyObjectHashNode;
import com.oracle.graal.python.lib.PyObjectHashNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.truffle.PythonArithmeticTypesGen;
import com.oracle.graal.python.nodes.util.CastToJavaUnsignedLongNode;
import com.oracle.graal.python.nodes.util.CastToJavaUnsignedLongNodeGen;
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

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;

@GeneratedBy(RandomBuiltins.class)
public final class RandomBuiltinsFactory {

    /**
     * Arrays.asList over a fresh array gives a fixed-size list in the order seed, setstate,
     * getstate, random, getrandbits; each entry is that factory's single shared instance.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(new NodeFactory[] {SeedNodeFactory.getInstance(), SetStateNodeFactory.getInstance(), GetStateNodeFactory.getInstance(), RandomNodeFactory.getInstance(), GetRandBitsNodeFactory.getInstance()});
    }

    /**
     * Creates SeedNode instances; the class keeps one instance and makes no other, since its
     * constructor is private.
     */
    @GeneratedBy(RandomBuiltins.SeedNode.class)
    public static final class SeedNodeFactory implements NodeFactory<SeedNode> {

        private static final SeedNodeFactory SEED_NODE_FACTORY_INSTANCE = new SeedNodeFactory();

        private SeedNodeFactory() {
        }

        @Override
        public SeedNode createNode(Object... bindings) {
            // Exactly one binding is accepted, and it must be a ReadArgumentNode array or null; a
            // null array reaches the constructor, which then leaves both reader fields null.
            if (bindings.length == 1) {
                if (bindings[0] == null || bindings[0] instanceof ReadArgumentNode[]) {
                    return create((ReadArgumentNode[]) bindings[0]);
                }
            }
            // Any other binding count or type, for example two bindings or a single String, ends
            // here instead of building a node.
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<SeedNode> getNodeClass() {
            return SeedNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two readers, matching arguments0_ for the PRandom receiver and arguments1_ for the
            // seed value that execute evaluates in that order.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single creation signature is offered: one array of argument readers, the same
            // shape createNode checks for.
            return Arrays.asList(
                    Arrays.asList(
                            ReadArgumentNode[].class));
        }

        public static NodeFactory<SeedNode> getInstance() {
            return SEED_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SeedNode create(ReadArgumentNode[] arguments) {
            return new SeedNodeGen(arguments);
        }

        /**
         * Dispatches seed calls among four cases (None, implicit long, PInt and any other
         * non-integer value) and remembers in state_0_ which of them have occurred.
         */
        @GeneratedBy(SeedNode.class)
        public static final class SeedNodeGen extends SeedNode {

            /**
             * The updater targets seedGeneric_state_0_ inside SeedGenericData, found through that
             * class's own lookup_ so the private field can be reached from here.
             */
            private static final InlineSupport.StateField SEED_GENERIC__SEED_NODE_SEED_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(SeedNodeGen.SeedGenericData.lookup_(), "seedGeneric_state_0_");
            /**
             * One static hash node is shared by every SeedNodeGen; its per-node data lives in a
             * SeedGenericData instance: 7 bits of seedGeneric_state_0_ starting at bit 0 plus
             * three Node reference fields. Which instance's fields are used depends on the
             * inlining target passed at each call, which is why seedGeneric receives the cached
             * SeedGenericData as target.
             */
            private static final PyObjectHashNode INLINED_SEED_GENERIC_HASH_ = PyObjectHashNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectHashNode.class, new InlineSupport.InlinableField[] {SeedNodeGen.SEED_GENERIC__SEED_NODE_SEED_GENERIC_STATE_0_UPDATER.subUpdater(0, 7), InlineSupport.ReferenceField.create(SeedNodeGen.SeedGenericData.lookup_(), "seedGeneric_hash__field1_", Node.class), InlineSupport.ReferenceField.create(SeedNodeGen.SeedGenericData.lookup_(), "seedGeneric_hash__field2_", Node.class), InlineSupport.ReferenceField.create(SeedNodeGen.SeedGenericData.lookup_(), "seedGeneric_hash__field3_", Node.class)}));
            /**
             * Bits 0 to 3 mark seedNone, seedLong, seedBigInteger and seedGeneric as active, and
             * bits 4 to 6 hold the implicit-long cast code. Example: a first call whose cast code
             * is 2 stores (2 << 4) | 0b10 = 0b0100010 = 34.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Null until seedGeneric is first chosen; after that it holds the node whose fields
             * back the inlined hash node.
             */
            @Node.Child private SeedGenericData seedGeneric_cache;
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;

            /**
             * Copies the first two readers; a null or shorter array leaves the missing reader
             * fields null.
             */
            private SeedNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Reading the field once into a local means every check in this call sees the same
                // mask even if another call updates it meanwhile.
                int state_0 = state_0_;
                // Both arguments are evaluated before any dispatch, so each reader runs once per
                // call; the slow path is handed these values rather than the readers.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // Only a PRandom receiver can match any case, so any other receiver, or a mask
                // with no case bits, goes straight to the slow path.
                if ((state_0 & 0b1111) != 0 /* is-active seedNone(PRandom, PNone) || seedLong(PRandom, long) || seedBigInteger(PRandom, PInt) || seedGeneric(VirtualFrame, PRandom, Object, Node, PyObjectHashNode) */ && arguments0Value_ instanceof PRandom) {
                    PRandom arguments0Value__ = (PRandom) arguments0Value_;
                    // The cases are tested in the same order executeAndSpecialize picks them:
                    // None, implicit long, PInt, then generic.
                    if ((state_0 & 0b1) != 0 /* is-active seedNone(PRandom, PNone) */ && arguments1Value_ instanceof PNone) {
                        PNone arguments1Value__ = (PNone) arguments1Value_;
                        return seedNone(arguments0Value__, arguments1Value__);
                    }
                    // The cast code kept in bits 4 to 6 is handed to isImplicitLong and
                    // asImplicitLong; a value those calls reject falls to the slow path, which ORs
                    // the new value's code into the same bits.
                    if ((state_0 & 0b10) != 0 /* is-active seedLong(PRandom, long) */ && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b1110000) >>> 4, arguments1Value_)) {
                        long arguments1Value__ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b1110000) >>> 4, arguments1Value_);
                        return seedLong(arguments0Value__, arguments1Value__);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active seedBigInteger(PRandom, PInt) */ && arguments1Value_ instanceof PInt) {
                        PInt arguments1Value__ = (PInt) arguments1Value_;
                        return seedBigInteger(arguments0Value__, arguments1Value__);
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active seedGeneric(VirtualFrame, PRandom, Object, Node, PyObjectHashNode) */) {
                        SeedGenericData s3_ = this.seedGeneric_cache;
                        // The cache is checked as well as bit 3, and the guard is tested again
                        // because the bit alone does not tell which values this case fits.
                        if (s3_ != null) {
                            if (!PGuards.canBeInteger(arguments1Value_) && !PGuards.isPNone(arguments1Value_)) {
                                // The SeedGenericData node is the inlining target, so the shared
                                // hash node reads and writes this node's own fields.
                                Node inliningTarget__ = (Node) s3_;
                                return seedGeneric(frameValue, arguments0Value__, arguments1Value_, inliningTarget__, INLINED_SEED_GENERIC_HASH_);
                            }
                        }
                    }
                }
                // Reaching this point means no active case fit; transferring to the interpreter
                // and invalidating drops compiled code because the mask is about to change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_);
            }

            /**
             * Tries the cases in a fixed order and ORs the first fitting one's bit into state_0_
             * before calling it; earlier bits stay set. Example: seed(None) then seed(5) first
             * sets bit 0, then adds bit 1 with its cast code, and the node turns polymorphic.
             */
            private PNone executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PRandom) {
                    PRandom arguments0Value_ = (PRandom) arguments0Value;
                    if (arguments1Value instanceof PNone) {
                        PNone arguments1Value_ = (PNone) arguments1Value;
                        state_0 = state_0 | 0b1 /* add-active seedNone(PRandom, PNone) */;
                        state_0_ = state_0;
                        return seedNone(arguments0Value_, arguments1Value_);
                    }
                    int longCast1;
                    // specializeImplicitLong yields 0 when the value cannot be widened to long;
                    // any other result is the cast code later used to convert it.
                    if ((longCast1 = PythonArithmeticTypesGen.specializeImplicitLong(arguments1Value)) != 0) {
                        long arguments1Value_1 = PythonArithmeticTypesGen.asImplicitLong(longCast1, arguments1Value);
                        // The cast code is shifted into bits 4 to 6 and bit 1 is set, so the fast
                        // path can convert later values the same way.
                        state_0 = state_0 | (longCast1 << 4) | 0b10 /* add-active seedLong(PRandom, long) */;
                        state_0_ = state_0;
                        return seedLong(arguments0Value_, arguments1Value_1);
                    }
                    // Only tried after the implicit-long check failed, so a value that both checks
                    // accept is seeded as a long.
                    if (arguments1Value instanceof PInt) {
                        PInt arguments1Value_1 = (PInt) arguments1Value;
                        state_0 = state_0 | 0b100 /* add-active seedBigInteger(PRandom, PInt) */;
                        state_0_ = state_0;
                        return seedBigInteger(arguments0Value_, arguments1Value_1);
                    }
                    Node inliningTarget__ = null;
                    // This guard admits values that are neither integer-like nor None, such as a
                    // string; integer-like values that failed the long and PInt checks fall
                    // through to the exception below.
                    if (!PGuards.canBeInteger(arguments1Value) && !PGuards.isPNone(arguments1Value)) {
                        // insert adopts the new node as a child of this node, so its child fields
                        // belong to the tree before the hash node uses them.
                        SeedGenericData s3_ = this.insert(new SeedGenericData());
                        inliningTarget__ = (Node) s3_;
                        // The fence makes the new node's fields visible before it is published in
                        // seedGeneric_cache, and the mask bit is written only after that, so a
                        // reader that sees bit 3 finds a finished node or null.
                        VarHandle.storeStoreFence();
                        this.seedGeneric_cache = s3_;
                        state_0 = state_0 | 0b1000 /* add-active seedGeneric(VirtualFrame, PRandom, Object, Node, PyObjectHashNode) */;
                        state_0_ = state_0;
                        return seedGeneric(frameValue, arguments0Value_, arguments1Value, inliningTarget__, INLINED_SEED_GENERIC_HASH_);
                    }
                }
                // Reached for a receiver that is not PRandom, or for a second value that
                // canBeInteger accepts yet neither the implicit-long nor the PInt check matched.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if (Integer.bitCount(state_0 & 0b1111) == 1 /* is-single-active seedNone(PRandom, PNone) || seedLong(PRandom, long) || seedBigInteger(PRandom, PInt) || seedGeneric(VirtualFrame, PRandom, Object, Node, PyObjectHashNode) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Holds the state of the inlined hash node for seedGeneric; being a Node lets its
             * child fields be adopted, and DenyReplace keeps it from being replaced in the tree.
             */
            @GeneratedBy(SeedNode.class)
            @DenyReplace
            private static final class SeedGenericData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * These fields are read and written through the InlineSupport updaters built
                 * above, not by their names.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int seedGeneric_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seedGeneric_hash__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seedGeneric_hash__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seedGeneric_hash__field3_;

                SeedGenericData() {
                }

                @Override
                public NodeCost getCost() {
                    // NONE keeps this holder node from adding to the cost of the tree.
                    return NodeCost.NONE;
                }

                /**
                 * Gives StateField and ReferenceField private access to this class's fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }
    }

    /**
     * Creates SetStateNode instances from a single shared factory instance.
     */
    @GeneratedBy(SetStateNode.class)
    public static final class SetStateNodeFactory implements NodeFactory<SetStateNode> {

        private static final SetStateNodeFactory SET_STATE_NODE_FACTORY_INSTANCE = new SetStateNodeFactory();

        private SetStateNodeFactory() {
        }

        @Override
        public SetStateNode createNode(Object... bindings) {
            // Same binding rule as the seed factory: one ReadArgumentNode array or null, anything
            // else is refused.
            if (bindings.length == 1) {
                if (bindings[0] == null || bindings[0] instanceof ReadArgumentNode[]) {
                    return create((ReadArgumentNode[]) bindings[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<SetStateNode> getNodeClass() {
            return SetStateNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            ReadArgumentNode[].class));
        }

        public static NodeFactory<SetStateNode> getInstance() {
            return SET_STATE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SetStateNode create(ReadArgumentNode[] arguments) {
            return new SetStateNodeGen(arguments);
        }

        /**
         * Dispatches setstate between a (PRandom, PTuple) case that uses two inlined helper nodes
         * and a catch-all (Object, Object) case.
         */
        @GeneratedBy(SetStateNode.class)
        public static final class SetStateNodeGen extends SetStateNode {

            /**
             * state_0_ is shared by three users: bits 0 and 1 are this node's cases, bits 2 to 8
             * belong to the inlined GetObjectArrayNode via subUpdater(2, 7), and bits 9 to 15
             * belong to the cast node via subUpdater(9, 7), so the ranges never overlap.
             */
            private static final InlineSupport.StateField STATE_0_SetStateNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The array node's data lives on this node: its state bits plus the two fields
             * setstate_getObjectArrayNode__field1_ and field2_.
             */
            private static final SequenceNodes.GetObjectArrayNode INLINED_SETSTATE_GET_OBJECT_ARRAY_NODE_ = SequenceNodesFactory.GetObjectArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.GetObjectArrayNode.class, new InlineSupport.InlinableField[] {SetStateNodeGen.STATE_0_SetStateNode_UPDATER.subUpdater(2, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setstate_getObjectArrayNode__field1_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setstate_getObjectArrayNode__field2_", Node.class)}));
            /**
             * The cast node's data lives in setstate_castNode__field1_ plus its slice of state_0_.
             */
            private static final CastToJavaUnsignedLongNode INLINED_SETSTATE_CAST_NODE_ = CastToJavaUnsignedLongNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaUnsignedLongNode.class, new InlineSupport.InlinableField[] {SetStateNodeGen.STATE_0_SetStateNode_UPDATER.subUpdater(9, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setstate_castNode__field1_", Node.class)}));
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object setstate_getObjectArrayNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setstate_getObjectArrayNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setstate_castNode__field1_;

            /**
             * Copies the first two readers; a null or shorter array leaves the missing ones null.
             */
            private SetStateNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            // The generic setstate applies unless the (PRandom, PTuple) specialization is not yet active and would match.
            private boolean fallbackGuard_(int state_0, Object arguments0Value, Object arguments1Value) {
                // Example: with mask 0 and arguments (PRandom, PTuple) this returns false, so the
                // catch-all is not chosen for them; once bit 0 is set it returns true, but execute
                // has already sent such pairs to the tuple case.
                if ((state_0 & 0b1) == 0 && arguments0Value instanceof PRandom && arguments1Value instanceof PTuple) {
                    return false;
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // Only bits 0 and 1 are tested here; the higher bits belong to the inlined nodes
                // and say nothing about which case is active.
                if ((state_0 & 0b11) != 0 /* is-active setstate(PRandom, PTuple, Node, GetObjectArrayNode, CastToJavaUnsignedLongNode) || setstate(Object, Object) */) {
                    if ((state_0 & 0b1) != 0 /* is-active setstate(PRandom, PTuple, Node, GetObjectArrayNode, CastToJavaUnsignedLongNode) */ && arguments0Value_ instanceof PRandom) {
                        PRandom arguments0Value__ = (PRandom) arguments0Value_;
                        if (arguments1Value_ instanceof PTuple) {
                            PTuple arguments1Value__ = (PTuple) arguments1Value_;
                            // This node is the inlining target because the helper nodes' fields
                            // are declared on it.
                            Node inliningTarget__ = this;
                            return setstate(arguments0Value__, arguments1Value__, inliningTarget__, INLINED_SETSTATE_GET_OBJECT_ARRAY_NODE_, INLINED_SETSTATE_CAST_NODE_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active setstate(Object, Object) */ && fallbackGuard_(state_0, arguments0Value_, arguments1Value_)) {
                        return setstate(arguments0Value_, arguments1Value_);
                    }
                }
                // No active case fit these values, so compiled code is dropped before the mask
                // changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            /**
             * This slow path never throws: every pair that is not (PRandom, PTuple) activates the
             * catch-all case, so after at most two calls both bits can be set.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments0Value instanceof PRandom) {
                    PRandom arguments0Value_ = (PRandom) arguments0Value;
                    if (arguments1Value instanceof PTuple) {
                        PTuple arguments1Value_ = (PTuple) arguments1Value;
                        inliningTarget__ = this;
                        state_0 = state_0 | 0b1 /* add-active setstate(PRandom, PTuple, Node, GetObjectArrayNode, CastToJavaUnsignedLongNode) */;
                        state_0_ = state_0;
                        return setstate(arguments0Value_, arguments1Value_, inliningTarget__, INLINED_SETSTATE_GET_OBJECT_ARRAY_NODE_, INLINED_SETSTATE_CAST_NODE_);
                    }
                }
                // Reached for any receiver or second value that is not a PRandom with a PTuple,
                // for example a PRandom with a list.
                state_0 = state_0 | 0b10 /* add-active setstate(Object, Object) */;
                state_0_ = state_0;
                return setstate(arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if (Integer.bitCount(state_0 & 0b11) == 1 /* is-single-active setstate(PRandom, PTuple, Node, GetObjectArrayNode, CastToJavaUnsignedLongNode) || setstate(Object, Object) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * Creates GetStateNode instances from a single shared factory instance.
     */
    @GeneratedBy(GetStateNode.class)
    public static final class GetStateNodeFactory implements NodeFactory<GetStateNode> {

        private static final GetStateNodeFactory GET_STATE_NODE_FACTORY_INSTANCE = new GetStateNodeFactory();

        private GetStateNodeFactory() {
        }

        @Override
        public GetStateNode createNode(Object... bindings) {
            // One ReadArgumentNode array or null is accepted; any other binding shape is refused.
            if (bindings.length == 1) {
                if (bindings[0] == null || bindings[0] instanceof ReadArgumentNode[]) {
                    return create((ReadArgumentNode[]) bindings[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<GetStateNode> getNodeClass() {
            return GetStateNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One reader only, for the PRandom whose state is read.
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            ReadArgumentNode[].class));
        }

        public static NodeFactory<GetStateNode> getInstance() {
            return GET_STATE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetStateNode create(ReadArgumentNode[] arguments) {
            return new GetStateNodeGen(arguments);
        }

        /**
         * A single-case node: getstate on a PRandom; any other receiver raises an exception.
         */
        @GeneratedBy(GetStateNode.class)
        public static final class GetStateNodeGen extends GetStateNode {

            /**
             * Only bit 0 is ever set, marking that a PRandom has been seen.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private ReadArgumentNode arguments0_;

            private GetStateNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                // With a single case, any nonzero mask means that case is active.
                if (state_0 != 0 /* is-active */ && arguments0Value_ instanceof PRandom) {
                    PRandom arguments0Value__ = (PRandom) arguments0Value_;
                    return getstate(arguments0Value__);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_);
            }

            /**
             * A non-PRandom receiver leaves the mask unchanged and raises an exception listing the
             * reader and the value.
             */
            private PTuple executeAndSpecialize(Object arguments0Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PRandom) {
                    PRandom arguments0Value_ = (PRandom) arguments0Value;
                    state_0 = state_0 | 0b1 /* add-active getstate(PRandom) */;
                    state_0_ = state_0;
                    return getstate(arguments0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Since only bit 0 exists, the mask is 0 (UNINITIALIZED) or 1 (MONOMORPHIC).
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if (state_0 == 0b1 /* is-only-active getstate(PRandom) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    /**
     * Creates RandomNode instances from a single shared factory instance.
     */
    @GeneratedBy(RandomNode.class)
    public static final class RandomNodeFactory implements NodeFactory<RandomNode> {

        private static final RandomNodeFactory RANDOM_NODE_FACTORY_INSTANCE = new RandomNodeFactory();

        private RandomNodeFactory() {
        }

        @Override
        public RandomNode createNode(Object... bindings) {
            // One ReadArgumentNode array or null is accepted; any other binding shape is refused.
            if (bindings.length == 1) {
                if (bindings[0] == null || bindings[0] instanceof ReadArgumentNode[]) {
                    return create((ReadArgumentNode[]) bindings[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<RandomNode> getNodeClass() {
            return RandomNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One reader only, for the PRandom that supplies the number.
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            ReadArgumentNode[].class));
        }

        public static NodeFactory<RandomNode> getInstance() {
            return RANDOM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static RandomNode create(ReadArgumentNode[] arguments) {
            return new RandomNodeGen(arguments);
        }

        /**
         * A single-case node: random on a PRandom, whose double result execute boxes as an Object.
         */
        @GeneratedBy(RandomNode.class)
        public static final class RandomNodeGen extends RandomNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private ReadArgumentNode arguments0_;

            private RandomNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                // Any nonzero mask means the only case is active; the receiver type is still
                // checked on each call.
                if (state_0 != 0 /* is-active */ && arguments0Value_ instanceof PRandom) {
                    PRandom arguments0Value__ = (PRandom) arguments0Value_;
                    return random(arguments0Value__);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_);
            }

            /**
             * A non-PRandom receiver leaves the mask at 0 and raises an exception naming the
             * reader and value.
             */
            private double executeAndSpecialize(Object arguments0Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PRandom) {
                    PRandom arguments0Value_ = (PRandom) arguments0Value;
                    state_0 = state_0 | 0b1 /* add-active random(PRandom) */;
                    state_0_ = state_0;
                    return random(arguments0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // The mask is either 0 or 1, so POLYMORPHIC is never returned in practice.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if (state_0 == 0b1 /* is-only-active random(PRandom) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    /**
     * Creates GetRandBitsNode instances; unlike the other nodes it has no reader children and
     * receives its two values as parameters.
     */
    @GeneratedBy(GetRandBitsNode.class)
    public static final class GetRandBitsNodeFactory implements NodeFactory<GetRandBitsNode> {

        private static final GetRandBitsNodeFactory GET_RAND_BITS_NODE_FACTORY_INSTANCE = new GetRandBitsNodeFactory();

        private GetRandBitsNodeFactory() {
        }

        @Override
        public GetRandBitsNode createNode(Object... bindings) {
            // Only an empty binding list is accepted, since create takes no arguments.
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<GetRandBitsNode> getNodeClass() {
            return GetRandBitsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two plain Node entries stand for the receiver and bit count, which reach the node as
            // parameters of executeWithoutClinic rather than through readers.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The only creation signature takes no arguments.
            return Arrays.asList(
                    Arrays.asList(
                    ));
        }

        public static NodeFactory<GetRandBitsNode> getInstance() {
            return GET_RAND_BITS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetRandBitsNode create() {
            return new GetRandBitsNodeGen();
        }

        @GeneratedBy(GetRandBitsNode.class)
        public static final class GetRandBitsNodeGen extends GetRandBitsNode {

            /**
             * Bits 0 to 5 mark the cases for a bit count k: k < 0, k == 0, 1 to 31, exactly 32, 33
             * to 63 and 64 or more.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private GetRandBitsNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // The receiver must be PRandom and the count a boxed Integer; a Long or PInt count
                // never takes the fast path.
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PRandom) {
                    PRandom arg0Value_ = (PRandom) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        if ((state_0 & 0b1) != 0 /* is-active negative(PRandom, int) */ && (arg1Value_ < 0)) {
                            return negative(arg0Value_, arg1Value_);
                        }
                        if ((state_0 & 0b10) != 0 /* is-active zero(PRandom, int) */ && (arg1Value_ == 0)) {
                            return zero(arg0Value_, arg1Value_);
                        }
                        if ((state_0 & 0b100) != 0 /* is-active genInt(PRandom, int) */ && (arg1Value_ >= 1 && arg1Value_ <= 31)) {
                            return genInt(arg0Value_, arg1Value_);
                        }
                        if ((state_0 & 0b1000) != 0 /* is-active gen32Bits(PRandom, int) */ && (arg1Value_ == 32)) {
                            return gen32Bits(arg0Value_, arg1Value_);
                        }
                        if ((state_0 & 0b10000) != 0 /* is-active genLong(PRandom, int) */ && (arg1Value_ >= 33 && arg1Value_ <= 63)) {
                            return genLong(arg0Value_, arg1Value_);
                        }
                        if ((state_0 & 0b100000) != 0 /* is-active genBigInteger(PRandom, int) */ && (arg1Value_ >= 64)) {
                            return genBigInteger(arg0Value_, arg1Value_);
                        }
                    }
                }
                // Either the count's case bit is not yet set or the types did not fit; the slow
                // path sets the bit or raises an exception.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Picks the case by the count's range and sets its bit. Example: counts 5 then 100 set
             * bits 2 and 5, making the mask 0b100100.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PRandom) {
                    PRandom arg0Value_ = (PRandom) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        if ((arg1Value_ < 0)) {
                            state_0 = state_0 | 0b1 /* add-active negative(PRandom, int) */;
                            state_0_ = state_0;
                            return negative(arg0Value_, arg1Value_);
                        }
                        if ((arg1Value_ == 0)) {
                            state_0 = state_0 | 0b10 /* add-active zero(PRandom, int) */;
                            state_0_ = state_0;
                            return zero(arg0Value_, arg1Value_);
                        }
                        if ((arg1Value_ >= 1 && arg1Value_ <= 31)) {
                            state_0 = state_0 | 0b100 /* add-active genInt(PRandom, int) */;
                            state_0_ = state_0;
                            return genInt(arg0Value_, arg1Value_);
                        }
                        if ((arg1Value_ == 32)) {
                            state_0 = state_0 | 0b1000 /* add-active gen32Bits(PRandom, int) */;
                            state_0_ = state_0;
                            return gen32Bits(arg0Value_, arg1Value_);
                        }
                        if ((arg1Value_ >= 33 && arg1Value_ <= 63)) {
                            state_0 = state_0 | 0b10000 /* add-active genLong(PRandom, int) */;
                            state_0_ = state_0;
                            return genLong(arg0Value_, arg1Value_);
                        }
                        if ((arg1Value_ >= 64)) {
                            state_0 = state_0 | 0b100000 /* add-active genBigInteger(PRandom, int) */;
                            state_0_ = state_0;
                            return genBigInteger(arg0Value_, arg1Value_);
                        }
                    }
                }
                // The node list holds nulls because this node has no reader children to report.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // state_0 & (state_0 - 1) clears the lowest set bit, so the result is 0 only
                    // when one bit is set. Example: 0b100 gives 0b100 & 0b011 = 0, while 0b110
                    // gives 0b100, which is POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active negative(PRandom, int) || zero(PRandom, int) || genInt(PRandom, int) || gen32Bits(PRandom, int) || genLong(PRandom, int) || genBigInteger(PRandom, int) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

}
