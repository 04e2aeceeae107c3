package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.AsNativeComplexNode;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.CastToJavaDoubleNode;
import com.oracle.graal.python.builtins.objects.complex.PComplex;
import com.oracle.graal.python.builtins.objects.floats.PFloat;
import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.lib.PyFloatAsDoubleNodeGen;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.call.special.LookupAndCallUnaryNode.LookupAndCallUnaryDynamicNode;
import com.oracle.graal.python.nodes.call.special.LookupAndCallUnaryNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {

    @GeneratedBy(AsNativeComplexNode.class)
    public static final class AsNativeComplexNodeGen extends AsNativeComplexNode {

        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit layout: 0 doPComplex, 1 runGeneric, 2 doBoolean, 3 doInt, 4 doLong, 5 doDouble, 6
         * doPInt, 7 doPFloat. Zero means no specialization has run yet.
         */
        @CompilationFinal private int state_0_;

        /**
         * Shared by doBoolean through doPFloat. It is created on the first of them to run and
         * reused by the others.
         */
        @Child private PythonObjectFactory factory;
        @Child private RunGenericData runGeneric_cache;

        /**
         * Picks a specialization for value, records it in state_0_ and runs it. The checks run in
         * order, so PComplex wins before the primitive and boxed-number cases. Anything else goes
         * to runGeneric, including null, since instanceof is false for null.
         */
        private PComplex executeAndSpecialize(Object value) {
            int state = state_0_;
            // Each typed branch requires runGeneric to be inactive. Once runGeneric has been
            // chosen, every value, including those with a typed case, goes to the generic path.
            if ((state & 0b10) == 0 /* is-not-active runGeneric */ && value instanceof PComplex) {
                state = state | 0b01 /* add-active doPComplex(PComplex) */;
                state_0_ = state;
                return doPComplex((PComplex) value);
            } else if ((state & 0b10) == 0 /* is-not-active runGeneric */ && value instanceof Boolean) {
                boolean value1Cast = (Boolean) value;
                PythonObjectFactory factory = this.factory;
                if (factory == null) {
                    factory = (PythonObjectFactory) insert(PythonObjectFactory.create());
                    // null is reserved to mean "not yet created" for this shared field. A null
                    // result could never be cached and would be re-created on every call, so it is
                    // rejected here.
                    if (factory == null) {
                        throw new IllegalStateException("Specialization 'doBoolean(boolean, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    // Fence so that a thread reading a non-null factory also sees the node fully
                    // constructed and adopted before it uses it.
                    VarHandle.storeStoreFence();
                    this.factory = factory;
                }
                state = state | 0b100 /* add-active doBoolean(boolean, PythonObjectFactory) */;
                state_0_ = state;
                return doBoolean(value1Cast, factory);
            } else if ((state & 0b10) == 0 /* is-not-active runGeneric */ && value instanceof Integer) {
                int value2Cast = (Integer) value;
                PythonObjectFactory factory = this.factory;
                if (factory == null) {
                    factory = (PythonObjectFactory) insert(PythonObjectFactory.create());
                    if (factory == null) {
                        throw new IllegalStateException("Specialization 'doInt(int, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.factory = factory;
                }
                state = state | 0b1000 /* add-active doInt(int, PythonObjectFactory) */;
                state_0_ = state;
                return doInt(value2Cast, factory);
            } else if ((state & 0b10) == 0 /* is-not-active runGeneric */ && value instanceof Long) {
                long value3Cast = (Long) value;
                PythonObjectFactory factory = this.factory;
                if (factory == null) {
                    factory = (PythonObjectFactory) insert(PythonObjectFactory.create());
                    if (factory == null) {
                        throw new IllegalStateException("Specialization 'doLong(long, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.factory = factory;
                }
                state = state | 0b10000 /* add-active doLong(long, PythonObjectFactory) */;
                state_0_ = state;
                return doLong(value3Cast, factory);
            } else if ((state & 0b10) == 0 /* is-not-active runGeneric */ && value instanceof Double) {
                double value4Cast = (Double) value;
                PythonObjectFactory factory = this.factory;
                if (factory == null) {
                    factory = (PythonObjectFactory) insert(PythonObjectFactory.create());
                    if (factory == null) {
                        throw new IllegalStateException("Specialization 'doDouble(double, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.factory = factory;
                }
                state = state | 0b100000 /* add-active doDouble(double, PythonObjectFactory) */;
                state_0_ = state;
                return doDouble(value4Cast, factory);
            } else if ((state & 0b10) == 0 /* is-not-active runGeneric */ && value instanceof PInt) {
                PInt value5Cast = (PInt) value;
                PythonObjectFactory factory = this.factory;
                if (factory == null) {
                    factory = (PythonObjectFactory) insert(PythonObjectFactory.create());
                    if (factory == null) {
                        throw new IllegalStateException("Specialization 'doPInt(PInt, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.factory = factory;
                }
                state = state | 0b1000000 /* add-active doPInt(PInt, PythonObjectFactory) */;
                state_0_ = state;
                return doPInt(value5Cast, factory);
            } else if ((state & 0b10) == 0 /* is-not-active runGeneric */ && value instanceof PFloat) {
                PFloat value6Cast = (PFloat) value;
                PythonObjectFactory factory = this.factory;
                if (factory == null) {
                    factory = (PythonObjectFactory) insert(PythonObjectFactory.create());
                    if (factory == null) {
                        throw new IllegalStateException("Specialization 'doPFloat(PFloat, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.factory = factory;
                }
                state = state | 0b10000000 /* add-active doPFloat(PFloat, PythonObjectFactory) */;
                state_0_ = state;
                return doPFloat(value6Cast, factory);
            } else {
                // The inlined asDouble node keeps its state in RunGenericData's unsafe-accessed
                // fields, so the data node itself serves as the inlining target.
                Node inliningTarget = null;
                // A new data node is inserted and filled in full before it is published to
                // runGeneric_cache below.
                RunGenericData runGeneric_cacheJoined = ((RunGenericData) insert(new RunGenericData()));
                inliningTarget = runGeneric_cacheJoined;
                LookupAndCallUnaryDynamicNode callComplex__ = (LookupAndCallUnaryDynamicNode) runGeneric_cacheJoined.insert(LookupAndCallUnaryNodeGen.LookupAndCallUnaryDynamicNodeGen.create());
                // Each cached child must be non-null, because a null field would be read as
                // uninitialized.
                Objects.requireNonNull(callComplex__, "Specialization 'runGeneric(Object, Node, PyFloatAsDoubleNode, LookupAndCallUnaryDynamicNode, PythonObjectFactory, PRaiseNode)' cache 'callComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                runGeneric_cacheJoined.callComplex_ = callComplex__;
                PythonObjectFactory factory_ = (PythonObjectFactory) runGeneric_cacheJoined.insert(PythonObjectFactory.create());
                Objects.requireNonNull(factory_, "Specialization 'runGeneric(Object, Node, PyFloatAsDoubleNode, LookupAndCallUnaryDynamicNode, PythonObjectFactory, PRaiseNode)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                runGeneric_cacheJoined.factory_ = factory_;
                PRaiseNode raiseNode__ = (PRaiseNode) runGeneric_cacheJoined.insert(PRaiseNode.create());
                Objects.requireNonNull(raiseNode__, "Specialization 'runGeneric(Object, Node, PyFloatAsDoubleNode, LookupAndCallUnaryDynamicNode, PythonObjectFactory, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                runGeneric_cacheJoined.raiseNode_ = raiseNode__;
                // Fence so that another thread reading runGeneric_cache sees its child fields
                // already filled in, never a half-built RunGenericData.
                VarHandle.storeStoreFence();
                runGeneric_cache = runGeneric_cacheJoined;
                // The shared factory is only used by the specializations just excluded, so it is
                // dropped. runGeneric keeps its own copy in factory_.
                this.factory = null;
                // Clears every other specialization bit (bits 0 and 2 to 7) and sets bit 1, so
                // runGeneric replaces them all from now on. For example, 0b1101 (doPComplex,
                // doBoolean, doInt active) becomes 0b10. Bits above 7 are kept.
                state = (state & ~0b11111101) | 0b10 /* add-exclude-active runGeneric(Object, Node, PyFloatAsDoubleNode, LookupAndCallUnaryDynamicNode, PythonObjectFactory, PRaiseNode) */;
                state_0_ = state;
                return runGeneric(value, inliningTarget, INLINED_RUN_GENERIC_AS_DOUBLE_NODE_, callComplex__, factory_, raiseNode__);
            }
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so zero means exactly one bit is set. For
                // example, 0b100 & 0b011 = 0 (monomorphic), but 0b110 & 0b101 = 0b100
                // (polymorphic).
                if ((state & (state - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static AsNativeComplexNode create() {
            return new AsNativeComplexNodeGen();
        }

        @NeverDefault
        public static AsNativeComplexNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(AsNativeComplexNode.class)
        @DenyReplace
        private static final class RunGenericData extends Node implements SpecializationDataNode {

            /**
             * Holds the inlined asDouble node's state and children. These fields are reached
             * through the lookup below rather than by name.
             */
            @CompilationFinal @UnsafeAccessedField private int runGeneric_state_0_;
            @Child @UnsafeAccessedField private Node runGeneric_asDoubleNode__field1_;
            @Child @UnsafeAccessedField private Node runGeneric_asDoubleNode__field2_;
            @Child LookupAndCallUnaryDynamicNode callComplex_;
            @Child PythonObjectFactory factory_;
            @Child PRaiseNode raiseNode_;

            RunGenericData() {
            }

            @Override
            public NodeCost getCost() {
                // A pure holder of cached state, so it adds no cost of its own to the tree.
                return NodeCost.NONE;
            }

            /**
             * Gives private access to this class's fields so the inlined node can address them.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * Shared stateless variant. Every input goes through runGeneric with uncached helpers, so
         * no type ever gets a fast path.
         */
        @GeneratedBy(AsNativeComplexNode.class)
        @DenyReplace
        private static final class Uncached extends AsNativeComplexNode {

            /**
             * Kept out of compiled code, since the generic path does dynamic lookups.
             */
            @TruffleBoundary
            @Override
            public PComplex execute(Object value) {
                return runGeneric(value, this, PyFloatAsDoubleNodeGen.getUncached(), LookupAndCallUnaryDynamicNode.getUncached(), PythonObjectFactory.getUncached(), PRaiseNode.getUncached());
            }

            /**
             * The primitive overloads box their argument and take the same generic path as
             * execute(Object).
             */
            @TruffleBoundary
            @Override
            public PComplex execute(boolean value) {
                return runGeneric(value, this, PyFloatAsDoubleNodeGen.getUncached(), LookupAndCallUnaryDynamicNode.getUncached(), PythonObjectFactory.getUncached(), PRaiseNode.getUncached());
            }

            @TruffleBoundary
            @Override
            public PComplex execute(double value) {
                return runGeneric(value, this, PyFloatAsDoubleNodeGen.getUncached(), LookupAndCallUnaryDynamicNode.getUncached(), PythonObjectFactory.getUncached(), PRaiseNode.getUncached());
            }

            @TruffleBoundary
            @Override
            public PComplex execute(int value) {
                return runGeneric(value, this, PyFloatAsDoubleNodeGen.getUncached(), LookupAndCallUnaryDynamicNode.getUncached(), PythonObjectFactory.getUncached(), PRaiseNode.getUncached());
            }

            @TruffleBoundary
            @Override
            public PComplex execute(long value) {
                return runGeneric(value, this, PyFloatAsDoubleNodeGen.getUncached(), LookupAndCallUnaryDynamicNode.getUncached(), PythonObjectFactory.getUncached(), PRaiseNode.getUncached());
            }

            /**
             * One instance is shared by all callers, so it must never be adopted as a child into a
             * tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                // Reports the highest cost, since every call re-dispatches on type.
                return NodeCost.MEGAMORPHIC;
            }
        }
    }


    @GeneratedBy(CastToJavaDoubleNode.class)
    public static final class CastToJavaDoubleNodeGen extends CastToJavaDoubleNode {

        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit layout: 0 boolean, 1 int, 2 long, 3 double, 4 PInt, 5 PFloat, 6 long native wrapper,
         * 7 double native wrapper. Bits are only ever added, never cleared, since no
         * specialization excludes another.
         */
        @CompilationFinal private int stateBits;

        private CastToJavaDoubleNodeGen() {
        }

        @Override
        public double execute(Object value) {
            int state = stateBits;
            // When no bit is set, skip all the type checks and go straight to specializing.
            if (state != 0 /* is-active */) {
                if ((state & 0b1) != 0 /* is-active run(boolean) */ && value instanceof Boolean) {
                    boolean b = (Boolean) value;
                    return CastToJavaDoubleNode.run(b);
                }
                if ((state & 0b10) != 0 /* is-active run(int) */ && value instanceof Integer) {
                    int i = (Integer) value;
                    return CastToJavaDoubleNode.run(i);
                }
                if ((state & 0b100) != 0 /* is-active run(long) */ && value instanceof Long) {
                    long l = (Long) value;
                    return CastToJavaDoubleNode.run(l);
                }
                if ((state & 0b1000) != 0 /* is-active run(double) */ && value instanceof Double) {
                    double d = (Double) value;
                    return CastToJavaDoubleNode.run(d);
                }
                if ((state & 0b10000) != 0 /* is-active run(PInt) */ && value instanceof PInt) {
                    PInt i = (PInt) value;
                    return CastToJavaDoubleNode.run(i);
                }
                if ((state & 0b100000) != 0 /* is-active run(PFloat) */ && value instanceof PFloat) {
                    PFloat f = (PFloat) value;
                    return CastToJavaDoubleNode.run(f);
                }
                // One mask covers both wrapper cases so the cast happens once. isDouble then
                // selects the case whose bit is active.
                if ((state & 0b11000000) != 0 /* is-active doLongNativeWrapper or doDoubleNativeWrapper */ && value instanceof PrimitiveNativeWrapper) {
                    PrimitiveNativeWrapper primitiveNativeWrapper = (PrimitiveNativeWrapper) value;
                    if ((state & 0b1000000) != 0 /* is-active doLongNativeWrapper(PrimitiveNativeWrapper) */ && !primitiveNativeWrapper.isDouble()) {
                        return CastToJavaDoubleNode.doLongNativeWrapper(primitiveNativeWrapper);
                    }
                    if ((state & 0b10000000) != 0 /* is-active doDoubleNativeWrapper(PrimitiveNativeWrapper) */ && primitiveNativeWrapper.isDouble()) {
                        return CastToJavaDoubleNode.doDoubleNativeWrapper(primitiveNativeWrapper);
                    }
                }
            }
            // stateBits is compilation-final, so compiled code that assumed the old set of types
            // must be discarded before a new bit is added.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        @Override
        public double execute(boolean value) {
            int state = stateBits;
            // Only this overload's own bit is checked. The first call with a boolean specializes
            // through the boxed path.
            if ((state & 0b1) != 0 /* is-active run(boolean) */) {
                boolean b = (boolean) value;
                return CastToJavaDoubleNode.run(b);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        @Override
        public double execute(double value) {
            int state = stateBits;
            if ((state & 0b1000) != 0 /* is-active run(double) */) {
                double d = (double) value;
                return CastToJavaDoubleNode.run(d);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        @Override
        public double execute(int value) {
            int state = stateBits;
            if ((state & 0b10) != 0 /* is-active run(int) */) {
                int i = (int) value;
                return CastToJavaDoubleNode.run(i);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        @Override
        public double execute(long value) {
            int state = stateBits;
            if ((state & 0b100) != 0 /* is-active run(long) */) {
                long l = (long) value;
                return CastToJavaDoubleNode.run(l);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        /**
         * Adds the bit for value's type and runs the matching conversion. Checks run in a fixed
         * order: boxed primitives, then PInt, PFloat and the native wrapper.
         */
        private double executeAndSpecialize(Object value) {
            int state = stateBits;
            if (value instanceof Boolean) {
                boolean b = (Boolean) value;
                state = state | 0b1 /* add-active run(boolean) */;
                stateBits = state;
                return CastToJavaDoubleNode.run(b);
            }
            if (value instanceof Integer) {
                int i = (Integer) value;
                state = state | 0b10 /* add-active run(int) */;
                stateBits = state;
                return CastToJavaDoubleNode.run(i);
            }
            if (value instanceof Long) {
                long l = (Long) value;
                state = state | 0b100 /* add-active run(long) */;
                stateBits = state;
                return CastToJavaDoubleNode.run(l);
            }
            if (value instanceof Double) {
                double d = (Double) value;
                state = state | 0b1000 /* add-active run(double) */;
                stateBits = state;
                return CastToJavaDoubleNode.run(d);
            }
            if (value instanceof PInt) {
                PInt i = (PInt) value;
                state = state | 0b10000 /* add-active run(PInt) */;
                stateBits = state;
                return CastToJavaDoubleNode.run(i);
            }
            if (value instanceof PFloat) {
                PFloat f = (PFloat) value;
                state = state | 0b100000 /* add-active run(PFloat) */;
                stateBits = state;
                return CastToJavaDoubleNode.run(f);
            }
            if (value instanceof PrimitiveNativeWrapper) {
                PrimitiveNativeWrapper primitiveNativeWrapper = (PrimitiveNativeWrapper) value;
                if (!primitiveNativeWrapper.isDouble()) {
                    state = state | 0b1000000 /* add-active doLongNativeWrapper(PrimitiveNativeWrapper) */;
                    stateBits = state;
                    return CastToJavaDoubleNode.doLongNativeWrapper(primitiveNativeWrapper);
                }
                // Rechecked rather than assumed from the failed test above, so a wrapper reaches
                // one of the two cases only by its current isDouble result.
                if (primitiveNativeWrapper.isDouble()) {
                    state = state | 0b10000000 /* add-active doDoubleNativeWrapper(PrimitiveNativeWrapper) */;
                    stateBits = state;
                    return CastToJavaDoubleNode.doDoubleNativeWrapper(primitiveNativeWrapper);
                }
            }
            // Reached for null and for any type not listed above. The single null entry stands for
            // the one argument, which has no child node.
            throw new UnsupportedSpecializationException(this, new Node[] { null }, value);
        }

        @Override
        public NodeCost getCost() {
            int state = stateBits;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state & (state - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static CastToJavaDoubleNode create() {
            return new CastToJavaDoubleNodeGen();
        }

        @NeverDefault
        public static CastToJavaDoubleNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CastToJavaDoubleNode.class)
        @DenyReplace
        private static final class Uncached extends CastToJavaDoubleNode {

            /**
             * Same dispatch order as the cached node but keeps no state, so each call tests the
             * types again.
             */
            @TruffleBoundary
            @Override
            public double execute(Object value) {
                if (value instanceof Boolean) {
                    boolean b = (Boolean) value;
                    return CastToJavaDoubleNode.run(b);
                }
                if (value instanceof Integer) {
                    int i = (Integer) value;
                    return CastToJavaDoubleNode.run(i);
                }
                if (value instanceof Long) {
                    long l = (Long) value;
                    return CastToJavaDoubleNode.run(l);
                }
                if (value instanceof Double) {
                    double d = (Double) value;
                    return CastToJavaDoubleNode.run(d);
                }
                if (value instanceof PInt) {
                    PInt i = (PInt) value;
                    return CastToJavaDoubleNode.run(i);
                }
                if (value instanceof PFloat) {
                    PFloat f = (PFloat) value;
                    return CastToJavaDoubleNode.run(f);
                }
                if (value instanceof PrimitiveNativeWrapper) {
                    PrimitiveNativeWrapper primitiveNativeWrapper = (PrimitiveNativeWrapper) value;
                    if (!primitiveNativeWrapper.isDouble()) {
                        return CastToJavaDoubleNode.doLongNativeWrapper(primitiveNativeWrapper);
                    }
                    if (primitiveNativeWrapper.isDouble()) {
                        return CastToJavaDoubleNode.doDoubleNativeWrapper(primitiveNativeWrapper);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null }, value);
            }

            /**
             * Primitive overloads call the conversion directly, with no boxing or type test.
             */
            @TruffleBoundary
            @Override
            public double execute(boolean value) {
                return CastToJavaDoubleNode.run(value);
            }

            @TruffleBoundary
            @Override
            public double execute(double value) {
                return CastToJavaDoubleNode.run(value);
            }

            @TruffleBoundary
            @Override
            public double execute(int value) {
                return CastToJavaDoubleNode.run(value);
            }

            @TruffleBoundary
            @Override
            public double execute(long value) {
                return CastToJavaDoubleNode.run(value);
            }

            /**
             * Shared singleton, so it must never become a child of another node.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }
        }
    }
}
