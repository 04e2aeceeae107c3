/*
 * Builds a union from two operands through union(...), or answers notImplemented(...) when either
 * operand fails isUnionable. The check uses a PyObjectTypeCheck whose data lives in a per-node
 * UnionData holder. execute is the fast path: it trusts the bits already set in state_ and in the
 * holder's unionState, and it drops to executeAndSpecialize on the first call or when no active
 * path fits the operands. executeAndSpecialize builds or reuses the holder and publishes each
 * change with compare-and-set, so concurrent specialization does not lose work. It also records in
 * state_ which paths have run. union needs the PythonObjectFactory stored in the holder, so the
 * holder must be installed before union can run.
 */
package com.oracle.graal.python.builtins.objects.types;

import com.oracle.graal.python.lib.PyObjectTypeCheck;
import com.oracle.graal.python.lib.PyObjectTypeCheckNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.util.Objects;

@GeneratedBy(GenericTypeNodes.class)
public final class GenericTypeNodesFactory {

    @GeneratedBy(GenericTypeNodes.UnionTypeOrNode.class)
    public static final class UnionTypeOrNodeGen extends GenericTypeNodes.UnionTypeOrNode {

        /**
         * unionState keeps three flag bits of its own: left guard initialized, right guard
         * initialized and union active. A 24-bit slice starting at bit 3 goes to the inlined type
         * check, which is why the sub-updater begins at 3.
         */
        private static final InlineSupport.StateField UNION_STATE_UPDATER = InlineSupport.StateField.create(UnionData.lookup(), "unionState");
        /**
         * Used for volatile reads and compare-and-set of unionCache, so that racing
         * specializations replace the holder atomically instead of overwriting each other.
         */
        static final InlineSupport.ReferenceField<UnionData> UNION_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "unionCache", UnionData.class);
        /**
         * One shared type-check instance with no state of its own: its state and child nodes sit
         * in whichever UnionData is passed as the inlining target, so every call must pass the
         * holder.
         */
        private static final PyObjectTypeCheck INLINED_UNION_TYPE_CHECK = PyObjectTypeCheckNodeGen.inline( InlineSupport.InlineTarget.create(PyObjectTypeCheck.class, UnionTypeOrNodeGen.UNION_STATE_UPDATER.subUpdater(3, 24), InlineSupport.ReferenceField.create(UnionData.lookup(), "typeCheckField1", Node.class), InlineSupport.ReferenceField.create(UnionData.lookup(), "typeCheckField2", Node.class), InlineSupport.ReferenceField.create(UnionData.lookup(), "typeCheckField3", Node.class)));

        /**
         * Bit 0b1 means the union path has run and 0b10 means notImplemented has run; zero means
         * nothing has been specialized yet.
         */
        @CompilerDirectives.CompilationFinal private int state_;
        @Child @InlineSupport.UnsafeAccessedField private UnionData unionCache;

        private UnionTypeOrNodeGen() {
        }

        /**
         * Returns true when a guard already initialized in the holder rejects the left or the
         * right operand. With no holder, or with neither guard bit set, it returns false, so
         * execute falls through to respecialization.
         */
        private boolean fallbackGuard_(int state, Object left, Object right) {
            UnionData unionData__ = this.unionCache;
            if (unionData__ != null && (unionData__.unionState & 0b1) != 0 /* left guard initialized */ && !isUnionable(unionData__, INLINED_UNION_TYPE_CHECK, left) || unionData__ != null && (unionData__.unionState & 0b10) != 0 /* right guard initialized */ && !isUnionable(unionData__, INLINED_UNION_TYPE_CHECK, right)) {
                return true;
            }
            return false;
        }

        @Override
        public Object execute(Object left, Object right) {
            int state_ = this.state_;
            if (state_ != 0 /* is-not SpecializeState */) {
                if ((state_ & 0b1) != 0 /* is-active union */) {
                    UnionData unionData = this.unionCache;
                    if (unionData != null && (unionData.unionState & 0b100) != 0 /* is-active union */) {
                        // The holder itself serves as the inlining target, because the shared type
                        // check stores its data there.
                        Node inliningTarget = unionData;
                        // Both operands must pass; if left passes and right fails, control moves
                        // on to the notImplemented check below.
                        if (isUnionable(inliningTarget, INLINED_UNION_TYPE_CHECK, left) && isUnionable(inliningTarget, INLINED_UNION_TYPE_CHECK, right)) {
                            return union(left, right, inliningTarget, INLINED_UNION_TYPE_CHECK, unionData.factory);
                        }
                    }
                }
                if ((state_ & 0b10) != 0 /* is-active notImplemented */ && fallbackGuard_(state_, left, right)) {
                    return notImplemented(left, right);
                }
            }
            // No active path fits these operands, so compiled code is dropped and the state is
            // rebuilt in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(left, right);
        }

        /**
         * Loops until it either publishes a holder with the union path active or finds an operand
         * that fails isUnionable. A failed compare-and-set restarts the loop with a fresh read of
         * unionCache.
         */
        private Object executeAndSpecialize(Object left, Object right) {
            int state_ = this.state_;
            Node inliningTarget = null;
            UnionData unionData;
            while (true) {
                int count = 0;
                unionData = UNION_CACHE_UPDATER.getVolatile(this);
                UnionData unionDataOriginal = unionData;
                // A holder that is not yet active, or whose guards reject these operands, is set
                // aside. count records that an active holder already exists, so that holder is
                // kept and no second one is built.
                if (unionData != null && ((unionData.unionState & 0b100) == 0 /* is-not union */ || !isUnionable(inliningTarget = unionData, INLINED_UNION_TYPE_CHECK, left) || !isUnionable(inliningTarget, INLINED_UNION_TYPE_CHECK, right))) {
                    if ((unionData.unionState & 0b100) != 0) {
                        count++;
                    }
                    unionData = null;
                }
                // Either an existing holder fits these operands, or an active holder rejected them
                // and the call ends in notImplemented.
                if (unionData != null || count >= 1) {
                    break;
                }
                unionData = this.insert(new UnionData());
                inliningTarget = unionData;
                if ((unionData.unionState & 0b1) == 0) {
                    // The holder is published as soon as the left guard is marked. Later changes
                    // go to a copy, which other threads cannot see until the next successful
                    // compare-and-set.
                    unionData.unionState |= 0b1 /* left guard initialized */;
                    if (!UNION_CACHE_UPDATER.compareAndSet(this, unionDataOriginal, unionData)) {
                        continue;
                    }
                    unionDataOriginal = unionData;
                    unionData = this.insert(new UnionData(unionData));
                }
                // If left fails, the published holder keeps its left-guard bit, and fallbackGuard_
                // relies on that bit on later calls.
                if (!isUnionable(inliningTarget, INLINED_UNION_TYPE_CHECK, left)) {
                    unionData = null;
                    break;
                }
                if ((unionData.unionState & 0b10) == 0) {
                    unionData.unionState |= 0b10 /* right guard initialized */;
                    if (!UNION_CACHE_UPDATER.compareAndSet(this, unionDataOriginal, unionData)) {
                        continue;
                    }
                    unionDataOriginal = unionData;
                    unionData = this.insert(new UnionData(unionData));
                }
                // Same as for left: if right fails, the published holder keeps its right-guard bit
                // for fallbackGuard_.
                if (!isUnionable(inliningTarget, INLINED_UNION_TYPE_CHECK, right)) {
                    unionData = null;
                    break;
                }
                PythonObjectFactory factory = unionData.insert(PythonObjectFactory.create());
                Objects.requireNonNull(factory,"Specialization 'union(Object, Object, Node, PyObjectTypeCheck, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                unionData.factory = factory;
                unionData.unionState |= 0b100 /* add-active union */;
                // The node-level union bit is set only when this final swap succeeds; otherwise
                // the loop reruns from the current unionCache.
                if (UNION_CACHE_UPDATER.compareAndSet(this, unionDataOriginal, unionData)) {
                    this.state_ = state_ = state_ | 0b1 /* add-active union */;
                    break;
                }
            }
            if (unionData != null) {
                return union(left, right, inliningTarget, INLINED_UNION_TYPE_CHECK, unionData.factory);
            }
            // Reached only when an operand failed isUnionable; setting the bit lets execute take
            // notImplemented directly on later calls.
            this.state_ = state_ = state_ | 0b10 /* add-active notImplemented */;
            return notImplemented(left, right);
        }

        @Override
        public NodeCost getCost() {
            int state_ = this.state_;
            if (state_ == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_ & (state_ - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static GenericTypeNodes.UnionTypeOrNode create() {
            return new UnionTypeOrNodeGen();
        }

        @GeneratedBy(GenericTypeNodes.UnionTypeOrNode.class)
        @DenyReplace
        private static final class UnionData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int unionState;
            @Child @InlineSupport.UnsafeAccessedField private Node typeCheckField1;
            @Child @InlineSupport.UnsafeAccessedField private Node typeCheckField2;
            @Child @InlineSupport.UnsafeAccessedField private Node typeCheckField3;
            @Child PythonObjectFactory factory;

            UnionData() {
                super();
            }

            /**
             * Copies every field, so the copy can be changed and then swapped in with
             * compare-and-set while the published holder stays as it is.
             */
            UnionData(UnionData next_) {
                this.unionState = next_.unionState;
                this.typeCheckField1 = next_.typeCheckField1;
                this.typeCheckField2 = next_.typeCheckField2;
                this.typeCheckField3 = next_.typeCheckField3;
                this.factory = next_.factory;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Lets the outer class's updaters reach this class's private fields.
             */
            private static MethodHandles.Lookup lookup() {
                return MethodHandles.lookup();
            }

        }
    }
}
