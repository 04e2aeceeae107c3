/*
 * Supplies the argument conversions for the array type's built-in methods. Each nested provider is
 * a singleton built once through a private constructor that passes five fixed numbers to
 * ArgumentClinicProvider. Its createCastNode maps an argument position to the conversion node for
 * that position. Any position not matched in a provider's switch falls through to the base class's
 * createCastNode, so a provider only states the positions needing a specific conversion. No
 * provider here matches position 0.
 */
package com.oracle.graal.python.builtins.objects.array;

import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentCastNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentClinicProvider;
import com.oracle.graal.python.nodes.function.builtins.clinic.IndexConversionNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.JavaIntConversionNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ReadableBufferConversionNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.SliceIndexConversionNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.TruffleStringConverterNode;

public class ArrayBuiltinsClinicProviders {

    /**
     * Provider whose arguments at positions 2 and 3 are both converted as slice indices.
     */
    public static final class IndexNodeClinicProviderGen extends ArgumentClinicProvider {
        /**
         * Shared singleton; the private constructor means this field is the only instance.
         */
        public static final IndexNodeClinicProviderGen INSTANCE = new IndexNodeClinicProviderGen();

        private IndexNodeClinicProviderGen() {
            // The five numbers are passed unchanged to the base constructor, which interprets
            // them; each provider fixes its own set.
            super(3, 15, 3, 3, 12);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex,
                        PythonBuiltinBaseNode builtin) {
            // argIndex is the argument position; builtin is only forwarded to the base class for
            // positions not matched here.
            switch (argIndex) {
            case 2:
                // Positions 2 and 3 use the same conversion and differ only in the first value
                // passed: 0 here, Integer.MAX_VALUE for position 3.
                return SliceIndexConversionNode.create(0, true);
            case 3:
                return SliceIndexConversionNode.create(Integer.MAX_VALUE, true);
            default:
                // Every other position, including 0 and 1, keeps the base class's conversion.
                return super.createCastNode(argIndex, builtin);
            }
        }

    }

    public static final class MulNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final MulNodeClinicProviderGen INSTANCE = new MulNodeClinicProviderGen();

        private MulNodeClinicProviderGen() {
            // Mul, Pop, IMul and ReduceEx all pass the same numbers (1, 3, 1, 1, 2) and override
            // only position 1.
            super(1, 3, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex,
                        PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
            case 1:
                // Built with only the boolean flag; Pop's provider passes -1 in addition.
                return IndexConversionNode.create(false);
            default:
                return super.createCastNode(argIndex, builtin);
            }
        }

    }

    public static final class PopNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final PopNodeClinicProviderGen INSTANCE = new PopNodeClinicProviderGen();

        private PopNodeClinicProviderGen() {
            super(1, 3, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex,
                        PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
            case 1:
                // Same conversion node as Mul's position 1, but created with the extra value -1.
                return IndexConversionNode.create(-1, false);
            default:
                return super.createCastNode(argIndex, builtin);
            }
        }

    }

    public static final class FromFileNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final FromFileNodeClinicProviderGen INSTANCE = new FromFileNodeClinicProviderGen();

        private FromFileNodeClinicProviderGen() {
            super(3, 7, 3, 3, 4);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex,
                        PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
            case 2:
                // Only position 2 is converted here; positions 0 and 1 keep the base conversion.
                return IndexConversionNode.create(false);
            default:
                return super.createCastNode(argIndex, builtin);
            }
        }

    }

    public static final class FromUnicodeNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final FromUnicodeNodeClinicProviderGen INSTANCE = new FromUnicodeNodeClinicProviderGen();

        private FromUnicodeNodeClinicProviderGen() {
            // FromUnicode and FromBytes pass (1, 1, 1, 1, 2), which differ from Mul's set only in
            // the second number.
            super(1, 1, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex,
                        PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
            case 1:
                // The converter is given the fixed string "fromunicode" together with position 1's
                // value.
                return TruffleStringConverterNode.create("fromunicode");
            default:
                return super.createCastNode(argIndex, builtin);
            }
        }

    }

    public static final class InsertNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final InsertNodeClinicProviderGen INSTANCE = new InsertNodeClinicProviderGen();

        private InsertNodeClinicProviderGen() {
            // Insert differs from Mul in its numbers (5, 7, 5, 5, 2) but converts position 1 the
            // same way.
            super(5, 7, 5, 5, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex,
                        PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
            case 1:
                return IndexConversionNode.create(false);
            default:
                return super.createCastNode(argIndex, builtin);
            }
        }

    }

    public static final class IMulNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final IMulNodeClinicProviderGen INSTANCE = new IMulNodeClinicProviderGen();

        private IMulNodeClinicProviderGen() {
            super(1, 3, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex,
                        PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
            case 1:
                return IndexConversionNode.create(false);
            default:
                return super.createCastNode(argIndex, builtin);
            }
        }

    }

    public static final class FromBytesNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final FromBytesNodeClinicProviderGen INSTANCE = new FromBytesNodeClinicProviderGen();

        private FromBytesNodeClinicProviderGen() {
            super(1, 1, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex,
                        PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
            case 1:
                // Position 1 is converted as a readable buffer rather than as an index or string.
                return ReadableBufferConversionNode.create(false);
            default:
                return super.createCastNode(argIndex, builtin);
            }
        }

    }

    public static final class ReduceExNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final ReduceExNodeClinicProviderGen INSTANCE = new ReduceExNodeClinicProviderGen();

        private ReduceExNodeClinicProviderGen() {
            super(1, 3, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex,
                        PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
            case 1:
                // Position 1 becomes a Java int through JavaIntConversionNode, unlike the
                // IndexConversionNode used by Mul and IMul.
                return JavaIntConversionNode.create(false);
            default:
                return super.createCastNode(argIndex, builtin);
            }
        }

    }
}
