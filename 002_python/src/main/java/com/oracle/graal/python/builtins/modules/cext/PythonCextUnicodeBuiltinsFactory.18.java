package com.oracle.graal.python.builtins.modules.cext;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodes;
import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodesFactory;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.nodes.PGuards;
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

/**
 * Generated factory for the node implementations of {@link PythonCextUnicodeBuiltins}, with their
 * internal specialization guards and cost reporting.
 */
@GeneratedBy(PythonCextUnicodeBuiltins.class)
public final class PythonCextUnicodeBuiltinsFactory {

    /** Fast-path state machine for {@code _PyUnicode_AsLatin1String(PString, ...)}. */
    @GeneratedBy(PythonCextUnicodeBuiltins._PyUnicode_AsLatin1String.class)
    static final class _PyUnicode_AsLatin1StringNodeGen extends PythonCextUnicodeBuiltins._PyUnicode_AsLatin1String {
        /**
         * Bit set of specializations that have been used at least once: 0b1 is PString with no
         * errors value, 0b10 is PString with TruffleString errors, 0b100 is the generic
         * doUnicode(Object, Object). Bits are only ever added, and 0 means nothing has run yet.
         * Because the field is compilation-final, each new bit invalidates compiled code.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Shared by both PString specializations. Whichever of them runs first creates it, and the
         * other reuses it. Null means it has not been created yet.
         */
        @Node.Child private CExtCommonNodes.EncodeNativeStringNode encodeNode;

        private _PyUnicode_AsLatin1StringNodeGen() {
        }

        /**
         * True only when neither PString specialization would take these arguments. A no-value
         * PNone with a PString always goes to bit 0b1. A TruffleString is kept out of the fallback
         * only while 0b10 is unset, so the first such call specializes instead of falling through.
         * Once 0b10 is set, execute has already matched that case before reaching this guard.
         */
        private boolean fallbackGuard_(int state, Object self, Object errors) {
            if ((self instanceof PString)) {
                if (((errors instanceof PNone) && PGuards.isNoValue(errors))) {
                    return false;
                }
                if ((((state & 0b10) == 0) && (errors instanceof TruffleString))) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Object execute(Object self, Object errors) {
            int state = state_0_;
            // With state 0 nothing is cached, so the call goes straight to executeAndSpecialize.
            if (state != 0 /* is-active */) {
                // This tests both PString bits at once, so one type check covers either
                // specialization. For example, state 0b100 skips the block.
                if ((state & 0b11) != 0 && self instanceof PString) {
                    PString pstr = (PString) self;
                    if ((state & 0b1) != 0 /* is-active doUnicode(PString, PNone, EncodeNativeStringNode) */ && errors instanceof PNone) {
                        PNone noValue = (PNone) errors;
                        CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__ = this.encodeNode;
                        // The shared node is read into a local once, so the null check and the
                        // call see the same instance. Another thread may still be publishing the
                        // field.
                        if (encodeNativeStringNode__ != null && PGuards.isNoValue(noValue)) {
                            return doUnicode(pstr, noValue, encodeNativeStringNode__);
                        }
                    }
                    if ((state & 0b10) != 0 /* is-active doUnicode(PString, TruffleString, EncodeNativeStringNode) */ && errors instanceof TruffleString) {
                        TruffleString tstr = (TruffleString) errors;
                        CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__1 = this.encodeNode;
                        if (encodeNativeStringNode__1 != null) {
                            return doUnicode(pstr, tstr, encodeNativeStringNode__1);
                        }
                    }
                }
                // The generic path is taken only when the fallback bit is set and no PString
                // specialization applies to these arguments.
                if ((state & 0b100) != 0 /* is-active doUnicode(Object, Object) */ && fallbackGuard_(state, self, errors)) {
                    return doUnicode(self, errors);
                }
            }
            // Any miss drops back to the interpreter and discards compiled code. The next
            // compilation then sees the updated state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(self, errors);
        }

        /**
         * Picks the first matching specialization in declaration order, records its bit and runs
         * it. A no-value PNone is checked before TruffleString, and anything else ends in the
         * fallback.
         */
        private Object executeAndSpecialize(Object self, Object errors) {
            int state = state_0_;
            if (self instanceof PString) {
                PString pstr = (PString) self;
                if (errors instanceof PNone && PGuards.isNoValue((PNone) errors)) {
                    PNone noValue = (PNone) errors;
                    // An existing shared node is reused so that both specializations call the same
                    // child.
                    CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__shared = this.encodeNode;
                    CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__;
                    if (encodeNativeStringNode__shared != null) {
                        encodeNativeStringNode__ = encodeNativeStringNode__shared;
                    } else {
                        encodeNativeStringNode__ = insert(CExtCommonNodesFactory.EncodeNativeStringNodeGen.create());
                        // Null is reserved to mean "not yet created", so a factory returning null
                        // would be mistaken for the uninitialized state.
                        if ((encodeNativeStringNode__) == null) {
                            throw new IllegalStateException("Specialization 'doUnicode(PString, PNone, EncodeNativeStringNode)' contains a shared cache with name 'encodeNativeStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        // The child's construction must be visible before the field that publishes
                        // it. Otherwise another thread could see a partly built node through
                        // encodeNode.
                        VarHandle.storeStoreFence();
                        this.encodeNode = encodeNativeStringNode__;
                    }
                    // The bit is set only after encodeNode has been stored, so a reader that sees
                    // the bit normally finds the child. execute still checks for null.
                    this.state_0_ = state = state | 0b1 /* add-active doUnicode(PString, PNone, EncodeNativeStringNode) */;
                    return doUnicode(pstr, noValue, encodeNativeStringNode__);
                }
                if (errors instanceof TruffleString) {
                    TruffleString tstr = (TruffleString) errors;
                    CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__shared1 = this.encodeNode;
                    CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__1;
                    if (encodeNativeStringNode__shared1 != null) {
                        encodeNativeStringNode__1 = encodeNativeStringNode__shared1;
                    } else {
                        encodeNativeStringNode__1 = insert(CExtCommonNodesFactory.EncodeNativeStringNodeGen.create());
                        if ((encodeNativeStringNode__1) == null) {
                            throw new IllegalStateException("Specialization 'doUnicode(PString, TruffleString, EncodeNativeStringNode)' contains a shared cache with name 'encodeNativeStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.encodeNode = encodeNativeStringNode__1;
                    }
                    this.state_0_ = state = state | 0b10 /* add-active doUnicode(PString, TruffleString, EncodeNativeStringNode) */;
                    return doUnicode(pstr, tstr, encodeNativeStringNode__1);
                }
            }
            // Reached for a non-PString self, or a PString with an errors value that is neither a
            // no-value PNone nor a TruffleString.
            this.state_0_ = state = state | 0b100 /* add-active doUnicode(Object, Object) */;
            return doUnicode(self, errors);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Clearing the lowest set bit leaves 0 only when exactly one bit is set. For
                // example, 0b100 & 0b011 = 0 is monomorphic, while 0b101 & 0b100 = 0b100 is
                // polymorphic.
                if ((state & (state - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        /**
         * Never returns null, which callers that cache the result with the DSL rely on.
         */
        @NeverDefault
        public static PythonCextUnicodeBuiltins._PyUnicode_AsLatin1String create() {
            return new _PyUnicode_AsLatin1StringNodeGen();
        }

    }

    /** Fast-path state machine for {@code _PyUnicode_AsASCIIString(PString, ...)}. */
    @GeneratedBy(PythonCextUnicodeBuiltins._PyUnicode_AsASCIIString.class)
    static final class _PyUnicode_AsASCIIStringNodeGen extends PythonCextUnicodeBuiltins._PyUnicode_AsASCIIString {
        /**
         * Same bit layout as the Latin-1 node: 0b1 is PString with no value, 0b10 is PString with
         * TruffleString, 0b100 is the fallback.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private CExtCommonNodes.EncodeNativeStringNode encodeNode;

        private _PyUnicode_AsASCIIStringNodeGen() {
        }

        /**
         * Excludes the PString cases the same way as the Latin-1 node's fallback guard.
         */
        private boolean fallbackGuard_(int state, Object self, Object errors) {
            if ((self instanceof PString)) {
                if (((errors instanceof PNone) && PGuards.isNoValue(errors))) {
                    return false;
                }
                if ((((state & 0b10) == 0) && (errors instanceof TruffleString))) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Object execute(Object self, Object errors) {
            int state = state_0_;
            if (state != 0 /* is-active */) {
                if ((state & 0b11) != 0 && self instanceof PString) {
                    PString pstr = (PString) self;
                    if ((state & 0b1) != 0 /* is-active doUnicode(PString, PNone, EncodeNativeStringNode) */ && errors instanceof PNone) {
                        PNone noValue = (PNone) errors;
                        CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__ = this.encodeNode;
                        if (encodeNativeStringNode__ != null && PGuards.isNoValue(noValue)) {
                            return doUnicode(pstr, noValue, encodeNativeStringNode__);
                        }
                    }
                    if ((state & 0b10) != 0 /* is-active doUnicode(PString, TruffleString, EncodeNativeStringNode) */ && errors instanceof TruffleString) {
                        TruffleString tstr = (TruffleString) errors;
                        CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__1 = this.encodeNode;
                        if (encodeNativeStringNode__1 != null) {
                            return doUnicode(pstr, tstr, encodeNativeStringNode__1);
                        }
                    }
                }
                if ((state & 0b100) != 0 /* is-active doUnicode(Object, Object) */ && fallbackGuard_(state, self, errors)) {
                    return doUnicode(self, errors);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(self, errors);
        }

        private Object executeAndSpecialize(Object self, Object errors) {
            int state = state_0_;
            if (self instanceof PString) {
                PString pstr = (PString) self;
                if (errors instanceof PNone && PGuards.isNoValue((PNone) errors)) {
                    PNone noValue = (PNone) errors;
                    CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__shared = this.encodeNode;
                    CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__;
                    if (encodeNativeStringNode__shared != null) {
                        encodeNativeStringNode__ = encodeNativeStringNode__shared;
                    } else {
                        encodeNativeStringNode__ = insert(CExtCommonNodesFactory.EncodeNativeStringNodeGen.create());
                        if ((encodeNativeStringNode__) == null) {
                            throw new IllegalStateException("Specialization 'doUnicode(PString, PNone, EncodeNativeStringNode)' contains a shared cache with name 'encodeNativeStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.encodeNode = encodeNativeStringNode__;
                    }
                    // The bit is set only after the shared child is published.
                    this.state_0_ = state = state | 0b1 /* add-active doUnicode(PString, PNone, EncodeNativeStringNode) */;
                    return doUnicode(pstr, noValue, encodeNativeStringNode__);
                }
                if (errors instanceof TruffleString) {
                    TruffleString tstr = (TruffleString) errors;
                    CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__shared1 = this.encodeNode;
                    CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__1;
                    if (encodeNativeStringNode__shared1 != null) {
                        encodeNativeStringNode__1 = encodeNativeStringNode__shared1;
                    } else {
                        encodeNativeStringNode__1 = insert(CExtCommonNodesFactory.EncodeNativeStringNodeGen.create());
                        if ((encodeNativeStringNode__1) == null) {
                            throw new IllegalStateException("Specialization 'doUnicode(PString, TruffleString, EncodeNativeStringNode)' contains a shared cache with name 'encodeNativeStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.encodeNode = encodeNativeStringNode__1;
                    }
                    this.state_0_ = state = state | 0b10 /* add-active doUnicode(PString, TruffleString, EncodeNativeStringNode) */;
                    return doUnicode(pstr, tstr, encodeNativeStringNode__1);
                }
            }
            this.state_0_ = state = state | 0b100 /* add-active doUnicode(Object, Object) */;
            return doUnicode(self, errors);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state & (state - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins._PyUnicode_AsASCIIString create() {
            return new _PyUnicode_AsASCIIStringNodeGen();
        }

    }

    /** Fast-path state machine for {@code _PyUnicode_AsUTF8String(PString, ...)}. */
    @GeneratedBy(PythonCextUnicodeBuiltins._PyUnicode_AsUTF8String.class)
    static final class _PyUnicode_AsUTF8StringNodeGen extends PythonCextUnicodeBuiltins._PyUnicode_AsUTF8String {
        /**
         * Same bit layout as the Latin-1 node: 0b1 is PString with no value, 0b10 is PString with
         * TruffleString, 0b100 is the fallback.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private CExtCommonNodes.EncodeNativeStringNode encodeNode;

        private _PyUnicode_AsUTF8StringNodeGen() {
        }

        /**
         * Excludes the PString cases the same way as the Latin-1 node's fallback guard.
         */
        private boolean fallbackGuard_(int state, Object self, Object errors) {
            if ((self instanceof PString)) {
                if (((errors instanceof PNone) && PGuards.isNoValue(errors))) {
                    return false;
                }
                if ((((state & 0b10) == 0) && (errors instanceof TruffleString))) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Object execute(Object self, Object errors) {
            int state = state_0_;
            if (state != 0 /* is-active */) {
                if ((state & 0b11) != 0 && self instanceof PString) {
                    PString pstr = (PString) self;
                    if ((state & 0b1) != 0 /* is-active doUnicode(PString, PNone, EncodeNativeStringNode) */ && errors instanceof PNone) {
                        PNone noValue = (PNone) errors;
                        CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__ = this.encodeNode;
                        if (encodeNativeStringNode__ != null && PGuards.isNoValue(noValue)) {
                            return doUnicode(pstr, noValue, encodeNativeStringNode__);
                        }
                    }
                    if ((state & 0b10) != 0 /* is-active doUnicode(PString, TruffleString, EncodeNativeStringNode) */ && errors instanceof TruffleString) {
                        TruffleString tstr = (TruffleString) errors;
                        CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__1 = this.encodeNode;
                        if (encodeNativeStringNode__1 != null) {
                            return doUnicode(pstr, tstr, encodeNativeStringNode__1);
                        }
                    }
                }
                if ((state & 0b100) != 0 /* is-active doUnicode(Object, Object) */ && fallbackGuard_(state, self, errors)) {
                    return doUnicode(self, errors);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(self, errors);
        }

        private Object executeAndSpecialize(Object self, Object errors) {
            int state = state_0_;
            if (self instanceof PString) {
                PString pstr = (PString) self;
                if (errors instanceof PNone && PGuards.isNoValue((PNone) errors)) {
                    PNone noValue = (PNone) errors;
                    CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__shared = this.encodeNode;
                    CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__;
                    if (encodeNativeStringNode__shared != null) {
                        encodeNativeStringNode__ = encodeNativeStringNode__shared;
                    } else {
                        encodeNativeStringNode__ = insert(CExtCommonNodesFactory.EncodeNativeStringNodeGen.create());
                        if ((encodeNativeStringNode__) == null) {
                            throw new IllegalStateException("Specialization 'doUnicode(PString, PNone, EncodeNativeStringNode)' contains a shared cache with name 'encodeNativeStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.encodeNode = encodeNativeStringNode__;
                    }
                    // The bit is set only after the shared child is published.
                    this.state_0_ = state = state | 0b1 /* add-active doUnicode(PString, PNone, EncodeNativeStringNode) */;
                    return doUnicode(pstr, noValue, encodeNativeStringNode__);
                }
                if (errors instanceof TruffleString) {
                    TruffleString tstr = (TruffleString) errors;
                    CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__shared1 = this.encodeNode;
                    CExtCommonNodes.EncodeNativeStringNode encodeNativeStringNode__1;
                    if (encodeNativeStringNode__shared1 != null) {
                        encodeNativeStringNode__1 = encodeNativeStringNode__shared1;
                    } else {
                        encodeNativeStringNode__1 = insert(CExtCommonNodesFactory.EncodeNativeStringNodeGen.create());
                        if ((encodeNativeStringNode__1) == null) {
                            throw new IllegalStateException("Specialization 'doUnicode(PString, TruffleString, EncodeNativeStringNode)' contains a shared cache with name 'encodeNativeStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.encodeNode = encodeNativeStringNode__1;
                    }
                    this.state_0_ = state = state | 0b10 /* add-active doUnicode(PString, TruffleString, EncodeNativeStringNode) */;
                    return doUnicode(pstr, tstr, encodeNativeStringNode__1);
                }
            }
            this.state_0_ = state = state | 0b100 /* add-active doUnicode(Object, Object) */;
            return doUnicode(self, errors);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state & (state - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins._PyUnicode_AsUTF8String create() {
            return new _PyUnicode_AsUTF8StringNodeGen();
        }

    }

    /** Fast-path state machine for {@code PyTruffle_Unicode_AsUTF8AndSize(...)}. */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsUTF8AndSize_CharPtr.class)
    static final class PyTruffle_Unicode_AsUTF8AndSize_CharPtrNodeGen extends PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsUTF8AndSize_CharPtr {
        /**
         * Gives the inlined profile access to the private unicode_state_0_ field inside
         * UnicodeData. That is why UnicodeData exposes its own lookup.
         */
        private static final InlineSupport.StateField UNICODE__PY_TRUFFLE__UNICODE__AS_U_T_F8_AND_SIZE__CHAR_PTR_UNICODE_STATE_0_UPDATER = InlineSupport.StateField.create(UnicodeData.lookup_(), "unicode_state_0_");
        /**
         * The condition profile keeps its state in bits 0 and 1 of unicode_state_0_, so those two
         * bits belong to it alone.
         */
        private static final InlinedConditionProfile INLINED_UNICODE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, UNICODE__PY_TRUFFLE__UNICODE__AS_U_T_F8_AND_SIZE__CHAR_PTR_UNICODE_STATE_0_UPDATER.subUpdater(0, 2)));
        /**
         * 0b1 is the PString specialization and 0b10 is doError. As in the other nodes, bits are
         * only added.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private UnicodeData unicode_cache;

        private PyTruffle_Unicode_AsUTF8AndSize_CharPtrNodeGen() {
        }

        /**
         * A PString stays out of doError only while 0b1 is unset, so the first PString call
         * specializes. Once 0b1 is set, execute handles PString before this guard.
         */
        private boolean fallbackGuard_(int state, Object self) {
            if ((((state & 0b1) == 0) && (self instanceof PString))) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Object self) {
            int state = state_0_;
            if (state != 0 /* is-active */) {
                if ((state & 0b1) != 0 /* is-active doUnicode(PString, Node, InlinedConditionProfile, _PyUnicode_AsUTF8String) */ && self instanceof PString) {
                    PString pstr = (PString) self;
                    UnicodeData s0_ = this.unicode_cache;
                    if (s0_ != null) {
                        // The inlined profile reads and writes its state through this node. It
                        // must be the same UnicodeData that holds the state field.
                        Node inliningTarget = s0_;
                        return doUnicode(pstr, inliningTarget, INLINED_UNICODE_PROFILE_, s0_.asUTF8String_);
                    }
                }
                if ((state & 0b10) != 0 /* is-active doError(Object) */ && fallbackGuard_(state, self)) {
                    return doError(self);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(self);
        }

        private Object executeAndSpecialize(Object self) {
            int state = state_0_;
            Node inliningTarget = null;
            if (self instanceof PString) {
                PString pstr = (PString) self;
                // The profile state and the child are grouped in one node, so they are published
                // together through one field.
                UnicodeData s0_ = this.insert(new UnicodeData());
                s0_.asUTF8String_ = s0_.insert((PythonCextUnicodeBuiltins._PyUnicode_AsUTF8String.create()));
                // UnicodeData and its asUTF8String_ child must be fully set before unicode_cache
                // makes them reachable from execute.
                VarHandle.storeStoreFence();
                this.unicode_cache = s0_;
                this.state_0_ = state = state | 0b1 /* add-active doUnicode(PString, Node, InlinedConditionProfile, _PyUnicode_AsUTF8String) */;
                // Must be the node that owns unicode_state_0_, because the profile addresses its
                // state through it.
                inliningTarget = s0_;
                return doUnicode(pstr, inliningTarget, INLINED_UNICODE_PROFILE_, s0_.asUTF8String_);
            }
            // Any non-PString argument reaches doError.
            this.state_0_ = state = state | 0b10 /* add-active doError(Object) */;
            return doError(self);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state & (state - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsUTF8AndSize_CharPtr create() {
            return new PyTruffle_Unicode_AsUTF8AndSize_CharPtrNodeGen();
        }

        @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsUTF8AndSize_CharPtr.class)
        @DenyReplace
        private static final class UnicodeData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Accessed through the StateField updater rather than by name. Bits 0 and 1 belong to
             * the inlined condition profile.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int unicode_state_0_;
            @Node.Child PythonCextUnicodeBuiltins._PyUnicode_AsUTF8String asUTF8String_;

            UnicodeData() {
            }

            @Override
            public NodeCost getCost() {
                // Holds cached data only, so it adds nothing to the reported cost.
                return NodeCost.NONE;
            }

            /**
             * Created inside this class so the returned lookup can reach the private
             * unicode_state_0_ field.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }
}
