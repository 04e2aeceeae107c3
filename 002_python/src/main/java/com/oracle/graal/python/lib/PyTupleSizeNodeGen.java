/*
 * Computes a tuple length in two forms: an inlined node whose state lives in fields of a host
 * node, and a stateless uncached node. The inlined `execute` tests bits of a 3-bit host state
 * field to choose a case. Bit 0b1 is for a managed `PTuple`. Bit 0b10 is for a native object whose
 * class is a tuple subtype. Bit 0b100 is for every other value, handled by `size(Object,
 * PRaiseNode)`. A miss drops to the interpreter, where `executeAndSpecialize` sets the bit and
 * builds caches; the native case keeps its helpers in a `SizeNativeData` node published by
 * compare-and-set.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

//@formatter:off
@GeneratedBy(PyTupleSizeNode.class)
public final class PyTupleSizeNodeGen {

    /**
     * Bits 2 to 18 of `SizeNativeData.sizeNative_state_0_` come from `subUpdater(2, 17)`: offset
     * 2, length 17. They hold the inlined `GetClassNode` state above the two low bits this class
     * uses itself.
     */
    private static final InlineSupport.StateField SIZE_NATIVE_STATE_UPDATER = InlineSupport.StateField.create(SizeNativeData.lookup(), "sizeNative_state_0_");
    /**
     * One shared instance, returned by every `getUncached` call.
     */
    private static final Uncached UNCACHED = new Uncached();

    @NeverDefault
    public static PyTupleSizeNode getUncached() {
        return UNCACHED;
    }

    /**
     * The host must supply these three fields in this order: 3 state bits, a `SizeNativeData`
     * reference and a `PRaiseNode` reference. The `Inlined` constructor reads them by index 0, 1
     * and 2.
     */
    @NeverDefault
    public static PyTupleSizeNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 3, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    /**
     * Holds no state of its own; each call reads and writes the host's fields through the `node`
     * argument.
     */
    @GeneratedBy(PyTupleSizeNode.class)
    @DenyReplace
    private static final class Inlined extends PyTupleSizeNode {

        private final InlineSupport.StateField stateField;
        private final InlineSupport.ReferenceField<SizeNativeData> sizeNativeCache;
        private final InlineSupport.ReferenceField<PRaiseNode> fallbackRaiseNode;

        /**
         * Its state and reference field live in `SizeNativeData`, so it must be called with the
         * cache node rather than the host node, as every call below does.
         */
        private final GetClassNode sizeNativeGetClassNode;

        private Inlined(InlineSupport.InlineTarget target) {
            super();
            assert target.getTargetClass().isAssignableFrom(PyTupleSizeNode.class);
            this.stateField = target.getState(0, 3);
            this.sizeNativeCache = target.getReference(1, SizeNativeData.class);
            this.fallbackRaiseNode = target.getReference(2, PRaiseNode.class);
            // The reference field name and `SIZE_NATIVE_STATE_UPDATER` both point into
            // `SizeNativeData`, matching the fields declared there.
            this.sizeNativeGetClassNode = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, SIZE_NATIVE_STATE_UPDATER.subUpdater(2, 17), InlineSupport.ReferenceField.create(SizeNativeData.lookup(), "sizeNative_getClassNode__field1_", Node.class)));
        }

        /**
         * Returns true only for a value the earlier cases cannot take. When bit 0b1 is set,
         * `execute` has already returned for a `PTuple`, so the check is skipped.
         */
        private boolean fallbackGuard(int stateValue, Node node, Object value) {
            if ((stateValue & 0b1) == 0) {
                if (value instanceof PTuple) {
                    return false;
                }
            }
            if (value instanceof PythonAbstractNativeObject) {
                SizeNativeData castedCache = this.sizeNativeCache.get(node);
                PythonAbstractNativeObject castedValue = (PythonAbstractNativeObject) value;
                // With no cache, or an uninitialized `isSubtypeNode`, a native value is refused so
                // that `executeAndSpecialize` tries the native case first. A native object whose
                // class is a tuple subtype is also refused.
                if (castedCache == null || (castedCache.sizeNative_state_0_ & 0b1) == 0 || isTupleSubtype(castedValue, castedCache, sizeNativeGetClassNode, castedCache.isSubtypeNode)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int execute(Node node, Object value) {
            int state = 0;
            state = this.stateField.get(node);
            // Zero means no case has been taken yet, so the call goes straight to specialization.
            if (state != 0 /* is-active */) {
                if ((state & 0b1) != 0 /* is-active size(PTuple) */) {
                    if (value instanceof PTuple) {
                        PTuple value_ = (PTuple) value;
                        if (value_ != null) {
                            return size(value_);
                        }
                    }
                }
                if ((state & 0b10) != 0 /* is-active sizeNative(Node, PythonAbstractNativeObject, GetClassNode, IsSubtypeNode, ReadI64Node) */) {
                    if (value instanceof PythonAbstractNativeObject) {
                        PythonAbstractNativeObject value_ = (PythonAbstractNativeObject) value;
                        SizeNativeData s1_ = this.sizeNativeCache.get(node);
                        // Needs a published cache with its active bit set, and the value's class
                        // must be a tuple subtype, checked against the cached nodes.
                        if (s1_ != null && (s1_.sizeNative_state_0_ & 0b10) != 0 /* is-active */ && isTupleSubtype(value_, s1_, sizeNativeGetClassNode, s1_.isSubtypeNode)) {
                            return sizeNative(s1_, value_, sizeNativeGetClassNode, s1_.isSubtypeNode, s1_.getSizeNode);
                        }
                    }
                }
                if ((state & 0b100) != 0 /* is-active size(Object, PRaiseNode) */) {
                    PRaiseNode raiseNode = (PRaiseNode) this.fallbackRaiseNode.get(node);
                    // A null reference means the fallback node has not been stored yet.
                    if (raiseNode != null && fallbackGuard(state, node, value)) {
                        return size(value, raiseNode);
                    }
                }
            }
            // Any miss leaves compiled code and invalidates it, so the new state bits are seen
            // when it is compiled again.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(node, value);
        }

        private int executeAndSpecialize(Node node, Object value) {
            int state = this.stateField.get(node);
            if (value instanceof PTuple) {
                PTuple value_ = (PTuple) value;
                // The bit is recorded before the result is returned, so the next call for a
                // `PTuple` takes the fast path.
                state = state | 0b1 /* add-active size(PTuple) */;
                this.stateField.set(node, state);
                return size(value_);
            }
            if (value instanceof PythonAbstractNativeObject) {
                PythonAbstractNativeObject value_1 = (PythonAbstractNativeObject) value;
                // Runs again whenever a compare-and-set below loses to another thread's update of
                // the cache field.
                while (true) {
                    int sizeNative_exclude = 0;
                    SizeNativeData s1_ = this.sizeNativeCache.getVolatile(node);
                    SizeNativeData s1_original_ = s1_;
                    // An existing cache is dropped if its case is inactive or the value's class is
                    // not a tuple subtype. For example, an active cache with a non-tuple native
                    // value sets `sizeNative_exclude` to 1. Then no new cache is built and control
                    // reaches the fallback.
                    if (s1_ != null && ((s1_.sizeNative_state_0_ & 0b10) == 0 /* is-not-active */ || !isTupleSubtype(value_1, s1_, sizeNativeGetClassNode, s1_.isSubtypeNode))) {
                        if ((s1_.sizeNative_state_0_ & 0b10) != 0 /* is-active */) {
                            sizeNative_exclude |= 1;
                        }
                        s1_ = null;
                    }
                    if (s1_ == null) {
                        if (sizeNative_exclude == 0) {
                            s1_ = (SizeNativeData) node.insert(new SizeNativeData());
                            IsSubtypeNode isSubtypeNode__ = (IsSubtypeNode) s1_.insert(IsSubtypeNode.create());
                            // bit 0b1 marks the isSubtypeNode cache as initialized
                            if ((s1_.sizeNative_state_0_ & 0b1) == 0) {
                                s1_.isSubtypeNode = Objects.requireNonNull((IsSubtypeNode) s1_.insert(isSubtypeNode__), "Specialization 'sizeNative(Node, PythonAbstractNativeObject, GetClassNode, IsSubtypeNode, ReadI64Node)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.sizeNative_state_0_ = s1_.sizeNative_state_0_ | 0b1;
                                // Publishing here, with only bit 0b1 set, leaves a usable
                                // `isSubtypeNode` for `fallbackGuard` even if the subtype check
                                // below fails. Later changes go into a copy.
                                if (!this.sizeNativeCache.compareAndSet(node, s1_original_, s1_)) {
                                    continue;
                                }
                                s1_original_ = s1_;
                                s1_ = (SizeNativeData) node.insert(new SizeNativeData(s1_));
                            }
                            // Decides between the native case and the fallback. It may also update
                            // the `GetClassNode` bits kept in the copy `s1_`.
                            if (isTupleSubtype(value_1, s1_, sizeNativeGetClassNode, isSubtypeNode__)) {
                                s1_.isSubtypeNode = Objects.requireNonNull((IsSubtypeNode) s1_.insert(isSubtypeNode__), "Specialization 'sizeNative(Node, PythonAbstractNativeObject, GetClassNode, IsSubtypeNode, ReadI64Node)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                CStructAccess.ReadI64Node getSizeNode__ = (CStructAccess.ReadI64Node) s1_.insert(CStructAccess.ReadI64Node.create());
                                s1_.getSizeNode = Objects.requireNonNull(getSizeNode__, "Specialization 'sizeNative(Node, PythonAbstractNativeObject, GetClassNode, IsSubtypeNode, ReadI64Node)' cache 'getSize' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.sizeNative_state_0_ = s1_.sizeNative_state_0_ | 0b10 /* add-active sizeNative(Node, PythonAbstractNativeObject, GetClassNode, IsSubtypeNode, ReadI64Node) */;
                                // Publishes the fully set up copy. If another thread replaced the
                                // cache first, the whole attempt starts over.
                                if (!this.sizeNativeCache.compareAndSet(node, s1_original_, s1_)) {
                                    continue;
                                }
                                state = state | 0b10 /* add-active sizeNative(Node, PythonAbstractNativeObject, GetClassNode, IsSubtypeNode, ReadI64Node) */;
                                this.stateField.set(node, state);
                            } else {
                                // Not a tuple subtype: the already published cache stays, and
                                // control reaches the fallback.
                                s1_ = null;
                            }
                        }
                    }
                    if (s1_ != null) {
                        return sizeNative(s1_, value_1, sizeNativeGetClassNode, s1_.isSubtypeNode, s1_.getSizeNode);
                    }
                    break;
                }
            }
            // Reached for any value that is neither a `PTuple` nor a native tuple subtype.
            PRaiseNode raiseNode = (PRaiseNode) node.insert(PRaiseNode.create());
            raiseNode = Objects.requireNonNull(raiseNode, "Specialization 'size(Object, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Makes the raise node's construction visible before the reference, since `execute`
            // reads the field without locking.
            VarHandle.storeStoreFence();
            this.fallbackRaiseNode.set(node, raiseNode);
            state = state | 0b100 /* add-active size(Object, PRaiseNode) */;
            this.stateField.set(node, state);
            return size(value, raiseNode);
        }

        /**
         * State lives in the host, so this object is never adopted into a tree itself.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }
    /**
     * Cache node for the native case, adopted by the host through `insert`. It is replaced as a
     * whole by compare-and-set rather than edited in place once published.
     */
    @GeneratedBy(PyTupleSizeNode.class)
    @DenyReplace
    private static final class SizeNativeData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Gives `InlineSupport` access to the private fields named by string in
         * `SIZE_NATIVE_STATE_UPDATER` and in the `Inlined` constructor.
         */
        private static MethodHandles.Lookup lookup() {
            return MethodHandles.lookup();
        }

        /**
         * Bit 0b1 means `isSubtypeNode` is set, bit 0b10 means the native case is active, and bits
         * 2 to 18 belong to the inlined `GetClassNode`.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int sizeNative_state_0_;

        @Child @InlineSupport.UnsafeAccessedField private Node sizeNative_getClassNode__field1_;
        @Child IsSubtypeNode isSubtypeNode;
        @Child CStructAccess.ReadI64Node getSizeNode;

        SizeNativeData() {
        }

        /**
         * Copies the state and shares the child node references. Edits to the copy stay invisible
         * until it is published.
         */
        SizeNativeData(SizeNativeData deepCopy) {
            this.sizeNative_state_0_ = deepCopy.sizeNative_state_0_;
            this.sizeNative_getClassNode__field1_ = deepCopy.sizeNative_getClassNode__field1_;
            this.isSubtypeNode = deepCopy.isSubtypeNode;
            this.getSizeNode = deepCopy.getSizeNode;
        }

        /**
         * The cache node adds no cost of its own to the host tree.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Tests the same three cases in the same order on every call, with uncached helper nodes and
     * no state.
     */
    @GeneratedBy(PyTupleSizeNode.class)
    @DenyReplace
    private static final class Uncached extends PyTupleSizeNode {

        /**
         * Kept out of compiled code, since it has no cached state to specialize on.
         */
        @Override
        @CompilerDirectives.TruffleBoundary
        public int execute(Node node, Object value) {
            if (value instanceof PTuple) {
                PTuple value_ = (PTuple) value;
                if (value_ != null) {
                    return size(value_);
                }
            }
            if (value instanceof PythonAbstractNativeObject) {
                PythonAbstractNativeObject value_1 = (PythonAbstractNativeObject) value;
                // The caller's node stands where the inlined form passes the cache node, since the
                // uncached helpers keep no state there.
                if (isTupleSubtype(value_1, node, GetClassNode.getUncached(), IsSubtypeNode.getUncached())) {
                    return sizeNative(node, value_1, GetClassNode.getUncached(), IsSubtypeNode.getUncached(), CStructAccess.ReadI64Node.getUncached());
                }
            }
            return size(value, PRaiseNode.getUncached());
        }

        @Override
        public NodeCost getCost() {
            // Reported as megamorphic because it handles every case without specializing.
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

    }
}
//@formatter:on
