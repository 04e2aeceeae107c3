package com.oracle.graal.python.builtins.objects.cext.capi;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeVoidPtr;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.CastToNativeLongNode;
import com.oracle.graal.python.builtins.objects.floats.PFloat;
import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.util.PythonUtils;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {

    @GeneratedBy(CExtNodes.CastToNativeLongNode.class)
    public static final class CastToNativeLongNodeGen extends CastToNativeLongNode {

        /**
         * Atomic accessor for string_cache, so concurrent specializations can install the string
         * cache with a compare-and-set instead of a plain field write.
         */
        static final InlineSupport.ReferenceField<CastToNativeLongNodeGen.StringData> STRING_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "string_cache", CastToNativeLongNodeGen.StringData.class);

        /**
         * Bit set of active specializations, checked in declaration order: bit 0 string, 1
         * boolean, 2 byte, 3 int, 4 long, 5 double, 6 PInt, 7 PFloat, 8 PythonNativeVoidPtr, 9
         * long wrapper, 10 double wrapper, 11 run. Bits are only ever added here, never cleared,
         * and zero means nothing has executed yet.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private CastToNativeLongNodeGen.StringData string_cache;
        @Node.Child private CastToNativeLongNode run_recursive_;

        /**
         * Created once and returned by getUncached for every caller.
         */
        private static final CastToNativeLongNodeGen.Uncached UNCACHED = new CastToNativeLongNodeGen.Uncached();

        private CastToNativeLongNodeGen() {
        }

        @Override
        public Object execute(Object value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active doString(TruffleString, CodePointAtIndexNode, CodePointLengthNode) */ && value instanceof TruffleString) {
                    TruffleString valueCast0 = (TruffleString) value;
                    CastToNativeLongNodeGen.StringData s0_ = this.string_cache;
                    // Re-checks the doString guard on every call. A string whose code-point length
                    // is not 1 skips the cached path and reaches executeAndSpecialize.
                    if (s0_ != null && s0_.lengthNode_.execute(valueCast0, PythonUtils.TS_ENCODING) == 1) {
                        return CastToNativeLongNode.doString(valueCast0, s0_.codepointAtIndexNode_, s0_.lengthNode_);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active doBoolean(boolean) */ && value instanceof Boolean) {
                    boolean valueCast1 = (boolean) value;
                    return CastToNativeLongNode.doBoolean(valueCast1);
                }
                if ((state_0 & 0b100) != 0 /* is-active doByte(byte) */ && value instanceof Byte) {
                    byte valueCast2 = (byte) value;
                    return CastToNativeLongNode.doByte(valueCast2);
                }
                if ((state_0 & 0b1000) != 0 /* is-active doInt(int) */ && value instanceof Integer) {
                    int valueCast3 = (int) value;
                    return CastToNativeLongNode.doInt(valueCast3);
                }
                if ((state_0 & 0b10000) != 0 /* is-active doLong(long) */ && value instanceof Long) {
                    long valueCast4 = (long) value;
                    return CastToNativeLongNode.doLong(valueCast4);
                }
                if ((state_0 & 0b100000) != 0 /* is-active doDouble(double) */ && value instanceof Double) {
                    double valueCast5 = (double) value;
                    return CastToNativeLongNode.doDouble(valueCast5);
                }
                if ((state_0 & 0b1000000) != 0 /* is-active doPInt(PInt) */ && value instanceof PInt) {
                    PInt valueCast6 = (PInt) value;
                    return CastToNativeLongNode.doPInt(valueCast6);
                }
                if ((state_0 & 0b10000000) != 0 /* is-active doPFloat(PFloat) */ && value instanceof PFloat) {
                    PFloat valueCast7 = (PFloat) value;
                    return CastToNativeLongNode.doPFloat(valueCast7);
                }
                if ((state_0 & 0b100000000) != 0 /* is-active doPythonNativeVoidPtr(PythonNativeVoidPtr) */ && value instanceof PythonNativeVoidPtr) {
                    PythonNativeVoidPtr valueCast8 = (PythonNativeVoidPtr) value;
                    return CastToNativeLongNode.doPythonNativeVoidPtr(valueCast8);
                }
                // A single mask covers both wrapper specializations. Which one applies is chosen
                // by isDouble(), so each branch also needs its own bit.
                if ((state_0 & 0b11000000000) != 0 /* is-active doLongNativeWrapper(PrimitiveNativeWrapper), doDoubleNativeWrapper(PrimitiveNativeWrapper) */ && value instanceof PrimitiveNativeWrapper) {
                    PrimitiveNativeWrapper valueCast9 = (PrimitiveNativeWrapper) value;
                    if ((state_0 & 0b1000000000) != 0 /* is-active doLongNativeWrapper(PrimitiveNativeWrapper) */ && !((valueCast9.isDouble()))) {
                        return CastToNativeLongNode.doLongNativeWrapper(valueCast9);
                    }
                    if ((state_0 & 0b10000000000) != 0 /* is-active doDoubleNativeWrapper(PrimitiveNativeWrapper) */ && (valueCast9.isDouble())) {
                        return CastToNativeLongNode.doDoubleNativeWrapper(valueCast9);
                    }
                }
                if ((state_0 & 0b100000000000) != 0 /* is-active run(PythonNativeWrapper, CastToNativeLongNode) */ && value instanceof PythonNativeWrapper) {
                    PythonNativeWrapper valueCast11 = (PythonNativeWrapper) value;
                    CastToNativeLongNode recursive__ = this.run_recursive_;
                    // The bit can be visible before the child field on another thread, so a null
                    // child falls back to specialization instead of calling run with null.
                    if (recursive__ != null) {
                        return CastToNativeLongNode.run(valueCast11, recursive__);
                    }
                }
            }
            // Invalidates compiled code before the state changes, so compiled code never keeps
            // running on an outdated set of specializations.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        @Override
        public long execute(boolean value) {
            int state_0 = state_0_;
            if ((state_0 & 0b10) != 0 /* is-active doBoolean(boolean) */) {
                return CastToNativeLongNode.doBoolean(value);
            } else {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // The primitive is boxed for the generic path, and the Object result is unboxed
                // back to long.
                return (long) executeAndSpecialize(value);
            }
        }

        @Override
        public long execute(byte value) {
            int state_0 = state_0_;
            if ((state_0 & 0b100) != 0 /* is-active doByte(byte) */) {
                return CastToNativeLongNode.doByte(value);
            } else {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return (long) executeAndSpecialize(value);
            }
        }

        @Override
        public long execute(double value) {
            int state_0 = state_0_;
            if ((state_0 & 0b100000) != 0 /* is-active doDouble(double) */) {
                return CastToNativeLongNode.doDouble(value);
            } else {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return (long) executeAndSpecialize(value);
            }
        }

        @Override
        public long execute(int value) {
            int state_0 = state_0_;
            if ((state_0 & 0b1000) != 0 /* is-active doInt(int) */) {
                return CastToNativeLongNode.doInt(value);
            } else {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return (long) executeAndSpecialize(value);
            }
        }

        @Override
        public long execute(long value) {
            int state_0 = state_0_;
            if ((state_0 & 0b10000) != 0 /* is-active doLong(long) */) {
                return CastToNativeLongNode.doLong(value);
            } else {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return (long) executeAndSpecialize(value);
            }
        }

        private Object executeAndSpecialize(Object value) {
            int state_0 = state_0_;
            if (value instanceof TruffleString) {
                TruffleString valueCast0 = (TruffleString) value;
                while (true) {
                    int count0_ = 0;
                    // A volatile read, so the cache installed by another thread's compare-and-set
                    // is seen.
                    CastToNativeLongNodeGen.StringData s0_ = STRING_CACHE_UPDATER.getVolatile(this);
                    CastToNativeLongNodeGen.StringData s0_original = s0_;
                    if (s0_ != null) {
                        if (s0_.lengthNode_.execute(valueCast0, PythonUtils.TS_ENCODING) != 1) {
                            count0_++;
                            s0_ = null;
                        }
                    }
                    // At most one string cache is allowed. When the cache exists but the string is
                    // not one code point long, count0_ becomes 1 and no second cache is built. The
                    // value then falls through to the remaining type checks.
                    if (s0_ == null && count0_ < (1)) {
                        // The length node is adopted by this node so the guard can run before any
                        // StringData exists. If the guard passes, it is re-inserted under the
                        // StringData.
                        TruffleString.CodePointLengthNode lengthNode__ = this.insert((TruffleString.CodePointLengthNode.create()));
                        if (lengthNode__.execute(valueCast0, PythonUtils.TS_ENCODING) == 1) {
                            s0_ = this.insert(new CastToNativeLongNodeGen.StringData());
                            TruffleString.CodePointAtIndexNode codepointAtIndexNode__ = s0_.insert(TruffleString.CodePointAtIndexNode.create());
                            Objects.requireNonNull(codepointAtIndexNode__, "Specialization 'doString(TruffleString, CodePointAtIndexNode, CodePointLengthNode)' cache 'codepointAtIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.codepointAtIndexNode_ = codepointAtIndexNode__;
                            s0_.lengthNode_ = Objects.requireNonNull(s0_.insert((lengthNode__)), "Specialization 'doString(TruffleString, CodePointAtIndexNode, CodePointLengthNode)' cache 'lengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // Another thread may have replaced string_cache since it was read. On
                            // a lost race the loop starts over and sees the other thread's cache,
                            // so at most one StringData is ever installed.
                            if (!STRING_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            // The state bit is set only after the cache is published. A reader
                            // that sees bit 0 can still find string_cache null, which the fast
                            // path checks.
                            state_0 = state_0 | 0b1 /* add-active doString(TruffleString, CodePointAtIndexNode, CodePointLengthNode) */;
                            state_0_ = state_0;
                        }
                    }
                    if (s0_ != null) {
                        return CastToNativeLongNode.doString(valueCast0, s0_.codepointAtIndexNode_, s0_.lengthNode_);
                    }
                    // The string did not have exactly one code point, so doString does not apply.
                    // The value continues to the checks below and ends in the exception if nothing
                    // else matches.
                    break;
                }
            }
            if (value instanceof Boolean) {
                boolean valueCast1 = (boolean) value;
                state_0 = state_0 | 0b10 /* add-active doBoolean(boolean) */;
                state_0_ = state_0;
                return CastToNativeLongNode.doBoolean(valueCast1);
            }
            if (value instanceof Byte) {
                byte valueCast2 = (byte) value;
                state_0 = state_0 | 0b100 /* add-active doByte(byte) */;
                state_0_ = state_0;
                return CastToNativeLongNode.doByte(valueCast2);
            }
            if (value instanceof Integer) {
                int valueCast3 = (int) value;
                state_0 = state_0 | 0b1000 /* add-active doInt(int) */;
                state_0_ = state_0;
                return CastToNativeLongNode.doInt(valueCast3);
            }
            if (value instanceof Long) {
                long valueCast4 = (long) value;
                state_0 = state_0 | 0b10000 /* add-active doLong(long) */;
                state_0_ = state_0;
                return CastToNativeLongNode.doLong(valueCast4);
            }
            if (value instanceof Double) {
                double valueCast5 = (double) value;
                state_0 = state_0 | 0b100000 /* add-active doDouble(double) */;
                state_0_ = state_0;
                return CastToNativeLongNode.doDouble(valueCast5);
            }
            if (value instanceof PInt) {
                PInt valueCast6 = (PInt) value;
                state_0 = state_0 | 0b1000000 /* add-active doPInt(PInt) */;
                state_0_ = state_0;
                return CastToNativeLongNode.doPInt(valueCast6);
            }
            if (value instanceof PFloat) {
                PFloat valueCast7 = (PFloat) value;
                state_0 = state_0 | 0b10000000 /* add-active doPFloat(PFloat) */;
                state_0_ = state_0;
                return CastToNativeLongNode.doPFloat(valueCast7);
            }
            if (value instanceof PythonNativeVoidPtr) {
                PythonNativeVoidPtr valueCast8 = (PythonNativeVoidPtr) value;
                state_0 = state_0 | 0b100000000 /* add-active doPythonNativeVoidPtr(PythonNativeVoidPtr) */;
                state_0_ = state_0;
                return CastToNativeLongNode.doPythonNativeVoidPtr(valueCast8);
            }
            if (value instanceof PrimitiveNativeWrapper) {
                PrimitiveNativeWrapper valueCast9 = (PrimitiveNativeWrapper) value;
                if (!((valueCast9.isDouble()))) {
                    state_0 = state_0 | 0b1000000000 /* add-active doLongNativeWrapper(PrimitiveNativeWrapper) */;
                    state_0_ = state_0;
                    return CastToNativeLongNode.doLongNativeWrapper(valueCast9);
                }
                if ((valueCast9.isDouble())) {
                    state_0 = state_0 | 0b10000000000 /* add-active doDoubleNativeWrapper(PrimitiveNativeWrapper) */;
                    state_0_ = state_0;
                    return CastToNativeLongNode.doDoubleNativeWrapper(valueCast9);
                }
            }
            if (value instanceof PythonNativeWrapper) {
                PythonNativeWrapper valueCast11 = (PythonNativeWrapper) value;
                // A new child of the same node type is handed to run. Nested wrapped values
                // therefore specialize independently of this node's state.
                CastToNativeLongNode recursive__ = this.insert((create()));
                Objects.requireNonNull(recursive__, "Specialization 'run(PythonNativeWrapper, CastToNativeLongNode)' cache 'recursive' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Makes sure the freshly created child is fully constructed before the field write
                // below becomes visible to other threads. The fast path reads run_recursive_
                // without locking.
                VarHandle.storeStoreFence();
                this.run_recursive_ = recursive__;
                state_0 = state_0 | 0b100000000000 /* add-active run(PythonNativeWrapper, CastToNativeLongNode) */;
                state_0_ = state_0;
                return CastToNativeLongNode.run(valueCast11, recursive__);
            }
            // Reached when no specialization accepts the value, including a string whose
            // code-point length is not 1. The single null entry stands for the one argument, which
            // has no child node.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            // x & (x - 1) clears the lowest set bit, so the result is zero only when exactly one
            // bit is set. For example 0b100 & 0b011 = 0 gives MONOMORPHIC, while 0b110 & 0b101 =
            // 0b100 gives POLYMORPHIC. The two wrapper bits count as separate specializations.
            if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static CastToNativeLongNode create() {
            return new CastToNativeLongNodeGen();
        }

        @NeverDefault
        public static CastToNativeLongNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CExtNodes.CastToNativeLongNode.class)
        @DenyReplace
        private static final class Uncached extends CastToNativeLongNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object value) {
                // The doString guard is evaluated directly with uncached TruffleString nodes.
                // Strings that are not exactly one code point long fall through to the later
                // checks.
                if (value instanceof TruffleString && (TruffleString.CodePointLengthNode.getUncached().execute(((TruffleString) value), PythonUtils.TS_ENCODING) == 1)) {
                    TruffleString valueCast0 = (TruffleString) value;
                    return CastToNativeLongNode.doString(valueCast0, TruffleString.CodePointAtIndexNode.getUncached(), TruffleString.CodePointLengthNode.getUncached());
                }
                if (value instanceof Boolean) {
                    boolean valueCast1 = (boolean) value;
                    return CastToNativeLongNode.doBoolean(valueCast1);
                }
                if (value instanceof Byte) {
                    byte valueCast2 = (byte) value;
                    return CastToNativeLongNode.doByte(valueCast2);
                }
                if (value instanceof Integer) {
                    int valueCast3 = (int) value;
                    return CastToNativeLongNode.doInt(valueCast3);
                }
                if (value instanceof Long) {
                    long valueCast4 = (long) value;
                    return CastToNativeLongNode.doLong(valueCast4);
                }
                if (value instanceof Double) {
                    double valueCast5 = (double) value;
                    return CastToNativeLongNode.doDouble(valueCast5);
                }
                if (value instanceof PInt) {
                    PInt valueCast6 = (PInt) value;
                    return CastToNativeLongNode.doPInt(valueCast6);
                }
                if (value instanceof PFloat) {
                    PFloat valueCast7 = (PFloat) value;
                    return CastToNativeLongNode.doPFloat(valueCast7);
                }
                if (value instanceof PythonNativeVoidPtr) {
                    PythonNativeVoidPtr valueCast8 = (PythonNativeVoidPtr) value;
                    return CastToNativeLongNode.doPythonNativeVoidPtr(valueCast8);
                }
                if (value instanceof PrimitiveNativeWrapper) {
                    PrimitiveNativeWrapper valueCast9 = (PrimitiveNativeWrapper) value;
                    if (!((valueCast9.isDouble()))) {
                        return CastToNativeLongNode.doLongNativeWrapper(valueCast9);
                    }
                    if ((valueCast9.isDouble())) {
                        return CastToNativeLongNode.doDoubleNativeWrapper(valueCast9);
                    }
                }
                if (value instanceof PythonNativeWrapper) {
                    PythonNativeWrapper valueCast11 = (PythonNativeWrapper) value;
                    // Passes the uncached instance itself, so nested conversions also stay
                    // uncached and never build child nodes.
                    return CastToNativeLongNode.run(valueCast11, CastToNativeLongNodeGen.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, value);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long execute(boolean value) {
                return CastToNativeLongNode.doBoolean(value);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long execute(byte value) {
                return CastToNativeLongNode.doByte(value);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long execute(double value) {
                return CastToNativeLongNode.doDouble(value);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long execute(int value) {
                return CastToNativeLongNode.doInt(value);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long execute(long value) {
                return CastToNativeLongNode.doLong(value);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // Returning false stops this singleton from being inserted into a tree, since one
                // instance is shared by every caller.
                return false;
            }
        }

        /**
         * Groups the two TruffleString nodes doString needs, so both are published together by one
         * compare-and-set on string_cache.
         */
        @GeneratedBy(CExtNodes.CastToNativeLongNode.class)
        @DenyReplace
        private static final class StringData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child TruffleString.CodePointAtIndexNode codepointAtIndexNode_;
            @Node.Child TruffleString.CodePointLengthNode lengthNode_;

            StringData() {
            }

            @Override
            public NodeCost getCost() {
                // Reports NONE so this holder does not count toward the cost of its parent.
                return NodeCost.NONE;
            }
        }
    }
}
