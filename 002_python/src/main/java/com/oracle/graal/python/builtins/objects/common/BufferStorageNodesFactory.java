/*
 * Reads and writes single values of a buffer element format in a byte array at a given offset, for
 * the nodes declared in BufferStorageNodes. The unpack node is inlined: its state bits and cached
 * references live in fields of a host node that is passed in as inliningTarget on every call. The
 * pack node is a standalone node whose bit set spans two int fields. Both follow the same pattern.
 * execute checks a per-format bit together with the format (and sometimes the value's type) and
 * runs the matching case. If no enabled case matches, it deoptimizes into executeAndSpecialize,
 * which records the new case in the state, creates any cached helper nodes and then runs it.
 */
package com.oracle.graal.python.builtins.objects.common;

import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.str.StringNodes;
import com.oracle.graal.python.builtins.objects.str.StringNodesFactory;
import com.oracle.graal.python.lib.PyFloatAsDoubleNode;
import com.oracle.graal.python.lib.PyFloatAsDoubleNodeGen;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyNumberIndexNode;
import com.oracle.graal.python.lib.PyNumberIndexNodeGen;
import com.oracle.graal.python.lib.PyObjectIsTrueNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaLongExactNode;
import com.oracle.graal.python.nodes.util.CastToJavaLongExactNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaUnsignedLongNode;
import com.oracle.graal.python.nodes.util.CastToJavaUnsignedLongNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.graal.python.util.BufferFormat;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Container for both node implementations; the only state it holds itself is the library factory
 * below.
 */
@GeneratedBy(BufferStorageNodes.class)
public final class BufferStorageNodesFactory {

    /**
     * Resolved once per class and used only by the CHAR packing cases, which either create a
     * cached PythonBufferAccessLibrary for a specific PBytes or fetch the uncached one.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * Offers only inline(): the unpack node has no standalone create(), so every caller must
     * supply the host fields that hold its state.
     */
    @GeneratedBy(BufferStorageNodes.UnpackValueNode.class)
    public static final class UnpackValueNodeGen {

        /**
         * Addresses the int state inside an UnpackUnicodeData node; bit 0 of it belongs to the
         * lazy raise node used by the UNICODE case.
         */
        private static final InlineSupport.StateField UNPACK_UNICODE__UNPACK_VALUE_NODE_UNPACK_UNICODE_STATE_0_UPDATER = InlineSupport.StateField.create(UnpackUnicodeData.lookup_(), "unpackUnicode_state_0_");

        /**
         * The host must reserve 15 state bits plus two Node reference slots. Bits 0 to 12 are the
         * thirteen format cases and bits 13 to 14 the UINT_64 profile; slot 1 holds the shared
         * object factory and slot 2 the UNICODE data node.
         */
        @NeverDefault
        public static BufferStorageNodes.UnpackValueNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 15, value = InlineSupport.StateField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Holds only accessors into the host's fields and no per-call data, so all state reads and
         * writes go through the inliningTarget argument.
         */
        @GeneratedBy(BufferStorageNodes.UnpackValueNode.class)
        @DenyReplace
        private static final class Inlined extends BufferStorageNodes.UnpackValueNode {

            /**
             * Accessor for the 15-bit state word; each case bit is set once and read on every
             * call.
             */
            private final InlineSupport.StateField state_0_;
            /**
             * Shared by the UINT_64 and CHAR cases; whichever of them specializes first creates
             * the factory and the other reuses it.
             */
            private final InlineSupport.ReferenceField<PythonObjectFactory> factory;
            /**
             * Null until the first UNICODE value is unpacked; the fast path treats null as "case
             * not ready" even when its bit is set.
             */
            private final InlineSupport.ReferenceField<UnpackUnicodeData> unpackUnicode_cache;
            /**
             * Uses the two state bits above the case bits, which is why execute masks with
             * thirteen bits rather than all fifteen.
             */
            private final InlinedConditionProfile unpackUnsignedLong_needsPIntProfile_;
            /**
             * Its state and child reference live inside UnpackUnicodeData, so it is only usable
             * once that data node has been created and is passed as its inlining target.
             */
            private final PRaiseNode.Lazy unpackUnicode_raiseNode_;

            private Inlined(InlineSupport.InlineTarget target0) {
                super();
                assert target0.getTargetClass().isAssignableFrom(BufferStorageNodes.UnpackValueNode.class);
                // Slot indices 0, 1 and 2 must match the order of the RequiredField entries
                // declared on inline().
                this.state_0_ = target0.getState(0, 15);
                this.factory = target0.getReference(1, PythonObjectFactory.class);
                this.unpackUnicode_cache = target0.getReference(2, UnpackUnicodeData.class);
                // Offset 13, width 2: sits just past the 13 case bits, so setting a case bit can
                // never disturb the profile.
                this.unpackUnsignedLong_needsPIntProfile_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, state_0_.subUpdater(13, 2)));
                // The target points at fields of UnpackUnicodeData rather than the host, because
                // this node is only needed by the UNICODE case.
                this.unpackUnicode_raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, //
                                UNPACK_UNICODE__UNPACK_VALUE_NODE_UNPACK_UNICODE_STATE_0_UPDATER.subUpdater(0, 1), //
                                InlineSupport.ReferenceField.create(UnpackUnicodeData.lookup_(), "unpackUnicode_raiseNode__field1_", Node.class)));
            }

            @Override
            public Object execute(Node inliningTarget, BufferFormat format, byte[] buffer, int offset) {
                // One read of the state decides the whole dispatch; the branches below test bits
                // of this local copy.
                int state = state_0_.get(inliningTarget);
                // Zero in all case bits means nothing has been specialized yet, so the call goes
                // straight to the slow path.
                if ((state & 0b1111111111111) != 0) {
                    // Each branch needs both its bit and the matching format; a format whose bit
                    // is unset falls through to the slow path, which then adds that bit.
                    if ((state & 0b1) != 0 && format == BufferFormat.UINT_8) {
                        return unpackUnsignedByte(format, buffer, offset);
                    }
                    if ((state & 0b10) != 0 && format == BufferFormat.INT_8) {
                        return unpackSignedByte(format, buffer, offset);
                    }
                    if ((state & 0b100) != 0 && format == BufferFormat.INT_16) {
                        return unpackSignedShort(format, buffer, offset);
                    }
                    if ((state & 0b1000) != 0 && format == BufferFormat.UINT_16) {
                        return unpackUnsignedShort(format, buffer, offset);
                    }
                    if ((state & 0b10000) != 0 && format == BufferFormat.INT_32) {
                        return unpackSignedInt(format, buffer, offset);
                    }
                    if ((state & 0b100000) != 0 && format == BufferFormat.UINT_32) {
                        return unpackUnsignedInt(format, buffer, offset);
                    }
                    if ((state & 0b1000000) != 0 && format == BufferFormat.INT_64) {
                        return unpackSignedLong(format, buffer, offset);
                    }
                    // Besides the bit, the shared factory reference is re-read and null-checked
                    // before the UINT_64 case uses it.
                    if ((state & 0b10000000) != 0) {
                        PythonObjectFactory factory__ = factory.get(inliningTarget);
                        // The validate assertion checks that the host really carries the state
                        // field this node was built for before the profile reads its bits.
                        if (factory__ != null && format == BufferFormat.UINT_64) {
                            assert InlineSupport.validate(inliningTarget, state_0_);
                            return unpackUnsignedLong(inliningTarget, format, buffer, offset, unpackUnsignedLong_needsPIntProfile_, factory__);
                        }
                    }
                    if ((state & 0b100000000) != 0 && format == BufferFormat.FLOAT) {
                        return unpackFloat(format, buffer, offset);
                    }
                    if ((state & 0b1000000000) != 0 && format == BufferFormat.DOUBLE) {
                        return unpackDouble(format, buffer, offset);
                    }
                    if ((state & 0b10000000000) != 0 && format == BufferFormat.BOOLEAN) {
                        return unpackBoolean(format, buffer, offset);
                    }
                    // CHAR reads the same factory slot as UINT_64; either case may have filled it.
                    if ((state & 0b100000000000) != 0) {
                        PythonObjectFactory factory__1 = factory.get(inliningTarget);
                        if (factory__1 != null && format == BufferFormat.CHAR) {
                            return unpackChar(format, buffer, offset, factory__1);
                        }
                    }
                    // The data node carries both the code point conversion node and the raise
                    // node's storage, so the case runs only when it is present.
                    if ((state & 0b1000000000000) != 0) {
                        UnpackUnicodeData s1_ = unpackUnicode_cache.get(inliningTarget);
                        if (s1_ != null && format == BufferFormat.UNICODE) {
                            return unpackUnicode(s1_, format, buffer, offset, unpackUnicode_raiseNode_, s1_.fromCodePointNode_);
                        }
                    }
                }
                // Reaching here means the compiled code lacks a case for this format; compiled
                // code is discarded before the state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, format, buffer, offset);
            }

            /**
             * Tests formats in the same order as execute; each format maps to exactly one case,
             * and bits are only ORed in, never cleared. Example: UINT_8 first gives state 0b1; a
             * later INT_16 call makes it 0b101, and both then take the fast path.
             */
            private Object executeAndSpecialize(Node inliningTarget, BufferFormat format, byte[] buffer, int offset) {
                int state = state_0_.get(inliningTarget);
                // The state is stored before the case runs, so the bit is recorded even if
                // unpacking throws.
                if (format == BufferFormat.UINT_8) {
                    state = state | 0b1;
                    state_0_.set(inliningTarget, state);
                    return unpackUnsignedByte(format, buffer, offset);
                }
                if (format == BufferFormat.INT_8) {
                    state = state | 0b10;
                    state_0_.set(inliningTarget, state);
                    return unpackSignedByte(format, buffer, offset);
                }
                if (format == BufferFormat.INT_16) {
                    state = state | 0b100;
                    state_0_.set(inliningTarget, state);
                    return unpackSignedShort(format, buffer, offset);
                }
                if (format == BufferFormat.UINT_16) {
                    state = state | 0b1000;
                    state_0_.set(inliningTarget, state);
                    return unpackUnsignedShort(format, buffer, offset);
                }
                if (format == BufferFormat.INT_32) {
                    state = state | 0b10000;
                    state_0_.set(inliningTarget, state);
                    return unpackSignedInt(format, buffer, offset);
                }
                if (format == BufferFormat.UINT_32) {
                    state = state | 0b100000;
                    state_0_.set(inliningTarget, state);
                    return unpackUnsignedInt(format, buffer, offset);
                }
                if (format == BufferFormat.INT_64) {
                    state = state | 0b1000000;
                    state_0_.set(inliningTarget, state);
                    return unpackSignedLong(format, buffer, offset);
                }
                if (format == BufferFormat.UINT_64) {
                    // Reuse the factory if the CHAR case already created one, so both cases share
                    // a single child.
                    PythonObjectFactory factory__shared = factory.get(inliningTarget);
                    PythonObjectFactory factory__;
                    if (factory__shared != null) {
                        factory__ = factory__shared;
                    } else {
                        // insert adopts the new factory under the host node so it becomes part of
                        // the host's tree.
                        factory__ = inliningTarget.insert(PythonObjectFactory.create());
                        if (factory__ == null) {
                            throw new IllegalStateException("Specialization 'unpackUnsignedLong(Node, BufferFormat, byte[], int, InlinedConditionProfile, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Only the first case to initialize the slot publishes the factory; the fence
                    // makes the factory's fields visible before the reference is.
                    if (factory.get(inliningTarget) == null) {
                        VarHandle.storeStoreFence();
                        factory.set(inliningTarget, factory__);
                    }
                    // The bit is set after the reference is published, so a fast-path reader that
                    // sees the bit also finds the factory.
                    state = state | 0b10000000;
                    state_0_.set(inliningTarget, state);
                    // As on the fast path, asserts that the host carries this state field before
                    // the profile is touched.
                    assert InlineSupport.validate(inliningTarget, state_0_);
                    return unpackUnsignedLong(inliningTarget, format, buffer, offset, unpackUnsignedLong_needsPIntProfile_, factory__);
                }
                if (format == BufferFormat.FLOAT) {
                    state = state | 0b100000000;
                    state_0_.set(inliningTarget, state);
                    return unpackFloat(format, buffer, offset);
                }
                if (format == BufferFormat.DOUBLE) {
                    state = state | 0b1000000000;
                    state_0_.set(inliningTarget, state);
                    return unpackDouble(format, buffer, offset);
                }
                if (format == BufferFormat.BOOLEAN) {
                    state = state | 0b10000000000;
                    state_0_.set(inliningTarget, state);
                    return unpackBoolean(format, buffer, offset);
                }
                if (format == BufferFormat.CHAR) {
                    // Same shared-factory logic as UINT_64: reuse the slot if it is filled,
                    // otherwise create and publish it.
                    PythonObjectFactory factory__shared1 = factory.get(inliningTarget);
                    PythonObjectFactory factory__1;
                    if (factory__shared1 != null) {
                        factory__1 = factory__shared1;
                    } else {
                        factory__1 = inliningTarget.insert(PythonObjectFactory.create());
                        if (factory__1 == null) {
                            throw new IllegalStateException("Specialization 'unpackChar(BufferFormat, byte[], int, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (factory.get(inliningTarget) == null) {
                        VarHandle.storeStoreFence();
                        factory.set(inliningTarget, factory__1);
                    }
                    state = state | 0b100000000000;
                    state_0_.set(inliningTarget, state);
                    return unpackChar(format, buffer, offset, factory__1);
                }
                if (format == BufferFormat.UNICODE) {
                    // A fresh data node is built here; the fast path only comes back this way if
                    // the bit was unset or the cache was still null.
                    UnpackUnicodeData s1_ = inliningTarget.insert(new UnpackUnicodeData());
                    TruffleString.FromCodePointNode fromCodePointNode__ = s1_.insert(TruffleString.FromCodePointNode.create());
                    // The conversion node must not be null, because the fast path uses the data
                    // node's presence to mean it is fully set up.
                    Objects.requireNonNull(fromCodePointNode__, "Specialization 'unpackUnicode(Node, BufferFormat, byte[], int, Lazy, FromCodePointNode)' cache 'fromCodePointNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.fromCodePointNode_ = fromCodePointNode__;
                    // Fence so the data node's child field is visible before the node is published
                    // to other readers.
                    VarHandle.storeStoreFence();
                    unpackUnicode_cache.set(inliningTarget, s1_);
                    state = state | 0b1000000000000;
                    state_0_.set(inliningTarget, state);
                    return unpackUnicode(s1_, format, buffer, offset, unpackUnicode_raiseNode_, fromCodePointNode__);
                }
                // Reached only for a format none of the thirteen cases accepts; the nulls mean no
                // argument came from a child node.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null}, new Object[]{inliningTarget, format, buffer, offset});
            }

            /**
             * Not adoptable: this object is not part of any tree, and everything it stores lives
             * in the host.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

        /**
         * Per-case storage for UNICODE unpacking: the conversion node plus the fields that back
         * the inlined lazy raise node.
         */
        @GeneratedBy(BufferStorageNodes.UnpackValueNode.class)
        @DenyReplace
        private static final class UnpackUnicodeData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Accessed through UNPACK_UNICODE__UNPACK_VALUE_NODE_UNPACK_UNICODE_STATE_0_UPDATER;
             * only bit 0 is used by the raise node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int unpackUnicode_state_0_;
            /**
             * Backing slot for the raise node, filled lazily when an error actually has to be
             * raised.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node unpackUnicode_raiseNode__field1_;
            @Node.Child TruffleString.FromCodePointNode fromCodePointNode_;

            UnpackUnicodeData() {
            }

            /**
             * The holder does no work itself, so it contributes no cost of its own.
             */
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the static field accessors access to this class's private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

    }

    /**
     * Standalone pack node: all of its state, including that of its inlined helpers, lives in this
     * instance's fields, and instances come from create().
     */
    @GeneratedBy(BufferStorageNodes.PackValueNode.class)
    public static final class PackValueNodeGen extends BufferStorageNodes.PackValueNode {

        /**
         * Bits 0 to 16 of state_0_ are the seventeen case bits; bits 17 to 21 belong to the size
         * conversion node and bits 22 to 27 to the index node.
         */
        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bits 0 to 9 of state_1_ belong to the exact long cast and bits 10 to 16 to the
         * float-to-double node.
         */
        private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * The three state fields below live inside per-case data nodes, so those helpers only have
         * storage after their case has been specialized.
         */
        private static final InlineSupport.StateField PACK_UNSIGNED_LONG__PACK_VALUE_NODE_PACK_UNSIGNED_LONG_STATE_0_UPDATER = InlineSupport.StateField.create(PackUnsignedLongData.lookup_(), "packUnsignedLong_state_0_");
        private static final InlineSupport.StateField PACK_BOOLEAN__PACK_VALUE_NODE_PACK_BOOLEAN_STATE_0_UPDATER = InlineSupport.StateField.create(PackBooleanData.lookup_(), "packBoolean_state_0_");
        private static final InlineSupport.StateField PACK_DOUBLE1__PACK_VALUE_NODE_PACK_DOUBLE1_STATE_0_UPDATER = InlineSupport.StateField.create(PackDouble1Data.lookup_(), "packDouble1_state_0_");
        /**
         * Lets executeAndSpecialize read the cached PBytes library with volatile semantics and
         * swap it with compareAndSet.
         */
        static final InlineSupport.ReferenceField<PackChar0Data> PACK_CHAR0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "packChar0_cache", PackChar0Data.class);

        /**
         * Shared by the generic UINT_8, INT_8, INT_16, UINT_16 and INT_32 cases, all of which pass
         * this node as the inlining target.
         */
        private static final PyNumberAsSizeNode INLINED_AS_SIZE_NODE = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, //
                        STATE_0_UPDATER.subUpdater(17, 5), //
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode_field1_", Node.class), //
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode_field2_", Node.class)));
        /**
         * Shared by the UINT_32 and INT_64 cases together with the exact long cast below.
         */
        private static final PyNumberIndexNode INLINED_INDEX_NODE = PyNumberIndexNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberIndexNode.class, //
                        STATE_0_UPDATER.subUpdater(22, 6), //
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "indexNode_field1_", Node.class), //
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "indexNode_field2_", Node.class), //
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "indexNode_field3_", Node.class), //
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "indexNode_field4_", Node.class), //
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "indexNode_field5_", Node.class)));
        private static final CastToJavaLongExactNode INLINED_CAST_TO_LONG = CastToJavaLongExactNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaLongExactNode.class, //
                        STATE_1_UPDATER.subUpdater(0, 10), //
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToLong_field1_", Node.class), //
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToLong_field2_", Node.class)));
        /**
         * Shared by FLOAT and DOUBLE; both pass this node as the inlining target.
         */
        private static final PyFloatAsDoubleNode INLINED_AS_DOUBLE_NODE = PyFloatAsDoubleNodeGen.inline(InlineSupport.InlineTarget.create(PyFloatAsDoubleNode.class, //
                        STATE_1_UPDATER.subUpdater(10, 7), //
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asDoubleNode_field1_", Node.class), //
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asDoubleNode_field2_", Node.class)));
        /**
         * Separate from INLINED_INDEX_NODE because its storage lives in PackUnsignedLongData; the
         * UINT_64 case passes that data node as the inlining target.
         */
        private static final PyNumberIndexNode INLINED_PACK_UNSIGNED_LONG_INDEX_NODE_ = PyNumberIndexNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberIndexNode.class, //
                        PACK_UNSIGNED_LONG__PACK_VALUE_NODE_PACK_UNSIGNED_LONG_STATE_0_UPDATER.subUpdater(0, 6), //
                        InlineSupport.ReferenceField.create(PackUnsignedLongData.lookup_(), "packUnsignedLong_indexNode__field1_", Node.class), //
                        InlineSupport.ReferenceField.create(PackUnsignedLongData.lookup_(), "packUnsignedLong_indexNode__field2_", Node.class), //
                        InlineSupport.ReferenceField.create(PackUnsignedLongData.lookup_(), "packUnsignedLong_indexNode__field3_", Node.class), //
                        InlineSupport.ReferenceField.create(PackUnsignedLongData.lookup_(), "packUnsignedLong_indexNode__field4_", Node.class), //
                        InlineSupport.ReferenceField.create(PackUnsignedLongData.lookup_(), "packUnsignedLong_indexNode__field5_", Node.class)));
        private static final CastToJavaUnsignedLongNode INLINED_PACK_UNSIGNED_LONG_CAST_TO_UNSIGNED_LONG_ = CastToJavaUnsignedLongNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaUnsignedLongNode.class, //
                        PACK_UNSIGNED_LONG__PACK_VALUE_NODE_PACK_UNSIGNED_LONG_STATE_0_UPDATER.subUpdater(6, 7), //
                        InlineSupport.ReferenceField.create(PackUnsignedLongData.lookup_(), "packUnsignedLong_castToUnsignedLong__field1_", Node.class)));
        /**
         * The truth-value node needs two state ranges (bits 0 to 18 and 19 to 22) and five
         * reference slots, all inside PackBooleanData.
         */
        private static final PyObjectIsTrueNode INLINED_PACK_BOOLEAN_IS_TRUE_ = PyObjectIsTrueNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class, //
                        PACK_BOOLEAN__PACK_VALUE_NODE_PACK_BOOLEAN_STATE_0_UPDATER.subUpdater(0, 19), //
                        PACK_BOOLEAN__PACK_VALUE_NODE_PACK_BOOLEAN_STATE_0_UPDATER.subUpdater(19, 4), //
                        InlineSupport.ReferenceField.create(PackBooleanData.lookup_(), "packBoolean_isTrue__field2_", Object.class), //
                        InlineSupport.ReferenceField.create(PackBooleanData.lookup_(), "packBoolean_isTrue__field3_", Node.class), //
                        InlineSupport.ReferenceField.create(PackBooleanData.lookup_(), "packBoolean_isTrue__field4_", Node.class), //
                        InlineSupport.ReferenceField.create(PackBooleanData.lookup_(), "packBoolean_isTrue__field5_", Node.class), //
                        InlineSupport.ReferenceField.create(PackBooleanData.lookup_(), "packBoolean_isTrue__field6_", Node.class)));
        /**
         * Used by the UNICODE case, which calls the packDouble overload that also takes the two
         * code point nodes; its two state bits live in PackDouble1Data.
         */
        private static final StringNodes.CastToTruffleStringCheckedNode INLINED_PACK_DOUBLE1_CAST_ = StringNodesFactory.CastToTruffleStringCheckedNodeGen.inline(InlineSupport.InlineTarget.create(StringNodes.CastToTruffleStringCheckedNode.class, //
                        PACK_DOUBLE1__PACK_VALUE_NODE_PACK_DOUBLE1_STATE_0_UPDATER.subUpdater(0, 2), //
                        InlineSupport.ReferenceField.create(PackDouble1Data.lookup_(), "packDouble1_cast__field1_", Node.class)));

        /**
         * Case bits plus the state of the size and index nodes; read once at the top of execute.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        /**
         * The Node fields from here to castToLong_field2_ back the statically inlined helpers and
         * are reached only through the accessors above.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node asSizeNode_field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node asSizeNode_field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node indexNode_field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node indexNode_field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node indexNode_field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node indexNode_field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node indexNode_field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node castToLong_field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node castToLong_field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node asDoubleNode_field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node asDoubleNode_field2_;
        /**
         * Each cache below is null until its case is first specialized and is published after a
         * store-store fence.
         */
        @Node.Child private PackUnsignedLongData packUnsignedLong_cache;
        @Node.Child private PackBooleanData packBoolean_cache;
        /**
         * Accessed through PACK_CHAR0_CACHE_UPDATER as well as directly, so updates can be made
         * with compareAndSet.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private PackChar0Data packChar0_cache;
        @Node.Child private PackDouble1Data packDouble1_cache;

        /**
         * Private; callers obtain instances through create().
         */
        private PackValueNodeGen() {
        }

        /**
         * Each case needs its state bit and its format guard; the int cases also need an Integer
         * value, and the CHAR cases split on whether the value is a PBytes.
         */
        @Override
        public void execute(VirtualFrame frameValue, BufferFormat formatValue, Object valueValue, byte[] bufferValue, int offsetValue) {
            int state_0 = state_0_;
            // All seventeen case bits clear means nothing is specialized yet, so the call goes to
            // the slow path.
            if ((state_0 & 0b11111111111111111) != 0) {
                // Fast case for a plain int written as UINT_8, skipping the size conversion node.
                if ((state_0 & 0b1) != 0 && valueValue instanceof Integer) {
                    int valueValue_ = (int) valueValue;
                    if (formatValue == BufferFormat.UINT_8) {
                        packUnsignedByteInt(formatValue, valueValue_, bufferValue, offsetValue);
                        return;
                    }
                }
                // Skips four format tests at once when none of the generic 8/16-bit cases is
                // active.
                if ((state_0 & 0b11110) != 0) {
                    if ((state_0 & 0b10) != 0 && formatValue == BufferFormat.UINT_8) {
                        Node inliningTarget__ = this;
                        packUnsignedByteGeneric(frameValue, formatValue, valueValue, bufferValue, offsetValue, inliningTarget__, INLINED_AS_SIZE_NODE);
                        return;
                    }
                    if ((state_0 & 0b100) != 0 && formatValue == BufferFormat.INT_8) {
                        Node inliningTarget__1 = this;
                        packSignedByteGeneric(frameValue, formatValue, valueValue, bufferValue, offsetValue, inliningTarget__1, INLINED_AS_SIZE_NODE);
                        return;
                    }
                    if ((state_0 & 0b1000) != 0 && formatValue == BufferFormat.INT_16) {
                        Node inliningTarget__2 = this;
                        packSignedShortGeneric(frameValue, formatValue, valueValue, bufferValue, offsetValue, inliningTarget__2, INLINED_AS_SIZE_NODE);
                        return;
                    }
                    if ((state_0 & 0b10000) != 0 && formatValue == BufferFormat.UINT_16) {
                        Node inliningTarget__3 = this;
                        packUnsignedShortGeneric(frameValue, formatValue, valueValue, bufferValue, offsetValue, inliningTarget__3, INLINED_AS_SIZE_NODE);
                        return;
                    }
                }
                // int value with INT_32 format; disabled once a generic INT_32 or UINT_32 case has
                // been enabled.
                if ((state_0 & 0b100000) != 0 && valueValue instanceof Integer) {
                    int valueValue_1 = (int) valueValue;
                    if (formatValue == BufferFormat.INT_32) {
                        packSignedIntInt(formatValue, valueValue_1, bufferValue, offsetValue);
                        return;
                    }
                }
                // Guard for the group of cases from generic INT_32 through BOOLEAN.
                if ((state_0 & 0b1111111000000) != 0) {
                    if ((state_0 & 0b1000000) != 0 && formatValue == BufferFormat.INT_32) {
                        Node inliningTarget__4 = this;
                        packSignedIntGeneric(frameValue, formatValue, valueValue, bufferValue, offsetValue, inliningTarget__4, INLINED_AS_SIZE_NODE);
                        return;
                    }
                    if ((state_0 & 0b10000000) != 0 && formatValue == BufferFormat.UINT_32) {
                        Node inliningTarget__5 = this;
                        packUnsignedIntGeneric(frameValue, formatValue, valueValue, bufferValue, offsetValue, inliningTarget__5, INLINED_INDEX_NODE, INLINED_CAST_TO_LONG);
                        return;
                    }
                    if ((state_0 & 0b100000000) != 0 && formatValue == BufferFormat.INT_64) {
                        Node inliningTarget__6 = this;
                        packSignedLong(frameValue, formatValue, valueValue, bufferValue, offsetValue, inliningTarget__6, INLINED_INDEX_NODE, INLINED_CAST_TO_LONG);
                        return;
                    }
                    // Besides the bit, the data node must be present because it holds the inlined
                    // helpers' storage.
                    if ((state_0 & 0b1000000000) != 0) {
                        PackUnsignedLongData s1_ = packUnsignedLong_cache;
                        if (s1_ != null && formatValue == BufferFormat.UINT_64) {
                            // The data node, not this node, serves as the inlining target here,
                            // because the helper fields live there.
                            Node inliningTarget__7 = s1_;
                            packUnsignedLong(frameValue, formatValue, valueValue, bufferValue, offsetValue, inliningTarget__7, INLINED_PACK_UNSIGNED_LONG_INDEX_NODE_, INLINED_PACK_UNSIGNED_LONG_CAST_TO_UNSIGNED_LONG_);
                            return;
                        }
                    }
                    if ((state_0 & 0b10000000000) != 0 && formatValue == BufferFormat.FLOAT) {
                        Node inliningTarget__8 = this;
                        packFloat(frameValue, formatValue, valueValue, bufferValue, offsetValue, inliningTarget__8, INLINED_AS_DOUBLE_NODE);
                        return;
                    }
                    if ((state_0 & 0b100000000000) != 0 && formatValue == BufferFormat.DOUBLE) {
                        Node inliningTarget__9 = this;
                        packDouble(frameValue, formatValue, valueValue, bufferValue, offsetValue, inliningTarget__9, INLINED_AS_DOUBLE_NODE);
                        return;
                    }
                    if ((state_0 & 0b1000000000000) != 0) {
                        PackBooleanData s1_1 = packBoolean_cache;
                        if (s1_1 != null && formatValue == BufferFormat.BOOLEAN) {
                            Node inliningTarget__10 = s1_1;
                            packBoolean(frameValue, formatValue, valueValue, bufferValue, offsetValue, inliningTarget__10, INLINED_PACK_BOOLEAN_IS_TRUE_);
                            return;
                        }
                    }
                }
                // Both CHAR variants for PBytes sit behind one instanceof test.
                if ((state_0 & 0b110000000000000) != 0 && valueValue instanceof PBytes) {
                    PBytes valueValue_1 = (PBytes) valueValue;
                    if ((state_0 & 0b10000000000000) != 0) {
                        PackChar0Data packChar0_cache1 = packChar0_cache;
                        // The cached library is bound to one PBytes receiver; for a value it does
                        // not accept, the call falls to the uncached variant or to the slow path.
                        if (packChar0_cache1 != null && packChar0_cache1.bufferLib_.accepts(valueValue_1) && formatValue == BufferFormat.CHAR) {
                            packChar(formatValue, valueValue_1, bufferValue, offsetValue, packChar0_cache1.bufferLib_);
                            return;
                        }
                    }
                    if ((state_0 & 0b100000000000000) != 0 && formatValue == BufferFormat.CHAR) {
                        // The uncached variant looks up the library per call inside a boundary, so
                        // it works for any PBytes.
                        packChar1Boundary(state_0, formatValue, valueValue_1, bufferValue, offsetValue);
                        return;
                    }
                }
                if ((state_0 & 0b11000000000000000) != 0) {
                    // CHAR with any value the bytes guard rejects; the bytes values are handled by
                    // the two cases above.
                    if ((state_0 & 0b1000000000000000) != 0 && formatValue == BufferFormat.CHAR && !(PGuards.isBytes(valueValue))) {
                        packChar(formatValue, valueValue, bufferValue, offsetValue);
                        return;
                    }
                    // UNICODE needs its data node, because the cast and both code point nodes live
                    // there.
                    if ((state_0 & 0b10000000000000000) != 0) {
                        PackDouble1Data s1_2 = packDouble1_cache;
                        if (s1_2 != null && formatValue == BufferFormat.UNICODE) {
                            Node inliningTarget__11 = s1_2;
                            packDouble(formatValue, valueValue, bufferValue, offsetValue, inliningTarget__11, INLINED_PACK_DOUBLE1_CAST_, s1_2.codePointLengthNode_, s1_2.codePointAtIndexNode_);
                            return;
                        }
                    }
                }
            }
            // No enabled case matched; compiled code is dropped because the state is about to
            // change.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(frameValue, formatValue, valueValue, bufferValue, offsetValue);
        }

        /**
         * Kept out of compiled code; the encapsulating node is set to this node while the uncached
         * library runs and is restored in finally, even if packing throws.
         */
        @CompilerDirectives.TruffleBoundary
        private void packChar1Boundary(int state_0, BufferFormat formatValue, PBytes valueValue_, byte[] bufferValue, int offsetValue) {
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                PythonBufferAccessLibrary bufferLib__ = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(valueValue_);
                packChar(formatValue, valueValue_, bufferValue, offsetValue, bufferLib__);
            } finally {
                encapsulating_.set(prev_);
            }
        }

        /**
         * Picks the first case whose guards hold, updates state_0_ and runs it. Some cases replace
         * narrower ones: the generic UINT_8 and INT_8 cases clear the int UINT_8 bit, and the
         * generic INT_32 and UINT_32 cases clear the int INT_32 bit.
         */
        private void executeAndSpecialize(VirtualFrame frameValue, BufferFormat formatValue, Object valueValue, byte[] bufferValue, int offsetValue) {
            int state_0 = state_0_;
            // The int UINT_8 case may only be chosen while neither generic UINT_8 nor generic
            // INT_8 is active; once either is active, ints go to the generic path.
            if ((state_0 & 0b110) == 0 && valueValue instanceof Integer) {
                int valueValue_ = (int) valueValue;
                if (formatValue == BufferFormat.UINT_8) {
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    packUnsignedByteInt(formatValue, valueValue_, bufferValue, offsetValue);
                    return;
                }
            }
            Node inliningTarget = null;
            if (formatValue == BufferFormat.UINT_8) {
                inliningTarget = this;
                // Example: state 0b1 (int UINT_8 seen), then a float is packed as UINT_8: 0b1 is
                // cleared and 0b10 set, giving 0b10, so later ints also take the generic path.
                state_0 = state_0 & 0xfffffffe;
                state_0 = state_0 | 0b10;
                state_0_ = state_0;
                packUnsignedByteGeneric(frameValue, formatValue, valueValue, bufferValue, offsetValue, inliningTarget, INLINED_AS_SIZE_NODE);
                return;
            }
            Node inliningTarget1 = null;
            if (formatValue == BufferFormat.INT_8) {
                inliningTarget1 = this;
                // INT_8 clears the int UINT_8 bit too, and its own bit blocks that case at the
                // guard above.
                state_0 = state_0 & 0xfffffffe;
                state_0 = state_0 | 0b100;
                state_0_ = state_0;
                packSignedByteGeneric(frameValue, formatValue, valueValue, bufferValue, offsetValue, inliningTarget1, INLINED_AS_SIZE_NODE);
                return;
            }
            Node inliningTarget2 = null;
            if (formatValue == BufferFormat.INT_16) {
                inliningTarget2 = this;
                state_0 = state_0 | 0b1000;
                state_0_ = state_0;
                packSignedShortGeneric(frameValue, formatValue, valueValue, bufferValue, offsetValue, inliningTarget2, INLINED_AS_SIZE_NODE);
                return;
            }
            Node inliningTarget3 = null;
            if (formatValue == BufferFormat.UINT_16) {
                inliningTarget3 = this;
                state_0 = state_0 | 0b10000;
                state_0_ = state_0;
                packUnsignedShortGeneric(frameValue, formatValue, valueValue, bufferValue, offsetValue, inliningTarget3, INLINED_AS_SIZE_NODE);
                return;
            }
            // Excluded once bit 6 (generic INT_32) or bit 7 (generic UINT_32) is set.
            if ((state_0 & 0b11000000) == 0 && valueValue instanceof Integer) {
                int valueValue_1 = (int) valueValue;
                if (formatValue == BufferFormat.INT_32) {
                    state_0 = state_0 | 0b100000;
                    state_0_ = state_0;
                    packSignedIntInt(formatValue, valueValue_1, bufferValue, offsetValue);
                    return;
                }
            }
            Node inliningTarget4 = null;
            if (formatValue == BufferFormat.INT_32) {
                inliningTarget4 = this;
                // 0xffffffdf clears bit 5, the int INT_32 case. Example: 0b100000 becomes
                // 0b1000000 once a non-int is packed as INT_32.
                state_0 = state_0 & 0xffffffdf;
                state_0 = state_0 | 0b1000000;
                state_0_ = state_0;
                packSignedIntGeneric(frameValue, formatValue, valueValue, bufferValue, offsetValue, inliningTarget4, INLINED_AS_SIZE_NODE);
                return;
            }
            Node inliningTarget5 = null;
            if (formatValue == BufferFormat.UINT_32) {
                inliningTarget5 = this;
                // UINT_32 likewise retires the int INT_32 case.
                state_0 = state_0 & 0xffffffdf;
                state_0 = state_0 | 0b10000000;
                state_0_ = state_0;
                packUnsignedIntGeneric(frameValue, formatValue, valueValue, bufferValue, offsetValue, inliningTarget5, INLINED_INDEX_NODE, INLINED_CAST_TO_LONG);
                return;
            }
            Node inliningTarget6 = null;
            if (formatValue == BufferFormat.INT_64) {
                inliningTarget6 = this;
                state_0 = state_0 | 0b100000000;
                state_0_ = state_0;
                packSignedLong(frameValue, formatValue, valueValue, bufferValue, offsetValue, inliningTarget6, INLINED_INDEX_NODE, INLINED_CAST_TO_LONG);
                return;
            }
            Node inliningTarget7 = null;
            if (formatValue == BufferFormat.UINT_64) {
                // The data node is created and adopted before use, because the inlined index and
                // cast nodes keep their state in it.
                PackUnsignedLongData s1_1 = insert(new PackUnsignedLongData());
                inliningTarget7 = s1_1;
                // Fence so the data node's fields are visible before the cache field is published.
                VarHandle.storeStoreFence();
                packUnsignedLong_cache = s1_1;
                state_0 = state_0 | 0b1000000000;
                state_0_ = state_0;
                packUnsignedLong(frameValue, formatValue, valueValue, bufferValue, offsetValue, inliningTarget7, INLINED_PACK_UNSIGNED_LONG_INDEX_NODE_, INLINED_PACK_UNSIGNED_LONG_CAST_TO_UNSIGNED_LONG_);
                return;
            }
            Node inliningTarget8 = null;
            if (formatValue == BufferFormat.FLOAT) {
                inliningTarget8 = this;
                state_0 = state_0 | 0b10000000000;
                state_0_ = state_0;
                packFloat(frameValue, formatValue, valueValue, bufferValue, offsetValue, inliningTarget8, INLINED_AS_DOUBLE_NODE);
                return;
            }
            Node inliningTarget9 = null;
            if (formatValue == BufferFormat.DOUBLE) {
                inliningTarget9 = this;
                state_0 = state_0 | 0b100000000000;
                state_0_ = state_0;
                packDouble(frameValue, formatValue, valueValue, bufferValue, offsetValue, inliningTarget9, INLINED_AS_DOUBLE_NODE);
                return;
            }
            Node inliningTarget10 = null;
            if (formatValue == BufferFormat.BOOLEAN) {
                // Same publication pattern as UINT_64, for the node holding the truth-value
                // helper's fields.
                PackBooleanData s1_2 = insert(new PackBooleanData());
                inliningTarget10 = s1_2;
                VarHandle.storeStoreFence();
                packBoolean_cache = s1_2;
                state_0 = state_0 | 0b1000000000000;
                state_0_ = state_0;
                packBoolean(frameValue, formatValue, valueValue, bufferValue, offsetValue, inliningTarget10, INLINED_PACK_BOOLEAN_IS_TRUE_);
                return;
            }
            if (valueValue instanceof PBytes) {
                PBytes valueValue_1 = (PBytes) valueValue;
                // The cached-library variant is tried only until the uncached variant (bit 14) has
                // been enabled.
                if ((state_0 & 0b100000000000000) == 0) {
                    // Loops only to retry when the compareAndSet below loses a race.
                    while (true) {
                        int packChar0_cache__count = 0;
                        // Volatile read, so the compareAndSet below compares against the value
                        // actually seen.
                        PackChar0Data packChar0_cache1 = PACK_CHAR0_CACHE_UPDATER.getVolatile(this);
                        PackChar0Data packChar0_cache1_original = packChar0_cache1;
                        // An existing entry that does not accept this value (or any non-CHAR
                        // format) counts toward the limit and is not reused.
                        if (packChar0_cache1 != null && (!packChar0_cache1.bufferLib_.accepts(valueValue_1) || formatValue != BufferFormat.CHAR)) {
                            packChar0_cache__count++;
                            packChar0_cache1 = null;
                        }
                        // At most one cached library: a new one is made only when no entry exists
                        // and none was rejected.
                        if (packChar0_cache1 == null && packChar0_cache__count < 1 && formatValue == BufferFormat.CHAR) {
                            packChar0_cache1 = insert(new PackChar0Data());
                            // A library created for this PBytes; it is kept as a child of the data
                            // node.
                            PythonBufferAccessLibrary bufferLib__ = packChar0_cache1.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.create(valueValue_1));
                            Objects.requireNonNull(bufferLib__, "Specialization 'packChar(BufferFormat, PBytes, byte[], int, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            packChar0_cache1.bufferLib_ = bufferLib__;
                            // If another thread changed the cache since the read, the new entry is
                            // dropped and the loop starts again.
                            if (!PACK_CHAR0_CACHE_UPDATER.compareAndSet(this, packChar0_cache1_original, packChar0_cache1)) {
                                continue;
                            }
                            state_0 = state_0 | 0b10000000000000;
                            state_0_ = state_0;
                        }
                        if (packChar0_cache1 != null) {
                            packChar(formatValue, valueValue_1, bufferValue, offsetValue, packChar0_cache1.bufferLib_);
                            return;
                        }
                        // Either the format is not CHAR or the single cache slot is taken by
                        // another receiver.
                        break;
                    }
                }
                // Uncached variant: drops the cached entry, clears bit 13 and sets bit 14.
                // Example: 0x2000 becomes 0x4000, and the cached path is never tried again.
                PythonBufferAccessLibrary bufferLib__1 = null;
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                // For a PBytes whose format is not CHAR, the block is left and the checks below
                // decide; finally still restores the encapsulating node.
                uncached: {
                    try {
                        if (formatValue != BufferFormat.CHAR) {
                            break uncached;
                        }
                        bufferLib__1 = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(valueValue_1);
                        packChar0_cache = null;
                        state_0 = state_0 & 0xffffdfff;
                        state_0 = state_0 | 0b100000000000000;
                        state_0_ = state_0;
                        packChar(formatValue, valueValue_1, bufferValue, offsetValue, bufferLib__1);
                    } finally {
                        encapsulating_.set(prev_);
                    }
                    return;
                }
            }
            // CHAR for values the bytes guard rejects; the packChar overload used here takes no
            // buffer library.
            if (formatValue == BufferFormat.CHAR && !(PGuards.isBytes(valueValue))) {
                state_0 = state_0 | 0b1000000000000000;
                state_0_ = state_0;
                packChar(formatValue, valueValue, bufferValue, offsetValue);
                return;
            }
            Node inliningTarget11 = null;
            if (formatValue == BufferFormat.UNICODE) {
                // Builds the data node with both code point nodes before publishing it; the fast
                // path relies on a non-null cache meaning both are set.
                PackDouble1Data s1_ = insert(new PackDouble1Data());
                inliningTarget11 = s1_;
                TruffleString.CodePointLengthNode codePointLengthNode__ = s1_.insert(TruffleString.CodePointLengthNode.create());
                Objects.requireNonNull(codePointLengthNode__, "Specialization 'packDouble(BufferFormat, Object, byte[], int, Node, CastToTruffleStringCheckedNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.codePointLengthNode_ = codePointLengthNode__;
                TruffleString.CodePointAtIndexNode codePointAtIndexNode__ = s1_.insert(TruffleString.CodePointAtIndexNode.create());
                Objects.requireNonNull(codePointAtIndexNode__, "Specialization 'packDouble(BufferFormat, Object, byte[], int, Node, CastToTruffleStringCheckedNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'codePointAtIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.codePointAtIndexNode_ = codePointAtIndexNode__;
                // Fence so both child nodes are visible before packDouble1_cache is published.
                VarHandle.storeStoreFence();
                packDouble1_cache = s1_;
                state_0 = state_0 | 0b10000000000000000;
                state_0_ = state_0;
                packDouble(formatValue, valueValue, bufferValue, offsetValue, inliningTarget11, INLINED_PACK_DOUBLE1_CAST_, codePointLengthNode__, codePointAtIndexNode__);
                return;
            }
            // No case accepts this combination, for example a non-PBytes value whose format none
            // of the guards matches.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null}, new Object[]{formatValue, valueValue, bufferValue, offsetValue});
        }

        /**
         * Counts the enabled case bits: 0 is uninitialized, 1 monomorphic, more polymorphic.
         * Example: 0b10 | 0b1000 has two bits, so the node is polymorphic.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11111111111111111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                int count1_ = 0;
                count1_ += Integer.bitCount(state_0 & 0b11111111111111111);
                if (count1_ <= 1) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * The only way to get an instance; every new node starts with all state bits clear.
         */
        @NeverDefault
        public static BufferStorageNodes.PackValueNode create() {
            return new PackValueNodeGen();
        }

        /**
         * Holds the one cached buffer library and its receiver check for the PBytes CHAR case.
         */
        @GeneratedBy(BufferStorageNodes.PackValueNode.class)
        @DenyReplace
        private static final class PackChar0Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Set once, before the holder is published through compareAndSet.
             */
            @Node.Child PythonBufferAccessLibrary bufferLib_;

            PackChar0Data() {
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Storage for the UNICODE case: the cast node's state and child, plus the code point
         * length and code point lookup nodes.
         */
        @GeneratedBy(BufferStorageNodes.PackValueNode.class)
        @DenyReplace
        private static final class PackDouble1Data extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int packDouble1_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node packDouble1_cast__field1_;
            @Node.Child TruffleString.CodePointLengthNode codePointLengthNode_;
            @Node.Child TruffleString.CodePointAtIndexNode codePointAtIndexNode_;

            PackDouble1Data() {
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * Storage for the BOOLEAN case's inlined truth-value node: 23 state bits in one int plus
         * five reference slots.
         */
        @GeneratedBy(BufferStorageNodes.PackValueNode.class)
        @DenyReplace
        private static final class PackBooleanData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int packBoolean_state_0_;
            /**
             * The only non-Node slot in the truth-value node's storage, hence typed Object.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object packBoolean_isTrue__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node packBoolean_isTrue__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node packBoolean_isTrue__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node packBoolean_isTrue__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node packBoolean_isTrue__field6_;

            PackBooleanData() {
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * Storage for the UINT_64 case: the index node's six state bits and five slots, plus the
         * unsigned cast's seven bits and one slot, all in one int and six references.
         */
        @GeneratedBy(BufferStorageNodes.PackValueNode.class)
        @DenyReplace
        private static final class PackUnsignedLongData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int packUnsignedLong_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node packUnsignedLong_indexNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node packUnsignedLong_indexNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node packUnsignedLong_indexNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node packUnsignedLong_indexNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node packUnsignedLong_indexNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node packUnsignedLong_castToUnsignedLong__field1_;

            PackUnsignedLongData() {
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

    }

}
