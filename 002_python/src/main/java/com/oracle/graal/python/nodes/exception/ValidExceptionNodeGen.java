/*
 * Decides whether a value, seen with a frame, counts as an exception, and specializes on the
 * values it meets. Built-in class enum constants and built-in class objects are looked up in two
 * small linked caches, each entry holding an exception flag computed once for its type. Other
 * values accepted by the inlined type check take the generic subtype path, host objects under
 * Jython emulation go to the Java-exception check, and everything else falls back to
 * isAnException. execute tries the active cases in order; on a miss it calls executeAndSpecialize,
 * which adds a case, sets its bit in the shared state and returns the answer. Installing the
 * generic type path discards both caches for good, and a shared uncached instance makes the same
 * choice on each call without keeping any state.
 */
package com.oracle.graal.python.nodes.exception;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.type.PythonBuiltinClass;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.util.Objects;

/**
 * State bits: 0b1 is the enum-constant cache, 0b10 the generic type path, 0b100 the class-object
 * cache, 0b1000 the Java-exception path and 0b10000 the fallback; a state of zero means no value
 * has been seen yet.
 */
@GeneratedBy(ValidExceptionNode.class)
public final class ValidExceptionNodeGen extends ValidExceptionNode {

    /**
     * Gives the inlined IsTypeNode access to the data node's int state field, of which it uses
     * only a slice (see INLINED_IS_TYPE_NODE).
     */
    private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(IsPythonExceptionData.lookup(), "isPythonException_state_0_");
    /**
     * These field handles let executeAndSpecialize read the cache fields with volatile semantics
     * and swap them by compare-and-set, so two threads specializing at once retry rather than lose
     * an entry.
     */
    static final InlineSupport.ReferenceField<IsPythonExceptionTypeCachedData> TYPE_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isPythonExceptionTypeCached_cache", IsPythonExceptionTypeCachedData.class);
    static final InlineSupport.ReferenceField<IsPythonExceptionClassCachedData> CLASS_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isPythonExceptionClassCached_cache", IsPythonExceptionClassCachedData.class);
    static final InlineSupport.ReferenceField<IsPythonExceptionData> DATA_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isPythonException_cache", IsPythonExceptionData.class);
    @CompilerDirectives.CompilationFinal private int state;
    /**
     * Heads of linked lists with the newest entry first, each list holding at most three entries;
     * both are nulled when the generic type path is installed.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private ValidExceptionNodeGen.IsPythonExceptionTypeCachedData isPythonExceptionTypeCached_cache;
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private ValidExceptionNodeGen.IsPythonExceptionClassCachedData isPythonExceptionClassCached_cache;
    /**
     * A child field, so the data node is adopted into this tree; it is also the inlining target
     * whose fields hold the inlined type check's state.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private ValidExceptionNodeGen.IsPythonExceptionData isPythonException_cache;

    private ValidExceptionNodeGen() {
    }

    @Override
    @ExplodeLoop
    public boolean execute(Frame frameValue, Object valueValue) {
        // Each branch tests its active bit before its guard, so compiled code checks only the
        // cases already seen, in the same order executeAndSpecialize installs them; the cache
        // loops can be unrolled because their entries are compilation-final.
        int state = this.state;
        if (state != 0) {
            if ((state & 0b1) != 0 /* is-active isPythonExceptionTypeCached(PythonBuiltinClassType, PythonBuiltinClassType, boolean) */ && (valueValue instanceof PythonBuiltinClassType)) {
                PythonBuiltinClassType typeValueCast = (PythonBuiltinClassType) valueValue;
                for (ValidExceptionNodeGen.IsPythonExceptionTypeCachedData s = this.isPythonExceptionTypeCached_cache; s != null; s = s.next) {
                    // Entries store the ordinal plus one so that the initial zero decodes to null;
                    // for example, a constant with ordinal 4 is stored as 5 and decoded back to
                    // index 4.
                    if (decodePythonBuiltinClassType((s.state_0_ >>> 0) - 1) == typeValueCast /* guard */) {
                        return isPythonExceptionTypeCached(typeValueCast, decodePythonBuiltinClassType((s.state_0_ >>> 0) - 1), s.isExceptionType);
                    }
                }
            }
            if ((state & 0b100) != 0 /* is-active isPythonExceptionClassCached(PythonBuiltinClass, PythonBuiltinClassType, boolean) */ && (valueValue instanceof PythonBuiltinClass)) {
                PythonBuiltinClass classValueCast = (PythonBuiltinClass) valueValue;
                for (ValidExceptionNodeGen.IsPythonExceptionClassCachedData s = this.isPythonExceptionClassCached_cache; s != null; s = s.next) {
                    // Matches on the class object's getType() rather than on its identity, so
                    // distinct class objects of the same built-in type share one entry; this list
                    // stores the value plus two.
                    if (decodePythonBuiltinClassType((s.state_0_ >>> 0) - 2) == classValueCast.getType() /* guard */) {
                        return isPythonExceptionClassCached(classValueCast, decodePythonBuiltinClassType((s.state_0_ >>> 0) - 2), s.isExceptionType);
                    }
                }
            }
            if ((state & 0b11010) != 0 /* is-active isPythonException(VirtualFrame, Object, Node, IsTypeNode, IsSubtypeNode), isJavaException(VirtualFrame, Object), isAnException(VirtualFrame, Object) */) {
                if ((state & 0b10) != 0 /* is-active isPythonException(VirtualFrame, Object, Node, IsTypeNode, IsSubtypeNode) */) {
                    ValidExceptionNodeGen.IsPythonExceptionData s = this.isPythonException_cache;
                    // The data node must carry its ready flag 0b10, and the inlined type check,
                    // whose state lives inside that node, must accept the value.
                    if (s != null && (s.isPythonException_state_0_ & 2) != 0 /* is-active isPythonException(VirtualFrame, Object, Node, IsTypeNode, IsSubtypeNode) */ && INLINED_IS_TYPE_NODE.execute(s, valueValue)) {
                        return ValidExceptionNode.isPythonException((VirtualFrame) frameValue, valueValue, s, INLINED_IS_TYPE_NODE, s.isSubtype);
                    }
                }
                if ((state & 0b1000) != 0 /* is-active isJavaException(VirtualFrame, Object) */) {
                    // This bit was set only when emulateJython() returned true, and the condition
                    // is not re-tested here, so the assertion checks that it still holds.
                    assert (DSLSupport.assertIdempotence(emulateJython()));
                    if (isHostObject(valueValue)) {
                        return isJavaException((VirtualFrame) frameValue, valueValue);
                    }
                }
                if ((state & 0b10000) != 0 /* is-active isAnException(VirtualFrame, Object) */) {
                    // The fallback runs only for values the earlier cases would not take; see
                    // fallbackGuard.
                    if (fallbackGuard(state, valueValue)) {
                        return ValidExceptionNode.isAnException((VirtualFrame) frameValue, valueValue);
                    }
                }
            }
        }
        // No active case matched, so execution leaves compiled code, invalidates it so that it is
        // recompiled with the new state, and specializes.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, valueValue);
    }

    /**
     * Tries the cases in the same order as execute, installs the first that applies and returns
     * its result; every path ends in a result, because the last case accepts any value.
     */
    private boolean executeAndSpecialize(Frame frameValue, Object valueValue) {
        int state = this.state;
        // The enum-constant and class-object caches grow only while the generic type path is
        // absent; once that path is installed, they are never rebuilt.
        if ((state & 0b10) == 0 /* is-not-active isPythonException(VirtualFrame, Object, Node, IsTypeNode, IsSubtypeNode) */) {
            if (valueValue instanceof PythonBuiltinClassType) {
                PythonBuiltinClassType typeValue = (PythonBuiltinClassType) valueValue;
                while (true) {
                    int typeValueCacheCount = 0;
                    ValidExceptionNodeGen.IsPythonExceptionTypeCachedData isPythonExceptionTypeCached_cache_volatile = TYPE_CACHED_CACHE_UPDATER.getVolatile(this);
                    ValidExceptionNodeGen.IsPythonExceptionTypeCachedData isPythonExceptionTypeCached_cache_ = isPythonExceptionTypeCached_cache_volatile;
                    // Walks the list, counting entries, until it reaches one whose decoded type is
                    // this exact enum constant.
                    while (isPythonExceptionTypeCached_cache_ != null && decodePythonBuiltinClassType((isPythonExceptionTypeCached_cache_.state_0_ >>> 0) - 1) != typeValue) {
                        typeValueCacheCount++;
                        isPythonExceptionTypeCached_cache_ = isPythonExceptionTypeCached_cache_.next;
                    }
                    // An entry is added only when none matched and fewer than three exist; with
                    // three already present, control breaks out below and the value goes to the
                    // generic path, which then drops both caches.
                    if (isPythonExceptionTypeCached_cache_ == null && typeValueCacheCount < 3) {
                        isPythonExceptionTypeCached_cache_ = new ValidExceptionNodeGen.IsPythonExceptionTypeCachedData(isPythonExceptionTypeCached_cache_volatile);
                        isPythonExceptionTypeCached_cache_.state_0_ = isPythonExceptionTypeCached_cache_.state_0_ | ((typeValue.ordinal() + 1) << 0);
                        // The exception flag is computed once here and reused by every later hit
                        // on this entry.
                        isPythonExceptionTypeCached_cache_.isExceptionType = ValidExceptionNode.isPythonExceptionType(typeValue);
                        // The new entry links to the head read above; if another thread changed
                        // the head in the meantime, the whole lookup is redone from the fresh
                        // list.
                        if (!TYPE_CACHED_CACHE_UPDATER.compareAndSet(this, isPythonExceptionTypeCached_cache_volatile, isPythonExceptionTypeCached_cache_)) {
                            continue;
                        }
                        state = state | 0b1 /* add-active isPythonExceptionTypeCached(PythonBuiltinClassType, PythonBuiltinClassType, boolean) */;
                        this.state = state;
                    }
                    if (isPythonExceptionTypeCached_cache_ != null) {
                        return (isPythonExceptionTypeCached(typeValue, decodePythonBuiltinClassType((isPythonExceptionTypeCached_cache_.state_0_ >>> 0) - 1),
                                        isPythonExceptionTypeCached_cache_.isExceptionType));
                    }
                    break;
                }
            }
        }
        if ((state & 0b10) == 0 /* is-not-active isPythonException(VirtualFrame, Object, Node, IsTypeNode, IsSubtypeNode) */) {
            if (valueValue instanceof PythonBuiltinClass) {
                PythonBuiltinClass classValue = (PythonBuiltinClass) valueValue;
                while (true) {
                    int classValueCacheCount = 0;
                    ValidExceptionNodeGen.IsPythonExceptionClassCachedData isPythonExceptionClassCached_cache_volatile = CLASS_CACHED_CACHE_UPDATER.getVolatile(this);
                    ValidExceptionNodeGen.IsPythonExceptionClassCachedData isPythonExceptionClassCached_cache_ = isPythonExceptionClassCached_cache_volatile;
                    // Same scheme for class objects, keyed by getType().
                    while (isPythonExceptionClassCached_cache_ != null && decodePythonBuiltinClassType((isPythonExceptionClassCached_cache_.state_0_ >>> 0) - 2) != classValue.getType()) {
                        classValueCacheCount++;
                        isPythonExceptionClassCached_cache_ = isPythonExceptionClassCached_cache_.next;
                    }
                    if (isPythonExceptionClassCached_cache_ == null) {
                        PythonBuiltinClassType typeSuccess = classValue.getType();
                        if (typeSuccess == classValue.getType() && classValueCacheCount < 3) {
                            isPythonExceptionClassCached_cache_ = new ValidExceptionNodeGen.IsPythonExceptionClassCachedData(isPythonExceptionClassCached_cache_volatile);
                            // For example, ordinal 7 is stored as 9 and decoded as 7, while a null
                            // type encodes as -1, is stored as 1 and decodes back to null.
                            isPythonExceptionClassCached_cache_.state_0_ = isPythonExceptionClassCached_cache_.state_0_ | ((encodePythonBuiltinClassType(typeSuccess) + 2) << 0);
                            isPythonExceptionClassCached_cache_.isExceptionType = ValidExceptionNode.isPythonExceptionType(typeSuccess);
                            if (!CLASS_CACHED_CACHE_UPDATER.compareAndSet(this, isPythonExceptionClassCached_cache_volatile, isPythonExceptionClassCached_cache_)) {
                                continue;
                            }
                            state = state | 0b100 /* add-active isPythonExceptionClassCached(PythonBuiltinClass, PythonBuiltinClassType, boolean) */;
                            this.state = state;
                        }
                    }
                    if (isPythonExceptionClassCached_cache_ != null) {
                        return (isPythonExceptionClassCached(classValue, decodePythonBuiltinClassType((isPythonExceptionClassCached_cache_.state_0_ >>> 0) - 2),
                                        isPythonExceptionClassCached_cache_.isExceptionType));
                    }
                    break;
                }
            }
        }
        // The generic path keeps a single data node, and the inlining target is always the
        // published node, because its fields hold the inlined type check's state.
        Node isPythonException_inliningTarget_shared = null;
        ValidExceptionNodeGen.IsPythonExceptionData current = null;
        while (true) {
            int isPythonException_count_ = 0;
            ValidExceptionNodeGen.IsPythonExceptionData isPythonException_cache_volatile = DATA_CACHE_UPDATER.getVolatile(this);
            ValidExceptionNodeGen.IsPythonExceptionData isPythonException_cache_ = isPythonException_cache_volatile;
            // If a ready data node exists and the value passes its type check, the labeled break
            // keeps that node as the result; otherwise the node is counted and the local is
            // cleared.
            isPythonException_fallthrough: if (isPythonException_cache_ != null) {
                if ((isPythonException_cache_.isPythonException_state_0_ & 2) != 0 /* is-active isPythonException(VirtualFrame, Object, Node, IsTypeNode, IsSubtypeNode) */) {
                    isPythonException_inliningTarget_shared = isPythonException_cache_;
                    if (INLINED_IS_TYPE_NODE.execute(isPythonException_inliningTarget_shared, valueValue)) {
                        break isPythonException_fallthrough;
                    }
                }
                if ((isPythonException_cache_.isPythonException_state_0_ & 2) != 0 /* is-active isPythonException(VirtualFrame, Object, Node, IsTypeNode, IsSubtypeNode) */) {
                    isPythonException_count_++;
                }
                isPythonException_cache_ = null;
            }
            // When a ready node exists but the value is not a type, the count of one ends the
            // search with current null, sending the value to the Java or fallback cases without
            // building a second node.
            if (isPythonException_cache_ != null || isPythonException_count_ >= (1)) {
                current = isPythonException_cache_;
                break;
            }
            // No ready node exists yet, so one is built and adopted as a child of this node.
            current = new ValidExceptionNodeGen.IsPythonExceptionData();
            isPythonException_inliningTarget_shared = current = this.insert(current);
            // Flag 0b1 marks the node as initialized, and it is published first so that the
            // inlined type check has a place to keep its state; the rest of the setup happens on
            // an adopted copy.
            if ((current.isPythonException_state_0_ & 0b1) == 0 /* is-not-active isPythonException(VirtualFrame, Object, Node, IsTypeNode, IsSubtypeNode) */) {
                current.isPythonException_state_0_ = current.isPythonException_state_0_ | 0b1 /* add-active isPythonException(VirtualFrame, Object, Node, IsTypeNode, IsSubtypeNode) */;
                if (!DATA_CACHE_UPDATER.compareAndSet(this, isPythonException_cache_volatile, current)) {
                    continue;
                }
                isPythonException_cache_volatile = current;
                // The copy is completed and then published by compare-and-set, so a reader of the
                // field sees either the initialized node or a complete one, never a half-built
                // one.
                current = this.insert(new ValidExceptionNodeGen.IsPythonExceptionData(current));
            }
            // A value the type check rejects leaves the published node in place without flag 0b10
            // and goes on to the Java or fallback cases.
            if (!INLINED_IS_TYPE_NODE.execute(isPythonException_inliningTarget_shared, valueValue)) {
                current = null;
                break;
            }
            IsSubtypeNode isSubtype__ = current.insert(IsSubtypeNode.create());
            Objects.requireNonNull(isSubtype__, "Specialization 'isPythonException(VirtualFrame, Object, Node, IsTypeNode, IsSubtypeNode)' cache 'isSubtype' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            current.isSubtype = isSubtype__;
            current.isPythonException_state_0_ = current.isPythonException_state_0_ | 0b10 /* add-active isPythonException(VirtualFrame, Object, Node, IsTypeNode, IsSubtypeNode) */;
            // Flag 0b10 on the data node is what both execute and this method test before they use
            // the subtype path.
            if (!DATA_CACHE_UPDATER.compareAndSet(this, isPythonException_cache_volatile, current)) {
                continue;
            }
            // Installing the generic path drops both caches and clears their bits, so enum
            // constants and class objects are no longer looked up in caches; for example, state
            // 0b101 becomes 0b10.
            this.isPythonExceptionTypeCached_cache = null;
            this.isPythonExceptionClassCached_cache = null;
            state = (state & 0b11111111111111111111111111111010) | 0b10 /* add-active isPythonException(VirtualFrame, Object, Node, IsTypeNode, IsSubtypeNode) && remove-inactive isPythonExceptionTypeCached(PythonBuiltinClassType, PythonBuiltinClassType, boolean) && remove-inactive isPythonExceptionClassCached(PythonBuiltinClass, PythonBuiltinClassType, boolean) */;
            this.state = state;
            break;
        }
        if (current != null) {
            return (ValidExceptionNode.isPythonException((VirtualFrame) frameValue, valueValue, isPythonException_inliningTarget_shared, INLINED_IS_TYPE_NODE, current.isSubtype));
        }
        // Host objects are treated as Java exceptions only while Jython emulation is on; otherwise
        // they reach the fallback like any other value.
        if (emulateJython() && isHostObject(valueValue)) {
            this.state = state = state | 0b1000 /* add-active isJavaException(VirtualFrame, Object) */;
            return isJavaException((VirtualFrame) frameValue, valueValue);
        }
        // Any other value uses isAnException, which fallbackGuard later admits in compiled code
        // only for values that the earlier cases would reject.
        this.state = state = state | 0b10000 /* add-active isAnException(VirtualFrame, Object) */;
        return ValidExceptionNode.isAnException((VirtualFrame) frameValue, valueValue);
    }

    /**
     * Zero means uninitialized. Exactly one bit set, which s & (s - 1) == 0 detects, together with
     * at most one entry in each cache list, means monomorphic. Anything else is polymorphic, for
     * example bit 0b1 with two type entries.
     */
    public NodeCost getCost() {
        int s = state;
        if (s == 0) {
            return NodeCost.UNINITIALIZED;
        } else if ((s & (s - 1)) == 0 /* is-single-active */) {
            ValidExceptionNodeGen.IsPythonExceptionTypeCachedData c0 = isPythonExceptionTypeCached_cache;
            ValidExceptionNodeGen.IsPythonExceptionClassCachedData c1 = isPythonExceptionClassCached_cache;
            if ((c0 == null || c0.next == null) && (c1 == null || c1.next == null)) {
                return NodeCost.MONOMORPHIC;
            }
        }
        return NodeCost.POLYMORPHIC;
    }

    @NeverDefault
    public static ValidExceptionNode create() {
        return new ValidExceptionNodeGen();
    }

    /**
     * Returns the shared instance that keeps no state and cannot be adopted into a tree.
     */
    @NeverDefault
    public static ValidExceptionNode getUncached() {
        return UNCACHED;
    }

    /**
     * Allows the fallback only once the data node is initialized and its type check rejects the
     * value; a host object under Jython emulation is refused while the Java case is still
     * inactive, so it respecializes into that case instead.
     */
    private boolean fallbackGuard(int state, Object valueValue) {
        ValidExceptionNodeGen.IsPythonExceptionData isPythonException_cache__ = this.isPythonException_cache;
        if (isPythonException_cache__ != null && (isPythonException_cache__.isPythonException_state_0_ & 0b1) != 0 /* is-active isPythonException(VirtualFrame, Object, Node, IsTypeNode, IsSubtypeNode) */) {
            if (!INLINED_IS_TYPE_NODE.execute(isPythonException_cache__, valueValue)) {
                if ((state & 0b1000) == 0 /* is-not-active isJavaException(VirtualFrame, Object) */ && emulateJython() && isHostObject(valueValue)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a stored index back to its enum constant, treating any negative index as null.
     */
    private static PythonBuiltinClassType decodePythonBuiltinClassType(int index) {
        if (index >= 0) {
            return PYTHON_BUILTIN_CLASS_TYPE_VALUES[index];
        }
        return null;
    }

    /**
     * Used by the class cache: null becomes -1, and any other constant becomes its ordinal.
     */
    private static int encodePythonBuiltinClassType(PythonBuiltinClassType e) {
        if (e != null) {
            return e.ordinal();
        } else {
            return -1;
        }
    }

    /**
     * The inlined type check keeps its state in bits 2 through 6 of the data node's int, above
     * flags 0b1 and 0b10, and its child in the data node's node field, so it must always run with
     * the data node as its target.
     */
    private static final TypeNodes.IsTypeNode INLINED_IS_TYPE_NODE = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class, STATE_UPDATER.subUpdater(2, 5), InlineSupport.ReferenceField.create(IsPythonExceptionData.lookup(), "isPythonException_isTypeNode__field1_", Node.class)));
    private static final ValidExceptionNodeGen.Uncached UNCACHED = new ValidExceptionNodeGen.Uncached();
    /**
     * The enum's constants, marked so that compiled code can fold the decode lookups to constants.
     */
    @CompilerDirectives.CompilationFinal(dimensions = 1) private static final PythonBuiltinClassType[] PYTHON_BUILTIN_CLASS_TYPE_VALUES = (PythonBuiltinClassType[]) DSLSupport.lookupEnumConstants(PythonBuiltinClassType.class);

    /**
     * One entry of the enum-constant cache, holding the encoded type, its exception flag and the
     * next older entry; its fields are set before the entry is published.
     */
    @GeneratedBy(ValidExceptionNode.class)
    @DenyReplace
    private static final class IsPythonExceptionTypeCachedData implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal boolean isExceptionType;
        @CompilerDirectives.CompilationFinal final ValidExceptionNodeGen.IsPythonExceptionTypeCachedData next;

        IsPythonExceptionTypeCachedData(ValidExceptionNodeGen.IsPythonExceptionTypeCachedData next0) {
            this.next = next0;
        }

    }

    /**
     * One entry of the class-object cache, laid out like the enum-constant entry but with the type
     * stored plus two.
     */
    @GeneratedBy(ValidExceptionNode.class)
    @DenyReplace
    private static final class IsPythonExceptionClassCachedData implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal boolean isExceptionType;
        @CompilerDirectives.CompilationFinal final ValidExceptionNodeGen.IsPythonExceptionClassCachedData next;

        IsPythonExceptionClassCachedData(ValidExceptionNodeGen.IsPythonExceptionClassCachedData next0) {
            this.next = next0;
        }

    }

    /**
     * Holds the state of the generic path: flag 0b1 once the node has been published, flag 0b10
     * once the subtype child is ready, and bits 2 to 6 for the inlined type check.
     */
    @GeneratedBy(ValidExceptionNode.class)
    @DenyReplace
    private static final class IsPythonExceptionData extends Node implements DSLSupport.SpecializationDataNode {

        // field names are looked up reflectively by the inlined IsTypeNode
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int isPythonException_state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node isPythonException_isTypeNode__field1_;
        /**
         * Set on the adopted copy before that copy is published, so a reader that sees flag 0b10
         * also finds this child in place.
         */
        @Node.Child IsSubtypeNode isSubtype;

        @SuppressWarnings("static-method")
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        IsPythonExceptionData() {
        }

        /**
         * Copies all three fields so that the copy can replace the published node and still carry
         * the type check's state.
         */
        IsPythonExceptionData(ValidExceptionNodeGen.IsPythonExceptionData next) {
            this.isPythonException_state_0_ = next.isPythonException_state_0_;
            this.isPythonException_isTypeNode__field1_ = next.isPythonException_isTypeNode__field1_;
            this.isSubtype = next.isSubtype;
        }

        /**
         * Gives the field handles above private access to this class's fields.
         */
        private static MethodHandles.Lookup lookup() {
            return MethodHandles.lookup();
        }

    }

    /**
     * Makes the same choice as the specialized node, but with uncached helpers and afresh on each
     * call, keeping no state.
     */
    @GeneratedBy(ValidExceptionNode.class)
    @DenyReplace
    private static final class Uncached extends ValidExceptionNode {

        @Override
        public boolean execute(Frame frameValue, Object valueValue) {
            // Any compiled caller deoptimizes here, so this path always runs in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (TypeNodesFactory.IsTypeNodeGen.getUncached().execute(this, valueValue)) {
                return ValidExceptionNode.isPythonException((VirtualFrame) frameValue, valueValue, this, TypeNodesFactory.IsTypeNodeGen.getUncached(), IsSubtypeNode.getUncached());
            } else if (emulateJython() && isHostObject(valueValue)) {
                return isJavaException((VirtualFrame) frameValue, valueValue);
            } else {
                return ValidExceptionNode.isAnException((VirtualFrame) frameValue, valueValue);
            }
        }

        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
