/*
 * Registers an InteropLibrary export for PyErrStackItem, so that the item answers member queries
 * and pointer messages. The cached library node forwards most messages straight to the item.
 * readMember and toNative also pass helper nodes that are inlined into this node: GetClassNode,
 * GetTracebackNode and a condition profile keep their state in bit ranges of the shared state_0_
 * field and in its reference fields, through InlineSupport. readMember has a single
 * specialization, gated by bit 0b1, which creates a PythonToNativeNode the first time it runs. The
 * uncached variant passes uncached helpers on every call instead.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.graal.python.builtins.objects.exception.ExceptionNodes;
import com.oracle.graal.python.builtins.objects.exception.ExceptionNodesFactory;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnknownIdentifierException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyErrStackItem.class)
final class PyErrStackItemGen {

    /**
     * Used only in the accepts assertions, to check that a PyErrStackItem receiver does not
     * declare dynamic dispatch.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    private PyErrStackItemGen() {
    }

    static {
        // Runs once, at class initialization, so library lookups for PyErrStackItem resolve to the
        // exports below.
        LibraryExport.register(PyErrStackItem.class, new InteropLibraryExports());
    }

    @GeneratedBy(PyErrStackItem.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, PyErrStackItem.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof PyErrStackItem;
            // The receiver is only asserted on; a new stateless Uncached is returned.
            InteropLibrary uncached = new Uncached();
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PyErrStackItem;
            return new Cached();
        }

        @GeneratedBy(PyErrStackItem.class)
        private static final class Cached extends InteropLibrary {

            /**
             * Both updaters target the same int. The sub-ranges split it: bit 0 is the readMember
             * specialization, bits 1–17 (offset 1, length 17) are GetClassNode, bits 18–22 (offset
             * 18, length 5) are GetTracebackNode, and bits 23–24 (offset 23, length 2) are the
             * profile. The ranges must stay disjoint and within 32 bits.
             */
            private static final InlineSupport.StateField STATE_READ_MEMBER_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_TO_NATIVE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * A static instance that holds no state itself. It reads and writes the state bits and
             * reference fields of whichever Cached it is given as inlining target, so one instance
             * serves all Cached nodes. The field names in these strings are looked up reflectively
             * and must match the declared fields.
             */
            private static final GetClassNode INLINED_READ_MEMBER_NODE__READ_MEMBER_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                            STATE_READ_MEMBER_UPDATER.subUpdater(1, 17),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readMemberNode__readMember_getClassNode__field1_", Node.class)));
            private static final ExceptionNodes.GetTracebackNode INLINED_READ_MEMBER_NODE__READ_MEMBER_GET_TRACEBACK_NODE_ = ExceptionNodesFactory.GetTracebackNodeGen.inline(
                            InlineSupport.InlineTarget.create(ExceptionNodes.GetTracebackNode.class,
                                            STATE_READ_MEMBER_UPDATER.subUpdater(18, 5),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readMemberNode__readMember_getTracebackNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readMemberNode__readMember_getTracebackNode__field2_", Node.class)));
            /**
             * Inlined profile whose two bits in state_0_ record which outcomes of its condition
             * have been seen.
             */
            private static final InlinedConditionProfile INLINED_TO_NATIVE_NODE__TO_NATIVE_IS_NATIVE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                            STATE_TO_NATIVE_UPDATER.subUpdater(23, 2)));

            /**
             * Besides bit 0, the inlined helpers update this field through the updaters above,
             * hence the unsafe-access marking.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * This field and the next two are child slots filled and read only by the inlined
             * GetClassNode and GetTracebackNode, not by code in this class.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node readMemberNode__readMember_getClassNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node readMemberNode__readMember_getTracebackNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node readMemberNode__readMember_getTracebackNode__field2_;
            /**
             * Stored only together with setting bit 0b1, and read on the fast path.
             */
            @Child private CApiTransitions.PythonToNativeNode readMemberToSulongNode;

            protected Cached() {
            }

            @Override
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof PyErrStackItem) || DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // A plain instanceof test, so subclasses are accepted as well.
                return receiver instanceof PyErrStackItem;
            }

            @Override
            public boolean hasMembers(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert this.assertAdopted();
                return ((PyErrStackItem) receiver).hasMembers();
            }

            @Override
            public Object getMembers(Object receiver, boolean includeInternal) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert this.assertAdopted();
                return ((PyErrStackItem) receiver).getMembers(includeInternal);
            }

            @Override
            public boolean isMemberReadable(Object receiver, String member) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert this.assertAdopted();
                return ((PyErrStackItem) receiver).isMemberReadable(member);
            }

            @Override
            public Object readMember(Object value_, String member) throws UnsupportedMessageException, UnknownIdentifierException {
                assert accepts(value_) : "Invalid library usage. Library does not accept given receiver.";
                assert this.assertAdopted();
                PyErrStackItem errItem = (PyErrStackItem) value_;
                {
                    int state = state_0_;
                    // The fast path needs both the bit and a non-null cached node. Otherwise
                    // control falls through to specialization.
                    if ((state & 0b1) != 0) {
                        CApiTransitions.PythonToNativeNode toSulongNode = readMemberToSulongNode;
                        if (toSulongNode != null) {
                            // The inlined helpers locate their state through this node, so it must
                            // be the same Cached that owns the fields.
                            Node inliningTarget = this;
                            return errItem.readMember(member, inliningTarget, INLINED_READ_MEMBER_NODE__READ_MEMBER_GET_CLASS_NODE_, INLINED_READ_MEMBER_NODE__READ_MEMBER_GET_TRACEBACK_NODE_,
                                            toSulongNode);
                        }
                    }
                }
                // Not yet specialized. The code invalidates compiled code before changing
                // compilation-final state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.readMemberNode_AndSpecialize(errItem, member);
            }

            private Object readMemberNode_AndSpecialize(PyErrStackItem errItem, String member) {
                int state = state_0_;
                Node inliningTarget = null;
                inliningTarget = this;
                // The specialization has no guard, so the first call always lands here. It creates
                // and adopts the converter, and later calls take the fast path.
                CApiTransitions.PythonToNativeNode toSulongNode = this.insert(CApiTransitionsFactory.PythonToNativeNodeGen.create());
                Objects.requireNonNull(toSulongNode, "Specialization 'readMember(PyErrStackItem, String, Node, GetClassNode, GetTracebackNode, PythonToNativeNode)' cache 'toSulongNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Makes the child field visible before the state bit, so code that sees bit 0b1
                // never reads a null converter.
                VarHandle.storeStoreFence();
                readMemberToSulongNode = toSulongNode;
                // After this point no other readMember state exists to enable, so this node stays
                // monomorphic.
                state_0_ = state = state | 0b1;
                return errItem.readMember(member, inliningTarget, INLINED_READ_MEMBER_NODE__READ_MEMBER_GET_CLASS_NODE_, INLINED_READ_MEMBER_NODE__READ_MEMBER_GET_TRACEBACK_NODE_, toSulongNode);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                // Only bit 0 counts toward the cost; bits set by the inlined helpers are ignored.
                if ((state & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            @Override
            public boolean isPointer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert this.assertAdopted();
                return ((PyErrStackItem) receiver).isPointer();
            }

            @Override
            public long asPointer(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert this.assertAdopted();
                // Pointer messages carry no cached state and go straight to the item.
                return ((PyErrStackItem) receiver).asPointer();
            }

            @Override
            public void toNative(Object value_) {
                assert accepts(value_) : "Invalid library usage. Library does not accept given receiver.";
                assert this.assertAdopted();
                PyErrStackItem errItem = (PyErrStackItem) value_;
                Node inliningTarget = this;
                // toNative has no specialization bit of its own. The profile updates its own bits
                // in state_0_ through this inlining target.
                errItem.toNative(inliningTarget, INLINED_TO_NATIVE_NODE__TO_NATIVE_IS_NATIVE_PROFILE_);
            }
        }

        /**
         * Stateless fallback whose methods are TruffleBoundary and run outside compiled code. It
         * cannot be adopted, so it skips the adoption assertions, and it reports MEGAMORPHIC cost.
         */
        @GeneratedBy(PyErrStackItem.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary {

            protected Uncached() {
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof PyErrStackItem) || DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof PyErrStackItem;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean hasMembers(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PyErrStackItem) receiver).hasMembers();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object getMembers(Object receiver, boolean includeInternal) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PyErrStackItem) receiver).getMembers(includeInternal);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isMemberReadable(Object receiver, String member) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PyErrStackItem) receiver).isMemberReadable(member);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object readMember(Object value_, String member) {
                assert accepts(value_) : "Invalid library usage. Library does not accept given receiver.";
                PyErrStackItem errItem = (PyErrStackItem) value_;
                // The uncached GetClassNode, GetTracebackNode and PythonToNativeNode are fetched
                // on each call, and this node is passed as the node argument.
                return errItem.readMember(member, this, GetClassNode.getUncached(), ExceptionNodesFactory.GetTracebackNodeGen.getUncached(), CApiTransitionsFactory.PythonToNativeNodeGen.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isPointer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PyErrStackItem) receiver).isPointer();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long asPointer(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PyErrStackItem) receiver).asPointer();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void toNative(Object value_) {
                assert accepts(value_) : "Invalid library usage. Library does not accept given receiver.";
                PyErrStackItem errItem = (PyErrStackItem) value_;
                // The uncached profile keeps no branch history, so each call runs the same code
                // regardless of earlier outcomes.
                errItem.toNative(this, InlinedConditionProfile.getUncached());
            }
        }
    }
}
