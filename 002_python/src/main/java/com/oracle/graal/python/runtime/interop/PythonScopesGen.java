/*
 * Connects PythonScopes objects to the Truffle interop protocol by registering an InteropLibrary
 * export whose two implementations forward each message (scope queries, source location, language,
 * member listing, reading and writing, display string) to the matching method on PythonScopes. A
 * cached variant, adopted into an AST, creates its helper InteropLibrary nodes lazily on the first
 * call of each message and records that in one int bit set. An uncached variant passes the shared
 * uncached library and profile instead and keeps no state. Member messages share one helper
 * library and one inlined int profile, source-location messages share another, and toDisplayString
 * keeps its own.
 */
package com.oracle.graal.python.runtime.interop;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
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
import com.oracle.truffle.api.source.SourceSection;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Static holder that exists only to run the registration in its initializer; the private
 * constructor below keeps it from being instantiated.
 */
@GeneratedBy(PythonScopes.class)
@SuppressWarnings("unused")
final class PythonScopesGen {

    /**
     * Used only inside the accepts assertions, to check that a PythonScopes receiver does not also
     * ask for dynamic dispatch, which this export does not handle.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);
    /**
     * Single factory for every helper library below: cached nodes come from createDispatched with
     * a small receiver limit, and the uncached path takes getUncached().
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    static {
        // Runs once when the class is initialized; from then on, resolving InteropLibrary for a
        // PythonScopes receiver yields the Cached or Uncached implementation below.
        LibraryExport.register(PythonScopes.class, new InteropLibraryExports());
    }

    private PythonScopesGen() {
    }

    /**
     * Factory that the library framework calls to obtain an implementation for a given receiver;
     * both create methods only assert the receiver type and allocate a fresh instance.
     */
    @GeneratedBy(PythonScopes.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // Declares the library being exported and the receiver class it serves; the boolean
            // flags and the trailing zero are passed through to LibraryExport unchanged.
            super(InteropLibrary.class, PythonScopes.class, false, false, 0);
        }


        /**
         * A new Uncached object is built on each call, but it holds no fields, so every such
         * instance behaves the same.
         */
        @Override
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof PythonScopes;
            InteropLibrary uncached = new Uncached();
            return uncached;
        }

        /**
         * Each cached instance starts with state 0 and null children and specializes itself as
         * messages arrive, so one instance must not be reused for other receiver classes.
         */
        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PythonScopes;
            return new Cached();
        }

        /**
         * Node-based implementation meant to be adopted into a Truffle AST; all lazily created
         * child libraries and profile data live in the fields below and are read in compiled code
         * as constants.
         */
        @GeneratedBy(PythonScopes.class)
        private static final class Cached extends InteropLibrary {

            /**
             * Gives atomic, unsafe-based access to state_0_ so the inlined profile can keep its
             * own state inside the same int as the specialization bits.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The profile's two state bits occupy bits 10 and 11 of state_0_ (mask 3072), above
             * the ten specialization bits 0 through 9, and its cached int lives in
             * lenghtProfile_field1_; one profile instance is passed to all seven member messages.
             */
            private static final InlinedIntValueProfile INLINED_LENGHT_PROFILE = InlinedIntValueProfile.inline(InlineSupport.InlineTarget.create(InlinedIntValueProfile.class, STATE_0_UPDATER.subUpdater(10, 2), InlineSupport.IntField.create(MethodHandles.lookup(), "lenghtProfile_field1_")));

            /**
             * Bit set of messages that have been specialized: bit 0 hasSourceLocation, 1
             * getSourceLocation, 2 hasMembers, 3 getMembers, 4 isMemberReadable, 5 readMember, 6
             * writeMember, 7 isMemberModifiable, 8 isMemberInsertable, 9 toDisplayString. For
             * example, after hasSourceLocation and readMember the value is 1 | 32 = 33.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Shared by hasSourceLocation and getSourceLocation; whichever runs first creates it
             * and the other reuses it, so a null here means neither has specialized yet.
             */
            @Node.Child private InteropLibrary sourceInterop;
            /**
             * Shared by the seven member messages, hasMembers through isMemberInsertable, each of
             * which creates it only if it is still null.
             */
            @Node.Child private InteropLibrary interop;
            /**
             * Storage for the value cached by the inlined int profile; only the profile touches
             * it, through the IntField handle above.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int lenghtProfile_field1_;
            /**
             * Not shared with any other message; it is written only in
             * toDisplayStringNode_AndSpecialize.
             */
            @Node.Child private InteropLibrary toDisplayStringNode__toDisplayString_lib_;

            protected Cached() {
            }

            /**
             * Accepts exactly PythonScopes instances and nothing else, so the casts in every
             * message below rely on callers having checked accepts first.
             */
            @Override
            public boolean accepts(Object receiver_) {
                /* assert acceptance */
                assert !(receiver_ instanceof PythonScopes) || ((DynamicDispatchLibrary)PythonScopesGen.DYNAMIC_DISPATCH_LIBRARY_.getUncached()).dispatch(receiver_) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver_ instanceof PythonScopes;
            }

            /**
             * Messages that need no helper library, such as this one, delegate straight to the
             * receiver and never touch state_0_.
             */
            @Override
            public boolean isScope(Object receiver_) {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                // Cached libraries must sit in an adopted AST before use, since children inserted
                // later need a parent.
                assert assertAdopted();
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                return castReceiver__.isScope();
            }

            /**
             * Same direct delegation as isScope, with no caches or state bits involved.
             */
            @Override
            public boolean hasScopeParent(Object receiver_) {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                return castReceiver__.hasScopeParent();
            }

            /**
             * Delegates to the receiver; any UnsupportedMessageException it throws reaches the
             * caller unchanged.
             */
            @Override
            public Object getScopeParent(Object receiver_) throws UnsupportedMessageException {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                return castReceiver__.getScopeParent();
            }

            /**
             * Fast path: when bit 0 is set and sourceInterop is present, the cached library is
             * passed straight to the receiver; otherwise execution drops to the interpreter and
             * specializes.
             */
            @Override
            public boolean hasSourceLocation(Object receiver_) {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                // Reads the compilation-final field once into a local so the bit test sees one
                // consistent value.
                int state_0 = state_0_;
                /* Extract library arguments and create library nodes. */
                if ((state_0 & 0b1) != 0) {
                    InteropLibrary sourceInterop__ = this.sourceInterop;
                    if (sourceInterop__ != null) {
                        /* Use library to invoke method. */
                        return castReceiver__.hasSourceLocation(sourceInterop__);
                    }
                }
                // Deoptimizes any compiled code that assumed the current state, because the slow
                // path below changes compilation-final fields.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return hasSourceLocationNode_AndSpecialize(castReceiver__);
            }

            /**
             * Reuses sourceInterop when getSourceLocation already created it; otherwise creates a
             * dispatched library limited to one cached receiver class, adopts it, publishes it,
             * sets bit 0 and then answers the call.
             */
            private boolean hasSourceLocationNode_AndSpecialize(PythonScopes castReceiver__) {
                int state_0 = state_0_;
                InteropLibrary sourceInterop__shared__ = (InteropLibrary) this.sourceInterop;
                InteropLibrary sourceInterop__;
                /* Initialize cache 'lib' of specialization 'hasSourceLocation'. */
                if (sourceInterop__shared__ != null) {
                    sourceInterop__ = sourceInterop__shared__;
                } else {
                    // A dispatched library with limit 1 caches one receiver and falls back to
                    // uncached dispatch when it sees others.
                    sourceInterop__ = INTEROP_LIBRARY_.createDispatched(1);
                    // Null stays reserved to mean not yet initialized, so a null initializer
                    // result is rejected here instead of being stored.
                    if (sourceInterop__ == null) {
                        throw new IllegalStateException("Specialization 'hasSourceLocation(PythonScopes, InteropLibrary)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    // Adopts the new node as a child of this library so it has a parent and can be
                    // replaced by the runtime later.
                    sourceInterop__ = super.insert(sourceInterop__);
                }
                // Publishes only when still unset, so a node created by getSourceLocation is never
                // replaced.
                if (this.sourceInterop == null) {
                    // Makes the inserted node's fields visible before its reference is stored, so
                    // a thread reading sourceInterop without a lock never sees a half-built node.
                    VarHandle.storeStoreFence();
                    this.sourceInterop = sourceInterop__;
                }
                // The bit is set only after the child is in place, so a fast path that sees bit 0
                // finds a non-null sourceInterop.
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return castReceiver__.hasSourceLocation(sourceInterop__);
            }

            /**
             * Reports UNINITIALIZED while bit 0 of state_0_ is clear and MONOMORPHIC once it is
             * set; no other bit affects the answer.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Same scheme as hasSourceLocation but keyed on bit 1; both bits point at the same
             * sourceInterop child.
             */
            @Override
            public SourceSection getSourceLocation(Object receiver_) throws UnsupportedMessageException {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                int state_0 = state_0_;
                /* Extract library arguments and create library nodes. */
                if ((state_0 & 0b10) != 0) {
                    // The null test covers the window in which another thread has set the bit but
                    // the child reference is not yet visible here.
                    InteropLibrary sourceInterop__ = this.sourceInterop;
                    if (sourceInterop__ != null) {
                        /* Use library to invoke method. */
                        return castReceiver__.getSourceLocation(sourceInterop__);
                    }
                }
                // Deoptimizes because the slow path writes state_0_ and possibly sourceInterop,
                // both compilation-final.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getSourceLocationNode_AndSpecialize(castReceiver__);
            }

            /**
             * If hasSourceLocation ran first, sourceInterop is taken as is and only bit 1 is
             * added; for example a state of 33 becomes 35.
             */
            private SourceSection getSourceLocationNode_AndSpecialize(PythonScopes castReceiver__) throws UnsupportedMessageException {
                int state_0 = state_0_;
                // The cast does nothing at run time; it only copies the current child into a local
                // so the null check and later use see the same reference.
                InteropLibrary sourceInterop__shared__ = (InteropLibrary) this.sourceInterop;
                InteropLibrary sourceInterop__;
                /* Initialize cache 'lib' of specialization 'getSourceLocation'. */
                if (sourceInterop__shared__ != null) {
                    sourceInterop__ = sourceInterop__shared__;
                } else {
                    sourceInterop__ = INTEROP_LIBRARY_.createDispatched(1);
                    if (sourceInterop__ == null) {
                        throw new IllegalStateException("Specialization 'getSourceLocation(PythonScopes, InteropLibrary)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    sourceInterop__ = super.insert(sourceInterop__);
                }
                if (this.sourceInterop == null) {
                    VarHandle.storeStoreFence();
                    this.sourceInterop = sourceInterop__;
                }
                // Sets bit 1 (value 2) so later calls take the fast path without creating
                // anything.
                state_0 = state_0 | 0b10;
                state_0_ = state_0;
                return castReceiver__.getSourceLocation(sourceInterop__);
            }

            /**
             * Delegates without a cache; the receiver decides whether a language is reported.
             */
            @Override
            public boolean hasLanguage(Object receiver_) {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                return castReceiver__.hasLanguage();
            }

            /**
             * The receiver supplies the language class, and any UnsupportedMessageException it
             * throws passes through.
             */
            @Override
            public Class<? extends TruffleLanguage<?>> getLanguage(Object receiver_) throws UnsupportedMessageException {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                return castReceiver__.getLanguage();
            }

            /**
             * The first of the member messages sharing the interop child and the inlined profile;
             * bit 2 (value 4) marks it as specialized.
             */
            @Override
            public boolean hasMembers(Object receiver_) {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                int state_0 = state_0_;
                /* Extract library arguments and create library nodes. */
                if ((state_0 & 0b100) != 0) {
                    InteropLibrary interop__ = this.interop;
                    if (interop__ != null) {
                        // The inlined profile keeps its state in this node's fields, so the node
                        // itself is passed as the target on which the profile reads and writes.
                        Node inliningTarget__ = this;
                        /* Use library to invoke method. */
                        return castReceiver__.hasMembers(inliningTarget__, interop__, INLINED_LENGHT_PROFILE);
                    }
                }
                // Reaching here means bit 2 is clear or interop is not yet visible, so the node is
                // specialized in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return hasMembersNode_AndSpecialize(castReceiver__);
            }

            /**
             * Creates interop with a dispatch limit of two receiver classes unless a sibling
             * member message already did, then sets bit 2 and calls the receiver with the same
             * target, library and profile as the fast path.
             */
            private boolean hasMembersNode_AndSpecialize(PythonScopes castReceiver__) {
                int state_0 = state_0_;
                // Initialized to null and then at once to this, so the receiver always gets the
                // current node as its inlining target.
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                InteropLibrary interop__shared__ = (InteropLibrary) this.interop;
                InteropLibrary interop__;
                /* Initialize cache 'interop' of specialization 'hasMembers'. */
                if (interop__shared__ != null) {
                    interop__ = interop__shared__;
                } else {
                    // Limit 2 allows two receiver classes to be cached before the dispatched
                    // library falls back to uncached dispatch.
                    interop__ = INTEROP_LIBRARY_.createDispatched(2);
                    if (interop__ == null) {
                        throw new IllegalStateException("Specialization 'hasMembers(PythonScopes, Node, InteropLibrary, InlinedIntValueProfile)' contains a shared cache with name 'interop' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    interop__ = super.insert(interop__);
                }
                if (this.interop == null) {
                    VarHandle.storeStoreFence();
                    this.interop = interop__;
                }
                // Adds bit 2 (value 4) to whatever bits are already set, leaving other messages
                // and the profile bits 10 and 11 untouched.
                state_0 = state_0 | 0b100;
                state_0_ = state_0;
                return castReceiver__.hasMembers(inliningTarget__, interop__, INLINED_LENGHT_PROFILE);
            }

            /**
             * The internal flag is forwarded unchanged; it plays no part in caching or in the
             * state bits, so calls with either value share one specialization.
             */
            @Override
            public Object getMembers(Object receiver_, boolean internal) throws UnsupportedMessageException {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                int state_0 = state_0_;
                /* Extract library arguments and create library nodes. */
                if ((state_0 & 0b1000) != 0) {
                    InteropLibrary interop__ = this.interop;
                    if (interop__ != null) {
                        Node inliningTarget__ = this;
                        /* Use library to invoke method. */
                        return castReceiver__.getMembers(internal, inliningTarget__, interop__, INLINED_LENGHT_PROFILE);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getMembersNode_AndSpecialize(castReceiver__, internal);
            }

            /**
             * Same initialization as the other member messages but records bit 3 (value 8); the
             * interop child may already exist from any of the six siblings.
             */
            private Object getMembersNode_AndSpecialize(PythonScopes castReceiver__, boolean internal) throws UnsupportedMessageException {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                InteropLibrary interop__shared__ = (InteropLibrary) this.interop;
                InteropLibrary interop__;
                /* Initialize cache 'interop' of specialization 'getMembers'. */
                if (interop__shared__ != null) {
                    interop__ = interop__shared__;
                } else {
                    interop__ = INTEROP_LIBRARY_.createDispatched(2);
                    if (interop__ == null) {
                        throw new IllegalStateException("Specialization 'getMembers(PythonScopes, boolean, Node, InteropLibrary, InlinedIntValueProfile)' contains a shared cache with name 'interop' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    interop__ = super.insert(interop__);
                }
                if (this.interop == null) {
                    VarHandle.storeStoreFence();
                    this.interop = interop__;
                }
                state_0 = state_0 | 0b1000;
                state_0_ = state_0;
                return castReceiver__.getMembers(internal, inliningTarget__, interop__, INLINED_LENGHT_PROFILE);
            }

            /**
             * Specialized under bit 4 (value 16); the member name is forwarded as given and has no
             * effect on which cache is used.
             */
            @Override
            public boolean isMemberReadable(Object receiver_, String memberName) {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                int state_0 = state_0_;
                /* Extract library arguments and create library nodes. */
                if ((state_0 & 0b10000) != 0) {
                    InteropLibrary interop__ = this.interop;
                    if (interop__ != null) {
                        Node inliningTarget__ = this;
                        /* Use library to invoke method. */
                        return castReceiver__.isMemberReadable(memberName, inliningTarget__, interop__, INLINED_LENGHT_PROFILE);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMemberReadableNode_AndSpecialize(castReceiver__, memberName);
            }

            /**
             * Creates or reuses the shared interop child, sets bit 4 and answers the query through
             * the receiver.
             */
            private boolean isMemberReadableNode_AndSpecialize(PythonScopes castReceiver__, String memberName) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                InteropLibrary interop__shared__ = (InteropLibrary) this.interop;
                InteropLibrary interop__;
                /* Initialize cache 'interop' of specialization 'isMemberReadable'. */
                if (interop__shared__ != null) {
                    interop__ = interop__shared__;
                } else {
                    interop__ = INTEROP_LIBRARY_.createDispatched(2);
                    if (interop__ == null) {
                        throw new IllegalStateException("Specialization 'isMemberReadable(PythonScopes, String, Node, InteropLibrary, InlinedIntValueProfile)' contains a shared cache with name 'interop' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    interop__ = super.insert(interop__);
                }
                if (this.interop == null) {
                    VarHandle.storeStoreFence();
                    this.interop = interop__;
                }
                state_0 = state_0 | 0b10000;
                state_0_ = state_0;
                return castReceiver__.isMemberReadable(memberName, inliningTarget__, interop__, INLINED_LENGHT_PROFILE);
            }

            /**
             * Specialized under bit 5 (value 32); an unknown name surfaces as
             * UnknownIdentifierException thrown by the receiver.
             */
            @Override
            public Object readMember(Object receiver_, String memberName) throws UnsupportedMessageException, UnknownIdentifierException {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                int state_0 = state_0_;
                /* Extract library arguments and create library nodes. */
                if ((state_0 & 0b100000) != 0) {
                    InteropLibrary interop__ = this.interop;
                    if (interop__ != null) {
                        Node inliningTarget__ = this;
                        /* Use library to invoke method. */
                        return castReceiver__.readMember(memberName, inliningTarget__, interop__, INLINED_LENGHT_PROFILE);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readMemberNode_AndSpecialize(castReceiver__, memberName);
            }

            /**
             * Initialization happens before the receiver call, so bit 5 stays set even if that
             * first read throws.
             */
            private Object readMemberNode_AndSpecialize(PythonScopes castReceiver__, String memberName) throws UnknownIdentifierException, UnsupportedMessageException {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                InteropLibrary interop__shared__ = (InteropLibrary) this.interop;
                InteropLibrary interop__;
                /* Initialize cache 'interop' of specialization 'readMember'. */
                if (interop__shared__ != null) {
                    interop__ = interop__shared__;
                } else {
                    interop__ = INTEROP_LIBRARY_.createDispatched(2);
                    if (interop__ == null) {
                        throw new IllegalStateException("Specialization 'readMember(PythonScopes, String, Node, InteropLibrary, InlinedIntValueProfile)' contains a shared cache with name 'interop' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    interop__ = super.insert(interop__);
                }
                if (this.interop == null) {
                    VarHandle.storeStoreFence();
                    this.interop = interop__;
                }
                state_0 = state_0 | 0b100000;
                state_0_ = state_0;
                return castReceiver__.readMember(memberName, inliningTarget__, interop__, INLINED_LENGHT_PROFILE);
            }

            /**
             * Specialized under bit 6 (value 64); has no result, so both paths return after the
             * receiver performs the write.
             */
            @Override
            public void writeMember(Object receiver_, String memberName, Object value) throws UnsupportedMessageException, UnknownIdentifierException, UnsupportedTypeException {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                int state_0 = state_0_;
                /* Extract library arguments and create library nodes. */
                if ((state_0 & 0b1000000) != 0) {
                    InteropLibrary interop__ = this.interop;
                    if (interop__ != null) {
                        Node inliningTarget__ = this;
                        /* Use library to invoke method. */
                        castReceiver__.writeMember(memberName, value, inliningTarget__, interop__, INLINED_LENGHT_PROFILE);
                        // Returns here so the slow path below is not also run after a successful
                        // fast-path write.
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeMemberNode_AndSpecialize(castReceiver__, memberName, value);
                return;
            }

            /**
             * Publishes interop and bit 6 before writing, so a write that throws leaves the node
             * specialized and later writes take the fast path.
             */
            private void writeMemberNode_AndSpecialize(PythonScopes castReceiver__, String memberName, Object value) throws UnknownIdentifierException, UnsupportedMessageException, UnsupportedTypeException {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                InteropLibrary interop__shared__ = (InteropLibrary) this.interop;
                InteropLibrary interop__;
                /* Initialize cache 'interop' of specialization 'writeMember'. */
                if (interop__shared__ != null) {
                    interop__ = interop__shared__;
                } else {
                    interop__ = INTEROP_LIBRARY_.createDispatched(2);
                    if (interop__ == null) {
                        throw new IllegalStateException("Specialization 'writeMember(PythonScopes, String, Object, Node, InteropLibrary, InlinedIntValueProfile)' contains a shared cache with name 'interop' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    interop__ = super.insert(interop__);
                }
                if (this.interop == null) {
                    VarHandle.storeStoreFence();
                    this.interop = interop__;
                }
                state_0 = state_0 | 0b1000000;
                state_0_ = state_0;
                /* Use library to invoke method. */
                castReceiver__.writeMember(memberName, value, inliningTarget__, interop__, INLINED_LENGHT_PROFILE);
                return;
            }

            /**
             * Specialized under bit 7 (value 128) and shares interop and the profile with the
             * other member messages.
             */
            @Override
            public boolean isMemberModifiable(Object receiver_, String memberName) {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                int state_0 = state_0_;
                /* Extract library arguments and create library nodes. */
                if ((state_0 & 0b10000000) != 0) {
                    InteropLibrary interop__ = this.interop;
                    if (interop__ != null) {
                        Node inliningTarget__ = this;
                        /* Use library to invoke method. */
                        return castReceiver__.isMemberModifiable(memberName, inliningTarget__, interop__, INLINED_LENGHT_PROFILE);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMemberModifiableNode_AndSpecialize(castReceiver__, memberName);
            }

            /**
             * Reuses interop if present, otherwise creates and publishes it, then adds bit 7 and
             * asks the receiver.
             */
            private boolean isMemberModifiableNode_AndSpecialize(PythonScopes castReceiver__, String memberName) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                InteropLibrary interop__shared__ = (InteropLibrary) this.interop;
                InteropLibrary interop__;
                /* Initialize cache 'interop' of specialization 'isMemberModifiable'. */
                if (interop__shared__ != null) {
                    interop__ = interop__shared__;
                } else {
                    interop__ = INTEROP_LIBRARY_.createDispatched(2);
                    if (interop__ == null) {
                        throw new IllegalStateException("Specialization 'isMemberModifiable(PythonScopes, String, Node, InteropLibrary, InlinedIntValueProfile)' contains a shared cache with name 'interop' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    interop__ = super.insert(interop__);
                }
                if (this.interop == null) {
                    VarHandle.storeStoreFence();
                    this.interop = interop__;
                }
                state_0 = state_0 | 0b10000000;
                state_0_ = state_0;
                return castReceiver__.isMemberModifiable(memberName, inliningTarget__, interop__, INLINED_LENGHT_PROFILE);
            }

            /**
             * Specialized under bit 8 (value 256), the last of the seven member messages that
             * share the interop child.
             */
            @Override
            public boolean isMemberInsertable(Object receiver_, String memberName) {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                int state_0 = state_0_;
                /* Extract library arguments and create library nodes. */
                if ((state_0 & 0b100000000) != 0) {
                    InteropLibrary interop__ = this.interop;
                    if (interop__ != null) {
                        Node inliningTarget__ = this;
                        /* Use library to invoke method. */
                        return castReceiver__.isMemberInsertable(memberName, inliningTarget__, interop__, INLINED_LENGHT_PROFILE);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMemberInsertableNode_AndSpecialize(castReceiver__, memberName);
            }

            /**
             * After this, with every member message used, bits 2 through 8 are set, which together
             * make 508.
             */
            private boolean isMemberInsertableNode_AndSpecialize(PythonScopes castReceiver__, String memberName) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                InteropLibrary interop__shared__ = (InteropLibrary) this.interop;
                InteropLibrary interop__;
                /* Initialize cache 'interop' of specialization 'isMemberInsertable'. */
                if (interop__shared__ != null) {
                    interop__ = interop__shared__;
                } else {
                    interop__ = INTEROP_LIBRARY_.createDispatched(2);
                    if (interop__ == null) {
                        throw new IllegalStateException("Specialization 'isMemberInsertable(PythonScopes, String, Node, InteropLibrary, InlinedIntValueProfile)' contains a shared cache with name 'interop' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    interop__ = super.insert(interop__);
                }
                if (this.interop == null) {
                    VarHandle.storeStoreFence();
                    this.interop = interop__;
                }
                state_0 = state_0 | 0b100000000;
                state_0_ = state_0;
                return castReceiver__.isMemberInsertable(memberName, inliningTarget__, interop__, INLINED_LENGHT_PROFILE);
            }

            /**
             * Uses its own child rather than interop or sourceInterop; bit 9 (value 512) is the
             * highest specialization bit, just below the profile's bits 10 and 11.
             */
            @Override
            public Object toDisplayString(Object receiver_, boolean allowSideEffects) {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                int state_0 = state_0_;
                /* Extract library arguments and create library nodes. */
                if ((state_0 & 0b1000000000) != 0) {
                    InteropLibrary lib__ = this.toDisplayStringNode__toDisplayString_lib_;
                    if (lib__ != null) {
                        /* Use library to invoke method. */
                        return castReceiver__.toDisplayString(allowSideEffects, lib__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return toDisplayStringNode_AndSpecialize(castReceiver__, allowSideEffects);
            }

            /**
             * Unlike the shared caches, this path always builds a new dispatched library with
             * limit 1, since no other message can have made one, then publishes it and sets bit 9.
             */
            private Object toDisplayStringNode_AndSpecialize(PythonScopes castReceiver__, boolean allowSideEffects) {
                int state_0 = state_0_;
                InteropLibrary lib__;
                /* Initialize cache 'lib' of specialization 'toDisplayString'. */
                lib__ = super.insert(INTEROP_LIBRARY_.createDispatched(1));
                /* Check cache null assertion. */
                Objects.requireNonNull(lib__, "Specialization 'toDisplayString(PythonScopes, boolean, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the node's construction before its publication in the field read by the
                // fast path.
                VarHandle.storeStoreFence();
                this.toDisplayStringNode__toDisplayString_lib_ = lib__;
                // Set after the field is stored, so a fast path that observes bit 9 reads a
                // non-null library.
                state_0 = state_0 | 0b1000000000;
                state_0_ = state_0;
                /* Use library to invoke method. */
                return castReceiver__.toDisplayString(allowSideEffects, lib__);
            }

        }

        /**
         * Stateless implementation for callers with no AST: every call runs behind a
         * TruffleBoundary and receives the uncached InteropLibrary and uncached int profile in
         * place of the cached children.
         */
        @GeneratedBy(PythonScopes.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary {


            protected Uncached() {
            }

            /**
             * The boundary keeps the dynamic-dispatch assertion, which uses an uncached library,
             * out of partially evaluated code.
             */
            @TruffleBoundary
            @Override
            public boolean accepts(Object receiver_) {
                /* assert acceptance */
                assert !(receiver_ instanceof PythonScopes) || ((DynamicDispatchLibrary)PythonScopesGen.DYNAMIC_DISPATCH_LIBRARY_.getUncached()).dispatch(receiver_) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver_ instanceof PythonScopes;
            }

            /**
             * Returning false stops this instance from being inserted into a tree, so one shared
             * instance can serve any caller.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

            /**
             * Always MEGAMORPHIC, because it handles every PythonScopes receiver through uncached
             * dispatch.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * No state to read or update, so uncached messages are a cast and a delegation.
             */
            @TruffleBoundary
            @Override
            public boolean isScope(Object receiver_) {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                return castReceiver__.isScope();
            }

            @Override
            @TruffleBoundary
            public boolean hasScopeParent(Object receiver_) {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                return castReceiver__.hasScopeParent();
            }

            @Override
            @TruffleBoundary
            public Object getScopeParent(Object receiver_) throws UnsupportedMessageException {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                return castReceiver__.getScopeParent();
            }

            /**
             * The uncached InteropLibrary stands in for the cached sourceInterop child, so the
             * receiver's logic is identical on both paths.
             */
            @Override
            @TruffleBoundary
            public boolean hasSourceLocation(Object receiver_) {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                /* Extract library arguments and create library nodes. */
                /* Use library to invoke method. */
                return castReceiver__.hasSourceLocation(PythonScopesGen.INTEROP_LIBRARY_.getUncached());
            }

            @Override
            @TruffleBoundary
            public SourceSection getSourceLocation(Object receiver_) throws UnsupportedMessageException {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                /* Extract library arguments and create library nodes. */
                /* Use library to invoke method. */
                return castReceiver__.getSourceLocation(PythonScopesGen.INTEROP_LIBRARY_.getUncached());
            }

            @Override
            @TruffleBoundary
            public boolean hasLanguage(Object receiver_) {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                return castReceiver__.hasLanguage();
            }

            @Override
            @TruffleBoundary
            public Class<? extends TruffleLanguage<?>> getLanguage(Object receiver_) throws UnsupportedMessageException {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                return castReceiver__.getLanguage();
            }

            /**
             * Passes the uncached int profile, which keeps no value, together with this node as
             * target, matching the argument shape of the cached path.
             */
            @Override
            @TruffleBoundary
            public boolean hasMembers(Object receiver_) {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                // Set to this even though the node is never adopted; the uncached profile does not
                // store data on it.
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                /* Extract library arguments and create library nodes. */
                /* Use library to invoke method. */
                return castReceiver__.hasMembers(inliningTarget__, PythonScopesGen.INTEROP_LIBRARY_.getUncached(), InlinedIntValueProfile.getUncached());
            }

            @Override
            @TruffleBoundary
            public Object getMembers(Object receiver_, boolean internal) throws UnsupportedMessageException {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                /* Extract library arguments and create library nodes. */
                /* Use library to invoke method. */
                return castReceiver__.getMembers(internal, inliningTarget__, PythonScopesGen.INTEROP_LIBRARY_.getUncached(), InlinedIntValueProfile.getUncached());
            }

            @Override
            @TruffleBoundary
            public boolean isMemberReadable(Object receiver_, String memberName) {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                /* Extract library arguments and create library nodes. */
                /* Use library to invoke method. */
                return castReceiver__.isMemberReadable(memberName, inliningTarget__, PythonScopesGen.INTEROP_LIBRARY_.getUncached(), InlinedIntValueProfile.getUncached());
            }

            @Override
            @TruffleBoundary
            public Object readMember(Object receiver_, String memberName) throws UnsupportedMessageException, UnknownIdentifierException {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                /* Extract library arguments and create library nodes. */
                /* Use library to invoke method. */
                return castReceiver__.readMember(memberName, inliningTarget__, PythonScopesGen.INTEROP_LIBRARY_.getUncached(), InlinedIntValueProfile.getUncached());
            }

            /**
             * Writes through the receiver with uncached helpers; exceptions from the receiver pass
             * out unchanged.
             */
            @Override
            @TruffleBoundary
            public void writeMember(Object receiver_, String memberName, Object value) throws UnsupportedMessageException, UnknownIdentifierException, UnsupportedTypeException {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                /* Extract library arguments and create library nodes. */
                /* Use library to invoke method. */
                castReceiver__.writeMember(memberName, value, inliningTarget__, PythonScopesGen.INTEROP_LIBRARY_.getUncached(), InlinedIntValueProfile.getUncached());
                return;
            }

            @Override
            @TruffleBoundary
            public boolean isMemberModifiable(Object receiver_, String memberName) {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                /* Extract library arguments and create library nodes. */
                /* Use library to invoke method. */
                return castReceiver__.isMemberModifiable(memberName, inliningTarget__, PythonScopesGen.INTEROP_LIBRARY_.getUncached(), InlinedIntValueProfile.getUncached());
            }

            @Override
            @TruffleBoundary
            public boolean isMemberInsertable(Object receiver_, String memberName) {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                /* Extract library arguments and create library nodes. */
                /* Use library to invoke method. */
                return castReceiver__.isMemberInsertable(memberName, inliningTarget__, PythonScopesGen.INTEROP_LIBRARY_.getUncached(), InlinedIntValueProfile.getUncached());
            }

            /**
             * Same delegation as the cached variant, with the uncached library in place of the
             * dedicated toDisplayString child.
             */
            @Override
            @TruffleBoundary
            public Object toDisplayString(Object receiver_, boolean allowSideEffects) {
                /* Declared and checked receiver. */
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                /* Checked casted receiver. */
                PythonScopes castReceiver__ = (PythonScopes) receiver_;
                /* Extract library arguments and create library nodes. */
                /* Use library to invoke method. */
                return castReceiver__.toDisplayString(allowSideEffects, PythonScopesGen.INTEROP_LIBRARY_.getUncached());
            }

        }
    }
}
