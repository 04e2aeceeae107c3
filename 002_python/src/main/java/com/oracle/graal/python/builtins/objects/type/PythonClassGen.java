/*
 * Connects PythonClass receivers to the Truffle InteropLibrary, so that the interop messages
 * isMetaObject, isMetaInstance, getMetaSimpleName, getMetaQualifiedName, getSourceLocation and
 * hasSourceLocation are answered by PythonClass methods; any other message falls back to the
 * PythonAbstractObjectGen exports these classes extend. The cached variant creates its helper
 * nodes lazily on the first call of each message, publishes them behind memory fences, and records
 * that message as ready by setting a bit in state_0; later calls take a fast path that reuses the
 * stored nodes. Two helpers are shared between messages. The two name messages share one
 * ToJavaStringNode, and the two source-location messages share one looked-up SourceSection. The
 * uncached variant keeps no state and passes uncached helper nodes on every call.
 */
package com.oracle.graal.python.builtins.objects.type;

import com.oracle.graal.python.builtins.objects.PythonAbstractObject;
import com.oracle.graal.python.builtins.objects.PythonAbstractObjectGen;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.interop.PForeignToPTypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.source.SourceSection;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PythonClass.class)
final class PythonClassGen {

    /**
     * Never instantiated; the class only holds the static registration and the nested export
     * classes.
     */
    private PythonClassGen() {
    }

    static {
        // Runs when the class is loaded, so that the library lookup for a PythonClass receiver
        // finds InteropLibraryExports below.
        LibraryExport.register(PythonClass.class, new InteropLibraryExports());
    }

    @GeneratedBy(PythonClass.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // Declares InteropLibrary as the exported library and PythonClass as the receiver type
            // these exports serve.
            super(InteropLibrary.class, PythonClass.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof PythonClass;
            InteropLibrary lib = new Uncached(receiver);
            return lib;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PythonClass;
            return new Cached(receiver);
        }

        @GeneratedBy(PythonClass.class)
        private static final class Cached extends PythonAbstractObjectGen.InteropLibraryExports.Cached {

            @Node.Child private TruffleString.FromJavaStringNode p0_js2ts_;
            @Node.Child private GetClassNode p0_getClass_;
            @Node.Child private PythonAbstractObject.PInteropSubscriptNode p0_getItemNode_;
            @Node.Child private PythonAbstractObject.PKeyInfoNode p0_keyInfoNode_;
            @Node.Child private TypeNodes.IsTypeNode p0_isTypeNode_;
            @Node.Child private ReadAttributeFromObjectNode p0_readTypeNode_;
            @Node.Child private IsSubtypeNode p0_isSubtypeNode_;
            @Node.Child private DynamicObjectLibrary p0_dylib_;
            /**
             * Shared by getMetaSimpleName and getMetaQualifiedName: whichever specializes first
             * creates it, and the other reuses the same node instead of inserting a second one.
             */
            @Node.Child private TruffleString.ToJavaStringNode p0_ts2js_;
            /**
             * A null wrapper means no source lookup has happened yet. A non-null wrapper whose
             * delegate is null means the lookup ran and found nothing, so the lookup is not
             * repeated.
             */
            @CompilerDirectives.CompilationFinal private SrcSharedWrapper s2_src;

            /**
             * Bit layout: 0x1 isMetaInstance, 0x2 getMetaSimpleName, 0x4 getMetaQualifiedName, 0x8
             * getSourceLocation, 0x10 hasSourceLocation. Because it is compilation-final, every
             * write happens after transferToInterpreterAndInvalidate, so compiled code never sees
             * a stale value.
             */
            @CompilerDirectives.CompilationFinal private int state_0;

            /**
             * Holds the three cached children for isMetaInstance, and also serves as the inlining
             * target that stores the state of the shared inlined GetClassNode.
             */
            @Node.Child private IsMetaInstanceNode_IsMetaInstanceData isMetaInstanceCache;
            /**
             * Each message has its own GilNode field, even though the name and source-location
             * messages share their other helper.
             */
            @Node.Child private GilNode metaSimpleNameGil;
            @Node.Child private GilNode metaQualifiedNameGil;
            @Node.Child private GilNode sourceLocationGil;
            @Node.Child private GilNode hasSourceLocationGil;

            protected Cached(Object receiver) {
                super(receiver);
            }

            @Override
            public boolean isMetaObject(Object arg0Value) {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PythonClass arg0Value_ = (PythonClass) arg0Value;
                return arg0Value_.isMetaObject();
            }

            @Override
            public boolean isMetaInstance(Object arg0Value, Object arg1Value) throws UnsupportedMessageException {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PythonClass arg0Value_ = (PythonClass) arg0Value;
                int state_0_ = this.state_0;
                // The fast path needs both the state bit and a non-null cache; if either is
                // missing, control falls through to the specialize path.
                if ((state_0_ & 0x00000001) != 0 /* is-state_0 isMetaInstance(PythonClass, Object, Node, GetClassNode, PForeignToPTypeNode, IsSubtypeNode, GilNode) */) {
                    IsMetaInstanceNode_IsMetaInstanceData s1_ = this.isMetaInstanceCache;
                    if (s1_ != null) {
                        Node inliningTarget__ = s1_;
                        // The data node is passed as the inlining target because
                        // INLINED_GET_CLASS_NODE is static and keeps its per-node state in that
                        // node's fields.
                        return arg0Value_.isMetaInstance(arg1Value, inliningTarget__, INLINED_GET_CLASS_NODE, s1_.convert, s1_.isSubtype, s1_.gil);
                    }
                }
                // Leaves compiled code and invalidates it, so the state change made by the
                // specialize step is picked up on recompilation.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMetaInstanceNode_AndSpecialize(arg0Value_, arg1Value);
            }

            /**
             * Builds the data node and adopts it first, then inserts each helper as a child of the
             * data node rather than of this node. requireNonNull rejects a null helper because
             * null is what marks the field as unset.
             */
            private boolean isMetaInstanceNode_AndSpecialize(PythonClass arg0Value_, Object arg1Value) {
                int state_0_ = this.state_0;
                Node inliningTarget__ = null;
                IsMetaInstanceNode_IsMetaInstanceData s1_ = insert(new IsMetaInstanceNode_IsMetaInstanceData());
                inliningTarget__ = s1_;
                PForeignToPTypeNode convert__ = s1_.insert(PForeignToPTypeNode.create());
                Objects.requireNonNull(convert__, "Specialization 'isMetaInstance(PythonClass, Object, Node, GetClassNode, PForeignToPTypeNode, IsSubtypeNode, GilNode)' cache 'convert' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.convert = convert__;
                IsSubtypeNode isSubtype__ = s1_.insert(IsSubtypeNode.create());
                Objects.requireNonNull(isSubtype__, "Specialization 'isMetaInstance(PythonClass, Object, Node, GetClassNode, PForeignToPTypeNode, IsSubtypeNode, GilNode)' cache 'isSubtype' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.isSubtype = isSubtype__;
                GilNode gil__ = s1_.insert(GilNode.create());
                Objects.requireNonNull(gil__, "Specialization 'isMetaInstance(PythonClass, Object, Node, GetClassNode, PForeignToPTypeNode, IsSubtypeNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.gil = gil__;
                // Makes the three child writes visible before the cache reference is published, so
                // another thread that reads a non-null isMetaInstanceCache sees a fully
                // initialized node.
                VarHandle.storeStoreFence();
                this.isMetaInstanceCache = s1_;
                // The bit is set only after the cache is stored. The fast path also rechecks the
                // cache for null, so a reader never follows a half-built cache.
                state_0_ |= 0x00000001;
                this.state_0 = state_0_;
                return arg0Value_.isMetaInstance(arg1Value, inliningTarget__, INLINED_GET_CLASS_NODE, convert__, isSubtype__, gil__);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0;
                if ((state_0_ & 0x00000001) == 0 /* only-active isMetaInstance(PythonClass, Object, Node, GetClassNode, PForeignToPTypeNode, IsSubtypeNode, GilNode) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object getMetaSimpleName(Object arg0Value) throws UnsupportedMessageException {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PythonClass arg0Value_ = (PythonClass) arg0Value;
                int state_0_ = this.state_0;
                // Three conditions must hold for the fast path: bit 0x2 is set, this message's
                // GilNode is stored, and the shared ToJavaStringNode is stored.
                if ((state_0_ & 0x00000002) != 0) {
                    GilNode gil__ = this.metaSimpleNameGil;
                    if (gil__ != null) {
                        TruffleString.ToJavaStringNode ts2js_ = this.p0_ts2js_;
                        if (ts2js_ != null) {
                            return arg0Value_.getMetaSimpleName(gil__, ts2js_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getMetaSimpleNameNode_AndSpecialize(arg0Value_);
            }

            /**
             * Creates this message's GilNode and publishes it before obtaining the shared string
             * converter, then sets bit 0x2 and completes the first call with the new nodes.
             */
            private String getMetaSimpleNameNode_AndSpecialize(PythonClass arg0Value_) {
                int state_0_ = this.state_0;
                GilNode gil__ = insert(GilNode.create());
                Objects.requireNonNull(gil__, "Specialization 'getMetaSimpleName(PythonClass, GilNode, ToJavaStringNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.metaSimpleNameGil = gil__;
                // Takes the converter already stored by getMetaQualifiedName if it specialized
                // first; otherwise a new one is inserted.
                TruffleString.ToJavaStringNode ts2js__shared = this.p0_ts2js_;
                TruffleString.ToJavaStringNode ts2js_;
                if (ts2js__shared != null) {
                    ts2js_ = ts2js__shared;
                } else {
                    ts2js_ = insert(TruffleString.ToJavaStringNode.create());
                    // A null here would be indistinguishable from the unset state of the shared
                    // field, so it is treated as an illegal state.
                    if (ts2js_ == null) {
                        throw new IllegalStateException("Specialization 'getMetaSimpleName(PythonClass, GilNode, ToJavaStringNode)' contains a shared cache with name 'toJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Writes the shared field only while it is still null, so a converter another
                // message already stored is never replaced.
                if (this.p0_ts2js_ == null) {
                    VarHandle.storeStoreFence();
                    this.p0_ts2js_ = ts2js_;
                }
                state_0_ |= 0x00000002;
                this.state_0 = state_0_;
                return arg0Value_.getMetaSimpleName(gil__, ts2js_);
            }

            @Override
            public Object getMetaQualifiedName(Object arg0Value) throws UnsupportedMessageException {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PythonClass arg0Value_ = (PythonClass) arg0Value;
                int state_0_ = this.state_0;
                // Same structure as getMetaSimpleName, but keyed on bit 0x4 and using its own
                // GilNode while sharing p0_ts2js_.
                if ((state_0_ & 0x00000004) != 0) {
                    GilNode gil__ = this.metaQualifiedNameGil;
                    if (gil__ != null) {
                        TruffleString.ToJavaStringNode ts2js_ = this.p0_ts2js_;
                        if (ts2js_ != null) {
                            return arg0Value_.getMetaQualifiedName(gil__, ts2js_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getMetaQualifiedNameNode_AndSpecialize(arg0Value_);
            }

            /**
             * Mirrors getMetaSimpleNameNode_AndSpecialize. If getMetaSimpleName specialized first,
             * only a new GilNode is inserted and the existing converter is reused.
             */
            private String getMetaQualifiedNameNode_AndSpecialize(PythonClass arg0Value_) {
                int state_0_ = this.state_0;
                GilNode gil__ = insert(GilNode.create());
                Objects.requireNonNull(gil__, "Specialization 'getMetaQualifiedName(PythonClass, GilNode, ToJavaStringNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.metaQualifiedNameGil = gil__;
                TruffleString.ToJavaStringNode ts2js__shared = this.p0_ts2js_;
                TruffleString.ToJavaStringNode ts2js_;
                if (ts2js__shared != null) {
                    ts2js_ = ts2js__shared;
                } else {
                    ts2js_ = insert(TruffleString.ToJavaStringNode.create());
                    if (ts2js_ == null) {
                        throw new IllegalStateException("Specialization 'getMetaQualifiedName(PythonClass, GilNode, ToJavaStringNode)' contains a shared cache with name 'toJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.p0_ts2js_ == null) {
                    VarHandle.storeStoreFence();
                    this.p0_ts2js_ = ts2js_;
                }
                state_0_ |= 0x00000004;
                this.state_0 = state_0_;
                return arg0Value_.getMetaQualifiedName(gil__, ts2js_);
            }

            @Override
            public SourceSection getSourceLocation(Object arg0Value) throws UnsupportedMessageException {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PythonClass arg0Value_ = (PythonClass) arg0Value;
                int state_0_ = this.state_0;
                // The fast path needs bit 0x8, this message's GilNode, and the shared source
                // wrapper, which either source-location message may have created.
                if ((state_0_ & 0x00000008) != 0) {
                    GilNode gil__ = this.sourceLocationGil;
                    if (gil__ != null) {
                        SrcSharedWrapper src_wrapper = this.s2_src;
                        if (src_wrapper != null) {
                            // The GIL is acquired on every call, and the boolean that acquire
                            // returns is handed to the callee as its mustRelease argument.
                            boolean mustRelease__ = gil__.acquire();
                            return arg0Value_.getSourceLocation(gil__, mustRelease__, src_wrapper.delegate);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getSourceLocationNode_AndSpecialize(arg0Value_);
            }

            /**
             * The GIL is acquired before findSourceSection runs, so the one-time lookup happens
             * while the lock is held, just as later calls run under it.
             */
            private SourceSection getSourceLocationNode_AndSpecialize(PythonClass arg0Value_) throws UnsupportedMessageException {
                int state_0_ = this.state_0;
                boolean mustRelease__ = false;
                GilNode gil__ = insert(GilNode.create());
                Objects.requireNonNull(gil__, "Specialization 'getSourceLocation(PythonClass, GilNode, boolean, SourceSection)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.sourceLocationGil = gil__;
                mustRelease__ = gil__.acquire();
                SrcSharedWrapper src_wrapper = this.s2_src;
                SourceSection src_;
                // If hasSourceLocation already stored a wrapper, its section is reused, and
                // PythonClass.findSourceSection runs at most once per Cached node.
                if (src_wrapper != null) {
                    src_ = src_wrapper.delegate;
                } else {
                    src_ = PythonClass.findSourceSection(arg0Value_);
                }
                // A wrapper is created only when none exists. The first fence orders the wrapper's
                // construction before the delegate write, and the second orders the delegate write
                // before s2_src is published.
                if (src_wrapper == null) {
                    src_wrapper = new SrcSharedWrapper();
                    VarHandle.storeStoreFence();
                    src_wrapper.delegate = src_;
                    VarHandle.storeStoreFence();
                    this.s2_src = src_wrapper;
                }
                // Bit 0x8 is set even when the looked-up section is null; the non-null wrapper
                // records that the lookup has already happened.
                state_0_ |= 0x00000008;
                this.state_0 = state_0_;
                return arg0Value_.getSourceLocation(gil__, mustRelease__, src_);
            }

            @Override
            public boolean hasSourceLocation(Object arg0Value) {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PythonClass arg0Value_ = (PythonClass) arg0Value;
                int state_0_ = this.state_0;
                // Keyed on bit 0x10 with its own GilNode, but reads the same s2_src wrapper as
                // getSourceLocation.
                if ((state_0_ & 0x00000010) != 0) {
                    GilNode gil__ = this.hasSourceLocationGil;
                    if (gil__ != null) {
                        SrcSharedWrapper src_wrapper = this.s2_src;
                        if (src_wrapper != null) {
                            boolean mustRelease__ = gil__.acquire();
                            return arg0Value_.hasSourceLocation(gil__, mustRelease__, src_wrapper.delegate);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return hasSourceLocationNode_AndSpecialize(arg0Value_);
            }

            /**
             * Same steps as getSourceLocationNode_AndSpecialize: create the GIL node, acquire,
             * reuse or look up the section, publish the wrapper, set bit 0x10, then delegate with
             * the section found.
             */
            private boolean hasSourceLocationNode_AndSpecialize(PythonClass arg0Value_) {
                int state_0_ = this.state_0;
                boolean mustRelease__ = false;
                GilNode gil__ = insert(GilNode.create());
                Objects.requireNonNull(gil__, "Specialization 'hasSourceLocation(PythonClass, GilNode, boolean, SourceSection)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.hasSourceLocationGil = gil__;
                mustRelease__ = gil__.acquire();
                SrcSharedWrapper src_wrapper = this.s2_src;
                SourceSection src_;
                if (src_wrapper != null) {
                    src_ = src_wrapper.delegate;
                } else {
                    src_ = PythonClass.findSourceSection(arg0Value_);
                }
                if (src_wrapper == null) {
                    src_wrapper = new SrcSharedWrapper();
                    VarHandle.storeStoreFence();
                    src_wrapper.delegate = src_;
                    VarHandle.storeStoreFence();
                    this.s2_src = src_wrapper;
                }
                state_0_ |= 0x00000010;
                this.state_0 = state_0_;
                return arg0Value_.hasSourceLocation(gil__, mustRelease__, src_);
            }

            /**
             * Gives InlineSupport access to the isMetaInstanceState int in the data node, through
             * the private lookup that data node exposes.
             */
            private static final InlineSupport.StateField IS_META_INSTANCE_STATE_UPDATER = InlineSupport.StateField.create(IsMetaInstanceNode_IsMetaInstanceData.lookup(), "isMetaInstanceState");
            /**
             * A single static GetClassNode serves every Cached instance. Bits 0 to 16 of
             * isMetaInstanceState, that is 17 bits, hold its specialization state, and its child
             * node is kept in getClassNodeField, so each instance's own data node carries the
             * actual state.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, IS_META_INSTANCE_STATE_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(IsMetaInstanceNode_IsMetaInstanceData.lookup(), "getClassNodeField", Node.class)));

        }

        /**
         * Groups the isMetaInstance helpers under one node. DenyReplace prevents the node from
         * being swapped out, which matters because its fields are reached through the static
         * inlined GetClassNode.
         */
        @GeneratedBy(PythonClass.class)
        @DenyReplace
        private static final class IsMetaInstanceNode_IsMetaInstanceData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Written and read only through the ReferenceField built in INLINED_GET_CLASS_NODE,
             * never directly by name.
             */
            @InlineSupport.UnsafeAccessedField @Node.Child private Node getClassNodeField;

            @Node.Child PForeignToPTypeNode convert;
            @Node.Child IsSubtypeNode isSubtype;
            @Node.Child GilNode gil;

            /**
             * The inlined GetClassNode uses the low 17 bits of this field through
             * IS_META_INSTANCE_STATE_UPDATER.
             */
            @InlineSupport.UnsafeAccessedField @CompilerDirectives.CompilationFinal private int isMetaInstanceState;

            IsMetaInstanceNode_IsMetaInstanceData() {
            }

            @Override
            public NodeCost getCost() {
                // A pure data holder reports no cost of its own, so cost accounting looks at the
                // owning Cached node.
                return NodeCost.NONE;
            }

            /**
             * A private lookup is needed because the InlineSupport fields above are private to
             * this class.
             */
            private static MethodHandles.Lookup lookup() {
                return MethodHandles.lookup();
            }

        }

        /**
         * The wrapper exists so that a null SourceSection can be stored while the shared slot
         * still reads as initialized.
         */
        @GeneratedBy(PythonClass.class)
        @DenyReplace
        private static final class SrcSharedWrapper {

            /**
             * Assigned once, before the wrapper is published to s2_src, and may legitimately be
             * null.
             */
            @CompilerDirectives.CompilationFinal private SourceSection delegate;

        }

        /**
         * Holds no per-call state. Every method is marked as a TruffleBoundary so these calls stay
         * out of partially evaluated code.
         */
        @GeneratedBy(PythonClass.class)
        @DenyReplace
        private static final class Uncached extends PythonAbstractObjectGen.InteropLibraryExports.Uncached {

            protected Uncached(Object receiver) {
                super(receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                // Adds only the TruffleBoundary; the acceptance check itself is the inherited one.
                return super.accepts(receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isMetaObject(Object arg0Value) {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                PythonClass arg0Value_ = (PythonClass) arg0Value;
                return arg0Value_.isMetaObject();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isMetaInstance(Object arg0Value, Object arg1Value) {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                PythonClass arg0Value_ = (PythonClass) arg0Value;
                // Passes this node as the inlining target together with uncached helpers, so
                // nothing is cached between calls.
                return arg0Value_.isMetaInstance(arg1Value, this, GetClassNode.getUncached(), PForeignToPTypeNode.getUncached(), IsSubtypeNode.getUncached(), GilNode.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object getMetaSimpleName(Object arg0Value) {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                PythonClass arg0Value_ = (PythonClass) arg0Value;
                // Uses uncached GIL and string-conversion nodes on every call instead of a shared
                // converter.
                return arg0Value_.getMetaSimpleName(GilNode.getUncached(), TruffleString.ToJavaStringNode.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object getMetaQualifiedName(Object arg0Value) {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                PythonClass arg0Value_ = (PythonClass) arg0Value;
                return arg0Value_.getMetaQualifiedName(GilNode.getUncached(), TruffleString.ToJavaStringNode.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public SourceSection getSourceLocation(Object arg0Value) throws UnsupportedMessageException {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                PythonClass arg0Value_ = (PythonClass) arg0Value;
                // Java evaluates arguments left to right, so the GIL is acquired before
                // findSourceSection runs, the same order as in the cached path. The section is
                // looked up again on every call because no wrapper is kept.
                return arg0Value_.getSourceLocation(GilNode.getUncached(), GilNode.getUncached().acquire(), PythonClass.findSourceSection(arg0Value_));
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean hasSourceLocation(Object arg0Value) {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                PythonClass arg0Value_ = (PythonClass) arg0Value;
                // Follows the same argument order as getSourceLocation above: acquire first, then
                // a fresh source lookup, then the call to hasSourceLocation.
                return arg0Value_.hasSourceLocation(GilNode.getUncached(), GilNode.getUncached().acquire(), PythonClass.findSourceSection(arg0Value_));
            }

        }
    }
}
