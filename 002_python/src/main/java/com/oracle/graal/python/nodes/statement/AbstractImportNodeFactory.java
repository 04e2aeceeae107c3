/*
 * Provides the executable node classes behind the import nodes declared in AbstractImportNode,
 * each in a cached form that specializes itself on first use and in a shared uncached form.
 * ImportNameNodeGen passes the module, name, globals, from-list and level to importName along with
 * a PyImportImportModuleLevelObject child. That child picks levelLtZero, levelZeroNoFromlist or
 * genericImport from the level, the from-list length and whether the name has a dot. Its
 * specializations hold EnsureInitializedNode, FindAndLoad and, for the generic case, ResolveName
 * children, and EnsureInitializedNodeGen creates its own PyModuleIsInitializing child. In every
 * cached class, child nodes and caches are written before the state bit that enables them, so a
 * fast path that sees the bit also sees the data.
 */
package com.oracle.graal.python.nodes.statement;

import com.oracle.graal.python.builtins.objects.module.PythonModule;
import com.oracle.graal.python.lib.PyDictGetItem;
import com.oracle.graal.python.lib.PyDictGetItemNodeGen;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectIsTrueNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.object.GetDictFromGlobalsNode;
import com.oracle.graal.python.nodes.object.GetDictFromGlobalsNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.graal.python.runtime.PythonContext;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleStringBuilder;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds one node class per nested node type of AbstractImportNode plus the library factory they
 * share. Each class offers create() for a new cached node that starts uninitialized, and
 * getUncached() for a shared singleton that must not be inserted into a tree.
 */
@GeneratedBy(AbstractImportNode.class)
public final class AbstractImportNodeFactory {

    /**
     * Resolved once for the whole holder. ImportNameNodeGen uses create(module) for a library
     * bound to one module's layout, getUncached() in its guard-free fallback, and
     * getUncached(module) in its uncached singleton.
     */
    private static final LibraryFactory<DynamicObjectLibrary> DYNAMIC_OBJECT_LIBRARY_ = LibraryFactory.resolve(DynamicObjectLibrary.class);

    /**
     * Two variants of importName share this node. Bit 0b1 keeps a DynamicObjectLibrary bound to
     * the first module seen, limited to one entry and guarded by accepts(module). Bit 0b10 uses
     * the uncached library with no guard. The second variant replaces the first as soon as a
     * module is not accepted. Each variant keeps its children in its own data node, whose int
     * field also holds the bits of the inlined helpers.
     */
    @GeneratedBy(AbstractImportNode.ImportName.class)
    public static final class ImportNameNodeGen extends AbstractImportNode.ImportName {

        /**
         * Updater over the int state field inside ImportName0Data; the inlined helpers of the
         * first variant are given bit ranges cut from it.
         */
        private static final InlineSupport.StateField IMPORT_NAME0__IMPORT_NAME_IMPORT_NAME0_STATE_0_UPDATER = InlineSupport.StateField.create(ImportNameNodeGen.ImportName0Data.lookup_(), "importName0_state_0_");
        /**
         * Same updater for ImportName1Data, so the two variants never share profile or helper
         * bits.
         */
        private static final InlineSupport.StateField IMPORT_NAME1__IMPORT_NAME_IMPORT_NAME1_STATE_0_UPDATER = InlineSupport.StateField.create(ImportNameNodeGen.ImportName1Data.lookup_(), "importName1_state_0_");
        /**
         * Lets executeAndSpecialize read importName0_cache with getVolatile and replace it with
         * compareAndSet, so two threads specializing at once cannot both install a cache entry
         * unnoticed.
         */
        static final InlineSupport.ReferenceField<ImportNameNodeGen.ImportName0Data> IMPORT_NAME0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "importName0_cache", ImportNameNodeGen.ImportName0Data.class);
        /**
         * Bits 0 and 1 of the first variant's state hold the condition profile; together with the
         * next two lines the variant uses bits 0 to 4, with no overlap.
         */
        private static final InlinedConditionProfile INLINED_IMPORT_NAME0_IMPORT_FUNC_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, IMPORT_NAME0__IMPORT_NAME_IMPORT_NAME0_STATE_0_UPDATER.subUpdater(0, 2)));
        /**
         * Bit 2 records whether the lazy raise node was created, and the node itself lives in the
         * importName0_raiseNode__field1_ slot of the data node.
         */
        private static final PConstructAndRaiseNode.Lazy INLINED_IMPORT_NAME0_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, IMPORT_NAME0__IMPORT_NAME_IMPORT_NAME0_STATE_0_UPDATER.subUpdater(2, 1), InlineSupport.ReferenceField.create(ImportName0Data.lookup_(), "importName0_raiseNode__field1_", Node.class)));
        /**
         * Bits 3 and 4 hold the GetDictFromGlobalsNode state, with one node slot in the data node.
         */
        private static final GetDictFromGlobalsNode INLINED_IMPORT_NAME0_GET_DICT_NODE_ = GetDictFromGlobalsNodeGen.inline(InlineSupport.InlineTarget.create(GetDictFromGlobalsNode.class, IMPORT_NAME0__IMPORT_NAME_IMPORT_NAME0_STATE_0_UPDATER.subUpdater(3, 2), InlineSupport.ReferenceField.create(ImportName0Data.lookup_(), "importName0_getDictNode__field1_", Node.class)));
        /**
         * Same layout as the first variant: profile on bits 0 and 1 of ImportName1Data's state.
         */
        private static final InlinedConditionProfile INLINED_IMPORT_NAME1_IMPORT_FUNC_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, IMPORT_NAME1__IMPORT_NAME_IMPORT_NAME1_STATE_0_UPDATER.subUpdater(0, 2)));
        /**
         * Lazy raise node on bit 2, node stored in the ImportName1Data slot.
         */
        private static final PConstructAndRaiseNode.Lazy INLINED_IMPORT_NAME1_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, IMPORT_NAME1__IMPORT_NAME_IMPORT_NAME1_STATE_0_UPDATER.subUpdater(2, 1), InlineSupport.ReferenceField.create(ImportName1Data.lookup_(), "importName1_raiseNode__field1_", Node.class)));
        /**
         * GetDictFromGlobalsNode on bits 3 and 4, node stored in the ImportName1Data slot.
         */
        private static final GetDictFromGlobalsNode INLINED_IMPORT_NAME1_GET_DICT_NODE_ = GetDictFromGlobalsNodeGen.inline(InlineSupport.InlineTarget.create(GetDictFromGlobalsNode.class, IMPORT_NAME1__IMPORT_NAME_IMPORT_NAME1_STATE_0_UPDATER.subUpdater(3, 2), InlineSupport.ReferenceField.create(ImportName1Data.lookup_(), "importName1_getDictNode__field1_", Node.class)));

        /**
         * Returned by getUncached; it keeps no state, so one instance serves every caller.
         */
        private static final ImportNameNodeGen.Uncached UNCACHED = new ImportNameNodeGen.Uncached();

        /**
         * Bit 0b1 means the module-bound variant is active, bit 0b10 means the guard-free variant
         * is active, and zero means execute has never run. It is compilation-final, so compiled
         * code folds these checks and every change happens after
         * transferToInterpreterAndInvalidate.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        /**
         * First-variant data node, read with getVolatile and set with compareAndSet through
         * IMPORT_NAME0_CACHE_UPDATER; set to null once the guard-free variant takes over.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private ImportNameNodeGen.ImportName0Data importName0_cache;
        /**
         * Guard-free variant data node, published with a plain store after a store-store fence.
         */
        @Node.Child private ImportNameNodeGen.ImportName1Data importName1_cache;

        private ImportNameNodeGen() {
        }

        /**
         * Fast path: it tries the active variants in bit order and falls back to specialization
         * when none fits. The cached data nodes are read into locals first, so a concurrent change
         * of the field cannot mix two data nodes in one call.
         */
        @Override
        public Object execute(Frame frame, PythonContext context, PythonModule module, TruffleString name, Object globals, TruffleString[] fromList, int level) {
            {
                // A single read of the state is used for all the checks below, so the branches
                // agree with each other even if another thread changes state_0_.
                int state_0 = state_0_;
                // Zero state skips straight to specialization without touching the cache fields.
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active importName(VirtualFrame, PythonContext, PythonModule, TruffleString, Object, TruffleString[], int, DynamicObjectLibrary, Node, InlinedConditionProfile, Lazy, CallNode, GetDictFromGlobalsNode, PythonObjectFactory, PyImportImportModuleLevelObject) */) {
                        ImportNameNodeGen.ImportName0Data s0_ = importName0_cache;
                        if (s0_ != null) {
                            // The cached library only handles modules whose layout it accepts; a
                            // module with a different layout falls through to the 0b10 check or to
                            // executeAndSpecialize.
                            if ((s0_.builtinsDylib_.accepts(module))) {
                                // The data node is the inlining target because the inlined
                                // profile, raise node and dict node keep their state in its
                                // fields.
                                Node inliningTarget__ = s0_;
                                return importName((VirtualFrame) frame, context, module, name, globals, fromList, level, s0_.builtinsDylib_, inliningTarget__, INLINED_IMPORT_NAME0_IMPORT_FUNC_PROFILE_, INLINED_IMPORT_NAME0_RAISE_NODE_, s0_.importCallNode_, INLINED_IMPORT_NAME0_GET_DICT_NODE_, s0_.factory_, s0_.importModuleLevel_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active importName(VirtualFrame, PythonContext, PythonModule, TruffleString, Object, TruffleString[], int, DynamicObjectLibrary, Node, InlinedConditionProfile, Lazy, CallNode, GetDictFromGlobalsNode, PythonObjectFactory, PyImportImportModuleLevelObject) */) {
                        ImportNameNodeGen.ImportName1Data s1_ = importName1_cache;
                        if (s1_ != null) {
                            // No guard is needed here: the uncached library is fetched per call,
                            // so this path takes any module.
                            DynamicObjectLibrary builtinsDylib__ = AbstractImportNodeFactory.DYNAMIC_OBJECT_LIBRARY_.getUncached();
                            Node inliningTarget__ = s1_;
                            return importName((VirtualFrame) frame, context, module, name, globals, fromList, level, builtinsDylib__, inliningTarget__, INLINED_IMPORT_NAME1_IMPORT_FUNC_PROFILE_, INLINED_IMPORT_NAME1_RAISE_NODE_, s1_.importCallNode_, INLINED_IMPORT_NAME1_GET_DICT_NODE_, s1_.factory_, s1_.importModuleLevel_);
                        }
                    }
                }
                // Invalidates compiled code that relied on the current state before the state is
                // changed, so the next compilation sees the new bits.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, context, module, name, globals, fromList, level);
            }
        }

        /**
         * Chooses or builds a variant and runs it. Trace: a first call with module A finds no
         * cache, creates ImportName0Data with a library for A, sets state to 0b1 and runs. A later
         * call with module B that A's library does not accept counts one rejected entry, hits the
         * limit of one, leaves the loop and installs the guard-free variant, ending with state
         * 0b10.
         */
        private Object executeAndSpecialize(Frame frame, PythonContext context, PythonModule module, TruffleString name, Object globals, TruffleString[] fromList, int level) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            DynamicObjectLibrary builtinsDylib__ = null;
            // Once the guard-free variant is active the module-bound variant is never rebuilt,
            // because the guard-free one already handles every module.
            if ((state_0 & 0b10) == 0 /* is-not-active importName(VirtualFrame, PythonContext, PythonModule, TruffleString, Object, TruffleString[], int, DynamicObjectLibrary, Node, InlinedConditionProfile, Lazy, CallNode, GetDictFromGlobalsNode, PythonObjectFactory, PyImportImportModuleLevelObject) */) {
                // Loops only when compareAndSet loses a race; the next round re-reads the cache
                // and checks it again.
                while (true) {
                    int count0_ = 0;
                    // A volatile read so that a data node published by another thread is seen with
                    // its children.
                    ImportNameNodeGen.ImportName0Data s0_ = ImportNameNodeGen.IMPORT_NAME0_CACHE_UPDATER.getVolatile(this);
                    // Kept so compareAndSet can check that the field still holds what was read at
                    // the start of this round.
                    ImportNameNodeGen.ImportName0Data s0_original = s0_;
                    if (s0_ != null) {
                        if ((s0_.builtinsDylib_.accepts(module))) {
                            inliningTarget__ = s0_;
                        } else {
                            // Counts the rejected entry; with a limit of one, a single rejection
                            // rules out building another entry.
                            count0_++;
                            s0_ = null;
                        }
                    }
                    if (s0_ == null) {
                        // Allows only one module-bound entry; a second module with a different
                        // layout moves the node to the guard-free variant.
                        if (count0_ < (1)) {
                            // insert adopts the data node under this node so its children belong
                            // to the node tree.
                            s0_ = insert(new ImportNameNodeGen.ImportName0Data());
                            // Creates a library bound to the current module's layout and adopts it
                            // under the data node, which is where the fast path's accepts check
                            // finds it.
                            builtinsDylib__ = s0_.insert(AbstractImportNodeFactory.DYNAMIC_OBJECT_LIBRARY_.create(module));
                            // A null from the cache initializer fails here with
                            // NullPointerException instead of later inside importName.
                            Objects.requireNonNull(builtinsDylib__, "Specialization 'importName(VirtualFrame, PythonContext, PythonModule, TruffleString, Object, TruffleString[], int, DynamicObjectLibrary, Node, InlinedConditionProfile, Lazy, CallNode, GetDictFromGlobalsNode, PythonObjectFactory, PyImportImportModuleLevelObject)' cache 'builtinsDylib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.builtinsDylib_ = builtinsDylib__;
                            inliningTarget__ = s0_;
                            // Each helper is adopted by the data node itself, so all of a
                            // variant's children are reached through one cache field.
                            CallNode importCallNode__ = s0_.insert((CallNode.create()));
                            Objects.requireNonNull(importCallNode__, "Specialization 'importName(VirtualFrame, PythonContext, PythonModule, TruffleString, Object, TruffleString[], int, DynamicObjectLibrary, Node, InlinedConditionProfile, Lazy, CallNode, GetDictFromGlobalsNode, PythonObjectFactory, PyImportImportModuleLevelObject)' cache 'importCallNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.importCallNode_ = importCallNode__;
                            PythonObjectFactory factory__ = s0_.insert((PythonObjectFactory.create()));
                            Objects.requireNonNull(factory__, "Specialization 'importName(VirtualFrame, PythonContext, PythonModule, TruffleString, Object, TruffleString[], int, DynamicObjectLibrary, Node, InlinedConditionProfile, Lazy, CallNode, GetDictFromGlobalsNode, PythonObjectFactory, PyImportImportModuleLevelObject)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.factory_ = factory__;
                            AbstractImportNode.PyImportImportModuleLevelObject importModuleLevel__ = s0_.insert((PyImportImportModuleLevelObjectNodeGen.create()));
                            Objects.requireNonNull(importModuleLevel__, "Specialization 'importName(VirtualFrame, PythonContext, PythonModule, TruffleString, Object, TruffleString[], int, DynamicObjectLibrary, Node, InlinedConditionProfile, Lazy, CallNode, GetDictFromGlobalsNode, PythonObjectFactory, PyImportImportModuleLevelObject)' cache 'importModuleLevel' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.importModuleLevel_ = importModuleLevel__;
                            // Publishes the entry only if nobody changed the field since it was
                            // read; on failure the freshly built node is dropped and the loop
                            // starts over.
                            if (!ImportNameNodeGen.IMPORT_NAME0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            // The bit is set after the cache is published, so the fast path never
                            // sees bit 0b1 without a data node; it also checks for null.
                            state_0 = state_0 | 0b1 /* add-active importName(VirtualFrame, PythonContext, PythonModule, TruffleString, Object, TruffleString[], int, DynamicObjectLibrary, Node, InlinedConditionProfile, Lazy, CallNode, GetDictFromGlobalsNode, PythonObjectFactory, PyImportImportModuleLevelObject) */;
                            state_0_ = state_0;
                        }
                    }
                    // Non-null both when an existing entry accepted the module and when a new one
                    // was just installed.
                    if (s0_ != null) {
                        return importName((VirtualFrame) frame, context, module, name, globals, fromList, level, s0_.builtinsDylib_, inliningTarget__, INLINED_IMPORT_NAME0_IMPORT_FUNC_PROFILE_, INLINED_IMPORT_NAME0_RAISE_NODE_, s0_.importCallNode_, INLINED_IMPORT_NAME0_GET_DICT_NODE_, s0_.factory_, s0_.importModuleLevel_);
                    }
                    // Reached when the one-entry limit is used up and the entry rejects the
                    // module; control goes on to the guard-free variant.
                    break;
                }
            }
            {
                // Builds the guard-free variant; unlike the first variant it keeps no library,
                // since the uncached one is fetched per call.
                ImportNameNodeGen.ImportName1Data s1_ = insert(new ImportNameNodeGen.ImportName1Data());
                builtinsDylib__ = AbstractImportNodeFactory.DYNAMIC_OBJECT_LIBRARY_.getUncached();
                inliningTarget__ = s1_;
                CallNode importCallNode__ = s1_.insert((CallNode.create()));
                Objects.requireNonNull(importCallNode__, "Specialization 'importName(VirtualFrame, PythonContext, PythonModule, TruffleString, Object, TruffleString[], int, DynamicObjectLibrary, Node, InlinedConditionProfile, Lazy, CallNode, GetDictFromGlobalsNode, PythonObjectFactory, PyImportImportModuleLevelObject)' cache 'importCallNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.importCallNode_ = importCallNode__;
                PythonObjectFactory factory__ = s1_.insert((PythonObjectFactory.create()));
                Objects.requireNonNull(factory__, "Specialization 'importName(VirtualFrame, PythonContext, PythonModule, TruffleString, Object, TruffleString[], int, DynamicObjectLibrary, Node, InlinedConditionProfile, Lazy, CallNode, GetDictFromGlobalsNode, PythonObjectFactory, PyImportImportModuleLevelObject)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.factory_ = factory__;
                AbstractImportNode.PyImportImportModuleLevelObject importModuleLevel__ = s1_.insert((PyImportImportModuleLevelObjectNodeGen.create()));
                Objects.requireNonNull(importModuleLevel__, "Specialization 'importName(VirtualFrame, PythonContext, PythonModule, TruffleString, Object, TruffleString[], int, DynamicObjectLibrary, Node, InlinedConditionProfile, Lazy, CallNode, GetDictFromGlobalsNode, PythonObjectFactory, PyImportImportModuleLevelObject)' cache 'importModuleLevel' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.importModuleLevel_ = importModuleLevel__;
                // Orders the stores of the children before the store of importName1_cache, so a
                // thread that reads the new cache also sees its children.
                VarHandle.storeStoreFence();
                importName1_cache = s1_;
                // The module-bound entry is discarded; from here on the 0b10 path serves all
                // modules.
                importName0_cache = null;
                // The mask 0xfffffffe clears bit 0 only; for example a state of 0b1 becomes 0, and
                // the next line makes it 0b10.
                state_0 = state_0 & 0xfffffffe /* remove-active importName(VirtualFrame, PythonContext, PythonModule, TruffleString, Object, TruffleString[], int, DynamicObjectLibrary, Node, InlinedConditionProfile, Lazy, CallNode, GetDictFromGlobalsNode, PythonObjectFactory, PyImportImportModuleLevelObject) */;
                state_0 = state_0 | 0b10 /* add-active importName(VirtualFrame, PythonContext, PythonModule, TruffleString, Object, TruffleString[], int, DynamicObjectLibrary, Node, InlinedConditionProfile, Lazy, CallNode, GetDictFromGlobalsNode, PythonObjectFactory, PyImportImportModuleLevelObject) */;
                state_0_ = state_0;
                // Runs with the values just built instead of reading them back from the fields.
                return importName((VirtualFrame) frame, context, module, name, globals, fromList, level, builtinsDylib__, inliningTarget__, INLINED_IMPORT_NAME1_IMPORT_FUNC_PROFILE_, INLINED_IMPORT_NAME1_RAISE_NODE_, importCallNode__, INLINED_IMPORT_NAME1_GET_DICT_NODE_, factory__, importModuleLevel__);
            }
        }

        /**
         * Reports specialization state to tools from the bit count. A state of 0 is UNINITIALIZED.
         * s & (s - 1) clears the lowest set bit, so it is zero only when exactly one bit is set:
         * 0b10 & 0b01 = 0 gives MONOMORPHIC, while 0b11 & 0b10 = 0b10 gives POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Each call gives a fresh node with state 0, so the first execute always specializes.
         */
        @NeverDefault
        public static AbstractImportNode.ImportName create() {
            return new ImportNameNodeGen();
        }

        /**
         * Always the same instance; it is not adoptable, so it must be called directly and never
         * inserted as a child.
         */
        @NeverDefault
        public static AbstractImportNode.ImportName getUncached() {
            return UNCACHED;
        }

        /**
         * Per-variant holder node for the module-bound variant: the library bound to one module
         * layout, the call, factory and module-level children, and the backing fields of the
         * inlined helpers. NodeCost NONE keeps it out of cost reports, and DenyReplace makes
         * Node.replace refuse it.
         */
        @GeneratedBy(AbstractImportNode.ImportName.class)
        @DenyReplace
        private static final class ImportName0Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Backing bits for the inlined helpers of this variant, bits 0 to 4 as laid out by the
             * updaters in the outer class.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int importName0_state_0_;
            /**
             * Bound to the layout of the module seen when the entry was made; the fast path calls
             * accepts on it before each use.
             */
            @Node.Child DynamicObjectLibrary builtinsDylib_;
            /**
             * Storage for the lazily created raise node, written through the ReferenceField built
             * with lookup_().
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node importName0_raiseNode__field1_;
            @Node.Child CallNode importCallNode_;
            /**
             * Storage for the inlined GetDictFromGlobalsNode's child node.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node importName0_getDictNode__field1_;
            @Node.Child PythonObjectFactory factory_;
            @Node.Child AbstractImportNode.PyImportImportModuleLevelObject importModuleLevel_;

            ImportName0Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the outer class's StateField and ReferenceField factories access to this
             * class's private fields; the static updaters are built with it.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * Holder for the guard-free variant; the same as ImportName0Data except that it has no
         * library, because that variant fetches the uncached library on each call.
         */
        @GeneratedBy(AbstractImportNode.ImportName.class)
        @DenyReplace
        private static final class ImportName1Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Bits 0 to 4 back the profile, lazy raise node and dict node of the guard-free
             * variant.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int importName1_state_0_;
            /**
             * Slot for the lazily created raise node of this variant.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node importName1_raiseNode__field1_;
            @Node.Child CallNode importCallNode_;
            /**
             * Slot for the inlined GetDictFromGlobalsNode of this variant.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node importName1_getDictNode__field1_;
            @Node.Child PythonObjectFactory factory_;
            @Node.Child AbstractImportNode.PyImportImportModuleLevelObject importModuleLevel_;

            ImportName1Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Used by the StateField and ReferenceField definitions of the outer class to reach
             * the private fields here.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
        /**
         * Shared form that keeps no cache: each call passes uncached helpers to importName and
         * uses this instance as inlining target.
         */
        @GeneratedBy(AbstractImportNode.ImportName.class)
        @DenyReplace
        private static final class Uncached extends AbstractImportNode.ImportName {

            @Override
            public Object execute(Frame frame, PythonContext context, PythonModule module, TruffleString name, Object globals, TruffleString[] fromList, int level) {
                // Keeps this path out of compiled code; compiled callers deoptimize when they
                // reach it.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Node inliningTarget__ = this;
                // Uses the overload that takes the module, so the library is chosen for that
                // receiver on each call; the cached fallback uses the overload without an
                // argument.
                return AbstractImportNode.ImportName.importName((VirtualFrame)frame, context, module, name, globals, fromList, level, AbstractImportNodeFactory.DYNAMIC_OBJECT_LIBRARY_.getUncached(module), inliningTarget__, InlinedConditionProfile.getUncached(), PConstructAndRaiseNode.Lazy.getUncached(), CallNode.getUncached(), GetDictFromGlobalsNodeGen.getUncached(), PythonObjectFactory.getUncached(), PyImportImportModuleLevelObjectNodeGen.getUncached());
            }

            @Override
            public NodeCost getCost() {
                // Reported as MEGAMORPHIC because it handles every input without specializing.
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Returning false makes insert reject this singleton, so it is never given a parent
             * and can be shared.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }

    /**
     * Three specializations selected by the level, the from-list and the name. Bit 0b1 is
     * levelLtZero for level < 0 and needs no cached data. Bit 0b10 is levelZeroNoFromlist for
     * level 0 with an empty from-list and a name without a dot, with one entry. Bit 0b100 is
     * genericImport for any level >= 0, and it replaces levelZeroNoFromlist once installed.
     */
    @GeneratedBy(AbstractImportNode.PyImportImportModuleLevelObject.class)
    public static final class PyImportImportModuleLevelObjectNodeGen extends AbstractImportNode.PyImportImportModuleLevelObject {

        /**
         * Updater over levelZeroNoFromlist_state_0_; its helpers use bits 0 to 11.
         */
        private static final InlineSupport.StateField LEVEL_ZERO_NO_FROMLIST__PY_IMPORT_IMPORT_MODULE_LEVEL_OBJECT_LEVEL_ZERO_NO_FROMLIST_STATE_0_UPDATER = InlineSupport.StateField.create(PyImportImportModuleLevelObjectNodeGen.LevelZeroNoFromlistData.lookup_(), "levelZeroNoFromlist_state_0_");
        /**
         * Updater over genericImport_state_0_; its helpers use bits 0 to 28.
         */
        private static final InlineSupport.StateField GENERIC_IMPORT__PY_IMPORT_IMPORT_MODULE_LEVEL_OBJECT_GENERIC_IMPORT_STATE_0_UPDATER = InlineSupport.StateField.create(PyImportImportModuleLevelObjectNodeGen.GenericImportData.lookup_(), "genericImport_state_0_");
        /**
         * Allows volatile reads and compareAndSet on levelZeroNoFromlist_cache during
         * specialization.
         */
        static final InlineSupport.ReferenceField<PyImportImportModuleLevelObjectNodeGen.LevelZeroNoFromlistData> LEVEL_ZERO_NO_FROMLIST_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "levelZeroNoFromlist_cache", PyImportImportModuleLevelObjectNodeGen.LevelZeroNoFromlistData.class);
        /**
         * Bit 0 of the levelZeroNoFromlist state records whether the lazy raise node exists.
         */
        private static final PRaiseNode.Lazy INLINED_LEVEL_ZERO_NO_FROMLIST_RAISE_NODE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, LEVEL_ZERO_NO_FROMLIST__PY_IMPORT_IMPORT_MODULE_LEVEL_OBJECT_LEVEL_ZERO_NO_FROMLIST_STATE_0_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(LevelZeroNoFromlistData.lookup_(), "levelZeroNoFromlist_raiseNode__field1_", Node.class)));
        /**
         * Bits 1 to 11 (11 bits) hold the inlined PyDictGetItem state, with its five child nodes
         * in the data node's fields.
         */
        private static final PyDictGetItem INLINED_LEVEL_ZERO_NO_FROMLIST_GET_MODULE_NODE_ = PyDictGetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyDictGetItem.class, LEVEL_ZERO_NO_FROMLIST__PY_IMPORT_IMPORT_MODULE_LEVEL_OBJECT_LEVEL_ZERO_NO_FROMLIST_STATE_0_UPDATER.subUpdater(1, 11), InlineSupport.ReferenceField.create(LevelZeroNoFromlistData.lookup_(), "levelZeroNoFromlist_getModuleNode__field1_", Node.class), InlineSupport.ReferenceField.create(LevelZeroNoFromlistData.lookup_(), "levelZeroNoFromlist_getModuleNode__field2_", Node.class), InlineSupport.ReferenceField.create(LevelZeroNoFromlistData.lookup_(), "levelZeroNoFromlist_getModuleNode__field3_", Node.class), InlineSupport.ReferenceField.create(LevelZeroNoFromlistData.lookup_(), "levelZeroNoFromlist_getModuleNode__field4_", Node.class), InlineSupport.ReferenceField.create(LevelZeroNoFromlistData.lookup_(), "levelZeroNoFromlist_getModuleNode__field5_", Node.class)));
        /**
         * Bit 0 of the genericImport state, for its own lazy raise node.
         */
        private static final PRaiseNode.Lazy INLINED_GENERIC_IMPORT_RAISE_NODE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, GENERIC_IMPORT__PY_IMPORT_IMPORT_MODULE_LEVEL_OBJECT_GENERIC_IMPORT_STATE_0_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_raiseNode__field1_", Node.class)));
        /**
         * Bits 1 to 11 and five node slots for the genericImport dict lookup, the same layout as
         * the level-zero variant but in a different data node.
         */
        private static final PyDictGetItem INLINED_GENERIC_IMPORT_GET_MODULE_NODE_ = PyDictGetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyDictGetItem.class, GENERIC_IMPORT__PY_IMPORT_IMPORT_MODULE_LEVEL_OBJECT_GENERIC_IMPORT_STATE_0_UPDATER.subUpdater(1, 11), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_getModuleNode__field1_", Node.class), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_getModuleNode__field2_", Node.class), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_getModuleNode__field3_", Node.class), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_getModuleNode__field4_", Node.class), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_getModuleNode__field5_", Node.class)));
        /**
         * Bits 12 to 16 and ten node slots for the attribute lookup.
         */
        private static final PyObjectLookupAttr INLINED_GENERIC_IMPORT_GET_PATH_NODE_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, GENERIC_IMPORT__PY_IMPORT_IMPORT_MODULE_LEVEL_OBJECT_GENERIC_IMPORT_STATE_0_UPDATER.subUpdater(12, 5), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_getPathNode__field1_", Node.class), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_getPathNode__field2_", Node.class), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_getPathNode__field3_", Node.class), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_getPathNode__field4_", Node.class), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_getPathNode__field5_", Node.class), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_getPathNode__field6_", Node.class), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_getPathNode__field7_", Node.class), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_getPathNode__field8_", Node.class), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_getPathNode__field9_", Node.class), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_getPathNode__field10_", Node.class)));
        /**
         * Bits 17 to 26 and fourteen node slots for the method call; the profile on the next line
         * takes bits 27 and 28, so the variant uses 29 of the 32 bits.
         */
        private static final PyObjectCallMethodObjArgs INLINED_GENERIC_IMPORT_CALL_HANDLE_FROMLIST_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, GENERIC_IMPORT__PY_IMPORT_IMPORT_MODULE_LEVEL_OBJECT_GENERIC_IMPORT_STATE_0_UPDATER.subUpdater(17, 10), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_callHandleFromlist__field1_", Node.class), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_callHandleFromlist__field2_", Node.class), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_callHandleFromlist__field3_", Node.class), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_callHandleFromlist__field4_", Node.class), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_callHandleFromlist__field5_", Node.class), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_callHandleFromlist__field6_", Node.class), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_callHandleFromlist__field7_", Node.class), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_callHandleFromlist__field8_", Node.class), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_callHandleFromlist__field9_", Node.class), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_callHandleFromlist__field10_", Node.class), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_callHandleFromlist__field11_", Node.class), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_callHandleFromlist__field12_", Node.class), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_callHandleFromlist__field13_", Node.class), InlineSupport.ReferenceField.create(GenericImportData.lookup_(), "genericImport_callHandleFromlist__field14_", Node.class)));
        /**
         * Two-bit condition profile placed right after the method-call bits.
         */
        private static final InlinedConditionProfile INLINED_GENERIC_IMPORT_RECURSIVE_CASE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, GENERIC_IMPORT__PY_IMPORT_IMPORT_MODULE_LEVEL_OBJECT_GENERIC_IMPORT_STATE_0_UPDATER.subUpdater(27, 2)));

        /**
         * Returned by getUncached; it keeps no state.
         */
        private static final PyImportImportModuleLevelObjectNodeGen.Uncached UNCACHED = new PyImportImportModuleLevelObjectNodeGen.Uncached();

        /**
         * Bit 0b1 is levelLtZero, bit 0b10 is levelZeroNoFromlist and bit 0b100 is genericImport;
         * compilation-final, so changes always go through invalidation.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        /**
         * Single entry for the level-zero variant, replaced through
         * LEVEL_ZERO_NO_FROMLIST_CACHE_UPDATER.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private PyImportImportModuleLevelObjectNodeGen.LevelZeroNoFromlistData levelZeroNoFromlist_cache;
        /**
         * Data node for genericImport, published after a store-store fence.
         */
        @Node.Child private PyImportImportModuleLevelObjectNodeGen.GenericImportData genericImport_cache;

        private PyImportImportModuleLevelObjectNodeGen() {
        }

        /**
         * Tries the active specializations in order levelLtZero, levelZeroNoFromlist,
         * genericImport; the guards are checked again on every call because the arguments vary per
         * call.
         */
        @Override
        public Object execute(Frame frame, PythonContext context, TruffleString moduleName, Object globals, TruffleString[] fromList, int level) {
            {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    // levelLtZero takes no cached helpers, so the bit and the sign of level are
                    // its only conditions.
                    if ((state_0 & 0b1) != 0 /* is-active levelLtZero(VirtualFrame, PythonContext, TruffleString, Object, TruffleString[], int) */ && level < 0) {
                        return levelLtZero((VirtualFrame) frame, context, moduleName, globals, fromList, level);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active levelZeroNoFromlist(VirtualFrame, PythonContext, TruffleString, Object, TruffleString[], int, Node, Lazy, PyDictGetItem, EnsureInitializedNode, FindAndLoad, CodePointLengthNode, IndexOfCodePointNode) */) {
                        PyImportImportModuleLevelObjectNodeGen.LevelZeroNoFromlistData s1_ = levelZeroNoFromlist_cache;
                        if (s1_ != null) {
                            // Example: level 0, no from-list and name "os" passes; name "os.path",
                            // level 1 or a non-empty from-list fails and falls through to
                            // genericImport or specialization. The dot check uses the string nodes
                            // held in the data node.
                            if (level == 0 && fromList.length == 0 && (!(containsDot(moduleName, s1_.codePointLengthNode_, s1_.indexOfCodePointNode_)))) {
                                Node inliningTarget__ = s1_;
                                return levelZeroNoFromlist((VirtualFrame) frame, context, moduleName, globals, fromList, level, inliningTarget__, INLINED_LEVEL_ZERO_NO_FROMLIST_RAISE_NODE_, INLINED_LEVEL_ZERO_NO_FROMLIST_GET_MODULE_NODE_, s1_.ensureInitialized_, s1_.findAndLoad_, s1_.codePointLengthNode_, s1_.indexOfCodePointNode_);
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active genericImport(VirtualFrame, PythonContext, TruffleString, Object, TruffleString[], int, Node, ResolveName, Lazy, PyDictGetItem, EnsureInitializedNode, PyObjectLookupAttr, PyObjectCallMethodObjArgs, PythonObjectFactory, FindAndLoad, InlinedConditionProfile, CodePointLengthNode, IndexOfCodePointNode, SubstringNode) */) {
                        PyImportImportModuleLevelObjectNodeGen.GenericImportData s2_ = genericImport_cache;
                        if (s2_ != null) {
                            // Accepts every non-negative level, so once this bit is set, no level
                            // >= 0 call reaches specialization again.
                            if (level >= 0) {
                                Node inliningTarget__ = s2_;
                                return genericImport((VirtualFrame) frame, context, moduleName, globals, fromList, level, inliningTarget__, s2_.resolveName_, INLINED_GENERIC_IMPORT_RAISE_NODE_, INLINED_GENERIC_IMPORT_GET_MODULE_NODE_, s2_.ensureInitialized_, INLINED_GENERIC_IMPORT_GET_PATH_NODE_, INLINED_GENERIC_IMPORT_CALL_HANDLE_FROMLIST_, s2_.factory_, s2_.findAndLoad_, INLINED_GENERIC_IMPORT_RECURSIVE_CASE_, s2_.codePointLengthNode_, s2_.indexOfCodePointNode_, s2_.substringNode_);
                            }
                        }
                    }
                }
                // Invalidates dependent compiled code before the state may change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, context, moduleName, globals, fromList, level);
            }
        }

        /**
         * Chooses or builds a specialization. A negative level always becomes levelLtZero and only
         * sets its bit. Otherwise the level-zero variant is tried or built first. When it does not
         * fit, genericImport is built, and the level-zero cache is discarded.
         */
        private Object executeAndSpecialize(Frame frame, PythonContext context, TruffleString moduleName, Object globals, TruffleString[] fromList, int level) {
            int state_0 = state_0_;
            // Handled first and with no data node, so a negative level never builds the other
            // variants.
            if (level < 0) {
                state_0 = state_0 | 0b1 /* add-active levelLtZero(VirtualFrame, PythonContext, TruffleString, Object, TruffleString[], int) */;
                state_0_ = state_0;
                return levelLtZero((VirtualFrame) frame, context, moduleName, globals, fromList, level);
            }
            Node inliningTarget__ = null;
            // After genericImport is active the level-zero variant is not rebuilt, since
            // genericImport covers its inputs.
            if ((state_0 & 0b100) == 0 /* is-not-active genericImport(VirtualFrame, PythonContext, TruffleString, Object, TruffleString[], int, Node, ResolveName, Lazy, PyDictGetItem, EnsureInitializedNode, PyObjectLookupAttr, PyObjectCallMethodObjArgs, PythonObjectFactory, FindAndLoad, InlinedConditionProfile, CodePointLengthNode, IndexOfCodePointNode, SubstringNode) */) {
                // Repeats only when compareAndSet fails because another thread changed the cache
                // since it was read.
                while (true) {
                    int count1_ = 0;
                    PyImportImportModuleLevelObjectNodeGen.LevelZeroNoFromlistData s1_ = PyImportImportModuleLevelObjectNodeGen.LEVEL_ZERO_NO_FROMLIST_CACHE_UPDATER.getVolatile(this);
                    LevelZeroNoFromlistData s1_original = s1_;
                    if (s1_ != null) {
                        // Reuses the existing entry only if the current call meets its guard.
                        if (level == 0 && fromList.length == 0 && (!(containsDot(moduleName, s1_.codePointLengthNode_, s1_.indexOfCodePointNode_)))) {
                            inliningTarget__ = s1_;
                        } else {
                            // One rejection uses up the limit of one entry, so no new level-zero
                            // entry is built.
                            count1_++;
                            s1_ = null;
                        }
                    }
                    // Builds an entry only when none exists and none was rejected in this round.
                    if (s1_ == null && count1_ < (1)) {
                        if (level == 0 && fromList.length == 0) {
                            // The string nodes are needed to evaluate the dot guard before the
                            // data node exists, so they are first adopted by this node.
                            TruffleString.CodePointLengthNode codePointLengthNode__ = super.insert((TruffleString.CodePointLengthNode.create()));
                            TruffleString.IndexOfCodePointNode indexOfCodePointNode__ = super.insert((TruffleString.IndexOfCodePointNode.create()));
                            // The variant is built only for names without a dot; a dotted name
                            // leaves s1_ null and continues to genericImport.
                            if (!(containsDot(moduleName, codePointLengthNode__, indexOfCodePointNode__))) {
                                s1_ = insert(new PyImportImportModuleLevelObjectNodeGen.LevelZeroNoFromlistData());
                                inliningTarget__ = s1_;
                                AbstractImportNode.EnsureInitializedNode ensureInitialized__ = s1_.insert((EnsureInitializedNodeGen.create()));
                                Objects.requireNonNull(ensureInitialized__, "Specialization 'levelZeroNoFromlist(VirtualFrame, PythonContext, TruffleString, Object, TruffleString[], int, Node, Lazy, PyDictGetItem, EnsureInitializedNode, FindAndLoad, CodePointLengthNode, IndexOfCodePointNode)' cache 'ensureInitialized' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.ensureInitialized_ = ensureInitialized__;
                                AbstractImportNode.FindAndLoad findAndLoad__ = s1_.insert((FindAndLoadNodeGen.create()));
                                Objects.requireNonNull(findAndLoad__, "Specialization 'levelZeroNoFromlist(VirtualFrame, PythonContext, TruffleString, Object, TruffleString[], int, Node, Lazy, PyDictGetItem, EnsureInitializedNode, FindAndLoad, CodePointLengthNode, IndexOfCodePointNode)' cache 'findAndLoad' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.findAndLoad_ = findAndLoad__;
                                // The same two string nodes are adopted under the data node, so
                                // the fast-path guard and the specialization use one pair.
                                TruffleString.CodePointLengthNode codePointLengthNode__shared = (s1_.insert(codePointLengthNode__));
                                Objects.requireNonNull(codePointLengthNode__shared, "Specialization 'levelZeroNoFromlist(VirtualFrame, PythonContext, TruffleString, Object, TruffleString[], int, Node, Lazy, PyDictGetItem, EnsureInitializedNode, FindAndLoad, CodePointLengthNode, IndexOfCodePointNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.codePointLengthNode_ = codePointLengthNode__shared;
                                TruffleString.IndexOfCodePointNode indexOfCodePointNode__shared = (s1_.insert(indexOfCodePointNode__));
                                Objects.requireNonNull(indexOfCodePointNode__shared, "Specialization 'levelZeroNoFromlist(VirtualFrame, PythonContext, TruffleString, Object, TruffleString[], int, Node, Lazy, PyDictGetItem, EnsureInitializedNode, FindAndLoad, CodePointLengthNode, IndexOfCodePointNode)' cache 'indexOfCodePointNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.indexOfCodePointNode_ = indexOfCodePointNode__shared;
                                // Publishes only if the field still holds the value read at the
                                // start of the round; otherwise the round is retried.
                                if (!PyImportImportModuleLevelObjectNodeGen.LEVEL_ZERO_NO_FROMLIST_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                    continue;
                                }
                                // Set after publishing so the fast path never finds the bit
                                // without the entry.
                                state_0 = state_0 | 0b10 /* add-active levelZeroNoFromlist(VirtualFrame, PythonContext, TruffleString, Object, TruffleString[], int, Node, Lazy, PyDictGetItem, EnsureInitializedNode, FindAndLoad, CodePointLengthNode, IndexOfCodePointNode) */;
                                state_0_ = state_0;
                            }
                        }
                    }
                    // Null when the guard fails or the limit is reached, as for level 2 or a
                    // from-list of one name.
                    if (s1_ != null) {
                        return levelZeroNoFromlist((VirtualFrame) frame, context, moduleName, globals, fromList, level, inliningTarget__, INLINED_LEVEL_ZERO_NO_FROMLIST_RAISE_NODE_, INLINED_LEVEL_ZERO_NO_FROMLIST_GET_MODULE_NODE_, s1_.ensureInitialized_, s1_.findAndLoad_, s1_.codePointLengthNode_, s1_.indexOfCodePointNode_);
                    }
                    break;
                }
            }
            // Every level that gets here is non-negative, because negative levels returned
            // earlier.
            if (level >= 0) {
                // Each child is adopted by the genericImport data node, so the whole variant is
                // reached through genericImport_cache.
                PyImportImportModuleLevelObjectNodeGen.GenericImportData s2_ = insert(new PyImportImportModuleLevelObjectNodeGen.GenericImportData());
                inliningTarget__ = s2_;
                // ResolveName is used only by this variant; the level-zero variant has no such
                // child.
                AbstractImportNode.ResolveName resolveName__ = s2_.insert((ResolveNameNodeGen.create()));
                Objects.requireNonNull(resolveName__, "Specialization 'genericImport(VirtualFrame, PythonContext, TruffleString, Object, TruffleString[], int, Node, ResolveName, Lazy, PyDictGetItem, EnsureInitializedNode, PyObjectLookupAttr, PyObjectCallMethodObjArgs, PythonObjectFactory, FindAndLoad, InlinedConditionProfile, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' cache 'resolveName' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.resolveName_ = resolveName__;
                AbstractImportNode.EnsureInitializedNode ensureInitialized__ = s2_.insert((EnsureInitializedNodeGen.create()));
                Objects.requireNonNull(ensureInitialized__, "Specialization 'genericImport(VirtualFrame, PythonContext, TruffleString, Object, TruffleString[], int, Node, ResolveName, Lazy, PyDictGetItem, EnsureInitializedNode, PyObjectLookupAttr, PyObjectCallMethodObjArgs, PythonObjectFactory, FindAndLoad, InlinedConditionProfile, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' cache 'ensureInitialized' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.ensureInitialized_ = ensureInitialized__;
                PythonObjectFactory factory__ = s2_.insert((PythonObjectFactory.create()));
                Objects.requireNonNull(factory__, "Specialization 'genericImport(VirtualFrame, PythonContext, TruffleString, Object, TruffleString[], int, Node, ResolveName, Lazy, PyDictGetItem, EnsureInitializedNode, PyObjectLookupAttr, PyObjectCallMethodObjArgs, PythonObjectFactory, FindAndLoad, InlinedConditionProfile, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.factory_ = factory__;
                AbstractImportNode.FindAndLoad findAndLoad__ = s2_.insert((FindAndLoadNodeGen.create()));
                Objects.requireNonNull(findAndLoad__, "Specialization 'genericImport(VirtualFrame, PythonContext, TruffleString, Object, TruffleString[], int, Node, ResolveName, Lazy, PyDictGetItem, EnsureInitializedNode, PyObjectLookupAttr, PyObjectCallMethodObjArgs, PythonObjectFactory, FindAndLoad, InlinedConditionProfile, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' cache 'findAndLoad' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.findAndLoad_ = findAndLoad__;
                TruffleString.CodePointLengthNode codePointLengthNode__ = (s2_.insert(TruffleString.CodePointLengthNode.create()));
                Objects.requireNonNull(codePointLengthNode__, "Specialization 'genericImport(VirtualFrame, PythonContext, TruffleString, Object, TruffleString[], int, Node, ResolveName, Lazy, PyDictGetItem, EnsureInitializedNode, PyObjectLookupAttr, PyObjectCallMethodObjArgs, PythonObjectFactory, FindAndLoad, InlinedConditionProfile, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.codePointLengthNode_ = codePointLengthNode__;
                TruffleString.IndexOfCodePointNode indexOfCodePointNode__ = (s2_.insert(TruffleString.IndexOfCodePointNode.create()));
                Objects.requireNonNull(indexOfCodePointNode__, "Specialization 'genericImport(VirtualFrame, PythonContext, TruffleString, Object, TruffleString[], int, Node, ResolveName, Lazy, PyDictGetItem, EnsureInitializedNode, PyObjectLookupAttr, PyObjectCallMethodObjArgs, PythonObjectFactory, FindAndLoad, InlinedConditionProfile, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' cache 'indexOfCodePointNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.indexOfCodePointNode_ = indexOfCodePointNode__;
                // SubstringNode is also only needed here, not in the level-zero variant.
                TruffleString.SubstringNode substringNode__ = (s2_.insert(TruffleString.SubstringNode.create()));
                Objects.requireNonNull(substringNode__, "Specialization 'genericImport(VirtualFrame, PythonContext, TruffleString, Object, TruffleString[], int, Node, ResolveName, Lazy, PyDictGetItem, EnsureInitializedNode, PyObjectLookupAttr, PyObjectCallMethodObjArgs, PythonObjectFactory, FindAndLoad, InlinedConditionProfile, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' cache 'substringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.substringNode_ = substringNode__;
                // The children's stores are ordered before the store of genericImport_cache, so
                // readers of the cache see initialized children.
                VarHandle.storeStoreFence();
                genericImport_cache = s2_;
                // The level-zero entry is dropped; genericImport handles its inputs from now on.
                levelZeroNoFromlist_cache = null;
                // 0xfffffffd clears bit 1 only; for example 0b11 becomes 0b01 and, with the next
                // line, 0b101.
                state_0 = state_0 & 0xfffffffd /* remove-active levelZeroNoFromlist(VirtualFrame, PythonContext, TruffleString, Object, TruffleString[], int, Node, Lazy, PyDictGetItem, EnsureInitializedNode, FindAndLoad, CodePointLengthNode, IndexOfCodePointNode) */;
                state_0 = state_0 | 0b100 /* add-active genericImport(VirtualFrame, PythonContext, TruffleString, Object, TruffleString[], int, Node, ResolveName, Lazy, PyDictGetItem, EnsureInitializedNode, PyObjectLookupAttr, PyObjectCallMethodObjArgs, PythonObjectFactory, FindAndLoad, InlinedConditionProfile, CodePointLengthNode, IndexOfCodePointNode, SubstringNode) */;
                state_0_ = state_0;
                // Runs with the freshly created children instead of reading them back from the
                // data node.
                return genericImport((VirtualFrame) frame, context, moduleName, globals, fromList, level, inliningTarget__, resolveName__, INLINED_GENERIC_IMPORT_RAISE_NODE_, INLINED_GENERIC_IMPORT_GET_MODULE_NODE_, ensureInitialized__, INLINED_GENERIC_IMPORT_GET_PATH_NODE_, INLINED_GENERIC_IMPORT_CALL_HANDLE_FROMLIST_, factory__, findAndLoad__, INLINED_GENERIC_IMPORT_RECURSIVE_CASE_, codePointLengthNode__, indexOfCodePointNode__, substringNode__);
            }
            // Lists the call's arguments with the exception; the null array has one slot per
            // argument because none of them came from a child node.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null, null }, context, moduleName, globals, fromList, level);
        }

        /**
         * UNINITIALIZED for 0; MONOMORPHIC when one bit is set; POLYMORPHIC otherwise, for example
         * 0b101 (levelLtZero and genericImport both used), since 0b101 & 0b100 is not zero.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * A fresh node with state 0; the first call specializes it.
         */
        @NeverDefault
        public static AbstractImportNode.PyImportImportModuleLevelObject create() {
            return new PyImportImportModuleLevelObjectNodeGen();
        }

        /**
         * Shared singleton; it is not adoptable and must be called directly.
         */
        @NeverDefault
        public static AbstractImportNode.PyImportImportModuleLevelObject getUncached() {
            return UNCACHED;
        }

        /**
         * Holder for the level-zero variant: dict-lookup and raise-node slots for the inlined
         * helpers, plus the EnsureInitializedNode, FindAndLoad and the two string nodes used by
         * the dot guard.
         */
        @GeneratedBy(AbstractImportNode.PyImportImportModuleLevelObject.class)
        @DenyReplace
        private static final class LevelZeroNoFromlistData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Bits 0 to 11 back the lazy raise node and the dict lookup.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int levelZeroNoFromlist_state_0_;
            /**
             * Slot for the lazily created raise node.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node levelZeroNoFromlist_raiseNode__field1_;
            /**
             * First of five slots backing the inlined PyDictGetItem.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node levelZeroNoFromlist_getModuleNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node levelZeroNoFromlist_getModuleNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node levelZeroNoFromlist_getModuleNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node levelZeroNoFromlist_getModuleNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node levelZeroNoFromlist_getModuleNode__field5_;
            @Node.Child AbstractImportNode.EnsureInitializedNode ensureInitialized_;
            @Node.Child AbstractImportNode.FindAndLoad findAndLoad_;
            /**
             * Read by the fast-path guard as well as passed to levelZeroNoFromlist, so the guard
             * and the body share one node.
             */
            @Node.Child TruffleString.CodePointLengthNode codePointLengthNode_;
            /**
             * Shared between the guard and the body, like the length node above.
             */
            @Node.Child TruffleString.IndexOfCodePointNode indexOfCodePointNode_;

            LevelZeroNoFromlistData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Used by the outer class's StateField and ReferenceField definitions to reach these
             * private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * Holder for genericImport: name resolution, module lookup, initialization check, path
         * lookup, method call, factory, find-and-load and three string nodes, plus slots for the
         * inlined ones.
         */
        @GeneratedBy(AbstractImportNode.PyImportImportModuleLevelObject.class)
        @DenyReplace
        private static final class GenericImportData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Bits 0 to 28 back the raise node, dict lookup, attribute lookup, method call and
             * profile, in that order.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int genericImport_state_0_;
            /**
             * Adopted only by this variant; it computes the absolute name from the name, globals
             * and level.
             */
            @Node.Child AbstractImportNode.ResolveName resolveName_;
            /**
             * Slot for the lazily created raise node.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_raiseNode__field1_;
            /**
             * First of five slots for the inlined dict lookup.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_getModuleNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_getModuleNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_getModuleNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_getModuleNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_getModuleNode__field5_;
            @Node.Child AbstractImportNode.EnsureInitializedNode ensureInitialized_;
            /**
             * First of ten slots for the inlined attribute lookup.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_getPathNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_getPathNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_getPathNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_getPathNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_getPathNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_getPathNode__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_getPathNode__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_getPathNode__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_getPathNode__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_getPathNode__field10_;
            /**
             * First of fourteen slots for the inlined method call.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_callHandleFromlist__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_callHandleFromlist__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_callHandleFromlist__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_callHandleFromlist__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_callHandleFromlist__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_callHandleFromlist__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_callHandleFromlist__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_callHandleFromlist__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_callHandleFromlist__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_callHandleFromlist__field10_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_callHandleFromlist__field11_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_callHandleFromlist__field12_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_callHandleFromlist__field13_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericImport_callHandleFromlist__field14_;
            @Node.Child PythonObjectFactory factory_;
            @Node.Child AbstractImportNode.FindAndLoad findAndLoad_;
            /**
             * This variant creates its own string nodes; it does not take over those of the
             * level-zero variant.
             */
            @Node.Child TruffleString.CodePointLengthNode codePointLengthNode_;
            @Node.Child TruffleString.IndexOfCodePointNode indexOfCodePointNode_;
            @Node.Child TruffleString.SubstringNode substringNode_;

            GenericImportData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the outer updaters access to the private fields of this class.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
        /**
         * Shared form with no caches: a negative level goes to levelLtZero and every other level
         * to genericImport with uncached helpers, so levelZeroNoFromlist is never used here.
         */
        @GeneratedBy(AbstractImportNode.PyImportImportModuleLevelObject.class)
        @DenyReplace
        private static final class Uncached extends AbstractImportNode.PyImportImportModuleLevelObject {

            @Override
            public Object execute(Frame frame, PythonContext context, TruffleString moduleName, Object globals, TruffleString[] fromList, int level) {
                // Keeps this path in the interpreter; compiled callers deoptimize on reaching it.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                if (level < 0) {
                    return levelLtZero((VirtualFrame)frame, context, moduleName, globals, fromList, level);
                }
                // Always true after the check above, so each int level reaches one of the two
                // calls.
                if (level >= 0) {
                    // This instance is the inlining target, since the uncached helpers keep no
                    // per-node state.
                    Node inliningTarget__ = this;
                    return AbstractImportNode.PyImportImportModuleLevelObject.genericImport((VirtualFrame)frame, context, moduleName, globals, fromList, level, inliningTarget__, ResolveNameNodeGen.getUncached(), PRaiseNode.Lazy.getUncached(), PyDictGetItem.getUncached(), EnsureInitializedNodeGen.getUncached(), PyObjectLookupAttr.getUncached(), PyObjectCallMethodObjArgs.getUncached(), PythonObjectFactory.getUncached(), FindAndLoadNodeGen.getUncached(), InlinedConditionProfile.getUncached(), TruffleString.CodePointLengthNode.getUncached(), TruffleString.IndexOfCodePointNode.getUncached(), TruffleString.SubstringNode.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null, null }, context, moduleName, globals, fromList, level);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // false makes insert reject this singleton, so it stays shareable.
                return false;
            }

        }
    }

    /**
     * A single specialization with no guard: every call passes the module and the inlined helpers
     * to isInitializing. The helpers need 35 bits, more than one int holds, so state_0_ carries
     * bits for the profile (0-1), two attribute lookups (2-6 and 7-11) and part of the truth test
     * (12-30), and state_1_ bits 0 to 3 hold the rest of the truth test.
     */
    @GeneratedBy(AbstractImportNode.PyModuleIsInitializing.class)
    public static final class PyModuleIsInitializingNodeGen extends AbstractImportNode.PyModuleIsInitializing {

        /**
         * Updater over this node's own state_0_, unlike ImportNameNodeGen, which keeps helper bits
         * in per-variant data nodes.
         */
        private static final InlineSupport.StateField STATE_0_PyModuleIsInitializing_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Second state word, needed because the truth test's 23 bits do not fit in what is left of
         * the first.
         */
        private static final InlineSupport.StateField STATE_1_PyModuleIsInitializing_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * Bits 0 and 1 of state_0_ profile the condition passed as hasSpec.
         */
        private static final InlinedConditionProfile INLINED_HAS_SPEC_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_PyModuleIsInitializing_UPDATER.subUpdater(0, 2)));
        /**
         * Bits 2 to 6 and ten node slots for the first attribute lookup.
         */
        private static final PyObjectLookupAttr INLINED_GET_SPEC_NODE_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, STATE_0_PyModuleIsInitializing_UPDATER.subUpdater(2, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSpecNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSpecNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSpecNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSpecNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSpecNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSpecNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSpecNode__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSpecNode__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSpecNode__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSpecNode__field10_", Node.class)));
        /**
         * Bits 7 to 11 and ten slots for the second lookup; it uses the same node type as the one
         * above but its own state.
         */
        private static final PyObjectLookupAttr INLINED_GET_INIT_NODE_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, STATE_0_PyModuleIsInitializing_UPDATER.subUpdater(7, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getInitNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getInitNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getInitNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getInitNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getInitNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getInitNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getInitNode__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getInitNode__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getInitNode__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getInitNode__field10_", Node.class)));
        /**
         * The truth test spans two words: 19 bits from bit 12 of state_0_ (bits 12 to 30) and 4
         * bits from state_1_. Besides the node slots it has one Object slot.
         */
        private static final PyObjectIsTrueNode INLINED_IS_TRUE_ = PyObjectIsTrueNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class, STATE_0_PyModuleIsInitializing_UPDATER.subUpdater(12, 19), STATE_1_PyModuleIsInitializing_UPDATER.subUpdater(0, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrue__field2_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrue__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrue__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrue__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrue__field6_", Node.class)));

        /**
         * Returned by getUncached; it keeps no state.
         */
        private static final PyModuleIsInitializingNodeGen.Uncached UNCACHED = new PyModuleIsInitializingNodeGen.Uncached();

        /**
         * Holds only inlined-helper bits; there is no specialization bit, so execute does not
         * check it.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Carries the last four bits of the truth test.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;

        /**
         * First of ten slots for the first attribute lookup.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getSpecNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getSpecNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getSpecNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getSpecNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getSpecNode__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getSpecNode__field6_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getSpecNode__field7_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getSpecNode__field8_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getSpecNode__field9_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getSpecNode__field10_;

        /**
         * First of ten slots for the second attribute lookup.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getInitNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getInitNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getInitNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getInitNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getInitNode__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getInitNode__field6_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getInitNode__field7_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getInitNode__field8_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getInitNode__field9_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getInitNode__field10_;

        /**
         * Object slot of the truth test; compilation-final, so compiled code treats the stored
         * value as constant until it is changed with invalidation.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object isTrue__field2_;
        /**
         * First of four node slots of the truth test.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node isTrue__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node isTrue__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node isTrue__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node isTrue__field6_;

        private PyModuleIsInitializingNodeGen() {
        }

        /**
         * No state check or specialization step: the node itself is the inlining target and each
         * call goes straight to isInitializing.
         */
        @Override
        public boolean execute(Frame frame, Object module) {
                Node inliningTarget__ = this;
                return AbstractImportNode.PyModuleIsInitializing.isInitializing((VirtualFrame)frame, module, inliningTarget__, INLINED_HAS_SPEC_, INLINED_GET_SPEC_NODE_, INLINED_GET_INIT_NODE_, INLINED_IS_TRUE_);
        }

        /**
         * Always MONOMORPHIC, because the only specialization is active from construction.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        /**
         * A fresh node; unlike the other cached classes it needs no first-call specialization.
         */
        @NeverDefault
        public static AbstractImportNode.PyModuleIsInitializing create() {
            return new PyModuleIsInitializingNodeGen();
        }

        @NeverDefault
        public static AbstractImportNode.PyModuleIsInitializing getUncached() {
            return UNCACHED;
        }

        /**
         * Shared form: isInitializing with uncached helpers and this instance as inlining target.
         */
        @GeneratedBy(AbstractImportNode.PyModuleIsInitializing.class)
        @DenyReplace
        private static final class Uncached extends AbstractImportNode.PyModuleIsInitializing {

            @Override
            public boolean execute(Frame frame, Object module) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Node inliningTarget__ = this;
                // The same uncached attribute-lookup instance is passed for both lookups, since
                // uncached helpers keep no per-use state.
                return AbstractImportNode.PyModuleIsInitializing.isInitializing((VirtualFrame)frame, module, inliningTarget__, InlinedConditionProfile.getUncached(), PyObjectLookupAttr.getUncached(), PyObjectLookupAttr.getUncached(), PyObjectIsTrueNode.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable, so this singleton is never inserted into a tree.
                return false;
            }

        }
    }

    /**
     * A single specialization whose only cached child, a PyModuleIsInitializing node, is created
     * on the first call. The inlined method call uses bits 1 to 10 of state_0_, leaving bit 0 as
     * the flag that marks the specialization active.
     */
    @GeneratedBy(AbstractImportNode.EnsureInitializedNode.class)
    static final class EnsureInitializedNodeGen extends AbstractImportNode.EnsureInitializedNode {

        /**
         * Updater over this node's state_0_; the method call gets a sub-range from it.
         */
        private static final InlineSupport.StateField STATE_0_EnsureInitializedNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bits 1 to 10 and fourteen node slots for the method call; the range starts at 1 because
         * bit 0 is the active flag.
         */
        private static final PyObjectCallMethodObjArgs INLINED_CALL_LOCK_UNLOCK_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, STATE_0_EnsureInitializedNode_UPDATER.subUpdater(1, 10), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callLockUnlock__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callLockUnlock__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callLockUnlock__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callLockUnlock__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callLockUnlock__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callLockUnlock__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callLockUnlock__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callLockUnlock__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callLockUnlock__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callLockUnlock__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callLockUnlock__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callLockUnlock__field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callLockUnlock__field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callLockUnlock__field14_", Node.class)));

        /**
         * Returned by getUncached; it keeps no state.
         */
        private static final EnsureInitializedNodeGen.Uncached UNCACHED = new EnsureInitializedNodeGen.Uncached();

        /**
         * Bit 0 marks the specialization active; bits 1 to 10 belong to the inlined method call.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        /**
         * Created and adopted on first execute; the fast path requires it to be non-null as well
         * as the bit.
         */
        @Node.Child private AbstractImportNode.PyModuleIsInitializing isInitializing_;

        /**
         * First of fourteen slots for the inlined method call.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callLockUnlock__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callLockUnlock__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callLockUnlock__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callLockUnlock__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callLockUnlock__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callLockUnlock__field6_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callLockUnlock__field7_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callLockUnlock__field8_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callLockUnlock__field9_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callLockUnlock__field10_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callLockUnlock__field11_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callLockUnlock__field12_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callLockUnlock__field13_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callLockUnlock__field14_;

        private EnsureInitializedNodeGen() {
        }

        /**
         * Fast path: runs ensureInitialized with the cached child when the bit is set and the
         * child exists; otherwise it invalidates compiled code and specializes.
         */
        @Override
        protected void execute(Frame frame, PythonContext context, Object module, TruffleString name) {
            {
                int state_0 = state_0_;
                // The bit alone is not enough; a null child also sends the call to specialization.
                if ((state_0 & 0b1) != 0 /* is-active ensureInitialized(VirtualFrame, PythonContext, Object, TruffleString, Node, PyModuleIsInitializing, PyObjectCallMethodObjArgs) */) {
                    AbstractImportNode.PyModuleIsInitializing isInitializing__ = isInitializing_;
                    if (isInitializing__ != null) {
                        Node inliningTarget__ = this;
                        AbstractImportNode.EnsureInitializedNode.ensureInitialized((VirtualFrame) frame, context, module, name, inliningTarget__, isInitializing__, INLINED_CALL_LOCK_UNLOCK_);
                        return;
                    }
                }
                // Invalidates dependent compiled code before the state is changed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(frame, context, module, name);
            }
        }

        /**
         * Creates the child, publishes it behind a fence, sets bit 0 and runs ensureInitialized
         * with the new child. Each time it is entered it creates a new child.
         */
        private void executeAndSpecialize(Frame frame, PythonContext context, Object module, TruffleString name) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            // super.insert adopts the child so it belongs to this node's tree.
            AbstractImportNode.PyModuleIsInitializing isInitializing__ = super.insert((PyModuleIsInitializingNodeGen.create()));
            Objects.requireNonNull(isInitializing__, "Specialization 'ensureInitialized(VirtualFrame, PythonContext, Object, TruffleString, Node, PyModuleIsInitializing, PyObjectCallMethodObjArgs)' cache 'isInitializing' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Orders the child's construction before the field store, so a thread that sees
            // isInitializing_ non-null sees a complete node.
            VarHandle.storeStoreFence();
            isInitializing_ = isInitializing__;
            // The bit is set after the child is stored, matching the fast path's check order.
            state_0 = state_0 | 0b1 /* add-active ensureInitialized(VirtualFrame, PythonContext, Object, TruffleString, Node, PyModuleIsInitializing, PyObjectCallMethodObjArgs) */;
            state_0_ = state_0;
            AbstractImportNode.EnsureInitializedNode.ensureInitialized((VirtualFrame) frame, context, module, name, inliningTarget__, isInitializing__, INLINED_CALL_LOCK_UNLOCK_);
        }

        /**
         * UNINITIALIZED until bit 0 is set, MONOMORPHIC after, since there is only one
         * specialization.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-single-active ensureInitialized(VirtualFrame, PythonContext, Object, TruffleString, Node, PyModuleIsInitializing, PyObjectCallMethodObjArgs) */) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        /**
         * A fresh node with state 0; its first execute creates the child.
         */
        @NeverDefault
        public static AbstractImportNode.EnsureInitializedNode create() {
            return new EnsureInitializedNodeGen();
        }

        @NeverDefault
        public static AbstractImportNode.EnsureInitializedNode getUncached() {
            return UNCACHED;
        }

        /**
         * Shared form: uses the uncached PyModuleIsInitializing and method-call helpers with this
         * instance as inlining target.
         */
        @GeneratedBy(AbstractImportNode.EnsureInitializedNode.class)
        @DenyReplace
        private static final class Uncached extends AbstractImportNode.EnsureInitializedNode {

            @Override
            protected void execute(Frame frame, PythonContext context, Object module, TruffleString name) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Node inliningTarget__ = this;
                // Calls PyModuleIsInitializing.getUncached() rather than the node class's method
                // directly, which returns that class's shared singleton.
                AbstractImportNode.EnsureInitializedNode.ensureInitialized((VirtualFrame)frame, context, module, name, inliningTarget__, AbstractImportNode.PyModuleIsInitializing.getUncached(), PyObjectCallMethodObjArgs.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable, so this singleton cannot be inserted as a child.
                return false;
            }

        }
    }

    /**
     * A single specialization with six string child nodes and a byte array of branch states, all
     * created on the first call. The inlined helpers use bits 1 to 26 of state_0_ and bits 0 to 7
     * of state_1_, and bit 0 of state_0_ marks the specialization active.
     */
    @GeneratedBy(AbstractImportNode.ResolveName.class)
    static final class ResolveNameNodeGen extends AbstractImportNode.ResolveName {

        /**
         * Updater over state_0_; the dict, lookup and attribute helpers take sub-ranges from it.
         */
        private static final InlineSupport.StateField STATE_0_ResolveName_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Second word, used only by the string cast; the first word is full up to bit 26.
         */
        private static final InlineSupport.StateField STATE_1_ResolveName_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * Bits 1 and 2 and one slot for the globals-to-dict helper; bit 0 stays the active flag.
         */
        private static final GetDictFromGlobalsNode INLINED_GET_DICT_NODE_ = GetDictFromGlobalsNodeGen.inline(InlineSupport.InlineTarget.create(GetDictFromGlobalsNode.class, STATE_0_ResolveName_UPDATER.subUpdater(1, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDictNode__field1_", Node.class)));
        /**
         * Bits 3 to 13 and five slots for the first dict lookup.
         */
        private static final PyDictGetItem INLINED_GET_PACKAGE_OR_NAME_NODE_ = PyDictGetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyDictGetItem.class, STATE_0_ResolveName_UPDATER.subUpdater(3, 11), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getPackageOrNameNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getPackageOrNameNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getPackageOrNameNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getPackageOrNameNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getPackageOrNameNode__field5_", Node.class)));
        /**
         * Bits 14 to 24 and five slots for the second dict lookup, the same node type with its own
         * state.
         */
        private static final PyDictGetItem INLINED_GET_SPEC_NODE_ = PyDictGetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyDictGetItem.class, STATE_0_ResolveName_UPDATER.subUpdater(14, 11), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSpecNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSpecNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSpecNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSpecNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSpecNode__field5_", Node.class)));
        /**
         * Bits 25 and 26 and two slots for the attribute read.
         */
        private static final PyObjectGetAttr INLINED_GET_PARENT_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, STATE_0_ResolveName_UPDATER.subUpdater(25, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getParent__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getParent__field2_", Node.class)));
        /**
         * Bits 0 to 7 of state_1_ and three slots for the cast to a string.
         */
        private static final CastToTruffleStringNode INLINED_CAST_PACKAGE_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_1_ResolveName_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castPackageNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castPackageNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castPackageNode__field3_", Node.class)));

        /**
         * Returned by getUncached; it keeps no state.
         */
        private static final ResolveNameNodeGen.Uncached UNCACHED = new ResolveNameNodeGen.Uncached();

        /**
         * Bit 0 marks resolveName active; bits 1 to 26 back the inlined helpers.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Used only by the inlined string cast.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;

        /**
         * Slot for the inlined globals-to-dict helper.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getDictNode__field1_;

        /**
         * First of five slots for the first dict lookup.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getPackageOrNameNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getPackageOrNameNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getPackageOrNameNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getPackageOrNameNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getPackageOrNameNode__field5_;

        /**
         * First of five slots for the second dict lookup.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getSpecNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getSpecNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getSpecNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getSpecNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getSpecNode__field5_;

        /**
         * First of two slots for the attribute read.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getParent__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getParent__field2_;

        /**
         * First of three slots for the string cast.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node castPackageNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node castPackageNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node castPackageNode__field3_;

        /**
         * This and the next five string nodes are created together on first execute, and each is
         * checked for null on the fast path.
         */
        @Node.Child private TruffleString.CodePointLengthNode codePointLengthNode_;
        @Node.Child private TruffleString.IndexOfCodePointNode indexOfCodePointNode_;
        @Node.Child private TruffleString.LastIndexOfCodePointNode lastIndexOfCodePointNode_;
        @Node.Child private TruffleString.SubstringNode substringNode_;
        @Node.Child private TruffleStringBuilder.AppendStringNode appendStringNode_;
        @Node.Child private TruffleStringBuilder.ToStringNode toStringNode_;
        /**
         * Holds per-branch profiling bytes passed to resolveName; dimensions = 1 makes the array
         * elements compilation-final as well as the reference. The array comes from singleByte(),
         * and the uncached form uses uncachedByte() instead.
         */
        @CompilerDirectives.CompilationFinal(dimensions = 1) private byte[] branchStates_;

        private ResolveNameNodeGen() {
        }

        /**
         * Fast path: it runs only when the bit is set and all seven cached values are non-null; a
         * single null sends the call to executeAndSpecialize.
         */
        @Override
        TruffleString execute(Frame frame, TruffleString name, Object globals, int level) {
            {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active resolveName(VirtualFrame, TruffleString, Object, int, Node, GetDictFromGlobalsNode, PyDictGetItem, PyDictGetItem, PyObjectGetAttr, CastToTruffleStringNode, CodePointLengthNode, IndexOfCodePointNode, LastIndexOfCodePointNode, SubstringNode, AppendStringNode, ToStringNode, byte[]) */) {
                    TruffleString.CodePointLengthNode codePointLengthNode__ = codePointLengthNode_;
                    if (codePointLengthNode__ != null) {
                        TruffleString.IndexOfCodePointNode indexOfCodePointNode__ = indexOfCodePointNode_;
                        if (indexOfCodePointNode__ != null) {
                            TruffleString.LastIndexOfCodePointNode lastIndexOfCodePointNode__ = lastIndexOfCodePointNode_;
                            if (lastIndexOfCodePointNode__ != null) {
                                TruffleString.SubstringNode substringNode__ = substringNode_;
                                if (substringNode__ != null) {
                                    TruffleStringBuilder.AppendStringNode appendStringNode__ = appendStringNode_;
                                    if (appendStringNode__ != null) {
                                        TruffleStringBuilder.ToStringNode toStringNode__ = toStringNode_;
                                        if (toStringNode__ != null) {
                                            byte[] branchStates__ = branchStates_;
                                            if (branchStates__ != null) {
                                                Node inliningTarget__ = this;
                                                return resolveName((VirtualFrame) frame, name, globals, level, inliningTarget__, INLINED_GET_DICT_NODE_, INLINED_GET_PACKAGE_OR_NAME_NODE_, INLINED_GET_SPEC_NODE_, INLINED_GET_PARENT_, INLINED_CAST_PACKAGE_NODE_, codePointLengthNode__, indexOfCodePointNode__, lastIndexOfCodePointNode__, substringNode__, appendStringNode__, toStringNode__, branchStates__);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Invalidates dependent compiled code before the fields and state are changed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, name, globals, level);
            }
        }

        /**
         * Creates and publishes the six string nodes and the branch-state array one by one, each
         * behind its own store-store fence, then sets bit 0 and runs resolveName with the new
         * values. Each entry here creates new children.
         */
        private TruffleString executeAndSpecialize(Frame frame, TruffleString name, Object globals, int level) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            // super.insert adopts each string node under this node before it is stored in its
            // field.
            TruffleString.CodePointLengthNode codePointLengthNode__ = super.insert((TruffleString.CodePointLengthNode.create()));
            Objects.requireNonNull(codePointLengthNode__, "Specialization 'resolveName(VirtualFrame, TruffleString, Object, int, Node, GetDictFromGlobalsNode, PyDictGetItem, PyDictGetItem, PyObjectGetAttr, CastToTruffleStringNode, CodePointLengthNode, IndexOfCodePointNode, LastIndexOfCodePointNode, SubstringNode, AppendStringNode, ToStringNode, byte[])' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Each fence orders one child's construction before its field store, so readers that
            // find the field non-null see a complete node.
            VarHandle.storeStoreFence();
            codePointLengthNode_ = codePointLengthNode__;
            TruffleString.IndexOfCodePointNode indexOfCodePointNode__ = super.insert((TruffleString.IndexOfCodePointNode.create()));
            Objects.requireNonNull(indexOfCodePointNode__, "Specialization 'resolveName(VirtualFrame, TruffleString, Object, int, Node, GetDictFromGlobalsNode, PyDictGetItem, PyDictGetItem, PyObjectGetAttr, CastToTruffleStringNode, CodePointLengthNode, IndexOfCodePointNode, LastIndexOfCodePointNode, SubstringNode, AppendStringNode, ToStringNode, byte[])' cache 'indexOfCodePointNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            indexOfCodePointNode_ = indexOfCodePointNode__;
            TruffleString.LastIndexOfCodePointNode lastIndexOfCodePointNode__ = super.insert((TruffleString.LastIndexOfCodePointNode.create()));
            Objects.requireNonNull(lastIndexOfCodePointNode__, "Specialization 'resolveName(VirtualFrame, TruffleString, Object, int, Node, GetDictFromGlobalsNode, PyDictGetItem, PyDictGetItem, PyObjectGetAttr, CastToTruffleStringNode, CodePointLengthNode, IndexOfCodePointNode, LastIndexOfCodePointNode, SubstringNode, AppendStringNode, ToStringNode, byte[])' cache 'lastIndexOfCodePointNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            lastIndexOfCodePointNode_ = lastIndexOfCodePointNode__;
            TruffleString.SubstringNode substringNode__ = super.insert((TruffleString.SubstringNode.create()));
            Objects.requireNonNull(substringNode__, "Specialization 'resolveName(VirtualFrame, TruffleString, Object, int, Node, GetDictFromGlobalsNode, PyDictGetItem, PyDictGetItem, PyObjectGetAttr, CastToTruffleStringNode, CodePointLengthNode, IndexOfCodePointNode, LastIndexOfCodePointNode, SubstringNode, AppendStringNode, ToStringNode, byte[])' cache 'substringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            substringNode_ = substringNode__;
            TruffleStringBuilder.AppendStringNode appendStringNode__ = super.insert((TruffleStringBuilder.AppendStringNode.create()));
            Objects.requireNonNull(appendStringNode__, "Specialization 'resolveName(VirtualFrame, TruffleString, Object, int, Node, GetDictFromGlobalsNode, PyDictGetItem, PyDictGetItem, PyObjectGetAttr, CastToTruffleStringNode, CodePointLengthNode, IndexOfCodePointNode, LastIndexOfCodePointNode, SubstringNode, AppendStringNode, ToStringNode, byte[])' cache 'appendStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            appendStringNode_ = appendStringNode__;
            TruffleStringBuilder.ToStringNode toStringNode__ = super.insert((TruffleStringBuilder.ToStringNode.create()));
            Objects.requireNonNull(toStringNode__, "Specialization 'resolveName(VirtualFrame, TruffleString, Object, int, Node, GetDictFromGlobalsNode, PyDictGetItem, PyDictGetItem, PyObjectGetAttr, CastToTruffleStringNode, CodePointLengthNode, IndexOfCodePointNode, LastIndexOfCodePointNode, SubstringNode, AppendStringNode, ToStringNode, byte[])' cache 'toStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            toStringNode_ = toStringNode__;
            // Unlike the string nodes, this array is not a node and is not adopted; it is stored
            // directly after the null check.
            byte[] branchStates__ = AbstractImportNode.ResolveName.singleByte();
            Objects.requireNonNull(branchStates__, "Specialization 'resolveName(VirtualFrame, TruffleString, Object, int, Node, GetDictFromGlobalsNode, PyDictGetItem, PyDictGetItem, PyObjectGetAttr, CastToTruffleStringNode, CodePointLengthNode, IndexOfCodePointNode, LastIndexOfCodePointNode, SubstringNode, AppendStringNode, ToStringNode, byte[])' cache 'branchStates' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            branchStates_ = branchStates__;
            // The bit is set last, after all seven fields, so a set bit means every field was
            // written at least once.
            state_0 = state_0 | 0b1 /* add-active resolveName(VirtualFrame, TruffleString, Object, int, Node, GetDictFromGlobalsNode, PyDictGetItem, PyDictGetItem, PyObjectGetAttr, CastToTruffleStringNode, CodePointLengthNode, IndexOfCodePointNode, LastIndexOfCodePointNode, SubstringNode, AppendStringNode, ToStringNode, byte[]) */;
            state_0_ = state_0;
            return resolveName((VirtualFrame) frame, name, globals, level, inliningTarget__, INLINED_GET_DICT_NODE_, INLINED_GET_PACKAGE_OR_NAME_NODE_, INLINED_GET_SPEC_NODE_, INLINED_GET_PARENT_, INLINED_CAST_PACKAGE_NODE_, codePointLengthNode__, indexOfCodePointNode__, lastIndexOfCodePointNode__, substringNode__, appendStringNode__, toStringNode__, branchStates__);
        }

        /**
         * UNINITIALIZED until bit 0 is set, then MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-single-active resolveName(VirtualFrame, TruffleString, Object, int, Node, GetDictFromGlobalsNode, PyDictGetItem, PyDictGetItem, PyObjectGetAttr, CastToTruffleStringNode, CodePointLengthNode, IndexOfCodePointNode, LastIndexOfCodePointNode, SubstringNode, AppendStringNode, ToStringNode, byte[]) */) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        /**
         * A fresh node with state 0; its first call creates all cached values.
         */
        @NeverDefault
        public static AbstractImportNode.ResolveName create() {
            return new ResolveNameNodeGen();
        }

        @NeverDefault
        public static AbstractImportNode.ResolveName getUncached() {
            return UNCACHED;
        }

        /**
         * Shared form: calls resolveName on this instance with uncached helpers and the byte array
         * from uncachedByte().
         */
        @GeneratedBy(AbstractImportNode.ResolveName.class)
        @DenyReplace
        private static final class Uncached extends AbstractImportNode.ResolveName {

            @Override
            TruffleString execute(Frame frame, TruffleString name, Object globals, int level) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Node inliningTarget__ = this;
                // uncachedByte() supplies the branch states here in place of the per-node
                // singleByte() array.
                return this.resolveName((VirtualFrame)frame, name, globals, level, inliningTarget__, GetDictFromGlobalsNodeGen.getUncached(), PyDictGetItem.getUncached(), PyDictGetItem.getUncached(), PyObjectGetAttr.getUncached(), CastToTruffleStringNode.getUncached(), TruffleString.CodePointLengthNode.getUncached(), TruffleString.IndexOfCodePointNode.getUncached(), TruffleString.LastIndexOfCodePointNode.getUncached(), TruffleString.SubstringNode.getUncached(), TruffleStringBuilder.AppendStringNode.getUncached(), TruffleStringBuilder.ToStringNode.getUncached(), AbstractImportNode.ResolveName.uncachedByte());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable, so this singleton is never inserted into a tree.
                return false;
            }

        }
    }

    /**
     * No specialization bits and no guard: each call passes the inlined method-call helper to
     * findAndLoad. That helper takes bits 0 to 9 of state_0_ and fourteen node slots.
     */
    @GeneratedBy(AbstractImportNode.FindAndLoad.class)
    static final class FindAndLoadNodeGen extends AbstractImportNode.FindAndLoad {

        /**
         * Updater over state_0_; since there is no active flag the helper's range starts at bit 0.
         */
        private static final InlineSupport.StateField STATE_0_FindAndLoad_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bits 0 to 9 and fourteen slots for the inlined method call.
         */
        private static final PyObjectCallMethodObjArgs INLINED_CALL_FIND_AND_LOAD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, STATE_0_FindAndLoad_UPDATER.subUpdater(0, 10), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callFindAndLoad__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callFindAndLoad__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callFindAndLoad__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callFindAndLoad__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callFindAndLoad__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callFindAndLoad__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callFindAndLoad__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callFindAndLoad__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callFindAndLoad__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callFindAndLoad__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callFindAndLoad__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callFindAndLoad__field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callFindAndLoad__field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callFindAndLoad__field14_", Node.class)));

        /**
         * Returned by getUncached; it keeps no state.
         */
        private static final FindAndLoadNodeGen.Uncached UNCACHED = new FindAndLoadNodeGen.Uncached();

        /**
         * Holds only the inlined method call's bits.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        /**
         * First of fourteen slots for the inlined method call.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callFindAndLoad__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callFindAndLoad__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callFindAndLoad__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callFindAndLoad__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callFindAndLoad__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callFindAndLoad__field6_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callFindAndLoad__field7_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callFindAndLoad__field8_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callFindAndLoad__field9_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callFindAndLoad__field10_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callFindAndLoad__field11_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callFindAndLoad__field12_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callFindAndLoad__field13_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callFindAndLoad__field14_;

        private FindAndLoadNodeGen() {
        }

        /**
         * Calls findAndLoad directly with this node as inlining target; there is nothing to
         * specialize first.
         */
        @Override
        protected Object execute(Frame frame, PythonContext context, TruffleString name) {
                Node inliningTarget__ = this;
                return AbstractImportNode.FindAndLoad.findAndLoad((VirtualFrame)frame, context, name, inliningTarget__, INLINED_CALL_FIND_AND_LOAD_);
        }

        /**
         * Always MONOMORPHIC, because the single path is active from construction.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        /**
         * A fresh node; usable at once, since it has no first-call setup.
         */
        @NeverDefault
        public static AbstractImportNode.FindAndLoad create() {
            return new FindAndLoadNodeGen();
        }

        @NeverDefault
        public static AbstractImportNode.FindAndLoad getUncached() {
            return UNCACHED;
        }

        /**
         * Shared form: findAndLoad with the uncached method-call helper.
         */
        @GeneratedBy(AbstractImportNode.FindAndLoad.class)
        @DenyReplace
        private static final class Uncached extends AbstractImportNode.FindAndLoad {

            @Override
            protected Object execute(Frame frame, PythonContext context, TruffleString name) {
                // Keeps this path in the interpreter; compiled callers deoptimize when they reach
                // it.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Node inliningTarget__ = this;
                return AbstractImportNode.FindAndLoad.findAndLoad((VirtualFrame)frame, context, name, inliningTarget__, PyObjectCallMethodObjArgs.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable, so the shared singleton is never given a parent.
                return false;
            }

        }
    }
}
