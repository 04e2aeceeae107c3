/*
 * Decides, for any value, whether it counts as a mapping by dispatching to the static do* cases on
 * PyMappingCheckNode. getUncached hands out one shared singleton, while inline returns a wrapper
 * whose state lives in fields of a host node, which is passed as the first argument to execute. In
 * the inlined form, execute tests the active case bits against the value's type. On a miss, it
 * invalidates compiled code, and executeAndSpecialize picks the first matching case, records its
 * bit and fills the caches. The 28-bit state word is split between the 11 case flags and an
 * inlined GetClassNode. doPythonObject and doGeneric share one GetItem lookup node.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.array.PArray;
import com.oracle.graal.python.builtins.objects.deque.PDeque;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.mappingproxy.PMappingproxy;
import com.oracle.graal.python.builtins.objects.memoryview.PMemoryView;
import com.oracle.graal.python.builtins.objects.object.PythonObject;
import com.oracle.graal.python.builtins.objects.range.PRange;
import com.oracle.graal.python.builtins.objects.set.PBaseSet;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.attributes.LookupCallableSlotInMRONode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.runtime.sequence.PSequence;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds the two node variants and the static factories that hand them out.
 */
@GeneratedBy(PyMappingCheckNode.class)
public final class PyMappingCheckNodeGen {

    /**
     * Holds no fields, so one instance serves every caller of getUncached.
     */
    private static final PyMappingCheckNodeGen.Uncached UNCACHED = new PyMappingCheckNodeGen.Uncached();
    /**
     * Resolved once; gives dispatched libraries to doGeneric in the inlined variant and the
     * uncached library in the uncached variant.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY = LibraryFactory.resolve(InteropLibrary.class);

    @NeverDefault
    public static PyMappingCheckNode getUncached() {
        // Returns the same shared instance on every call.
        return UNCACHED;
    }

    /**
     * The annotations declare what the host must reserve: a 28-bit state field, then three node
     * references, in that order; the constructor reads them back by index 0 to 3.
     */
    @NeverDefault
    public static PyMappingCheckNode inline(@RequiredField(bits = 28, value = InlineSupport.StateField.class) @RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineTarget target) {
        // Each call builds a new wrapper over the caller's fields; all mutable state stays in the
        // host node passed to execute.
        return new PyMappingCheckNodeGen.Inlined(target);
    }

    /**
     * Its fields are accessors, not storage: each get or set reads or writes the host node given
     * as the first argument of execute.
     */
    @GeneratedBy(PyMappingCheckNode.class)
    @DenyReplace
    private static final class Inlined extends PyMappingCheckNode {

        /**
         * Bits 0 to 10 flag which cases are active (bit 0 doDict up to bit 10 doGeneric), and bits
         * 11 to 27 belong to the inlined GetClassNode.
         */
        private final StateField state_0_PyMappingCheckNode_UPDATER;
        /**
         * Handed to the inlined GetClassNode for its class cache; this class never reads it
         * directly.
         */
        private final ReferenceField<Node> getClass_arg0_cachedClass_;
        /**
         * Shared by doPythonObject and doGeneric: whichever case is specialized first creates the
         * lookup node for the GetItem slot, and the other reuses it.
         */
        private final ReferenceField<LookupCallableSlotInMRONode> pythonObject_cached_lookupGetItem_;
        /**
         * Used only by doGeneric; null until that case is first specialized.
         */
        private final ReferenceField<InteropLibrary> generic_cached_lib_;

        /**
         * Inlined class lookup, passed to both doPythonObject and doGeneric.
         */
        private final GetClassNode getClass;

        private Inlined(InlineTarget target) {
            Class<?> targetClass = target.getTargetClass();
            // The host must be a PyMappingCheckNode or a supertype of it, so the reserved fields
            // belong to a node of this kind.
            assert targetClass.isAssignableFrom(PyMappingCheckNode.class);
            this.state_0_PyMappingCheckNode_UPDATER = target.getState(0, 28);
            this.getClass_arg0_cachedClass_ = target.getReference(1, Node.class);
            this.pythonObject_cached_lookupGetItem_ = target.getReference(2, LookupCallableSlotInMRONode.class);
            this.generic_cached_lib_ = target.getReference(3, InteropLibrary.class);
            // subUpdater(11, 17) gives GetClassNode the 17 bits starting at bit 11, so 11 + 17 =
            // 28 fills the state field without overlapping the 11 case flags.
            this.getClass = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, state_0_PyMappingCheckNode_UPDATER.subUpdater(11, 17), getClass_arg0_cachedClass_));
        }

        @Override
        public boolean execute(Node node, Object value) {
            // Read once per call; every branch below tests this snapshot rather than rereading the
            // field.
            int state_0 = state_0_PyMappingCheckNode_UPDATER.get(node);
            // A fresh node has state 0, so its first call always goes to the slow path; the mask
            // 0b11111111111 covers exactly the 11 case bits and ignores GetClassNode's bits.
            if ((state_0 & 0b11111111111) != 0 /* is-active doDict(PDict) || doString(TruffleString) || doSequence(PSequence) || doArray(PArray) || doMemoryView(PMemoryView) || doMappingproxy(PMappingproxy) || doRange(PRange) || doDeque(PDeque) || doSet(PBaseSet) || doPythonObject(Node, PythonObject, GetClassNode, LookupCallableSlotInMRONode) || doGeneric(Node, Object, GetClassNode, LookupCallableSlotInMRONode, InteropLibrary) */) {
                // Each typed case needs both its bit set and a matching value type; a value of a
                // type never seen falls through all checks to the slow path. The order matches the
                // slow path, so a value fitting two types reaches the same case in both.
                if ((state_0 & 0b1) != 0 /* is-state_0 doDict(PDict) */ && value instanceof PDict) {
                    PDict arg1Cast = (PDict) value;
                    return PyMappingCheckNode.doDict(arg1Cast);
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doString(TruffleString) */ && value instanceof TruffleString) {
                    TruffleString arg1Cast = (TruffleString) value;
                    return PyMappingCheckNode.doString(arg1Cast);
                }
                if ((state_0 & 0b100) != 0 /* is-state_0 doSequence(PSequence) */ && value instanceof PSequence) {
                    PSequence arg1Cast = (PSequence) value;
                    return PyMappingCheckNode.doSequence(arg1Cast);
                }
                if ((state_0 & 0b1000) != 0 /* is-state_0 doArray(PArray) */ && value instanceof PArray) {
                    PArray arg1Cast = (PArray) value;
                    return PyMappingCheckNode.doArray(arg1Cast);
                }
                if ((state_0 & 0b10000) != 0 /* is-state_0 doMemoryView(PMemoryView) */ && value instanceof PMemoryView) {
                    PMemoryView arg1Cast = (PMemoryView) value;
                    return PyMappingCheckNode.doMemoryView(arg1Cast);
                }
                if ((state_0 & 0b100000) != 0 /* is-state_0 doMappingproxy(PMappingproxy) */ && value instanceof PMappingproxy) {
                    PMappingproxy arg1Cast = (PMappingproxy) value;
                    return PyMappingCheckNode.doMappingproxy(arg1Cast);
                }
                if ((state_0 & 0b1000000) != 0 /* is-state_0 doRange(PRange) */ && value instanceof PRange) {
                    PRange arg1Cast = (PRange) value;
                    return PyMappingCheckNode.doRange(arg1Cast);
                }
                if ((state_0 & 0b10000000) != 0 /* is-state_0 doDeque(PDeque) */ && value instanceof PDeque) {
                    PDeque arg1Cast = (PDeque) value;
                    return PyMappingCheckNode.doDeque(arg1Cast);
                }
                if ((state_0 & 0b100000000) != 0 /* is-state_0 doSet(PBaseSet) */ && value instanceof PBaseSet) {
                    PBaseSet arg1Cast = (PBaseSet) value;
                    return PyMappingCheckNode.doSet(arg1Cast);
                }
                if ((state_0 & 0b1000000000) != 0 /* is-state_0 doPythonObject(Node, PythonObject, GetClassNode, LookupCallableSlotInMRONode) */ && value instanceof PythonObject) {
                    PythonObject arg1Cast = (PythonObject) value;
                    // The bit and the reference are separate fields, so the reference is checked
                    // too; if it is null, this case is skipped and control moves on to doGeneric.
                    LookupCallableSlotInMRONode lookupGetItemNode__ = (LookupCallableSlotInMRONode) this.pythonObject_cached_lookupGetItem_.get(node);
                    if (lookupGetItemNode__ != null) {
                        // The guard depends on the object, so it is tested on every call, not only
                        // at specialization; if it fails, doGeneric and then the slow path are
                        // tried.
                        if (!PyMappingCheckNode.isKnownMapping(arg1Cast) && !PyMappingCheckNode.cannotBeMapping(arg1Cast)) {
                            return PyMappingCheckNode.doPythonObject(node, arg1Cast, this.getClass, lookupGetItemNode__);
                        }
                    }
                }
                // doGeneric has no type test: it takes any value that passes the guard, using the
                // shared lookup node plus its own library.
                if ((state_0 & 0b10000000000) != 0 /* is-state_0 doGeneric(Node, Object, GetClassNode, LookupCallableSlotInMRONode, InteropLibrary) */) {
                    LookupCallableSlotInMRONode lookupGetItemNode_ = (LookupCallableSlotInMRONode) this.pythonObject_cached_lookupGetItem_.get(node);
                    if (lookupGetItemNode_ != null) {
                        InteropLibrary lib = (InteropLibrary) this.generic_cached_lib_.get(node);
                        if (lib != null) {
                            if (!PyMappingCheckNode.isKnownMapping(value) && !PyMappingCheckNode.cannotBeMapping(value)) {
                                return PyMappingCheckNode.doGeneric(node, value, this.getClass, lookupGetItemNode_, lib);
                            }
                        }
                    }
                }
            }
            // Reaching here means the current state does not cover this value; compiled code is
            // discarded before the state changes so it can be rebuilt with the new set of cases.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(node, value);
        }

        /**
         * Slow path, kept out of execute so the fast path stays small; it is only reached after
         * transferToInterpreterAndInvalidate.
         */
        @SuppressWarnings("static-method")
        private boolean executeAndSpecialize(Node node, Object value) {
            // Read fresh rather than reusing the fast path's snapshot; new bits are OR-ed into it,
            // so earlier cases stay active.
            int state_0 = state_0_PyMappingCheckNode_UPDATER.get(node);
            // Typed cases are tried in the fast path's order and need no cache, so each just sets
            // its bit and returns; for example, a TruffleString on a fresh node makes the state
            // 0b10.
            if (value instanceof PDict) {
                PDict arg1Cast = (PDict) value;
                state_0 = state_0 | 0b1 /* add-state_0 doDict(PDict) */;
                state_0_PyMappingCheckNode_UPDATER.set(node, state_0);
                return PyMappingCheckNode.doDict(arg1Cast);
            }
            if (value instanceof TruffleString) {
                TruffleString arg1Cast = (TruffleString) value;
                state_0 = state_0 | 0b10 /* add-state_0 doString(TruffleString) */;
                state_0_PyMappingCheckNode_UPDATER.set(node, state_0);
                return PyMappingCheckNode.doString(arg1Cast);
            }
            if (value instanceof PSequence) {
                PSequence arg1Cast = (PSequence) value;
                state_0 = state_0 | 0b100 /* add-state_0 doSequence(PSequence) */;
                state_0_PyMappingCheckNode_UPDATER.set(node, state_0);
                return PyMappingCheckNode.doSequence(arg1Cast);
            }
            if (value instanceof PArray) {
                PArray arg1Cast = (PArray) value;
                state_0 = state_0 | 0b1000 /* add-state_0 doArray(PArray) */;
                state_0_PyMappingCheckNode_UPDATER.set(node, state_0);
                return PyMappingCheckNode.doArray(arg1Cast);
            }
            if (value instanceof PMemoryView) {
                PMemoryView arg1Cast = (PMemoryView) value;
                state_0 = state_0 | 0b10000 /* add-state_0 doMemoryView(PMemoryView) */;
                state_0_PyMappingCheckNode_UPDATER.set(node, state_0);
                return PyMappingCheckNode.doMemoryView(arg1Cast);
            }
            if (value instanceof PMappingproxy) {
                PMappingproxy arg1Cast = (PMappingproxy) value;
                state_0 = state_0 | 0b100000 /* add-state_0 doMappingproxy(PMappingproxy) */;
                state_0_PyMappingCheckNode_UPDATER.set(node, state_0);
                return PyMappingCheckNode.doMappingproxy(arg1Cast);
            }
            if (value instanceof PRange) {
                PRange arg1Cast = (PRange) value;
                state_0 = state_0 | 0b1000000 /* add-state_0 doRange(PRange) */;
                state_0_PyMappingCheckNode_UPDATER.set(node, state_0);
                return PyMappingCheckNode.doRange(arg1Cast);
            }
            if (value instanceof PDeque) {
                PDeque arg1Cast = (PDeque) value;
                state_0 = state_0 | 0b10000000 /* add-state_0 doDeque(PDeque) */;
                state_0_PyMappingCheckNode_UPDATER.set(node, state_0);
                return PyMappingCheckNode.doDeque(arg1Cast);
            }
            if (value instanceof PBaseSet) {
                PBaseSet arg1Cast = (PBaseSet) value;
                state_0 = state_0 | 0b100000000 /* add-state_0 doSet(PBaseSet) */;
                state_0_PyMappingCheckNode_UPDATER.set(node, state_0);
                return PyMappingCheckNode.doSet(arg1Cast);
            }
            // doPythonObject is only added while doGeneric is inactive; once doGeneric is on, a
            // PythonObject skips this block and goes to the generic case below.
            if ((state_0 & 0b10000000000) == 0 /* is-not-state_0 doGeneric(Node, Object, GetClassNode, LookupCallableSlotInMRONode, InteropLibrary) */ && value instanceof PythonObject) {
                PythonObject arg1Cast_ = (PythonObject) value;
                if (!PyMappingCheckNode.isKnownMapping(arg1Cast_) && !PyMappingCheckNode.cannotBeMapping(arg1Cast_)) {
                    // Reuse the node if doGeneric created it earlier; the shared field can be
                    // non-null while this case's bit is clear.
                    LookupCallableSlotInMRONode lookupGetItemNode__shared = (LookupCallableSlotInMRONode) this.pythonObject_cached_lookupGetItem_.get(node);
                    LookupCallableSlotInMRONode lookupGetItemNode__;
                    if (lookupGetItemNode__shared != null) {
                        lookupGetItemNode__ = lookupGetItemNode__shared;
                    } else {
                        // insert adopts the new node under the host so it gets a parent, as a
                        // child node needs.
                        lookupGetItemNode__ = (LookupCallableSlotInMRONode) node.insert(LookupCallableSlotInMRONode.create(SpecialMethodSlot.GetItem));
                        if (lookupGetItemNode__ == null) {
                            throw new IllegalStateException("Specialization 'doPythonObject(Node, PythonObject, GetClassNode, LookupCallableSlotInMRONode)' contains a shared cache with name 'lookupGetItem' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Only the first creator publishes; the fence keeps the node's construction
                    // stores ahead of the store that makes it visible, so a reader of the field
                    // sees a fully built node.
                    if (this.pythonObject_cached_lookupGetItem_.get(node) == null) {
                        VarHandle.storeStoreFence();
                        pythonObject_cached_lookupGetItem_.set(node, lookupGetItemNode__);
                    }
                    // On a fresh node, for example, the state goes from 0 to 0b1000000000 (512).
                    state_0 = state_0 | 0b1000000000 /* add-state_0 doPythonObject(Node, PythonObject, GetClassNode, LookupCallableSlotInMRONode) */;
                    state_0_PyMappingCheckNode_UPDATER.set(node, state_0);
                    return PyMappingCheckNode.doPythonObject(node, arg1Cast_, getClass, lookupGetItemNode__);
                }
            }
            // Reached by PythonObjects that did not take the doPythonObject block above and by any
            // other value; if this guard fails too, no case applies and the exception at the end
            // is thrown.
            if (!PyMappingCheckNode.isKnownMapping(value) && !PyMappingCheckNode.cannotBeMapping(value)) {
                LookupCallableSlotInMRONode lookupGetItemNode__shared1 = (LookupCallableSlotInMRONode) this.pythonObject_cached_lookupGetItem_.get(node);
                LookupCallableSlotInMRONode lookupGetItemNode__1;
                if (lookupGetItemNode__shared1 != null) {
                    lookupGetItemNode__1 = lookupGetItemNode__shared1;
                } else {
                    lookupGetItemNode__1 = (LookupCallableSlotInMRONode) node.insert(LookupCallableSlotInMRONode.create(SpecialMethodSlot.GetItem));
                    if (lookupGetItemNode__1 == null) {
                        throw new IllegalStateException("Specialization 'doGeneric(Node, Object, GetClassNode, LookupCallableSlotInMRONode, InteropLibrary)' contains a shared cache with name 'lookupGetItem' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.pythonObject_cached_lookupGetItem_.get(node) == null) {
                    VarHandle.storeStoreFence();
                    pythonObject_cached_lookupGetItem_.set(node, lookupGetItemNode__1);
                }
                InteropLibrary lib;
                // A dispatched library that caches up to 3 receiver classes.
                lib = node.insert(INTEROP_LIBRARY.createDispatched(3));
                Objects.requireNonNull(lib, "Specialization 'doGeneric(Node, Object, GetClassNode, LookupCallableSlotInMRONode, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Same fence as for the lookup node; unlike that node, lib is stored without a
                // null check.
                VarHandle.storeStoreFence();
                generic_cached_lib_.set(node, lib);
                // doGeneric replaces doPythonObject: 0xfffffdff clears bit 9 (0x200, 512) and bit
                // 10 (1024) is then set, so a state of 0b1000000000 becomes 0b10000000000.
                state_0 = state_0 & 0xfffffdff /* remove-state_0 doPythonObject(Node, PythonObject, GetClassNode, LookupCallableSlotInMRONode) */;
                state_0 = state_0 | 0b10000000000 /* add-state_0 doGeneric(Node, Object, GetClassNode, LookupCallableSlotInMRONode, InteropLibrary) */;
                state_0_PyMappingCheckNode_UPDATER.set(node, state_0);
                return PyMappingCheckNode.doGeneric(node, value, getClass, lookupGetItemNode__1, lib);
            }
            // No case accepted the value; the exception carries the host node and the rejected
            // value.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {node, value});
        }

        @Override
        public boolean isAdoptable() {
            // The wrapper is never a child in the tree, since its state lives in the host node.
            return false;
        }
    }

    /**
     * Keeps no state and no caches, so every call retests all types in order.
     */
    @GeneratedBy(PyMappingCheckNode.class)
    @DenyReplace
    private static final class Uncached extends PyMappingCheckNode {

        /**
         * Marked as a boundary so compiled code calls it instead of inlining the whole chain of
         * type tests.
         */
        @Override
        @TruffleBoundary
        public boolean execute(Node node, Object value) {
            // Same order as the inlined variant, so a value reaches the same case here as there.
            if (value instanceof PDict) {
                PDict arg1Cast = (PDict) value;
                return PyMappingCheckNode.doDict(arg1Cast);
            }
            if (value instanceof TruffleString) {
                TruffleString arg1Cast = (TruffleString) value;
                return PyMappingCheckNode.doString(arg1Cast);
            }
            if (value instanceof PSequence) {
                PSequence arg1Cast = (PSequence) value;
                return PyMappingCheckNode.doSequence(arg1Cast);
            }
            if (value instanceof PArray) {
                PArray arg1Cast = (PArray) value;
                return PyMappingCheckNode.doArray(arg1Cast);
            }
            if (value instanceof PMemoryView) {
                PMemoryView arg1Cast = (PMemoryView) value;
                return PyMappingCheckNode.doMemoryView(arg1Cast);
            }
            if (value instanceof PMappingproxy) {
                PMappingproxy arg1Cast = (PMappingproxy) value;
                return PyMappingCheckNode.doMappingproxy(arg1Cast);
            }
            if (value instanceof PRange) {
                PRange arg1Cast = (PRange) value;
                return PyMappingCheckNode.doRange(arg1Cast);
            }
            if (value instanceof PDeque) {
                PDeque arg1Cast = (PDeque) value;
                return PyMappingCheckNode.doDeque(arg1Cast);
            }
            if (value instanceof PBaseSet) {
                PBaseSet arg1Cast = (PBaseSet) value;
                return PyMappingCheckNode.doSet(arg1Cast);
            }
            // There is no doPythonObject branch here; a PythonObject that passes the guard goes to
            // doGeneric with an uncached class lookup, GetItem lookup and interop library.
            if (!PyMappingCheckNode.isKnownMapping(value) && !PyMappingCheckNode.cannotBeMapping(value)) {
                return PyMappingCheckNode.doGeneric(node, value, GetClassNode.getUncached(), LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.GetItem), INTEROP_LIBRARY.getUncached());
            }
            // Same exception as the inlined variant when no case accepts the value.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {node, value});
        }

        @Override
        public NodeCost getCost() {
            // Reports MEGAMORPHIC because it handles every type without specializing.
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            // Never adopted, so the shared singleton is not inserted as a child of any node.
            return false;
        }
    }
}
