/*
 * Dispatches four Python compile and run entry points, named after CPython C-API calls, to static
 * implementations once the runtime types of their arguments are checked. Each node's execute reads
 * a bit set of active specializations from state_0_ and tries the cached paths; when none matches
 * it leaves compiled code and executeAndSpecialize picks a specialization, builds its cached
 * helper nodes, sets its bit and runs it. The three compile nodes keep one CompileData holder
 * whose fields back a statically shared, inlined attribute-lookup node. The run node keeps two
 * linked chains of data nodes, each capped at three entries, and getCost reports how many bits and
 * entries are in use.
 */
package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.lib.PyMappingCheckNode;
import com.oracle.graal.python.lib.PyMappingCheckNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Groups one node class per entry point; callers obtain instances only through each class's static
 * create method, since the constructors are private.
 */
@GeneratedBy(PythonCextPythonRunBuiltins.class)
public final class PythonCextPythonRunBuiltinsFactory {

    /**
     * Node for the three-argument compile entry: the compile specialization needs string first and
     * second arguments and an int third, and fail takes any call where the first or second
     * argument is not a string.
     */
    @GeneratedBy(PythonCextPythonRunBuiltins.Py_CompileString.class)
    static final class Py_CompileStringNodeGen extends PythonCextPythonRunBuiltins.Py_CompileString {

        /**
         * Field handle over compile_state_0_ in CompileData; the inlined lookup node below gets
         * bits 0 to 4 of that int as its own state, so those bits must not be reused for anything
         * else.
         */
        private static final InlineSupport.StateField COMPILE__PY__COMPILE_STRING_COMPILE_STATE_0_UPDATER = InlineSupport.StateField.create(CompileData.lookup_(), "compile_state_0_");
        /**
         * One static lookup node serves every instance: it holds no state of its own and instead
         * reads and writes the state bits and ten node slots of whichever CompileData is passed to
         * it as inlining target.
         */
        private static final PyObjectLookupAttr INLINED_COMPILE_LOOKUP_NODE_ = PyObjectLookupAttrNodeGen.inline(
                        InlineSupport.InlineTarget.create(PyObjectLookupAttr.class,
                                        COMPILE__PY__COMPILE_STRING_COMPILE_STATE_0_UPDATER.subUpdater(0, 5),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field3_", Node.class),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field4_", Node.class),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field5_", Node.class),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field6_", Node.class),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field7_", Node.class),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field8_", Node.class),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field9_", Node.class),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field10_", Node.class)));

        /**
         * Bit 0b1 marks compile as active and bit 0b10 marks fail as active; compiled code treats
         * the value as a constant, so every change must come after the interpreter transfer that
         * invalidates that code.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Holder of the compile specialization's cached nodes; it stays null until
         * executeAndSpecialize first takes the compile path.
         */
        @Node.Child private CompileData compile_cache;

        private Py_CompileStringNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value) {
            // Read once into a local so every guard below sees the same bits even if another
            // thread changes the field meanwhile.
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                // The compile path needs the mode argument as a boxed Integer; any other boxed
                // number, such as a Long, skips this path.
                if ((state_0 & 0b1) != 0 /* is-active compile(Object, Object, int, Node, PRaiseNode, PyObjectLookupAttr, CallNode) */
                                && arg2Value instanceof Integer) {
                    int arg2Value_ = (int) arg2Value;
                    CompileData s0_ = compile_cache;
                    // The bit is set only after the holder is published, but the two fields are
                    // read separately, so the holder is still checked for null.
                    if (s0_ != null) {
                        if (PGuards.isString(arg0Value)) {
                            if (PGuards.isString(arg1Value)) {
                                // The holder itself is the inlining target, which ties the shared
                                // lookup node to this holder's state bits and slots.
                                Node inliningTarget__ = (Node) (s0_);
                                return PythonCextPythonRunBuiltins.Py_CompileString.compile(arg0Value, arg1Value, arg2Value_, inliningTarget__, s0_.raiseNode_, INLINED_COMPILE_LOOKUP_NODE_, s0_.callNode_);
                            }
                        }
                    }
                }
                // Fail's guard is the negation of compile's string guards, so a call with a string
                // first argument and an int 5 as second argument lands here and skips the compile
                // path.
                if ((state_0 & 0b10) != 0 /* is-active fail(Object, Object, Object) */
                                && (!PGuards.isString(arg0Value) || !PGuards.isString(arg1Value))) {
                    return fail(arg0Value, arg1Value, arg2Value);
                }
            }
            // Reaching this point means no active specialization matched; compiled code is
            // discarded so the state change made next can be seen when it is compiled again.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
        }

        /**
         * Tries compile first and fail second; a call that satisfies neither guard set ends in an
         * exception instead of a cached path.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            Node inliningTarget_ = null;
            if (arg2Value instanceof Integer) {
                int arg2Value_ = (int) arg2Value;
                if (PGuards.isString(arg0Value)) {
                    if (PGuards.isString(arg1Value)) {
                        // A fresh holder receives the cached raise and call nodes; it is inserted
                        // as a child first so those nodes are adopted into the tree under it.
                        CompileData s0_ = new CompileData();
                        inliningTarget_ = s0_;
                        inliningTarget_ = (Node) super.insert(inliningTarget_);
                        PRaiseNode raiseNode__ = (PRaiseNode) s0_.insert((PRaiseNode.create()));
                        // Both cached nodes come from create methods that must not return null; a
                        // null would leave the fast path calling through a missing node, so it is
                        // rejected here.
                        Objects.requireNonNull(raiseNode__, "Specialization 'compile(Object, Object, int, Node, PRaiseNode, PyObjectLookupAttr, CallNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.raiseNode_ = raiseNode__;
                        CallNode callNode__ = (CallNode) s0_.insert((CallNode.create()));
                        Objects.requireNonNull(callNode__, "Specialization 'compile(Object, Object, int, Node, PRaiseNode, PyObjectLookupAttr, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.callNode_ = callNode__;
                        // Orders the writes of the holder's children before the write that
                        // publishes the holder, so a thread that sees compile_cache non-null also
                        // sees its filled fields.
                        VarHandle.storeStoreFence();
                        compile_cache = s0_;
                        // The bit is set after the holder is stored, matching the null check in
                        // execute that covers a reader seeing the bit before the holder.
                        state_0 = state_0 | 0b1 /* add-active compile(Object, Object, int, Node, PRaiseNode, PyObjectLookupAttr, CallNode) */;
                        state_0_ = state_0;
                        // The first call uses the local nodes directly rather than reading them
                        // back from the freshly published holder.
                        return PythonCextPythonRunBuiltins.Py_CompileString.compile(arg0Value, arg1Value, arg2Value_, inliningTarget_, raiseNode__, INLINED_COMPILE_LOOKUP_NODE_, callNode__);
                    }
                }
            }
            // Both arguments are strings but the mode is not a boxed Integer, for example a Long;
            // neither guard set holds, so the call is rejected with the three raw arguments.
            if (PGuards.isString(arg0Value)) {
                if (PGuards.isString(arg1Value)) {
                    throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
                }
            }
            // Only calls with a non-string first or second argument get here, which is exactly
            // fail's guard.
            state_0 = state_0 | 0b10 /* add-active fail(Object, Object, Object) */;
            state_0_ = state_0;
            return fail(arg0Value, arg1Value, arg2Value);
        }

        /**
         * Uninitialized when no bit is set; the test s & (s - 1) clears the lowest set bit, so 0b1
         * gives 0 and is monomorphic while 0b11 gives 0b10 and is polymorphic.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Returns a new, unshared node each time; every call site needs its own instance because
         * the node keeps per-site state.
         */
        @NeverDefault
        public static PythonCextPythonRunBuiltins.Py_CompileString create() {
            return new Py_CompileStringNodeGen();
        }

        /**
         * Per-site holder of the compile specialization's children; DenyReplace keeps the node
         * from being replaced in the tree, so the field handles that reach into it stay valid.
         */
        @GeneratedBy(PythonCextPythonRunBuiltins.Py_CompileString.class)
        @DenyReplace
        private static final class CompileData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * State bits of the inlined lookup node, reached only through the static field handle
             * and not by name, so renaming it breaks the handle created from its string name.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int compile_state_0_;
            @Node.Child PRaiseNode raiseNode_;
            /**
             * Ten slots the inlined lookup node stores its own child nodes in; they are addressed
             * by name through the reference field handles in the static initializer.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field10_;
            @Node.Child CallNode callNode_;

            CompileData() {
            }

            /**
             * Reports no cost of its own, so the holder does not count as an extra node when the
             * enclosing node's cost is assessed.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Lookup with this class's private access, needed to create the field handles over the
             * private state and slot fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * Node for the five-argument compile entry with flags: compile needs string first and second
     * arguments and int third and fifth arguments, while the fourth is passed through unchecked.
     */
    @GeneratedBy(PythonCextPythonRunBuiltins.Py_CompileStringExFlags.class)
    static final class Py_CompileStringExFlagsNodeGen extends PythonCextPythonRunBuiltins.Py_CompileStringExFlags {

        /**
         * Same layout as the three-argument node: bits 0 to 4 of compile_state_0_ belong to the
         * inlined lookup node.
         */
        private static final InlineSupport.StateField COMPILE__PY__COMPILE_STRING_EX_FLAGS_COMPILE_STATE_0_UPDATER = InlineSupport.StateField.create(CompileData.lookup_(), "compile_state_0_");
        private static final PyObjectLookupAttr INLINED_COMPILE_LOOKUP_NODE_ = PyObjectLookupAttrNodeGen.inline(
                        InlineSupport.InlineTarget.create(PyObjectLookupAttr.class,
                                        COMPILE__PY__COMPILE_STRING_EX_FLAGS_COMPILE_STATE_0_UPDATER.subUpdater(0, 5),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field3_", Node.class),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field4_", Node.class),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field5_", Node.class),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field6_", Node.class),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field7_", Node.class),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field8_", Node.class),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field9_", Node.class),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field10_", Node.class)));

        /**
         * Bit 0b1 marks compile as active and 0b10 marks fail as active.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private CompileData compile_cache;

        private Py_CompileStringExFlagsNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                // Both int arguments are unboxed before the holder is read; a non-Integer in
                // either skips the compile path.
                if ((state_0 & 0b1) != 0 /* is-active compile(Object, Object, int, Object, int, Node, PRaiseNode, PyObjectLookupAttr, CallNode) */
                                && arg2Value instanceof Integer) {
                    int arg2Value_ = (int) arg2Value;
                    if (arg4Value instanceof Integer) {
                        int arg4Value_ = (int) arg4Value;
                        CompileData s0_ = compile_cache;
                        if (s0_ != null) {
                            if (PGuards.isString(arg0Value)) {
                                if (PGuards.isString(arg1Value)) {
                                    Node inliningTarget__ = (Node) (s0_);
                                    // The fourth argument reaches the implementation as a plain
                                    // Object with no type check here.
                                    return PythonCextPythonRunBuiltins.Py_CompileStringExFlags.compile(arg0Value, arg1Value, arg2Value_, arg3Value, arg4Value_,
                                                    inliningTarget__, s0_.raiseNode_, INLINED_COMPILE_LOOKUP_NODE_, s0_.callNode_);
                                }
                            }
                        }
                    }
                }
                // Only the two string guards decide fail; the int arguments and the fourth
                // argument play no part.
                if ((state_0 & 0b10) != 0 /* is-active fail(Object, Object, Object, Object, Object) */
                                && (!PGuards.isString(arg0Value) || !PGuards.isString(arg1Value))) {
                    return fail(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value);
                }
            }
            // Unmatched call: invalidate compiled code before specializing.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value);
        }

        /**
         * Checks are nested in the order third argument, fifth argument, first string, second
         * string; all four must hold for a holder to be built.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value) {
            int state_0 = state_0_;
            Node inliningTarget_ = null;
            if (arg2Value instanceof Integer) {
                int arg2Value_ = (int) arg2Value;
                if (arg4Value instanceof Integer) {
                    int arg4Value_ = (int) arg4Value;
                    if (PGuards.isString(arg0Value)) {
                        if (PGuards.isString(arg1Value)) {
                            // New holder is adopted first, then receives its raise and call nodes
                            // as its own children.
                            CompileData s0_ = new CompileData();
                            inliningTarget_ = s0_;
                            inliningTarget_ = (Node) super.insert(inliningTarget_);
                            PRaiseNode raiseNode__ = (PRaiseNode) s0_.insert((PRaiseNode.create()));
                            Objects.requireNonNull(raiseNode__,
                                            "Specialization 'compile(Object, Object, int, Object, int, Node, PRaiseNode, PyObjectLookupAttr, CallNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.raiseNode_ = raiseNode__;
                            CallNode callNode__ = (CallNode) s0_.insert((CallNode.create()));
                            Objects.requireNonNull(callNode__,
                                            "Specialization 'compile(Object, Object, int, Object, int, Node, PRaiseNode, PyObjectLookupAttr, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.callNode_ = callNode__;
                            // Makes the holder's fields visible before the holder is published in
                            // compile_cache.
                            VarHandle.storeStoreFence();
                            compile_cache = s0_;
                            state_0 = state_0 | 0b1 /* add-active compile(Object, Object, int, Object, int, Node, PRaiseNode, PyObjectLookupAttr, CallNode) */;
                            state_0_ = state_0;
                            return PythonCextPythonRunBuiltins.Py_CompileStringExFlags.compile(arg0Value, arg1Value, arg2Value_, arg3Value, arg4Value_,
                                            inliningTarget_, raiseNode__, INLINED_COMPILE_LOOKUP_NODE_, callNode__);
                        }
                    }
                }
            }
            // Two strings with a non-Integer third or fifth argument match neither specialization,
            // so the five raw arguments are reported in the exception.
            if (PGuards.isString(arg0Value)) {
                if (PGuards.isString(arg1Value)) {
                    throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null}, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value);
                }
            }
            // Only a non-string first or second argument reaches this point.
            state_0 = state_0 | 0b10 /* add-active fail(Object, Object, Object, Object, Object) */;
            state_0_ = state_0;
            return fail(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value);
        }

        /**
         * Same rule as before: one set bit is monomorphic, two are polymorphic.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextPythonRunBuiltins.Py_CompileStringExFlags create() {
            return new Py_CompileStringExFlagsNodeGen();
        }

        /**
         * Holder for this node's compile specialization, with the same fields and handle contract
         * as the three-argument node's holder.
         */
        @GeneratedBy(PythonCextPythonRunBuiltins.Py_CompileStringExFlags.class)
        @DenyReplace
        private static final class CompileData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int compile_state_0_;
            @Node.Child PRaiseNode raiseNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field10_;
            @Node.Child CallNode callNode_;

            CompileData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * Node for the five-argument compile entry taking an object: compile needs only the first
     * argument to be a string, plus int third and fifth arguments; the second argument is never
     * type-checked.
     */
    @GeneratedBy(PythonCextPythonRunBuiltins.Py_CompileStringObject.class)
    static final class Py_CompileStringObjectNodeGen extends PythonCextPythonRunBuiltins.Py_CompileStringObject {

        /**
         * Bits 0 to 4 of the holder's compile_state_0_ belong to the inlined lookup node.
         */
        private static final InlineSupport.StateField COMPILE__PY__COMPILE_STRING_OBJECT_COMPILE_STATE_0_UPDATER = InlineSupport.StateField.create(CompileData.lookup_(), "compile_state_0_");
        private static final PyObjectLookupAttr INLINED_COMPILE_LOOKUP_NODE_ = PyObjectLookupAttrNodeGen.inline(
                        InlineSupport.InlineTarget.create(PyObjectLookupAttr.class,
                                        COMPILE__PY__COMPILE_STRING_OBJECT_COMPILE_STATE_0_UPDATER.subUpdater(0, 5),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field3_", Node.class),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field4_", Node.class),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field5_", Node.class),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field6_", Node.class),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field7_", Node.class),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field8_", Node.class),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field9_", Node.class),
                                        InlineSupport.ReferenceField.create(CompileData.lookup_(), "compile_lookupNode__field10_", Node.class)));

        /**
         * Bit 0b1 marks compile as active and 0b10 marks fail as active.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private CompileData compile_cache;

        private Py_CompileStringObjectNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active compile(Object, Object, int, Object, int, Node, PRaiseNode, PyObjectLookupAttr, CallNode) */
                                && arg2Value instanceof Integer) {
                    int arg2Value_ = (int) arg2Value;
                    if (arg4Value instanceof Integer) {
                        int arg4Value_ = (int) arg4Value;
                        CompileData s0_ = compile_cache;
                        if (s0_ != null) {
                            // Unlike the other compile nodes, only the first argument is tested as
                            // a string; the second is passed on whatever its type.
                            if (PGuards.isString(arg0Value)) {
                                Node inliningTarget__ = (Node) (s0_);
                                return PythonCextPythonRunBuiltins.Py_CompileStringObject.compile(arg0Value, arg1Value, arg2Value_, arg3Value, arg4Value_, inliningTarget__, s0_.raiseNode_,
                                                INLINED_COMPILE_LOOKUP_NODE_, s0_.callNode_);
                            }
                        }
                    }
                }
                // Fail applies whenever the first argument is not a string, regardless of the
                // second argument.
                if ((state_0 & 0b10) != 0 /* is-active fail(Object, Object, Object, Object, Object) */
                                && !PGuards.isString(arg0Value)) {
                    return fail(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value);
                }
            }
            // Unmatched call: invalidate compiled code before specializing.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value);
        }

        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value) {
            int state_0 = state_0_;
            Node inliningTarget_ = null;
            if (arg2Value instanceof Integer) {
                int arg2Value_ = (int) arg2Value;
                if (arg4Value instanceof Integer) {
                    int arg4Value_ = (int) arg4Value;
                    // Only three checks guard the holder's creation: int third argument, int fifth
                    // argument and a string first argument.
                    if (PGuards.isString(arg0Value)) {
                        CompileData s0_ = new CompileData();
                        inliningTarget_ = s0_;
                        inliningTarget_ = (Node) super.insert(inliningTarget_);
                        PRaiseNode raiseNode__ = (PRaiseNode) s0_.insert((PRaiseNode.create()));
                        Objects.requireNonNull(raiseNode__,
                                        "Specialization 'compile(Object, Object, int, Object, int, Node, PRaiseNode, PyObjectLookupAttr, CallNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.raiseNode_ = raiseNode__;
                        CallNode callNode__ = (CallNode) s0_.insert((CallNode.create()));
                        Objects.requireNonNull(callNode__,
                                        "Specialization 'compile(Object, Object, int, Object, int, Node, PRaiseNode, PyObjectLookupAttr, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.callNode_ = callNode__;
                        // Publishes the holder only after its cached nodes are stored.
                        VarHandle.storeStoreFence();
                        compile_cache = s0_;
                        state_0 = state_0 | 0b1 /* add-active compile(Object, Object, int, Object, int, Node, PRaiseNode, PyObjectLookupAttr, CallNode) */;
                        state_0_ = state_0;
                        return PythonCextPythonRunBuiltins.Py_CompileStringObject.compile(arg0Value, arg1Value, arg2Value_, arg3Value, arg4Value_, inliningTarget_,
                                        raiseNode__, INLINED_COMPILE_LOOKUP_NODE_, callNode__);
                    }
                }
            }
            // A string first argument with a non-Integer third or fifth argument fits neither
            // specialization and is rejected.
            if (PGuards.isString(arg0Value)) {
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null}, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value);
            }
            // Reached only when the first argument is not a string, which is fail's guard.
            state_0 = state_0 | 0b10 /* add-active fail(Object, Object, Object, Object, Object) */;
            state_0_ = state_0;
            return fail(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value);
        }

        /**
         * One set bit is monomorphic; two are polymorphic.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextPythonRunBuiltins.Py_CompileStringObject create() {
            return new Py_CompileStringObjectNodeGen();
        }

        /**
         * Holder for this node's compile specialization, laid out like the other compile holders.
         */
        @GeneratedBy(PythonCextPythonRunBuiltins.Py_CompileStringObject.class)
        @DenyReplace
        private static final class CompileData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int compile_state_0_;
            @Node.Child PRaiseNode raiseNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node compile_lookupNode__field10_;
            @Node.Child CallNode callNode_;

            CompileData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * Node for the run entry, with three specializations that all need an int second argument: run
     * with cached nodes under checkArgs, an uncached run when the first argument is not a string
     * or the third is not a dict, and run with a mapping check on the fourth argument.
     */
    @GeneratedBy(PythonCextPythonRunBuiltins.PyRun_StringFlags.class)
    static final class PyRun_StringFlagsNodeGen extends PythonCextPythonRunBuiltins.PyRun_StringFlags {

        /**
         * Two state ints back the first run chain's entries: the first holds the mapping check's
         * bits and the second the lookup node's bits.
         */
        private static final InlineSupport.StateField RUN0__PY_RUN__STRING_FLAGS_RUN0_STATE_0_UPDATER = InlineSupport.StateField.create(Run0Data.lookup_(), "run0_state_0_");
        private static final InlineSupport.StateField RUN0__PY_RUN__STRING_FLAGS_RUN0_STATE_1_UPDATER = InlineSupport.StateField.create(Run0Data.lookup_(), "run0_state_1_");
        /**
         * Single state int for each entry in the second run chain, used only by its mapping check.
         */
        private static final InlineSupport.StateField RUN2__PY_RUN__STRING_FLAGS_RUN2_STATE_0_UPDATER = InlineSupport.StateField.create(Run2Data.lookup_(), "run2_state_0_");

        /**
         * Handles on the chain heads allow volatile reads and compare-and-set, so concurrent
         * specialization can prepend entries without losing one.
         */
        static final InlineSupport.ReferenceField<Run0Data> RUN0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "run0_cache", Run0Data.class);
        static final InlineSupport.ReferenceField<Run2Data> RUN2_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "run2_cache", Run2Data.class);
        /**
         * Shared mapping check for first-chain entries; it claims bits 0 to 27 of run0_state_0_
         * and three node slots in whichever entry is passed as inlining target.
         */
        private static final PyMappingCheckNode INLINED_RUN0_IS_MAPPING_ = PyMappingCheckNodeGen.inline(
                        InlineSupport.InlineTarget.create(PyMappingCheckNode.class,
                                        RUN0__PY_RUN__STRING_FLAGS_RUN0_STATE_0_UPDATER.subUpdater(0, 28),
                                        InlineSupport.ReferenceField.create(Run0Data.lookup_(), "run0_isMapping__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(Run0Data.lookup_(), "run0_isMapping__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(Run0Data.lookup_(), "run0_isMapping__field3_", Node.class)));
        /**
         * Shared lookup node for first-chain entries, using bits 0 to 4 of the separate
         * run0_state_1_, so its bits never overlap the mapping check's 28 bits.
         */
        private static final PyObjectLookupAttr INLINED_RUN0_LOOKUP_NODE_ = PyObjectLookupAttrNodeGen.inline(
                        InlineSupport.InlineTarget.create(PyObjectLookupAttr.class,
                                        RUN0__PY_RUN__STRING_FLAGS_RUN0_STATE_1_UPDATER.subUpdater(0, 5),
                                        InlineSupport.ReferenceField.create(Run0Data.lookup_(), "run0_lookupNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(Run0Data.lookup_(), "run0_lookupNode__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(Run0Data.lookup_(), "run0_lookupNode__field3_", Node.class),
                                        InlineSupport.ReferenceField.create(Run0Data.lookup_(), "run0_lookupNode__field4_", Node.class),
                                        InlineSupport.ReferenceField.create(Run0Data.lookup_(), "run0_lookupNode__field5_", Node.class),
                                        InlineSupport.ReferenceField.create(Run0Data.lookup_(), "run0_lookupNode__field6_", Node.class),
                                        InlineSupport.ReferenceField.create(Run0Data.lookup_(), "run0_lookupNode__field7_", Node.class),
                                        InlineSupport.ReferenceField.create(Run0Data.lookup_(), "run0_lookupNode__field8_", Node.class),
                                        InlineSupport.ReferenceField.create(Run0Data.lookup_(), "run0_lookupNode__field9_", Node.class),
                                        InlineSupport.ReferenceField.create(Run0Data.lookup_(), "run0_lookupNode__field10_", Node.class)));
        /**
         * Shared mapping check for second-chain entries, with bits 0 to 27 of run2_state_0_ and
         * three slots in each entry.
         */
        private static final PyMappingCheckNode INLINED_RUN2_IS_MAPPING_ = PyMappingCheckNodeGen.inline(
                        InlineSupport.InlineTarget.create(PyMappingCheckNode.class,
                                        RUN2__PY_RUN__STRING_FLAGS_RUN2_STATE_0_UPDATER.subUpdater(0, 28),
                                        InlineSupport.ReferenceField.create(Run2Data.lookup_(), "run2_isMapping__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(Run2Data.lookup_(), "run2_isMapping__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(Run2Data.lookup_(), "run2_isMapping__field3_", Node.class)));

        /**
         * Bit 0b1 marks the first cached run as active, 0b10 the uncached run and 0b100 the run
         * with the mapping check.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Head of the first chain; new entries are prepended, so the head is the newest entry.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Run0Data run0_cache;
        /**
         * Head of the second chain, prepended to in the same way.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Run2Data run2_cache;

        private PyRun_StringFlagsNodeGen() {
        }

        /**
         * The chain loops are unrolled in compiled code, which the cap of three entries per chain
         * keeps small.
         */
        @ExplodeLoop
        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                // Every specialization needs the second argument as a boxed Integer; anything else
                // goes straight to respecialization.
                if (arg1Value instanceof Integer) {
                    int arg1Value_ = (int) arg1Value;
                    if ((state_0 & 0b1) != 0 /* is-active run(Object, int, Object, Object, Object, Node, PyMappingCheckNode, PyObjectLookupAttr, CallNode) */) {
                        // Each entry is tried with itself as inlining target, so checkArgs
                        // evaluates the shared mapping check against that entry's cached state;
                        // the first entry that passes serves the call.
                        for (Run0Data s0_ = run0_cache; s0_ != null; s0_ = s0_.next_) {
                            Node inliningTarget__ = (Node) (s0_);
                            if (checkArgs(arg0Value, arg2Value, arg3Value, inliningTarget__, INLINED_RUN0_IS_MAPPING_)) {
                                return run(arg0Value, arg1Value_, arg2Value, arg3Value, arg4Value, inliningTarget__, INLINED_RUN0_IS_MAPPING_, INLINED_RUN0_LOOKUP_NODE_, s0_.callNode_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active run(Object, int, Object, Object, Object) */) {
                        // Guard of the uncached run: either the first argument is not a string or
                        // the third is not a dict.
                        if (!(PGuards.isString(arg0Value)) || !(PGuards.isDict(arg2Value))) {
                            return run(arg0Value, arg1Value_, arg2Value, arg3Value, arg4Value);
                        }
                    }
                    // This path needs a string and a dict, the exact complement of the uncached
                    // run's guard.
                    if ((state_0 & 0b100) != 0 /* is-active run(Object, int, Object, Object, Object, Node, PyMappingCheckNode) */) {
                        if (PGuards.isString(arg0Value)) {
                            if (PGuards.isDict(arg2Value)) {
                                for (Run2Data s2_ = run2_cache; s2_ != null; s2_ = s2_.next_) {
                                    Node inliningTarget__1 = (Node) (s2_);
                                    // An entry serves when its mapping check says the fourth
                                    // argument is not a mapping.
                                    if (!INLINED_RUN2_IS_MAPPING_.execute(inliningTarget__1, arg3Value)) {
                                        return run(arg0Value, arg1Value_, arg2Value, arg3Value, arg4Value, inliningTarget__1, INLINED_RUN2_IS_MAPPING_);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Unmatched call: invalidate compiled code before specializing.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value);
        }

        /**
         * Tries the first chain, then the uncached run, then the second chain, and throws if none
         * fits; this order decides which specialization wins when several could apply.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value) {
            int state_0 = state_0_;
            if (arg1Value instanceof Integer) {
                int arg1Value_ = (int) arg1Value;
                Node inliningTarget_ = null;
                Run0Data s0_;
                // Loop repeats the scan whenever another thread changes the chain head between the
                // read and the compare-and-set.
                while (true) {
                    int count0_ = 0;
                    // Volatile read pairs with the compare-and-set below, so entries prepended by
                    // other threads are seen.
                    s0_ = (Run0Data) RUN0_CACHE_UPDATER.getVolatile(this);
                    // Kept so the compare-and-set can check that the head has not moved since the
                    // scan.
                    Run0Data s0_original = s0_;
                    for (; s0_ != null; s0_ = s0_.next_) {
                        inliningTarget_ = (Node) (s0_);
                        if (checkArgs(arg0Value, arg2Value, arg3Value, inliningTarget_, INLINED_RUN0_IS_MAPPING_)) {
                            break;
                        }
                        // Counts entries that rejected this call; with three rejecting entries the
                        // cap below stops a fourth being added.
                        count0_++;
                    }
                    if (s0_ == null) {
                        // The new entry points at the old head, so a successful publish prepends
                        // it and keeps every existing entry.
                        s0_ = new Run0Data(s0_original);
                        inliningTarget_ = s0_;
                        // The entry is adopted before checkArgs runs, because the inlined mapping
                        // check keeps its state and child nodes inside it.
                        inliningTarget_ = (Node) super.insert(inliningTarget_);
                        // The new entry is dropped if its own check fails or the chain is full;
                        // for example, three entries that all rejected the call give a count of 3,
                        // so s0_ becomes null and the next specializations are tried.
                        if (!checkArgs(arg0Value, arg2Value, arg3Value, inliningTarget_, INLINED_RUN0_IS_MAPPING_) || count0_ >= (3)) {
                            s0_ = null;
                            break;
                        }
                        CallNode callNode__ = (CallNode) s0_.insert((CallNode.create()));
                        Objects.requireNonNull(callNode__, "Specialization 'run(Object, int, Object, Object, Object, Node, PyMappingCheckNode, PyObjectLookupAttr, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.callNode_ = callNode__;
                        // Publishes only if the head is unchanged; on failure the loop rescans,
                        // and a racing thread's entry may then match instead.
                        if (RUN0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                            state_0 = state_0 | 0b1 /* add-active run(Object, int, Object, Object, Object, Node, PyMappingCheckNode, PyObjectLookupAttr, CallNode) */;
                            state_0_ = state_0;
                            break;
                        }
                        continue;
                    }
                    break;
                }
                // A matching existing or new entry serves the call with its own cached call node.
                if (s0_ != null) {
                    return run(arg0Value, arg1Value_, arg2Value, arg3Value, arg4Value, inliningTarget_, INLINED_RUN0_IS_MAPPING_, INLINED_RUN0_LOOKUP_NODE_, s0_.callNode_);
                }
                // Checked before the second chain, so any call with a non-string first argument or
                // a non-dict third argument ends here, whatever its other arguments are.
                if (!(PGuards.isString(arg0Value)) || !(PGuards.isDict(arg2Value))) {
                    state_0 = state_0 | 0b10 /* add-active run(Object, int, Object, Object, Object) */;
                    state_0_ = state_0;
                    return run(arg0Value, arg1Value_, arg2Value, arg3Value, arg4Value);
                }
                // Both checks repeat what the failed guard above implies: a string first argument
                // and a dict third argument.
                if (PGuards.isString(arg0Value)) {
                    if (PGuards.isDict(arg2Value)) {
                        while (true) {
                            int count2_ = 0;
                            Run2Data s2_ = (Run2Data) RUN2_CACHE_UPDATER.getVolatile(this);
                            Run2Data s2_original = s2_;
                            for (; s2_ != null; s2_ = s2_.next_) {
                                inliningTarget_ = (Node) (s2_);
                                // The first entry whose mapping check finds the fourth argument is
                                // not a mapping serves the call.
                                if (!INLINED_RUN2_IS_MAPPING_.execute(inliningTarget_, arg3Value)) {
                                    break;
                                }
                                count2_++;
                            }
                            if (s2_ == null) {
                                s2_ = new Run2Data(s2_original);
                                inliningTarget_ = s2_;
                                inliningTarget_ = (Node) super.insert(inliningTarget_);
                                // A new entry is kept only if its mapping check also rejects the
                                // fourth argument as a mapping and fewer than three entries exist;
                                // for example, a count of 3 drops it.
                                if (!INLINED_RUN2_IS_MAPPING_.execute(inliningTarget_, arg3Value) && count2_ < (3)) {
                                    // Lost race on the head: rescan the chain that now includes
                                    // the other thread's entry.
                                    if (!RUN2_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                        continue;
                                    }
                                    state_0 = state_0 | 0b100 /* add-active run(Object, int, Object, Object, Object, Node, PyMappingCheckNode) */;
                                    state_0_ = state_0;
                                } else {
                                    // The fourth argument is a mapping or the chain is full; no
                                    // specialization applies and control falls through to the
                                    // exception.
                                    s2_ = null;
                                }
                            }
                            if (s2_ != null) {
                                return run(arg0Value, arg1Value_, arg2Value, arg3Value, arg4Value, inliningTarget_, INLINED_RUN2_IS_MAPPING_);
                            }
                            break;
                        }
                    }
                }
            }
            // Reached when the second argument is not an Integer, or when a string and dict call
            // had a mapping fourth argument or a full second chain after failing the first chain.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null}, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value);
        }

        /**
         * Monomorphic needs exactly one active bit and at most one entry in each chain; one bit
         * with a two-entry first chain is polymorphic.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    Run0Data s0_ = run0_cache;
                    Run2Data s2_ = run2_cache;
                    if ((s0_ == null || s0_.next_ == null) && (s2_ == null || s2_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Returns a new node per call site, since chains and state bits are per-site.
         */
        @NeverDefault
        public static PythonCextPythonRunBuiltins.PyRun_StringFlags create() {
            return new PyRun_StringFlagsNodeGen();
        }

        /**
         * Entry of the first run chain, holding the state and node slots of the shared mapping
         * check and lookup node, plus its own call node.
         */
        @GeneratedBy(PythonCextPythonRunBuiltins.PyRun_StringFlags.class)
        @DenyReplace
        private static final class Run0Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Marked as a child so that each entry adopts the next one and the whole chain belongs
             * to the tree through its head.
             */
            @Child Run0Data next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int run0_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int run0_state_1_;
            @Child @InlineSupport.UnsafeAccessedField private Node run0_isMapping__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node run0_isMapping__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node run0_isMapping__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node run0_lookupNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node run0_lookupNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node run0_lookupNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node run0_lookupNode__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node run0_lookupNode__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node run0_lookupNode__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node run0_lookupNode__field7_;
            @Child @InlineSupport.UnsafeAccessedField private Node run0_lookupNode__field8_;
            @Child @InlineSupport.UnsafeAccessedField private Node run0_lookupNode__field9_;
            @Child @InlineSupport.UnsafeAccessedField private Node run0_lookupNode__field10_;
            @Child CallNode callNode_;

            /**
             * Takes the current head as successor, which is how a new entry is prepended.
             */
            Run0Data(Run0Data next_) {
                this.next_ = next_;
            }

            /**
             * Lookup with private access for the field handles over this entry's state and slot
             * fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

            /**
             * No cost of its own, so entries do not add to the enclosing node's cost.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Entry of the second run chain, holding only the shared mapping check's state bits and
         * three node slots.
         */
        @GeneratedBy(PythonCextPythonRunBuiltins.PyRun_StringFlags.class)
        @DenyReplace
        private static final class Run2Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Child link to the older entry, so the chain stays adopted through its head.
             */
            @Child Run2Data next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int run2_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node run2_isMapping__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node run2_isMapping__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node run2_isMapping__field3_;

            /**
             * Takes the current head as successor so a successful publish prepends the entry.
             */
            Run2Data(Run2Data next_) {
                this.next_ = next_;
            }

            /**
             * Gives the field handles private access to this entry's state and slot fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

            /**
             * No cost of its own, so entries do not add to the enclosing node's cost.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }
    }
}
