/*
 * Supplies node factories for three one-argument builtins declared in NtModuleBuiltins: full-path
 * lookup, root splitting and device encoding. Each factory is a single shared instance that builds
 * its node with no arguments. Each node keeps a state field that is zero until its first call.
 * That first call goes through executeAndSpecialize, which creates any cached helper nodes,
 * records them and sets the state, so later calls can take the direct path. getFactories hands the
 * three factories out as one list.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.modules.NtModuleBuiltins.DeviceEncodingNode;
import com.oracle.graal.python.builtins.modules.NtModuleBuiltins.GetfullpathnameNode;
import com.oracle.graal.python.builtins.modules.NtModuleBuiltins.PathSplitRootNode;
import com.oracle.graal.python.builtins.modules.PosixModuleBuiltins.PosixPath;
import com.oracle.graal.python.lib.PyOSFSPathNode;
import com.oracle.graal.python.lib.PyOSFSPathNodeGen;
import com.oracle.graal.python.nodes.function.builtins.PythonUnaryBuiltinNode;
import com.oracle.graal.python.nodes.util.CastToJavaStringNode;
import com.oracle.graal.python.nodes.util.CastToJavaStringNodeGen;
import com.oracle.graal.python.runtime.PosixSupportLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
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
import java.util.List;
import java.util.Objects;

@GeneratedBy(NtModuleBuiltins.class)
public final class NtModuleBuiltinsFactory {

    /**
     * Factory to manage the creation of NodeFactory instances and NodeFactory related operations.
     */
    @GeneratedBy(NtModuleBuiltins.GetfullpathnameNode.class)
    static final class GetfullpathnameNodeFactory implements NodeFactory<GetfullpathnameNode> {

        /**
         * One shared instance per factory; getInstance always returns this same object, so callers
         * never construct factories themselves.
         */
        private static final GetfullpathnameNodeFactory GETFULLPATHNAME_NODE_FACTORY_INSTANCE = new GetfullpathnameNodeFactory();

        private GetfullpathnameNodeFactory() {
        }

        @Override
        public Class<GetfullpathnameNode> getNodeClass() {
            return GetfullpathnameNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature, which is why createNode accepts only an empty argument
            // array.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public GetfullpathnameNode createNode(Object... arguments) {
            // Only the zero-argument form is valid; for example createNode("x") has length 1 and
            // throws IllegalArgumentException instead of building a node.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<GetfullpathnameNode> getInstance() {
            return GETFULLPATHNAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetfullpathnameNode create() {
            return new GetfullpathnameNodeFactory.GetfullpathnameNodeGen();
        }

        @GeneratedBy(NtModuleBuiltins.GetfullpathnameNode.class)
        static final class GetfullpathnameNodeGen extends GetfullpathnameNode {

            /**
             * Bit 0 of state_0_ marks the getfullpathname specialization as active; the same int
             * field also carries the inlined path node's state bits.
             */
            private static final InlineSupport.StateField STATE_0_GetfullpathnameNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined PyOSFSPathNode is one static object with no fields of its own;
             * subUpdater(1, 4) gives it the four bits starting at bit 1 of state_0_, and it keeps
             * a child in fsPathNode__field1_, so every node instance holds its own copy of that
             * state.
             */
            private static final PyOSFSPathNode INLINED_FS_PATH_NODE_ = PyOSFSPathNodeGen.inline(InlineSupport.InlineTarget.create(PyOSFSPathNode.class, GetfullpathnameNodeGen.STATE_0_GetfullpathnameNode_UPDATER.subUpdater(1, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fsPathNode__field1_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Child slot owned by the inlined PyOSFSPathNode above; this class never reads or
             * writes it directly.
             */
            @Node.Child @UnsafeAccessedField private Node fsPathNode__field1_;
            /**
             * Stays null until the first call builds the cast node in executeAndSpecialize.
             */
            @Child private CastToJavaStringNode castStr_;

            private GetfullpathnameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // The state is read once into a local so that the bit test and the branch that
                // follows see the same value.
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active GetfullpathnameNode.getfullpathname(Object, Node, PyOSFSPathNode, CastToJavaStringNode) */) {
                    CastToJavaStringNode castStr__ = this.castStr_;
                    // Both the active bit and a non-null cached node are required, so a reader
                    // that sees bit 0 set before the cast node is published still falls through to
                    // the slow path instead of dereferencing null.
                    if (castStr__ != null) {
                        // The inlined path node takes this node as its target, because its state
                        // lives in this object's fields.
                        Node inliningTarget__ = this;
                        return getfullpathname(arg0Value, inliningTarget__, INLINED_FS_PATH_NODE_, castStr__);
                    }
                }
                // Reaching this point means the node is not yet specialized; compiled code is
                // discarded before the node is rewritten.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                // insert adopts the new cast node as a child of this node, so it joins the node
                // tree before it is stored in the field.
                CastToJavaStringNode castStr__ = (CastToJavaStringNode) super.insert((CastToJavaStringNodeGen.create()));
                Objects.requireNonNull(castStr__, "Specialization 'getfullpathname(Object, Node, PyOSFSPathNode, CastToJavaStringNode)' cache 'castStr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the writes that build the cast node before the store into
                // castStr_, so another thread that reads the field sees a fully built node.
                VarHandle.storeStoreFence();
                this.castStr_ = castStr__;
                // The active bit is set only after the cache field is stored; the fast path relies
                // on this order together with the null check.
                state_0 = state_0 | 0b1 /* add-active GetfullpathnameNode.getfullpathname(Object, Node, PyOSFSPathNode, CastToJavaStringNode) */;
                state_0_ = state_0;
                return getfullpathname(arg0Value, inliningTarget__, INLINED_FS_PATH_NODE_, castStr__);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Bit 0 alone decides the reported cost: clear means UNINITIALIZED, set means
                // MONOMORPHIC.
                if ((state_0 & 0b1) == 0 /* is-not GetfullpathnameNode.getfullpathname(Object, Node, PyOSFSPathNode, CastToJavaStringNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }


    /**
     * Factory to manage the creation of NodeFactory instances and NodeFactory related operations.
     */
    @GeneratedBy(NtModuleBuiltins.PathSplitRootNode.class)
    static final class PathSplitRootNodeFactory implements NodeFactory<PathSplitRootNode> {

        private static final PathSplitRootNodeFactory PATH_SPLIT_ROOT_NODE_FACTORY_INSTANCE = new PathSplitRootNodeFactory();

        private PathSplitRootNodeFactory() {
        }

        @Override
        public Class<PathSplitRootNode> getNodeClass() {
            return PathSplitRootNode.class;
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
        public PathSplitRootNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<PathSplitRootNode> getInstance() {
            return PATH_SPLIT_ROOT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PathSplitRootNode create() {
            return new PathSplitRootNodeFactory.PathSplitRootNodeGen();
        }

        @GeneratedBy(NtModuleBuiltins.PathSplitRootNode.class)
        static final class PathSplitRootNodeGen extends PathSplitRootNode {

            @CompilationFinal private int state_0_;
            /**
             * Library instance cached for the POSIX support object that was current when the node
             * was first specialized.
             */
            @Child private PosixSupportLibrary posixLib_;

            private PathSplitRootNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Any non-zero state means the splitroot specialization is active; there is only
                // one, so the state is a plain flag.
                if (state_0 != 0 /* is-active */ ) {
                    if (arg0Value instanceof PosixPath) {
                        PosixPath arg0Value_ = (PosixPath) arg0Value;
                        PosixSupportLibrary posixLib__ = this.posixLib_;
                        // accepts checks that the cached library still fits the current POSIX
                        // support object; if it does not, the call falls to the slow path, which
                        // builds a new library and replaces the old child.
                        if (posixLib__ != null && posixLib__.accepts(this.getPosixSupport())) {
                            return splitroot(arg0Value_, posixLib__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PosixPath) {
                    PosixPath arg0Value_ = (PosixPath) arg0Value;
                    // The library is created for the current POSIX support object through the
                    // shared factory and adopted as a child through insert.
                    PosixSupportLibrary posixLib__ = (PosixSupportLibrary) super.insert((PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                    Objects.requireNonNull(posixLib__, "Specialization 'splitroot(PosixPath, PosixSupportLibrary)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Same publication order as above: the library is fully built before the field
                    // store, and the state is set after it.
                    VarHandle.storeStoreFence();
                    this.posixLib_ = posixLib__;
                    // The state is assigned 1 rather than or-ed with a bit, since this node has a
                    // single specialization.
                    state_0 = 1 /* set-active */ ;
                    state_0_ = state_0;
                    return splitroot(arg0Value_, posixLib__);
                }
                // Any argument that is not a PosixPath ends here; for example a plain String
                // raises UnsupportedSpecializationException with one null child slot.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-uninitialized */ ) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }


    /**
     * Factory to manage the creation of NodeFactory instances and NodeFactory related operations.
     */
    @GeneratedBy(NtModuleBuiltins.DeviceEncodingNode.class)
    static final class DeviceEncodingNodeFactory implements NodeFactory<DeviceEncodingNode> {

        private static final DeviceEncodingNodeFactory DEVICE_ENCODING_NODE_FACTORY_INSTANCE = new DeviceEncodingNodeFactory();

        private DeviceEncodingNodeFactory() {
        }

        @Override
        public Class<DeviceEncodingNode> getNodeClass() {
            return DeviceEncodingNode.class;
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
        public DeviceEncodingNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<DeviceEncodingNode> getInstance() {
            return DEVICE_ENCODING_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DeviceEncodingNode create() {
            return new DeviceEncodingNodeFactory.DeviceEncodingNodeGen();
        }

        @GeneratedBy(NtModuleBuiltins.DeviceEncodingNode.class)
        static final class DeviceEncodingNodeGen extends DeviceEncodingNode {

            /**
             * Zero until the first Integer argument is seen; after that it stays 1.
             */
            @CompilationFinal private int state_0_;

            private DeviceEncodingNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */ ) {
                    // Only a boxed Integer matches; a Long or any other object goes to the slow
                    // path, where it raises an exception.
                    if (arg0Value instanceof Integer) {
                        int arg0Value_ = (int) arg0Value;
                        return deviceEncoding(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof Integer) {
                    int arg0Value_ = (int) arg0Value;
                    // No cached values are needed, so specializing only sets the flag before
                    // deviceEncoding is called.
                    state_0 = 1 /* set-active */ ;
                    state_0_ = state_0;
                    return deviceEncoding(arg0Value_);
                }
                // Non-Integer input is rejected here, even when the state is already active.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // The flag alone decides the cost: zero means no call has been specialized yet.
                if (state_0 == 0 /* is-uninitialized */ ) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * Resolved once per class and shared by every PathSplitRootNodeGen to create its cached
     * library.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

    /**
     * The list holds the factories in a fixed order, full path first, then split root, then device
     * encoding, and each entry is the shared singleton.
     */
    public static List<NodeFactory<? extends PythonUnaryBuiltinNode>> getFactories() {
        return Arrays.asList(GetfullpathnameNodeFactory.getInstance(), PathSplitRootNodeFactory.getInstance(), DeviceEncodingNodeFactory.getInstance());
    }

}
