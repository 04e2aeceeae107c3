/*
 * Implements the specializing nodes behind buffered I/O builtins: buffered-object initialisation,
 * buffer-size argument conversion, fallbacks for receivers whose isOK() is false, and raising
 * BlockingIOError. Each execute tests the bits of the specializations already active and runs the
 * first one whose guard matches. Otherwise it transfers to the interpreter, invalidating compiled
 * code, and executeAndSpecialize sets the bit, caches any needed child and calls the
 * specialization. Inline variants keep their state bits and cached children in the host node
 * passed as thisNode, reached through StateField and ReferenceField handles, so one Inlined object
 * is shared and holds only those handles.
 */
package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.builtins.modules.io.BufferedIONodes.RawTellIgnoreErrorNode;
import com.oracle.graal.python.builtins.modules.io.BufferedIONodesFactory.RawTellIgnoreErrorNodeGen;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.runtime.exception.PException;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Container for the per-node factories; every nested class either subclasses its abstract node or,
 * for inline nodes, builds an Inlined view over host fields.
 */
@GeneratedBy(AbstractBufferedIOBuiltins.class)
final class AbstractBufferedIOBuiltinsFactory {

    @GeneratedBy(AbstractBufferedIOBuiltins.BufferedInitNode.class)
    @SuppressWarnings("javadoc")
    public static final class BufferedInitNodeGen {

        /**
         * Handle to the int field bufferedInit_state_0_ inside BufferedInitData, not to the host;
         * its sub-updater gives the inlined raw tell node its own 15 state bits there.
         */
        private static final InlineSupport.StateField BUFFERED_INIT_STATE_UPDATER = InlineSupport.StateField.create(BufferedInitData.lookup_(), "bufferedInit_state_0_");

        @NeverDefault
        public static AbstractBufferedIOBuiltins.BufferedInitNode inline(@InlineSupport.RequiredFields({
                        // The host must lend two state bits (bit 0 bufferedInit, bit 1
                        // bufferSizeError) and two Node slots: index 1 holds the BufferedInitData,
                        // index 2 the PRaiseNode for the error path.
                        @RequiredField(value = InlineSupport.StateField.class, bits = 2),
                        @RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class),
                        @RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class)}) InlineTarget target) {
            // The returned object holds only field handles; all per-call-site data stays in the
            // host, so the same Inlined can serve any host with a matching layout.
            return new Inlined(target);
        }

        @GeneratedBy(AbstractBufferedIOBuiltins.BufferedInitNode.class)
        @DenyReplace
        private static final class Inlined extends AbstractBufferedIOBuiltins.BufferedInitNode {

            private final StateField state;
            /**
             * Lazily filled with the data node that carries the raw tell node's state and
             * children; null until a positive bufferSize first reaches executeAndSpecialize.
             */
            private final ReferenceField<BufferedInitData> bufferedInitCache;
            /**
             * Lazily filled with a raise node only when a non-positive bufferSize is first seen,
             * so call sites that never hit the error path never allocate it.
             */
            private final ReferenceField<PRaiseNode> bufferSizeErrorRaiseNode;
            /**
             * Its state and references point into BufferedInitData, not the host, so it must
             * always be executed with that data node as its node argument, which is what
             * bufferedInit receives as s0_.
             */
            private final RawTellIgnoreErrorNode rawTellNode;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(AbstractBufferedIOBuiltins.BufferedInitNode.class);
                // Claims bits 0 and 1 of the host state: a zero state means neither specialization
                // has been activated yet.
                this.state = target.getState(0, 2);
                this.bufferedInitCache = target.getReference(1, BufferedInitData.class);
                this.bufferSizeErrorRaiseNode = target.getReference(2, PRaiseNode.class);
                // The raw tell node is inlined into the specialization data node: 15 state bits of
                // bufferedInit_state_0_ and the fifteen fieldN child slots, listed in the order
                // its own inline method expects.
                this.rawTellNode = RawTellIgnoreErrorNodeGen.inline(InlineTarget.create(RawTellIgnoreErrorNode.class, BUFFERED_INIT_STATE_UPDATER.subUpdater(0, 15),
                                ReferenceField.create(BufferedInitData.lookup_(), "bufferedInit_rawTellNode__field1_", Node.class),
                                ReferenceField.create(BufferedInitData.lookup_(), "bufferedInit_rawTellNode__field2_", Node.class),
                                ReferenceField.create(BufferedInitData.lookup_(), "bufferedInit_rawTellNode__field3_", Node.class),
                                ReferenceField.create(BufferedInitData.lookup_(), "bufferedInit_rawTellNode__field4_", Node.class),
                                ReferenceField.create(BufferedInitData.lookup_(), "bufferedInit_rawTellNode__field5_", Node.class),
                                ReferenceField.create(BufferedInitData.lookup_(), "bufferedInit_rawTellNode__field6_", Node.class),
                                ReferenceField.create(BufferedInitData.lookup_(), "bufferedInit_rawTellNode__field7_", Node.class),
                                ReferenceField.create(BufferedInitData.lookup_(), "bufferedInit_rawTellNode__field8_", Node.class),
                                ReferenceField.create(BufferedInitData.lookup_(), "bufferedInit_rawTellNode__field9_", Node.class),
                                ReferenceField.create(BufferedInitData.lookup_(), "bufferedInit_rawTellNode__field10_", Node.class),
                                ReferenceField.create(BufferedInitData.lookup_(), "bufferedInit_rawTellNode__field11_", Node.class),
                                ReferenceField.create(BufferedInitData.lookup_(), "bufferedInit_rawTellNode__field12_", Node.class),
                                ReferenceField.create(BufferedInitData.lookup_(), "bufferedInit_rawTellNode__field13_", Node.class),
                                ReferenceField.create(BufferedInitData.lookup_(), "bufferedInit_rawTellNode__field14_", Node.class),
                                ReferenceField.create(BufferedInitData.lookup_(), "bufferedInit_rawTellNode__field15_", Node.class)));
            }

            @Override
            public void execute(VirtualFrame frameValue, Node thisNode, PBuffered buffered, int bufferSize, PythonObjectFactory factory) {
                // One read of the state keeps both checks below consistent even if another
                // specialization is activated meanwhile.
                int stateValue = state.get(thisNode);
                if (stateValue != 0 /* is-active bufferedInit or bufferSizeError */) {
                    if ((stateValue & 0b1) != 0 /* is-active bufferedInit(PBuffered, int, PythonObjectFactory) */) {
                        BufferedInitData s0_ = bufferedInitCache.get(thisNode);
                        // The null check guards against seeing the bit before the cached data
                        // node; executeAndSpecialize writes the cache before the state, but the
                        // fast path still checks.
                        if (s0_ != null) {
                            // The two guards split every int: for example 8192 goes to
                            // bufferedInit, while 0 or -1 go to bufferSizeError.
                            if ((bufferSize > 0)) {
                                // s0_ is passed as the node so rawTellNode resolves its field
                                // handles against BufferedInitData.
                                bufferedInit(frameValue, s0_, buffered, bufferSize, factory, rawTellNode);
                                return;
                            }
                        }
                    }
                    if ((stateValue & 0b10) != 0 /* is-active bufferSizeError(PBuffered, int, PythonObjectFactory, PRaiseNode) */) {
                        PRaiseNode raiseNode_ = bufferSizeErrorRaiseNode.get(thisNode);
                        if (raiseNode_ != null) {
                            if ((bufferSize <= 0)) {
                                // Reached only for bufferSize <= 0 with the raise node already
                                // cached.
                                bufferSizeError(buffered, bufferSize, factory, raiseNode_);
                                return;
                            }
                        }
                    }
                }
                // No active specialization matched, so compiled code is thrown away before the
                // tree is rewritten; without this the compiled code would keep using the old
                // state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(frameValue, thisNode, buffered, bufferSize, factory);
            }

            /**
             * Chooses by the same guards as execute, activating the bufferedInit specialization
             * for positive sizes and the error specialization otherwise, then runs it.
             */
            private void executeAndSpecialize(VirtualFrame frameValue, Node thisNode, PBuffered buffered, int bufferSize, PythonObjectFactory factory) {
                int stateValue = state.get(thisNode);
                if ((bufferSize > 0)) {
                    // insert adopts the new data node under thisNode, making the host its parent
                    // so the raw tell node's children stored in it are part of the tree.
                    BufferedInitData s0_ = thisNode.insert(new BufferedInitData());
                    // The fence makes the fully built data node visible to other threads before
                    // its reference is published in the next step.
                    VarHandle.storeStoreFence();
                    bufferedInitCache.set(thisNode, s0_);
                    stateValue |= 0b1 /* add-active bufferedInit(PBuffered, int, PythonObjectFactory) */;
                    // The state bit is written after the cache so a reader that sees the bit finds
                    // the cache set.
                    this.state.set(thisNode, stateValue);
                    bufferedInit(frameValue, s0_, buffered, bufferSize, factory, rawTellNode);
                    return;
                }
                if ((bufferSize <= 0)) {
                    // The raise node is created and adopted only on the first non-positive size;
                    // later calls reuse it from slot 2.
                    PRaiseNode raiseNode_ = thisNode.insert(PRaiseNode.create());
                    Objects.requireNonNull(raiseNode_, "Specialization 'bufferSizeError(PBuffered, int, PythonObjectFactory, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. "
                                    + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Same ordering as for the data node: node published, then reference, then
                    // state bit.
                    VarHandle.storeStoreFence();
                    bufferSizeErrorRaiseNode.set(thisNode, raiseNode_);
                    stateValue |= 0b10 /* add-active bufferSizeError(PBuffered, int, PythonObjectFactory, PRaiseNode) */;
                    this.state.set(thisNode, stateValue);
                    bufferSizeError(buffered, bufferSize, factory, raiseNode_);
                    return;
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null}, new Object[]{thisNode, buffered, bufferSize, factory});
            }

            /**
             * The Inlined object is a shared set of handles rather than a tree node, so it must
             * not be adopted as a child of any parent.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Holds the state int and fifteen child slots the inlined raw tell node needs; it exists
         * per call site only once bufferedInit has been activated.
         */
        @GeneratedBy(AbstractBufferedIOBuiltins.BufferedInitNode.class)
        @SuppressWarnings("javadoc")
        @DenyReplace
        private static final class BufferedInitData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Backing store for BUFFERED_INIT_STATE_UPDATER; the raw tell node uses bits 0 to 14
             * through its sub-updater.
             */
            @CompilationFinal @InlineSupport.UnsafeAccessedField private int bufferedInit_state_0_;

            /**
             * These fifteen child fields are accessed only through the ReferenceField handles
             * built in the Inlined constructor, in the same order.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node bufferedInit_rawTellNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node bufferedInit_rawTellNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node bufferedInit_rawTellNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node bufferedInit_rawTellNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node bufferedInit_rawTellNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node bufferedInit_rawTellNode__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node bufferedInit_rawTellNode__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node bufferedInit_rawTellNode__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node bufferedInit_rawTellNode__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node bufferedInit_rawTellNode__field10_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node bufferedInit_rawTellNode__field11_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node bufferedInit_rawTellNode__field12_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node bufferedInit_rawTellNode__field13_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node bufferedInit_rawTellNode__field14_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node bufferedInit_rawTellNode__field15_;

            BufferedInitData() {
            }

            /**
             * Reports no cost of its own, since it only stores state for its parent's
             * specialization.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Private lookup that lets StateField.create and ReferenceField.create reach this
             * class's private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    @GeneratedBy(AbstractBufferedIOBuiltins.InitBufferSizeNode.class)
    @SuppressWarnings("javadoc")
    public static final class InitBufferSizeNodeGen {

        @NeverDefault
        public static AbstractBufferedIOBuiltins.InitBufferSizeNode inline(@InlineSupport.RequiredFields({
                        // Eight host state bits: bits 0 to 2 mark doInit, doInt and doOther, and
                        // bits 3 to 7 are handed to the inlined PyNumberAsSizeNode together with
                        // both Node slots.
                        @RequiredField(value = InlineSupport.StateField.class, bits = 8),
                        @RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class),
                        @RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class)}) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(AbstractBufferedIOBuiltins.InitBufferSizeNode.class)
        @DenyReplace
        private static final class Inlined extends AbstractBufferedIOBuiltins.InitBufferSizeNode {

            private final StateField state;
            /**
             * Both reference slots belong to asSizeNode; they are kept here only so
             * InlineSupport.validate can check them before doOther runs.
             */
            private final ReferenceField<Node> asSizeNodeField1;
            private final ReferenceField<Node> asSizeNodeField2;
            private final PyNumberAsSizeNode asSizeNode;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(AbstractBufferedIOBuiltins.InitBufferSizeNode.class);
                this.state = target.getState(0, 8);
                this.asSizeNodeField1 = target.getReference(1, Node.class);
                this.asSizeNodeField2 = target.getReference(2, Node.class);
                // subUpdater(3, 5) keeps the as-size node's five state bits clear of the three
                // specialization bits used by this node.
                this.asSizeNode = PyNumberAsSizeNodeGen.inline(InlineTarget.create(PyNumberAsSizeNode.class, state.subUpdater(3, 5), asSizeNodeField1, asSizeNodeField2));
            }

            /**
             * doOther is the fallback: it refuses a PNone while doInit is inactive and an Integer
             * while doInt is inactive, so such a value goes to executeAndSpecialize and activates
             * its own specialization. For example, with only doOther active an Integer 5 fails
             * this guard and activates doInt.
             */
            private boolean fallbackGuard(int stateValue, Node thisNode, Object value) {
                if (((stateValue & 0b1) == 0) && (value instanceof PNone)) {
                    return false;
                }
                if (((stateValue & 0b10) == 0) && (value instanceof Integer)) {
                    return false;
                }
                return true;
            }

            @Override
            public int execute(VirtualFrame frameValue, Node thisNode, Object value) {
                int stateValue = state.get(thisNode);
                // Masking with 0b111 ignores bits 3 to 7, which belong to the as-size node and do
                // not mean any specialization here is active.
                if ((stateValue & 0b111) != 0) /* is-active-short doInit|doInt|doOther */ {
                    if ((stateValue & 0b1) != 0 /* is-active doInit(PNone) */) {
                        if (value instanceof PNone) {
                            PNone value_int0_value0_ = (PNone) value;
                            return doInit(value_int0_value0_);
                        }
                    }
                    if ((stateValue & 0b10) != 0 /* is-active doInt(int) */) {
                        if (value instanceof Integer) {
                            int value_int1_ = (int) (Integer) value;
                            return doInt(value_int1_);
                        }
                    }
                    if ((stateValue & 0b100) != 0 /* is-active doOther(Object, PyNumberAsSizeNode) */) {
                        // PNone and Integer values normally never reach here while their own
                        // specialization is active, because the checks above return first.
                        if (fallbackGuard(stateValue, thisNode, value)) {
                            // Asserts that the host fields given to asSizeNode match this node
                            // before it runs.
                            assert InlineSupport.validate(thisNode, state, asSizeNodeField1, asSizeNodeField2);
                            return doOther(frameValue, thisNode, value, asSizeNode);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, thisNode, value);
            }

            /**
             * Tests PNone, then Integer, and sends everything else to doOther, so every value is
             * handled and nothing is thrown from this method.
             */
            private int executeAndSpecialize(VirtualFrame frameValue, Node thisNode, Object value) {
                int stateValue = state.get(thisNode);
                if (value instanceof PNone) {
                    PNone value_0_ = (PNone) value;
                    stateValue |= 0b1 /* add-active doInit(PNone) */;
                    this.state.set(thisNode, stateValue);
                    return doInit(value_0_);
                }
                if (value instanceof Integer) {
                    int value_1_ = (int) (Integer) value;
                    stateValue |= 0b10 /* add-active doInt(int) */;
                    this.state.set(thisNode, stateValue);
                    return doInt(value_1_);
                }
                // Any other object, for example a Python float or a long integer, activates
                // doOther and goes through the as-size conversion.
                stateValue |= 0b100 /* add-active doOther(Object, PyNumberAsSizeNode) */;
                this.state.set(thisNode, stateValue);
                assert InlineSupport.validate(thisNode, state, asSizeNodeField1, asSizeNodeField2);
                return doOther(frameValue, thisNode, value, asSizeNode);
            }

            /**
             * Same as for the other inline node: this object is shared across hosts and must not
             * be placed in a tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Handles only a receiver that is a PBuffered whose isOK() is false; any other receiver
     * activates nothing and produces UnsupportedSpecializationException.
     */
    @GeneratedBy(AbstractBufferedIOBuiltins.PythonBinaryWithInitErrorClinicBuiltinNode.class)
    @SuppressWarnings("javadoc")
    static final class PythonBinaryWithInitErrorClinicBuiltinNodeGen extends AbstractBufferedIOBuiltins.PythonBinaryWithInitErrorClinicBuiltinNode {

        /**
         * <pre>
         * State 0:
         * bit 0: initError(PBuffered, Object)
         * </pre>
         */
        @CompilationFinal private int state;

        private PythonBinaryWithInitErrorClinicBuiltinNodeGen() {
        }

        @Override
        protected Object executeWithoutClinic(VirtualFrame frameValue, Object self, Object value) {
            // With the bit set, the guard is still rechecked because a receiver can be of another
            // type or already set up.
            int stateValue = state;
            if (stateValue != 0 /* is-active initError(PBuffered, Object) */) {
                if (self instanceof PBuffered) {
                    PBuffered self_1_ = (PBuffered) self;
                    if (!self_1_.isOK()) {
                        return initError(self_1_, value);
                    }
                }
            }
            // Rewriting the state changes what compiled code may assume, so compiled code is
            // invalidated first.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(self, value);
        }

        /**
         * Sets bit 0 only when the guard holds; the state is a plain field on this node rather
         * than host fields.
         */
        private Object executeAndSpecialize(Object self, Object value) {
            int stateValue = state;
            if (self instanceof PBuffered) {
                PBuffered self_1_ = (PBuffered) self;
                if (!self_1_.isOK()) {
                    stateValue |= 0b1 /* add-active initError(PBuffered, Object) */;
                    this.state = stateValue;
                    return initError(self_1_, value);
                }
            }
            // The throw reports the receiver and argument so the caller can see which inputs had
            // no specialization.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{self, value});
        }

        /**
         * UNINITIALIZED until initError has run once; it can never become polymorphic since it has
         * one specialization.
         */
        @Override
        public NodeCost getCost() {
            int stateValue = state;
            if (stateValue == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Each call returns a fresh node with all state bits clear.
         */
        @NeverDefault
        public static AbstractBufferedIOBuiltins.PythonBinaryWithInitErrorClinicBuiltinNode create() {
            return new PythonBinaryWithInitErrorClinicBuiltinNodeGen();
        }
    }

    @GeneratedBy(AbstractBufferedIOBuiltins.PythonBinaryWithInitErrorBuiltinNode.class)
    @SuppressWarnings("javadoc")
    static final class PythonBinaryWithInitErrorBuiltinNodeGen extends AbstractBufferedIOBuiltins.PythonBinaryWithInitErrorBuiltinNode {

        /**
         * <pre>
         * State 0:
         * bit 0: initError(PBuffered, Object)
         * </pre>
         */
        @CompilationFinal private int state;

        private PythonBinaryWithInitErrorBuiltinNodeGen() {
        }

        @Override
        public Object execute(VirtualFrame frameValue, Object self, Object value) {
            int stateValue = state;
            // Only reached for a receiver that failed the same guard before would fall through to
            // specialization again.
            if (stateValue != 0 /* is-active initError(PBuffered, Object) */) {
                if (self instanceof PBuffered) {
                    PBuffered self_1_ = (PBuffered) self;
                    if (!self_1_.isOK()) {
                        return initError(self_1_, value);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(self, value);
        }

        /**
         * Any receiver that is not a PBuffered, or whose isOK() is true, ends in the exception
         * below.
         */
        private Object executeAndSpecialize(Object self, Object value) {
            int stateValue = state;
            if (self instanceof PBuffered) {
                PBuffered self_1_ = (PBuffered) self;
                if (!self_1_.isOK()) {
                    stateValue |= 0b1 /* add-active initError(PBuffered, Object) */;
                    this.state = stateValue;
                    return initError(self_1_, value);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{self, value});
        }

        /**
         * Cost follows the one state bit: clear means uninitialized, set means monomorphic.
         */
        @Override
        public NodeCost getCost() {
            int stateValue = state;
            if (stateValue == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static AbstractBufferedIOBuiltins.PythonBinaryWithInitErrorBuiltinNode create() {
            return new PythonBinaryWithInitErrorBuiltinNodeGen();
        }
    }

    @GeneratedBy(AbstractBufferedIOBuiltins.PythonUnaryWithInitErrorBuiltinNode.class)
    @SuppressWarnings("javadoc")
    static final class PythonUnaryWithInitErrorBuiltinNodeGen extends AbstractBufferedIOBuiltins.PythonUnaryWithInitErrorBuiltinNode {

        /**
         * <pre>
         * State 0:
         * bit 0: initError(PBuffered)
         * </pre>
         */
        @CompilationFinal private int state;

        private PythonUnaryWithInitErrorBuiltinNodeGen() {
        }

        @Override
        public Object execute(VirtualFrame frameValue, Object self) {
            int stateValue = state;
            // A set state bit only means initError has run before; the type and isOK() checks are
            // repeated for each call.
            if (stateValue != 0 /* is-active initError(PBuffered) */) {
                if (self instanceof PBuffered) {
                    PBuffered self_1_ = (PBuffered) self;
                    if (!self_1_.isOK()) {
                        return initError(self_1_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(self);
        }

        /**
         * Same activation rule as the two-argument variants, with only the receiver in the failure
         * report.
         */
        private Object executeAndSpecialize(Object self) {
            int stateValue = state;
            if (self instanceof PBuffered) {
                PBuffered self_1_ = (PBuffered) self;
                if (!self_1_.isOK()) {
                    stateValue |= 0b1 /* add-active initError(PBuffered) */;
                    this.state = stateValue;
                    return initError(self_1_);
                }
            }
            // Only the receiver is reported, matching the one-argument signature.
            throw new UnsupportedSpecializationException(this, new Node[]{null}, new Object[]{self});
        }

        @Override
        public NodeCost getCost() {
            int stateValue = state;
            if (stateValue == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static AbstractBufferedIOBuiltins.PythonUnaryWithInitErrorBuiltinNode create() {
            return new PythonUnaryWithInitErrorBuiltinNodeGen();
        }
    }

    @GeneratedBy(AbstractBufferedIOBuiltins.RaiseBlockingIOError.class)
    @SuppressWarnings("javadoc")
    public static final class RaiseBlockingIOErrorNodeGen extends AbstractBufferedIOBuiltins.RaiseBlockingIOError {

        /**
         * <pre>
         * State 0:
         * bit 0: raise(Node, Object, TruffleString, int, PythonObjectFactory) cache: factory
         * </pre>
         */
        @CompilationFinal private int state;
        /**
         * Stays null until the first execute; after that the cached factory is reused for every
         * call.
         */
        @Child private PythonObjectFactory factory;

        private RaiseBlockingIOErrorNodeGen() {
        }

        /**
         * The caller passes its own node as thisNode, so raise can use that location rather than
         * this node.
         */
        @Override
        protected PException execute(Node thisNode, Object corePeer, TruffleString message, int recursionDepth) {
            int stateValue = state;
            PythonObjectFactory s0_ = factory;
            if ((stateValue & 0b1) != 0 /* is-active raise(Node, Object, TruffleString, int, PythonObjectFactory) */) {
                // Guards against a set bit with a factory not yet visible, in which case
                // specialization runs again.
                if (s0_ != null) {
                    return raise(thisNode, corePeer, message, recursionDepth, s0_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(thisNode, corePeer, message, recursionDepth);
        }

        private PException executeAndSpecialize(Node thisNode, Object corePeer, TruffleString message, int recursionDepth) {
            int stateValue = state;
            // The factory is adopted as a child of this node so it is part of the tree before
            // being cached.
            PythonObjectFactory s0_ = (PythonObjectFactory) this.insert((PythonObjectFactory.create()));
            Objects.requireNonNull(s0_, "Specialization 'raise(Node, Object, TruffleString, int, PythonObjectFactory)' cache 'factory' returned a 'null' default value. "
                            + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Publishes the factory's contents before the field write makes it reachable from the
            // fast path.
            VarHandle.storeStoreFence();
            factory = s0_;
            // Writes the field and the local in one step so the subsequent raise call and later
            // execute calls agree on the state.
            stateValue = state = stateValue | 0b1 /* add-active raise(Node, Object, TruffleString, int, PythonObjectFactory) */;
            return raise(thisNode, corePeer, message, recursionDepth, s0_);
        }

        /**
         * Monomorphic once the factory is cached, uninitialized before.
         */
        @Override
        public NodeCost getCost() {
            int stateValue = state;
            if (stateValue == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static AbstractBufferedIOBuiltins.RaiseBlockingIOError create() {
            return new RaiseBlockingIOErrorNodeGen();
        }
    }

    /**
     * Inline wrapper that creates a RaiseBlockingIOError node only on its first execute, so call
     * sites that never raise never allocate one.
     */
    @GeneratedBy(AbstractBufferedIOBuiltins.LazyRaiseBlockingIOError.class)
    @SuppressWarnings("javadoc")
    public static final class LazyRaiseBlockingIOErrorNodeGen {

        @NeverDefault
        public static AbstractBufferedIOBuiltins.LazyRaiseBlockingIOError inline(@InlineSupport.RequiredFields({
                        // One state bit records that the raise node was created; the one Node slot
                        // holds it.
                        @RequiredField(value = StateField.class, bits = 1),
                        @RequiredField(value = ReferenceField.class, type = Node.class)
        }) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(AbstractBufferedIOBuiltins.LazyRaiseBlockingIOError.class)
        @DenyReplace
        private static final class Inlined extends AbstractBufferedIOBuiltins.LazyRaiseBlockingIOError {

            private final StateField state;
            private final ReferenceField<AbstractBufferedIOBuiltins.RaiseBlockingIOError> raiseNodeCache;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(AbstractBufferedIOBuiltins.LazyRaiseBlockingIOError.class);
                this.state = target.getState(0, 1);
                this.raiseNodeCache = target.getReference(1, AbstractBufferedIOBuiltins.RaiseBlockingIOError.class);
            }

            @Override
            protected AbstractBufferedIOBuiltins.RaiseBlockingIOError execute(Node thisNode) {
                int stateValue = state.get(thisNode);
                // The null check covers a state bit read before the cached node became visible.
                if (stateValue != 0) /* is-initialized doIt(RaiseBlockingIOError) */ {
                    AbstractBufferedIOBuiltins.RaiseBlockingIOError s0_ = raiseNodeCache.get(thisNode);
                    if (s0_ != null) {
                        return doIt(s0_);
                    }
                }
                // Compiled code is invalidated before the host's field is changed, since it may
                // have assumed the node was absent.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(thisNode);
            }

            private AbstractBufferedIOBuiltins.RaiseBlockingIOError executeAndSpecialize(Node thisNode) {
                int stateValue = state.get(thisNode);
                // Adopted as a child of the host node, then cached in the host's reference slot;
                // the same node is returned on every later call.
                AbstractBufferedIOBuiltins.RaiseBlockingIOError s0_ = thisNode.insert(RaiseBlockingIOErrorNodeGen.create());
                Objects.requireNonNull(s0_, "Specialization 'doIt(RaiseBlockingIOError)' cache 'node' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Fence orders the new node's construction before its reference is published, and
                // the state bit is written last.
                VarHandle.storeStoreFence();
                raiseNodeCache.set(thisNode, s0_);
                stateValue |= 0b1 /* add-active doIt(RaiseBlockingIOError) */;
                state.set(thisNode, stateValue);
                return doIt(s0_);
            }

            /**
             * This shared handle object is never adopted; the created raise node is owned by the
             * host.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}
