/*
 * Builds the specializing nodes behind two two-argument builtins of JArrayModuleBuiltins:
 * ZerosNode takes an int and a type descriptor, and ArrayNode takes a source object and a type
 * descriptor. Each node records the specializations it has already taken as bits in an int state
 * field. Its execute path runs only the activated cases whose guards hold, and any miss drops to
 * the interpreter, where executeAndSpecialize sets a new bit and dispatches. String descriptors
 * given to ZerosNode pass through CastToJavaStringNode and ArrayFromTypeCode; ArrayNode reaches
 * ZerosNode as a shared child. getFactories exposes the two factory singletons to the module.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.builtins.ListNodes;
import com.oracle.graal.python.nodes.function.builtins.PythonBinaryBuiltinNode;
import com.oracle.graal.python.nodes.util.CastToJavaStringNode;
import com.oracle.graal.python.nodes.util.CastToJavaStringNodeGen;
import com.oracle.graal.python.runtime.sequence.PSequence;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds the factories for the module's builtins plus the nested ArrayFromTypeCode node class.
 * Callers reach it only through getFactories and the static create methods.
 */
@GeneratedBy(JArrayModuleBuiltins.class)
public final class JArrayModuleBuiltinsFactory {

    /**
     * Stateless factory for ZerosNode. A single shared instance is handed out through getInstance,
     * so the private constructor keeps callers from creating their own copies.
     */
    @GeneratedBy(JArrayModuleBuiltins.ZerosNode.class)
    static final class ZerosNodeFactory implements NodeFactory<JArrayModuleBuiltins.ZerosNode> {

        /**
         * Eagerly created singleton, returned by getInstance and listed by getFactories.
         */
        private static final ZerosNodeFactory ZEROS_NODE_FACTORY_INSTANCE = new ZerosNodeFactory();

        private ZerosNodeFactory() {
        }

        @Override
        public Class<JArrayModuleBuiltins.ZerosNode> getNodeClass() {
            return JArrayModuleBuiltins.ZerosNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries, one for each execute argument: the int count and the type
            // descriptor object.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no parameters, which matches createNode accepting only an empty
            // argument array.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public JArrayModuleBuiltins.ZerosNode createNode(Object... arguments) {
            // Only the zero-argument form is supported. Any supplied argument, even a null one,
            // makes the array non-empty and raises IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the same factory object on every call, so the entries in getFactories compare
         * equal by identity.
         */
        static NodeFactory<JArrayModuleBuiltins.ZerosNode> getInstance() {
            return ZEROS_NODE_FACTORY_INSTANCE;
        }

        /**
         * Never returns null, because it always constructs a fresh ZerosNodeGen. ArrayNodeGen
         * depends on this when it fills its shared zerosNode cache.
         */
        @NeverDefault
        public static JArrayModuleBuiltins.ZerosNode create() {
            return new ZerosNodeGen();
        }

        /**
         * Concrete ZerosNode with two specializations. fromTypeCode handles a string descriptor
         * using two cached child nodes, and fromClass handles any non-string descriptor with no
         * cached state.
         */
        @GeneratedBy(JArrayModuleBuiltins.ZerosNode.class)
        static final class ZerosNodeGen extends JArrayModuleBuiltins.ZerosNode {

            /**
             * Bit 0b1 marks fromTypeCode as activated and bit 0b10 marks fromClass. Zero means
             * nothing has run yet. The field is compilation-final, so compiled code treats it as a
             * constant and has to be invalidated whenever a bit is added.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Both children are filled in only by executeAndSpecialize, before bit 0b1 is set. The
             * fast paths still null-check them because they start out null.
             */
            @Node.Child private CastToJavaStringNode fromTypeCode_cast_;
            @Node.Child private JArrayModuleBuiltins.ArrayFromTypeCode fromTypeCode_fromTypeCodeNode_;

            private ZerosNodeGen() {
            }

            /**
             * Entry point that receives the count as an Object. The fast path applies only when
             * that object is a boxed Integer; anything else ends in executeAndSpecialize, which
             * throws UnsupportedSpecializationException for non-Integer counts.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Requiring a nonzero state first skips every guard on a node that has never run.
                // For example, the first call with (3, "i") finds state 0 and goes straight to
                // specialization.
                if ((state_0 != 0 /* is-active  */) && (arg0Value instanceof Integer)) {
                    int arg0Value_ = (int) arg0Value;
                    // The string check is repeated here because the bit only records that the
                    // specialization once applied. A later non-string descriptor has to fall
                    // through to the fromClass check.
                    if ((state_0 & 0b1) != 0 /* is-state_0 fromTypeCode(int, Object, CastToJavaStringNode, ArrayFromTypeCode) */) {
                        CastToJavaStringNode cast__ = this.fromTypeCode_cast_;
                        if (cast__ != null) {
                            JArrayModuleBuiltins.ArrayFromTypeCode fromTypeCodeNode__ = this.fromTypeCode_fromTypeCodeNode_;
                            if (fromTypeCodeNode__ != null) {
                                if (PGuards.isString(arg1Value)) {
                                    return fromTypeCode(arg0Value_, arg1Value, cast__, fromTypeCodeNode__);
                                }
                            }
                        }
                    }
                    // The two guards are opposites, so for a given descriptor at most one
                    // specialization matches, and the order of these checks does not change the
                    // result.
                    if ((state_0 & 0b10) != 0 /* is-state_0 fromClass(int, Object) */) {
                        if (!PGuards.isString(arg1Value)) {
                            return fromClass(arg0Value_, arg1Value);
                        }
                    }
                }
                // Reached when no active specialization accepts the arguments. Leaving compiled
                // code before specializing is required because state_0_ is about to change and
                // compiled code has folded its old value.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Same dispatch as executeWithoutClinic, but the count arrives as a primitive int, so
             * no Integer check is needed. On a miss the int is boxed to match
             * executeAndSpecialize's Object parameter.
             */
            @Override
            public Object execute(int arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active  */) {
                    if ((state_0 & 0b1) != 0 /* is-state_0 fromTypeCode(int, Object, CastToJavaStringNode, ArrayFromTypeCode) */) {
                        CastToJavaStringNode cast__ = this.fromTypeCode_cast_;
                        if (cast__ != null) {
                            JArrayModuleBuiltins.ArrayFromTypeCode fromTypeCodeNode__ = this.fromTypeCode_fromTypeCodeNode_;
                            if (fromTypeCodeNode__ != null) {
                                if (PGuards.isString(arg1Value)) {
                                    return fromTypeCode(arg0Value, arg1Value, cast__, fromTypeCodeNode__);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-state_0 fromClass(int, Object) */) {
                        if (!PGuards.isString(arg1Value)) {
                            return fromClass(arg0Value, arg1Value);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Picks a specialization from the argument types, records its bit, and runs it
             * immediately. A non-Integer count matches neither branch and reaches the exception at
             * the end.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // The descriptor decides the case. A string such as "d" activates fromTypeCode
                // (state |= 0b1), and any other object activates fromClass (state |= 0b10). A node
                // that has seen both ends with state 0b11.
                if (arg0Value instanceof Integer) {
                    int arg0Value_ = (int) arg0Value;
                    if (PGuards.isString(arg1Value)) {
                        {
                            // insert adopts the new node as a child of this node before it is
                            // stored, so it joins the tree.
                            CastToJavaStringNode cast__ = this.insert(CastToJavaStringNodeGen.create());
                            Objects.requireNonNull(cast__, "Specialization 'fromTypeCode(int, Object, CastToJavaStringNode, ArrayFromTypeCode)' cache 'cast' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // The fence makes sure the child's initializing writes are visible
                            // before its reference appears in the field. Another thread reading
                            // the field without a lock therefore never sees a partly built node.
                            VarHandle.storeStoreFence();
                            this.fromTypeCode_cast_ = cast__;
                        }
                        {
                            JArrayModuleBuiltins.ArrayFromTypeCode fromTypeCodeNode__ = this.insert(ArrayFromTypeCodeNodeGen.create());
                            Objects.requireNonNull(fromTypeCodeNode__, "Specialization 'fromTypeCode(int, Object, CastToJavaStringNode, ArrayFromTypeCode)' cache 'fromTypeCodeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.fromTypeCode_fromTypeCodeNode_ = fromTypeCodeNode__;
                        }
                        // The state bit is set only after both caches are stored. Any fast path
                        // that sees bit 0b1 therefore also finds the two children.
                        state_0 = state_0 | 0b1 /* add-state_0 fromTypeCode(int, Object, CastToJavaStringNode, ArrayFromTypeCode) */;
                        state_0_ = state_0;
                        // The children are read back from the fields rather than the locals. Both
                        // hold the same references at this point.
                        return fromTypeCode(arg0Value_, arg1Value, this.fromTypeCode_cast_, this.fromTypeCode_fromTypeCodeNode_);
                    } else {
                        // Always true in this else branch. It restates the fromClass guard, which
                        // needs no cached children.
                        if (!PGuards.isString(arg1Value)) {
                            state_0 = state_0 | 0b10 /* add-state_0 fromClass(int, Object) */;
                            state_0_ = state_0;
                            return fromClass(arg0Value_, arg1Value);
                        }
                    }
                }
                // Reached only when the count is not a boxed Integer. Both node slots are null
                // because the arguments were passed in directly, not produced by child nodes.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
            }

            /**
             * Reports how specialized the node is from the number of set state bits, as a cost
             * hint for tooling.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so the result is zero only when
                    // exactly one bit is set. For example, 0b10 & 0b01 = 0 gives MONOMORPHIC,
                    // while 0b11 & 0b10 = 0b10 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0  */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }

    }
    /**
     * Maps a string type code and an int to a result through one static method per code: z, c, b,
     * h, i, l, f and d. Any other string goes to error. Each code has its own activation bit, so
     * only the codes actually seen get checked on the fast path.
     */
    @GeneratedBy(JArrayModuleBuiltins.ArrayFromTypeCode.class)
    static final class ArrayFromTypeCodeNodeGen extends JArrayModuleBuiltins.ArrayFromTypeCode {

        /**
         * Bits 0b1 through 0b10000000 stand for codes "z", "c", "b", "h", "i", "l", "f" and "d" in
         * that order. Bit 0b100000000 stands for error.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        private ArrayFromTypeCodeNodeGen() {
        }

        /**
         * Decides whether the active error specialization may handle the string. It returns false
         * when the string equals a code whose bit is not yet set, so that code gets its own
         * specialization instead of being absorbed by error.
         */
        private boolean fallbackGuard_(int state_0, int arg0Value, String arg1Value) {
            if (((state_0 & 0b1) == 0 /* is-not-state_0 z(int, String) */) && JArrayModuleBuiltins.ArrayFromTypeCode.eq(arg1Value, "z")) {
                return false;
            }
            if (((state_0 & 0b10) == 0 /* is-not-state_0 c(int, String) */) && JArrayModuleBuiltins.ArrayFromTypeCode.eq(arg1Value, "c")) {
                return false;
            }
            if (((state_0 & 0b100) == 0 /* is-not-state_0 b(int, String) */) && JArrayModuleBuiltins.ArrayFromTypeCode.eq(arg1Value, "b")) {
                return false;
            }
            if (((state_0 & 0b1000) == 0 /* is-not-state_0 h(int, String) */) && JArrayModuleBuiltins.ArrayFromTypeCode.eq(arg1Value, "h")) {
                return false;
            }
            if (((state_0 & 0b10000) == 0 /* is-not-state_0 i(int, String) */) && JArrayModuleBuiltins.ArrayFromTypeCode.eq(arg1Value, "i")) {
                return false;
            }
            if (((state_0 & 0b100000) == 0 /* is-not-state_0 l(int, String) */) && JArrayModuleBuiltins.ArrayFromTypeCode.eq(arg1Value, "l")) {
                return false;
            }
            if (((state_0 & 0b1000000) == 0 /* is-not-state_0 f(int, String) */) && JArrayModuleBuiltins.ArrayFromTypeCode.eq(arg1Value, "f")) {
                return false;
            }
            if (((state_0 & 0b10000000) == 0 /* is-not-state_0 d(int, String) */) && JArrayModuleBuiltins.ArrayFromTypeCode.eq(arg1Value, "d")) {
                return false;
            }
            // Reached only when the string matches none of the inactive codes. Strings equal to
            // active codes were already handled in execute, so in practice this means a string
            // outside the eight codes. For example, with state 0b100000000 the string "q" fails
            // every comparison and yields true.
            return true;
        }

        /**
         * Tests each active code in a fixed order and returns the first match. For example, with
         * state 0b10100 the string "i" skips "b", since it is not equal, and returns i(count,
         * "i").
         */
        @Override
        public Object execute(int arg0Value, String arg1Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active  */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 z(int, String) */ && JArrayModuleBuiltins.ArrayFromTypeCode.eq(arg1Value, "z")) {
                    return JArrayModuleBuiltins.ArrayFromTypeCode.z(arg0Value, arg1Value);
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 c(int, String) */ && JArrayModuleBuiltins.ArrayFromTypeCode.eq(arg1Value, "c")) {
                    return JArrayModuleBuiltins.ArrayFromTypeCode.c(arg0Value, arg1Value);
                }
                if ((state_0 & 0b100) != 0 /* is-state_0 b(int, String) */ && JArrayModuleBuiltins.ArrayFromTypeCode.eq(arg1Value, "b")) {
                    return JArrayModuleBuiltins.ArrayFromTypeCode.b(arg0Value, arg1Value);
                }
                if ((state_0 & 0b1000) != 0 /* is-state_0 h(int, String) */ && JArrayModuleBuiltins.ArrayFromTypeCode.eq(arg1Value, "h")) {
                    return JArrayModuleBuiltins.ArrayFromTypeCode.h(arg0Value, arg1Value);
                }
                if ((state_0 & 0b10000) != 0 /* is-state_0 i(int, String) */ && JArrayModuleBuiltins.ArrayFromTypeCode.eq(arg1Value, "i")) {
                    return JArrayModuleBuiltins.ArrayFromTypeCode.i(arg0Value, arg1Value);
                }
                if ((state_0 & 0b100000) != 0 /* is-state_0 l(int, String) */ && JArrayModuleBuiltins.ArrayFromTypeCode.eq(arg1Value, "l")) {
                    return JArrayModuleBuiltins.ArrayFromTypeCode.l(arg0Value, arg1Value);
                }
                if ((state_0 & 0b1000000) != 0 /* is-state_0 f(int, String) */ && JArrayModuleBuiltins.ArrayFromTypeCode.eq(arg1Value, "f")) {
                    return JArrayModuleBuiltins.ArrayFromTypeCode.f(arg0Value, arg1Value);
                }
                if ((state_0 & 0b10000000) != 0 /* is-state_0 d(int, String) */ && JArrayModuleBuiltins.ArrayFromTypeCode.eq(arg1Value, "d")) {
                    return JArrayModuleBuiltins.ArrayFromTypeCode.d(arg0Value, arg1Value);
                }
                // Error is checked last and only after fallbackGuard_, so a valid code that has
                // not been activated yet is not routed to error.
                if ((state_0 & 0b100000000) != 0 /* is-state_0 error(int, String) */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                    return error(arg0Value, arg1Value);
                }
            }
            // Any miss, such as a new valid code, leaves compiled code so the new bit can be added
            // safely.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        /**
         * Compares the string against the eight codes in the same order as execute. The first
         * match sets its bit and runs that method. Without a match, the error bit is set and error
         * runs, so a string never goes unhandled here.
         */
        private Object executeAndSpecialize(int arg0Value, String arg1Value) {
            int state_0 = state_0_;
            if (JArrayModuleBuiltins.ArrayFromTypeCode.eq(arg1Value, "z")) {
                state_0 = state_0 | 0b1 /* add-state_0 z(int, String) */;
                state_0_ = state_0;
                return JArrayModuleBuiltins.ArrayFromTypeCode.z(arg0Value, arg1Value);
            }
            if (JArrayModuleBuiltins.ArrayFromTypeCode.eq(arg1Value, "c")) {
                state_0 = state_0 | 0b10 /* add-state_0 c(int, String) */;
                state_0_ = state_0;
                return JArrayModuleBuiltins.ArrayFromTypeCode.c(arg0Value, arg1Value);
            }
            if (JArrayModuleBuiltins.ArrayFromTypeCode.eq(arg1Value, "b")) {
                state_0 = state_0 | 0b100 /* add-state_0 b(int, String) */;
                state_0_ = state_0;
                return JArrayModuleBuiltins.ArrayFromTypeCode.b(arg0Value, arg1Value);
            }
            if (JArrayModuleBuiltins.ArrayFromTypeCode.eq(arg1Value, "h")) {
                state_0 = state_0 | 0b1000 /* add-state_0 h(int, String) */;
                state_0_ = state_0;
                return JArrayModuleBuiltins.ArrayFromTypeCode.h(arg0Value, arg1Value);
            }
            if (JArrayModuleBuiltins.ArrayFromTypeCode.eq(arg1Value, "i")) {
                state_0 = state_0 | 0b10000 /* add-state_0 i(int, String) */;
                state_0_ = state_0;
                return JArrayModuleBuiltins.ArrayFromTypeCode.i(arg0Value, arg1Value);
            }
            if (JArrayModuleBuiltins.ArrayFromTypeCode.eq(arg1Value, "l")) {
                state_0 = state_0 | 0b100000 /* add-state_0 l(int, String) */;
                state_0_ = state_0;
                return JArrayModuleBuiltins.ArrayFromTypeCode.l(arg0Value, arg1Value);
            }
            if (JArrayModuleBuiltins.ArrayFromTypeCode.eq(arg1Value, "f")) {
                state_0 = state_0 | 0b1000000 /* add-state_0 f(int, String) */;
                state_0_ = state_0;
                return JArrayModuleBuiltins.ArrayFromTypeCode.f(arg0Value, arg1Value);
            }
            if (JArrayModuleBuiltins.ArrayFromTypeCode.eq(arg1Value, "d")) {
                state_0 = state_0 | 0b10000000 /* add-state_0 d(int, String) */;
                state_0_ = state_0;
                return JArrayModuleBuiltins.ArrayFromTypeCode.d(arg0Value, arg1Value);
            }
            // Every string that equals none of the eight codes lands here. The bit stays set, so
            // later unknown codes are handled on the fast path through fallbackGuard_.
            state_0 = state_0 | 0b100000000 /* add-state_0 error(int, String) */;
            state_0_ = state_0;
            return error(arg0Value, arg1Value);
        }

        /**
         * Same single-bit test as in ZerosNodeGen, applied to the nine bits here. A node that has
         * seen "i" and "d" (0b10010000) reports POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        /**
         * Always returns a new instance, which satisfies the non-null requirement ZerosNodeGen
         * checks when it fills fromTypeCode_fromTypeCodeNode_.
         */
        @NeverDefault
        public static JArrayModuleBuiltins.ArrayFromTypeCode create() {
            return new ArrayFromTypeCodeNodeGen();
        }
    }

    /**
     * Stateless factory for ArrayNode, mirroring ZerosNodeFactory: one singleton, two execute
     * arguments, and creation only with no arguments.
     */
    @GeneratedBy(JArrayModuleBuiltins.ArrayNode.class)
    static final class ArrayNodeFactory implements NodeFactory<JArrayModuleBuiltins.ArrayNode> {

        /**
         * The single instance returned by getInstance and included in getFactories.
         */
        private static final ArrayNodeFactory ARRAY_NODE_FACTORY_INSTANCE = new ArrayNodeFactory();

        private ArrayNodeFactory() {
        }

        @Override
        public Class<JArrayModuleBuiltins.ArrayNode> getNodeClass() {
            return JArrayModuleBuiltins.ArrayNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry for each execute argument: the source object and the type descriptor.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Accepts only an empty argument array and throws IllegalArgumentException for anything
         * else, matching the one empty node signature.
         */
        @Override
        public JArrayModuleBuiltins.ArrayNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<JArrayModuleBuiltins.ArrayNode> getInstance() {
            return ARRAY_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static JArrayModuleBuiltins.ArrayNode create() {
            return new ArrayNodeGen();
        }

        /**
         * Concrete ArrayNode. fromSequence handles PSequence sources and fromIterable handles all
         * other objects. The two specializations share one InteropLibrary child and one ZerosNode
         * child, so activating the second reuses what the first created.
         */
        @GeneratedBy(JArrayModuleBuiltins.ArrayNode.class)
        static final class ArrayNodeGen extends JArrayModuleBuiltins.ArrayNode {

            /**
             * Lets the inlined helper nodes read and write ranges of bits inside state_0_ through
             * method-handle access, instead of each holding its own state field.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The inlined GetSequenceStorageNode keeps its state in a 3-bit slice of state_0_
             * starting at bit 2, and its reference data in getSequenceStorageNode_field1_. The
             * same static instance serves every ArrayNodeGen, with this node passed as the
             * inlining target.
             */
            private static final SequenceNodes.GetSequenceStorageNode INLINED_GET_SEQUENCE_STORAGE_NODE = SequenceNodesFactory.GetSequenceStorageNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.GetSequenceStorageNode.class, STATE_0_UPDATER.subUpdater(2, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSequenceStorageNode_field1_", Object.class)));
            /**
             * The inlined GetItemScalarNode uses an 8-bit slice starting at bit 5, right after the
             * previous helper's slice, and its child node in getItemScalarNode_field1_.
             */
            private static final SequenceStorageNodes.GetItemScalarNode INLINED_GET_ITEM_SCALAR_NODE = SequenceStorageNodesFactory.GetItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemScalarNode.class, STATE_0_UPDATER.subUpdater(5, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemScalarNode_field1_", Node.class)));

            /**
             * Bits 0 and 1 activate fromSequence and fromIterable. The higher bits belong to the
             * two inlined helpers, which is why the fast path and getCost mask with 0b11.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            /**
             * Shared by both specializations and created once by whichever activates first.
             */
            @Node.Child private InteropLibrary lib;
            /**
             * Written only through the inlined GetSequenceStorageNode via its ReferenceField,
             * never directly by this class.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object getSequenceStorageNode_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItemScalarNode_field1_;
            /**
             * Shared child reused by both paths. It is inserted only if no earlier specialization
             * has stored one.
             */
            @Node.Child private JArrayModuleBuiltins.ZerosNode zerosNode;
            /**
             * Used only by fromIterable and created when that specialization is activated.
             */
            @Node.Child private ListNodes.ConstructListNode fromIterable_constructListNode_;

            private ArrayNodeGen() {
            }

            /**
             * Tries fromSequence for PSequence inputs and then fromIterable for everything else.
             * Each path also needs its cached children to be non-null before it runs.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Masking with 0b11 ignores the helper bits above bit 1, which can be set even
                // before either specialization counts as active.
                if ((state_0 & 0b11) != 0 /* is-active fromSequence(PSequence, Object, Node, InteropLibrary, GetSequenceStorageNode, GetItemScalarNode, ZerosNode), fromIterable(VirtualFrame, Object, Object, Node, ConstructListNode, InteropLibrary, GetSequenceStorageNode, GetItemScalarNode, ZerosNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-state_0 fromSequence(PSequence, Object, Node, InteropLibrary, GetSequenceStorageNode, GetItemScalarNode, ZerosNode) */) {
                        if (arg0Value instanceof PSequence arg0Value_) {
                            InteropLibrary lib__ = this.lib;
                            if (lib__ != null) {
                                JArrayModuleBuiltins.ZerosNode zerosNode__ = this.zerosNode;
                                if (zerosNode__ != null) {
                                    // Passing this as the inlining target tells the static inlined
                                    // helpers which node's state bits and fields to use.
                                    Node inliningTarget__ = this;
                                    return fromSequence(arg0Value_, arg1Value, inliningTarget__, lib__, INLINED_GET_SEQUENCE_STORAGE_NODE, INLINED_GET_ITEM_SCALAR_NODE, zerosNode__);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-state_0 fromIterable(VirtualFrame, Object, Object, Node, ConstructListNode, InteropLibrary, GetSequenceStorageNode, GetItemScalarNode, ZerosNode) */) {
                        ListNodes.ConstructListNode constructListNode__ = this.fromIterable_constructListNode_;
                        if (constructListNode__ != null) {
                            InteropLibrary lib__ = this.lib;
                            if (lib__ != null) {
                                JArrayModuleBuiltins.ZerosNode zerosNode__ = this.zerosNode;
                                if (zerosNode__ != null) {
                                    // The guard excludes PSequence so that sequences always take
                                    // fromSequence, even when only fromIterable has been
                                    // activated. In that case a sequence falls through to
                                    // specialization and adds bit 0b1.
                                    if (!PGuards.isPSequence(arg0Value)) {
                                        Node inliningTarget__ = this;
                                        return fromIterable(frameValue, arg0Value, arg1Value, inliningTarget__, constructListNode__, lib__, INLINED_GET_SEQUENCE_STORAGE_NODE, INLINED_GET_ITEM_SCALAR_NODE, zerosNode__);
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Chooses fromSequence for a PSequence and fromIterable otherwise, fills any missing
             * caches, sets the matching bit, and runs the specialization. The two branches cover
             * every input.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // A list or tuple value that is a PSequence activates bit 0b1. A later
                // non-sequence call then reuses lib and zerosNode and adds bit 0b10.
                if (arg0Value instanceof PSequence arg0Value_) {
                    inliningTarget__ = this;
                    InteropLibrary lib__shared = this.lib;
                    InteropLibrary lib__;
                    if (lib__shared != null) {
                        lib__ = lib__shared;
                    } else {
                        // Creates a dispatched InteropLibrary with a limit of 5, adopted as a
                        // child through insert.
                        lib__ = this.insert((INTEROP_LIBRARY_.createDispatched(5)));
                        if (lib__ == null) {
                            throw new IllegalStateException("Specialization 'fromSequence(PSequence, Object, Node, InteropLibrary, GetSequenceStorageNode, GetItemScalarNode, ZerosNode)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // The shared field is written only while it is still null, so a value stored
                    // by the other specialization is never replaced.
                    if (this.lib == null) {
                        VarHandle.storeStoreFence();
                        this.lib = lib__;
                    }
                    // Same reuse-or-create logic as lib. ZerosNodeFactory.create never returns
                    // null, so the IllegalStateException branch cannot trigger with that factory.
                    JArrayModuleBuiltins.ZerosNode zerosNode__shared = this.zerosNode;
                    JArrayModuleBuiltins.ZerosNode zerosNode__;
                    if (zerosNode__shared != null) {
                        zerosNode__ = zerosNode__shared;
                    } else {
                        zerosNode__ = this.insert((ZerosNodeFactory.create()));
                        if (zerosNode__ == null) {
                            throw new IllegalStateException("Specialization 'fromSequence(PSequence, Object, Node, InteropLibrary, GetSequenceStorageNode, GetItemScalarNode, ZerosNode)' contains a shared cache with name 'zerosNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.zerosNode == null) {
                        VarHandle.storeStoreFence();
                        this.zerosNode = zerosNode__;
                    }
                    // Set only after lib and zerosNode are stored, so the fast path that sees bit
                    // 0b1 finds both children.
                    state_0 = state_0 | 0b1 /* add-state_0 fromSequence(PSequence, Object, Node, InteropLibrary, GetSequenceStorageNode, GetItemScalarNode, ZerosNode) */;
                    state_0_ = state_0;
                    return fromSequence(arg0Value_, arg1Value, inliningTarget__, lib__, INLINED_GET_SEQUENCE_STORAGE_NODE, INLINED_GET_ITEM_SCALAR_NODE, zerosNode__);
                } else {
                    Node inliningTarget__1 = null;
                    // Always true in this else branch. It restates the guard of fromIterable.
                    if (!PGuards.isPSequence(arg0Value)) {
                        inliningTarget__1 = this;
                        // Unlike the shared caches, this cache is created every time this branch
                        // runs and is always stored.
                        ListNodes.ConstructListNode constructListNode__ = (this.insert((ListNodes.ConstructListNode.create())));
                        Objects.requireNonNull(constructListNode__, "Specialization 'fromIterable(VirtualFrame, Object, Object, Node, ConstructListNode, InteropLibrary, GetSequenceStorageNode, GetItemScalarNode, ZerosNode)' cache 'constructListNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.fromIterable_constructListNode_ = (constructListNode__);
                        // Reuses the InteropLibrary that fromSequence may already have stored, and
                        // creates one only if none exists yet.
                        InteropLibrary lib__1_shared = this.lib;
                        InteropLibrary lib__1;
                        if (lib__1_shared != null) {
                            lib__1 = lib__1_shared;
                        } else {
                            lib__1 = this.insert((INTEROP_LIBRARY_.createDispatched(5)));
                            if (lib__1 == null) {
                                throw new IllegalStateException("Specialization 'fromIterable(VirtualFrame, Object, Object, Node, ConstructListNode, InteropLibrary, GetSequenceStorageNode, GetItemScalarNode, ZerosNode)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.lib == null) {
                            VarHandle.storeStoreFence();
                            this.lib = lib__1;
                        }
                        JArrayModuleBuiltins.ZerosNode zerosNode__1_shared = this.zerosNode;
                        JArrayModuleBuiltins.ZerosNode zerosNode__1;
                        if (zerosNode__1_shared != null) {
                            zerosNode__1 = zerosNode__1_shared;
                        } else {
                            zerosNode__1 = this.insert((ZerosNodeFactory.create()));
                            if (zerosNode__1 == null) {
                                throw new IllegalStateException("Specialization 'fromIterable(VirtualFrame, Object, Object, Node, ConstructListNode, InteropLibrary, GetSequenceStorageNode, GetItemScalarNode, ZerosNode)' contains a shared cache with name 'zerosNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.zerosNode == null) {
                            VarHandle.storeStoreFence();
                            this.zerosNode = zerosNode__1;
                        }
                        // Added to whatever bits are already present, so after both kinds of input
                        // the low bits read 0b11.
                        state_0 = state_0 | 0b10 /* add-state_0 fromIterable(VirtualFrame, Object, Object, Node, ConstructListNode, InteropLibrary, GetSequenceStorageNode, GetItemScalarNode, ZerosNode) */;
                        state_0_ = state_0;
                        return fromIterable(frameValue, arg0Value, arg1Value, inliningTarget__1, constructListNode__, lib__1, INLINED_GET_SEQUENCE_STORAGE_NODE, INLINED_GET_ITEM_SCALAR_NODE, zerosNode__1);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
            }

            /**
             * Only bits 0 and 1 count. The helper bits stored in the same field are masked off
             * before the single-bit test.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // For example, a state holding only helper bits, such as 0b100, still reports
                // UNINITIALIZED because neither specialization bit is set.
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // The same x & (x - 1) test, applied to the masked value. 0b01 or 0b10 gives
                    // MONOMORPHIC and 0b11 gives POLYMORPHIC.
                    if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single-state_0  */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }

    }
    /**
     * Resolved once when the class loads, and used by both ArrayNodeGen specializations to create
     * their shared dispatched library.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Lists the two builtin factories, ZerosNode first and then ArrayNode. ArrayFromTypeCode is
     * not listed because it is created only as a child of ZerosNodeGen.
     */
    public static List<NodeFactory<? extends PythonBinaryBuiltinNode>> getFactories() {
        return Arrays.asList(ZerosNodeFactory.getInstance(), ArrayNodeFactory.getInstance());
    }
}
