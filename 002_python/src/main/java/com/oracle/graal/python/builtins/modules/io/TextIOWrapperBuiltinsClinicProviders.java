/*
 * Supplies argument-clinic providers for six TextIOWrapper builtins: seek, truncate, __init__,
 * readline, write and read. Each provider is a singleton that passes a fixed configuration to the
 * ArgumentClinicProvider constructor. Each also overrides createCastNode to pick a conversion node
 * for particular argument indexes, deferring every other index to the superclass.
 */
package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.nodes.StringLiterals;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentCastNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentClinicProvider;
import com.oracle.graal.python.nodes.function.builtins.clinic.DefaultValueNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.JavaBooleanConverterNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.JavaIntConversionNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.TruffleStringConverterNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.TruffleStringConverterWithDefaultValueNode;

public class TextIOWrapperBuiltinsClinicProviders {


    /**
     * Provider for seek; the only custom cast is at argument index 2.
     */
    public static final class SeekNodeClinicProviderGen extends ArgumentClinicProvider {

        /**
         * Single shared instance; the private constructor prevents creating others.
         */
        public static final SeekNodeClinicProviderGen INSTANCE = new SeekNodeClinicProviderGen();

        private SeekNodeClinicProviderGen() {
            super(3, 7, 3, 3, 4);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
                // Index 2 becomes a Java int conversion created with 0 and true; indexes 0, 1 and
                // anything past 2 use the base cast.
                case 2:
                    return JavaIntConversionNode.create(0, true);
                default:
                    return super.createCastNode(argIndex, builtin);
            }
        }
    }



    /**
     * Provider for truncate, which adds a default-value cast at index 1.
     */
    public static final class TruncateNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final TruncateNodeClinicProviderGen INSTANCE = new TruncateNodeClinicProviderGen();

        private TruncateNodeClinicProviderGen() {
            super(3, 3, 3, 3, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
                case 1:
                    // Index 1 gets a DefaultValueNode carrying PNone.NONE; all other indexes fall
                    // through to the superclass.
                    return DefaultValueNode.create(PNone.NONE, true);
                default:
                    return super.createCastNode(argIndex, builtin);
            }
        }
    }



    /**
     * Provider for __init__, the builtin in this file with the most custom casts.
     */
    public static final class InitNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final InitNodeClinicProviderGen INSTANCE = new InitNodeClinicProviderGen();

        private InitNodeClinicProviderGen() {
            super(99, 3, 3, 3, 124);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
                // Indexes 2 to 4 convert to Truffle strings, each tagged with the __init__ name.
                // Index 2 and index 4 take PNone.NONE as their default value, and index 3 takes
                // StringLiterals.T_STRICT.
                case 2:
                    return TruffleStringConverterWithDefaultValueNode.create("__init__", PNone.NONE, true);
                case 3:
                    return TruffleStringConverterWithDefaultValueNode.create("__init__", StringLiterals.T_STRICT, true);
                case 4:
                    return TruffleStringConverterWithDefaultValueNode.create("__init__", PNone.NONE, true);
                case 5:
                    // Indexes 5 and 6 convert to Java booleans with identical settings; indexes 0,
                    // 1 and anything above 6 use the base cast.
                    return JavaBooleanConverterNode.create(true, false);
                case 6:
                    return JavaBooleanConverterNode.create(true, false);
                default:
                    return super.createCastNode(argIndex, builtin);
            }
        }
    }



    /**
     * Provider for readline, whose only custom cast is at index 1.
     */
    public static final class ReadlineNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final ReadlineNodeClinicProviderGen INSTANCE = new ReadlineNodeClinicProviderGen();

        private ReadlineNodeClinicProviderGen() {
            super(1, 3, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
                case 1:
                    // Index 1 becomes a Java int conversion created with -1 and true, the same
                    // cast the read provider uses.
                    return JavaIntConversionNode.create(-1, true);
                default:
                    return super.createCastNode(argIndex, builtin);
            }
        }
    }



    /**
     * Provider for write; it requires a string at index 1.
     */
    public static final class WriteNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final WriteNodeClinicProviderGen INSTANCE = new WriteNodeClinicProviderGen();

        private WriteNodeClinicProviderGen() {
            super(1, 1, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
                case 1:
                    // Index 1 converts to a Truffle string, tagged with write as the name. Unlike
                    // the string casts in __init__, it is created without a default value.
                    return TruffleStringConverterNode.create("write");
                default:
                    return super.createCastNode(argIndex, builtin);
            }
        }
    }



    /**
     * Provider for read, configured exactly like the readline provider.
     */
    public static final class ReadNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final ReadNodeClinicProviderGen INSTANCE = new ReadNodeClinicProviderGen();

        private ReadNodeClinicProviderGen() {
            super(1, 3, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
                case 1:
                    // Index 1 becomes a Java int conversion created with -1 and true; every other
                    // index falls back to the superclass.
                    return JavaIntConversionNode.create(-1, true);
                default:
                    return super.createCastNode(argIndex, builtin);
            }
        }
    }


}
