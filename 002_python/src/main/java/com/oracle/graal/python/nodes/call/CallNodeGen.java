/*
 * Routes one Python call (callee, positional arguments, keywords) to a path chosen by the callee's
 * runtime kind: bound descriptor, Python function, builtin function, method, builtin method,
 * builtin class, Python class, foreign method, non-callable object, or a catch-all.
 * executeInternal tests the active bits of state_0_ in a fixed order and calls the first
 * specialization whose type check, guards and children all hold. On a miss it deoptimizes and
 * calls executeAndSpecialize. That method picks the first eligible specialization, creates its
 * missing child nodes, sets its bit and clears any bits it supersedes; doGeneric clears almost all
 * of them. The child fields dispatchNode, argsNode, raise, lookupCall, callCall and callVarargs
 * are shared, so whichever specialization runs first creates them and later ones reuse them.
 * Uncached does the same dispatch without any state, and LazyNodeGen creates a CallNode the first
 * time a host node asks for one.
 */
package com.oracle.graal.python.nodes.call;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.function.PBuiltinFunction;
import com.oracle.graal.python.builtins.objects.function.PFunction;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.method.PBuiltinMethod;
import com.oracle.graal.python.builtins.objects.method.PMethod;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.argument.CreateArgumentsNode;
import com.oracle.graal.python.nodes.argument.CreateArgumentsNodeGen;
import com.oracle.graal.python.nodes.call.special.CallVarargsMethodNode;
import com.oracle.graal.python.nodes.call.special.LookupSpecialMethodSlotNode;
import com.oracle.graal.python.nodes.interop.PForeignToPTypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.graal.python.runtime.PythonOptions;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.utilities.TruffleWeakReference;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Cached, self-specializing call node. Its state is one int of bits plus lazily created children.
 * create() returns an instance with every bit clear, so its first executeInternal always ends in
 * executeAndSpecialize.
 */
@GeneratedBy(CallNode.class)
public final class CallNodeGen extends CallNode {

    /**
     * Field handle over state_0_. Bits 0 to 13 mark active specializations, and the inlined class
     * lookup gets a sub-range of the same int. Both kinds of state therefore live in one word and
     * must never overlap.
     */
    private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Handle over the state int inside ForeignMethodData. It is built with that class's own lookup
     * because the field is private to it. The two foreign-call branch profiles below each take one
     * bit of this int.
     */
    private static final InlineSupport.StateField FOREIGN_METHOD__CALL_NODE_FOREIGN_METHOD_STATE_0_UPDATER = InlineSupport.StateField.create(ForeignMethodData.lookup_(), "foreignMethod_state_0_");
    /**
     * Reference handle for the single identity-cache entry. It supports getVolatile reads and
     * compareAndSet writes, so two threads specializing the same node can tell when the entry was
     * replaced under them and retry.
     */
    static final InlineSupport.ReferenceField<BuiltinMethodCallBuiltinDirectCachedData> BUILTIN_METHOD_CALL_BUILTIN_DIRECT_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "builtinMethodCallBuiltinDirectCached_cache", BuiltinMethodCallBuiltinDirectCachedData.class);
    /**
     * Class lookup inlined into this node. Its state is the sub-range of state_0_ starting at bit
     * 14, 17 bits wide, and its node slot is getClassNode_field1_. Every specialization that needs
     * a class passes this one static instance together with the node holding those fields.
     */
    private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_UPDATER.subUpdater(14, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode_field1_", Node.class)));
    /**
     * Profile for the keyword-error branch of foreign calls, stored in bit 0 of
     * ForeignMethodData's state. Callers must pass that holder, not this node, as the inlining
     * target, or the bit would land in the wrong int.
     */
    private static final InlinedBranchProfile INLINED_FOREIGN_METHOD_KEYWORDS_ERROR_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, FOREIGN_METHOD__CALL_NODE_FOREIGN_METHOD_STATE_0_UPDATER.subUpdater(0, 1)));
    /**
     * Profile for the type-error branch of foreign calls, stored in bit 1 of the same holder state
     * as the keyword-error profile.
     */
    private static final InlinedBranchProfile INLINED_FOREIGN_METHOD_TYPE_ERROR_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, FOREIGN_METHOD__CALL_NODE_FOREIGN_METHOD_STATE_0_UPDATER.subUpdater(1, 1)));
    /**
     * Shared stateless instance returned by getUncached(); it holds nothing per call site.
     */
    private static final Uncached UNCACHED = new Uncached();
    /**
     * Library factory resolved once. The foreign path uses it to build a dispatched
     * InteropLibrary, and Uncached uses it to fetch an uncached one.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Specialization bits, read once per call. Compiled code folds this compilation-final field to
     * a constant, so every change goes through transferToInterpreterAndInvalidate first. Bit 0
     * boundDescriptor, 1 functionCall, 2 builtinFunctionCall, 3 doType, 4 doPythonClass, 5
     * doObjectAndType, 6 doForeignMethod, 7 methodCallBuiltinDirect, 8 methodCallDirect, 9
     * doGeneric, 10 builtinMethodCallBuiltinDirectCached, 11 builtinMethodCallBuiltinDirect, 12
     * methodCall, 13 builtinMethodCall. The bits from 14 up belong to the inlined class lookup.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    /**
     * Dispatch child shared by functionCall, builtinFunctionCall, the four direct method
     * specializations and doGeneric. The first of them to specialize creates it, and later ones
     * reuse it rather than replace it.
     */
    @Node.Child private CallDispatchNode dispatchNode;
    /**
     * Argument builder shared by the same specializations as dispatchNode. While it is null the
     * fast path treats those specializations as misses, even if their bit is already set.
     */
    @Node.Child private CreateArgumentsNode argsNode;
    /**
     * Raise node shared by doType, doPythonClass, doObjectAndType, doForeignMethod, methodCall,
     * builtinMethodCall and doGeneric.
     */
    @Node.Child private PRaiseNode raise;
    /**
     * Node slot owned by the inlined class lookup. It is read and written only through
     * INLINED_GET_CLASS_NODE.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode_field1_;
    /**
     * Lookup of the Call special-method slot. It is shared by the class, object, method and
     * generic specializations, which call through the callee type's call hook.
     */
    @Node.Child private LookupSpecialMethodSlotNode lookupCall;
    /**
     * Varargs caller for doType, doPythonClass, doObjectAndType and methodCall. doGeneric sets it
     * to null, because activating doGeneric removes all four of them.
     */
    @Node.Child private CallVarargsMethodNode callCall;
    /**
     * Varargs caller for builtinMethodCall and doGeneric. It is a separate field from callCall, so
     * it survives when doGeneric drops callCall.
     */
    @Node.Child private CallVarargsMethodNode callVarargs;
    /**
     * Nested call node of boundDescriptor. It is set once and kept after doGeneric activates,
     * because doGeneric never clears bit 0.
     */
    @Node.Child private CallNode boundDescriptor_subNode_;
    /**
     * Holder of the foreign-call children. It is stored before bit 6 is set, so the fast path
     * finds it whenever that bit is on.
     */
    @Node.Child private ForeignMethodData foreignMethod_cache;
    /**
     * Single-entry identity cache for builtinMethodCallBuiltinDirectCached. It is replaced only by
     * compareAndSet and set to null when builtinMethodCallBuiltinDirect or doGeneric takes over.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private BuiltinMethodCallBuiltinDirectCachedData builtinMethodCallBuiltinDirectCached_cache;

    /**
     * Private constructor: instances come only from create(), and they start with every field null
     * and state zero.
     */
    private CallNodeGen() {
    }

    /**
     * Fast path: tries each active specialization in a fixed order and returns the first whose
     * Java type, guards and children all match. A null child counts as a miss, not an error. Every
     * other case drops to executeAndSpecialize, which may change the state and then makes the call
     * itself.
     */
    @Override
    protected Object executeInternal(Frame frameValue, Object calleeValue, Object[] argumentsValue, PKeyword[] keywordsValue) {
        // Local copy, so every test below sees one consistent state even if another thread
        // specializes the node during this call.
        int state_0 = state_0_;
        // The mask covers bits 0 to 13 only. The higher bits belong to the inlined class lookup
        // and say nothing about specializations. Zero here means a fresh node, which goes straight
        // to the slow path.
        if ((state_0 & 0b11111111111111) != 0 /* is-active */) {
            // Bound descriptors are tested first. The call is forwarded to the nested CallNode,
            // which specializes on its own for whatever the descriptor resolves to.
            if ((state_0 & 0b1) != 0 /* is-active boundDescriptor(VirtualFrame, BoundDescriptor, Object[], PKeyword[], CallNode) */ && calleeValue instanceof BoundDescriptor) {
                BoundDescriptor boundDescriptorValue = (BoundDescriptor) calleeValue;
                CallNode subNode__ = this.boundDescriptor_subNode_;
                if (subNode__ != null) {
                    return boundDescriptor((VirtualFrame) frameValue, boundDescriptorValue, argumentsValue, keywordsValue, subNode__);
                }
            }
            // Python function callee: the dispatch child and the argument builder must both be
            // present before the direct call is made.
            if ((state_0 & 0b10) != 0 /* is-active functionCall(VirtualFrame, PFunction, Object[], PKeyword[], CallDispatchNode, CreateArgumentsNode) */ && calleeValue instanceof PFunction) {
                PFunction function = (PFunction) calleeValue;
                CallDispatchNode dispatch = this.dispatchNode;
                if (dispatch != null) {
                    CreateArgumentsNode createArgs = this.argsNode;
                    if (createArgs != null) {
                        return functionCall((VirtualFrame) frameValue, function, argumentsValue, keywordsValue, dispatch, createArgs);
                    }
                }
            }
            // Builtin function callee: same two shared children as functionCall, but passed to
            // builtinFunctionCall.
            if ((state_0 & 0b100) != 0 /* is-active builtinFunctionCall(VirtualFrame, PBuiltinFunction, Object[], PKeyword[], CallDispatchNode, CreateArgumentsNode) */ && calleeValue instanceof PBuiltinFunction) {
                PBuiltinFunction builtinFunction = (PBuiltinFunction) calleeValue;
                CallDispatchNode dispatch1 = this.dispatchNode;
                if (dispatch1 != null) {
                    CreateArgumentsNode createArgs1 = this.argsNode;
                    if (createArgs1 != null) {
                        return builtinFunctionCall((VirtualFrame) frameValue, builtinFunction, argumentsValue, keywordsValue, dispatch1, createArgs1);
                    }
                }
            }
            // Builtin class given as a PythonBuiltinClassType constant. It is called through the
            // Call slot, using the raise, lookup and callCall children.
            if ((state_0 & 0b1000) != 0 /* is-active doType(VirtualFrame, PythonBuiltinClassType, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */ && calleeValue instanceof PythonBuiltinClassType) {
                PythonBuiltinClassType type = (PythonBuiltinClassType) calleeValue;
                PRaiseNode raiseNode = this.raise;
                if (raiseNode != null) {
                    LookupSpecialMethodSlotNode lookupCallNode = this.lookupCall;
                    if (lookupCallNode != null) {
                        CallVarargsMethodNode callCallNode = this.callCall;
                        if (callCallNode != null) {
                            // The inlined class lookup keeps its data in this node's fields, so
                            // this node is passed as the inlining target.
                            Node inliningTarget__ = this;
                            return doType((VirtualFrame) frameValue, type, argumentsValue, keywordsValue, inliningTarget__, raiseNode, INLINED_GET_CLASS_NODE, lookupCallNode, callCallNode);
                        }
                    }
                }
            }
            // One combined test of bits 4 and 5 lets a node with neither skip both blocks. Both
            // specializations take any Object, so they have no instanceof check.
            if ((state_0 & 0b110000) != 0 /* is-active doPythonClass(VirtualFrame, Object, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) || doObjectAndType(VirtualFrame, Object, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */) {
                if ((state_0 & 0b10000) != 0 /* is-active doPythonClass(VirtualFrame, Object, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */) {
                    PRaiseNode raiseNode_ = this.raise;
                    if (raiseNode_ != null) {
                        LookupSpecialMethodSlotNode lookupCallNode_ = this.lookupCall;
                        if (lookupCallNode_ != null) {
                            CallVarargsMethodNode callCallNode_ = this.callCall;
                            // isPythonClass is tested after the children are loaded because this
                            // specialization has no fixed Java type to check first.
                            if (callCallNode_ != null && PGuards.isPythonClass(calleeValue)) {
                                Node inliningTarget__1 = this;
                                return doPythonClass((VirtualFrame) frameValue, calleeValue, argumentsValue, keywordsValue, inliningTarget__1, raiseNode_, INLINED_GET_CLASS_NODE, lookupCallNode_, callCallNode_);
                            }
                        }
                    }
                }
                // doObjectAndType is tried after doPythonClass, so a Python class still takes
                // doPythonClass if both bits happen to be set.
                if ((state_0 & 0b100000) != 0 /* is-active doObjectAndType(VirtualFrame, Object, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */) {
                    PRaiseNode raiseNode_1 = this.raise;
                    if (raiseNode_1 != null) {
                        LookupSpecialMethodSlotNode lookupCallNode_1 = this.lookupCall;
                        if (lookupCallNode_1 != null) {
                            CallVarargsMethodNode callCallNode_1 = this.callCall;
                            // Non-callable, non-foreign-method values only. These two guards keep
                            // this specialization from overlapping doForeignMethod and the
                            // callable kinds.
                            if (callCallNode_1 != null && !PGuards.isCallable(calleeValue) && !isForeignMethod(calleeValue)) {
                                Node inliningTarget__2 = this;
                                return doObjectAndType((VirtualFrame) frameValue, calleeValue, argumentsValue, keywordsValue, inliningTarget__2, raiseNode_1, INLINED_GET_CLASS_NODE, lookupCallNode_1, callCallNode_1);
                            }
                        }
                    }
                }
            }
            // Foreign method callee: the needed children live in ForeignMethodData rather than in
            // this node.
            if ((state_0 & 0b1000000) != 0 /* is-active doForeignMethod(ForeignMethod, Object[], PKeyword[], Node, PRaiseNode, PForeignToPTypeNode, InlinedBranchProfile, InlinedBranchProfile, GilNode, InteropLibrary) */ && calleeValue instanceof ForeignMethod) {
                ForeignMethod foreignMethod = (ForeignMethod) calleeValue;
                ForeignMethodData s2_ = this.foreignMethod_cache;
                if (s2_ != null) {
                    PRaiseNode raise1 = this.raise;
                    if (raise1 != null) {
                        // The foreign branch profiles keep their bits inside the holder, so the
                        // holder, not this node, is the inlining target.
                        Node inliningTarget__3 = s2_;
                        return doForeignMethod(foreignMethod, argumentsValue, keywordsValue, inliningTarget__3, raise1, s2_.fromForeign_, INLINED_FOREIGN_METHOD_KEYWORDS_ERROR_, INLINED_FOREIGN_METHOD_TYPE_ERROR_, s2_.gil_, s2_.interop_);
                    }
                }
            }
            // Bits 7 and 8 both need a PMethod, so one instanceof test covers both. They then
            // split on whether the wrapped function is a builtin or a Python function.
            if ((state_0 & 0b110000000) != 0 /* is-active methodCallBuiltinDirect(VirtualFrame, PMethod, Object[], PKeyword[], CallDispatchNode, CreateArgumentsNode) || methodCallDirect(VirtualFrame, PMethod, Object[], PKeyword[], CallDispatchNode, CreateArgumentsNode) */ && calleeValue instanceof PMethod) {
                PMethod methodObject = (PMethod) calleeValue;
                if ((state_0 & 0b10000000) != 0 /* is-active methodCallBuiltinDirect(VirtualFrame, PMethod, Object[], PKeyword[], CallDispatchNode, CreateArgumentsNode) */) {
                    CallDispatchNode dispatch1_ = this.dispatchNode;
                    if (dispatch1_ != null) {
                        CreateArgumentsNode createArgs2 = this.argsNode;
                        if (createArgs2 != null) {
                            // The guard reads the wrapped function on every call, so a PMethod
                            // whose function is not a builtin falls through to the next test.
                            if (PGuards.isPBuiltinFunction(methodObject.getFunction())) {
                                return methodCallBuiltinDirect((VirtualFrame) frameValue, methodObject, argumentsValue, keywordsValue, dispatch1_, createArgs2);
                            }
                        }
                    }
                }
                if ((state_0 & 0b100000000) != 0 /* is-active methodCallDirect(VirtualFrame, PMethod, Object[], PKeyword[], CallDispatchNode, CreateArgumentsNode) */) {
                    CallDispatchNode dispatch1_1 = this.dispatchNode;
                    if (dispatch1_1 != null) {
                        CreateArgumentsNode createArgs2_ = this.argsNode;
                        if (createArgs2_ != null) {
                            // Same check for a wrapped Python function; a PMethod around a builtin
                            // fails here and goes on to later tests.
                            if (PGuards.isPFunction(methodObject.getFunction())) {
                                return methodCallDirect((VirtualFrame) frameValue, methodObject, argumentsValue, keywordsValue, dispatch1_1, createArgs2_);
                            }
                        }
                    }
                }
            }
            // Bits 10 and 11 both need a PBuiltinMethod, so one instanceof test covers both. The
            // identity-cached variant is tried before the general one.
            if ((state_0 & 0b110000000000) != 0 /* is-active builtinMethodCallBuiltinDirectCached(VirtualFrame, PBuiltinMethod, Object[], PKeyword[], PBuiltinMethod, CallDispatchNode, CreateArgumentsNode) || builtinMethodCallBuiltinDirect(VirtualFrame, PBuiltinMethod, Object[], PKeyword[], CallDispatchNode, CreateArgumentsNode) */ && calleeValue instanceof PBuiltinMethod) {
                PBuiltinMethod method = (PBuiltinMethod) calleeValue;
                if ((state_0 & 0b10000000000) != 0 /* is-active builtinMethodCallBuiltinDirectCached(VirtualFrame, PBuiltinMethod, Object[], PKeyword[], PBuiltinMethod, CallDispatchNode, CreateArgumentsNode) */) {
                    BuiltinMethodCallBuiltinDirectCachedData s1_ = this.builtinMethodCallBuiltinDirectCached_cache;
                    if (s1_ != null) {
                        CallDispatchNode dispatch2 = this.dispatchNode;
                        if (dispatch2 != null) {
                            CreateArgumentsNode createArgs3 = this.argsNode;
                            if (createArgs3 != null) {
                                // The weak reference may already be cleared. get() then returns
                                // null, the guard below fails, and the call goes to the slow path.
                                PBuiltinMethod cachedCallable__ = (PBuiltinMethod) s1_.weakCachedCallableGen__.get();
                                // Under assertions only, checks that isSingleContext() is still
                                // true, as it was when the entry was cached. Production code does
                                // not test it again here.
                                assert DSLSupport.assertIdempotence(isSingleContext());
                                // Identity match: the entry serves one exact PBuiltinMethod
                                // object. Calling the cached m1 again hits. A different object m2
                                // misses, even if it wraps the same function.
                                if (cachedCallable__ != null && method == cachedCallable__ && PGuards.isPBuiltinFunction(cachedCallable__.getFunction())) {
                                    return builtinMethodCallBuiltinDirectCached((VirtualFrame) frameValue, method, argumentsValue, keywordsValue, cachedCallable__, dispatch2, createArgs3);
                                }
                            }
                        }
                    }
                }
                if ((state_0 & 0b100000000000) != 0 /* is-active builtinMethodCallBuiltinDirect(VirtualFrame, PBuiltinMethod, Object[], PKeyword[], CallDispatchNode, CreateArgumentsNode) */) {
                    CallDispatchNode dispatch3 = this.dispatchNode;
                    if (dispatch3 != null) {
                        CreateArgumentsNode createArgs4 = this.argsNode;
                        if (createArgs4 != null) {
                            // General builtin-method variant: no identity check, only that the
                            // wrapped function is a PBuiltinFunction.
                            if (PGuards.isPBuiltinFunction(method.getFunction())) {
                                return builtinMethodCallBuiltinDirect((VirtualFrame) frameValue, method, argumentsValue, keywordsValue, dispatch3, createArgs4);
                            }
                        }
                    }
                }
            }
            // methodCall takes PMethods whose function fails isFunction. Such methods are called
            // through the Call slot of the wrapped object rather than dispatched directly.
            if ((state_0 & 0b1000000000000) != 0 /* is-active methodCall(VirtualFrame, PMethod, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */ && calleeValue instanceof PMethod) {
                PMethod methodObject_ = (PMethod) calleeValue;
                PRaiseNode raiseNode_2 = this.raise;
                if (raiseNode_2 != null) {
                    LookupSpecialMethodSlotNode lookupCallNode_2 = this.lookupCall;
                    if (lookupCallNode_2 != null) {
                        CallVarargsMethodNode callCallNode_2 = this.callCall;
                        if (callCallNode_2 != null) {
                            // This excludes exactly the PMethods that the direct variants would
                            // handle through dispatch.
                            if (!PGuards.isFunction(methodObject_.getFunction())) {
                                Node inliningTarget__4 = this;
                                return methodCall((VirtualFrame) frameValue, methodObject_, argumentsValue, keywordsValue, inliningTarget__4, raiseNode_2, INLINED_GET_CLASS_NODE, lookupCallNode_2, callCallNode_2);
                            }
                        }
                    }
                }
            }
            // Builtin-method counterpart of methodCall. It uses the callVarargs child, not
            // callCall.
            if ((state_0 & 0b10000000000000) != 0 /* is-active builtinMethodCall(VirtualFrame, PBuiltinMethod, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */ && calleeValue instanceof PBuiltinMethod) {
                PBuiltinMethod methodObject_1 = (PBuiltinMethod) calleeValue;
                PRaiseNode raiseNode_3 = this.raise;
                if (raiseNode_3 != null) {
                    LookupSpecialMethodSlotNode lookupCallNode_3 = this.lookupCall;
                    if (lookupCallNode_3 != null) {
                        CallVarargsMethodNode callVarargsNode = this.callVarargs;
                        if (callVarargsNode != null) {
                            if (!PGuards.isFunction(methodObject_1.getFunction())) {
                                Node inliningTarget__5 = this;
                                return builtinMethodCall((VirtualFrame) frameValue, methodObject_1, argumentsValue, keywordsValue, inliningTarget__5, raiseNode_3, INLINED_GET_CLASS_NODE, lookupCallNode_3, callVarargsNode);
                            }
                        }
                    }
                }
            }
            // doGeneric accepts any callee except foreign methods. It is tested last, so bound
            // descriptors and foreign methods still take their own kept specializations.
            if ((state_0 & 0b1000000000) != 0 /* is-active doGeneric(VirtualFrame, Object, Object[], PKeyword[], Node, CallDispatchNode, CreateArgumentsNode, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */) {
                CallDispatchNode dispatchNode_ = this.dispatchNode;
                if (dispatchNode_ != null) {
                    CreateArgumentsNode argsNode_ = this.argsNode;
                    if (argsNode_ != null) {
                        PRaiseNode raiseNode_4 = this.raise;
                        if (raiseNode_4 != null) {
                            LookupSpecialMethodSlotNode lookupCallNode_4 = this.lookupCall;
                            if (lookupCallNode_4 != null) {
                                CallVarargsMethodNode callCallNode_4 = this.callVarargs;
                                if (callCallNode_4 != null) {
                                    // Without this guard a foreign method could reach doGeneric
                                    // when bit 6 is clear; the slow path handles that case
                                    // instead.
                                    if (!isForeignMethod(calleeValue)) {
                                        Node inliningTarget__6 = this;
                                        return doGeneric((VirtualFrame) frameValue, calleeValue, argumentsValue, keywordsValue, inliningTarget__6, dispatchNode_, argsNode_, raiseNode_4, INLINED_GET_CLASS_NODE, lookupCallNode_4, callCallNode_4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Deoptimizes compiled code that relied on the current state before the slow path changes
        // it. Skipping this would leave compiled code running on stale constants.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, calleeValue, argumentsValue, keywordsValue);
    }

    /**
     * Slow path. In priority order it finds the first specialization the callee satisfies that no
     * active broader specialization excludes, creates missing children, updates the bits, stores
     * the state and makes the call. For example, a PFunction on a fresh node creates dispatchNode
     * and argsNode and sets bit 1, so state_0_ becomes 0b10 and later PFunction calls stay on the
     * fast path.
     */
    private Object executeAndSpecialize(Frame frameValue, Object calleeValue, Object[] argumentsValue, PKeyword[] keywordsValue) {
        int state_0 = state_0_;
        // Only the specialization bits are kept, so the finally block can tell whether this call
        // moved the node into doGeneric.
        int oldState_0 = state_0 & 0b11111111111111;
        try {
            // boundDescriptor has no exclusion, so it is added even when doGeneric is active.
            if (calleeValue instanceof BoundDescriptor) {
                BoundDescriptor boundDescriptorValue = (BoundDescriptor) calleeValue;
                // Each node that sees a bound descriptor gets its own nested CallNode. insert
                // makes this node its parent.
                CallNode subNode__ = super.insert((CallNode.create()));
                Objects.requireNonNull(subNode__, "Specialization 'boundDescriptor(VirtualFrame, BoundDescriptor, Object[], PKeyword[], CallNode)' cache 'subNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Makes the writes that built the child visible before its reference is, so a
                // thread reading the field never sees a half-built node.
                VarHandle.storeStoreFence();
                this.boundDescriptor_subNode_ = subNode__;
                // The bit is set only after the child is stored, which matches the fast path: it
                // trusts a set bit only with a non-null child.
                state_0 = state_0 | 0b1 /* add-active boundDescriptor(VirtualFrame, BoundDescriptor, Object[], PKeyword[], CallNode) */;
                state_0_ = state_0;
                return boundDescriptor((VirtualFrame) frameValue, boundDescriptorValue, argumentsValue, keywordsValue, subNode__);
            }
            // Once doGeneric is active, functionCall is never added again, since doGeneric already
            // serves PFunction callees.
            if ((state_0 & 0b1000000000) == 0 /* is-not-active doGeneric(VirtualFrame, Object, Object[], PKeyword[], Node, CallDispatchNode, CreateArgumentsNode, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */ && calleeValue instanceof PFunction) {
                PFunction function = (PFunction) calleeValue;
                CallDispatchNode dispatch_shared = this.dispatchNode;
                // Shared child: reused if another specialization already created it, created here
                // only when the field is still null.
                if (dispatch_shared == null) {
                    CallDispatchNode dispatch_ = super.insert((CallDispatchNode.create()));
                    if (dispatch_ == null) {
                        throw new IllegalStateException("Specialization 'functionCall(VirtualFrame, PFunction, Object[], PKeyword[], CallDispatchNode, CreateArgumentsNode)' contains a shared cache with name 'dispatch' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    // Checked again before storing, so a child already in the field is kept. The
                    // local variable still holds the newly inserted node for this call.
                    if (dispatchNode == null) {
                        VarHandle.storeStoreFence();
                        this.dispatchNode = dispatch_;
                    }
                    dispatch_shared = dispatch_;
                }
                CreateArgumentsNode createArgs_shared = this.argsNode;
                if (createArgs_shared == null) {
                    CreateArgumentsNode createArgs_ = super.insert((CreateArgumentsNodeGen.create()));
                    if (createArgs_ == null) {
                        throw new IllegalStateException("Specialization 'functionCall(VirtualFrame, PFunction, Object[], PKeyword[], CallDispatchNode, CreateArgumentsNode)' contains a shared cache with name 'createArgs' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    if (argsNode == null) {
                        VarHandle.storeStoreFence();
                        this.argsNode = createArgs_;
                    }
                    createArgs_shared = createArgs_;
                }
                // Only bit 1 is added; nothing is cleared, because functionCall supersedes no
                // other specialization.
                state_0 = state_0 | 0b10 /* add-active functionCall(VirtualFrame, PFunction, Object[], PKeyword[], CallDispatchNode, CreateArgumentsNode) */;
                state_0_ = state_0;
                return functionCall((VirtualFrame) frameValue, function, argumentsValue, keywordsValue, dispatch_shared, createArgs_shared);
            }
            // Builtin functions follow the same steps as functionCall and are also excluded once
            // doGeneric is active.
            if ((state_0 & 0b1000000000) == 0 /* is-not-active doGeneric(VirtualFrame, Object, Object[], PKeyword[], Node, CallDispatchNode, CreateArgumentsNode, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */ && calleeValue instanceof PBuiltinFunction) {
                PBuiltinFunction builtinFunction = (PBuiltinFunction) calleeValue;
                CallDispatchNode dispatch_1_shared = this.dispatchNode;
                if (dispatch_1_shared == null) {
                    CallDispatchNode dispatch_1_ = super.insert((CallDispatchNode.create()));
                    if (dispatch_1_ == null) {
                        throw new IllegalStateException("Specialization 'builtinFunctionCall(VirtualFrame, PBuiltinFunction, Object[], PKeyword[], CallDispatchNode, CreateArgumentsNode)' contains a shared cache with name 'dispatch' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    if (dispatchNode == null) {
                        VarHandle.storeStoreFence();
                        this.dispatchNode = dispatch_1_;
                    }
                    dispatch_1_shared = dispatch_1_;
                }
                CreateArgumentsNode createArgs_1_shared = this.argsNode;
                if (createArgs_1_shared == null) {
                    CreateArgumentsNode createArgs_1_ = super.insert((CreateArgumentsNodeGen.create()));
                    if (createArgs_1_ == null) {
                        throw new IllegalStateException("Specialization 'builtinFunctionCall(VirtualFrame, PBuiltinFunction, Object[], PKeyword[], CallDispatchNode, CreateArgumentsNode)' contains a shared cache with name 'createArgs' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    if (argsNode == null) {
                        VarHandle.storeStoreFence();
                        this.argsNode = createArgs_1_;
                    }
                    createArgs_1_shared = createArgs_1_;
                }
                // Bit 2 is added alongside any others; a node can serve functions and builtin
                // functions at once.
                state_0 = state_0 | 0b100 /* add-active builtinFunctionCall(VirtualFrame, PBuiltinFunction, Object[], PKeyword[], CallDispatchNode, CreateArgumentsNode) */;
                state_0_ = state_0;
                return builtinFunctionCall((VirtualFrame) frameValue, builtinFunction, argumentsValue, keywordsValue, dispatch_1_shared, createArgs_1_shared);
            }
            // The inlining target stays null unless this branch is taken and assigns this node.
            Node inliningTarget__ = null;
            // doType is added only if doPythonClass, doObjectAndType and doGeneric are all
            // inactive. The mask 0b1000110000 covers bits 4, 5 and 9, and each of those, once
            // active, clears bit 3.
            if ((state_0 & 0b1000110000) == 0 /* is-not-active doPythonClass(VirtualFrame, Object, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) && doObjectAndType(VirtualFrame, Object, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) && doGeneric(VirtualFrame, Object, Object[], PKeyword[], Node, CallDispatchNode, CreateArgumentsNode, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */ && calleeValue instanceof PythonBuiltinClassType) {
                PythonBuiltinClassType type = (PythonBuiltinClassType) calleeValue;
                inliningTarget__ = this;
                PRaiseNode raiseNode_shared = this.raise;
                if (raiseNode_shared == null) {
                    PRaiseNode raiseNode_ = super.insert((PRaiseNode.create()));
                    if (raiseNode_ == null) {
                        throw new IllegalStateException("Specialization 'doType(VirtualFrame, PythonBuiltinClassType, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    if (raise == null) {
                        VarHandle.storeStoreFence();
                        this.raise = raiseNode_;
                    }
                    raiseNode_shared = raiseNode_;
                }
                LookupSpecialMethodSlotNode lookupCallNode_shared = this.lookupCall;
                if (lookupCallNode_shared == null) {
                    // The lookup is created for SpecialMethodSlot.Call, the same slot all class
                    // and object specializations use.
                    LookupSpecialMethodSlotNode lookupCallNode_ = super.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Call)));
                    if (lookupCallNode_ == null) {
                        throw new IllegalStateException("Specialization 'doType(VirtualFrame, PythonBuiltinClassType, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode)' contains a shared cache with name 'lookupCall' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    if (lookupCall == null) {
                        VarHandle.storeStoreFence();
                        this.lookupCall = lookupCallNode_;
                    }
                    lookupCallNode_shared = lookupCallNode_;
                }
                CallVarargsMethodNode callCallNode_shared = this.callCall;
                if (callCallNode_shared == null) {
                    CallVarargsMethodNode callCallNode_ = super.insert((CallVarargsMethodNode.create()));
                    if (callCallNode_ == null) {
                        throw new IllegalStateException("Specialization 'doType(VirtualFrame, PythonBuiltinClassType, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode)' contains a shared cache with name 'callCallNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    if (callCall == null) {
                        VarHandle.storeStoreFence();
                        this.callCall = callCallNode_;
                    }
                    callCallNode_shared = callCallNode_;
                }
                // Bit 3 alone is added here; it is later removed by whichever broader class
                // specialization arrives.
                state_0 = state_0 | 0b1000 /* add-active doType(VirtualFrame, PythonBuiltinClassType, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */;
                state_0_ = state_0;
                return doType((VirtualFrame) frameValue, type, argumentsValue, keywordsValue, inliningTarget__, raiseNode_shared, INLINED_GET_CLASS_NODE, lookupCallNode_shared, callCallNode_shared);
            }
            Node inliningTarget__1 = null;
            // doPythonClass is excluded by doObjectAndType or doGeneric. The mask 0b1000100000
            // covers bits 5 and 9.
            if ((state_0 & 0b1000100000) == 0 /* is-not-active doObjectAndType(VirtualFrame, Object, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) && doGeneric(VirtualFrame, Object, Object[], PKeyword[], Node, CallDispatchNode, CreateArgumentsNode, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */ && PGuards.isPythonClass(calleeValue)) {
                inliningTarget__1 = this;
                PRaiseNode raiseNode_shared = this.raise;
                if (raiseNode_shared == null) {
                    PRaiseNode raiseNode_ = super.insert((PRaiseNode.create()));
                    if (raiseNode_ == null) {
                        throw new IllegalStateException("Specialization 'doPythonClass(VirtualFrame, Object, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    if (raise == null) {
                        VarHandle.storeStoreFence();
                        this.raise = raiseNode_;
                    }
                    raiseNode_shared = raiseNode_;
                }
                LookupSpecialMethodSlotNode lookupCallNode_shared = this.lookupCall;
                if (lookupCallNode_shared == null) {
                    LookupSpecialMethodSlotNode lookupCallNode_ = super.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Call)));
                    if (lookupCallNode_ == null) {
                        throw new IllegalStateException("Specialization 'doPythonClass(VirtualFrame, Object, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode)' contains a shared cache with name 'lookupCall' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    if (lookupCall == null) {
                        VarHandle.storeStoreFence();
                        this.lookupCall = lookupCallNode_;
                    }
                    lookupCallNode_shared = lookupCallNode_;
                }
                CallVarargsMethodNode callCallNode_shared = this.callCall;
                if (callCallNode_shared == null) {
                    CallVarargsMethodNode callCallNode_ = super.insert((CallVarargsMethodNode.create()));
                    if (callCallNode_ == null) {
                        throw new IllegalStateException("Specialization 'doPythonClass(VirtualFrame, Object, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode)' contains a shared cache with name 'callCallNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    if (callCall == null) {
                        VarHandle.storeStoreFence();
                        this.callCall = callCallNode_;
                    }
                    callCallNode_shared = callCallNode_;
                }
                // 0xfffffff7 clears bit 3. doType is dropped in favor of doPythonClass, so the two
                // are never active together.
                state_0 = state_0 & 0xfffffff7 /* remove-active doType(VirtualFrame, PythonBuiltinClassType, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */;
                state_0 = state_0 | 0b10000 /* add-active doPythonClass(VirtualFrame, Object, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */;
                state_0_ = state_0;
                return doPythonClass((VirtualFrame) frameValue, calleeValue, argumentsValue, keywordsValue, inliningTarget__1, raiseNode_shared, INLINED_GET_CLASS_NODE, lookupCallNode_shared, callCallNode_shared);
            }
            Node inliningTarget__2 = null;
            // doObjectAndType is excluded only by doGeneric. It takes any value that is neither
            // callable nor a foreign method.
            if ((state_0 & 0b1000000000) == 0 /* is-not-active doGeneric(VirtualFrame, Object, Object[], PKeyword[], Node, CallDispatchNode, CreateArgumentsNode, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */ && !PGuards.isCallable(calleeValue) && !isForeignMethod(calleeValue)) {
                inliningTarget__2 = this;
                PRaiseNode raiseNode_shared = this.raise;
                if (raiseNode_shared == null) {
                    PRaiseNode raiseNode_ = super.insert((PRaiseNode.create()));
                    if (raiseNode_ == null) {
                        throw new IllegalStateException("Specialization 'doObjectAndType(VirtualFrame, Object, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    if (raise == null) {
                        VarHandle.storeStoreFence();
                        this.raise = raiseNode_;
                    }
                    raiseNode_shared = raiseNode_;
                }
                LookupSpecialMethodSlotNode lookupCallNode_shared = this.lookupCall;
                if (lookupCallNode_shared == null) {
                    LookupSpecialMethodSlotNode lookupCallNode_ = super.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Call)));
                    if (lookupCallNode_ == null) {
                        throw new IllegalStateException("Specialization 'doObjectAndType(VirtualFrame, Object, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode)' contains a shared cache with name 'lookupCall' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    if (lookupCall == null) {
                        VarHandle.storeStoreFence();
                        this.lookupCall = lookupCallNode_;
                    }
                    lookupCallNode_shared = lookupCallNode_;
                }
                CallVarargsMethodNode callCallNode_shared = this.callCall;
                if (callCallNode_shared == null) {
                    CallVarargsMethodNode callCallNode_ = super.insert((CallVarargsMethodNode.create()));
                    if (callCallNode_ == null) {
                        throw new IllegalStateException("Specialization 'doObjectAndType(VirtualFrame, Object, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode)' contains a shared cache with name 'callCallNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    if (callCall == null) {
                        VarHandle.storeStoreFence();
                        this.callCall = callCallNode_;
                    }
                    callCallNode_shared = callCallNode_;
                }
                // 0xffffffe7 clears bits 3 and 4: doObjectAndType replaces both doType and
                // doPythonClass.
                state_0 = state_0 & 0xffffffe7 /* remove-active doType(VirtualFrame, PythonBuiltinClassType, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) || doPythonClass(VirtualFrame, Object, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */;
                state_0 = state_0 | 0b100000 /* add-active doObjectAndType(VirtualFrame, Object, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */;
                state_0_ = state_0;
                return doObjectAndType((VirtualFrame) frameValue, calleeValue, argumentsValue, keywordsValue, inliningTarget__2, raiseNode_shared, INLINED_GET_CLASS_NODE, lookupCallNode_shared, callCallNode_shared);
            }
            Node inliningTarget__3 = null;
            // Foreign methods are specialized whatever the state, since doGeneric refuses them.
            if (calleeValue instanceof ForeignMethod) {
                ForeignMethod foreignMethod = (ForeignMethod) calleeValue;
                // A new holder is inserted into this node. Its own children are inserted into the
                // holder, so the holder adopts them.
                ForeignMethodData s2_ = super.insert((new ForeignMethodData()));
                inliningTarget__3 = s2_;
                PRaiseNode raiseNode_shared = this.raise;
                if (raiseNode_shared == null) {
                    // With no shared raise node yet, one is created and inserted under the holder.
                    raiseNode_shared = s2_.insert((PRaiseNode.create()));
                    if (raiseNode_shared == null) {
                        throw new IllegalStateException("Specialization 'doForeignMethod(ForeignMethod, Object[], PKeyword[], Node, PRaiseNode, PForeignToPTypeNode, InlinedBranchProfile, InlinedBranchProfile, GilNode, InteropLibrary)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // The raise node used here is also stored in the shared field, which the fast path
                // reads for this specialization.
                raise = raiseNode_shared;
                PForeignToPTypeNode fromForeign__ = s2_.insert((PForeignToPTypeNode.create()));
                Objects.requireNonNull(fromForeign__, "Specialization 'doForeignMethod(ForeignMethod, Object[], PKeyword[], Node, PRaiseNode, PForeignToPTypeNode, InlinedBranchProfile, InlinedBranchProfile, GilNode, InteropLibrary)' cache 'fromForeign' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.fromForeign_ = fromForeign__;
                GilNode gil__ = s2_.insert((GilNode.create()));
                Objects.requireNonNull(gil__, "Specialization 'doForeignMethod(ForeignMethod, Object[], PKeyword[], Node, PRaiseNode, PForeignToPTypeNode, InlinedBranchProfile, InlinedBranchProfile, GilNode, InteropLibrary)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.gil_ = gil__;
                // The library dispatches over up to PythonOptions.getCallSiteInlineCacheMaxDepth()
                // receivers.
                InteropLibrary interop__ = s2_.insert((INTEROP_LIBRARY_.createDispatched(PythonOptions.getCallSiteInlineCacheMaxDepth())));
                Objects.requireNonNull(interop__, "Specialization 'doForeignMethod(ForeignMethod, Object[], PKeyword[], Node, PRaiseNode, PForeignToPTypeNode, InlinedBranchProfile, InlinedBranchProfile, GilNode, InteropLibrary)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.interop_ = interop__;
                // The holder's fields become visible before its reference does. Bit 6 is set only
                // after the reference, so a reader that sees the bit finds a complete holder.
                VarHandle.storeStoreFence();
                this.foreignMethod_cache = s2_;
                state_0 = state_0 | 0b1000000 /* add-active doForeignMethod(ForeignMethod, Object[], PKeyword[], Node, PRaiseNode, PForeignToPTypeNode, InlinedBranchProfile, InlinedBranchProfile, GilNode, InteropLibrary) */;
                state_0_ = state_0;
                return doForeignMethod(foreignMethod, argumentsValue, keywordsValue, inliningTarget__3, raiseNode_shared, fromForeign__, INLINED_FOREIGN_METHOD_KEYWORDS_ERROR_, INLINED_FOREIGN_METHOD_TYPE_ERROR_, gil__, interop__);
            }
            if (calleeValue instanceof PMethod) {
                PMethod methodObject = (PMethod) calleeValue;
                // methodCallBuiltinDirect is added for PMethods wrapping a builtin function,
                // unless methodCallDirect or doGeneric is active (mask 0b1100000000, bits 8 and
                // 9).
                if ((state_0 & 0b1100000000) == 0 /* is-not-active methodCallDirect(VirtualFrame, PMethod, Object[], PKeyword[], CallDispatchNode, CreateArgumentsNode) && doGeneric(VirtualFrame, Object, Object[], PKeyword[], Node, CallDispatchNode, CreateArgumentsNode, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */ && PGuards.isPBuiltinFunction(methodObject.getFunction())) {
                    CallDispatchNode dispatch1_shared = this.dispatchNode;
                    if (dispatch1_shared == null) {
                        CallDispatchNode dispatch1_ = super.insert((CallDispatchNode.create()));
                        if (dispatch1_ == null) {
                            throw new IllegalStateException("Specialization 'methodCallBuiltinDirect(VirtualFrame, PMethod, Object[], PKeyword[], CallDispatchNode, CreateArgumentsNode)' contains a shared cache with name 'dispatch' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        if (dispatchNode == null) {
                            VarHandle.storeStoreFence();
                            this.dispatchNode = dispatch1_;
                        }
                        dispatch1_shared = dispatch1_;
                    }
                    CreateArgumentsNode createArgs2_shared = this.argsNode;
                    if (createArgs2_shared == null) {
                        CreateArgumentsNode createArgs2_ = super.insert((CreateArgumentsNodeGen.create()));
                        if (createArgs2_ == null) {
                            throw new IllegalStateException("Specialization 'methodCallBuiltinDirect(VirtualFrame, PMethod, Object[], PKeyword[], CallDispatchNode, CreateArgumentsNode)' contains a shared cache with name 'createArgs' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        if (argsNode == null) {
                            VarHandle.storeStoreFence();
                            this.argsNode = createArgs2_;
                        }
                        createArgs2_shared = createArgs2_;
                    }
                    state_0 = state_0 | 0b10000000 /* add-active methodCallBuiltinDirect(VirtualFrame, PMethod, Object[], PKeyword[], CallDispatchNode, CreateArgumentsNode) */;
                    state_0_ = state_0;
                    return methodCallBuiltinDirect((VirtualFrame) frameValue, methodObject, argumentsValue, keywordsValue, dispatch1_shared, createArgs2_shared);
                }
                // methodCallDirect serves PMethods wrapping a Python function and is excluded only
                // by doGeneric.
                if ((state_0 & 0b1000000000) == 0 /* is-not-active doGeneric(VirtualFrame, Object, Object[], PKeyword[], Node, CallDispatchNode, CreateArgumentsNode, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */ && PGuards.isPFunction(methodObject.getFunction())) {
                    CallDispatchNode dispatch1_1_shared = this.dispatchNode;
                    if (dispatch1_1_shared == null) {
                        CallDispatchNode dispatch1_1_ = super.insert((CallDispatchNode.create()));
                        if (dispatch1_1_ == null) {
                            throw new IllegalStateException("Specialization 'methodCallDirect(VirtualFrame, PMethod, Object[], PKeyword[], CallDispatchNode, CreateArgumentsNode)' contains a shared cache with name 'dispatch' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        if (dispatchNode == null) {
                            VarHandle.storeStoreFence();
                            this.dispatchNode = dispatch1_1_;
                        }
                        dispatch1_1_shared = dispatch1_1_;
                    }
                    CreateArgumentsNode createArgs2_1_shared = this.argsNode;
                    if (createArgs2_1_shared == null) {
                        CreateArgumentsNode createArgs2_1_ = super.insert((CreateArgumentsNodeGen.create()));
                        if (createArgs2_1_ == null) {
                            throw new IllegalStateException("Specialization 'methodCallDirect(VirtualFrame, PMethod, Object[], PKeyword[], CallDispatchNode, CreateArgumentsNode)' contains a shared cache with name 'createArgs' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        if (argsNode == null) {
                            VarHandle.storeStoreFence();
                            this.argsNode = createArgs2_1_;
                        }
                        createArgs2_1_shared = createArgs2_1_;
                    }
                    // 0xffffff7f clears bit 7. After a Python-function PMethod arrives, the
                    // builtin-only method variant is dropped and only methodCallDirect stays for
                    // direct method calls.
                    state_0 = state_0 & 0xffffff7f /* remove-active methodCallBuiltinDirect(VirtualFrame, PMethod, Object[], PKeyword[], CallDispatchNode, CreateArgumentsNode) */;
                    state_0 = state_0 | 0b100000000 /* add-active methodCallDirect(VirtualFrame, PMethod, Object[], PKeyword[], CallDispatchNode, CreateArgumentsNode) */;
                    state_0_ = state_0;
                    return methodCallDirect((VirtualFrame) frameValue, methodObject, argumentsValue, keywordsValue, dispatch1_1_shared, createArgs2_1_shared);
                }
            }
            if (calleeValue instanceof PBuiltinMethod) {
                PBuiltinMethod method = (PBuiltinMethod) calleeValue;
                // Carries the cached method from the guard check to the call, so the call gets the
                // same object the guard approved.
                PBuiltinMethod cachedCallable__ = null;
                // The identity cache is tried only while builtinMethodCallBuiltinDirect and
                // doGeneric are both inactive (mask 0b101000000000, bits 11 and 9).
                if ((state_0 & 0b101000000000) == 0 /* is-not-active builtinMethodCallBuiltinDirect(VirtualFrame, PBuiltinMethod, Object[], PKeyword[], CallDispatchNode, CreateArgumentsNode) && doGeneric(VirtualFrame, Object, Object[], PKeyword[], Node, CallDispatchNode, CreateArgumentsNode, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */) {
                    // retried when another thread replaced the cache concurrently
                    while (true) {
                        // Counts existing entries that failed their guards. With a limit of one
                        // entry, any such failure prevents a new entry.
                        int count0_ = 0;
                        // Volatile read. The value is kept as s1_original, the expected value for
                        // compareAndSet below.
                        BuiltinMethodCallBuiltinDirectCachedData s1_shared = (BuiltinMethodCallBuiltinDirectCachedData) BUILTIN_METHOD_CALL_BUILTIN_DIRECT_CACHED_CACHE_UPDATER.getVolatile(this);
                        BuiltinMethodCallBuiltinDirectCachedData s1_original = s1_shared;
                        if (s1_shared != null) {
                            CallDispatchNode dispatch2_shared = this.dispatchNode;
                            // An entry counts as a mismatch while a shared child it needs is
                            // missing.
                            if (dispatch2_shared == null) {
                                s1_shared = null;
                                count0_ = count0_ + 1;
                            } else {
                                CreateArgumentsNode createArgs3_shared = this.argsNode;
                                if (createArgs3_shared == null) {
                                    s1_shared = null;
                                    count0_ = count0_ + 1;
                                } else {
                                    // Same guard as the fast path. A cleared weak reference or a
                                    // different method object counts as a mismatch.
                                    cachedCallable__ = (PBuiltinMethod) s1_shared.weakCachedCallableGen__.get();
                                    assert DSLSupport.assertIdempotence(isSingleContext());
                                    if (cachedCallable__ == null || method != cachedCallable__ || !PGuards.isPBuiltinFunction(cachedCallable__.getFunction())) {
                                        s1_shared = null;
                                        count0_ = count0_ + 1;
                                    }
                                }
                            }
                        }
                        if (s1_shared == null) {
                            // A new entry is made only when no entry existed (count0_ is 0) and
                            // isSingleContext() holds. For example, with m1 already cached, a call
                            // with m2 leaves count0_ at 1 and creates nothing.
                            if (count0_ < 1 && isSingleContext()) {
                                s1_shared = new BuiltinMethodCallBuiltinDirectCachedData();
                                // The method is held through a weak reference, so the cache does
                                // not by itself keep it reachable.
                                TruffleWeakReference<PBuiltinMethod> weakCachedCallableGen___ = new TruffleWeakReference<>(method);
                                s1_shared.weakCachedCallableGen__ = weakCachedCallableGen___;
                                cachedCallable__ = (PBuiltinMethod) weakCachedCallableGen___.get();
                                // The guards run again on the freshly cached value. If the wrapped
                                // function is not a builtin, nothing is cached and the loop ends
                                // without a result.
                                if (cachedCallable__ == null || method != cachedCallable__ || !PGuards.isPBuiltinFunction(cachedCallable__.getFunction())) {
                                    s1_shared = null;
                                    cachedCallable__ = null;
                                } else {
                                    CallDispatchNode dispatch3_shared = this.dispatchNode;
                                    if (dispatch3_shared == null) {
                                        // Shared children are ensured before the entry is
                                        // installed, so the call below finds them in the fields.
                                        CallDispatchNode dispatch3_ = super.insert((CallDispatchNode.create()));
                                        if (dispatch3_ == null) {
                                            throw new IllegalStateException("Specialization 'builtinMethodCallBuiltinDirectCached(VirtualFrame, PBuiltinMethod, Object[], PKeyword[], PBuiltinMethod, CallDispatchNode, CreateArgumentsNode)' contains a shared cache with name 'dispatch' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                        if (dispatchNode == null) {
                                            dispatchNode = dispatch3_;
                                        }
                                        dispatch3_shared = dispatch3_;
                                    }
                                    CreateArgumentsNode createArgs4_shared = this.argsNode;
                                    if (createArgs4_shared == null) {
                                        CreateArgumentsNode createArgs4_ = super.insert((CreateArgumentsNodeGen.create()));
                                        if (createArgs4_ == null) {
                                            throw new IllegalStateException("Specialization 'builtinMethodCallBuiltinDirectCached(VirtualFrame, PBuiltinMethod, Object[], PKeyword[], PBuiltinMethod, CallDispatchNode, CreateArgumentsNode)' contains a shared cache with name 'createArgs' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                        if (argsNode == null) {
                                            argsNode = createArgs4_;
                                        }
                                        createArgs4_shared = createArgs4_;
                                    }
                                    // Installs the entry only if the field still holds the value
                                    // read at the top of this pass. Otherwise another thread
                                    // changed it, and the loop starts over with a fresh read.
                                    if (BUILTIN_METHOD_CALL_BUILTIN_DIRECT_CACHED_CACHE_UPDATER.compareAndSet(this, s1_original, s1_shared)) {
                                        state_0 = state_0 | 0b10000000000 /* add-active builtinMethodCallBuiltinDirectCached(VirtualFrame, PBuiltinMethod, Object[], PKeyword[], PBuiltinMethod, CallDispatchNode, CreateArgumentsNode) */;
                                        state_0_ = state_0;
                                    } else {
                                        // Retry: the next pass sees the other thread's entry and
                                        // either reuses it or counts it as a mismatch.
                                        continue;
                                    }
                                }
                            }
                        }
                        // A non-null entry here is either a matching existing one or the one just
                        // installed. The call reads the children from the fields, which the steps
                        // above have filled.
                        if (s1_shared != null) {
                            return builtinMethodCallBuiltinDirectCached((VirtualFrame) frameValue, method, argumentsValue, keywordsValue, cachedCallable__, dispatchNode, argsNode);
                        }
                        // No usable entry: leaves the loop and falls through to the general
                        // builtin-method variant.
                        break;
                    }
                }
                // builtinMethodCallBuiltinDirect is excluded only by doGeneric and needs the
                // wrapped function to be a builtin.
                if ((state_0 & 0b1000000000) == 0 /* is-not-active doGeneric(VirtualFrame, Object, Object[], PKeyword[], Node, CallDispatchNode, CreateArgumentsNode, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */ && PGuards.isPBuiltinFunction(method.getFunction())) {
                    CallDispatchNode dispatch5_shared = this.dispatchNode;
                    if (dispatch5_shared == null) {
                        CallDispatchNode dispatch5_ = super.insert((CallDispatchNode.create()));
                        if (dispatch5_ == null) {
                            throw new IllegalStateException("Specialization 'builtinMethodCallBuiltinDirect(VirtualFrame, PBuiltinMethod, Object[], PKeyword[], CallDispatchNode, CreateArgumentsNode)' contains a shared cache with name 'dispatch' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        if (dispatchNode == null) {
                            VarHandle.storeStoreFence();
                            this.dispatchNode = dispatch5_;
                        }
                        dispatch5_shared = dispatch5_;
                    }
                    CreateArgumentsNode createArgs5_shared = this.argsNode;
                    if (createArgs5_shared == null) {
                        CreateArgumentsNode createArgs5_ = super.insert((CreateArgumentsNodeGen.create()));
                        if (createArgs5_ == null) {
                            throw new IllegalStateException("Specialization 'builtinMethodCallBuiltinDirect(VirtualFrame, PBuiltinMethod, Object[], PKeyword[], CallDispatchNode, CreateArgumentsNode)' contains a shared cache with name 'createArgs' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        if (argsNode == null) {
                            VarHandle.storeStoreFence();
                            this.argsNode = createArgs5_;
                        }
                        createArgs5_shared = createArgs5_;
                    }
                    // The identity entry is discarded and bit 10 cleared (0xfffffbff). For
                    // example, with m1 cached, m2 mismatches, count0_ becomes 1 and no new entry
                    // is made, so this branch runs. From then on, every builtin method that wraps
                    // a builtin function uses this variant.
                    this.builtinMethodCallBuiltinDirectCached_cache = null;
                    state_0 = state_0 & 0xfffffbff /* remove-active builtinMethodCallBuiltinDirectCached(VirtualFrame, PBuiltinMethod, Object[], PKeyword[], PBuiltinMethod, CallDispatchNode, CreateArgumentsNode) */;
                    state_0 = state_0 | 0b100000000000 /* add-active builtinMethodCallBuiltinDirect(VirtualFrame, PBuiltinMethod, Object[], PKeyword[], CallDispatchNode, CreateArgumentsNode) */;
                    state_0_ = state_0;
                    return builtinMethodCallBuiltinDirect((VirtualFrame) frameValue, method, argumentsValue, keywordsValue, dispatch5_shared, createArgs5_shared);
                }
            }
            Node inliningTarget__4 = null;
            // methodCall serves PMethods whose function fails isFunction and is excluded once
            // doGeneric is active.
            if ((state_0 & 0b1000000000) == 0 /* is-not-active doGeneric(VirtualFrame, Object, Object[], PKeyword[], Node, CallDispatchNode, CreateArgumentsNode, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */ && calleeValue instanceof PMethod) {
                PMethod methodObject_ = (PMethod) calleeValue;
                if (!PGuards.isFunction(methodObject_.getFunction())) {
                    inliningTarget__4 = this;
                    PRaiseNode raiseNode_shared = this.raise;
                    if (raiseNode_shared == null) {
                        PRaiseNode raiseNode_ = super.insert((PRaiseNode.create()));
                        if (raiseNode_ == null) {
                            throw new IllegalStateException("Specialization 'methodCall(VirtualFrame, PMethod, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        if (raise == null) {
                            VarHandle.storeStoreFence();
                            this.raise = raiseNode_;
                        }
                        raiseNode_shared = raiseNode_;
                    }
                    LookupSpecialMethodSlotNode lookupCallNode_shared = this.lookupCall;
                    if (lookupCallNode_shared == null) {
                        LookupSpecialMethodSlotNode lookupCallNode_ = super.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Call)));
                        if (lookupCallNode_ == null) {
                            throw new IllegalStateException("Specialization 'methodCall(VirtualFrame, PMethod, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode)' contains a shared cache with name 'lookupCall' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        if (lookupCall == null) {
                            VarHandle.storeStoreFence();
                            this.lookupCall = lookupCallNode_;
                        }
                        lookupCallNode_shared = lookupCallNode_;
                    }
                    CallVarargsMethodNode callCallNode_1_shared = this.callCall;
                    if (callCallNode_1_shared == null) {
                        CallVarargsMethodNode callCallNode_1_ = super.insert((CallVarargsMethodNode.create()));
                        if (callCallNode_1_ == null) {
                            throw new IllegalStateException("Specialization 'methodCall(VirtualFrame, PMethod, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode)' contains a shared cache with name 'callCallNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        if (callCall == null) {
                            VarHandle.storeStoreFence();
                            this.callCall = callCallNode_1_;
                        }
                        callCallNode_1_shared = callCallNode_1_;
                    }
                    // Bit 12 is added with no removal, so methodCall can sit beside the direct
                    // method variants.
                    state_0 = state_0 | 0b1000000000000 /* add-active methodCall(VirtualFrame, PMethod, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */;
                    state_0_ = state_0;
                    return methodCall((VirtualFrame) frameValue, methodObject_, argumentsValue, keywordsValue, inliningTarget__4, raiseNode_shared, INLINED_GET_CLASS_NODE, lookupCallNode_shared, callCallNode_1_shared);
                }
            }
            Node inliningTarget__5 = null;
            // builtinMethodCall, the PBuiltinMethod counterpart of methodCall, is also excluded by
            // doGeneric.
            if ((state_0 & 0b1000000000) == 0 /* is-not-active doGeneric(VirtualFrame, Object, Object[], PKeyword[], Node, CallDispatchNode, CreateArgumentsNode, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */ && calleeValue instanceof PBuiltinMethod) {
                PBuiltinMethod methodObject_1 = (PBuiltinMethod) calleeValue;
                if (!PGuards.isFunction(methodObject_1.getFunction())) {
                    inliningTarget__5 = this;
                    PRaiseNode raiseNode_shared = this.raise;
                    if (raiseNode_shared == null) {
                        PRaiseNode raiseNode_ = super.insert((PRaiseNode.create()));
                        if (raiseNode_ == null) {
                            throw new IllegalStateException("Specialization 'builtinMethodCall(VirtualFrame, PBuiltinMethod, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        if (raise == null) {
                            VarHandle.storeStoreFence();
                            this.raise = raiseNode_;
                        }
                        raiseNode_shared = raiseNode_;
                    }
                    LookupSpecialMethodSlotNode lookupCallNode_1_shared = this.lookupCall;
                    if (lookupCallNode_1_shared == null) {
                        LookupSpecialMethodSlotNode lookupCallNode_1_ = super.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Call)));
                        if (lookupCallNode_1_ == null) {
                            throw new IllegalStateException("Specialization 'builtinMethodCall(VirtualFrame, PBuiltinMethod, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode)' contains a shared cache with name 'lookupCall' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        if (lookupCall == null) {
                            VarHandle.storeStoreFence();
                            this.lookupCall = lookupCallNode_1_;
                        }
                        lookupCallNode_1_shared = lookupCallNode_1_;
                    }
                    CallVarargsMethodNode callVarargsNode_shared = this.callVarargs;
                    if (callVarargsNode_shared == null) {
                        CallVarargsMethodNode callVarargsNode_ = super.insert((CallVarargsMethodNode.create()));
                        if (callVarargsNode_ == null) {
                            throw new IllegalStateException("Specialization 'builtinMethodCall(VirtualFrame, PBuiltinMethod, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode)' contains a shared cache with name 'callCallNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        if (callVarargs == null) {
                            VarHandle.storeStoreFence();
                            this.callVarargs = callVarargsNode_;
                        }
                        callVarargsNode_shared = callVarargsNode_;
                    }
                    // Bit 13 is added and nothing is removed; the node keeps its other
                    // specializations.
                    state_0 = state_0 | 0b10000000000000 /* add-active builtinMethodCall(VirtualFrame, PBuiltinMethod, Object[], PKeyword[], Node, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */;
                    state_0_ = state_0;
                    return builtinMethodCall((VirtualFrame) frameValue, methodObject_1, argumentsValue, keywordsValue, inliningTarget__5, raiseNode_shared, INLINED_GET_CLASS_NODE, lookupCallNode_1_shared, callVarargsNode_shared);
                }
            }
            Node inliningTarget__6 = null;
            // A callee for which isForeignMethod is true but that is not a ForeignMethod instance
            // matches no specialization. It is reported as unsupported along with the three call
            // values.
            if (isForeignMethod(calleeValue)) {
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, calleeValue, argumentsValue, keywordsValue);
            }
            // Every callee that reaches this point activates doGeneric, including kinds whose own
            // specialization was blocked because doGeneric is already on.
            inliningTarget__6 = this;
            CallDispatchNode dispatchNode__shared = this.dispatchNode;
            if (dispatchNode__shared == null) {
                CallDispatchNode dispatchNode__ = super.insert((CallDispatchNode.create()));
                if (dispatchNode__ == null) {
                    throw new IllegalStateException("Specialization 'doGeneric(VirtualFrame, Object, Object[], PKeyword[], Node, CallDispatchNode, CreateArgumentsNode, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode)' contains a shared cache with name 'dispatch' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
                if (dispatchNode == null) {
                    VarHandle.storeStoreFence();
                    this.dispatchNode = dispatchNode__;
                }
                dispatchNode__shared = dispatchNode__;
            }
            CreateArgumentsNode argsNode__shared = this.argsNode;
            if (argsNode__shared == null) {
                CreateArgumentsNode argsNode__ = super.insert((CreateArgumentsNodeGen.create()));
                if (argsNode__ == null) {
                    throw new IllegalStateException("Specialization 'doGeneric(VirtualFrame, Object, Object[], PKeyword[], Node, CallDispatchNode, CreateArgumentsNode, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode)' contains a shared cache with name 'createArgs' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
                if (argsNode == null) {
                    VarHandle.storeStoreFence();
                    this.argsNode = argsNode__;
                }
                argsNode__shared = argsNode__;
            }
            PRaiseNode raiseNode_shared = this.raise;
            if (raiseNode_shared == null) {
                PRaiseNode raiseNode_ = super.insert((PRaiseNode.create()));
                if (raiseNode_ == null) {
                    throw new IllegalStateException("Specialization 'doGeneric(VirtualFrame, Object, Object[], PKeyword[], Node, CallDispatchNode, CreateArgumentsNode, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
                if (raise == null) {
                    VarHandle.storeStoreFence();
                    this.raise = raiseNode_;
                }
                raiseNode_shared = raiseNode_;
            }
            LookupSpecialMethodSlotNode lookupCallNode_2_shared = this.lookupCall;
            if (lookupCallNode_2_shared == null) {
                LookupSpecialMethodSlotNode lookupCallNode_2_ = super.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Call)));
                if (lookupCallNode_2_ == null) {
                    throw new IllegalStateException("Specialization 'doGeneric(VirtualFrame, Object, Object[], PKeyword[], Node, CallDispatchNode, CreateArgumentsNode, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode)' contains a shared cache with name 'lookupCall' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
                if (lookupCall == null) {
                    VarHandle.storeStoreFence();
                    this.lookupCall = lookupCallNode_2_;
                }
                lookupCallNode_2_shared = lookupCallNode_2_;
            }
            CallVarargsMethodNode callVarargsNode_1_shared = this.callVarargs;
            if (callVarargsNode_1_shared == null) {
                CallVarargsMethodNode callVarargsNode_1_ = super.insert((CallVarargsMethodNode.create()));
                if (callVarargsNode_1_ == null) {
                    throw new IllegalStateException("Specialization 'doGeneric(VirtualFrame, Object, Object[], PKeyword[], Node, CallDispatchNode, CreateArgumentsNode, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode)' contains a shared cache with name 'callCallNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
                if (callVarargs == null) {
                    VarHandle.storeStoreFence();
                    this.callVarargs = callVarargsNode_1_;
                }
                callVarargsNode_1_shared = callVarargsNode_1_;
            }
            // Children used only by removed specializations are released. callCall served doType,
            // doPythonClass, doObjectAndType and methodCall, and the identity cache served bit 10.
            this.callCall = null;
            this.builtinMethodCallBuiltinDirectCached_cache = null;
            // 0xffffc241 keeps bits 0, 6 and 9 and the class-lookup bits from 14 up, and clears
            // every other specialization. Only boundDescriptor and doForeignMethod remain next to
            // doGeneric.
            state_0 = state_0 & 0xffffc241 /* remove-active functionCall, builtinFunctionCall, doType, doPythonClass, doObjectAndType, methodCallBuiltinDirect, methodCallDirect, builtinMethodCallBuiltinDirectCached, builtinMethodCallBuiltinDirect, methodCall, builtinMethodCall */;
            state_0 = state_0 | 0b1000000000 /* add-active doGeneric(VirtualFrame, Object, Object[], PKeyword[], Node, CallDispatchNode, CreateArgumentsNode, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */;
            state_0_ = state_0;
            return doGeneric((VirtualFrame) frameValue, calleeValue, argumentsValue, keywordsValue, inliningTarget__6, dispatchNode__shared, argsNode__shared, raiseNode_shared, INLINED_GET_CLASS_NODE, lookupCallNode_2_shared, callVarargsNode_1_shared);
        } finally {
            // Only a node that was already specialized can report; the first specialization of a
            // fresh node never triggers a report.
            if (oldState_0 != 0) {
                this.checkForPolymorphicSpecialize(oldState_0);
            }
        }
    }

    /**
     * Calls reportPolymorphicSpecialize exactly when doGeneric was inactive before this slow-path
     * call and is active now. A node already generic never reports again.
     */
    private void checkForPolymorphicSpecialize(int oldState_0) {
        if ((oldState_0 & 0b1000000000) == 0 /* is-not-active doGeneric(VirtualFrame, Object, Object[], PKeyword[], Node, CallDispatchNode, CreateArgumentsNode, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */ && (state_0_ & 0b1000000000) != 0 /* is-active doGeneric(VirtualFrame, Object, Object[], PKeyword[], Node, CallDispatchNode, CreateArgumentsNode, PRaiseNode, GetClassNode, LookupSpecialMethodSlotNode, CallVarargsMethodNode) */) {
            reportPolymorphicSpecialize();
        }
    }

    /**
     * Cost from the specialization bits: none set is uninitialized, exactly one is monomorphic,
     * more than one is polymorphic. x & (x - 1) clears the lowest set bit, so 0b100 gives 0
     * (monomorphic) while 0b101 gives 0b100 (polymorphic).
     */
    @Override
    public NodeCost getCost() {
        int s = this.state_0_;
        if ((s & 0b11111111111111) == 0) {
            return NodeCost.UNINITIALIZED;
        }
        if (((s & 0b11111111111111) & ((s & 0b11111111111111) - 1)) == 0) {
            return NodeCost.MONOMORPHIC;
        }
        return NodeCost.POLYMORPHIC;
    }

    /**
     * New node with all bits clear. Each call site needs its own instance because the state
     * belongs to the node.
     */
    @NeverDefault
    public static CallNode create() {
        return new CallNodeGen();
    }

    /**
     * Stateless singleton for calls made outside an adopted node tree.
     */
    @NeverDefault
    public static CallNode getUncached() {
        return UNCACHED;
    }

    /**
     * Holder for the doForeignMethod children and its two profile bits. It is inserted as a child
     * so its own children are adopted, and DenyReplace forbids replacing it.
     */
    @GeneratedBy(CallNode.class)
    @DenyReplace
    private static final class ForeignMethodData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Bit 0 records that a keyword error was seen, bit 1 that a type error was seen. It is
         * written only through the profiles, via the holder's field handle.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int foreignMethod_state_0_;
        @Node.Child PForeignToPTypeNode fromForeign_;
        @Node.Child GilNode gil_;
        @Node.Child InteropLibrary interop_;

        ForeignMethodData() {
        }

        /**
         * NONE: the holder is only a container and reports no cost of its own.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Lookup from inside this class, needed to build a handle to its private state field.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    /**
     * Plain data holder, not a node, for the single identity-cached builtin method.
     */
    @GeneratedBy(CallNode.class)
    @DenyReplace
    private static final class BuiltinMethodCallBuiltinDirectCachedData implements DSLSupport.SpecializationDataNode {

        /**
         * Compilation-final, so compiled code reads the reference as a constant. The referent can
         * still be cleared, and the guards then see null.
         */
        @CompilerDirectives.CompilationFinal TruffleWeakReference<PBuiltinMethod> weakCachedCallableGen__;

        BuiltinMethodCallBuiltinDirectCachedData() {
        }
    }

    /**
     * Variant with no state. Each call re-selects among boundDescriptor, doForeignMethod and
     * doGeneric, passing uncached helpers.
     */
    @GeneratedBy(CallNode.class)
    @DenyReplace
    private static final class Uncached extends CallNode {

        @Override
        protected Object executeInternal(Frame frameValue, Object calleeValue, Object[] argumentsValue, PKeyword[] keywordsValue) {
            // Compiled code that reaches this deoptimizes, so the dispatch below runs in the
            // interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Same order as the cached node: bound descriptors, then foreign methods, then
            // doGeneric for every other callee.
            if (calleeValue instanceof BoundDescriptor) {
                BoundDescriptor boundDescriptorValue = (BoundDescriptor) calleeValue;
                // CallNode.getUncached() is used as the nested call node, so the descriptor's
                // target is also dispatched without state.
                return boundDescriptor((VirtualFrame) frameValue, boundDescriptorValue, argumentsValue, keywordsValue, CallNode.getUncached());
            }
            if (calleeValue instanceof ForeignMethod) {
                ForeignMethod foreignMethod = (ForeignMethod) calleeValue;
                // Uncached profiles record nothing; this node is passed as the inlining target, as
                // the cached node passes the holder.
                return doForeignMethod(foreignMethod, argumentsValue, keywordsValue, this, PRaiseNode.getUncached(), PForeignToPTypeNode.getUncached(), InlinedBranchProfile.getUncached(), InlinedBranchProfile.getUncached(), GilNode.getUncached(), INTEROP_LIBRARY_.getUncached());
            }
            if (!isForeignMethod(calleeValue)) {
                return doGeneric((VirtualFrame) frameValue, calleeValue, argumentsValue, keywordsValue, this, CallDispatchNode.getUncached(), CreateArgumentsNodeGen.getUncached(), PRaiseNode.getUncached(), GetClassNode.getUncached(), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.Call), CallVarargsMethodNode.getUncached());
            }
            // Reached only by callees for which isForeignMethod is true but that are not
            // ForeignMethod instances.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, calleeValue, argumentsValue, keywordsValue);
        }

        /**
         * Always megamorphic, since it serves every callee kind with no specialization.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * Not adoptable, so the one shared instance is never inserted into a tree.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Support for CallNode.Lazy, which creates a CallNode only on first use and keeps it in fields
     * of a host node.
     */
    @GeneratedBy(CallNode.Lazy.class)
    public static final class LazyNodeGen {

        /**
         * Shared instance returned by getUncached().
         */
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static CallNode.Lazy getUncached() {
            return UNCACHED;
        }

        /**
         * The host must provide a one-bit state field and one Node reference field. The bit marks
         * that the CallNode exists, and the reference holds it.
         */
        @NeverDefault
        public static CallNode.Lazy inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 1, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)})InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Inlined form holding only field handles. One instance can serve many hosts, and all
         * per-site data lives in the inliningTarget passed to execute.
         */
        @GeneratedBy(CallNode.Lazy.class)
        @DenyReplace
        private static final class Inlined extends CallNode.Lazy {

            /**
             * Handle to the host's one-bit state.
             */
            private final InlineSupport.StateField state_0_;
            /**
             * Handle to the host's field holding the created CallNode.
             */
            private final InlineSupport.ReferenceField<CallNode> callNode_;

            private Inlined(InlineSupport.InlineTarget target) {
                // Under assertions, guards against binding these handles to a target meant for
                // another class.
                assert target.getTargetClass().isAssignableFrom(CallNode.Lazy.class);
                // State at index 0, one bit wide, and reference at index 1, matching the order of
                // the RequiredFields.
                this.state_0_ = target.getState(0, 1);
                this.callNode_ = target.getReference(1, CallNode.class);
            }

            /**
             * Returns the stored CallNode when the bit is set and the reference is non-null;
             * otherwise creates one.
             */
            @Override
            CallNode execute(Node inliningTarget) {
                int state_0 = state_0_.get(inliningTarget);
                if ((state_0 & 0b1) != 0 /* is-active doIt(CallNode) */) {
                    CallNode callNodeValue = this.callNode_.get(inliningTarget);
                    if (callNodeValue != null) {
                        return doIt(callNodeValue);
                    }
                }
                // Leaves compiled code before the host's state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget);
            }

            /**
             * Creates a CallNode, inserts it into the host so the host adopts it, and stores it
             * behind a fence. Only then does it set the bit, so a set bit always comes with a
             * stored node.
             */
            private CallNode executeAndSpecialize(Node inliningTarget) {
                int state_0 = state_0_.get(inliningTarget);
                CallNode callNodeValue = inliningTarget.insert((CallNode.create()));
                Objects.requireNonNull(callNodeValue, "Specialization 'doIt(CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.callNode_.set(inliningTarget, callNodeValue);
                state_0 = state_0 | 0b1 /* add-active doIt(CallNode) */;
                state_0_.set(inliningTarget, state_0);
                return doIt(callNodeValue);
            }

            /**
             * Not adoptable, because the data lives in the host, not in this object.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Uncached Lazy: returns the uncached CallNode on every call. The TruffleBoundary keeps
         * this call out of the compiled caller.
         */
        @GeneratedBy(CallNode.Lazy.class)
        @DenyReplace
        private static final class Uncached extends CallNode.Lazy {

            @Override
            @CompilerDirectives.TruffleBoundary
            CallNode execute(Node inliningTarget) {
                return doIt(CallNode.getUncached());
            }

            /**
             * Megamorphic, matching the uncached CallNode it returns.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Not adoptable, so the shared instance stays outside any tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}
