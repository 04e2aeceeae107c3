/*
 * Holds the concrete node classes that check the result of an HPy external function call and that
 * invoke the function itself. Each cached class keeps an int bit set, state_0_, with one bit per
 * active specialization. Its execute fast path tests those bits and the cached fields, and calls
 * the static or instance specialization methods on the base class. On a miss it calls
 * transferToInterpreterAndInvalidate and then executeAndSpecialize, which creates the caches,
 * publishes them behind a store-store fence and sets the state bits. The Uncached singletons call
 * the same specialization methods with uncached profiles and libraries, for callers that have no
 * node tree.
 */
package com.oracle.graal.python.builtins.objects.cext.hpy;

import com.oracle.graal.python.builtins.objects.cext.hpy.GraalHPyNodes.HPyCloseAndGetHandleNode;
import com.oracle.graal.python.builtins.objects.cext.hpy.GraalHPyNodes.HPyConvertArgsToSulongNode;
import com.oracle.graal.python.builtins.objects.cext.hpy.HPyExternalFunctionNodes.HPyCheckFunctionResultNode;
import com.oracle.graal.python.builtins.objects.cext.hpy.HPyExternalFunctionNodes.HPyCheckHandleResultNode;
import com.oracle.graal.python.builtins.objects.cext.hpy.HPyExternalFunctionNodes.HPyCheckPrimitiveResultNode;
import com.oracle.graal.python.builtins.objects.cext.hpy.HPyExternalFunctionNodes.HPyCheckVoidResultNode;
import com.oracle.graal.python.builtins.objects.cext.hpy.HPyExternalFunctionNodes.HPyExternalFunctionInvokeNode;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.runtime.PythonContext.PythonThreadState;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(HPyExternalFunctionNodes.class)
public final class HPyExternalFunctionNodesFactory {

    /**
     * Shared by the primitive-result node and the invoke node, both to create InteropLibrary
     * instances bound to one receiver for the cached paths and to fetch uncached ones for the
     * generic paths.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(HPyExternalFunctionNodes.HPyCheckHandleResultNode.class)
    public static final class HPyCheckHandleResultNodeGen extends HPyCheckHandleResultNode {

        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0b1 marks doLongNull as active. Because the field is compilation-final, compiled
         * code treats it as a constant, so every write to it happens after
         * transferToInterpreterAndInvalidate has run.
         */
        @CompilationFinal private int state_0_;

        /**
         * These three caches stay null until the first call reaches executeAndSpecialize. The fast
         * path null-checks each one rather than trusting the state bit alone.
         */
        @Child private HPyCloseAndGetHandleNode closeAndGetHandleNode__;
        @CompilationFinal private ConditionProfile isNullProfile__;
        @CompilationFinal private ConditionProfile errOccurredProfile__;

        private HPyCheckHandleResultNodeGen() {
        }

        @Override
        public Object execute(PythonThreadState threadState, TruffleString arg0, Object arg1) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                HPyCloseAndGetHandleNode closeAndGetHandleNode__local = this.closeAndGetHandleNode__;
                if (closeAndGetHandleNode__local != null) {
                    ConditionProfile isNullProfile__local = this.isNullProfile__;
                    if (isNullProfile__local != null) {
                        ConditionProfile errOccurredProfile__local = this.errOccurredProfile__;
                        if (errOccurredProfile__local != null) {
                            return HPyCheckHandleResultNode.doLongNull(threadState, arg0, arg1, this, closeAndGetHandleNode__local, isNullProfile__local, errOccurredProfile__local);
                        }
                    }
                }
            }
            // Compiled code that assumed the uninitialized state is discarded before any field is
            // written, so no compiled code keeps using the old constant.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(threadState, arg0, arg1);
        }

        /**
         * Builds the caches in a fixed order: close node, null profile, then error profile. It
         * publishes each one only after its null check, and sets the state bit last, then runs
         * doLongNull with the fresh values.
         */
        private Object executeAndSpecialize(PythonThreadState threadState, TruffleString arg0, Object arg1) {
            int state_0 = state_0_;
            Node inliningTarget__ = this;
            // insert adopts the new node as a child of this node, so it has a parent in the tree
            // before it runs.
            HPyCloseAndGetHandleNode closeAndGetHandleNode__1 = (HPyCloseAndGetHandleNode) super.insert((GraalHPyNodesFactory.HPyCloseAndGetHandleNodeGen.create()));
            Objects.requireNonNull(closeAndGetHandleNode__1, "Specialization 'doLongNull(PythonThreadState, TruffleString, Object, Node, HPyCloseAndGetHandleNode, ConditionProfile, ConditionProfile)' cache 'closeAndGetHandleNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence orders the writes made while building the object before the write of its
            // reference. A thread that sees the field as non-null therefore also sees the object
            // fully built.
            VarHandle.storeStoreFence();
            this.closeAndGetHandleNode__ = closeAndGetHandleNode__1;
            ConditionProfile isNullProfile__1 = (ConditionProfile.create());
            Objects.requireNonNull(isNullProfile__1, "Specialization 'doLongNull(PythonThreadState, TruffleString, Object, Node, HPyCloseAndGetHandleNode, ConditionProfile, ConditionProfile)' cache 'isNullProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.isNullProfile__ = isNullProfile__1;
            ConditionProfile errOccurredProfile__1 = (ConditionProfile.create());
            Objects.requireNonNull(errOccurredProfile__1, "Specialization 'doLongNull(PythonThreadState, TruffleString, Object, Node, HPyCloseAndGetHandleNode, ConditionProfile, ConditionProfile)' cache 'errOccurredProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.errOccurredProfile__ = errOccurredProfile__1;
            // The state bit is set only after all three caches are stored. Even so, the fast path
            // null-checks them as well.
            state_0 |= 0b1 /* add-specialization-instance doLongNull(PythonThreadState, TruffleString, Object, Node, HPyCloseAndGetHandleNode, ConditionProfile, ConditionProfile) */;
            state_0_ = state_0;
            // This node itself is passed as the inlining target, as is the node passed in every
            // other cached call in this class.
            return HPyCheckHandleResultNode.doLongNull(threadState, arg0, arg1, inliningTarget__, closeAndGetHandleNode__1, isNullProfile__1, errOccurredProfile__1);
        }

        @Override
        public NodeCost getCost() {
            // Only one specialization exists, so any non-zero state counts as monomorphic.
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static HPyCheckHandleResultNode create() {
            return new HPyCheckHandleResultNodeGen();
        }

        @NeverDefault
        public static HPyCheckHandleResultNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(HPyCheckHandleResultNode.class)
        @DenyReplace
        private static final class Uncached extends HPyCheckHandleResultNode {

            /**
             * The boundary keeps the uncached close node and profiles out of partial evaluation.
             */
            @TruffleBoundary
            @Override
            public Object execute(PythonThreadState threadState, TruffleString arg0, Object arg1) {
                return HPyCheckHandleResultNode.doLongNull(threadState, arg0, arg1, this, GraalHPyNodesFactory.HPyCloseAndGetHandleNodeGen.getUncached(), ConditionProfile.getUncached(),
                                ConditionProfile.getUncached());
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

    @GeneratedBy(HPyExternalFunctionNodes.HPyCheckPrimitiveResultNode.class)
    static final class HPyCheckPrimitiveResultNodeGen extends HPyCheckPrimitiveResultNode {

        /**
         * Field handle on object0_cache. executeAndSpecialize uses it for a volatile read and a
         * compareAndSet, so that two threads that specialize at the same time cannot both install
         * a library.
         */
        static final InlineSupport.ReferenceField<Object0Data> OBJECT0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "object0_cache", Object0Data.class);

        private static final Uncached UNCACHED = new Uncached();

        @CompilationFinal private int state_0_;

        /**
         * Shared by all four specializations. Whichever runs first creates it, and the later ones
         * reuse that same profile.
         */
        @CompilationFinal private ConditionProfile errOccurredProfile;
        /**
         * Shared by both doObject variants and created by the first of them to run.
         */
        @Child private PRaiseNode raiseNode;

        /**
         * Holds the cached InteropLibrary for the 0b100 variant. It is written through the field
         * handle above, and the uncached variant sets it to null.
         */
        @Child @InlineSupport.UnsafeAccessedField private Object0Data object0_cache;

        private HPyCheckPrimitiveResultNodeGen() {
        }

        @Override
        public Object execute(PythonThreadState threadState, TruffleString arg0, Object arg1) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                // A boxed Integer reaches doInteger only when bit 0b1 is set. Checking for
                // doInteger first keeps the cheapest path first.
                if ((state_0 & 0b1) != 0 && arg1 instanceof Integer) {
                    int arg1_int__ = (int) arg1;
                    ConditionProfile errOccurredProfile__local = this.errOccurredProfile;
                    if (errOccurredProfile__local != null) {
                        return HPyCheckPrimitiveResultNode.doInteger(threadState, arg0, arg1_int__, this, errOccurredProfile__local);
                    }
                }
                // Once doLong is active, doInteger is no longer set, so a boxed Integer skips this
                // test and goes to the doObject checks.
                if ((state_0 & 0b10) != 0 && arg1 instanceof Long) {
                    long arg1_long__ = (long) arg1;
                    ConditionProfile errOccurredProfile__local = this.errOccurredProfile;
                    if (errOccurredProfile__local != null) {
                        return HPyCheckPrimitiveResultNode.doLong(threadState, arg0, arg1_long__, this, errOccurredProfile__local);
                    }
                }
                // One mask test for either doObject variant, so the object checks cost one branch
                // when neither variant is active.
                if ((state_0 & 0b1100) != 0) {
                    Object0Data s2_ = this.object0_cache;
                    if ((state_0 & 0b100) != 0 /* is-active doObject(PythonThreadState, TruffleString, Object, Node, InteropLibrary, PRaiseNode, ConditionProfile) */ && s2_ != null) {
                        PRaiseNode raiseNode_ = this.raiseNode;
                        if (raiseNode_ != null) {
                            ConditionProfile errOccurredProfile__local = this.errOccurredProfile;
                            if (errOccurredProfile__local != null) {
                                // The cached library is used only while it accepts this receiver.
                                // A receiver it rejects falls to the uncached variant if that is
                                // active, and otherwise to respecialization.
                                if (s2_.lib_.accepts(arg1)) {
                                    return HPyCheckPrimitiveResultNode.doObject(threadState, arg0, arg1, this, s2_.lib_, raiseNode_, errOccurredProfile__local);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b1000) != 0) {
                        PRaiseNode raiseNode_ = this.raiseNode;
                        if (raiseNode_ != null) {
                            ConditionProfile errOccurredProfile__local = this.errOccurredProfile;
                            if (errOccurredProfile__local != null) {
                                // The uncached variant needs no receiver check, because the
                                // library is looked up per call inside the boundary.
                                return object1Boundary(state_0, threadState, arg0, arg1, raiseNode_, errOccurredProfile__local);
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(threadState, arg0, arg1);
        }

        /**
         * Runs doObject with a library looked up for this receiver at call time. The boundary
         * keeps that lookup out of compiled code. This node is made the encapsulating node for the
         * call, and the finally block restores the previous one even when doObject throws.
         */
        @TruffleBoundary
        private Object object1Boundary(int state_0, PythonThreadState threadState, TruffleString arg0, Object arg1, PRaiseNode raiseNode_, ConditionProfile errOccurredProfile__local) {
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                InteropLibrary lib__ = INTEROP_LIBRARY_.getUncached(arg1);
                return HPyCheckPrimitiveResultNode.doObject(threadState, arg0, arg1, this, lib__, raiseNode_, errOccurredProfile__local);
            } finally {
                encapsulating_.set(prev_);
            }
        }

        @Override
        public int executeInt(PythonThreadState threadState, TruffleString arg0, int arg1) {
            int state_0 = state_0_;
            // Object variants are checked before doInteger here, which is the reverse of the order
            // in execute, so execute's own dispatch order decides which specialization gets the
            // boxed value.
            if ((state_0 & 0b1100) != 0) {
                return (int) execute(threadState, arg0, arg1);
            }
            if ((state_0 & 0b1) != 0) {
                ConditionProfile errOccurredProfile_1 = this.errOccurredProfile;
                if (errOccurredProfile_1 != null) {
                    return HPyCheckPrimitiveResultNode.doInteger(threadState, arg0, arg1, this, errOccurredProfile_1);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The int is boxed for executeAndSpecialize. Its Integer test then picks doInteger, or
            // doObject once doLong is active.
            return (int) executeAndSpecialize(threadState, arg0, arg1);
        }

        @Override
        public long executeLong(PythonThreadState threadState, TruffleString arg0, long arg1) {
            int state_0 = state_0_;
            if ((state_0 & 0b1100) != 0) {
                return (long) execute(threadState, arg0, arg1);
            }
            if ((state_0 & 0b10) != 0) {
                ConditionProfile errOccurredProfile_1 = this.errOccurredProfile;
                if (errOccurredProfile_1 != null) {
                    return HPyCheckPrimitiveResultNode.doLong(threadState, arg0, arg1, this, errOccurredProfile_1);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return (long) executeAndSpecialize(threadState, arg0, arg1);
        }

        /**
         * Picks the first specialization that applies, in this order: doInteger, doLong, cached
         * doObject, uncached doObject. It updates the bits and returns that specialization's
         * result. Example: an Integer 5 on a fresh node sets 0b1. A later Long 7 sets 0b10 and
         * clears 0b1. Then another Integer 5 skips both primitive branches and installs the cached
         * doObject, which leaves the state at 0b110.
         */
        private Object executeAndSpecialize(PythonThreadState threadState, TruffleString arg0, Object arg1) {
            int state_0 = state_0_;
            Node node__ = null;
            // doInteger is chosen only while doLong is inactive, because doLong takes its place
            // once any Long has been seen.
            if ((state_0 & 0b10) == 0 && arg1 instanceof Integer) {
                int arg1_int__ = (int) arg1;
                node__ = (this);
                ConditionProfile errOccurredProfile_shared_ = this.errOccurredProfile;
                if (errOccurredProfile_shared_ == null) {
                    errOccurredProfile_shared_ = (ConditionProfile.create());
                    // ConditionProfile.create is checked for null because a shared cache must stay
                    // non-null: null is how the other specializations recognize that it is not yet
                    // created.
                    if (errOccurredProfile_shared_ == null) {
                        throw new IllegalStateException("Specialization 'doInteger(PythonThreadState, TruffleString, int, Node, ConditionProfile)' contains a shared cache with name 'errOccurredProfile' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.errOccurredProfile = errOccurredProfile_shared_;
                }
                state_0 |= 0b1 /* add-specialization-instance doInteger(PythonThreadState, TruffleString, int, Node, ConditionProfile) */;
                state_0_ = state_0;
                return HPyCheckPrimitiveResultNode.doInteger(threadState, arg0, arg1_int__, node__, errOccurredProfile_shared_);
            }
            node__ = null;
            if (arg1 instanceof Long) {
                long arg1_long__ = (long) arg1;
                node__ = (this);
                ConditionProfile errOccurredProfile_shared2_ = this.errOccurredProfile;
                if (errOccurredProfile_shared2_ == null) {
                    errOccurredProfile_shared2_ = (ConditionProfile.create());
                    if (errOccurredProfile_shared2_ == null) {
                        throw new IllegalStateException("Specialization 'doLong(PythonThreadState, TruffleString, long, Node, ConditionProfile)' contains a shared cache with name 'errOccurredProfile' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.errOccurredProfile = errOccurredProfile_shared2_;
                }
                // Clearing the doInteger bit while adding doLong makes the fast path drop
                // doInteger for good. Later Integers go to doObject instead.
                state_0 = state_0 & 0xfffffffe /* remove-specialization-instance doInteger(PythonThreadState, TruffleString, int, Node, ConditionProfile) */;
                state_0 |= 0b10 /* add-specialization-instance doLong(PythonThreadState, TruffleString, long, Node, ConditionProfile) */;
                state_0_ = state_0;
                return HPyCheckPrimitiveResultNode.doLong(threadState, arg0, arg1_long__, node__, errOccurredProfile_shared2_);
            }
            node__ = null;
            // The cached doObject is tried only until the uncached variant has been installed.
            // After that, this block is skipped on every call.
            if ((state_0 & 0b1000) == 0) {
                {
                    // The loop repeats only when compareAndSet fails, that is, when another thread
                    // changed object0_cache between the read and the write.
                    while (true) {
                        // The limit is one cached library. If a cache exists but rejects the
                        // receiver, count2_ becomes 1, no second cache is made, and control falls
                        // through to the uncached variant.
                        int count2_ = 0;
                        Object0Data s2_ = (Object0Data) OBJECT0_CACHE_UPDATER.getVolatile(this);
                        Object0Data s2_original = s2_;
                        if (s2_ != null) {
                            // An existing cache is reused only if the shared raise node and
                            // profile are also present and the library accepts this receiver.
                            if (raiseNode != null && errOccurredProfile != null && s2_.lib_.accepts(arg1)) {
                                node__ = (this);
                            } else {
                                count2_++;
                                s2_ = null;
                            }
                        }
                        if (s2_ == null && count2_ < (1)) {
                            // The data node is adopted by this node, and the library is inserted
                            // under the data node. Both are therefore parented before doObject
                            // uses them.
                            s2_ = (Object0Data) super.insert(new Object0Data());
                            node__ = (this);
                            // INTEROP_LIBRARY_.create binds a library to the current receiver's
                            // kind. Its accepts method later tells whether another receiver has
                            // the same kind.
                            s2_.lib_ = s2_.insert((INTEROP_LIBRARY_.create(arg1)));
                            Objects.requireNonNull(s2_.lib_, "Specialization 'doObject(PythonThreadState, TruffleString, Object, Node, InteropLibrary, PRaiseNode, ConditionProfile)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            PRaiseNode raiseNode_shared1_ = this.raiseNode;
                            if (raiseNode_shared1_ == null) {
                                // When the raise node is created here, its parent is the new data
                                // node. The shared field still points to it, so it stays in use
                                // after the data node is replaced.
                                raiseNode_shared1_ = (s2_.insert(PRaiseNode.create()));
                                if (raiseNode_shared1_ == null) {
                                    throw new IllegalStateException("Specialization 'doObject(PythonThreadState, TruffleString, Object, Node, InteropLibrary, PRaiseNode, ConditionProfile)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                this.raiseNode = raiseNode_shared1_;
                            }
                            ConditionProfile errOccurredProfile_shared3_ = this.errOccurredProfile;
                            if (errOccurredProfile_shared3_ == null) {
                                errOccurredProfile_shared3_ = (ConditionProfile.create());
                                if (errOccurredProfile_shared3_ == null) {
                                    throw new IllegalStateException("Specialization 'doObject(PythonThreadState, TruffleString, Object, Node, InteropLibrary, PRaiseNode, ConditionProfile)' contains a shared cache with name 'errOccurredProfile' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                this.errOccurredProfile = errOccurredProfile_shared3_;
                            }
                            // Publishes the new data node only if the field still holds the value
                            // read at the top of the loop. Otherwise another thread won, and the
                            // loop re-reads its result.
                            if (!OBJECT0_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                continue;
                            }
                            // The doObject bit is set only after a successful compareAndSet, so
                            // the bit and the cache field change together from this thread's view.
                            state_0 |= 0b100 /* add-specialization-instance doObject(PythonThreadState, TruffleString, Object, Node, InteropLibrary, PRaiseNode, ConditionProfile) */;
                            state_0_ = state_0;
                        }
                        // s2_ is non-null here either because the existing cache accepted the
                        // receiver or because a new one was just installed.
                        if (s2_ != null) {
                            return HPyCheckPrimitiveResultNode.doObject(threadState, arg0, arg1, node__, s2_.lib_, raiseNode, errOccurredProfile);
                        }
                        // Reached when the one allowed cache rejects this receiver. Control leaves
                        // the loop for the uncached variant below.
                        break;
                    }
                }
            }
            {
                // Uncached doObject: the library is looked up per receiver, so a receiver kind
                // that the cached library rejected can still be handled.
                Node inliningTarget__1 = null;
                InteropLibrary lib1__ = null;
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                // Makes this node the encapsulating node while the uncached library runs, and puts
                // the previous node back in the finally block.
                Node prev_ = encapsulating_.set(this);
                try {
                    inliningTarget__1 = (this);
                    lib1__ = ((InteropLibrary) INTEROP_LIBRARY_.getUncached(arg1));
                    PRaiseNode raiseNode_shared2_ = this.raiseNode;
                    if (raiseNode_shared2_ == null) {
                        // Inserted directly under this node, unlike the cached path, which inserts
                        // the raise node under the data node.
                        raiseNode_shared2_ = ((PRaiseNode) super.insert(PRaiseNode.create()));
                        if (raiseNode_shared2_ == null) {
                            throw new IllegalStateException("Specialization 'doObject(PythonThreadState, TruffleString, Object, Node, InteropLibrary, PRaiseNode, ConditionProfile)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.raiseNode = raiseNode_shared2_;
                    }
                    ConditionProfile errOccurredProfile_shared4_ = this.errOccurredProfile;
                    if (errOccurredProfile_shared4_ == null) {
                        errOccurredProfile_shared4_ = (ConditionProfile.create());
                        if (errOccurredProfile_shared4_ == null) {
                            throw new IllegalStateException("Specialization 'doObject(PythonThreadState, TruffleString, Object, Node, InteropLibrary, PRaiseNode, ConditionProfile)' contains a shared cache with name 'errOccurredProfile' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.errOccurredProfile = errOccurredProfile_shared4_;
                    }
                    // Dropping the cached data node and swapping bit 0b100 for 0b1000 means the
                    // cached and uncached doObject variants are never active together. Example:
                    // with state 0b100 and a library bound to receiver A, a receiver B that it
                    // rejects changes the state to 0b1000.
                    this.object0_cache = null;
                    state_0 = state_0 & 0xfffffffb /* remove-specialization-instance doObject(PythonThreadState, TruffleString, Object, Node, InteropLibrary, PRaiseNode, ConditionProfile) */;
                    state_0 |= 0b1000 /* add-specialization-instance doObject(PythonThreadState, TruffleString, Object, Node, InteropLibrary, PRaiseNode, ConditionProfile) */;
                    state_0_ = state_0;
                    return HPyCheckPrimitiveResultNode.doObject(threadState, arg0, arg1, inliningTarget__1, lib1__, raiseNode_shared2_, errOccurredProfile_shared4_);
                } finally {
                    encapsulating_.set(prev_);
                }
            }
        }

        @Override
        public NodeCost getCost() {
            // state & (state - 1) is zero only when exactly one bit is set. For example, 0b100 &
            // 0b011 = 0 gives monomorphic, while 0b110 & 0b101 = 0b100 gives polymorphic.
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            if ((state_0 & (state_0 - 0b1)) == 0 /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static HPyCheckPrimitiveResultNode create() {
            return new HPyCheckPrimitiveResultNodeGen();
        }

        @NeverDefault
        public static HPyCheckPrimitiveResultNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(HPyCheckPrimitiveResultNode.class)
        @DenyReplace
        private static final class Object0Data extends Node implements SpecializationDataNode {

            @Child InteropLibrary lib_;

            Object0Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(HPyCheckPrimitiveResultNode.class)
        @DenyReplace
        private static final class Uncached extends HPyCheckPrimitiveResultNode {

            @TruffleBoundary
            @Override
            public Object execute(PythonThreadState threadState, TruffleString arg0, Object arg1) {
                if (arg1 instanceof Long) {
                    long arg1_long__ = (long) arg1;
                    return HPyCheckPrimitiveResultNode.doLong(threadState, arg0, arg1_long__, this, ConditionProfile.getUncached());
                }
                return HPyCheckPrimitiveResultNode.doObject(threadState, arg0, arg1, this,
                                INTEROP_LIBRARY_.getUncached(arg1), PRaiseNode.getUncached(), ConditionProfile.getUncached());
            }

            @TruffleBoundary
            @Override
            public int executeInt(PythonThreadState threadState, TruffleString arg0, int arg1) {
                // An unboxed int is boxed and sent to doObject, and its result is cast back to
                // int.
                return (int) HPyCheckPrimitiveResultNode.doObject(threadState, arg0, arg1, this,
                                INTEROP_LIBRARY_.getUncached(arg1), PRaiseNode.getUncached(), ConditionProfile.getUncached());
            }

            @TruffleBoundary
            @Override
            public long executeLong(PythonThreadState threadState, TruffleString arg0, long arg1) {
                // An unboxed long goes straight to doLong with an uncached profile.
                return HPyCheckPrimitiveResultNode.doLong(threadState, arg0, arg1, this, ConditionProfile.getUncached());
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

    @GeneratedBy(HPyExternalFunctionNodes.HPyCheckVoidResultNode.class)
    static final class HPyCheckVoidResultNodeGen extends HPyCheckVoidResultNode {

        private static final Uncached UNCACHED = new Uncached();

        @CompilationFinal private int state_0_;

        /**
         * Null until the first call. The fast path checks it as well as the state bit.
         */
        @CompilationFinal private ConditionProfile errOccurredProfile_;

        private HPyCheckVoidResultNodeGen() {
        }

        @Override
        public Object execute(PythonThreadState threadState, TruffleString arg0, Object arg1) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                ConditionProfile errOccurredProfile__local = this.errOccurredProfile_;
                if (errOccurredProfile__local != null) {
                    return HPyCheckVoidResultNode.doGeneric(threadState, arg0, arg1, this, errOccurredProfile__local);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(threadState, arg0, arg1);
        }

        /**
         * Creates the profile, publishes it behind a store-store fence, sets bit 0b1 and runs
         * doGeneric with this node as the inlining target.
         */
        private Object executeAndSpecialize(PythonThreadState threadState, TruffleString arg0, Object arg1) {
            int state_0 = state_0_;
            Node inliningTarget__ = this;
            ConditionProfile errOccurredProfile__1 = (ConditionProfile.create());
            Objects.requireNonNull(errOccurredProfile__1, "Specialization 'doGeneric(PythonThreadState, TruffleString, Object, Node, ConditionProfile)' cache 'errOccurredProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.errOccurredProfile_ = errOccurredProfile__1;
            state_0 |= 0b1 /* add-specialization-instance doGeneric(PythonThreadState, TruffleString, Object, Node, ConditionProfile) */;
            state_0_ = state_0;
            return HPyCheckVoidResultNode.doGeneric(threadState, arg0, arg1, inliningTarget__, errOccurredProfile__1);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static HPyCheckVoidResultNode create() {
            return new HPyCheckVoidResultNodeGen();
        }

        @NeverDefault
        public static HPyCheckVoidResultNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(HPyCheckVoidResultNode.class)
        @DenyReplace
        private static final class Uncached extends HPyCheckVoidResultNode {

            @TruffleBoundary
            @Override
            public Object execute(PythonThreadState threadState, TruffleString arg0, Object arg1) {
                return HPyCheckVoidResultNode.doGeneric(threadState, arg0, arg1, this, ConditionProfile.getUncached());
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

    @GeneratedBy(HPyExternalFunctionNodes.HPyExternalFunctionInvokeNode.class)
    static final class HPyExternalFunctionInvokeNodeGen extends HPyExternalFunctionInvokeNode {

        /**
         * Field handle for the volatile read and compareAndSet of it0_cache, which keep two
         * threads from installing two caches.
         */
        static final InlineSupport.ReferenceField<It0Data> IT0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it0_cache", It0Data.class);

        @CompilationFinal private int state_0_;
        /**
         * Holds both the bound library and its raise node. Both are replaced together when the
         * data node is swapped.
         */
        @Child @InlineSupport.UnsafeAccessedField private It0Data it0_cache;
        /**
         * Used only by the uncached variant and set once that variant is installed.
         */
        @Child private PRaiseNode it1_raiseNode_;

        private HPyExternalFunctionInvokeNodeGen() {
        }

        /**
         * Hands the argument-conversion node to the base class constructor. The check node is left
         * to that constructor.
         */
        private HPyExternalFunctionInvokeNodeGen(HPyConvertArgsToSulongNode convertArgsNode) {
            super(convertArgsNode);
        }

        /**
         * Hands both the result-check node and the argument-conversion node to the base class
         * constructor.
         */
        private HPyExternalFunctionInvokeNodeGen(HPyCheckFunctionResultNode checkFunctionResultNode, HPyConvertArgsToSulongNode convertArgsNode) {
            super(checkFunctionResultNode, convertArgsNode);
        }

        @Override
        public Object execute(VirtualFrame frame, TruffleString arg0, Object arg1, GraalHPyContext arg2, Object[] arg3) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 /* is-active doIt(VirtualFrame, TruffleString, Object, GraalHPyContext, Object[], InteropLibrary, PRaiseNode) */) {
                    It0Data s0_ = this.it0_cache;
                    if (s0_ != null) {
                        if (s0_.lib_.accepts(arg1)) {
                            return doIt(frame, arg0, arg1, arg2, arg3, s0_.lib_, s0_.raiseNode_);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active doIt(VirtualFrame, TruffleString, Object, GraalHPyContext, Object[], InteropLibrary, PRaiseNode) */) {
                    PRaiseNode raiseNode__ = this.it1_raiseNode_;
                    if (raiseNode__ != null) {
                        // Makes this node the encapsulating node while the uncached library runs,
                        // and restores the previous one in the finally block even if doIt throws.
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            // getUncached is called with no receiver here. This returns a library
                            // that dispatches on each receiver as it is used, not one bound to
                            // arg1.
                            InteropLibrary lib__ = ((InteropLibrary) INTEROP_LIBRARY_.getUncached());
                            return doIt(frame, arg0, arg1, arg2, arg3, lib__, raiseNode__);
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frame, arg0, arg1, arg2, arg3);
        }

        /**
         * Tries to install or reuse the single cached library for arg1. If the existing cache
         * rejects arg1, it switches for good to the uncached variant.
         */
        private Object executeAndSpecialize(VirtualFrame frame, TruffleString arg0, Object arg1, GraalHPyContext arg2, Object[] arg3) {
            int state_0 = state_0_;
            // Once the uncached variant is active, the cached block is skipped and every new
            // receiver goes straight to the generic path.
            if ((state_0 & 0b10) == 0 /* is-not-active doIt(VirtualFrame, TruffleString, Object, GraalHPyContext, Object[], InteropLibrary, PRaiseNode) */) {
                {
                    while (true) {
                        int count0_ = 0;
                        It0Data s0_ = (It0Data) IT0_CACHE_UPDATER.getVolatile(this);
                        It0Data s0_original = s0_;
                        if (s0_ != null) {
                            if (!(s0_.lib_.accepts(arg1))) {
                                count0_++;
                                s0_ = null;
                            }
                        }
                        // Limit of one cache: a cache that rejects arg1 sets count0_ to 1, so no
                        // second one is made and the loop breaks to the uncached path.
                        if (s0_ == null && count0_ < (1)) {
                            s0_ = (It0Data) super.insert(new It0Data());
                            s0_.lib_ = s0_.insert((INTEROP_LIBRARY_.create(arg1)));
                            Objects.requireNonNull(s0_.lib_, "Specialization 'doIt(VirtualFrame, TruffleString, Object, GraalHPyContext, Object[], InteropLibrary, PRaiseNode)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // The raise node for the cached variant is created per data node and
                            // inserted under it, not shared with it1_raiseNode_.
                            s0_.raiseNode_ = s0_.insert((PRaiseNode.create()));
                            Objects.requireNonNull(s0_.raiseNode_, "Specialization 'doIt(VirtualFrame, TruffleString, Object, GraalHPyContext, Object[], InteropLibrary, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // If another thread replaced it0_cache after the volatile read, the
                            // loop starts over with the newer value.
                            if (!IT0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            state_0 |= 0b1 /* add-specialization-instance doIt(VirtualFrame, TruffleString, Object, GraalHPyContext, Object[], InteropLibrary, PRaiseNode) */;
                            state_0_ = state_0;
                        }
                        if (s0_ != null) {
                            return doIt(frame, arg0, arg1, arg2, arg3, s0_.lib_, s0_.raiseNode_);
                        }
                        // Reached only when the single cache rejects arg1. Control leaves the loop
                        // for the uncached variant.
                        break;
                    }
                }
            }
            {
                InteropLibrary doIt1_lib__ = null;
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    doIt1_lib__ = ((InteropLibrary) INTEROP_LIBRARY_.getUncached());
                    // Creates a fresh raise node owned by this node. The raise node of the dropped
                    // cache is not reused.
                    PRaiseNode doIt1_raiseNode__ = ((PRaiseNode) super.insert(PRaiseNode.create()));
                    Objects.requireNonNull(doIt1_raiseNode__, "Specialization 'doIt(VirtualFrame, TruffleString, Object, GraalHPyContext, Object[], InteropLibrary, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.it1_raiseNode_ = doIt1_raiseNode__;
                    // Clearing the cache and swapping bit 0b1 for 0b10 leaves only the uncached
                    // variant active. For example, a library bound to receiver A that meets
                    // receiver B moves the state from 0b1 to 0b10.
                    this.it0_cache = null;
                    state_0 = state_0 & 0xfffffffe /* remove-specialization-instance doIt(VirtualFrame, TruffleString, Object, GraalHPyContext, Object[], InteropLibrary, PRaiseNode) */;
                    state_0 |= 0b10 /* add-specialization-instance doIt(VirtualFrame, TruffleString, Object, GraalHPyContext, Object[], InteropLibrary, PRaiseNode) */;
                    state_0_ = state_0;
                    return doIt(frame, arg0, arg1, arg2, arg3, doIt1_lib__, doIt1_raiseNode__);
                } finally {
                    encapsulating_.set(prev_);
                }
            }
        }

        @Override
        public NodeCost getCost() {
            // The two variants are never both active, so any non-zero state passes the one-bit
            // test here and counts as monomorphic.
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            if ((state_0 & (state_0 - 0b1)) == 0 /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static HPyExternalFunctionInvokeNode create() {
            return new HPyExternalFunctionInvokeNodeGen();
        }

        @NeverDefault
        public static HPyExternalFunctionInvokeNode create(HPyConvertArgsToSulongNode convertArgsNode) {
            return new HPyExternalFunctionInvokeNodeGen(convertArgsNode);
        }

        @NeverDefault
        public static HPyExternalFunctionInvokeNode create(HPyCheckFunctionResultNode checkFunctionResultNode, HPyConvertArgsToSulongNode convertArgsNode) {
            return new HPyExternalFunctionInvokeNodeGen(checkFunctionResultNode, convertArgsNode);
        }

        @GeneratedBy(HPyExternalFunctionInvokeNode.class)
        @DenyReplace
        private static final class It0Data extends Node implements SpecializationDataNode {

            @Child InteropLibrary lib_;
            @Child PRaiseNode raiseNode_;

            It0Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }
    }
}
