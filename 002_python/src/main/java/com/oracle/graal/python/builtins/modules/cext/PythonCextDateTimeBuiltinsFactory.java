/*
 * Turns calls from the C datetime API into Python-level datetime construction: each nested node
 * class subclasses one node declared in PythonCextDateTimeBuiltins and forwards its arguments to
 * that superclass's values or get method, along with helper nodes it creates and caches. A node
 * starts with state_0_ at zero. Its first execute drops to the interpreter and invalidates
 * compiled code, then inserts the child nodes and publishes them behind a store-store fence before
 * setting bit 0. Later calls take a fast path that checks the bit, re-checks which arguments are
 * boxed Integer and reads the cached children. Arguments of the wrong type raise
 * UnsupportedSpecializationException.
 */
package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.argument.keywords.ExpandKeywordStarargsNode;
import com.oracle.graal.python.nodes.argument.keywords.ExpandKeywordStarargsNodeGen;
import com.oracle.graal.python.nodes.argument.positional.ExecutePositionalStarargsNode;
import com.oracle.graal.python.nodes.call.special.CallVarargsMethodNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holder of the node classes; callers get instances only through each class's static create(),
 * because every constructor is private.
 */
@GeneratedBy(PythonCextDateTimeBuiltins.class)
public final class PythonCextDateTimeBuiltinsFactory {

    /**
     * Node for the five-argument delta entry: the first four arguments must arrive as boxed
     * Integer, and the fifth is passed through untouched as an Object.
     */
    @GeneratedBy(PythonCextDateTimeBuiltins.PyTruffleDateTimeCAPI_Delta_FromDelta.class)
    static final class PyTruffleDateTimeCAPI_Delta_FromDeltaNodeGen extends PythonCextDateTimeBuiltins.PyTruffleDateTimeCAPI_Delta_FromDelta {

        @CompilationFinal private int state_0_;
        /**
         * Call node handed to values on every execution; it stays null until the first
         * executeAndSpecialize inserts it into this node's tree.
         */
        @Node.Child private CallVarargsMethodNode call_;

        /**
         * Private so that instances come only from create(), which starts them in the
         * unspecialized state 0.
         */
        private PyTruffleDateTimeCAPI_Delta_FromDeltaNodeGen() {
        }

        /**
         * Fast path: it succeeds only when the node is already specialized, all four leading
         * arguments are Integer and call_ is set. Anything else falls through to the slow path
         * below.
         */
        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value) {
            int state_0 = state_0_;
            // A state of zero means no execution has happened yet, so the type checks are skipped
            // and control goes straight to specialization.
            if ((state_0 != 0)) {
                // Only java.lang.Integer passes; for example a Long 5L or a Double fails here, and
                // the slow path then fails the same test and throws.
                if (arg0Value instanceof Integer) {
                    int arg0Value_ = (int) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        if (arg2Value instanceof Integer) {
                            int arg2Value_ = (int) arg2Value;
                            if (arg3Value instanceof Integer) {
                                int arg3Value_ = (int) arg3Value;
                                // Reads the field into a local once, so the null check and the
                                // call use the same node instance.
                                CallVarargsMethodNode call__ = call_;
                                if (call__ != null) {
                                    return values(arg0Value_, arg1Value_, arg2Value_, arg3Value_, arg4Value, call__);
                                }
                            }
                        }
                    }
                }
            }
            // Leaves compiled code and discards it before specializing, because the next step
            // rewrites @CompilationFinal state that compiled code may have treated as constant.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Reached on the first call and on every type mismatch. A mismatch after
            // specialization still costs a deoptimization each time, since the slow path just
            // throws.
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value);
        }

        /**
         * Slow path: repeats the Integer checks, and on success installs the call node, sets bit 0
         * and performs the call. On any failed check it throws without changing state.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value) {
            // Snapshot of the current state so that bit 0 is ORed onto the existing value rather
            // than replacing it.
            int state_0 = state_0_;
            if (arg0Value instanceof Integer) {
                int arg0Value_ = (int) arg0Value;
                if (arg1Value instanceof Integer) {
                    int arg1Value_ = (int) arg1Value;
                    if (arg2Value instanceof Integer) {
                        int arg2Value_ = (int) arg2Value;
                        if (arg3Value instanceof Integer) {
                            int arg3Value_ = (int) arg3Value;
                            // insert adopts the fresh node as a child of this node, so it gets a
                            // parent and takes part in tree operations; assigning the field alone
                            // would not do that.
                            CallVarargsMethodNode callCallVarargsMethodNodeCreated_ = this.insert((CallVarargsMethodNode.create()));
                            // Guards the rule that the cache initializer never returns null, which
                            // the fast path depends on when it uses call_ as the sign of a
                            // completed specialization.
                            Objects.requireNonNull(callCallVarargsMethodNodeCreated_, "Specialization 'values(int, int, int, int, Object, CallVarargsMethodNode)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // Orders the write of call_ before the write of state_0_, so a thread
                            // that observes bit 0 does not pair it with a stale call_ field.
                            VarHandle.storeStoreFence();
                            this.call_ = callCallVarargsMethodNodeCreated_;
                            // Worked trace: state 0 becomes 0 | 0b1 = 1, and getCost switches from
                            // UNINITIALIZED to MONOMORPHIC.
                            state_0 = state_0 | 0b1;
                            state_0_ = state_0;
                            // Uses the node just created instead of re-reading call_, so this
                            // first call needs no extra field load.
                            return values(arg0Value_, arg1Value_, arg2Value_, arg3Value_, arg4Value, callCallVarargsMethodNodeCreated_);
                        }
                    }
                }
            }
            // One null entry per argument, five in all, meaning none of the values came from a
            // child node; the exception carries the raw argument values for the error report.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null}, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value);
        }

        /**
         * Reports UNINITIALIZED until the single specialization has been activated, then
         * MONOMORPHIC; there is no polymorphic state because only one specialization exists.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Marked never-default so that callers caching this factory's result can rely on a
         * non-null value.
         */
        @NeverDefault
        public static PythonCextDateTimeBuiltins.PyTruffleDateTimeCAPI_Delta_FromDelta create() {
            return new PyTruffleDateTimeCAPI_Delta_FromDeltaNodeGen();
        }
    }

    /**
     * Node for the four-argument date entry: the first three arguments must be boxed Integer,
     * while the fourth is forwarded as an Object.
     */
    @GeneratedBy(PythonCextDateTimeBuiltins.PyTruffleDateTimeCAPI_Date_FromDate.class)
    static final class PyTruffleDateTimeCAPI_Date_FromDateNodeGen extends PythonCextDateTimeBuiltins.PyTruffleDateTimeCAPI_Date_FromDate {

        @CompilationFinal private int state_0_;
        /**
         * Stays null until the first successful specialization inserts it.
         */
        @Node.Child private CallVarargsMethodNode call_;

        private PyTruffleDateTimeCAPI_Date_FromDateNodeGen() {
        }

        /**
         * Fast path, taken only when state is non-zero, arguments 0–2 are Integer and call_ is
         * present.
         */
        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
            int state_0 = state_0_;
            // Zero state skips the checks and goes straight to specialization on the first call.
            if ((state_0 != 0)) {
                // A non-Integer in position 0, 1 or 2 leaves the fast path; the slow path
                // re-checks and throws.
                if (arg0Value instanceof Integer) {
                    int arg0Value_ = (int) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        if (arg2Value instanceof Integer) {
                            int arg2Value_ = (int) arg2Value;
                            // Local copy so the null check and the call see the same instance.
                            CallVarargsMethodNode call__ = call_;
                            if (call__ != null) {
                                return values(arg0Value_, arg1Value_, arg2Value_, arg3Value, call__);
                            }
                        }
                    }
                }
            }
            // Invalidates compiled code before specialization mutates @CompilationFinal state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value);
        }

        /**
         * Same three Integer checks as the fast path. On success it installs call_, sets bit 0 and
         * calls values; otherwise it throws and leaves the state as it was.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof Integer) {
                int arg0Value_ = (int) arg0Value;
                if (arg1Value instanceof Integer) {
                    int arg1Value_ = (int) arg1Value;
                    if (arg2Value instanceof Integer) {
                        int arg2Value_ = (int) arg2Value;
                        // Adopted into the tree via insert so the call node has this node as its
                        // parent.
                        CallVarargsMethodNode callCallVarargsMethodNodeCreated_ = this.insert((CallVarargsMethodNode.create()));
                        // The fast path treats a non-null call_ as proof of specialization, so a
                        // null initializer result must fail here.
                        Objects.requireNonNull(callCallVarargsMethodNodeCreated_, "Specialization 'values(int, int, int, Object, CallVarargsMethodNode)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Makes the call_ store visible before the state_0_ store, keeping readers
                        // from seeing bit 0 without the child.
                        VarHandle.storeStoreFence();
                        this.call_ = callCallVarargsMethodNodeCreated_;
                        // Example: from state 0 the OR yields 1; calling this again on an already
                        // specialized node would leave it at 1.
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return values(arg0Value_, arg1Value_, arg2Value_, arg3Value, callCallVarargsMethodNodeCreated_);
                    }
                }
            }
            // Four null node slots, one per argument, followed by the offending values.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, arg0Value, arg1Value, arg2Value, arg3Value);
        }

        /**
         * UNINITIALIZED at state 0, MONOMORPHIC once bit 0 is set.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Factory method; each call returns a new, unspecialized node.
         */
        @NeverDefault
        public static PythonCextDateTimeBuiltins.PyTruffleDateTimeCAPI_Date_FromDate create() {
            return new PyTruffleDateTimeCAPI_Date_FromDateNodeGen();
        }
    }

    /**
     * Node for the nine-argument date-and-time entry: arguments 0–6 must be boxed Integer, while
     * arguments 7 and 8 are forwarded as Objects.
     */
    @GeneratedBy(PythonCextDateTimeBuiltins.PyTruffleDateTimeCAPI_DateTime_FromDateAndTime.class)
    static final class PyTruffleDateTimeCAPI_DateTime_FromDateAndTimeNodeGen extends PythonCextDateTimeBuiltins.PyTruffleDateTimeCAPI_DateTime_FromDateAndTime {

        /**
         * Bit 0 marks that call_ is installed; no other bits are used here.
         */
        @CompilationFinal private int state_0_;
        /**
         * Populated once by executeAndSpecialize and read on every fast-path call.
         */
        @Node.Child private CallVarargsMethodNode call_;

        private PyTruffleDateTimeCAPI_DateTime_FromDateAndTimeNodeGen() {
        }

        /**
         * Fast path: seven nested Integer checks, then the cached call node. A single mismatch in
         * any of positions 0–6 sends control to the slow path.
         */
        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value, Object arg6Value, Object arg7Value, Object arg8Value) {
            int state_0 = state_0_;
            // State zero means first use; the checks are skipped and control goes to
            // specialization.
            if ((state_0 != 0)) {
                if (arg0Value instanceof Integer) {
                    int arg0Value_ = (int) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        if (arg2Value instanceof Integer) {
                            int arg2Value_ = (int) arg2Value;
                            if (arg3Value instanceof Integer) {
                                int arg3Value_ = (int) arg3Value;
                                // Positions 4 through 6 get the same Integer test as the first
                                // four; arguments 7 and 8 are never checked.
                                if (arg4Value instanceof Integer) {
                                    int arg4Value_ = (int) arg4Value;
                                    if (arg5Value instanceof Integer) {
                                        int arg5Value_ = (int) arg5Value;
                                        if (arg6Value instanceof Integer) {
                                            int arg6Value_ = (int) arg6Value;
                                            // Single read of the child field, used for both the
                                            // null test and the call.
                                            CallVarargsMethodNode call__ = call_;
                                            if (call__ != null) {
                                                return values(arg0Value_, arg1Value_, arg2Value_, arg3Value_, arg4Value_, arg5Value_, arg6Value_, arg7Value, arg8Value, call__);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Drops to the interpreter and discards compiled code so that the state change below
            // is safe.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, arg8Value);
        }

        /**
         * Mirrors the fast-path type checks. Only when all seven pass does it create and publish
         * the call node and mark bit 0.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value, Object arg6Value, Object arg7Value,
                        Object arg8Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof Integer) {
                int arg0Value_ = (int) arg0Value;
                if (arg1Value instanceof Integer) {
                    int arg1Value_ = (int) arg1Value;
                    if (arg2Value instanceof Integer) {
                        int arg2Value_ = (int) arg2Value;
                        if (arg3Value instanceof Integer) {
                            int arg3Value_ = (int) arg3Value;
                            if (arg4Value instanceof Integer) {
                                int arg4Value_ = (int) arg4Value;
                                if (arg5Value instanceof Integer) {
                                    int arg5Value_ = (int) arg5Value;
                                    if (arg6Value instanceof Integer) {
                                        int arg6Value_ = (int) arg6Value;
                                        // The node is inserted, not just assigned, so it is
                                        // parented under this node.
                                        CallVarargsMethodNode callCallVarargsMethodNodeCreated_ = this.insert((CallVarargsMethodNode.create()));
                                        // A null here would break the fast path's reliance on
                                        // call_ being non-null after specialization.
                                        Objects.requireNonNull(callCallVarargsMethodNodeCreated_, "Specialization 'values(int, int, int, int, int, int, int, Object, Object, CallVarargsMethodNode)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        // Fence keeps the child write ahead of the state write for
                                        // concurrent readers.
                                        VarHandle.storeStoreFence();
                                        this.call_ = callCallVarargsMethodNodeCreated_;
                                        // Sets bit 0; any later mismatch re-enters this method,
                                        // which throws before touching state.
                                        state_0 = state_0 | 0b1;
                                        state_0_ = state_0;
                                        // Unboxed ints go in positions 0–6; the two trailing
                                        // Objects and the new call node follow.
                                        return values(arg0Value_, arg1Value_, arg2Value_, arg3Value_, arg4Value_, arg5Value_, arg6Value_, arg7Value, arg8Value, callCallVarargsMethodNodeCreated_);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Nine null node entries, matching the nine arguments, accompany the raw values.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null, null, null, null}, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value,
                            arg6Value, arg7Value, arg8Value);
        }

        /**
         * Only two outcomes exist: UNINITIALIZED before the first successful call, MONOMORPHIC
         * after.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Returns a fresh unspecialized instance.
         */
        @NeverDefault
        public static PythonCextDateTimeBuiltins.PyTruffleDateTimeCAPI_DateTime_FromDateAndTime create() {
            return new PyTruffleDateTimeCAPI_DateTime_FromDateAndTimeNodeGen();
        }
    }

    /**
     * Node for the six-argument time entry: arguments 0–3 must be boxed Integer, and arguments 4
     * and 5 pass through as Objects.
     */
    @GeneratedBy(PythonCextDateTimeBuiltins.PyTruffleDateTimeCAPI_Time_FromTime.class)
    static final class PyTruffleDateTimeCAPI_Time_FromTimeNodeGen extends PythonCextDateTimeBuiltins.PyTruffleDateTimeCAPI_Time_FromTime {

        @CompilationFinal private int state_0_;
        /**
         * Null until the first call that passes the type checks.
         */
        @Node.Child private CallVarargsMethodNode call_;

        private PyTruffleDateTimeCAPI_Time_FromTimeNodeGen() {
        }

        /**
         * Fast path over four Integer checks plus a non-null call_.
         */
        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value) {
            int state_0 = state_0_;
            // First use has state 0 and goes directly to specialization.
            if ((state_0 != 0)) {
                if (arg0Value instanceof Integer) {
                    int arg0Value_ = (int) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        if (arg2Value instanceof Integer) {
                            int arg2Value_ = (int) arg2Value;
                            // Only arguments 0–3 are tested; arguments 4 and 5 may be any value,
                            // including null.
                            if (arg3Value instanceof Integer) {
                                int arg3Value_ = (int) arg3Value;
                                // Read once so the check and the use agree.
                                CallVarargsMethodNode call__ = call_;
                                if (call__ != null) {
                                    return values(arg0Value_, arg1Value_, arg2Value_, arg3Value_, arg4Value, arg5Value, call__);
                                }
                            }
                        }
                    }
                }
            }
            // Invalidates compiled code ahead of specialization.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value);
        }

        /**
         * Repeats the four checks; on success it publishes the call node and sets bit 0, otherwise
         * it throws with the state unchanged.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof Integer) {
                int arg0Value_ = (int) arg0Value;
                if (arg1Value instanceof Integer) {
                    int arg1Value_ = (int) arg1Value;
                    if (arg2Value instanceof Integer) {
                        int arg2Value_ = (int) arg2Value;
                        if (arg3Value instanceof Integer) {
                            int arg3Value_ = (int) arg3Value;
                            // insert parents the new child under this node.
                            CallVarargsMethodNode callCallVarargsMethodNodeCreated_ = this.insert((CallVarargsMethodNode.create()));
                            // Enforces the non-null cache rule that the fast path depends on.
                            Objects.requireNonNull(callCallVarargsMethodNodeCreated_, "Specialization 'values(int, int, int, int, Object, Object, CallVarargsMethodNode)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // Orders the call_ write before the state write.
                            VarHandle.storeStoreFence();
                            this.call_ = callCallVarargsMethodNodeCreated_;
                            // Bit 0 is the only bit this class defines.
                            state_0 = state_0 | 0b1;
                            state_0_ = state_0;
                            return values(arg0Value_, arg1Value_, arg2Value_, arg3Value_, arg4Value, arg5Value, callCallVarargsMethodNodeCreated_);
                        }
                    }
                }
            }
            // Six null node slots, one per argument.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null}, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value);
        }

        /**
         * UNINITIALIZED until bit 0 is set, then MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Creates an unspecialized node.
         */
        @NeverDefault
        public static PythonCextDateTimeBuiltins.PyTruffleDateTimeCAPI_Time_FromTime create() {
            return new PyTruffleDateTimeCAPI_Time_FromTimeNodeGen();
        }
    }

    /**
     * Node for the two-argument time-zone entry. It has no type guards, so specialization always
     * succeeds and this class never throws UnsupportedSpecializationException.
     */
    @GeneratedBy(PythonCextDateTimeBuiltins.PyTruffleDateTimeCAPI_TimeZone_FromTimeZone.class)
    static final class PyTruffleDateTimeCAPI_TimeZone_FromTimeZoneNodeGen extends PythonCextDateTimeBuiltins.PyTruffleDateTimeCAPI_TimeZone_FromTimeZone {

        /**
         * Bit 0 marks that call_ is installed.
         */
        @CompilationFinal private int state_0_;
        /**
         * Null until the first execution runs executeAndSpecialize.
         */
        @Node.Child private CallVarargsMethodNode call_;

        private PyTruffleDateTimeCAPI_TimeZone_FromTimeZoneNodeGen() {
        }

        /**
         * After the first call, the fast path is taken for any argument types, because only state
         * and call_ are checked.
         */
        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if ((state_0 != 0)) {
                CallVarargsMethodNode call__ = call_;
                // Local null check; with the fence below, call_ is expected to be set whenever
                // state is non-zero.
                if (call__ != null) {
                    return values(arg0Value, arg1Value, call__);
                }
            }
            // Reached only on first use or while call_ is unseen, never because of argument types.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        /**
         * Unconditional: it inserts the call node, fences, sets bit 0 and forwards both arguments
         * untouched.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            // Adopted into the tree with insert rather than plain assignment.
            CallVarargsMethodNode callCallVarargsMethodNodeCreated_ = this.insert((CallVarargsMethodNode.create()));
            // Fails fast if the cache initializer yields null, which would otherwise look like an
            // unspecialized node on the fast path.
            Objects.requireNonNull(callCallVarargsMethodNodeCreated_, "Specialization 'values(Object, Object, CallVarargsMethodNode)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Keeps the child store ahead of the state store.
            VarHandle.storeStoreFence();
            this.call_ = callCallVarargsMethodNodeCreated_;
            // From state 0 this gives 1, and getCost then reports MONOMORPHIC.
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            return values(arg0Value, arg1Value, callCallVarargsMethodNodeCreated_);
        }

        /**
         * Reports UNINITIALIZED before the first execution and MONOMORPHIC afterwards.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Returns a new node with state 0.
         */
        @NeverDefault
        public static PythonCextDateTimeBuiltins.PyTruffleDateTimeCAPI_TimeZone_FromTimeZone create() {
            return new PyTruffleDateTimeCAPI_TimeZone_FromTimeZoneNodeGen();
        }
    }

    /**
     * Node for the three-argument datetime timestamp entry. Besides two ordinary cached children,
     * it passes two shared inlined helper nodes whose per-instance data lives in fields of this
     * object, so `this` is passed to values as their inlining target.
     */
    @GeneratedBy(PythonCextDateTimeBuiltins.PyTruffleDateTimeCAPI_DateTime_FromTimestamp.class)
    static final class PyTruffleDateTimeCAPI_DateTime_FromTimestampNodeGen extends PythonCextDateTimeBuiltins.PyTruffleDateTimeCAPI_DateTime_FromTimestamp {

        private static final InlineSupport.StateField STATE_0_PyTruffleDateTimeCAPI_DateTime_FromTimestamp_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Inlined keyword-expansion helper: it owns state_0_ bits 1–2 (offset 1, length 2) and
         * stores its one child reference in kwArgsNode__field1_. This is a single static instance
         * shared by all nodes of this class, with per-node data reached through the inlining
         * target.
         */
        private static final ExpandKeywordStarargsNode INLINED_KW_ARGS_NODE_ = ExpandKeywordStarargsNodeGen.inline(InlineSupport.InlineTarget.create(ExpandKeywordStarargsNode.class,
                        STATE_0_PyTruffleDateTimeCAPI_DateTime_FromTimestamp_UPDATER.subUpdater(1, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "kwArgsNode__field1_", Node.class)));
        /**
         * Inlined attribute-lookup helper: it owns state_0_ bits 3–7 (offset 3, length 5) and the
         * ten lookupNode__field fields below. Its ranges must not overlap bit 0 or the keyword
         * helper's bits 1–2.
         */
        private static final PyObjectLookupAttr INLINED_LOOKUP_NODE_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class,
                        STATE_0_PyTruffleDateTimeCAPI_DateTime_FromTimestamp_UPDATER.subUpdater(3, 5),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field2_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field3_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field4_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field5_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field6_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field7_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field8_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field9_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field10_", Node.class)));

        /**
         * Bit 0 is this node's own specialization flag; bits 1–2 and 3–7 belong to the two inlined
         * helpers. Changing bit layout here requires matching subUpdater ranges.
         */
        @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Ordinary cached child, inserted on first use; the fast path checks it for null.
         */
        @Node.Child private ExecutePositionalStarargsNode starArgsNode_;
        /**
         * Storage for the inlined keyword-expansion helper's child, written only through the
         * helper's ReferenceField.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node kwArgsNode__field1_;
        /**
         * The first of ten reference slots owned by the inlined lookup helper; their order matches
         * the ReferenceField list in INLINED_LOOKUP_NODE_.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field6_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field7_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field8_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field9_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field10_;
        /**
         * Call node passed to values last; it is set during specialization after starArgsNode_.
         */
        @Node.Child private CallVarargsMethodNode call_;

        private PyTruffleDateTimeCAPI_DateTime_FromTimestampNodeGen() {
        }

        /**
         * Fast path: it needs bit 0 and both ordinary children present; the arguments are never
         * type-checked.
         */
        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            // Masks bit 0 only, because the inlined helpers may set bits 1–7 independently of this
            // node's own specialization.
            if ((state_0 & 0b1) != 0) /* is-active values(Object, Object, Object, $node, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, PyObjectLookupAttr, CallVarargsMethodNode) */ {
                ExecutePositionalStarargsNode starArgsNode__ = this.starArgsNode_;
                if (starArgsNode__ != null) {
                    CallVarargsMethodNode call__ = this.call_;
                    if (call__ != null) {
                        // Passes this node as the inlining target so the shared static helpers
                        // read and write this instance's fields and state bits.
                        return values(arg0Value, arg1Value, arg2Value, this, starArgsNode__, INLINED_KW_ARGS_NODE_, INLINED_LOOKUP_NODE_, call__);
                    }
                }
            }
            // Taken on first use or if either cached child is still unseen.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
        }

        /**
         * Creates and publishes both ordinary children, each behind its own fence, then sets bit 0
         * and calls values. It has no guard that can fail.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            // The inlining target for the static helpers is always this node itself.
            Node inliningTarget = this;
            // starArgsNode_ is published first; the fast path checks it before call_, and bit 0 is
            // set only after both writes.
            ExecutePositionalStarargsNode starArgsNodeNodeCreated_ = this.insert((ExecutePositionalStarargsNode.create()));
            // Enforces a non-null star-args node, since the fast path uses its presence as part of
            // the specialized check.
            Objects.requireNonNull(starArgsNodeNodeCreated_, "Specialization 'values(Object, Object, Object, Node, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, PyObjectLookupAttr, CallVarargsMethodNode)' cache 'starArgsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Ensures the starArgsNode_ store is ordered before the later stores.
            VarHandle.storeStoreFence();
            this.starArgsNode_ = starArgsNodeNodeCreated_;
            // Second child, inserted and fenced the same way.
            CallVarargsMethodNode callCallVarargsMethodNodeCreated_ = this.insert((CallVarargsMethodNode.create()));
            Objects.requireNonNull(callCallVarargsMethodNodeCreated_, "Specialization 'values(Object, Object, Object, Node, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, PyObjectLookupAttr, CallVarargsMethodNode)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Orders the call_ store before the state store.
            VarHandle.storeStoreFence();
            this.call_ = callCallVarargsMethodNodeCreated_;
            // The OR preserves any helper bits in 1–7; for example a state of 0b1000 becomes
            // 0b1001.
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            return values(arg0Value, arg1Value, arg2Value, inliningTarget, starArgsNodeNodeCreated_, INLINED_KW_ARGS_NODE_, INLINED_LOOKUP_NODE_, callCallVarargsMethodNodeCreated_);
        }

        /**
         * Tests bit 0 alone so that bits owned by the helpers do not change the reported cost.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * New instance with state_0_ at zero and all helper fields empty.
         */
        @NeverDefault
        public static PythonCextDateTimeBuiltins.PyTruffleDateTimeCAPI_DateTime_FromTimestamp create() {
            return new PyTruffleDateTimeCAPI_DateTime_FromTimestampNodeGen();
        }
    }

    /**
     * Node for the two-argument date timestamp entry: it has one inlined attribute-lookup helper
     * plus cached star-args and call nodes, and no keyword helper.
     */
    @GeneratedBy(PythonCextDateTimeBuiltins.PyTruffleDateTimeCAPI_Date_FromTimestamp.class)
    static final class PyTruffleDateTimeCAPI_Date_FromTimestampNodeGen extends PythonCextDateTimeBuiltins.PyTruffleDateTimeCAPI_Date_FromTimestamp {

        private static final InlineSupport.StateField STATE_0_PyTruffleDateTimeCAPI_Date_FromTimestamp_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The lookup helper owns bits 1–5 (offset 1, length 5) here, not 3–7 as in the datetime
         * variant, because no keyword helper occupies bits 1–2.
         */
        private static final PyObjectLookupAttr INLINED_LOOKUP_NODE_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class,
                        STATE_0_PyTruffleDateTimeCAPI_Date_FromTimestamp_UPDATER.subUpdater(1, 5),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field2_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field3_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field4_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field5_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field6_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field7_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field8_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field9_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field10_", Node.class)));

        /**
         * Bit 0 is this node's specialization flag, and bits 1–5 belong to the inlined lookup
         * helper.
         */
        @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Cached ordinary child; it is null until the first executeAndSpecialize.
         */
        @Node.Child private ExecutePositionalStarargsNode starArgsNode_;
        /**
         * The first of the ten reference slots for the inlined lookup helper, in the same order as
         * its ReferenceField list.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field6_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field7_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field8_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field9_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field10_;
        /**
         * Cached call node; it is installed after starArgsNode_ during specialization.
         */
        @Node.Child private CallVarargsMethodNode call_;

        private PyTruffleDateTimeCAPI_Date_FromTimestampNodeGen() {
        }

        /**
         * Fast path that needs bit 0 and both ordinary children; the arguments are not
         * type-checked.
         */
        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            // Only bit 0 is tested, since the helper may set bits 1–5 on its own.
            if ((state_0 & 0b1) != 0) /* is-active values(Object, Object, $node, ExecutePositionalStarargsNode, PyObjectLookupAttr, CallVarargsMethodNode) */ {
                ExecutePositionalStarargsNode starArgsNode__ = this.starArgsNode_;
                if (starArgsNode__ != null) {
                    CallVarargsMethodNode call__ = this.call_;
                    if (call__ != null) {
                        // `this` is the inlining target through which the static lookup helper
                        // reaches this instance's fields.
                        return values(arg0Value, arg1Value, this, starArgsNode__, INLINED_LOOKUP_NODE_, call__);
                    }
                }
            }
            // First use, or a child not yet visible, leads here.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        /**
         * Unconditional specialization: it inserts star-args, then call, with a fence after each,
         * sets bit 0 and calls values.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            Node inliningTarget = this;
            // The star-args child is created and adopted first.
            ExecutePositionalStarargsNode starArgsNodeNodeCreated_ = this.insert((ExecutePositionalStarargsNode.create()));
            // A null cache result must fail here, because the fast path uses null to mean not yet
            // specialized.
            Objects.requireNonNull(starArgsNodeNodeCreated_, "Specialization 'values(Object, Object, Node, ExecutePositionalStarargsNode, PyObjectLookupAttr, CallVarargsMethodNode)' cache 'starArgsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Orders the starArgsNode_ write ahead of what follows.
            VarHandle.storeStoreFence();
            this.starArgsNode_ = starArgsNodeNodeCreated_;
            // The call node is created and adopted next.
            CallVarargsMethodNode callCallVarargsMethodNodeCreated_ = this.insert((CallVarargsMethodNode.create()));
            Objects.requireNonNull(callCallVarargsMethodNodeCreated_, "Specialization 'values(Object, Object, Node, ExecutePositionalStarargsNode, PyObjectLookupAttr, CallVarargsMethodNode)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Keeps call_ visible before bit 0.
            VarHandle.storeStoreFence();
            this.call_ = callCallVarargsMethodNodeCreated_;
            // OR keeps the helper's bits 1–5 intact.
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            return values(arg0Value, arg1Value, inliningTarget, starArgsNodeNodeCreated_, INLINED_LOOKUP_NODE_, callCallVarargsMethodNodeCreated_);
        }

        /**
         * Bit 0 alone decides the reported cost.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Returns an unspecialized instance.
         */
        @NeverDefault
        public static PythonCextDateTimeBuiltins.PyTruffleDateTimeCAPI_Date_FromTimestamp create() {
            return new PyTruffleDateTimeCAPI_Date_FromTimestampNodeGen();
        }
    }

    /**
     * Node for the ten-argument date-and-time-with-fold entry: arguments 0–6 and 8 must be boxed
     * Integer, while arguments 7 and 9 are forwarded as Objects.
     */
    @GeneratedBy(PythonCextDateTimeBuiltins.PyTruffleDateTimeCAPI_DateTime_FromDateAndTimeAndFold.class)
    static final class PyTruffleDateTimeCAPI_DateTime_FromDateAndTimeAndFoldNodeGen extends PythonCextDateTimeBuiltins.PyTruffleDateTimeCAPI_DateTime_FromDateAndTimeAndFold {

        /**
         * Bit 0 marks that call_ is installed.
         */
        @CompilationFinal private int state_0_;
        /**
         * Null until the Integer checks first pass in executeAndSpecialize.
         */
        @Node.Child private CallVarargsMethodNode call_;

        private PyTruffleDateTimeCAPI_DateTime_FromDateAndTimeAndFoldNodeGen() {
        }

        /**
         * Fast path over eight Integer checks, skipping position 7, plus a non-null call_.
         */
        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value, Object arg6Value, Object arg7Value, Object arg8Value,
                        Object arg9Value) {
            int state_0 = state_0_;
            // Zero state means first use and goes straight to specialization.
            if ((state_0 != 0)) {
                if (arg0Value instanceof Integer) {
                    int arg0Value_ = (int) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        if (arg2Value instanceof Integer) {
                            int arg2Value_ = (int) arg2Value;
                            if (arg3Value instanceof Integer) {
                                int arg3Value_ = (int) arg3Value;
                                if (arg4Value instanceof Integer) {
                                    int arg4Value_ = (int) arg4Value;
                                    if (arg5Value instanceof Integer) {
                                        int arg5Value_ = (int) arg5Value;
                                        if (arg6Value instanceof Integer) {
                                            int arg6Value_ = (int) arg6Value;
                                            // Position 7 is skipped on purpose: only argument 8 of
                                            // the trailing three must be Integer, matching the
                                            // values signature (…, Object, int, Object).
                                            if (arg8Value instanceof Integer) {
                                                int arg8Value_ = (int) arg8Value;
                                                // One read for both the check and the call.
                                                CallVarargsMethodNode call__ = call_;
                                                if (call__ != null) {
                                                    return values(arg0Value_, arg1Value_, arg2Value_, arg3Value_, arg4Value_, arg5Value_, arg6Value_, arg7Value, arg8Value_, arg9Value, call__);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Invalidates compiled code before specialization changes state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, arg8Value, arg9Value);
        }

        /**
         * Repeats the same eight checks; it installs call_ and sets bit 0 only when all pass, and
         * otherwise throws.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value, Object arg6Value, Object arg7Value,
                        Object arg8Value, Object arg9Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof Integer) {
                int arg0Value_ = (int) arg0Value;
                if (arg1Value instanceof Integer) {
                    int arg1Value_ = (int) arg1Value;
                    if (arg2Value instanceof Integer) {
                        int arg2Value_ = (int) arg2Value;
                        if (arg3Value instanceof Integer) {
                            int arg3Value_ = (int) arg3Value;
                            if (arg4Value instanceof Integer) {
                                int arg4Value_ = (int) arg4Value;
                                if (arg5Value instanceof Integer) {
                                    int arg5Value_ = (int) arg5Value;
                                    if (arg6Value instanceof Integer) {
                                        int arg6Value_ = (int) arg6Value;
                                        if (arg8Value instanceof Integer) {
                                            int arg8Value_ = (int) arg8Value;
                                            // insert makes the new call node a child of this node.
                                            CallVarargsMethodNode callCallVarargsMethodNodeCreated_ = this.insert((CallVarargsMethodNode.create()));
                                            // Ensures the cache is non-null, as the fast path
                                            // requires.
                                            Objects.requireNonNull(callCallVarargsMethodNodeCreated_, "Specialization 'values(int, int, int, int, int, int, int, Object, int, Object, CallVarargsMethodNode)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            // Publishes call_ before the state bit.
                                            VarHandle.storeStoreFence();
                                            this.call_ = callCallVarargsMethodNodeCreated_;
                                            // Sets bit 0, the only bit this class uses.
                                            state_0 = state_0 | 0b1;
                                            state_0_ = state_0;
                                            // Unboxed ints sit at positions 0–6 and 8, with the
                                            // Objects at 7 and 9.
                                            return values(arg0Value_, arg1Value_, arg2Value_, arg3Value_, arg4Value_, arg5Value_, arg6Value_, arg7Value, arg8Value_, arg9Value, callCallVarargsMethodNodeCreated_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Ten null node slots, one for each argument.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null, null, null, null, null}, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value,
                            arg5Value, arg6Value, arg7Value, arg8Value, arg9Value);
        }

        /**
         * UNINITIALIZED before the first successful call, MONOMORPHIC after.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Fresh unspecialized node.
         */
        @NeverDefault
        public static PythonCextDateTimeBuiltins.PyTruffleDateTimeCAPI_DateTime_FromDateAndTimeAndFold create() {
            return new PyTruffleDateTimeCAPI_DateTime_FromDateAndTimeAndFoldNodeGen();
        }
    }

    /**
     * Node for the seven-argument time-with-fold entry: arguments 0–3 and 5 must be boxed Integer,
     * and arguments 4 and 6 are forwarded as Objects.
     */
    @GeneratedBy(PythonCextDateTimeBuiltins.PyTruffleDateTimeCAPI_Time_FromTimeAndFold.class)
    static final class PyTruffleDateTimeCAPI_Time_FromTimeAndFoldNodeGen extends PythonCextDateTimeBuiltins.PyTruffleDateTimeCAPI_Time_FromTimeAndFold {

        /**
         * Bit 0 marks that call_ is installed.
         */
        @CompilationFinal private int state_0_;
        /**
         * Null until specialization succeeds.
         */
        @Node.Child private CallVarargsMethodNode call_;

        private PyTruffleDateTimeCAPI_Time_FromTimeAndFoldNodeGen() {
        }

        /**
         * Fast path: five Integer checks, skipping position 4, then the cached call node.
         */
        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value, Object arg6Value) {
            int state_0 = state_0_;
            // First use has state 0 and goes straight to specialization.
            if ((state_0 != 0)) {
                if (arg0Value instanceof Integer) {
                    int arg0Value_ = (int) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        if (arg2Value instanceof Integer) {
                            int arg2Value_ = (int) arg2Value;
                            if (arg3Value instanceof Integer) {
                                int arg3Value_ = (int) arg3Value;
                                // Position 4 is not checked, while position 5 must be Integer,
                                // matching values(int, int, int, int, Object, int, Object, …).
                                if (arg5Value instanceof Integer) {
                                    int arg5Value_ = (int) arg5Value;
                                    // Read once for both the check and the call.
                                    CallVarargsMethodNode call__ = call_;
                                    if (call__ != null) {
                                        return values(arg0Value_, arg1Value_, arg2Value_, arg3Value_, arg4Value, arg5Value_, arg6Value, call__);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Drops to the interpreter before state is modified.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value);
        }

        /**
         * Same five checks as the fast path; on success it publishes call_ and sets bit 0,
         * otherwise it throws with the state unchanged.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value, Object arg6Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof Integer) {
                int arg0Value_ = (int) arg0Value;
                if (arg1Value instanceof Integer) {
                    int arg1Value_ = (int) arg1Value;
                    if (arg2Value instanceof Integer) {
                        int arg2Value_ = (int) arg2Value;
                        if (arg3Value instanceof Integer) {
                            int arg3Value_ = (int) arg3Value;
                            if (arg5Value instanceof Integer) {
                                int arg5Value_ = (int) arg5Value;
                                // Inserted so the call node is parented under this node.
                                CallVarargsMethodNode callCallVarargsMethodNodeCreated_ = this.insert((CallVarargsMethodNode.create()));
                                // Non-null enforcement for the cached call node.
                                Objects.requireNonNull(callCallVarargsMethodNodeCreated_, "Specialization 'values(int, int, int, int, Object, int, Object, CallVarargsMethodNode)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                // Orders the call_ write before the state write.
                                VarHandle.storeStoreFence();
                                this.call_ = callCallVarargsMethodNodeCreated_;
                                // Bit 0 is set once and never cleared.
                                state_0 = state_0 | 0b1;
                                state_0_ = state_0;
                                return values(arg0Value_, arg1Value_, arg2Value_, arg3Value_, arg4Value, arg5Value_, arg6Value, callCallVarargsMethodNodeCreated_);
                            }
                        }
                    }
                }
            }
            // Seven null node entries, one per argument.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null, null}, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value);
        }

        /**
         * Two states only: UNINITIALIZED, then MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Returns a new node with no specialization.
         */
        @NeverDefault
        public static PythonCextDateTimeBuiltins.PyTruffleDateTimeCAPI_Time_FromTimeAndFold create() {
            return new PyTruffleDateTimeCAPI_Time_FromTimeAndFoldNodeGen();
        }
    }

    /**
     * Node for the one-argument tzinfo getter: it has no specialization step of its own and always
     * calls get with an inlined attribute-read helper.
     */
    @GeneratedBy(PythonCextDateTimeBuiltins.PyTruffle_PyDateTime_GET_TZINFO.class)
    static final class PyTruffle_PyDateTime_GET_TZINFONodeGen extends PythonCextDateTimeBuiltins.PyTruffle_PyDateTime_GET_TZINFO {

        /**
         * Used only to give the inlined helper its slice of state_0_.
         */
        private static final InlineSupport.StateField STATE_0_PyTruffle_PyDateTime_GET_TZINFO_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The attribute-read helper owns bits 0–1 (offset 0, length 2), so state_0_ holds only
         * helper state and no flag for this node.
         */
        private static final PyObjectGetAttr INLINED_GET_ATTR_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class,
                        STATE_0_PyTruffle_PyDateTime_GET_TZINFO_UPDATER.subUpdater(0, 2),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field2_", Node.class)));

        /**
         * All bits used here belong to the inlined helper; this class itself never reads or writes
         * the field.
         */
        @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * The first of two reference slots for the inlined helper, listed in the same order as in
         * INLINED_GET_ATTR_.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttr__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttr__field2_;

        private PyTruffle_PyDateTime_GET_TZINFONodeGen() {
        }

        /**
         * Has no guards, no slow path and no deoptimization: every call passes the argument, this
         * node as inlining target and the shared helper straight to get.
         */
        @Override
        public Object execute(Object arg0Value) {
            Node inliningTarget = this;
            return get(arg0Value, inliningTarget, INLINED_GET_ATTR_);
        }

        /**
         * Always MONOMORPHIC, because there is only one path and nothing to initialize at this
         * level.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Each call returns a new node.
         */
        @NeverDefault
        public static PythonCextDateTimeBuiltins.PyTruffle_PyDateTime_GET_TZINFO create() {
            return new PyTruffle_PyDateTime_GET_TZINFONodeGen();
        }
    }

}
