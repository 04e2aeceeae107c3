/*
 * Answers PySequenceCheckNode's sequence check by sending each value to one of its handlers,
 * chosen by runtime type: sequence, string, dict, mapping proxy, native object, or a generic
 * lookup for anything else. The inlined variant keeps a 6-bit state word in the host node, one bit
 * per handler already in use. Its execute tries only the handlers whose bits are set, in a fixed
 * order. On a miss it invalidates compiled code and calls executeAndSpecialize, which sets the
 * matching bit and creates any cached helper nodes. The native and generic handlers keep their
 * helpers in NativeData and FallbackData holders, stored in reference fields of the host, while
 * the uncached variant tests the types anew on every call.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.PCallCapiFunction;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions.PythonToNativeNode;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory.PythonToNativeNodeGen;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.mappingproxy.PMappingproxy;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.attributes.LookupCallableSlotInMRONode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.LazyInteropLibrary;
import com.oracle.graal.python.nodes.util.LazyInteropLibraryNodeGen;
import com.oracle.graal.python.runtime.sequence.PSequence;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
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

@GeneratedBy(PySequenceCheckNode.class)
public final class PySequenceCheckNodeGen {

    /**
     * One shared stateless instance, returned by every getUncached call.
     */
    private static final Uncached UNCACHED = new Uncached();

    @NeverDefault
    public static PySequenceCheckNode getUncached() {
        return UNCACHED;
    }

    /**
     * The target must offer a 6-bit state field and then two node reference fields; the Inlined
     * constructor reads them as slots 0, 1 and 2, with slot 1 holding NativeData and slot 2
     * holding FallbackData.
     */
    @NeverDefault
    public static PySequenceCheckNode inline(@RequiredField(bits = 6, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
        return new Inlined(target);
    }

    @DenyReplace
    @GeneratedBy(PySequenceCheckNode.class)
    private static final class Inlined extends PySequenceCheckNode {

        /**
         * Points at FallbackData's own int field rather than at the host's state, so the two
         * inlined helpers below keep their bits inside the fallback holder.
         */
        private static final StateField fallbackStateUpdater = StateField.create(FallbackData.lookup_(), "fallback_state_0_");

        /**
         * Bit 0b1 means sequence, 0b10 string, 0b100 dict, 0b1000 mapping proxy, 0b10000 native
         * and 0b100000 generic; bits are only ever ORed in here, never cleared.
         */
        private final StateField state_0_;
        private final ReferenceField<NativeData> cacheFieldUpdater;
        private final ReferenceField<FallbackData> fallback_cacheFieldUpdater;
        /**
         * These inlined helpers read and write their state and child node through the FallbackData
         * held by the host, so they are only used after that holder has been stored.
         */
        private final GetClassNode fallbackGetClassNode;
        private final LazyInteropLibrary fallbackLazyLib;

        private Inlined(InlineTarget target) {
            super();
            assert target.getTargetClass().isAssignableFrom(PySequenceCheckNode.class);
            this.state_0_ = target.getState(0, 6);
            this.cacheFieldUpdater = target.getReference(1, NativeData.class);
            this.fallback_cacheFieldUpdater = target.getReference(2, FallbackData.class);
            // GetClassNode gets bits 0 to 16 (17 bits) of the fallback state and
            // LazyInteropLibrary gets bit 17, so the two ranges do not overlap.
            this.fallbackGetClassNode = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, fallbackStateUpdater.subUpdater(0, 17), ReferenceField.create(FallbackData.lookup_(), "fallback_getClassNode__field1_", Node.class)));
            this.fallbackLazyLib = LazyInteropLibraryNodeGen.inline(InlineTarget.create(LazyInteropLibrary.class, fallbackStateUpdater.subUpdater(17, 1), ReferenceField.create(FallbackData.lookup_(), "fallback_lazyLib__field1_", Node.class)));
        }

        @Override
        public boolean execute(Node inliningTarget, Object value) {
            // Example: with state 0b110 (string and dict active), a PSequence fails every test
            // below and falls through to executeAndSpecialize, which adds 0b1.
            int state_0 = state_0_.get(inliningTarget);
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 && value instanceof PSequence) {
                    PSequence sequenceValue = (PSequence) value;
                    return doSequence(sequenceValue);
                }
                if ((state_0 & 0b10) != 0 && value instanceof TruffleString) {
                    TruffleString stringValue = (TruffleString) value;
                    return doString(stringValue);
                }
                if ((state_0 & 0b100) != 0 && value instanceof PDict) {
                    PDict dictValue = (PDict) value;
                    return doDict(dictValue);
                }
                if ((state_0 & 0b1000) != 0 && value instanceof PMappingproxy) {
                    PMappingproxy mappingproxyValue = (PMappingproxy) value;
                    return doMappingproxy(mappingproxyValue);
                }
                if ((state_0 & 0b10000) != 0 && value instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject nativeValue = (PythonAbstractNativeObject) value;
                    // A null holder falls through to respecialization instead of calling doNative
                    // with missing helpers.
                    NativeData s5_ = this.cacheFieldUpdater.get(inliningTarget);
                    if (s5_ != null) {
                        return doNative(nativeValue, s5_.toSulongNode, s5_.callCapiFunction);
                    }
                }
                if ((state_0 & 0b100000) != 0) {
                    FallbackData s6_ = this.fallback_cacheFieldUpdater.get(inliningTarget);
                    if (s6_ != null) {
                        // Needed because the generic bit can be set while other bits are not: with
                        // state 0b100000, a PDict fails the guard, so executeAndSpecialize adds
                        // 0b100 and doDict runs instead of doGeneric.
                        if (fallbackGuard_(state_0, inliningTarget, value)) {
                            return doGeneric(s6_, value, this.fallbackGetClassNode, s6_.lookupGetItem, this.fallbackLazyLib);
                        }
                    }
                }
            }
            // The state is about to change, so compiled code that assumed the old state is
            // discarded and the rest runs in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, value);
        }

        /**
         * Tests the types in the same order as execute, so the first matching type decides the
         * handler; the bit for that handler is set before it is called, and no handler is ever
         * removed.
         */
        private boolean executeAndSpecialize(Node inliningTarget, Object value) {
            int state_0 = state_0_.get(inliningTarget);
            if (value instanceof PSequence) {
                PSequence sequenceValue = (PSequence) value;
                state_0 = state_0 | 0b1;
                this.state_0_.set(inliningTarget, state_0);
                return PySequenceCheckNode.doSequence(sequenceValue);
            }
            if (value instanceof TruffleString) {
                TruffleString stringValue = (TruffleString) value;
                state_0 = state_0 | 0b10;
                this.state_0_.set(inliningTarget, state_0);
                return PySequenceCheckNode.doString(stringValue);
            }
            if (value instanceof PDict) {
                PDict dictValue = (PDict) value;
                state_0 = state_0 | 0b100;
                this.state_0_.set(inliningTarget, state_0);
                return PySequenceCheckNode.doDict(dictValue);
            }
            if (value instanceof PMappingproxy) {
                PMappingproxy mappingproxyValue = (PMappingproxy) value;
                state_0 = state_0 | 0b1000;
                this.state_0_.set(inliningTarget, state_0);
                return PySequenceCheckNode.doMappingproxy(mappingproxyValue);
            }
            if (value instanceof PythonAbstractNativeObject) {
                PythonAbstractNativeObject nativeValue = (PythonAbstractNativeObject) value;
                // Inserting under the inlining target adopts the holder into the host's tree; its
                // own children are then inserted under the holder.
                NativeData s5_ = inliningTarget.insert(new NativeData());
                s5_.toSulongNode = s5_.insert(PythonToNativeNodeGen.create());
                Objects.requireNonNull(s5_.toSulongNode, "Specialization 'doNative(PythonAbstractNativeObject, PythonToNativeNode, PCallCapiFunction)' cache 'toSulongNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s5_.callCapiFunction = s5_.insert(PCallCapiFunction.create());
                Objects.requireNonNull(s5_.callCapiFunction, "Specialization 'doNative(PythonAbstractNativeObject, PythonToNativeNode, PCallCapiFunction)' cache 'callCapiFunction' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the child-field writes before the holder is published, so a
                // thread that reads a non-null holder in execute sees initialized helpers; the
                // state bit is set only after the holder is stored.
                VarHandle.storeStoreFence();
                this.cacheFieldUpdater.set(inliningTarget, s5_);
                state_0 = state_0 | 0b10000;
                this.state_0_.set(inliningTarget, state_0);
                return PySequenceCheckNode.doNative(nativeValue, s5_.toSulongNode, s5_.callCapiFunction);
            }
            {
                // Reached by every value that matches none of the five types above, null included,
                // since instanceof is false for null.
                FallbackData s6_ = inliningTarget.insert(new FallbackData());
                // The GetItem slot lookup is cached here; the class and interop helpers are the
                // inlined ones whose state lives in this holder.
                s6_.lookupGetItem = s6_.insert(LookupCallableSlotInMRONode.create(SpecialMethodSlot.GetItem));
                Objects.requireNonNull(s6_.lookupGetItem, "Specialization 'doGeneric(Node, Object, GetClassNode, LookupCallableSlotInMRONode, LazyInteropLibrary)' cache 'lookupGetItem' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.fallback_cacheFieldUpdater.set(inliningTarget, s6_);
                state_0 = state_0 | 0b100000;
                this.state_0_.set(inliningTarget, state_0);
                return PySequenceCheckNode.doGeneric(s6_, value, this.fallbackGetClassNode, s6_.lookupGetItem, this.fallbackLazyLib);
            }
        }

        // The fallback only applies to values that no not-yet-active specialization would accept.
        private boolean fallbackGuard_(int state_0, Node inliningTarget, Object value) {
            // Example: with state 0b100001 (sequence and generic), a TruffleString hits the 0b10
            // test and yields false, so execute respecializes instead of treating the string
            // generically.
            if ((state_0 & 0b1) == 0 && value instanceof PSequence) {
                return false;
            }
            if ((state_0 & 0b10) == 0 && value instanceof TruffleString) {
                return false;
            }
            if ((state_0 & 0b100) == 0 && value instanceof PDict) {
                return false;
            }
            if ((state_0 & 0b1000) == 0 && value instanceof PMappingproxy) {
                return false;
            }
            if ((state_0 & 0b10000) == 0 && value instanceof PythonAbstractNativeObject) {
                return false;
            }
            return true;
        }

        /**
         * Not adopted as a child because it has no tree position of its own; all of its state sits
         * in fields of the inlining target.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    @DenyReplace
    @GeneratedBy(PySequenceCheckNode.class)
    private static final class NativeData extends Node implements SpecializationDataNode {

        /**
         * Both are passed to doNative; their cache initializers must not yield null, which
         * executeAndSpecialize checks.
         */
        @Child PythonToNativeNode toSulongNode;
        @Child PCallCapiFunction callCapiFunction;

        NativeData() {
        }

        /**
         * The holder only carries children, so it adds no cost of its own to the node tree.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    @DenyReplace
    @GeneratedBy(PySequenceCheckNode.class)
    private static final class FallbackData extends Node implements SpecializationDataNode {

        /**
         * Read and written only through fallbackStateUpdater; bits 0 to 16 belong to the inlined
         * GetClassNode and bit 17 to the inlined LazyInteropLibrary.
         */
        @CompilationFinal @UnsafeAccessedField private int fallback_state_0_;
        /**
         * Found by name from the string in the ReferenceField created in the Inlined constructor,
         * so renaming it breaks that lookup.
         */
        @Child @UnsafeAccessedField private Node fallback_getClassNode__field1_;
        @Child LookupCallableSlotInMRONode lookupGetItem;
        /**
         * Found by name in the same way as the class node field, for the inlined
         * LazyInteropLibrary.
         */
        @Child @UnsafeAccessedField private Node fallback_lazyLib__field1_;

        FallbackData() {
        }

        /**
         * Gives StateField and ReferenceField a lookup with private access to this class, which
         * they need to reach the private fields above.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    @DenyReplace
    @GeneratedBy(PySequenceCheckNode.class)
    private static final class Uncached extends PySequenceCheckNode {

        /**
         * Kept out of partial evaluation; checks the types in the same order as Inlined, but
         * passes inliningTarget itself to doGeneric, where Inlined passes the FallbackData holder.
         */
        @TruffleBoundary
        @Override
        public boolean execute(Node inliningTarget, Object value) {
            if (value instanceof PSequence) {
                PSequence sequenceValue = (PSequence) value;
                return doSequence(sequenceValue);
            }
            if (value instanceof TruffleString) {
                TruffleString stringValue = (TruffleString) value;
                return doString(stringValue);
            }
            if (value instanceof PDict) {
                PDict dictValue = (PDict) value;
                return doDict(dictValue);
            }
            if (value instanceof PMappingproxy) {
                PMappingproxy mappingproxyValue = (PMappingproxy) value;
                return doMappingproxy(mappingproxyValue);
            }
            if (value instanceof PythonAbstractNativeObject) {
                PythonAbstractNativeObject nativeValue = (PythonAbstractNativeObject) value;
                // Uses uncached helpers, so no NativeData holder is created or needed.
                return doNative(nativeValue, PythonToNativeNodeGen.getUncached(), PCallCapiFunction.getUncached());
            }
            // Every value matching none of the five types lands here, null included, with the
            // GetItem slot looked up uncached on each call.
            return doGeneric(inliningTarget, value, GetClassNode.getUncached(), LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.GetItem), LazyInteropLibraryNodeGen.getUncached());
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

        /**
         * Reported as megamorphic because it handles every type on each call without keeping
         * specialization state.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

    }
}
