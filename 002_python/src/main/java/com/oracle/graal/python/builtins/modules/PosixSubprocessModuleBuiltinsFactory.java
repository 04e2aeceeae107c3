/*
 * Provides the node factory for the fork-and-exec builtin and the specializing node classes for it
 * and for two one-argument conversion nodes, built on Truffle's DSL runtime support. The fork-exec
 * node runs its 21 argument readers, checks the types at fixed positions, and passes the values
 * with its cached helpers to forkExec. The two conversion nodes send PNone values to doNone and
 * other values to doSequence. Each node keeps its state in int fields: low bits mark which
 * specializations are active, and the remaining bits, together with spare reference fields, hold
 * the state of inlined helper nodes. Each execute first tries a fast path over that state; on a
 * miss it leaves compiled code, and executeAndSpecialize installs the caches, publishes them, sets
 * the flag bit and then runs the specialization.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.lib.PyObjectGetItem;
import com.oracle.graal.python.lib.PyObjectGetItemNodeGen;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.builtins.ListNodes;
import com.oracle.graal.python.nodes.builtins.ListNodesFactory;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNodeGen;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.graal.python.runtime.PosixSupportLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Has only static members: a shared POSIX library factory, the fork-exec factory accessor and
 * three nested node classes. The argument and environment conversion nodes are reached only
 * through their own create methods.
 */
@GeneratedBy(PosixSubprocessModuleBuiltins.class)
public final class PosixSubprocessModuleBuiltinsFactory {

    /**
     * Resolved once when the class loads. Both the fork-exec node and the environment conversion
     * node call create on it with the current POSIX support object, and the fast path of each then
     * uses accepts on the resulting library to check that it still fits.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

    /**
     * Only the fork-exec node is exposed through a NodeFactory, so the returned list has one
     * element. Collections.singletonList makes it immutable: adding to it throws
     * UnsupportedOperationException.
     */
    public static List<NodeFactory<PosixSubprocessModuleBuiltins.NewForkExecNode>> getFactories() {
        return Collections.singletonList(NewForkExecNodeFactory.getInstance());
    }

    /**
     * Stateless singleton factory. Each createNode or create call builds a fresh
     * NewForkExecNodeGen, so specialization state and caches are never shared between call sites.
     */
    @GeneratedBy(PosixSubprocessModuleBuiltins.NewForkExecNode.class)
    static final class NewForkExecNodeFactory implements NodeFactory<PosixSubprocessModuleBuiltins.NewForkExecNode> {

        /**
         * Built eagerly with the class. Because the constructor is private, this is the only
         * instance.
         */
        private static final NewForkExecNodeFactory NEW_FORK_EXEC_NODE_FACTORY_INSTANCE = new NewForkExecNodeFactory();

        private NewForkExecNodeFactory() {
        }

        @Override
        public Class<PosixSubprocessModuleBuiltins.NewForkExecNode> getNodeClass() {
            return PosixSubprocessModuleBuiltins.NewForkExecNode.class;
        }

        /**
         * Reflective entry point that accepts exactly one argument, either a ReadArgumentNode
         * array or null. For example, createNode(readers) with a 21-element array builds a node,
         * while createNode(a, b) or createNode("x") throws IllegalArgumentException. A null
         * argument passes the check and yields a node whose argument readers are all null.
         */
        @Override
        public PosixSubprocessModuleBuiltins.NewForkExecNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lists one reader type for each child arguments0_ through arguments20_, 21 entries in
         * all, in the same order that execute evaluates them.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        /**
         * Describes the single constructor shape, one ReadArgumentNode array, which matches the
         * check in createNode.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        /**
         * Package-private accessor that getFactories uses to hand out the singleton.
         */
        static NodeFactory<PosixSubprocessModuleBuiltins.NewForkExecNode> getInstance() {
            return NEW_FORK_EXEC_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PosixSubprocessModuleBuiltins.NewForkExecNode create(ReadArgumentNode[] arguments) {
            return new NewForkExecNodeGen(arguments);
        }

        /**
         * Implements the fork-exec node with one specialization, forkExec. Bit 0 of state_0_ says
         * whether its four caches are installed. The other bits of state_0_, and all the used bits
         * of state_1_ and state_2_, are lent to inlined helpers, whose reference slots are the
         * getItem__, castToIntNode__, objectToOpaquePathNode__, sizeNode__ and
         * constructAndRaiseNode__ fields.
         */
        @GeneratedBy(PosixSubprocessModuleBuiltins.NewForkExecNode.class)
        static final class NewForkExecNodeGen extends PosixSubprocessModuleBuiltins.NewForkExecNode {

            /**
             * Handle over state_0_. The sub-updaters below split it into bit ranges, one per
             * inlined helper, so ranges given to different helpers must not overlap or one helper
             * would overwrite another's state.
             */
            private static final InlineSupport.StateField STATE_0_NewForkExecNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Handle over state_1_, whose bits 0-17 all go to the opaque path conversion helper.
             */
            private static final InlineSupport.StateField STATE_1_NewForkExecNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * Handle over state_2_. Bits 0-17 hold the first state block of the size helper; its
             * second block sits in state_0_ bits 19-22.
             */
            private static final InlineSupport.StateField STATE_2_NewForkExecNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");

            /**
             * Readers for the 21 call arguments, indexed as in getExecutionSignature. Each one
             * runs exactly once per call, before any type check.
             */
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @Node.Child private ReadArgumentNode arguments2_;
            @Node.Child private ReadArgumentNode arguments3_;
            @Node.Child private ReadArgumentNode arguments4_;
            @Node.Child private ReadArgumentNode arguments5_;
            @Node.Child private ReadArgumentNode arguments6_;
            @Node.Child private ReadArgumentNode arguments7_;
            @Node.Child private ReadArgumentNode arguments8_;
            @Node.Child private ReadArgumentNode arguments9_;
            @Node.Child private ReadArgumentNode arguments10_;
            @Node.Child private ReadArgumentNode arguments11_;
            @Node.Child private ReadArgumentNode arguments12_;
            @Node.Child private ReadArgumentNode arguments13_;
            @Node.Child private ReadArgumentNode arguments14_;
            @Node.Child private ReadArgumentNode arguments15_;
            @Node.Child private ReadArgumentNode arguments16_;
            @Node.Child private ReadArgumentNode arguments17_;
            @Node.Child private ReadArgumentNode arguments18_;
            @Node.Child private ReadArgumentNode arguments19_;
            @Node.Child private ReadArgumentNode arguments20_;
            /**
             * Bit 0 flags forkExec as active. Bits 1-4 belong to the inlined item getter, 5-18 to
             * the int cast, 19-22 to the size helper's second block, and 23 to the lazy
             * construct-and-raise helper. Being CompilationFinal, its value is folded into
             * compiled code, so execute invalidates that code before executeAndSpecialize changes
             * it.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * All 18 used bits, 0-17, belong to the inlined opaque path conversion helper.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            /**
             * Bits 0-17 form the size helper's first state block.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_2_;
            /**
             * Library instance bound to the POSIX support object seen when the node specialized.
             * The fast path uses it only while accepts still returns true for the current support
             * object.
             */
            @Node.Child private PosixSupportLibrary posixLib_;
            /**
             * Item getter built with createNotNormalized. It is passed to forkExec next to the
             * inlined PyObjectGetItem, so forkExec receives two separate item-access paths.
             */
            @Node.Child private SequenceStorageNodes.GetItemNode tupleGetItem_;
            /**
             * Reference slots for the inlined PyObjectGetItem. Only that helper reads or writes
             * them, through the ReferenceField handles in INLINED_GET_ITEM_.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field4_;
            /**
             * Single reference slot for the inlined exact int cast helper, whose state bits are
             * state_0_ bits 5-18.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToIntNode__field1_;
            /**
             * Nine reference slots, field1 through field9, for the inlined opaque path conversion
             * helper, which keeps its state bits in state_1_.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node objectToOpaquePathNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node objectToOpaquePathNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node objectToOpaquePathNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node objectToOpaquePathNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node objectToOpaquePathNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node objectToOpaquePathNode__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node objectToOpaquePathNode__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node objectToOpaquePathNode__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node objectToOpaquePathNode__field9_;
            /**
             * Typed Object and marked CompilationFinal rather than Child, because the size
             * helper's inline target declares Object.class for this slot. The six sizeNode slots
             * that follow are child nodes.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object sizeNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field8_;
            /**
             * Cached GilNode, created once per specialization and handed to forkExec.
             */
            @Node.Child private GilNode gil_;
            /**
             * Cached bytes conversion node, also passed to forkExec.
             */
            @Node.Child private BytesNodes.ToBytesNode toBytesNode_;
            /**
             * Reference slot for the lazy construct-and-raise helper, whose one state bit is
             * state_0_ bit 23.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            /**
             * Static and shared by every instance, because it holds only field handles. Each call
             * passes the node as inliningTarget, so the helper reads and writes that node's own
             * fields. It uses state_0_ bits 1-4 and four reference slots.
             */
            private static final PyObjectGetItem INLINED_GET_ITEM_ = PyObjectGetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetItem.class, new InlineSupport.InlinableField[]{STATE_0_NewForkExecNode_UPDATER.subUpdater(1, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field4_", Node.class)}));
            /**
             * The subUpdater(5, 14) call covers state_0_ bits 5 through 18, fourteen bits, plus
             * one reference slot.
             */
            private static final CastToJavaIntExactNode INLINED_CAST_TO_INT_NODE_ = CastToJavaIntExactNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaIntExactNode.class, new InlineSupport.InlinableField[]{STATE_0_NewForkExecNode_UPDATER.subUpdater(5, 14), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToIntNode__field1_", Node.class)}));
            /**
             * Uses state_1_ bits 0-17, from subUpdater(0, 18), and nine reference slots listed in
             * field order.
             */
            private static final PosixModuleBuiltins.ObjectToOpaquePathNode INLINED_OBJECT_TO_OPAQUE_PATH_NODE_ = PosixModuleBuiltinsFactory.ObjectToOpaquePathNodeGen.inline(InlineSupport.InlineTarget.create(PosixModuleBuiltins.ObjectToOpaquePathNode.class, new InlineSupport.InlinableField[]{STATE_1_NewForkExecNode_UPDATER.subUpdater(0, 18), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "objectToOpaquePathNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "objectToOpaquePathNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "objectToOpaquePathNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "objectToOpaquePathNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "objectToOpaquePathNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "objectToOpaquePathNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "objectToOpaquePathNode__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "objectToOpaquePathNode__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "objectToOpaquePathNode__field9_", Node.class)}));
            /**
             * The only helper whose state spans two fields: state_2_ bits 0-17 and state_0_ bits
             * 19-22. It also takes seven reference slots, field2 through field8, in that order.
             */
            private static final PyObjectSizeNode INLINED_SIZE_NODE_ = PyObjectSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSizeNode.class, new InlineSupport.InlinableField[]{STATE_2_NewForkExecNode_UPDATER.subUpdater(0, 18), STATE_0_NewForkExecNode_UPDATER.subUpdater(19, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field2_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field8_", Node.class)}));
            /**
             * Takes state_0_ bit 23, the highest bit assigned in state_0_; bits 24-31 stay unused
             * by any helper here.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{STATE_0_NewForkExecNode_UPDATER.subUpdater(23, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)}));

            /**
             * A null array leaves every reader null. Otherwise the array first goes through
             * createCasts, and slot i gets element i of the result, or null if that array has
             * fewer than i+1 elements. For a 3-element result, arguments0_ through arguments2_ are
             * set and arguments3_ through arguments20_ stay null.
             */
            private NewForkExecNodeGen(ReadArgumentNode[] arguments) {
                ReadArgumentNode[] arguments_ = arguments != null ? createCasts(arguments) : null;
                this.arguments0_ = arguments_ != null && 0 < arguments_.length ? arguments_[0] : null;
                this.arguments1_ = arguments_ != null && 1 < arguments_.length ? arguments_[1] : null;
                this.arguments2_ = arguments_ != null && 2 < arguments_.length ? arguments_[2] : null;
                this.arguments3_ = arguments_ != null && 3 < arguments_.length ? arguments_[3] : null;
                this.arguments4_ = arguments_ != null && 4 < arguments_.length ? arguments_[4] : null;
                this.arguments5_ = arguments_ != null && 5 < arguments_.length ? arguments_[5] : null;
                this.arguments6_ = arguments_ != null && 6 < arguments_.length ? arguments_[6] : null;
                this.arguments7_ = arguments_ != null && 7 < arguments_.length ? arguments_[7] : null;
                this.arguments8_ = arguments_ != null && 8 < arguments_.length ? arguments_[8] : null;
                this.arguments9_ = arguments_ != null && 9 < arguments_.length ? arguments_[9] : null;
                this.arguments10_ = arguments_ != null && 10 < arguments_.length ? arguments_[10] : null;
                this.arguments11_ = arguments_ != null && 11 < arguments_.length ? arguments_[11] : null;
                this.arguments12_ = arguments_ != null && 12 < arguments_.length ? arguments_[12] : null;
                this.arguments13_ = arguments_ != null && 13 < arguments_.length ? arguments_[13] : null;
                this.arguments14_ = arguments_ != null && 14 < arguments_.length ? arguments_[14] : null;
                this.arguments15_ = arguments_ != null && 15 < arguments_.length ? arguments_[15] : null;
                this.arguments16_ = arguments_ != null && 16 < arguments_.length ? arguments_[16] : null;
                this.arguments17_ = arguments_ != null && 17 < arguments_.length ? arguments_[17] : null;
                this.arguments18_ = arguments_ != null && 18 < arguments_.length ? arguments_[18] : null;
                this.arguments19_ = arguments_ != null && 19 < arguments_.length ? arguments_[19] : null;
                this.arguments20_ = arguments_ != null && 20 < arguments_.length ? arguments_[20] : null;
            }

            /**
             * Fast path. All readers run first, in index order, so their side effects and
             * exceptions come before any check. If bit 0 is set, the call goes straight to
             * forkExec when argument 0 is an Object[], arguments 2, 14 and 15 are Boolean,
             * arguments 6-13 and 19 are Integer, all four caches are present, and posixLib_
             * accepts the current POSIX support. The eight positions 1, 3, 4, 5, 16, 17, 18 and 20
             * pass through unchecked as Object.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                // The state is read once into a local, so every check below sees the same value.
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                Object arguments3Value_ = this.arguments3_.execute(frameValue);
                Object arguments4Value_ = this.arguments4_.execute(frameValue);
                Object arguments5Value_ = this.arguments5_.execute(frameValue);
                Object arguments6Value_ = this.arguments6_.execute(frameValue);
                Object arguments7Value_ = this.arguments7_.execute(frameValue);
                Object arguments8Value_ = this.arguments8_.execute(frameValue);
                Object arguments9Value_ = this.arguments9_.execute(frameValue);
                Object arguments10Value_ = this.arguments10_.execute(frameValue);
                Object arguments11Value_ = this.arguments11_.execute(frameValue);
                Object arguments12Value_ = this.arguments12_.execute(frameValue);
                Object arguments13Value_ = this.arguments13_.execute(frameValue);
                Object arguments14Value_ = this.arguments14_.execute(frameValue);
                Object arguments15Value_ = this.arguments15_.execute(frameValue);
                Object arguments16Value_ = this.arguments16_.execute(frameValue);
                Object arguments17Value_ = this.arguments17_.execute(frameValue);
                Object arguments18Value_ = this.arguments18_.execute(frameValue);
                Object arguments19Value_ = this.arguments19_.execute(frameValue);
                Object arguments20Value_ = this.arguments20_.execute(frameValue);
                // If bit 0 is clear, nothing is cached yet and control falls through to
                // respecialization.
                if ((state_0 & 0b1) != 0 /* is-active forkExec(VirtualFrame, Object[], Object, boolean, Object, Object, Object, int, int, int, int, int, int, int, int, boolean, boolean, Object, Object, Object, int, Object, PosixSupportLibrary, Node, GetItemNode, PyObjectGetItem, CastToJavaIntExactNode, ObjectToOpaquePathNode, PyObjectSizeNode, GilNode, ToBytesNode, Lazy) */) {
                    // Boxed Boolean and Integer values are unboxed as they are checked. A Long at
                    // position 6, for example, fails its check and leaves the fast path, even when
                    // its value would fit in an int.
                    if (arguments0Value_ instanceof Object[]) {
                        Object[] arguments0Value__ = (Object[]) arguments0Value_;
                        if (arguments2Value_ instanceof Boolean) {
                            boolean arguments2Value__ = (boolean) arguments2Value_;
                            if (arguments6Value_ instanceof Integer) {
                                int arguments6Value__ = (int) arguments6Value_;
                                if (arguments7Value_ instanceof Integer) {
                                    int arguments7Value__ = (int) arguments7Value_;
                                    if (arguments8Value_ instanceof Integer) {
                                        int arguments8Value__ = (int) arguments8Value_;
                                        if (arguments9Value_ instanceof Integer) {
                                            int arguments9Value__ = (int) arguments9Value_;
                                            if (arguments10Value_ instanceof Integer) {
                                                int arguments10Value__ = (int) arguments10Value_;
                                                if (arguments11Value_ instanceof Integer) {
                                                    int arguments11Value__ = (int) arguments11Value_;
                                                    if (arguments12Value_ instanceof Integer) {
                                                        int arguments12Value__ = (int) arguments12Value_;
                                                        if (arguments13Value_ instanceof Integer) {
                                                            int arguments13Value__ = (int) arguments13Value_;
                                                            if (arguments14Value_ instanceof Boolean) {
                                                                boolean arguments14Value__ = (boolean) arguments14Value_;
                                                                if (arguments15Value_ instanceof Boolean) {
                                                                    boolean arguments15Value__ = (boolean) arguments15Value_;
                                                                    if (arguments19Value_ instanceof Integer) {
                                                                        int arguments19Value__ = (int) arguments19Value_;
                                                                        // Each cache is read into a local and null-checked,
                                                                        // because executeAndSpecialize stores them one by
                                                                        // one and a field may not hold a node yet.
                                                                        PosixSupportLibrary posixLib__ = this.posixLib_;
                                                                        if (posixLib__ != null) {
                                                                            SequenceStorageNodes.GetItemNode tupleGetItem__ = this.tupleGetItem_;
                                                                            if (tupleGetItem__ != null) {
                                                                                GilNode gil__ = this.gil_;
                                                                                if (gil__ != null) {
                                                                                    BytesNodes.ToBytesNode toBytesNode__ = this.toBytesNode_;
                                                                                    // If the context's POSIX support object no longer
                                                                                    // matches the one posixLib_ was created for, the
                                                                                    // call leaves the fast path, and
                                                                                    // executeAndSpecialize creates a new library.
                                                                                    if (toBytesNode__ != null && posixLib__.accepts(getPosixSupport())) {
                                                                                        // This node is the inlining target, so the static
                                                                                        // INLINED_ helpers keep their state in this node's
                                                                                        // fields.
                                                                                        Node inliningTarget = this;
                                                                                        return forkExec(frameValue, arguments0Value__, arguments1Value_, arguments2Value__, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value__, arguments7Value__, arguments8Value__, arguments9Value__, arguments10Value__, arguments11Value__, arguments12Value__, arguments13Value__, arguments14Value__, arguments15Value__, arguments16Value_, arguments17Value_, arguments18Value_, arguments19Value__, arguments20Value_, posixLib__, inliningTarget, tupleGetItem__, INLINED_GET_ITEM_, INLINED_CAST_TO_INT_NODE_, INLINED_OBJECT_TO_OPAQUE_PATH_NODE_, INLINED_SIZE_NODE_, gil__, toBytesNode__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Any miss, whether a wrong argument type, a missing cache or a rejected library,
                // leaves compiled code and invalidates it, because the CompilationFinal fields are
                // about to change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // The values already read are passed along, so the argument readers do not run a
                // second time.
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, arguments10Value_, arguments11Value_, arguments12Value_, arguments13Value_, arguments14Value_, arguments15Value_, arguments16Value_, arguments17Value_, arguments18Value_, arguments19Value_, arguments20Value_);
            }

            /**
             * Slow path. It repeats the type checks on the raw values, then builds all four caches
             * afresh, replacing any older ones, sets bit 0 and calls forkExec. It returns int,
             * which execute boxes as Object. If any type check fails, nothing has been written
             * yet, and UnsupportedSpecializationException is thrown.
             */
            private int executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value, Object arguments9Value, Object arguments10Value, Object arguments11Value, Object arguments12Value, Object arguments13Value, Object arguments14Value, Object arguments15Value, Object arguments16Value, Object arguments17Value, Object arguments18Value, Object arguments19Value, Object arguments20Value) {
                int state_0 = state_0_;
                Node inliningTarget;
                if (arguments0Value instanceof Object[]) {
                    Object[] arguments0Value_ = (Object[]) arguments0Value;
                    if (arguments2Value instanceof Boolean) {
                        boolean arguments2Value_ = (boolean) arguments2Value;
                        if (arguments6Value instanceof Integer) {
                            int arguments6Value_ = (int) arguments6Value;
                            if (arguments7Value instanceof Integer) {
                                int arguments7Value_ = (int) arguments7Value;
                                if (arguments8Value instanceof Integer) {
                                    int arguments8Value_ = (int) arguments8Value;
                                    if (arguments9Value instanceof Integer) {
                                        int arguments9Value_ = (int) arguments9Value;
                                        if (arguments10Value instanceof Integer) {
                                            int arguments10Value_ = (int) arguments10Value;
                                            if (arguments11Value instanceof Integer) {
                                                int arguments11Value_ = (int) arguments11Value;
                                                if (arguments12Value instanceof Integer) {
                                                    int arguments12Value_ = (int) arguments12Value;
                                                    if (arguments13Value instanceof Integer) {
                                                        int arguments13Value_ = (int) arguments13Value;
                                                        if (arguments14Value instanceof Boolean) {
                                                            boolean arguments14Value_ = (boolean) arguments14Value;
                                                            if (arguments15Value instanceof Boolean) {
                                                                boolean arguments15Value_ = (boolean) arguments15Value;
                                                                if (arguments19Value instanceof Integer) {
                                                                    int arguments19Value_ = (int) arguments19Value;
                                                                    // The inliningTarget is set before the caches are
                                                                    // built, because forkExec needs it to reach the
                                                                    // inlined helpers' state in this node.
                                                                    inliningTarget = this;
                                                                    // The library is created for the current POSIX
                                                                    // support object and adopted with insert, so it
                                                                    // becomes a child of this node.
                                                                    PosixSupportLibrary posixLib__ = (PosixSupportLibrary) this.insert((PosixSupportLibrary) PosixSubprocessModuleBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(getPosixSupport()));
                                                                    // Enforces the never-default contract. A null cache
                                                                    // would look like an uninstalled one to the fast
                                                                    // path's null checks and would send every call back
                                                                    // here.
                                                                    Objects.requireNonNull(posixLib__, "Specialization 'forkExec(VirtualFrame, Object[], Object, boolean, Object, Object, Object, int, int, int, int, int, int, int, int, boolean, boolean, Object, Object, Object, int, Object, PosixSupportLibrary, Node, GetItemNode, PyObjectGetItem, CastToJavaIntExactNode, ObjectToOpaquePathNode, PyObjectSizeNode, GilNode, ToBytesNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                                                    // The fence orders the library's construction and
                                                                    // adoption before its reference is stored, so a
                                                                    // thread that reads posixLib_ sees a fully built
                                                                    // node. The same pattern follows for each of the
                                                                    // other caches.
                                                                    VarHandle.storeStoreFence();
                                                                    this.posixLib_ = posixLib__;
                                                                    // Built through createNotNormalized, the same
                                                                    // factory the argument conversion node uses for its
                                                                    // item getter.
                                                                    SequenceStorageNodes.GetItemNode tupleGetItem__ = (SequenceStorageNodes.GetItemNode) this.insert(SequenceStorageNodes.GetItemNode.createNotNormalized());
                                                                    Objects.requireNonNull(tupleGetItem__, "Specialization 'forkExec(VirtualFrame, Object[], Object, boolean, Object, Object, Object, int, int, int, int, int, int, int, int, boolean, boolean, Object, Object, Object, int, Object, PosixSupportLibrary, Node, GetItemNode, PyObjectGetItem, CastToJavaIntExactNode, ObjectToOpaquePathNode, PyObjectSizeNode, GilNode, ToBytesNode, Lazy)' cache 'tupleGetItem' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                                                    VarHandle.storeStoreFence();
                                                                    this.tupleGetItem_ = tupleGetItem__;
                                                                    // The GIL node is created here and stored after its
                                                                    // own fence, in the same way as the library.
                                                                    GilNode gil__ = (GilNode) this.insert(GilNode.create());
                                                                    Objects.requireNonNull(gil__, "Specialization 'forkExec(VirtualFrame, Object[], Object, boolean, Object, Object, Object, int, int, int, int, int, int, int, int, boolean, boolean, Object, Object, Object, int, Object, PosixSupportLibrary, Node, GetItemNode, PyObjectGetItem, CastToJavaIntExactNode, ObjectToOpaquePathNode, PyObjectSizeNode, GilNode, ToBytesNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                                                    VarHandle.storeStoreFence();
                                                                    this.gil_ = gil__;
                                                                    // The bytes conversion node is the last cache stored
                                                                    // before the flag bit is set.
                                                                    BytesNodes.ToBytesNode toBytesNode__ = (BytesNodes.ToBytesNode) this.insert(BytesNodes.ToBytesNode.create());
                                                                    Objects.requireNonNull(toBytesNode__, "Specialization 'forkExec(VirtualFrame, Object[], Object, boolean, Object, Object, Object, int, int, int, int, int, int, int, int, boolean, boolean, Object, Object, Object, int, Object, PosixSupportLibrary, Node, GetItemNode, PyObjectGetItem, CastToJavaIntExactNode, ObjectToOpaquePathNode, PyObjectSizeNode, GilNode, ToBytesNode, Lazy)' cache 'toBytesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                                                    VarHandle.storeStoreFence();
                                                                    this.toBytesNode_ = toBytesNode__;
                                                                    // Bit 0 is set only after all four caches are
                                                                    // stored. From then on execute takes the fast path,
                                                                    // and getCost reports MONOMORPHIC.
                                                                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active forkExec(VirtualFrame, Object[], Object, boolean, Object, Object, Object, int, int, int, int, int, int, int, int, boolean, boolean, Object, Object, Object, int, Object, PosixSupportLibrary, Node, GetItemNode, PyObjectGetItem, CastToJavaIntExactNode, ObjectToOpaquePathNode, PyObjectSizeNode, GilNode, ToBytesNode, Lazy) */;
                                                                    // Runs forkExec with the locals just built, rather
                                                                    // than reading the fields back.
                                                                    return this.forkExec(frameValue, arguments0Value_, arguments1Value, arguments2Value_, arguments3Value, arguments4Value, arguments5Value, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, arguments10Value_, arguments11Value_, arguments12Value_, arguments13Value_, arguments14Value_, arguments15Value_, arguments16Value, arguments17Value, arguments18Value, arguments19Value_, arguments20Value, posixLib__, inliningTarget, tupleGetItem__, INLINED_GET_ITEM_, INLINED_CAST_TO_INT_NODE_, INLINED_OBJECT_TO_OPAQUE_PATH_NODE_, INLINED_SIZE_NODE_, gil__, toBytesNode__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Passes all 21 readers and the values they produced, so the error can report the
                // argument types that matched no specialization.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_, this.arguments4_, this.arguments5_, this.arguments6_, this.arguments7_, this.arguments8_, this.arguments9_, this.arguments10_, this.arguments11_, this.arguments12_, this.arguments13_, this.arguments14_, this.arguments15_, this.arguments16_, this.arguments17_, this.arguments18_, this.arguments19_, this.arguments20_}, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value, arguments11Value, arguments12Value, arguments13Value, arguments14Value, arguments15Value, arguments16Value, arguments17Value, arguments18Value, arguments19Value, arguments20Value);
            }

            /**
             * With only one specialization, the answer depends on bit 0 alone: clear gives
             * UNINITIALIZED, set gives MONOMORPHIC, and POLYMORPHIC is never returned.
             */
            @Override
            public NodeCost getCost() {
                int oldState0 = this.state_0_;
                if ((oldState0 & 0b1) == 0 /* is-not forkExec(VirtualFrame, Object[], Object, boolean, Object, Object, Object, int, int, int, int, int, int, int, int, boolean, boolean, Object, Object, Object, int, Object, PosixSupportLibrary, Node, GetItemNode, PyObjectGetItem, CastToJavaIntExactNode, ObjectToOpaquePathNode, PyObjectSizeNode, GilNode, ToBytesNode, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Converts one argument with two specializations: doNone for PNone and doSequence for anything
     * else. Bit 0 of state_0_ marks doNone as active and bit 1 marks doSequence. The caches and
     * inlined helper state for doSequence live in a SequenceData child, not in this node, so the
     * node itself carries only the flag word and one child reference.
     */
    @GeneratedBy(PosixSubprocessModuleBuiltins.ProcessArgsConversionNode.class)
    static final class ProcessArgsConversionNodeGen extends PosixSubprocessModuleBuiltins.ProcessArgsConversionNode {

        /**
         * These three handles reach SequenceData's private fields through the Lookup that its
         * lookup_ method supplies.
         */
        private static final InlineSupport.StateField SEQUENCE__PROCESS_ARGS_CONVERSION_NODE_SEQUENCE_STATE_0_UPDATER = InlineSupport.StateField.create(SequenceData.lookup_(), "sequence_state_0_");
        private static final InlineSupport.StateField SEQUENCE__PROCESS_ARGS_CONVERSION_NODE_SEQUENCE_STATE_1_UPDATER = InlineSupport.StateField.create(SequenceData.lookup_(), "sequence_state_1_");
        private static final InlineSupport.StateField SEQUENCE__PROCESS_ARGS_CONVERSION_NODE_SEQUENCE_STATE_2_UPDATER = InlineSupport.StateField.create(SequenceData.lookup_(), "sequence_state_2_");
        /**
         * The fast list constructor uses two ranges of sequence_state_0_: bits 0-2 and bits 3-19.
         */
        private static final ListNodes.FastConstructListNode INLINED_SEQUENCE_FAST_CONSTRUCT_LIST_NODE_ = ListNodesFactory.FastConstructListNodeGen.inline(InlineSupport.InlineTarget.create(ListNodes.FastConstructListNode.class, new InlineSupport.InlinableField[]{SEQUENCE__PROCESS_ARGS_CONVERSION_NODE_SEQUENCE_STATE_0_UPDATER.subUpdater(0, 3), SEQUENCE__PROCESS_ARGS_CONVERSION_NODE_SEQUENCE_STATE_0_UPDATER.subUpdater(3, 17), InlineSupport.ReferenceField.create(SequenceData.lookup_(), "sequence_fastConstructListNode__field2_", Node.class), InlineSupport.ReferenceField.create(SequenceData.lookup_(), "sequence_fastConstructListNode__field3_", Node.class)}));
        /**
         * The storage lookup helper takes sequence_state_0_ bits 20-22 and one Object-typed slot.
         */
        private static final SequenceNodes.GetSequenceStorageNode INLINED_SEQUENCE_GET_SEQUENCE_STORAGE_NODE_ = SequenceNodesFactory.GetSequenceStorageNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.GetSequenceStorageNode.class, new InlineSupport.InlinableField[]{SEQUENCE__PROCESS_ARGS_CONVERSION_NODE_SEQUENCE_STATE_0_UPDATER.subUpdater(20, 3), InlineSupport.ReferenceField.create(SequenceData.lookup_(), "sequence_getSequenceStorageNode__field1_", Object.class)}));
        /**
         * The builtin class profile takes sequence_state_1_ bits 0-19 and one node slot.
         */
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_SEQUENCE_IS_BUILTIN_CLASS_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, new InlineSupport.InlinableField[]{SEQUENCE__PROCESS_ARGS_CONVERSION_NODE_SEQUENCE_STATE_1_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(SequenceData.lookup_(), "sequence_isBuiltinClassProfile__field1_", Node.class)}));
        /**
         * The path conversion helper takes sequence_state_2_ bits 0-17 and nine node slots.
         */
        private static final PosixModuleBuiltins.ObjectToOpaquePathNode INLINED_SEQUENCE_OBJECT_TO_OPAQUE_PATH_NODE_ = PosixModuleBuiltinsFactory.ObjectToOpaquePathNodeGen.inline(InlineSupport.InlineTarget.create(PosixModuleBuiltins.ObjectToOpaquePathNode.class, new InlineSupport.InlinableField[]{SEQUENCE__PROCESS_ARGS_CONVERSION_NODE_SEQUENCE_STATE_2_UPDATER.subUpdater(0, 18), InlineSupport.ReferenceField.create(SequenceData.lookup_(), "sequence_objectToOpaquePathNode__field1_", Node.class), InlineSupport.ReferenceField.create(SequenceData.lookup_(), "sequence_objectToOpaquePathNode__field2_", Node.class), InlineSupport.ReferenceField.create(SequenceData.lookup_(), "sequence_objectToOpaquePathNode__field3_", Node.class), InlineSupport.ReferenceField.create(SequenceData.lookup_(), "sequence_objectToOpaquePathNode__field4_", Node.class), InlineSupport.ReferenceField.create(SequenceData.lookup_(), "sequence_objectToOpaquePathNode__field5_", Node.class), InlineSupport.ReferenceField.create(SequenceData.lookup_(), "sequence_objectToOpaquePathNode__field6_", Node.class), InlineSupport.ReferenceField.create(SequenceData.lookup_(), "sequence_objectToOpaquePathNode__field7_", Node.class), InlineSupport.ReferenceField.create(SequenceData.lookup_(), "sequence_objectToOpaquePathNode__field8_", Node.class), InlineSupport.ReferenceField.create(SequenceData.lookup_(), "sequence_objectToOpaquePathNode__field9_", Node.class)}));

        /**
         * Only the two flag bits, 0b1 for doNone and 0b10 for doSequence, are ever set in this
         * field.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Null until doSequence first specializes. The fast path checks it before use, and each
         * later specialization of doSequence replaces it.
         */
        @Child private SequenceData sequence_cache;

        private ProcessArgsConversionNodeGen() {
        }

        /**
         * A PNone argument with bit 0 set goes straight to doNone. The doSequence branch checks
         * only its flag and its cache, so once bit 1 is set, any value not taken by the doNone
         * branch reaches doSequence. Any other case respecializes.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object arg0Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active doNone(PNone) */ && arg0Value instanceof PNone) {
                    PNone arg0Value_ = (PNone) arg0Value;
                    return doNone(arg0Value_);
                }
                if ((state_0 & 0b10) != 0 /* is-active doSequence(VirtualFrame, Object, Node, FastConstructListNode, GetSequenceStorageNode, IsBuiltinObjectProfile, ObjectToOpaquePathNode, GetItemNode) */) {
                    SequenceData s1_ = sequence_cache;
                    if (s1_ != null) {
                        Node inliningTarget__ = s1_;
                        return doSequence(frameValue, arg0Value, inliningTarget__, INLINED_SEQUENCE_FAST_CONSTRUCT_LIST_NODE_, INLINED_SEQUENCE_GET_SEQUENCE_STORAGE_NODE_, INLINED_SEQUENCE_IS_BUILTIN_CLASS_PROFILE_, INLINED_SEQUENCE_OBJECT_TO_OPAQUE_PATH_NODE_, s1_.getItemNode_);
                    }
                }
            }
            // This is reached on the first call, or for a PNone argument while only doSequence is
            // active.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value);
        }

        /**
         * A PNone value always goes to doNone and sets bit 0. Any other value creates a new
         * SequenceData, replacing an earlier one, and sets bit 1, so this method never throws an
         * unsupported-specialization error. Its declared result is Object[].
         */
        private Object[] executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PNone) {
                PNone arg0Value_ = (PNone) arg0Value;
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active doNone(PNone) */;
                return doNone(arg0Value_);
            }
            Node inliningTarget__ = null;
            {
                // SequenceData is adopted first, so the item getter it then inserts hangs under
                // it. It also serves as inliningTarget for the four static inlined helpers.
                SequenceData s1_ = (SequenceData) this.insert(new SequenceData());
                inliningTarget__ = s1_;
                {
                    // Calling insert on s1_ makes the getter a child of SequenceData rather than
                    // of this node.
                    SequenceStorageNodes.GetItemNode getItemNode__ = (SequenceStorageNodes.GetItemNode) s1_.insert(SequenceStorageNodes.GetItemNode.createNotNormalized());
                    Objects.requireNonNull(getItemNode__, "Specialization 'doSequence(VirtualFrame, Object, Node, FastConstructListNode, GetSequenceStorageNode, IsBuiltinObjectProfile, ObjectToOpaquePathNode, GetItemNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.getItemNode_ = getItemNode__;
                    // The fence sits after SequenceData is filled and before sequence_cache is
                    // stored, so a reader that sees the cache also sees getItemNode_ set.
                    VarHandle.storeStoreFence();
                    this.sequence_cache = s1_;
                    // The flag bit is set after the cache is published, so the fast path finds the
                    // cache whenever the bit is visible together with it.
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active doSequence(VirtualFrame, Object, Node, FastConstructListNode, GetSequenceStorageNode, IsBuiltinObjectProfile, ObjectToOpaquePathNode, GetItemNode) */;
                    return doSequence(frameValue, arg0Value, inliningTarget__, INLINED_SEQUENCE_FAST_CONSTRUCT_LIST_NODE_, INLINED_SEQUENCE_GET_SEQUENCE_STORAGE_NODE_, INLINED_SEQUENCE_IS_BUILTIN_CLASS_PROFILE_, INLINED_SEQUENCE_OBJECT_TO_OPAQUE_PATH_NODE_, getItemNode__);
                }
            }
        }

        /**
         * Zero means neither specialization has run. The expression state & (state - 1) clears the
         * lowest set bit, so it is zero only when exactly one bit is set. For example, 0b10 gives
         * 0b10 & 0b01 = 0, which is MONOMORPHIC, while 0b11 gives 0b11 & 0b10 = 0b10, which is
         * POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-uninitialized */) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Always returns a new node with state 0 and no SequenceData.
         */
        @NeverDefault
        public static PosixSubprocessModuleBuiltins.ProcessArgsConversionNode create() {
            return new ProcessArgsConversionNodeGen();
        }

        /**
         * Per-specialization holder for doSequence. Its int fields supply state bits and its Node
         * and Object fields supply reference slots for the inlined helpers, and it is the
         * inliningTarget passed to them. DenyReplace forbids replacing it in the node tree.
         */
        @GeneratedBy(PosixSubprocessModuleBuiltins.ProcessArgsConversionNode.class)
        @DenyReplace
        private static final class SequenceData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Bits 0-2 and 3-19 belong to fast list construction, and bits 20-22 to the storage
             * lookup.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int sequence_state_0_;
            /**
             * Bits 0-19 belong to the builtin class profile.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int sequence_state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sequence_fastConstructListNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sequence_fastConstructListNode__field3_;
            /**
             * The storage lookup helper's slot is declared Object rather than Node, so it is
             * marked CompilationFinal instead of Child.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object sequence_getSequenceStorageNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sequence_isBuiltinClassProfile__field1_;
            /**
             * Bits 0-17 belong to the opaque path conversion helper.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int sequence_state_2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sequence_objectToOpaquePathNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sequence_objectToOpaquePathNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sequence_objectToOpaquePathNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sequence_objectToOpaquePathNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sequence_objectToOpaquePathNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sequence_objectToOpaquePathNode__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sequence_objectToOpaquePathNode__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sequence_objectToOpaquePathNode__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sequence_objectToOpaquePathNode__field9_;
            /**
             * Package-private so the outer node can pass it to doSequence directly. It is set
             * once, before the holder is published.
             */
            @Node.Child SequenceStorageNodes.GetItemNode getItemNode_;

            SequenceData() {
            }

            /**
             * Reports NONE because it only holds data for the enclosing node's specialization.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Returns a Lookup created inside SequenceData, which lets the outer class's static
             * StateField and ReferenceField handles access its private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
    }

    /**
     * Has the same two-specialization shape as the argument conversion node, but doSequence has
     * two guards here: its cached POSIX library must accept the context's current support object,
     * and the value must not satisfy PGuards.isPNone. Its helpers keep their state in a separate
     * SequenceData class.
     */
    @GeneratedBy(PosixSubprocessModuleBuiltins.EnvConversionNode.class)
    static final class EnvConversionNodeGen extends PosixSubprocessModuleBuiltins.EnvConversionNode {

        /**
         * One handle covers all the state this node's helpers need, because their bit ranges
         * together fit within sequence_state_0_ bits 0-25.
         */
        private static final InlineSupport.StateField SEQUENCE__ENV_CONVERSION_NODE_SEQUENCE_STATE_0_UPDATER = InlineSupport.StateField.create(SequenceData.lookup_(), "sequence_state_0_");
        /**
         * The size helper uses bits 0-17 and 18-21 of sequence_state_0_, one Object slot and six
         * node slots.
         */
        private static final PyObjectSizeNode INLINED_SEQUENCE_SIZE_NODE_ = PyObjectSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSizeNode.class, new InlineSupport.InlinableField[]{SEQUENCE__ENV_CONVERSION_NODE_SEQUENCE_STATE_0_UPDATER.subUpdater(0, 18), SEQUENCE__ENV_CONVERSION_NODE_SEQUENCE_STATE_0_UPDATER.subUpdater(18, 4), InlineSupport.ReferenceField.create(SequenceData.lookup_(), "sequence_sizeNode__field2_", Object.class), InlineSupport.ReferenceField.create(SequenceData.lookup_(), "sequence_sizeNode__field3_", Node.class), InlineSupport.ReferenceField.create(SequenceData.lookup_(), "sequence_sizeNode__field4_", Node.class), InlineSupport.ReferenceField.create(SequenceData.lookup_(), "sequence_sizeNode__field5_", Node.class), InlineSupport.ReferenceField.create(SequenceData.lookup_(), "sequence_sizeNode__field6_", Node.class), InlineSupport.ReferenceField.create(SequenceData.lookup_(), "sequence_sizeNode__field7_", Node.class), InlineSupport.ReferenceField.create(SequenceData.lookup_(), "sequence_sizeNode__field8_", Node.class)}));
        /**
         * The item getter uses bits 22-25 and four node slots, which leaves bits 26-31 unused.
         */
        private static final PyObjectGetItem INLINED_SEQUENCE_GET_ITEM_ = PyObjectGetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetItem.class, new InlineSupport.InlinableField[]{SEQUENCE__ENV_CONVERSION_NODE_SEQUENCE_STATE_0_UPDATER.subUpdater(22, 4), InlineSupport.ReferenceField.create(SequenceData.lookup_(), "sequence_getItem__field1_", Node.class), InlineSupport.ReferenceField.create(SequenceData.lookup_(), "sequence_getItem__field2_", Node.class), InlineSupport.ReferenceField.create(SequenceData.lookup_(), "sequence_getItem__field3_", Node.class), InlineSupport.ReferenceField.create(SequenceData.lookup_(), "sequence_getItem__field4_", Node.class)}));

        /**
         * As in the argument conversion node, 0b1 marks doNone and 0b10 marks doSequence.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private SequenceData sequence_cache;

        private EnvConversionNodeGen() {
        }

        /**
         * doSequence must pass both guards on every call. If the context's POSIX support changes,
         * accepts fails, and executeAndSpecialize builds a new SequenceData with a new library,
         * dropping the old one.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object arg0Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active doNone(PNone) */ && arg0Value instanceof PNone) {
                    PNone arg0Value_ = (PNone) arg0Value;
                    return doNone(arg0Value_);
                }
                if ((state_0 & 0b10) != 0 /* is-active doSequence(VirtualFrame, Object, Node, PyObjectSizeNode, ToBytesNode, PyObjectGetItem, PosixSupportLibrary) */) {
                    SequenceData s1_ = sequence_cache;
                    if (s1_ != null) {
                        // The library is taken from the cached holder and checked against
                        // getContext().getPosixSupport(), which may differ from the object it was
                        // created for.
                        if ((s1_.posixLib_.accepts(getContext().getPosixSupport())) && (!PGuards.isPNone(arg0Value))) {
                            Node inliningTarget__ = s1_;
                            return doSequence(frameValue, arg0Value, inliningTarget__, INLINED_SEQUENCE_SIZE_NODE_, s1_.toBytesNode_, INLINED_SEQUENCE_GET_ITEM_, s1_.posixLib_);
                        }
                    }
                }
            }
            // This is reached on the first call, or whenever a guard or type check rejects the
            // value.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value);
        }

        /**
         * A PNone value goes to doNone. Otherwise, when isPNone is false, a fresh SequenceData
         * gets a ToBytesNode and a library for the current support object. It is published after a
         * fence, bit 1 is set, and doSequence runs.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PNone) {
                PNone arg0Value_ = (PNone) arg0Value;
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active doNone(PNone) */;
                return doNone(arg0Value_);
            }
            Node inliningTarget__ = null;
            // Mirrors the fast path's guard, so a value admitted here would also be admitted
            // there.
            if (!PGuards.isPNone(arg0Value)) {
                SequenceData s1_ = (SequenceData) this.insert(new SequenceData());
                inliningTarget__ = s1_;
                {
                    BytesNodes.ToBytesNode toBytesNode__ = (BytesNodes.ToBytesNode) s1_.insert(BytesNodes.ToBytesNode.create());
                    Objects.requireNonNull(toBytesNode__, "Specialization 'doSequence(VirtualFrame, Object, Node, PyObjectSizeNode, ToBytesNode, PyObjectGetItem, PosixSupportLibrary)' cache 'toBytesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.toBytesNode_ = toBytesNode__;
                    // The support object comes from getContext().getPosixSupport(), while the
                    // fork-exec node calls getPosixSupport() directly.
                    PosixSupportLibrary posixLib__ = (PosixSupportLibrary) s1_.insert((PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.create(getContext().getPosixSupport()));
                    Objects.requireNonNull(posixLib__, "Specialization 'doSequence(VirtualFrame, Object, Node, PyObjectSizeNode, ToBytesNode, PyObjectGetItem, PosixSupportLibrary)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.posixLib_ = posixLib__;
                    // Both cached children are stored before this fence, so publishing
                    // sequence_cache exposes a complete holder.
                    VarHandle.storeStoreFence();
                    this.sequence_cache = s1_;
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active doSequence(VirtualFrame, Object, Node, PyObjectSizeNode, ToBytesNode, PyObjectGetItem, PosixSupportLibrary) */;
                    return doSequence(frameValue, arg0Value, inliningTarget__, INLINED_SEQUENCE_SIZE_NODE_, toBytesNode__, INLINED_SEQUENCE_GET_ITEM_, posixLib__);
                }
            }
            // Reached only when the value is not a PNone instance yet isPNone is true. The array
            // holds a single null because this node has one argument and no child reader for it.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
        }

        /**
         * Uses the same single-bit test as the argument conversion node: 0b01 or 0b10 alone gives
         * MONOMORPHIC, and both bits give POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-uninitialized */) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Always returns a new node with state 0, which specializes on its first execute.
         */
        @NeverDefault
        public static PosixSubprocessModuleBuiltins.EnvConversionNode create() {
            return new EnvConversionNodeGen();
        }

        /**
         * Holder for the caches and inlined helper state of doSequence in the environment
         * conversion. It also serves as the inlining target and cannot be replaced in the tree.
         */
        @GeneratedBy(PosixSubprocessModuleBuiltins.EnvConversionNode.class)
        @DenyReplace
        private static final class SequenceData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Carries every state bit used by the size and item helpers, bits 0-25.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int sequence_state_0_;
            /**
             * The size helper declares this slot as Object, so it is CompilationFinal rather than
             * Child.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object sequence_sizeNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sequence_sizeNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sequence_sizeNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sequence_sizeNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sequence_sizeNode__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sequence_sizeNode__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sequence_sizeNode__field8_;
            /**
             * Package-private so the fast path and executeAndSpecialize can pass it straight to
             * doSequence.
             */
            @Node.Child BytesNodes.ToBytesNode toBytesNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sequence_getItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sequence_getItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sequence_getItem__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sequence_getItem__field4_;
            /**
             * Bound to the support object at specialization time. The fast path checks accepts
             * before each use.
             */
            @Child PosixSupportLibrary posixLib_;

            SequenceData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Lets the outer class's static field handles reach the private state and slot fields
             * of this holder.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
    }
}
