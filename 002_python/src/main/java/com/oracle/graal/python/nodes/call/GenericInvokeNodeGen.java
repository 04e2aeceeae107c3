/*
 * Dispatches a call to one of six invoke routines inherited from the parent class, chosen by
 * whether the callable is a PFunction, a PBuiltinFunction or a RootCallTarget. For each kind there
 * is a routine that needs a frame and one that also accepts a null frame. The int state_0_ records
 * which routines are active in its low six bits, and it also stores the data of two inlined
 * condition profiles in bits 6 to 9. executeInternal tries the active routines first; when none
 * fits, executeAndSpecialize creates the shared IndirectCallNode and CallContext children if
 * needed, updates the state and makes the call. A separate Uncached subclass serves callers
 * without a node tree and always uses the routines that accept a null frame.
 */
package com.oracle.graal.python.nodes.call;

import com.oracle.graal.python.builtins.objects.function.PBuiltinFunction;
import com.oracle.graal.python.builtins.objects.function.PFunction;
import com.oracle.graal.python.runtime.ExecutionContext;
import com.oracle.graal.python.runtime.ExecutionContext.CallContext;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.RootCallTarget;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.IndirectCallNode;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

@GeneratedBy(GenericInvokeNode.class)
public final class GenericInvokeNodeGen extends GenericInvokeNode {

    /**
     * Handle to state_0_ through which the inlined profiles read and write their slices of the
     * state word. It is created with this class's lookup so that it can reach the private field.
     */
    private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Profile passed to every routine as the generator-function profile. subUpdater(6, 2) gives it
     * two bits starting at bit 6 of state_0_, above the six specialization bits, so the two uses
     * never overlap.
     */
    private static final InlinedConditionProfile INLINED_IS_GENERATOR_FUNCTION_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(6, 2 )));
    /**
     * Null-frame profile, passed only to the three routines that accept a null frame. It takes
     * bits 8 and 9, right after the generator profile, so state_0_ uses 10 bits in total.
     */
    private static final InlinedConditionProfile INLINED_IS_NULL_FRAME_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(8, 2 )));

    /**
     * Single shared instance returned by getUncached. It holds no per-call state, so one object
     * serves every caller.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Bit layout: 0b1 invokeFunctionWithFrame, 0b10 invokeFunction, 0b100 invokeBuiltinWithFrame,
     * 0b1000 invokeBuiltin, 0b10000 invokeCallTargetWithFrame, 0b100000 invokeCallTarget, followed
     * by the profile bits. A value of zero means no call has been specialized yet.
     */
    @SuppressWarnings("unused") @CompilationFinal @UnsafeAccessedField private int state_0_;
    /**
     * Shared by all six routines. It is created once on first specialization and reused, so moving
     * from a with-frame routine to its null-tolerant counterpart keeps the same child.
     */
    @Child private IndirectCallNode callNode;
    /**
     * Shared in the same way as callNode. A null value means the child has not been created yet,
     * which is why a null result from create() is rejected during specialization.
     */
    @Child private ExecutionContext.CallContext callContext;

    /**
     * Private, so instances come only from create().
     */
    private GenericInvokeNodeGen() {
    }

    /**
     * Fast path. It tests the active routines in a fixed order, all with-frame routines before the
     * null-tolerant ones, and returns from the first one whose bit is set, whose type check passes
     * and whose children exist. The with-frame routines also require frame != null. A null frame
     * skips them and, unless the matching null-tolerant bit is set, falls through to
     * specialization.
     */
    @Override
    protected Object executeInternal(Frame frame, Object callable, Object[] arguments) {
        // The state is read once into a local so that every check below sees one consistent
        // snapshot, even if the field changes during the call.
        int state_0 = state_0_;
        // Quick reject: if none of the six routine bits is set, as on a fresh node, control goes
        // straight to specialization. The mask leaves out profile bits 6 to 9, so recorded profile
        // data alone never counts as an active routine.
        if ((state_0 & 0b111111) != 0 /* is-active invokeFunctionWithFrame(Frame, PFunction, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile) || invokeBuiltinWithFrame(Frame, PBuiltinFunction, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile) || invokeCallTargetWithFrame(Frame, RootCallTarget, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile) || invokeFunction(Frame, PFunction, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile, InlinedConditionProfile) || invokeBuiltin(Frame, PBuiltinFunction, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile, InlinedConditionProfile) || invokeCallTarget(Frame, RootCallTarget, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile, InlinedConditionProfile) */) {
            if ((state_0 & 0b1) != 0 /* is-active invokeFunctionWithFrame(Frame, PFunction, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile) */ && callable instanceof PFunction) {
                PFunction callable1 = (PFunction) callable;
                IndirectCallNode callNodeValue = this.callNode;
                // The children are read into locals and null-checked, so a set state bit is acted
                // on only when the children it relies on are present.
                if (callNodeValue != null) {
                    CallContext callContextValue = this.callContext;
                    // The frame test is what separates this routine from invokeFunction. With a
                    // null frame the call falls through to the later checks.
                    if (callContextValue != null && frame != null) {
                        // The node itself serves as the inlining target because both profiles keep
                        // their data in this node's state_0_.
                        Node inliningTarget = this;
                        return invokeFunctionWithFrame(frame, callable1, arguments, inliningTarget, callNodeValue, callContextValue, INLINED_IS_GENERATOR_FUNCTION_PROFILE);
                    }
                }
            }
            // Same shape as the PFunction check, keyed on bit 0b100 and the PBuiltinFunction type.
            if ((state_0 & 0b100) != 0 /* is-active invokeBuiltinWithFrame(Frame, PBuiltinFunction, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile) */ && callable instanceof PBuiltinFunction) {
                PBuiltinFunction callable1 = (PBuiltinFunction) callable;
                IndirectCallNode callNodeValue = this.callNode;
                if (callNodeValue != null) {
                    CallContext callContextValue = this.callContext;
                    if (callContextValue != null && frame != null) {
                        Node inliningTarget = this;
                        return invokeBuiltinWithFrame(frame, callable1, arguments, inliningTarget, callNodeValue, callContextValue, INLINED_IS_GENERATOR_FUNCTION_PROFILE);
                    }
                }
            }
            // Same shape again, for a RootCallTarget under bit 0b10000.
            if ((state_0 & 0b10000) != 0 /* is-active invokeCallTargetWithFrame(Frame, RootCallTarget, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile) */ && callable instanceof RootCallTarget) {
                RootCallTarget callable1 = (RootCallTarget) callable;
                IndirectCallNode callNodeValue = this.callNode;
                if (callNodeValue != null) {
                    CallContext callContextValue = this.callContext;
                    if (callContextValue != null && frame != null) {
                        Node inliningTarget = this;
                        return invokeCallTargetWithFrame(frame, callable1, arguments, inliningTarget, callNodeValue, callContextValue, INLINED_IS_GENERATOR_FUNCTION_PROFILE);
                    }
                }
            }
            // Reached with this bit set only when bit 0b1 is clear, because adding 0b10 removes
            // 0b1. This routine tolerates a null frame and receives the extra null-frame profile.
            if ((state_0 & 0b10) != 0 /* is-active invokeFunction(Frame, PFunction, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile, InlinedConditionProfile) */ && callable instanceof PFunction) {
                PFunction callable1 = (PFunction) callable;
                IndirectCallNode callNodeValue = this.callNode;
                if (callNodeValue != null) {
                    CallContext callContextValue = this.callContext;
                    if (callContextValue != null) {
                        Node inliningTarget = this;
                        return invokeFunction(frame, callable1, arguments, inliningTarget, callNodeValue, callContextValue, INLINED_IS_NULL_FRAME_PROFILE, INLINED_IS_GENERATOR_FUNCTION_PROFILE);
                    }
                }
            }
            // Null-tolerant builtin routine; it has no frame check, unlike the branch under bit
            // 0b100.
            if ((state_0 & 0b1000) != 0 /* is-active invokeBuiltin(Frame, PBuiltinFunction, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile, InlinedConditionProfile) */ && callable instanceof PBuiltinFunction) {
                PBuiltinFunction callable1 = (PBuiltinFunction) callable;
                IndirectCallNode callNodeValue = this.callNode;
                if (callNodeValue != null) {
                    CallContext callContextValue = this.callContext;
                    if (callContextValue != null) {
                        Node inliningTarget = this;
                        return invokeBuiltin(frame, callable1, arguments, inliningTarget, callNodeValue, callContextValue, INLINED_IS_NULL_FRAME_PROFILE, INLINED_IS_GENERATOR_FUNCTION_PROFILE);
                    }
                }
            }
            // Null-tolerant call-target routine; it is the last candidate before specialization.
            if ((state_0 & 0b100000) != 0 /* is-active invokeCallTarget(Frame, RootCallTarget, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile, InlinedConditionProfile) */ && callable instanceof RootCallTarget) {
                RootCallTarget callable1 = (RootCallTarget) callable;
                IndirectCallNode callNodeValue = this.callNode;
                if (callNodeValue != null) {
                    CallContext callContextValue = this.callContext;
                    if (callContextValue != null) {
                        Node inliningTarget = this;
                        return invokeCallTarget(frame, callable1, arguments, inliningTarget, callNodeValue, callContextValue, INLINED_IS_NULL_FRAME_PROFILE, INLINED_IS_GENERATOR_FUNCTION_PROFILE);
                    }
                }
            }
        }
        // No active routine matched. Compiled code built on the current state is discarded before
        // that state changes, and the rest of the call runs in the interpreter.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frame, callable, arguments);
    }

    /**
     * Slow path. It picks the first routine whose guards pass, creates any missing shared child,
     * records the routine in state_0_ and calls it. Example: the first call with a PFunction and a
     * frame sets 0b1. A later call with a PFunction and a null frame fails the fast path, skips
     * the with-frame branch here because frame is null, and reaches the invokeFunction branch,
     * which turns 0b1 into 0b10. From then on, every PFunction call uses invokeFunction.
     */
    private Object executeAndSpecialize(Frame frame, Object callable, Object[] arguments) {
        int state_0 = state_0_;
        Node inliningTarget = null;
        // A with-frame routine may be added only while its null-tolerant counterpart is inactive.
        // Once a kind has switched to the null-tolerant routine, it never returns to the
        // with-frame variant.
        if ((state_0 & 0b10) == 0 /* only-active invokeFunctionWithFrame(Frame, PFunction, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile) */ && callable instanceof PFunction) {
            PFunction callable1 = (PFunction) callable;
            if (frame != null) {
                inliningTarget = this;
                IndirectCallNode callNodeValue = this.callNode;
                if (callNodeValue == null) {
                    // insert adopts the new node as a child of this node before the reference is
                    // stored in the field.
                    callNodeValue = (IndirectCallNode) this.insert((IndirectCallNode.create()));
                    // Null marks the child as not yet created, so a null result would leave it
                    // looking uninitialized. It is rejected with an exception instead.
                    if (callNodeValue == null) {
                        throw new IllegalStateException("Specialization 'invokeFunctionWithFrame(Frame, PFunction, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile)' contains a shared cache with name 'callNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    // Orders the stores so that the fully built child becomes visible before its
                    // reference is published in the field, for threads that read callNode without
                    // locking.
                    VarHandle.storeStoreFence();
                    this.callNode = callNodeValue;
                }
                CallContext callContextValue = this.callContext;
                if (callContextValue == null) {
                    callContextValue = (CallContext) this.insert((CallContext.create()));
                    if (callContextValue == null) {
                        throw new IllegalStateException("Specialization 'invokeFunctionWithFrame(Frame, PFunction, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile)' contains a shared cache with name 'callContext' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.callContext = callContextValue;
                }
                // Only bit 0b1 changes; the OR keeps the other routine bits and the profile bits
                // intact.
                state_0 = state_0 | 0b1; /* add-active invokeFunctionWithFrame(Frame, PFunction, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile) */
                // The state is written before the call, so any call that starts after this point
                // already takes the fast path.
                state_0_ = state_0;
                return invokeFunctionWithFrame(frame, callable1, arguments, inliningTarget, callNodeValue, callContextValue, INLINED_IS_GENERATOR_FUNCTION_PROFILE);
            }
        }
        Node inliningTarget1 = null;
        // Same pattern as the PFunction branch. It is blocked by bit 0b1000 (invokeBuiltin) and
        // sets bit 0b100.
        if ((state_0 & 0b1000) == 0 /* only-active invokeBuiltinWithFrame(Frame, PBuiltinFunction, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile) */ && callable instanceof PBuiltinFunction) {
            PBuiltinFunction callable1 = (PBuiltinFunction) callable;
            if (frame != null) {
                inliningTarget1 = this;
                IndirectCallNode callNodeValue = this.callNode;
                if (callNodeValue == null) {
                    callNodeValue = (IndirectCallNode) this.insert((IndirectCallNode.create()));
                    if (callNodeValue == null) {
                        throw new IllegalStateException("Specialization 'invokeBuiltinWithFrame(Frame, PBuiltinFunction, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile)' contains a shared cache with name 'callNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.callNode = callNodeValue;
                }
                CallContext callContextValue = this.callContext;
                if (callContextValue == null) {
                    callContextValue = (CallContext) this.insert((CallContext.create()));
                    if (callContextValue == null) {
                        throw new IllegalStateException("Specialization 'invokeBuiltinWithFrame(Frame, PBuiltinFunction, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile)' contains a shared cache with name 'callContext' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.callContext = callContextValue;
                }
                state_0 = state_0 | 0b100; /* add-active invokeBuiltinWithFrame(Frame, PBuiltinFunction, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile) */
                state_0_ = state_0;
                return invokeBuiltinWithFrame(frame, callable1, arguments, inliningTarget1, callNodeValue, callContextValue, INLINED_IS_GENERATOR_FUNCTION_PROFILE);
            }
        }
        Node inliningTarget2 = null;
        // Same pattern for a RootCallTarget. It is blocked by bit 0b100000 and sets bit 0b10000.
        if ((state_0 & 0b100000) == 0 /* only-active invokeCallTargetWithFrame(Frame, RootCallTarget, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile) */ && callable instanceof RootCallTarget) {
            RootCallTarget callable1 = (RootCallTarget) callable;
            if (frame != null) {
                inliningTarget2 = this;
                IndirectCallNode callNodeValue = this.callNode;
                if (callNodeValue == null) {
                    callNodeValue = (IndirectCallNode) this.insert((IndirectCallNode.create()));
                    if (callNodeValue == null) {
                        throw new IllegalStateException("Specialization 'invokeCallTargetWithFrame(Frame, RootCallTarget, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile)' contains a shared cache with name 'callNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.callNode = callNodeValue;
                }
                CallContext callContextValue = this.callContext;
                if (callContextValue == null) {
                    callContextValue = (CallContext) this.insert((CallContext.create()));
                    if (callContextValue == null) {
                        throw new IllegalStateException("Specialization 'invokeCallTargetWithFrame(Frame, RootCallTarget, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile)' contains a shared cache with name 'callContext' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.callContext = callContextValue;
                }
                state_0 = state_0 | 0b10000; /* add-active invokeCallTargetWithFrame(Frame, RootCallTarget, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile) */
                state_0_ = state_0;
                return invokeCallTargetWithFrame(frame, callable1, arguments, inliningTarget2, callNodeValue, callContextValue, INLINED_IS_GENERATOR_FUNCTION_PROFILE);
            }
        }
        Node inliningTarget3 = null;
        // There is no frame guard here, so any PFunction that reaches this point is handled,
        // whether or not a frame is present.
        if (callable instanceof PFunction) {
            PFunction callable1 = (PFunction) callable;
            inliningTarget3 = this;
            IndirectCallNode callNodeValue = this.callNode;
            if (callNodeValue == null) {
                callNodeValue = (IndirectCallNode) this.insert((IndirectCallNode.create()));
                if (callNodeValue == null) {
                    throw new IllegalStateException("Specialization 'invokeFunction(Frame, PFunction, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile, InlinedConditionProfile)' contains a shared cache with name 'callNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
                VarHandle.storeStoreFence();
                this.callNode = callNodeValue;
            }
            CallContext callContextValue = this.callContext;
            if (callContextValue == null) {
                callContextValue = (CallContext) this.insert((CallContext.create()));
                if (callContextValue == null) {
                    throw new IllegalStateException("Specialization 'invokeFunction(Frame, PFunction, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile, InlinedConditionProfile)' contains a shared cache with name 'callContext' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
                VarHandle.storeStoreFence();
                this.callContext = callContextValue;
            }
            // Clearing 0b1 retires the with-frame routine for PFunction, so the two are never both
            // active. For example, state 0b101 (function and builtin, both with frame) becomes
            // 0b100 and then 0b110.
            state_0 = state_0 & 0xfffffffe /* remove-active invokeFunctionWithFrame(Frame, PFunction, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile) */;
            state_0 = state_0 | 0b10; /* add-active invokeFunction(Frame, PFunction, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile, InlinedConditionProfile) */
            state_0_ = state_0;
            return invokeFunction(frame, callable1, arguments, inliningTarget3, callNodeValue, callContextValue, INLINED_IS_NULL_FRAME_PROFILE, INLINED_IS_GENERATOR_FUNCTION_PROFILE);
        }
        Node inliningTarget4 = null;
        // Reached for a PBuiltinFunction when the frame is null or when invokeBuiltin is already
        // active.
        if (callable instanceof PBuiltinFunction) {
            PBuiltinFunction callable1 = (PBuiltinFunction) callable;
            inliningTarget4 = this;
            IndirectCallNode callNodeValue = this.callNode;
            if (callNodeValue == null) {
                callNodeValue = (IndirectCallNode) this.insert((IndirectCallNode.create()));
                if (callNodeValue == null) {
                    throw new IllegalStateException("Specialization 'invokeBuiltin(Frame, PBuiltinFunction, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile, InlinedConditionProfile)' contains a shared cache with name 'callNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
                VarHandle.storeStoreFence();
                this.callNode = callNodeValue;
            }
            CallContext callContextValue = this.callContext;
            if (callContextValue == null) {
                callContextValue = (CallContext) this.insert((CallContext.create()));
                if (callContextValue == null) {
                    throw new IllegalStateException("Specialization 'invokeBuiltin(Frame, PBuiltinFunction, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile, InlinedConditionProfile)' contains a shared cache with name 'callContext' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
                VarHandle.storeStoreFence();
                this.callContext = callContextValue;
            }
            // The mask 0xfffffffb clears bit 0b100, retiring invokeBuiltinWithFrame before
            // invokeBuiltin is added.
            state_0 = state_0 & 0xfffffffb /* remove-active invokeBuiltinWithFrame(Frame, PBuiltinFunction, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile) */;
            state_0 = state_0 | 0b1000; /* add-active invokeBuiltin(Frame, PBuiltinFunction, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile, InlinedConditionProfile) */;
            state_0_ = state_0;
            return invokeBuiltin(frame, callable1, arguments, inliningTarget4, callNodeValue, callContextValue, INLINED_IS_NULL_FRAME_PROFILE, INLINED_IS_GENERATOR_FUNCTION_PROFILE);
        }
        Node inliningTarget5 = null;
        // Last supported kind, reached for a RootCallTarget whose with-frame branch was skipped.
        if (callable instanceof RootCallTarget) {
            RootCallTarget callable1 = (RootCallTarget) callable;
            inliningTarget5 = this;
            IndirectCallNode callNodeValue = this.callNode;
            if (callNodeValue == null) {
                callNodeValue = (IndirectCallNode) this.insert((IndirectCallNode.create()));
                if (callNodeValue == null) {
                    throw new IllegalStateException("Specialization 'invokeCallTarget(Frame, RootCallTarget, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile, InlinedConditionProfile)' contains a shared cache with name 'callNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
                VarHandle.storeStoreFence();
                this.callNode = callNodeValue;
            }
            CallContext callContextValue = this.callContext;
            if (callContextValue == null) {
                callContextValue = (CallContext) this.insert((CallContext.create()));
                if (callContextValue == null) {
                    throw new IllegalStateException("Specialization 'invokeCallTarget(Frame, RootCallTarget, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile, InlinedConditionProfile)' contains a shared cache with name 'callContext' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
                VarHandle.storeStoreFence();
                this.callContext = callContextValue;
            }
            // The mask 0xffffffef clears bit 0b10000, retiring invokeCallTargetWithFrame before
            // invokeCallTarget is added.
            state_0 = state_0 & 0xffffffef /* remove-active invokeCallTargetWithFrame(Frame, RootCallTarget, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile) */;
            state_0 = state_0 | 0b100000; /* add-active invokeCallTarget(Frame, RootCallTarget, Object[], Node, IndirectCallNode, CallContext, InlinedConditionProfile, InlinedConditionProfile) */;
            state_0_ = state_0;
            return invokeCallTarget(frame, callable1, arguments, inliningTarget5, callNodeValue, callContextValue, INLINED_IS_NULL_FRAME_PROFILE, INLINED_IS_GENERATOR_FUNCTION_PROFILE);
        }
        // Reached for a callable of any other type, including null. The state written so far is
        // unchanged.
        throw new UnsupportedSpecializationException(this, new Node[] {null, null}, callable, arguments);
    }

    /**
     * The cost is derived from the six routine bits only; profile data does not affect it.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b111111) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // Because - binds tighter than &, this computes x & (x - 1) on the low six bits, which
            // is zero only when exactly one bit is set. For example, 0b100 gives 0b100 & 0b011 =
            // 0, so MONOMORPHIC; 0b101 gives 0b101 & 0b100 = 0b100, so POLYMORPHIC.
            if ((state_0 & (state_0 & 0b111111) - 1) == 0 /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Each call returns a new node with state zero and no children, which fill in on first use.
     */
    @NeverDefault
    public static GenericInvokeNode create() {
        return new GenericInvokeNodeGen();
    }

    /**
     * Returns the one shared Uncached object rather than a new node.
     */
    @NeverDefault
    public static GenericInvokeNode getUncached() {
        return UNCACHED;
    }

    /**
     * Variant without state or children that resolves every call from scratch, for use where no
     * node tree is present.
     */
    @GeneratedBy(GenericInvokeNode.class)
    @DenyReplace
    private static final class Uncached extends GenericInvokeNode {

        /**
         * Checks the three types in the same order as the cached node but always uses the
         * null-tolerant routines. It passes the uncached forms of the call node, the call context
         * and both profiles, so a null frame is accepted.
         */
        @Override
        protected Object executeInternal(Frame frame, Object callable, Object[] arguments) {
            // Any compiled code that reaches this point is invalidated, and execution continues in
            // the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (callable instanceof PFunction) {
                PFunction callable1 = (PFunction) callable;
                return invokeFunction(frame, callable1, arguments, this, IndirectCallNode.getUncached(), CallContext.getUncached(), InlinedConditionProfile.getUncached(), InlinedConditionProfile.getUncached());
            }
            if (callable instanceof PBuiltinFunction) {
                PBuiltinFunction callable1 = (PBuiltinFunction) callable;
                return invokeBuiltin(frame, callable1, arguments, this, IndirectCallNode.getUncached(), CallContext.getUncached(), InlinedConditionProfile.getUncached(), InlinedConditionProfile.getUncached());
            }
            // A RootCallTarget is tried last, after the two function kinds.
            if (callable instanceof RootCallTarget) {
                RootCallTarget callable1 = (RootCallTarget) callable;
                return invokeCallTarget(frame, callable1, arguments, this, IndirectCallNode.getUncached(), CallContext.getUncached(), InlinedConditionProfile.getUncached(), InlinedConditionProfile.getUncached());
            }
            // As in the cached node, any other type, or null, is rejected without a call.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, callable, arguments);
        }

        /**
         * Reports MEGAMORPHIC because it handles every supported callable type without
         * specializing.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * Returning false keeps the shared instance from being adopted into any node tree, since
         * the same object is handed to many callers.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
