/*
 * Provides inlinable forms of the two codec error-handler registry nodes. The lookup node passes
 * the handler name to PyCodecLookupErrorNode.lookup together with a condition profile and a lazily
 * created raise node. The register node checks whether the handler object is callable and then
 * dispatches to register or to registerNoCallable, recording in two state bits which outcomes it
 * has seen. Neither object stores per-node data itself: each execute reads and writes state fields
 * and Node references that belong to the inliningTarget passed in. That argument must therefore be
 * the node that owns the fields given to inline.
 */
package com.oracle.graal.python.builtins.modules.codecs;

import com.oracle.graal.python.builtins.modules.codecs.CodecsRegistry.PyCodecLookupErrorNode;
import com.oracle.graal.python.builtins.modules.codecs.CodecsRegistry.PyCodecRegisterErrorNode;
import com.oracle.graal.python.lib.PyCallableCheckNode;
import com.oracle.graal.python.lib.PyCallableCheckNodeGen;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CodecsRegistry.class)
public final class CodecsRegistryFactory {

    @GeneratedBy(PyCodecLookupErrorNode.class)
    public static final class PyCodecLookupErrorNodeGen {

        /**
         * The target must supply a 3-bit state field and one Node reference field; the returned
         * object keeps no data of its own beyond these field handles.
         */
        @NeverDefault
        public static PyCodecLookupErrorNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 3, value =  InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value =  InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(PyCodecLookupErrorNode.class)
        @DenyReplace
        private static final class Inlined extends PyCodecLookupErrorNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> raiseNode__field1_;
            private final InlinedConditionProfile resultProfile_;
            private final PRaiseNode.Lazy raiseNode_;

            private Inlined(InlineSupport.InlineTarget target) {
                super();
                assert target.getTargetClass().isAssignableFrom(PyCodecLookupErrorNode.class);
                // The three bits are split so that bits 0 and 1 go to the result profile and bit 2
                // goes to the lazy raise node. The raise node also keeps its created node in the
                // reference field.
                this.state_0_ = target.getState(0, 3);
                this.raiseNode__field1_ = target.getReference(1, Node.class);
                this.resultProfile_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, state_0_.subUpdater(0, 2)));
                this.raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, state_0_.subUpdater(2, 1), raiseNode__field1_));
            }

            @Override
            public Object execute(Node inliningTarget, TruffleString arg1Value) {
                // Asserts that inliningTarget actually holds the state and reference fields this
                // object was built over; a wrong node would read unrelated bits.
                assert InlineSupport.validate(inliningTarget, state_0_, state_0_, raiseNode__field1_);
                return PyCodecLookupErrorNode.lookup(inliningTarget, arg1Value, resultProfile_, raiseNode_);
            }

            /**
             * Returning false stops this object from being inserted into a node tree as a child,
             * because it only works through the fields of the node that inlines it.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

    }

    @GeneratedBy(PyCodecRegisterErrorNode.class)
    public static final class PyCodecRegisterErrorNodeGen {

        /**
         * Requires a 2-bit field for the recorded paths, an 8-bit field for the callable check, a
         * Node reference for that check, and a Node reference for the raise node.
         */
        @NeverDefault
        public static PyCodecRegisterErrorNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value =  InlineSupport.StateField.class), @InlineSupport.RequiredField(bits = 8, value =  InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value =  InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value =  InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(PyCodecRegisterErrorNode.class)
        @DenyReplace
        private static final class Inlined extends PyCodecRegisterErrorNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.StateField state_1_;
            private final InlineSupport.ReferenceField<Node> callableCheck_field1_;
            private final InlineSupport.ReferenceField<PRaiseNode> registerNoCallable_raiseNode_;
            private final PyCallableCheckNode callableCheck;

            private Inlined(InlineSupport.InlineTarget target) {
                super();
                assert target.getTargetClass().isAssignableFrom(PyCodecRegisterErrorNode.class);
                // Bits 0 and 1 of state_0_ hold the path flags, while state_1_ is handed whole to
                // the inlined PyCallableCheckNode.
                this.state_0_ = target.getState(0, 2);
                this.state_1_ = target.getState(1, 8);
                this.callableCheck_field1_ = target.getReference(2, Node.class);
                this.registerNoCallable_raiseNode_ = target.getReference(3, PRaiseNode.class);
                this.callableCheck = PyCallableCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyCallableCheckNode.class, state_1_.subUpdater(0, 8), callableCheck_field1_));
            }

            @Override
            public void execute(Node inliningTarget, TruffleString arg1Value, Object arg2Value) {
                // All path flags come from inliningTarget, so two nodes sharing this object keep
                // separate specialization state.
                int state_0 = state_0_.get(inliningTarget);
                if (state_0 != 0 /* is-active register(Node, TruffleString, Object, PyCallableCheckNode) || registerNoCallable(Node, TruffleString, Object, PyCallableCheckNode, PRaiseNode) */) {
                    // The callable check runs on each call, so a node with both bits set picks its
                    // path from the current value: a callable goes to register and anything else
                    // goes to registerNoCallable.
                    if ((state_0 & 0b1) != 0 /* is-state_0 register(Node, TruffleString, Object, PyCallableCheckNode) */ && callableCheck.execute(inliningTarget, arg2Value)) {
                        PyCodecRegisterErrorNode.register(inliningTarget, arg1Value, arg2Value, callableCheck);
                        return;
                    }
                    if ((state_0 & 0b10) != 0 /* is-state_0 registerNoCallable(Node, TruffleString, Object, PyCallableCheckNode, PRaiseNode) */) {
                        PRaiseNode raiseNode__ = this.registerNoCallable_raiseNode_.get(inliningTarget);
                        // Even when bit 1 is set, the stored raise node is tested for null before
                        // use, and a null value sends the call to executeAndSpecialize.
                        if (raiseNode__ != null) {
                            if (!callableCheck.execute(inliningTarget, arg2Value)) {
                                PyCodecRegisterErrorNode.registerNoCallable(inliningTarget, arg1Value, arg2Value, callableCheck, raiseNode__);
                                return;
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(inliningTarget, arg1Value, arg2Value);
            }

            private void executeAndSpecialize(Node inliningTarget, TruffleString arg1Value, Object arg2Value) {
                int state_0 = state_0_.get(inliningTarget);
                // Specialization repeats the same test as execute, with callable values first, so
                // one handler value never records both paths.
                if (callableCheck.execute(inliningTarget, arg2Value)) {
                    state_0 = state_0 | 0b1 /* add-state_0 register(Node, TruffleString, Object, PyCallableCheckNode) */;
                    state_0_.set(inliningTarget, state_0);
                    PyCodecRegisterErrorNode.register(inliningTarget, arg1Value, arg2Value, callableCheck);
                    return;
                }
                // The callable check runs a second time here. The exception at the end is thrown
                // only if neither of the two checks takes its branch.
                if (!callableCheck.execute(inliningTarget, arg2Value)) {
                    PRaiseNode raiseNode__;
                    // The raise node is inserted as a child of inliningTarget, because this
                    // inlined object cannot adopt children itself.
                    raiseNode__ = (PRaiseNode) inliningTarget.insert((PRaiseNode.create()));
                    Objects.requireNonNull(raiseNode__, "Specialization 'registerNoCallable(Node, TruffleString, Object, PyCallableCheckNode, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence makes the write that stores the raise node visible before the
                    // state bit that announces it, so a thread that sees bit 1 also finds the
                    // stored node.
                    VarHandle.storeStoreFence();
                    this.registerNoCallable_raiseNode_.set(inliningTarget, raiseNode__);
                    state_0 = state_0 | 0b10 /* add-state_0 registerNoCallable(Node, TruffleString, Object, PyCallableCheckNode, PRaiseNode) */;
                    state_0_.set(inliningTarget, state_0);
                    PyCodecRegisterErrorNode.registerNoCallable(inliningTarget, arg1Value, arg2Value, callableCheck, raiseNode__);
                    return;
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, new Object[] {inliningTarget, arg1Value, arg2Value});
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

    }
}
