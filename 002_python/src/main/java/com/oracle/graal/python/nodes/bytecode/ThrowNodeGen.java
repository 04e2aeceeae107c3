/*
 * Dispatches a throw into a PGenerator or into any other object, and remembers per node which path
 * has been set up. execute reads state_0_: bit 0 routes PGenerator values to doGenerator with
 * three cached child nodes, and bit 1 routes everything else through ThrowNode.doOther with nodes
 * held in a single FallbackData child. When no active path fits, execution leaves compiled code
 * and executeAndSpecialize builds the needed caches, publishes them, sets the bit and makes the
 * call itself. The inlined profiles and attribute lookups keep their state in the spare bits of
 * the state words and in reserved Node fields, so those bit ranges must not overlap.
 */
package com.oracle.graal.python.nodes.bytecode;

import com.oracle.graal.python.builtins.objects.exception.StopIterationBuiltins;
import com.oracle.graal.python.builtins.objects.exception.StopIterationBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.generator.CommonGeneratorBuiltins;
import com.oracle.graal.python.builtins.objects.generator.CommonGeneratorBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.generator.PGenerator;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.WriteUnraisableNode;
import com.oracle.graal.python.nodes.WriteUnraisableNodeGen;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.runtime.exception.PException;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Node with two specializations, doGenerator for PGenerator values and doOther for the rest;
 * instances come only from create(), and each starts with no bits set, so its first execute always
 * specializes.
 */
@GeneratedBy(ThrowNode.class)
public final class ThrowNodeGen extends ThrowNode {

    /**
     * Bit-level views of state_0_ and state_1_; the inlined profiles below take sub-ranges of
     * these words through subUpdater(offset, length).
     */
    private static final InlineSupport.StateField STATE_0_ThrowNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    private static final InlineSupport.StateField STATE_1_ThrowNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
    /**
     * Built with FallbackData's own lookup, because the fallback state words are private fields of
     * that nested class and not of ThrowNodeGen.
     */
    private static final InlineSupport.StateField FALLBACK__THROW_NODE_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_0_");
    private static final InlineSupport.StateField FALLBACK__THROW_NODE_FALLBACK_STATE_1_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_1_");

    /**
     * Bit 0 marks doGenerator active and bit 1 marks doOther active; bits 2 to 21 belong to the
     * inlined exit profile of the generator path.
     */
    @CompilationFinal @UnsafeAccessedField private int state_0_;
    /**
     * Bits 0 to 19 hold the inlined StopIteration profile of the generator path.
     */
    @CompilationFinal @UnsafeAccessedField private int state_1_;
    /**
     * Set only in executeAndSpecialize, before bit 0 of state_0_ is raised, so a non-null value
     * here means the generator path was set up.
     */
    @Child private CommonGeneratorBuiltins.ThrowNode generator_throwNode_;
    @Child private CommonGeneratorBuiltins.CloseNode generator_closeNode_;
    /**
     * Reserved child slots where the inlined IsBuiltinObjectProfile instances keep their node
     * reference; they are reached only through the ReferenceField handles below.
     */
    @Child @UnsafeAccessedField private Node generator_profileExit__field1_;
    @Child @UnsafeAccessedField private Node generator_stopIterationProfile__field1_;
    @Child private StopIterationBuiltins.StopIterationValueNode generator_getValue_;
    /**
     * Published once, after all of its children are filled in, which lets execute treat a non-null
     * value as fully built.
     */
    @Child private FallbackData fallback_cache;

    /**
     * Shared static accessor for a profile whose data sits in this node: 20 bits of state_0_ from
     * offset 2 plus one Node field, so the same object works for every ThrowNodeGen instance.
     */
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_GENERATOR_PROFILE_EXIT_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, ThrowNodeGen.STATE_0_ThrowNode_UPDATER.subUpdater(2, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "generator_profileExit__field1_", Node.class)));
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_GENERATOR_STOP_ITERATION_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, ThrowNodeGen.STATE_1_ThrowNode_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "generator_stopIterationProfile__field1_", Node.class)));
    /**
     * Attribute lookup inlined into FallbackData, using 5 bits of fallback_state_0_ from offset 0
     * and ten Node fields; the close lookup below takes the next 5 bits starting at offset 5.
     */
    private static final PyObjectLookupAttr INLINED_FALLBACK_LOOKUP_THROW_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, ThrowNodeGen.FALLBACK__THROW_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_lookupThrow__field1_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_lookupThrow__field2_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_lookupThrow__field3_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_lookupThrow__field4_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_lookupThrow__field5_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_lookupThrow__field6_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_lookupThrow__field7_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_lookupThrow__field8_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_lookupThrow__field9_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_lookupThrow__field10_", Node.class)));
    private static final PyObjectLookupAttr INLINED_FALLBACK_LOOKUP_CLOSE_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, ThrowNodeGen.FALLBACK__THROW_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(5, 5), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_lookupClose__field1_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_lookupClose__field2_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_lookupClose__field3_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_lookupClose__field4_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_lookupClose__field5_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_lookupClose__field6_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_lookupClose__field7_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_lookupClose__field8_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_lookupClose__field9_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_lookupClose__field10_", Node.class)));
    /**
     * Exit profile of the fallback path uses bits 10 to 29 of fallback_state_0_, right after the
     * two 5-bit lookup ranges, so the three ranges stay disjoint.
     */
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_FALLBACK_PROFILE_EXIT_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, ThrowNodeGen.FALLBACK__THROW_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(10, 20), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_profileExit__field1_", Node.class)));
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_FALLBACK_STOP_ITERATION_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, ThrowNodeGen.FALLBACK__THROW_NODE_FALLBACK_STATE_1_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_stopIterationProfile__field1_", Node.class)));

    /**
     * Private, so callers must use create().
     */
    private ThrowNodeGen() {
    }

    /**
     * Fast path: tries each active specialization in bit order and only falls through to
     * respecialization when none accepts the arguments.
     */
    @Override
    public boolean execute(VirtualFrame frame, int values, Object generatorOrCoroutine, PException exception) {
        int state_0 = state_0_;
        // Zero in both low bits means nothing is set up yet, so the call goes straight to the slow
        // path.
        if ((state_0 & 0b11) != 0 /* is-active doGenerator(VirtualFrame, int, PGenerator, PException, Node, ThrowNode, CloseNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, StopIterationValueNode) || doOther(VirtualFrame, int, Object, PException, Node, PyObjectLookupAttr, PyObjectLookupAttr, CallNode, CallNode, WriteUnraisableNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, StopIterationValueNode) */) {
            if ((state_0 & 0b1) != 0 /* is-active doGenerator(VirtualFrame, int, PGenerator, PException, Node, ThrowNode, CloseNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, StopIterationValueNode) */ && generatorOrCoroutine instanceof PGenerator) {
                PGenerator generator = (PGenerator) generatorOrCoroutine;
                CommonGeneratorBuiltins.ThrowNode throwNodeJava_throwNode = generator_throwNode_;
                // The null checks on the three cached nodes guard against reading them before
                // executeAndSpecialize has stored them; only when all three are present is
                // doGenerator used.
                if (throwNodeJava_throwNode != null) {
                    CommonGeneratorBuiltins.CloseNode closeNodeJava_closeNode = generator_closeNode_;
                    if (closeNodeJava_closeNode != null) {
                        StopIterationBuiltins.StopIterationValueNode getValueJava_getValue = generator_getValue_;
                        if (getValueJava_getValue != null) {
                            // The generator path's inlined profiles store their state in this
                            // node, so the node itself serves as inlining target.
                            Node inliningTarget = this;
                            return doGenerator(frame, values, generator, exception, inliningTarget, throwNodeJava_throwNode, closeNodeJava_closeNode, INLINED_GENERATOR_PROFILE_EXIT_, INLINED_GENERATOR_STOP_ITERATION_PROFILE_, getValueJava_getValue);
                        }
                    }
                }
            }
            if ((state_0 & 0b10) != 0 /* is-active doOther(VirtualFrame, int, Object, PException, Node, PyObjectLookupAttr, PyObjectLookupAttr, CallNode, CallNode, WriteUnraisableNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, StopIterationValueNode) */) {
                FallbackData fallbackData = this.fallback_cache;
                if (fallbackData != null) {
                    // The fallback path's inlined nodes keep their fields in FallbackData, so that
                    // object, not this node, must be passed as inlining target.
                    Node inliningTarget = fallbackData;
                    // Rejects a PGenerator while doGenerator is not yet active, so the first
                    // generator seen here triggers respecialization instead of being handled by
                    // doOther.
                    if (fallbackGuard_(state_0, values, generatorOrCoroutine, exception)) {
                        return ThrowNode.doOther(frame, values, generatorOrCoroutine, exception, inliningTarget, INLINED_FALLBACK_LOOKUP_THROW_, INLINED_FALLBACK_LOOKUP_CLOSE_, fallbackData.callThrow_, fallbackData.callClose_, fallbackData.writeUnraisableNode_, INLINED_FALLBACK_PROFILE_EXIT_, INLINED_FALLBACK_STOP_ITERATION_PROFILE_, fallbackData.getValue_);
                    }
                }
            }
        }
        // Specializing writes @CompilationFinal state, so any compiled code that relied on the old
        // state must be discarded first.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frame, values, generatorOrCoroutine, exception);
    }

    /**
     * Slow path: chooses the specialization for the given value, creates and adopts its cached
     * nodes, records it in state_0_ and then performs the call with the new nodes.
     */
    private boolean executeAndSpecialize(VirtualFrame frame, int values, Object value, PException exception) {
        int state_0 = state_0_;
        Node inliningTarget0 = null;
        // A PGenerator always selects doGenerator; every other value falls to doOther below.
        if (value instanceof PGenerator) {
            PGenerator generator = (PGenerator) value;
            inliningTarget0 = this;
            CommonGeneratorBuiltins.ThrowNode throwNodeJava_throwNode;
            // insert adopts the new node as a child of this node, which must happen before it is
            // stored in a @Child field.
            throwNodeJava_throwNode = (CommonGeneratorBuiltins.ThrowNode) this.insert((CommonGeneratorBuiltinsFactory.ThrowNodeFactory.create()));
            Objects.requireNonNull(throwNodeJava_throwNode, "Specialization 'doGenerator(VirtualFrame, int, PGenerator, PException, Node, ThrowNode, CloseNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, StopIterationValueNode)' cache 'throwNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence orders the child's construction before its publication, so a thread that
            // reads a non-null field in execute sees an initialized node.
            VarHandle.storeStoreFence();
            this.generator_throwNode_ = throwNodeJava_throwNode;
            CommonGeneratorBuiltins.CloseNode closeNodeJava_closeNode;
            closeNodeJava_closeNode = (CommonGeneratorBuiltins.CloseNode) this.insert((CommonGeneratorBuiltinsFactory.CloseNodeFactory.create()));
            Objects.requireNonNull(closeNodeJava_closeNode, "Specialization 'doGenerator(VirtualFrame, int, PGenerator, PException, Node, ThrowNode, CloseNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, StopIterationValueNode)' cache 'closeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.generator_closeNode_ = closeNodeJava_closeNode;
            StopIterationBuiltins.StopIterationValueNode getValueJava_getValue;
            getValueJava_getValue = (StopIterationBuiltins.StopIterationValueNode) this.insert((StopIterationBuiltinsFactory.StopIterationValueNodeFactory.create()));
            Objects.requireNonNull(getValueJava_getValue, "Specialization 'doGenerator(VirtualFrame, int, PGenerator, PException, Node, ThrowNode, CloseNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, StopIterationValueNode)' cache 'getValue' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.generator_getValue_ = getValueJava_getValue;
            // The bit is set only after all three caches are stored, matching the null checks in
            // execute.
            state_0 = state_0 | 0b1 /* add-active doGenerator(VirtualFrame, int, PGenerator, PException, Node, ThrowNode, CloseNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, StopIterationValueNode) */;
            state_0_ = state_0;
            // The first call uses the local references just created rather than re-reading the
            // fields.
            return doGenerator(frame, values, generator, exception, inliningTarget0, throwNodeJava_throwNode, closeNodeJava_closeNode, INLINED_GENERATOR_PROFILE_EXIT_, INLINED_GENERATOR_STOP_ITERATION_PROFILE_, getValueJava_getValue);
        }
        Node inliningTarget = null;
        // The fallback children are adopted by FallbackData itself; their stores need no separate
        // fences because FallbackData is not reachable until fallback_cache is written.
        FallbackData fallbackData = this.insert(new FallbackData());
        inliningTarget = fallbackData;
        // Each cache initializer must return non-null; requireNonNull turns a null into an
        // immediate NullPointerException with the given message.
        CallNode callThrow = (CallNode) fallbackData.insert((CallNode.create()));
        Objects.requireNonNull(callThrow, "Specialization 'doOther(VirtualFrame, int, Object, PException, Node, PyObjectLookupAttr, PyObjectLookupAttr, CallNode, CallNode, WriteUnraisableNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, StopIterationValueNode)' cache 'callThrow' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        fallbackData.callThrow_ = callThrow;
        CallNode callClose = (CallNode) fallbackData.insert((CallNode.create()));
        Objects.requireNonNull(callClose, "Specialization 'doOther(VirtualFrame, int, Object, PException, Node, PyObjectLookupAttr, PyObjectLookupAttr, CallNode, CallNode, WriteUnraisableNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, StopIterationValueNode)' cache 'callClose' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        fallbackData.callClose_ = callClose;
        WriteUnraisableNode writeUnraisableNode = (WriteUnraisableNode) fallbackData.insert((WriteUnraisableNodeGen.create()));
        Objects.requireNonNull(writeUnraisableNode, "Specialization 'doOther(VirtualFrame, int, Object, PException, Node, PyObjectLookupAttr, PyObjectLookupAttr, CallNode, CallNode, WriteUnraisableNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, StopIterationValueNode)' cache 'writeUnraisableNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        fallbackData.writeUnraisableNode_ = writeUnraisableNode;
        StopIterationBuiltins.StopIterationValueNode fallbackData_getValue = (StopIterationBuiltins.StopIterationValueNode) fallbackData.insert((StopIterationBuiltinsFactory.StopIterationValueNodeFactory.create()));
        Objects.requireNonNull(fallbackData_getValue, "Specialization 'doOther(VirtualFrame, int, Object, PException, Node, PyObjectLookupAttr, PyObjectLookupAttr, CallNode, CallNode, WriteUnraisableNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, StopIterationValueNode)' cache 'getValue' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        fallbackData.getValue_ = fallbackData_getValue;
        // One fence here covers all four child stores above before FallbackData becomes visible
        // through fallback_cache.
        VarHandle.storeStoreFence();
        this.fallback_cache = fallbackData;
        // Adds bit 1 to whatever state already exists, so a node that saw a generator first ends
        // up with 0b11.
        state_0 = state_0 | 0b10 /* add-active doOther(VirtualFrame, int, Object, PException, Node, PyObjectLookupAttr, PyObjectLookupAttr, CallNode, CallNode, WriteUnraisableNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, StopIterationValueNode) */;
        state_0_ = state_0;
        return ThrowNode.doOther(frame, values, value, exception, inliningTarget, INLINED_FALLBACK_LOOKUP_THROW_, INLINED_FALLBACK_LOOKUP_CLOSE_, callThrow, callClose, writeUnraisableNode, INLINED_FALLBACK_PROFILE_EXIT_, INLINED_FALLBACK_STOP_ITERATION_PROFILE_, fallbackData_getValue);
    }

    /**
     * Returns false only for a PGenerator when doGenerator is not active, for example state 0b10
     * with a PGenerator value; in every other case doOther may take the value.
     */
    private boolean fallbackGuard_(int state_0, int values, Object value, PException exception) {
        if (((state_0 & 0b1)) == 0 /* is-not-active doGenerator(VirtualFrame, int, PGenerator, PException, Node, ThrowNode, CloseNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, StopIterationValueNode) */ && value instanceof PGenerator) {
            return false;
        }
        return true;
    }

    /**
     * Derived from the two low state bits: 0 active gives UNINITIALIZED, 1 gives MONOMORPHIC, and
     * 2 gives POLYMORPHIC.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b11) == 0 /* is-uninitialized doGenerator(VirtualFrame, int, PGenerator, PException, Node, ThrowNode, CloseNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, StopIterationValueNode) || doOther(VirtualFrame, int, Object, PException, Node, PyObjectLookupAttr, PyObjectLookupAttr, CallNode, CallNode, WriteUnraisableNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, StopIterationValueNode) */) {
            return NodeCost.UNINITIALIZED;
        } else {
            // For example state_0 = 0b11 gives bitCount 2, so the result is POLYMORPHIC; 0b01 or
            // 0b10 give 1 and MONOMORPHIC.
            int counter = 0;
            counter += Integer.bitCount(state_0 & 0b11 /* is-active doGenerator(VirtualFrame, int, PGenerator, PException, Node, ThrowNode, CloseNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, StopIterationValueNode) || doOther(VirtualFrame, int, Object, PException, Node, PyObjectLookupAttr, PyObjectLookupAttr, CallNode, CallNode, WriteUnraisableNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, StopIterationValueNode) */);
            if (counter == 1) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Never returns null, so callers may use it directly as a never-default cache initializer.
     */
    @NeverDefault
    public static ThrowNode create() {
        return new ThrowNodeGen();
    }

    @GeneratedBy(ThrowNode.class)
    @DenyReplace
    private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Bits 0 to 4 and 5 to 9 belong to the two inlined lookups and bits 10 to 29 to the exit
         * profile.
         */
        @CompilationFinal @UnsafeAccessedField private int fallback_state_0_;
        /**
         * Bits 0 to 19 hold the fallback StopIteration profile.
         */
        @CompilationFinal @UnsafeAccessedField private int fallback_state_1_;
        /**
         * Ten reserved slots per inlined PyObjectLookupAttr, matching the ten ReferenceField
         * handles created for it above; changing the count on one side requires changing the
         * other.
         */
        @Child @UnsafeAccessedField private Node fallback_lookupThrow__field1_;
        @Child @UnsafeAccessedField private Node fallback_lookupThrow__field2_;
        @Child @UnsafeAccessedField private Node fallback_lookupThrow__field3_;
        @Child @UnsafeAccessedField private Node fallback_lookupThrow__field4_;
        @Child @UnsafeAccessedField private Node fallback_lookupThrow__field5_;
        @Child @UnsafeAccessedField private Node fallback_lookupThrow__field6_;
        @Child @UnsafeAccessedField private Node fallback_lookupThrow__field7_;
        @Child @UnsafeAccessedField private Node fallback_lookupThrow__field8_;
        @Child @UnsafeAccessedField private Node fallback_lookupThrow__field9_;
        @Child @UnsafeAccessedField private Node fallback_lookupThrow__field10_;
        @Child @UnsafeAccessedField private Node fallback_lookupClose__field1_;
        @Child @UnsafeAccessedField private Node fallback_lookupClose__field2_;
        @Child @UnsafeAccessedField private Node fallback_lookupClose__field3_;
        @Child @UnsafeAccessedField private Node fallback_lookupClose__field4_;
        @Child @UnsafeAccessedField private Node fallback_lookupClose__field5_;
        @Child @UnsafeAccessedField private Node fallback_lookupClose__field6_;
        @Child @UnsafeAccessedField private Node fallback_lookupClose__field7_;
        @Child @UnsafeAccessedField private Node fallback_lookupClose__field8_;
        @Child @UnsafeAccessedField private Node fallback_lookupClose__field9_;
        @Child @UnsafeAccessedField private Node fallback_lookupClose__field10_;
        /**
         * Package-private and set directly by executeAndSpecialize after insert, then read by
         * execute on every fallback call.
         */
        @Child CallNode callThrow_;
        @Child CallNode callClose_;
        @Child WriteUnraisableNode writeUnraisableNode_;
        @Child @UnsafeAccessedField private Node fallback_profileExit__field1_;
        @Child @UnsafeAccessedField private Node fallback_stopIterationProfile__field1_;
        @Child StopIterationBuiltins.StopIterationValueNode getValue_;

        FallbackData() {
        }

        /**
         * Reports NONE because this node is only a holder of cached data and not a specialization
         * of its own.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the static initializers of ThrowNodeGen a lookup with access to this class's
         * private fields, which the state and reference handles need.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }
}
