package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.graal.python.runtime.PosixSupportLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Generated node factories for the file I/O builtins, among them the seekable, readable,
 * writable, fileno and isatty operations.
 */
@GeneratedBy(FileIOBuiltins.class)
public final class FileIOBuiltinsFactory {

    /**
     * One shared resolved factory serves all nodes in this file. Seekable uses it for dispatched
     * libraries and isatty uses it for receiver-bound ones.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

    @GeneratedBy(FileIOBuiltins.SeekableNode.class)
    static final class SeekableNodeFactory implements NodeFactory<FileIOBuiltins.SeekableNode> {

        private SeekableNodeFactory() {
        }

        @Override
        public Class<FileIOBuiltins.SeekableNode> getNodeClass() {
            return FileIOBuiltins.SeekableNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public FileIOBuiltins.SeekableNode createNode(Object... arguments) {
            // The node takes no creation arguments. Any argument at all is rejected, so callers
            // using the generic NodeFactory path must pass an empty array.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The factories are stateless, so a single instance per node class is shared by all
         * callers of getInstance.
         */
        private static final SeekableNodeFactory SEEKABLE_NODE_FACTORY_INSTANCE = new SeekableNodeFactory();

        static NodeFactory<FileIOBuiltins.SeekableNode> getInstance() {
            return SEEKABLE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Specializing node for seekable on a PFileIO. Bit 0b1 is unknown (open, needs the posix
         * library), bit 0b10 is known (open) and bit 0b100 is closedError.
         */
        @GeneratedBy(FileIOBuiltins.SeekableNode.class)
        static final class SeekableNodeGen extends FileIOBuiltins.SeekableNode {

            @CompilerDirectives.CompilationFinal private int state;

            @Child private PosixSupportLibrary unknownPosixLib;

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int stateValue = this.state;
                // A state of 0 means no specialization has run yet, so every first call goes
                // through executeAndSpecialize.
                if (stateValue != 0 /* is-active */) {
                    if (selfValue instanceof PFileIO) {
                        PFileIO selfValueCasted = (PFileIO) selfValue;
                        if ((stateValue & 0b1) != 0 /* is-state_0 unknown(PFileIO, PosixSupportLibrary) */) {
                            PosixSupportLibrary posixLibValue = this.unknownPosixLib;
                            // This null check also covers a thread that sees bit 0b1 before the
                            // library field store is visible. In that case it falls through to the
                            // slow path instead of calling unknown with null.
                            if (posixLibValue != null) {
                                // The guards must match the ones in executeAndSpecialize exactly.
                                // A PFileIO whose isUnknown answer changes after specialization
                                // then falls through to another active bit or respecializes.
                                if (!selfValueCasted.isClosed() && isUnknown(selfValueCasted)) {
                                    return unknown(selfValueCasted, posixLibValue);
                                }
                            }
                        }
                        if ((stateValue & 0b10) != 0 /* is-state_0 known(PFileIO) */) {
                            if (!selfValueCasted.isClosed() && !isUnknown(selfValueCasted)) {
                                return known(selfValueCasted);
                            }
                        }
                        if ((stateValue & 0b100) != 0 /* is-state_0 closedError(PFileIO) */) {
                            if (selfValueCasted.isClosed()) {
                                return closedError(selfValueCasted);
                            }
                        }
                    }
                }
                // Reaching this point means no active specialization matched. Compiled code is
                // thrown away so that the new state bit, a @CompilationFinal value, is folded in
                // when the node is compiled again.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int stateValue = this.state;
                if (selfValue instanceof PFileIO) {
                    PFileIO selfValueCasted = (PFileIO) selfValue;
                    if (!selfValueCasted.isClosed() && isUnknown(selfValueCasted)) {
                        // The dispatched library is built with a limit of 1, so it serves any
                        // receiver instead of one bound to a single instance. Unlike isatty, this
                        // specialization needs no accepts() guard on the fast path.
                        PosixSupportLibrary posixLibValue = insert((PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.createDispatched(1));
                        Objects.requireNonNull(posixLibValue, "Specialization 'unknown(PFileIO, PosixSupportLibrary)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Publish the fully built library node before it becomes visible in
                        // unknownPosixLib. Without the fence, a thread on the fast path could see
                        // the field set and the state bit 0b1 set while the node's own fields are
                        // still unwritten.
                        VarHandle.storeStoreFence();
                        this.unknownPosixLib = posixLibValue;
                        // Bits only ever get added, never cleared, so the state records every
                        // specialization this node has needed so far. Setting bit 0b1 comes after
                        // the field store, so a fast-path reader that sees the bit also sees a
                        // non-null library.
                        stateValue = stateValue | 0b1 /* add-state_0 unknown(PFileIO, PosixSupportLibrary) */;
                        this.state = stateValue;
                        return unknown(selfValueCasted, posixLibValue);
                    }
                    // The three guards below split every PFileIO into disjoint cases: open and
                    // unknown, open and known, or closed. For a PFileIO the final throw is only
                    // reached if isClosed or isUnknown answers differently between two calls.
                    if (!selfValueCasted.isClosed() && !isUnknown(selfValueCasted)) {
                        stateValue = stateValue | 0b10 /* add-state_0 known(PFileIO) */;
                        this.state = stateValue;
                        return known(selfValueCasted);
                    }
                    if (selfValueCasted.isClosed()) {
                        stateValue = stateValue | 0b100 /* add-state_0 closedError(PFileIO) */;
                        this.state = stateValue;
                        return closedError(selfValueCasted);
                    }
                }
                // A self that is not a PFileIO matches no specialization. The node slot is null
                // because self is passed straight to execute rather than read by a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                // The bits are one per specialization. For example, state 0b10 is a power of two,
                // so 0b10 & 0b01 == 0 and the node is MONOMORPHIC. State 0b110 gives 0b110 & 0b101
                // = 0b100, which is not 0, so it is POLYMORPHIC.
                int state = this.state;
                if (state == 0 /* is-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state & (state - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            private SeekableNodeGen() {
            }
        }

        @NeverDefault
        public static FileIOBuiltins.SeekableNode create() {
            return new SeekableNodeGen();
        }

    }

    @GeneratedBy(FileIOBuiltins.ReadableNode.class)
    static final class ReadableNodeFactory implements NodeFactory<FileIOBuiltins.ReadableNode> {

        private ReadableNodeFactory() {
        }

        @Override
        public Class<FileIOBuiltins.ReadableNode> getNodeClass() {
            return FileIOBuiltins.ReadableNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public FileIOBuiltins.ReadableNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final ReadableNodeFactory READABLE_NODE_FACTORY_INSTANCE = new ReadableNodeFactory();

        static NodeFactory<FileIOBuiltins.ReadableNode> getInstance() {
            return READABLE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Specializing node for readable. Bit 0b1 is readable on an open file and bit 0b10 is
         * closedError on a closed one. The same layout is used by WritableNodeGen and
         * FilenoNodeGen.
         */
        @GeneratedBy(FileIOBuiltins.ReadableNode.class)
        static final class ReadableNodeGen extends FileIOBuiltins.ReadableNode {

            @CompilerDirectives.CompilationFinal private int state;

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int stateValue = this.state;
                if (stateValue != 0 /* is-active */) {
                    if (selfValue instanceof PFileIO) {
                        PFileIO selfValueCasted = (PFileIO) selfValue;
                        if ((stateValue & 0b1) != 0 /* is-state_0 readable(PFileIO) */) {
                            if (!selfValueCasted.isClosed()) {
                                return readable(selfValueCasted);
                            }
                        }
                        if ((stateValue & 0b10) != 0 /* is-state_0 closedError(PFileIO) */) {
                            if (selfValueCasted.isClosed()) {
                                return closedError(selfValueCasted);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int stateValue = this.state;
                if (selfValue instanceof PFileIO) {
                    PFileIO selfValueCasted = (PFileIO) selfValue;
                    if (!selfValueCasted.isClosed()) {
                        stateValue = stateValue | 0b1 /* add-state_0 readable(PFileIO) */;
                        this.state = stateValue;
                        return readable(selfValueCasted);
                    }
                    // Always true when reached for a PFileIO, since the open case returned above.
                    // The check mirrors the fast-path guard.
                    if (selfValueCasted.isClosed()) {
                        stateValue = stateValue | 0b10 /* add-state_0 closedError(PFileIO) */;
                        this.state = stateValue;
                        return closedError(selfValueCasted);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                if (state == 0 /* is-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state & (state - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            private ReadableNodeGen() {
            }
        }

        @NeverDefault
        public static FileIOBuiltins.ReadableNode create() {
            return new ReadableNodeGen();
        }

    }

    @GeneratedBy(FileIOBuiltins.WritableNode.class)
    static final class WritableNodeFactory implements NodeFactory<FileIOBuiltins.WritableNode> {

        private WritableNodeFactory() {
        }

        @Override
        public Class<FileIOBuiltins.WritableNode> getNodeClass() {
            return FileIOBuiltins.WritableNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public FileIOBuiltins.WritableNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final WritableNodeFactory WRITABLE_NODE_FACTORY_INSTANCE = new WritableNodeFactory();

        static NodeFactory<FileIOBuiltins.WritableNode> getInstance() {
            return WRITABLE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Same two-bit layout as ReadableNodeGen: 0b1 for writable on an open file and 0b10 for
         * closedError.
         */
        @GeneratedBy(FileIOBuiltins.WritableNode.class)
        static final class WritableNodeGen extends FileIOBuiltins.WritableNode {

            @CompilerDirectives.CompilationFinal private int state;

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int stateValue = this.state;
                if (stateValue != 0 /* is-active */) {
                    if (selfValue instanceof PFileIO) {
                        PFileIO selfValueCasted = (PFileIO) selfValue;
                        if ((stateValue & 0b1) != 0 /* is-state_0 writable(PFileIO) */) {
                            if (!selfValueCasted.isClosed()) {
                                return writable(selfValueCasted);
                            }
                        }
                        if ((stateValue & 0b10) != 0 /* is-state_0 closedError(PFileIO) */) {
                            if (selfValueCasted.isClosed()) {
                                return closedError(selfValueCasted);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int stateValue = this.state;
                if (selfValue instanceof PFileIO) {
                    PFileIO selfValueCasted = (PFileIO) selfValue;
                    if (!selfValueCasted.isClosed()) {
                        stateValue = stateValue | 0b1 /* add-state_0 writable(PFileIO) */;
                        this.state = stateValue;
                        return writable(selfValueCasted);
                    }
                    if (selfValueCasted.isClosed()) {
                        stateValue = stateValue | 0b10 /* add-state_0 closedError(PFileIO) */;
                        this.state = stateValue;
                        return closedError(selfValueCasted);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                if (state == 0 /* is-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state & (state - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            private WritableNodeGen() {
            }
        }

        @NeverDefault
        public static FileIOBuiltins.WritableNode create() {
            return new WritableNodeGen();
        }

    }

    @GeneratedBy(FileIOBuiltins.FilenoNode.class)
    static final class FilenoNodeFactory implements NodeFactory<FileIOBuiltins.FilenoNode> {

        private FilenoNodeFactory() {
        }

        @Override
        public Class<FileIOBuiltins.FilenoNode> getNodeClass() {
            return FileIOBuiltins.FilenoNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public FileIOBuiltins.FilenoNode createNode(Object... arguments) {
            // Exactly one argument, either a ReadArgumentNode[] or null, is accepted. A null array
            // is allowed and yields a node whose argument0 is null.
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[]) {
                    return create((ReadArgumentNode[]) arguments[0]);
                }
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            // Reached when the single argument has the wrong type. The other branch handles a
            // wrong argument count, and both raise the same error.
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final FilenoNodeFactory FILENO_NODE_FACTORY_INSTANCE = new FilenoNodeFactory();

        static NodeFactory<FileIOBuiltins.FilenoNode> getInstance() {
            return FILENO_NODE_FACTORY_INSTANCE;
        }

        @GeneratedBy(FileIOBuiltins.FilenoNode.class)
        static final class FilenoNodeGen extends FileIOBuiltins.FilenoNode {

            @Child private ReadArgumentNode argument0;

            @CompilerDirectives.CompilationFinal private int state;

            @Override
            public Object execute(VirtualFrame frameValue) {
                int stateValue = this.state;
                // Self is read from the frame by the child before the state check, so the argument
                // is evaluated exactly once even when the call falls through to specialization.
                Object selfValue = argument0.execute(frameValue);
                if (stateValue != 0 /* is-active */) {
                    if (selfValue instanceof PFileIO) {
                        PFileIO selfValueCasted = (PFileIO) selfValue;
                        if ((stateValue & 0b1) != 0 /* is-state_0 fileno(PFileIO) */) {
                            if (!selfValueCasted.isClosed()) {
                                return fileno(selfValueCasted);
                            }
                        }
                        if ((stateValue & 0b10) != 0 /* is-state_0 closedError(PFileIO) */) {
                            if (selfValueCasted.isClosed()) {
                                return closedError(selfValueCasted);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int stateValue = this.state;
                if (selfValue instanceof PFileIO) {
                    PFileIO selfValueCasted = (PFileIO) selfValue;
                    if (!selfValueCasted.isClosed()) {
                        stateValue = stateValue | 0b1 /* add-state_0 fileno(PFileIO) */;
                        this.state = stateValue;
                        return fileno(selfValueCasted);
                    }
                    if (selfValueCasted.isClosed()) {
                        stateValue = stateValue | 0b10 /* add-state_0 closedError(PFileIO) */;
                        this.state = stateValue;
                        return closedError(selfValueCasted);
                    }
                }
                // The argument node is reported here because self came from it. This is unlike the
                // other nodes, which receive self directly.
                throw new UnsupportedSpecializationException(this, new Node[] {this.argument0}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                if (state == 0 /* is-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state & (state - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            private FilenoNodeGen(ReadArgumentNode[] arguments) {
                // Only the first argument node is used and any further entries are ignored. An
                // empty or null array leaves argument0 null, and execute then fails on the first
                // call.
                this.argument0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }
        }

        @NeverDefault
        public static FileIOBuiltins.FilenoNode create(ReadArgumentNode[] arguments) {
            return new FilenoNodeGen(arguments);
        }

    }

    @GeneratedBy(FileIOBuiltins.IsattyNode.class)
    static final class IsattyNodeFactory implements NodeFactory<FileIOBuiltins.IsattyNode> {

        private IsattyNodeFactory() {
        }

        @Override
        public Class<FileIOBuiltins.IsattyNode> getNodeClass() {
            return FileIOBuiltins.IsattyNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public FileIOBuiltins.IsattyNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final IsattyNodeFactory ISATTY_NODE_FACTORY_INSTANCE = new IsattyNodeFactory();

        static NodeFactory<FileIOBuiltins.IsattyNode> getInstance() {
            return ISATTY_NODE_FACTORY_INSTANCE;
        }

        /**
         * Specializing node for isatty. Bit 0b1 caches a posix library bound to the current posix
         * support object together with a GIL node, and bit 0b10 is closedError.
         */
        @GeneratedBy(FileIOBuiltins.IsattyNode.class)
        static final class IsattyNodeGen extends FileIOBuiltins.IsattyNode {

            @CompilerDirectives.CompilationFinal private int state;

            @Child private PosixSupportLibrary isattyPosixLib;
            @Child private GilNode isattyGil;

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int stateValue = this.state;
                if (stateValue != 0 /* is-active */) {
                    if (selfValue instanceof PFileIO) {
                        PFileIO selfValueCasted = (PFileIO) selfValue;
                        if ((stateValue & 0b1) != 0 /* is-state_0 isatty(PFileIO, PosixSupportLibrary, GilNode) */) {
                            PosixSupportLibrary posixLibValue = this.isattyPosixLib;
                            // The null checks on both cached children cover a racing reader that
                            // sees bit 0b1 before the child stores are visible.
                            if (posixLibValue != null) {
                                GilNode gilValue = this.isattyGil;
                                if (gilValue != null) {
                                    // The cached library was created for one specific
                                    // getPosixSupport() value. If accepts fails, the call drops to
                                    // the slow path, which builds and caches a fresh library,
                                    // replacing the old one.
                                    if (posixLibValue.accepts(getPosixSupport())) {
                                        if (!selfValueCasted.isClosed()) {
                                            return isatty(selfValueCasted, posixLibValue, gilValue);
                                        }
                                    }
                                }
                            }
                        }
                        if ((stateValue & 0b10) != 0 /* is-state_0 closedError(PFileIO) */) {
                            if (selfValueCasted.isClosed()) {
                                return closedError(selfValueCasted);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * The return type is boolean because both isatty and closedError return boolean here.
             * Any other self still ends in the exception below.
             */
            private boolean executeAndSpecialize(Object selfValue) {
                int stateValue = this.state;
                if (selfValue instanceof PFileIO) {
                    PFileIO selfValueCasted = (PFileIO) selfValue;
                    if (!selfValueCasted.isClosed()) {
                        // Unlike the dispatched library in SeekableNodeGen, this library is
                        // specialized to the current posix support receiver. That is why the fast
                        // path must check accepts().
                        PosixSupportLibrary posixLibValue = insert(POSIX_SUPPORT_LIBRARY_.create(getPosixSupport()));
                        Objects.requireNonNull(posixLibValue, "Specialization 'isatty(PFileIO, PosixSupportLibrary, GilNode)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Each cached child is fenced before being stored, so another thread never
                        // observes a partly built library through isattyPosixLib.
                        VarHandle.storeStoreFence();
                        this.isattyPosixLib = posixLibValue;
                        GilNode gilValue = (GilNode) super.insert((GilNode.create()));
                        Objects.requireNonNull(gilValue, "Specialization 'isatty(PFileIO, PosixSupportLibrary, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The GIL node gets its own fence. Both children are published before bit
                        // 0b1 is set in state below.
                        VarHandle.storeStoreFence();
                        this.isattyGil = gilValue;
                        // The state is written after both cached fields, so a reader that sees bit
                        // 0b1 finds both children, or at worst nulls that send it to the slow
                        // path.
                        stateValue = stateValue | 0b1 /* add-state_0 isatty(PFileIO, PosixSupportLibrary, GilNode) */;
                        this.state = stateValue;
                        return isatty(selfValueCasted, posixLibValue, gilValue);
                    }
                    if (selfValueCasted.isClosed()) {
                        stateValue = stateValue | 0b10 /* add-state_0 closedError(PFileIO) */;
                        this.state = stateValue;
                        return closedError(selfValueCasted);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                if (state == 0 /* is-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state & (state - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            private IsattyNodeGen() {
            }
        }

        @NeverDefault
        public static FileIOBuiltins.IsattyNode create() {
            return new IsattyNodeGen();
        }

    }
}
