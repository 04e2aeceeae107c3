/*
 * Supplies the argument conversion for a code-object builtin named "replace". A single shared
 * provider instance decides, by argument position, which cast node turns each incoming Python
 * argument into the form the builtin expects.
 */
package com.oracle.graal.python.builtins.objects.code;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.nodes.StringLiterals;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentCastNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentClinicProvider;
import com.oracle.graal.python.nodes.function.builtins.clinic.JavaIntConversionNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ReadableBufferConversionNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.TruffleStringConverterWithDefaultValueNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.TupleConversionNode;

public class CodeBuiltinsClinicProviders {
    public static final class ReplaceNodeClinicProviderGen extends ArgumentClinicProvider {
        /**
         * Shared singleton: the constructor is private, so callers reach the provider only through
         * this field.
         */
        public static final ReplaceNodeClinicProviderGen INSTANCE = new ReplaceNodeClinicProviderGen();

        private ReplaceNodeClinicProviderGen() {
            // The numeric settings go straight to the base provider, which interprets them.
            super(1, 255, 1, 1, 131070);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            // Positions 1 to 7 all get the same int conversion, 8 and 16 a readable-buffer
            // conversion given PNone.NONE, 9 to 13 a tuple conversion, and 14 and 15 a string
            // conversion that names "replace" and T_EMPTY_STRING.
            switch (argIndex) {
                case 1:
                    return JavaIntConversionNode.create(-1, true);
                case 2:
                    return JavaIntConversionNode.create(-1, true);
                case 3:
                    return JavaIntConversionNode.create(-1, true);
                case 4:
                    return JavaIntConversionNode.create(-1, true);
                case 5:
                    return JavaIntConversionNode.create(-1, true);
                case 6:
                    return JavaIntConversionNode.create(-1, true);
                case 7:
                    return JavaIntConversionNode.create(-1, true);
                case 8:
                    return ReadableBufferConversionNode.create(PNone.NONE, true);
                case 9:
                    return TupleConversionNode.create();
                case 10:
                    return TupleConversionNode.create();
                case 11:
                    return TupleConversionNode.create();
                case 12:
                    return TupleConversionNode.create();
                case 13:
                    return TupleConversionNode.create();
                case 14:
                    return TruffleStringConverterWithDefaultValueNode.create("replace", StringLiterals.T_EMPTY_STRING, true);
                case 15:
                    return TruffleStringConverterWithDefaultValueNode.create("replace", StringLiterals.T_EMPTY_STRING, true);
                case 16:
                    return ReadableBufferConversionNode.create(PNone.NONE, true);
                // Any position not listed above, including 0, falls back to the base provider's
                // handling.
                default:
                    return super.createCastNode(argIndex, builtin);
            }
        }
    }
}
