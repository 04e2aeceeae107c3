/*
 * Exposes Python function objects (PFunction) to polyglot callers through InteropLibrary,
 * answering whether a function has an executable name, what that name is, and where its source
 * lives. The static initializer registers InteropLibraryExports, which builds either an Uncached
 * library that passes uncached helper nodes on each call or a Cached library that creates and
 * adopts helper nodes the first time each message runs. In the Cached library, bits 0 to 2 of
 * state_0_ mark which of the three messages has been specialized, and bits 3 to 6 belong to the
 * inlined code-call-target node. The GIL node is one shared cache: whichever message specializes
 * first creates it, and the others reuse it.
 */
package com.oracle.graal.python.builtins.objects.function;

import com.oracle.graal.python.builtins.objects.PythonAbstractObject;
import com.oracle.graal.python.builtins.objects.PythonAbstractObjectGen;
import com.oracle.graal.python.builtins.objects.code.CodeNodes;
import com.oracle.graal.python.builtins.objects.code.CodeNodesFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.source.SourceSection;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PFunction.class)
@SuppressWarnings("javadoc")
final class PFunctionGen {

    static {
        // Runs once when the class is loaded and attaches the export to PFunction, so
        // InteropLibrary dispatch on PFunction receivers finds these implementations rather than
        // only the inherited PythonAbstractObject ones.
        LibraryExport.register(PFunction.class, new InteropLibraryExports());
    }

    private PFunctionGen() {
    }

    @GeneratedBy(PFunction.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        /**
         * Each message casts the receiver to PFunction and delegates to the matching PFunction
         * method, passing uncached helper nodes. TruffleBoundary keeps these bodies out of
         * partially evaluated code, so they can be called from any context.
         */
        @GeneratedBy(PFunction.class)
        @DenyReplace
        private static final class Uncached extends PythonAbstractObjectGen.InteropLibraryExports.Uncached {

            protected Uncached(Object receiver) {
                super(receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                return super.accepts(receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean hasExecutableName(Object receiver) {
                // The check only runs with assertions enabled; without it, a receiver that is not
                // a PFunction fails at the cast below with a ClassCastException.
                assert accepts(receiver): "Invalid library usage. Library does not accept given receiver.";
                return ((PFunction) receiver).hasExecutableName();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object getExecutableName(Object receiverValue) {
                assert accepts(receiverValue): "Invalid library usage. Library does not accept given receiver.";
                PFunction rcv = ((PFunction) receiverValue);
                // Converting the name to a Java string needs the GIL node and a ToJavaStringNode;
                // here both are the shared uncached instances.
                return rcv.getExecutableName(GilNode.getUncached(), TruffleString.ToJavaStringNode.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public SourceSection getSourceLocation(Object receiverValue) throws UnsupportedMessageException {
                assert accepts(receiverValue): "Invalid library usage. Library does not accept given receiver.";
                PFunction rcv = ((PFunction) receiverValue);
                // Passes this library as the inlining target. The uncached GetCodeCallTargetNode
                // keeps no per-node state, so any node will do.
                return rcv.getSourceLocation(this, CodeNodesFactory.GetCodeCallTargetNodeGen.getUncached(), GilNode.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean hasSourceLocation(Object receiverValue) {
                assert accepts(receiverValue): "Invalid library usage. Library does not accept given receiver.";
                PFunction rcv = ((PFunction) receiverValue);
                return rcv.hasSourceLocation(this, CodeNodesFactory.GetCodeCallTargetNodeGen.getUncached(), GilNode.getUncached());
            }

        }

        private InteropLibraryExports() {
            // Binds this export to the InteropLibrary messages and to PFunction as its receiver
            // class.
            super(InteropLibrary.class, PFunction.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // Registration covers only PFunction, so a different receiver here means the library
            // was asked for the wrong type.
            assert receiver instanceof PFunction;
            InteropLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PFunction;
            return new Cached(receiver);
        }

        /**
         * The specializing variant. Each message first tries a fast path that needs its state bit
         * and its cached nodes; otherwise it leaves compiled code and specializes once, storing
         * nodes and setting the bit.
         */
        @GeneratedBy(PFunction.class)
        private static final class Cached extends PythonAbstractObjectGen.InteropLibraryExports.Cached {

            /**
             * Bit 0 is getExecutableName, bit 1 getSourceLocation, bit 2 hasSourceLocation. Bits 3
             * to 6 are carved out for INLINED_GET_CT through STATE_0_UPDATER.subUpdater(3, 4).
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private  int state_0_;
            @Node.Child private  TruffleString.FromJavaStringNode js2ts;
            @Node.Child private  GetClassNode getClass;
            @Node.Child private  PythonAbstractObject.PInteropSubscriptNode getItemNode;
            @Node.Child private  PythonAbstractObject.PKeyInfoNode keyInfoNode;
            @Node.Child private  TypeNodes.IsTypeNode isTypeNode;
            @Node.Child private  ReadAttributeFromObjectNode readTypeNode;
            @Node.Child private  IsSubtypeNode isSubtypeNode;
            @Node.Child private  DynamicObjectLibrary dylib;
            /**
             * Shared by all three specializations. It is created only while null and is never
             * replaced, so every message uses the same GIL node.
             */
            @Node.Child private  GilNode gil;
            /**
             * Reference slot that the inlined GetCodeCallTargetNode reads and writes through its
             * ReferenceField; it lives on this node rather than in a separate child.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private  Object getCt_field1_;
            /**
             * Cached only for getExecutableName; the source-location messages never touch it.
             */
            @Node.Child private  TruffleString.ToJavaStringNode getExecutableNameNode__getExecutableName_toJavaStringNode_;

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * A single static instance serves every Cached library. Its mutable state lives in the
             * node passed as inlining target (bits 3 to 6 of state_0_ and getCt_field1_), which is
             * why each call passes this.
             */
            private static final CodeNodes.GetCodeCallTargetNode INLINED_GET_CT = CodeNodesFactory.GetCodeCallTargetNodeGen.inline(
                            InlineSupport.InlineTarget.create(CodeNodes.GetCodeCallTargetNode.class,
                                            STATE_0_UPDATER.subUpdater(3, 4),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getCt_field1_", Object.class)
                            )
            );

            protected Cached(Object receiver) {
                super(receiver);
            }

            @Override
            public boolean hasExecutableName(Object receiver) {
                assert accepts(receiver): "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PFunction) receiver).hasExecutableName();
            }

            @Override
            public Object getExecutableName(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_): "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PFunction arg0Value = ((PFunction) arg0Value_);

                int state_0 = state_0_;
                // The fast path needs bit 0 and both cached nodes to be non-null. If either node
                // is still missing, control falls through to specialization even when the bit is
                // set.
                if ((state_0 & 0b1) != 0 /* is-active getExecutableName(PFunction, GilNode, ToJavaStringNode) */) {
                    GilNode gil_ = this.gil;
                    if (gil_ != null) {
                        TruffleString.ToJavaStringNode toJavaStringNode__ = this.getExecutableNameNode__getExecutableName_toJavaStringNode_;
                        if (toJavaStringNode__ != null) {
                            return arg0Value.getExecutableName(gil_, toJavaStringNode__);
                        }
                    }
                }
                // State is about to change, so any compiled code that assumed the old state is
                // invalidated before specializing in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getExecutableNameNode_AndSpecialize(arg0Value);
            }

            /**
             * Reuses the GIL node if another message already created it, always inserts a new
             * ToJavaStringNode, and sets bit 0 only after both fields are stored, so the fast path
             * never sees the bit without its nodes.
             */
            private String getExecutableNameNode_AndSpecialize(PFunction arg0Value) {
                int state_0 = this.state_0_;
                TruffleString.ToJavaStringNode toJavaStringNode__;
                GilNode gil_;
                gil_ = this.gil;
                if (gil_ == null) {
                    gil_ = (GilNode) this.insert((GilNode.create()));
                    if (gil_ == null) {
                        // A null from the initializer could not be told apart from the
                        // not-yet-created state that later calls test for, so it is rejected.
                        throw new IllegalStateException("Specialization 'getExecutableName(PFunction, GilNode, ToJavaStringNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    // Makes the new node's initialization visible to other threads before the
                    // field that publishes it, so a concurrent reader never sees a half-built
                    // child.
                    VarHandle.storeStoreFence();
                    this.gil = gil_;
                }
                toJavaStringNode__ = (TruffleString.ToJavaStringNode) this.insert((TruffleString.ToJavaStringNode.create()));
                Objects.requireNonNull(toJavaStringNode__, "Specialization 'getExecutableName(PFunction, GilNode, ToJavaStringNode)' cache 'toJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.getExecutableNameNode__getExecutableName_toJavaStringNode_ = toJavaStringNode__;
                // Storing the bit last keeps the order: fields first, then the flag that the fast
                // path tests.
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active getExecutableName(PFunction, GilNode, ToJavaStringNode) */;
                return arg0Value.getExecutableName(gil_, toJavaStringNode__);
            }

            /**
             * Only bit 0 is consulted: UNINITIALIZED until getExecutableName has specialized, then
             * MONOMORPHIC, whatever bits 1 and 2 hold.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (!((state_0 & 0b1) != 0)) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public SourceSection getSourceLocation(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_): "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PFunction arg0Value = ((PFunction) arg0Value_);

                int state_0 = state_0_;
                // Besides bit 1, the fast path needs only the shared GIL node; the
                // code-call-target helper is the static inlined instance and is always present.
                if ((state_0 & 0b10) != 0 /* is-active getSourceLocation(PFunction, Node, GetCodeCallTargetNode, GilNode) */) {
                    GilNode gil_ = this.gil;
                    if (gil_ != null) {
                        Node inliningTarget__ = this;
                        return arg0Value.getSourceLocation(inliningTarget__, INLINED_GET_CT, gil_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getSourceLocationNode_AndSpecialize(arg0Value);
            }

            /**
             * The only cache to create is the shared GIL node; the inlined helper keeps its state
             * in this node's fields, so nothing else is inserted.
             */
            private SourceSection getSourceLocationNode_AndSpecialize(PFunction arg0Value) throws UnsupportedMessageException {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                GilNode gil_;
                gil_ = this.gil;
                if (gil_ == null) {
                    gil_ = (GilNode) this.insert((GilNode.create()));
                    if (gil_ == null) {
                        throw new IllegalStateException("Specialization 'getSourceLocation(PFunction, Node, GetCodeCallTargetNode, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.gil = gil_;
                }
                // Sets bit 1 after the GIL node is published and before delegating, so the next
                // call takes the fast path.
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active getSourceLocation(PFunction, Node, GetCodeCallTargetNode, GilNode) */;
                return arg0Value.getSourceLocation(inliningTarget__, INLINED_GET_CT, gil_);
            }

            @Override
            public boolean hasSourceLocation(Object arg0Value_) {
                assert accepts(arg0Value_): "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PFunction arg0Value = ((PFunction) arg0Value_);

                int state_0 = state_0_;
                // Same shape as getSourceLocation, but keyed on bit 2; both messages share the GIL
                // node and the inlined helper's state bits.
                if ((state_0 & 0b100) != 0 /* is-active hasSourceLocation(PFunction, Node, GetCodeCallTargetNode, GilNode) */) {
                    GilNode gil_ = this.gil;
                    if (gil_ != null) {
                        Node inliningTarget__ = this;
                        return arg0Value.hasSourceLocation(inliningTarget__, INLINED_GET_CT, gil_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return hasSourceLocationNode_AndSpecialize(arg0Value);
            }

            private boolean hasSourceLocationNode_AndSpecialize(PFunction arg0Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                GilNode gil_;
                gil_ = this.gil;
                if (gil_ == null) {
                    gil_ = (GilNode) this.insert((GilNode.create()));
                    if (gil_ == null) {
                        throw new IllegalStateException("Specialization 'hasSourceLocation(PFunction, Node, GetCodeCallTargetNode, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.gil = gil_;
                }
                // Sets bit 2. The inlined node's bits (3 to 6) are left for that node to manage
                // when it runs.
                this.state_0_ = state_0 = state_0 | 0b100 /* add-active hasSourceLocation(PFunction, Node, GetCodeCallTargetNode, GilNode) */;
                return arg0Value.hasSourceLocation(inliningTarget__, INLINED_GET_CT, gil_);
            }

        }
    }
}
