/*
 * Supplies the concrete Truffle nodes for the C-extension type builtins declared in
 * PythonCextTypeBuiltins. Each node extends the matching abstract node and is obtained through its
 * static create method. Every node keeps a compilation-final state_0_ bitmask that records which
 * specializations are active. execute takes a fast path when the right bit is set and the argument
 * types match; otherwise it drops to the interpreter, invalidates compiled code and calls
 * executeAndSpecialize. That slow path checks the types, builds and publishes any cached children,
 * sets the bit and runs the specialization, or throws UnsupportedSpecializationException when
 * nothing fits.
 */
package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeClass;
import com.oracle.graal.python.builtins.objects.cext.common.CExtContext;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.getsetdescriptor.GetSetDescriptor;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.lib.PyDictSetDefault;
import com.oracle.graal.python.lib.PyDictSetDefaultNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.attributes.LookupAttributeInMRONode;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToObjectNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.profiles.ValueProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Groups the node classes only; callers reach each node through its nested create method, since
 * every node constructor is private.
 */
@GeneratedBy(PythonCextTypeBuiltins.class)
public final class PythonCextTypeBuiltinsFactory {

    /**
     * Resolved once and shared by all nodes here; PyTruffle_Trace_Type uses it both to create
     * InteropLibrary instances specialized to particular argument values and to fetch uncached
     * instances after its cache limit is exceeded.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Node for _PyType_Lookup with one specialization, doGeneric, which accepts any two arguments
     * and needs a single LookupAttributeInMRONode.Dynamic child; state_0_ is 0 before the first
     * call and 1 afterwards.
     */
    @GeneratedBy(PythonCextTypeBuiltins._PyType_Lookup.class)
    static final class _PyType_LookupNodeGen extends PythonCextTypeBuiltins._PyType_Lookup {

        /**
         * Compilation-final, so compiled code treats the value as a constant; every write
         * therefore happens on the slow path, after transferToInterpreterAndInvalidate has
         * discarded the compiled code that assumed the old value.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        /**
         * Null until the first execution; the fast path checks it for null even when the state bit
         * is set, so a thread that sees the bit before the child falls back to the slow path
         * instead of passing null.
         */
        @Child private LookupAttributeInMRONode.Dynamic lookupAttributeInMRONode_;

        private _PyType_LookupNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            // Any non-zero state means doGeneric is active, because it is the only specialization
            // this node has.
            if (state_0 != 0 /* is-active doGeneric(Object, Object, Dynamic) */) {
                LookupAttributeInMRONode.Dynamic lookupAttributeInMRONode__ = this.lookupAttributeInMRONode_;
                if (lookupAttributeInMRONode__ != null) {
                    return doGeneric(arg0Value, arg1Value, lookupAttributeInMRONode__);
                }
            }
            // Must precede the state change so that compiled callers stop assuming the node is
            // uninitialized; without it, compiled code would keep taking this deoptimizing branch.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            LookupAttributeInMRONode.Dynamic lookupAttributeInMRONode__;
            // insert adopts the new node as a child of this one, giving it a parent before it is
            // executed.
            lookupAttributeInMRONode__ = this.insert(LookupAttributeInMRONode.Dynamic.create());
            // A null child would look exactly like the uninitialized field that execute tests for,
            // so a null from the initializer is rejected rather than cached.
            Objects.requireNonNull(lookupAttributeInMRONode__, "Specialization 'doGeneric(Object, Object, Dynamic)' cache 'lookupAttributeInMRONode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Orders the child's construction writes before its publication, so another thread
            // reading lookupAttributeInMRONode_ sees a fully built node.
            VarHandle.storeStoreFence();
            this.lookupAttributeInMRONode_ = lookupAttributeInMRONode__;
            // The bit is set only after the child is stored; together with the null check in
            // execute this keeps the fast path from using a missing child.
            state_0 = state_0 | 0b1 /* add-active doGeneric(Object, Object, Dynamic) */;
            this.state_0_ = state_0;
            return doGeneric(arg0Value, arg1Value, lookupAttributeInMRONode__);
        }

        @Override
        public NodeCost getCost() {
            // 0 means the node has never run; any other value means the only specialization is
            // active, so no polymorphic case exists.
            int state_0 = state_0_;
            if (state_0 == 0 /* is-not-active  */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextTypeBuiltins._PyType_Lookup create() {
            return new _PyType_LookupNodeGen();
        }

    }
    /**
     * Same single-specialization layout as the lookup node, holding an IsSubtypeNode child and
     * calling the static doGeneric declared on the abstract class.
     */
    @GeneratedBy(PythonCextTypeBuiltins.PyType_IsSubtype.class)
    static final class PyType_IsSubtypeNodeGen extends PythonCextTypeBuiltins.PyType_IsSubtype {

        @CompilerDirectives.CompilationFinal private int state_0_;

        /**
         * Created and published once by executeAndSpecialize, then reused for every later call.
         */
        @Child private IsSubtypeNode isSubtypeNode_;

        private PyType_IsSubtypeNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active doGeneric(Object, Object, IsSubtypeNode) */) {
                IsSubtypeNode isSubtypeNode__ = this.isSubtypeNode_;
                if (isSubtypeNode__ != null) {
                    return PythonCextTypeBuiltins.PyType_IsSubtype.doGeneric(arg0Value, arg1Value, isSubtypeNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        /**
         * The int return type means doGeneric yields an int; execute passes it on through its
         * Object return, boxed as an Integer.
         */
        private int executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            IsSubtypeNode isSubtypeNode__;
            // Created only on the first call, so a node that never runs allocates no
            // IsSubtypeNode.
            isSubtypeNode__ = this.insert(IsSubtypeNode.create());
            Objects.requireNonNull(isSubtypeNode__, "Specialization 'doGeneric(Object, Object, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.isSubtypeNode_ = isSubtypeNode__;
            state_0 = state_0 | 0b1 /* add-active doGeneric(Object, Object, IsSubtypeNode) */;
            this.state_0_ = state_0;
            return PythonCextTypeBuiltins.PyType_IsSubtype.doGeneric(arg0Value, arg1Value, isSubtypeNode__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-not-active  */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextTypeBuiltins.PyType_IsSubtype create() {
            return new PyType_IsSubtypeNodeGen();
        }

    }
    /**
     * Node with no cached children; the only condition is on argument types: the first must be a
     * PythonNativeClass and the second a TruffleString.
     */
    @GeneratedBy(PythonCextTypeBuiltins.PyTruffle_Compute_Mro.class)
    static final class PyTruffle_Compute_MroNodeGen extends PythonCextTypeBuiltins.PyTruffle_Compute_Mro {

        @CompilerDirectives.CompilationFinal private int state_0_;

        private PyTruffle_Compute_MroNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            // Pattern-matching instanceof tests and casts in one step; if either argument has
            // another type, even after activation, the call goes to the slow path, which then
            // throws.
            if (state_0 != 0 /* is-active doIt(PythonNativeClass, TruffleString) */ && arg0Value instanceof PythonNativeClass arg0Value_ && arg1Value instanceof TruffleString arg1Value_) {
                return doIt(arg0Value_, arg1Value_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PythonNativeClass arg0Value_) {
                if (arg1Value instanceof TruffleString arg1Value_) {
                    state_0 = state_0 | 0b1 /* add-active doIt(PythonNativeClass, TruffleString) */;
                    this.state_0_ = state_0;
                    return doIt(arg0Value_, arg1Value_);
                }
            }
            // No child nodes produce these arguments, so the node array holds only nulls; the
            // exception carries the actual values. Any first argument that is not a
            // PythonNativeClass ends here, whatever the second one is.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-not-active  */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextTypeBuiltins.PyTruffle_Compute_Mro create() {
            return new PyTruffle_Compute_MroNodeGen();
        }

    }
    /**
     * Node with one type guard: its single argument must be a PythonNativeClass, and doGeneric
     * produces the PDict result.
     */
    @GeneratedBy(PythonCextTypeBuiltins.PyTruffle_NewTypeDict.class)
    static final class PyTruffle_NewTypeDictNodeGen extends PythonCextTypeBuiltins.PyTruffle_NewTypeDict {

        @CompilerDirectives.CompilationFinal private int state_0_;

        private PyTruffle_NewTypeDictNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = state_0_;
            // The type test is repeated on every call because the bit alone does not prove the
            // current argument is a PythonNativeClass.
            if (state_0 != 0 /* is-active doGeneric(PythonNativeClass) */ && arg0Value instanceof PythonNativeClass arg0Value_) {
                return PythonCextTypeBuiltins.PyTruffle_NewTypeDict.doGeneric(arg0Value_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        private PDict executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PythonNativeClass arg0Value_) {
                state_0 = state_0 | 0b1 /* add-active doGeneric(PythonNativeClass) */;
                this.state_0_ = state_0;
                return PythonCextTypeBuiltins.PyTruffle_NewTypeDict.doGeneric(arg0Value_);
            }
            // Reached for any argument that is not a PythonNativeClass, on the first call or
            // later.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-not-active  */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextTypeBuiltins.PyTruffle_NewTypeDict create() {
            return new PyTruffle_NewTypeDictNodeGen();
        }

    }
    /**
     * Node with two specializations chosen by the third argument: bit 0b1 when it is the PNone
     * no-value marker, bit 0b10 when it is a PTuple, which also uses a cached class ValueProfile.
     * Both need a PythonNativeClass and a TruffleString as the first two arguments.
     */
    @GeneratedBy(PythonCextTypeBuiltins.PyTruffle_Type_Modified.class)
    static final class PyTruffle_Type_ModifiedNodeGen extends PythonCextTypeBuiltins.PyTruffle_Type_Modified {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal private ValueProfile it1_profile_;

        private PyTruffle_Type_ModifiedNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            // The type checks for the first two arguments are shared by both specializations and
            // done once before choosing between them.
            if (state_0 != 0 /* is-active  */ && arg0Value instanceof PythonNativeClass arg0Value_ && arg1Value instanceof TruffleString arg1Value_) {
                // The isNoValue guard is rechecked on each call; a PNone for which it is false
                // matches neither this case nor the tuple case and ends in the slow path's
                // exception.
                if ((state_0 & 0b1) != 0 /* is-active doIt(PythonNativeClass, TruffleString, PNone) */ && arg2Value instanceof PNone arg2Value_ && PGuards.isNoValue(arg2Value_)) {
                    return doIt(arg0Value_, arg1Value_, arg2Value_);
                }
                if ((state_0 & 0b10) != 0 /* is-active doIt(PythonNativeClass, TruffleString, PTuple, ValueProfile) */ && arg2Value instanceof PTuple arg2Value_1) {
                    ValueProfile profile__ = this.it1_profile_;
                    // The profile field may still be null in another thread that already sees bit
                    // 0b10, so it is checked before use.
                    if (profile__ != null) {
                        return doIt(arg0Value_, arg1Value_, arg2Value_1, profile__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
        }

        /**
         * The int return type means both doIt variants yield an int, boxed to Integer when execute
         * returns it as Object.
         */
        private int executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PythonNativeClass arg0Value_) {
                if (arg1Value instanceof TruffleString arg1Value_) {
                    // Example: a PNone for which PGuards.isNoValue is false passes this test but
                    // not the next one, then fails the PTuple test too, so the method throws.
                    if (arg2Value instanceof PNone arg2Value_) {
                        if (PGuards.isNoValue(arg2Value_)) {
                            state_0 = state_0 | 0b1 /* add-active doIt(PythonNativeClass, TruffleString, PNone) */;
                            this.state_0_ = state_0;
                            return doIt(arg0Value_, arg1Value_, arg2Value_);
                        }
                    }
                    if (arg2Value instanceof PTuple arg2Value_1) {
                        ValueProfile profile__;
                        // The class profile records the first concrete class it sees, so compiled
                        // code can assume that class; it is created once, on the first tuple
                        // argument.
                        profile__ = ValueProfile.createClassProfile();
                        Objects.requireNonNull(profile__, "Specialization 'doIt(PythonNativeClass, TruffleString, PTuple, ValueProfile)' cache 'profile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.it1_profile_ = profile__;
                        // Bits are ORed, so once both kinds of third argument have occurred the
                        // state is 0b11 and both specializations stay active.
                        state_0 = state_0 | 0b10 /* add-active doIt(PythonNativeClass, TruffleString, PTuple, ValueProfile) */;
                        this.state_0_ = state_0;
                        return doIt(arg0Value_, arg1Value_, arg2Value_1, profile__);
                    }
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, new Object[] {arg0Value, arg1Value, arg2Value});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-not-active  */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextTypeBuiltins.PyTruffle_Type_Modified create() {
            return new PyTruffle_Type_ModifiedNodeGen();
        }

    }
    /**
     * Node with one specialization, trace, in two modes. In cached mode (bit 0b1) it keeps up to
     * three Trace0Data entries, each holding InteropLibrary instances specialized to the argument
     * values that created it. Once a fourth distinct pair arrives it switches to uncached mode
     * (bit 0b10): the chain is dropped and uncached libraries are fetched on every call, with only
     * a SwitchEncodingNode kept.
     */
    @GeneratedBy(PythonCextTypeBuiltins.PyTruffle_Trace_Type.class)
    static final class PyTruffle_Trace_TypeNodeGen extends PythonCextTypeBuiltins.PyTruffle_Trace_Type {

        /**
         * Gives volatile reads and compare-and-set on trace0_cache, so threads that specialize at
         * the same time add entries to the chain without overwriting each other's.
         */
        static final InlineSupport.ReferenceField<Trace0Data> TRACE0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "trace0_cache", Trace0Data.class);
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Head of the chain, newest entry first; marked for unsafe access because
         * TRACE0_CACHE_UPDATER reads and writes it through a field handle.
         */
        @Child @InlineSupport.UnsafeAccessedField private Trace0Data trace0_cache;
        /**
         * Set only when the node switches to uncached mode; it is the one cached child that mode
         * keeps.
         */
        @Child private TruffleString.SwitchEncodingNode trace1_switchEncodingNode_;

        private PyTruffle_Trace_TypeNodeGen() {
        }

        /**
         * ExplodeLoop unrolls the chain walk in compiled code; the unrolling is bounded because
         * the slow path never lets the chain grow past three entries.
         */
        @ExplodeLoop
        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active  */) {
                if ((state_0 & 0b1) != 0 /* is-active trace(Object, Object, InteropLibrary, InteropLibrary, SwitchEncodingNode) */) {
                    for (Trace0Data s0_ = this.trace0_cache; s0_ != null; s0_ = s0_.next_) {
                        // accepts confirms each cached library still fits its argument; both must
                        // accept, so an entry is effectively keyed on the pair of values.
                        if (s0_.ptrLib_.accepts(arg0Value) && s0_.nameLib_.accepts(arg1Value)) {
                            return trace(arg0Value, arg1Value, s0_.ptrLib_, s0_.nameLib_, s0_.switchEncodingNode_);
                        }
                    }
                }
                // In uncached mode bit 0b1 has been cleared, so the loop above is skipped and
                // every call arrives here.
                if ((state_0 & 0b10) != 0 /* is-active trace(Object, Object, InteropLibrary, InteropLibrary, SwitchEncodingNode) */) {
                    TruffleString.SwitchEncodingNode switchEncodingNode__ = this.trace1_switchEncodingNode_;
                    if (switchEncodingNode__ != null) {
                        return trace1Boundary(state_0, arg0Value, arg1Value, switchEncodingNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        /**
         * TruffleBoundary keeps the uncached library lookups out of compiled code, since
         * getUncached chooses its library from the argument at run time.
         */
        @CompilerDirectives.TruffleBoundary
        private Object trace1Boundary(int state_0, Object arg0Value, Object arg1Value, TruffleString.SwitchEncodingNode switchEncodingNode__) {
            {
                // Uncached libraries have no parent node, so this node is set as the encapsulating
                // node to give their calls a location; the finally block restores the previous
                // value even if trace throws.
                Node encapsulating_ = EncapsulatingNodeReference.getCurrent().set(this);
                try {
                    InteropLibrary ptrLib__ = (InteropLibrary) INTEROP_LIBRARY_.getUncached(arg0Value);
                    InteropLibrary nameLib__ = (InteropLibrary) INTEROP_LIBRARY_.getUncached(arg1Value);
                    return trace(arg0Value, arg1Value, ptrLib__, nameLib__, switchEncodingNode__);
                } finally {
                    EncapsulatingNodeReference.getCurrent().set(encapsulating_);
                }
            }
        }

        private int executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            // Once uncached mode is on, no new chain entries are built and control goes straight
            // to the uncached code below.
            if ((state_0 & 0b10) == 0 /* is-not trace(Object, Object, InteropLibrary, InteropLibrary, SwitchEncodingNode) */) {
                int count0_ = 0;
                // A volatile read, so the walk sees entries that another thread has published
                // through compareAndSet.
                Trace0Data s0_ = TRACE0_CACHE_UPDATER.getVolatile(this);
                Trace0Data s0_original = s0_;
                // Walks until an entry accepts both values, counting the entries passed; when
                // nothing matches, count0_ ends as the chain length.
                while (s0_ != null && (!s0_.ptrLib_.accepts(arg0Value) || !s0_.nameLib_.accepts(arg1Value))) {
                    s0_ = s0_.next_;
                    count0_++;
                }
                if (s0_ == null) {
                    // The chain is limited to three entries. Example: with three entries that all
                    // reject the arguments, count0_ is 3, nothing is added, s0_ stays null and the
                    // code below switches to uncached mode.
                    if (count0_ < (3)) {
                        // The new entry links to the head read earlier, so it becomes the new head
                        // and the older entries stay reachable behind it.
                        s0_ = this.insert(new Trace0Data(s0_original));
                        // INTEROP_LIBRARY_.create specializes the library to this value, which is
                        // why execute checks accepts before reusing it.
                        s0_.ptrLib_ = s0_.insert((INTEROP_LIBRARY_.create(arg0Value)));
                        Objects.requireNonNull(s0_.ptrLib_, "Specialization 'trace(Object, Object, InteropLibrary, InteropLibrary, SwitchEncodingNode)' cache 'ptrLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.nameLib_ = s0_.insert((INTEROP_LIBRARY_.create(arg1Value)));
                        Objects.requireNonNull(s0_.nameLib_, "Specialization 'trace(Object, Object, InteropLibrary, InteropLibrary, SwitchEncodingNode)' cache 'nameLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.switchEncodingNode_ = s0_.insert((TruffleString.SwitchEncodingNode.create()));
                        Objects.requireNonNull(s0_.switchEncodingNode_, "Specialization 'trace(Object, Object, InteropLibrary, InteropLibrary, SwitchEncodingNode)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Publishes the entry only if the head is still the one read at the start;
                        // if another thread changed it, the whole specialization is retried
                        // against the new chain so neither entry is lost.
                        if (!TRACE0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                            {
                                return executeAndSpecialize(arg0Value, arg1Value);
                            }
                        }
                        state_0 = state_0 | 0b1 /* add-active trace(Object, Object, InteropLibrary, InteropLibrary, SwitchEncodingNode) */;
                        this.state_0_ = state_0;
                    }
                }
                // s0_ is non-null here either because an existing entry accepted the values or
                // because a new entry was just added.
                if (s0_ != null) {
                    return trace(arg0Value, arg1Value, s0_.ptrLib_, s0_.nameLib_, s0_.switchEncodingNode_);
                }
            }
            // Uncached mode: reached when the chain is full and nothing matched, or when uncached
            // mode is already on.
            InteropLibrary nameLib__ = null;
            InteropLibrary ptrLib__ = null;
            {
                // Same encapsulating-node handling as trace1Boundary, because the libraries
                // fetched below are uncached.
                Node encapsulating_ = EncapsulatingNodeReference.getCurrent().set(this);
                try {
                    ptrLib__ = (InteropLibrary) INTEROP_LIBRARY_.getUncached(arg0Value);
                    nameLib__ = (InteropLibrary) INTEROP_LIBRARY_.getUncached(arg1Value);
                    TruffleString.SwitchEncodingNode switchEncodingNode__;
                    switchEncodingNode__ = this.insert(TruffleString.SwitchEncodingNode.create());
                    Objects.requireNonNull(switchEncodingNode__, "Specialization 'trace(Object, Object, InteropLibrary, InteropLibrary, SwitchEncodingNode)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.trace1_switchEncodingNode_ = switchEncodingNode__;
                    // Dropping the chain releases the cached entries; from now on the fast path
                    // goes straight to trace1Boundary.
                    this.trace0_cache = null;
                    // Clears bit 0b1 and sets bit 0b10 in a single write; the mask 0xfffffffe
                    // keeps every bit except bit 0.
                    state_0 = state_0 & 0xfffffffe /* remove-active trace(Object, Object, InteropLibrary, InteropLibrary, SwitchEncodingNode) */;
                    this.state_0_ = state_0 | 0b10 /* add-active trace(Object, Object, InteropLibrary, InteropLibrary, SwitchEncodingNode) */;
                    return trace(arg0Value, arg1Value, ptrLib__, nameLib__, switchEncodingNode__);
                } finally {
                    EncapsulatingNodeReference.getCurrent().set(encapsulating_);
                }
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-not-active  */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                // One active bit counts as monomorphic only if the chain has at most one entry;
                // two or three cached pairs make the node polymorphic. In uncached mode the chain
                // is null, so the node reports monomorphic.
                Trace0Data s0_ = this.trace0_cache;
                if (s0_ == null || s0_.next_ == null) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextTypeBuiltins.PyTruffle_Trace_Type create() {
            return new PyTruffle_Trace_TypeNodeGen();
        }

        @GeneratedBy(PythonCextTypeBuiltins.PyTruffle_Trace_Type.class)
        @DenyReplace
        private static final class Trace0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child Trace0Data next_;
            @Child InteropLibrary ptrLib_;
            @Child InteropLibrary nameLib_;
            @Child TruffleString.SwitchEncodingNode switchEncodingNode_;

            Trace0Data(Trace0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

    }
    /**
     * Node with two specializations split by CExtContext.isClassOrStaticMethod on the int fourth
     * argument: classOrStatic when it returns true, doNativeCallable when false. Both need Integer
     * fourth and fifth arguments. factory and cf are shared by both specializations; every other
     * child belongs to one of them.
     */
    @GeneratedBy(PythonCextTypeBuiltins.NewClassMethodNode.class)
    static final class NewClassMethodNodeGen extends PythonCextTypeBuiltins.NewClassMethodNode {

        @CompilerDirectives.CompilationFinal private int state_0_;

        /**
         * Shared between both specializations: whichever activates first creates and stores it,
         * and the other reuses it.
         */
        @Child private PythonObjectFactory factory;
        @Child private PythonCextBuiltins.CreateFunctionNode cf;
        /**
         * Used only by classOrStatic; created once with a dispatch limit of one.
         */
        @Child private DynamicObjectLibrary classOrStatic_dylib_;
        @Child private PythonCextBuiltins.PyObjectSetAttrNode nativeCallable_setattr_;
        @Child private WriteAttributeToObjectNode nativeCallable_write_;

        private NewClassMethodNodeGen() {
        }

        /**
         * The second parameter is already typed TruffleString, so neither path checks its type.
         */
        @Override
        Object execute(Object arg0Value, TruffleString arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value, Object arg6Value) {
            int state_0 = state_0_;
            // The Integer checks on the two int arguments are done once, before either
            // specialization's guard.
            if (state_0 != 0 /* is-active  */ && arg3Value instanceof Integer arg3Value_) {
                if (arg4Value instanceof Integer arg4Value_) {
                    if ((state_0 & 0b1) != 0 /* is-active classOrStatic(Object, TruffleString, Object, int, int, Object, Object, PythonObjectFactory, DynamicObjectLibrary, CreateFunctionNode) */) {
                        PythonObjectFactory factory_ = this.factory;
                        if (factory_ != null) {
                            DynamicObjectLibrary dylib__ = this.classOrStatic_dylib_;
                            if (dylib__ != null) {
                                PythonCextBuiltins.CreateFunctionNode cf_ = this.cf;
                                if (cf_ != null) {
                                    // The guard is evaluated on every call; an int that now
                                    // selects the other specialization fails here and is tried by
                                    // the next block or by the slow path.
                                    if (CExtContext.isClassOrStaticMethod(arg3Value_)) {
                                        return classOrStatic(arg0Value, arg1Value, arg2Value, arg3Value_, arg4Value_, arg5Value, arg6Value, factory_, dylib__, cf_);
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doNativeCallable(Object, TruffleString, Object, int, int, Object, Object, PythonObjectFactory, PyObjectSetAttrNode, WriteAttributeToObjectNode, CreateFunctionNode) */) {
                        PythonObjectFactory factory_1 = this.factory;
                        if (factory_1 != null) {
                            PythonCextBuiltins.PyObjectSetAttrNode setattr__ = this.nativeCallable_setattr_;
                            if (setattr__ != null) {
                                WriteAttributeToObjectNode write__ = this.nativeCallable_write_;
                                if (write__ != null) {
                                    PythonCextBuiltins.CreateFunctionNode cf_1 = this.cf;
                                    if (cf_1 != null) {
                                        if (!CExtContext.isClassOrStaticMethod(arg3Value_)) {
                                            return doNativeCallable(arg0Value, arg1Value, arg2Value, arg3Value_, arg4Value_, arg5Value, arg6Value, factory_1, setattr__, write__, cf_1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value);
        }

        private Object executeAndSpecialize(Object arg0Value, TruffleString arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value, Object arg6Value) {
            int state_0 = state_0_;
            if (arg3Value instanceof Integer arg3Value_) {
                if (arg4Value instanceof Integer arg4Value_) {
                    if (CExtContext.isClassOrStaticMethod(arg3Value_)) {
                        PythonObjectFactory factory_;
                        // Reuses a factory stored by an earlier activation of either
                        // specialization instead of creating a second one.
                        PythonObjectFactory factory__shared = this.factory;
                        if (factory__shared != null) {
                            factory_ = factory__shared;
                        } else {
                            factory_ = this.insert(PythonObjectFactory.create());
                            // For shared caches null marks the uninitialized state, so a null from
                            // the initializer is an error rather than a value that could be
                            // cached.
                            if (factory_ == null) {
                                throw new IllegalStateException("Specialization 'classOrStatic(Object, TruffleString, Object, int, int, Object, Object, PythonObjectFactory, DynamicObjectLibrary, CreateFunctionNode)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            // Stores only if no factory has been published yet, keeping one
                            // instance for both specializations.
                            if (factory == null) {
                                VarHandle.storeStoreFence();
                                this.factory = factory_;
                            }
                        }
                        DynamicObjectLibrary dylib__;
                        // createDispatched(1) yields a library that caches dispatch for one
                        // receiver and uses uncached dispatch for any further ones.
                        dylib__ = this.insert((DynamicObjectLibrary.getFactory().createDispatched(1)));
                        Objects.requireNonNull(dylib__, "Specialization 'classOrStatic(Object, TruffleString, Object, int, int, Object, Object, PythonObjectFactory, DynamicObjectLibrary, CreateFunctionNode)' cache 'dylib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.classOrStatic_dylib_ = dylib__;
                        PythonCextBuiltins.CreateFunctionNode cf_;
                        // Same shared-cache reuse as for factory, applied to the
                        // CreateFunctionNode.
                        PythonCextBuiltins.CreateFunctionNode cf__shared = this.cf;
                        if (cf__shared != null) {
                            cf_ = cf__shared;
                        } else {
                            cf_ = this.insert(PythonCextBuiltinsFactory.CreateFunctionNodeGen.create());
                            if (cf_ == null) {
                                throw new IllegalStateException("Specialization 'classOrStatic(Object, TruffleString, Object, int, int, Object, Object, PythonObjectFactory, DynamicObjectLibrary, CreateFunctionNode)' contains a shared cache with name 'createFunctionNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            if (cf == null) {
                                VarHandle.storeStoreFence();
                                this.cf = cf_;
                            }
                        }
                        state_0 = state_0 | 0b1 /* add-active classOrStatic(Object, TruffleString, Object, int, int, Object, Object, PythonObjectFactory, DynamicObjectLibrary, CreateFunctionNode) */;
                        this.state_0_ = state_0;
                        return classOrStatic(arg0Value, arg1Value, arg2Value, arg3Value_, arg4Value_, arg5Value, arg6Value, factory_, dylib__, cf_);
                    }
                    // The two guards are complementary, so for any Integer one of them holds; the
                    // exception below is reached only when the fourth or fifth argument is not an
                    // Integer.
                    if (!CExtContext.isClassOrStaticMethod(arg3Value_)) {
                        PythonObjectFactory factory_1;
                        PythonObjectFactory factory_1_shared = this.factory;
                        if (factory_1_shared != null) {
                            factory_1 = factory_1_shared;
                        } else {
                            // Created here only when classOrStatic has never been activated on
                            // this node.
                            factory_1 = this.insert(PythonObjectFactory.create());
                            if (factory_1 == null) {
                                throw new IllegalStateException("Specialization 'doNativeCallable(Object, TruffleString, Object, int, int, Object, Object, PythonObjectFactory, PyObjectSetAttrNode, WriteAttributeToObjectNode, CreateFunctionNode)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            if (factory == null) {
                                VarHandle.storeStoreFence();
                                this.factory = factory_1;
                            }
                        }
                        PythonCextBuiltins.PyObjectSetAttrNode setattr__;
                        // Used only by doNativeCallable, together with the
                        // WriteAttributeToObjectNode below.
                        setattr__ = this.insert(PythonCextBuiltinsFactory.PyObjectSetAttrNodeGen.create());
                        Objects.requireNonNull(setattr__, "Specialization 'doNativeCallable(Object, TruffleString, Object, int, int, Object, Object, PythonObjectFactory, PyObjectSetAttrNode, WriteAttributeToObjectNode, CreateFunctionNode)' cache 'setattr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.nativeCallable_setattr_ = setattr__;
                        WriteAttributeToObjectNode write__;
                        write__ = this.insert((WriteAttributeToObjectNode.create()));
                        Objects.requireNonNull(write__, "Specialization 'doNativeCallable(Object, TruffleString, Object, int, int, Object, Object, PythonObjectFactory, PyObjectSetAttrNode, WriteAttributeToObjectNode, CreateFunctionNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.nativeCallable_write_ = write__;
                        PythonCextBuiltins.CreateFunctionNode cf_1;
                        PythonCextBuiltins.CreateFunctionNode cf_1_shared = this.cf;
                        if (cf_1_shared != null) {
                            cf_1 = cf_1_shared;
                        } else {
                            cf_1 = this.insert(PythonCextBuiltinsFactory.CreateFunctionNodeGen.create());
                            if (cf_1 == null) {
                                throw new IllegalStateException("Specialization 'doNativeCallable(Object, TruffleString, Object, int, int, Object, Object, PythonObjectFactory, PyObjectSetAttrNode, WriteAttributeToObjectNode, CreateFunctionNode)' contains a shared cache with name 'createFunctionNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            if (cf == null) {
                                VarHandle.storeStoreFence();
                                this.cf = cf_1;
                            }
                        }
                        // Example: a first call whose flags make isClassOrStaticMethod true sets
                        // 0b1; a later call where it is false adds 0b10, giving 0b11, which
                        // getCost reports as polymorphic.
                        state_0 = state_0 | 0b10 /* add-active doNativeCallable(Object, TruffleString, Object, int, int, Object, Object, PythonObjectFactory, PyObjectSetAttrNode, WriteAttributeToObjectNode, CreateFunctionNode) */;
                        this.state_0_ = state_0;
                        return doNativeCallable(arg0Value, arg1Value, arg2Value, arg3Value_, arg4Value_, arg5Value, arg6Value, factory_1, setattr__, write__, cf_1);
                    }
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null, null}, new Object[] {arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-not-active  */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextTypeBuiltins.NewClassMethodNode create() {
            return new NewClassMethodNodeGen();
        }

    }
    /**
     * Node with one specialization, classMethod, which needs a TruffleString fourth argument and
     * Integer sixth and seventh arguments. It uses a cached NewClassMethodNode child and an
     * inlined PyDictSetDefault whose state and children are stored in this node's own fields.
     */
    @GeneratedBy(PythonCextTypeBuiltins.PyTruffleType_AddFunctionToType.class)
    static final class PyTruffleType_AddFunctionToTypeNodeGen extends PythonCextTypeBuiltins.PyTruffleType_AddFunctionToType {

        /**
         * Handle on state_0_ through which the inlined PyDictSetDefault reads and updates its part
         * of this node's state word.
         */
        private static final InlineSupport.StateField STATE_0_PyTruffleType_AddFunctionToType_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined node receives 25 state bits starting at bit 1, leaving bit 0 for
         * classMethod, plus 13 of this node's fields for its children. One static instance serves
         * every node of this class, because all per-node data lives in the node passed as the
         * inlining target.
         */
        private static final PyDictSetDefault INLINED_SET_DEFAULT_ = PyDictSetDefaultNodeGen.inline(InlineSupport.InlineTarget.create(PyDictSetDefault.class, STATE_0_PyTruffleType_AddFunctionToType_UPDATER.subUpdater(1, 25), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field13_", Node.class)));
        /**
         * Shared by this node (bit 0) and the inlined PyDictSetDefault (bits 1 to 25); accessed
         * through the StateField handle as well as directly.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child private PythonCextTypeBuiltins.NewClassMethodNode newClassMethodNode_;
        /**
         * Thirteen child slots owned by the inlined PyDictSetDefault; only it uses them, through
         * the field handles built for it above.
         */
        @Child @InlineSupport.UnsafeAccessedField private Node setDefault__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDefault__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDefault__field3_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDefault__field4_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDefault__field5_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDefault__field6_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDefault__field7_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDefault__field8_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDefault__field9_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDefault__field10_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDefault__field11_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDefault__field12_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDefault__field13_;

        private PyTruffleType_AddFunctionToTypeNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value, Object arg6Value, Object arg7Value) {
            int state_0 = state_0_;
            // Tests only bit 0, because bits 1 to 25 belong to the inlined PyDictSetDefault and
            // may be set independently of classMethod.
            if ((state_0 & 0b1) != 0 /* is-active classMethod(Object, Object, Object, TruffleString, Object, int, int, Object, Node, NewClassMethodNode, PyDictSetDefault) */ && arg3Value instanceof TruffleString arg3Value_ && arg5Value instanceof Integer arg5Value_ && arg6Value instanceof Integer arg6Value_) {
                PythonCextTypeBuiltins.NewClassMethodNode newClassMethodNode__ = this.newClassMethodNode_;
                if (newClassMethodNode__ != null) {
                    // This node is the inlining target: the inlined PyDictSetDefault finds its
                    // state and children in this node's fields.
                    Node inliningTarget__ = this;
                    return classMethod(arg0Value, arg1Value, arg2Value, arg3Value_, arg4Value, arg5Value_, arg6Value_, arg7Value, inliningTarget__, newClassMethodNode__, INLINED_SET_DEFAULT_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value);
        }

        private int executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value, Object arg6Value, Object arg7Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (arg3Value instanceof TruffleString arg3Value_) {
                if (arg5Value instanceof Integer arg5Value_) {
                    if (arg6Value instanceof Integer arg6Value_) {
                        PythonCextTypeBuiltins.NewClassMethodNode newClassMethodNode__;
                        inliningTarget__ = this;
                        // Builds the concrete NewClassMethodNode from this same class, so its own
                        // specializations are cached inside the child.
                        newClassMethodNode__ = this.insert(NewClassMethodNodeGen.create());
                        Objects.requireNonNull(newClassMethodNode__, "Specialization 'classMethod(Object, Object, Object, TruffleString, Object, int, int, Object, Node, NewClassMethodNode, PyDictSetDefault)' cache 'newClassMethodNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.newClassMethodNode_ = newClassMethodNode__;
                        state_0 = state_0 | 0b1 /* add-active classMethod(Object, Object, Object, TruffleString, Object, int, int, Object, Node, NewClassMethodNode, PyDictSetDefault) */;
                        this.state_0_ = state_0;
                        return classMethod(arg0Value, arg1Value, arg2Value, arg3Value_, arg4Value, arg5Value_, arg6Value_, arg7Value, inliningTarget__, newClassMethodNode__, INLINED_SET_DEFAULT_);
                    }
                }
            }
            // Reached, for example, when the sixth argument is a Long rather than an Integer, or
            // the fourth is not a TruffleString.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null, null, null}, new Object[] {arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Masks bit 0 instead of comparing the whole word with 0; bits owned by the inlined
            // node could otherwise make the node look initialized.
            if ((state_0 & 0b1) == 0 /* is-not-active classMethod(Object, Object, Object, TruffleString, Object, int, int, Object, Node, NewClassMethodNode, PyDictSetDefault) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextTypeBuiltins.PyTruffleType_AddFunctionToType create() {
            return new PyTruffleType_AddFunctionToTypeNodeGen();
        }

    }
    /**
     * Node with no cached children: addSlot applies when the second argument is a PDict, the third
     * a TruffleString and the fifth and sixth are Integers; the first, fourth and seventh
     * arguments are passed through unchecked.
     */
    @GeneratedBy(PythonCextTypeBuiltins.PyTruffleType_AddSlot.class)
    static final class PyTruffleType_AddSlotNodeGen extends PythonCextTypeBuiltins.PyTruffleType_AddSlot {

        @CompilerDirectives.CompilationFinal private int state_0_;

        private PyTruffleType_AddSlotNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value, Object arg6Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active addSlot(Object, PDict, TruffleString, Object, int, int, Object) */ && arg1Value instanceof PDict arg1Value_ && arg2Value instanceof TruffleString arg2Value_ && arg4Value instanceof Integer arg4Value_ && arg5Value instanceof Integer arg5Value_) {
                return addSlot(arg0Value, arg1Value_, arg2Value_, arg3Value, arg4Value_, arg5Value_, arg6Value);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value);
        }

        /**
         * The int return type means addSlot yields an int, returned boxed by execute.
         */
        private int executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value, Object arg6Value) {
            int state_0 = state_0_;
            if (arg1Value instanceof PDict arg1Value_) {
                if (arg2Value instanceof TruffleString arg2Value_) {
                    if (arg4Value instanceof Integer arg4Value_) {
                        if (arg5Value instanceof Integer arg5Value_) {
                            state_0 = state_0 | 0b1 /* add-active addSlot(Object, PDict, TruffleString, Object, int, int, Object) */;
                            this.state_0_ = state_0;
                            return addSlot(arg0Value, arg1Value_, arg2Value_, arg3Value, arg4Value_, arg5Value_, arg6Value);
                        }
                    }
                }
            }
            // Any mismatch among the four checked arguments ends here, on the first call as well
            // as later ones.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null, null}, new Object[] {arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-not-active  */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextTypeBuiltins.PyTruffleType_AddSlot create() {
            return new PyTruffleType_AddSlotNodeGen();
        }

    }
    /**
     * Public, unlike most nodes here, so code outside this package can obtain it through create.
     * addMember needs a PDict, a TruffleString, an Integer, a Long and an Integer in positions two
     * to six.
     */
    @GeneratedBy(PythonCextTypeBuiltins.PyTruffleType_AddMember.class)
    public static final class PyTruffleType_AddMemberNodeGen extends PythonCextTypeBuiltins.PyTruffleType_AddMember {

        @CompilerDirectives.CompilationFinal private int state_0_;

        private PyTruffleType_AddMemberNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value, Object arg6Value) {
            int state_0 = state_0_;
            // Boxed types must match exactly: an Integer 8 in the fifth position is not a Long, so
            // the test fails and the slow path throws, with no widening to long.
            if (state_0 != 0 /* is-active addMember(Object, PDict, TruffleString, int, long, int, Object) */ && arg1Value instanceof PDict arg1Value_ && arg2Value instanceof TruffleString arg2Value_ && arg3Value instanceof Integer arg3Value_ && arg4Value instanceof Long arg4Value_ && arg5Value instanceof Integer arg5Value_) {
                return addMember(arg0Value, arg1Value_, arg2Value_, arg3Value_, arg4Value_, arg5Value_, arg6Value);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value);
        }

        /**
         * Performs the same five type checks as the fast path, in order, before setting the only
         * state bit.
         */
        private int executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value, Object arg6Value) {
            int state_0 = state_0_;
            if (arg1Value instanceof PDict arg1Value_) {
                if (arg2Value instanceof TruffleString arg2Value_) {
                    if (arg3Value instanceof Integer arg3Value_) {
                        if (arg4Value instanceof Long arg4Value_) {
                            if (arg5Value instanceof Integer arg5Value_) {
                                state_0 = state_0 | 0b1 /* add-active addMember(Object, PDict, TruffleString, int, long, int, Object) */;
                                this.state_0_ = state_0;
                                return addMember(arg0Value, arg1Value_, arg2Value_, arg3Value_, arg4Value_, arg5Value_, arg6Value);
                            }
                        }
                    }
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null, null}, new Object[] {arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-not-active  */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextTypeBuiltins.PyTruffleType_AddMember create() {
            return new PyTruffleType_AddMemberNodeGen();
        }

    }
    /**
     * Node with one specialization, createGetSet, which accepts any values and needs three cached
     * children: a PythonObjectFactory, a DynamicObjectLibrary and an InteropLibrary.
     */
    @GeneratedBy(PythonCextTypeBuiltins.CreateGetSetNode.class)
    static final class CreateGetSetNodeGen extends PythonCextTypeBuiltins.CreateGetSetNode {

        @CompilerDirectives.CompilationFinal private int state_0_;

        @Child private PythonObjectFactory factory_;
        @Child private DynamicObjectLibrary dylib_;
        @Child private InteropLibrary interopLibrary_;

        private CreateGetSetNodeGen() {
        }

        /**
         * Package-private, with the first parameter already typed TruffleString, so no argument
         * here needs a type check.
         */
        @Override
        GetSetDescriptor execute(TruffleString arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value) {
            int state_0 = state_0_;
            // All three children are checked for null because another thread may see the state bit
            // before every child is visible.
            if (state_0 != 0 /* is-active createGetSet(TruffleString, Object, Object, Object, Object, Object, PythonObjectFactory, DynamicObjectLibrary, InteropLibrary) */) {
                PythonObjectFactory factory__ = this.factory_;
                if (factory__ != null) {
                    DynamicObjectLibrary dylib__ = this.dylib_;
                    if (dylib__ != null) {
                        InteropLibrary interopLibrary__ = this.interopLibrary_;
                        if (interopLibrary__ != null) {
                            return createGetSet(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, factory__, dylib__, interopLibrary__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value);
        }

        private GetSetDescriptor executeAndSpecialize(TruffleString arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value) {
            int state_0 = state_0_;
            PythonObjectFactory factory__;
            factory__ = this.insert(PythonObjectFactory.create());
            Objects.requireNonNull(factory__, "Specialization 'createGetSet(TruffleString, Object, Object, Object, Object, Object, PythonObjectFactory, DynamicObjectLibrary, InteropLibrary)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.factory_ = factory__;
            DynamicObjectLibrary dylib__;
            // Dispatch limit of one receiver before the library uses uncached dispatch.
            dylib__ = this.insert((DynamicObjectLibrary.getFactory().createDispatched(1)));
            Objects.requireNonNull(dylib__, "Specialization 'createGetSet(TruffleString, Object, Object, Object, Object, Object, PythonObjectFactory, DynamicObjectLibrary, InteropLibrary)' cache 'dylib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.dylib_ = dylib__;
            InteropLibrary interopLibrary__;
            // createDispatched(2) caches dispatch for up to two receivers before using uncached
            // dispatch.
            interopLibrary__ = this.insert((InteropLibrary.getFactory().createDispatched(2)));
            Objects.requireNonNull(interopLibrary__, "Specialization 'createGetSet(TruffleString, Object, Object, Object, Object, Object, PythonObjectFactory, DynamicObjectLibrary, InteropLibrary)' cache 'interopLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.interopLibrary_ = interopLibrary__;
            state_0 = state_0 | 0b1 /* add-active createGetSet(TruffleString, Object, Object, Object, Object, Object, PythonObjectFactory, DynamicObjectLibrary, InteropLibrary) */;
            this.state_0_ = state_0;
            return createGetSet(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, factory__, dylib__, interopLibrary__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-not-active  */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextTypeBuiltins.CreateGetSetNode create() {
            return new CreateGetSetNodeGen();
        }

    }
    /**
     * Uses the same shared-state layout as the AddFunctionToType node: bit 0 for doGeneric, bits 1
     * to 25 and thirteen child fields for an inlined PyDictSetDefault, plus a cached
     * CreateGetSetNode. It needs a PDict second argument and a TruffleString third.
     */
    @GeneratedBy(PythonCextTypeBuiltins.PyTruffleType_AddGetSet.class)
    static final class PyTruffleType_AddGetSetNodeGen extends PythonCextTypeBuiltins.PyTruffleType_AddGetSet {

        private static final InlineSupport.StateField STATE_0_PyTruffleType_AddGetSet_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * One static inlined PyDictSetDefault for all nodes of this class, given 25 state bits
         * from bit 1 and thirteen child fields of the node it runs in.
         */
        private static final PyDictSetDefault INLINED_SET_DEFAULT_ = PyDictSetDefaultNodeGen.inline(InlineSupport.InlineTarget.create(PyDictSetDefault.class, STATE_0_PyTruffleType_AddGetSet_UPDATER.subUpdater(1, 25), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field13_", Node.class)));
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child private PythonCextTypeBuiltins.CreateGetSetNode createGetSetNode_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDefault__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDefault__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDefault__field3_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDefault__field4_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDefault__field5_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDefault__field6_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDefault__field7_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDefault__field8_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDefault__field9_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDefault__field10_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDefault__field11_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDefault__field12_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDefault__field13_;

        private PyTruffleType_AddGetSetNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value, Object arg6Value) {
            int state_0 = state_0_;
            // Tests only bit 0, since the inlined node's bits share this word.
            if ((state_0 & 0b1) != 0 /* is-active doGeneric(Object, PDict, TruffleString, Object, Object, Object, Object, Node, CreateGetSetNode, PyDictSetDefault) */ && arg1Value instanceof PDict arg1Value_ && arg2Value instanceof TruffleString arg2Value_) {
                PythonCextTypeBuiltins.CreateGetSetNode createGetSetNode__ = this.createGetSetNode_;
                if (createGetSetNode__ != null) {
                    Node inliningTarget__ = this;
                    return doGeneric(arg0Value, arg1Value_, arg2Value_, arg3Value, arg4Value, arg5Value, arg6Value, inliningTarget__, createGetSetNode__, INLINED_SET_DEFAULT_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value);
        }

        private int executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value, Object arg6Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (arg1Value instanceof PDict arg1Value_) {
                if (arg2Value instanceof TruffleString arg2Value_) {
                    PythonCextTypeBuiltins.CreateGetSetNode createGetSetNode__;
                    inliningTarget__ = this;
                    // Builds the concrete CreateGetSetNode from this same class, which caches its
                    // three children on its own first call.
                    createGetSetNode__ = this.insert(CreateGetSetNodeGen.create());
                    Objects.requireNonNull(createGetSetNode__, "Specialization 'doGeneric(Object, PDict, TruffleString, Object, Object, Object, Object, Node, CreateGetSetNode, PyDictSetDefault)' cache 'createGetSetNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.createGetSetNode_ = createGetSetNode__;
                    state_0 = state_0 | 0b1 /* add-active doGeneric(Object, PDict, TruffleString, Object, Object, Object, Object, Node, CreateGetSetNode, PyDictSetDefault) */;
                    this.state_0_ = state_0;
                    return doGeneric(arg0Value, arg1Value_, arg2Value_, arg3Value, arg4Value, arg5Value, arg6Value, inliningTarget__, createGetSetNode__, INLINED_SET_DEFAULT_);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null, null}, new Object[] {arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Masks bit 0 so that bits set by the inlined PyDictSetDefault do not make an unused
            // node report itself as initialized.
            if ((state_0 & 0b1) == 0 /* is-not-active doGeneric(Object, PDict, TruffleString, Object, Object, Object, Object, Node, CreateGetSetNode, PyDictSetDefault) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextTypeBuiltins.PyTruffleType_AddGetSet create() {
            return new PyTruffleType_AddGetSetNodeGen();
        }

    }
}
