/*
 * Performs class-pattern matching for MatchClassNode through a single specialization, match, which
 * is switched on at the first call. execute takes a fast path only when bit 0 of state_0_ is set
 * and every cached child is present. In that case it hands the abstract match method the cached
 * child nodes, the cached keyword array and the shared inlined helper nodes. Otherwise it discards
 * compiled code and calls executeAndSpecialize, which builds and stores the children, caches
 * kwNames, sets the bit and runs match. The inlined helpers keep their state in bit ranges of
 * state_0_ and state_1_ and in the reference fields below, so those ranges must never overlap.
 */
package com.oracle.graal.python.nodes.bytecode;

import com.oracle.graal.python.builtins.modules.BuiltinFunctions;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
import com.oracle.graal.python.builtins.objects.str.StringBuiltins;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltins;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.lib.PyTupleCheckExactNode;
import com.oracle.graal.python.lib.PyTupleCheckExactNodeGen;
import com.oracle.graal.python.lib.PyTupleSizeNode;
import com.oracle.graal.python.lib.PyTupleSizeNodeGen;
import com.oracle.graal.python.lib.PyUnicodeCheckNode;
import com.oracle.graal.python.lib.PyUnicodeCheckNodeGen;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * The constructor is private, so instances come only from create, and the class is final, so this
 * single-specialization layout cannot be changed by subclassing.
 */
@GeneratedBy(MatchClassNode.class)
public final class MatchClassNodeGen extends MatchClassNode {

    /**
     * Handle on state_0_, which is shared by several owners. Bit 0 is the activation flag for
     * match, bits 1–5 belong to IsTypeNode, bits 6–7 to getAttr, bits 8–27 to the class profile
     * and bits 28–30 to the tuple size node. Each range comes from subUpdater(offset, length); for
     * example, (8, 20) covers bits 8 through 27.
     */
    private static final InlineSupport.StateField STATE_0_MatchClassNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Handle on state_1_. Bits 0–19 belong to the exact tuple check and bits 20–22 to the unicode
     * check, so neither range collides with state_0_'s layout.
     */
    private static final InlineSupport.StateField STATE_1_MatchClassNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
    /**
     * Each inlined node is a static instance shared by every MatchClassNodeGen. It reads and
     * writes its own state only through the inliningTarget it is given, using the subrange of bits
     * and the reference fields named here. Passing the wrong target, or changing a bit range,
     * would corrupt another helper's state.
     */
    private static final TypeNodes.IsTypeNode INLINED_IS_TYPE_NODE_ = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class, STATE_0_MatchClassNode_UPDATER.subUpdater(1, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTypeNode__field1_", Node.class)));
    private static final PyObjectGetAttr INLINED_GET_ATTR_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, STATE_0_MatchClassNode_UPDATER.subUpdater(6, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field2_", Node.class)));
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_IS_CLASS_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_0_MatchClassNode_UPDATER.subUpdater(8, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isClassProfile__field1_", Node.class)));
    private static final PyTupleCheckExactNode INLINED_TUPLE_CHECK_EXACT_NODE_ = PyTupleCheckExactNodeGen.inline(InlineSupport.InlineTarget.create(PyTupleCheckExactNode.class, STATE_1_MatchClassNode_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "tupleCheckExactNode__field1_", Node.class)));
    private static final PyTupleSizeNode INLINED_TUPLE_SIZE_NODE_ = PyTupleSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyTupleSizeNode.class, STATE_0_MatchClassNode_UPDATER.subUpdater(28, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "tupleSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "tupleSizeNode__field2_", Node.class)));
    private static final PyUnicodeCheckNode INLINED_UNICODE_CHECK_NODE_ = PyUnicodeCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyUnicodeCheckNode.class, STATE_1_MatchClassNode_UPDATER.subUpdater(20, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "unicodeCheckNode__field1_", Node.class)));

    /**
     * Both state words are CompilationFinal, so compiled code treats them as constants. Any write
     * to them must therefore come after a transferToInterpreterAndInvalidate, as
     * executeAndSpecialize does.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
    /**
     * Holds the kwNames array seen at the first specialization. dimensions = 1 also makes its
     * elements constant in compiled code. The fast path passes both this cached array and the
     * caller's current kwNames to match, and does no comparison between them here.
     */
    @CompilerDirectives.CompilationFinal(dimensions = 1) private TruffleString[] kwArgs_;
    /**
     * Reference slots used by the inlined nodes through ReferenceField handles. They are marked as
     * children so that any node stored in them gets adopted into this tree.
     */
    @Child @InlineSupport.UnsafeAccessedField private Node isTypeNode__field1_;
    /**
     * Regular cached children. Each stays null until executeAndSpecialize inserts it, and a null
     * child keeps the fast path from running.
     */
    @Child private BuiltinFunctions.IsInstanceNode isInstanceNode_;
    @Child @InlineSupport.UnsafeAccessedField private Node getAttr__field1_;
    @Child @InlineSupport.UnsafeAccessedField private Node getAttr__field2_;
    @Child private TypeNodes.GetTypeFlagsNode getTypeFlagsNode_;
    @Child @InlineSupport.UnsafeAccessedField private Node isClassProfile__field1_;
    @Child private StringBuiltins.EqNode eqStrNode_;
    @Child @InlineSupport.UnsafeAccessedField private Node tupleCheckExactNode__field1_;
    @Child private PythonObjectFactory factory_;
    @Child @InlineSupport.UnsafeAccessedField private Node tupleSizeNode__field1_;
    @Child @InlineSupport.UnsafeAccessedField private Node tupleSizeNode__field2_;
    @Child private TupleBuiltins.GetItemNode getItemNode_;
    @Child @InlineSupport.UnsafeAccessedField private Node unicodeCheckNode__field1_;
    @Child private PRaiseNode raise_;

    private MatchClassNodeGen() {
    }

    @Override
    public Object execute(Frame frame, Object subject, Object cls, int count, TruffleString[] kwNames) {
        // Reads the state once into a local, so that the check and the call below rely on one
        // consistent snapshot.
        int state_0 = state_0_;
        // Besides the activation bit, every non-inlined child and kwArgs_ must be non-null. If a
        // reader sees the bit before a field becomes visible, it falls through to respecialization
        // instead of passing null into match.
        if ((state_0 & 0b1) != 0 /* is-active match(VirtualFrame, Object, Object, int, TruffleString[], Node, TruffleString[], IsTypeNode, IsInstanceNode, PyObjectGetAttr, GetTypeFlagsNode, IsBuiltinObjectProfile, EqNode, PyTupleCheckExactNode, PythonObjectFactory, PyTupleSizeNode, GetItemNode, PyUnicodeCheckNode, PRaiseNode) */) {
            TruffleString[] kwArgs__ = kwArgs_;
            if (kwArgs__ != null) {
                BuiltinFunctions.IsInstanceNode isInstanceNode__ = this.isInstanceNode_;
                if (isInstanceNode__ != null) {
                    TypeNodes.GetTypeFlagsNode getTypeFlagsNode__ = this.getTypeFlagsNode_;
                    if (getTypeFlagsNode__ != null) {
                        StringBuiltins.EqNode eqStrNode__ = this.eqStrNode_;
                        if (eqStrNode__ != null) {
                            PythonObjectFactory factory__ = this.factory_;
                            if (factory__ != null) {
                                TupleBuiltins.GetItemNode getItemNode__ = this.getItemNode_;
                                if (getItemNode__ != null) {
                                    PRaiseNode raise__ = this.raise_;
                                    if (raise__ != null) {
                                        // this becomes the inlining target, so each static inlined
                                        // helper finds its state in this node's state words and
                                        // reference fields.
                                        Node inliningTarget__ = this;
                                        return match((VirtualFrame) frame, subject, cls, count, kwNames, inliningTarget__, kwArgs__, INLINED_IS_TYPE_NODE_, isInstanceNode__, INLINED_GET_ATTR_, getTypeFlagsNode__, INLINED_IS_CLASS_PROFILE_, eqStrNode__, INLINED_TUPLE_CHECK_EXACT_NODE_, factory__, INLINED_TUPLE_SIZE_NODE_, getItemNode__, INLINED_UNICODE_CHECK_NODE_, raise__);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Specializing rewrites CompilationFinal fields, so any compiled code built on the old
        // values is invalidated first, and execution continues in the interpreter.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frame, subject, cls, count, kwNames);
    }

    /**
     * Runs in the interpreter after invalidation. Each call creates fresh children and overwrites
     * every cached field, even when bit 0 was already set but some field read as null. It then
     * performs the match itself, so the triggering call still gets its result.
     */
    private Object executeAndSpecialize(Frame frame, Object subject, Object cls, int count, TruffleString[] kwNames) {
        int state_0 = state_0_;
        // The inlining target is always this node, the same value the fast path uses, so the
        // inlined helpers keep one home for their state across both paths.
        Node inliningTarget = null;
        inliningTarget = this;
        // The first call's kwNames becomes the cached keyword array. A null array fails here with
        // a NullPointerException carrying the explanatory message, rather than later inside match.
        TruffleString[] kwArgs__ = kwNames;
        Objects.requireNonNull(kwArgs__, "Specialization 'match(VirtualFrame, Object, Object, int, TruffleString[], Node, TruffleString[], IsTypeNode, IsInstanceNode, PyObjectGetAttr, GetTypeFlagsNode, IsBuiltinObjectProfile, EqNode, PyTupleCheckExactNode, PythonObjectFactory, PyTupleSizeNode, GetItemNode, PyUnicodeCheckNode, PRaiseNode)' cache 'kwArgs' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        // The store-store fence makes sure the value is published before the field write that
        // follows. Together, the fences and the late state write mean that a thread seeing bit 0
        // also sees the cached fields.
        VarHandle.storeStoreFence();
        this.kwArgs_ = kwArgs__;
        // insert adopts the new node as a child of this node before it is stored, which gives it a
        // parent and a place in the tree.
        BuiltinFunctions.IsInstanceNode isInstanceNode__ = insert(BuiltinFunctionsFactory.IsInstanceNodeFactory.create());
        Objects.requireNonNull(isInstanceNode__, "Specialization 'match(VirtualFrame, Object, Object, int, TruffleString[], Node, TruffleString[], IsTypeNode, IsInstanceNode, PyObjectGetAttr, GetTypeFlagsNode, IsBuiltinObjectProfile, EqNode, PyTupleCheckExactNode, PythonObjectFactory, PyTupleSizeNode, GetItemNode, PyUnicodeCheckNode, PRaiseNode)' cache 'isInstanceNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.isInstanceNode_ = isInstanceNode__;
        TypeNodes.GetTypeFlagsNode getTypeFlagsNode__ = insert(TypeNodesFactory.GetTypeFlagsNodeGen.create());
        Objects.requireNonNull(getTypeFlagsNode__, "Specialization 'match(VirtualFrame, Object, Object, int, TruffleString[], Node, TruffleString[], IsTypeNode, IsInstanceNode, PyObjectGetAttr, GetTypeFlagsNode, IsBuiltinObjectProfile, EqNode, PyTupleCheckExactNode, PythonObjectFactory, PyTupleSizeNode, GetItemNode, PyUnicodeCheckNode, PRaiseNode)' cache 'getTypeFlagsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.getTypeFlagsNode_ = getTypeFlagsNode__;
        StringBuiltins.EqNode eqStrNode__ = insert(StringBuiltins.EqNode.create());
        Objects.requireNonNull(eqStrNode__, "Specialization 'match(VirtualFrame, Object, Object, int, TruffleString[], Node, TruffleString[], IsTypeNode, IsInstanceNode, PyObjectGetAttr, GetTypeFlagsNode, IsBuiltinObjectProfile, EqNode, PyTupleCheckExactNode, PythonObjectFactory, PyTupleSizeNode, GetItemNode, PyUnicodeCheckNode, PRaiseNode)' cache 'eqStrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.eqStrNode_ = eqStrNode__;
        // The object factory is cached as a child like the others, and the fast path requires it
        // to be non-null.
        PythonObjectFactory factory__ = insert(PythonObjectFactory.create());
        Objects.requireNonNull(factory__, "Specialization 'match(VirtualFrame, Object, Object, int, TruffleString[], Node, TruffleString[], IsTypeNode, IsInstanceNode, PyObjectGetAttr, GetTypeFlagsNode, IsBuiltinObjectProfile, EqNode, PyTupleCheckExactNode, PythonObjectFactory, PyTupleSizeNode, GetItemNode, PyUnicodeCheckNode, PRaiseNode)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.factory_ = factory__;
        TupleBuiltins.GetItemNode getItemNode__ = insert(TupleBuiltinsFactory.GetItemNodeFactory.create());
        Objects.requireNonNull(getItemNode__, "Specialization 'match(VirtualFrame, Object, Object, int, TruffleString[], Node, TruffleString[], IsTypeNode, IsInstanceNode, PyObjectGetAttr, GetTypeFlagsNode, IsBuiltinObjectProfile, EqNode, PyTupleCheckExactNode, PythonObjectFactory, PyTupleSizeNode, GetItemNode, PyUnicodeCheckNode, PRaiseNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.getItemNode_ = getItemNode__;
        // The raise node is created last. Its stored value is one of the conditions the fast path
        // checks before calling match.
        PRaiseNode raise__ = insert(PRaiseNode.create());
        Objects.requireNonNull(raise__, "Specialization 'match(VirtualFrame, Object, Object, int, TruffleString[], Node, TruffleString[], IsTypeNode, IsInstanceNode, PyObjectGetAttr, GetTypeFlagsNode, IsBuiltinObjectProfile, EqNode, PyTupleCheckExactNode, PythonObjectFactory, PyTupleSizeNode, GetItemNode, PyUnicodeCheckNode, PRaiseNode)' cache 'raise' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.raise_ = raise__;
        // Bit 0 is set only after every field has been written. The other bits come from the
        // snapshot taken at entry and belong to the inlined helpers, and none of those helpers has
        // run since that snapshot, so keeping them is exact.
        state_0 = state_0 | 0b1 /* add-active match(VirtualFrame, Object, Object, int, TruffleString[], Node, TruffleString[], IsTypeNode, IsInstanceNode, PyObjectGetAttr, GetTypeFlagsNode, IsBuiltinObjectProfile, EqNode, PyTupleCheckExactNode, PythonObjectFactory, PyTupleSizeNode, GetItemNode, PyUnicodeCheckNode, PRaiseNode) */;
        this.state_0_ = state_0;
        // The arguments passed here are the same ones the fast path passes, taken from the freshly
        // created locals, so the first call does not depend on re-reading the fields.
        return match((VirtualFrame) frame, subject, cls, count, kwNames, inliningTarget, kwArgs__, INLINED_IS_TYPE_NODE_, isInstanceNode__, INLINED_GET_ATTR_, getTypeFlagsNode__, INLINED_IS_CLASS_PROFILE_, eqStrNode__, INLINED_TUPLE_CHECK_EXACT_NODE_, factory__, INLINED_TUPLE_SIZE_NODE_, getItemNode__, INLINED_UNICODE_CHECK_NODE_, raise__);
    }

    /**
     * Reports the specialization level from bit 0 alone: uninitialized before the first call, and
     * monomorphic after it, since match is the only specialization.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b1) == 0 /* is-not-active match(VirtualFrame, Object, Object, int, TruffleString[], Node, TruffleString[], IsTypeNode, IsInstanceNode, PyObjectGetAttr, GetTypeFlagsNode, IsBuiltinObjectProfile, EqNode, PyTupleCheckExactNode, PythonObjectFactory, PyTupleSizeNode, GetItemNode, PyUnicodeCheckNode, PRaiseNode) */) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    /**
     * NeverDefault records that create always returns a new, non-null node, so callers that cache
     * its result need no null-default handling.
     */
    @NeverDefault
    public static MatchClassNode create() {
        return new MatchClassNodeGen();
    }

}
