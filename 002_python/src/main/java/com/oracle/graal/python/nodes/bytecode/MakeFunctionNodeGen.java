/*
 * Creates a Python function object from the call target, code unit, signature and doc string given
 * at construction, which are passed to the superclass. execute needs a PythonObjectFactory and a
 * DynamicObjectLibrary, both cached as children and created on first execution. Bit 0 of state_0_
 * marks that both are ready. Until then, execute leaves compiled code and executeAndSpecialize
 * builds, inserts and publishes the two children before setting that bit and calling makeFunction.
 * Unlike the other nodes here, no uncached variant exists, so each use needs an instance from
 * create().
 */
package com.oracle.graal.python.nodes.bytecode;

import com.oracle.graal.python.builtins.objects.function.Signature;
import com.oracle.graal.python.compiler.CodeUnit;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.RootCallTarget;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(MakeFunctionNode.class)
@SuppressWarnings("unused")
public final class MakeFunctionNodeGen extends MakeFunctionNode {

    /**
     * The library factory is resolved once per class and reused by every instance to create its
     * dispatched library.
     */
    private static final LibraryFactory<DynamicObjectLibrary> DYNAMIC_OBJECT_LIBRARY = LibraryFactory.resolve(DynamicObjectLibrary.class);

    /**
     * Only bit 0 is used, recording that factory and dylib are both set.
     */
    @CompilerDirectives.CompilationFinal private int state_0_;
    @Node.Child private PythonObjectFactory factory;
    @Node.Child private DynamicObjectLibrary dylib;

    private MakeFunctionNodeGen(RootCallTarget callTarget, CodeUnit code, Signature signature, TruffleString doc) {
        super(callTarget, code, signature, doc);
    }

    @Override
    public int execute(VirtualFrame frame, Object globals, int numDefaults, int flags) {
        int state_0 = state_0_;
        if ((state_0 & 0b1) != 0 /* is-active makeFunction(VirtualFrame, Object, int, int, PythonObjectFactory, DynamicObjectLibrary) */) {
            PythonObjectFactory factory__ = this.factory;
            DynamicObjectLibrary dylib__ = this.dylib;
            // The non-short-circuit & tests both children, and the fast path needs both to be
            // non-null.
            if (factory__ != null & dylib__ != null) {
                return makeFunction(frame, globals, numDefaults, flags, factory__, dylib__);
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frame, globals, numDefaults, flags);
    }

    private int executeAndSpecialize(VirtualFrame frame, Object globals, int numDefaults, int flags) {
        int state_0 = state_0_;
        // Each child is inserted, checked for null and fenced before its field is written, so a
        // reader of either field sees a fully built node.
        PythonObjectFactory factory__ = (PythonObjectFactory) insert(PythonObjectFactory.create());
        Objects.requireNonNull(factory__, "Specialization 'makeFunction(VirtualFrame, Object, int, int, PythonObjectFactory, DynamicObjectLibrary)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.factory = factory__;
        // The library is dispatched with a cache limit of 1, so it specializes on the first
        // receiver shape it meets before going generic.
        DynamicObjectLibrary dylib__ = (DynamicObjectLibrary) insert((DynamicObjectLibrary) DYNAMIC_OBJECT_LIBRARY.createDispatched(1));
        Objects.requireNonNull(dylib__, "Specialization 'makeFunction(VirtualFrame, Object, int, int, PythonObjectFactory, DynamicObjectLibrary)' cache 'dylib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.dylib = dylib__;
        // The flag is set only after both fields are stored, so a state with bit 0 set always
        // comes with both children on this thread.
        state_0 = state_0 | 0b1 /* add-active makeFunction(VirtualFrame, Object, int, int, PythonObjectFactory, DynamicObjectLibrary) */;
        state_0_ = state_0;
        return makeFunction(frame, globals, numDefaults, flags, factory__, dylib__);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        // Comparing the whole state with zero works because bit 0 is the only bit this node sets.
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        }
        return NodeCost.MONOMORPHIC;
    }

    @NeverDefault
    public static MakeFunctionNode create(RootCallTarget callTarget, CodeUnit code, Signature signature, TruffleString doc) {
        return new MakeFunctionNodeGen(callTarget, code, signature, doc);
    }

}
