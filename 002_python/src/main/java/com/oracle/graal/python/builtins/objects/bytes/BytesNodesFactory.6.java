package com.oracle.graal.python.builtins.objects.bytes;
import com.oracle.graal.python.builtins.modules.CodecsModuleBuiltins;
import com.oracle.graal.python.builtins.modules.CodecsModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.lib.PyIndexCheckNode;
import com.oracle.graal.python.lib.PyIndexCheckNodeGen;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(BytesNodes.class)
public final class BytesNodesFactory {

    @GeneratedBy(BytesNodes.BytesInitNode.class)
    public static final class BytesInitNodeGen {
        private static final InlineSupport.StateField FROM_OBJECT__BYTES_INIT_NODE_FROM_OBJECT_STATE_0_UPDATER = InlineSupport.StateField.create(FromObjectData.lookup_(), "fromObject_state_0_");
        private static final InlineSupport.StateField FROM_OBJECT__BYTES_INIT_NODE_FROM_OBJECT_STATE_1_UPDATER = InlineSupport.StateField.create(FromObjectData.lookup_(), "fromObject_state_1_");

        /**
         * The required fields must match the constructor: one 16-bit state and six node
         * references, at indices 0 to 6.
         */
        @NeverDefault
        public static BytesNodes.BytesInitNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 16, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            // Each call wraps the target's fields, and the state lives in the caller's node, not
            // in this object.
            return new Inlined(target);
        }

        @GeneratedBy(BytesNodes.BytesInitNode.class)
        @DenyReplace
        private static final class Inlined extends BytesNodes.BytesInitNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> castStr_field1_;
            private final InlineSupport.ReferenceField<Node> castStr_field2_;
            private final InlineSupport.ReferenceField<Node> castStr_field3_;
            private final InlineSupport.ReferenceField<CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode> encodeNode;
            private final InlineSupport.ReferenceField<Node> raiseNode_field1_;
            private final InlineSupport.ReferenceField<FromObjectData> fromObject_cache;
            private final CastToTruffleStringNode castStr;
            private final PRaiseNode.Lazy raiseNode;
            private final PyIndexCheckNode fromObject_indexCheckNode_;
            private final BuiltinClassProfiles.IsBuiltinObjectProfile fromObject_errorProfile_;
            private final PyNumberAsSizeNode fromObject_asSizeNode_;
            private final PRaiseNode.Lazy fromObject_raiseNode_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BytesNodes.BytesInitNode.class);
                state_0_ = target.getState(0, 16);
                castStr_field1_ = target.getReference(1, Node.class);
                castStr_field2_ = target.getReference(2, Node.class);
                castStr_field3_ = target.getReference(3, Node.class);
                encodeNode = target.getReference(4, CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode.class);
                raiseNode_field1_ = target.getReference(5, Node.class);
                fromObject_cache = target.getReference(6, FromObjectData.class);
                // castStr takes bits 7 to 14 of state_0_ and raiseNode takes bit 15. Together with
                // the low seven specialization bits this fills the 16 bits declared in inline().
                castStr = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, state_0_.subUpdater(7, 8), castStr_field1_, castStr_field2_, castStr_field3_));
                raiseNode = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, state_0_.subUpdater(15, 1), raiseNode_field1_));
                // The fromObject helpers keep their state in FromObjectData, not in state_0_.
                // fromObject_state_0_ is split into bits 0-6, 7-26 and 27-31, which adds up to
                // exactly 32 bits, so a new helper cannot fit in that int.
                fromObject_indexCheckNode_ = PyIndexCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIndexCheckNode.class, FROM_OBJECT__BYTES_INIT_NODE_FROM_OBJECT_STATE_0_UPDATER.subUpdater(0, 7), InlineSupport.ReferenceField.create(FromObjectData.lookup_(), "fromObject_indexCheckNode__field1_", Node.class)));
                fromObject_errorProfile_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, FROM_OBJECT__BYTES_INIT_NODE_FROM_OBJECT_STATE_0_UPDATER.subUpdater(7, 20), InlineSupport.ReferenceField.create(FromObjectData.lookup_(), "fromObject_errorProfile__field1_", Node.class)));
                fromObject_asSizeNode_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, FROM_OBJECT__BYTES_INIT_NODE_FROM_OBJECT_STATE_0_UPDATER.subUpdater(27, 5), InlineSupport.ReferenceField.create(FromObjectData.lookup_(), "fromObject_asSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(FromObjectData.lookup_(), "fromObject_asSizeNode__field2_", Node.class)));
                // fromObject_state_1_ holds only the one bit used by this lazy raise node.
                fromObject_raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, FROM_OBJECT__BYTES_INIT_NODE_FROM_OBJECT_STATE_1_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(FromObjectData.lookup_(), "fromObject_raiseNode__field1_", Node.class)));
            }

            /**
             * Returns true only when no enabled specialization would accept the arguments. Each
             * check skips a specialization whose bit is already set, because the fast path has
             * already tried that one. For example, a bytes-like source with no encoding and no
             * errors is never treated as a fallback.
             */
            private boolean fallbackGuard_(int state, Node node, Object source, Object encoding, Object errors) {
                if (errors instanceof PNone) {
                    if (encoding instanceof PNone) {
                        if (((state & 0b1)) == 0 /* is-not NONE_STATE */ && source instanceof PNone) {
                            return false;
                        }
                        if (source instanceof PBytesLike && PGuards.isByteStorage((PBytesLike) source)) {
                            return false;
                        }
                        // A source that is neither a string nor NO_VALUE goes to fromObject, so it
                        // is excluded here unless that specialization has already been tried.
                        if (((state & 0b100)) == 0 /* is-not FROM_OBJECT_STATE */ && !(PGuards.isString(source)) && !(PGuards.isNoValue(source))) {
                            return false;
                        }
                    }
                    if (((state & 0b1000)) == 0 /* is-not FROM_STRING_STATE */ && PGuards.isString(source) && PGuards.isString(encoding)) {
                        return false;
                    }
                }
                if (((state & 0b10000)) == 0 /* is-not FROM_STRING1_STATE */ && PGuards.isString(source) && PGuards.isString(encoding) && PGuards.isString(errors)) {
                    return false;
                }
                if (((state & 0b100000)) == 0 /* is-not FROM_STRING2_STATE */ && encoding instanceof PNone && PGuards.isString(source)) {
                    return false;
                }
                return true;
            }

            @Override
            public byte[] execute(VirtualFrame frameValue, Node node, Object sourceValue, Object encodingValue, Object errorsValue) {
                int state = state_0_.get(node);
                // Bits 0 to 6 are the seven specialization flags: NONE, BYTESLIKE, FROM_OBJECT,
                // FROM_STRING, FROM_STRING1, FROM_STRING2 and FALLBACK. Bits 7 to 15 of the same
                // 16-bit field belong to the inlined castStr and raiseNode, so they are masked out
                // here.
                if ((state & 0b1111111) != 0 /* is-active */) {
                    // The first four specializations all require errors to be PNone, so this one
                    // check covers all of them.
                    if ((state & 0b1111) != 0 /* is-active NONE_STATE || BYTESLIKE_STATE || FROM_OBJECT_STATE || FROM_STRING_STATE */ && errorsValue instanceof PNone) {
                        PNone errors = (PNone) errorsValue;
                        if ((state & 0b111) != 0 /* is-active NONE_STATE || BYTESLIKE_STATE || FROM_OBJECT_STATE */ && encodingValue instanceof PNone) {
                            PNone encoding = (PNone) encodingValue;
                            if ((state & 0b1) != 0 /* is-active NONE_STATE */ && sourceValue instanceof PNone) {
                                PNone source = (PNone) sourceValue;
                                return BytesNodes.BytesInitNode.none(source, encoding, errors);
                            }
                            if ((state & 0b10) != 0 /* is-active BYTESLIKE_STATE */ && sourceValue instanceof PBytesLike && PGuards.isByteStorage((PBytesLike) sourceValue)) {
                                PBytesLike source = (PBytesLike) sourceValue;
                                return BytesNodes.BytesInitNode.byteslike(source, encoding, errors);
                            }
                            if ((state & 0b100) != 0 /* is-active FROM_OBJECT_STATE */) {
                                FromObjectData cache = fromObject_cache.get(node);
                                // A null cache means FROM_OBJECT was not fully published from this
                                // thread's view, so the call drops through to specialization.
                                if (cache != null) {
                                    if (!(PGuards.isString(sourceValue)) && !(PGuards.isNoValue(sourceValue))) {
                                        return BytesNodes.BytesInitNode.fromObject(frameValue, cache, sourceValue, encoding, errors, this.fromObject_indexCheckNode_, this.fromObject_errorProfile_, this.fromObject_asSizeNode_, cache.bytesFromObject_, this.fromObject_raiseNode_);
                                    }
                                }
                            }
                        }
                        if ((state & 0b1000) != 0 /* is-active FROM_STRING_STATE */) {
                            CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode encodeNodeShared = encodeNode.get(node);
                            // A null shared encode node leads to executeAndSpecialize, which
                            // creates and publishes it.
                            if (encodeNodeShared != null) {
                                if (PGuards.isString(sourceValue)) {
                                    if (PGuards.isString(encodingValue)) {
                                        return BytesNodes.BytesInitNode.fromString(node, sourceValue, encodingValue, errors, this.castStr, encodeNodeShared);
                                    }
                                }
                            }
                        }
                    }
                    if ((state & 0b1110000) != 0 /* is-active FROM_STRING1_STATE || FROM_STRING2_STATE || FALLBACK_STATE */) {
                        if ((state & 0b10000) != 0 /* is-active FROM_STRING1_STATE */) {
                            CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode encodeNodeShared1 = encodeNode.get(node);
                            if (encodeNodeShared1 != null) {
                                if (PGuards.isString(sourceValue)) {
                                    if (PGuards.isString(encodingValue)) {
                                        if (PGuards.isString(errorsValue)) {
                                            return BytesNodes.BytesInitNode.fromString(node, sourceValue, encodingValue, errorsValue, this.castStr, encodeNodeShared1);
                                        }
                                    }
                                }
                            }
                        }
                        if ((state & 0b100000) != 0 /* is-active FROM_STRING2_STATE */) {
                            if (encodingValue instanceof PNone) {
                                PNone encoding = (PNone) encodingValue;
                                if (PGuards.isString(sourceValue)) {
                                    // This overload is used for a string source with no encoding.
                                    // It gets raiseNode instead of an encoder, so the handling
                                    // goes through raising an error and no encoding is done.
                                    return BytesNodes.BytesInitNode.fromString(node, sourceValue, encoding, errorsValue, this.raiseNode);
                                }
                            }
                        }
                        // Fallback is taken only after the guard confirms that no other
                        // specialization matches. This keeps it from hiding a case that should
                        // specialize.
                        if ((state & 0b1000000) != 0 /* is-active FALLBACK_STATE */ && fallbackGuard_(state, node, sourceValue, encodingValue, errorsValue)) {
                            return BytesNodes.BytesInitNode.error(node, sourceValue, encodingValue, errorsValue, this.raiseNode);
                        }
                    }
                }
                // No active specialization matched, so compiled code is invalidated before the
                // node is rewritten.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, node, sourceValue, encodingValue, errorsValue);
            }

            /**
             * The cases are tried in the same order as in execute. The first match adds its bit
             * and runs. The state is only ever ORed, so specializations are never removed.
             */
            private byte[] executeAndSpecialize(VirtualFrame frameValue, Node node, Object sourceValue, Object encodingValue, Object errorsValue) {
                int state = state_0_.get(node);
                if (errorsValue instanceof PNone) {
                    PNone errors = (PNone) errorsValue;
                    if (encodingValue instanceof PNone) {
                        PNone encoding = (PNone) encodingValue;
                        if (sourceValue instanceof PNone) {
                            PNone source = (PNone) sourceValue;
                            state_0_.set(node, state = state | 0b1 /* add NONE_STATE */);
                            return BytesNodes.BytesInitNode.none(source, encoding, errors);
                        }
                        if (sourceValue instanceof PBytesLike && PGuards.isByteStorage((PBytesLike) sourceValue)) {
                            PBytesLike source = (PBytesLike) sourceValue;
                            state_0_.set(node, state = state | 0b10 /* add BYTESLIKE_STATE */);
                            return BytesNodes.BytesInitNode.byteslike(source, encoding, errors);
                        }
                        // Strings and NO_VALUE are excluded here so that fromObject never claims
                        // inputs that the string paths or the error path handle.
                        if (!(PGuards.isString(sourceValue)) && !(PGuards.isNoValue(sourceValue))) {
                            // Inserting the cache node adopts it under node, so its @Child fields
                            // become part of the tree.
                            FromObjectData cache = (FromObjectData) node.insert(new FromObjectData());
                            BytesNodes.BytesFromObject bytesFromObjectNode__ = (BytesNodes.BytesFromObject) cache.insert(BytesFromObjectNodeGen.create());
                            Objects.requireNonNull(bytesFromObjectNode__, "Specialization 'fromObject(VirtualFrame, Node, Object, PNone, PNone, PyIndexCheckNode, IsBuiltinObjectProfile, PyNumberAsSizeNode, BytesFromObject, Lazy)' cache 'bytesFromObject' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            cache.bytesFromObject_ = (bytesFromObjectNode__);
                            // The fence makes sure the cache's child fields are published before
                            // the cache itself becomes visible through fromObject_cache, so
                            // another thread that sees the cache never sees bytesFromObject_ as
                            // null.
                            VarHandle.storeStoreFence();
                            fromObject_cache.set(node, cache);
                            // The state bit is set only after the cache is stored, so the fast
                            // path never finds FROM_OBJECT_STATE set while fromObject_cache is
                            // still null.
                            state_0_.set(node, state = state | 0b100 /* add FROM_OBJECT_STATE */);
                            return BytesNodes.BytesInitNode.fromObject(frameValue, cache, sourceValue, encoding, errors, this.fromObject_indexCheckNode_, this.fromObject_errorProfile_, this.fromObject_asSizeNode_, bytesFromObjectNode__, this.fromObject_raiseNode_);
                        }
                    }
                    // This path is reached only when errors is PNone. A string source with a
                    // string encoding uses the shared encoder.
                    if (PGuards.isString(sourceValue)) {
                        if (PGuards.isString(encodingValue)) {
                            CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode encodeNodeShared2;
                            CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode encodeNode__ = encodeNode.get(node);
                            // A default value is reserved to mean "not yet created", so a create()
                            // that returns null is treated as an illegal state.
                            if (encodeNode__ == null) {
                                encodeNode__ = (CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode) node.insert(CodecsModuleBuiltinsFactory.CodecsEncodeToJavaBytesNodeGen.create());
                                if (encodeNode__ == null) {
                                    throw new IllegalStateException("Specialization 'fromString(Node, Object, Object, PNone, CastToTruffleStringNode, CodecsEncodeToJavaBytesNode)' contains a shared cache with name 'encodeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            encodeNodeShared2 = encodeNode__;
                            // The field is checked again because the node may have been read as
                            // present above, and this store must happen only once.
                            if (encodeNode.get(node) == null) {
                                // The shared encode node is published behind a fence and only when
                                // still unset, so the fromString specializations all reuse one
                                // instance and an already published node is never replaced.
                                VarHandle.storeStoreFence();
                                encodeNode.set(node, encodeNodeShared2);
                            }
                            state_0_.set(node, state = state | 0b1000 /* add FROM_STRING_STATE */);
                            return BytesNodes.BytesInitNode.fromString(node, sourceValue, encodingValue, errors, this.castStr, encodeNodeShared2);
                        }
                    }
                }
                // This handles the case where errors is given as a string. It shares the same
                // encodeNode field as FROM_STRING.
                if (PGuards.isString(sourceValue)) {
                    if (PGuards.isString(encodingValue)) {
                        if (PGuards.isString(errorsValue)) {
                            CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode encodeNodeShared3;
                            CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode encodeNode__1 = encodeNode.get(node);
                            if (encodeNode__1 == null) {
                                encodeNode__1 = (CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode) node.insert(CodecsModuleBuiltinsFactory.CodecsEncodeToJavaBytesNodeGen.create());
                                if (encodeNode__1 == null) {
                                    throw new IllegalStateException("Specialization 'fromString(Node, Object, Object, Object, CastToTruffleStringNode, CodecsEncodeToJavaBytesNode)' contains a shared cache with name 'encodeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            encodeNodeShared3 = encodeNode__1;
                            if (encodeNode.get(node) == null) {
                                VarHandle.storeStoreFence();
                                encodeNode.set(node, encodeNodeShared3);
                            }
                            state_0_.set(node, state = state | 0b10000 /* add FROM_STRING1_STATE */);
                            return BytesNodes.BytesInitNode.fromString(node, sourceValue, encodingValue, errorsValue, this.castStr, encodeNodeShared3);
                        }
                    }
                }
                // A string source with no encoding, whatever errors is, goes to the raising
                // fromString overload.
                if (encodingValue instanceof PNone) {
                    PNone encoding = (PNone) encodingValue;
                    if (PGuards.isString(sourceValue)) {
                        state_0_.set(node, state = state | 0b100000 /* add FROM_STRING2_STATE */);
                        return BytesNodes.BytesInitNode.fromString(node, sourceValue, encoding, errorsValue, this.raiseNode);
                    }
                }
                // Anything still unmatched, for example a non-string source with an encoding, ends
                // in error.
                state_0_.set(node, state = state | 0b1000000 /* add FALLBACK_STATE */);
                return BytesNodes.BytesInitNode.error(node, sourceValue, encodingValue, errorsValue, this.raiseNode);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
        /**
         * Holds the per-specialization state and child fields for fromObject. Those fields are
         * reached through lookup_() by field name, so renaming any of them breaks the updaters
         * built from those strings.
         */
        @GeneratedBy(BytesNodes.BytesInitNode.class)
        @DenyReplace
        private static final class FromObjectData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * These are compilation-final ints that are changed only through the StateField
             * updaters.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fromObject_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fromObject_state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node fromObject_indexCheckNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node fromObject_errorProfile__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node fromObject_asSizeNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node fromObject_asSizeNode__field2_;
            @Node.Child BytesNodes.BytesFromObject bytesFromObject_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node fromObject_raiseNode__field1_;

            FromObjectData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * This gives InlineSupport private access to the fields named in the StateField and
             * ReferenceField constructors.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
    }

}
