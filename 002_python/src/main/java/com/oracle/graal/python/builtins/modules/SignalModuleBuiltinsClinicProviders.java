/*
 * Sets up argument conversion for five signal builtins. Each nested class is a singleton that
 * passes fixed integers to the ArgumentClinicProvider constructor. Each also overrides
 * createCastNode to attach one conversion node to a single argument index. Every other index is
 * delegated to the base class's createCastNode.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentCastNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentClinicProvider;
import com.oracle.graal.python.nodes.function.builtins.clinic.IndexConversionNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.JavaIntConversionNode;

public class SignalModuleBuiltinsClinicProviders {

    /**
     * Argument 0 goes through a Java int conversion node.
     */
    public static final class RaiseSignalNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final RaiseSignalNodeClinicProviderGen INSTANCE = new RaiseSignalNodeClinicProviderGen();

        private RaiseSignalNodeClinicProviderGen() {
            super(0, 1, 0, 0, 1);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
                case 0:
                    return JavaIntConversionNode.create(false);
                default:
                    // Indices other than 0 get whatever cast node the base class provides.
                    return super.createCastNode(argIndex, builtin);
            }
        }
    }

    /**
     * Same constructor values as RaiseSignalNodeClinicProviderGen, but argument 0 is converted by
     * IndexConversionNode instead of the Java int conversion.
     */
    public static final class GetSignalNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final GetSignalNodeClinicProviderGen INSTANCE = new GetSignalNodeClinicProviderGen();

        private GetSignalNodeClinicProviderGen() {
            super(0, 1, 0, 0, 1);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
                case 0:
                    return IndexConversionNode.create(false);
                default:
                    return super.createCastNode(argIndex, builtin);
            }
        }
    }

    /**
     * Here the converted argument is at index 1, not 0. Index 0 falls through to the base class.
     */
    public static final class AlarmNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final AlarmNodeClinicProviderGen INSTANCE = new AlarmNodeClinicProviderGen();

        private AlarmNodeClinicProviderGen() {
            super(1, 3, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
                case 1:
                    return JavaIntConversionNode.create(false);
                default:
                    return super.createCastNode(argIndex, builtin);
            }
        }
    }

    /**
     * Converts argument 1 in the same way as AlarmNodeClinicProviderGen, but passes different
     * constructor values.
     */
    public static final class SetitimerNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final SetitimerNodeClinicProviderGen INSTANCE = new SetitimerNodeClinicProviderGen();

        private SetitimerNodeClinicProviderGen() {
            super(13, 15, 13, 13, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
                case 1:
                    return JavaIntConversionNode.create(false);
                default:
                    return super.createCastNode(argIndex, builtin);
            }
        }
    }

    /**
     * Same constructor values and same index-1 int conversion as AlarmNodeClinicProviderGen, so
     * both providers set up identical casting.
     */
    public static final class GetitimerNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final GetitimerNodeClinicProviderGen INSTANCE = new GetitimerNodeClinicProviderGen();

        private GetitimerNodeClinicProviderGen() {
            super(1, 3, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
                case 1:
                    return JavaIntConversionNode.create(false);
                default:
                    return super.createCastNode(argIndex, builtin);
            }
        }
    }
}
