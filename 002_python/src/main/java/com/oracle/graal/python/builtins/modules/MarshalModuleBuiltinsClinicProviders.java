/*
 * Argument-clinic providers for three marshal builtins: dump, dumps and loads. Each is a singleton
 * created through a private constructor that passes five fixed integers to ArgumentClinicProvider.
 * Each overrides createCastNode for exactly one argument index and sends every other index to the
 * base class's cast.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentCastNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentClinicProvider;
import com.oracle.graal.python.nodes.function.builtins.clinic.JavaIntConversionNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ReadableBufferConversionNode;

public class MarshalModuleBuiltinsClinicProviders {
    public static final class DumpNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final DumpNodeClinicProviderGen INSTANCE = new DumpNodeClinicProviderGen();

        private DumpNodeClinicProviderGen() {
            super(3, 7, 3, 3, 4);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
                case 2:
                    // Index 2 gets a JavaIntConversionNode built with 4 and false; every other
                    // index falls to super.
                    return JavaIntConversionNode.create(4, false);
            }
            return super.createCastNode(argIndex, builtin);
        }
    }

    public static final class DumpsNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final DumpsNodeClinicProviderGen INSTANCE = new DumpsNodeClinicProviderGen();

        private DumpsNodeClinicProviderGen() {
            // Same pattern as the dump provider, with each of its five constructor integers
            // shifted by two.
            super(1, 3, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
                case 1:
                    // The same conversion that dump uses at index 2, applied one position earlier
                    // at index 1.
                    return JavaIntConversionNode.create(4, false);
            }
            return super.createCastNode(argIndex, builtin);
        }
    }

    public static final class LoadsNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final LoadsNodeClinicProviderGen INSTANCE = new LoadsNodeClinicProviderGen();

        private LoadsNodeClinicProviderGen() {
            super(0, 0, 0, 0, 1);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
                case 0:
                    // Index 0, loads' only overridden argument, gets a
                    // ReadableBufferConversionNode built with false.
                    return ReadableBufferConversionNode.create(false);
            }
            return super.createCastNode(argIndex, builtin);
        }
    }
}
