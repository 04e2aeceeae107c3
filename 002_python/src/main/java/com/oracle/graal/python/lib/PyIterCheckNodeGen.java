/*
 * Answers a yes/no check on a value by dispatching on the value's Java type to one of the static
 * do* methods of PyIterCheckNode. Three forms share this dispatch: a cached node that keeps its
 * own fields, an inlined form that keeps the same data in fields of a host node reached through
 * inliningTarget, and a stateless uncached singleton. The cached and inlined forms record each
 * path they take as a bit in the low eight bits of a state word. execute tests only those recorded
 * paths, and anything else falls to executeAndSpecialize, which picks a path, adds its bit and
 * lazily creates the children it needs. The lookupNext child is shared by the object and generic
 * paths, and once the generic path is taken it replaces the object path.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.PythonAbstractObject;
import com.oracle.graal.python.builtins.objects.iterator.PBuiltinIterator;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.attributes.LookupCallableSlotInMRONode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyIterCheckNode.class)
public final class PyIterCheckNodeGen extends PyIterCheckNode {

    /**
     * Handle onto stateBits. The low 8 bits mark which paths are active, and bits 8 to 24 (offset
     * 8, width 17) are handed to the inlined GetClassNode.
     */
    private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "stateBits");
    /**
     * One GetClassNode instance is shared by every cached node of this class. It keeps no per-node
     * data itself: it reads and writes its state in bits 8..24 of each node's stateBits and keeps
     * its child in getClassNodeField. That is why each call passes the host node along with it.
     */
    private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                    STATE_UPDATER.subUpdater(8, 17),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNodeField", Node.class)));
    /**
     * Stateless instance handed out by getUncached.
     */
    private static final Uncached UNCACHED = new Uncached();
    /**
     * Resolved once, so that the cached generic path and the uncached path both take their
     * InteropLibrary from the same factory.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * CompilationFinal lets compiled code treat these bits as constants. Every change to them is
     * therefore preceded by invalidation, as done before executeAndSpecialize.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int stateBits;
    /**
     * Holds the child of the inlined GetClassNode and is reached only through
     * INLINED_GET_CLASS_NODE.
     */
    @InlineSupport.UnsafeAccessedField private @Child Node getClassNodeField;
    /**
     * Created at most once and shared by doPythonObject and doGeneric. Null means neither of those
     * paths has run yet.
     */
    private @Child LookupCallableSlotInMRONode lookupNext;
    /**
     * Set only when the generic path is first chosen.
     */
    private @Child InteropLibrary genericInteropLibrary;

    /**
     * Instances come from create(). All fields start empty, so stateBits is 0 and the first call
     * always goes through executeAndSpecialize.
     */
    private PyIterCheckNodeGen() {
    }

    @Override
    public boolean execute(Node inliningTarget, Object value) {
        // Read once, so every test below sees the same snapshot of the bits.
        int state_ = this.stateBits;
        // Zero in the low eight bits means nothing has been specialized yet, so a fresh node skips
        // every test and goes straight to executeAndSpecialize.
        if ((state_ & 0b11111111) != 0 /* is-active doIterator(PBuiltinIterator) || doPythonObject(Node, PythonAbstractObject, GetClassNode, LookupCallableSlotInMRONode) || doInt(int) || doLong(long) || doBoolean(boolean) || doDouble(double) || doPBCT(PythonBuiltinClassType) || doGeneric(Node, Object, InteropLibrary, GetClassNode, LookupCallableSlotInMRONode) */) {
            // Each test pairs a state bit with an instanceof check. A value whose path has not
            // been recorded falls through to the next test and, if none match, to
            // respecialization.
            if ((state_ & 0b1) != 0 /* is-state_0 doIterator(PBuiltinIterator) */ && value instanceof PBuiltinIterator) {
                PBuiltinIterator value1 = (PBuiltinIterator) value;
                return PyIterCheckNode.doIterator(value1);
            }
            // The object path also needs its shared lookup child. If that child is still null, the
            // test falls through instead of calling with a null node.
            if ((state_ & 0b10) != 0 /* is-state_0 doPythonObject(Node, PythonAbstractObject, GetClassNode, LookupCallableSlotInMRONode) */ && value instanceof PythonAbstractObject) {
                PythonAbstractObject value1 = (PythonAbstractObject) value;
                LookupCallableSlotInMRONode lookupNextNode__ = this.lookupNext;
                if (lookupNextNode__ != null) {
                    return PyIterCheckNode.doPythonObject(this, value1, INLINED_GET_CLASS_NODE, lookupNextNode__);
                }
            }
            // Boxed primitives are unboxed before the call, so doInt, doLong, doBoolean and
            // doDouble receive primitive arguments.
            if ((state_ & 0b1000) != 0 /* is-state_0 doInt(int) */ && value instanceof Integer) {
                int value1 = (int) value;
                return PyIterCheckNode.doInt(value1);
            }
            if ((state_ & 0b10000) != 0 /* is-state_0 doLong(long) */ && value instanceof Long) {
                long value1 = (long) value;
                return PyIterCheckNode.doLong(value1);
            }
            if ((state_ & 0b100000) != 0 /* is-state_0 doBoolean(boolean) */ && value instanceof Boolean) {
                boolean value1 = (boolean) value;
                return PyIterCheckNode.doBoolean(value1);
            }
            if ((state_ & 0b1000000) != 0 /* is-state_0 doDouble(double) */ && value instanceof Double) {
                double value1 = (double) value;
                return PyIterCheckNode.doDouble(value1);
            }
            if ((state_ & 0b10000000) != 0 /* is-state_0 doPBCT(PythonBuiltinClassType) */ && value instanceof PythonBuiltinClassType) {
                PythonBuiltinClassType value1 = (PythonBuiltinClassType) value;
                return PyIterCheckNode.doPBCT(value1);
            }
            // The generic path accepts any value, so it is tested last even though its bit (0b100)
            // lies below the primitive bits. It runs only when both of its caches are present.
            if ((state_ & 0b100) != 0 /* is-state_0 doGeneric(Node, Object, InteropLibrary, GetClassNode, LookupCallableSlotInMRONode) */) {
                InteropLibrary interopLibrary__ = this.genericInteropLibrary;
                if (interopLibrary__ != null) {
                    LookupCallableSlotInMRONode lookupNextNode__ = this.lookupNext;
                    if (lookupNextNode__ != null) {
                        return PyIterCheckNode.doGeneric(this, value, interopLibrary__, INLINED_GET_CLASS_NODE, lookupNextNode__);
                    }
                }
            }
        }
        // No recorded path matched. Leave compiled code and invalidate it, because specializing is
        // about to change stateBits, which compiled code assumed to be constant.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return this.executeAndSpecialize(inliningTarget, value);
    }

    /**
     * Takes the first path whose type test matches, in the same order as execute, stores the
     * widened state and runs that path. Values that match none of the specific types land on
     * doGeneric, and so do PythonAbstractObject values once the generic path exists.
     */
    private boolean executeAndSpecialize(Node inliningTarget, Object value) {
        int oldState_ = this.stateBits;
        int state_ = oldState_;
        if (value instanceof PBuiltinIterator) {
            PBuiltinIterator value1 = (PBuiltinIterator) value;
            // Bits are only ever added, except the object bit, which is cleared when the generic
            // path is taken. For example, state 0 becomes 0b1 here.
            state_ = state_ | 0b1 /* add-state_0 doIterator(PBuiltinIterator) */;
            this.stateBits = state_;
            return PyIterCheckNode.doIterator(value1);
        }
        // Once doGeneric is active (bit 0b100), a PythonAbstractObject no longer gets the object
        // path and falls through to the generic path at the end.
        if ((state_ & 0b100) == 0 /* is-not-state_0 doGeneric(Node, Object, InteropLibrary, GetClassNode, LookupCallableSlotInMRONode) */ && value instanceof PythonAbstractObject) {
            PythonAbstractObject value1 = (PythonAbstractObject) value;
            // Reuse the lookup child if the generic path already created it, so both paths share
            // one node.
            LookupCallableSlotInMRONode sharedNextNode1 = (this.lookupNext);
            LookupCallableSlotInMRONode lookupNextNode___shared;
            if (sharedNextNode1 != null) {
                lookupNextNode___shared = sharedNextNode1;
            } else {
                // insert adopts the new node as a child of this node before it is used.
                lookupNextNode___shared = this.insert(LookupCallableSlotInMRONode.create(SpecialMethodSlot.Next));
                // A null result could not be told apart from "not yet created" in execute, so it
                // is rejected.
                if (lookupNextNode___shared == null) {
                    throw new IllegalStateException("Specialization 'doPythonObject(Node, PythonAbstractObject, GetClassNode, LookupCallableSlotInMRONode)' contains a shared cache with name 'lookupNext' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            // Store only if the field is still unset. The fence comes first so that the node's own
            // fields are visible before another thread can see the reference.
            if (this.lookupNext == null) {
                VarHandle.storeStoreFence();
                this.lookupNext = lookupNextNode___shared;
            }
            // For example, a state of 0b1000 (int already seen) becomes 0b1010.
            state_ = state_ | 0b10 /* add-state_0 doPythonObject(Node, PythonAbstractObject, GetClassNode, LookupCallableSlotInMRONode) */;
            this.stateBits = state_;
            return PyIterCheckNode.doPythonObject(this, value1, INLINED_GET_CLASS_NODE, lookupNextNode___shared);
        }
        if (value instanceof Integer) {
            int value1 = (int) value;
            state_ = state_ | 0b1000 /* add-state_0 doInt(int) */;
            this.stateBits = state_;
            return PyIterCheckNode.doInt(value1);
        }
        if (value instanceof Long) {
            long value1 = (long) value;
            state_ = state_ | 0b10000 /* add-state_0 doLong(long) */;
            this.stateBits = state_;
            return PyIterCheckNode.doLong(value1);
        }
        if (value instanceof Boolean) {
            boolean value1 = (boolean) value;
            state_ = state_ | 0b100000 /* add-state_0 doBoolean(boolean) */;
            this.stateBits = state_;
            return PyIterCheckNode.doBoolean(value1);
        }
        if (value instanceof Double) {
            double value1 = (double) value;
            state_ = state_ | 0b1000000 /* add-state_0 doDouble(double) */;
            this.stateBits = state_;
            return PyIterCheckNode.doDouble(value1);
        }
        if (value instanceof PythonBuiltinClassType) {
            PythonBuiltinClassType value1 = (PythonBuiltinClassType) value;
            state_ = state_ | 0b10000000 /* add-state_0 doPBCT(PythonBuiltinClassType) */;
            this.stateBits = state_;
            return PyIterCheckNode.doPBCT(value1);
        }
        // A dispatched library with a limit of 3 cached receiver types, adopted by this node. This
        // is reached for any value no earlier test matched, including null, since every instanceof
        // test is false for null.
        InteropLibrary interopLibrary__ = (InteropLibrary) this.insert((INTEROP_LIBRARY_.createDispatched(3)));
        // A null library is rejected because null is how the execute fast path tells that the
        // generic cache is unset.
        Objects.requireNonNull(interopLibrary__, "Specialization 'doGeneric(Node, Object, InteropLibrary, GetClassNode, LookupCallableSlotInMRONode)' cache 'interopLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        // The fence publishes the library's fields before the reference becomes visible, as with
        // lookupNext.
        VarHandle.storeStoreFence();
        this.genericInteropLibrary = interopLibrary__;
        // Same shared-lookup handling as the object path: reuse the child if present, otherwise
        // create and adopt it, then publish it only if the field is still null.
        LookupCallableSlotInMRONode sharedNextNode = (this.lookupNext);
        LookupCallableSlotInMRONode lookupNextNode__shared;
        if (sharedNextNode != null) {
            lookupNextNode__shared = sharedNextNode;
        } else {
            lookupNextNode__shared = this.insert(LookupCallableSlotInMRONode.create(SpecialMethodSlot.Next));
            if (lookupNextNode__shared == null) {
                throw new IllegalStateException("Specialization 'doGeneric(Node, Object, InteropLibrary, GetClassNode, LookupCallableSlotInMRONode)' contains a shared cache with name 'lookupNext' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
            }
        }
        if (this.lookupNext == null) {
            VarHandle.storeStoreFence();
            this.lookupNext = lookupNextNode__shared;
        }
        // 0xfffffffd clears bit 0b10. For example, 0b1010 becomes 0b1000, and then 0b1100 once the
        // generic bit is added, so PythonAbstractObject values run doGeneric from then on.
        state_ = state_ & 0xfffffffd /* remove-state_0 doPythonObject(Node, PythonAbstractObject, GetClassNode, LookupCallableSlotInMRONode) */;
        state_ = state_ | 0b100 /* add-state_0 doGeneric(Node, Object, InteropLibrary, GetClassNode, LookupCallableSlotInMRONode) */;
        this.stateBits = state_;
        // GetClassNode here is the shared inlined instance, with this node passed as its host.
        return PyIterCheckNode.doGeneric(this, value, interopLibrary__, INLINED_GET_CLASS_NODE, lookupNextNode__shared);
    }

    @Override
    public NodeCost getCost() {
        int state_ = this.stateBits;
        if ((state_ & 0b11111111) == 0 /* is-not-active doIterator(PBuiltinIterator) || doPythonObject(Node, PythonAbstractObject, GetClassNode, LookupCallableSlotInMRONode) || doInt(int) || doLong(long) || doBoolean(boolean) || doDouble(double) || doPBCT(PythonBuiltinClassType) || doGeneric(Node, Object, InteropLibrary, GetClassNode, LookupCallableSlotInMRONode) */) {
            // No path bit set means the node has never run.
            return NodeCost.UNINITIALIZED;
        } else if ((state_ & 0b11111111 /* is-active doIterator(PBuiltinIterator) || doPythonObject(Node, PythonAbstractObject, GetClassNode, LookupCallableSlotInMRONode) || doInt(int) || doLong(long) || doBoolean(boolean) || doDouble(double) || doPBCT(PythonBuiltinClassType) || doGeneric(Node, Object, InteropLibrary, GetClassNode, LookupCallableSlotInMRONode) */ & (state_ & 0b11111111 /* is-active doIterator(PBuiltinIterator) || doPythonObject(Node, PythonAbstractObject, GetClassNode, LookupCallableSlotInMRONode) || doInt(int) || doLong(long) || doBoolean(boolean) || doDouble(double) || doPBCT(PythonBuiltinClassType) || doGeneric(Node, Object, InteropLibrary, GetClassNode, LookupCallableSlotInMRONode) */ - 1)) == 0 /* is-single-active doIterator(PBuiltinIterator) || doPythonObject(Node, PythonAbstractObject, GetClassNode, LookupCallableSlotInMRONode) || doInt(int) || doLong(long) || doBoolean(boolean) || doDouble(double) || doPBCT(PythonBuiltinClassType) || doGeneric(Node, Object, InteropLibrary, GetClassNode, LookupCallableSlotInMRONode) */) {
            // Reached when x & (x - 1) is zero for the eight path bits x, meaning exactly one bit
            // is set. For example, 0b1000 & 0b0111 = 0 gives MONOMORPHIC, while 0b1010 & 0b1001 =
            // 0b1000 gives POLYMORPHIC below.
            return NodeCost.MONOMORPHIC;
        }
        return NodeCost.POLYMORPHIC;
    }

    @NeverDefault
    public static PyIterCheckNode create() {
        return new PyIterCheckNodeGen();
    }

    @NeverDefault
    public static PyIterCheckNode getUncached() {
        return UNCACHED;
    }

    /**
     * Needs 25 state bits (8 for the paths plus 17 for the inlined GetClassNode) and three Node
     * references, which Inlined reads in that order.
     */
    @NeverDefault
    public static PyIterCheckNode inline(@RequiredField(bits = 25, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(PyIterCheckNode.class)
    @DenyReplace
    private static final class Inlined extends PyIterCheckNode {

        /**
         * Handles into the host's fields. The values themselves are always read and written
         * through inliningTarget.
         */
        private final StateField stateBits;
        private final ReferenceField<Node> getClassNodeField;
        private final ReferenceField<LookupCallableSlotInMRONode> lookupNext;
        private final ReferenceField<InteropLibrary> genericInteropLibrary;
        /**
         * Built over the same state field at bits 8..24 and the host's first reference field.
         */
        @SuppressWarnings("hiding") private final GetClassNode getClassNode;

        private Inlined(InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyIterCheckNode.class);
            // Index 0 is the 25-bit state. References 1, 2 and 3 are the GetClassNode child, the
            // lookup child and the interop library, matching the order of the RequiredField
            // annotations on inline.
            this.stateBits = target.getState(0, 25);
            this.getClassNodeField = target.getReference(1, Node.class);
            this.lookupNext = target.getReference(2, LookupCallableSlotInMRONode.class);
            this.genericInteropLibrary = target.getReference(3, InteropLibrary.class);
            this.getClassNode = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, stateBits.subUpdater(8, 17), getClassNodeField));
        }

        @Override
        public boolean execute(Node inliningTarget, Object value) {
            // Read from the host, so two hosts sharing this Inlined object keep separate
            // specializations.
            int state_ = this.stateBits.get(inliningTarget);
            if ((state_ & 0b11111111) != 0 /* is-active doIterator(PBuiltinIterator) || doPythonObject(Node, PythonAbstractObject, GetClassNode, LookupCallableSlotInMRONode) || doInt(int) || doLong(long) || doBoolean(boolean) || doDouble(double) || doPBCT(PythonBuiltinClassType) || doGeneric(Node, Object, InteropLibrary, GetClassNode, LookupCallableSlotInMRONode) */) {
                if ((state_ & 0b1) != 0 /* is-state_0 doIterator(PBuiltinIterator) */ && value instanceof PBuiltinIterator) {
                    PBuiltinIterator value1 = (PBuiltinIterator) value;
                    return PyIterCheckNode.doIterator(value1);
                }
                if ((state_ & 0b10) != 0 /* is-state_0 doPythonObject(Node, PythonAbstractObject, GetClassNode, LookupCallableSlotInMRONode) */ && value instanceof PythonAbstractObject) {
                    PythonAbstractObject value1 = (PythonAbstractObject) value;
                    LookupCallableSlotInMRONode lookupNextNode__ = this.lookupNext.get(inliningTarget);
                    if (lookupNextNode__ != null) {
                        // The host is passed as the inlining target instead of this, because this
                        // object owns no fields.
                        return PyIterCheckNode.doPythonObject(inliningTarget, value1, this.getClassNode, lookupNextNode__);
                    }
                }
                if ((state_ & 0b1000) != 0 /* is-state_0 doInt(int) */ && value instanceof Integer) {
                    int value1 = (int) value;
                    return PyIterCheckNode.doInt(value1);
                }
                if ((state_ & 0b10000) != 0 /* is-state_0 doLong(long) */ && value instanceof Long) {
                    long value1 = (long) value;
                    return PyIterCheckNode.doLong(value1);
                }
                if ((state_ & 0b100000) != 0 /* is-state_0 doBoolean(boolean) */ && value instanceof Boolean) {
                    boolean value1 = (boolean) value;
                    return PyIterCheckNode.doBoolean(value1);
                }
                if ((state_ & 0b1000000) != 0 /* is-state_0 doDouble(double) */ && value instanceof Double) {
                    double value1 = (double) value;
                    return PyIterCheckNode.doDouble(value1);
                }
                if ((state_ & 0b10000000) != 0 /* is-state_0 doPBCT(PythonBuiltinClassType) */ && value instanceof PythonBuiltinClassType) {
                    PythonBuiltinClassType value1 = (PythonBuiltinClassType) value;
                    return PyIterCheckNode.doPBCT(value1);
                }
                if ((state_ & 0b100) != 0 /* is-state_0 doGeneric(Node, Object, InteropLibrary, GetClassNode, LookupCallableSlotInMRONode) */) {
                    // Both caches are read from the host, and a null in either sends the call to
                    // respecialization.
                    InteropLibrary interopLibrary__ = this.genericInteropLibrary.get(inliningTarget);
                    if (interopLibrary__ != null) {
                        LookupCallableSlotInMRONode lookupNextNode__ = this.lookupNext.get(inliningTarget);
                        if (lookupNextNode__ != null) {
                            return PyIterCheckNode.doGeneric(inliningTarget, value, interopLibrary__, this.getClassNode, lookupNextNode__);
                        }
                    }
                }
            }
            // Same invalidation as in the cached form, because the host's state bits are about to
            // change.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return this.executeAndSpecialize(inliningTarget, value);
        }

        /**
         * Mirrors the outer executeAndSpecialize, except that every field access goes through the
         * host. New children are inserted under the host, not under this object, which cannot be
         * adopted.
         */
        private boolean executeAndSpecialize(Node inliningTarget, Object value) {
            int oldState_ = this.stateBits.get(inliningTarget);
            int state_ = oldState_;
            if (value instanceof PBuiltinIterator) {
                PBuiltinIterator value1 = (PBuiltinIterator) value;
                state_ = state_ | 0b1 /* add-state_0 doIterator(PBuiltinIterator) */;
                this.stateBits.set(inliningTarget, state_);
                return PyIterCheckNode.doIterator(value1);
            }
            if ((state_ & 0b100) == 0 /* is-not-state_0 doGeneric(Node, Object, InteropLibrary, GetClassNode, LookupCallableSlotInMRONode) */ && value instanceof PythonAbstractObject) {
                PythonAbstractObject value1 = (PythonAbstractObject) value;
                LookupCallableSlotInMRONode sharedNextNode1 = (this.lookupNext.get(inliningTarget));
                LookupCallableSlotInMRONode lookupNextNode___shared;
                if (sharedNextNode1 != null) {
                    lookupNextNode___shared = sharedNextNode1;
                } else {
                    // Adopted by the host node, since this object is not part of the tree.
                    lookupNextNode___shared = inliningTarget.insert(LookupCallableSlotInMRONode.create(SpecialMethodSlot.Next));
                    if (lookupNextNode___shared == null) {
                        throw new IllegalStateException("Specialization 'doPythonObject(Node, PythonAbstractObject, GetClassNode, LookupCallableSlotInMRONode)' contains a shared cache with name 'lookupNext' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.lookupNext.get(inliningTarget) == null) {
                    VarHandle.storeStoreFence();
                    // Written into the host's reference field, after the fence, only when it is
                    // still unset.
                    this.lookupNext.set(inliningTarget, lookupNextNode___shared);
                }
                state_ = state_ | 0b10 /* add-state_0 doPythonObject(Node, PythonAbstractObject, GetClassNode, LookupCallableSlotInMRONode) */;
                this.stateBits.set(inliningTarget, state_);
                return PyIterCheckNode.doPythonObject(inliningTarget, value1, this.getClassNode, lookupNextNode___shared);
            }
            if (value instanceof Integer) {
                int value1 = (int) value;
                state_ = state_ | 0b1000 /* add-state_0 doInt(int) */;
                this.stateBits.set(inliningTarget, state_);
                return PyIterCheckNode.doInt(value1);
            }
            if (value instanceof Long) {
                long value1 = (long) value;
                state_ = state_ | 0b10000 /* add-state_0 doLong(long) */;
                this.stateBits.set(inliningTarget, state_);
                return PyIterCheckNode.doLong(value1);
            }
            if (value instanceof Boolean) {
                boolean value1 = (boolean) value;
                state_ = state_ | 0b100000 /* add-state_0 doBoolean(boolean) */;
                this.stateBits.set(inliningTarget, state_);
                return PyIterCheckNode.doBoolean(value1);
            }
            if (value instanceof Double) {
                double value1 = (double) value;
                state_ = state_ | 0b1000000 /* add-state_0 doDouble(double) */;
                this.stateBits.set(inliningTarget, state_);
                return PyIterCheckNode.doDouble(value1);
            }
            if (value instanceof PythonBuiltinClassType) {
                PythonBuiltinClassType value1 = (PythonBuiltinClassType) value;
                state_ = state_ | 0b10000000 /* add-state_0 doPBCT(PythonBuiltinClassType) */;
                this.stateBits.set(inliningTarget, state_);
                return PyIterCheckNode.doPBCT(value1);
            }
            // The interop library is likewise adopted by the host before being stored in the
            // host's field.
            InteropLibrary interopLibrary__ = (InteropLibrary) inliningTarget.insert((INTEROP_LIBRARY_.createDispatched(3)));
            Objects.requireNonNull(interopLibrary__, "Specialization 'doGeneric(Node, Object, InteropLibrary, GetClassNode, LookupCallableSlotInMRONode)' cache 'interopLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.genericInteropLibrary.set(inliningTarget, interopLibrary__);
            LookupCallableSlotInMRONode sharedNextNode = (this.lookupNext.get(inliningTarget));
            LookupCallableSlotInMRONode lookupNextNode__shared;
            if (sharedNextNode != null) {
                lookupNextNode__shared = sharedNextNode;
            } else {
                lookupNextNode__shared = inliningTarget.insert(LookupCallableSlotInMRONode.create(SpecialMethodSlot.Next));
                if (lookupNextNode__shared == null) {
                    throw new IllegalStateException("Specialization 'doGeneric(Node, Object, InteropLibrary, GetClassNode, LookupCallableSlotInMRONode)' contains a shared cache with name 'lookupNext' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.lookupNext.get(inliningTarget) == null) {
                VarHandle.storeStoreFence();
                this.lookupNext.set(inliningTarget, lookupNextNode__shared);
            }
            // Same clearing as the cached form: for example, 0b1010 becomes 0b1000, then 0b1100.
            state_ = state_ & 0xfffffffd /* remove-state_0 doPythonObject(Node, PythonAbstractObject, GetClassNode, LookupCallableSlotInMRONode) */;
            state_ = state_ | 0b100 /* add-state_0 doGeneric(Node, Object, InteropLibrary, GetClassNode, LookupCallableSlotInMRONode) */;
            this.stateBits.set(inliningTarget, state_);
            return PyIterCheckNode.doGeneric(inliningTarget, value, interopLibrary__, this.getClassNode, lookupNextNode__shared);
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

    @GeneratedBy(PyIterCheckNode.class)
    @DenyReplace
    private static final class Uncached extends PyIterCheckNode {

        @Override
        @CompilerDirectives.TruffleBoundary
        public boolean execute(Node inliningTarget, Object value) {
            // There is no separate object path here. A PythonAbstractObject that is not a
            // PBuiltinIterator goes to doGeneric with uncached helpers.
            if (value instanceof PBuiltinIterator) {
                PBuiltinIterator value1 = (PBuiltinIterator) value;
                return PyIterCheckNode.doIterator(value1);
            }
            if (value instanceof Integer) {
                int value1 = (int) value;
                return PyIterCheckNode.doInt(value1);
            }
            if (value instanceof Long) {
                long value1 = (long) value;
                return PyIterCheckNode.doLong(value1);
            }
            if (value instanceof Boolean) {
                boolean value1 = (boolean) value;
                return PyIterCheckNode.doBoolean(value1);
            }
            if (value instanceof Double) {
                double value1 = (double) value;
                return PyIterCheckNode.doDouble(value1);
            }
            if (value instanceof PythonBuiltinClassType) {
                PythonBuiltinClassType value1 = (PythonBuiltinClassType) value;
                return PyIterCheckNode.doPBCT(value1);
            }
            // Uncached variants of each helper are used. A null value also lands here, since every
            // instanceof test above is false for null.
            return PyIterCheckNode.doGeneric(inliningTarget, value, (INTEROP_LIBRARY_.getUncached()), GetClassNode.getUncached(), LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.Next));
        }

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
