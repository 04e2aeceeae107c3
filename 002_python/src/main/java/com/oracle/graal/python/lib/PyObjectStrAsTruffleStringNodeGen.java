/*
 * Turns a value into a TruffleString along one of two paths. A value that already is a
 * TruffleString goes straight to doString. Anything else goes to doGeneric, which is given a node
 * that produces a str and a node that casts the result to a TruffleString. Two variants implement
 * the abstract node. The inlined one keeps two specialization bits and a lazily created
 * GenericData holder in fields owned by the host node passed as arg0Value. The stateless uncached
 * one picks the path again on every call. GenericData in turn holds the state and child fields of
 * the two nested inlined nodes, so that storage exists only after the generic path has first been
 * taken.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

@GeneratedBy(PyObjectStrAsTruffleStringNode.class)
public final class PyObjectStrAsTruffleStringNodeGen {

    /**
     * Describes the int field generic_state_0_ inside GenericData, reached through GenericData's
     * own lookup so the private field is accessible. It is split below into bits 0-3 for the str
     * node and bits 4-11 for the cast node.
     */
    private static final InlineSupport.StateField GENERIC__PY_OBJECT_STR_AS_TRUFFLE_STRING_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_0_");
    /**
     * A single shared instance serves every uncached caller, since the uncached variant keeps no
     * state.
     */
    private static final Uncached UNCACHED = new Uncached();

    @NeverDefault
    public static PyObjectStrAsTruffleStringNode getUncached() {
        return PyObjectStrAsTruffleStringNodeGen.UNCACHED;
    }

    /**
     * The host must supply 2 state bits and one Node reference slot. Bit 0 marks doString and bit
     * 1 marks doGeneric, and the slot receives the GenericData holder.
     */
    @NeverDefault
    public static PyObjectStrAsTruffleStringNode inline(
                    @InlineSupport.RequiredField(value = InlineSupport.StateField.class, bits = 2) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(PyObjectStrAsTruffleStringNode.class)
    @DenyReplace
    private static final class Inlined extends PyObjectStrAsTruffleStringNode {

        private final InlineSupport.StateField state_0_;
        private final InlineSupport.ReferenceField<PyObjectStrAsTruffleStringNodeGen.GenericData> generic_cache;
        /**
         * The nested nodes are built once here but read and write their state through GenericData
         * fields. At run time they must therefore be handed the GenericData instance as their
         * node, never the host.
         */
        private final PyObjectStrAsObjectNode generic_strNode_;
        private final CastToTruffleStringNode generic_castToString_;

        private Inlined(InlineSupport.InlineTarget inlineTarget) {
            super();
            assert inlineTarget.getTargetClass().isAssignableFrom(PyObjectStrAsTruffleStringNode.class);
            this.state_0_ = inlineTarget.getState(0, 2);
            this.generic_cache = inlineTarget.getReference(1, GenericData.class);
            this.generic_strNode_ = PyObjectStrAsObjectNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectStrAsObjectNode.class,
                            PyObjectStrAsTruffleStringNodeGen.GENERIC__PY_OBJECT_STR_AS_TRUFFLE_STRING_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 4),
                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_strNode__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_strNode__field2_", Node.class)));
            this.generic_castToString_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                            PyObjectStrAsTruffleStringNodeGen.GENERIC__PY_OBJECT_STR_AS_TRUFFLE_STRING_NODE_GENERIC_STATE_0_UPDATER.subUpdater(4, 8),
                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_castToString__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_castToString__field2_", Node.class),
                            InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_castToString__field3_", Node.class)));
        }

        @Override
        public TruffleString execute(Frame frameValue, Node arg0Value, Object arg1Value) {
            // A state of 0 means nothing has been specialized yet, so both checks are skipped and
            // control falls through to specialization.
            int state_0 = this.state_0_.get(arg0Value);
            if ((state_0 != 0)) {
                // The doString bit alone is not enough; the argument must also be a TruffleString,
                // otherwise a non-string goes on to the generic check.
                if ((state_0 & 0b1) != 0 /* is-active doString(TruffleString) */ && arg1Value instanceof TruffleString) {
                    TruffleString arg1Value_ = (TruffleString) arg1Value;
                    return PyObjectStrAsTruffleStringNode.doString(arg1Value_);
                }
                if ((state_0 & 0b10) != 0 /* is-active doGeneric(VirtualFrame, Node, Object, PyObjectStrAsObjectNode, CastToTruffleStringNode) */) {
                    {
                        // A set generic bit with a null holder counts as not ready and falls
                        // through to respecialize. The holder, not arg0Value, is passed as the
                        // node because the nested nodes keep their state in its fields.
                        PyObjectStrAsTruffleStringNodeGen.GenericData s1_ = this.generic_cache.get(arg0Value);
                        if (s1_ != null) {
                            return PyObjectStrAsTruffleStringNode.doGeneric((VirtualFrame) frameValue, s1_, arg1Value, this.generic_strNode_, this.generic_castToString_);
                        }
                    }
                }
            }
            // Reaching this point means the active specializations do not cover the argument.
            // Compiled code is invalidated so the next compilation sees the new state bits.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }

        private TruffleString executeAndSpecialize(Frame frameValue, Node arg0Value, Object arg1Value) {
            int state_0 = this.state_0_.get(arg0Value);
            // A later non-string argument adds the generic bit without clearing this one. Both
            // paths can then be active together, with the string check always tried first.
            if (arg1Value instanceof TruffleString) {
                TruffleString arg1Value_ = (TruffleString) arg1Value;
                state_0 = state_0 | 0b1 /* add-active doString(TruffleString) */;
                this.state_0_.set(arg0Value, state_0);
                return PyObjectStrAsTruffleStringNode.doString(arg1Value_);
            }
            {
                // The holder is inserted under the host so it is adopted into the tree. The fence
                // stops its construction from being reordered after its publication into the cache
                // field, so a thread that reads a non-null cache sees a complete object.
                PyObjectStrAsTruffleStringNodeGen.GenericData s1_ = arg0Value.insert((new PyObjectStrAsTruffleStringNodeGen.GenericData()));
                VarHandle.storeStoreFence();
                this.generic_cache.set(arg0Value, s1_);
                // The bit is set only after the cache is stored, matching the fast path, which
                // checks the bit first and the cache second.
                state_0 = state_0 | 0b10 /* add-active doGeneric(VirtualFrame, Node, Object, PyObjectStrAsObjectNode, CastToTruffleStringNode) */;
                this.state_0_.set(arg0Value, state_0);
                return PyObjectStrAsTruffleStringNode.doGeneric((VirtualFrame) frameValue, s1_, arg1Value, this.generic_strNode_, this.generic_castToString_);
            }
        }

        /**
         * This node has no parent of its own and runs only on the host's fields, so it must not be
         * adopted.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    @GeneratedBy(PyObjectStrAsTruffleStringNode.class)
    @DenyReplace
    private static final class Uncached extends PyObjectStrAsTruffleStringNode {

        /**
         * With no state, every call dispatches by type. The host node itself is passed to
         * doGeneric, together with the uncached str and cast nodes, since there is no holder here.
         */
        @Override
        public TruffleString execute(Frame frameValue, Node arg0Value, Object arg1Value) {
            // Any compiled caller is sent back to the interpreter before the work begins.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (arg1Value instanceof TruffleString) {
                TruffleString arg1Value_ = (TruffleString) arg1Value;
                return PyObjectStrAsTruffleStringNode.doString(arg1Value_);
            }
            return PyObjectStrAsTruffleStringNode.doGeneric((VirtualFrame) frameValue, arg0Value, arg1Value, PyObjectStrAsObjectNode.getUncached(), CastToTruffleStringNode.getUncached());
        }

        /**
         * Reported as megamorphic because it accepts every argument type without specializing.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * One holder is created per host on the first non-string argument. Its int and child fields
     * are private storage for the two nested inlined nodes, reached through the descriptors built
     * from lookup_.
     */
    @GeneratedBy(PyObjectStrAsTruffleStringNode.class)
    @DenyReplace
    private static final class GenericData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int generic_state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node generic_strNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node generic_strNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node generic_castToString__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node generic_castToString__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node generic_castToString__field3_;

        GenericData() {
        }

        /**
         * Reports no cost of its own, since it only stores data for the nodes around it.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the field descriptors a lookup with private access to this class, which the
         * private fields above require.
         */
        private static java.lang.invoke.MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }
}
