/*
 * Converts an arbitrary value to a Java double by handing it to one of the static conversion
 * methods of CastToJavaDoubleNode. Cases are tried in a fixed order: implicit double, Boolean,
 * implicit int, implicit long, PInt, TruffleString, PythonBuiltinClassType,
 * PythonAbstractNativeObject, and finally a generic interop path for values that MathGuards does
 * not treat as numbers. The inlined variant keeps a 17-bit state word and three reference fields
 * in the caller's node. Its fast path runs only the cases already recorded there, and on a miss it
 * deoptimizes into executeAndSpecialize, which activates and runs the first matching case. The
 * uncached singleton keeps no state and checks the same cases in the same order every time.
 */
package com.oracle.graal.python.nodes.util;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.modules.MathGuards;
import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.truffle.PythonArithmeticTypesGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CastToJavaDoubleNode.class)
@SuppressWarnings({"javadoc", "unused", "static-method", "cast", "hiding", "unchecked", "rawtypes", "this-escape"})
public final class CastToJavaDoubleNodeGen {

    // Accessor for the int field inside NativeObjectData; its low 4 bits are handed to the inlined
    // GetPythonObjectClassNode, so that node's state is stored with the native-object cache rather
    // than in the caller.
    private static final InlineSupport.StateField NATIVE_OBJECT_STATE_UPDATER = InlineSupport.StateField.create(NativeObjectData.lookup_(), "nativeObject_state_0_");
    private static final CastToJavaDoubleNodeGen.Uncached UNCACHED = new CastToJavaDoubleNodeGen.Uncached();
    // Shared factory for the generic case, used both for dispatched cached libraries and for the
    // uncached library.
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @NeverDefault
    public static CastToJavaDoubleNode getUncached() {
        return UNCACHED;
    }

    // The caller must supply, in this order, a 17-bit state field and three Node reference fields;
    // the constructor reads them by index 0 to 3.
    @NeverDefault
    public static CastToJavaDoubleNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 17, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
        return new CastToJavaDoubleNodeGen.Inlined(target);
    }

    @GeneratedBy(CastToJavaDoubleNode.class)
    @DenyReplace
    private static final class Inlined extends CastToJavaDoubleNode {

        private final InlineSupport.StateField stateBits;
        private final InlineSupport.ReferenceField<Node> pIntRaiseField1;
        private final InlineSupport.ReferenceField<NativeObjectData> nativeObjectCache;
        private final InlineSupport.ReferenceField<InteropLibrary> genericInteropLibrary;

        private final PRaiseNode.Lazy pIntRaise;
        private final GetClassNode.GetPythonObjectClassNode nativeObjectGetClassNode;

        private Inlined(InlineSupport.InlineTarget target) {
            super();
            // Guards against binding fields meant for an unrelated node class.
            assert target.getTargetClass().isAssignableFrom(CastToJavaDoubleNode.class);
            // Bits 0-8 mark the nine active cases, 9-10 hold implicit-double type flags, 11-12
            // implicit-int flags, 13-15 implicit-long flags, and bit 16 belongs to the lazy raise
            // node.
            this.stateBits = target.getState(0, 17);
            this.pIntRaiseField1 = target.getReference(1, Node.class);
            this.nativeObjectCache = target.getReference(2, NativeObjectData.class);
            this.genericInteropLibrary = target.getReference(3, InteropLibrary.class);
            // The lazy raise node gets only bit 16 of this node's state and the first reference
            // field.
            this.pIntRaise = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, stateBits.subUpdater(16, 1), pIntRaiseField1));
            // Unlike the raise node, the class node's state and references are fields of
            // NativeObjectData, so it is usable only once that cache object exists.
            this.nativeObjectGetClassNode = GetClassNodeGen.GetPythonObjectClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.GetPythonObjectClassNode.class, CastToJavaDoubleNodeGen.NATIVE_OBJECT_STATE_UPDATER.subUpdater(0, 4), InlineSupport.ReferenceField.create(CastToJavaDoubleNodeGen.NativeObjectData.lookup_(), "nativeObject_getClassNode__field1_", Object.class), InlineSupport.ReferenceField.create(CastToJavaDoubleNodeGen.NativeObjectData.lookup_(), "nativeObject_getClassNode__field2_", Node.class), InlineSupport.ReferenceField.create(CastToJavaDoubleNodeGen.NativeObjectData.lookup_(), "nativeObject_getClassNode__field3_", Node.class)));
        }

        @Override
        public double execute(Node inliningTarget, Object x) {
            int state_0 = stateBits.get(inliningTarget);
            // The mask covers the nine activation bits. A state of zero means nothing is
            // specialized yet, so every check is skipped and execution goes straight to
            // specialization.
            if ((state_0 & 0b111111111) != 0 /* is-active */) {
                // The implicit flags are shifted down before use. For example, state 0b10000000001
                // gives (state & 0b11000000000) >>> 9 = 0b10, and only source types matching flag
                // 2 are accepted here.
                if ((state_0 & 0b1 /* is-active specialization toDouble(double) */) != 0 && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b11000000000 /* extract-implicit-active toDouble(double) */) >>> 9, x)) {
                    double x2 = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b11000000000 /* extract-implicit-active toDouble(double) */) >>> 9, x);
                    return CastToJavaDoubleNode.toDouble(x2);
                }
                if ((state_0 & 0b10 /* is-active specialization doBoolean(boolean) */) != 0 && x instanceof Boolean) {
                    boolean x3 = (boolean) x;
                    return CastToJavaDoubleNode.doBoolean(x3);
                }
                if ((state_0 & 0b100 /* is-active specialization doInt(int) */) != 0 && PythonArithmeticTypesGen.isImplicitInteger((state_0 & 0b1100000000000 /* extract-implicit-active doInt(int) */) >>> 11, x)) {
                    int x4 = PythonArithmeticTypesGen.asImplicitInteger((state_0 & 0b1100000000000 /* extract-implicit-active doInt(int) */) >>> 11, x);
                    return CastToJavaDoubleNode.doInt(x4);
                }
                if ((state_0 & 0b1000 /* is-active specialization doLong(long) */) != 0 && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b1110000000000000 /* extract-implicit-active doLong(long) */) >>> 13, x)) {
                    long x5 = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b1110000000000000 /* extract-implicit-active doLong(long) */) >>> 13, x);
                    return CastToJavaDoubleNode.doLong(x5);
                }
                // doPInt receives the inlining target and the lazy raise node, so its raise path
                // works without a separate child node.
                if ((state_0 & 0b10000 /* is-active specialization doPInt(Node, PInt, Lazy) */) != 0 && x instanceof PInt) {
                    PInt x6b = (PInt) x;
                    // Checks, under assertions only, that the state and reference fields belong to
                    // the given inlining target.
                    assert (InlineSupport.validate(inliningTarget, stateBits, pIntRaiseField1));
                    return CastToJavaDoubleNode.doPInt(inliningTarget, x6b, this.pIntRaise);
                }
                if ((state_0 & 0b100000 /* is-active specialization doString(TruffleString) */) != 0 && x instanceof TruffleString) {
                    TruffleString x7b = (TruffleString) x;
                    return CastToJavaDoubleNode.doString(x7b);
                }
                if ((state_0 & 0b1000000 /* is-active specialization doPBCT(PythonBuiltinClassType) */) != 0 && x instanceof PythonBuiltinClassType) {
                    PythonBuiltinClassType x8b = (PythonBuiltinClassType) x;
                    return CastToJavaDoubleNode.doPBCT(x8b);
                }
                if ((state_0 & 0b10000000 /* is-active specialization doNativeObject(Node, PythonAbstractNativeObject, GetPythonObjectClassNode, IsSubtypeNode, ReadDoubleNode) */) != 0 && x instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject x9d = (PythonAbstractNativeObject) x;
                    // The cache is read from the caller's reference field. A null value falls
                    // through to the later checks and, failing those, to respecialization instead
                    // of dereferencing null.
                    NativeObjectData s9_ = nativeObjectCache.get(inliningTarget);
                    if (s9_ != null) {
                        // The cache object itself serves as the inlining target for the class
                        // node, because that node's fields live in it.
                        return CastToJavaDoubleNode.doNativeObject(s9_, x9d, this.nativeObjectGetClassNode, s9_.isSubtypeNode_, s9_.read_);
                    }
                }
                // The generic case is skipped for values MathGuards counts as numbers, since the
                // typed cases above are expected to handle them.
                if ((state_0 & 0b100000000 /* is-active specialization doGeneric(Object, InteropLibrary) */) != 0) {
                    InteropLibrary interopLibrary = this.genericInteropLibrary.get(inliningTarget);
                    if (interopLibrary != null && !(MathGuards.isNumber(x))) {
                        return CastToJavaDoubleNode.doGeneric(x, interopLibrary);
                    }
                }
            }
            // A value that no active case accepts invalidates compiled code, and the next step may
            // widen the state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, x);
        }

        /**
         * Bits are only ever ORed into the state and never cleared, so each case, once activated,
         * stays active. The order of checks matches the fast path, so the first matching case
         * wins. For example, Boolean.TRUE on a fresh node sets state 0b10 and calls doBoolean.
         */
        private double executeAndSpecialize(Node inliningTarget, Object x) {
            int state_0 = stateBits.get(inliningTarget);
            int doublex;
            // A nonzero result names which implicit source types matched. It is ORed in at bit 9,
            // so later values of other source types add their flags to the same field.
            if ((doublex = ((PythonArithmeticTypesGen.specializeImplicitDouble(x))) /* Implicit cast */) != 0) {
                double x2 = PythonArithmeticTypesGen.asImplicitDouble(doublex, x);
                state_0 = state_0 | (doublex << 9) /* set-implicit-active toDouble(double) */ | 0b1 /* is-active specialization toDouble(double) */;
                stateBits.set(inliningTarget, state_0);
                return CastToJavaDoubleNode.toDouble(x2);
            }
            if (x instanceof Boolean) {
                boolean x3 = (boolean) x;
                state_0 = state_0 | 0b10 /* is-active specialization doBoolean(boolean) */;
                stateBits.set(inliningTarget, state_0);
                return CastToJavaDoubleNode.doBoolean(x3);
            }
            int intx;
            // Integers are tried before longs, so a value accepted by both casts goes to doInt and
            // never activates doLong.
            if ((intx = ((PythonArithmeticTypesGen.specializeImplicitInteger(x))) /* Implicit cast */) != 0) {
                int x4 = PythonArithmeticTypesGen.asImplicitInteger(intx, x);
                state_0 = state_0 | (intx << 11) /* set-implicit-active doInt(int) */ | 0b100 /* is-active specialization doInt(int) */;
                stateBits.set(inliningTarget, state_0);
                return CastToJavaDoubleNode.doInt(x4);
            }
            int longx;
            if ((longx = ((PythonArithmeticTypesGen.specializeImplicitLong(x))) /* Implicit cast */) != 0) {
                long x5 = PythonArithmeticTypesGen.asImplicitLong(longx, x);
                state_0 = state_0 | (longx << 13) /* set-implicit-active doLong(long) */ | 0b1000 /* is-active specialization doLong(long) */;
                stateBits.set(inliningTarget, state_0);
                return CastToJavaDoubleNode.doLong(x5);
            }
            if (x instanceof PInt) {
                PInt x6b = (PInt) x;
                state_0 = state_0 | 0b10000 /* is-active specialization doPInt(Node, PInt, Lazy) */;
                stateBits.set(inliningTarget, state_0);
                assert (InlineSupport.validate(inliningTarget, stateBits, pIntRaiseField1));
                return CastToJavaDoubleNode.doPInt(inliningTarget, x6b, this.pIntRaise);
            }
            if (x instanceof TruffleString) {
                TruffleString x7b = (TruffleString) x;
                state_0 = state_0 | 0b100000 /* is-active specialization doString(TruffleString) */;
                stateBits.set(inliningTarget, state_0);
                return CastToJavaDoubleNode.doString(x7b);
            }
            if (x instanceof PythonBuiltinClassType) {
                PythonBuiltinClassType x8b = (PythonBuiltinClassType) x;
                state_0 = state_0 | 0b1000000 /* is-active specialization doPBCT(PythonBuiltinClassType) */;
                stateBits.set(inliningTarget, state_0);
                return CastToJavaDoubleNode.doPBCT(x8b);
            }
            if (x instanceof PythonAbstractNativeObject) {
                PythonAbstractNativeObject x9d = (PythonAbstractNativeObject) x;
                // The cache node is inserted under the inlining target so it is adopted into the
                // tree, and its helper nodes are inserted under it in turn.
                NativeObjectData s9_ = ((NativeObjectData) inliningTarget.insert((new NativeObjectData())));
                IsSubtypeNode isSubtypeNode__ = s9_.insert((IsSubtypeNode.create()));
                // The null checks enforce that cache initializers never produce a default value,
                // which the fast path relies on when it reads these fields.
                Objects.requireNonNull(isSubtypeNode__, "Specialization 'doNativeObject(Node, PythonAbstractNativeObject, GetPythonObjectClassNode, IsSubtypeNode, ReadDoubleNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s9_.isSubtypeNode_ = isSubtypeNode__;
                CStructAccess.ReadDoubleNode read__ = s9_.insert((CStructAccess.ReadDoubleNode.create()));
                Objects.requireNonNull(read__, "Specialization 'doNativeObject(Node, PythonAbstractNativeObject, GetPythonObjectClassNode, IsSubtypeNode, ReadDoubleNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s9_.read_ = read__;
                // The fence makes the cache's child fields visible before the reference is
                // published, so a thread that sees a non-null cache also sees its helpers.
                VarHandle.storeStoreFence();
                nativeObjectCache.set(inliningTarget, s9_);
                // The activation bit is set only after the cache is stored; the fast path still
                // checks for null.
                state_0 = state_0 | 0b10000000 /* is-active specialization doNativeObject(Node, PythonAbstractNativeObject, GetPythonObjectClassNode, IsSubtypeNode, ReadDoubleNode) */;
                stateBits.set(inliningTarget, state_0);
                return CastToJavaDoubleNode.doNativeObject(s9_, x9d, this.nativeObjectGetClassNode, isSubtypeNode__, read__);
            }
            // A value that MathGuards counts as a number but that matched none of the typed cases
            // above has no case left, so an UnsupportedSpecializationException is thrown.
            if (!(!(MathGuards.isNumber(x)))) {
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, inliningTarget, x);
            }
            // The dispatched library caches up to 3 receiver kinds before it goes generic.
            InteropLibrary interopLibrary = ((InteropLibrary) inliningTarget.insert((CastToJavaDoubleNodeGen.INTEROP_LIBRARY_.createDispatched(3))));
            Objects.requireNonNull(interopLibrary, "Specialization 'doGeneric(Object, InteropLibrary)' cache 'interopLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            genericInteropLibrary.set(inliningTarget, interopLibrary);
            state_0 = state_0 | 0b100000000 /* is-active specialization doGeneric(Object, InteropLibrary) */;
            stateBits.set(inliningTarget, state_0);
            return CastToJavaDoubleNode.doGeneric(x, interopLibrary);
        }

        /**
         * The inlined node keeps its state in the caller's fields, so it is never adopted as a
         * child node of its own.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

    // Holds every cached helper of the native-object case, together with the state and references
    // of the inlined class node, as one inserted child.
    @GeneratedBy(CastToJavaDoubleNode.class)
    @DenyReplace
    private static final class NativeObjectData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * The low 4 bits are written through NATIVE_OBJECT_STATE_UPDATER on behalf of the inlined
         * GetPythonObjectClassNode.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int nativeObject_state_0_;

        /**
         * This field and the two below are the three reference fields of the inlined class node,
         * created by name in the Inlined constructor.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object nativeObject_getClassNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node nativeObject_getClassNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node nativeObject_getClassNode__field3_;

        /**
         * Set once in executeAndSpecialize before the cache is published, and not changed after
         * that.
         */
        @Node.Child IsSubtypeNode isSubtypeNode_;
        @Node.Child CStructAccess.ReadDoubleNode read_;

        NativeObjectData() {
            super();
        }

        /**
         * The cache node only stores data, so it reports no cost of its own.
         */
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the inline field factories access to this class's private fields by name.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }

    // Stateless singleton for callers without a specializing node. It rechecks every case in the
    // same order on each call and uses the uncached form of every helper.
    @GeneratedBy(CastToJavaDoubleNode.class)
    @DenyReplace
    private static final class Uncached extends CastToJavaDoubleNode {

        /**
         * The boundary keeps this dynamic type dispatch out of compiled code.
         */
        @CompilerDirectives.TruffleBoundary
        @Override
        public double execute(Node inliningTarget, Object x) {
            // The one-argument implicit checks accept any supported source type, not only the
            // subset recorded in a state word.
            if (PythonArithmeticTypesGen.isImplicitDouble(x)) {
                double x2 = PythonArithmeticTypesGen.asImplicitDouble(x);
                return CastToJavaDoubleNode.toDouble(x2);
            }
            if (x instanceof Boolean) {
                boolean x3 = (boolean) x;
                return CastToJavaDoubleNode.doBoolean(x3);
            }
            if (PythonArithmeticTypesGen.isImplicitInteger(x)) {
                int x4 = PythonArithmeticTypesGen.asImplicitInteger(x);
                return CastToJavaDoubleNode.doInt(x4);
            }
            if (PythonArithmeticTypesGen.isImplicitLong(x)) {
                long x5 = PythonArithmeticTypesGen.asImplicitLong(x);
                return CastToJavaDoubleNode.doLong(x5);
            }
            if (x instanceof PInt) {
                PInt x6b = (PInt) x;
                // An uncached lazy raise node stands in for the inlined one.
                return CastToJavaDoubleNode.doPInt(inliningTarget, x6b, PRaiseNode.Lazy.getUncached());
            }
            if (x instanceof TruffleString) {
                TruffleString x7b = (TruffleString) x;
                return CastToJavaDoubleNode.doString(x7b);
            }
            if (x instanceof PythonBuiltinClassType) {
                PythonBuiltinClassType x8b = (PythonBuiltinClassType) x;
                return CastToJavaDoubleNode.doPBCT(x8b);
            }
            if (x instanceof PythonAbstractNativeObject) {
                PythonAbstractNativeObject x9d = (PythonAbstractNativeObject) x;
                // Here the caller's inlining target is passed where the inlined variant passes its
                // cache object, because the uncached helpers hold no per-node fields.
                return CastToJavaDoubleNode.doNativeObject(inliningTarget, x9d, GetClassNodeGen.GetPythonObjectClassNodeGen.getUncached(), IsSubtypeNode.getUncached(), CStructAccess.ReadDoubleNode.getUncached());
            }
            // The same rule as in executeAndSpecialize: a number that matches no typed case gets
            // no generic fallback.
            if (!(!(MathGuards.isNumber(x)))) {
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, inliningTarget, x);
            }
            // The generic case uses the factory's uncached library, which handles any receiver.
            return CastToJavaDoubleNode.doGeneric(x, CastToJavaDoubleNodeGen.INTEROP_LIBRARY_.getUncached());
        }

        @Override
        public NodeCost getCost() {
            // Reports megamorphic cost because every call re-evaluates all cases.
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            // As a shared singleton it must not be adopted into any single node tree.
            return false;
        }

    }
}
