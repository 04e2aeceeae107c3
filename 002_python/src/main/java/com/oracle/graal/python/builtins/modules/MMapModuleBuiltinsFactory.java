/*
 * Builds and runs the node behind this module's mmap builtin: a shared factory wraps an array of
 * argument readers in an MMapNodeGen, which unpacks up to seven of them into children. Each
 * execute call evaluates all seven readers, then dispatches using two bits of state_0_. Bit 0
 * enables doFile, used when argument 1 passes the !isIllegal guard and the cached POSIX support
 * library accepts the current getPosixSupport() value. Bit 1 enables doIllegal. A call that fits
 * no enabled path drops to the interpreter, where executeAndSpecialize sets the matching bit,
 * caching the library for doFile; getCost reads the same two bits.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.mmap.PMMap;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.runtime.PosixSupportLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

@GeneratedBy(MMapModuleBuiltins.class)
@SuppressWarnings("unused")
public final class MMapModuleBuiltinsFactory {

    /**
     * Resolved once when the class loads; executeAndSpecialize uses it to create the
     * PosixSupportLibrary that the doFile path caches for the object returned by
     * getPosixSupport().
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

    public static List<NodeFactory<MMapModuleBuiltins.MMapNode>> getFactories() {
        // The module exposes a single node type here, so the list holds exactly one factory: the
        // shared MMapNodeFactory instance.
        return Collections.singletonList(MMapNodeFactory.getInstance());
    }

    @GeneratedBy(MMapModuleBuiltins.MMapNode.class)
    public static final class MMapNodeFactory implements NodeFactory<MMapModuleBuiltins.MMapNode> {

        private MMapNodeFactory() {
        }

        @Override
        public MMapModuleBuiltins.MMapNode createNode(Object... arguments) {
            // The only accepted shape is one argument that is a ReadArgumentNode array or null. A
            // null array reaches create and leaves every child null. Any other shape, such as two
            // arguments or a single String, raises IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<MMapModuleBuiltins.MMapNode> getNodeClass() {
            return MMapModuleBuiltins.MMapNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry per child that execute evaluates, arguments0_ through arguments6_, all of
            // the same reader type.
            return Arrays.asList(
                        ReadArgumentNode.class,
                        ReadArgumentNode.class,
                        ReadArgumentNode.class,
                        ReadArgumentNode.class,
                        ReadArgumentNode.class,
                        ReadArgumentNode.class,
                        ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList(ReadArgumentNode[].class));
        }

        /**
         * The factory holds no state, so one instance is shared by getInstance and getFactories.
         */
        private static final MMapNodeFactory M_MAP_NODE_FACTORY_INSTANCE = new MMapNodeFactory();

        public static NodeFactory<MMapModuleBuiltins.MMapNode> getInstance() {
            return M_MAP_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MMapModuleBuiltins.MMapNode create(ReadArgumentNode[] arguments) {
            return new MMapNodeGen(arguments);
        }

        @GeneratedBy(MMapModuleBuiltins.MMapNode.class)
        public static final class MMapNodeGen extends MMapModuleBuiltins.MMapNode {

            /**
             * state_0_ is split by bit offset. Bits 0-1 mark the active specializations.
             * subUpdater(2, 2) gives bits 2-3 to the inlined audit node, and subUpdater(4, 1)
             * gives bit 4 to the inlined lazy construct-and-raise node.
             */
            private static final StateField STATE_0_MMapNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            private static final SysModuleBuiltins.AuditNode INLINED_FILE_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineTarget.create(SysModuleBuiltins.AuditNode.class, STATE_0_MMapNode_UPDATER.subUpdater(2, 2)));
            /**
             * Besides its state bit, the lazy node keeps the node it creates in
             * file_constructAndRaiseNode__field1_, reached through this ReferenceField.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_FILE_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_MMapNode_UPDATER.subUpdater(4, 1), ReferenceField.create(MethodHandles.lookup(), "file_constructAndRaiseNode__field1_", Node.class)));

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private ReadArgumentNode arguments3_;
            @Child private ReadArgumentNode arguments4_;
            @Child private ReadArgumentNode arguments5_;
            @Child private ReadArgumentNode arguments6_;

            /**
             * Compilation-final, so compiled code can treat the specialization bits as constants.
             * It is written only in executeAndSpecialize, after a
             * transferToInterpreterAndInvalidate in execute.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;

            @Child private PosixSupportLibrary file_posixSupport_;
            @Child @UnsafeAccessedField private Node file_constructAndRaiseNode__field1_;

            private MMapNodeGen(ReadArgumentNode[] arguments) {
                // Children are filled by position from the array returned by createCasts. If the
                // array is null or shorter than seven, the remaining children stay null; a
                // five-element array, for example, leaves arguments5_ and arguments6_ unset.
                ReadArgumentNode[] arguments_ = arguments != null ? createCasts(arguments) : null;
                this.arguments0_ = (arguments_ != null && 0 < arguments_.length) ? arguments_[0] : null;
                this.arguments1_ = (arguments_ != null && 1 < arguments_.length) ? arguments_[1] : null;
                this.arguments2_ = (arguments_ != null && 2 < arguments_.length) ? arguments_[2] : null;
                this.arguments3_ = (arguments_ != null && 3 < arguments_.length) ? arguments_[3] : null;
                this.arguments4_ = (arguments_ != null && 4 < arguments_.length) ? arguments_[4] : null;
                this.arguments5_ = (arguments_ != null && 5 < arguments_.length) ? arguments_[5] : null;
                this.arguments6_ = (arguments_ != null && 6 < arguments_.length) ? arguments_[6] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The state is read once into a local, so every guard in this call tests the same
                // snapshot.
                int state_0 = state_0_;
                // All seven readers run in order before any type test. Their effects therefore
                // happen exactly once per call, including calls that end up in
                // executeAndSpecialize, which receives the already computed values.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                Object arguments3Value_ = this.arguments3_.execute(frameValue);
                Object arguments4Value_ = this.arguments4_.execute(frameValue);
                Object arguments5Value_ = this.arguments5_.execute(frameValue);
                Object arguments6Value_ = this.arguments6_.execute(frameValue);
                // Both paths need the same boxed types: arguments 1, 3, 4 and 5 must be Integer,
                // and arguments 2 and 6 must be Long. Argument 0 is passed on as a plain Object
                // with no check.
                if ((state_0 & 0b11) != 0 /* is-active doFile(VirtualFrame, Object, int, long, int, int, int, long, Node, AuditNode, PosixSupportLibrary, Lazy) || doIllegal(Object, int, long, int, int, int, long) */) {
                    if (arguments1Value_ instanceof Integer) {
                        int arguments1Value__ = (int) arguments1Value_;
                        if (arguments2Value_ instanceof Long) {
                            long arguments2Value__ = (long) arguments2Value_;
                            if (arguments3Value_ instanceof Integer) {
                                int arguments3Value__ = (int) arguments3Value_;
                                if (arguments4Value_ instanceof Integer) {
                                    int arguments4Value__ = (int) arguments4Value_;
                                    if (arguments5Value_ instanceof Integer) {
                                        int arguments5Value__ = (int) arguments5Value_;
                                        if (arguments6Value_ instanceof Long) {
                                            long arguments6Value__ = (long) arguments6Value_;
                                            if ((state_0 & 0b1) != 0 /* is-active doFile(VirtualFrame, Object, int, long, int, int, int, long, Node, AuditNode, PosixSupportLibrary, Lazy) */) {
                                                PosixSupportLibrary posixSupport__ = this.file_posixSupport_;
                                                if (posixSupport__ != null) {
                                                    // The accepts test keeps the cached library tied to
                                                    // the current getPosixSupport() value; a mismatch
                                                    // falls through and respecializes. The isIllegal
                                                    // test on argument 1 is the guard that separates
                                                    // doFile from doIllegal.
                                                    if ((posixSupport__.accepts(MMapNodeGen.this.getPosixSupport())) && (!MMapModuleBuiltins.MMapNode.isIllegal(arguments1Value__))) {
                                                        // This node is the inlining target, so the inlined
                                                        // audit and construct-and-raise nodes keep their
                                                        // state in this node's state_0_ bits and reference
                                                        // field.
                                                        Node inliningTarget__ = this;
                                                        return doFile(frameValue, arguments0Value_, arguments1Value__, arguments2Value__, arguments3Value__, arguments4Value__, arguments5Value__, arguments6Value__, inliningTarget__, INLINED_FILE_AUDIT_NODE_, posixSupport__, INLINED_FILE_CONSTRUCT_AND_RAISE_NODE_);
                                                    }
                                                }
                                            }
                                            // Reached when bit 0 is clear, no library is cached,
                                            // or the doFile guards failed. It returns only if
                                            // argument 1 is illegal; otherwise control goes on to
                                            // respecialization.
                                            if ((state_0 & 0b10) != 0 /* is-active doIllegal(Object, int, long, int, int, int, long) */ && (MMapModuleBuiltins.MMapNode.isIllegal(arguments1Value__))) {
                                                return doIllegal(arguments0Value_, arguments1Value__, arguments2Value__, arguments3Value__, arguments4Value__, arguments5Value__, arguments6Value__);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Any miss invalidates compiled code before changing state, so the next
                // compilation sees the updated bits and cached library.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_);
            }

            private PMMap executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value) {
                // The type tests are repeated on the original boxed values. If any of arguments 1
                // to 6 has the wrong box, for example a Long passed where argument 3 expects an
                // Integer, no path is chosen and the exception at the end is thrown.
                int state_0 = state_0_;
                if (arguments1Value instanceof Integer) {
                    int arguments1Value_ = (int) arguments1Value;
                    if (arguments2Value instanceof Long) {
                        long arguments2Value_ = (long) arguments2Value;
                        if (arguments3Value instanceof Integer) {
                            int arguments3Value_ = (int) arguments3Value;
                            if (arguments4Value instanceof Integer) {
                                int arguments4Value_ = (int) arguments4Value;
                                if (arguments5Value instanceof Integer) {
                                    int arguments5Value_ = (int) arguments5Value;
                                    if (arguments6Value instanceof Long) {
                                        long arguments6Value_ = (long) arguments6Value;
                                        {
                                            Node inliningTarget__ = null;
                                            if (!MMapModuleBuiltins.MMapNode.isIllegal(arguments1Value_)) {
                                                inliningTarget__ = this;
                                                // insert adopts the new library as a child of this
                                                // node. The library is built for the current
                                                // getPosixSupport() value, so the fast path's
                                                // accepts test holds for that value.
                                                PosixSupportLibrary posixSupport__ = (PosixSupportLibrary) super.insert((MMapModuleBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(getPosixSupport())));
                                                // A null library would stop here with a
                                                // NullPointerException carrying this message,
                                                // instead of being cached.
                                                posixSupport__ = Objects.requireNonNull(posixSupport__, "Specialization 'doFile(VirtualFrame, Object, int, long, int, int, int, long, Node, AuditNode, PosixSupportLibrary, Lazy)' cache 'posixSupport' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                                // The fence makes the library's construction visible
                                                // before the field that publishes it. The state bit
                                                // is written afterwards, so a thread that sees bit 0
                                                // also finds the library set.
                                                VarHandle.storeStoreFence();
                                                this.file_posixSupport_ = posixSupport__;
                                                // If bit 0 was already set but accepts failed, this
                                                // branch runs again, overwrites file_posixSupport_
                                                // with a new library and leaves the bit unchanged;
                                                // it does not add a second cache entry.
                                                state_0 = state_0 | 0b1 /* add-active doFile(VirtualFrame, Object, int, long, int, int, int, long, Node, AuditNode, PosixSupportLibrary, Lazy) */;
                                                state_0_ = state_0;
                                                return doFile(frameValue, arguments0Value, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, inliningTarget__, INLINED_FILE_AUDIT_NODE_, posixSupport__, INLINED_FILE_CONSTRUCT_AND_RAISE_NODE_);
                                            }
                                            // doIllegal caches nothing, so setting bit 1 is its
                                            // whole specialization.
                                            if (MMapModuleBuiltins.MMapNode.isIllegal(arguments1Value_)) {
                                                state_0 = state_0 | 0b10 /* add-active doIllegal(Object, int, long, int, int, int, long) */;
                                                state_0_ = state_0;
                                                return doIllegal(arguments0Value, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reports all seven children and the values they produced, including argument 0,
                // even though only arguments 1 to 6 can cause the mismatch.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_, this.arguments4_, this.arguments5_, this.arguments6_}, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // With neither specialization bit set, no call has been specialized yet.
                if ((state_0 & 0b11) == 0 /* is-uninitialized doFile(VirtualFrame, Object, int, long, int, int, int, long, Node, AuditNode, PosixSupportLibrary, Lazy) || doIllegal(Object, int, long, int, int, int, long) */) {
                    return NodeCost.UNINITIALIZED;
                }
                // The expression x & (x - 1) clears the lowest set bit. For x = 0b01 or 0b10 the
                // result is 0, which gives MONOMORPHIC. For x = 0b11 it is 0b11 & 0b10 = 0b10,
                // which is non-zero and gives POLYMORPHIC.
                if ((state_0 & 0b11 & (state_0 & 0b11) - 0b1) == 0 /* is-single-active doFile(VirtualFrame, Object, int, long, int, int, int, long, Node, AuditNode, PosixSupportLibrary, Lazy) || doIllegal(Object, int, long, int, int, int, long) */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

    }
}
