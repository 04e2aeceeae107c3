/*
 * Gives each exception-attribute node in ExceptionNodes two implementations. The attributes are
 * context, suppress-context flag, cause, args and traceback, each with a getter and a setter. One
 * implementation is a shared uncached singleton; the other is an inlined variant whose state lives
 * in the host node. Both choose a path by runtime type: a managed PBaseException; a native object
 * accepted by PyExceptionInstanceCheckNode, reached through CStructAccess nodes; or another
 * AbstractTruffleException. Anything else raises UnsupportedSpecializationException. The inlined
 * variant records each path it has taken as a state bit and runs recorded paths directly, calling
 * executeAndSpecialize to add a bit on a miss.
 */
package com.oracle.graal.python.builtins.objects.exception;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory;
import com.oracle.graal.python.builtins.objects.traceback.MaterializeLazyTracebackNode;
import com.oracle.graal.python.builtins.objects.traceback.MaterializeLazyTracebackNodeGen;
import com.oracle.graal.python.builtins.objects.traceback.PTraceback;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.lib.PyExceptionInstanceCheckNode;
import com.oracle.graal.python.lib.PyExceptionInstanceCheckNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.exception.AbstractTruffleException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString.FromJavaStringNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds no state of its own; each nested class is reached only through its static getUncached and
 * inline methods.
 */
@GeneratedBy(ExceptionNodes.class)
public final class ExceptionNodesFactory {

    /**
     * Supplies GetContextNode instances: getUncached returns one shared object for callers without
     * a node tree, and inline builds a variant bound to three state bits and one reference slot
     * that the calling node must reserve.
     */
    @GeneratedBy(ExceptionNodes.GetContextNode.class)
    public static final class GetContextNodeGen {

        /**
         * Updater over NativeData.native_state_0_, not over a host field; its low 19 bits are
         * handed to the inlined PyExceptionInstanceCheckNode, so the check's specialization state
         * travels inside the NativeData child instead of taking host state bits.
         */
        private static final InlineSupport.StateField GET_CONTEXT_NODE_STATE_UPDATER = InlineSupport.StateField.create(NativeData.lookup_(), "native_state_0_");
        /**
         * Built once when the class loads and returned by every getUncached call, so it must keep
         * no per-call state.
         */
        private static final GetContextNodeGen.Uncached UNCACHED = new GetContextNodeGen.Uncached();

        /**
         * Cache object for the native path, inserted as a child of the host node and published
         * through nativeCache. The two Node fields and native_state_0_ are storage for the inlined
         * instance check and are bound by field name; readObject is the reader passed on to
         * doNative.
         */
        @GeneratedBy(ExceptionNodes.GetContextNode.class)
        @DenyReplace
        private static final class NativeData extends Node implements SpecializationDataNode {

            /**
             * First reference slot of the inlined instance check; ReferenceField.create looks it
             * up by this exact name, so renaming it breaks the Inlined constructor.
             */
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node native_check__field1_;
            /**
             * Second reference slot of the same inlined check, bound by name in the same way as
             * the first.
             */
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node native_check__field2_;
            /**
             * Bit storage for the inlined check; CompilationFinal means compiled code treats the
             * value it reads as a constant.
             */
            @CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int native_state_0_;
            /**
             * Reader set once, right after a fresh NativeData passes the instance check and before
             * compareAndSet makes that NativeData visible through nativeCache.
             */
            @Node.Child CStructAccess.ReadObjectNode readObject;

            NativeData() {
            }

            /**
             * Reports no cost of its own, because it only carries data for the specialization that
             * owns it.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Lookup with private access to this class, needed so StateField.create and
             * ReferenceField.create can reach the private fields above.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Stateless fallback that retests every path in the same order on every call, with no
         * caching between calls.
         */
        @GeneratedBy(ExceptionNodes.GetContextNode.class)
        @DenyReplace
        private static final class Uncached extends ExceptionNodes.GetContextNode {

            /**
             * Runs behind a TruffleBoundary so compiled callers do not pull this type dispatch and
             * its uncached helpers into their own code.
             */
            @TruffleBoundary
            @Override
            public Object execute(Node node, Object exception) {
                if (exception instanceof PBaseException) {
                    PBaseException exceptionCast = (PBaseException)exception;
                    return doManaged(exceptionCast);
                }
                // A native object takes this path only if the uncached instance check accepts it;
                // a rejected one falls through to the AbstractTruffleException test below.
                if (exception instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                    if (PyExceptionInstanceCheckNodeGen.getUncached().execute(node, exceptionCast)) {
                        return doNative(node, exceptionCast, PyExceptionInstanceCheckNodeGen.getUncached(), CStructAccess.ReadObjectNode.getUncached());
                    }
                }
                // Last choice: any AbstractTruffleException that is not one of the earlier types
                // goes through doInterop.
                if (exception instanceof AbstractTruffleException) {
                    AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                    return doInterop(node, exceptionCast);
                }
                // No path matched, for example a plain Java string, or a native object that the
                // check rejects and that is not a Truffle exception. The two nulls stand for the
                // node and exception arguments, neither of which has a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, node, exception);
            }

            /**
             * Reported as megamorphic because it accepts every input shape without specializing.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Not adoptable: the single instance is shared by all callers, so it must never be
             * inserted under a parent.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Keeps no mutable fields of its own. All state is read and written through stateBits and
         * nativeCache on the host node passed as node, so one object serves every instance of the
         * host class.
         */
        @GeneratedBy(ExceptionNodes.GetContextNode.class)
        @DenyReplace
        private static final class Inlined extends ExceptionNodes.GetContextNode {

            /**
             * Three host bits: 0b1 managed, 0b10 native, 0b100 interop; 0 means no path has run
             * yet.
             */
            private final StateField stateBits;
            /**
             * Host slot for the single NativeData cache; it stays null until a native object is
             * first accepted.
             */
            private final ReferenceField<NativeData> nativeCache;
            /**
             * Inlined instance check whose state is kept in whichever NativeData is passed as its
             * node argument, not in the host.
             */
            private final PyExceptionInstanceCheckNode nativeCheck;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(ExceptionNodes.GetContextNode.class);
                // Claims field 0 of the target as a 3-bit state field; the width must equal the
                // bits = 3 declared on inline().
                this.stateBits = target.getState(0, 3);
                this.nativeCache = target.getReference(1, NativeData.class);
                // Binds the check to 19 bits of native_state_0_ and to the two native_check
                // fields. Each NativeData instance therefore carries its own independent check
                // state.
                this.nativeCheck = PyExceptionInstanceCheckNodeGen.inline(InlineTarget.create(PyExceptionInstanceCheckNode.class, GetContextNodeGen.GET_CONTEXT_NODE_STATE_UPDATER.subUpdater(0, 19), ReferenceField.create(NativeData.lookup_(), "native_check__field1_", Node.class), ReferenceField.create(NativeData.lookup_(), "native_check__field2_", Node.class)));
            }

            /**
             * Fast path: tests each recorded path in declaration order and dispatches without
             * touching state; any miss leaves compiled code and specializes. With state 0b001, for
             * example, a native exception fails the 0b10 bit test and goes to
             * executeAndSpecialize.
             */
            @Override
            public Object execute(Node node, Object exception) {                int state_ = stateBits.get(node);
                if (state_ != 0 /* is-active */) {
                    if ((state_ & 0b1) != 0 /* is-state_0 doManaged(PBaseException) */ && exception instanceof PBaseException) {
                        PBaseException exceptionCast = (PBaseException)exception;
                        return doManaged(exceptionCast);
                    }
                    if ((state_ & 0b10) != 0 /* is-state_0 doNative(Node, PythonAbstractNativeObject, PyExceptionInstanceCheckNode, ReadObjectNode) */ && exception instanceof PythonAbstractNativeObject) {
                        PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                        // The null check covers a set bit seen without a published NativeData; the
                        // check then runs with s1_ as its node, so it reads that child's state.
                        NativeData s1_ = nativeCache.get(node);
                        if (s1_ != null) {
                            // If the cached check rejects the object, control moves on to the
                            // interop test and, failing that, to executeAndSpecialize.
                            if (nativeCheck.execute(s1_, exceptionCast)) {
                                return doNative(s1_, exceptionCast, nativeCheck, s1_.readObject);
                            }
                        }
                    }
                    if ((state_ & 0b100) != 0 /* is-state_0 doInterop(Node, AbstractTruffleException) */ && exception instanceof AbstractTruffleException) {
                        AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                        return doInterop(node, exceptionCast);
                    }
                }
                // Leaves compiled code and invalidates it, because the call below may change state
                // bits that compiled code treated as constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, exception);
            }

            /**
             * Slow path: finds the first matching path, ORs its bit into the state and runs it.
             * Starting from 0b010, for example, a PBaseException gives 0b011, and the next managed
             * call takes the fast path.
             */
            private Object executeAndSpecialize(Node node, Object exception) {
                int state_ = stateBits.get(node);
                if (exception instanceof PBaseException) {
                    PBaseException exceptionCast = (PBaseException)exception;
                    state_ = state_ | 0b1 /* add-state_0 doManaged(PBaseException) */;
                    stateBits.set(node, state_);
                    return doManaged(exceptionCast);
                }
                if (exception instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                    // The loop repeats only when compareAndSet loses to another thread; the next
                    // pass re-reads the slot and tests the NativeData the other thread stored.
                    while (true) {
                        int count1_ = 0;
                        // Volatile read pairs with the compareAndSet below, so a NativeData stored
                        // by another thread is seen fully set up.
                        NativeData s1_ = nativeCache.getVolatile(node);
                        NativeData thisNode_ = s1_;
                        // An existing NativeData whose check rejects the object uses up the single
                        // allowed entry. No second NativeData is built, and the native path is
                        // skipped for this value.
                        if (s1_ != null && !(nativeCheck.execute(s1_, exceptionCast))) {
                            count1_++;
                            s1_ = null;
                        }
                        if (s1_ == null && count1_ < 1) {
                            // Inserted before the check so the child is adopted by the host and
                            // the check can specialize inside it; if the check then fails, nothing
                            // keeps a reference to it.
                            s1_ = node.insert(new NativeData());
                            if (nativeCheck.execute(s1_, exceptionCast)) {
                                CStructAccess.ReadObjectNode readObject__ = s1_.insert(CStructAccessFactory.ReadObjectNodeGen.create());
                                // Null is reserved to mean uninitialized, so a null reader here
                                // would look like a missing cache on later calls.
                                Objects.requireNonNull(readObject__, "Specialization 'doNative(Node, PythonAbstractNativeObject, PyExceptionInstanceCheckNode, ReadObjectNode)' cache 'readObject' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.readObject = readObject__;
                                // Publishes only if the slot still holds what was read at the top
                                // of the loop; on failure the loop restarts against the other
                                // thread's NativeData.
                                if (!(nativeCache.compareAndSet(node, thisNode_, s1_))) {
                                    continue;
                                }
                                // The 0b10 bit is set only after the NativeData is published, so
                                // on this thread the fast path never sees the bit before the slot
                                // is filled.
                                stateBits.set(node, state_ = state_ | 0b10 /* add-state_0 doNative(Node, PythonAbstractNativeObject, PyExceptionInstanceCheckNode, ReadObjectNode) */);
                            } else {
                                // The check rejected the object, so the native path does not apply
                                // and s1_ is cleared to skip the call below.
                                s1_ = null;
                            }
                        }
                        if (s1_ != null) {
                            return doNative(s1_, exceptionCast, nativeCheck, s1_.readObject);
                        }
                        // Reached only when the native path did not apply; control continues with
                        // the interop test.
                        break;
                    }
                }
                if (exception instanceof AbstractTruffleException) {
                    AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                    state_ = state_ | 0b100 /* add-state_0 doInterop(Node, AbstractTruffleException) */;
                    stateBits.set(node, state_);
                    return doInterop(node, exceptionCast);
                }
                // Same rejection as in Uncached; the state bits are left as they were, since no
                // path matched.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, node, exception);
            }

            /**
             * Not adoptable: all its state sits in the host node, so this object itself is never
             * inserted into a tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * The NeverDefault contract says the result is never null, so callers may cache it in
         * fields that treat null as unset.
         */
        @NeverDefault
        public static ExceptionNodes.GetContextNode getUncached() {
            return UNCACHED;
        }

        /**
         * The host must provide a 3-bit state field and then one Node reference field; the
         * constructor reads them as index 0 and index 1.
         */
        @NeverDefault
        public static ExceptionNodes.GetContextNode inline(@RequiredField(bits = 3, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
            return new GetContextNodeGen.Inlined(target);
        }
    }

    /**
     * Writes an exception's context. Unlike the getter, the managed case is split in two by
     * whether the new context is None, which takes a fourth state bit.
     */
    @GeneratedBy(ExceptionNodes.SetContextNode.class)
    public static final class SetContextNodeGen {

        /**
         * As in the getter, the instance check keeps its 19 state bits in
         * NativeData.native_state_0_, not in host bits.
         */
        private static final InlineSupport.StateField SET_CONTEXT_NODE_STATE_UPDATER = InlineSupport.StateField.create(NativeData.lookup_(), "native_state_0_");
        private static final SetContextNodeGen.Uncached UNCACHED = new SetContextNodeGen.Uncached();

        @GeneratedBy(ExceptionNodes.SetContextNode.class)
        @DenyReplace
        private static final class NativeData extends Node implements SpecializationDataNode {

            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node native_check__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node native_check__field2_;
            @CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int native_state_0_;
            /**
             * Writer passed to doNative; set once per NativeData before that NativeData is
             * published.
             */
            @Node.Child CStructAccess.WriteObjectNewRefNode writeObject;

            NativeData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        @GeneratedBy(ExceptionNodes.SetContextNode.class)
        @DenyReplace
        private static final class Uncached extends ExceptionNodes.SetContextNode {

            @TruffleBoundary
            @Override
            public void execute(Node node, Object exception, Object context) {
                // The managed case has two overloads tried in order: PNone values for which isNone
                // holds go first; other values that are not None go second.
                if (exception instanceof PBaseException) {
                    PBaseException exceptionCast = (PBaseException)exception;
                    // A PNone for which isNone is false falls past this block to the general
                    // Object overload.
                    if (context instanceof PNone) {
                        PNone contextCast = (PNone)context;
                        if (PGuards.isNone(contextCast)) {
                            doManaged(exceptionCast, contextCast);
                            return;
                        }
                    }
                    // Catches every non-None context, including any PNone that failed the previous
                    // isNone test.
                    if (!(PGuards.isNone(context))) {
                        doManaged(exceptionCast, context);
                        return;
                    }
                }
                if (exception instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                    // The uncached check is run on each call, and the WriteObjectNewRefNode used
                    // is its shared uncached instance.
                    if (PyExceptionInstanceCheckNodeGen.getUncached().execute(node, exceptionCast)) {
                        doNative(node, exceptionCast, context, PyExceptionInstanceCheckNodeGen.getUncached(), CStructAccessFactory.WriteObjectNewRefNodeGen.getUncached());
                        return;
                    }
                }
                if (exception instanceof AbstractTruffleException) {
                    AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                    doInterop(node, exceptionCast, context);
                    return;
                }
                // Three nulls: node, exception and context have no child nodes.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, node, exception, context);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(ExceptionNodes.SetContextNode.class)
        @DenyReplace
        private static final class Inlined extends ExceptionNodes.SetContextNode {

            /**
             * Four bits: 0b1 managed with None, 0b10 managed with another value, 0b100 native,
             * 0b1000 interop.
             */
            private final StateField stateBits;
            private final ReferenceField<NativeData> nativeCache;
            private final PyExceptionInstanceCheckNode nativeCheck;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(ExceptionNodes.SetContextNode.class);
                // Width 4 matches bits = 4 on inline(); the extra bit compared with the getter is
                // the second managed overload.
                this.stateBits = target.getState(0, 4);
                this.nativeCache = target.getReference(1, NativeData.class);
                this.nativeCheck = PyExceptionInstanceCheckNodeGen.inline(InlineTarget.create(PyExceptionInstanceCheckNode.class, SetContextNodeGen.SET_CONTEXT_NODE_STATE_UPDATER.subUpdater(0, 19), ReferenceField.create(NativeData.lookup_(), "native_check__field1_", Node.class), ReferenceField.create(NativeData.lookup_(), "native_check__field2_", Node.class)));
            }

            @Override
            public void execute(Node node, Object exception, Object context) {                int state_ = stateBits.get(node);
                if (state_ != 0 /* is-active */) {
                    if ((state_ & 0b11) != 0 /* is-state_0 doManaged(PBaseException, PNone) || doManaged(PBaseException, Object) */ && exception instanceof PBaseException) {
                        PBaseException exceptionCast = (PBaseException)exception;
                        // Even with bit 0b1 set, isNone is still checked at run time, because a
                        // PNone value need not be None.
                        if ((state_ & 0b1) != 0 /* is-state_0 doManaged(PBaseException, PNone) */ && context instanceof PNone) {
                            PNone contextCast = (PNone)context;
                            if (PGuards.isNone(contextCast)) {
                                doManaged(exceptionCast, contextCast);
                                return;
                            }
                        }
                        // A None context reaches this test only if bit 0b1 was clear or isNone
                        // failed; isNone then rejects it, and control falls to
                        // executeAndSpecialize.
                        if ((state_ & 0b10) != 0 /* is-state_0 doManaged(PBaseException, Object) */ && !(PGuards.isNone(context))) {
                            doManaged(exceptionCast, context);
                            return;
                        }
                    }
                    // Both the native and the interop bit live under 0b1100, so a state with only
                    // managed bits skips straight to specialization.
                    if ((state_ & 0b1100) != 0 /* is-state_0 doNative(Node, PythonAbstractNativeObject, Object, PyExceptionInstanceCheckNode, WriteObjectNewRefNode) || doInterop(Node, AbstractTruffleException, Object) */) {
                        if ((state_ & 0b100) != 0 /* is-state_0 doNative(Node, PythonAbstractNativeObject, Object, PyExceptionInstanceCheckNode, WriteObjectNewRefNode) */ && exception instanceof PythonAbstractNativeObject) {
                            PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                            // s4_ is the same single cache slot as in the other nodes; only the
                            // local name differs.
                            NativeData s4_ = nativeCache.get(node);
                            if (s4_ != null) {
                                if (nativeCheck.execute(s4_, exceptionCast)) {
                                    doNative(s4_, exceptionCast, context, nativeCheck, s4_.writeObject);
                                    return;
                                }
                            }
                        }
                        if ((state_ & 0b1000) != 0 /* is-state_0 doInterop(Node, AbstractTruffleException, Object) */ && exception instanceof AbstractTruffleException) {
                            AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                            doInterop(node, exceptionCast, context);
                            return;
                        }
                    }
                }
                // Invalidates compiled code before specializing, since the call may add state bits
                // that compiled code treated as constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(node, exception, context);
                return;
            }

            /**
             * Managed calls set 0b1 for None and 0b10 otherwise; a later call with the other kind
             * of context misses the fast path and adds the second bit, giving 0b11.
             */
            private void executeAndSpecialize(Node node, Object exception, Object context) {
                int state_ = stateBits.get(node);
                if (exception instanceof PBaseException) {
                    PBaseException exceptionCast = (PBaseException)exception;
                    if (context instanceof PNone) {
                        PNone contextCast = (PNone)context;
                        if (PGuards.isNone(contextCast)) {
                            state_ = state_ | 0b1 /* add-state_0 doManaged(PBaseException, PNone) */;
                            stateBits.set(node, state_);
                            doManaged(exceptionCast, contextCast);
                            return;
                        }
                    }
                    if (!(PGuards.isNone(context))) {
                        state_ = state_ | 0b10 /* add-state_0 doManaged(PBaseException, Object) */;
                        stateBits.set(node, state_);
                        doManaged(exceptionCast, context);
                        return;
                    }
                }
                if (exception instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                    // Same single-entry cache loop as in the getter; it repeats only after a lost
                    // compareAndSet.
                    while (true) {
                        int count4_ = 0;
                        NativeData s4_ = nativeCache.getVolatile(node);
                        NativeData thisNode_ = s4_;
                        // A cached NativeData that rejects the object counts as the one allowed
                        // entry, so no replacement is built.
                        if (s4_ != null && !(nativeCheck.execute(s4_, exceptionCast))) {
                            count4_++;
                            s4_ = null;
                        }
                        if (s4_ == null && count4_ < 1) {
                            // The new child is adopted before its check runs, so the check can
                            // record state inside it.
                            s4_ = node.insert(new NativeData());
                            if (nativeCheck.execute(s4_, exceptionCast)) {
                                CStructAccess.WriteObjectNewRefNode writeObject__ = s4_.insert(CStructAccessFactory.WriteObjectNewRefNodeGen.create());
                                Objects.requireNonNull(writeObject__, "Specialization 'doNative(Node, PythonAbstractNativeObject, Object, PyExceptionInstanceCheckNode, WriteObjectNewRefNode)' cache 'writeObject' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s4_.writeObject = writeObject__;
                                // On failure another thread won, so the loop reloads the slot and
                                // tests that thread's NativeData instead.
                                if (!(nativeCache.compareAndSet(node, thisNode_, s4_))) {
                                    continue;
                                }
                                // Native bit 0b100 is set only after the NativeData is visible in
                                // the slot.
                                stateBits.set(node, state_ = state_ | 0b100 /* add-state_0 doNative(Node, PythonAbstractNativeObject, Object, PyExceptionInstanceCheckNode, WriteObjectNewRefNode) */);
                            } else {
                                // Rejected by the check; the native path is abandoned and the
                                // interop test follows.
                                s4_ = null;
                            }
                        }
                        if (s4_ != null) {
                            doNative(s4_, exceptionCast, context, nativeCheck, s4_.writeObject);
                            return;
                        }
                        break;
                    }
                }
                // Interop bit 0b1000 is ORed in; for example state 0b0001 becomes 0b1001.
                if (exception instanceof AbstractTruffleException) {
                    AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                    state_ = state_ | 0b1000 /* add-state_0 doInterop(Node, AbstractTruffleException, Object) */;
                    stateBits.set(node, state_);
                    doInterop(node, exceptionCast, context);
                    return;
                }
                // No path matched; the state is left unchanged, so the next call retries every
                // test.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, node, exception, context);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Shared stateless instance; callers use it where no host node can hold inlined state.
         */
        @NeverDefault
        public static ExceptionNodes.SetContextNode getUncached() {
            return UNCACHED;
        }

        /**
         * The host must reserve four state bits and one Node reference field, in that order.
         */
        @NeverDefault
        public static ExceptionNodes.SetContextNode inline(@RequiredField(bits = 4, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
            return new SetContextNodeGen.Inlined(target);
        }
    }

    /**
     * Reads the suppress-context flag as a boolean. The native path passes a byte reader to
     * doNative instead of an object reader.
     */
    @GeneratedBy(ExceptionNodes.GetSuppressContextNode.class)
    public static final class GetSuppressContextNodeGen {

        /**
         * Storage for the check's state inside NativeData, using 19 bits of native_state_0_.
         */
        private static final InlineSupport.StateField GET_SUPPRESS_CONTEXT_NODE_STATE_UPDATER = InlineSupport.StateField.create(NativeData.lookup_(), "native_state_0_");
        private static final GetSuppressContextNodeGen.Uncached UNCACHED = new GetSuppressContextNodeGen.Uncached();

        @GeneratedBy(ExceptionNodes.GetSuppressContextNode.class)
        @DenyReplace
        private static final class NativeData extends Node implements SpecializationDataNode {

            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node native_check__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node native_check__field2_;
            @CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int native_state_0_;
            /**
             * Byte reader for the native flag, set once per NativeData and reused for every later
             * native call.
             */
            @Node.Child CStructAccess.ReadByteNode read;

            NativeData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        @GeneratedBy(ExceptionNodes.GetSuppressContextNode.class)
        @DenyReplace
        private static final class Uncached extends ExceptionNodes.GetSuppressContextNode {

            @TruffleBoundary
            @Override
            public boolean execute(Node node, Object exception) {
                if (exception instanceof PBaseException) {
                    PBaseException exceptionCast = (PBaseException)exception;
                    return doManaged(exceptionCast);
                }
                if (exception instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                    // A rejected native object is not reported here; it goes on to the
                    // AbstractTruffleException test.
                    if (PyExceptionInstanceCheckNodeGen.getUncached().execute(node, exceptionCast)) {
                        return doNative(node, exceptionCast, PyExceptionInstanceCheckNodeGen.getUncached(), CStructAccessFactory.ReadByteNodeGen.getUncached());
                    }
                }
                if (exception instanceof AbstractTruffleException) {
                    AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                    return doInterop(node, exceptionCast);
                }
                // Raised for inputs matching no path; a boolean result has no default value to
                // fall back on.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, node, exception);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(ExceptionNodes.GetSuppressContextNode.class)
        @DenyReplace
        private static final class Inlined extends ExceptionNodes.GetSuppressContextNode {

            /**
             * Three path bits: 0b1 managed, 0b10 native, 0b100 interop.
             */
            private final StateField stateBits;
            private final ReferenceField<NativeData> nativeCache;
            private final PyExceptionInstanceCheckNode nativeCheck;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(ExceptionNodes.GetSuppressContextNode.class);
                // Three bits match bits = 3 on inline().
                this.stateBits = target.getState(0, 3);
                this.nativeCache = target.getReference(1, NativeData.class);
                this.nativeCheck = PyExceptionInstanceCheckNodeGen.inline(InlineTarget.create(PyExceptionInstanceCheckNode.class, GetSuppressContextNodeGen.GET_SUPPRESS_CONTEXT_NODE_STATE_UPDATER.subUpdater(0, 19), ReferenceField.create(NativeData.lookup_(), "native_check__field1_", Node.class), ReferenceField.create(NativeData.lookup_(), "native_check__field2_", Node.class)));
            }

            @Override
            public boolean execute(Node node, Object exception) {                int state_ = stateBits.get(node);
                if (state_ != 0 /* is-active */) {
                    if ((state_ & 0b1) != 0 /* is-state_0 doManaged(PBaseException) */ && exception instanceof PBaseException) {
                        PBaseException exceptionCast = (PBaseException)exception;
                        return doManaged(exceptionCast);
                    }
                    if ((state_ & 0b10) != 0 /* is-state_0 doNative(Node, PythonAbstractNativeObject, PyExceptionInstanceCheckNode, ReadByteNode) */ && exception instanceof PythonAbstractNativeObject) {
                        PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                        // NativeData may be missing even when the bit is set, so it is
                        // null-checked before the check runs on it.
                        NativeData s1_ = nativeCache.get(node);
                        if (s1_ != null) {
                            if (nativeCheck.execute(s1_, exceptionCast)) {
                                return doNative(s1_, exceptionCast, nativeCheck, s1_.read);
                            }
                        }
                    }
                    if ((state_ & 0b100) != 0 /* is-state_0 doInterop(Node, AbstractTruffleException) */ && exception instanceof AbstractTruffleException) {
                        AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                        return doInterop(node, exceptionCast);
                    }
                }
                // Deoptimizes before the state can change, so compiled code never runs with stale
                // bits.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, exception);
            }

            /**
             * Adds the first matching path's bit and runs it; for example 0b000 plus a native
             * exception becomes 0b010 once its NativeData is published.
             */
            private boolean executeAndSpecialize(Node node, Object exception) {
                int state_ = stateBits.get(node);
                if (exception instanceof PBaseException) {
                    PBaseException exceptionCast = (PBaseException)exception;
                    state_ = state_ | 0b1 /* add-state_0 doManaged(PBaseException) */;
                    stateBits.set(node, state_);
                    return doManaged(exceptionCast);
                }
                if (exception instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                    // Retry loop used only when another thread publishes its own NativeData first.
                    while (true) {
                        int count2_ = 0;
                        NativeData s1_ = nativeCache.getVolatile(node);
                        NativeData thisNode_ = s1_;
                        // The one permitted cache entry is taken once any NativeData exists, even
                        // one whose check rejects this object.
                        if (s1_ != null && !(nativeCheck.execute(s1_, exceptionCast))) {
                            count2_++;
                            s1_ = null;
                        }
                        if (s1_ == null && count2_ < 1) {
                            // Adopted under the host before the check so the check has a parent
                            // for its own specialization.
                            s1_ = node.insert(new NativeData());
                            if (nativeCheck.execute(s1_, exceptionCast)) {
                                // The byte reader is created only after the check passes, so
                                // rejected objects leave no reader behind.
                                CStructAccess.ReadByteNode read__ = s1_.insert(CStructAccessFactory.ReadByteNodeGen.create());
                                Objects.requireNonNull(read__, "Specialization 'doNative(Node, PythonAbstractNativeObject, PyExceptionInstanceCheckNode, ReadByteNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.read = read__;
                                // Publishes only if the slot is still what was read at loop start;
                                // otherwise the loop restarts.
                                if (!(nativeCache.compareAndSet(node, thisNode_, s1_))) {
                                    continue;
                                }
                                // Bit 0b10 follows publication, so the fast path can rely on the
                                // slot once it sees the bit.
                                stateBits.set(node, state_ = state_ | 0b10 /* add-state_0 doNative(Node, PythonAbstractNativeObject, PyExceptionInstanceCheckNode, ReadByteNode) */);
                            } else {
                                s1_ = null;
                            }
                        }
                        if (s1_ != null) {
                            return doNative(s1_, exceptionCast, nativeCheck, s1_.read);
                        }
                        // Native path not applicable; continue with the interop test.
                        break;
                    }
                }
                if (exception instanceof AbstractTruffleException) {
                    AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                    // Interop bit 0b100; after this any AbstractTruffleException that is not
                    // caught by earlier tests takes the fast path.
                    state_ = state_ | 0b100 /* add-state_0 doInterop(Node, AbstractTruffleException) */;
                    stateBits.set(node, state_);
                    return doInterop(node, exceptionCast);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, node, exception);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Stateless singleton for use outside inlined node trees.
         */
        @NeverDefault
        public static ExceptionNodes.GetSuppressContextNode getUncached() {
            return UNCACHED;
        }

        /**
         * The host must reserve three state bits and one Node reference field.
         */
        @NeverDefault
        public static ExceptionNodes.GetSuppressContextNode inline(@RequiredField(bits = 3, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
            return new GetSuppressContextNodeGen.Inlined(target);
        }
    }

    /**
     * Writes the suppress-context flag. The value is a primitive boolean, so there is no None
     * split, and three state bits suffice.
     */
    @GeneratedBy(ExceptionNodes.SetSuppressContextNode.class)
    public static final class SetSuppressContextNodeGen {

        /**
         * The check's 19 state bits are again stored in NativeData rather than in the host.
         */
        private static final InlineSupport.StateField SET_SUPPRESS_CONTEXT_NODE_STATE_UPDATER = InlineSupport.StateField.create(NativeData.lookup_(), "native_state_0_");
        private static final SetSuppressContextNodeGen.Uncached UNCACHED = new SetSuppressContextNodeGen.Uncached();

        @GeneratedBy(ExceptionNodes.SetSuppressContextNode.class)
        @DenyReplace
        private static final class NativeData extends Node implements SpecializationDataNode {

            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node native_check__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node native_check__field2_;
            @CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int native_state_0_;
            /**
             * Byte writer passed to doNative; set before the owning NativeData is published.
             */
            @Node.Child CStructAccess.WriteByteNode write;

            NativeData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        @GeneratedBy(ExceptionNodes.SetSuppressContextNode.class)
        @DenyReplace
        private static final class Uncached extends ExceptionNodes.SetSuppressContextNode {

            @TruffleBoundary
            @Override
            public void execute(Node node, Object exception, boolean suppressContext) {
                if (exception instanceof PBaseException) {
                    PBaseException exceptionCast = (PBaseException)exception;
                    doManaged(exceptionCast, suppressContext);
                    return;
                }
                if (exception instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                    if (PyExceptionInstanceCheckNodeGen.getUncached().execute(node, exceptionCast)) {
                        // Uses the uncached byte writer, so no node is created for one-off calls.
                        doNative(node, exceptionCast, suppressContext, PyExceptionInstanceCheckNodeGen.getUncached(), CStructAccessFactory.WriteByteNodeGen.getUncached());
                        return;
                    }
                }
                if (exception instanceof AbstractTruffleException) {
                    AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                    doInterop(node, exceptionCast, suppressContext);
                    return;
                }
                // Three nulls for node, exception and flag, none of which has a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, node, exception, suppressContext);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(ExceptionNodes.SetSuppressContextNode.class)
        @DenyReplace
        private static final class Inlined extends ExceptionNodes.SetSuppressContextNode {

            /**
             * Bits 0b1 managed, 0b10 native, 0b100 interop, set in the order paths are first seen.
             */
            private final StateField stateBits;
            private final ReferenceField<NativeData> nativeCache;
            private final PyExceptionInstanceCheckNode nativeCheck;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(ExceptionNodes.SetSuppressContextNode.class);
                // Width 3 matches bits = 3 on inline().
                this.stateBits = target.getState(0, 3);
                this.nativeCache = target.getReference(1, NativeData.class);
                this.nativeCheck = PyExceptionInstanceCheckNodeGen.inline(InlineTarget.create(PyExceptionInstanceCheckNode.class, SetSuppressContextNodeGen.SET_SUPPRESS_CONTEXT_NODE_STATE_UPDATER.subUpdater(0, 19), ReferenceField.create(NativeData.lookup_(), "native_check__field1_", Node.class), ReferenceField.create(NativeData.lookup_(), "native_check__field2_", Node.class)));
            }

            @Override
            public void execute(Node node, Object exception, boolean suppressContext) {                int state_ = stateBits.get(node);
                if (state_ != 0 /* is-active */) {
                    if ((state_ & 0b1) != 0 /* is-state_0 doManaged(PBaseException, boolean) */ && exception instanceof PBaseException) {
                        PBaseException exceptionCast = (PBaseException)exception;
                        doManaged(exceptionCast, suppressContext);
                        return;
                    }
                    if ((state_ & 0b10) != 0 /* is-state_0 doNative(Node, PythonAbstractNativeObject, boolean, PyExceptionInstanceCheckNode, WriteByteNode) */ && exception instanceof PythonAbstractNativeObject) {
                        PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                        // Reads the single cache slot; a missing NativeData sends the call to the
                        // slow path.
                        NativeData s1_ = nativeCache.get(node);
                        if (s1_ != null) {
                            if (nativeCheck.execute(s1_, exceptionCast)) {
                                doNative(s1_, exceptionCast, suppressContext, nativeCheck, s1_.write);
                                return;
                            }
                        }
                    }
                    if ((state_ & 0b100) != 0 /* is-state_0 doInterop(Node, AbstractTruffleException, boolean) */ && exception instanceof AbstractTruffleException) {
                        AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                        doInterop(node, exceptionCast, suppressContext);
                        return;
                    }
                }
                // Invalidates compiled code before the state update below.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(node, exception, suppressContext);
                return;
            }

            /**
             * Same ordering as the fast path; the first matching type decides which bit is added.
             */
            private void executeAndSpecialize(Node node, Object exception, boolean suppressContext) {
                int state_ = stateBits.get(node);
                if (exception instanceof PBaseException) {
                    PBaseException exceptionCast = (PBaseException)exception;
                    state_ = state_ | 0b1 /* add-state_0 doManaged(PBaseException, boolean) */;
                    stateBits.set(node, state_);
                    doManaged(exceptionCast, suppressContext);
                    return;
                }
                if (exception instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                    // Loop repeated only when a concurrent compareAndSet wins.
                    while (true) {
                        int count2_ = 0;
                        NativeData s1_ = nativeCache.getVolatile(node);
                        NativeData thisNode_ = s1_;
                        // An existing NativeData that rejects the object blocks creation of
                        // another, since one entry is the limit.
                        if (s1_ != null && !(nativeCheck.execute(s1_, exceptionCast))) {
                            count2_++;
                            s1_ = null;
                        }
                        if (s1_ == null && count2_ < 1) {
                            // Inserted under the host first, then tested, then filled and
                            // published.
                            s1_ = node.insert(new NativeData());
                            if (nativeCheck.execute(s1_, exceptionCast)) {
                                // Writer created only for an accepted object and stored before
                                // publication.
                                CStructAccess.WriteByteNode write__ = s1_.insert(CStructAccessFactory.WriteByteNodeGen.create());
                                Objects.requireNonNull(write__, "Specialization 'doNative(Node, PythonAbstractNativeObject, boolean, PyExceptionInstanceCheckNode, WriteByteNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.write = write__;
                                // Lost race: retry with the NativeData the other thread installed.
                                if (!(nativeCache.compareAndSet(node, thisNode_, s1_))) {
                                    continue;
                                }
                                // Bit 0b10 is recorded after the cache becomes visible.
                                stateBits.set(node, state_ = state_ | 0b10 /* add-state_0 doNative(Node, PythonAbstractNativeObject, boolean, PyExceptionInstanceCheckNode, WriteByteNode) */);
                            } else {
                                // Check failed; the native path is dropped for this object.
                                s1_ = null;
                            }
                        }
                        if (s1_ != null) {
                            doNative(s1_, exceptionCast, suppressContext, nativeCheck, s1_.write);
                            return;
                        }
                        break;
                    }
                }
                // Interop bit 0b100 ORed in; state 0b001 becomes 0b101.
                if (exception instanceof AbstractTruffleException) {
                    AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                    state_ = state_ | 0b100 /* add-state_0 doInterop(Node, AbstractTruffleException, boolean) */;
                    stateBits.set(node, state_);
                    doInterop(node, exceptionCast, suppressContext);
                    return;
                }
                // No match; state unchanged and the inputs are reported.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, node, exception, suppressContext);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Returns the shared instance; never null per NeverDefault.
         */
        @NeverDefault
        public static ExceptionNodes.SetSuppressContextNode getUncached() {
            return UNCACHED;
        }

        /**
         * The host must reserve three state bits and one Node reference field, in that order.
         */
        @NeverDefault
        public static ExceptionNodes.SetSuppressContextNode inline(@RequiredField(bits = 3, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
            return new SetSuppressContextNodeGen.Inlined(target);
        }
    }

    /**
     * Reads the cause. Its structure matches the context getter, with an object reader kept in
     * NativeData for the native path.
     */
    @GeneratedBy(ExceptionNodes.GetCauseNode.class)
    public static final class GetCauseNodeGen {

        /**
         * The check's state lives in NativeData.native_state_0_, 19 bits wide.
         */
        private static final InlineSupport.StateField GET_CAUSE_NODE_STATE_UPDATER = InlineSupport.StateField.create(NativeData.lookup_(), "native_state_0_");
        private static final GetCauseNodeGen.Uncached UNCACHED = new GetCauseNodeGen.Uncached();

        @GeneratedBy(ExceptionNodes.GetCauseNode.class)
        @DenyReplace
        private static final class NativeData extends Node implements SpecializationDataNode {

            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node native_check__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node native_check__field2_;
            @CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int native_state_0_;
            /**
             * Object reader passed to doNative; created once per NativeData after the check
             * accepts the first native object.
             */
            @Node.Child CStructAccess.ReadObjectNode readObject;

            NativeData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        @GeneratedBy(ExceptionNodes.GetCauseNode.class)
        @DenyReplace
        private static final class Uncached extends ExceptionNodes.GetCauseNode {

            @TruffleBoundary
            @Override
            public Object execute(Node node, Object exception) {
                if (exception instanceof PBaseException) {
                    PBaseException exceptionCast = (PBaseException)exception;
                    return doManaged(exceptionCast);
                }
                if (exception instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                    if (PyExceptionInstanceCheckNodeGen.getUncached().execute(node, exceptionCast)) {
                        // The reader comes from CStructAccess.ReadObjectNode.getUncached, the same
                        // shared reader the context getter uses.
                        return doNative(node, exceptionCast, PyExceptionInstanceCheckNodeGen.getUncached(), CStructAccess.ReadObjectNode.getUncached());
                    }
                }
                if (exception instanceof AbstractTruffleException) {
                    AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                    return doInterop(node, exceptionCast);
                }
                // Unmatched input; the two nulls mark the node and exception arguments.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, node, exception);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(ExceptionNodes.GetCauseNode.class)
        @DenyReplace
        private static final class Inlined extends ExceptionNodes.GetCauseNode {

            /**
             * Bits 0b1 managed, 0b10 native, 0b100 interop.
             */
            private final StateField stateBits;
            private final ReferenceField<NativeData> nativeCache;
            private final PyExceptionInstanceCheckNode nativeCheck;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(ExceptionNodes.GetCauseNode.class);
                // Three bits, matching the bits = 3 declared on inline().
                this.stateBits = target.getState(0, 3);
                this.nativeCache = target.getReference(1, NativeData.class);
                // The check is bound to NativeData fields by name, so its state is per NativeData,
                // not per host.
                this.nativeCheck = PyExceptionInstanceCheckNodeGen.inline(InlineTarget.create(PyExceptionInstanceCheckNode.class, GetCauseNodeGen.GET_CAUSE_NODE_STATE_UPDATER.subUpdater(0, 19), ReferenceField.create(NativeData.lookup_(), "native_check__field1_", Node.class), ReferenceField.create(NativeData.lookup_(), "native_check__field2_", Node.class)));
            }

            @Override
            public Object execute(Node node, Object exception) {                int state_ = stateBits.get(node);
                if (state_ != 0 /* is-active */) {
                    if ((state_ & 0b1) != 0 /* is-state_0 doManaged(PBaseException) */ && exception instanceof PBaseException) {
                        PBaseException exceptionCast = (PBaseException)exception;
                        return doManaged(exceptionCast);
                    }
                    if ((state_ & 0b10) != 0 /* is-state_0 doNative(Node, PythonAbstractNativeObject, PyExceptionInstanceCheckNode, ReadObjectNode) */ && exception instanceof PythonAbstractNativeObject) {
                        PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                        // Null is possible if the bit is seen but no NativeData is; the call then
                        // specializes.
                        NativeData s1_ = nativeCache.get(node);
                        if (s1_ != null) {
                            if (nativeCheck.execute(s1_, exceptionCast)) {
                                return doNative(s1_, exceptionCast, nativeCheck, s1_.readObject);
                            }
                        }
                    }
                    if ((state_ & 0b100) != 0 /* is-state_0 doInterop(Node, AbstractTruffleException) */ && exception instanceof AbstractTruffleException) {
                        AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                        return doInterop(node, exceptionCast);
                    }
                }
                // Leave compiled code before changing state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, exception);
            }

            /**
             * Picks the first matching path, records its bit and runs it; from 0b100, a
             * PBaseException yields 0b101.
             */
            private Object executeAndSpecialize(Node node, Object exception) {
                int state_ = stateBits.get(node);
                if (exception instanceof PBaseException) {
                    PBaseException exceptionCast = (PBaseException)exception;
                    state_ = state_ | 0b1 /* add-state_0 doManaged(PBaseException) */;
                    stateBits.set(node, state_);
                    return doManaged(exceptionCast);
                }
                if (exception instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                    // Single-entry cache loop; repeats only on a lost compareAndSet.
                    while (true) {
                        int count1_ = 0;
                        NativeData s1_ = nativeCache.getVolatile(node);
                        NativeData thisNode_ = s1_;
                        // A cached NativeData rejecting this object counts as the one entry, so
                        // none is added.
                        if (s1_ != null && !(nativeCheck.execute(s1_, exceptionCast))) {
                            count1_++;
                            s1_ = null;
                        }
                        if (s1_ == null && count1_ < 1) {
                            // The child is adopted before the check so the check's state has a
                            // home.
                            s1_ = node.insert(new NativeData());
                            if (nativeCheck.execute(s1_, exceptionCast)) {
                                // Reader created only after acceptance and stored before
                                // publication.
                                CStructAccess.ReadObjectNode readObject__ = s1_.insert(CStructAccessFactory.ReadObjectNodeGen.create());
                                Objects.requireNonNull(readObject__, "Specialization 'doNative(Node, PythonAbstractNativeObject, PyExceptionInstanceCheckNode, ReadObjectNode)' cache 'readObject' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.readObject = readObject__;
                                // The slot changed underneath; restart and use the other thread's
                                // value.
                                if (!(nativeCache.compareAndSet(node, thisNode_, s1_))) {
                                    continue;
                                }
                                // The native bit is recorded after publication.
                                stateBits.set(node, state_ = state_ | 0b10 /* add-state_0 doNative(Node, PythonAbstractNativeObject, PyExceptionInstanceCheckNode, ReadObjectNode) */);
                            } else {
                                s1_ = null;
                            }
                        }
                        if (s1_ != null) {
                            return doNative(s1_, exceptionCast, nativeCheck, s1_.readObject);
                        }
                        break;
                    }
                }
                // Interop fallback with bit 0b100.
                if (exception instanceof AbstractTruffleException) {
                    AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                    state_ = state_ | 0b100 /* add-state_0 doInterop(Node, AbstractTruffleException) */;
                    stateBits.set(node, state_);
                    return doInterop(node, exceptionCast);
                }
                // Nothing matched; report the arguments and leave state as it was.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, node, exception);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Shared instance for callers without inlined state.
         */
        @NeverDefault
        public static ExceptionNodes.GetCauseNode getUncached() {
            return UNCACHED;
        }

        /**
         * The host must reserve three state bits and one Node reference field.
         */
        @NeverDefault
        public static ExceptionNodes.GetCauseNode inline(@RequiredField(bits = 3, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
            return new GetCauseNodeGen.Inlined(target);
        }
    }

    /**
     * Sets the cause. The native path needs two writers, one for objects and one for bytes, kept
     * in the same NativeData. Like the context setter, it splits managed calls by whether the
     * cause is None.
     */
    @GeneratedBy(ExceptionNodes.SetCauseNode.class)
    public static final class SetCauseNodeGen {

        /**
         * The check's 19 state bits sit in NativeData.native_state_0_.
         */
        private static final InlineSupport.StateField SET_CAUSE_NODE_STATE_UPDATER = InlineSupport.StateField.create(NativeData.lookup_(), "native_state_0_");
        private static final SetCauseNodeGen.Uncached UNCACHED = new SetCauseNodeGen.Uncached();

        @GeneratedBy(ExceptionNodes.SetCauseNode.class)
        @DenyReplace
        private static final class NativeData extends Node implements SpecializationDataNode {

            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node native_check__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node native_check__field2_;
            @CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int native_state_0_;
            /**
             * Object writer passed to doNative as its first writer.
             */
            @Node.Child CStructAccess.WriteObjectNewRefNode writeObject;
            /**
             * Byte writer passed to doNative as its second writer; it is filled in the same
             * specialization step as writeObject.
             */
            @Node.Child CStructAccess.WriteByteNode writeByte;

            NativeData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        @GeneratedBy(ExceptionNodes.SetCauseNode.class)
        @DenyReplace
        private static final class Uncached extends ExceptionNodes.SetCauseNode {

            @TruffleBoundary
            @Override
            public void execute(Node node, Object exception, Object cause) {
                if (exception instanceof PBaseException) {
                    PBaseException exceptionCast = (PBaseException)exception;
                    // A PNone failing isNone skips this block and is handled by the next test.
                    if (cause instanceof PNone) {
                        PNone causeCast = (PNone)cause;
                        if (PGuards.isNone(causeCast)) {
                            doManaged(exceptionCast, causeCast);
                            return;
                        }
                    }
                    // Non-None causes, including a PNone that is not None, reach the general
                    // managed overload here.
                    if (!(PGuards.isNone(cause))) {
                        doManaged(exceptionCast, cause);
                        return;
                    }
                }
                if (exception instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                    if (PyExceptionInstanceCheckNodeGen.getUncached().execute(node, exceptionCast)) {
                        // Both writers are the shared uncached instances.
                        doNative(node, exceptionCast, cause, PyExceptionInstanceCheckNodeGen.getUncached(), CStructAccessFactory.WriteObjectNewRefNodeGen.getUncached(), CStructAccessFactory.WriteByteNodeGen.getUncached());
                        return;
                    }
                }
                if (exception instanceof AbstractTruffleException) {
                    AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                    doInterop(node, exceptionCast, cause);
                    return;
                }
                // Unmatched input; the three nulls mark node, exception and cause.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, node, exception, cause);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(ExceptionNodes.SetCauseNode.class)
        @DenyReplace
        private static final class Inlined extends ExceptionNodes.SetCauseNode {

            /**
             * Bits 0b1 managed None, 0b10 managed other, 0b100 native, 0b1000 interop.
             */
            private final StateField stateBits;
            private final ReferenceField<NativeData> nativeCache;
            private final PyExceptionInstanceCheckNode nativeCheck;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(ExceptionNodes.SetCauseNode.class);
                // Four bits to match bits = 4 on inline().
                this.stateBits = target.getState(0, 4);
                this.nativeCache = target.getReference(1, NativeData.class);
                this.nativeCheck = PyExceptionInstanceCheckNodeGen.inline(InlineTarget.create(PyExceptionInstanceCheckNode.class, SetCauseNodeGen.SET_CAUSE_NODE_STATE_UPDATER.subUpdater(0, 19), ReferenceField.create(NativeData.lookup_(), "native_check__field1_", Node.class), ReferenceField.create(NativeData.lookup_(), "native_check__field2_", Node.class)));
            }

            @Override
            public void execute(Node node, Object exception, Object cause) {                int state_ = stateBits.get(node);
                if (state_ != 0 /* is-active */) {
                    if ((state_ & 0b11) != 0 /* is-state_0 doManaged(PBaseException, PNone) || doManaged(PBaseException, Object) */ && exception instanceof PBaseException) {
                        PBaseException exceptionCast = (PBaseException)exception;
                        // isNone is still evaluated even when the PNone bit is set.
                        if ((state_ & 0b1) != 0 /* is-state_0 doManaged(PBaseException, PNone) */ && cause instanceof PNone) {
                            PNone causeCast = (PNone)cause;
                            if (PGuards.isNone(causeCast)) {
                                doManaged(exceptionCast, causeCast);
                                return;
                            }
                        }
                        // A None cause reaching this test fails it and drops to specialization.
                        if ((state_ & 0b10) != 0 /* is-state_0 doManaged(PBaseException, Object) */ && !(PGuards.isNone(cause))) {
                            doManaged(exceptionCast, cause);
                            return;
                        }
                    }
                    // Skips both remaining tests when neither the native bit nor the interop bit
                    // is set.
                    if ((state_ & 0b1100) != 0 /* is-state_0 doNative(Node, PythonAbstractNativeObject, Object, PyExceptionInstanceCheckNode, WriteObjectNewRefNode, WriteByteNode) || doInterop(Node, AbstractTruffleException, Object) */) {
                        if ((state_ & 0b100) != 0 /* is-state_0 doNative(Node, PythonAbstractNativeObject, Object, PyExceptionInstanceCheckNode, WriteObjectNewRefNode, WriteByteNode) */ && exception instanceof PythonAbstractNativeObject) {
                            PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                            // Single cached NativeData; the null check guards a bit seen before
                            // the slot.
                            NativeData s2_ = nativeCache.get(node);
                            if (s2_ != null) {
                                if (nativeCheck.execute(s2_, exceptionCast)) {
                                    // Both writers come from the same NativeData, so they were
                                    // published together.
                                    doNative(s2_, exceptionCast, cause, nativeCheck, s2_.writeObject, s2_.writeByte);
                                    return;
                                }
                            }
                        }
                        if ((state_ & 0b1000) != 0 /* is-state_0 doInterop(Node, AbstractTruffleException, Object) */ && exception instanceof AbstractTruffleException) {
                            AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                            doInterop(node, exceptionCast, cause);
                            return;
                        }
                    }
                }
                // Invalidates before the state write in executeAndSpecialize.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(node, exception, cause);
                return;
            }

            /**
             * None causes set 0b1 and others 0b10; a native exception sets 0b100 and a Truffle
             * exception 0b1000. For example, 0b0010 plus a native exception becomes 0b0110.
             */
            private void executeAndSpecialize(Node node, Object exception, Object cause) {
                int state_ = stateBits.get(node);
                if (exception instanceof PBaseException) {
                    PBaseException exceptionCast = (PBaseException)exception;
                    if (cause instanceof PNone) {
                        PNone causeCast = (PNone)cause;
                        if (PGuards.isNone(causeCast)) {
                            state_ = state_ | 0b1 /* add-state_0 doManaged(PBaseException, PNone) */;
                            stateBits.set(node, state_);
                            doManaged(exceptionCast, causeCast);
                            return;
                        }
                    }
                    if (!(PGuards.isNone(cause))) {
                        state_ = state_ | 0b10 /* add-state_0 doManaged(PBaseException, Object) */;
                        stateBits.set(node, state_);
                        doManaged(exceptionCast, cause);
                        return;
                    }
                }
                if (exception instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                    // Loop repeated only when compareAndSet fails.
                    while (true) {
                        int count2_ = 0;
                        NativeData s2_ = nativeCache.getVolatile(node);
                        NativeData thisNode_ = s2_;
                        // One entry allowed: a cached NativeData that rejects this object stops a
                        // second from being built.
                        if (s2_ != null && !(nativeCheck.execute(s2_, exceptionCast))) {
                            count2_++;
                            s2_ = null;
                        }
                        if (s2_ == null && count2_ < 1) {
                            // Adopted under the host so the check can keep its state in it.
                            s2_ = node.insert(new NativeData());
                            if (nativeCheck.execute(s2_, exceptionCast)) {
                                // First writer, created only after the check accepts the object.
                                CStructAccess.WriteObjectNewRefNode writeObject__ = s2_.insert(CStructAccessFactory.WriteObjectNewRefNodeGen.create());
                                Objects.requireNonNull(writeObject__, "Specialization 'doNative(Node, PythonAbstractNativeObject, Object, PyExceptionInstanceCheckNode, WriteObjectNewRefNode, WriteByteNode)' cache 'writeObject' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s2_.writeObject = writeObject__;
                                // Second writer; both are stored before compareAndSet, so a
                                // published NativeData never holds only one of them.
                                CStructAccess.WriteByteNode writeByte__ = s2_.insert(CStructAccessFactory.WriteByteNodeGen.create());
                                Objects.requireNonNull(writeByte__, "Specialization 'doNative(Node, PythonAbstractNativeObject, Object, PyExceptionInstanceCheckNode, WriteObjectNewRefNode, WriteByteNode)' cache 'writeByte' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s2_.writeByte = writeByte__;
                                // Publication step; on failure the loop retries with the value
                                // another thread stored.
                                if (!(nativeCache.compareAndSet(node, thisNode_, s2_))) {
                                    continue;
                                }
                                // Records bit 0b100 after the NativeData is reachable from the
                                // slot.
                                stateBits.set(node, state_ = state_ | 0b100 /* add-state_0 doNative(Node, PythonAbstractNativeObject, Object, PyExceptionInstanceCheckNode, WriteObjectNewRefNode, WriteByteNode) */);
                            } else {
                                // Rejected by the check; go on to the interop test.
                                s2_ = null;
                            }
                        }
                        if (s2_ != null) {
                            doNative(s2_, exceptionCast, cause, nativeCheck, s2_.writeObject, s2_.writeByte);
                            return;
                        }
                        break;
                    }
                }
                if (exception instanceof AbstractTruffleException) {
                    AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                    // Adds bit 0b1000 for any remaining Truffle exception.
                    state_ = state_ | 0b1000 /* add-state_0 doInterop(Node, AbstractTruffleException, Object) */;
                    stateBits.set(node, state_);
                    doInterop(node, exceptionCast, cause);
                    return;
                }
                // Unmatched input; the state is not changed.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, node, exception, cause);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Stateless shared instance.
         */
        @NeverDefault
        public static ExceptionNodes.SetCauseNode getUncached() {
            return UNCACHED;
        }

        /**
         * The host must reserve four state bits and one Node reference field.
         */
        @NeverDefault
        public static ExceptionNodes.SetCauseNode inline(@RequiredField(bits = 4, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
            return new SetCauseNodeGen.Inlined(target);
        }
    }

    /**
     * Returns the args tuple. The managed and interop paths need helpers held in host slots: a
     * PythonObjectFactory shared by both, and a FromJavaStringNode for managed calls. Two
     * condition profiles are packed into the same state field as the path bits.
     */
    @GeneratedBy(ExceptionNodes.GetArgsNode.class)
    public static final class GetArgsNodeGen {

        /**
         * As elsewhere, the check's 19 bits are held in NativeData.native_state_0_.
         */
        private static final InlineSupport.StateField GET_ARGS_NODE_STATE_UPDATER = InlineSupport.StateField.create(NativeData.lookup_(), "native_state_0_");
        private static final GetArgsNodeGen.Uncached UNCACHED = new GetArgsNodeGen.Uncached();

        @GeneratedBy(ExceptionNodes.GetArgsNode.class)
        @DenyReplace
        private static final class NativeData extends Node implements SpecializationDataNode {

            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node native_check__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node native_check__field2_;
            @CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int native_state_0_;
            /**
             * Object reader passed to doNative for native exceptions.
             */
            @Node.Child CStructAccess.ReadObjectNode readObject;

            NativeData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        @GeneratedBy(ExceptionNodes.GetArgsNode.class)
        @DenyReplace
        private static final class Uncached extends ExceptionNodes.GetArgsNode {

            @TruffleBoundary
            @Override
            public PTuple execute(Node node, Object exception) {
                if (exception instanceof PBaseException) {
                    PBaseException exceptionCast = (PBaseException)exception;
                    // The same uncached profile is passed for both profile parameters, one for the
                    // null-args test and one for the message-format test.
                    return doManaged(node, exceptionCast, PythonObjectFactory.getUncached(), InlinedConditionProfile.getUncached(), InlinedConditionProfile.getUncached(), FromJavaStringNode.getUncached());
                }
                if (exception instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                    if (PyExceptionInstanceCheckNodeGen.getUncached().execute(node, exceptionCast)) {
                        // Native objects accepted by the uncached check use the shared uncached
                        // reader.
                        return doNative(node, exceptionCast, PyExceptionInstanceCheckNodeGen.getUncached(), CStructAccess.ReadObjectNode.getUncached());
                    }
                }
                if (exception instanceof AbstractTruffleException) {
                    AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                    // Interop also needs a factory, here the uncached one.
                    return doInterop(node, exceptionCast, PythonObjectFactory.getUncached());
                }
                // No path matched; reported with the exception argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, node, exception);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(ExceptionNodes.GetArgsNode.class)
        @DenyReplace
        private static final class Inlined extends ExceptionNodes.GetArgsNode {

            /**
             * Seven bits: bits 0-2 select paths (0b1 managed, 0b10 native, 0b100 interop), bits
             * 3-4 belong to nullArgsProfile and bits 5-6 to hasMessageFormat.
             */
            private final StateField stateBits;
            /**
             * Shared between doManaged and doInterop; whichever path specializes first creates it,
             * and the other reuses it.
             */
            private final ReferenceField<PythonObjectFactory> factory;
            /**
             * Used only by the managed path; written when that path specializes.
             */
            private final ReferenceField<FromJavaStringNode> fromJavaStringNode;
            /**
             * Inlined profile stored in two bits of stateBits, so it needs no separate field.
             */
            private final InlinedConditionProfile nullArgsProfile;
            /**
             * Second inlined profile, also stored in two bits of stateBits.
             */
            private final InlinedConditionProfile hasMessageFormat;
            /**
             * NativeData slot, the third reference field of the target.
             */
            private final ReferenceField<NativeData> nativeCache;
            private final PyExceptionInstanceCheckNode nativeCheck;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(ExceptionNodes.GetArgsNode.class);
                // Seven bits, equal to bits = 7 on inline(): three for paths plus two for each
                // profile.
                this.stateBits = target.getState(0, 7);
                // Reference index 1 is the factory, index 2 the string node and index 3
                // NativeData; inline() declares three Node reference fields to match.
                this.factory = target.getReference(1, PythonObjectFactory.class);
                this.fromJavaStringNode = target.getReference(2, FromJavaStringNode.class);
                this.nativeCache = target.getReference(3, NativeData.class);
                // nullArgsProfile starts at bit 3 and spans two bits.
                this.nullArgsProfile = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, stateBits.subUpdater(3, 2)));
                // hasMessageFormat starts at bit 5 and spans two bits, ending at bit 6.
                this.hasMessageFormat = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, stateBits.subUpdater(5, 2)));
                this.nativeCheck = PyExceptionInstanceCheckNodeGen.inline(InlineTarget.create(PyExceptionInstanceCheckNode.class, GetArgsNodeGen.GET_ARGS_NODE_STATE_UPDATER.subUpdater(0, 19), ReferenceField.create(NativeData.lookup_(), "native_check__field1_", Node.class), ReferenceField.create(NativeData.lookup_(), "native_check__field2_", Node.class)));
            }

            @Override
            public PTuple execute(Node node, Object exception) {                int state_ = stateBits.get(node);
                if ((state_ & 0b111) != 0 /* is-active */) {
                    if ((state_ & 0b1) != 0 /* is-state_0 doManaged(Node, PBaseException, PythonObjectFactory, InlinedConditionProfile, InlinedConditionProfile, FromJavaStringNode) */ && exception instanceof PBaseException) {
                        PBaseException exceptionCast = (PBaseException)exception;
                        // Both cached helpers are read and null-checked; if either slot is empty,
                        // the call falls through to executeAndSpecialize, which fills it.
                        PythonObjectFactory objectFactoryValue_ = (PythonObjectFactory) factory.get(node);
                        if (objectFactoryValue_ != null) {
                            FromJavaStringNode fromJavaStringNodeValue_ = (FromJavaStringNode) fromJavaStringNode.get(node);
                            if (fromJavaStringNodeValue_ != null) {
                                // Assertion that the host node matches the fields this variant was
                                // built for.
                                assert InlineSupport.validate(node, stateBits, stateBits);
                                return doManaged(node, exceptionCast, objectFactoryValue_, nullArgsProfile, hasMessageFormat, fromJavaStringNodeValue_);
                            }
                        }
                    }
                    if ((state_ & 0b10) != 0 /* is-state_0 doNative(Node, PythonAbstractNativeObject, PyExceptionInstanceCheckNode, ReadObjectNode) */ && exception instanceof PythonAbstractNativeObject) {
                        PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                        NativeData s1_ = nativeCache.get(node);
                        if (s1_ != null) {
                            if (nativeCheck.execute(s1_, exceptionCast)) {
                                return doNative(s1_, exceptionCast, nativeCheck, s1_.readObject);
                            }
                        }
                    }
                    if ((state_ & 0b100) != 0 /* is-state_0 doInterop(Node, AbstractTruffleException, PythonObjectFactory) */ && exception instanceof AbstractTruffleException) {
                        AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                        // Interop needs only the shared factory; a missing factory sends the call
                        // to specialization.
                        PythonObjectFactory objectFactoryValue_ = (PythonObjectFactory) factory.get(node);
                        if (objectFactoryValue_ != null) {
                            return doInterop(node, exceptionCast, objectFactoryValue_);
                        }
                    }
                }
                // Deoptimize before the slow path changes bits and slots.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, exception);
            }

            /**
             * Creates or reuses the helpers, records the path bit and runs the path; the profiles
             * are passed through and keep their own bits.
             */
            private PTuple executeAndSpecialize(Node node, Object exception) {
                int state_ = stateBits.get(node);
                if (exception instanceof PBaseException) {
                    PBaseException exceptionCast = (PBaseException)exception;
                    // Reuses a factory the interop path may already have stored; only an empty
                    // slot leads to a new one being inserted under the host.
                    PythonObjectFactory objectFactoryValue_ = (PythonObjectFactory) factory.get(node);
                    PythonObjectFactory objectFactoryValue__ = null;
                    if (objectFactoryValue_ != null) {
                        objectFactoryValue__ = objectFactoryValue_;
                    } else {
                        objectFactoryValue__ = node.insert(PythonObjectFactory.create());
                        // A null factory would be indistinguishable from the empty slot, so it is
                        // refused.
                        if (objectFactoryValue__ == null) {
                            throw new IllegalStateException("Specialization 'doManaged(Node, PBaseException, PythonObjectFactory, InlinedConditionProfile, InlinedConditionProfile, FromJavaStringNode)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Stores only into a still-empty slot, so an existing factory is never
                    // replaced. The fence orders the factory's initialization before the store
                    // that publishes it.
                    if (((PythonObjectFactory) factory.get(node)) == null) {
                        VarHandle.storeStoreFence();
                        factory.set(node, objectFactoryValue__);
                    }
                    // Unlike the factory, this slot is written each time this branch runs, without
                    // checking for an existing value.
                    FromJavaStringNode fromJavaStringNodeValue_ = (FromJavaStringNode) node.insert(FromJavaStringNode.create());
                    Objects.requireNonNull(fromJavaStringNodeValue_, "Specialization 'doManaged(Node, PBaseException, PythonObjectFactory, InlinedConditionProfile, InlinedConditionProfile, FromJavaStringNode)' cache 'fromJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the new node's initialization before its reference is stored in the
                    // slot.
                    VarHandle.storeStoreFence();
                    fromJavaStringNode.set(node, fromJavaStringNodeValue_);
                    // Bit 0b1 is set after both slots are written, so a fast path seeing it on
                    // this thread also finds both helpers.
                    stateBits.set(node, state_ = state_ | 0b1 /* add-state_0 doManaged(Node, PBaseException, PythonObjectFactory, InlinedConditionProfile, InlinedConditionProfile, FromJavaStringNode) */);
                    assert InlineSupport.validate(node, stateBits, stateBits);
                    return doManaged(node, exceptionCast, objectFactoryValue__, nullArgsProfile, hasMessageFormat, fromJavaStringNodeValue_);
                }
                if (exception instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                    // Single-entry native cache loop, the same as in the other getters; repeats
                    // only on a lost compareAndSet.
                    while (true) {
                        int count1_ = 0;
                        NativeData s1_ = nativeCache.getVolatile(node);
                        NativeData thisNode_ = s1_;
                        // A cached NativeData rejecting this object counts as the one entry.
                        if (s1_ != null && !(nativeCheck.execute(s1_, exceptionCast))) {
                            count1_++;
                            s1_ = null;
                        }
                        if (s1_ == null && count1_ < 1) {
                            // New child adopted under the host before the check runs on it.
                            s1_ = node.insert(new NativeData());
                            if (nativeCheck.execute(s1_, exceptionCast)) {
                                // Reader created after acceptance and stored before publication.
                                CStructAccess.ReadObjectNode readObject__ = s1_.insert(CStructAccessFactory.ReadObjectNodeGen.create());
                                Objects.requireNonNull(readObject__, "Specialization 'doNative(Node, PythonAbstractNativeObject, PyExceptionInstanceCheckNode, ReadObjectNode)' cache 'readObject' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.readObject = readObject__;
                                // Lost race; retry with the other thread's NativeData.
                                if (!(nativeCache.compareAndSet(node, thisNode_, s1_))) {
                                    continue;
                                }
                                // Native bit recorded after the slot is set; the profile bits are
                                // left untouched by the OR.
                                stateBits.set(node, state_ = state_ | 0b10 /* add-state_0 doNative(Node, PythonAbstractNativeObject, PyExceptionInstanceCheckNode, ReadObjectNode) */);
                            } else {
                                s1_ = null;
                            }
                        }
                        if (s1_ != null) {
                            return doNative(s1_, exceptionCast, nativeCheck, s1_.readObject);
                        }
                        break;
                    }
                }
                if (exception instanceof AbstractTruffleException) {
                    AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                    // Same factory handling as the managed branch, with the local names swapped;
                    // both paths end up using one shared factory.
                    PythonObjectFactory objectFactoryValue__ = (PythonObjectFactory) factory.get(node);
                    PythonObjectFactory objectFactoryValue_ = null;
                    if (objectFactoryValue__ != null) {
                        objectFactoryValue_ = objectFactoryValue__;
                    } else {
                        objectFactoryValue_ = node.insert(PythonObjectFactory.create());
                        if (objectFactoryValue_ == null) {
                            throw new IllegalStateException("Specialization 'doInterop(Node, AbstractTruffleException, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Writes the factory only if the slot is still empty, keeping any factory
                    // already shared with the managed path.
                    if (((PythonObjectFactory) factory.get(node)) == null) {
                        VarHandle.storeStoreFence();
                        factory.set(node, objectFactoryValue_);
                    }
                    // Interop bit 0b100; the other bits, including the profile bits, are kept.
                    stateBits.set(node, state_ = state_ | 0b100 /* add-state_0 doInterop(Node, AbstractTruffleException, PythonObjectFactory) */);
                    return doInterop(node, exceptionCast, objectFactoryValue_);
                }
                // No path matched; all seven bits stay as they were.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, node, exception);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Shared stateless instance for callers that hold no inlined state.
         */
        @NeverDefault
        public static ExceptionNodes.GetArgsNode getUncached() {
            return UNCACHED;
        }

        /**
         * The host must reserve seven state bits and three Node reference fields: factory, string
         * node and NativeData, in that order.
         */
        @NeverDefault
        public static ExceptionNodes.GetArgsNode inline(@RequiredField(bits = 7, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
            return new GetArgsNodeGen.Inlined(target);
        }
    }

    /**
     * Stores a new args tuple. args is typed PTuple, so there is no None split and three state
     * bits suffice.
     */
    @GeneratedBy(ExceptionNodes.SetArgsNode.class)
    public static final class SetArgsNodeGen {

        /**
         * The check's 19 state bits live inside NativeData.
         */
        private static final InlineSupport.StateField SET_ARGS_NODE_STATE_UPDATER = InlineSupport.StateField.create(NativeData.lookup_(), "native_state_0_");
        private static final SetArgsNodeGen.Uncached UNCACHED = new SetArgsNodeGen.Uncached();

        @GeneratedBy(ExceptionNodes.SetArgsNode.class)
        @DenyReplace
        private static final class NativeData extends Node implements SpecializationDataNode {

            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node native_check__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node native_check__field2_;
            @CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int native_state_0_;
            /**
             * Object writer passed to doNative together with the tuple.
             */
            @Node.Child CStructAccess.WriteObjectNewRefNode writeObject;

            NativeData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        @GeneratedBy(ExceptionNodes.SetArgsNode.class)
        @DenyReplace
        private static final class Uncached extends ExceptionNodes.SetArgsNode {

            @TruffleBoundary
            @Override
            public void execute(Node node, Object exception, PTuple args) {
                if (exception instanceof PBaseException) {
                    PBaseException exceptionCast = (PBaseException)exception;
                    doManaged(exceptionCast, args);
                    return;
                }
                if (exception instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                    if (PyExceptionInstanceCheckNodeGen.getUncached().execute(node, exceptionCast)) {
                        // Uses the uncached check and the uncached object writer.
                        doNative(node, exceptionCast, args, PyExceptionInstanceCheckNodeGen.getUncached(), CStructAccessFactory.WriteObjectNewRefNodeGen.getUncached());
                        return;
                    }
                }
                if (exception instanceof AbstractTruffleException) {
                    AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                    doInterop(node, exceptionCast, args);
                    return;
                }
                // Unmatched input; three nulls for node, exception and args.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, node, exception, args);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(ExceptionNodes.SetArgsNode.class)
        @DenyReplace
        private static final class Inlined extends ExceptionNodes.SetArgsNode {

            /**
             * Bits 0b1 managed, 0b10 native, 0b100 interop.
             */
            private final StateField stateBits;
            private final ReferenceField<NativeData> nativeCache;
            private final PyExceptionInstanceCheckNode nativeCheck;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(ExceptionNodes.SetArgsNode.class);
                // Three bits, matching inline().
                this.stateBits = target.getState(0, 3);
                this.nativeCache = target.getReference(1, NativeData.class);
                this.nativeCheck = PyExceptionInstanceCheckNodeGen.inline(InlineTarget.create(PyExceptionInstanceCheckNode.class, SetArgsNodeGen.SET_ARGS_NODE_STATE_UPDATER.subUpdater(0, 19), ReferenceField.create(NativeData.lookup_(), "native_check__field1_", Node.class), ReferenceField.create(NativeData.lookup_(), "native_check__field2_", Node.class)));
            }

            @Override
            public void execute(Node node, Object exception, PTuple args) {                int state_ = stateBits.get(node);
                if (state_ != 0 /* is-active */) {
                    if ((state_ & 0b1) != 0 /* is-state_0 doManaged(PBaseException, PTuple) */ && exception instanceof PBaseException) {
                        PBaseException exceptionCast = (PBaseException)exception;
                        doManaged(exceptionCast, args);
                        return;
                    }
                    if ((state_ & 0b10) != 0 /* is-state_0 doNative(Node, PythonAbstractNativeObject, PTuple, PyExceptionInstanceCheckNode, WriteObjectNewRefNode) */ && exception instanceof PythonAbstractNativeObject) {
                        PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                        // NativeData may still be null; the null check then sends the call to the
                        // slow path.
                        NativeData s1_ = nativeCache.get(node);
                        if (s1_ != null) {
                            if (nativeCheck.execute(s1_, exceptionCast)) {
                                doNative(s1_, exceptionCast, args, nativeCheck, s1_.writeObject);
                                return;
                            }
                        }
                    }
                    if ((state_ & 0b100) != 0 /* is-state_0 doInterop(Node, AbstractTruffleException, PTuple) */ && exception instanceof AbstractTruffleException) {
                        AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                        doInterop(node, exceptionCast, args);
                        return;
                    }
                }
                // Deoptimize before the state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(node, exception, args);
                return;
            }

            /**
             * Adds the bit of the first matching path; from 0b001, a Truffle exception gives
             * 0b101.
             */
            private void executeAndSpecialize(Node node, Object exception, PTuple args) {
                int state_ = stateBits.get(node);
                if (exception instanceof PBaseException) {
                    PBaseException exceptionCast = (PBaseException)exception;
                    state_ = state_ | 0b1 /* add-state_0 doManaged(PBaseException, PTuple) */;
                    stateBits.set(node, state_);
                    doManaged(exceptionCast, args);
                    return;
                }
                if (exception instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                    // Loop repeated only after a failed compareAndSet.
                    while (true) {
                        int count1_ = 0;
                        NativeData s1_ = nativeCache.getVolatile(node);
                        NativeData thisNode_ = s1_;
                        // An existing NativeData that rejects the object uses up the single entry.
                        if (s1_ != null && !(nativeCheck.execute(s1_, exceptionCast))) {
                            count1_++;
                            s1_ = null;
                        }
                        if (s1_ == null && count1_ < 1) {
                            // Adopt the new child first so its check can specialize inside it.
                            s1_ = node.insert(new NativeData());
                            if (nativeCheck.execute(s1_, exceptionCast)) {
                                // Writer created only for an accepted object.
                                CStructAccess.WriteObjectNewRefNode writeObject__ = s1_.insert(CStructAccessFactory.WriteObjectNewRefNodeGen.create());
                                Objects.requireNonNull(writeObject__, "Specialization 'doNative(Node, PythonAbstractNativeObject, PTuple, PyExceptionInstanceCheckNode, WriteObjectNewRefNode)' cache 'writeObject' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.writeObject = writeObject__;
                                // Publish, or retry if another thread changed the slot first.
                                if (!(nativeCache.compareAndSet(node, thisNode_, s1_))) {
                                    continue;
                                }
                                // Native bit set after publication.
                                stateBits.set(node, state_ = state_ | 0b10 /* add-state_0 doNative(Node, PythonAbstractNativeObject, PTuple, PyExceptionInstanceCheckNode, WriteObjectNewRefNode) */);
                            } else {
                                // Check failed; the interop test follows.
                                s1_ = null;
                            }
                        }
                        if (s1_ != null) {
                            doNative(s1_, exceptionCast, args, nativeCheck, s1_.writeObject);
                            return;
                        }
                        break;
                    }
                }
                if (exception instanceof AbstractTruffleException) {
                    AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                    // Interop bit 0b100 for remaining Truffle exceptions.
                    state_ = state_ | 0b100 /* add-state_0 doInterop(Node, AbstractTruffleException, PTuple) */;
                    stateBits.set(node, state_);
                    doInterop(node, exceptionCast, args);
                    return;
                }
                // No match; the state is not changed.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, node, exception, args);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Shared instance; never null.
         */
        @NeverDefault
        public static ExceptionNodes.SetArgsNode getUncached() {
            return UNCACHED;
        }

        /**
         * The host must reserve three state bits and one Node reference field.
         */
        @NeverDefault
        public static ExceptionNodes.SetArgsNode inline(@RequiredField(bits = 3, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
            return new SetArgsNodeGen.Inlined(target);
        }
    }

    /**
     * Returns the traceback. The managed path passes the exception to an inlined
     * MaterializeLazyTracebackNode, and other Truffle exceptions go to doForeign, which takes only
     * the exception.
     */
    @GeneratedBy(ExceptionNodes.GetTracebackNode.class)
    public static final class GetTracebackNodeGen {

        /**
         * NativeData again holds the check's 19 state bits.
         */
        private static final InlineSupport.StateField GET_TRACEBACK_NODE_STATE_UPDATER = InlineSupport.StateField.create(NativeData.lookup_(), "native_state_0_");
        private static final GetTracebackNodeGen.Uncached UNCACHED = new GetTracebackNodeGen.Uncached();

        @GeneratedBy(ExceptionNodes.GetTracebackNode.class)
        @DenyReplace
        private static final class NativeData extends Node implements SpecializationDataNode {

            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node native_check__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node native_check__field2_;
            @CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int native_state_0_;
            /**
             * Object reader passed to doNative for native exceptions.
             */
            @Node.Child CStructAccess.ReadObjectNode readObject;

            NativeData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        @GeneratedBy(ExceptionNodes.GetTracebackNode.class)
        @DenyReplace
        private static final class Uncached extends ExceptionNodes.GetTracebackNode {

            @TruffleBoundary
            @Override
            public Object execute(Node node, Object exception) {
                if (exception instanceof PBaseException) {
                    PBaseException exceptionCast = (PBaseException)exception;
                    // The uncached materializer is passed together with node.
                    return doManaged(node, exceptionCast, MaterializeLazyTracebackNodeGen.getUncached());
                }
                if (exception instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                    if (PyExceptionInstanceCheckNodeGen.getUncached().execute(node, exceptionCast)) {
                        return doNative(node, exceptionCast, PyExceptionInstanceCheckNodeGen.getUncached(), CStructAccess.ReadObjectNode.getUncached());
                    }
                }
                if (exception instanceof AbstractTruffleException) {
                    AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                    // doForeign takes only the exception, so neither node nor a helper is passed.
                    return doForeign(exceptionCast);
                }
                // Unmatched input; reported with the exception argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, node, exception);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(ExceptionNodes.GetTracebackNode.class)
        @DenyReplace
        private static final class Inlined extends ExceptionNodes.GetTracebackNode {

            /**
             * Five bits: bits 0-2 for the three paths, bits 3-4 for the materialization node.
             */
            private final StateField stateBits;
            /**
             * Reference slot lent to the inlined materialization node; it is distinct from the
             * NativeData slot.
             */
            private final ReferenceField<Node> materializeLazyTracebackNodeRef;
            /**
             * Inlined node whose state is split between two bits of stateBits and the reference
             * slot above.
             */
            private final MaterializeLazyTracebackNode materializeLazyTracebackNode;
            private final ReferenceField<NativeData> nativeCache;
            private final PyExceptionInstanceCheckNode nativeCheck;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(ExceptionNodes.GetTracebackNode.class);
                // Five bits, equal to bits = 5 on inline().
                this.stateBits = target.getState(0, 5);
                // Reference index 1 goes to the materialization node and index 2 to NativeData,
                // matching the two reference fields declared on inline().
                this.materializeLazyTracebackNodeRef = target.getReference(1, Node.class);
                this.nativeCache = target.getReference(2, NativeData.class);
                // The materializer's state starts at bit 3 and spans two bits.
                this.materializeLazyTracebackNode = MaterializeLazyTracebackNodeGen.inline(InlineTarget.create(MaterializeLazyTracebackNode.class, stateBits.subUpdater(3, 2), materializeLazyTracebackNodeRef));
                this.nativeCheck = PyExceptionInstanceCheckNodeGen.inline(InlineTarget.create(PyExceptionInstanceCheckNode.class, GetTracebackNodeGen.GET_TRACEBACK_NODE_STATE_UPDATER.subUpdater(0, 19), ReferenceField.create(NativeData.lookup_(), "native_check__field1_", Node.class), ReferenceField.create(NativeData.lookup_(), "native_check__field2_", Node.class)));
            }

            @Override
            public Object execute(Node node, Object exception) {                int state_ = stateBits.get(node);
                if ((state_ & 0b111) != 0 /* is-active */) {
                    if ((state_ & 0b1) != 0 /* is-state_0 doManaged(Node, PBaseException, MaterializeLazyTracebackNode) */ && exception instanceof PBaseException) {
                        PBaseException exceptionCast = (PBaseException)exception;
                        // Assertion that node carries the state and reference fields this
                        // materializer was bound to.
                        assert InlineSupport.validate(node, stateBits, materializeLazyTracebackNodeRef);
                        return doManaged(node, exceptionCast, materializeLazyTracebackNode);
                    }
                    if ((state_ & 0b10) != 0 /* is-state_0 doNative(Node, PythonAbstractNativeObject, PyExceptionInstanceCheckNode, ReadObjectNode) */ && exception instanceof PythonAbstractNativeObject) {
                        PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                        // Single NativeData slot; null sends the call to specialization.
                        NativeData s2_ = nativeCache.get(node);
                        if (s2_ != null) {
                            if (nativeCheck.execute(s2_, exceptionCast)) {
                                return doNative(s2_, exceptionCast, nativeCheck, s2_.readObject);
                            }
                        }
                    }
                    // Foreign path needs no cached helpers, so it runs as soon as its bit and type
                    // test pass.
                    if ((state_ & 0b100) != 0 /* is-state_0 doForeign(AbstractTruffleException) */ && exception instanceof AbstractTruffleException) {
                        AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                        return doForeign(exceptionCast);
                    }
                }
                // Deoptimize before the slow path updates bits.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, exception);
            }

            /**
             * Records the first matching path's bit and runs it; the materializer bits are kept by
             * the OR.
             */
            private Object executeAndSpecialize(Node node, Object exception) {
                int state_ = stateBits.get(node);
                if (exception instanceof PBaseException) {
                    PBaseException exceptionCast = (PBaseException)exception;
                    // Managed bit 0b1; no helper creation is needed because the materializer is
                    // inlined.
                    state_ = state_ | 0b1 /* add-state_0 doManaged(Node, PBaseException, MaterializeLazyTracebackNode) */;
                    stateBits.set(node, state_);
                    assert InlineSupport.validate(node, stateBits, materializeLazyTracebackNodeRef);
                    return doManaged(node, exceptionCast, materializeLazyTracebackNode);
                }
                if (exception instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                    // Single-entry cache loop; repeats only on a lost compareAndSet.
                    while (true) {
                        int count2_ = 0;
                        NativeData s2_ = nativeCache.getVolatile(node);
                        NativeData thisNode_ = s2_;
                        // A cached NativeData that rejects this object counts as the one allowed
                        // entry.
                        if (s2_ != null && !(nativeCheck.execute(s2_, exceptionCast))) {
                            count2_++;
                            s2_ = null;
                        }
                        if (s2_ == null && count2_ < 1) {
                            // New NativeData adopted under the host before its check runs.
                            s2_ = node.insert(new NativeData());
                            if (nativeCheck.execute(s2_, exceptionCast)) {
                                // Reader created after acceptance and stored before publication.
                                CStructAccess.ReadObjectNode readObject__ = s2_.insert(CStructAccessFactory.ReadObjectNodeGen.create());
                                Objects.requireNonNull(readObject__, "Specialization 'doNative(Node, PythonAbstractNativeObject, PyExceptionInstanceCheckNode, ReadObjectNode)' cache 'readObject' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s2_.readObject = readObject__;
                                // Another thread won; retry against its NativeData.
                                if (!(nativeCache.compareAndSet(node, thisNode_, s2_))) {
                                    continue;
                                }
                                // Native bit recorded once the slot holds the NativeData.
                                stateBits.set(node, state_ = state_ | 0b10 /* add-state_0 doNative(Node, PythonAbstractNativeObject, PyExceptionInstanceCheckNode, ReadObjectNode) */);
                            } else {
                                // Rejected by the check; the foreign test follows.
                                s2_ = null;
                            }
                        }
                        if (s2_ != null) {
                            return doNative(s2_, exceptionCast, nativeCheck, s2_.readObject);
                        }
                        break;
                    }
                }
                if (exception instanceof AbstractTruffleException) {
                    AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                    // Foreign bit 0b100 for the remaining Truffle exceptions.
                    state_ = state_ | 0b100 /* add-state_0 doForeign(AbstractTruffleException) */;
                    stateBits.set(node, state_);
                    return doForeign(exceptionCast);
                }
                // No match; state and slots unchanged.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, node, exception);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Shared instance for callers without inlined state.
         */
        @NeverDefault
        public static ExceptionNodes.GetTracebackNode getUncached() {
            return UNCACHED;
        }

        /**
         * The host must reserve five state bits and two Node reference fields, the materializer's
         * slot first.
         */
        @NeverDefault
        public static ExceptionNodes.GetTracebackNode inline(@RequiredField(bits = 5, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
            return new GetTracebackNodeGen.Inlined(target);
        }
    }

    /**
     * Replaces the traceback. Managed exceptions accept only a PNone or a PTraceback value, each
     * with its own bit; with any other value, a managed exception falls through to the native and
     * interop tests.
     */
    @GeneratedBy(ExceptionNodes.SetTracebackNode.class)
    public static final class SetTracebackNodeGen {

        /**
         * The check's 19 state bits are held in NativeData.native_state_0_.
         */
        private static final InlineSupport.StateField SET_TRACEBACK_NODE_STATE_UPDATER = InlineSupport.StateField.create(NativeData.lookup_(), "native_state_0_");
        private static final SetTracebackNodeGen.Uncached UNCACHED = new SetTracebackNodeGen.Uncached();

        @GeneratedBy(ExceptionNodes.SetTracebackNode.class)
        @DenyReplace
        private static final class NativeData extends Node implements SpecializationDataNode {

            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node native_check__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node native_check__field2_;
            @CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int native_state_0_;
            /**
             * Object writer passed to doNative together with the traceback.
             */
            @Node.Child CStructAccess.WriteObjectNewRefNode writeObject;

            NativeData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        @GeneratedBy(ExceptionNodes.SetTracebackNode.class)
        @DenyReplace
        private static final class Uncached extends ExceptionNodes.SetTracebackNode {

            @TruffleBoundary
            @Override
            public void execute(Node node, Object exception, Object traceback) {
                if (exception instanceof PBaseException) {
                    PBaseException exceptionCast = (PBaseException)exception;
                    // Unlike the context and cause setters, any PNone is accepted here without an
                    // isNone test.
                    if (traceback instanceof PNone) {
                        PNone tracebackCast = (PNone)traceback;
                        doManaged(exceptionCast, tracebackCast);
                        return;
                    }
                    // A PTraceback value selects the second managed overload.
                    if (traceback instanceof PTraceback) {
                        PTraceback tracebackCast = (PTraceback)traceback;
                        doManaged(exceptionCast, tracebackCast);
                        return;
                    }
                }
                if (exception instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                    if (PyExceptionInstanceCheckNodeGen.getUncached().execute(node, exceptionCast)) {
                        // Uses the uncached check and the uncached writer.
                        doNative(node, exceptionCast, traceback, PyExceptionInstanceCheckNodeGen.getUncached(), CStructAccessFactory.WriteObjectNewRefNodeGen.getUncached());
                        return;
                    }
                }
                if (exception instanceof AbstractTruffleException) {
                    AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                    doInterop(node, exceptionCast, traceback);
                    return;
                }
                // Reached, for instance, by a managed exception whose traceback is neither PNone
                // nor PTraceback, when no later test matches either.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, node, exception, traceback);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(ExceptionNodes.SetTracebackNode.class)
        @DenyReplace
        private static final class Inlined extends ExceptionNodes.SetTracebackNode {

            /**
             * Four bits: 0b1 managed PNone, 0b10 managed PTraceback, 0b100 native, 0b1000 interop.
             */
            private final StateField stateBits;
            private final ReferenceField<NativeData> nativeCache;
            private final PyExceptionInstanceCheckNode nativeCheck;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(ExceptionNodes.SetTracebackNode.class);
                // Four bits, matching bits = 4 on inline().
                this.stateBits = target.getState(0, 4);
                this.nativeCache = target.getReference(1, NativeData.class);
                this.nativeCheck = PyExceptionInstanceCheckNodeGen.inline(InlineTarget.create(PyExceptionInstanceCheckNode.class, SetTracebackNodeGen.SET_TRACEBACK_NODE_STATE_UPDATER.subUpdater(0, 19), ReferenceField.create(NativeData.lookup_(), "native_check__field1_", Node.class), ReferenceField.create(NativeData.lookup_(), "native_check__field2_", Node.class)));
            }

            @Override
            public void execute(Node node, Object exception, Object traceback) {                int state_ = stateBits.get(node);
                if (state_ != 0 /* is-active */) {
                    if ((state_ & 0b11) != 0 /* is-state_0 doManaged(PBaseException, PNone) || doManaged(PBaseException, PTraceback) */ && exception instanceof PBaseException) {
                        PBaseException exceptionCast = (PBaseException)exception;
                        // No run-time guard besides the type, unlike the None check in the other
                        // setters.
                        if ((state_ & 0b1) != 0 /* is-state_0 doManaged(PBaseException, PNone) */ && traceback instanceof PNone) {
                            PNone tracebackCast = (PNone)traceback;
                            doManaged(exceptionCast, tracebackCast);
                            return;
                        }
                        // Only PTraceback values take this bit.
                        if ((state_ & 0b10) != 0 /* is-state_0 doManaged(PBaseException, PTraceback) */ && traceback instanceof PTraceback) {
                            PTraceback tracebackCast = (PTraceback)traceback;
                            doManaged(exceptionCast, tracebackCast);
                            return;
                        }
                    }
                    // Skips both remaining tests when neither non-managed bit is set.
                    if ((state_ & 0b1100) != 0 /* is-state_0 doNative(Node, PythonAbstractNativeObject, Object, PyExceptionInstanceCheckNode, WriteObjectNewRefNode) || doInterop(Node, AbstractTruffleException, Object) */) {
                        if ((state_ & 0b100) != 0 /* is-state_0 doNative(Node, PythonAbstractNativeObject, Object, PyExceptionInstanceCheckNode, WriteObjectNewRefNode) */ && exception instanceof PythonAbstractNativeObject) {
                            PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                            // Single NativeData slot; a null value leads to specialization.
                            NativeData s4_ = nativeCache.get(node);
                            if (s4_ != null) {
                                if (nativeCheck.execute(s4_, exceptionCast)) {
                                    doNative(s4_, exceptionCast, traceback, nativeCheck, s4_.writeObject);
                                    return;
                                }
                            }
                        }
                        if ((state_ & 0b1000) != 0 /* is-state_0 doInterop(Node, AbstractTruffleException, Object) */ && exception instanceof AbstractTruffleException) {
                            AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                            doInterop(node, exceptionCast, traceback);
                            return;
                        }
                    }
                }
                // Deoptimize before the state update.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(node, exception, traceback);
                return;
            }

            /**
             * The traceback's type picks between bits 0b1 and 0b10 for managed exceptions; for
             * example, state 0b0001 plus a PTraceback becomes 0b0011.
             */
            private void executeAndSpecialize(Node node, Object exception, Object traceback) {
                int state_ = stateBits.get(node);
                if (exception instanceof PBaseException) {
                    PBaseException exceptionCast = (PBaseException)exception;
                    // Any PNone sets bit 0b1.
                    if (traceback instanceof PNone) {
                        PNone tracebackCast = (PNone)traceback;
                        state_ = state_ | 0b1 /* add-state_0 doManaged(PBaseException, PNone) */;
                        stateBits.set(node, state_);
                        doManaged(exceptionCast, tracebackCast);
                        return;
                    }
                    // PTraceback sets bit 0b10; other traceback values skip both managed branches.
                    if (traceback instanceof PTraceback) {
                        PTraceback tracebackCast = (PTraceback)traceback;
                        state_ = state_ | 0b10 /* add-state_0 doManaged(PBaseException, PTraceback) */;
                        stateBits.set(node, state_);
                        doManaged(exceptionCast, tracebackCast);
                        return;
                    }
                }
                if (exception instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject exceptionCast = (PythonAbstractNativeObject)exception;
                    // Retry loop used only when a concurrent compareAndSet wins.
                    while (true) {
                        int count4_ = 0;
                        NativeData s4_ = nativeCache.getVolatile(node);
                        NativeData thisNode_ = s4_;
                        // An existing NativeData rejecting this object counts as the single entry,
                        // so none is added.
                        if (s4_ != null && !(nativeCheck.execute(s4_, exceptionCast))) {
                            count4_++;
                            s4_ = null;
                        }
                        if (s4_ == null && count4_ < 1) {
                            // Adopted under the host before its check runs.
                            s4_ = node.insert(new NativeData());
                            if (nativeCheck.execute(s4_, exceptionCast)) {
                                // Writer created only for an accepted object and stored before
                                // publication.
                                CStructAccess.WriteObjectNewRefNode writeObject__ = s4_.insert(CStructAccessFactory.WriteObjectNewRefNodeGen.create());
                                Objects.requireNonNull(writeObject__, "Specialization 'doNative(Node, PythonAbstractNativeObject, Object, PyExceptionInstanceCheckNode, WriteObjectNewRefNode)' cache 'writeObject' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s4_.writeObject = writeObject__;
                                // Lost race; reload the slot and test the stored NativeData.
                                if (!(nativeCache.compareAndSet(node, thisNode_, s4_))) {
                                    continue;
                                }
                                // Native bit 0b100 recorded after publication.
                                stateBits.set(node, state_ = state_ | 0b100 /* add-state_0 doNative(Node, PythonAbstractNativeObject, Object, PyExceptionInstanceCheckNode, WriteObjectNewRefNode) */);
                            } else {
                                // Rejected by the check; continue with the interop test.
                                s4_ = null;
                            }
                        }
                        if (s4_ != null) {
                            doNative(s4_, exceptionCast, traceback, nativeCheck, s4_.writeObject);
                            return;
                        }
                        break;
                    }
                }
                if (exception instanceof AbstractTruffleException) {
                    AbstractTruffleException exceptionCast = (AbstractTruffleException)exception;
                    // Interop bit 0b1000; any traceback value is forwarded unchanged.
                    state_ = state_ | 0b1000 /* add-state_0 doInterop(Node, AbstractTruffleException, Object) */;
                    stateBits.set(node, state_);
                    doInterop(node, exceptionCast, traceback);
                    return;
                }
                // No path matched; the state is left as it was.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, node, exception, traceback);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Returns the shared stateless instance.
         */
        @NeverDefault
        public static ExceptionNodes.SetTracebackNode getUncached() {
            return UNCACHED;
        }

        /**
         * The host must reserve four state bits and one Node reference field, in that order.
         */
        @NeverDefault
        public static ExceptionNodes.SetTracebackNode inline(@RequiredField(bits = 4, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
            return new SetTracebackNodeGen.Inlined(target);
        }
    }
}
