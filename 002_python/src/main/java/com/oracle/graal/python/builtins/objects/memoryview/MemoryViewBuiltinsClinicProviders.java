/*
 * Sets up argument conversion for three memoryview builtins: tobytes, hex and cast. Each builtin
 * has its own final subclass of ArgumentClinicProvider. Each subclass is a stateless singleton
 * reached through its INSTANCE field, and its private constructor fixes the base-class
 * configuration. When a builtin asks for a cast node, createCastNode returns a specific converter
 * for the listed argument positions and hands every other position back to the base class.
 */
package com.oracle.graal.python.builtins.objects.memoryview;

import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentClinicProvider;

// Argument Clinic
public class MemoryViewBuiltinsClinicProviders {

    public static final class ToBytesNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final ToBytesNodeClinicProviderGen INSTANCE = new ToBytesNodeClinicProviderGen();

        private ToBytesNodeClinicProviderGen() {
            super(1, 1, 1, 1, 2);
        }

        @Override
        public com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentCastNode createCastNode(int argIndex, com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode builtin) {
            // Only argument index 1 gets its own converter. It converts the argument to a string,
            // reports errors under the name tobytes and falls back to ToBytesNode.T_C as the
            // default value. The boolean flag is passed through unchanged.
            switch (argIndex) {
                case 1:
                    return com.oracle.graal.python.nodes.function.builtins.clinic.TruffleStringConverterWithDefaultValueNode.create("tobytes", MemoryViewBuiltins.ToBytesNode.T_C, true);
                default:
                    return super.createCastNode(argIndex, builtin);
            }
        }
    }

    public static final class HexNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final HexNodeClinicProviderGen INSTANCE = new HexNodeClinicProviderGen();

        private HexNodeClinicProviderGen() {
            super(1, 5, 1, 1, 6);
        }

        @Override
        public com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentCastNode createCastNode(int argIndex, com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode builtin) {
            // Index 1 goes through the byte-separator check with PNone.NO_VALUE as its default.
            // Index 2 goes through the integer check with a default of 1. Every other index uses
            // the base conversion.
            switch (argIndex) {
                case 1:
                    return com.oracle.graal.python.builtins.objects.bytes.BytesBuiltins.SepExpectByteNode.create(com.oracle.graal.python.builtins.objects.PNone.NO_VALUE);
                case 2:
                    return com.oracle.graal.python.builtins.objects.bytes.BytesBuiltins.ExpectIntNode.create(1);
                default:
                    return super.createCastNode(argIndex, builtin);
            }
        }
    }

    public static final class CastNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final CastNodeClinicProviderGen INSTANCE = new CastNodeClinicProviderGen();

        private CastNodeClinicProviderGen() {
            super(5, 5, 5, 5, 2);
        }

        @Override
        public com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentCastNode createCastNode(int argIndex, com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode builtin) {
            // Index 1 must convert to a string, and conversion errors are reported under the name
            // cast.
            switch (argIndex) {
                case 1:
                    return com.oracle.graal.python.nodes.function.builtins.clinic.TruffleStringConverterNode.create("cast");
                default:
                    return super.createCastNode(argIndex, builtin);
            }
        }
    }
}
