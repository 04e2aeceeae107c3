/*
 * Dispatches a value either to read-only buffer acquisition or to the PNone default cases,
 * tracking the enabled cases in state_. The cached form of doObject keeps a linked list of
 * Object0Data nodes, each holding a buffer-acquire library made for one kind of receiver, and the
 * fast path uses the first library that accepts the value. When the list would grow past the
 * call-site inline-cache depth, it is dropped and later values use the uncached library instead.
 * New list heads are published with compare-and-set, so concurrent specialization does not lose
 * entries.
 */
package com.oracle.graal.python.nodes.function.builtins.clinic;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.runtime.PythonOptions;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.util.Objects;

@GeneratedBy(ReadableBufferConversionNode.class)
@SuppressWarnings("static-method")
public final class ReadableBufferConversionNodeGen extends ReadableBufferConversionNode {

    /**
     * Field updater giving volatile reads and compare-and-set on object0_cache, used while
     * specializing.
     */
    static final ReferenceField<Object0Data> OBJECT0_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "object0_cache", Object0Data.class);
    /**
     * Resolved once for the class; it creates cached library instances per receiver and hands out
     * the uncached one.
     */
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);

    /**
     * 0b1 doNoValue, 0b10 doNoValueAndNone, 0b100 cached doObject, 0b1000 uncached doObject;
     * setting 0b1000 also clears 0b100.
     */
    @CompilationFinal private int state_;
    /**
     * Head of the cache list, newest entry first; it is set to null when the uncached case takes
     * over.
     */
    @Child @UnsafeAccessedField private Object0Data object0_cache;

    private ReadableBufferConversionNodeGen(Object defaultValue, boolean useDefaultForNone) {
        super(defaultValue, useDefaultForNone);
    }

    @Override
    @ExplodeLoop
    public Object execute(VirtualFrame frameValue, Object valueValue) {
        int state = state_;
        if (state != 0 /* is-active */) {
            if ((state & 0b11) != 0 /* is-active doNoValue(PNone) || doNoValueAndNone(PNone) */ && valueValue instanceof PNone) {
                PNone valueValue_ = (PNone) valueValue;
                if ((state & 0b1) != 0 /* is-active doNoValue(PNone) */) {
                    assert DSLSupport.assertIdempotence(!useDefaultForNone);
                    if (PGuards.isNoValue(valueValue_)) {
                        return doNoValue(valueValue_);
                    }
                }
                if ((state & 0b10) != 0 /* is-active doNoValueAndNone(PNone) */) {
                    assert DSLSupport.assertIdempotence(useDefaultForNone);
                    return doNoValueAndNone(valueValue_);
                }
            }
            // 0b1100 tests both doObject bits at once before either form is tried.
            if ((state & 0b1100) != 0 /* is-active doObject(VirtualFrame, Object, PythonBufferAcquireLibrary) */) {
                if ((state & 0b100) != 0 /* is-active doObject(VirtualFrame, Object, PythonBufferAcquireLibrary) */) {
                    Object0Data s5_ = object0_cache;
                    while (s5_ != null) {
                        // The first entry whose library accepts the value and that passes the
                        // guard is used.
                        if (s5_.acquireLib.accepts(valueValue)) {
                            if (!isHandledPNone(valueValue)) {
                                return doObject(frameValue, valueValue, s5_.acquireLib);
                            }
                        }
                        s5_ = s5_.next;
                    }
                }
                if ((state & 0b1000) != 0 /* is-active doObject(VirtualFrame, Object, PythonBufferAcquireLibrary) */) {
                    if (!isHandledPNone(valueValue)) {
                        // The uncached library has no node of its own, so this node is set as the
                        // current encapsulating node for the call, and the previous one is
                        // restored in finally even if acquisition throws.
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node encapsulating = encapsulating_.set(this);
                        try {
                            PythonBufferAcquireLibrary acquireLib = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                            return doObject(frameValue, valueValue, acquireLib);
                        } finally {
                            encapsulating_.set(encapsulating);
                        }
                    }
                }
            }
        }
        // Reached when no enabled case matched, for example for a new kind of receiver; compiled
        // code is invalidated before state_ or the cache list change.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, valueValue);
    }

    /**
     * Enables and runs the case for a value the fast path could not handle; a general value first
     * gets an existing or newly added cached library and falls back to the uncached one only when
     * the cache is full.
     */
    private Object executeAndSpecialize(VirtualFrame frameValue, Object valueValue) {
        int state = state_;
        if (valueValue instanceof PNone) {
            PNone valueValue_ = (PNone) valueValue;
            if (!useDefaultForNone && PGuards.isNoValue(valueValue_)) {
                {
                    state_ = state = state | 0b1 /* add-active doNoValue(PNone) */;
                    return doNoValue(valueValue_);
                }
            }
            if (useDefaultForNone) {
                {
                    state_ = state = state | 0b10 /* add-active doNoValueAndNone(PNone) */;
                    return doNoValueAndNone(valueValue_);
                }
            }
        }
        // Once the uncached form is enabled, the cache list is not used or rebuilt again.
        if ((state & 0b1000) == 0 /* doesnt-contain doObject(VirtualFrame, Object, PythonBufferAcquireLibrary) */) {
            // Loops only to retry after a lost compare-and-set race.
            while (true) {
                int count0_ = 0;
                // A volatile read, so the walk sees entries published by other threads.
                Object0Data s5_ = OBJECT0_CACHE_UPDATER.getVolatile(this);
                Object0Data s5_original = s5_;
                // Walks the list, counting entries, until one accepts the value; a break leaves
                // s5_ non-null.
                while (s5_ != null) {
                    if (s5_.acquireLib.accepts(valueValue)) {
                        if (!isHandledPNone(valueValue)) {
                            break;
                        }
                    }
                    s5_ = s5_.next;
                    count0_++;
                }
                if (s5_ == null) {
                    // For example, with a depth of 3 and three entries already cached, a fourth
                    // kind of receiver fails this test and goes to the uncached path below.
                    if (count0_ < (PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                        if (!isHandledPNone(valueValue)) {
                            // The new entry links to the head read above, so it becomes the new
                            // head in front of all existing entries.
                            s5_ = this.insert(new Object0Data(s5_original));
                            {
                                // create returns a library made for this value, adopted as a child
                                // of the new entry.
                                PythonBufferAcquireLibrary acquireLib = s5_.insert(PYTHON_BUFFER_ACQUIRE_LIBRARY_.create(valueValue));
                                Objects.requireNonNull(acquireLib, "Specialization 'doObject(VirtualFrame, Object, PythonBufferAcquireLibrary)' cache 'acquireLib' returned a 'null' default value. "
                                                + "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s5_.acquireLib = acquireLib;
                            }
                            // Fails if another thread replaced the head after it was read; the
                            // built entry is then discarded and the walk starts over from the new
                            // head.
                            if (!OBJECT0_CACHE_UPDATER.compareAndSet(this, s5_original, s5_)) {
                                continue;
                            }
                            // The bit is set only after the new entry has been published.
                            state_ = state = state | 0b100 /* add-active doObject(VirtualFrame, Object, PythonBufferAcquireLibrary) */;
                        }
                    }
                }
                // s5_ is non-null both when an existing entry matched and when one was just added.
                if (s5_ != null) {
                    return doObject(frameValue, valueValue, s5_.acquireLib);
                }
                break;
            }
        }
        // Reached when the uncached form is already enabled, when the cache is full, or when
        // isHandledPNone holds for the value.
        PythonBufferAcquireLibrary acquireLib = null;
        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
        Node encapsulating = encapsulating_.set(this);
        try {
            if (!isHandledPNone(valueValue)) {
                acquireLib = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                // Drops all cached entries and swaps the cached bit for the uncached one;
                // 0xfffffffb keeps every bit except 0b100.
                this.object0_cache = null;
                state = (state & 0xfffffffb) /* remove-active doObject(VirtualFrame, Object, PythonBufferAcquireLibrary) */;
                state_ = state = state | 0b1000 /* add-active doObject(VirtualFrame, Object, PythonBufferAcquireLibrary) */;
                return doObject(frameValue, valueValue, acquireLib);
            }
        } finally {
            encapsulating_.set(encapsulating);
        }
        // Reached only when isHandledPNone holds for a value that neither PNone case accepted.
        throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {valueValue});
    }

    @Override
    public NodeCost getCost() {
        int state = state_;
        if (state == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // A single enabled case counts as monomorphic only if the cache list holds at most one
            // entry; for the uncached case the list is null.
            if ((state & (state - 1)) == 0 /* is-single-active */) {
                Object0Data s0_ = object0_cache;
                if (s0_ == null || s0_.next == null) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    @NeverDefault
    public static ReadableBufferConversionNode create(Object defaultValue, boolean useDefaultForNone) {
        return new ReadableBufferConversionNodeGen(defaultValue, useDefaultForNone);
    }

    /**
     * One entry of the doObject cache: a library made for one kind of receiver, plus the link to
     * the entry added before it.
     */
    @DenyReplace
    @GeneratedBy(ReadableBufferConversionNode.class)
    private static final class Object0Data extends Node implements DSLSupport.SpecializationDataNode {

        @Child Object0Data next;
        @Child PythonBufferAcquireLibrary acquireLib;

        /**
         * next is the previous head, so entries run newest first.
         */
        Object0Data(Object0Data next) {
            this.next = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }
}
