/*
 * Supplies one NodeFactory singleton per IO module builtin, and each factory builds a node
 * subclass that reads the call's arguments and hands them to a method inherited from the builtin
 * class it extends. getFactories gathers all thirteen singletons into one list. Most of the nodes
 * keep no state: execute evaluates one or two argument readers in index order and forwards the
 * values to doGeneric or doNew. The nodes for IOOpenCode, IOOpen and TextEncoding keep a state_0_
 * bit set of active specializations. A call that no active bit accepts drops to the interpreter,
 * and executeAndSpecialize builds the cached helper nodes, publishes them behind a store-store
 * fence and sets a bit, so later calls stay on the cached fast path. IOOpenNodeGen routes a call
 * by its IOMode, its int argument and three further arguments to a text opening, one of three
 * binary openings, or one of six error handlers.
 */
package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.builtins.modules.WarningsModuleBuiltins.WarnNode;
import com.oracle.graal.python.builtins.modules.io.FileIOBuiltins.FileIOInit;
import com.oracle.graal.python.builtins.modules.io.FileIOBuiltinsFactory.FileIOInitNodeGen;
import com.oracle.graal.python.builtins.modules.io.IOModuleBuiltins.BufferedRWPairNode;
import com.oracle.graal.python.builtins.modules.io.IOModuleBuiltins.BufferedRandomNode;
import com.oracle.graal.python.builtins.modules.io.IOModuleBuiltins.BufferedReaderNode;
import com.oracle.graal.python.builtins.modules.io.IOModuleBuiltins.BufferedWriterNode;
import com.oracle.graal.python.builtins.modules.io.IOModuleBuiltins.BytesIONode;
import com.oracle.graal.python.builtins.modules.io.IOModuleBuiltins.FileIONode;
import com.oracle.graal.python.builtins.modules.io.IOModuleBuiltins.IOBaseNode;
import com.oracle.graal.python.builtins.modules.io.IOModuleBuiltins.IOOpenCodeNode;
import com.oracle.graal.python.builtins.modules.io.IOModuleBuiltins.IOOpenNode;
import com.oracle.graal.python.builtins.modules.io.IOModuleBuiltins.IncrementalNewlineDecoderNode;
import com.oracle.graal.python.builtins.modules.io.IOModuleBuiltins.StringIONode;
import com.oracle.graal.python.builtins.modules.io.IOModuleBuiltins.TextEncodingNode;
import com.oracle.graal.python.builtins.modules.io.IOModuleBuiltins.TextIOWrapperNode;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.attributes.SetAttributeNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.runtime.PosixSupportLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

// Checkstyle: stop
// @formatter:off
@GeneratedBy(IOModuleBuiltins.class)
public final class IOModuleBuiltinsFactory {

    /**
     * Resolved once, when the class is initialized. The openText, openBinaryB1 and openBinary
     * paths of IOOpenNodeGen each call create(getPosixSupport()) on it to get a
     * PosixSupportLibrary node bound to the current POSIX support object. The fast path reuses
     * such a node only while its accepts() check holds.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

    /**
     * Builds a new fixed-size list on every call, from a raw NodeFactory array, so the element
     * types are not checked at compile time. The order is IOBase, FileIO, BufferedReader,
     * BufferedWriter, BufferedRWPair, BufferedRandom, TextIOWrapper, BytesIO, StringIO,
     * IncrementalNewlineDecoder, IOOpenCode, IOOpen, TextEncoding. Because the list comes from
     * Arrays.asList, set works but add and remove throw UnsupportedOperationException.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{IOBaseNodeFactory.getInstance(), FileIONodeFactory.getInstance(), BufferedReaderNodeFactory.getInstance(), BufferedWriterNodeFactory.getInstance(), BufferedRWPairNodeFactory.getInstance(), BufferedRandomNodeFactory.getInstance(), TextIOWrapperNodeFactory.getInstance(), BytesIONodeFactory.getInstance(), StringIONodeFactory.getInstance(), IncrementalNewlineDecoderNodeFactory.getInstance(), IOOpenCodeNodeFactory.getInstance(), IOOpenNodeFactory.getInstance(), TextEncodingNodeFactory.getInstance()});
    }

    /**
     * Stateless factory for IOBaseNode. It sets the shape that the reader-based factories below
     * repeat: a private eager singleton, a reflective createNode that checks its argument list,
     * and a static create that calls the node constructor directly.
     */
    @GeneratedBy(IOBaseNode.class)
    public static final class IOBaseNodeFactory implements NodeFactory<IOBaseNode> {

        /**
         * Created when the class is initialized, and getInstance hands out this same object every
         * time, so factories can be compared by identity.
         */
        private static final IOBaseNodeFactory I_O_BASE_NODE_FACTORY_INSTANCE = new IOBaseNodeFactory();

        /**
         * Private so that the constant above stays the only instance of this factory.
         */
        private IOBaseNodeFactory() {
        }

        @Override
        public Class<IOBaseNode> getNodeClass() {
            return IOBaseNode.class;
        }

        /**
         * One ReadArgumentNode entry, matching the single arguments0_ child that execute
         * evaluates. The length of this list has to agree with the number of reader fields in
         * IOBaseNodeGen.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(ReadArgumentNode.class);
        }

        /**
         * Describes the only constructor shape that createNode accepts: a single parameter that is
         * an array of ReadArgumentNode.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(ReadArgumentNode[].class));
        }

        /**
         * The varargs array must hold exactly one element, and that element must be null or a
         * ReadArgumentNode[]. Wrap the readers, as in createNode((Object) readers). Passing
         * readers unwrapped makes Java use that array as the varargs array itself, so arguments[0]
         * becomes a single reader and the call throws.
         */
        @Override
        public IOBaseNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                // Reached for zero arguments, for two or more, or for a lone element of any other
                // type, such as one bare ReadArgumentNode.
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the shared singleton typed as NodeFactory<IOBaseNode>, which is how getFactories
         * lists it.
         */
        public static NodeFactory<IOBaseNode> getInstance() {
            return I_O_BASE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static IOBaseNode create(ReadArgumentNode[] arguments) {
            return new IOBaseNodeGen(arguments);
        }

        /**
         * IOBaseNode with a single argument reader and no specialization bits, so every call
         * follows the same two steps: read the argument, then call doGeneric.
         */
        @GeneratedBy(IOBaseNode.class)
        public static final class IOBaseNodeGen extends IOBaseNode {

            @Child private ReadArgumentNode arguments0_;

            private IOBaseNodeGen(ReadArgumentNode[] arguments) {
                // Keeps element 0 only. A null or empty array leaves the field null, and extra
                // elements are ignored; for example, three readers keep just readers[0].
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Reads the argument from the current frame and passes it to doGeneric with no
                // type check or conversion here, returning doGeneric's result unchanged.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                return doGeneric(arguments0Value_);
            }

            /**
             * Always MONOMORPHIC, because there is no state that could add a second path.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for FileIONode. It has the same shape as IOBaseNodeFactory, but its node reads two
     * arguments and forwards both to doNew.
     */
    @GeneratedBy(FileIONode.class)
    public static final class FileIONodeFactory implements NodeFactory<FileIONode> {

        /**
         * Eager singleton returned by getInstance; no other instance can exist because the
         * constructor is private.
         */
        private static final FileIONodeFactory FILE_I_O_NODE_FACTORY_INSTANCE = new FileIONodeFactory();

        private FileIONodeFactory() {
        }

        @Override
        public Class<FileIONode> getNodeClass() {
            return FileIONode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two reader entries, in the order execute evaluates them: arguments0_ first, then
            // arguments1_.
            return Arrays.<Class<? extends Node>>asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One accepted constructor shape, an array of readers. The array's length is not part
            // of the signature, so the check below cannot enforce it.
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(ReadArgumentNode[].class));
        }

        @Override
        public FileIONode createNode(Object... arguments) {
            // Checks only that there is one element and that it is null or a ReadArgumentNode[]. A
            // caller must supply at least two readers for the node to have both children.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FileIONode> getInstance() {
            return FILE_I_O_NODE_FACTORY_INSTANCE;
        }

        /**
         * Builds the node directly, bypassing the reflective checks in createNode. Both routes end
         * in the same constructor.
         */
        @NeverDefault
        public static FileIONode create(ReadArgumentNode[] arguments) {
            return new FileIONodeGen(arguments);
        }

        /**
         * FileIONode subclass holding two argument readers and no specialization state.
         */
        @GeneratedBy(FileIONode.class)
        public static final class FileIONodeGen extends FileIONode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            private FileIONodeGen(ReadArgumentNode[] arguments) {
                // Each index is checked against the length before reading. A one-element array
                // fills arguments0_ and leaves arguments1_ null, and a null array leaves both
                // null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Both readers run before doNew, index 0 then index 1, so any effects of reading
                // happen in that order. doNew receives both raw values with no conversion.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return doNew(arguments0Value_, arguments1Value_);
            }

            /**
             * Fixed at MONOMORPHIC, since there are no bits or caches whose change could alter the
             * path.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for BufferedReaderNode, built on the two-reader pattern of FileIONodeFactory. It has
     * its own singleton, so getFactories can list it as a separate entry.
     */
    @GeneratedBy(BufferedReaderNode.class)
    public static final class BufferedReaderNodeFactory implements NodeFactory<BufferedReaderNode> {

        private static final BufferedReaderNodeFactory BUFFERED_READER_NODE_FACTORY_INSTANCE = new BufferedReaderNodeFactory();

        private BufferedReaderNodeFactory() {
        }

        @Override
        public Class<BufferedReaderNode> getNodeClass() {
            return BufferedReaderNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries, which must stay in step with the two @Child reader fields of
            // BufferedReaderNodeGen and the two values that execute passes to doNew.
            return Arrays.<Class<? extends Node>>asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(ReadArgumentNode[].class));
        }

        @Override
        public BufferedReaderNode createNode(Object... arguments) {
            // Lets null through, which yields a node whose two readers are both null. Any element
            // that is not a ReadArgumentNode array is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BufferedReaderNode> getInstance() {
            return BUFFERED_READER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BufferedReaderNode create(ReadArgumentNode[] arguments) {
            // Uses the private constructor directly, so create and createNode build identical
            // nodes from the same array.
            return new BufferedReaderNodeGen(arguments);
        }

        /**
         * BufferedReaderNode subclass. It caches nothing between calls, so each execution reads
         * both arguments afresh.
         */
        @GeneratedBy(BufferedReaderNode.class)
        public static final class BufferedReaderNodeGen extends BufferedReaderNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            private BufferedReaderNodeGen(ReadArgumentNode[] arguments) {
                // A short array is tolerated here: missing positions become null instead of
                // raising ArrayIndexOutOfBoundsException.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Evaluates readers 0 and 1 against the same frame, then returns whatever doNew
                // produces for that pair.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return doNew(arguments0Value_, arguments1Value_);
            }

            /**
             * Reported as MONOMORPHIC whatever the arguments, because no state exists to make it
             * polymorphic.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for BufferedWriterNode. It has the same two-reader layout as the reader factory
     * above and is listed fourth by getFactories.
     */
    @GeneratedBy(BufferedWriterNode.class)
    public static final class BufferedWriterNodeFactory implements NodeFactory<BufferedWriterNode> {

        /**
         * Single instance shared by every caller of getInstance.
         */
        private static final BufferedWriterNodeFactory BUFFERED_WRITER_NODE_FACTORY_INSTANCE = new BufferedWriterNodeFactory();

        private BufferedWriterNodeFactory() {
        }

        @Override
        public Class<BufferedWriterNode> getNodeClass() {
            return BufferedWriterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Describes two executed children, both ReadArgumentNode, matching arguments0_ and
            // arguments1_.
            return Arrays.<Class<? extends Node>>asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(ReadArgumentNode[].class));
        }

        @Override
        public BufferedWriterNode createNode(Object... arguments) {
            // Rejects a call with more than one element even if the first is a valid array. For
            // example, createNode(readers, extra) throws.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BufferedWriterNode> getInstance() {
            return BUFFERED_WRITER_NODE_FACTORY_INSTANCE;
        }

        /**
         * The node is created immediately with no validation of the array's contents; element
         * types are already fixed by the parameter type.
         */
        @NeverDefault
        public static BufferedWriterNode create(ReadArgumentNode[] arguments) {
            return new BufferedWriterNodeGen(arguments);
        }

        /**
         * BufferedWriterNode subclass with two readers and no specialization bits.
         */
        @GeneratedBy(BufferedWriterNode.class)
        public static final class BufferedWriterNodeGen extends BufferedWriterNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            /**
             * The two ternaries read positions 0 and 1 independently, so a single-reader array
             * still fills position 0.
             */
            private BufferedWriterNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Reads argument 0, then argument 1, and returns doNew's result for the pair.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return doNew(arguments0Value_, arguments1Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for BufferedRWPairNode, using the same reflective checks and two-reader node as its
     * neighbours.
     */
    @GeneratedBy(BufferedRWPairNode.class)
    public static final class BufferedRWPairNodeFactory implements NodeFactory<BufferedRWPairNode> {

        /**
         * Private static singleton. Its name differs only in spelling from the class, and
         * getInstance is the sole way to reach it.
         */
        private static final BufferedRWPairNodeFactory BUFFERED_R_W_PAIR_NODE_FACTORY_INSTANCE = new BufferedRWPairNodeFactory();

        private BufferedRWPairNodeFactory() {
        }

        @Override
        public Class<BufferedRWPairNode> getNodeClass() {
            return BufferedRWPairNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // As with the other reader-based factories, a single array parameter is the only
            // constructor form.
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(ReadArgumentNode[].class));
        }

        @Override
        public BufferedRWPairNode createNode(Object... arguments) {
            // A null element passes the check, so createNode((Object) null) is legal and builds a
            // node without readers.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Typed as NodeFactory<BufferedRWPairNode> so that getFactories can place it in the shared
         * list.
         */
        public static NodeFactory<BufferedRWPairNode> getInstance() {
            return BUFFERED_R_W_PAIR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BufferedRWPairNode create(ReadArgumentNode[] arguments) {
            return new BufferedRWPairNodeGen(arguments);
        }

        /**
         * BufferedRWPairNode subclass. Like the others of this shape, its execute path never
         * changes.
         */
        @GeneratedBy(BufferedRWPairNode.class)
        public static final class BufferedRWPairNodeGen extends BufferedRWPairNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            private BufferedRWPairNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Evaluation order is fixed at index 0 before index 1, and doNew always receives
                // exactly these two values.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return doNew(arguments0Value_, arguments1Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for BufferedRandomNode, with the same construction rules as the other two-argument
     * factories.
     */
    @GeneratedBy(BufferedRandomNode.class)
    public static final class BufferedRandomNodeFactory implements NodeFactory<BufferedRandomNode> {

        private static final BufferedRandomNodeFactory BUFFERED_RANDOM_NODE_FACTORY_INSTANCE = new BufferedRandomNodeFactory();

        /**
         * Keeps callers from making a second factory; getInstance is the only access path.
         */
        private BufferedRandomNodeFactory() {
        }

        @Override
        public Class<BufferedRandomNode> getNodeClass() {
            return BufferedRandomNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two executed children of type ReadArgumentNode, one for each value that doNew
            // receives.
            return Arrays.<Class<? extends Node>>asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(ReadArgumentNode[].class));
        }

        @Override
        public BufferedRandomNode createNode(Object... arguments) {
            // Any other argument layout, such as a List of readers, ends in
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BufferedRandomNode> getInstance() {
            return BUFFERED_RANDOM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BufferedRandomNode create(ReadArgumentNode[] arguments) {
            return new BufferedRandomNodeGen(arguments);
        }

        /**
         * BufferedRandomNode subclass with no cached state; its two readers are its only fields.
         */
        @GeneratedBy(BufferedRandomNode.class)
        public static final class BufferedRandomNodeGen extends BufferedRandomNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            private BufferedRandomNodeGen(ReadArgumentNode[] arguments) {
                // A null array gives null in both fields, and one with more than two readers keeps
                // only the first two.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The value from reader 0 is taken before reader 1 runs. Both are then forwarded
                // to doNew without checks.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return doNew(arguments0Value_, arguments1Value_);
            }

            /**
             * MONOMORPHIC on every call, as there is only one path through execute.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for TextIOWrapperNode, following the same two-reader layout as the buffered
     * factories.
     */
    @GeneratedBy(TextIOWrapperNode.class)
    public static final class TextIOWrapperNodeFactory implements NodeFactory<TextIOWrapperNode> {

        private static final TextIOWrapperNodeFactory TEXT_I_O_WRAPPER_NODE_FACTORY_INSTANCE = new TextIOWrapperNodeFactory();

        private TextIOWrapperNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperNode> getNodeClass() {
            return TextIOWrapperNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The two reader entries here correspond one-to-one with the @Child fields of
            // TextIOWrapperNodeGen.
            return Arrays.<Class<? extends Node>>asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(ReadArgumentNode[].class));
        }

        @Override
        public TextIOWrapperNode createNode(Object... arguments) {
            // Requires exactly one argument that is null or a ReadArgumentNode array, and
            // otherwise throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the eager singleton for inclusion in getFactories.
         */
        public static NodeFactory<TextIOWrapperNode> getInstance() {
            return TEXT_I_O_WRAPPER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TextIOWrapperNode create(ReadArgumentNode[] arguments) {
            return new TextIOWrapperNodeGen(arguments);
        }

        /**
         * TextIOWrapperNode subclass that holds its two readers and forwards both to doNew.
         */
        @GeneratedBy(TextIOWrapperNode.class)
        public static final class TextIOWrapperNodeGen extends TextIOWrapperNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            private TextIOWrapperNodeGen(ReadArgumentNode[] arguments) {
                // Indexes are bounds-checked, so an empty array produces a node whose fields are
                // both null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Reader 0 runs first and reader 1 second on the same frame, and doNew's result is
                // returned as is.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return doNew(arguments0Value_, arguments1Value_);
            }

            /**
             * Constant MONOMORPHIC, since the node has no bits to inspect.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for BytesIONode, with the same construction and execution shape as the two-argument
     * factories above.
     */
    @GeneratedBy(BytesIONode.class)
    public static final class BytesIONodeFactory implements NodeFactory<BytesIONode> {

        private static final BytesIONodeFactory BYTES_I_O_NODE_FACTORY_INSTANCE = new BytesIONodeFactory();

        private BytesIONodeFactory() {
        }

        @Override
        public Class<BytesIONode> getNodeClass() {
            return BytesIONode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two ReadArgumentNode children, in the order of the fields arguments0_ and
            // arguments1_.
            return Arrays.<Class<? extends Node>>asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(ReadArgumentNode[].class));
        }

        @Override
        public BytesIONode createNode(Object... arguments) {
            // The instanceof test accepts a ReadArgumentNode[] of any length, including zero.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BytesIONode> getInstance() {
            return BYTES_I_O_NODE_FACTORY_INSTANCE;
        }

        /**
         * Direct construction path, used when the caller already has a correctly typed reader
         * array.
         */
        @NeverDefault
        public static BytesIONode create(ReadArgumentNode[] arguments) {
            return new BytesIONodeGen(arguments);
        }

        /**
         * BytesIONode subclass with two readers and no specialization state to track.
         */
        @GeneratedBy(BytesIONode.class)
        public static final class BytesIONodeGen extends BytesIONode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            private BytesIONodeGen(ReadArgumentNode[] arguments) {
                // Each field gets its element only if the array is long enough, so short arrays
                // leave trailing fields null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Reads both arguments in index order and forwards them to doNew, with no caching
                // between calls.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return doNew(arguments0Value_, arguments1Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for StringIONode, identical in structure to BytesIONodeFactory.
     */
    @GeneratedBy(StringIONode.class)
    public static final class StringIONodeFactory implements NodeFactory<StringIONode> {

        private static final StringIONodeFactory STRING_I_O_NODE_FACTORY_INSTANCE = new StringIONodeFactory();

        private StringIONodeFactory() {
        }

        @Override
        public Class<StringIONode> getNodeClass() {
            return StringIONode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Lists two executed reader children, matching the two values that doNew gets.
            return Arrays.<Class<? extends Node>>asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(ReadArgumentNode[].class));
        }

        @Override
        public StringIONode createNode(Object... arguments) {
            // Only one element is allowed. Passing the reader array cast to Object puts it there,
            // while passing it uncast spreads it into the varargs array and fails this check.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Hands out the one StringIONodeFactory instance.
         */
        public static NodeFactory<StringIONode> getInstance() {
            return STRING_I_O_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static StringIONode create(ReadArgumentNode[] arguments) {
            return new StringIONodeGen(arguments);
        }

        /**
         * StringIONode subclass; each call runs both readers and then doNew.
         */
        @GeneratedBy(StringIONode.class)
        public static final class StringIONodeGen extends StringIONode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            private StringIONodeGen(ReadArgumentNode[] arguments) {
                // Position 1 is filled only when the array has at least two elements.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Index 0 is evaluated before index 1, and the pair goes to doNew without type
                // checks here.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return doNew(arguments0Value_, arguments1Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for IncrementalNewlineDecoderNode, the last of the two-reader factories in
     * getFactories' order.
     */
    @GeneratedBy(IncrementalNewlineDecoderNode.class)
    public static final class IncrementalNewlineDecoderNodeFactory implements NodeFactory<IncrementalNewlineDecoderNode> {

        private static final IncrementalNewlineDecoderNodeFactory INCREMENTAL_NEWLINE_DECODER_NODE_FACTORY_INSTANCE = new IncrementalNewlineDecoderNodeFactory();

        private IncrementalNewlineDecoderNodeFactory() {
        }

        @Override
        public Class<IncrementalNewlineDecoderNode> getNodeClass() {
            return IncrementalNewlineDecoderNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two reader entries, matching the fields read by
            // IncrementalNewlineDecoderNodeGen.execute.
            return Arrays.<Class<? extends Node>>asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(ReadArgumentNode[].class));
        }

        @Override
        public IncrementalNewlineDecoderNode createNode(Object... arguments) {
            // Null or a reader array in a single argument is accepted; every other form throws.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IncrementalNewlineDecoderNode> getInstance() {
            return INCREMENTAL_NEWLINE_DECODER_NODE_FACTORY_INSTANCE;
        }

        /**
         * Always builds a new IncrementalNewlineDecoderNodeGen from the given array.
         */
        @NeverDefault
        public static IncrementalNewlineDecoderNode create(ReadArgumentNode[] arguments) {
            return new IncrementalNewlineDecoderNodeGen(arguments);
        }

        /**
         * IncrementalNewlineDecoderNode subclass with no bits or caches, only its two readers.
         */
        @GeneratedBy(IncrementalNewlineDecoderNode.class)
        public static final class IncrementalNewlineDecoderNodeGen extends IncrementalNewlineDecoderNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            private IncrementalNewlineDecoderNodeGen(ReadArgumentNode[] arguments) {
                // As in the sibling constructors, the bounds tests turn a missing reader into a
                // null field instead of an exception.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Evaluates readers 0 and 1 in order and passes both raw values to doNew.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return doNew(arguments0Value_, arguments1Value_);
            }

            /**
             * MONOMORPHIC regardless of input, as this node never changes path.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for IOOpenCodeNode, whose node owns no argument readers. create takes no parameters,
     * and the argument arrives as a parameter of executeWithoutClinic.
     */
    @GeneratedBy(IOOpenCodeNode.class)
    public static final class IOOpenCodeNodeFactory implements NodeFactory<IOOpenCodeNode> {

        private static final IOOpenCodeNodeFactory I_O_OPEN_CODE_NODE_FACTORY_INSTANCE = new IOOpenCodeNodeFactory();

        private IOOpenCodeNodeFactory() {
        }

        @Override
        public Class<IOOpenCodeNode> getNodeClass() {
            return IOOpenCodeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One plain Node entry, standing for the single arg0Value that executeWithoutClinic
            // receives rather than for a reader child.
            return Arrays.<Class<? extends Node>>asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty parameter list, so the only construction form is create() with no
            // arguments.
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList());
        }

        @Override
        public IOOpenCodeNode createNode(Object... arguments) {
            // Any non-empty argument list is rejected. For example, createNode((Object) null)
            // passes an array of length one and throws.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IOOpenCodeNode> getInstance() {
            return I_O_OPEN_CODE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Returns a fresh, uninitialized node with state 0 and no FileIOInit child yet.
         */
        @NeverDefault
        public static IOOpenCodeNode create() {
            return new IOOpenCodeNodeGen();
        }

        /**
         * IOOpenCodeNode with one specialization, openCode, which needs a TruffleString argument
         * and a FileIOInit child that is created on first use.
         */
        @GeneratedBy(IOOpenCodeNode.class)
        public static final class IOOpenCodeNodeGen extends IOOpenCodeNode {

            /**
             * Null until executeAndSpecialize creates it. The fast path tests it for null before
             * use.
             */
            @Child private FileIOInit initFileIO_;
            @CompilationFinal private int state_0_;

            private IOOpenCodeNodeGen() {
            }

            /**
             * Fast path: calls openCode only when bit 0 is set, the argument is a TruffleString
             * and the child exists. Every other case, including the very first call, goes to
             * executeAndSpecialize.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value) {
                // Read once into a local, so all tests in this call see the same value.
                int state_0_ = this.state_0_;
                if (state_0_ != 0) {
                    if (arg0Value instanceof TruffleString) {
                        TruffleString arg0Value_ = (TruffleString) arg0Value;
                        FileIOInit initFileIO__ = this.initFileIO_;
                        if (initFileIO__ != null) {
                            return openCode(frameValue, arg0Value_, initFileIO__);
                        }
                    }
                }
                // Discards compiled code that assumed the current state before the state is
                // changed. Without this, compiled code would keep using its old folded constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Slow path that handles only a TruffleString argument. Any other argument type, such
             * as a Python int, always ends in the exception at the bottom.
             */
            private PFileIO executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0_ = this.state_0_;
                if (arg0Value instanceof TruffleString) {
                    TruffleString arg0Value_ = (TruffleString) arg0Value;
                    // insert adopts the new FileIOInit as a child of this node before it is stored
                    // or used.
                    FileIOInit initFileIO__ = this.insert((FileIOInitNodeGen.create()));
                    // Enforces that the initializer never yields null, because null is what the
                    // fast path reads as "not created yet".
                    Objects.requireNonNull(initFileIO__, """
                                    Specialization 'openCode(VirtualFrame, TruffleString, FileIOInit)' cache 'initFileIO' returned a 'null' default value. The cache initializer must never return a \
                                    default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.""");
                    // Orders the writes that built the child before the field store below, so a
                    // thread that sees initFileIO_ as non-null also sees a fully built node.
                    VarHandle.storeStoreFence();
                    this.initFileIO_ = initFileIO__;
                    // The bit is set after the field is stored, in line with the fast path's order
                    // of checks: bit, then type, then non-null child.
                    state_0_ = this.state_0_ = state_0_ | 0b1;
                    return openCode(frameValue, arg0Value_, initFileIO__);
                }
                // The single null entry stands for the argument that has no reader node to report.
                // The exception carries the rejected value.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                // State 0 means no call has specialized yet. Any set bit can only be the openCode
                // bit, so the node is then MONOMORPHIC.
                if (state_0_ == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for IOOpenNode, the only node here with eight argument readers and ten
     * specializations.
     */
    @GeneratedBy(IOOpenNode.class)
    public static final class IOOpenNodeFactory implements NodeFactory<IOOpenNode> {

        private static final IOOpenNodeFactory I_O_OPEN_NODE_FACTORY_INSTANCE = new IOOpenNodeFactory();

        private IOOpenNodeFactory() {
        }

        @Override
        public Class<IOOpenNode> getNodeClass() {
            return IOOpenNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Eight reader entries, matching arguments0_ to arguments7_ and the eight values that
            // execute reads.
            return Arrays.<Class<? extends Node>>asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Still a single constructor shape: one array of readers, which the node constructor
            // passes through createCasts before splitting.
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(ReadArgumentNode[].class));
        }

        @Override
        public IOOpenNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IOOpenNode> getInstance() {
            return I_O_OPEN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static IOOpenNode create(ReadArgumentNode[] arguments) {
            return new IOOpenNodeGen(arguments);
        }

        /**
         * IOOpenNode with ten specializations tracked in bits 0 to 9 of state_0_: 0 openText, 1
         * openBinaryNoBuf, 2 openBinaryB1, 3 openBinary, 4 unknownMode, 5 invalidTB, 6
         * invalidUniversal, 7 invalidxrwa, 8 invalidBinary, 9 invalidunbuf. Three of the opening
         * paths keep their caches in separate data nodes, so those fields are allocated only when
         * that path first runs.
         */
        @GeneratedBy(IOOpenNode.class)
        public static final class IOOpenNodeGen extends IOOpenNode {

            /**
             * Handles on the five int state words of OpenTextData. The inlined helpers below read
             * and write their own bit slices of these words through subUpdater, rather than each
             * owning a node of its own.
             */
            private static final InlineSupport.StateField OPEN_TEXT__I_O_OPEN_NODE_OPEN_TEXT_STATE_0_UPDATER = InlineSupport.StateField.create(OpenTextData.lookup_(), "openText_state_0_");
            private static final InlineSupport.StateField OPEN_TEXT__I_O_OPEN_NODE_OPEN_TEXT_STATE_1_UPDATER = InlineSupport.StateField.create(OpenTextData.lookup_(), "openText_state_1_");
            private static final InlineSupport.StateField OPEN_TEXT__I_O_OPEN_NODE_OPEN_TEXT_STATE_2_UPDATER = InlineSupport.StateField.create(OpenTextData.lookup_(), "openText_state_2_");
            private static final InlineSupport.StateField OPEN_TEXT__I_O_OPEN_NODE_OPEN_TEXT_STATE_3_UPDATER = InlineSupport.StateField.create(OpenTextData.lookup_(), "openText_state_3_");
            private static final InlineSupport.StateField OPEN_TEXT__I_O_OPEN_NODE_OPEN_TEXT_STATE_4_UPDATER = InlineSupport.StateField.create(OpenTextData.lookup_(), "openText_state_4_");
            /**
             * One state word each for the two binary data classes, split between their
             * createBufferedIO and callClose helpers in the same way as for text.
             */
            private static final InlineSupport.StateField OPEN_BINARY_B1__I_O_OPEN_NODE_OPEN_BINARY_B1_STATE_0_UPDATER = InlineSupport.StateField.create(OpenBinaryB1Data.lookup_(), "openBinaryB1_state_0_");
            private static final InlineSupport.StateField OPEN_BINARY__I_O_OPEN_NODE_OPEN_BINARY_STATE_0_UPDATER = InlineSupport.StateField.create(OpenBinaryData.lookup_(), "openBinary_state_0_");
            /**
             * Inlined CreateBufferedIONode for the text path. It uses bits 0 to 2 of
             * openText_state_0_ (subUpdater(0, 3) is offset 0, width 3) plus three child slots.
             * One static instance serves every node, and it finds its fields through the
             * inliningTarget passed on each call.
             */
            private static final IONodes.CreateBufferedIONode INLINED_OPEN_TEXT_CREATE_BUFFERED_I_O_ = IONodesFactory.CreateBufferedIONodeGen.inline(InlineSupport.InlineTarget.create(IONodes.CreateBufferedIONode.class,
                            OPEN_TEXT__I_O_OPEN_NODE_OPEN_TEXT_STATE_0_UPDATER.subUpdater(0, 3),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_createBufferedIO__field1_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_createBufferedIO__field2_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_createBufferedIO__field3_", Node.class)));
            /**
             * Inlined TextIOWrapperInitNode for openText. Its state takes 32 bits of state_1, 27
             * of state_2, 32 of state_3, 4 bits of state_0 from offset 13, and 19 of state_4, plus
             * fields 5 to 83. The state_0 slices never overlap: 0–2 createBufferedIO, 3–12
             * callClose, 13–16 this helper.
             */
            private static final TextIOWrapperNodes.TextIOWrapperInitNode INLINED_OPEN_TEXT_INIT_TEXT_I_O_ = TextIOWrapperNodesFactory.TextIOWrapperInitNodeGen.inline(InlineSupport.InlineTarget.create(TextIOWrapperNodes.TextIOWrapperInitNode.class,
                            OPEN_TEXT__I_O_OPEN_NODE_OPEN_TEXT_STATE_1_UPDATER.subUpdater(0, 32),
                            OPEN_TEXT__I_O_OPEN_NODE_OPEN_TEXT_STATE_2_UPDATER.subUpdater(0, 27),
                            OPEN_TEXT__I_O_OPEN_NODE_OPEN_TEXT_STATE_3_UPDATER.subUpdater(0, 32),
                            OPEN_TEXT__I_O_OPEN_NODE_OPEN_TEXT_STATE_0_UPDATER.subUpdater(13, 4),
                            OPEN_TEXT__I_O_OPEN_NODE_OPEN_TEXT_STATE_4_UPDATER.subUpdater(0, 19),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field5_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field6_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field7_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field8_", Object.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field9_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field10_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field11_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field12_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field13_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field14_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field15_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field16_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field17_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field18_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field19_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field20_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field21_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field22_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field23_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field24_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field25_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field26_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field27_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field28_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field29_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field30_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field31_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field32_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field33_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field34_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field35_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field36_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field37_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field38_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field39_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field40_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field41_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field42_", Object.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field43_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field44_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field45_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field46_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field47_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field48_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field49_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field50_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field51_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field52_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field53_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field54_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field55_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field56_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field57_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field58_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field59_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field60_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field61_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field62_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field63_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field64_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field65_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field66_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field67_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field68_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field69_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field70_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field71_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field72_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field73_", Object.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field74_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field75_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field76_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field77_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field78_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field79_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field80_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field81_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field82_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_initTextIO__field83_", Node.class)));
            /**
             * Inlined PyObjectCallMethodObjArgs named callClose for the text path, using bits 3 to
             * 12 (offset 3, width 10) of openText_state_0_ and fourteen child slots.
             */
            private static final PyObjectCallMethodObjArgs INLINED_OPEN_TEXT_CALL_CLOSE_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                            OPEN_TEXT__I_O_OPEN_NODE_OPEN_TEXT_STATE_0_UPDATER.subUpdater(3, 10),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_callClose__field1_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_callClose__field2_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_callClose__field3_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_callClose__field4_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_callClose__field5_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_callClose__field6_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_callClose__field7_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_callClose__field8_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_callClose__field9_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_callClose__field10_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_callClose__field11_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_callClose__field12_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_callClose__field13_", Node.class),
                            InlineSupport.ReferenceField.create(OpenTextData.lookup_(), "openText_callClose__field14_", Node.class)));
            /**
             * createBufferedIO helper for openBinaryB1, placed in bits 0 to 2 of
             * openBinaryB1_state_0_ and three child slots of OpenBinaryB1Data.
             */
            private static final IONodes.CreateBufferedIONode INLINED_OPEN_BINARY_B1_CREATE_BUFFERED_I_O_ = IONodesFactory.CreateBufferedIONodeGen.inline(InlineSupport.InlineTarget.create(IONodes.CreateBufferedIONode.class,
                            OPEN_BINARY_B1__I_O_OPEN_NODE_OPEN_BINARY_B1_STATE_0_UPDATER.subUpdater(0, 3),
                            InlineSupport.ReferenceField.create(OpenBinaryB1Data.lookup_(), "openBinaryB1_createBufferedIO__field1_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryB1Data.lookup_(), "openBinaryB1_createBufferedIO__field2_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryB1Data.lookup_(), "openBinaryB1_createBufferedIO__field3_", Node.class)));
            /**
             * callClose helper for openBinaryB1, using bits 3 to 12 of the same state word, so the
             * two helpers of this path share one int without overlapping.
             */
            private static final PyObjectCallMethodObjArgs INLINED_OPEN_BINARY_B1_CALL_CLOSE_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                            OPEN_BINARY_B1__I_O_OPEN_NODE_OPEN_BINARY_B1_STATE_0_UPDATER.subUpdater(3, 10),
                            InlineSupport.ReferenceField.create(OpenBinaryB1Data.lookup_(), "openBinaryB1_callClose__field1_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryB1Data.lookup_(), "openBinaryB1_callClose__field2_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryB1Data.lookup_(), "openBinaryB1_callClose__field3_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryB1Data.lookup_(), "openBinaryB1_callClose__field4_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryB1Data.lookup_(), "openBinaryB1_callClose__field5_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryB1Data.lookup_(), "openBinaryB1_callClose__field6_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryB1Data.lookup_(), "openBinaryB1_callClose__field7_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryB1Data.lookup_(), "openBinaryB1_callClose__field8_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryB1Data.lookup_(), "openBinaryB1_callClose__field9_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryB1Data.lookup_(), "openBinaryB1_callClose__field10_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryB1Data.lookup_(), "openBinaryB1_callClose__field11_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryB1Data.lookup_(), "openBinaryB1_callClose__field12_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryB1Data.lookup_(), "openBinaryB1_callClose__field13_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryB1Data.lookup_(), "openBinaryB1_callClose__field14_", Node.class)));
            /**
             * createBufferedIO helper for openBinary, kept in OpenBinaryData bits 0 to 2.
             */
            private static final IONodes.CreateBufferedIONode INLINED_OPEN_BINARY_CREATE_BUFFERED_I_O_ = IONodesFactory.CreateBufferedIONodeGen.inline(InlineSupport.InlineTarget.create(IONodes.CreateBufferedIONode.class,
                            OPEN_BINARY__I_O_OPEN_NODE_OPEN_BINARY_STATE_0_UPDATER.subUpdater(0, 3),
                            InlineSupport.ReferenceField.create(OpenBinaryData.lookup_(), "openBinary_createBufferedIO__field1_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryData.lookup_(), "openBinary_createBufferedIO__field2_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryData.lookup_(), "openBinary_createBufferedIO__field3_", Node.class)));
            /**
             * callClose helper for openBinary, bits 3 to 12 of openBinary_state_0_.
             * openBinaryNoBuf has no inlined helpers and no data node.
             */
            private static final PyObjectCallMethodObjArgs INLINED_OPEN_BINARY_CALL_CLOSE_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                            OPEN_BINARY__I_O_OPEN_NODE_OPEN_BINARY_STATE_0_UPDATER.subUpdater(3, 10),
                            InlineSupport.ReferenceField.create(OpenBinaryData.lookup_(), "openBinary_callClose__field1_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryData.lookup_(), "openBinary_callClose__field2_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryData.lookup_(), "openBinary_callClose__field3_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryData.lookup_(), "openBinary_callClose__field4_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryData.lookup_(), "openBinary_callClose__field5_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryData.lookup_(), "openBinary_callClose__field6_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryData.lookup_(), "openBinary_callClose__field7_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryData.lookup_(), "openBinary_callClose__field8_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryData.lookup_(), "openBinary_callClose__field9_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryData.lookup_(), "openBinary_callClose__field10_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryData.lookup_(), "openBinary_callClose__field11_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryData.lookup_(), "openBinary_callClose__field12_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryData.lookup_(), "openBinary_callClose__field13_", Node.class),
                            InlineSupport.ReferenceField.create(OpenBinaryData.lookup_(), "openBinary_callClose__field14_", Node.class)));

            /**
             * Readers for the eight call arguments. execute evaluates all eight before testing any
             * specialization, so each argument is read once per call even when an error handler is
             * chosen.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private ReadArgumentNode arguments3_;
            @Child private ReadArgumentNode arguments4_;
            @Child private ReadArgumentNode arguments5_;
            @Child private ReadArgumentNode arguments6_;
            @Child private ReadArgumentNode arguments7_;
            /**
             * Data node for openText. It is null until the first text call, and
             * executeAndSpecialize replaces it with a new instance each time it builds that path.
             */
            @Child private OpenTextData openText_cache;
            @Child private OpenBinaryB1Data openBinaryB1_cache;
            @Child private OpenBinaryData openBinary_cache;
            /**
             * FileIOInit child shared by all four opening paths. Whichever of them runs first
             * creates it, and the others reuse it.
             */
            @Child private FileIOInit f;
            /**
             * Bit set of active specializations, numbered as listed on the class. Several bits can
             * be set together once calls have taken different paths.
             */
            @CompilationFinal private int state_0_;

            private IOOpenNodeGen(ReadArgumentNode[] arguments) {
                // createCasts may substitute readers before the array is split into fields; a null
                // array stays null.
                arguments = arguments != null ? this.createCasts(arguments) : null;
                // Each index is bounds-checked, so fewer than eight readers leave the later fields
                // null, and execute needs all eight.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                this.arguments4_ = arguments != null && 4 < arguments.length ? arguments[4] : null;
                this.arguments5_ = arguments != null && 5 < arguments.length ? arguments[5] : null;
                this.arguments6_ = arguments != null && 6 < arguments.length ? arguments[6] : null;
                this.arguments7_ = arguments != null && 7 < arguments.length ? arguments[7] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0_ = this.state_0_;
                // All eight readers run first, in index order, before any bit is tested.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                Object arguments3Value_ = this.arguments3_.execute(frameValue);
                Object arguments4Value_ = this.arguments4_.execute(frameValue);
                Object arguments5Value_ = this.arguments5_.execute(frameValue);
                Object arguments6Value_ = this.arguments6_.execute(frameValue);
                Object arguments7Value_ = this.arguments7_.execute(frameValue);
                // With state 0 nothing is active, so control goes straight to specialization.
                if (state_0_ != 0) {
                    // Every specialization needs an IOMode at index 1, an Integer at index 2 and a
                    // Boolean at index 6. A call with other types skips every check and reaches
                    // executeAndSpecialize, which then throws.
                    if (arguments1Value_ instanceof IONodes.IOMode) {
                        IONodes.IOMode arguments1Value__ = (IONodes.IOMode) arguments1Value_;
                        if (arguments2Value_ instanceof Integer) {
                            int arguments2Value__ = (int) arguments2Value_;
                            if (arguments6Value_ instanceof Boolean) {
                                boolean arguments6Value__ = (boolean) arguments6Value_;
                                // openText guards: its cache and the shared FileIOInit exist, the
                                // cached library accepts the current POSIX support, the mode
                                // passes isXRWA, isUnknown, isTB and isValidUniveral the right
                                // way, the mode is not binary, and the int argument is not 0.
                                if ((state_0_ & 0b1) != 0 /* is-active openText */) {
                                    OpenTextData s0_ = this.openText_cache;
                                    if (s0_ != null) {
                                        FileIOInit f__ = this.f;
                                        if (f__ != null) {
                                            // If getPosixSupport returns an object this cached
                                            // library does not accept, the call falls through.
                                            // Unless a later active bit matches, it then rebuilds
                                            // the text cache in executeAndSpecialize.
                                            if (s0_.posixLib_.accepts(this.getPosixSupport())) {
                                                if (!IONodes.IOMode.isXRWA(arguments1Value__)) {
                                                    if (!IONodes.IOMode.isUnknown(arguments1Value__)) {
                                                        if (!IONodes.IOMode.isTB(arguments1Value__)) {
                                                            if (IONodes.IOMode.isValidUniveral(arguments1Value__)) {
                                                                if (!IONodes.IOMode.isBinary(arguments1Value__)) {
                                                                    if (arguments2Value__ != 0) {
                                                                        // The data node serves as the inlining target, so
                                                                        // the static inlined helpers resolve their state and
                                                                        // children inside this OpenTextData.
                                                                        Node inliningTarget__ = s0_;
                                                                        return openText(frameValue, arguments0Value_, arguments1Value__, arguments2Value__, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value__, arguments7Value_, inliningTarget__, f__, INLINED_OPEN_TEXT_CREATE_BUFFERED_I_O_, INLINED_OPEN_TEXT_INIT_TEXT_I_O_, s0_.setAttrNode_, s0_.posixLib_, INLINED_OPEN_TEXT_CALL_CLOSE_);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Mask 0b1110 covers bits 1 to 3. All three binary opening paths
                                // also need the arguments at indexes 3, 4 and 5 to be PNone
                                // instances.
                                if ((state_0_ & 0b1110) != 0 /* is-active openBinaryNoBuf || openBinaryB1 || openBinary */) {
                                    if (arguments3Value_ instanceof PNone) {
                                        PNone arguments3Value__ = (PNone) arguments3Value_;
                                        if (arguments4Value_ instanceof PNone) {
                                            PNone arguments4Value__ = (PNone) arguments4Value_;
                                            if (arguments5Value_ instanceof PNone) {
                                                PNone arguments5Value__ = (PNone) arguments5Value_;
                                                // openBinaryNoBuf needs no POSIX library and no data
                                                // node, only the shared FileIOInit.
                                                if ((state_0_ & 0b10) != 0 /* is-active openBinaryNoBuf */) {
                                                    FileIOInit f_ = this.f;
                                                    if (f_ != null) {
                                                        if (!IONodes.IOMode.isXRWA(arguments1Value__)) {
                                                            if (!IONodes.IOMode.isUnknown(arguments1Value__)) {
                                                                if (!IONodes.IOMode.isTB(arguments1Value__)) {
                                                                    if (IONodes.IOMode.isValidUniveral(arguments1Value__)) {
                                                                        if (IONodes.IOMode.isBinary(arguments1Value__)) {
                                                                            // For valid binary modes the int argument routes the
                                                                            // call: 0 goes here, 1 to openBinaryB1, and any
                                                                            // other value, such as -1 or 8192, to openBinary.
                                                                            // The three guards are disjoint, so at most one
                                                                            // binary path can take a given call.
                                                                            if (arguments2Value__ == 0) {
                                                                                return openBinaryNoBuf(frameValue, arguments0Value_, arguments1Value__, arguments2Value__, arguments3Value__, arguments4Value__, arguments5Value__, arguments6Value__, arguments7Value_, f_);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Besides the shared FileIOInit, this path needs the
                                                // WarnNode stored in OpenBinaryB1Data, which it
                                                // passes to openBinaryB1 along with the other
                                                // caches.
                                                if ((state_0_ & 0b100) != 0 /* is-active openBinaryB1 */) {
                                                    OpenBinaryB1Data s2_ = this.openBinaryB1_cache;
                                                    if (s2_ != null) {
                                                        FileIOInit f_1 = this.f;
                                                        if (f_1 != null) {
                                                            // Library acceptance is checked per data node; each
                                                            // of the three holds its own PosixSupportLibrary.
                                                            if (s2_.posixLib_.accepts(this.getPosixSupport())) {
                                                                if (!IONodes.IOMode.isXRWA(arguments1Value__)) {
                                                                    if (!IONodes.IOMode.isUnknown(arguments1Value__)) {
                                                                        if (!IONodes.IOMode.isTB(arguments1Value__)) {
                                                                            if (IONodes.IOMode.isValidUniveral(arguments1Value__)) {
                                                                                if (IONodes.IOMode.isBinary(arguments1Value__)) {
                                                                                    if (arguments2Value__ == 1) {
                                                                                        Node inliningTarget__1 = s2_;
                                                                                        return openBinaryB1(frameValue, arguments0Value_, arguments1Value__, arguments2Value__, arguments3Value__, arguments4Value__, arguments5Value__, arguments6Value__, arguments7Value_, inliningTarget__1, s2_.warnNode_, f_1, INLINED_OPEN_BINARY_B1_CREATE_BUFFERED_I_O_, s2_.posixLib_, INLINED_OPEN_BINARY_B1_CALL_CLOSE_);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                if ((state_0_ & 0b1000) != 0 /* is-active openBinary */) {
                                                    OpenBinaryData s3_ = this.openBinary_cache;
                                                    if (s3_ != null) {
                                                        FileIOInit f_2 = this.f;
                                                        if (f_2 != null) {
                                                            if (s3_.posixLib_.accepts(this.getPosixSupport())) {
                                                                if (!IONodes.IOMode.isXRWA(arguments1Value__)) {
                                                                    if (!IONodes.IOMode.isUnknown(arguments1Value__)) {
                                                                        if (!IONodes.IOMode.isTB(arguments1Value__)) {
                                                                            if (IONodes.IOMode.isValidUniveral(arguments1Value__)) {
                                                                                if (IONodes.IOMode.isBinary(arguments1Value__)) {
                                                                                    // Written as two negations so that it is exactly the
                                                                                    // complement of the NoBuf (0) and B1 (1) guards.
                                                                                    if (!(arguments2Value__ == 1)) {
                                                                                        if (!(arguments2Value__ == 0)) {
                                                                                            Node inliningTarget__2 = s3_;
                                                                                            return openBinary(frameValue, arguments0Value_, arguments1Value__, arguments2Value__, arguments3Value__, arguments4Value__, arguments5Value__, arguments6Value__, arguments7Value_, inliningTarget__2, f_2, INLINED_OPEN_BINARY_CREATE_BUFFERED_I_O_, s3_.posixLib_, INLINED_OPEN_BINARY_CALL_CLOSE_);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Mask 0b1111110000 covers bits 4 to 9, the error handlers. They
                                // take the raw values at indexes 3 to 5, so they do not need PNone
                                // there.
                                if ((state_0_ & 0b1111110000) != 0 /* is-active unknownMode || invalidTB || invalidUniversal || invalidxrwa || invalidBinary || invalidunbuf */) {
                                    // Tested in the same order in which executeAndSpecialize
                                    // considers them: unknown mode, TB, not valid universal, XRWA,
                                    // binary with extras, then non-binary with int 0.
                                    if ((state_0_ & 0b10000) != 0 /* is-active unknownMode */) {
                                        if (IONodes.IOMode.isUnknown(arguments1Value__)) {
                                            return unknownMode(arguments0Value_, arguments1Value__, arguments2Value__, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value__, arguments7Value_);
                                        }
                                    }
                                    if ((state_0_ & 0b100000) != 0 /* is-active invalidTB */) {
                                        if (IONodes.IOMode.isTB(arguments1Value__)) {
                                            return invalidTB(arguments0Value_, arguments1Value__, arguments2Value__, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value__, arguments7Value_);
                                        }
                                    }
                                    if ((state_0_ & 0b1000000) != 0 /* is-active invalidUniversal */) {
                                        if (!IONodes.IOMode.isValidUniveral(arguments1Value__)) {
                                            return invalidUniversal(arguments0Value_, arguments1Value__, arguments2Value__, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value__, arguments7Value_);
                                        }
                                    }
                                    if ((state_0_ & 0b10000000) != 0 /* is-active invalidxrwa */) {
                                        if (IONodes.IOMode.isXRWA(arguments1Value__)) {
                                            return invalidxrwa(arguments0Value_, arguments1Value__, arguments2Value__, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value__, arguments7Value_);
                                        }
                                    }
                                    if ((state_0_ & 0b100000000) != 0 /* is-active invalidBinary */) {
                                        if (IONodes.IOMode.isBinary(arguments1Value__)) {
                                            // A binary mode reaches invalidBinary only when
                                            // isAnyNotNone holds for indexes 3 to 5.
                                            if (IOOpenNode.isAnyNotNone(arguments3Value_, arguments4Value_, arguments5Value_)) {
                                                return invalidBinary(arguments0Value_, arguments1Value__, arguments2Value__, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value__, arguments7Value_);
                                            }
                                        }
                                    }
                                    // A non-binary mode with int argument 0 has no opening path,
                                    // because openText needs a non-zero int, so it goes to
                                    // invalidunbuf.
                                    if ((state_0_ & 0b1000000000) != 0 /* is-active invalidunbuf */) {
                                        if (!IONodes.IOMode.isBinary(arguments1Value__)) {
                                            if (arguments2Value__ == 0) {
                                                return invalidunbuf(arguments0Value_, arguments1Value__, arguments2Value__, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value__, arguments7Value_);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached on the first call, on any guard miss, or when the types at indexes 1, 2
                // or 6 do not match. The state changes only in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_);
            }

            /**
             * Picks the first specialization whose guards hold, in declaration order, then builds
             * its caches, sets its bit and calls it. It tests every guard again rather than
             * reusing the fast path's results.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value) {
                int state_0_ = this.state_0_;
                if (arguments1Value instanceof IONodes.IOMode) {
                    IONodes.IOMode arguments1Value_ = (IONodes.IOMode) arguments1Value;
                    if (arguments2Value instanceof Integer) {
                        int arguments2Value_ = (int) arguments2Value;
                        if (arguments6Value instanceof Boolean) {
                            boolean arguments6Value_ = (boolean) arguments6Value;
                            // Stays null unless the text path is chosen, in which case it becomes
                            // the new OpenTextData.
                            Node inliningTarget__ = null;
                            if (!IONodes.IOMode.isXRWA(arguments1Value_)) {
                                if (!IONodes.IOMode.isUnknown(arguments1Value_)) {
                                    if (!IONodes.IOMode.isTB(arguments1Value_)) {
                                        if (IONodes.IOMode.isValidUniveral(arguments1Value_)) {
                                            if (!IONodes.IOMode.isBinary(arguments1Value_)) {
                                                if (arguments2Value_ != 0) {
                                                    // A new OpenTextData is adopted under this node each
                                                    // time this branch runs, and the store into
                                                    // openText_cache below drops any earlier one.
                                                    OpenTextData s0_ = this.insert(new OpenTextData());
                                                    inliningTarget__ = s0_;
                                                    // Reuses the shared FileIOInit if another path made
                                                    // it. Otherwise it creates one under the data node
                                                    // and stores it in the shared field.
                                                    FileIOInit f_ = this.f;
                                                    if (f_ == null) {
                                                        f_ = s0_.insert((FileIOInitNodeGen.create()));
                                                        if (f_ == null) {
                                                            // A null result would look like "not yet created" in
                                                            // the shared field, so it is rejected outright.
                                                            throw new IllegalStateException("Specialization 'openText(VirtualFrame, Object, IOMode, int, Object, Object, Object, boolean, Object, Node, FileIOInit, CreateBufferedIONode, TextIOWrapperInitNode, SetAttributeNode, PosixSupportLibrary, PyObjectCallMethodObjArgs)' contains a shared cache with name 'initFileIO' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                                        }
                                                        this.f = f_;
                                                    }
                                                    // SetAttributeNode created for the attribute name
                                                    // IONodes.T_MODE, once for each text cache.
                                                    SetAttributeNode setAttrNode__ = s0_.insert((SetAttributeNode.create(IONodes.T_MODE)));
                                                    s0_.setAttrNode_ = Objects.requireNonNull(setAttrNode__, """
                                                                    Specialization 'openText(VirtualFrame, Object, IOMode, int, Object, Object, Object, boolean, Object, Node, FileIOInit, CreateBufferedIONode, TextIOWrapperInitNode, SetAttributeNode, PosixSupportLibrary, PyObjectCallMethodObjArgs)' cache 'setAttrNode' returned a 'null' default value. The cache initializer must never return a \
                                                                    default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.""");
                                                    // Library created for the current getPosixSupport()
                                                    // object. The fast path reuses it only while
                                                    // accepts() holds for the object current at that
                                                    // time.
                                                    PosixSupportLibrary posixLib__ = s0_.insert((IOModuleBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(getPosixSupport())));
                                                    s0_.posixLib_ = Objects.requireNonNull(posixLib__, """
                                                                    Specialization 'openText(VirtualFrame, Object, IOMode, int, Object, Object, Object, boolean, Object, Node, FileIOInit, CreateBufferedIONode, TextIOWrapperInitNode, SetAttributeNode, PosixSupportLibrary, PyObjectCallMethodObjArgs)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a \
                                                                    default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.""");
                                                    // Fence before publishing the data node, so that its
                                                    // fields and children are visible to any thread that
                                                    // reads openText_cache.
                                                    VarHandle.storeStoreFence();
                                                    this.openText_cache = s0_;
                                                    // Set after the cache store, so in this thread a set
                                                    // bit means the cache field was already written.
                                                    state_0_ = this.state_0_ = state_0_ | 0b1;
                                                    // Passes the locals just built rather than
                                                    // re-reading the fields, so this first call uses
                                                    // exactly the new nodes.
                                                    return openText(frameValue, arguments0Value, arguments1Value_, arguments2Value_, arguments3Value, arguments4Value, arguments5Value, arguments6Value_, arguments7Value, inliningTarget__, f_, INLINED_OPEN_TEXT_CREATE_BUFFERED_I_O_, INLINED_OPEN_TEXT_INIT_TEXT_I_O_, setAttrNode__, posixLib__, INLINED_OPEN_TEXT_CALL_CLOSE_);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The binary paths are tried only when indexes 3, 4 and 5 are all
                            // PNone; otherwise control skips to the error checks.
                            if (arguments3Value instanceof PNone) {
                                PNone arguments3Value_ = (PNone) arguments3Value;
                                if (arguments4Value instanceof PNone) {
                                    PNone arguments4Value_ = (PNone) arguments4Value;
                                    if (arguments5Value instanceof PNone) {
                                        PNone arguments5Value_ = (PNone) arguments5Value;
                                        if (!IONodes.IOMode.isXRWA(arguments1Value_)) {
                                            if (!IONodes.IOMode.isUnknown(arguments1Value_)) {
                                                if (!IONodes.IOMode.isTB(arguments1Value_)) {
                                                    if (IONodes.IOMode.isValidUniveral(arguments1Value_)) {
                                                        if (IONodes.IOMode.isBinary(arguments1Value_)) {
                                                            // Int argument 0 selects openBinaryNoBuf. For
                                                            // example, a valid binary mode, int 0 and three
                                                            // PNone values set bit 1, giving state |= 0b10.
                                                            if (arguments2Value_ == 0) {
                                                                FileIOInit f_1 = this.f;
                                                                if (f_1 == null) {
                                                                    // This path has no data node, so the shared
                                                                    // FileIOInit is adopted directly by this node.
                                                                    f_1 = this.insert((FileIOInitNodeGen.create()));
                                                                    if (f_1 == null) {
                                                                        throw new IllegalStateException("Specialization 'openBinaryNoBuf(VirtualFrame, Object, IOMode, int, PNone, PNone, PNone, boolean, Object, FileIOInit)' contains a shared cache with name 'initFileIO' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                                                    }
                                                                    // Fences before storing the shared field, because no
                                                                    // later cache store in this path would publish it.
                                                                    VarHandle.storeStoreFence();
                                                                    this.f = f_1;
                                                                }
                                                                // No cache exists apart from the shared FileIOInit,
                                                                // so setting the bit alone activates this path.
                                                                state_0_ = this.state_0_ = state_0_ | 0b10;
                                                                return openBinaryNoBuf(frameValue, arguments0Value, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value, f_1);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Stays null unless openBinaryB1 is chosen, in which case
                                        // it becomes the B1 data node.
                                        Node inliningTarget__1 = null;
                                        if (!IONodes.IOMode.isXRWA(arguments1Value_)) {
                                            if (!IONodes.IOMode.isUnknown(arguments1Value_)) {
                                                if (!IONodes.IOMode.isTB(arguments1Value_)) {
                                                    if (IONodes.IOMode.isValidUniveral(arguments1Value_)) {
                                                        if (IONodes.IOMode.isBinary(arguments1Value_)) {
                                                            // Int argument 1 selects openBinaryB1, the only
                                                            // binary path that also receives a WarnNode.
                                                            if (arguments2Value_ == 1) {
                                                                OpenBinaryB1Data s2_ = this.insert(new OpenBinaryB1Data());
                                                                inliningTarget__1 = s2_;
                                                                // WarnNode adopted under the B1 data node and kept
                                                                // in its warnNode_ field, which the fast path passes
                                                                // on.
                                                                WarnNode warnNode__ = s2_.insert((WarnNode.create()));
                                                                s2_.warnNode_ = Objects.requireNonNull(warnNode__, """
                                                                                Specialization 'openBinaryB1(VirtualFrame, Object, IOMode, int, PNone, PNone, PNone, boolean, Object, Node, WarnNode, FileIOInit, CreateBufferedIONode, PosixSupportLibrary, PyObjectCallMethodObjArgs)' cache 'warnNode' returned a 'null' default value. The cache initializer must never return a \
                                                                                default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.""");
                                                                FileIOInit f_2 = this.f;
                                                                if (f_2 == null) {
                                                                    f_2 = s2_.insert((FileIOInitNodeGen.create()));
                                                                    if (f_2 == null) {
                                                                        throw new IllegalStateException("Specialization 'openBinaryB1(VirtualFrame, Object, IOMode, int, PNone, PNone, PNone, boolean, Object, Node, WarnNode, FileIOInit, CreateBufferedIONode, PosixSupportLibrary, PyObjectCallMethodObjArgs)' contains a shared cache with name 'initFileIO' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                                                    }
                                                                    this.f = f_2;
                                                                }
                                                                PosixSupportLibrary posixLib__1 = s2_.insert((IOModuleBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(getPosixSupport())));
                                                                s2_.posixLib_ = Objects.requireNonNull(posixLib__1, """
                                                                                Specialization 'openBinaryB1(VirtualFrame, Object, IOMode, int, PNone, PNone, PNone, boolean, Object, Node, WarnNode, FileIOInit, CreateBufferedIONode, PosixSupportLibrary, PyObjectCallMethodObjArgs)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a \
                                                                                default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.""");
                                                                // Publishes the B1 data node, then bit 2 (0b100).
                                                                VarHandle.storeStoreFence();
                                                                this.openBinaryB1_cache = s2_;
                                                                state_0_ = this.state_0_ = state_0_ | 0b100;
                                                                return openBinaryB1(frameValue, arguments0Value, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value, inliningTarget__1, warnNode__, f_2, INLINED_OPEN_BINARY_B1_CREATE_BUFFERED_I_O_, posixLib__1, INLINED_OPEN_BINARY_B1_CALL_CLOSE_);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Stays null unless openBinary is chosen.
                                        Node inliningTarget__2 = null;
                                        if (!IONodes.IOMode.isXRWA(arguments1Value_)) {
                                            if (!IONodes.IOMode.isUnknown(arguments1Value_)) {
                                                if (!IONodes.IOMode.isTB(arguments1Value_)) {
                                                    if (IONodes.IOMode.isValidUniveral(arguments1Value_)) {
                                                        if (IONodes.IOMode.isBinary(arguments1Value_)) {
                                                            // Any int other than 0 and 1, for example -1, 4096
                                                            // or 8192, reaches openBinary and sets bit 3
                                                            // (0b1000).
                                                            if (!(arguments2Value_ == 1)) {
                                                                if (!(arguments2Value_ == 0)) {
                                                                    // Data node holding openBinary's library and its
                                                                    // inlined helper fields.
                                                                    OpenBinaryData s3_ = this.insert(new OpenBinaryData());
                                                                    inliningTarget__2 = s3_;
                                                                    FileIOInit f_3 = this.f;
                                                                    if (f_3 == null) {
                                                                        f_3 = s3_.insert((FileIOInitNodeGen.create()));
                                                                        if (f_3 == null) {
                                                                            throw new IllegalStateException("Specialization 'openBinary(VirtualFrame, Object, IOMode, int, PNone, PNone, PNone, boolean, Object, Node, FileIOInit, CreateBufferedIONode, PosixSupportLibrary, PyObjectCallMethodObjArgs)' contains a shared cache with name 'initFileIO' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                                                        }
                                                                        this.f = f_3;
                                                                    }
                                                                    PosixSupportLibrary posixLib__2 = s3_.insert((IOModuleBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(getPosixSupport())));
                                                                    s3_.posixLib_ = Objects.requireNonNull(posixLib__2, """
                                                                                    Specialization 'openBinary(VirtualFrame, Object, IOMode, int, PNone, PNone, PNone, boolean, Object, Node, FileIOInit, CreateBufferedIONode, PosixSupportLibrary, PyObjectCallMethodObjArgs)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a \
                                                                                    default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.""");
                                                                    // Fence and then publish, in the same order as for
                                                                    // the other data nodes.
                                                                    VarHandle.storeStoreFence();
                                                                    this.openBinary_cache = s3_;
                                                                    state_0_ = this.state_0_ = state_0_ | 0b1000;
                                                                    return openBinary(frameValue, arguments0Value, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value, inliningTarget__2, f_3, INLINED_OPEN_BINARY_CREATE_BUFFERED_I_O_, posixLib__2, INLINED_OPEN_BINARY_CALL_CLOSE_);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // From here on the call has no opening path. Each error case gets its
                            // own bit, so later calls with the same failure stay on the fast path.
                            // Unknown mode is tested first, bit 4.
                            if (IONodes.IOMode.isUnknown(arguments1Value_)) {
                                state_0_ = this.state_0_ = state_0_ | 0b10000;
                                return unknownMode(arguments0Value, arguments1Value_, arguments2Value_, arguments3Value, arguments4Value, arguments5Value, arguments6Value_, arguments7Value);
                            }
                            // TB mode is tested next, bit 5.
                            if (IONodes.IOMode.isTB(arguments1Value_)) {
                                state_0_ = this.state_0_ = state_0_ | 0b100000;
                                return invalidTB(arguments0Value, arguments1Value_, arguments2Value_, arguments3Value, arguments4Value, arguments5Value, arguments6Value_, arguments7Value);
                            }
                            // A mode failing isValidUniveral sets bit 6.
                            if (!IONodes.IOMode.isValidUniveral(arguments1Value_)) {
                                state_0_ = this.state_0_ = state_0_ | 0b1000000;
                                return invalidUniversal(arguments0Value, arguments1Value_, arguments2Value_, arguments3Value, arguments4Value, arguments5Value, arguments6Value_, arguments7Value);
                            }
                            // Every opening path needs !isXRWA, so an XRWA mode that is not
                            // unknown, TB or invalid universal ends here, bit 7.
                            if (IONodes.IOMode.isXRWA(arguments1Value_)) {
                                state_0_ = this.state_0_ = state_0_ | 0b10000000;
                                return invalidxrwa(arguments0Value, arguments1Value_, arguments2Value_, arguments3Value, arguments4Value, arguments5Value, arguments6Value_, arguments7Value);
                            }
                            // A binary mode for which isAnyNotNone holds on indexes 3 to 5 sets
                            // bit 8. Valid binary modes with three PNone values were handled
                            // above.
                            if (IONodes.IOMode.isBinary(arguments1Value_)) {
                                if (IOOpenNode.isAnyNotNone(arguments3Value, arguments4Value, arguments5Value)) {
                                    state_0_ = this.state_0_ = state_0_ | 0b100000000;
                                    return invalidBinary(arguments0Value, arguments1Value_, arguments2Value_, arguments3Value, arguments4Value, arguments5Value, arguments6Value_, arguments7Value);
                                }
                            }
                            // A non-binary mode with int argument 0 sets bit 9, because openText
                            // rejects a zero int.
                            if (!IONodes.IOMode.isBinary(arguments1Value_)) {
                                if (arguments2Value_ == 0) {
                                    state_0_ = this.state_0_ = state_0_ | 0b1000000000;
                                    return invalidunbuf(arguments0Value, arguments1Value_, arguments2Value_, arguments3Value, arguments4Value, arguments5Value, arguments6Value_, arguments7Value);
                                }
                            }
                        }
                    }
                }
                // Reached when the types at indexes 1, 2 or 6 are wrong, or when no guard above
                // holds. The exception lists all eight readers and their values.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_, this.arguments4_, this.arguments5_, this.arguments6_, this.arguments7_}, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value);
            }

            /**
             * state & (state - 1) clears the lowest set bit, so it is 0 exactly when a single bit
             * is set. For example, 0b100 & 0b011 = 0 gives MONOMORPHIC, while 0b101 & 0b100 =
             * 0b100 gives POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                if (state_0_ == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0_ & state_0_ - 1) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            @DenyReplace
            @GeneratedBy(IOOpenNode.class)
            private static final class OpenTextData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Five int words of bit state for the inlined helpers, split by the subUpdater
                 * slices above. They are reached through StateField handles rather than by name.
                 */
                @CompilationFinal @UnsafeAccessedField private int openText_state_0_;
                @CompilationFinal @UnsafeAccessedField private int openText_state_1_;
                @CompilationFinal @UnsafeAccessedField private int openText_state_2_;
                @CompilationFinal @UnsafeAccessedField private int openText_state_3_;
                @CompilationFinal @UnsafeAccessedField private int openText_state_4_;
                /**
                 * Child slots of the inlined createBufferedIO helper, reached through the
                 * ReferenceField handles built from lookup_.
                 */
                @Child @UnsafeAccessedField private Node openText_createBufferedIO__field1_;
                @Child @UnsafeAccessedField private Node openText_createBufferedIO__field2_;
                @Child @UnsafeAccessedField private Node openText_createBufferedIO__field3_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field5_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field6_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field7_;
                @CompilationFinal @UnsafeAccessedField private Object openText_initTextIO__field8_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field9_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field10_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field11_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field12_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field13_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field14_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field15_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field16_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field17_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field18_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field19_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field20_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field21_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field22_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field23_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field24_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field25_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field26_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field27_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field28_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field29_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field30_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field31_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field32_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field33_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field34_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field35_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field36_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field37_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field38_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field39_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field40_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field41_;
                @CompilationFinal @UnsafeAccessedField private Object openText_initTextIO__field42_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field43_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field44_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field45_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field46_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field47_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field48_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field49_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field50_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field51_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field52_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field53_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field54_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field55_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field56_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field57_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field58_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field59_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field60_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field61_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field62_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field63_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field64_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field65_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field66_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field67_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field68_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field69_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field70_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field71_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field72_;
                @CompilationFinal @UnsafeAccessedField private Object openText_initTextIO__field73_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field74_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field75_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field76_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field77_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field78_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field79_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field80_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field81_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field82_;
                @Child @UnsafeAccessedField private Node openText_initTextIO__field83_;
                /**
                 * Cached nodes that are not inlined. The fast path reads them directly and passes
                 * them to openText.
                 */
                @Child SetAttributeNode setAttrNode_;
                @Child PosixSupportLibrary posixLib_;
                /**
                 * Fourteen child slots of the inlined callClose helper, matching the handles
                 * passed in INLINED_OPEN_TEXT_CALL_CLOSE_.
                 */
                @Child @UnsafeAccessedField private Node openText_callClose__field1_;
                @Child @UnsafeAccessedField private Node openText_callClose__field2_;
                @Child @UnsafeAccessedField private Node openText_callClose__field3_;
                @Child @UnsafeAccessedField private Node openText_callClose__field4_;
                @Child @UnsafeAccessedField private Node openText_callClose__field5_;
                @Child @UnsafeAccessedField private Node openText_callClose__field6_;
                @Child @UnsafeAccessedField private Node openText_callClose__field7_;
                @Child @UnsafeAccessedField private Node openText_callClose__field8_;
                @Child @UnsafeAccessedField private Node openText_callClose__field9_;
                @Child @UnsafeAccessedField private Node openText_callClose__field10_;
                @Child @UnsafeAccessedField private Node openText_callClose__field11_;
                @Child @UnsafeAccessedField private Node openText_callClose__field12_;
                @Child @UnsafeAccessedField private Node openText_callClose__field13_;
                @Child @UnsafeAccessedField private Node openText_callClose__field14_;

                /**
                 * Package-visible no-argument constructor, called by executeAndSpecialize. Every
                 * field starts null or 0.
                 */
                OpenTextData() {
                }

                /**
                 * NONE keeps this holder out of node-cost reporting, because it only carries data
                 * for the node that owns it.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * A lookup with private access to this class. The static StateField and
                 * ReferenceField handles of IOOpenNodeGen need it to reach the private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * Holder for the openBinaryB1 caches: one state word, the WarnNode, the POSIX library
             * and the fields of its two inlined helpers.
             */
            @DenyReplace
            @GeneratedBy(IOOpenNode.class)
            private static final class OpenBinaryB1Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bits 0 to 2 belong to createBufferedIO and bits 3 to 12 to callClose, as laid
                 * out by the B1 handles.
                 */
                @CompilationFinal @UnsafeAccessedField private int openBinaryB1_state_0_;
                /**
                 * WarnNode that is not inlined. The fast path reads it and hands it to
                 * openBinaryB1.
                 */
                @Child WarnNode warnNode_;
                @Child @UnsafeAccessedField private Node openBinaryB1_createBufferedIO__field1_;
                @Child @UnsafeAccessedField private Node openBinaryB1_createBufferedIO__field2_;
                @Child @UnsafeAccessedField private Node openBinaryB1_createBufferedIO__field3_;
                /**
                 * Checked with accepts() on each fast-path call before openBinaryB1 is reused.
                 */
                @Child PosixSupportLibrary posixLib_;
                @Child @UnsafeAccessedField private Node openBinaryB1_callClose__field1_;
                @Child @UnsafeAccessedField private Node openBinaryB1_callClose__field2_;
                @Child @UnsafeAccessedField private Node openBinaryB1_callClose__field3_;
                @Child @UnsafeAccessedField private Node openBinaryB1_callClose__field4_;
                @Child @UnsafeAccessedField private Node openBinaryB1_callClose__field5_;
                @Child @UnsafeAccessedField private Node openBinaryB1_callClose__field6_;
                @Child @UnsafeAccessedField private Node openBinaryB1_callClose__field7_;
                @Child @UnsafeAccessedField private Node openBinaryB1_callClose__field8_;
                @Child @UnsafeAccessedField private Node openBinaryB1_callClose__field9_;
                @Child @UnsafeAccessedField private Node openBinaryB1_callClose__field10_;
                @Child @UnsafeAccessedField private Node openBinaryB1_callClose__field11_;
                @Child @UnsafeAccessedField private Node openBinaryB1_callClose__field12_;
                @Child @UnsafeAccessedField private Node openBinaryB1_callClose__field13_;
                @Child @UnsafeAccessedField private Node openBinaryB1_callClose__field14_;

                OpenBinaryB1Data() {
                }

                /**
                 * Holder only, so it reports NONE like the other data classes.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Private-access lookup that the B1 StateField and ReferenceField handles are
                 * built from.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            /**
             * Holder for the openBinary caches: the same layout as OpenBinaryB1Data, without the
             * WarnNode.
             */
            @DenyReplace
            @GeneratedBy(IOOpenNode.class)
            private static final class OpenBinaryData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Shared by the inlined createBufferedIO (bits 0 to 2) and callClose (bits 3 to
                 * 12) of openBinary.
                 */
                @CompilationFinal @UnsafeAccessedField private int openBinary_state_0_;
                @Child @UnsafeAccessedField private Node openBinary_createBufferedIO__field1_;
                @Child @UnsafeAccessedField private Node openBinary_createBufferedIO__field2_;
                @Child @UnsafeAccessedField private Node openBinary_createBufferedIO__field3_;
                /**
                 * A library bound to the support object current when openBinary was specialized. A
                 * failed accepts() check sends the call back to specialization.
                 */
                @Child PosixSupportLibrary posixLib_;
                @Child @UnsafeAccessedField private Node openBinary_callClose__field1_;
                @Child @UnsafeAccessedField private Node openBinary_callClose__field2_;
                @Child @UnsafeAccessedField private Node openBinary_callClose__field3_;
                @Child @UnsafeAccessedField private Node openBinary_callClose__field4_;
                @Child @UnsafeAccessedField private Node openBinary_callClose__field5_;
                @Child @UnsafeAccessedField private Node openBinary_callClose__field6_;
                @Child @UnsafeAccessedField private Node openBinary_callClose__field7_;
                @Child @UnsafeAccessedField private Node openBinary_callClose__field8_;
                @Child @UnsafeAccessedField private Node openBinary_callClose__field9_;
                @Child @UnsafeAccessedField private Node openBinary_callClose__field10_;
                @Child @UnsafeAccessedField private Node openBinary_callClose__field11_;
                @Child @UnsafeAccessedField private Node openBinary_callClose__field12_;
                @Child @UnsafeAccessedField private Node openBinary_callClose__field13_;
                @Child @UnsafeAccessedField private Node openBinary_callClose__field14_;

                OpenBinaryData() {
                }

                /**
                 * Excluded from cost reporting, since it is a data holder and not a
                 * specialization.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lets the openBinary handles reach this class's private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Package-private factory for TextEncodingNode. getFactories still exposes it through its
     * public list.
     */
    @GeneratedBy(TextEncodingNode.class)
    static final class TextEncodingNodeFactory implements NodeFactory<TextEncodingNode> {

        /**
         * Eager singleton returned by the package-private getInstance.
         */
        private static final TextEncodingNodeFactory TEXT_ENCODING_NODE_FACTORY_INSTANCE = new TextEncodingNodeFactory();

        private TextEncodingNodeFactory() {
        }

        @Override
        public Class<TextEncodingNode> getNodeClass() {
            return TextEncodingNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two plain Node entries, one for each argument that executeWithoutClinic receives,
            // because this node owns no reader children.
            return Arrays.<Class<? extends Node>>asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Only the no-argument create is supported.
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList());
        }

        @Override
        public TextEncodingNode createNode(Object... arguments) {
            // Zero arguments are required. For example, createNode(x) with any single x throws.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TextEncodingNode> getInstance() {
            return TEXT_ENCODING_NODE_FACTORY_INSTANCE;
        }

        /**
         * Returns a node in state 0 with no WarnNode yet.
         */
        @NeverDefault
        public static TextEncodingNode create() {
            return new TextEncodingNodeGen();
        }

        /**
         * TextEncodingNode with two specializations. Bit 0 handles (PNone, int) with a cached
         * WarnNode, and bit 1 sends every other pair to the static
         * TextEncodingNode.textEncoding(Object, Object).
         */
        @GeneratedBy(TextEncodingNode.class)
        static final class TextEncodingNodeGen extends TextEncodingNode {

            /**
             * Created the first time bit 0 is activated, and null before that.
             */
            @Child private WarnNode textEncoding_warnNode_;
            /**
             * 0 is uninitialized, 0b1 means only (PNone, int) has been seen, 0b10 only other
             * pairs, and 0b11 both.
             */
            @CompilationFinal private int state_0_;

            private TextEncodingNodeGen() {
            }

            /**
             * Fast path: tries the bit-0 case first and the fallback second, and specializes only
             * when neither applies.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0_ = this.state_0_;
                if (state_0_ != 0) {
                    // Needs bit 0 and a (PNone, Integer) pair; the Integer is unboxed to int
                    // before the call.
                    if ((state_0_ & 0b1) != 0 /* is-active textEncoding(PNone, int, WarnNode) */) {
                        if (arg0Value instanceof PNone) {
                            PNone arg0Value_ = (PNone) arg0Value;
                            if (arg1Value instanceof Integer) {
                                int arg1Value_ = (int) arg1Value;
                                // The null check keeps this path from using the WarnNode before it
                                // has been stored.
                                WarnNode warnNode__ = this.textEncoding_warnNode_;
                                if (warnNode__ != null) {
                                    return textEncoding(frameValue, arg0Value_, arg1Value_, warnNode__);
                                }
                            }
                        }
                    }
                    // The fallback takes any pair that fallbackGuard_ lets through, so arguments
                    // of any type can end up here.
                    if ((state_0_ & 0b10) != 0 /* is-active textEncoding(Object, Object) */) {
                        if (fallbackGuard_(state_0_, arg0Value, arg1Value)) {
                            return TextEncodingNode.textEncoding(arg0Value, arg1Value);
                        }
                    }
                }
                // Discards compiled code that assumed the current bits before the state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Activates the (PNone, int) case when the types match, and the fallback otherwise.
             * Because the fallback takes any pair, this method never throws for unmatched types.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0_ = this.state_0_;
                if (arg0Value instanceof PNone) {
                    PNone arg0Value_ = (PNone) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        // WarnNode created on the first (PNone, int) call and adopted by this
                        // node.
                        WarnNode warnNode__ = this.insert((WarnNode.create()));
                        Objects.requireNonNull(warnNode__, """
                                        Specialization 'textEncoding(VirtualFrame, PNone, int, WarnNode)' cache 'warnNode' returned a 'null' default value. The cache initializer must never return a \
                                        default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.""");
                        // Makes the new WarnNode's writes visible before the field store that
                        // publishes it.
                        VarHandle.storeStoreFence();
                        this.textEncoding_warnNode_ = warnNode__;
                        // Set after the WarnNode is stored, matching the fast path's checks of
                        // bit, then types, then non-null node.
                        state_0_ = this.state_0_ = state_0_ | 0b1;
                        return textEncoding(frameValue, arg0Value_, arg1Value_, warnNode__);
                    }
                }
                // Any pair that is not (PNone, Integer) sets bit 1, for example (a string, 3) or
                // (PNone, a Long).
                state_0_ = this.state_0_ = state_0_ | 0b10;
                return TextEncodingNode.textEncoding(arg0Value, arg1Value);
            }

            /**
             * Returns false only while bit 0 is off and the pair is (PNone, Integer). That pair is
             * then sent to specialization, so it gets the WarnNode path instead of the fallback.
             * For example, state 0b10 with (PNone, 2) gives false, and state becomes 0b11.
             */
            private boolean fallbackGuard_(int state_0_, Object arg0Value, Object arg1Value) {
                if (((state_0_ & 0b1)) == 0 /* is-not-active textEncoding(PNone, int, WarnNode) */ && (arg0Value instanceof PNone && arg1Value instanceof Integer)) {
                    return false;
                }
                // True in every other case, including (PNone, Integer) once bit 0 is active, since
                // the earlier bit-0 test has already had its turn at that pair.
                return true;
            }

            /**
             * Same bit rule as IOOpenNodeGen: 0b01 or 0b10 is MONOMORPHIC, 0b11 is POLYMORPHIC,
             * and 0 is UNINITIALIZED.
             */
            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                if (state_0_ == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0_ & state_0_ - 1) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }
    }
}
