/*
 * Converts a value to a Java long and raises OverflowException when the conversion does not fit,
 * picking a handler by the runtime type of the value: Integer, Long, PInt, Boolean,
 * PythonNativeVoidPtr, or any other object. Each dispatcher class offers a shared uncached
 * singleton and an inlined form whose flags live in a state field owned by the caller's node. The
 * inlined form turns on one bit per handler the first time that type is seen, then takes only the
 * enabled paths until a new type arrives. Other objects go to doObject together with a
 * PyNumberIndexNode and a BuiltinPyLongAsLongAndOverflowNode, whose state lives in a FallbackData
 * node. The nested BuiltinPyLongAsLongAndOverflowNodeGen dispatches the same five types but
 * rejects anything else.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.cext.PythonNativeVoidPtr;
import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.util.OverflowException;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredFields;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

/**
 * Entry point for PyLongAsLongAndOverflowNode: callers obtain either the stateless uncached
 * instance or an inlined instance bound to an InlineTarget, and always call execute with the node
 * that owns the inlined state.
 */
@GeneratedBy(PyLongAsLongAndOverflowNode.class)
@SuppressWarnings({"javadoc", "unused"})
public final class PyLongAsLongAndOverflowNodeGen {

    // Accessor for the int fallback_state_0_ inside FallbackData, which is split by subUpdater:
    // bits 0 to 5 for the inlined index node and bits 6 to 10 for the inlined builtin node.
    private static final InlineSupport.StateField FALLBACK_STATE_UPDATER = InlineSupport.StateField.create(FallbackData.lookup(), "fallback_state_0_");

    /**
     * Uncached version. Executes without instantiating any node objects and caching any profile
     * data.
     */
    @NeverDefault
    public static PyLongAsLongAndOverflowNode getUncached() {
        // One shared instance serves every caller, because Uncached keeps no per-call state.
        return UNCACHED;
    }

    /**
     * Inlined version of the node, storing its state in the fields of the given inline target.
     */
    @NeverDefault
    public static PyLongAsLongAndOverflowNode inline(@RequiredFields({@RequiredField(bits = 6, value = InlineSupport.StateField.class), @RequiredField(type = Node.class, value = ReferenceField.class)}) InlineTarget target) {
        // The target must supply 6 state bits, one per handler, and one Node reference slot that
        // holds the FallbackData once the object path is first taken.
        return new Inlined(target);
    }

    // Handler flags in stateField: bit 0 Integer, bit 1 Long, bit 2 PInt, bit 3 Boolean, bit 4
    // PythonNativeVoidPtr, bit 5 generic object. For example, after an int and then a PInt the
    // state is 0b101, which is 5.
    @GeneratedBy(PyLongAsLongAndOverflowNode.class)
    @DenyReplace
    private static final class Inlined extends PyLongAsLongAndOverflowNode {

        private final InlineSupport.StateField stateField;
        /**
         * Holds the FallbackData, which stays null until the generic object path is first chosen.
         */
        private final ReferenceField<FallbackData> fallbackCache;
        /**
         * Index node whose state and five child slots are stored in the FallbackData fields, so it
         * takes no space in the caller until needed.
         */
        private final PyNumberIndexNode fallbackIndexNode;
        /**
         * Builtin dispatcher passed to doObject, with its 5 state bits stored at bits 6 to 10 of
         * FallbackData's state int.
         */
        private final PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode fallbackRecursive;

        private Inlined(InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyLongAsLongAndOverflowNode.class);
            // Takes 6 bits starting at bit 0 of the target's state and the reference slot at index
            // 1; these must match the RequiredFields declared on inline.
            this.stateField = target.getState(0, 6);
            this.fallbackCache = target.getReference(1, FallbackData.class);
            // The inner nodes are built once here, but their fields resolve against whatever
            // FallbackData node is passed as inliningTarget when they run, which is why doObject
            // gets the FallbackData instance as its node.
            this.fallbackIndexNode = PyNumberIndexNodeGen.inline(InlineTarget.create(PyNumberIndexNode.class,
                                FALLBACK_STATE_UPDATER.subUpdater(0, 6),
                                ReferenceField.create(FallbackData.lookup(), "fallback_indexNode__field1_", Node.class),
                                ReferenceField.create(FallbackData.lookup(), "fallback_indexNode__field2_", Node.class),
                                ReferenceField.create(FallbackData.lookup(), "fallback_indexNode__field3_", Node.class),
                                ReferenceField.create(FallbackData.lookup(), "fallback_indexNode__field4_", Node.class),
                                ReferenceField.create(FallbackData.lookup(), "fallback_indexNode__field5_", Node.class)));
            this.fallbackRecursive = BuiltinPyLongAsLongAndOverflowNodeGen.inline(InlineTarget.create(PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode.class,
                                FALLBACK_STATE_UPDATER.subUpdater(6, 5)));
        }

        /**
         * Rejects the generic path for a value whose own typed handler is not yet enabled, so that
         * value goes through executeAndSpecialize and turns on its typed bit. If that bit were
         * already set, execute would have returned earlier, so the guard only sends truly other
         * objects to doObject.
         */
        private boolean fallbackGuard_(int $state, Node $node, Object value) {
            if ((($state & 0b1)) == 0 && value instanceof Integer) {
                return false;
            }
            if ((($state & 0b10)) == 0 && value instanceof Long) {
                return false;
            }
            if ((($state & 0b100)) == 0 && value instanceof PInt) {
                return false;
            }
            if ((($state & 0b1000)) == 0 && value instanceof Boolean) {
                return false;
            }
            if ((($state & 0b10000)) == 0 && value instanceof PythonNativeVoidPtr) {
                return false;
            }
            return true;
        }

        /**
         * Fast path: tests each enabled handler in bit order and returns from the first whose type
         * matches. A zero state, a type with no enabled bit, or a missing FallbackData all fall
         * through to respecialization.
         */
        @Override
        public long execute(Frame frameValue, Node inliningTarget, Object value) throws OverflowException {
            int $state = stateField.get(inliningTarget);
            if ($state != 0 /* is-active */) {
                if ((($state & 0b1)) != 0 /* is-active doInt(int) */ && value instanceof Integer) {
                    int value1Cast = (int) value;
                    return PyLongAsLongAndOverflowNode.doInt(value1Cast);
                }
                if ((($state & 0b10)) != 0 /* is-active doLong(long) */ && value instanceof Long) {
                    long value2Cast = (long) value;
                    return PyLongAsLongAndOverflowNode.doLong(value2Cast);
                }
                if ((($state & 0b100)) != 0 /* is-active doPInt(PInt) */ && value instanceof PInt) {
                    PInt value3Cast = (PInt) value;
                    return PyLongAsLongAndOverflowNode.doPInt(value3Cast);
                }
                if ((($state & 0b1000)) != 0 /* is-active doBoolean(boolean) */ && value instanceof Boolean) {
                    boolean value4Cast = (boolean) value;
                    return PyLongAsLongAndOverflowNode.doBoolean(value4Cast);
                }
                if ((($state & 0b10000)) != 0 /* is-active doNativePointer(PythonNativeVoidPtr) */ && value instanceof PythonNativeVoidPtr) {
                    PythonNativeVoidPtr value5Cast = (PythonNativeVoidPtr) value;
                    return PyLongAsLongAndOverflowNode.doNativePointer(value5Cast);
                }
                if ((($state & 0b100000)) != 0 /* is-active doObject(VirtualFrame, Node, Object, PyNumberIndexNode, PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode) */) {
                    // The reference is read and null-checked on its own, because the state bit
                    // alone does not prove the FallbackData was published for this target.
                    FallbackData s6_ = fallbackCache.get(inliningTarget);
                    if (s6_ != null) {
                        if (fallbackGuard_($state, inliningTarget, value)) {
                            return PyLongAsLongAndOverflowNode.doObject((com.oracle.truffle.api.frame.VirtualFrame) frameValue, s6_, value, this.fallbackIndexNode, this.fallbackRecursive);
                        }
                    }
                }
            }
            // Leaves compiled code and invalidates it, since the next step changes the state bits
            // that compiled code relied on.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, value);
        }

        /**
         * Slow path: rereads the current state, ORs in the bit for the value's type, stores it and
         * runs that handler. Bits are only ever added, so earlier handlers stay enabled.
         */
        private long executeAndSpecialize(Frame frameValue, Node inliningTarget, Object value) throws OverflowException {
            int $state = stateField.get(inliningTarget);
            if (value instanceof Integer) {
                int value1Cast = (int) value;
                $state |= 0b1 /* add-active doInt(int) */;
                stateField.set(inliningTarget, $state);
                return PyLongAsLongAndOverflowNode.doInt(value1Cast);
            } else if (value instanceof Long) {
                long value2Cast = (long) value;
                $state |= 0b10 /* add-active doLong(long) */;
                stateField.set(inliningTarget, $state);
                return PyLongAsLongAndOverflowNode.doLong(value2Cast);
            } else if (value instanceof PInt) {
                PInt value3Cast = (PInt) value;
                $state |= 0b100 /* add-active doPInt(PInt) */;
                stateField.set(inliningTarget, $state);
                return PyLongAsLongAndOverflowNode.doPInt(value3Cast);
            } else if (value instanceof Boolean) {
                boolean value4Cast = (boolean) value;
                $state |= 0b1000 /* add-active doBoolean(boolean) */;
                stateField.set(inliningTarget, $state);
                return PyLongAsLongAndOverflowNode.doBoolean(value4Cast);
            } else if (value instanceof PythonNativeVoidPtr) {
                PythonNativeVoidPtr value5Cast = (PythonNativeVoidPtr) value;
                $state |= 0b10000 /* add-active doNativePointer(PythonNativeVoidPtr) */;
                stateField.set(inliningTarget, $state);
                return PyLongAsLongAndOverflowNode.doNativePointer(value5Cast);
            }
            // Any value that is not one of the five types reaches here. The new FallbackData is
            // inserted as a child of inliningTarget so it is adopted into the caller's node tree.
            FallbackData s6_ = inliningTarget.insert(new FallbackData());
            // Orders the writes that built FallbackData before the write that publishes it, so a
            // reader that sees the reference also sees a fully set-up node.
            VarHandle.storeStoreFence();
            fallbackCache.set(inliningTarget, s6_);
            // The generic bit is set only after the reference is stored, so execute never finds
            // bit 5 set before the FallbackData exists.
            $state |= 0b100000 /* add-active doObject(VirtualFrame, Node, Object, PyNumberIndexNode, PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode) */;
            stateField.set(inliningTarget, $state);
            // A frame that is not a VirtualFrame fails this cast; a null frame passes it.
            return PyLongAsLongAndOverflowNode.doObject((com.oracle.truffle.api.frame.VirtualFrame) frameValue, s6_, value, this.fallbackIndexNode, this.fallbackRecursive);
        }

        /**
         * False because this object is not a child in the tree: its state sits in fields of the
         * inlining target.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

    // Node that carries the storage for the two inner inlined nodes on the generic path. It exists
    // only after the first generic value and then acts as their inlining target.
    @GeneratedBy(PyLongAsLongAndOverflowNode.class)
    @DenyReplace
    private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Compilation-final so compiled code may treat the inner nodes' flags as constants; writes
         * must be followed by invalidation.
         */
        @CompilationFinal @UnsafeAccessedField private int fallback_state_0_;
        /**
         * Five child slots reserved for the inlined PyNumberIndexNode, matched by name in the
         * Inlined constructor.
         */
        @Child @UnsafeAccessedField private Node fallback_indexNode__field1_;
        @Child @UnsafeAccessedField private Node fallback_indexNode__field2_;
        @Child @UnsafeAccessedField private Node fallback_indexNode__field3_;
        @Child @UnsafeAccessedField private Node fallback_indexNode__field4_;
        @Child @UnsafeAccessedField private Node fallback_indexNode__field5_;

        FallbackData() {
        }

        /**
         * Reports NONE because this node only holds data and does no work of its own.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives InlineSupport access to the private fields above so the field accessors can be
         * created.
         */
        private static MethodHandles.Lookup lookup() {
            return MethodHandles.lookup();
        }
    }

    private static final Uncached UNCACHED = new Uncached();

    // Runs without caching or state: each call re-checks the value's type in the same order as the
    // inlined form and calls the matching handler directly.
    @GeneratedBy(PyLongAsLongAndOverflowNode.class)
    @DenyReplace
    private static final class Uncached extends PyLongAsLongAndOverflowNode {

        @Override
        public long execute(Frame frameValue, Node inliningTarget, Object value) throws OverflowException {
            // Marks this path as interpreter-only, so compiled code that reaches it is invalidated
            // rather than compiling the uncached dispatch.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (value instanceof Integer) {
                int value1Cast = (int) value;
                return PyLongAsLongAndOverflowNode.doInt(value1Cast);
            } else if (value instanceof Long) {
                long value2Cast = (long) value;
                return PyLongAsLongAndOverflowNode.doLong(value2Cast);
            } else if (value instanceof PInt) {
                PInt value3Cast = (PInt) value;
                return PyLongAsLongAndOverflowNode.doPInt(value3Cast);
            } else if (value instanceof Boolean) {
                boolean value4Cast = (boolean) value;
                return PyLongAsLongAndOverflowNode.doBoolean(value4Cast);
            } else if (value instanceof PythonNativeVoidPtr) {
                PythonNativeVoidPtr value5Cast = (PythonNativeVoidPtr) value;
                return PyLongAsLongAndOverflowNode.doNativePointer(value5Cast);
            } else {
                // The uncached index and builtin nodes stand in for the inlined ones, and
                // inliningTarget is passed straight to doObject since there is no FallbackData
                // here.
                PyNumberIndexNode fallbackIndexNode__ = PyNumberIndexNodeGen.getUncached();
                PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode fallbackRecursive__ = BuiltinPyLongAsLongAndOverflowNodeGen.getUncached();
                return PyLongAsLongAndOverflowNode.doObject((com.oracle.truffle.api.frame.VirtualFrame) frameValue, inliningTarget, value, fallbackIndexNode__, fallbackRecursive__);
            }
        }

        /**
         * MEGAMORPHIC because this instance handles every type with no specialization.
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

    // Dispatcher for the builtin variant, which accepts only the five typed cases; any other value
    // throws UnsupportedSpecializationException.
    @GeneratedBy(PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode.class)
    static final class BuiltinPyLongAsLongAndOverflowNodeGen {

        /**
         * Uncached version. Executes without instantiating any node objects and caching any
         * profile data.
         */
        @NeverDefault
        public static PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode getUncached() {
            return UNCACHED;
        }

        /**
         * Inlined version of the node, storing its state in the fields of the given inline
         * target.
         */
        @NeverDefault
        public static PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode inline(@RequiredField(bits = 5, value = InlineSupport.StateField.class) InlineTarget target) {
            // The target must provide 5 state bits, one per handler; unlike the outer node, no
            // reference slot is needed because there is no generic path.
            return new Inlined(target);
        }

        /**
         * Uses the same bit layout as the outer inlined node for bits 0 to 4, with no generic bit.
         */
        @GeneratedBy(PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode.class)
        @DenyReplace
        private static final class Inlined extends PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode {

            private final InlineSupport.StateField stateField;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode.class);
                // Reads bits 0 to 4 of the target's state; when used as the outer node's
                // fallbackRecursive, this maps to bits 6 to 10 of FallbackData's state int.
                this.stateField = target.getState(0, 5);
            }

            /**
             * Returns through the first enabled handler whose type matches; otherwise it drops to
             * the interpreter and respecializes.
             */
            @Override
            public long execute(Frame frameValue, Node inliningTarget, Object value) throws OverflowException {
                int $state = stateField.get(inliningTarget);
                if ($state != 0 /* is-active */) {
                    if ((($state & 0b1)) != 0 /* is-active doInt(int) */ && value instanceof Integer) {
                        int value1Cast = (int) value;
                        return PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode.doInt(value1Cast);
                    }
                    if ((($state & 0b10)) != 0 /* is-active doLong(long) */ && value instanceof Long) {
                        long value2Cast = (long) value;
                        return PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode.doLong(value2Cast);
                    }
                    if ((($state & 0b100)) != 0 /* is-active doPInt(PInt) */ && value instanceof PInt) {
                        PInt value3Cast = (PInt) value;
                        return PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode.doPInt(value3Cast);
                    }
                    if ((($state & 0b1000)) != 0 /* is-active doBoolean(boolean) */ && value instanceof Boolean) {
                        boolean value4Cast = (boolean) value;
                        return PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode.doBoolean(value4Cast);
                    }
                    if ((($state & 0b10000)) != 0 /* is-active doNativePointer(PythonNativeVoidPtr) */ && value instanceof PythonNativeVoidPtr) {
                        PythonNativeVoidPtr value5Cast = (PythonNativeVoidPtr) value;
                        return PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode.doNativePointer(value5Cast);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, value);
            }

            /**
             * Adds the bit for the value's type and runs its handler. A value of any other type
             * leaves the state unchanged and throws.
             */
            private long executeAndSpecialize(Node inliningTarget, Object value) throws OverflowException {
                int $state = stateField.get(inliningTarget);
                if (value instanceof Integer) {
                    int value1Cast = (int) value;
                    $state |= 0b1 /* add-active doInt(int) */;
                    stateField.set(inliningTarget, $state);
                    return PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode.doInt(value1Cast);
                } else if (value instanceof Long) {
                    long value2Cast = (long) value;
                    $state |= 0b10 /* add-active doLong(long) */;
                    stateField.set(inliningTarget, $state);
                    return PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode.doLong(value2Cast);
                } else if (value instanceof PInt) {
                    PInt value3Cast = (PInt) value;
                    $state |= 0b100 /* add-active doPInt(PInt) */;
                    stateField.set(inliningTarget, $state);
                    return PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode.doPInt(value3Cast);
                } else if (value instanceof Boolean) {
                    boolean value4Cast = (boolean) value;
                    $state |= 0b1000 /* add-active doBoolean(boolean) */;
                    stateField.set(inliningTarget, $state);
                    return PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode.doBoolean(value4Cast);
                } else if (value instanceof PythonNativeVoidPtr) {
                    PythonNativeVoidPtr value5Cast = (PythonNativeVoidPtr) value;
                    $state |= 0b10000 /* add-active doNativePointer(PythonNativeVoidPtr) */;
                    stateField.set(inliningTarget, $state);
                    return PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode.doNativePointer(value5Cast);
                }
                // The exception carries the node and the two arguments, inliningTarget and value;
                // the null entries mean no child nodes produced those arguments.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {inliningTarget, value});
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

        /**
         * Shared stateless instance returned by getUncached.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Same type checks as the inlined builtin form without state bits; used as the
         * fallbackRecursive argument in the outer Uncached path.
         */
        @GeneratedBy(PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode.class)
        @DenyReplace
        private static final class Uncached extends PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode {

            @Override
            public long execute(Frame frameValue, Node inliningTarget, Object value) throws OverflowException {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                if (value instanceof Integer) {
                    int value1Cast = (int) value;
                    return PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode.doInt(value1Cast);
                } else if (value instanceof Long) {
                    long value2Cast = (long) value;
                    return PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode.doLong(value2Cast);
                } else if (value instanceof PInt) {
                    PInt value3Cast = (PInt) value;
                    return PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode.doPInt(value3Cast);
                } else if (value instanceof Boolean) {
                    boolean value4Cast = (boolean) value;
                    return PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode.doBoolean(value4Cast);
                } else if (value instanceof PythonNativeVoidPtr) {
                    PythonNativeVoidPtr value5Cast = (PythonNativeVoidPtr) value;
                    return PyLongAsLongAndOverflowNode.BuiltinPyLongAsLongAndOverflowNode.doNativePointer(value5Cast);
                }
                // Same rejection as the inlined form: any value outside the five handled types
                // ends here.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {inliningTarget, value});
            }

            /**
             * MEGAMORPHIC because one instance serves every caller and every type.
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
    }
}
