/*
 * Builds the executable nodes and factories for two struct-type builtins: a constructor-style
 * builtin that takes a positional-argument array and a keyword array, and an attribute-setter that
 * takes three values. Each node keeps one int state word. Its low bits record which specialization
 * is active, and the higher bit ranges hold the state of helper nodes inlined into it. Calls first
 * try the fast paths that the state word marks as active. On a miss they leave compiled code,
 * build and publish the cached child nodes, set the state bits and then run the chosen
 * specialization. getFactories returns both factories so callers can register them together.
 */
package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.graal.python.builtins.modules.BuiltinConstructors;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.attributes.SetAttributeNode;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToObjectNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNode;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNodeGen;
import com.oracle.graal.python.nodes.object.SetDictNode;
import com.oracle.graal.python.nodes.object.SetDictNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holder class with static members only; each nested factory is a singleton reached through its
 * getInstance method.
 */
@GeneratedBy(PyCStructTypeBuiltins.class)
public final class PyCStructTypeBuiltinsFactory {

    /**
     * Returns the factory for the constructor builtin first and then the one for the setter;
     * callers that rely on position get that order.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(NewNodeFactory.getInstance(), SetattrNodeFactory.getInstance());
    }

    /**
     * Factory for the attribute-setter node, whose create method takes no arguments.
     */
    @GeneratedBy(PyCStructTypeBuiltins.SetattrNode.class)
    protected static final class SetattrNodeFactory implements NodeFactory<PyCStructTypeBuiltins.SetattrNode> {

        private SetattrNodeFactory() {
        }

        @Override
        public Class<PyCStructTypeBuiltins.SetattrNode> getNodeClass() {
            return PyCStructTypeBuiltins.SetattrNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The setter is called with three operand values, so three generic node slots are
            // reported.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature: the node has only one constructor shape, and that shape
            // takes no arguments.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public PyCStructTypeBuiltins.SetattrNode createNode(Object... arguments) {
            // Any non-empty argument array is rejected, which matches the one empty signature
            // reported above.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the shared instance built once in the static field at the end of this factory.
         */
        protected static NodeFactory<PyCStructTypeBuiltins.SetattrNode> getInstance() {
            return SETATTR_NODE_FACTORY_INSTANCE;
        }

        /**
         * Setter node with two paths, one for keys that are already TruffleStrings and one for any
         * other key, which goes through a cast. Both paths share the same three cached child
         * nodes.
         */
        @GeneratedBy(PyCStructTypeBuiltins.SetattrNode.class)
        protected static final class SetattrNodeGen extends PyCStructTypeBuiltins.SetattrNode {

            /**
             * The next three cached children are shared by both specializations, and a null value
             * means the child has not been created yet. Both paths read and write these same
             * fields, so a switch from the string path to the generic path reuses the children
             * that already exist.
             */
            @Node.Child private TruffleString.EqualNode equalNode;
            @Node.Child private WriteAttributeToObjectNode writeNode;
            @Node.Child private StructUnionTypeBuiltins.PyCStructUnionTypeUpdateStgDict updateStgDict;
            /**
             * Storage for the inlined cast-to-string helper. The helper keeps its child nodes in
             * these three fields rather than as a separate node of its own.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericKey_castKeyToStringNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericKey_castKeyToStringNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node genericKey_castKeyToStringNode__field3_;

            /**
             * State word: bit 0 marks the TruffleString-key path as active, and bit 1 marks the
             * generic-key path. Bits 2 to 9 belong to the inlined cast helper.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            /**
             * Gives inlined helpers atomic access to their own slice of state_0_ through
             * sub-updaters.
             */
            private static final InlineSupport.StateField STATE_0_SetattrNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The cast helper gets 8 state bits starting at bit 2, plus the three reference fields
             * above. It is a single static instance, and at call time it works on whichever node
             * is passed to it as the inlining target.
             */
            private static final CastToTruffleStringNode INLINED_GENERIC_KEY_CAST_KEY_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_0_SetattrNode_UPDATER.subUpdater(2, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "genericKey_castKeyToStringNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "genericKey_castKeyToStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "genericKey_castKeyToStringNode__field3_", Node.class)));

            private SetattrNodeGen() {
            }

            /**
             * Fast entry point. It dispatches on the current state bits and falls back to
             * specialization when no active path accepts the arguments.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                // If neither path bit is set, the node has never run, and control falls through to
                // specialization.
                if ((state_0 & 0b11) != 0 /* is-active doStringKey(VirtualFrame, Object, TruffleString, Object, EqualNode, WriteAttributeToObjectNode, PyCStructUnionTypeUpdateStgDict) || doGenericKey(VirtualFrame, Object, Object, Object, Node, EqualNode, WriteAttributeToObjectNode, PyCStructUnionTypeUpdateStgDict, CastToTruffleStringNode) */) {
                    // The string path applies only while its bit is set and the key is a
                    // TruffleString. Any other key goes on to test the generic path.
                    if ((state_0 & 0b1) != 0 /* is-active doStringKey(VirtualFrame, Object, TruffleString, Object, EqualNode, WriteAttributeToObjectNode, PyCStructUnionTypeUpdateStgDict) */ && arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_ = (TruffleString) arg1Value;
                        TruffleString.EqualNode equalNode__ = this.equalNode;
                        // The cached children are null-checked even when the state bit is set, so
                        // a node that reads the state before the children are visible does not
                        // call with a null. In that case it falls through to specialization.
                        if (equalNode__ != null) {
                            WriteAttributeToObjectNode writeNode__ = this.writeNode;
                            if (writeNode__ != null) {
                                StructUnionTypeBuiltins.PyCStructUnionTypeUpdateStgDict updateStgDict__ = this.updateStgDict;
                                if (updateStgDict__ != null) {
                                    return doStringKey(frameValue, arg0Value, arg1Value_, arg2Value, equalNode__, writeNode__, updateStgDict__);
                                }
                            }
                        }
                    }
                    // Generic path: it accepts any key type and turns the key into a string with
                    // the inlined cast helper.
                    if ((state_0 & 0b10) != 0 /* is-active doGenericKey(VirtualFrame, Object, Object, Object, Node, EqualNode, WriteAttributeToObjectNode, PyCStructUnionTypeUpdateStgDict, CastToTruffleStringNode) */) {
                        TruffleString.EqualNode equalNode1__ = this.equalNode;
                        if (equalNode1__ != null) {
                            WriteAttributeToObjectNode writeNode1__ = this.writeNode;
                            if (writeNode1__ != null) {
                                StructUnionTypeBuiltins.PyCStructUnionTypeUpdateStgDict updateStgDict1__ = this.updateStgDict;
                                if (updateStgDict1__ != null) {
                                    // The node itself is the inlining target, so the static cast
                                    // helper reads and writes its state bits and reference fields
                                    // on this node.
                                    Node inliningTarget__ = this;
                                    return doGenericKey(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, equalNode1__, writeNode1__, updateStgDict1__, INLINED_GENERIC_KEY_CAST_KEY_TO_STRING_NODE_);
                                }
                            }
                        }
                    }
                }
                // No active path matched. Compiled code is invalidated before the node changes its
                // own state, so the new shape can be compiled again later.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Second entry point with the same dispatch as execute: string path, then generic
             * path, then specialization.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active doStringKey(VirtualFrame, Object, TruffleString, Object, EqualNode, WriteAttributeToObjectNode, PyCStructUnionTypeUpdateStgDict) || doGenericKey(VirtualFrame, Object, Object, Object, Node, EqualNode, WriteAttributeToObjectNode, PyCStructUnionTypeUpdateStgDict, CastToTruffleStringNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doStringKey(VirtualFrame, Object, TruffleString, Object, EqualNode, WriteAttributeToObjectNode, PyCStructUnionTypeUpdateStgDict) */ && arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_ = (TruffleString) arg1Value;
                        TruffleString.EqualNode equalNode__ = this.equalNode;
                        if (equalNode__ != null) {
                            WriteAttributeToObjectNode writeNode__ = this.writeNode;
                            if (writeNode__ != null) {
                                StructUnionTypeBuiltins.PyCStructUnionTypeUpdateStgDict updateStgDict__ = this.updateStgDict;
                                if (updateStgDict__ != null) {
                                    return doStringKey(frameValue, arg0Value, arg1Value_, arg2Value, equalNode__, writeNode__, updateStgDict__);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doGenericKey(VirtualFrame, Object, Object, Object, Node, EqualNode, WriteAttributeToObjectNode, PyCStructUnionTypeUpdateStgDict, CastToTruffleStringNode) */) {
                        TruffleString.EqualNode equalNode1__ = this.equalNode;
                        if (equalNode1__ != null) {
                            WriteAttributeToObjectNode writeNode1__ = this.writeNode;
                            if (writeNode1__ != null) {
                                StructUnionTypeBuiltins.PyCStructUnionTypeUpdateStgDict updateStgDict1__ = this.updateStgDict;
                                if (updateStgDict1__ != null) {
                                    Node inliningTarget__ = this;
                                    return doGenericKey(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, equalNode1__, writeNode1__, updateStgDict1__, INLINED_GENERIC_KEY_CAST_KEY_TO_STRING_NODE_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Picks and activates a path on a cache miss. It reuses any shared child that is
             * already present and otherwise creates and inserts one. Both paths return PNone.
             */
            private PNone executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                // The string path is chosen only while the generic path has never been enabled.
                // Once bit 1 is set, TruffleString keys also take the generic path.
                if ((state_0 & 0b10) == 0 /* only-active doStringKey(VirtualFrame, Object, TruffleString, Object, EqualNode, WriteAttributeToObjectNode, PyCStructUnionTypeUpdateStgDict) */ && arg1Value instanceof TruffleString) {
                    TruffleString arg1Value_ = (TruffleString) arg1Value;
                    TruffleString.EqualNode equalNode__shared = this.equalNode;
                    TruffleString.EqualNode equalNode_;
                    // Reuse the shared child if either path created it earlier. Otherwise create a
                    // new one and adopt it into the node tree with insert.
                    if (equalNode__shared != null) {
                        equalNode_ = equalNode__shared;
                    } else {
                        // A null result from the creator is treated as an error, because null in
                        // this field means that the child is not yet initialized.
                        equalNode_ = super.insert(TruffleString.EqualNode.create());
                        if (equalNode_ == null) {
                            throw new IllegalStateException("Specialization 'doStringKey(VirtualFrame, Object, TruffleString, Object, EqualNode, WriteAttributeToObjectNode, PyCStructUnionTypeUpdateStgDict)' contains a shared cache with name 'equalNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.equalNode == null) {
                        // The store-store fence makes the fully built child visible before its
                        // reference is published, so another thread that sees the field non-null
                        // never gets a half-built node.
                        VarHandle.storeStoreFence();
                        this.equalNode = equalNode_;
                    }
                    WriteAttributeToObjectNode writeNode__shared = this.writeNode;
                    WriteAttributeToObjectNode writeNode_;
                    if (writeNode__shared != null) {
                        writeNode_ = writeNode__shared;
                    } else {
                        writeNode_ = super.insert(WriteAttributeToObjectNode.create());
                        if (writeNode_ == null) {
                            throw new IllegalStateException("Specialization 'doStringKey(VirtualFrame, Object, TruffleString, Object, EqualNode, WriteAttributeToObjectNode, PyCStructUnionTypeUpdateStgDict)' contains a shared cache with name 'writeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.writeNode == null) {
                        VarHandle.storeStoreFence();
                        this.writeNode = writeNode_;
                    }
                    StructUnionTypeBuiltins.PyCStructUnionTypeUpdateStgDict updateStgDict__shared = this.updateStgDict;
                    StructUnionTypeBuiltins.PyCStructUnionTypeUpdateStgDict updateStgDict_;
                    if (updateStgDict__shared != null) {
                        updateStgDict_ = updateStgDict__shared;
                    } else {
                        updateStgDict_ = super.insert(StructUnionTypeBuiltinsFactory.PyCStructUnionTypeUpdateStgDictNodeGen.create());
                        if (updateStgDict_ == null) {
                            throw new IllegalStateException("Specialization 'doStringKey(VirtualFrame, Object, TruffleString, Object, EqualNode, WriteAttributeToObjectNode, PyCStructUnionTypeUpdateStgDict)' contains a shared cache with name 'updateStgDict' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.updateStgDict == null) {
                        VarHandle.storeStoreFence();
                        this.updateStgDict = updateStgDict_;
                    }
                    // The state bit is written only after all three children are published, so a
                    // fast-path check that sees bit 0 also finds the children set.
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return doStringKey(frameValue, arg0Value, arg1Value_, arg2Value, equalNode_, writeNode_, updateStgDict_);
                } else {
                    // Generic branch: it is reached for non-TruffleString keys, and for any key
                    // once bit 1 is already set.
                    Node inliningTarget__ = null;
                    inliningTarget__ = this;
                    TruffleString.EqualNode equalNode1__shared = this.equalNode;
                    TruffleString.EqualNode equalNode1_;
                    if (equalNode1__shared != null) {
                        equalNode1_ = equalNode1__shared;
                    } else {
                        // Same reuse-or-create rule as the string branch. A generic switch after
                        // string calls keeps the three children the string path already built.
                        equalNode1_ = super.insert(TruffleString.EqualNode.create());
                        if (equalNode1_ == null) {
                            throw new IllegalStateException("Specialization 'doGenericKey(VirtualFrame, Object, Object, Object, Node, EqualNode, WriteAttributeToObjectNode, PyCStructUnionTypeUpdateStgDict, CastToTruffleStringNode)' contains a shared cache with name 'equalNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Publish only when the field is still empty, so a child another path has
                    // already set is never replaced.
                    if (this.equalNode == null) {
                        VarHandle.storeStoreFence();
                        this.equalNode = equalNode1_;
                    }
                    WriteAttributeToObjectNode writeNode1__shared = this.writeNode;
                    WriteAttributeToObjectNode writeNode1_;
                    if (writeNode1__shared != null) {
                        writeNode1_ = writeNode1__shared;
                    } else {
                        writeNode1_ = super.insert(WriteAttributeToObjectNode.create());
                        if (writeNode1_ == null) {
                            throw new IllegalStateException("Specialization 'doGenericKey(VirtualFrame, Object, Object, Object, Node, EqualNode, WriteAttributeToObjectNode, PyCStructUnionTypeUpdateStgDict, CastToTruffleStringNode)' contains a shared cache with name 'writeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.writeNode == null) {
                        VarHandle.storeStoreFence();
                        this.writeNode = writeNode1_;
                    }
                    StructUnionTypeBuiltins.PyCStructUnionTypeUpdateStgDict updateStgDict1__shared = this.updateStgDict;
                    StructUnionTypeBuiltins.PyCStructUnionTypeUpdateStgDict updateStgDict1_;
                    if (updateStgDict1__shared != null) {
                        updateStgDict1_ = updateStgDict1__shared;
                    } else {
                        updateStgDict1_ = super.insert(StructUnionTypeBuiltinsFactory.PyCStructUnionTypeUpdateStgDictNodeGen.create());
                        if (updateStgDict1_ == null) {
                            throw new IllegalStateException("Specialization 'doGenericKey(VirtualFrame, Object, Object, Object, Node, EqualNode, WriteAttributeToObjectNode, PyCStructUnionTypeUpdateStgDict, CastToTruffleStringNode)' contains a shared cache with name 'updateStgDict' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.updateStgDict == null) {
                        VarHandle.storeStoreFence();
                        this.updateStgDict = updateStgDict1_;
                    }
                    // Clears bit 0 and sets bit 1, so the generic path replaces the string path
                    // instead of joining it. For example, state 0b01 becomes (0b01 & ~1) | 0b10 =
                    // 0b10, and the cast helper's bits from 2 upward are kept.
                    this.state_0_ = state_0 = state_0 & 0xfffffffe | 0b10;
                    return doGenericKey(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, equalNode1_, writeNode1_, updateStgDict1_, INLINED_GENERIC_KEY_CAST_KEY_TO_STRING_NODE_);
                }
            }

            /**
             * Reports the node's cost from the two path bits alone, ignoring the helper bits.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // No path bit set means the node has not been specialized.
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so the result is zero exactly when
                    // one path bit is set. For example, 0b10 & 0b01 = 0 gives MONOMORPHIC, while
                    // 0b11 & 0b10 = 0b10 gives POLYMORPHIC.
                    if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }

        /**
         * Never returns null, so callers may store the result in caches that reserve null for the
         * uninitialized state.
         */
        @NeverDefault
        public static PyCStructTypeBuiltins.SetattrNode create() {
            return new SetattrNodeGen();
        }

        /**
         * Singleton instance returned by getInstance.
         */
        private static final SetattrNodeFactory SETATTR_NODE_FACTORY_INSTANCE = new SetattrNodeFactory();
    }

    /**
     * Factory for the constructor builtin node, which is built from an array of argument-reading
     * nodes.
     */
    @GeneratedBy(PyCStructTypeBuiltins.NewNode.class)
    protected static final class NewNodeFactory implements NodeFactory<PyCStructTypeBuiltins.NewNode> {

        private NewNodeFactory() {
        }

        @Override
        public Class<PyCStructTypeBuiltins.NewNode> getNodeClass() {
            return PyCStructTypeBuiltins.NewNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three argument readers supply the three values: the first is left untyped, the
            // second must be an Object[] and the third a PKeyword[].
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One constructor shape, which takes a single ReadArgumentNode array.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public PyCStructTypeBuiltins.NewNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be a ReadArgumentNode array or null. A
            // null is passed on to the node constructor unchanged.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the shared instance built once at the end of this factory.
         */
        protected static NodeFactory<PyCStructTypeBuiltins.NewNode> getInstance() {
            return NEW_NODE_FACTORY_INSTANCE;
        }

        /**
         * Constructor node with a single specialization. It caches the helper nodes that the
         * struct/union type construction needs and hands them to StructUnionTypeNew.
         */
        @GeneratedBy(PyCStructTypeBuiltins.NewNode.class)
        protected static final class NewNodeGen extends PyCStructTypeBuiltins.NewNode {

            /**
             * Children that read the three call arguments from the frame on every execution.
             */
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @Node.Child private ReadArgumentNode arguments2_;
            /**
             * Reference fields used by the inlined hash-storage and type helpers. Each group is
             * named after the helper parameter it backs.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node addAllToOtherNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItemResDict__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItemResDict__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItemResDict__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItemResDict__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItemResDict__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItemStgDict__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItemStgDict__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItemStgDict__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItemStgDict__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItemStgDict__field5_;
            @Node.Child private BuiltinConstructors.TypeNode typeNew_;
            @Node.Child private StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
            @Node.Child private GetDictIfExistsNode getDict_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setDict__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setDict__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getBaseClassNode__field1_;
            /**
             * Held as an Object and marked compilation-final, so compiled code treats its current
             * value as constant until the node is invalidated.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object getBaseClassNode__field2_;
            @Node.Child private SetAttributeNode setFieldsAttributeNode_;

            /**
             * State word: bit 0 marks the specialization as active, and the higher ranges belong
             * to the inlined helpers set up below.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            /**
             * Updater through which each inlined helper gets its own bit range of state_0_.
             */
            private static final InlineSupport.StateField STATE_0_NewNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The add-all helper uses bits 1 and 2 of the state word.
             */
            private static final HashingStorageNodes.HashingStorageAddAllToOther INLINED_ADD_ALL_TO_OTHER_NODE_ = HashingStorageNodesFactory.HashingStorageAddAllToOtherNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageAddAllToOther.class, STATE_0_NewNode_UPDATER.subUpdater(1, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "addAllToOtherNode__field1_", Node.class)));
            /**
             * Lookup helper for one dictionary: it uses bits 3 to 10 and its five reference
             * fields.
             */
            private static final HashingStorageNodes.HashingStorageGetItem INLINED_GET_ITEM_RES_DICT_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, STATE_0_NewNode_UPDATER.subUpdater(3, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemResDict__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemResDict__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemResDict__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemResDict__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemResDict__field5_", Node.class)));
            /**
             * A second, separate lookup helper for the other dictionary: it uses bits 11 to 18. It
             * has its own fields, so the two lookups keep separate cached states.
             */
            private static final HashingStorageNodes.HashingStorageGetItem INLINED_GET_ITEM_STG_DICT_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, STATE_0_NewNode_UPDATER.subUpdater(11, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemStgDict__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemStgDict__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemStgDict__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemStgDict__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemStgDict__field5_", Node.class)));
            /**
             * The set-dict helper uses bits 19 to 22.
             */
            private static final SetDictNode INLINED_SET_DICT_ = SetDictNodeGen.inline(InlineSupport.InlineTarget.create(SetDictNode.class, STATE_0_NewNode_UPDATER.subUpdater(19, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDict__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDict__field2_", Node.class)));
            /**
             * The base-class helper uses bits 23 to 27, so the highest bit any helper uses is bit
             * 27 of the int.
             */
            private static final TypeNodes.GetBaseClassNode INLINED_GET_BASE_CLASS_NODE_ = TypeNodesFactory.GetBaseClassNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetBaseClassNode.class, STATE_0_NewNode_UPDATER.subUpdater(23, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getBaseClassNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getBaseClassNode__field2_", Object.class)));

            /**
             * Takes the first three readers of the array. Any reader position at or beyond the
             * array length, or every position when the array is null, stays null.
             */
            private NewNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            /**
             * Reads all three arguments, then runs the cached specialization when its bit is set
             * and the argument types and children line up.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // The arguments are evaluated before the state check, so they are read exactly
                // once even when the call goes on to specialization, which receives the values
                // already read.
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                Object arguments2Value_ = arguments2_.execute(frameValue);
                // Positional arguments must arrive as Object[] and keywords as PKeyword[]. Any
                // other shape goes to specialization, which rejects it.
                if ((state_0 & 0b1) != 0 /* is-active StructUnionTypeNew(VirtualFrame, Object, Object[], PKeyword[], Node, HashingStorageAddAllToOther, HashingStorageGetItem, HashingStorageGetItem, TypeNode, PyTypeStgDictNode, GetDictIfExistsNode, SetDictNode, GetBaseClassNode, SetAttributeNode) */) {
                    if (arguments1Value_ instanceof Object[] && arguments2Value_ instanceof PKeyword[]) {
                        Object[] arguments1Value__ = (Object[]) arguments1Value_;
                        PKeyword[] arguments2Value__ = (PKeyword[]) arguments2Value_;
                        BuiltinConstructors.TypeNode typeNew__ = typeNew_;
                        // Each cached child is null-checked before use, so a call that sees bit 0
                        // before the children are visible takes the slow path instead of failing.
                        if (typeNew__ != null) {
                            StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = pyTypeStgDictNode_;
                            if (pyTypeStgDictNode__ != null) {
                                GetDictIfExistsNode getDict__ = getDict_;
                                if (getDict__ != null) {
                                    SetAttributeNode setFieldsAttributeNode__ = setFieldsAttributeNode_;
                                    if (setFieldsAttributeNode__ != null) {
                                        Node inliningTarget__ = this;
                                        return StructUnionTypeNew(frameValue, arguments0Value_, arguments1Value__, arguments2Value__, inliningTarget__, INLINED_ADD_ALL_TO_OTHER_NODE_, INLINED_GET_ITEM_RES_DICT_, INLINED_GET_ITEM_STG_DICT_, typeNew__, pyTypeStgDictNode__, getDict__, INLINED_SET_DICT_, INLINED_GET_BASE_CLASS_NODE_, setFieldsAttributeNode__);
                                    }
                                }
                            }
                        }
                    }
                }
                // Invalidate compiled code before changing node state on the slow path.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            /**
             * Creates and publishes every cached child, sets the active bit and runs the
             * construction. Argument shapes it cannot handle are reported as unsupported.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // The same type test as the fast path. It is the only condition under which this
                // node can produce a result.
                if (arguments1Value instanceof Object[] && arguments2Value instanceof PKeyword[]) {
                    Object[] arguments1Value_ = (Object[]) arguments1Value;
                    PKeyword[] arguments2Value_ = (PKeyword[]) arguments2Value;
                    inliningTarget__ = this;
                    // Unlike the setter, this branch always creates a new child and inserts it
                    // into the tree. It does not first check whether the field is already set.
                    BuiltinConstructors.TypeNode typeNew__ = super.insert(BuiltinConstructors.TypeNode.create());
                    Objects.requireNonNull(typeNew__, "Specialization 'StructUnionTypeNew(VirtualFrame, Object, Object[], PKeyword[], Node, HashingStorageAddAllToOther, HashingStorageGetItem, HashingStorageGetItem, TypeNode, PyTypeStgDictNode, GetDictIfExistsNode, SetDictNode, GetBaseClassNode, SetAttributeNode)' cache 'typeNew' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the child's construction before its publication, so readers
                    // that see the field non-null see a complete node.
                    VarHandle.storeStoreFence();
                    this.typeNew_ = typeNew__;
                    StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = super.insert(StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create());
                    Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'StructUnionTypeNew(VirtualFrame, Object, Object[], PKeyword[], Node, HashingStorageAddAllToOther, HashingStorageGetItem, HashingStorageGetItem, TypeNode, PyTypeStgDictNode, GetDictIfExistsNode, SetDictNode, GetBaseClassNode, SetAttributeNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.pyTypeStgDictNode_ = pyTypeStgDictNode__;
                    GetDictIfExistsNode getDict__ = super.insert(GetDictIfExistsNodeGen.create());
                    Objects.requireNonNull(getDict__, "Specialization 'StructUnionTypeNew(VirtualFrame, Object, Object[], PKeyword[], Node, HashingStorageAddAllToOther, HashingStorageGetItem, HashingStorageGetItem, TypeNode, PyTypeStgDictNode, GetDictIfExistsNode, SetDictNode, GetBaseClassNode, SetAttributeNode)' cache 'getDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getDict_ = getDict__;
                    // The attribute setter is bound to the fields attribute name when it is
                    // created, so it always writes that one attribute.
                    SetAttributeNode setFieldsAttributeNode__ = super.insert(SetAttributeNode.create(StructUnionTypeBuiltins.T__FIELDS_));
                    Objects.requireNonNull(setFieldsAttributeNode__, "Specialization 'StructUnionTypeNew(VirtualFrame, Object, Object[], PKeyword[], Node, HashingStorageAddAllToOther, HashingStorageGetItem, HashingStorageGetItem, TypeNode, PyTypeStgDictNode, GetDictIfExistsNode, SetDictNode, GetBaseClassNode, SetAttributeNode)' cache 'setFieldsAttributeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.setFieldsAttributeNode_ = setFieldsAttributeNode__;
                    // The state bit is set only after all four children are stored, which keeps
                    // the fast path's null checks from ever failing on a fully specialized node.
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return StructUnionTypeNew(frameValue, arguments0Value, arguments1Value_, arguments2Value_, inliningTarget__, INLINED_ADD_ALL_TO_OTHER_NODE_, INLINED_GET_ITEM_RES_DICT_, INLINED_GET_ITEM_STG_DICT_, typeNew__, pyTypeStgDictNode__, getDict__, INLINED_SET_DICT_, INLINED_GET_BASE_CLASS_NODE_, setFieldsAttributeNode__);
                }
                // Reports the three reader children and the values they produced. This happens
                // when the second value is not an Object[] or the third is not a PKeyword[].
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }

            /**
             * With one specialization, cost is either UNINITIALIZED or MONOMORPHIC, depending only
             * on bit 0.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

        /**
         * Never returns null. The array is passed on unchanged, and the constructor handles null
         * or short arrays.
         */
        @NeverDefault
        public static PyCStructTypeBuiltins.NewNode create(ReadArgumentNode[] arguments) {
            return new NewNodeGen(arguments);
        }

        /**
         * Singleton instance returned by getInstance.
         */
        private static final NewNodeFactory NEW_NODE_FACTORY_INSTANCE = new NewNodeFactory();
    }
}
