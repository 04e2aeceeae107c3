/*
 * Supplies the argument-conversion setup for four mmap builtins: write, find, flush and seek. Each
 * nested provider is a singleton. It passes fixed constructor values to ArgumentClinicProvider.
 * Its createCastNode picks a conversion node for particular argument positions and hands every
 * other position to the base class.
 */
package com.oracle.graal.python.builtins.objects.mmap;

import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentCastNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentClinicProvider;
import com.oracle.graal.python.nodes.function.builtins.clinic.JavaIntConversionNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.LongIndexConverterNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ReadableBufferConversionNode;

public class MMapBuiltinsClinicProviders {
    /**
     * Singleton: the private constructor makes INSTANCE the only object of this type, so all users
     * share one stateless provider.
     */
    public static final class WriteNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final WriteNodeClinicProviderGen INSTANCE = new WriteNodeClinicProviderGen();

        private WriteNodeClinicProviderGen() {
            super(1, 1, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            // Only position 1 is turned into a readable buffer; position 0 and every position
            // above 1 fall through to the base-class default.
            switch (argIndex) {
                case 1: {
                    return ReadableBufferConversionNode.create(false);
                }
            }
            return super.createCastNode(argIndex, builtin);
        }
    }

    public static final class FindNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final FindNodeClinicProviderGen INSTANCE = new FindNodeClinicProviderGen();

        private FindNodeClinicProviderGen() {
            super(13, 13, 13, 13, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            // Same rule as the write provider: position 1 becomes a readable buffer and all other
            // positions go to the base class.
            switch (argIndex) {
                case 1: {
                    return ReadableBufferConversionNode.create(false);
                }
            }
            return super.createCastNode(argIndex, builtin);
        }
    }

    public static final class FlushNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final FlushNodeClinicProviderGen INSTANCE = new FlushNodeClinicProviderGen();

        private FlushNodeClinicProviderGen() {
            super(5, 7, 7, 5, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            switch (argIndex) {
                case 1: {
                    // Position 1 becomes a long index, with 0L passed to the converter; Seek's
                    // converter gets no such value.
                    return LongIndexConverterNode.create(0L, false);
                }
            }
            return super.createCastNode(argIndex, builtin);
        }
    }

    public static final class SeekNodeClinicProviderGen extends ArgumentClinicProvider {
        public static final SeekNodeClinicProviderGen INSTANCE = new SeekNodeClinicProviderGen();

        private SeekNodeClinicProviderGen() {
            super(1, 7, 3, 1, 6);
        }

        @Override
        public ArgumentCastNode createCastNode(int argIndex, PythonBuiltinBaseNode builtin) {
            // Two positions get their own converter here: 1 becomes a long index and 2 a Java int.
            // Position 0 and anything above 2 reach the base class.
            switch (argIndex) {
                case 1: {
                    return LongIndexConverterNode.create(false);
                }
                case 2: {
                    return JavaIntConversionNode.create(false);
                }
            }
            return super.createCastNode(argIndex, builtin);
        }
    }
}
