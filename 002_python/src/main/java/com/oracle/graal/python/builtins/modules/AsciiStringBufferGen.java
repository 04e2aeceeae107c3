/*
 * Lets the buffer-access library treat an ASCII string buffer as a byte buffer by registering an
 * export for AsciiBufferConverter.AsciiStringBuffer when the class is initialized. The export
 * hands out two implementations: Uncached, which runs each call behind a TruffleBoundary with the
 * uncached TruffleString nodes, and Cached, which creates one TruffleString child node per
 * operation on first use and reuses it afterwards. Both accept only AsciiStringBuffer receivers
 * and forward isBuffer, getBufferLength and readByte to the receiver's own methods, passing along
 * the TruffleString node each of those methods needs.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.modules.BinasciiModuleBuiltins.AsciiBufferConverter;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(AsciiBufferConverter.AsciiStringBuffer.class)
final class AsciiStringBufferGen {

    /**
     * Resolved once and used only inside assertions, to check that accepted receivers do not use
     * dynamic dispatch.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    private AsciiStringBufferGen() {
    }

    @GeneratedBy(AsciiBufferConverter.AsciiStringBuffer.class)
    private static final class PythonBufferAccessLibraryExports extends LibraryExport<PythonBufferAccessLibrary> {

        private PythonBufferAccessLibraryExports() {
            super(PythonBufferAccessLibrary.class, AsciiBufferConverter.AsciiStringBuffer.class, false, false, 0);
        }

        @Override
        protected PythonBufferAccessLibrary createUncached(Object arg0Value) {
            assert arg0Value instanceof AsciiBufferConverter.AsciiStringBuffer;
            // A new Uncached on each call; it holds no fields, so any instance behaves the same as
            // any other.
            PythonBufferAccessLibrary uncached = new Uncached();
            return uncached;
        }

        @Override
        protected PythonBufferAccessLibrary createCached(Object arg0Value) {
            assert arg0Value instanceof AsciiBufferConverter.AsciiStringBuffer;
            // Each cached library starts with stateBits 0, so both child nodes are created on the
            // first call of their respective method.
            return new Cached();
        }

        @GeneratedBy(AsciiBufferConverter.AsciiStringBuffer.class)
        @DenyReplace
        private static final class Uncached extends PythonBufferAccessLibrary {

            Uncached() {
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object arg0) {
                // The assertion can fail only for an AsciiStringBuffer that dynamic dispatch maps
                // to a non-null class; any other object simply yields false.
                assert !(arg0 instanceof AsciiBufferConverter.AsciiStringBuffer) || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(arg0) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return arg0 instanceof AsciiBufferConverter.AsciiStringBuffer;
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable, so this instance is never inserted into a node tree and one copy
                // can serve every caller.
                return false;
            }

            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            protected boolean isBuffer(Object arg0Value) {
                assert this.accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                AsciiBufferConverter.AsciiStringBuffer arg0Value_ = (AsciiBufferConverter.AsciiStringBuffer) arg0Value;
                return arg0Value_.isBuffer();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int getBufferLength(Object arg0Value) {
                assert this.accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                AsciiBufferConverter.AsciiStringBuffer arg0Value_ = (AsciiBufferConverter.AsciiStringBuffer) arg0Value;
                // The uncached code-point length node works without a parent tree, giving up
                // per-site specialization.
                return arg0Value_.getBufferLength(TruffleString.CodePointLengthNode.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public byte readByte(Object arg0Value, int arg1) {
                assert this.accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                AsciiBufferConverter.AsciiStringBuffer arg0Value_ = (AsciiBufferConverter.AsciiStringBuffer) arg0Value;
                // The index arg1 reaches the buffer's readByte unchanged.
                return arg0Value_.readByte(arg1, TruffleString.CodePointAtIndexNode.getUncached());
            }

        }

        @GeneratedBy(AsciiBufferConverter.AsciiStringBuffer.class)
        private static final class Cached extends PythonBufferAccessLibrary {

            /**
             * Bit 0 marks the getBufferLength child as set up and bit 1 the readByte child; this
             * class only ever sets these bits, never clears them.
             */
            @CompilerDirectives.CompilationFinal private int stateBits;

            @Node.Child private TruffleString.CodePointLengthNode getBufferLengthNode__getBufferLength_codePointLengthNode_;

            @Node.Child private TruffleString.CodePointAtIndexNode readByteNode_readByte_codePointAtIndexNode_;

            @Override
            public boolean accepts(Object arg0) {
                assert !(arg0 instanceof AsciiBufferConverter.AsciiStringBuffer) || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(arg0) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return arg0 instanceof AsciiBufferConverter.AsciiStringBuffer;
            }

            @Override
            protected boolean isBuffer(Object arg0Value) {
                assert this.accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                // A cached library must sit in a node tree before use; this assertion checks that
                // this one has been adopted.
                assert PythonBufferAccessLibraryExports.assertAdopted(this);
                AsciiBufferConverter.AsciiStringBuffer arg0Value_ = (AsciiBufferConverter.AsciiStringBuffer) arg0Value;
                return arg0Value_.isBuffer();
            }

            @Override
            public int getBufferLength(Object arg0Value) {
                assert this.accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                assert PythonBufferAccessLibraryExports.assertAdopted(this);
                AsciiBufferConverter.AsciiStringBuffer arg0Value_ = (AsciiBufferConverter.AsciiStringBuffer) arg0Value;
                int state_0 = stateBits;
                // Fast path needs both the bit and a non-null field; with stateBits 0b10 only
                // readByte is set up, so this test fails and the call falls through to
                // specialization.
                if (((state_0 & 0b1)) != 0 /* is-active getBufferLength(AsciiStringBuffer, CodePointLengthNode) */) {
                    TruffleString.CodePointLengthNode codePointLengthNode__;
                    codePointLengthNode__ = ((TruffleString.CodePointLengthNode) this.getBufferLengthNode__getBufferLength_codePointLengthNode_);
                    if (codePointLengthNode__ != null) {
                        return arg0Value_.getBufferLength(codePointLengthNode__);
                    }
                }
                // Compiled code must be left before state changes, because stateBits is
                // CompilationFinal and compiled code assumed its old value.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getBufferLengthNode_AndSpecialize(arg0Value_);
            }

            private int getBufferLengthNode_AndSpecialize(AsciiBufferConverter.AsciiStringBuffer arg0Value) {
                int state_0 = stateBits;
                // insert adopts the new node as a child of this library so it becomes part of the
                // tree.
                TruffleString.CodePointLengthNode codePointLengthNode__ = insert(TruffleString.CodePointLengthNode.create());
                Objects.requireNonNull(codePointLengthNode__, "Specialization 'getBufferLength(AsciiStringBuffer, CodePointLengthNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Makes the field write visible before the state bit, so a thread that sees bit 0
                // set also sees the node and never reads a null field.
                VarHandle.storeStoreFence();
                this.getBufferLengthNode__getBufferLength_codePointLengthNode_ = (codePointLengthNode__);
                // Sets bit 0 while keeping bit 1, e.g. 0b10 becomes 0b11.
                stateBits = state_0 = state_0 | 0b1 /* add-active getBufferLength(AsciiStringBuffer, CodePointLengthNode) */;
                return arg0Value.getBufferLength(codePointLengthNode__);
            }

            public NodeCost getCost() {
                int state_0 = stateBits;
                // Only bit 0 is checked: stateBits 0b00 or 0b10 reports UNINITIALIZED, 0b01 or
                // 0b11 reports MONOMORPHIC.
                if ((state_0 & 0b1) == 0b0 /* is-not-active getBufferLength(AsciiStringBuffer, CodePointLengthNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            @Override
            public byte readByte(Object arg0Value, int arg1) {
                assert this.accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                assert PythonBufferAccessLibraryExports.assertAdopted(this);
                AsciiBufferConverter.AsciiStringBuffer arg0Value_ = (AsciiBufferConverter.AsciiStringBuffer) arg0Value;
                int state_0 = stateBits;
                // Same pattern as getBufferLength but on bit 1: with stateBits 0b01 this test
                // fails and readByte specializes once.
                if (((state_0 & 0b10)) != 0 /* is-active readByte(AsciiStringBuffer, int, CodePointAtIndexNode) */) {
                    TruffleString.CodePointAtIndexNode codePointAtIndexNode__;
                    codePointAtIndexNode__ = ((TruffleString.CodePointAtIndexNode) this.readByteNode_readByte_codePointAtIndexNode_);
                    if (codePointAtIndexNode__ != null) {
                        return arg0Value_.readByte(arg1, codePointAtIndexNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readByteNode_AndSpecialize(arg0Value_, arg1);
            }

            private byte readByteNode_AndSpecialize(AsciiBufferConverter.AsciiStringBuffer arg0Value, int arg1) {
                int state_0 = stateBits;
                // One CodePointAtIndexNode per library instance, reused for every later byte read
                // whatever the index.
                TruffleString.CodePointAtIndexNode codePointAtIndexNode__ = insert(TruffleString.CodePointAtIndexNode.create());
                Objects.requireNonNull(codePointAtIndexNode__, "Specialization 'readByte(AsciiStringBuffer, int, CodePointAtIndexNode)' cache 'codePointAtIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.readByteNode_readByte_codePointAtIndexNode_ = (codePointAtIndexNode__);
                // Adds bit 1 without touching bit 0, e.g. 0b01 becomes 0b11.
                stateBits = state_0 = state_0 | 0b10 /* add-active readByte(AsciiStringBuffer, int, CodePointAtIndexNode) */;
                return arg0Value.readByte(arg1, codePointAtIndexNode__);
            }

            protected Cached() {
            }

        }
    }

    static {
        // Registration runs in the static initializer, so the export becomes known to the library
        // system as soon as this class is loaded.
        LibraryExport.register(AsciiBufferConverter.AsciiStringBuffer.class, new PythonBufferAccessLibraryExports());
    }
}
