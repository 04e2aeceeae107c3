/*
 * Exposes the coroutine attributes cr_code, cr_await, cr_frame and cr_running, plus the __await__
 * method, on the built-in coroutine type. Each builtin takes its receiver as a PGenerator and
 * either reads state from it or delegates to a shared helper. getNodeFactories hands back the
 * matching factories from CoroutineBuiltinsFactory.
 */
package com.oracle.graal.python.builtins.objects.generator;

import com.oracle.graal.python.builtins.Builtin;
import com.oracle.graal.python.builtins.CoreFunctions;
import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.PythonBuiltins;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.function.builtins.PythonUnaryBuiltinNode;
import com.oracle.truffle.api.dsl.Bind;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.GenerateNodeFactory;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.util.List;

@CoreFunctions(extendClasses = PythonBuiltinClassType.PCoroutine)
public final class CoroutineBuiltins extends PythonBuiltins {

    @Override
    protected List<? extends NodeFactory<? extends PythonBuiltinBaseNode>> getNodeFactories() {
        // A builtin class declared here is reachable only if its factory is in this list.
        return CoroutineBuiltinsFactory.getFactories();
    }

    @Builtin(name = "cr_code", isGetter = true, minNumOfPositionalArgs = 1)
    @GenerateNodeFactory
    public abstract static class GetCode extends PythonUnaryBuiltinNode {
        @Specialization
        public Object getCode(PGenerator self,
                        @Bind("this") Node inliningTarget,
                        @Cached InlinedConditionProfile hasCodeProfile) {
            // This node is passed as the inlining target for the condition profile, along with the
            // object factory getOrCreateCode can use when it must build a code object.
            return self.getOrCreateCode(inliningTarget, hasCodeProfile, factory());
        }
    }

    @Builtin(name = "cr_await", isGetter = true, minNumOfPositionalArgs = 1)
    @GenerateNodeFactory
    public abstract static class GetAwait extends PythonUnaryBuiltinNode {
        @Specialization
        public Object getAwait(PGenerator self) {
            Object yieldFrom = self.getYieldFrom();
            // A null yield-from target is turned into Python None, so this getter never returns a
            // Java null.
            return yieldFrom != null ? yieldFrom : PNone.NONE;
        }
    }

    @Builtin(name = "cr_frame", isGetter = true, minNumOfPositionalArgs = 1)
    @GenerateNodeFactory
    public abstract static class GetFrame extends PythonUnaryBuiltinNode {
        @Specialization
        public Object getFrame(VirtualFrame frame, PGenerator self,
                        @Cached GeneratorBuiltins.GetFrameNode getFrame) {
            // Frame lookup is shared with generators through GeneratorBuiltins.GetFrameNode, which
            // also receives the caller's frame.
            return getFrame.execute(frame, self);
        }
    }

    @Builtin(name = "cr_running", isGetter = true, minNumOfPositionalArgs = 1)
    @GenerateNodeFactory
    public abstract static class IsRunning extends PythonUnaryBuiltinNode {
        @Specialization
        public boolean isRunning(PGenerator self) {
            return self.isRunning();
        }
    }

    @Builtin(name = "__await__", minNumOfPositionalArgs = 1)
    @GenerateNodeFactory
    abstract static class AwaitNode extends PythonUnaryBuiltinNode {
        @Specialization
        Object await(PGenerator self) {
            // Each call returns a new wrapper around the coroutine rather than the coroutine
            // itself.
            return factory().createCoroutineWrapper(self);
        }
    }
}
