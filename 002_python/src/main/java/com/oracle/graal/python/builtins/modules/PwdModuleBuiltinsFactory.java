/*
 * Supplies node factories for three PwdModuleBuiltins nodes, plus the concrete node subclasses
 * those factories create. getFactories returns the three singleton factories. Each node has one
 * specialization and begins uninitialized. On its first execution it creates and caches its child
 * nodes and a PosixSupportLibrary bound to the current POSIX support object, sets bit 0 of its
 * state word, then delegates to the specialization method. Later calls take a fast path that
 * re-checks those caches and falls back to re-specializing if any check fails. Inlined profiles
 * keep their per-node state in reserved bits of the same state word and in dedicated child fields.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.runtime.GilNode;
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
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Groups the factories in a fixed order: by uid, by name, then the all-entries node.
 */
@GeneratedBy(PwdModuleBuiltins.class)
public final class PwdModuleBuiltinsFactory {

    /**
     * Reads the static singletons declared at the end of the class, so every call yields factories
     * that are the same instances; the list is backed by a fresh array each time.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{GetpwuidNodeFactory.getInstance(), GetpwnamNodeFactory.getInstance(), GetpwallNodeFactory.getInstance()});
    }

    /**
     * Factory for the uid-keyed node; its node takes no construction arguments.
     */
    @GeneratedBy(PwdModuleBuiltins.GetpwuidNode.class)
    public static final class GetpwuidNodeFactory implements NodeFactory<PwdModuleBuiltins.GetpwuidNode> {

        private GetpwuidNodeFactory() {
        }

        @Override
        public PwdModuleBuiltins.GetpwuidNode createNode(Object... arguments) {
            // Only the empty argument list matches the single declared signature; any argument,
            // even one null, is rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<PwdModuleBuiltins.GetpwuidNode> getNodeClass() {
            return PwdModuleBuiltins.GetpwuidNode.class;
        }

        /**
         * One signature with zero constructor parameters, which matches what createNode accepts.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Declares one execution slot, matching the single Object argument that execute receives.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        /**
         * Returns a new, unspecialized node on every call, never null; specialization happens on
         * its first execute.
         */
        @NeverDefault
        public static PwdModuleBuiltins.GetpwuidNode create() {
            return new GetpwuidNodeGen();
        }

        /**
         * The instance is a static field of the outer class, so calling this runs the outer class
         * initializer if it has not run yet.
         */
        public static NodeFactory<PwdModuleBuiltins.GetpwuidNode> getInstance() {
            return GETPWUID_NODE_FACTORY_INSTANCE;
        }

        /**
         * Node whose state word bit 0 marks its one specialization as active; the cached child
         * fields stay null until that bit is first set.
         */
        @GeneratedBy(PwdModuleBuiltins.GetpwuidNode.class)
        public static final class GetpwuidNodeGen extends PwdModuleBuiltins.GetpwuidNode {

            /**
             * Bit layout: bit 0 is the active flag, bits 1 to 20 belong to the inlined class
             * profile, bits 21 and 22 to the unsigned-conversion profile, and bit 23 to the lazy
             * raise node. For example, subUpdater(21, 2) gives that profile exactly bits 21 and
             * 22.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            @Child private PosixModuleBuiltins.UidConversionNode uidConversionNode_;
            /**
             * Storage for the inlined class profile's node reference. It is reached reflectively
             * through the ReferenceField set up in INLINED_CLASS_PROFILE_, not read directly here.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node classProfile__field1_;
            @Child private GilNode gil_;
            @Child private PosixSupportLibrary posixLib_;
            @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            /**
             * Bit-range updater over state_0_; each inlined helper below gets its own
             * non-overlapping slice of it.
             */
            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_0_GetpwuidNode_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * One static instance shared by every node of this class. Per-node data stays in this
             * node's state bits and field, which are found through the inlining target passed into
             * doGetpwuid, so passing this is required.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_CLASS_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, new InlineSupport.InlinableField[]{STATE_0_GetpwuidNode_UPDATER.subUpdater(1, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "classProfile__field1_", Node.class)}));
            /**
             * Needs only two state bits and no child field; it occupies bits 21 and 22, directly
             * after the class profile's slice.
             */
            private static final InlinedConditionProfile INLINED_UNSIGNED_CONVERSION_PROFILE_ = InlinedConditionProfile.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{STATE_0_GetpwuidNode_UPDATER.subUpdater(21, 2)}));
            /**
             * Takes the single bit 23 plus one lazily filled child field for the node that builds
             * and raises the error.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{STATE_0_GetpwuidNode_UPDATER.subUpdater(23, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)}));

            private GetpwuidNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // Reads the state once into a local so that all the checks below use one
                // consistent value.
                int state_0 = state_0_;
                // Every cached child is null-checked even after bit 0 is set, because
                // executeAndSpecialize publishes them one at a time before it sets the bit.
                if ((state_0 & 0b1) != 0 /* is-active doGetpwuid(VirtualFrame, Object, Node, UidConversionNode, IsBuiltinObjectProfile, GilNode, PosixSupportLibrary, InlinedConditionProfile, Lazy) */) {
                    PosixModuleBuiltins.UidConversionNode uidConversionNodeValue_ = this.uidConversionNode_;
                    if (uidConversionNodeValue_ != null) {
                        GilNode gilValue = this.gil_;
                        if (gilValue != null) {
                            PosixSupportLibrary posixLibValue = this.posixLib_;
                            if (posixLibValue != null) {
                                // The cached library was created for a particular POSIX support
                                // object. If getPosixSupport now returns one it does not accept,
                                // control falls through and a new library is built.
                                if (posixLibValue.accepts(this.getPosixSupport())) {
                                    return doGetpwuid(frameValue, arg0Value, this, uidConversionNodeValue_, INLINED_CLASS_PROFILE_, gilValue, posixLibValue, INLINED_UNSIGNED_CONVERSION_PROFILE_, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                }
                            }
                        }
                    }
                }
                // Any fast-path miss invalidates compiled code before the node rewrites itself, so
                // compiled code never runs against caches that are being replaced.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Runs on the first call or after a fast-path miss. Each entry inserts fresh children
             * for every cache, replacing any earlier ones, then marks the specialization active
             * and delegates.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // The inlining target is this node, because the inlined profiles keep their state
                // in this node's fields.
                inliningTarget__ = this;
                PosixModuleBuiltins.UidConversionNode uidConversionNodeValue_ = this.insert(PosixModuleBuiltins.UidConversionNode.create());
                // Enforces the never-null rule for the cache; a null here fails immediately with
                // the message naming the cache.
                uidConversionNodeValue_ = Objects.requireNonNull(uidConversionNodeValue_, "Specialization 'doGetpwuid(VirtualFrame, Object, Node, UidConversionNode, IsBuiltinObjectProfile, GilNode, PosixSupportLibrary, InlinedConditionProfile, Lazy)' cache 'uidConversionNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Ensures the inserted child is fully constructed and visible to other threads
                // before its reference is stored, since the fast path reads these fields without
                // locking.
                VarHandle.storeStoreFence();
                this.uidConversionNode_ = uidConversionNodeValue_;
                GilNode gilValue = this.insert(GilNode.create());
                gilValue = Objects.requireNonNull(gilValue, "Specialization 'doGetpwuid(VirtualFrame, Object, Node, UidConversionNode, IsBuiltinObjectProfile, GilNode, PosixSupportLibrary, InlinedConditionProfile, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.gil_ = gilValue;
                // The library is created for the POSIX support object current at this moment; the
                // fast path's accepts check later compares against the same source.
                PosixSupportLibrary posixLibValue = this.insert(POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                posixLibValue = Objects.requireNonNull(posixLibValue, "Specialization 'doGetpwuid(VirtualFrame, Object, Node, UidConversionNode, IsBuiltinObjectProfile, GilNode, PosixSupportLibrary, InlinedConditionProfile, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.posixLib_ = posixLibValue;
                // The flag is set only after all three caches are stored, so a reader that sees
                // bit 0 finds them filled unless they are concurrently replaced.
                state_0 = state_0 | 0b1 /* add-active doGetpwuid(VirtualFrame, Object, Node, UidConversionNode, IsBuiltinObjectProfile, GilNode, PosixSupportLibrary, InlinedConditionProfile, Lazy) */;
                state_0_ = state_0;
                return doGetpwuid(frameValue, arg0Value, inliningTarget__, uidConversionNodeValue_, INLINED_CLASS_PROFILE_, gilValue, posixLibValue, INLINED_UNSIGNED_CONVERSION_PROFILE_, INLINED_CONSTRUCT_AND_RAISE_NODE_);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                // Only bit 0 matters for the cost: with it clear the node reports uninitialized,
                // with it set monomorphic, since there is only one specialization.
                if ((state & 0b1) == 0 /* only-active doGetpwuid(VirtualFrame, Object, Node, UidConversionNode, IsBuiltinObjectProfile, GilNode, PosixSupportLibrary, InlinedConditionProfile, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    /**
     * Factory for the name-keyed node; like the uid factory it takes no construction arguments.
     */
    @GeneratedBy(PwdModuleBuiltins.GetpwnamNode.class)
    public static final class GetpwnamNodeFactory implements NodeFactory<PwdModuleBuiltins.GetpwnamNode> {

        private GetpwnamNodeFactory() {
        }

        @Override
        public PwdModuleBuiltins.GetpwnamNode createNode(Object... arguments) {
            // Rejects every non-empty argument array, matching the zero-parameter signature.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<PwdModuleBuiltins.GetpwnamNode> getNodeClass() {
            return PwdModuleBuiltins.GetpwnamNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @NeverDefault
        public static PwdModuleBuiltins.GetpwnamNode create() {
            return new GetpwnamNodeGen();
        }

        public static NodeFactory<PwdModuleBuiltins.GetpwnamNode> getInstance() {
            return GETPWNAM_NODE_FACTORY_INSTANCE;
        }

        /**
         * Node whose specialization accepts only a TruffleString argument; any other type raises
         * UnsupportedSpecializationException.
         */
        @GeneratedBy(PwdModuleBuiltins.GetpwnamNode.class)
        public static final class GetpwnamNodeGen extends PwdModuleBuiltins.GetpwnamNode {

            /**
             * Bit 0 is the active flag, bits 1 to 12 belong to the inlined path-encoding node,
             * bits 13 and 14 to the unsigned-conversion profile, and bit 15 to the lazy raise
             * node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            @Child private GilNode gil_;
            /**
             * These seven fields are the child-node slots of the inlined path-encoding node, bound
             * in order to its ReferenceFields in INLINED_ENCODE_F_S_DEFAULT_.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node encodeFSDefault__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node encodeFSDefault__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node encodeFSDefault__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node encodeFSDefault__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node encodeFSDefault__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node encodeFSDefault__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node encodeFSDefault__field7_;
            @Child private PosixSupportLibrary posixLib_;
            @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_0_GetpwnamNode_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The inlined string-or-bytes conversion node takes twelve state bits starting at bit
             * 1 plus seven reference fields; the field order in this array is part of its binding.
             */
            private static final PosixModuleBuiltins.StringOrBytesToOpaquePathNode INLINED_ENCODE_F_S_DEFAULT_ = PosixModuleBuiltinsFactory.StringOrBytesToOpaquePathNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(PosixModuleBuiltins.StringOrBytesToOpaquePathNode.class, new InlineSupport.InlinableField[]{STATE_0_GetpwnamNode_UPDATER.subUpdater(1, 12), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "encodeFSDefault__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "encodeFSDefault__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "encodeFSDefault__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "encodeFSDefault__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "encodeFSDefault__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "encodeFSDefault__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "encodeFSDefault__field7_", Node.class)}));
            /**
             * Starts at bit 13, directly after the twelve bits the encoding node uses, so the two
             * slices do not overlap.
             */
            private static final InlinedConditionProfile INLINED_UNSIGNED_CONVERSION_PROFILE_ = InlinedConditionProfile.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{STATE_0_GetpwnamNode_UPDATER.subUpdater(13, 2)}));
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{STATE_0_GetpwnamNode_UPDATER.subUpdater(15, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)}));

            private GetpwnamNodeGen() {
            }

            /**
             * Same fast-path scheme as the uid node, with an added type guard on the argument.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active doGetpwname(VirtualFrame, TruffleString, Node, GilNode, StringOrBytesToOpaquePathNode, PosixSupportLibrary, InlinedConditionProfile, Lazy) */) {
                    // The type guard is part of the fast path, so a non-string argument reaches
                    // executeAndSpecialize. There it is rejected, and the node is still
                    // invalidated first.
                    if (arg0Value instanceof TruffleString) {
                        TruffleString arg0Value_ = (TruffleString) arg0Value;
                        GilNode gilValue = this.gil_;
                        if (gilValue != null) {
                            PosixSupportLibrary posixLibValue = this.posixLib_;
                            if (posixLibValue != null) {
                                if (posixLibValue.accepts(this.getPosixSupport())) {
                                    return doGetpwname(frameValue, arg0Value_, this, gilValue, INLINED_ENCODE_F_S_DEFAULT_, posixLibValue, INLINED_UNSIGNED_CONVERSION_PROFILE_, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // A successful first call installs caches only when the argument is a
                // TruffleString; otherwise nothing changes and the state stays as it was.
                if (arg0Value instanceof TruffleString) {
                    TruffleString arg0Value_ = (TruffleString) arg0Value;
                    inliningTarget__ = this;
                    GilNode gilValue = this.insert(GilNode.create());
                    gilValue = Objects.requireNonNull(gilValue, "Specialization 'doGetpwname(VirtualFrame, TruffleString, Node, GilNode, StringOrBytesToOpaquePathNode, PosixSupportLibrary, InlinedConditionProfile, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.gil_ = gilValue;
                    PosixSupportLibrary posixLibValue = this.insert(POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                    posixLibValue = Objects.requireNonNull(posixLibValue, "Specialization 'doGetpwname(VirtualFrame, TruffleString, Node, GilNode, StringOrBytesToOpaquePathNode, PosixSupportLibrary, InlinedConditionProfile, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.posixLib_ = posixLibValue;
                    state_0 = state_0 | 0b1 /* add-active doGetpwname(VirtualFrame, TruffleString, Node, GilNode, StringOrBytesToOpaquePathNode, PosixSupportLibrary, InlinedConditionProfile, Lazy) */;
                    state_0_ = state_0;
                    return doGetpwname(frameValue, arg0Value_, inliningTarget__, gilValue, INLINED_ENCODE_F_S_DEFAULT_, posixLibValue, INLINED_UNSIGNED_CONVERSION_PROFILE_, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                // The single null entry means no child node produced the argument; the exception
                // carries the offending value.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b1) == 0 /* only-active doGetpwname(VirtualFrame, TruffleString, Node, GilNode, StringOrBytesToOpaquePathNode, PosixSupportLibrary, InlinedConditionProfile, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    /**
     * Factory for the node that takes no Python arguments; its create signature still expects an
     * argument-reader array.
     */
    @GeneratedBy(PwdModuleBuiltins.GetpwallNode.class)
    public static final class GetpwallNodeFactory implements NodeFactory<PwdModuleBuiltins.GetpwallNode> {

        private GetpwallNodeFactory() {
        }

        @Override
        public PwdModuleBuiltins.GetpwallNode createNode(Object... arguments) {
            // Exactly one argument, null or a ReadArgumentNode array, is accepted. The cast cannot
            // fail because of the instanceof check, and null passes through as null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<PwdModuleBuiltins.GetpwallNode> getNodeClass() {
            return PwdModuleBuiltins.GetpwallNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single constructor parameter of type ReadArgumentNode array, the same shape
            // createNode checks for.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // An empty execution signature, consistent with execute taking only the frame.
            return Arrays.asList();
        }

        @NeverDefault
        public static PwdModuleBuiltins.GetpwallNode create(ReadArgumentNode[] arguments) {
            return new GetpwallNodeGen(arguments);
        }

        public static NodeFactory<PwdModuleBuiltins.GetpwallNode> getInstance() {
            return GETPWALL_NODE_FACTORY_INSTANCE;
        }

        @GeneratedBy(PwdModuleBuiltins.GetpwallNode.class)
        public static final class GetpwallNodeGen extends PwdModuleBuiltins.GetpwallNode {

            /**
             * Bit 0 is the active flag, bits 1 and 2 belong to the unsigned-conversion profile,
             * and bit 3 to the lazy raise node; this node has no other inlined state.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            @Child private PosixSupportLibrary posixLib_;
            @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_0_GetpwallNode_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * With no class profile or encoding node here, this profile starts right after the
             * active flag, at bit 1.
             */
            private static final InlinedConditionProfile INLINED_UNSIGNED_CONVERSION_PROFILE_ = InlinedConditionProfile.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{STATE_0_GetpwallNode_UPDATER.subUpdater(1, 2)}));
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{STATE_0_GetpwallNode_UPDATER.subUpdater(3, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)}));

            /**
             * The argument-reader array is not stored, so this node keeps no argument children and
             * the array's contents have no effect.
             */
            private GetpwallNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // Only the library cache needs checking, since it is the sole cached child this
                // node creates.
                if ((state_0 & 0b1) != 0 /* is-active doGetpall(VirtualFrame, Node, PosixSupportLibrary, InlinedConditionProfile, Lazy) */) {
                    PosixSupportLibrary posixLibValue = this.posixLib_;
                    if (posixLibValue != null) {
                        // A library rejecting the current POSIX support object leads to
                        // re-specialization, as in the other two nodes.
                        if (posixLibValue.accepts(this.getPosixSupport())) {
                            return doGetpall(frameValue, this, posixLibValue, INLINED_UNSIGNED_CONVERSION_PROFILE_, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue);
            }

            /**
             * Every entry creates a new library child, overwriting the previous one, then sets the
             * active flag.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                inliningTarget = this;
                PosixSupportLibrary posixLibValue = this.insert(POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                posixLibValue = Objects.requireNonNull(posixLibValue, "Specialization 'doGetpall(VirtualFrame, Node, PosixSupportLibrary, InlinedConditionProfile, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence publishes the fully built library before the field store that the fast
                // path reads.
                VarHandle.storeStoreFence();
                this.posixLib_ = posixLibValue;
                // Setting bit 0 leaves bits 1 to 3 untouched, so profile state already recorded is
                // preserved.
                state_0 = state_0 | 0b1 /* add-active doGetpall(VirtualFrame, Node, PosixSupportLibrary, InlinedConditionProfile, Lazy) */;
                state_0_ = state_0;
                return doGetpall(frameValue, inliningTarget, posixLibValue, INLINED_UNSIGNED_CONVERSION_PROFILE_, INLINED_CONSTRUCT_AND_RAISE_NODE_);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b1) == 0 /* only-active doGetpall(VirtualFrame, Node, PosixSupportLibrary, InlinedConditionProfile, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    /**
     * Singleton returned by GetpwuidNodeFactory.getInstance and listed first by getFactories.
     */
    private static final PwdModuleBuiltinsFactory.GetpwuidNodeFactory GETPWUID_NODE_FACTORY_INSTANCE = new GetpwuidNodeFactory();

    private static final PwdModuleBuiltinsFactory.GetpwnamNodeFactory GETPWNAM_NODE_FACTORY_INSTANCE = new GetpwnamNodeFactory();

    private static final PwdModuleBuiltinsFactory.GetpwallNodeFactory GETPWALL_NODE_FACTORY_INSTANCE = new GetpwallNodeFactory();

    /**
     * Resolved once for the class and shared by all three nodes, which use it to create libraries
     * for the current POSIX support object.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

}
