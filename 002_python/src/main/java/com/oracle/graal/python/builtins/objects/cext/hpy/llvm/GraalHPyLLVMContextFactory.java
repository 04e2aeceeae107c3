/*
 * Implements two node operations used by GraalHPyLLVMContext: running the context function that
 * belongs to an HPyContextMember, and reading a context member by its String name. Each operation
 * has an Inlined variant and a stateless Uncached singleton. The Inlined variant keeps two state
 * bits and one cache reference inside the host node passed to execute. Bit 0 marks a live
 * single-entry cache and bit 1 marks the generic path. The first call caches one key. A later call
 * with a different key clears the cache and sets bit 1 for good, so every later call uses the
 * uncached method.
 */
package com.oracle.graal.python.builtins.objects.cext.hpy.llvm;

import com.oracle.graal.python.builtins.objects.cext.common.CExtAsPythonObjectNode;
import com.oracle.graal.python.builtins.objects.cext.common.CExtToNativeNode;
import com.oracle.graal.python.builtins.objects.cext.hpy.GraalHPyContextFunctions;
import com.oracle.graal.python.builtins.objects.cext.hpy.GraalHPyNodes;
import com.oracle.graal.python.builtins.objects.cext.hpy.GraalHPyNodesFactory;
import com.oracle.truffle.api.nodes.NodeCost;

import java.util.Objects;

@com.oracle.truffle.api.dsl.GeneratedBy(com.oracle.graal.python.builtins.objects.cext.hpy.llvm.GraalHPyLLVMContext.class)
public final class GraalHPyLLVMContextFactory {

    /**
     * Enum constants indexed by ordinal, used to turn a stored ordinal back into an
     * HPyContextMember. CompilationFinal with dimensions = 1 lets compiled code treat the array
     * elements as constants too, so decoding a cached member can fold away.
     */
    @com.oracle.truffle.api.CompilerDirectives.CompilationFinal(dimensions = 1) private static final com.oracle.graal.python.builtins.objects.cext.hpy.HPyContextMember[] H_PY_CONTEXT_MEMBER_VALUES = com.oracle.truffle.api.dsl.DSLSupport.lookupEnumConstants(com.oracle.graal.python.builtins.objects.cext.hpy.HPyContextMember.class);

    /**
     * Maps an encoded value back to a member: -1 gives null and any other value indexes the
     * ordinal table. Callers subtract the offset of 2 first, so a stored 7 decodes to index 5 and
     * a stored 1 decodes to -1, which is null.
     */
    private static com.oracle.graal.python.builtins.objects.cext.hpy.HPyContextMember decodeHPyContextMember(int combined) {
        return combined >= 0 ? H_PY_CONTEXT_MEMBER_VALUES[combined] : null;
    }

    /**
     * Inverse of decodeHPyContextMember: null becomes -1 and any member becomes its ordinal. The
     * caller adds 2 before storing, so a stored value of 0 can only mean that nothing was stored
     * yet.
     */
    private static int encodeHPyContextMember(com.oracle.graal.python.builtins.objects.cext.hpy.HPyContextMember value) {
        return value != null ? value.ordinal() : -1;
    }

    /**
     * Node factory for HPyExecuteContextFunction. It hands out either a shared uncached instance
     * or an inlined instance that works on fields of a host node.
     */
    @com.oracle.truffle.api.dsl.GeneratedBy(com.oracle.graal.python.builtins.objects.cext.hpy.llvm.GraalHPyLLVMContext.HPyExecuteContextFunction.class)
    static final class HPyExecuteContextFunctionNodeGen {

        /**
         * One stateless instance serves every uncached caller, because it holds no fields.
         */
        private static final Uncached UNCACHED = new Uncached();

        @com.oracle.truffle.api.dsl.NeverDefault
        public static com.oracle.graal.python.builtins.objects.cext.hpy.llvm.GraalHPyLLVMContext.HPyExecuteContextFunction getUncached() {
            return UNCACHED;
        }

        @com.oracle.truffle.api.dsl.NeverDefault
        public static com.oracle.graal.python.builtins.objects.cext.hpy.llvm.GraalHPyLLVMContext.HPyExecuteContextFunction inline(@com.oracle.truffle.api.dsl.InlineSupport.RequiredFields({@com.oracle.truffle.api.dsl.InlineSupport.RequiredField(bits = 2, value = com.oracle.truffle.api.dsl.InlineSupport.StateField.class), @com.oracle.truffle.api.dsl.InlineSupport.RequiredField(value = com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.class, type = com.oracle.truffle.api.nodes.Node.class)}) com.oracle.truffle.api.dsl.InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @com.oracle.truffle.api.dsl.GeneratedBy(com.oracle.graal.python.builtins.objects.cext.hpy.llvm.GraalHPyLLVMContext.HPyExecuteContextFunction.class)
        @com.oracle.truffle.api.nodes.DenyReplace
        private static final class Inlined extends com.oracle.graal.python.builtins.objects.cext.hpy.llvm.GraalHPyLLVMContext.HPyExecuteContextFunction {

            private final com.oracle.truffle.api.dsl.InlineSupport.StateField state;
            private final com.oracle.truffle.api.dsl.InlineSupport.ReferenceField<CachedData> cachedCache;

            private Inlined(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget target) {
                // Guards against binding the inline target to a class that cannot hold these
                // fields.
                assert target.getTargetClass().isAssignableFrom(com.oracle.graal.python.builtins.objects.cext.hpy.llvm.GraalHPyLLVMContext.HPyExecuteContextFunction.class);
                // Takes bits 0 and 1 of the host state: 0b01 means the single cache entry is
                // active, and 0b10 means the node has switched to doUncached for good.
                this.state = target.getState(0, 2);
                this.cachedCache = target.getReference(1, CachedData.class);
            }

            @Override
            public Object execute(com.oracle.truffle.api.nodes.Node node, com.oracle.graal.python.builtins.objects.cext.hpy.HPyContextMember arg0, Object[] arg1) throws com.oracle.truffle.api.interop.ArityException {
                // Fast path. The cached entry is used only when bit 0 is set and the member is the
                // identical enum constant that was cached. Otherwise bit 1 routes the call to
                // doUncached, and with neither bit set the call falls through to specialization.
                int stateValue = state.get(node);
                if (stateValue != 0) {
                    if ((stateValue & 0b1) != 0 /* is-state (state-bit-set 0b01, state(init, uninitialized, excluded)) */) {
                        CachedData current = (CachedData) cachedCache.get(node);
                        // Enum constants are singletons, so the reference comparison with the
                        // decoded cached member is an exact key match.
                        if (current != null && arg0 == decodeHPyContextMember((current.cachedState >>> 0) - 2)) {
                            return GraalHPyLLVMContext.HPyExecuteContextFunction.doCached(node,
                                            arg0,
                                            arg1,
                                            decodeHPyContextMember((current.cachedState >>> 0) - 2),
                                            current.contextFunctionNode,
                                            current.retNode,
                                            current.argNodes,
                                            current.transformExceptionToNativeNode);
                        }
                    }
                    // Checked after the cache test. A state with bit 1 set never has bit 0 set,
                    // because specialization clears bit 0 when it sets bit 1.
                    if ((stateValue & 0b10) != 0 /* is-state (state-bit-set 0b10, state(init, uninitialized, excluded)) */) {
                        return doUncached(node, arg0, arg1);
                    }
                }
                // No path matched, so the state is about to change. Compiled code built on the old
                // state is invalidated before executeAndSpecialize mutates the fields.
                com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, arg0, arg1);
            }

            private Object executeAndSpecialize(com.oracle.truffle.api.nodes.Node node, com.oracle.graal.python.builtins.objects.cext.hpy.HPyContextMember arg0, Object[] arg1) throws com.oracle.truffle.api.interop.ArityException {
                int stateValue = state.get(node);
                // Once the excluded bit is set, no cache entry is ever created again.
                if ((stateValue & 0b10) == 0) {
                    lookup_: while (true) {
                        // Counts cached entries whose member differs. With a limit of one entry, a
                        // single mismatch is enough to skip creating a new entry.
                        int counter = 0;
                        // Volatile read so the compare-and-set below compares against the entry
                        // most recently published by any thread.
                        CachedData current = (CachedData) cachedCache.getVolatile(node);
                        CachedData prev = current;
                        // A different member is already cached, for example A is cached and B
                        // arrives. current becomes null with counter 1, so no entry is built, and
                        // the loop breaks to the generic fallback.
                        if (current != null && arg0 != decodeHPyContextMember((current.cachedState >>> 0) - 2)) {
                            counter++;
                            current = null;
                        }
                        if (current == null && counter < 1) {
                            // insert adopts the new CachedData under the host node. Its @Child
                            // fields then get a parent chain before they run.
                            current = node.insert(new CachedData());
                            // Stores ordinal + 2 in the low bits, so the fast path can decode the
                            // member without another field. For example, ordinal 3 is stored as 5.
                            current.cachedState |= encodeHPyContextMember(arg0) + 2 << 0;
                            // The context function node, return converter, argument converters and
                            // exception transformer are all built once for this member and
                            // inserted under CachedData. A null result from either checked factory
                            // fails right away with the explanatory message.
                            GraalHPyContextFunctions.GraalHPyContextFunction contextFunctionNode = (current.insert((GraalHPyContextFunctions.GraalHPyContextFunction.create(arg0))));
                            Objects.requireNonNull(contextFunctionNode, "Specialization 'doCached(Node, HPyContextMember, Object[], HPyContextMember, GraalHPyContextFunction, CExtToNativeNode, CExtAsPythonObjectNode[], HPyTransformExceptionToNativeNode)' cache 'contextFunctionNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            current.contextFunctionNode = contextFunctionNode;
                            current.retNode = (current.insert((GraalHPyLLVMContext.HPyExecuteContextFunction.createRetNode(arg0))));
                            current.argNodes = (current.insert((GraalHPyLLVMContext.HPyExecuteContextFunction.createArgNodes(arg0))));
                            GraalHPyNodes.HPyTransformExceptionToNativeNode transformExceptionToNativeNode = (current.insert((GraalHPyNodesFactory.HPyTransformExceptionToNativeNodeGen.create())));
                            Objects.requireNonNull(transformExceptionToNativeNode, "Specialization 'doCached(Node, HPyContextMember, Object[], HPyContextMember, GraalHPyContextFunction, CExtToNativeNode, CExtAsPythonObjectNode[], HPyTransformExceptionToNativeNode)' cache 'transformExceptionToNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            current.transformExceptionToNativeNode = transformExceptionToNativeNode;
                            // Publishes the entry only if the slot still holds prev. If another
                            // thread changed it in the meantime, the loop restarts with the newer
                            // value, and the entry built here is dropped.
                            if (!cachedCache.compareAndSet(node, prev, current)) {
                                continue lookup_;
                            }
                            // The active bit is set only after a successful publish, so the fast
                            // path never sees bit 0 without a matching entry.
                            stateValue |= 0b01 /* add-active (state(init, uninitialized, excluded)) */;
                            state.set(node, stateValue);
                        }
                        // Reached either with an entry that already matched or with one just
                        // published. The member is decoded from the entry rather than taken from
                        // arg0, and the two are identical at this point.
                        if (current != null) {
                            return GraalHPyLLVMContext.HPyExecuteContextFunction.doCached(node,
                                            arg0,
                                            arg1,
                                            decodeHPyContextMember((current.cachedState >>> 0) - 2),
                                            current.contextFunctionNode,
                                            current.retNode,
                                            current.argNodes,
                                            current.transformExceptionToNativeNode);
                        }
                        // Reached only when a different member was already cached.
                        break lookup_;
                    }
                }
                // Falls back to the generic path. Clearing the slot releases the cached child
                // nodes. Bit 0 is cleared and bit 1 is set, so even the previously cached member
                // now goes through doUncached.
                cachedCache.set(node, null);
                stateValue &= ~0b01 /* remove-active (state(init, uninitialized, excluded)) */;
                stateValue |= 0b10 /* add-excluded (state(init, uninitialized, excluded)) */;
                state.set(node, stateValue);
                return doUncached(node, arg0, arg1);
            }

            /**
             * The inlined object is not itself part of the node tree, because its state lives in
             * the host node passed to execute.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @com.oracle.truffle.api.dsl.GeneratedBy(com.oracle.graal.python.builtins.objects.cext.hpy.llvm.GraalHPyLLVMContext.HPyExecuteContextFunction.class)
        @com.oracle.truffle.api.nodes.DenyReplace
        private static final class Uncached extends com.oracle.graal.python.builtins.objects.cext.hpy.llvm.GraalHPyLLVMContext.HPyExecuteContextFunction {

            /**
             * Uncached execution holds no state and delegates every call to doUncached.
             * TruffleBoundary keeps that call out of partial evaluation.
             */
            @Override
            @com.oracle.truffle.api.CompilerDirectives.TruffleBoundary
            public Object execute(com.oracle.truffle.api.nodes.Node node, com.oracle.graal.python.builtins.objects.cext.hpy.HPyContextMember arg0, Object[] arg1) throws com.oracle.truffle.api.interop.ArityException {
                return GraalHPyLLVMContext.HPyExecuteContextFunction.doUncached(node, arg0, arg1);
            }

            /**
             * Reported as megamorphic because it handles every member through the generic path.
             */
            public NodeCost getCost() {
                return com.oracle.truffle.api.nodes.NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @com.oracle.truffle.api.dsl.GeneratedBy(com.oracle.graal.python.builtins.objects.cext.hpy.llvm.GraalHPyLLVMContext.HPyExecuteContextFunction.class)
        @com.oracle.truffle.api.nodes.DenyReplace
        private static final class CachedData extends com.oracle.truffle.api.nodes.Node implements com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode {

            /**
             * Holds the encoded member as ordinal + 2, where 0 means unset. It is
             * CompilationFinal, so compiled code reads it as a constant.
             */
            @com.oracle.truffle.api.CompilerDirectives.CompilationFinal private int cachedState;
            @com.oracle.truffle.api.nodes.Node.Child GraalHPyContextFunctions.GraalHPyContextFunction contextFunctionNode;
            @com.oracle.truffle.api.nodes.Node.Child CExtToNativeNode retNode;
            /**
             * Converters produced by createArgNodes for the cached member, passed as-is to
             * doCached.
             */
            @com.oracle.truffle.api.nodes.Node.Children CExtAsPythonObjectNode[] argNodes;
            @com.oracle.truffle.api.nodes.Node.Child GraalHPyNodes.HPyTransformExceptionToNativeNode transformExceptionToNativeNode;

            CachedData() {
                super();
            }

            /**
             * Reports NONE, so this holder adds no cost of its own to node cost reporting.
             */
            public NodeCost getCost() {
                return com.oracle.truffle.api.nodes.NodeCost.NONE;
            }
        }
    }

    /**
     * Node factory for GraalHPyReadMemberNode, with the same inlined-or-uncached structure as the
     * context function factory, keyed by a member name String.
     */
    @com.oracle.truffle.api.dsl.GeneratedBy(com.oracle.graal.python.builtins.objects.cext.hpy.llvm.GraalHPyLLVMContext.GraalHPyReadMemberNode.class)
    static final class GraalHPyReadMemberNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        @com.oracle.truffle.api.dsl.NeverDefault
        public static com.oracle.graal.python.builtins.objects.cext.hpy.llvm.GraalHPyLLVMContext.GraalHPyReadMemberNode getUncached() {
            return UNCACHED;
        }

        @com.oracle.truffle.api.dsl.NeverDefault
        public static com.oracle.graal.python.builtins.objects.cext.hpy.llvm.GraalHPyLLVMContext.GraalHPyReadMemberNode inline(@com.oracle.truffle.api.dsl.InlineSupport.RequiredFields({@com.oracle.truffle.api.dsl.InlineSupport.RequiredField(bits = 2, value = com.oracle.truffle.api.dsl.InlineSupport.StateField.class), @com.oracle.truffle.api.dsl.InlineSupport.RequiredField(value = com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.class, type = java.lang.Object.class)}) com.oracle.truffle.api.dsl.InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @com.oracle.truffle.api.dsl.GeneratedBy(com.oracle.graal.python.builtins.objects.cext.hpy.llvm.GraalHPyLLVMContext.GraalHPyReadMemberNode.class)
        @com.oracle.truffle.api.nodes.DenyReplace
        private static final class Inlined extends com.oracle.graal.python.builtins.objects.cext.hpy.llvm.GraalHPyLLVMContext.GraalHPyReadMemberNode {

            private final com.oracle.truffle.api.dsl.InlineSupport.StateField state;
            private final com.oracle.truffle.api.dsl.InlineSupport.ReferenceField<MemberCachedData> memberCachedCache;

            private Inlined(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(com.oracle.graal.python.builtins.objects.cext.hpy.llvm.GraalHPyLLVMContext.GraalHPyReadMemberNode.class);
                // Bit 0 marks a live name cache and bit 1 marks the permanent switch to doMember.
                this.state = target.getState(0, 2);
                this.memberCachedCache = target.getReference(1, MemberCachedData.class);
            }

            @Override
            public Object execute(com.oracle.truffle.api.nodes.Node node, GraalHPyLLVMContext arg0, String arg1) {
                int stateValue = state.get(node);
                if (stateValue != 0) {
                    if ((stateValue & 0b1) != 0 /* is-state (state-bit-set 0b01, state(init, uninitialized, excluded)) */) {
                        MemberCachedData current = (MemberCachedData) memberCachedCache.get(node);
                        if (current != null) {
                            // The name is compared by reference, so only the same String instance
                            // hits the cache. An equal but distinct String fails here and, in
                            // executeAndSpecialize, counts as a mismatch that moves the node to
                            // doMember.
                            if ((arg1 == current.cachedKey)) {
                                return GraalHPyLLVMContext.GraalHPyReadMemberNode.doMemberCached(arg0, arg1,
                                                current.cachedKey,
                                                current.cachedIdx);
                            }
                        }
                    }
                    // Generic path, taken once specialization has seen a second distinct name
                    // instance.
                    if ((stateValue & 0b10) != 0 /* is-state (state-bit-set 0b10, state(init, uninitialized, excluded)) */) {
                        return doMember(arg0, arg1);
                    }
                }
                com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, arg0, arg1);
            }

            private Object executeAndSpecialize(com.oracle.truffle.api.nodes.Node node, GraalHPyLLVMContext arg0, String arg1) {
                int stateValue = state.get(node);
                if ((stateValue & 0b10) == 0) {
                    lookup_: while (true) {
                        int counter = 0;
                        // Volatile read gives the latest published entry as the expected value for
                        // compare-and-set.
                        MemberCachedData current = (MemberCachedData) memberCachedCache.getVolatile(node);
                        MemberCachedData prev = current;
                        // A different name instance is already cached, so the limit of one entry
                        // is reached and no new entry is created.
                        if (current != null && arg1 != current.cachedKey) {
                            counter++;
                            current = null;
                        }
                        if (current == null && counter < 1) {
                            // Not inserted into the tree, since the holder carries only a key and
                            // an index and no child nodes.
                            current = new MemberCachedData();
                            MemberCachedData cachedDataValue = current;
                            cachedDataValue.cachedKey = arg1;
                            // The index lookup runs once when the entry is built. Later hits pass
                            // the stored index to doMemberCached instead of looking up the name
                            // again.
                            cachedDataValue.cachedIdx = GraalHPyLLVMContext.getIndex(arg1);
                            // Lost race with another thread: retry with whatever entry that thread
                            // published.
                            if (!memberCachedCache.compareAndSet(node, prev, current)) {
                                continue lookup_;
                            }
                            // The active bit is set only after the entry is visible in the
                            // reference slot.
                            stateValue |= 0b01 /* add-active (state(init, uninitialized, excluded)) */;
                            state.set(node, stateValue);
                        }
                        if (current != null) {
                            return GraalHPyLLVMContext.GraalHPyReadMemberNode.doMemberCached(arg0, arg1,
                                            current.cachedKey,
                                            current.cachedIdx);
                        }
                        // Exit taken only on a name mismatch, which leads to the fallback below.
                        break lookup_;
                    }
                }
                // Drops the cached name and index, clears bit 0 and sets bit 1. From then on every
                // name, including the one cached before, goes through doMember.
                memberCachedCache.set(node, null);
                stateValue &= ~0b01 /* remove-active (state(init, uninitialized, excluded)) */;
                stateValue |= 0b10 /* add-excluded (state(init, uninitialized, excluded)) */;
                state.set(node, stateValue);
                return doMember(arg0, arg1);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @com.oracle.truffle.api.dsl.GeneratedBy(com.oracle.graal.python.builtins.objects.cext.hpy.llvm.GraalHPyLLVMContext.GraalHPyReadMemberNode.class)
        @com.oracle.truffle.api.nodes.DenyReplace
        private static final class Uncached extends com.oracle.graal.python.builtins.objects.cext.hpy.llvm.GraalHPyLLVMContext.GraalHPyReadMemberNode {

            @Override
            @com.oracle.truffle.api.CompilerDirectives.TruffleBoundary
            public Object execute(com.oracle.truffle.api.nodes.Node node, GraalHPyLLVMContext arg0, String arg1) {
                // Resolves the member by name on each call through doMember, with no caching.
                return GraalHPyLLVMContext.GraalHPyReadMemberNode.doMember(arg0, arg1);
            }

            public NodeCost getCost() {
                return com.oracle.truffle.api.nodes.NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Single-entry cache for GraalHPyReadMemberNode. It pairs the name instance with the index
         * that getIndex returned for it.
         */
        @com.oracle.truffle.api.dsl.GeneratedBy(com.oracle.graal.python.builtins.objects.cext.hpy.llvm.GraalHPyLLVMContext.GraalHPyReadMemberNode.class)
        @com.oracle.truffle.api.nodes.DenyReplace
        private static final class MemberCachedData implements com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode {

            /**
             * Both fields are written only before the entry is published and are CompilationFinal,
             * so compiled code can fold the key check and the index.
             */
            @com.oracle.truffle.api.CompilerDirectives.CompilationFinal String cachedKey;
            @com.oracle.truffle.api.CompilerDirectives.CompilationFinal int cachedIdx;

            MemberCachedData() {
                super();
            }
        }
    }
}
