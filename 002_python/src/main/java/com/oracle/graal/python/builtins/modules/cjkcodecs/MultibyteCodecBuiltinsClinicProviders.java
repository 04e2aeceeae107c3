/*
 * Holds the argument-conversion providers for the multibyte codec's encode and decode builtins.
 * Each provider is a singleton that picks a converter by argument index. Both turn one argument
 * into a TruffleString that falls back to StringLiterals.T_STRICT when absent, and decode also
 * turns its data argument into a readable buffer. Any index without a case gets the base class's
 * converter.
 */
package com.oracle.graal.python.builtins.modules.cjkcodecs;

import com.oracle.graal.python.nodes.StringLiterals;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentCastNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentClinicProvider;
import com.oracle.graal.python.nodes.function.builtins.clinic.ReadableBufferConversionNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.TruffleStringConverterWithDefaultValueNode;

public class MultibyteCodecBuiltinsClinicProviders {

    public static final class EncodeNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final EncodeNodeClinicProviderGen INSTANCE = new EncodeNodeClinicProviderGen();

        private EncodeNodeClinicProviderGen() {
            super(1, 1, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int index, PythonBuiltinBaseNode builtinNode) {
            int i = index;
            // For encode, index 1 becomes a TruffleString, defaulting to T_STRICT; index 0 and
            // others use the base conversion.
            if (i == 1) {
                return TruffleStringConverterWithDefaultValueNode.create("encode", StringLiterals.T_STRICT, true);
            }
            return super.createCastNode(index, builtinNode);
        }

    }

    public static final class DecodeNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final DecodeNodeClinicProviderGen INSTANCE = new DecodeNodeClinicProviderGen();

        private DecodeNodeClinicProviderGen() {
            super(1, 1, 1, 1, 6);
        }

        @Override
        public ArgumentCastNode createCastNode(int index, PythonBuiltinBaseNode builtinNode) {
            int i = index;
            switch (i) {
                // For decode, the input at index 1 is converted to a readable buffer before the
                // builtin runs.
                case 1:
                return ReadableBufferConversionNode.create(false);
                case 2:
                // Decode's string argument sits at index 2, one later than encode's, because index
                // 1 holds the buffer.
                return TruffleStringConverterWithDefaultValueNode.create("decode", StringLiterals.T_STRICT, true);
            }
            return super.createCastNode(index, builtinNode);
        }

    }

}
