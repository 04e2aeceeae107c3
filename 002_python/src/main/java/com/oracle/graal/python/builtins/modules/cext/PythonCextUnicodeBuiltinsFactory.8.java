package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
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
import java.util.Objects;

/**
 * Factory holding the specializing node for PyUnicode_Join; the node is obtained only through
 * create().
 */
@GeneratedBy(PythonCextUnicodeBuiltins.class)
public final class PythonCextUnicodeBuiltinsFactory {

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Join.class)
    static final class PyUnicode_JoinNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_Join {

        /**
         * Atomic updaters for the two cache-chain heads, so concurrent specializing threads
         * publish a new entry with compareAndSet instead of overwriting each other.
         */
        static final InlineSupport.ReferenceField<Find0Data> FIND0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "find0_cache", Find0Data.class);
        static final InlineSupport.ReferenceField<Find1Data> FIND1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "find1_cache", Find1Data.class);

        /**
         * Bit 0b1 marks specialization 0 as active and bit 0b10 marks specialization 1; zero means
         * nothing has been specialized yet.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Find0Data find0_cache;
        @Child @InlineSupport.UnsafeAccessedField private Find1Data find1_cache;

        private static final InlineSupport.StateField FIND0__PY_UNICODE__JOIN_FIND0_STATE_0_UPDATER = InlineSupport.StateField.create(Find0Data.lookup_(), "find0_state_0_");
        private static final InlineSupport.StateField FIND1__PY_UNICODE__JOIN_FIND1_STATE_0_UPDATER = InlineSupport.StateField.create(Find1Data.lookup_(), "find1_state_0_");
        /**
         * Each inlined GetClassNode keeps its state in bits 0 to 16 of the owning cache entry's
         * state int plus one reference field, so the entry itself must be passed as the inlining
         * target.
         */
        private static final GetClassNode INLINED_FIND0_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{FIND0__PY_UNICODE__JOIN_FIND0_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(Find0Data.lookup_(), "find0_getClassNode__field1_", Node.class)}));
        private static final GetClassNode INLINED_FIND1_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{FIND1__PY_UNICODE__JOIN_FIND1_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(Find1Data.lookup_(), "find1_getClassNode__field1_", Node.class)}));

        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Join.class)
        @DenyReplace
        private static final class Find0Data extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int find0_state_0_;
            @Child Find0Data next_;
            @Child @InlineSupport.UnsafeAccessedField private Node find0_getClassNode__field1_;
            @Child com.oracle.graal.python.builtins.objects.str.StringBuiltins.JoinNode joinNode_;
            @Child com.oracle.graal.python.nodes.classes.IsSubtypeNode isSubtypeNode_;

            Find0Data(Find0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                // Cache entries are data holders and do not add to the node's reported cost.
                return NodeCost.NONE;
            }

            /**
             * Gives the inline field updaters access to this class's private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
        @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Join.class)
        @DenyReplace
        private static final class Find1Data extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int find1_state_0_;
            @Child Find1Data next_;
            @Child @InlineSupport.UnsafeAccessedField private Node find1_getClassNode__field1_;
            @Child com.oracle.graal.python.nodes.classes.IsSubtypeNode isSubtypeNode_;

            Find1Data(Find1Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        private PyUnicode_JoinNodeGen() {
        }

        @Override
        @ExplodeLoop
        public Object execute(Object separator, Object items) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active specialization 0 find(Object, Object, Node, JoinNode, GetClassNode, IsSubtypeNode) */) {
                    for (Find0Data s0_ = find0_cache; s0_ != null; s0_ = s0_.next_) {
                        Node inliningTarget = s0_;
                        if ((PGuards.isString(separator) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget, separator, INLINED_FIND0_GET_CLASS_NODE_, s0_.isSubtypeNode_))) {
                            return find(separator, items, inliningTarget, s0_.joinNode_, INLINED_FIND0_GET_CLASS_NODE_, s0_.isSubtypeNode_);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active specialization 1 find(Object, Object, Node, GetClassNode, IsSubtypeNode) */) {
                    // Specialization 1 never accepts a TruffleString separator, whatever its chain
                    // holds.
                    if (!PGuards.isTruffleString(separator)) {
                        for (Find1Data s1_ = find1_cache; s1_ != null; s1_ = s1_.next_) {
                            Node inliningTarget1 = s1_;
                            if ((PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget1, separator, INLINED_FIND1_GET_CLASS_NODE_, s1_.isSubtypeNode_))) {
                                return find(separator, items, inliningTarget1, INLINED_FIND1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                            }
                        }
                    }
                }
            }
            // Specializing changes compilation-final state, so compiled code must be dropped
            // before it runs.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(separator, items);
        }

        /**
         * Runs the guards again with fresh cache nodes, adds a cache entry if a guard passes and
         * the limit allows, then executes that specialization.
         */
        private Object executeAndSpecialize(Object separator, Object items) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            Node inliningTarget1;
            // Restarted whenever a compareAndSet loses to another thread, so the chain is walked
            // again from its current head.
            for (;;) {
                int count0_ = 0;
                Find0Data s0_ = FIND0_CACHE_UPDATER.getVolatile(this);
                Find0Data s0_original = s0_;
                while (s0_ != null) {
                    inliningTarget = s0_;
                    if ((PGuards.isString(separator) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget, separator, INLINED_FIND0_GET_CLASS_NODE_, s0_.isSubtypeNode_))) {
                        break;
                    }
                    // count0_ ends as the number of entries whose guard failed, which is the
                    // length of the chain when no entry matched.
                    count0_++;
                    s0_ = s0_.next_;
                }
                if (s0_ == null) {
                    // A new entry links to the head read earlier; it only becomes visible if the
                    // compareAndSet succeeds.
                    s0_ = this.insert(new Find0Data(s0_original));
                    inliningTarget = s0_;
                    com.oracle.graal.python.nodes.classes.IsSubtypeNode isSubtypeNode__ = s0_.insert((com.oracle.graal.python.nodes.classes.IsSubtypeNode.create()));
                    // The chain is capped at three entries: with three entries already present
                    // count0_ is 3, no fourth is added, and the separator falls through to
                    // specialization 1.
                    if ((PGuards.isString(separator) || PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget, separator, INLINED_FIND0_GET_CLASS_NODE_, isSubtypeNode__)) && count0_ < 3) {
                        com.oracle.graal.python.builtins.objects.str.StringBuiltins.JoinNode joinNode__ = s0_.insert((com.oracle.graal.python.builtins.objects.str.StringBuiltinsFactory.JoinNodeFactory.create()));
                        Objects.requireNonNull(joinNode__, "Specialization 'find(Object, Object, Node, JoinNode, GetClassNode, IsSubtypeNode)' cache 'joinNode' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. "
                                + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.joinNode_ = joinNode__;
                        Objects.requireNonNull(s0_.insert((isSubtypeNode__)), "Specialization 'find(Object, Object, Node, JoinNode, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. "
                                + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.isSubtypeNode_ = isSubtypeNode__;
                        // A lost race discards the new entry and retries the whole lookup.
                        if (!FIND0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                            continue;
                        }
                        state_0 = state_0 | 0b1 /* add active specialization 0 find(Object, Object, Node, JoinNode, GetClassNode, IsSubtypeNode) */;
                        state_0_ = state_0;
                    } else {
                        // Guard failed or the limit was reached, so specialization 0 is skipped.
                        s0_ = null;
                    }
                }
                if (s0_ != null) {
                    return find(separator, items, inliningTarget, s0_.joinNode_, INLINED_FIND0_GET_CLASS_NODE_, s0_.isSubtypeNode_);
                }
                inliningTarget1 = null;
                if (!PGuards.isTruffleString(separator)) {
                    for (;;) {
                        int count1_ = 0;
                        Find1Data s1_ = FIND1_CACHE_UPDATER.getVolatile(this);
                        Find1Data s1_original = s1_;
                        while (s1_ != null) {
                            inliningTarget1 = s1_;
                            if ((PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget1, separator, INLINED_FIND1_GET_CLASS_NODE_, s1_.isSubtypeNode_))) {
                                break;
                            }
                            count1_++;
                            s1_ = s1_.next_;
                        }
                        if (s1_ == null) {
                            s1_ = this.insert(new Find1Data(s1_original));
                            inliningTarget1 = s1_;
                            com.oracle.graal.python.nodes.classes.IsSubtypeNode isSubtypeNode__1 = s1_.insert((com.oracle.graal.python.nodes.classes.IsSubtypeNode.create()));
                            // The same limit of three applies to this chain; past it, or when the
                            // guard fails, no entry is added.
                            if (!(PythonCextUnicodeBuiltins.isStringSubtype(inliningTarget1, separator, INLINED_FIND1_GET_CLASS_NODE_, isSubtypeNode__1)) || count1_ >= (3)) {
                                s1_ = null;
                            } else {
                                Objects.requireNonNull(s1_.insert((isSubtypeNode__1)), "Specialization 'find(Object, Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. "
                                        + "The cache initializer must never return a default value for this cache. "
                                        + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.isSubtypeNode_ = isSubtypeNode__1;
                                if (!FIND1_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b10 /* add active specialization 1 find(Object, Object, Node, GetClassNode, IsSubtypeNode) */;
                                state_0_ = state_0;
                            }
                        }
                        if (s1_ != null) {
                            return find(separator, items, inliningTarget1, INLINED_FIND1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                        }
                        break;
                    }
                }
                break;
            }
            // Reached when neither specialization can take the separator, for example a value that
            // is neither a string nor a string subtype, or a TruffleString after the first chain
            // is full.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, separator, items);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // True when exactly one specialization bit is set.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    Find0Data s0_ = find0_cache;
                    Find1Data s1_ = find1_cache;
                    // Counts as monomorphic only when each chain holds at most one entry.
                    if ((s0_ == null || s0_.next_ == null)
                                    && ((s1_ == null || s1_.next_ == null))) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_Join create() {
            return new PyUnicode_JoinNodeGen();
        }

    }
}
