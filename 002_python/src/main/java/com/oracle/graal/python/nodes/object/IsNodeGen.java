/*
 * Answers a two-argument boolean question by checking the runtime types of both arguments and
 * passing them to one of twenty IsNode specialization methods, from doBB through doOther. A cached
 * node keeps an int bitmask with one bit per specialization. executeInternal tries only the
 * specializations whose bits are set. When none of them matches, it calls executeAndSpecialize,
 * which picks the first specialization that matches, sets its bit and lazily builds any helper
 * nodes it needs. Three small child nodes hold the cached helpers and inlined state for the code,
 * string and fallback cases. A shared stateless Uncached instance repeats the same type tests on
 * every call instead of caching.
 */
package com.oracle.graal.python.nodes.object;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodesFactory;
import com.oracle.graal.python.builtins.objects.code.CodeNodes;
import com.oracle.graal.python.builtins.objects.code.CodeNodesFactory;
import com.oracle.graal.python.builtins.objects.code.PCode;
import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.builtins.objects.str.StringNodes;
import com.oracle.graal.python.builtins.objects.str.StringNodesFactory;
import com.oracle.graal.python.builtins.objects.type.PythonBuiltinClass;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Cached node whose bitmask in state_0_ only ever gains bits, so each call path grows more
 * polymorphic over time and never drops a specialization it has already seen.
 */
@GeneratedBy(IsNode.class)
public final class IsNodeGen extends IsNode {

    /**
     * Gives the inlined IsAnyBuiltinObjectProfile access to the int field state_1_ of this node,
     * so that profile keeps its own state bits here instead of in a separate child node.
     */
    private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
    /**
     * Lets the inlined GetCodeCallTargetNode read and write code_state_0_ inside the CodeData
     * child, so it exists only once a PCode pair has been seen.
     */
    private static final InlineSupport.StateField CODE__IS_NODE_CODE_STATE_0_UPDATER = InlineSupport.StateField.create(IsNodeGen.CodeData.lookup_(), "code_state_0_");
    /**
     * Both inlined string helpers share pString_state_0_ inside PStringData; the sub-updaters
     * below split it into separate bit ranges.
     */
    private static final InlineSupport.StateField P_STRING__IS_NODE_P_STRING_STATE_0_UPDATER = InlineSupport.StateField.create(IsNodeGen.PStringData.lookup_(), "pString_state_0_");
    /**
     * Gives the inlined IsForeignObjectNode access to fallback_state_0_ in FallbackData.
     */
    private static final InlineSupport.StateField FALLBACK__IS_NODE_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(IsNodeGen.FallbackData.lookup_(), "fallback_state_0_");
    /**
     * The profile gets 20 bits of state_1_, starting at bit 0, plus one Node reference field.
     * doIP, doLP, doPI and doPL all reuse this one instance, so they share a single profile state.
     */
    private static final BuiltinClassProfiles.IsAnyBuiltinObjectProfile INLINED_IS_BUILTIN = BuiltinClassProfilesFactory.IsAnyBuiltinObjectProfileNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsAnyBuiltinObjectProfile.class, STATE_1_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isBuiltin_field1_", Node.class)));
    /**
     * Uses bits 0..3 of code_state_0_ and the Object field code_getCt__field1_, both owned by
     * CodeData, which is why doCode passes the CodeData node as its inlining target.
     */
    private static final CodeNodes.GetCodeCallTargetNode INLINED_CODE_GET_CT_ = CodeNodesFactory.GetCodeCallTargetNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(CodeNodes.GetCodeCallTargetNode.class, CODE__IS_NODE_CODE_STATE_0_UPDATER.subUpdater(0, 4), InlineSupport.ReferenceField.create(IsNodeGen.CodeData.lookup_(), "code_getCt__field1_", Object.class)));
    /**
     * Takes bits 0..2 of pString_state_0_ and two Node fields. It must not overlap the 1-bit range
     * used by the interned-string node below, which starts at bit 3.
     */
    private static final StringNodes.StringMaterializeNode INLINED_P_STRING_MATERIALIZE_NODE_ = StringNodesFactory.StringMaterializeNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(StringNodes.StringMaterializeNode.class, P_STRING__IS_NODE_P_STRING_STATE_0_UPDATER.subUpdater(0, 3), InlineSupport.ReferenceField.create(IsNodeGen.PStringData.lookup_(), "pString_materializeNode__field1_", Node.class), InlineSupport.ReferenceField.create(IsNodeGen.PStringData.lookup_(), "pString_materializeNode__field2_", Node.class)));
    /**
     * Takes bit 3 only of pString_state_0_, directly after the three bits of the materialize node,
     * so the two inlined nodes never write each other's state.
     */
    private static final StringNodes.IsInternedStringNode INLINED_P_STRING_IS_INTERNED_STRING_NODE_ = StringNodesFactory.IsInternedStringNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(StringNodes.IsInternedStringNode.class, P_STRING__IS_NODE_P_STRING_STATE_0_UPDATER.subUpdater(3, 1), InlineSupport.ReferenceField.create(IsNodeGen.PStringData.lookup_(), "pString_isInternedStringNode__field1_", Node.class)));
    /**
     * Takes 8 bits of fallback_state_0_ starting at bit 0 and needs no reference fields.
     */
    private static final IsForeignObjectNode INLINED_FALLBACK_IS_FOREIGN_OBJECT_NODE_ = IsForeignObjectNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(IsForeignObjectNode.class, FALLBACK__IS_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 8)));

    /**
     * A single stateless instance shared by every caller of getUncached().
     */
    private static final Uncached UNCACHED = new Uncached();
    /**
     * Resolved once so the fallback case can create a dispatched InteropLibrary or fetch the
     * uncached one without resolving it again.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Bit n marks specialization n as active. The order is doBB=bit 0, doBP=1, doII=2, doIL=3,
     * doIP=4, doLI=5, doLL=6, doLP=7, doDD=8, doPB=9, doPI=10, doPL=11, doCT=12, doTC=13,
     * doNative=14, doCode=15, doObjectPNone=16, doPNoneObject=17, doPString=18, doOther=19. It is
     * compilation-final, so compiled code treats it as a constant; changing it requires
     * invalidating that code first.
     */
    @CompilerDirectives.CompilationFinal private int state_0_;
    /**
     * Holds only the inlined IsAnyBuiltinObjectProfile state and is never read directly by this
     * class.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;

    /**
     * Reference slot owned by the inlined builtin-object profile; it is registered through the
     * ReferenceField in INLINED_IS_BUILTIN.
     */
    @Child @InlineSupport.UnsafeAccessedField private Node isBuiltin_field1_;
    /**
     * Null until a pair of PythonAbstractNativeObject arguments first reaches
     * executeAndSpecialize.
     */
    @Child private CExtNodes.PointerCompareNode native_isNode_;
    /**
     * Null until two PCode arguments first arrive. A non-null value is published only after its
     * fields are ready.
     */
    @Child private CodeData code_cache;
    @Child private PStringData pString_cache;
    @Child private FallbackData fallback_cache;

    /**
     * Private so that instances come only from create().
     */
    private IsNodeGen() {
    }

    /**
     * Decides whether doOther may handle this pair. It returns false when some typed
     * specialization whose bit is still clear would match the arguments, so that case can be
     * specialized instead of being absorbed by the fallback. Example: state holds only bit 19 and
     * the arguments are (Integer 1, Long 2). The doIL bit (0b1000) is clear, so the guard returns
     * false, the fast path falls through, and executeAndSpecialize adds doIL.
     */
    private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
        // The Boolean, Integer, Long and PInt groups test the first argument's type once, then
        // check every second-argument type paired with it.
        if (arg0Value instanceof Boolean) {
            if ((state_0 & 0b1) == 0 /* is-not doBB */ && arg1Value instanceof Boolean) {
                return false;
            }
            if ((state_0 & 0b10) == 0 /* is-not doBP */ && arg1Value instanceof PInt) {
                return false;
            }
        }
        if (arg0Value instanceof Integer) {
            if ((state_0 & 0b100) == 0 /* is-not doII */ && arg1Value instanceof Integer) {
                return false;
            }
            if ((state_0 & 0b1000) == 0 /* is-not doIL */ && arg1Value instanceof Long) {
                return false;
            }
            if ((state_0 & 0b10000) == 0 /* is-not doIP */ && arg1Value instanceof PInt) {
                return false;
            }
        }
        if (arg0Value instanceof Long) {
            if ((state_0 & 0b100000) == 0 /* is-not doLI */ && arg1Value instanceof Integer) {
                return false;
            }
            if ((state_0 & 0b1000000) == 0 /* is-not doLL */ && arg1Value instanceof Long) {
                return false;
            }
            if ((state_0 & 0b10000000) == 0 /* is-not doLP */ && arg1Value instanceof PInt) {
                return false;
            }
        }
        // doDD needs both arguments to be Double. A Double paired with any other type gives no
        // early false here.
        if ((state_0 & 0b100000000) == 0 /* is-not doDD */ && arg0Value instanceof Double && arg1Value instanceof Double) {
            return false;
        }
        if (arg0Value instanceof PInt) {
            if ((state_0 & 0b1000000000) == 0 /* is-not doPB */ && arg1Value instanceof Boolean) {
                return false;
            }
            if ((state_0 & 0b10000000000) == 0 /* is-not doPI */ && arg1Value instanceof Integer) {
                return false;
            }
            if ((state_0 & 0b100000000000) == 0 /* is-not doPL */ && arg1Value instanceof Long) {
                return false;
            }
        }
        // The class and class-type pairings are tested in both orders, one for doCT and one for
        // doTC.
        if ((state_0 & 0b1000000000000) == 0 /* is-not doCT */ && arg0Value instanceof PythonBuiltinClass && arg1Value instanceof PythonBuiltinClassType) {
            return false;
        }
        if ((state_0 & 0b10000000000000) == 0 /* is-not doTC */ && arg0Value instanceof PythonBuiltinClassType && arg1Value instanceof PythonBuiltinClass) {
            return false;
        }
        if ((state_0 & 0b100000000000000) == 0 /* is-not doNative */ && arg0Value instanceof PythonAbstractNativeObject && arg1Value instanceof PythonAbstractNativeObject) {
            return false;
        }
        if ((state_0 & 0b1000000000000000) == 0 /* is-not doCode */ && arg0Value instanceof PCode && arg1Value instanceof PCode) {
            return false;
        }
        // A PNone in the second position matches doObjectPNone whatever the first argument is, so
        // this test ignores arg0Value.
        if ((state_0 & 0b10000000000000000) == 0 /* is-not doObjectPNone */ && arg1Value instanceof PNone) {
            return false;
        }
        // A PNone in the first position matches doPNoneObject whatever the second argument is.
        if ((state_0 & 0b100000000000000000) == 0 /* is-not doPNoneObject */ && arg0Value instanceof PNone) {
            return false;
        }
        if ((state_0 & 0b1000000000000000000) == 0 /* is-not doPString */ && arg0Value instanceof PString && arg1Value instanceof PString) {
            return false;
        }
        // No unactivated typed specialization fits, so the fallback is the right target.
        return true;
    }

    /**
     * Fast path. Active specializations are tried in the same order as in executeAndSpecialize. A
     * state of 0 skips every test and goes straight to specialization.
     */
    @Override
    protected boolean executeInternal(Object arg0Value, Object arg1Value) {
        int state_0 = state_0_;
        // A zero state means no call has specialized this node yet.
        if (state_0 != 0 /* is-active */) {
            // Combined masks such as 0b11 skip the instanceof test on the first argument when no
            // specialization for that first-argument type is active.
            if ((state_0 & 0b11) != 0 /* is-active doBB(boolean, boolean) || doBP(boolean, PInt) */ && arg0Value instanceof Boolean) {
                boolean arg0Value_ = (boolean) arg0Value;
                if ((state_0 & 0b1) != 0 /* is-active doBB(boolean, boolean) */ && arg1Value instanceof Boolean) {
                    boolean arg1Value_ = (boolean) arg1Value;
                    return IsNode.doBB(arg0Value_, arg1Value_);
                }
                if ((state_0 & 0b10) != 0 /* is-active doBP(boolean, PInt) */ && arg1Value instanceof PInt) {
                    PInt arg1Value_ = (PInt) arg1Value;
                    return doBP(arg0Value_, arg1Value_);
                }
            }
            if ((state_0 & 0b11100) != 0 /* is-active doII(int, int) || doIL(int, long) || doIP(int, PInt) */ && arg0Value instanceof Integer) {
                int arg0Value_ = (int) arg0Value;
                if ((state_0 & 0b100) != 0 /* is-active doII(int, int) */ && arg1Value instanceof Integer) {
                    int arg1Value_ = (int) arg1Value;
                    return IsNode.doII(arg0Value_, arg1Value_);
                }
                if ((state_0 & 0b1000) != 0 /* is-active doIL(int, long) */ && arg1Value instanceof Long) {
                    long arg1Value_ = (long) arg1Value;
                    return IsNode.doIL(arg0Value_, arg1Value_);
                }
                // The profile-using integer cases pass this node as the inlining target, because
                // INLINED_IS_BUILTIN keeps its state in this node's own fields.
                if ((state_0 & 0b10000) != 0 /* is-active doIP(int, PInt, Node, IsAnyBuiltinObjectProfile) */ && arg1Value instanceof PInt) {
                    PInt arg1Value_ = (PInt) arg1Value;
                    Node inliningTarget__ = this;
                    return IsNode.doIP(arg0Value_, arg1Value_, inliningTarget__, INLINED_IS_BUILTIN);
                }
            }
            if ((state_0 & 0b11100000) != 0 /* is-active doLI(long, int) || doLL(long, long) || doLP(long, PInt) */ && arg0Value instanceof Long) {
                long arg0Value_ = (long) arg0Value;
                if ((state_0 & 0b100000) != 0 /* is-active doLI(long, int) */ && arg1Value instanceof Integer) {
                    int arg1Value_ = (int) arg1Value;
                    return IsNode.doLI(arg0Value_, arg1Value_);
                }
                if ((state_0 & 0b1000000) != 0 /* is-active doLL(long, long) */ && arg1Value instanceof Long) {
                    long arg1Value_ = (long) arg1Value;
                    return IsNode.doLL(arg0Value_, arg1Value_);
                }
                if ((state_0 & 0b10000000) != 0 /* is-active doLP(long, PInt, Node, IsAnyBuiltinObjectProfile) */ && arg1Value instanceof PInt) {
                    PInt arg1Value_ = (PInt) arg1Value;
                    Node inliningTarget__1 = this;
                    return IsNode.doLP(arg0Value_, arg1Value_, inliningTarget__1, INLINED_IS_BUILTIN);
                }
            }
            // doDD is the only case for a Double first argument, so the first-argument mask is a
            // single bit.
            if ((state_0 & 0b100000000) != 0 /* is-active doDD(double, double) */ && arg0Value instanceof Double) {
                double arg0Value_ = (double) arg0Value;
                if (arg1Value instanceof Double) {
                    double arg1Value_ = (double) arg1Value;
                    return IsNode.doDD(arg0Value_, arg1Value_);
                }
            }
            if ((state_0 & 0b111000000000) != 0 /* is-active doPB(PInt, boolean) || doPI(PInt, int) || doPL(PInt, long) */ && arg0Value instanceof PInt) {
                PInt arg0Value_ = (PInt) arg0Value;
                if ((state_0 & 0b1000000000) != 0 /* is-active doPB(PInt, boolean) */ && arg1Value instanceof Boolean) {
                    boolean arg1Value_ = (boolean) arg1Value;
                    return doPB(arg0Value_, arg1Value_);
                }
                if ((state_0 & 0b10000000000) != 0 /* is-active doPI(PInt, int, Node, IsAnyBuiltinObjectProfile) */ && arg1Value instanceof Integer) {
                    int arg1Value_ = (int) arg1Value;
                    Node inliningTarget__2 = this;
                    return IsNode.doPI(arg0Value_, arg1Value_, inliningTarget__2, INLINED_IS_BUILTIN);
                }
                if ((state_0 & 0b100000000000) != 0 /* is-active doPL(PInt, long, Node, IsAnyBuiltinObjectProfile) */ && arg1Value instanceof Long) {
                    long arg1Value_ = (long) arg1Value;
                    Node inliningTarget__3 = this;
                    return IsNode.doPL(arg0Value_, arg1Value_, inliningTarget__3, INLINED_IS_BUILTIN);
                }
            }
            if ((state_0 & 0b1000000000000) != 0 /* is-active doCT(PythonBuiltinClass, PythonBuiltinClassType) */ && arg0Value instanceof PythonBuiltinClass) {
                PythonBuiltinClass arg0Value_1 = (PythonBuiltinClass) arg0Value;
                if (arg1Value instanceof PythonBuiltinClassType) {
                    PythonBuiltinClassType arg1Value_ = (PythonBuiltinClassType) arg1Value;
                    return IsNode.doCT(arg0Value_1, arg1Value_);
                }
            }
            if ((state_0 & 0b10000000000000) != 0 /* is-active doTC(PythonBuiltinClassType, PythonBuiltinClass) */ && arg0Value instanceof PythonBuiltinClassType) {
                PythonBuiltinClassType arg0Value_2 = (PythonBuiltinClassType) arg0Value;
                if (arg1Value instanceof PythonBuiltinClass) {
                    PythonBuiltinClass arg1Value_1 = (PythonBuiltinClass) arg1Value;
                    return IsNode.doTC(arg0Value_2, arg1Value_1);
                }
            }
            if ((state_0 & 0b100000000000000) != 0 /* is-active doNative(PythonAbstractNativeObject, PythonAbstractNativeObject, PointerCompareNode) */ && arg0Value instanceof PythonAbstractNativeObject) {
                PythonAbstractNativeObject arg0Value_3 = (PythonAbstractNativeObject) arg0Value;
                if (arg1Value instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject arg1Value_2 = (PythonAbstractNativeObject) arg1Value;
                    // Read into a local once so the null test and the call use the same reference.
                    // A set bit with a still-null cache falls through to respecialization.
                    CExtNodes.PointerCompareNode isNode__ = this.native_isNode_;
                    if (isNode__ != null) {
                        return IsNode.doNative(arg0Value_3, arg1Value_2, isNode__);
                    }
                }
            }
            if ((state_0 & 0b1000000000000000) != 0 /* is-active doCode(PCode, PCode, Node, GetCodeCallTargetNode) */ && arg0Value instanceof PCode) {
                PCode arg0Value_4 = (PCode) arg0Value;
                if (arg1Value instanceof PCode) {
                    PCode arg1Value_3 = (PCode) arg1Value;
                    // CodeData itself is the inlining target, because the inlined
                    // GetCodeCallTargetNode stores its state in CodeData's fields, not in this
                    // node.
                    CodeData s15_ = this.code_cache;
                    if (s15_ != null) {
                        Node inliningTarget__4 = (s15_);
                        return IsNode.doCode(arg0Value_4, arg1Value_3, inliningTarget__4, INLINED_CODE_GET_CT_);
                    }
                }
            }
            // doObjectPNone is tried before doPNoneObject, so two PNone arguments go to
            // doObjectPNone.
            if ((state_0 & 0b10000000000000000) != 0 /* is-active doObjectPNone(Object, PNone) */ && arg1Value instanceof PNone) {
                PNone arg1Value_4 = (PNone) arg1Value;
                return doObjectPNone(arg0Value, arg1Value_4);
            }
            if ((state_0 & 0b100000000000000000) != 0 /* is-active doPNoneObject(PNone, Object) */ && arg0Value instanceof PNone) {
                PNone arg0Value_5 = (PNone) arg0Value;
                return doPNoneObject(arg0Value_5, arg1Value);
            }
            // The EqualNode comes from the PStringData cache, while the two inlined string nodes
            // use PStringData as their inlining target.
            if ((state_0 & 0b1000000000000000000) != 0 /* is-active doPString(PString, PString, Node, StringMaterializeNode, IsInternedStringNode, EqualNode) */ && arg0Value instanceof PString) {
                PString arg0Value_6 = (PString) arg0Value;
                if (arg1Value instanceof PString) {
                    PString arg1Value_5 = (PString) arg1Value;
                    PStringData s18_ = this.pString_cache;
                    if (s18_ != null) {
                        Node inliningTarget__5 = (s18_);
                        return IsNode.doPString(arg0Value_6, arg1Value_5, inliningTarget__5, INLINED_P_STRING_MATERIALIZE_NODE_, INLINED_P_STRING_IS_INTERNED_STRING_NODE_, s18_.equalNode_);
                    }
                }
            }
            // The fallback bit alone is not enough: fallbackGuard_ must also confirm that no
            // inactive typed specialization should take these arguments.
            if ((state_0 & 0b10000000000000000000) != 0 /* is-active doOther(Object, Object, Node, IsForeignObjectNode, InteropLibrary) */) {
                FallbackData s19_ = this.fallback_cache;
                if (s19_ != null) {
                    Node inliningTarget__6 = (s19_);
                    // The current state_0 is passed in, so guard results depend on which typed
                    // bits are already set.
                    if (fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return IsNode.doOther(arg0Value, arg1Value, inliningTarget__6, INLINED_FALLBACK_IS_FOREIGN_OBJECT_NODE_, s19_.lib_);
                    }
                }
            }
        }
        // The state is about to change, so compiled code that assumed the old constant state_0_ is
        // discarded before executeAndSpecialize writes the new bit.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(arg0Value, arg1Value);
    }

    /**
     * Overload for a primitive boolean first argument. Only doBB, doBP, doObjectPNone and doOther
     * can accept a boolean there. The mask 0b10010000000000000011 is bits 0, 1, 16 and 19, and any
     * other active bit is ignored.
     */
    @Override
    protected boolean executeInternal(boolean arg0Value, Object arg1Value) {
        int state_0 = state_0_;
        // doPNoneObject is absent because a boolean can never be a PNone. The PInt, Integer and
        // Long first-argument cases are absent for the same reason.
        if ((state_0 & 0b10010000000000000011) != 0 /* is-active doBB(boolean, boolean) || doBP(boolean, PInt) || doObjectPNone(Object, PNone) || doOther(Object, Object, Node, IsForeignObjectNode, InteropLibrary) */) {
            if ((state_0 & 0b11) != 0 /* is-active doBB(boolean, boolean) || doBP(boolean, PInt) */) {
                if ((state_0 & 0b1) != 0 /* is-active doBB(boolean, boolean) */ && arg1Value instanceof Boolean) {
                    boolean arg1Value_ = (boolean) arg1Value;
                    return IsNode.doBB(arg0Value, arg1Value_);
                }
                if ((state_0 & 0b10) != 0 /* is-active doBP(boolean, PInt) */ && arg1Value instanceof PInt) {
                    PInt arg1Value_ = (PInt) arg1Value;
                    return doBP(arg0Value, arg1Value_);
                }
            }
            // Bits 16 and 19 are grouped so one test skips both when neither is active.
            if ((state_0 & 0b10010000000000000000) != 0 /* is-active doObjectPNone(Object, PNone) || doOther(Object, Object, Node, IsForeignObjectNode, InteropLibrary) */) {
                if ((state_0 & 0b10000000000000000) != 0 /* is-active doObjectPNone(Object, PNone) */ && arg1Value instanceof PNone) {
                    PNone arg1Value_1 = (PNone) arg1Value;
                    return doObjectPNone(arg0Value, arg1Value_1);
                }
                if ((state_0 & 0b10000000000000000000) != 0 /* is-active doOther(Object, Object, Node, IsForeignObjectNode, InteropLibrary) */) {
                    FallbackData s19_ = this.fallback_cache;
                    if (s19_ != null) {
                        Node inliningTarget__6 = (s19_);
                        // arg0Value is boxed into an Object here, so fallbackGuard_ sees a Boolean
                        // and can reject pairs such as (true, false) while the doBB bit is still
                        // clear.
                        if (fallbackGuard_(state_0, arg0Value, arg1Value)) {
                            return IsNode.doOther(arg0Value, arg1Value, inliningTarget__6, INLINED_FALLBACK_IS_FOREIGN_OBJECT_NODE_, s19_.lib_);
                        }
                    }
                }
            }
        }
        // Same invalidation as the Object overload. executeAndSpecialize receives the boolean
        // boxed as an Object.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(arg0Value, arg1Value);
    }

    /**
     * Chooses the first specialization, in declaration order, whose types match. It sets that bit
     * in state_0_, creating and inserting any helper nodes first, and then calls it. Bits are only
     * ever added. Example: a node that has seen (1, 2) has state 0b100; a later (1, 2L) call makes
     * it 0b1100.
     */
    private boolean executeAndSpecialize(Object arg0Value, Object arg1Value) {
        int state_0 = this.state_0_;
        // Type order decides overlaps: a (Boolean, PNone) pair misses doBB and doBP, then matches
        // doObjectPNone further down. A (PInt, PNone) pair likewise misses doPB, doPI and doPL
        // first.
        if (arg0Value instanceof Boolean) {
            boolean arg0Value_ = (boolean) arg0Value;
            if (arg1Value instanceof Boolean) {
                boolean arg1Value_ = (boolean) arg1Value;
                // The local state_0 and the field are updated together so that later bit additions
                // in the same call would build on the new value.
                this.state_0_ = state_0 = state_0 | 0b1 /* add doBB(boolean, boolean) */;
                return IsNode.doBB(arg0Value_, arg1Value_);
            }
            if (arg1Value instanceof PInt) {
                PInt arg1Value_ = (PInt) arg1Value;
                this.state_0_ = state_0 = state_0 | 0b10 /* add doBP(boolean, PInt) */;
                return doBP(arg0Value_, arg1Value_);
            }
        }
        if (arg0Value instanceof Integer) {
            int arg0Value_ = (int) arg0Value;
            if (arg1Value instanceof Integer) {
                int arg1Value_ = (int) arg1Value;
                this.state_0_ = state_0 = state_0 | 0b100 /* add doII(int, int) */;
                return IsNode.doII(arg0Value_, arg1Value_);
            }
            if (arg1Value instanceof Long) {
                long arg1Value_ = (long) arg1Value;
                this.state_0_ = state_0 = state_0 | 0b1000 /* add doIL(int, long) */;
                return IsNode.doIL(arg0Value_, arg1Value_);
            }
            // The inlining target is set only when doIP is chosen. The profile is the static
            // INLINED_IS_BUILTIN, so no allocation is needed.
            Node inliningTarget__ = null;
            if (arg1Value instanceof PInt) {
                PInt arg1Value_ = (PInt) arg1Value;
                inliningTarget__ = this;
                this.state_0_ = state_0 = state_0 | 0b10000 /* add doIP(int, PInt, Node, IsAnyBuiltinObjectProfile) */;
                return IsNode.doIP(arg0Value_, arg1Value_, inliningTarget__, INLINED_IS_BUILTIN);
            }
        }
        if (arg0Value instanceof Long) {
            long arg0Value_ = (long) arg0Value;
            if (arg1Value instanceof Integer) {
                int arg1Value_ = (int) arg1Value;
                this.state_0_ = state_0 = state_0 | 0b100000 /* add doLI(long, int) */;
                return IsNode.doLI(arg0Value_, arg1Value_);
            }
            if (arg1Value instanceof Long) {
                long arg1Value_ = (long) arg1Value;
                this.state_0_ = state_0 = state_0 | 0b1000000 /* add doLL(long, long) */;
                return IsNode.doLL(arg0Value_, arg1Value_);
            }
            Node inliningTarget__1 = null;
            if (arg1Value instanceof PInt) {
                PInt arg1Value_ = (PInt) arg1Value;
                inliningTarget__1 = this;
                this.state_0_ = state_0 = state_0 | 0b10000000 /* add doLP(long, PInt, Node, IsAnyBuiltinObjectProfile) */;
                return IsNode.doLP(arg0Value_, arg1Value_, inliningTarget__1, INLINED_IS_BUILTIN);
            }
        }
        if (arg0Value instanceof Double) {
            double arg0Value_ = (double) arg0Value;
            if (arg1Value instanceof Double) {
                double arg1Value_ = (double) arg1Value;
                this.state_0_ = state_0 = state_0 | 0b100000000 /* add doDD(double, double) */;
                return IsNode.doDD(arg0Value_, arg1Value_);
            }
        }
        if (arg0Value instanceof PInt) {
            PInt arg0Value_ = (PInt) arg0Value;
            if (arg1Value instanceof Boolean) {
                boolean arg1Value_ = (boolean) arg1Value;
                this.state_0_ = state_0 = state_0 | 0b1000000000 /* add doPB(PInt, boolean) */;
                return doPB(arg0Value_, arg1Value_);
            }
            Node inliningTarget__2 = null;
            if (arg1Value instanceof Integer) {
                int arg1Value_ = (int) arg1Value;
                inliningTarget__2 = this;
                this.state_0_ = state_0 = state_0 | 0b10000000000 /* add doPI(PInt, int, Node, IsAnyBuiltinObjectProfile) */;
                return IsNode.doPI(arg0Value_, arg1Value_, inliningTarget__2, INLINED_IS_BUILTIN);
            }
            Node inliningTarget__3 = null;
            if (arg1Value instanceof Long) {
                long arg1Value_ = (long) arg1Value;
                inliningTarget__3 = this;
                this.state_0_ = state_0 = state_0 | 0b100000000000 /* add doPL(PInt, long, Node, IsAnyBuiltinObjectProfile) */;
                return IsNode.doPL(arg0Value_, arg1Value_, inliningTarget__3, INLINED_IS_BUILTIN);
            }
        }
        if (arg0Value instanceof PythonBuiltinClass) {
            PythonBuiltinClass arg0Value_1 = (PythonBuiltinClass) arg0Value;
            if (arg1Value instanceof PythonBuiltinClassType) {
                PythonBuiltinClassType arg1Value_ = (PythonBuiltinClassType) arg1Value;
                this.state_0_ = state_0 = state_0 | 0b1000000000000 /* add doCT(PythonBuiltinClass, PythonBuiltinClassType) */;
                return IsNode.doCT(arg0Value_1, arg1Value_);
            }
        }
        if (arg0Value instanceof PythonBuiltinClassType) {
            PythonBuiltinClassType arg0Value_2 = (PythonBuiltinClassType) arg0Value;
            if (arg1Value instanceof PythonBuiltinClass) {
                PythonBuiltinClass arg1Value_1 = (PythonBuiltinClass) arg1Value;
                this.state_0_ = state_0 = state_0 | 0b10000000000000 /* add doTC(PythonBuiltinClassType, PythonBuiltinClass) */;
                return IsNode.doTC(arg0Value_2, arg1Value_1);
            }
        }
        if (arg0Value instanceof PythonAbstractNativeObject) {
            PythonAbstractNativeObject arg0Value_3 = (PythonAbstractNativeObject) arg0Value;
            if (arg1Value instanceof PythonAbstractNativeObject) {
                PythonAbstractNativeObject arg1Value_2 = (PythonAbstractNativeObject) arg1Value;
                // insert adopts the new PointerCompareNode as a child of this node before it is
                // used.
                CExtNodes.PointerCompareNode isNode__ = this.insert((CExtNodesFactory.PointerCompareNodeGen.create()));
                // A null here would be indistinguishable from the not-yet-created state that the
                // fast path's null check relies on, so it is rejected at once.
                Objects.requireNonNull(isNode__, "Specialization 'doNative(PythonAbstractNativeObject, PythonAbstractNativeObject, PointerCompareNode)' cache 'isNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the helper's construction before the publishing write below, so a thread
                // reading native_isNode_ as non-null never sees a half-built node.
                VarHandle.storeStoreFence();
                this.native_isNode_ = isNode__;
                this.state_0_ = state_0 = state_0 | 0b100000000000000 /* add doNative(PythonAbstractNativeObject, PythonAbstractNativeObject, PointerCompareNode) */;
                return IsNode.doNative(arg0Value_3, arg1Value_2, isNode__);
            }
        }
        Node inliningTarget__4 = null;
        if (arg0Value instanceof PCode) {
            PCode arg0Value_4 = (PCode) arg0Value;
            if (arg1Value instanceof PCode) {
                PCode arg1Value_3 = (PCode) arg1Value;
                // A fresh CodeData is inserted each time this path runs. The fast path reaches
                // doCode only through this cache, so it must be stored before the bit is set.
                CodeData s15_ = this.insert((new CodeData()));
                inliningTarget__4 = s15_;
                VarHandle.storeStoreFence();
                this.code_cache = s15_;
                this.state_0_ = state_0 = state_0 | 0b1000000000000000 /* add doCode(PCode, PCode, Node, GetCodeCallTargetNode) */;
                return IsNode.doCode(arg0Value_4, arg1Value_3, inliningTarget__4, INLINED_CODE_GET_CT_);
            }
        }
        // Tested after every typed pairing. Only a PNone second argument that fits none of the
        // earlier type pairs reaches here.
        if (arg1Value instanceof PNone) {
            PNone arg1Value_4 = (PNone) arg1Value;
            this.state_0_ = state_0 = state_0 | 0b10000000000000000 /* add doObjectPNone(Object, PNone) */;
            return doObjectPNone(arg0Value, arg1Value_4);
        }
        // Reached only when the second argument is not a PNone.
        if (arg0Value instanceof PNone) {
            PNone arg0Value_5 = (PNone) arg0Value;
            this.state_0_ = state_0 = state_0 | 0b100000000000000000 /* add doPNoneObject(PNone, Object) */;
            return doPNoneObject(arg0Value_5, arg1Value);
        }
        Node inliningTarget__5 = null;
        if (arg0Value instanceof PString) {
            PString arg0Value_6 = (PString) arg0Value;
            if (arg1Value instanceof PString) {
                PString arg1Value_5 = (PString) arg1Value;
                PStringData s18_ = this.insert((new PStringData()));
                inliningTarget__5 = s18_;
                // The EqualNode is adopted by PStringData, not by this node, and is stored in the
                // cache before the cache is published.
                TruffleString.EqualNode equalNode__ = s18_.insert((TruffleString.EqualNode.create()));
                Objects.requireNonNull(equalNode__, "Specialization 'doPString(PString, PString, Node, StringMaterializeNode, IsInternedStringNode, EqualNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s18_.equalNode_ = equalNode__;
                // Makes sure equalNode_ is written before pString_cache becomes visible as
                // non-null to the fast path.
                VarHandle.storeStoreFence();
                this.pString_cache = s18_;
                this.state_0_ = state_0 = state_0 | 0b1000000000000000000 /* add doPString(PString, PString, Node, StringMaterializeNode, IsInternedStringNode, EqualNode) */;
                return IsNode.doPString(arg0Value_6, arg1Value_5, inliningTarget__5, INLINED_P_STRING_MATERIALIZE_NODE_, INLINED_P_STRING_IS_INTERNED_STRING_NODE_, equalNode__);
            }
        }
        Node inliningTarget__6 = null;
        // Reached for every pair that no typed specialization accepts. It always allocates and
        // publishes a new FallbackData, replacing any earlier one.
        FallbackData s19_ = this.insert((new FallbackData()));
        inliningTarget__6 = s19_;
        // A dispatched InteropLibrary with a limit of 3 adapts to up to three receiver kinds
        // before turning generic. It is adopted by FallbackData.
        InteropLibrary lib__ = s19_.insert((InteropLibrary) INTEROP_LIBRARY_.createDispatched(3));
        Objects.requireNonNull(lib__, "Specialization 'doOther(Object, Object, Node, IsForeignObjectNode, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        s19_.lib_ = lib__;
        VarHandle.storeStoreFence();
        this.fallback_cache = s19_;
        // Once bit 19 is set, later unmatched calls run doOther only after fallbackGuard_ confirms
        // that no clear typed bit fits.
        this.state_0_ = state_0 = state_0 | 0b10000000000000000000 /* add doOther(Object, Object, Node, IsForeignObjectNode, InteropLibrary) */;
        return IsNode.doOther(arg0Value, arg1Value, inliningTarget__6, INLINED_FALLBACK_IS_FOREIGN_OBJECT_NODE_, lib__);
    }

    /**
     * Derives the cost from how many specialization bits are set: none gives UNINITIALIZED, one
     * gives MONOMORPHIC, and two or more give POLYMORPHIC.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = this.state_0_;
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            int counter = 0;
            // Example: state 0b1100 (doII and doIL) has a bit count of 2, so the cost is
            // POLYMORPHIC.
            counter += Integer.bitCount(state_0);
            if (counter == 1) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Each call returns a new node with empty state, which specializes on its own first
     * executions.
     */
    @NeverDefault
    public static IsNode create() {
        return new IsNodeGen();
    }

    /**
     * Returns the shared Uncached instance, which keeps no per-call-site state.
     */
    @NeverDefault
    public static IsNode getUncached() {
        return UNCACHED;
    }

    /**
     * Holds the state that the doCode inlined helper needs. It exists only after the first PCode
     * pair, which keeps this node small when code objects never appear.
     */
    @GeneratedBy(IsNode.class)
    @DenyReplace
    private static final class CodeData extends Node implements DSLSupport.SpecializationDataNode {

        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

        /**
         * Storage for the inlined GetCodeCallTargetNode, accessed only through
         * CODE__IS_NODE_CODE_STATE_0_UPDATER and its sub-updater.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int code_state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object code_getCt__field1_;

        CodeData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }

    /**
     * Holds the doPString helpers: two inlined string nodes that use its fields, and one ordinary
     * EqualNode child.
     */
    @GeneratedBy(IsNode.class)
    @DenyReplace
    private static final class PStringData extends Node implements DSLSupport.SpecializationDataNode {

        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

        /**
         * Bits 0..2 belong to the materialize node and bit 3 to the interned-string node.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pString_state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node pString_materializeNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node pString_materializeNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node pString_isInternedStringNode__field1_;
        /**
         * Set before this node is published to pString_cache, and never null afterwards.
         */
        @Child TruffleString.EqualNode equalNode_;

        PStringData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }

    /**
     * Holds the fallback's inlined foreign-object state and its dispatched InteropLibrary.
     */
    @GeneratedBy(IsNode.class)
    @DenyReplace
    private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {

        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_0_;
        /**
         * Set before this node is published to fallback_cache, and never null afterwards.
         */
        @Child InteropLibrary lib_;

        FallbackData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }

    /**
     * Stateless variant that tests the argument types on every call in the same order as
     * executeAndSpecialize, so the same inputs choose the same specialization. Helpers are their
     * uncached forms.
     */
    @GeneratedBy(IsNode.class)
    @DenyReplace
    private static final class Uncached extends IsNode {

        /**
         * Marked as a boundary, so compiled code calls this method instead of inlining it. It
         * reads and writes no fields.
         */
        @Override
        @CompilerDirectives.TruffleBoundary
        protected boolean executeInternal(Object arg0Value, Object arg1Value) {
            if (arg0Value instanceof Boolean) {
                boolean arg0Value_ = (boolean) arg0Value;
                if (arg1Value instanceof Boolean) {
                    boolean arg1Value_ = (boolean) arg1Value;
                    return IsNode.doBB(arg0Value_, arg1Value_);
                }
                if (arg1Value instanceof PInt) {
                    PInt arg1Value_ = (PInt) arg1Value;
                    return doBP(arg0Value_, arg1Value_);
                }
            }
            if (arg0Value instanceof Integer) {
                int arg0Value_ = (int) arg0Value;
                if (arg1Value instanceof Integer) {
                    int arg1Value_ = (int) arg1Value;
                    return IsNode.doII(arg0Value_, arg1Value_);
                }
                if (arg1Value instanceof Long) {
                    long arg1Value_ = (long) arg1Value;
                    return IsNode.doIL(arg0Value_, arg1Value_);
                }
                if (arg1Value instanceof PInt) {
                    PInt arg1Value_ = (PInt) arg1Value;
                    // Passes this as the inlining target together with the uncached profile, which
                    // does not keep state in this node.
                    return IsNode.doIP(arg0Value_, arg1Value_, this, BuiltinClassProfilesFactory.IsAnyBuiltinObjectProfileNodeGen.getUncached());
                }
            }
            if (arg0Value instanceof Long) {
                long arg0Value_ = (long) arg0Value;
                if (arg1Value instanceof Integer) {
                    int arg1Value_ = (int) arg1Value;
                    return IsNode.doLI(arg0Value_, arg1Value_);
                }
                if (arg1Value instanceof Long) {
                    long arg1Value_ = (long) arg1Value;
                    return IsNode.doLL(arg0Value_, arg1Value_);
                }
                if (arg1Value instanceof PInt) {
                    PInt arg1Value_ = (PInt) arg1Value;
                    return IsNode.doLP(arg0Value_, arg1Value_, this, BuiltinClassProfilesFactory.IsAnyBuiltinObjectProfileNodeGen.getUncached());
                }
            }
            if (arg0Value instanceof Double) {
                double arg0Value_ = (double) arg0Value;
                if (arg1Value instanceof Double) {
                    double arg1Value_ = (double) arg1Value;
                    return IsNode.doDD(arg0Value_, arg1Value_);
                }
            }
            if (arg0Value instanceof PInt) {
                PInt arg0Value_ = (PInt) arg0Value;
                if (arg1Value instanceof Boolean) {
                    boolean arg1Value_ = (boolean) arg1Value;
                    return doPB(arg0Value_, arg1Value_);
                }
                if (arg1Value instanceof Integer) {
                    int arg1Value_ = (int) arg1Value;
                    return IsNode.doPI(arg0Value_, arg1Value_, this, BuiltinClassProfilesFactory.IsAnyBuiltinObjectProfileNodeGen.getUncached());
                }
                if (arg1Value instanceof Long) {
                    long arg1Value_ = (long) arg1Value;
                    return IsNode.doPL(arg0Value_, arg1Value_, this, BuiltinClassProfilesFactory.IsAnyBuiltinObjectProfileNodeGen.getUncached());
                }
            }
            if (arg0Value instanceof PythonBuiltinClass) {
                PythonBuiltinClass arg0Value_1 = (PythonBuiltinClass) arg0Value;
                if (arg1Value instanceof PythonBuiltinClassType) {
                    PythonBuiltinClassType arg1Value_ = (PythonBuiltinClassType) arg1Value;
                    return IsNode.doCT(arg0Value_1, arg1Value_);
                }
            }
            if (arg0Value instanceof PythonBuiltinClassType) {
                PythonBuiltinClassType arg0Value_2 = (PythonBuiltinClassType) arg0Value;
                if (arg1Value instanceof PythonBuiltinClass) {
                    PythonBuiltinClass arg1Value_1 = (PythonBuiltinClass) arg1Value;
                    return IsNode.doTC(arg0Value_2, arg1Value_1);
                }
            }
            if (arg0Value instanceof PythonAbstractNativeObject) {
                PythonAbstractNativeObject arg0Value_3 = (PythonAbstractNativeObject) arg0Value;
                if (arg1Value instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject arg1Value_2 = (PythonAbstractNativeObject) arg1Value;
                    // The uncached PointerCompareNode takes the place of the cached native_isNode_
                    // child.
                    return IsNode.doNative(arg0Value_3, arg1Value_2, CExtNodesFactory.PointerCompareNodeGen.getUncached());
                }
            }
            if (arg0Value instanceof PCode) {
                PCode arg0Value_4 = (PCode) arg0Value;
                if (arg1Value instanceof PCode) {
                    PCode arg1Value_3 = (PCode) arg1Value;
                    return IsNode.doCode(arg0Value_4, arg1Value_3, this, CodeNodesFactory.GetCodeCallTargetNodeGen.getUncached());
                }
            }
            // Same priority as the cached node: a PNone second argument wins over a PNone first
            // argument.
            if (arg1Value instanceof PNone) {
                PNone arg1Value_4 = (PNone) arg1Value;
                return doObjectPNone(arg0Value, arg1Value_4);
            }
            if (arg0Value instanceof PNone) {
                PNone arg0Value_5 = (PNone) arg0Value;
                return doPNoneObject(arg0Value_5, arg1Value);
            }
            if (arg0Value instanceof PString) {
                PString arg0Value_6 = (PString) arg0Value;
                if (arg1Value instanceof PString) {
                    PString arg1Value_5 = (PString) arg1Value;
                    return IsNode.doPString(arg0Value_6, arg1Value_5, this, StringNodesFactory.StringMaterializeNodeGen.getUncached(), StringNodesFactory.IsInternedStringNodeGen.getUncached(), TruffleString.EqualNode.getUncached());
                }
            }
            // Any pair not matched above reaches doOther here. There is no fallback guard, because
            // without state every typed case has already been tried.
            return IsNode.doOther(arg0Value, arg1Value, this, IsForeignObjectNodeGen.getUncached(), INTEROP_LIBRARY_.getUncached());
        }

        /**
         * The boolean-first variant tests only the second argument's type, because doBB, doBP,
         * doObjectPNone and doOther are the only cases that accept a boolean first.
         */
        @Override
        @CompilerDirectives.TruffleBoundary
        protected boolean executeInternal(boolean arg0Value, Object arg1Value) {
            if (arg1Value instanceof Boolean) {
                boolean arg1Value_ = (boolean) arg1Value;
                return IsNode.doBB(arg0Value, arg1Value_);
            }
            if (arg1Value instanceof PInt) {
                PInt arg1Value_ = (PInt) arg1Value;
                return doBP(arg0Value, arg1Value_);
            }
            // doObjectPNone accepts any first argument, so the boolean simply passes through as an
            // Object.
            if (arg1Value instanceof PNone) {
                PNone arg1Value_1 = (PNone) arg1Value;
                return doObjectPNone(arg0Value, arg1Value_1);
            }
            // Everything else with a boolean first argument, such as (true, 1), ends in doOther.
            return IsNode.doOther(arg0Value, arg1Value, this, IsForeignObjectNodeGen.getUncached(), INTEROP_LIBRARY_.getUncached());
        }

        /**
         * Always reported as MEGAMORPHIC, because this instance handles every type combination
         * without specializing.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * Returning false keeps the shared instance out of any AST, so it is never inserted as a
         * child and one object can serve every caller.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
