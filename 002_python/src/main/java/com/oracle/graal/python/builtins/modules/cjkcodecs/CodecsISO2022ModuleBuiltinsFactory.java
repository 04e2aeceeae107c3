/*
 * Builds the Truffle node factory and node implementation behind the getcodec builtin of
 * CodecsISO2022ModuleBuiltins. The module obtains the factory through getFactories, which returns
 * a list of one shared instance whose create makes a new, unspecialized GetCodecNodeGen. The first
 * execute switches to the interpreter, caches a TruffleString.EqualNode as an adopted child, sets
 * bit 0 of state_0_ and runs getcodec. Every later execute sees that bit and the cached comparer
 * and calls getcodec directly. The unicode check, string cast and capsule name match helpers are
 * inlined, sharing state_0_ and the node's fields instead of being separate child nodes.
 */
package com.oracle.graal.python.builtins.modules.cjkcodecs;

import com.oracle.graal.python.builtins.objects.capsule.PyCapsuleNameMatchesNode;
import com.oracle.graal.python.builtins.objects.capsule.PyCapsuleNameMatchesNodeGen;
import com.oracle.graal.python.lib.PyUnicodeCheckNode;
import com.oracle.graal.python.lib.PyUnicodeCheckNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

@GeneratedBy(CodecsISO2022ModuleBuiltins.class)
public final class CodecsISO2022ModuleBuiltinsFactory {

    /**
     * A singleton, unmodifiable list, because GetCodecNode is the only builtin node of this
     * module.
     */
    public static List<NodeFactory<CodecsISO2022ModuleBuiltins.GetCodecNode>> getFactories() {
        return Collections.singletonList(GetCodecNodeFactory.getInstance());
    }

    @GeneratedBy(CodecsISO2022ModuleBuiltins.GetCodecNode.class)
    static final class GetCodecNodeFactory implements NodeFactory<CodecsISO2022ModuleBuiltins.GetCodecNode> {

        /**
         * Created once when the class loads; the factory holds no per-node data, so sharing it is
         * enough.
         */
        private static final GetCodecNodeFactory GET_CODEC_NODE_FACTORY_INSTANCE = new GetCodecNodeFactory();

        private GetCodecNodeFactory() {
        }

        @Override
        public CodecsISO2022ModuleBuiltins.GetCodecNode createNode(Object... arguments) {
            // Zero arguments is the only accepted create signature; any other count is rejected
            // with IllegalArgumentException instead of being ignored.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<CodecsISO2022ModuleBuiltins.GetCodecNode> getNodeClass() {
            return CodecsISO2022ModuleBuiltins.GetCodecNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Declares one execution parameter, the encoding argument that execute receives next
            // to the frame.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Lists one signature with no parameters, the same shape createNode enforces.
            return Arrays.asList(
                Collections.<Class<?>>emptyList());
        }

        static NodeFactory<CodecsISO2022ModuleBuiltins.GetCodecNode> getInstance() {
            return GET_CODEC_NODE_FACTORY_INSTANCE;
        }

        /**
         * Marked NeverDefault because it always returns a new node and never null; the node begins
         * with state_0_ at 0.
         */
        @NeverDefault
        public static CodecsISO2022ModuleBuiltins.GetCodecNode create() {
            return new GetCodecNodeGen();
        }

        @GeneratedBy(CodecsISO2022ModuleBuiltins.GetCodecNode.class)
        static final class GetCodecNodeGen extends CodecsISO2022ModuleBuiltins.GetCodecNode {

            /**
             * Null until first specialization; read once into a local on the fast path so that the
             * null check and the call use the same value.
             */
            @Node.Child private TruffleString.EqualNode isEqual_;
            /**
             * Backing fields for the inlined helpers, addressed through the ReferenceField handles
             * below rather than directly; the counts of one, three and three must match what each
             * helper's inline method expects.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node unicodeCheckNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asUTF8Node__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asUTF8Node__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asUTF8Node__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node nameMatchesNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node nameMatchesNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node nameMatchesNode__field3_;

            /**
             * Each helper's sub-updater reserves its own bit range of state_0_: bits 1-3 for the
             * unicode check, 4-11 for the cast and 12-14 for the capsule name match, with bit 0
             * left as this node's specialization flag.
             */
            private static final InlineSupport.StateField STATE_0_GetCodecNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final PyUnicodeCheckNode INLINED_UNICODE_CHECK_NODE_ = PyUnicodeCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyUnicodeCheckNode.class, STATE_0_GetCodecNode_UPDATER.subUpdater(1, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "unicodeCheckNode__field1_", Node.class)));
            private static final CastToTruffleStringNode INLINED_AS_U_T_F8_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_0_GetCodecNode_UPDATER.subUpdater(4, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asUTF8Node__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asUTF8Node__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asUTF8Node__field3_", Node.class)));
            private static final PyCapsuleNameMatchesNode INLINED_NAME_MATCHES_NODE_ = PyCapsuleNameMatchesNodeGen.inline(InlineSupport.InlineTarget.create(PyCapsuleNameMatchesNode.class, STATE_0_GetCodecNode_UPDATER.subUpdater(12, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nameMatchesNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nameMatchesNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nameMatchesNode__field3_", Node.class)));
            /**
             * Holds all node state in one int; because compiled code treats it as constant, writes
             * to it only happen after compiled code has been invalidated.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            private GetCodecNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Runs getcodec only when the flag is set and isEqual_ is non-null; if either is
                // missing, execution falls through to the slow path.
                if ((state_0 & 0b1) != 0 /* is-active getcodec(Object, Node, EqualNode, PyUnicodeCheckNode, CastToTruffleStringNode, PyCapsuleNameMatchesNode) */) {
                    TruffleString.EqualNode isEqual__ = this.isEqual_;
                    if (isEqual__ != null) {
                        Node inliningTarget__ = this;
                        return getcodec(arg0Value, inliningTarget__, isEqual__, INLINED_UNICODE_CHECK_NODE_, INLINED_AS_U_T_F8_NODE_, INLINED_NAME_MATCHES_NODE_);
                    }
                }
                // Leaves compiled code before mutating the node, since isEqual_ and state_0_ are
                // about to change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                // Creates the comparer and adopts it with insert, so it is part of this node's
                // child tree before any other code can see it.
                TruffleString.EqualNode isEqual__ = this.insert((TruffleString.EqualNode.create()));
                Objects.requireNonNull(isEqual__, "Specialization 'getcodec(Object, Node, EqualNode, PyUnicodeCheckNode, CastToTruffleStringNode, PyCapsuleNameMatchesNode)' cache 'isEqual' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence keeps the comparer's setup writes ahead of the field store, so a
                // reader that finds isEqual_ non-null never sees a partly built node.
                VarHandle.storeStoreFence();
                this.isEqual_ = isEqual__;
                // Marks the specialization active only after the comparer is in place, preserving
                // the rule that a set bit 0 comes with a usable isEqual_.
                state_0 = state_0 | 0b1 /* add-active getcodec(Object, Node, EqualNode, PyUnicodeCheckNode, CastToTruffleStringNode, PyCapsuleNameMatchesNode) */;
                state_0_ = state_0;
                return getcodec(arg0Value, inliningTarget__, isEqual__, INLINED_UNICODE_CHECK_NODE_, INLINED_AS_U_T_F8_NODE_, INLINED_NAME_MATCHES_NODE_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Reports UNINITIALIZED before the first execute and MONOMORPHIC afterwards, since
                // getcodec is the single specialization this node can have.
                if ((state_0 & 0b1) == 0 /* is-not-active getcodec(Object, Node, EqualNode, PyUnicodeCheckNode, CastToTruffleStringNode, PyCapsuleNameMatchesNode) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }
}
