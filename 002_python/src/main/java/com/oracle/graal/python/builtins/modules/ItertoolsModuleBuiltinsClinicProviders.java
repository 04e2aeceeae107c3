/*
 * Supplies argument-clinic providers for several itertools builtins. Each nested class is a
 * stateless singleton that passes five fixed integers to ArgumentClinicProvider and overrides
 * createCastNode to choose a conversion node for one or two argument indices. Every index that is
 * not listed in a switch goes to the base class, so only the listed positions get their own
 * handling. CombinationsNodeClinicProviderGen and CombinationsWithReplacementNodeClinicProviderGen
 * have the same constructor values and the same cast choice, so both treat their arguments alike.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentCastNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentClinicProvider;
import com.oracle.graal.python.nodes.function.builtins.clinic.DefaultValueNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.JavaIntConversionNode;

public class ItertoolsModuleBuiltinsClinicProviders {
    public static final class TeeNodeClinicProviderGen extends ArgumentClinicProvider {

        /**
         * The private constructor makes this the only instance, and it can be shared by every call
         * site because the provider holds no mutable fields.
         */
        public static final TeeNodeClinicProviderGen INSTANCE = new TeeNodeClinicProviderGen();

        private TeeNodeClinicProviderGen() {
            super(1, 3, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int index, PythonBuiltinBaseNode builtin) {
            // Index 1 is converted to a Java int by a JavaIntConversionNode built with 2 and
            // false; any other index, such as 0, takes the base class's cast.
            switch (index) {
                case 1:
                    return JavaIntConversionNode.create(2, false);
                default:
                    return super.createCastNode(index, builtin);
            }
        }
    }

    public static final class CombinationsWithReplacementNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final CombinationsWithReplacementNodeClinicProviderGen INSTANCE = new CombinationsWithReplacementNodeClinicProviderGen();

        private CombinationsWithReplacementNodeClinicProviderGen() {
            // Same five constructor values as CombinationsNodeClinicProviderGen, and the cast
            // below matches that provider too.
            super(3, 7, 3, 3, 4);
        }

        @Override
        public ArgumentCastNode createCastNode(int index, PythonBuiltinBaseNode builtin) {
            switch (index) {
                case 2:
                    // Index 2 goes through a Java int conversion built with only the boolean,
                    // without the extra integer that the tee provider passes.
                    return JavaIntConversionNode.create(false);
                default:
                    return super.createCastNode(index, builtin);
            }
        }
    }

    public static final class RepeatNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final RepeatNodeClinicProviderGen INSTANCE = new RepeatNodeClinicProviderGen();

        private RepeatNodeClinicProviderGen() {
            // Shares 7, 7, 7, 7, 4 with the permutations and groupby providers; only the count
            // provider differs, ending in 6.
            super(7, 7, 7, 7, 4);
        }

        @Override
        public ArgumentCastNode createCastNode(int index, PythonBuiltinBaseNode builtin) {
            switch (index) {
                case 2:
                    // Index 2 receives a DefaultValueNode holding PNone.NONE with flag true, while
                    // the permutations and groupby providers use the same value with false.
                    return DefaultValueNode.create(PNone.NONE, true);
                default:
                    return super.createCastNode(index, builtin);
            }
        }
    }

    public static final class PermutationsNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final PermutationsNodeClinicProviderGen INSTANCE = new PermutationsNodeClinicProviderGen();

        private PermutationsNodeClinicProviderGen() {
            super(7, 7, 7, 7, 4);
        }

        @Override
        public ArgumentCastNode createCastNode(int index, PythonBuiltinBaseNode builtin) {
            switch (index) {
                case 2:
                    return DefaultValueNode.create(PNone.NONE, false);
                default:
                    return super.createCastNode(index, builtin);
            }
        }
    }

    public static final class CountNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final CountNodeClinicProviderGen INSTANCE = new CountNodeClinicProviderGen();

        private CountNodeClinicProviderGen() {
            super(7, 7, 7, 7, 6);
        }

        @Override
        public ArgumentCastNode createCastNode(int index, PythonBuiltinBaseNode builtin) {
            switch (index) {
                case 1:
                    // Index 1 gets a DefaultValueNode built with 0 and index 2 one built with 1,
                    // both with flag true; every other index falls back to the base class.
                    return DefaultValueNode.create(0, true);
                case 2:
                    return DefaultValueNode.create(1, true);
                default:
                    return super.createCastNode(index, builtin);
            }
        }
    }

    public static final class CombinationsNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final CombinationsNodeClinicProviderGen INSTANCE = new CombinationsNodeClinicProviderGen();

        private CombinationsNodeClinicProviderGen() {
            super(3, 7, 3, 3, 4);
        }

        @Override
        public ArgumentCastNode createCastNode(int index, PythonBuiltinBaseNode builtin) {
            switch (index) {
                case 2:
                    return JavaIntConversionNode.create(false);
                default:
                    return super.createCastNode(index, builtin);
            }
        }
    }

    public static final class GroupByNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final GroupByNodeClinicProviderGen INSTANCE = new GroupByNodeClinicProviderGen();

        private GroupByNodeClinicProviderGen() {
            super(7, 7, 7, 7, 4);
        }

        @Override
        public ArgumentCastNode createCastNode(int index, PythonBuiltinBaseNode builtin) {
            switch (index) {
                case 2:
                    // Index 2 uses the same DefaultValueNode(PNone.NONE, false) as the
                    // permutations provider.
                    return DefaultValueNode.create(PNone.NONE, false);
                default:
                    return super.createCastNode(index, builtin);
            }
        }
    }

}
