/*
 * Converts a keyword-starargs argument into a PKeyword array for a call, using one of two paths.
 * If the argument is the no-value marker, it uses the one-argument convert. Otherwise it converts
 * the mapping through an inlined MappingToKeywordsNode and a lazily created raise node. Bits in
 * state_0_ record which paths have run: execute tries those paths first, and when none matches it
 * invalidates compiled code and calls executeAndSpecialize, which adds the matching bit. The
 * cached node, an Inlined variant whose state lives in a host node, and an Uncached singleton with
 * uncached helpers all use this logic.
 */
package com.oracle.graal.python.nodes.argument.keywords;

import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

@GeneratedBy(ExpandKeywordStarargsNode.class)
public final class ExpandKeywordStarargsNodeGen extends ExpandKeywordStarargsNode {

    /**
     * Accessor for the int state field inside Convert1Data. Both inlined helpers share it through
     * sub-updaters: bits 0 to 4 belong to the mapping converter and bit 5 to the raise node.
     */
    private static final InlineSupport.StateField CONVERT1__EXPAND_KEYWORD_STARARGS_NODE_CONVERT1_STATE_0_UPDATER = InlineSupport.StateField.create(Convert1Data.lookup_(),
                    "convert1_state_0_");

    /**
     * Bound to Convert1Data fields, not to this node, so its state and children live in whichever
     * Convert1Data instance (s1_) is passed at the call.
     */
    private static final MappingToKeywordsNode INLINED_CONVERT1_CONVERT_NODE_ = MappingToKeywordsNodeGen.inline(InlineSupport.InlineTarget.create(MappingToKeywordsNode.class,
                    CONVERT1__EXPAND_KEYWORD_STARARGS_NODE_CONVERT1_STATE_0_UPDATER.subUpdater(0, 5),
                    InlineSupport.ReferenceField.create(Convert1Data.lookup_(), "convert1_convertNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(Convert1Data.lookup_(), "convert1_convertNode__field2_", Node.class),
                    InlineSupport.ReferenceField.create(Convert1Data.lookup_(), "convert1_convertNode__field3_", Node.class)));
    /**
     * Takes the single bit at offset 5 of the shared state, just past the converter's five bits,
     * so the two helpers never overlap.
     */
    private static final PRaiseNode.Lazy INLINED_CONVERT1_RAISE_NODE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                    CONVERT1__EXPAND_KEYWORD_STARARGS_NODE_CONVERT1_STATE_0_UPDATER.subUpdater(5, 1),
                    InlineSupport.ReferenceField.create(Convert1Data.lookup_(), "convert1_raiseNode__field1_", Node.class)));
    /**
     * Stateless shared instance handed out by getUncached.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Bit 0 marks the no-value path and bit 1 the mapping path; zero means no call has yet been
     * specialized. CompilationFinal lets compiled code fold this value as a constant, so every
     * write goes through transferToInterpreterAndInvalidate first.
     */
    @CompilerDirectives.CompilationFinal private int state_0_;
    /**
     * Written once, in executeAndSpecialize, before bit 1 is set; the fast path reads it only
     * after seeing that bit.
     */
    @Child private Convert1Data convert1_cache;

    private ExpandKeywordStarargsNodeGen() {
    }

    @Override
    public PKeyword[] execute(VirtualFrame frameValue, Node inliningTarget, Object kwargsIn) {
        int state_0 = state_0_;
        if (state_0 != 0 /* is-active */) {
            // Both the bit and the guard must hold. A no-value argument when only bit 1 is set
            // falls through to specialization, which then adds bit 0.
            if ((state_0 & 0b1) != 0 /* is-state_0 convert(Object) */ && (PGuards.isNoValue(kwargsIn))) {
                return ExpandKeywordStarargsNode.convert(kwargsIn);
            }
            if ((state_0 & 0b10) != 0 /* is-state_0 convert(VirtualFrame, Node, Object, MappingToKeywordsNode, Lazy) */) {
                Convert1Data s1_ = convert1_cache;
                // The guard is checked again because bit 1 only says the path was seen before, not
                // that this argument qualifies.
                if (s1_ != null && (!PGuards.isNoValue(kwargsIn))) {
                    return ExpandKeywordStarargsNode.convert(frameValue, s1_, kwargsIn, INLINED_CONVERT1_CONVERT_NODE_, INLINED_CONVERT1_RAISE_NODE_);
                }
            }
        }
        // Leaves compiled code and discards it, since specialization is about to change state_0_,
        // which that code treated as constant.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, inliningTarget, kwargsIn);
    }

    private PKeyword[] executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, Object kwargsIn) {
        int state_0 = state_0_;
        if ((PGuards.isNoValue(kwargsIn))) {
            // Example: state 0b10 becomes 0b11 after a no-value call, and getCost then reports
            // POLYMORPHIC.
            this.state_0_ = state_0 = state_0 | 0b1 /* add-state_0 convert(Object) */;
            return ExpandKeywordStarargsNode.convert(kwargsIn);
        }
        if ((!PGuards.isNoValue(kwargsIn))) {
            Convert1Data s1_;
            // insert adopts the new data node as a child, so the helper nodes stored in its fields
            // get a parent in this tree.
            s1_ = this.insert(new Convert1Data());
            // Makes the constructed Convert1Data visible before the cache field and the state bit
            // are written, so a reader that sees bit 1 finds a complete object.
            VarHandle.storeStoreFence();
            this.convert1_cache = s1_;
            this.state_0_ = state_0 = state_0 | 0b10 /* add-state_0 convert(VirtualFrame, Node, Object, MappingToKeywordsNode, Lazy) */;
            return ExpandKeywordStarargsNode.convert(frameValue, s1_, kwargsIn, INLINED_CONVERT1_CONVERT_NODE_, INLINED_CONVERT1_RAISE_NODE_);
        }
        throw new UnsupportedSpecializationException(this, new Node[] {null, null}, inliningTarget, kwargsIn);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // x & (x - 1) clears the lowest set bit, so zero means exactly one path: 0b01 or 0b10
            // is MONOMORPHIC and 0b11 is POLYMORPHIC.
            if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                return NodeCost.MONOMORPHIC;
            }
            {
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    @NeverDefault
    public static ExpandKeywordStarargsNode create() {
        return new ExpandKeywordStarargsNodeGen();
    }

    @NeverDefault
    public static ExpandKeywordStarargsNode getUncached() {
        return UNCACHED;
    }

    /**
     * The host must supply a 2-bit state field for the two path bits and one Node reference slot
     * for the Convert1Data cache.
     */
    @NeverDefault
    public static ExpandKeywordStarargsNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class),
                    @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget inlineTarget) {
        return new Inlined(inlineTarget);
    }

    @DenyReplace
    @GeneratedBy(ExpandKeywordStarargsNode.class)
    private static final class Inlined extends ExpandKeywordStarargsNode {

        private final InlineSupport.StateField state_0_;
        private final InlineSupport.ReferenceField<Convert1Data> convert1_cache;
        private final MappingToKeywordsNode convert1_convertNode_;
        private final PRaiseNode.Lazy convert1_raiseNode_;

        private Inlined(InlineSupport.InlineTarget inlineTarget) {
            assert inlineTarget.getTargetClass().isAssignableFrom(ExpandKeywordStarargsNode.class);
            // Takes the first two bits of the host's state, matching bits 0 and 1 used below.
            this.state_0_ = inlineTarget.getState(0, 2);
            this.convert1_cache = inlineTarget.getReference(1, Convert1Data.class);
            // Helpers are bound to Convert1Data fields just like the static ones, so each call
            // runs them against the host's s1_.
            this.convert1_convertNode_ = MappingToKeywordsNodeGen.inline(InlineSupport.InlineTarget.create(MappingToKeywordsNode.class,
                            CONVERT1__EXPAND_KEYWORD_STARARGS_NODE_CONVERT1_STATE_0_UPDATER.subUpdater(0, 5),
                            InlineSupport.ReferenceField.create(Convert1Data.lookup_(), "convert1_convertNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(Convert1Data.lookup_(), "convert1_convertNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(Convert1Data.lookup_(), "convert1_convertNode__field3_", Node.class)));
            this.convert1_raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                            CONVERT1__EXPAND_KEYWORD_STARARGS_NODE_CONVERT1_STATE_0_UPDATER.subUpdater(5, 1),
                            InlineSupport.ReferenceField.create(Convert1Data.lookup_(), "convert1_raiseNode__field1_", Node.class)));
        }

        @Override
        public PKeyword[] execute(VirtualFrame frameValue, Node inliningTarget, Object kwargsIn) {
            int state_0 = state_0_.get(inliningTarget);
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 convert(Object) */ && (PGuards.isNoValue(kwargsIn))) {
                    return ExpandKeywordStarargsNode.convert(kwargsIn);
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 convert(VirtualFrame, Node, Object, MappingToKeywordsNode, Lazy) */) {
                    Convert1Data s1_ = convert1_cache.get(inliningTarget);
                    if (s1_ != null && (!PGuards.isNoValue(kwargsIn))) {
                        return ExpandKeywordStarargsNode.convert(frameValue, s1_, kwargsIn, convert1_convertNode_, convert1_raiseNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, kwargsIn);
        }

        private PKeyword[] executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, Object kwargsIn) {
            int state_0 = state_0_.get(inliningTarget);
            if ((PGuards.isNoValue(kwargsIn))) {
                state_0 = state_0 | 0b1 /* add-state_0 convert(Object) */;
                state_0_.set(inliningTarget, state_0);
                return ExpandKeywordStarargsNode.convert(kwargsIn);
            }
            if ((!PGuards.isNoValue(kwargsIn))) {
                Convert1Data s1_;
                // The host node adopts the data node, because this wrapper is not part of the
                // tree.
                s1_ = (Convert1Data) inliningTarget.insert(new Convert1Data());
                VarHandle.storeStoreFence();
                // Written before the state bit, and after the fence, following the same order as
                // the cached form.
                this.convert1_cache.set(inliningTarget, s1_);
                state_0 = state_0 | 0b10 /* add-state_0 convert(VirtualFrame, Node, Object, MappingToKeywordsNode, Lazy) */;
                state_0_.set(inliningTarget, state_0);
                return ExpandKeywordStarargsNode.convert(frameValue, s1_, kwargsIn, convert1_convertNode_, convert1_raiseNode_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, inliningTarget, kwargsIn);
        }

        @Override
        public boolean isAdoptable() {
            // The wrapper only holds field accessors, so it must not be adopted into a tree.
            return false;
        }
    }

    @GeneratedBy(ExpandKeywordStarargsNode.class)
    @DenyReplace
    private static final class Convert1Data extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Shared state for both helpers, split by the sub-updaters: bits 0 to 4 for the converter
         * and bit 5 for the raise node.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int convert1_state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node convert1_convertNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node convert1_convertNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node convert1_convertNode__field3_;
        @Child @InlineSupport.UnsafeAccessedField private Node convert1_raiseNode__field1_;

        Convert1Data() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Lookup made inside this class so the static field descriptors can reach its private
         * fields.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    @DenyReplace
    @GeneratedBy(ExpandKeywordStarargsNode.class)
    private static final class Uncached extends ExpandKeywordStarargsNode {

        @Override
        public PKeyword[] execute(VirtualFrame frameValue, Node inliningTarget, Object kwargsIn) {
            {
                // Deoptimizes if reached from compiled code, so the uncached path runs only in the
                // interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                if ((PGuards.isNoValue(kwargsIn))) {
                    return ExpandKeywordStarargsNode.convert(kwargsIn);
                }
                if ((!PGuards.isNoValue(kwargsIn))) {
                    return ExpandKeywordStarargsNode.convert(frameValue, inliningTarget, kwargsIn, MappingToKeywordsNodeGen.getUncached(), PRaiseNode.Lazy.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, inliningTarget, kwargsIn);
            }
        }

        @Override
        public NodeCost getCost() {
            // Handles any input without specializing, so it reports the most general cost.
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
