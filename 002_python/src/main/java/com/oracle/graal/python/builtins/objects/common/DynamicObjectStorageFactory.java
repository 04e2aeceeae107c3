/*
 * Builds the cached, inlined and uncached node variants behind the DynamicObjectStorage operations
 * for clearing, copying, storing a string key, looking up an item and counting entries. Each
 * cached variant keeps a bit set of active specializations. Its execute method tries the active
 * ones in a fixed order. On a miss it calls transferToInterpreterAndInvalidate and then
 * executeAndSpecialize, which sets bits, fills caches and performs the operation. Inlined variants
 * hold no state of their own: their bits and cached nodes live in fields of the inlining target,
 * reached through the StateField and ReferenceField handles taken in their constructors. Cache
 * entries are installed with compare-and-set retry loops, and the uncached variants choose a path
 * by plain type and guard checks on every call, using uncached libraries and profiles.
 */
package com.oracle.graal.python.builtins.objects.common;

import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.lib.PyObjectHashNode;
import com.oracle.graal.python.lib.PyObjectHashNodeGen;
import com.oracle.graal.python.lib.PyObjectRichCompareBool;
import com.oracle.graal.python.lib.PyObjectRichCompareBoolFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromDynamicObjectNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.object.Shape;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(DynamicObjectStorage.class)
@SuppressWarnings({"unused", "cast", "deprecation", "javadoc", "static-method", "hiding", "lossy-conversions"})
public final class DynamicObjectStorageFactory {

    // Resolved once and shared by every variant below. createDispatched(3) gives a library that
    // caches up to three receiver kinds before dispatching generically, create(store) gives one
    // specialized to a single store, and getUncached serves the Uncached classes.
    private static final LibraryFactory<DynamicObjectLibrary> DYNAMIC_OBJECT_LIBRARY_ = LibraryFactory.resolve(DynamicObjectLibrary.class);

    @GeneratedBy(DynamicObjectStorage.ClearNode.class)
    @SuppressWarnings({"unused", "cast", "deprecation", "javadoc", "rawtypes", "static-method", "hiding", "lossy-conversions"})
    static final class ClearNodeGen {

        private static final ClearNodeGen.Uncached UNCACHED = new ClearNodeGen.Uncached();

        // The inlining target must reserve two state bits, bit 0 for clearPlain and bit 1 for
        // clearObjectBacked, plus one node reference that holds the DynamicObjectLibrary both
        // specializations share.
        @NeverDefault
        public static DynamicObjectStorage.ClearNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget inlineTarget) {
            return new ClearNodeGen.Inlined(inlineTarget);
        }

        @NeverDefault
        public static DynamicObjectStorage.ClearNode getUncached() {
            // A single stateless instance serves every caller, since the uncached path keeps no
            // cache.
            return ClearNodeGen.UNCACHED;
        }

        @GeneratedBy(DynamicObjectStorage.ClearNode.class)
        @DenyReplace
        private static final class Inlined extends DynamicObjectStorage.ClearNode {

            private final InlineSupport.StateField stateField;
            private final InlineSupport.ReferenceField<DynamicObjectLibrary> dylib;

            @SuppressWarnings("unchecked")
            private Inlined(InlineSupport.InlineTarget inlineTarget) {
                assert inlineTarget.getTargetClass().isAssignableFrom(DynamicObjectStorage.ClearNode.class);
                // Index 0 is the first required field declared in inline, of which this node uses
                // both bits; index 1 is the shared library reference.
                stateField = inlineTarget.getState(0, 2);
                dylib = inlineTarget.getReference(1, DynamicObjectLibrary.class);
            }

            @Override
            public HashingStorage execute(Node inliningTarget, HashingStorage storage) {
                // A zero state means nothing has been specialized yet, so the first call always
                // goes to executeAndSpecialize. Each active branch re-checks
                // PGuards.isPythonObject on the store, because one node can see storages of both
                // kinds, and it skips the branch while the shared library reference is still null.
                int state0 = stateField.get(inliningTarget);
                if (state0 != 0 /* is-active clearPlain(DynamicObjectStorage, DynamicObjectLibrary) */ && storage instanceof DynamicObjectStorage) {
                    DynamicObjectStorage storage_ = (DynamicObjectStorage) storage;
                    if ((state0 & 0b1) != 0 /* is-active clearPlain(DynamicObjectStorage, DynamicObjectLibrary) */) {
                        DynamicObjectLibrary dylibLibrary__ = (dylib.get(inliningTarget));
                        if (dylibLibrary__ != null) {
                            if (!PGuards.isPythonObject(storage_.getStore())) {
                                return clearPlain(storage_, dylibLibrary__);
                            }
                        }
                    }
                    if ((state0 & 0b10) != 0 /* is-active clearObjectBacked(DynamicObjectStorage, DynamicObjectLibrary) */) {
                        DynamicObjectLibrary dylibLibrary__ = (dylib.get(inliningTarget));
                        if (dylibLibrary__ != null) {
                            if (PGuards.isPythonObject(storage_.getStore())) {
                                return clearObjectBacked(storage_, dylibLibrary__);
                            }
                        }
                    }
                }
                // Reached when no active specialization fits the input; compiled code that assumed
                // the current state is invalidated so the newly activated specialization takes
                // effect.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, storage);
            }

            /**
             * Activating one clear variant never removes the other. For example, a first storage
             * whose store fails PGuards.isPythonObject sets state 0b01; a later object-backed
             * storage adds 0b10, after which execute tests both guards in turn.
             */
            private HashingStorage executeAndSpecialize(Node inliningTarget, HashingStorage storage) {
                int state0 = stateField.get(inliningTarget);
                if (storage instanceof DynamicObjectStorage) {
                    DynamicObjectStorage storage_ = (DynamicObjectStorage) storage;
                    if (!PGuards.isPythonObject(storage_.getStore())) {
                        DynamicObjectLibrary sharedDylib = (dylib.get(inliningTarget));
                        DynamicObjectLibrary dylibLibrary__;
                        if (sharedDylib != null) {
                            dylibLibrary__ = sharedDylib;
                        } else {
                            // The shared library is made only by whichever specialization runs
                            // first and is reused by the other. It is inserted under the inlining
                            // target so it is adopted into that tree. A null result is rejected
                            // because null marks the reference as unset.
                            dylibLibrary__ = inliningTarget.insert(DYNAMIC_OBJECT_LIBRARY_.createDispatched(3));
                            if (dylibLibrary__ == null) {
                                throw new IllegalStateException("Specialization 'clearPlain(DynamicObjectStorage, DynamicObjectLibrary)' contains a shared cache with name 'dylib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // The store-store fence makes the library's initialization visible before
                        // its reference, because execute reads the reference without
                        // synchronization.
                        if (dylib.get(inliningTarget) == null) {
                            VarHandle.storeStoreFence();
                            dylib.set(inliningTarget, dylibLibrary__);
                        }
                        state0 = state0 | 0b1 /* add-active clearPlain(DynamicObjectStorage, DynamicObjectLibrary) */;
                        stateField.set(inliningTarget, state0);
                        return clearPlain(storage_, dylibLibrary__);
                    }
                    if (PGuards.isPythonObject(storage_.getStore())) {
                        DynamicObjectLibrary sharedDylib = (dylib.get(inliningTarget));
                        DynamicObjectLibrary dylibLibrary__;
                        if (sharedDylib != null) {
                            dylibLibrary__ = sharedDylib;
                        } else {
                            dylibLibrary__ = inliningTarget.insert(DYNAMIC_OBJECT_LIBRARY_.createDispatched(3));
                            if (dylibLibrary__ == null) {
                                throw new IllegalStateException("Specialization 'clearObjectBacked(DynamicObjectStorage, DynamicObjectLibrary)' contains a shared cache with name 'dylib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (dylib.get(inliningTarget) == null) {
                            VarHandle.storeStoreFence();
                            dylib.set(inliningTarget, dylibLibrary__);
                        }
                        state0 = state0 | 0b10 /* add-active clearObjectBacked(DynamicObjectStorage, DynamicObjectLibrary) */;
                        stateField.set(inliningTarget, state0);
                        return clearObjectBacked(storage_, dylibLibrary__);
                    }
                }
                // Only DynamicObjectStorage is handled; any other HashingStorage is reported with
                // the inlining target and the storage as the offending values.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, inliningTarget, storage);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(DynamicObjectStorage.ClearNode.class)
        @DenyReplace
        private static final class Uncached extends DynamicObjectStorage.ClearNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public HashingStorage execute(Node inliningTarget, HashingStorage storage) {
                if (storage instanceof DynamicObjectStorage) {
                    DynamicObjectStorage storage_ = (DynamicObjectStorage) storage;
                    if (!PGuards.isPythonObject(storage_.getStore())) {
                        return clearPlain(storage_, DYNAMIC_OBJECT_LIBRARY_.getUncached());
                    }
                    if (PGuards.isPythonObject(storage_.getStore())) {
                        return clearObjectBacked(storage_, DYNAMIC_OBJECT_LIBRARY_.getUncached());
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, inliningTarget, storage);
            }

            @Override
            public NodeCost getCost() {
                // Reported as megamorphic because every call takes the generic route without
                // caching.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    @GeneratedBy(DynamicObjectStorage.Copy.class)
    @SuppressWarnings({"unused", "cast", "deprecation", "javadoc", "rawtypes", "static-method", "hiding", "lossy-conversions"})
    static final class CopyNodeGen {

        private static final CopyNodeGen.Uncached UNCACHED = new CopyNodeGen.Uncached();

        // The inlining target must reserve two state bits, bit 0 for the cached copy and bit 1 for
        // copyGeneric, and two node references: one for the CopyData entry and one for the generic
        // library.
        @NeverDefault
        public static DynamicObjectStorage.Copy inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget inlineTarget) {
            return new CopyNodeGen.Inlined(inlineTarget);
        }

        @NeverDefault
        public static DynamicObjectStorage.Copy getUncached() {
            return CopyNodeGen.UNCACHED;
        }

        @GeneratedBy(DynamicObjectStorage.Copy.class)
        @DenyReplace
        private static final class Inlined extends DynamicObjectStorage.Copy {

            private final InlineSupport.StateField stateField;
            /**
             * Holds at most one CopyData entry, built for the first store seen with fewer than 16
             * keys; it is set to null once copyGeneric takes over.
             */
            private final InlineSupport.ReferenceField<CopyData> copyCache;
            private final InlineSupport.ReferenceField<DynamicObjectLibrary> copyGenericDylib;

            @SuppressWarnings("unchecked")
            private Inlined(InlineSupport.InlineTarget inlineTarget) {
                assert inlineTarget.getTargetClass().isAssignableFrom(DynamicObjectStorage.Copy.class);
                stateField = inlineTarget.getState(0, 2);
                copyCache = inlineTarget.getReference(1, CopyData.class);
                copyGenericDylib = inlineTarget.getReference(2, DynamicObjectLibrary.class);
            }

            @Override
            DynamicObjectStorage execute(Node inliningTarget, DynamicObjectStorage storage) {
                int state0 = stateField.get(inliningTarget);
                // The two bits are never active together: bit 0 is added only while bit 1 is
                // clear, and activating copyGeneric clears bit 0.
                if (state0 != 0 /* is-active copy(DynamicObjectStorage, DynamicObject, DynamicObjectLibrary, Object[], int, DynamicObjectLibrary[], DynamicObjectLibrary[]) || copyGeneric(DynamicObjectStorage, DynamicObjectLibrary) */) {
                    DynamicObjectStorage storage_ = (DynamicObjectStorage) storage;
                    if ((state0 & 0b1) != 0 /* is-active copy(DynamicObjectStorage, DynamicObject, DynamicObjectLibrary, Object[], int, DynamicObjectLibrary[], DynamicObjectLibrary[]) */) {
                        CopyData s1_ = (copyCache.get(inliningTarget));
                        if (s1_ != null) {
                            DynamicObject store__ = storage_.store;
                            // The cached path needs the cached library to accept this store and
                            // the key count to equal the length the library arrays were sized for.
                            // For example, an entry built for 3 keys misses on an accepted store
                            // that now holds 4, which sends the call to specialization.
                            if (s1_.dylib.accepts(store__)) {
                                Object[] keys__ = (s1_.dylib.getKeyArray(store__));
                                // The length limit is tested for real only when the entry is
                                // created; this assertion just confirms it still holds, as it
                                // must, since cachedLength is not changed after creation.
                                assert DSLSupport.assertIdempotence(s1_.cachedLength < 16);
                                if (keys__.length == s1_.cachedLength) {
                                    return copy(storage_, store__, s1_.dylib, keys__, s1_.cachedLength, s1_.readLib, s1_.writeLib);
                                }
                            }
                        }
                    }
                    if ((state0 & 0b10) != 0 /* is-active copyGeneric(DynamicObjectStorage, DynamicObjectLibrary) */) {
                        DynamicObjectLibrary genericDylib__ = (copyGenericDylib.get(inliningTarget));
                        if (genericDylib__ != null) {
                            return copyGeneric(storage_, genericDylib__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, storage);
            }

            /**
             * Tries to use or build the single cached entry; otherwise it switches the node to
             * copyGeneric for good. Nothing is attempted for the cached copy once bit 1 is set.
             */
            private DynamicObjectStorage executeAndSpecialize(Node inliningTarget, DynamicObjectStorage storage) {
                int state0 = stateField.get(inliningTarget);
                DynamicObject store = null;
                DynamicObjectLibrary dylib = null;
                Object[] keys = null;
                if ((state0 & 0b10) == 0 /* is-not copyGeneric(DynamicObjectStorage, DynamicObjectLibrary) */) {
                    // The loop repeats only when another thread replaced the cache between the
                    // volatile read and the compare-and-set. count0_ records that an entry exists
                    // but doesn't fit this store; with a limit of one entry that stops a second
                    // entry from being made.
                    while (true) {
                        int count0_ = 0;
                        CopyData s1_ = (copyCache.getVolatile(inliningTarget));
                        CopyData s1_original = s1_;
                        if (s1_ != null) {
                            store = storage.store;
                            if (s1_.dylib.accepts(store)) {
                                keys = s1_.dylib.getKeyArray(store);
                                assert DSLSupport.assertIdempotence(s1_.cachedLength < 16);
                                if (keys.length != s1_.cachedLength) {
                                    count0_++;
                                    s1_ = null;
                                }
                            } else {
                                count0_++;
                                s1_ = null;
                            }
                        }
                        if (s1_ == null && count0_ < 1) {
                            store = storage.store;
                            // The library is specialized to this store and its key count becomes
                            // cachedLength. Stores with 16 or more keys get no entry: with 20 keys
                            // s1_ stays null, the loop breaks and the call falls through to
                            // copyGeneric.
                            dylib = inliningTarget.insert(DYNAMIC_OBJECT_LIBRARY_.create(store));
                            keys = dylib.getKeyArray(store);
                            int cachedLength__ = keys.length;
                            if (cachedLength__ < 16) {
                                // CopyData is inserted as a node so that the library and both
                                // library arrays inserted into it become its adopted children.
                                s1_ = inliningTarget.insert(new CopyData());
                                Objects.requireNonNull(s1_.insert(dylib), "Specialization 'copy(DynamicObjectStorage, DynamicObject, DynamicObjectLibrary, Object[], int, DynamicObjectLibrary[], DynamicObjectLibrary[])' cache 'dylib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.dylib = dylib;
                                s1_.cachedLength = cachedLength__;
                                // The read and write library arrays are both created from
                                // cachedLength and passed to copy together with the key array.
                                DynamicObjectLibrary[] readLib__ = (s1_.insert(DynamicObjectStorage.Copy.createAccess(cachedLength__)));
                                Objects.requireNonNull(readLib__, "Specialization 'copy(DynamicObjectStorage, DynamicObject, DynamicObjectLibrary, Object[], int, DynamicObjectLibrary[], DynamicObjectLibrary[])' cache 'readLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.readLib = readLib__;
                                DynamicObjectLibrary[] writeLib__ = (s1_.insert(DynamicObjectStorage.Copy.createAccess(cachedLength__)));
                                Objects.requireNonNull(writeLib__, "Specialization 'copy(DynamicObjectStorage, DynamicObject, DynamicObjectLibrary, Object[], int, DynamicObjectLibrary[], DynamicObjectLibrary[])' cache 'writeLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.writeLib = writeLib__;
                                // The entry is installed only if the cache still holds the value
                                // read at the top of the loop; on a lost race the whole lookup
                                // repeats against the new value.
                                if (!copyCache.compareAndSet(inliningTarget, s1_original, s1_)) {
                                    continue;
                                }
                                state0 = state0 | 0b1 /* add-active copy(DynamicObjectStorage, DynamicObject, DynamicObjectLibrary, Object[], int, DynamicObjectLibrary[], DynamicObjectLibrary[]) */;
                                stateField.set(inliningTarget, state0);
                            }
                        }
                        // s1_ is non-null here either because a matching entry already existed or
                        // because a new one was just installed.
                        if (s1_ != null) {
                            return copy(storage, store, s1_.dylib, keys, s1_.cachedLength, s1_.readLib, s1_.writeLib);
                        }
                        break;
                    }
                }
                // Reached when the cached entry misses, cannot be built, or bit 1 is already set.
                // The dispatched library is published behind a fence, the cached entry is dropped,
                // and bit 0 is replaced by bit 1, so later calls take only copyGeneric.
                DynamicObjectLibrary genericDylib__ = inliningTarget.insert(DYNAMIC_OBJECT_LIBRARY_.createDispatched(3));
                Objects.requireNonNull(genericDylib__, "Specialization 'copyGeneric(DynamicObjectStorage, DynamicObjectLibrary)' cache 'dylib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                copyGenericDylib.set(inliningTarget, genericDylib__);
                copyCache.set(inliningTarget, null);
                state0 = (state0 & 0b11111110) /* remove-inactive copy(DynamicObjectStorage, DynamicObject, DynamicObjectLibrary, Object[], int, DynamicObjectLibrary[], DynamicObjectLibrary[]) */ | 0b10 /* add-active copyGeneric(DynamicObjectStorage, DynamicObjectLibrary) */;
                stateField.set(inliningTarget, state0);
                return copyGeneric(storage, genericDylib__);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(DynamicObjectStorage.Copy.class)
        @DenyReplace
        private static final class CopyData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child DynamicObjectLibrary dylib;
            @CompilerDirectives.CompilationFinal int cachedLength;
            @Node.Children DynamicObjectLibrary[] readLib;
            @Node.Children DynamicObjectLibrary[] writeLib;

            CopyData() {
            }

            @Override
            public NodeCost getCost() {
                // Reports no cost of its own since it only holds data for its parent's
                // specialization.
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(DynamicObjectStorage.Copy.class)
        @DenyReplace
        private static final class Uncached extends DynamicObjectStorage.Copy {

            @Override
            @CompilerDirectives.TruffleBoundary
            DynamicObjectStorage execute(Node inliningTarget, DynamicObjectStorage storage) {
                // Always takes the generic copy with the uncached library; no per-store cache is
                // kept.
                return copyGeneric(storage, DYNAMIC_OBJECT_LIBRARY_.getUncached());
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

    @GeneratedBy(DynamicObjectStorage.DynamicObjectStorageSetStringKey.class)
    @SuppressWarnings({"unused", "cast", "deprecation", "javadoc", "rawtypes", "static-method", "hiding", "lossy-conversions"})
    public static final class DynamicObjectStorageSetStringKeyNodeGen {

        private static final DynamicObjectStorageSetStringKeyNodeGen.Uncached UNCACHED = new DynamicObjectStorageSetStringKeyNodeGen.Uncached();

        // The inlining target must reserve two state bits, bit 0 marking doIt as active and bit 1
        // used by the invalidateMro branch profile, plus one reference for the dispatched library.
        @NeverDefault
        public static DynamicObjectStorage.DynamicObjectStorageSetStringKey inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget inlineTarget) {
            return new DynamicObjectStorageSetStringKeyNodeGen.Inlined(inlineTarget);
        }

        @NeverDefault
        public static DynamicObjectStorage.DynamicObjectStorageSetStringKey getUncached() {
            return DynamicObjectStorageSetStringKeyNodeGen.UNCACHED;
        }

        @GeneratedBy(DynamicObjectStorage.DynamicObjectStorageSetStringKey.class)
        @DenyReplace
        private static final class Inlined extends DynamicObjectStorage.DynamicObjectStorageSetStringKey {

            private final InlineSupport.StateField stateField;
            private final InlineSupport.ReferenceField<DynamicObjectLibrary> dylib;
            private final InlinedBranchProfile invalidateMro;

            @SuppressWarnings("unchecked")
            private Inlined(InlineSupport.InlineTarget inlineTarget) {
                assert inlineTarget.getTargetClass().isAssignableFrom(DynamicObjectStorage.DynamicObjectStorageSetStringKey.class);
                stateField = inlineTarget.getState(0, 2);
                dylib = inlineTarget.getReference(1, DynamicObjectLibrary.class);
                // The branch profile is inlined into bit 1 of the same state field, so this node's
                // whole state fits the two bits requested by inline.
                invalidateMro = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, new InlineSupport.InlinableField[]{stateField.subUpdater(1, 1)}));
            }

            @Override
            public void execute(Node inliningTarget, HashingStorage hStorage, TruffleString key, Object value) {
                // doIt is the only specialization, so the fast path needs just bit 0 and a
                // published library. The validate assertion checks that the state field belongs to
                // this inlining target before the profile reads from it.
                int state0 = stateField.get(inliningTarget);
                if ((state0 & 0b1) != 0 /* is-active doIt(Node, HashingStorage, TruffleString, Object, DynamicObjectLibrary, InlinedBranchProfile) */) {
                    DynamicObjectLibrary dylibLibrary__ = (dylib.get(inliningTarget));
                    if (dylibLibrary__ != null) {
                        assert InlineSupport.validate(inliningTarget, stateField);
                        doIt(inliningTarget, hStorage, key, value, dylibLibrary__, invalidateMro);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(inliningTarget, hStorage, key, value);
            }

            /**
             * doIt has no guard, so the first call always activates it. A fresh dispatched library
             * is inserted, published behind a store-store fence, and only then is bit 0 set.
             */
            private void executeAndSpecialize(Node inliningTarget, HashingStorage hStorage, TruffleString key, Object value) {
                int state0 = stateField.get(inliningTarget);
                DynamicObjectLibrary dylib__ = inliningTarget.insert(DYNAMIC_OBJECT_LIBRARY_.createDispatched(3));
                Objects.requireNonNull(dylib__, "Specialization 'doIt(Node, HashingStorage, TruffleString, Object, DynamicObjectLibrary, InlinedBranchProfile)' cache 'dylib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                dylib.set(inliningTarget, dylib__);
                state0 = state0 | 0b1 /* add-active doIt(Node, HashingStorage, TruffleString, Object, DynamicObjectLibrary, InlinedBranchProfile) */;
                stateField.set(inliningTarget, state0);
                assert InlineSupport.validate(inliningTarget, stateField);
                doIt(inliningTarget, hStorage, key, value, dylib__, invalidateMro);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(DynamicObjectStorage.DynamicObjectStorageSetStringKey.class)
        @DenyReplace
        private static final class Uncached extends DynamicObjectStorage.DynamicObjectStorageSetStringKey {

            @Override
            @CompilerDirectives.TruffleBoundary
            public void execute(Node inliningTarget, HashingStorage hStorage, TruffleString key, Object value) {
                // Uses the uncached library and an uncached branch profile on every call.
                doIt(inliningTarget, hStorage, key, value, DYNAMIC_OBJECT_LIBRARY_.getUncached(), InlinedBranchProfile.getUncached());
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

    @GeneratedBy(DynamicObjectStorage.GetItemNode.class)
    @SuppressWarnings({"unused", "cast", "deprecation", "javadoc", "rawtypes", "static-method", "hiding", "lossy-conversions"})
    static final class GetItemNodeGen {

        // Handle over PstringData.pstring_state_0_, whose bits are split: bit 0 marks the entry as
        // installed, bit 1 activates pstring, bits 2 to 9 hold the inlined CastToTruffleStringNode
        // state, bits 10 to 29 the builtin-object profile, and bits 30 and 31 the no-value
        // profile.
        private static final InlineSupport.StateField PSTRING__GET_ITEM_NODE_PSTRING_STATE_0_UPDATER = InlineSupport.StateField.create(PstringData.lookup_(), "pstring_state_0_");
        private static final GetItemNodeGen.Uncached UNCACHED = new GetItemNodeGen.Uncached();

        // The inlining target must reserve five state bits, bit 0 for string, bit 1 for pstring,
        // bit 2 for nonStringKey and bits 3 and 4 for the string no-value profile, and three
        // references: the shared readKey node, the PstringData entry and the
        // GetItemNoStringKeyNode.
        @NeverDefault
        public static DynamicObjectStorage.GetItemNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 5, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget inlineTarget) {
            return new GetItemNodeGen.Inlined(inlineTarget);
        }

        @NeverDefault
        public static DynamicObjectStorage.GetItemNode getUncached() {
            return GetItemNodeGen.UNCACHED;
        }

        @GeneratedBy(DynamicObjectStorage.GetItemNode.class)
        @DenyReplace
        private static final class Inlined extends DynamicObjectStorage.GetItemNode {

            private final InlineSupport.StateField stateField;
            private final InlineSupport.ReferenceField<ReadAttributeFromDynamicObjectNode> readKey;
            private final InlineSupport.ReferenceField<PstringData> pstringCache;
            private final InlineSupport.ReferenceField<DynamicObjectStorage.GetItemNode.GetItemNoStringKeyNode> fallbackNoStringKeyNode;
            private final InlinedConditionProfile stringNoValueProfile;
            private final CastToTruffleStringNode pstringCastStr;
            private final BuiltinClassProfiles.IsBuiltinObjectProfile pstringProfile;
            private final InlinedConditionProfile pstringNoValueProfile;

            @SuppressWarnings("unchecked")
            private Inlined(InlineSupport.InlineTarget inlineTarget) {
                assert inlineTarget.getTargetClass().isAssignableFrom(DynamicObjectStorage.GetItemNode.class);
                stateField = inlineTarget.getState(0, 5);
                readKey = inlineTarget.getReference(1, ReadAttributeFromDynamicObjectNode.class);
                pstringCache = inlineTarget.getReference(2, PstringData.class);
                fallbackNoStringKeyNode = inlineTarget.getReference(3, DynamicObjectStorage.GetItemNode.GetItemNoStringKeyNode.class);
                // The string profile lives in bits 3 and 4 of this node's field. The three pstring
                // helpers, by contrast, store their state in PstringData fields, so they work only
                // when that entry is the node passed to them.
                stringNoValueProfile = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{stateField.subUpdater(3, 2)}));
                pstringCastStr = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, new InlineSupport.InlinableField[]{PSTRING__GET_ITEM_NODE_PSTRING_STATE_0_UPDATER.subUpdater(2, 8), InlineSupport.ReferenceField.create(PstringData.lookup_(), "pstring_castStr__field1_", Node.class), InlineSupport.ReferenceField.create(PstringData.lookup_(), "pstring_castStr__field2_", Node.class), InlineSupport.ReferenceField.create(PstringData.lookup_(), "pstring_castStr__field3_", Node.class)}));
                pstringProfile = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, new InlineSupport.InlinableField[]{PSTRING__GET_ITEM_NODE_PSTRING_STATE_0_UPDATER.subUpdater(10, 20), InlineSupport.ReferenceField.create(PstringData.lookup_(), "pstring_profile__field1_", Node.class)}));
                pstringNoValueProfile = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{PSTRING__GET_ITEM_NODE_PSTRING_STATE_0_UPDATER.subUpdater(30, 2)}));
            }

            @SuppressWarnings("unused")
            private boolean fallbackGuard(int state0, Node inliningTarget, DynamicObjectStorage storage, Object key, long keyHash) {
                if ((state0 & 0b1) == 0 /* is-not string(Node, DynamicObjectStorage, TruffleString, long, ReadAttributeFromDynamicObjectNode, InlinedConditionProfile) */ && (key instanceof TruffleString)) {
                    return false;
                }
                if (key instanceof PString) {
                    PstringData s_ = (pstringCache.get(inliningTarget));
                    PString pstring_ = (PString) key;
                    if (s_ == null || (s_.pstring_state_0_ & 0b1) == 0 || PGuards.isBuiltinString(s_, pstring_, pstringProfile)) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Object execute(Frame frameValue, Node inliningTarget, DynamicObjectStorage storage, Object key, long keyHash) {
                // Specializations are tried in the order string, pstring, nonStringKey; the mask
                // 0b111 skips all three when none is active.
                int state0 = stateField.get(inliningTarget);
                if ((state0 & 0b111) != 0) {
                    if ((state0 & 0b1) != 0 /* is-active string(Node, DynamicObjectStorage, TruffleString, long, ReadAttributeFromDynamicObjectNode, InlinedConditionProfile) */ && (key instanceof TruffleString)) {
                        TruffleString key_ = (TruffleString) key;
                        ReadAttributeFromDynamicObjectNode readKeyNode__ = (readKey.get(inliningTarget));
                        if (readKeyNode__ != null) {
                            assert InlineSupport.validate(inliningTarget, stateField);
                            return string(inliningTarget, storage, key_, keyHash, readKeyNode__, stringNoValueProfile);
                        }
                    }
                    if ((state0 & 0b10) != 0 /* is-active pstring(Node, DynamicObjectStorage, PString, long, CastToTruffleStringNode, ReadAttributeFromDynamicObjectNode, IsBuiltinObjectProfile, InlinedConditionProfile) */ && (key instanceof PString)) {
                        PString key_ = (PString) key;
                        PstringData s_ = (pstringCache.get(inliningTarget));
                        if (s_ != null) {
                            if ((s_.pstring_state_0_ & 0b10) != 0 /* is-active pstring(Node, DynamicObjectStorage, PString, long, CastToTruffleStringNode, ReadAttributeFromDynamicObjectNode, IsBuiltinObjectProfile, InlinedConditionProfile) */) {
                                ReadAttributeFromDynamicObjectNode readKeyNode__ = (readKey.get(inliningTarget));
                                if (readKeyNode__ != null) {
                                    // isBuiltinString is given the PstringData entry as its node
                                    // because the profile it consults keeps its bits there; when
                                    // it fails, the key continues to the fallback check.
                                    if (PGuards.isBuiltinString(s_, key_, pstringProfile)) {
                                        return pstring(s_, storage, key_, keyHash, pstringCastStr, readKeyNode__, pstringProfile, pstringNoValueProfile);
                                    }
                                }
                            }
                        }
                    }
                    if ((state0 & 0b100) != 0 /* is-active nonStringKey(Frame, DynamicObjectStorage, Object, long, GetItemNoStringKeyNode) */) {
                        DynamicObjectStorage.GetItemNode.GetItemNoStringKeyNode getItemNoStringKeyNode__ = (fallbackNoStringKeyNode.get(inliningTarget));
                        if (getItemNoStringKeyNode__ != null) {
                            // The fallback bit can be set before string or pstring are. For
                            // example, an int key first activates nonStringKey; a later
                            // TruffleString key fails fallbackGuard while string is inactive, so
                            // it reaches specialization and activates string.
                            if (fallbackGuard(state0, inliningTarget, storage, key, keyHash)) {
                                return nonStringKey(frameValue, storage, key, keyHash, getItemNoStringKeyNode__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget, storage, key, keyHash);
            }

            private Object executeAndSpecialize(Frame frameValue, Node inliningTarget, DynamicObjectStorage storage, Object key, long keyHash) {
                int state0 = stateField.get(inliningTarget);
                // TruffleString keys always take string; the readKey node is shared with pstring
                // and is created only if neither has made it yet.
                if (key instanceof TruffleString) {
                    TruffleString key_ = (TruffleString) key;
                    ReadAttributeFromDynamicObjectNode sharedReadKey = (readKey.get(inliningTarget));
                    ReadAttributeFromDynamicObjectNode readKeyNode__;
                    if (sharedReadKey != null) {
                        readKeyNode__ = sharedReadKey;
                    } else {
                        readKeyNode__ = inliningTarget.insert(ReadAttributeFromDynamicObjectNode.create());
                        if (readKeyNode__ == null) {
                            throw new IllegalStateException("Specialization 'string(Node, DynamicObjectStorage, TruffleString, long, ReadAttributeFromDynamicObjectNode, InlinedConditionProfile)' contains a shared cache with name 'readKey' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (readKey.get(inliningTarget) == null) {
                        VarHandle.storeStoreFence();
                        readKey.set(inliningTarget, readKeyNode__);
                    }
                    state0 = state0 | 0b1 /* add-active string(Node, DynamicObjectStorage, TruffleString, long, ReadAttributeFromDynamicObjectNode, InlinedConditionProfile) */;
                    stateField.set(inliningTarget, state0);
                    assert InlineSupport.validate(inliningTarget, stateField);
                    return string(inliningTarget, storage, key_, keyHash, readKeyNode__, stringNoValueProfile);
                } else if (key instanceof PString) {
                    PString key_1 = (PString) key;
                    // Loops until it either reuses the PstringData entry, installs one, or decides
                    // the key belongs to nonStringKey. count1_ counts an active entry that doesn't
                    // fit, and with a limit of one entry it blocks making another.
                    while (true) {
                        int count1_ = 0;
                        PstringData s1_ = (pstringCache.getVolatile(inliningTarget));
                        PstringData s1_original = s1_;
                        if (s1_ != null) {
                            // The existing entry is reused only if pstring is active in it,
                            // readKey is set and this key passes isBuiltinString; otherwise s1_ is
                            // cleared and the entry may be rebuilt.
                            if ((s1_.pstring_state_0_ & 0b10) == 0 /* is-not pstring(Node, DynamicObjectStorage, PString, long, CastToTruffleStringNode, ReadAttributeFromDynamicObjectNode, IsBuiltinObjectProfile, InlinedConditionProfile) */ || !((readKey.get(inliningTarget)) != null && PGuards.isBuiltinString(s1_, key_1, pstringProfile))) {
                                if ((s1_.pstring_state_0_ & 0b10) != 0) {
                                    count1_++;
                                }
                                s1_ = null;
                            }
                        }
                        if (s1_ == null && count1_ < 1) {
                            s1_ = inliningTarget.insert(new PstringData());
                            // the cache entry is published once before its inlined nodes are used
                            if ((s1_.pstring_state_0_ & 0b1) == 0) {
                                s1_.pstring_state_0_ = s1_.pstring_state_0_ | 0b1;
                                if (!pstringCache.compareAndSet(inliningTarget, s1_original, s1_)) {
                                    continue;
                                }
                                s1_original = s1_;
                                // The further updates go into a copy that shares the installed
                                // entry's child fields and state bits. The copy is installed by a
                                // second compare-and-set against the entry just installed, and the
                                // loop restarts if that fails.
                                s1_ = inliningTarget.insert(new PstringData(s1_));
                            }
                            // The profile behind isBuiltinString now records its bits in the fresh
                            // entry. A key that fails leaves s1_ null, so the call goes on to
                            // nonStringKey.
                            if (PGuards.isBuiltinString(s1_, key_1, pstringProfile)) {
                                ReadAttributeFromDynamicObjectNode sharedReadKey1 = (readKey.get(inliningTarget));
                                ReadAttributeFromDynamicObjectNode readKeyNode_1;
                                if (sharedReadKey1 != null) {
                                    readKeyNode_1 = sharedReadKey1;
                                } else {
                                    readKeyNode_1 = s1_.insert(ReadAttributeFromDynamicObjectNode.create());
                                    if (readKeyNode_1 == null) {
                                        throw new IllegalStateException("Specialization 'pstring(Node, DynamicObjectStorage, PString, long, CastToTruffleStringNode, ReadAttributeFromDynamicObjectNode, IsBuiltinObjectProfile, InlinedConditionProfile)' contains a shared cache with name 'readKey' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (readKey.get(inliningTarget) == null) {
                                    readKey.set(inliningTarget, readKeyNode_1);
                                }
                                s1_.pstring_state_0_ = s1_.pstring_state_0_ | 0b10 /* add-active pstring(Node, DynamicObjectStorage, PString, long, CastToTruffleStringNode, ReadAttributeFromDynamicObjectNode, IsBuiltinObjectProfile, InlinedConditionProfile) */;
                                if (!pstringCache.compareAndSet(inliningTarget, s1_original, s1_)) {
                                    continue;
                                }
                                state0 = state0 | 0b10 /* add-active pstring(Node, DynamicObjectStorage, PString, long, CastToTruffleStringNode, ReadAttributeFromDynamicObjectNode, IsBuiltinObjectProfile, InlinedConditionProfile) */;
                                stateField.set(inliningTarget, state0);
                            } else {
                                s1_ = null;
                            }
                        }
                        if (s1_ != null) {
                            // pstring gets the entry itself as its node, so the cast and profiles
                            // read and write the bits and children held in PstringData.
                            return pstring(s1_, storage, key_1, keyHash, pstringCastStr, readKey.get(inliningTarget), pstringProfile, pstringNoValueProfile);
                        }
                        break;
                    }
                }
                // Every key not handled above lands here. The created node is inserted under the
                // inlining target and published behind a fence; bit 2 is added without clearing
                // string or pstring, so all three can be active together.
                DynamicObjectStorage.GetItemNode.GetItemNoStringKeyNode getItemNoStringKeyNode__ = inliningTarget.insert(GetItemNoStringKeyNodeGen.create());
                Objects.requireNonNull(getItemNoStringKeyNode__, "Specialization 'nonStringKey(Frame, DynamicObjectStorage, Object, long, GetItemNoStringKeyNode)' cache 'getItemNoStringKeyNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                fallbackNoStringKeyNode.set(inliningTarget, getItemNoStringKeyNode__);
                state0 = state0 | 0b100 /* add-active nonStringKey(Frame, DynamicObjectStorage, Object, long, GetItemNoStringKeyNode) */;
                stateField.set(inliningTarget, state0);
                return nonStringKey(frameValue, storage, key, keyHash, getItemNoStringKeyNode__);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(DynamicObjectStorage.GetItemNode.class)
        @DenyReplace
        private static final class PstringData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pstring_state_0_;
            @InlineSupport.UnsafeAccessedField @Node.Child private Node pstring_castStr__field1_;
            @InlineSupport.UnsafeAccessedField @Node.Child private Node pstring_castStr__field2_;
            @InlineSupport.UnsafeAccessedField @Node.Child private Node pstring_castStr__field3_;
            @InlineSupport.UnsafeAccessedField @Node.Child private Node pstring_profile__field1_;

            PstringData() {
            }

            /**
             * Copies every field so the new entry starts with the same state bits and inlined
             * children as the installed one it will replace.
             */
            PstringData(PstringData other) {
                this.pstring_state_0_ = other.pstring_state_0_;
                this.pstring_castStr__field1_ = other.pstring_castStr__field1_;
                this.pstring_castStr__field2_ = other.pstring_castStr__field2_;
                this.pstring_castStr__field3_ = other.pstring_castStr__field3_;
                this.pstring_profile__field1_ = other.pstring_profile__field1_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the static handles access to this class's private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        @GeneratedBy(DynamicObjectStorage.GetItemNode.class)
        @DenyReplace
        private static final class Uncached extends DynamicObjectStorage.GetItemNode {

            @Override
            public Object execute(Frame frameValue, Node inliningTarget, DynamicObjectStorage storage, Object key, long keyHash) {
                // Leaves compiled code before taking the generic path. A TruffleString goes to
                // string; a PString that passes isBuiltinString goes to pstring; all other keys go
                // to nonStringKey with the uncached GetItemNoStringKeyNode.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                if (key instanceof TruffleString) {
                    TruffleString key_ = (TruffleString) key;
                    return string(inliningTarget, storage, key_, keyHash, ReadAttributeFromDynamicObjectNode.getUncached(), InlinedConditionProfile.getUncached());
                } else if (key instanceof PString) {
                    PString key_1 = (PString) key;
                    if (PGuards.isBuiltinString(inliningTarget, key_1, BuiltinClassProfiles.IsBuiltinObjectProfile.getUncached())) {
                        return pstring(inliningTarget, storage, key_1, keyHash, CastToTruffleStringNode.getUncached(), ReadAttributeFromDynamicObjectNode.getUncached(), BuiltinClassProfiles.IsBuiltinObjectProfile.getUncached(), InlinedConditionProfile.getUncached());
                    }
                }
                return nonStringKey(frameValue, storage, key, keyHash, GetItemNoStringKeyNodeGen.getUncached());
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

        @GeneratedBy(DynamicObjectStorage.GetItemNode.GetItemNoStringKeyNode.class)
        static final class GetItemNoStringKeyNodeGen extends DynamicObjectStorage.GetItemNode.GetItemNoStringKeyNode {

            /**
             * state_0_ holds bit 0 for notString, bit 1 for notStringLoop, bits 2 to 26 for the
             * inlined EqNode and bits 27 and 28 for the no-value profile.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * state_1_ holds the inlined PyObjectHashNode state in bits 0 to 6.
             */
            private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            static final InlineSupport.ReferenceField<NotStringData> NOT_STRING_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "notString_cache", NotStringData.class);
            private static final PyObjectRichCompareBool.EqNode INLINED_EQ_NODE = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class,
                STATE_0_UPDATER.subUpdater(2, 25),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode_field1_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode_field2_", Node.class)));
            private static final PyObjectHashNode INLINED_HASH_NODE = PyObjectHashNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectHashNode.class,
                STATE_1_UPDATER.subUpdater(0, 7),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashNode_field1_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashNode_field2_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashNode_field3_", Node.class)));
            private static final InlinedConditionProfile INLINED_NO_VALUE_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(27, 2)));

            private static final GetItemNoStringKeyNodeGen.Uncached UNCACHED = new GetItemNoStringKeyNodeGen.Uncached();

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @Node.Child private ReadAttributeFromDynamicObjectNode readKey;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node eqNode_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node eqNode_field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node hashNode_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node hashNode_field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node hashNode_field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private NotStringData notString_cache;

            private GetItemNoStringKeyNodeGen() {
            }

            @SuppressWarnings("static-method")
            @Override
            public Object execute(Frame frameValue, DynamicObjectStorage storage, Object key, long keyHash) {
                // notString applies only while the store keeps the exact Shape cached in
                // NotStringData and that shape's key list has fewer than 16 entries; notStringLoop
                // needs just the shared readKey node.
                int state0 = state_0_;
                if ((state0 & 0b11) != 0) {
                    if ((state0 & 0b1) != 0 /* is-active notString(Frame, DynamicObjectStorage, Object, long, Node, ReadAttributeFromDynamicObjectNode, Shape, Object[], EqNode, PyObjectHashNode, InlinedConditionProfile) */) {
                        NotStringData s1_ = notString_cache;
                        if (s1_ != null) {
                            ReadAttributeFromDynamicObjectNode readKeyNode_ = this.readKey;
                            if (readKeyNode_ != null) {
                                if (s1_.shape == storage.store.getShape()) {
                                    if (s1_.keyList.length < 16) {
                                        Node inliningTarget = this;
                                        return notString(frameValue, storage, key, keyHash, inliningTarget, readKeyNode_, s1_.shape, s1_.keyList, INLINED_EQ_NODE, INLINED_HASH_NODE, INLINED_NO_VALUE_PROFILE);
                                    }
                                }
                            }
                        }
                    }
                    if ((state0 & 0b10) != 0 /* is-active notStringLoop(Frame, DynamicObjectStorage, Object, long, Node, ReadAttributeFromDynamicObjectNode, EqNode, PyObjectHashNode, InlinedConditionProfile) */) {
                        ReadAttributeFromDynamicObjectNode readKeyNode_1 = this.readKey;
                        if (readKeyNode_1 != null) {
                            Node inliningTarget1 = this;
                            return notStringLoop(frameValue, storage, key, keyHash, inliningTarget1, readKeyNode_1, INLINED_EQ_NODE, INLINED_HASH_NODE, INLINED_NO_VALUE_PROFILE);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, storage, key, keyHash);
            }

            /**
             * Builds at most one NotStringData entry. If one exists for another shape, count1_
             * becomes 1, no second entry is made, and the node switches to notStringLoop.
             */
            private Object executeAndSpecialize(Frame frameValue, DynamicObjectStorage storage, Object key, long keyHash) {
                int state0 = state_0_;
                Node inliningTarget = null;
                if ((state0 & 0b10) == 0 /* is-not notStringLoop(Frame, DynamicObjectStorage, Object, long, Node, ReadAttributeFromDynamicObjectNode, EqNode, PyObjectHashNode, InlinedConditionProfile) */) {
                    while (true) {
                        int count1_ = 0;
                        NotStringData s1_ = (NOT_STRING_CACHE_UPDATER.getVolatile(this));
                        NotStringData s1_original = s1_;
                        if (s1_ != null) {
                            ReadAttributeFromDynamicObjectNode readKeyNode_ = this.readKey;
                            if (readKeyNode_ != null) {
                                if (s1_.shape == storage.store.getShape()) {
                                    if (s1_.keyList.length < 16) {
                                        inliningTarget = this;
                                    } else {
                                        s1_ = null;
                                        count1_++;
                                    }
                                } else {
                                    s1_ = null;
                                    count1_++;
                                }
                            } else {
                                s1_ = null;
                                count1_++;
                            }
                        }
                        if (s1_ == null && count1_ < 1) {
                            Shape shape = storage.store.getShape();
                            if (shape == storage.store.getShape()) {
                                // The key list is derived from the shape once and kept
                                // compilation-final with it. A shape with 20 keys gets no entry
                                // and goes to notStringLoop; one with 5 keys is cached.
                                Object[] keyList = DynamicObjectStorage.keyArray(shape);
                                if (keyList.length < 16) {
                                    s1_ = insert(new NotStringData());
                                    inliningTarget = this;
                                    ReadAttributeFromDynamicObjectNode sharedReadKey = (this.readKey);
                                    ReadAttributeFromDynamicObjectNode readKeyNode_1;
                                    if (sharedReadKey != null) {
                                        readKeyNode_1 = sharedReadKey;
                                    } else {
                                        readKeyNode_1 = s1_.insert(ReadAttributeFromDynamicObjectNode.create());
                                        if (readKeyNode_1 == null) {
                                            throw new IllegalStateException("Specialization 'notString(Frame, DynamicObjectStorage, Object, long, Node, ReadAttributeFromDynamicObjectNode, Shape, Object[], EqNode, PyObjectHashNode, InlinedConditionProfile)' contains a shared cache with name 'readKey' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                    if (this.readKey == null) {
                                        this.readKey = readKeyNode_1;
                                    }
                                    Objects.requireNonNull(shape, "Specialization 'notString(Frame, DynamicObjectStorage, Object, long, Node, ReadAttributeFromDynamicObjectNode, Shape, Object[], EqNode, PyObjectHashNode, InlinedConditionProfile)' cache 'cachedShape' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.shape = shape;
                                    s1_.keyList = keyList;
                                    // The entry, with shape and key list already filled in, is
                                    // installed only if the cache still holds the value read at
                                    // the loop's start; otherwise the loop repeats.
                                    if (!NOT_STRING_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                        continue;
                                    }
                                    state0 = state0 | 0b1 /* add-active notString(Frame, DynamicObjectStorage, Object, long, Node, ReadAttributeFromDynamicObjectNode, Shape, Object[], EqNode, PyObjectHashNode, InlinedConditionProfile) */;
                                    state_0_ = state0;
                                }
                            }
                        }
                        if (s1_ != null) {
                            return notString(frameValue, storage, key, keyHash, inliningTarget, this.readKey, s1_.shape, (s1_.keyList), INLINED_EQ_NODE, INLINED_HASH_NODE, INLINED_NO_VALUE_PROFILE);
                        }
                        break;
                    }
                }
                // From here the node handles all keys with notStringLoop. The shared readKey is
                // reused or made and published behind a fence, the shape entry is dropped, and bit
                // 0 is replaced by bit 1, so executeAndSpecialize no longer tries the shape cache.
                Node inliningTarget1 = null;
                inliningTarget1 = this;
                ReadAttributeFromDynamicObjectNode sharedReadKey1 = (this.readKey);
                ReadAttributeFromDynamicObjectNode readKeyNode_2;
                if (sharedReadKey1 != null) {
                    readKeyNode_2 = sharedReadKey1;
                } else {
                    readKeyNode_2 = inliningTarget1.insert(ReadAttributeFromDynamicObjectNode.create());
                    if (readKeyNode_2 == null) {
                        throw new IllegalStateException("Specialization 'notStringLoop(Frame, DynamicObjectStorage, Object, long, Node, ReadAttributeFromDynamicObjectNode, EqNode, PyObjectHashNode, InlinedConditionProfile)' contains a shared cache with name 'readKey' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.readKey == null) {
                    VarHandle.storeStoreFence();
                    this.readKey = readKeyNode_2;
                }
                this.notString_cache = null;
                state0 = (state0 & ~0b1) /* remove-inactive notString(Frame, DynamicObjectStorage, Object, long, Node, ReadAttributeFromDynamicObjectNode, Shape, Object[], EqNode, PyObjectHashNode, InlinedConditionProfile) */ | 0b10 /* add-active notStringLoop(Frame, DynamicObjectStorage, Object, long, Node, ReadAttributeFromDynamicObjectNode, EqNode, PyObjectHashNode, InlinedConditionProfile) */;
                state_0_ = state0;
                return notStringLoop(frameValue, storage, key, keyHash, inliningTarget1, readKeyNode_2, INLINED_EQ_NODE, INLINED_HASH_NODE, INLINED_NO_VALUE_PROFILE);
            }

            @Override
            public NodeCost getCost() {
                // Counts active specializations among bits 0 and 1: none means uninitialized, one
                // means monomorphic; both can be set only briefly, since adding notStringLoop
                // clears bit 0.
                int s0_ = state_0_;
                if ((s0_ & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                int counter = 0;
                counter += Integer.bitCount((s0_ & 0b11));
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            @NeverDefault
            public static DynamicObjectStorage.GetItemNode.GetItemNoStringKeyNode create() {
                return new GetItemNoStringKeyNodeGen();
            }

            @NeverDefault
            public static DynamicObjectStorage.GetItemNode.GetItemNoStringKeyNode getUncached() {
                return GetItemNoStringKeyNodeGen.UNCACHED;
            }

            @SuppressWarnings("unused")
            @GeneratedBy(DynamicObjectStorage.GetItemNode.GetItemNoStringKeyNode.class)
            @DenyReplace
            private static final class NotStringData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * The shape is compared by identity; a store whose shape changes after a property
                 * is added or removed misses this entry.
                 */
                @CompilerDirectives.CompilationFinal Shape shape;
                /**
                 * Marking one dimension compilation-final makes the array's elements constants
                 * too, so loops over the keys can be folded during compilation.
                 */
                @CompilerDirectives.CompilationFinal(dimensions = 1) Object[] keyList;

                NotStringData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }

            @GeneratedBy(DynamicObjectStorage.GetItemNode.GetItemNoStringKeyNode.class)
            @DenyReplace
            private static final class Uncached extends DynamicObjectStorage.GetItemNode.GetItemNoStringKeyNode {

                @Override
                public Object execute(Frame frameValue, DynamicObjectStorage storage, Object key, long keyHash) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // Always scans with the generic loop, using uncached read, equality, hash and
                    // profile nodes.
                    return notStringLoop(frameValue, storage, key, keyHash, this, ReadAttributeFromDynamicObjectNode.getUncached(), PyObjectRichCompareBool.EqNode.getUncached(), PyObjectHashNode.getUncached(), InlinedConditionProfile.getUncached());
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
    }

    @GeneratedBy(DynamicObjectStorage.LengthNode.class)
    @SuppressWarnings({"unused", "cast", "deprecation", "javadoc", "rawtypes", "static-method", "hiding", "lossy-conversions"})
    public static final class LengthNodeGen extends DynamicObjectStorage.LengthNode {

        // Handles used for volatile reads and compare-and-set on the two cache list heads.
        static final InlineSupport.ReferenceField<LengthNodeGen.CachedLenData> CACHED_LEN_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cachedLen_cache", LengthNodeGen.CachedLenData.class);
        static final InlineSupport.ReferenceField<LengthNodeGen.CachedKeysData> CACHED_KEYS_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cachedKeys_cache", LengthNodeGen.CachedKeysData.class);

        private static final LengthNodeGen.Uncached UNCACHED = new LengthNodeGen.Uncached();

        // Bit 0 activates cachedLen, bit 1 cachedKeys and bit 2 the generic length.
        @CompilerDirectives.CompilationFinal private int stateBits;
        @Node.Child private ReadAttributeFromDynamicObjectNode readNode;
        // Both list heads are compilation-final, so compiled code treats the entries as constants
        // and is invalidated when they change.
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private LengthNodeGen.CachedLenData cachedLen_cache;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private LengthNodeGen.CachedKeysData cachedKeys_cache;

        private LengthNodeGen() {
        }

        @SuppressWarnings("static-method")
        @ExplodeLoop
        @Override
        public int execute(DynamicObjectStorage storage) {
            int s;
            {
                s = stateBits;
                if (s != 0) {
                    if ((s & 0b1) != 0 /* is-active cachedLen(DynamicObjectStorage, Shape, Object[], ReadAttributeFromDynamicObjectNode) */) {
                        // The first entry whose shape equals the store's current shape and whose
                        // key array has fewer than 16 entries answers the call.
                        for (LengthNodeGen.CachedLenData s1_ = cachedLen_cache; s1_ != null; s1_ = s1_.next_) {
                            if (!(readNode != null)) {
                                continue;
                            }
                            if (!(s1_.shape == storage.store.getShape())) {
                                continue;
                            }
                            if (!(s1_.keys.length < 16)) {
                                continue;
                            }
                            return cachedLen(storage, s1_.shape, s1_.keys, readNode);
                        }
                    }
                    if ((s & 0b10) != 0 /* is-active cachedKeys(DynamicObjectStorage, Shape, Object[], ReadAttributeFromDynamicObjectNode) */) {
                        for (LengthNodeGen.CachedKeysData s0_ = cachedKeys_cache; s0_ != null; s0_ = s0_.next_) {
                            if (!(readNode != null)) {
                                continue;
                            }
                            if (!(s0_.shape == storage.store.getShape())) {
                                continue;
                            }
                            return cachedKeys(storage, s0_.shape, s0_.keys, readNode);
                        }
                    }
                    if ((s & 0b100) != 0 /* is-active length(DynamicObjectStorage, ReadAttributeFromDynamicObjectNode) */) {
                        if (readNode != null) {
                            return length(storage, readNode);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(storage);
        }

        // cachedLen is tried only while neither cachedKeys nor length is active, and cachedKeys
        // only while length is not, so the node only ever moves toward the more general variants.
        private int executeAndSpecialize(DynamicObjectStorage storage) {
            int s = this.stateBits;
            Shape cachedShape;
            Object[] keys;
            if ((s & 0b110) == 0 /* is-not cachedKeys(DynamicObjectStorage, Shape, Object[], ReadAttributeFromDynamicObjectNode) || length(DynamicObjectStorage, ReadAttributeFromDynamicObjectNode) */) {
                while (true) {
                    int count1_ = 0;
                    LengthNodeGen.CachedLenData s1_ = (CACHED_LEN_CACHE_UPDATER.getVolatile(this));
                    LengthNodeGen.CachedLenData s1_original = s1_;
                    // Walks the list for a matching entry; count1_ ends as the number of entries
                    // checked, which equals the list length when none matches.
                    for (; s1_ != null; s1_ = s1_.next_) {
                        if ((readNode != null) && s1_.shape == storage.store.getShape() && s1_.keys.length < 16) {
                            break;
                        }
                        count1_++;
                    }
                    if (s1_ == null) {
                        cachedShape = storage.store.getShape();
                        if (cachedShape == storage.store.getShape()) {
                            keys = DynamicObjectStorage.keyArray(storage);
                            // Shapes with 16 or more keys, or a third shape after two cachedLen
                            // entries exist, break out to the cachedKeys path.
                            if (!(keys.length < 16)) {
                                break;
                            }
                            if (!(count1_ < 2)) {
                                break;
                            }
                            // Each new entry links to the head read at the loop's start, so the
                            // list is extended at the front and published as a whole by the
                            // compare-and-set.
                            s1_ = new LengthNodeGen.CachedLenData(s1_original);
                            Objects.requireNonNull(cachedShape, "Specialization 'cachedLen(DynamicObjectStorage, Shape, Object[], ReadAttributeFromDynamicObjectNode)' cache 'cachedShape' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.shape = cachedShape;
                            s1_.keys = keys;
                            ReadAttributeFromDynamicObjectNode sharedReadNode = (readNode);
                            ReadAttributeFromDynamicObjectNode readNode__;
                            if (sharedReadNode != null) {
                                readNode__ = sharedReadNode;
                            } else {
                                readNode__ = insert(ReadAttributeFromDynamicObjectNode.create());
                                if (readNode__ == null) {
                                    throw new IllegalStateException("Specialization 'cachedLen(DynamicObjectStorage, Shape, Object[], ReadAttributeFromDynamicObjectNode)' contains a shared cache with name 'readNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (readNode == null) {
                                readNode = readNode__;
                            }
                            // A failed compare-and-set means another thread changed the head; the
                            // loop repeats and rereads the list.
                            if (!CACHED_LEN_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                continue;
                            }
                            s |= 0b1 /* add-active cachedLen(DynamicObjectStorage, Shape, Object[], ReadAttributeFromDynamicObjectNode) */;
                            stateBits = s;
                        }
                    }
                    if (s1_ != null) {
                        return cachedLen(storage, s1_.shape, s1_.keys, readNode);
                    }
                    break;
                }
            }
            LengthNodeGen.CachedKeysData s0_ = null;
            if ((s & 0b100) == 0 /* is-not length(DynamicObjectStorage, ReadAttributeFromDynamicObjectNode) */) {
                while (true) {
                    int count0_ = 0;
                    s0_ = (CACHED_KEYS_CACHE_UPDATER.getVolatile(this));
                    LengthNodeGen.CachedKeysData s0_original = s0_;
                    for (; s0_ != null; s0_ = s0_.next_) {
                        if ((readNode != null) && s0_.shape == storage.store.getShape()) {
                            break;
                        }
                        count0_++;
                    }
                    if (s0_ == null) {
                        cachedShape = storage.store.getShape();
                        if (!(cachedShape == storage.store.getShape())) {
                            break;
                        }
                        // cachedKeys allows three entries. For example, shapes A and B with few
                        // keys become cachedLen entries; shape C then starts cachedKeys and drops
                        // the cachedLen list; shapes D and E join it, and a sixth shape F finds
                        // count0_ at 3 and switches to length.
                        if (!(count0_ < 3)) {
                            break;
                        }
                        s0_ = new LengthNodeGen.CachedKeysData(s0_original);
                        Objects.requireNonNull(cachedShape, "Specialization 'cachedKeys(DynamicObjectStorage, Shape, Object[], ReadAttributeFromDynamicObjectNode)' cache 'cachedShape' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.shape = cachedShape;
                        s0_.keys = DynamicObjectStorage.keyArray(storage);
                        ReadAttributeFromDynamicObjectNode sharedReadNode = (readNode);
                        ReadAttributeFromDynamicObjectNode readNode__;
                        if (sharedReadNode != null) {
                            readNode__ = sharedReadNode;
                        } else {
                            readNode__ = insert(ReadAttributeFromDynamicObjectNode.create());
                            if (readNode__ == null) {
                                throw new IllegalStateException("Specialization 'cachedKeys(DynamicObjectStorage, Shape, Object[], ReadAttributeFromDynamicObjectNode)' contains a shared cache with name 'readNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (readNode == null) {
                            readNode = readNode__;
                        }
                        if (!CACHED_KEYS_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                            continue;
                        }
                        // Once a cachedKeys entry is installed the cachedLen list is dropped and
                        // bit 0 replaced by bit 1, so execute no longer checks it.
                        cachedLen_cache = null;
                        s = (s & 0b11111110) /* remove-inactive cachedLen(DynamicObjectStorage, Shape, Object[], ReadAttributeFromDynamicObjectNode) */ | 0b10 /* add-active cachedKeys(DynamicObjectStorage, Shape, Object[], ReadAttributeFromDynamicObjectNode) */;
                        stateBits = s;
                    }
                    if (s0_ != null) {
                        return cachedKeys(storage, s0_.shape, s0_.keys, readNode);
                    }
                    break;
                }
            }
            // The generic path: the shared read node is reused or made and published behind a
            // fence, both lists are dropped, and bits 0 and 1 give way to bit 2.
            ReadAttributeFromDynamicObjectNode readNode__;
            ReadAttributeFromDynamicObjectNode sharedReadNode = (this.readNode);
            if (sharedReadNode != null) {
                readNode__ = sharedReadNode;
            } else {
                readNode__ = insert(ReadAttributeFromDynamicObjectNode.create());
                if (readNode__ == null) {
                    throw new IllegalStateException("Specialization 'length(DynamicObjectStorage, ReadAttributeFromDynamicObjectNode)' contains a shared cache with name 'readNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (readNode == null) {
                VarHandle.storeStoreFence();
                readNode = readNode__;
            }
            this.cachedLen_cache = null;
            this.cachedKeys_cache = null;
            s = (s & 0b11111100) /* remove-inactive cachedLen(DynamicObjectStorage, Shape, Object[], ReadAttributeFromDynamicObjectNode) || cachedKeys(DynamicObjectStorage, Shape, Object[], ReadAttributeFromDynamicObjectNode) */ | 0b100 /* add-active length(DynamicObjectStorage, ReadAttributeFromDynamicObjectNode) */;
            stateBits = s;
            return length(storage, readNode__);
        }

        @Override
        public NodeCost getCost() {
            // Monomorphic only when exactly one bit is set and each list holds at most one entry;
            // the test s & (s - 1) is zero only for a single set bit.
            int s = stateBits;
            if (s == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((s & (s - 1)) == 0 /* is-single-active */) {
                    LengthNodeGen.CachedLenData s1_ = cachedLen_cache;
                    LengthNodeGen.CachedKeysData s0_ = cachedKeys_cache;
                    if ((s1_ == null || s1_.next_ == null) && (s0_ == null || s0_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static DynamicObjectStorage.LengthNode create() {
            return new LengthNodeGen();
        }

        @NeverDefault
        public static DynamicObjectStorage.LengthNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(DynamicObjectStorage.LengthNode.class)
        @DenyReplace
        private static final class CachedLenData implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal final LengthNodeGen.CachedLenData next_;
            @CompilerDirectives.CompilationFinal Shape shape;
            @CompilerDirectives.CompilationFinal(dimensions = 1) Object[] keys;

            CachedLenData(LengthNodeGen.CachedLenData next_) {
                this.next_ = next_;
            }
        }

        @GeneratedBy(DynamicObjectStorage.LengthNode.class)
        @DenyReplace
        private static final class CachedKeysData implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal final LengthNodeGen.CachedKeysData next_;
            @CompilerDirectives.CompilationFinal Shape shape;
            @CompilerDirectives.CompilationFinal(dimensions = 1) Object[] keys;

            CachedKeysData(LengthNodeGen.CachedKeysData next_) {
                this.next_ = next_;
            }
        }

        @GeneratedBy(DynamicObjectStorage.LengthNode.class)
        @DenyReplace
        private static final class Uncached extends DynamicObjectStorage.LengthNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public int execute(DynamicObjectStorage storage) {
                // Always counts with the generic length using the uncached read node.
                return length(storage, ReadAttributeFromDynamicObjectNode.getUncached());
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
}
