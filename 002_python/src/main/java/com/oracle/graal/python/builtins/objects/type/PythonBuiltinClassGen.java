/*
 * Registers InteropLibrary support for PythonBuiltinClass receivers. It has two variants: an
 * uncached one that fetches helper nodes on every call, and a cached one that creates and adopts
 * helper nodes the first time each message runs. Both answer identity, meta-object, meta-instance
 * and name messages by calling methods on PythonBuiltinClass and passing in the helper nodes those
 * methods need. The cached variant keeps one bit per initialized path in its state field. Each
 * message first tries a fast path guarded by that bit, and on a miss drops to the interpreter,
 * builds the nodes, sets the bit and runs. Messages not overridden here come from the
 * PythonAbstractObject exports both variants extend.
 */
package com.oracle.graal.python.builtins.objects.type;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.PythonAbstractObject.PInteropSubscriptNode;
import com.oracle.graal.python.builtins.objects.PythonAbstractObject.PKeyInfoNode;
import com.oracle.graal.python.builtins.objects.PythonAbstractObjectGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.interop.PForeignToPTypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.object.IsNode;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.utilities.TriState;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodHandles.Lookup;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PythonBuiltinClass.class)
final class PythonBuiltinClassGen {

    /**
     * Library factory used in two places: the uncached identity path takes the uncached
     * InteropLibrary from it, and the cached doOther path takes a dispatched library from it.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY = LibraryFactory.resolve(InteropLibrary.class);

    static {
        // Runs once when the class loads, so that library lookups for PythonBuiltinClass receivers
        // can find the Uncached and Cached implementations below.
        LibraryExport.register(PythonBuiltinClass.class, new InteropLibraryExports());
    }

    /**
     * Holds only static members and is never instantiated.
     */
    private PythonBuiltinClassGen() {
    }

    /**
     * Export of InteropLibrary for PythonBuiltinClass; it hands out an Uncached or a Cached
     * library depending on what the caller asks for.
     */
    @GeneratedBy(PythonBuiltinClass.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, PythonBuiltinClass.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof PythonBuiltinClass;
            InteropLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PythonBuiltinClass;
            return new Cached(receiver);
        }

        /**
         * Every message here is a TruffleBoundary, so it is never inlined into compiled code;
         * helper nodes come from their getUncached instances on each call instead of being stored.
         */
        @GeneratedBy(PythonBuiltinClass.class)
        @DenyReplace
        private static final class Uncached extends PythonAbstractObjectGen.InteropLibraryExports.Uncached {

            protected Uncached(Object receiver) {
                super(receiver);
            }

            @Override
            @TruffleBoundary
            public boolean accepts(Object receiver) {
                // Defers to the parent's receiver check; the override only adds the boundary
                // annotation.
                return super.accepts(receiver);
            }

            @Override
            @TruffleBoundary
            public TriState isIdenticalOrUndefined(Object selfObj, Object other) {
                assert accepts(selfObj) : "Invalid library usage. Library does not accept given receiver.";
                PythonBuiltinClass self = (PythonBuiltinClass) selfObj;
                // PythonBuiltinClassType values are handled by doPBCT, which needs no helper
                // nodes, and are tested before the general case.
                if (other instanceof PythonBuiltinClassType otherType) {
                    return PythonBuiltinClass.IsIdenticalOrUndefined.doPBCT(self, otherType);
                }
                // Any other value that is not a builtin class type by the PGuards test goes to
                // doOther, together with uncached conversion, interop, identity and GIL nodes.
                if (!PGuards.isPythonBuiltinClassType(other)) {
                    return PythonBuiltinClass.IsIdenticalOrUndefined.doOther(self, other, PForeignToPTypeNode.getUncached(), INTEROP_LIBRARY.getUncached(), IsNode.getUncached(),
                                    GilNode.getUncached());
                }
                // Reached when neither guard holds; the exception reports self and other, with no
                // child nodes, as the arguments that matched no path.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, self, other);
            }

            @Override
            @TruffleBoundary
            public boolean isMetaObject(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Needs no helper nodes, so it has no state and no cached form.
                return ((PythonBuiltinClass) receiver).isMetaObject();
            }

            @Override
            @TruffleBoundary
            public boolean isMetaInstance(Object selfObj, Object other) {
                assert accepts(selfObj) : "Invalid library usage. Library does not accept given receiver.";
                PythonBuiltinClass self = (PythonBuiltinClass) selfObj;
                // This library instance is passed as the node argument, in the position where the
                // cached variant passes its isMetaInstance data node.
                return self.isMetaInstance(other, this, GetClassNode.getUncached(), PForeignToPTypeNode.getUncached(), IsSubtypeNode.getUncached(), GilNode.getUncached());
            }

            @TruffleBoundary
            public Object getMetaSimpleName(Object selfObj) {
                assert accepts(selfObj) : "Invalid library usage. Library does not accept given receiver.";
                PythonBuiltinClass self = (PythonBuiltinClass) selfObj;
                // The GIL node and the TruffleString-to-Java-string node are handed to
                // PythonBuiltinClass, which produces the simple name.
                return self.getMetaSimpleName(GilNode.getUncached(), TruffleString.ToJavaStringNode.getUncached());
            }

            @TruffleBoundary
            public Object getMetaQualifiedName(Object selfObj) {
                assert accepts(selfObj) : "Invalid library usage. Library does not accept given receiver.";
                PythonBuiltinClass self = (PythonBuiltinClass) selfObj;
                // Same as the simple name, but calls the method that produces the qualified name.
                return self.getMetaQualifiedName(GilNode.getUncached(), TruffleString.ToJavaStringNode.getUncached());
            }

        }

        /**
         * Cached library whose nodes are adopted into the AST. The state bits are 0b1 for doPBCT,
         * 0b10 for doOther, 0b100 for isMetaInstance, 0b1000 for the simple name and 0b10000 for
         * the qualified name.
         */
        @GeneratedBy(PythonBuiltinClass.class)
        private static final class Cached extends PythonAbstractObjectGen.InteropLibraryExports.Cached {

            /**
             * Gives field access to the int state inside the isMetaInstance data node, so the
             * inlined GetClassNode can keep its bits there.
             */
            private static final StateField IS_META_INSTANCE_STATE_UPDATER = StateField.create(IsMetaInstanceNode_IsMetaInstanceData.lookup(), "isMetaInstance_state_0_");
            /**
             * GetClassNode inlined into the isMetaInstance data node. It gets bits 0 to 16 of
             * isMetaInstance_state_0_ (subUpdater(0, 17) is 17 bits starting at 0) and one Node
             * reference field. Because this instance is static and holds no data itself, callers
             * must pass the data node that owns those fields.
             */
            private static final GetClassNode INLINED_IS_META_INSTANCE_GET_CLASS_NODE = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, IS_META_INSTANCE_STATE_UPDATER.subUpdater(0, 17),
                            ReferenceField.create(IsMetaInstanceNode_IsMetaInstanceData.lookup(), "isMetaInstanceNode__isMetaInstance_getClassNode__field1_", Node.class)));
            /**
             * Compilation-final, so compiled code folds the bit tests; it changes only after
             * transferToInterpreterAndInvalidate, which discards compiled code that assumed the
             * old bits.
             */
            @CompilationFinal private int state;
            /**
             * Set once, when the doOther path is first specialized, and published only after all
             * of its children are filled.
             */
            @Child private IsIdenticalOrUndefinedOtherData isIdenticalOrUndefinedOtherData;
            /**
             * Holds the isMetaInstance nodes and the storage for the inlined GetClassNode.
             */
            @Child private IsMetaInstanceNode_IsMetaInstanceData isMetaInstanceData;
            /**
             * Each name message has its own GIL node, while ts2js is shared between the two.
             */
            @Child private GilNode getMetaSimpleNameGil;
            @Child private GilNode getMetaQualifiedNameGil;
            @Child private TruffleString.FromJavaStringNode js2ts;
            @Child private GetClassNode getClass;
            @Child private PInteropSubscriptNode getItemNode;
            @Child private PKeyInfoNode keyInfoNode;
            @Child private TypeNodes.IsTypeNode isTypeNode;
            @Child private ReadAttributeFromObjectNode readTypeNode;
            @Child private IsSubtypeNode isSubtypeNode;
            /**
             * Shared by doOther and isMetaInstance: whichever specializes first creates it and the
             * other reuses it.
             */
            @Child private PForeignToPTypeNode convert;
            @Child private DynamicObjectLibrary dylib;
            /**
             * Shared by both name messages: the first of them to specialize creates it.
             */
            @Child private TruffleString.ToJavaStringNode ts2js;

            protected Cached(Object receiver) {
                super(receiver);
            }

            @Override
            protected TriState isIdenticalOrUndefined(Object selfObj, Object other) {
                assert accepts(selfObj) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PythonBuiltinClass self = (PythonBuiltinClass) selfObj;
                int state = this.state;
                // One test on both identity bits lets an uninitialized node skip straight to
                // specialization.
                if ((state & 0b11) != 0) {
                    if ((state & 0b1) != 0 && other instanceof PythonBuiltinClassType) {
                        return PythonBuiltinClass.IsIdenticalOrUndefined.doPBCT(self, (PythonBuiltinClassType) other);
                    }
                    if ((state & 0b10) != 0) {
                        IsIdenticalOrUndefinedOtherData s1_ = isIdenticalOrUndefinedOtherData;
                        // Both the data node and convert are checked for null as well as the bit,
                        // so the cached nodes are never read as null.
                        if (s1_ != null && convert != null) {
                            if (!PGuards.isPythonBuiltinClassType(other)) {
                                return PythonBuiltinClass.IsIdenticalOrUndefined.doOther(self, other, convert, s1_.otherLib, s1_.isNode, s1_.gil);
                            }
                        }
                    }
                }
                // No initialized path fits, so compiled code is invalidated before state is
                // changed in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isIdentiralOrUndefinedNodeAndSpecialize1(self, other);
            }

            /**
             * Picks the first path whose guard matches, records its bit, then runs it. For
             * example, a first call with a PythonBuiltinClassType sets state to 0b1; a later call
             * with a foreign object adds 0b10, making 0b11.
             */
            private TriState isIdentiralOrUndefinedNodeAndSpecialize1(PythonBuiltinClass selfLocal1, Object otherLocal1) {
                TriState result_;
                int state = this.state;
                if (otherLocal1 instanceof PythonBuiltinClassType) {
                    PythonBuiltinClassType otherLocal1_ = (PythonBuiltinClassType) otherLocal1;
                    // The bit is written before doPBCT runs, since this path caches no nodes that
                    // would have to be published first.
                    state |= 0b1;
                    this.state = state;
                    result_ = PythonBuiltinClass.IsIdenticalOrUndefined.doPBCT(selfLocal1, otherLocal1_);
                } else if (!PGuards.isPythonBuiltinClassType(otherLocal1)) {
                    // The data node is inserted first, so the nodes placed in it below are adopted
                    // through it.
                    IsIdenticalOrUndefinedOtherData s1_ = insert(new IsIdenticalOrUndefinedOtherData());
                    PForeignToPTypeNode convertLocal = this.convert;
                    if (convertLocal == null) {
                        // convert becomes a child of the data node but is stored on this library,
                        // so doOther and isMetaInstance can share it.
                        convertLocal = s1_.insert(PForeignToPTypeNode.create());
                        if (convertLocal == null) {
                            throw new IllegalStateException("Specialization 'doOther(PythonBuiltinClass, Object, PForeignToPTypeNode, InteropLibrary, IsNode, GilNode)' contains a shared cache with name 'convert' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        this.convert = convertLocal;
                    }
                    // A dispatched library with limit 3 specializes on up to three receiver kinds
                    // and then falls back to a generic form.
                    InteropLibrary otherLibLocal = s1_.insert((INTEROP_LIBRARY.createDispatched(3)));
                    Objects.requireNonNull(otherLibLocal, "Specialization 'doOther(PythonBuiltinClass, Object, PForeignToPTypeNode, InteropLibrary, IsNode, GilNode)' cache 'otherLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.otherLib = otherLibLocal;
                    IsNode isNode = s1_.insert(IsNode.create());
                    Objects.requireNonNull(isNode, "Specialization 'doOther(PythonBuiltinClass, Object, PForeignToPTypeNode, InteropLibrary, IsNode, GilNode)' cache 'isNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.isNode = isNode;
                    GilNode gil = s1_.insert(GilNode.create());
                    Objects.requireNonNull(gil, "Specialization 'doOther(PythonBuiltinClass, Object, PForeignToPTypeNode, InteropLibrary, IsNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.gil = gil;
                    // The fence makes the children stored above visible before the data node is
                    // published, so a thread that sees the field also sees its contents.
                    VarHandle.storeStoreFence();
                    this.isIdenticalOrUndefinedOtherData = s1_;
                    // The bit is set only after the data node is published, which keeps the fast
                    // path's bit-then-field reads consistent.
                    state |= 0b10;
                    this.state = state;
                    result_ = PythonBuiltinClass.IsIdenticalOrUndefined.doOther(selfLocal1, otherLocal1, convertLocal, otherLibLocal, isNode, gil);
                } else {
                    // Neither guard holds, so no specialization applies.
                    throw new UnsupportedSpecializationException(this, new Node[]{null, null}, selfLocal1, otherLocal1);
                }
                return result_;
            }

            @Override
            public NodeCost getCost() {
                // Counts only the two identity bits. For example, 0b10 & 0b01 is 0, so one bit is
                // set and the cost is MONOMORPHIC; 0b11 & 0b10 is 0b10, so it is POLYMORPHIC. Bits
                // from other messages do not affect the result.
                int state = this.state;
                if ((state & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state & 0b11) != 0 && (((state & 0b11) & ((state & 0b11) - 1)) == 0)) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @Override
            public boolean isMetaObject(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                // Needs no cached nodes and so keeps no state bit.
                return ((PythonBuiltinClass) receiver).isMetaObject();
            }

            @Override
            public boolean isMetaInstance(Object selfObj, Object other) throws UnsupportedMessageException {
                assert accepts(selfObj) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PythonBuiltinClass self = (PythonBuiltinClass) selfObj;
                int state = this.state;
                // Bit 0b100 marks that the isMetaInstance data node and the shared convert are in
                // place.
                if ((state & 0b100) != 0) {
                    IsMetaInstanceNode_IsMetaInstanceData s4_ = isMetaInstanceData;
                    if (s4_ != null && convert != null) {
                        // The data node is passed as the inlining target, so the static
                        // GetClassNode reads and writes its state and reference in that node's
                        // fields.
                        return self.isMetaInstance(other, s4_, INLINED_IS_META_INSTANCE_GET_CLASS_NODE, convert, s4_.isSubtype, s4_.gil);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMetaInstanceNodeAndSpecialize4(self, other);
            }

            /**
             * Builds the data node, reuses or creates the shared convert, adds the subtype and GIL
             * nodes, publishes the data node, and only then sets bit 0b100 and makes the call.
             */
            private boolean isMetaInstanceNodeAndSpecialize4(PythonBuiltinClass selfLocal4, Object otherLocal4) {
                int state = this.state;
                IsMetaInstanceNode_IsMetaInstanceData s4_ = insert(new IsMetaInstanceNode_IsMetaInstanceData());
                PForeignToPTypeNode convertLocal = this.convert;
                if (convertLocal == null) {
                    convertLocal = s4_.insert(PForeignToPTypeNode.create());
                    if (convertLocal == null) {
                        throw new IllegalStateException("Specialization 'isMetaInstance(PythonBuiltinClass, Object, Node, GetClassNode, PForeignToPTypeNode, IsSubtypeNode, GilNode)' contains a shared cache with name 'convert' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    this.convert = convertLocal;
                }
                IsSubtypeNode isSubtypeLocal = s4_.insert(IsSubtypeNode.create());
                Objects.requireNonNull(isSubtypeLocal, "Specialization 'isMetaInstance(PythonBuiltinClass, Object, Node, GetClassNode, PForeignToPTypeNode, IsSubtypeNode, GilNode)' cache 'isSubtype' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s4_.isSubtype = isSubtypeLocal;
                GilNode gilLocal = s4_.insert(GilNode.create());
                Objects.requireNonNull(gilLocal, "Specialization 'isMetaInstance(PythonBuiltinClass, Object, Node, GetClassNode, PForeignToPTypeNode, IsSubtypeNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s4_.gil = gilLocal;
                // Publishes the fully filled data node only after its children are stored, for the
                // same reason as in the doOther path.
                VarHandle.storeStoreFence();
                this.isMetaInstanceData = s4_;
                state |= 0b100;
                this.state = state;
                return selfLocal4.isMetaInstance(otherLocal4, s4_, INLINED_IS_META_INSTANCE_GET_CLASS_NODE, convertLocal, isSubtypeLocal, gilLocal);
            }

            @Override
            public Object getMetaSimpleName(Object selfObj) throws UnsupportedMessageException {
                assert accepts(selfObj) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PythonBuiltinClass self = (PythonBuiltinClass) selfObj;
                int state = this.state;
                // Bit 0b1000 marks that this message's GIL node and the shared ts2js node exist.
                if ((state & 0b1000) != 0) {
                    GilNode gil = getMetaSimpleNameGil;
                    TruffleString.ToJavaStringNode toJavaString = ts2js;
                    if (gil != null && toJavaString != null) {
                        return self.getMetaSimpleName(gil, toJavaString);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getMetaSimpleNameNodeAndSpecialize(self);
            }

            /**
             * Always creates this message's own GIL node, but creates ts2js only if the
             * qualified-name path has not already done so. For example, after getMetaQualifiedName
             * has run, this path adds just a GIL node.
             */
            private String getMetaSimpleNameNodeAndSpecialize(PythonBuiltinClass selfLocal1) {
                int state = this.state;
                GilNode gilLocal = insert(GilNode.create());
                Objects.requireNonNull(gilLocal, "Specialization 'getMetaSimpleName(PythonBuiltinClass, GilNode, ToJavaStringNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Fences before publishing the GIL node so other threads never see it half set up.
                VarHandle.storeStoreFence();
                this.getMetaSimpleNameGil = gilLocal;
                TruffleString.ToJavaStringNode toJavaStringNodeLocal = this.ts2js;
                if (toJavaStringNodeLocal == null) {
                    toJavaStringNodeLocal = insert(TruffleString.ToJavaStringNode.create());
                    if (toJavaStringNodeLocal == null) {
                        throw new IllegalStateException("Specialization 'getMetaSimpleName(PythonBuiltinClass, GilNode, ToJavaStringNode)' contains a shared cache with name 'toJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.ts2js = toJavaStringNodeLocal;
                }
                // The bit is set last, after both nodes are stored.
                state |= 0b1000;
                this.state = state;
                return selfLocal1.getMetaSimpleName(gilLocal, toJavaStringNodeLocal);
            }

            @Override
            public Object getMetaQualifiedName(Object selfObj) throws UnsupportedMessageException {
                assert accepts(selfObj) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PythonBuiltinClass self = (PythonBuiltinClass) selfObj;
                int state = this.state;
                // Bit 0b10000 marks that this message's GIL node and the shared ts2js node exist.
                if ((state & 0b10000) != 0) {
                    GilNode gil = getMetaQualifiedNameGil;
                    TruffleString.ToJavaStringNode toJavaString = ts2js;
                    if (gil != null && toJavaString != null) {
                        return self.getMetaQualifiedName(gil, toJavaString);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getMetaQualifiedNameNodeAndSpecialize(self);
            }

            /**
             * Mirrors the simple-name path: it creates its own GIL node, reuses ts2js if present
             * or creates it, then sets bit 0b10000.
             */
            private String getMetaQualifiedNameNodeAndSpecialize(PythonBuiltinClass selfLocal1) {
                int state = this.state;
                GilNode gilLocal = insert(GilNode.create());
                Objects.requireNonNull(gilLocal, "Specialization 'getMetaQualifiedName(PythonBuiltinClass, GilNode, ToJavaStringNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.getMetaQualifiedNameGil = gilLocal;
                TruffleString.ToJavaStringNode toJavaStringNodeLocal = this.ts2js;
                if (toJavaStringNodeLocal == null) {
                    toJavaStringNodeLocal = insert(TruffleString.ToJavaStringNode.create());
                    if (toJavaStringNodeLocal == null) {
                        throw new IllegalStateException("Specialization 'getMetaQualifiedName(PythonBuiltinClass, GilNode, ToJavaStringNode)' contains a shared cache with name 'toJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    // The fence precedes publishing ts2js, since the simple-name path may read
                    // this shared field.
                    VarHandle.storeStoreFence();
                    this.ts2js = toJavaStringNodeLocal;
                }
                state |= 0b10000;
                this.state = state;
                return selfLocal1.getMetaQualifiedName(gilLocal, toJavaStringNodeLocal);
            }

            /**
             * Groups the doOther nodes so that one field write publishes them all together.
             */
            @GeneratedBy(PythonBuiltinClass.class)
            @DenyReplace
            private static final class IsIdenticalOrUndefinedOtherData extends Node implements SpecializationDataNode {

                @Child InteropLibrary otherLib;
                @Child IsNode isNode;
                @Child GilNode gil;

                IsIdenticalOrUndefinedOtherData() {
                }

                /**
                 * Reports NONE so that this holder is left out of cost reporting.
                 */
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }

            /**
             * Groups the isMetaInstance nodes and also owns the storage of the inlined
             * GetClassNode.
             */
            @GeneratedBy(PythonBuiltinClass.class)
            @DenyReplace
            private static final class IsMetaInstanceNode_IsMetaInstanceData extends Node implements SpecializationDataNode {

                /**
                 * Bits 0 to 16 of this field belong to the inlined GetClassNode and are accessed
                 * through the StateField created above.
                 */
                @CompilationFinal @UnsafeAccessedField int isMetaInstance_state_0_;
                /**
                 * Reference slot for the inlined GetClassNode, reached through the ReferenceField
                 * created above.
                 */
                @Child @UnsafeAccessedField Node isMetaInstanceNode__isMetaInstance_getClassNode__field1_;
                @Child IsSubtypeNode isSubtype;
                @Child GilNode gil;

                IsMetaInstanceNode_IsMetaInstanceData() {
                }

                /**
                 * Reports NONE so that this holder is left out of cost reporting.
                 */
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the state and reference field handles above private access to this class's
                 * fields.
                 */
                private static Lookup lookup() {
                    return MethodHandles.lookup();
                }
            }
        }

    }

}
