/*
 * Turns an arbitrary Python object into a PMemoryView by choosing, per call, one of the handling
 * paths of PyMemoryViewFromObject: an existing memoryview, a native object, an mmap, or any other
 * object that can expose a buffer. execute tests the paths already enabled in the
 * specializationState bit set against the argument and calls the first that matches. When nothing
 * matches, it drops to the interpreter, and executeAndSpecialize picks a path, creates the child
 * nodes that path needs, records its bit and calls it. The factory, lengthNode and atIndexNode
 * children are shared by several paths and are created once, by whichever path first needs them.
 * Other buffer objects go through a chain of at most three per-object entries; when a fourth kind
 * arrives, that chain is replaced by one entry that uses an uncached acquire library.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeObject;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.CreateMemoryViewFromNativeNode;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodesFactory.CreateMemoryViewFromNativeNodeGen;
import com.oracle.graal.python.builtins.objects.memoryview.MemoryViewNodes.InitFlagsNode;
import com.oracle.graal.python.builtins.objects.memoryview.MemoryViewNodesFactory.InitFlagsNodeGen;
import com.oracle.graal.python.builtins.objects.memoryview.PMemoryView;
import com.oracle.graal.python.builtins.objects.mmap.PMMap;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString.CodePointAtIndexNode;
import com.oracle.truffle.api.strings.TruffleString.CodePointLengthNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Specializing node for PyMemoryViewFromObject; instances come only from create(), and all handler
 * methods it calls are inherited from the superclass.
 */
@GeneratedBy(PyMemoryViewFromObject.class)
public final class PyMemoryViewFromObjectNodeGen extends PyMemoryViewFromObject {

    /**
     * Updater for the int state word inside each FromManaged0Data entry. The inlined profile and
     * GetClassNode below keep their state in sub-ranges of this word, so they live in the entry
     * instead of being separate child nodes.
     */
    private static final InlineSupport.StateField FROM_MANAGED0__PY_MEMORY_VIEW_FROM_OBJECT_FROM_MANAGED0_STATE_0_UPDATER = InlineSupport.StateField
                    .create(FromManaged0Data.lookup(), "fromManaged0_state_0_");
    /**
     * Same role as the updater above, but over the state word of the single FromManaged1Data
     * entry.
     */
    private static final InlineSupport.StateField FROM_MANAGED1__PY_MEMORY_VIEW_FROM_OBJECT_FROM_MANAGED1_STATE_0_UPDATER = InlineSupport.StateField
                    .create(FromManaged1Data.lookup(), "fromManaged1_state_0_");

    /**
     * One entry of the per-object chain for the generic buffer path. It holds an acquire library
     * created for the object that caused the entry, plus the other children fromManaged needs.
     * Entries link through next, newest first, and specialization never lets the chain grow past
     * three entries.
     */
    @DenyReplace
    @GeneratedBy(PyMemoryViewFromObject.class)
    private static final class FromManaged0Data extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Next older entry in the chain, or null at the tail; the fast path walks this link.
         */
        @Child FromManaged0Data next;
        /**
         * Takes the current head, so a new entry is prepended and the older ones stay reachable
         * through next.
         */
        FromManaged0Data(FromManaged0Data next) {
            this.next = next;
        }

        /**
         * State for the inlined nodes: bits 0-1 hold the condition profile and bits 2-18 the
         * GetClassNode, matching the subUpdater(0, 2) and subUpdater(2, 17) ranges declared below.
         */
        @CompilationFinal @UnsafeAccessedField private int fromManaged0_state_0_;
        /**
         * Acquire library created for the receiver that built this entry; its accepts check is the
         * guard that decides whether a later argument may reuse this entry.
         */
        @Child PythonBufferAcquireLibrary bufferAcquireLib;
        /**
         * Access library created with createDispatched(1), so it dispatches with a limit of one
         * receiver kind before going generic.
         */
        @Child PythonBufferAccessLibrary bufferLib;
        /**
         * Reference slot that the inlined GetClassNode uses for a node of its own; it is reached
         * only through an InlineSupport.ReferenceField, never read directly here.
         */
        @Child @UnsafeAccessedField private Node fromManaged0_getClassNode__field1_;
        /**
         * Two separate attribute readers, both built with createForceType, passed to fromManaged
         * in this order; swapping the two fields would swap their roles in that call.
         */
        @Child ReadAttributeFromObjectNode readGetBufferNode;
        @Child ReadAttributeFromObjectNode readReleaseBufferNode;
        @Child CallNode callNode;

        /**
         * NONE keeps the entry from counting as a node of its own when the tree's cost is
         * measured; the owner's getCost accounts for the chain instead.
         */
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the InlineSupport field descriptors access to this class's private fields by
         * reflection.
         */
        private static MethodHandles.Lookup lookup() {
            return MethodHandles.lookup();
        }

    }
    /**
     * One static profile serves every entry: at call time the inliningTarget argument, which is
     * the entry itself, selects whose state bits 0-1 are read and updated.
     */
    private static final InlinedConditionProfile INLINED_FROM_MANAGED0_HAS_SLOT_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, FROM_MANAGED0__PY_MEMORY_VIEW_FROM_OBJECT_FROM_MANAGED0_STATE_0_UPDATER.subUpdater(0, 2)));
    /**
     * Inlined class lookup that keeps 17 state bits starting at bit 2 of the entry's state word,
     * plus one node reference in fromManaged0_getClassNode__field1_.
     */
    private static final GetClassNode INLINED_FROM_MANAGED0_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, FROM_MANAGED0__PY_MEMORY_VIEW_FROM_OBJECT_FROM_MANAGED0_STATE_0_UPDATER.subUpdater(2, 17), InlineSupport.ReferenceField.create(FromManaged0Data.lookup(), "fromManaged0_getClassNode__field1_", Node.class)));
    /**
     * Inlined with no state field or reference at all, so this one static instance needs nothing
     * from the entry.
     */
    private static final InitFlagsNode INLINED_FROM_MANAGED0_INIT_FLAGS_NODE_ = InitFlagsNodeGen.inline(InlineSupport.InlineTarget.create(InitFlagsNode.class));
    /**
     * Gives volatile reads and compare-and-set on the chain head, so concurrent specializations
     * can each add an entry without overwriting the other's.
     */
    static final InlineSupport.ReferenceField<FromManaged0Data> FROM_MANAGED0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fromManaged0_cache", FromManaged0Data.class);
    /**
     * Single entry used for the generic path once the per-object chain has been given up. It has
     * no acquire library field because that path fetches the uncached acquire library on every
     * call.
     */
    @DenyReplace
    @GeneratedBy(PyMemoryViewFromObject.class)
    private static final class FromManaged1Data extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Same bit layout as fromManaged0_state_0_: profile in bits 0-1, GetClassNode in bits
         * 2-18.
         */
        @CompilationFinal @UnsafeAccessedField private int fromManaged1_state_0_;
        @Child PythonBufferAccessLibrary bufferLib;
        @Child @UnsafeAccessedField private Node fromManaged1_getClassNode__field1_;
        @Child ReadAttributeFromObjectNode readGetBufferNode;
        @Child ReadAttributeFromObjectNode readReleaseBufferNode;
        @Child CallNode callNode;

        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static MethodHandles.Lookup lookup() {
            return MethodHandles.lookup();
        }

    }
    /**
     * Inlined profile, class lookup and flag node for the fallback entry, laid out exactly like
     * the three for the chain entries but bound to FromManaged1Data's fields.
     */
    private static final InlinedConditionProfile INLINED_FROM_MANAGED1_HAS_SLOT_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, FROM_MANAGED1__PY_MEMORY_VIEW_FROM_OBJECT_FROM_MANAGED1_STATE_0_UPDATER.subUpdater(0, 2)));
    private static final GetClassNode INLINED_FROM_MANAGED1_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, FROM_MANAGED1__PY_MEMORY_VIEW_FROM_OBJECT_FROM_MANAGED1_STATE_0_UPDATER.subUpdater(2, 17), InlineSupport.ReferenceField.create(FromManaged1Data.lookup(), "fromManaged1_getClassNode__field1_", Node.class)));
    private static final InitFlagsNode INLINED_FROM_MANAGED1_INIT_FLAGS_NODE_ = InitFlagsNodeGen.inline(InlineSupport.InlineTarget.create(InitFlagsNode.class));
    /**
     * Resolved once per class and used to make the per-object cached, dispatched and uncached
     * library instances below.
     */
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * Bit set of enabled paths: 0x1 memoryview, 0x2 native object, 0x4 mmap, 0x8 per-object chain,
     * 0x10 fallback entry. Zero means no call has specialized yet. Bits are only ever added,
     * except 0x8, which is cleared at the moment 0x10 is set.
     */
    @CompilationFinal private int specializationState;
    /**
     * Shared by the memoryview, mmap and both generic paths. Null means not created yet, which is
     * why a creator returning null is treated as an error rather than stored.
     */
    @Child private PythonObjectFactory factory;
    /**
     * Shared by the mmap and both generic paths together with atIndexNode; reused by whichever of
     * them runs after the first creates it.
     */
    @Child private CodePointLengthNode lengthNode;
    @Child private CodePointAtIndexNode atIndexNode;
    /**
     * Used by the native-object path only, so it is not checked by any other path.
     */
    @Child private CreateMemoryViewFromNativeNode fromNativeNode;
    /**
     * Head of the per-object chain; slow-path writes go through FROM_MANAGED0_CACHE_UPDATER so
     * they can use compare-and-set.
     */
    @Child @UnsafeAccessedField private FromManaged0Data fromManaged0_cache;
    /**
     * Set when the generic path falls back; from then on it serves every generic object, and the
     * chain head is null.
     */
    @Child private FromManaged1Data fromManaged1Cache;

    private PyMemoryViewFromObjectNodeGen() {
    }

    /**
     * Fast path. It checks each enabled path in a fixed order (memoryview, native, mmap, chain,
     * fallback) and calls the first whose type test, guards and needed children all pass. The null
     * checks on shared children make a path count as not matching until its children are visible.
     * ExplodeLoop unrolls the chain walk in compiled code, which stays small because the chain is
     * capped at three entries. If nothing matches, including the first call when the state is 0,
     * control goes to executeAndSpecialize.
     */
    @Override
    @ExplodeLoop
    public PMemoryView execute(VirtualFrame frameValue, Object objArg) {
        // Reads the state once, so every test below sees the same set of enabled paths even if
        // another thread specializes meanwhile.
        int state = specializationState;
        if (state != 0) {
            if ((state & 0x1) != 0 /* is-active fromMemoryView(PMemoryView, PythonObjectFactory) */) {
                if (objArg instanceof PMemoryView) {
                    PMemoryView memoryView = (PMemoryView) objArg;
                    PythonObjectFactory factoryValue = this.factory;
                    if (factoryValue != null) {
                        return fromMemoryView(memoryView, factoryValue);
                    }
                }
            }
            if ((state & 0x2) != 0 /* is-active fromNative(PythonNativeObject, CreateMemoryViewFromNativeNode) */) {
                if (objArg instanceof PythonNativeObject) {
                    PythonNativeObject managedBuffer = (PythonNativeObject) objArg;
                    CreateMemoryViewFromNativeNode fromNativeNodeValue = this.fromNativeNode;
                    if (fromNativeNodeValue != null) {
                        return fromNative(managedBuffer, fromNativeNodeValue);
                    }
                }
            }
            if ((state & 0x4) != 0 /* is-active fromMMap(PMMap, PythonObjectFactory, CodePointLengthNode, CodePointAtIndexNode) */) {
                if (objArg instanceof PMMap) {
                    PMMap managedBuffer = (PMMap) objArg;
                    PythonObjectFactory factoryValue1 = this.factory;
                    if (factoryValue1 != null) {
                        CodePointLengthNode lengthNodeValue = this.lengthNode;
                        if (lengthNodeValue != null) {
                            CodePointAtIndexNode atIndexNodeValue = this.atIndexNode;
                            if (atIndexNodeValue != null) {
                                return fromMMap(managedBuffer, factoryValue1, lengthNodeValue, atIndexNodeValue);
                            }
                        }
                    }
                }
            }
            // 0x18 is 0x8 | 0x10, so one test skips both generic paths when neither is enabled;
            // for example, state 0x5 gives 0x5 & 0x18 = 0.
            if ((state & 0x18) != 0 /* is-active fromManaged(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, InlinedConditionProfile, GetClassNode, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, CallNode, PythonObjectFactory, InitFlagsNode, CodePointLengthNode, CodePointAtIndexNode) */) {
                if ((state & 0x8) != 0 /* is-active CACHE_fromManaged0 */) {
                    FromManaged0Data s2_ = fromManaged0_cache;
                    // Walks the chain newest first and uses the first entry whose acquire library
                    // accepts the argument; for an entry that does not accept it, the walk moves
                    // on to the next one.
                    while (s2_ != null) {
                        {
                            PythonObjectFactory factoryValue2 = this.factory;
                            if (factoryValue2 != null) {
                                CodePointLengthNode lengthNode1 = this.lengthNode;
                                if (lengthNode1 != null) {
                                    CodePointAtIndexNode atIndexNode1 = this.atIndexNode;
                                    if (atIndexNode1 != null) {
                                        // An entry is reusable only for receivers its own acquire
                                        // library accepts; this is what ties each entry to one
                                        // kind of object.
                                        if (s2_.bufferAcquireLib.accepts(objArg)) {
                                            // These three guards keep the generic path away from
                                            // objects that the dedicated memoryview, native and
                                            // mmap paths handle.
                                            if (!PGuards.isMemoryView((objArg))) {
                                                if (!PGuards.isNativeObject((objArg))) {
                                                    if (!PGuards.isMMap((objArg))) {
                                                        // The entry is the inlining target, so the static
                                                        // inlined nodes read and write that entry's own
                                                        // state bits.
                                                        Node inliningTarget = s2_;
                                                        return fromManaged(frameValue, objArg, inliningTarget, s2_.bufferAcquireLib, s2_.bufferLib, INLINED_FROM_MANAGED0_HAS_SLOT_PROFILE_, INLINED_FROM_MANAGED0_GET_CLASS_NODE_, s2_.readGetBufferNode, s2_.readReleaseBufferNode, s2_.callNode, factoryValue2, INLINED_FROM_MANAGED0_INIT_FLAGS_NODE_, lengthNode1, atIndexNode1);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // This entry did not match, so the next older one is tried; a null link
                        // ends the walk and leaves the chain unmatched.
                        s2_ = s2_.next;
                    }
                }
                // The fallback has no accepts test, so any argument that passes the three type
                // guards is handled by it.
                if ((state & 0x10) != 0 /* is-active fromManaged(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, InlinedConditionProfile, GetClassNode, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, CallNode, PythonObjectFactory, InitFlagsNode, CodePointLengthNode, CodePointAtIndexNode) */) {
                    FromManaged1Data s3_ = fromManaged1Cache;
                    if (s3_ != null) {
                        PythonObjectFactory factoryValue2 = this.factory;
                        if (factoryValue2 != null) {
                            CodePointLengthNode lengthNode1 = this.lengthNode;
                            if (lengthNode1 != null) {
                                CodePointAtIndexNode atIndexNode1 = this.atIndexNode;
                                if (atIndexNode1 != null) {
                                    if (!PGuards.isMemoryView((objArg))) {
                                        if (!PGuards.isNativeObject((objArg))) {
                                            if (!PGuards.isMMap((objArg))) {
                                                {
                                                    // Uncached library calls find their context node
                                                    // through the encapsulating reference, so this node
                                                    // is made current for the call and the previous
                                                    // value is restored in finally, even when
                                                    // fromManaged throws.
                                                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                                                    Node encapsulatingNode_ = encapsulating_.set(this);
                                                    try {
                                                        Node inliningTarget = s3_;
                                                        // Fetched on every call instead of stored, which is
                                                        // why FromManaged1Data has no acquire library field.
                                                        PythonBufferAcquireLibrary bufferAcquireLib = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                                                        return fromManaged(frameValue, objArg, inliningTarget, bufferAcquireLib, s3_.bufferLib, INLINED_FROM_MANAGED1_HAS_SLOT_PROFILE_, INLINED_FROM_MANAGED1_GET_CLASS_NODE_, s3_.readGetBufferNode, s3_.readReleaseBufferNode, s3_.callNode, factoryValue2, INLINED_FROM_MANAGED1_INIT_FLAGS_NODE_, lengthNode1, atIndexNode1);
                                                    } finally {
                                                        encapsulating_.set(encapsulatingNode_);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Throws away compiled code built on the current state before the slow path changes it, so
        // compiled code never runs against a stale set of paths.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        // Whatever executeAndSpecialize returns or throws for this argument is the result of this
        // call.
        return executeAndSpecialize(frameValue, objArg);
    }

    /**
     * Slow path. It tests the argument against the paths in the same order as execute, creates and
     * stores the children the chosen path needs, sets its bit and calls it, so the next call with
     * the same kind of argument takes the fast path. If no path accepts the argument, it throws
     * UnsupportedSpecializationException.
     */
    private PMemoryView executeAndSpecialize(VirtualFrame frameValue, Object objArg) {
        // Local copy that collects added bits; it is written back to specializationState once the
        // path's children are in place.
        int state = specializationState;
        if (objArg instanceof PMemoryView) {
            PMemoryView memoryView = (PMemoryView) objArg;
            PythonObjectFactory factorySharedValue = this.factory;
            PythonObjectFactory factoryValue;
            // Reuses the shared factory if another path already created it; otherwise it inserts a
            // new one as a child of this node.
            if (factorySharedValue != null) {
                factoryValue = factorySharedValue;
            } else {
                factoryValue = factorySharedValue = insert(PythonObjectFactory.create());
                // Null marks "not created yet", so a creator that returned null would leave the
                // cache looking empty; that case is rejected with an exception instead.
                if (factorySharedValue == null) {
                    throw new IllegalStateException("Specialization 'fromMemoryView(PMemoryView, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            // The fence keeps the writes that built the new factory ahead of its publication, so a
            // thread that sees a non-null field sees a fully built node.
            if (this.factory == null) {
                VarHandle.storeStoreFence();
                this.factory = factoryValue;
            }
            // The bit is written before the handler runs, so it stays set even if fromMemoryView
            // throws.
            state |= 0x1 /* add-active fromMemoryView(PMemoryView, PythonObjectFactory) */;
            this.specializationState = state;
            return fromMemoryView(memoryView, factoryValue);
        }
        if (objArg instanceof PythonNativeObject) {
            PythonNativeObject managedBuffer = (PythonNativeObject) objArg;
            // This child belongs to the native path alone, so it is created here without looking
            // for an existing one.
            CreateMemoryViewFromNativeNode fromNativeNodeValue = insert(CreateMemoryViewFromNativeNodeGen.create());
            Objects.requireNonNull(fromNativeNodeValue, "Specialization 'fromNative(PythonNativeObject, CreateMemoryViewFromNativeNode)' cache 'fromNativeNode' returned a 'null' default value. " +
                            "The cache initializer must never return a default value for this cache. " +
                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Publishes the child before the state bit, matching the fast path, which needs both
            // the bit and a non-null child.
            VarHandle.storeStoreFence();
            this.fromNativeNode = fromNativeNodeValue;
            state |= 0x2 /* add-active fromNative(PythonNativeObject, CreateMemoryViewFromNativeNode) */;
            this.specializationState = state;
            return fromNative(managedBuffer, fromNativeNodeValue);
        }
        // The mmap path needs all three shared children, each reused if present or created here
        // and published behind a fence.
        if (objArg instanceof PMMap) {
            PMMap managedBuffer = (PMMap) objArg;
            PythonObjectFactory factorySharedValue = this.factory;
            PythonObjectFactory factoryValue;
            if (factorySharedValue != null) {
                factoryValue = factorySharedValue;
            } else {
                factoryValue = factorySharedValue = insert(PythonObjectFactory.create());
                if (factorySharedValue == null) {
                    throw new IllegalStateException("Specialization 'fromMMap(PMMap, PythonObjectFactory, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.factory == null) {
                VarHandle.storeStoreFence();
                this.factory = factoryValue;
            }
            // Same reuse-or-create steps as for factory, here for the code point length node.
            CodePointLengthNode lengthNodeSharedValue = this.lengthNode;
            CodePointLengthNode lengthNodeValue;
            if (lengthNodeSharedValue != null) {
                lengthNodeValue = lengthNodeSharedValue;
            } else {
                lengthNodeValue = lengthNodeSharedValue = insert(CodePointLengthNode.create());
                if (lengthNodeSharedValue == null) {
                    throw new IllegalStateException("Specialization 'fromMMap(PMMap, PythonObjectFactory, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'lengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.lengthNode == null) {
                VarHandle.storeStoreFence();
                this.lengthNode = lengthNodeValue;
            }
            // Same reuse-or-create steps again, for the code point index node.
            CodePointAtIndexNode atIndexNodeSharedValue = this.atIndexNode;
            CodePointAtIndexNode atIndexNodeValue;
            if (atIndexNodeSharedValue != null) {
                atIndexNodeValue = atIndexNodeSharedValue;
            } else {
                atIndexNodeValue = atIndexNodeSharedValue = insert(CodePointAtIndexNode.create());
                if (atIndexNodeSharedValue == null) {
                    throw new IllegalStateException("Specialization 'fromMMap(PMMap, PythonObjectFactory, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'atIndexNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.atIndexNode == null) {
                VarHandle.storeStoreFence();
                this.atIndexNode = atIndexNodeValue;
            }
            // Enables the mmap path only after all three children are stored, so the fast path
            // finds them non-null.
            state |= 0x4 /* add-active fromMMap(PMMap, PythonObjectFactory, CodePointLengthNode, CodePointAtIndexNode) */;
            this.specializationState = state;
            return fromMMap(managedBuffer, factoryValue, lengthNodeValue, atIndexNodeValue);
        }
        // Becomes the chain entry that is chosen or created; fromManaged gets it as the inlining
        // target for the inlined nodes.
        Node inliningTarget0 = null;
        // The per-object chain is tried only while the fallback (0x10) is off; once it is on,
        // every generic object goes straight to the fallback section below.
        if ((state & 0x10) == 0 /* is-not-active fromManaged(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, InlinedConditionProfile, GetClassNode, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, CallNode, PythonObjectFactory, InitFlagsNode, CodePointLengthNode, CodePointAtIndexNode) */) {
            // Each pass re-reads the head; a pass repeats only when publishing a new entry loses a
            // race with another thread.
            retry: while (true) {
                // Counts entries passed over, to enforce the three-entry limit.
                int count0_ = 0;
                // Volatile read of the head. s2_original is kept both as the expected value for
                // compare-and-set and as the next link of any new entry.
                FromManaged0Data s2_ = ((FromManaged0Data) FROM_MANAGED0_CACHE_UPDATER.getVolatile(this));
                FromManaged0Data s2_original = s2_;
                while (true) {
                    if (s2_ != null) {
                        PythonObjectFactory factoryValue2;
                        CodePointLengthNode lengthNode1;
                        CodePointAtIndexNode atIndexNode1;
                        // Same guards as the fast path; a match reuses the existing entry and
                        // leaves the state unchanged, since 0x8 is already set.
                        if ((factoryValue2 = this.factory) != null && (lengthNode1 = this.lengthNode) != null && (atIndexNode1 = this.atIndexNode) != null && s2_.bufferAcquireLib.accepts(objArg) && !PGuards.isMemoryView((objArg)) && !PGuards.isNativeObject((objArg)) && !PGuards.isMMap((objArg))) {
                            inliningTarget0 = s2_;
                            break;
                        }
                    }
                    // No match yet, so this entry is counted and the walk moves to the next one.
                    if (s2_ != null) {
                        count0_++;
                        s2_ = s2_.next;
                        continue;
                    } else {
                        // Reached at the end of the chain. A new entry is added only if the
                        // argument passes the guards and fewer than three entries exist. With
                        // entries A, B and C all rejecting the argument, count0_ reaches 3,
                        // nothing is added, s2_ stays null and control moves to the fallback.
                        if (!PGuards.isMemoryView((objArg))) {
                            if (!PGuards.isNativeObject((objArg))) {
                                if (!PGuards.isMMap((objArg))) {
                                    if (count0_ < (3)) {
                                        // The new entry is prepended and already inserted as a
                                        // child, but other threads cannot see it until the
                                        // compare-and-set below succeeds.
                                        s2_ = insert(new FromManaged0Data(s2_original));
                                        inliningTarget0 = s2_;
                                        // Created for objArg, so its accepts check will pass later
                                        // arguments of the same kind and reject others.
                                        PythonBufferAcquireLibrary bufferAcquireLib = s2_.insert((PythonBufferAcquireLibrary) PYTHON_BUFFER_ACQUIRE_LIBRARY_.create(objArg));
                                        Objects.requireNonNull(bufferAcquireLib, "Specialization 'fromManaged(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, InlinedConditionProfile, GetClassNode, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, CallNode, PythonObjectFactory, InitFlagsNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'bufferAcquireLib' returned a 'null' default value. " +
                                                        "The cache initializer must never return a default value for this cache. " +
                                                        "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s2_.bufferAcquireLib = bufferAcquireLib;
                                        // Each entry gets its own access library, dispatched with
                                        // a limit of one.
                                        PythonBufferAccessLibrary bufferLib = s2_.insert((PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                                        Objects.requireNonNull(bufferLib, "Specialization 'fromManaged(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, InlinedConditionProfile, GetClassNode, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, CallNode, PythonObjectFactory, InitFlagsNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'bufferLib' returned a 'null' default value. " +
                                                        "The cache initializer must never return a default value for this cache. " +
                                                        "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s2_.bufferLib = bufferLib;
                                        // A reader for the first of the two attribute lookups
                                        // fromManaged receives; it is kept per entry.
                                        ReadAttributeFromObjectNode readGetBufferNode = s2_.insert(ReadAttributeFromObjectNode.createForceType());
                                        Objects.requireNonNull(readGetBufferNode, "Specialization 'fromManaged(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, InlinedConditionProfile, GetClassNode, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, CallNode, PythonObjectFactory, InitFlagsNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'readGetBufferNode' returned a 'null' default value. " +
                                                        "The cache initializer must never return a default value for this cache. " +
                                                        "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s2_.readGetBufferNode = readGetBufferNode;
                                        // Second, separate reader, so the two lookups keep their
                                        // own caches.
                                        ReadAttributeFromObjectNode readReleaseBufferNode = s2_.insert(ReadAttributeFromObjectNode.createForceType());
                                        Objects.requireNonNull(readReleaseBufferNode, "Specialization 'fromManaged(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, InlinedConditionProfile, GetClassNode, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, CallNode, PythonObjectFactory, InitFlagsNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'readReleaseBufferNode' returned a 'null' default value. " +
                                                        "The cache initializer must never return a default value for this cache. " +
                                                        "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s2_.readReleaseBufferNode = readReleaseBufferNode;
                                        // Call node kept per entry and passed to fromManaged.
                                        CallNode callNode = s2_.insert(CallNode.create());
                                        Objects.requireNonNull(callNode, "Specialization 'fromManaged(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, InlinedConditionProfile, GetClassNode, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, CallNode, PythonObjectFactory, InitFlagsNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'callNode' returned a 'null' default value. " +
                                                        "The cache initializer must never return a default value for this cache. " +
                                                        "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s2_.callNode = callNode;
                                        // Shared children missing at this point are inserted under
                                        // the new entry and then stored on this node, so the other
                                        // paths can reuse them.
                                        PythonObjectFactory factorySharedValue = this.factory;
                                        PythonObjectFactory factoryValue;
                                        if (factorySharedValue != null) {
                                            factoryValue = factorySharedValue;
                                        } else {
                                            factoryValue = factorySharedValue = s2_.insert(PythonObjectFactory.create());
                                            if (factorySharedValue == null) {
                                                throw new IllegalStateException("Specialization 'fromManaged(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, InlinedConditionProfile, GetClassNode, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, CallNode, PythonObjectFactory, InitFlagsNode, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                            }
                                        }
                                        if (this.factory == null) {
                                            this.factory = factoryValue;
                                        }
                                        CodePointLengthNode lengthNodeSharedValue = this.lengthNode;
                                        CodePointLengthNode lengthNodeValue;
                                        if (lengthNodeSharedValue != null) {
                                            lengthNodeValue = lengthNodeSharedValue;
                                        } else {
                                            lengthNodeValue = lengthNodeSharedValue = s2_.insert(CodePointLengthNode.create());
                                            if (lengthNodeSharedValue == null) {
                                                throw new IllegalStateException("Specialization 'fromManaged(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, InlinedConditionProfile, GetClassNode, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, CallNode, PythonObjectFactory, InitFlagsNode, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'lengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                            }
                                        }
                                        if (this.lengthNode == null) {
                                            this.lengthNode = lengthNodeValue;
                                        }
                                        CodePointAtIndexNode atIndexNodeSharedValue = this.atIndexNode;
                                        CodePointAtIndexNode atIndexNodeValue;
                                        if (atIndexNodeSharedValue != null) {
                                            atIndexNodeValue = atIndexNodeSharedValue;
                                        } else {
                                            atIndexNodeValue = atIndexNodeSharedValue = s2_.insert(CodePointAtIndexNode.create());
                                            if (atIndexNodeSharedValue == null) {
                                                throw new IllegalStateException("Specialization 'fromManaged(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, InlinedConditionProfile, GetClassNode, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, CallNode, PythonObjectFactory, InitFlagsNode, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'atIndexNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                            }
                                        }
                                        if (this.atIndexNode == null) {
                                            this.atIndexNode = atIndexNodeValue;
                                        }
                                        // Publishes the new head only if the head is still
                                        // s2_original. If another thread changed the chain, the
                                        // entry built here is dropped and the search restarts, so
                                        // no entry added by the other thread is lost.
                                        if (!FROM_MANAGED0_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                            // the cache changed concurrently; read it again
                                            continue retry;
                                        }
                                        // Chain bit set only after the entry is visible through
                                        // the head.
                                        state |= 0x8 /* add-active CACHE_fromManaged0 */;
                                        this.specializationState = state;
                                    }
                                }
                            }
                        }
                        // Ends the walk: s2_ is either the new entry or null when no entry could
                        // be added.
                        break;
                    }
                }
                // Non-null means either a matching existing entry or the entry just published;
                // both are called with the shared children now stored on this node.
                if (s2_ != null) {
                    return fromManaged(frameValue, objArg, inliningTarget0, s2_.bufferAcquireLib, s2_.bufferLib, INLINED_FROM_MANAGED0_HAS_SLOT_PROFILE_, INLINED_FROM_MANAGED0_GET_CLASS_NODE_, s2_.readGetBufferNode, s2_.readReleaseBufferNode, s2_.callNode, this.factory, INLINED_FROM_MANAGED0_INIT_FLAGS_NODE_, this.lengthNode, this.atIndexNode);
                }
                // No usable entry, so the search stops and control moves to the fallback entry.
                break;
            }
        }
        // Fallback section: it serves generic objects that the chain could not take, either
        // because the chain is full or because the fallback is already enabled.
        PythonBufferAcquireLibrary bufferAcquireLibrary_;
        Node inliningTarget1 = null;
        {
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node encapsulatingNode_ = encapsulating_.set(this);
            try {
                // If any of the three guards rejects the argument, no path remains and the
                // exception at the end is thrown.
                if (!PGuards.isMemoryView((objArg))) {
                    if (!PGuards.isNativeObject((objArg))) {
                        if (!PGuards.isMMap((objArg))) {
                            {
                                // A new single entry. Assigning it to fromManaged1Cache below
                                // replaces any earlier fallback entry.
                                FromManaged1Data s3_ = insert(new FromManaged1Data());
                                inliningTarget1 = s3_;
                                // Held only in a local; later calls fetch the uncached library
                                // again in execute.
                                bufferAcquireLibrary_ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                                PythonBufferAccessLibrary bufferLib = s3_.insert((PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                                Objects.requireNonNull(bufferLib, "Specialization 'fromManaged(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, InlinedConditionProfile, GetClassNode, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, CallNode, PythonObjectFactory, InitFlagsNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'bufferLib' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s3_.bufferLib = bufferLib;
                                ReadAttributeFromObjectNode readGetBufferNode = s3_.insert(ReadAttributeFromObjectNode.createForceType());
                                Objects.requireNonNull(readGetBufferNode, "Specialization 'fromManaged(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, InlinedConditionProfile, GetClassNode, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, CallNode, PythonObjectFactory, InitFlagsNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'readGetBufferNode' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s3_.readGetBufferNode = readGetBufferNode;
                                ReadAttributeFromObjectNode readReleaseBufferNode = s3_.insert(ReadAttributeFromObjectNode.createForceType());
                                Objects.requireNonNull(readReleaseBufferNode, "Specialization 'fromManaged(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, InlinedConditionProfile, GetClassNode, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, CallNode, PythonObjectFactory, InitFlagsNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'readReleaseBufferNode' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s3_.readReleaseBufferNode = readReleaseBufferNode;
                                CallNode callNode = s3_.insert(CallNode.create());
                                Objects.requireNonNull(callNode, "Specialization 'fromManaged(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, InlinedConditionProfile, GetClassNode, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, CallNode, PythonObjectFactory, InitFlagsNode, CodePointLengthNode, CodePointAtIndexNode)' cache 'callNode' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s3_.callNode = callNode;
                                PythonObjectFactory factorySharedValue = this.factory;
                                PythonObjectFactory factoryValue;
                                if (factorySharedValue != null) {
                                    factoryValue = factorySharedValue;
                                } else {
                                    factoryValue = factorySharedValue = s3_.insert(PythonObjectFactory.create());
                                    if (factorySharedValue == null) {
                                        throw new IllegalStateException("Specialization 'fromManaged(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, InlinedConditionProfile, GetClassNode, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, CallNode, PythonObjectFactory, InitFlagsNode, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (this.factory == null) {
                                    this.factory = factoryValue;
                                }
                                CodePointLengthNode lengthNodeSharedValue = this.lengthNode;
                                CodePointLengthNode lengthNodeValue;
                                if (lengthNodeSharedValue != null) {
                                    lengthNodeValue = lengthNodeSharedValue;
                                } else {
                                    lengthNodeValue = lengthNodeSharedValue = s3_.insert(CodePointLengthNode.create());
                                    if (lengthNodeSharedValue == null) {
                                        throw new IllegalStateException("Specialization 'fromManaged(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, InlinedConditionProfile, GetClassNode, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, CallNode, PythonObjectFactory, InitFlagsNode, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'lengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (this.lengthNode == null) {
                                    this.lengthNode = lengthNodeValue;
                                }
                                CodePointAtIndexNode atIndexNodeSharedValue = this.atIndexNode;
                                CodePointAtIndexNode atIndexNodeValue;
                                if (atIndexNodeSharedValue != null) {
                                    atIndexNodeValue = atIndexNodeSharedValue;
                                } else {
                                    atIndexNodeValue = atIndexNodeSharedValue = s3_.insert(CodePointAtIndexNode.create());
                                    if (atIndexNodeSharedValue == null) {
                                        throw new IllegalStateException("Specialization 'fromManaged(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, InlinedConditionProfile, GetClassNode, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, CallNode, PythonObjectFactory, InitFlagsNode, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'atIndexNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (this.atIndexNode == null) {
                                    this.atIndexNode = atIndexNodeValue;
                                }
                                // The fence orders all child writes ahead of publishing the entry.
                                VarHandle.storeStoreFence();
                                // The fallback replaces the chain: the chain head is cleared and
                                // bit 0x8 removed. For example, state 0x9 (memoryview plus chain)
                                // becomes 0x1 and then 0x11.
                                this.fromManaged1Cache = s3_;
                                this.fromManaged0_cache = null;
                                state = (state & 0xfffffff7) /* remove-active CACHE_fromManaged0 */;
                                state |= 0x10 /* add-active fromManaged(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, InlinedConditionProfile, GetClassNode, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, CallNode, PythonObjectFactory, InitFlagsNode, CodePointLengthNode, CodePointAtIndexNode) */;
                                this.specializationState = state;
                                // Uses the locals just created rather than re-reading fields,
                                // since they are the values stored above.
                                return fromManaged(frameValue, objArg, inliningTarget1, bufferAcquireLibrary_, bufferLib, INLINED_FROM_MANAGED1_HAS_SLOT_PROFILE_, INLINED_FROM_MANAGED1_GET_CLASS_NODE_, readGetBufferNode, readReleaseBufferNode, callNode, factoryValue, INLINED_FROM_MANAGED1_INIT_FLAGS_NODE_, lengthNodeValue, atIndexNodeValue);
                            }
                        }
                    }
                }
                // Reports the unhandled argument; the array holds one null entry, one slot for the
                // single argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, objArg);
            } finally {
                // Restores the previous encapsulating node on every exit, including the exception
                // above.
                encapsulating_.set(encapsulatingNode_);
            }
        }
    }

    /**
     * UNINITIALIZED for state 0. MONOMORPHIC when exactly one path bit is set and the chain holds
     * at most one entry. POLYMORPHIC otherwise.
     */
    @Override
    public NodeCost getCost() {
        int state = specializationState;
        if (state == 0) {
            return NodeCost.UNINITIALIZED;
        }
        // True when exactly one bit is set: 0x8 & 0x7 = 0, but 0x5 & 0x4 = 0x4.
        if ((state & (state - 1)) == 0 /* is-single-active */) {
            FromManaged0Data fromManaged0Cache_ = this.fromManaged0_cache;
            // A chain of two or more entries means several object kinds are handled, so even a
            // single bit 0x8 counts as polymorphic.
            if ((fromManaged0Cache_ == null || fromManaged0Cache_.next == null)) {
                return NodeCost.MONOMORPHIC;
            }
        }
        return NodeCost.POLYMORPHIC;
    }

    /**
     * The only way to get an instance, since the constructor is private; NeverDefault tells
     * caching code the result is never null.
     */
    @NeverDefault
    public static PyMemoryViewFromObject create() {
        return new PyMemoryViewFromObjectNodeGen();
    }

}
