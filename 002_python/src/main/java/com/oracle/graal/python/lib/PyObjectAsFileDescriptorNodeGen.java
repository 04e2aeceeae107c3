/*
 * Turns a Python object into an int file descriptor by picking one of three paths. A boxed Integer
 * goes to doInt, and an object that PyLongCheckNode accepts goes to doPyLong. Anything else goes
 * to doNotLong, which gets an attribute lookup node and a call node for fileno, plus a second
 * check and an int conversion of the result. The inlined variant keeps a 4-bit state in a host
 * node passed as the Node argument: bits 0x1, 0x2 and 0x4 record which paths are enabled, and bit
 * 3 belongs to the inlined raise node of doInt. Helper state for the other two paths lives in
 * PyLongData and FallbackData nodes inserted under the host. execute tries the enabled paths, and
 * when none fits, executeAndSpecialize enables a path and runs it; the uncached variant walks the
 * same three checks in the same order on every call.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Entry point: getUncached returns one shared instance with no per-call state, and inline builds a
 * variant bound to fields of a host node.
 */
@GeneratedBy(PyObjectAsFileDescriptor.class)
public final class PyObjectAsFileDescriptorNodeGen {

    /**
     * Updater over PyLongData.pyLong_state_0_. The inlined check, conversion and raise helpers of
     * doPyLong take sub-ranges of it (bits 2-6, 7-15 and 16), so their state sits in the
     * PyLongData node rather than in the host.
     */
    private static final InlineSupport.StateField PY_LONG__PY_OBJECT_AS_FILE_DESCRIPTOR_PY_LONG_STATE_0_UPDATER =
                    InlineSupport.StateField.create(PyLongData.lookup_(), "pyLong_state_0_");
    /**
     * Same for FallbackData.fallback_state_0_: bits 0-4 go to the result check, 5-13 to the
     * conversion and 14 to the raise helper.
     */
    private static final InlineSupport.StateField FALLBACK__PY_OBJECT_AS_FILE_DESCRIPTOR_FALLBACK_STATE_0_UPDATER =
                    InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_0_");
    /**
     * Uncached declares no fields, so one instance can be returned to every caller.
     */
    private static final PyObjectAsFileDescriptorNodeGen.Uncached UNCACHED = new PyObjectAsFileDescriptorNodeGen.Uncached();

    @NeverDefault
    public static PyObjectAsFileDescriptor getUncached() {
        return UNCACHED;
    }

    /**
     * Creates the inlined variant of the node, storing its state and caches in the fields of the
     * given target.
     */
    @NeverDefault
    public static PyObjectAsFileDescriptor inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(
                    bits = 4,
                    value = InlineSupport.StateField.class),
                    @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                    @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                    @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)})InlineSupport.InlineTarget target) {
        return new PyObjectAsFileDescriptorNodeGen.Inlined(target);
    }

    /**
     * Its fields hold only accessors; all mutable state is read from and written to the host node
     * passed as arg0Value, which must be the host whose fields were bound in inline.
     */
    @GeneratedBy(PyObjectAsFileDescriptor.class)
    @DenyReplace
    private static final class Inlined extends PyObjectAsFileDescriptor {

        /**
         * Host state: 0x1 means doInt is enabled, 0x2 doPyLong and 0x4 doNotLong; bit 3 is handed
         * to int_raise_.
         */
        private final InlineSupport.StateField state_0_;
        /**
         * Host reference slot that int_raise_ uses for its lazily created node.
         */
        private final InlineSupport.ReferenceField<Node> int_raise__field1_;
        /**
         * Host slot for the PyLongData node; specialization replaces it by compare-and-set.
         */
        private final InlineSupport.ReferenceField<PyObjectAsFileDescriptorNodeGen.PyLongData> pyLong_cache;
        /**
         * Host slot for the FallbackData node, set to a fresh instance each time specialization
         * reaches doNotLong.
         */
        private final InlineSupport.ReferenceField<PyObjectAsFileDescriptorNodeGen.FallbackData> fallback_cache;
        private final PRaiseNode.Lazy int_raise_;
        /**
         * The doPyLong helpers are executed with the PyLongData node as their host, not with
         * arg0Value.
         */
        private final PyLongCheckNode pyLong_longCheckNode_;
        private final PyLongAsIntNode pyLong_asIntNode_;
        private final PRaiseNode.Lazy pyLong_raise_;
        /**
         * The doNotLong helpers are executed with the FallbackData node as their host.
         */
        private final PyLongCheckNode fallback_checkResultNode_;
        private final PyLongAsIntNode fallback_asIntNode_;
        private final PRaiseNode.Lazy fallback_raise_;

        /**
         * Binds the host fields by index: the 4-bit state at 0, then three references at 1-3,
         * matching the order declared on inline.
         */
        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyObjectAsFileDescriptor.class);
            this.state_0_ = target.getState(0, 4);
            this.int_raise__field1_ = target.getReference(1, Node.class);
            this.pyLong_cache = target.getReference(2, PyObjectAsFileDescriptorNodeGen.PyLongData.class);
            this.fallback_cache = target.getReference(3, PyObjectAsFileDescriptorNodeGen.FallbackData.class);
            // int_raise_ keeps its single bit at bit 3 of the host state, just above the three
            // path bits.
            this.int_raise_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, this.state_0_.subUpdater(3, 1), this.int_raise__field1_));
            this.pyLong_longCheckNode_ = PyLongCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyLongCheckNode.class, PY_LONG__PY_OBJECT_AS_FILE_DESCRIPTOR_PY_LONG_STATE_0_UPDATER.subUpdater(2, 5), InlineSupport.ReferenceField.create(PyObjectAsFileDescriptorNodeGen.PyLongData.lookup_(), "pyLong_longCheckNode__field1_", Node.class)));
            this.pyLong_asIntNode_ = PyLongAsIntNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsIntNode.class, PY_LONG__PY_OBJECT_AS_FILE_DESCRIPTOR_PY_LONG_STATE_0_UPDATER.subUpdater(7, 9), InlineSupport.ReferenceField.create(PyObjectAsFileDescriptorNodeGen.PyLongData.lookup_(), "pyLong_asIntNode__field1_", Node.class), InlineSupport.ReferenceField.create(PyObjectAsFileDescriptorNodeGen.PyLongData.lookup_(), "pyLong_asIntNode__field2_", Node.class)));
            this.pyLong_raise_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, PY_LONG__PY_OBJECT_AS_FILE_DESCRIPTOR_PY_LONG_STATE_0_UPDATER.subUpdater(16, 1), InlineSupport.ReferenceField.create(PyObjectAsFileDescriptorNodeGen.PyLongData.lookup_(), "pyLong_raise__field1_", Node.class)));
            this.fallback_checkResultNode_ = PyLongCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyLongCheckNode.class, FALLBACK__PY_OBJECT_AS_FILE_DESCRIPTOR_FALLBACK_STATE_0_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(PyObjectAsFileDescriptorNodeGen.FallbackData.lookup_(), "fallback_checkResultNode__field1_", Node.class)));
            this.fallback_asIntNode_ = PyLongAsIntNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsIntNode.class, FALLBACK__PY_OBJECT_AS_FILE_DESCRIPTOR_FALLBACK_STATE_0_UPDATER.subUpdater(5, 9), InlineSupport.ReferenceField.create(PyObjectAsFileDescriptorNodeGen.FallbackData.lookup_(), "fallback_asIntNode__field1_", Node.class), InlineSupport.ReferenceField.create(PyObjectAsFileDescriptorNodeGen.FallbackData.lookup_(), "fallback_asIntNode__field2_", Node.class)));
            this.fallback_raise_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, FALLBACK__PY_OBJECT_AS_FILE_DESCRIPTOR_FALLBACK_STATE_0_UPDATER.subUpdater(14, 1), InlineSupport.ReferenceField.create(PyObjectAsFileDescriptorNodeGen.FallbackData.lookup_(), "fallback_raise__field1_", Node.class)));
        }

        /**
         * Guard for the doNotLong fast path. It returns true only when a PyLongData node exists
         * with its 0x1 initialized bit set and its check node rejects the value. Without that node
         * the guard fails and execute falls through to specialization.
         */
        private boolean fallbackGuard_(int __this_state, Node __this, Object arg1Value) {
            // A boxed Integer is refused while doInt is not enabled, which leaves it to
            // specialization, where Integers always go to doInt.
            if ((__this_state & 0x1) == 0 /* is-inactive doInt(Node, int, Lazy) */ && (arg1Value instanceof Integer)) {
                return false;
            }
            PyObjectAsFileDescriptorNodeGen.PyLongData s1_ = pyLong_cache.get(__this);
            if (s1_ != null && (s1_.pyLong_state_0_ & 0x1) != 0 /* is-active doPyLong(VirtualFrame, Node, Object, PyLongCheckNode, PyLongAsIntNode, Lazy) */ && !pyLong_longCheckNode_.execute(s1_, arg1Value)) {
                return true;
            }
            return false;
        }

        /**
         * Fast path: tries doInt, then doPyLong, then doNotLong, each only when its host bit is
         * set and its guard holds.
         */
        @Override
        public int execute(Frame frameValue, Node arg0Value, Object arg1Value) {
            int __this_state = state_0_.get(arg0Value);
            if ((__this_state & 0x7) != 0 /* is-active doNotLong(VirtualFrame, Node, Object, PyObjectLookupAttr, CallNode, PyLongCheckNode, PyLongAsIntNode, Lazy) || doPyLong(VirtualFrame, Node, Object, PyLongCheckNode, PyLongAsIntNode, Lazy) || doInt(Node, int, Lazy) */) {
                // For example, with state 0x1 an Integer 3 calls doInt directly, while a
                // non-Integer value with the same state falls through to specialization.
                if ((__this_state & 0x1) != 0 /* is-state_0 doInt(Node, int, Lazy) */ && (arg1Value instanceof Integer)) {
                    int arg1Value_ = (int) arg1Value;
                    assert InlineSupport.validate(arg0Value, state_0_, int_raise__field1_);
                    return PyObjectAsFileDescriptor.doInt(arg0Value, arg1Value_, int_raise_);
                }
                if ((__this_state & 0x6) != 0 /* is-active doNotLong(VirtualFrame, Node, Object, PyObjectLookupAttr, CallNode, PyLongCheckNode, PyLongAsIntNode, Lazy) || doPyLong(VirtualFrame, Node, Object, PyLongCheckNode, PyLongAsIntNode, Lazy) */) {
                    if ((__this_state & 0x2) != 0 /* is-state_0 doPyLong(VirtualFrame, Node, Object, PyLongCheckNode, PyLongAsIntNode, Lazy) */) {
                        PyObjectAsFileDescriptorNodeGen.PyLongData s1_ = pyLong_cache.get(arg0Value);
                        // The data node's own 0x2 bit is tested as well as the host bit, and the
                        // cached check node must accept the value.
                        if (s1_ != null && (s1_.pyLong_state_0_ & 0x2) != 0 /* is-state_0 doPyLong(VirtualFrame, Node, Object, PyLongCheckNode, PyLongAsIntNode, Lazy) */ && pyLong_longCheckNode_.execute(s1_, arg1Value)) {
                            return PyObjectAsFileDescriptor.doPyLong((VirtualFrame) frameValue, s1_, arg1Value, pyLong_longCheckNode_, pyLong_asIntNode_, pyLong_raise_);
                        }
                    }
                    if ((__this_state & 0x4) != 0 /* is-state_0 doNotLong(VirtualFrame, Node, Object, PyObjectLookupAttr, CallNode, PyLongCheckNode, PyLongAsIntNode, Lazy) */) {
                        PyObjectAsFileDescriptorNodeGen.FallbackData s2_ = fallback_cache.get(arg0Value);
                        // fallbackGuard_ needs the PyLongData check to reject the value, so in
                        // this method doPyLong and doNotLong never both match one value.
                        if (s2_ != null && fallbackGuard_(__this_state, arg0Value, arg1Value)) {
                            return PyObjectAsFileDescriptor.doNotLong((VirtualFrame) frameValue, s2_, arg1Value, s2_.lookupFileno_, s2_.callFileno_, fallback_checkResultNode_, fallback_asIntNode_, fallback_raise_);
                        }
                    }
                }
            }
            // No enabled path matched, so execution leaves compiled code and invalidates it before
            // the state changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }

        /**
         * Slow path in a fixed order (Integer, then the PyLong check, then the fileno path). It
         * enables the first path that fits by updating host and data node state, then runs that
         * path.
         */
        private int executeAndSpecialize(Frame frameValue, Node arg0Value, Object arg1Value) {
            int __this_state = this.state_0_.get(arg0Value);
            {
                // Integers are taken here before any PyLong check, so they never reach doPyLong
                // through specialization.
                if ((arg1Value) instanceof Integer) {
                    int arg1Value_ = (int) (arg1Value);
                    __this_state |= 0x1 /* add-state_0 doInt(Node, int, Lazy) */;
                    this.state_0_.set(arg0Value, __this_state);
                    assert InlineSupport.validate(arg0Value, state_0_, int_raise__field1_);
                    return PyObjectAsFileDescriptor.doInt(arg0Value, arg1Value_, this.int_raise_);
                }
            }
            PyObjectAsFileDescriptorNodeGen.PyLongData s1_;
            // Retry loop around the compare-and-set installs of PyLongData; it repeats when the
            // slot changed since it was read.
            while (true) {
                // Counts existing doPyLong instances. The limit is one, so an enabled instance
                // whose check fails sends the value to doNotLong instead of building a second one.
                int count1_ = 0;
                // A volatile read, so the node being replaced or copied is the latest one
                // published.
                s1_ = (this.pyLong_cache.getVolatile(arg0Value));
                PyObjectAsFileDescriptorNodeGen.PyLongData s1_original = s1_;
                // Runs at most once: it either keeps an enabled instance that accepts the value or
                // counts one that does not.
                while (s1_ != null) {
                    if ((s1_.pyLong_state_0_ & 0x2) != 0 /* is-state_0 doPyLong(VirtualFrame, Node, Object, PyLongCheckNode, PyLongAsIntNode, Lazy) */ && pyLong_longCheckNode_.execute(s1_, arg1Value)) {
                        break;
                    }
                    if ((s1_.pyLong_state_0_ & 0x2) != 0 /* is-state_0 doPyLong(VirtualFrame, Node, Object, PyLongCheckNode, PyLongAsIntNode, Lazy) */) {
                        count1_++;
                    }
                    s1_ = null;
                    break;
                }
                if (s1_ != null || count1_ >= 1) {
                    break;
                }
                // No enabled instance exists, so a new one is created under the host and marked
                // initialized (0x1) before it is published.
                s1_ = (PyObjectAsFileDescriptorNodeGen.PyLongData) arg0Value.insert(new PyObjectAsFileDescriptorNodeGen.PyLongData());
                if ((s1_.pyLong_state_0_ & 0x1) == 0 /* is-inactive doPyLong(VirtualFrame, Node, Object, PyLongCheckNode, PyLongAsIntNode, Lazy) */) {
                    s1_.pyLong_state_0_ |= 0x1 /* add-state_0 doPyLong(VirtualFrame, Node, Object, PyLongCheckNode, PyLongAsIntNode, Lazy) */;
                    // Publishing the initialized node first lets fallbackGuard_ find it even when
                    // the check below rejects the value.
                    if (!pyLong_cache.compareAndSet(arg0Value, s1_original, s1_)) {
                        continue;
                    }
                    s1_original = s1_;
                    // The check then runs on a copy of the published node, so any state the check
                    // node records in the copy becomes visible only through the next
                    // compare-and-set.
                    s1_ = (PyObjectAsFileDescriptorNodeGen.PyLongData) arg0Value.insert(new PyObjectAsFileDescriptorNodeGen.PyLongData(s1_));
                }
                // The value is not accepted as a PyLong: the initialized node stays published and
                // control goes to doNotLong.
                if (!pyLong_longCheckNode_.execute(s1_, arg1Value)) {
                    s1_ = null;
                    break;
                }
                s1_.pyLong_state_0_ |= 0x2 /* add-state_0 doPyLong(VirtualFrame, Node, Object, PyLongCheckNode, PyLongAsIntNode, Lazy) */;
                // Swaps the published node for the copy carrying 0x2; on failure the loop restarts
                // from a fresh read.
                if (pyLong_cache.compareAndSet(arg0Value, s1_original, s1_)) {
                    // The host bit 0x2 is set only after the data node carrying its own 0x2 is
                    // published.
                    __this_state |= 0x2 /* add-state_0 doPyLong(VirtualFrame, Node, Object, PyLongCheckNode, PyLongAsIntNode, Lazy) */;
                    this.state_0_.set(arg0Value, __this_state);
                    break;
                }
            }
            if (s1_ != null) {
                return PyObjectAsFileDescriptor.doPyLong((VirtualFrame) frameValue, s1_, arg1Value, pyLong_longCheckNode_, pyLong_asIntNode_, pyLong_raise_);
            }
            // Builds a new FallbackData on each pass, with its own fileno lookup and call nodes
            // inserted as its children.
            PyObjectAsFileDescriptorNodeGen.FallbackData s2_ = (PyObjectAsFileDescriptorNodeGen.FallbackData) arg0Value.insert(new PyObjectAsFileDescriptorNodeGen.FallbackData());
            PyObjectLookupAttr lookupFileno__ = (PyObjectLookupAttr) s2_.insert(PyObjectLookupAttr.create());
            // A null from either factory fails here with a NullPointerException before the node is
            // published.
            Objects.requireNonNull(lookupFileno__, "Specialization 'doNotLong(VirtualFrame, Node, Object, PyObjectLookupAttr, CallNode, PyLongCheckNode, PyLongAsIntNode, Lazy)' cache 'lookupFileno' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s2_.lookupFileno_ = lookupFileno__;
            CallNode callFileno__ = (CallNode) s2_.insert(CallNode.create());
            Objects.requireNonNull(callFileno__, "Specialization 'doNotLong(VirtualFrame, Node, Object, PyObjectLookupAttr, CallNode, PyLongCheckNode, PyLongAsIntNode, Lazy)' cache 'callFileno' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s2_.callFileno_ = callFileno__;
            // Orders the child field writes before the publishing write, so the fast path cannot
            // read a half-built node.
            VarHandle.storeStoreFence();
            this.fallback_cache.set(arg0Value, s2_);
            // Host bit 0x4 is set last; the fast path also needs a non-null fallback_cache and a
            // true fallbackGuard_.
            __this_state |= 0x4 /* add-state_0 doNotLong(VirtualFrame, Node, Object, PyObjectLookupAttr, CallNode, PyLongCheckNode, PyLongAsIntNode, Lazy) */;
            this.state_0_.set(arg0Value, __this_state);
            return PyObjectAsFileDescriptor.doNotLong((VirtualFrame) frameValue, s2_, arg1Value, lookupFileno__, callFileno__, fallback_checkResultNode_, fallback_asIntNode_, fallback_raise_);
        }

        /**
         * Never inserted into a tree itself; its state lives in the host and data nodes.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Data node for doPyLong, inserted under the host. In pyLong_state_0_, bit 0x1 marks the node
     * as initialized and published, 0x2 marks doPyLong as enabled, and the higher bits belong to
     * the inlined helpers.
     */
    @GeneratedBy(PyObjectAsFileDescriptor.class)
    @DenyReplace
    private static final class PyLongData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pyLong_state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node pyLong_longCheckNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node pyLong_asIntNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node pyLong_asIntNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node pyLong_raise__field1_;

        PyLongData() {
        }

        /**
         * Copy used during specialization; it takes over the state and the child node references
         * of the given node rather than cloning those children.
         */
        PyLongData(PyObjectAsFileDescriptorNodeGen.PyLongData delegate) {
            this.pyLong_state_0_ = delegate.pyLong_state_0_;
            this.pyLong_longCheckNode__field1_ = delegate.pyLong_longCheckNode__field1_;
            this.pyLong_asIntNode__field1_ = delegate.pyLong_asIntNode__field1_;
            this.pyLong_asIntNode__field2_ = delegate.pyLong_asIntNode__field2_;
            this.pyLong_raise__field1_ = delegate.pyLong_raise__field1_;
        }

        /**
         * Reports no cost for this data node; it only holds helper state for doPyLong.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * A lookup created inside this class, letting the state and reference fields reach its
         * private fields.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    /**
     * Data node for doNotLong, holding the fileno lookup and call nodes plus the slots of the
     * inlined result check, conversion and raise helpers. Its state field has no bits of its own;
     * all of them go to those helpers.
     */
    @GeneratedBy(PyObjectAsFileDescriptor.class)
    @DenyReplace
    private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_0_;
        /**
         * Both of these are set before executeAndSpecialize publishes the node and are not changed
         * afterwards.
         */
        @Child PyObjectLookupAttr lookupFileno_;
        @Child CallNode callFileno_;
        @Child @InlineSupport.UnsafeAccessedField private Node fallback_checkResultNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node fallback_asIntNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node fallback_asIntNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node fallback_raise__field1_;

        FallbackData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * A lookup created inside this class, giving the FallbackData state and reference fields
         * access to its private fields.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    /**
     * Variant with no cached state: each call runs the three checks from scratch with uncached
     * helpers, passing arg0Value itself where the inlined variant passes a data node.
     */
    @GeneratedBy(PyObjectAsFileDescriptor.class)
    @DenyReplace
    private static final class Uncached extends PyObjectAsFileDescriptor {

        @Override
        public int execute(Frame frameValue, Node arg0Value, Object arg1Value) {
            {
                // Transfers to the interpreter on every call, which keeps this path out of
                // compiled code.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                if (arg1Value instanceof Integer) {
                    int arg1Value_ = (int) (arg1Value);
                    return PyObjectAsFileDescriptor.doInt(arg0Value, arg1Value_, PRaiseNode.Lazy.getUncached());
                }
                // The PyLong check runs with arg0Value as its node, since this variant has no data
                // node.
                if (PyLongCheckNode.getUncached().execute(arg0Value, arg1Value)) {
                    return PyObjectAsFileDescriptor.doPyLong((VirtualFrame) frameValue, arg0Value, arg1Value, PyLongCheckNode.getUncached(), PyLongAsIntNodeGen.getUncached(), PRaiseNode.Lazy.getUncached());
                }
                return PyObjectAsFileDescriptor.doNotLong((VirtualFrame) frameValue, arg0Value, arg1Value, PyObjectLookupAttr.getUncached(), CallNode.getUncached(), PyLongCheckNode.getUncached(), PyLongAsIntNodeGen.getUncached(), PRaiseNode.Lazy.getUncached());
            }
        }

        /**
         * Reports MEGAMORPHIC because it serves every kind of value without caching anything.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * Not inserted into a tree, since the same instance is returned to every caller.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
