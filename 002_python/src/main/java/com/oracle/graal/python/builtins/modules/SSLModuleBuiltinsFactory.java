/*
 * Supplies the node factories for the SSL module's builtins. getFactories returns one singleton
 * factory per builtin, and each factory builds a node whose execute method hands the call's
 * arguments to that builtin's own method. Most of these nodes forward straight through and always
 * report a monomorphic cost. The txt2obj and certificate-enumeration nodes check argument types
 * and create a cached helper child on their first call. The certificate-decoding node creates
 * three helper children plus an inlined, lazily created raise node that shares its int state
 * field; until a node's state bit is set, each call takes the slow path that builds these helpers.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.modules.SSLModuleBuiltins.DecodeCertNode;
import com.oracle.graal.python.builtins.modules.SSLModuleBuiltins.EnumCertificatesNode;
import com.oracle.graal.python.builtins.modules.SSLModuleBuiltins.GetDefaultVerifyPathsNode;
import com.oracle.graal.python.builtins.modules.SSLModuleBuiltins.Nid2ObjNode;
import com.oracle.graal.python.builtins.modules.SSLModuleBuiltins.RandAddNode;
import com.oracle.graal.python.builtins.modules.SSLModuleBuiltins.RandBytesNode;
import com.oracle.graal.python.builtins.modules.SSLModuleBuiltins.RandPseudoBytesNode;
import com.oracle.graal.python.builtins.modules.SSLModuleBuiltins.RandStatusNode;
import com.oracle.graal.python.builtins.modules.SSLModuleBuiltins.Txt2ObjNode;
import com.oracle.graal.python.lib.PyUnicodeFSDecoderNode;
import com.oracle.graal.python.lib.PyUnicodeFSDecoderNodeGen;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds no state of its own; it only groups the factory classes and the registry list below.
 */
@GeneratedBy(SSLModuleBuiltins.class)
public final class SSLModuleBuiltinsFactory {
    /**
     * Returns the nine factories in a fixed order, one per builtin. Arrays.asList gives a
     * fixed-size list, so callers can read or replace entries but cannot add or remove any.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(Txt2ObjNodeFactory.getInstance(), Nid2ObjNodeFactory.getInstance(),
                RandStatusNodeFactory.getInstance(), RandAddNodeFactory.getInstance(),
                RandBytesNodeFactory.getInstance(), RandPseudoBytesNodeFactory.getInstance(),
                GetDefaultVerifyPathsNodeFactory.getInstance(), EnumCertificatesNodeFactory.getInstance(),
                DecodeCertNodeFactory.getInstance());
    }

    /**
     * Singleton factory for the txt2obj node. Its nodes receive both arguments as evaluated values
     * at execute time rather than as child nodes passed to a constructor.
     */
    @GeneratedBy(SSLModuleBuiltins.Txt2ObjNode.class)
    static final class Txt2ObjNodeFactory implements NodeFactory<Txt2ObjNode> {
        /**
         * Built eagerly when the class loads. The private constructor keeps it the only instance,
         * and getInstance hands it out.
         */
        private static final Txt2ObjNodeFactory TXT2_OBJ_NODE_FACTORY_INSTANCE = new Txt2ObjNodeFactory();
    
        private Txt2ObjNodeFactory() {
        }
    
        @Override
        public Class<Txt2ObjNode> getNodeClass() {
            return Txt2ObjNode.class;
        }
    
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry per evaluated argument, two in all, matching the name and length
            // parameters of executeWithoutClinic.
            return Arrays.asList(Node.class, Node.class);
        }
    
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single signature with no parameters, so the only createNode call accepted is one
            // with zero arguments.
            return Arrays.asList(
                    Arrays.asList());
        }
    
        @Override
        public Txt2ObjNode createNode(Object... arguments) {
            // Any other argument count is rejected rather than ignored; for example, createNode(x)
            // throws IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
    
        static NodeFactory<Txt2ObjNode> getInstance() {
            return TXT2_OBJ_NODE_FACTORY_INSTANCE;
        }
    
        @NeverDefault
        public static Txt2ObjNode create() {
            return new Txt2ObjNodeGen();
        }
    
        @GeneratedBy(SSLModuleBuiltins.Txt2ObjNode.class)
        static final class Txt2ObjNodeGen extends Txt2ObjNode {
            /**
             * Zero until the first successful call, after which bit 0 marks the single
             * specialization as active and cachedEqualNode as set. CompilationFinal lets compiled
             * code treat the value as a constant, which is why every change to it is preceded by
             * transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal
            private int state_0_;
        
            /**
             * TruffleString comparison node handed to txt2obj. It is created on the first matching
             * call and adopted into this node's tree through insert.
             */
            @Node.Child private TruffleString.EqualNode cachedEqualNode;
        
            private Txt2ObjNodeGen() {
            }
        
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object nameObj, Object lenObj) {
                // Fast path: the state is read once into a local so all checks below see one
                // consistent value.
                int state_0 = state_0_;
                if (state_0 != 0) {
                    // Only a TruffleString name with a Boolean length is handled. A call with, for
                    // example, an Integer length falls through to the slow path, which then
                    // throws.
                    if (nameObj instanceof TruffleString) {
                        TruffleString nameObj_ = (TruffleString) nameObj;
                        if (lenObj instanceof Boolean) {
                            boolean lenObj_ = (boolean) lenObj;
                            TruffleString.EqualNode equalNodeValue = this.cachedEqualNode;
                            // A null cache sends the call to the slow path instead of passing null
                            // on to txt2obj.
                            if (equalNodeValue != null) {
                                return txt2obj(nameObj_, lenObj_, equalNodeValue);
                            }
                        }
                    }
                }
                // Compiled code must be left and invalidated before the slow path rewrites
                // CompilationFinal state; otherwise compiled code would keep acting on the old
                // state value.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(nameObj, lenObj);
            }
        
            /**
             * Slow path: creates and caches the EqualNode, sets bit 0 and then performs the call.
             * Each run with matching types inserts a new EqualNode, replacing any earlier one.
             */
            private Object executeAndSpecialize(Object nameObj, Object lenObj) {
                int state_0 = state_0_;
                if (nameObj instanceof TruffleString) {
                    TruffleString nameObj_ = (TruffleString) nameObj;
                    if (lenObj instanceof Boolean) {
                        boolean lenObj_ = (boolean) lenObj;
                        // insert adopts the new child so that it has this node as its parent
                        // before it is first used.
                        TruffleString.EqualNode equalNodeValue = (TruffleString.EqualNode) super.insert((TruffleString.EqualNode.create()));
                        Objects.requireNonNull(equalNodeValue, "Specialization 'txt2obj(TruffleString, boolean, EqualNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The store-store fence orders the writes that built the child before the
                        // write that publishes it. Another thread that sees the field therefore
                        // sees a fully built node.
                        VarHandle.storeStoreFence();
                        this.cachedEqualNode = equalNodeValue;
                        // The bit is set only after the cache field is written, so a reader that
                        // sees the bit finds the child in place; state 0 becomes 0b1.
                        state_0 = state_0 | 0b1 /* add SPECIALIZED */;
                        state_0_ = state_0;
                        return txt2obj(nameObj_, lenObj_, equalNodeValue);
                    }
                }
                // Reached for any other argument types. The Node array has one null slot per
                // argument because neither argument comes from a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, nameObj, lenObj);
            }
        
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the nid2obj node, which takes one evaluated argument and keeps no cached state.
     */
    @GeneratedBy(SSLModuleBuiltins.Nid2ObjNode.class)
    static final class Nid2ObjNodeFactory implements NodeFactory<Nid2ObjNode> {
        private static final Nid2ObjNodeFactory NID2_OBJ_NODE_FACTORY_INSTANCE = new Nid2ObjNodeFactory();
    
        private Nid2ObjNodeFactory() {
        }
    
        @Override
        public Class<Nid2ObjNode> getNodeClass() {
            return Nid2ObjNode.class;
        }
    
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }
    
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }
    
        @Override
        public Nid2ObjNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
    
        static NodeFactory<Nid2ObjNode> getInstance() {
            return NID2_OBJ_NODE_FACTORY_INSTANCE;
        }
    
        @NeverDefault
        public static Nid2ObjNode create() {
            return new Nid2ObjNodeGen();
        }
    
        @GeneratedBy(SSLModuleBuiltins.Nid2ObjNode.class)
        static final class Nid2ObjNodeGen extends Nid2ObjNode {
        
            private Nid2ObjNodeGen() {
            }
        
            /**
             * Passes the argument on unchanged with no type check, so any object reaches nid2obj
             * and this node never changes state.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object nid) {
                return nid2obj(nid);
            }
        
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the rand-status node. Its execution signature is empty, so it evaluates no
     * arguments, and it is created from an array of argument-reading nodes instead.
     */
    @GeneratedBy(SSLModuleBuiltins.RandStatusNode.class)
    static final class RandStatusNodeFactory implements NodeFactory<RandStatusNode> {
        private static final RandStatusNodeFactory RAND_STATUS_NODE_FACTORY_INSTANCE = new RandStatusNodeFactory();
    
        private RandStatusNodeFactory() {
        }
    
        @Override
        public Class<RandStatusNode> getNodeClass() {
            return RandStatusNode.class;
        }
    
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }
    
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The one accepted signature takes a single ReadArgumentNode array.
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }
    
        @Override
        public RandStatusNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be a ReadArgumentNode array or null. A
            // null element casts without error, so createNode((Object) null) succeeds while
            // createNode() throws.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
    
        static NodeFactory<RandStatusNode> getInstance() {
            return RAND_STATUS_NODE_FACTORY_INSTANCE;
        }
    
        @NeverDefault
        public static RandStatusNode create(ReadArgumentNode[] arguments) {
            return new RandStatusNodeGen(arguments);
        }
    
        @GeneratedBy(SSLModuleBuiltins.RandStatusNode.class)
        static final class RandStatusNodeGen extends RandStatusNode {
        
            private RandStatusNodeGen(ReadArgumentNode[] arguments) {
            }
        
            /**
             * Calls randStatus with no arguments each time. Since nothing is cached, getCost is
             * always MONOMORPHIC.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return randStatus();
            }
        
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the rand-add node, whose two evaluated arguments go straight to randAdd.
     */
    @GeneratedBy(SSLModuleBuiltins.RandAddNode.class)
    static final class RandAddNodeFactory implements NodeFactory<RandAddNode> {
        private static final RandAddNodeFactory RAND_ADD_NODE_FACTORY_INSTANCE = new RandAddNodeFactory();
    
        private RandAddNodeFactory() {
        }
    
        @Override
        public Class<RandAddNode> getNodeClass() {
            return RandAddNode.class;
        }
    
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }
    
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }
    
        @Override
        public RandAddNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
    
        static NodeFactory<RandAddNode> getInstance() {
            return RAND_ADD_NODE_FACTORY_INSTANCE;
        }
    
        @NeverDefault
        public static RandAddNode create() {
            return new RandAddNodeGen();
        }
    
        @GeneratedBy(SSLModuleBuiltins.RandAddNode.class)
        static final class RandAddNodeGen extends RandAddNode {
        
            private RandAddNodeGen() {
            }
        
            /**
             * Both arguments are handed over as plain Objects, and any conversion or validation is
             * left to randAdd.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object string, Object entropy) {
                return randAdd(string, entropy);
            }
        
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the rand-bytes node: one evaluated argument, no cached state.
     */
    @GeneratedBy(SSLModuleBuiltins.RandBytesNode.class)
    static final class RandBytesNodeFactory implements NodeFactory<RandBytesNode> {
        private static final RandBytesNodeFactory RAND_BYTES_NODE_FACTORY_INSTANCE = new RandBytesNodeFactory();
    
        private RandBytesNodeFactory() {
        }
    
        @Override
        public Class<RandBytesNode> getNodeClass() {
            return RandBytesNode.class;
        }
    
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }
    
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }
    
        @Override
        public RandBytesNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
    
        static NodeFactory<RandBytesNode> getInstance() {
            return RAND_BYTES_NODE_FACTORY_INSTANCE;
        }
    
        @NeverDefault
        public static RandBytesNode create() {
            return new RandBytesNodeGen();
        }
    
        @GeneratedBy(SSLModuleBuiltins.RandBytesNode.class)
        static final class RandBytesNodeGen extends RandBytesNode {
        
            private RandBytesNodeGen() {
            }
        
            /**
             * The requested count arrives as an unconverted Object, and randBytes does all the
             * checking.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object n) {
                return randBytes(n);
            }
        
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the pseudo-random-bytes node, built the same way as the rand-bytes factory.
     */
    @GeneratedBy(SSLModuleBuiltins.RandPseudoBytesNode.class)
    static final class RandPseudoBytesNodeFactory implements NodeFactory<RandPseudoBytesNode> {
        private static final RandPseudoBytesNodeFactory RAND_PSEUDO_BYTES_NODE_FACTORY_INSTANCE = new RandPseudoBytesNodeFactory();
    
        private RandPseudoBytesNodeFactory() {
        }
    
        @Override
        public Class<RandPseudoBytesNode> getNodeClass() {
            return RandPseudoBytesNode.class;
        }
    
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }
    
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }
    
        @Override
        public RandPseudoBytesNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
    
        static NodeFactory<RandPseudoBytesNode> getInstance() {
            return RAND_PSEUDO_BYTES_NODE_FACTORY_INSTANCE;
        }
    
        @NeverDefault
        public static RandPseudoBytesNode create() {
            return new RandPseudoBytesNodeGen();
        }
    
        @GeneratedBy(SSLModuleBuiltins.RandPseudoBytesNode.class)
        static final class RandPseudoBytesNodeGen extends RandPseudoBytesNode {
        
            private RandPseudoBytesNodeGen() {
            }
        
            /**
             * Forwards the count to randPseudoBytes unchanged, keeping no state between calls.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object n) {
                return randPseudoBytes(n);
            }
        
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the default-verify-paths node. Like rand-status, it evaluates no arguments and
     * is built from a ReadArgumentNode array.
     */
    @GeneratedBy(SSLModuleBuiltins.GetDefaultVerifyPathsNode.class)
    static final class GetDefaultVerifyPathsNodeFactory implements NodeFactory<GetDefaultVerifyPathsNode> {
        private static final GetDefaultVerifyPathsNodeFactory GET_DEFAULT_VERIFY_PATHS_NODE_FACTORY_INSTANCE = new GetDefaultVerifyPathsNodeFactory();
    
        private GetDefaultVerifyPathsNodeFactory() {
        }
    
        @Override
        public Class<GetDefaultVerifyPathsNode> getNodeClass() {
            return GetDefaultVerifyPathsNode.class;
        }
    
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }
    
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }
    
        @Override
        public GetDefaultVerifyPathsNode createNode(Object... arguments) {
            // The same one-argument check as the rand-status factory: the argument must be an
            // array or null, and any other count or type throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
    
        static NodeFactory<GetDefaultVerifyPathsNode> getInstance() {
            return GET_DEFAULT_VERIFY_PATHS_NODE_FACTORY_INSTANCE;
        }
    
        @NeverDefault
        public static GetDefaultVerifyPathsNode create(ReadArgumentNode[] arguments) {
            return new GetDefaultVerifyPathsNodeGen(arguments);
        }
    
        @GeneratedBy(SSLModuleBuiltins.GetDefaultVerifyPathsNode.class)
        static final class GetDefaultVerifyPathsNodeGen extends GetDefaultVerifyPathsNode {
        
            private GetDefaultVerifyPathsNodeGen(ReadArgumentNode[] arguments) {
            }
        
            /**
             * Calls getDefaultPaths directly each time; no arguments are read and no state is
             * kept.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return getDefaultPaths();
            }
        
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the certificate-enumeration node. It takes one evaluated argument, the store
     * name, and caches a raise node on its first call.
     */
    @GeneratedBy(SSLModuleBuiltins.EnumCertificatesNode.class)
    static final class EnumCertificatesNodeFactory implements NodeFactory<EnumCertificatesNode> {
        private static final EnumCertificatesNodeFactory ENUM_CERTIFICATES_NODE_FACTORY_INSTANCE = new EnumCertificatesNodeFactory();
    
        private EnumCertificatesNodeFactory() {
        }
    
        @Override
        public Class<EnumCertificatesNode> getNodeClass() {
            return EnumCertificatesNode.class;
        }
    
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }
    
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }
    
        @Override
        public EnumCertificatesNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
    
        static NodeFactory<EnumCertificatesNode> getInstance() {
            return ENUM_CERTIFICATES_NODE_FACTORY_INSTANCE;
        }
    
        @NeverDefault
        public static EnumCertificatesNode create() {
            return new EnumCertificatesNodeGen();
        }
    
        @GeneratedBy(SSLModuleBuiltins.EnumCertificatesNode.class)
        static final class EnumCertificatesNodeGen extends EnumCertificatesNode {
            /**
             * Bit 0 marks the single specialization as active once cachedRaiseNode has been set;
             * the value is zero before the first successful call.
             */
            @CompilerDirectives.CompilationFinal
            private int state_0_;
        
            /**
             * Raise node passed to fail together with the store name; it is created once and
             * adopted through insert.
             */
            @Node.Child private PRaiseNode cachedRaiseNode;
        
            private EnumCertificatesNodeGen() {
            }
        
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object storeObj) {
                // Fast path: the state is read once, and the cached child is used only when the
                // bit is set and the argument type matches.
                int state_0 = state_0_;
                if (state_0 != 0) {
                    // Only a TruffleString store name is accepted. Any other type drops to the
                    // slow path and ends in UnsupportedSpecializationException.
                    if (storeObj instanceof TruffleString) {
                        TruffleString storeObj_ = (TruffleString) storeObj;
                        PRaiseNode raiseNodeValue = this.cachedRaiseNode;
                        if (raiseNodeValue != null) {
                            return fail(storeObj_, raiseNodeValue);
                        }
                    }
                }
                // Invalidates compiled code before the slow path changes the CompilationFinal
                // state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(storeObj);
            }
        
            /**
             * Slow path: creates the raise node, publishes it behind a store-store fence, sets bit
             * 0 and then calls fail with it.
             */
            private Object executeAndSpecialize(Object storeObj) {
                int state_0 = state_0_;
                if (storeObj instanceof TruffleString) {
                    TruffleString storeObj_ = (TruffleString) storeObj;
                    PRaiseNode raiseNodeValue = (PRaiseNode) super.insert((PRaiseNode.create()));
                    Objects.requireNonNull(raiseNodeValue, "Specialization 'fail(TruffleString, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.cachedRaiseNode = raiseNodeValue;
                    // The bit is written after the cache field, so a reader that sees bit 0 also
                    // finds cachedRaiseNode set; state 0 becomes 0b1.
                    state_0 = state_0 | 0b1 /* add SPECIALIZED */;
                    state_0_ = state_0;
                    return fail(storeObj_, raiseNodeValue);
                }
                // One null slot stands for the single argument, which is evaluated rather than
                // produced by a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, storeObj);
            }
        
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the certificate-decoding node. It takes one evaluated path argument, and its
     * node combines three cached children with one inlined lazy node.
     */
    @GeneratedBy(SSLModuleBuiltins.DecodeCertNode.class)
    static final class DecodeCertNodeFactory implements NodeFactory<DecodeCertNode> {
        private static final DecodeCertNodeFactory DECODE_CERT_NODE_FACTORY_INSTANCE = new DecodeCertNodeFactory();
    
        private DecodeCertNodeFactory() {
        }
    
        @Override
        public Class<DecodeCertNode> getNodeClass() {
            return DecodeCertNode.class;
        }
    
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }
    
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }
    
        @Override
        public DecodeCertNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
    
        static NodeFactory<DecodeCertNode> getInstance() {
            return DECODE_CERT_NODE_FACTORY_INSTANCE;
        }
    
        @NeverDefault
        public static DecodeCertNode create() {
            return new DecodeCertNodeGen();
        }
    
        @GeneratedBy(SSLModuleBuiltins.DecodeCertNode.class)
        static final class DecodeCertNodeGen extends DecodeCertNode {
        
            /**
             * Wraps this node's state_0_ field so that inlined nodes can read and write slices of
             * it through method handles instead of holding their own state field.
             */
            private static final InlineSupport.StateField STATE_0_DecodeCertNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        
            /**
             * Inlines the lazy construct-and-raise node into this node. It gets a one-bit slice of
             * state_0_ starting at bit 1, and its on-demand child is stored in
             * constructAndRaiseNode__field1_, so no separate node exists until it is needed.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                        new InlineSupport.InlinableField[] {DecodeCertNodeGen.STATE_0_DecodeCertNode_UPDATER.subUpdater(1,1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)}));
        
            /**
             * Bit 0 marks decode as active and bit 1 belongs to the inlined construct-and-raise
             * node. The field is written both directly and through the state updater.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        
            /**
             * Path decoder passed to decode; this child and the two below are all created and set
             * together on the first call.
             */
            @Node.Child private PyUnicodeFSDecoderNode cachedAsPath;
            @Node.Child private TruffleString.ToJavaStringNode cachedToJavaStringNode;
            @Node.Child private TruffleString.EqualNode cachedEqNode;
            /**
             * Storage for the inlined lazy node, reached only through the ReferenceField
             * registered above.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;
        
            private DecodeCertNodeGen() {
            }
        
            @Override
            public Object execute(VirtualFrame frameValue, Object path) {
                int state_0 = state_0_;
                // Only bit 0 is tested because bit 1 may be set by the inlined node; for example,
                // state 0b11 gives 0b11 & 0b1 = 1, so this path is taken.
                if ((state_0 & 0b1) != 0 /* is-active decode(VirtualFrame, Object, Node, PyUnicodeFSDecoderNode, ToJavaStringNode, EqualNode, Lazy) */) {
                    PyUnicodeFSDecoderNode asPathValue = this.cachedAsPath;
                    if (asPathValue != null) {
                        TruffleString.ToJavaStringNode toJavaStringNodeValue = this.cachedToJavaStringNode;
                        if (toJavaStringNodeValue != null) {
                            TruffleString.EqualNode eqNodeValue = this.cachedEqNode;
                            if (eqNodeValue != null) {
                                // This node serves as the inlining target through which the
                                // inlined construct-and-raise node finds its state bit and field.
                                Node inliningTarget = this;
                                return decode(frameValue, path, inliningTarget, asPathValue, toJavaStringNodeValue, eqNodeValue, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                    }
                }
                // Invalidates compiled code before the slow path rewrites the CompilationFinal
                // state and caches.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, path);
            }
        
            /**
             * Slow path with no type guard: any path object is accepted, so unlike the other
             * stateful nodes this method has no unsupported-types branch.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object path) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                inliningTarget = this;
                // Each child is inserted, checked for null and then published behind a store-store
                // fence, so a thread that sees a cache field sees a fully built node.
                PyUnicodeFSDecoderNode asPathValue = (PyUnicodeFSDecoderNode) super.insert((PyUnicodeFSDecoderNodeGen.create()));
                Objects.requireNonNull(asPathValue, "Specialization 'decode(VirtualFrame, Object, Node, PyUnicodeFSDecoderNode, ToJavaStringNode, EqualNode, Lazy)' cache 'asPath' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.cachedAsPath = asPathValue;
                TruffleString.ToJavaStringNode toJavaStringNodeValue = (TruffleString.ToJavaStringNode) super.insert((TruffleString.ToJavaStringNode.create()));
                Objects.requireNonNull(toJavaStringNodeValue, "Specialization 'decode(VirtualFrame, Object, Node, PyUnicodeFSDecoderNode, ToJavaStringNode, EqualNode, Lazy)' cache 'toJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.cachedToJavaStringNode = toJavaStringNodeValue;
                TruffleString.EqualNode eqNodeValue = (TruffleString.EqualNode) super.insert((TruffleString.EqualNode.create()));
                Objects.requireNonNull(eqNodeValue, "Specialization 'decode(VirtualFrame, Object, Node, PyUnicodeFSDecoderNode, ToJavaStringNode, EqualNode, Lazy)' cache 'eqNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.cachedEqNode = eqNodeValue;
                // The OR keeps bit 1, so a state of 0b10 becomes 0b11 instead of losing the
                // inlined node's flag; the field is written before decode runs.
                state_0 = state_0 | 0b1 /* add SPECIALIZED decode(VirtualFrame, Object, Node, PyUnicodeFSDecoderNode, ToJavaStringNode, EqualNode, Lazy) */;
                state_0_ = state_0;
                return decode(frameValue, path, inliningTarget, asPathValue, toJavaStringNodeValue, eqNodeValue, INLINED_CONSTRUCT_AND_RAISE_NODE_);
            }
        
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Masks to bit 0 so that the inlined node's bit 1 has no effect on the reported
                // cost.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }
}
