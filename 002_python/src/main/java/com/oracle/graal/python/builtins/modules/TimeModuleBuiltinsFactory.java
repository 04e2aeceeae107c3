/*
 * Supplies the node factories and specializing node classes behind the time module's builtins,
 * twenty of which getFactories hands out as shared singleton factories. Each factory builds its
 * node either from an array of argument readers or with no arguments at all, and reports the child
 * and constructor signatures the builtin machinery checks. Each node keeps an int of state bits
 * marking which specializations have been activated; its execute method runs the first active one
 * whose guards match, and otherwise drops to the interpreter and calls executeAndSpecialize. That
 * method creates the needed cached child nodes, publishes them, sets the bit and runs the
 * specialization. ToLongTimeNodeGen is an inlined helper whose state lives in bit ranges and
 * reference fields borrowed from the host nodes that embed it.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.modules.TimeModuleBuiltins.ASCTimeNode;
import com.oracle.graal.python.builtins.modules.TimeModuleBuiltins.CTimeNode;
import com.oracle.graal.python.builtins.modules.TimeModuleBuiltins.GetClockInfoNode;
import com.oracle.graal.python.builtins.modules.TimeModuleBuiltins.MkTimeNode;
import com.oracle.graal.python.builtins.modules.TimeModuleBuiltins.ProcessTimeNode;
import com.oracle.graal.python.builtins.modules.TimeModuleBuiltins.ProcessTimeNsNode;
import com.oracle.graal.python.builtins.modules.TimeModuleBuiltins.PythonGMTimeNode;
import com.oracle.graal.python.builtins.modules.TimeModuleBuiltins.PythonLocalTimeNode;
import com.oracle.graal.python.builtins.modules.TimeModuleBuiltins.PythonMonotonicNode;
import com.oracle.graal.python.builtins.modules.TimeModuleBuiltins.PythonMonotonicNsNode;
import com.oracle.graal.python.builtins.modules.TimeModuleBuiltins.PythonPerfCounterNode;
import com.oracle.graal.python.builtins.modules.TimeModuleBuiltins.PythonPerfCounterNsNode;
import com.oracle.graal.python.builtins.modules.TimeModuleBuiltins.PythonTimeNode;
import com.oracle.graal.python.builtins.modules.TimeModuleBuiltins.PythonTimeNsNode;
import com.oracle.graal.python.builtins.modules.TimeModuleBuiltins.SleepNode;
import com.oracle.graal.python.builtins.modules.TimeModuleBuiltins.StrfTimeNode;
import com.oracle.graal.python.builtins.modules.TimeModuleBuiltins.StrptimeNode;
import com.oracle.graal.python.builtins.modules.TimeModuleBuiltins.ThreadTimeNode;
import com.oracle.graal.python.builtins.modules.TimeModuleBuiltins.ThreadTimeNsNode;
import com.oracle.graal.python.builtins.modules.TimeModuleBuiltins.ToLongTime;
import com.oracle.graal.python.builtins.modules.TimeModuleBuiltins.TzSetNode;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes.GetObjectArrayNode;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory.GetObjectArrayNodeGen;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes.GetInternalObjectArrayNode;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory.GetInternalObjectArrayNodeGen;
import com.oracle.graal.python.builtins.objects.module.PythonModule;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.lib.PyFloatAsDoubleNode;
import com.oracle.graal.python.lib.PyFloatAsDoubleNodeGen;
import com.oracle.graal.python.lib.PyImportImport;
import com.oracle.graal.python.lib.PyImportImportNodeGen;
import com.oracle.graal.python.lib.PyLongAsLongNode;
import com.oracle.graal.python.lib.PyLongAsLongNodeGen;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromDynamicObjectNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.truffle.PythonArithmeticTypesGen;
import com.oracle.graal.python.nodes.util.CastToJavaDoubleNode;
import com.oracle.graal.python.nodes.util.CastToJavaDoubleNodeGen;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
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
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleString.ByteIndexOfCodePointNode;
import com.oracle.truffle.api.strings.TruffleString.EqualNode;
import com.oracle.truffle.api.strings.TruffleString.FromJavaStringNode;
import com.oracle.truffle.api.strings.TruffleString.ToJavaStringNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(TimeModuleBuiltins.class)
public final class TimeModuleBuiltinsFactory {

    /**
     * Resolved once for the whole class and shared by the sleep node, which makes cached and
     * uncached DynamicObjectLibrary instances for the module it receives, and by the clock-info
     * node, which makes a dispatched one with a limit of one. Keeping a single resolved factory
     * avoids repeating the library lookup each time a node specializes.
     */
    private static final LibraryFactory<DynamicObjectLibrary> DYNAMIC_OBJECT_LIBRARY_ = LibraryFactory.resolve(DynamicObjectLibrary.class);

    /**
     * Builds a new fixed-size list on each call from the twenty factory singletons, in a fixed
     * order. Some of the getInstance methods are package-private, yet their factories still reach
     * outside callers through this list. The list holds factories, not nodes, so each node the
     * caller later creates from them is a separate instance with its own state.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(PythonGMTimeNodeFactory.getInstance(), TzSetNodeFactory.getInstance(), PythonLocalTimeNodeFactory.getInstance(), PythonTimeNodeFactory.getInstance(), PythonTimeNsNodeFactory.getInstance(), PythonMonotonicNodeFactory.getInstance(), PythonMonotonicNsNodeFactory.getInstance(), PythonPerfCounterNodeFactory.getInstance(), PythonPerfCounterNsNodeFactory.getInstance(), ProcessTimeNodeFactory.getInstance(), ProcessTimeNsNodeFactory.getInstance(), ThreadTimeNodeFactory.getInstance(), ThreadTimeNsNodeFactory.getInstance(), SleepNodeFactory.getInstance(), StrfTimeNodeFactory.getInstance(), MkTimeNodeFactory.getInstance(), CTimeNodeFactory.getInstance(), ASCTimeNodeFactory.getInstance(), GetClockInfoNodeFactory.getInstance(), StrptimeNodeFactory.getInstance());
    }

    /**
     * Holds the inlined form of ToLongTime. A host calls inline to get an instance bound to five
     * of its own state bits and two of its own Node reference fields. The instance then reads and
     * writes those host fields on every call, so a single static instance per host class can serve
     * every node of that class without sharing data between them.
     */
    @GeneratedBy(TimeModuleBuiltins.ToLongTime.class)
    protected static final class ToLongTimeNodeGen {

        /**
         * Field updater for the state word inside ObjectData. Its bits are split below: bit 0 for
         * the raise node used by doObject, bits 1 to 17 for the double cast, and bits 18 to 24 for
         * the long conversion. ObjectData exists only after doObject activates, so these bits cost
         * nothing to hosts that never need that path.
         */
        private static final StateField OBJECT__TO_LONG_TIME_OBJECT_STATE_0_UPDATER = StateField.create(ObjectData.lookup_(), "object_state_0_");

        /**
         * The required-field annotations describe the slot a host must give: a five-bit state
         * range followed by two Node references. The host's InlineTarget must list them in exactly
         * this order, because the constructor fetches them by position, the state at index 0 and
         * the references at indexes 1 and 2. Any change to the count or order here has to be made
         * in every host that calls inline.
         */
        @NeverDefault
        public static ToLongTime inline(@RequiredField(value = StateField.class, bits = 5) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Works entirely through the host node passed as arg0Value: the state bits and cached
         * nodes are read from and written to that node's fields, never to fields of this object.
         * This object only holds the field accessors and the inlined sub-nodes built from them,
         * all final after construction, which is why it can be shared.
         */
        @GeneratedBy(TimeModuleBuiltins.ToLongTime.class)
        @DenyReplace
        private static final class Inlined extends ToLongTime {

            /**
             * The host's five bits. Bits 0 to 3 flag doNone, doLong, doDouble and doObject; bit 4
             * belongs to the lazy raise node shared by doLong and doDouble.
             */
            private final StateField state_0_;
            /**
             * Host reference slot 1, handed to the lazy raise node so that node can create its
             * real raise node there on first use.
             */
            private final ReferenceField<Node> raiseNode_field1_;
            /**
             * Host reference slot 2, holding the ObjectData created when doObject first activates;
             * null until then, and tested for null before every use.
             */
            private final ReferenceField<ObjectData> object_cache;

            /**
             * Raise helper shared by doLong and doDouble; its one state bit is host bit 4 and its
             * node lives in host slot 1.
             */
            private final PRaiseNode.Lazy raiseNode;
            /**
             * The raise, cast and long-conversion helpers of doObject are bound to ObjectData
             * fields rather than host fields, so a host that never reaches doObject carries none
             * of their state or child nodes.
             */
            private final PRaiseNode.Lazy object_raiseNode_;
            private final CastToJavaDoubleNode object_castToDouble_;
            private final PyLongAsLongNode object_asLongNode_;

            private Inlined(InlineTarget target) {
                // Rejects a target meant for another node type; this check runs only when
                // assertions are enabled, so a wrong target otherwise shows up later as field
                // access errors.
                assert target.getTargetClass().isAssignableFrom(ToLongTime.class);
                // getState(0, 5) claims the first required field with its five bits; the two
                // reference fields follow at indexes 1 and 2, matching the annotation order on
                // inline.
                this.state_0_ = (StateField) target.getState(0, 5);
                this.raiseNode_field1_ = target.getReference(1, Node.class);
                this.object_cache = target.getReference(2, ObjectData.class);
                // subUpdater(4, 1) gives the raise node the top bit of the five, leaving bits 0 to
                // 3 to the specialization flags that execute and executeAndSpecialize test and
                // set.
                this.raiseNode = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PRaiseNode.Lazy.class, this.state_0_.subUpdater(4, 1), raiseNode_field1_));
                // The doObject helpers are bound through ObjectData's own lookup, not the host's,
                // so each host reaches them only by way of the ObjectData stored in its slot 2,
                // which is passed to doObject as the inlining node.
                this.object_raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PRaiseNode.Lazy.class, ToLongTimeNodeGen.OBJECT__TO_LONG_TIME_OBJECT_STATE_0_UPDATER.subUpdater(0, 1), ReferenceField.create(ObjectData.lookup_(), "object_raiseNode__field1_", Node.class)));
                // Bits 1 to 17 of the ObjectData state word, seventeen bits, go to the double cast
                // together with three Node slots of its own.
                this.object_castToDouble_ = CastToJavaDoubleNodeGen.inline(InlineTarget.create(CastToJavaDoubleNode.class, ToLongTimeNodeGen.OBJECT__TO_LONG_TIME_OBJECT_STATE_0_UPDATER.subUpdater(1, 17), ReferenceField.create(ObjectData.lookup_(), "object_castToDouble__field1_", Node.class), ReferenceField.create(ObjectData.lookup_(), "object_castToDouble__field2_", Node.class),
                                ReferenceField.create(ObjectData.lookup_(), "object_castToDouble__field3_", Node.class)));
                // Bits 18 to 24 go to the long conversion with two slots; adding up, 1 + 17 + 7 =
                // 25 bits of ObjectData's word are in use.
                this.object_asLongNode_ = PyLongAsLongNodeGen.inline(InlineTarget.create(PyLongAsLongNode.class, ToLongTimeNodeGen.OBJECT__TO_LONG_TIME_OBJECT_STATE_0_UPDATER.subUpdater(18, 7), ReferenceField.create(ObjectData.lookup_(), "object_asLongNode__field1_", Node.class), ReferenceField.create(ObjectData.lookup_(), "object_asLongNode__field2_", Node.class)));
            }

            /**
             * Fast path: reads the host's bits and tries the active specializations in the order
             * executeAndSpecialize activates them, None, boxed Long, boxed Double, then any value
             * PGuards.isPNone rejects. Because doObject's only guard is that isPNone test, a
             * number can land there when its own flag is still clear. Example: a host whose first
             * value was a string has state 0b1000; a later 5L finds bit 1 clear, skips doLong, and
             * is handled by doObject.
             */
            @Override
            public long execute(VirtualFrame frameValue, Node arg0Value, Object arg1Value) {
                int state_0 = state_0_.get(arg0Value);
                if ((state_0 & 0b1111) != 0/* is-active doNone(Node, PNone) || doLong(Node, long, PRaiseNode.Lazy) || doDouble(Node, double, PRaiseNode.Lazy) || doObject(VirtualFrame, ...) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doNone(Node, PNone) */ && arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        return ToLongTime.doNone(frameValue, arg0Value, arg1Value_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doLong(Node, long, PRaiseNode.Lazy) */ && arg1Value instanceof Long) {
                        long arg1Value_ = (long) arg1Value;
                        return ToLongTime.doLong(arg0Value, arg1Value_, raiseNode);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doDouble(Node, double, PRaiseNode.Lazy) */ && arg1Value instanceof Double) {
                        double arg1Value_ = (double) arg1Value;
                        return ToLongTime.doDouble(arg0Value, arg1Value_, raiseNode);
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doObject(VirtualFrame, ...) */) {
                        // The ObjectData slot is read and null-checked before use because the slot
                        // and the flag are written separately and another thread may see them out
                        // of order; a null falls through to re-specialization instead of failing.
                        ObjectData s3_ = object_cache.get(arg0Value);
                        if (s3_ != null) {
                            if (!PGuards.isPNone(arg1Value)) {
                                return ToLongTime.doObject(frameValue, s3_, arg1Value, object_raiseNode_, object_castToDouble_, object_asLongNode_);
                            }
                        }
                    }
                }
                // No active specialization matched. Compiled code is left and invalidated, because
                // executeAndSpecialize is about to change the compilation-final state bits that
                // compiled code treats as constants.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Picks the first specialization whose type fits, sets its flag in the host's state
             * and runs it. Flags are only ever added here, so a host that has seen None and a Long
             * keeps both paths active. Long and Double are tested before the doObject guard, so
             * during specialization a number is never sent to doObject.
             */
            private long executeAndSpecialize(VirtualFrame frameValue, Node arg0Value, Object arg1Value) {
                int state_0 = state_0_.get(arg0Value);
                if (arg1Value instanceof PNone) {
                    PNone arg1Value_ = (PNone) arg1Value;
                    state_0 = state_0 | 0b1 /* add-active doNone(Node, PNone) */;
                    state_0_.set(arg0Value, state_0);
                    return ToLongTime.doNone(frameValue, arg0Value, arg1Value_);
                }
                if (arg1Value instanceof Long) {
                    long arg1Value_ = (long) arg1Value;
                    state_0 = state_0 | 0b10 /* add-active doLong(Node, long, PRaiseNode.Lazy) */;
                    state_0_.set(arg0Value, state_0);
                    return ToLongTime.doLong(arg0Value, arg1Value_, raiseNode);
                }
                if (arg1Value instanceof Double) {
                    double arg1Value_ = (double) arg1Value;
                    state_0 = state_0 | 0b100 /* add-active doDouble(Node, double, PRaiseNode.Lazy) */;
                    state_0_.set(arg0Value, state_0);
                    return ToLongTime.doDouble(arg0Value, arg1Value_, raiseNode);
                }
                {
                    ObjectData s3_;
                    if (!PGuards.isPNone(arg1Value)) {
                        // The ObjectData is inserted as a child of the host so the helper nodes
                        // later created under it belong to the host's tree; a fresh one is made
                        // each time this branch runs and replaces whatever the slot held.
                        s3_ = (ObjectData) arg0Value.insert(new ObjectData());
                        // The fence makes the new node's construction visible to other threads
                        // before the slot write publishes it; the flag is set only after the slot,
                        // so a reader that sees the flag normally also finds the cache.
                        VarHandle.storeStoreFence();
                        object_cache.set(arg0Value, s3_);
                        state_0 = state_0 | 0b1000 /* add-active doObject(VirtualFrame, ...) */;
                        state_0_.set(arg0Value, state_0);
                        return ToLongTime.doObject(frameValue, s3_, arg1Value, object_raiseNode_, object_castToDouble_, object_asLongNode_);
                    }
                }
                // Reached only for a value that is not a PNone instance yet is reported as None by
                // PGuards.isPNone; the null entries record that no child node produced the values.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{arg0Value, arg1Value});
            }

            /**
             * The inlined instance is a static singleton shared by every host of a class, so it
             * must not be adopted as the child of any one tree; it does its work purely through
             * the host node passed in.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Specialization data node for doObject, inserted under the host. It carries the state
         * word and the Node slots of the three doObject helpers, so they are allocated only when
         * that specialization first activates.
         */
        @GeneratedBy(TimeModuleBuiltins.ToLongTime.class)
        @DenyReplace
        private static final class ObjectData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Compilation-final so compiled code can fold the helpers' bit tests; it is written
             * only through the updater declared on the outer class.
             */
            @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int object_state_0_;
            @Child @UnsafeAccessedField private Node object_raiseNode__field1_;
            @Child @UnsafeAccessedField private Node object_castToDouble__field1_;
            @Child @UnsafeAccessedField private Node object_castToDouble__field2_;
            @Child @UnsafeAccessedField private Node object_castToDouble__field3_;
            @Child @UnsafeAccessedField private Node object_asLongNode__field1_;
            @Child @UnsafeAccessedField private Node object_asLongNode__field2_;

            ObjectData() {
            }

            /**
             * Reports NONE so this holder adds nothing to the cost figures of the host's node
             * tree; the specializations it serves are counted on the host.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Supplies a lookup with private access to this class's fields; the StateField and
             * ReferenceField factories above need one from the declaring class to reach fields
             * like object_state_0_.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * Singleton factory for the gmtime builtin node, which reads its one argument itself through a
     * ReadArgumentNode child rather than receiving it from the caller.
     */
    @GeneratedBy(PythonGMTimeNode.class)
    public static final class PythonGMTimeNodeFactory implements NodeFactory<PythonGMTimeNode> {

        /**
         * Created eagerly when the class initializes and returned by every getInstance call, so
         * all users share one factory.
         */
        private static final PythonGMTimeNodeFactory PYTHON_G_M_TIME_NODE_FACTORY_INSTANCE = new PythonGMTimeNodeFactory();

        private PythonGMTimeNodeFactory() {
        }

        @Override
        public Class<PythonGMTimeNode> getNodeClass() {
            return PythonGMTimeNode.class;
        }

        /**
         * Lists the child node kinds the node evaluates on its own: one argument reader.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        /**
         * Lists the shapes createNode accepts: a single parameter of type ReadArgumentNode array.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        /**
         * Accepts exactly one argument that is null or a ReadArgumentNode array and forwards it to
         * create. Any other count or type throws IllegalArgumentException. A null array is passed
         * on and yields a node whose reader field stays null.
         */
        @Override
        public PythonGMTimeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Public accessor for the shared instance; getFactories calls it to build its list.
         */
        public static NodeFactory<PythonGMTimeNode> getInstance() {
            return PYTHON_G_M_TIME_NODE_FACTORY_INSTANCE;
        }

        /**
         * Marked NeverDefault because create always returns a new node, never null.
         */
        @NeverDefault
        public static PythonGMTimeNode create(ReadArgumentNode[] arguments) {
            return new PythonGMTimeNodeGen(arguments);
        }

        /**
         * Reads the argument, then hands it to gmtime together with the shared inlined converter;
         * this node has no specialization of its own, so there is nothing to re-specialize here.
         */
        @GeneratedBy(PythonGMTimeNode.class)
        public static final class PythonGMTimeNodeGen extends PythonGMTimeNode {

            /**
             * Updater for state_0_ in this class. All five bits in use belong to the embedded
             * ToLongTime, taken with subUpdater(0, 5), since gmtime needs no flag of its own.
             */
            private static final StateField STATE_0_PythonGMTimeNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * One static converter for every node of this class: the inlined helper keeps no
             * per-node data and works on the fields of the host node handed to it.
             */
            private static final ToLongTime INLINED_TO_LONG_TIME_ = ToLongTimeNodeGen.inline(InlineTarget.create(ToLongTime.class, STATE_0_PythonGMTimeNode_UPDATER.subUpdater(0, 5), ReferenceField.create(MethodHandles.lookup(), "toLongTime__field1_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "toLongTime__field2_", Node.class)));

            @Child private ReadArgumentNode arguments0_;
            /**
             * Holds ToLongTime's five bits, 0 to 4; compilation-final so compiled code treats them
             * as constants until a change invalidates it.
             */
            @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * ToLongTime's two reference slots, in the order its inline method expects: first the
             * lazy raise node, then the ObjectData of doObject.
             */
            @Child @UnsafeAccessedField private Node toLongTime__field1_;
            @Child @UnsafeAccessedField private Node toLongTime__field2_;

            private PythonGMTimeNodeGen(ReadArgumentNode[] arguments) {
                // Keeps only the first reader; with a null or empty array the field stays null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * Evaluates the argument reader, then calls gmtime with the shared inlined converter;
             * there is no guard, state check or re-specialization on this path.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                return gmtime(frameValue, arguments0Value_, INLINED_TO_LONG_TIME_);
            }

            /**
             * Always MONOMORPHIC, since the node has one fixed path no matter what it has seen.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Singleton factory for the tzset builtin, whose node takes no arguments and keeps no state.
     */
    @GeneratedBy(TzSetNode.class)
    public static final class TzSetNodeFactory implements NodeFactory<TzSetNode> {

        private static final TzSetNodeFactory TZ_SET_NODE_FACTORY_INSTANCE = new TzSetNodeFactory();

        private TzSetNodeFactory() {
        }

        @Override
        public Class<TzSetNode> getNodeClass() {
            return TzSetNode.class;
        }

        /**
         * Empty: the node evaluates no child nodes.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public TzSetNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TzSetNode> getInstance() {
            return TZ_SET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TzSetNode create(ReadArgumentNode[] arguments) {
            return new TzSetNodeGen(arguments);
        }

        @GeneratedBy(TzSetNode.class)
        public static final class TzSetNodeGen extends TzSetNode {

            /**
             * The readers are accepted so the factory's create signature fits, but they are not
             * stored.
             */
            private TzSetNodeGen(ReadArgumentNode[] arguments) {
            }

            /**
             * Calls tzset directly on every execution.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return tzset();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the localtime builtin node. Its two argument values are passed to execute by the
     * caller rather than read by child nodes, hence the empty constructor signature.
     */
    @GeneratedBy(PythonLocalTimeNode.class)
    public static final class PythonLocalTimeNodeFactory implements NodeFactory<PythonLocalTimeNode> {

        private static final PythonLocalTimeNodeFactory PYTHON_LOCAL_TIME_NODE_FACTORY_INSTANCE = new PythonLocalTimeNodeFactory();

        private PythonLocalTimeNodeFactory() {
        }

        @Override
        public Class<PythonLocalTimeNode> getNodeClass() {
            return PythonLocalTimeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two execute arguments, declared only as plain Node slots.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Only the zero-argument shape is accepted; anything else throws IllegalArgumentException.
         */
        @Override
        public PythonLocalTimeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<PythonLocalTimeNode> getInstance() {
            return PYTHON_LOCAL_TIME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PythonLocalTimeNode create() {
            return new PythonLocalTimeNodeGen();
        }

        /**
         * Single specialization flagged by bit 0, for a PythonModule first argument; the second
         * argument goes unchecked to localtime, which converts it with the inlined ToLongTime.
         */
        @GeneratedBy(PythonLocalTimeNode.class)
        public static final class PythonLocalTimeNodeGen extends PythonLocalTimeNode {

            /**
             * Updater over state_0_, sliced below so ToLongTime and the localtime flag share one
             * int.
             */
            private static final StateField STATE_0_PythonLocalTimeNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * ToLongTime gets bits 1 to 5 of state_0_ because bit 0 is this node's own flag.
             * Example: after the first call with a module bit 0 is set; if ToLongTime then
             * activates doLong, its bit 1 lands at host bit 2, so the state becomes 0b101.
             */
            private static final ToLongTime INLINED_TO_LONG_TIME_ = ToLongTimeNodeGen.inline(InlineTarget.create(ToLongTime.class, STATE_0_PythonLocalTimeNode_UPDATER.subUpdater(1, 5), ReferenceField.create(MethodHandles.lookup(), "toLongTime__field1_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "toLongTime__field2_", Node.class)));

            /**
             * Compilation-final: compiled code folds the flag tests, and changes go through
             * transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Zone reader created on first specialization; a null value means the specialization
             * is not set up yet.
             */
            @Child private ReadAttributeFromDynamicObjectNode readZoneId_;
            @Child @UnsafeAccessedField private Node toLongTime__field1_;
            @Child @UnsafeAccessedField private Node toLongTime__field2_;

            private PythonLocalTimeNodeGen() {
            }

            /**
             * Fast path for the localtime specialization: needs bit 0, a PythonModule first
             * argument and the cached zone reader; if any is missing the call falls to
             * executeAndSpecialize.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) != 0 /* is-active localtime(VirtualFrame, PythonModule, Object, Node, ReadAttributeFromDynamicObjectNode, ToLongTime) */ && arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    ReadAttributeFromDynamicObjectNode readZoneId__ = this.readZoneId_;
                    if (readZoneId__ != null) {
                        // The node itself is the inlining target, so ToLongTime reads bits 1 to 5
                        // and the two reference slots of this instance.
                        Node inliningTarget__ = this;
                        return localtime(frameValue, arg0Value_, arg1Value, inliningTarget__, readZoneId__, INLINED_TO_LONG_TIME_);
                    }
                }
                // Leaves compiled code before executeAndSpecialize writes new cache and state
                // fields.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Activates localtime for a PythonModule: creates and inserts the zone reader,
             * publishes it, sets bit 0 and runs. Any other first argument throws
             * UnsupportedSpecializationException carrying both values and no child nodes.
             */
            private PTuple executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    inliningTarget__ = this;
                    ReadAttributeFromDynamicObjectNode readZoneId__ = (ReadAttributeFromDynamicObjectNode) inliningTarget__.insert((ReadAttributeFromDynamicObjectNode.create()));
                    // A null reader would look to the fast path like an uninitialized cache,
                    // leading to endless re-specialization, so it is rejected outright.
                    Objects.requireNonNull(readZoneId__, "Specialization 'localtime(VirtualFrame, PythonModule, Object, Node, ReadAttributeFromDynamicObjectNode, ToLongTime)' cache 'readZoneId' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the reader's construction before its publication; the flag
                    // is written after the field, so a thread that sees the flag normally sees the
                    // reader too.
                    VarHandle.storeStoreFence();
                    this.readZoneId_ = readZoneId__;
                    state_0 = state_0 | 0b1 /* add-active localtime(VirtualFrame, PythonModule, Object, Node, ReadAttributeFromDynamicObjectNode, ToLongTime) */;
                    this.state_0_ = state_0;
                    return localtime(frameValue, arg0Value_, arg1Value, inliningTarget__, readZoneId__, INLINED_TO_LONG_TIME_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{arg0Value, arg1Value});
            }

            /**
             * UNINITIALIZED until bit 0 is set, MONOMORPHIC afterwards; ToLongTime's bits 1 to 5
             * are not considered.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active localtime(VirtualFrame, PythonModule, Object, Node, ReadAttributeFromDynamicObjectNode, ToLongTime) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Singleton factory for the time builtin; its node reads no arguments and keeps no state.
     */
    @GeneratedBy(PythonTimeNode.class)
    public static final class PythonTimeNodeFactory implements NodeFactory<PythonTimeNode> {

        private static final PythonTimeNodeFactory PYTHON_TIME_NODE_FACTORY_INSTANCE = new PythonTimeNodeFactory();

        private PythonTimeNodeFactory() {
        }

        @Override
        public Class<PythonTimeNode> getNodeClass() {
            return PythonTimeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Empty: the node evaluates no child nodes.
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public PythonTimeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<PythonTimeNode> getInstance() {
            return PYTHON_TIME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PythonTimeNode create(ReadArgumentNode[] arguments) {
            return new PythonTimeNodeGen(arguments);
        }

        /**
         * Stateless node: every execution simply returns time().
         */
        @GeneratedBy(PythonTimeNode.class)
        public static final class PythonTimeNodeGen extends PythonTimeNode {

            private PythonTimeNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // No guards and no state, so the result comes straight from time().
                return time();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Singleton factory for the nanosecond variant of the time builtin; like its neighbour it
     * needs no arguments.
     */
    @GeneratedBy(PythonTimeNsNode.class)
    public static final class PythonTimeNsNodeFactory implements NodeFactory<PythonTimeNsNode> {

        private static final PythonTimeNsNodeFactory PYTHON_TIME_NS_NODE_FACTORY_INSTANCE = new PythonTimeNsNodeFactory();

        private PythonTimeNsNodeFactory() {
        }

        @Override
        public Class<PythonTimeNsNode> getNodeClass() {
            return PythonTimeNsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public PythonTimeNsNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<PythonTimeNsNode> getInstance() {
            return PYTHON_TIME_NS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PythonTimeNsNode create(ReadArgumentNode[] arguments) {
            return new PythonTimeNsNodeGen(arguments);
        }

        /**
         * Stateless node whose readers are dropped at construction.
         */
        @GeneratedBy(PythonTimeNsNode.class)
        public static final class PythonTimeNsNodeGen extends PythonTimeNsNode {

            private PythonTimeNsNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Calls the time method of PythonTimeNsNode directly on every execution.
                return time();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Singleton factory for the monotonic clock builtin node, which takes no arguments.
     */
    @GeneratedBy(PythonMonotonicNode.class)
    public static final class PythonMonotonicNodeFactory implements NodeFactory<PythonMonotonicNode> {

        private static final PythonMonotonicNodeFactory PYTHON_MONOTONIC_NODE_FACTORY_INSTANCE = new PythonMonotonicNodeFactory();

        private PythonMonotonicNodeFactory() {
        }

        @Override
        public Class<PythonMonotonicNode> getNodeClass() {
            return PythonMonotonicNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public PythonMonotonicNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<PythonMonotonicNode> getInstance() {
            return PYTHON_MONOTONIC_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PythonMonotonicNode create(ReadArgumentNode[] arguments) {
            return new PythonMonotonicNodeGen(arguments);
        }

        /**
         * Stateless node whose readers are dropped at construction.
         */
        @GeneratedBy(PythonMonotonicNode.class)
        public static final class PythonMonotonicNodeGen extends PythonMonotonicNode {

            private PythonMonotonicNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Returns time() on every call, with no guard or cached state.
                return time();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the nanosecond monotonic builtin; its single value is passed to execute by the
     * caller, so createNode takes nothing.
     */
    @GeneratedBy(PythonMonotonicNsNode.class)
    public static final class PythonMonotonicNsNodeFactory implements NodeFactory<PythonMonotonicNsNode> {

        private static final PythonMonotonicNsNodeFactory PYTHON_MONOTONIC_NS_NODE_FACTORY_INSTANCE = new PythonMonotonicNsNodeFactory();

        private PythonMonotonicNsNodeFactory() {
        }

        @Override
        public Class<PythonMonotonicNsNode> getNodeClass() {
            return PythonMonotonicNsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One execute argument, given as a plain Node slot.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public PythonMonotonicNsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<PythonMonotonicNsNode> getInstance() {
            return PYTHON_MONOTONIC_NS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PythonMonotonicNsNode create() {
            return new PythonMonotonicNsNodeGen();
        }

        /**
         * Stateless node that forwards the caller's value.
         */
        @GeneratedBy(PythonMonotonicNsNode.class)
        public static final class PythonMonotonicNsNodeGen extends PythonMonotonicNsNode {

            private PythonMonotonicNsNodeGen() {
            }

            /**
             * Passes the value to time unchecked; this node adds no type test of its own.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                return time(arg0Value);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Singleton factory for the performance counter builtin node, which reads no arguments.
     */
    @GeneratedBy(PythonPerfCounterNode.class)
    public static final class PythonPerfCounterNodeFactory implements NodeFactory<PythonPerfCounterNode> {

        private static final PythonPerfCounterNodeFactory PYTHON_PERF_COUNTER_NODE_FACTORY_INSTANCE = new PythonPerfCounterNodeFactory();

        private PythonPerfCounterNodeFactory() {
        }

        @Override
        public Class<PythonPerfCounterNode> getNodeClass() {
            return PythonPerfCounterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public PythonPerfCounterNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<PythonPerfCounterNode> getInstance() {
            return PYTHON_PERF_COUNTER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PythonPerfCounterNode create(ReadArgumentNode[] arguments) {
            return new PythonPerfCounterNodeGen(arguments);
        }

        /**
         * Stateless node; each execution returns counter().
         */
        @GeneratedBy(PythonPerfCounterNode.class)
        public static final class PythonPerfCounterNodeGen extends PythonPerfCounterNode {

            private PythonPerfCounterNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // No state is consulted, so every call goes directly to counter().
                return counter();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Singleton factory for the nanosecond performance counter node, which reads no arguments.
     */
    @GeneratedBy(PythonPerfCounterNsNode.class)
    public static final class PythonPerfCounterNsNodeFactory implements NodeFactory<PythonPerfCounterNsNode> {

        private static final PythonPerfCounterNsNodeFactory PYTHON_PERF_COUNTER_NS_NODE_FACTORY_INSTANCE = new PythonPerfCounterNsNodeFactory();

        private PythonPerfCounterNsNodeFactory() {
        }

        @Override
        public Class<PythonPerfCounterNsNode> getNodeClass() {
            return PythonPerfCounterNsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public PythonPerfCounterNsNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<PythonPerfCounterNsNode> getInstance() {
            return PYTHON_PERF_COUNTER_NS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PythonPerfCounterNsNode create(ReadArgumentNode[] arguments) {
            return new PythonPerfCounterNsNodeGen(arguments);
        }

        @GeneratedBy(PythonPerfCounterNsNode.class)
        public static final class PythonPerfCounterNsNodeGen extends PythonPerfCounterNsNode {

            private PythonPerfCounterNsNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Calls counter directly, as the seconds-based node does; the two differ only in
                // their node classes.
                return counter();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the process-time builtin, whose node reads the module through one
     * ReadArgumentNode child. The class and its getInstance are package-private.
     */
    @GeneratedBy(ProcessTimeNode.class)
    static final class ProcessTimeNodeFactory implements NodeFactory<ProcessTimeNode> {

        private static final ProcessTimeNodeFactory PROCESS_TIME_NODE_FACTORY_INSTANCE = new ProcessTimeNodeFactory();

        private ProcessTimeNodeFactory() {
        }

        @Override
        public Class<ProcessTimeNode> getNodeClass() {
            return ProcessTimeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ProcessTimeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Package-private accessor for the shared instance; getFactories makes it reachable from
         * outside.
         */
        static NodeFactory<ProcessTimeNode> getInstance() {
            return PROCESS_TIME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ProcessTimeNode create(ReadArgumentNode[] arguments) {
            return new ProcessTimeNodeGen(arguments);
        }

        /**
         * Single-specialization node: state_0_ is 0 before the first call with a PythonModule and
         * 1 after it.
         */
        @GeneratedBy(ProcessTimeNode.class)
        static final class ProcessTimeNodeGen extends ProcessTimeNode {

            @Child private ReadArgumentNode arguments0_;

            /**
             * The only bit is the active flag; compilation-final so compiled code folds the check.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private ProcessTimeNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * Fast path: requires the active flag and a PythonModule, then calls getProcesTime
             * with the module.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = this.state_0_;
                // The reader runs before the state check, so the argument is evaluated exactly
                // once per call whether the fast path or executeAndSpecialize ends up using it.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                if (state_0 != 0 /* is-active */ && arguments0Value_ instanceof PythonModule) {
                    PythonModule arguments0Value__ = (PythonModule) arguments0Value_;
                    return getProcesTime(arguments0Value__);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_);
            }

            /**
             * Receives the already evaluated value rather than the frame, so the reader is not run
             * a second time. Sets the single flag for a PythonModule and calls getProcesTime.
             */
            private Object executeAndSpecialize(Object arguments0Value) {
                int state_0 = this.state_0_;
                if (arguments0Value instanceof PythonModule) {
                    PythonModule arguments0Value_ = (PythonModule) arguments0Value;
                    state_0 = state_0 | 0b1 /* add-active */;
                    this.state_0_ = state_0;
                    return getProcesTime(arguments0Value_);
                }
                // Unlike the nodes fed by their caller, this exception names the reader as the
                // child that produced the offending value.
                throw new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, new Object[]{arguments0Value});
            }

            /**
             * UNINITIALIZED while state_0_ is 0, MONOMORPHIC once the flag is set.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the nanosecond process-time node, built the same way as ProcessTimeNodeFactory
     * around one argument reader.
     */
    @GeneratedBy(ProcessTimeNsNode.class)
    static final class ProcessTimeNsNodeFactory implements NodeFactory<ProcessTimeNsNode> {

        private static final ProcessTimeNsNodeFactory PROCESS_TIME_NS_NODE_FACTORY_INSTANCE = new ProcessTimeNsNodeFactory();

        private ProcessTimeNsNodeFactory() {
        }

        @Override
        public Class<ProcessTimeNsNode> getNodeClass() {
            return ProcessTimeNsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ProcessTimeNsNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ProcessTimeNsNode> getInstance() {
            return PROCESS_TIME_NS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ProcessTimeNsNode create(ReadArgumentNode[] arguments) {
            return new ProcessTimeNsNodeGen(arguments);
        }

        /**
         * Same single-flag scheme as ProcessTimeNodeGen, calling getProcesNsTime instead.
         */
        @GeneratedBy(ProcessTimeNsNode.class)
        static final class ProcessTimeNsNodeGen extends ProcessTimeNsNode {

            @Child private ReadArgumentNode arguments0_;

            @CompilerDirectives.CompilationFinal private int state_0_;

            private ProcessTimeNsNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = this.state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                if (state_0 != 0 /* is-active */ && arguments0Value_ instanceof PythonModule) {
                    PythonModule arguments0Value__ = (PythonModule) arguments0Value_;
                    // Fast path: flag set and module present, so the nanosecond result comes
                    // straight from getProcesNsTime.
                    return getProcesNsTime(arguments0Value__);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_);
            }

            /**
             * Sets the flag for a PythonModule and runs; any other value throws with the reader as
             * the offending child.
             */
            private Object executeAndSpecialize(Object arguments0Value) {
                int state_0 = this.state_0_;
                if (arguments0Value instanceof PythonModule) {
                    PythonModule arguments0Value_ = (PythonModule) arguments0Value;
                    state_0 = state_0 | 0b1 /* add-active */;
                    this.state_0_ = state_0;
                    return getProcesNsTime(arguments0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, new Object[]{arguments0Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the thread-time builtin; its node reads no arguments.
     */
    @GeneratedBy(ThreadTimeNode.class)
    static final class ThreadTimeNodeFactory implements NodeFactory<ThreadTimeNode> {

        private static final ThreadTimeNodeFactory THREAD_TIME_NODE_FACTORY_INSTANCE = new ThreadTimeNodeFactory();

        private ThreadTimeNodeFactory() {
        }

        @Override
        public Class<ThreadTimeNode> getNodeClass() {
            return ThreadTimeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ThreadTimeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ThreadTimeNode> getInstance() {
            return THREAD_TIME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ThreadTimeNode create(ReadArgumentNode[] arguments) {
            return new ThreadTimeNodeGen(arguments);
        }

        /**
         * Stateless node: readers are dropped and execute needs no arguments.
         */
        @GeneratedBy(ThreadTimeNode.class)
        static final class ThreadTimeNodeGen extends ThreadTimeNode {

            private ThreadTimeNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Calls getProcesTime with no arguments on every execution; no module is read.
                return getProcesTime();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the nanosecond thread-time node, which reads no arguments.
     */
    @GeneratedBy(ThreadTimeNsNode.class)
    static final class ThreadTimeNsNodeFactory implements NodeFactory<ThreadTimeNsNode> {

        private static final ThreadTimeNsNodeFactory THREAD_TIME_NS_NODE_FACTORY_INSTANCE = new ThreadTimeNsNodeFactory();

        private ThreadTimeNsNodeFactory() {
        }

        @Override
        public Class<ThreadTimeNsNode> getNodeClass() {
            return ThreadTimeNsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ThreadTimeNsNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ThreadTimeNsNode> getInstance() {
            return THREAD_TIME_NS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ThreadTimeNsNode create(ReadArgumentNode[] arguments) {
            return new ThreadTimeNsNodeGen(arguments);
        }

        /**
         * Stateless node; execute needs no arguments.
         */
        @GeneratedBy(ThreadTimeNsNode.class)
        static final class ThreadTimeNsNodeGen extends ThreadTimeNsNode {

            private ThreadTimeNsNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Calls getProcesNsTime with no arguments on every execution.
                return getProcesNsTime();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the sleep builtin, whose node reads two arguments through its own readers: the
     * module and the duration.
     */
    @GeneratedBy(SleepNode.class)
    static final class SleepNodeFactory implements NodeFactory<SleepNode> {

        private static final SleepNodeFactory SLEEP_NODE_FACTORY_INSTANCE = new SleepNodeFactory();

        private SleepNodeFactory() {
        }

        @Override
        public Class<SleepNode> getNodeClass() {
            return SleepNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two argument readers, first the module, then the duration.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public SleepNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Package-private accessor used by getFactories.
         */
        static NodeFactory<SleepNode> getInstance() {
            return SLEEP_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SleepNode create(ReadArgumentNode[] arguments) {
            return new SleepNodeGen(arguments);
        }

        /**
         * Dispatches on the duration into seven specializations flagged in state_0_ bits 0 to 6:
         * for a long duration a cached sleep, an uncached sleep and err; the same three for a
         * double at bits 3 to 5; and sleepObj at bit 6 for values with neither implicit form.
         * Durations isPositive accepts go to sleep, the rest to err. The cached variants keep one
         * DynamicObjectLibrary each and give way to the uncached variant for good when a module it
         * rejects arrives.
         */
        @GeneratedBy(SleepNode.class)
        static final class SleepNodeGen extends SleepNode {

            /**
             * Updater for SleepObjData's own state word, whose bits 0 to 6 belong to the inlined
             * PyFloatAsDoubleNode.
             */
            private static final StateField SLEEP_OBJ__SLEEP_NODE_SLEEP_OBJ_STATE_0_UPDATER = StateField.create(SleepObjData.lookup_(), "sleepObj_state_0_");
            /**
             * Gives volatile reads and compare-and-set on sleep0_cache, used while installing the
             * cached long variant so two threads cannot both install one unnoticed.
             */
            static final ReferenceField<Sleep0Data> SLEEP0_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "sleep0_cache", Sleep0Data.class);
            /**
             * Same access to sleep2_cache for the cached double variant.
             */
            static final ReferenceField<Sleep2Data> SLEEP2_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "sleep2_cache", Sleep2Data.class);
            /**
             * One static float conversion for all instances, bound to SleepObjData fields; the
             * SleepObjData passed as inlining target supplies its state and slots.
             */
            private static final PyFloatAsDoubleNode INLINED_SLEEP_OBJ_AS_DOUBLE_NODE_ = PyFloatAsDoubleNodeGen.inline(InlineTarget.create(PyFloatAsDoubleNode.class, SLEEP_OBJ__SLEEP_NODE_SLEEP_OBJ_STATE_0_UPDATER.subUpdater(0, 7), ReferenceField.create(SleepObjData.lookup_(), "sleepObj_asDoubleNode__field1_", Node.class),
                            ReferenceField.create(SleepObjData.lookup_(), "sleepObj_asDoubleNode__field2_", Node.class)));

            /**
             * Reader for the module argument.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            /**
             * Bits 0 to 6 flag the seven specializations in the order given on the class; the
             * fields that follow hold their caches.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * GIL node shared by all four sleep variants: created once by whichever activates
             * first and reused by the others.
             */
            @Child private GilNode gil;
            /**
             * Holds the single cached library of the long variant; cleared when the uncached long
             * variant takes over.
             */
            @Child @UnsafeAccessedField private Sleep0Data sleep0_cache;
            /**
             * Holds the single cached library of the double variant; cleared when the uncached
             * double variant takes over.
             */
            @Child @UnsafeAccessedField private Sleep2Data sleep2_cache;
            /**
             * Holds the helpers of sleepObj; written once, when that specialization activates.
             */
            @Child private SleepObjData sleepObj_cache;

            /**
             * Missing readers leave the corresponding fields null.
             */
            private SleepNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * Entry for callers that already hold the duration as a double, so the long flags,
             * bits 0 to 2, are never consulted and the first test covers bits 3 to 6 only. Cached
             * sleep needs the cached library to accept this module; then come the uncached
             * variant, err and sleepObj, in activation order.
             */
            @Override
            protected Object execute(VirtualFrame frameValue, PythonModule arguments0Value, double arguments1Value) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1111000) != 0/* is-active sleep(PythonModule, double, GilNode, DynamicObjectLibrary) || err(PythonModule, double) || sleepObj(VirtualFrame, PythonModule, ...) */) {
                    if ((state_0 & 0b111000) != 0 /* is-active sleep(PythonModule, double, GilNode, DynamicObjectLibrary) || err(PythonModule, double) */) {
                        if ((state_0 & 0b1000) != 0/* is-active sleep(PythonModule, double, GilNode, DynamicObjectLibrary) cached */) {
                            Sleep2Data s3_ = this.sleep2_cache;
                            // accepts checks that the cached library can serve this module; a
                            // rejected module falls through and, in executeAndSpecialize, moves
                            // the node to the uncached variant.
                            if (s3_ != null && s3_.dylib_.accepts(arguments0Value)) {
                                GilNode gil_ = this.gil;
                                // The shared GIL is read and checked for null for the same reason
                                // as the cache: the flag may be seen before the field.
                                if (gil_ != null) {
                                    if (isPositive(arguments1Value)) {
                                        return sleep(arguments0Value, arguments1Value, gil_, s3_.dylib_);
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b10000) != 0/* is-active sleep(PythonModule, double, GilNode, DynamicObjectLibrary) uncached */) {
                            GilNode gil_ = this.gil;
                            if (gil_ != null) {
                                if (isPositive(arguments1Value)) {
                                    // The uncached library is fetched behind a boundary, so this
                                    // call goes through sleep3Boundary and leaves compiled code.
                                    return sleep3Boundary(state_0, arguments0Value, arguments1Value, gil_);
                                }
                            }
                        }
                        // err is taken only for values isPositive rejects, so it never competes
                        // with the sleep variants for the same value.
                        if ((state_0 & 0b100000) != 0/* is-active err(PythonModule, double) */) {
                            if (!isPositive(arguments1Value)) {
                                return err(arguments0Value, arguments1Value);
                            }
                        }
                    }
                    if ((state_0 & 0b1000000) != 0/* is-active sleepObj(VirtualFrame, PythonModule, Object, Node, PyFloatAsDoubleNode, SleepNode) */) {
                        SleepObjData s6_ = this.sleepObj_cache;
                        if (s6_ != null) {
                            // sleepObj is skipped for any value PGuards.isInteger accepts.
                            if (!PGuards.isInteger(arguments1Value)) {
                                // SleepObjData is the inlining target, so the float conversion
                                // uses its state word and slots.
                                Node inliningTarget__ = s6_;
                                return sleepObj(frameValue, arguments0Value, arguments1Value, inliningTarget__, INLINED_SLEEP_OBJ_AS_DOUBLE_NODE_, s6_.recursive_);
                            }
                        }
                    }
                }
                // The double is boxed on the way into executeAndSpecialize, which then
                // re-dispatches it through the implicit casts like any other value.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value, arguments1Value);
            }

            /**
             * Runs the uncached double sleep behind a TruffleBoundary, fetching the uncached
             * library for this module on each call instead of keeping one.
             */
            @CompilerDirectives.TruffleBoundary
            private Object sleep3Boundary(int state_0,
                            PythonModule arguments0Value,
                            double arguments1Value,
                            GilNode gil_) {
                DynamicObjectLibrary dylib__ = DYNAMIC_OBJECT_LIBRARY_.getUncached(arguments0Value);
                return sleep(arguments0Value, arguments1Value, gil_, dylib__);
            }

            /**
             * Main entry: evaluates both readers, then for a module tries the long group, the
             * double group and sleepObj, in that order. Each group first checks its stored cast
             * code against the value. Example of the extraction: state 0b10000001 masked with
             * 0b1110000000 and shifted right by 7 gives cast code 1.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = this.state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // Bits 0 to 6 only; cast codes alone never count as active.
                if ((state_0 & 0b1111111) != 0 && arguments0Value_ instanceof PythonModule) {
                    PythonModule arguments0Value__ = (PythonModule) arguments0Value_;
                    // bits 7-9 hold the implicit long cast, bits 10-11 the implicit double cast
                    if ((state_0 & 0b111) != 0/* is-active sleep(PythonModule, long, GilNode, DynamicObjectLibrary) || err(PythonModule, long) */ && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b1110000000) >>> 7, arguments1Value_)) {
                        // Converts with the same cast code the guard just tested, so the long
                        // variants all see a primitive long.
                        long arguments1Value__ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b1110000000) >>> 7, arguments1Value_);
                        if ((state_0 & 0b1) != 0/* is-active sleep(PythonModule, long, GilNode, DynamicObjectLibrary) cached */) {
                            Sleep0Data s0_ = this.sleep0_cache;
                            // As in the double entry, the cached library must accept this module,
                            // and the GIL must already exist.
                            if (s0_ != null && s0_.dylib_.accepts(arguments0Value__)) {
                                GilNode gil_1 = this.gil;
                                if (gil_1 != null) {
                                    if (isPositive(arguments1Value__)) {
                                        return sleep(arguments0Value__, arguments1Value__, gil_1, s0_.dylib_);
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0/* is-active sleep(PythonModule, long, GilNode, DynamicObjectLibrary) uncached */) {
                            GilNode gil_1 = this.gil;
                            if (gil_1 != null) {
                                if (isPositive(arguments1Value__)) {
                                    // Uncached long sleep runs through sleep1Boundary, outside
                                    // compiled code.
                                    return sleep1Boundary(state_0, arguments0Value__, arguments1Value__, gil_1);
                                }
                            }
                        }
                        if ((state_0 & 0b100) != 0/* is-active err(PythonModule, long) */) {
                            if (!isPositive(arguments1Value__)) {
                                return err(arguments0Value__, arguments1Value__);
                            }
                        }
                    }
                    // Double group: the cast code comes from bits 10 and 11, and bits 3 to 5
                    // select the variant.
                    if ((state_0 & 0b111000) != 0/* is-active sleep(PythonModule, double, GilNode, DynamicObjectLibrary) || err(PythonModule, double) */ && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000000) >>> 10, arguments1Value_)) {
                        // Converts with the double cast code the guard accepted.
                        double arguments1Value__ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000000) >>> 10, arguments1Value_);
                        if ((state_0 & 0b1000) != 0/* is-active sleep(PythonModule, double, GilNode, DynamicObjectLibrary) cached */) {
                            Sleep2Data s3_ = this.sleep2_cache;
                            if (s3_ != null && s3_.dylib_.accepts(arguments0Value__)) {
                                GilNode gil_1 = this.gil;
                                if (gil_1 != null) {
                                    if (isPositive(arguments1Value__)) {
                                        return sleep(arguments0Value__, arguments1Value__, gil_1, s3_.dylib_);
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b10000) != 0/* is-active sleep(PythonModule, double, GilNode, DynamicObjectLibrary) uncached */) {
                            GilNode gil_1 = this.gil;
                            if (gil_1 != null) {
                                if (isPositive(arguments1Value__)) {
                                    return sleep3Boundary0(state_0, arguments0Value__, arguments1Value__, gil_1);
                                }
                            }
                        }
                        if ((state_0 & 0b100000) != 0/* is-active err(PythonModule, double) */) {
                            if (!isPositive(arguments1Value__)) {
                                return err(arguments0Value__, arguments1Value__);
                            }
                        }
                    }
                    // sleepObj is tried last and not for integers, mirroring the order in
                    // executeAndSpecialize.
                    if ((state_0 & 0b1000000) != 0/* is-active sleepObj(VirtualFrame, PythonModule, Object, Node, PyFloatAsDoubleNode, SleepNode) */) {
                        SleepObjData s6_ = this.sleepObj_cache;
                        if (s6_ != null) {
                            if (!PGuards.isInteger(arguments1Value_)) {
                                Node inliningTarget__ = s6_;
                                return sleepObj(frameValue, arguments0Value__, arguments1Value_, inliningTarget__, INLINED_SLEEP_OBJ_AS_DOUBLE_NODE_, s6_.recursive_);
                            }
                        }
                    }
                }
                // Leaves compiled code before executeAndSpecialize changes caches and state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_);
            }

            /**
             * Long counterpart of the uncached boundary: looks up the uncached library for this
             * module on each call and sleeps outside compiled code.
             */
            @CompilerDirectives.TruffleBoundary
            private Object sleep1Boundary(int state_0,
                            PythonModule arguments0Value__,
                            long arguments1Value__,
                            GilNode gil_1) {
                DynamicObjectLibrary dylib__1 = DYNAMIC_OBJECT_LIBRARY_.getUncached(arguments0Value__);
                return sleep(arguments0Value__, arguments1Value__, gil_1, dylib__1);
            }

            /**
             * Same work as sleep3Boundary, reached from the generic entry instead of the double
             * entry.
             */
            @CompilerDirectives.TruffleBoundary
            private Object sleep3Boundary0(int state_0,
                            PythonModule arguments0Value__,
                            double arguments1Value__,
                            GilNode gil_) {
                DynamicObjectLibrary dylib__ = DYNAMIC_OBJECT_LIBRARY_.getUncached(arguments0Value__);
                return sleep(arguments0Value__, arguments1Value__, gil_, dylib__);
            }

            /**
             * Activates in the order long, double, object. For each numeric group it tries to
             * install or reuse the one allowed cached library, then the uncached sleep, then err;
             * whichever guard holds runs, and its flag and cast code are recorded. Each numeric
             * group always returns once its cast applies, so only values with neither implicit
             * form reach sleepObj.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                int state_0 = this.state_0_;
                if (arguments0Value instanceof PythonModule) {
                    PythonModule arguments0Value_ = (PythonModule) arguments0Value;
                    int longCast1;
                    // specializeImplicitLong returns 0 when the value has no implicit long form;
                    // otherwise its code is saved from bit 7 up so the fast path repeats exactly
                    // this conversion.
                    if ((longCast1 = PythonArithmeticTypesGen.specializeImplicitLong(arguments1Value)) != 0) {
                        long arguments1Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast1, arguments1Value);
                        // Once the uncached long variant is active no cached library is ever
                        // installed again; the loop is skipped and the uncached branch below
                        // handles positive values.
                        if ((state_0 & 0b10) == 0/* is-not-active sleep(PythonModule, long, GilNode, DynamicObjectLibrary) uncached */) {
                            // Repeats only when the compare-and-set below loses to another thread
                            // that changed sleep0_cache in between.
                            while (true) {
                                // Counts an existing cache that does not fit; with a limit of one,
                                // a single misfit stops any further cache from being made.
                                int count0_ = 0;
                                Sleep0Data s0_ = SLEEP0_CACHE_UPDATER.getVolatile(this);
                                Sleep0Data s0_original = s0_;
                                if (s0_ != null) {
                                    GilNode gil_1 = this.gil;
                                    // An existing cache is unusable if the GIL is missing, the
                                    // library rejects this module or the duration is not positive;
                                    // in the last case err takes over and the cache stays in
                                    // place.
                                    if (gil_1 == null || !s0_.dylib_.accepts(arguments0Value_) || !isPositive(arguments1Value_)) {
                                        count0_++;
                                        s0_ = null;
                                    }
                                }
                                // Creates a cache only when none exists. Example: a first module
                                // installs one; a later module the library rejects sets count0_ to
                                // 1, lands in the else branch, breaks out, and its positive
                                // duration reaches the uncached branch, which clears the cache and
                                // bit 0.
                                if (s0_ == null && count0_ < (1)) {
                                    if (isPositive(arguments1Value_)) {
                                        // The data node is inserted under this node before it is
                                        // published, so its children have a parent by the time the
                                        // compare-and-set makes it visible.
                                        s0_ = (Sleep0Data) insert(new Sleep0Data());
                                        GilNode gil_1 = this.gil;
                                        if (gil_1 == null) {
                                            // A missing GIL is inserted under the new data node
                                            // and copied into this.gil only if no other path has
                                            // set it meanwhile.
                                            gil_1 = (GilNode) s0_.insert((GilNode.create()));
                                            if (gil_1 == null) {
                                                throw new IllegalStateException("Specialization 'sleep(PythonModule, long, GilNode, DynamicObjectLibrary)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                            }
                                            if (this.gil == null) {
                                                this.gil = gil_1;
                                            }
                                        }
                                        // The library is created for this module and attached to
                                        // the data node, whose dylib_ field then serves the fast
                                        // path.
                                        DynamicObjectLibrary dylib__1 = (DynamicObjectLibrary) s0_.insert((DYNAMIC_OBJECT_LIBRARY_.create(arguments0Value_)));
                                        Objects.requireNonNull(dylib__1, "Specialization 'sleep(PythonModule, long, GilNode, DynamicObjectLibrary)' cache 'dylib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s0_.dylib_ = dylib__1;
                                        // compareAndSet publishes the data node with volatile
                                        // semantics, so no separate fence is used; on failure the
                                        // new node is dropped and the loop reads the slot again.
                                        if (!SLEEP0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                            continue;
                                        }
                                        // Cast code and flag are combined locally and written to
                                        // state_0_ in one store.
                                        state_0 = state_0 | (longCast1 << 7) /* set-implicit-state-0 sleep(PythonModule, long, GilNode, DynamicObjectLibrary) */;
                                        state_0 = state_0 | 0b1 /* add-active sleep(PythonModule, long, GilNode, DynamicObjectLibrary) */;
                                        this.state_0_ = state_0;
                                    }
                                } else {
                                    // Reached with a reusable cache or after a misfit; setting bit
                                    // 0 again has no effect when it is already set.
                                    state_0 = state_0 | (longCast1 << 7) /* set-implicit-state-0 sleep(PythonModule, long, GilNode, DynamicObjectLibrary) */;
                                    state_0 = state_0 | 0b1 /* add-active sleep(PythonModule, long, GilNode, DynamicObjectLibrary) */;
                                    this.state_0_ = state_0;
                                }
                                // s0_ is non-null only for a reusable or newly installed cache;
                                // otherwise the loop ends and the uncached or err branch decides.
                                if (s0_ != null) {
                                    return sleep(arguments0Value_, arguments1Value_, this.gil, s0_.dylib_);
                                }
                                break;
                            }
                        }
                        // Uncached long sleep replaces the cached one for good: the GIL is made
                        // sure of, sleep0_cache is dropped, bit 0 is cleared and bit 1 set.
                        DynamicObjectLibrary dylib__1 = null;
                        if (isPositive(arguments1Value_)) {
                            GilNode gil_1 = this.gil;
                            if (gil_1 == null) {
                                gil_1 = (GilNode) insert((GilNode.create()));
                                if (gil_1 == null) {
                                    throw new IllegalStateException("Specialization 'sleep(PythonModule, long, GilNode, DynamicObjectLibrary)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                // Orders the GIL's construction before its publication in the
                                // field.
                                VarHandle.storeStoreFence();
                                this.gil = gil_1;
                            }
                            // Fetched fresh here and, later, on every call through sleep1Boundary,
                            // so the node no longer depends on one module's library.
                            dylib__1 = DYNAMIC_OBJECT_LIBRARY_.getUncached(arguments0Value_);
                            this.sleep0_cache = null;
                            // Mask 0xfffffffe clears bit 0, the cached long flag, so the fast path
                            // stops testing the dropped cache.
                            state_0 = state_0 & 0xfffffffe /* remove-active sleep(PythonModule, long, GilNode, DynamicObjectLibrary) cached */;
                            state_0 = state_0 | (longCast1 << 7) /* set-implicit-state-0 sleep(PythonModule, long, GilNode, DynamicObjectLibrary) uncached */;
                            state_0 = state_0 | 0b10 /* add-active sleep(PythonModule, long, GilNode, DynamicObjectLibrary) uncached */;
                            this.state_0_ = state_0;
                            return sleep(arguments0Value_, arguments1Value_, gil_1, dylib__1);
                        }
                        // A non-positive long duration activates err; any cached library stays
                        // untouched.
                        if (!isPositive(arguments1Value_)) {
                            state_0 = state_0 | (longCast1 << 7) /* set-implicit-state-0 err(PythonModule, long) */;
                            state_0 = state_0 | 0b100 /* add-active err(PythonModule, long) */;
                            this.state_0_ = state_0;
                            return err(arguments0Value_, arguments1Value_);
                        }
                    }
                    int doubleCast1;
                    // Same scheme as the long group, with the cast code stored from bit 10 and
                    // flags at bits 3 to 5; reached only for values with no implicit long form.
                    if ((doubleCast1 = PythonArithmeticTypesGen.specializeImplicitDouble(arguments1Value)) != 0) {
                        double arguments1Value_ = PythonArithmeticTypesGen.asImplicitDouble(doubleCast1, arguments1Value);
                        // Skipped once bit 4, the uncached double flag, is set.
                        if ((state_0 & 0b10000) == 0/* is-not-active sleep(PythonModule, double, GilNode, DynamicObjectLibrary) uncached */) {
                            while (true) {
                                int count3_ = 0;
                                Sleep2Data s3_ = SLEEP2_CACHE_UPDATER.getVolatile(this);
                                Sleep2Data s3_original = s3_;
                                if (s3_ != null) {
                                    GilNode gil_ = this.gil;
                                    if (gil_ == null || !s3_.dylib_.accepts(arguments0Value_) || !isPositive(arguments1Value_)) {
                                        count3_++;
                                        s3_ = null;
                                    }
                                }
                                if (s3_ == null && count3_ < (1)) {
                                    // A cache is made only for a positive duration; a non-positive
                                    // one leaves s3_ null and reaches err below.
                                    if (isPositive(arguments1Value_)) {
                                        s3_ = (Sleep2Data) insert(new Sleep2Data());
                                        GilNode gil__1 = this.gil;
                                        if (gil__1 == null) {
                                            // As in the long group, the GIL is inserted under the
                                            // data node and shared only if still unset.
                                            gil__1 = (GilNode) s3_.insert((GilNode.create()));
                                            if (gil__1 == null) {
                                                throw new IllegalStateException("Specialization 'sleep(PythonModule, double, GilNode, DynamicObjectLibrary)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                            }
                                            if (this.gil == null) {
                                                this.gil = gil__1;
                                            }
                                        }
                                        DynamicObjectLibrary dylib__ = (DynamicObjectLibrary) s3_.insert((DYNAMIC_OBJECT_LIBRARY_.create(arguments0Value_)));
                                        Objects.requireNonNull(dylib__, "Specialization 'sleep(PythonModule, double, GilNode, DynamicObjectLibrary)' cache 'dylib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s3_.dylib_ = dylib__;
                                        // Losing the race discards the new data node and retries
                                        // with the value another thread stored.
                                        if (!SLEEP2_CACHE_UPDATER.compareAndSet(this, s3_original, s3_)) {
                                            continue;
                                        }
                                        state_0 = state_0 | (doubleCast1 << 10) /* set-implicit-state-0 sleep(PythonModule, double, GilNode, DynamicObjectLibrary) */;
                                        state_0 = state_0 | 0b1000 /* add-active sleep(PythonModule, double, GilNode, DynamicObjectLibrary) */;
                                        this.state_0_ = state_0;
                                    }
                                } else {
                                    state_0 = state_0 | (doubleCast1 << 10) /* set-implicit-state-0 sleep(PythonModule, double, GilNode, DynamicObjectLibrary) */;
                                    state_0 = state_0 | 0b1000 /* add-active sleep(PythonModule, double, GilNode, DynamicObjectLibrary) */;
                                    this.state_0_ = state_0;
                                }
                                if (s3_ != null) {
                                    return sleep(arguments0Value_, arguments1Value_, this.gil, s3_.dylib_);
                                }
                                break;
                            }
                        }
                        // Uncached double sleep replaces the cached one for good, in the same
                        // steps as the long group.
                        DynamicObjectLibrary dylib__ = null;
                        if (isPositive(arguments1Value_)) {
                            GilNode gil__1 = this.gil;
                            if (gil__1 == null) {
                                gil__1 = (GilNode) insert((GilNode.create()));
                                if (gil__1 == null) {
                                    throw new IllegalStateException("Specialization 'sleep(PythonModule, double, GilNode, DynamicObjectLibrary)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                VarHandle.storeStoreFence();
                                this.gil = gil__1;
                            }
                            dylib__ = DYNAMIC_OBJECT_LIBRARY_.getUncached(arguments0Value_);
                            this.sleep2_cache = null;
                            // Mask 0xfffffff7 clears bit 3, the cached double flag, before bit 4
                            // is set.
                            state_0 = state_0 & 0xfffffff7 /* remove-active sleep(PythonModule, double, GilNode, DynamicObjectLibrary) cached */;
                            state_0 = state_0 | (doubleCast1 << 10) /* set-implicit-state-0 sleep(PythonModule, double, GilNode, DynamicObjectLibrary) uncached */;
                            state_0 = state_0 | 0b10000 /* add-active sleep(PythonModule, double, GilNode, DynamicObjectLibrary) uncached */;
                            this.state_0_ = state_0;
                            return sleep(arguments0Value_, arguments1Value_, gil__1, dylib__);
                        }
                        // Non-positive doubles activate err at bit 5.
                        if (!isPositive(arguments1Value_)) {
                            state_0 = state_0 | (doubleCast1 << 10) /* set-implicit-state-0 err(PythonModule, double) */;
                            state_0 = state_0 | 0b100000 /* add-active err(PythonModule, double) */;
                            this.state_0_ = state_0;
                            return err(arguments0Value_, arguments1Value_);
                        }
                    }
                    // Values with neither cast reach here; sleepObj activates for any of them
                    // PGuards.isInteger rejects, with the float conversion bound to a new data
                    // node.
                    Node inliningTarget__ = null;
                    if (!PGuards.isInteger(arguments1Value)) {
                        SleepObjData s6_ = (SleepObjData) insert(new SleepObjData());
                        inliningTarget__ = s6_;
                        // The SleepNode handed to sleepObj is a separate node from
                        // SleepNode.create(), adopted as a child of the data node.
                        SleepNode recursive__ = (SleepNode) s6_.insert((SleepNode.create()));
                        Objects.requireNonNull(recursive__, "Specialization 'sleepObj(VirtualFrame, PythonModule, Object, Node, PyFloatAsDoubleNode, SleepNode)' cache 'recursive' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s6_.recursive_ = recursive__;
                        // The data node, including recursive_, is complete before the fence and
                        // the store that publish it.
                        VarHandle.storeStoreFence();
                        this.sleepObj_cache = s6_;
                        state_0 = state_0 | 0b1000000 /* add-active sleepObj(VirtualFrame, PythonModule, Object, Node, PyFloatAsDoubleNode, SleepNode) */;
                        this.state_0_ = state_0;
                        return sleepObj(frameValue, arguments0Value_, arguments1Value, inliningTarget__, INLINED_SLEEP_OBJ_AS_DOUBLE_NODE_, recursive__);
                    }
                }
                // Reached for a non-module first argument, or for a value isInteger accepts that
                // has no implicit long or double form.
                throw new UnsupportedSpecializationException(this, new Node[]{this.arguments0_, this.arguments1_}, new Object[]{arguments0Value, arguments1Value});
            }

            /**
             * Counts only the seven flag bits, ignoring cast codes. Example: cached long with cast
             * code 1 gives 0b10000001, masked to 0b1, one bit, so MONOMORPHIC; uncached double
             * plus double err gives 0b110000, two bits, so POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1111111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if (Integer.bitCount(state_0 & (0b1111111)) == 1) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Holds the one cached library of the long variant; as a child of this node it is
             * adopted on insertion and dropped together with the cache.
             */
            @GeneratedBy(SleepNode.class)
            @DenyReplace
            private static final class Sleep0Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Set once, before the data node is published by compare-and-set.
                 */
                @Child DynamicObjectLibrary dylib_;

                Sleep0Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }

            /**
             * Holds the one cached library of the double variant, under the same rules as
             * Sleep0Data.
             */
            @GeneratedBy(SleepNode.class)
            @DenyReplace
            private static final class Sleep2Data extends Node implements DSLSupport.SpecializationDataNode {

                @Child DynamicObjectLibrary dylib_;

                Sleep2Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }

            /**
             * Carries the float conversion's seven state bits and two slots, plus the nested
             * SleepNode passed to sleepObj.
             */
            @GeneratedBy(SleepNode.class)
            @DenyReplace
            private static final class SleepObjData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bits 0 to 6 of this word belong to PyFloatAsDoubleNode through the updater on
                 * the enclosing class.
                 */
                @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int sleepObj_state_0_;
                @Child @UnsafeAccessedField private Node sleepObj_asDoubleNode__field1_;
                @Child @UnsafeAccessedField private Node sleepObj_asDoubleNode__field2_;
                /**
                 * The nested SleepNode; set before the data node is published and not changed
                 * later.
                 */
                @Child SleepNode recursive_;

                SleepObjData() {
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
     * Factory for the strftime builtin; its node gets the module, the format and an optional time
     * value from the caller.
     */
    @GeneratedBy(StrfTimeNode.class)
    public static final class StrfTimeNodeFactory implements NodeFactory<StrfTimeNode> {

        private static final StrfTimeNodeFactory STRF_TIME_NODE_FACTORY_INSTANCE = new StrfTimeNodeFactory();

        private StrfTimeNodeFactory() {
        }

        @Override
        public Class<StrfTimeNode> getNodeClass() {
            return StrfTimeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three execute arguments, given as plain Node slots.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public StrfTimeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StrfTimeNode> getInstance() {
            return STRF_TIME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static StrfTimeNode create() {
            return new StrfTimeNodeGen();
        }

        /**
         * Three specializations in state_0_: bit 0 for a PNone time value, bit 1 for a PTuple, bit
         * 2 for any other object. All require a PythonModule and a TruffleString format. The PNone
         * and PTuple variants share three TruffleString helper nodes, created by whichever
         * activates first.
         */
        @GeneratedBy(StrfTimeNode.class)
        public static final class StrfTimeNodeGen extends StrfTimeNode {

            /**
             * FormatTime1Data's state word: bits 0 to 25 for the tuple-array reader and bits 26 to
             * 30 for the size conversion.
             */
            private static final StateField FORMAT_TIME1__STRF_TIME_NODE_FORMAT_TIME1_STATE_0_UPDATER = StateField.create(FormatTime1Data.lookup_(), "formatTime1_state_0_");
            /**
             * Bound to FormatTime1Data fields; the data node passed as inlining target supplies
             * them. Its first slot holds an Object rather than a Node.
             */
            private static final GetInternalObjectArrayNode INLINED_FORMAT_TIME1_GET_ARRAY_ = GetInternalObjectArrayNodeGen.inline(
                            InlineTarget.create(GetInternalObjectArrayNode.class,
                                            FORMAT_TIME1__STRF_TIME_NODE_FORMAT_TIME1_STATE_0_UPDATER.subUpdater(0, 26),
                                            ReferenceField.create(FormatTime1Data.lookup_(), "formatTime1_getArray__field1_", Object.class),
                                            ReferenceField.create(FormatTime1Data.lookup_(), "formatTime1_getArray__field2_", Node.class),
                                            ReferenceField.create(FormatTime1Data.lookup_(), "formatTime1_getArray__field3_", Node.class)));
            /**
             * Takes the next five bits, 26 to 30, so 31 of the 32 bits are in use.
             */
            private static final PyNumberAsSizeNode INLINED_FORMAT_TIME1_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineTarget.create(PyNumberAsSizeNode.class,
                            FORMAT_TIME1__STRF_TIME_NODE_FORMAT_TIME1_STATE_0_UPDATER.subUpdater(26, 5), ReferenceField.create(FormatTime1Data.lookup_(), "formatTime1_asSizeNode__field1_", Node.class),
                            ReferenceField.create(FormatTime1Data.lookup_(), "formatTime1_asSizeNode__field2_", Node.class)));

            /**
             * Only bits 0 to 2 are used here; the helpers' state lives in FormatTime1Data.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Shared between the PNone and PTuple variants; each is null until one of them
             * activates.
             */
            @Child private ByteIndexOfCodePointNode byteIndexOfCp;
            @Child private ToJavaStringNode ts2js;
            @Child private FromJavaStringNode js2ts;
            /**
             * Private to the PNone variant.
             */
            @Child private ReadAttributeFromDynamicObjectNode formatTime0_readZoneId_;
            /**
             * The tuple variant's data node; null until bit 1 is set.
             */
            @Child private FormatTime1Data formatTime1_cache;

            private StrfTimeNodeGen() {
            }

            /**
             * Fast path, tried in activation order: PNone, PTuple, then the catch-all. The
             * catch-all has no guard of its own, so once bit 2 is set it also takes a PNone or
             * PTuple whose own flag is still clear. Example: with state 0b100 a tuple skips the
             * bit 1 test and goes to formatTime(module, format, value).
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = this.state_0_;
                // Any non-module or non-string format misses every variant and re-specializes,
                // where it throws.
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    if (arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_ = (TruffleString) arg1Value;
                        if ((state_0 & 0b1) != 0 /* is-active formatTime(PythonModule, TruffleString, PNone, ReadAttributeFromDynamicObjectNode, ByteIndexOfCodePointNode, ToJavaStringNode, FromJavaStringNode) */ && arg2Value instanceof PNone) {
                            PNone arg2Value_ = (PNone) arg2Value;
                            // Each cache is rechecked for null because flags and fields are
                            // written separately and may be seen out of order; a null sends the
                            // call to executeAndSpecialize.
                            ReadAttributeFromDynamicObjectNode readZoneId__ = this.formatTime0_readZoneId_;
                            if (readZoneId__ != null) {
                                ByteIndexOfCodePointNode byteIndexOfCp_ = this.byteIndexOfCp;
                                if (byteIndexOfCp_ != null) {
                                    ToJavaStringNode ts2js_ = this.ts2js;
                                    if (ts2js_ != null) {
                                        FromJavaStringNode js2ts_ = this.js2ts;
                                        if (js2ts_ != null) {
                                            return formatTime(arg0Value_, arg1Value_, arg2Value_, readZoneId__, byteIndexOfCp_, ts2js_, js2ts_);
                                        }
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active formatTime(VirtualFrame, PythonModule, TruffleString, PTuple, Node, GetInternalObjectArrayNode, PyNumberAsSizeNode, ByteIndexOfCodePointNode, ToJavaStringNode, FromJavaStringNode) */ && arg2Value instanceof PTuple) {
                            PTuple arg2Value_1 = (PTuple) arg2Value;
                            FormatTime1Data s1_ = this.formatTime1_cache;
                            if (s1_ != null) {
                                ByteIndexOfCodePointNode byteIndexOfCp_1 = this.byteIndexOfCp;
                                if (byteIndexOfCp_1 != null) {
                                    ToJavaStringNode ts2js_1 = this.ts2js;
                                    if (ts2js_1 != null) {
                                        FromJavaStringNode js2ts_1 = this.js2ts;
                                        if (js2ts_1 != null) {
                                            // The tuple variant's inlined helpers keep their state
                                            // in the data node, so it is the inlining target.
                                            Node inliningTarget__ = s1_;
                                            return formatTime(frameValue, arg0Value_, arg1Value_, arg2Value_1, inliningTarget__, INLINED_FORMAT_TIME1_GET_ARRAY_, INLINED_FORMAT_TIME1_AS_SIZE_NODE_, byteIndexOfCp_1, ts2js_1, js2ts_1);
                                        }
                                    }
                                }
                            }
                        }
                        // Catch-all: needs only its flag, with no caches.
                        if ((state_0 & 0b100) != 0 /* is-active formatTime(PythonModule, TruffleString, Object) */) {
                            return formatTime(arg0Value_, arg1Value_, arg2Value);
                        }
                    }
                }
                // Leaves compiled code before executeAndSpecialize changes state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Same dispatch as execute1, line for line; the two entries must be kept in step when
             * either changes.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = this.state_0_;
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    if (arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_ = (TruffleString) arg1Value;
                        if ((state_0 & 0b1) != 0 /* is-active formatTime(PythonModule, TruffleString, PNone, ReadAttributeFromDynamicObjectNode, ByteIndexOfCodePointNode, ToJavaStringNode, FromJavaStringNode) */ && arg2Value instanceof PNone) {
                            PNone arg2Value_ = (PNone) arg2Value;
                            ReadAttributeFromDynamicObjectNode readZoneId__ = this.formatTime0_readZoneId_;
                            if (readZoneId__ != null) {
                                ByteIndexOfCodePointNode byteIndexOfCp_ = this.byteIndexOfCp;
                                if (byteIndexOfCp_ != null) {
                                    ToJavaStringNode ts2js_ = this.ts2js;
                                    if (ts2js_ != null) {
                                        FromJavaStringNode js2ts_ = this.js2ts;
                                        if (js2ts_ != null) {
                                            return formatTime(arg0Value_, arg1Value_, arg2Value_, readZoneId__, byteIndexOfCp_, ts2js_, js2ts_);
                                        }
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active formatTime(VirtualFrame, PythonModule, TruffleString, PTuple, Node, GetInternalObjectArrayNode, PyNumberAsSizeNode, ByteIndexOfCodePointNode, ToJavaStringNode, FromJavaStringNode) */ && arg2Value instanceof PTuple) {
                            PTuple arg2Value_1 = (PTuple) arg2Value;
                            FormatTime1Data s1_ = this.formatTime1_cache;
                            if (s1_ != null) {
                                ByteIndexOfCodePointNode byteIndexOfCp_1 = this.byteIndexOfCp;
                                if (byteIndexOfCp_1 != null) {
                                    ToJavaStringNode ts2js_1 = this.ts2js;
                                    if (ts2js_1 != null) {
                                        FromJavaStringNode js2ts_1 = this.js2ts;
                                        if (js2ts_1 != null) {
                                            Node inliningTarget__ = s1_;
                                            return formatTime(frameValue, arg0Value_, arg1Value_, arg2Value_1, inliningTarget__, INLINED_FORMAT_TIME1_GET_ARRAY_, INLINED_FORMAT_TIME1_AS_SIZE_NODE_, byteIndexOfCp_1, ts2js_1, js2ts_1);
                                        }
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b100) != 0 /* is-active formatTime(PythonModule, TruffleString, Object) */) {
                            return formatTime(arg0Value_, arg1Value_, arg2Value);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Activates the first variant that fits the time value, PNone, then PTuple, then
             * anything else; a non-module first argument or non-TruffleString format throws. The
             * TruffleString result type means each variant's result is returned as a
             * TruffleString.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    if (arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_ = (TruffleString) arg1Value;
                        if (arg2Value instanceof PNone) {
                            PNone arg2Value_ = (PNone) arg2Value;
                            // The zone reader is created fresh each time this branch runs and
                            // replaces any earlier one.
                            ReadAttributeFromDynamicObjectNode readZoneId__ = (ReadAttributeFromDynamicObjectNode) insert((ReadAttributeFromDynamicObjectNode.create()));
                            Objects.requireNonNull(readZoneId__, "Specialization 'formatTime(PythonModule, TruffleString, PNone, ReadAttributeFromDynamicObjectNode, ByteIndexOfCodePointNode, ToJavaStringNode, FromJavaStringNode)' cache 'readZoneId' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // Orders the reader's construction before its publication; the flag
                            // follows later.
                            VarHandle.storeStoreFence();
                            this.formatTime0_readZoneId_ = readZoneId__;
                            ByteIndexOfCodePointNode byteIndexOfCp_ = this.byteIndexOfCp;
                            // Shared helpers are created under this node and published with a
                            // fence only when still missing; one already made by the tuple variant
                            // is reused.
                            if (byteIndexOfCp_ == null) {
                                byteIndexOfCp_ = (ByteIndexOfCodePointNode) insert((ByteIndexOfCodePointNode.create()));
                                if (byteIndexOfCp_ == null) {
                                    throw new IllegalStateException("Specialization 'formatTime(PythonModule, TruffleString, PNone, ReadAttributeFromDynamicObjectNode, ByteIndexOfCodePointNode, ToJavaStringNode, FromJavaStringNode)' contains a shared cache with name 'byteIndexOfCodePointNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                VarHandle.storeStoreFence();
                                this.byteIndexOfCp = byteIndexOfCp_;
                            }
                            ToJavaStringNode ts2js_ = this.ts2js;
                            if (ts2js_ == null) {
                                ts2js_ = (ToJavaStringNode) insert((ToJavaStringNode.create()));
                                if (ts2js_ == null) {
                                    throw new IllegalStateException("Specialization 'formatTime(PythonModule, TruffleString, PNone, ReadAttributeFromDynamicObjectNode, ByteIndexOfCodePointNode, ToJavaStringNode, FromJavaStringNode)' contains a shared cache with name 'toJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                VarHandle.storeStoreFence();
                                this.ts2js = ts2js_;
                            }
                            FromJavaStringNode js2ts_ = this.js2ts;
                            if (js2ts_ == null) {
                                js2ts_ = (FromJavaStringNode) insert((FromJavaStringNode.create()));
                                if (js2ts_ == null) {
                                    throw new IllegalStateException("Specialization 'formatTime(PythonModule, TruffleString, PNone, ReadAttributeFromDynamicObjectNode, ByteIndexOfCodePointNode, ToJavaStringNode, FromJavaStringNode)' contains a shared cache with name 'fromJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                VarHandle.storeStoreFence();
                                this.js2ts = js2ts_;
                            }
                            state_0 = state_0 | 0b1 /* add-active formatTime(PythonModule, TruffleString, PNone, ReadAttributeFromDynamicObjectNode, ByteIndexOfCodePointNode, ToJavaStringNode, FromJavaStringNode) */;
                            this.state_0_ = state_0;
                            return formatTime(arg0Value_, arg1Value_, arg2Value_, readZoneId__, byteIndexOfCp_, ts2js_, js2ts_);
                        }
                        // Inlining target stays null unless the tuple variant is chosen.
                        Node inliningTarget__ = null;
                        if (arg2Value instanceof PTuple) {
                            PTuple arg2Value_1 = (PTuple) arg2Value;
                            // Helpers the tuple variant creates are inserted under its data node
                            // and copied to this node's fields only if those are still empty.
                            FormatTime1Data s1_ = (FormatTime1Data) insert(new FormatTime1Data());
                            inliningTarget__ = s1_;
                            ByteIndexOfCodePointNode byteIndexOfCp_1 = this.byteIndexOfCp;
                            if (byteIndexOfCp_1 == null) {
                                byteIndexOfCp_1 = (ByteIndexOfCodePointNode) s1_.insert((ByteIndexOfCodePointNode.create()));
                                if (byteIndexOfCp_1 == null) {
                                    throw new IllegalStateException("Specialization 'formatTime(VirtualFrame, PythonModule, TruffleString, PTuple, Node, GetInternalObjectArrayNode, PyNumberAsSizeNode, ByteIndexOfCodePointNode, ToJavaStringNode, FromJavaStringNode)' contains a shared cache with name 'byteIndexOfCodePointNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                // Publishing only into an empty field keeps a helper another path
                                // created first.
                                if (this.byteIndexOfCp == null) {
                                    this.byteIndexOfCp = byteIndexOfCp_1;
                                }
                            }
                            ToJavaStringNode ts2js_1 = this.ts2js;
                            if (ts2js_1 == null) {
                                ts2js_1 = (ToJavaStringNode) s1_.insert((ToJavaStringNode.create()));
                                if (ts2js_1 == null) {
                                    throw new IllegalStateException("Specialization 'formatTime(VirtualFrame, PythonModule, TruffleString, PTuple, Node, GetInternalObjectArrayNode, PyNumberAsSizeNode, ByteIndexOfCodePointNode, ToJavaStringNode, FromJavaStringNode)' contains a shared cache with name 'toJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                if (this.ts2js == null) {
                                    this.ts2js = ts2js_1;
                                }
                            }
                            FromJavaStringNode js2ts_1 = this.js2ts;
                            if (js2ts_1 == null) {
                                js2ts_1 = (FromJavaStringNode) s1_.insert((FromJavaStringNode.create()));
                                if (js2ts_1 == null) {
                                    throw new IllegalStateException("Specialization 'formatTime(VirtualFrame, PythonModule, TruffleString, PTuple, Node, GetInternalObjectArrayNode, PyNumberAsSizeNode, ByteIndexOfCodePointNode, ToJavaStringNode, FromJavaStringNode)' contains a shared cache with name 'fromJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                if (this.js2ts == null) {
                                    this.js2ts = js2ts_1;
                                }
                            }
                            // The data node and everything under it are complete before
                            // formatTime1_cache makes them reachable.
                            VarHandle.storeStoreFence();
                            this.formatTime1_cache = s1_;
                            state_0 = state_0 | 0b10 /* add-active formatTime(VirtualFrame, PythonModule, TruffleString, PTuple, Node, GetInternalObjectArrayNode, PyNumberAsSizeNode, ByteIndexOfCodePointNode, ToJavaStringNode, FromJavaStringNode) */;
                            this.state_0_ = state_0;
                            return formatTime(frameValue, arg0Value_, arg1Value_, arg2Value_1, inliningTarget__, INLINED_FORMAT_TIME1_GET_ARRAY_, INLINED_FORMAT_TIME1_AS_SIZE_NODE_, byteIndexOfCp_1, ts2js_1, js2ts_1);
                        }
                        // Catch-all: no cache, only the flag; any time value that is neither PNone
                        // nor PTuple is formatted here.
                        state_0 = state_0 | 0b100 /* add-active formatTime(PythonModule, TruffleString, Object) */;
                        this.state_0_ = state_0;
                        return formatTime(arg0Value_, arg1Value_, arg2Value);
                    }
                }
                // Reached for a non-module first argument or a non-TruffleString format.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, new Object[]{arg0Value, arg1Value, arg2Value});
            }

            /**
             * State holds only flags 0 to 2, so one set bit means MONOMORPHIC; PNone then a tuple
             * gives 0b11, POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else if (Integer.bitCount(state_0) == 1) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Holds the state word and slots of the tuple variant's two inlined helpers, plus any
             * shared helper it happened to create first.
             */
            @GeneratedBy(StrfTimeNode.class)
            @DenyReplace
            private static final class FormatTime1Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bits 0 to 30 used, split between the array reader and the size conversion.
                 */
                @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int formatTime1_state_0_;
                @CompilerDirectives.CompilationFinal @UnsafeAccessedField private Object formatTime1_getArray__field1_;
                @Child @UnsafeAccessedField private Node formatTime1_getArray__field2_;
                @Child @UnsafeAccessedField private Node formatTime1_getArray__field3_;
                @Child @UnsafeAccessedField private Node formatTime1_asSizeNode__field1_;
                @Child @UnsafeAccessedField private Node formatTime1_asSizeNode__field2_;

                FormatTime1Data() {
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
     * Factory for the mktime builtin node, whose module and tuple come from the caller.
     */
    @GeneratedBy(MkTimeNode.class)
    static final class MkTimeNodeFactory implements NodeFactory<MkTimeNode> {

        private static final MkTimeNodeFactory MK_TIME_NODE_FACTORY_INSTANCE = new MkTimeNodeFactory();

        private MkTimeNodeFactory() {
        }

        @Override
        public Class<MkTimeNode> getNodeClass() {
            return MkTimeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two caller-supplied values, given as plain Node slots.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public MkTimeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Package-private accessor used by getFactories.
         */
        static NodeFactory<MkTimeNode> getInstance() {
            return MK_TIME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MkTimeNode create() {
            return new MkTimeNodeGen();
        }

        /**
         * Single specialization at bit 0 for a module and a PTuple, with two inlined helpers whose
         * state shares the same int.
         */
        @GeneratedBy(MkTimeNode.class)
        static final class MkTimeNodeGen extends MkTimeNode {

            /**
             * Updater over state_0_, sliced below for the inlined helpers.
             */
            private static final StateField STATE_0_MkTimeNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bits 1 to 5 go to the size conversion, right after the mktime flag at bit 0.
             */
            private static final PyNumberAsSizeNode INLINED_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(
                            InlineTarget.create(PyNumberAsSizeNode.class, STATE_0_MkTimeNode_UPDATER.subUpdater(1, 5), ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field2_", Node.class)));
            /**
             * Bits 6 to 12 go to the object-array reader, so 13 bits of state_0_ are in use.
             */
            private static final GetObjectArrayNode INLINED_GET_OBJECT_ARRAY_NODE_ = GetObjectArrayNodeGen.inline(
                            InlineTarget.create(GetObjectArrayNode.class, STATE_0_MkTimeNode_UPDATER.subUpdater(6, 7), ReferenceField.create(MethodHandles.lookup(), "getObjectArrayNode__field1_", Object.class), ReferenceField.create(MethodHandles.lookup(), "getObjectArrayNode__field2_", Node.class)));

            /**
             * Shared by the flag and both inlined helpers; compilation-final, written through the
             * updater slices or directly for bit 0.
             */
            @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node asSizeNode__field1_;
            @Child @UnsafeAccessedField private Node asSizeNode__field2_;
            /**
             * The array reader's first slot holds an Object, kept compilation-final rather than as
             * a child node.
             */
            @CompilerDirectives.CompilationFinal @UnsafeAccessedField private Object getObjectArrayNode__field1_;
            @Child @UnsafeAccessedField private Node getObjectArrayNode__field2_;
            /**
             * Created on specialization; null means mktime is not set up yet.
             */
            @Child private ReadAttributeFromDynamicObjectNode readZoneId_;

            private MkTimeNodeGen() {
            }

            /**
             * Needs bit 0, a module, a PTuple and the cached zone reader; otherwise the call
             * re-specializes.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) != 0 /* is-active mktime(VirtualFrame, PythonModule, PTuple, Node, PyNumberAsSizeNode, GetObjectArrayNode, ReadAttributeFromDynamicObjectNode) */ && arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    if (arg1Value instanceof PTuple) {
                        PTuple arg1Value_ = (PTuple) arg1Value;
                        ReadAttributeFromDynamicObjectNode readZoneId__ = this.readZoneId_;
                        if (readZoneId__ != null) {
                            // This node is the inlining target, so both helpers use its state and
                            // slots.
                            Node inliningTarget__ = this;
                            return mktime(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_AS_SIZE_NODE_, INLINED_GET_OBJECT_ARRAY_NODE_, readZoneId__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Returns double, the type mktime produces. Creates the reader, fences and publishes
             * it, then sets bit 0; other argument types throw.
             */
            private double executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    if (arg1Value instanceof PTuple) {
                        PTuple arg1Value_ = (PTuple) arg1Value;
                        inliningTarget__ = this;
                        // Inserted under this node, which is also the inlining target.
                        ReadAttributeFromDynamicObjectNode readZoneId__ = (ReadAttributeFromDynamicObjectNode) inliningTarget__.insert((ReadAttributeFromDynamicObjectNode.create()));
                        Objects.requireNonNull(readZoneId__, "Specialization 'mktime(VirtualFrame, PythonModule, PTuple, Node, PyNumberAsSizeNode, GetObjectArrayNode, ReadAttributeFromDynamicObjectNode)' cache 'readZoneId' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.readZoneId_ = readZoneId__;
                        state_0 = state_0 | 0b1 /* add-active mktime(VirtualFrame, PythonModule, PTuple, Node, PyNumberAsSizeNode, GetObjectArrayNode, ReadAttributeFromDynamicObjectNode) */;
                        this.state_0_ = state_0;
                        return mktime(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_AS_SIZE_NODE_, INLINED_GET_OBJECT_ARRAY_NODE_, readZoneId__);
                    }
                }
                // Thrown for a non-module first argument or a non-PTuple second one.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{arg0Value, arg1Value});
            }

            /**
             * Only bit 0 decides the cost; the helpers' bits are ignored.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active mktime(VirtualFrame, PythonModule, PTuple, Node, PyNumberAsSizeNode, GetObjectArrayNode, ReadAttributeFromDynamicObjectNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the ctime builtin; its module and time value come from the caller.
     */
    @GeneratedBy(CTimeNode.class)
    public static final class CTimeNodeFactory implements NodeFactory<CTimeNode> {

        private static final CTimeNodeFactory C_TIME_NODE_FACTORY_INSTANCE = new CTimeNodeFactory();

        private CTimeNodeFactory() {
        }

        @Override
        public Class<CTimeNode> getNodeClass() {
            return CTimeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public CTimeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CTimeNode> getInstance() {
            return C_TIME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CTimeNode create() {
            return new CTimeNodeGen();
        }

        /**
         * One specialization at bit 0 that calls the static CTimeNode.localtime with a zone
         * reader, the inlined ToLongTime and a string converter.
         */
        @GeneratedBy(CTimeNode.class)
        public static final class CTimeNodeGen extends CTimeNode {

            /**
             * Updater over state_0_, so ToLongTime can share the int with this node's flag.
             */
            private static final StateField STATE_0_CTimeNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * ToLongTime takes bits 1 to 5, as in the localtime node, because bit 0 is this node's
             * flag.
             */
            private static final ToLongTime INLINED_TO_LONG_TIME_ = ToLongTimeNodeGen.inline(InlineTarget.create(ToLongTime.class, STATE_0_CTimeNode_UPDATER.subUpdater(1, 5), ReferenceField.create(MethodHandles.lookup(), "toLongTime__field1_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "toLongTime__field2_", Node.class)));

            /**
             * Bit 0 plus ToLongTime's five bits.
             */
            @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child private ReadAttributeFromDynamicObjectNode readZoneId_;
            @Child @UnsafeAccessedField private Node toLongTime__field1_;
            @Child @UnsafeAccessedField private Node toLongTime__field2_;
            /**
             * Converts the Java string result into a TruffleString; created with the zone reader
             * on specialization.
             */
            @Child private FromJavaStringNode fromJavaStringNode_;

            private CTimeNodeGen() {
            }

            /**
             * Both cached nodes must be present; the second argument goes unchecked to localtime,
             * which converts it with ToLongTime.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) != 0 /* is-active localtime(VirtualFrame, PythonModule, Object, Node, ReadAttributeFromDynamicObjectNode, ToLongTime, FromJavaStringNode) */ && arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    ReadAttributeFromDynamicObjectNode readZoneId__ = this.readZoneId_;
                    if (readZoneId__ != null) {
                        FromJavaStringNode fromJavaStringNode__ = this.fromJavaStringNode_;
                        if (fromJavaStringNode__ != null) {
                            // This node is the inlining target for ToLongTime.
                            Node inliningTarget__ = this;
                            return CTimeNode.localtime(frameValue, arg0Value_, arg1Value, inliningTarget__, readZoneId__, INLINED_TO_LONG_TIME_, fromJavaStringNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Creates the zone reader and the converter in turn, each fenced before publication,
             * then sets bit 0 last; returns TruffleString.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    inliningTarget__ = this;
                    ReadAttributeFromDynamicObjectNode readZoneId__ = (ReadAttributeFromDynamicObjectNode) inliningTarget__.insert((ReadAttributeFromDynamicObjectNode.create()));
                    Objects.requireNonNull(readZoneId__, "Specialization 'localtime(VirtualFrame, PythonModule, Object, Node, ReadAttributeFromDynamicObjectNode, ToLongTime, FromJavaStringNode)' cache 'readZoneId' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.readZoneId_ = readZoneId__;
                    // Created after the zone reader; null would be rejected just as for the
                    // reader.
                    FromJavaStringNode fromJavaStringNode__ = (FromJavaStringNode) inliningTarget__.insert((FromJavaStringNode.create()));
                    Objects.requireNonNull(fromJavaStringNode__, "Specialization 'localtime(VirtualFrame, PythonModule, Object, Node, ReadAttributeFromDynamicObjectNode, ToLongTime, FromJavaStringNode)' cache 'fromJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.fromJavaStringNode_ = fromJavaStringNode__;
                    state_0 = state_0 | 0b1 /* add-active localtime(VirtualFrame, PythonModule, Object, Node, ReadAttributeFromDynamicObjectNode, ToLongTime, FromJavaStringNode) */;
                    this.state_0_ = state_0;
                    return CTimeNode.localtime(frameValue, arg0Value_, arg1Value, inliningTarget__, readZoneId__, INLINED_TO_LONG_TIME_, fromJavaStringNode__);
                }
                // Thrown for any first argument that is not a PythonModule.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{arg0Value, arg1Value});
            }

            /**
             * Depends on bit 0 only; ToLongTime's bits are ignored.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active localtime(VirtualFrame, PythonModule, Object, Node, ReadAttributeFromDynamicObjectNode, ToLongTime, FromJavaStringNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the asctime builtin; its module and optional time value come from the caller.
     */
    @GeneratedBy(ASCTimeNode.class)
    public static final class ASCTimeNodeFactory implements NodeFactory<ASCTimeNode> {

        private static final ASCTimeNodeFactory A_S_C_TIME_NODE_FACTORY_INSTANCE = new ASCTimeNodeFactory();

        private ASCTimeNodeFactory() {
        }

        @Override
        public Class<ASCTimeNode> getNodeClass() {
            return ASCTimeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ASCTimeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ASCTimeNode> getInstance() {
            return A_S_C_TIME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ASCTimeNode create() {
            return new ASCTimeNodeGen();
        }

        /**
         * Bits: 0 for localtime with PNone, 1 for a PTuple, 2 for the fallback localtime(Object,
         * Object). Unlike the strftime node, the fallback is gated by fallbackGuard_, so a PNone
         * or PTuple is not sent to it merely because its own variant is not yet active.
         */
        @GeneratedBy(ASCTimeNode.class)
        public static final class ASCTimeNodeGen extends ASCTimeNode {

            /**
             * Localtime1Data's state word: bits 0 to 25 for the array reader, 26 to 30 for the
             * size conversion.
             */
            private static final StateField LOCALTIME1__A_S_C_TIME_NODE_LOCALTIME1_STATE_0_UPDATER = StateField.create(Localtime1Data.lookup_(), "localtime1_state_0_");
            /**
             * Bound to Localtime1Data fields through its lookup; that data node supplies the state
             * and slots at each call.
             */
            private static final GetInternalObjectArrayNode INLINED_LOCALTIME1_GET_ARRAY_ = GetInternalObjectArrayNodeGen.inline(
                            InlineTarget.create(GetInternalObjectArrayNode.class,
                                            LOCALTIME1__A_S_C_TIME_NODE_LOCALTIME1_STATE_0_UPDATER.subUpdater(0, 26),
                                            ReferenceField.create(Localtime1Data.lookup_(), "localtime1_getArray__field1_", Object.class),
                                            ReferenceField.create(Localtime1Data.lookup_(), "localtime1_getArray__field2_", Node.class),
                                            ReferenceField.create(Localtime1Data.lookup_(), "localtime1_getArray__field3_", Node.class)));
            /**
             * Next five bits, 26 to 30.
             */
            private static final PyNumberAsSizeNode INLINED_LOCALTIME1_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineTarget.create(PyNumberAsSizeNode.class,
                            LOCALTIME1__A_S_C_TIME_NODE_LOCALTIME1_STATE_0_UPDATER.subUpdater(26, 5), ReferenceField.create(Localtime1Data.lookup_(), "localtime1_asSizeNode__field1_", Node.class),
                            ReferenceField.create(Localtime1Data.lookup_(), "localtime1_asSizeNode__field2_", Node.class)));

            /**
             * Only flags 0 to 2 live here.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * String converter shared by both specific variants.
             */
            @Child private FromJavaStringNode js2ts;
            /**
             * Private to the PNone variant.
             */
            @Child private ReadAttributeFromDynamicObjectNode localtime0_readZoneId_;
            /**
             * Tuple variant's data node; null until bit 1 is set.
             */
            @Child private Localtime1Data localtime1_cache;

            private ASCTimeNodeGen() {
            }

            /**
             * Refuses the fallback for a module with a PNone or PTuple whose variant is not yet
             * active, so the call goes to executeAndSpecialize and activates that variant.
             * Example: with state 0b100 and arguments (module, None), the first test returns
             * false, the fallback is skipped and re-specialization sets bit 0.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (arg0Value instanceof PythonModule) {
                    // A PNone belongs to the bit 0 variant as soon as that variant can be
                    // activated.
                    if ((state_0 & 0b1) == 0 /* is-not-active localtime(PythonModule, PNone, ReadAttributeFromDynamicObjectNode, FromJavaStringNode) */ && arg1Value instanceof PNone) {
                        return false;
                    }
                    // Likewise a PTuple belongs to the bit 1 variant.
                    if ((state_0 & 0b10) == 0 /* is-not-active localtime(VirtualFrame, PythonModule, PTuple, Node, GetInternalObjectArrayNode, PyNumberAsSizeNode, FromJavaStringNode) */ && arg1Value instanceof PTuple) {
                        return false;
                    }
                }
                // Everything else passes to the fallback, such as a non-module first argument or a
                // value that is neither PNone nor PTuple.
                return true;
            }

            /**
             * Specific variants first, needing a module and bit 0 or 1; then the fallback, where
             * fallbackGuard_ agrees.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                if (state_0 != 0 /* is-active */) {
                    // Bits 0 and 1 together gate the module-specific checks.
                    if ((state_0 & 0b11) != 0 && arg0Value instanceof PythonModule) {
                        PythonModule arg0Value_ = (PythonModule) arg0Value;
                        if ((state_0 & 0b1) != 0 /* is-active localtime(PythonModule, PNone, ReadAttributeFromDynamicObjectNode, FromJavaStringNode) */ && arg1Value instanceof PNone) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            ReadAttributeFromDynamicObjectNode readZoneId__ = this.localtime0_readZoneId_;
                            if (readZoneId__ != null) {
                                FromJavaStringNode js2ts_ = this.js2ts;
                                if (js2ts_ != null) {
                                    return localtime(arg0Value_, arg1Value_, readZoneId__, js2ts_);
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active localtime(VirtualFrame, PythonModule, PTuple, Node, GetInternalObjectArrayNode, PyNumberAsSizeNode, FromJavaStringNode) */ && arg1Value instanceof PTuple) {
                            PTuple arg1Value_1 = (PTuple) arg1Value;
                            Localtime1Data s1_ = this.localtime1_cache;
                            if (s1_ != null) {
                                FromJavaStringNode js2ts_1 = this.js2ts;
                                if (js2ts_1 != null) {
                                    Node inliningTarget__ = s1_;
                                    return localtime(frameValue, arg0Value_, arg1Value_1, inliningTarget__, INLINED_LOCALTIME1_GET_ARRAY_, INLINED_LOCALTIME1_AS_SIZE_NODE_, js2ts_1);
                                }
                            }
                        }
                    }
                    // The fallback receives the raw arguments, with no casts.
                    if ((state_0 & 0b100) != 0 /* is-active localtime(Object, Object) */) {
                        if (fallbackGuard_(state_0, arg0Value, arg1Value)) {
                            return localtime(arg0Value, arg1Value);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Never throws: a module with PNone or PTuple activates the matching variant, and
             * anything else sets bit 2 and runs the fallback.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    if (arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        // Fresh zone reader each time this branch runs, fenced before publication.
                        ReadAttributeFromDynamicObjectNode readZoneId__ = (ReadAttributeFromDynamicObjectNode) insert((ReadAttributeFromDynamicObjectNode.create()));
                        Objects.requireNonNull(readZoneId__, "Specialization 'localtime(PythonModule, PNone, ReadAttributeFromDynamicObjectNode, FromJavaStringNode)' cache 'readZoneId' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.localtime0_readZoneId_ = readZoneId__;
                        FromJavaStringNode js2ts_ = this.js2ts;
                        if (js2ts_ == null) {
                            js2ts_ = (FromJavaStringNode) insert((FromJavaStringNode.create()));
                            if (js2ts_ == null) {
                                throw new IllegalStateException("Specialization 'localtime(PythonModule, PNone, ReadAttributeFromDynamicObjectNode, FromJavaStringNode)' contains a shared cache with name 'fromJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.js2ts = js2ts_;
                        }
                        state_0 = state_0 | 0b1 /* add-active localtime(PythonModule, PNone, ReadAttributeFromDynamicObjectNode, FromJavaStringNode) */;
                        this.state_0_ = state_0;
                        return localtime(arg0Value_, arg1Value_, readZoneId__, js2ts_);
                    }
                    Node inliningTarget__ = null;
                    if (arg1Value instanceof PTuple) {
                        PTuple arg1Value_1 = (PTuple) arg1Value;
                        // Data node for the tuple variant; the shared converter is inserted under
                        // it when missing.
                        Localtime1Data s1_ = (Localtime1Data) insert(new Localtime1Data());
                        inliningTarget__ = s1_;
                        FromJavaStringNode js2ts_1 = this.js2ts;
                        if (js2ts_1 == null) {
                            js2ts_1 = (FromJavaStringNode) s1_.insert((FromJavaStringNode.create()));
                            if (js2ts_1 == null) {
                                throw new IllegalStateException("Specialization 'localtime(VirtualFrame, PythonModule, PTuple, Node, GetInternalObjectArrayNode, PyNumberAsSizeNode, FromJavaStringNode)' contains a shared cache with name 'fromJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            // Copied into js2ts only if still empty, keeping a converter another
                            // path made first.
                            if (this.js2ts == null) {
                                this.js2ts = js2ts_1;
                            }
                        }
                        VarHandle.storeStoreFence();
                        this.localtime1_cache = s1_;
                        state_0 = state_0 | 0b10 /* add-active localtime(VirtualFrame, PythonModule, PTuple, Node, GetInternalObjectArrayNode, PyNumberAsSizeNode, FromJavaStringNode) */;
                        this.state_0_ = state_0;
                        return localtime(frameValue, arg0Value_, arg1Value_1, inliningTarget__, INLINED_LOCALTIME1_GET_ARRAY_, INLINED_LOCALTIME1_AS_SIZE_NODE_, js2ts_1);
                    }
                }
                // Fallback: no caches to set up, only the flag.
                state_0 = state_0 | 0b100 /* add-active localtime(Object, Object) */;
                this.state_0_ = state_0;
                return localtime(arg0Value, arg1Value);
            }

            /**
             * Flags 0 to 2 only; one bit set is MONOMORPHIC, more is POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else if (Integer.bitCount(state_0) == 1) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Holds the state word and slots of the tuple variant's two inlined helpers.
             */
            @GeneratedBy(ASCTimeNode.class)
            @DenyReplace
            private static final class Localtime1Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bits 0 to 30 used, split between the array reader and the size conversion.
                 */
                @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int localtime1_state_0_;
                @CompilerDirectives.CompilationFinal @UnsafeAccessedField private Object localtime1_getArray__field1_;
                @Child @UnsafeAccessedField private Node localtime1_getArray__field2_;
                @Child @UnsafeAccessedField private Node localtime1_getArray__field3_;
                @Child @UnsafeAccessedField private Node localtime1_asSizeNode__field1_;
                @Child @UnsafeAccessedField private Node localtime1_asSizeNode__field2_;

                Localtime1Data() {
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
     * Factory for the clock-info builtin; its single clock name comes from the caller.
     */
    @GeneratedBy(GetClockInfoNode.class)
    public static final class GetClockInfoNodeFactory implements NodeFactory<GetClockInfoNode> {

        private static final GetClockInfoNodeFactory GET_CLOCK_INFO_NODE_FACTORY_INSTANCE = new GetClockInfoNodeFactory();

        private GetClockInfoNodeFactory() {
        }

        @Override
        public Class<GetClockInfoNode> getNodeClass() {
            return GetClockInfoNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One caller-supplied value, given as a plain Node slot.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public GetClockInfoNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<GetClockInfoNode> getInstance() {
            return GET_CLOCK_INFO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetClockInfoNode create() {
            return new GetClockInfoNodeGen();
        }

        /**
         * Single specialization at bit 0 for a TruffleString name, using a dispatched library and
         * a string equality node.
         */
        @GeneratedBy(GetClockInfoNode.class)
        public static final class GetClockInfoNodeGen extends GetClockInfoNode {

            /**
             * 0 before the first string, then 1.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Dispatched library created with a limit of one, adopted as a child when inserted.
             */
            @Child private DynamicObjectLibrary dyLib_;
            /**
             * Compares the given name against known names inside getClockInfo.
             */
            @Child private EqualNode equalNode_;

            private GetClockInfoNodeGen() {
            }

            /**
             * Both cached nodes must be present; otherwise the call re-specializes.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if (state_0 != 0 /* is-active */ && arg0Value instanceof TruffleString) {
                    TruffleString arg0Value_ = (TruffleString) arg0Value;
                    DynamicObjectLibrary dyLib__ = this.dyLib_;
                    if (dyLib__ != null) {
                        EqualNode equalNode__ = this.equalNode_;
                        if (equalNode__ != null) {
                            return getClockInfo(arg0Value_, dyLib__, equalNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Creates the library and the equality node, each fenced and published, then sets bit
             * 0; any non-TruffleString argument throws.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof TruffleString) {
                    TruffleString arg0Value_ = (TruffleString) arg0Value;
                    // createDispatched(1) gives a library that dispatches to at most one cached
                    // specialization before going generic.
                    DynamicObjectLibrary dyLib__ = (DynamicObjectLibrary) insert((DYNAMIC_OBJECT_LIBRARY_.createDispatched(1)));
                    Objects.requireNonNull(dyLib__, "Specialization 'getClockInfo(TruffleString, DynamicObjectLibrary, EqualNode)' cache 'dyLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.dyLib_ = dyLib__;
                    // Created after the library; both must be non-null.
                    EqualNode equalNode__ = (EqualNode) insert((EqualNode.create()));
                    Objects.requireNonNull(equalNode__, "Specialization 'getClockInfo(TruffleString, DynamicObjectLibrary, EqualNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.equalNode_ = equalNode__;
                    state_0 = state_0 | 0b1 /* add-active getClockInfo(TruffleString, DynamicObjectLibrary, EqualNode) */;
                    this.state_0_ = state_0;
                    return getClockInfo(arg0Value_, dyLib__, equalNode__);
                }
                // The single null entry means no child node produced the value.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, new Object[]{arg0Value});
            }

            /**
             * UNINITIALIZED until the single flag is set.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the strptime builtin; its two strings come from the caller.
     */
    @GeneratedBy(StrptimeNode.class)
    public static final class StrptimeNodeFactory implements NodeFactory<StrptimeNode> {

        private static final StrptimeNodeFactory STRPTIME_NODE_FACTORY_INSTANCE = new StrptimeNodeFactory();

        private StrptimeNodeFactory() {
        }

        @Override
        public Class<StrptimeNode> getNodeClass() {
            return StrptimeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two caller-supplied values, given as plain Node slots.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public StrptimeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StrptimeNode> getInstance() {
            return STRPTIME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static StrptimeNode create() {
            return new StrptimeNodeGen();
        }

        /**
         * Single specialization at bit 0 for two TruffleStrings, whose work runs through an
         * inlined import node and an inlined method-call node; it keeps no cached node of its own.
         */
        @GeneratedBy(StrptimeNode.class)
        public static final class StrptimeNodeGen extends StrptimeNode {

            /**
             * Updater over state_0_, sliced for the two inlined helpers.
             */
            private static final StateField STATE_0_StrptimeNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bits 1 to 16 belong to the import node with thirteen reference slots.
             */
            private static final PyImportImport INLINED_IMPORT_NODE_ = PyImportImportNodeGen.inline(
                            InlineTarget.create(PyImportImport.class, STATE_0_StrptimeNode_UPDATER.subUpdater(1, 16), ReferenceField.create(MethodHandles.lookup(), "importNode__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "importNode__field2_", Node.class),
                                            ReferenceField.create(MethodHandles.lookup(), "importNode__field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "importNode__field4_", Node.class), ReferenceField.create(MethodHandles.lookup(), "importNode__field5_", Node.class), ReferenceField
                                                            .create(MethodHandles.lookup(), "importNode__field6_", Node.class),
                                            ReferenceField.create(MethodHandles.lookup(), "importNode__field7_", Node.class), ReferenceField.create(MethodHandles.lookup(), "importNode__field8_", Node.class), ReferenceField.create(MethodHandles.lookup(), "importNode__field9_", Node.class),
                                            ReferenceField.create(MethodHandles.lookup(), "importNode__field10_", Node.class),
                                            ReferenceField.create(MethodHandles.lookup(), "importNode__field11_", Node.class), ReferenceField.create(MethodHandles.lookup(), "importNode__field12_", Node.class), ReferenceField.create(MethodHandles.lookup(), "importNode__field13_", Node.class)));
            /**
             * Bits 17 to 26 belong to the method-call node with fourteen slots, so 27 of the 32
             * bits are in use.
             */
            private static final PyObjectCallMethodObjArgs INLINED_CALL_NODE_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineTarget.create(PyObjectCallMethodObjArgs.class, STATE_0_StrptimeNode_UPDATER.subUpdater(17, 10), ReferenceField.create(MethodHandles.lookup(), "callNode__field1_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "callNode__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "callNode__field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "callNode__field4_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "callNode__field5_", Node.class), ReferenceField.create(MethodHandles.lookup(), "callNode__field6_", Node.class), ReferenceField.create(MethodHandles.lookup(), "callNode__field7_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "callNode__field8_", Node.class), ReferenceField.create(MethodHandles.lookup(), "callNode__field9_", Node.class), ReferenceField.create(MethodHandles.lookup(), "callNode__field10_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "callNode__field11_", Node.class), ReferenceField.create(MethodHandles.lookup(), "callNode__field12_", Node.class), ReferenceField.create(MethodHandles.lookup(), "callNode__field13_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "callNode__field14_", Node.class)));

            /**
             * Holds the flag and both helpers' bits; compilation-final.
             */
            @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Slots of the import node, listed in the order its InlineTarget names them.
             */
            @Child @UnsafeAccessedField private Node importNode__field1_;
            @Child @UnsafeAccessedField private Node importNode__field2_;
            @Child @UnsafeAccessedField private Node importNode__field3_;
            @Child @UnsafeAccessedField private Node importNode__field4_;
            @Child @UnsafeAccessedField private Node importNode__field5_;
            @Child @UnsafeAccessedField private Node importNode__field6_;
            @Child @UnsafeAccessedField private Node importNode__field7_;
            @Child @UnsafeAccessedField private Node importNode__field8_;
            @Child @UnsafeAccessedField private Node importNode__field9_;
            @Child @UnsafeAccessedField private Node importNode__field10_;
            @Child @UnsafeAccessedField private Node importNode__field11_;
            @Child @UnsafeAccessedField private Node importNode__field12_;
            @Child @UnsafeAccessedField private Node importNode__field13_;
            /**
             * Slots of the method-call node, in the order its InlineTarget names them.
             */
            @Child @UnsafeAccessedField private Node callNode__field1_;
            @Child @UnsafeAccessedField private Node callNode__field2_;
            @Child @UnsafeAccessedField private Node callNode__field3_;
            @Child @UnsafeAccessedField private Node callNode__field4_;
            @Child @UnsafeAccessedField private Node callNode__field5_;
            @Child @UnsafeAccessedField private Node callNode__field6_;
            @Child @UnsafeAccessedField private Node callNode__field7_;
            @Child @UnsafeAccessedField private Node callNode__field8_;
            @Child @UnsafeAccessedField private Node callNode__field9_;
            @Child @UnsafeAccessedField private Node callNode__field10_;
            @Child @UnsafeAccessedField private Node callNode__field11_;
            @Child @UnsafeAccessedField private Node callNode__field12_;
            @Child @UnsafeAccessedField private Node callNode__field13_;
            @Child @UnsafeAccessedField private Node callNode__field14_;

            private StrptimeNodeGen() {
            }

            /**
             * Both arguments must be TruffleStrings; with no cache of its own the flag alone marks
             * readiness.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) != 0/* is-active strptime(VirtualFrame, TruffleString, TruffleString, Node, PyImportImport, PyObjectCallMethodObjArgs) */ && arg0Value instanceof TruffleString) {
                    TruffleString arg0Value_ = (TruffleString) arg0Value;
                    if (arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_ = (TruffleString) arg1Value;
                        // This node is the inlining target, so both helpers use its state and
                        // slots.
                        Node inliningTarget__ = this;
                        return strptime(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_IMPORT_NODE_, INLINED_CALL_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Only sets bit 0 for two strings; the inlined helpers need no setup here. Other
             * argument types throw.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof TruffleString) {
                    TruffleString arg0Value_ = (TruffleString) arg0Value;
                    if (arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_ = (TruffleString) arg1Value;
                        inliningTarget__ = this;
                        // Setting the flag is the only specialization step; strptime runs right
                        // after.
                        state_0 = state_0 | 0b1 /* add-active strptime(VirtualFrame, TruffleString, TruffleString, Node, PyImportImport, PyObjectCallMethodObjArgs) */;
                        this.state_0_ = state_0;
                        return strptime(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_IMPORT_NODE_, INLINED_CALL_NODE_);
                    }
                }
                // Thrown when either argument is not a TruffleString.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{arg0Value, arg1Value});
            }

            /**
             * Depends on bit 0 only; the helpers' bits are ignored.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active strptime(VirtualFrame, TruffleString, TruffleString, Node, PyImportImport, PyObjectCallMethodObjArgs) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }
}
