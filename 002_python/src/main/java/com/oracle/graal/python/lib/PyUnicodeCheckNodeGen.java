/*
 * Specializing code for PyUnicodeCheckNode, in an inlined form and an uncached singleton. The
 * inlined node keeps three bits in its caller's state, one each for doString, doPString and
 * doGeneric. On each call it tries the active cases in that order before calling
 * executeAndSpecialize to add a bit. The generic path needs its own storage, so it allocates a
 * FallbackData node inserted under the inlining target, holding the state and child field of an
 * inlined GetClassNode plus a cached IsSubtypeNode. The uncached form repeats the same type tests
 * on every call, using uncached helpers.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyUnicodeCheckNode.class)
public final class PyUnicodeCheckNodeGen {

    /**
     * Updater for FallbackData.fallbackState, found through that class's private lookup; the
     * inlined GetClassNode keeps its 17 state bits there, not in the caller's state.
     */
    private static final StateField STATE_0_PyUnicodeCheckNode_UPDATER = StateField.create(FallbackData.lookup(), "fallbackState");
    private static final Uncached UNCACHED = new Uncached();

    @NeverDefault
    public static PyUnicodeCheckNode getUncached() {
        return UNCACHED;
    }

    @NeverDefault
    public static PyUnicodeCheckNode inline(
            @RequiredField(bits = 3, value = StateField.class) @RequiredField(value = ReferenceField.class, type = Node.class) InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(PyUnicodeCheckNode.class)
    @DenyReplace
    private static final class Inlined extends PyUnicodeCheckNode {

        private final StateField stateField;
        private final ReferenceField<FallbackData> fallbackCache;
        private final GetClassNode fallbackGetClass;

        private Inlined(InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyUnicodeCheckNode.class);
            this.stateField = target.getState(0, 3);
            this.fallbackCache = target.getReference(1, FallbackData.class);
            // GetClassNode is inlined against FallbackData fields, so it reads and writes through
            // whatever FallbackData is passed as its inlining target, here the one held in
            // fallbackCache.
            this.fallbackGetClass = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, STATE_0_PyUnicodeCheckNode_UPDATER.subUpdater(0, 17), ReferenceField.create(FallbackData.lookup(), "fallbackGetClassField", Node.class)));
        }

        /**
         * Keeps the fallback from handling a TruffleString or PString whose own case is not yet
         * active. With state 0b100 and a TruffleString this returns false, so execute specializes
         * and the state becomes 0b101. When the bit is already set, execute has returned earlier,
         * so the guard passes.
         */
        private boolean fallbackGuard(int state, Node inliningTarget, Object object) {
            if (((state & 0b1) == 0) && object instanceof TruffleString) {
                return false;
            }
            if (((state & 0b10) == 0) && object instanceof PString) {
                return false;
            }
            return true;
        }

        @Override
        public boolean execute(Node inliningTarget, Object object) {
            int state = stateField.get(inliningTarget);
            // Zero state means nothing has been specialized and no FallbackData exists yet.
            if (state != 0 /* is-not FallbackData.DEFAULT */) {
                if ((state & 0b1) != 0 /* is-active doString(Node, TruffleString) */ && object instanceof TruffleString) {
                    TruffleString objectCast = (TruffleString) object;
                    return doString(inliningTarget, objectCast);
                }
                if ((state & 0b10) != 0 /* is-active doPString(Node, PString) */ && object instanceof PString) {
                    PString objectCast1 = (PString) object;
                    return doPString(inliningTarget, objectCast1);
                }
                if ((state & 0b100) != 0 /* is-active doGeneric(FallbackData, Object, GetClassNode, IsSubtypeNode) */) {
                    FallbackData fallbackData = fallbackCache.get(inliningTarget);
                    // fallbackData is null until the generic path has first run; a null here sends
                    // the call on to executeAndSpecialize.
                    if (fallbackData != null && fallbackGuard(state, inliningTarget, object)) {
                        // FallbackData is passed as the inlining target so the inlined
                        // GetClassNode finds its state in fallbackState.
                        return doGeneric(fallbackData, object, fallbackGetClass, fallbackData.isSubtype);
                    }
                }
            }
            // Compiled code assumed the current bits, so it is invalidated before
            // executeAndSpecialize changes them.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, object);
        }

        private boolean executeAndSpecialize(Node inliningTarget, Object object) {
            int state = stateField.get(inliningTarget);
            if (object instanceof TruffleString) {
                TruffleString objectCast = (TruffleString) object;
                state = state | 0b1 /* add-active doString(Node, TruffleString) */;
                stateField.set(inliningTarget, state);
                return doString(inliningTarget, objectCast);
            } else {
                if (object instanceof PString) {
                    PString objectCast1 = (PString) object;
                    state = state | 0b10 /* add-active doPString(Node, PString) */;
                    stateField.set(inliningTarget, state);
                    return doPString(inliningTarget, objectCast1);
                }
                {
                    // The generic case builds a fresh FallbackData and inserts it under the
                    // caller, adopting it so that its child nodes have a parent.
                    FallbackData fallbackData = ((FallbackData) inliningTarget.insert((new FallbackData())));
                    {
                        IsSubtypeNode isSubtypeNode__ = (fallbackData.insert(IsSubtypeNode.create()));
                        // A null from IsSubtypeNode.create fails here with the message below, not
                        // later inside doGeneric.
                        Objects.requireNonNull(isSubtypeNode__, "Specialization 'doGeneric(Node, Object, GetClassNode, IsSubtypeNode)' cache 'isSubtype' returned a 'null' default value." +
                                        " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        fallbackData.isSubtype = (isSubtypeNode__);
                    }
                    // Orders the writes that filled FallbackData before the write that publishes
                    // it, so a thread that sees the reference also sees isSubtype set.
                    VarHandle.storeStoreFence();
                    fallbackCache.set(inliningTarget, fallbackData);
                    // The state bit is set only after the cache reference is stored.
                    state = state | 0b100 /* add-active doGeneric(FallbackData, Object, GetClassNode, IsSubtypeNode) */;
                    stateField.set(inliningTarget, state);
                    return doGeneric(fallbackData, object, fallbackGetClass, fallbackData.isSubtype);
                }
            }
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

    @GeneratedBy(PyUnicodeCheckNode.class)
    @DenyReplace
    @SuppressWarnings("javadoc")
    private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {

        @Child @UnsafeAccessedField private Node fallbackGetClassField;
        /**
         * Compiled code treats this value as a constant, so any change must go through
         * invalidation.
         */
        @CompilationFinal @UnsafeAccessedField private int fallbackState;

        @SuppressWarnings("this-escape")
        FallbackData() {
        }

        /**
         * NONE cost, since this node only holds fields and has no behaviour of its own.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives StateField.create and ReferenceField.create access to this class's private fields.
         */
        private static MethodHandles.Lookup lookup() {
            return MethodHandles.lookup();
        }

        @Child IsSubtypeNode isSubtype;
    }

    @GeneratedBy(PyUnicodeCheckNode.class)
    @DenyReplace
    private static final class Uncached extends PyUnicodeCheckNode {

        /**
         * Tests the cases in the same order as the inlined form, keeps no state, and passes
         * uncached GetClassNode and IsSubtypeNode to doGeneric.
         */
        @TruffleBoundary
        @Override
        public boolean execute(Node inliningTarget, Object object) {
            if (object instanceof TruffleString) {
                TruffleString objectCast = (TruffleString) object;
                return doString(inliningTarget, objectCast);
            } else {
                if (object instanceof PString) {
                    PString objectCast1 = (PString) object;
                    return doPString(inliningTarget, objectCast1);
                }
                {
                    return doGeneric(inliningTarget, object, GetClassNode.getUncached(), IsSubtypeNode.getUncached());
                }
            }
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

    }
}
