/*
 * Stores a dictionary as the attribute dictionary of a receiver, picking one of three cases by the
 * receiver's runtime type: a PythonClass, another PythonObject for which isPythonClass is false,
 * or a PythonAbstractNativeObject. Inlined keeps all its state inside the host node passed as
 * inliningTarget. Its execute tests state bits and cached values and, on any miss, falls back to
 * executeAndSpecialize, which creates the caches, publishes them, sets the matching bit and runs
 * the case. Uncached makes the same type checks on every call and passes uncached libraries and
 * nodes, so it needs no per-node state. Any other receiver ends in
 * UnsupportedSpecializationException.
 */
package com.oracle.graal.python.nodes.object;

import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.ExternalFunctionNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.ExternalFunctionNodesFactory;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.object.PythonObject;
import com.oracle.graal.python.builtins.objects.type.PythonClass;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(SetDictNode.class)
public final class SetDictNodeGen {

    /**
     * One shared stateless instance, returned by getUncached for callers that have no node tree to
     * adopt cached nodes into.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Resolved once at class load. It both creates the dispatched library cached by Inlined and
     * supplies the uncached library used by Uncached.
     */
    private static final LibraryFactory<DynamicObjectLibrary> DYNAMIC_OBJECT_LIBRARY_ = LibraryFactory.resolve(DynamicObjectLibrary.class);

    /**
     * Returns the same instance on every call, so it never returns null.
     */
    @NeverDefault
    public static SetDictNode getUncached() {
        return UNCACHED;
    }

    /**
     * The three required fields must be supplied in this order: 4 state bits, a reference slot for
     * the shared DynamicObjectLibrary, and a reference slot for NativeObjectData. The Inlined
     * constructor reads them back by the indices 0, 1 and 2.
     */
    @NeverDefault
    public static SetDictNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 4, value = InlineSupport.StateField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    /**
     * Bundles the four child nodes of the native-object case, so a single reference field in the
     * host node can hold them. It reports cost NONE because it only holds children.
     */
    @GeneratedBy(SetDictNode.class)
    @DenyReplace
    private static final class NativeObjectData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Each of the four children is assigned exactly once in executeAndSpecialize, before the
         * holder is published.
         */
        @Child CApiTransitions.PythonToNativeNode objectToSulong_;
        @Child CApiTransitions.PythonToNativeNode dictToSulong_;
        @Child CExtNodes.PCallCapiFunction callGetDictNode_;
        @Child ExternalFunctionNodes.CheckPrimitiveFunctionResultNode checkResult_;

        NativeObjectData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Has no mutable fields of its own. Every read and write goes through the field accessors
     * built in the constructor and lands in the inliningTarget node passed to each call, so one
     * instance can serve many host nodes.
     */
    @GeneratedBy(SetDictNode.class)
    @DenyReplace
    private static final class Inlined extends SetDictNode {

        /**
         * Bits 0, 1 and 2 mark the class, non-class object and native cases as active. Bit 3
         * belongs to the branch profile.
         */
        private final InlineSupport.StateField state_0_;
        /**
         * Shared by the class case and the non-class object case. Whichever of the two specializes
         * first creates the library, and the other reuses it.
         */
        private final InlineSupport.ReferenceField<DynamicObjectLibrary> dylib;
        private final InlineSupport.ReferenceField<NativeObjectData> nativeObject_cache;
        private final InlinedBranchProfile pythonClass_hasMroShapeProfile_;

        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(SetDictNode.class);
            this.state_0_ = target.getState(0, 4);
            this.dylib = target.getReference(1, DynamicObjectLibrary.class);
            this.nativeObject_cache = target.getReference(2, NativeObjectData.class);
            // The profile gets a one-bit sub-updater at offset 3, so its state sits next to the
            // three case bits without overlapping them. For example, state 0b1001 means the class
            // case is active and the profiled branch has been seen.
            this.pythonClass_hasMroShapeProfile_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, new InlineSupport.InlinableField[]{this.state_0_.subUpdater(3, 1)}));
        }

        @Override
        public void execute(Node inliningTarget, Object primary, PDict dict) {
            // The state is read once, and every later test on this path uses that snapshot.
            int state_0 = state_0_.get(inliningTarget);
            // A value of zero in the low three bits means nothing is specialized yet, so control
            // goes straight to specialization.
            if ((state_0 & 0b111) != 0 /* is-active doPythonClass(Node, PythonClass, PDict, DynamicObjectLibrary, InlinedBranchProfile) || doPythonObjectNotClass(PythonObject, PDict, DynamicObjectLibrary) || doNativeObject(PythonAbstractNativeObject, PDict, PythonToNativeNode, PythonToNativeNode, PCallCapiFunction, CheckPrimitiveFunctionResultNode) */) {
                // The cases are tested in the same order as in executeAndSpecialize, so a
                // PythonClass always takes the class case when that bit is set.
                if ((state_0 & 0b1) != 0 /* is-active doPythonClass(Node, PythonClass, PDict, DynamicObjectLibrary, InlinedBranchProfile) */ && primary instanceof PythonClass) {
                    PythonClass primary_cast = (PythonClass) primary;
                    DynamicObjectLibrary dylibValue = this.dylib.get(inliningTarget);
                    // If the library is not visible yet, control falls through to specialization
                    // instead of passing null on.
                    if (dylibValue != null) {
                        assert InlineSupport.validate(inliningTarget, state_0_);
                        SetDictNode.doPythonClass(inliningTarget, primary_cast, dict, dylibValue, pythonClass_hasMroShapeProfile_);
                        return;
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active doPythonObjectNotClass(PythonObject, PDict, DynamicObjectLibrary) */ && primary instanceof PythonObject) {
                    PythonObject primary_cast1 = (PythonObject) primary;
                    DynamicObjectLibrary dylibValue = this.dylib.get(inliningTarget);
                    // A receiver for which isPythonClass holds is rejected here even when bit 1 is
                    // set. It falls through and specializes the class case instead, if it is a
                    // PythonClass.
                    if (dylibValue != null && !(SetDictNode.isPythonClass(primary_cast1))) {
                        SetDictNode.doPythonObjectNotClass(primary_cast1, dict, dylibValue);
                        return;
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active doNativeObject(PythonAbstractNativeObject, PDict, PythonToNativeNode, PythonToNativeNode, PCallCapiFunction, CheckPrimitiveFunctionResultNode) */ && primary instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject primary_cast3 = (PythonAbstractNativeObject) primary;
                    NativeObjectData s2_ = this.nativeObject_cache.get(inliningTarget);
                    // A set bit 2 with a holder that is not yet visible also falls through to
                    // specialization.
                    if (s2_ != null) {
                        doNativeObject(primary_cast3, dict, s2_.objectToSulong_, s2_.dictToSulong_, s2_.callGetDictNode_, s2_.checkResult_);
                        return;
                    }
                }
            }
            // Reached on any miss: no active bit, a wrong type, a failing guard or an unset cache.
            // Compiled code is invalidated, and specialization runs in the interpreter, where it
            // adds a bit so later calls of that kind stay on the fast path.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(inliningTarget, primary, dict);
        }

        /**
         * Runs the first case whose type and guard match, after making sure its caches exist. The
         * bits already set are kept and a new one is ORed in, so a node handling both classes and
         * plain objects ends with 0b11.
         */
        private void executeAndSpecialize(Node inliningTarget, Object primary, PDict dict) {
            int state_0 = state_0_.get(inliningTarget);
            if (primary instanceof PythonClass) {
                PythonClass primary_cast4 = (PythonClass) primary;
                DynamicObjectLibrary dylibShared = this.dylib.get(inliningTarget);
                DynamicObjectLibrary dylibValue;
                if (dylibShared != null) {
                    dylibValue = dylibShared;
                } else {
                    // Creates a dispatched library with a limit of 4 and inserts it into the host
                    // node so it is adopted there.
                    dylibValue = inliningTarget.insert(DYNAMIC_OBJECT_LIBRARY_.createDispatched(4));
                    if (dylibValue == null) {
                        throw new IllegalStateException("Specialization 'doPythonClass(Node, PythonClass, PDict, DynamicObjectLibrary, InlinedBranchProfile)' contains a shared cache with name 'dylib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Stores the library only if the slot is still empty, so an existing shared
                // library is never replaced. The store-store fence makes the library's own fields
                // visible before other threads can read the reference without locking.
                if (this.dylib.get(inliningTarget) == null) {
                    VarHandle.storeStoreFence();
                    this.dylib.set(inliningTarget, dylibValue);
                }
                // The bit is set only after the library is stored, so a fast-path reader that sees
                // the bit normally finds the library too.
                state_0 = state_0 | 0b1 /* add-active doPythonClass(Node, PythonClass, PDict, DynamicObjectLibrary, InlinedBranchProfile) */;
                state_0_.set(inliningTarget, state_0);
                assert InlineSupport.validate(inliningTarget, state_0_);
                SetDictNode.doPythonClass(inliningTarget, primary_cast4, dict, dylibValue, pythonClass_hasMroShapeProfile_);
                return;
            }
            if (primary instanceof PythonObject) {
                PythonObject primary_cast5 = (PythonObject) primary;
                // A PythonObject that fails this guard and is not a PythonClass goes on to the
                // native check, and if that also fails it throws.
                if (!(SetDictNode.isPythonClass(primary_cast5))) {
                    DynamicObjectLibrary dylib1_shared = this.dylib.get(inliningTarget);
                    DynamicObjectLibrary dylib1_value;
                    if (dylib1_shared != null) {
                        dylib1_value = dylib1_shared;
                    } else {
                        // Same create-or-reuse step as in the class case, because both cases share
                        // one library slot.
                        dylib1_value = inliningTarget.insert(DYNAMIC_OBJECT_LIBRARY_.createDispatched(4));
                        if (dylib1_value == null) {
                            throw new IllegalStateException("Specialization 'doPythonObjectNotClass(PythonObject, PDict, DynamicObjectLibrary)' contains a shared cache with name 'dylib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.dylib.get(inliningTarget) == null) {
                        VarHandle.storeStoreFence();
                        this.dylib.set(inliningTarget, dylib1_value);
                    }
                    state_0 = state_0 | 0b10 /* add-active doPythonObjectNotClass(PythonObject, PDict, DynamicObjectLibrary) */;
                    state_0_.set(inliningTarget, state_0);
                    SetDictNode.doPythonObjectNotClass(primary_cast5, dict, dylib1_value);
                    return;
                }
            }
            if (primary instanceof PythonAbstractNativeObject) {
                PythonAbstractNativeObject primary_cast6 = (PythonAbstractNativeObject) primary;
                // Each time this case specializes, a new holder is built and inserted into the
                // host node so that its children are adopted.
                NativeObjectData s2_ = inliningTarget.insert(new NativeObjectData());
                CApiTransitions.PythonToNativeNode objectToSulong_ = s2_.insert(CApiTransitionsFactory.PythonToNativeNodeGen.create());
                // Each creation result is null-checked before assignment, because a null cache
                // value cannot be told apart from the uninitialized state.
                Objects.requireNonNull(objectToSulong_, "Specialization 'doNativeObject(PythonAbstractNativeObject, PDict, PythonToNativeNode, PythonToNativeNode, PCallCapiFunction, CheckPrimitiveFunctionResultNode)' cache 'objectToSulong' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.objectToSulong_ = objectToSulong_;
                CApiTransitions.PythonToNativeNode dictToSulong_ = s2_.insert(CApiTransitionsFactory.PythonToNativeNodeGen.create());
                Objects.requireNonNull(dictToSulong_, "Specialization 'doNativeObject(PythonAbstractNativeObject, PDict, PythonToNativeNode, PythonToNativeNode, PCallCapiFunction, CheckPrimitiveFunctionResultNode)' cache 'dictToSulong' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.dictToSulong_ = dictToSulong_;
                CExtNodes.PCallCapiFunction callGetDictNode_ = s2_.insert(CExtNodes.PCallCapiFunction.create());
                Objects.requireNonNull(callGetDictNode_, "Specialization 'doNativeObject(PythonAbstractNativeObject, PDict, PythonToNativeNode, PythonToNativeNode, PCallCapiFunction, CheckPrimitiveFunctionResultNode)' cache 'callGetDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.callGetDictNode_ = callGetDictNode_;
                ExternalFunctionNodes.CheckPrimitiveFunctionResultNode checkResult_ = s2_.insert(ExternalFunctionNodesFactory.CheckPrimitiveFunctionResultNodeGen.create());
                Objects.requireNonNull(checkResult_, "Specialization 'doNativeObject(PythonAbstractNativeObject, PDict, PythonToNativeNode, PythonToNativeNode, PCallCapiFunction, CheckPrimitiveFunctionResultNode)' cache 'checkResult' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.checkResult_ = checkResult_;
                // All four children are assigned before this fence, so any reader that finds the
                // holder in the slot also sees its fields set.
                VarHandle.storeStoreFence();
                this.nativeObject_cache.set(inliningTarget, s2_);
                // The bit is set after the holder is published, so the fast path rarely finds bit
                // 2 with an empty slot.
                state_0 = state_0 | 0b100 /* add-active doNativeObject(PythonAbstractNativeObject, PDict, PythonToNativeNode, PythonToNativeNode, PCallCapiFunction, CheckPrimitiveFunctionResultNode) */;
                state_0_.set(inliningTarget, state_0);
                doNativeObject(primary_cast6, dict, objectToSulong_, dictToSulong_, callGetDictNode_, checkResult_);
                return;
            }
            // Reached for any receiver outside the three cases, including null or a plain Java
            // object. The array of three nulls reports that no child nodes exist for the
            // arguments.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null }, new Object[] { inliningTarget, primary, dict });
        }

        /**
         * Returns false because this node exists as fields inside a host node and is never
         * inserted into a tree itself.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Holds no caches and no state bits. Each call tests the types in the same order as Inlined,
     * so a given receiver takes the same case in both variants.
     */
    @GeneratedBy(SetDictNode.class)
    @DenyReplace
    private static final class Uncached extends SetDictNode {

        /**
         * The Truffle boundary keeps this dynamic dispatch and the uncached library calls out of
         * partially evaluated code.
         */
        @Override
        @CompilerDirectives.TruffleBoundary
        public void execute(Node inliningTarget, Object primary, PDict dict) {
            if (primary instanceof PythonClass) {
                PythonClass primary_cast = (PythonClass) primary;
                SetDictNode.doPythonClass(inliningTarget, primary_cast, dict, DYNAMIC_OBJECT_LIBRARY_.getUncached(), InlinedBranchProfile.getUncached());
                return;
            }
            if (primary instanceof PythonObject) {
                PythonObject primary_cast1 = (PythonObject) primary;
                if (!(SetDictNode.isPythonClass(primary_cast1))) {
                    SetDictNode.doPythonObjectNotClass(primary_cast1, dict, DYNAMIC_OBJECT_LIBRARY_.getUncached());
                    return;
                }
            }
            if (primary instanceof PythonAbstractNativeObject) {
                PythonAbstractNativeObject primary_cast2 = (PythonAbstractNativeObject) primary;
                doNativeObject(primary_cast2, dict, CApiTransitionsFactory.PythonToNativeNodeGen.getUncached(), CApiTransitionsFactory.PythonToNativeNodeGen.getUncached(), CExtNodes.PCallCapiFunction.getUncached(), ExternalFunctionNodesFactory.CheckPrimitiveFunctionResultNodeGen.getUncached());
                return;
            }
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null }, new Object[] { inliningTarget, primary, dict });
        }

        /**
         * Reports MEGAMORPHIC because it accepts any supported receiver and never specializes.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * Returns false because the single shared instance must not be adopted into any one tree.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
