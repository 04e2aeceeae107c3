/*
 * Builds and specializes the nodes behind five operations on a scandir iterator: close, iteration,
 * next, context-manager enter and context-manager exit. Each factory is a stateless singleton that
 * creates fresh node instances. Each node has one specialization, and its state integer starts at
 * zero. The first call goes through executeAndSpecialize, which checks that the receiver is a
 * PScandirIterator, caches any POSIX support library the operation needs, and sets the state bit.
 * Later calls take the fast path in execute until a guard fails. getFactories exposes all five
 * factories in one list.
 */
package com.oracle.graal.python.builtins.objects.posix;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.runtime.PosixSupportLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Groups one factory per builtin node; every node that needs POSIX calls shares the library
 * factory resolved at the bottom of the class.
 */
@GeneratedBy(ScandirIteratorBuiltins.class)
public final class ScandirIteratorBuiltinsFactory {

    /** Factory for {@link ScandirIteratorBuiltins.CloseNode}. */
    @GeneratedBy(ScandirIteratorBuiltins.CloseNode.class)
    static final class CloseNodeFactory implements NodeFactory<ScandirIteratorBuiltins.CloseNode> {
        /**
         * One shared instance is enough because the factory holds no state and only builds new
         * nodes.
         */
        private static final CloseNodeFactory CLOSE_NODE_FACTORY_INSTANCE = new CloseNodeFactory();

        private CloseNodeFactory() {
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The node runs on a single receiver value, so its execution signature lists one Node
            // entry.
            return Arrays.asList(Node.class);
        }

        @Override
        public Class<ScandirIteratorBuiltins.CloseNode> getNodeClass() {
            return ScandirIteratorBuiltins.CloseNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // There is exactly one creation signature, and it takes no parameters, which is why
            // createNode accepts only an empty argument array.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ScandirIteratorBuiltins.CloseNode createNode(Object... arguments) {
            // Any non-empty argument array is rejected rather than ignored, so callers cannot pass
            // arguments meant for another node kind.
            if (arguments.length == 0) {
                return create();
            } else  {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ScandirIteratorBuiltins.CloseNode> getInstance() {
            return CLOSE_NODE_FACTORY_INSTANCE;
        }

        /**
         * create never returns null, so callers may cache its result without a null check.
         */
        @NeverDefault
        public static ScandirIteratorBuiltins.CloseNode create() {
            return new CloseNodeGen();
        }

        @GeneratedBy(ScandirIteratorBuiltins.CloseNode.class)
        static final class CloseNodeGen extends ScandirIteratorBuiltins.CloseNode {

            /**
             * Zero means no call has happened yet; bit 0 is set once the close specialization is
             * active, and getCost reads the same field.
             */
            @CompilationFinal private int state_0_;
            /**
             * Holds the library created for the POSIX support object seen at first specialization;
             * the fast path reuses it only while it still accepts the current support object.
             */
            @Child private PosixSupportLibrary posixLib_;

            private CloseNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // The field is read once into a local so that all checks below see one consistent
                // state value.
                int state_0 = state_0_;
                if ((state_0 != 0)) {
                    if (arg0Value instanceof PScandirIterator) {
                        PScandirIterator arg0Value_ = (PScandirIterator) arg0Value;
                        PosixSupportLibrary posixLib__ = this.posixLib_;
                        // The null check covers a node that was never specialized. The accepts
                        // check falls back to respecializing when the POSIX support object no
                        // longer matches the cached library.
                        if ((posixLib__ != null) && (posixLib__.accepts(this.getPosixSupport()))) {
                            return close(arg0Value_, posixLib__);
                        }
                    }
                }
                // Any failed guard leaves compiled code here and invalidates it, so the slow path
                // can rewrite the node's state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * On each call, the slow path creates a new library through insert, which adopts it as
             * a child node, and then runs close directly. For example, a second call with a
             * different support object replaces posixLib_ and keeps state bit 0 set.
             */
            private PNone executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PScandirIterator) {
                    PScandirIterator arg0Value_ = (PScandirIterator) arg0Value;
                    PosixSupportLibrary posixLib__ = (PosixSupportLibrary) this.insert((POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport())));
                    // The cache contract forbids a null library here; a null value would make the
                    // fast path's null check fail on every call and respecialize forever.
                    Objects.requireNonNull(posixLib__, "Specialization 'close(PScandirIterator, PosixSupportLibrary)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the write of the fully built library before the writes to
                    // posixLib_ and the state. Another thread that sees the state bit therefore
                    // cannot see a partly initialized child.
                    VarHandle.storeStoreFence();
                    this.posixLib_ = posixLib__;
                    // Setting bit 0 turns state_0_ from 0 to 1, and getCost then reports
                    // MONOMORPHIC.
                    state_0 = state_0 | 0b1 /* add-active NodeCost:MONOMORPHIC specialization 'close' */;
                    state_0_ = state_0;
                    return close(arg0Value_, posixLib__);
                }
                // Only PScandirIterator receivers are supported. Any other value, including null,
                // reaches this throw, and the array holds no child node for the single argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                // Any nonzero state counts as specialized, because this node has only the one
                // state bit.
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /** Factory for {@link ScandirIteratorBuiltins.IterNode}. */
    @GeneratedBy(ScandirIteratorBuiltins.IterNode.class)
    static final class IterNodeFactory implements NodeFactory<ScandirIteratorBuiltins.IterNode> {
        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        private IterNodeFactory() {
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public Class<ScandirIteratorBuiltins.IterNode> getNodeClass() {
            return ScandirIteratorBuiltins.IterNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ScandirIteratorBuiltins.IterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else  {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ScandirIteratorBuiltins.IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ScandirIteratorBuiltins.IterNode create() {
            return new IterNodeGen();
        }

        @GeneratedBy(ScandirIteratorBuiltins.IterNode.class)
        static final class IterNodeGen extends ScandirIteratorBuiltins.IterNode {

            /**
             * The iter node keeps no cached children, so this bit alone records that the iter
             * specialization is active.
             */
            @CompilationFinal private int state_0_;

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // Once specialized, any PScandirIterator is passed straight to iter with no
                // further guard.
                int state_0 = state_0_;
                if ((state_0 != 0)) {
                    if (arg0Value instanceof PScandirIterator) {
                        PScandirIterator arg0Value_ = (PScandirIterator) arg0Value;
                        return iter(arg0Value_);
                    }
                }
                // A receiver of another type after specialization drops back to the slow path,
                // which throws for it.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * The slow path sets the state bit and returns the receiver's iter result. It needs no
             * library because iter takes only the iterator.
             */
            private PScandirIterator executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PScandirIterator) {
                    PScandirIterator arg0Value_ = (PScandirIterator) arg0Value;
                    state_0 = state_0 | 0b1 /* add-active NodeCost:MONOMORPHIC specialization 'iter' */;
                    state_0_ = state_0;
                    return iter(arg0Value_);
                }
                // The single child slot is null because the receiver value is passed in directly
                // and not read by a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /** Factory for {@link ScandirIteratorBuiltins.NextNode}. */
    @GeneratedBy(ScandirIteratorBuiltins.NextNode.class)
    static final class NextNodeFactory implements NodeFactory<ScandirIteratorBuiltins.NextNode> {
        /**
         * The next node also keeps state for an inlined helper, so its execute and getCost test
         * individual bits instead of comparing the whole state with zero.
         */
        private static final NextNodeFactory NEXT_NODE_FACTORY_INSTANCE = new NextNodeFactory();

        private NextNodeFactory() {
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public Class<ScandirIteratorBuiltins.NextNode> getNodeClass() {
            return ScandirIteratorBuiltins.NextNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ScandirIteratorBuiltins.NextNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else  {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ScandirIteratorBuiltins.NextNode> getInstance() {
            return NEXT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ScandirIteratorBuiltins.NextNode create() {
            return new NextNodeGen();
        }

        @GeneratedBy(ScandirIteratorBuiltins.NextNode.class)
        static final class NextNodeGen extends ScandirIteratorBuiltins.NextNode {

            /**
             * Gives the inlined helper access to state_0_ by name, which is why that field carries
             * the UnsafeAccessedField marker.
             */
            private static final InlineSupport.StateField STATE_0_NextNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The lazily built construct-and-raise helper lives inside this node. It uses bit 1 of
             * state_0_ (the range starts at bit 1 with width 1) for its own state, and it keeps
             * its created node in constructAndRaiseNode__field1_.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_NextNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));
            /**
             * Bit 0 marks the next specialization as active and bit 1 belongs to the inlined
             * helper. Because of this split, the helper's own initialization never makes next look
             * specialized.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child private PosixSupportLibrary posixLib_;
            /**
             * Filled only through the inlined helper's reference field, and only when that helper
             * is first needed.
             */
            @Child @UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private NextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Masking with 0b1 ignores the helper's bit 1. A state of 0b10, with the helper
                // set up but next not yet active, still goes to the slow path.
                if (((state_0 & 0b1) != 0 /* is-active NodeCost:MONOMORPHIC specialization 'next' */)) {
                    if (arg0Value instanceof PScandirIterator) {
                        PScandirIterator arg0Value_ = (PScandirIterator) arg0Value;
                        PosixSupportLibrary posixLib__ = this.posixLib_;
                        if ((posixLib__ != null) && (posixLib__.accepts(this.getPosixSupport()))) {
                            // The inlined helper uses this node as its target, and its state and
                            // child fields live here.
                            Node inliningTarget__ = this;
                            return next(frameValue, arg0Value_, inliningTarget__, posixLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * On each call, this path builds and caches a new POSIX library, sets bit 0 while
             * keeping any helper bit, and then calls next with the frame, this node as the
             * inlining target and the shared helper.
             */
            private PDirEntry executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PScandirIterator) {
                    PScandirIterator arg0Value_ = (PScandirIterator) arg0Value;
                    inliningTarget__ = this;
                    // insert adopts the new library as a child of this node before it is
                    // published.
                    PosixSupportLibrary posixLib__ = (PosixSupportLibrary) this.insert((POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport())));
                    Objects.requireNonNull(posixLib__, "Specialization 'next(VirtualFrame, PScandirIterator, Node, PosixSupportLibrary, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Same ordering as in close: the library is written before the field and the
                    // state bit that the fast path reads.
                    VarHandle.storeStoreFence();
                    this.posixLib_ = posixLib__;
                    state_0 = state_0 | 0b1 /* add-active NodeCost:MONOMORPHIC specialization 'next' */;
                    state_0_ = state_0;
                    return next(frameValue, arg0Value_, inliningTarget__, posixLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                // Non-iterator receivers fail here, whatever state the inlined helper holds.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 decides the reported cost, so helper initialization alone still reads
                // as UNINITIALIZED.
                if ((state_0 & 0b1) == 0 /* is-not-active NodeCost:MONOMORPHIC specialization 'next' */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /** Factory for {@link ScandirIteratorBuiltins.EnterNode}. */
    @GeneratedBy(ScandirIteratorBuiltins.EnterNode.class)
    static final class EnterNodeFactory implements NodeFactory<ScandirIteratorBuiltins.EnterNode> {
        private static final EnterNodeFactory ENTER_NODE_FACTORY_INSTANCE = new EnterNodeFactory();

        private EnterNodeFactory() {
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public Class<ScandirIteratorBuiltins.EnterNode> getNodeClass() {
            return ScandirIteratorBuiltins.EnterNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ScandirIteratorBuiltins.EnterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else  {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ScandirIteratorBuiltins.EnterNode> getInstance() {
            return ENTER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ScandirIteratorBuiltins.EnterNode create() {
            return new EnterNodeGen();
        }

        @GeneratedBy(ScandirIteratorBuiltins.EnterNode.class)
        static final class EnterNodeGen extends ScandirIteratorBuiltins.EnterNode {

            /**
             * The enter node records only whether its one specialization is active. That
             * specialization calls iter, the same method the iter node calls.
             */
            @CompilationFinal private int state_0_;

            private EnterNodeGen() {
            }

            /**
             * Entering a context returns iter applied to the receiver, so a with block receives
             * the result of iter.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 != 0)) {
                    if (arg0Value instanceof PScandirIterator) {
                        PScandirIterator arg0Value_ = (PScandirIterator) arg0Value;
                        // No library guard is needed because iter takes only the iterator.
                        return iter(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Like the iter node's slow path, it sets bit 0 and returns iter's result, or throws
             * for any receiver that is not a PScandirIterator.
             */
            private PScandirIterator executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PScandirIterator) {
                    PScandirIterator arg0Value_ = (PScandirIterator) arg0Value;
                    state_0 = state_0 | 0b1 /* add-active NodeCost:MONOMORPHIC specialization 'iter' */;
                    state_0_ = state_0;
                    return iter(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /** Factory for {@link ScandirIteratorBuiltins.ExitNode}. */
    @GeneratedBy(ScandirIteratorBuiltins.ExitNode.class)
    static final class ExitNodeFactory implements NodeFactory<ScandirIteratorBuiltins.ExitNode> {
        /**
         * Unlike the other four, this factory builds nodes that read their own four arguments
         * through child nodes.
         */
        private static final ExitNodeFactory EXIT_NODE_FACTORY_INSTANCE = new ExitNodeFactory();

        private ExitNodeFactory() {
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The four entries are the receiver followed by three further values, each read by a
            // ReadArgumentNode.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public Class<ScandirIteratorBuiltins.ExitNode> getNodeClass() {
            return ScandirIteratorBuiltins.ExitNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One creation signature takes a single ReadArgumentNode array holding the argument
            // readers.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ScandirIteratorBuiltins.ExitNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be null or a ReadArgumentNode array; a
            // null array is passed on to create unchanged.
            if ((arguments.length == 1) && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else  {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ScandirIteratorBuiltins.ExitNode> getInstance() {
            return EXIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ScandirIteratorBuiltins.ExitNode create(ReadArgumentNode[] arguments) {
            return new ExitNodeGen(arguments);
        }

        @GeneratedBy(ScandirIteratorBuiltins.ExitNode.class)
        static final class ExitNodeGen extends ScandirIteratorBuiltins.ExitNode {

            /**
             * These four children read the receiver and the three other exit values from the frame
             * on every call.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private ReadArgumentNode arguments3_;
            @CompilationFinal private int state_0_;
            @Child private PosixSupportLibrary posixLib_;

            /**
             * Each child is taken from the array only when that index exists. An array of length 2
             * fills arguments0_ and arguments1_ and leaves the other two null, and a null array
             * leaves all four null.
             */
            private ExitNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = (((arguments != null) && 0 < arguments.length) ? arguments[0] : null);
                this.arguments1_ = (((arguments != null) && 1 < arguments.length) ? arguments[1] : null);
                this.arguments2_ = (((arguments != null) && 2 < arguments.length) ? arguments[2] : null);
                this.arguments3_ = (((arguments != null) && 3 < arguments.length) ? arguments[3] : null);
            }

            /**
             * All four arguments are evaluated first, in order from 0 to 3, before the state and
             * the receiver type are checked. The slow path therefore gets values that are already
             * read and never reads an argument twice.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // Each read runs against the current frame, so the argument readers' side effects
                // happen on every call, on the fast and the slow path alike.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                Object arguments3Value_ = this.arguments3_.execute(frameValue);
                // Only the first argument is type-checked; the other three go to exit as plain
                // Objects.
                if ((state_0 != 0)) {
                    if (arguments0Value_ instanceof PScandirIterator) {
                        PScandirIterator arguments0Value__ = (PScandirIterator) arguments0Value_;
                        PosixSupportLibrary posixLib__ = this.posixLib_;
                        // As in close, a missing library or one that rejects the current support
                        // object sends the call to the slow path.
                        if ((posixLib__ != null) && (posixLib__.accepts(this.getPosixSupport()))) {
                            return exit(arguments0Value__, arguments1Value_, arguments2Value_, arguments3Value_, posixLib__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
            }

            /**
             * Receives the four values already read. It caches a fresh library, sets bit 0 and
             * calls exit, so a respecialization never re-executes the argument children.
             */
            private PNone executeAndSpecialize(Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PScandirIterator) {
                    PScandirIterator arguments0Value_ = (PScandirIterator) arguments0Value;
                    PosixSupportLibrary posixLib__ = (PosixSupportLibrary) this.insert((POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport())));
                    Objects.requireNonNull(posixLib__, "Specialization 'exit(PScandirIterator, Object, Object, Object, PosixSupportLibrary)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.posixLib_ = posixLib__;
                    state_0 = state_0 | 0b1 /* add-active NodeCost:MONOMORPHIC specialization 'exit' */;
                    state_0_ = state_0;
                    return exit(arguments0Value_, arguments1Value, arguments2Value, arguments3Value, posixLib__);
                }
                // Unlike the other nodes, this error lists the four argument children alongside
                // the four values they produced, matching each child with its value.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_}, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Resolved once and shared by the close, next and exit nodes, each of which creates a library
     * bound to the support object it sees when it specializes.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

    /**
     * Returns the five shared factory instances in the order close, iter, next, enter, exit. A new
     * list is built on each call.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(CloseNodeFactory.getInstance(), IterNodeFactory.getInstance(), NextNodeFactory.getInstance(), EnterNodeFactory.getInstance(), ExitNodeFactory.getInstance());
    }
}
