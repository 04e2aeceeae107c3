/*
 * Answers HPy helper-function calls for the JNI backend without building any node state, by
 * calling static methods on GraalHPyJNIContext: errno lookup, and strerror for an integer code
 * taken from the first argument; any other symbol fails.
 */
package com.oracle.graal.python.builtins.objects.cext.hpy.jni;

import com.oracle.graal.python.builtins.objects.cext.hpy.GraalHPyContext;
import com.oracle.graal.python.builtins.objects.cext.hpy.GraalHPyNativeSymbol;
import com.oracle.graal.python.builtins.objects.cext.hpy.GraalHPyNodes;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.nodes.NodeCost;

final class GraalHPyJNICallHelperFunctionNode extends GraalHPyNodes.HPyCallHelperFunctionNode {
    /**
     * Shared single instance, usable because the node holds no fields.
     */
    static final GraalHPyJNICallHelperFunctionNode UNCACHED = new GraalHPyJNICallHelperFunctionNode();

    private GraalHPyJNICallHelperFunctionNode() {
    }

    @Override
    protected Object execute(GraalHPyContext nativeContext, GraalHPyNativeSymbol name, Object[] args) {
        assert nativeContext.getBackend() instanceof GraalHPyJNIContext;
        return switch (name) {
            case GRAAL_HPY_GET_ERRNO -> GraalHPyJNIContext.getErrno();
            // args[0] must be a boxed Integer; anything else throws ClassCastException.
            case GRAAL_HPY_GET_STRERROR -> GraalHPyJNIContext.getStrerror((Integer) args[0]);
            // Any symbol besides the two above ends here as an internal error.
            default -> throw CompilerDirectives.shouldNotReachHere("not yet implemented");
        };
    }

    @Override
    public NodeCost getCost() {
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public boolean isAdoptable() {
        // Cannot be inserted into a node tree, so the one shared instance is never adopted by a
        // parent.
        return false;
    }
}
