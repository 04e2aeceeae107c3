package com.oracle.graal.python.builtins.modules.cext;
import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodes;
import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Generated factory for the C-extension unicode builtins. This holds the node generators for the
 * PyTruffleUnicode_New and PyTruffleUnicode_FromUCS specializations.
 */
@GeneratedBy(PythonCextUnicodeBuiltins.class)
public final class PythonCextUnicodeBuiltinsFactory {

    /**
     * Resolved once per class; each FromUCS node derives its own dispatched InteropLibrary from
     * it.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Node for PyTruffleUnicode_New with a single specialization, doGeneric, which needs a Long
     * length, a Long capacity and an Integer kind.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffleUnicode_New.class)
    static final class PyTruffleUnicode_NewNodeGen extends PythonCextUnicodeBuiltins.PyTruffleUnicode_New {

        /**
         * Zero means uninitialized. Bit 0b1 marks doGeneric as active, and it is the only bit this
         * node ever sets.
         */
        @CompilerDirectives.CompilationFinal private int state0;


        private PyTruffleUnicode_NewNodeGen() {
        }

        @Override
        public Object execute(Object data, Object length, Object capacity, Object kind) {
            int state = state0;
            // Any nonzero state means doGeneric is active, because it is the only specialization.
            if (state != 0 /* is-active doGeneric(Object, long, long, int) */) {
                if (length instanceof Long) {
                    long lengthLong = (long) length;
                    if (capacity instanceof Long) {
                        long capacityLong = (long) capacity;
                        if (kind instanceof Integer) {
                            int kindInt = (int) kind;
                            return doGeneric(data, lengthLong, capacityLong, kindInt);
                        }
                    }
                }
            }
            // state0 is compilation-final, so compiled code must be invalidated before
            // executeAndSpecialize changes it.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(data, length, capacity, kind);
        }

        private Object executeAndSpecialize(Object data, Object length, Object capacity, Object kind) {
            int state = state0;
            if (length instanceof Long) {
                long lengthLong = (long) length;
                if (capacity instanceof Long) {
                    long capacityLong = (long) capacity;
                    if (kind instanceof Integer) {
                        int kindInt = (int) kind;
                        this.state0 = state = state | 0b1 /* add-active doGeneric(Object, long, long, int) */;
                        return doGeneric(data, lengthLong, capacityLong, kindInt);
                    }
                }
            }
            // Reached only when length or capacity is not a Long, or kind is not an Integer. The
            // nulls record that the arguments have no child nodes.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, data, length, capacity, kind);
        }

        @Override
        public NodeCost getCost() {
            int state = state0;
            // No specialization has run yet. Once doGeneric is active the node can only be
            // monomorphic.
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyTruffleUnicode_New create() {
            return new PyTruffleUnicode_NewNodeGen();
        }
    }

    /**
     * Node for PyTruffleUnicode_FromUCS. It chooses doNative or doManaged by whether data is a
     * pointer, and it needs a Long length and an Integer size.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffleUnicode_FromUCS.class)
    static final class PyTruffleUnicode_FromUCSNodeGen extends PythonCextUnicodeBuiltins.PyTruffleUnicode_FromUCS {

        /**
         * Zero means uninitialized. Bit 0b1 marks doNative and bit 0b10 marks doManaged; both may
         * be set.
         */
        @CompilerDirectives.CompilationFinal private int state0;

        /**
         * ptrLib and switchEncodingNode are shared by doNative and doManaged. The remaining
         * children belong to only one specialization each.
         */
        @Node.Child private InteropLibrary ptrLib;
        @Node.Child private TruffleString.SwitchEncodingNode switchEncodingNode;
        @Node.Child private TruffleString.FromNativePointerNode nativeFromNativePointerNode;
        @Node.Child private CExtCommonNodes.GetByteArrayNode managedGetByteArrayNode;
        @Node.Child private TruffleString.FromByteArrayNode managedFromByteArrayNode;

        private PyTruffleUnicode_FromUCSNodeGen() {
        }

        @Override
        public Object execute(Object data, Object length, Object size) {
            int state = state0;
            if (state != 0 /* is-active doNative(Object, long, int, InteropLibrary, FromNativePointerNode, SwitchEncodingNode) || doManaged(Object, long, int, InteropLibrary, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode) */) {
                if (length instanceof Long) {
                    long lengthLong = (long) length;
                    if (size instanceof Integer) {
                        int sizeInt = (int) size;
                        if ((state & 0b1) != 0 /* is-active doNative(Object, long, int, InteropLibrary, FromNativePointerNode, SwitchEncodingNode) */) {
                            InteropLibrary ptrLibJoinNode_ = this.ptrLib;
                            if (ptrLibJoinNode_ != null) {
                                TruffleString.FromNativePointerNode fromNativePointerNodeJoinNode_ = this.nativeFromNativePointerNode;
                                if (fromNativePointerNodeJoinNode_ != null) {
                                    TruffleString.SwitchEncodingNode switchEncodingNodeJoinNode_ = this.switchEncodingNode;
                                    if (switchEncodingNodeJoinNode_ != null) {
                                        // The guard is rechecked on every call. Data that is not a
                                        // pointer falls through to doManaged, or to
                                        // re-specialization if doManaged is not yet active.
                                        if (ptrLibJoinNode_.isPointer(data)) {
                                            return doNative(data, lengthLong, sizeInt, ptrLibJoinNode_, fromNativePointerNodeJoinNode_, switchEncodingNodeJoinNode_);
                                        }
                                    }
                                }
                            }
                        }
                        if ((state & 0b10) != 0 /* is-active doManaged(Object, long, int, InteropLibrary, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode) */) {
                            InteropLibrary ptrLibJoinNode_ = this.ptrLib;
                            if (ptrLibJoinNode_ != null) {
                                CExtCommonNodes.GetByteArrayNode getByteArrayNodeJoinNode_ = this.managedGetByteArrayNode;
                                if (getByteArrayNodeJoinNode_ != null) {
                                    TruffleString.FromByteArrayNode fromByteArrayNodeJoinNode_ = this.managedFromByteArrayNode;
                                    if (fromByteArrayNodeJoinNode_ != null) {
                                        TruffleString.SwitchEncodingNode switchEncodingNodeJoinNode_ = this.switchEncodingNode;
                                        if (switchEncodingNodeJoinNode_ != null) {
                                            // This is the negation of the doNative guard, so at
                                            // most one of the two specializations can accept a
                                            // given data value.
                                            if (!ptrLibJoinNode_.isPointer(data)) {
                                                return doManaged(data, lengthLong, sizeInt, ptrLibJoinNode_, getByteArrayNodeJoinNode_, fromByteArrayNodeJoinNode_, switchEncodingNodeJoinNode_);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when no active specialization accepted the arguments. state0 is
            // compilation-final, so compiled code is invalidated before state0 is changed.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(data, length, size);
        }

        private Object executeAndSpecialize(Object data, Object length, Object size) {
            int state = state0;
            if (length instanceof Long) {
                long lengthLong = (long) length;
                if (size instanceof Integer) {
                    int sizeInt = (int) size;
                    InteropLibrary ptrLibEntryValue_ = this.ptrLib;
                    if (ptrLibEntryValue_ == null) {
                        // Null marks a shared cache as uninitialized, so its initializer must
                        // never yield null. createDispatched(1) dispatches on the receiver with a
                        // cache limit of one.
                        ptrLibEntryValue_ = super.insert((InteropLibrary) INTEROP_LIBRARY_.createDispatched(1));
                        if (ptrLibEntryValue_ == null) {
                            throw new IllegalStateException("Specialization 'doNative(Object, long, int, InteropLibrary, FromNativePointerNode, SwitchEncodingNode)' contains a shared cache with name 'ptrLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (ptrLibEntryValue_.isPointer(data)) {
                        // ptrLib is shared with doManaged and is written only while null, so both
                        // specializations keep using the first stored instance.
                        if (this.ptrLib == null) {
                            // The fence makes the adoption done by insert visible before the field
                            // is published, so another thread that reads a non-null ptrLib sees a
                            // fully adopted node.
                            VarHandle.storeStoreFence();
                            this.ptrLib = ptrLibEntryValue_;
                        }
                        // Created on every doNative specialization and stored without a null
                        // check, because this cache is not shared.
                        TruffleString.FromNativePointerNode fromNativePointerNodeEntryValue_ = super.insert((TruffleString.FromNativePointerNode.create()));
                        Objects.requireNonNull(fromNativePointerNodeEntryValue_, "Specialization 'doNative(Object, long, int, InteropLibrary, FromNativePointerNode, SwitchEncodingNode)' cache 'fromNativePointerNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.nativeFromNativePointerNode = fromNativePointerNodeEntryValue_;
                        TruffleString.SwitchEncodingNode switchEncodingNodeEntryValue_ = this.switchEncodingNode;
                        if (switchEncodingNodeEntryValue_ == null) {
                            switchEncodingNodeEntryValue_ = super.insert((TruffleString.SwitchEncodingNode.create()));
                            if (switchEncodingNodeEntryValue_ == null) {
                                throw new IllegalStateException("Specialization 'doNative(Object, long, int, InteropLibrary, FromNativePointerNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.switchEncodingNode == null) {
                            VarHandle.storeStoreFence();
                            this.switchEncodingNode = switchEncodingNodeEntryValue_;
                        }
                        // The state bit is set only after every cache it needs is stored. The fast
                        // path still null-checks each field before use.
                        this.state0 = state = state | 0b1 /* add-active doNative(Object, long, int, InteropLibrary, FromNativePointerNode, SwitchEncodingNode) */;
                        return doNative(data, lengthLong, sizeInt, ptrLibEntryValue_, fromNativePointerNodeEntryValue_, switchEncodingNodeEntryValue_);
                    }
                    // Re-read the shared field so that doManaged reuses any instance already
                    // stored, instead of holding a different one.
                    ptrLibEntryValue_ = this.ptrLib;
                    if (ptrLibEntryValue_ == null) {
                        ptrLibEntryValue_ = super.insert((InteropLibrary) INTEROP_LIBRARY_.createDispatched(1));
                        if (ptrLibEntryValue_ == null) {
                            throw new IllegalStateException("Specialization 'doManaged(Object, long, int, InteropLibrary, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'ptrLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (!ptrLibEntryValue_.isPointer(data)) {
                        if (this.ptrLib == null) {
                            VarHandle.storeStoreFence();
                            this.ptrLib = ptrLibEntryValue_;
                        }
                        // These two caches belong only to doManaged, so they are created and
                        // stored without checking for an existing value.
                        CExtCommonNodes.GetByteArrayNode getByteArrayNodeEntryValue_ = super.insert((CExtCommonNodesFactory.GetByteArrayNodeGen.create()));
                        Objects.requireNonNull(getByteArrayNodeEntryValue_, "Specialization 'doManaged(Object, long, int, InteropLibrary, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode)' cache 'getByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.managedGetByteArrayNode = getByteArrayNodeEntryValue_;
                        TruffleString.FromByteArrayNode fromByteArrayNodeEntryValue_ = super.insert((TruffleString.FromByteArrayNode.create()));
                        Objects.requireNonNull(fromByteArrayNodeEntryValue_, "Specialization 'doManaged(Object, long, int, InteropLibrary, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode)' cache 'fromByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.managedFromByteArrayNode = fromByteArrayNodeEntryValue_;
                        TruffleString.SwitchEncodingNode switchEncodingNodeEntryValue_ = this.switchEncodingNode;
                        if (switchEncodingNodeEntryValue_ == null) {
                            switchEncodingNodeEntryValue_ = super.insert((TruffleString.SwitchEncodingNode.create()));
                            if (switchEncodingNodeEntryValue_ == null) {
                                throw new IllegalStateException("Specialization 'doManaged(Object, long, int, InteropLibrary, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.switchEncodingNode == null) {
                            VarHandle.storeStoreFence();
                            this.switchEncodingNode = switchEncodingNodeEntryValue_;
                        }
                        this.state0 = state = state | 0b10 /* add-active doManaged(Object, long, int, InteropLibrary, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode) */;
                        return doManaged(data, lengthLong, sizeInt, ptrLibEntryValue_, getByteArrayNodeEntryValue_, fromByteArrayNodeEntryValue_, switchEncodingNodeEntryValue_);
                    }
                }
            }
            // Reached only when length is not a Long or size is not an Integer, because every data
            // value passes one of the two isPointer guards. The nulls record that the arguments
            // have no child nodes.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, data, length, size);
        }

        @Override
        public NodeCost getCost() {
            int state = state0;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Exactly one bit set means a single active specialization. For example, 0b10 &
                // 0b01 == 0 gives MONOMORPHIC, while 0b11 & 0b10 == 0b10 gives POLYMORPHIC.
                if ((state & (state - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyTruffleUnicode_FromUCS create() {
            return new PyTruffleUnicode_FromUCSNodeGen();
        }
    }

}
