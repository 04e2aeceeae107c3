/*
 * Supplies argument-conversion providers for six reader builtins. Each provider is a singleton
 * that passes fixed counts to the `ArgumentClinicProvider` constructor and overrides
 * `createCastNode` for position 1 alone, leaving every other position to the superclass. Read1,
 * Readline and Read build a Java int conversion from -1 and true, and Peek builds an index
 * conversion from 0 and true. ReadInto and ReadInto1 require a writable buffer, created with the
 * builtin's own name. The two buffer providers differ from the other four only in their second
 * constructor value, 1 instead of 3.
 */
package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentCastNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.ArgumentClinicProvider;
import com.oracle.graal.python.nodes.function.builtins.clinic.IndexConversionNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.JavaIntConversionNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.WritableBufferConversionNode;

public class BufferedReaderMixinBuiltinsClinicProviders {

    public static final class Read1NodeClinicProviderGen extends ArgumentClinicProvider {

        /**
         * The one shared instance; the private constructor prevents any other instance from being
         * made.
         */
        public static final Read1NodeClinicProviderGen INSTANCE = new Read1NodeClinicProviderGen();

        private Read1NodeClinicProviderGen() {
            super(1, 3, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int i, PythonBuiltinBaseNode cb) {
            switch (i) {
                case 1:
                    // Position 1 becomes a Java int conversion built from -1 and true; any other
                    // position falls back to the superclass's cast node.
                    return JavaIntConversionNode.create(-1, true);
                default:
                    return super.createCastNode(i, cb);
            }
        }
    }

    public static final class ReadlineNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final ReadlineNodeClinicProviderGen INSTANCE = new ReadlineNodeClinicProviderGen();

        private ReadlineNodeClinicProviderGen() {
            super(1, 3, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int i, PythonBuiltinBaseNode cb) {
            switch (i) {
                case 1:
                    // This is the same conversion as Read1 and Read, so the three methods handle
                    // their position-1 argument identically.
                    return JavaIntConversionNode.create(-1, true);
                default:
                    return super.createCastNode(i, cb);
            }
        }
    }

    public static final class PeekNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final PeekNodeClinicProviderGen INSTANCE = new PeekNodeClinicProviderGen();

        private PeekNodeClinicProviderGen() {
            super(1, 3, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int i, PythonBuiltinBaseNode cb) {
            switch (i) {
                case 1:
                    // Peek differs from the int readers: it uses an index conversion built from 0
                    // and true, not -1.
                    return IndexConversionNode.create(0, true);
                default:
                    return super.createCastNode(i, cb);
            }
        }
    }

    public static final class ReadNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final ReadNodeClinicProviderGen INSTANCE = new ReadNodeClinicProviderGen();

        private ReadNodeClinicProviderGen() {
            super(1, 3, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int i, PythonBuiltinBaseNode cb) {
            switch (i) {
                case 1:
                    return JavaIntConversionNode.create(-1, true);
                default:
                    return super.createCastNode(i, cb);
            }
        }
    }

    public static final class ReadIntoNodeClinicProviderGen extends ArgumentClinicProvider {

        public static final ReadIntoNodeClinicProviderGen INSTANCE = new ReadIntoNodeClinicProviderGen();

        private ReadIntoNodeClinicProviderGen() {
            // The second constructor value is 1 here, where the four int or index providers above
            // pass 3; the other values are the same.
            super(1, 1, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int i, PythonBuiltinBaseNode cb) {
            switch (i) {
                case 1:
                    // The name "readinto" passed here is the only difference from ReadInto1's
                    // conversion, which passes "readinto1".
                    return WritableBufferConversionNode.create("readinto");
                default:
                    return super.createCastNode(i, cb);
            }
        }
    }

    public static final class ReadInto1NodeClinicProviderGen extends ArgumentClinicProvider {

        public static final ReadInto1NodeClinicProviderGen INSTANCE = new ReadInto1NodeClinicProviderGen();

        private ReadInto1NodeClinicProviderGen() {
            super(1, 1, 1, 1, 2);
        }

        @Override
        public ArgumentCastNode createCastNode(int i, PythonBuiltinBaseNode cb) {
            switch (i) {
                case 1:
                    // This mirrors ReadInto, using the same buffer conversion but with the name
                    // "readinto1".
                    return WritableBufferConversionNode.create("readinto1");
                default:
                    return super.createCastNode(i, cb);
            }
        }
    }
}
