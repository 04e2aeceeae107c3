/*
 * Turns a value into a PythonNativeWrapper by routing it to one of thirteen handlers. The handler
 * is chosen from the value's Java type and guards, tested in a fixed order: string, boolean, int,
 * long, double, special singleton, managed class, builtin class type, other abstract object,
 * foreign object. The cached node records each handler it has used as a bit in state_0_. execute
 * tries only the recorded handlers, and executeAndSpecialize adds a new bit when none of them
 * matches. Uncached runs the same order with no recorded state, through one shared instance.
 */
package com.oracle.graal.python.builtins.objects.cext.capi.transitions;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.PythonAbstractObject;
import com.oracle.graal.python.builtins.objects.cext.capi.CApiGuards;
import com.oracle.graal.python.builtins.objects.cext.capi.PythonNativeWrapper;
import com.oracle.graal.python.builtins.objects.type.PythonManagedClass;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.object.IsForeignObjectNode;
import com.oracle.graal.python.nodes.object.IsForeignObjectNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(GetNativeWrapperNode.class)
public final class GetNativeWrapperNodeGen extends GetNativeWrapperNode {

    /**
     * Bits 0 to 12 of state_0_ each mark one active handler; higher bits are lent to an inlined
     * name node below.
     */
    private static final InlineSupport.StateField STATE_0_GetNativeWrapperNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Reaches the state int inside PythonTypeUncachedData, which the inlined GetNameNode of the
     * builtin-type path uses for its own state.
     */
    private static final InlineSupport.StateField PYTHON_TYPE_UNCACHED__GET_NATIVE_WRAPPER_NODE_PYTHON_TYPE_UNCACHED_STATE_0_UPDATER = InlineSupport.StateField.create(PythonTypeUncachedData.lookup_(), "pythonTypeUncached_state_0_");
    /**
     * Reaches the state int inside RunAbstractObjectData, which holds the inlined IsTypeNode state
     * for the abstract-object path.
     */
    private static final InlineSupport.StateField RUN_ABSTRACT_OBJECT__GET_NATIVE_WRAPPER_NODE_RUN_ABSTRACT_OBJECT_STATE_0_UPDATER = InlineSupport.StateField.create(RunAbstractObjectData.lookup_(), "runAbstractObject_state_0_");
    /**
     * state_1_ holds only the inlined foreign-object check's state, because state_0_ has too few
     * free bits left for it.
     */
    private static final InlineSupport.StateField STATE_1_GetNativeWrapperNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
    /**
     * Used for a volatile read and a compareAndSet of runAbstractObject_cache, so that two threads
     * specializing at once cannot both install an entry.
     */
    static final InlineSupport.ReferenceField<RunAbstractObjectData> RUN_ABSTRACT_OBJECT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "runAbstractObject_cache", RunAbstractObjectData.class);
    /**
     * This name node keeps four state bits at offset 13 of state_0_, just above the thirteen
     * handler bits, and its child in pythonClassUncached_getNameNode__field1_. Its inlining target
     * must therefore be this node.
     */
    private static final TypeNodes.GetNameNode INLINED_PYTHON_CLASS_UNCACHED_GET_NAME_NODE_ = com.oracle.graal.python.builtins.objects.type.TypeNodesFactory.GetNameNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetNameNode.class, GetNativeWrapperNodeGen.STATE_0_GetNativeWrapperNode_UPDATER.subUpdater(13, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pythonClassUncached_getNameNode__field1_", Node.class)));
    /**
     * The state and child of this name node live in PythonTypeUncachedData, so callers pass that
     * data node as the inlining target, not this node.
     */
    private static final TypeNodes.GetNameNode INLINED_PYTHON_TYPE_UNCACHED_GET_NAME_NODE_ = com.oracle.graal.python.builtins.objects.type.TypeNodesFactory.GetNameNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetNameNode.class, GetNativeWrapperNodeGen.PYTHON_TYPE_UNCACHED__GET_NATIVE_WRAPPER_NODE_PYTHON_TYPE_UNCACHED_STATE_0_UPDATER.subUpdater(0, 4), InlineSupport.ReferenceField.create(PythonTypeUncachedData.lookup_(), "pythonTypeUncached_getNameNode__field1_", Node.class)));
    /**
     * The IsTypeNode uses five bits of the RunAbstractObjectData state and its child field, so its
     * inlining target is the data node.
     */
    private static final TypeNodes.IsTypeNode INLINED_RUN_ABSTRACT_OBJECT_IS_TYPE_NODE_ = com.oracle.graal.python.builtins.objects.type.TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class, GetNativeWrapperNodeGen.RUN_ABSTRACT_OBJECT__GET_NATIVE_WRAPPER_NODE_RUN_ABSTRACT_OBJECT_STATE_0_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(RunAbstractObjectData.lookup_(), "runAbstractObject_isTypeNode__field1_", Node.class)));
    /**
     * Eight bits of state_1_ and no child field; this node itself is the inlining target.
     */
    private static final IsForeignObjectNode INLINED_FOREIGN_OBJECT_IS_FOREIGN_OBJECT_NODE_ = IsForeignObjectNodeGen.inline(InlineSupport.InlineTarget.create(IsForeignObjectNode.class, GetNativeWrapperNodeGen.STATE_1_GetNativeWrapperNode_UPDATER.subUpdater(0, 8)));
    /**
     * Shared instance handed out by getUncached.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Only create() builds cached instances.
     */
    private GetNativeWrapperNodeGen() {
    }

    /**
     * CompilationFinal lets compiled code treat the bits as constants, so any change must follow
     * transferToInterpreterAndInvalidate, as execute does before it calls executeAndSpecialize.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;

    /**
     * Null until the first string arrives; it is published only after its factory and profile have
     * been set.
     */
    @Child private StringData string_cache;
    /**
     * Profile given to doBoolean; it stays null until the first boolean is seen.
     */
    @CompilerDirectives.CompilationFinal private ConditionProfile boolean_profile_;
    /**
     * Child slot of the inlined class-path GetNameNode; it is accessed only through the updater in
     * INLINED_PYTHON_CLASS_UNCACHED_GET_NAME_NODE_.
     */
    @Child @InlineSupport.UnsafeAccessedField private Node pythonClassUncached_getNameNode__field1_;
    /**
     * Data node for the builtin-type path; it doubles as the inlining target for that path's
     * GetNameNode.
     */
    @Child private PythonTypeUncachedData pythonTypeUncached_cache;
    /**
     * Single-entry cache for runAbstractObject; writes to it during specialization go through
     * RUN_ABSTRACT_OBJECT_CACHE_UPDATER.
     */
    @Child @InlineSupport.UnsafeAccessedField private RunAbstractObjectData runAbstractObject_cache;

    /**
     * Fast path: it tests only the handlers whose bits are set, in the same order as
     * executeAndSpecialize, so a value picks the same handler on either path. When nothing
     * matches, control leaves compiled code and specializes.
     */
    @Override
    public PythonNativeWrapper execute(Object value) {
        int state_0 = state_0_;
        // All thirteen handler bits are clear on a fresh node, so it skips straight to
        // specialization.
        if ((state_0 & 0b1111111111111) != 0 /* is one of doString(), doBoolean(), doIntegerSmall(), doInteger(), doLongSmall(), doLong(), doDouble(), doDoubleNaN(), doSingleton(), doPythonClassUncached(), doPythonTypeUncached(), runAbstractObject(), doForeignObject() */) {
            if ((state_0 & 0b1) != 0 /* is doString(TruffleString, PythonObjectFactory, ConditionProfile) */ && value instanceof TruffleString) {
                StringData s = this.string_cache;
                // The bit can be seen set before the cache field is, so a null here falls through
                // to later checks and, at worst, to specialization.
                if (s != null) {
                    {
                        TruffleString string__ = (TruffleString) value;
                        return GetNativeWrapperNode.doString(string__, s.factory_, s.noWrapperProfile_);
                    }
                }
            }
            if ((state_0 & 0b10) != 0 /* is doBoolean(boolean, ConditionProfile) */ && value instanceof Boolean) {
                boolean boolean__ = (boolean) (Boolean) value;
                ConditionProfile profile = this.boolean_profile_;
                if (profile != null) {
                    return doBoolean(boolean__, profile);
                }
            }
            // One type test serves two complementary guards. If only the small bit is set and a
            // non-small int arrives, neither branch runs, and specialization then adds 0b1000.
            if ((state_0 & 0b1100) != 0 /* is doIntegerSmall(int) || doInteger(int) */ && value instanceof Integer) {
                int integer = (int) (Integer) value;
                if ((state_0 & 0b100) != 0 /* is doIntegerSmall(int) */ && CApiGuards.isSmallInteger(integer)) {
                    return doIntegerSmall(integer);
                }
                if ((state_0 & 0b1000) != 0 /* is doInteger(int) */ && !CApiGuards.isSmallInteger(integer)) {
                    return GetNativeWrapperNode.doInteger(integer);
                }
            }
            if ((state_0 & 0b110000) != 0 /* is doLongSmall(long) || doLong(long) */ && value instanceof Long) {
                long long1 = (long) (Long) value;
                if ((state_0 & 0b10000) != 0 /* is doLongSmall(long) */ && CApiGuards.isSmallLong(long1)) {
                    return doLongSmall(long1);
                }
                if ((state_0 & 0b100000) != 0 /* is doLong(long) */ && !CApiGuards.isSmallLong(long1)) {
                    return GetNativeWrapperNode.doLong(long1);
                }
            }
            // NaN gets its own handler. The two guards are exact complements, so any double
            // matches exactly one of them.
            if ((state_0 & 0b11000000) != 0 /* is doDouble(double) || doDoubleNaN(double) */ && value instanceof Double) {
                double double1 = (double) (Double) value;
                if ((state_0 & 0b1000000) != 0 /* is doDouble(double) */ && !GetNativeWrapperNode.isNaN(double1)) {
                    return GetNativeWrapperNode.doDouble(double1);
                }
                if ((state_0 & 0b10000000) != 0 /* is doDoubleNaN(double) */ && GetNativeWrapperNode.isNaN(double1)) {
                    return doDoubleNaN(double1);
                }
            }
            // A PythonAbstractObject that is not a special singleton falls through to the class,
            // builtin-type and abstract-object checks below.
            if ((state_0 & 0b100000000) != 0 /* is doSingleton(PythonAbstractObject) */ && value instanceof PythonAbstractObject) {
                PythonAbstractObject object = (PythonAbstractObject) value;
                if (CApiGuards.isSpecialSingleton(object)) {
                    return doSingleton(object);
                }
            }
            // The class path's inlined state lives in state_0_, so this node is passed as the
            // inlining target.
            if ((state_0 & 0b1000000000) != 0 /* is doPythonClassUncached(PythonManagedClass, Node, GetNameNode) */ && value instanceof PythonManagedClass) {
                PythonManagedClass clazz = (PythonManagedClass) value;
                Node inliningTarget = this;
                return GetNativeWrapperNode.doPythonClassUncached(clazz, inliningTarget, INLINED_PYTHON_CLASS_UNCACHED_GET_NAME_NODE_);
            }
            if ((state_0 & 0b10000000000) != 0 /* is doPythonTypeUncached(PythonBuiltinClassType, Node, GetNameNode) */ && value instanceof PythonBuiltinClassType) {
                PythonBuiltinClassType type = (PythonBuiltinClassType) value;
                PythonTypeUncachedData s = this.pythonTypeUncached_cache;
                if (s != null) {
                    {
                        Node inliningTarget1 = s;
                        return GetNativeWrapperNode.doPythonTypeUncached(type, inliningTarget1, INLINED_PYTHON_TYPE_UNCACHED_GET_NAME_NODE_);
                    }
                }
            }
            // The cache has room for one entry, so the guards must be checked again for each
            // value. A class, a native object or a singleton is turned away here and falls through
            // to the foreign-object check.
            if ((state_0 & 0b100000000000) != 0 /* is runAbstractObject(PythonAbstractObject, Node, ConditionProfile, IsTypeNode) */ && value instanceof PythonAbstractObject) {
                PythonAbstractObject value1 = (PythonAbstractObject) value;
                RunAbstractObjectData s = this.runAbstractObject_cache;
                if (s != null) {
                    {
                        Node inliningTarget2 = s;
                        if (!PGuards.isClass(inliningTarget2, value1, INLINED_RUN_ABSTRACT_OBJECT_IS_TYPE_NODE_) && !PGuards.isNativeObject(value1) && !CApiGuards.isSpecialSingleton(value1)) {
                            return GetNativeWrapperNode.runAbstractObject(value1, inliningTarget2, s.noWrapperProfile_, INLINED_RUN_ABSTRACT_OBJECT_IS_TYPE_NODE_);
                        }
                    }
                }
            }
            // There is no Java type test here; the inlined IsForeignObjectNode alone decides
            // whether the value is foreign.
            if ((state_0 & 0b1000000000000) != 0 /* is doForeignObject(Object, Node, IsForeignObjectNode) */) {
                Node inliningTarget3 = this;
                if (INLINED_FOREIGN_OBJECT_IS_FOREIGN_OBJECT_NODE_.execute(inliningTarget3, value)) {
                    if (!CApiGuards.isNativeWrapper(value) && !CApiGuards.isNativeNull(value)) {
                        return GetNativeWrapperNode.doForeignObject(value, inliningTarget3, INLINED_FOREIGN_OBJECT_IS_FOREIGN_OBJECT_NODE_);
                    }
                }
            }
        }
        // Drops compiled code that assumed the current state, so that the new bit written by
        // executeAndSpecialize is honoured after recompilation.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(value);
    }

    /**
     * Finds the first handler whose type and guards accept the value, sets its bit in state_0_,
     * and calls it. Handlers with cached data first build and publish that data. If no handler
     * fits, it throws UnsupportedSpecializationException.
     */
    private PythonNativeWrapper executeAndSpecialize(Object value) {
        int state_0 = state_0_;
        if (value instanceof TruffleString) {
            TruffleString string__ = (TruffleString) value;
            // insert adopts the data node as a child of this node, so the factory inserted under
            // it is part of the node tree.
            StringData s = (insert((new StringData())));
            PythonObjectFactory factory = (PythonObjectFactory) (s.insert((PythonObjectFactory.create())));
            Objects.requireNonNull(factory, "Specialization 'doString(TruffleString, PythonObjectFactory, ConditionProfile)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s.factory_ = (factory);
            ConditionProfile noWrapperProfile = (ConditionProfile.create());
            Objects.requireNonNull(noWrapperProfile, "Specialization 'doString(TruffleString, PythonObjectFactory, ConditionProfile)' cache 'noWrapperProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s.noWrapperProfile_ = (noWrapperProfile);
            // The fence makes the factory and profile visible before string_cache is published, so
            // a reader never sees a half-built entry.
            VarHandle.storeStoreFence();
            string_cache = s;
            state_0 = state_0 | 0b1 /* add doString(TruffleString, PythonObjectFactory, ConditionProfile) */;
            // The state is written after the cache, so a thread that sees the bit will at worst
            // find a null cache and fall through.
            this.state_0_ = state_0;
            return GetNativeWrapperNode.doString(string__, factory, noWrapperProfile);
        }
        if (value instanceof Boolean) {
            boolean boolean__ = (boolean) (Boolean) value;
            ConditionProfile profile = (ConditionProfile.create());
            Objects.requireNonNull(profile, "Specialization 'doBoolean(boolean, ConditionProfile)' cache 'profile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Same ordering as the string path: the profile becomes visible before
            // boolean_profile_ does.
            VarHandle.storeStoreFence();
            boolean_profile_ = profile;
            state_0 = state_0 | 0b10 /* add doBoolean(boolean, ConditionProfile) */;
            this.state_0_ = state_0;
            return doBoolean(boolean__, profile);
        }
        if (value instanceof Integer) {
            int integer = (int) (Integer) value;
            // Just one of these two branches runs for a given int, and each run adds only the bit
            // for the branch it took.
            if (CApiGuards.isSmallInteger(integer)) {
                state_0 = state_0 | 0b100 /* add doIntegerSmall(int) */;
                this.state_0_ = state_0;
                return doIntegerSmall(integer);
            }
            if (!CApiGuards.isSmallInteger(integer)) {
                state_0 = state_0 | 0b1000 /* add doInteger(int) */;
                this.state_0_ = state_0;
                return GetNativeWrapperNode.doInteger(integer);
            }
        }
        if (value instanceof Long) {
            long long1 = (long) (Long) value;
            if (CApiGuards.isSmallLong(long1)) {
                state_0 = state_0 | 0b10000 /* add doLongSmall(long) */;
                this.state_0_ = state_0;
                return doLongSmall(long1);
            }
            if (!CApiGuards.isSmallLong(long1)) {
                state_0 = state_0 | 0b100000 /* add doLong(long) */;
                this.state_0_ = state_0;
                return GetNativeWrapperNode.doLong(long1);
            }
        }
        if (value instanceof Double) {
            double double1 = (double) (Double) value;
            if (!GetNativeWrapperNode.isNaN(double1)) {
                state_0 = state_0 | 0b1000000 /* add doDouble(double) */;
                this.state_0_ = state_0;
                return GetNativeWrapperNode.doDouble(double1);
            }
            if (GetNativeWrapperNode.isNaN(double1)) {
                state_0 = state_0 | 0b10000000 /* add doDoubleNaN(double) */;
                this.state_0_ = state_0;
                return doDoubleNaN(double1);
            }
        }
        // Singletons are claimed here, before the class and abstract-object paths, which is why
        // those paths reject them in their guards.
        if (value instanceof PythonAbstractObject) {
            PythonAbstractObject object = (PythonAbstractObject) value;
            if (CApiGuards.isSpecialSingleton(object)) {
                state_0 = state_0 | 0b100000000 /* add doSingleton(PythonAbstractObject) */;
                this.state_0_ = state_0;
                return doSingleton(object);
            }
        }
        Node inliningTarget;
        inliningTarget = null;
        // This path needs no cached data; its inlined name node keeps its state in state_0_.
        if (value instanceof PythonManagedClass) {
            PythonManagedClass clazz = (PythonManagedClass) value;
            inliningTarget = (this);
            state_0 = state_0 | 0b1000000000 /* add doPythonClassUncached(PythonManagedClass, Node, GetNameNode) */;
            this.state_0_ = state_0;
            return GetNativeWrapperNode.doPythonClassUncached(clazz, inliningTarget, INLINED_PYTHON_CLASS_UNCACHED_GET_NAME_NODE_);
        }
        Node inliningTarget1;
        inliningTarget1 = null;
        if (value instanceof PythonBuiltinClassType) {
            PythonBuiltinClassType type = (PythonBuiltinClassType) value;
            // A fresh data node is made and adopted, then published after the fence, before the
            // state bit is set.
            PythonTypeUncachedData s = (insert((new PythonTypeUncachedData())));
            inliningTarget1 = s;
            VarHandle.storeStoreFence();
            pythonTypeUncached_cache = s;
            state_0 = state_0 | 0b10000000000 /* add doPythonTypeUncached(PythonBuiltinClassType, Node, GetNameNode) */;
            this.state_0_ = state_0;
            return GetNativeWrapperNode.doPythonTypeUncached(type, inliningTarget1, INLINED_PYTHON_TYPE_UNCACHED_GET_NAME_NODE_);
        }
        Node inliningTarget2;
        inliningTarget2 = null;
        // The retry loop keeps at most one cached entry. A present entry whose guard rejects the
        // value counts toward the limit, so nothing new is added. With no entry, one is built,
        // checked and installed by compareAndSet.
        if (value instanceof PythonAbstractObject) {
            PythonAbstractObject value1 = (PythonAbstractObject) value;
            int runAbstractObject_cacheCount_ = 0;
            RunAbstractObjectData s;
            while (true) {
                s = RUN_ABSTRACT_OBJECT_CACHE_UPDATER.getVolatile(this);
                RunAbstractObjectData sOriginal = s;
                if (s != null) {
                    inliningTarget2 = s;
                    // The guard is checked against the existing entry, because the entry serves as
                    // the IsTypeNode's inlining target.
                    if (PGuards.isClass(inliningTarget2, value1, INLINED_RUN_ABSTRACT_OBJECT_IS_TYPE_NODE_) || PGuards.isNativeObject(value1) || CApiGuards.isSpecialSingleton(value1)) {
                        runAbstractObject_cacheCount_++;
                        s = null;
                    }
                }
                // The limit is one entry, so the count is 0 here only when no entry exists yet.
                if (s == null && runAbstractObject_cacheCount_ < (1)) {
                    s = (insert((new RunAbstractObjectData())));
                    inliningTarget2 = s;
                    // A rejected value breaks out with s null; no cache or bit is recorded, and
                    // the foreign-object check runs next.
                    if (PGuards.isClass(inliningTarget2, value1, INLINED_RUN_ABSTRACT_OBJECT_IS_TYPE_NODE_) || PGuards.isNativeObject(value1) || CApiGuards.isSpecialSingleton(value1)) {
                        s = null;
                        break;
                    }
                    ConditionProfile noWrapperProfile = (ConditionProfile.create());
                    Objects.requireNonNull(noWrapperProfile, "Specialization 'runAbstractObject(PythonAbstractObject, Node, ConditionProfile, IsTypeNode)' cache 'noWrapperProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s.noWrapperProfile_ = (noWrapperProfile);
                    // If another thread changed the field since the volatile read, this thread
                    // loops, rereads, and checks the guard against that thread's entry.
                    if (!RUN_ABSTRACT_OBJECT_CACHE_UPDATER.compareAndSet(this, sOriginal, s)) {
                        continue;
                    }
                    state_0 = state_0 | 0b100000000000 /* add runAbstractObject(PythonAbstractObject, Node, ConditionProfile, IsTypeNode) */;
                    this.state_0_ = state_0;
                }
                break;
            }
            // s is null when the guard rejected the value, so the value goes on to the
            // foreign-object check.
            if (s != null) {
                return GetNativeWrapperNode.runAbstractObject(value1, inliningTarget2, s.noWrapperProfile_, INLINED_RUN_ABSTRACT_OBJECT_IS_TYPE_NODE_);
            }
        }
        Node inliningTarget3;
        inliningTarget3 = null;
        boolean doForeignObject;
        // The nested do-while(false) blocks give break targets. The first test reuses an already
        // active foreign handler; the second activates it when the value qualifies.
        do {
            do {
                doForeignObject = false;
                if ((state_0 & 0b1000000000000) != 0 /* is doForeignObject(Object, Node, IsForeignObjectNode) */) {
                    inliningTarget3 = this;
                    if (INLINED_FOREIGN_OBJECT_IS_FOREIGN_OBJECT_NODE_.execute(inliningTarget3, value)) {
                        if (!CApiGuards.isNativeWrapper(value) && !CApiGuards.isNativeNull(value)) {
                            doForeignObject = true;
                            break;
                        }
                    }
                }
                if (!doForeignObject) {
                    inliningTarget3 = this;
                    if (INLINED_FOREIGN_OBJECT_IS_FOREIGN_OBJECT_NODE_.execute(inliningTarget3, value)) {
                        if ((!CApiGuards.isNativeWrapper(value) && !CApiGuards.isNativeNull(value))) {
                            // The bit is added only when it is still clear, so a value rejected by
                            // the first test cannot set it again.
                            if (((state_0 & 0b1000000000000) == 0 /* is-not doForeignObject(Object, Node, IsForeignObjectNode) */)) {
                                state_0 = state_0 | 0b1000000000000 /* add doForeignObject(Object, Node, IsForeignObjectNode) */;
                                this.state_0_ = state_0;
                                doForeignObject = true;
                                break;
                            }
                        }
                    }
                }
            } while (false);
            if (doForeignObject) {
                return GetNativeWrapperNode.doForeignObject(value, inliningTarget3, INLINED_FOREIGN_OBJECT_IS_FOREIGN_OBJECT_NODE_);
            }
            break;
        } while (false);
        // The value fits none of the handlers; the exception carries the value, and the null entry
        // stands for the single operand.
        throw new UnsupportedSpecializationException(this, new Node[] {null}, value);
    }

    /**
     * Counts the active handler bits: zero means UNINITIALIZED, one MONOMORPHIC, and more
     * POLYMORPHIC; for example, state 0b101 has two bits and is POLYMORPHIC.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b1111111111111) == 0 /* is-exact uninitialized */) {
            return NodeCost.UNINITIALIZED;
        } else {
            int c = 0;
            c += Integer.bitCount(state_0 & 0b1111111111111 /* has-active any specialization */);
            if (c == 1) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    /**
     * Each call makes a fresh cached node with all bits clear.
     */
    @NeverDefault
    public static GetNativeWrapperNode create() {
        return new GetNativeWrapperNodeGen();
    }

    /**
     * Returns the same shared instance on every call; that instance cannot be adopted into a tree.
     */
    @NeverDefault
    public static GetNativeWrapperNode getUncached() {
        return UNCACHED;
    }

    /**
     * Holds the cached factory and profile for the string handler; it reports NONE so cost is
     * judged only by the owning node.
     */
    @GeneratedBy(GetNativeWrapperNode.class)
    @DenyReplace
    private static final class StringData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * The factory is a Child so that it is adopted into the tree beneath this holder.
         */
        @Node.Child PythonObjectFactory factory_;
        @CompilerDirectives.CompilationFinal ConditionProfile noWrapperProfile_;

        StringData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }

    /**
     * Carries the state int and child slot of the builtin-type path's inlined GetNameNode and acts
     * as that node's inlining target.
     */
    @GeneratedBy(GetNativeWrapperNode.class)
    @DenyReplace
    private static final class PythonTypeUncachedData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pythonTypeUncached_state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node pythonTypeUncached_getNameNode__field1_;

        PythonTypeUncachedData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the static updaters in the outer class access to this class's private fields.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    /**
     * The single cache entry for runAbstractObject: it holds the profile and the inlined
     * IsTypeNode's state and child, and is the inlining target for both.
     */
    @GeneratedBy(GetNativeWrapperNode.class)
    @DenyReplace
    private static final class RunAbstractObjectData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int runAbstractObject_state_0_;
        @CompilerDirectives.CompilationFinal ConditionProfile noWrapperProfile_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node runAbstractObject_isTypeNode__field1_;

        RunAbstractObjectData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Used by the static updaters to reach the private state and child fields.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    /**
     * Runs the same dispatch order with no state or caches, using the uncached profiles, factory
     * and helper nodes, with this instance as the inlining target.
     */
    @GeneratedBy(GetNativeWrapperNode.class)
    @DenyReplace
    private static final class Uncached extends GetNativeWrapperNode {

        /**
         * TruffleBoundary keeps this code out of partial evaluation, since it has no constant
         * state to specialize on.
         */
        @CompilerDirectives.TruffleBoundary
        @Override
        public PythonNativeWrapper execute(Object value) {
            if (value instanceof TruffleString) {
                TruffleString string__ = (TruffleString) value;
                return GetNativeWrapperNode.doString(string__, PythonObjectFactory.getUncached(), ConditionProfile.getUncached());
            }
            if (value instanceof Boolean) {
                boolean boolean__ = (boolean) (Boolean) value;
                return doBoolean(boolean__, ConditionProfile.getUncached());
            }
            if (value instanceof Integer) {
                int integer = (int) (Integer) value;
                if (CApiGuards.isSmallInteger(integer)) {
                    return doIntegerSmall(integer);
                }
                if (!CApiGuards.isSmallInteger(integer)) {
                    return GetNativeWrapperNode.doInteger(integer);
                }
            }
            if (value instanceof Long) {
                long long1 = (long) (Long) value;
                if (CApiGuards.isSmallLong(long1)) {
                    return doLongSmall(long1);
                }
                if (!CApiGuards.isSmallLong(long1)) {
                    return GetNativeWrapperNode.doLong(long1);
                }
            }
            if (value instanceof Double) {
                double double1 = (double) (Double) value;
                if (!GetNativeWrapperNode.isNaN(double1)) {
                    return GetNativeWrapperNode.doDouble(double1);
                }
                if (GetNativeWrapperNode.isNaN(double1)) {
                    return doDoubleNaN(double1);
                }
            }
            if (value instanceof PythonAbstractObject) {
                PythonAbstractObject object = (PythonAbstractObject) value;
                if (CApiGuards.isSpecialSingleton(object)) {
                    return doSingleton(object);
                }
            }
            if (value instanceof PythonManagedClass) {
                PythonManagedClass clazz = (PythonManagedClass) value;
                return GetNativeWrapperNode.doPythonClassUncached(clazz, this, com.oracle.graal.python.builtins.objects.type.TypeNodesFactory.GetNameNodeGen.getUncached());
            }
            if (value instanceof PythonBuiltinClassType) {
                PythonBuiltinClassType type = (PythonBuiltinClassType) value;
                return GetNativeWrapperNode.doPythonTypeUncached(type, this, com.oracle.graal.python.builtins.objects.type.TypeNodesFactory.GetNameNodeGen.getUncached());
            }
            // Reached by a PythonAbstractObject that is neither a singleton nor a class type
            // handled above; the guards still turn away classes and native objects.
            if (value instanceof PythonAbstractObject) {
                PythonAbstractObject value1 = (PythonAbstractObject) value;
                if (!PGuards.isClass(this, value1, com.oracle.graal.python.builtins.objects.type.TypeNodesFactory.IsTypeNodeGen.getUncached()) && !PGuards.isNativeObject(value1) && !CApiGuards.isSpecialSingleton(value1)) {
                    return GetNativeWrapperNode.runAbstractObject(value1, this, ConditionProfile.getUncached(), com.oracle.graal.python.builtins.objects.type.TypeNodesFactory.IsTypeNodeGen.getUncached());
                }
            }
            // A value that is neither a foreign object nor accepted by any check above ends at the
            // throw below.
            if (IsForeignObjectNodeGen.getUncached().execute(this, value)) {
                if (!CApiGuards.isNativeWrapper(value) && !CApiGuards.isNativeNull(value)) {
                    return GetNativeWrapperNode.doForeignObject(value, this, IsForeignObjectNodeGen.getUncached());
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, value);
        }

        /**
         * The shared instance must never be inserted as a child of any node.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

        /**
         * MEGAMORPHIC, since this instance serves every kind of value with no specialization.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }
    }
}
