/*
 * Builds and runs the node behind the select module's select builtin. A single shared factory
 * creates the node from an array of up to four argument readers. The node evaluates all four
 * arguments and hands them to the one specialization, doGeneric. Bit 0 of state_0_ records whether
 * that specialization is active. The first execution goes through executeAndSpecialize, which
 * creates the POSIX library and GIL children and then sets the bit. The helper nodes are inlined:
 * each keeps its state in a fixed bit range of state_0_ or state_1_ and its children in the
 * reference fields declared below.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.lib.PyObjectAsFileDescriptor;
import com.oracle.graal.python.lib.PyObjectAsFileDescriptorNodeGen;
import com.oracle.graal.python.lib.PyObjectGetItem;
import com.oracle.graal.python.lib.PyObjectGetItemNodeGen;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.graal.python.lib.PyTimeFromObjectNode;
import com.oracle.graal.python.lib.PyTimeFromObjectNodeGen;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.builtins.ListNodes;
import com.oracle.graal.python.nodes.builtins.ListNodesFactory;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.graal.python.runtime.PosixSupportLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

@GeneratedBy(SelectModuleBuiltins.class)
public final class SelectModuleBuiltinsFactory {

    /**
     * Resolved once when the class loads. executeAndSpecialize asks it for a dispatched library
     * instance with a dispatch limit of 1.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

    /**
     * There is only one node kind, so the list has exactly one entry, and
     * Collections.singletonList makes it immutable.
     */
    public static List<NodeFactory<SelectModuleBuiltins.SelectNode>> getFactories() {
        return Collections.singletonList(SelectNodeFactory.getInstance());
    }

    @GeneratedBy(SelectModuleBuiltins.SelectNode.class)
    @SuppressWarnings("unused")
    static final class SelectNodeFactory implements NodeFactory<SelectModuleBuiltins.SelectNode> {

        /**
         * This is the one shared instance handed out by getInstance, and the private constructor
         * prevents any others.
         */
        private static final SelectNodeFactory SELECT_NODE_FACTORY_INSTANCE = new SelectNodeFactory();

        private SelectNodeFactory() {
        }

        @Override
        public Class<SelectModuleBuiltins.SelectNode> getNodeClass() {
            return SelectModuleBuiltins.SelectNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The four readers here correspond to the four child fields that execute evaluates in
            // order.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Only one creation shape is accepted: a single ReadArgumentNode array. createNode
            // enforces this.
            return Arrays.asList(
                Arrays.asList(ReadArgumentNode[].class)
            );
        }

        @Override
        public SelectModuleBuiltins.SelectNode createNode(Object[] arguments) {
            // A null array passes this check and reaches the constructor, which then leaves all
            // four argument children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                // Any other argument count or element type is rejected here instead of failing
                // later.
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SelectModuleBuiltins.SelectNode> getInstance() {
            return SELECT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SelectModuleBuiltins.SelectNode create(ReadArgumentNode[] arguments) {
            // Each call returns a new node with no specialization active, so the first execute
            // goes through executeAndSpecialize.
            return new SelectModuleBuiltinsFactory.SelectNodeFactory.SelectNodeGen(arguments);
        }

        @GeneratedBy(SelectModuleBuiltins.SelectNode.class)
        static final class SelectNodeGen extends SelectModuleBuiltins.SelectNode {

            /**
             * These handles let the inlined nodes below read and write sub-ranges of state_0_ and
             * state_1_. subUpdater(offset, width) selects bits starting at offset; for example,
             * subUpdater(2, 18) covers bits 2 to 19.
             */
            private static final InlineSupport.StateField STATE_0_SelectNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_SelectNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * Uses bit 1 of state_0_. Bit 0 is kept free because execute and getCost use it as the
             * active flag of doGeneric.
             */
            private static final InlinedBranchProfile INLINED_IS_NOT_NONE_TIMEOUT_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_SelectNode_UPDATER.subUpdater(1, 1)));
            /**
             * Its state spans bits 2–19 and 20–23 of state_0_. Its cached values live in the seven
             * sizeNode__field fields; the first of these is a plain Object, and the other six are
             * Node children.
             */
            private static final PyObjectSizeNode INLINED_SIZE_NODE_ = PyObjectSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSizeNode.class, STATE_0_SelectNode_UPDATER.subUpdater(2, 18), STATE_0_SelectNode_UPDATER.subUpdater(20,4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field2_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field8_", Node.class)));
            private static final PyObjectGetItem INLINED_CALL_GET_ITEM_NODE_ = PyObjectGetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetItem.class, STATE_0_SelectNode_UPDATER.subUpdater(24, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callGetItemNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callGetItemNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callGetItemNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callGetItemNode__field4_", Node.class)));
            /**
             * This list node's state is split across both ints: 3 bits of state_0_ (28–30) and 17
             * bits of state_1_ (0–16).
             */
            private static final ListNodes.FastConstructListNode INLINED_CONSTRUCT_LIST_NODE_ = ListNodesFactory.FastConstructListNodeGen.inline(InlineSupport.InlineTarget.create(ListNodes.FastConstructListNode.class, STATE_0_SelectNode_UPDATER.subUpdater(28, 3), STATE_1_SelectNode_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructListNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructListNode__field3_", Node.class)));
            /**
             * Takes bits 17–25 of state_1_, directly after the list node's share.
             */
            private static final PyTimeFromObjectNode INLINED_PY_TIME_FROM_OBJECT_NODE_ = PyTimeFromObjectNodeGen.inline(InlineSupport.InlineTarget.create(PyTimeFromObjectNode.class, STATE_1_SelectNode_UPDATER.subUpdater(17, 9), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyTimeFromObjectNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyTimeFromObjectNode__field2_", Node.class)));
            /**
             * Takes bits 26–29 of state_1_ and keeps its three helper children in the
             * asFileDescriptor__field fields.
             */
            private static final PyObjectAsFileDescriptor INLINED_AS_FILE_DESCRIPTOR_ = PyObjectAsFileDescriptorNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectAsFileDescriptor.class, STATE_1_SelectNode_UPDATER.subUpdater(26, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asFileDescriptor__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asFileDescriptor__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asFileDescriptor__field3_", Node.class)));
            /**
             * Takes bit 31, the last bit of state_0_, so every bit of state_0_ is now allocated.
             * That is why the lazy raise node is placed in state_1_.
             */
            private static final InlinedBranchProfile INLINED_NOT_SELECTABLE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_SelectNode_UPDATER.subUpdater(31, 1)));
            /**
             * Takes bit 30 of state_1_ and one child field, which leaves bit 31 of state_1_ as the
             * only unassigned state bit.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_1_SelectNode_UPDATER.subUpdater(30, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @Node.Child private ReadArgumentNode arguments2_;
            @Node.Child private ReadArgumentNode arguments3_;
            /**
             * Marked CompilationFinal, so compiled code treats the bits as constants. The bits are
             * therefore changed only in the interpreter, after transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            /**
             * Stays null until the first execution. execute checks for this null as well as the
             * active bit before taking the fast path.
             */
            @Node.Child private PosixSupportLibrary posixLib_;
            /**
             * Unlike its siblings, this cached value is not a Node. It is therefore
             * compilation-final rather than an adopted child.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object sizeNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callGetItemNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callGetItemNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callGetItemNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callGetItemNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructListNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructListNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node pyTimeFromObjectNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node pyTimeFromObjectNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asFileDescriptor__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asFileDescriptor__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asFileDescriptor__field3_;
            /**
             * Like posixLib_, this stays null until executeAndSpecialize has run once.
             */
            @Node.Child private GilNode gil_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private SelectNodeGen(ReadArgumentNode[] arguments) {
                // Positions missing from a shorter array become null children. For example, a
                // two-element array leaves arguments2_ and arguments3_ null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The state is read once into a local so that the whole dispatch decision tests a
                // single snapshot.
                int state_0 = state_0_;
                // All four arguments are evaluated before dispatch. The slow path receives these
                // values rather than re-reading them, so each argument is evaluated exactly once
                // per call.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                Object arguments3Value_ = this.arguments3_.execute(frameValue);
                // The fast path requires the active bit and both cached children to be non-null.
                // If any of these fails, control falls through to specialization.
                if ((state_0 & 0b1) != 0 /* is-active doGeneric(VirtualFrame, Object, Object, Object, Object, Node, InlinedBranchProfile, PosixSupportLibrary, PyObjectSizeNode, PyObjectGetItem, FastConstructListNode, PyTimeFromObjectNode, PyObjectAsFileDescriptor, InlinedBranchProfile, GilNode, Lazy) */) {
                    PosixSupportLibrary posixLib__ = this.posixLib_;
                    if (posixLib__ != null) {
                        GilNode gil__ = this.gil_;
                        if (gil__ != null) {
                            // The node itself is passed as the inlining target, because the
                            // inlined nodes keep their state and children in this node's fields.
                            Node inliningTarget__ = this;
                            return doGeneric(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, inliningTarget__, INLINED_IS_NOT_NONE_TIMEOUT_, posixLib__, INLINED_SIZE_NODE_, INLINED_CALL_GET_ITEM_NODE_, INLINED_CONSTRUCT_LIST_NODE_, INLINED_PY_TIME_FROM_OBJECT_NODE_, INLINED_AS_FILE_DESCRIPTOR_, INLINED_NOT_SELECTABLE_BRANCH_, gil__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    }
                }
                // Invalidates any compiled code for this node, so that state changes and child
                // insertion happen in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
            }

            private PTuple executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                // The library is adopted as a child through insert before it is published in the
                // field.
                PosixSupportLibrary posixLib__ = (PosixSupportLibrary) super.insert((PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.createDispatched(1));
                // The cache is declared never-default, so a null here is an error rather than a
                // valid cached value.
                Objects.requireNonNull(posixLib__, "Specialization 'doGeneric(VirtualFrame, Object, Object, Object, Object, Node, InlinedBranchProfile, PosixSupportLibrary, PyObjectSizeNode, PyObjectGetItem, FastConstructListNode, PyTimeFromObjectNode, PyObjectAsFileDescriptor, InlinedBranchProfile, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes sure the adopted library is fully written before the field
                // store. A thread that sees posixLib_ as non-null therefore sees an initialized
                // library.
                VarHandle.storeStoreFence();
                this.posixLib_ = posixLib__;
                // Created and published in the same way as the library: insert first, then a null
                // check, a fence and the field store.
                GilNode gil__ = super.insert(GilNode.create());
                Objects.requireNonNull(gil__, "Specialization 'doGeneric(VirtualFrame, Object, Object, Object, Object, Node, InlinedBranchProfile, PosixSupportLibrary, PyObjectSizeNode, PyObjectGetItem, FastConstructListNode, PyTimeFromObjectNode, PyObjectAsFileDescriptor, InlinedBranchProfile, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.gil_ = gil__;
                // The active bit is set only after both fields have been stored. Once it is
                // visible, execute finds posixLib_ and gil_ already filled in.
                state_0 = state_0 | 0b1 /* add-active doGeneric(VirtualFrame, Object, Object, Object, Object, Node, InlinedBranchProfile, PosixSupportLibrary, PyObjectSizeNode, PyObjectGetItem, FastConstructListNode, PyTimeFromObjectNode, PyObjectAsFileDescriptor, InlinedBranchProfile, GilNode, Lazy) */;
                state_0_ = state_0;
                // The first call runs doGeneric with the newly created children and the same
                // static inlined helpers that the fast path uses.
                return doGeneric(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, inliningTarget__, INLINED_IS_NOT_NONE_TIMEOUT_, posixLib__, INLINED_SIZE_NODE_, INLINED_CALL_GET_ITEM_NODE_, INLINED_CONSTRUCT_LIST_NODE_, INLINED_PY_TIME_FROM_OBJECT_NODE_, INLINED_AS_FILE_DESCRIPTOR_, INLINED_NOT_SELECTABLE_BRANCH_, gil__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
            }

            @Override
            public NodeCost getCost() {
                // Reports UNINITIALIZED while bit 0 is clear. Once doGeneric is active it reports
                // MONOMORPHIC, since that is the only specialization.
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not doGeneric(VirtualFrame, Object, Object, Object, Object, Node, InlinedBranchProfile, PosixSupportLibrary, PyObjectSizeNode, PyObjectGetItem, FastConstructListNode, PyTimeFromObjectNode, PyObjectAsFileDescriptor, InlinedBranchProfile, GilNode, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }
}
