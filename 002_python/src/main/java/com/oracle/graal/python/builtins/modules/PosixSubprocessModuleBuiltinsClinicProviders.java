/*
 * Chooses, by argument position, the conversion node applied to each argument of the
 * NewForkExecNode builtin before the builtin runs. A single shared
 * NewForkExecNodeClinicProviderGen instance is used. createCastNode maps positions 0 and 5 to the
 * builtin's own process-args and environment conversion nodes, position 2 to a boolean converter,
 * positions 6 to 13 and 19 to Java int conversion, and positions 14 and 15 to int-to-boolean
 * conversion. Every other position uses the default of ArgumentClinicProvider.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentCastNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentClinicProvider;
import com.oracle.graal.python.nodes.function.builtins.clinic.JavaBooleanConverterNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.JavaIntConversionNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.JavaIntToBooleanConverterNode;

public class PosixSubprocessModuleBuiltinsClinicProviders {
    public static final class NewForkExecNodeClinicProviderGen extends ArgumentClinicProvider
    {
        /**
         * Only instance; the private constructor prevents others.
         */
        public static final com.oracle.graal.python.builtins.modules.PosixSubprocessModuleBuiltinsClinicProviders.NewForkExecNodeClinicProviderGen INSTANCE = new com.oracle.graal.python.builtins.modules.PosixSubprocessModuleBuiltinsClinicProviders.NewForkExecNodeClinicProviderGen();

        private NewForkExecNodeClinicProviderGen() {
            super(1556510, 2047962, 1507354, 1507354, 589797);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            // Called once per argument position; each call returns a new conversion node for that
            // position.
            switch (argIndex) {
                // Position 0 uses the builtin's dedicated node for process arguments rather than a
                // generic converter.
                case 0: return PosixSubprocessModuleBuiltins.ProcessArgsConversionNode.create();
                case 2: return JavaBooleanConverterNode.create(false);
                // Position 5 uses the builtin's dedicated environment conversion.
                case 5: return PosixSubprocessModuleBuiltins.EnvConversionNode.create();
                case 6: return JavaIntConversionNode.create(false);
                case 7: return JavaIntConversionNode.create(false);
                case 8: return JavaIntConversionNode.create(false);
                case 9: return JavaIntConversionNode.create(false);
                case 10: return JavaIntConversionNode.create(false);
                case 11: return JavaIntConversionNode.create(false);
                case 12: return JavaIntConversionNode.create(false);
                case 13: return JavaIntConversionNode.create(false);
                // Positions 14 and 15 are read as ints and then turned into booleans.
                case 14: return JavaIntToBooleanConverterNode.create(false);
                case 15: return JavaIntToBooleanConverterNode.create(false);
                case 19: return JavaIntConversionNode.create(false);
                // Positions without a case here, such as 1, 3, 4 and 16 to 18, get the base
                // class's handling.
                default: return super.createCastNode(argIndex, builtin);
            }
        }
    }

}
