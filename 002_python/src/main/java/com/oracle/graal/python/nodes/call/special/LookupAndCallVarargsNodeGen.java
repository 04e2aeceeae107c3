/*
 * Looks up a special method, named by the node's `name`, on the first argument and calls it with
 * an argument array. The node moves through two paths tracked in `stateBits`. Bit 0 enables a
 * chain of entries keyed by the argument's exact Java class, and bit 1 enables a megamorphic path
 * that accepts any argument. `execute` tries the active paths in order. On a miss it invalidates
 * compiled code and calls `executeAndSpecialize`, which adds a chain entry, or past three entries
 * switches to megamorphic and drops the chain. Both paths share the `getattr` and `dispatchNode`
 * children, which are created once and then reused.
 */
package com.oracle.graal.python.nodes.call.special;

import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

@GeneratedBy(LookupAndCallVarargsNode.class)
public final class LookupAndCallVarargsNodeGen extends LookupAndCallVarargsNode {

    /**
     * Gives field-level access to `stateBits`, so an inlined child can keep its own state in a
     * slice of the same int.
     */
    private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "stateBits");
    static final InlineSupport.ReferenceField<CallObjectData> CALL_OBJECT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callObjectCache", CallObjectData.class);
    /**
     * The inlined class lookup keeps its state in the 17 bits starting at bit 2, above the two
     * path bits 0b11. Its child reference lives in `getClassNodeField`.
     */
    private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(
                    GetClassNode.class, STATE_UPDATER.subUpdater(2, 17),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNodeField", Node.class)));

    /**
     * Bit 0 marks the class-keyed chain active and bit 1 marks the megamorphic path active.
     * Because it is compilation-final, compiled code treats it as a constant, so every change is
     * made only after the code has been invalidated.
     */
    @CompilationFinal @UnsafeAccessedField private int stateBits;

    @Child @UnsafeAccessedField private Node getClassNodeField;
    @Child private LookupSpecialMethodNode getattr;
    @Child private CallVarargsMethodNode dispatchNode;
    /**
     * Head of the class-keyed chain. New entries are linked in front of the old head, so the
     * newest class is checked first.
     */
    @Child @UnsafeAccessedField private CallObjectData callObjectCache;

    private LookupAndCallVarargsNodeGen(TruffleString name) {
        super(name);
    }

    @Override
    @ExplodeLoop
    public Object execute(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value) {
        int s = stateBits;
        if ((s & 0b11) != 0 /* is-active callObject(VirtualFrame, Object, Object[], Node, Class<>, GetClassNode, LookupSpecialMethodNode, CallVarargsMethodNode) || callObjectMegamorphic(VirtualFrame, Object, Object[], Node, GetClassNode, LookupSpecialMethodNode, CallVarargsMethodNode) */) {
            if ((s & 0b1) != 0 /* is-active callObject(VirtualFrame, Object, Object[], Node, Class<>, GetClassNode, LookupSpecialMethodNode, CallVarargsMethodNode) */) {
                // The chain holds at most three entries and is compilation-final, so the loop can
                // be unrolled.
                for (CallObjectData cur = callObjectCache; cur != null; cur = cur.next) {
                    LookupSpecialMethodNode getattrNode__ = getattr;
                    if (getattrNode__ != null) {
                        CallVarargsMethodNode dispatchNode__ = dispatchNode;
                        if (dispatchNode__ != null) {
                            // Matches on the exact Java class, not on a subclass, so each distinct
                            // receiver class needs its own entry.
                            if (arg0Value.getClass() == cur.cachedClass) {
                                Node inliningTarget = this;
                                return callObject(frameValue, arg0Value, arg1Value, inliningTarget, cur.cachedClass, INLINED_GET_CLASS_NODE, getattrNode__, dispatchNode__);
                            }
                        }
                    }
                }
            }
            // Reached when no chain entry matched or the chain is inactive. Once bit 1 is set, any
            // argument takes this path.
            if ((s & 0b10) != 0 /* is-active callObjectMegamorphic(VirtualFrame, Object, Object[], Node, GetClassNode, LookupSpecialMethodNode, CallVarargsMethodNode) */) {
                LookupSpecialMethodNode getattrNode__ = getattr;
                if (getattrNode__ != null) {
                    CallVarargsMethodNode dispatchNode__ = dispatchNode;
                    if (dispatchNode__ != null) {
                        Node inliningTarget1 = this;
                        return callObjectMegamorphic(frameValue, arg0Value, arg1Value, inliningTarget1, INLINED_GET_CLASS_NODE, getattrNode__, dispatchNode__);
                    }
                }
            }
        }
        // No active path accepted the arguments, so compiled code is discarded before the state is
        // changed.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, arg0Value, arg1Value);
    }

    private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value) {
        int s = stateBits;
        // Keeps the path bits from before this call, so the finally block can tell whether this
        // call made the node megamorphic.
        int oldState = s & 0b11;
        try {
            Node inliningTarget = null;
            // Once the megamorphic path is active, the class chain is never rebuilt.
            if ((s & 0b10) == 0 /* is-not-active callObjectMegamorphic(VirtualFrame, Object, Object[], Node, GetClassNode, LookupSpecialMethodNode, CallVarargsMethodNode) */) {
                retry: while (true) {
                    int count0_ = 0;
                    // The head is read with volatile semantics and kept in `original`, so a new
                    // entry is published only if no other thread replaced the head in the
                    // meantime.
                    CallObjectData cur = (CallObjectData) CALL_OBJECT_CACHE_UPDATER.getVolatile(this);
                    CallObjectData original = cur;
                    while (true) {
                        if (cur != null) {
                            // `count0_` counts entries that did not match. For example, with
                            // classes A, B and C cached and an argument of class D, the count
                            // reaches 3, no entry is added, and control goes to the megamorphic
                            // setup.
                            if (getattr == null || dispatchNode == null || arg0Value.getClass() != cur.cachedClass) {
                                count0_++;
                                cur = cur.next;
                                continue;
                            }
                            inliningTarget = this;
                        }
                        if (cur == null) {
                            Class<?> cachedClass_ = (arg0Value.getClass());
                            if (arg0Value.getClass() == cachedClass_ && count0_ < (3)) {
                                // The new entry points at the old head, becoming the new front of
                                // the chain, and `insert` adopts it into the node tree.
                                cur = insert(new CallObjectData(original));
                                inliningTarget = this;
                                cur.cachedClass = cachedClass_;
                                LookupSpecialMethodNode getattrNode__shared = getattr;
                                LookupSpecialMethodNode getattrNode__;

                                // `getattr` is created only once. Later entries, and the
                                // megamorphic path, reuse the same lookup node.
                                if (getattrNode__shared != null) {
                                    getattrNode__ = getattrNode__shared;
                                } else {
                                    getattrNode__ = cur.insert((LookupSpecialMethodNode.create(name)));
                                    if (getattrNode__ == null) {
                                        // A null result is rejected, because null is what marks
                                        // the shared field as not yet initialized.
                                        throw new IllegalStateException("Specialization 'callObject(VirtualFrame, Object, Object[], Node, Class<>, GetClassNode, LookupSpecialMethodNode, CallVarargsMethodNode)' contains a shared cache with name 'getattr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }

                                if (getattr == null) {
                                    getattr = getattrNode__;
                                }
                                CallVarargsMethodNode dispatchNode__shared = dispatchNode;
                                CallVarargsMethodNode dispatchNode__;

                                if (dispatchNode__shared != null) {
                                    dispatchNode__ = dispatchNode__shared;
                                } else {
                                    dispatchNode__ = cur.insert((CallVarargsMethodNode.create()));
                                    if (dispatchNode__ == null) {
                                        throw new IllegalStateException("Specialization 'callObject(VirtualFrame, Object, Object[], Node, Class<>, GetClassNode, LookupSpecialMethodNode, CallVarargsMethodNode)' contains a shared cache with name 'dispatchNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }

                                if (dispatchNode == null) {
                                    dispatchNode = dispatchNode__;
                                }
                                // Publishes the entry atomically. If the head changed, control
                                // leaves the inner loop and the `retry` loop starts again from a
                                // fresh head.
                                if (!CALL_OBJECT_CACHE_UPDATER.compareAndSet(this, original, cur)) {
                                    // the cache changed concurrently; start the lookup again
                                    break;
                                }
                                // The chain is marked active only after the entry has been
                                // published.
                                s = s | 0b1 /* add-active callObject(VirtualFrame, Object, Object[], Node, Class<>, GetClassNode, LookupSpecialMethodNode, CallVarargsMethodNode) */;
                                stateBits = s;
                            }
                        }
                        // At this point `cur` is either a matching existing entry or the one just
                        // added.
                        if (cur != null) {
                            return callObject(frameValue, arg0Value, arg1Value, inliningTarget, cur.cachedClass, INLINED_GET_CLASS_NODE, getattr, dispatchNode);
                        }
                        // Reaching here with `cur` null means the three-entry limit was hit, so
                        // execution falls through to the megamorphic setup.
                        break retry;
                    }
                }
            }
            inliningTarget = this;
            LookupSpecialMethodNode getattrNode__shared1 = getattr;
            LookupSpecialMethodNode getattrNode__1;

            if (getattrNode__shared1 != null) {
                getattrNode__1 = getattrNode__shared1;
            } else {
                getattrNode__1 = insert((LookupSpecialMethodNode.create(name)));
                if (getattrNode__1 == null) {
                    throw new IllegalStateException("Specialization 'callObjectMegamorphic(VirtualFrame, Object, Object[], Node, GetClassNode, LookupSpecialMethodNode, CallVarargsMethodNode)' contains a shared cache with name 'getattr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }

            if (getattr == null) {
                // The fence makes the new node's initialization visible before the field that
                // publishes it, so a thread reading a non-null `getattr` sees a fully built node.
                VarHandle.storeStoreFence();
                getattr = getattrNode__1;
            }
            CallVarargsMethodNode dispatchNode__shared1 = dispatchNode;
            CallVarargsMethodNode dispatchNode__1;

            if (dispatchNode__shared1 != null) {
                dispatchNode__1 = dispatchNode__shared1;
            } else {
                dispatchNode__1 = insert((CallVarargsMethodNode.create()));
                if (dispatchNode__1 == null) {
                    throw new IllegalStateException("Specialization 'callObjectMegamorphic(VirtualFrame, Object, Object[], Node, GetClassNode, LookupSpecialMethodNode, CallVarargsMethodNode)' contains a shared cache with name 'dispatchNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }

            if (dispatchNode == null) {
                VarHandle.storeStoreFence();
                dispatchNode = dispatchNode__1;
            }
            // Drops the chain and swaps the path bits. For example, state 0b01 becomes 0b10, while
            // the bits of the inlined class lookup from bit 2 upward stay as they were.
            callObjectCache = null;
            s = s & 0xfffffffe /* remove-inactive callObject(VirtualFrame, Object, Object[], Node, Class<>, GetClassNode, LookupSpecialMethodNode, CallVarargsMethodNode) */;
            s = s | 0b10 /* add-active callObjectMegamorphic(VirtualFrame, Object, Object[], Node, GetClassNode, LookupSpecialMethodNode, CallVarargsMethodNode) */;
            stateBits = s;
            return LookupAndCallVarargsNode.callObjectMegamorphic(frameValue, arg0Value, arg1Value, inliningTarget, INLINED_GET_CLASS_NODE, getattrNode__1, dispatchNode__1);
        } finally {
            // An `oldState` of 0 means this was the first specialization, which is not reported as
            // polymorphic.
            if (oldState != 0) {
                checkForPolymorphicSpecialize(oldState);
            }
        }
    }

    /**
     * Reports only the step from a non-megamorphic state into the megamorphic path. Adding further
     * chain entries is not reported.
     */
    private void checkForPolymorphicSpecialize(int oldState) {
        if ((oldState & 0b10) == 0 /* is-not-active callObjectMegamorphic(VirtualFrame, Object, Object[], Node, GetClassNode, LookupSpecialMethodNode, CallVarargsMethodNode) */) {
            if ((stateBits & 0b10) != 0 /* is-active callObjectMegamorphic(VirtualFrame, Object, Object[], Node, GetClassNode, LookupSpecialMethodNode, CallVarargsMethodNode) */) {
                reportPolymorphicSpecialize();
            }
        }
    }

    /**
     * With no path bits set, the cost is UNINITIALIZED. With exactly one bit set and at most one
     * chain entry, it is MONOMORPHIC; bit 1 alone also counts here, since clearing the chain
     * leaves `callObjectCache` null. A chain of two or more entries gives POLYMORPHIC.
     */
    @Override
    public NodeCost getCost() {
        int s = stateBits;
        if ((s & 0b11) == 0) {
            return NodeCost.UNINITIALIZED;
        } else if ((Integer.bitCount(s & 0b11)) == 1) {
            // group has one active element
            CallObjectData cur = callObjectCache;
            if (cur == null || cur.next == null) {
                return NodeCost.MONOMORPHIC;
            }
        }
        return NodeCost.POLYMORPHIC;
    }

    @NeverDefault
    public static LookupAndCallVarargsNode create(TruffleString name) {
        return new LookupAndCallVarargsNodeGen(name);
    }

    /**
     * One entry of the class-keyed chain. It cannot be replaced in the tree, and it is reached
     * only through `callObjectCache` and `next`.
     */
    @GeneratedBy(LookupAndCallVarargsNode.class)
    @DenyReplace
    private static final class CallObjectData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Set once, before the entry is published by the compare-and-set, and read without
         * synchronization afterwards.
         */
        @CompilationFinal Class<?> cachedClass;
        @Child CallObjectData next;

        CallObjectData(CallObjectData next) {
            this.next = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }
}
