package com.oracle.graal.python.builtins.objects.posix;

import com.oracle.graal.python.builtins.modules.PosixModuleBuiltins;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.call.special.LookupAndCallUnaryNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.graal.python.runtime.PosixSupportLibrary;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.graal.python.runtime.object.PythonObjectFactoryNodeGen;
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
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds one nested factory per registered DirEntry builtin and the specialized subclasses of the
 * abstract nodes in DirEntryBuiltins. Everything is reached through static create or getInstance
 * methods, so callers never deal with the concrete node classes directly.
 */
@GeneratedBy(DirEntryBuiltins.class)
public final class DirEntryBuiltinsFactory {

    /**
     * Resolved once and shared across this file. NameNodeGen and InodeNodeGen call
     * create(receiver), which ties a library to one posix support object and needs an accepts
     * check on every call. CachedPosixPathNode, both stat helpers and TestModeNodeGen call
     * createDispatched(1), which gives a library not tied to one receiver, so their fast paths
     * only null-check it.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

    /**
     * Lists the factories for the ten nodes exposed as builtins, each a shared singleton.
     * StatHelperNode, StatHelperSimpleNode, TestModeNode and CachedPosixPathNode have no entry
     * because they are only ever created as children of other nodes. Arrays.asList returns a
     * fixed-size list, so callers cannot add or remove factories.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(NameNodeFactory.getInstance(), ReprNodeFactory.getInstance(), PathNodeFactory.getInstance(), FspathNodeFactory.getInstance(), InodeNodeFactory.getInstance(), StatNodeFactory.getInstance(), IsSymlinkNodeFactory.getInstance(), IsFileNodeFactory.getInstance(), IsDirNodeFactory.getInstance(), ClassGetItemNodeFactory.getInstance());
    }

    /**
     * Factory for the name builtin's node; it takes no construction arguments and hands out new
     * NameNodeGen objects.
     */
    @GeneratedBy(DirEntryBuiltins.NameNode.class)
    static final class NameNodeFactory implements NodeFactory<DirEntryBuiltins.NameNode> {

        private NameNodeFactory() {
        }

        @Override
        public Class<DirEntryBuiltins.NameNode> getNodeClass() {
            return DirEntryBuiltins.NameNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One child of type Node, matching the single dir-entry argument that
            // NameNodeGen.execute receives.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single constructor signature with no parameters, which is why createNode accepts
            // only an empty argument array.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DirEntryBuiltins.NameNode createNode(Object... arguments) {
            // Any non-empty argument array is rejected: createNode() returns a new NameNodeGen,
            // while createNode(x) throws IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<DirEntryBuiltins.NameNode> getInstance() {
            return NAME_NODE_FACTORY_INSTANCE;
        }

        /**
         * Every call returns a fresh node without a parent; the caller must insert it into a tree
         * before executing it, as ReprNodeGen does with super.insert.
         */
        @NeverDefault
        public static DirEntryBuiltins.NameNode create() {
            return new NameNodeGen();
        }

        /**
         * Singleton returned by getInstance and listed by getFactories.
         */
        private static final NameNodeFactory NAME_NODE_FACTORY_INSTANCE = new NameNodeFactory();

        /**
         * NameNode with one specialization, nameAsBytes. Its guard requires a PDirEntry argument
         * and a cached library that still accepts the current posix support object.
         */
        @GeneratedBy(DirEntryBuiltins.NameNode.class)
        static final class NameNodeGen extends DirEntryBuiltins.NameNode {

            /**
             * Gives the inlined profile and lazy raise node access to bit ranges inside state_0_.
             * The field is located by its name string through the lookup, so renaming state_0_
             * breaks class initialization.
             */
            private static final InlineSupport.StateField STATE_0_NameNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The condition profile takes bits 1 and 2 of state_0_ (offset 1, length 2). Bit 0
             * stays free for the nameAsBytes active flag, so these ranges must never overlap when
             * bits are added.
             */
            private static final InlinedConditionProfile INLINED_PRODUCE_BYTES_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, NameNodeGen.STATE_0_NameNode_UPDATER.subUpdater(1, 2)));
            /**
             * The lazy raise node takes bit 3 of state_0_ and stores its node in
             * constructAndRaiseNode__field1_. The helper object is static and shared; each
             * NameNodeGen passes itself as inliningTarget, so the bits and references it uses
             * belong to that node.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, NameNodeGen.STATE_0_NameNode_UPDATER.subUpdater(3, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            /**
             * Bit layout: bit 0 marks nameAsBytes active, bits 1-2 belong to the produce-bytes
             * profile, and bit 3 belongs to the lazy raise node. A value of zero means the node
             * has not executed yet.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Library bound to the posix support object that was current at specialization.
             * executeAndSpecialize replaces it whenever accepts fails for a different object.
             */
            @Child private PosixSupportLibrary posixLib_;
            @Child @UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private NameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object dirEntryValue) {
                int state_0 = state_0_;
                // Fast path: it needs bit 0, a PDirEntry argument, and a non-null library that
                // accepts getPosixSupport(). Any miss falls through to re-specialization below.
                if ((state_0 & 0b1) != 0 /* is-active execute(VirtualFrame, PDirEntry) */ && dirEntryValue instanceof PDirEntry) {
                    PDirEntry dirEntry_ = (PDirEntry) dirEntryValue;
                    PosixSupportLibrary posixLib__ = this.posixLib_;
                    Node inliningTarget__ = this;
                    if (posixLib__ != null && posixLib__.accepts(this.getPosixSupport())) {
                        return nameAsBytes(frameValue, dirEntry_, inliningTarget__, INLINED_PRODUCE_BYTES_PROFILE_, posixLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                    }
                }
                // The specialization state is about to change, so compiled code built on the old
                // state is invalidated and the rest of the call runs in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, dirEntryValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object dirEntryValue) {
                int state_0 = this.state_0_;
                Node inliningTarget_ = null;
                if (dirEntryValue instanceof PDirEntry) {
                    PDirEntry dirEntry_ = (PDirEntry) dirEntryValue;
                    inliningTarget_ = this;
                    // A new library bound to the current posix support object is inserted as a
                    // child and overwrites any previous one. This is how the node recovers after
                    // accepts rejects the cached library.
                    PosixSupportLibrary posixLib__ = (PosixSupportLibrary) super.insert((POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport())));
                    Objects.requireNonNull(posixLib__, "Specialization 'nameAsBytes(VirtualFrame, PDirEntry, Node, InlinedConditionProfile, PosixSupportLibrary, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the library's construction before its store into posixLib_,
                    // so a thread that reads a non-null field sees an initialized object. The
                    // state bit is written only after that.
                    VarHandle.storeStoreFence();
                    this.posixLib_ = posixLib__;
                    // Setting bit 0 after the field is stored keeps the rule that an active bit
                    // comes with its cache. The fast path still null-checks posixLib_ as a second
                    // guard.
                    state_0 = this.state_0_ = state_0 | 0b1;
                    return nameAsBytes(frameValue, dirEntry_, inliningTarget_, INLINED_PRODUCE_BYTES_PROFILE_, posixLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                // Any argument that is not a PDirEntry has no specialization and is reported
                // together with the offending value.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, dirEntryValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* less than is-active execute(VirtualFrame, PDirEntry) */) {
                        return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the repr builtin's node; like NameNodeFactory it takes no construction
     * arguments.
     */
    @GeneratedBy(DirEntryBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<DirEntryBuiltins.ReprNode> {

        private ReprNodeFactory() {
        }

        @Override
        public Class<DirEntryBuiltins.ReprNode> getNodeClass() {
            return DirEntryBuiltins.ReprNode.class;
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
        public DirEntryBuiltins.ReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<DirEntryBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DirEntryBuiltins.ReprNode create() {
            return new ReprNodeGen();
        }

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        /**
         * ReprNode whose single specialization receives a NameNode, a call node for the Repr
         * special-method slot, an inlined string cast and a format node. All three non-inlined
         * children are created together on the first execution.
         */
        @GeneratedBy(DirEntryBuiltins.ReprNode.class)
        static final class ReprNodeGen extends DirEntryBuiltins.ReprNode {

            private static final InlineSupport.StateField STATE_0_ReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The inlined cast uses eight bits of state_0_ starting at bit 1, plus three reference
             * fields. It is one static object shared by every ReprNodeGen, and each ReprNodeGen
             * supplies its own fields through the inlining target.
             */
            private static final CastToTruffleStringNode INLINED_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, ReprNodeGen.STATE_0_ReprNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field3_", Node.class)));

            /**
             * Bit 0 marks repr active; bits 1-8 belong to the inlined cast.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * This NameNode is a child of its own with separate specialization state, independent
             * of any node serving the name builtin directly.
             */
            @Child private DirEntryBuiltins.NameNode nameNode_;
            /**
             * Looks up and calls the Repr special-method slot on a value that repr supplies.
             */
            @Child private LookupAndCallUnaryNode reprNode_;
            @Child @UnsafeAccessedField private Node castToStringNode__field1_;
            @Child @UnsafeAccessedField private Node castToStringNode__field2_;
            @Child @UnsafeAccessedField private Node castToStringNode__field3_;
            @Child private StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;

            private ReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object dirEntryValue) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active execute(VirtualFrame, PDirEntry) */ && dirEntryValue instanceof PDirEntry) {
                    PDirEntry dirEntry_ = (PDirEntry) dirEntryValue;
                    DirEntryBuiltins.NameNode nameNode__ = this.nameNode_;
                    LookupAndCallUnaryNode reprNode__ = this.reprNode_;
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = this.simpleTruffleStringFormatNode_;
                    Node inliningTarget__ = this;
                    // Each child is checked separately. Without all three, the call goes to
                    // executeAndSpecialize rather than passing a null child into repr.
                    if (nameNode__ != null && reprNode__ != null && simpleTruffleStringFormatNode__ != null) {
                        return repr(frameValue, dirEntry_, inliningTarget__, nameNode__, reprNode__, INLINED_CAST_TO_STRING_NODE_, simpleTruffleStringFormatNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, dirEntryValue);
            }

            /**
             * Declared to return TruffleString, which the Object-returning execute passes on
             * unchanged.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object dirEntryValue) {
                int state_0 = this.state_0_;
                Node inliningTarget_ = null;
                if (dirEntryValue instanceof PDirEntry) {
                    PDirEntry dirEntry_ = (PDirEntry) dirEntryValue;
                    inliningTarget_ = this;
                    // NameNodeFactory.create returns a node without a parent; super.insert adopts
                    // it under this node before it is fenced and stored.
                    DirEntryBuiltins.NameNode nameNode__ = (DirEntryBuiltins.NameNode) super.insert((NameNodeFactory.create()));
                    Objects.requireNonNull(nameNode__, "Specialization 'repr(VirtualFrame, PDirEntry, Node, NameNode, LookupAndCallUnaryNode, CastToTruffleStringNode, SimpleTruffleStringFormatNode)' cache 'nameNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.nameNode_ = nameNode__;
                    // The slot lookup node is created once for SpecialMethodSlot.Repr and reused
                    // by all later calls.
                    LookupAndCallUnaryNode reprNode__ = (LookupAndCallUnaryNode) super.insert((LookupAndCallUnaryNode.create(SpecialMethodSlot.Repr)));
                    Objects.requireNonNull(reprNode__, "Specialization 'repr(VirtualFrame, PDirEntry, Node, NameNode, LookupAndCallUnaryNode, CastToTruffleStringNode, SimpleTruffleStringFormatNode)' cache 'reprNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.reprNode_ = reprNode__;
                    // Created through the string utilities' factory. Like the two children above,
                    // it is fenced and stored before bit 0 is set.
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = (StringUtils.SimpleTruffleStringFormatNode) super.insert((StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create()));
                    Objects.requireNonNull(simpleTruffleStringFormatNode__, "Specialization 'repr(VirtualFrame, PDirEntry, Node, NameNode, LookupAndCallUnaryNode, CastToTruffleStringNode, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNode__;
                    // Bit 0 is set only after all three children are stored, so the fast path
                    // finds each of them in place.
                    state_0 = this.state_0_ = state_0 | 0b1;
                    return repr(frameValue, dirEntry_, inliningTarget_, nameNode__, reprNode__, INLINED_CAST_TO_STRING_NODE_, simpleTruffleStringFormatNode__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, dirEntryValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* less than is-active execute(VirtualFrame, PDirEntry) */) {
                        return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Holder for the inlinable CachedPosixPathNode. There is no factory singleton because this
     * node only exists inlined into a host's fields.
     */
    @GeneratedBy(DirEntryBuiltins.CachedPosixPathNode.class)
    static final class CachedPosixPathNodeGen {

        /**
         * The annotations state what a host must reserve: eight state bits and three Node
         * reference fields, in that order. PathNodeGen, StatHelperSimpleNodeGen and
         * StatHelperNodeGen each pass exactly these.
         */
        @NeverDefault
        public static DirEntryBuiltins.CachedPosixPathNode inline(@InlineSupport.RequiredField(bits = 8, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(DirEntryBuiltins.CachedPosixPathNode.class)
        @DenyReplace
        private static final class Inlined extends DirEntryBuiltins.CachedPosixPathNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<PosixSupportLibrary> createBytes_posixLib_;
            private final InlineSupport.ReferenceField<Node> createBytes_factory__field1_;
            private final InlineSupport.ReferenceField<Node> createBytes_constructAndRaiseNode__field1_;
            private final InlinedConditionProfile createBytes_produceBytesProfile_;
            private final InlinedConditionProfile createBytes_posixPathProfile_;
            private final PythonObjectFactory.Lazy createBytes_factory_;
            private final PConstructAndRaiseNode.Lazy createBytes_constructAndRaiseNode_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(DirEntryBuiltins.CachedPosixPathNode.class);
                // State bits, counted from the start of the slice the host hands over: bit 0
                // cached active, bit 1 createBytes active, bits 2-3 produce-bytes profile, bits
                // 4-5 posix-path profile, bit 6 lazy factory, bit 7 lazy raise node. That is eight
                // bits in all.
                this.state_0_ = target.getState(0, 8);
                // Reference slot 1 holds the dispatched library, and slots 2 and 3 back the lazy
                // factory and lazy raise node. Index 0 refers to the state field.
                this.createBytes_posixLib_ = target.getReference(1, PosixSupportLibrary.class);
                this.createBytes_factory__field1_ = target.getReference(2, Node.class);
                this.createBytes_constructAndRaiseNode__field1_ = target.getReference(3, Node.class);
                // The profiles are carved out of the same slice, so the host's offset moves them
                // too. In StatHelperSimpleNodeGen the slice starts at bit 4, which puts this
                // profile on host bits 6-7.
                this.createBytes_produceBytesProfile_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, state_0_.subUpdater(2, 2)));
                this.createBytes_posixPathProfile_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, state_0_.subUpdater(4, 2)));
                this.createBytes_factory_ = PythonObjectFactoryNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PythonObjectFactory.Lazy.class, state_0_.subUpdater(6, 1), createBytes_factory__field1_));
                this.createBytes_constructAndRaiseNode_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, state_0_.subUpdater(7, 1), createBytes_constructAndRaiseNode__field1_));
            }

            @Override
            PosixModuleBuiltins.PosixPath execute(VirtualFrame frameValue, Node inliningTarget, PDirEntry dirEntry) {
                // State is read from inliningTarget rather than from this object, because this one
                // instance serves every host of the same class.
                int state_0 = state_0_.get(inliningTarget);
                // The mask 0b11 covers only the two specialization bits; the profile and lazy bits
                // above them do not count as active.
                if ((state_0 & 0b11) != 0 /* is-active execute(VirtualFrame, Node, PDirEntry) */) {
                    // cached is tried first and only when the entry already has a pathCache, so a
                    // stored path is reused without any library call.
                    if ((state_0 & 0b1) != 0 /* is-active execute(VirtualFrame, Node, PDirEntry) == cached(PDirEntry) */ && dirEntry.pathCache != null) {
                        return cached(dirEntry);
                    } else if ((state_0 & 0b10) != 0 /* is-active execute(VirtualFrame, Node, PDirEntry) == createBytes(VirtualFrame, Node, PDirEntry, InlinedConditionProfile, InlinedConditionProfile, PosixSupportLibrary, Lazy, Lazy) */) {
                        PosixSupportLibrary posixLib__ = (PosixSupportLibrary) this.createBytes_posixLib_.get(inliningTarget);
                        // createBytes also requires an empty pathCache. An entry whose cache is
                        // filled while only bit 1 is active falls through here, and
                        // re-specialization then turns on bit 0 as well.
                        if (posixLib__ != null && dirEntry.pathCache == null) {
                            // Assertion-only check that the host really owns the fields this
                            // inlined node was built against.
                            assert InlineSupport.validate(inliningTarget, state_0_, state_0_, state_0_, createBytes_factory__field1_, state_0_, createBytes_constructAndRaiseNode__field1_);
                            return createBytes(frameValue, inliningTarget, dirEntry, createBytes_produceBytesProfile_, createBytes_posixPathProfile_, posixLib__, createBytes_factory_, createBytes_constructAndRaiseNode_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget, dirEntry);
            }

            /**
             * Picks the specialization from pathCache alone: non-null activates bit 0, null
             * activates bit 1. Both bits can end up set on one host, and nothing in this file
             * clears them.
             */
            private PosixModuleBuiltins.PosixPath executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, PDirEntry dirEntry) {
                int state_0 = this.state_0_.get(inliningTarget);
                if (dirEntry.pathCache != null) {
                    state_0 |= 0b1;
                    this.state_0_.set(inliningTarget, state_0);
                    return cached(dirEntry);
                } else if (dirEntry.pathCache == null) {
                    // The library is inserted under the host (inliningTarget) because this shared
                    // object cannot be adopted. createDispatched(1) yields a library not bound to
                    // a single receiver.
                    PosixSupportLibrary posixLib__ = (PosixSupportLibrary) inliningTarget.insert((POSIX_SUPPORT_LIBRARY_.createDispatched(1)));
                    Objects.requireNonNull(posixLib__, "Specialization 'createBytes(VirtualFrame, Node, PDirEntry, InlinedConditionProfile, InlinedConditionProfile, PosixSupportLibrary, Lazy, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Fence before the library is published into the host's reference slot; the
                    // state bit is written after it.
                    VarHandle.storeStoreFence();
                    this.createBytes_posixLib_.set(inliningTarget, posixLib__);
                    state_0 |= 0b10;
                    this.state_0_.set(inliningTarget, state_0);
                    assert InlineSupport.validate(inliningTarget, state_0_, state_0_, state_0_, createBytes_factory__field1_, state_0_, createBytes_constructAndRaiseNode__field1_);
                    return createBytes(frameValue, inliningTarget, dirEntry, createBytes_produceBytesProfile_, createBytes_posixPathProfile_, posixLib__, createBytes_factory_, createBytes_constructAndRaiseNode_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, inliningTarget, dirEntry);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }

    /**
     * Factory for the path builtin's node; it takes no construction arguments.
     */
    @GeneratedBy(DirEntryBuiltins.PathNode.class)
    static final class PathNodeFactory implements NodeFactory<DirEntryBuiltins.PathNode> {

        private PathNodeFactory() {
        }

        @Override
        public Class<DirEntryBuiltins.PathNode> getNodeClass() {
            return DirEntryBuiltins.PathNode.class;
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
        public DirEntryBuiltins.PathNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<DirEntryBuiltins.PathNode> getInstance() {
            return PATH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DirEntryBuiltins.PathNode create() {
            return new PathNodeGen();
        }

        private static final PathNodeFactory PATH_NODE_FACTORY_INSTANCE = new PathNodeFactory();

        /**
         * PathNode with one specialization whose only cache is the inlined CachedPosixPathNode, so
         * activating it allocates nothing.
         */
        @GeneratedBy(DirEntryBuiltins.PathNode.class)
        static final class PathNodeGen extends DirEntryBuiltins.PathNode {

            private static final InlineSupport.StateField STATE_0_PathNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * CachedPosixPathNode is inlined over bits 1-8 of state_0_ and the three
             * cachedPosixPathNode fields. Its own specialization bits therefore sit at bits 1-2 of
             * this node's state.
             */
            private static final DirEntryBuiltins.CachedPosixPathNode INLINED_CACHED_POSIX_PATH_NODE_ = CachedPosixPathNodeGen.inline(InlineSupport.InlineTarget.create(DirEntryBuiltins.CachedPosixPathNode.class, PathNodeGen.STATE_0_PathNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cachedPosixPathNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cachedPosixPathNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cachedPosixPathNode__field3_", Node.class)));

            /**
             * Bit 0 marks path active; bits 1-8 belong to the inlined CachedPosixPathNode.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node cachedPosixPathNode__field1_;
            @Child @UnsafeAccessedField private Node cachedPosixPathNode__field2_;
            @Child @UnsafeAccessedField private Node cachedPosixPathNode__field3_;

            private PathNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object dirEntryValue) {
                int state_0 = state_0_;
                // The guard is only the active bit and the argument type; the inlined node checks
                // its own bits inside path.
                if ((state_0 & 0b1) != 0 /* is-active execute(VirtualFrame, PDirEntry) */ && dirEntryValue instanceof PDirEntry) {
                    PDirEntry dirEntry_ = (PDirEntry) dirEntryValue;
                    Node inliningTarget__ = this;
                    return path(frameValue, dirEntry_, inliningTarget__, INLINED_CACHED_POSIX_PATH_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, dirEntryValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object dirEntryValue) {
                int state_0 = this.state_0_;
                Node inliningTarget_ = null;
                if (dirEntryValue instanceof PDirEntry) {
                    PDirEntry dirEntry_ = (PDirEntry) dirEntryValue;
                    inliningTarget_ = this;
                    // Only the active bit is set here. Caches inside the inlined node are created
                    // by its own executeAndSpecialize when it first runs.
                    state_0 = this.state_0_ = state_0 | 0b1;
                    return path(frameValue, dirEntry_, inliningTarget_, INLINED_CACHED_POSIX_PATH_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, dirEntryValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* less than is-active execute(VirtualFrame, PDirEntry) */) {
                        return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the fspath builtin's node; it takes no construction arguments.
     */
    @GeneratedBy(DirEntryBuiltins.FspathNode.class)
    static final class FspathNodeFactory implements NodeFactory<DirEntryBuiltins.FspathNode> {

        private FspathNodeFactory() {
        }

        @Override
        public Class<DirEntryBuiltins.FspathNode> getNodeClass() {
            return DirEntryBuiltins.FspathNode.class;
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
        public DirEntryBuiltins.FspathNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<DirEntryBuiltins.FspathNode> getInstance() {
            return FSPATH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DirEntryBuiltins.FspathNode create() {
            return new FspathNodeGen();
        }

        private static final FspathNodeFactory FSPATH_NODE_FACTORY_INSTANCE = new FspathNodeFactory();

        /**
         * FspathNode that delegates to a full PathNode child. With no inlined helpers it needs no
         * state updater, so state_0_ is a plain field.
         */
        @GeneratedBy(DirEntryBuiltins.FspathNode.class)
        static final class FspathNodeGen extends DirEntryBuiltins.FspathNode {

            /**
             * Only bit 0 is ever set, which is why the tests below compare the whole value with
             * zero.
             */
            @CompilationFinal private int state_0_;
            /**
             * A separate PathNode created through PathNodeFactory, holding its own state.
             */
            @Child private DirEntryBuiltins.PathNode pathNode_;

            private FspathNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object dirEntryValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active execute(VirtualFrame, PDirEntry) */ && dirEntryValue instanceof PDirEntry) {
                    PDirEntry dirEntry_ = (PDirEntry) dirEntryValue;
                    DirEntryBuiltins.PathNode pathNode__ = this.pathNode_;
                    // The null check keeps a missing child from being passed to fspath while the
                    // active bit is set.
                    if (pathNode__ != null) {
                        return fspath(frameValue, dirEntry_, pathNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, dirEntryValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object dirEntryValue) {
                int state_0 = this.state_0_;
                if (dirEntryValue instanceof PDirEntry) {
                    PDirEntry dirEntry_ = (PDirEntry) dirEntryValue;
                    // Creates and adopts the PathNode, fences, publishes it and then sets the bit,
                    // in the same order as the other nodes.
                    DirEntryBuiltins.PathNode pathNode__ = (DirEntryBuiltins.PathNode) super.insert((PathNodeFactory.create()));
                    Objects.requireNonNull(pathNode__, "Specialization 'fspath(VirtualFrame, PDirEntry, PathNode)' cache 'pathNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.pathNode_ = pathNode__;
                    state_0 = this.state_0_ = state_0 | 0b1 /* add-active execute(VirtualFrame, PDirEntry) */;
                    return fspath(frameValue, dirEntry_, pathNode__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, dirEntryValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Comparing the whole state with zero works because bit 0 is the only bit in use.
                if (state_0 == 0 /* is-not-active execute(VirtualFrame, PDirEntry) */) {
                        return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the inode builtin's node; it takes no construction arguments.
     */
    @GeneratedBy(DirEntryBuiltins.InodeNode.class)
    static final class InodeNodeFactory implements NodeFactory<DirEntryBuiltins.InodeNode> {

        private InodeNodeFactory() {
        }

        @Override
        public Class<DirEntryBuiltins.InodeNode> getNodeClass() {
            return DirEntryBuiltins.InodeNode.class;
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
        public DirEntryBuiltins.InodeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<DirEntryBuiltins.InodeNode> getInstance() {
            return INODE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DirEntryBuiltins.InodeNode create() {
            return new InodeNodeGen();
        }

        private static final InodeNodeFactory INODE_NODE_FACTORY_INSTANCE = new InodeNodeFactory();

        /**
         * InodeNode with one specialization that yields a long. Its library is bound to a posix
         * support object, as in NameNodeGen.
         */
        @GeneratedBy(DirEntryBuiltins.InodeNode.class)
        static final class InodeNodeGen extends DirEntryBuiltins.InodeNode {

            private static final InlineSupport.StateField STATE_0_InodeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The lazy raise node uses bit 1 of state_0_; bit 0 is the inode active flag.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, InodeNodeGen.STATE_0_InodeNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child private PosixSupportLibrary posixLib_;
            @Child @UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private InodeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object dirEntryValue) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active execute(VirtualFrame, PDirEntry) */ && dirEntryValue instanceof PDirEntry) {
                    PDirEntry entry_ = (PDirEntry) dirEntryValue;
                    PosixSupportLibrary posixLib__ = this.posixLib_;
                    Node inliningTarget__ = this;
                    // accepts ties the cached library to the current posix support object. On a
                    // mismatch, executeAndSpecialize inserts a new library in its place.
                    if (posixLib__ != null && posixLib__.accepts(this.getPosixSupport())) {
                        return inode(frameValue, entry_, inliningTarget__, posixLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, dirEntryValue);
            }

            /**
             * Returns a primitive long, which execute's Object return type boxes.
             */
            private long executeAndSpecialize(VirtualFrame frameValue, Object dirEntryValue) {
                int state_0 = this.state_0_;
                Node inliningTarget_ = null;
                if (dirEntryValue instanceof PDirEntry) {
                    PDirEntry entry_ = (PDirEntry) dirEntryValue;
                    inliningTarget_ = this;
                    PosixSupportLibrary posixLib__ = (PosixSupportLibrary) super.insert((POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport())));
                    Objects.requireNonNull(posixLib__, "Specialization 'inode(VirtualFrame, PDirEntry, Node, PosixSupportLibrary, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.posixLib_ = posixLib__;
                    state_0 = this.state_0_ = state_0 | 0b1;
                    return inode(frameValue, entry_, inliningTarget_, posixLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, dirEntryValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* less than is-active execute(VirtualFrame, PDirEntry) */) {
                        return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the stat builtin's node. The node reads its two arguments through child
     * ReadArgumentNodes instead of receiving them as execute parameters.
     */
    @GeneratedBy(DirEntryBuiltins.StatNode.class)
    static final class StatNodeFactory implements NodeFactory<DirEntryBuiltins.StatNode> {

        private StatNodeFactory() {
        }

        @Override
        public Class<DirEntryBuiltins.StatNode> getNodeClass() {
            return DirEntryBuiltins.StatNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two argument-reading children: the dir entry and the follow-symlinks flag.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One constructor signature, taking a ReadArgumentNode array.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public DirEntryBuiltins.StatNode createNode(Object... arguments) {
            // Accepts exactly one argument that is either null or a ReadArgumentNode array. A null
            // array builds a node whose argument children are both null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<DirEntryBuiltins.StatNode> getInstance() {
            return STAT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DirEntryBuiltins.StatNode create(ReadArgumentNode[] arguments) {
            return new StatNodeGen(arguments);
        }

        private static final StatNodeFactory STAT_NODE_FACTORY_INSTANCE = new StatNodeFactory();

        /**
         * StatNode that evaluates its argument children itself, then hands a PDirEntry and a
         * boolean to stat together with a StatHelperNode child.
         */
        @GeneratedBy(DirEntryBuiltins.StatNode.class)
        static final class StatNodeGen extends DirEntryBuiltins.StatNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @CompilationFinal private int state_0_;
            @Child private DirEntryBuiltins.StatHelperNode statHelperNode_;

            private StatNodeGen(ReadArgumentNode[] arguments) {
                // The array first passes through createCasts from the StatNode base. Only indices
                // 0 and 1 are kept, and a shorter array leaves the missing children null.
                ReadArgumentNode[] arguments_ = arguments != null ? createCasts(arguments) : null;
                this.arguments0_ = ((arguments_ != null && 0 < arguments_.length) ? arguments_[0] : null);
                this.arguments1_ = ((arguments_ != null && 1 < arguments_.length) ? arguments_[1] : null);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // Both arguments are evaluated before any guard. executeAndSpecialize receives
                // these already evaluated values, so the children run once per call even when the
                // node re-specializes.
                Object dirEntryValue = arguments0_.execute(frameValue);
                Object followValue = arguments1_.execute(frameValue);
                // followValue must be a boxed Boolean. An Integer 1, for example, fails the guard
                // here and then raises UnsupportedSpecializationException during specialization.
                if (state_0 != 0 /* is-active execute(VirtualFrame, PDirEntry, boolean) */ && dirEntryValue instanceof PDirEntry && followValue instanceof Boolean) {
                    PDirEntry dirEntry_ = (PDirEntry) dirEntryValue;
                    boolean followSymlinks_ = (boolean) followValue;
                    DirEntryBuiltins.StatHelperNode statHelperNode__ = this.statHelperNode_;
                    if (statHelperNode__ != null) {
                        return stat(frameValue, dirEntry_, followSymlinks_, statHelperNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, dirEntryValue, followValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object dirEntryValue, Object followValue) {
                int state_0 = this.state_0_;
                if (dirEntryValue instanceof PDirEntry && followValue instanceof Boolean) {
                    PDirEntry dirEntry_ = (PDirEntry) dirEntryValue;
                    boolean followSymlinks_ = (boolean) followValue;
                    // The helper is a full StatHelperNode. It adds to StatHelperSimpleNode's cases
                    // one for following symlinks on an entry that is not a symlink and has no stat
                    // cache.
                    DirEntryBuiltins.StatHelperNode statHelperNode__ = (DirEntryBuiltins.StatHelperNode) super.insert((StatHelperNodeGen.create()));
                    Objects.requireNonNull(statHelperNode__, "Specialization 'stat(VirtualFrame, PDirEntry, boolean, StatHelperNode)' cache 'statHelperNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.statHelperNode_ = statHelperNode__;
                    state_0 = this.state_0_ = state_0 | 0b1 /* add-active execute(VirtualFrame, PDirEntry, boolean) */;
                    return stat(frameValue, dirEntry_, followSymlinks_, statHelperNode__);
                }
                // Unlike the nodes without argument children, this exception names the two
                // argument children, so a bad value can be traced to where it was read.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, dirEntryValue, followValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-active execute(VirtualFrame, PDirEntry, boolean) */) {
                        return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Stat helper with four specializations, chosen from followSymlinks, the entry's statCache or
     * lstatCache, and whether the entry is a symlink: cachedStat, cachedLStat,
     * uncachedStatWithSymlink and uncachedLStatWithSymlink. A call that follows symlinks on an
     * entry without statCache that is not a symlink matches none of them and ends in
     * UnsupportedSpecializationException. StatHelperNodeGen covers that case by passing an
     * instance of this class to its own fifth specialization.
     */
    @GeneratedBy(DirEntryBuiltins.StatHelperSimpleNode.class)
    static final class StatHelperSimpleNodeGen extends DirEntryBuiltins.StatHelperSimpleNode {

        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Field accessor for the volatile read and compareAndSet that publish the
         * uncachedStatWithSymlink data node.
         */
        static final InlineSupport.ReferenceField<UncachedStatWithSymlinkData> UNCACHED_STAT_WITH_SYMLINK_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "uncachedStatWithSymlink_cache", UncachedStatWithSymlinkData.class);

        /**
         * CachedPosixPathNode inlined over bits 4-11 of state_0_, directly above the four
         * specialization bits.
         */
        private static final DirEntryBuiltins.CachedPosixPathNode INLINED_CACHED_POSIX_PATH_NODE_ = CachedPosixPathNodeGen.inline(InlineSupport.InlineTarget.create(DirEntryBuiltins.CachedPosixPathNode.class, StatHelperSimpleNodeGen.STATE_0_UPDATER.subUpdater(4, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cachedPosixPathNode_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cachedPosixPathNode_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cachedPosixPathNode_field3_", Node.class)));
        /**
         * The positive-long profile takes bits 12-13 of state_0_.
         */
        private static final InlinedConditionProfile INLINED_POSITIVE_LONG_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, StatHelperSimpleNodeGen.STATE_0_UPDATER.subUpdater(12, 2)));
        /**
         * The lazy raise node takes bit 14, so bits 0-14 of state_0_ are all in use.
         */
        private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, StatHelperSimpleNodeGen.STATE_0_UPDATER.subUpdater(14, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode_field1_", Node.class)));

        /**
         * Bits 0-3 flag cachedStat, cachedLStat, uncachedStatWithSymlink and
         * uncachedLStatWithSymlink, in that order. Higher bits belong to the inlined helpers.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        /**
         * Library shared by the two uncached specializations: whichever activates first creates
         * it, and the other reuses it.
         */
        @Child private PosixSupportLibrary posixLib;
        @Child @UnsafeAccessedField private Node cachedPosixPathNode_field1_;
        @Child @UnsafeAccessedField private Node cachedPosixPathNode_field2_;
        @Child @UnsafeAccessedField private Node cachedPosixPathNode_field3_;
        @Child @UnsafeAccessedField private Node constructAndRaiseNode_field1_;
        /**
         * Object factory shared by the two uncached specializations in the same way as posixLib.
         */
        @Child private PythonObjectFactory factory;
        /**
         * Data node for uncachedStatWithSymlink, holding its IsSymlinkNode. At most one instance
         * exists, and it is published through compareAndSet.
         */
        @Child @UnsafeAccessedField private DirEntryBuiltinsFactory.StatHelperSimpleNodeGen.UncachedStatWithSymlinkData uncachedStatWithSymlink_cache;

        private StatHelperSimpleNodeGen() {
        }

        @Override
        PTuple execute(VirtualFrame frameValue, PDirEntry dirEntry, boolean followSymlinks, boolean raiseOnError) {
            int state_0 = state_0_;
            // The mask 0b1111 asks whether any specialization is active, ignoring the helper bits
            // above it.
            if ((state_0 & 0b1111) != 0 /* is-active execute(VirtualFrame, PDirEntry, boolean, boolean) */) {
                // A filled cache is used directly: statCache when following symlinks, lstatCache
                // otherwise.
                if ((state_0 & 0b1) != 0 /* is-active execute(VirtualFrame, PDirEntry, boolean, boolean) == cachedStat(PDirEntry, boolean, boolean) */ && (followSymlinks) && dirEntry.statCache != null) {
                    return cachedStat(dirEntry, followSymlinks, raiseOnError);
                } else if ((state_0 & 0b10) != 0 /* is-active execute(VirtualFrame, PDirEntry, boolean, boolean) == cachedLStat(PDirEntry, boolean, boolean) */ && (!followSymlinks) && dirEntry.lstatCache != null) {
                    return cachedLStat(dirEntry, followSymlinks, raiseOnError);
                } else if ((state_0 & 0b100) != 0 /* is-active execute(VirtualFrame, PDirEntry, boolean, boolean) == uncachedStatWithSymlink(VirtualFrame, PDirEntry, boolean, boolean, Node, IsSymlinkNode, boolean, PosixSupportLibrary, CachedPosixPathNode, InlinedConditionProfile, Lazy, PythonObjectFactory) */) {
                    DirEntryBuiltinsFactory.StatHelperSimpleNodeGen.UncachedStatWithSymlinkData s2_ = this.uncachedStatWithSymlink_cache;
                    if (s2_ != null) {
                        PosixSupportLibrary posixLib__ = this.posixLib;
                        if (posixLib__ != null) {
                            PythonObjectFactory factory__ = this.factory;
                            if (factory__ != null) {
                                if ((followSymlinks) && dirEntry.statCache == null) {
                                    {
                                        // The symlink test is part of the guard and runs on every
                                        // call down this path. A false result moves on to the
                                        // lstat check and then to re-specialization.
                                        boolean isLink__ = s2_.isSymlinkNode_.executeBoolean(frameValue, dirEntry);
                                        if (isLink__) {
                                            Node inliningTarget__ = this;
                                            return uncachedStatWithSymlink(frameValue, dirEntry, followSymlinks, raiseOnError, inliningTarget__, s2_.isSymlinkNode_, isLink__, posixLib__, INLINED_CACHED_POSIX_PATH_NODE_, INLINED_POSITIVE_LONG_PROFILE_, INLINED_CONSTRUCT_AND_RAISE_NODE_, factory__);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Not chained with else, because the symlink path above can fall through when its
                // guard fails.
                if ((state_0 & 0b1000) != 0 /* is-active execute(VirtualFrame, PDirEntry, boolean, boolean) == uncachedLStatWithSymlink(VirtualFrame, PDirEntry, boolean, boolean, Node, PosixSupportLibrary, CachedPosixPathNode, InlinedConditionProfile, Lazy, PythonObjectFactory) */) {
                    PosixSupportLibrary posixLib_ = this.posixLib;
                    if (posixLib_ != null) {
                        PythonObjectFactory factory_ = this.factory;
                        if (factory_ != null) {
                            if ((!followSymlinks) && dirEntry.lstatCache == null) {
                                Node inliningTarget_ = this;
                                return uncachedLStatWithSymlink(frameValue, dirEntry, followSymlinks, raiseOnError, inliningTarget_, posixLib_, INLINED_CACHED_POSIX_PATH_NODE_, INLINED_POSITIVE_LONG_PROFILE_, INLINED_CONSTRUCT_AND_RAISE_NODE_, factory_);
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, dirEntry, followSymlinks, raiseOnError);
        }

        /**
         * Re-evaluates the guards in declaration order (the two cached cases, then the
         * symlink-following case, then the lstat case) and activates and calls the first that
         * matches.
         */
        private PTuple executeAndSpecialize(VirtualFrame frameValue, PDirEntry dirEntry, boolean followSymlinks, boolean raiseOnError) {
            int state_0 = this.state_0_;
            if ((followSymlinks) && dirEntry.statCache != null) {
                state_0 = this.state_0_ = state_0 | 0b1 /* add-active execute(VirtualFrame, PDirEntry, boolean, boolean) == cachedStat(PDirEntry, boolean, boolean) */;
                return cachedStat(dirEntry, followSymlinks, raiseOnError);
            } else if ((!followSymlinks) && dirEntry.lstatCache != null) {
                state_0 = this.state_0_ = state_0 | 0b10 /* add-active execute(VirtualFrame, PDirEntry, boolean, boolean) == cachedLStat(PDirEntry, boolean, boolean) */;
                return cachedLStat(dirEntry, followSymlinks, raiseOnError);
            } else {
                boolean isLink_ = false;
                Node inliningTarget_ = null;
                UncachedStatWithSymlinkData s2_;
                // Retry loop for the compareAndSet below. It repeats only when another thread
                // replaced the data node between the volatile read and the CAS.
                while (true) {
                    {
                        // Counts existing data nodes whose guard failed. With a limit of one
                        // instance, a count of 1 forbids creating a second, and the search moves
                        // on to the lstat case.
                        int count2_ = 0;
                        s2_ = (UncachedStatWithSymlinkData) UNCACHED_STAT_WITH_SYMLINK_CACHE_UPDATER.getVolatile(this);
                        UncachedStatWithSymlinkData s2_original_ = s2_;
                        if (s2_ != null) {
                            PosixSupportLibrary posixLib__ = this.posixLib;
                            if (posixLib__ != null) {
                                PythonObjectFactory factory__ = this.factory;
                                if (factory__ != null) {
                                    if ((followSymlinks) && dirEntry.statCache == null) {
                                        // The cached IsSymlinkNode checks the guard; a true result
                                        // keeps s2_ and selects this specialization.
                                        isLink_ = s2_.isSymlinkNode_.executeBoolean(frameValue, dirEntry);
                                        if (isLink_) {
                                            inliningTarget_ = this;
                                        } else {
                                            count2_++;
                                            s2_ = (UncachedStatWithSymlinkData) null;
                                        }
                                    } else {
                                        count2_++;
                                        s2_ = (UncachedStatWithSymlinkData) null;
                                    }
                                } else {
                                    count2_++;
                                    s2_ = (UncachedStatWithSymlinkData) null;
                                }
                            } else {
                                count2_++;
                                s2_ = (UncachedStatWithSymlinkData) null;
                            }
                        }
                        if (s2_ == null) {
                            if (count2_ < 1) {
                                if ((followSymlinks) && dirEntry.statCache == null) {
                                    // A fresh IsSymlinkNode is inserted under this node so the
                                    // guard can be checked before any data node exists.
                                    DirEntryBuiltins.IsSymlinkNode isSymlinkNode__ = (DirEntryBuiltins.IsSymlinkNode) super.insert(IsSymlinkNodeFactory.create());
                                    isLink_ = (isSymlinkNode__.executeBoolean(frameValue, dirEntry));
                                    if (isLink_) {
                                        // The data node is built only when the entry turns out to
                                        // be a symlink.
                                        s2_ = super.insert(new UncachedStatWithSymlinkData());
                                        inliningTarget_ = this;
                                        // Inserting the IsSymlinkNode again, this time under the
                                        // data node, makes the data node its parent, matching the
                                        // field that stores it.
                                        Objects.requireNonNull((DirEntryBuiltins.IsSymlinkNode) s2_.insert(isSymlinkNode__), "Specialization 'uncachedStatWithSymlink(VirtualFrame, PDirEntry, boolean, boolean, Node, IsSymlinkNode, boolean, PosixSupportLibrary, CachedPosixPathNode, InlinedConditionProfile, Lazy, PythonObjectFactory)' cache 'isSymlinkNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s2_.isSymlinkNode_ = isSymlinkNode__;
                                        // Reuses the shared library if uncachedLStatWithSymlink
                                        // already created one. Otherwise a dispatched library is
                                        // created and inserted under the data node.
                                        PosixSupportLibrary posixLib__shared_ = this.posixLib;
                                        PosixSupportLibrary posixLib__ = posixLib__shared_;
                                        if (posixLib__shared_ != null) {
                                            posixLib__ = posixLib__shared_;
                                        } else {
                                            posixLib__ = (PosixSupportLibrary) s2_.insert((POSIX_SUPPORT_LIBRARY_.createDispatched(1)));
                                            if (posixLib__ == null) {
                                                throw new IllegalStateException("Specialization 'uncachedStatWithSymlink(VirtualFrame, PDirEntry, boolean, boolean, Node, IsSymlinkNode, boolean, PosixSupportLibrary, CachedPosixPathNode, InlinedConditionProfile, Lazy, PythonObjectFactory)' contains a shared cache with name 'posixLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                            }
                                        }
                                        // The shared field is filled only while it is still empty,
                                        // so a library stored by the other specialization is never
                                        // overwritten.
                                        if (this.posixLib == null) {
                                            this.posixLib = posixLib__;
                                        }
                                        // Same reuse-or-create rule for the shared object factory.
                                        PythonObjectFactory factory__shared_ = this.factory;
                                        PythonObjectFactory factory__ = factory__shared_;
                                        if (factory__shared_ != null) {
                                            factory__ = factory__shared_;
                                        } else {
                                            factory__ = (PythonObjectFactory) s2_.insert(PythonObjectFactory.create());
                                            if (factory__ == null) {
                                                throw new IllegalStateException("Specialization 'uncachedStatWithSymlink(VirtualFrame, PDirEntry, boolean, boolean, Node, IsSymlinkNode, boolean, PosixSupportLibrary, CachedPosixPathNode, InlinedConditionProfile, Lazy, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                            }
                                        }
                                        if (this.factory == null) {
                                            this.factory = factory__;
                                        }
                                        // Publishes the data node only if the field still holds
                                        // the value read at the top of the loop. On failure the
                                        // loop starts over and reads it again.
                                        if (!(UNCACHED_STAT_WITH_SYMLINK_CACHE_UPDATER.compareAndSet(this, s2_original_, s2_))) {
                                            continue;
                                        }
                                        // Bit 2 is set only after the data node has been
                                        // published.
                                        state_0 = this.state_0_ = state_0 | 0b100 /* add-active execute(VirtualFrame, PDirEntry, boolean, boolean) == uncachedStatWithSymlink(VirtualFrame, PDirEntry, boolean, boolean, Node, IsSymlinkNode, boolean, PosixSupportLibrary, CachedPosixPathNode, InlinedConditionProfile, Lazy, PythonObjectFactory) */;
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
                // A non-null s2_ means an existing or a newly published data node passed the
                // symlink guard. isLink_ carries the result already computed, and the shared
                // fields supply the library and factory.
                if (s2_ != null) {
                    return uncachedStatWithSymlink(frameValue, dirEntry, followSymlinks, raiseOnError, inliningTarget_, s2_.isSymlinkNode_, isLink_, posixLib, INLINED_CACHED_POSIX_PATH_NODE_, INLINED_POSITIVE_LONG_PROFILE_, INLINED_CONSTRUCT_AND_RAISE_NODE_, factory);
                }
                // Reset because the symlink search may have assigned it before failing.
                inliningTarget_ = null;
                // Last case: not following symlinks, with no lstatCache yet.
                if ((!followSymlinks) && dirEntry.lstatCache == null) {
                    inliningTarget_ = this;
                    // Same shared-cache handling as the symlink case, except that the library is
                    // inserted under this node and fenced before it is stored in the field.
                    PosixSupportLibrary posixLib_shared_ = this.posixLib;
                    PosixSupportLibrary posixLib_ = posixLib_shared_;
                    if (posixLib_shared_ != null) {
                        posixLib_ = posixLib_shared_;
                    } else {
                        posixLib_ = (PosixSupportLibrary) super.insert((POSIX_SUPPORT_LIBRARY_.createDispatched(1)));
                        if (posixLib_ == null) {
                            throw new IllegalStateException("Specialization 'uncachedLStatWithSymlink(VirtualFrame, PDirEntry, boolean, boolean, Node, PosixSupportLibrary, CachedPosixPathNode, InlinedConditionProfile, Lazy, PythonObjectFactory)' contains a shared cache with name 'posixLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.posixLib == null) {
                        VarHandle.storeStoreFence();
                        this.posixLib = posixLib_;
                    }
                    PythonObjectFactory factory_shared_ = this.factory;
                    PythonObjectFactory factory_ = factory_shared_;
                    if (factory_shared_ != null) {
                        factory_ = factory_shared_;
                    } else {
                        factory_ = (PythonObjectFactory) super.insert(PythonObjectFactory.create());
                        if (factory_ == null) {
                            throw new IllegalStateException("Specialization 'uncachedLStatWithSymlink(VirtualFrame, PDirEntry, boolean, boolean, Node, PosixSupportLibrary, CachedPosixPathNode, InlinedConditionProfile, Lazy, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.factory == null) {
                        VarHandle.storeStoreFence();
                        this.factory = factory_;
                    }
                    // Bit 3 marks uncachedLStatWithSymlink active.
                    state_0 = this.state_0_ = state_0 | 0b1000 /* add-active execute(VirtualFrame, PDirEntry, boolean, boolean) == uncachedLStatWithSymlink(VirtualFrame, PDirEntry, boolean, boolean, Node, PosixSupportLibrary, CachedPosixPathNode, InlinedConditionProfile, Lazy, PythonObjectFactory) */;
                    return uncachedLStatWithSymlink(frameValue, dirEntry, followSymlinks, raiseOnError, inliningTarget_, posixLib_, INLINED_CACHED_POSIX_PATH_NODE_, INLINED_POSITIVE_LONG_PROFILE_, INLINED_CONSTRUCT_AND_RAISE_NODE_, factory_);
                }
                // Reached when the call follows symlinks on an entry that has no statCache and is
                // not a symlink.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, dirEntry, followSymlinks, raiseOnError);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Looks only at the four specialization bits.
            if ((state_0 & 0b1111) == 0 /* is-not-active execute(VirtualFrame, PDirEntry, boolean, boolean) */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & 0b1111 & (state_0 & 0b1111) - 1) == 0 /* is-single-active execute(VirtualFrame, PDirEntry, boolean, boolean) */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
        }

        /**
         * Returns a new helper without a parent. StatHelperNodeGen inserts one into its bit 4 data
         * node.
         */
        @NeverDefault
        public static DirEntryBuiltins.StatHelperSimpleNode create() {
            return new StatHelperSimpleNodeGen();
        }

        /**
         * Specialization data node carrying the IsSymlinkNode for uncachedStatWithSymlink. It
         * reports cost NONE.
         */
        @GeneratedBy(DirEntryBuiltins.StatHelperSimpleNode.class)
        @DenyReplace
        private static final class UncachedStatWithSymlinkData extends Node implements DSLSupport.SpecializationDataNode {

            @Child DirEntryBuiltins.IsSymlinkNode isSymlinkNode_;

            UncachedStatWithSymlinkData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
    }

    /**
     * Full stat helper used by StatNodeGen. It covers the four cases of StatHelperSimpleNode by
     * calling that class's static specialization methods, and adds a fifth, bit 4, for following
     * symlinks on an entry without statCache that is not a symlink. That fifth case passes a
     * StatHelperSimpleNode child as recursiveNode_ to StatHelperNode.uncachedStatWithSymlink.
     */
    @GeneratedBy(DirEntryBuiltins.StatHelperNode.class)
    static final class StatHelperNodeGen extends DirEntryBuiltins.StatHelperNode {

        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * One CAS-published data-node field for each of the two symlink-dependent specializations.
         */
        static final InlineSupport.ReferenceField<UncachedStatWithSymlink0Data> UNCACHED_STAT_WITH_SYMLINK0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "uncachedStatWithSymlink0_cache", UncachedStatWithSymlink0Data.class);
        static final InlineSupport.ReferenceField<UncachedStatWithSymlink1Data> UNCACHED_STAT_WITH_SYMLINK1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "uncachedStatWithSymlink1_cache", UncachedStatWithSymlink1Data.class);

        /**
         * Inlined path helper on bits 5-12, one position higher than in StatHelperSimpleNodeGen
         * because this class uses five specialization bits.
         */
        private static final DirEntryBuiltins.CachedPosixPathNode INLINED_CACHED_POSIX_PATH_NODE_ = CachedPosixPathNodeGen.inline(InlineSupport.InlineTarget.create(DirEntryBuiltins.CachedPosixPathNode.class, StatHelperNodeGen.STATE_0_UPDATER.subUpdater(5, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cachedPosixPathNode_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cachedPosixPathNode_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cachedPosixPathNode_field3_", Node.class)));
        /**
         * The positive-long profile takes bits 13-14.
         */
        private static final InlinedConditionProfile INLINED_POSITIVE_LONG_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, StatHelperNodeGen.STATE_0_UPDATER.subUpdater(13, 2)));
        /**
         * The lazy raise node takes bit 15, the highest bit in use.
         */
        private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, StatHelperNodeGen.STATE_0_UPDATER.subUpdater(15, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode_field1_", Node.class)));

        /**
         * Bits 0-4: cachedStat, cachedLStat, uncachedStatWithSymlink for a symlink,
         * uncachedLStatWithSymlink, and uncachedStatWithSymlink for a non-symlink.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @Child private PosixSupportLibrary posixLib;
        @Child @UnsafeAccessedField private Node cachedPosixPathNode_field1_;
        @Child @UnsafeAccessedField private Node cachedPosixPathNode_field2_;
        @Child @UnsafeAccessedField private Node cachedPosixPathNode_field3_;
        @Child @UnsafeAccessedField private Node constructAndRaiseNode_field1_;
        @Child private PythonObjectFactory factory;
        /**
         * Data node for bit 2, holding its IsSymlinkNode.
         */
        @Child @UnsafeAccessedField private DirEntryBuiltinsFactory.StatHelperNodeGen.UncachedStatWithSymlink0Data uncachedStatWithSymlink0_cache;
        /**
         * Data node for bit 4, holding its own IsSymlinkNode and the recursive
         * StatHelperSimpleNode.
         */
        @Child @UnsafeAccessedField private DirEntryBuiltinsFactory.StatHelperNodeGen.UncachedStatWithSymlink1Data uncachedStatWithSymlink1_cache;

        private StatHelperNodeGen() {
        }

        @Override
        PTuple execute(VirtualFrame frameValue, PDirEntry dirEntry, boolean followSymlinks, boolean raiseOnError) {
            int state_0 = state_0_;
            if ((state_0 & 0b11111) != 0 /* is-active execute(VirtualFrame, PDirEntry, boolean, boolean) */) {
                if ((state_0 & 0b1) != 0 /* is-active execute(VirtualFrame, PDirEntry, boolean, boolean) == cachedStat(PDirEntry, boolean, boolean) */ && (followSymlinks) && dirEntry.statCache != null) {
                    // Calls the same static method that StatHelperSimpleNodeGen uses, so both
                    // helpers share the cached-result logic.
                    return DirEntryBuiltins.StatHelperSimpleNode.cachedStat(dirEntry, followSymlinks, raiseOnError);
                } else if ((state_0 & 0b10) != 0 /* is-active execute(VirtualFrame, PDirEntry, boolean, boolean) == cachedLStat(PDirEntry, boolean, boolean) */ && (!followSymlinks) && dirEntry.lstatCache != null) {
                    return DirEntryBuiltins.StatHelperSimpleNode.cachedLStat(dirEntry, followSymlinks, raiseOnError);
                } else if ((state_0 & 0b100) != 0 /* is-active execute(VirtualFrame, PDirEntry, boolean, boolean) == uncachedStatWithSymlink(VirtualFrame, PDirEntry, boolean, boolean, Node, IsSymlinkNode, boolean, PosixSupportLibrary, CachedPosixPathNode, InlinedConditionProfile, Lazy, PythonObjectFactory) */) {
                    DirEntryBuiltinsFactory.StatHelperNodeGen.UncachedStatWithSymlink0Data s2_ = this.uncachedStatWithSymlink0_cache;
                    if (s2_ != null) {
                        PosixSupportLibrary posixLib__ = this.posixLib;
                        if (posixLib__ != null) {
                            PythonObjectFactory factory__ = this.factory;
                            if (factory__ != null) {
                                if ((followSymlinks) && dirEntry.statCache == null) {
                                    {
                                        boolean isLink__ = s2_.isSymlinkNode_.executeBoolean(frameValue, dirEntry);
                                        if (isLink__) {
                                            Node inliningTarget__ = this;
                                            return DirEntryBuiltins.StatHelperSimpleNode.uncachedStatWithSymlink(frameValue, dirEntry, followSymlinks, raiseOnError, inliningTarget__, s2_.isSymlinkNode_, isLink__, posixLib__, INLINED_CACHED_POSIX_PATH_NODE_, INLINED_POSITIVE_LONG_PROFILE_, INLINED_CONSTRUCT_AND_RAISE_NODE_, factory__);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if ((state_0 & 0b1000) != 0 /* is-active execute(VirtualFrame, PDirEntry, boolean, boolean) == uncachedLStatWithSymlink(VirtualFrame, PDirEntry, boolean, boolean, Node, PosixSupportLibrary, CachedPosixPathNode, InlinedConditionProfile, Lazy, PythonObjectFactory) */) {
                    PosixSupportLibrary posixLib_ = this.posixLib;
                    if (posixLib_ != null) {
                        PythonObjectFactory factory_ = this.factory;
                        if (factory_ != null) {
                            if ((!followSymlinks) && dirEntry.lstatCache == null) {
                                Node inliningTarget_ = this;
                                return DirEntryBuiltins.StatHelperSimpleNode.uncachedLStatWithSymlink(frameValue, dirEntry, followSymlinks, raiseOnError, inliningTarget_, posixLib_, INLINED_CACHED_POSIX_PATH_NODE_, INLINED_POSITIVE_LONG_PROFILE_, INLINED_CONSTRUCT_AND_RAISE_NODE_, factory_);
                            }
                        }
                    }
                }
                // Bit 4 is checked last. It has the same followSymlinks and statCache guards as
                // bit 2 but requires a false symlink result where bit 2 requires true.
                if ((state_0 & 0b10000) != 0 /* is-active execute(VirtualFrame, PDirEntry, boolean, boolean) == uncachedStatWithSymlink(VirtualFrame, PDirEntry, boolean, boolean, IsSymlinkNode, boolean, StatHelperSimpleNode) */) {
                    DirEntryBuiltinsFactory.StatHelperNodeGen.UncachedStatWithSymlink1Data s2_1 = this.uncachedStatWithSymlink1_cache;
                    if (s2_1 != null) {
                        if ((followSymlinks) && dirEntry.statCache == null) {
                            {
                                // Runs the symlink test with this data node's own IsSymlinkNode,
                                // separate from the one held by bit 2's data node.
                                boolean isLink__1 = s2_1.isSymlinkNode_.executeBoolean(frameValue, dirEntry);
                                if (!isLink__1) {
                                    // isLink__1, known to be false here, is passed along with the
                                    // recursive helper.
                                    return DirEntryBuiltins.StatHelperNode.uncachedStatWithSymlink(frameValue, dirEntry, followSymlinks, raiseOnError, s2_1.isSymlinkNode_, isLink__1, s2_1.recursiveNode_);
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, dirEntry, followSymlinks, raiseOnError);
        }

        private PTuple executeAndSpecialize(VirtualFrame frameValue, PDirEntry dirEntry, boolean followSymlinks, boolean raiseOnError) {
            int state_0 = this.state_0_;
            if ((followSymlinks) && dirEntry.statCache != null) {
                state_0 = this.state_0_ = state_0 | 0b1 /* add-active execute(VirtualFrame, PDirEntry, boolean, boolean) == cachedStat(PDirEntry, boolean, boolean) */;
                return DirEntryBuiltins.StatHelperSimpleNode.cachedStat(dirEntry, followSymlinks, raiseOnError);
            } else if ((!followSymlinks) && dirEntry.lstatCache != null) {
                state_0 = this.state_0_ = state_0 | 0b10 /* add-active execute(VirtualFrame, PDirEntry, boolean, boolean) == cachedLStat(PDirEntry, boolean, boolean) */;
                return DirEntryBuiltins.StatHelperSimpleNode.cachedLStat(dirEntry, followSymlinks, raiseOnError);
            } else {
                boolean isLink_ = false;
                Node inliningTarget_ = null;
                UncachedStatWithSymlink0Data s2_;
                while (true) {
                    {
                        // count7_ plays the same role as count2_ in StatHelperSimpleNodeGen: a
                        // rejected existing data node blocks creating a second one.
                        int count7_ = 0;
                        s2_ = (UncachedStatWithSymlink0Data) UNCACHED_STAT_WITH_SYMLINK0_CACHE_UPDATER.getVolatile(this);
                        UncachedStatWithSymlink0Data s2_original_ = s2_;
                        if (s2_ != null) {
                            PosixSupportLibrary posixLib__ = this.posixLib;
                            if (posixLib__ != null) {
                                PythonObjectFactory factory__ = this.factory;
                                if (factory__ != null) {
                                    if ((followSymlinks) && dirEntry.statCache == null) {
                                        isLink_ = s2_.isSymlinkNode_.executeBoolean(frameValue, dirEntry);
                                        if (isLink_) {
                                            inliningTarget_ = this;
                                        } else {
                                            count7_++;
                                            s2_ = (UncachedStatWithSymlink0Data) null;
                                        }
                                    } else {
                                        count7_++;
                                        s2_ = (UncachedStatWithSymlink0Data) null;
                                    }
                                } else {
                                    count7_++;
                                    s2_ = (UncachedStatWithSymlink0Data) null;
                                }
                            } else {
                                count7_++;
                                s2_ = (UncachedStatWithSymlink0Data) null;
                            }
                        }
                        if (s2_ == null) {
                            if (count7_ < 1) {
                                if ((followSymlinks) && dirEntry.statCache == null) {
                                    DirEntryBuiltins.IsSymlinkNode isSymlinkNode__ = (DirEntryBuiltins.IsSymlinkNode) super.insert(IsSymlinkNodeFactory.create());
                                    isLink_ = (isSymlinkNode__.executeBoolean(frameValue, dirEntry));
                                    if (isLink_) {
                                        // Built only after the fresh IsSymlinkNode reported a
                                        // symlink.
                                        s2_ = super.insert(new UncachedStatWithSymlink0Data());
                                        inliningTarget_ = this;
                                        Objects.requireNonNull((DirEntryBuiltins.IsSymlinkNode) s2_.insert(isSymlinkNode__), "Specialization 'uncachedStatWithSymlink(VirtualFrame, PDirEntry, boolean, boolean, Node, IsSymlinkNode, boolean, PosixSupportLibrary, CachedPosixPathNode, InlinedConditionProfile, Lazy, PythonObjectFactory)' cache 'isSymlinkNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s2_.isSymlinkNode_ = isSymlinkNode__;
                                        PosixSupportLibrary posixLib__shared_ = this.posixLib;
                                        PosixSupportLibrary posixLib__ = posixLib__shared_;
                                        if (posixLib__shared_ != null) {
                                            posixLib__ = posixLib__shared_;
                                        } else {
                                            posixLib__ = (PosixSupportLibrary) s2_.insert((POSIX_SUPPORT_LIBRARY_.createDispatched(1)));
                                            if (posixLib__ == null) {
                                                throw new IllegalStateException("Specialization 'uncachedStatWithSymlink(VirtualFrame, PDirEntry, boolean, boolean, Node, IsSymlinkNode, boolean, PosixSupportLibrary, CachedPosixPathNode, InlinedConditionProfile, Lazy, PythonObjectFactory)' contains a shared cache with name 'posixLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                            }
                                        }
                                        // Fills the shared library field only if the lstat
                                        // specialization has not already done so.
                                        if (this.posixLib == null) {
                                            this.posixLib = posixLib__;
                                        }
                                        PythonObjectFactory factory__shared_ = this.factory;
                                        PythonObjectFactory factory__ = factory__shared_;
                                        if (factory__shared_ != null) {
                                            factory__ = factory__shared_;
                                        } else {
                                            factory__ = (PythonObjectFactory) s2_.insert(PythonObjectFactory.create());
                                            if (factory__ == null) {
                                                throw new IllegalStateException("Specialization 'uncachedStatWithSymlink(VirtualFrame, PDirEntry, boolean, boolean, Node, IsSymlinkNode, boolean, PosixSupportLibrary, CachedPosixPathNode, InlinedConditionProfile, Lazy, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                            }
                                        }
                                        if (this.factory == null) {
                                            this.factory = factory__;
                                        }
                                        // compareAndSet against the value read at the start of the
                                        // loop; a concurrent change restarts the loop.
                                        if (!(UNCACHED_STAT_WITH_SYMLINK0_CACHE_UPDATER.compareAndSet(this, s2_original_, s2_))) {
                                            continue;
                                        }
                                        state_0 = this.state_0_ = state_0 | 0b100 /* add-active execute(VirtualFrame, PDirEntry, boolean, boolean) == uncachedStatWithSymlink(VirtualFrame, PDirEntry, boolean, boolean, Node, IsSymlinkNode, boolean, PosixSupportLibrary, CachedPosixPathNode, InlinedConditionProfile, Lazy, PythonObjectFactory) */;
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
                // A matching bit 2 data node, existing or new, returns here before the lstat case
                // is considered.
                if (s2_ != null) {
                    return DirEntryBuiltins.StatHelperSimpleNode.uncachedStatWithSymlink(frameValue, dirEntry, followSymlinks, raiseOnError, inliningTarget_, s2_.isSymlinkNode_, isLink_, posixLib, INLINED_CACHED_POSIX_PATH_NODE_, INLINED_POSITIVE_LONG_PROFILE_, INLINED_CONSTRUCT_AND_RAISE_NODE_, factory);
                }
                inliningTarget_ = null;
                // The lstat case is tried next, before the non-symlink search for bit 4.
                if ((!followSymlinks) && dirEntry.lstatCache == null) {
                    inliningTarget_ = this;
                    PosixSupportLibrary posixLib_shared_ = this.posixLib;
                    PosixSupportLibrary posixLib_ = posixLib_shared_;
                    if (posixLib_shared_ != null) {
                        posixLib_ = posixLib_shared_;
                    } else {
                        posixLib_ = (PosixSupportLibrary) super.insert((POSIX_SUPPORT_LIBRARY_.createDispatched(1)));
                        if (posixLib_ == null) {
                            throw new IllegalStateException("Specialization 'uncachedLStatWithSymlink(VirtualFrame, PDirEntry, boolean, boolean, Node, PosixSupportLibrary, CachedPosixPathNode, InlinedConditionProfile, Lazy, PythonObjectFactory)' contains a shared cache with name 'posixLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.posixLib == null) {
                        VarHandle.storeStoreFence();
                        this.posixLib = posixLib_;
                    }
                    PythonObjectFactory factory_shared_ = this.factory;
                    PythonObjectFactory factory_ = factory_shared_;
                    if (factory_shared_ != null) {
                        factory_ = factory_shared_;
                    } else {
                        factory_ = (PythonObjectFactory) super.insert(PythonObjectFactory.create());
                        if (factory_ == null) {
                            throw new IllegalStateException("Specialization 'uncachedLStatWithSymlink(VirtualFrame, PDirEntry, boolean, boolean, Node, PosixSupportLibrary, CachedPosixPathNode, InlinedConditionProfile, Lazy, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.factory == null) {
                        VarHandle.storeStoreFence();
                        this.factory = factory_;
                    }
                    state_0 = this.state_0_ = state_0 | 0b1000 /* add-active execute(VirtualFrame, PDirEntry, boolean, boolean) == uncachedLStatWithSymlink(VirtualFrame, PDirEntry, boolean, boolean, Node, PosixSupportLibrary, CachedPosixPathNode, InlinedConditionProfile, Lazy, PythonObjectFactory) */;
                    return DirEntryBuiltins.StatHelperSimpleNode.uncachedLStatWithSymlink(frameValue, dirEntry, followSymlinks, raiseOnError, inliningTarget_, posixLib_, INLINED_CACHED_POSIX_PATH_NODE_, INLINED_POSITIVE_LONG_PROFILE_, INLINED_CONSTRUCT_AND_RAISE_NODE_, factory_);
                }
                // Reset before the bit 4 search reuses it.
                isLink_ = false;
                UncachedStatWithSymlink1Data s2_1;
                while (true) {
                    {
                        int count2_1 = 0;
                        // Volatile read of the current bit 4 data node.
                        s2_1 = (UncachedStatWithSymlink1Data) UNCACHED_STAT_WITH_SYMLINK1_CACHE_UPDATER.getVolatile(this);
                        UncachedStatWithSymlink1Data s2_1_original_ = s2_1;
                        if (s2_1 != null) {
                            if ((followSymlinks) && dirEntry.statCache == null) {
                                isLink_ = s2_1.isSymlinkNode_.executeBoolean(frameValue, dirEntry);
                                // Here a symlink rejects the existing data node, the reverse of
                                // the bit 2 search.
                                if (isLink_) {
                                    count2_1++;
                                    s2_1 = (UncachedStatWithSymlink1Data) null;
                                }
                            } else {
                                count2_1++;
                                s2_1 = (UncachedStatWithSymlink1Data) null;
                            }
                        }
                        if (s2_1 == null) {
                            if (count2_1 < 1) {
                                if ((followSymlinks) && dirEntry.statCache == null) {
                                    // A fresh IsSymlinkNode checks the guard before the bit 4 data
                                    // node is built.
                                    DirEntryBuiltins.IsSymlinkNode isSymlinkNode__1 = (DirEntryBuiltins.IsSymlinkNode) super.insert(IsSymlinkNodeFactory.create());
                                    isLink_ = (isSymlinkNode__1.executeBoolean(frameValue, dirEntry));
                                    if (!isLink_) {
                                        s2_1 = super.insert(new UncachedStatWithSymlink1Data());
                                        Objects.requireNonNull((DirEntryBuiltins.IsSymlinkNode) s2_1.insert(isSymlinkNode__1), "Specialization 'uncachedStatWithSymlink(VirtualFrame, PDirEntry, boolean, boolean, IsSymlinkNode, boolean, StatHelperSimpleNode)' cache 'isSymlinkNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s2_1.isSymlinkNode_ = isSymlinkNode__1;
                                        // The recursive helper is a plain StatHelperSimpleNode
                                        // adopted by the data node, with its own state and caches.
                                        DirEntryBuiltins.StatHelperSimpleNode recursiveNode__ = (DirEntryBuiltins.StatHelperSimpleNode) s2_1.insert(StatHelperSimpleNodeGen.create());
                                        Objects.requireNonNull(recursiveNode__, "Specialization 'uncachedStatWithSymlink(VirtualFrame, PDirEntry, boolean, boolean, IsSymlinkNode, boolean, StatHelperSimpleNode)' cache 'recursiveNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s2_1.recursiveNode_ = recursiveNode__;
                                        // Publishes the bit 4 data node only if no other thread
                                        // changed the field; otherwise the search repeats.
                                        if (!(UNCACHED_STAT_WITH_SYMLINK1_CACHE_UPDATER.compareAndSet(this, s2_1_original_, s2_1))) {
                                            continue;
                                        }
                                        // Bit 4 is set after the data node has been published.
                                        state_0 = this.state_0_ = state_0 | 0b10000 /* add-active execute(VirtualFrame, PDirEntry, boolean, boolean) == uncachedStatWithSymlink(VirtualFrame, PDirEntry, boolean, boolean, IsSymlinkNode, boolean, StatHelperSimpleNode) */;
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
                // Non-null only when an existing or a new bit 4 data node matched the call.
                if (s2_1 != null) {
                    return DirEntryBuiltins.StatHelperNode.uncachedStatWithSymlink(frameValue, dirEntry, followSymlinks, raiseOnError, s2_1.isSymlinkNode_, isLink_, s2_1.recursiveNode_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, dirEntry, followSymlinks, raiseOnError);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Looks only at the five specialization bits and applies the same single-bit test as
            // StatHelperSimpleNodeGen.
            if ((state_0 & 0b11111) == 0 /* is-not-active execute(VirtualFrame, PDirEntry, boolean, boolean) */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & 0b11111 & (state_0 & 0b11111) - 1) == 0 /* is-single-active execute(VirtualFrame, PDirEntry, boolean, boolean) */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
        }

        @NeverDefault
        public static DirEntryBuiltins.StatHelperNode create() {
            return new StatHelperNodeGen();
        }

        /**
         * Data node for bit 2; the IsSymlinkNode stored here is adopted by it.
         */
        @GeneratedBy(DirEntryBuiltins.StatHelperNode.class)
        @DenyReplace
        private static final class UncachedStatWithSymlink0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child DirEntryBuiltins.IsSymlinkNode isSymlinkNode_;

            UncachedStatWithSymlink0Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Data node for bit 4. Both of its children are adopted by it, not by the
         * StatHelperNodeGen.
         */
        @GeneratedBy(DirEntryBuiltins.StatHelperNode.class)
        @DenyReplace
        private static final class UncachedStatWithSymlink1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child DirEntryBuiltins.IsSymlinkNode isSymlinkNode_;
            @Child DirEntryBuiltins.StatHelperSimpleNode recursiveNode_;

            UncachedStatWithSymlink1Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
    }

    /**
     * Tests a dir entry against a mode and a dir-entry type given at construction. It uses
     * testModeUsingStat when following symlinks and useTypeIfKnown otherwise; the two guards are
     * complementary, so every boolean value has a case.
     */
    @GeneratedBy(DirEntryBuiltins.TestModeNode.class)
    static final class TestModeNodeGen extends DirEntryBuiltins.TestModeNode {

        /**
         * Bit 0 is testModeUsingStat and bit 1 is useTypeIfKnown. Both can be set on one node when
         * calls alternate their followSymlinks value.
         */
        @CompilationFinal private int state_0_;
        /**
         * Dispatched library used only by useTypeIfKnown; testModeUsingStat needs no cache.
         */
        @Child private PosixSupportLibrary useTypeIfKnown_posixLib_;

        /**
         * Both values go to the TestModeNode base unchanged. IsSymlinkNodeGen, IsFileNodeGen and
         * IsDirNodeGen obtain their instances through createLnk, createReg and createDir.
         */
        private TestModeNodeGen(long expectedMode, int expectedDirEntryType) {
            super(expectedMode, expectedDirEntryType);
        }

        @Override
        boolean execute(VirtualFrame frameValue, PDirEntry dirEntry, boolean followSymlinks) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active execute(VirtualFrame, PDirEntry, boolean) */) {
                // testModeUsingStat has no cached state, so only the bit and followSymlinks are
                // checked.
                if ((state_0 & 0b1) != 0 /* is-active execute(VirtualFrame, PDirEntry, boolean) == testModeUsingStat(VirtualFrame, PDirEntry, boolean) */ && (followSymlinks)) {
                    return testModeUsingStat(frameValue, dirEntry, followSymlinks);
                } else if ((state_0 & 0b10) != 0 /* is-active execute(VirtualFrame, PDirEntry, boolean) == useTypeIfKnown(VirtualFrame, PDirEntry, boolean, PosixSupportLibrary) */ && (!followSymlinks)) {
                    {
                        PosixSupportLibrary posixLib__ = this.useTypeIfKnown_posixLib_;
                        // useTypeIfKnown also needs its library to be present before the fast path
                        // is taken.
                        if (posixLib__ != null) {
                            return useTypeIfKnown(frameValue, dirEntry, followSymlinks, posixLib__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, dirEntry, followSymlinks);
        }

        private boolean executeAndSpecialize(VirtualFrame frameValue, PDirEntry dirEntry, boolean followSymlinks) {
            int state_0 = this.state_0_;
            // The specialization is picked from followSymlinks alone. A call with true, for
            // example, activates bit 0 without creating anything.
            if ((followSymlinks)) {
                state_0 = this.state_0_ = state_0 | 0b1 /* add-active execute(VirtualFrame, PDirEntry, boolean) == testModeUsingStat(VirtualFrame, PDirEntry, boolean) */;
                return testModeUsingStat(frameValue, dirEntry, followSymlinks);
            } else if ((!followSymlinks)) {
                // createDispatched(1) gives a library not tied to one receiver; it is inserted,
                // fenced and stored before bit 1 is set.
                PosixSupportLibrary posixLib__ = (PosixSupportLibrary) super.insert((POSIX_SUPPORT_LIBRARY_.createDispatched(1)));
                Objects.requireNonNull(posixLib__, "Specialization 'useTypeIfKnown(VirtualFrame, PDirEntry, boolean, PosixSupportLibrary)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.useTypeIfKnown_posixLib_ = posixLib__;
                state_0 = this.state_0_ = state_0 | 0b10 /* add-active execute(VirtualFrame, PDirEntry, boolean) == useTypeIfKnown(VirtualFrame, PDirEntry, boolean, PosixSupportLibrary) */;
                return useTypeIfKnown(frameValue, dirEntry, followSymlinks, posixLib__);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, dirEntry, followSymlinks);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // state_0 & (state_0 - 1) is zero when one bit is active: 0b10 & 0b01 is 0, giving
            // MONOMORPHIC, while 0b11 & 0b10 is 0b10, giving POLYMORPHIC.
            if (state_0 == 0 /* is-not-active execute(VirtualFrame, PDirEntry, boolean) */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active execute(VirtualFrame, PDirEntry, boolean) */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
        }

        /**
         * Each call builds a new node with the given mode and dir-entry type.
         */
        @NeverDefault
        public static DirEntryBuiltins.TestModeNode create(long expectedMode, int expectedDirEntryType) {
            return new TestModeNodeGen(expectedMode, expectedDirEntryType);
        }

    }

    /**
     * Factory for the is_symlink builtin's node. The same node class also serves as the symlink
     * guard inside both stat helpers.
     */
    @GeneratedBy(DirEntryBuiltins.IsSymlinkNode.class)
    static final class IsSymlinkNodeFactory implements NodeFactory<DirEntryBuiltins.IsSymlinkNode> {

        private IsSymlinkNodeFactory() {
        }

        @Override
        public Class<DirEntryBuiltins.IsSymlinkNode> getNodeClass() {
            return DirEntryBuiltins.IsSymlinkNode.class;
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
        public DirEntryBuiltins.IsSymlinkNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<DirEntryBuiltins.IsSymlinkNode> getInstance() {
            return IS_SYMLINK_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DirEntryBuiltins.IsSymlinkNode create() {
            return new IsSymlinkNodeGen();
        }

        private static final IsSymlinkNodeFactory IS_SYMLINK_NODE_FACTORY_INSTANCE = new IsSymlinkNodeFactory();

        /**
         * IsSymlinkNode with two entry points that share one state bit and one TestModeNode child.
         * execute takes a generic Object, and executeBoolean serves callers that already hold a
         * PDirEntry.
         */
        @GeneratedBy(DirEntryBuiltins.IsSymlinkNode.class)
        static final class IsSymlinkNodeGen extends DirEntryBuiltins.IsSymlinkNode {

            @CompilationFinal private int state_0_;
            /**
             * Created through TestModeNode.createLnk and shared by both entry points.
             */
            @Child private DirEntryBuiltins.TestModeNode testModeNode_;

            private IsSymlinkNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object dirEntryValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active execute(VirtualFrame, PDirEntry) */ && dirEntryValue instanceof PDirEntry) {
                    PDirEntry dirEntry_ = (PDirEntry) dirEntryValue;
                    DirEntryBuiltins.TestModeNode testModeNode__ = this.testModeNode_;
                    if (testModeNode__ != null) {
                        // The boolean from isSymlink is boxed to satisfy execute's Object return
                        // type.
                        return isSymlink(frameValue, dirEntry_, testModeNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, dirEntryValue);
            }

            /**
             * Typed entry used by the stat helpers' guards. No instanceof test is needed because
             * the parameter is already a PDirEntry.
             */
            @Override
            boolean executeBoolean(VirtualFrame frameValue, PDirEntry dirEntry) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active execute(VirtualFrame, PDirEntry) */) {
                    DirEntryBuiltins.TestModeNode testModeNode__ = this.testModeNode_;
                    if (testModeNode__ != null) {
                        return isSymlink(frameValue, dirEntry, testModeNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // Passes the PDirEntry as an Object into the shared executeAndSpecialize, where it
                // always passes the instanceof test.
                return executeAndSpecialize(frameValue, dirEntry);
            }

            /**
             * Returns a primitive boolean that executeBoolean can hand back directly and that
             * execute boxes.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object dirEntryValue) {
                int state_0 = this.state_0_;
                if (dirEntryValue instanceof PDirEntry) {
                    PDirEntry dirEntry_ = (PDirEntry) dirEntryValue;
                    // TestModeNode.createLnk supplies the child; it is inserted, fenced and stored
                    // before bit 0 is set.
                    DirEntryBuiltins.TestModeNode testModeNode__ = (DirEntryBuiltins.TestModeNode) super.insert((DirEntryBuiltins.TestModeNode.createLnk()));
                    Objects.requireNonNull(testModeNode__, "Specialization 'isSymlink(VirtualFrame, PDirEntry, TestModeNode)' cache 'testModeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.testModeNode_ = testModeNode__;
                    state_0 = this.state_0_ = state_0 | 0b1 /* add-active execute(VirtualFrame, PDirEntry) */;
                    return isSymlink(frameValue, dirEntry_, testModeNode__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, dirEntryValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-active execute(VirtualFrame, PDirEntry) */) {
                        return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the is_file builtin's node. Like StatNodeFactory, it builds argument-reading
     * children from a ReadArgumentNode array.
     */
    @GeneratedBy(DirEntryBuiltins.IsFileNode.class)
    static final class IsFileNodeFactory implements NodeFactory<DirEntryBuiltins.IsFileNode> {

        private IsFileNodeFactory() {
        }

        @Override
        public Class<DirEntryBuiltins.IsFileNode> getNodeClass() {
            return DirEntryBuiltins.IsFileNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public DirEntryBuiltins.IsFileNode createNode(Object... arguments) {
            // Accepts one argument that is null or a ReadArgumentNode array; anything else throws
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<DirEntryBuiltins.IsFileNode> getInstance() {
            return IS_FILE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DirEntryBuiltins.IsFileNode create(ReadArgumentNode[] arguments) {
            return new IsFileNodeGen(arguments);
        }

        private static final IsFileNodeFactory IS_FILE_NODE_FACTORY_INSTANCE = new IsFileNodeFactory();

        /**
         * IsFileNode that reads the entry and the follow-symlinks flag itself, then calls isFile
         * with a TestModeNode from createReg.
         */
        @GeneratedBy(DirEntryBuiltins.IsFileNode.class)
        static final class IsFileNodeGen extends DirEntryBuiltins.IsFileNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @CompilationFinal private int state_0_;
            @Child private DirEntryBuiltins.TestModeNode testModeNode_;

            private IsFileNodeGen(ReadArgumentNode[] arguments) {
                // Only indices 0 and 1 of the cast array are kept; a shorter array leaves the
                // missing children null.
                ReadArgumentNode[] arguments_ = arguments != null ? createCasts(arguments) : null;
                this.arguments0_ = ((arguments_ != null && 0 < arguments_.length) ? arguments_[0] : null);
                this.arguments1_ = ((arguments_ != null && 1 < arguments_.length) ? arguments_[1] : null);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // Both children run before the guard. A non-Boolean second value fails the guard
                // and ends in UnsupportedSpecializationException, which names both children.
                Object dirEntryValue = arguments0_.execute(frameValue);
                Object followValue = arguments1_.execute(frameValue);
                if (state_0 != 0 /* is-active execute(VirtualFrame, PDirEntry, boolean) */ && dirEntryValue instanceof PDirEntry && followValue instanceof Boolean) {
                    PDirEntry dirEntry_ = (PDirEntry) dirEntryValue;
                    boolean followSymlinks_ = (boolean) followValue;
                    DirEntryBuiltins.TestModeNode testModeNode__ = this.testModeNode_;
                    if (testModeNode__ != null) {
                        return isFile(frameValue, dirEntry_, followSymlinks_, testModeNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, dirEntryValue, followValue);
            }

            private boolean executeAndSpecialize(VirtualFrame frameValue, Object dirEntryValue, Object followValue) {
                int state_0 = this.state_0_;
                if (dirEntryValue instanceof PDirEntry && followValue instanceof Boolean) {
                    PDirEntry dirEntry_ = (PDirEntry) dirEntryValue;
                    boolean followSymlinks_ = (boolean) followValue;
                    // Child made by TestModeNode.createReg; the is_symlink and is_dir nodes use
                    // createLnk and createDir.
                    DirEntryBuiltins.TestModeNode testModeNode__ = (DirEntryBuiltins.TestModeNode) super.insert((DirEntryBuiltins.TestModeNode.createReg()));
                    Objects.requireNonNull(testModeNode__, "Specialization 'isFile(VirtualFrame, PDirEntry, boolean, TestModeNode)' cache 'testModeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.testModeNode_ = testModeNode__;
                    state_0 = this.state_0_ = state_0 | 0b1 /* add-active execute(VirtualFrame, PDirEntry, boolean) */;
                    return isFile(frameValue, dirEntry_, followSymlinks_, testModeNode__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, dirEntryValue, followValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-active execute(VirtualFrame, PDirEntry, boolean) */) {
                        return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the is_dir builtin's node, built the same way as the is_file factory.
     */
    @GeneratedBy(DirEntryBuiltins.IsDirNode.class)
    static final class IsDirNodeFactory implements NodeFactory<DirEntryBuiltins.IsDirNode> {

        private IsDirNodeFactory() {
        }

        @Override
        public Class<DirEntryBuiltins.IsDirNode> getNodeClass() {
            return DirEntryBuiltins.IsDirNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public DirEntryBuiltins.IsDirNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<DirEntryBuiltins.IsDirNode> getInstance() {
            return IS_DIR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DirEntryBuiltins.IsDirNode create(ReadArgumentNode[] arguments) {
            return new IsDirNodeGen(arguments);
        }

        private static final IsDirNodeFactory IS_DIR_NODE_FACTORY_INSTANCE = new IsDirNodeFactory();

        /**
         * IsDirNode with the same shape as IsFileNodeGen but with a TestModeNode from createDir.
         */
        @GeneratedBy(DirEntryBuiltins.IsDirNode.class)
        static final class IsDirNodeGen extends DirEntryBuiltins.IsDirNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @CompilationFinal private int state_0_;
            @Child private DirEntryBuiltins.TestModeNode testModeNode_;

            private IsDirNodeGen(ReadArgumentNode[] arguments) {
                ReadArgumentNode[] arguments_ = arguments != null ? createCasts(arguments) : null;
                this.arguments0_ = ((arguments_ != null && 0 < arguments_.length) ? arguments_[0] : null);
                this.arguments1_ = ((arguments_ != null && 1 < arguments_.length) ? arguments_[1] : null);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object dirEntryValue = arguments0_.execute(frameValue);
                Object followValue = arguments1_.execute(frameValue);
                // Same guard as IsFileNodeGen: the active bit, a PDirEntry and a boxed Boolean.
                if (state_0 != 0 /* is-active execute(VirtualFrame, PDirEntry, boolean) */ && dirEntryValue instanceof PDirEntry && followValue instanceof Boolean) {
                    PDirEntry dirEntry_ = (PDirEntry) dirEntryValue;
                    boolean followSymlinks_ = (boolean) followValue;
                    DirEntryBuiltins.TestModeNode testModeNode__ = this.testModeNode_;
                    if (testModeNode__ != null) {
                        return isDir(frameValue, dirEntry_, followSymlinks_, testModeNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, dirEntryValue, followValue);
            }

            private boolean executeAndSpecialize(VirtualFrame frameValue, Object dirEntryValue, Object followValue) {
                int state_0 = this.state_0_;
                if (dirEntryValue instanceof PDirEntry && followValue instanceof Boolean) {
                    PDirEntry dirEntry_ = (PDirEntry) dirEntryValue;
                    boolean followSymlinks_ = (boolean) followValue;
                    // createDir supplies the TestModeNode, which is published before bit 0 is set.
                    DirEntryBuiltins.TestModeNode testModeNode__ = (DirEntryBuiltins.TestModeNode) super.insert((DirEntryBuiltins.TestModeNode.createDir()));
                    Objects.requireNonNull(testModeNode__, "Specialization 'isDir(VirtualFrame, PDirEntry, boolean, TestModeNode)' cache 'testModeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.testModeNode_ = testModeNode__;
                    state_0 = this.state_0_ = state_0 | 0b1 /* add-active execute(VirtualFrame, PDirEntry, boolean) */;
                    return isDir(frameValue, dirEntry_, followSymlinks_, testModeNode__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, dirEntryValue, followValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-active execute(VirtualFrame, PDirEntry, boolean) */) {
                        return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Public factory for the class-getitem node, whose execution signature has two children.
     */
    @GeneratedBy(DirEntryBuiltins.ClassGetItemNode.class)
    public static final class ClassGetItemNodeFactory implements NodeFactory<DirEntryBuiltins.ClassGetItemNode> {

        private ClassGetItemNodeFactory() {
        }

        @Override
        public Class<DirEntryBuiltins.ClassGetItemNode> getNodeClass() {
            return DirEntryBuiltins.ClassGetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node children: the class and the item.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DirEntryBuiltins.ClassGetItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Public, unlike the other getInstance methods, matching the public factory class.
         */
        public static NodeFactory<DirEntryBuiltins.ClassGetItemNode> getInstance() {
            return CLASS_GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DirEntryBuiltins.ClassGetItemNode create() {
            return new ClassGetItemNodeGen();
        }

        private static final ClassGetItemNodeFactory CLASS_GET_ITEM_NODE_FACTORY_INSTANCE = new ClassGetItemNodeFactory();

        /**
         * Has no state and no caches: every call goes straight to classGetItem, so the node
         * reports MONOMORPHIC from creation on.
         */
        @GeneratedBy(DirEntryBuiltins.ClassGetItemNode.class)
        public static final class ClassGetItemNodeGen extends DirEntryBuiltins.ClassGetItemNode {

            private ClassGetItemNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object clsValue, Object itemValue) {
                // frameValue is not used; both arguments are passed through unchanged.
                return classGetItem(clsValue, itemValue);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }
}
