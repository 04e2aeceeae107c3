/*
 * Makes CDataObject.CDataObjectWrapper receivers usable through Truffle's InteropLibrary by
 * registering an export that creates either a cached or an uncached library instance bound to one
 * exact receiver class. Every interop message casts the receiver to that class and forwards to the
 * wrapper's own method, handing it a CastToJavaStringNode for the member-name messages and a
 * condition profile for toNative. The cached variant is a node that specializes lazily: one int
 * state word records which member messages have run, and all of them share a single lazily
 * inserted string-cast child. The uncached variant passes the uncached node and profile on every
 * call and never changes state.
 */
package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.graal.python.nodes.util.CastToJavaStringNode;
import com.oracle.graal.python.nodes.util.CastToJavaStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnknownIdentifierException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

/**
 * Holder with a private constructor and no instances; its work happens in the static initializer
 * and the nested export classes.
 */
@GeneratedBy(CDataObject.CDataObjectWrapper.class)
public final class CDataObjectWrapperGen {

    private CDataObjectWrapperGen() {
    }

    /**
     * Used only inside the accepts assertions, to check that a receiver of the exported class does
     * not also declare dynamic dispatch.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    static {
        // Makes this export known to the library system for the wrapper class as soon as this
        // holder class is initialized.
        LibraryExport.register(CDataObject.CDataObjectWrapper.class, new InteropLibraryExports());
    }

    @GeneratedBy(CDataObject.CDataObjectWrapper.class)
    public static class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // Binds the export to InteropLibrary and to the wrapper class as receiver type.
            super(InteropLibrary.class, CDataObject.CDataObjectWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiverValue) {
            assert receiverValue instanceof CDataObject.CDataObjectWrapper;
            // The uncached instance keeps the receiver's runtime class, so it later accepts only
            // receivers of exactly that class.
            InteropLibrary interopLibrary_ = new InteropLibraryExports.Uncached(receiverValue);
            return interopLibrary_;
        }

        @Override
        protected InteropLibrary createCached(Object receiverValue) {
            assert receiverValue instanceof CDataObject.CDataObjectWrapper;
            // A fresh cached instance starts with state 0 and no child node; specializations are
            // added on first use of each message.
            InteropLibrary interopLibrary_ = new InteropLibraryExports.Cached(receiverValue);
            return interopLibrary_;
        }

        @GeneratedBy(CDataObject.CDataObjectWrapper.class)
        public static class Cached extends InteropLibrary {

            /**
             * Bit layout: bit 0 getMembers, bit 1 isMemberReadable, bit 2 isMemberModifiable, bit
             * 3 readMember, bit 4 writeMember, and bits 5 and 6 belong to the inlined isNative
             * profile. For example, after getMembers and then readMember have each run once, the
             * low five bits read 0b01001.
             */
            @InlineSupport.UnsafeAccessedField @CompilerDirectives.CompilationFinal private int state;
            /**
             * Shared by all five member-name messages: whichever of them specializes first inserts
             * it, and the others reuse it. Null means no message has specialized yet.
             */
            @Node.Child private CastToJavaStringNode toJavaStringNode;

            /**
             * Exact runtime class of the receiver this instance was created for; a receiver of a
             * subclass is not accepted.
             */
            private final Class<? extends CDataObject.CDataObjectWrapper> receiverClass;

            protected Cached(Object receiverValue) {
                CDataObject.CDataObjectWrapper castReceiver_ = (CDataObject.CDataObjectWrapper) receiverValue;
                this.receiverClass = castReceiver_.getClass();
            }

            @Override
            public boolean accepts(Object receiverValue) {
                assert receiverValue.getClass() != receiverClass || ((DynamicDispatchLibrary) CDataObjectWrapperGen.DYNAMIC_DISPATCH_LIBRARY.getUncached()).dispatch(receiverValue) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // isExact compares classes exactly, so an instance of a subclass of the wrapper
                // falls through to a different library instance.
                return CompilerDirectives.isExact(receiverValue, receiverClass);
            }

            @Override
            public boolean hasMembers(Object receiverValue) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                // castExact lets compiled code treat the receiver as exactly receiverClass without
                // further type checks.
                CDataObject.CDataObjectWrapper receiver_ = CompilerDirectives.castExact(receiverValue, receiverClass);
                // Needs no cached state, so it forwards directly.
                return receiver_.hasMembers();
            }

            @Override
            public Object getMembers(Object receiverValue, boolean includeInternal) throws UnsupportedMessageException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                CDataObject.CDataObjectWrapper receiver_ = CompilerDirectives.castExact(receiverValue, receiverClass);
                int state_ = state;
                // Fast path: it runs only when bit 0 is set and the shared node is already
                // visible. If either check fails, control falls through to the slow path below.
                if ((state_ & 0b1) != 0 /* is-state_0 getMembers(CDataObjectWrapper, boolean, CastToJavaStringNode) */) {
                    CastToJavaStringNode toJavaStringNode__ = this.toJavaStringNode;
                    if (toJavaStringNode__ != null) {
                        return receiver_.getMembers(includeInternal, toJavaStringNode__);
                    }
                }
                // Leaving compiled code here is required because the slow path changes state, and
                // compiled code was built assuming the old state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getMembersNode_AndSpecialize(receiver_, includeInternal);
            }

            /**
             * Slow path shared in shape by all member messages. It reuses the string-cast child if
             * some other message created it, otherwise inserts a new one, publishes it, sets bit
             * 0, and then makes the call. It returns String[], which is narrower than the public
             * Object result.
             */
            private String[] getMembersNode_AndSpecialize(CDataObject.CDataObjectWrapper receiver_, boolean includeInternal) {
                int state_ = state;
                CastToJavaStringNode toJavaStringNodeShared = this.toJavaStringNode;
                CastToJavaStringNode toJavaStringNode_;
                if (toJavaStringNodeShared != null) {
                    toJavaStringNode_ = toJavaStringNodeShared;
                } else {
                    // insert adopts the new node as a child of this library node, giving it a
                    // parent in the tree.
                    toJavaStringNode_ = (CastToJavaStringNode) super.insert(CastToJavaStringNodeGen.create());
                    // A null node would be indistinguishable from the uninitialized field, so it
                    // is rejected outright.
                    if (toJavaStringNode_ == null) {
                        throw new IllegalStateException("Specialization 'getMembers(CDataObjectWrapper, boolean, CastToJavaStringNode)' contains a shared cache with name 'toJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Publishes only if the field is still empty, so the first node stored remains the
                // one every message uses.
                if (this.toJavaStringNode == null) {
                    // The fence orders the node's construction before the field write, so a reader
                    // that sees a non-null reference also sees a fully built node.
                    VarHandle.storeStoreFence();
                    this.toJavaStringNode = toJavaStringNode_;
                }
                // Once the bit is set, later calls take the fast path in getMembers, provided the
                // node is visible.
                state = state_ = state_ | 0b1 /* add-state_0 getMembers(CDataObjectWrapper, boolean, CastToJavaStringNode) */;
                return receiver_.getMembers(includeInternal, toJavaStringNode_);
            }

            /**
             * Reads only bit 0. With state 0b01000, after only readMember has run, this still
             * reports UNINITIALIZED; after getMembers it reports MONOMORPHIC.
             */
            public NodeCost getCost() {
                int state_ = state;
                if ((state_ & 0b1) == 0 /* is-not-state_0 getMembers(CDataObjectWrapper, boolean, CastToJavaStringNode) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public boolean isMemberReadable(Object receiverValue, String member) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                CDataObject.CDataObjectWrapper receiver_ = CompilerDirectives.castExact(receiverValue, receiverClass);
                int state_ = state;
                // Same fast-path pattern as getMembers, keyed on bit 1.
                if ((state_ & 0b10) != 0 /* is-state_0 isMemberReadable(CDataObjectWrapper, String, CastToJavaStringNode) */) {
                    CastToJavaStringNode toJavaStringNode__ = this.toJavaStringNode;
                    if (toJavaStringNode__ != null) {
                        return receiver_.isMemberReadable(member, toJavaStringNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMemberReadableNode_AndSpecialize(receiver_, member);
            }

            /**
             * If getMembers ran first, the existing child is reused and only bit 1 is added: state
             * 0b1 becomes 0b11, and no second node is inserted.
             */
            private boolean isMemberReadableNode_AndSpecialize(CDataObject.CDataObjectWrapper receiver_, String member) {
                int state_ = state;
                CastToJavaStringNode toJavaStringNodeShared = this.toJavaStringNode;
                CastToJavaStringNode toJavaStringNode_;
                if (toJavaStringNodeShared != null) {
                    toJavaStringNode_ = toJavaStringNodeShared;
                } else {
                    toJavaStringNode_ = (CastToJavaStringNode) super.insert(CastToJavaStringNodeGen.create());
                    if (toJavaStringNode_ == null) {
                        throw new IllegalStateException("Specialization 'isMemberReadable(CDataObjectWrapper, String, CastToJavaStringNode)' contains a shared cache with name 'toJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.toJavaStringNode == null) {
                    VarHandle.storeStoreFence();
                    this.toJavaStringNode = toJavaStringNode_;
                }
                state = state_ = state_ | 0b10 /* add-state_0 isMemberReadable(CDataObjectWrapper, String, CastToJavaStringNode) */;
                return receiver_.isMemberReadable(member, toJavaStringNode_);
            }

            @Override
            public boolean isMemberModifiable(Object receiverValue, String member) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                CDataObject.CDataObjectWrapper receiver_ = CompilerDirectives.castExact(receiverValue, receiverClass);
                int state_ = state;
                // Same pattern, keyed on bit 2.
                if ((state_ & 0b100) != 0 /* is-state_0 isMemberModifiable(CDataObjectWrapper, String, CastToJavaStringNode) */) {
                    CastToJavaStringNode toJavaStringNode__ = this.toJavaStringNode;
                    if (toJavaStringNode__ != null) {
                        return receiver_.isMemberModifiable(member, toJavaStringNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMemberModifiableNode_AndSpecialize(receiver_, member);
            }

            /**
             * Shares the same child with the other member messages and adds bit 2.
             */
            private boolean isMemberModifiableNode_AndSpecialize(CDataObject.CDataObjectWrapper receiver_, String member) {
                int state_ = state;
                CastToJavaStringNode toJavaStringNodeShared = this.toJavaStringNode;
                CastToJavaStringNode toJavaStringNode_;
                if (toJavaStringNodeShared != null) {
                    toJavaStringNode_ = toJavaStringNodeShared;
                } else {
                    toJavaStringNode_ = (CastToJavaStringNode) super.insert(CastToJavaStringNodeGen.create());
                    if (toJavaStringNode_ == null) {
                        throw new IllegalStateException("Specialization 'isMemberModifiable(CDataObjectWrapper, String, CastToJavaStringNode)' contains a shared cache with name 'toJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.toJavaStringNode == null) {
                    VarHandle.storeStoreFence();
                    this.toJavaStringNode = toJavaStringNode_;
                }
                state = state_ = state_ | 0b100 /* add-state_0 isMemberModifiable(CDataObjectWrapper, String, CastToJavaStringNode) */;
                return receiver_.isMemberModifiable(member, toJavaStringNode_);
            }

            @Override
            public boolean isMemberInsertable(Object receiverValue, String member) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                CDataObject.CDataObjectWrapper receiver_ = CompilerDirectives.castExact(receiverValue, receiverClass);
                // Insertability needs no string conversion, so nothing is cached.
                return receiver_.isMemberInsertable(member);
            }

            @Override
            public Object readMember(Object receiverValue, String member) throws UnsupportedMessageException, UnknownIdentifierException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                CDataObject.CDataObjectWrapper receiver_ = CompilerDirectives.castExact(receiverValue, receiverClass);
                int state_ = state;
                // Same pattern, keyed on bit 3; an UnknownIdentifierException from the wrapper
                // passes straight through to the caller.
                if ((state_ & 0b1000) != 0 /* is-state_0 readMember(CDataObjectWrapper, String, CastToJavaStringNode) */) {
                    CastToJavaStringNode toJavaStringNode__ = this.toJavaStringNode;
                    if (toJavaStringNode__ != null) {
                        return receiver_.readMember(member, toJavaStringNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readMemberNode_AndSpecialize(receiver_, member);
            }

            /**
             * The bit is set before the wrapper call, so the specialization stays in place even if
             * that read throws UnknownIdentifierException.
             */
            private Object readMemberNode_AndSpecialize(CDataObject.CDataObjectWrapper receiver_, String member) throws UnknownIdentifierException {
                int state_ = state;
                CastToJavaStringNode toJavaStringNodeShared = this.toJavaStringNode;
                CastToJavaStringNode toJavaStringNode_;
                if (toJavaStringNodeShared != null) {
                    toJavaStringNode_ = toJavaStringNodeShared;
                } else {
                    toJavaStringNode_ = (CastToJavaStringNode) super.insert(CastToJavaStringNodeGen.create());
                    if (toJavaStringNode_ == null) {
                        throw new IllegalStateException("Specialization 'readMember(CDataObjectWrapper, String, CastToJavaStringNode)' contains a shared cache with name 'toJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.toJavaStringNode == null) {
                    VarHandle.storeStoreFence();
                    this.toJavaStringNode = toJavaStringNode_;
                }
                state = state_ = state_ | 0b1000 /* add-state_0 readMember(CDataObjectWrapper, String, CastToJavaStringNode) */;
                return receiver_.readMember(member, toJavaStringNode_);
            }

            @Override
            public void writeMember(Object receiverValue, String member, Object value) throws UnsupportedMessageException, UnknownIdentifierException, UnsupportedTypeException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                CDataObject.CDataObjectWrapper receiver_ = CompilerDirectives.castExact(receiverValue, receiverClass);
                int state_ = state;
                // Same pattern, keyed on bit 4. The explicit return keeps a successful fast-path
                // write from also running the slow path.
                if ((state_ & 0b10000) != 0 /* is-state_0 writeMember(CDataObjectWrapper, String, Object, CastToJavaStringNode) */) {
                    CastToJavaStringNode toJavaStringNode__ = this.toJavaStringNode;
                    if (toJavaStringNode__ != null) {
                        receiver_.writeMember(member, value, toJavaStringNode__);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeMemberNode_AndSpecialize(receiver_, member, value);
            }

            /**
             * Adds bit 4 before delegating, so a write that throws still leaves the message
             * specialized.
             */
            private void writeMemberNode_AndSpecialize(CDataObject.CDataObjectWrapper receiver_, String member, Object value) throws UnknownIdentifierException {
                int state_ = state;
                CastToJavaStringNode toJavaStringNodeShared = this.toJavaStringNode;
                CastToJavaStringNode toJavaStringNode_;
                if (toJavaStringNodeShared != null) {
                    toJavaStringNode_ = toJavaStringNodeShared;
                } else {
                    toJavaStringNode_ = (CastToJavaStringNode) super.insert(CastToJavaStringNodeGen.create());
                    if (toJavaStringNode_ == null) {
                        throw new IllegalStateException("Specialization 'writeMember(CDataObjectWrapper, String, Object, CastToJavaStringNode)' contains a shared cache with name 'toJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.toJavaStringNode == null) {
                    VarHandle.storeStoreFence();
                    this.toJavaStringNode = toJavaStringNode_;
                }
                state = state_ = state_ | 0b10000 /* add-state_0 writeMember(CDataObjectWrapper, String, Object, CastToJavaStringNode) */;
                receiver_.writeMember(member, value, toJavaStringNode_);
            }

            @Override
            public boolean isPointer(Object receiverValue) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                CDataObject.CDataObjectWrapper receiver_ = CompilerDirectives.castExact(receiverValue, receiverClass);
                // Forwards directly because no cached state is involved.
                return receiver_.isPointer();
            }

            @Override
            public long asPointer(Object receiverValue) throws UnsupportedMessageException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                CDataObject.CDataObjectWrapper receiver_ = CompilerDirectives.castExact(receiverValue, receiverClass);
                return receiver_.asPointer();
            }

            @Override
            public void toNative(Object receiverValue) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                CDataObject.CDataObjectWrapper receiver_ = CompilerDirectives.castExact(receiverValue, receiverClass);
                // Passes this node as the inlining target: the profile keeps its counts in bits 5
                // and 6 of this node's state.
                receiver_.toNative(this, INLINED_IS_NATIVE_PROFILE);
            }

            /**
             * Field-access handle for state, built from this class's own lookup so the inlined
             * profile can update the private field.
             */
            private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state");
            /**
             * subUpdater(5, 2) gives the profile two bits starting at bit 5, so it never collides
             * with the specialization bits 0 to 4.
             */
            private static final InlinedConditionProfile INLINED_IS_NATIVE_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_UPDATER.subUpdater(5, 2)));

        }

        @GeneratedBy(CDataObject.CDataObjectWrapper.class)
        public static class Uncached extends InteropLibrary {

            @Override
            public final boolean isAdoptable() {
                // Returning false means this instance cannot be adopted into a node tree, which is
                // why it caches nothing.
                return false;
            }

            private final Class<? extends CDataObject.CDataObjectWrapper> receiverClass;

            protected Uncached(Object receiverValue) {
                this.receiverClass = ((CDataObject.CDataObjectWrapper) receiverValue).getClass();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiverValue) {
                assert receiverValue.getClass() != receiverClass || ((DynamicDispatchLibrary) CDataObjectWrapperGen.DYNAMIC_DISPATCH_LIBRARY.getUncached()).dispatch(receiverValue) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // Uses the same exact-class test as the cached variant, so a subclass receiver is
                // rejected here too.
                return CompilerDirectives.isExact(receiverValue, receiverClass);
            }

            public final NodeCost getCost() {
                // Always reports MEGAMORPHIC, because it handles calls without specializing.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean hasMembers(Object receiverValue) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                // A plain cast is used here; precise type information is not needed behind the
                // boundary.
                CDataObject.CDataObjectWrapper receiver_ = (CDataObject.CDataObjectWrapper) receiverValue;
                return receiver_.hasMembers();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object getMembers(Object receiverValue, boolean includeInternal) throws UnsupportedMessageException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                CDataObject.CDataObjectWrapper receiver_ = (CDataObject.CDataObjectWrapper) receiverValue;
                // The uncached string-cast node stands in for the cached child, so the wrapper's
                // getMembers runs the same logic on both paths.
                return receiver_.getMembers(includeInternal, CastToJavaStringNode.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isMemberReadable(Object receiverValue, String member) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                CDataObject.CDataObjectWrapper receiver_ = (CDataObject.CDataObjectWrapper) receiverValue;
                // Same delegation as the cached path, minus the state bits.
                return receiver_.isMemberReadable(member, CastToJavaStringNode.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isMemberModifiable(Object receiverValue, String member) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                CDataObject.CDataObjectWrapper receiver_ = (CDataObject.CDataObjectWrapper) receiverValue;
                // Same delegation as the cached path, minus the state bits.
                return receiver_.isMemberModifiable(member, CastToJavaStringNode.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isMemberInsertable(Object receiverValue, String member) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                CDataObject.CDataObjectWrapper receiver_ = (CDataObject.CDataObjectWrapper) receiverValue;
                // Forwards directly, exactly like the cached variant.
                return receiver_.isMemberInsertable(member);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object readMember(Object receiverValue, String member) throws UnsupportedMessageException, UnknownIdentifierException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                CDataObject.CDataObjectWrapper receiver_ = (CDataObject.CDataObjectWrapper) receiverValue;
                // Exceptions from the wrapper propagate unchanged.
                return receiver_.readMember(member, CastToJavaStringNode.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void writeMember(Object receiverValue, String member, Object value) throws UnsupportedMessageException, UnknownIdentifierException, UnsupportedTypeException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                CDataObject.CDataObjectWrapper receiver_ = (CDataObject.CDataObjectWrapper) receiverValue;
                // Exceptions from the wrapper propagate unchanged.
                receiver_.writeMember(member, value, CastToJavaStringNode.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isPointer(Object receiverValue) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                CDataObject.CDataObjectWrapper receiver_ = (CDataObject.CDataObjectWrapper) receiverValue;
                // Forwards directly.
                return receiver_.isPointer();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long asPointer(Object receiverValue) throws UnsupportedMessageException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                CDataObject.CDataObjectWrapper receiver_ = (CDataObject.CDataObjectWrapper) receiverValue;
                // Forwards directly; any UnsupportedMessageException comes from the wrapper.
                return receiver_.asPointer();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void toNative(Object receiverValue) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                CDataObject.CDataObjectWrapper receiver_ = (CDataObject.CDataObjectWrapper) receiverValue;
                // The uncached profile has no state to update, so the native check is taken
                // without being profiled.
                receiver_.toNative(this, InlinedConditionProfile.getUncached());
            }

        }
    }
}
