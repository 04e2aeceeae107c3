/*
 * Holds the argument-conversion providers for two SemLock builtins. Each provider is a single
 * shared INSTANCE built through a private constructor. createCastNode chooses a converter for a
 * given argument index and leaves every other index to ArgumentClinicProvider.
 */
package com.oracle.graal.python.builtins.objects.thread;

import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentCastNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentClinicProvider;
import com.oracle.graal.python.nodes.function.builtins.clinic.JavaBooleanConverterNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.JavaIntConversionNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.TruffleStringConverterNode;

public class SemLockBuiltinsClinicProviders {

    public static final class RebuildNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final SemLockBuiltinsClinicProviders.RebuildNodeClinicProviderGen INSTANCE = new SemLockBuiltinsClinicProviders.RebuildNodeClinicProviderGen();

        private RebuildNodeClinicProviderGen() {
            super(5, 7, 5, 5, 10);
        }

        @Override
        public ArgumentCastNode createCastNode(int idx, PythonBuiltinBaseNode builtin) {
            // Index 1 is converted to a Java int, and index 3 to a TruffleString whose converter
            // is labelled with the builtin name _rebuild. Any other index, for example 2, goes to
            // the base class.
            return switch (idx) {
                case 1 -> {
                    yield JavaIntConversionNode.create(false);
                }
                case 3 -> {
                    yield TruffleStringConverterNode.create("_rebuild");
                }
                default -> {
                    yield super.createCastNode(idx, builtin);
                }
            };
        }
    }

    public static final class AcquireNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final SemLockBuiltinsClinicProviders.AcquireNodeClinicProviderGen INSTANCE = new SemLockBuiltinsClinicProviders.AcquireNodeClinicProviderGen();

        private AcquireNodeClinicProviderGen() {
            super(7, 5, 5, 5, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int idx, PythonBuiltinBaseNode builtin) {
            // Only index 1 gets a boolean converter; every other index uses the base class's
            // choice.
            return switch (idx) {
                case 1 -> {
                    yield JavaBooleanConverterNode.create(false, true);
                }
                default -> {
                    yield super.createCastNode(idx, builtin);
                }
            };
        }
    }
}
