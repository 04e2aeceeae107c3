/*
 * Builds the Truffle nodes behind the Python lock methods: acquiring, entering, releasing,
 * exiting, testing whether a lock is held, and producing a repr. Each nested factory is a single
 * shared instance that hands out fresh nodes, and getFactories lists all seven so they can be
 * registered together. Each node keeps an int bitmask of the specializations it has already taken.
 * A call first tries the branches whose bits are set; on a miss it drops to the interpreter, runs
 * the guards in a fixed order, sets the bit of the first that matches and runs it. Helper child
 * nodes (a GIL node, a nested acquire node, a string formatter) are created on first use and
 * published after a store-store fence, and the acquire and enter nodes hand their work to an
 * AcquireLockNode child.
 */
package com.oracle.graal.python.builtins.objects.thread;

import com.oracle.graal.python.builtins.objects.str.StringUtils.SimpleTruffleStringFormatNode;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.builtins.objects.thread.LockBuiltins.AcquireLockLockNode;
import com.oracle.graal.python.builtins.objects.thread.LockBuiltins.AcquireLockNode;
import com.oracle.graal.python.builtins.objects.thread.LockBuiltins.EnterLockNode;
import com.oracle.graal.python.builtins.objects.thread.LockBuiltins.ExitLockNode;
import com.oracle.graal.python.builtins.objects.thread.LockBuiltins.IsLockedLockNode;
import com.oracle.graal.python.builtins.objects.thread.LockBuiltins.ReleaseLockNode;
import com.oracle.graal.python.builtins.objects.thread.LockBuiltins.ReprLockNode;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds only static nested factories and is never instantiated. The acquire and release factories
 * are public; the enter, exit, is-locked and repr factories are package-private and can only be
 * reached through getFactories or from this package.
 */
@GeneratedBy(LockBuiltins.class)
public final class LockBuiltinsFactory {

    /**
     * Returns the factories in a fixed order: acquire, acquire-lock, enter, release, exit,
     * is-locked, repr. The raw NodeFactory array lets one list hold factories for different node
     * types, and Arrays.asList over it gives a fixed-size list, so callers cannot add or remove
     * entries.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{AcquireLockNodeFactory.getInstance(),
                AcquireLockLockNodeFactory.getInstance(), EnterLockNodeFactory.getInstance(),
                ReleaseLockNodeFactory.getInstance(), ExitLockNodeFactory.getInstance(),
                IsLockedLockNodeFactory.getInstance(), ReprLockNodeFactory.getInstance()});
    }

    /**
     * Factory for AcquireLockNode, whose callers pass three already evaluated values (lock,
     * blocking flag, timeout) instead of the node reading its own arguments, so the create
     * signature is empty.
     */
    @GeneratedBy(LockBuiltins.AcquireLockNode.class)
    public static final class AcquireLockNodeFactory implements NodeFactory<AcquireLockNode> {

        /**
         * The only instance; the private constructor below stops any other from being made, so
         * getInstance always returns this object.
         */
        private static final AcquireLockNodeFactory ACQUIRE_LOCK_NODE_FACTORY_INSTANCE = new AcquireLockNodeFactory();

        private AcquireLockNodeFactory() {
        }

        @Override
        public Class<AcquireLockNode> getNodeClass() {
            return AcquireLockNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three slots, one for each value the node is executed with: lock, blocking flag and
            // timeout.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single create signature with no parameters, which matches createNode accepting
            // only an empty argument array.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public AcquireLockNode createNode(Object... arguments) {
            // Only an empty argument array is accepted; any other length, even a single null, is
            // rejected with IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<AcquireLockNode> getInstance() {
            return ACQUIRE_LOCK_NODE_FACTORY_INSTANCE;
        }

        /**
         * Returns a new, unspecialized node on every call, with its state mask at zero.
         * AcquireLockLockNodeGen and EnterLockNodeGen call this to build their child node and
         * still null-check the result before storing it.
         */
        @NeverDefault
        public static AcquireLockNode create() {
            return new AcquireLockNodeGen();
        }

        @GeneratedBy(LockBuiltins.AcquireLockNode.class)
        public static final class AcquireLockNodeGen extends AcquireLockNode {

            /**
             * Bitmask of specializations taken so far; zero means the node has never run. Because
             * it is CompilationFinal, compiled code treats it as a constant, so every change to it
             * is preceded by transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * One GilNode shared by the four branches that need it, the three acBlocking branches
             * and acTimeOut. It stays null until the first of them is specialized, and whichever
             * branch comes later reuses it.
             */
            @Node.Child private GilNode gil;

            private AcquireLockNodeGen() {
            }

            /**
             * Fast path. A lock is matched only after the blocking flag has proved to be a Boolean
             * and the timeout a Double. Values of any other type skip every branch and reach
             * executeAndSpecialize, which then throws.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object lockArgumentValue_,
                            Object blockingArgumentValue_, Object timeoutArgumentValue_) {
                // The field is read once, so every test in this call sees the same mask even if
                // another thread specializes the node at the same moment.
                int state_0 = state_0_;
                // A mask of zero means nothing has been specialized, so the call goes straight to
                // specialization.
                if (state_0 != 0 /* is-active */ && blockingArgumentValue_ instanceof Boolean) {
                    boolean blockingArgumentValue = (boolean) blockingArgumentValue_;
                    if (timeoutArgumentValue_ instanceof Double) {
                        double timeoutArgumentValue = (double) timeoutArgumentValue_;
                        // Bit 0 is a non-blocking attempt on a PLock. The guard is re-evaluated on
                        // every call: the bit only records that this branch was taken once, not
                        // that the current arguments fit it.
                        if ((state_0 & 0b1) != 0 /* is-state_0 nonBlocking(PLock, boolean, double) */ && lockArgumentValue_ instanceof PLock) {
                            PLock lockArgumentValue = (PLock) lockArgumentValue_;
                            // A non-blocking branch needs only invalidArgs to be false and
                            // blocking to be false. The timeout is passed through unchanged
                            // whatever its value.
                            if (!((invalidArgs(blockingArgumentValue, timeoutArgumentValue))) && (!blockingArgumentValue)) {
                                return AcquireLockNode.nonBlocking(lockArgumentValue, blockingArgumentValue, timeoutArgumentValue);
                            }
                        }
                        // Bits 1 and 2 repeat the non-blocking guard for PRLock and PSemLock. Each
                        // lock class has its own bit, so a node that has only seen PLock calls
                        // still goes through specialization when a PRLock arrives.
                        if ((state_0 & 0b10) != 0 /* is-state_0 nonBlocking(PRLock, boolean, double) */ && lockArgumentValue_ instanceof PRLock) {
                            PRLock lockArgumentValue1 = (PRLock) lockArgumentValue_;
                            if (!((invalidArgs(blockingArgumentValue, timeoutArgumentValue))) && (!blockingArgumentValue)) {
                                return AcquireLockNode.nonBlocking(lockArgumentValue1, blockingArgumentValue, timeoutArgumentValue);
                            }
                        }
                        if ((state_0 & 0b100) != 0 /* is-state_0 nonBlocking(PSemLock, boolean, double) */ && lockArgumentValue_ instanceof PSemLock) {
                            PSemLock lockArgumentValue2 = (PSemLock) lockArgumentValue_;
                            if (!((invalidArgs(blockingArgumentValue, timeoutArgumentValue))) && (!blockingArgumentValue)) {
                                return AcquireLockNode.nonBlocking(lockArgumentValue2, blockingArgumentValue, timeoutArgumentValue);
                            }
                        }
                        // Bits 3 to 5 are an unbounded blocking wait. They are chosen only when
                        // blocking is true and the timeout is exactly -1.0; any other timeout with
                        // blocking true falls to acTimeOut below.
                        if ((state_0 & 0b1000) != 0 /* is-state_0 acBlocking(PLock, boolean, double, GilNode) */ && lockArgumentValue_ instanceof PLock) {
                            PLock acBlocking_lock__ = (PLock) lockArgumentValue_;
                            GilNode gilNode__ = this.gil;
                            // The child is null-checked even though the bit is set. A thread that
                            // sees the new mask before the child then falls back to specialization
                            // instead of passing null on.
                            if (gilNode__ != null) {
                                // Example: (PLock, true, -1.0) with invalidArgs false is served
                                // here. (PLock, true, 5.0) fails the -1.0 test and moves on to the
                                // acTimeOut check.
                                if (!((invalidArgs(blockingArgumentValue, timeoutArgumentValue))) && ((timeoutArgumentValue == -1.0)) && (blockingArgumentValue)) {
                                    return acBlocking(acBlocking_lock__, blockingArgumentValue, timeoutArgumentValue, gilNode__);
                                }
                            }
                        }
                        if ((state_0 & 0b10000) != 0 /* is-state_0 acBlocking(PRLock, boolean, double, GilNode) */ && lockArgumentValue_ instanceof PRLock) {
                            PRLock acBlocking_lockRLock1_ = (PRLock) lockArgumentValue_;
                            GilNode gilNode1__ = this.gil;
                            if (gilNode1__ != null) {
                                if (!((invalidArgs(blockingArgumentValue, timeoutArgumentValue))) && ((timeoutArgumentValue == -1.0)) && (blockingArgumentValue)) {
                                    return acBlocking(acBlocking_lockRLock1_, blockingArgumentValue, timeoutArgumentValue, gilNode1__);
                                }
                            }
                        }
                        if ((state_0 & 0b100000) != 0 /* is-state_0 acBlocking(PSemLock, boolean, double, GilNode) */ && lockArgumentValue_ instanceof PSemLock) {
                            PSemLock acBlocking_lockSemLock2_ = (PSemLock) lockArgumentValue_;
                            GilNode gilNode2__ = this.gil;
                            if (gilNode2__ != null) {
                                if (!((invalidArgs(blockingArgumentValue, timeoutArgumentValue))) && ((timeoutArgumentValue == -1.0)) && (blockingArgumentValue)) {
                                    return acBlocking(acBlocking_lockSemLock2_, blockingArgumentValue, timeoutArgumentValue, gilNode2__);
                                }
                            }
                        }
                        // Bits 6 to 9 all take any AbstractPythonLock, so the mask 0b1111000000
                        // tests them together and the cast happens once for all four. For example,
                        // with only err1 active the state is 0b10000000, which overlaps the mask
                        // and enters this block.
                        if ((state_0 & 0b1111000000) != 0 /* is-state_0 acTimeOut(AbstractPythonLock, boolean, double, GilNode) || err1(AbstractPythonLock, boolean, double) || err2(AbstractPythonLock, boolean, double) || err3(AbstractPythonLock, boolean, double) */ && lockArgumentValue_ instanceof AbstractPythonLock) {
                            AbstractPythonLock lock = (AbstractPythonLock) lockArgumentValue_;
                            if ((state_0 & 0b1000000) != 0 /* is-state_0 acTimeOut(AbstractPythonLock, boolean, double, GilNode) */) {
                                GilNode gilNode_ = this.gil;
                                if (gilNode_ != null) {
                                    // acTimeOut needs valid arguments, blocking true and a timeout
                                    // other than -1.0. It is the one acquire branch whose single
                                    // bit covers every AbstractPythonLock class.
                                    if (!((invalidArgs(blockingArgumentValue, timeoutArgumentValue))) && ((timeoutArgumentValue != -1.0)) && (blockingArgumentValue)) {
                                        return acTimeOut(lock, blockingArgumentValue, timeoutArgumentValue, gilNode_);
                                    }
                                }
                            }
                            // err1 to err3 run only when invalidArgs is true and the timeout is
                            // not -1.0. They differ in one extra test: err1 needs blocking false,
                            // err2 a negative timeout according to isNeg, and err3 a timeout above
                            // AbstractPythonLock.TIMEOUT_MAX.
                            if ((state_0 & 0b10000000) != 0 /* is-state_0 err1(AbstractPythonLock, boolean, double) */) {
                                if ((invalidArgs(blockingArgumentValue, timeoutArgumentValue)) && (timeoutArgumentValue != -1.0) && (!blockingArgumentValue)) {
                                    return err1(lock, blockingArgumentValue, timeoutArgumentValue);
                                }
                            }
                            if ((state_0 & 0b100000000) != 0 /* is-state_0 err2(AbstractPythonLock, boolean, double) */) {
                                // When several error tests hold, the first in order wins. For
                                // example, blocking false together with a negative timeout is
                                // reported by err1, not err2.
                                if ((invalidArgs(blockingArgumentValue, timeoutArgumentValue)) && (timeoutArgumentValue != -1.0) && (isNeg(timeoutArgumentValue))) {
                                    return err2(lock, blockingArgumentValue, timeoutArgumentValue);
                                }
                            }
                            if ((state_0 & 0b1000000000) != 0 /* is-state_0 err3(AbstractPythonLock, boolean, double) */) {
                                // If invalidArgs is true and none of the three extra tests holds,
                                // no branch here or in executeAndSpecialize matches, and the call
                                // ends in UnsupportedSpecializationException.
                                if ((invalidArgs(blockingArgumentValue, timeoutArgumentValue)) && (timeoutArgumentValue != -1.0) && (timeoutArgumentValue > AbstractPythonLock.TIMEOUT_MAX)) {
                                    return err3(lock, blockingArgumentValue, timeoutArgumentValue);
                                }
                            }
                        }
                    }
                }
                // No cached branch fit these arguments. Compiled code that assumed the current
                // mask is discarded, and the guards are re-run in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(lockArgumentValue_, blockingArgumentValue_, timeoutArgumentValue_);
            }

            /**
             * Second entry point, with the same dispatch as executeWithoutClinic. Both must stay
             * in step with each other and with executeAndSpecialize, so any change to a guard has
             * to be made in all three.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object lockArgumentValue_, Object blockingArgumentValue_, Object timeoutArgumentValue_) {
                int state_0 = state_0_;
                // Same type gate as the other entry point: a blocking flag that is not a Boolean,
                // or a timeout that is not a Double, goes directly to executeAndSpecialize.
                if (state_0 != 0 /* is-active */ && blockingArgumentValue_ instanceof Boolean) {
                    boolean blockingArgumentValue = (boolean) blockingArgumentValue_;
                    if (timeoutArgumentValue_ instanceof Double) {
                        double timeoutArgumentValue = (double) timeoutArgumentValue_;
                        if ((state_0 & 0b1) != 0 /* is-state_0 nonBlocking(PLock, boolean, double) */ && lockArgumentValue_ instanceof PLock) {
                            PLock lockArgumentValue = (PLock) lockArgumentValue_;
                            if (!((invalidArgs(blockingArgumentValue, timeoutArgumentValue))) && (!blockingArgumentValue)) {
                                return AcquireLockNode.nonBlocking(lockArgumentValue, blockingArgumentValue, timeoutArgumentValue);
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-state_0 nonBlocking(PRLock, boolean, double) */ && lockArgumentValue_ instanceof PRLock) {
                            PRLock lockArgumentValue1 = (PRLock) lockArgumentValue_;
                            if (!((invalidArgs(blockingArgumentValue, timeoutArgumentValue))) && (!blockingArgumentValue)) {
                                return AcquireLockNode.nonBlocking(lockArgumentValue1, blockingArgumentValue, timeoutArgumentValue);
                            }
                        }
                        if ((state_0 & 0b100) != 0 /* is-state_0 nonBlocking(PSemLock, boolean, double) */ && lockArgumentValue_ instanceof PSemLock) {
                            PSemLock lockArgumentValue2 = (PSemLock) lockArgumentValue_;
                            if (!((invalidArgs(blockingArgumentValue, timeoutArgumentValue))) && (!blockingArgumentValue)) {
                                return AcquireLockNode.nonBlocking(lockArgumentValue2, blockingArgumentValue, timeoutArgumentValue);
                            }
                        }
                        if ((state_0 & 0b1000) != 0 /* is-state_0 acBlocking(PLock, boolean, double, GilNode) */ && lockArgumentValue_ instanceof PLock) {
                            PLock acBlocking_lock__ = (PLock) lockArgumentValue_;
                            GilNode gilNode__ = this.gil;
                            if (gilNode__ != null) {
                                // Same acBlocking guard: valid arguments, timeout exactly -1.0 and
                                // blocking true, with the shared GIL child already present.
                                if (!((invalidArgs(blockingArgumentValue, timeoutArgumentValue))) && ((timeoutArgumentValue == -1.0)) && (blockingArgumentValue)) {
                                    return acBlocking(acBlocking_lock__, blockingArgumentValue, timeoutArgumentValue, gilNode__);
                                }
                            }
                        }
                        if ((state_0 & 0b10000) != 0 /* is-state_0 acBlocking(PRLock, boolean, double, GilNode) */ && lockArgumentValue_ instanceof PRLock) {
                            PRLock acBlocking_lockRLock1_ = (PRLock) lockArgumentValue_;
                            GilNode gilNode1__ = this.gil;
                            if (gilNode1__ != null) {
                                if (!((invalidArgs(blockingArgumentValue, timeoutArgumentValue))) && ((timeoutArgumentValue == -1.0)) && (blockingArgumentValue)) {
                                    return acBlocking(acBlocking_lockRLock1_, blockingArgumentValue, timeoutArgumentValue, gilNode1__);
                                }
                            }
                        }
                        if ((state_0 & 0b100000) != 0 /* is-state_0 acBlocking(PSemLock, boolean, double, GilNode) */ && lockArgumentValue_ instanceof PSemLock) {
                            PSemLock acBlocking_lockSemLock2_ = (PSemLock) lockArgumentValue_;
                            GilNode gilNode2__ = this.gil;
                            if (gilNode2__ != null) {
                                if (!((invalidArgs(blockingArgumentValue, timeoutArgumentValue))) && ((timeoutArgumentValue == -1.0)) && (blockingArgumentValue)) {
                                    return acBlocking(acBlocking_lockSemLock2_, blockingArgumentValue, timeoutArgumentValue, gilNode2__);
                                }
                            }
                        }
                        if ((state_0 & 0b1111000000) != 0 /* is-state_0 acTimeOut(AbstractPythonLock, boolean, double, GilNode) || err1(AbstractPythonLock, boolean, double) || err2(AbstractPythonLock, boolean, double) || err3(AbstractPythonLock, boolean, double) */ && lockArgumentValue_ instanceof AbstractPythonLock) {
                            AbstractPythonLock lock = (AbstractPythonLock) lockArgumentValue_;
                            if ((state_0 & 0b1000000) != 0 /* is-state_0 acTimeOut(AbstractPythonLock, boolean, double, GilNode) */) {
                                GilNode gilNode_ = this.gil;
                                if (gilNode_ != null) {
                                    // Same acTimeOut guard as in the other entry point; every
                                    // remaining valid blocking call on any AbstractPythonLock
                                    // lands here.
                                    if (!((invalidArgs(blockingArgumentValue, timeoutArgumentValue))) && ((timeoutArgumentValue != -1.0)) && (blockingArgumentValue)) {
                                        return acTimeOut(lock, blockingArgumentValue, timeoutArgumentValue, gilNode_);
                                    }
                                }
                            }
                            if ((state_0 & 0b10000000) != 0 /* is-state_0 err1(AbstractPythonLock, boolean, double) */) {
                                if ((invalidArgs(blockingArgumentValue, timeoutArgumentValue)) && (timeoutArgumentValue != -1.0) && (!blockingArgumentValue)) {
                                    return err1(lock, blockingArgumentValue, timeoutArgumentValue);
                                }
                            }
                            if ((state_0 & 0b100000000) != 0 /* is-state_0 err2(AbstractPythonLock, boolean, double) */) {
                                if ((invalidArgs(blockingArgumentValue, timeoutArgumentValue)) && (timeoutArgumentValue != -1.0) && (isNeg(timeoutArgumentValue))) {
                                    return err2(lock, blockingArgumentValue, timeoutArgumentValue);
                                }
                            }
                            if ((state_0 & 0b1000000000) != 0 /* is-state_0 err3(AbstractPythonLock, boolean, double) */) {
                                if ((invalidArgs(blockingArgumentValue, timeoutArgumentValue)) && (timeoutArgumentValue != -1.0) && (timeoutArgumentValue > AbstractPythonLock.TIMEOUT_MAX)) {
                                    return err3(lock, blockingArgumentValue, timeoutArgumentValue);
                                }
                            }
                        }
                    }
                }
                // Nothing matched, so leave compiled code and specialize; the new bit makes the
                // next identical call hit a branch above.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(lockArgumentValue_, blockingArgumentValue_, timeoutArgumentValue_);
            }

            /**
             * Slow path: tests the guards in the fixed order below, adds the bit of the first
             * match to state_0_ and runs that branch. It returns boolean, so every acquire branch
             * yields a boolean result. Order matters: a PLock call with blocking false is taken by
             * nonBlocking before acBlocking is tried, and the per-class acBlocking checks come
             * before the generic acTimeOut.
             */
            private boolean executeAndSpecialize(Object lockArgumentValue_, Object blockingArgumentValue_, Object timeoutArgumentValue_) {
                // Starts from the current mask so earlier bits are kept; bits are only ever added
                // here, never cleared.
                int state_0 = state_0_;
                if (blockingArgumentValue_ instanceof Boolean) {
                    boolean blockingArgumentValue = (boolean) blockingArgumentValue_;
                    if (timeoutArgumentValue_ instanceof Double) {
                        double timeoutArgumentValue = (double) timeoutArgumentValue_;
                        if (lockArgumentValue_ instanceof PLock) {
                            PLock lockArgumentValue = (PLock) lockArgumentValue_;
                            if (!((invalidArgs(blockingArgumentValue, timeoutArgumentValue))) && (!blockingArgumentValue)) {
                                // The bit is stored before the branch runs, so if nonBlocking
                                // throws, the branch still stays active for later calls.
                                state_0 = state_0 | 0b1 /* add-state_0 nonBlocking(PLock, boolean, double) */;
                                state_0_ = state_0;
                                return AcquireLockNode.nonBlocking(lockArgumentValue, blockingArgumentValue, timeoutArgumentValue);
                            }
                        }
                        if (lockArgumentValue_ instanceof PRLock) {
                            PRLock lockArgumentValue1 = (PRLock) lockArgumentValue_;
                            if (!((invalidArgs(blockingArgumentValue, timeoutArgumentValue))) && (!blockingArgumentValue)) {
                                state_0 = state_0 | 0b10 /* add-state_0 nonBlocking(PRLock, boolean, double) */;
                                state_0_ = state_0;
                                return AcquireLockNode.nonBlocking(lockArgumentValue1, blockingArgumentValue, timeoutArgumentValue);
                            }
                        }
                        if (lockArgumentValue_ instanceof PSemLock) {
                            PSemLock lockArgumentValue2 = (PSemLock) lockArgumentValue_;
                            if (!((invalidArgs(blockingArgumentValue, timeoutArgumentValue))) && (!blockingArgumentValue)) {
                                state_0 = state_0 | 0b100 /* add-state_0 nonBlocking(PSemLock, boolean, double) */;
                                state_0_ = state_0;
                                return AcquireLockNode.nonBlocking(lockArgumentValue2, blockingArgumentValue, timeoutArgumentValue);
                            }
                        }
                        // Second PLock test, reached when the non-blocking guard failed, for
                        // example because blocking is true.
                        if (lockArgumentValue_ instanceof PLock) {
                            PLock acBlocking_lock__ = (PLock) lockArgumentValue_;
                            if (!((invalidArgs(blockingArgumentValue, timeoutArgumentValue))) && ((timeoutArgumentValue == -1.0)) && (blockingArgumentValue)) {
                                GilNode gilNode__ = this.gil;
                                // The GIL child is created only if no earlier branch has stored
                                // one, so all four GIL branches share a single child.
                                if (gilNode__ == null) {
                                    // insert adopts the new node as a child of this node before it
                                    // is used.
                                    gilNode__ = (GilNode) this.insert((GilNode.create()));
                                    // A null here could not be told apart from the unset field
                                    // that the fast path tests for, so it is treated as an error.
                                    if (gilNode__ == null) {
                                        throw new IllegalStateException("Specialization 'acBlocking(PLock, boolean, double, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                    // The fence makes the new child's own fields visible before
                                    // any thread can reach the child through this.gil.
                                    VarHandle.storeStoreFence();
                                    this.gil = gilNode__;
                                }
                                // The mask is updated only after the child is stored, so a thread
                                // that sees this bit normally finds gil already set.
                                state_0 = state_0 | 0b1000 /* add-state_0 acBlocking(PLock, boolean, double, GilNode) */;
                                state_0_ = state_0;
                                return acBlocking(acBlocking_lock__, blockingArgumentValue, timeoutArgumentValue, gilNode__);
                            }
                        }
                        if (lockArgumentValue_ instanceof PRLock) {
                            PRLock acBlocking_lockRLock1_ = (PRLock) lockArgumentValue_;
                            if (!((invalidArgs(blockingArgumentValue, timeoutArgumentValue))) && ((timeoutArgumentValue == -1.0)) && (blockingArgumentValue)) {
                                GilNode gilNode1__ = this.gil;
                                if (gilNode1__ == null) {
                                    gilNode1__ = (GilNode) this.insert((GilNode.create()));
                                    if (gilNode1__ == null) {
                                        throw new IllegalStateException("Specialization 'acBlocking(PRLock, boolean, double, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                    VarHandle.storeStoreFence();
                                    this.gil = gilNode1__;
                                }
                                state_0 = state_0 | 0b10000 /* add-state_0 acBlocking(PRLock, boolean, double, GilNode) */;
                                state_0_ = state_0;
                                return acBlocking(acBlocking_lockRLock1_, blockingArgumentValue, timeoutArgumentValue, gilNode1__);
                            }
                        }
                        if (lockArgumentValue_ instanceof PSemLock) {
                            PSemLock acBlocking_lockSemLock2_ = (PSemLock) lockArgumentValue_;
                            if (!((invalidArgs(blockingArgumentValue, timeoutArgumentValue))) && ((timeoutArgumentValue == -1.0)) && (blockingArgumentValue)) {
                                GilNode gilNode2__ = this.gil;
                                if (gilNode2__ == null) {
                                    gilNode2__ = (GilNode) this.insert((GilNode.create()));
                                    if (gilNode2__ == null) {
                                        throw new IllegalStateException("Specialization 'acBlocking(PSemLock, boolean, double, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                    VarHandle.storeStoreFence();
                                    this.gil = gilNode2__;
                                }
                                state_0 = state_0 | 0b100000 /* add-state_0 acBlocking(PSemLock, boolean, double, GilNode) */;
                                state_0_ = state_0;
                                return acBlocking(acBlocking_lockSemLock2_, blockingArgumentValue, timeoutArgumentValue, gilNode2__);
                            }
                        }
                        // Any AbstractPythonLock, including a PLock, PRLock or PSemLock that
                        // failed the guards above, reaches these four checks. Example: (PRLock,
                        // true, 2.5) with invalidArgs false fails nonBlocking because blocking is
                        // true and acBlocking because 2.5 is not -1.0, then passes here and sets
                        // bit 6 (0b1000000).
                        if (lockArgumentValue_ instanceof AbstractPythonLock) {
                            AbstractPythonLock lock = (AbstractPythonLock) lockArgumentValue_;
                            if (!((invalidArgs(blockingArgumentValue, timeoutArgumentValue))) && ((timeoutArgumentValue != -1.0)) && (blockingArgumentValue)) {
                                GilNode gilNode_ = this.gil;
                                if (gilNode_ == null) {
                                    gilNode_ = (GilNode) this.insert((GilNode.create()));
                                    if (gilNode_ == null) {
                                        throw new IllegalStateException("Specialization 'acTimeOut(AbstractPythonLock, boolean, double, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                    VarHandle.storeStoreFence();
                                    this.gil = gilNode_;
                                }
                                state_0 = state_0 | 0b1000000 /* add-state_0 acTimeOut(AbstractPythonLock, boolean, double, GilNode) */;
                                state_0_ = state_0;
                                return acTimeOut(lock, blockingArgumentValue, timeoutArgumentValue, gilNode_);
                            }
                            // The error branches need no child node, so they only record their bit
                            // and return the result of err1, err2 or err3.
                            if ((invalidArgs(blockingArgumentValue, timeoutArgumentValue)) && (timeoutArgumentValue != -1.0) && (!blockingArgumentValue)) {
                                state_0 = state_0 | 0b10000000 /* add-state_0 err1(AbstractPythonLock, boolean, double) */;
                                state_0_ = state_0;
                                return err1(lock, blockingArgumentValue, timeoutArgumentValue);
                            }
                            if ((invalidArgs(blockingArgumentValue, timeoutArgumentValue)) && (timeoutArgumentValue != -1.0) && (isNeg(timeoutArgumentValue))) {
                                state_0 = state_0 | 0b100000000 /* add-state_0 err2(AbstractPythonLock, boolean, double) */;
                                state_0_ = state_0;
                                return err2(lock, blockingArgumentValue, timeoutArgumentValue);
                            }
                            if ((invalidArgs(blockingArgumentValue, timeoutArgumentValue)) && (timeoutArgumentValue != -1.0) && (timeoutArgumentValue > AbstractPythonLock.TIMEOUT_MAX)) {
                                state_0 = state_0 | 0b1000000000 /* add-state_0 err3(AbstractPythonLock, boolean, double) */;
                                state_0_ = state_0;
                                return err3(lock, blockingArgumentValue, timeoutArgumentValue);
                            }
                        }
                    }
                }
                // Raised when blocking is not a Boolean, the timeout is not a Double, the lock is
                // not an AbstractPythonLock, or no guard held. The node array holds nulls because
                // this node has no argument children; its caller supplies the values.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, lockArgumentValue_, blockingArgumentValue_, timeoutArgumentValue_);
            }

            /**
             * Reports how far the node has specialized, judged only from the mask.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so the result is zero exactly when
                    // one bit is set. For example, 0b1000 & 0b0111 = 0 gives MONOMORPHIC, while
                    // 0b1001000 & 0b1000111 = 0b1000000 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 0b1)) == 0 /* is-single-state_0 */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }
    }

    /**
     * Factory for AcquireLockLockNode, which takes three caller-supplied values and has no create
     * parameters, like the plain acquire factory.
     */
    @GeneratedBy(LockBuiltins.AcquireLockLockNode.class)
    public static final class AcquireLockLockNodeFactory implements NodeFactory<AcquireLockLockNode> {

        /**
         * The only instance of this factory, as guaranteed by the private constructor.
         */
        private static final AcquireLockLockNodeFactory ACQUIRE_LOCK_LOCK_NODE_FACTORY_INSTANCE = new AcquireLockLockNodeFactory();

        private AcquireLockLockNodeFactory() {
        }

        @Override
        public Class<AcquireLockLockNode> getNodeClass() {
            return AcquireLockLockNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public AcquireLockLockNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<AcquireLockLockNode> getInstance() {
            return ACQUIRE_LOCK_LOCK_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static AcquireLockLockNode create() {
            return new AcquireLockLockNodeGen();
        }

        @GeneratedBy(LockBuiltins.AcquireLockLockNode.class)
        public static final class AcquireLockLockNodeGen extends AcquireLockLockNode {

            /**
             * Only bit 0 is ever used, for the single acquire specialization.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Set once on the first PLock call and then reused; null until then, so the fast path
             * checks it before use.
             */
            @Node.Child private AcquireLockNode acquireLockNode;

            private AcquireLockLockNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue_, Object blockingValue_, Object timeoutValue_) {
                int state_0 = state_0_;
                // Only a PLock qualifies. Any other self, including a PRLock, goes to
                // executeAndSpecialize and is rejected there.
                if (state_0 != 0 /* is-active */ && selfValue_ instanceof PLock) {
                    PLock selfValue = (PLock) selfValue_;
                    AcquireLockNode acquireLockNode_ = this.acquireLockNode;
                    if (acquireLockNode_ != null) {
                        // The frame is passed on as well, unlike in AcquireLockNodeGen, whose
                        // branches never receive it.
                        return acquire(frameValue, selfValue, blockingValue_, timeoutValue_, acquireLockNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue_, blockingValue_, timeoutValue_);
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object selfValue_, Object blockingValue_, Object timeoutValue_) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */ && selfValue_ instanceof PLock) {
                    PLock selfValue = (PLock) selfValue_;
                    AcquireLockNode acquireLockNode_ = this.acquireLockNode;
                    if (acquireLockNode_ != null) {
                        return acquire(frameValue, selfValue, blockingValue_, timeoutValue_, acquireLockNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue_, blockingValue_, timeoutValue_);
            }

            /**
             * Reached with a PLock only while the node is inactive or its child is missing, so the
             * child is normally built once. A self that is not a PLock throws before any child is
             * created.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue_, Object blockingValue_, Object timeoutValue_) {
                int state_0 = state_0_;
                if (selfValue_ instanceof PLock) {
                    PLock selfValue = (PLock) selfValue_;
                    // A new AcquireLockNode is built from the acquire factory and adopted as a
                    // child; it then specializes on its own according to the blocking and timeout
                    // values it receives.
                    AcquireLockNode acquireLockNode_ = (AcquireLockNode) this.insert((AcquireLockNodeFactory.create()));
                    // The same never-null rule as the shared GIL cache, enforced here by
                    // Objects.requireNonNull with a NullPointerException.
                    Objects.requireNonNull(acquireLockNode_, "Specialization 'acquire(VirtualFrame, PLock, Object, Object, AcquireLockNode)' cache 'acquireLockNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Publishes the fully built child before other threads can read it through the
                    // field.
                    VarHandle.storeStoreFence();
                    this.acquireLockNode = acquireLockNode_;
                    state_0 = state_0 | 0b1 /* add-state_0 acquire(VirtualFrame, PLock, Object, Object, AcquireLockNode) */;
                    state_0_ = state_0;
                    return acquire(frameValue, selfValue, blockingValue_, timeoutValue_, acquireLockNode_);
                }
                // The node array holds nulls because the three values come from the caller rather
                // than from child nodes.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, selfValue_, blockingValue_, timeoutValue_);
            }

            /**
             * With a single possible bit the node is either UNINITIALIZED or MONOMORPHIC; it never
             * reports POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for EnterLockNode, package-private, with three caller-supplied values and an empty
     * create signature.
     */
    @GeneratedBy(LockBuiltins.EnterLockNode.class)
    static final class EnterLockNodeFactory implements NodeFactory<EnterLockNode> {

        /**
         * The only instance of this factory.
         */
        private static final EnterLockNodeFactory ENTER_LOCK_NODE_FACTORY_INSTANCE = new EnterLockNodeFactory();

        private EnterLockNodeFactory() {
        }

        @Override
        public Class<EnterLockNode> getNodeClass() {
            return EnterLockNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public EnterLockNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<EnterLockNode> getInstance() {
            return ENTER_LOCK_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static EnterLockNode create() {
            return new EnterLockNodeGen();
        }

        @GeneratedBy(LockBuiltins.EnterLockNode.class)
        static final class EnterLockNodeGen extends EnterLockNode {

            /**
             * Only bit 0 is used.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private AcquireLockNode acquireLockNode;

            private EnterLockNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue_, Object blockingValue_, Object timeoutValue_) {
                int state_0 = state_0_;
                // Any AbstractPythonLock passes the type test; other objects fall to
                // executeAndSpecialize and fail there.
                if (state_0 != 0 /* is-active */ && selfValue_ instanceof AbstractPythonLock) {
                    AbstractPythonLock selfValue = (AbstractPythonLock) selfValue_;
                    AcquireLockNode acquireLockNode_ = this.acquireLockNode;
                    // Null until the first successful specialization stores it.
                    if (acquireLockNode_ != null) {
                        return acquire(frameValue, selfValue, blockingValue_, timeoutValue_, acquireLockNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue_, blockingValue_, timeoutValue_);
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object selfValue_, Object blockingValue_, Object timeoutValue_) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */ && selfValue_ instanceof AbstractPythonLock) {
                    AbstractPythonLock selfValue = (AbstractPythonLock) selfValue_;
                    AcquireLockNode acquireLockNode_ = this.acquireLockNode;
                    if (acquireLockNode_ != null) {
                        return acquire(frameValue, selfValue, blockingValue_, timeoutValue_, acquireLockNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue_, blockingValue_, timeoutValue_);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue_, Object blockingValue_, Object timeoutValue_) {
                int state_0 = state_0_;
                if (selfValue_ instanceof AbstractPythonLock) {
                    AbstractPythonLock selfValue = (AbstractPythonLock) selfValue_;
                    // Child built once from AcquireLockNodeFactory and adopted into this node.
                    AcquireLockNode acquireLockNode_ = (AcquireLockNode) this.insert((AcquireLockNodeFactory.create()));
                    // A null child cannot be stored, because the fast path uses null to mean not
                    // yet created.
                    Objects.requireNonNull(acquireLockNode_, "Specialization 'acquire(VirtualFrame, AbstractPythonLock, Object, Object, AcquireLockNode)' cache 'acquireLockNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.acquireLockNode = acquireLockNode_;
                    state_0 = state_0 | 0b1 /* add-state_0 acquire(VirtualFrame, AbstractPythonLock, Object, Object, AcquireLockNode) */;
                    state_0_ = state_0;
                    return acquire(frameValue, selfValue, blockingValue_, timeoutValue_, acquireLockNode_);
                }
                // Thrown for any self that is not an AbstractPythonLock; the blocking and timeout
                // values play no part in the choice.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, selfValue_, blockingValue_, timeoutValue_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for ReleaseLockNode, whose node takes a single caller-supplied value, the lock
     * itself.
     */
    @GeneratedBy(LockBuiltins.ReleaseLockNode.class)
    public static final class ReleaseLockNodeFactory implements NodeFactory<ReleaseLockNode> {

        private static final ReleaseLockNodeFactory RELEASE_LOCK_NODE_FACTORY_INSTANCE = new ReleaseLockNodeFactory();

        private ReleaseLockNodeFactory() {
        }

        @Override
        public Class<ReleaseLockNode> getNodeClass() {
            return ReleaseLockNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One slot, for the lock being released.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ReleaseLockNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ReleaseLockNode> getInstance() {
            return RELEASE_LOCK_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReleaseLockNode create() {
            return new ReleaseLockNodeGen();
        }

        @GeneratedBy(LockBuiltins.ReleaseLockNode.class)
        public static final class ReleaseLockNodeGen extends ReleaseLockNode {

            /**
             * Bitmask using bits 0 and 1 only.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private ReleaseLockNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue_) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    // Each class has its own bit, so a node that has only released PLocks still
                    // specializes on its first PRLock.
                    if ((state_0 & 0b1) != 0 /* is-state_0 doRelease(PLock) */ && selfValue_ instanceof PLock) {
                        PLock selfValue = (PLock) selfValue_;
                        return doRelease(selfValue);
                    }
                    if ((state_0 & 0b10) != 0 /* is-state_0 doRelease(PRLock) */ && selfValue_ instanceof PRLock) {
                        PRLock selfValue1 = (PRLock) selfValue_;
                        return doRelease(selfValue1);
                    }
                }
                // A miss means either that the mask is zero or that a new lock class has arrived.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue_);
            }

            /**
             * PLock is tested before PRLock, and the first class that matches has its bit added.
             */
            private Object executeAndSpecialize(Object selfValue_) {
                int state_0 = state_0_;
                if (selfValue_ instanceof PLock) {
                    PLock selfValue = (PLock) selfValue_;
                    // The bit is stored before doRelease runs, so a throwing release still leaves
                    // the branch active.
                    state_0 = state_0 | 0b1 /* add-state_0 doRelease(PLock) */;
                    state_0_ = state_0;
                    return doRelease(selfValue);
                }
                if (selfValue_ instanceof PRLock) {
                    PRLock selfValue1 = (PRLock) selfValue_;
                    state_0 = state_0 | 0b10 /* add-state_0 doRelease(PRLock) */;
                    state_0_ = state_0;
                    return doRelease(selfValue1);
                }
                // The node array holds one null for the caller-supplied lock value.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Both bits set (0b11 & 0b10 = 0b10) makes the node POLYMORPHIC; either bit
                    // alone gives MONOMORPHIC.
                    if ((state_0 & (state_0 - 0b1)) == 0 /* is-single-state_0 */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }
    }

    /**
     * Factory for ExitLockNode. Unlike the others, this node reads its own four arguments through
     * ReadArgumentNode children, so it must be created with an array of them.
     */
    @GeneratedBy(LockBuiltins.ExitLockNode.class)
    static final class ExitLockNodeFactory implements NodeFactory<ExitLockNode> {

        private static final ExitLockNodeFactory EXIT_LOCK_NODE_FACTORY_INSTANCE = new ExitLockNodeFactory();

        private ExitLockNodeFactory() {
        }

        @Override
        public Class<ExitLockNode> getNodeClass() {
            return ExitLockNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Four slots, one for each argument read from the frame: the lock and three further
            // values.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The single create signature takes one ReadArgumentNode array.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ExitLockNode createNode(Object... arguments) {
            // Accepts exactly one argument that is either null or a ReadArgumentNode array; a null
            // array leaves all four children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ExitLockNode> getInstance() {
            return EXIT_LOCK_NODE_FACTORY_INSTANCE;
        }

        /**
         * Returns a new node built from the given argument readers.
         */
        @NeverDefault
        public static ExitLockNode create(ReadArgumentNode[] arguments) {
            return new ExitLockNodeGen(arguments);
        }

        @GeneratedBy(LockBuiltins.ExitLockNode.class)
        static final class ExitLockNodeGen extends ExitLockNode {

            /**
             * Reader for the first argument, the lock.
             */
            @Node.Child private ReadArgumentNode argumentNode0_;
            @Node.Child private ReadArgumentNode argumentNode1_;
            @Node.Child private ReadArgumentNode argumentNode2_;
            @Node.Child private ReadArgumentNode argumentNode3_;
            /**
             * Only bit 0 is used, for the exit specialization.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private ExitLockNodeGen(ReadArgumentNode[] arguments) {
                {
                    // Each slot takes the array entry at its index when the array is long enough,
                    // and null otherwise. For example, a two-element array fills slots 0 and 1 and
                    // leaves slots 2 and 3 null.
                    argumentNode0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                }
                {
                    argumentNode1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                }
                {
                    argumentNode2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                }
                {
                    argumentNode3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                }
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arg0Value_ = this.argumentNode0_.execute(frameValue);
                Object arg1Value_ = this.argumentNode1_.execute(frameValue);
                Object arg2Value_ = this.argumentNode2_.execute(frameValue);
                Object arg3Value_ = this.argumentNode3_.execute(frameValue);
                // Only the first argument is type-tested; the other three may be any object.
                if (state_0 != 0 /* is-active */ && arg0Value_ instanceof AbstractPythonLock) {
                    AbstractPythonLock arg0Value = (AbstractPythonLock) arg0Value_;
                    return exit(arg0Value, arg1Value_, arg2Value_, arg3Value_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value_, arg1Value_, arg2Value_, arg3Value_);
            }

            /**
             * Adds bit 0 on the first call whose first argument is an AbstractPythonLock, then
             * runs exit.
             */
            private Object executeAndSpecialize(Object arg0Value_, Object arg1Value_, Object arg2Value_, Object arg3Value_) {
                int state_0 = state_0_;
                if (arg0Value_ instanceof AbstractPythonLock) {
                    AbstractPythonLock arg0Value = (AbstractPythonLock) arg0Value_;
                    state_0 = state_0 | 0b1 /* add-state_0 exit(AbstractPythonLock, Object, Object, Object) */;
                    state_0_ = state_0;
                    return exit(arg0Value, arg1Value_, arg2Value_, arg3Value_);
                }
                // Unlike the other nodes, this one lists its real argument children in the
                // exception, since it reads them itself.
                throw new UnsupportedSpecializationException(this, new Node[] {this.argumentNode0_, this.argumentNode1_, this.argumentNode2_, this.argumentNode3_}, arg0Value_, arg1Value_, arg2Value_, arg3Value_);
            }

            /**
             * A single bit allows only UNINITIALIZED or MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for IsLockedLockNode, whose node takes the lock as its one caller-supplied value.
     */
    @GeneratedBy(LockBuiltins.IsLockedLockNode.class)
    static final class IsLockedLockNodeFactory implements NodeFactory<IsLockedLockNode> {

        /**
         * The only instance of this factory.
         */
        private static final IsLockedLockNodeFactory IS_LOCKED_LOCK_NODE_FACTORY_INSTANCE = new IsLockedLockNodeFactory();

        private IsLockedLockNodeFactory() {
        }

        @Override
        public Class<IsLockedLockNode> getNodeClass() {
            return IsLockedLockNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public IsLockedLockNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<IsLockedLockNode> getInstance() {
            return IS_LOCKED_LOCK_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static IsLockedLockNode create() {
            return new IsLockedLockNodeGen();
        }

        @GeneratedBy(LockBuiltins.IsLockedLockNode.class)
        static final class IsLockedLockNodeGen extends IsLockedLockNode {

            /**
             * Only bit 0 is used.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private IsLockedLockNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue_) {
                int state_0 = state_0_;
                // Once bit 0 is set, every PLock goes straight to isLocked with no further guard.
                if (state_0 != 0 /* is-active */ && selfValue_ instanceof PLock) {
                    PLock selfValue = (PLock) selfValue_;
                    return isLocked(selfValue);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue_);
            }

            /**
             * Returns boolean, so the isLocked result passes through unchanged.
             */
            private boolean executeAndSpecialize(Object selfValue_) {
                int state_0 = state_0_;
                if (selfValue_ instanceof PLock) {
                    PLock selfValue = (PLock) selfValue_;
                    state_0 = state_0 | 0b1 /* add-state_0 isLocked(PLock) */;
                    state_0_ = state_0;
                    return isLocked(selfValue);
                }
                // Thrown for any self that is not a PLock.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue_);
            }

            /**
             * One bit only, so the node is UNINITIALIZED or MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for ReprLockNode, whose node takes the lock as its one caller-supplied value.
     */
    @GeneratedBy(LockBuiltins.ReprLockNode.class)
    static final class ReprLockNodeFactory implements NodeFactory<ReprLockNode> {

        /**
         * The only instance of this factory.
         */
        private static final ReprLockNodeFactory REPR_LOCK_NODE_FACTORY_INSTANCE = new ReprLockNodeFactory();

        private ReprLockNodeFactory() {
        }

        @Override
        public Class<ReprLockNode> getNodeClass() {
            return ReprLockNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ReprLockNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ReprLockNode> getInstance() {
            return REPR_LOCK_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReprLockNode create() {
            return new ReprLockNodeGen();
        }

        @GeneratedBy(LockBuiltins.ReprLockNode.class)
        static final class ReprLockNodeGen extends ReprLockNode {

            /**
             * Bitmask using bits 0 and 1.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * A single formatter shared by the PLock and PRLock branches; it is created by
             * whichever branch is specialized first.
             */
            @Node.Child private SimpleTruffleStringFormatNode formatter;

            private ReprLockNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue_) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is-state_0 repr(PLock, SimpleTruffleStringFormatNode) */ && selfValue_ instanceof PLock) {
                        PLock selfValue = (PLock) selfValue_;
                        // The formatter is checked for null even with the bit set, so a
                        // half-published state leads to specialization rather than a null call.
                        SimpleTruffleStringFormatNode formatterNode__ = this.formatter;
                        if (formatterNode__ != null) {
                            return repr(selfValue, formatterNode__);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-state_0 repr(PRLock, SimpleTruffleStringFormatNode) */ && selfValue_ instanceof PRLock) {
                        PRLock selfValue1 = (PRLock) selfValue_;
                        SimpleTruffleStringFormatNode formatterNode__1 = this.formatter;
                        if (formatterNode__1 != null) {
                            return repr(selfValue1, formatterNode__1);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue_);
            }

            /**
             * Returns a TruffleString, so both repr overloads produce TruffleString results.
             */
            private TruffleString executeAndSpecialize(Object selfValue_) {
                int state_0 = state_0_;
                if (selfValue_ instanceof PLock) {
                    PLock selfValue = (PLock) selfValue_;
                    SimpleTruffleStringFormatNode formatterNode__ = this.formatter;
                    // The formatter is created only when neither branch has stored one yet; the
                    // second branch to specialize reuses it.
                    if (formatterNode__ == null) {
                        formatterNode__ = (SimpleTruffleStringFormatNode) this.insert((StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create()));
                        if (formatterNode__ == null) {
                            // Null is reserved for the unset field, so the formatter factory must
                            // not return it.
                            throw new IllegalStateException("Specialization 'repr(PLock, SimpleTruffleStringFormatNode)' contains a shared cache with name 'simpleTruffleStringFormatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        // Fence before publishing, so readers of this.formatter see a fully built
                        // node.
                        VarHandle.storeStoreFence();
                        this.formatter = formatterNode__;
                    }
                    state_0 = state_0 | 0b1 /* add-state_0 repr(PLock, SimpleTruffleStringFormatNode) */;
                    state_0_ = state_0;
                    return repr(selfValue, formatterNode__);
                }
                // Reached for a PRLock, or for any object that is not a PLock.
                if (selfValue_ instanceof PRLock) {
                    PRLock selfValue1 = (PRLock) selfValue_;
                    SimpleTruffleStringFormatNode formatterNode__1 = this.formatter;
                    if (formatterNode__1 == null) {
                        formatterNode__1 = (SimpleTruffleStringFormatNode) this.insert((StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create()));
                        if (formatterNode__1 == null) {
                            throw new IllegalStateException("Specialization 'repr(PRLock, SimpleTruffleStringFormatNode)' contains a shared cache with name 'simpleTruffleStringFormatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.formatter = formatterNode__1;
                    }
                    // The bit is added after the formatter is stored, in the same order as the
                    // PLock branch.
                    state_0 = state_0 | 0b10 /* add-state_0 repr(PRLock, SimpleTruffleStringFormatNode) */;
                    state_0_ = state_0;
                    return repr(selfValue1, formatterNode__1);
                }
                // Thrown for anything that is neither a PLock nor a PRLock; the single null stands
                // for the caller-supplied value.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Both repr bits set (0b11) makes the node POLYMORPHIC; either bit alone gives
                    // MONOMORPHIC.
                    if ((state_0 & (state_0 - 0b1)) == 0 /* is-single-state_0 */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }
    }
}
