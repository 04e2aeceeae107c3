/*
 * Builds the node that runs PyFile_WriteObject, which takes an object, a target file and print
 * flags, and handles a call only when the flags arrive as a Java Integer. The first such call goes
 * through executeAndSpecialize, which builds a WriteStrData holder with str, repr and call child
 * nodes, publishes it, sets bit 0 of specializationState and forwards to writeStr. Later calls
 * take the fast path in execute while the bit is set and the cache is non-null. A single static
 * inlined getattr node serves every instance, keeping its state in the low two bits of the
 * holder's writeStr_state_0_ and its children in two holder fields.
 */
package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.modules.BuiltinConstructors;
import com.oracle.graal.python.builtins.modules.BuiltinFunctions;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PythonCextFileBuiltins.class)
public final class PythonCextFileBuiltinsFactory {

    @GeneratedBy(PythonCextFileBuiltins.PyFile_WriteObject.class)
    @SuppressWarnings("unused")
    static final class PyFile_WriteObjectNodeGen extends PythonCextFileBuiltins.PyFile_WriteObject {

        @CompilationFinal private int specializationState;
        @Child private WriteStrData writeStrCache;

        private PyFile_WriteObjectNodeGen() {
        }

        @Override
        public Object execute(Object object, Object targetFile, Object printFlags) {
            // The state is read once into a local; a nonzero value means writeStr was set up, but
            // the cache is still checked for null before it is used.
            int state = specializationState;
            if ((state != 0) && (printFlags instanceof Integer)) {
                int printFlags__ = (int) (Integer) printFlags;
                WriteStrData s0_ = writeStrCache;
                if (s0_ != null) {
                    return writeStr(object, targetFile, printFlags__, s0_, s0_.strNode, s0_.reprNode, inlinedGetAttr, s0_.callNode);
                }
            }
            // Any miss, on the first call or when the flags are not an Integer, leaves compiled
            // code and invalidates it before the node specializes again.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, targetFile, printFlags);
        }

        private int executeAndSpecialize(Object object, Object targetFile, Object printFlags) {
            int state = specializationState;
            if (printFlags instanceof Integer) {
                int printFlags__ = (int) (Integer) printFlags;
                // The holder is adopted as a child of this node before its own children are
                // inserted, so they hang below it in the tree.
                WriteStrData s0_ = insert(new WriteStrData());
                s0_.strNode = s0_.insert(BuiltinConstructors.StrNode.create());
                // The repr node must not be null; a null from its factory fails here with the
                // message below rather than later inside writeStr.
                s0_.reprNode = Objects.requireNonNull(
                                s0_.insert(BuiltinFunctionsFactory.ReprNodeFactory.create()),
                                "Specialization 'writeStr(Object, Object, int, Node, StrNode, ReprNode, PyObjectGetAttr, CallNode)' cache 'reprNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.callNode = Objects.requireNonNull(
                                s0_.insert(CallNode.create()),
                                "Specialization 'writeStr(Object, Object, int, Node, StrNode, ReprNode, PyObjectGetAttr, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the stores to the holder's child fields before the store of the
                // holder into writeStrCache, so a reader in execute cannot see the holder without
                // its children.
                VarHandle.storeStoreFence();
                writeStrCache = s0_;
                // There is only one specialization, so the state goes from 0 to 1 and the fast
                // path is used from then on.
                state = state | 0b1 /* add-active writeStr(Object, Object, int, Node, StrNode, ReprNode, PyObjectGetAttr, CallNode) */;
                specializationState = state;
                return writeStr(object, targetFile, printFlags__, s0_, s0_.strNode, s0_.reprNode, inlinedGetAttr, s0_.callNode);
            }
            // Reached only when the flags are not an Integer, for example a Long; the array of
            // nulls stands for the three arguments, which have no child nodes.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null},
                            object, targetFile, printFlags);
        }

        @Override
        public NodeCost getCost() {
            // With one possible specialization, any nonzero state counts as monomorphic.
            int state = specializationState;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextFileBuiltins.PyFile_WriteObject create() {
            return new PyFile_WriteObjectNodeGen();
        }

        @GeneratedBy(PythonCextFileBuiltins.PyFile_WriteObject.class)
        @DenyReplace
        private static final class WriteStrData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Bits 0 and 1 of this field belong to the inlined getattr node, through subUpdater(0,
             * 2) on the updater below.
             */
            @CompilationFinal @UnsafeAccessedField private int writeStr_state_0_;
            @Child BuiltinConstructors.StrNode strNode;
            @Child BuiltinFunctions.ReprNode reprNode;
            @Child @UnsafeAccessedField private Node getAttr__field1_;
            @Child @UnsafeAccessedField private Node getAttr__field2_;
            @Child CallNode callNode;

            WriteStrData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Static, so the field handle is shared; it reaches writeStr_state_0_ in whichever holder
         * is passed as the inlining target.
         */
        private static final InlineSupport.StateField writeStrState_0_UPDATER = InlineSupport.StateField.create(WriteStrData.lookup_(), "writeStr_state_0_");
        /**
         * The inlined node keeps no fields of its own: its state lives in the holder's state bits
         * and its children live in getAttr__field1_ and getAttr__field2_.
         */
        private static final PyObjectGetAttr inlinedGetAttr = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class,
                        writeStrState_0_UPDATER.subUpdater(0, 2),
                        InlineSupport.ReferenceField.create(WriteStrData.lookup_(), "getAttr__field1_", Node.class),
                        InlineSupport.ReferenceField.create(WriteStrData.lookup_(), "getAttr__field2_", Node.class)));
    }
}
