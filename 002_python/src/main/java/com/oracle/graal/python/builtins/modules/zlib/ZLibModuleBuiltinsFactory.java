/*
 * Supplies the node factories and self-specializing node classes behind the zlib module's
 * builtins. These cover two argument converters, crc32, adler32, compress, decompress, and the
 * compressobj and decompressobj constructors. Each node keeps a bit set in state_0_ that records
 * which specialization methods of its ZLibModuleBuiltins base class have been seen. execute tests
 * those bits and their guards in a fixed order and calls the first match. On a miss it returns to
 * the interpreter, invalidates compiled code and lets executeAndSpecialize choose a case, set its
 * bit and run it, with useNative() choosing between native and Java cases on every call.
 */
package com.oracle.graal.python.builtins.modules.zlib;

import com.oracle.graal.python.builtins.modules.MathGuards;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodes;
import com.oracle.graal.python.builtins.objects.bytes.PBytesLike;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.builtins.objects.memoryview.PMemoryView;
import com.oracle.graal.python.lib.PyLongAsIntNode;
import com.oracle.graal.python.lib.PyLongAsIntNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.truffle.PythonArithmeticTypesGen;
import com.oracle.graal.python.runtime.NativeLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(ZLibModuleBuiltins.class)
public final class ZLibModuleBuiltinsFactory {

    /**
     * Returns the six builtin factories in a fixed order: crc32, adler32, compress, decompress,
     * compressobj and decompressobj. The two converter node classes do not appear here; each is
     * built through its own create method, which takes a default value. Arrays.asList wraps a
     * fresh array on each call, so the returned list has a fixed size and callers cannot add or
     * remove factories.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{Crc32NodeFactory.getInstance(), Adler32NodeFactory.getInstance(), CompressNodeFactory.getInstance(), DecompressNodeFactory.getInstance(), CompressObjNodeFactory.getInstance(), DecompressObjNodeFactory.getInstance()});
    }

    /**
     * Converts one argument meant for an integer parameter. PNone goes to none, Integer to doInt,
     * Boolean to doBool, Long and PInt to toInt, and any other value that is neither None nor an
     * integer by PGuards and MathGuards goes to doOthers. doOthers works through an inlined
     * PyLongAsIntNode. Bits 0 to 5 of state_0_ mark those six cases in that order.
     */
    @GeneratedBy(ZLibModuleBuiltins.ExpectIntNode.class)
    public static final class ExpectIntNodeGen extends ZLibModuleBuiltins.ExpectIntNode {

        /**
         * Updater over others_state_0_ in OthersData. subUpdater(0, 9) hands bits 0 to 8 of that
         * field to the inlined PyLongAsIntNode, so its state lives in the holder and not in this
         * node.
         */
        private static final InlineSupport.StateField OTHERS__EXPECT_INT_NODE_OTHERS_STATE_0_UPDATER = InlineSupport.StateField.create(ExpectIntNodeGen.OthersData.lookup_(), "others_state_0_");
        /**
         * One static PyLongAsIntNode shared by every ExpectIntNodeGen. It holds no state of its
         * own: its state bits and its two child references are read from whatever OthersData
         * instance is passed as the inlining target.
         */
        private static final PyLongAsIntNode INLINED_OTHERS_AS_INT_NODE_ = PyLongAsIntNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsIntNode.class, ExpectIntNodeGen.OTHERS__EXPECT_INT_NODE_OTHERS_STATE_0_UPDATER.subUpdater(0, 9), InlineSupport.ReferenceField.create(ExpectIntNodeGen.OthersData.lookup_(), "others_asIntNode__field1_", Node.class), InlineSupport.ReferenceField.create(ExpectIntNodeGen.OthersData.lookup_(), "others_asIntNode__field2_", Node.class)));

        @CompilationFinal private int state_0_;
        /**
         * Holder for the doOthers case. It stays null until that case is first specialized, which
         * is why the fast path checks it before using it.
         */
        @Child private ExpectIntNodeGen.OthersData others_cache;

        private ExpectIntNodeGen(Object defaultValue) {
            super(defaultValue);
        }

        /**
         * Fast path. It tests the recorded cases in the same order that executeAndSpecialize uses,
         * so a Boolean is always claimed by doBool before the Long and PInt checks. doOthers is
         * tried last with its guards evaluated again. Any miss, including every call made while
         * state_0 is still 0, falls through to re-specialization.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object arg0Value) {
            int state_0 = state_0_;
            // A zero state means no case has run yet, so the first call on a fresh node always
            // skips straight to executeAndSpecialize.
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 none(PNone) */ && arg0Value instanceof PNone) {
                    PNone arg0Value_ = (PNone) arg0Value;
                    return none(arg0Value_);
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doInt(int) */ && arg0Value instanceof Integer) {
                    int arg0Value_ = (int) arg0Value;
                    return ZLibModuleBuiltins.ExpectIntNode.doInt(arg0Value_);
                }
                if ((state_0 & 0b100) != 0 /* is-state_0 doBool(boolean) */ && arg0Value instanceof Boolean) {
                    boolean arg0Value_ = (boolean) arg0Value;
                    return ZLibModuleBuiltins.ExpectIntNode.doBool(arg0Value_);
                }
                if ((state_0 & 0b1000) != 0 /* is-state_0 toInt(long) */ && arg0Value instanceof Long) {
                    long arg0Value_ = (long) arg0Value;
                    return toInt(arg0Value_);
                }
                if ((state_0 & 0b10000) != 0 /* is-state_0 toInt(PInt) */ && arg0Value instanceof PInt) {
                    PInt arg0Value_ = (PInt) arg0Value;
                    return toInt(arg0Value_);
                }
                // doOthers needs both its bit and a published holder. Its guards are re-evaluated
                // because the bit only records that the case once applied, not that this argument
                // fits it.
                if ((state_0 & 0b100000) != 0 /* is-state_0 doOthers(VirtualFrame, Object, Node, PyLongAsIntNode) */) {
                    ExpectIntNodeGen.OthersData s5_ = others_cache;
                    if (s5_ != null) {
                        if ((!PGuards.isPNone(arg0Value)) && (!MathGuards.isInteger(arg0Value))) {
                            {
                                // The holder node is the inlining target, so the inlined
                                // PyLongAsIntNode keeps its state and children in the holder's
                                // fields.
                                Node inliningTarget__ = s5_;
                                return ZLibModuleBuiltins.ExpectIntNode.doOthers(frameValue, arg0Value, inliningTarget__, INLINED_OTHERS_AS_INT_NODE_);
                            }
                        }
                    }
                }
            }
            // Compiled code built for the current state becomes invalid here, before
            // executeAndSpecialize widens the state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value);
        }

        /**
         * Runs only in the interpreter. It picks the first case whose type test passes, ORs that
         * case's bit into state_0_ and calls it. Bits are only ever added: a node that first sees
         * an int and then a long holds 0b1010 and stays polymorphic from then on.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PNone) {
                PNone arg0Value_ = (PNone) arg0Value;
                state_0 = state_0 | 0b1 /* add-state_0 none(PNone) */;
                state_0_ = state_0;
                return none(arg0Value_);
            }
            if (arg0Value instanceof Integer) {
                int arg0Value_ = (int) arg0Value;
                state_0 = state_0 | 0b10 /* add-state_0 doInt(int) */;
                state_0_ = state_0;
                return ZLibModuleBuiltins.ExpectIntNode.doInt(arg0Value_);
            }
            if (arg0Value instanceof Boolean) {
                boolean arg0Value_ = (boolean) arg0Value;
                state_0 = state_0 | 0b100 /* add-state_0 doBool(boolean) */;
                state_0_ = state_0;
                return ZLibModuleBuiltins.ExpectIntNode.doBool(arg0Value_);
            }
            if (arg0Value instanceof Long) {
                long arg0Value_ = (long) arg0Value;
                state_0 = state_0 | 0b1000 /* add-state_0 toInt(long) */;
                state_0_ = state_0;
                return toInt(arg0Value_);
            }
            if (arg0Value instanceof PInt) {
                PInt arg0Value_ = (PInt) arg0Value;
                state_0 = state_0 | 0b10000 /* add-state_0 toInt(PInt) */;
                state_0_ = state_0;
                return toInt(arg0Value_);
            }
            // For doOthers a new OthersData is adopted with insert. A store-store fence comes
            // before the holder is published to others_cache, so a thread that reads the non-null
            // reference also sees the holder's initialized fields.
            Node inliningTarget__ = null;
            if ((!PGuards.isPNone(arg0Value)) && (!MathGuards.isInteger(arg0Value))) {
                ExpectIntNodeGen.OthersData s5_ = this.insert(new ExpectIntNodeGen.OthersData());
                inliningTarget__ = s5_;
                VarHandle.storeStoreFence();
                others_cache = s5_;
                state_0 = state_0 | 0b100000 /* add-state_0 doOthers(VirtualFrame, Object, Node, PyLongAsIntNode) */;
                state_0_ = state_0;
                return ZLibModuleBuiltins.ExpectIntNode.doOthers(frameValue, arg0Value, inliningTarget__, INLINED_OTHERS_AS_INT_NODE_);
            }
            // Reached only when the argument failed every type test above but still counts as None
            // or as an integer for PGuards.isPNone or MathGuards.isInteger. The exception names
            // this node and carries the argument.
            throw new UnsupportedSpecializationException(this, new Node[] { null }, arg0Value);
        }

        /**
         * Reports how widely the node has specialized. A state of 0 is uninitialized, a single set
         * bit is monomorphic and more bits are polymorphic. The whole state is tested because the
         * inlined node's bits live in the holder, not here.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so the result is zero only for a single
                // bit. For example, 0b100 gives 0, while 0b110 gives 0b100.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static ZLibModuleBuiltins.ExpectIntNode create(Object defaultValue) {
            return new ExpectIntNodeGen(defaultValue);
        }

        @GeneratedBy(ZLibModuleBuiltins.ExpectIntNode.class)
        @DenyReplace
        private static final class OthersData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Only bits 0 to 8 are used, all by the inlined PyLongAsIntNode.
             */
            @CompilationFinal @UnsafeAccessedField private int others_state_0_;
            @Child @UnsafeAccessedField private Node others_asIntNode__field1_;
            @Child @UnsafeAccessedField private Node others_asIntNode__field2_;

            OthersData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Lookup with private access to this class, so the outer class's static StateField and
             * ReferenceField can reach these private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * Converts one argument meant for a byte-buffer parameter. PNone goes to handleNone,
     * PBytesLike to doBytes and PMemoryView to doMemView, and every other value goes to error.
     * Bits 0 to 3 of state_0_ mark those four cases in that order.
     */
    @GeneratedBy(ZLibModuleBuiltins.ExpectByteLikeNode.class)
    public static final class ExpectByteLikeNodeGen extends ZLibModuleBuiltins.ExpectByteLikeNode {

        /**
         * Case bit set; unlike the other nodes here it holds no inlined sub-state, so every bit
         * stands for a case.
         */
        @CompilationFinal private int state_0_;
        /**
         * ToBytesNode shared by doBytes and doMemView. Whichever case is specialized first creates
         * it, and the other reuses it.
         */
        @Child private BytesNodes.ToBytesNode b;

        private ExpectByteLikeNodeGen(byte[] defaultValue) {
            super(defaultValue);
        }

        /**
         * Decides whether error may take this argument on the fast path. It returns false when the
         * argument's type belongs to a case whose bit is still clear, so that case gets
         * specialized instead of the argument being reported as an error. For example, with state
         * 0b1000 and a PMemoryView, bit 0b100 is clear, so the result is false and the call
         * re-specializes into doMemView.
         */
        private boolean fallbackGuard_(int state_0, Object arg0Value) {
            if ((state_0 & 0b1) == 0 /* is-not-state_0 handleNone(PNone) */ && (arg0Value instanceof PNone)) {
                return false;
            }
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doBytes(PBytesLike, ToBytesNode) */ && (arg0Value instanceof PBytesLike)) {
                return false;
            }
            if ((state_0 & 0b100) == 0 /* is-not-state_0 doMemView(VirtualFrame, PMemoryView, ToBytesNode) */ && (arg0Value instanceof PMemoryView)) {
                return false;
            }
            return true;
        }

        /**
         * Tests None, PBytesLike, PMemoryView and the error fallback in that order. The byte-like
         * cases also require b to be non-null, because b is filled in lazily by
         * executeAndSpecialize.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object arg0Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 handleNone(PNone) */ && arg0Value instanceof PNone) {
                    PNone arg0Value_ = (PNone) arg0Value;
                    return handleNone(arg0Value_);
                }
                // The PBytesLike test comes before the PMemoryView test, matching the order
                // executeAndSpecialize uses to assign bits.
                if ((state_0 & 0b10) != 0 /* is-state_0 doBytes(PBytesLike, ToBytesNode) */ && arg0Value instanceof PBytesLike) {
                    PBytesLike arg0Value_ = (PBytesLike) arg0Value;
                    BytesNodes.ToBytesNode b__ = this.b;
                    if (b__ != null) {
                        return ZLibModuleBuiltins.ExpectByteLikeNode.doBytes(arg0Value_, b__);
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-state_0 doMemView(VirtualFrame, PMemoryView, ToBytesNode) */ && arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    BytesNodes.ToBytesNode b_ = this.b;
                    if (b_ != null) {
                        return ZLibModuleBuiltins.ExpectByteLikeNode.doMemView(frameValue, arg0Value_, b_);
                    }
                }
                // error runs only when its bit is set and no not-yet-active case would accept the
                // argument.
                if ((state_0 & 0b1000) != 0 /* is-state_0 error(VirtualFrame, Object) */ && fallbackGuard_(state_0, arg0Value)) {
                    {
                        return error(frameValue, arg0Value);
                    }
                }
            }
            // A miss means the state is about to grow, so compiled code that assumed the old state
            // is discarded first.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value);
        }

        /**
         * Chooses a case by type in a fixed order. Since any value that is not PNone, PBytesLike
         * or PMemoryView ends in error, this method never throws
         * UnsupportedSpecializationException.
         */
        private byte[] executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PNone) {
                PNone arg0Value_ = (PNone) arg0Value;
                state_0 = state_0 | 0b1 /* add-state_0 handleNone(PNone) */;
                state_0_ = state_0;
                return handleNone(arg0Value_);
            }
            if (arg0Value instanceof PBytesLike) {
                PBytesLike arg0Value_ = (PBytesLike) arg0Value;
                // The shared ToBytesNode is created and adopted only once. A null result from
                // create is rejected because null is what marks the cache as empty. The fence
                // orders its construction before it is published in b.
                BytesNodes.ToBytesNode b__ = this.b;
                if (b__ == null) {
                    b__ = this.insert(BytesNodes.ToBytesNode.create());
                    if (b__ == null) {
                        throw new IllegalStateException("Specialization 'doBytes(PBytesLike, ToBytesNode)' contains a shared cache with name 'toBytesNode' that returned a default value for the cached initializer. " + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.b = b__;
                }
                state_0 = state_0 | 0b10 /* add-state_0 doBytes(PBytesLike, ToBytesNode) */;
                state_0_ = state_0;
                return ZLibModuleBuiltins.ExpectByteLikeNode.doBytes(arg0Value_, b__);
            }
            // doMemView reuses b when doBytes already created it, so both cases run through one
            // ToBytesNode.
            if (arg0Value instanceof PMemoryView) {
                PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                BytesNodes.ToBytesNode b__1 = this.b;
                if (b__1 == null) {
                    b__1 = this.insert(BytesNodes.ToBytesNode.create());
                    if (b__1 == null) {
                        throw new IllegalStateException("Specialization 'doMemView(VirtualFrame, PMemoryView, ToBytesNode)' contains a shared cache with name 'toBytesNode' that returned a default value for the cached initializer. " + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.b = b__1;
                }
                state_0 = state_0 | 0b100 /* add-state_0 doMemView(VirtualFrame, PMemoryView, ToBytesNode) */;
                state_0_ = state_0;
                return ZLibModuleBuiltins.ExpectByteLikeNode.doMemView(frameValue, arg0Value_, b__1);
            }
            {
                // Fallback: every remaining type is recorded under bit 0b1000 and handed to error.
                state_0 = state_0 | 0b1000 /* add-state_0 error(VirtualFrame, Object) */;
                state_0_ = state_0;
                return error(frameValue, arg0Value);
            }
        }

        /**
         * Same single-bit test as ExpectIntNodeGen, applied to the whole state because no other
         * bits share the field.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Builds the node around the fallback byte array that is passed to the base class.
         */
        @NeverDefault
        public static ZLibModuleBuiltins.ExpectByteLikeNode create(byte[] defaultValue) {
            return new ExpectByteLikeNodeGen(defaultValue);
        }
    }

    /**
     * Singleton NodeFactory for the crc32 builtin. It describes the node's two positional
     * arguments and builds Crc32NodeGen instances without any creation arguments.
     */
    @GeneratedBy(ZLibModuleBuiltins.Crc32Node.class)
    public static final class Crc32NodeFactory implements NodeFactory<ZLibModuleBuiltins.Crc32Node> {

        /**
         * Eager singleton handed out by getInstance and listed by getFactories.
         */
        private static final ZLibModuleBuiltinsFactory.Crc32NodeFactory CRC32_NODE_FACTORY_INSTANCE = new ZLibModuleBuiltinsFactory.Crc32NodeFactory();

        private Crc32NodeFactory() {
        }

        @Override
        public Class<ZLibModuleBuiltins.Crc32Node> getNodeClass() {
            return ZLibModuleBuiltins.Crc32Node.class;
        }

        /**
         * One Node entry per argument passed to executeWithoutClinic; there are two.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        /**
         * A single creation signature with no parameters, matching the zero-argument case that
         * createNode accepts.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Accepts only an empty argument array. Anything else is rejected with
         * IllegalArgumentException, because the node has no creation parameters.
         */
        @Override
        public ZLibModuleBuiltins.Crc32Node createNode(Object... arguments) {
            if (arguments.length == 0) {
                return ZLibModuleBuiltinsFactory.Crc32NodeFactory.create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the shared instance instead of making a new factory on each call.
         */
        public static NodeFactory<ZLibModuleBuiltins.Crc32Node> getInstance() {
            return ZLibModuleBuiltinsFactory.Crc32NodeFactory.CRC32_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ZLibModuleBuiltins.Crc32Node create() {
            return new Crc32NodeGen();
        }

        /**
         * Node for crc32. With arg1 PNone the call goes to doitNone. With arg1 an Integer, a
         * PBytesLike arg0 goes to doNativeBytes or doJavaBytes, and another arg0 that
         * PGuards.isBytes rejects goes to doNativeObject or doJavaObject; useNative() picks the
         * native or Java half. Everything else goes to error. Bits 0 to 5 of state_0_ record those
         * six cases, and bits 6 to 9 hold the inlined GetInternalBytesNode's state.
         */
        @GeneratedBy(ZLibModuleBuiltins.Crc32Node.class)
        public static final class Crc32NodeGen extends ZLibModuleBuiltins.Crc32Node {

            /**
             * Updater over this node's own state_0_. It is used to hand bits 6 to 9 to INLINED_B.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Shared inlined node that gets the backing bytes of a PBytesLike. Its state is
             * state_0_ bits 6 to 9 and its references are b_field1_ and b_field2_ on the node
             * passed as inlining target, which is always this node.
             */
            private static final SequenceStorageNodes.GetInternalBytesNode INLINED_B = SequenceStorageNodesFactory.GetInternalBytesNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetInternalBytesNode.class, STATE_0_UPDATER.subUpdater(6, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "b_field1_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "b_field2_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * ToBytesNode shared by doitNone, doNativeObject and doJavaObject, created by
             * whichever of them is specialized first.
             */
            @Child private BytesNodes.ToBytesNode bb;
            @CompilationFinal @UnsafeAccessedField private Object b_field1_;
            @Child @UnsafeAccessedField private Node b_field2_;
            /**
             * Native call node shared by doNativeBytes and doNativeObject, created on first use by
             * either case.
             */
            @Child private NativeLibrary.InvokeNativeFunction invoke;

            private Crc32NodeGen() {
            }

            /**
             * Returns false whenever the arguments would satisfy a case whose bit is still clear,
             * so error cannot hide a case that has not been specialized yet. Only a PNone or an
             * Integer arg1 can do that; for any other arg1 type, such as a Long, the result is
             * true and error handles the call. Example: with state 0b100000 and arg1 PNone, bit 0
             * is clear, so the call re-specializes into doitNone.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if ((state_0 & 0b1) == 0 /* is-not-state_0 doitNone(VirtualFrame, Object, PNone, ToBytesNode) */ && (arg1Value instanceof PNone)) {
                    return false;
                }
                // Each of the four int cases is checked against its own clear bit and guards, with
                // useNative() read again each time.
                if (arg1Value instanceof Integer) {
                    if ((state_0 & 0b10) == 0 /* is-not-state_0 doNativeBytes(PBytesLike, int, Node, GetInternalBytesNode, InvokeNativeFunction) */ && (arg0Value instanceof PBytesLike) && (useNative())) {
                        return false;
                    }
                    if ((state_0 & 0b100) == 0 /* is-not-state_0 doNativeObject(VirtualFrame, Object, int, ToBytesNode, InvokeNativeFunction) */ && (useNative()) && (!(PGuards.isBytes(arg0Value)))) {
                        return false;
                    }
                    if ((state_0 & 0b1000) == 0 /* is-not-state_0 doJavaBytes(PBytesLike, int, Node, GetInternalBytesNode) */ && (arg0Value instanceof PBytesLike) && (!(useNative()))) {
                        return false;
                    }
                    if ((state_0 & 0b10000) == 0 /* is-not-state_0 doJavaObject(VirtualFrame, Object, int, ToBytesNode) */ && (!(useNative())) && (!(PGuards.isBytes(arg0Value)))) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Fast path over the six cases in the same order as executeAndSpecialize. The four int
             * cases sit under one test of bits 0b11110 and one Integer check of arg1. useNative()
             * is tested on every call, so if its result changes, calls move to the other half or
             * re-specialize instead of running the case chosen earlier.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                {
                    int state_0 = state_0_;
                    // The mask 0b111111 restricts the test to this node's case bits; bits 6 to 9
                    // belong to INLINED_B.
                    if ((state_0 & 0b111111) != 0 /* is-active doitNone(VirtualFrame, Object, PNone, ToBytesNode) || doNativeBytes(PBytesLike, int, Node, GetInternalBytesNode, InvokeNativeFunction) || doNativeObject(VirtualFrame, Object, int, ToBytesNode, InvokeNativeFunction) || doJavaBytes(PBytesLike, int, Node, GetInternalBytesNode) || doJavaObject(VirtualFrame, Object, int, ToBytesNode) || error(Object, Object) */) {
                        if ((state_0 & 0b1) != 0 /* is-state_0 doitNone(VirtualFrame, Object, PNone, ToBytesNode) */ && arg1Value instanceof PNone) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            BytesNodes.ToBytesNode bb_ = this.bb;
                            if (bb_ != null) {
                                return doitNone(frameValue, arg0Value, arg1Value_, bb_);
                            }
                        }
                        // doitNone has already been tried above, so this block only serves an
                        // Integer arg1.
                        if ((state_0 & 0b11110) != 0 /* is-active doNativeBytes(PBytesLike, int, Node, GetInternalBytesNode, InvokeNativeFunction) || doNativeObject(VirtualFrame, Object, int, ToBytesNode, InvokeNativeFunction) || doJavaBytes(PBytesLike, int, Node, GetInternalBytesNode) || doJavaObject(VirtualFrame, Object, int, ToBytesNode) */ && arg1Value instanceof Integer) {
                            int arg1Value_ = (int) arg1Value;
                            if ((state_0 & 0b10) != 0 /* is-state_0 doNativeBytes(PBytesLike, int, Node, GetInternalBytesNode, InvokeNativeFunction) */ && arg0Value instanceof PBytesLike) {
                                PBytesLike arg0Value_ = (PBytesLike) arg0Value;
                                NativeLibrary.InvokeNativeFunction invoke_ = this.invoke;
                                if (invoke_ != null) {
                                    if ((useNative())) {
                                        {
                                            // this is the inlining target, so INLINED_B uses this
                                            // node's b_field1_, b_field2_ and state bits 6 to 9.
                                            Node inliningTarget__ = this;
                                            return doNativeBytes(arg0Value_, arg1Value_, inliningTarget__, INLINED_B, invoke_);
                                        }
                                    }
                                }
                            }
                            if ((state_0 & 0b100) != 0 /* is-state_0 doNativeObject(VirtualFrame, Object, int, ToBytesNode, InvokeNativeFunction) */) {
                                BytesNodes.ToBytesNode bb_1 = this.bb;
                                if (bb_1 != null) {
                                    NativeLibrary.InvokeNativeFunction invoke_1 = this.invoke;
                                    if (invoke_1 != null) {
                                        if (((useNative())) && (!(PGuards.isBytes(arg0Value)))) {
                                            return doNativeObject(frameValue, arg0Value, arg1Value_, bb_1, invoke_1);
                                        }
                                    }
                                }
                            }
                            if ((state_0 & 0b1000) != 0 /* is-state_0 doJavaBytes(PBytesLike, int, Node, GetInternalBytesNode) */ && arg0Value instanceof PBytesLike) {
                                PBytesLike arg0Value_1 = (PBytesLike) arg0Value;
                                if ((!(useNative()))) {
                                    {
                                        Node inliningTarget1_ = this;
                                        return ZLibModuleBuiltins.Crc32Node.doJavaBytes(arg0Value_1, arg1Value_, inliningTarget1_, INLINED_B);
                                    }
                                }
                            }
                            if ((state_0 & 0b10000) != 0 /* is-state_0 doJavaObject(VirtualFrame, Object, int, ToBytesNode) */) {
                                BytesNodes.ToBytesNode bb_2 = this.bb;
                                if (bb_2 != null) {
                                    if (((!(useNative()))) && (!(PGuards.isBytes(arg0Value)))) {
                                        return ZLibModuleBuiltins.Crc32Node.doJavaObject(frameValue, arg0Value, arg1Value_, bb_2);
                                    }
                                }
                            }
                        }
                        // error runs only when its bit is set and fallbackGuard_ finds no
                        // unspecialized case that would accept the arguments.
                        if ((state_0 & 0b100000) != 0 /* is-state_0 error(Object, Object) */) {
                            if (fallbackGuard_(state_0, arg0Value, arg1Value)) {
                                {
                                    return error(arg0Value, arg1Value);
                                }
                            }
                        }
                    }
                    // Drops compiled code built for the current state before executeAndSpecialize
                    // adds a bit.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(frameValue, arg0Value, arg1Value);
                }
            }

            /**
             * Picks the first matching case, creates any shared cached nodes it still lacks, sets
             * its bit and calls it. Example: arg1 = 0, arg0 a PBytesLike, useNative() false. The
             * PNone test fails, the native-bytes test fails on useNative(), the native-object test
             * fails too, and doJavaBytes is recorded as 0b1000.
             */
            private long executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // A PNone arg1 is handled without looking at arg0 at all.
                if (arg1Value instanceof PNone) {
                    PNone arg1Value_ = (PNone) arg1Value;
                    BytesNodes.ToBytesNode bb_ = this.bb;
                    if (bb_ == null) {
                        bb_ = this.insert(BytesNodes.ToBytesNode.create());
                        if (bb_ == null) {
                            throw new IllegalStateException("Specialization 'doitNone(VirtualFrame, Object, PNone, ToBytesNode)' contains a shared cache with name 'toBytesNode' that returned a default value for the cached initializer. " + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.bb = bb_;
                    }
                    state_0 = state_0 | 0b1 /* add-state_0 doitNone(VirtualFrame, Object, PNone, ToBytesNode) */;
                    state_0_ = state_0;
                    return doitNone(frameValue, arg0Value, arg1Value_, bb_);
                }
                // An Integer arg1 opens the four byte-processing cases. In each half, a PBytesLike
                // arg0 is tried before generic objects.
                if (arg1Value instanceof Integer) {
                    int arg1Value_1 = (int) arg1Value;
                    Node inliningTarget__ = null;
                    if (arg0Value instanceof PBytesLike) {
                        PBytesLike arg0Value_ = (PBytesLike) arg0Value;
                        if ((useNative())) {
                            inliningTarget__ = this;
                            // invoke is filled once and then shared with doNativeObject. create
                            // must not return null, because null marks the cache as empty.
                            NativeLibrary.InvokeNativeFunction invoke_ = this.invoke;
                            if (invoke_ == null) {
                                invoke_ = (NativeLibrary.InvokeNativeFunction) insert(NativeLibrary.InvokeNativeFunction.create());
                                if (invoke_ == null) {
                                    throw new IllegalStateException("Specialization 'doNativeBytes(PBytesLike, int, Node, GetInternalBytesNode, InvokeNativeFunction)' contains a shared cache with name 'invoke' that returned a default value for the cached initializer. " + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                VarHandle.storeStoreFence();
                                this.invoke = invoke_;
                            }
                            state_0 = state_0 | 0b10 /* add-state_0 doNativeBytes(PBytesLike, int, Node, GetInternalBytesNode, InvokeNativeFunction) */;
                            state_0_ = state_0;
                            return doNativeBytes(arg0Value_, arg1Value_1, inliningTarget__, INLINED_B, invoke_);
                        }
                    }
                    // With useNative() true, this point is reached only by a non-PBytesLike arg0,
                    // which must also fail PGuards.isBytes. The case needs both bb and invoke.
                    if ((useNative()) && (!(PGuards.isBytes(arg0Value)))) {
                        BytesNodes.ToBytesNode bb_1 = this.bb;
                        if (bb_1 == null) {
                            bb_1 = this.insert(BytesNodes.ToBytesNode.create());
                            if (bb_1 == null) {
                                throw new IllegalStateException("Specialization 'doNativeObject(VirtualFrame, Object, int, ToBytesNode, InvokeNativeFunction)' contains a shared cache with name 'toBytesNode' that returned a default value for the cached initializer. " + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.bb = bb_1;
                        }
                        NativeLibrary.InvokeNativeFunction invoke_1 = this.invoke;
                        if (invoke_1 == null) {
                            invoke_1 = (NativeLibrary.InvokeNativeFunction) insert(NativeLibrary.InvokeNativeFunction.create());
                            if (invoke_1 == null) {
                                throw new IllegalStateException("Specialization 'doNativeObject(VirtualFrame, Object, int, ToBytesNode, InvokeNativeFunction)' contains a shared cache with name 'invoke' that returned a default value for the cached initializer. " + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.invoke = invoke_1;
                        }
                        state_0 = state_0 | 0b100 /* add-state_0 doNativeObject(VirtualFrame, Object, int, ToBytesNode, InvokeNativeFunction) */;
                        state_0_ = state_0;
                        return doNativeObject(frameValue, arg0Value, arg1Value_1, bb_1, invoke_1);
                    }
                    // With useNative() false, a PBytesLike arg0 goes to doJavaBytes, which needs
                    // no cached node besides INLINED_B.
                    Node inliningTarget1_ = null;
                    if (arg0Value instanceof PBytesLike) {
                        PBytesLike arg0Value_1 = (PBytesLike) arg0Value;
                        if ((!(useNative()))) {
                            inliningTarget1_ = this;
                            state_0 = state_0 | 0b1000 /* add-state_0 doJavaBytes(PBytesLike, int, Node, GetInternalBytesNode) */;
                            state_0_ = state_0;
                            return ZLibModuleBuiltins.Crc32Node.doJavaBytes(arg0Value_1, arg1Value_1, inliningTarget1_, INLINED_B);
                        }
                    }
                    // Remaining Java-mode values that PGuards.isBytes rejects are converted
                    // through bb by doJavaObject.
                    if ((!(useNative())) && (!(PGuards.isBytes(arg0Value)))) {
                        BytesNodes.ToBytesNode bb_2 = this.bb;
                        if (bb_2 == null) {
                            bb_2 = this.insert(BytesNodes.ToBytesNode.create());
                            if (bb_2 == null) {
                                throw new IllegalStateException("Specialization 'doJavaObject(VirtualFrame, Object, int, ToBytesNode)' contains a shared cache with name 'toBytesNode' that returned a default value for the cached initializer. " + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.bb = bb_2;
                        }
                        state_0 = state_0 | 0b10000 /* add-state_0 doJavaObject(VirtualFrame, Object, int, ToBytesNode) */;
                        state_0_ = state_0;
                        return ZLibModuleBuiltins.Crc32Node.doJavaObject(frameValue, arg0Value, arg1Value_1, bb_2);
                    }
                }
                {
                    // Every remaining combination, such as an arg1 that is neither PNone nor
                    // Integer, is recorded as error rather than thrown.
                    state_0 = state_0 | 0b100000 /* add-state_0 error(Object, Object) */;
                    state_0_ = state_0;
                    return error(arg0Value, arg1Value);
                }
            }

            /**
             * Masks with 0b111111 so that INLINED_B's bits do not count as extra cases.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b111111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Example: state 0b1000010 (bit 6 from INLINED_B plus doNativeBytes) masks to
                    // 0b10, so the node reports monomorphic.
                    if ((state_0 & 0b111111 & ((state_0 & 0b111111) - 1)) == 0 /* is-single */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }
        }
    }

    /**
     * Singleton NodeFactory for the adler32 builtin, with the same two-argument, no-parameter
     * shape as the crc32 factory.
     */
    @GeneratedBy(ZLibModuleBuiltins.Adler32Node.class)
    public static final class Adler32NodeFactory implements NodeFactory<ZLibModuleBuiltins.Adler32Node> {

        /**
         * Eager singleton returned by getInstance.
         */
        private static final ZLibModuleBuiltinsFactory.Adler32NodeFactory ADLER32_NODE_FACTORY_INSTANCE = new ZLibModuleBuiltinsFactory.Adler32NodeFactory();

        private Adler32NodeFactory() {
        }

        @Override
        public Class<ZLibModuleBuiltins.Adler32Node> getNodeClass() {
            return ZLibModuleBuiltins.Adler32Node.class;
        }

        /**
         * Two entries, one per argument of executeWithoutClinic.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        /**
         * One empty creation signature.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Only a zero-length argument array builds a node; any other length is an
         * IllegalArgumentException.
         */
        @Override
        public ZLibModuleBuiltins.Adler32Node createNode(Object... arguments) {
            if (arguments.length == 0) {
                return ZLibModuleBuiltinsFactory.Adler32NodeFactory.create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the shared instance.
         */
        public static NodeFactory<ZLibModuleBuiltins.Adler32Node> getInstance() {
            return ZLibModuleBuiltinsFactory.Adler32NodeFactory.ADLER32_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ZLibModuleBuiltins.Adler32Node create() {
            return new Adler32NodeGen();
        }

        /**
         * Node for adler32 with the crc32 case layout, apart from two differences. arg1 is
         * accepted through PythonArithmeticTypesGen's implicit integer conversion rather than only
         * as an Integer, and there is no error case, so unmatched arguments throw
         * UnsupportedSpecializationException. Bits 0 to 4 mark doitNone, doNativeBytes,
         * doNativeObject, doJavaBytes and doJavaObject. Bits 5 and 6 record which conversions arg1
         * has needed, and bits 7 to 10 hold INLINED_B's state.
         */
        @GeneratedBy(ZLibModuleBuiltins.Adler32Node.class)
        public static final class Adler32NodeGen extends ZLibModuleBuiltins.Adler32Node {

            /**
             * Updater over this node's state_0_, from which INLINED_B takes bits 7 to 10.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined byte reader placed at bits 7 to 10, above the two conversion bits, with its
             * references in b_field1_ and b_field2_ of this node.
             */
            private static final SequenceStorageNodes.GetInternalBytesNode INLINED_B = SequenceStorageNodesFactory.GetInternalBytesNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetInternalBytesNode.class, STATE_0_UPDATER.subUpdater(7, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "b_field1_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "b_field2_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child private BytesNodes.ToBytesNode bb;
            @CompilationFinal @UnsafeAccessedField private Object b_field1_;
            @Child @UnsafeAccessedField private Node b_field2_;
            @Child private NativeLibrary.InvokeNativeFunction invoke;

            private Adler32NodeGen() {
            }

            /**
             * Fast path. Apart from the conversion of arg1 it mirrors the crc32 dispatch. When no
             * case matches it always re-specializes, since there is no error case to fall back on.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                {
                    int state_0 = state_0_;
                    // Only bits 0 to 4 are case bits; a state holding only conversion or inlined
                    // bits still counts as inactive.
                    if ((state_0 & 0b11111) != 0 /* is-active doitNone(VirtualFrame, Object, PNone, ToBytesNode) || doNativeBytes(PBytesLike, int, Node, GetInternalBytesNode, InvokeNativeFunction) || doNativeObject(VirtualFrame, Object, int, ToBytesNode, InvokeNativeFunction) || doJavaBytes(PBytesLike, int, Node, GetInternalBytesNode) || doJavaObject(VirtualFrame, Object, int, ToBytesNode) */) {
                        if ((state_0 & 0b1) != 0 /* is-state_0 doitNone(VirtualFrame, Object, PNone, ToBytesNode) */ && arg1Value instanceof PNone) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            BytesNodes.ToBytesNode bb_ = this.bb;
                            if (bb_ != null) {
                                return doitNone(frameValue, arg0Value, arg1Value_, bb_);
                            }
                        }
                        // Passes the conversion codes recorded in bits 5 and 6 to
                        // isImplicitInteger, which decides from them whether arg1 is acceptable. A
                        // miss re-specializes and adds the code for arg1's type.
                        if ((state_0 & 0b11110) != 0 /* is-active doNativeBytes(PBytesLike, int, Node, GetInternalBytesNode, InvokeNativeFunction) || doNativeObject(VirtualFrame, Object, int, ToBytesNode, InvokeNativeFunction) || doJavaBytes(PBytesLike, int, Node, GetInternalBytesNode) || doJavaObject(VirtualFrame, Object, int, ToBytesNode) */ && PythonArithmeticTypesGen.isImplicitInteger((((state_0 & 0b1100000) >>> 5) /* extract-implicit-active-state_0 doNativeBytes(PBytesLike, int, Node, GetInternalBytesNode, InvokeNativeFunction) && arg1Value instanceof Integer do-implicit-cast */), arg1Value)) {
                            // Converts arg1 with the same recorded codes, so all four int cases
                            // below share one converted value.
                            int arg1Value_1 = PythonArithmeticTypesGen.asImplicitInteger((((state_0 & 0b1100000) >>> 5) /* extract-implicit-active-state_0 doNativeBytes(PBytesLike, int, Node, GetInternalBytesNode, InvokeNativeFunction) && arg1Value instanceof Integer do-implicit-cast */), arg1Value);
                            if ((state_0 & 0b10) != 0 /* is-state_0 doNativeBytes(PBytesLike, int, Node, GetInternalBytesNode, InvokeNativeFunction) && arg1Value instanceof Integer */ && arg0Value instanceof PBytesLike) {
                                PBytesLike arg0Value_ = (PBytesLike) arg0Value;
                                NativeLibrary.InvokeNativeFunction invoke_ = this.invoke;
                                if (invoke_ != null) {
                                    if ((useNative())) {
                                        {
                                            Node inliningTarget__ = this;
                                            return doNativeBytes(arg0Value_, arg1Value_1, inliningTarget__, INLINED_B, invoke_);
                                        }
                                    }
                                }
                            }
                            if ((state_0 & 0b100) != 0 /* is-state_0 doNativeObject(VirtualFrame, Object, int, ToBytesNode, InvokeNativeFunction) */) {
                                BytesNodes.ToBytesNode bb_1 = this.bb;
                                if (bb_1 != null) {
                                    NativeLibrary.InvokeNativeFunction invoke_1 = this.invoke;
                                    if (invoke_1 != null) {
                                        if (((useNative())) && (!(PGuards.isBytes(arg0Value)))) {
                                            return doNativeObject(frameValue, arg0Value, arg1Value_1, bb_1, invoke_1);
                                        }
                                    }
                                }
                            }
                            if ((state_0 & 0b1000) != 0 /* is-state_0 doJavaBytes(PBytesLike, int, Node, GetInternalBytesNode) */ && arg0Value instanceof PBytesLike) {
                                PBytesLike arg0Value_1 = (PBytesLike) arg0Value;
                                if ((!(useNative()))) {
                                    {
                                        Node inliningTarget1_ = this;
                                        return doJavaBytes(arg0Value_1, arg1Value_1, inliningTarget1_, INLINED_B);
                                    }
                                }
                            }
                            if ((state_0 & 0b10000) != 0 /* is-state_0 doJavaObject(VirtualFrame, Object, int, ToBytesNode) */) {
                                BytesNodes.ToBytesNode bb_2 = this.bb;
                                if (bb_2 != null) {
                                    if (((!(useNative()))) && (!(PGuards.isBytes(arg0Value)))) {
                                        return doJavaObject(frameValue, arg0Value, arg1Value_1, bb_2);
                                    }
                                }
                            }
                        }
                    }
                    // The state is about to change, so compiled code for the old state is
                    // invalidated first.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(frameValue, arg0Value, arg1Value);
                }
            }

            /**
             * Same case order as the crc32 node, with arg1 converted implicitly. A call that
             * matches nothing throws instead of recording an error case.
             */
            private long executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg1Value instanceof PNone) {
                    PNone arg1Value_ = (PNone) arg1Value;
                    BytesNodes.ToBytesNode bb_ = this.bb;
                    if (bb_ == null) {
                        bb_ = this.insert(BytesNodes.ToBytesNode.create());
                        if (bb_ == null) {
                            throw new IllegalStateException("Specialization 'doitNone(VirtualFrame, Object, PNone, ToBytesNode)' contains a shared cache with name 'toBytesNode' that returned a default value for the cached initializer. " + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.bb = bb_;
                    }
                    state_0 = state_0 | 0b1 /* add-state_0 doitNone(VirtualFrame, Object, PNone, ToBytesNode) */;
                    state_0_ = state_0;
                    return doitNone(frameValue, arg0Value, arg1Value_, bb_);
                }
                int intCast1;
                // specializeImplicitInteger returns a non-zero code for arg1's source type, or 0
                // when arg1 cannot be converted. The chosen case ORs the code into bits 5 and 6 as
                // code << 5, so a code of 2 sets 0b1000000. A later source type adds its own bits,
                // and the fast path then accepts both types.
                if ((intCast1 = PythonArithmeticTypesGen.specializeImplicitInteger(arg1Value)) != 0) {
                    int arg1Value_1 = PythonArithmeticTypesGen.asImplicitInteger(intCast1, arg1Value);
                    Node inliningTarget__ = null;
                    if (arg0Value instanceof PBytesLike) {
                        PBytesLike arg0Value_ = (PBytesLike) arg0Value;
                        if ((useNative())) {
                            inliningTarget__ = this;
                            NativeLibrary.InvokeNativeFunction invoke_ = this.invoke;
                            if (invoke_ == null) {
                                invoke_ = (NativeLibrary.InvokeNativeFunction) insert(NativeLibrary.InvokeNativeFunction.create());
                                if (invoke_ == null) {
                                    throw new IllegalStateException("Specialization 'doNativeBytes(PBytesLike, int, Node, GetInternalBytesNode, InvokeNativeFunction)' contains a shared cache with name 'invoke' that returned a default value for the cached initializer. " + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                VarHandle.storeStoreFence();
                                this.invoke = invoke_;
                            }
                            // The conversion bits and the case bit are combined in the local copy
                            // and written together in one store to state_0_.
                            state_0 = state_0 | intCast1 << 5 /* set-implicit-state_0 doNativeBytes(PBytesLike, int, Node, GetInternalBytesNode, InvokeNativeFunction) */;
                            state_0 = state_0 | 0b10 /* add-state_0 doNativeBytes(PBytesLike, int, Node, GetInternalBytesNode, InvokeNativeFunction) */;
                            state_0_ = state_0;
                            return doNativeBytes(arg0Value_, arg1Value_1, inliningTarget__, INLINED_B, invoke_);
                        }
                    }
                    // Native mode with an arg0 that is not PBytesLike and fails PGuards.isBytes
                    // needs both bb and invoke, created if absent.
                    if ((useNative()) && (!(PGuards.isBytes(arg0Value)))) {
                        BytesNodes.ToBytesNode bb_1 = this.bb;
                        if (bb_1 == null) {
                            bb_1 = this.insert(BytesNodes.ToBytesNode.create());
                            if (bb_1 == null) {
                                throw new IllegalStateException("Specialization 'doNativeObject(VirtualFrame, Object, int, ToBytesNode, InvokeNativeFunction)' contains a shared cache with name 'toBytesNode' that returned a default value for the cached initializer. " + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.bb = bb_1;
                        }
                        NativeLibrary.InvokeNativeFunction invoke_1 = this.invoke;
                        if (invoke_1 == null) {
                            invoke_1 = (NativeLibrary.InvokeNativeFunction) insert(NativeLibrary.InvokeNativeFunction.create());
                            if (invoke_1 == null) {
                                throw new IllegalStateException("Specialization 'doNativeObject(VirtualFrame, Object, int, ToBytesNode, InvokeNativeFunction)' contains a shared cache with name 'invoke' that returned a default value for the cached initializer. " + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.invoke = invoke_1;
                        }
                        state_0 = state_0 | intCast1 << 5 /* set-implicit-state_0 doNativeObject(VirtualFrame, Object, int, ToBytesNode, InvokeNativeFunction) */;
                        state_0 = state_0 | 0b100 /* add-state_0 doNativeObject(VirtualFrame, Object, int, ToBytesNode, InvokeNativeFunction) */;
                        state_0_ = state_0;
                        return doNativeObject(frameValue, arg0Value, arg1Value_1, bb_1, invoke_1);
                    }
                    // In Java mode a PBytesLike arg0 only needs INLINED_B, so nothing is created
                    // here.
                    Node inliningTarget1_ = null;
                    if (arg0Value instanceof PBytesLike) {
                        PBytesLike arg0Value_1 = (PBytesLike) arg0Value;
                        if ((!(useNative()))) {
                            inliningTarget1_ = this;
                            state_0 = state_0 | intCast1 << 5 /* set-implicit-state_0 doJavaBytes(PBytesLike, int, Node, GetInternalBytesNode) */;
                            state_0 = state_0 | 0b1000 /* add-state_0 doJavaBytes(PBytesLike, int, Node, GetInternalBytesNode) */;
                            state_0_ = state_0;
                            return doJavaBytes(arg0Value_1, arg1Value_1, inliningTarget1_, INLINED_B);
                        }
                    }
                    // Java mode with another value that PGuards.isBytes rejects goes through bb in
                    // doJavaObject.
                    if ((!(useNative())) && (!(PGuards.isBytes(arg0Value)))) {
                        BytesNodes.ToBytesNode bb_2 = this.bb;
                        if (bb_2 == null) {
                            bb_2 = this.insert(BytesNodes.ToBytesNode.create());
                            if (bb_2 == null) {
                                throw new IllegalStateException("Specialization 'doJavaObject(VirtualFrame, Object, int, ToBytesNode)' contains a shared cache with name 'toBytesNode' that returned a default value for the cached initializer. " + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.bb = bb_2;
                        }
                        state_0 = state_0 | intCast1 << 5 /* set-implicit-state_0 doJavaObject(VirtualFrame, Object, int, ToBytesNode) */;
                        state_0 = state_0 | 0b10000 /* add-state_0 doJavaObject(VirtualFrame, Object, int, ToBytesNode) */;
                        state_0_ = state_0;
                        return doJavaObject(frameValue, arg0Value, arg1Value_1, bb_2);
                    }
                }
                // Neither argument comes from a child node, so the array holds two nulls next to
                // the two argument values.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, arg0Value, arg1Value);
            }

            /**
             * Masks with 0b11111 so that conversion bits and INLINED_B bits do not count as cases.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & 0b11111 & ((state_0 & 0b11111) - 1)) == 0 /* is-single */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }
        }
    }

    /**
     * Singleton NodeFactory for the compress builtin, taking two positional arguments and no
     * creation parameters.
     */
    @GeneratedBy(ZLibModuleBuiltins.CompressNode.class)
    public static final class CompressNodeFactory implements NodeFactory<ZLibModuleBuiltins.CompressNode> {

        /**
         * Eager singleton returned by getInstance.
         */
        private static final ZLibModuleBuiltinsFactory.CompressNodeFactory COMPRESS_NODE_FACTORY_INSTANCE = new ZLibModuleBuiltinsFactory.CompressNodeFactory();

        private CompressNodeFactory() {
        }

        @Override
        public Class<ZLibModuleBuiltins.CompressNode> getNodeClass() {
            return ZLibModuleBuiltins.CompressNode.class;
        }

        /**
         * Two entries, one per argument of executeWithoutClinic.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        /**
         * One empty creation signature.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * An empty array builds a node; any other input throws IllegalArgumentException.
         */
        @Override
        public ZLibModuleBuiltins.CompressNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return ZLibModuleBuiltinsFactory.CompressNodeFactory.create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the shared instance.
         */
        public static NodeFactory<ZLibModuleBuiltins.CompressNode> getInstance() {
            return ZLibModuleBuiltinsFactory.CompressNodeFactory.COMPRESS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ZLibModuleBuiltins.CompressNode create() {
            return new CompressNodeGen();
        }

        /**
         * Dispatches compress when arg1 is an Integer. A PBytesLike arg0 in native mode goes to
         * doNativeBytes, another native-mode value that PGuards.isBytes rejects goes to
         * doNativeObject, and in Java mode any arg0 goes to doJava; every other call reaches
         * error. Bits 0 to 3 of state_0_ mark those cases and bits 4 and 5 hold doJava's condition
         * profile. The two native cases keep their inlined nodes in separate holder nodes, while
         * bb is shared by doNativeObject and doJava.
         */
        @GeneratedBy(ZLibModuleBuiltins.CompressNode.class)
        public static final class CompressNodeGen extends ZLibModuleBuiltins.CompressNode {

            /**
             * Updater over the NativeBytesData holder's state field, split between the byte reader
             * and the native compressor.
             */
            private static final InlineSupport.StateField NATIVE_BYTES__COMPRESS_NODE_NATIVE_BYTES_STATE_0_UPDATER = InlineSupport.StateField.create(ZLibModuleBuiltinsFactory.CompressNodeFactory.CompressNodeGen.NativeBytesData.lookup_(), "nativeBytes_state_0_");
            private static final InlineSupport.StateField NATIVE_OBJECT__COMPRESS_NODE_NATIVE_OBJECT_STATE_0_UPDATER = InlineSupport.StateField.create(ZLibModuleBuiltinsFactory.CompressNodeFactory.CompressNodeGen.NativeObjectData.lookup_(), "nativeObject_state_0_");
            /**
             * Updater over this node's own state_0_, from which the condition profile takes bits 4
             * and 5.
             */
            private static final InlineSupport.StateField STATE_0_CompressNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Byte reader for doNativeBytes, using bits 0 to 3 of nativeBytes_state_0_ and the two
             * toByte fields of NativeBytesData.
             */
            private static final SequenceStorageNodes.GetInternalBytesNode INLINED_NATIVE_BYTES_TO_BYTE_ = SequenceStorageNodesFactory.GetInternalBytesNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetInternalBytesNode.class, NATIVE_BYTES__COMPRESS_NODE_NATIVE_BYTES_STATE_0_UPDATER.subUpdater(0, 4), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.CompressNodeFactory.CompressNodeGen.NativeBytesData.lookup_(), "nativeBytes_toByte__field1_", Object.class), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.CompressNodeFactory.CompressNodeGen.NativeBytesData.lookup_(), "nativeBytes_toByte__field2_", Node.class)));
            /**
             * Native compressor for doNativeBytes, using bits 4 to 6 of nativeBytes_state_0_ and
             * the seven nativeCompress reference fields of NativeBytesData.
             */
            private static final ZlibNodes.ZlibNativeCompress INLINED_NATIVE_BYTES_NATIVE_COMPRESS_ = ZlibNodesFactory.ZlibNativeCompressNodeGen.inline(InlineSupport.InlineTarget.create(ZlibNodes.ZlibNativeCompress.class, NATIVE_BYTES__COMPRESS_NODE_NATIVE_BYTES_STATE_0_UPDATER.subUpdater(4, 3), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.CompressNodeFactory.CompressNodeGen.NativeBytesData.lookup_(), "nativeBytes_nativeCompress__field1_", Node.class), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.CompressNodeFactory.CompressNodeGen.NativeBytesData.lookup_(), "nativeBytes_nativeCompress__field2_", Node.class), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.CompressNodeFactory.CompressNodeGen.NativeBytesData.lookup_(), "nativeBytes_nativeCompress__field3_", Node.class), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.CompressNodeFactory.CompressNodeGen.NativeBytesData.lookup_(), "nativeBytes_nativeCompress__field4_", Node.class), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.CompressNodeFactory.CompressNodeGen.NativeBytesData.lookup_(), "nativeBytes_nativeCompress__field5_", Node.class), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.CompressNodeFactory.CompressNodeGen.NativeBytesData.lookup_(), "nativeBytes_nativeCompress__field6_", Node.class), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.CompressNodeFactory.CompressNodeGen.NativeBytesData.lookup_(), "nativeBytes_nativeCompress__field7_", Node.class)));
            /**
             * A separate native compressor for doNativeObject, kept in NativeObjectData at bits 0
             * to 2, so the two native cases never share compressor state.
             */
            private static final ZlibNodes.ZlibNativeCompress INLINED_NATIVE_OBJECT_NATIVE_COMPRESS_ = ZlibNodesFactory.ZlibNativeCompressNodeGen.inline(InlineSupport.InlineTarget.create(ZlibNodes.ZlibNativeCompress.class, NATIVE_OBJECT__COMPRESS_NODE_NATIVE_OBJECT_STATE_0_UPDATER.subUpdater(0, 3), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.CompressNodeFactory.CompressNodeGen.NativeObjectData.lookup_(), "nativeObject_nativeCompress__field1_", Node.class), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.CompressNodeFactory.CompressNodeGen.NativeObjectData.lookup_(), "nativeObject_nativeCompress__field2_", Node.class), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.CompressNodeFactory.CompressNodeGen.NativeObjectData.lookup_(), "nativeObject_nativeCompress__field3_", Node.class), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.CompressNodeFactory.CompressNodeGen.NativeObjectData.lookup_(), "nativeObject_nativeCompress__field4_", Node.class), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.CompressNodeFactory.CompressNodeGen.NativeObjectData.lookup_(), "nativeObject_nativeCompress__field5_", Node.class), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.CompressNodeFactory.CompressNodeGen.NativeObjectData.lookup_(), "nativeObject_nativeCompress__field6_", Node.class), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.CompressNodeFactory.CompressNodeGen.NativeObjectData.lookup_(), "nativeObject_nativeCompress__field7_", Node.class)));
            /**
             * Condition profile for doJava, stored in bits 4 and 5 of this node's state_0_ with no
             * reference fields.
             */
            private static final InlinedConditionProfile INLINED_JAVA_WRONG_LEVEL_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_CompressNode_UPDATER.subUpdater(4, 2)));

            /**
             * Case bits 0 to 3 and profile bits 4 to 5.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * ToBytesNode shared by doNativeObject and doJava.
             */
            @Child private BytesNodes.ToBytesNode bb;
            /**
             * Holder for doNativeBytes, null until that case is first specialized.
             */
            @Child private CompressNodeGen.NativeBytesData nativeBytes_cache;
            /**
             * Holder for doNativeObject, null until that case is first specialized.
             */
            @Child private CompressNodeGen.NativeObjectData nativeObject_cache;

            private CompressNodeGen() {
            }

            /**
             * Returns false if an Integer arg1 would fit a case whose bit is clear. doJava's only
             * guard is !useNative(), so in Java mode any Integer arg1 keeps error away until
             * doJava is active. Example: state 0b1000, arg1 = 6, useNative() false gives false,
             * and the call re-specializes into doJava.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (arg1Value instanceof Integer) {
                    if ((state_0 & 0b1) == 0 /* is-not-state_0 doNativeBytes(PBytesLike, int, Node, GetInternalBytesNode, ZlibNativeCompress) */ && (arg0Value instanceof PBytesLike) && (useNative())) {
                        return false;
                    }
                    if ((state_0 & 0b10) == 0 /* is-not-state_0 doNativeObject(VirtualFrame, Object, int, Node, ToBytesNode, ZlibNativeCompress) */ && (useNative()) && (!(PGuards.isBytes(arg0Value)))) {
                        return false;
                    }
                    // In Java mode doJava accepts any arg0, so the only thing that keeps this
                    // check from returning false is doJava's bit already being set.
                    if ((state_0 & 0b100) == 0 /* is-not-state_0 doJava(VirtualFrame, Object, int, Node, ToBytesNode, InlinedConditionProfile) */ && (!(useNative()))) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Fast path that tests the cases in specialization order. Each case needs its holder
             * or bb to be present, and useNative() is read on every call.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                {
                    int state_0 = state_0_;
                    // Mask 0b1111 covers the four case bits and ignores the profile bits.
                    if ((state_0 & 0b1111) != 0 /* is-active doNativeBytes(PBytesLike, int, Node, GetInternalBytesNode, ZlibNativeCompress) || doNativeObject(VirtualFrame, Object, int, Node, ToBytesNode, ZlibNativeCompress) || doJava(VirtualFrame, Object, int, Node, ToBytesNode, InlinedConditionProfile) || error(VirtualFrame, Object, Object) */) {
                        if ((state_0 & 0b111) != 0 /* is-active doNativeBytes(PBytesLike, int, Node, GetInternalBytesNode, ZlibNativeCompress) || doNativeObject(VirtualFrame, Object, int, Node, ToBytesNode, ZlibNativeCompress) || doJava(VirtualFrame, Object, int, Node, ToBytesNode, InlinedConditionProfile) */ && arg1Value instanceof Integer) {
                            int arg1Value_ = (int) arg1Value;
                            if ((state_0 & 0b1) != 0 /* is-state_0 doNativeBytes(PBytesLike, int, Node, GetInternalBytesNode, ZlibNativeCompress) */ && arg0Value instanceof PBytesLike) {
                                PBytesLike arg0Value_ = (PBytesLike) arg0Value;
                                CompressNodeGen.NativeBytesData s0_ = this.nativeBytes_cache;
                                if (s0_ != null) {
                                    if ((useNative())) {
                                        {
                                            // The NativeBytesData holder is the inlining target,
                                            // so both inlined nodes find their fields and state
                                            // there.
                                            Node inliningTarget__ = s0_;
                                            return doNativeBytes(arg0Value_, arg1Value_, inliningTarget__, INLINED_NATIVE_BYTES_TO_BYTE_, INLINED_NATIVE_BYTES_NATIVE_COMPRESS_);
                                        }
                                    }
                                }
                            }
                            // doNativeObject and doJava are grouped because both depend on bb.
                            if ((state_0 & 0b110) != 0 /* is-active doNativeObject(VirtualFrame, Object, int, Node, ToBytesNode, ZlibNativeCompress) || doJava(VirtualFrame, Object, int, Node, ToBytesNode, InlinedConditionProfile) */) {
                                if ((state_0 & 0b10) != 0 /* is-state_0 doNativeObject(VirtualFrame, Object, int, Node, ToBytesNode, ZlibNativeCompress) */) {
                                    CompressNodeGen.NativeObjectData s1_ = this.nativeObject_cache;
                                    if (s1_ != null) {
                                        BytesNodes.ToBytesNode bb_ = this.bb;
                                        if (bb_ != null) {
                                            if (((useNative())) && (!(PGuards.isBytes(arg0Value)))) {
                                                // The doNativeObject holder is the inlining target
                                                // for its own compressor.
                                                Node inliningTarget_ = s1_;
                                                return doNativeObject(frameValue, arg0Value, arg1Value_, inliningTarget_, bb_, INLINED_NATIVE_OBJECT_NATIVE_COMPRESS_);
                                            }
                                        }
                                    }
                                }
                                if ((state_0 & 0b100) != 0 /* is-state_0 doJava(VirtualFrame, Object, int, Node, ToBytesNode, InlinedConditionProfile) */) {
                                    BytesNodes.ToBytesNode bb_1 = this.bb;
                                    if (bb_1 != null) {
                                        if ((!(useNative()))) {
                                            {
                                                // doJava uses this node as target because its
                                                // profile lives in this node's state_0_.
                                                Node inliningTarget_1 = this;
                                                return doJava(frameValue, arg0Value, arg1Value_, inliningTarget_1, bb_1, INLINED_JAVA_WRONG_LEVEL_PROFILE_);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // error runs when its bit is set and fallbackGuard_ sees no unspecialized
                        // case that fits.
                        if ((state_0 & 0b1000) != 0 /* is-state_0 error(VirtualFrame, Object, Object) */) {
                            if (fallbackGuard_(state_0, arg0Value, arg1Value)) {
                                {
                                    return error(frameValue, arg0Value, arg1Value);
                                }
                            }
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(frameValue, arg0Value, arg1Value);
                }
            }

            /**
             * Tries doNativeBytes, doNativeObject and doJava for an Integer arg1, creating the
             * holder or shared node each needs, and records error for everything else.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Every real case needs arg1 to be an Integer, so any other arg1 goes straight to
                // error.
                if (arg1Value instanceof Integer) {
                    int arg1Value_ = (int) arg1Value;
                    Node inliningTarget__ = null;
                    if (arg0Value instanceof PBytesLike) {
                        PBytesLike arg0Value_ = (PBytesLike) arg0Value;
                        if ((useNative())) {
                            // A fresh NativeBytesData is adopted and published after the fence.
                            // Its fields start empty and are filled by the inlined nodes when they
                            // run.
                            CompressNodeGen.NativeBytesData s0_ = this.insert(new CompressNodeGen.NativeBytesData());
                            inliningTarget__ = s0_;
                            VarHandle.storeStoreFence();
                            this.nativeBytes_cache = s0_;
                            state_0 = state_0 | 0b1 /* add-state_0 doNativeBytes(PBytesLike, int, Node, GetInternalBytesNode, ZlibNativeCompress) */;
                            state_0_ = state_0;
                            return doNativeBytes(arg0Value_, arg1Value_, inliningTarget__, INLINED_NATIVE_BYTES_TO_BYTE_, INLINED_NATIVE_BYTES_NATIVE_COMPRESS_);
                        }
                    }
                    Node inliningTarget__1 = null;
                    if ((useNative()) && (!(PGuards.isBytes(arg0Value)))) {
                        // The doNativeObject holder is inserted first. If bb is still empty, it is
                        // created as a child of that holder but stored in bb, where doJava can
                        // also find it.
                        CompressNodeGen.NativeObjectData s1_ = this.insert(new CompressNodeGen.NativeObjectData());
                        inliningTarget__1 = s1_;
                        BytesNodes.ToBytesNode bb_ = this.bb;
                        if (bb_ == null) {
                            bb_ = s1_.insert(BytesNodes.ToBytesNode.create());
                            if (bb_ == null) {
                                throw new IllegalStateException("Specialization 'doNativeObject(VirtualFrame, Object, int, Node, ToBytesNode, ZlibNativeCompress)' contains a shared cache with name 'toBytesNode' that returned a default value for the cached initializer. " + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            this.bb = bb_;
                        }
                        // The fence orders the holder's and bb's construction before
                        // nativeObject_cache becomes visible.
                        VarHandle.storeStoreFence();
                        this.nativeObject_cache = s1_;
                        state_0 = state_0 | 0b10 /* add-state_0 doNativeObject(VirtualFrame, Object, int, Node, ToBytesNode, ZlibNativeCompress) */;
                        state_0_ = state_0;
                        return doNativeObject(frameValue, arg0Value, arg1Value_, inliningTarget__1, bb_, INLINED_NATIVE_OBJECT_NATIVE_COMPRESS_);
                    }
                    Node inliningTarget_ = null;
                    // In Java mode no test is made on arg0 here.
                    if ((!(useNative()))) {
                        inliningTarget_ = this;
                        BytesNodes.ToBytesNode bb_1 = this.bb;
                        if (bb_1 == null) {
                            bb_1 = this.insert(BytesNodes.ToBytesNode.create());
                            if (bb_1 == null) {
                                throw new IllegalStateException("Specialization 'doJava(VirtualFrame, Object, int, Node, ToBytesNode, InlinedConditionProfile)' contains a shared cache with name 'toBytesNode' that returned a default value for the cached initializer. " + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.bb = bb_1;
                        }
                        state_0 = state_0 | 0b100 /* add-state_0 doJava(VirtualFrame, Object, int, Node, ToBytesNode, InlinedConditionProfile) */;
                        state_0_ = state_0;
                        return doJava(frameValue, arg0Value, arg1Value_, inliningTarget_, bb_1, INLINED_JAVA_WRONG_LEVEL_PROFILE_);
                    }
                }
                {
                    // A non-Integer arg1, such as a Long, always lands here.
                    state_0 = state_0 | 0b1000 /* add-state_0 error(VirtualFrame, Object, Object) */;
                    state_0_ = state_0;
                    return error(frameValue, arg0Value, arg1Value);
                }
            }

            /**
             * Masks with 0b1111 so that the profile bits do not count as cases.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & 0b1111 & ((state_0 & 0b1111) - 1)) == 0 /* is-single */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Holder for doNativeBytes. nativeBytes_state_0_ carries four bits for the byte reader
             * and three for the compressor, and the fields below are the two inlined nodes'
             * reference slots.
             */
            @GeneratedBy(ZLibModuleBuiltins.CompressNode.class)
            @DenyReplace
            private static final class NativeBytesData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bits 0 to 3 for the byte reader, bits 4 to 6 for the compressor.
                 */
                @CompilationFinal @UnsafeAccessedField private int nativeBytes_state_0_;
                @CompilationFinal @UnsafeAccessedField private Object nativeBytes_toByte__field1_;
                @Child @UnsafeAccessedField private Node nativeBytes_toByte__field2_;
                @Child @UnsafeAccessedField private Node nativeBytes_nativeCompress__field1_;
                @Child @UnsafeAccessedField private Node nativeBytes_nativeCompress__field2_;
                @Child @UnsafeAccessedField private Node nativeBytes_nativeCompress__field3_;
                @Child @UnsafeAccessedField private Node nativeBytes_nativeCompress__field4_;
                @Child @UnsafeAccessedField private Node nativeBytes_nativeCompress__field5_;
                @Child @UnsafeAccessedField private Node nativeBytes_nativeCompress__field6_;
                @Child @UnsafeAccessedField private Node nativeBytes_nativeCompress__field7_;

                NativeBytesData() {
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
             * Holder for doNativeObject. It has only the compressor's three state bits and seven
             * slots; bb lives on the outer node.
             */
            @GeneratedBy(ZLibModuleBuiltins.CompressNode.class)
            @DenyReplace
            private static final class NativeObjectData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bits 0 to 2 belong to the inlined compressor.
                 */
                @CompilationFinal @UnsafeAccessedField private int nativeObject_state_0_;
                @Child @UnsafeAccessedField private Node nativeObject_nativeCompress__field1_;
                @Child @UnsafeAccessedField private Node nativeObject_nativeCompress__field2_;
                @Child @UnsafeAccessedField private Node nativeObject_nativeCompress__field3_;
                @Child @UnsafeAccessedField private Node nativeObject_nativeCompress__field4_;
                @Child @UnsafeAccessedField private Node nativeObject_nativeCompress__field5_;
                @Child @UnsafeAccessedField private Node nativeObject_nativeCompress__field6_;
                @Child @UnsafeAccessedField private Node nativeObject_nativeCompress__field7_;

                NativeObjectData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Singleton NodeFactory for the decompress builtin, which takes three positional arguments and
     * no creation parameters.
     */
    @GeneratedBy(ZLibModuleBuiltins.DecompressNode.class)
    public static final class DecompressNodeFactory implements NodeFactory<ZLibModuleBuiltins.DecompressNode> {

        private static final ZLibModuleBuiltinsFactory.DecompressNodeFactory DECOMPRESS_NODE_FACTORY_INSTANCE = new ZLibModuleBuiltinsFactory.DecompressNodeFactory();

        private DecompressNodeFactory() {
        }

        @Override
        public Class<ZLibModuleBuiltins.DecompressNode> getNodeClass() {
            return ZLibModuleBuiltins.DecompressNode.class;
        }

        /**
         * Three entries, one per argument of execute1 and executeWithoutClinic.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * An empty array builds a node; any other input throws IllegalArgumentException.
         */
        @Override
        public ZLibModuleBuiltins.DecompressNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return ZLibModuleBuiltinsFactory.DecompressNodeFactory.create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ZLibModuleBuiltins.DecompressNode> getInstance() {
            return ZLibModuleBuiltinsFactory.DecompressNodeFactory.DECOMPRESS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ZLibModuleBuiltins.DecompressNode create() {
            return new DecompressNodeGen();
        }

        /**
         * Dispatches decompress on three arguments. For any real case, arg1 and arg2 must both
         * convert implicitly to int and arg2 must be at least 0. Cases in order: doNativeBytes
         * (PBytesLike arg0, native mode), doNativeObject (native mode, arg0 rejected by
         * PGuards.isBytes), doJava (Java mode, any arg0), doNative (PBytesLike arg0, either mode),
         * then error. Bits 0 to 4 of state_0_ mark them, and bits 5–6 and 7–8 keep the conversion
         * codes of arg1 and arg2.
         */
        @GeneratedBy(ZLibModuleBuiltins.DecompressNode.class)
        public static final class DecompressNodeGen extends ZLibModuleBuiltins.DecompressNode {

            /**
             * Updater for the NativeBytesData holder's state, shared by its byte reader and native
             * decompressor.
             */
            private static final InlineSupport.StateField NATIVE_BYTES__DECOMPRESS_NODE_NATIVE_BYTES_STATE_0_UPDATER = InlineSupport.StateField.create(ZLibModuleBuiltinsFactory.DecompressNodeFactory.DecompressNodeGen.NativeBytesData.lookup_(), "nativeBytes_state_0_");
            private static final InlineSupport.StateField NATIVE_OBJECT__DECOMPRESS_NODE_NATIVE_OBJECT_STATE_0_UPDATER = InlineSupport.StateField.create(ZLibModuleBuiltinsFactory.DecompressNodeFactory.DecompressNodeGen.NativeObjectData.lookup_(), "nativeObject_state_0_");
            /**
             * Byte reader for doNativeBytes at bits 0 to 3 of nativeBytes_state_0_.
             */
            private static final SequenceStorageNodes.GetInternalBytesNode INLINED_NATIVE_BYTES_TO_BYTE_ = SequenceStorageNodesFactory.GetInternalBytesNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetInternalBytesNode.class, NATIVE_BYTES__DECOMPRESS_NODE_NATIVE_BYTES_STATE_0_UPDATER.subUpdater(0, 4), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.DecompressNodeFactory.DecompressNodeGen.NativeBytesData.lookup_(), "nativeBytes_toByte__field1_", Object.class), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.DecompressNodeFactory.DecompressNodeGen.NativeBytesData.lookup_(), "nativeBytes_toByte__field2_", Node.class)));
            /**
             * Native decompressor for doNativeBytes at bits 4 to 6 of nativeBytes_state_0_, with
             * seven reference slots in NativeBytesData.
             */
            private static final ZlibNodes.ZlibNativeDecompress INLINED_NATIVE_BYTES_NATIVE_DECOMPRESS_ = ZlibNodesFactory.ZlibNativeDecompressNodeGen.inline(InlineSupport.InlineTarget.create(ZlibNodes.ZlibNativeDecompress.class, NATIVE_BYTES__DECOMPRESS_NODE_NATIVE_BYTES_STATE_0_UPDATER.subUpdater(4, 3), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.DecompressNodeFactory.DecompressNodeGen.NativeBytesData.lookup_(), "nativeBytes_nativeDecompress__field1_", Node.class), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.DecompressNodeFactory.DecompressNodeGen.NativeBytesData.lookup_(), "nativeBytes_nativeDecompress__field2_", Node.class), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.DecompressNodeFactory.DecompressNodeGen.NativeBytesData.lookup_(), "nativeBytes_nativeDecompress__field3_", Node.class), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.DecompressNodeFactory.DecompressNodeGen.NativeBytesData.lookup_(), "nativeBytes_nativeDecompress__field4_", Node.class), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.DecompressNodeFactory.DecompressNodeGen.NativeBytesData.lookup_(), "nativeBytes_nativeDecompress__field5_", Node.class), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.DecompressNodeFactory.DecompressNodeGen.NativeBytesData.lookup_(), "nativeBytes_nativeDecompress__field6_", Node.class), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.DecompressNodeFactory.DecompressNodeGen.NativeBytesData.lookup_(), "nativeBytes_nativeDecompress__field7_", Node.class)));
            /**
             * A separate native decompressor for doNativeObject at bits 0 to 2 of
             * nativeObject_state_0_.
             */
            private static final ZlibNodes.ZlibNativeDecompress INLINED_NATIVE_OBJECT_NATIVE_DECOMPRESS_ = ZlibNodesFactory.ZlibNativeDecompressNodeGen.inline(InlineSupport.InlineTarget.create(ZlibNodes.ZlibNativeDecompress.class, NATIVE_OBJECT__DECOMPRESS_NODE_NATIVE_OBJECT_STATE_0_UPDATER.subUpdater(0, 3), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.DecompressNodeFactory.DecompressNodeGen.NativeObjectData.lookup_(), "nativeObject_nativeDecompress__field1_", Node.class), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.DecompressNodeFactory.DecompressNodeGen.NativeObjectData.lookup_(), "nativeObject_nativeDecompress__field2_", Node.class), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.DecompressNodeFactory.DecompressNodeGen.NativeObjectData.lookup_(), "nativeObject_nativeDecompress__field3_", Node.class), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.DecompressNodeFactory.DecompressNodeGen.NativeObjectData.lookup_(), "nativeObject_nativeDecompress__field4_", Node.class), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.DecompressNodeFactory.DecompressNodeGen.NativeObjectData.lookup_(), "nativeObject_nativeDecompress__field5_", Node.class), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.DecompressNodeFactory.DecompressNodeGen.NativeObjectData.lookup_(), "nativeObject_nativeDecompress__field6_", Node.class), InlineSupport.ReferenceField.create(ZLibModuleBuiltinsFactory.DecompressNodeFactory.DecompressNodeGen.NativeObjectData.lookup_(), "nativeObject_nativeDecompress__field7_", Node.class)));

            /**
             * Case bits 0 to 4, arg1 conversion bits 5 and 6, arg2 conversion bits 7 and 8.
             */
            @CompilationFinal private int state_0_;
            /**
             * ToBytesNode shared by doNativeObject and doJava.
             */
            @Child private BytesNodes.ToBytesNode toBytesNode;
            /**
             * Holder for doNativeBytes, created on first specialization of that case.
             */
            @Child private DecompressNodeGen.NativeBytesData nativeBytes_cache;
            @Child private DecompressNodeGen.NativeObjectData nativeObject_cache;

            private DecompressNodeGen() {
            }

            /**
             * Unlike the other fallback guards, this one ignores the state and returns false
             * whenever the arguments meet any case's guards at all, converting arg2 again for each
             * test. Example: arg1 = 15, arg2 = -1. Every case needs arg2 >= 0, so the result is
             * true and error handles the call. With arg2 = 0 and a PBytesLike arg0, the tests
             * return false.
             */
            private boolean fallbackGuard_(Object arg0Value, Object arg1Value, Object arg2Value) {
                if ((PythonArithmeticTypesGen.isImplicitInteger(arg1Value)) && (PythonArithmeticTypesGen.isImplicitInteger(arg2Value))) {
                    if (arg0Value instanceof PBytesLike) {
                        int arg2Value_ = PythonArithmeticTypesGen.asImplicitInteger(arg2Value);
                        if ((arg2Value_ >= 0) && (useNative())) {
                            return false;
                        }
                    }

                    // Mirrors doNativeObject's guards for any arg0.
                    int arg2Value_1 = PythonArithmeticTypesGen.asImplicitInteger(arg2Value);
                    if ((arg2Value_1 >= 0) && ((useNative())) && (!(PGuards.isBytes(arg0Value)))) {
                        return false;
                    }
                    int arg2Value_2 = PythonArithmeticTypesGen.asImplicitInteger(arg2Value);
                    if ((arg2Value_2 >= 0) && (!(useNative()))) {
                        return false;
                    }
                    // Mirrors doNative's guards, which ask nothing of useNative().
                    if (arg0Value instanceof PBytesLike) {
                        int arg2Value_3 = PythonArithmeticTypesGen.asImplicitInteger(arg2Value);
                        if ((arg2Value_3 >= 0)) {
                            return false;
                        }
                    }
                }
                return true;
            }

            /**
             * One of two entry points with the same dispatch as executeWithoutClinic. Both read
             * the same state and caches, so a case specialized through one is used by the other.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                {
                    int state_0 = state_0_;
                    if ((state_0 & 0b11111) != 0 /* is-active doNativeBytes(PBytesLike, int, int, Node, GetInternalBytesNode, ZlibNativeDecompress) || doNativeObject(VirtualFrame, Object, int, int, Node, ToBytesNode, ZlibNativeDecompress) || doJava(VirtualFrame, Object, int, int, ToBytesNode) || doNative(PBytesLike, int, int) || error(VirtualFrame, Object, Object, Object) */) {
                        // arg1 is accepted only through a conversion already recorded in bits 5
                        // and 6.
                        if ((state_0 & 0b1111) != 0 /* is-active doNativeBytes(PBytesLike, int, int, Node, GetInternalBytesNode, ZlibNativeDecompress) || doNativeObject(VirtualFrame, Object, int, int, Node, ToBytesNode, ZlibNativeDecompress) || doJava(VirtualFrame, Object, int, int, ToBytesNode) || doNative(PBytesLike, int, int) */ && PythonArithmeticTypesGen.isImplicitInteger((((state_0 & 0b1100000) >>> 5) /* extract-implicit-active-state_0 doNativeBytes(PBytesLike, int, int, Node, GetInternalBytesNode, ZlibNativeDecompress) && arg1Value instanceof Integer do-implicit-cast */), arg1Value)) {
                            int arg1Value_ = PythonArithmeticTypesGen.asImplicitInteger((((state_0 & 0b1100000) >>> 5) /* extract-implicit-active-state_0 doNativeBytes(PBytesLike, int, int, Node, GetInternalBytesNode, ZlibNativeDecompress) && arg1Value instanceof Integer do-implicit-cast */), arg1Value);
                            // arg2 likewise goes through the codes in bits 7 and 8; an unrecorded
                            // source type for either argument skips all four cases.
                            if (PythonArithmeticTypesGen.isImplicitInteger((((state_0 & 0b110000000) >>> 7) /* extract-implicit-active-state_0 doNativeBytes(PBytesLike, int, int, Node, GetInternalBytesNode, ZlibNativeDecompress) && arg2Value instanceof Integer do-implicit-cast */), arg2Value)) {
                                int arg2Value_ = PythonArithmeticTypesGen.asImplicitInteger((((state_0 & 0b110000000) >>> 7) /* extract-implicit-active-state_0 doNativeBytes(PBytesLike, int, int, Node, GetInternalBytesNode, ZlibNativeDecompress) && arg2Value instanceof Integer do-implicit-cast */), arg2Value);
                                if ((state_0 & 0b1) != 0 /* is-state_0 doNativeBytes(PBytesLike, int, int, Node, GetInternalBytesNode, ZlibNativeDecompress) && arg1Value instanceof Integer && arg2Value instanceof Integer */ && arg0Value instanceof PBytesLike) {
                                    PBytesLike arg0Value_ = (PBytesLike) arg0Value;
                                    DecompressNodeGen.NativeBytesData s0_ = this.nativeBytes_cache;
                                    if (s0_ != null) {
                                        // arg2 >= 0 is re-checked on every call, so a negative
                                        // arg2 falls through even once the case is active.
                                        if ((arg2Value_ >= 0) && (useNative())) {
                                            {
                                                Node inliningTarget__ = s0_;
                                                return doNativeBytes(arg0Value_, arg1Value_, arg2Value_, inliningTarget__, INLINED_NATIVE_BYTES_TO_BYTE_, INLINED_NATIVE_BYTES_NATIVE_DECOMPRESS_);
                                            }
                                        }
                                    }
                                }
                                if ((state_0 & 0b110) != 0 /* is-active doNativeObject(VirtualFrame, Object, int, int, Node, ToBytesNode, ZlibNativeDecompress) || doJava(VirtualFrame, Object, int, int, ToBytesNode) */) {
                                    if ((state_0 & 0b10) != 0 /* is-state_0 doNativeObject(VirtualFrame, Object, int, int, Node, ToBytesNode, ZlibNativeDecompress) */) {
                                        DecompressNodeGen.NativeObjectData s1_ = this.nativeObject_cache;
                                        if (s1_ != null) {
                                            BytesNodes.ToBytesNode toBytesNode_ = this.toBytesNode;
                                            if (toBytesNode_ != null) {
                                                // Needs the holder, the shared toBytesNode, native
                                                // mode, a non-negative arg2 and an arg0 that fails
                                                // PGuards.isBytes.
                                                if (((arg2Value_ >= 0) && (useNative())) && (!(PGuards.isBytes(arg0Value)))) {
                                                    Node inliningTarget_ = s1_;
                                                    return doNativeObject(frameValue, arg0Value, arg1Value_, arg2Value_, inliningTarget_, toBytesNode_, INLINED_NATIVE_OBJECT_NATIVE_DECOMPRESS_);
                                                }
                                            }
                                        }
                                    }
                                    if ((state_0 & 0b100) != 0 /* is-state_0 doJava(VirtualFrame, Object, int, int, ToBytesNode) */) {
                                        BytesNodes.ToBytesNode toBytesNode_1 = this.toBytesNode;
                                        if (toBytesNode_1 != null) {
                                            if ((arg2Value_ >= 0) && (!(useNative()))) {
                                                return doJava(frameValue, arg0Value, arg1Value_, arg2Value_, toBytesNode_1);
                                            }
                                        }
                                    }
                                }
                                // doNative is tried after the other three and requires only a
                                // PBytesLike arg0 and arg2 >= 0.
                                if ((state_0 & 0b1000) != 0 /* is-state_0 doNative(PBytesLike, int, int) */ && arg0Value instanceof PBytesLike) {
                                    PBytesLike arg0Value_1 = (PBytesLike) arg0Value;
                                    if ((arg2Value_ >= 0)) {
                                        return doNative(arg0Value_1, arg1Value_, arg2Value_);
                                    }
                                }
                            }
                        }
                        // The error case uses fallbackGuard_, which checks guards directly rather
                        // than state bits.
                        if ((state_0 & 0b10000) != 0 /* is-state_0 error(VirtualFrame, Object, Object, Object) */) {
                            if (fallbackGuard_(arg0Value, arg1Value, arg2Value)) {
                                {
                                    return error(frameValue, arg0Value, arg1Value, arg2Value);
                                }
                            }
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
                }
            }

            /**
             * Same dispatch as execute1, test for test.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value,
                            Object arg2Value) {
                {
                    int state_0 = state_0_;
                    if ((state_0 & 0b11111) != 0 /* is-active doNativeBytes(PBytesLike, int, int, Node, GetInternalBytesNode, ZlibNativeDecompress) || doNativeObject(VirtualFrame, Object, int, int, Node, ToBytesNode, ZlibNativeDecompress) || doJava(VirtualFrame, Object, int, int, ToBytesNode) || doNative(PBytesLike, int, int) || error(VirtualFrame, Object, Object, Object) */) {
                        if ((state_0 & 0b1111) != 0 /* is-active doNativeBytes(PBytesLike, int, int, Node, GetInternalBytesNode, ZlibNativeDecompress) || doNativeObject(VirtualFrame, Object, int, int, Node, ToBytesNode, ZlibNativeDecompress) || doJava(VirtualFrame, Object, int, int, ToBytesNode) || doNative(PBytesLike, int, int) */ && PythonArithmeticTypesGen.isImplicitInteger((((state_0 & 0b1100000) >>> 5) /* extract-implicit-active-state_0 doNativeBytes(PBytesLike, int, int, Node, GetInternalBytesNode, ZlibNativeDecompress) && arg1Value instanceof Integer do-implicit-cast */), arg1Value)) {
                            int arg1Value_ = PythonArithmeticTypesGen.asImplicitInteger((((state_0 & 0b1100000) >>> 5) /* extract-implicit-active-state_0 doNativeBytes(PBytesLike, int, int, Node, GetInternalBytesNode, ZlibNativeDecompress) && arg1Value instanceof Integer do-implicit-cast */), arg1Value);
                            if (PythonArithmeticTypesGen.isImplicitInteger((((state_0 & 0b110000000) >>> 7) /* extract-implicit-active-state_0 doNativeBytes(PBytesLike, int, int, Node, GetInternalBytesNode, ZlibNativeDecompress) && arg2Value instanceof Integer do-implicit-cast */), arg2Value)) {
                                int arg2Value_ = PythonArithmeticTypesGen.asImplicitInteger((((state_0 & 0b110000000) >>> 7) /* extract-implicit-active-state_0 doNativeBytes(PBytesLike, int, int, Node, GetInternalBytesNode, ZlibNativeDecompress) && arg2Value instanceof Integer do-implicit-cast */), arg2Value);
                                if ((state_0 & 0b1) != 0 /* is-state_0 doNativeBytes(PBytesLike, int, int, Node, GetInternalBytesNode, ZlibNativeDecompress) && arg1Value instanceof Integer && arg2Value instanceof Integer */ && arg0Value instanceof PBytesLike) {
                                    PBytesLike arg0Value_ = (PBytesLike) arg0Value;
                                    DecompressNodeGen.NativeBytesData s0_ = this.nativeBytes_cache;
                                    if (s0_ != null) {
                                        if ((arg2Value_ >= 0) && (useNative())) {
                                            {
                                                Node inliningTarget__ = s0_;
                                                return doNativeBytes(arg0Value_, arg1Value_, arg2Value_, inliningTarget__, INLINED_NATIVE_BYTES_TO_BYTE_, INLINED_NATIVE_BYTES_NATIVE_DECOMPRESS_);
                                            }
                                        }
                                    }
                                }
                                if ((state_0 & 0b110) != 0 /* is-active doNativeObject(VirtualFrame, Object, int, int, Node, ToBytesNode, ZlibNativeDecompress) || doJava(VirtualFrame, Object, int, int, ToBytesNode) */) {
                                    if ((state_0 & 0b10) != 0 /* is-state_0 doNativeObject(VirtualFrame, Object, int, int, Node, ToBytesNode, ZlibNativeDecompress) */) {
                                        DecompressNodeGen.NativeObjectData s1_ = this.nativeObject_cache;
                                        if (s1_ != null) {
                                            BytesNodes.ToBytesNode toBytesNode_ = this.toBytesNode;
                                            if (toBytesNode_ != null) {
                                                if (((arg2Value_ >= 0) && (useNative())) && (!(PGuards.isBytes(arg0Value)))) {
                                                    Node inliningTarget_ = s1_;
                                                    return doNativeObject(frameValue, arg0Value, arg1Value_, arg2Value_, inliningTarget_, toBytesNode_, INLINED_NATIVE_OBJECT_NATIVE_DECOMPRESS_);
                                                }
                                            }
                                        }
                                    }
                                    if ((state_0 & 0b100) != 0 /* is-state_0 doJava(VirtualFrame, Object, int, int, ToBytesNode) */) {
                                        BytesNodes.ToBytesNode toBytesNode_1 = this.toBytesNode;
                                        if (toBytesNode_1 != null) {
                                            if ((arg2Value_ >= 0) && (!(useNative()))) {
                                                return doJava(frameValue, arg0Value, arg1Value_, arg2Value_, toBytesNode_1);
                                            }
                                        }
                                    }
                                }
                                if ((state_0 & 0b1000) != 0 /* is-state_0 doNative(PBytesLike, int, int) */ && arg0Value instanceof PBytesLike) {
                                    PBytesLike arg0Value_1 = (PBytesLike) arg0Value;
                                    if ((arg2Value_ >= 0)) {
                                        return doNative(arg0Value_1, arg1Value_, arg2Value_);
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b10000) != 0 /* is-state_0 error(VirtualFrame, Object, Object, Object) */) {
                            if (fallbackGuard_(arg0Value, arg1Value, arg2Value)) {
                                {
                                    return error(frameValue, arg0Value, arg1Value, arg2Value);
                                }
                            }
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
                }
            }

            /**
             * Both conversions are attempted before any case. If either returns 0, or arg2 is
             * negative, the call is recorded as error. Example: arg1 an Integer 15, arg2 an
             * Integer 0, arg0 a PBytesLike, useNative() true: doNativeBytes is taken, and state_0_
             * gains its case bit plus both conversion codes.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value,
                            Object arg2Value) {
                int state_0 = state_0_;
                int intCast1;
                // A code of 0 means arg1 cannot become an int, and the call drops to error.
                if ((intCast1 = PythonArithmeticTypesGen.specializeImplicitInteger(arg1Value)) != 0) {
                    int arg1Value_ = PythonArithmeticTypesGen.asImplicitInteger(intCast1, arg1Value);
                    int intCast2;
                    // The same rule applies to arg2, whose code is stored at bit 7 and above.
                    if ((intCast2 = PythonArithmeticTypesGen.specializeImplicitInteger(arg2Value)) != 0) {
                        int arg2Value_ = PythonArithmeticTypesGen.asImplicitInteger(intCast2, arg2Value);
                        Node inliningTarget__ = null;
                        if (arg0Value instanceof PBytesLike) {
                            PBytesLike arg0Value_ = (PBytesLike) arg0Value;
                            if ((arg2Value_ >= 0) && (useNative())) {
                                // A fresh holder is adopted, fenced and published before the case
                                // bit is written.
                                DecompressNodeGen.NativeBytesData s0_ = this.insert(new DecompressNodeGen.NativeBytesData());
                                inliningTarget__ = s0_;
                                VarHandle.storeStoreFence();
                                this.nativeBytes_cache = s0_;
                                state_0 = state_0 | intCast1 << 5 /* set-implicit-state_0 doNativeBytes(PBytesLike, int, int, Node, GetInternalBytesNode, ZlibNativeDecompress) */;
                                state_0 = state_0 | intCast2 << 7 /* set-implicit-state_0 doNativeBytes(PBytesLike, int, int, Node, GetInternalBytesNode, ZlibNativeDecompress) */;
                                state_0 = state_0 | 0b1 /* add-state_0 doNativeBytes(PBytesLike, int, int, Node, GetInternalBytesNode, ZlibNativeDecompress) */;
                                state_0_ = state_0;
                                return doNativeBytes(arg0Value_, arg1Value_, arg2Value_, inliningTarget__, INLINED_NATIVE_BYTES_TO_BYTE_, INLINED_NATIVE_BYTES_NATIVE_DECOMPRESS_);
                            }
                        }
                        Node inliningTarget__1 = null;
                        // If toBytesNode is still empty it is created as a child of the
                        // doNativeObject holder but kept in the outer field, so doJava can reuse
                        // it.
                        if ((arg2Value_ >= 0) && (useNative()) && (!(PGuards.isBytes(arg0Value)))) {
                            DecompressNodeGen.NativeObjectData s1_ = this.insert(new DecompressNodeGen.NativeObjectData());
                            inliningTarget__1 = s1_;
                            BytesNodes.ToBytesNode toBytesNode_ = this.toBytesNode;
                            if (toBytesNode_ == null) {
                                // create must not return null, since null marks the shared cache
                                // as empty.
                                toBytesNode_ = s1_.insert(BytesNodes.ToBytesNode.create());
                                if (toBytesNode_ == null) {
                                    throw new IllegalStateException("Specialization 'doNativeObject(VirtualFrame, Object, int, int, Node, ToBytesNode, ZlibNativeDecompress)' contains a shared cache with name 'toBytesNode' that returned a default value for the cached initializer. " + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                this.toBytesNode = toBytesNode_;
                            }
                            VarHandle.storeStoreFence();
                            this.nativeObject_cache = s1_;
                            state_0 = state_0 | intCast1 << 5 /* set-implicit-state_0 doNativeObject(VirtualFrame, Object, int, int, Node, ToBytesNode, ZlibNativeDecompress) */;
                            state_0 = state_0 | intCast2 << 7 /* set-implicit-state_0 doNativeObject(VirtualFrame, Object, int, int, Node, ToBytesNode, ZlibNativeDecompress) */;
                            state_0 = state_0 | 0b10 /* add-state_0 doNativeObject(VirtualFrame, Object, int, int, Node, ToBytesNode, ZlibNativeDecompress) */;
                            state_0_ = state_0;
                            return doNativeObject(frameValue, arg0Value, arg1Value_, arg2Value_, inliningTarget__1, toBytesNode_, INLINED_NATIVE_OBJECT_NATIVE_DECOMPRESS_);
                        }
                        // In Java mode any arg0 is accepted once arg2 >= 0 holds.
                        if ((arg2Value_ >= 0) && (!(useNative()))) {
                            BytesNodes.ToBytesNode toBytesNode_1 = this.toBytesNode;
                            if (toBytesNode_1 == null) {
                                toBytesNode_1 = this.insert(BytesNodes.ToBytesNode.create());
                                if (toBytesNode_1 == null) {
                                    throw new IllegalStateException("Specialization 'doJava(VirtualFrame, Object, int, int, ToBytesNode)' contains a shared cache with name 'toBytesNode' that returned a default value for the cached initializer. " + "Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                VarHandle.storeStoreFence();
                                this.toBytesNode = toBytesNode_1;
                            }
                            state_0 = state_0 | intCast1 << 5 /* set-implicit-state_0 doJava(VirtualFrame, Object, int, int, ToBytesNode) */;
                            state_0 = state_0 | intCast2 << 7 /* set-implicit-state_0 doJava(VirtualFrame, Object, int, int, ToBytesNode) */;
                            state_0 = state_0 | 0b100 /* add-state_0 doJava(VirtualFrame, Object, int, int, ToBytesNode) */;
                            state_0_ = state_0;
                            return doJava(frameValue, arg0Value, arg1Value_, arg2Value_, toBytesNode_1);
                        }
                        // Taken here only when the three tests above all fail for a PBytesLike
                        // arg0 with arg2 >= 0.
                        if (arg0Value instanceof PBytesLike) {
                            PBytesLike arg0Value_1 = (PBytesLike) arg0Value;
                            if ((arg2Value_ >= 0)) {
                                state_0 = state_0 | intCast1 << 5 /* set-implicit-state_0 doNative(PBytesLike, int, int) */;
                                state_0 = state_0 | intCast2 << 7 /* set-implicit-state_0 doNative(PBytesLike, int, int) */;
                                state_0 = state_0 | 0b1000 /* add-state_0 doNative(PBytesLike, int, int) */;
                                state_0_ = state_0;
                                return doNative(arg0Value_1, arg1Value_, arg2Value_);
                            }
                        }
                    }
                }
                {
                    // Non-convertible arg1 or arg2, or a negative arg2, is recorded here.
                    state_0 = state_0 | 0b10000 /* add-state_0 error(VirtualFrame, Object, Object, Object) */;
                    state_0_ = state_0;
                    return error(frameValue, arg0Value, arg1Value, arg2Value);
                }
            }

            /**
             * Masks with 0b11111 so that conversion bits 5 to 8 are not counted. Example: state
             * 0b110000001 masks to 0b1 and reports monomorphic.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & 0b11111 & ((state_0 & 0b11111) - 1)) == 0 /* is-single */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Holder for doNativeBytes, with four state bits for the byte reader, three for the
             * decompressor and their reference slots.
             */
            @GeneratedBy(ZLibModuleBuiltins.DecompressNode.class)
            @DenyReplace
            private static final class NativeBytesData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int nativeBytes_state_0_;
                @CompilationFinal @UnsafeAccessedField private Object nativeBytes_toByte__field1_;
                @Child @UnsafeAccessedField private Node nativeBytes_toByte__field2_;
                @Child @UnsafeAccessedField private Node nativeBytes_nativeDecompress__field1_;
                @Child @UnsafeAccessedField private Node nativeBytes_nativeDecompress__field2_;
                @Child @UnsafeAccessedField private Node nativeBytes_nativeDecompress__field3_;
                @Child @UnsafeAccessedField private Node nativeBytes_nativeDecompress__field4_;
                @Child @UnsafeAccessedField private Node nativeBytes_nativeDecompress__field5_;
                @Child @UnsafeAccessedField private Node nativeBytes_nativeDecompress__field6_;
                @Child @UnsafeAccessedField private Node nativeBytes_nativeDecompress__field7_;

                NativeBytesData() {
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
             * Holder for doNativeObject, with only the decompressor's state and seven slots;
             * toBytesNode lives on the outer node.
             */
            @GeneratedBy(ZLibModuleBuiltins.DecompressNode.class)
            @DenyReplace
            private static final class NativeObjectData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int nativeObject_state_0_;
                @Child @UnsafeAccessedField private Node nativeObject_nativeDecompress__field1_;
                @Child @UnsafeAccessedField private Node nativeObject_nativeDecompress__field2_;
                @Child @UnsafeAccessedField private Node nativeObject_nativeDecompress__field3_;
                @Child @UnsafeAccessedField private Node nativeObject_nativeDecompress__field4_;
                @Child @UnsafeAccessedField private Node nativeObject_nativeDecompress__field5_;
                @Child @UnsafeAccessedField private Node nativeObject_nativeDecompress__field6_;
                @Child @UnsafeAccessedField private Node nativeObject_nativeDecompress__field7_;

                NativeObjectData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Package-private singleton factory for compressobj. Its node reads six arguments through
     * ReadArgumentNode children that are passed in as one array.
     */
    @GeneratedBy(ZLibModuleBuiltins.CompressObjNode.class)
    static final class CompressObjNodeFactory implements NodeFactory<ZLibModuleBuiltins.CompressObjNode> {

        private static final ZLibModuleBuiltinsFactory.CompressObjNodeFactory COMPRESS_OBJ_NODE_FACTORY_INSTANCE = new ZLibModuleBuiltinsFactory.CompressObjNodeFactory();

        private CompressObjNodeFactory() {
        }

        @Override
        public Class<ZLibModuleBuiltins.CompressObjNode> getNodeClass() {
            return ZLibModuleBuiltins.CompressObjNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Six argument readers, one per parameter position 0 to 5.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One creation signature taking a ReadArgumentNode array.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        /**
         * Requires exactly one element that is either null or a ReadArgumentNode[]; a null passes
         * through the cast unchanged.
         */
        @Override
        public ZLibModuleBuiltins.CompressObjNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return ZLibModuleBuiltinsFactory.CompressObjNodeFactory.create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Package-private, like the factory itself, and reached through getFactories.
         */
        static NodeFactory<ZLibModuleBuiltins.CompressObjNode> getInstance() {
            return ZLibModuleBuiltinsFactory.CompressObjNodeFactory.COMPRESS_OBJ_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ZLibModuleBuiltins.CompressObjNode create(ReadArgumentNode[] arguments) {
            return new CompressObjNodeGen(arguments);
        }

        /**
         * Evaluates its six argument nodes, then dispatches on five ints and a byte[]. With
         * arguments1 equal to 8, native mode goes to doNative, and Java mode goes to doJava or
         * invalid depending on isValidWBitRange(arguments2). Any other arguments1 goes to
         * methodErr. Bits 0 to 3 of state_0_ mark those cases, and bit 4 belongs to the inlined
         * native error handler; arguments of other types throw UnsupportedSpecializationException.
         */
        @GeneratedBy(ZLibModuleBuiltins.CompressObjNode.class)
        static final class CompressObjNodeGen extends ZLibModuleBuiltins.CompressObjNode {

            private static final InlineSupport.StateField STATE_0_CompressObjNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Native error handler for doNative, with one state bit (bit 4) and two reference
             * slots on this node.
             */
            private static final ZlibNodes.ZlibNativeErrorHandling INLINED_NATIVE_ERROR_HANDLING_ = ZlibNodesFactory.ZlibNativeErrorHandlingNodeGen.inline(InlineSupport.InlineTarget.create(ZlibNodes.ZlibNativeErrorHandling.class, STATE_0_CompressObjNode_UPDATER.subUpdater(4, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "native_errorHandling__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "native_errorHandling__field2_", Node.class)));

            /**
             * Argument readers for positions 0 to 5; each is executed on every call before
             * dispatch.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private ReadArgumentNode arguments3_;
            @Child private ReadArgumentNode arguments4_;
            @Child private ReadArgumentNode arguments5_;
            /**
             * Case bits 0 to 3 plus the error handler's bit 4.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Native call nodes used by doNative, filled when that case is specialized.
             */
            @Child private NativeLibrary.InvokeNativeFunction native_createCompObject_;
            @Child private NativeLibrary.InvokeNativeFunction native_compressObjInit_;
            /**
             * Reference slots of the inlined error handler.
             */
            @Child @UnsafeAccessedField private Node native_errorHandling__field1_;
            @Child @UnsafeAccessedField private Node native_errorHandling__field2_;

            /**
             * The array first goes through createCasts from the base class. The result is split
             * across the six child fields, and a field is left null when the array is null or
             * shorter than its position.
             */
            private CompressObjNodeGen(ReadArgumentNode[] arguments) {
                ReadArgumentNode[] arguments_ = arguments != null ? createCasts(arguments) : null;
                this.arguments0_ = arguments_ != null && 0 < arguments_.length ? arguments_[0] : null;
                this.arguments1_ = arguments_ != null && 1 < arguments_.length ? arguments_[1] : null;
                this.arguments2_ = arguments_ != null && 2 < arguments_.length ? arguments_[2] : null;
                this.arguments3_ = arguments_ != null && 3 < arguments_.length ? arguments_[3] : null;
                this.arguments4_ = arguments_ != null && 4 < arguments_.length ? arguments_[4] : null;
                this.arguments5_ = arguments_ != null && 5 < arguments_.length ? arguments_[5] : null;
            }

            /**
             * Reads all six arguments, in order 0 to 5, before looking at the state, so they are
             * evaluated even when the call then re-specializes. The values already read are passed
             * on, so no argument is evaluated twice.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                {
                    int state_0 = this.state_0_;
                    // Evaluation order 0 to 5 is fixed and independent of the case chosen.
                    Object arguments0Value_ = this.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.arguments2_.execute(frameValue);
                    Object arguments3Value_ = this.arguments3_.execute(frameValue);
                    Object arguments4Value_ = this.arguments4_.execute(frameValue);
                    Object arguments5Value_ = this.arguments5_.execute(frameValue);
                    // Mask 0b1111 ignores the error handler's bit.
                    if ((state_0 & 0b1111) != 0 /* is-active doNative(int, int, int, int, int, byte[], Node, InvokeNativeFunction, InvokeNativeFunction, ZlibNativeErrorHandling) || doJava(int, int, int, int, int, byte[]) || invalid(int, int, int, int, int, byte[]) || methodErr(int, int, int, int, int, byte[]) */) {
                        // Every case needs the same argument types, so the type tests are nested
                        // once around all four case tests.
                        if (arguments0Value_ instanceof Integer) {
                            int arguments0Value__ = (int) arguments0Value_;
                            if (arguments1Value_ instanceof Integer) {
                                int arguments1Value__ = (int) arguments1Value_;
                                if (arguments2Value_ instanceof Integer) {
                                    int arguments2Value__ = (int) arguments2Value_;
                                    if (arguments3Value_ instanceof Integer) {
                                        int arguments3Value__ = (int) arguments3Value_;
                                        if (arguments4Value_ instanceof Integer) {
                                            int arguments4Value__ = (int) arguments4Value_;
                                            if (arguments5Value_ instanceof byte[]) {
                                                byte[] arguments5Value__ = (byte[]) arguments5Value_;
                                                if ((state_0 & 0b1) != 0 /* is-state_0 doNative(int, int, int, int, int, byte[], Node, InvokeNativeFunction, InvokeNativeFunction, ZlibNativeErrorHandling) */) {
                                                    NativeLibrary.InvokeNativeFunction createCompObject__ = this.native_createCompObject_;
                                                    if (createCompObject__ != null) {
                                                        NativeLibrary.InvokeNativeFunction compressObjInit__ = this.native_compressObjInit_;
                                                        if (compressObjInit__ != null) {
                                                            // doNative also needs both native call nodes to be
                                                            // present; arguments1 == 8 and useNative() are
                                                            // re-tested on each call.
                                                            if (arguments1Value__ == 0x8 && (useNative())) {
                                                                {
                                                                    Node inliningTarget__ = this;
                                                                    return doNative(arguments0Value__, arguments1Value__, arguments2Value__, arguments3Value__, arguments4Value__, arguments5Value__, inliningTarget__, createCompObject__, compressObjInit__, INLINED_NATIVE_ERROR_HANDLING_);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                if ((state_0 & 0b10) != 0 /* is-state_0 doJava(int, int, int, int, int, byte[]) */) {
                                                    // The Java cases split on
                                                    // isValidWBitRange(arguments2), so exactly one of
                                                    // doJava and invalid fits any Java-mode call with
                                                    // arguments1 == 8.
                                                    if (arguments1Value__ == 0x8 && (!(useNative())) && ZLibModuleBuiltins.CompressObjNode.isValidWBitRange(arguments2Value__)) {
                                                        return doJava(arguments0Value__, arguments1Value__, arguments2Value__, arguments3Value__, arguments4Value__, arguments5Value__);
                                                    }
                                                }
                                                if ((state_0 & 0b100) != 0 /* is-state_0 invalid(int, int, int, int, int, byte[]) */) {
                                                    // Java mode with arguments1 == 8 and an arguments2
                                                    // outside the valid range.
                                                    if (arguments1Value__ == 0x8 && (!(useNative())) && (!(ZLibModuleBuiltins.CompressObjNode.isValidWBitRange(arguments2Value__)))) {
                                                        return invalid(arguments0Value__, arguments1Value__, arguments2Value__, arguments3Value__, arguments4Value__, arguments5Value__);
                                                    }
                                                }
                                                if ((state_0 & 0b1000) != 0 /* is-state_0 methodErr(int, int, int, int, int, byte[]) */) {
                                                    // methodErr covers every arguments1 other than 8, in
                                                    // either mode.
                                                    if (arguments1Value__ != 0x8) {
                                                        return methodErr(arguments0Value__, arguments1Value__, arguments2Value__, arguments3Value__, arguments4Value__, arguments5Value__);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Invalidates compiled code before the state changes; the argument values
                    // already read are reused.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
                }
            }

            /**
             * Example: arguments1 = 8, useNative() false and isValidWBitRange(arguments2) false.
             * The first two tests fail, invalid is chosen and state_0_ gains 0b100. Any argument
             * of the wrong type skips every case and throws.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value) {
                int state_0 = this.state_0_;
                if (arguments0Value instanceof Integer) {
                    int arguments0Value_ = (int) arguments0Value;
                    if (arguments1Value instanceof Integer) {
                        int arguments1Value_ = (int) arguments1Value;
                        if (arguments2Value instanceof Integer) {
                            int arguments2Value_ = (int) arguments2Value;
                            if (arguments3Value instanceof Integer) {
                                int arguments3Value_ = (int) arguments3Value;
                                if (arguments4Value instanceof Integer) {
                                    int arguments4Value_ = (int) arguments4Value;
                                    if (arguments5Value instanceof byte[]) {
                                        byte[] arguments5Value_ = (byte[]) arguments5Value;
                                        Node inliningTarget__ = null;
                                        // The native case checks only arguments1 and useNative();
                                        // arguments2 is not range-checked here.
                                        if (arguments1Value_ == 0x8 && (useNative())) {
                                            inliningTarget__ = this;
                                            // Both native call nodes are created, checked for null
                                            // and published behind a fence before the case bit is
                                            // set.
                                            NativeLibrary.InvokeNativeFunction createCompObject__ = (NativeLibrary.InvokeNativeFunction) this.insert((NativeLibrary.InvokeNativeFunction.create()));
                                            Objects.requireNonNull(createCompObject__, "Specialization 'doNative(int, int, int, int, int, byte[], Node, InvokeNativeFunction, InvokeNativeFunction, ZlibNativeErrorHandling)' cache 'createCompObject' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            VarHandle.storeStoreFence();
                                            this.native_createCompObject_ = createCompObject__;
                                            NativeLibrary.InvokeNativeFunction compressObjInit__ = (NativeLibrary.InvokeNativeFunction) this.insert((NativeLibrary.InvokeNativeFunction.create()));
                                            Objects.requireNonNull(compressObjInit__, "Specialization 'doNative(int, int, int, int, int, byte[], Node, InvokeNativeFunction, InvokeNativeFunction, ZlibNativeErrorHandling)' cache 'compressObjInit' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            VarHandle.storeStoreFence();
                                            this.native_compressObjInit_ = compressObjInit__;
                                            state_0 = state_0 | 0b1;
                                            state_0_ = state_0;
                                            return doNative(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, inliningTarget__, createCompObject__, compressObjInit__, INLINED_NATIVE_ERROR_HANDLING_);
                                        }
                                        // Java mode with a valid arguments2 goes to doJava.
                                        if (arguments1Value_ == 0x8 && (!(useNative())) && ZLibModuleBuiltins.CompressObjNode.isValidWBitRange(arguments2Value_)) {
                                            state_0 = state_0 | 0b10;
                                            state_0_ = state_0;
                                            return doJava(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
                                        }
                                        if (arguments1Value_ == 0x8 && (!(useNative())) && (!(ZLibModuleBuiltins.CompressObjNode.isValidWBitRange(arguments2Value_)))) {
                                            state_0 = state_0 | 0b100;
                                            state_0_ = state_0;
                                            return invalid(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
                                        }
                                        // Any arguments1 other than 8 reaches methodErr, whatever
                                        // the mode.
                                        if (arguments1Value_ != 0x8) {
                                            state_0 = state_0 | 0b1000;
                                            state_0_ = state_0;
                                            return methodErr(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The exception carries the six argument nodes next to their values.
                throw new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_, this.arguments4_, this.arguments5_ }, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value);
            }

            /**
             * Masks with 0b1111 so that the error handler's bit is not counted.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & 0b1111 & ((state_0 & 0b1111) - 1)) == 0 /* is-single */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }
        }
    }

    /**
     * Package-private singleton factory for decompressobj, whose node reads two arguments through
     * ReadArgumentNode children.
     */
    @GeneratedBy(ZLibModuleBuiltins.DecompressObjNode.class)
    static final class DecompressObjNodeFactory implements NodeFactory<ZLibModuleBuiltins.DecompressObjNode> {

        private static final ZLibModuleBuiltinsFactory.DecompressObjNodeFactory DECOMPRESS_OBJ_NODE_FACTORY_INSTANCE = new ZLibModuleBuiltinsFactory.DecompressObjNodeFactory();

        private DecompressObjNodeFactory() {
        }

        @Override
        public Class<ZLibModuleBuiltins.DecompressObjNode> getNodeClass() {
            return ZLibModuleBuiltins.DecompressObjNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two argument readers, for positions 0 and 1.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        /**
         * Requires one element that is null or a ReadArgumentNode[]; other inputs throw
         * IllegalArgumentException.
         */
        @Override
        public ZLibModuleBuiltins.DecompressObjNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return ZLibModuleBuiltinsFactory.DecompressObjNodeFactory.create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Package-private accessor used by getFactories.
         */
        static NodeFactory<ZLibModuleBuiltins.DecompressObjNode> getInstance() {
            return ZLibModuleBuiltinsFactory.DecompressObjNodeFactory.DECOMPRESS_OBJ_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ZLibModuleBuiltins.DecompressObjNode create(ReadArgumentNode[] arguments) {
            return new DecompressObjNodeGen(arguments);
        }

        /**
         * Evaluates two arguments and dispatches on an int and a byte[]. Native mode goes to
         * doNative without any range test on arguments0, while Java mode goes to doJava or invalid
         * according to isValidWBitRange(arguments0). Bits 0 to 2 of state_0_ mark the cases and
         * bit 3 belongs to the inlined error handler. Other argument types throw
         * UnsupportedSpecializationException.
         */
        @GeneratedBy(ZLibModuleBuiltins.DecompressObjNode.class)
        static final class DecompressObjNodeGen extends ZLibModuleBuiltins.DecompressObjNode {

            private static final InlineSupport.StateField STATE_0_DecompressObjNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined native error handler using bit 3 of state_0_ and two reference slots on this
             * node.
             */
            private static final ZlibNodes.ZlibNativeErrorHandling INLINED_NATIVE_ERROR_HANDLING_ = ZlibNodesFactory.ZlibNativeErrorHandlingNodeGen.inline(InlineSupport.InlineTarget.create(ZlibNodes.ZlibNativeErrorHandling.class, STATE_0_DecompressObjNode_UPDATER.subUpdater(3, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "native_errorHandling__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "native_errorHandling__field2_", Node.class)));

            /**
             * Argument readers for positions 0 and 1, each executed on every call.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Native call nodes used by doNative, filled when that case is specialized.
             */
            @Child private NativeLibrary.InvokeNativeFunction native_createCompObject_;
            @Child private NativeLibrary.InvokeNativeFunction native_decompressObjInit_;
            @Child @UnsafeAccessedField private Node native_errorHandling__field1_;
            @Child @UnsafeAccessedField private Node native_errorHandling__field2_;

            /**
             * createCasts runs on the array first; missing positions leave their field null.
             */
            private DecompressObjNodeGen(ReadArgumentNode[] arguments) {
                ReadArgumentNode[] arguments_ = arguments != null ? createCasts(arguments) : null;
                this.arguments0_ = arguments_ != null && 0 < arguments_.length ? arguments_[0] : null;
                this.arguments1_ = arguments_ != null && 1 < arguments_.length ? arguments_[1] : null;
            }

            /**
             * Reads both arguments before testing the state, then tries doNative, doJava and
             * invalid in that order.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                {
                    int state_0 = this.state_0_;
                    // Arguments are evaluated in order 0 then 1 on every call.
                    Object arguments0Value_ = this.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.arguments1_.execute(frameValue);
                    if ((state_0 & 0b111) != 0 /* is-active doNative(int, byte[], Node, InvokeNativeFunction, InvokeNativeFunction, ZlibNativeErrorHandling) || doJava(int, byte[]) || invalid(int, byte[]) */) {
                        if (arguments0Value_ instanceof Integer) {
                            int arguments0Value__ = (int) arguments0Value_;
                            if (arguments1Value_ instanceof byte[]) {
                                byte[] arguments1Value__ = (byte[]) arguments1Value_;
                                if ((state_0 & 0b1) != 0 /* is-state_0 doNative(int, byte[], Node, InvokeNativeFunction, InvokeNativeFunction, ZlibNativeErrorHandling) */) {
                                    NativeLibrary.InvokeNativeFunction createCompObject__ = this.native_createCompObject_;
                                    if (createCompObject__ != null) {
                                        NativeLibrary.InvokeNativeFunction decompressObjInit__ = this.native_decompressObjInit_;
                                        // doNative needs both native call nodes and native mode;
                                        // arguments0 is not checked.
                                        if (decompressObjInit__ != null && (useNative())) {
                                            {
                                                Node inliningTarget__ = this;
                                                return doNative(arguments0Value__, arguments1Value__, inliningTarget__, createCompObject__, decompressObjInit__, INLINED_NATIVE_ERROR_HANDLING_);
                                            }
                                        }
                                    }
                                }
                                if ((state_0 & 0b10) != 0 /* is-state_0 doJava(int, byte[]) */) {
                                    // In Java mode, isValidWBitRange(arguments0) decides between
                                    // doJava and invalid.
                                    if ((!(useNative())) && ZLibModuleBuiltins.DecompressObjNode.isValidWBitRange(arguments0Value__)) {
                                        return doJava(arguments0Value__, arguments1Value__);
                                    }
                                }
                                if ((state_0 & 0b100) != 0 /* is-state_0 invalid(int, byte[]) */) {
                                    // Java mode with arguments0 outside the valid range.
                                    if ((!(useNative())) && (!(ZLibModuleBuiltins.DecompressObjNode.isValidWBitRange(arguments0Value__)))) {
                                        return invalid(arguments0Value__, arguments1Value__);
                                    }
                                }
                            }
                        }
                    }
                    // Invalidates compiled code and re-specializes with the values already read.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(arguments0Value_, arguments1Value_);
                }
            }

            /**
             * In native mode any int arguments0, for example -1, selects doNative, because no
             * range test applies. In Java mode isValidWBitRange(arguments0) selects doJava (bit
             * 0b10) or invalid (bit 0b100). Wrong argument types throw.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = this.state_0_;
                if (arguments0Value instanceof Integer) {
                    int arguments0Value_ = (int) arguments0Value;
                    if (arguments1Value instanceof byte[]) {
                        byte[] arguments1Value_ = (byte[]) arguments1Value;
                        Node inliningTarget__ = null;
                        // Native mode is tested first, so in native mode no range test on
                        // arguments0 is made.
                        if ((useNative())) {
                            inliningTarget__ = this;
                            NativeLibrary.InvokeNativeFunction createCompObject__ = (NativeLibrary.InvokeNativeFunction) this.insert((NativeLibrary.InvokeNativeFunction.create()));
                            Objects.requireNonNull(createCompObject__, "Specialization 'doNative(int, byte[], Node, InvokeNativeFunction, InvokeNativeFunction, ZlibNativeErrorHandling)' cache 'createCompObject' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.native_createCompObject_ = createCompObject__;
                            NativeLibrary.InvokeNativeFunction decompressObjInit__ = (NativeLibrary.InvokeNativeFunction) this.insert((NativeLibrary.InvokeNativeFunction.create()));
                            Objects.requireNonNull(decompressObjInit__, "Specialization 'doNative(int, byte[], Node, InvokeNativeFunction, InvokeNativeFunction, ZlibNativeErrorHandling)' cache 'decompressObjInit' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.native_decompressObjInit_ = decompressObjInit__;
                            state_0 = state_0 | 0b1;
                            state_0_ = state_0;
                            return doNative(arguments0Value_, arguments1Value_, inliningTarget__, createCompObject__, decompressObjInit__, INLINED_NATIVE_ERROR_HANDLING_);
                        }
                        // doJava requires Java mode and a valid arguments0.
                        if ((!(useNative())) && ZLibModuleBuiltins.DecompressObjNode.isValidWBitRange(arguments0Value_)) {
                            state_0 = state_0 | 0b10;
                            state_0_ = state_0;
                            return doJava(arguments0Value_, arguments1Value_);
                        }
                        if ((!(useNative())) && (!(ZLibModuleBuiltins.DecompressObjNode.isValidWBitRange(arguments0Value_)))) {
                            state_0 = state_0 | 0b100;
                            state_0_ = state_0;
                            return invalid(arguments0Value_, arguments1Value_);
                        }
                    }
                }
                // The exception carries both argument nodes and their values.
                throw new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, arguments0Value, arguments1Value);
            }

            /**
             * Masks with 0b111 so that the error handler's bit 3 is not counted.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & 0b111 & ((state_0 & 0b111) - 1)) == 0 /* is-single */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }
        }
    }
}
