/*
 * Makes PCode objects answer the Truffle interop source-location messages by registering an
 * InteropLibrary export for PCode when this class is initialized. The export hands out one of two
 * libraries. A Cached library lazily creates one GilNode per message, keeps it as a child node and
 * marks it in a bit field. An Uncached library uses the shared uncached GilNode on every call.
 * Both forward to PCode.getSourceLocation and PCode.hasSourceLocation with that GilNode, and take
 * every other interop message from the PythonAbstractObject export they extend.
 */
package com.oracle.graal.python.builtins.objects.code;

import com.oracle.graal.python.builtins.objects.PythonAbstractObject;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@com.oracle.truffle.api.dsl.GeneratedBy(com.oracle.graal.python.builtins.objects.code.PCode.class)
final class PCodeGen  {

    /**
     * Private so the holder is never instantiated; its only job is the static registration below.
     */
    private PCodeGen() {
    }

    static {
        // Binds PCode to this export, so InteropLibrary lookups on PCode receivers reach the
        // Cached and Uncached classes below.
        com.oracle.truffle.api.library.LibraryExport.register(com.oracle.graal.python.builtins.objects.code.PCode.class, new InteropLibraryExports());
    }

    @com.oracle.truffle.api.dsl.GeneratedBy(com.oracle.graal.python.builtins.objects.code.PCode.class)
    private static final class InteropLibraryExports extends com.oracle.truffle.api.library.LibraryExport<com.oracle.truffle.api.interop.InteropLibrary> {

        private InteropLibraryExports() {
            super(com.oracle.truffle.api.interop.InteropLibrary.class, com.oracle.graal.python.builtins.objects.code.PCode.class, false, false, 0);
        }

        @Override
        protected com.oracle.truffle.api.interop.InteropLibrary createUncached(Object receiver) {
            // The receiver type is only asserted here; both library variants cast their argument
            // to PCode again on each message.
            assert receiver instanceof com.oracle.graal.python.builtins.objects.code.PCode;
            com.oracle.truffle.api.interop.InteropLibrary uncached = new com.oracle.graal.python.builtins.objects.code.PCodeGen.InteropLibraryExports.Uncached(receiver);
            return uncached;
        }

        @Override
        protected com.oracle.truffle.api.interop.InteropLibrary createCached(Object receiver) {
            assert receiver instanceof com.oracle.graal.python.builtins.objects.code.PCode;
            return new com.oracle.graal.python.builtins.objects.code.PCodeGen.InteropLibraryExports.Cached(receiver);
        }

        @com.oracle.truffle.api.dsl.GeneratedBy(com.oracle.graal.python.builtins.objects.code.PCode.class)
        private static final class Cached extends com.oracle.graal.python.builtins.objects.PythonAbstractObjectGen.InteropLibraryExports.Cached {

            /**
             * Bit flags that record which cached GilNode is in place: bit 0 (0b1) for
             * getSourceLocation and bit 1 (0b10) for hasSourceLocation. The field is
             * CompilationFinal, so compiled code folds it as a constant, and every change to it
             * must first leave compiled code.
             */
            @com.oracle.truffle.api.CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private TruffleString.FromJavaStringNode js2ts;
            @Node.Child private GetClassNode getClass;
            @Node.Child private PythonAbstractObject.PInteropSubscriptNode getItemNode;
            @Node.Child private PythonAbstractObject.PKeyInfoNode keyInfoNode;
            @Node.Child private TypeNodes.IsTypeNode isTypeNode;
            @Node.Child private ReadAttributeFromObjectNode readTypeNode;
            @Node.Child private IsSubtypeNode isSubtypeNode;
            @Node.Child private DynamicObjectLibrary dylib;
            /**
             * Set once on the first getSourceLocation call, before bit 0 is set; the fast path
             * reads it only after it has seen that bit.
             */
            @Node.Child private GilNode getSourceLocation_gil_;
            @Node.Child private GilNode hasSourceLocation_gil_;

            protected Cached(Object receiver) {
                super(receiver);
            }

            @Override
            public NodeCost getCost() {
                // Looks only at bit 0: the result is UNINITIALIZED until getSourceLocation has
                // cached its GilNode, and MONOMORPHIC after that.
                int s0_ = this.state_0_;
                if ((s0_ & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

                @SuppressWarnings("unchecked")
                @Override
                public com.oracle.truffle.api.source.SourceSection getSourceLocation(Object arg0Value) throws com.oracle.truffle.api.interop.UnsupportedMessageException {
                    assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                    assert assertAdopted();
                    PCode code = (PCode) arg0Value;
                    int s0_ = this.state_0_;
// Fast path: when bit 0 is set and the node is present, the cached GilNode is reused without
// leaving compiled code.
if ((s0_ & 0b1) != 0 /* is-active getSourceLocation(PCode, GilNode) */) {
                            GilNode gil__ = this.getSourceLocation_gil_;
                            if (gil__ != null) {
                                return code.getSourceLocation(gil__);
                            }
                    }
                    // On first use, or when the node is missing, compiled code is invalidated
                    // before state_0_ changes, because that field is compilation-final.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return getSourceLocation_SourceSection0_(code);
                }

                private com.oracle.truffle.api.source.SourceSection getSourceLocation_SourceSection0_(PCode code) throws com.oracle.truffle.api.interop.UnsupportedMessageException {
                        int s0_ = this.state_0_;
                        GilNode gil__;
                        // insert adopts the new GilNode as a child of this library, so it joins
                        // the library's node tree.
                        gil__ = this.insert((GilNode.create()));
                        Objects.requireNonNull(gil__, "Specialization 'getSourceLocation(PCode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the child-field write before the state write, so a thread that sees
                    // bit 0 also sees a non-null getSourceLocation_gil_.
                    VarHandle.storeStoreFence();
                    this.getSourceLocation_gil_ = gil__;
                    this.state_0_ = s0_ = s0_ | 0b1 /* add-active getSourceLocation(PCode, GilNode) */;
                    return code.getSourceLocation(gil__);
                }

                @SuppressWarnings("unchecked")
                @Override
                public boolean hasSourceLocation(Object arg0Value) {
                    assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                    assert assertAdopted();
                    PCode code = (PCode) arg0Value;
                    int s0_ = this.state_0_;
// Same scheme as getSourceLocation, but it checks bit 1 (0b10) and the hasSourceLocation_gil_
// field.
if ((s0_ & 0b10) != 0 /* is-active hasSourceLocation(PCode, GilNode) */) {
                            GilNode gil__ = this.hasSourceLocation_gil_;
                            if (gil__ != null) {
                                return code.hasSourceLocation(gil__);
                            }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return hasSourceLocation_boolean1_(code);
                }

                private boolean hasSourceLocation_boolean1_(PCode code) {
                        int s0_ = this.state_0_;
                        GilNode gil__;
                        gil__ = this.insert((GilNode.create()));
                        Objects.requireNonNull(gil__, "Specialization 'hasSourceLocation(PCode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Same publication order as above: the field is written first, then bit 1.
                    VarHandle.storeStoreFence();
                    this.hasSourceLocation_gil_ = gil__;
                    this.state_0_ = s0_ = s0_ | 0b10 /* add-active hasSourceLocation(PCode, GilNode) */;
                    return code.hasSourceLocation(gil__);
                }

        }

        @com.oracle.truffle.api.dsl.GeneratedBy(com.oracle.graal.python.builtins.objects.code.PCode.class)
        @com.oracle.truffle.api.nodes.DenyReplace
        private static final class Uncached extends com.oracle.graal.python.builtins.objects.PythonAbstractObjectGen.InteropLibraryExports.Uncached {

            protected Uncached(Object receiver) {
                super(receiver);
            }

            @Override
            @com.oracle.truffle.api.CompilerDirectives.TruffleBoundary
            @SuppressWarnings({"unused", "static-method"})
            public boolean accepts(Object arg0Value) {
            // Acceptance is decided entirely by the PythonAbstractObject export this class
            // extends.
            return super.accepts(arg0Value);
            }

                @Override
                @com.oracle.truffle.api.CompilerDirectives.TruffleBoundary
                @SuppressWarnings({"unchecked", "static-method"})
                public com.oracle.truffle.api.source.SourceSection getSourceLocation(Object arg0Value) throws com.oracle.truffle.api.interop.UnsupportedMessageException {
                    assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                    PCode code = (PCode) arg0Value;
                    // GilNode.getUncached() stands in for the cached child, so nothing is created
                    // or inserted on any call.
                    return code.getSourceLocation(GilNode.getUncached());
                }

                @Override
                @com.oracle.truffle.api.CompilerDirectives.TruffleBoundary
                @SuppressWarnings({"unchecked", "static-method"})
                public boolean hasSourceLocation(Object arg0Value) {
                    assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                    PCode code = (PCode) arg0Value;
                    return code.hasSourceLocation(GilNode.getUncached());
                }

        }
    }
}
