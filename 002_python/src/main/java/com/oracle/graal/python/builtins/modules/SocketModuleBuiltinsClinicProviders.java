/*
 * Supplies the argument-conversion setup for several socket builtins. Each nested provider is a
 * single shared instance: its constructor passes fixed numbers to ArgumentClinicProvider, and its
 * createCastNode maps a positional argument index to the node that converts that argument. Indexes
 * without an explicit case are handed to the base class's createCastNode, so only the listed
 * positions get a string or Java int conversion here. Callers reach a provider through its
 * INSTANCE field, because every constructor is private.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentCastNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentClinicProvider;
import com.oracle.graal.python.nodes.function.builtins.clinic.JavaIntConversionNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.TruffleStringConverterNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.TruffleStringConverterWithDefaultValueNode;
import com.oracle.graal.python.runtime.PosixConstants;

public class SocketModuleBuiltinsClinicProviders {

    /**
     * Provider with one converted position: index 0 becomes a TruffleString, and the builtin's
     * name is passed to the converter.
     */
    public static final class InetAtoNNodeClinicProviderGen extends ArgumentClinicProvider {
        /**
         * This is the only instance, since the constructor is private, so all callers share this
         * stateless provider.
         */
        public static final InetAtoNNodeClinicProviderGen INSTANCE = new InetAtoNNodeClinicProviderGen();

        private InetAtoNNodeClinicProviderGen() {
            // These five numbers are configuration read by ArgumentClinicProvider, and their
            // meaning is defined there. Keep them consistent with the cases in createCastNode when
            // editing.
            super(0, 0, 0, 0, 1);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtinBaseNode) {
            // Only index 0 is handled here. Any other index gets whatever cast node the base
            // provider creates.
            switch (argIndex) {
            case 0:
                return TruffleStringConverterNode.create("inet_aton");
            default:
                return super.createCastNode(argIndex, builtinBaseNode);
            }
        }

    }

    /**
     * Provider that converts four int positions with defaults and leaves indexes 0 and 1 to the
     * base provider's casts.
     */
    public static final class GetAddrInfoNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final GetAddrInfoNodeClinicProviderGen INSTANCE = new GetAddrInfoNodeClinicProviderGen();

        private GetAddrInfoNodeClinicProviderGen() {
            super(3, 63, 3, 3, 60);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtinBaseNode) {
            switch (argIndex) {
            // An omitted index 2 defaults to the platform's AF_UNSPEC value, which is read from
            // PosixConstants each time a cast node is built.
            case 2:
                return JavaIntConversionNode.create(PosixConstants.AF_UNSPEC.value, false);
            // Indexes 3, 4 and 5 each become Java ints defaulting to 0. They are separate cases
            // that build separate nodes, so changing one default does not affect the others.
            case 3:
                return JavaIntConversionNode.create(0, false);
            case 4:
                return JavaIntConversionNode.create(0, false);
            case 5:
                return JavaIntConversionNode.create(0, false);
            default:
                return super.createCastNode(argIndex, builtinBaseNode);
            }
        }

    }

    /**
     * Provider with two string positions: index 0 is required, and index 1 is optional with a
     * fallback.
     */
    public static final class GetServByNameNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final GetServByNameNodeClinicProviderGen INSTANCE = new GetServByNameNodeClinicProviderGen();

        private GetServByNameNodeClinicProviderGen() {
            super(0, 0, 0, 0, 3);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtinBaseNode) {
            switch (argIndex) {
            case 0:
                return TruffleStringConverterNode.create("getservbyname");
            case 1:
                // When index 1 is absent the converter yields PNone.NO_VALUE instead of a string,
                // so the builtin receives either a TruffleString or that marker.
                return TruffleStringConverterWithDefaultValueNode.create("getservbyname", PNone.NO_VALUE, false);
            default:
                return super.createCastNode(argIndex, builtinBaseNode);
            }
        }

    }

    /**
     * Provider where order matters: index 0 is converted to a Java int and index 1 to a
     * TruffleString named for inet_pton.
     */
    public static final class InetPtoNNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final InetPtoNNodeClinicProviderGen INSTANCE = new InetPtoNNodeClinicProviderGen();

        private InetPtoNNodeClinicProviderGen() {
            super(0, 1, 0, 0, 3);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtinBaseNode) {
            switch (argIndex) {
            case 0:
                return JavaIntConversionNode.create(false);
            case 1:
                return TruffleStringConverterNode.create("inet_pton");
            default:
                return super.createCastNode(argIndex, builtinBaseNode);
            }
        }

    }

    /**
     * Provider that converts only index 1 to a Java int. Index 0 and every other position use the
     * base provider's cast unchanged.
     */
    public static final class GetNameInfoNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final GetNameInfoNodeClinicProviderGen INSTANCE = new GetNameInfoNodeClinicProviderGen();

        private GetNameInfoNodeClinicProviderGen() {
            super(1, 3, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtinBaseNode) {
            switch (argIndex) {
            case 1:
                return JavaIntConversionNode.create(false);
            default:
                return super.createCastNode(argIndex, builtinBaseNode);
            }
        }

    }

    /**
     * Provider with an int at index 0 and an optional string at index 1 that falls back to
     * PNone.NO_VALUE, as in the getservbyname provider but with the positions' types swapped.
     */
    public static final class GetServByPortNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final GetServByPortNodeClinicProviderGen INSTANCE = new GetServByPortNodeClinicProviderGen();

        private GetServByPortNodeClinicProviderGen() {
            super(0, 1, 0, 0, 3);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtinBaseNode) {
            switch (argIndex) {
            case 0:
                return JavaIntConversionNode.create(false);
            case 1:
                return TruffleStringConverterWithDefaultValueNode.create("getservbyport", PNone.NO_VALUE, false);
            default:
                return super.createCastNode(argIndex, builtinBaseNode);
            }
        }

    }

    /**
     * Provider that converts only index 0 to a Java int. Index 1 and any later position are left
     * to the base provider.
     */
    public static final class InetNtoPNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final InetNtoPNodeClinicProviderGen INSTANCE = new InetNtoPNodeClinicProviderGen();

        private InetNtoPNodeClinicProviderGen() {
            super(2, 3, 2, 2, 1);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtinBaseNode) {
            switch (argIndex) {
            case 0:
                return JavaIntConversionNode.create(false);
            default:
                return super.createCastNode(argIndex, builtinBaseNode);
            }
        }

    }

    /**
     * Provider whose single converted position, index 0, becomes a TruffleString tagged with the
     * name gethostbyaddr.
     */
    public static final class GetHostByAddrNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final GetHostByAddrNodeClinicProviderGen INSTANCE = new GetHostByAddrNodeClinicProviderGen();

        private GetHostByAddrNodeClinicProviderGen() {
            super(0, 0, 0, 0, 1);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtinBaseNode) {
            switch (argIndex) {
            case 0:
                return TruffleStringConverterNode.create("gethostbyaddr");
            default:
                return super.createCastNode(argIndex, builtinBaseNode);
            }
        }

    }
}
