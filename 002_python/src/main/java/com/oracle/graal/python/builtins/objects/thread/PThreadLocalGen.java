/*
 * Exposes Python thread-local objects (PThreadLocal) to Truffle's InteropLibrary, so foreign
 * callers that ask about an object's members reach PThreadLocal's own member methods. A static
 * initializer registers an export whose factory hands out either a Cached or an Uncached library
 * object for each receiver. The Cached variant specializes lazily: each of seven member queries
 * owns one bit in state_0_, and its first call runs a slow path that creates and adopts the helper
 * nodes it needs, publishes them, sets the bit and then answers. Later calls test the bit and the
 * helper fields and call straight through. The Uncached variant passes singleton uncached helpers
 * on every call, keeps no state and runs each message behind a compilation boundary. Messages not
 * overridden here are inherited from the PythonAbstractObject exports that both variants extend.
 */
package com.oracle.graal.python.builtins.objects.thread;

import com.oracle.graal.python.builtins.objects.PythonAbstractObject;
import com.oracle.graal.python.builtins.objects.PythonAbstractObjectGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.nodes.attributes.LookupCallableSlotInMRONode;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PThreadLocal.class)
final class PThreadLocalGen {

    static {
        // Runs once, when this holder class is initialized, and makes the export known to
        // Truffle's library lookup, so that resolving InteropLibrary for a PThreadLocal receiver
        // uses the factory below.
        LibraryExport.register(PThreadLocal.class, new InteropLibraryExports());
    }

    /**
     * Holder only: it carries the static registration and the nested export, and is never
     * instantiated.
     */
    private PThreadLocalGen() {
    }

    /**
     * Factory side of the export: Truffle asks it for a library object per receiver and gets a
     * Cached one for use inside node trees or an Uncached one for one-off calls.
     */
    @GeneratedBy(PThreadLocal.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // Binds this export to InteropLibrary as the library and PThreadLocal as the receiver
            // class that it serves.
            super(InteropLibrary.class, PThreadLocal.class, false, false, 0);
        }

        /**
         * Each call builds a fresh Uncached; the assertion only runs with assertions enabled, so a
         * receiver of another type would otherwise fail later in the PThreadLocal casts inside
         * each message.
         */
        @Override
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof PThreadLocal;
            InteropLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        /**
         * A new Cached starts with state_0_ at zero and every child field null, so the first call
         * of each member message goes through that message's slow path.
         */
        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PThreadLocal;
            return new Cached(receiver);
        }

        /**
         * Cached library node: it keeps its specialization flags and helper nodes as fields, so
         * calls after the first skip node creation and can be compiled against the recorded state.
         */
        @GeneratedBy(PThreadLocal.class)
        private static final class Cached extends PythonAbstractObjectGen.InteropLibraryExports.Cached {

            /**
             * Field access handle for state_0_, found by its name through the lookup; renaming
             * state_0_ without this string would fail when the class initializes. The inlined
             * get-item node reads and writes its own bits of this instance through it.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Static and shared by all Cached instances: the inlined HashingStorageGetItem keeps
             * no state of its own but stores it in the owning node, in the 8 bits of state_0_ that
             * start at bit 7 (bits 7 to 14) and in the five getItem_field reference fields named
             * here. Bits 0 to 6 hold the seven message flags, so the ranges do not overlap; a new
             * flag at bit 7 would collide with the inlined state. Callers must pass the owning
             * Cached as inlining target so the right instance's fields are used.
             */
            private static final HashingStorageNodes.HashingStorageGetItem INLINED_GET_ITEM = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, Cached.STATE_0_UPDATER.subUpdater(7, 8),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem_field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem_field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem_field4_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem_field5_", Node.class)));
            /**
             * Bit layout: 0b1 isMemberReadable, 0b10 isMemberModifiable, 0b100 isMemberInsertable,
             * 0b1000 isMemberInvocable, 0b10000 isMemberRemovable, 0b100000
             * hasMemberReadSideEffects, 0b1000000 hasMemberWriteSideEffects, then the inlined
             * node's bits. Compiled code treats the field as a constant, so it may only change
             * after transferToInterpreterAndInvalidate, which every fast path calls before
             * entering its slow path.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Shared by all seven member messages: the first slow path to run creates it and the
             * others reuse it, so at most one string-conversion node is adopted per library node.
             */
            @Node.Child private TruffleString.FromJavaStringNode js2ts;
            @Node.Child private GetClassNode getClass;
            @Node.Child private PythonAbstractObject.PInteropSubscriptNode getItemNode;
            /**
             * This field and the next four hold the inlined get-item node's child references; they
             * are reached only through the ReferenceField handles built for INLINED_GET_ITEM,
             * never directly in this class.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem_field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem_field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem_field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem_field5_;
            /**
             * Shared by the two side-effect messages; whichever of them specializes first creates
             * it and the other reuses it.
             */
            @Node.Child private GetClassNode getClassGeneric;
            @Node.Child private TypeNodes.IsTypeNode isTypeNode;
            @Node.Child private ReadAttributeFromObjectNode readTypeNode;
            @Node.Child private IsSubtypeNode isSubtypeNode;
            @Node.Child private DynamicObjectLibrary dylib;
            /**
             * Cache of the read side-effect message alone, built for SpecialMethodSlot.Get; it
             * stays null until hasMemberReadSideEffects has specialized once.
             */
            @Node.Child private LookupCallableSlotInMRONode hasMemberReadSideEffectsNode__hasMemberReadSideEffects_lookupGet_;
            /**
             * Cache of the write side-effect message alone, built for SpecialMethodSlot.Set; it
             * stays null until hasMemberWriteSideEffects has specialized once.
             */
            @Node.Child private LookupCallableSlotInMRONode hasMemberWriteSideEffectsNode__hasMemberWriteSideEffects_lookupSet_;

            /**
             * Hands the receiver to the base export; no child node is created here, all stay null
             * until first use.
             */
            protected Cached(Object receiver) {
                super(receiver);
            }

            /**
             * Fast path needs both bit 0 and a non-null js2ts; if either is missing it drops to
             * the slow path. Example: first call sees state 0 and specializes, setting 0b1; the
             * second call sees 0b1 with js2ts set and calls PThreadLocal directly.
             */
            @Override
            public boolean isMemberReadable(Object receiver_, String memberName) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                // A Cached library stores its helpers as adopted children, so it must itself be
                // part of a node tree before it is used.
                assert assertAdopted();
                PThreadLocal receiver = (PThreadLocal) receiver_;
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active isMemberReadable(PThreadLocal, String, Node, HashingStorageGetItem, FromJavaStringNode) */) {
                    TruffleString.FromJavaStringNode js2ts_ = this.js2ts;
                    if (js2ts_ != null) {
                        // The inlined get-item node locates its state through this argument, so it
                        // must be the Cached instance that owns state_0_ and the getItem fields.
                        Node inliningTarget__ = this;
                        return receiver.isMemberReadable(memberName, inliningTarget__, INLINED_GET_ITEM, js2ts_);
                    }
                }
                // Invalidates any compiled code built on the current state and continues in the
                // interpreter, because the slow path is about to change the compilation-final
                // state_0_ and child fields; without this compiled code would keep the old
                // constant state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMemberReadableNode_AndSpecialize(receiver, memberName);
            }

            /**
             * Slow path: reuses or creates the shared js2ts, stores it, sets bit 0 and then
             * answers the query with the same arguments the fast path will use afterwards.
             */
            private boolean isMemberReadableNode_AndSpecialize(PThreadLocal receiver, String memberName) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                TruffleString.FromJavaStringNode js2ts__shared = this.js2ts;
                TruffleString.FromJavaStringNode js2ts_;
                if (js2ts__shared != null) {
                    js2ts_ = js2ts__shared;
                } else {
                    // insert adopts the new node as a child of this library node, giving it a
                    // parent in the tree before it is used or stored.
                    js2ts_ = (TruffleString.FromJavaStringNode) this.insert((TruffleString.FromJavaStringNode.create()));
                    /* js2ts allows null: false */
                    if (js2ts_ == null) {
                        // A null field means the node has not been created yet, so a creation
                        // method that returns null could not be told apart from that state and is
                        // rejected.
                        throw new IllegalStateException("Specialization 'isMemberReadable(PThreadLocal, String, Node, HashingStorageGetItem, FromJavaStringNode)' contains a shared cache with name 'fromJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Stores only while the field is still empty, so a shared node another message has
                // already published is kept rather than replaced.
                if (this.js2ts == null) {
                    // Makes the new node's construction writes visible before its reference, so a
                    // thread that reads a non-null js2ts on the fast path sees a fully built node.
                    VarHandle.storeStoreFence();
                    this.js2ts = js2ts_;
                }
                // The flag is written only after the child is stored; a reader that sees bit 0 but
                // a null js2ts still falls back to this slow path instead of calling with a
                // missing node.
                state_0 = state_0 | 0b1 /* add-active isMemberReadable(PThreadLocal, String, Node, HashingStorageGetItem, FromJavaStringNode) */;
                this.state_0_ = state_0;
                // The slow path also performs the real call, so the first query gets the same
                // answer it would from the fast path.
                return receiver.isMemberReadable(memberName, inliningTarget__, INLINED_GET_ITEM, js2ts_);
            }

            /**
             * Cost reflects bit 0 alone: with state 0b10 (only isMemberModifiable active) it
             * reports UNINITIALIZED, and any state with bit 0 set reports MONOMORPHIC whatever the
             * other bits.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0 /* is-not isMemberReadable(PThreadLocal, String, Node, HashingStorageGetItem, FromJavaStringNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Same scheme as isMemberReadable, keyed on bit 1 (0b10) and forwarding to
             * PThreadLocal.isMemberModifiable with the same helpers.
             */
            @Override
            public boolean isMemberModifiable(Object receiver_, String memberName) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PThreadLocal receiver = (PThreadLocal) receiver_;
                int state_0 = state_0_;
                if ((state_0 & 0b10) != 0 /* is-active isMemberModifiable(PThreadLocal, String, Node, HashingStorageGetItem, FromJavaStringNode) */) {
                    TruffleString.FromJavaStringNode js2ts_ = this.js2ts;
                    if (js2ts_ != null) {
                        Node inliningTarget__ = this;
                        return receiver.isMemberModifiable(memberName, inliningTarget__, INLINED_GET_ITEM, js2ts_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMemberModifiableNode_AndSpecialize(receiver, memberName);
            }

            /**
             * Because js2ts is shared, running this after isMemberReadable has specialized only
             * adds bit 1: state 0b1 becomes 0b11 and no new node is created.
             */
            private boolean isMemberModifiableNode_AndSpecialize(PThreadLocal receiver, String memberName) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                TruffleString.FromJavaStringNode js2ts__shared = this.js2ts;
                TruffleString.FromJavaStringNode js2ts_;
                if (js2ts__shared != null) {
                    js2ts_ = js2ts__shared;
                } else {
                    js2ts_ = (TruffleString.FromJavaStringNode) this.insert((TruffleString.FromJavaStringNode.create()));
                    /* js2ts allows null: false */
                    if (js2ts_ == null) {
                        throw new IllegalStateException("Specialization 'isMemberModifiable(PThreadLocal, String, Node, HashingStorageGetItem, FromJavaStringNode)' contains a shared cache with name 'fromJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.js2ts == null) {
                    VarHandle.storeStoreFence();
                    this.js2ts = js2ts_;
                }
                // Sets bit 1 after js2ts is published, matching the fast-path test above.
                state_0 = state_0 | 0b10 /* add-active isMemberModifiable(PThreadLocal, String, Node, HashingStorageGetItem, FromJavaStringNode) */;
                this.state_0_ = state_0;
                return receiver.isMemberModifiable(memberName, inliningTarget__, INLINED_GET_ITEM, js2ts_);
            }

            /**
             * Same scheme again, keyed on bit 2 (0b100) and forwarding to
             * PThreadLocal.isMemberInsertable.
             */
            @Override
            public boolean isMemberInsertable(Object receiver_, String memberName) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PThreadLocal receiver = (PThreadLocal) receiver_;
                int state_0 = state_0_;
                if ((state_0 & 0b100) != 0 /* is-active isMemberInsertable(PThreadLocal, String, Node, HashingStorageGetItem, FromJavaStringNode) */) {
                    TruffleString.FromJavaStringNode js2ts_ = this.js2ts;
                    if (js2ts_ != null) {
                        Node inliningTarget__ = this;
                        return receiver.isMemberInsertable(memberName, inliningTarget__, INLINED_GET_ITEM, js2ts_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMemberInsertableNode_AndSpecialize(receiver, memberName);
            }

            /**
             * Slow path for isMemberInsertable; shares js2ts with the other member messages and
             * adds bit 2.
             */
            private boolean isMemberInsertableNode_AndSpecialize(PThreadLocal receiver, String memberName) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                TruffleString.FromJavaStringNode js2ts__shared = this.js2ts;
                TruffleString.FromJavaStringNode js2ts_;
                if (js2ts__shared != null) {
                    js2ts_ = js2ts__shared;
                } else {
                    js2ts_ = (TruffleString.FromJavaStringNode) this.insert((TruffleString.FromJavaStringNode.create()));
                    /* js2ts allows null: false */
                    if (js2ts_ == null) {
                        throw new IllegalStateException("Specialization 'isMemberInsertable(PThreadLocal, String, Node, HashingStorageGetItem, FromJavaStringNode)' contains a shared cache with name 'fromJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.js2ts == null) {
                    VarHandle.storeStoreFence();
                    this.js2ts = js2ts_;
                }
                // Example: starting from 0b11, this gives 0b111.
                state_0 = state_0 | 0b100 /* add-active isMemberInsertable(PThreadLocal, String, Node, HashingStorageGetItem, FromJavaStringNode) */;
                this.state_0_ = state_0;
                return receiver.isMemberInsertable(memberName, inliningTarget__, INLINED_GET_ITEM, js2ts_);
            }

            /**
             * Same scheme, keyed on bit 3 (0b1000) and forwarding to
             * PThreadLocal.isMemberInvocable.
             */
            @Override
            public boolean isMemberInvocable(Object receiver_, String memberName) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PThreadLocal receiver = (PThreadLocal) receiver_;
                int state_0 = state_0_;
                if ((state_0 & 0b1000) != 0 /* is-active isMemberInvocable(PThreadLocal, String, Node, HashingStorageGetItem, FromJavaStringNode) */) {
                    TruffleString.FromJavaStringNode js2ts_ = this.js2ts;
                    if (js2ts_ != null) {
                        Node inliningTarget__ = this;
                        return receiver.isMemberInvocable(memberName, inliningTarget__, INLINED_GET_ITEM, js2ts_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMemberInvocableNode_AndSpecialize(receiver, memberName);
            }

            /**
             * Slow path for isMemberInvocable; it creates js2ts only if no earlier message did,
             * then adds bit 3.
             */
            private boolean isMemberInvocableNode_AndSpecialize(PThreadLocal receiver, String memberName) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                TruffleString.FromJavaStringNode js2ts__shared = this.js2ts;
                TruffleString.FromJavaStringNode js2ts_;
                if (js2ts__shared != null) {
                    js2ts_ = js2ts__shared;
                } else {
                    js2ts_ = (TruffleString.FromJavaStringNode) this.insert((TruffleString.FromJavaStringNode.create()));
                    /* js2ts allows null: false */
                    if (js2ts_ == null) {
                        throw new IllegalStateException("Specialization 'isMemberInvocable(PThreadLocal, String, Node, HashingStorageGetItem, FromJavaStringNode)' contains a shared cache with name 'fromJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.js2ts == null) {
                    VarHandle.storeStoreFence();
                    this.js2ts = js2ts_;
                }
                state_0 = state_0 | 0b1000 /* add-active isMemberInvocable(PThreadLocal, String, Node, HashingStorageGetItem, FromJavaStringNode) */;
                this.state_0_ = state_0;
                return receiver.isMemberInvocable(memberName, inliningTarget__, INLINED_GET_ITEM, js2ts_);
            }

            /**
             * Same scheme, keyed on bit 4 (0b10000) and forwarding to
             * PThreadLocal.isMemberRemovable.
             */
            @Override
            public boolean isMemberRemovable(Object receiver_, String memberName) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PThreadLocal receiver = (PThreadLocal) receiver_;
                int state_0 = state_0_;
                if ((state_0 & 0b10000) != 0 /* is-active isMemberRemovable(PThreadLocal, String, Node, HashingStorageGetItem, FromJavaStringNode) */) {
                    TruffleString.FromJavaStringNode js2ts_ = this.js2ts;
                    if (js2ts_ != null) {
                        Node inliningTarget__ = this;
                        return receiver.isMemberRemovable(memberName, inliningTarget__, INLINED_GET_ITEM, js2ts_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMemberRemovableNode_AndSpecialize(receiver, memberName);
            }

            /**
             * Slow path for isMemberRemovable; it reuses or creates js2ts and adds bit 4.
             */
            private boolean isMemberRemovableNode_AndSpecialize(PThreadLocal receiver, String memberName) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                TruffleString.FromJavaStringNode js2ts__shared = this.js2ts;
                TruffleString.FromJavaStringNode js2ts_;
                if (js2ts__shared != null) {
                    js2ts_ = js2ts__shared;
                } else {
                    js2ts_ = (TruffleString.FromJavaStringNode) this.insert((TruffleString.FromJavaStringNode.create()));
                    /* js2ts allows null: false */
                    if (js2ts_ == null) {
                        throw new IllegalStateException("Specialization 'isMemberRemovable(PThreadLocal, String, Node, HashingStorageGetItem, FromJavaStringNode)' contains a shared cache with name 'fromJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.js2ts == null) {
                    VarHandle.storeStoreFence();
                    this.js2ts = js2ts_;
                }
                state_0 = state_0 | 0b10000 /* add-active isMemberRemovable(PThreadLocal, String, Node, HashingStorageGetItem, FromJavaStringNode) */;
                this.state_0_ = state_0;
                return receiver.isMemberRemovable(memberName, inliningTarget__, INLINED_GET_ITEM, js2ts_);
            }

            /**
             * Needs three cached nodes, js2ts, getClassGeneric and the Get-slot lookup, besides
             * bit 5 (0b100000); if any field is still null it takes the slow path, which fills in
             * the missing ones.
             */
            @Override
            public boolean hasMemberReadSideEffects(Object receiver_, String memberName) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PThreadLocal receiver = (PThreadLocal) receiver_;
                int state_0 = state_0_;
                if ((state_0 & 0b100000) != 0 /* is-active hasMemberReadSideEffects(PThreadLocal, String, Node, HashingStorageGetItem, FromJavaStringNode, GetClassNode, LookupCallableSlotInMRONode) */) {
                    TruffleString.FromJavaStringNode js2ts_ = this.js2ts;
                    if (js2ts_ != null) {
                        GetClassNode getClassGeneric_ = this.getClassGeneric;
                        if (getClassGeneric_ != null) {
                            LookupCallableSlotInMRONode lookupGet__ = this.hasMemberReadSideEffectsNode__hasMemberReadSideEffects_lookupGet_;
                            if (lookupGet__ != null) {
                                Node inliningTarget__ = this;
                                // Besides the name-to-key helpers, PThreadLocal receives a class
                                // getter and a lookup bound to the Get special-method slot.
                                return receiver.hasMemberReadSideEffects(memberName, inliningTarget__, INLINED_GET_ITEM, js2ts_, getClassGeneric_, lookupGet__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return hasMemberReadSideEffectsNode_AndSpecialize(receiver, memberName);
            }

            /**
             * Slow path: two shared nodes are reused or created, while the Get-slot lookup is
             * always created anew, since no other message uses it.
             */
            private boolean hasMemberReadSideEffectsNode_AndSpecialize(PThreadLocal receiver, String memberName) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                TruffleString.FromJavaStringNode js2ts__shared = this.js2ts;
                TruffleString.FromJavaStringNode js2ts_;
                if (js2ts__shared != null) {
                    js2ts_ = js2ts__shared;
                } else {
                    js2ts_ = (TruffleString.FromJavaStringNode) this.insert((TruffleString.FromJavaStringNode.create()));
                    /* js2ts allows null: false */
                    if (js2ts_ == null) {
                        throw new IllegalStateException("Specialization 'hasMemberReadSideEffects(PThreadLocal, String, Node, HashingStorageGetItem, FromJavaStringNode, GetClassNode, LookupCallableSlotInMRONode)' contains a shared cache with name 'fromJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.js2ts == null) {
                    VarHandle.storeStoreFence();
                    this.js2ts = js2ts_;
                }
                // Shared with hasMemberWriteSideEffects; the same create-if-empty and publish-once
                // steps as for js2ts apply.
                GetClassNode getClassGeneric__shared = this.getClassGeneric;
                GetClassNode getClassGeneric_;
                if (getClassGeneric__shared != null) {
                    getClassGeneric_ = getClassGeneric__shared;
                } else {
                    getClassGeneric_ = (GetClassNode) this.insert((GetClassNode.create()));
                    /* getClassGeneric allows null: false */
                    if (getClassGeneric_ == null) {
                        throw new IllegalStateException("Specialization 'hasMemberReadSideEffects(PThreadLocal, String, Node, HashingStorageGetItem, FromJavaStringNode, GetClassNode, LookupCallableSlotInMRONode)' contains a shared cache with name 'getClassNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.getClassGeneric == null) {
                    VarHandle.storeStoreFence();
                    this.getClassGeneric = getClassGeneric_;
                }
                // Each run of this slow path inserts a new lookup node bound to
                // SpecialMethodSlot.Get and, below, overwrites the field, unlike the shared nodes,
                // which are reused.
                LookupCallableSlotInMRONode lookupGet__ = (LookupCallableSlotInMRONode) this.insert((LookupCallableSlotInMRONode.create(SpecialMethodSlot.Get)));
                // A null cache would read as uninitialized on the fast path, so a null result
                // stops here with a NullPointerException carrying this message.
                Objects.requireNonNull(lookupGet__, "Specialization 'hasMemberReadSideEffects(PThreadLocal, String, Node, HashingStorageGetItem, FromJavaStringNode, GetClassNode, LookupCallableSlotInMRONode)' cache 'lookupGet' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence is unconditional because this field is written on every run, not just
                // when empty.
                VarHandle.storeStoreFence();
                this.hasMemberReadSideEffectsNode__hasMemberReadSideEffects_lookupGet_ = lookupGet__;
                // Example: from 0b1 (only isMemberReadable active), this gives 0b100001.
                state_0 = state_0 | 0b100000 /* add-active hasMemberReadSideEffects(PThreadLocal, String, Node, HashingStorageGetItem, FromJavaStringNode, GetClassNode, LookupCallableSlotInMRONode) */;
                this.state_0_ = state_0;
                return receiver.hasMemberReadSideEffects(memberName, inliningTarget__, INLINED_GET_ITEM, js2ts_, getClassGeneric_, lookupGet__);
            }

            /**
             * Mirror of hasMemberReadSideEffects on bit 6 (0b1000000), using the lookup bound to
             * the Set special-method slot.
             */
            @Override
            public boolean hasMemberWriteSideEffects(Object receiver_, String memberName) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PThreadLocal receiver = (PThreadLocal) receiver_;
                int state_0 = state_0_;
                if ((state_0 & 0b1000000) != 0 /* is-active hasMemberWriteSideEffects(PThreadLocal, String, Node, HashingStorageGetItem, FromJavaStringNode, GetClassNode, LookupCallableSlotInMRONode) */) {
                    TruffleString.FromJavaStringNode js2ts_ = this.js2ts;
                    if (js2ts_ != null) {
                        GetClassNode getClassGeneric_ = this.getClassGeneric;
                        if (getClassGeneric_ != null) {
                            LookupCallableSlotInMRONode lookupSet__ = this.hasMemberWriteSideEffectsNode__hasMemberWriteSideEffects_lookupSet_;
                            if (lookupSet__ != null) {
                                Node inliningTarget__ = this;
                                return receiver.hasMemberWriteSideEffects(memberName, inliningTarget__, INLINED_GET_ITEM, js2ts_, getClassGeneric_, lookupSet__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return hasMemberWriteSideEffectsNode_AndSpecialize(receiver, memberName);
            }

            /**
             * Slow path for write side effects: js2ts and getClassGeneric may already exist from
             * other messages; the Set-slot lookup is always created here.
             */
            private boolean hasMemberWriteSideEffectsNode_AndSpecialize(PThreadLocal receiver, String memberName) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                TruffleString.FromJavaStringNode js2ts__shared = this.js2ts;
                TruffleString.FromJavaStringNode js2ts_;
                if (js2ts__shared != null) {
                    js2ts_ = js2ts__shared;
                } else {
                    js2ts_ = (TruffleString.FromJavaStringNode) this.insert((TruffleString.FromJavaStringNode.create()));
                    /* js2ts allows null: false */
                    if (js2ts_ == null) {
                        throw new IllegalStateException("Specialization 'hasMemberWriteSideEffects(PThreadLocal, String, Node, HashingStorageGetItem, FromJavaStringNode, GetClassNode, LookupCallableSlotInMRONode)' contains a shared cache with name 'fromJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.js2ts == null) {
                    VarHandle.storeStoreFence();
                    this.js2ts = js2ts_;
                }
                GetClassNode getClassGeneric__shared = this.getClassGeneric;
                GetClassNode getClassGeneric_;
                if (getClassGeneric__shared != null) {
                    getClassGeneric_ = getClassGeneric__shared;
                } else {
                    getClassGeneric_ = (GetClassNode) this.insert((GetClassNode.create()));
                    /* getClassGeneric allows null: false */
                    if (getClassGeneric_ == null) {
                        throw new IllegalStateException("Specialization 'hasMemberWriteSideEffects(PThreadLocal, String, Node, HashingStorageGetItem, FromJavaStringNode, GetClassNode, LookupCallableSlotInMRONode)' contains a shared cache with name 'getClassNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.getClassGeneric == null) {
                    VarHandle.storeStoreFence();
                    this.getClassGeneric = getClassGeneric_;
                }
                // Bound to SpecialMethodSlot.Set; like lookupGet it is created and stored on every
                // run of this slow path.
                LookupCallableSlotInMRONode lookupSet__ = (LookupCallableSlotInMRONode) this.insert((LookupCallableSlotInMRONode.create(SpecialMethodSlot.Set)));
                Objects.requireNonNull(lookupSet__, "Specialization 'hasMemberWriteSideEffects(PThreadLocal, String, Node, HashingStorageGetItem, FromJavaStringNode, GetClassNode, LookupCallableSlotInMRONode)' cache 'lookupSet' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.hasMemberWriteSideEffectsNode__hasMemberWriteSideEffects_lookupSet_ = lookupSet__;
                // Bit 6 is the highest message flag; the next bit up belongs to the inlined
                // get-item state.
                state_0 = state_0 | 0b1000000 /* add-active hasMemberWriteSideEffects(PThreadLocal, String, Node, HashingStorageGetItem, FromJavaStringNode, GetClassNode, LookupCallableSlotInMRONode) */;
                this.state_0_ = state_0;
                return receiver.hasMemberWriteSideEffects(memberName, inliningTarget__, INLINED_GET_ITEM, js2ts_, getClassGeneric_, lookupSet__);
            }

            /**
             * Keeps no cache and no flag: it casts and delegates directly, and an
             * UnsupportedMessageException from PThreadLocal passes through to the caller.
             */
            @Override
            public Object getMembers(Object receiver, boolean includeInternal) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PThreadLocal) receiver).getMembers(includeInternal);
            }
        }

        /**
         * Stateless variant for calls made outside a specialized node; the node may not be
         * replaced in a tree, and each message runs behind a compilation boundary, so compiled
         * code calls into it instead of inlining it.
         */
        @GeneratedBy(PThreadLocal.class)
        @DenyReplace
        private static final class Uncached extends PythonAbstractObjectGen.InteropLibraryExports.Uncached {

            /**
             * Hands the receiver to the base export; there are no fields to set up.
             */
            protected Uncached(Object receiver) {
                super(receiver);
            }

            /**
             * Adds only the compilation boundary; the acceptance test itself is the base export's.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                return super.accepts(receiver);
            }

            /**
             * Gets the uncached singletons on every call and passes this node as the
             * inlining-target argument; no state is read or written, so repeated calls do no
             * specialization work.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isMemberReadable(Object receiver_, String memberName) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PThreadLocal receiver = (PThreadLocal) receiver_;
                return receiver.isMemberReadable(memberName, /* final */ this, HashingStorageNodesFactory.HashingStorageGetItemNodeGen.getUncached(), TruffleString.FromJavaStringNode.getUncached());
            }

            /**
             * Same forwarding as isMemberReadable, to PThreadLocal.isMemberModifiable.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isMemberModifiable(Object receiver_, String memberName) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PThreadLocal receiver = (PThreadLocal) receiver_;
                return receiver.isMemberModifiable(memberName, /* final */ this, HashingStorageNodesFactory.HashingStorageGetItemNodeGen.getUncached(), TruffleString.FromJavaStringNode.getUncached());
            }

            /**
             * Same forwarding, to PThreadLocal.isMemberInsertable.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isMemberInsertable(Object receiver_, String memberName) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PThreadLocal receiver = (PThreadLocal) receiver_;
                return receiver.isMemberInsertable(memberName, /* final */ this, HashingStorageNodesFactory.HashingStorageGetItemNodeGen.getUncached(), TruffleString.FromJavaStringNode.getUncached());
            }

            /**
             * Same forwarding, to PThreadLocal.isMemberInvocable.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isMemberInvocable(Object receiver_, String memberName) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PThreadLocal receiver = (PThreadLocal) receiver_;
                return receiver.isMemberInvocable(memberName, /* final */ this, HashingStorageNodesFactory.HashingStorageGetItemNodeGen.getUncached(),
                                TruffleString.FromJavaStringNode.getUncached());
            }

            /**
             * Same forwarding, to PThreadLocal.isMemberRemovable.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isMemberRemovable(Object receiver_, String memberName) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PThreadLocal receiver = (PThreadLocal) receiver_;
                return receiver.isMemberRemovable(memberName, /* final */ this, HashingStorageNodesFactory.HashingStorageGetItemNodeGen.getUncached(), TruffleString.FromJavaStringNode.getUncached());
            }

            /**
             * Uses the uncached class getter and an uncached lookup fetched for
             * SpecialMethodSlot.Get, matching the nodes the Cached variant builds for this
             * message.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean hasMemberReadSideEffects(Object receiver_, String memberName) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PThreadLocal receiver = (PThreadLocal) receiver_;
                return receiver.hasMemberReadSideEffects(memberName, /* final */ this, HashingStorageNodesFactory.HashingStorageGetItemNodeGen.getUncached(),
                                TruffleString.FromJavaStringNode.getUncached(), GetClassNode.getUncached(), LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.Get));
            }

            /**
             * As the read variant, but with the lookup for SpecialMethodSlot.Set.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean hasMemberWriteSideEffects(Object receiver_, String memberName) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PThreadLocal receiver = (PThreadLocal) receiver_;
                return receiver.hasMemberWriteSideEffects(memberName, /* final */ this, HashingStorageNodesFactory.HashingStorageGetItemNodeGen.getUncached(),
                                TruffleString.FromJavaStringNode.getUncached(), GetClassNode.getUncached(), LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.Set));
            }

            /**
             * Plain delegation as in the Cached variant, now behind a compilation boundary; an
             * UnsupportedMessageException passes through.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public Object getMembers(Object receiver, boolean includeInternal) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PThreadLocal) receiver).getMembers(includeInternal);
            }
        }
    }
}
