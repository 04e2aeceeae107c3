/*
 * Supplies, for six builtins, the rules that convert positional arguments before each builtin
 * runs. Each provider is a singleton with a private constructor, and its createCastNode maps an
 * argument index to a converter node. Indices that a provider does not list are deferred to
 * ArgumentClinicProvider. The five integers each passes to the base constructor are forwarded
 * unchanged and differ between providers.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentCastNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentClinicProvider;
import com.oracle.graal.python.nodes.function.builtins.clinic.JavaBooleanConverterNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.JavaLongConversionNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ReadableBufferConversionNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.TruffleStringConverterNode;

/**
 * Holds no state; the nested providers are reached through their INSTANCE fields.
 */
public class ImpModuleBuiltinsClinicProviders {
    /**
     * Index 0 becomes a TruffleString and index 1 goes through a readable-buffer conversion
     * created with PNone.NONE and true; any other index uses the base class's conversion.
     */
    public static final class GetFrozenObjectClinicProviderGen extends ArgumentClinicProvider {
        private GetFrozenObjectClinicProviderGen() {
            super(0, 0, 0, 0, 3);
        }

        /**
         * Built once when the class loads; the private constructor makes this the only instance.
         */
        public static final GetFrozenObjectClinicProviderGen INSTANCE = new GetFrozenObjectClinicProviderGen();

        @Override
        public ArgumentCastNode createCastNode(int index, PythonBuiltinBaseNode builtinBaseNode) {
            switch (index) {
                case 0:
                    return TruffleStringConverterNode.create("get_frozen_object");
                case 1:
                    return ReadableBufferConversionNode.create(PNone.NONE, true);
                default:
                    return super.createCastNode(index, builtinBaseNode);
            }
        }
    }

    /**
     * Index 0 is converted to a Java long and index 1 to a readable buffer; this provider alone
     * passes 1 as the second base-constructor value.
     */
    public static final class SourceHashNodeClinicProviderGen extends ArgumentClinicProvider {
        private SourceHashNodeClinicProviderGen() {
            super(0, 1, 0, 0, 3);
        }

        public static final SourceHashNodeClinicProviderGen INSTANCE = new SourceHashNodeClinicProviderGen();

        @Override
        public ArgumentCastNode createCastNode(int index, PythonBuiltinBaseNode builtinBaseNode) {
            switch (index) {
                case 0:
                    return JavaLongConversionNode.create(false);
                case 1:
                    return ReadableBufferConversionNode.create(false);
                default:
                    return super.createCastNode(index, builtinBaseNode);
            }
        }
    }

    /**
     * Only index 0 has its own converter, a TruffleString conversion that receives the builtin's
     * name string.
     */
    public static final class IsFrozenPackageClinicProviderGen extends ArgumentClinicProvider {
        private IsFrozenPackageClinicProviderGen() {
            super(0, 0, 0, 0, 1);
        }

        public static final IsFrozenPackageClinicProviderGen INSTANCE = new IsFrozenPackageClinicProviderGen();

        @Override
        public ArgumentCastNode createCastNode(int index, PythonBuiltinBaseNode builtinBaseNode) {
            switch (index) {
                case 0:
                    return TruffleStringConverterNode.create("is_frozen_package");
                default:
                    return super.createCastNode(index, builtinBaseNode);
            }
        }
    }

    /**
     * Same shape as the provider above, with a different name string passed to the converter.
     */
    public static final class InitFrozenClinicProviderGen extends ArgumentClinicProvider {
        private InitFrozenClinicProviderGen() {
            super(0, 0, 0, 0, 1);
        }

        public static final InitFrozenClinicProviderGen INSTANCE = new InitFrozenClinicProviderGen();

        @Override
        public ArgumentCastNode createCastNode(int index, PythonBuiltinBaseNode builtinBaseNode) {
            switch (index) {
                case 0:
                    return TruffleStringConverterNode.create("init_frozen");
                default:
                    return super.createCastNode(index, builtinBaseNode);
            }
        }
    }

    /**
     * Index 0 becomes a TruffleString and index 1 goes through a boolean converter created with
     * true then false; this provider alone passes 2 as the first base-constructor value.
     */
    public static final class FindFrozenClinicProviderGen extends ArgumentClinicProvider {
        private FindFrozenClinicProviderGen() {
            super(2, 0, 0, 0, 3);
        }

        public static final FindFrozenClinicProviderGen INSTANCE = new FindFrozenClinicProviderGen();

        @Override
        public ArgumentCastNode createCastNode(int index, PythonBuiltinBaseNode builtinBaseNode) {
            switch (index) {
                case 0:
                    return TruffleStringConverterNode.create("find_frozen");
                case 1:
                    return JavaBooleanConverterNode.create(true, false);
                default:
                    return super.createCastNode(index, builtinBaseNode);
            }
        }
    }

    /**
     * Only index 0 is converted, to a TruffleString; every other index falls back to the base
     * class.
     */
    public static final class IsFrozenClinicProviderGen extends ArgumentClinicProvider {
        private IsFrozenClinicProviderGen() {
            super(0, 0, 0, 0, 1);
        }

        public static final IsFrozenClinicProviderGen INSTANCE = new IsFrozenClinicProviderGen();

        @Override
        public ArgumentCastNode createCastNode(int index, PythonBuiltinBaseNode builtinBaseNode) {
            switch (index) {
                case 0:
                    return TruffleStringConverterNode.create("is_frozen");
                default:
                    return super.createCastNode(index, builtinBaseNode);
            }
        }
    }
}
