/*
 * Builds the keyword-argument array for a call by handing the call to the static
 * KeywordsNode.kwords together with four helpers that keep their state inside this node. A
 * mapping-to-keywords converter, two branch profiles and a lazy raise node share the int state_0_
 * through disjoint bit ranges and own the child fields below. create() gives a fresh adoptable
 * instance. getUncached() returns one shared instance that passes uncached helpers instead and
 * never enters a node tree.
 */
package com.oracle.graal.python.nodes.bytecode;

import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.argument.keywords.MappingToKeywordsNode;
import com.oracle.graal.python.nodes.argument.keywords.MappingToKeywordsNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;

import java.lang.invoke.MethodHandles;

@GeneratedBy(KeywordsNode.class)
@SuppressWarnings("unused")
public final class KeywordsNodeGen extends KeywordsNode {

    /**
     * Bit ranges of state_0_ are split among the inlined helpers: bits 0-4 go to the mapping
     * converter, bit 5 to the first profile, bit 6 to the second and bit 7 to the raise node, so
     * ranges must never overlap.
     */
    private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Besides its five state bits, the converter keeps child nodes in the three fields named here;
     * they are found by name, so renaming a field breaks this lookup at class load.
     */
    private static final MappingToKeywordsNode EXPAND_KEYWORD_STARARGS_NODE = MappingToKeywordsNodeGen.inline(InlineSupport.InlineTarget.create(MappingToKeywordsNode.class, STATE_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "expandKeywordStarargsNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "expandKeywordStarargsNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "expandKeywordStarargsNode__field3_", Node.class)));
    private static final InlinedBranchProfile KEYWORDS_ERROR1 = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_UPDATER.subUpdater(5, 1)));
    private static final InlinedBranchProfile KEYWORDS_ERROR2 = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_UPDATER.subUpdater(6, 1)));
    private static final PRaiseNode.Lazy RAISE = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, STATE_UPDATER.subUpdater(7, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "raise__field1_", Node.class)));

    private static final Uncached UNCACHED = new Uncached();

    /**
     * Compiled code treats this value as a constant, so the inlined helpers must invalidate
     * compiled code when they change it.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node expandKeywordStarargsNode__field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node expandKeywordStarargsNode__field2_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node expandKeywordStarargsNode__field3_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node raise__field1_;

    private KeywordsNodeGen() {
    }

    @Override
    public PKeyword[] execute(Frame frame, Object starargs, int keywordCount) {
        // Passing this node as the inlining target makes the static helpers read and write this
        // instance's state_0_ and child fields.
        Node inliningTarget = this;
        // The frame is cast without a check, so callers must pass a VirtualFrame or null.
        return KeywordsNode.kwords((VirtualFrame) frame, starargs, keywordCount, inliningTarget, EXPAND_KEYWORD_STARARGS_NODE, KEYWORDS_ERROR1, KEYWORDS_ERROR2, RAISE);
    }

    @Override
    public NodeCost getCost() {
        // There is no specialization choice here, so the cost is fixed.
        return NodeCost.MONOMORPHIC;
    }

    @NeverDefault
    public static KeywordsNode create() {
        return new KeywordsNodeGen();
    }

    @NeverDefault
    public static KeywordsNode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(KeywordsNode.class)
    @DenyReplace
    private static final class Uncached extends KeywordsNode {

        @Override
        public PKeyword[] execute(Frame frame, Object starargs, int keywordCount) {
            // Leaving compiled code first keeps this shared, uncompiled path out of partial
            // evaluation.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return KeywordsNode.kwords((VirtualFrame) frame, starargs, keywordCount, this, MappingToKeywordsNodeGen.getUncached(), InlinedBranchProfile.getUncached(), InlinedBranchProfile.getUncached(), PRaiseNode.Lazy.getUncached());
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            // Refusing adoption lets the one UNCACHED instance be shared by every caller without
            // being given a parent.
            return false;
        }
    }
}
