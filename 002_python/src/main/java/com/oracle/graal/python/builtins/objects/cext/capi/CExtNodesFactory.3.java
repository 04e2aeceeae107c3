package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.bytes.PByteArray;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

/**
 * Factory holding the specializing node for CExtNodes.AsCharPointerNode; each input type is
 * dispatched to one of its static do* methods.
 */
@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {

    /**
     * Generated specializing implementation of {@link CExtNodes.AsCharPointerNode}.
     */
    @GeneratedBy(CExtNodes.AsCharPointerNode.class)
    public static final class AsCharPointerNodeGen extends CExtNodes.AsCharPointerNode {

        /**
         * state_1_ holds only the state of the inlined ToByteArrayNode, in bits 0 to 26
         * (subUpdater(0, 27)).
         */
        private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * state_0_ uses bits 0 to 4 as the active flags of the five specializations. Bits 5 to 12
         * belong to the inlined CastToTruffleStringNode, so a sixth flag would collide with them
         * unless that offset moves.
         */
        private static final InlineSupport.StateField STATE_0_AsCharPointerNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * One inlined instance shared by both doBytes specializations (PBytes and PByteArray). Its
         * state and the three toBytesNode_field* children are therefore common to both.
         */
        private static final SequenceStorageNodes.ToByteArrayNode INLINED_TO_BYTES_NODE = SequenceStorageNodesFactory.ToByteArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.ToByteArrayNode.class, AsCharPointerNodeGen.STATE_1_UPDATER.subUpdater(0, 27)
            ,InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toBytesNode_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toBytesNode_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toBytesNode_field3_", Node.class)));
        /**
         * Only doPString uses this inlined cast. Its state lives in bits 5 to 12 of state_0_ and
         * its children in the pString_castToStringNode__field* slots.
         */
        private static final CastToTruffleStringNode INLINED_P_STRING_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, AsCharPointerNodeGen.STATE_0_AsCharPointerNode_UPDATER.subUpdater(5, 8)
            ,InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pString_castToStringNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pString_castToStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pString_castToStringNode__field3_", Node.class)));
        /**
         * A single instance returned by every getUncached() call.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Compilation-final, so compiled code treats the current bits as constants. Any change
         * must deoptimize first, as execute does before respecializing.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;

        /**
         * These four children are shared caches used by several specializations. Null means not
         * yet created, so a created node may never be null.
         */
        @Node.Child private TruffleString.CopyToByteArrayNode toBytes;
        @Node.Child private TruffleString.SwitchEncodingNode switchEncoding;
        @Node.Child private CStructAccess.AllocateNode alloc;
        @Node.Child private CStructAccess.WriteByteNode write;
        /**
         * Child slots owned by the inlined nodes, which reach them through the ReferenceFields
         * created above. They are not read directly in this class.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node toBytesNode_field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node toBytesNode_field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node toBytesNode_field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node pString_castToStringNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node pString_castToStringNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node pString_castToStringNode__field3_;

        /**
         * Private; instances come only from create().
         */
        private AsCharPointerNodeGen() {
        }

        /**
         * Fast path: tries each active specialization in the fixed order PString, TruffleString,
         * PBytes, PByteArray, byte[]. Any other case goes to executeAndSpecialize. Several flags
         * may be set at once, and the first one whose type matches wins.
         */
        @Override
        public Object execute(Object pointerObject, boolean copy) {
            // Read once into a local so that every check in this call sees the same bits.
            int state_0 = state_0_;
            // With no flag set (0b00000) the node is uninitialized and goes straight to
            // specialization.
            if ((state_0 & 0b11111) != 0 /* is-active doPString(PString, boolean, Node, CastToTruffleStringNode, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode) || doString(TruffleString, boolean, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode) || doBytes(PBytes, boolean, Node, ToByteArrayNode, AllocateNode, WriteByteNode) || doBytes(PByteArray, boolean, Node, ToByteArrayNode, AllocateNode, WriteByteNode) || doByteArray(byte[], boolean, AllocateNode, WriteByteNode) */) {
                if ((state_0 & 0b1) != 0 /* is-active doPString(PString, boolean, Node, CastToTruffleStringNode, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode) */ && pointerObject instanceof PString) {
                    PString pointerObject_ = (PString) pointerObject;
                    // A flag can be visible while a shared child still reads as null. In that case
                    // the call falls through to respecialization rather than passing null to the
                    // specialization.
                    TruffleString.CopyToByteArrayNode toBytes = this.toBytes;
                    if (toBytes != null) {
                        TruffleString.SwitchEncodingNode switchEncoding = this.switchEncoding;
                        if (switchEncoding != null) {
                            CStructAccess.AllocateNode alloc = this.alloc;
                            if (alloc != null) {
                                CStructAccess.WriteByteNode write = this.write;
                                if (write != null) {
                                    // The node itself is the inlining target, because the inlined
                                    // nodes keep their state in this node's fields.
                                    Node inliningTarget = this;
                                    return CExtNodes.AsCharPointerNode.doPString(pointerObject_, copy, inliningTarget, INLINED_P_STRING_CAST_TO_STRING_NODE_, toBytes, switchEncoding, alloc, write);
                                }
                            }
                        }
                    }
                }
                // A bare TruffleString uses the same four shared children as doPString but needs
                // no inlined cast.
                if ((state_0 & 0b10) != 0 /* is-active doString(TruffleString, boolean, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode) */ && pointerObject instanceof TruffleString) {
                    TruffleString pointerObject_ = (TruffleString) pointerObject;
                    TruffleString.CopyToByteArrayNode toBytes = this.toBytes;
                    if (toBytes != null) {
                        TruffleString.SwitchEncodingNode switchEncoding = this.switchEncoding;
                        if (switchEncoding != null) {
                            CStructAccess.AllocateNode alloc = this.alloc;
                            if (alloc != null) {
                                CStructAccess.WriteByteNode write = this.write;
                                if (write != null) {
                                    return CExtNodes.AsCharPointerNode.doString(pointerObject_, copy, toBytes, switchEncoding, alloc, write);
                                }
                            }
                        }
                    }
                }
                // Needs only alloc and write; the byte extraction goes through the shared inlined
                // ToByteArrayNode.
                if ((state_0 & 0b100) != 0 /* is-active doBytes(PBytes, boolean, Node, ToByteArrayNode, AllocateNode, WriteByteNode) */ && pointerObject instanceof PBytes) {
                    PBytes pointerObject_ = (PBytes) pointerObject;
                    CStructAccess.AllocateNode alloc = this.alloc;
                    if (alloc != null) {
                        CStructAccess.WriteByteNode write = this.write;
                        if (write != null) {
                            Node inliningTarget = this;
                            return CExtNodes.AsCharPointerNode.doBytes(pointerObject_, copy, inliningTarget, INLINED_TO_BYTES_NODE, alloc, write);
                        }
                    }
                }
                if ((state_0 & 0b1000) != 0 /* is-active doBytes(PByteArray, boolean, Node, ToByteArrayNode, AllocateNode, WriteByteNode) */ && pointerObject instanceof PByteArray) {
                    PByteArray pointerObject_ = (PByteArray) pointerObject;
                    CStructAccess.AllocateNode alloc = this.alloc;
                    if (alloc != null) {
                        CStructAccess.WriteByteNode write = this.write;
                        if (write != null) {
                            Node inliningTarget = this;
                            return CExtNodes.AsCharPointerNode.doBytes(pointerObject_, copy, inliningTarget, INLINED_TO_BYTES_NODE, alloc, write);
                        }
                    }
                }
                // A raw byte[] needs no conversion, only alloc and write.
                if ((state_0 & 0b10000) != 0 /* is-active doByteArray(byte[], boolean, AllocateNode, WriteByteNode) */ && pointerObject instanceof byte[]) {
                    byte[] pointerObject_ = (byte[]) pointerObject;
                    CStructAccess.AllocateNode alloc = this.alloc;
                    if (alloc != null) {
                        CStructAccess.WriteByteNode write = this.write;
                        if (write != null) {
                            return CExtNodes.AsCharPointerNode.doByteArray(pointerObject_, copy, alloc, write);
                        }
                    }
                }
            }
            // Invalidates compiled code before the compilation-final state changes. Without this,
            // compiled code would keep using the old set of specializations.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(pointerObject, copy);
        }

        /**
         * Picks the specialization for the input's type, creates any missing shared children, sets
         * the flag and calls the specialization. Flags are only ever added here, never cleared, so
         * the node only widens. A null input matches no instanceof test and ends in
         * UnsupportedSpecializationException.
         */
        private Object executeAndSpecialize(Object pointerObject, boolean copy) {
            int state_0 = state_0_;
            Node inliningTarget;
            // Checked in the same order as the fast path, so the two paths choose the same
            // specialization for the same input.
            if (pointerObject instanceof PString) {
                PString pointerObject_ = (PString) pointerObject;
                inliningTarget = this;
                // Reuses a child already created by another specialization, because these children
                // are shared caches.
                TruffleString.CopyToByteArrayNode toBytesShared = this.toBytes;
                TruffleString.CopyToByteArrayNode toBytes;
                if (toBytesShared != null) {
                    toBytes = toBytesShared;
                } else {
                    // insert adopts the new node as a child of this node before it is used.
                    toBytes = this.insert(TruffleString.CopyToByteArrayNode.create());
                    // Null is reserved to mean "not created", so a null from create() would be
                    // indistinguishable from the uninitialized state and is rejected.
                    if (toBytes == null) {
                        throw new IllegalStateException("Specialization 'doPString(PString, boolean, Node, CastToTruffleStringNode, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode)' contains a shared cache with name 'toBytes' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Stores the child only if it is still unset, so the node installed first stays in
                // place.
                if (this.toBytes == null) {
                    // Orders the writes inside the new node before the field write that publishes
                    // it. A thread reading the field without a lock then never sees a half-built
                    // child.
                    VarHandle.storeStoreFence();
                    this.toBytes = toBytes;
                }
                TruffleString.SwitchEncodingNode switchEncodingShared = this.switchEncoding;
                TruffleString.SwitchEncodingNode switchEncoding;
                if (switchEncodingShared != null) {
                    switchEncoding = switchEncodingShared;
                } else {
                    switchEncoding = this.insert(TruffleString.SwitchEncodingNode.create());
                    if (switchEncoding == null) {
                        throw new IllegalStateException("Specialization 'doPString(PString, boolean, Node, CastToTruffleStringNode, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode)' contains a shared cache with name 'switchEncoding' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.switchEncoding == null) {
                    VarHandle.storeStoreFence();
                    this.switchEncoding = switchEncoding;
                }
                CStructAccess.AllocateNode allocShared = this.alloc;
                CStructAccess.AllocateNode alloc;
                if (allocShared != null) {
                    alloc = allocShared;
                } else {
                    alloc = this.insert(CStructAccessFactory.AllocateNodeGen.create());
                    if (alloc == null) {
                        throw new IllegalStateException("Specialization 'doPString(PString, boolean, Node, CastToTruffleStringNode, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode)' contains a shared cache with name 'alloc' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.alloc == null) {
                    VarHandle.storeStoreFence();
                    this.alloc = alloc;
                }
                CStructAccess.WriteByteNode writeShared = this.write;
                CStructAccess.WriteByteNode write;
                if (writeShared != null) {
                    write = writeShared;
                } else {
                    write = this.insert(CStructAccessFactory.WriteByteNodeGen.create());
                    if (write == null) {
                        throw new IllegalStateException("Specialization 'doPString(PString, boolean, Node, CastToTruffleStringNode, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.write == null) {
                    VarHandle.storeStoreFence();
                    this.write = write;
                }
                // The flag is set only after all four children are published, which is the order
                // the fast path relies on. Example: after a PString and then a byte[] input,
                // state_0_ & 0b11111 is 0b10001.
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active doPString(PString, boolean, Node, CastToTruffleStringNode, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode) */;
                return CExtNodes.AsCharPointerNode.doPString(pointerObject_, copy, inliningTarget, INLINED_P_STRING_CAST_TO_STRING_NODE_, toBytes, switchEncoding, alloc, write);
            } else if (pointerObject instanceof TruffleString) {
                TruffleString pointerObject_ = (TruffleString) pointerObject;
                TruffleString.CopyToByteArrayNode toBytesShared = this.toBytes;
                TruffleString.CopyToByteArrayNode toBytes;
                if (toBytesShared != null) {
                    toBytes = toBytesShared;
                } else {
                    toBytes = this.insert(TruffleString.CopyToByteArrayNode.create());
                    if (toBytes == null) {
                        throw new IllegalStateException("Specialization 'doString(TruffleString, boolean, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode)' contains a shared cache with name 'toBytes' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.toBytes == null) {
                    VarHandle.storeStoreFence();
                    this.toBytes = toBytes;
                }
                TruffleString.SwitchEncodingNode switchEncodingShared = this.switchEncoding;
                TruffleString.SwitchEncodingNode switchEncoding;
                if (switchEncodingShared != null) {
                    switchEncoding = switchEncodingShared;
                } else {
                    switchEncoding = this.insert(TruffleString.SwitchEncodingNode.create());
                    if (switchEncoding == null) {
                        throw new IllegalStateException("Specialization 'doString(TruffleString, boolean, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode)' contains a shared cache with name 'switchEncoding' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.switchEncoding == null) {
                    VarHandle.storeStoreFence();
                    this.switchEncoding = switchEncoding;
                }
                CStructAccess.AllocateNode allocShared = this.alloc;
                CStructAccess.AllocateNode alloc;
                if (allocShared != null) {
                    alloc = allocShared;
                } else {
                    alloc = this.insert(CStructAccessFactory.AllocateNodeGen.create());
                    if (alloc == null) {
                        throw new IllegalStateException("Specialization 'doString(TruffleString, boolean, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode)' contains a shared cache with name 'alloc' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.alloc == null) {
                    VarHandle.storeStoreFence();
                    this.alloc = alloc;
                }
                CStructAccess.WriteByteNode writeShared = this.write;
                CStructAccess.WriteByteNode write;
                if (writeShared != null) {
                    write = writeShared;
                } else {
                    write = this.insert(CStructAccessFactory.WriteByteNodeGen.create());
                    if (write == null) {
                        throw new IllegalStateException("Specialization 'doString(TruffleString, boolean, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.write == null) {
                    VarHandle.storeStoreFence();
                    this.write = write;
                }
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active doString(TruffleString, boolean, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode) */;
                return CExtNodes.AsCharPointerNode.doString(pointerObject_, copy, toBytes, switchEncoding, alloc, write);
            } else {
                // Assigned on every branch so that the variable is definitely assigned. It is used
                // only in branches that first set it to this.
                inliningTarget = null;
            }
            // PBytes and PByteArray are separate flags (0b100 and 0b1000) but call the same
            // doBytes with the same inlined ToByteArrayNode.
            if (pointerObject instanceof PBytes) {
                PBytes pointerObject_ = (PBytes) pointerObject;
                inliningTarget = this;
                CStructAccess.AllocateNode allocShared = this.alloc;
                CStructAccess.AllocateNode alloc;
                if (allocShared != null) {
                    alloc = allocShared;
                } else {
                    alloc = this.insert(CStructAccessFactory.AllocateNodeGen.create());
                    if (alloc == null) {
                        throw new IllegalStateException("Specialization 'doBytes(PBytes, boolean, Node, ToByteArrayNode, AllocateNode, WriteByteNode)' contains a shared cache with name 'alloc' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.alloc == null) {
                    VarHandle.storeStoreFence();
                    this.alloc = alloc;
                }
                CStructAccess.WriteByteNode writeShared = this.write;
                CStructAccess.WriteByteNode write;
                if (writeShared != null) {
                    write = writeShared;
                } else {
                    write = this.insert(CStructAccessFactory.WriteByteNodeGen.create());
                    if (write == null) {
                        throw new IllegalStateException("Specialization 'doBytes(PBytes, boolean, Node, ToByteArrayNode, AllocateNode, WriteByteNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.write == null) {
                    VarHandle.storeStoreFence();
                    this.write = write;
                }
                this.state_0_ = state_0 = state_0 | 0b100 /* add-active doBytes(PBytes, boolean, Node, ToByteArrayNode, AllocateNode, WriteByteNode) */;
                return CExtNodes.AsCharPointerNode.doBytes(pointerObject_, copy, inliningTarget, INLINED_TO_BYTES_NODE, alloc, write);
            } else {
                inliningTarget = null;
            }
            if (pointerObject instanceof PByteArray) {
                PByteArray pointerObject_ = (PByteArray) pointerObject;
                inliningTarget = this;
                CStructAccess.AllocateNode allocShared = this.alloc;
                CStructAccess.AllocateNode alloc;
                if (allocShared != null) {
                    alloc = allocShared;
                } else {
                    alloc = this.insert(CStructAccessFactory.AllocateNodeGen.create());
                    if (alloc == null) {
                        throw new IllegalStateException("Specialization 'doBytes(PByteArray, boolean, Node, ToByteArrayNode, AllocateNode, WriteByteNode)' contains a shared cache with name 'alloc' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.alloc == null) {
                    VarHandle.storeStoreFence();
                    this.alloc = alloc;
                }
                CStructAccess.WriteByteNode writeShared = this.write;
                CStructAccess.WriteByteNode write;
                if (writeShared != null) {
                    write = writeShared;
                } else {
                    write = this.insert(CStructAccessFactory.WriteByteNodeGen.create());
                    if (write == null) {
                        throw new IllegalStateException("Specialization 'doBytes(PByteArray, boolean, Node, ToByteArrayNode, AllocateNode, WriteByteNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.write == null) {
                    VarHandle.storeStoreFence();
                    this.write = write;
                }
                this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doBytes(PByteArray, boolean, Node, ToByteArrayNode, AllocateNode, WriteByteNode) */;
                return CExtNodes.AsCharPointerNode.doBytes(pointerObject_, copy, inliningTarget, INLINED_TO_BYTES_NODE, alloc, write);
            } else {
                inliningTarget = null;
            }
            // byte[] is the last type tried. It shares alloc and write with every other
            // specialization.
            if (pointerObject instanceof byte[]) {
                byte[] pointerObject_ = (byte[]) pointerObject;
                CStructAccess.AllocateNode allocShared = this.alloc;
                CStructAccess.AllocateNode alloc;
                if (allocShared != null) {
                    alloc = allocShared;
                } else {
                    alloc = this.insert(CStructAccessFactory.AllocateNodeGen.create());
                    if (alloc == null) {
                        throw new IllegalStateException("Specialization 'doByteArray(byte[], boolean, AllocateNode, WriteByteNode)' contains a shared cache with name 'alloc' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.alloc == null) {
                    VarHandle.storeStoreFence();
                    this.alloc = alloc;
                }
                CStructAccess.WriteByteNode writeShared = this.write;
                CStructAccess.WriteByteNode write;
                if (writeShared != null) {
                    write = writeShared;
                } else {
                    write = this.insert(CStructAccessFactory.WriteByteNodeGen.create());
                    if (write == null) {
                        throw new IllegalStateException("Specialization 'doByteArray(byte[], boolean, AllocateNode, WriteByteNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.write == null) {
                    VarHandle.storeStoreFence();
                    this.write = write;
                }
                this.state_0_ = state_0 = state_0 | 0b10000 /* add-active doByteArray(byte[], boolean, AllocateNode, WriteByteNode) */;
                return CExtNodes.AsCharPointerNode.doByteArray(pointerObject_, copy, alloc, write);
            }
            // No specialization accepts this type. The two nulls stand for the two arguments,
            // which have no child nodes.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, pointerObject, copy);
        }

        /**
         * Derives the cost from the five flag bits only; the inlined nodes' bits are masked out.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // No specialization has ever been chosen.
            if ((state_0 & 0b11111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                int count = 0;
                // Example: state 0b00100 gives a count of 1, so MONOMORPHIC; state 0b00101 gives
                // 2, so POLYMORPHIC.
                count += Integer.bitCount((state_0 & 0b11111));
                if (count == 1) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Returns a fresh node with all flags clear; it specializes on its first execute.
         */
        @NeverDefault public static CExtNodes.AsCharPointerNode create() {
            return new AsCharPointerNodeGen();
        }

        /**
         * Returns the same shared instance on every call, never null.
         */
        @NeverDefault public static CExtNodes.AsCharPointerNode getUncached() {
            return UNCACHED;
        }

    }

}
