/*
 * Selects the argument conversion for five unicodedata builtins through one nested provider per
 * builtin. Each provider is a shared singleton that passes five integers to the
 * ArgumentClinicProvider constructor. Its createCastNode returns a specific conversion node for
 * some argument positions and defers to the base class for every other position. Single-character
 * lookups convert position 0 to a code point, while the normalization builtins convert positions 0
 * and 1 to TruffleString.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentCastNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentClinicProvider;
import com.oracle.graal.python.nodes.function.builtins.clinic.CodePointConversionNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.TruffleStringConverterNode;

public class UnicodeDataModuleBuiltinsClinicProviders {

    public static final class CategoryNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final CategoryNodeClinicProviderGen INSTANCE = new CategoryNodeClinicProviderGen();

        private CategoryNodeClinicProviderGen() {
            super(0, 0, 0, 0, 1);
        }

        @Override
        @SuppressWarnings("fallthrough")
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            // Only position 0 is converted, to a code point by CodePointConversionNode labelled
            // "category" with flag false. Any other index falls to the base class.
            switch (argIndex) {
                case 0:
                    return CodePointConversionNode.create("category", false);
            }
            // Positions without a case here get whatever cast node the base provider returns.
            return super.createCastNode(argIndex, builtin);
        }
    }

    public static final class IsNormalizedNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final IsNormalizedNodeClinicProviderGen INSTANCE = new IsNormalizedNodeClinicProviderGen();

        private IsNormalizedNodeClinicProviderGen() {
            super(0, 0, 0, 0, 3);
        }

        @Override
        @SuppressWarnings("fallthrough")
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            // Positions 0 and 1 each get their own TruffleStringConverterNode tagged with the
            // builtin name. Index 2, for example, goes to the base class.
            switch (argIndex) {
                case 0:
                    return TruffleStringConverterNode.create("is_normalized");
                case 1:
                    return TruffleStringConverterNode.create("is_normalized");
            }
            return super.createCastNode(argIndex, builtin);
        }
    }

    public static final class BidirectionalNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final BidirectionalNodeClinicProviderGen INSTANCE = new BidirectionalNodeClinicProviderGen();

        private BidirectionalNodeClinicProviderGen() {
            super(0, 0, 0, 0, 1);
        }

        @Override
        @SuppressWarnings("fallthrough")
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
                case 0:
                    // Same conversion as category, but labelled "bidirectional" so the builtin
                    // reports its own name.
                    return CodePointConversionNode.create("bidirectional", false);
            }
            return super.createCastNode(argIndex, builtin);
        }
    }

    public static final class NormalizeNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final NormalizeNodeClinicProviderGen INSTANCE = new NormalizeNodeClinicProviderGen();

        private NormalizeNodeClinicProviderGen() {
            super(0, 0, 0, 0, 3);
        }

        @Override
        @SuppressWarnings("fallthrough")
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            // Both string arguments are converted separately with the "normalize" label, mirroring
            // is_normalized. Higher indexes use the base class.
            switch (argIndex) {
                case 0:
                    return TruffleStringConverterNode.create("normalize");
                case 1:
                    return TruffleStringConverterNode.create("normalize");
            }
            return super.createCastNode(argIndex, builtin);
        }
    }

    public static final class NameNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final NameNodeClinicProviderGen INSTANCE = new NameNodeClinicProviderGen();

        private NameNodeClinicProviderGen() {
            // This is the only provider here whose first four constructor values are non-zero; the
            // others pass 0 for all four.
            super(2, 2, 2, 2, 1);
        }

        @Override
        @SuppressWarnings("fallthrough")
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            // Only position 0 is converted, to a code point labelled "name". Any further argument
            // is handled by the base provider.
            switch (argIndex) {
                case 0:
                    return CodePointConversionNode.create("name", false);
            }
            return super.createCastNode(argIndex, builtin);
        }
    }
}
