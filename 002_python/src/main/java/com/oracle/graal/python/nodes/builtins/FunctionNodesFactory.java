/*
 * Provides the nodes that read the defaults, keyword defaults, code object, signature and call
 * target of Python functions, builtin functions and bound methods, choosing a handler by the
 * argument's runtime type. Each node keeps a bit set of the cases it has already met: the fast
 * execute path tests only those cases, and any miss goes to executeAndSpecialize, which adds the
 * matching bit and calls the same static helper in FunctionNodes. Inlined variants keep their bits
 * in fields of a host node passed as the node argument, while shared Uncached instances test every
 * case on every call behind a TruffleBoundary. GetFunctionCodeNode caches up to three
 * function/code pairs per host node, each guarded by an assumption, and GetCallTargetNode embeds
 * that node and a call-target node by giving them sub-ranges of its own state field.
 */
package com.oracle.graal.python.nodes.builtins;

import static java.lang.invoke.MethodHandles.lookup;

import com.oracle.graal.python.builtins.objects.code.CodeNodes.GetCodeCallTargetNode;
import com.oracle.graal.python.builtins.objects.code.CodeNodes.GetCodeSignatureNode;
import com.oracle.graal.python.builtins.objects.code.CodeNodesFactory.GetCodeCallTargetNodeGen;
import com.oracle.graal.python.builtins.objects.code.CodeNodesFactory.GetCodeSignatureNodeGen;
import com.oracle.graal.python.builtins.objects.code.PCode;
import com.oracle.graal.python.builtins.objects.function.PBuiltinFunction;
import com.oracle.graal.python.builtins.objects.function.PFunction;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.function.Signature;
import com.oracle.graal.python.builtins.objects.method.PBuiltinMethod;
import com.oracle.graal.python.builtins.objects.method.PMethod;
import com.oracle.graal.python.builtins.objects.method.PMethodBase;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.RootCallTarget;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredFields;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

/**
 * Holder for one nested class per node kind; callers obtain instances only through each holder's
 * inline or create and getUncached factory methods.
 */
@GeneratedBy(FunctionNodes.class)
public final class FunctionNodesFactory {

    /**
     * Factory for GetDefaultsNode; inline binds a new Inlined to state bits reserved in a host
     * node, and getUncached hands out one shared instance.
     */
    @GeneratedBy(FunctionNodes.GetDefaultsNode.class)
    public static final class GetDefaultsNodeGen {

        /**
         * One instance serves every caller, because Uncached keeps no fields and so has nothing to
         * share wrongly between call sites.
         */
        private static final GetDefaultsNodeGen.Uncached UNCACHED = new GetDefaultsNodeGen.Uncached();

        /**
         * Accessor-style node: it owns no state itself and reads and writes five bits in the node
         * passed to execute, so one Inlined object can serve many hosts. Bit 0x1 is PFunction, 0x2
         * PBuiltinFunction, 0x4 a PMethod wrapping a PFunction, 0x8 a PMethod wrapping a
         * PBuiltinFunction, and 0x10 PBuiltinMethod.
         */
        @GeneratedBy(FunctionNodes.GetDefaultsNode.class)
        @DenyReplace
        private static final class Inlined extends FunctionNodes.GetDefaultsNode {

            private final StateField state_0_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(FunctionNodes.GetDefaultsNode.class);
                // Takes state field 0 with a width of five bits, one per case; the width must
                // agree with the bits value on the RequiredField of inline, or the host would
                // reserve too few bits.
                this.state_0_ = target.getState(0, 5);
            }

            /**
             * Fast path: each case runs only if its bit is already set and the type test passes.
             * Example: with state 0x5 a PBuiltinFunction argument fails every test, reaches
             * executeAndSpecialize, which sets 0x2 and leaves the state at 0x7.
             */
            @Override
            public Object[] execute(Node node, Object value) {
                int state_0 = this.state_0_.get(node);
                // A state of zero means no case has been seen yet, so every test is skipped and
                // the call goes straight to specialization.
                if (state_0 != 0) {
                    if ((state_0 & 0x1) != 0 && value instanceof PFunction) {
                        PFunction valueCast_ = (PFunction) value;
                        return FunctionNodes.GetDefaultsNode.doFunction(valueCast_);
                    }
                    if ((state_0 & 0x2) != 0 && value instanceof PBuiltinFunction) {
                        PBuiltinFunction valueCast1_ = (PBuiltinFunction) value;
                        return FunctionNodes.GetDefaultsNode.doBuiltinFunction(valueCast1_);
                    }
                    // 0xc is 0x4 or 0x8, so the cast to PMethod happens once and each sub-case
                    // then checks the type of the wrapped function on its own; a method wrapping
                    // anything else drops to the later checks.
                    if ((state_0 & 0xc) != 0 && value instanceof PMethod) {
                        PMethod valueCast3_ = (PMethod) value;
                        if ((state_0 & 0x4) != 0) {
                            Object methodFunction = valueCast3_.getFunction();
                            if (PGuards.isPFunction(methodFunction)) {
                                return FunctionNodes.GetDefaultsNode.doMethod(valueCast3_, methodFunction);
                            }
                        }
                        if ((state_0 & 0x8) != 0) {
                            // getFunction is called again after the guard, so the guard and the
                            // helper each read the wrapped function from the method.
                            if (PGuards.isPBuiltinFunction(valueCast3_.getFunction())) {
                                Object methodBuiltinFunction = valueCast3_.getFunction();
                                return FunctionNodes.GetDefaultsNode.doMethodBuiltin(valueCast3_, methodBuiltinFunction);
                            }
                        }
                    }
                    if ((state_0 & 0x10) != 0 && value instanceof PBuiltinMethod) {
                        PBuiltinMethod valueCast5_ = (PBuiltinMethod) value;
                        return FunctionNodes.GetDefaultsNode.doBuiltinMethod(valueCast5_);
                    }
                }
                // Discards compiled code before the state changes, because the compiled fast path
                // contains only the branches whose bits were set when it was compiled.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, value);
            }

            /**
             * The argument is statically a PMethodBase, so only the method bits 0x1c (0x4, 0x8 and
             * 0x10) can apply and the function bits are not tested at all.
             */
            @Override
            public Object[] execute(Node node, PMethodBase value) {
                int state_0 = this.state_0_.get(node);
                if ((state_0 & 0x1c) != 0) {
                    if ((state_0 & 0xc) != 0 && value instanceof PMethod) {
                        PMethod valueCast3_ = (PMethod) value;
                        if ((state_0 & 0x4) != 0) {
                            Object methodFunction = valueCast3_.getFunction();
                            if (PGuards.isPFunction(methodFunction)) {
                                return FunctionNodes.GetDefaultsNode.doMethod(valueCast3_, methodFunction);
                            }
                        }
                        if ((state_0 & 0x8) != 0) {
                            if (PGuards.isPBuiltinFunction(valueCast3_.getFunction())) {
                                Object methodBuiltinFunction = valueCast3_.getFunction();
                                return FunctionNodes.GetDefaultsNode.doMethodBuiltin(valueCast3_, methodBuiltinFunction);
                            }
                        }
                    }
                    if ((state_0 & 0x10) != 0 && value instanceof PBuiltinMethod) {
                        PBuiltinMethod valueCast5_ = (PBuiltinMethod) value;
                        return FunctionNodes.GetDefaultsNode.doBuiltinMethod(valueCast5_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, value);
            }

            /**
             * Tests the cases in the same order as the fast path, ORs in the bit of the first
             * match, stores it and calls the helper. Bits are only ever added here. If no case
             * applies, for example a PMethod wrapping some other object, the state is left as it
             * was and an UnsupportedSpecializationException is thrown.
             */
            private Object[] executeAndSpecialize(Node node, Object value) {
                int state_0 = this.state_0_.get(node);
                if (value instanceof PFunction) {
                    PFunction valueCast_ = (PFunction) value;
                    state_0 = state_0 | 0x1;
                    this.state_0_.set(node, state_0);
                    return FunctionNodes.GetDefaultsNode.doFunction(valueCast_);
                } else if (value instanceof PBuiltinFunction) {
                    PBuiltinFunction valueCast1_ = (PBuiltinFunction) value;
                    state_0 = state_0 | 0x2;
                    this.state_0_.set(node, state_0);
                    return FunctionNodes.GetDefaultsNode.doBuiltinFunction(valueCast1_);
                } else if (value instanceof PMethod) {
                    PMethod valueCast3_ = (PMethod) value;
                    Object methodFunction_ = null;
                    // The wrapped function is read once and the same object is both guarded and
                    // passed to doMethod.
                    methodFunction_ = valueCast3_.getFunction();
                    if (PGuards.isPFunction(methodFunction_)) {
                        state_0 = state_0 | 0x4;
                        this.state_0_.set(node, state_0);
                        return FunctionNodes.GetDefaultsNode.doMethod(valueCast3_, methodFunction_);
                    }
                    Object methodBuiltinFunction_ = null;
                    if (PGuards.isPBuiltinFunction(valueCast3_.getFunction())) {
                        methodBuiltinFunction_ = valueCast3_.getFunction();
                        state_0 = state_0 | 0x8;
                        this.state_0_.set(node, state_0);
                        return FunctionNodes.GetDefaultsNode.doMethodBuiltin(valueCast3_, methodBuiltinFunction_);
                    }
                }
                // A plain if rather than else-if, so a PMethod whose wrapped function fails both
                // guards above also reaches this test before the exception.
                if (value instanceof PBuiltinMethod) {
                    PBuiltinMethod valueCast5_ = (PBuiltinMethod) value;
                    state_0 = state_0 | 0x10;
                    this.state_0_.set(node, state_0);
                    return FunctionNodes.GetDefaultsNode.doBuiltinMethod(valueCast5_);
                }
                // The two null node slots stand for the two parameters, and the values are
                // reported as the host node and the argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {node, value});
            }

            /**
             * Not adoptable because the object is a shared field accessor, not a child of any one
             * tree; the host node passed in owns the state.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Stateless variant: every call runs all type tests in order, and TruffleBoundary keeps
         * this multi-branch body out of callers' compiled code.
         */
        @GeneratedBy(FunctionNodes.GetDefaultsNode.class)
        @DenyReplace
        private static final class Uncached extends FunctionNodes.GetDefaultsNode {

            @Override
            @TruffleBoundary
            public Object[] execute(Node node, Object value) {
                if (value instanceof PFunction) {
                    PFunction valueCast_ = (PFunction) value;
                    return FunctionNodes.GetDefaultsNode.doFunction(valueCast_);
                } else if (value instanceof PBuiltinFunction) {
                    PBuiltinFunction valueCast1_ = (PBuiltinFunction) value;
                    return FunctionNodes.GetDefaultsNode.doBuiltinFunction(valueCast1_);
                } else if (value instanceof PMethod) {
                    PMethod valueCast3_ = (PMethod) value;
                    if (PGuards.isPFunction(valueCast3_.getFunction())) {
                        return FunctionNodes.GetDefaultsNode.doMethod(valueCast3_, valueCast3_.getFunction());
                    }
                    if (PGuards.isPBuiltinFunction(valueCast3_.getFunction())) {
                        return FunctionNodes.GetDefaultsNode.doMethodBuiltin(valueCast3_, valueCast3_.getFunction());
                    }
                }
                if (value instanceof PBuiltinMethod) {
                    PBuiltinMethod valueCast5_ = (PBuiltinMethod) value;
                    return FunctionNodes.GetDefaultsNode.doBuiltinMethod(valueCast5_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {node, value});
            }

            /**
             * Same order as the Object overload minus the two function cases, which a PMethodBase
             * argument never matches.
             */
            @Override
            @TruffleBoundary
            public Object[] execute(Node node, PMethodBase value) {
                if (value instanceof PMethod) {
                    PMethod valueCast3_ = (PMethod) value;
                    if (PGuards.isPFunction(valueCast3_.getFunction())) {
                        return FunctionNodes.GetDefaultsNode.doMethod(valueCast3_, valueCast3_.getFunction());
                    }
                    if (PGuards.isPBuiltinFunction(valueCast3_.getFunction())) {
                        return FunctionNodes.GetDefaultsNode.doMethodBuiltin(valueCast3_, valueCast3_.getFunction());
                    }
                }
                if (value instanceof PBuiltinMethod) {
                    PBuiltinMethod valueCast5_ = (PBuiltinMethod) value;
                    return FunctionNodes.GetDefaultsNode.doBuiltinMethod(valueCast5_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {node, value});
            }

            /**
             * Reported as megamorphic since this variant handles every case without specializing
             * on any.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * The RequiredField annotation tells the host how many state bits to reserve for this
         * node, here five.
         */
        @NeverDefault
        public static FunctionNodes.GetDefaultsNode inline(@RequiredField(bits = 5, value = StateField.class) InlineTarget target) {
            return new Inlined(target);
        }

        @NeverDefault
        public static FunctionNodes.GetDefaultsNode getUncached() {
            return UNCACHED;
        }
    }

    /**
     * Factory for GetKeywordDefaultsNode, built exactly like the defaults holder above but
     * returning PKeyword arrays from the GetKeywordDefaultsNode helpers.
     */
    @GeneratedBy(FunctionNodes.GetKeywordDefaultsNode.class)
    public static final class GetKeywordDefaultsNodeGen {

        private static final GetKeywordDefaultsNodeGen.Uncached UNCACHED = new GetKeywordDefaultsNodeGen.Uncached();

        @GeneratedBy(FunctionNodes.GetKeywordDefaultsNode.class)
        @DenyReplace
        private static final class Inlined extends FunctionNodes.GetKeywordDefaultsNode {

            private final StateField state_0_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(FunctionNodes.GetKeywordDefaultsNode.class);
                this.state_0_ = target.getState(0, 5);
            }

            /**
             * A miss on every set bit, including the first call with state zero, invalidates
             * compiled code and specializes.
             */
            @Override
            public PKeyword[] execute(Node node, Object value) {
                int state_0 = this.state_0_.get(node);
                if (state_0 != 0) {
                    if ((state_0 & 0x1) != 0 && value instanceof PFunction) {
                        PFunction valueCast_ = (PFunction) value;
                        return FunctionNodes.GetKeywordDefaultsNode.doFunction(valueCast_);
                    }
                    if ((state_0 & 0x2) != 0 && value instanceof PBuiltinFunction) {
                        PBuiltinFunction valueCast1_ = (PBuiltinFunction) value;
                        return FunctionNodes.GetKeywordDefaultsNode.doBuiltinFunction(valueCast1_);
                    }
                    if ((state_0 & 0xc) != 0 && value instanceof PMethod) {
                        PMethod valueCast3_ = (PMethod) value;
                        if ((state_0 & 0x4) != 0) {
                            Object methodFunction = valueCast3_.getFunction();
                            if (PGuards.isPFunction(methodFunction)) {
                                return FunctionNodes.GetKeywordDefaultsNode.doMethod(valueCast3_, methodFunction);
                            }
                        }
                        if ((state_0 & 0x8) != 0) {
                            if (PGuards.isPBuiltinFunction(valueCast3_.getFunction())) {
                                Object methodBuiltinFunction = valueCast3_.getFunction();
                                return FunctionNodes.GetKeywordDefaultsNode.doMethodBuiltin(valueCast3_, methodBuiltinFunction);
                            }
                        }
                    }
                    if ((state_0 & 0x10) != 0 && value instanceof PBuiltinMethod) {
                        PBuiltinMethod valueCast5_ = (PBuiltinMethod) value;
                        return FunctionNodes.GetKeywordDefaultsNode.doBuiltinMethod(valueCast5_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, value);
            }

            /**
             * Only the method bits 0x1c are consulted, since a PMethodBase argument cannot be
             * either function type.
             */
            @Override
            public PKeyword[] execute(Node node, PMethodBase value) {
                int state_0 = this.state_0_.get(node);
                if ((state_0 & 0x1c) != 0) {
                    if ((state_0 & 0xc) != 0 && value instanceof PMethod) {
                        PMethod valueCast3_ = (PMethod) value;
                        if ((state_0 & 0x4) != 0) {
                            Object methodFunction = valueCast3_.getFunction();
                            if (PGuards.isPFunction(methodFunction)) {
                                return FunctionNodes.GetKeywordDefaultsNode.doMethod(valueCast3_, methodFunction);
                            }
                        }
                        if ((state_0 & 0x8) != 0) {
                            if (PGuards.isPBuiltinFunction(valueCast3_.getFunction())) {
                                Object methodBuiltinFunction = valueCast3_.getFunction();
                                return FunctionNodes.GetKeywordDefaultsNode.doMethodBuiltin(valueCast3_, methodBuiltinFunction);
                            }
                        }
                    }
                    if ((state_0 & 0x10) != 0 && value instanceof PBuiltinMethod) {
                        PBuiltinMethod valueCast5_ = (PBuiltinMethod) value;
                        return FunctionNodes.GetKeywordDefaultsNode.doBuiltinMethod(valueCast5_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, value);
            }

            /**
             * Adds the bit of the first matching case and never clears bits; unmatched values
             * throw without touching the state.
             */
            private PKeyword[] executeAndSpecialize(Node node, Object value) {
                int state_0 = this.state_0_.get(node);
                if (value instanceof PFunction) {
                    PFunction valueCast_ = (PFunction) value;
                    state_0 = state_0 | 0x1;
                    this.state_0_.set(node, state_0);
                    return FunctionNodes.GetKeywordDefaultsNode.doFunction(valueCast_);
                } else if (value instanceof PBuiltinFunction) {
                    PBuiltinFunction valueCast1_ = (PBuiltinFunction) value;
                    state_0 = state_0 | 0x2;
                    this.state_0_.set(node, state_0);
                    return FunctionNodes.GetKeywordDefaultsNode.doBuiltinFunction(valueCast1_);
                } else if (value instanceof PMethod) {
                    PMethod valueCast3_ = (PMethod) value;
                    Object methodFunction_ = null;
                    methodFunction_ = valueCast3_.getFunction();
                    if (PGuards.isPFunction(methodFunction_)) {
                        state_0 = state_0 | 0x4;
                        this.state_0_.set(node, state_0);
                        return FunctionNodes.GetKeywordDefaultsNode.doMethod(valueCast3_, methodFunction_);
                    }
                    Object methodBuiltinFunction_ = null;
                    if (PGuards.isPBuiltinFunction(valueCast3_.getFunction())) {
                        methodBuiltinFunction_ = valueCast3_.getFunction();
                        state_0 = state_0 | 0x8;
                        this.state_0_.set(node, state_0);
                        return FunctionNodes.GetKeywordDefaultsNode.doMethodBuiltin(valueCast3_, methodBuiltinFunction_);
                    }
                }
                if (value instanceof PBuiltinMethod) {
                    PBuiltinMethod valueCast5_ = (PBuiltinMethod) value;
                    state_0 = state_0 | 0x10;
                    this.state_0_.set(node, state_0);
                    return FunctionNodes.GetKeywordDefaultsNode.doBuiltinMethod(valueCast5_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {node, value});
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Runs every type test on each call under a TruffleBoundary, for callers that have no host
         * node to keep state in.
         */
        @GeneratedBy(FunctionNodes.GetKeywordDefaultsNode.class)
        @DenyReplace
        private static final class Uncached extends FunctionNodes.GetKeywordDefaultsNode {

            @Override
            @TruffleBoundary
            public PKeyword[] execute(Node node, Object value) {
                if (value instanceof PFunction) {
                    PFunction valueCast_ = (PFunction) value;
                    return FunctionNodes.GetKeywordDefaultsNode.doFunction(valueCast_);
                } else if (value instanceof PBuiltinFunction) {
                    PBuiltinFunction valueCast1_ = (PBuiltinFunction) value;
                    return FunctionNodes.GetKeywordDefaultsNode.doBuiltinFunction(valueCast1_);
                } else if (value instanceof PMethod) {
                    PMethod valueCast3_ = (PMethod) value;
                    if (PGuards.isPFunction(valueCast3_.getFunction())) {
                        return FunctionNodes.GetKeywordDefaultsNode.doMethod(valueCast3_, valueCast3_.getFunction());
                    }
                    if (PGuards.isPBuiltinFunction(valueCast3_.getFunction())) {
                        return FunctionNodes.GetKeywordDefaultsNode.doMethodBuiltin(valueCast3_, valueCast3_.getFunction());
                    }
                }
                if (value instanceof PBuiltinMethod) {
                    PBuiltinMethod valueCast5_ = (PBuiltinMethod) value;
                    return FunctionNodes.GetKeywordDefaultsNode.doBuiltinMethod(valueCast5_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {node, value});
            }

            @Override
            @TruffleBoundary
            public PKeyword[] execute(Node node, PMethodBase value) {
                if (value instanceof PMethod) {
                    PMethod valueCast3_ = (PMethod) value;
                    if (PGuards.isPFunction(valueCast3_.getFunction())) {
                        return FunctionNodes.GetKeywordDefaultsNode.doMethod(valueCast3_, valueCast3_.getFunction());
                    }
                    if (PGuards.isPBuiltinFunction(valueCast3_.getFunction())) {
                        return FunctionNodes.GetKeywordDefaultsNode.doMethodBuiltin(valueCast3_, valueCast3_.getFunction());
                    }
                }
                if (value instanceof PBuiltinMethod) {
                    PBuiltinMethod valueCast5_ = (PBuiltinMethod) value;
                    return FunctionNodes.GetKeywordDefaultsNode.doBuiltinMethod(valueCast5_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {node, value});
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

        /**
         * Reserves five state bits in the host, matching getState(0, 5) in the Inlined
         * constructor.
         */
        @NeverDefault
        public static FunctionNodes.GetKeywordDefaultsNode inline(@RequiredField(bits = 5, value = StateField.class) InlineTarget target) {
            return new Inlined(target);
        }

        @NeverDefault
        public static FunctionNodes.GetKeywordDefaultsNode getUncached() {
            return UNCACHED;
        }
    }

    /**
     * Factory for GetFunctionCodeNode, whose inlined form caches the code object of up to three
     * distinct PFunction instances per host node.
     */
    @GeneratedBy(FunctionNodes.GetFunctionCodeNode.class)
    public static final class GetFunctionCodeNodeGen {

        private static final GetFunctionCodeNodeGen.Uncached UNCACHED = new GetFunctionCodeNodeGen.Uncached();

        @GeneratedBy(FunctionNodes.GetFunctionCodeNode.class)
        @DenyReplace
        private static final class GetCodeCachedData implements DSLSupport.SpecializationDataNode {

            @CompilationFinal final GetFunctionCodeNodeGen.GetCodeCachedData next_;
            @CompilationFinal PFunction cachedSelf_;
            @CompilationFinal PCode cachedCode_;
            @CompilationFinal Assumption assumption0_;

            GetCodeCachedData(GetFunctionCodeNodeGen.GetCodeCachedData next_) {
                this.next_ = next_;
            }

            /**
             * Returns a copy of this entry whose tail no longer contains search, rebuilding only
             * the entries in front of it and sharing those behind it. Example: for A to B to C,
             * A.remove(C) recurses into B, where next_ equals C, so B is copied with next null,
             * then A is copied pointing to that copy, giving A' to B'. If search is absent the
             * whole list is copied.
             */
            GetFunctionCodeNodeGen.GetCodeCachedData remove(GetFunctionCodeNodeGen.GetCodeCachedData search) {
                GetFunctionCodeNodeGen.GetCodeCachedData newNext = next_;
                if (newNext != null) {
                    if (search == newNext) {
                        newNext = newNext.next_;
                    } else {
                        newNext = newNext.remove(search);
                    }
                }
                GetFunctionCodeNodeGen.GetCodeCachedData copy = new GetFunctionCodeNodeGen.GetCodeCachedData(newNext);
                copy.cachedSelf_ = cachedSelf_;
                copy.cachedCode_ = cachedCode_;
                copy.assumption0_ = assumption0_;
                return copy;
            }
        }

        /**
         * Keeps two state bits, 0x1 for the identity cache and 0x2 for the uncached read, plus a
         * reference field holding the head of the cache list; both live in the host node.
         */
        @GeneratedBy(FunctionNodes.GetFunctionCodeNode.class)
        @DenyReplace
        private static final class Inlined extends FunctionNodes.GetFunctionCodeNode {

            private final StateField state_0_;
            private final ReferenceField<GetFunctionCodeNodeGen.GetCodeCachedData> getCodeCached_cache;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(FunctionNodes.GetFunctionCodeNode.class);
                this.state_0_ = target.getState(0, 2);
                // Reference slot 1 of the target holds the list head, so it is read and swapped
                // with get, getVolatile and compareAndSet.
                this.getCodeCached_cache = target.getReference(1, GetFunctionCodeNodeGen.GetCodeCachedData.class);
            }

            /**
             * Walks the cache list, unrolled by ExplodeLoop since it holds at most three entries.
             * An entry whose assumption has become invalid is removed and the call respecializes;
             * the validity test comes before the identity test, so a stale entry in front of the
             * match also triggers removal. An identity match returns the cached code.
             */
            @Override
            @ExplodeLoop
            public PCode execute(Node node, PFunction function) {
                int state_0 = this.state_0_.get(node);
                if (state_0 != 0) {
                    if ((state_0 & 0x1) != 0) {
                        // The cached case is only ever chosen in a single context, and the
                        // assertion checks that isSingleContext does not change its answer once
                        // the node is in use.
                        assert DSLSupport.assertIdempotence(isSingleContext());
                        GetFunctionCodeNodeGen.GetCodeCachedData s1_ = getCodeCached_cache.get(node);
                        while (s1_ != null) {
                            if (!Assumption.isValidAssumption(s1_.assumption0_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                removeGetCodeCached_(node, s1_);
                                return executeAndSpecialize(node, function);
                            } else if (function == s1_.cachedSelf_) {
                                return FunctionNodes.GetFunctionCodeNode.getCodeCached(function, s1_.cachedSelf_, s1_.cachedCode_);
                            }
                            s1_ = s1_.next_;
                        }
                    }
                    // Bit 0x2 means the node gave up on caching, so the code is read from the
                    // function on each call.
                    if ((state_0 & 0x2) != 0) {
                        return FunctionNodes.GetFunctionCodeNode.getCodeUncached(function);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, function);
            }

            /**
             * Tries to cache only while bit 0x2 is clear and the context is single. The loop skips
             * entries that are stale or belong to another function, counting them; if none matches
             * and the count is below three, a new entry is pushed in front of the head and
             * published with compareAndSet, retrying the whole walk when another thread moved the
             * head first.
             */
            private PCode executeAndSpecialize(Node node, PFunction function) {
                int state_0 = this.state_0_.get(node);
                if ((state_0 & 0x2) == 0 && isSingleContext()) {
                    GetFunctionCodeNodeGen.GetCodeCachedData s1_;
                    while (true) {
                        int count1_ = 0;
                        GetFunctionCodeNodeGen.GetCodeCachedData s1_original_ = getCodeCached_cache.getVolatile(node);
                        s1_ = s1_original_;
                        // The count includes stale entries, so invalid entries still in the list
                        // use up slots toward the limit of three.
                        while (s1_ != null && (!(function == s1_.cachedSelf_) || !Assumption.isValidAssumption(s1_.assumption0_))) {
                            s1_ = s1_.next_;
                            count1_++;
                        }
                        if (s1_ == null) {
                            PFunction cachedSelf = function;
                            Assumption assumption0_ = cachedSelf.getCodeStableAssumption();
                            // Example: with three entries for other functions, count1_ is 3, no
                            // entry is made, s1_ stays null and control falls to the uncached
                            // switch below.
                            if (Assumption.isValidAssumption(assumption0_) && count1_ < (3)) {
                                s1_ = new GetFunctionCodeNodeGen.GetCodeCachedData(s1_original_);
                                s1_.cachedSelf_ = cachedSelf;
                                s1_.cachedCode_ = function.getCode();
                                s1_.assumption0_ = assumption0_;
                                // A failed compareAndSet means the head changed since it was read,
                                // so the new entry is dropped and the walk starts again from the
                                // current head.
                                if (!getCodeCached_cache.compareAndSet(node, s1_original_, s1_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0x1;
                                this.state_0_.set(node, state_0);
                            }
                        }
                        break;
                    }
                    if (s1_ != null) {
                        return FunctionNodes.GetFunctionCodeNode.getCodeCached(function, s1_.cachedSelf_, s1_.cachedCode_);
                    }
                }
                // Switching to uncached empties the cache, clears bit 0x1 with the mask 0xfffffffe
                // and sets 0x2; since executeAndSpecialize checks 0x2 first, this host never
                // caches again.
                getCodeCached_cache.set(node, null);
                state_0 = state_0 & 0xfffffffe;
                state_0 = state_0 | 0x2;
                this.state_0_.set(node, state_0);
                return FunctionNodes.GetFunctionCodeNode.getCodeUncached(function);
            }

            /**
             * Removes one entry without locking: it reads the head, finds s1_, and computes a new
             * head, either the entry's next when s1_ is the head or a rebuilt prefix from remove.
             * It retries while compareAndSet fails because the head moved, and stops without
             * writing when s1_ is no longer in the list.
             */
            void removeGetCodeCached_(Node node, GetFunctionCodeNodeGen.GetCodeCachedData s1_) {
                GetFunctionCodeNodeGen.GetCodeCachedData cur;
                GetFunctionCodeNodeGen.GetCodeCachedData original;
                GetFunctionCodeNodeGen.GetCodeCachedData update;
                do {
                    cur = getCodeCached_cache.get(node);
                    original = cur;
                    update = null;
                    while (cur != null) {
                        if (cur != s1_) {
                            cur = cur.next_;
                        } else {
                            if (cur == original) {
                                update = cur.next_;
                            } else {
                                update = original.remove(s1_);
                            }
                            break;
                        }
                    }
                } while (cur != null && !getCodeCached_cache.compareAndSet(node, original, update));
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Without a host node there is nowhere to keep a cache, so every call reads the code
         * straight from the function.
         */
        @GeneratedBy(FunctionNodes.GetFunctionCodeNode.class)
        @DenyReplace
        private static final class Uncached extends FunctionNodes.GetFunctionCodeNode {

            @Override
            @TruffleBoundary
            public PCode execute(Node node, PFunction function) {
                return FunctionNodes.GetFunctionCodeNode.getCodeUncached(function);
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

        /**
         * Asks the host for two state bits and one Object reference field, the latter holding the
         * cache list head.
         */
        @NeverDefault
        public static FunctionNodes.GetFunctionCodeNode inline(@RequiredFields({@RequiredField(bits = 2, value = StateField.class),
                @RequiredField(type = Object.class, value = ReferenceField.class)}) InlineTarget target) {
            return new Inlined(target);
        }

        @NeverDefault
        public static FunctionNodes.GetFunctionCodeNode getUncached() {
            return UNCACHED;
        }
    }

    /**
     * Factory for GetSignatureNode, whose inlined form embeds a GetCodeSignatureNode in part of
     * its own state.
     */
    @GeneratedBy(FunctionNodes.GetSignatureNode.class)
    public static final class GetSignatureNodeGen {

        private static final GetSignatureNodeGen.Uncached UNCACHED = new GetSignatureNodeGen.Uncached();

        @GeneratedBy(FunctionNodes.GetSignatureNode.class)
        @DenyReplace
        private static final class Inlined extends FunctionNodes.GetSignatureNode {

            private final StateField state_0_;
            private final ReferenceField<Object> getSignature_field1_;
            private final GetCodeSignatureNode getSignature;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(FunctionNodes.GetSignatureNode.class);
                this.state_0_ = target.getState(0, 11);
                this.getSignature_field1_ = target.getReference(1, Object.class);
                // subUpdater(5, 6) exposes six bits starting at bit 5, so the nested node's bits
                // never overlap the five case bits of this node.
                this.getSignature = GetCodeSignatureNodeGen.inline(InlineTarget.create(GetCodeSignatureNode.class, state_0_.subUpdater(5, 6), getSignature_field1_));
            }

            @Override
            public Signature execute(Node node, Object value) {
                int state_0 = this.state_0_.get(node);
                // Masks with 0x1f so that bits set only by the nested node do not count as a seen
                // case of this node.
                if ((state_0 & 0x1f) != 0) {
                    if ((state_0 & 0x1) != 0 && value instanceof PFunction) {
                        PFunction valueCast_ = (PFunction) value;
                        // The host node is passed along so the nested signature node can find its
                        // bits and reference in the same host.
                        return FunctionNodes.GetSignatureNode.doFunction(node, valueCast_, this.getSignature);
                    }
                    if ((state_0 & 0x2) != 0 && value instanceof PBuiltinFunction) {
                        PBuiltinFunction valueCast1_ = (PBuiltinFunction) value;
                        return FunctionNodes.GetSignatureNode.doBuiltinFunction(valueCast1_);
                    }
                    if ((state_0 & 0xc) != 0 && value instanceof PMethod) {
                        PMethod valueCast3_ = (PMethod) value;
                        if ((state_0 & 0x4) != 0) {
                            Object methodFunction = valueCast3_.getFunction();
                            if (PGuards.isPFunction(methodFunction)) {
                                return FunctionNodes.GetSignatureNode.doMethod(node, valueCast3_, methodFunction, this.getSignature);
                            }
                        }
                        if ((state_0 & 0x8) != 0) {
                            if (PGuards.isPBuiltinFunction(valueCast3_.getFunction())) {
                                Object methodBuiltinFunction = valueCast3_.getFunction();
                                // The builtin-function method case uses the two-argument doMethod
                                // overload, which takes no signature node.
                                return FunctionNodes.GetSignatureNode.doMethod(valueCast3_, methodBuiltinFunction);
                            }
                        }
                    }
                    if ((state_0 & 0x10) != 0 && value instanceof PBuiltinMethod) {
                        PBuiltinMethod valueCast5_ = (PBuiltinMethod) value;
                        return FunctionNodes.GetSignatureNode.doBuiltinMethod(valueCast5_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, value);
            }

            @Override
            public Signature execute(Node node, PMethodBase value) {
                int state_0 = this.state_0_.get(node);
                // As in the other nodes, only the method bits 0x1c can match a PMethodBase
                // argument.
                if ((state_0 & 0x1c) != 0) {
                    if ((state_0 & 0xc) != 0 && value instanceof PMethod) {
                        PMethod valueCast3_ = (PMethod) value;
                        if ((state_0 & 0x4) != 0) {
                            Object methodFunction = valueCast3_.getFunction();
                            if (PGuards.isPFunction(methodFunction)) {
                                return FunctionNodes.GetSignatureNode.doMethod(node, valueCast3_, methodFunction, this.getSignature);
                            }
                        }
                        if ((state_0 & 0x8) != 0) {
                            if (PGuards.isPBuiltinFunction(valueCast3_.getFunction())) {
                                Object methodBuiltinFunction = valueCast3_.getFunction();
                                return FunctionNodes.GetSignatureNode.doMethod(valueCast3_, methodBuiltinFunction);
                            }
                        }
                    }
                    if ((state_0 & 0x10) != 0 && value instanceof PBuiltinMethod) {
                        PBuiltinMethod valueCast5_ = (PBuiltinMethod) value;
                        return FunctionNodes.GetSignatureNode.doBuiltinMethod(valueCast5_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, value);
            }

            /**
             * Records the first matching case and calls its helper; the two PFunction cases also
             * pass the nested signature node. Unmatched values throw and leave the state
             * unchanged.
             */
            private Signature executeAndSpecialize(Node node, Object value) {
                int state_0 = this.state_0_.get(node);
                if (value instanceof PFunction) {
                    PFunction valueCast_ = (PFunction) value;
                    state_0 = state_0 | 0x1;
                    this.state_0_.set(node, state_0);
                    return FunctionNodes.GetSignatureNode.doFunction(node, valueCast_, this.getSignature);
                } else if (value instanceof PBuiltinFunction) {
                    PBuiltinFunction valueCast1_ = (PBuiltinFunction) value;
                    state_0 = state_0 | 0x2;
                    this.state_0_.set(node, state_0);
                    return FunctionNodes.GetSignatureNode.doBuiltinFunction(valueCast1_);
                } else if (value instanceof PMethod) {
                    PMethod valueCast3_ = (PMethod) value;
                    Object methodFunction_ = null;
                    methodFunction_ = valueCast3_.getFunction();
                    if (PGuards.isPFunction(methodFunction_)) {
                        state_0 = state_0 | 0x4;
                        this.state_0_.set(node, state_0);
                        return FunctionNodes.GetSignatureNode.doMethod(node, valueCast3_, methodFunction_, this.getSignature);
                    }
                    Object methodBuiltinFunction_ = null;
                    if (PGuards.isPBuiltinFunction(valueCast3_.getFunction())) {
                        methodBuiltinFunction_ = valueCast3_.getFunction();
                        state_0 = state_0 | 0x8;
                        this.state_0_.set(node, state_0);
                        return FunctionNodes.GetSignatureNode.doMethod(valueCast3_, methodBuiltinFunction_);
                    }
                }
                if (value instanceof PBuiltinMethod) {
                    PBuiltinMethod valueCast5_ = (PBuiltinMethod) value;
                    state_0 = state_0 | 0x10;
                    this.state_0_.set(node, state_0);
                    return FunctionNodes.GetSignatureNode.doBuiltinMethod(valueCast5_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {node, value});
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Stateless variant: where a nested node is needed it passes the uncached
         * GetCodeSignatureNode, so no state is kept anywhere.
         */
        @GeneratedBy(FunctionNodes.GetSignatureNode.class)
        @DenyReplace
        private static final class Uncached extends FunctionNodes.GetSignatureNode {

            @Override
            @TruffleBoundary
            public Signature execute(Node node, Object value) {
                if (value instanceof PFunction) {
                    PFunction valueCast_ = (PFunction) value;
                    return FunctionNodes.GetSignatureNode.doFunction(node, valueCast_, GetCodeSignatureNodeGen.getUncached());
                } else if (value instanceof PBuiltinFunction) {
                    PBuiltinFunction valueCast1_ = (PBuiltinFunction) value;
                    return FunctionNodes.GetSignatureNode.doBuiltinFunction(valueCast1_);
                } else if (value instanceof PMethod) {
                    PMethod valueCast3_ = (PMethod) value;
                    if (PGuards.isPFunction(valueCast3_.getFunction())) {
                        return FunctionNodes.GetSignatureNode.doMethod(node, valueCast3_, valueCast3_.getFunction(), GetCodeSignatureNodeGen.getUncached());
                    }
                    if (PGuards.isPBuiltinFunction(valueCast3_.getFunction())) {
                        return FunctionNodes.GetSignatureNode.doMethod(valueCast3_, valueCast3_.getFunction());
                    }
                }
                if (value instanceof PBuiltinMethod) {
                    PBuiltinMethod valueCast5_ = (PBuiltinMethod) value;
                    return FunctionNodes.GetSignatureNode.doBuiltinMethod(valueCast5_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {node, value});
            }

            @Override
            @TruffleBoundary
            public Signature execute(Node node, PMethodBase value) {
                if (value instanceof PMethod) {
                    PMethod valueCast3_ = (PMethod) value;
                    if (PGuards.isPFunction(valueCast3_.getFunction())) {
                        return FunctionNodes.GetSignatureNode.doMethod(node, valueCast3_, valueCast3_.getFunction(), GetCodeSignatureNodeGen.getUncached());
                    }
                    if (PGuards.isPBuiltinFunction(valueCast3_.getFunction())) {
                        return FunctionNodes.GetSignatureNode.doMethod(valueCast3_, valueCast3_.getFunction());
                    }
                }
                if (value instanceof PBuiltinMethod) {
                    PBuiltinMethod valueCast5_ = (PBuiltinMethod) value;
                    return FunctionNodes.GetSignatureNode.doBuiltinMethod(valueCast5_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {node, value});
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

        /**
         * Eleven bits cover the five case bits plus the six lent to the nested node; the reference
         * field is the one the nested node uses.
         */
        @NeverDefault
        public static FunctionNodes.GetSignatureNode inline(@RequiredFields({@RequiredField(bits = 11, value = StateField.class),
                @RequiredField(type = Object.class, value = ReferenceField.class)}) InlineTarget target) {
            return new Inlined(target);
        }

        @NeverDefault
        public static FunctionNodes.GetSignatureNode getUncached() {
            return UNCACHED;
        }
    }

    /**
     * A standalone node with its own fields rather than inlined state; create gives each caller
     * its own instance. Bits 0x1 to 0x10 follow the same case layout as the other nodes, 0x20
     * marks the fallback, bits 6 and 7 belong to the embedded GetFunctionCodeNode and bits 8 to 11
     * to the embedded GetCodeCallTargetNode.
     */
    @GeneratedBy(FunctionNodes.GetCallTargetNode.class)
    public static final class GetCallTargetNodeGen extends FunctionNodes.GetCallTargetNode {

        /**
         * An updater for the state_0_ field found through a method-handle lookup, which lets the
         * embedded nodes read and write bits in whichever instance is passed to them as the node.
         */
        private static final StateField STATE_0_UPDATER = StateField.create(lookup(), "state_0_");

        /**
         * These fields are read and written through updaters as well as directly; getCode_field1_
         * holds the code node's cache list head and getCt_field1_ is the reference field given to
         * the call-target node.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @CompilationFinal @UnsafeAccessedField private Object getCode_field1_;
        @CompilationFinal @UnsafeAccessedField private Object getCt_field1_;

        /**
         * Static because it holds no per-instance data: each call passes this as the inlining
         * target, and the node then works on that instance's bits 6 and 7 and its getCode_field1_.
         */
        private static final FunctionNodes.GetFunctionCodeNode INLINED_GET_CODE = GetFunctionCodeNodeGen.inline(InlineTarget.create(FunctionNodes.GetFunctionCodeNode.class, STATE_0_UPDATER.subUpdater(6, 2), ReferenceField.create(lookup(), "getCode_field1_", Object.class)));
        /**
         * Gives the call-target node four bits starting at bit 8 and the getCt_field1_ reference,
         * again per instance through the inlining target.
         */
        private static final GetCodeCallTargetNode INLINED_GET_CT =         GetCodeCallTargetNodeGen.inline(InlineTarget.create(GetCodeCallTargetNode.class, STATE_0_UPDATER.subUpdater(8, 4), ReferenceField.create(lookup(), "getCt_field1_", Object.class)));

        private final static GetCallTargetNodeGen.Uncached UNCACHED = new GetCallTargetNodeGen.Uncached();

        private GetCallTargetNodeGen() {
        }

        /**
         * Returns false when some specific case could take the value but its bit is not set yet,
         * so such a value is specialized instead of sent to the fallback. Example: with state 0x20
         * a PFunction fails the first test and returns false, while an object of no listed type
         * passes every test and returns true. A PMethod wrapping a PBuiltinFunction returns false
         * whatever the state.
         */
        private boolean fallbackGuard_(int state_0, Object value) {
            if (((state_0 & 0x1)) == 0 && value instanceof PFunction) {
                return false;
            }
            if (((state_0 & 0x2)) == 0 && value instanceof PBuiltinFunction) {
                return false;
            }
            if (((state_0 & 0x4)) == 0 && value instanceof PMethod) {
                PMethod method = (PMethod) value;
                if (PGuards.isPFunction(method.getFunction())) {
                    return false;
                }
            }
            if (value instanceof PMethod) {
                PMethod method = (PMethod) value;
                if (PGuards.isPBuiltinFunction(method.getFunction())) {
                    return false;
                }
            }
            if (((state_0 & 0x10)) == 0 && value instanceof PBuiltinMethod) {
                return false;
            }
            return true;
        }

        @Override
        public RootCallTarget execute(Object value) {
            // The state is read straight from the field, unlike the inlined nodes, which go
            // through a StateField.
            int state_0 = state_0_;
            // 0x3f covers the five case bits and the fallback bit but not the bits of the embedded
            // nodes.
            if ((state_0 & 0x3f) != 0) {
                if ((state_0 & 0x1) != 0 && value instanceof PFunction) {
                    PFunction function1 = (PFunction) value;
                    // Passing this as the inlining target makes the two static embedded nodes use
                    // this instance's state and reference fields.
                    Node inliningTarget = this;
                    return FunctionNodes.GetCallTargetNode.doFunction(function1, inliningTarget, INLINED_GET_CODE, INLINED_GET_CT);
                }
                if ((state_0 & 0x2) != 0 && value instanceof PBuiltinFunction) {
                    PBuiltinFunction function3 = (PBuiltinFunction) value;
                    return FunctionNodes.GetCallTargetNode.doBuiltinFunction(function3);
                }
                if ((state_0 & 0xc) != 0 && value instanceof PMethod) {
                    PMethod method = (PMethod) value;
                    if ((state_0 & 0x4) != 0) {
                        Object methodFunction = method.getFunction();
                        if (PGuards.isPFunction(methodFunction)) {
                            Node inliningTarget1 = this;
                            return FunctionNodes.GetCallTargetNode.doMethod(method, inliningTarget1, methodFunction, INLINED_GET_CODE, INLINED_GET_CT);
                        }
                    }
                    if ((state_0 & 0x8) != 0) {
                        if (PGuards.isPBuiltinFunction(method.getFunction())) {
                            Object methodBuiltinFunction = method.getFunction();
                            return FunctionNodes.GetCallTargetNode.doMethod(method, methodBuiltinFunction);
                        }
                    }
                }
                if ((state_0 & 0x10) != 0 && value instanceof PBuiltinMethod) {
                    PBuiltinMethod builtinMethod = (PBuiltinMethod) value;
                    return FunctionNodes.GetCallTargetNode.doBuiltinMethod(builtinMethod);
                }
                // Reached only after every set specific case has failed, and the guard also
                // rejects values that an unset specific case could take.
                if ((state_0 & 0x20) != 0 && fallbackGuard_(state_0, value)) {
                    return FunctionNodes.GetCallTargetNode.fallback(value);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        /**
         * Checks the cases in the same order as execute and sets the bit of the first match.
         * Unlike the other nodes it never throws: any value that matches no case sets 0x20 and
         * goes to fallback.
         */
        private RootCallTarget executeAndSpecialize(Object value) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            if (value instanceof PFunction) {
                PFunction function1 = (PFunction) value;
                inliningTarget = this;
                state_0 |= 0x1;
                state_0_ = state_0;
                return FunctionNodes.GetCallTargetNode.doFunction(function1, inliningTarget, INLINED_GET_CODE, INLINED_GET_CT);
            } else if (value instanceof PBuiltinFunction) {
                PBuiltinFunction function3 = (PBuiltinFunction) value;
                state_0 |= 0x2;
                state_0_ = state_0;
                return FunctionNodes.GetCallTargetNode.doBuiltinFunction(function3);
            } else if (value instanceof PMethod) {
                Object methodFunction = null;
                Node inliningTarget1 = null;
                PMethod method = (PMethod) value;
                methodFunction = method.getFunction();
                if (PGuards.isPFunction(methodFunction)) {
                    inliningTarget1 = this;
                    state_0 |= 0x4;
                    state_0_ = state_0;
                    return FunctionNodes.GetCallTargetNode.doMethod(method, inliningTarget1, methodFunction, INLINED_GET_CODE, INLINED_GET_CT);
                }
                Object methodBuiltinFunction = null;
                if (PGuards.isPBuiltinFunction(method.getFunction())) {
                    methodBuiltinFunction = method.getFunction();
                    state_0 |= 0x8;
                    state_0_ = state_0;
                    return FunctionNodes.GetCallTargetNode.doMethod(method, methodBuiltinFunction);
                }
            }
            if (value instanceof PBuiltinMethod) {
                PBuiltinMethod builtinMethod = (PBuiltinMethod) value;
                state_0 |= 0x10;
                state_0_ = state_0;
                return FunctionNodes.GetCallTargetNode.doBuiltinMethod(builtinMethod);
            }
            state_0 |= 0x20;
            state_0_ = state_0;
            return FunctionNodes.GetCallTargetNode.fallback(value);
        }

        /**
         * Counts only the own bits 0x3f; x & (x - 1) is zero only when at most one bit is set.
         * Example: 0x4 gives 0x4 & 0x3 = 0, so MONOMORPHIC, while 0x5 gives 0x5 & 0x4 = 0x4, so
         * POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0x3f) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & 0x3f & (state & 0x3f) - 1) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Each instance gets its own state word and its own cache list for the embedded code node.
         */
        @NeverDefault
        public static FunctionNodes.GetCallTargetNode create() {
            return new GetCallTargetNodeGen();
        }

        @NeverDefault
        public static FunctionNodes.GetCallTargetNode getUncached() {
            return UNCACHED;
        }

        /**
         * Stateless variant that passes itself as the inlining target together with the uncached
         * code and call-target nodes; values of no listed type go to fallback rather than
         * throwing.
         */
        @GeneratedBy(FunctionNodes.GetCallTargetNode.class)
        @DenyReplace
        private static final class Uncached extends FunctionNodes.GetCallTargetNode {

            @Override
            @TruffleBoundary
            public RootCallTarget execute(Object value) {
                if (value instanceof PFunction) {
                    PFunction function1 = (PFunction) value;
                    return FunctionNodes.GetCallTargetNode.doFunction(function1, this, GetFunctionCodeNodeGen.getUncached(), GetCodeCallTargetNodeGen.getUncached());
                } else if (value instanceof PBuiltinFunction) {
                    PBuiltinFunction function3 = (PBuiltinFunction) value;
                    return FunctionNodes.GetCallTargetNode.doBuiltinFunction(function3);
                } else if (value instanceof PMethod) {
                    PMethod method2 = (PMethod) value;
                    if (PGuards.isPFunction(method2.getFunction())) {
                        return FunctionNodes.GetCallTargetNode.doMethod(method2, this, method2.getFunction(), GetFunctionCodeNodeGen.getUncached(), GetCodeCallTargetNodeGen.getUncached());
                    }
                    if (PGuards.isPBuiltinFunction(method2.getFunction())) {
                        return FunctionNodes.GetCallTargetNode.doMethod(method2, method2.getFunction());
                    }
                }
                if (value instanceof PBuiltinMethod) {
                    PBuiltinMethod builtinMethod = (PBuiltinMethod) value;
                    return FunctionNodes.GetCallTargetNode.doBuiltinMethod(builtinMethod);
                }
                return FunctionNodes.GetCallTargetNode.fallback(value);
            }

            @Override
            public NodeCost getCost() {
                // Reported as megamorphic because every case is tested on each call.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}
