/*
 * Connects Python exception objects to Truffle's interop protocol. A static registration makes
 * InteropLibrary lookups on a PBaseException receiver use the exports defined here, and each
 * export forwards an exception message to the matching PBaseException method. The messages are
 * isException, throwException, type, incomplete source, message, exit status and cause. The cached
 * variant is a node: the first call of a message inserts the helper nodes it needs and sets a bit
 * in a shared state word, and later calls take a fast path that reads those fields. Every message
 * that needs a GilNode uses one shared instance. The uncached variant passes uncached helper
 * instances on every call instead, and messages not overridden here come from the inherited
 * PythonAbstractObject exports.
 */
package com.oracle.graal.python.builtins.objects.exception;

import com.oracle.graal.python.builtins.objects.PythonAbstractObject;
import com.oracle.graal.python.builtins.objects.PythonAbstractObjectGen;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromDynamicObjectNode;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNodeGen;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.interop.ExceptionType;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PBaseException.class)
@SuppressWarnings({"javadoc", "unused", "static-method", "cast", "hiding", "deprecation", "unchecked", "rawtypes", "truffle-abstract-export", "truffle-inlining", "truffle-limit", "truffle-static-method", "truffle-sharing"})
final class PBaseExceptionGen {

    static {
        // Runs once at class initialization and registers one export object for the PBaseException
        // receiver class, so library lookups for exceptions resolve to InteropLibraryExports.
        LibraryExport.register(PBaseException.class, new LibraryExport[]{new InteropLibraryExports()});
    }

    // Never instantiated; the class only holds the nested export types and the static
    // registration.
    private PBaseExceptionGen() {
    }

    @GeneratedBy(PBaseException.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // Binds this export to InteropLibrary and to PBaseException as the receiver class; the
            // remaining flags and priority are passed to LibraryExport as given.
            super(InteropLibrary.class, PBaseException.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // Precondition: exports are created only for PBaseException receivers. With assertions
            // disabled, a wrong receiver would instead fail at the casts inside each message.
            assert receiver instanceof PBaseException;
            InteropLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            // Same receiver precondition as the uncached factory; each cached instance starts with
            // all specialization bits clear.
            assert receiver instanceof PBaseException;
            return new Cached(receiver);
        }

        /**
         * Cached, node-based implementation: each message specializes on first use and then reuses
         * the child nodes stored in this instance, so one instance should serve receivers that
         * share a call site.
         */
        @GeneratedBy(PBaseException.class)
        private static final class Cached extends PythonAbstractObjectGen.InteropLibraryExports.Cached {

            /**
             * Bit 0 marks throwException as specialized, bit 1 getExceptionType, bit 2
             * getExceptionMessage, bit 3 getExceptionExitStatus, bit 4 hasExceptionCause and bit 5
             * getExceptionCause. Bit 6 holds the inlined branch profile of getExceptionCause, so
             * for example 0b100101 means throwException, getExceptionMessage and getExceptionCause
             * are ready.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child private TruffleString.FromJavaStringNode js2ts;
            @Node.Child private GetClassNode getClass;
            @Node.Child private PythonAbstractObject.PInteropSubscriptNode getItemNode;
            @Node.Child private PythonAbstractObject.PKeyInfoNode keyInfoNode;
            @Node.Child private TypeNodes.IsTypeNode isTypeNode;
            @Node.Child private ReadAttributeFromObjectNode readTypeNode;
            @Node.Child private IsSubtypeNode isSubtypeNode;
            @Node.Child private DynamicObjectLibrary dylib;
            /**
             * One GilNode shared by all six specializations; whichever message specializes first
             * creates it, and later ones reuse it instead of inserting another.
             */
            @Node.Child private GilNode gil;
            /**
             * Raise node handed to PBaseException.throwException; it is set once and never
             * replaced.
             */
            @Node.Child private PRaiseNode throwExceptionNode__throwException_raiseNode_;
            /**
             * Holds the inline state of the GetClassNode used by getExceptionType; it stays null
             * until that message first runs.
             */
            @Node.Child private GetExceptionTypeNode_GetExceptionTypeData getExceptionTypeNode__getExceptionType_cache;
            /**
             * Holds the inline state of the cast, class lookup, read node and branch profile used
             * by getExceptionExitStatus; it stays null until that message first runs.
             */
            @Node.Child private GetExceptionExitStatusNode_GetExceptionExitStatusData getExceptionExitStatusNode__getExceptionExitStatus_cache;

            /**
             * Updaters over the int state fields. The two data-node updaters use the data classes'
             * own lookups because those fields are private to them, and the last one addresses
             * state_0_ of this node.
             */
            private static final InlineSupport.StateField GET_EXCEPTION_TYPE__GET_EXCEPTION_TYPE_NODE__GET_EXCEPTION_TYPE_STATE_0_UPDATER = InlineSupport.StateField.create(GetExceptionTypeNode_GetExceptionTypeData.lookup_(), "getExceptionType_state_0_");
            private static final InlineSupport.StateField GET_EXCEPTION_EXIT_STATUS__GET_EXCEPTION_EXIT_STATUS_NODE__GET_EXCEPTION_EXIT_STATUS_STATE_0_UPDATER = InlineSupport.StateField.create(GetExceptionExitStatusNode_GetExceptionExitStatusData.lookup_(), "getExceptionExitStatus_state_0_");
            private static final InlineSupport.StateField STATE_0_GetExceptionCauseNode__UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * Inlined GetClassNode for getExceptionType that keeps 17 state bits, 0 through 16, of
             * the data node's state word plus one child reference field in that same data node.
             */
            private static final GetClassNode INLINED_GET_EXCEPTION_TYPE_NODE__GET_EXCEPTION_TYPE_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{Cached.GET_EXCEPTION_TYPE__GET_EXCEPTION_TYPE_NODE__GET_EXCEPTION_TYPE_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(GetExceptionTypeNode_GetExceptionTypeData.lookup_(), "getExceptionTypeNode__getExceptionType_getClassNode__field1_", Node.class)}));
            /**
             * Inlined cast for the exit status, using bits 0 through 13 (14 bits) of the
             * exit-status data node's state word and one reference field there.
             */
            private static final CastToJavaIntExactNode INLINED_GET_EXCEPTION_EXIT_STATUS_NODE__GET_EXCEPTION_EXIT_STATUS_CAST_TO_INT_ = CastToJavaIntExactNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaIntExactNode.class, new InlineSupport.InlinableField[]{Cached.GET_EXCEPTION_EXIT_STATUS__GET_EXCEPTION_EXIT_STATUS_NODE__GET_EXCEPTION_EXIT_STATUS_STATE_0_UPDATER.subUpdater(0, 14), InlineSupport.ReferenceField.create(GetExceptionExitStatusNode_GetExceptionExitStatusData.lookup_(), "getExceptionExitStatusNode__getExceptionExitStatus_castToInt__field1_", Node.class)}));
            /**
             * Second inlined GetClassNode, placed at bits 14 through 30 of the same word. Together
             * with 14 bits for the cast and 1 bit for the profile, this fills all 32 bits exactly.
             */
            private static final GetClassNode INLINED_GET_EXCEPTION_EXIT_STATUS_NODE__GET_EXCEPTION_EXIT_STATUS_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{Cached.GET_EXCEPTION_EXIT_STATUS__GET_EXCEPTION_EXIT_STATUS_NODE__GET_EXCEPTION_EXIT_STATUS_STATE_0_UPDATER.subUpdater(14, 17), InlineSupport.ReferenceField.create(GetExceptionExitStatusNode_GetExceptionExitStatusData.lookup_(), "getExceptionExitStatusNode__getExceptionExitStatus_getClassNode__field1_", Node.class)}));
            /**
             * Branch profile for the exit-status path, taking bit 31, the last free bit of that
             * state word.
             */
            private static final InlinedBranchProfile INLINED_GET_EXCEPTION_EXIT_STATUS_NODE__GET_EXCEPTION_EXIT_STATUS_UNSUPPORTED_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, new InlineSupport.InlinableField[]{Cached.GET_EXCEPTION_EXIT_STATUS__GET_EXCEPTION_EXIT_STATUS_NODE__GET_EXCEPTION_EXIT_STATUS_STATE_0_UPDATER.subUpdater(31, 1)}));
            /**
             * Branch profile for getExceptionCause. It lives in this node's own state_0_ at bit 6,
             * just above the six specialization bits, so it needs no separate data node.
             */
            private static final InlinedBranchProfile INLINED_GET_EXCEPTION_CAUSE_NODE__GET_EXCEPTION_CAUSE_UNSUPPORTED_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, new InlineSupport.InlinableField[]{Cached.STATE_0_GetExceptionCauseNode__UPDATER.subUpdater(6, 1)}));

            /**
             * Receiver handling is left to the inherited cached export; no message is specialized
             * yet.
             */
            protected Cached(Object receiver) {
                super(receiver);
            }

            @Override
            public boolean isException(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                // Needs no helper nodes or state, so it calls straight through every time.
                return (((PBaseException) receiver).isException());
            }

            @Override
            public RuntimeException throwException(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PBaseException arg0Value = (PBaseException) arg0Value_;
                int state_0 = state_0_;
                // The fast path requires the bit and both cached nodes to be present; if any check
                // fails, control falls through to re-specialization.
                if ((state_0 & 0b1) != 0) {
                    PRaiseNode raiseNode__ = this.throwExceptionNode__throwException_raiseNode_;
                    if (raiseNode__ != null) {
                        GilNode gil_ = this.gil;
                        if (gil_ != null) {
                            return arg0Value.throwException(raiseNode__, gil_);
                        }
                    }
                }
                // Stops compiled code here and invalidates it, because specializing writes
                // compilation-final state that compiled code must not assume is fixed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return throwExceptionNode_AndSpecialize(arg0Value);
            }

            @SuppressWarnings("static-method")
            private RuntimeException throwExceptionNode_AndSpecialize(PBaseException arg0Value) {
                int state_0 = state_0_;
                // insert adopts the new raise node as a child of this node, so it gets a parent
                // and takes part in the AST.
                PRaiseNode raiseNode__ = (PRaiseNode) insert(PRaiseNode.create());
                Objects.requireNonNull(raiseNode__, "Specialization 'throwException(PBaseException, PRaiseNode, GilNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes the node's initialized contents visible before the reference is,
                // so a thread reading the field never sees a half-built node.
                VarHandle.storeStoreFence();
                this.throwExceptionNode__throwException_raiseNode_ = raiseNode__;
                // Reuses a GilNode already created by another message; only the first specializing
                // message creates one.
                GilNode gil__shared = this.gil;
                GilNode gil_;
                if (gil__shared != null) {
                    gil_ = gil__shared;
                } else {
                    gil_ = (GilNode) insert(GilNode.create());
                    if (gil_ == null) {
                        throw new IllegalStateException("Specialization 'throwException(PBaseException, PRaiseNode, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Publishes the GilNode only if no message stored one in the meantime, so the
                // shared field is written at most once.
                if (this.gil == null) {
                    VarHandle.storeStoreFence();
                    this.gil = gil_;
                }
                // The bit is set only after both cached fields are stored, so a fast-path reader
                // that sees the bit also finds the nodes, and still null-checks them.
                state_0 |= 0b1 /* add throwException(PBaseException, PRaiseNode, GilNode) */;
                state_0_ = state_0;
                return arg0Value.throwException(raiseNode__, gil_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Looks only at the throwException bit: the node reports itself uninitialized
                // until that message has specialized, whatever the other bits hold.
                if ((state_0 & 0b1) == 0b0 /* is-active throwException(PBaseException, PRaiseNode, GilNode) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public ExceptionType getExceptionType(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PBaseException arg0Value = (PBaseException) arg0Value_;
                int state_0 = state_0_;
                // Needs bit 1, the data node and the shared GilNode; a cleared or missing piece
                // sends control back to specialization.
                if ((state_0 & 0b10) != 0) {
                    GetExceptionTypeNode_GetExceptionTypeData s0_ = this.getExceptionTypeNode__getExceptionType_cache;
                    if (s0_ != null) {
                        GilNode gil_ = this.gil;
                        if (gil_ != null) {
                            // The data node is the inlining target, because its fields hold the
                            // state of the inlined GetClassNode.
                            Node inliningTarget__ = (Node) s0_;
                            return arg0Value.getExceptionType(inliningTarget__, INLINED_GET_EXCEPTION_TYPE_NODE__GET_EXCEPTION_TYPE_GET_CLASS_NODE_, gil_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getExceptionTypeNode_AndSpecialize(arg0Value);
            }

            private ExceptionType getExceptionTypeNode_AndSpecialize(PBaseException arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // A fresh data node is adopted as a child; it is published in the cache field only
                // at the end, after the fence.
                GetExceptionTypeNode_GetExceptionTypeData s0_ = (GetExceptionTypeNode_GetExceptionTypeData) insert(new GetExceptionTypeNode_GetExceptionTypeData());
                inliningTarget__ = (Node) (s0_);
                GilNode gil__shared = this.gil;
                GilNode gil_;
                if (gil__shared != null) {
                    gil_ = gil__shared;
                } else {
                    // When no GilNode exists yet, it is inserted under the data node rather than
                    // directly under this node, then stored in the shared field.
                    gil_ = (GilNode) ((Node) s0_).insert(GilNode.create());
                    if (gil_ == null) {
                        throw new IllegalStateException("Specialization 'getExceptionType(PBaseException, Node, GetClassNode, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.gil == null) {
                    this.gil = gil_;
                }
                // One fence covers both the data node and the GilNode written just before, ahead
                // of publishing the cache reference.
                VarHandle.storeStoreFence();
                this.getExceptionTypeNode__getExceptionType_cache = s0_;
                state_0 |= 0b10 /* add getExceptionType(PBaseException, Node, GetClassNode, GilNode) */;
                state_0_ = state_0;
                return arg0Value.getExceptionType(inliningTarget__, INLINED_GET_EXCEPTION_TYPE_NODE__GET_EXCEPTION_TYPE_GET_CLASS_NODE_, gil_);
            }

            /**
             * Carries no helper nodes or state bit; the call, and any UnsupportedMessageException
             * it throws, passes straight through.
             */
            public boolean isExceptionIncompleteSource(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return (((PBaseException) receiver).isExceptionIncompleteSource());
            }

            @Override
            public boolean hasExceptionMessage(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                // Stateless forward, like isException.
                return (((PBaseException) receiver).hasExceptionMessage());
            }

            @Override
            public Object getExceptionMessage(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PBaseException arg0Value = (PBaseException) arg0Value_;
                int state_0 = state_0_;
                // Needs only bit 2 and the shared GilNode; this message has no per-message cache.
                if ((state_0 & 0b100) != 0) {
                    GilNode gil_ = this.gil;
                    if (gil_ != null) {
                        return arg0Value.getExceptionMessage(gil_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getExceptionMessageNode_AndSpecialize(arg0Value);
            }

            @SuppressWarnings("static-method")
            private String getExceptionMessageNode_AndSpecialize(PBaseException arg0Value) {
                int state_0 = state_0_;
                GilNode gil__shared = this.gil;
                GilNode gil_;
                if (gil__shared != null) {
                    gil_ = gil__shared;
                } else {
                    gil_ = (GilNode) insert(GilNode.create());
                    if (gil_ == null) {
                        throw new IllegalStateException("Specialization 'getExceptionMessage(PBaseException, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // The shared field is written at most once, with the fence before it for the same
                // reason as in throwException.
                if (this.gil == null) {
                    VarHandle.storeStoreFence();
                    this.gil = gil_;
                }
                state_0 |= 0b100 /* add getExceptionMessage(PBaseException, GilNode) */;
                state_0_ = state_0;
                return arg0Value.getExceptionMessage(gil_);
            }

            public int getExceptionExitStatus(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PBaseException arg0Value = (PBaseException) arg0Value_;
                int state_0 = state_0_;
                // Needs bit 3, the data node and the shared GilNode before the fast path runs.
                if ((state_0 & 0b1000) != 0) {
                    GetExceptionExitStatusNode_GetExceptionExitStatusData s0_ = this.getExceptionExitStatusNode__getExceptionExitStatus_cache;
                    if (s0_ != null) {
                        GilNode gil_ = this.gil;
                        if (gil_ != null) {
                            Node inliningTarget__ = (Node) s0_;
                            // Passes the two inlined nodes and the profile as static singletons;
                            // their per-call-site state is reached through the data node given as
                            // inliningTarget, while the read node is an ordinary child of that
                            // data node.
                            return arg0Value.getExceptionExitStatus(INLINED_GET_EXCEPTION_EXIT_STATUS_NODE__GET_EXCEPTION_EXIT_STATUS_CAST_TO_INT_, inliningTarget__, INLINED_GET_EXCEPTION_EXIT_STATUS_NODE__GET_EXCEPTION_EXIT_STATUS_GET_CLASS_NODE_, s0_.readNode_, INLINED_GET_EXCEPTION_EXIT_STATUS_NODE__GET_EXCEPTION_EXIT_STATUS_UNSUPPORTED_PROFILE_, gil_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getExceptionExitStatusNode_AndSpecialize(arg0Value);
            }

            private int getExceptionExitStatusNode_AndSpecialize(PBaseException arg0Value) throws UnsupportedMessageException {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // The data node is created and adopted before anything else because the read node
                // and possibly the GilNode are inserted under it.
                GetExceptionExitStatusNode_GetExceptionExitStatusData s0_ = (GetExceptionExitStatusNode_GetExceptionExitStatusData) insert(new GetExceptionExitStatusNode_GetExceptionExitStatusData());
                inliningTarget__ = (Node) (s0_);
                ReadAttributeFromDynamicObjectNode readNode__ = (ReadAttributeFromDynamicObjectNode) ((Node) s0_).insert(ReadAttributeFromDynamicObjectNode.create());
                // A null read node would break the fast path, which reads s0_.readNode_ directly,
                // so it fails here instead.
                Objects.requireNonNull(readNode__, "Specialization 'getExceptionExitStatus(PBaseException, CastToJavaIntExactNode, Node, GetClassNode, ReadAttributeFromDynamicObjectNode, InlinedBranchProfile, GilNode)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The read node is stored before the data node is published, so readers that see
                // the cache also see its read node.
                s0_.readNode_ = readNode__;
                GilNode gil__shared = this.gil;
                GilNode gil_;
                if (gil__shared != null) {
                    gil_ = gil__shared;
                } else {
                    gil_ = (GilNode) ((Node) s0_).insert(GilNode.create());
                    if (gil_ == null) {
                        throw new IllegalStateException("Specialization 'getExceptionExitStatus(PBaseException, CastToJavaIntExactNode, Node, GetClassNode, ReadAttributeFromDynamicObjectNode, InlinedBranchProfile, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.gil == null) {
                    this.gil = gil_;
                }
                // Fence before publishing, as for getExceptionType, so the data node and its read
                // node are fully visible first.
                VarHandle.storeStoreFence();
                this.getExceptionExitStatusNode__getExceptionExitStatus_cache = s0_;
                state_0 |= 0b1000 /* add getExceptionExitStatus(PBaseException, CastToJavaIntExactNode, Node, GetClassNode, ReadAttributeFromDynamicObjectNode, InlinedBranchProfile, GilNode) */;
                state_0_ = state_0;
                // The first call returns through the same PBaseException method the fast path
                // uses; an UnsupportedMessageException from it propagates unchanged.
                return arg0Value.getExceptionExitStatus(INLINED_GET_EXCEPTION_EXIT_STATUS_NODE__GET_EXCEPTION_EXIT_STATUS_CAST_TO_INT_, inliningTarget__, INLINED_GET_EXCEPTION_EXIT_STATUS_NODE__GET_EXCEPTION_EXIT_STATUS_GET_CLASS_NODE_, readNode__, INLINED_GET_EXCEPTION_EXIT_STATUS_NODE__GET_EXCEPTION_EXIT_STATUS_UNSUPPORTED_PROFILE_, gil_);
            }

            public boolean hasExceptionCause(Object arg0Value_) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PBaseException arg0Value = (PBaseException) arg0Value_;
                int state_0 = state_0_;
                // Needs bit 4 and the shared GilNode; like getExceptionMessage, it has no cache of
                // its own.
                if ((state_0 & 0b10000) != 0) {
                    GilNode gil_ = this.gil;
                    if (gil_ != null) {
                        return arg0Value.hasExceptionCause(gil_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return hasExceptionCauseNode_AndSpecialize(arg0Value);
            }

            @SuppressWarnings("static-method")
            private boolean hasExceptionCauseNode_AndSpecialize(PBaseException arg0Value) {
                int state_0 = state_0_;
                GilNode gil__shared = this.gil;
                GilNode gil_;
                if (gil__shared != null) {
                    gil_ = gil__shared;
                } else {
                    gil_ = (GilNode) insert(GilNode.create());
                    if (gil_ == null) {
                        throw new IllegalStateException("Specialization 'hasExceptionCause(PBaseException, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Writes the shared field at most once, fenced as in the other messages.
                if (this.gil == null) {
                    VarHandle.storeStoreFence();
                    this.gil = gil_;
                }
                state_0 |= 0b10000 /* add hasExceptionCause(PBaseException, GilNode) */;
                state_0_ = state_0;
                return arg0Value.hasExceptionCause(gil_);
            }

            public Object getExceptionCause(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PBaseException arg0Value = (PBaseException) arg0Value_;
                int state_0 = state_0_;
                // Needs bit 5 and the shared GilNode before taking the fast path.
                if ((state_0 & 0b100000) != 0) {
                    GilNode gil_ = this.gil;
                    if (gil_ != null) {
                        // This node itself is the inlining target, since the inlined profile
                        // stores its bit in this node's state_0_ and not in a data node.
                        Node inliningTarget__ = (Node) this;
                        return arg0Value.getExceptionCause(inliningTarget__, INLINED_GET_EXCEPTION_CAUSE_NODE__GET_EXCEPTION_CAUSE_UNSUPPORTED_PROFILE_, gil_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getExceptionCauseNode_AndSpecialize(arg0Value);
            }

            private Object getExceptionCauseNode_AndSpecialize(PBaseException arg0Value) throws UnsupportedMessageException {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // No data node is needed; the profile state lives in state_0_ at bit 6.
                inliningTarget__ = (Node) (this);
                GilNode gil__shared = this.gil;
                GilNode gil_;
                if (gil__shared != null) {
                    gil_ = gil__shared;
                } else {
                    gil_ = (GilNode) insert(GilNode.create());
                    if (gil_ == null) {
                        throw new IllegalStateException("Specialization 'getExceptionCause(PBaseException, Node, InlinedBranchProfile, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.gil == null) {
                    VarHandle.storeStoreFence();
                    this.gil = gil_;
                }
                // Bits 0 to 5 are only ever added and never cleared here, and bit 6 is left to the
                // inlined profile.
                state_0 |= 0b100000 /* add getExceptionCause(PBaseException, Node, InlinedBranchProfile, GilNode) */;
                state_0_ = state_0;
                return arg0Value.getExceptionCause(inliningTarget__, INLINED_GET_EXCEPTION_CAUSE_NODE__GET_EXCEPTION_CAUSE_UNSUPPORTED_PROFILE_, gil_);
            }

            /**
             * Extra child node that provides the storage for the inlined GetClassNode of
             * getExceptionType; it is inserted into the tree only so those fields exist per call
             * site.
             */
            @GeneratedBy(PBaseException.class)
            @DenyReplace
            private static final class GetExceptionTypeNode_GetExceptionTypeData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bits 0 through 16 belong to the inlined GetClassNode; the field is reached
                 * through the updater, not read directly.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int getExceptionType_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getExceptionTypeNode__getExceptionType_getClassNode__field1_;

                GetExceptionTypeNode_GetExceptionTypeData() {
                }

                /**
                 * Reports no cost of its own, because it only stores state for nodes counted
                 * elsewhere.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the updaters a lookup with private access to this class, which they need
                 * to reach its private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            /**
             * Storage node for the exit-status path. It holds the state of the inlined cast, class
             * lookup and profile, and also the read node as a normal child.
             */
            @GeneratedBy(PBaseException.class)
            @DenyReplace
            private static final class GetExceptionExitStatusNode_GetExceptionExitStatusData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bits 0 to 13 belong to the cast, 14 to 30 to the GetClassNode and bit 31 to the
                 * profile, which uses the whole int.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int getExceptionExitStatus_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getExceptionExitStatusNode__getExceptionExitStatus_castToInt__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getExceptionExitStatusNode__getExceptionExitStatus_getClassNode__field1_;
                /**
                 * Package-private so the enclosing cached node can read and write it directly
                 * without an updater.
                 */
                @Node.Child ReadAttributeFromDynamicObjectNode readNode_;

                GetExceptionExitStatusNode_GetExceptionExitStatusData() {
                }

                /**
                 * Counts as no node cost, like the other data node.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup with private access, needed for the updaters on this class's private
                 * fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

        }

        /**
         * Uncached implementation: it keeps no state, so any PBaseException can use it, and each
         * message passes uncached helper instances on every call.
         */
        @GeneratedBy(PBaseException.class)
        @DenyReplace
        private static final class Uncached extends PythonAbstractObjectGen.InteropLibraryExports.Uncached {

            protected Uncached(Object receiver) {
                super(receiver);
            }

            /**
             * The boundary keeps the inherited check out of compiled code, as is done for every
             * message of this class.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                return super.accepts(receiver);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isException(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Stateless delegate behind a compilation boundary.
                return (((PBaseException) receiver).isException());
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public RuntimeException throwException(Object arg0Value_) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                PBaseException arg0Value = (PBaseException) arg0Value_;
                // Uses the shared uncached raise and GIL nodes in place of the child nodes the
                // cached variant inserts.
                return arg0Value.throwException(PRaiseNode.getUncached(), GilNode.getUncached());
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public ExceptionType getExceptionType(Object arg0Value_) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                PBaseException arg0Value = (PBaseException) arg0Value_;
                // This export acts as the inlining target, which the uncached GetClassNode accepts
                // since it keeps no state.
                return arg0Value.getExceptionType(this, GetClassNode.getUncached(), GilNode.getUncached());
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isExceptionIncompleteSource(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Same direct forward as the cached variant, with the exception passing through.
                return (((PBaseException) receiver).isExceptionIncompleteSource());
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean hasExceptionMessage(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Direct forward, just behind a boundary.
                return (((PBaseException) receiver).hasExceptionMessage());
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public Object getExceptionMessage(Object arg0Value_) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                PBaseException arg0Value = (PBaseException) arg0Value_;
                // Only the uncached GilNode is needed.
                return arg0Value.getExceptionMessage(GilNode.getUncached());
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public int getExceptionExitStatus(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                PBaseException arg0Value = (PBaseException) arg0Value_;
                // The argument order matches the cached call, with uncached singletons for the
                // cast, class lookup, read node, profile and GIL, and this export as the inlining
                // target.
                return arg0Value.getExceptionExitStatus(CastToJavaIntExactNode.getUncached(), this, GetClassNode.getUncached(), ReadAttributeFromDynamicObjectNode.getUncached(), InlinedBranchProfile.getUncached(), GilNode.getUncached());
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean hasExceptionCause(Object arg0Value_) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                PBaseException arg0Value = (PBaseException) arg0Value_;
                // Only the uncached GilNode is needed, as in the cached fast path.
                return arg0Value.hasExceptionCause(GilNode.getUncached());
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public Object getExceptionCause(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                PBaseException arg0Value = (PBaseException) arg0Value_;
                // The uncached profile records nothing, so the cause path is not profiled here.
                return arg0Value.getExceptionCause(this, InlinedBranchProfile.getUncached(), GilNode.getUncached());
            }

        }
    }
}
