/*
 * Supplies the argument-conversion rules for a float formatting builtin: one shared provider
 * converts the argument at index 1 to a TruffleString and leaves every other index to the base
 * provider.
 */
package com.oracle.graal.python.builtins.objects.floats;

import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentCastNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentClinicProvider;
import com.oracle.graal.python.nodes.function.builtins.clinic.TruffleStringConverterNode;

public class FloatBuiltinsClinicProviders {

// Start of generated content <FormatNodeClinicProviderGen>
    public static final class FormatNodeClinicProviderGen extends ArgumentClinicProvider {

        /**
         * Sole instance, because the constructor is private; callers reach the provider only
         * through this field.
         */
        public static final FormatNodeClinicProviderGen INSTANCE = new FormatNodeClinicProviderGen();

        private FormatNodeClinicProviderGen() {
            super(1, 1, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
                case 1:
                    return TruffleStringConverterNode.create("__format__");
            }

            // Any index other than 1, including 0, gets whatever cast node the base provider
            // creates.
            return super.createCastNode(argIndex, builtin);
        }
    }
// End of generated content <FormatNodeClinicProviderGen>
}
