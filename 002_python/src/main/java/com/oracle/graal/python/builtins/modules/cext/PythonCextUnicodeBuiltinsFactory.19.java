package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.modules.codecs.ErrorHandlers;
import com.oracle.graal.python.builtins.modules.codecs.ErrorHandlersFactory;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodesFactory;
import com.oracle.graal.python.builtins.objects.cext.capi.UnicodeObjectNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.UnicodeObjectNodesFactory;
import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodes;
import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodesFactory;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.nodes.truffle.PythonArithmeticTypesGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Generated node subclasses of the unicode C-API builtins. Each one keeps its specialization
 * state, caches its child nodes, and provides execute, specialization and cost methods.
 */
@GeneratedBy(PythonCextUnicodeBuiltins.class)
public final class PythonCextUnicodeBuiltinsFactory {

    /**
     * Node for PyTruffle_Unicode_DecodeUTF32 with one specialization. arg1 must arrive as a boxed
     * Long and arg3 as a boxed Integer. Nothing is widened here, so an Integer in arg1 throws
     * UnsupportedSpecializationException.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffle_Unicode_DecodeUTF32.class)
    static final class PyTruffle_Unicode_DecodeUTF32NodeGen extends PythonCextUnicodeBuiltins.PyTruffle_Unicode_DecodeUTF32 {

        /**
         * Only bit 0 is used, marking doUnicodeStringErrors as active, so any nonzero value means
         * active.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private CExtCommonNodes.GetByteArrayNode getByteArrayNode_;

        private PyTruffle_Unicode_DecodeUTF32NodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1, Object arg2, Object arg3) {
            int state = state_0_;
            if (state != 0 /* is-active doUnicodeStringErrors(Object, long, TruffleString, int, GetByteArrayNode) */ && arg1 instanceof Long) {
                long arg1_ = (long) arg1;
                if (arg2 instanceof TruffleString) {
                    TruffleString arg2_ = (TruffleString) arg2;
                    if (arg3 instanceof Integer) {
                        int arg3_ = (int) arg3;
                        CExtCommonNodes.GetByteArrayNode getByteArrayNode__ = this.getByteArrayNode_;
                        // The child is read once into a local. The null check sends a thread that
                        // sees the state bit before the child to the slow path instead of passing
                        // null.
                        if (getByteArrayNode__ != null) {
                            return doUnicodeStringErrors(arg0, arg1_, arg2_, arg3_, getByteArrayNode__);
                        }
                    }
                }
            }
            {
                // state_0_ is compilation-final, so compiled code folds it as a constant. Compiled
                // code must be left and invalidated before the slow path changes it.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0, arg1, arg2, arg3);
            }
        }

        private Object executeAndSpecialize(Object arg0, Object arg1, Object arg2, Object arg3) {
            int state = state_0_;
            {
                if (arg1 instanceof Long) {
                    long arg1_ = (long) arg1;
                    if (arg2 instanceof TruffleString) {
                        TruffleString arg2_ = (TruffleString) arg2;
                        if (arg3 instanceof Integer) {
                            int arg3_ = (int) arg3;
                            // insert adopts the new node as a child of this one, so it gets this
                            // node as its parent.
                            CExtCommonNodes.GetByteArrayNode getByteArrayNode__ = (CExtCommonNodes.GetByteArrayNode) super.insert((CExtCommonNodesFactory.GetByteArrayNodeGen.create()));
                            // create() is marked NeverDefault, so a null here fails at the first
                            // call rather than later in the fast path.
                            Objects.requireNonNull(getByteArrayNode__, "Specialization 'doUnicodeStringErrors(Object, long, TruffleString, int, GetByteArrayNode)' cache 'getByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // Makes the child's initialization visible before the reference is
                            // published. A thread reading the field without a lock then never sees
                            // a partly built node.
                            VarHandle.storeStoreFence();
                            this.getByteArrayNode_ = getByteArrayNode__;
                            // The state bit is set only after the child is stored, so the fast
                            // path normally finds the child once the bit is on.
                            state = state | 0b1 /* add-active doUnicodeStringErrors(Object, long, TruffleString, int, GetByteArrayNode) */;
                            this.state_0_ = state;
                            return doUnicodeStringErrors(arg0, arg1_, arg2_, arg3_, getByteArrayNode__);
                        }
                    }
                }
            }
            // One null per argument, because the arguments arrive already evaluated rather than
            // from child nodes.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, arg0, arg1, arg2, arg3);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyTruffle_Unicode_DecodeUTF32 create() {
            return new PyTruffle_Unicode_DecodeUTF32NodeGen();
        }

    }
    /**
     * Node for PyTruffle_Unicode_AsWideChar. arg1 may be any type that converts implicitly to
     * long. A CastToTruffleStringNode is inlined into this node's own fields.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsWideChar.class)
    static final class PyTruffle_Unicode_AsWideCharNodeGen extends PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsWideChar {

        /**
         * The inlined cast node keeps its state in bits 4 to 11 of state_0_ (offset 4, length 8)
         * and its children in the three castStr__field fields. All of these are located by name,
         * so renaming a field breaks the lookup when the class initializes.
         */
        private static final InlineSupport.StateField STATE_0_PyTruffle_Unicode_AsWideChar_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final CastToTruffleStringNode INLINED_CAST_STR_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                        new InlineSupport.InlinableField[]{PyTruffle_Unicode_AsWideCharNodeGen.STATE_0_PyTruffle_Unicode_AsWideChar_UPDATER.subUpdater(4, 8),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castStr__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castStr__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castStr__field3_", Node.class)}));

        /**
         * Bit 0 means doUnicode is active. Bits 1 to 3 hold the implicit-long type codes seen for
         * arg1. Bits 4 to 11 hold the state of the inlined cast node.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child private UnicodeObjectNodes.UnicodeAsWideCharNode asWideCharNode_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node castStr__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node castStr__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node castStr__field3_;

        private PyTruffle_Unicode_AsWideCharNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1) {
            int state = state_0_;
            // The recorded type codes are shifted down by one before asking whether arg1 is one of
            // the accepted source types. A value of another convertible type fails here and goes
            // to the slow path.
            if ((state & 0b1) != 0 /* is-active doUnicode() */ && PythonArithmeticTypesGen.isImplicitLong((state & 0b1110) >>> 1, arg1)) {
                long arg1_ = PythonArithmeticTypesGen.asImplicitLong((state & 0b1110) >>> 1, arg1);
                UnicodeObjectNodes.UnicodeAsWideCharNode asWideCharNode__ = this.asWideCharNode_;
                if (asWideCharNode__ != null) {
                    return doUnicode(arg0, arg1_, this, asWideCharNode__, INLINED_CAST_STR_);
                }
            }
            {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0, arg1);
            }
        }

        private Object executeAndSpecialize(Object arg0, Object arg1) {
            int state = state_0_;
            {
                // Zero means arg1 cannot be converted to long, which ends in
                // UnsupportedSpecializationException.
                int arg1Implicit$ = PythonArithmeticTypesGen.specializeImplicitLong(arg1);
                if (arg1Implicit$ != 0) {
                    long arg1_ = PythonArithmeticTypesGen.asImplicitLong(arg1Implicit$, arg1);
                    UnicodeObjectNodes.UnicodeAsWideCharNode asWideCharNode__ = (UnicodeObjectNodes.UnicodeAsWideCharNode) super.insert((UnicodeObjectNodesFactory.UnicodeAsWideCharNodeGen.create()));
                    Objects.requireNonNull(asWideCharNode__, "Specialization 'doUnicode(Object, long, Node, UnicodeAsWideCharNode, CastToTruffleStringNode)' cache 'asWideCharNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.asWideCharNode_ = asWideCharNode__;
                    // Type codes are ORed in, so the accepted set only grows. For example, a code
                    // of 2 on a fresh node gives state 2 << 1 | 1 = 0b101.
                    this.state_0_ = state = state | arg1Implicit$ << 1 | 0b1 /* add-active doUnicode() */;
                    return doUnicode(arg0, arg1_, this, asWideCharNode__, INLINED_CAST_STR_);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0, arg1);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            // Only bit 0 is tested, since the higher bits belong to the type codes and the inlined
            // node.
            if ((state & 0b1) == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsWideChar create() {
            return new PyTruffle_Unicode_AsWideCharNodeGen();
        }

    }
    /**
     * Node for PyTruffle_Unicode_AsUTF8AndSize_Size, which accepts only PString. No error
     * specialization exists, so any other argument leaves compiled code and then throws
     * UnsupportedSpecializationException on every call.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsUTF8AndSize_Size.class)
    static final class PyTruffle_Unicode_AsUTF8AndSize_SizeNodeGen extends PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsUTF8AndSize_Size {

        @CompilerDirectives.CompilationFinal private int state_0_;

        private PyTruffle_Unicode_AsUTF8AndSize_SizeNodeGen() {
        }

        @Override
        public Object execute(Object arg0) {
            int state = state_0_;
            if (state != 0 /* is-active doUnicode(PString) */ && arg0 instanceof PString) {
                PString arg0_ = (PString) arg0;
                return doUnicode(arg0_);
            }
            {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0);
            }
        }

        private Object executeAndSpecialize(Object arg0) {
            int state = state_0_;
            if (arg0 instanceof PString) {
                PString arg0_ = (PString) arg0;
                this.state_0_ = state = state | 0b1 /* add-active doUnicode(PString) */;
                return doUnicode(arg0_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsUTF8AndSize_Size create() {
            return new PyTruffle_Unicode_AsUTF8AndSize_SizeNodeGen();
        }

    }
    /**
     * Node for PyTruffle_Unicode_AsUnicodeAndSize_Size, with the same shape: only PString is
     * accepted, and other arguments throw on every call.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsUnicodeAndSize_Size.class)
    static final class PyTruffle_Unicode_AsUnicodeAndSize_SizeNodeGen extends PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsUnicodeAndSize_Size {

        @CompilerDirectives.CompilationFinal private int state_0_;

        private PyTruffle_Unicode_AsUnicodeAndSize_SizeNodeGen() {
        }

        @Override
        public Object execute(Object arg0) {
            int state = state_0_;
            if (state != 0 /* is-active doUnicode(PString) */ && arg0 instanceof PString) {
                PString arg0_ = (PString) arg0;
                return doUnicode(arg0_);
            }
            {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0);
            }
        }

        private Object executeAndSpecialize(Object arg0) {
            int state = state_0_;
            if (arg0 instanceof PString) {
                PString arg0_ = (PString) arg0;
                this.state_0_ = state = state | 0b1 /* add-active doUnicode(PString) */;
                return doUnicode(arg0_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsUnicodeAndSize_Size create() {
            return new PyTruffle_Unicode_AsUnicodeAndSize_SizeNodeGen();
        }

    }
    /**
     * Node for PyTruffle_Unicode_AsUnicodeAndSize_CharPtr. doUnicode handles PString and doError
     * is the fallback for everything else, so this node never throws
     * UnsupportedSpecializationException.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsUnicodeAndSize_CharPtr.class)
    static final class PyTruffle_Unicode_AsUnicodeAndSize_CharPtrNodeGen extends PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsUnicodeAndSize_CharPtr {

        private static final InlineSupport.StateField STATE_0_PyTruffle_Unicode_AsUnicodeAndSize_CharPtr_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined condition profile keeps its state in bits 2 and 3 of state_0_.
         */
        private static final InlinedConditionProfile INLINED_UNICODE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{PyTruffle_Unicode_AsUnicodeAndSize_CharPtrNodeGen.STATE_0_PyTruffle_Unicode_AsUnicodeAndSize_CharPtr_UPDATER.subUpdater(2, 2)}));

        /**
         * Bit 0 means doUnicode is active and bit 1 means doError is active. Bits 2 and 3 hold the
         * inlined profile state.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child private UnicodeObjectNodes.UnicodeAsWideCharNode unicode_asWideCharNode_;

        private PyTruffle_Unicode_AsUnicodeAndSize_CharPtrNodeGen() {
        }

        @Override
        public Object execute(Object arg0) {
            int state = state_0_;
            if ((state & 0b11) != 0b0 /* is-not-modified doUnicode(PString, Node, InlinedConditionProfile, UnicodeAsWideCharNode) */ && (state & 0b1) != 0 /* is-active doUnicode(PString, Node, InlinedConditionProfile, UnicodeAsWideCharNode) */ &&
                            arg0 instanceof PString) {
                PString arg0_ = (PString) arg0;
                UnicodeObjectNodes.UnicodeAsWideCharNode asWideCharNode__ = this.unicode_asWideCharNode_;
                if (asWideCharNode__ != null) {
                    return doUnicode(arg0_, this, INLINED_UNICODE_PROFILE_, asWideCharNode__);
                }
            }
            // doError runs only for arguments the fallback guard admits. A PString therefore
            // reaches doUnicode even if doError was activated first.
            if ((state & 0b11) != 0b0 /* is-not-modified doError(Object) */ && (state & 0b10) != 0 /* is-active doError(Object) */ && fallbackGuard_(state, arg0)) {
                return doError(arg0);
            }
            {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0);
            }
        }

        private Object executeAndSpecialize(Object arg0) {
            int state = state_0_;
            {
                Node inliningTarget = null;
                if (arg0 instanceof PString) {
                    PString arg0_ = (PString) arg0;
                    // The inlined profile keeps its state in this node's fields, so this node is
                    // passed as the target.
                    inliningTarget = this;
                    UnicodeObjectNodes.UnicodeAsWideCharNode asWideCharNode__ = (UnicodeObjectNodes.UnicodeAsWideCharNode) super.insert((UnicodeObjectNodesFactory.UnicodeAsWideCharNodeGen.create()));
                    Objects.requireNonNull(asWideCharNode__, "Specialization 'doUnicode(PString, Node, InlinedConditionProfile, UnicodeAsWideCharNode)' cache 'asWideCharNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.unicode_asWideCharNode_ = asWideCharNode__;
                    this.state_0_ = state = state | 0b1 /* add-active doUnicode(PString, Node, InlinedConditionProfile, UnicodeAsWideCharNode) */;
                    return doUnicode(arg0_, inliningTarget, INLINED_UNICODE_PROFILE_, asWideCharNode__);
                }
                // Reached for any argument that is not a PString.
                this.state_0_ = state = state | 0b10 /* add-active doError(Object) */;
                return doError(arg0);
            }
        }

        /**
         * Returns false only for a PString while doUnicode is not yet active. This forces the slow
         * path to activate doUnicode instead of letting doError take a string.
         */
        private boolean fallbackGuard_(int state, Object arg0) {
            if ((state & 0b1) == 0b0 /* is-not-active doUnicode(PString, Node, InlinedConditionProfile, UnicodeAsWideCharNode) */ && (arg0 instanceof PString)) {
                return false;
            }
            return true;
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b11) == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & (state - 0b1) & 0b11) == 0b0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyTruffle_Unicode_AsUnicodeAndSize_CharPtr create() {
            return new PyTruffle_Unicode_AsUnicodeAndSize_CharPtrNodeGen();
        }

    }
    /**
     * Node for PyTruffle_Unicode_FromFormat. arg0 must be a TruffleString, while arg1 is passed on
     * as any object.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffle_Unicode_FromFormat.class)
    static final class PyTruffle_Unicode_FromFormatNodeGen extends PythonCextUnicodeBuiltins.PyTruffle_Unicode_FromFormat {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private CExtNodes.UnicodeFromFormatNode unicodeFromFormatNode_;

        private PyTruffle_Unicode_FromFormatNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1) {
            int state = state_0_;
            if (state != 0 /* is-active doGeneric(TruffleString, Object, UnicodeFromFormatNode) */ && arg0 instanceof TruffleString) {
                TruffleString arg0_ = (TruffleString) arg0;
                CExtNodes.UnicodeFromFormatNode unicodeFromFormatNode__ = this.unicodeFromFormatNode_;
                if (unicodeFromFormatNode__ != null) {
                    return doGeneric(arg0_, arg1, unicodeFromFormatNode__);
                }
            }
            {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0, arg1);
            }
        }

        private Object executeAndSpecialize(Object arg0, Object arg1) {
            int state = state_0_;
            if (arg0 instanceof TruffleString) {
                TruffleString arg0_ = (TruffleString) arg0;
                CExtNodes.UnicodeFromFormatNode unicodeFromFormatNode__ = (CExtNodes.UnicodeFromFormatNode) super.insert((CExtNodesFactory.UnicodeFromFormatNodeGen.create()));
                Objects.requireNonNull(unicodeFromFormatNode__, "Specialization 'doGeneric(TruffleString, Object, UnicodeFromFormatNode)' cache 'unicodeFromFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.unicodeFromFormatNode_ = unicodeFromFormatNode__;
                this.state_0_ = state = state | 0b1 /* add-active doGeneric(TruffleString, Object, UnicodeFromFormatNode) */;
                return doGeneric(arg0_, arg1, unicodeFromFormatNode__);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0, arg1);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyTruffle_Unicode_FromFormat create() {
            return new PyTruffle_Unicode_FromFormatNodeGen();
        }

    }
    /**
     * Node for _Py_GetErrorHandler. The inlined GetErrorHandlerNode keeps its state in bits 1 to
     * 15 of state_0_ and its single child in getErrorHandlerNode__field1_, both located by name.
     */
    @GeneratedBy(PythonCextUnicodeBuiltins._Py_GetErrorHandler.class)
    static final class _Py_GetErrorHandlerNodeGen extends PythonCextUnicodeBuiltins._Py_GetErrorHandler {

        private static final InlineSupport.StateField STATE_0__Py_GetErrorHandler_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final ErrorHandlers.GetErrorHandlerNode INLINED_GET_ERROR_HANDLER_NODE_ = ErrorHandlersFactory.GetErrorHandlerNodeGen.inline(InlineSupport.InlineTarget.create(ErrorHandlers.GetErrorHandlerNode.class,
                        new InlineSupport.InlinableField[]{_Py_GetErrorHandlerNodeGen.STATE_0__Py_GetErrorHandler_UPDATER.subUpdater(1, 15),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getErrorHandlerNode__field1_", Node.class)}));

        /**
         * Bit 0 means doGeneric is active. Bits 1 to 15 belong to the inlined node, so checks must
         * mask bit 0 rather than compare the whole field with zero.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getErrorHandlerNode__field1_;

        private _Py_GetErrorHandlerNodeGen() {
        }

        @Override
        public Object execute(Object arg0) {
            int state = state_0_;
            if ((state & 0b1) != 0 /* is-active doGeneric(TruffleString, Node, ErrorHandlers.GetErrorHandlerNode) */ && arg0 instanceof TruffleString) {
                TruffleString arg0_ = (TruffleString) arg0;
                return doGeneric(arg0_, this, INLINED_GET_ERROR_HANDLER_NODE_);
            }
            {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0);
            }
        }

        private Object executeAndSpecialize(Object arg0) {
            int state = state_0_;
            {
                Node inliningTarget = null;
                if (arg0 instanceof TruffleString) {
                    TruffleString arg0_ = (TruffleString) arg0;
                    // The inlined node keeps its state in this node's fields, so this node is
                    // passed as the target.
                    inliningTarget = this;
                    this.state_0_ = state = state | 0b1 /* add-active doGeneric(TruffleString, Node, ErrorHandlers.GetErrorHandlerNode) */;
                    return doGeneric(arg0_, inliningTarget, INLINED_GET_ERROR_HANDLER_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
            }
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b1) == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins._Py_GetErrorHandler create() {
            return new _Py_GetErrorHandlerNodeGen();
        }

    }
}
