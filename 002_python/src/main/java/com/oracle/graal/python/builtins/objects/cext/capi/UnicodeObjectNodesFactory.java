/*
 * Turns a Python string, given either as a PString or as a raw TruffleString, into a PBytes object
 * by passing it, together with a long value and a ByteOrder, to one of two doUnicode routines in
 * UnicodeObjectNodes. The cached node keeps its active cases as bits in state_0_ and caches the
 * helper nodes each case needs. The execute method takes a fast path while those bits and caches
 * are set. Otherwise it drops to the interpreter and executeAndSpecialize creates the helpers,
 * stores them, sets the matching bit and computes the result. A shared Uncached instance runs the
 * same dispatch with uncached helpers for callers that cannot adopt a node.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.builtins.objects.str.StringNodes;
import com.oracle.graal.python.builtins.objects.str.StringNodesFactory;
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
import java.nio.ByteOrder;
import java.util.Objects;

/**
 * Holder for the node classes that carry out the operations declared in UnicodeObjectNodes; only
 * UnicodeAsWideCharNodeGen appears here.
 */
@GeneratedBy(UnicodeObjectNodes.class)
public final class UnicodeObjectNodesFactory {

    /**
     * Self-specializing implementation of UnicodeAsWideCharNode with two cases, PString input (bit
     * 0b1) and TruffleString input (bit 0b10). Any other input type is rejected with
     * UnsupportedSpecializationException.
     */
    @GeneratedBy(UnicodeObjectNodes.UnicodeAsWideCharNode.class)
    public static final class UnicodeAsWideCharNodeGen extends UnicodeObjectNodes.UnicodeAsWideCharNode {

        /**
         * Gives field-level access to state_0_ so that part of the same int can be handed to the
         * inlined string-materialize node below.
         */
        private static final InlineSupport.StateField STATE_0_UnicodeAsWideCharNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Single shared materialize node that stores no state of its own. It works through bits 2
         * to 4 of state_0_ (subUpdater(2, 3)) and the two Node fields named here. Because of that,
         * bits 0 and 1 stay reserved for the two specialization flags.
         */
        private static final StringNodes.StringMaterializeNode INLINED_UNICODE0_MATERIALIZE_NODE_ = StringNodesFactory.StringMaterializeNodeGen.inline(InlineSupport.InlineTarget.create(StringNodes.StringMaterializeNode.class, UnicodeAsWideCharNodeGen.STATE_0_UnicodeAsWideCharNode_UPDATER.subUpdater(2, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "unicode0_materializeNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "unicode0_materializeNode__field2_", Node.class)));
        /**
         * One stateless instance serves every caller of getUncached.
         */
        private static final UnicodeAsWideCharNodeGen.Uncached UNCACHED = new Uncached();

        /**
         * Bit 0 set means the PString case is active and bit 1 means the TruffleString case is
         * active. Both may be set at once, and higher bits belong to the inlined materialize node.
         * The field is compilation-final, so compiled code treats the value it read as a constant;
         * a change must go through transferToInterpreterAndInvalidate first.
         */
        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;
        /**
         * Object factory used by both cases. It is created only once, by whichever case
         * specializes first, and then reused by the other.
         */
        @Node.Child
        private PythonObjectFactory factory;
        /**
         * Storage slots owned by the inlined materialize node. This class itself reads or writes
         * them only through that node.
         */
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node unicode0_materializeNode__field1_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node unicode0_materializeNode__field2_;
        /**
         * Helper nodes for the PString case. They stay null until that case has been specialized.
         */
        @Node.Child
        private TruffleString.SwitchEncodingNode unicode0_switchEncodingNode_;
        @Node.Child
        private TruffleString.CopyToByteArrayNode unicode0_copyToByteArrayNode_;
        /**
         * Separate helper nodes for the TruffleString case. The two cases do not share these, so
         * each case keeps its own cached profile.
         */
        @Node.Child
        private TruffleString.SwitchEncodingNode unicode1_switchEncodingNode_;
        @Node.Child
        private TruffleString.CopyToByteArrayNode unicode1_copyToByteArrayNode_;

        /**
         * Private so that instances come only from create.
         */
        private UnicodeAsWideCharNodeGen() {
        }

        /**
         * Fast path. It runs a case only when its state bit is set, the input has that case's
         * type, and every cached helper it needs is non-null. Anything else falls through to
         * specialization.
         */
        @Override
        public PBytes execute(Object arg0Value, long arg1Value, ByteOrder arg2Value) {
            // Reads the state once into a local, so every bit test in this call sees the same
            // value.
            int state_0 = state_0_;
            // Quick exit when no case is active yet. For example, a fresh node has state 0 and
            // goes straight to specialization.
            if ((state_0 & 0b11) != 0 /* is-active doUnicode(PString, long, ByteOrder, Node, StringMaterializeNode, SwitchEncodingNode, CopyToByteArrayNode, PythonObjectFactory) || doUnicode(TruffleString, long, ByteOrder, SwitchEncodingNode, CopyToByteArrayNode, PythonObjectFactory) */) {
                if ((state_0 & 0b1) != 0 /* is-active doUnicode(PString, long, ByteOrder, Node, StringMaterializeNode, SwitchEncodingNode, CopyToByteArrayNode, PythonObjectFactory) */) {
                    if (arg0Value instanceof PString) {
                        PString arg0Value_ = (PString) arg0Value;
                        {
                            // Each helper is null-checked before use. A call that sees the state
                            // bit before the helpers are visible goes to specialization instead of
                            // passing a null.
                            TruffleString.SwitchEncodingNode switchEncodingNode__ = this.unicode0_switchEncodingNode_;
                            if (switchEncodingNode__ != null) {
                                TruffleString.CopyToByteArrayNode copyToByteArrayNode__ = this.unicode0_copyToByteArrayNode_;
                                if (copyToByteArrayNode__ != null) {
                                    PythonObjectFactory factory_ = this.factory;
                                    if (factory_ != null) {
                                        // The PString case needs this node as the inlining target,
                                        // because the inlined materialize node keeps its state in
                                        // this node's fields.
                                        Node inliningTarget__ = this;
                                        return UnicodeObjectNodes.UnicodeAsWideCharNode.doUnicode(arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_UNICODE0_MATERIALIZE_NODE_, switchEncodingNode__, copyToByteArrayNode__, factory_);
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when the PString case is inactive or the input was not a PString. For
                // example, with state 0b01 and a TruffleString input, both tests fail and the call
                // re-specializes to add bit 0b10.
                if ((state_0 & 0b10) != 0 /* is-active doUnicode(TruffleString, long, ByteOrder, SwitchEncodingNode, CopyToByteArrayNode, PythonObjectFactory) */) {
                    if (arg0Value instanceof TruffleString) {
                        TruffleString arg0Value_1 = (TruffleString) arg0Value;
                        {
                            TruffleString.SwitchEncodingNode switchEncodingNode__1 = this.unicode1_switchEncodingNode_;
                            if (switchEncodingNode__1 != null) {
                                TruffleString.CopyToByteArrayNode copyToByteArrayNode__1 = this.unicode1_copyToByteArrayNode_;
                                if (copyToByteArrayNode__1 != null) {
                                    PythonObjectFactory factory_1 = this.factory;
                                    if (factory_1 != null) {
                                        return UnicodeObjectNodes.UnicodeAsWideCharNode.doUnicode(arg0Value_1, arg1Value, arg2Value, switchEncodingNode__1, copyToByteArrayNode__1, factory_1);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Invalidates any compiled code that assumed the current state, since the state and
            // caches may change next.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
        }

        /**
         * Slow path that picks a case by the runtime type of the first argument, with PString
         * tried first. It creates and adopts the helper nodes, stores them, sets the case's bit
         * and computes the result in the same call.
         */
        private PBytes executeAndSpecialize(Object arg0Value, long arg1Value, ByteOrder arg2Value) {
            int state_0 = state_0_;
            // Stays null unless the PString case is taken, because only that case uses an inlining
            // target.
            Node inliningTarget__ = null;
            if (arg0Value instanceof PString) {
                PString arg0Value_ = (PString) arg0Value;
                {
                    inliningTarget__ = this;
                    // insert adopts the new helper as a child of this node. The null check that
                    // follows enforces that cached helpers never hold the uninitialized value
                    // null.
                    TruffleString.SwitchEncodingNode switchEncodingNode__ = (TruffleString.SwitchEncodingNode) this.insert((TruffleString.SwitchEncodingNode.create()));
                    Objects.requireNonNull(switchEncodingNode__, "Specialization 'doUnicode(PString, long, ByteOrder, Node, StringMaterializeNode, SwitchEncodingNode, CopyToByteArrayNode, PythonObjectFactory)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence makes the helper's own fields visible to other threads before the
                    // reference itself is published.
                    VarHandle.storeStoreFence();
                    this.unicode0_switchEncodingNode_ = switchEncodingNode__;
                    TruffleString.CopyToByteArrayNode copyToByteArrayNode__ = (TruffleString.CopyToByteArrayNode) this.insert((TruffleString.CopyToByteArrayNode.create()));
                    Objects.requireNonNull(copyToByteArrayNode__, "Specialization 'doUnicode(PString, long, ByteOrder, Node, StringMaterializeNode, SwitchEncodingNode, CopyToByteArrayNode, PythonObjectFactory)' cache 'copyToByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.unicode0_copyToByteArrayNode_ = copyToByteArrayNode__;
                    // Reuses the factory if the other case already created one, so both cases
                    // share a single factory node.
                    PythonObjectFactory factory_;
                    PythonObjectFactory factory__shared = this.factory;
                    if (factory__shared != null) {
                        factory_ = factory__shared;
                    } else {
                        factory_ = (PythonObjectFactory) this.insert((PythonObjectFactory.create()));
                        if (factory_ == null) {
                            throw new IllegalStateException("Specialization 'doUnicode(PString, long, ByteOrder, Node, StringMaterializeNode, SwitchEncodingNode, CopyToByteArrayNode, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Stores the factory only if the field is still empty, so an existing shared
                    // factory is never replaced.
                    if (this.factory == null) {
                        VarHandle.storeStoreFence();
                        this.factory = factory_;
                    }
                    // The bit is published only after all of this case's caches are stored. The
                    // fast path therefore never sees the bit without its helpers.
                    state_0 = state_0 | 0b1 /* add-active doUnicode(PString, long, ByteOrder, Node, StringMaterializeNode, SwitchEncodingNode, CopyToByteArrayNode, PythonObjectFactory) */;
                    state_0_ = state_0;
                    return UnicodeObjectNodes.UnicodeAsWideCharNode.doUnicode(arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_UNICODE0_MATERIALIZE_NODE_, switchEncodingNode__, copyToByteArrayNode__, factory_);
                }
            }
            // TruffleString case. It mirrors the PString case but needs no materialize step or
            // inlining target.
            if (arg0Value instanceof TruffleString) {
                TruffleString arg0Value_1 = (TruffleString) arg0Value;
                {
                    TruffleString.SwitchEncodingNode switchEncodingNode__1 = (TruffleString.SwitchEncodingNode) this.insert((TruffleString.SwitchEncodingNode.create()));
                    Objects.requireNonNull(switchEncodingNode__1, "Specialization 'doUnicode(TruffleString, long, ByteOrder, SwitchEncodingNode, CopyToByteArrayNode, PythonObjectFactory)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.unicode1_switchEncodingNode_ = switchEncodingNode__1;
                    TruffleString.CopyToByteArrayNode copyToByteArrayNode__1 = (TruffleString.CopyToByteArrayNode) this.insert((TruffleString.CopyToByteArrayNode.create()));
                    Objects.requireNonNull(copyToByteArrayNode__1, "Specialization 'doUnicode(TruffleString, long, ByteOrder, SwitchEncodingNode, CopyToByteArrayNode, PythonObjectFactory)' cache 'copyToByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.unicode1_copyToByteArrayNode_ = copyToByteArrayNode__1;
                    // Same shared-factory logic as above, so at most one factory is ever stored in
                    // the field.
                    PythonObjectFactory factory_1;
                    PythonObjectFactory factory_1_shared = this.factory;
                    if (factory_1_shared != null) {
                        factory_1 = factory_1_shared;
                    } else {
                        factory_1 = (PythonObjectFactory) this.insert((PythonObjectFactory.create()));
                        if (factory_1 == null) {
                            throw new IllegalStateException("Specialization 'doUnicode(TruffleString, long, ByteOrder, SwitchEncodingNode, CopyToByteArrayNode, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.factory == null) {
                        VarHandle.storeStoreFence();
                        this.factory = factory_1;
                    }
                    // Adds bit 0b10 while keeping any existing bits. A node that has handled both
                    // input kinds ends with state 0b11.
                    state_0 = state_0 | 0b10 /* add-active doUnicode(TruffleString, long, ByteOrder, SwitchEncodingNode, CopyToByteArrayNode, PythonObjectFactory) */;
                    state_0_ = state_0;
                    return UnicodeObjectNodes.UnicodeAsWideCharNode.doUnicode(arg0Value_1, arg1Value, arg2Value, switchEncodingNode__1, copyToByteArrayNode__1, factory_1);
                }
            }
            // Neither case matches, for example null or any other object, so the call fails. There
            // are no child nodes to report, hence the array of three nulls.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
        }

        /**
         * Reports how specialized the node is, based only on bits 0 and 1.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0 /* is-uninitialized */) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so the test is zero only when exactly one
                // case bit is set. For example, 0b10 gives 2 - 1 = 1 and 2 & 1 = 0, which is
                // monomorphic. 0b11 gives 3 - 1 = 2 and 3 & 2 = 2, which is polymorphic.
                if ((state_0 & (state_0 & (state_0 & 0b11) - 1)) == 0 /* is-single-active doUnicode(PString, long, ByteOrder, Node, StringMaterializeNode, SwitchEncodingNode, CopyToByteArrayNode, PythonObjectFactory) || doUnicode(TruffleString, long, ByteOrder, SwitchEncodingNode, CopyToByteArrayNode, PythonObjectFactory) */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            // Reached only when both case bits are set.
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Each call returns a new node with empty state, which must be adopted before its
         * specializations cache helpers.
         */
        @NeverDefault
        public static UnicodeObjectNodes.UnicodeAsWideCharNode create() {
            return new UnicodeAsWideCharNodeGen();
        }

        /**
         * Returns the shared uncached instance, for use where no node tree is available.
         */
        @NeverDefault
        public static UnicodeObjectNodes.UnicodeAsWideCharNode getUncached() {
            return UNCACHED;
        }

        /**
         * Version that caches nothing. It cannot be replaced or adopted and always dispatches on
         * the input type at each call.
         */
        @GeneratedBy(UnicodeObjectNodes.UnicodeAsWideCharNode.class)
        @DenyReplace
        private static final class Uncached extends UnicodeObjectNodes.UnicodeAsWideCharNode {

            /**
             * Runs behind a Truffle boundary, so it is not inlined into compiled code. It passes
             * uncached helpers and itself as the inlining target.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public PBytes execute(Object arg0Value, long arg1Value, ByteOrder arg2Value) {
                // Same type order as the cached path, with PString tested before TruffleString.
                if (arg0Value instanceof PString) {
                    PString arg0Value_ = (PString) arg0Value;
                    {
                        return UnicodeObjectNodes.UnicodeAsWideCharNode.doUnicode(arg0Value_, arg1Value, arg2Value, this, StringNodesFactory.StringMaterializeNodeGen.getUncached(), TruffleString.SwitchEncodingNode.getUncached(), TruffleString.CopyToByteArrayNode.getUncached(), PythonObjectFactory.getUncached());
                    }
                }
                // TruffleString input uses the uncached switch-encoding, copy and factory helpers.
                if (arg0Value instanceof TruffleString) {
                    TruffleString arg0Value_1 = (TruffleString) arg0Value;
                    {
                        return UnicodeObjectNodes.UnicodeAsWideCharNode.doUnicode(arg0Value_1, arg1Value, arg2Value, TruffleString.SwitchEncodingNode.getUncached(), TruffleString.CopyToByteArrayNode.getUncached(), PythonObjectFactory.getUncached());
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Always megamorphic, since this version handles every supported input type without
             * specializing.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Returning false keeps this shared instance from being inserted into any node tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

    }
}
