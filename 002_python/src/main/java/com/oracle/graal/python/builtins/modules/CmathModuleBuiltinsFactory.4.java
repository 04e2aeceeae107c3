package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.complex.ComplexBuiltins;
import com.oracle.graal.python.builtins.objects.complex.PComplex;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.util.CoerceToComplexNode;
import com.oracle.graal.python.nodes.util.CoerceToComplexNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(CmathModuleBuiltins.class)
public final class CmathModuleBuiltinsFactory {

    @GeneratedBy(CmathModuleBuiltins.LogNode.class)
    static final class LogNodeFactory implements NodeFactory<CmathModuleBuiltins.LogNode> {

        private LogNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.LogNode> getNodeClass() {
            return CmathModuleBuiltins.LogNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public CmathModuleBuiltins.LogNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static CmathModuleBuiltins.LogNode create() {
            return new LogNodeGen();
        }

        private static final LogNodeFactory LOG_NODE_FACTORY_INSTANCE = new LogNodeFactory();

        static NodeFactory<CmathModuleBuiltins.LogNode> getInstance() {
            return LOG_NODE_FACTORY_INSTANCE;
        }

        @GeneratedBy(CmathModuleBuiltins.LogNode.class)
        static final class LogNodeGen extends CmathModuleBuiltins.LogNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private ComplexBuiltins.DivNode divNode;
            @Child private CoerceToComplexNode coerceXToComplex;
            @Child private CoerceToComplexNode general1_coerceYToComplex_;

            private LogNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // state_0_ is a bit set of specializations already activated: bit 0 doComplexNone,
                // bit 1 doComplexComplex, bit 2 doGeneral with no second argument, bit 3 doGeneral
                // with two arguments. Zero means no call has specialized this node yet, so every
                // fast-path check is skipped.
                if (state_0 != 0 /* is-active */) {
                    // The PComplex-only specializations are tried before the general ones, so a
                    // complex first argument reaches doComplexNone or doComplexComplex without
                    // going through coercion whenever those bits are set.
                    if ((state_0 & 0b11) != 0 /* is-active doComplexNone(PComplex, PNone) || doComplexComplex(VirtualFrame, PComplex, PComplex, DivNode) */ && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        if ((state_0 & 0b1) != 0 /* is-active doComplexNone(PComplex, PNone) */ && arg1Value instanceof PNone) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            // A PNone second argument is only accepted when it is the no-value
                            // marker; any other PNone falls through to the later checks or to
                            // respecialization.
                            if (PGuards.isNoValue(arg1Value_)) {
                                return doComplexNone(arg0Value_, arg1Value_);
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active doComplexComplex(VirtualFrame, PComplex, PComplex, DivNode) */ && arg1Value instanceof PComplex) {
                            PComplex arg1Value_ = (PComplex) arg1Value;
                            ComplexBuiltins.DivNode divNodeValue = this.divNode;
                            // A null cached node means the field was never published for this
                            // path, so the call falls back to executeAndSpecialize instead of
                            // passing null into the specialization.
                            if (divNodeValue != null) {
                                return doComplexComplex(frameValue, arg0Value_, arg1Value_, divNodeValue);
                            }
                        }
                    }
                    if ((state_0 & 0b1100) != 0 /* is-active doGeneral(VirtualFrame, Object, PNone, CoerceToComplexNode) || doGeneral(VirtualFrame, Object, Object, CoerceToComplexNode, CoerceToComplexNode, DivNode) */) {
                        if ((state_0 & 0b100) != 0 /* is-active doGeneral(VirtualFrame, Object, PNone, CoerceToComplexNode) */ && arg1Value instanceof PNone) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            CoerceToComplexNode coerceXToComplexNodeValue = this.coerceXToComplex;
                            if (coerceXToComplexNodeValue != null) {
                                if (PGuards.isNoValue(arg1Value_)) {
                                    return doGeneral(frameValue, arg0Value, arg1Value_, coerceXToComplexNodeValue);
                                }
                            }
                        }
                        if ((state_0 & 0b1000) != 0 /* is-active doGeneral(VirtualFrame, Object, Object, CoerceToComplexNode, CoerceToComplexNode, DivNode) */) {
                            CoerceToComplexNode coerceXToComplexNodeValue_ = this.coerceXToComplex;
                            if (coerceXToComplexNodeValue_ != null) {
                                CoerceToComplexNode coerceYToComplexNodeValue_ = this.general1_coerceYToComplex_;
                                if (coerceYToComplexNodeValue_ != null) {
                                    ComplexBuiltins.DivNode divNodeValue_ = this.divNode;
                                    if (divNodeValue_ != null) {
                                        // The two-argument doGeneral excludes the no-value marker,
                                        // so it never overlaps with the one-argument doGeneral
                                        // that handles the omitted base.
                                        if (!PGuards.isNoValue(arg1Value)) {
                                            return doGeneral(frameValue, arg0Value, arg1Value, coerceXToComplexNodeValue_, coerceYToComplexNodeValue_, divNodeValue_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reaching here means no active specialization matched these arguments; compiled
                // code is invalidated because state_0_ is about to change and it is
                // compilation-final.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            @Override
            PComplex executeComplex(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if ((state_0 & 0b11) != 0 /* is-active doComplexNone(PComplex, PNone) || doComplexComplex(VirtualFrame, PComplex, PComplex, DivNode) */ && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        if ((state_0 & 0b1) != 0 /* is-active doComplexNone(PComplex, PNone) */ && arg1Value instanceof PNone) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            if (PGuards.isNoValue(arg1Value_)) {
                                return doComplexNone(arg0Value_, arg1Value_);
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active doComplexComplex(VirtualFrame, PComplex, PComplex, DivNode) */ && arg1Value instanceof PComplex) {
                            PComplex arg1Value_ = (PComplex) arg1Value;
                            ComplexBuiltins.DivNode divNodeValue = this.divNode;
                            if (divNodeValue != null) {
                                return doComplexComplex(frameValue, arg0Value_, arg1Value_, divNodeValue);
                            }
                        }
                    }
                    if ((state_0 & 0b1100) != 0 /* is-active doGeneral(VirtualFrame, Object, PNone, CoerceToComplexNode) || doGeneral(VirtualFrame, Object, Object, CoerceToComplexNode, CoerceToComplexNode, DivNode) */) {
                        if ((state_0 & 0b100) != 0 /* is-active doGeneral(VirtualFrame, Object, PNone, CoerceToComplexNode) */ && arg1Value instanceof PNone) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            CoerceToComplexNode coerceXToComplexNodeValue = this.coerceXToComplex;
                            if (coerceXToComplexNodeValue != null) {
                                if (PGuards.isNoValue(arg1Value_)) {
                                    return doGeneral(frameValue, arg0Value, arg1Value_, coerceXToComplexNodeValue);
                                }
                            }
                        }
                        if ((state_0 & 0b1000) != 0 /* is-active doGeneral(VirtualFrame, Object, Object, CoerceToComplexNode, CoerceToComplexNode, DivNode) */) {
                            CoerceToComplexNode coerceXToComplexNodeValue_ = this.coerceXToComplex;
                            if (coerceXToComplexNodeValue_ != null) {
                                CoerceToComplexNode coerceYToComplexNodeValue_ = this.general1_coerceYToComplex_;
                                if (coerceYToComplexNodeValue_ != null) {
                                    ComplexBuiltins.DivNode divNodeValue_ = this.divNode;
                                    if (divNodeValue_ != null) {
                                        if (!PGuards.isNoValue(arg1Value)) {
                                            return doGeneral(frameValue, arg0Value, arg1Value, coerceXToComplexNodeValue_, coerceYToComplexNodeValue_, divNodeValue_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Runs in the interpreter only. It picks the first specialization whose guards match,
             * sets its bit and calls it; bits are only ever added, never cleared, so the node
             * becomes polymorphic rather than replacing an earlier choice.
             */
            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    if (arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            this.state_0_ = state_0 = state_0 | 0b1 /* add-active doComplexNone(PComplex, PNone) */;
                            return doComplexNone(arg0Value_, arg1Value_);
                        }
                    }
                    if (arg1Value instanceof PComplex) {
                        PComplex arg1Value_ = (PComplex) arg1Value;
                        // divNode is shared between doComplexComplex and the two-argument
                        // doGeneral, so it is created once by whichever specialization runs first
                        // and reused by the other.
                        ComplexBuiltins.DivNode divNode__shared = this.divNode;
                        if (divNode__shared == null) {
                            divNode__shared = divNode__shared = this.insert((ComplexBuiltins.DivNode.create()));
                            // Null is reserved to mean "not yet created" for a shared cache, so a
                            // factory returning null would be indistinguishable from the
                            // uninitialized state and is rejected.
                            if (divNode__shared == null) {
                                throw new IllegalStateException("Specialization 'doComplexComplex(VirtualFrame, PComplex, PComplex, DivNode)' contains a shared cache with name 'divNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            // The fence orders the child node's construction and insertion before
                            // the field write, so a thread that reads a non-null field never sees
                            // a partly built node.
                            VarHandle.storeStoreFence();
                            this.divNode = divNode__shared;
                        }
                        // The state bit is written after the cached node is stored, because the
                        // fast path trusts a set bit only together with a non-null field.
                        this.state_0_ = state_0 = state_0 | 0b10 /* add-active doComplexComplex(VirtualFrame, PComplex, PComplex, DivNode) */;
                        return doComplexComplex(frameValue, arg0Value_, arg1Value_, divNode__shared);
                    }
                }
                if (arg1Value instanceof PNone) {
                    PNone arg1Value_ = (PNone) arg1Value;
                    if (PGuards.isNoValue(arg1Value_)) {
                        // coerceXToComplex is shared by both doGeneral variants, so a node created
                        // for the one-argument form is reused for the two-argument form and vice
                        // versa.
                        CoerceToComplexNode coerceXToComplexNode__shared = this.coerceXToComplex;
                        if (coerceXToComplexNode__shared == null) {
                            coerceXToComplexNode__shared = coerceXToComplexNode__shared = this.insert((CoerceToComplexNodeGen.create()));
                            if (coerceXToComplexNode__shared == null) {
                                throw new IllegalStateException("Specialization 'doGeneral(VirtualFrame, Object, PNone, CoerceToComplexNode)' contains a shared cache with name 'coerceXToComplex' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.coerceXToComplex = coerceXToComplexNode__shared;
                        }
                        this.state_0_ = state_0 = state_0 | 0b100 /* add-active doGeneral(VirtualFrame, Object, PNone, CoerceToComplexNode) */;
                        return doGeneral(frameValue, arg0Value, arg1Value_, coerceXToComplexNode__shared);
                    }
                }
                // Any second argument other than the no-value marker, including a PComplex paired
                // with a non-complex first argument, ends up here.
                if (!PGuards.isNoValue(arg1Value)) {
                    CoerceToComplexNode coerceXToComplexNode__shared1 = this.coerceXToComplex;
                    if (coerceXToComplexNode__shared1 == null) {
                        coerceXToComplexNode__shared1 = coerceXToComplexNode__shared1 = this.insert((CoerceToComplexNodeGen.create()));
                        if (coerceXToComplexNode__shared1 == null) {
                            throw new IllegalStateException("Specialization 'doGeneral(VirtualFrame, Object, Object, CoerceToComplexNode, CoerceToComplexNode, DivNode)' contains a shared cache with name 'coerceXToComplex' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.coerceXToComplex = coerceXToComplexNode__shared1;
                    }
                    // The coercion node for the second argument is private to this specialization,
                    // so it is always created fresh rather than checked for an existing instance.
                    CoerceToComplexNode coerceYToComplexNode__ = this.insert((CoerceToComplexNodeGen.create()));
                    Objects.requireNonNull(coerceYToComplexNode__, "Specialization 'doGeneral(VirtualFrame, Object, Object, CoerceToComplexNode, CoerceToComplexNode, DivNode)' cache 'coerceYToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.general1_coerceYToComplex_ = coerceYToComplexNode__;
                    ComplexBuiltins.DivNode divNode1_shared = this.divNode;
                    if (divNode1_shared == null) {
                        divNode1_shared = divNode1_shared = this.insert((ComplexBuiltins.DivNode.create()));
                        if (divNode1_shared == null) {
                            throw new IllegalStateException("Specialization 'doGeneral(VirtualFrame, Object, Object, CoerceToComplexNode, CoerceToComplexNode, DivNode)' contains a shared cache with name 'divNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.divNode = divNode1_shared;
                    }
                    this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doGeneral(VirtualFrame, Object, Object, CoerceToComplexNode, CoerceToComplexNode, DivNode) */;
                    return doGeneral(frameValue, arg0Value, arg1Value, coerceXToComplexNode__shared1, coerceYToComplexNode__, divNode1_shared);
                }
                // Only reachable when the second argument is the no-value marker but is not a
                // PNone instance; no specialization accepts that combination.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                // Cost is derived from the number of set bits in state_0_: none is uninitialized,
                // exactly one is monomorphic, more than one is polymorphic.
                int state_0 = state_0_;
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Clearing the lowest set bit with x & (x - 1) leaves zero only when a single
                    // bit was set; for example 0b100 & 0b011 is 0, while 0b110 & 0b101 is 0b100.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

    }

    @GeneratedBy(CmathModuleBuiltins.Log10Node.class)
    static final class Log10NodeFactory implements NodeFactory<CmathModuleBuiltins.Log10Node> {

        private Log10NodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.Log10Node> getNodeClass() {
            return CmathModuleBuiltins.Log10Node.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public CmathModuleBuiltins.Log10Node createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static CmathModuleBuiltins.Log10Node create() {
            return new Log10NodeGen();
        }

        private static final Log10NodeFactory LOG10_NODE_FACTORY_INSTANCE = new Log10NodeFactory();

        static NodeFactory<CmathModuleBuiltins.Log10Node> getInstance() {
            return LOG10_NODE_FACTORY_INSTANCE;
        }

        @GeneratedBy(CmathModuleBuiltins.Log10Node.class)
        static final class Log10NodeGen extends CmathModuleBuiltins.Log10Node {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private CoerceToComplexNode general_coerceXToComplex_;

            private Log10NodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Bit 0 is doComplex for a PComplex argument and bit 1 is doGeneral, which coerces
                // any argument. Zero means the node has not specialized yet.
                if (state_0 != 0 /* is-active */) {
                    // doComplex is checked first, so a PComplex argument avoids the coercion node
                    // even after doGeneral has also been activated.
                    if ((state_0 & 0b1) != 0 /* is-active doComplex(VirtualFrame, PComplex) */ && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        return doComplex(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceXToComplexNodeValue = this.general_coerceXToComplex_;
                        // The coercion node is published before bit 1 is set, so a set bit with a
                        // null field only arises mid-specialization and falls back to the slow
                        // path.
                        if (coerceXToComplexNodeValue != null) {
                            return doGeneral(frameValue, arg0Value, coerceXToComplexNodeValue);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * A PComplex argument always selects doComplex; every other value goes to doGeneral,
             * so this method never throws UnsupportedSpecializationException.
             */
            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doComplex(VirtualFrame, PComplex) */;
                    return doComplex(frameValue, arg0Value_);
                }
                // The coercion node is owned only by doGeneral here, so it is created on first
                // activation and not shared with doComplex.
                CoerceToComplexNode coerceXToComplexNode__ = this.insert((CoerceToComplexNodeGen.create()));
                Objects.requireNonNull(coerceXToComplexNode__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceXToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.general_coerceXToComplex_ = coerceXToComplexNode__;
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                return doGeneral(frameValue, arg0Value, coerceXToComplexNode__);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

    }

}
