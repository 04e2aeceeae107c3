/*
 * Builds the Truffle nodes behind three builtins on SHAKE digest objects: one reads a size from
 * the object, one returns a PBytes digest and one returns a hex TruffleString, the last two for a
 * requested int length. Each node class comes with a singleton factory that accepts no creation
 * arguments. Each node has a single specialization, tracked by one bit in `state_0_`. A call runs
 * the fast path only once that bit is set and the argument types match. Otherwise it invalidates
 * compiled code and specializes. `getFactories` exposes the three factory singletons together.
 */
package com.oracle.graal.python.builtins.modules.hashlib;

import com.oracle.graal.python.builtins.modules.hashlib.ShakeDigestObjectBuiltins.DigestNode;
import com.oracle.graal.python.builtins.modules.hashlib.ShakeDigestObjectBuiltins.DigestSizeNode;
import com.oracle.graal.python.builtins.modules.hashlib.ShakeDigestObjectBuiltins.HexdigestNode;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodes.ByteToHexNode;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodesFactory.ByteToHexNodeFactory;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(ShakeDigestObjectBuiltins.class)
public final class ShakeDigestObjectBuiltinsFactory {

    @GeneratedBy(ShakeDigestObjectBuiltins.DigestSizeNode.class)
    static final class DigestSizeNodeFactory implements NodeFactory<DigestSizeNode> {

        /**
         * The single shared factory instance, handed out by `getInstance` and by `getFactories` at
         * the bottom of the file, so every caller sees the same object.
         */
        private static final DigestSizeNodeFactory DIGEST_SIZE_NODE_FACTORY_INSTANCE = new DigestSizeNodeFactory();

        private DigestSizeNodeFactory() {
        }

        @Override
        public Class<DigestSizeNode> getNodeClass() {
            return DigestSizeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry here means the node evaluates a single argument, the receiver that
            // `execute` gets as `arg0Value`.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One empty signature: nodes are built with no constructor arguments, which is what
            // `createNode` enforces.
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public DigestSizeNode createNode(Object... arguments) {
            // Only an empty argument array is accepted; passing anything, even one null, raises
            // IllegalArgumentException instead of being ignored.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<DigestSizeNode> getInstance() {
            return DIGEST_SIZE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DigestSizeNode create() {
            return new DigestSizeNodeGen();
        }

        @GeneratedBy(ShakeDigestObjectBuiltins.DigestSizeNode.class)
        static final class DigestSizeNodeGen extends DigestSizeNode {

            /**
             * Bit 0b1 is set once the `get(DigestObject)` path has run, and it is never cleared.
             * Because it is compilation-final, compiled code treats it as a constant, so any
             * change must come after `transferToInterpreterAndInvalidate`.
             */
            @CompilationFinal private int state_0_;

            private DigestSizeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // The fast path needs both the active bit and a DigestObject receiver. A first
                // call, or a call with any other type, falls through to the slow path below.
                if (state_0 != 0 /* is-active get(DigestObject) */ && arg0Value instanceof DigestObject) {
                    DigestObject arg0Value_ = (DigestObject) arg0Value;
                    return DigestSizeNode.get(arg0Value_);
                }
                // Compiled code is dropped before `executeAndSpecialize` writes `state_0_`, since
                // that field was folded as a constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private int executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof DigestObject) {
                    DigestObject arg0Value_ = (DigestObject) arg0Value;
                    {
                        // The bit is stored before `DigestSizeNode.get` runs, so the node stays
                        // specialized even if that call throws.
                        state_0 = state_0 | 0b1 /* add-active get(DigestObject) */;
                        state_0_ = state_0;
                        return DigestSizeNode.get(arg0Value_);
                    }
                }
                // A receiver that is not a DigestObject leaves the state unchanged, so the next
                // call tries to specialize again and fails the same way.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // The cost is UNINITIALIZED until the first successful specialization, and
                // MONOMORPHIC after it, because there is only one specialization to activate.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(ShakeDigestObjectBuiltins.DigestNode.class)
    static final class DigestNodeFactory implements NodeFactory<DigestNode> {

        private static final DigestNodeFactory DIGEST_NODE_FACTORY_INSTANCE = new DigestNodeFactory();

        private DigestNodeFactory() {
        }

        @Override
        public Class<DigestNode> getNodeClass() {
            return DigestNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two evaluated arguments: the digest object and the requested length.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public DigestNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<DigestNode> getInstance() {
            return DIGEST_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DigestNode create() {
            return new DigestNodeGen();
        }

        @GeneratedBy(ShakeDigestObjectBuiltins.DigestNode.class)
        static final class DigestNodeGen extends DigestNode {

            @CompilationFinal private int state_0_;

            private DigestNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Both arguments must match. The length has to arrive boxed as an Integer: for
                // example, Integer 32 unboxes to 32, while a Long 32 misses here and also in
                // `executeAndSpecialize`, ending in UnsupportedSpecializationException.
                if (state_0 != 0 /* is-active digest(DigestObject, int) */ && arg0Value instanceof DigestObject) {
                    DigestObject arg0Value_ = (DigestObject) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        return digest(arg0Value_, arg1Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private PBytes executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof DigestObject) {
                    DigestObject arg0Value_ = (DigestObject) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        {
                            // As in DigestSizeNodeGen, the bit is recorded before `digest` runs,
                            // so an exception from `digest` does not undo the specialization.
                            state_0 = state_0 | 0b1 /* add-active digest(DigestObject, int) */;
                            state_0_ = state_0;
                            return digest(arg0Value_, arg1Value_);
                        }
                    }
                }
                // The array has one null entry per argument, two here, to match the two-argument
                // signature.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(ShakeDigestObjectBuiltins.HexdigestNode.class)
    static final class HexdigestNodeFactory implements NodeFactory<HexdigestNode> {

        private static final HexdigestNodeFactory HEXDIGEST_NODE_FACTORY_INSTANCE = new HexdigestNodeFactory();

        private HexdigestNodeFactory() {
        }

        @Override
        public Class<HexdigestNode> getNodeClass() {
            return HexdigestNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public HexdigestNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<HexdigestNode> getInstance() {
            return HEXDIGEST_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static HexdigestNode create() {
            return new HexdigestNodeGen();
        }

        @GeneratedBy(ShakeDigestObjectBuiltins.HexdigestNode.class)
        static final class HexdigestNodeGen extends HexdigestNode {

            @CompilationFinal private int state_0_;
            /**
             * The hex converter is created lazily on the first specialization and reused by every
             * later call. It stays null until then.
             */
            @Child private ByteToHexNode toHexNode_;

            private HexdigestNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active hexdigest(DigestObject, int, ByteToHexNode) */ && arg0Value instanceof DigestObject) {
                    DigestObject arg0Value_ = (DigestObject) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        ByteToHexNode toHexNode__ = this.toHexNode_;
                        // The null check covers a thread that sees the state bit before the child
                        // field. In that case it takes the slow path instead of using a null
                        // converter.
                        if (toHexNode__ != null) {
                            return hexdigest(arg0Value_, arg1Value_, toHexNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private TruffleString executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof DigestObject) {
                    DigestObject arg0Value_ = (DigestObject) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        // `insert` adopts the new converter into this node's tree before it is
                        // used, so it gets this node as its parent.
                        ByteToHexNode toHexNode__ = this.insert((ByteToHexNodeFactory.create()));
                        Objects.requireNonNull(toHexNode__, "Specialization 'hexdigest(DigestObject, int, ByteToHexNode)' cache 'toHexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence orders the converter's initialising writes before the
                        // publication of `toHexNode_`, so another thread that reads the field sees
                        // a fully built node.
                        VarHandle.storeStoreFence();
                        this.toHexNode_ = toHexNode__;
                        {
                            // The bit is set only after the child is stored, so on the fast path
                            // the converter it reads is normally already present.
                            state_0 = state_0 | 0b1 /* add-active hexdigest(DigestObject, int, ByteToHexNode) */;
                            state_0_ = state_0;
                            return hexdigest(arg0Value_, arg1Value_, toHexNode__);
                        }
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // The list order is DigestSizeNode, DigestNode, HexdigestNode. The list holds the shared
        // singletons, not new factories.
        return Arrays.asList(DigestSizeNodeFactory.getInstance(), DigestNodeFactory.getInstance(), HexdigestNodeFactory.getInstance());
    }
}
