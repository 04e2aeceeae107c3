/*
 * Provides the executable nodes for five C API builtins that build or read PCode objects: an empty
 * one, one from full components with or without a positional-only count, an address-to-line
 * lookup, and two getters. Each node starts uninitialized, so its first execute falls to
 * executeAndSpecialize. That method checks the argument types, inserts any child node the builtin
 * needs, sets bit 0 of state_0_ and calls the static method on the parent class. Later calls take
 * the fast path while the types still match. A type mismatch always ends in
 * UnsupportedSpecializationException.
 */
package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.objects.code.CodeNodes;
import com.oracle.graal.python.builtins.objects.code.PCode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PythonCextCodeBuiltins.class)
public final class PythonCextCodeBuiltinsFactory {

    @GeneratedBy(PythonCextCodeBuiltins.PyCode_NewEmpty.class)
    static final class PyCode_NewEmptyNodeGen extends PythonCextCodeBuiltins.PyCode_NewEmpty {

        /**
         * Child node handed to newEmpty. It stays null until the first successful specialization
         * and is adopted into this node's tree through insert.
         */
        @Child private CodeNodes.CreateCodeNode createCodeNode_cachedCreateCodeNode;

        /**
         * Bit 0 records that the only specialization is active. The field is compilation-final so
         * compiled code can fold checks on it, which is why the slow path that writes it always
         * runs after an invalidating transfer.
         */
        @CompilationFinal private int state_0_;

        private PyCode_NewEmptyNodeGen() {
        }

        @Override
        public PCode execute(TruffleString filename, TruffleString funcname, int firstlineno) {
            {
                int state_0 = state_0_;
                // Both the state bit and the cached child must be present. The child field and the
                // state are plain stores made one after the other, so the null check keeps a
                // thread that sees the bit before the child off the fast path.
                if (state_0 != 0) {
                    CodeNodes.CreateCodeNode newEmpty1Node_createCodeNode_ = this.createCodeNode_cachedCreateCodeNode;
                    if (newEmpty1Node_createCodeNode_ != null) {
                        return PythonCextCodeBuiltins.PyCode_NewEmpty.newEmpty(filename, funcname, firstlineno, newEmpty1Node_createCodeNode_);
                    }
                }
            }
            // Reached on the first call or when the child is not yet visible. Compiled code is
            // discarded so that specialization runs in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(filename, funcname, firstlineno);
        }

        /**
         * Untyped entry. Besides the state, the fast path here also needs two TruffleStrings and
         * an Integer, while anything else, including null, goes to executeAndSpecialize and ends
         * in an exception there.
         */
        @Override
        public Object execute(Object filename, Object funcname, Object firstlineno) {
            {
                int state_0 = state_0_;
                if (state_0 != 0 && filename instanceof TruffleString filename1 && funcname instanceof TruffleString funcname1 && firstlineno instanceof Integer firstlineno1) {
                    CodeNodes.CreateCodeNode createCodeNode = this.createCodeNode_cachedCreateCodeNode;
                    if (createCodeNode != null) {
                        return PythonCextCodeBuiltins.PyCode_NewEmpty.newEmpty(filename1, funcname1, firstlineno1, createCodeNode);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(filename, funcname, firstlineno);
        }

        private PCode executeAndSpecialize(Object filename, Object funcname, Object firstlineno) {
            int state_0 = state_0_;
            if (filename instanceof TruffleString filename1 && funcname instanceof TruffleString funcname1 && firstlineno instanceof Integer firstlineno1) {
                CodeNodes.CreateCodeNode newEmpty1Node_createCodeNode_ = (CodeNodes.CreateCodeNode) super.insert((CodeNodes.CreateCodeNode.create()));
                // A null cache would make the fast path unreachable for good, so the call fails
                // here instead.
                Objects.requireNonNull(newEmpty1Node_createCodeNode_, "Specialization 'newEmpty(TruffleString, TruffleString, int, CreateCodeNode)' cache 'createCodeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Keeps the stores that set up the new child ahead of the store that publishes it,
                // so a thread reading the field sees a fully set-up node.
                VarHandle.storeStoreFence();
                this.createCodeNode_cachedCreateCodeNode = newEmpty1Node_createCodeNode_;
                state_0 = state_0 | 1;
                state_0_ = state_0;
                return PythonCextCodeBuiltins.PyCode_NewEmpty.newEmpty(filename1, funcname1, firstlineno1, newEmpty1Node_createCodeNode_);
            }
            // The node array holds one null per argument because no child node produced these
            // values.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, filename, funcname, firstlineno);
        }

        @Override
        public NodeCost getCost() {
            // Reports uninitialized until bit 0 is set and monomorphic afterwards, there being a
            // single specialization.
            int state = state_0_;
            if ((state & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Each call returns a fresh node whose state is 0.
         */
        @NeverDefault
        public static PythonCextCodeBuiltins.PyCode_NewEmpty create() {
            return new PyCode_NewEmptyNodeGen();
        }
    }

    @GeneratedBy(PythonCextCodeBuiltins.PyCode_New.class)
    static final class PyCode_NewNodeGen extends PythonCextCodeBuiltins.PyCode_New {

        /**
         * Call node passed to codeNew. It is set once, on the first call whose six integer-typed
         * arguments are all Integers.
         */
        @Child private CallNode callNode_cachedCallNode;

        @CompilationFinal private int state_0_;

        private PyCode_NewNodeGen() {
        }

        @Override
        public Object execute(Object argcount, Object kwonlyargcount, Object nlocals, Object stacksize, Object flags, Object code, Object consts, Object names, Object varnames, Object freevars,
                        Object cellvars, Object filename, Object name, Object firstlineno, Object linetable) {
            {
                int state_0 = state_0_;
                // Only argcount, kwonlyargcount, nlocals, stacksize, flags and firstlineno are
                // type-checked. The other nine arguments pass through as plain objects for codeNew
                // to handle.
                if (state_0 != 0 && argcount instanceof Integer argcount1 && kwonlyargcount instanceof Integer kwonlyargcount1 && nlocals instanceof Integer nlocals1 && stacksize instanceof Integer stacksize1 && flags instanceof Integer flags1 && firstlineno instanceof Integer firstlineno1) {
                    CallNode callNode = this.callNode_cachedCallNode;
                    if (callNode != null) {
                        return PythonCextCodeBuiltins.PyCode_New.codeNew(argcount1, kwonlyargcount1, nlocals1, stacksize1, flags1, code, consts, names, varnames, freevars, cellvars, filename, name, firstlineno1, linetable, callNode);
                    }
                }
            }
            // First call, a type mismatch, or a child not yet visible: leave compiled code and
            // retry in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(argcount, kwonlyargcount, nlocals, stacksize, flags, code, consts, names, varnames, freevars, cellvars, filename, name, firstlineno, linetable);
        }

        private Object executeAndSpecialize(Object argcount, Object kwonlyargcount, Object nlocals, Object stacksize, Object flags, Object code, Object consts, Object names, Object varnames,
                        Object freevars, Object cellvars, Object filename, Object name, Object firstlineno, Object linetable) {
            int state_0 = state_0_;
            // If, say, flags arrives as a Long, this test fails and the call throws. That repeats
            // on every such call even after specialization, since the fast path also rejects it
            // and transfers here.
            if (argcount instanceof Integer argcount1 && kwonlyargcount instanceof Integer kwonlyargcount1 && nlocals instanceof Integer nlocals1 && stacksize instanceof Integer stacksize1 &&
                            flags instanceof Integer flags1 && firstlineno instanceof Integer firstlineno1) {
                CallNode codeNew_callNode = (CallNode) super.insert((CallNode.create()));
                Objects.requireNonNull(codeNew_callNode, "Specialization 'codeNew(int, int, int, int, int, Object, Object, Object, Object, Object, Object, Object, Object, int, Object, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Same ordering as for the empty-code node: child setup first, then publication of
                // the child, then the state bit.
                VarHandle.storeStoreFence();
                this.callNode_cachedCallNode = codeNew_callNode;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return PythonCextCodeBuiltins.PyCode_New.codeNew(argcount1, kwonlyargcount1, nlocals1, stacksize1, flags1, code, consts, names, varnames, freevars, cellvars, filename, name, firstlineno1,
                                linetable, codeNew_callNode);
            }
            // Fifteen nulls in the node array, one per argument of execute.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null, null, null, null, null, null, null, null, null, null, null}, argcount, kwonlyargcount, nlocals,
                            stacksize, flags, code, consts, names, varnames, freevars, cellvars, filename, name, firstlineno, linetable);
        }

        @Override
        public NodeCost getCost() {
            // Bit 0 clear means no call has succeeded yet.
            int state = state_0_;
            if ((state & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextCodeBuiltins.PyCode_New create() {
            return new PyCode_NewNodeGen();
        }
    }

    @GeneratedBy(PythonCextCodeBuiltins.PyCode_NewWithPosOnlyArgs.class)
    static final class PyCode_NewWithPosOnlyArgsNodeGen extends PythonCextCodeBuiltins.PyCode_NewWithPosOnlyArgs {

        /**
         * Call node passed to codeNew, created on the first call whose seven integer-typed
         * arguments are Integers.
         */
        @Child private CallNode callNode_cachedCallNode;

        @CompilationFinal private int state_0_;

        private PyCode_NewWithPosOnlyArgsNodeGen() {
        }

        @Override
        public Object execute(Object argcount, Object posonlyargcount, Object kwonlyargcount, Object nlocals, Object stacksize, Object flags, Object code, Object consts, Object names,
                        Object varnames, Object freevars, Object cellvars, Object filename, Object name, Object firstlineno, Object linetable) {
            {
                int state_0 = state_0_;
                // Same scheme as the node without positional-only arguments, with posonlyargcount
                // as a seventh Integer check. It is passed between argcount and kwonlyargcount.
                if (state_0 != 0 && argcount instanceof Integer argcount1 && posonlyargcount instanceof Integer posonlyargcount1 && kwonlyargcount instanceof Integer kwonlyargcount1 &&
                                nlocals instanceof Integer nlocals1 && stacksize instanceof Integer stacksize1 && flags instanceof Integer flags1 && firstlineno instanceof Integer firstlineno1) {
                    CallNode callNode = this.callNode_cachedCallNode;
                    if (callNode != null) {
                        return PythonCextCodeBuiltins.PyCode_NewWithPosOnlyArgs.codeNew(argcount1, posonlyargcount1, kwonlyargcount1, nlocals1, stacksize1, flags1, code, consts, names, varnames, freevars,
                                        cellvars, filename, name, firstlineno1, linetable, callNode);
                    }
                }
            }
            // Any failed check, including the first call, leaves compiled code before
            // specializing.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(argcount, posonlyargcount, kwonlyargcount, nlocals, stacksize, flags, code, consts, names, varnames, freevars, cellvars, filename, name, firstlineno, linetable);
        }

        private Object executeAndSpecialize(Object argcount, Object posonlyargcount, Object kwonlyargcount, Object nlocals, Object stacksize, Object flags, Object code, Object consts, Object names,
                        Object varnames, Object freevars, Object cellvars, Object filename, Object name, Object firstlineno, Object linetable) {
            int state_0 = state_0_;
            // The type test matches the fast path exactly, so an argument that fails there fails
            // here too and throws.
            if (argcount instanceof Integer argcount1 && posonlyargcount instanceof Integer posonlyargcount1 && kwonlyargcount instanceof Integer kwonlyargcount1 && nlocals instanceof Integer nlocals1 &&
                            stacksize instanceof Integer stacksize1 && flags instanceof Integer flags1 && firstlineno instanceof Integer firstlineno1) {
                CallNode codeNew_callNode = (CallNode) super.insert((CallNode.create()));
                Objects.requireNonNull(codeNew_callNode, "Specialization 'codeNew(int, int, int, int, int, int, Object, Object, Object, Object, Object, Object, Object, Object, int, Object, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the child's setup before the field store that publishes it.
                VarHandle.storeStoreFence();
                this.callNode_cachedCallNode = codeNew_callNode;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return PythonCextCodeBuiltins.PyCode_NewWithPosOnlyArgs.codeNew(argcount1, posonlyargcount1, kwonlyargcount1, nlocals1, stacksize1, flags1, code, consts, names, varnames,
                                freevars, cellvars, filename, name, firstlineno1, linetable, codeNew_callNode);
            }
            // Sixteen nulls in the node array, one per argument.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null}, argcount, posonlyargcount,
                            kwonlyargcount, nlocals, stacksize, flags, code, consts, names, varnames, freevars, cellvars, filename, name, firstlineno, linetable);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Each call returns a fresh node with no child and state 0.
         */
        @NeverDefault
        public static PythonCextCodeBuiltins.PyCode_NewWithPosOnlyArgs create() {
            return new PyCode_NewWithPosOnlyArgsNodeGen();
        }
    }

    @GeneratedBy(PythonCextCodeBuiltins.PyCode_Addr2Line.class)
    static final class PyCode_Addr2LineNodeGen extends PythonCextCodeBuiltins.PyCode_Addr2Line {

        /**
         * With no cached child, this bit is the only thing the first call records.
         */
        @CompilationFinal private int state_0_;

        private PyCode_Addr2LineNodeGen() {
        }

        @Override
        public Object execute(Object code, Object addr) {
            {
                int state_0 = state_0_;
                // Without a child, the state bit alone guards the fast path. Both a PCode and an
                // Integer address are still required.
                if (state_0 != 0 && code instanceof PCode code1 && addr instanceof Integer addr1) {
                    return PythonCextCodeBuiltins.PyCode_Addr2Line.addr2line(code1, addr1);
                }
            }
            // Also reached after specialization whenever code is not a PCode or addr is not an
            // Integer.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(code, addr);
        }

        /**
         * Returns int, which is boxed when passed back through execute. For example, a PCode with
         * address 0 sets the bit and returns addr2line's line for it.
         */
        private int executeAndSpecialize(Object code, Object addr) {
            int state_0 = state_0_;
            if (code instanceof PCode code1 && addr instanceof Integer addr1) {
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return PythonCextCodeBuiltins.PyCode_Addr2Line.addr2line(code1, addr1);
            }
            // Two nulls, one per argument.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, code, addr);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextCodeBuiltins.PyCode_Addr2Line create() {
            return new PyCode_Addr2LineNodeGen();
        }
    }

    @GeneratedBy(PythonCextCodeBuiltins.PyCode_GetName.class)
    static final class PyCode_GetNameNodeGen extends PythonCextCodeBuiltins.PyCode_GetName {

        /**
         * Set to 1 by the first call that receives a PCode, and never cleared.
         */
        @CompilationFinal private int state_0_;

        private PyCode_GetNameNodeGen() {
        }

        @Override
        public Object execute(Object code) {
            {
                int state_0 = state_0_;
                // The only requirement is that code is a PCode, and the value comes straight from
                // PyCode_GetName.get.
                if (state_0 != 0 && code instanceof PCode code1) {
                    return PythonCextCodeBuiltins.PyCode_GetName.get(code1);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(code);
        }

        /**
         * Any non-PCode argument, null included, skips the state update and throws.
         */
        private Object executeAndSpecialize(Object code) {
            int state_0 = state_0_;
            if (code instanceof PCode code1) {
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return PythonCextCodeBuiltins.PyCode_GetName.get(code1);
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null}, code);
        }

        @Override
        public NodeCost getCost() {
            // Monomorphic once a PCode has been seen.
            int state = state_0_;
            if ((state & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextCodeBuiltins.PyCode_GetName create() {
            return new PyCode_GetNameNodeGen();
        }
    }

    @GeneratedBy(PythonCextCodeBuiltins.PyCode_GetFileName.class)
    static final class PyCode_GetFileNameNodeGen extends PythonCextCodeBuiltins.PyCode_GetFileName {

        /**
         * Set by the first call with a PCode and never reset.
         */
        @CompilationFinal private int state_0_;

        private PyCode_GetFileNameNodeGen() {
        }

        @Override
        public Object execute(Object code) {
            {
                int state_0 = state_0_;
                // Same shape as the name getter, except that it delegates to
                // PyCode_GetFileName.get.
                if (state_0 != 0 && code instanceof PCode code1) {
                    return PythonCextCodeBuiltins.PyCode_GetFileName.get(code1);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(code);
        }

        private Object executeAndSpecialize(Object code) {
            int state_0 = state_0_;
            // The bit is set before delegating, so later PCode arguments stay on the fast path.
            if (code instanceof PCode code1) {
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return PythonCextCodeBuiltins.PyCode_GetFileName.get(code1);
            }
            // One null, matching the single argument.
            throw new UnsupportedSpecializationException(this, new Node[]{null}, code);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Each call returns a fresh node in the uninitialized state.
         */
        @NeverDefault
        public static PythonCextCodeBuiltins.PyCode_GetFileName create() {
            return new PyCode_GetFileNameNodeGen();
        }
    }
}
