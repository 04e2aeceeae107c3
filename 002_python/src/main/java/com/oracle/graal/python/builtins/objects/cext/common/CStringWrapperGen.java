/*
 * Exposes a CStringWrapper to interop as an array, supplying the wrapper with the TruffleString
 * nodes each message needs. The Cached library holds four child nodes and a state bit set with one
 * bit per message: 0b1 for getArraySize, 0b10 for readArrayElement, 0b100 for
 * isArrayElementReadable and 0b1000 for toNative. The cpLen node is shared by the first three
 * messages, so whichever of them specializes first creates it and the others reuse it. Each
 * message first tries a fast path, which needs its bit set and its nodes non-null. If that fails,
 * it invalidates compiled code, installs any missing nodes, sets its bit and completes the call.
 * The Uncached library instead passes the uncached instance of each TruffleString node on every
 * call.
 */
package com.oracle.graal.python.builtins.objects.cext.common;

import com.oracle.graal.python.builtins.objects.cext.common.CArrayWrappers.CStringWrapper;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.InvalidArrayIndexException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CArrayWrappers.CStringWrapper.class)
final class CStringWrapperGen {

    private CStringWrapperGen() {
    }

    static {
        // Runs once, on class initialization, and binds the export to the CStringWrapper receiver
        // class.
        LibraryExport.register(CArrayWrappers.CStringWrapper.class, new InteropLibraryExports());
    }

    @GeneratedBy(CArrayWrappers.CStringWrapper.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // Binds this export to InteropLibrary and the CStringWrapper receiver class.
            super(InteropLibrary.class, CStringWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiverValue) {
            // The receiver type is only asserted here; with assertions disabled, a wrong receiver
            // first fails at the cast in each message.
            assert receiverValue instanceof CStringWrapper;
            InteropLibrary uncached = new Uncached(receiverValue);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiverValue) {
            assert receiverValue instanceof CStringWrapper;
            return new Cached(receiverValue);
        }

        @GeneratedBy(CArrayWrappers.CStringWrapper.class)
        private static final class Cached extends CArrayWrapperGen.InteropLibraryExports.Cached {

            /**
             * One bit per specialized message, as listed for this file. Bits are only ever added,
             * never cleared, and each change happens after invalidating compiled code, because the
             * field is compilation-final.
             */
            @CompilationFinal private int state;
            /**
             * Shared by getArraySize, readArrayElement and isArrayElementReadable. Once set, it is
             * never replaced, so all three keep using the same node.
             */
            @Child private TruffleString.CodePointLengthNode cpLen;
            /**
             * Used only by readArrayElement, and set during that message's first slow-path call.
             */
            @Child private TruffleString.CodePointAtIndexNode codePointAtIndexNode;
            /**
             * Used only by toNative, together with copyToByteArrayNode; both are set during
             * toNative's first slow-path call.
             */
            @Child private TruffleString.SwitchEncodingNode switchEncodingNode;
            @Child private TruffleString.CopyToByteArrayNode copyToByteArrayNode;

            protected Cached(Object receiverValue) {
                super(receiverValue);
            }

            @Override
            public long getArraySize(Object receiverValue) throws UnsupportedMessageException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                CStringWrapper receiverValue_ = (CStringWrapper) receiverValue;
                int s = this.state;
                // The fast path needs bit 0b1 and a non-null cpLen; the null check covers a thread
                // that sees the bit before the published node.
                if ((s & 0b1) != 0 /* is-state_0 getArraySize(CStringWrapper, CodePointLengthNode) */) {
                    TruffleString.CodePointLengthNode cpLenNode_ = cpLen;
                    if (cpLenNode_ != null) {
                        return receiverValue_.getArraySize(cpLenNode_);
                    }
                }
                // State is compilation-final, so compiled code is invalidated before the slow path
                // below changes it.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getArraySizeNode_AndSpecialize(receiverValue_);
            }

            /**
             * Reuses cpLen if another message has already created it. Only otherwise does it
             * insert a new CodePointLengthNode.
             */
            private long getArraySizeNode_AndSpecialize(CStringWrapper receiverValue_) {
                int s = state;
                TruffleString.CodePointLengthNode cpLenNode__ = this.cpLen;
                if (cpLenNode__ == null) {
                    cpLenNode__ = insert(TruffleString.CodePointLengthNode.create());
                    // Null is reserved to mean an uninitialized cache, so a null result from
                    // create cannot be stored and is turned into an exception instead.
                    if (cpLenNode__ == null) {
                        throw new IllegalStateException("Specialization 'getArraySize(CStringWrapper, CodePointLengthNode)' contains a shared cache with name 'codePointLengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Stores the node only if the field is still empty, so a node already published by
                // another message is never replaced.
                if (cpLen == null) {
                    // Makes the node's construction visible before its reference is published.
                    VarHandle.storeStoreFence();
                    cpLen = cpLenNode__;
                }
                // Example: after isArrayElementReadable has run, state is 0b100; here it becomes
                // 0b101.
                s |= 0b1 /* add-state_0 getArraySize(CStringWrapper, CodePointLengthNode) */;
                state = s;
                // The triggering call is answered with the local node, which is the same node now
                // held in cpLen.
                return receiverValue_.getArraySize(cpLenNode__);
            }

            @Override
            public NodeCost getCost() {
                // Only the getArraySize bit is examined. For example, state 0b110 reports
                // UNINITIALIZED, while 0b001 or 0b111 reports MONOMORPHIC.
                return (state & 0b1) == 0 ? NodeCost.UNINITIALIZED : NodeCost.MONOMORPHIC;
            }

            @Override
            public boolean hasArrayElements(Object receiverValue) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                // Needs no TruffleString node, so this message does not use state.
                return ((CStringWrapper) receiverValue).hasArrayElements();
            }

            @Override
            public Object readArrayElement(Object receiverValue, long arg0Value) throws UnsupportedMessageException, InvalidArrayIndexException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                CStringWrapper receiverValue_ = (CStringWrapper) receiverValue;
                int s = state;
                // The fast path needs bit 0b10 and both cpLen and codePointAtIndexNode to be
                // non-null. If any check fails, control falls to the slow path.
                if ((s & 0b10) != 0 /* is-state_0 readArrayElement(CStringWrapper, long, CodePointLengthNode, CodePointAtIndexNode) */) {
                    TruffleString.CodePointLengthNode cpLenNode_ = cpLen;
                    if (cpLenNode_ != null) {
                        TruffleString.CodePointAtIndexNode codePointAtIndexNode__ = this.codePointAtIndexNode;
                        if (codePointAtIndexNode__ != null) {
                            return receiverValue_.readArrayElement(arg0Value, cpLenNode_, codePointAtIndexNode__);
                        }
                    }
                }
                // Leaves compiled code and invalidates it, since the slow path below changes
                // compilation-final state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readArrayElementNode_AndSpecialize(receiverValue_, arg0Value);
            }

            /**
             * The element comes back as a byte and is boxed when returned through
             * readArrayElement's Object result.
             */
            private byte readArrayElementNode_AndSpecialize(CStringWrapper receiverValue_, long arg0Value) throws InvalidArrayIndexException {
                int s = state;
                TruffleString.CodePointLengthNode cpLenNode__ = this.cpLen;
                // As in getArraySize, an existing shared cpLen is reused, and a new one is created
                // only when none exists.
                if (cpLenNode__ == null) {
                    cpLenNode__ = insert(TruffleString.CodePointLengthNode.create());
                    if (cpLenNode__ == null) {
                        throw new IllegalStateException("Specialization 'readArrayElement(CStringWrapper, long, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'codePointLengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (cpLen == null) {
                    VarHandle.storeStoreFence();
                    cpLen = cpLenNode__;
                }
                // Unlike cpLen, this node is always created fresh, because no other message shares
                // it.
                TruffleString.CodePointAtIndexNode codePointAtIndexNode__ = insert(TruffleString.CodePointAtIndexNode.create());
                Objects.requireNonNull(codePointAtIndexNode__, "Specialization 'readArrayElement(CStringWrapper, long, CodePointLengthNode, CodePointAtIndexNode)' cache 'codePointAtIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached "
                                + "value or make sure the cache initializer never returns 'null'.");
                // The node is published after its construction is visible, and before the state
                // bit is set below.
                VarHandle.storeStoreFence();
                this.codePointAtIndexNode = codePointAtIndexNode__;
                // Example: starting from 0b1, setting this bit gives 0b11, so both getArraySize
                // and readArrayElement then take their fast paths.
                s |= 0b10 /* add-state_0 readArrayElement(CStringWrapper, long, CodePointLengthNode, CodePointAtIndexNode) */;
                state = s;
                return receiverValue_.readArrayElement(arg0Value, cpLenNode__, codePointAtIndexNode__);
            }

            @Override
            public boolean isArrayElementReadable(Object receiverValue, long arg0Value) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                CStringWrapper receiverValue_ = (CStringWrapper) receiverValue;
                int s = state;
                // The fast path needs bit 0b100 and the shared cpLen; no other node is involved.
                if ((s & 0b100) != 0 /* is-state_0 isArrayElementReadable(CStringWrapper, long, CodePointLengthNode) */) {
                    TruffleString.CodePointLengthNode cpLenNode_ = cpLen;
                    if (cpLenNode_ != null) {
                        return receiverValue_.isArrayElementReadable(arg0Value, cpLenNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isArrayElementReadableNode_AndSpecialize(receiverValue_, arg0Value);
            }

            /**
             * Follows the same shared-cpLen steps as getArraySize; only the state bit and the
             * delegated call differ.
             */
            private boolean isArrayElementReadableNode_AndSpecialize(CStringWrapper receiverValue_, long arg0Value) {
                int s = state;
                TruffleString.CodePointLengthNode cpLenNode__ = this.cpLen;
                if (cpLenNode__ == null) {
                    cpLenNode__ = insert(TruffleString.CodePointLengthNode.create());
                    if (cpLenNode__ == null) {
                        throw new IllegalStateException("Specialization 'isArrayElementReadable(CStringWrapper, long, CodePointLengthNode)' contains a shared cache with name 'codePointLengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (cpLen == null) {
                    VarHandle.storeStoreFence();
                    cpLen = cpLenNode__;
                }
                // Example: starting from 0, state becomes 0b100, and getCost still reports
                // UNINITIALIZED because it checks only bit 0b1.
                s |= 0b100 /* add-state_0 isArrayElementReadable(CStringWrapper, long, CodePointLengthNode) */;
                state = s;
                return receiverValue_.isArrayElementReadable(arg0Value, cpLenNode__);
            }

            @Override
            public void toNative(Object receiverValue) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                CStringWrapper receiverValue_ = (CStringWrapper) receiverValue;
                int s = state;
                // toNative takes the fast path only when bit 0b1000 is set and both the encoding
                // node and the copy node are non-null.
                if ((s & 0b1000) != 0 /* is-state_0 toNative(CStringWrapper, SwitchEncodingNode, CopyToByteArrayNode) */) {
                    TruffleString.SwitchEncodingNode switchEncodingNode__ = this.switchEncodingNode;
                    if (switchEncodingNode__ != null) {
                        TruffleString.CopyToByteArrayNode copyToByteArrayNode__ = this.copyToByteArrayNode;
                        if (copyToByteArrayNode__ != null) {
                            receiverValue_.toNative(switchEncodingNode__, copyToByteArrayNode__);
                            return;
                        }
                    }
                }
                // Invalidates compiled code before the slow path changes compilation-final state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                toNativeNode_AndSpecialize(receiverValue_);
            }

            /**
             * Both nodes are created fresh here. Each is published behind its own fence, and only
             * after both are stored is bit 0b1000 set.
             */
            private void toNativeNode_AndSpecialize(CStringWrapper receiverValue_) {
                int s = state;
                TruffleString.SwitchEncodingNode switchEncodingNode__;
                TruffleString.CopyToByteArrayNode copyToByteArrayNode__;
                switchEncodingNode__ = insert(TruffleString.SwitchEncodingNode.create());
                // A null node is rejected, because a null field is read as "not yet initialized"
                // by the fast path.
                Objects.requireNonNull(switchEncodingNode__, "Specialization 'toNative(CStringWrapper, SwitchEncodingNode, CopyToByteArrayNode)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached "
                                + "value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.switchEncodingNode = switchEncodingNode__;
                copyToByteArrayNode__ = insert(TruffleString.CopyToByteArrayNode.create());
                Objects.requireNonNull(copyToByteArrayNode__, "Specialization 'toNative(CStringWrapper, SwitchEncodingNode, CopyToByteArrayNode)' cache 'copyToByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached "
                                + "value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.copyToByteArrayNode = copyToByteArrayNode__;
                // The bit is set last, so a reader that sees it finds both nodes already stored;
                // the null checks in toNative still guard against stale reads.
                s |= 0b1000 /* add-state_0 toNative(CStringWrapper, SwitchEncodingNode, CopyToByteArrayNode) */;
                state = s;
                // The triggering call is completed with the local references to the two nodes just
                // installed.
                receiverValue_.toNative(switchEncodingNode__, copyToByteArrayNode__);
            }
        }

        @GeneratedBy(CArrayWrappers.CStringWrapper.class)
        @DenyReplace
        private static final class Uncached extends CArrayWrapperGen.InteropLibraryExports.Uncached {

            protected Uncached(Object receiverValue) {
                super(receiverValue);
            }

            @Override
            @TruffleBoundary
            public boolean accepts(Object receiverValue) {
                // Forwards to the parent check; the boundary keeps uncached calls out of partially
                // evaluated code.
                return super.accepts(receiverValue);
            }

            @Override
            @TruffleBoundary
            public long getArraySize(Object receiverValue) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                CStringWrapper receiverValue_ = (CStringWrapper) receiverValue;
                // With no child nodes available, each call uses the uncached CodePointLengthNode.
                return receiverValue_.getArraySize(TruffleString.CodePointLengthNode.getUncached());
            }

            @Override
            @TruffleBoundary
            public boolean hasArrayElements(Object receiverValue) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                CStringWrapper receiverValue_ = (CStringWrapper) receiverValue;
                return receiverValue_.hasArrayElements();
            }

            @Override
            @TruffleBoundary
            public Object readArrayElement(Object receiverValue, long arg0Value) throws InvalidArrayIndexException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                CStringWrapper receiverValue_ = (CStringWrapper) receiverValue;
                // Passes uncached length and code-point nodes, the same pair that the cached
                // library holds in cpLen and codePointAtIndexNode.
                return receiverValue_.readArrayElement(arg0Value, TruffleString.CodePointLengthNode.getUncached(), TruffleString.CodePointAtIndexNode.getUncached());
            }

            @Override
            @TruffleBoundary
            public boolean isArrayElementReadable(Object receiverValue, long arg0Value) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                CStringWrapper receiverValue_ = (CStringWrapper) receiverValue;
                return receiverValue_.isArrayElementReadable(arg0Value, TruffleString.CodePointLengthNode.getUncached());
            }

            @Override
            @TruffleBoundary
            public void toNative(Object receiverValue) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                CStringWrapper receiverValue_ = (CStringWrapper) receiverValue;
                // Passes uncached encoding and copy nodes, mirroring the two nodes that the cached
                // toNative installs.
                receiverValue_.toNative(TruffleString.SwitchEncodingNode.getUncached(), TruffleString.CopyToByteArrayNode.getUncached());
            }
        }
    }
}
