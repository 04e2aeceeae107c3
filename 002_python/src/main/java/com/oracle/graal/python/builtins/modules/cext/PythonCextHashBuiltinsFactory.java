/*
 * Holds the specializing nodes behind four C API hash builtins. Each node records which of its
 * cases it has seen as bits in a compilation-final int. Every execute first tests those bits
 * together with the argument types and, on a match, calls the case directly. On a miss it
 * deoptimizes and hands off to executeAndSpecialize, which checks the types in the interpreter,
 * sets the bit, creates and inserts any cached child nodes, and then runs the case. An argument of
 * an unhandled type raises UnsupportedSpecializationException, and getCost reports how many cases
 * are active.
 */
package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory;
import com.oracle.graal.python.lib.PyObjectHashNode;
import com.oracle.graal.python.lib.PyObjectHashNodeGen;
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
import java.util.Objects;

@GeneratedBy(PythonCextHashBuiltins.class)
public final class PythonCextHashBuiltinsFactory {

    /**
     * Generated node for {@link PythonCextHashBuiltins.PyTruffle_HashConstant}.
     */
    @GeneratedBy(PythonCextHashBuiltins.PyTruffle_HashConstant.class)
    static final class PyTruffle_HashConstantNodeGen extends PythonCextHashBuiltins.PyTruffle_HashConstant {

        /**
         * Bit 0 records that doI has been used; because the field is compilation-final, compiled
         * code folds it to a constant and must be invalidated before it changes.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        @Override
        public Object execute(Object somethingValue0) {
            int state_0 = state_0_;
            // The fast path is taken only once bit 0 is set and the argument is a boxed Integer; a
            // Long such as 5L fails the instanceof test and falls through to specialization.
            if ((state_0 & 0b1) != 0 /* is-active doI(int) */ && somethingValue0 instanceof Integer) {
                int somethingValue0_ = (int) somethingValue0;
                return doI(somethingValue0_);
            }
            // Deoptimize before the state bit is written, so compiled code that assumed the old
            // state is discarded.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(somethingValue0);
        }

        /**
         * Bootstrap method to be invoked in the interpreter.
         */
        private long executeAndSpecialize(Object somethingValue0) {
            int state_0 = state_0_;
            if (somethingValue0 instanceof Integer) {
                int somethingValue0_ = (int) somethingValue0;
                state_0_ = state_0 = state_0 | 0b1 /* add-active doI(int) */;
                return doI(somethingValue0_);
            }
            // Only Integer arguments are handled; anything else, including null, raises the
            // exception, with no child node for the single argument.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, somethingValue0);
        }

        @NeverDefault
        public static PythonCextHashBuiltins.PyTruffle_HashConstant create() {
            return new PyTruffle_HashConstantNodeGen();
        }

        private PyTruffle_HashConstantNodeGen() {
        }

        public NodeCost getCost() {
            // Only bit 0 exists, so the masked value is 0 before the first specialization and 1
            // afterwards.
            int sIdx = state_0_ & 0b1;
            switch (sIdx) {
                case 0: return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }
    }

    /**
     * Generated node for {@link PythonCextHashBuiltins._Py_HashDouble}.
     */
    @GeneratedBy(PythonCextHashBuiltins._Py_HashDouble.class)
    static final class _Py_HashDoubleNodeGen extends PythonCextHashBuiltins._Py_HashDouble {

        private static final InlineSupport.StateField STATE_0__Py_HashDouble_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The PyObjectHashNode for non-finite values is inlined into this node. Its state lives in
         * bits 2 to 8 of state_0_ (offset 2, length 7), and its children live in the three fields
         * below, reached through these updater and field handles.
         */
        private static final PyObjectHashNode INLINED_NON_FINITE_HASH_NODE_ = PyObjectHashNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectHashNode.class, _Py_HashDoubleNodeGen.STATE_0__Py_HashDouble_UPDATER.subUpdater(2, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nonFinite_hashNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nonFinite_hashNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nonFinite_hashNode__field3_", Node.class)));

        /**
         * Bit 0 marks doFinite active, bit 1 marks doNonFinite active, and bits 2 to 8 belong to
         * the inlined hash node.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node nonFinite_hashNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node nonFinite_hashNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node nonFinite_hashNode__field3_;

        @Override
        public Object execute(Object obj, Object value) {
            int state_0 = state_0_;
            // Both case bits are tested together first, so a non-Double value skips the unboxing.
            // The finiteness test then picks the case: 1.5 goes to doFinite, and NaN or an
            // infinity goes to doNonFinite, each only if its own bit is already set.
            if ((state_0 & 0b11) != 0 /* is-active doFinite(Object, double), doNonFinite(Object, double, Node, PyObjectHashNode) */ && value instanceof Double) {
                double value_ = (double) value;
                if ((state_0 & 0b1) != 0 /* is-active doFinite(Object, double) */ && Double.isFinite(value_)) {
                    return doFinite(obj, value_);
                } else if ((state_0 & 0b10) != 0 /* is-active doNonFinite(Object, double, Node, PyObjectHashNode) */ && !Double.isFinite(value_)) {
                    // The inlined hash node needs this node as its inlining target to reach the
                    // fields that hold its state.
                    Node inliningTarget__ = this;
                    return doNonFinite(obj, value_, inliningTarget__, INLINED_NON_FINITE_HASH_NODE_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(obj, value);
        }

        /**
         * Bootstrap method to be invoked in the interpreter.
         */
        private long executeAndSpecialize(Object obj, Object value) {
            int state_0 = state_0_;
            if (value instanceof Double) {
                double value_ = (double) value;
                // A finite value such as 1.5 activates bit 0; once both bits are set, as with 1.5
                // followed by an infinity, getCost reports POLYMORPHIC.
                if (Double.isFinite(value_)) {
                    state_0_ = state_0 = state_0 | 0b1 /* add-active doFinite(Object, double) */;
                    return doFinite(obj, value_);
                }
                // Reaching here means the value is NaN or an infinity, so bit 1 is activated and
                // the inlined hash node is used.
                Node inliningTarget__ = null;
                if (!Double.isFinite(value_)) {
                    inliningTarget__ = this;
                    state_0_ = state_0 = state_0 | 0b10 /* add-active doNonFinite(Object, double, Node, PyObjectHashNode) */;
                    return doNonFinite(obj, value_, inliningTarget__, INLINED_NON_FINITE_HASH_NODE_);
                }
            }
            // Non-Double values, such as a Float or an Integer, are not handled.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, obj, value);
        }

        @NeverDefault
        public static PythonCextHashBuiltins._Py_HashDouble create() {
            return new _Py_HashDoubleNodeGen();
        }

        private _Py_HashDoubleNodeGen() {
        }

        public NodeCost getCost() {
            // Counts the active cases, with the inlined node's bits masked out: state 0b01 gives 1
            // and MONOMORPHIC, while 0b11 gives 2 and POLYMORPHIC.
            int sIdx = Integer.bitCount(state_0_ & 0b11);
            switch (sIdx) {
                case 0: return NodeCost.UNINITIALIZED;
                case 1: return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Generated node for {@link PythonCextHashBuiltins._Py_HashBytes}.
     */
    @GeneratedBy(PythonCextHashBuiltins._Py_HashBytes.class)
    static final class _Py_HashBytesNodeGen extends PythonCextHashBuiltins._Py_HashBytes {

        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Children cached for doI are a CStructAccess byte reader, a builder of a TruffleString
         * from a byte array, and a TruffleString hasher; all three are created together on the
         * first call.
         */
        @Child private CStructAccess.ReadByteNode readNode_;
        @Child private TruffleString.FromByteArrayNode toString_;
        @Child private TruffleString.HashCodeNode hashNode_;

        @Override
        public Object execute(Object ptr, Object len) {
            int state_0 = state_0_;
            // Besides the state bit, each cached child must be non-null before it is used; a null
            // child sends the call to executeAndSpecialize.
            if ((state_0 & 0b1) != 0 /* is-active doI(Object, long, ReadByteNode, FromByteArrayNode, HashCodeNode) */ && len instanceof Long) {
                long len_ = (long) len;
                CStructAccess.ReadByteNode readNode__ = this.readNode_;
                if (readNode__ != null) {
                    TruffleString.FromByteArrayNode toString__ = this.toString_;
                    if (toString__ != null) {
                        TruffleString.HashCodeNode hashNode__ = this.hashNode_;
                        if (hashNode__ != null) {
                            return doI(ptr, len_, readNode__, toString__, hashNode__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(ptr, len);
        }

        /**
         * Bootstrap method to be invoked in the interpreter.
         */
        private long executeAndSpecialize(Object ptr, Object len) {
            int state_0 = state_0_;
            // The length must arrive as a boxed Long, so an Integer length raises the exception
            // below; the pointer is passed on without any check.
            if (len instanceof Long) {
                long len_ = (long) len;
                // insert adopts each new node as a child of this one before it is stored.
                CStructAccess.ReadByteNode readNode__ = insert(CStructAccessFactory.ReadByteNodeGen.create());
                Objects.requireNonNull(readNode__, "Specialization 'doI(Object, long, ReadByteNode, FromByteArrayNode, HashCodeNode)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the node's construction before its store in the field, so a
                // thread that sees a non-null child on the fast path also sees it fully built.
                VarHandle.storeStoreFence();
                this.readNode_ = readNode__;
                TruffleString.FromByteArrayNode toString__ = insert(TruffleString.FromByteArrayNode.create());
                Objects.requireNonNull(toString__, "Specialization 'doI(Object, long, ReadByteNode, FromByteArrayNode, HashCodeNode)' cache 'toString' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.toString_ = toString__;
                TruffleString.HashCodeNode hashNode__ = insert(TruffleString.HashCodeNode.create());
                Objects.requireNonNull(hashNode__, "Specialization 'doI(Object, long, ReadByteNode, FromByteArrayNode, HashCodeNode)' cache 'hashNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.hashNode_ = hashNode__;
                // The state bit is set only after all three children are stored, so the fast path
                // never finds the bit without its children.
                state_0_ = state_0 = state_0 | 0b1 /* add-active doI(Object, long, ReadByteNode, FromByteArrayNode, HashCodeNode) */;
                return doI(ptr, len_, readNode__, toString__, hashNode__);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, ptr, len);
        }

        @NeverDefault
        public static PythonCextHashBuiltins._Py_HashBytes create() {
            return new _Py_HashBytesNodeGen();
        }

        private _Py_HashBytesNodeGen() {
        }

        public NodeCost getCost() {
            int sIdx = state_0_ & 0b1;
            switch (sIdx) {
                case 0: return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }
    }

    /**
     * Generated node for {@link PythonCextHashBuiltins.PyTruffleHash_InitSecret}.
     */
    @GeneratedBy(PythonCextHashBuiltins.PyTruffleHash_InitSecret.class)
    static final class PyTruffleHash_InitSecretNodeGen extends PythonCextHashBuiltins.PyTruffleHash_InitSecret {

        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Cached CStructAccess byte writer passed to get; the node has no type guard, so any
         * pointer argument is accepted.
         */
        @Child private CStructAccess.WriteByteNode writeNode_;

        @Override
        public Object execute(Object ptr) {
            int state_0 = state_0_;
            CStructAccess.WriteByteNode writeNode__ = this.writeNode_;
            // With no argument types to test, the fast path depends only on bit 0 and on the
            // writer having been stored.
            if ((state_0 & 0b1) != 0 /* is-active get(Object, WriteByteNode) */ && writeNode__ != null) {
                return get(ptr, writeNode__);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(ptr);
        }

        /**
         * Bootstrap method to be invoked in the interpreter.
         */
        private Object executeAndSpecialize(Object ptr) {
            int state_0 = state_0_;
            // The first call, whatever ptr is, creates and adopts the writer, so this node never
            // raises UnsupportedSpecializationException.
            CStructAccess.WriteByteNode writeNode__ = (CStructAccess.WriteByteNode) super.insert((CStructAccessFactory.WriteByteNodeGen.create()));
            Objects.requireNonNull(writeNode__, "Specialization 'get(Object, WriteByteNode)' cache 'writeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.writeNode_ = writeNode__;
            state_0_ = state_0 = state_0 | 0b1 /* add-active get(Object, WriteByteNode) */;
            return get(ptr, writeNode__);
        }

        @NeverDefault
        public static PythonCextHashBuiltins.PyTruffleHash_InitSecret create() {
            return new PyTruffleHash_InitSecretNodeGen();
        }

        private PyTruffleHash_InitSecretNodeGen() {
        }

        public NodeCost getCost() {
            int sIdx = state_0_ & 0b1;
            switch (sIdx) {
                case 0: return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }
    }
}
