/*
 * Supplies the node factories and self-specializing node classes behind three ast builtins:
 * InitNode, DictNode and ReduceNode. getFactories returns one singleton NodeFactory for each, and
 * each factory's create builds a node subclass that decides at run time which specialization of
 * the builtin to call. Each node keeps int state words whose low bits record which specializations
 * are active. execute takes the fast path when the matching bit is set and its guards hold;
 * otherwise it leaves compiled code and calls executeAndSpecialize, which sets the bit and runs
 * the specialization. Helper nodes are inlined: static descriptors give their state bit ranges
 * inside the same state words and their children fields on the owning node, which is passed to
 * them as the inlining target.
 */
package com.oracle.graal.python.builtins.modules.ast;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.object.PythonObject;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectSetAttr;
import com.oracle.graal.python.lib.PyObjectSetAttrNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.object.GetOrCreateDictNode;
import com.oracle.graal.python.nodes.object.GetOrCreateDictNodeGen;
import com.oracle.graal.python.nodes.object.SetDictNode;
import com.oracle.graal.python.nodes.object.SetDictNodeGen;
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

@GeneratedBy(AstBuiltins.class)
public final class AstBuiltinsFactory {

    /**
     * Returns a fixed-size list backed by a raw NodeFactory array, in the order Init, Dict,
     * Reduce; each entry is the shared singleton, so repeated calls hand out the same factory
     * objects.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories(){
                return Arrays.asList(new NodeFactory[] { AstBuiltinsFactory.InitNodeFactory.getInstance(), AstBuiltinsFactory.DictNodeFactory.getInstance(), AstBuiltinsFactory.ReduceNodeFactory.getInstance() });
    }

    /**
     * Factory for InitNode; one shared instance is reachable only through getInstance, because the
     * constructor is private.
     */
    @GeneratedBy(value = AstBuiltins.InitNode.class)
    static final class InitNodeFactory implements NodeFactory<AstBuiltins.InitNode> {

        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new AstBuiltinsFactory.InitNodeFactory();

        private InitNodeFactory() {
        }

        @Override
        public java.lang.Class<com.oracle.graal.python.builtins.modules.ast.AstBuiltins.InitNode> getNodeClass(){
                        return com.oracle.graal.python.builtins.modules.ast.AstBuiltins.InitNode.class;
        }

        @Override
        public List<Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature(){
                        // Declares three execution slots of plain Node type, one for each value
                        // execute receives after the frame: the receiver, the positional array and
                        // the keyword array.
                        return Arrays.asList(new Class[] { com.oracle.truffle.api.nodes.Node.class, com.oracle.truffle.api.nodes.Node.class, com.oracle.truffle.api.nodes.Node.class });
        }

        @Override
        public List<List<java.lang.Class< ? >>> getNodeSignatures(){
                        // Exactly one node signature, and it is empty, so the only valid way to
                        // build this node is with no creation arguments.
                        return Arrays.asList(new List[] { Arrays.asList(new java.lang.Class< ? >[] {  }) });
        }

        @Override
        public com.oracle.graal.python.builtins.modules.ast.AstBuiltins.InitNode createNode(final Object... arguments){
                        // Any non-empty argument array is rejected, matching the single empty
                        // signature above; for example createNode(x) throws
                        // IllegalArgumentException.
                        if ((arguments.length == 0)) {
                            return create();
                        }
                        throw new java.lang.IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<com.oracle.graal.python.builtins.modules.ast.AstBuiltins.InitNode> getInstance(){
                        return AstBuiltinsFactory.InitNodeFactory.INIT_NODE_FACTORY_INSTANCE;
        }

        /**
         * Builds a fresh, unspecialized node on each call; the result is never null, which lets
         * callers cache it without a null default.
         */
        @NeverDefault
        public static com.oracle.graal.python.builtins.modules.ast.AstBuiltins.InitNode create(){
                        return new com.oracle.graal.python.builtins.modules.ast.AstBuiltinsFactory.InitNodeFactory.InitNodeGen();
        }

        /**
         * Node for InitNode whose only specialization is doIt; bit 0 of state_0_ marks it active,
         * and the remaining bits of both state words belong to the inlined helper nodes.
         */
        @GeneratedBy(value = AstBuiltins.InitNode.class)
        @SuppressWarnings("unused")
        static final class InitNodeGen extends com.oracle.graal.python.builtins.modules.ast.AstBuiltins.InitNode {
        /**
         * Handles onto the two int state fields by name; the inlined helpers below read and write
         * their bit ranges through sub-updaters of these handles.
         */
        private static final InlineSupport.StateField STATE_0_InitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_InitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * Inlined attribute lookup helper: it owns bits 1 to 5 of state_0_ (offset 1, length 5)
         * and stores its ten children in the lookupAttrNode__field fields declared below.
         */
        private static final PyObjectLookupAttr INLINED_LOOKUP_ATTR_NODE_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, new InlineSupport.InlinableField[] {
                        STATE_0_InitNode_UPDATER.subUpdater(1, 5),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field2_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field3_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field4_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field5_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field6_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field7_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field8_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field9_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field10_", Node.class) }));
        /**
         * Inlined object-array helper: it owns bits 6 to 12 of state_0_ (offset 6, length 7), one
         * compilation-final Object field and one child Node field.
         */
        private static final SequenceNodes.GetObjectArrayNode INLINED_GET_OBJECT_ARRAY_NODE_ = SequenceNodesFactory.GetObjectArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.GetObjectArrayNode.class, new InlineSupport.InlinableField[] {
                        STATE_0_InitNode_UPDATER.subUpdater(6, 7),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getObjectArrayNode__field1_", Object.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getObjectArrayNode__field2_", Node.class) }));
        /**
         * Inlined attribute setter: it needs 22 state bits, and state_0_ already uses 13 (bit 0
         * plus 5 plus 7), so 13 + 22 = 35 would overflow 32 bits; it therefore takes bits 0 to 21
         * of the second word state_1_, plus nine child fields.
         */
        private static final PyObjectSetAttr INLINED_SET_ATTR_NODE_ = PyObjectSetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSetAttr.class, new InlineSupport.InlinableField[] {
                        STATE_1_InitNode_UPDATER.subUpdater(0, 22),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field2_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field3_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field4_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field5_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field6_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field7_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field8_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field9_", Node.class) }));

        /**
         * Compilation-final, so compiled code folds the current bits as constants; any change must
         * be preceded by invalidation, which execute does before calling executeAndSpecialize.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_ ;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_ ;

            /**
             * The fields from here to setAttrNode__field9_ are storage for the inlined helpers and
             * are reached only through the reflective descriptors above; renaming one breaks the
             * string lookup in its descriptor.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttrNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttrNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttrNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttrNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttrNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttrNode__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttrNode__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttrNode__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttrNode__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttrNode__field10_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object getObjectArrayNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getObjectArrayNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field9_;
            /**
             * A regular, non-inlined cached child; it stays null until the first specialization,
             * so execute checks it as well as the state bit.
             */
            @Node.Child private TruffleString.EqualNode equalNode_;

            private InitNodeGen(){
                            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value, com.oracle.graal.python.builtins.objects.function.PKeyword[] arg2Value){
                        // Fast path: runs doIt only when the specialization bit is set and the
                        // cached equality node has been published; otherwise it falls through to
                        // specialization.
                        int state_0 = state_0_;
                        if (((state_0 & 0b1) != 0 /* is-active doIt(VirtualFrame, Object, Object[], PKeyword[], Node, PyObjectLookupAttr, GetObjectArrayNode, PyObjectSetAttr, EqualNode) */)) {
                            TruffleString.EqualNode equalNode__ = this.equalNode_;
                            if (equalNode__ != null) {
                                // The node itself is the inlining target, because the inlined
                                // helpers keep their state and children in this node's fields.
                                Node inliningTarget__ = (this);
                                return doIt(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, INLINED_LOOKUP_ATTR_NODE_, INLINED_GET_OBJECT_ARRAY_NODE_, INLINED_SET_ATTR_NODE_, equalNode__);
                            }
                        }
                        // Leaves compiled code and discards it, since the state word and cached
                        // child are about to change and compiled code assumed them constant.
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Runs once per node in the normal case: creates the equality node, publishes it, then
             * sets bit 0 so later calls take the fast path.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value, com.oracle.graal.python.builtins.objects.function.PKeyword[] arg2Value){
                        int state_0 = state_0_;
                        Node inliningTarget__ = null;
                        inliningTarget__ = (this);
                        // insert adopts the new node as a child of this node, so it gets a parent
                        // before it is stored and used.
                        TruffleString.EqualNode equalNode__ = this.insert((TruffleString.EqualNode.create()));
                        Objects.requireNonNull(equalNode__, "Specialization 'doIt(VirtualFrame, Object, Object[], PKeyword[], Node, PyObjectLookupAttr, GetObjectArrayNode, PyObjectSetAttr, EqualNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The store-store fence makes the adopted node's construction visible
                        // before equalNode_ is written, so another thread that sees a non-null
                        // field on the fast path never sees a half-built node.
                        VarHandle.storeStoreFence();
                        this.equalNode_ = equalNode__;
                        // The bit is set only after equalNode_ is stored; a reader that sees bit 0
                        // but a null field still falls back to specialization rather than using
                        // null.
                        state_0 = state_0 | 0b1 /* add-active doIt(VirtualFrame, Object, Object[], PKeyword[], Node, PyObjectLookupAttr, GetObjectArrayNode, PyObjectSetAttr, EqualNode) */;
                        state_0_ = state_0;
                        return doIt(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, INLINED_LOOKUP_ATTR_NODE_, INLINED_GET_OBJECT_ARRAY_NODE_, INLINED_SET_ATTR_NODE_, equalNode__);
            }

            @Override
            public NodeCost getCost(){
                        // UNINITIALIZED before the first call and MONOMORPHIC afterwards, since
                        // doIt is the only specialization that can become active.
                        int state_0 = state_0_;
                        if ((state_0 & 0b1) == 0 /* is-not-active doIt(VirtualFrame, Object, Object[], PKeyword[], Node, PyObjectLookupAttr, GetObjectArrayNode, PyObjectSetAttr, EqualNode) */) {
                            return NodeCost.UNINITIALIZED;
                        } else {
                            return NodeCost.MONOMORPHIC;
                        }
            }
        }

    }

    /**
     * Factory for DictNode, built the same way as the InitNode factory: a private constructor, one
     * shared instance, and only zero-argument creation.
     */
    @GeneratedBy(value = AstBuiltins.DictNode.class)
    static final public class DictNodeFactory implements NodeFactory<AstBuiltins.DictNode> {

        private static final DictNodeFactory DICT_NODE_FACTORY_INSTANCE = new AstBuiltinsFactory.DictNodeFactory();

        private DictNodeFactory() {
        }

        @Override
        public java.lang.Class<com.oracle.graal.python.builtins.modules.ast.AstBuiltins.DictNode> getNodeClass(){
                        return com.oracle.graal.python.builtins.modules.ast.AstBuiltins.DictNode.class;
        }

        @Override
        public List<Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature(){
                        // Two execution slots of plain Node type, one for each value execute
                        // receives after the frame: the object and the optional dict argument.
                        return Arrays.asList(new Class[] { com.oracle.truffle.api.nodes.Node.class, com.oracle.truffle.api.nodes.Node.class });
        }

        @Override
        public List<List<java.lang.Class< ? >>> getNodeSignatures(){
                        return Arrays.asList(new List[] { Arrays.asList(new java.lang.Class< ? >[] {  }) });
        }

        @Override
        public com.oracle.graal.python.builtins.modules.ast.AstBuiltins.DictNode createNode(final Object... arguments){
                        // Only an empty argument array is accepted; any creation arguments give
                        // IllegalArgumentException.
                        if ((arguments.length == 0)) {
                            return create();
                        }
                        throw new java.lang.IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<com.oracle.graal.python.builtins.modules.ast.AstBuiltins.DictNode> getInstance(){
                        return AstBuiltinsFactory.DictNodeFactory.DICT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static com.oracle.graal.python.builtins.modules.ast.AstBuiltins.DictNode create(){
                        return new com.oracle.graal.python.builtins.modules.ast.AstBuiltinsFactory.DictNodeFactory.DictNodeGen();
        }

        /**
         * Node for DictNode with three exclusive specializations chosen by the second argument:
         * bit 0 for doit (no value given), bit 1 for dict (a PDict) and bit 2 for setDict
         * (anything else); bits 3 and up belong to the inlined helpers.
         */
        @GeneratedBy(value = AstBuiltins.DictNode.class)
        @SuppressWarnings("unused")
        static public final class DictNodeGen extends com.oracle.graal.python.builtins.modules.ast.AstBuiltins.DictNode {
        private static final InlineSupport.StateField STATE_0_DictNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Inlined get-or-create-dict helper used by doit; it owns bits 3 to 9 of state_0_ (offset
         * 3, length 7) and four child fields.
         */
        private static final GetOrCreateDictNode INLINED_IT_GET_DICT_ = GetOrCreateDictNodeGen.inline(InlineSupport.InlineTarget.create(GetOrCreateDictNode.class, new InlineSupport.InlinableField[] {
                        STATE_0_DictNode_UPDATER.subUpdater(3, 7),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it_getDict__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it_getDict__field2_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it_getDict__field3_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it_getDict__field4_", Node.class) }));
        /**
         * Inlined dict-setting helper used by dict; it owns bits 10 to 13 of state_0_ (offset 10,
         * length 4) and two child fields, directly after the range used by the getter.
         */
        private static final SetDictNode INLINED_DICT_SET_DICT_ = SetDictNodeGen.inline(InlineSupport.InlineTarget.create(SetDictNode.class, new InlineSupport.InlinableField[] {
                        STATE_0_DictNode_UPDATER.subUpdater(10, 4),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "dict_setDict__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "dict_setDict__field2_", Node.class) }));

            @Node.Child @InlineSupport.UnsafeAccessedField private Node it_getDict__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it_getDict__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it_getDict__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it_getDict__field4_;
        /**
         * Compilation-final state word shared by the specialization bits 0 to 2 and both inlined
         * helpers; writers must keep each helper inside its declared bit range.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_ ;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node dict_setDict__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node dict_setDict__field2_;

            private DictNodeGen(){
                            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value){
                        int state_0 = state_0_;
                        // The mask 0b111 skips all checks on an uninitialized node, and every
                        // specialization needs a PythonObject receiver, so that is tested once for
                        // all three.
                        if ((state_0 & 0b111) != 0  /* is-active */ && arg0Value instanceof PythonObject) {
                            PythonObject arg0Value_ = (PythonObject) arg0Value;
                            // doit applies only to PNone values that PGuards.isNoValue accepts;
                            // other PNone values are left for the later checks.
                            if (((state_0 & 0b1) != 0 /* is-active doit(PythonObject, PNone, Node, GetOrCreateDictNode) */) && arg1Value instanceof PNone) {
                                PNone arg1Value_ = (PNone) arg1Value;
                                if (PGuards.isNoValue(arg1Value_)) {
                                    Node inliningTarget__ = (this);
                                    return AstBuiltins.DictNode.doit(arg0Value_, arg1Value_, inliningTarget__, INLINED_IT_GET_DICT_);
                                }
                            }
                            // The PDict case replaces the object's dict through the inlined setter
                            // rather than reading it.
                            if ((state_0 & 0b10) != 0  /* is-active dict(PythonObject, PDict, Node, SetDictNode) */ && arg1Value instanceof PDict) {
                                PDict arg1Value_1 = (PDict) arg1Value;
                                Node inliningTarget__1 = (this);
                                return AstBuiltins.DictNode.dict(arg0Value_, arg1Value_1, inliningTarget__1, INLINED_DICT_SET_DICT_);
                            }
                            // setDict is the leftover case: its guard is the negation of the other
                            // two, so for example a list argument matches here and never reaches
                            // doit or dict.
                            if ((state_0 & 0b100) != 0  /* is-active setDict(PythonObject, Object) */ && !PGuards.isNoValue(arg1Value)
                                            && !PGuards.isDict(arg1Value)) {
                                return setDict(arg0Value_, arg1Value);
                            }
                        }
                        // No active specialization matched, so compiled code is discarded before
                        // the state word is changed.
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value){
                        int state_0 = state_0_;
                        // Tries the cases in the same order as execute, and the first match sets
                        // its bit without clearing the others; for example a call with no value
                        // sets 0b001, and a later call with a PDict makes the state 0b011.
                        if (arg0Value instanceof PythonObject) {
                            PythonObject arg0Value_ = (PythonObject) arg0Value;
                            Node inliningTarget__ = null;
                            if (arg1Value instanceof PNone) {
                                PNone arg1Value_ = (PNone) arg1Value;
                                if (PGuards.isNoValue(arg1Value_)) {
                                    inliningTarget__ = (this);
                                    state_0 = state_0 | 0b1 /* add-active doit(PythonObject, PNone, Node, GetOrCreateDictNode) */;
                                    state_0_ = state_0;
                                    return AstBuiltins.DictNode.doit(arg0Value_, arg1Value_, inliningTarget__, INLINED_IT_GET_DICT_);
                                }
                            }
                            Node inliningTarget__1 = null;
                            if (arg1Value instanceof PDict) {
                                PDict arg1Value_1 = (PDict) arg1Value;
                                inliningTarget__1 = (this);
                                state_0 = state_0 | 0b10 /* add-active dict(PythonObject, PDict, Node, SetDictNode) */;
                                state_0_ = state_0;
                                return AstBuiltins.DictNode.dict(arg0Value_, arg1Value_1, inliningTarget__1, INLINED_DICT_SET_DICT_);
                            }
                            if ( !PGuards.isNoValue(arg1Value) && !PGuards.isDict(arg1Value)) {
                                state_0 = state_0 | 0b100 /* add-active setDict(PythonObject, Object) */;
                                state_0_ = state_0;
                                return setDict(arg0Value_, arg1Value);
                            }
                        }
                        // Reached when the receiver is not a PythonObject or the second argument
                        // fits none of the three guards; the null entries in the array reflect
                        // that this node has no argument children.
                        throw new UnsupportedSpecializationException(this, new Node[] { null, null }, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost(){
                        // Counts the active bits among the three specializations to report
                        // UNINITIALIZED, MONOMORPHIC or POLYMORPHIC.
                        int state_0 = state_0_;
                        if ((state_0 & 0b111) == 0 /* is-not-active doit(PythonObject, PNone, Node, GetOrCreateDictNode) || dict(PythonObject, PDict, Node, SetDictNode) || setDict(PythonObject, Object) */) {
                            return NodeCost.UNINITIALIZED;
                        } else if ((((state_0 & 0b111) & ((state_0 & 0b111) - 1)) == 0) /* is-single-active doit(PythonObject, PNone, Node, GetOrCreateDictNode) || dict(PythonObject, PDict, Node, SetDictNode) || setDict(PythonObject, Object) */) {
                            return NodeCost.MONOMORPHIC;
                        } else {
                            return NodeCost.POLYMORPHIC;
                        }
            }
        }

    }

    /**
     * Factory for ReduceNode; unlike the other two, its node reads its own arguments through
     * ReadArgumentNode children passed in at creation.
     */
    @GeneratedBy(value = AstBuiltins.ReduceNode.class)
    static final public class ReduceNodeFactory implements NodeFactory<AstBuiltins.ReduceNode> {

        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new AstBuiltinsFactory.ReduceNodeFactory();

        private ReduceNodeFactory() {
        }

        @Override
        public java.lang.Class<com.oracle.graal.python.builtins.modules.ast.AstBuiltins.ReduceNode> getNodeClass(){
                        return com.oracle.graal.python.builtins.modules.ast.AstBuiltins.ReduceNode.class;
        }

        @Override
        public List<Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature(){
                        // Two execution slots, both ReadArgumentNode, matching the two children
                        // the node evaluates itself in execute.
                        return Arrays.asList(new Class[] { ReadArgumentNode.class, ReadArgumentNode.class });
        }

        @Override
        public List<List<java.lang.Class< ? >>> getNodeSignatures(){
                        // One node signature taking a single ReadArgumentNode array, which
                        // createNode checks for.
                        return Arrays.asList(new List[] { Arrays.asList(new java.lang.Class< ? >[] { ReadArgumentNode[].class }) });
        }

        @Override
        public com.oracle.graal.python.builtins.modules.ast.AstBuiltins.ReduceNode createNode(final Object... arguments){
                        // Accepts exactly one argument that is either null or a ReadArgumentNode
                        // array; a null array is let through to create, where the constructor
                        // turns it into null children.
                        if (((arguments.length == 1) && ((arguments[0] == null) || (arguments[0] instanceof ReadArgumentNode[])))) {
                            return create(((ReadArgumentNode[]) arguments[0]));
                        }
                        throw new java.lang.IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<com.oracle.graal.python.builtins.modules.ast.AstBuiltins.ReduceNode> getInstance(){
                        return AstBuiltinsFactory.ReduceNodeFactory.REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static com.oracle.graal.python.builtins.modules.ast.AstBuiltins.ReduceNode create(final ReadArgumentNode[] arguments){
                        return new com.oracle.graal.python.builtins.modules.ast.AstBuiltinsFactory.ReduceNodeFactory.ReduceNodeGen(arguments);
        }

        /**
         * Node for ReduceNode with the single specialization doit, marked by bit 0; it evaluates
         * its argument children itself instead of receiving values.
         */
        @GeneratedBy(value = AstBuiltins.ReduceNode.class)
        @SuppressWarnings("unused")
        static public final class ReduceNodeGen extends com.oracle.graal.python.builtins.modules.ast.AstBuiltins.ReduceNode {
        private static final InlineSupport.StateField STATE_0_ReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Inlined class lookup helper with a wide state range: bits 1 to 17 of state_0_ (offset 1,
         * length 17) and one child field.
         */
        private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[] {
                        STATE_0_ReduceNode_UPDATER.subUpdater(1, 17),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class) }));
        /**
         * Inlined attribute lookup helper placed right after the class helper, in bits 18 to 22
         * (offset 18, length 5), with ten child fields.
         */
        private static final PyObjectLookupAttr INLINED_LOOKUP_ATTR_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, new InlineSupport.InlinableField[] {
                        STATE_0_ReduceNode_UPDATER.subUpdater(18, 5),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field2_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field3_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field4_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field5_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field6_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field7_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field8_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field9_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field10_", Node.class) }));

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_ ;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupAttr__field10_;

            private ReduceNodeGen(final ReadArgumentNode[] arguments){
                            // Takes the first two array entries as children; a null or short array
                            // leaves the missing ones null, and entries past index 1 are ignored.
                            this.arguments0_ = ((arguments != null) && (0 < arguments.length)) ? ((ReadArgumentNode)arguments[0]) : null;
                            this.arguments1_ = ((arguments != null) && (1 < arguments.length)) ? ((ReadArgumentNode)arguments[1]) : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue){
                        int state_0 = state_0_;
                        // Both arguments are read once per call, before any guard, and the same
                        // values are passed to executeAndSpecialize so a fallback never evaluates
                        // an argument twice.
                        Object arguments0Value_ = this.arguments0_.execute(frameValue);
                        Object arguments1Value_ = this.arguments1_.execute(frameValue);
                        // Fast path when doit is active and the first argument is a PythonObject;
                        // the second argument is passed on unchecked.
                        if (((state_0 & 0b1) != 0 /* is-active doit(VirtualFrame, PythonObject, Object, Node, GetClassNode, PyObjectLookupAttr) */) && arguments0Value_ instanceof PythonObject) {
                            PythonObject arguments0Value__ = (PythonObject) arguments0Value_;
                            Node inliningTarget__ = (this);
                            return doit(frameValue, arguments0Value__, arguments1Value_, inliningTarget__, INLINED_GET_CLASS_NODE_, INLINED_LOOKUP_ATTR_);
                        }
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_);
            }

            /**
             * Marks doit active on the first call with a PythonObject and runs it; any other first
             * argument is left unspecialized.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value){
                        int state_0 = state_0_;
                        Node inliningTarget__ = null;
                        if (arguments0Value instanceof PythonObject) {
                            PythonObject arguments0Value_ = (PythonObject) arguments0Value;
                            inliningTarget__ = (this);
                            state_0 = state_0 | 0b1 /* add-active doit(VirtualFrame, PythonObject, Object, Node, GetClassNode, PyObjectLookupAttr) */;
                            state_0_ = state_0;
                            return doit(frameValue, arguments0Value_, arguments1Value, inliningTarget__, INLINED_GET_CLASS_NODE_, INLINED_LOOKUP_ATTR_);
                        }
                        // Unlike DictNode, this reports its real argument children together with
                        // the values they produced, so the error names the nodes that supplied the
                        // rejected arguments.
                        throw new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost(){
                        // Only one specialization exists, so the cost is UNINITIALIZED until bit 0
                        // is set and MONOMORPHIC from then on.
                        int state_0 = state_0_;
                        if ((state_0 & 0b1) == 0 /* is-not-active doit(VirtualFrame, PythonObject, Object, Node, GetClassNode, PyObjectLookupAttr) */) {
                            return NodeCost.UNINITIALIZED;
                        } else {
                            return NodeCost.MONOMORPHIC;
                        }
            }
        }

    }

}
