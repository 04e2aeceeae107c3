/*
 * Supplies argument conversion setup for the codecs module builtins. Each nested provider is a
 * stateless singleton reached through INSTANCE: it hands the base ArgumentClinicProvider five
 * fixed integers and overrides createCastNode to pick a converter node by zero-based argument
 * position. Positions without a case fall through to the base class's createCastNode, so only the
 * listed positions get codec-specific conversion. String positions use either
 * TruffleStringConverterNode, which takes only a function name, or
 * TruffleStringConverterWithDefaultValueNode, which also takes a default from StringLiterals and a
 * boolean flag.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.nodes.StringLiterals;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentCastNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentClinicProvider;
import com.oracle.graal.python.nodes.function.builtins.clinic.JavaBooleanConverterNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ReadableBufferConversionNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.TruffleStringConverterNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.TruffleStringConverterWithDefaultValueNode;

public class CodecsModuleBuiltinsClinicProviders {
    /**
     * Provider for the encode builtin. Its super arguments (1, 1, 1, 1, 6) are the same as those
     * of DecodeNodeClinicProviderGen and CodecsEncodeNodeClinicProviderGen, so these three share
     * their base configuration and differ only in the cast nodes they return.
     */
    public static final class EncodeNodeClinicProviderGen extends ArgumentClinicProvider {
        /**
         * The only instance, since the constructor is private; the class has no fields, so sharing
         * it between callers carries no state.
         */
        public static final EncodeNodeClinicProviderGen INSTANCE = new EncodeNodeClinicProviderGen();

        private EncodeNodeClinicProviderGen() {
            super(1, 1, 1, 1, 6);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            // Index 1 gets a string converter defaulting to StringLiterals.T_UTF8 and index 2 one
            // defaulting to StringLiterals.T_STRICT, both labelled "encode" and both passing false
            // as the flag, where the codec-prefixed and escape/charmap providers below pass true.
            // Index 0 and any index from 3 up go to the base class: createCastNode(2, b) returns
            // the T_STRICT converter, while createCastNode(0, b) returns whatever super gives for
            // position 0.
            switch (argIndex) {
                case 1:
                    return TruffleStringConverterWithDefaultValueNode.create("encode", StringLiterals.T_UTF8, false);
                case 2:
                    return TruffleStringConverterWithDefaultValueNode.create("encode", StringLiterals.T_STRICT, false);
            }
            // Fallback for every index not matched above; the builtin node is passed on unchanged.
            return super.createCastNode(argIndex, builtin);
        }
    }

    /**
     * Same shape and super arguments as the encode provider, with "decode" as the label passed to
     * both string converters.
     */
    public static final class DecodeNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final DecodeNodeClinicProviderGen INSTANCE = new DecodeNodeClinicProviderGen();

        private DecodeNodeClinicProviderGen() {
            super(1, 1, 1, 1, 6);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
                case 1:
                    return TruffleStringConverterWithDefaultValueNode.create("decode", StringLiterals.T_UTF8, false);
                case 2:
                    return TruffleStringConverterWithDefaultValueNode.create("decode", StringLiterals.T_STRICT, false);
            }
            return super.createCastNode(argIndex, builtin);
        }
    }

    /**
     * Its super arguments, with 9 first and 14 last, differ from every other provider here, and it
     * is the only one that converts a fourth position.
     */
    public static final class CodecsDecodeNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final CodecsDecodeNodeClinicProviderGen INSTANCE = new CodecsDecodeNodeClinicProviderGen();

        private CodecsDecodeNodeClinicProviderGen() {
            super(9, 1, 1, 1, 14);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            // Positions 1 and 2 become strings with defaults, passing true as the flag, and
            // position 3 goes through JavaBooleanConverterNode.create(true, false); index 0 and
            // indices above 3 use the base conversion.
            switch (argIndex) {
                case 1:
                    return TruffleStringConverterWithDefaultValueNode.create("__truffle_decode__", StringLiterals.T_UTF8, true);
                case 2:
                    return TruffleStringConverterWithDefaultValueNode.create("__truffle_decode__", StringLiterals.T_STRICT, true);
                case 3:
                    return JavaBooleanConverterNode.create(true, false);
            }
            return super.createCastNode(argIndex, builtin);
        }
    }

    /**
     * Matches CodecsDecodeNodeClinicProviderGen for indices 1 and 2 but has no boolean position,
     * and uses the same super arguments as the plain encode provider rather than those of the
     * codecs decode one.
     */
    public static final class CodecsEncodeNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final CodecsEncodeNodeClinicProviderGen INSTANCE = new CodecsEncodeNodeClinicProviderGen();

        private CodecsEncodeNodeClinicProviderGen() {
            super(1, 1, 1, 1, 6);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
                case 1:
                    return TruffleStringConverterWithDefaultValueNode.create("__truffle_encode__", StringLiterals.T_UTF8, true);
                case 2:
                    return TruffleStringConverterWithDefaultValueNode.create("__truffle_encode__", StringLiterals.T_STRICT, true);
            }
            return super.createCastNode(argIndex, builtin);
        }
    }

    /**
     * This provider, LookupNodeClinicProviderGen and CharmapBuildNodeClinicProviderGen pass the
     * same super arguments and convert only index 0, through TruffleStringConverterNode, which
     * carries no default value.
     */
    public static final class LookupErrorNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final LookupErrorNodeClinicProviderGen INSTANCE = new LookupErrorNodeClinicProviderGen();

        private LookupErrorNodeClinicProviderGen() {
            super(0, 0, 0, 0, 1);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
                case 0:
                    return TruffleStringConverterNode.create("lookup_error");
            }
            return super.createCastNode(argIndex, builtin);
        }
    }

    /**
     * Converts only index 0, as a string with no default; index 1 gets whatever the base class
     * provides.
     */
    public static final class RegisterErrorNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final RegisterErrorNodeClinicProviderGen INSTANCE = new RegisterErrorNodeClinicProviderGen();

        private RegisterErrorNodeClinicProviderGen() {
            super(2, 2, 2, 2, 1);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
                case 0:
                    return TruffleStringConverterNode.create("register_error");
            }
            return super.createCastNode(argIndex, builtin);
        }
    }

    public static final class LookupNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final LookupNodeClinicProviderGen INSTANCE = new LookupNodeClinicProviderGen();

        private LookupNodeClinicProviderGen() {
            super(0, 0, 0, 0, 1);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
                case 0:
                    return TruffleStringConverterNode.create("lookup");
            }
            return super.createCastNode(argIndex, builtin);
        }
    }

    /**
     * Converts only index 1, a string defaulting to T_STRICT; index 0 is left to the base class.
     */
    public static final class CodecsEscapeEncodeNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final CodecsEscapeEncodeNodeClinicProviderGen INSTANCE = new CodecsEscapeEncodeNodeClinicProviderGen();

        private CodecsEscapeEncodeNodeClinicProviderGen() {
            super(1, 1, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
                case 1:
                    return TruffleStringConverterWithDefaultValueNode.create("escape_encode", StringLiterals.T_STRICT, true);
            }
            return super.createCastNode(argIndex, builtin);
        }
    }

    /**
     * Index 0 goes through ReadableBufferConversionNode.create(false) rather than a string
     * converter, and index 1 is a string defaulting to T_STRICT; index 2 falls back to the base
     * class.
     */
    public static final class CodecsEscapeDecodeNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final CodecsEscapeDecodeNodeClinicProviderGen INSTANCE = new CodecsEscapeDecodeNodeClinicProviderGen();

        private CodecsEscapeDecodeNodeClinicProviderGen() {
            super(0, 0, 0, 0, 3);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
                case 0:
                    return ReadableBufferConversionNode.create(false);
                case 1:
                    return TruffleStringConverterWithDefaultValueNode.create("escape_decode", StringLiterals.T_STRICT, true);
            }
            return super.createCastNode(argIndex, builtin);
        }
    }

    public static final class CharmapBuildNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final CharmapBuildNodeClinicProviderGen INSTANCE = new CharmapBuildNodeClinicProviderGen();

        private CharmapBuildNodeClinicProviderGen() {
            super(0, 0, 0, 0, 1);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
                case 0:
                    return TruffleStringConverterNode.create("charmap_build");
            }
            return super.createCastNode(argIndex, builtin);
        }
    }

    /**
     * Only index 1 is converted here; every other position, including 0 and 2, relies on the base
     * class.
     */
    public static final class CharmapDecodeNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final CharmapDecodeNodeClinicProviderGen INSTANCE = new CharmapDecodeNodeClinicProviderGen();

        private CharmapDecodeNodeClinicProviderGen() {
            super(5, 5, 5, 5, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
                case 1:
                    return TruffleStringConverterWithDefaultValueNode.create("charmap_decode", StringLiterals.T_STRICT, true);
            }
            return super.createCastNode(argIndex, builtin);
        }
    }

    /**
     * Both of the first two positions are strings: index 0 with no default, index 1 defaulting to
     * T_STRICT.
     */
    public static final class CharmapEncodeNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final CharmapEncodeNodeClinicProviderGen INSTANCE = new CharmapEncodeNodeClinicProviderGen();

        private CharmapEncodeNodeClinicProviderGen() {
            super(4, 4, 4, 4, 3);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            // Each case returns directly, so their order has no effect; adding a converted
            // position means adding a case, and anything unmatched keeps falling back to super.
            switch (argIndex) {
                case 0:
                    return TruffleStringConverterNode.create("charmap_encode");
                case 1:
                    return TruffleStringConverterWithDefaultValueNode.create("charmap_encode", StringLiterals.T_STRICT, true);
            }
            return super.createCastNode(argIndex, builtin);
        }
    }
}
