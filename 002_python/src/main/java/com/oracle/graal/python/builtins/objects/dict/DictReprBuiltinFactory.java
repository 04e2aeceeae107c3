/*
 * Turns a dict, or one of its keys, values or items views, into a TruffleString by choosing one of
 * four ReprNode repr methods from the receiver's runtime class. The shared factory creates a
 * ReprNodeGen. On first use with a class, that node inserts a matching consumer node plus an
 * append node and a builder-to-string node that all paths share, marks the class in a bit of
 * state_0_, and calls repr with those nodes. Each consumer node specializes once on its first call
 * and from then on calls its own append or dict method. Each node packs the state of its inlined
 * helpers into higher bits of its own int state field.
 */
package com.oracle.graal.python.builtins.objects.dict;

import com.oracle.graal.python.builtins.objects.common.HashingStorage;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageForEach;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageIterator;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageForEachNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageGetItemNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageIteratorKeyNodeGen;
import com.oracle.graal.python.builtins.objects.dict.DictReprBuiltin.ReprNode;
import com.oracle.graal.python.builtins.objects.dict.DictReprBuiltin.ReprNode.ForEachDictRepr;
import com.oracle.graal.python.builtins.objects.dict.DictReprBuiltin.ReprNode.ForEachItemRepr;
import com.oracle.graal.python.builtins.objects.dict.DictReprBuiltin.ReprNode.ForEachKeyRepr;
import com.oracle.graal.python.builtins.objects.dict.DictReprBuiltin.ReprNode.ForEachValueRepr;
import com.oracle.graal.python.builtins.objects.dict.DictReprBuiltin.ReprNode.ReprState;
import com.oracle.graal.python.builtins.objects.dict.PDictView.PDictItemsView;
import com.oracle.graal.python.builtins.objects.dict.PDictView.PDictKeysView;
import com.oracle.graal.python.builtins.objects.dict.PDictView.PDictValuesView;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.call.special.LookupAndCallUnaryNode.LookupAndCallUnaryDynamicNode;
import com.oracle.graal.python.nodes.call.special.LookupAndCallUnaryNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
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
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleStringBuilder;
import com.oracle.truffle.api.strings.TruffleStringBuilder.AppendStringNode;
import com.oracle.truffle.api.strings.TruffleStringBuilder.ToStringNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Has no fields of its own. All behaviour sits in the static getFactories method and in the nested
 * factory and node classes below.
 */
@GeneratedBy(DictReprBuiltin.class)
public final class DictReprBuiltinFactory {

    /**
     * Returns an immutable one-element list that holds the ReprNodeFactory singleton. Every call
     * yields a list around the same factory object, and callers cannot add to that list.
     */
    public static List<NodeFactory<ReprNode>> getFactories() {
        return Collections.singletonList(ReprNodeFactory.getInstance());
    }

    /**
     * Describes ReprNode to code that builds nodes from a factory: it reports the node class and
     * its signatures, and creates instances through createNode or create. It holds no mutable
     * state, so the single static instance below serves every caller.
     */
    @GeneratedBy(DictReprBuiltin.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<ReprNode> {

        /**
         * Accepts only an empty argument array, because the one declared signature has no
         * parameters. For example, createNode() yields a fresh ReprNodeGen, while createNode(x)
         * throws IllegalArgumentException. Passing a null array reference fails earlier, with a
         * NullPointerException from reading its length.
         */
        @Override
        public ReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<ReprNode> getNodeClass() {
            return ReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Lists one execution-signature entry, the generic Node class. Arrays.asList gives a
            // fixed-size list, so callers cannot add or remove entries.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no parameters: the outer list holds a single element, and that
            // element is an empty list. This is the same shape createNode enforces by requiring
            // zero arguments.
            return Arrays.asList(
                            Arrays.asList());
        }

        /**
         * Created eagerly when the class initializes; getInstance always hands back this same
         * object.
         */
        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        /**
         * Private, so the field above stays the only instance.
         */
        private ReprNodeFactory() {
        }

        static NodeFactory<ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReprNode create() {
            return new ReprNodeGen();
        }

        /**
         * Self-specializing ReprNode. Bits 0 to 3 of state_0_ mark which receiver classes have
         * been seen: 0b1 for a dict, 0b10 for a keys view, 0b100 for a values view and 0b1000 for
         * an items view. Bits from 4 upward belong to the inlined for-each helper. Each class gets
         * its own consumer child, while the append and to-string children are shared by all four
         * paths. A node that has seen dicts and values views therefore holds state bits 0b0101,
         * two consumers and one append node.
         */
        @GeneratedBy(DictReprBuiltin.ReprNode.class)
        static final class ReprNodeGen extends ReprNode {

            /**
             * Field handle over state_0_ through which the inlined helper reads and writes its
             * slice of the bits. The field is looked up by its string name, so renaming state_0_
             * without updating this string fails when the class initializes.
             */
            private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * One static inlined for-each helper, shared by every ReprNodeGen instance. Its
             * per-node data lives in this instance. subUpdater(4, 11) hands it 11 bits starting at
             * bit 4, that is bits 4 to 14, which keeps it clear of the four specialization bits.
             * It also uses the three forEachNode_field slots below, which are named here as
             * strings and must match those declarations.
             */
            private static final HashingStorageForEach INLINED_FOR_EACH_NODE = HashingStorageForEachNodeGen.inline(InlineTarget.create(HashingStorageForEach.class, STATE_UPDATER.subUpdater(4, 11),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "forEachNode_field1_", Node.class),
                            InlineSupport.LongField.create(MethodHandles.lookup(), "forEachNode_field2_"),
                            InlineSupport.IntField.create(MethodHandles.lookup(), "forEachNode_field3_")));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Child slot reserved for the inlined for-each helper. In this file it is referenced
             * only by name, through the handle created above.
             */
            @Child @UnsafeAccessedField private Node forEachNode_field1_;
            @CompilationFinal @UnsafeAccessedField private long forEachNode_field2_;
            @CompilationFinal @UnsafeAccessedField private int forEachNode_field3_;
            /**
             * Shared by all four repr paths: whichever path specializes first creates it, and the
             * other paths reuse it.
             */
            @Child private TruffleStringBuilder.AppendStringNode appendStringNode;
            /**
             * Shared in the same way as appendStringNode: created once by the first specializing
             * path and reused by the rest.
             */
            @Child private TruffleStringBuilder.ToStringNode toStringNode;
            /**
             * Consumer for plain dicts. It is set before bit 0b1, so it is non-null whenever that
             * bit is set.
             */
            @Child private ForEachDictRepr forEachDictReprNode;
            /**
             * Consumer for keys views, set before bit 0b10.
             */
            @Child private ForEachKeyRepr forEachKeyReprNode;
            /**
             * Consumer for values views, set before bit 0b100.
             */
            @Child private ForEachValueRepr forEachValueReprNode;
            /**
             * Consumer for items views, set before bit 0b1000.
             */
            @Child private ForEachItemRepr forEachItemReprNode;

            private ReprNodeGen() {
            }

            /**
             * Fast path. A receiver goes to repr only when its class bit is set, it is an instance
             * of that class, and its consumer and both shared nodes are already non-null. The
             * checks run in the order dict, keys, values, items. Any other case falls through to
             * specialization; for example, a keys view reaching a node whose state is 0b0001 fails
             * every test. frameValue is not passed on, because the repr methods take no frame.
             */
            @Override
            public TruffleString execute(VirtualFrame frameValue, Object selfValue) {
                // Read once into a local, so every test below sees the same snapshot of the bits.
                int state_0 = state_0_;
                // Skips all four tests at once when no class has been specialized yet, as on a
                // fresh node whose state_0_ is 0. Helper bits above bit 3 are masked out so they
                // cannot make this test pass.
                if ((state_0 & 0b1111) != 0 /* is-active ReprNode (com.oracle.graal.python.builtins.objects.dict.DictReprBuiltin.ReprNode) */) {
                    // The bit alone is not trusted: each cached field is also re-read and
                    // null-checked before use, and a null on any of them sends the call to the
                    // slow path.
                    if ((state_0 & 0b1) != 0 /* is-active repr(PDict, Node, ForEachDictRepr, HashingStorageForEach, AppendStringNode, ToStringNode) */ && selfValue instanceof PDict) {
                        PDict selfValue_ = (PDict) selfValue;
                        ForEachDictRepr consumerNode__ = this.forEachDictReprNode;
                        if (consumerNode__ != null) {
                            AppendStringNode appendStringNodeCache = this.appendStringNode;
                            if (appendStringNodeCache != null) {
                                ToStringNode toStringNodeCache = this.toStringNode;
                                if (toStringNodeCache != null) {
                                    // Passes this node as the inlining target, because it owns the
                                    // fields the inlined for-each helper reads, together with the
                                    // dict consumer and the shared nodes.
                                    return repr(selfValue_, this, consumerNode__, INLINED_FOR_EACH_NODE, appendStringNodeCache, toStringNodeCache);
                                }
                            }
                        }
                    }
                    // Keys-view test. It is reached when the receiver is not a dict or the dict
                    // bit is clear, and uses bit 0b10 and the keys consumer.
                    if ((state_0 & 0b10) != 0 /* is-active repr(PDictKeysView, Node, ForEachKeyRepr, HashingStorageForEach, AppendStringNode, ToStringNode) */ && selfValue instanceof PDictKeysView) {
                        PDictKeysView selfValue_1 = (PDictKeysView) selfValue;
                        ForEachKeyRepr consumerNode__1 = this.forEachKeyReprNode;
                        if (consumerNode__1 != null) {
                            AppendStringNode appendStringNodeCache_1 = this.appendStringNode;
                            if (appendStringNodeCache_1 != null) {
                                ToStringNode toStringNodeCache_1 = this.toStringNode;
                                if (toStringNodeCache_1 != null) {
                                    return repr(selfValue_1, this, consumerNode__1, INLINED_FOR_EACH_NODE, appendStringNodeCache_1, toStringNodeCache_1);
                                }
                            }
                        }
                    }
                    // Values-view test, using bit 0b100 and the values consumer.
                    if ((state_0 & 0b100) != 0 /* is-active repr(PDictValuesView, Node, ForEachValueRepr, HashingStorageForEach, AppendStringNode, ToStringNode) */ && selfValue instanceof PDictValuesView) {
                        PDictValuesView selfValue_2 = (PDictValuesView) selfValue;
                        ForEachValueRepr consumerNode__2 = this.forEachValueReprNode;
                        if (consumerNode__2 != null) {
                            AppendStringNode appendStringNodeCache_2 = this.appendStringNode;
                            if (appendStringNodeCache_2 != null) {
                                ToStringNode toStringNodeCache_2 = this.toStringNode;
                                if (toStringNodeCache_2 != null) {
                                    return repr(selfValue_2, this, consumerNode__2, INLINED_FOR_EACH_NODE, appendStringNodeCache_2, toStringNodeCache_2);
                                }
                            }
                        }
                    }
                    // Items-view test, using bit 0b1000 and the items consumer. It is the last
                    // class tried before falling back.
                    if ((state_0 & 0b1000) != 0 /* is-active repr(PDictItemsView, Node, ForEachItemRepr, HashingStorageForEach, AppendStringNode, ToStringNode) */ && selfValue instanceof PDictItemsView) {
                        PDictItemsView selfValue_3 = (PDictItemsView) selfValue;
                        ForEachItemRepr consumerNode__3 = this.forEachItemReprNode;
                        if (consumerNode__3 != null) {
                            AppendStringNode appendStringNodeCache_3 = this.appendStringNode;
                            if (appendStringNodeCache_3 != null) {
                                ToStringNode toStringNodeCache_3 = this.toStringNode;
                                if (toStringNodeCache_3 != null) {
                                    return repr(selfValue_3, this, consumerNode__3, INLINED_FOR_EACH_NODE, appendStringNodeCache_3, toStringNodeCache_3);
                                }
                            }
                        }
                    }
                }
                // Leaves compiled code and invalidates it, because specialization is about to
                // change state_0_ and child fields that compiled code treated as constants.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * Slow path, run in the interpreter. It tries the four classes in the same order as
             * execute, installs the first matching class's consumer and the shared nodes, sets
             * that class's bit and calls repr. It does not test whether the bit is already set; it
             * is only reached after the fast path missed.
             */
            private TruffleString executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                // Stays null for a receiver of none of the four classes, so the exception at the
                // end reports a null node.
                Node inliningTarget = null;
                if (selfValue instanceof PDict) {
                    PDict selfValue_ = (PDict) selfValue;
                    // This node owns the forEachNode slots and the state bits of the inlined
                    // helper, so it serves as the target passed to repr.
                    inliningTarget = this;
                    ForEachDictRepr consumerNode__;
                    // Always builds a fresh dict consumer and adopts it as a child through insert,
                    // so it joins this node's tree. Any earlier dict consumer held in the field is
                    // replaced.
                    consumerNode__ = this.insert((ForEachDictReprNodeGen.create(3)));
                    // Throws NullPointerException with this message if the consumer comes back
                    // null. The create method it calls is marked @NeverDefault.
                    consumerNode__ = Objects.requireNonNull((ForEachDictRepr) (consumerNode__), "Specialization 'repr(PDict, Node, ForEachDictRepr, HashingStorageForEach, AppendStringNode, ToStringNode)' cache 'consumerNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the consumer's construction and adoption before the store into the
                    // field, so a reader that finds the field non-null also sees a fully built
                    // node.
                    VarHandle.storeStoreFence();
                    this.forEachDictReprNode = consumerNode__;
                    AppendStringNode appendStringNodeCache;
                    // Reuses the shared append node if an earlier path created it. Only the first
                    // specialization of any class creates a new one.
                    AppendStringNode appendStringNodeCache__shared = this.appendStringNode;
                    if (appendStringNodeCache__shared != null) {
                        appendStringNodeCache = appendStringNodeCache__shared;
                    } else {
                        appendStringNodeCache = this.insert((AppendStringNode.create()));
                        // A null here could not be told apart from "not yet created", so it is
                        // rejected with IllegalStateException instead of being stored.
                        if (appendStringNodeCache == null) {
                            throw new IllegalStateException("Specialization 'repr(PDict, Node, ForEachDictRepr, HashingStorageForEach, AppendStringNode, ToStringNode)' contains a shared cache with name 'appendStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Publishes only if the field is still empty, so a shared node that another
                    // path installed is never replaced. The fence orders its construction before
                    // the store.
                    if (this.appendStringNode == null) {
                        VarHandle.storeStoreFence();
                        this.appendStringNode = appendStringNodeCache;
                    }
                    ToStringNode toStringNodeCache;
                    // Same reuse-or-create rule as above, applied to the node that turns a
                    // TruffleStringBuilder into a TruffleString.
                    ToStringNode toStringNodeCache__shared = this.toStringNode;
                    if (toStringNodeCache__shared != null) {
                        toStringNodeCache = toStringNodeCache__shared;
                    } else {
                        toStringNodeCache = (this.insert((ToStringNode.create())));
                        if (toStringNodeCache == null) {
                            throw new IllegalStateException("Specialization 'repr(PDict, Node, ForEachDictRepr, HashingStorageForEach, AppendStringNode, ToStringNode)' contains a shared cache with name 'toStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Stores it only when still unset, with the same fence, keeping one shared
                    // to-string node for all paths.
                    if (this.toStringNode == null) {
                        VarHandle.storeStoreFence();
                        this.toStringNode = toStringNodeCache;
                    }
                    // Sets the bit only after every cache is stored, so the fast path never finds
                    // the bit without its caches. For example, a state of 0b0100 becomes 0b0101,
                    // and any helper bits above bit 3 are kept.
                    state_0 = state_0 | 0b1 /* add-active ReprNode.repr(PDict, Node, ForEachDictRepr, HashingStorageForEach, AppendStringNode, ToStringNode) */;
                    state_0_ = state_0;
                    // Computes the first result right away with the nodes just installed, instead
                    // of going back through execute.
                    return repr(selfValue_, inliningTarget, consumerNode__, INLINED_FOR_EACH_NODE, appendStringNodeCache, toStringNodeCache);
                }
                // Same steps as the dict branch, but with a keys consumer and bit 0b10. The shared
                // append and to-string nodes are reused if the dict branch has already made them.
                if (selfValue instanceof PDictKeysView) {
                    PDictKeysView selfValue_1 = (PDictKeysView) selfValue;
                    inliningTarget = this;
                    ForEachKeyRepr consumerNode__1;
                    // New keys consumer adopted as a child. It is built fresh even if the field
                    // already holds one.
                    consumerNode__1 = this.insert((ForEachKeyReprNodeGen.create(3)));
                    consumerNode__1 = Objects.requireNonNull((ForEachKeyRepr) (consumerNode__1), "Specialization 'repr(PDictKeysView, Node, ForEachKeyRepr, HashingStorageForEach, AppendStringNode, ToStringNode)' cache 'consumerNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.forEachKeyReprNode = consumerNode__1;
                    AppendStringNode appendStringNodeCache_1;
                    AppendStringNode appendStringNodeCache__shared_1 = this.appendStringNode;
                    if (appendStringNodeCache__shared_1 != null) {
                        appendStringNodeCache_1 = appendStringNodeCache__shared_1;
                    } else {
                        appendStringNodeCache_1 = this.insert((AppendStringNode.create()));
                        if (appendStringNodeCache_1 == null) {
                            throw new IllegalStateException("Specialization 'repr(PDictKeysView, Node, ForEachKeyRepr, HashingStorageForEach, AppendStringNode, ToStringNode)' contains a shared cache with name 'appendStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.appendStringNode == null) {
                        VarHandle.storeStoreFence();
                        this.appendStringNode = appendStringNodeCache_1;
                    }
                    ToStringNode toStringNodeCache_1;
                    ToStringNode toStringNodeCache__shared_1 = this.toStringNode;
                    if (toStringNodeCache__shared_1 != null) {
                        toStringNodeCache_1 = toStringNodeCache__shared_1;
                    } else {
                        toStringNodeCache_1 = (this.insert((ToStringNode.create())));
                        if (toStringNodeCache_1 == null) {
                            throw new IllegalStateException("Specialization 'repr(PDictKeysView, Node, ForEachKeyRepr, HashingStorageForEach, AppendStringNode, ToStringNode)' contains a shared cache with name 'toStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.toStringNode == null) {
                        VarHandle.storeStoreFence();
                        this.toStringNode = toStringNodeCache_1;
                    }
                    // Adds bit 0b10 after the caches are written; for example, 0b0001 becomes
                    // 0b0011.
                    state_0 = state_0 | 0b10 /* add-active ReprNode.repr(PDictKeysView, Node, ForEachKeyRepr, HashingStorageForEach, AppendStringNode, ToStringNode) */;
                    state_0_ = state_0;
                    return repr(selfValue_1, inliningTarget, consumerNode__1, INLINED_FOR_EACH_NODE, appendStringNodeCache_1, toStringNodeCache_1);
                }
                // Values-view branch, repeating the pattern with a values consumer and bit 0b100.
                if (selfValue instanceof PDictValuesView) {
                    PDictValuesView selfValue_2 = (PDictValuesView) selfValue;
                    inliningTarget = this;
                    ForEachValueRepr consumerNode__2;
                    // New values consumer adopted as a child and published behind the fence that
                    // follows.
                    consumerNode__2 = this.insert((ForEachValueReprNodeGen.create(3)));
                    consumerNode__2 = Objects.requireNonNull((ForEachValueRepr) (consumerNode__2), "Specialization 'repr(PDictValuesView, Node, ForEachValueRepr, HashingStorageForEach, AppendStringNode, ToStringNode)' cache 'consumerNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.forEachValueReprNode = consumerNode__2;
                    AppendStringNode appendStringNodeCache_2;
                    AppendStringNode appendStringNodeCache__shared_2 = this.appendStringNode;
                    if (appendStringNodeCache__shared_2 != null) {
                        appendStringNodeCache_2 = appendStringNodeCache__shared_2;
                    } else {
                        appendStringNodeCache_2 = this.insert((AppendStringNode.create()));
                        if (appendStringNodeCache_2 == null) {
                            throw new IllegalStateException("Specialization 'repr(PDictValuesView, Node, ForEachValueRepr, HashingStorageForEach, AppendStringNode, ToStringNode)' contains a shared cache with name 'appendStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.appendStringNode == null) {
                        VarHandle.storeStoreFence();
                        this.appendStringNode = appendStringNodeCache_2;
                    }
                    ToStringNode toStringNodeCache_2;
                    ToStringNode toStringNodeCache__shared_2 = this.toStringNode;
                    if (toStringNodeCache__shared_2 != null) {
                        toStringNodeCache_2 = toStringNodeCache__shared_2;
                    } else {
                        toStringNodeCache_2 = (this.insert((ToStringNode.create())));
                        if (toStringNodeCache_2 == null) {
                            throw new IllegalStateException("Specialization 'repr(PDictValuesView, Node, ForEachValueRepr, HashingStorageForEach, AppendStringNode, ToStringNode)' contains a shared cache with name 'toStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.toStringNode == null) {
                        VarHandle.storeStoreFence();
                        this.toStringNode = toStringNodeCache_2;
                    }
                    // Adds bit 0b100; for example, 0b0011 becomes 0b0111.
                    state_0 = state_0 | 0b100 /* add-active ReprNode.repr(PDictValuesView, Node, ForEachValueRepr, HashingStorageForEach, AppendStringNode, ToStringNode) */;
                    state_0_ = state_0;
                    return repr(selfValue_2, inliningTarget, consumerNode__2, INLINED_FOR_EACH_NODE, appendStringNodeCache_2, toStringNodeCache_2);
                }
                // Items-view branch, repeating the pattern with an items consumer and bit 0b1000.
                if (selfValue instanceof PDictItemsView) {
                    PDictItemsView selfValue_3 = (PDictItemsView) selfValue;
                    inliningTarget = this;
                    ForEachItemRepr consumerNode__3;
                    // New items consumer adopted as a child and published behind the fence that
                    // follows.
                    consumerNode__3 = this.insert((ForEachItemReprNodeGen.create(3)));
                    consumerNode__3 = Objects.requireNonNull((ForEachItemRepr) (consumerNode__3), "Specialization 'repr(PDictItemsView, Node, ForEachItemRepr, HashingStorageForEach, AppendStringNode, ToStringNode)' cache 'consumerNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.forEachItemReprNode = consumerNode__3;
                    AppendStringNode appendStringNodeCache_3;
                    AppendStringNode appendStringNodeCache__shared_3 = this.appendStringNode;
                    if (appendStringNodeCache__shared_3 != null) {
                        appendStringNodeCache_3 = appendStringNodeCache__shared_3;
                    } else {
                        appendStringNodeCache_3 = this.insert((AppendStringNode.create()));
                        if (appendStringNodeCache_3 == null) {
                            throw new IllegalStateException("Specialization 'repr(PDictItemsView, Node, ForEachItemRepr, HashingStorageForEach, AppendStringNode, ToStringNode)' contains a shared cache with name 'appendStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.appendStringNode == null) {
                        VarHandle.storeStoreFence();
                        this.appendStringNode = appendStringNodeCache_3;
                    }
                    ToStringNode toStringNodeCache_3;
                    ToStringNode toStringNodeCache__shared_3 = this.toStringNode;
                    if (toStringNodeCache__shared_3 != null) {
                        toStringNodeCache_3 = toStringNodeCache__shared_3;
                    } else {
                        toStringNodeCache_3 = (this.insert((ToStringNode.create())));
                        if (toStringNodeCache_3 == null) {
                            throw new IllegalStateException("Specialization 'repr(PDictItemsView, Node, ForEachItemRepr, HashingStorageForEach, AppendStringNode, ToStringNode)' contains a shared cache with name 'toStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.toStringNode == null) {
                        VarHandle.storeStoreFence();
                        this.toStringNode = toStringNodeCache_3;
                    }
                    // Adds bit 0b1000, so a node that has seen all four classes holds 0b1111 in
                    // its low bits.
                    state_0 = state_0 | 0b1000 /* add-active ReprNode.repr(PDictItemsView, Node, ForEachItemRepr, HashingStorageForEach, AppendStringNode, ToStringNode) */;
                    state_0_ = state_0;
                    return repr(selfValue_3, inliningTarget, consumerNode__3, INLINED_FOR_EACH_NODE, appendStringNodeCache_3, toStringNodeCache_3);
                }
                // Reached for any receiver that is none of the four classes, such as a list.
                // state_0_ is left unchanged, so the next call repeats every test from the start.
                throw new UnsupportedSpecializationException(this, new Node[] {inliningTarget}, selfValue);
            }

            /**
             * Derives cost from the four low bits only, so helper bits do not count. x & (x - 1)
             * clears the lowest set bit and is zero exactly when one bit is set. For example,
             * 0b0100 & 0b0011 = 0 gives MONOMORPHIC, while 0b0101 & 0b0100 = 0b0100 gives
             * POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & 0b1111 & ((state_0 & 0b1111) - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        /**
         * Consumer used for keys views. It has one specialization, tracked in bit 0 of its own
         * state_0_, and hands all real work to ForEachKeyRepr.append along with its cached
         * lookup-and-call node and append node. Unlike the value, item and dict consumers, it
         * carries no item-lookup helper.
         */
        @GeneratedBy(DictReprBuiltin.ReprNode.ForEachKeyRepr.class)
        static final class ForEachKeyReprNodeGen extends ForEachKeyRepr {

            /**
             * Handle over this class's own state_0_, distinct from the ReprNodeGen one. It is
             * resolved by field name, so the string must match the declaration.
             */
            private static final InlineSupport.StateField STATE_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined cast-to-string helper, using bits 1 to 8 of state_0_ and the three castStr
             * child slots.
             */
            private static final CastToTruffleStringNode INLINED_CAST_STR = CastToTruffleStringNodeGen.inline(InlineTarget.create(CastToTruffleStringNode.class, STATE_UPDATER.subUpdater(1, 8),
                            ReferenceField.create(MethodHandles.lookup(), "castStr__field1_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "castStr__field2_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "castStr__field3_", Node.class)));
            /**
             * Lazily used raise helper, using bit 9 and one child slot.
             */
            private static final PRaiseNode.Lazy INLINED_RAISE_NODE = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PRaiseNode.Lazy.class, STATE_UPDATER.subUpdater(9, 1),
                            ReferenceField.create(MethodHandles.lookup(), "raiseNode__field1_", Node.class)));
            /**
             * Condition profile using bits 10 and 11, with no child slots.
             */
            private static final InlinedConditionProfile INLINED_LENGTH_CHECK = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_UPDATER.subUpdater(10, 2)));
            /**
             * Iterator-key helper using bits 12 to 15, with no child slots. Bit 0 and the ranges
             * 1–8, 9, 10–11 and 12–15 do not overlap and together fill the lowest 16 bits of the
             * int.
             */
            private static final HashingStorageNodes.HashingStorageIteratorKey INLINED_IT_KEY = HashingStorageIteratorKeyNodeGen.inline(InlineTarget.create(HashingStorageNodes.HashingStorageIteratorKey.class, STATE_UPDATER.subUpdater(12, 4)));

            /**
             * Bit 0 marks the single specialization; the higher bits belong to the inlined helpers
             * declared above.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Lookup-and-call node passed to append. It is set before bit 0.
             */
            @Child private LookupAndCallUnaryDynamicNode reprNode;
            /**
             * Child slots reserved for the inlined cast-to-string helper and, below them, the
             * raise helper. They are referenced only by name in the handles above.
             */
            @Child @UnsafeAccessedField private Node castStr__field1_;
            @Child @UnsafeAccessedField private Node castStr__field2_;
            @Child @UnsafeAccessedField private Node castStr__field3_;
            @Child @UnsafeAccessedField private Node raiseNode__field1_;
            /**
             * This consumer's own append node. It is separate from the shared one held by
             * ReprNodeGen.
             */
            @Child private AppendStringNode appendStringNode;

            /**
             * Forwards threshold unchanged to ForEachKeyRepr, which defines what it means.
             */
            private ForEachKeyReprNodeGen(int threshold) {
                super(threshold);
            }

            /**
             * Ignores frameValue, because append takes no frame. Two nodes are passed on: the
             * caller's inliningTarget, and this node, which owns the inlined helpers' fields and
             * bits.
             */
            @Override
            public ReprState execute(Frame frameValue, Node inliningTarget, HashingStorage storage, HashingStorageIterator position, ReprState state) {
                // Snapshot of the state; only bit 0 is tested, so helper bits have no effect on
                // dispatch.
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) != 0 /* is-active append(Node, HashingStorage, HashingStorageIterator, ReprState, Node, LookupAndCallUnaryDynamicNode, CastToTruffleStringNode, Lazy, InlinedConditionProfile, HashingStorageIteratorKey, AppendStringNode) */) {
                    LookupAndCallUnaryDynamicNode reprNode = this.reprNode;
                    // Cached nodes are null-checked even with bit 0 set. A null sends the call to
                    // the slow path instead of into append.
                    if (reprNode != null) {
                        AppendStringNode appendStringNodeCache = this.appendStringNode;
                        if (appendStringNodeCache != null) {
                            return append(inliningTarget, storage, position, state, this, reprNode, INLINED_CAST_STR, INLINED_RAISE_NODE, INLINED_LENGTH_CHECK, INLINED_IT_KEY, appendStringNodeCache);
                        }
                    }
                }
                // Invalidates compiled code before the cached fields and state are written.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, storage, position, state);
            }

            /**
             * Builds a lookup-and-call node and an append node, adopts each through insert, and
             * publishes each behind a store fence. Only then does it set bit 0 and call append. It
             * is reached only after the fast path missed, so normally it runs on the first call
             * alone.
             */
            private ReprState executeAndSpecialize(Node inliningTarget, HashingStorage storage, HashingStorageIterator position, ReprState state) {
                int state_0 = this.state_0_;
                Node thisTarget = this;
                LookupAndCallUnaryDynamicNode reprNodeCache;
                // Adopted as a child so it becomes part of this node's tree.
                reprNodeCache = this.insert((LookupAndCallUnaryNodeGen.LookupAndCallUnaryDynamicNodeGen.create()));
                reprNodeCache = Objects.requireNonNull((LookupAndCallUnaryDynamicNode) (reprNodeCache), "Specialization 'append(Node, HashingStorage, HashingStorageIterator, ReprState, Node, LookupAndCallUnaryDynamicNode, CastToTruffleStringNode, Lazy, InlinedConditionProfile, HashingStorageIteratorKey, AppendStringNode)' cache 'reprNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the node's construction before the field store, so a non-null field
                // always refers to a fully built node.
                VarHandle.storeStoreFence();
                this.reprNode = reprNodeCache;
                AppendStringNode appendStringNodeCache;
                // A fresh append node every time this path runs. Nothing is shared here, unlike
                // the reuse logic in ReprNodeGen.
                appendStringNodeCache = this.insert((AppendStringNode.create()));
                appendStringNodeCache = Objects.requireNonNull((AppendStringNode) (appendStringNodeCache), "Specialization 'append(Node, HashingStorage, HashingStorageIterator, ReprState, Node, LookupAndCallUnaryDynamicNode, CastToTruffleStringNode, Lazy, InlinedConditionProfile, HashingStorageIteratorKey, AppendStringNode)' cache 'appendStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.appendStringNode = appendStringNodeCache;
                // Keeps the helpers' bits 1 to 15 and adds bit 0, after both caches are stored.
                state_0 = state_0 | 0b1 /* add-active ForEachKeyRepr.append(Node, HashingStorage, HashingStorageIterator, ReprState, Node, LookupAndCallUnaryDynamicNode, CastToTruffleStringNode, Lazy, InlinedConditionProfile, HashingStorageIteratorKey, AppendStringNode) */;
                this.state_0_ = state_0;
                return append(inliningTarget, storage, position, state, thisTarget, reprNodeCache, INLINED_CAST_STR, INLINED_RAISE_NODE, INLINED_LENGTH_CHECK, INLINED_IT_KEY, appendStringNodeCache);
            }

            @NeverDefault
            public static ForEachKeyRepr create(int threshold) {
                return new ForEachKeyReprNodeGen(threshold);
            }

            /**
             * With one specialization the node is either uninitialized or monomorphic. Only bit 0
             * decides, and helper bits are ignored.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        /**
         * Consumer used for values views. It matches the key consumer but also carries an
         * item-lookup helper, and it passes the frame on to its dict method instead of dropping
         * it.
         */
        @GeneratedBy(DictReprBuiltin.ReprNode.ForEachValueRepr.class)
        static final class ForEachValueReprNodeGen extends ForEachValueRepr {

            private static final InlineSupport.StateField STATE_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Cast-to-string helper in bits 1 to 8, the same layout as in the key consumer.
             */
            private static final CastToTruffleStringNode INLINED_CAST_STR = CastToTruffleStringNodeGen.inline(InlineTarget.create(CastToTruffleStringNode.class, STATE_UPDATER.subUpdater(1, 8),
                            ReferenceField.create(MethodHandles.lookup(), "castStr__field1_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "castStr__field2_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "castStr__field3_", Node.class)));
            private static final PRaiseNode.Lazy INLINED_RAISE_NODE = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PRaiseNode.Lazy.class, STATE_UPDATER.subUpdater(9, 1),
                            ReferenceField.create(MethodHandles.lookup(), "raiseNode__field1_", Node.class)));
            private static final InlinedConditionProfile INLINED_LENGTH_CHECK = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_UPDATER.subUpdater(10, 2)));
            private static final HashingStorageNodes.HashingStorageIteratorKey INLINED_IT_KEY = HashingStorageIteratorKeyNodeGen.inline(InlineTarget.create(HashingStorageNodes.HashingStorageIteratorKey.class, STATE_UPDATER.subUpdater(12, 4)));
            /**
             * Item-lookup helper in bits 16 to 23 with five child slots. Together with the helpers
             * above, bits 0 to 23 are in use.
             */
            private static final HashingStorageNodes.HashingStorageGetItem INLINED_GET_ITEM = HashingStorageGetItemNodeGen.inline(InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, STATE_UPDATER.subUpdater(16, 8),
                            ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "getItem__field2_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "getItem__field3_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "getItem__field4_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "getItem__field5_", Node.class)));

            /**
             * Bit 0 marks the single specialization; bits 1 to 23 hold the inlined helpers' state.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * The single lookup-and-call node that dict receives.
             */
            @Child private LookupAndCallUnaryDynamicNode reprNode;
            @Child @UnsafeAccessedField private Node castStr__field1_;
            @Child @UnsafeAccessedField private Node castStr__field2_;
            @Child @UnsafeAccessedField private Node castStr__field3_;
            @Child @UnsafeAccessedField private Node raiseNode__field1_;
            /**
             * Child slots reserved for the item-lookup helper, referenced only by name in its
             * handle above.
             */
            @Child @UnsafeAccessedField private Node getItem__field1_;
            @Child @UnsafeAccessedField private Node getItem__field2_;
            @Child @UnsafeAccessedField private Node getItem__field3_;
            @Child @UnsafeAccessedField private Node getItem__field4_;
            @Child @UnsafeAccessedField private Node getItem__field5_;
            /**
             * This consumer's own append node, set before bit 0.
             */
            @Child private AppendStringNode appendStringNode;

            /**
             * Forwards threshold to ForEachValueRepr unchanged.
             */
            private ForEachValueReprNodeGen(int threshold) {
                super(threshold);
            }

            /**
             * Passes the frame through to dict, unlike the key consumer, and passes this node as
             * the owner of the inlined helpers' state.
             */
            @Override
            public ReprState execute(Frame frameValue, Node inliningTarget, HashingStorage storage, HashingStorageIterator position, ReprState state) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) != 0 /* is-active dict(Frame, Node, HashingStorage, HashingStorageIterator, ReprState, Node, LookupAndCallUnaryDynamicNode, CastToTruffleStringNode, Lazy, InlinedConditionProfile, HashingStorageIteratorKey, HashingStorageGetItem, AppendStringNode) */) {
                    LookupAndCallUnaryDynamicNode reprNode = this.reprNode;
                    // Both cached nodes must be non-null, even with bit 0 set, before dict is
                    // called.
                    if (reprNode != null) {
                        AppendStringNode appendStringNodeCache = this.appendStringNode;
                        if (appendStringNodeCache != null) {
                            return dict(frameValue, inliningTarget, storage, position, state, this, reprNode, INLINED_CAST_STR, INLINED_RAISE_NODE, INLINED_LENGTH_CHECK, INLINED_IT_KEY, INLINED_GET_ITEM, appendStringNodeCache);
                        }
                    }
                }
                // Invalidates compiled code before the cached fields and state change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget, storage, position, state);
            }

            /**
             * Installs the lookup-and-call node and the append node, each adopted and fenced
             * before its field store, then sets bit 0 and calls dict.
             */
            private ReprState executeAndSpecialize(Frame frameValue, Node inliningTarget, HashingStorage storage, HashingStorageIterator position, ReprState state) {
                int state_0 = this.state_0_;
                Node thisTarget = this;
                LookupAndCallUnaryDynamicNode reprNodeCache;
                // Adopted as a child through insert before it is published.
                reprNodeCache = this.insert((LookupAndCallUnaryNodeGen.LookupAndCallUnaryDynamicNodeGen.create()));
                reprNodeCache = Objects.requireNonNull((LookupAndCallUnaryDynamicNode) (reprNodeCache), "Specialization 'dict(Frame, Node, HashingStorage, HashingStorageIterator, ReprState, Node, LookupAndCallUnaryDynamicNode, CastToTruffleStringNode, Lazy, InlinedConditionProfile, HashingStorageIteratorKey, HashingStorageGetItem, AppendStringNode)' cache 'reprNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.reprNode = reprNodeCache;
                AppendStringNode appendStringNodeCache;
                // A fresh append node, not shared with any other consumer.
                appendStringNodeCache = this.insert((AppendStringNode.create()));
                appendStringNodeCache = Objects.requireNonNull((AppendStringNode) (appendStringNodeCache), "Specialization 'dict(Frame, Node, HashingStorage, HashingStorageIterator, ReprState, Node, LookupAndCallUnaryDynamicNode, CastToTruffleStringNode, Lazy, InlinedConditionProfile, HashingStorageIteratorKey, HashingStorageGetItem, AppendStringNode)' cache 'appendStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.appendStringNode = appendStringNodeCache;
                // Adds bit 0 after both caches are stored, keeping the helpers' bits 1 to 23.
                state_0 = state_0 | 0b1 /* add-active ForEachValueRepr.dict(Frame, Node, HashingStorage, HashingStorageIterator, ReprState, Node, LookupAndCallUnaryDynamicNode, CastToTruffleStringNode, Lazy, InlinedConditionProfile, HashingStorageIteratorKey, HashingStorageGetItem, AppendStringNode) */;
                this.state_0_ = state_0;
                return dict(frameValue, inliningTarget, storage, position, state, thisTarget, reprNodeCache, INLINED_CAST_STR, INLINED_RAISE_NODE, INLINED_LENGTH_CHECK, INLINED_IT_KEY, INLINED_GET_ITEM, appendStringNodeCache);
            }

            /**
             * Always builds a new, non-null node.
             */
            @NeverDefault
            public static ForEachValueRepr create(int threshold) {
                return new ForEachValueReprNodeGen(threshold);
            }

            /**
             * Uninitialized or monomorphic, decided by bit 0 alone.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        /**
         * Consumer used for items views. It has the same helpers and bit layout as the values
         * consumer, but holds two lookup-and-call nodes, one for keys and one for values, and
         * passes both to its dict method.
         */
        @GeneratedBy(DictReprBuiltin.ReprNode.ForEachItemRepr.class)
        static final class ForEachItemReprNodeGen extends ForEachItemRepr {

            private static final InlineSupport.StateField STATE_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Cast-to-string helper in bits 1 to 8, laid out as in the other consumers.
             */
            private static final CastToTruffleStringNode INLINED_CAST_STR = CastToTruffleStringNodeGen.inline(InlineTarget.create(CastToTruffleStringNode.class, STATE_UPDATER.subUpdater(1, 8),
                            ReferenceField.create(MethodHandles.lookup(), "castStr__field1_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "castStr__field2_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "castStr__field3_", Node.class)));
            private static final PRaiseNode.Lazy INLINED_RAISE_NODE = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PRaiseNode.Lazy.class, STATE_UPDATER.subUpdater(9, 1),
                            ReferenceField.create(MethodHandles.lookup(), "raiseNode__field1_", Node.class)));
            private static final InlinedConditionProfile INLINED_LENGTH_CHECK = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_UPDATER.subUpdater(10, 2)));
            private static final HashingStorageNodes.HashingStorageIteratorKey INLINED_IT_KEY = HashingStorageIteratorKeyNodeGen.inline(InlineTarget.create(HashingStorageNodes.HashingStorageIteratorKey.class, STATE_UPDATER.subUpdater(12, 4)));
            /**
             * Item-lookup helper in bits 16 to 23 with five child slots.
             */
            private static final HashingStorageNodes.HashingStorageGetItem INLINED_GET_ITEM = HashingStorageGetItemNodeGen.inline(InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, STATE_UPDATER.subUpdater(16, 8),
                            ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "getItem__field2_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "getItem__field3_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "getItem__field4_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "getItem__field5_", Node.class)));

            /**
             * Bit 0 marks the single specialization, and bits 1 to 23 are helper state.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Lookup-and-call node that dict receives for keys. It is kept as its own child,
             * separate from the one for values.
             */
            @Child private LookupAndCallUnaryDynamicNode keyReprNode;
            /**
             * Second lookup-and-call node, used for values.
             */
            @Child private LookupAndCallUnaryDynamicNode valueReprNode;
            @Child @UnsafeAccessedField private Node castStr__field1_;
            @Child @UnsafeAccessedField private Node castStr__field2_;
            @Child @UnsafeAccessedField private Node castStr__field3_;
            @Child @UnsafeAccessedField private Node raiseNode__field1_;
            @Child @UnsafeAccessedField private Node getItem__field1_;
            @Child @UnsafeAccessedField private Node getItem__field2_;
            @Child @UnsafeAccessedField private Node getItem__field3_;
            @Child @UnsafeAccessedField private Node getItem__field4_;
            @Child @UnsafeAccessedField private Node getItem__field5_;
            /**
             * This consumer's own append node.
             */
            @Child private AppendStringNode appendStringNode;

            /**
             * Forwards threshold to ForEachItemRepr unchanged.
             */
            private ForEachItemReprNodeGen(int threshold) {
                super(threshold);
            }

            /**
             * Passes the frame and this node to dict, along with both lookup-and-call nodes.
             */
            @Override
            public ReprState execute(Frame frameValue, Node inliningTarget, HashingStorage storage, HashingStorageIterator position, ReprState state) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) != 0 /* is-active dict(Frame, Node, HashingStorage, HashingStorageIterator, ReprState, Node, LookupAndCallUnaryDynamicNode, LookupAndCallUnaryDynamicNode, CastToTruffleStringNode, Lazy, InlinedConditionProfile, HashingStorageIteratorKey, HashingStorageGetItem, AppendStringNode) */) {
                    // All three cached nodes are checked for null before the fast path is taken.
                    LookupAndCallUnaryDynamicNode keyReprNode = this.keyReprNode;
                    if (keyReprNode != null) {
                        LookupAndCallUnaryDynamicNode valueReprNode = this.valueReprNode;
                        if (valueReprNode != null) {
                            AppendStringNode appendStringNodeCache = this.appendStringNode;
                            if (appendStringNodeCache != null) {
                                return dict(frameValue, inliningTarget, storage, position, state, this, keyReprNode, valueReprNode, INLINED_CAST_STR, INLINED_RAISE_NODE, INLINED_LENGTH_CHECK, INLINED_IT_KEY, INLINED_GET_ITEM,
                                                appendStringNodeCache);
                            }
                        }
                    }
                }
                // Invalidates compiled code before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget, storage, position, state);
            }

            /**
             * Creates the key and value lookup-and-call nodes and the append node, in that order.
             * Each is adopted and fenced before its field store, and bit 0 is set only after all
             * three are stored.
             */
            private ReprState executeAndSpecialize(Frame frameValue, Node inliningTarget, HashingStorage storage, HashingStorageIterator position, ReprState state) {
                int state_0 = this.state_0_;
                Node thisTarget = this;
                LookupAndCallUnaryDynamicNode keyReprNodeCache;
                // The key node comes first; it is a separate instance from the value node created
                // next.
                keyReprNodeCache = this.insert((LookupAndCallUnaryNodeGen.LookupAndCallUnaryDynamicNodeGen.create()));
                keyReprNodeCache = Objects.requireNonNull((LookupAndCallUnaryDynamicNode) (keyReprNodeCache), "Specialization 'dict(Frame, Node, HashingStorage, HashingStorageIterator, ReprState, Node, LookupAndCallUnaryDynamicNode, LookupAndCallUnaryDynamicNode, CastToTruffleStringNode, Lazy, InlinedConditionProfile, HashingStorageIteratorKey, HashingStorageGetItem, AppendStringNode)' cache 'keyReprNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.keyReprNode = keyReprNodeCache;
                LookupAndCallUnaryDynamicNode valueReprNodeCache;
                // Value node, created in the same way and stored into its own field.
                valueReprNodeCache = this.insert((LookupAndCallUnaryNodeGen.LookupAndCallUnaryDynamicNodeGen.create()));
                valueReprNodeCache = Objects.requireNonNull((LookupAndCallUnaryDynamicNode) (valueReprNodeCache), "Specialization 'dict(Frame, Node, HashingStorage, HashingStorageIterator, ReprState, Node, LookupAndCallUnaryDynamicNode, LookupAndCallUnaryDynamicNode, CastToTruffleStringNode, Lazy, InlinedConditionProfile, HashingStorageIteratorKey, HashingStorageGetItem, AppendStringNode)' cache 'valueReprNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.valueReprNode = valueReprNodeCache;
                AppendStringNode appendStringNodeCache;
                appendStringNodeCache = this.insert((AppendStringNode.create()));
                appendStringNodeCache = Objects.requireNonNull((AppendStringNode) (appendStringNodeCache), "Specialization 'dict(Frame, Node, HashingStorage, HashingStorageIterator, ReprState, Node, LookupAndCallUnaryDynamicNode, LookupAndCallUnaryDynamicNode, CastToTruffleStringNode, Lazy, InlinedConditionProfile, HashingStorageIteratorKey, HashingStorageGetItem, AppendStringNode)' cache 'appendStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.appendStringNode = appendStringNodeCache;
                // Adds bit 0 after all caches are written; helper bits are kept.
                state_0 = state_0 | 0b1 /* add-active ForEachItemRepr.dict(Frame, Node, HashingStorage, HashingStorageIterator, ReprState, Node, LookupAndCallUnaryDynamicNode, LookupAndCallUnaryDynamicNode, CastToTruffleStringNode, Lazy, InlinedConditionProfile, HashingStorageIteratorKey, HashingStorageGetItem, AppendStringNode) */;
                this.state_0_ = state_0;
                return dict(frameValue, inliningTarget, storage, position, state, thisTarget, keyReprNodeCache, valueReprNodeCache, INLINED_CAST_STR, INLINED_RAISE_NODE, INLINED_LENGTH_CHECK, INLINED_IT_KEY,
                                INLINED_GET_ITEM, appendStringNodeCache);
            }

            /**
             * Always builds a new, non-null node.
             */
            @NeverDefault
            public static ForEachItemRepr create(int threshold) {
                return new ForEachItemReprNodeGen(threshold);
            }

            /**
             * Uninitialized or monomorphic, decided by bit 0 alone.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        /**
         * Consumer ReprNodeGen creates for a dict receiver. It has the same fields, bit layout and
         * call shape as the items consumer, with two lookup-and-call nodes, but dispatches to
         * ForEachDictRepr.dict.
         */
        @GeneratedBy(DictReprBuiltin.ReprNode.ForEachDictRepr.class)
        static final class ForEachDictReprNodeGen extends ForEachDictRepr {

            private static final InlineSupport.StateField STATE_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Cast-to-string helper in bits 1 to 8.
             */
            private static final CastToTruffleStringNode INLINED_CAST_STR = CastToTruffleStringNodeGen.inline(InlineTarget.create(CastToTruffleStringNode.class, STATE_UPDATER.subUpdater(1, 8),
                            ReferenceField.create(MethodHandles.lookup(), "castStr__field1_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "castStr__field2_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "castStr__field3_", Node.class)));
            private static final PRaiseNode.Lazy INLINED_RAISE_NODE = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PRaiseNode.Lazy.class, STATE_UPDATER.subUpdater(9, 1),
                            ReferenceField.create(MethodHandles.lookup(), "raiseNode__field1_", Node.class)));
            private static final InlinedConditionProfile INLINED_LENGTH_CHECK = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_UPDATER.subUpdater(10, 2)));
            private static final HashingStorageNodes.HashingStorageIteratorKey INLINED_IT_KEY = HashingStorageIteratorKeyNodeGen.inline(InlineTarget.create(HashingStorageNodes.HashingStorageIteratorKey.class, STATE_UPDATER.subUpdater(12, 4)));
            /**
             * Item-lookup helper in bits 16 to 23 with five child slots.
             */
            private static final HashingStorageNodes.HashingStorageGetItem INLINED_GET_ITEM = HashingStorageGetItemNodeGen.inline(InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, STATE_UPDATER.subUpdater(16, 8),
                            ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "getItem__field2_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "getItem__field3_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "getItem__field4_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "getItem__field5_", Node.class)));

            /**
             * Bit 0 marks the single specialization, and bits 1 to 23 are helper state.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Lookup-and-call node used for keys.
             */
            @Child private LookupAndCallUnaryDynamicNode keyReprNode;
            /**
             * Lookup-and-call node used for values, a separate child from the key node.
             */
            @Child private LookupAndCallUnaryDynamicNode valueReprNode;
            @Child @UnsafeAccessedField private Node castStr__field1_;
            @Child @UnsafeAccessedField private Node castStr__field2_;
            @Child @UnsafeAccessedField private Node castStr__field3_;
            @Child @UnsafeAccessedField private Node raiseNode__field1_;
            @Child @UnsafeAccessedField private Node getItem__field1_;
            @Child @UnsafeAccessedField private Node getItem__field2_;
            @Child @UnsafeAccessedField private Node getItem__field3_;
            @Child @UnsafeAccessedField private Node getItem__field4_;
            @Child @UnsafeAccessedField private Node getItem__field5_;
            /**
             * This consumer's own append node. It is distinct from ReprNodeGen's shared one, even
             * though the dict path holds both.
             */
            @Child private AppendStringNode appendStringNode;

            /**
             * Forwards threshold to ForEachDictRepr unchanged.
             */
            private ForEachDictReprNodeGen(int threshold) {
                super(threshold);
            }

            /**
             * Passes the frame, the caller's inliningTarget and this node on to dict.
             */
            @Override
            public ReprState execute(Frame frameValue, Node inliningTarget, HashingStorage storage, HashingStorageIterator position, ReprState state) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) != 0 /* is-active dict(Frame, Node, HashingStorage, HashingStorageIterator, ReprState, Node, LookupAndCallUnaryDynamicNode, LookupAndCallUnaryDynamicNode, CastToTruffleStringNode, Lazy, InlinedConditionProfile, HashingStorageIteratorKey, HashingStorageGetItem, AppendStringNode) */) {
                    LookupAndCallUnaryDynamicNode keyReprNode = this.keyReprNode;
                    // The key node, value node and append node must all be non-null for the fast
                    // path.
                    if (keyReprNode != null) {
                        LookupAndCallUnaryDynamicNode valueReprNode = this.valueReprNode;
                        if (valueReprNode != null) {
                            AppendStringNode appendStringNodeCache = this.appendStringNode;
                            if (appendStringNodeCache != null) {
                                return dict(frameValue, inliningTarget, storage, position, state, this, keyReprNode, valueReprNode, INLINED_CAST_STR, INLINED_RAISE_NODE, INLINED_LENGTH_CHECK, INLINED_IT_KEY, INLINED_GET_ITEM,
                                                appendStringNodeCache);
                            }
                        }
                    }
                }
                // Invalidates compiled code before the cached fields and state change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget, storage, position, state);
            }

            /**
             * Installs the key node, then the value node, then the append node, each behind a
             * store fence. It then sets bit 0 and calls dict.
             */
            private ReprState executeAndSpecialize(Frame frameValue, Node inliningTarget, HashingStorage storage, HashingStorageIterator position, ReprState state) {
                int state_0 = this.state_0_;
                Node thisTarget = this;
                LookupAndCallUnaryDynamicNode keyReprNodeCache;
                // Key node adopted as a child before it is published.
                keyReprNodeCache = this.insert((LookupAndCallUnaryNodeGen.LookupAndCallUnaryDynamicNodeGen.create()));
                keyReprNodeCache = Objects.requireNonNull((LookupAndCallUnaryDynamicNode) (keyReprNodeCache), "Specialization 'dict(Frame, Node, HashingStorage, HashingStorageIterator, ReprState, Node, LookupAndCallUnaryDynamicNode, LookupAndCallUnaryDynamicNode, CastToTruffleStringNode, Lazy, InlinedConditionProfile, HashingStorageIteratorKey, HashingStorageGetItem, AppendStringNode)' cache 'keyReprNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.keyReprNode = keyReprNodeCache;
                LookupAndCallUnaryDynamicNode valueReprNodeCache;
                // Value node, built separately from the key node.
                valueReprNodeCache = this.insert((LookupAndCallUnaryNodeGen.LookupAndCallUnaryDynamicNodeGen.create()));
                valueReprNodeCache = Objects.requireNonNull((LookupAndCallUnaryDynamicNode) (valueReprNodeCache), "Specialization 'dict(Frame, Node, HashingStorage, HashingStorageIterator, ReprState, Node, LookupAndCallUnaryDynamicNode, LookupAndCallUnaryDynamicNode, CastToTruffleStringNode, Lazy, InlinedConditionProfile, HashingStorageIteratorKey, HashingStorageGetItem, AppendStringNode)' cache 'valueReprNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.valueReprNode = valueReprNodeCache;
                AppendStringNode appendStringNodeCache;
                appendStringNodeCache = this.insert((AppendStringNode.create()));
                appendStringNodeCache = Objects.requireNonNull((AppendStringNode) (appendStringNodeCache), "Specialization 'dict(Frame, Node, HashingStorage, HashingStorageIterator, ReprState, Node, LookupAndCallUnaryDynamicNode, LookupAndCallUnaryDynamicNode, CastToTruffleStringNode, Lazy, InlinedConditionProfile, HashingStorageIteratorKey, HashingStorageGetItem, AppendStringNode)' cache 'appendStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.appendStringNode = appendStringNodeCache;
                // Adds bit 0 after all three caches are stored, keeping bits 1 to 23.
                state_0 = state_0 | 0b1 /* add-active ForEachDictRepr.dict(Frame, Node, HashingStorage, HashingStorageIterator, ReprState, Node, LookupAndCallUnaryDynamicNode, LookupAndCallUnaryDynamicNode, CastToTruffleStringNode, Lazy, InlinedConditionProfile, HashingStorageIteratorKey, HashingStorageGetItem, AppendStringNode) */;
                this.state_0_ = state_0;
                return dict(frameValue, inliningTarget, storage, position, state, thisTarget, keyReprNodeCache, valueReprNodeCache, INLINED_CAST_STR, INLINED_RAISE_NODE, INLINED_LENGTH_CHECK, INLINED_IT_KEY,
                                INLINED_GET_ITEM, appendStringNodeCache);
            }

            /**
             * Always builds a new, non-null node; this is the method ReprNodeGen calls for the
             * dict path.
             */
            @NeverDefault
            public static ForEachDictRepr create(int threshold) {
                return new ForEachDictReprNodeGen(threshold);
            }

            /**
             * Uninitialized or monomorphic, decided by bit 0 alone.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }
}
