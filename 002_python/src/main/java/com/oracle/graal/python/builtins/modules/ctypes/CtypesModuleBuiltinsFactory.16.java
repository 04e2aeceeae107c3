package com.oracle.graal.python.builtins.modules.ctypes;
import com.oracle.graal.python.builtins.modules.SysModuleBuiltins;
import com.oracle.graal.python.builtins.modules.SysModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.modules.ctypes.memory.Pointer;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodesFactory;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * This class holds the node classes behind memset, string_at and wstring_at. Each has a cached
 * form that specializes on first use and a shared uncached form.
 */
@GeneratedBy(CtypesModuleBuiltins.class)
public final class CtypesModuleBuiltinsFactory {
    @GeneratedBy(CtypesModuleBuiltins.MemsetNode.class)
    protected static final class MemsetNodeGen extends CtypesModuleBuiltins.MemsetNode {

        /**
         * Bit 0 of state_0_ marks the memset specialization active. The bits above it are lent to
         * the inlined nodes below, so the ranges must never overlap. The field is found by its
         * name string, so renaming state_0_ makes class initialization fail.
         */
        private static final InlineSupport.StateField STATE_0_MemsetNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                        "state_0_");
        /**
         * subUpdater(1, 5) gives the inlined WriteLongNode bits 1 to 5 of state_0_. Its child node
         * lives in writeLongNode__field1_, which is also looked up by name.
         */
        private static final PointerNodes.WriteLongNode INLINED_WRITE_LONG_NODE_ = PointerNodesFactory.WriteLongNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.WriteLongNode.class,
                        MemsetNodeGen.STATE_0_MemsetNode_UPDATER.subUpdater(1, 5),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "writeLongNode__field1_", Node.class)));
        /**
         * subUpdater(6, 4) gives WriteByteNode bits 6 to 9, right after WriteLongNode's range, so
         * this node uses 10 of the 32 state bits.
         */
        private static final PointerNodes.WriteByteNode INLINED_WRITE_BYTE_NODE_ = PointerNodesFactory.WriteByteNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.WriteByteNode.class,
                        MemsetNodeGen.STATE_0_MemsetNode_UPDATER.subUpdater(6, 4),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "writeByteNode__field1_", Node.class)));

        /**
         * Compiled code treats this as a constant. Every change must therefore come after
         * transferToInterpreterAndInvalidate, or compiled code keeps running on the old state.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        @Node.Child private PythonObjectFactory factory_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node writeLongNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node writeByteNode__field1_;

        private MemsetNodeGen() {
        }

        @Override
        Object execute(Object pointer, Object fill0, Object size1) {
            {
                int state_0 = state_0_;
                // The fast path accepts only a Pointer, a boxed Integer fill and a boxed Long
                // size. Any other boxing, such as a Long fill, always falls through to
                // executeAndSpecialize.
                if ((state_0 & 0b1) != 0 /* is-active memset(Pointer, int, long, Node, WriteLongNode, WriteByteNode, PythonObjectFactory) */ && pointer instanceof Pointer) {
                    Pointer castedPointer = (Pointer) pointer;
                    if (fill0 instanceof Integer) {
                        int fill = (int) fill0;
                        if (size1 instanceof Long) {
                            long size = (long) size1;
                            PythonObjectFactory factory__ = this.factory_;
                            // factory_ is null until the first specialization, so a node whose bit
                            // was read before the field became visible takes the slow path instead
                            // of passing null.
                            if (factory__ != null) {
                                return memset(castedPointer, fill, size, this, INLINED_WRITE_LONG_NODE_, INLINED_WRITE_BYTE_NODE_, factory__);
                            }
                        }
                    }
                }
                // This point is reached only on the first call or on argument types that do not
                // match. Invalidating here discards compiled code that assumed the old state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(pointer, fill0, size1);
            }
        }

        private Object executeAndSpecialize(Object pointer, Object fill0, Object size1) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            if (pointer instanceof Pointer) {
                Pointer castedPointer = (Pointer) pointer;
                if (fill0 instanceof Integer) {
                    int fill = (int) fill0;
                    if (size1 instanceof Long) {
                        long size = (long) size1;
                        inliningTarget = this;
                        PythonObjectFactory factory__ = (PythonObjectFactory) this.insert((PythonObjectFactory.create()));
                        Objects.requireNonNull(factory__, "Specialization 'memset(Pointer, int, long, Node, WriteLongNode, WriteByteNode, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence orders the writes so that any thread which sees factory_ also
                        // sees the fully built factory adopted by insert.
                        VarHandle.storeStoreFence();
                        this.factory_ = factory__;
                        // The active bit is published only after factory_ is stored. A reader that
                        // sees the bit set therefore finds the cached factory already in place.
                        state_0 = state_0 | 0b1 /* add-active memset(Pointer, int, long, Node, WriteLongNode, WriteByteNode, PythonObjectFactory) */;
                        state_0_ = state_0;
                        return memset(castedPointer, fill, size, inliningTarget, INLINED_WRITE_LONG_NODE_, INLINED_WRITE_BYTE_NODE_, factory__);
                    }
                }
            }
            // There is one null entry per argument because none of the three values came from a
            // child node. Wrong types, including a null pointer, end here.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, pointer, fill0, size1);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // The node stays UNINITIALIZED until its first successful call sets bit 0. After that
            // it reports MONOMORPHIC, since there is only one specialization.
            if ((state_0 & 0b1) == 0 /* is-not-active memset(Pointer, int, long, Node, WriteLongNode, WriteByteNode, PythonObjectFactory) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Each call returns a fresh, uninitialized node that callers must adopt before executing
         * it.
         */
        @NeverDefault
        public static CtypesModuleBuiltins.MemsetNode create() {
            return new MemsetNodeGen();
        }

        @NeverDefault
        public static CtypesModuleBuiltins.MemsetNode getUncached() {
            return UNCACHED;
        }

        private static final Uncached UNCACHED = new Uncached();

        @GeneratedBy(CtypesModuleBuiltins.MemsetNode.class)
        @DenyReplace
        private static final class Uncached extends CtypesModuleBuiltins.MemsetNode {

            /**
             * The shared uncached instance is not compiled into callers, so it runs behind a
             * boundary. It uses the uncached variants of every helper and passes itself as the
             * inlining target.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            Object execute(Object pointer, Object fill0, Object size1) {
                if (pointer instanceof Pointer) {
                    Pointer castedPointer = (Pointer) pointer;
                    if (fill0 instanceof Integer) {
                        int fill = (int) fill0;
                        if (size1 instanceof Long) {
                            long size = (long) size1;
                            return memset(castedPointer, fill, size, this, PointerNodesFactory.WriteLongNodeGen.getUncached(), PointerNodesFactory.WriteByteNodeGen.getUncached(),
                                            PythonObjectFactory.getUncached());
                        }
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, pointer, fill0, size1);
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

    }
    @GeneratedBy(CtypesModuleBuiltins.StringAtFunctionNode.class)
    protected static final class StringAtFunctionNodeGen extends CtypesModuleBuiltins.StringAtFunctionNode {

        /**
         * Bit 0 is the string_at active flag. ReadBytesNode takes bits 1 to 7, StrLenNode bits 8
         * to 13 and AuditNode bits 14 to 15, which uses 16 state bits.
         */
        private static final InlineSupport.StateField STATE_0_StringAtFunctionNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                        "state_0_");
        private static final PointerNodes.ReadBytesNode INLINED_READ_ = PointerNodesFactory.ReadBytesNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadBytesNode.class,
                        StringAtFunctionNodeGen.STATE_0_StringAtFunctionNode_UPDATER.subUpdater(1, 7),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "read__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "read__field2_", Node.class)));
        private static final PointerNodes.StrLenNode INLINED_STR_LEN_NODE_ = PointerNodesFactory.StrLenNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.StrLenNode.class,
                        StringAtFunctionNodeGen.STATE_0_StringAtFunctionNode_UPDATER.subUpdater(8, 6),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "strLenNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "strLenNode__field2_", Node.class)));
        /**
         * AuditNode has only state bits and no child fields, so only a sub-updater is passed.
         */
        private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class,
                        StringAtFunctionNodeGen.STATE_0_StringAtFunctionNode_UPDATER.subUpdater(14, 2)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        @Node.Child private PythonObjectFactory factory_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node read__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node read__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node strLenNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node strLenNode__field2_;

        private StringAtFunctionNodeGen() {
        }

        @Override
        Object execute(Object pointer, Object size0) {
            {
                int state_0 = state_0_;
                // Only a Pointer with a boxed Integer size reaches string_at. A Long size is
                // rejected even when its value would fit in an int.
                if ((state_0 & 0b1) != 0 /* is-active string_at(Pointer, int, Node, PythonObjectFactory, ReadBytesNode, StrLenNode, AuditNode) */ && pointer instanceof Pointer) {
                    Pointer castedPointer = (Pointer) pointer;
                    if (size0 instanceof Integer) {
                        int size = (int) size0;
                        PythonObjectFactory factory__ = this.factory_;
                        if (factory__ != null) {
                            return string_at(castedPointer, size, this, factory__, INLINED_READ_, INLINED_STR_LEN_NODE_, INLINED_AUDIT_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(pointer, size0);
            }
        }

        private Object executeAndSpecialize(Object pointer, Object size0) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            if (pointer instanceof Pointer) {
                Pointer castedPointer = (Pointer) pointer;
                if (size0 instanceof Integer) {
                    int size = (int) size0;
                    inliningTarget = this;
                    PythonObjectFactory factory__ = (PythonObjectFactory) this.insert((PythonObjectFactory.create()));
                    Objects.requireNonNull(factory__, "Specialization 'string_at(Pointer, int, Node, PythonObjectFactory, ReadBytesNode, StrLenNode, AuditNode)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence lets another thread that reads factory_ observe a completely built
                    // node before bit 0 is set below.
                    VarHandle.storeStoreFence();
                    this.factory_ = factory__;
                    state_0 = state_0 | 0b1 /* add-active string_at(Pointer, int, Node, PythonObjectFactory, ReadBytesNode, StrLenNode, AuditNode) */;
                    state_0_ = state_0;
                    return string_at(castedPointer, size, inliningTarget, factory__, INLINED_READ_, INLINED_STR_LEN_NODE_, INLINED_AUDIT_NODE_);
                }
            }
            // There are two null entries because both arguments arrive without child nodes.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, pointer, size0);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active string_at(Pointer, int, Node, PythonObjectFactory, ReadBytesNode, StrLenNode, AuditNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static CtypesModuleBuiltins.StringAtFunctionNode create() {
            return new StringAtFunctionNodeGen();
        }

        @NeverDefault
        public static CtypesModuleBuiltins.StringAtFunctionNode getUncached() {
            return UNCACHED;
        }

        private static final Uncached UNCACHED = new Uncached();

        @GeneratedBy(CtypesModuleBuiltins.StringAtFunctionNode.class)
        @DenyReplace
        private static final class Uncached extends CtypesModuleBuiltins.StringAtFunctionNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            Object execute(Object pointer, Object size0) {
                if (pointer instanceof Pointer) {
                    Pointer castedPointer = (Pointer) pointer;
                    if (size0 instanceof Integer) {
                        int size = (int) size0;
                        return string_at(castedPointer, size, this, PythonObjectFactory.getUncached(), PointerNodesFactory.ReadBytesNodeGen.getUncached(), PointerNodesFactory.StrLenNodeGen.getUncached(),
                                        SysModuleBuiltinsFactory.AuditNodeGen.getUncached());
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, pointer, size0);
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

    }
    @GeneratedBy(CtypesModuleBuiltins.WStringAtFunctionNode.class)
    protected static final class WStringAtFunctionNodeGen extends CtypesModuleBuiltins.WStringAtFunctionNode {

        /**
         * This layout differs from string_at. AuditNode takes bits 1 to 2, ReadBytesNode bits 3 to
         * 9 and WCsLenNode bits 10 to 15. Any new inlined node must start at bit 16.
         */
        private static final InlineSupport.StateField STATE_0_WStringAtFunctionNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                        "state_0_");
        private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class,
                        WStringAtFunctionNodeGen.STATE_0_WStringAtFunctionNode_UPDATER.subUpdater(1, 2)));
        private static final PointerNodes.ReadBytesNode INLINED_READ_ = PointerNodesFactory.ReadBytesNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadBytesNode.class,
                        WStringAtFunctionNodeGen.STATE_0_WStringAtFunctionNode_UPDATER.subUpdater(3, 7),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "read__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "read__field2_", Node.class)));
        private static final PointerNodes.WCsLenNode INLINED_W_CS_LEN_NODE_ = PointerNodesFactory.WCsLenNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.WCsLenNode.class,
                        WStringAtFunctionNodeGen.STATE_0_WStringAtFunctionNode_UPDATER.subUpdater(10, 6),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "wCsLenNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "wCsLenNode__field2_", Node.class)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        @Node.Child private PythonObjectFactory factory_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node read__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node read__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node wCsLenNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node wCsLenNode__field2_;
        /**
         * These two string nodes are ordinary cached children rather than inlined ones, so they
         * need their own fields and null checks on the fast path.
         */
        @Node.Child private TruffleString.FromByteArrayNode fromByteArrayNode_;
        @Node.Child private TruffleString.SwitchEncodingNode switchEncodingNode_;

        private WStringAtFunctionNodeGen() {
        }

        @Override
        Object execute(Object pointer, Object size0) {
            {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active wstring_at(Pointer, int, Node, PythonObjectFactory, AuditNode, ReadBytesNode, WCsLenNode, FromByteArrayNode, SwitchEncodingNode) */ && pointer instanceof Pointer) {
                    Pointer castedPointer = (Pointer) pointer;
                    if (size0 instanceof Integer) {
                        int size = (int) size0;
                        PythonObjectFactory factory__ = this.factory_;
                        if (factory__ != null) {
                            TruffleString.FromByteArrayNode fromByteArrayNode__ = this.fromByteArrayNode_;
                            // All three cached children must be non-null before wstring_at is
                            // called on the fast path. Otherwise the call is handed to
                            // executeAndSpecialize.
                            if (fromByteArrayNode__ != null) {
                                TruffleString.SwitchEncodingNode switchEncodingNode__ = this.switchEncodingNode_;
                                if (switchEncodingNode__ != null) {
                                    return wstring_at(castedPointer, size, this, factory__, INLINED_AUDIT_NODE_, INLINED_READ_, INLINED_W_CS_LEN_NODE_, fromByteArrayNode__, switchEncodingNode__);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(pointer, size0);
            }
        }

        /**
         * This returns TruffleString, because wstring_at yields the decoded text rather than a
         * bytes object.
         */
        private TruffleString executeAndSpecialize(Object pointer, Object size0) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            if (pointer instanceof Pointer) {
                Pointer castedPointer = (Pointer) pointer;
                if (size0 instanceof Integer) {
                    int size = (int) size0;
                    inliningTarget = this;
                    PythonObjectFactory factory__ = (PythonObjectFactory) this.insert((PythonObjectFactory.create()));
                    Objects.requireNonNull(factory__, "Specialization 'wstring_at(Pointer, int, Node, PythonObjectFactory, AuditNode, ReadBytesNode, WCsLenNode, FromByteArrayNode, SwitchEncodingNode)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.factory_ = factory__;
                    // Each cached child is inserted, null-checked and fenced before it is stored.
                    // The active bit is set only after all three stores.
                    TruffleString.FromByteArrayNode fromByteArrayNode__ = WStringAtFunctionNodeGen.this.insert((TruffleString.FromByteArrayNode.create()));
                    Objects.requireNonNull(fromByteArrayNode__, "Specialization 'wstring_at(Pointer, int, Node, PythonObjectFactory, AuditNode, ReadBytesNode, WCsLenNode, FromByteArrayNode, SwitchEncodingNode)' cache 'fromByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.fromByteArrayNode_ = fromByteArrayNode__;
                    TruffleString.SwitchEncodingNode switchEncodingNode__ = WStringAtFunctionNodeGen.this.insert((TruffleString.SwitchEncodingNode.create()));
                    Objects.requireNonNull(switchEncodingNode__, "Specialization 'wstring_at(Pointer, int, Node, PythonObjectFactory, AuditNode, ReadBytesNode, WCsLenNode, FromByteArrayNode, SwitchEncodingNode)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.switchEncodingNode_ = switchEncodingNode__;
                    // The bit is set last, so the fast path never sees it set while
                    // fromByteArrayNode_ or switchEncodingNode_ is still unset.
                    state_0 = state_0 | 0b1 /* add-active wstring_at(Pointer, int, Node, PythonObjectFactory, AuditNode, ReadBytesNode, WCsLenNode, FromByteArrayNode, SwitchEncodingNode) */;
                    state_0_ = state_0;
                    return wstring_at(castedPointer, size, inliningTarget, factory__, INLINED_AUDIT_NODE_, INLINED_READ_, INLINED_W_CS_LEN_NODE_, fromByteArrayNode__, switchEncodingNode__);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, pointer, size0);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active wstring_at(Pointer, int, Node, PythonObjectFactory, AuditNode, ReadBytesNode, WCsLenNode, FromByteArrayNode, SwitchEncodingNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static CtypesModuleBuiltins.WStringAtFunctionNode create() {
            return new WStringAtFunctionNodeGen();
        }

        @NeverDefault
        public static CtypesModuleBuiltins.WStringAtFunctionNode getUncached() {
            return UNCACHED;
        }

        private static final Uncached UNCACHED = new Uncached();

        @GeneratedBy(CtypesModuleBuiltins.WStringAtFunctionNode.class)
        @DenyReplace
        private static final class Uncached extends CtypesModuleBuiltins.WStringAtFunctionNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            Object execute(Object pointer, Object size0) {
                if (pointer instanceof Pointer) {
                    Pointer castedPointer = (Pointer) pointer;
                    if (size0 instanceof Integer) {
                        int size = (int) size0;
                        // The uncached path uses the uncached variants of the TruffleString nodes
                        // as well, so it allocates no children and leaves state_0_ untouched.
                        return wstring_at(castedPointer, size, this, PythonObjectFactory.getUncached(), SysModuleBuiltinsFactory.AuditNodeGen.getUncached(),
                                        PointerNodesFactory.ReadBytesNodeGen.getUncached(), PointerNodesFactory.WCsLenNodeGen.getUncached(), TruffleString.FromByteArrayNode.getUncached(),
                                        TruffleString.SwitchEncodingNode.getUncached());
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, pointer, size0);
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

    }
}
