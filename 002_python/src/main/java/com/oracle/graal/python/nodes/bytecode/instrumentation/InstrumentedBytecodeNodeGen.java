/*
 * Exports the Truffle NodeLibrary for InstrumentedBytecodeNode, so tools can ask such a node for a
 * scope through hasScope and getScope. The static initializer registers a NodeLibraryExports
 * instance under the node class when this class is initialized. That export builds either a Cached
 * or an Uncached library object for each receiver. Both record the receiver's exact runtime class,
 * accept only receivers of that same class, and forward the two scope messages straight to the
 * node's own methods. The Uncached variant is shared rather than adopted into a tree, and it
 * leaves compiled code on every message.
 */
package com.oracle.graal.python.nodes.bytecode.instrumentation;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.interop.NodeLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(InstrumentedBytecodeNode.class)
public final class InstrumentedBytecodeNodeGen {

    /**
     * Resolved once for the whole class and used only inside assertions, where it checks that an
     * accepted receiver does not also declare a dynamic dispatch target.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    private InstrumentedBytecodeNodeGen() {
    }

    @GeneratedBy(InstrumentedBytecodeNode.class)
    public static class NodeLibraryExports extends LibraryExport<NodeLibrary> {

        private NodeLibraryExports() {
            super(NodeLibrary.class, InstrumentedBytecodeNode.class, false, false, 0);
        }

        @Override
        protected NodeLibrary createUncached(Object receiver) {
            // Only an assertion; with assertions disabled, a receiver of the wrong type still
            // fails, with a ClassCastException from the cast in the constructor.
            assert receiver instanceof InstrumentedBytecodeNode;
            NodeLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected NodeLibrary createCached(Object receiver) {
            assert receiver instanceof InstrumentedBytecodeNode;
            return new Cached(receiver);
        }

        @GeneratedBy(InstrumentedBytecodeNode.class)
        @SuppressWarnings("javadoc")
        public static class Cached extends NodeLibrary {

            /**
             * Exact class captured at creation, so a receiver that is a subclass of the first
             * receiver's class is not accepted by this instance.
             */
            private final Class<? extends InstrumentedBytecodeNode> receiverClass_;

            protected Cached(Object receiver) {
                InstrumentedBytecodeNode castReceiver = (InstrumentedBytecodeNode) receiver;
                this.receiverClass_ = castReceiver.getClass();
            }

            @Override
            public boolean accepts(Object receiver) {
                // The dispatch check runs only when the receiver's class equals the recorded one;
                // for any other class the assertion holds at once.
                assert receiver.getClass() != receiverClass_
                                || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // isExact compares the exact class, so a subclass instance returns false even
                // though it is an InstrumentedBytecodeNode.
                return CompilerDirectives.isExact(receiver, this.receiverClass_);
            }

            @Override
            public boolean hasScope(Object receiver, Frame frame) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // castExact, unlike a plain cast, lets the compiler assume the exact recorded
                // class, so the call to hasScope can be bound directly.
                return (((InstrumentedBytecodeNode) CompilerDirectives.castExact(receiver, this.receiverClass_)).hasScope(frame));
            }

            @Override
            public Object getScope(Object receiver, Frame frame, boolean nodeEnter) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return (((InstrumentedBytecodeNode) CompilerDirectives.castExact(receiver, this.receiverClass_)).getScope(frame, nodeEnter));
            }
        }

        @GeneratedBy(InstrumentedBytecodeNode.class)
        @SuppressWarnings("javadoc")
        public static class Uncached extends NodeLibrary {

            private final Class<? extends InstrumentedBytecodeNode> receiverClass_;

            protected Uncached(Object receiver) {
                InstrumentedBytecodeNode castReceiver = (InstrumentedBytecodeNode) receiver;
                this.receiverClass_ = castReceiver.getClass();
            }

            /**
             * The boundary keeps the uncached dispatch lookup in the assertion out of partially
             * evaluated code.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                assert receiver.getClass() != receiverClass_
                                || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return CompilerDirectives.isExact(receiver, this.receiverClass_);
            }

            /**
             * One uncached instance may serve many call sites, so it must never be inserted into a
             * node tree.
             */
            @Override
            public final boolean isAdoptable() {
                return false;
            }

            @Override
            public final NodeCost getCost() {
                // Reported as MEGAMORPHIC because this instance is not specialized to any single
                // call site.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            @SuppressWarnings("static-method")
            public boolean hasScope(Object receiver, Frame frame) {
                // Any compiled code that reaches this message is deoptimized, so uncached scope
                // queries always run in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return (((InstrumentedBytecodeNode) receiver).hasScope(frame));
            }

            @Override
            public Object getScope(Object receiver, Frame frame, boolean nodeEnter) throws UnsupportedMessageException {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return (((InstrumentedBytecodeNode) receiver).getScope(frame, nodeEnter));
            }
        }
    }

    static {
        // Runs once when this class is initialized; until then no NodeLibrary export for
        // InstrumentedBytecodeNode is registered.
        LibraryExport.register(InstrumentedBytecodeNode.class, new NodeLibraryExports());
    }
}
