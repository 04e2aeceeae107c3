package com.oracle.graal.python.runtime;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.Node;

import java.lang.invoke.VarHandle;

// Generated class that binds the POSIX support library's exports to cached call nodes.
// The entries below cover process-id, process-group, session and status-decoding calls,
// each of which caches its native invoke node on first use.
@GeneratedBy(NFIPosixSupport.class)
final class NFIPosixSupportGen {

    /**
     * Export of PosixSupportLibrary for NFIPosixSupport receivers; each message forwards to the
     * same-named method on NFIPosixSupport with a native invoke node added.
     */
    @GeneratedBy(NFIPosixSupport.class)
    private static final class PosixSupportLibraryExports extends LibraryExport<PosixSupportLibrary> {

        /**
         * Cached library variant. Each message specializes on its first call and from then on
         * calls straight through to NFIPosixSupport with the shared invoke node, without reaching
         * its slow path again.
         */
        @GeneratedBy(NFIPosixSupport.class)
        private static final class Cached extends PosixSupportLibrary {

            /**
             * Bit set of active specializations, which compiled code reads as a constant. Bit 30
             * (0x40000000) marks wexitstatus and bit 31 (0x80000000, the sign bit) marks wtermsig.
             * Bits are only ever added with OR and never cleared.
             */
            @CompilerDirectives.CompilationFinal private int state_1_;
            /**
             * Continues where state_1_ is full. Bit 0 is wstopsig, followed in order by getuid,
             * geteuid, getgid, getppid, setpgid, getpgid, getpgrp, getsid, setsid and openpty at
             * bit 10 (0b10000000000). A new message needs the next free bit; reusing a taken bit
             * would let two messages share one fast-path test.
             */
            @CompilerDirectives.CompilationFinal private int state_2_;
            /**
             * One child node shared by every specialization in this class. Whichever message
             * specializes first creates and adopts it, and all others reuse that same node, so at
             * most one InvokeNativeFunction exists per Cached instance.
             */
            @Node.Child private NFIPosixSupport.InvokeNativeFunction invoke;

            /**
             * Slow path for wexitstatus: reuses or creates the shared invoke node, marks the
             * specialization active in state_1_ and performs the call. It writes compilation-final
             * fields, so it runs only in the interpreter.
             */
            private int wexitstatusNode_AndSpecialize(NFIPosixSupport posixSupport, int arg) {
                // Working copy of the bit set, written back in one store once invoke is in place.
                int state1 = state_1_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__shared;
                {
                    NFIPosixSupport.InvokeNativeFunction invokeNode__cursor = invoke;
                    if (invokeNode__cursor != null) {
                        invokeNode__shared = invokeNode__cursor;
                    } else {
                        // insert adopts the new node as a child of this library node, so it has a
                        // parent in the tree before it is executed.
                        invokeNode__shared = insert(NFIPosixSupport.InvokeNativeFunction.create());
                        if (invokeNode__shared == null) {
                            // A null result cannot be cached, because null in invoke is what marks
                            // "not created yet". Storing it would send every later call back into
                            // this slow path, so the method fails at once instead.
                            throw new IllegalStateException("Specialization 'wexitstatus(NFIPosixSupport, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                // Publishes only when still null. If an earlier specialization already stored a
                // node, the cursor held that node and this store is skipped, keeping the single
                // shared child.
                if (invoke == null) {
                    // Orders the stores that built and adopted the node before the store that
                    // publishes it, so a thread that reads invoke as non-null also sees a fully
                    // set-up node. Dropping the fence, or moving it after the assignment, lets
                    // another thread observe a reference to a half-initialized child.
                    VarHandle.storeStoreFence();
                    invoke = invokeNode__shared;
                }
                // Set only after invoke is published, so a reader that sees this bit also finds
                // the node in place.
                state1 = state1 | 0x40000000 /* add-active SpecializationActive[NFIPosixSupport.wexitstatus(NFIPosixSupport,int,InvokeNativeFunction):0] */;
                // One plain store of the whole word; bits set by other messages in state_1_ were
                // read into state1 above and are kept.
                state_1_ = state1;
                return posixSupport.wexitstatus(arg, invokeNode__shared);
            }

            @Override
            public int wtermsig(Object posixSupport, int arg) {
                // The cast below relies on this. With assertions disabled, a receiver that is not
                // an NFIPosixSupport fails with a ClassCastException on the cast instead.
                assert accepts(posixSupport) : "Invalid library usage. Library does not accept given receiver.";
                // The library node must be adopted into a tree before use; insert in the slow path
                // hangs child nodes under it.
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver__ = (NFIPosixSupport) posixSupport;
                int state1 = state_1_;
                // The mask is the sign bit, so the test has to stay "!= 0"; a "> 0" test would
                // never be true for this bit.
                if ((state1 & 0x80000000) != 0 /* is-active SpecializationActive[NFIPosixSupport.wtermsig(NFIPosixSupport,int,InvokeNativeFunction):0] */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode = this.invoke;
                    // The fast path needs both the bit and a non-null node. The slow path stores
                    // invoke before it sets the bit, so a set bit normally implies a node, and
                    // this test keeps null from ever reaching the native call.
                    if (invokeNode != null) {
                        return receiver__.wtermsig(arg, invokeNode);
                    }
                }
                // state_1_, state_2_ and invoke are compilation-final, so compiled code has folded
                // in their current values. Changing them without this call would leave compiled
                // code running on stale state; it deoptimizes and continues in the interpreter
                // before the slow path writes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return wtermsigNode_AndSpecialize(receiver__, arg);
            }

            /**
             * Slow path for wtermsig, entered after invalidation. Same steps as the wexitstatus
             * slow path, but sets the sign bit of state_1_.
             */
            private int wtermsigNode_AndSpecialize(NFIPosixSupport posixSupport, int arg) {
                int state1 = state_1_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__shared;
                {
                    NFIPosixSupport.InvokeNativeFunction invokeNode__cursor = invoke;
                    if (invokeNode__cursor != null) {
                        invokeNode__shared = invokeNode__cursor;
                    } else {
                        invokeNode__shared = insert(NFIPosixSupport.InvokeNativeFunction.create());
                        if (invokeNode__shared == null) {
                            throw new IllegalStateException("Specialization 'wtermsig(NFIPosixSupport, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode__shared;
                }
                // 0x80000000 is a negative int; only the bit pattern matters, so OR-ing it in is
                // correct and leaves the other 31 bits untouched.
                state1 = state1 | 0x80000000 /* add-active SpecializationActive[NFIPosixSupport.wtermsig(NFIPosixSupport,int,InvokeNativeFunction):0] */;
                state_1_ = state1;
                return posixSupport.wtermsig(arg, invokeNode__shared);
            }

            @Override
            public int wstopsig(Object posixSupport, int arg) {
                assert accepts(posixSupport) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver__ = (NFIPosixSupport) posixSupport;
                // wstopsig reads state_2_, not state_1_, because the top two bits of state_1_ are
                // taken by wexitstatus and wtermsig.
                int state2 = state_2_;
                if ((state2 & 0b00000001) != 0 /* is-active SpecializationActive[NFIPosixSupport.wstopsig(NFIPosixSupport,int,InvokeNativeFunction):0] */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode = this.invoke;
                    if (invokeNode != null) {
                        return receiver__.wstopsig(arg, invokeNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return wstopsigNode_AndSpecialize(receiver__, arg);
            }

            /**
             * Slow path for wstopsig; the shared node may already exist from any other message, in
             * which case nothing new is created.
             */
            private int wstopsigNode_AndSpecialize(NFIPosixSupport posixSupport, int arg) {
                int state2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__shared;
                {
                    NFIPosixSupport.InvokeNativeFunction invokeNode__cursor = invoke;
                    if (invokeNode__cursor != null) {
                        invokeNode__shared = invokeNode__cursor;
                    } else {
                        invokeNode__shared = insert(NFIPosixSupport.InvokeNativeFunction.create());
                        if (invokeNode__shared == null) {
                            throw new IllegalStateException("Specialization 'wstopsig(NFIPosixSupport, int, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode__shared;
                }
                state2 = state2 | 0b00000001 /* add-active SpecializationActive[NFIPosixSupport.wstopsig(NFIPosixSupport,int,InvokeNativeFunction):0] */;
                state_2_ = state2;
                return posixSupport.wstopsig(arg, invokeNode__shared);
            }

            /**
             * Returns the id as a long as received from NFIPosixSupport; no narrowing happens
             * here.
             */
            @Override
            public long getuid(Object posixSupport) {
                assert accepts(posixSupport) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver__ = (NFIPosixSupport) posixSupport;
                int state2 = state_2_;
                if ((state2 & 0b00000010) != 0 /* is-active SpecializationActive[NFIPosixSupport.getuid(NFIPosixSupport,InvokeNativeFunction):0] */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode = this.invoke;
                    if (invokeNode != null) {
                        return receiver__.getuid(invokeNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getuidNode_AndSpecialize(receiver__);
            }

            /**
             * Slow path for getuid, setting bit 1 of state_2_.
             */
            private long getuidNode_AndSpecialize(NFIPosixSupport posixSupport) {
                int state2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__shared;
                {
                    NFIPosixSupport.InvokeNativeFunction invokeNode__cursor = invoke;
                    if (invokeNode__cursor != null) {
                        invokeNode__shared = invokeNode__cursor;
                    } else {
                        invokeNode__shared = insert(NFIPosixSupport.InvokeNativeFunction.create());
                        if (invokeNode__shared == null) {
                            throw new IllegalStateException("Specialization 'getuid(NFIPosixSupport, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode__shared;
                }
                state2 = state2 | 0b00000010 /* add-active SpecializationActive[NFIPosixSupport.getuid(NFIPosixSupport,InvokeNativeFunction):0] */;
                state_2_ = state2;
                return posixSupport.getuid(invokeNode__shared);
            }

            @Override
            public long geteuid(Object posixSupport) {
                assert accepts(posixSupport) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver__ = (NFIPosixSupport) posixSupport;
                int state2 = state_2_;
                if ((state2 & 0b00000100) != 0 /* is-active SpecializationActive[NFIPosixSupport.geteuid(NFIPosixSupport,InvokeNativeFunction):0] */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode = this.invoke;
                    if (invokeNode != null) {
                        return receiver__.geteuid(invokeNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return geteuidNode_AndSpecialize(receiver__);
            }

            /**
             * Slow path for geteuid, setting bit 2 of state_2_.
             */
            private long geteuidNode_AndSpecialize(NFIPosixSupport posixSupport) {
                int state2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__shared;
                {
                    NFIPosixSupport.InvokeNativeFunction invokeNode__cursor = invoke;
                    if (invokeNode__cursor != null) {
                        invokeNode__shared = invokeNode__cursor;
                    } else {
                        invokeNode__shared = insert(NFIPosixSupport.InvokeNativeFunction.create());
                        if (invokeNode__shared == null) {
                            throw new IllegalStateException("Specialization 'geteuid(NFIPosixSupport, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode__shared;
                }
                state2 = state2 | 0b00000100 /* add-active SpecializationActive[NFIPosixSupport.geteuid(NFIPosixSupport,InvokeNativeFunction):0] */;
                state_2_ = state2;
                return posixSupport.geteuid(invokeNode__shared);
            }

            @Override
            public long getgid(Object posixSupport) {
                assert accepts(posixSupport) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver__ = (NFIPosixSupport) posixSupport;
                int state2 = state_2_;
                if ((state2 & 0b00001000) != 0 /* is-active SpecializationActive[NFIPosixSupport.getgid(NFIPosixSupport,InvokeNativeFunction):0] */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode = this.invoke;
                    if (invokeNode != null) {
                        return receiver__.getgid(invokeNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getgidNode_AndSpecialize(receiver__);
            }

            /**
             * Slow path for getgid, setting bit 3 of state_2_.
             */
            private long getgidNode_AndSpecialize(NFIPosixSupport posixSupport) {
                int state2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__shared;
                {
                    NFIPosixSupport.InvokeNativeFunction invokeNode__cursor = invoke;
                    if (invokeNode__cursor != null) {
                        invokeNode__shared = invokeNode__cursor;
                    } else {
                        invokeNode__shared = insert(NFIPosixSupport.InvokeNativeFunction.create());
                        if (invokeNode__shared == null) {
                            throw new IllegalStateException("Specialization 'getgid(NFIPosixSupport, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode__shared;
                }
                state2 = state2 | 0b00001000 /* add-active SpecializationActive[NFIPosixSupport.getgid(NFIPosixSupport,InvokeNativeFunction):0] */;
                state_2_ = state2;
                return posixSupport.getgid(invokeNode__shared);
            }

            @Override
            public long getppid(Object posixSupport) {
                assert accepts(posixSupport) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver__ = (NFIPosixSupport) posixSupport;
                int state2 = state_2_;
                if ((state2 & 0b00010000) != 0 /* is-active SpecializationActive[NFIPosixSupport.getppid(NFIPosixSupport,InvokeNativeFunction):0] */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode = this.invoke;
                    if (invokeNode != null) {
                        return receiver__.getppid(invokeNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getppidNode_AndSpecialize(receiver__);
            }

            /**
             * Slow path for getppid, setting bit 4 of state_2_.
             */
            private long getppidNode_AndSpecialize(NFIPosixSupport posixSupport) {
                int state2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__shared;
                {
                    NFIPosixSupport.InvokeNativeFunction invokeNode__cursor = invoke;
                    if (invokeNode__cursor != null) {
                        invokeNode__shared = invokeNode__cursor;
                    } else {
                        invokeNode__shared = insert(NFIPosixSupport.InvokeNativeFunction.create());
                        if (invokeNode__shared == null) {
                            throw new IllegalStateException("Specialization 'getppid(NFIPosixSupport, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode__shared;
                }
                state2 = state2 | 0b00010000 /* add-active SpecializationActive[NFIPosixSupport.getppid(NFIPosixSupport,InvokeNativeFunction):0] */;
                state_2_ = state2;
                return posixSupport.getppid(invokeNode__shared);
            }

            @Override
            public void setpgid(Object posixSupport, long arg, long arg1) throws PosixException {
                assert accepts(posixSupport) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver__ = (NFIPosixSupport) posixSupport;
                int state2 = state_2_;
                if ((state2 & 0b00100000) != 0 /* is-active SpecializationActive[NFIPosixSupport.setpgid(NFIPosixSupport,long,long,InvokeNativeFunction):0] */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode = this.invoke;
                    if (invokeNode != null) {
                        receiver__.setpgid(arg, arg1, invokeNode);
                        // The message is void, so this explicit return is what keeps the slow path
                        // below from running as well after a successful fast call.
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // No value to return; any PosixException from the native call propagates straight
                // to the caller.
                setpgidNode_AndSpecialize(receiver__, arg, arg1);
            }

            /**
             * Slow path for setpgid, setting bit 5 of state_2_. Both long arguments are passed
             * through unchanged.
             */
            private void setpgidNode_AndSpecialize(NFIPosixSupport posixSupport, long arg, long arg1) throws PosixException {
                int state2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__shared;
                {
                    NFIPosixSupport.InvokeNativeFunction invokeNode__cursor = invoke;
                    if (invokeNode__cursor != null) {
                        invokeNode__shared = invokeNode__cursor;
                    } else {
                        invokeNode__shared = insert(NFIPosixSupport.InvokeNativeFunction.create());
                        if (invokeNode__shared == null) {
                            throw new IllegalStateException("Specialization 'setpgid(NFIPosixSupport, long, long, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode__shared;
                }
                // Set before the native call. If setpgid then throws PosixException the bit stays
                // set, so a failed call does not cause respecialization and the next call takes
                // the fast path.
                state2 = state2 | 0b00100000 /* add-active SpecializationActive[NFIPosixSupport.setpgid(NFIPosixSupport,long,long,InvokeNativeFunction):0] */;
                state_2_ = state2;
                posixSupport.setpgid(arg, arg1, invokeNode__shared);
            }

            @Override
            public long getpgid(Object posixSupport, long arg) throws PosixException {
                assert accepts(posixSupport) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver__ = (NFIPosixSupport) posixSupport;
                int state2 = state_2_;
                if ((state2 & 0b01000000) != 0 /* is-active SpecializationActive[NFIPosixSupport.getpgid(NFIPosixSupport,long,InvokeNativeFunction):0] */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode = this.invoke;
                    if (invokeNode != null) {
                        return receiver__.getpgid(arg, invokeNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getpgidNode_AndSpecialize(receiver__, arg);
            }

            /**
             * Slow path for getpgid, setting bit 6 of state_2_. A PosixException from the call is
             * not caught here.
             */
            private long getpgidNode_AndSpecialize(NFIPosixSupport posixSupport, long arg) throws PosixException {
                int state2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__shared;
                {
                    NFIPosixSupport.InvokeNativeFunction invokeNode__cursor = invoke;
                    if (invokeNode__cursor != null) {
                        invokeNode__shared = invokeNode__cursor;
                    } else {
                        invokeNode__shared = insert(NFIPosixSupport.InvokeNativeFunction.create());
                        if (invokeNode__shared == null) {
                            throw new IllegalStateException("Specialization 'getpgid(NFIPosixSupport, long, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode__shared;
                }
                state2 = state2 | 0b01000000 /* add-active SpecializationActive[NFIPosixSupport.getpgid(NFIPosixSupport,long,InvokeNativeFunction):0] */;
                state_2_ = state2;
                return posixSupport.getpgid(arg, invokeNode__shared);
            }

            @Override
            public long getpgrp(Object posixSupport) {
                assert accepts(posixSupport) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver__ = (NFIPosixSupport) posixSupport;
                int state2 = state_2_;
                if ((state2 & 0b10000000) != 0 /* is-active SpecializationActive[NFIPosixSupport.getpgrp(NFIPosixSupport,InvokeNativeFunction):0] */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode = this.invoke;
                    if (invokeNode != null) {
                        return receiver__.getpgrp(invokeNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getpgrpNode_AndSpecialize(receiver__);
            }

            /**
             * Slow path for getpgrp, setting bit 7 of state_2_.
             */
            private long getpgrpNode_AndSpecialize(NFIPosixSupport posixSupport) {
                int state2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__shared;
                {
                    NFIPosixSupport.InvokeNativeFunction invokeNode__cursor = invoke;
                    if (invokeNode__cursor != null) {
                        invokeNode__shared = invokeNode__cursor;
                    } else {
                        invokeNode__shared = insert(NFIPosixSupport.InvokeNativeFunction.create());
                        if (invokeNode__shared == null) {
                            throw new IllegalStateException("Specialization 'getpgrp(NFIPosixSupport, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode__shared;
                }
                state2 = state2 | 0b10000000 /* add-active SpecializationActive[NFIPosixSupport.getpgrp(NFIPosixSupport,InvokeNativeFunction):0] */;
                state_2_ = state2;
                return posixSupport.getpgrp(invokeNode__shared);
            }

            @Override
            public long getsid(Object posixSupport, long arg) throws PosixException {
                assert accepts(posixSupport) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver__ = (NFIPosixSupport) posixSupport;
                int state2 = state_2_;
                // 0b100000000 is bit 8. These binary literals grow by one digit per message, so a
                // miscounted digit silently tests another message's bit.
                if ((state2 & 0b100000000) != 0 /* is-active SpecializationActive[NFIPosixSupport.getsid(NFIPosixSupport,long,InvokeNativeFunction):0] */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode = this.invoke;
                    if (invokeNode != null) {
                        return receiver__.getsid(arg, invokeNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getsidNode_AndSpecialize(receiver__, arg);
            }

            /**
             * Slow path for getsid, setting bit 8 of state_2_.
             */
            private long getsidNode_AndSpecialize(NFIPosixSupport posixSupport, long arg) throws PosixException {
                int state2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__shared;
                {
                    NFIPosixSupport.InvokeNativeFunction invokeNode__cursor = invoke;
                    if (invokeNode__cursor != null) {
                        invokeNode__shared = invokeNode__cursor;
                    } else {
                        invokeNode__shared = insert(NFIPosixSupport.InvokeNativeFunction.create());
                        if (invokeNode__shared == null) {
                            throw new IllegalStateException("Specialization 'getsid(NFIPosixSupport, long, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode__shared;
                }
                state2 = state2 | 0b100000000 /* add-active SpecializationActive[NFIPosixSupport.getsid(NFIPosixSupport,long,InvokeNativeFunction):0] */;
                state_2_ = state2;
                return posixSupport.getsid(arg, invokeNode__shared);
            }

            @Override
            public long setsid(Object posixSupport) throws PosixException {
                assert accepts(posixSupport) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver__ = (NFIPosixSupport) posixSupport;
                int state2 = state_2_;
                // Bit 9 of state_2_.
                if ((state2 & 0b1000000000) != 0 /* is-active SpecializationActive[NFIPosixSupport.setsid(NFIPosixSupport,InvokeNativeFunction):0] */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode = this.invoke;
                    if (invokeNode != null) {
                        return receiver__.setsid(invokeNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return setsidNode_AndSpecialize(receiver__);
            }

            /**
             * Slow path for setsid, setting bit 9 of state_2_. As with setpgid, the bit is set
             * before the call, so a thrown PosixException still leaves the fast path active.
             */
            private long setsidNode_AndSpecialize(NFIPosixSupport posixSupport) throws PosixException {
                int state2 = state_2_;
                NFIPosixSupport.InvokeNativeFunction invokeNode__shared;
                {
                    NFIPosixSupport.InvokeNativeFunction invokeNode__cursor = invoke;
                    if (invokeNode__cursor != null) {
                        invokeNode__shared = invokeNode__cursor;
                    } else {
                        invokeNode__shared = insert(NFIPosixSupport.InvokeNativeFunction.create());
                        if (invokeNode__shared == null) {
                            throw new IllegalStateException("Specialization 'setsid(NFIPosixSupport, InvokeNativeFunction)' contains a shared cache with name 'invokeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (invoke == null) {
                    VarHandle.storeStoreFence();
                    invoke = invokeNode__shared;
                }
                state2 = state2 | 0b1000000000 /* add-active SpecializationActive[NFIPosixSupport.setsid(NFIPosixSupport,InvokeNativeFunction):0] */;
                state_2_ = state2;
                return posixSupport.setsid(invokeNode__shared);
            }

            @Override
            public OpenPtyResult openpty(Object posixSupport) throws PosixException {
                assert accepts(posixSupport) : "Invalid library usage. Library does not accept given receiver.";
                assert PosixSupportLibraryExports.assertAdopted(this);
                NFIPosixSupport receiver__ = (NFIPosixSupport) posixSupport;
                int state2 = state_2_;
                // Bit 10 of state_2_, the highest bit used in this word.
                if ((state2 & 0b10000000000) != 0 /* is-active SpecializationActive[NFIPosixSupport.openpty(NFIPosixSupport,InvokeNativeFunction):0] */) {
                    NFIPosixSupport.InvokeNativeFunction invokeNode = this.invoke;
                    if (invokeNode != null) {
                        return receiver__.openpty(invokeNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return openptyNode_AndSpecialize(receiver__);
            }

        }
    }

}
