package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.modules.BuiltinConstructors.IntNode;
import com.oracle.graal.python.builtins.modules.BuiltinConstructorsFactory;
import com.oracle.graal.python.builtins.modules.BuiltinFunctions.AbsNode;
import com.oracle.graal.python.builtins.modules.BuiltinFunctions.DivModNode;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
import com.oracle.graal.python.builtins.modules.cext.PythonCextAbstractBuiltins.PyIndex_Check;
import com.oracle.graal.python.builtins.modules.cext.PythonCextAbstractBuiltins.PyNumber_Absolute;
import com.oracle.graal.python.builtins.modules.cext.PythonCextAbstractBuiltins.PyNumber_Check;
import com.oracle.graal.python.builtins.modules.cext.PythonCextAbstractBuiltins.PyNumber_Divmod;
import com.oracle.graal.python.builtins.modules.cext.PythonCextAbstractBuiltins.PyNumber_Index;
import com.oracle.graal.python.builtins.modules.cext.PythonCextAbstractBuiltins.PyNumber_Long;
import com.oracle.graal.python.lib.PyIndexCheckNode;
import com.oracle.graal.python.lib.PyIndexCheckNodeGen;
import com.oracle.graal.python.lib.PyNumberCheckNode;
import com.oracle.graal.python.lib.PyNumberCheckNodeGen;
import com.oracle.graal.python.lib.PyNumberIndexNode;
import com.oracle.graal.python.lib.PyNumberIndexNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Factory holding the node classes behind the C API abstract-object builtins; each nested class is
 * only instantiated through its static create().
 */
@GeneratedBy(PythonCextAbstractBuiltins.class) final
public class PythonCextAbstractBuiltinsFactory {

    @GeneratedBy(PyIndex_Check.class)
    static final class PyIndex_CheckNodeGen extends PyIndex_Check {

        private static final StateField STATE_0_PyIndex_Check_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bits 0 to 6 of state_0_ belong to the inlined index-check node, and checkNode__field1_
         * holds its child. The field names are looked up by string, so renaming a field makes
         * class initialization fail.
         */
        private static final PyIndexCheckNode INLINED_CHECK_NODE_ = PyIndexCheckNodeGen.inline(InlineTarget.create(PyIndexCheckNode.class, STATE_0_PyIndex_Check_UPDATER.subUpdater(0, 7), ReferenceField.create(MethodHandles.lookup(), "checkNode__field1_", com.oracle.truffle.api.nodes.Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @Child @UnsafeAccessedField private com.oracle.truffle.api.nodes.Node checkNode__field1_;

        private PyIndex_CheckNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            // This node is passed as the inlining target because the inlined check node keeps its
            // state in this node's fields rather than in its own instance.
            Node inliningTarget__ = this;
            return check(arg0Value, inliningTarget__, INLINED_CHECK_NODE_);
        }

        @Override
        public NodeCost getCost() {
            // Always reports MONOMORPHIC, because specialization state lives inside the inlined
            // node and this class never switches between specializations itself.
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PyIndex_Check create() {
            return new PyIndex_CheckNodeGen();
        }

    }

    @GeneratedBy(PyNumber_Check.class)
    static final class PyNumber_CheckNodeGen extends PyNumber_Check {

        private static final StateField STATE_0_PyNumber_Check_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Same layout as the index check: bits 0 to 6 of state_0_ and one child field, which is
         * bound by name.
         */
        private static final PyNumberCheckNode INLINED_CHECK_NODE_ = PyNumberCheckNodeGen.inline(InlineTarget.create(PyNumberCheckNode.class, STATE_0_PyNumber_Check_UPDATER.subUpdater(0, 7), ReferenceField.create(MethodHandles.lookup(), "checkNode__field1_", com.oracle.truffle.api.nodes.Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @Child @UnsafeAccessedField private com.oracle.truffle.api.nodes.Node checkNode__field1_;

        private PyNumber_CheckNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            Node inliningTarget__ = this;
            return check(arg0Value, inliningTarget__, INLINED_CHECK_NODE_);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PyNumber_Check create() {
            return new PyNumber_CheckNodeGen();
        }

    }

    @GeneratedBy(PyNumber_Index.class)
    static final class PyNumber_IndexNodeGen extends PyNumber_Index {

        private static final StateField STATE_0_PyNumber_Index_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined index node gets bits 0 to 5 of state_0_ and five child slots. The field
         * names below must match these strings exactly.
         */
        private static final PyNumberIndexNode INLINED_INDEX_NODE_ = PyNumberIndexNodeGen.inline(InlineTarget.create(PyNumberIndexNode.class, STATE_0_PyNumber_Index_UPDATER.subUpdater(0, 6), ReferenceField.create(MethodHandles.lookup(), "indexNode__field1_", com.oracle.truffle.api.nodes.Node.class), ReferenceField.create(MethodHandles.lookup(), "indexNode__field2_", com.oracle.truffle.api.nodes.Node.class), ReferenceField.create(MethodHandles.lookup(), "indexNode__field3_", com.oracle.truffle.api.nodes.Node.class), ReferenceField.create(MethodHandles.lookup(), "indexNode__field4_", com.oracle.truffle.api.nodes.Node.class), ReferenceField.create(MethodHandles.lookup(), "indexNode__field5_", com.oracle.truffle.api.nodes.Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @Child @UnsafeAccessedField private com.oracle.truffle.api.nodes.Node indexNode__field1_;
        @Child @UnsafeAccessedField private com.oracle.truffle.api.nodes.Node indexNode__field2_;
        @Child @UnsafeAccessedField private com.oracle.truffle.api.nodes.Node indexNode__field3_;
        @Child @UnsafeAccessedField private com.oracle.truffle.api.nodes.Node indexNode__field4_;
        @Child @UnsafeAccessedField private com.oracle.truffle.api.nodes.Node indexNode__field5_;

        private PyNumber_IndexNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            Node inliningTarget__ = this;
            return index(arg0Value, inliningTarget__, INLINED_INDEX_NODE_);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PyNumber_Index create() {
            return new PyNumber_IndexNodeGen();
        }

    }

    @GeneratedBy(PyNumber_Long.class)
    static final class PyNumber_LongNodeGen extends PyNumber_Long {

        @CompilationFinal private int state_0_;
        @Child private IntNode fallback_intNode_;

        private PyNumber_LongNodeGen() {
        }

        /**
         * Fallback may only take values that no enabled specialization would claim. While the
         * Integer or Long bit is still clear, such a value returns false here so it gets
         * re-specialized instead. Example: with state 0b100 and an Integer argument, this returns
         * false, and executeAndSpecialize then adds 0b1.
         */
        private boolean fallbackGuard_(int state_0, Object arg0Value) {
            if ((state_0 & 0b1) == 0 && (arg0Value instanceof Integer)) {
                return false;
            }
            if ((state_0 & 0b10) == 0 && (arg0Value instanceof Long)) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = state_0_;
            // A zero state means nothing is specialized yet, so every call drops through to
            // executeAndSpecialize.
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 && arg0Value instanceof Integer) {
                    int arg0Value_ = (int) arg0Value;
                    return nlong(arg0Value_);
                }
                if ((state_0 & 0b10) != 0 && arg0Value instanceof Long) {
                    long arg0Value_ = (long) arg0Value;
                    return nlong(arg0Value_);
                }
                if ((state_0 & 0b100) != 0) {
                    IntNode intNode__ = this.fallback_intNode_;
                    // The null check covers a state bit that is visible before the cached child
                    // field is.
                    if (intNode__ != null && fallbackGuard_(state_0, arg0Value)) {
                        return nlong(arg0Value, intNode__);
                    }
                }
            }
            // Compiled code assumed the old state, so it is invalidated before the state changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        /**
         * Integer is tried before Long, and both before the fallback. Bits are only ever added
         * here, never cleared.
         */
        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof Integer) {
                int arg0Value_ = (int) arg0Value;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return nlong(arg0Value_);
            }
            if (arg0Value instanceof Long) {
                long arg0Value_ = (long) arg0Value;
                state_0 = state_0 | 0b10;
                state_0_ = state_0;
                return nlong(arg0Value_);
            }
            IntNode intNode__ = this.insert((BuiltinConstructorsFactory.IntNodeFactory.create()));
            // A null cache would look the same as an uninitialized one, so the fast path would
            // never use it.
            Objects.requireNonNull(intNode__, "Specialization 'nlong(Object, IntNode)' cache 'intNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Makes the fully constructed child visible before the field store and the state bit
            // that publish it.
            VarHandle.storeStoreFence();
            this.fallback_intNode_ = intNode__;
            state_0 = state_0 | 0b100;
            state_0_ = state_0;
            return nlong(arg0Value, intNode__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // True when exactly one bit is set. 0b100 & 0b011 is 0, giving MONOMORPHIC. 0b101
                // & 0b100 is not 0, giving POLYMORPHIC.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PyNumber_Long create() {
            return new PyNumber_LongNodeGen();
        }

    }

    @GeneratedBy(PyNumber_Absolute.class)
    static final class PyNumber_AbsoluteNodeGen extends PyNumber_Absolute {

        @CompilationFinal private int state_0_;
        @Child private AbsNode absNode_;

        private PyNumber_AbsoluteNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                AbsNode absNode__ = this.absNode_;
                // The state bit alone is not trusted; the child must also be present before the
                // fast path uses it.
                if (absNode__ != null) {
                    return abs(arg0Value, absNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            // A single specialization takes any argument, so this runs only until absNode_ is
            // published.
            AbsNode absNode__ = this.insert((BuiltinFunctionsFactory.AbsNodeFactory.create()));
            Objects.requireNonNull(absNode__, "Specialization 'abs(Object, AbsNode)' cache 'absNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence orders the child's initialization before its publication, so other threads
            // never see a half-built node.
            VarHandle.storeStoreFence();
            this.absNode_ = absNode__;
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            return abs(arg0Value, absNode__);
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

        @NeverDefault
        public static PyNumber_Absolute create() {
            return new PyNumber_AbsoluteNodeGen();
        }

    }

    @GeneratedBy(PyNumber_Divmod.class)
    static final class PyNumber_DivmodNodeGen extends PyNumber_Divmod {

        @CompilationFinal private int state_0_;
        @Child private DivModNode divNode_;

        private PyNumber_DivmodNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                DivModNode divNode__ = this.divNode_;
                // Guards against seeing the state bit before divNode_ has been stored.
                if (divNode__ != null) {
                    return div(arg0Value, arg1Value, divNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            // Runs on the first call only. After that, state bit 0b1 and a non-null divNode_ keep
            // every call on the fast path.
            DivModNode divNode__ = this.insert((BuiltinFunctionsFactory.DivModNodeFactory.create()));
            Objects.requireNonNull(divNode__, "Specialization 'div(Object, Object, DivModNode)' cache 'divNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.divNode_ = divNode__;
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            return div(arg0Value, arg1Value, divNode__);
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

        @NeverDefault
        public static PyNumber_Divmod create() {
            return new PyNumber_DivmodNodeGen();
        }

    }

}
