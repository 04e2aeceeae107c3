/*
 * Builds and runs the node behind the crypt builtin. CryptNodeFactory hands out fresh CryptNodeGen
 * instances, each of which starts uninitialized. On its first call with two TruffleString
 * arguments, a node caches a PosixSupportLibrary for the current POSIX support object, sets an
 * active bit in state_0_ and calls crypt. Later calls take the fast path while that bit is set,
 * both arguments are TruffleStrings and the cached library still accepts the support object; any
 * other call falls back to executeAndSpecialize.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.runtime.PosixSupportLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

@GeneratedBy(CryptModuleBuiltins.class)
@SuppressWarnings("unused")
public final class CryptModuleBuiltinsFactory {

    /**
     * Resolved once when the class loads; each node instance creates its own cached library from
     * it in executeAndSpecialize.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

    @GeneratedBy(CryptModuleBuiltins.CryptNode.class)
    static final class CryptNodeGen extends CryptModuleBuiltins.CryptNode {

        // the fields state_0_ and constructAndRaiseNode__field1_ are accessed by name
        private static final InlineSupport.StateField STATE_0_CryptNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined raise helper keeps its own state in bit 1 of state_0_ (subUpdater(1, 1)) and
         * its child in constructAndRaiseNode__field1_, so bit 0 stays free for the crypt
         * specialization.
         */
        private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                        STATE_0_CryptNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

        /**
         * Bit 0 set means the crypt specialization is active; being compilation-final, compiled
         * code treats it as a constant and must be invalidated before it changes.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child private PosixSupportLibrary posixLib;
        @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

        private CryptNodeGen() {
        }

        @Override
        protected Object executeWithoutClinic(VirtualFrame frameValue, Object argument0Value, Object argument1Value) {
            int stateValue = this.state_0_;
            // Example: with state_0_ = 0b1, two TruffleStrings and an accepting library, crypt is
            // called directly; with state 0, a non-string argument, or a null or rejecting
            // library, control falls through to the slow path.
            if ((stateValue & 0b1) != 0 /* is-active crypt */ && argument0Value instanceof TruffleString && argument1Value instanceof TruffleString) {
                TruffleString argument0_ = (TruffleString) argument0Value;
                TruffleString argument1_ = (TruffleString) argument1Value;
                PosixSupportLibrary posixLibValue = this.posixLib;
                // The cached library was created for one support object; accepts guards against
                // getPosixSupport() now returning one it cannot serve.
                if (posixLibValue != null && posixLibValue.accepts(getPosixSupport())) {
                    Node inliningTarget = this;
                    return crypt(frameValue, argument0_, argument1_, inliningTarget, posixLibValue, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
            }
            // Deoptimizes before the slow path may rewrite state_0_ or posixLib, so compiled code
            // never keeps a stale view of either.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, argument0Value, argument1Value);
        }

        private Object executeAndSpecialize(VirtualFrame frameValue, Object argument0Value, Object argument1Value) {
            int stateValue = this.state_0_;
            if (argument0Value instanceof TruffleString && argument1Value instanceof TruffleString) {
                TruffleString argument0_ = (TruffleString) argument0Value;
                TruffleString argument1_ = (TruffleString) argument1Value;
                Node inliningTarget = this;
                // insert adopts the new library as a child of this node; if a library was already
                // cached, this one replaces it.
                PosixSupportLibrary posixLibValue = insert(POSIX_SUPPORT_LIBRARY_.create(getPosixSupport()));
                Objects.requireNonNull(posixLibValue,
                                "Specialization 'crypt(VirtualFrame, TruffleString, TruffleString, Node, PosixSupportLibrary, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // publish the cached library only once it is fully initialized
                VarHandle.storeStoreFence();
                this.posixLib = posixLibValue;
                // The active bit is set only after posixLib has been stored, so a fast-path reader
                // that sees bit 0 also finds the library.
                this.state_0_ = stateValue = stateValue | 0b1 /* add-active crypt */;
                return crypt(frameValue, argument0_, argument1_, inliningTarget, posixLibValue, INLINED_CONSTRUCT_AND_RAISE_NODE_);
            }
            // Any argument that is not a TruffleString ends here; the null entries mean no child
            // nodes produced the values.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, argument0Value, argument1Value);
        }

        @Override
        public NodeCost getCost() {
            // UNINITIALIZED until the first successful specialization, MONOMORPHIC afterwards,
            // since crypt is the only specialization.
            int stateValue = this.state_0_;
            if ((stateValue & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    public static List<NodeFactory<CryptModuleBuiltins.CryptNode>> getFactories() {
        return Collections.singletonList(CryptNodeFactory.getInstance());
    }

    @GeneratedBy(CryptModuleBuiltins.CryptNode.class)
    @SuppressWarnings("unused")
    static final class CryptNodeFactory implements NodeFactory<CryptModuleBuiltins.CryptNode> {

        /**
         * Stateless shared instance returned by getInstance and listed by getFactories.
         */
        private static final CryptNodeFactory CRYPT_NODE_FACTORY_INSTANCE = new CryptNodeFactory();

        private CryptNodeFactory() {
        }

        @Override
        public Class<CryptModuleBuiltins.CryptNode> getNodeClass() {
            return CryptModuleBuiltins.CryptNode.class;
        }

        @Override
        public CryptModuleBuiltins.CryptNode createNode(Object... arguments) {
            // The node has no constructor arguments, so any supplied arguments are rejected with
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries for the two values executeWithoutClinic receives.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Collections.singletonList(Arrays.asList());
        }

        @NeverDefault
        public static CryptModuleBuiltins.CryptNode create() {
            return new CryptNodeGen();
        }

        static NodeFactory<CryptModuleBuiltins.CryptNode> getInstance() {
            return CRYPT_NODE_FACTORY_INSTANCE;
        }
    }
}
