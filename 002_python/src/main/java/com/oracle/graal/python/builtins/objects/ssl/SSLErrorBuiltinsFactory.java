/*
 * Supplies the factories and executable nodes for the SSL error type's built-in callables: an
 * initializer, four attribute accessors and a string conversion. getFactories exposes one
 * singleton factory per node, and each factory's createNode checks the argument shape before
 * calling a static create that builds the node subclass. Every node keeps an int state word that
 * starts at zero. The first execution with a PBaseException receiver (plus an Object[] and
 * PKeyword[] for init) takes a slow path that may create and adopt a cached helper node, sets bit
 * 0, and runs the base class method; later calls test the bit and go straight there. Any other
 * receiver type ends in UnsupportedSpecializationException.
 */
package com.oracle.graal.python.builtins.objects.ssl;

import com.oracle.graal.python.builtins.objects.exception.BaseExceptionAttrNode;
import com.oracle.graal.python.builtins.objects.exception.BaseExceptionAttrNodeGen;
import com.oracle.graal.python.builtins.objects.exception.ExceptionNodes;
import com.oracle.graal.python.builtins.objects.exception.ExceptionNodesFactory;
import com.oracle.graal.python.builtins.objects.exception.OsErrorBuiltins;
import com.oracle.graal.python.builtins.objects.exception.PBaseException;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.lib.PyObjectStrAsObjectNode;
import com.oracle.graal.python.lib.PyObjectStrAsObjectNodeGen;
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

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holder for the six factory classes; it has no instance state and only serves them through
 * getFactories and the nested factories' getInstance methods.
 */
@GeneratedBy(SSLErrorBuiltins.class)
public final class SSLErrorBuiltinsFactory {
    /**
     * The list is built by Arrays.asList, so it is fixed-size: callers can read and replace
     * entries but not add or remove them. The order is init, reason, lib, verify-code, verify-msg,
     * then str, one singleton per node kind, so the same factory objects come back on every call.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(SSLErrorInitNodeFactory.getInstance(),
                        SSLErrorReasonNodeFactory.getInstance(),
                        SSLErrorLibNodeFactory.getInstance(),
                        SSLErrorVerifyCodeNodeFactory.getInstance(),
                        SSLErrorVerifyMsgNodeFactory.getInstance(),
                        StrNodeFactory.getInstance());
    }

    /**
     * Factory for the initializer node; it is stateless, so one shared instance serves every call
     * site.
     */
    @GeneratedBy(SSLErrorBuiltins.SSLErrorInitNode.class)
    public static final class SSLErrorInitNodeFactory implements NodeFactory<SSLErrorBuiltins.SSLErrorInitNode> {
        /**
         * The private constructor means this field is the only instance, which getInstance hands
         * out.
         */
        private static final SSLErrorInitNodeFactory SSLERRORINITNODE_FACTORY_INSTANCE = new SSLErrorInitNodeFactory();

        private SSLErrorInitNodeFactory() {
        }

        @Override
        public Class<SSLErrorBuiltins.SSLErrorInitNode> getNodeClass() {
            return SSLErrorBuiltins.SSLErrorInitNode.class;
        }

        @Override
        public List<java.lang.Class<? extends Node>> getExecutionSignature() {
            // Three argument readers are declared, matching the receiver, the positional-argument
            // array and the keyword array that the typed execute overload takes.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class
                    );
        }

        @Override
        public List<List<java.lang.Class<?>>> getNodeSignatures() {
            // The single constructor signature is one ReadArgumentNode array, mirroring the one
            // parameter of create.
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public SSLErrorBuiltins.SSLErrorInitNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be null or a ReadArgumentNode[]. Zero
            // arguments, two arguments, or one of another type all raise IllegalArgumentException.
            // A null array passes the check and yields a node whose argument readers are all null,
            // which can then be run only through the execute overload that receives values
            // directly.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<SSLErrorBuiltins.SSLErrorInitNode> getInstance() {
            return SSLERRORINITNODE_FACTORY_INSTANCE;
        }

        /**
         * Marked never-default because the constructor call below cannot return null, so callers
         * caching the result need no null check.
         */
        @NeverDefault
        public static SSLErrorBuiltins.SSLErrorInitNode create(ReadArgumentNode[] arguments) {
            return new SSLErrorInitNodeFactory.SSLErrorInitNodeGen(arguments);
        }

        /**
         * Node subclass for the initializer; it caches a single OSError init node and forwards
         * every accepted call to the inherited init method with that cache.
         */
        @GeneratedBy(SSLErrorBuiltins.SSLErrorInitNode.class)
        public static final class SSLErrorInitNodeGen extends SSLErrorBuiltins.SSLErrorInitNode {
            /**
             * Cached OSError initializer, null until the first specialization creates and adopts
             * it; from then on it is reused for every call.
             */
            @Node.Child
            private OsErrorBuiltins.OSErrorInitNode initNode_;
            /**
             * Reader for the receiver; the next two readers supply the positional and keyword
             * arrays in that order.
             */
            @Node.Child
            private ReadArgumentNode arguments0_;
            @Node.Child
            private ReadArgumentNode arguments1_;
            @Node.Child
            private ReadArgumentNode arguments2_;

            /**
             * Bit 0 records that the only specialization is active. CompilationFinal lets compiled
             * code fold the value as a constant, which is why every change to it is preceded by a
             * transfer to the interpreter.
             */
            @CompilerDirectives.CompilationFinal
            private int state_0_;

            private SSLErrorInitNodeGen(ReadArgumentNode[] arguments) {
                // Each reader is taken only if the array is long enough, so a two-element array
                // leaves arguments2_ null, and a null array leaves all three null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue, PBaseException arguments0Value, Object[] arguments1Value, PKeyword[] arguments2Value) {
                int state_0 = state_0_;
                OsErrorBuiltins.OSErrorInitNode initNode__ = initNode_;
                // The cache is read into a local once so the null test and the call see the same
                // node even if another thread publishes a new one meanwhile. Any non-zero state
                // counts here because bit 0 is the only bit this node ever sets.
                if (state_0 != 0 /* is-state_0 init(VirtualFrame, PBaseException, Object[], PKeyword[], OSErrorInitNode) */ && initNode__ != null) {
                    return init(frameValue, arguments0Value, arguments1Value, arguments2Value, initNode__);
                }
                // Leaving compiled code and invalidating it makes the next compilation see the
                // updated state and cache instead of reusing code built for the uninitialized
                // node.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value, arguments1Value, arguments2Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                // All three type tests must hold along with bit 0. If, say, the keyword value is
                // not a PKeyword[], control falls to the slow path, which rechecks the same types
                // and throws.
                if ((state_0 & 0b1) != 0 /* is-state_0 init(VirtualFrame, PBaseException, Object[], PKeyword[], OSErrorInitNode) */ && arguments0Value_ instanceof PBaseException) {
                    PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                    if (arguments1Value_ instanceof Object[]) {
                        Object[] arguments1Value__ = (Object[]) arguments1Value_;
                        if (arguments2Value_ instanceof PKeyword[]) {
                            PKeyword[] arguments2Value__ = (PKeyword[]) arguments2Value_;
                            OsErrorBuiltins.OSErrorInitNode initNode__ = this.initNode_;
                            if (initNode__ != null) {
                                return init(frameValue, arguments0Value__, arguments1Value__, arguments2Value__, initNode__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            /**
             * Slow path: rechecks the types, builds the cache, publishes it and the state bit,
             * then runs init. It is reached only from the interpreter because both callers
             * transfer first.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PBaseException) {
                    PBaseException arguments0Value_ = (PBaseException) arguments0Value;
                    if (arguments1Value instanceof Object[]) {
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        if (arguments2Value instanceof PKeyword[]) {
                            PKeyword[] arguments2Value_ = (PKeyword[]) arguments2Value;
                            {
                                // insert adopts the new node as a child of this one, so it gets a
                                // parent in the tree before it is executed.
                                OsErrorBuiltins.OSErrorInitNode initNode__ = (OsErrorBuiltins.OSErrorInitNode) super.insert((OsErrorBuiltins.OSErrorInitNode.create()));
                                // The never-default rule is enforced here because a null cache
                                // would look the same as the uninitialized state to the fast path
                                // and would send every call back to this slow path.
                                Objects.requireNonNull(initNode__, "Specialization 'init(VirtualFrame, PBaseException, Object[], PKeyword[], OSErrorInitNode)' cache 'initNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                // The fence orders the new node's own field writes before the
                                // reference store below, so a thread that reads initNode_ without
                                // locking does not see a partly built node.
                                VarHandle.storeStoreFence();
                                this.initNode_ = initNode__;
                                // The state bit is stored after the cache field; the fast paths
                                // also test the cache for null, so a caller seeing either value
                                // alone does not call init without a cache.
                                state_0 = state_0 | 0b1 /* add-state_0 init(VirtualFrame, PBaseException, Object[], PKeyword[], OSErrorInitNode) */;
                                state_0_ = state_0;
                                return init(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, initNode__);
                            }
                        }
                    }
                }
                // Reached when the receiver is not a PBaseException or an array argument has the
                // wrong type. The exception carries the three readers and the actual values for
                // error reporting.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }

            @Override
            public NodeCost getCost() {
                // Zero means never specialized; any other value means the single specialization is
                // active, so the node can only be uninitialized or monomorphic.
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
     * Factory for the reason-attribute node; same singleton and signature-check pattern as the
     * initializer factory, but with two argument readers.
     */
    @GeneratedBy(SSLErrorBuiltins.SSLErrorReasonNode.class)
    public static final class SSLErrorReasonNodeFactory implements NodeFactory<SSLErrorBuiltins.SSLErrorReasonNode> {
        private static final SSLErrorReasonNodeFactory SSLERRORREASONNODE_FACTORY_INSTANCE = new SSLErrorReasonNodeFactory();

        private SSLErrorReasonNodeFactory() {
        }

        @Override
        public Class<SSLErrorBuiltins.SSLErrorReasonNode> getNodeClass() {
            return SSLErrorBuiltins.SSLErrorReasonNode.class;
        }

        @Override
        public List<java.lang.Class<? extends Node>> getExecutionSignature() {
            // Two readers are declared: the receiver and one further value, which the node passes
            // through untyped.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class
                    );
        }

        @Override
        public List<List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public SSLErrorBuiltins.SSLErrorReasonNode createNode(Object... arguments) {
            // Same shape rule as the initializer factory: one argument, null or a
            // ReadArgumentNode[], otherwise IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<SSLErrorBuiltins.SSLErrorReasonNode> getInstance() {
            return SSLERRORREASONNODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLErrorBuiltins.SSLErrorReasonNode create(ReadArgumentNode[] arguments) {
            return new SSLErrorReasonNodeFactory.SSLErrorReasonNodeGen(arguments);
        }

        /**
         * Node subclass that caches one exception-attribute node and routes each call to the
         * inherited generic method.
         */
        @GeneratedBy(SSLErrorBuiltins.SSLErrorReasonNode.class)
        public static final class SSLErrorReasonNodeGen extends SSLErrorBuiltins.SSLErrorReasonNode {
            /**
             * Attribute helper for the exception, null until the first call that has a
             * PBaseException receiver.
             */
            @Node.Child
            private BaseExceptionAttrNode attrNode_;
            @Node.Child
            private ReadArgumentNode arguments0_;
            @Node.Child
            private ReadArgumentNode arguments1_;

            @CompilerDirectives.CompilationFinal
            private int state_0_;

            /**
             * A one-element array leaves arguments1_ null; a null array leaves both readers null.
             */
            private SSLErrorReasonNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // Bit 0 and a non-null cache together select the direct call; otherwise the slow
                // path below is taken.
                if ((state_0 & 0b1) != 0 /* is-state_0 generic(PBaseException, Object, BaseExceptionAttrNode) */ && arguments0Value_ instanceof PBaseException) {
                    PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                    BaseExceptionAttrNode attrNode__ = this.attrNode_;
                    if (attrNode__ != null) {
                        return generic(arguments0Value__, arguments1Value_, attrNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            /**
             * Creates and adopts the attribute node, publishes it behind a fence, sets bit 0 and
             * returns generic's result. It fails only when the receiver is not a PBaseException.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PBaseException) {
                    PBaseException arguments0Value_ = (PBaseException) arguments0Value;
                    {
                        // The helper comes from the attribute node's static create, and insert
                        // gives it this node as parent.
                        BaseExceptionAttrNode attrNode__ = (BaseExceptionAttrNode) super.insert((BaseExceptionAttrNodeGen.create()));
                        Objects.requireNonNull(attrNode__, "Specialization 'generic(PBaseException, Object, BaseExceptionAttrNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.attrNode_ = attrNode__;
                        state_0 = state_0 | 0b1 /* add-state_0 generic(PBaseException, Object, BaseExceptionAttrNode) */;
                        state_0_ = state_0;
                        return generic(arguments0Value_, arguments1Value, attrNode__);
                    }
                }
                // Only a wrong receiver type leads here, because the second argument is never
                // constrained.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                // Cost follows the single state bit: zero means uninitialized, otherwise
                // monomorphic.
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
     * Factory for the lib-attribute node; its structure matches the reason factory one for one.
     */
    @GeneratedBy(SSLErrorBuiltins.SSLErrorLibNode.class)
    public static final class SSLErrorLibNodeFactory implements NodeFactory<SSLErrorBuiltins.SSLErrorLibNode> {
        private static final SSLErrorLibNodeFactory SSLERRORLIBNODE_FACTORY_INSTANCE = new SSLErrorLibNodeFactory();

        private SSLErrorLibNodeFactory() {
        }

        @Override
        public Class<SSLErrorBuiltins.SSLErrorLibNode> getNodeClass() {
            return SSLErrorBuiltins.SSLErrorLibNode.class;
        }

        @Override
        public List<java.lang.Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class
                    );
        }

        @Override
        public List<List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public SSLErrorBuiltins.SSLErrorLibNode createNode(Object... arguments) {
            // One argument that is null or a reader array; any other shape is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<SSLErrorBuiltins.SSLErrorLibNode> getInstance() {
            return SSLERRORLIBNODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLErrorBuiltins.SSLErrorLibNode create(ReadArgumentNode[] arguments) {
            return new SSLErrorLibNodeFactory.SSLErrorLibNodeGen(arguments);
        }

        /**
         * Node subclass with one cached attribute helper, forwarding to the inherited generic
         * method.
         */
        @GeneratedBy(SSLErrorBuiltins.SSLErrorLibNode.class)
        public static final class SSLErrorLibNodeGen extends SSLErrorBuiltins.SSLErrorLibNode {
            /**
             * Lazily created attribute helper, owned as a child once inserted.
             */
            @Node.Child
            private BaseExceptionAttrNode attrNode_;
            @Node.Child
            private ReadArgumentNode arguments0_;
            @Node.Child
            private ReadArgumentNode arguments1_;

            @CompilerDirectives.CompilationFinal
            private int state_0_;

            private SSLErrorLibNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // The receiver must be a PBaseException and the specialization active; the second
                // value passes through untyped.
                if ((state_0 & 0b1) != 0 /* is-state_0 generic(PBaseException, Object, BaseExceptionAttrNode) */ && arguments0Value_ instanceof PBaseException) {
                    PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                    BaseExceptionAttrNode attrNode__ = this.attrNode_;
                    if (attrNode__ != null) {
                        return generic(arguments0Value__, arguments1Value_, attrNode__);
                    }
                }
                // Invalidating here stops compiled code built before specialization from being
                // reused after the state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PBaseException) {
                    PBaseException arguments0Value_ = (PBaseException) arguments0Value;
                    {
                        // Adopting the helper as a child before publishing it gives it a parent in
                        // the tree when generic first runs it.
                        BaseExceptionAttrNode attrNode__ = (BaseExceptionAttrNode) super.insert((BaseExceptionAttrNodeGen.create()));
                        Objects.requireNonNull(attrNode__, "Specialization 'generic(PBaseException, Object, BaseExceptionAttrNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Orders the helper's initialization before its reference becomes visible
                        // through attrNode_.
                        VarHandle.storeStoreFence();
                        this.attrNode_ = attrNode__;
                        state_0 = state_0 | 0b1 /* add-state_0 generic(PBaseException, Object, BaseExceptionAttrNode) */;
                        state_0_ = state_0;
                        return generic(arguments0Value_, arguments1Value, attrNode__);
                    }
                }
                // Thrown with both readers and both values when the receiver is not a
                // PBaseException.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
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
     * Factory for the verify-code attribute node, with the same two-reader signature as the other
     * attribute factories.
     */
    @GeneratedBy(SSLErrorBuiltins.SSLErrorVerifyCodeNode.class)
    public static final class SSLErrorVerifyCodeNodeFactory implements NodeFactory<SSLErrorBuiltins.SSLErrorVerifyCodeNode> {
        private static final SSLErrorVerifyCodeNodeFactory SSLERRORVERIFYCODENODE_FACTORY_INSTANCE = new SSLErrorVerifyCodeNodeFactory();

        private SSLErrorVerifyCodeNodeFactory() {
        }

        @Override
        public Class<SSLErrorBuiltins.SSLErrorVerifyCodeNode> getNodeClass() {
            return SSLErrorBuiltins.SSLErrorVerifyCodeNode.class;
        }

        @Override
        public List<java.lang.Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class
                    );
        }

        @Override
        public List<List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public SSLErrorBuiltins.SSLErrorVerifyCodeNode createNode(Object... arguments) {
            // Rejects every argument list except a single null or ReadArgumentNode[] value.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<SSLErrorBuiltins.SSLErrorVerifyCodeNode> getInstance() {
            return SSLERRORVERIFYCODENODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLErrorBuiltins.SSLErrorVerifyCodeNode create(ReadArgumentNode[] arguments) {
            return new SSLErrorVerifyCodeNodeFactory.SSLErrorVerifyCodeNodeGen(arguments);
        }

        /**
         * Node subclass caching one attribute helper and calling the inherited generic method with
         * it.
         */
        @GeneratedBy(SSLErrorBuiltins.SSLErrorVerifyCodeNode.class)
        public static final class SSLErrorVerifyCodeNodeGen extends SSLErrorBuiltins.SSLErrorVerifyCodeNode {
            @Node.Child
            private BaseExceptionAttrNode attrNode_;
            @Node.Child
            private ReadArgumentNode arguments0_;
            @Node.Child
            private ReadArgumentNode arguments1_;

            @CompilerDirectives.CompilationFinal
            private int state_0_;

            private SSLErrorVerifyCodeNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // Fast path: bit 0 set, receiver a PBaseException, and a cached helper present.
                if ((state_0 & 0b1) != 0 /* is-state_0 generic(PBaseException, Object, BaseExceptionAttrNode) */ && arguments0Value_ instanceof PBaseException) {
                    PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                    BaseExceptionAttrNode attrNode__ = this.attrNode_;
                    if (attrNode__ != null) {
                        return generic(arguments0Value__, arguments1Value_, attrNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PBaseException) {
                    PBaseException arguments0Value_ = (PBaseException) arguments0Value;
                    {
                        // Runs once per node in the usual case: the helper is created, adopted and
                        // stored, and bit 0 is then set.
                        BaseExceptionAttrNode attrNode__ = (BaseExceptionAttrNode) super.insert((BaseExceptionAttrNodeGen.create()));
                        Objects.requireNonNull(attrNode__, "Specialization 'generic(PBaseException, Object, BaseExceptionAttrNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.attrNode_ = attrNode__;
                        state_0 = state_0 | 0b1 /* add-state_0 generic(PBaseException, Object, BaseExceptionAttrNode) */;
                        state_0_ = state_0;
                        return generic(arguments0Value_, arguments1Value, attrNode__);
                    }
                }
                // Reached only for a receiver that is not a PBaseException; the readers and values
                // are attached to the exception.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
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
     * Factory for the verify-msg attribute node, structured like the other three attribute
     * factories.
     */
    @GeneratedBy(SSLErrorBuiltins.SSLErrorVerifyMsgNode.class)
    public static final class SSLErrorVerifyMsgNodeFactory implements NodeFactory<SSLErrorBuiltins.SSLErrorVerifyMsgNode> {
        private static final SSLErrorVerifyMsgNodeFactory SSLERRORVERIFYMSGNODE_FACTORY_INSTANCE = new SSLErrorVerifyMsgNodeFactory();

        private SSLErrorVerifyMsgNodeFactory() {
        }

        @Override
        public Class<SSLErrorBuiltins.SSLErrorVerifyMsgNode> getNodeClass() {
            return SSLErrorBuiltins.SSLErrorVerifyMsgNode.class;
        }

        @Override
        public List<java.lang.Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class
                    );
        }

        @Override
        public List<List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public SSLErrorBuiltins.SSLErrorVerifyMsgNode createNode(Object... arguments) {
            // One argument, null or a reader array; anything else raises IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<SSLErrorBuiltins.SSLErrorVerifyMsgNode> getInstance() {
            return SSLERRORVERIFYMSGNODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLErrorBuiltins.SSLErrorVerifyMsgNode create(ReadArgumentNode[] arguments) {
            return new SSLErrorVerifyMsgNodeFactory.SSLErrorVerifyMsgNodeGen(arguments);
        }

        /**
         * Node subclass with one lazily cached attribute helper, forwarding to the inherited
         * generic method.
         */
        @GeneratedBy(SSLErrorBuiltins.SSLErrorVerifyMsgNode.class)
        public static final class SSLErrorVerifyMsgNodeGen extends SSLErrorBuiltins.SSLErrorVerifyMsgNode {
            @Node.Child
            private BaseExceptionAttrNode attrNode_;
            @Node.Child
            private ReadArgumentNode arguments0_;
            @Node.Child
            private ReadArgumentNode arguments1_;

            @CompilerDirectives.CompilationFinal
            private int state_0_;

            private SSLErrorVerifyMsgNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // Only the receiver's type and the state bit decide the fast path; the second
                // value is never inspected here.
                if ((state_0 & 0b1) != 0 /* is-state_0 generic(PBaseException, Object, BaseExceptionAttrNode) */ && arguments0Value_ instanceof PBaseException) {
                    PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                    BaseExceptionAttrNode attrNode__ = this.attrNode_;
                    if (attrNode__ != null) {
                        return generic(arguments0Value__, arguments1Value_, attrNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PBaseException) {
                    PBaseException arguments0Value_ = (PBaseException) arguments0Value;
                    {
                        // The helper is created, adopted as a child and null-checked before it is
                        // published.
                        BaseExceptionAttrNode attrNode__ = (BaseExceptionAttrNode) super.insert((BaseExceptionAttrNodeGen.create()));
                        Objects.requireNonNull(attrNode__, "Specialization 'generic(PBaseException, Object, BaseExceptionAttrNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Keeps the helper's setup writes ahead of the unsynchronized reference
                        // store that follows.
                        VarHandle.storeStoreFence();
                        this.attrNode_ = attrNode__;
                        state_0 = state_0 | 0b1 /* add-state_0 generic(PBaseException, Object, BaseExceptionAttrNode) */;
                        state_0_ = state_0;
                        return generic(arguments0Value_, arguments1Value, attrNode__);
                    }
                }
                // A non-PBaseException receiver ends here with the readers and values attached.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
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
     * Factory for the string-conversion node. It is package-private, with no constructor
     * arguments.
     */
    @GeneratedBy(SSLErrorBuiltins.StrNode.class)
    static final class StrNodeFactory implements NodeFactory<SSLErrorBuiltins.StrNode> {
        private static final StrNodeFactory STRNODE_FACTORY_INSTANCE = new StrNodeFactory();

        private StrNodeFactory() {
        }

        @Override
        public Class<SSLErrorBuiltins.StrNode> getNodeClass() {
            return SSLErrorBuiltins.StrNode.class;
        }

        @Override
        public List<java.lang.Class<? extends Node>> getExecutionSignature() {
            // A single entry is declared, as a plain Node class rather than an argument reader,
            // since this node takes its argument as an execute parameter.
            return Arrays.asList(Node.class
                    );
        }

        @Override
        public List<List<java.lang.Class<?>>> getNodeSignatures() {
            // The only constructor signature is empty, matching the no-argument create.
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public SSLErrorBuiltins.StrNode createNode(Object... arguments) {
            // Only an empty argument list is accepted; any argument raises
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Package-private, like the class; getFactories returns it among the public factories.
         */
        static NodeFactory<SSLErrorBuiltins.StrNode> getInstance() {
            return STRNODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLErrorBuiltins.StrNode create() {
            return new StrNodeFactory.StrNodeGen();
        }

        /**
         * Node subclass that keeps no cached child objects of its own. Two helper nodes are
         * inlined into it, and their state and children live in this object's fields.
         */
        @GeneratedBy(SSLErrorBuiltins.StrNode.class)
        static final class StrNodeGen extends SSLErrorBuiltins.StrNode {
            // bit 0 marks the str specialization; bits 1-4 and 5-11 hold the inlined nodes' state
            private static final InlineSupport.StateField STATE_0_StrNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * A single static inlined str-conversion node serves every instance. Its per-node data
             * sits in this node's state bits and the two strNode fields, reached through the
             * inlining target passed at call time.
             */
            private static final PyObjectStrAsObjectNode INLINED_STR_NODE_ = PyObjectStrAsObjectNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectStrAsObjectNode.class,
                    new InlineSupport.InlinableField[] {STATE_0_StrNode_UPDATER.subUpdater(1, 4),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "strNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "strNode__field2_", Node.class)}));
            /**
             * Inlined get-args helper, shared statically like the str node. It uses its own state
             * bits and the three getArgsNode fields of each instance.
             */
            private static final ExceptionNodes.GetArgsNode INLINED_GET_ARGS_NODE_ = ExceptionNodesFactory.GetArgsNodeGen.inline(InlineSupport.InlineTarget.create(ExceptionNodes.GetArgsNode.class,
                    new InlineSupport.InlinableField[] {STATE_0_StrNode_UPDATER.subUpdater(5, 7),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArgsNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArgsNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArgsNode__field3_", Node.class)}));

            /**
             * Shared by this node's bit 0 and both inlined helpers' bits. It is accessed directly
             * and through the StateField updater, which is why it is marked for unsafe access.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            /**
             * Child slots owned by the inlined str node; this class reads and writes neither of
             * them directly.
             */
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node strNode__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node strNode__field2_;
            /**
             * Child slots owned by the inlined get-args helper, filled by that helper when it
             * specializes.
             */
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node getArgsNode__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node getArgsNode__field2_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node getArgsNode__field3_;

            /**
             * Nothing to initialize: all fields start null or zero and are filled lazily by this
             * node or its inlined helpers.
             */
            private StrNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-state_0 str(VirtualFrame, PBaseException, Node, PyObjectStrAsObjectNode, GetArgsNode) */ && arg0Value instanceof PBaseException) {
                    PBaseException arg0Value_ = (PBaseException) arg0Value;
                    // The inlined helpers locate their state and children through this reference,
                    // so it must be the node that holds those fields.
                    Node inliningTarget__ = this;
                    return SSLErrorBuiltins.StrNode.str(frameValue, arg0Value_, inliningTarget__, INLINED_STR_NODE_, INLINED_GET_ARGS_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * No cache needs creating, so specializing only sets bit 0. The inlined helpers
             * specialize themselves inside str, using their own bits.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PBaseException) {
                    PBaseException arg0Value_ = (PBaseException) arg0Value;
                    Node inliningTarget__ = this;
                    // The bit is stored before str runs, so if str throws, the node stays
                    // specialized and the next call takes the fast path.
                    state_0 = state_0 | 0b1 /* add-state_0 str(VirtualFrame, PBaseException, Node, PyObjectStrAsObjectNode, GetArgsNode) */;
                    state_0_ = state_0;
                    return SSLErrorBuiltins.StrNode.str(frameValue, arg0Value_, inliningTarget__, INLINED_STR_NODE_, INLINED_GET_ARGS_NODE_);
                }
                // The child array holds a single null because no child node produced the argument;
                // it was passed straight to execute.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 is examined, so bits set by the inlined helpers never make an
                // unspecialized node report itself as initialized.
                if ((state_0 & 0b1) == 0 /* is-not-state_0 str(VirtualFrame, PBaseException, Node, PyObjectStrAsObjectNode, GetArgsNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }
}
