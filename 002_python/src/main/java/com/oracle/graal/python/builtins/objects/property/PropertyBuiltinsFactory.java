/*
 * Supplies the nodes behind the built-in slots of the Python property type. Each built-in gets a
 * factory with one shared instance that builds a specialized node, and getFactories lists those
 * factories. Each node keeps an int of state bits that records which receiver cases it has already
 * met. The fast execute path checks those bits and the argument types, then calls the matching
 * handler on its PropertyBuiltins parent; any miss leaves compiled code, sets the needed bit in
 * executeAndSpecialize and calls the same handler. A receiver that is not a PProperty ends in
 * UnsupportedSpecializationException, and getCost turns the state bits into a NodeCost.
 */
package com.oracle.graal.python.builtins.objects.property;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.property.PropertyBuiltins.PropertyDeleteNode;
import com.oracle.graal.python.builtins.objects.property.PropertyBuiltins.PropertyDeleterNode;
import com.oracle.graal.python.builtins.objects.property.PropertyBuiltins.PropertyDocNode;
import com.oracle.graal.python.builtins.objects.property.PropertyBuiltins.PropertyFDelNode;
import com.oracle.graal.python.builtins.objects.property.PropertyBuiltins.PropertyFGetNode;
import com.oracle.graal.python.builtins.objects.property.PropertyBuiltins.PropertyFSetNode;
import com.oracle.graal.python.builtins.objects.property.PropertyBuiltins.PropertyFuncNode;
import com.oracle.graal.python.builtins.objects.property.PropertyBuiltins.PropertyGetNode;
import com.oracle.graal.python.builtins.objects.property.PropertyBuiltins.PropertyGetterNode;
import com.oracle.graal.python.builtins.objects.property.PropertyBuiltins.PropertyInitNode;
import com.oracle.graal.python.builtins.objects.property.PropertyBuiltins.PropertyIsAbstractMethodNode;
import com.oracle.graal.python.builtins.objects.property.PropertyBuiltins.PropertySetNode;
import com.oracle.graal.python.builtins.objects.property.PropertyBuiltins.PropertySetterNode;
import com.oracle.graal.python.builtins.objects.property.PropertyBuiltins.SetNameNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.util.Arrays;
import java.util.List;

/**
 * Has no fields of its own; all of its behaviour sits in the nested static classes and in the
 * static getFactories method.
 */
@GeneratedBy(PropertyBuiltins.class)
public final class PropertyBuiltinsFactory {

    /**
     * Returns the thirteen factories in a fixed order, one per node type below except
     * PropertyFuncNodeGen, which is built through its own create() method. Arrays.asList gives a
     * fixed-size list, so callers cannot add or remove entries. Each factory comes from its own
     * getInstance, so repeated calls return lists holding the same factory objects.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(PropertyInitNodeFactory.getInstance(), PropertyFGetNodeFactory.getInstance(), PropertyFSetNodeFactory.getInstance(),
                PropertyFDelNodeFactory.getInstance(), PropertyDocNodeFactory.getInstance(), PropertyGetterNodeFactory.getInstance(),
                PropertySetterNodeFactory.getInstance(), PropertyDeleterNodeFactory.getInstance(), PropertyGetNodeFactory.getInstance(),
                PropertySetNodeFactory.getInstance(), PropertyDeleteNodeFactory.getInstance(), PropertyIsAbstractMethodNodeFactory.getInstance(),
                SetNameNodeFactory.getInstance());
    }

    /**
     * Builds the init node, the only node here whose arguments are pulled by ReadArgumentNode
     * children rather than passed to execute by the caller.
     */
    @GeneratedBy(PropertyBuiltins.PropertyInitNode.class)
    static final class PropertyInitNodeFactory implements NodeFactory<PropertyInitNode> {

        /**
         * Private, so the static instance below is the only one and getInstance is the way to
         * reach it.
         */
        private PropertyInitNodeFactory() {
        }

        @Override
        public Class<PropertyInitNode> getNodeClass() {
            return PropertyInitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Five ReadArgumentNode entries, one for each value execute reads through argument0 to
            // argument4, in that order.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Declares exactly one way to create the node: a single ReadArgumentNode array.
            // createNode accepts only this shape.
            return Arrays.asList(
                Arrays.asList(new Class<?>[] {ReadArgumentNode[].class})
                );
        }

        @Override
        public PropertyInitNode createNode(Object... args) {
            // Accepts exactly one argument that is null or a ReadArgumentNode array. A null passes
            // the cast and yields a node whose five children are all null. Any other count or
            // type, for example two arguments or a String, throws IllegalArgumentException.
            if (args.length == 1 && (args[0] == null || args[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) args[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Created when the class is initialised, so getInstance never returns null and every
         * caller shares this one factory.
         */
        private static final PropertyInitNodeFactory PROPERTY_INIT_NODE_FACTORY_INSTANCE = new PropertyInitNodeFactory();

        static NodeFactory<PropertyInitNode> getInstance() {
            return PROPERTY_INIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PropertyInitNode create(ReadArgumentNode[] argumentNodes) {
            return new PropertyInitNodeGen(argumentNodes);
        }

        @GeneratedBy(PropertyBuiltins.PropertyInitNode.class)
        static final class PropertyInitNodeGen extends PropertyInitNode {

            @Child private ReadArgumentNode argument0;
            @Child private ReadArgumentNode argument1;
            @Child private ReadArgumentNode argument2;
            @Child private ReadArgumentNode argument3;
            @Child private ReadArgumentNode argument4;

            @CompilationFinal private int state_0_;

            private PropertyInitNodeGen(ReadArgumentNode[] argumentNodes) {
                // A slot is filled only when the array exists and is long enough. For example, a
                // three-element array fills argument0 to argument2 and leaves argument3 and
                // argument4 null.
                this.argument0 = argumentNodes == null ? null : argumentNodes.length <= 0 ? null : argumentNodes[0];
                this.argument1 = argumentNodes == null ? null : argumentNodes.length <= 1 ? null : argumentNodes[1];
                this.argument2 = argumentNodes == null ? null : argumentNodes.length <= 2 ? null : argumentNodes[2];
                this.argument3 = argumentNodes == null ? null : argumentNodes.length <= 3 ? null : argumentNodes[3];
                this.argument4 = argumentNodes == null ? null : argumentNodes.length <= 4 ? null : argumentNodes[4];
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // All five arguments are read before any type test, so every reader runs even when
                // the receiver check then fails.
                Object arg0Value_ = this.argument0.execute(frameValue);
                Object arg1Value_ = this.argument1.execute(frameValue);
                Object arg2Value_ = this.argument2.execute(frameValue);
                Object arg3Value_ = this.argument3.execute(frameValue);
                Object arg4Value_ = this.argument4.execute(frameValue);
                // Fast path: once bit 0 is set and the first value is a PProperty, doGeneric is
                // called directly and the other four values pass through unchanged.
                if ((state_0 & 0b1) != 0 /* is-active doGeneric(PProperty, Object, Object, Object, Object) */ && arg0Value_ instanceof PProperty) {
                    PProperty arg0Value = (PProperty) arg0Value_;
                    return PropertyInitNode.doGeneric(arg0Value, arg1Value_, arg2Value_, arg3Value_, arg4Value_);
                }
                // Reached when the state is still zero or the receiver is not a PProperty. Code
                // compiled against the old state is discarded before the state is changed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // The values already read are passed on, so the argument readers do not run a
                // second time for this call.
                return executeAndSpecialize(arg0Value_, arg1Value_, arg2Value_, arg3Value_, arg4Value_);
            }

            /**
             * Slow path. For a PProperty receiver it records bit 0 and then runs doGeneric. The
             * bit is written before the call, so it stays set even if doGeneric throws.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    this.state_0_ = (state_0 |= 0b1) /* add-active doGeneric(PProperty, Object, Object, Object, Object) */;
                    return PropertyInitNode.doGeneric(arg0Value_, arg1Value, arg2Value, arg3Value, arg4Value);
                }
                // A receiver that is not a PProperty, for example an int, is reported together
                // with the five readers and the five values. The state stays unchanged.
                throw new UnsupportedSpecializationException(this, new Node[] {this.argument0, this.argument1, this.argument2, this.argument3, this.argument4}, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value);
            }

            /**
             * Only bit 0 is ever set in this node, so the result is UNINITIALIZED before the first
             * successful call and MONOMORPHIC afterwards. The POLYMORPHIC branch needs two bits
             * and cannot be reached here.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */ ) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Node with a single case, doSet, which is taken for a PProperty receiver and a second
     * argument that PGuards.isNoValue rejects. It has no factory and is built through create() at
     * the end of this class.
     */
    @GeneratedBy(PropertyBuiltins.PropertyFuncNode.class)
    static final class PropertyFuncNodeGen extends PropertyFuncNode {

        /**
         * Bit 0b1 records the doSet case. It is the only bit this node uses.
         */
        @CompilationFinal private int state_0_;

        private PropertyFuncNodeGen() {
        }

        @Override
        public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            // Both the bit and the guards are checked on every call, because a later call may
            // bring a different receiver or a no-value second argument.
            if ((state_0 & 0b1) != 0 /* is-active doSet(PProperty, Object) */ && arg0Value instanceof PProperty) {
                PProperty arg0Value_ = (PProperty) arg0Value;
                if (!PGuards.isNoValue(arg1Value)) {
                    return doSet(arg0Value_, arg1Value);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        /**
         * Accepts only a PProperty with a present second argument. A PProperty paired with the
         * no-value marker throws just as a wrong receiver does, and leaves the state unchanged.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PProperty) {
                PProperty arg0Value_ = (PProperty) arg0Value;
                if (!PGuards.isNoValue(arg1Value)) {
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doSet(PProperty, Object) */;
                    return doSet(arg0Value_, arg1Value);
                }
            }
            // The arguments come straight from execute and not from child nodes, so the node array
            // holds no children.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Only bit 0b1 can be set here, so the cost is UNINITIALIZED before the first
                // doSet and MONOMORPHIC afterwards.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */ ) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PropertyFuncNode create() {
            return new PropertyFuncNodeGen();
        }

    }

    /**
     * Factory for the fget built-in node. Its node takes two execute arguments, and create needs
     * no parameters.
     */
    @GeneratedBy(PropertyBuiltins.PropertyFGetNode.class)
    static final class PropertyFGetNodeFactory implements NodeFactory<PropertyFGetNode> {

        private PropertyFGetNodeFactory() {
        }

        @Override
        public Class<PropertyFGetNode> getNodeClass() {
            return PropertyFGetNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two plain Node entries, one for each value passed to execute after the frame.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One creation signature with no parameters, matching create(). For that reason
            // createNode accepts only an empty argument array.
            return Arrays.asList(
                Arrays.asList()
                );
        }

        @Override
        public PropertyFGetNode createNode(Object... args) {
            // Any non-empty argument array, for example a single argument, throws
            // IllegalArgumentException instead of being ignored.
            if (args.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final PropertyFGetNodeFactory PROPERTY_F_GET_NODE_FACTORY_INSTANCE = new PropertyFGetNodeFactory();

        static NodeFactory<PropertyFGetNode> getInstance() {
            return PROPERTY_F_GET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PropertyFGetNode create() {
            return new PropertyFGetNodeGen();
        }

        @GeneratedBy(PropertyBuiltins.PropertyFGetNode.class)
        static final class PropertyFGetNodeGen extends PropertyFGetNode {

            /**
             * Bit 0b10 records the doGet case and 0b100 the doSet case. Bit 0b1 is not used by
             * this node, so a node that has seen both cases holds 0b110.
             */
            @CompilationFinal private int state_0_;

            private PropertyFGetNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // state_0 != 0 only asks whether any case is known. Each case is then checked
                // against its own bit and guards, doGet first and doSet second.
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    // doGet needs the second value to be a PNone that PGuards.isNoValue accepts,
                    // and it receives that value already cast to PNone.
                    if ((state_0 & 0b10) != 0 /* is-active doGet(PProperty, Object) */ && arg1Value instanceof PNone && PGuards.isNoValue(arg1Value)) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        return PropertyFGetNode.doGet(arg0Value_, arg1Value_);
                    }
                    // The opposite guard: any second value that isNoValue rejects goes to doSet,
                    // including PNone values other than the no-value marker.
                    if ((state_0 & 0b100) != 0 /* is-active doSet(PProperty, Object) */ && !PGuards.isNoValue(arg1Value)) {
                        return doSet(arg0Value_, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Tries the guards for doGet first and for doSet second, setting the matching bit
             * before the call. One guard needs isNoValue and the other its negation, so the two
             * cases never compete for the same argument.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    if (arg1Value instanceof PNone && PGuards.isNoValue(arg1Value)) {
                        PNone arg1Value_ = (PNone) arg1Value;
                            // For example, a state of 0b100 left by an earlier doSet becomes 0b110
                            // here, and getCost then reports POLYMORPHIC.
                            this.state_0_ = state_0 = state_0 | 0b10 /* add-active doGet(PProperty, Object) */;
                        return PropertyFGetNode.doGet(arg0Value_, arg1Value_);
                    }
                    if (!PGuards.isNoValue(arg1Value)) {
                        this.state_0_ = state_0 = state_0 | 0b100 /* add-active doSet(PProperty, Object) */;
                        return doSet(arg0Value_, arg1Value);
                    }
                }
                // Reached when the receiver is not a PProperty. The state is left as it was.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // state & (state - 1) clears the lowest set bit, so it is zero only when one
                    // bit is set. For example, 0b10 & 0b01 = 0 gives MONOMORPHIC, while 0b110 &
                    // 0b101 = 0b100 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */ ) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the fset built-in node. It has the same shape as the fget factory: no creation
     * parameters and two execute arguments.
     */
    @GeneratedBy(PropertyBuiltins.PropertyFSetNode.class)
    static final class PropertyFSetNodeFactory implements NodeFactory<PropertyFSetNode> {

        private PropertyFSetNodeFactory() {
        }

        @Override
        public Class<PropertyFSetNode> getNodeClass() {
            return PropertyFSetNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList()
                );
        }

        @Override
        public PropertyFSetNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final PropertyFSetNodeFactory PROPERTY_F_SET_NODE_FACTORY_INSTANCE = new PropertyFSetNodeFactory();

        static NodeFactory<PropertyFSetNode> getInstance() {
            return PROPERTY_F_SET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PropertyFSetNode create() {
            return new PropertyFSetNodeGen();
        }

        @GeneratedBy(PropertyBuiltins.PropertyFSetNode.class)
        static final class PropertyFSetNodeGen extends PropertyFSetNode {

            /**
             * Uses the same layout as the fget node: 0b10 for doGet and 0b100 for doSet, with bit
             * 0b1 unused.
             */
            @CompilationFinal private int state_0_;

            private PropertyFSetNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // The PProperty test is shared by both cases, so a wrong receiver goes straight to
                // the slow path whatever bits are set.
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    if ((state_0 & 0b10) != 0 /* is-active doGet(PProperty, Object) */ && arg1Value instanceof PNone && PGuards.isNoValue(arg1Value)) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        return PropertyFSetNode.doGet(arg0Value_, arg1Value_);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doSet(PProperty, Object) */ && !PGuards.isNoValue(arg1Value)) {
                        return doSet(arg0Value_, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    // The instanceof PNone test comes before isNoValue in the &&, so the value can
                    // be cast to PNone for doGet with no further check.
                    if (arg1Value instanceof PNone && PGuards.isNoValue(arg1Value)) {
                        PNone arg1Value_ = (PNone) arg1Value;
                            this.state_0_ = state_0 = state_0 | 0b10 /* add-active doGet(PProperty, Object) */;
                        return PropertyFSetNode.doGet(arg0Value_, arg1Value_);
                    }
                    if (!PGuards.isNoValue(arg1Value)) {
                        this.state_0_ = state_0 = state_0 | 0b100 /* add-active doSet(PProperty, Object) */;
                        return doSet(arg0Value_, arg1Value);
                    }
                }
                // When nothing matches, the state is left unchanged, so a failed call does not
                // alter the path that later valid calls take.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */ ) {
                        // A node that has met only doGet holds 0b10, and one that has met only
                        // doSet holds 0b100; both report MONOMORPHIC.
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the fdel built-in node. It is built with no parameters and its node takes two
     * execute arguments.
     */
    @GeneratedBy(PropertyBuiltins.PropertyFDelNode.class)
    static final class PropertyFDelNodeFactory implements NodeFactory<PropertyFDelNode> {

        private PropertyFDelNodeFactory() {
        }

        @Override
        public Class<PropertyFDelNode> getNodeClass() {
            return PropertyFDelNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList()
                );
        }

        @Override
        public PropertyFDelNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final PropertyFDelNodeFactory PROPERTY_F_DEL_NODE_FACTORY_INSTANCE = new PropertyFDelNodeFactory();

        static NodeFactory<PropertyFDelNode> getInstance() {
            return PROPERTY_F_DEL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PropertyFDelNode create() {
            return new PropertyFDelNodeGen();
        }

        @GeneratedBy(PropertyBuiltins.PropertyFDelNode.class)
        static final class PropertyFDelNodeGen extends PropertyFDelNode {

            /**
             * 0b10 marks doGet and 0b100 marks doSet, the same layout as the fget and fset nodes.
             */
            @CompilationFinal private int state_0_;

            private PropertyFDelNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Checks doGet and then doSet, each against its own bit, once the receiver is
                // known to be a PProperty.
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    if ((state_0 & 0b10) != 0 /* is-active doGet(PProperty, Object) */ && arg1Value instanceof PNone && PGuards.isNoValue(arg1Value)) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        return PropertyFDelNode.doGet(arg0Value_, arg1Value_);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doSet(PProperty, Object) */ && !PGuards.isNoValue(arg1Value)) {
                        return doSet(arg0Value_, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    // The first call fixes the first bit. For example, a present second value on a
                    // fresh node gives a state of 0b100.
                    if (arg1Value instanceof PNone && PGuards.isNoValue(arg1Value)) {
                        PNone arg1Value_ = (PNone) arg1Value;
                            this.state_0_ = state_0 = state_0 | 0b10 /* add-active doGet(PProperty, Object) */;
                        return PropertyFDelNode.doGet(arg0Value_, arg1Value_);
                    }
                    if (!PGuards.isNoValue(arg1Value)) {
                        this.state_0_ = state_0 = state_0 | 0b100 /* add-active doSet(PProperty, Object) */;
                        return doSet(arg0Value_, arg1Value);
                    }
                }
                // Only a non-PProperty receiver can end here, because the two guards above cover
                // every second value between them.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */ ) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the doc built-in node. Unlike the fget, fset and fdel nodes, this one calls both
     * handlers through the PropertyDocNode class name.
     */
    @GeneratedBy(PropertyBuiltins.PropertyDocNode.class)
    static final class PropertyDocNodeFactory implements NodeFactory<PropertyDocNode> {

        private PropertyDocNodeFactory() {
        }

        @Override
        public Class<PropertyDocNode> getNodeClass() {
            return PropertyDocNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList()
                );
        }

        @Override
        public PropertyDocNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final PropertyDocNodeFactory PROPERTY_DOC_NODE_FACTORY_INSTANCE = new PropertyDocNodeFactory();

        static NodeFactory<PropertyDocNode> getInstance() {
            return PROPERTY_DOC_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PropertyDocNode create() {
            return new PropertyDocNodeGen();
        }

        @GeneratedBy(PropertyBuiltins.PropertyDocNode.class)
        static final class PropertyDocNodeGen extends PropertyDocNode {

            /**
             * 0b10 marks doGet and 0b100 marks doSet. A node that has met both holds 0b110.
             */
            @CompilationFinal private int state_0_;

            private PropertyDocNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Non-zero state alone does not pick a case. The receiver must be a PProperty and
                // one case's bit and guard must both hold.
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    if ((state_0 & 0b10) != 0 /* is-active doGet(PProperty, Object) */ && arg1Value instanceof PNone && PGuards.isNoValue(arg1Value)) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        return PropertyDocNode.doGet(arg0Value_, arg1Value_);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doSet(PProperty, Object) */ && !PGuards.isNoValue(arg1Value)) {
                        // doSet is reached only when its bit is set and the second value is not
                        // the no-value marker.
                        return PropertyDocNode.doSet(arg0Value_, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    if (arg1Value instanceof PNone && PGuards.isNoValue(arg1Value)) {
                        PNone arg1Value_ = (PNone) arg1Value;
                            this.state_0_ = state_0 = state_0 | 0b10 /* add-active doGet(PProperty, Object) */;
                        return PropertyDocNode.doGet(arg0Value_, arg1Value_);
                    }
                    // A second value that is anything other than the no-value marker, None
                    // included when isNoValue rejects it, selects doSet and sets bit 0b100.
                    if (!PGuards.isNoValue(arg1Value)) {
                        this.state_0_ = state_0 = state_0 | 0b100 /* add-active doSet(PProperty, Object) */;
                        return PropertyDocNode.doSet(arg0Value_, arg1Value);
                    }
                }
                // Reports the two raw values. No child nodes supply them, so the node array has no
                // children to show.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */ ) {
                        // MONOMORPHIC when exactly one of 0b10 and 0b100 is set; 0b110 falls
                        // through to POLYMORPHIC.
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the getter built-in. Its node has a single case, doGeneric, which accepts any
     * second argument.
     */
    @GeneratedBy(PropertyBuiltins.PropertyGetterNode.class)
    static final class PropertyGetterNodeFactory implements NodeFactory<PropertyGetterNode> {

        private PropertyGetterNodeFactory() {
        }

        @Override
        public Class<PropertyGetterNode> getNodeClass() {
            return PropertyGetterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList()
                );
        }

        @Override
        public PropertyGetterNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final PropertyGetterNodeFactory PROPERTY_GETTER_NODE_FACTORY_INSTANCE = new PropertyGetterNodeFactory();

        static NodeFactory<PropertyGetterNode> getInstance() {
            return PROPERTY_GETTER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PropertyGetterNode create() {
            return new PropertyGetterNodeGen();
        }

        @GeneratedBy(PropertyBuiltins.PropertyGetterNode.class)
        static final class PropertyGetterNodeGen extends PropertyGetterNode {

            /**
             * Bit 0b1 records doGeneric. It is the only bit this node sets.
             */
            @CompilationFinal private int state_0_;

            private PropertyGetterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // A non-zero state can only mean bit 0b1 here, so the fast path tests only the
                // receiver type. The second value is passed on without any guard.
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    return PropertyGetterNode.doGeneric(arg0Value_, arg1Value);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    // Sets bit 0b1 before running doGeneric, so the next call with a PProperty
                    // receiver takes the fast path.
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doGeneric(PProperty, Object) */;
                    return PropertyGetterNode.doGeneric(arg0Value_, arg1Value);
                }
                // Reached only when the receiver is not a PProperty.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // With a single possible bit, the result is UNINITIALIZED or MONOMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */ ) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the setter built-in. Its node has one case, doGeneric, for any PProperty
     * receiver.
     */
    @GeneratedBy(PropertyBuiltins.PropertySetterNode.class)
    static final class PropertySetterNodeFactory implements NodeFactory<PropertySetterNode> {

        private PropertySetterNodeFactory() {
        }

        @Override
        public Class<PropertySetterNode> getNodeClass() {
            return PropertySetterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList()
                );
        }

        @Override
        public PropertySetterNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final PropertySetterNodeFactory PROPERTY_SETTER_NODE_FACTORY_INSTANCE = new PropertySetterNodeFactory();

        static NodeFactory<PropertySetterNode> getInstance() {
            return PROPERTY_SETTER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PropertySetterNode create() {
            return new PropertySetterNodeGen();
        }

        @GeneratedBy(PropertyBuiltins.PropertySetterNode.class)
        static final class PropertySetterNodeGen extends PropertySetterNode {

            /**
             * Bit 0b1 records doGeneric, the node's only case.
             */
            @CompilationFinal private int state_0_;

            private PropertySetterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // The second value is handed to doGeneric untouched. Only the receiver type is
                // checked.
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    return PropertySetterNode.doGeneric(arg0Value_, arg1Value);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    // Records bit 0b1 and then runs doGeneric. The bit stays set whether or not
                    // doGeneric completes.
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doGeneric(PProperty, Object) */;
                    return PropertySetterNode.doGeneric(arg0Value_, arg1Value);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // The state is either 0 or 0b1, so this branch is taken for every node that
                    // has run once.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */ ) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the deleter built-in. It has the same layout as the getter and setter factories:
     * two execute arguments and no creation parameters.
     */
    @GeneratedBy(PropertyBuiltins.PropertyDeleterNode.class)
    static final class PropertyDeleterNodeFactory implements NodeFactory<PropertyDeleterNode> {

        private PropertyDeleterNodeFactory() {
        }

        @Override
        public Class<PropertyDeleterNode> getNodeClass() {
            return PropertyDeleterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList()
                );
        }

        @Override
        public PropertyDeleterNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final PropertyDeleterNodeFactory PROPERTY_DELETER_NODE_FACTORY_INSTANCE = new PropertyDeleterNodeFactory();

        static NodeFactory<PropertyDeleterNode> getInstance() {
            return PROPERTY_DELETER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PropertyDeleterNode create() {
            return new PropertyDeleterNodeGen();
        }

        @GeneratedBy(PropertyBuiltins.PropertyDeleterNode.class)
        static final class PropertyDeleterNodeGen extends PropertyDeleterNode {

            /**
             * Bit 0b1 records doGeneric. No other bit is used.
             */
            @CompilationFinal private int state_0_;

            private PropertyDeleterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Any PProperty receiver takes the fast path once the bit is set, whatever the
                // second value is.
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    return PropertyDeleterNode.doGeneric(arg0Value_, arg1Value);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    // The first PProperty receiver sets bit 0b1. Later calls of that kind no
                    // longer leave compiled code.
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doGeneric(PProperty, Object) */;
                    return PropertyDeleterNode.doGeneric(arg0Value_, arg1Value);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // A node that has run once reports MONOMORPHIC, since its only bit is set.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */ ) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the three-argument get built-in, whose node chooses between doNone and
     * doGeneric.
     */
    @GeneratedBy(PropertyBuiltins.PropertyGetNode.class)
    static final class PropertyGetNodeFactory implements NodeFactory<PropertyGetNode> {

        private PropertyGetNodeFactory() {
        }

        @Override
        public Class<PropertyGetNode> getNodeClass() {
            return PropertyGetNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three Node entries, one for each value passed to execute after the frame.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList()
                );
        }

        @Override
        public PropertyGetNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final PropertyGetNodeFactory PROPERTY_GET_NODE_FACTORY_INSTANCE = new PropertyGetNodeFactory();

        static NodeFactory<PropertyGetNode> getInstance() {
            return PROPERTY_GET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PropertyGetNode create() {
            return new PropertyGetNodeGen();
        }

        @GeneratedBy(PropertyBuiltins.PropertyGetNode.class)
        static final class PropertyGetNodeGen extends PropertyGetNode {

            /**
             * 0b10 marks doNone and 0b100 marks doGeneric. Adding doGeneric removes doNone, so at
             * most one of the two bits is ever set.
             */
            @CompilationFinal private int state_0_;

            private PropertyGetNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    // doNone is tried first and only when the second value is a PNone. When
                    // doGeneric is active instead, it takes every value, PNone included.
                    if ((state_0 & 0b10) != 0 /* is-active doNone(PProperty, Object, Object) */ && PGuards.isPNone(arg1Value)) {
                        return PropertyGetNode.doNone(arg0Value_, arg1Value, arg2Value);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doGeneric(VirtualFrame, PProperty, Object, Object) */) {
                        // doGeneric also receives the frame, unlike doNone, which needs only the
                        // three values.
                        return doGeneric(frameValue, arg0Value_, arg1Value, arg2Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Same dispatch as execute, reached through execute1. A change to either path has to
             * be mirrored in the other for both to behave alike.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    if ((state_0 & 0b10) != 0 /* is-active doNone(PProperty, Object, Object) */ && PGuards.isPNone(arg1Value)) {
                        return PropertyGetNode.doNone(arg0Value_, arg1Value, arg2Value);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doGeneric(VirtualFrame, PProperty, Object, Object) */) {
                        return doGeneric(frameValue, arg0Value_, arg1Value, arg2Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    // doNone is added only while doGeneric is absent. Once bit 0b100 is set, every
                    // later specialization goes to the else branch.
                    if ((state_0 & 0b100) == 0 /* only-active doNone(PProperty, Object, Object) */&& PGuards.isPNone(arg1Value)) {
                        this.state_0_ = state_0 = state_0 | 0b10 /* add-active doNone(PProperty, Object, Object) */;
                        return PropertyGetNode.doNone(arg0Value_, arg1Value, arg2Value);
                    } else {
                        // 0xfffffffd has every bit set except 0b10, so doNone is dropped as
                        // doGeneric is added. Starting from 0b10, (0b10 & 0xfffffffd) | 0b100 =
                        // 0b100. A non-PNone second value on a fresh node also lands here and goes
                        // straight to 0b100.
                        this.state_0_ = state_0 = (state_0 & 0xfffffffd /* remove-active doNone(PProperty, Object, Object) */) | 0b100 /* add-active doGeneric(VirtualFrame, PProperty, Object, Object) */;
                        return doGeneric(frameValue, arg0Value_, arg1Value, arg2Value);
                    }
                }
                // Reached only for a receiver that is not a PProperty. Both branches above cover
                // every second value.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Because doNone and doGeneric never coexist, a node that has run reports
                    // MONOMORPHIC in either state.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */ ) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the three-argument set built-in, whose node has one case, doGeneric.
     */
    @GeneratedBy(PropertyBuiltins.PropertySetNode.class)
    static final class PropertySetNodeFactory implements NodeFactory<PropertySetNode> {

        private PropertySetNodeFactory() {
        }

        @Override
        public Class<PropertySetNode> getNodeClass() {
            return PropertySetNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList()
                );
        }

        @Override
        public PropertySetNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final PropertySetNodeFactory PROPERTY_SET_NODE_FACTORY_INSTANCE = new PropertySetNodeFactory();

        static NodeFactory<PropertySetNode> getInstance() {
            return PROPERTY_SET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PropertySetNode create() {
            return new PropertySetNodeGen();
        }

        @GeneratedBy(PropertyBuiltins.PropertySetNode.class)
        static final class PropertySetNodeGen extends PropertySetNode {

            /**
             * Bit 0b1 records doGeneric. It is the only bit used.
             */
            @CompilationFinal private int state_0_;

            private PropertySetNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                // The fast path forwards the frame and all three values to doGeneric, checking
                // only the receiver type.
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    return doGeneric(frameValue, arg0Value_, arg1Value, arg2Value);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Same logic as execute, reached through execute1. Both paths share the state bit, so
             * either one can specialize the node for the other.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    return doGeneric(frameValue, arg0Value_, arg1Value, arg2Value);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    // Sets bit 0b1 and then runs doGeneric with the frame passed through
                    // unchanged.
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doGeneric(VirtualFrame, PProperty, Object, Object) */;
                    return doGeneric(frameValue, arg0Value_, arg1Value, arg2Value);
                }
                // A receiver that is not a PProperty is reported with all three values and leaves
                // the state at zero.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */ ) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the delete built-in, whose node takes two execute arguments and passes the frame
     * on to doGeneric.
     */
    @GeneratedBy(PropertyBuiltins.PropertyDeleteNode.class)
    static final class PropertyDeleteNodeFactory implements NodeFactory<PropertyDeleteNode> {

        private PropertyDeleteNodeFactory() {
        }

        @Override
        public Class<PropertyDeleteNode> getNodeClass() {
            return PropertyDeleteNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList()
                );
        }

        @Override
        public PropertyDeleteNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final PropertyDeleteNodeFactory PROPERTY_DELETE_NODE_FACTORY_INSTANCE = new PropertyDeleteNodeFactory();

        static NodeFactory<PropertyDeleteNode> getInstance() {
            return PROPERTY_DELETE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PropertyDeleteNode create() {
            return new PropertyDeleteNodeGen();
        }

        @GeneratedBy(PropertyBuiltins.PropertyDeleteNode.class)
        static final class PropertyDeleteNodeGen extends PropertyDeleteNode {

            /**
             * Bit 0b1 records doGeneric, the only case this node has.
             */
            @CompilationFinal private int state_0_;

            private PropertyDeleteNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Once the bit is set, any PProperty receiver goes to doGeneric with the frame and
                // the second value.
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    return doGeneric(frameValue, arg0Value_, arg1Value);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    // Records bit 0b1 before the call, so later PProperty receivers stay in
                    // compiled code.
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doGeneric(VirtualFrame, PProperty, Object) */;
                    return doGeneric(frameValue, arg0Value_, arg1Value);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */ ) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the one-argument isabstractmethod built-in. Its node carries two helpers, a
     * PyObjectLookupAttr and a PyObjectIsTrueNode, whose data is laid out directly in the node's
     * own fields.
     */
    @GeneratedBy(PropertyBuiltins.PropertyIsAbstractMethodNode.class)
    static final class PropertyIsAbstractMethodNodeFactory implements NodeFactory<PropertyIsAbstractMethodNode> {

        private PropertyIsAbstractMethodNodeFactory() {
        }

        @Override
        public Class<PropertyIsAbstractMethodNode> getNodeClass() {
            return PropertyIsAbstractMethodNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList()
                );
        }

        @Override
        public PropertyIsAbstractMethodNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final PropertyIsAbstractMethodNodeFactory PROPERTY_IS_ABSTRACT_METHOD_NODE_FACTORY_INSTANCE = new PropertyIsAbstractMethodNodeFactory();

        static NodeFactory<PropertyIsAbstractMethodNode> getInstance() {
            return PROPERTY_IS_ABSTRACT_METHOD_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PropertyIsAbstractMethodNode create() {
            return new PropertyIsAbstractMethodNodeGen();
        }

        @GeneratedBy(PropertyBuiltins.PropertyIsAbstractMethodNode.class)
        static final class PropertyIsAbstractMethodNodeGen extends PropertyIsAbstractMethodNode {

            /**
             * Shared by this node and its two inlined helpers. Bit 0 marks doGeneric, bits 1 to 5
             * belong to the lookup helper, and bits 6 to 28 belong to the truth-test helper, as
             * the subUpdater ranges below assign. The helpers reach it through the StateField
             * updater rather than by plain field access.
             */
            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            /**
             * Ten child slots that belong to the inlined PyObjectLookupAttr. This node never reads
             * them itself; they are handed to INLINED_LOOKUP_ by name.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node lookup__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookup__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookup__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookup__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookup__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookup__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookup__field7_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookup__field8_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookup__field9_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookup__field10_;

            /**
             * Storage for the inlined PyObjectIsTrueNode: one compilation-final Object slot
             * followed by four child slots, also bound by name below.
             */
            @CompilationFinal @InlineSupport.UnsafeAccessedField private Object isTrueNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node isTrueNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node isTrueNode__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node isTrueNode__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node isTrueNode__field6_;

            private PropertyIsAbstractMethodNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // The fast path needs only bit 0 and a PProperty receiver. The helpers are passed
                // as static objects, together with this node as the target whose fields they use.
                if ((state_0 & 0b1) != 0 /* is-active doGeneric(VirtualFrame, PProperty, Node, PyObjectLookupAttr, PyObjectIsTrueNode) */ && arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    return PropertyIsAbstractMethodNode.doGeneric(frameValue, arg0Value_, this, INLINED_LOOKUP_, INLINED_IS_TRUE_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Declared to return boolean while execute returns Object, so the result is boxed on
             * its way out of execute.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget;
                if (arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    // The inlining target must be this node, because the inlined helpers keep
                    // their state in this node's fields.
                    inliningTarget = this;
                    // Only bit 0 is or-ed in, so the helpers' bits in the same int are kept as
                    // they are.
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doGeneric(VirtualFrame, PProperty, Node, PyObjectLookupAttr, PyObjectIsTrueNode) */;
                    return PropertyIsAbstractMethodNode.doGeneric(frameValue, arg0Value_, inliningTarget, INLINED_LOOKUP_, INLINED_IS_TRUE_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // the upper bits of state_0_ belong to the inlined nodes, only bit 0 marks the specialization
                if ((state_0 & 0b1) == 0 /* is-active doGeneric(VirtualFrame, PProperty, Node, PyObjectLookupAttr, PyObjectIsTrueNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Updater over state_0_, found by name through a MethodHandles lookup, so the string
             * must match the field's name exactly.
             */
            private static final InlineSupport.StateField STATE_0_PropertyIsAbstractMethodNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Binds the lookup helper to bits 1 to 5 of state_0_ and to the ten lookup__field
             * slots in order. The helper is a single static object, and its per-node data lives in
             * each node's fields.
             */
            private static final PyObjectLookupAttr INLINED_LOOKUP_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, STATE_0_PropertyIsAbstractMethodNode_UPDATER.subUpdater(1, 5),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field2_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field3_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field4_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field5_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field6_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field7_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field8_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field9_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field10_", Node.class)));
            /**
             * Binds the truth-test helper to two bit ranges, 19 bits from bit 6 and 4 bits from
             * bit 25, plus the five isTrueNode__field slots. The ranges follow the lookup's bits 1
             * to 5 without overlap: 6 + 19 = 25 and 25 + 4 = 29, so bits 29 to 31 go unused.
             */
            private static final PyObjectIsTrueNode INLINED_IS_TRUE_NODE_ = PyObjectIsTrueNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class, STATE_0_PropertyIsAbstractMethodNode_UPDATER.subUpdater(6, 19),
                        STATE_0_PropertyIsAbstractMethodNode_UPDATER.subUpdater(25, 4),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNode__field2_", Object.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNode__field3_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNode__field4_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNode__field5_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNode__field6_", Node.class)));
        }
    }

    /**
     * Factory for the set-name built-in, whose node takes three execute arguments and has a single
     * case, setName.
     */
    @GeneratedBy(PropertyBuiltins.SetNameNode.class)
    static final class SetNameNodeFactory implements NodeFactory<SetNameNode> {

        private SetNameNodeFactory() {
        }

        @Override
        public Class<SetNameNode> getNodeClass() {
            return SetNameNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList()
                );
        }

        @Override
        public SetNameNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final SetNameNodeFactory SET_NAME_NODE_FACTORY_INSTANCE = new SetNameNodeFactory();

        static NodeFactory<SetNameNode> getInstance() {
            return SET_NAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SetNameNode create() {
            return new SetNameNodeGen();
        }

        @GeneratedBy(PropertyBuiltins.SetNameNode.class)
        static final class SetNameNodeGen extends SetNameNode {

            /**
             * Bit 0b1 records setName. It is the only bit this node sets.
             */
            @CompilationFinal private int state_0_;

            private SetNameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                // Once the bit is set, a PProperty receiver goes straight to setName. The frame is
                // not passed on, since setName does not take it.
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    return setName(arg0Value_, arg1Value, arg2Value);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Mirrors execute through execute1. Both share the same state bit and slow path.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    return setName(arg0Value_, arg1Value, arg2Value);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PProperty) {
                    PProperty arg0Value_ = (PProperty) arg0Value;
                    // Records bit 0b1 before running setName, so the bit stays set even if setName
                    // throws.
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active setName(PProperty, Object, Object) */;
                    return setName(arg0Value_, arg1Value, arg2Value);
                }
                // Reached only for a receiver that is not a PProperty. All three values are
                // reported and the state is left at zero.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // The state is either 0 or 0b1, so a node that has run once always reports
                    // MONOMORPHIC here.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */ ) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

}
