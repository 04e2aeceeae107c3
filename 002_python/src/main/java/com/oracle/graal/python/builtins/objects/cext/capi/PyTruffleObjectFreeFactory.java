/*
 * Frees an object by picking one of three handlers based on its kind. A PythonNativeWrapper that
 * isCArrayWrapper rejects goes to doNativeWrapper, together with a clearing node and a C API call
 * node. A CArrayWrapper goes to arrayWrapper. Any object that isNativeWrapper rejects goes to
 * doOther. FreeNodeGen records the cases it has met as bits in state: execute tries those cases
 * first and otherwise falls back to executeAndSpecialize, which installs child nodes, sets a bit
 * and runs the case. ReleaseHandleNodeGen follows the same scheme with one case, and each node
 * also has a shared uncached form that tests the cases directly on every call.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import static com.oracle.graal.python.builtins.objects.cext.capi.CApiGuards.isNativeWrapper;

import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.ClearNativeWrapperNode;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.PCallCapiFunction;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodesFactory.ClearNativeWrapperNodeGen;
import com.oracle.graal.python.builtins.objects.cext.capi.PyTruffleObjectFree.FreeNode;
import com.oracle.graal.python.builtins.objects.cext.capi.PyTruffleObjectFree.ReleaseHandleNode;
import com.oracle.graal.python.builtins.objects.cext.common.CArrayWrappers.CArrayWrapper;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyTruffleObjectFree.class)
public final class PyTruffleObjectFreeFactory {

    @GeneratedBy(FreeNode.class)
    public static final class FreeNodeGen extends FreeNode {

        /**
         * Single shared instance handed out by getUncached, so callers without a node tree never
         * allocate.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0b1 marks doNativeWrapper active, 0b10 arrayWrapper and 0b100 doOther. Compiled code
         * treats the value as a constant, so it only changes after
         * transferToInterpreterAndInvalidate.
         */
        @CompilationFinal private int state;
        /**
         * Both children stay null until the first PythonNativeWrapper that isCArrayWrapper rejects
         * reaches executeAndSpecialize.
         */
        @Child private ClearNativeWrapperNode clearNativeWrapperNode;
        @Child private PCallCapiFunction callReleaseHandleNode;

        private FreeNodeGen() {
        }

        @Override
        public int execute(Object obj) {
            // Reading the field once keeps all checks in this call on the same set of bits.
            int state = this.state;
            if (state != 0) /* Fast path */ {
                if ((state & 0b1) != 0 /* is-active doNativeWrapper(PythonNativeWrapper, ClearNativeWrapperNode, PCallCapiFunction) */) {
                    if (obj instanceof PythonNativeWrapper) {
                        PythonNativeWrapper doObjNodeWrapperNativeWrapper_ = (PythonNativeWrapper) obj;
                        ClearNativeWrapperNode clearNativeWrapperNodeWrapperNode__ = this.clearNativeWrapperNode;
                        // The children are written before the bit is set, but a null child still
                        // drops to the slow path instead of passing null to the handler.
                        if (clearNativeWrapperNodeWrapperNode__ != null) {
                            PCallCapiFunction callReleaseHandleNodePCallCapiFunction_ = this.callReleaseHandleNode;
                            if (callReleaseHandleNodePCallCapiFunction_ != null) {
                                // Objects that isCArrayWrapper accepts fall through here and are
                                // left to the arrayWrapper case below.
                                if (!isCArrayWrapper(doObjNodeWrapperNativeWrapper_)) {
                                    return doNativeWrapper(doObjNodeWrapperNativeWrapper_, clearNativeWrapperNodeWrapperNode__, callReleaseHandleNodePCallCapiFunction_);
                                }
                            }
                        }
                    }
                }
                if ((state & 0b10) != 0 /* is-active arrayWrapper(CArrayWrapper) */) {
                    if (obj instanceof CArrayWrapper) {
                        CArrayWrapper arrayWrapperCArrayWrapper1 = (CArrayWrapper) obj;
                        return arrayWrapper(arrayWrapperCArrayWrapper1);
                    }
                }
                if ((state & 0b100) != 0 /* is-active doOther(Object) */) {
                    // The guard is re-checked on every call because the bit only says the case was
                    // seen, not that this object fits it.
                    if (!isNativeWrapper(obj)) {
                        return doOther(obj);
                    }
                }
            }
            // No active case matched, or nothing is active yet (state 0), so compiled code is
            // dropped and the slow path runs in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(obj);
        }

        /**
         * Cases are tried in the same order as in execute, and the first that fits is activated.
         * Example: a CArrayWrapper first sets state to 0b10, and a later plain object adds 0b100,
         * giving 0b110.
         */
        private int executeAndSpecialize(Object obj) {
            int state = this.state;
            if (obj instanceof PythonNativeWrapper) {
                PythonNativeWrapper doObjNodeWrapperNativeWrapper_ = (PythonNativeWrapper) obj;
                if (!isCArrayWrapper(doObjNodeWrapperNativeWrapper_)) {
                    // insert adopts the new child into this node's tree before it is stored.
                    ClearNativeWrapperNode clearNativeWrapperNodeWrapperNode__ = (ClearNativeWrapperNode) super.insert(ClearNativeWrapperNodeGen.create());
                    clearNativeWrapperNodeWrapperNode__ = Objects.requireNonNull(clearNativeWrapperNodeWrapperNode__, "Specialization 'doNativeWrapper(PythonNativeWrapper, ClearNativeWrapperNode, PCallCapiFunction)' cache 'clearNativeWrapperNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence makes the child's own writes visible before the field that
                    // publishes it, so another thread reading the field sees a complete node.
                    VarHandle.storeStoreFence();
                    this.clearNativeWrapperNode = clearNativeWrapperNodeWrapperNode__;
                    PCallCapiFunction callReleaseHandleNodePCallCapiFunction_ = (PCallCapiFunction) super.insert(PCallCapiFunction.create());
                    callReleaseHandleNodePCallCapiFunction_ = Objects.requireNonNull(callReleaseHandleNodePCallCapiFunction_, "Specialization 'doNativeWrapper(PythonNativeWrapper, ClearNativeWrapperNode, PCallCapiFunction)' cache 'callReleaseHandleNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.callReleaseHandleNode = callReleaseHandleNodePCallCapiFunction_;
                    // The bit is set only after both children are stored, which is what the fast
                    // path's null checks rely on.
                    state |= 0b1 /* add-active doNativeWrapper(PythonNativeWrapper, ClearNativeWrapperNode, PCallCapiFunction) */;
                    this.state = state;
                    return FreeNode.doNativeWrapper(doObjNodeWrapperNativeWrapper_, clearNativeWrapperNodeWrapperNode__, callReleaseHandleNodePCallCapiFunction_);
                }
            }
            if (obj instanceof CArrayWrapper) {
                CArrayWrapper arrayWrapperCArrayWrapper1 = (CArrayWrapper) obj;
                this.state = state = state | 0b10 /* add-active arrayWrapper(CArrayWrapper) */;
                return arrayWrapper(arrayWrapperCArrayWrapper1);
            }
            if (!isNativeWrapper(obj)) {
                this.state = state = state | 0b100 /* add-active doOther(Object) */;
                return doOther(obj);
            }
            // Reached only for an object that isNativeWrapper accepts but that fits neither of the
            // wrapper cases above.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, obj);
        }

        @Override
        public NodeCost getCost() {
            int state = this.state;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // state & (state - 1) clears the lowest set bit, so the result is 0 only when
                // exactly one bit is set. Example: 0b10 & 0b01 = 0 gives MONOMORPHIC, while 0b110
                // & 0b101 = 0b100 gives POLYMORPHIC.
                if ((state & (state - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Each call returns a fresh node with an empty state, meant to be adopted at one call
         * site.
         */
        @NeverDefault
        public static FreeNode create() {
            return new FreeNodeGen();
        }

        @NeverDefault
        public static FreeNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(FreeNode.class)
        @DenyReplace
        private static final class Uncached extends FreeNode {

            /**
             * TruffleBoundary keeps this untyped dispatch out of compiled code.
             */
            @TruffleBoundary
            @Override
            public int execute(Object obj) {
                if (obj instanceof PythonNativeWrapper) {
                    PythonNativeWrapper doObjNodeWrapperNativeWrapper_ = (PythonNativeWrapper) obj;
                    if (!isCArrayWrapper(doObjNodeWrapperNativeWrapper_)) {
                        return doNativeWrapper(doObjNodeWrapperNativeWrapper_, ClearNativeWrapperNodeGen.getUncached(), PCallCapiFunction.getUncached());
                    }
                }
                if (obj instanceof CArrayWrapper) {
                    CArrayWrapper arrayWrapperCArrayWrapper1 = (CArrayWrapper) obj;
                    return arrayWrapper(arrayWrapperCArrayWrapper1);
                }
                if (!isNativeWrapper(obj)) {
                    return doOther(obj);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, obj);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Returning false keeps the shared UNCACHED instance from being inserted into any node
             * tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * One case only: any PythonNativeWrapper goes to doNativeWrapper with a C API call node, so no
     * guard is ever tested.
     */
    @GeneratedBy(ReleaseHandleNode.class)
    public static final class ReleaseHandleNodeGen extends ReleaseHandleNode {

        private static final Uncached UNCACHED = new Uncached();

        /**
         * Only bit 0b1 is used, so state is either 0 (uninitialized) or 1.
         */
        @CompilationFinal private int state;
        @Child private PCallCapiFunction callReleaseHandleNode;

        private ReleaseHandleNodeGen() {
        }

        @Override
        public void execute(PythonNativeWrapper obj) {
            int state = this.state;
            // Once the bit is set the child is normally present, and the call goes straight to the
            // handler.
            if (state != 0) /* Fast path */ {
                PCallCapiFunction callReleaseHandleNodePCallCapiFunction_ = this.callReleaseHandleNode;
                if (callReleaseHandleNodePCallCapiFunction_ != null) {
                    doNativeWrapper(obj, callReleaseHandleNodePCallCapiFunction_);
                    return;
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(obj);
        }

        /**
         * This method never throws for an unmatched case: it always installs the call node, sets
         * the bit and runs the handler.
         */
        private void executeAndSpecialize(PythonNativeWrapper obj) {
            int state = this.state;
            PCallCapiFunction callReleaseHandleNodePCallCapiFunction_ = (PCallCapiFunction) super.insert(PCallCapiFunction.create());
            callReleaseHandleNodePCallCapiFunction_ = Objects.requireNonNull(callReleaseHandleNodePCallCapiFunction_, "Specialization 'doNativeWrapper(PythonNativeWrapper, PCallCapiFunction)' cache 'callReleaseHandleNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence orders the child's initialization before its publication in the field, as
            // in FreeNodeGen.
            VarHandle.storeStoreFence();
            this.callReleaseHandleNode = callReleaseHandleNodePCallCapiFunction_;
            this.state = state | 0b1 /* add-active doNativeWrapper(PythonNativeWrapper, PCallCapiFunction) */;
            doNativeWrapper(obj, callReleaseHandleNodePCallCapiFunction_);
        }

        @Override
        public NodeCost getCost() {
            // With one case, any non-zero state means MONOMORPHIC.
            int state = this.state;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static ReleaseHandleNode create() {
            return new ReleaseHandleNodeGen();
        }

        @NeverDefault
        public static ReleaseHandleNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(ReleaseHandleNode.class)
        @DenyReplace
        private static final class Uncached extends ReleaseHandleNode {

            /**
             * Passes PCallCapiFunction.getUncached() in place of a cached child, behind a
             * TruffleBoundary.
             */
            @TruffleBoundary
            @Override
            public void execute(PythonNativeWrapper obj) {
                doNativeWrapper(obj, PCallCapiFunction.getUncached());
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
}
