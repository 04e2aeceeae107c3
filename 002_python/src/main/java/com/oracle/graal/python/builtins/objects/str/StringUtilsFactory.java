/*
 * Provides node implementations for two string helpers of StringUtils: a check that takes one
 * TruffleString and returns a boolean, and a formatter that takes a Java String or a TruffleString
 * plus an argument array and returns a TruffleString. Each cached form creates its TruffleString
 * helper nodes on the first execution, adopts them, and records the active path in a state bit.
 * Later calls take a fast path that reads those fields and falls back to specialization if a bit
 * or any helper is missing. Each uncached singleton instead passes the library's uncached helper
 * nodes on every call. The check also has an inlined form whose state bit and two node references
 * live in a host node, which every call must pass in.
 */
package com.oracle.graal.python.builtins.objects.str;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleStringBuilder;
import com.oracle.truffle.api.strings.TruffleStringIterator;

import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holder for the two node families; it has no fields or methods of its own, so all state lives in
 * the nested node instances.
 */
@GeneratedBy(StringUtils.class)
@SuppressWarnings("unused")
public final class StringUtilsFactory {

    /**
     * Offers only two ways to get a node: the shared uncached instance and an inlined instance
     * bound to a host's fields. There is no create() here, so no standalone cached instance is
     * built by this class.
     */
    @GeneratedBy(StringUtils.IsIdentifierNode.class)
    @SuppressWarnings("unused")
    public static final class IsIdentifierNodeGen {

        /**
         * One instance serves every caller, because the uncached form keeps no per-call or
         * per-site state and takes its helper nodes from getUncached() each time.
         */
        private static final IsIdentifierNodeGen.Uncached UNCACHED = new IsIdentifierNodeGen.Uncached();

        @NeverDefault
        public static StringUtils.IsIdentifierNode getUncached() {
            return IsIdentifierNodeGen.UNCACHED;

        }

        @NeverDefault
        public static StringUtils.IsIdentifierNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 1, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = com.oracle.truffle.api.nodes.Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = com.oracle.truffle.api.nodes.Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new IsIdentifierNodeGen.Inlined(target);
        }

        @GeneratedBy(StringUtils.IsIdentifierNode.class)
        @DenyReplace
        private static final class Inlined extends StringUtils.IsIdentifierNode {

            @SuppressWarnings("javadoc")
            private final InlineSupport.StateField state_0;
            @SuppressWarnings("javadoc")
            private final InlineSupport.ReferenceField<TruffleString.CreateCodePointIteratorNode> createCodePointIteratorNode;
            @SuppressWarnings("javadoc")
            private final InlineSupport.ReferenceField<TruffleStringIterator.NextNode> nextNode;

            private Inlined(InlineSupport.InlineTarget target) {
                // Guards against binding to a target whose class cannot hold this node's fields.
                // It runs only when assertions are enabled.
                assert target.getTargetClass().isAssignableFrom(StringUtils.IsIdentifierNode.class);
                // Takes one bit starting at offset 0 of the target's state, the first required
                // field.
                this.state_0 = target.getState(0, 1);
                // Reference slot 1 must be typed as the iterator factory node, the second required
                // field.
                this.createCodePointIteratorNode = target.getReference(1, TruffleString.CreateCodePointIteratorNode.class);
                // Reference slot 2 holds the step node, the third required field.
                this.nextNode = target.getReference(2, TruffleStringIterator.NextNode.class);
            }

            @Override
            public boolean execute(com.oracle.truffle.api.nodes.Node $node, com.oracle.truffle.api.strings.TruffleString string) {
                int state_0 = this.state_0.get($node);
                if ((state_0 != 0) /* is-active doString(string, createCodePointIteratorNode, nextNode) */) {
                    // Each reference is read from the host passed in, not from this object, so the
                    // same accessor works for the host it was bound to.
                    TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode__ = this.createCodePointIteratorNode.get($node);
                    if (createCodePointIteratorNode__ != null) {
                        TruffleStringIterator.NextNode nextNode__ = this.nextNode.get($node);
                        if (nextNode__ != null) {
                            return StringUtils.IsIdentifierNode.doString(string, createCodePointIteratorNode__, nextNode__);
                        }
                    }
                }
                // Invalidates compiled code before the slow path changes the host's state.
                // Compiled code that assumed the node was unspecialized then gets discarded and
                // rebuilt with the new state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize($node, string);
            }

            /**
             * Creates both helper nodes and inserts them under $node, so the host adopts them
             * rather than this accessor object. It stores each reference, sets the state bit, and
             * then runs doString with the new nodes. It does not check for existing references
             * first, so every entry creates fresh helpers.
             */
            private boolean executeAndSpecialize(com.oracle.truffle.api.nodes.Node $node, com.oracle.truffle.api.strings.TruffleString string) {
                int state_0 = this.state_0.get($node);
                TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode__ = ($node.insert(TruffleString.CreateCodePointIteratorNode.create()));
                // A null helper is rejected because the fast path reads a null slot as "not yet
                // specialized", so it would loop back here on every call.
                Objects.requireNonNull(createCodePointIteratorNode__, "Specialization 'doString(TruffleString, CreateCodePointIteratorNode, NextNode)' cache 'createCodePointIteratorNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes the helper's construction visible before its reference is
                // published in the host slot. Another thread that sees the reference then sees a
                // fully built node.
                VarHandle.storeStoreFence();
                this.createCodePointIteratorNode.set($node, createCodePointIteratorNode__);
                TruffleStringIterator.NextNode nextNode__ = ($node.insert(TruffleStringIterator.NextNode.create()));
                Objects.requireNonNull(nextNode__, "Specialization 'doString(TruffleString, CreateCodePointIteratorNode, NextNode)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.nextNode.set($node, nextNode__);
                // The bit is set only after both references are stored. A reader that sees the bit
                // and two non-null slots therefore has everything doString needs.
                state_0 = state_0 | 0b1 /* add-active doString(string, createCodePointIteratorNode, nextNode) */;
                this.state_0.set($node, state_0);
                // The freshly created locals are used directly, so this first call does not depend
                // on re-reading the slots it just wrote.
                return StringUtils.IsIdentifierNode.doString(string, createCodePointIteratorNode__, nextNode__);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
        @GeneratedBy(StringUtils.IsIdentifierNode.class)
        @DenyReplace
        private static final class Uncached extends StringUtils.IsIdentifierNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean execute(com.oracle.truffle.api.nodes.Node $node, com.oracle.truffle.api.strings.TruffleString string) {
                // Neither helper is stored, so repeated calls do identical work with no
                // specialization or invalidation.
                return StringUtils.IsIdentifierNode.doString(string, TruffleString.CreateCodePointIteratorNode.getUncached(), TruffleStringIterator.NextNode.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }

    /**
     * Cached formatter node with two paths chosen by the runtime type of the format argument. Bit
     * 0b1 marks the TruffleString path and bit 0b10 the Java String path. Both paths share the
     * same nine helper children, so whichever path specializes first creates them and the other
     * reuses them.
     */
    @GeneratedBy(StringUtils.SimpleTruffleStringFormatNode.class)
    @SuppressWarnings("unused")
    public static final class SimpleTruffleStringFormatNodeGen extends StringUtils.SimpleTruffleStringFormatNode {

        /**
         * Shared stateless instance for callers that do not want a specialized node in their tree.
         */
        private static final SimpleTruffleStringFormatNodeGen.Uncached UNCACHED = new SimpleTruffleStringFormatNodeGen.Uncached();

        /**
         * Bit set of active paths. It is compilation-final, so compiled code treats its value as a
         * constant. Each change is preceded by transferToInterpreterAndInvalidate, so compiled
         * code built on the old value is thrown away.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * This and the following eight child fields start null and are filled once by
         * executeAndSpecialize. They are never cleared, so after the first specialization of
         * either path all nine are set for both.
         */
        @Node.Child private TruffleStringBuilder.ToStringNode sbToString_;
        @Node.Child private TruffleStringBuilder.AppendSubstringByteIndexNode appendSubstr_;
        @Node.Child private TruffleStringBuilder.AppendCodePointNode appendCP_;
        @Node.Child private TruffleStringBuilder.AppendStringNode appendStr_;
        @Node.Child private TruffleStringBuilder.AppendLongNumberNode appendLong_;
        @Node.Child private TruffleString.ByteIndexOfCodePointNode byteIndexOfCodePoint_;
        @Node.Child private TruffleString.CodePointAtByteIndexNode cpAtByteIndex_;
        @Node.Child private TruffleString.ByteLengthOfCodePointNode byteLenOfCP_;
        @Node.Child private TruffleString.FromJavaStringNode js2ts_;

        /**
         * Private, so instances come only from create(). A new instance starts with state 0 and
         * every child null.
         */
        private SimpleTruffleStringFormatNodeGen() {
        }

        @Override
        TruffleString executeInternal(String string, Object[] args) {
            int state_0 = state_0_;
            // Only the String bit is tested. A node specialized solely for TruffleString (state
            // 0b1) still goes to the slow path here, which then adds 0b10.
            if ((state_0 & 0b10) != 0 /* is-active doJavaString(String, Object[], ToStringNode, AppendSubstringByteIndexNode, AppendCodePointNode, AppendStringNode, AppendLongNumberNode, ByteIndexOfCodePointNode, CodePointAtByteIndexNode, ByteLengthOfCodePointNode, FromJavaStringNode) */) {
                TruffleStringBuilder.ToStringNode sbToString__ = this.sbToString_;
                if (sbToString__ != null) {
                    TruffleStringBuilder.AppendSubstringByteIndexNode appendSubstr__ = this.appendSubstr_;
                    if (appendSubstr__ != null) {
                        TruffleStringBuilder.AppendCodePointNode appendCP__ = this.appendCP_;
                        if (appendCP__ != null) {
                            TruffleStringBuilder.AppendStringNode appendStr__ = this.appendStr_;
                            if (appendStr__ != null) {
                                TruffleStringBuilder.AppendLongNumberNode appendLong__ = this.appendLong_;
                                if (appendLong__ != null) {
                                    TruffleString.ByteIndexOfCodePointNode byteIndexOfCodePoint__ = this.byteIndexOfCodePoint_;
                                    if (byteIndexOfCodePoint__ != null) {
                                        TruffleString.CodePointAtByteIndexNode cpAtByteIndex__ = this.cpAtByteIndex_;
                                        if (cpAtByteIndex__ != null) {
                                            TruffleString.ByteLengthOfCodePointNode byteLenOfCP__ = this.byteLenOfCP_;
                                            if (byteLenOfCP__ != null) {
                                                TruffleString.FromJavaStringNode js2ts__ = this.js2ts_;
                                                if (js2ts__ != null) {
                                                    return doJavaString(string, args, sbToString__, appendSubstr__, appendCP__, appendStr__, appendLong__, byteIndexOfCodePoint__, cpAtByteIndex__, byteLenOfCP__, js2ts__);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Invalidates compiled code before the slow path mutates state_0_ or children, because
            // both are baked into compiled code as constants.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(string, args);
        }

        @Override
        TruffleString executeInternal(TruffleString string, Object[] args) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active doTruffleString(TruffleString, Object[], ToStringNode, AppendSubstringByteIndexNode, AppendCodePointNode, AppendStringNode, AppendLongNumberNode, ByteIndexOfCodePointNode, CodePointAtByteIndexNode, ByteLengthOfCodePointNode, FromJavaStringNode) */) {
                TruffleStringBuilder.ToStringNode sbToString__ = this.sbToString_;
                if (sbToString__ != null) {
                    TruffleStringBuilder.AppendSubstringByteIndexNode appendSubstr__ = this.appendSubstr_;
                    if (appendSubstr__ != null) {
                        TruffleStringBuilder.AppendCodePointNode appendCP__ = this.appendCP_;
                        if (appendCP__ != null) {
                            TruffleStringBuilder.AppendStringNode appendStr__ = this.appendStr_;
                            if (appendStr__ != null) {
                                TruffleStringBuilder.AppendLongNumberNode appendLong__ = this.appendLong_;
                                if (appendLong__ != null) {
                                    TruffleString.ByteIndexOfCodePointNode byteIndexOfCodePoint__ = this.byteIndexOfCodePoint_;
                                    if (byteIndexOfCodePoint__ != null) {
                                        TruffleString.CodePointAtByteIndexNode cpAtByteIndex__ = this.cpAtByteIndex_;
                                        if (cpAtByteIndex__ != null) {
                                            TruffleString.ByteLengthOfCodePointNode byteLenOfCP__ = this.byteLenOfCP_;
                                            if (byteLenOfCP__ != null) {
                                                TruffleString.FromJavaStringNode js2ts__ = this.js2ts_;
                                                if (js2ts__ != null) {
                                                    return doTruffleString(string, args, sbToString__, appendSubstr__, appendCP__, appendStr__, appendLong__, byteIndexOfCodePoint__, cpAtByteIndex__, byteLenOfCP__, js2ts__);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Same fallback as the String entry. Both entries pass their argument as Object to one
            // shared slow path, which then dispatches on its runtime type.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(string, args);
        }

        /**
         * Dispatches on the runtime type of string, TruffleString first and then String. For each
         * of the nine helpers it reuses an existing child or inserts a new one, publishes it, sets
         * the path's bit and runs that path. For example, after a String call leaves state 0b10, a
         * TruffleString call finds all nine children present, creates nothing, and only moves
         * state to 0b11.
         */
        private TruffleString executeAndSpecialize(Object string, Object[] args) {
            int state_0 = state_0_;
            // A null string fails both instanceof tests and falls through to the exception below.
            // This happens only when the matching bit is not yet set, because the fast paths pass
            // arguments through without checking them.
            if (string instanceof TruffleString) {
                TruffleString string_ = (TruffleString) string;
                TruffleStringBuilder.ToStringNode sbToString__ = this.sbToString_;
                // The empty branch keeps an existing child, which is how the two paths share
                // helpers instead of each creating its own.
                if ((sbToString__ != null)) {
                } else {
                    // insert adopts the new node as a child of this node, so it takes part in this
                    // node's tree.
                    sbToString__ = this.insert((TruffleStringBuilder.ToStringNode.create()));
                    if (sbToString__ == null) {
                        // A null result cannot be stored, because null in a shared slot means
                        // "uninitialized" to both fast paths. Caching it would send every later
                        // call back into specialization.
                        throw new IllegalStateException("Specialization 'doTruffleString(TruffleString, Object[], ToStringNode, AppendSubstringByteIndexNode, AppendCodePointNode, AppendStringNode, AppendLongNumberNode, ByteIndexOfCodePointNode, CodePointAtByteIndexNode, ByteLengthOfCodePointNode, FromJavaStringNode)' contains a shared cache with name 'toStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Writes the field only if it is still null, so a child that already exists is
                // never replaced. The fence makes the new node's construction visible before the
                // reference is.
                if (this.sbToString_ == null) {
                    VarHandle.storeStoreFence();
                    this.sbToString_ = sbToString__;
                }
                TruffleStringBuilder.AppendSubstringByteIndexNode appendSubstr__ = this.appendSubstr_;
                if ((appendSubstr__ != null)) {
                } else {
                    appendSubstr__ = this.insert((TruffleStringBuilder.AppendSubstringByteIndexNode.create()));
                    if (appendSubstr__ == null) {
                        throw new IllegalStateException("Specialization 'doTruffleString(TruffleString, Object[], ToStringNode, AppendSubstringByteIndexNode, AppendCodePointNode, AppendStringNode, AppendLongNumberNode, ByteIndexOfCodePointNode, CodePointAtByteIndexNode, ByteLengthOfCodePointNode, FromJavaStringNode)' contains a shared cache with name 'appendSubstringByteIndexNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.appendSubstr_ == null) {
                    VarHandle.storeStoreFence();
                    this.appendSubstr_ = appendSubstr__;
                }
                TruffleStringBuilder.AppendCodePointNode appendCP__ = this.appendCP_;
                if ((appendCP__ != null)) {
                } else {
                    appendCP__ = this.insert((TruffleStringBuilder.AppendCodePointNode.create()));
                    if (appendCP__ == null) {
                        throw new IllegalStateException("Specialization 'doTruffleString(TruffleString, Object[], ToStringNode, AppendSubstringByteIndexNode, AppendCodePointNode, AppendStringNode, AppendLongNumberNode, ByteIndexOfCodePointNode, CodePointAtByteIndexNode, ByteLengthOfCodePointNode, FromJavaStringNode)' contains a shared cache with name 'appendCodePointNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.appendCP_ == null) {
                    VarHandle.storeStoreFence();
                    this.appendCP_ = appendCP__;
                }
                TruffleStringBuilder.AppendStringNode appendStr__ = this.appendStr_;
                if ((appendStr__ != null)) {
                } else {
                    appendStr__ = this.insert((TruffleStringBuilder.AppendStringNode.create()));
                    if (appendStr__ == null) {
                        throw new IllegalStateException("Specialization 'doTruffleString(TruffleString, Object[], ToStringNode, AppendSubstringByteIndexNode, AppendCodePointNode, AppendStringNode, AppendLongNumberNode, ByteIndexOfCodePointNode, CodePointAtByteIndexNode, ByteLengthOfCodePointNode, FromJavaStringNode)' contains a shared cache with name 'appendStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.appendStr_ == null) {
                    VarHandle.storeStoreFence();
                    this.appendStr_ = appendStr__;
                }
                TruffleStringBuilder.AppendLongNumberNode appendLong__ = this.appendLong_;
                if ((appendLong__ != null)) {
                } else {
                    appendLong__ = this.insert((TruffleStringBuilder.AppendLongNumberNode.create()));
                    if (appendLong__ == null) {
                        throw new IllegalStateException("Specialization 'doTruffleString(TruffleString, Object[], ToStringNode, AppendSubstringByteIndexNode, AppendCodePointNode, AppendStringNode, AppendLongNumberNode, ByteIndexOfCodePointNode, CodePointAtByteIndexNode, ByteLengthOfCodePointNode, FromJavaStringNode)' contains a shared cache with name 'appendLongNumberNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.appendLong_ == null) {
                    VarHandle.storeStoreFence();
                    this.appendLong_ = appendLong__;
                }
                TruffleString.ByteIndexOfCodePointNode byteIndexOfCodePoint__ = this.byteIndexOfCodePoint_;
                if ((byteIndexOfCodePoint__ != null)) {
                } else {
                    byteIndexOfCodePoint__ = this.insert((TruffleString.ByteIndexOfCodePointNode.create()));
                    if (byteIndexOfCodePoint__ == null) {
                        throw new IllegalStateException("Specialization 'doTruffleString(TruffleString, Object[], ToStringNode, AppendSubstringByteIndexNode, AppendCodePointNode, AppendStringNode, AppendLongNumberNode, ByteIndexOfCodePointNode, CodePointAtByteIndexNode, ByteLengthOfCodePointNode, FromJavaStringNode)' contains a shared cache with name 'byteIndexOfCodePointNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.byteIndexOfCodePoint_ == null) {
                    VarHandle.storeStoreFence();
                    this.byteIndexOfCodePoint_ = byteIndexOfCodePoint__;
                }
                TruffleString.CodePointAtByteIndexNode cpAtByteIndex__ = this.cpAtByteIndex_;
                if ((cpAtByteIndex__ != null)) {
                } else {
                    cpAtByteIndex__ = this.insert((TruffleString.CodePointAtByteIndexNode.create()));
                    if (cpAtByteIndex__ == null) {
                        throw new IllegalStateException("Specialization 'doTruffleString(TruffleString, Object[], ToStringNode, AppendSubstringByteIndexNode, AppendCodePointNode, AppendStringNode, AppendLongNumberNode, ByteIndexOfCodePointNode, CodePointAtByteIndexNode, ByteLengthOfCodePointNode, FromJavaStringNode)' contains a shared cache with name 'codePointAtByteIndexNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.cpAtByteIndex_ == null) {
                    VarHandle.storeStoreFence();
                    this.cpAtByteIndex_ = cpAtByteIndex__;
                }
                TruffleString.ByteLengthOfCodePointNode byteLenOfCP__ = this.byteLenOfCP_;
                if ((byteLenOfCP__ != null)) {
                } else {
                    byteLenOfCP__ = this.insert((TruffleString.ByteLengthOfCodePointNode.create()));
                    if (byteLenOfCP__ == null) {
                        throw new IllegalStateException("Specialization 'doTruffleString(TruffleString, Object[], ToStringNode, AppendSubstringByteIndexNode, AppendCodePointNode, AppendStringNode, AppendLongNumberNode, ByteIndexOfCodePointNode, CodePointAtByteIndexNode, ByteLengthOfCodePointNode, FromJavaStringNode)' contains a shared cache with name 'byteLengthOfCodePointNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.byteLenOfCP_ == null) {
                    VarHandle.storeStoreFence();
                    this.byteLenOfCP_ = byteLenOfCP__;
                }
                TruffleString.FromJavaStringNode js2ts__ = this.js2ts_;
                if ((js2ts__ != null)) {
                } else {
                    js2ts__ = this.insert((TruffleString.FromJavaStringNode.create()));
                    if (js2ts__ == null) {
                        throw new IllegalStateException("Specialization 'doTruffleString(TruffleString, Object[], ToStringNode, AppendSubstringByteIndexNode, AppendCodePointNode, AppendStringNode, AppendLongNumberNode, ByteIndexOfCodePointNode, CodePointAtByteIndexNode, ByteLengthOfCodePointNode, FromJavaStringNode)' contains a shared cache with name 'fromJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.js2ts_ == null) {
                    VarHandle.storeStoreFence();
                    this.js2ts_ = js2ts__;
                }
                // The bit is added only after all nine fields are stored. A fast-path reader that
                // sees 0b1 then also finds every child it dereferences.
                state_0 = state_0 | 0b1 /* add-active doTruffleString(TruffleString, Object[], ToStringNode, AppendSubstringByteIndexNode, AppendCodePointNode, AppendStringNode, AppendLongNumberNode, ByteIndexOfCodePointNode, CodePointAtByteIndexNode, ByteLengthOfCodePointNode, FromJavaStringNode) */;
                state_0_ = state_0;
                // The locals are passed rather than re-read fields, so the first call uses exactly
                // the nodes just created or found.
                return doTruffleString(string_, args, sbToString__, appendSubstr__, appendCP__, appendStr__, appendLong__, byteIndexOfCodePoint__, cpAtByteIndex__, byteLenOfCP__, js2ts__);
            }
            // Java String path. It uses the same nine fields as the TruffleString path, with
            // locals suffixed __1 only to keep the two branches' variables apart.
            if (string instanceof String) {
                String string_ = (String) string;
                TruffleStringBuilder.ToStringNode sbToString__1 = this.sbToString_;
                if ((sbToString__1 != null)) {
                } else {
                    sbToString__1 = this.insert((TruffleStringBuilder.ToStringNode.create()));
                    if (sbToString__1 == null) {
                        // Same null rule as the TruffleString branch: a null from create() would
                        // be read as uninitialized by both entries.
                        throw new IllegalStateException("Specialization 'doJavaString(String, Object[], ToStringNode, AppendSubstringByteIndexNode, AppendCodePointNode, AppendStringNode, AppendLongNumberNode, ByteIndexOfCodePointNode, CodePointAtByteIndexNode, ByteLengthOfCodePointNode, FromJavaStringNode)' contains a shared cache with name 'toStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Skipped when the TruffleString path already filled this slot, so both paths keep
                // using one shared child.
                if (this.sbToString_ == null) {
                    VarHandle.storeStoreFence();
                    this.sbToString_ = sbToString__1;
                }
                TruffleStringBuilder.AppendSubstringByteIndexNode appendSubstr__1 = this.appendSubstr_;
                if ((appendSubstr__1 != null)) {
                } else {
                    appendSubstr__1 = this.insert((TruffleStringBuilder.AppendSubstringByteIndexNode.create()));
                    if (appendSubstr__1 == null) {
                        throw new IllegalStateException("Specialization 'doJavaString(String, Object[], ToStringNode, AppendSubstringByteIndexNode, AppendCodePointNode, AppendStringNode, AppendLongNumberNode, ByteIndexOfCodePointNode, CodePointAtByteIndexNode, ByteLengthOfCodePointNode, FromJavaStringNode)' contains a shared cache with name 'appendSubstringByteIndexNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.appendSubstr_ == null) {
                    VarHandle.storeStoreFence();
                    this.appendSubstr_ = appendSubstr__1;
                }
                TruffleStringBuilder.AppendCodePointNode appendCP__1 = this.appendCP_;
                if ((appendCP__1 != null)) {
                } else {
                    appendCP__1 = this.insert((TruffleStringBuilder.AppendCodePointNode.create()));
                    if (appendCP__1 == null) {
                        throw new IllegalStateException("Specialization 'doJavaString(String, Object[], ToStringNode, AppendSubstringByteIndexNode, AppendCodePointNode, AppendStringNode, AppendLongNumberNode, ByteIndexOfCodePointNode, CodePointAtByteIndexNode, ByteLengthOfCodePointNode, FromJavaStringNode)' contains a shared cache with name 'appendCodePointNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.appendCP_ == null) {
                    VarHandle.storeStoreFence();
                    this.appendCP_ = appendCP__1;
                }
                TruffleStringBuilder.AppendStringNode appendStr__1 = this.appendStr_;
                if ((appendStr__1 != null)) {
                } else {
                    appendStr__1 = this.insert((TruffleStringBuilder.AppendStringNode.create()));
                    if (appendStr__1 == null) {
                        throw new IllegalStateException("Specialization 'doJavaString(String, Object[], ToStringNode, AppendSubstringByteIndexNode, AppendCodePointNode, AppendStringNode, AppendLongNumberNode, ByteIndexOfCodePointNode, CodePointAtByteIndexNode, ByteLengthOfCodePointNode, FromJavaStringNode)' contains a shared cache with name 'appendStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.appendStr_ == null) {
                    VarHandle.storeStoreFence();
                    this.appendStr_ = appendStr__1;
                }
                TruffleStringBuilder.AppendLongNumberNode appendLong__1 = this.appendLong_;
                if ((appendLong__1 != null)) {
                } else {
                    appendLong__1 = this.insert((TruffleStringBuilder.AppendLongNumberNode.create()));
                    if (appendLong__1 == null) {
                        throw new IllegalStateException("Specialization 'doJavaString(String, Object[], ToStringNode, AppendSubstringByteIndexNode, AppendCodePointNode, AppendStringNode, AppendLongNumberNode, ByteIndexOfCodePointNode, CodePointAtByteIndexNode, ByteLengthOfCodePointNode, FromJavaStringNode)' contains a shared cache with name 'appendLongNumberNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.appendLong_ == null) {
                    VarHandle.storeStoreFence();
                    this.appendLong_ = appendLong__1;
                }
                TruffleString.ByteIndexOfCodePointNode byteIndexOfCodePoint__1 = this.byteIndexOfCodePoint_;
                if ((byteIndexOfCodePoint__1 != null)) {
                } else {
                    byteIndexOfCodePoint__1 = this.insert((TruffleString.ByteIndexOfCodePointNode.create()));
                    if (byteIndexOfCodePoint__1 == null) {
                        throw new IllegalStateException("Specialization 'doJavaString(String, Object[], ToStringNode, AppendSubstringByteIndexNode, AppendCodePointNode, AppendStringNode, AppendLongNumberNode, ByteIndexOfCodePointNode, CodePointAtByteIndexNode, ByteLengthOfCodePointNode, FromJavaStringNode)' contains a shared cache with name 'byteIndexOfCodePointNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.byteIndexOfCodePoint_ == null) {
                    VarHandle.storeStoreFence();
                    this.byteIndexOfCodePoint_ = byteIndexOfCodePoint__1;
                }
                TruffleString.CodePointAtByteIndexNode cpAtByteIndex__1 = this.cpAtByteIndex_;
                if ((cpAtByteIndex__1 != null)) {
                } else {
                    cpAtByteIndex__1 = this.insert((TruffleString.CodePointAtByteIndexNode.create()));
                    if (cpAtByteIndex__1 == null) {
                        throw new IllegalStateException("Specialization 'doJavaString(String, Object[], ToStringNode, AppendSubstringByteIndexNode, AppendCodePointNode, AppendStringNode, AppendLongNumberNode, ByteIndexOfCodePointNode, CodePointAtByteIndexNode, ByteLengthOfCodePointNode, FromJavaStringNode)' contains a shared cache with name 'codePointAtByteIndexNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.cpAtByteIndex_ == null) {
                    VarHandle.storeStoreFence();
                    this.cpAtByteIndex_ = cpAtByteIndex__1;
                }
                TruffleString.ByteLengthOfCodePointNode byteLenOfCP__1 = this.byteLenOfCP_;
                if ((byteLenOfCP__1 != null)) {
                } else {
                    byteLenOfCP__1 = this.insert((TruffleString.ByteLengthOfCodePointNode.create()));
                    if (byteLenOfCP__1 == null) {
                        throw new IllegalStateException("Specialization 'doJavaString(String, Object[], ToStringNode, AppendSubstringByteIndexNode, AppendCodePointNode, AppendStringNode, AppendLongNumberNode, ByteIndexOfCodePointNode, CodePointAtByteIndexNode, ByteLengthOfCodePointNode, FromJavaStringNode)' contains a shared cache with name 'byteLengthOfCodePointNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.byteLenOfCP_ == null) {
                    VarHandle.storeStoreFence();
                    this.byteLenOfCP_ = byteLenOfCP__1;
                }
                TruffleString.FromJavaStringNode js2ts__1 = this.js2ts_;
                if ((js2ts__1 != null)) {
                } else {
                    js2ts__1 = this.insert((TruffleString.FromJavaStringNode.create()));
                    if (js2ts__1 == null) {
                        throw new IllegalStateException("Specialization 'doJavaString(String, Object[], ToStringNode, AppendSubstringByteIndexNode, AppendCodePointNode, AppendStringNode, AppendLongNumberNode, ByteIndexOfCodePointNode, CodePointAtByteIndexNode, ByteLengthOfCodePointNode, FromJavaStringNode)' contains a shared cache with name 'fromJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.js2ts_ == null) {
                    VarHandle.storeStoreFence();
                    this.js2ts_ = js2ts__1;
                }
                // Adds 0b10 without clearing 0b1. A node that has seen both argument types stays
                // at 0b11 and serves both from their fast paths.
                state_0 = state_0 | 0b10 /* add-active doJavaString(String, Object[], ToStringNode, AppendSubstringByteIndexNode, AppendCodePointNode, AppendStringNode, AppendLongNumberNode, ByteIndexOfCodePointNode, CodePointAtByteIndexNode, ByteLengthOfCodePointNode, FromJavaStringNode) */;
                state_0_ = state_0;
                return doJavaString(string_, args, sbToString__1, appendSubstr__1, appendCP__1, appendStr__1, appendLong__1, byteIndexOfCodePoint__1, cpAtByteIndex__1, byteLenOfCP__1, js2ts__1);
            }
            // Reached only when string is neither a TruffleString nor a String, which through the
            // two entries means a null format argument. The array holds one null per argument
            // because no child node produced either value.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, string, args);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static StringUtils.SimpleTruffleStringFormatNode create() {
            return new SimpleTruffleStringFormatNodeGen();
        }

        @NeverDefault
        public static StringUtils.SimpleTruffleStringFormatNode getUncached() {
            return SimpleTruffleStringFormatNodeGen.UNCACHED;

        }

        @GeneratedBy(StringUtils.SimpleTruffleStringFormatNode.class)
        @DenyReplace
        private static final class Uncached extends StringUtils.SimpleTruffleStringFormatNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            TruffleString executeInternal(String string, Object[] args) {
                // Same argument order as the cached String path, so doJavaString sees identical
                // helper roles whichever variant calls it.
                return doJavaString(string, args, TruffleStringBuilder.ToStringNode.getUncached(), TruffleStringBuilder.AppendSubstringByteIndexNode.getUncached(), TruffleStringBuilder.AppendCodePointNode.getUncached(), TruffleStringBuilder.AppendStringNode.getUncached(), TruffleStringBuilder.AppendLongNumberNode.getUncached(), TruffleString.ByteIndexOfCodePointNode.getUncached(), TruffleString.CodePointAtByteIndexNode.getUncached(), TruffleString.ByteLengthOfCodePointNode.getUncached(), TruffleString.FromJavaStringNode.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            TruffleString executeInternal(TruffleString string, Object[] args) {
                // Nothing is cached between calls, so there is no slow path and no invalidation
                // here.
                return doTruffleString(string, args, TruffleStringBuilder.ToStringNode.getUncached(), TruffleStringBuilder.AppendSubstringByteIndexNode.getUncached(), TruffleStringBuilder.AppendCodePointNode.getUncached(), TruffleStringBuilder.AppendStringNode.getUncached(), TruffleStringBuilder.AppendLongNumberNode.getUncached(), TruffleString.ByteIndexOfCodePointNode.getUncached(), TruffleString.CodePointAtByteIndexNode.getUncached(), TruffleString.ByteLengthOfCodePointNode.getUncached(), TruffleString.FromJavaStringNode.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }
}
