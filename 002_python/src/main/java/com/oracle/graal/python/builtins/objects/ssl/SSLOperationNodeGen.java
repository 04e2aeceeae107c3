/*
 * Runs one SSL operation on a PSSLSocket, choosing at run time between a socket-backed path
 * (doSocket) and a memory path (doMemory) by whether socketValue.getSocket() is null. The first
 * call, and any call that no active path accepts, goes through executeAndSpecialize. That method
 * builds the caches for the chosen path, sets its bit in state_0_ and runs it. Later calls in
 * execute test those bits and the same guard and run the path directly. Once both paths have been
 * seen, both bits stay set and each call is routed by the guard alone.
 */
package com.oracle.graal.python.builtins.objects.ssl;

import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.graal.python.runtime.PosixSupportLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.nio.ByteBuffer;
import java.util.Objects;

@GeneratedBy(SSLOperationNode.class)
@SuppressWarnings({"unused", "javadoc", "this-escape", "deprecation"})
public final class SSLOperationNodeGen extends SSLOperationNode {

    // Accessor for state_0_, whose bit 0 marks doSocket active, bit 1 marks doMemory active and
    // bit 2 belongs to the inlined raise node.
    private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    // subUpdater(2, 1) gives the inlined raise node one state bit starting at offset 2, so it
    // never overlaps the two specialization bits; its child node lives in
    // constructAndRaiseNode_field1_.
    private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_UPDATER.subUpdater(2, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode_field1_", Node.class)));
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

    // Compiled code treats this field as constant, so every write to it must follow an
    // invalidation; execute calls transferToInterpreterAndInvalidate before executeAndSpecialize
    // writes it.
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode_field1_;
    // This field and the two below it are filled only for doSocket, and only once, in
    // executeAndSpecialize.
    @Node.Child private PosixSupportLibrary posixLib;
    @Node.Child private GilNode gil;
    @Node.Child private TruffleString.FromJavaStringNode fromJavaStringNode;

    private SSLOperationNodeGen() {
    }

    @Override
    protected void execute(VirtualFrame frameValue, PSSLSocket socketValue, ByteBuffer inputBufferValue, ByteBuffer outputBufferValue, SSLOperation operationValue) {
        int state_0 = state_0_;
        if ((state_0 & 0b11) != 0 /* is-active doSocket(VirtualFrame, PSSLSocket, ByteBuffer, ByteBuffer, SSLOperation, Node, PosixSupportLibrary, GilNode, Lazy, FromJavaStringNode) || doMemory(VirtualFrame, PSSLSocket, ByteBuffer, ByteBuffer, SSLOperation, Node, Lazy) */) {
            // The cache null checks keep the fast path from running doSocket with an unfilled
            // cache, even if bit 0 is seen set. The getSocket() test repeats the guard, because a
            // node that has seen both kinds of socket must still route each call.
            if ((state_0 & 0b1) != 0 /* is-active doSocket(VirtualFrame, PSSLSocket, ByteBuffer, ByteBuffer, SSLOperation, Node, PosixSupportLibrary, GilNode, Lazy, FromJavaStringNode) */ && posixLib != null && gil != null && fromJavaStringNode != null && (socketValue.getSocket() != null)) {
                doSocket(frameValue, socketValue, inputBufferValue, outputBufferValue, operationValue, this, posixLib, gil, INLINED_CONSTRUCT_AND_RAISE_NODE, fromJavaStringNode);
                return;
            }
            // Complement of the doSocket guard, so for any single call at most one branch here can
            // match.
            if ((state_0 & 0b10) != 0 /* is-active doMemory(VirtualFrame, PSSLSocket, ByteBuffer, ByteBuffer, SSLOperation, Node, Lazy) */ && (socketValue.getSocket() == null)) {
                doMemory(frameValue, socketValue, inputBufferValue, outputBufferValue, operationValue, this, INLINED_CONSTRUCT_AND_RAISE_NODE);
                return;
            }
        }
        // Reached when no bit is set or no active path's guard holds, for example a memory socket
        // arriving when only bit 0 is set.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        executeAndSpecialize(frameValue, socketValue, inputBufferValue, outputBufferValue, operationValue);
    }

    private void executeAndSpecialize(VirtualFrame frameValue, PSSLSocket socketValue, ByteBuffer inputBufferValue, ByteBuffer outputBufferValue, SSLOperation operationValue) {
        int state_0 = state_0_;
        Node doMemory_inliningTarget__;
        if (socketValue.getSocket() != null) {
            Node inliningTarget__ = this;
            // The library is dispatched with a limit of 1 and inserted as a child so it is adopted
            // by this node before use.
            PosixSupportLibrary posixLib__ = (PosixSupportLibrary) this.insert((POSIX_SUPPORT_LIBRARY_.createDispatched(1)));
            Objects.requireNonNull(posixLib__, "Specialization 'doSocket(VirtualFrame, PSSLSocket, ByteBuffer, ByteBuffer, SSLOperation, Node, PosixSupportLibrary, GilNode, Lazy, FromJavaStringNode)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence orders the child's construction before its publication, so another thread
            // that reads a non-null posixLib also sees a fully built node.
            VarHandle.storeStoreFence();
            this.posixLib = posixLib__;
            GilNode gil__ = (GilNode) this.insert((GilNode.create()));
            Objects.requireNonNull(gil__, "Specialization 'doSocket(VirtualFrame, PSSLSocket, ByteBuffer, ByteBuffer, SSLOperation, Node, PosixSupportLibrary, GilNode, Lazy, FromJavaStringNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.gil = gil__;
            TruffleString.FromJavaStringNode fromJavaStringNode__ = (TruffleString.FromJavaStringNode) this.insert((TruffleString.FromJavaStringNode.create()));
            Objects.requireNonNull(fromJavaStringNode__, "Specialization 'doSocket(VirtualFrame, PSSLSocket, ByteBuffer, ByteBuffer, SSLOperation, Node, PosixSupportLibrary, GilNode, Lazy, FromJavaStringNode)' cache 'fromJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.fromJavaStringNode = fromJavaStringNode__;
            // The bit is stored only after all three caches are in place, matching the null checks
            // in execute.
            state_0 = state_0 | 0b1 /* add-active doSocket(VirtualFrame, PSSLSocket, ByteBuffer, ByteBuffer, SSLOperation, Node, PosixSupportLibrary, GilNode, Lazy, FromJavaStringNode) */;
            state_0_ = state_0;
            doSocket(frameValue, socketValue, inputBufferValue, outputBufferValue, operationValue, inliningTarget__, posixLib__, gil__, INLINED_CONSTRUCT_AND_RAISE_NODE, fromJavaStringNode__);
            return;
        }
        // Chosen when the socket is null. It sets bit 1 and needs no cache, so it passes only this
        // node and the shared inlined raise node.
        if (socketValue.getSocket() == null) {
            doMemory_inliningTarget__ = this;
            state_0 = state_0 | 0b10 /* add-active doMemory(VirtualFrame, PSSLSocket, ByteBuffer, ByteBuffer, SSLOperation, Node, Lazy) */;
            state_0_ = state_0;
            doMemory(frameValue, socketValue, inputBufferValue, outputBufferValue, operationValue, doMemory_inliningTarget__, INLINED_CONSTRUCT_AND_RAISE_NODE);
            return;
        }
        throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, socketValue, inputBufferValue, outputBufferValue, operationValue);
    }

    @Override
    public NodeCost getCost() {
        // Reports UNINITIALIZED when neither path bit is set, MONOMORPHIC when exactly one is set
        // and POLYMORPHIC when both are.
        int state_0 = state_0_;
        if ((state_0 & 0b11) == 0 /* only-inactive doSocket(VirtualFrame, PSSLSocket, ByteBuffer, ByteBuffer, SSLOperation, Node, PosixSupportLibrary, GilNode, Lazy, FromJavaStringNode) */ && (state_0 & 0b11) == 0 /* only-inactive doMemory(VirtualFrame, PSSLSocket, ByteBuffer, ByteBuffer, SSLOperation, Node, Lazy) */) {
            return NodeCost.UNINITIALIZED;
        } else {
            // x & (x - 1) clears the lowest set bit, so it is zero only for a single bit: 0b10
            // gives 0b10 & 0b01 = 0, which is monomorphic, while 0b11 gives 0b11 & 0b10 = 0b10,
            // which is polymorphic.
            if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single-active doSocket(VirtualFrame, PSSLSocket, ByteBuffer, ByteBuffer, SSLOperation, Node, PosixSupportLibrary, GilNode, Lazy, FromJavaStringNode) || doMemory(VirtualFrame, PSSLSocket, ByteBuffer, ByteBuffer, SSLOperation, Node, Lazy) */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    @NeverDefault
    public static SSLOperationNode create() {
        return new SSLOperationNodeGen();
    }

}
