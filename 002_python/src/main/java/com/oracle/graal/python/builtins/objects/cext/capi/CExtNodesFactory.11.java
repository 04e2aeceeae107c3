package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodes;
import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(CExtNodes.PCallCapiFunction.class)
    public static final class PCallCapiFunctionNodeGen extends CExtNodes.PCallCapiFunction {

        /**
         * A single shared instance. It has no cached state and can be used from any caller without
         * being adopted into a tree.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0b1 marks doWithContext as active and bit 0b10 marks doWithoutContext. Both can be
         * set once calls arrive with and without a context. Zero means nothing is specialized yet.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private CExtCommonNodes.ImportCExtSymbolNode importCExtSymbolNode;
        @Node.Child private InteropLibrary withContext_interopLibrary_;
        @Node.Child private CExtCommonNodes.EnsureTruffleStringNode withContext_ensureTruffleStringNode_;
        @Node.Child private InteropLibrary withoutContext_interopLibrary_;
        @Node.Child private CExtCommonNodes.EnsureTruffleStringNode withoutContext_ensureTruffleStringNode_;

        private PCallCapiFunctionNodeGen() {
        }

        @Override
        protected Object execute(CApiContext context, NativeCAPISymbol symbol, Object[] arguments) {
            int state_0 = state_0_;
            // A zero state skips every check and goes straight to specialization on the first
            // call.
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 /* is-active doWithContext(CApiContext, NativeCAPISymbol, Object[], ImportCExtSymbolNode, InteropLibrary, EnsureTruffleStringNode) */) {
                    CExtCommonNodes.ImportCExtSymbolNode importCExtSymbolNode__ = this.importCExtSymbolNode;
                    if (importCExtSymbolNode__ != null) {
                        InteropLibrary interopLibrary__ = this.withContext_interopLibrary_;
                        if (interopLibrary__ != null) {
                            CExtCommonNodes.EnsureTruffleStringNode ensureTruffleStringNode__ = this.withContext_ensureTruffleStringNode_;
                            // The fast path also null-checks each cache because it reads the
                            // fields without a load fence. Only a non-null context selects this
                            // branch.
                            if (ensureTruffleStringNode__ != null && context != null) {
                                return CExtNodes.PCallCapiFunction.doWithContext(context, symbol, arguments, importCExtSymbolNode__, interopLibrary__, ensureTruffleStringNode__);
                            }
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active doWithoutContext(CApiContext, NativeCAPISymbol, Object[], ImportCExtSymbolNode, InteropLibrary, EnsureTruffleStringNode) */) {
                    CExtCommonNodes.ImportCExtSymbolNode importCExtSymbolNode__ = this.importCExtSymbolNode;
                    if (importCExtSymbolNode__ != null) {
                        InteropLibrary interopLibrary__ = this.withoutContext_interopLibrary_;
                        if (interopLibrary__ != null) {
                            CExtCommonNodes.EnsureTruffleStringNode ensureTruffleStringNode__ = this.withoutContext_ensureTruffleStringNode_;
                            // A null context selects this branch, so the two specializations never
                            // overlap for the same call.
                            if (ensureTruffleStringNode__ != null && context == null) {
                                return CExtNodes.PCallCapiFunction.doWithoutContext(context, symbol, arguments, importCExtSymbolNode__, interopLibrary__, ensureTruffleStringNode__);
                            }
                        }
                    }
                }
            }
            // The state field is compilation-final, so compiled code must deoptimize before
            // specialization changes it. Otherwise the compiled code would keep the old state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(context, symbol, arguments);
        }

        private Object executeAndSpecialize(CApiContext context, NativeCAPISymbol symbol, Object[] arguments) {
            int state_0 = state_0_;
            if (context != null) {
                CExtCommonNodes.ImportCExtSymbolNode importCExtSymbolNode__shared = this.importCExtSymbolNode;
                CExtCommonNodes.ImportCExtSymbolNode importCExtSymbolNode__;
                if (importCExtSymbolNode__shared == null) {
                    importCExtSymbolNode__ = importCExtSymbolNode__shared = this.insert((CExtCommonNodesFactory.ImportCExtSymbolNodeGen.create()));
                    // Null marks the uninitialized state of a shared cache, so a null result from
                    // the factory could not be told apart from "not yet created" and is rejected.
                    if (importCExtSymbolNode__shared == null) {
                        throw new java.lang.IllegalStateException("Specialization 'doWithContext(CApiContext, NativeCAPISymbol, Object[], ImportCExtSymbolNode, InteropLibrary, EnsureTruffleStringNode)' contains a shared cache with name 'importCExtSymbolNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                } else {
                    importCExtSymbolNode__ = importCExtSymbolNode__shared;
                }
                // Both specializations share this node. It is stored only while the field is still
                // null, so enabling the second specialization reuses the node installed by the
                // first.
                if (this.importCExtSymbolNode == null) {
                    // The fence makes the node's own stores visible before the field is published,
                    // so a thread on the fast path that sees a non-null field never reads a
                    // half-built node.
                    VarHandle.storeStoreFence();
                    this.importCExtSymbolNode = importCExtSymbolNode__shared;
                }
                // A dispatched interop library with a limit of one. Each specialization gets its
                // own instance, unlike the shared symbol node.
                InteropLibrary interopLibrary__ = this.insert((CExtNodesFactory.INTEROP_LIBRARY_.createDispatched(1)));
                Objects.requireNonNull(interopLibrary__, "Specialization 'doWithContext(CApiContext, NativeCAPISymbol, Object[], ImportCExtSymbolNode, InteropLibrary, EnsureTruffleStringNode)' cache 'interopLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.withContext_interopLibrary_ = interopLibrary__;
                CExtCommonNodes.EnsureTruffleStringNode ensureTruffleStringNode__ = this.insert((CExtCommonNodesFactory.EnsureTruffleStringNodeGen.create()));
                Objects.requireNonNull(ensureTruffleStringNode__, "Specialization 'doWithContext(CApiContext, NativeCAPISymbol, Object[], ImportCExtSymbolNode, InteropLibrary, EnsureTruffleStringNode)' cache 'ensureTruffleStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.withContext_ensureTruffleStringNode_ = ensureTruffleStringNode__;
                // The state bit is set only after every cache field for this branch is stored.
                // Until then the fast path keeps falling back to specialization.
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active doWithContext(CApiContext, NativeCAPISymbol, Object[], ImportCExtSymbolNode, InteropLibrary, EnsureTruffleStringNode) */;
                return CExtNodes.PCallCapiFunction.doWithContext(context, symbol, arguments, importCExtSymbolNode__, interopLibrary__, ensureTruffleStringNode__);
            }
            if (context == null) {
                CExtCommonNodes.ImportCExtSymbolNode importCExtSymbolNode__shared_ = this.importCExtSymbolNode;
                CExtCommonNodes.ImportCExtSymbolNode importCExtSymbolNode__;
                if (importCExtSymbolNode__shared_ == null) {
                    importCExtSymbolNode__ = importCExtSymbolNode__shared_ = this.insert((CExtCommonNodesFactory.ImportCExtSymbolNodeGen.create()));
                    if (importCExtSymbolNode__shared_ == null) {
                        throw new java.lang.IllegalStateException("Specialization 'doWithoutContext(CApiContext, NativeCAPISymbol, Object[], ImportCExtSymbolNode, InteropLibrary, EnsureTruffleStringNode)' contains a shared cache with name 'importCExtSymbolNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                } else {
                    importCExtSymbolNode__ = importCExtSymbolNode__shared_;
                }
                if (this.importCExtSymbolNode == null) {
                    VarHandle.storeStoreFence();
                    this.importCExtSymbolNode = importCExtSymbolNode__shared_;
                }
                InteropLibrary interopLibrary_1 = this.insert((CExtNodesFactory.INTEROP_LIBRARY_.createDispatched(1)));
                Objects.requireNonNull(interopLibrary_1, "Specialization 'doWithoutContext(CApiContext, NativeCAPISymbol, Object[], ImportCExtSymbolNode, InteropLibrary, EnsureTruffleStringNode)' cache 'interopLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.withoutContext_interopLibrary_ = interopLibrary_1;
                CExtCommonNodes.EnsureTruffleStringNode ensureTruffleStringNode_1 = this.insert((CExtCommonNodesFactory.EnsureTruffleStringNodeGen.create()));
                Objects.requireNonNull(ensureTruffleStringNode_1, "Specialization 'doWithoutContext(CApiContext, NativeCAPISymbol, Object[], ImportCExtSymbolNode, InteropLibrary, EnsureTruffleStringNode)' cache 'ensureTruffleStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.withoutContext_ensureTruffleStringNode_ = ensureTruffleStringNode_1;
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active doWithoutContext(CApiContext, NativeCAPISymbol, Object[], ImportCExtSymbolNode, InteropLibrary, EnsureTruffleStringNode) */;
                return CExtNodes.PCallCapiFunction.doWithoutContext(context, symbol, arguments, importCExtSymbolNode__, interopLibrary_1, ensureTruffleStringNode_1);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, context, symbol, arguments);
        }

        @Override
        public NodeCost getCost() {
            // The cost is derived only from which specialization bits are set.
            int sVal = state_0_;
            if (sVal == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) is zero only when exactly one bit is set. For example, 0b10 & 0b01 =
                // 0 gives MONOMORPHIC, while 0b11 & 0b10 = 0b10 gives POLYMORPHIC.
                if ((sVal & (sVal - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CExtNodes.PCallCapiFunction create() {
            return new PCallCapiFunctionNodeGen();
        }

        @NeverDefault
        public static CExtNodes.PCallCapiFunction getUncached() {
            return UNCACHED;
        }

        /**
         * This variant takes its helpers from their uncached instances on every call instead of
         * caching child nodes. It may not be replaced or adopted into a node tree.
         */
        @GeneratedBy(CExtNodes.PCallCapiFunction.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.PCallCapiFunction {

            /**
             * Kept behind a boundary so partial evaluation does not inline the uncached helpers.
             * The same null-context test as the cached node chooses the specialization.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            protected Object execute(CApiContext context, NativeCAPISymbol symbol, Object[] arguments) {
                if (context != null) {
                    return doWithContext(context, symbol, arguments, CExtCommonNodesFactory.ImportCExtSymbolNodeGen.getUncached(), CExtNodesFactory.INTEROP_LIBRARY_.getUncached(), CExtCommonNodesFactory.EnsureTruffleStringNodeGen.getUncached());
                }
                if (context == null) {
                    return doWithoutContext(context, symbol, arguments, CExtCommonNodesFactory.ImportCExtSymbolNodeGen.getUncached(), CExtNodesFactory.INTEROP_LIBRARY_.getUncached(), CExtCommonNodesFactory.EnsureTruffleStringNodeGen.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, context, symbol, arguments);
            }

            /**
             * It serves every kind of input without specializing, so it always reports
             * megamorphic.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Returning false keeps the shared singleton from being inserted as a child, since it
             * has one parent slot and many users.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}
