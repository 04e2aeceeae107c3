/*
 * Gives six SSL context builtins one argument-conversion provider each. Each provider is a single
 * shared INSTANCE built by a private constructor that passes fixed settings to
 * ArgumentClinicProvider. Each overrides createCastNode to pick a special conversion node for
 * exactly one argument index and hands every other index back to the superclass default.
 */
package com.oracle.graal.python.builtins.objects.ssl;

import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentCastNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentClinicProvider;
import com.oracle.graal.python.nodes.function.builtins.clinic.JavaBooleanConverterNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.JavaIntConversionNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ReadableBufferConversionNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.TruffleStringConverterNode;

public class SSLContextBuiltinsClinicProviders {
    /**
     * Provider for SSLContextNode; the private constructor together with INSTANCE keeps it to one
     * object that all callers share.
     */
    public static final class SSLContextNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final SSLContextNodeClinicProviderGen INSTANCE = new SSLContextNodeClinicProviderGen();

        private SSLContextNodeClinicProviderGen() {
            // The five values go unchanged to ArgumentClinicProvider, which interprets them;
            // nothing in this class reads them again.
            super(1, 3, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int index, PythonBuiltinBaseNode builtin) {
            // Only index 1 gets a Java int conversion; a request for index 0 or 2 falls through to
            // the superclass, so index numbering here must match the builtin's parameter order.
            if (index == 1) {
                return JavaIntConversionNode.create(false);
            }
            return super.createCastNode(index, builtin);
        }
    }

    public static final class WrapSocketNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final WrapSocketNodeClinicProviderGen INSTANCE = new WrapSocketNodeClinicProviderGen();

        private WrapSocketNodeClinicProviderGen() {
            // Fixed settings for ArgumentClinicProvider, passed through as they stand.
            super(63, 59, 59, 59, 4);
        }

        @Override
        public ArgumentCastNode createCastNode(int index, PythonBuiltinBaseNode builtin) {
            // Index 2 becomes a Java boolean; indices 0, 1 and 3 keep the superclass default.
            if (index == 2) {
                return JavaBooleanConverterNode.create(false);
            }
            return super.createCastNode(index, builtin);
        }
    }

    public static final class SetCiphersNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final SetCiphersNodeClinicProviderGen INSTANCE = new SetCiphersNodeClinicProviderGen();

        private SetCiphersNodeClinicProviderGen() {
            super(1, 1, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int index, PythonBuiltinBaseNode builtin) {
            if (index == 1) {
                // The converter is given the builtin name "set_ciphers" as a literal, so renaming
                // the builtin does not update it here.
                return TruffleStringConverterNode.create("set_ciphers");
            }
            return super.createCastNode(index, builtin);
        }
    }

    public static final class GetCACertsClinicProviderGen extends ArgumentClinicProvider {

        public static final GetCACertsClinicProviderGen INSTANCE = new GetCACertsClinicProviderGen();

        private GetCACertsClinicProviderGen() {
            super(3, 1, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int index, PythonBuiltinBaseNode builtin) {
            if (index == 1) {
                // Unlike the other boolean converters in this file, this one takes two flags; both
                // are fixed here.
                return JavaBooleanConverterNode.create(true, false);
            }
            return super.createCastNode(index, builtin);
        }
    }

    public static final class WrapBIONodeClinicProviderGen extends ArgumentClinicProvider {

        public static final WrapBIONodeClinicProviderGen INSTANCE = new WrapBIONodeClinicProviderGen();

        private WrapBIONodeClinicProviderGen() {
            super(127, 119, 119, 119, 8);
        }

        @Override
        public ArgumentCastNode createCastNode(int index, PythonBuiltinBaseNode builtin) {
            // Here the special argument sits at index 3; every other index, including 0 to 2, uses
            // the default cast.
            if (index == 3) {
                return JavaBooleanConverterNode.create(false);
            }
            return super.createCastNode(index, builtin);
        }
    }

    public static final class SetAlpnProtocolsClinicProviderGen extends ArgumentClinicProvider {

        public static final SetAlpnProtocolsClinicProviderGen INSTANCE = new SetAlpnProtocolsClinicProviderGen();

        private SetAlpnProtocolsClinicProviderGen() {
            super(1, 1, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int index, PythonBuiltinBaseNode builtin) {
            if (index == 1) {
                // Index 1 is converted into a readable buffer rather than a string.
                return ReadableBufferConversionNode.create(false);
            }
            return super.createCastNode(index, builtin);
        }
    }
}
