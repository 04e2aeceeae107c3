/*
 * Returns the dict object of a Python value, using whichever lookup paths earlier calls have
 * enabled. Each enabled path is one bit in state_: shape checks for objects known to have no dict,
 * a weakly cached constant dict for one object, a dynamic-object-library read, a C API call for
 * native objects, and a catch-all for every other value. The execute methods only try paths whose
 * bits are set. When none applies they leave compiled code, and executeAndSpecialize picks a path,
 * fills its cache, sets its bit and computes the result. The Uncached subclass runs the same
 * choices with no caches, for use outside a node tree.
 */
package com.oracle.graal.python.nodes.object;

import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.PCallCapiFunction;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions.NativeToPythonNode;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions.PythonToNativeNode;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory.NativeToPythonNodeGen;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory.PythonToNativeNodeGen;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.object.PythonObject;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.object.Shape;
import com.oracle.truffle.api.utilities.TruffleWeakReference;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Node that keeps the lookup paths it has already needed, so compiled code only tests those. Call
 * create() for a fresh node, or getUncached() for the shared one with no caches.
 */
@GeneratedBy(GetDictIfExistsNode.class)
public final class GetDictIfExistsNodeGen extends GetDictIfExistsNode {

    /**
     * Field handles that let executeAndSpecialize replace noDictCachedShapeCache and constantCache
     * by compare-and-set, so two threads specializing at once cannot both install an entry.
     */
    static final InlineSupport.ReferenceField<GetNoDictCachedShapeData> NO_DICT_CACHED_SHAPE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "noDictCachedShapeCache", GetNoDictCachedShapeData.class);
    static final InlineSupport.ReferenceField<GetConstantData> CONSTANT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constantCache", GetConstantData.class);
    /**
     * A single shared instance, returned by getUncached().
     */
    private static final Uncached UNCACHED = new Uncached();
    private static final LibraryFactory<DynamicObjectLibrary> DYNAMIC_OBJECT_LIBRARY = LibraryFactory.resolve(DynamicObjectLibrary.class);

    /**
     * Bit set of enabled paths: 0b1 cached no-dict shape, 0b10 any no-dict shape, 0b100 constant
     * dict, 0b1000 dynamic object library, 0b10000 native object, 0b100000 any other value. Zero
     * means no call has happened yet.
     */
    @CompilationFinal private int state_;
    /**
     * Holds at most one shape found to have no dict. Once getNoDict is enabled, this field is set
     * to null.
     */
    @CompilationFinal @UnsafeAccessedField private GetNoDictCachedShapeData noDictCachedShapeCache;
    /**
     * Weak references to one object and its dict, kept only while doPythonObject is disabled.
     */
    @CompilationFinal @UnsafeAccessedField private GetConstantData constantCache;

    /**
     * Dispatched library with a limit of 4, inserted when the constant path is given up.
     */
    @Child private DynamicObjectLibrary pythonObjectDylib;
    /**
     * Child holding the three nodes the native path needs, published only after all three are set.
     */
    @Child private NativeObjectData nativeObjectCache;

    private GetDictIfExistsNodeGen() {
    }

    /**
     * Lets doOther take a value only if the value's own path is enabled. A PythonObject or native
     * object whose path is still disabled gets false, so it goes to executeAndSpecialize and never
     * reaches doOther.
     */
    private boolean fallbackGuard(int state, Object value) {
        if ((state & 0b1000) == 0 /* is-not doPythonObject(PythonObject, DynamicObjectLibrary) */ && value instanceof PythonObject) {
            return false;
        }
        if ((state & 0b10000) == 0 /* is-not doNativeObject(PythonAbstractNativeObject, PythonToNativeNode, NativeToPythonNode, PCallCapiFunction) */ && value instanceof PythonAbstractNativeObject) {
            return false;
        }
        return true;
    }

    @Override
    public PDict execute(Object value) {
        int state = state_;
        if (state != 0 /* is-active */) {
            if ((state & 0b1111) != 0 /* is-active getNoDictCachedShape || getNoDict || getConstant || doPythonObject */ && value instanceof PythonObject) {
                PythonObject pythonObject_ = (PythonObject) value;
                if ((state & 0b0001) != 0 /* is-active getNoDictCachedShape(PythonObject, Shape) */) {
                    GetNoDictCachedShapeData s0_ = noDictCachedShapeCache;
                    // Shape identity is enough, because the shape was checked with hasNoDict when
                    // it was cached; the assert checks that this result cannot change.
                    if (s0_ != null && pythonObject_.getShape() == s0_.cachedShape) {
                        assert DSLSupport.assertIdempotence(hasNoDict(s0_.cachedShape));
                        return getNoDictCachedShape(pythonObject_, s0_.cachedShape);
                    }
                }
                if ((state & 0b0010) != 0 /* is-active getNoDict(PythonObject) */ && hasNoDict(pythonObject_.getShape())) {
                    return getNoDict(pythonObject_);
                }
                if ((state & 0b0100) != 0 /* is-active getConstant(PythonObject, PythonObject, PDict) */) {
                    GetConstantData s2_ = constantCache;
                    if (s2_ != null) {
                        // The weak reference can be cleared by the garbage collector, so a null
                        // referent counts as a miss. dictIsConstant is checked again on each call,
                        // because the object's dict may stop being constant after caching.
                        PythonObject cached = (PythonObject) s2_.weakCached.get();
                        assert DSLSupport.assertIdempotence(isSingleContext());
                        if (cached != null && pythonObject_ == cached && dictIsConstant(cached)) {
                            PDict dictConstant = (PDict) s2_.weakDict.get();
                            if (dictConstant != null) {
                                if (dictConstant != null) {
                                    return getConstant(pythonObject_, cached, dictConstant);
                                }
                            }
                        }
                    }
                }
                if ((state & 0b1000) != 0 /* is-active doPythonObject(PythonObject, DynamicObjectLibrary) */) {
                    DynamicObjectLibrary dylib = pythonObjectDylib;
                    // Both this null check and the one for nativeObjectCache cover a thread that
                    // reads the bit before it sees the field. That path then goes through
                    // respecialization.
                    if (dylib != null) {
                        return doPythonObject(pythonObject_, dylib);
                    }
                }
            }
            if ((state & 0b10000) != 0 /* is-active doNativeObject(PythonAbstractNativeObject, PythonToNativeNode, NativeToPythonNode, PCallCapiFunction) */ && value instanceof PythonAbstractNativeObject) {
                PythonAbstractNativeObject object = (PythonAbstractNativeObject) value;
                NativeObjectData s5_ = nativeObjectCache;
                if (s5_ != null) {
                    return doNativeObject(object, s5_.toSulong, s5_.toJava, s5_.callGetDict);
                }
            }
            // The guard keeps doOther from serving object types whose specific path has not been
            // enabled yet.
            if ((state & 0b100000) != 0 /* is-active doOther(Object) */ && (fallbackGuard(state, value))) {
                return doOther(value);
            }
        }
        // No enabled path matched, so compiled code is invalidated before state and caches change.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(value);
    }

    @Override
    public PDict execute(PythonObject value) {
        int state = state_;
        if ((state & 0b101111) != 0 /* is-active getNoDictCachedShape(PythonObject, Shape) || getNoDict(PythonObject) || getConstant(PythonObject, PythonObject, PDict) || doPythonObject(PythonObject, DynamicObjectLibrary) || doOther(Object) */) {
            if ((state & 0b1111) != 0) {
                if ((state & 0b0001) != 0 /* is-active getNoDictCachedShape(PythonObject, Shape) */) {
                    GetNoDictCachedShapeData s0_ = noDictCachedShapeCache;
                    if (s0_ != null && value.getShape() == s0_.cachedShape) {
                        assert DSLSupport.assertIdempotence(hasNoDict(s0_.cachedShape));
                        return getNoDictCachedShape(value, s0_.cachedShape);
                    }
                }
                if ((state & 0b0010) != 0 /* is-active getNoDict(PythonObject) */ && hasNoDict(value.getShape())) {
                    return getNoDict(value);
                }
                if ((state & 0b0100) != 0 /* is-active getConstant(PythonObject, PythonObject, PDict) */) {
                    GetConstantData s2_ = constantCache;
                    if (s2_ != null) {
                        PythonObject cached = (PythonObject) s2_.weakCached.get();
                        assert DSLSupport.assertIdempotence(isSingleContext());
                        if (cached != null && value == cached && dictIsConstant(cached)) {
                            PDict dictConstant = (PDict) s2_.weakDict.get();
                            if (dictConstant != null) {
                                if (dictConstant != null) {
                                    return getConstant(value, cached, dictConstant);
                                }
                            }
                        }
                    }
                }
                if ((state & 0b1000) != 0 /* is-active doPythonObject(PythonObject, DynamicObjectLibrary) */) {
                    DynamicObjectLibrary dylib = pythonObjectDylib;
                    if (dylib != null) {
                        return doPythonObject(value, dylib);
                    }
                }
            }
            if ((state & 0b100000) != 0 /* is-active doOther(Object) */ && (fallbackGuard(state, value))) {
                return doOther(value);
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(value);
    }

    /**
     * Picks the first path that fits the value, updates the caches and state_, and returns that
     * path's result. Order for PythonObject: cached no-dict shape, any no-dict shape, constant
     * dict, then the library.
     */
    private PDict executeAndSpecialize(Object value) {
        int state = state_;
        if (value instanceof PythonObject) {
            PythonObject pythonObject = (PythonObject) value;
            // Once getNoDict covers every no-dict shape, a single-shape cache adds nothing.
            if ((state & 0b10) == 0 /* is-not getNoDict(PythonObject) */) {
                // Compare-and-set retry loop. Continue re-reads the cache field after another
                // thread has replaced it.
                while (true) {
                    int count0_ = 0;
                    GetNoDictCachedShapeData s0_ = (GetNoDictCachedShapeData) GetDictIfExistsNodeGen.NO_DICT_CACHED_SHAPE_CACHE_UPDATER.getVolatile(this);
                    GetNoDictCachedShapeData s0_original_ = s0_;
                    if (s0_ != null) {
                        if (pythonObject.getShape() == s0_.cachedShape) {
                            assert DSLSupport.assertIdempotence(hasNoDict(s0_.cachedShape));
                        } else {
                            count0_++;
                            s0_ = null;
                        }
                    }
                    // Limit of one cached shape. For example, with shape A cached and an object of
                    // shape B, count0_ becomes 1, no new entry is made, and the object falls
                    // through to the general hasNoDict check.
                    if (s0_ == null && count0_ < (1)) {
                        Shape cachedShape = pythonObject.getShape();
                        if (pythonObject.getShape() == cachedShape && (hasNoDict(cachedShape))) {
                            s0_ = new GetNoDictCachedShapeData();
                            Objects.requireNonNull(cachedShape, "Specialization 'getNoDictCachedShape(PythonObject, Shape)' cache 'cachedShape' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.cachedShape = cachedShape;
                            // The write fails if the field no longer holds s0_original_. This
                            // happens when another thread installed an entry after the volatile
                            // read.
                            if (!GetDictIfExistsNodeGen.NO_DICT_CACHED_SHAPE_CACHE_UPDATER.compareAndSet(this, s0_original_, s0_)) {
                                continue;
                            }
                            state |= 0b0001 /* add-active getNoDictCachedShape(PythonObject, Shape) */;
                            state_ = state;
                        }
                    }
                    if (s0_ != null) {
                        return getNoDictCachedShape(pythonObject, s0_.cachedShape);
                    }
                    break;
                }
            }
            // A no-dict shape that the single-entry cache could not take. The general path
            // replaces the cached one, so the cache and bit 0b1 are cleared and bit 0b10 is set.
            if (hasNoDict(pythonObject.getShape())) {
                this.noDictCachedShapeCache = null;
                state = (state & 0xfffffffe /* remove-active getNoDictCachedShape(PythonObject, Shape) */) | 0b0010 /* add-active getNoDict(PythonObject) */;
                state_ = state;
                return getNoDict(pythonObject);
            }
            PDict dictConstant = null;
            PythonObject cached = null;
            // Once doPythonObject is enabled, the constant path is never tried again.
            if ((state & 0b1000) == 0 /* is-not doPythonObject(PythonObject, DynamicObjectLibrary) */) {
                while (true) {
                    int count2_ = 0;
                    GetConstantData s2_ = (GetConstantData) GetDictIfExistsNodeGen.CONSTANT_CACHE_UPDATER.getVolatile(this);
                    GetConstantData s2_original_ = s2_;
                    if (s2_ != null) {
                        cached = (PythonObject) s2_.weakCached.get();
                        assert DSLSupport.assertIdempotence(isSingleContext());
                        // A miss happens when the object was collected, is a different instance,
                        // or no longer has a constant dict. The second test on dictConstant
                        // repeats the first.
                        if (cached == null || pythonObject != cached || !dictIsConstant(cached)) {
                            count2_++;
                            s2_ = null;
                        } else {
                            dictConstant = (PDict) s2_.weakDict.get();
                            if (dictConstant == null || dictConstant == null) {
                                count2_++;
                                s2_ = null;
                            }
                        }
                    }
                    // A constant is cached only when a single context is in use, and only for one
                    // object. A second object finds count2_ at 1 and moves to the library path.
                    if (s2_ == null && count2_ < (1) && isSingleContext()) {
                        TruffleWeakReference<PythonObject> weakCached = new TruffleWeakReference<>(pythonObject);
                        cached = (PythonObject) weakCached.get();
                        if (cached != null && pythonObject == cached && dictIsConstant(cached)) {
                            // The dict from getDictUncached is held weakly like the object. If the
                            // dict is null, nothing is cached and the object falls through to the
                            // library path.
                            TruffleWeakReference<PDict> weakDict = new TruffleWeakReference<>(getDictUncached(pythonObject));
                            dictConstant = (PDict) weakDict.get();
                            if (dictConstant != null && dictConstant != null) {
                                s2_ = new GetConstantData();
                                s2_.weakDict = (weakDict);
                                s2_.weakCached = (weakCached);
                                if (!GetDictIfExistsNodeGen.CONSTANT_CACHE_UPDATER.compareAndSet(this, s2_original_, s2_)) {
                                    continue;
                                }
                                state |= 0b0100 /* add-active getConstant(PythonObject, PythonObject, PDict) */;
                                state_ = state;
                            }
                        }
                    }
                    if (s2_ != null) {
                        return getConstant(pythonObject, cached, dictConstant);
                    }
                    break;
                }
            }
            // The library path is general, so it replaces the constant path. The constant cache is
            // dropped and bit 0b100 is cleared.
            DynamicObjectLibrary dylib = (DynamicObjectLibrary) insert(DYNAMIC_OBJECT_LIBRARY.createDispatched(4));
            Objects.requireNonNull(dylib, "Specialization 'doPythonObject(PythonObject, DynamicObjectLibrary)' cache 'dylib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Makes sure the inserted library is fully written before other threads can see it
            // through the field.
            VarHandle.storeStoreFence();
            this.pythonObjectDylib = dylib;
            this.constantCache = null;
            state = (state & 0xfffffffb /* remove-active getConstant(PythonObject, PythonObject, PDict) */) | 0b1000 /* add-active doPythonObject(PythonObject, DynamicObjectLibrary) */;
            state_ = state;
            return doPythonObject(pythonObject, dylib);
        } else if (value instanceof PythonAbstractNativeObject) {
            PythonAbstractNativeObject object = (PythonAbstractNativeObject) value;
            // Every child is inserted under the holder before the holder is published. A reader
            // that sees nativeObjectCache as non-null therefore sees all three children.
            NativeObjectData s5_ = (NativeObjectData) insert(new NativeObjectData());
            PythonToNativeNode toSulong = (PythonToNativeNode) s5_.insert((PythonToNativeNodeGen.create()));
            Objects.requireNonNull(toSulong, "Specialization 'doNativeObject(PythonAbstractNativeObject, PythonToNativeNode, NativeToPythonNode, PCallCapiFunction)' cache 'toSulong' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s5_.toSulong = toSulong;
            NativeToPythonNode toJava = (NativeToPythonNode) s5_.insert((NativeToPythonNodeGen.create()));
            Objects.requireNonNull(toJava, "Specialization 'doNativeObject(PythonAbstractNativeObject, PythonToNativeNode, NativeToPythonNode, PCallCapiFunction)' cache 'toJava' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s5_.toJava = toJava;
            PCallCapiFunction callGetDict = (PCallCapiFunction) s5_.insert((PCallCapiFunction.create()));
            Objects.requireNonNull(callGetDict, "Specialization 'doNativeObject(PythonAbstractNativeObject, PythonToNativeNode, NativeToPythonNode, PCallCapiFunction)' cache 'callGetDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s5_.callGetDict = callGetDict;
            VarHandle.storeStoreFence();
            this.nativeObjectCache = s5_;
            state = state | 0b0010000 /* add-active doNativeObject(PythonAbstractNativeObject, PythonToNativeNode, NativeToPythonNode, PCallCapiFunction) */;
            state_ = state;
            return doNativeObject(object, toSulong, toJava, callGetDict);
        } else {
            // Catch-all for values that are neither PythonObject nor native objects. It needs no
            // cache.
            state = state | 0b0100000 /* add-active doOther(Object) */;
            state_ = state;
            return doOther(value);
        }
    }

    @Override
    public NodeCost getCost() {
        int state = state_;
        if (state == 0b0) /* is-state_0 Uninitialized */ {
            return NodeCost.UNINITIALIZED;
        }
        if ((state & (state - 1)) == 0 /* is-single-active getNoDictCachedShape(PythonObject, Shape) || getNoDict(PythonObject) || getConstant(PythonObject, PythonObject, PDict) || doPythonObject(PythonObject, DynamicObjectLibrary) || doNativeObject(PythonAbstractNativeObject, PythonToNativeNode, NativeToPythonNode, PCallCapiFunction) || doOther(Object) */) {
            return NodeCost.MONOMORPHIC;
        }
        return NodeCost.POLYMORPHIC;
    }

    @NeverDefault
    public static GetDictIfExistsNode create() {
        return new GetDictIfExistsNodeGen();
    }

    @NeverDefault
    public static GetDictIfExistsNode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(GetDictIfExistsNode.class)
    @DenyReplace
    private static final class GetNoDictCachedShapeData implements DSLSupport.SpecializationDataNode {

        @CompilationFinal Shape cachedShape;
        GetNoDictCachedShapeData() {
        }
    }

    @GeneratedBy(GetDictIfExistsNode.class)
    @DenyReplace
    private static final class GetConstantData implements DSLSupport.SpecializationDataNode {

        @CompilationFinal TruffleWeakReference<PDict> weakDict;
        @CompilationFinal TruffleWeakReference<PythonObject> weakCached;
        GetConstantData() {
        }
    }

    @GeneratedBy(GetDictIfExistsNode.class)
    @DenyReplace
    private static final class NativeObjectData extends Node implements DSLSupport.SpecializationDataNode {

        @Child PythonToNativeNode toSulong;
        @Child NativeToPythonNode toJava;
        @Child PCallCapiFunction callGetDict;
        NativeObjectData() {
        }
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }

    @GeneratedBy(GetDictIfExistsNode.class)
    @DenyReplace
    private static final class Uncached extends GetDictIfExistsNode {

        @TruffleBoundary
        @Override
        public PDict execute(Object value) {
            if (value instanceof PythonObject) {
                PythonObject pythonObject_ = (PythonObject) value;
                if (hasNoDict(pythonObject_.getShape())) {
                    return getNoDict(pythonObject_);
                }
                return doPythonObject(pythonObject_, DYNAMIC_OBJECT_LIBRARY.getUncached());
            } else if (value instanceof PythonAbstractNativeObject) {
                PythonAbstractNativeObject object = (PythonAbstractNativeObject) value;
                return doNativeObject(object, PythonToNativeNodeGen.getUncached(), NativeToPythonNodeGen.getUncached(), PCallCapiFunction.getUncached());
            }
            return doOther(value);
        }

        @TruffleBoundary
        @Override
        public PDict execute(PythonObject value) {
            if (hasNoDict(value.getShape())) {
                return getNoDict(value);
            }
            return doPythonObject(value, DYNAMIC_OBJECT_LIBRARY.getUncached());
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
