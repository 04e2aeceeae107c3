/*
 * Runs the annotation-setup step by calling doLocals on the current frame, passing it an inlined
 * condition profile and an inlined dict-or-module setup node. The inner node sends its value to
 * one of three handlers. doModule takes PythonModule values, doBuiltinDict takes PDict values that
 * pass PGuards.isBuiltinDict, and doOther takes the rest. Each handler that has been used is
 * recorded as a bit in a state int, and its helper nodes are cached in reference fields of the
 * host node. The host's state_0_ is shared: bits 0 and 1 belong to the has-locals profile and bits
 * 2 to 4 to the inner node's three handler flags. Uncached variants call the same handlers with
 * uncached helpers and keep no state.
 */
package com.oracle.graal.python.nodes.bytecode;

import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.module.PythonModule;
import com.oracle.graal.python.lib.PyDictGetItem;
import com.oracle.graal.python.lib.PyDictGetItemNodeGen;
import com.oracle.graal.python.lib.PyDictSetItem;
import com.oracle.graal.python.lib.PyDictSetItemNodeGen;
import com.oracle.graal.python.lib.PyObjectGetItem;
import com.oracle.graal.python.lib.PyObjectGetItemNodeGen;
import com.oracle.graal.python.lib.PyObjectSetItem;
import com.oracle.graal.python.lib.PyObjectSetItemNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToObjectNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles.IsBuiltinObjectProfile;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.IntField;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(SetupAnnotationsNode.class)
@SuppressWarnings("unused")
public final class SetupAnnotationsNodeGen extends SetupAnnotationsNode {

    /**
     * Updater over state_0_, which is sliced into the sub-ranges handed to the two inlined members
     * below. Every inlined member stores its state in this node's fields, not in its own.
     */
    private static final InlineSupport.StateField STATE_0_SetupAnnotationsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * The condition profile takes two bits, bits 0 and 1 of state_0_, to record which outcomes of
     * its condition have been seen.
     */
    private static final InlinedConditionProfile INLINED_HAS_LOCALS_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, SetupAnnotationsNodeGen.STATE_0_SetupAnnotationsNode_UPDATER.subUpdater(0, 2)));
    /**
     * The inner node gets bits 2 to 4 (three bits, one per handler) and the five setup__field
     * slots. Order matters: Inlined reads reference indices 1 to 5 as the factory, read, write,
     * builtin-dict cache and fallback cache, so setup__field1_ holds the factory, setup__field4_
     * the BuiltinDictData, and so on.
     */
    private static final SetupAnnotationsNode.SetupAnnotationsFromDictOrModuleNode INLINED_SETUP_ = SetupAnnotationsFromDictOrModuleNodeGen.inline(InlineSupport.InlineTarget.create(SetupAnnotationsNode.SetupAnnotationsFromDictOrModuleNode.class, SetupAnnotationsNodeGen.STATE_0_SetupAnnotationsNode_UPDATER.subUpdater(2, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setup__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setup__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setup__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setup__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setup__field5_", Node.class)));

    /**
     * Compiled code treats this as a constant, so any change to it must be preceded by
     * invalidation, as the inner specialization path does before writing new bits.
     */
    @CompilationFinal @UnsafeAccessedField private int state_0_;
    /**
     * These five children are typed as plain Node because their real types come only from the
     * getReference indices used by Inlined.
     */
    @Child @UnsafeAccessedField private Node setup__field1_;
    @Child @UnsafeAccessedField private Node setup__field2_;
    @Child @UnsafeAccessedField private Node setup__field3_;
    @Child @UnsafeAccessedField private Node setup__field4_;
    @Child @UnsafeAccessedField private Node setup__field5_;

    /**
     * Private constructor: cached instances come only from create(), starting with all state bits
     * zero.
     */
    private SetupAnnotationsNodeGen() {
    }

    @Override
    public void execute(Frame frameValue) {
        // The node itself is the inlining target, so the inlined profile and setup node read and
        // write their state through this node's fields.
        Node inliningTarget__ = this;
        doLocals((VirtualFrame)frameValue, inliningTarget__, SetupAnnotationsNodeGen.INLINED_HAS_LOCALS_, SetupAnnotationsNodeGen.INLINED_SETUP_);
    }

    @Override
    public NodeCost getCost() {
        // Reported as MONOMORPHIC because only the single doLocals path exists at this level.
        return NodeCost.MONOMORPHIC;
    }

    @NeverDefault
    public static SetupAnnotationsNode create() {
        return new SetupAnnotationsNodeGen();
    }

    @NeverDefault
    public static SetupAnnotationsNode getUncached() {
        // Returns the shared stateless instance, for callers that are not part of an adopted node
        // tree.
        return UNCACHED;
    }

    private static final Uncached UNCACHED = new Uncached();

    /**
     * Stateless variant: it has no fields to hold profile or cache data, so it passes uncached
     * helpers instead of the inlined ones.
     */
    @GeneratedBy(SetupAnnotationsNode.class)
    @DenyReplace
    private static final class Uncached extends SetupAnnotationsNode {

        @Override
        public void execute(Frame frameValue) {
            // Invalidating here means this path always runs in the interpreter, and a compiled
            // caller that reaches it deoptimizes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The node passed as inlining target is this instance, but the uncached helpers ignore
            // it for state because they keep none.
            doLocals((VirtualFrame)frameValue, this, InlinedConditionProfile.getUncached(), SetupAnnotationsFromDictOrModuleNodeGen.getUncached());
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * The single shared instance must not be inserted into any tree, because a node can have
         * only one parent.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
    /**
     * Holder for the factory methods and the node variants of the inner dict-or-module setup
     * operation.
     */
    @GeneratedBy(SetupAnnotationsNode.SetupAnnotationsFromDictOrModuleNode.class)
    static final class SetupAnnotationsFromDictOrModuleNodeGen {

        /**
         * Updater over builtinDict_state_0_ in BuiltinDictData. PyDictGetItem takes bits 0 to 10
         * and PyDictSetItem bits 11 to 13.
         */
        private static final InlineSupport.StateField BUILTIN_DICT__SETUP_ANNOTATIONS_FROM_DICT_OR_MODULE_NODE_BUILTIN_DICT_STATE_0_UPDATER = InlineSupport.StateField.create(SetupAnnotationsFromDictOrModuleNodeGen.BuiltinDictData.lookup_(), "builtinDict_state_0_");
        /**
         * Updater over fallback_state_0_ in FallbackData. PyObjectGetItem takes bits 0 to 3,
         * PyObjectSetItem bits 4 and 5, and IsBuiltinObjectProfile bits 6 to 25.
         */
        private static final InlineSupport.StateField FALLBACK__SETUP_ANNOTATIONS_FROM_DICT_OR_MODULE_NODE_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(SetupAnnotationsFromDictOrModuleNodeGen.FallbackData.lookup_(), "fallback_state_0_");
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static SetupAnnotationsNode.SetupAnnotationsFromDictOrModuleNode getUncached() {
            return SetupAnnotationsFromDictOrModuleNodeGen.UNCACHED;
        }

        /**
         * The RequiredField annotations list what a host must supply: three state bits and five
         * Node reference fields. This matches what the outer class passes at its inline call.
         */
        @NeverDefault
        @SuppressWarnings("static-method")
        public static SetupAnnotationsNode.SetupAnnotationsFromDictOrModuleNode inline(@RequiredField(bits = 3, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
            // A new Inlined holds only field accessors, so one instance, created once and kept
            // static by the host class, serves every host node given as the node argument.
            return new Inlined(target);
        }

        /**
         * Holds no per-host data itself. Every field is an accessor that reads or writes state
         * inside whichever host node is passed to execute.
         */
        @GeneratedBy(SetupAnnotationsNode.SetupAnnotationsFromDictOrModuleNode.class)
        @DenyReplace
        private static final class Inlined extends SetupAnnotationsNode.SetupAnnotationsFromDictOrModuleNode {

            private final StateField state_0_;
            private final ReferenceField<PythonObjectFactory> factory;
            private final ReferenceField<ReadAttributeFromObjectNode> module_read_;
            private final ReferenceField<WriteAttributeToObjectNode> module_write_;
            private final ReferenceField<SetupAnnotationsFromDictOrModuleNodeGen.BuiltinDictData> builtinDict_cache;
            private final ReferenceField<SetupAnnotationsFromDictOrModuleNodeGen.FallbackData> fallback_cache;
            private final PyDictGetItem builtinDict_getItem_;
            private final PyDictSetItem builtinDict_setItem_;
            private final PyObjectGetItem fallback_getItem_;
            private final PyObjectSetItem fallback_setItem_;
            private final IsBuiltinObjectProfile fallback_errorProfile_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(SetupAnnotationsNode.SetupAnnotationsFromDictOrModuleNode.class);
                // Takes 3 state bits, one for each handler: 0b1 is doModule, 0b10 is doBuiltinDict
                // and 0b100 is doOther.
                this.state_0_ = target.getState(0, 3);
                this.factory = target.getReference(1, PythonObjectFactory.class);
                this.module_read_ = target.getReference(2, ReadAttributeFromObjectNode.class);
                this.module_write_ = target.getReference(3, WriteAttributeToObjectNode.class);
                this.builtinDict_cache = target.getReference(4, SetupAnnotationsFromDictOrModuleNodeGen.BuiltinDictData.class);
                this.fallback_cache = target.getReference(5, SetupAnnotationsFromDictOrModuleNodeGen.FallbackData.class);
                // The dict helpers are inlined into BuiltinDictData rather than into the host, so
                // their storage exists only after the builtin-dict handler has allocated that data
                // node.
                this.builtinDict_getItem_ = PyDictGetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyDictGetItem.class, SetupAnnotationsFromDictOrModuleNodeGen.BUILTIN_DICT__SETUP_ANNOTATIONS_FROM_DICT_OR_MODULE_NODE_BUILTIN_DICT_STATE_0_UPDATER.subUpdater(0, 11), ReferenceField.create(SetupAnnotationsFromDictOrModuleNodeGen.BuiltinDictData.lookup_(), "builtinDict_getItem__field1_", Node.class), ReferenceField.create(SetupAnnotationsFromDictOrModuleNodeGen.BuiltinDictData.lookup_(), "builtinDict_getItem__field2_", Node.class), ReferenceField.create(SetupAnnotationsFromDictOrModuleNodeGen.BuiltinDictData.lookup_(), "builtinDict_getItem__field3_", Node.class), ReferenceField.create(SetupAnnotationsFromDictOrModuleNodeGen.BuiltinDictData.lookup_(), "builtinDict_getItem__field4_", Node.class), ReferenceField.create(SetupAnnotationsFromDictOrModuleNodeGen.BuiltinDictData.lookup_(), "builtinDict_getItem__field5_", Node.class)));
                this.builtinDict_setItem_ = PyDictSetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyDictSetItem.class, SetupAnnotationsFromDictOrModuleNodeGen.BUILTIN_DICT__SETUP_ANNOTATIONS_FROM_DICT_OR_MODULE_NODE_BUILTIN_DICT_STATE_0_UPDATER.subUpdater(11, 3), ReferenceField.create(SetupAnnotationsFromDictOrModuleNodeGen.BuiltinDictData.lookup_(), "builtinDict_setItem__field1_", Node.class), IntField.create(SetupAnnotationsFromDictOrModuleNodeGen.BuiltinDictData.lookup_(), "builtinDict_setItem__field2_"), IntField.create(SetupAnnotationsFromDictOrModuleNodeGen.BuiltinDictData.lookup_(), "builtinDict_setItem__field3_")));
                // Likewise, the three fallback helpers live in FallbackData, sharing its single
                // state int through non-overlapping bit ranges.
                this.fallback_getItem_ = PyObjectGetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetItem.class, SetupAnnotationsFromDictOrModuleNodeGen.FALLBACK__SETUP_ANNOTATIONS_FROM_DICT_OR_MODULE_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 4), ReferenceField.create(SetupAnnotationsFromDictOrModuleNodeGen.FallbackData.lookup_(), "fallback_getItem__field1_", Node.class), ReferenceField.create(SetupAnnotationsFromDictOrModuleNodeGen.FallbackData.lookup_(), "fallback_getItem__field2_", Node.class), ReferenceField.create(SetupAnnotationsFromDictOrModuleNodeGen.FallbackData.lookup_(), "fallback_getItem__field3_", Node.class), ReferenceField.create(SetupAnnotationsFromDictOrModuleNodeGen.FallbackData.lookup_(), "fallback_getItem__field4_", Node.class)));
                this.fallback_setItem_ = PyObjectSetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSetItem.class, SetupAnnotationsFromDictOrModuleNodeGen.FALLBACK__SETUP_ANNOTATIONS_FROM_DICT_OR_MODULE_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(4, 2), ReferenceField.create(SetupAnnotationsFromDictOrModuleNodeGen.FallbackData.lookup_(), "fallback_setItem__field1_", Node.class), ReferenceField.create(SetupAnnotationsFromDictOrModuleNodeGen.FallbackData.lookup_(), "fallback_setItem__field2_", Node.class)));
                this.fallback_errorProfile_ = IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class, SetupAnnotationsFromDictOrModuleNodeGen.FALLBACK__SETUP_ANNOTATIONS_FROM_DICT_OR_MODULE_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(6, 20), ReferenceField.create(SetupAnnotationsFromDictOrModuleNodeGen.FallbackData.lookup_(), "fallback_errorProfile__field1_", Node.class)));
            }

            /**
             * Decides whether doOther may take the value. Built-in dicts are always refused. A
             * PythonModule is refused only while doModule is inactive, so the first module sent
             * here triggers specialization of doModule instead. Example: with state 0b100 and a
             * module, bit 0b1 is clear, so the guard returns false. execute then falls through to
             * executeAndSpecialize, which sets 0b1.
             */
            private boolean fallbackGuard_(int state_0, Node node, Object value) {
                if ((state_0 & 0b1) == 0 && value instanceof PythonModule) {
                    return false;
                }
                if (value instanceof PDict) {
                    PDict dict = (PDict) value;
                    if (PGuards.isBuiltinDict(dict)) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public void execute(Frame frameValue, Node node, Object value) {
                // The state is read once and reused for all three checks.
                int state_0 = this.state_0_.get(node);
                // A state of zero means no handler has been activated yet, so control goes
                // straight to specialization.
                if (state_0 != 0 /* is-active */) {
                    // Each cached value must read as non-null before it is used. If any is still
                    // null, the code moves on to the next handler check or to specialization,
                    // rather than calling with a null helper.
                    if ((state_0 & 0b1) != 0 /* is-active doModule(PythonModule, ReadAttributeFromObjectNode, WriteAttributeToObjectNode, PythonObjectFactory) */ && value instanceof PythonModule) {
                        PythonModule module = (PythonModule) value;
                        ReadAttributeFromObjectNode read__ = module_read_.get(node);
                        if (read__ != null) {
                            WriteAttributeToObjectNode write__ = module_write_.get(node);
                            if (write__ != null) {
                                PythonObjectFactory factory_ = this.factory.get(node);
                                if (factory_ != null) {
                                    doModule(module, read__, write__, factory_);
                                    return;
                                }
                            }
                        }
                    }
                    // Both the active bit and PGuards.isBuiltinDict must hold. A PDict that fails
                    // the built-in check is left for doOther.
                    if ((state_0 & 0b10) != 0 /* is-active doBuiltinDict(VirtualFrame, Node, PDict, PyDictGetItem, PyDictSetItem, PythonObjectFactory) */ && value instanceof PDict) {
                        PDict dict = (PDict) value;
                        SetupAnnotationsFromDictOrModuleNodeGen.BuiltinDictData s1_ = builtinDict_cache.get(node);
                        if (s1_ != null) {
                            PythonObjectFactory factory_1 = this.factory.get(node);
                            if (factory_1 != null && PGuards.isBuiltinDict(dict)) {
                                // s1_ is passed as the inlining target, so the dict helpers find
                                // their state in the BuiltinDictData fields.
                                doBuiltinDict((VirtualFrame)frameValue, s1_, dict, builtinDict_getItem_, builtinDict_setItem_, factory_1);
                                return;
                            }
                        }
                    }
                    // The fallback path runs only if fallbackGuard_ confirms that the value is not
                    // claimed by one of the other two handlers.
                    if ((state_0 & 0b100) != 0 /* is-active doOther(VirtualFrame, Node, Object, PyObjectGetItem, PyObjectSetItem, IsBuiltinObjectProfile, PythonObjectFactory) */) {
                        SetupAnnotationsFromDictOrModuleNodeGen.FallbackData s2_ = fallback_cache.get(node);
                        if (s2_ != null) {
                            PythonObjectFactory factory_2 = this.factory.get(node);
                            if (factory_2 != null && fallbackGuard_(state_0, node, value)) {
                                doOther((VirtualFrame)frameValue, s2_, value, fallback_getItem_, fallback_setItem_, fallback_errorProfile_, factory_2);
                                return;
                            }
                        }
                    }
                }
                // No active handler accepted the value. The state is about to grow, so compiled
                // code that assumed the old state is invalidated first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(frameValue, node, value);
            }

            /**
             * Picks a handler in the same order as execute: module, then built-in dict, then
             * fallback. It allocates that handler's caches, sets its bit and runs it. Bits are
             * only ever added; for example, a module followed by a built-in dict leaves the state
             * at 0b011.
             */
            private void executeAndSpecialize(Frame frameValue, Node node, Object value) {
                int state_0 = this.state_0_.get(node);
                if (value instanceof PythonModule) {
                    PythonModule module = (PythonModule) value;
                    // insert adopts the helper into the host's tree, so it gets a parent before it
                    // is published.
                    ReadAttributeFromObjectNode read__ = (ReadAttributeFromObjectNode) node.insert(ReadAttributeFromObjectNode.create());
                    Objects.requireNonNull(read__, "Specialization 'doModule(PythonModule, ReadAttributeFromObjectNode, WriteAttributeToObjectNode, PythonObjectFactory)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The store fence orders the node's construction before its publication, so a
                    // thread that reads the field sees a fully initialised node.
                    VarHandle.storeStoreFence();
                    this.module_read_.set(node, read__);
                    WriteAttributeToObjectNode write__ = (WriteAttributeToObjectNode) node.insert(WriteAttributeToObjectNode.create());
                    Objects.requireNonNull(write__, "Specialization 'doModule(PythonModule, ReadAttributeFromObjectNode, WriteAttributeToObjectNode, PythonObjectFactory)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.module_write_.set(node, write__);
                    // The factory is shared by all three handlers. If an earlier handler already
                    // stored one, it is reused rather than a second one being created.
                    PythonObjectFactory factory__shared = this.factory.get(node);
                    PythonObjectFactory factory_;
                    if (factory__shared != null) {
                        factory_ = factory__shared;
                    } else {
                        // For doModule a new factory is adopted by the host node, whereas the
                        // other two handlers adopt it under their own data node.
                        factory_ = (PythonObjectFactory) node.insert(PythonObjectFactory.create());
                        if (factory_ == null) {
                            throw new IllegalStateException("Specialization 'doModule(PythonModule, ReadAttributeFromObjectNode, WriteAttributeToObjectNode, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.factory.get(node) == null) {
                        VarHandle.storeStoreFence();
                        this.factory.set(node, factory_);
                    }
                    // The bit is set only after every cache for doModule has been stored, so
                    // execute never sees the bit without its caches in place.
                    state_0 = state_0 | 0b1 /* add-active doModule(PythonModule, ReadAttributeFromObjectNode, WriteAttributeToObjectNode, PythonObjectFactory) */;
                    this.state_0_.set(node, state_0);
                    doModule(module, read__, write__, factory_);
                    return;
                } else if (value instanceof PDict) {
                    PDict dict = (PDict) value;
                    // A PDict that is not a built-in dict skips this branch and reaches the
                    // fallback allocation below.
                    if (PGuards.isBuiltinDict(dict)) {
                        // A fresh BuiltinDictData is adopted under the host and becomes the home
                        // for the inlined dict helper state.
                        SetupAnnotationsFromDictOrModuleNodeGen.BuiltinDictData s1_ = (SetupAnnotationsFromDictOrModuleNodeGen.BuiltinDictData) node.insert(new SetupAnnotationsFromDictOrModuleNodeGen.BuiltinDictData());
                        PythonObjectFactory factory_1_shared = this.factory.get(node);
                        PythonObjectFactory factory_1;
                        if (factory_1_shared != null) {
                            factory_1 = factory_1_shared;
                        } else {
                            factory_1 = (PythonObjectFactory) s1_.insert(PythonObjectFactory.create());
                            if (factory_1 == null) {
                                throw new IllegalStateException("Specialization 'doBuiltinDict(VirtualFrame, Node, PDict, PyDictGetItem, PyDictSetItem, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // The factory is written only when it is still unset, so a factory stored
                        // earlier by another handler is kept.
                        if (this.factory.get(node) == null) {
                            this.factory.set(node, factory_1);
                        }
                        // The fence comes before the cache is published; the factory write above
                        // needs no fence of its own because it happens before this fence.
                        VarHandle.storeStoreFence();
                        builtinDict_cache.set(node, s1_);
                        state_0 = state_0 | 0b10 /* add-active doBuiltinDict(VirtualFrame, Node, PDict, PyDictGetItem, PyDictSetItem, PythonObjectFactory) */;
                        this.state_0_.set(node, state_0);
                        doBuiltinDict((VirtualFrame)frameValue, s1_, dict, builtinDict_getItem_, builtinDict_setItem_, factory_1);
                        return;
                    }
                }
                // Reached for every value that is neither a PythonModule nor a built-in PDict,
                // including dict subclasses that fail the built-in check.
                SetupAnnotationsFromDictOrModuleNodeGen.FallbackData s2_ = (SetupAnnotationsFromDictOrModuleNodeGen.FallbackData) node.insert(new SetupAnnotationsFromDictOrModuleNodeGen.FallbackData());
                PythonObjectFactory factory_2_shared = this.factory.get(node);
                PythonObjectFactory factory_2;
                if (factory_2_shared != null) {
                    factory_2 = factory_2_shared;
                } else {
                    factory_2 = (PythonObjectFactory) s2_.insert(PythonObjectFactory.create());
                    if (factory_2 == null) {
                        throw new IllegalStateException("Specialization 'doOther(VirtualFrame, Node, Object, PyObjectGetItem, PyObjectSetItem, IsBuiltinObjectProfile, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.factory.get(node) == null) {
                    this.factory.set(node, factory_2);
                }
                VarHandle.storeStoreFence();
                fallback_cache.set(node, s2_);
                // The bit for doOther is set, and the handler runs at once on the current value.
                state_0 = state_0 | 0b100 /* add-active doOther(VirtualFrame, Node, Object, PyObjectGetItem, PyObjectSetItem, IsBuiltinObjectProfile, PythonObjectFactory) */;
                this.state_0_.set(node, state_0);
                doOther((VirtualFrame)frameValue, s2_, value, fallback_getItem_, fallback_setItem_, fallback_errorProfile_, factory_2);
            }

            /**
             * Inlined is an accessor shared across hosts and is never itself part of a node tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
        /**
         * Data node that carries the state of the inlined PyDictGetItem and PyDictSetItem. It uses
         * 14 bits of its state int, plus one child and two int fields.
         */
        @GeneratedBy(SetupAnnotationsNode.SetupAnnotationsFromDictOrModuleNode.class)
        @DenyReplace
        private static final class BuiltinDictData extends Node implements SpecializationDataNode {

            @CompilationFinal @UnsafeAccessedField private int builtinDict_state_0_;
            @Child @UnsafeAccessedField private Node builtinDict_getItem__field1_;
            @Child @UnsafeAccessedField private Node builtinDict_getItem__field2_;
            @Child @UnsafeAccessedField private Node builtinDict_getItem__field3_;
            @Child @UnsafeAccessedField private Node builtinDict_getItem__field4_;
            @Child @UnsafeAccessedField private Node builtinDict_getItem__field5_;
            @Child @UnsafeAccessedField private Node builtinDict_setItem__field1_;
            /**
             * These two ints are marked CompilationFinal, so compiled code reads them as
             * constants, like the state bits.
             */
            @CompilationFinal @UnsafeAccessedField private int builtinDict_setItem__field2_;
            @CompilationFinal @UnsafeAccessedField private int builtinDict_setItem__field3_;

            BuiltinDictData() {
            }

            @Override
            public NodeCost getCost() {
                // Reported as NONE: the node only holds helper state and does no work of its own.
                return NodeCost.NONE;
            }

            /**
             * Gives the updaters and ReferenceField factories lookup access to this class's
             * private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
        /**
         * Data node that carries the state of the inlined PyObjectGetItem, PyObjectSetItem and
         * IsBuiltinObjectProfile. It uses 26 bits of fallback_state_0_ and seven children.
         */
        @GeneratedBy(SetupAnnotationsNode.SetupAnnotationsFromDictOrModuleNode.class)
        @DenyReplace
        private static final class FallbackData extends Node implements SpecializationDataNode {

            @CompilationFinal @UnsafeAccessedField private int fallback_state_0_;
            @Child @UnsafeAccessedField private Node fallback_getItem__field1_;
            @Child @UnsafeAccessedField private Node fallback_getItem__field2_;
            @Child @UnsafeAccessedField private Node fallback_getItem__field3_;
            @Child @UnsafeAccessedField private Node fallback_getItem__field4_;
            @Child @UnsafeAccessedField private Node fallback_setItem__field1_;
            @Child @UnsafeAccessedField private Node fallback_setItem__field2_;
            @Child @UnsafeAccessedField private Node fallback_errorProfile__field1_;

            FallbackData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Supplies lookup access to these private fields for the fallback updater and
             * reference fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
        /**
         * Stateless variant that dispatches in the same order as the cached path, choosing a
         * handler on every call with uncached helpers.
         */
        @GeneratedBy(SetupAnnotationsNode.SetupAnnotationsFromDictOrModuleNode.class)
        @DenyReplace
        private static final class Uncached extends SetupAnnotationsNode.SetupAnnotationsFromDictOrModuleNode {

            @Override
            public void execute(Frame frameValue, Node node, Object value) {
                // Invalidating keeps this shared path in the interpreter, since it carries no
                // specialization state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                if (value instanceof PythonModule) {
                    PythonModule module = (PythonModule) value;
                    doModule(module, ReadAttributeFromObjectNode.getUncached(), WriteAttributeToObjectNode.getUncached(), PythonObjectFactory.getUncached());
                    return;
                } else if (value instanceof PDict) {
                    PDict dict = (PDict) value;
                    if (PGuards.isBuiltinDict(dict)) {
                        // The caller's node is passed straight through where the cached path
                        // passes its BuiltinDictData, because uncached helpers hold no inlined
                        // state.
                        doBuiltinDict((VirtualFrame)frameValue, node, dict, PyDictGetItem.getUncached(), PyDictSetItem.getUncached(), PythonObjectFactory.getUncached());
                        return;
                    }
                }
                // Everything else, including non-built-in dicts, goes to doOther, mirroring the
                // cached fallback.
                doOther((VirtualFrame)frameValue, node, value, PyObjectGetItem.getUncached(), PyObjectSetItem.getUncached(), IsBuiltinObjectProfile.getUncached(), PythonObjectFactory.getUncached());
            }

            @Override
            public NodeCost getCost() {
                // Reported as MEGAMORPHIC because it accepts every value shape without caching.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // The shared uncached instance cannot be inserted into a tree, since it has no
                // single parent.
                return false;
            }
        }
    }
}
