/*
 * Provides argument-conversion rules for three time-module builtins. Each nested provider is a
 * singleton that passes fixed counts to the ArgumentClinicProvider constructor. In createCastNode
 * it chooses a cast node by parameter index: listed indices get a TruffleString converter tagged
 * with the builtin's name, and any other index falls back to the superclass behavior.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentCastNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentClinicProvider;
import com.oracle.graal.python.nodes.function.builtins.clinic.TruffleStringConverterNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.TruffleStringConverterWithDefaultValueNode;

public class TimeModuleBuiltinsClinicProviders {
    /**
     * Rules for strptime: indices 0 and 1 are converted to strings, and the second has a default.
     */
    public static final class StrptimeNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final StrptimeNodeClinicProviderGen INSTANCE = new StrptimeNodeClinicProviderGen();

        private StrptimeNodeClinicProviderGen() {
            super(0, 0, 0, 0, 3);
        }

        @Override
        public ArgumentCastNode createCastNode(int paramIndex, PythonBuiltinBaseNode node) {
            switch (paramIndex) {
                case 0:
                    return TruffleStringConverterNode.create("strptime");
                case 1:
                    // When index 1 is absent, the converter is given StrptimeNode.T_DEFAULT_FORMAT
                    // as its default value.
                    return TruffleStringConverterWithDefaultValueNode.create("strptime", TimeModuleBuiltins.StrptimeNode.T_DEFAULT_FORMAT, true);
                default:
                    return super.createCastNode(paramIndex, node);
            }
        }
    }

    /**
     * Rules for get_clock_info: only index 0 receives a string converter.
     */
    public static final class GetClockInfoNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final GetClockInfoNodeClinicProviderGen INSTANCE = new GetClockInfoNodeClinicProviderGen();

        private GetClockInfoNodeClinicProviderGen() {
            super(0, 0, 0, 0, 1);
        }

        @Override
        public ArgumentCastNode createCastNode(int paramIndex, PythonBuiltinBaseNode node) {
            switch (paramIndex) {
                case 0:
                    return TruffleStringConverterNode.create("get_clock_info");
                default:
                    return super.createCastNode(paramIndex, node);
            }
        }
    }

    /**
     * Rules for strftime: index 0 is not listed, so it uses the superclass cast, and only index 1
     * is converted.
     */
    public static final class StrfTimeNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final StrfTimeNodeClinicProviderGen INSTANCE = new StrfTimeNodeClinicProviderGen();

        private StrfTimeNodeClinicProviderGen() {
            super(5, 5, 5, 5, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int paramIndex, PythonBuiltinBaseNode node) {
            switch (paramIndex) {
                // For example, paramIndex 1 gets a string converter named strftime, while
                // paramIndex 0 reaches the default branch.
                case 1:
                    return TruffleStringConverterNode.create("strftime");
                default:
                    return super.createCastNode(paramIndex, node);
            }
        }
    }
}
