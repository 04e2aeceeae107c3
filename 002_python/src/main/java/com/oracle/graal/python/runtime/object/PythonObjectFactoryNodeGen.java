/*
 * Implements two PythonObjectFactory operations, allocation tracing and instance shape lookup,
 * each of which needs a resource that is created on first use and then cached. Bit 0b1 of state_
 * means getShapeNode holds a GetInstanceShape child, and bit 0b10 means reporter holds an
 * AllocationReporter. Each execute method takes the fast path when its bit is set. Otherwise it
 * invalidates compiled code, and executeAndSpecialize creates the resource, publishes it, sets the
 * bit and runs the operation. An uncached variant fetches both resources on every call, and
 * LazyNodeGen lets a Lazy holder, inlined into another node, create a PythonObjectFactory on
 * demand.
 */
package com.oracle.graal.python.runtime.object;

import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.instrumentation.AllocationReporter;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.Shape;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PythonObjectFactory.class)
public final class PythonObjectFactoryNodeGen extends PythonObjectFactory {

    private static final Uncached UNCACHED = new Uncached();
    /**
     * State bits only ever get added. Because the field is compilation-final, each change has to
     * go through transferToInterpreterAndInvalidate so that no compiled code keeps the old value.
     */
    @CompilerDirectives.CompilationFinal private int state_;
    @Node.Child private TypeNodes.GetInstanceShape getShapeNode;
    @CompilerDirectives.CompilationFinal private AllocationReporter reporter;

    private PythonObjectFactoryNodeGen() {
    }

    @Override
    protected AllocationReporter executeTrace(Object token, long size) {
        int state = this.state_;
        // Both the bit and a non-null reporter are required; if either is missing, the call falls
        // through to specialization.
        if ((state & 0b10) != 0 /* is-active doTrace(Object, long, AllocationReporter) */) {
            AllocationReporter reporterShared = this.reporter;
            if (reporterShared != null) {
                return doTrace(token, size, reporterShared);
            }
        }
        // Invalidates first because state_, getShapeNode and reporter are all compilation-final,
        // and compiled code built on their old values must be discarded before they change.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        // The cast holds because a long argument always takes the Long branch of
        // executeAndSpecialize, which returns doTrace's AllocationReporter.
        return (AllocationReporter) executeAndSpecialize(token,size);
    }

    @Override
    protected Shape executeGetShape(Object clazz, boolean replacement) {
        int state = this.state_;
        if ((state & 0b1) != 0 /* is-active getShape(Object, boolean, GetInstanceShape) */) {
            TypeNodes.GetInstanceShape getShapeNodeShared = this.getShapeNode;
            if (getShapeNodeShared != null) {
                return getShape(clazz, replacement, getShapeNodeShared);
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return (Shape) executeAndSpecialize(clazz,replacement);
    }

    /**
     * Chooses the operation by the boxed type of the second argument. For example,
     * executeGetShape(cls, true) boxes a Boolean and takes the first branch. executeTrace(token,
     * 64) boxes 64L as a Long, skips the first branch, stores the reporter, sets 0b10 and returns
     * doTrace(token, 64, reporter).
     */
    private Object executeAndSpecialize(Object clazzValue, Object replacementValue) {
        int state = this.state_;
        if (replacementValue instanceof Boolean) {
            boolean replacement = (boolean) replacementValue;
            // insert adopts the new GetInstanceShape as a child of this node, so it belongs to
            // this factory's node tree.
            TypeNodes.GetInstanceShape getShapeNodeShared = (TypeNodes.GetInstanceShape) this.insert((TypeNodesFactory.GetInstanceShapeNodeGen.create()));
            getShapeNodeShared = Objects.requireNonNull(getShapeNodeShared, "Specialization 'getShape(Object, boolean, GetInstanceShape)' cache 'getShapeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Orders the writes made while building the child before the reference is published,
            // and the state bit is set only after that, so a reader that sees the bit also sees an
            // initialized field.
            VarHandle.storeStoreFence();
            this.getShapeNode = getShapeNodeShared;
            state_ = state = state | 0b1 /* add-active getShape(Object, boolean, GetInstanceShape) */;
            return getShape(clazzValue, replacement, getShapeNodeShared);
        }
        if (replacementValue instanceof Long) {
            long size = (long) replacementValue;
            // getAllocationReporter must not return null here; if it does, requireNonNull throws
            // NullPointerException with this message and no state bit is set.
            AllocationReporter reporterShared = Objects.requireNonNull(getAllocationReporter(), "Specialization 'doTrace(Object, long, AllocationReporter)' cache 'reporter' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.reporter = reporterShared;
            state_ = state = state | 0b10 /* add-active doTrace(Object, long, AllocationReporter) */;
            return doTrace(clazzValue, size, reporterShared);
        }
        // Only reached for a second argument that is neither Boolean nor Long, which the two
        // execute methods of this class never pass.
        throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {clazzValue, replacementValue});
    }

    @Override
    public NodeCost getCost() {
        int state = this.state_;
        if (state == 0b0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // The expression state & (state - 1) clears the lowest set bit, so it is zero only
            // when exactly one bit is set. For 0b10, 0b10 & 0b01 = 0 gives MONOMORPHIC; for 0b11,
            // 0b11 & 0b10 = 0b10 gives POLYMORPHIC.
            if ((state & (state - 1)) == 0 /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    @NeverDefault
    public static PythonObjectFactory create() {
        // Each call returns a fresh node with state 0, so it specializes independently of other
        // instances.
        return new PythonObjectFactoryNodeGen();
    }

    @NeverDefault
    public static PythonObjectFactory getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(PythonObjectFactory.class)
    @DenyReplace
    private static final class Uncached extends PythonObjectFactory {

        @Override
        @CompilerDirectives.TruffleBoundary
        protected AllocationReporter executeTrace(Object token, long size) {
            return doTrace(token, size, getAllocationReporter());
        }

        @Override
        @CompilerDirectives.TruffleBoundary
        protected Shape executeGetShape(Object clazz, boolean replacement) {
            return getShape(clazz, replacement, TypeNodesFactory.GetInstanceShapeNodeGen.getUncached());
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

    @GeneratedBy(PythonObjectFactory.Lazy.class)
    public static final class LazyNodeGen {
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static PythonObjectFactory.Lazy getUncached() {
            return UNCACHED;
        }

        @NeverDefault
        public static PythonObjectFactory.Lazy inline(
                @InlineSupport.RequiredField(bits = 1, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(PythonObjectFactory.Lazy.class)
        @DenyReplace
        private static final class Inlined extends PythonObjectFactory.Lazy {

            private final InlineSupport.StateField state;
            private final InlineSupport.ReferenceField<PythonObjectFactory> node;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PythonObjectFactory.Lazy.class);
                // Reads the single state bit from the first required field and the reference from
                // the second, matching the two annotations on inline.
                this.state = target.getState(0, 1);
                this.node = target.getReference(1, PythonObjectFactory.class);
            }

            @Override
            PythonObjectFactory execute(Node inliningTarget) {
                int state = this.state.get(inliningTarget);
                // Fast path: when the bit is set and the host's reference is non-null, it returns
                // doIt on the factory created earlier.
                if ((state & 0b1) != 0 /* is-active doIt(PythonObjectFactory) */) {
                    PythonObjectFactory nodeInstance = this.node.get(inliningTarget);
                    if (nodeInstance != null) {
                        return doIt(nodeInstance);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget);
            }

            private PythonObjectFactory executeAndSpecialize(Node inliningTarget) {
                int state = this.state.get(inliningTarget);
                // The new factory is inserted under the host node, not under this object, because
                // Inlined is not adoptable and keeps its data in the host.
                PythonObjectFactory nodeShared = (PythonObjectFactory) inliningTarget.insert((PythonObjectFactory.create()));
                nodeShared = Objects.requireNonNull(nodeShared, "Specialization 'doIt(PythonObjectFactory)' cache 'node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.node.set(inliningTarget, nodeShared);
                // The bit is set only after the reference has been stored and fenced, so the fast
                // path never sees the bit without a factory.
                state |= 0b1 /* add-active doIt(PythonObjectFactory) */;
                this.state.set(inliningTarget, state);
                return doIt(nodeShared);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

        @GeneratedBy(PythonObjectFactory.Lazy.class)
        @DenyReplace
        private static final class Uncached extends PythonObjectFactory.Lazy {

            @Override
            @CompilerDirectives.TruffleBoundary
            PythonObjectFactory execute(Node inliningTarget) {
                // Uses the shared uncached PythonObjectFactory and ignores inliningTarget, so no
                // node is created or stored.
                return doIt(PythonObjectFactory.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }
}
