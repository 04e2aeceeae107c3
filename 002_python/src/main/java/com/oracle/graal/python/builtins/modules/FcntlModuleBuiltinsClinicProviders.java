/*
 * Supplies argument conversion for the flock builtin: the shared INSTANCE hands out cast nodes by
 * argument index. The first argument is converted with
 * PosixModuleBuiltins.FileDescriptorConversionNode and the second with JavaIntConversionNode.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentCastNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentClinicProvider;
import com.oracle.graal.python.nodes.function.builtins.clinic.JavaIntConversionNode;

public class FcntlModuleBuiltinsClinicProviders {

    public static final class FlockNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final FlockNodeClinicProviderGen INSTANCE = new FlockNodeClinicProviderGen();

        private FlockNodeClinicProviderGen() {
            super(0, 3, 0, 0, 3);
        }

        @Override
        public ArgumentCastNode createCastNode(int idx, PythonBuiltinBaseNode builtin) {
            return switch (idx) {
                case 0 -> PosixModuleBuiltins.FileDescriptorConversionNode.create();
                case 1 -> JavaIntConversionNode.create(false);
                // Indices past 1 get whatever conversion the base provider gives.
                default -> super.createCastNode(idx, builtin);
            };
        }
    }
}
