/*
 * Makes PythonMapScope objects answer Truffle interop messages by registering an InteropLibrary
 * export with a cached and an uncached implementation. Each scope, member, language and display
 * message is cast to PythonMapScope and passed to the method of the same name. The ten member
 * messages also receive a node, an InteropLibrary and an InlinedIntValueProfile. In the cached
 * node, the first call of a member message drops to the interpreter, creates the shared interop
 * child once if needed and sets that message's bit in state_0_; later calls take the fast path.
 * The uncached variant passes uncached library and profile instances instead and keeps no state.
 */
package com.oracle.graal.python.runtime.interop;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnknownIdentifierException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedIntValueProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

@GeneratedBy(PythonMapScope.class)
final class PythonMapScopeGen {

    /**
     * Holds only static members and nested types; it is never instantiated.
     */
    private PythonMapScopeGen() {
    }

    /**
     * Used only inside the accepts assertions, to check that a PythonMapScope receiver does not
     * also declare dynamic dispatch.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);
    /**
     * Supplies the dispatched child that cached nodes create with createDispatched(2), and the
     * uncached library that the Uncached member messages pass along.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    static {
        // Runs once, when this holder class is initialized, and binds the export below to
        // PythonMapScope receivers.
        LibraryExport.register(PythonMapScope.class, new InteropLibraryExports());
    }

    /**
     * Factory for the two InteropLibrary variants: createCached builds a node that specializes per
     * call site, and createUncached builds a stateless one.
     */
    @GeneratedBy(PythonMapScope.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, PythonMapScope.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // Only an assertion guards the receiver type; with assertions disabled a wrong
            // receiver fails later, at the cast inside the first message called.
            assert receiver instanceof PythonMapScope;
            // Uncached has no fields, so a fresh instance behaves the same as any other.
            InteropLibrary uncached = new Uncached();
            return uncached;
        }

        @SuppressWarnings("unused")
        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PythonMapScope;
            // Each call site gets its own node with state_0_ at zero, so no member message is
            // specialized yet.
            return new Cached();
        }

        /**
         * Node form of the export, meant to be adopted into an AST. Bits 0 to 9 of state_0_ record
         * which member messages have specialized, and bits 10 and 11 belong to the inlined
         * profile. The child interop is shared by all ten member messages.
         */
        private static final class Cached extends InteropLibrary {

            /**
             * Field updater over state_0_; the inlined profile receives a view of two bits
             * starting at bit 10, leaving bits 0 through 9 to the ten message flags.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Shared by all member messages and null until the first slow path runs; once set it
             * is not replaced, so later specializations reuse it.
             */
            @Node.Child InteropLibrary interop;
            /**
             * One static profile instance serves every Cached node: its state lives in the node
             * passed as inlined_node_, in bits 10 to 11 of state_0_ and in lenghtProfile_field1_,
             * not in the profile object itself.
             */
            private static final InlinedIntValueProfile INLINED_LENGHT_PROFILE = InlinedIntValueProfile.inline(InlineSupport.InlineTarget.create(InlinedIntValueProfile.class, Cached.STATE_0_UPDATER.subUpdater(10, 2),
                            InlineSupport.IntField.create(MethodHandles.lookup(), "lenghtProfile_field1_")));
            /**
             * Compilation-final, so compiled code treats the flag bits as constants; any change
             * must be preceded by invalidation, which is why each slow path starts with
             * transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField int state_0_;
            /**
             * Storage for the int value that the inlined profile records.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField int lenghtProfile_field1_;
            /**
             * The instanceof check is exact for PythonMapScope and its subclasses; the assertion
             * additionally requires that such a receiver has no dynamic dispatch target, since
             * this export is static.
             */
            @SuppressWarnings("static-method")
            public boolean accepts(Object arg0) {
                assert !(arg0 instanceof PythonMapScope) ||
                                DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(arg0) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return (arg0 instanceof PythonMapScope);
            }
            /**
             * Messages that need no node, child or profile are passed straight to the receiver and
             * leave state_0_ untouched.
             */
            @SuppressWarnings("static-method")
            public boolean hasScopeParent(Object arg0) {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                // Cached nodes rely on being part of a node tree, because the child they insert
                // and the inlined profile state belong to this node.
                assert assertAdopted();
                return ((PythonMapScope) arg0).hasScopeParent();
            }
            public Object getScopeParent(Object arg0) throws UnsupportedMessageException {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PythonMapScope) arg0).getScopeParent();
            }
            public boolean hasMembers(Object arg0) {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PythonMapScope) arg0).hasMembers();
            }
            /**
             * Specialization bit 0. The fast path runs only when the bit is set and the child
             * exists; otherwise the slow path sets both up and then makes the same call.
             */
            public Object getMembers(Object arg0, boolean arg1) throws UnsupportedMessageException {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                int state_0 = state_0_;
                PythonMapScope receiver_ = (PythonMapScope) arg0;
                InteropLibrary interop_ = interop;
                // Both conditions are checked because state_0_ and interop are separate plain
                // fields; if either is still unset, control falls to the slow path, which fills in
                // whichever is missing.
                if ((state_0 & 0b1) != 0 && interop_ != null) {
                    // Passing this node lets the shared static profile read and write its state in
                    // this node's fields.
                    Node inlined_node_ = this;
                    return receiver_.getMembers(arg1, inlined_node_, interop_, INLINED_LENGHT_PROFILE);
                }
                // Deoptimizes any compiled code that assumed the current state_0_, because the
                // slow path is about to change it and possibly insert a child.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getMembersNode_AndSpecialize(receiver_, arg1);
            }

            /**
             * Slow path for getMembers. Example: a fresh node has state 0; after this runs,
             * interop holds the new child and state is 0b1. If isMemberReadable specialized first
             * (state 0b10), interop is reused and state becomes 0b11.
             */
            private Object getMembersNode_AndSpecialize(PythonMapScope receiver_, boolean arg1) throws UnsupportedMessageException {
                int state_0 = state_0_;
                Node inlined_node_ = null;
                inlined_node_ = this;
                InteropLibrary interop__ = interop;
                InteropLibrary interop_;
                if (interop__ != null) {
                    interop_ = interop__;
                } else {
                    // Creates a dispatched InteropLibrary with a cache limit of 2 and inserts it
                    // as a child so that it is adopted by this node.
                    interop_ = insert(INTEROP_LIBRARY_.createDispatched(2));
                    // A null child would be indistinguishable from the uninitialized state that
                    // the fast-path null check tests for, so it is rejected outright.
                    if (interop_ == null) {
                        throw new IllegalStateException("Specialization 'getMembers(PythonMapScope, boolean, Node, InteropLibrary, InlinedIntValueProfile)' contains a shared cache with name 'interop' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Publishes the child only if no other path has stored one yet. The store-store
                // fence orders the child's construction before its reference becomes visible, so a
                // thread reading interop without a lock never sees a partly built node.
                if (interop == null) {
                    VarHandle.storeStoreFence();
                    interop = interop_;
                }
                // The flag is written after the child is stored; the fast path still checks
                // interop itself, so it does not depend on this order alone.
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return receiver_.getMembers(arg1, inlined_node_, interop_, INLINED_LENGHT_PROFILE);
            }

            /**
             * Derived from bit 0 (getMembers) alone: state 0b0 gives UNINITIALIZED and state 0b1
             * gives MONOMORPHIC, whatever the other bits hold.
             */
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
            /**
             * Specialization bit 1 (0b10), following the same fast-path and slow-path pattern as
             * getMembers.
             */
            public boolean isMemberReadable(Object arg0, String arg1) {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                int state_0 = state_0_;
                PythonMapScope receiver_ = (PythonMapScope) arg0;
                InteropLibrary interop_ = interop;
                if ((state_0 & 0b10) != 0 && interop_ != null) {
                    Node inlined_node_ = this;
                    return receiver_.isMemberReadable(arg1, inlined_node_, interop_, INLINED_LENGHT_PROFILE);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMemberReadableNode_AndSpecialize(receiver_, arg1);
            }

            /**
             * Slow path for isMemberReadable; if another member message already created the child,
             * that child is reused and only bit 1 is added.
             */
            private boolean isMemberReadableNode_AndSpecialize(PythonMapScope receiver_, String arg1) {
                int state_0 = state_0_;
                Node inlined_node_ = null;
                inlined_node_ = this;
                InteropLibrary interop__ = interop;
                InteropLibrary interop_;
                if (interop__ != null) {
                    interop_ = interop__;
                } else {
                    interop_ = insert(INTEROP_LIBRARY_.createDispatched(2));
                    if (interop_ == null) {
                        throw new IllegalStateException("Specialization 'isMemberReadable(PythonMapScope, String, Node, InteropLibrary, InlinedIntValueProfile)' contains a shared cache with name 'interop' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (interop == null) {
                    VarHandle.storeStoreFence();
                    interop = interop_;
                }
                state_0 = state_0 | 0b10;
                state_0_ = state_0;
                return receiver_.isMemberReadable(arg1, inlined_node_, interop_, INLINED_LENGHT_PROFILE);
            }

            /**
             * Specialization bit 2 (0b100); UnknownIdentifierException and
             * UnsupportedMessageException from the receiver pass through unchanged on both paths.
             */
            public Object readMember(Object arg0, String arg1) throws UnsupportedMessageException, UnknownIdentifierException {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                int state_0 = state_0_;
                PythonMapScope receiver_ = (PythonMapScope) arg0;
                InteropLibrary interop_ = interop;
                if ((state_0 & 0b100) != 0 && interop_ != null) {
                    Node inlined_node_ = this;
                    return receiver_.readMember(arg1, inlined_node_, interop_, INLINED_LENGHT_PROFILE);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readMemberNode_AndSpecialize(receiver_, arg1);
            }

            /**
             * Slow path for readMember: obtains or creates the shared child, sets bit 2 and then
             * performs the read, so exceptions from the read come only after the node is
             * specialized.
             */
            private Object readMemberNode_AndSpecialize(PythonMapScope receiver_, String arg1) throws UnknownIdentifierException, UnsupportedMessageException {
                int state_0 = state_0_;
                Node inlined_node_ = null;
                inlined_node_ = this;
                InteropLibrary interop__ = interop;
                InteropLibrary interop_;
                if (interop__ != null) {
                    interop_ = interop__;
                } else {
                    interop_ = insert(INTEROP_LIBRARY_.createDispatched(2));
                    if (interop_ == null) {
                        throw new IllegalStateException("Specialization 'readMember(PythonMapScope, String, Node, InteropLibrary, InlinedIntValueProfile)' contains a shared cache with name 'interop' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (interop == null) {
                    VarHandle.storeStoreFence();
                    interop = interop_;
                }
                state_0 = state_0 | 0b100;
                state_0_ = state_0;
                return receiver_.readMember(arg1, inlined_node_, interop_, INLINED_LENGHT_PROFILE);
            }
            /**
             * Specialization bit 3 (0b1000).
             */
            public boolean isMemberModifiable(Object arg0, String arg1) {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                int state_0 = state_0_;
                PythonMapScope receiver_ = (PythonMapScope) arg0;
                InteropLibrary interop_ = interop;
                if ((state_0 & 0b1000) != 0 && interop_ != null) {
                    Node inlined_node_ = this;
                    return receiver_.isMemberModifiable(arg1, inlined_node_, interop_, INLINED_LENGHT_PROFILE);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMemberModifiableNode_AndSpecialize(receiver_, arg1);
            }

            /**
             * Slow path for isMemberModifiable; it mirrors the other slow paths and differs only
             * in the bit it sets and the receiver method it calls.
             */
            private boolean isMemberModifiableNode_AndSpecialize(PythonMapScope receiver_, String arg1) {
                int state_0 = state_0_;
                Node inlined_node_ = null;
                inlined_node_ = this;
                InteropLibrary interop__ = interop;
                InteropLibrary interop_;
                if (interop__ != null) {
                    interop_ = interop__;
                } else {
                    interop_ = insert(INTEROP_LIBRARY_.createDispatched(2));
                    if (interop_ == null) {
                        throw new IllegalStateException("Specialization 'isMemberModifiable(PythonMapScope, String, Node, InteropLibrary, InlinedIntValueProfile)' contains a shared cache with name 'interop' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (interop == null) {
                    VarHandle.storeStoreFence();
                    interop = interop_;
                }
                state_0 = state_0 | 0b1000;
                state_0_ = state_0;
                return receiver_.isMemberModifiable(arg1, inlined_node_, interop_, INLINED_LENGHT_PROFILE);
            }
            /**
             * Specialization bit 4 (0b10000).
             */
            public boolean isMemberInsertable(Object arg0, String arg1) {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                int state_0 = state_0_;
                PythonMapScope receiver_ = (PythonMapScope) arg0;
                InteropLibrary interop_ = interop;
                if ((state_0 & 0b10000) != 0 && interop_ != null) {
                    Node inlined_node_ = this;
                    return receiver_.isMemberInsertable(arg1, inlined_node_, interop_, INLINED_LENGHT_PROFILE);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMemberInsertableNode_AndSpecialize(receiver_, arg1);
            }

            /**
             * Slow path for isMemberInsertable; it sets bit 4 and reuses or creates the shared
             * interop child.
             */
            private boolean isMemberInsertableNode_AndSpecialize(PythonMapScope receiver_, String arg1) {
                int state_0 = state_0_;
                Node inlined_node_ = null;
                inlined_node_ = this;
                InteropLibrary interop__ = interop;
                InteropLibrary interop_;
                if (interop__ != null) {
                    interop_ = interop__;
                } else {
                    interop_ = insert(INTEROP_LIBRARY_.createDispatched(2));
                    if (interop_ == null) {
                        throw new IllegalStateException("Specialization 'isMemberInsertable(PythonMapScope, String, Node, InteropLibrary, InlinedIntValueProfile)' contains a shared cache with name 'interop' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (interop == null) {
                    VarHandle.storeStoreFence();
                    interop = interop_;
                }
                state_0 = state_0 | 0b10000;
                state_0_ = state_0;
                return receiver_.isMemberInsertable(arg1, inlined_node_, interop_, INLINED_LENGHT_PROFILE);
            }
            /**
             * Specialization bit 5 (0b100000).
             */
            public boolean hasMemberReadSideEffects(Object arg0, String arg1) {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                int state_0 = state_0_;
                PythonMapScope receiver_ = (PythonMapScope) arg0;
                InteropLibrary interop_ = interop;
                if ((state_0 & 0b100000) != 0 && interop_ != null) {
                    Node inlined_node_ = this;
                    return receiver_.hasMemberReadSideEffects(arg1, inlined_node_, interop_, INLINED_LENGHT_PROFILE);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return hasMemberReadSideEffectsNode_AndSpecialize(receiver_, arg1);
            }

            /**
             * Slow path for hasMemberReadSideEffects; it sets bit 5.
             */
            private boolean hasMemberReadSideEffectsNode_AndSpecialize(PythonMapScope receiver_, String arg1) {
                int state_0 = state_0_;
                Node inlined_node_ = null;
                inlined_node_ = this;
                InteropLibrary interop__ = interop;
                InteropLibrary interop_;
                if (interop__ != null) {
                    interop_ = interop__;
                } else {
                    interop_ = insert(INTEROP_LIBRARY_.createDispatched(2));
                    if (interop_ == null) {
                        throw new IllegalStateException("Specialization 'hasMemberReadSideEffects(PythonMapScope, String, Node, InteropLibrary, InlinedIntValueProfile)' contains a shared cache with name 'interop' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (interop == null) {
                    VarHandle.storeStoreFence();
                    interop = interop_;
                }
                state_0 = state_0 | 0b100000;
                state_0_ = state_0;
                return receiver_.hasMemberReadSideEffects(arg1, inlined_node_, interop_, INLINED_LENGHT_PROFILE);
            }
            /**
             * Specialization bit 6 (0b1000000).
             */
            public boolean hasMemberWriteSideEffects(Object arg0, String arg1) {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                int state_0 = state_0_;
                PythonMapScope receiver_ = (PythonMapScope) arg0;
                InteropLibrary interop_ = interop;
                if ((state_0 & 0b1000000) != 0 && interop_ != null) {
                    Node inlined_node_ = this;
                    return receiver_.hasMemberWriteSideEffects(arg1, inlined_node_, interop_, INLINED_LENGHT_PROFILE);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return hasMemberWriteSideEffectsNode_AndSpecialize(receiver_, arg1);
            }

            /**
             * Slow path for hasMemberWriteSideEffects; it sets bit 6.
             */
            private boolean hasMemberWriteSideEffectsNode_AndSpecialize(PythonMapScope receiver_, String arg1) {
                int state_0 = state_0_;
                Node inlined_node_ = null;
                inlined_node_ = this;
                InteropLibrary interop__ = interop;
                InteropLibrary interop_;
                if (interop__ != null) {
                    interop_ = interop__;
                } else {
                    interop_ = insert(INTEROP_LIBRARY_.createDispatched(2));
                    if (interop_ == null) {
                        throw new IllegalStateException("Specialization 'hasMemberWriteSideEffects(PythonMapScope, String, Node, InteropLibrary, InlinedIntValueProfile)' contains a shared cache with name 'interop' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (interop == null) {
                    VarHandle.storeStoreFence();
                    interop = interop_;
                }
                state_0 = state_0 | 0b1000000;
                state_0_ = state_0;
                return receiver_.hasMemberWriteSideEffects(arg1, inlined_node_, interop_, INLINED_LENGHT_PROFILE);
            }
            /**
             * Specialization bit 7 (0b10000000). The write has no result, so the fast path returns
             * right after calling the receiver instead of falling through to the slow path.
             */
            public void writeMember(Object arg0, String arg1, Object arg2) throws UnsupportedMessageException, UnknownIdentifierException, UnsupportedTypeException {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                int state_0 = state_0_;
                PythonMapScope receiver_ = (PythonMapScope) arg0;
                InteropLibrary interop_ = interop;
                if ((state_0 & 0b10000000) != 0 && interop_ != null) {
                    Node inlined_node_ = this;
                    receiver_.writeMember(arg1, arg2, inlined_node_, interop_, INLINED_LENGHT_PROFILE);
                    return;
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeMemberNode_AndSpecialize(receiver_, arg1, arg2);
            }

            /**
             * Slow path for writeMember; UnsupportedTypeException from the receiver propagates
             * after bit 7 is already set, so a failed write still leaves the node specialized.
             */
            private void writeMemberNode_AndSpecialize(PythonMapScope receiver_, String arg1, Object arg2) throws UnknownIdentifierException, UnsupportedMessageException, UnsupportedTypeException {
                int state_0 = state_0_;
                Node inlined_node_ = null;
                inlined_node_ = this;
                InteropLibrary interop__ = interop;
                InteropLibrary interop_;
                if (interop__ != null) {
                    interop_ = interop__;
                } else {
                    interop_ = insert(INTEROP_LIBRARY_.createDispatched(2));
                    if (interop_ == null) {
                        throw new IllegalStateException("Specialization 'writeMember(PythonMapScope, String, Object, Node, InteropLibrary, InlinedIntValueProfile)' contains a shared cache with name 'interop' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (interop == null) {
                    VarHandle.storeStoreFence();
                    interop = interop_;
                }
                state_0 = state_0 | 0b10000000;
                state_0_ = state_0;
                receiver_.writeMember(arg1, arg2, inlined_node_, interop_, INLINED_LENGHT_PROFILE);
            }
            /**
             * Specialization bit 8 (0b100000000).
             */
            public boolean isMemberRemovable(Object arg0, String arg1) {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                int state_0 = state_0_;
                PythonMapScope receiver_ = (PythonMapScope) arg0;
                InteropLibrary interop_ = interop;
                if ((state_0 & 0b100000000) != 0 && interop_ != null) {
                    Node inlined_node_ = this;
                    return receiver_.isMemberRemovable(arg1, inlined_node_, interop_, INLINED_LENGHT_PROFILE);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMemberRemovableNode_AndSpecialize(receiver_, arg1);
            }

            /**
             * Slow path for isMemberRemovable; it sets bit 8.
             */
            private boolean isMemberRemovableNode_AndSpecialize(PythonMapScope receiver_, String arg1) {
                int state_0 = state_0_;
                Node inlined_node_ = null;
                inlined_node_ = this;
                InteropLibrary interop__ = interop;
                InteropLibrary interop_;
                if (interop__ != null) {
                    interop_ = interop__;
                } else {
                    interop_ = insert(INTEROP_LIBRARY_.createDispatched(2));
                    if (interop_ == null) {
                        throw new IllegalStateException("Specialization 'isMemberRemovable(PythonMapScope, String, Node, InteropLibrary, InlinedIntValueProfile)' contains a shared cache with name 'interop' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (interop == null) {
                    VarHandle.storeStoreFence();
                    interop = interop_;
                }
                state_0 = state_0 | 0b100000000;
                state_0_ = state_0;
                return receiver_.isMemberRemovable(arg1, inlined_node_, interop_, INLINED_LENGHT_PROFILE);
            }
            /**
             * Specialization bit 9 (0b1000000000), the highest message flag; the next bit up is
             * the first one used by the inlined profile.
             */
            public void removeMember(Object arg0, String arg1) throws UnsupportedMessageException, UnknownIdentifierException {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                int state_0 = state_0_;
                PythonMapScope receiver_ = (PythonMapScope) arg0;
                InteropLibrary interop_ = interop;
                // Returns after the void call so that a specialized node never reaches the slow
                // path.
                if ((state_0 & 0b1000000000) != 0 && interop_ != null) {
                    Node inlined_node_ = this;
                    receiver_.removeMember(arg1, inlined_node_, interop_, INLINED_LENGHT_PROFILE);
                    return;
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                removeMemberNode_AndSpecialize(receiver_, arg1);
            }

            /**
             * Slow path for removeMember; it sets bit 9 and then removes, so exceptions from the
             * receiver surface after specialization.
             */
            private void removeMemberNode_AndSpecialize(PythonMapScope receiver_, String arg1) throws UnsupportedMessageException, UnknownIdentifierException {
                int state_0 = state_0_;
                Node inlined_node_ = null;
                inlined_node_ = this;
                InteropLibrary interop__ = interop;
                InteropLibrary interop_;
                if (interop__ != null) {
                    interop_ = interop__;
                } else {
                    interop_ = insert(INTEROP_LIBRARY_.createDispatched(2));
                    if (interop_ == null) {
                        throw new IllegalStateException("Specialization 'removeMember(PythonMapScope, String, Node, InteropLibrary, InlinedIntValueProfile)' contains a shared cache with name 'interop' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (interop == null) {
                    VarHandle.storeStoreFence();
                    interop = interop_;
                }
                state_0 = state_0 | 0b1000000000;
                state_0_ = state_0;
                receiver_.removeMember(arg1, inlined_node_, interop_, INLINED_LENGHT_PROFILE);
            }
            /**
             * Language, scope and display messages need no cached state and are passed directly to
             * the receiver.
             */
            @SuppressWarnings("static-method")
            public boolean hasLanguage(Object arg0) {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PythonMapScope) arg0).hasLanguage();
            }
            public Class<? extends TruffleLanguage<?>> getLanguage(Object arg0) throws UnsupportedMessageException {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PythonMapScope) arg0).getLanguage();
            }
            @SuppressWarnings("static-method")
            public boolean isScope(Object arg0) {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PythonMapScope) arg0).isScope();
            }
            /**
             * The boolean argument is passed to the receiver's toDisplayString without change.
             */
            public Object toDisplayString(Object arg0, boolean arg1) {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PythonMapScope) arg0).toDisplayString(arg1);
            }
        }

        /**
         * Stateless variant for calls made without a node tree. It cannot be replaced or adopted,
         * and member messages pass itself as the node together with uncached library and profile
         * instances, so nothing is specialized or recorded.
         */
        @DenyReplace
        private static final class Uncached extends InteropLibrary {

            protected Uncached() {
            }

            /**
             * Marked as a boundary so that partial evaluation does not inline this call; the same
             * holds for every message below.
             */
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object arg0) {
                assert !(arg0 instanceof PythonMapScope) ||
                                DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(arg0) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return (arg0 instanceof PythonMapScope);
            }
            @Override
            public boolean isAdoptable() {
                return false;
            }
            /**
             * Always MEGAMORPHIC, since it handles any accepted receiver without specializing.
             */
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }
            @CompilerDirectives.TruffleBoundary
            public boolean hasScopeParent(Object arg0) {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonMapScope) arg0).hasScopeParent();
            }
            @CompilerDirectives.TruffleBoundary
            public Object getScopeParent(Object arg0) throws UnsupportedMessageException {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonMapScope) arg0).getScopeParent();
            }
            @CompilerDirectives.TruffleBoundary
            public boolean hasMembers(Object arg0) {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonMapScope) arg0).hasMembers();
            }
            /**
             * Uses the uncached profile, which records nothing, and the uncached InteropLibrary,
             * which resolves the receiver on each call.
             */
            @CompilerDirectives.TruffleBoundary
            public Object getMembers(Object arg0, boolean arg1) throws UnsupportedMessageException {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                PythonMapScope receiver_ = (PythonMapScope) arg0;
                return receiver_.getMembers(arg1, this, INTEROP_LIBRARY_.getUncached(), InlinedIntValueProfile.getUncached());
            }
            @CompilerDirectives.TruffleBoundary
            public boolean isMemberReadable(Object arg0, String arg1) {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                PythonMapScope receiver_ = (PythonMapScope) arg0;
                // Same forwarding as getMembers; results and exceptions come straight from
                // PythonMapScope.isMemberReadable.
                return receiver_.isMemberReadable(arg1, this, INTEROP_LIBRARY_.getUncached(), InlinedIntValueProfile.getUncached());
            }
            @CompilerDirectives.TruffleBoundary
            public Object readMember(Object arg0, String arg1) throws UnknownIdentifierException, UnsupportedMessageException {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                PythonMapScope receiver_ = (PythonMapScope) arg0;
                // Exceptions thrown by the receiver's readMember reach the caller unchanged.
                return receiver_.readMember(arg1, this, INTEROP_LIBRARY_.getUncached(), InlinedIntValueProfile.getUncached());
            }
            @CompilerDirectives.TruffleBoundary
            public boolean isMemberModifiable(Object arg0, String arg1) {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                PythonMapScope receiver_ = (PythonMapScope) arg0;
                return receiver_.isMemberModifiable(arg1, this, INTEROP_LIBRARY_.getUncached(), InlinedIntValueProfile.getUncached());
            }
            @CompilerDirectives.TruffleBoundary
            public boolean isMemberInsertable(Object arg0, String arg1) {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                PythonMapScope receiver_ = (PythonMapScope) arg0;
                return receiver_.isMemberInsertable(arg1, this, INTEROP_LIBRARY_.getUncached(), InlinedIntValueProfile.getUncached());
            }
            @CompilerDirectives.TruffleBoundary
            public boolean hasMemberReadSideEffects(Object arg0, String arg1) {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                PythonMapScope receiver_ = (PythonMapScope) arg0;
                return receiver_.hasMemberReadSideEffects(arg1, this, INTEROP_LIBRARY_.getUncached(), InlinedIntValueProfile.getUncached());
            }
            @CompilerDirectives.TruffleBoundary
            public boolean hasMemberWriteSideEffects(Object arg0, String arg1) {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                PythonMapScope receiver_ = (PythonMapScope) arg0;
                return receiver_.hasMemberWriteSideEffects(arg1, this, INTEROP_LIBRARY_.getUncached(), InlinedIntValueProfile.getUncached());
            }
            @CompilerDirectives.TruffleBoundary
            public void writeMember(Object arg0, String arg1, Object arg2) throws UnknownIdentifierException, UnsupportedMessageException, UnsupportedTypeException {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                PythonMapScope receiver_ = (PythonMapScope) arg0;
                // No value is returned; failures reach the caller only as the declared exceptions
                // from the receiver.
                receiver_.writeMember(arg1, arg2, this, INTEROP_LIBRARY_.getUncached(), InlinedIntValueProfile.getUncached());
            }

            @CompilerDirectives.TruffleBoundary
            public boolean isMemberRemovable(Object arg0, String arg1) {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                PythonMapScope receiver_ = (PythonMapScope) arg0;
                return receiver_.isMemberRemovable(arg1, this, INTEROP_LIBRARY_.getUncached(), InlinedIntValueProfile.getUncached());
            }
            @CompilerDirectives.TruffleBoundary
            public void removeMember(Object arg0, String arg1) throws UnsupportedMessageException, UnknownIdentifierException {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                PythonMapScope receiver_ = (PythonMapScope) arg0;
                // Like writeMember, this forwards the removal and lets receiver exceptions
                // through.
                receiver_.removeMember(arg1, this, INTEROP_LIBRARY_.getUncached(), InlinedIntValueProfile.getUncached());
            }
            @CompilerDirectives.TruffleBoundary
            public boolean hasLanguage(Object arg0) {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                // Forwarded without any node or profile, as in the cached variant.
                return ((PythonMapScope) arg0).hasLanguage();
            }
            @CompilerDirectives.TruffleBoundary
            public Class<? extends TruffleLanguage<?>> getLanguage(Object arg0) throws UnsupportedMessageException {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonMapScope) arg0).getLanguage();
            }
            @CompilerDirectives.TruffleBoundary
            public boolean isScope(Object arg0) {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonMapScope) arg0).isScope();
            }
            @CompilerDirectives.TruffleBoundary
            public Object toDisplayString(Object arg0, boolean arg1) {
                assert (accepts(arg0)) : "Invalid library usage. Library does not accept given receiver.";
                // The display flag is passed through to the receiver, as in the cached variant.
                return ((PythonMapScope) arg0).toDisplayString(arg1);
            }
        }
    }
}
