package com.oracle.graal.python.builtins.objects.socket;

import com.oracle.graal.python.builtins.modules.SysModuleBuiltins;
import com.oracle.graal.python.builtins.modules.SysModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.lib.PyLongAsIntNode;
import com.oracle.graal.python.lib.PyLongAsIntNodeGen;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.graal.python.runtime.PosixSupportLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(SocketBuiltins.class)
public final class SocketBuiltinsFactory {
    /**
     * Resolved once per class and shared by every node, both for creating cached library instances
     * and for fetching uncached ones.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    @GeneratedBy(SocketBuiltins.SendToNode.class)
    static final class SendToNodeFactory implements NodeFactory<SocketBuiltins.SendToNode> {

        @GeneratedBy(SocketBuiltins.SendToNode.class)
        static final class SendToNodeGen extends SocketBuiltins.SendToNode {

            /**
             * Each cache entry type has its own state word, from which the inlined nodes below
             * take their bit ranges.
             */
            private static final InlineSupport.StateField SEND_TO0__SEND_TO_NODE_SEND_TO0_STATE_0_UPDATER = InlineSupport.StateField.create(SendTo0Data.lookup_(), "sendTo0_state_0_");
            private static final InlineSupport.StateField SEND_TO1__SEND_TO_NODE_SEND_TO1_STATE_0_UPDATER = InlineSupport.StateField.create(SendTo1Data.lookup_(), "sendTo1_state_0_");
            static final InlineSupport.ReferenceField<SendTo0Data> SEND_TO0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sendTo0_cache", SendTo0Data.class);
            /**
             * The inlined nodes of one cache entry share a single state int in that entry: the
             * profile uses bits 0-1, the int conversion bits 2-10, the audit node bits 11-12 and
             * the raise node bit 13. The ranges must not overlap, and growing one range means
             * shifting every later offset.
             */
            private static final InlinedConditionProfile INLINED_SEND_TO0_HAS_FLAGS_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, SEND_TO0__SEND_TO_NODE_SEND_TO0_STATE_0_UPDATER.subUpdater(0, 2)));
            private static final PyLongAsIntNode INLINED_SEND_TO0_AS_INT_NODE_ = PyLongAsIntNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsIntNode.class, SEND_TO0__SEND_TO_NODE_SEND_TO0_STATE_0_UPDATER.subUpdater(2, 9), InlineSupport.ReferenceField.create(SendTo0Data.lookup_(), "sendTo0_asIntNode__field1_", Node.class), InlineSupport.ReferenceField.create(SendTo0Data.lookup_(), "sendTo0_asIntNode__field2_", Node.class)));
            private static final SysModuleBuiltins.AuditNode INLINED_SEND_TO0_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, SEND_TO0__SEND_TO_NODE_SEND_TO0_STATE_0_UPDATER.subUpdater(11, 2)));
            private static final PConstructAndRaiseNode.Lazy INLINED_SEND_TO0_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, SEND_TO0__SEND_TO_NODE_SEND_TO0_STATE_0_UPDATER.subUpdater(13, 1), InlineSupport.ReferenceField.create(SendTo0Data.lookup_(), "sendTo0_constructAndRaiseNode__field1_", Node.class)));
            private static final InlinedConditionProfile INLINED_SEND_TO1_HAS_FLAGS_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, SEND_TO1__SEND_TO_NODE_SEND_TO1_STATE_0_UPDATER.subUpdater(0, 2)));
            private static final PyLongAsIntNode INLINED_SEND_TO1_AS_INT_NODE_ = PyLongAsIntNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsIntNode.class, SEND_TO1__SEND_TO_NODE_SEND_TO1_STATE_0_UPDATER.subUpdater(2, 9), InlineSupport.ReferenceField.create(SendTo1Data.lookup_(), "sendTo1_asIntNode__field1_", Node.class), InlineSupport.ReferenceField.create(SendTo1Data.lookup_(), "sendTo1_asIntNode__field2_", Node.class)));
            private static final SysModuleBuiltins.AuditNode INLINED_SEND_TO1_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, SEND_TO1__SEND_TO_NODE_SEND_TO1_STATE_0_UPDATER.subUpdater(11, 2)));
            private static final PConstructAndRaiseNode.Lazy INLINED_SEND_TO1_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, SEND_TO1__SEND_TO_NODE_SEND_TO1_STATE_0_UPDATER.subUpdater(13, 1), InlineSupport.ReferenceField.create(SendTo1Data.lookup_(), "sendTo1_constructAndRaiseNode__field1_", Node.class)));

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private ReadArgumentNode arguments3_;

            /**
             * Bit 0 marks the cached list (sendTo0) as active and bit 1 the generic case
             * (sendTo1); 0 means not yet specialized. Any change to these bits must go with
             * invalidating compiled code.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * This field is read with getVolatile and replaced with compareAndSet through
             * SEND_TO0_CACHE_UPDATER, which is why it is marked for unsafe access.
             */
            @Child @InlineSupport.UnsafeAccessedField private SendTo0Data sendTo0_cache;
            @Child private SendTo1Data sendTo1_cache;

            /**
             * A null or short array leaves the missing argument readers null, and execute then
             * fails on the first of them.
             */
            private SendToNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
                this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
                this.arguments2_ = arguments != null && arguments.length > 2 ? arguments[2] : null;
                this.arguments3_ = arguments != null && arguments.length > 3 ? arguments[3] : null;
            }

            @Override
            @ExplodeLoop
            public Object execute(VirtualFrame frameValue) {
                // The state is read once, so every check in this call sees the same bits even if
                // another thread specializes concurrently.
                int state_0 = state_0_;
                // All four arguments are evaluated before any type check. Each one is therefore
                // evaluated exactly once, even when the call ends up in executeAndSpecialize.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                Object arguments3Value_ = this.arguments3_.execute(frameValue);
                if ((state_0 != 0) && arguments0Value_ instanceof PSocket) {
                    PSocket arguments0Value__ = (PSocket) arguments0Value_;
                    if ((state_0 & 0b1) != 0) {
                        for (SendTo0Data s0_ = sendTo0_cache; s0_ != null; s0_ = s0_.next_) {
                            // An entry applies only when its libraries accept both this buffer
                            // argument and the current posix support object.
                            if ((s0_.bufferAcquireLib_.accepts(arguments1Value_)) && (s0_.posixLib_.accepts(this.getPosixSupport()))) {
                                // The matching entry is passed as the inlining target, so the
                                // shared inlined nodes keep their per-entry state in that entry's
                                // fields.
                                Node inliningTarget__ = s0_;
                                PythonBufferAcquireLibrary bufferAcquireLib__ = s0_.bufferAcquireLib_;
                                PythonBufferAccessLibrary bufferLib__ = s0_.bufferLib_;
                                PosixSupportLibrary posixLib__ = s0_.posixLib_;
                                return sendTo(frameValue, arguments0Value__, arguments1Value_, arguments2Value_, arguments3Value_, inliningTarget__, bufferAcquireLib__, bufferLib__, posixLib__, INLINED_SEND_TO0_HAS_FLAGS_PROFILE_, INLINED_SEND_TO0_AS_INT_NODE_, s0_.getSockAddrArgNode_, INLINED_SEND_TO0_AUDIT_NODE_, s0_.gil_, INLINED_SEND_TO0_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0) {
                        SendTo1Data s1_ = sendTo1_cache;
                        if (s1_ != null) {
                            // The uncached libraries have no node of their own in the tree. This
                            // node is set as the encapsulating node for the duration of the call,
                            // and the previous one is restored even if sendTo throws.
                            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                            Node prev_ = encapsulating_.set(this);
                            try {
                                Node inliningTarget__ = s1_;
                                // The acquire and posix libraries are fetched uncached on each
                                // call, so this entry handles any buffer and any posix support
                                // object.
                                PythonBufferAcquireLibrary bufferAcquireLib__ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                                PythonBufferAccessLibrary bufferLib__ = s1_.bufferLib_;
                                PosixSupportLibrary posixLib__ = POSIX_SUPPORT_LIBRARY_.getUncached();
                                return sendTo(frameValue, arguments0Value__, arguments1Value_, arguments2Value_, arguments3Value_, inliningTarget__, bufferAcquireLib__, bufferLib__, posixLib__, INLINED_SEND_TO1_HAS_FLAGS_PROFILE_, INLINED_SEND_TO1_AS_INT_NODE_, s1_.getSockAddrArgNode_, INLINED_SEND_TO1_AUDIT_NODE_, s1_.gil_, INLINED_SEND_TO1_CONSTRUCT_AND_RAISE_NODE_);
                            } finally {
                                encapsulating_.set(prev_);
                            }
                        }
                    }
                }
                // Reaching here means no active case matched. Compiled code is invalidated because
                // the state bits are about to change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PSocket) {
                    PSocket arguments0Value_ = (PSocket) arguments0Value;
                    Node inliningTarget__ = null;
                    PythonBufferAcquireLibrary bufferAcquireLib__ = null;
                    PythonBufferAccessLibrary bufferLib__ = null;
                    PosixSupportLibrary posixLib__ = null;
                    SocketNodes.GetSockAddrArgNode getSockAddrArgNode__ = null;
                    GilNode gil__ = null;
                    // Once bit 1 (sendTo1) is set, the cached list is never tried or rebuilt
                    // again, so a node that has gone generic stays generic.
                    if ((state_0 & 0b10) == 0) {
                        // retried when another thread updated the cache list concurrently
                        while (true) {
                            int count0_ = 0;
                            SendTo0Data s0_ = (SendTo0Data) SEND_TO0_CACHE_UPDATER.getVolatile(this);
                            SendTo0Data s0_original = s0_;
                            while (s0_ != null) {
                                if ((s0_.bufferAcquireLib_.accepts(arguments1Value)) && (s0_.posixLib_.accepts(this.getPosixSupport()))) {
                                    inliningTarget__ = s0_;
                                    bufferAcquireLib__ = s0_.bufferAcquireLib_;
                                    bufferLib__ = s0_.bufferLib_;
                                    posixLib__ = s0_.posixLib_;
                                    break;
                                }
                                count0_++;
                                s0_ = s0_.next_;
                            }
                            // A new entry is added only when no entry matched and fewer than 3
                            // exist. With 3 entries already, a fourth buffer or posix shape skips
                            // past here and replaces the whole list with the sendTo1 entry.
                            if (s0_ == null && count0_ < 3) {
                                // The new entry links to the head read at the start of this
                                // attempt, so it becomes the new head of the list.
                                s0_ = this.insert(new SendTo0Data(s0_original));
                                inliningTarget__ = s0_;
                                bufferAcquireLib__ = s0_.insert(PYTHON_BUFFER_ACQUIRE_LIBRARY_.create(arguments1Value));
                                // A null from a cache initializer fails here at specialization
                                // time instead of later on the fast path.
                                Objects.requireNonNull(bufferAcquireLib__, "Specialization 'sendTo(VirtualFrame, PSocket, Object, Object, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, InlinedConditionProfile, PyLongAsIntNode, GetSockAddrArgNode, AuditNode, GilNode, Lazy)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.bufferAcquireLib_ = bufferAcquireLib__;
                                bufferLib__ = s0_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                                Objects.requireNonNull(bufferLib__, "Specialization 'sendTo(VirtualFrame, PSocket, Object, Object, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, InlinedConditionProfile, PyLongAsIntNode, GetSockAddrArgNode, AuditNode, GilNode, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.bufferLib_ = bufferLib__;
                                posixLib__ = s0_.insert(POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                                Objects.requireNonNull(posixLib__, "Specialization 'sendTo(VirtualFrame, PSocket, Object, Object, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, InlinedConditionProfile, PyLongAsIntNode, GetSockAddrArgNode, AuditNode, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.posixLib_ = posixLib__;
                                getSockAddrArgNode__ = s0_.insert(SocketNodesFactory.GetSockAddrArgNodeGen.create());
                                Objects.requireNonNull(getSockAddrArgNode__, "Specialization 'sendTo(VirtualFrame, PSocket, Object, Object, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, InlinedConditionProfile, PyLongAsIntNode, GetSockAddrArgNode, AuditNode, GilNode, Lazy)' cache 'getSockAddrArgNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.getSockAddrArgNode_ = getSockAddrArgNode__;
                                gil__ = s0_.insert(GilNode.create());
                                Objects.requireNonNull(gil__, "Specialization 'sendTo(VirtualFrame, PSocket, Object, Object, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, InlinedConditionProfile, PyLongAsIntNode, GetSockAddrArgNode, AuditNode, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.gil_ = gil__;
                                // Publishes the new entry only if the list head is still the one
                                // it was built on. If another thread changed the head in the
                                // meantime, this entry is dropped and the outer loop scans the
                                // updated list again.
                                if (!SEND_TO0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                    continue;
                                }
                                // The bit is set only after the compare-and-set has succeeded, so
                                // the state never advertises an entry that is not in the list.
                                state_0 = state_0 | 0b1 /* add SEND_TO0 */;
                                state_0_ = state_0;
                            }
                            // s0_ is either the matching entry from the scan or the entry just
                            // inserted; it is null only when the limit of 3 was reached.
                            if (s0_ != null) {
                                return sendTo(frameValue, arguments0Value_, arguments1Value, arguments2Value, arguments3Value, inliningTarget__, bufferAcquireLib__, bufferLib__, posixLib__, INLINED_SEND_TO0_HAS_FLAGS_PROFILE_, INLINED_SEND_TO0_AS_INT_NODE_, s0_.getSockAddrArgNode_, INLINED_SEND_TO0_AUDIT_NODE_, s0_.gil_, INLINED_SEND_TO0_CONSTRUCT_AND_RAISE_NODE_);
                            }
                            // The cache limit was reached, so the code falls through to the
                            // generic sendTo1 case.
                            break;
                        }
                    }
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        // The generic entry is built fresh each time this path runs. It replaces
                        // any earlier sendTo1 entry.
                        SendTo1Data s1_ = this.insert(new SendTo1Data());
                        inliningTarget__ = s1_;
                        bufferAcquireLib__ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                        bufferLib__ = s1_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                        Objects.requireNonNull(bufferLib__, "Specialization 'sendTo(VirtualFrame, PSocket, Object, Object, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, InlinedConditionProfile, PyLongAsIntNode, GetSockAddrArgNode, AuditNode, GilNode, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.bufferLib_ = bufferLib__;
                        posixLib__ = POSIX_SUPPORT_LIBRARY_.getUncached();
                        getSockAddrArgNode__ = s1_.insert(SocketNodesFactory.GetSockAddrArgNodeGen.create());
                        Objects.requireNonNull(getSockAddrArgNode__, "Specialization 'sendTo(VirtualFrame, PSocket, Object, Object, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, InlinedConditionProfile, PyLongAsIntNode, GetSockAddrArgNode, AuditNode, GilNode, Lazy)' cache 'getSockAddrArgNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.getSockAddrArgNode_ = getSockAddrArgNode__;
                        gil__ = s1_.insert(GilNode.create());
                        Objects.requireNonNull(gil__, "Specialization 'sendTo(VirtualFrame, PSocket, Object, Object, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, InlinedConditionProfile, PyLongAsIntNode, GetSockAddrArgNode, AuditNode, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.gil_ = gil__;
                        // The fence makes the fields just stored into s1_ visible before s1_
                        // itself is published, so a thread that reads sendTo1_cache never sees an
                        // entry whose libraries or nodes are still unset.
                        VarHandle.storeStoreFence();
                        sendTo1_cache = s1_;
                        // Dropping the list and clearing bit 0 (0xfffffffe keeps every other bit)
                        // makes sendTo1 the only active case, so the fast path never checks both.
                        sendTo0_cache = null;
                        state_0 = state_0 & 0xfffffffe /* remove SEND_TO0 */;
                        state_0 = state_0 | 0b10 /* add SEND_TO1 */;
                        state_0_ = state_0;
                        return sendTo(frameValue, arguments0Value_, arguments1Value, arguments2Value, arguments3Value, inliningTarget__, bufferAcquireLib__, bufferLib__, posixLib__, INLINED_SEND_TO1_HAS_FLAGS_PROFILE_, INLINED_SEND_TO1_AS_INT_NODE_, getSockAddrArgNode__, INLINED_SEND_TO1_AUDIT_NODE_, gil__, INLINED_SEND_TO1_CONSTRUCT_AND_RAISE_NODE_);
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
                // Only a PSocket first argument is supported. Anything else reports all four
                // argument values.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_}, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
            }
        }

    }
}
