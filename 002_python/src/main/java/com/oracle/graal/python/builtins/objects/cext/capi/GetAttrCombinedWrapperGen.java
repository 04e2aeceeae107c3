/*
 * Connects PyProcsWrapper.GetAttrCombinedWrapper to InteropLibrary so that an interop execute on
 * such a wrapper is passed on to wrapper.execute together with a fixed set of helper nodes. The
 * static initializer registers InteropLibraryExports. That export creates either a Cached library,
 * which keeps its helpers as child fields of one node, or an Uncached one, which hands over the
 * shared uncached instance of each helper on every call. In a Cached library the first execute
 * finds bit 0 of state_0_ clear, leaves compiled code, builds the helpers, sets the bit and then
 * delegates; later calls go straight through. The 20 bits of state_0_ that start at bit 1 belong
 * to the inlined error profile, so both share one int.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.TransformExceptionToNativeNode;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions.NativeToPythonNode;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions.PythonToNativeNewRefNode;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.graal.python.nodes.call.special.CallBinaryMethodNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles.IsBuiltinObjectProfile;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.interop.ArityException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyProcsWrapper.GetAttrCombinedWrapper.class)
final class GetAttrCombinedWrapperGen {

    static {
        // Runs once, when this class is initialized, and binds the wrapper class to the export
        // object that creates its libraries.
        LibraryExport.register(PyProcsWrapper.GetAttrCombinedWrapper.class, new InteropLibraryExports());

    }

    private GetAttrCombinedWrapperGen() {
    }

    @GeneratedBy(PyProcsWrapper.GetAttrCombinedWrapper.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, PyProcsWrapper.GetAttrCombinedWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof PyProcsWrapper.GetAttrCombinedWrapper;
            InteropLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PyProcsWrapper.GetAttrCombinedWrapper;
            return new Cached(receiver);
        }

        @GeneratedBy(PyProcsWrapper.GetAttrCombinedWrapper.class)
        private static final class Cached extends PyProcsWrapperGen.InteropLibraryExports.Cached {

            // The field names below are looked up reflectively and must match the declared fields.
            private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * This profile object is static and shared by all Cached instances; its per-node data
             * lives in each instance's state_0_ bits and errorProfile__field1_, which it reaches
             * through the inliningTarget passed on each call.
             */
            private static final IsBuiltinObjectProfile INLINED_ERROR_PROFILE = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class, STATE_UPDATER.subUpdater(1, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "errorProfile__field1_", Node.class)));

            /**
             * Compiled code folds this value as a constant, so every write to it must come after
             * transferToInterpreterAndInvalidate, as the slow path in execute ensures.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child private PythonToNativeNewRefNode toNativeNode;
            @Node.Child private CallBinaryMethodNode executeNode;
            @Node.Child private NativeToPythonNode toJavaNode;
            /**
             * Belongs to the inlined error profile, which reads and writes it through the
             * reference field built above; nothing in this class touches it directly.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node errorProfile__field1_;
            @Node.Child private TransformExceptionToNativeNode transformExceptionToNativeNode;
            @Node.Child private GilNode gil;

            protected Cached(Object receiver) {
                super(receiver);
            }

            @Override
            public Object execute(Object receiver, Object... args) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PyProcsWrapper.GetAttrCombinedWrapper wrapper = (PyProcsWrapper.GetAttrCombinedWrapper) receiver;
                int stateValue = this.state_0_;
                // The fast path needs bit 0 and every child that is passed on, which guards
                // against seeing the bit before the fields are filled; errorProfile__field1_ is
                // not checked because the profile handles its own storage.
                if ((stateValue & 0b1) != 0 /* is-active execute(PyProcsWrapper.GetAttrCombinedWrapper, Object[], Node, PythonToNativeNewRefNode, CallBinaryMethodNode, NativeToPythonNode, IsBuiltinObjectProfile, TransformExceptionToNativeNode, GilNode) */ && toNativeNode != null && executeNode != null && toJavaNode != null && transformExceptionToNativeNode != null && gil != null) {
                    // Using this node as the inlining target makes the inlined profile work on
                    // this instance's state_0_ bits and profile field.
                    Node inliningTarget = this;
                    return wrapper.execute(args, inliningTarget, toNativeNode, executeNode, toJavaNode, INLINED_ERROR_PROFILE, transformExceptionToNativeNode, gil);
                }
                // Invalidates compiled code before specializing writes compilation-final fields,
                // so no compiled code keeps using the old state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(wrapper, args);
            }

            /**
             * Builds each helper, adopts it through insert, rejects null, fences, and only then
             * publishes it to its field; bit 0 is set after all five stores. Only ArityException
             * can escape, so wrapper.execute throws no other checked exception and the wider
             * throws clause on execute comes from the overridden library method.
             */
            private Object executeAndSpecialize(PyProcsWrapper.GetAttrCombinedWrapper wrapper, Object[] args) throws ArityException {
                int stateValue = this.state_0_;
                Node inliningTarget = null;
                inliningTarget = this;
                // insert makes the new node a child of this library node; assertAdopted in execute
                // depends on the helpers being part of an adopted tree.
                PythonToNativeNewRefNode toNativeNodeValue = (PythonToNativeNewRefNode) this.insert((CApiTransitionsFactory.PythonToNativeNewRefNodeGen.create()));
                Objects.requireNonNull(toNativeNodeValue, "Specialization 'execute(GetAttrCombinedWrapper, Object[], Node, PythonToNativeNewRefNode, CallBinaryMethodNode, NativeToPythonNode, IsBuiltinObjectProfile, TransformExceptionToNativeNode, GilNode)' cache 'toNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the node's construction writes before the field store, so
                // another thread that sees the non-null field also sees a fully built node.
                VarHandle.storeStoreFence();
                this.toNativeNode = toNativeNodeValue = toNativeNodeValue;
                CallBinaryMethodNode executeNodeValue = (CallBinaryMethodNode) this.insert((CallBinaryMethodNode.create()));
                Objects.requireNonNull(executeNodeValue, "Specialization 'execute(GetAttrCombinedWrapper, Object[], Node, PythonToNativeNewRefNode, CallBinaryMethodNode, NativeToPythonNode, IsBuiltinObjectProfile, TransformExceptionToNativeNode, GilNode)' cache 'executeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.executeNode = executeNodeValue = executeNodeValue;
                NativeToPythonNode toJavaNodeValue = (NativeToPythonNode) this.insert((CApiTransitionsFactory.NativeToPythonNodeGen.create()));
                Objects.requireNonNull(toJavaNodeValue, "Specialization 'execute(GetAttrCombinedWrapper, Object[], Node, PythonToNativeNewRefNode, CallBinaryMethodNode, NativeToPythonNode, IsBuiltinObjectProfile, TransformExceptionToNativeNode, GilNode)' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.toJavaNode = toJavaNodeValue = toJavaNodeValue;
                TransformExceptionToNativeNode transformExceptionToNativeNodeValue = (TransformExceptionToNativeNode) this.insert((CExtNodesFactory.TransformExceptionToNativeNodeGen.create()));
                Objects.requireNonNull(transformExceptionToNativeNodeValue, "Specialization 'execute(GetAttrCombinedWrapper, Object[], Node, PythonToNativeNewRefNode, CallBinaryMethodNode, NativeToPythonNode, IsBuiltinObjectProfile, TransformExceptionToNativeNode, GilNode)' cache 'transformExceptionToNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.transformExceptionToNativeNode = transformExceptionToNativeNodeValue = transformExceptionToNativeNodeValue;
                GilNode gilValue = (GilNode) this.insert((GilNode.create()));
                Objects.requireNonNull(gilValue, "Specialization 'execute(GetAttrCombinedWrapper, Object[], Node, PythonToNativeNewRefNode, CallBinaryMethodNode, NativeToPythonNode, IsBuiltinObjectProfile, TransformExceptionToNativeNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.gil = gilValue = gilValue;
                // The bit is set only after all helper fields are stored; a reader that sees a
                // field still null falls back to this method anyway.
                stateValue = stateValue | 0b1 /* add-active execute(PyProcsWrapper.GetAttrCombinedWrapper, Object[], Node, PythonToNativeNewRefNode, CallBinaryMethodNode, NativeToPythonNode, IsBuiltinObjectProfile, TransformExceptionToNativeNode, GilNode) */;
                this.state_0_ = stateValue;
                // The first call uses the local values just created instead of reading the fields
                // again.
                return wrapper.execute(args, inliningTarget, toNativeNodeValue, executeNodeValue, toJavaNodeValue, INLINED_ERROR_PROFILE, transformExceptionToNativeNodeValue, gilValue);
            }

            @Override
            public NodeCost getCost() {
                // There is a single specialization, so the cost is either UNINITIALIZED while bit
                // 0 is clear or MONOMORPHIC once it is set; the profile bits do not affect it.
                int stateValue = this.state_0_;
                if ((stateValue & 0b1) == 0 /* is-not execute(PyProcsWrapper.GetAttrCombinedWrapper, Object[], Node, PythonToNativeNewRefNode, CallBinaryMethodNode, NativeToPythonNode, IsBuiltinObjectProfile, TransformExceptionToNativeNode, GilNode) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

        @GeneratedBy(PyProcsWrapper.GetAttrCombinedWrapper.class)
        @DenyReplace
        private static final class Uncached extends PyProcsWrapperGen.InteropLibraryExports.Uncached {

            protected Uncached(Object receiver) {
                super(receiver);
            }

            /**
             * The boundary keeps this call out of partial evaluation, so uncached dispatch is not
             * inlined into compiled code.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                return super.accepts(receiver);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public Object execute(Object receiver, Object... args) throws ArityException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PyProcsWrapper.GetAttrCombinedWrapper wrapper = (PyProcsWrapper.GetAttrCombinedWrapper) receiver;
                // This node is passed as the inlining target, with the uncached instance of each
                // helper and of the error profile, so no per-node state is needed.
                return wrapper.execute(args, this, CApiTransitionsFactory.PythonToNativeNewRefNodeGen.getUncached(), CallBinaryMethodNode.getUncached(), CApiTransitionsFactory.NativeToPythonNodeGen.getUncached(), IsBuiltinObjectProfile.getUncached(), CExtNodesFactory.TransformExceptionToNativeNodeGen.getUncached(), GilNode.getUncached());
            }

        }

    }

}
