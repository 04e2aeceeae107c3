/*
 * Looks up a builtin by its TruffleString name, using one of two cached strategies chosen on first
 * use, plus an uncached variant that needs no node tree. execute runs whichever strategy the low
 * bits of state_0_ mark active; otherwise it drops to the interpreter and calls
 * executeAndSpecialize, which fills the shared ReadAttributeFromObjectNode child and records the
 * choice. In a single context the builtins module from getBuiltins is cached and passed to
 * returnBuiltinFromConstantModule; otherwise returnBuiltin is used and permanently replaces the
 * constant-module form. The inlined raise nodes and condition profiles live in further bits of the
 * same state_0_ int and in two Node fields.
 */
package com.oracle.graal.python.nodes.frame;

import com.oracle.graal.python.builtins.objects.module.PythonModule;
import com.oracle.graal.python.nodes.PNodeWithContext;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(ReadBuiltinNode.class)
@SuppressWarnings("unused")
final class ReadBuiltinNodeGen extends ReadBuiltinNode {

    /**
     * Bits 0 and 1 of state_0_ mark the active strategy; the remaining bits are carved out below
     * with subUpdater(offset, length), so subUpdater(3, 2) gives the constant-module isBuiltin
     * profile bits 3 and 4.
     */
    private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Lazy raise node for the constant-module path: one state bit at offset 2 records whether it
     * was created, and the returnBuiltinFromConstantModule_raiseNode__field1_ child holds the node
     * itself.
     */
    private static final PRaiseNode.Lazy INLINED_RETURN_BUILTIN_FROM_CONSTANT_MODULE_RAISE_NODE = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                    new InlineSupport.InlinableField[] {STATE_UPDATER.subUpdater(2, 1),
                                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "returnBuiltinFromConstantModule_raiseNode__field1_", Node.class)}));
    private static final InlinedConditionProfile INLINED_RETURN_BUILTIN_FROM_CONSTANT_MODULE_IS_BUILTIN_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                    new InlineSupport.InlinableField[] {STATE_UPDATER.subUpdater(3, 2)}));
    /**
     * Lazy raise node for the returnBuiltin path: state bit 5 plus the
     * returnBuiltin_raiseNode__field1_ child.
     */
    private static final PRaiseNode.Lazy INLINED_RETURN_BUILTIN_RAISE_NODE = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, new InlineSupport.InlinableField[] {
                    STATE_UPDATER.subUpdater(5, 1),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "returnBuiltin_raiseNode__field1_", Node.class)}));
    private static final InlinedConditionProfile INLINED_RETURN_BUILTIN_IS_BUILTIN_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[] {
                    STATE_UPDATER.subUpdater(6, 2)}));
    /**
     * Bits 8 and 9; only returnBuiltin receives this profile, so the constant-module path has no
     * context-initialized check here.
     */
    private static final InlinedConditionProfile INLINED_RETURN_BUILTIN_CTX_INITIALIZED_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                    new InlineSupport.InlinableField[] {STATE_UPDATER.subUpdater(8, 2)}));

    /**
     * Compilation-final so compiled code treats the active strategy as constant; any change must
     * go through transferToInterpreterAndInvalidate first.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    /**
     * Shared by both strategies: whichever specializes first creates it, and the other reuses the
     * same instance.
     */
    @Child private ReadAttributeFromObjectNode readFromBuiltinsNode;
    @Child @InlineSupport.UnsafeAccessedField private Node returnBuiltin_raiseNode__field1_;
    /**
     * Holds the builtins module only while bit 0 is active; it is set back to null when
     * returnBuiltin takes over.
     */
    @CompilerDirectives.CompilationFinal private PythonModule returnBuiltinFromConstantModuleBuiltins;
    @Child @InlineSupport.UnsafeAccessedField private Node returnBuiltinFromConstantModule_raiseNode__field1_;

    private ReadBuiltinNodeGen() {
    }

    @Override
    public Object execute(TruffleString arg0Value) {
        int state_0 = state_0_;
        // State 0b01 runs the constant-module path, 0b10 runs returnBuiltin, and 0b00 skips
        // straight to specialization.
        if ((state_0 & 0b11) != 0 /* is-active returnBuiltinFromConstantModule(TruffleString, Node, Lazy, InlinedConditionProfile, ReadAttributeFromObjectNode, PythonModule) || returnBuiltin(TruffleString, Node, Lazy, InlinedConditionProfile, ReadAttributeFromObjectNode, InlinedConditionProfile) */) {
            if ((state_0 & 0b1) != 0 /* is-active returnBuiltinFromConstantModule(TruffleString, Node, Lazy, InlinedConditionProfile, ReadAttributeFromObjectNode, PythonModule) */) {
                ReadAttributeFromObjectNode readFromBuiltinsNode_ = readFromBuiltinsNode;
                PythonModule builtins__ = returnBuiltinFromConstantModuleBuiltins;
                // The fields can still read null if another thread has set state bits but not yet
                // published the caches; the call then falls through to specialization instead of
                // failing.
                if (readFromBuiltinsNode_ != null && builtins__ != null) {
                    // The single-context guard is not rechecked on this path; the assertion only
                    // verifies it still holds, since it must not change once the strategy is
                    // chosen.
                    assert DSLSupport.assertIdempotence(PNodeWithContext.isSingleContext(this));
                    return returnBuiltinFromConstantModule(arg0Value, this, INLINED_RETURN_BUILTIN_FROM_CONSTANT_MODULE_RAISE_NODE, INLINED_RETURN_BUILTIN_FROM_CONSTANT_MODULE_IS_BUILTIN_PROFILE, readFromBuiltinsNode_, builtins__);
                }
            }
            if ((state_0 & 0b10) != 0 /* is-active returnBuiltin(TruffleString, Node, Lazy, InlinedConditionProfile, ReadAttributeFromObjectNode, InlinedConditionProfile) */) {
                ReadAttributeFromObjectNode readFromBuiltinsNode_1 = readFromBuiltinsNode;
                if (readFromBuiltinsNode_1 != null) {
                    return returnBuiltin(arg0Value, this, INLINED_RETURN_BUILTIN_RAISE_NODE, INLINED_RETURN_BUILTIN_IS_BUILTIN_PROFILE, readFromBuiltinsNode_1, INLINED_RETURN_BUILTIN_CTX_INITIALIZED_PROFILE);
                }
            }
        }
        // Specializing changes compilation-final state, so any compiled code that assumed the old
        // state is discarded before continuing.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(arg0Value);
    }

    private Object executeAndSpecialize(TruffleString arg0Value) {
        int state_0 = state_0_;
        Node inliningTarget = null;
        // Taken only while returnBuiltin is inactive and the context is single; once bit 1 is set
        // this branch is skipped for good, so the node never goes back to the constant-module
        // form.
        if ((state_0 & 0b10) == 0 /* is-not returnBuiltin(TruffleString, Node, Lazy, InlinedConditionProfile, ReadAttributeFromObjectNode, InlinedConditionProfile) */ && PNodeWithContext.isSingleContext(this)) {
            inliningTarget = this;
            ReadAttributeFromObjectNode readFromBuiltins__shared = readFromBuiltinsNode;
            if (readFromBuiltins__shared == null) {
                readFromBuiltins__shared = (ReadAttributeFromObjectNode) (insert(ReadAttributeFromObjectNode.create()));
                if (readFromBuiltins__shared == null) {
                    throw new IllegalStateException("Specialization 'returnBuiltinFromConstantModule(TruffleString, Node, Lazy, InlinedConditionProfile, ReadAttributeFromObjectNode, PythonModule)' contains a shared cache with name 'readFromBuiltinsNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
                // Ensures the inserted node is fully constructed before another thread can see it
                // through the field in execute.
                VarHandle.storeStoreFence();
                readFromBuiltinsNode = readFromBuiltins__shared;
            }
            PythonModule builtins__cached = getBuiltins();
            // A null here would be indistinguishable from the uninitialized state that execute's
            // null check relies on, so it is rejected at once.
            Objects.requireNonNull(builtins__cached, "Specialization 'returnBuiltinFromConstantModule(TruffleString, Node, Lazy, InlinedConditionProfile, ReadAttributeFromObjectNode, PythonModule)' cache 'builtins' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            returnBuiltinFromConstantModuleBuiltins = builtins__cached;
            state_0 = state_0 | 0b1 /* add-active returnBuiltinFromConstantModule(TruffleString, Node, Lazy, InlinedConditionProfile, ReadAttributeFromObjectNode, PythonModule) */;
            state_0_ = state_0;
            return returnBuiltinFromConstantModule(arg0Value, inliningTarget, INLINED_RETURN_BUILTIN_FROM_CONSTANT_MODULE_RAISE_NODE, INLINED_RETURN_BUILTIN_FROM_CONSTANT_MODULE_IS_BUILTIN_PROFILE, readFromBuiltins__shared, builtins__cached);
        }
        {
            // Reached when the context is not single or returnBuiltin is already active; it reuses
            // the shared read node if the constant-module path created it.
            Node inliningTarget1 = null;
            inliningTarget1 = this;
            ReadAttributeFromObjectNode readFromBuiltins1__shared = readFromBuiltinsNode;
            if (readFromBuiltins1__shared == null) {
                readFromBuiltins1__shared = (ReadAttributeFromObjectNode) (insert(ReadAttributeFromObjectNode.create()));
                if (readFromBuiltins1__shared == null) {
                    throw new IllegalStateException("Specialization 'returnBuiltin(TruffleString, Node, Lazy, InlinedConditionProfile, ReadAttributeFromObjectNode, InlinedConditionProfile)' contains a shared cache with name 'readFromBuiltinsNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
                VarHandle.storeStoreFence();
                readFromBuiltinsNode = readFromBuiltins1__shared;
            }
            // Drops the cached module so the node no longer refers to it, then swaps the state
            // bits, so 0b01 becomes 0b10.
            returnBuiltinFromConstantModuleBuiltins = null;
            state_0 = state_0 & 0xfffffffe /* remove-active returnBuiltinFromConstantModule(TruffleString, Node, Lazy, InlinedConditionProfile, ReadAttributeFromObjectNode, PythonModule) */;
            state_0 = state_0 | 0b10 /* add-active returnBuiltin(TruffleString, Node, Lazy, InlinedConditionProfile, ReadAttributeFromObjectNode, InlinedConditionProfile) */;
            state_0_ = state_0;
            return returnBuiltin(arg0Value, inliningTarget1, INLINED_RETURN_BUILTIN_RAISE_NODE, INLINED_RETURN_BUILTIN_IS_BUILTIN_PROFILE, readFromBuiltins1__shared, INLINED_RETURN_BUILTIN_CTX_INITIALIZED_PROFILE);
        }
    }

    @Override
    public NodeCost getCost() {
        // Cost is derived only from the two strategy bits; the inlined profile and raise-node bits
        // above them do not affect it.
        int state_0 = state_0_;
        if ((state_0 & 0b11) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // State 0b10 has a bit count of 1 and reports MONOMORPHIC, while 0b11 would report
            // POLYMORPHIC.
            if (Integer.bitCount((state_0 & 0b11) /* active returnBuiltinFromConstantModule(TruffleString, Node, Lazy, InlinedConditionProfile, ReadAttributeFromObjectNode, PythonModule), returnBuiltin(TruffleString, Node, Lazy, InlinedConditionProfile, ReadAttributeFromObjectNode, InlinedConditionProfile) */) == 1) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    @NeverDefault
    public static ReadBuiltinNode create() {
        return new ReadBuiltinNodeGen();
    }

    @NeverDefault
    public static ReadBuiltinNode getUncached() {
        // Returns the single shared Uncached instance rather than creating a new node.
        return ReadBuiltinNodeGen.UNCACHED;
    }

    @GeneratedBy(ReadBuiltinNode.class)
    @DenyReplace
    private static final class Uncached extends ReadBuiltinNode {

        @Override
        @CompilerDirectives.TruffleBoundary
        public Object execute(TruffleString arg0Value) {
            return returnBuiltin(arg0Value, this, PRaiseNode.Lazy.getUncached(), InlinedConditionProfile.getUncached(), ReadAttributeFromObjectNode.getUncached(), InlinedConditionProfile.getUncached());
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            // The shared instance is never adopted into a tree, so it can serve every caller
            // without a parent.
            return false;
        }
    }

    private static final ReadBuiltinNode UNCACHED = new Uncached();
}
