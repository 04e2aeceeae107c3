/*
 * Supplies Truffle node factories for three built-in operations on context-variable tokens:
 * reading a token's var, reading its old value, and a class-level item lookup taking a class and a
 * key. getFactories hands out the three shared factory instances, and each factory builds its node
 * through createNode or a static create method. The two token attribute nodes read one argument
 * from the frame and specialize on first execution by setting a state bit for the
 * PContextVarsToken case. While that bit is set and the argument is a token, they take the fast
 * path. The third node keeps no state and passes its two arguments straight to classGetItem.
 */
package com.oracle.graal.python.builtins.objects.contextvars;

import com.oracle.graal.python.builtins.objects.contextvars.TokenBuiltins.ClassGetItemNode;
import com.oracle.graal.python.builtins.objects.contextvars.TokenBuiltins.OldValueAttr;
import com.oracle.graal.python.builtins.objects.contextvars.TokenBuiltins.VarAttr;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;

import java.util.Arrays;
import java.util.List;

@GeneratedBy(TokenBuiltins.class)
public final class TokenBuiltinsFactory {

    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // Arrays.asList returns a fixed-size list in the order VarAttr, OldValueAttr,
        // ClassGetItemNode.
        return Arrays.asList(VarAttrFactory.getInstance(),
                        OldValueAttrFactory.getInstance(),
                        ClassGetItemNodeFactory.getInstance());
    }

    @GeneratedBy(TokenBuiltins.VarAttr.class)
    public static final class VarAttrFactory implements NodeFactory<VarAttr> {

        @GeneratedBy(VarAttr.class)
        public static final class VarAttrNodeGen extends VarAttr {

            /**
             * Bit 0b1 marks the doVar(PContextVarsToken) case as active. Because the field is
             * compilation-final, compiled code treats it as a constant, so it may only change
             * after compiled code is invalidated.
             */
            @CompilationFinal private int state;
            @Child private ReadArgumentNode argument;

            private VarAttrNodeGen(ReadArgumentNode[] arguments) {
                // Only the first reader is kept. A null or empty array leaves the child unset.
                this.argument = arguments != null && arguments.length > 0 ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int stateValue = state;
                Object argumentValue = argument.execute(frameValue);
                // Both checks are needed. The bit alone does not prove the current value is a
                // token, and any other value falls through to the slow path.
                if ((stateValue & 0b1) != 0  /* is-active doVar(PContextVarsToken) */ && argumentValue instanceof PContextVarsToken) {
                    return doVar(((PContextVarsToken) argumentValue));
                }
                // This must run before executeAndSpecialize writes state, so compiled code that
                // assumed the old state value is discarded.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(argumentValue);
            }

            private Object executeAndSpecialize(Object argument) {
                int stateValue = state;
                if (argument instanceof PContextVarsToken) {
                    // Writing the bit moves state from 0 to 1. Later token arguments then return
                    // from execute without reaching this method, and getCost reports MONOMORPHIC
                    // instead of UNINITIALIZED.
                    state = stateValue = stateValue | 0b1 /* add-active doVar(PContextVarsToken) */;
                    return doVar(((PContextVarsToken) argument));
                }
                // A non-token argument leaves state untouched and raises the exception with the
                // argument child and the offending value. A later token can still activate the
                // case.
                throw new UnsupportedSpecializationException(this, new Node[] {this.argument}, argument);
            }

            @Override
            public NodeCost getCost() {
                // State 0 means no call has reached a specialization yet, including calls that
                // only threw.
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
        private static final VarAttrFactory VAR_ATTR_FACTORY_INSTANCE = new VarAttrFactory();

        private VarAttrFactory() {
        }

        @Override
        public Class<VarAttr> getNodeClass() {
            return VarAttr.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public VarAttr createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a ReadArgumentNode array. Anything
            // else, including zero or two arguments, is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<VarAttr> getInstance() {
            // One factory instance is shared by all callers; the private constructor prevents
            // others.
            return VAR_ATTR_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static VarAttr create(ReadArgumentNode[] arguments) {
            return new VarAttrNodeGen(arguments);
        }

    }

    @GeneratedBy(TokenBuiltins.OldValueAttr.class)
    public static final class OldValueAttrFactory implements NodeFactory<OldValueAttr> {

        @GeneratedBy(OldValueAttr.class)
        public static final class OldValueAttrNodeGen extends OldValueAttr {

            /**
             * Bit 0b1 marks the doOld(PContextVarsToken) case as active. It follows the same
             * invalidate-then-write rule as the VarAttr node.
             */
            @CompilationFinal private int state;
            @Child private ReadArgumentNode argument;

            private OldValueAttrNodeGen(ReadArgumentNode[] arguments) {
                this.argument = arguments != null && arguments.length > 0 ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int stateValue = state;
                Object argumentValue = argument.execute(frameValue);
                // Fast path runs doOld only when the case is active and the value read is a token;
                // everything else goes to the slow path.
                if ((stateValue & 0b1) != 0  /* is-active doOld(PContextVarsToken) */ && argumentValue instanceof PContextVarsToken) {
                    return doOld(((PContextVarsToken) argumentValue));
                }
                // Invalidation comes before the state write, because state is compilation-final.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(argumentValue);
            }

            private Object executeAndSpecialize(Object argument) {
                int stateValue = state;
                if (argument instanceof PContextVarsToken) {
                    // Sets the bit, so the next token argument stays on the fast path. For
                    // example, state goes from 0 to 1.
                    state = stateValue = stateValue | 0b1 /* add-active doOld(PContextVarsToken) */;
                    return doOld(((PContextVarsToken) argument));
                }
                // Non-token arguments are reported with the child node and value, and state stays
                // 0 if it was 0.
                throw new UnsupportedSpecializationException(this, new Node[] {this.argument}, argument);
            }

            @Override
            public NodeCost getCost() {
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
        private static final OldValueAttrFactory OLD_VALUE_ATTR_FACTORY_INSTANCE = new OldValueAttrFactory();

        private OldValueAttrFactory() {
        }

        @Override
        public Class<OldValueAttr> getNodeClass() {
            return OldValueAttr.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public OldValueAttr createNode(Object... arguments) {
            // Same single-argument rule as VarAttrFactory; a null array yields a node with no
            // argument child.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<OldValueAttr> getInstance() {
            return OLD_VALUE_ATTR_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static OldValueAttr create(ReadArgumentNode[] arguments) {
            return new OldValueAttrNodeGen(arguments);
        }

    }

    @GeneratedBy(TokenBuiltins.ClassGetItemNode.class)
    public static final class ClassGetItemNodeFactory implements NodeFactory<ClassGetItemNode> {

        @GeneratedBy(ClassGetItemNode.class)
        public static final class ClassGetItemNodeGen extends ClassGetItemNode {

            /**
             * Has no children and no state, so construction needs no arguments.
             */
            private ClassGetItemNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object clsValue, Object keyValue) {
                return classGetItem(clsValue, keyValue);
            }

            @Override
            public NodeCost getCost() {
                // There is only one path and no state, so the cost never changes.
                return NodeCost.MONOMORPHIC;
            }

        }
        private static final ClassGetItemNodeFactory CLASS_GET_ITEM_NODE_FACTORY_INSTANCE = new ClassGetItemNodeFactory();

        private ClassGetItemNodeFactory() {
        }

        @Override
        public Class<ClassGetItemNode> getNodeClass() {
            return ClassGetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The two entries stand for the cls and key values that execute receives.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with an empty parameter list, matching create() with no arguments.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ClassGetItemNode createNode(Object... arguments) {
            // Only an empty argument list is valid here; any argument at all is rejected.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ClassGetItemNode> getInstance() {
            return CLASS_GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ClassGetItemNode create() {
            return new ClassGetItemNodeGen();
        }

    }

}
