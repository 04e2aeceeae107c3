/*
 * Appends the bytes of a buffer-like value to a ByteArrayBuilder and picks, per value, how to
 * acquire that value's buffer. execute first walks a list of up to three cached acquire-library
 * instances, each of which accepts a particular kind of value. If that list is inactive, it tries
 * a generic path that uses the uncached acquire library. When neither path applies, it deoptimizes
 * and calls executeAndSpecialize, which either adds to the list or switches to the generic path
 * for good. Bit 0 of state marks the cached list as active, bit 1 the generic path, and both paths
 * share the access library held in bufferLib.
 */
package com.oracle.graal.python.util;

import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(ByteArrayBuilder.class)
@SuppressWarnings({"javadoc", "unused"})
public final class ByteArrayBuilderFactory {

    // Resolved once for the class; the cached path builds a specialized instance per value kind
    // with create(value), while the generic path uses getUncached().
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);
    // Only used through createDispatched(3), which yields one access-library instance shared by
    // every value this node sees.
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    @GeneratedBy(ByteArrayBuilder.AppendBytesNode.class)
    public static final class AppendBytesNodeGen extends ByteArrayBuilder.AppendBytesNode {

        /**
         * Lets executeAndSpecialize swap the list head with compareAndSet, so an entry inserted
         * concurrently by another thread is detected and the insertion retried instead of
         * overwritten.
         */
        static final InlineSupport.ReferenceField<AppendBytes0Data> APPEND_BYTES0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "appendBytes0_cache",
                        AppendBytes0Data.class);

        /**
         * Bit 0 means the cached list is active and bit 1 means the generic path is active;
         * compiled code treats this as a constant, so every change goes through
         * transferToInterpreterAndInvalidate first.
         */
        @CompilerDirectives.CompilationFinal private int state;
        /**
         * Shared by both paths and null until the first specialization; each use checks it for
         * null, and a null value sends the call to executeAndSpecialize.
         */
        @Child private PythonBufferAccessLibrary bufferLib;
        /**
         * Head of the cached list; new entries are prepended, so the newest kind of value is
         * checked first.
         */
        @Child @InlineSupport.UnsafeAccessedField private AppendBytes0Data appendBytes0_cache;

        private AppendBytesNodeGen() {
        }

        @Override
        @ExplodeLoop
        @SuppressWarnings("static-method")
        public void execute(VirtualFrame frameValue, ByteArrayBuilder builder, Object valueValue) {
            {
                AppendBytes0Data s0_ = this.appendBytes0_cache;
                if ((state & 0b1) != 0) {
                    while (s0_ != null) {
                        // The first entry whose acquire library accepts the value wins; entries
                        // are never reordered.
                        if (bufferLib != null && s0_.bufferAcquireLib.accepts(valueValue)) {
                            appendBytes(frameValue, builder, valueValue, s0_.bufferAcquireLib, bufferLib);
                            return;
                        }
                        s0_ = s0_.next;
                    }
                }
                if ((state & 0b10) != 0 && (this.bufferLib != null)) {
                    // Makes this node the encapsulating node while the uncached library runs, so
                    // those calls resolve their location to this node; the finally block restores
                    // the previous one even if appendBytes throws.
                    EncapsulatingNodeReference encapsulatingNode_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulatingNode_.set(this);
                    try {
                        PythonBufferAcquireLibrary bufferAcquireLibGenericValue0 = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                        appendBytes(frameValue, builder, valueValue, bufferAcquireLibGenericValue0, bufferLib);
                        return;
                    } finally {
                        encapsulatingNode_.set(prev_);
                    }
                }
            }
            // The node is about to rewrite its own state, so compiled code that assumed the old
            // state must be discarded.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(frameValue, builder, valueValue);
        }

        private void executeAndSpecialize(VirtualFrame frameValue, ByteArrayBuilder builderValue, Object valueValue) {
            int state1_ = state;
            // the cached specialization is only tried while the generic one is not active
            if ((state1_ & 0b10) == 0) {
                // This loop only repeats when the compareAndSet below fails; every other outcome
                // leaves it with return or break.
                while (true) {
                    int count0_ = 0;
                    AppendBytes0Data s0_ = (AppendBytes0Data) APPEND_BYTES0_CACHE_UPDATER.getVolatile(this);
                    AppendBytes0Data original0_ = s0_;
                    while (s0_ != null) {
                        if (bufferLib != null && s0_.bufferAcquireLib.accepts(valueValue)) {
                            break;
                        }
                        s0_ = s0_.next;
                        count0_++;
                    }
                    // The list holds at most three entries: with three entries present and a
                    // fourth kind of value, count0_ is 3, no entry is added, and control falls
                    // through to the generic path.
                    if (s0_ == null && count0_ < (3)) {
                        // The new entry points to the old head, and insert adopts it as a child of
                        // this node.
                        s0_ = insert(new AppendBytes0Data(original0_));
                        PythonBufferAcquireLibrary bufferAcquireLibPrimaryValue0_ = (PythonBufferAcquireLibrary) s0_.insert(PYTHON_BUFFER_ACQUIRE_LIBRARY_.create(valueValue));
                        Objects.requireNonNull(bufferAcquireLibPrimaryValue0_,
                                        """
                                                        Specialization 'appendBytes(VirtualFrame, ByteArrayBuilder, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.""");
                        s0_.bufferAcquireLib = bufferAcquireLibPrimaryValue0_;
                        PythonBufferAccessLibrary bufferLibSharedValue0_ = this.bufferLib;
                        PythonBufferAccessLibrary bufferLibPrimaryValue0_;
                        // An access library that already exists is reused, so all entries and the
                        // generic path share one instance.
                        if (bufferLibSharedValue0_ != null) {
                            bufferLibPrimaryValue0_ = bufferLibSharedValue0_;
                        } else {
                            bufferLibPrimaryValue0_ = (PythonBufferAccessLibrary) s0_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(3));
                            if (bufferLibPrimaryValue0_ == null) {
                                throw new IllegalStateException(
                                                """
                                                                Specialization 'appendBytes(VirtualFrame, ByteArrayBuilder, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' contains a shared cache with name 'bufferLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.""");
                            }
                        }
                        // Only the first created instance is kept, so a shared library already in
                        // place is never replaced.
                        if (this.bufferLib == null) {
                            this.bufferLib = bufferLibPrimaryValue0_;
                        }
                        // another thread changed the cache list; start over
                        if (!APPEND_BYTES0_CACHE_UPDATER.compareAndSet(this, original0_, s0_)) {
                            continue;
                        }
                        // The state bit is set only after the new head has been published, so
                        // execute never sees bit 0 set with an empty list.
                        this.state = state1_ = (state1_ | 0b1) /* add-active appendBytes0(VirtualFrame, ByteArrayBuilder, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary) */;
                    }
                    // s0_ is either an entry that already accepts the value or the one just
                    // inserted.
                    if (s0_ != null) {
                        appendBytes(frameValue, builderValue, valueValue, s0_.bufferAcquireLib, bufferLib);
                        return;
                    }
                    break;
                }
            }
            // Generic path: reached when the generic path is already active or the cached list is
            // full.
            PythonBufferAcquireLibrary bufferAcquireLibGenericValue0_ = null;
            EncapsulatingNodeReference encapsulatingNode_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulatingNode_.set(this);
            try {
                bufferAcquireLibGenericValue0_ = (PythonBufferAcquireLibrary) PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                PythonBufferAccessLibrary bufferLibSharedValue0_ = this.bufferLib;
                PythonBufferAccessLibrary bufferLibGenericValue0_;
                if (bufferLibSharedValue0_ != null) {
                    bufferLibGenericValue0_ = bufferLibSharedValue0_;
                } else {
                    bufferLibGenericValue0_ = (PythonBufferAccessLibrary) this.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(3));
                    if (bufferLibGenericValue0_ == null) {
                        throw new IllegalStateException(
                                        """
                                                        Specialization 'appendBytes(VirtualFrame, ByteArrayBuilder, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' contains a shared cache with name 'bufferLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.""");
                    }
                }
                if (this.bufferLib == null) {
                    // The fence makes the adopted node's construction visible before other threads
                    // can read it through bufferLib.
                    VarHandle.storeStoreFence();
                    this.bufferLib = bufferLibGenericValue0_;
                }
                // Dropping the list and clearing bit 0 while setting bit 1 turns a state of 0b01
                // into 0b10; from then on executeAndSpecialize skips the cached branch, so the
                // list is never rebuilt.
                this.appendBytes0_cache = null;
                state1_ = state1_ & 0xfffffffe /* remove-active appendBytes0(VirtualFrame, ByteArrayBuilder, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary) */;
                state1_ = state1_ | 0b10 /* add-active appendBytes1(VirtualFrame, ByteArrayBuilder, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary) */;
                this.state = state1_;
                appendBytes(frameValue, builderValue, valueValue, bufferAcquireLibGenericValue0_, bufferLibGenericValue0_);
            } finally {
                encapsulatingNode_.set(prev_);
            }
        }

        @Override
        public NodeCost getCost() {
            int state1_ = this.state;
            // The test x & (x - 1) == 0 holds when at most one bit is set: 0b01 with a single
            // entry reports MONOMORPHIC, 0b01 with two entries reports POLYMORPHIC, and 0b10 has
            // no list and reports MONOMORPHIC.
            if (state1_ == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state1_ & (state1_ - 0b1)) == 0b0 /* is-single-active */) {
                    AppendBytes0Data s0_ = this.appendBytes0_cache;
                    if (s0_ == null || s0_.next == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static ByteArrayBuilder.AppendBytesNode create() {
            return new AppendBytesNodeGen();
        }

        /**
         * One entry of the cached list; getCost returns NONE so that the entries do not count
         * toward the cost the owning node reports.
         */
        @GeneratedBy(ByteArrayBuilder.AppendBytesNode.class)
        @DenyReplace
        private static final class AppendBytes0Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Next older entry, or null at the end of the list.
             */
            @Child AppendBytes0Data next;
            /**
             * Acquire library specialized for the kind of value that created this entry, and
             * adopted as this entry's child.
             */
            @Child PythonBufferAcquireLibrary bufferAcquireLib;

            AppendBytes0Data(AppendBytes0Data next0) {
                this.next = next0;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

    }

}
