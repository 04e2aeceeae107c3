/*
 * Picks, per call site, which of PRaiseNode's static raise routines handles a given cause and
 * message, calls it and returns the PException it produces. execute tests the specializations
 * already enabled in stateBits against the argument types and guards. On a miss it leaves compiled
 * code, and executeAndSpecialize picks the first matching routine, installs the shared factory and
 * string-conversion children it needs, records it in stateBits and calls it. A PNone cause with a
 * PNone message and no format arguments first goes through a per-type list of at most eight
 * builtin classes, which is dropped once the type-generic routine is enabled. Uncached does the
 * same dispatch without state, and LazyNodeGen creates a PRaiseNode in its host node only on first
 * use.
 */
package com.oracle.graal.python.nodes;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.exception.PBaseException;
import com.oracle.graal.python.runtime.exception.PException;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PRaiseNode.class)
public final class PRaiseNodeGen extends PRaiseNode {

    /**
     * Accessor for pythonBuiltinTypeCachedCache. executeAndSpecialize uses it for the volatile
     * read and the compare-and-set that publish a longer list without losing an entry added at the
     * same time by another thread.
     */
    static final InlineSupport.ReferenceField<PythonBuiltinTypeCachedData> PYTHON_BUILTIN_TYPE_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pythonBuiltinTypeCachedCache", PythonBuiltinTypeCachedData.class);

    /**
     * Shared instance returned by getUncached; it dispatches on each call and caches nothing.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * All PythonBuiltinClassType constants in ordinal order, so a cache entry can store a type as
     * an int; the array and its elements are treated as constants when compiled.
     */
    @CompilerDirectives.CompilationFinal(dimensions = 1) private static final PythonBuiltinClassType[] PYTHON_BUILTIN_CLASS_TYPE_VALUES = (PythonBuiltinClassType[]) DSLSupport.lookupEnumConstants(PythonBuiltinClassType.class);

    /**
     * One bit per enabled specialization: 0b1 per-type cache, 0b10 any builtin type with no
     * message or format arguments, 0b100 PNone message with format arguments, 0b1000 TruffleString
     * message, 0b10000 exception cause with TruffleString message. Zero means nothing has run yet.
     */
    @CompilerDirectives.CompilationFinal private int stateBits;
    /**
     * Shared by all five specializations: created on first need and reused by later ones, so null
     * means not yet installed.
     */
    @Node.Child private PythonObjectFactory factory;
    /**
     * Shared by the three specializations that format arguments or take a string message;
     * installed on first need in the same way as factory.
     */
    @Node.Child private TruffleString.FromJavaStringNode fromJavaString;

    /**
     * Head of a singly linked list of builtin classes seen by the per-type specialization, newest
     * first; null when empty or after the type-generic specialization has replaced it.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private PythonBuiltinTypeCachedData pythonBuiltinTypeCachedCache;

    private PRaiseNodeGen() {
    }

    /**
     * Fast path: tries each enabled specialization in the same order executeAndSpecialize enables
     * them, and only when none applies does it deoptimize and specialize again. Each branch
     * rereads the shared children and requires them to be non-null before calling.
     */
    @Override
    @ExplodeLoop
    public PException execute(Node inliningTarget, PythonBuiltinClassType builtinClass, Object[] callArgs, Object cause, Object message, Object[] formatArgs) {
        int state = stateBits;
        // A state of zero means no specialization is enabled yet, so every such call goes straight
        // to specialization.
        if (state != 0 /* is-active */) {
            // The four lower bits all need a PNone cause, so the cause type is tested once for all
            // of them.
            if ((state & 0b1111) != 0 /* is-active doPythonBuiltinTypeCached(Node, PythonBuiltinClassType, Object[], PNone, PNone, Object[], PythonBuiltinClassType, PythonObjectFactory) || doPythonBuiltinType(Node, PythonBuiltinClassType, Object[], PNone, PNone, Object[], PythonObjectFactory) || doBuiltinType(Node, PythonBuiltinClassType, Object[], PNone, PNone, Object[], PythonObjectFactory, FromJavaStringNode) || doBuiltinType(Node, PythonBuiltinClassType, Object[], PNone, TruffleString, Object[], PythonObjectFactory, FromJavaStringNode) */) {
                if (cause instanceof PNone) {
                    PNone cause1Cast = (PNone) cause;
                    if ((state & 0b111) != 0 /* is-active doPythonBuiltinTypeCached(Node, PythonBuiltinClassType, Object[], PNone, PNone, Object[], PythonBuiltinClassType, PythonObjectFactory) || doPythonBuiltinType(Node, PythonBuiltinClassType, Object[], PNone, PNone, Object[], PythonObjectFactory) || doBuiltinType(Node, PythonBuiltinClassType, Object[], PNone, PNone, Object[], PythonObjectFactory, FromJavaStringNode) */) {
                        if (message instanceof PNone) {
                            PNone message1Cast = (PNone) message;
                            if ((state & 0b1) != 0 /* is-active doPythonBuiltinTypeCached(Node, PythonBuiltinClassType, Object[], PNone, PNone, Object[], PythonBuiltinClassType, PythonObjectFactory) */) {
                                // Only a call with neither cause nor message and no format
                                // arguments can use a cached type entry.
                                if (PGuards.isNoValue(cause1Cast) && PGuards.isNoValue(message1Cast) && formatArgs.length == 0) {
                                    // Walks the cached list; ExplodeLoop unrolls it in compiled
                                    // code, and the limit of eight entries keeps the unrolled code
                                    // small.
                                    for (PythonBuiltinTypeCachedData s = pythonBuiltinTypeCachedCache; s != null; s = s.next) {
                                        PythonObjectFactory factoryCache = this.factory;
                                        // Entries store ordinal plus two, so subtracting two
                                        // recovers the ordinal; a type of ordinal 5 is stored as
                                        // 7. The builtinClass argument must be the same constant
                                        // held in the entry.
                                        if ((builtinClass == (decodePythonBuiltinClassType((s.builtinTypeCachedState >>> 0) - 2))) && factoryCache != null) {
                                            /**
                                             * {@link PRaiseNode#doPythonBuiltinTypeCached(Node,
                                             * PythonBuiltinClassType, Object[], PNone, PNone,
                                             * Object[], PythonBuiltinClassType,
                                             * PythonObjectFactory)}
                                             **/
                                            return PRaiseNode.doPythonBuiltinTypeCached(inliningTarget, builtinClass, callArgs, cause1Cast, message1Cast, formatArgs, (decodePythonBuiltinClassType((s.builtinTypeCachedState >>> 0) - 2)), factoryCache);
                                        }
                                    }
                                }
                            }
                            // Type-generic form of the same case. It is reached when the class is
                            // not in the cached list, and it is the only form used once the list
                            // has been dropped.
                            if ((state & 0b10) != 0 /* is-active doPythonBuiltinType(Node, PythonBuiltinClassType, Object[], PNone, PNone, Object[], PythonObjectFactory) */) {
                                PythonObjectFactory factoryCache1 = this.factory;
                                if (factoryCache1 != null) {
                                    if (PGuards.isNoValue(cause1Cast) && PGuards.isNoValue(message1Cast) && formatArgs.length == 0) {
                                        return PRaiseNode.doPythonBuiltinType(inliningTarget, builtinClass, callArgs, cause1Cast, message1Cast, formatArgs, factoryCache1);
                                    }
                                }
                            }
                            // Same PNone cause and message, but with at least one format argument,
                            // so the string-conversion child is needed too.
                            if ((state & 0b100) != 0 /* is-active doBuiltinType(Node, PythonBuiltinClassType, Object[], PNone, PNone, Object[], PythonObjectFactory, FromJavaStringNode) */) {
                                PythonObjectFactory factoryCache2 = this.factory;
                                TruffleString.FromJavaStringNode fromJavaStringNodeCache = this.fromJavaString;
                                if (factoryCache2 != null && fromJavaStringNodeCache != null) {
                                    if (PGuards.isNoValue(cause1Cast) && PGuards.isNoValue(message1Cast) && formatArgs.length > 0) {
                                        return PRaiseNode.doBuiltinType(inliningTarget, builtinClass, callArgs, cause1Cast, message1Cast, formatArgs, factoryCache2, fromJavaStringNodeCache);
                                    }
                                }
                            }
                        }
                    }
                    // TruffleString message with a no-value cause; formatArgs is passed on
                    // unchecked and may be empty.
                    if ((state & 0b1000) != 0 /* is-active doBuiltinType(Node, PythonBuiltinClassType, Object[], PNone, TruffleString, Object[], PythonObjectFactory, FromJavaStringNode) */) {
                        if (message instanceof TruffleString) {
                            TruffleString message2Cast = (TruffleString) message;
                            PythonObjectFactory factoryCache3 = this.factory;
                            TruffleString.FromJavaStringNode fromJavaStringNodeCache1 = this.fromJavaString;
                            if (factoryCache3 != null && fromJavaStringNodeCache1 != null) {
                                if (PGuards.isNoValue(cause1Cast)) {
                                    return PRaiseNode.doBuiltinType(inliningTarget, builtinClass, callArgs, cause1Cast, message2Cast, formatArgs, factoryCache3, fromJavaStringNodeCache1);
                                }
                            }
                        }
                    }
                }
            }
            // An exception as cause together with a TruffleString message; the cause must not be
            // the no-value marker.
            if ((state & 0b10000) != 0 /* is-active doBuiltinTypeWithCause(Node, PythonBuiltinClassType, Object[], PBaseException, TruffleString, Object[], PythonObjectFactory, FromJavaStringNode) */) {
                if (cause instanceof PBaseException) {
                    PBaseException cause2Cast = (PBaseException) cause;
                    if (message instanceof TruffleString) {
                        TruffleString message3Cast = (TruffleString) message;
                        PythonObjectFactory factoryCache1 = this.factory;
                        TruffleString.FromJavaStringNode fromJavaStringNodeCache = this.fromJavaString;
                        if (factoryCache1 != null && fromJavaStringNodeCache != null) {
                            if (!PGuards.isNoValue(cause2Cast)) {
                                return PRaiseNode.doBuiltinTypeWithCause(inliningTarget, builtinClass, callArgs, cause2Cast, message3Cast, formatArgs, factoryCache1, fromJavaStringNodeCache);
                            }
                        }
                    }
                }
            }
        }
        // No enabled specialization accepted the arguments: leave compiled code and invalidate it,
        // since stateBits is about to change.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(inliningTarget, builtinClass, callArgs, cause, message, formatArgs);
    }

    /**
     * Picks the first specialization whose types and guards match, enables it in stateBits,
     * installs the children it needs and calls it at once. Bits are only ever added, except the
     * per-type cache bit, which is cleared when the type-generic form is enabled. Arguments that
     * fit none of the five cases end in UnsupportedSpecializationException, for example a
     * PBaseException cause with a PNone message.
     */
    private PException executeAndSpecialize(Node inliningTarget, PythonBuiltinClassType builtinClass, Object[] callArgs, Object cause, Object message, Object[] formatArgs) {
        int state = stateBits;
        if (cause instanceof PNone) {
            PNone cause1Cast = (PNone) cause;
            if (message instanceof PNone) {
                PNone message1Cast = (PNone) message;
                // The per-type cache is tried only while the type-generic form is not enabled;
                // after that, new types go straight to the type-generic form.
                if ((state & 0b10) == 0 /* doPythonBuiltinType(Node, PythonBuiltinClassType, Object[], PNone, PNone, Object[], PythonObjectFactory) */ && (PGuards.isNoValue(cause1Cast) && PGuards.isNoValue(message1Cast) && formatArgs.length == 0)) {
                    // Repeats whenever another thread replaced the list head between the read and
                    // the publish.
                    while (true) {
                        int count0_ = 0;
                        // Volatile read of the head, so the compare-and-set below checks against
                        // exactly this value.
                        PythonBuiltinTypeCachedData s = (PythonBuiltinTypeCachedData) PYTHON_BUILTIN_TYPE_CACHED_CACHE_UPDATER.getVolatile(this);
                        PythonBuiltinTypeCachedData original_ = s;
                        while (s != null) {
                            PythonObjectFactory factoryCache = this.factory;
                            // Stops at the entry that already holds this class; count0_ counts the
                            // entries passed, so the list length is known if none matches.
                            if (factoryCache != null && (builtinClass == (decodePythonBuiltinClassType((s.builtinTypeCachedState >>> 0) - 2)))) {
                                break;
                            }
                            count0_++;
                            s = s.next;
                        }
                        // Adds an entry only for a new class while fewer than eight are cached;
                        // with eight entries s stays null and the type-generic form takes over
                        // below.
                        if (s == null && count0_ < 8) {
                            {
                                // The new entry goes at the head and links to the old list, which
                                // is left unchanged, so a reader sees either the old list or the
                                // new one.
                                s = new PythonBuiltinTypeCachedData(original_);
                                // Stores ordinal plus two so that a state of zero never decodes to
                                // a real type; ordinal 0 is stored as 2 and decodes back to 0.
                                s.builtinTypeCachedState |= (encodePythonBuiltinClassType(builtinClass) + 2) << 0;
                                PythonObjectFactory factoryCache = this.factory;
                                if (factoryCache != null) {
                                } else {
                                    // insert adopts the new factory as a child of this node; a
                                    // null result is rejected because null marks the child as not
                                    // yet installed.
                                    factoryCache = insert((PythonObjectFactory.create()));
                                    if (factoryCache != null) {
                                    } else {
                                        throw new IllegalStateException(
                                                        "Specialization 'doPythonBuiltinTypeCached(Node, PythonBuiltinClassType, Object[], PNone, PNone, Object[], PythonBuiltinClassType, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (this.factory == null) {
                                    this.factory = factoryCache;
                                }
                                // Publishes the list only if no other thread changed the head
                                // since it was read; otherwise the whole lookup runs again.
                                if (!PYTHON_BUILTIN_TYPE_CACHED_CACHE_UPDATER.compareAndSet(this, original_, s)) {
                                    continue;
                                }
                                state = state | 0b1 /* add doPythonBuiltinTypeCached(Node, PythonBuiltinClassType, Object[], PNone, PNone, Object[], PythonBuiltinClassType, PythonObjectFactory) */;
                                stateBits = state;
                            }
                        }
                        // s is either the matching entry found above or the one just added.
                        if (s != null) {
                            return PRaiseNode.doPythonBuiltinTypeCached(inliningTarget, builtinClass, callArgs, cause1Cast, message1Cast, formatArgs, (decodePythonBuiltinClassType((s.builtinTypeCachedState >>> 0) - 2)), this.factory);
                        }
                        // Reached only when the list is full and lacks this class; control falls
                        // through to the type-generic form.
                        break;
                    }
                }
                // Reached when the cached list is full or the type-generic form was already
                // enabled.
                if (PGuards.isNoValue(cause1Cast) && PGuards.isNoValue(message1Cast) && formatArgs.length == 0) {
                    PythonObjectFactory factoryCache1 = this.factory;
                    if (factoryCache1 != null) {
                    } else {
                        factoryCache1 = insert((PythonObjectFactory.create()));
                        if (factoryCache1 != null) {
                        } else {
                            throw new IllegalStateException(
                                            "Specialization 'doPythonBuiltinType(Node, PythonBuiltinClassType, Object[], PNone, PNone, Object[], PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.factory == null) {
                        // The fence makes the new child's own fields visible to other threads
                        // before the field that points to it.
                        VarHandle.storeStoreFence();
                        this.factory = factoryCache1;
                    }
                    // The type-generic form covers every class, so the cached list and its bit are
                    // dropped; the 0xfffffffe mask clears only bit 0.
                    this.pythonBuiltinTypeCachedCache = null;
                    state = state & 0xfffffffe /* remove doPythonBuiltinTypeCached(Node, PythonBuiltinClassType, Object[], PNone, PNone, Object[], PythonBuiltinClassType, PythonObjectFactory) */;
                    state = state | 0b10 /* add doPythonBuiltinType(Node, PythonBuiltinClassType, Object[], PNone, PNone, Object[], PythonObjectFactory) */;
                    stateBits = state;
                    return PRaiseNode.doPythonBuiltinType(inliningTarget, builtinClass, callArgs, cause1Cast, message1Cast, formatArgs, factoryCache1);
                }
                // Same cause and message as above but with format arguments; this case never uses
                // the per-type cache.
                if (PGuards.isNoValue(cause1Cast) && PGuards.isNoValue(message1Cast) && formatArgs.length > 0) {
                    PythonObjectFactory factoryCache2 = this.factory;
                    if (factoryCache2 != null) {
                    } else {
                        factoryCache2 = insert((PythonObjectFactory.create()));
                        if (factoryCache2 != null) {
                        } else {
                            throw new IllegalStateException(
                                            "Specialization 'doBuiltinType(Node, PythonBuiltinClassType, Object[], PNone, PNone, Object[], PythonObjectFactory, FromJavaStringNode)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.factory == null) {
                        VarHandle.storeStoreFence();
                        this.factory = factoryCache2;
                    }
                    TruffleString.FromJavaStringNode fromJavaStringNodeCache = this.fromJavaString;
                    if (fromJavaStringNodeCache != null) {
                    } else {
                        fromJavaStringNodeCache = insert((TruffleString.FromJavaStringNode.create()));
                        if (fromJavaStringNodeCache != null) {
                        } else {
                            throw new IllegalStateException(
                                            "Specialization 'doBuiltinType(Node, PythonBuiltinClassType, Object[], PNone, PNone, Object[], PythonObjectFactory, FromJavaStringNode)' contains a shared cache with name 'fromJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (fromJavaString == null) {
                        VarHandle.storeStoreFence();
                        this.fromJavaString = fromJavaStringNodeCache;
                    }
                    state = state | 0b100 /* add doBuiltinType(Node, PythonBuiltinClassType, Object[], PNone, PNone, Object[], PythonObjectFactory, FromJavaStringNode) */;
                    stateBits = state;
                    return PRaiseNode.doBuiltinType(inliningTarget, builtinClass, callArgs, cause1Cast, message1Cast, formatArgs, factoryCache2, fromJavaStringNodeCache);
                }
            }
            // A TruffleString message is accepted here only when the cause is the no-value marker.
            if (message instanceof TruffleString) {
                TruffleString message2Cast = (TruffleString) message;
                if (PGuards.isNoValue(cause1Cast)) {
                    PythonObjectFactory factoryCache3 = this.factory;
                    if (factoryCache3 != null) {
                    } else {
                        factoryCache3 = insert((PythonObjectFactory.create()));
                        if (factoryCache3 != null) {
                        } else {
                            throw new IllegalStateException(
                                            "Specialization 'doBuiltinType(Node, PythonBuiltinClassType, Object[], PNone, TruffleString, Object[], PythonObjectFactory, FromJavaStringNode)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.factory == null) {
                        VarHandle.storeStoreFence();
                        this.factory = factoryCache3;
                    }
                    TruffleString.FromJavaStringNode fromJavaStringNodeCache1 = this.fromJavaString;
                    if (fromJavaStringNodeCache1 != null) {
                    } else {
                        fromJavaStringNodeCache1 = insert((TruffleString.FromJavaStringNode.create()));
                        if (fromJavaStringNodeCache1 != null) {
                        } else {
                            throw new IllegalStateException(
                                            "Specialization 'doBuiltinType(Node, PythonBuiltinClassType, Object[], PNone, TruffleString, Object[], PythonObjectFactory, FromJavaStringNode)' contains a shared cache with name 'fromJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (fromJavaString == null) {
                        VarHandle.storeStoreFence();
                        this.fromJavaString = fromJavaStringNodeCache1;
                    }
                    state = state | 0b1000 /* add doBuiltinType(Node, PythonBuiltinClassType, Object[], PNone, TruffleString, Object[], PythonObjectFactory, FromJavaStringNode) */;
                    stateBits = state;
                    return PRaiseNode.doBuiltinType(inliningTarget, builtinClass, callArgs, cause1Cast, message2Cast, formatArgs, factoryCache3, fromJavaStringNodeCache1);
                }
            }
        }
        // Last case: a cause that is an exception other than the no-value marker, with a
        // TruffleString message.
        if (cause instanceof PBaseException) {
            PBaseException cause2Cast = (PBaseException) cause;
            if (message instanceof TruffleString) {
                TruffleString message3Cast = (TruffleString) message;
                if (!PGuards.isNoValue(cause2Cast)) {
                    PythonObjectFactory factoryCache4 = this.factory;
                    if (factoryCache4 != null) {
                    } else {
                        factoryCache4 = insert((PythonObjectFactory.create()));
                        if (factoryCache4 != null) {
                        } else {
                            throw new IllegalStateException(
                                            "Specialization 'doBuiltinTypeWithCause(Node, PythonBuiltinClassType, Object[], PBaseException, TruffleString, Object[], PythonObjectFactory, FromJavaStringNode)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.factory == null) {
                        VarHandle.storeStoreFence();
                        this.factory = factoryCache4;
                    }
                    TruffleString.FromJavaStringNode fromJavaStringNodeCache2 = this.fromJavaString;
                    if (fromJavaStringNodeCache2 != null) {
                    } else {
                        fromJavaStringNodeCache2 = insert((TruffleString.FromJavaStringNode.create()));
                        if (fromJavaStringNodeCache2 != null) {
                        } else {
                            throw new IllegalStateException(
                                            "Specialization 'doBuiltinTypeWithCause(Node, PythonBuiltinClassType, Object[], PBaseException, TruffleString, Object[], PythonObjectFactory, FromJavaStringNode)' contains a shared cache with name 'fromJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (fromJavaString == null) {
                        VarHandle.storeStoreFence();
                        this.fromJavaString = fromJavaStringNodeCache2;
                    }
                    state = state | 0b10000 /* add doBuiltinTypeWithCause(Node, PythonBuiltinClassType, Object[], PBaseException, TruffleString, Object[], PythonObjectFactory, FromJavaStringNode) */;
                    stateBits = state;
                    return PRaiseNode.doBuiltinTypeWithCause(inliningTarget, builtinClass, callArgs, cause2Cast, message3Cast, formatArgs, factoryCache4, fromJavaStringNodeCache2);
                }
            }
        }
        // Reports the six arguments that matched no specialization, with one null node entry per
        // argument.
        throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null, null}, new Object[]{inliningTarget, builtinClass, callArgs, cause, message, formatArgs});
    }

    /**
     * Reports how specialized this node is: uninitialized with no bits set, monomorphic with one
     * bit and at most one cached class, polymorphic otherwise.
     */
    @Override
    public NodeCost getCost() {
        int state = stateBits;
        if (state == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // x & (x - 1) clears the lowest set bit, so zero means exactly one bit is set: 0b100 &
            // 0b011 is 0, while 0b110 & 0b101 is 0b100.
            if ((state & (state - 1)) == 0 /* is-single-active */) {
                // With a single bit other than 0b1 the list is null, which also counts as
                // monomorphic.
                PythonBuiltinTypeCachedData s = pythonBuiltinTypeCachedCache;
                if ((s == null || s.next == null)) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    /**
     * Returns a new node with no specialization enabled; the state is kept per instance, so each
     * call site needs its own node.
     */
    @NeverDefault
    public static PRaiseNode create() {
        return new PRaiseNodeGen();
    }

    /**
     * Returns the shared instance, whose dispatch keeps no state.
     */
    @NeverDefault
    public static PRaiseNode getUncached() {
        return UNCACHED;
    }

    /**
     * Turns a stored ordinal back into its constant. A negative value gives null; subtracting two
     * from a zero state or from a null-encoded state produces one.
     */
    private static PythonBuiltinClassType decodePythonBuiltinClassType(int state) {
        if (state >= 0) {
            return PYTHON_BUILTIN_CLASS_TYPE_VALUES[state];
        } else {
            return null;
        }
    }

    /**
     * Maps a constant to its ordinal and null to -1, which the plus-two offset turns into 1.
     */
    private static int encodePythonBuiltinClassType(PythonBuiltinClassType e) {
        if (e != null) {
            return e.ordinal();
        } else {
            return -1;
        }
    }

    /**
     * One cached builtin class of the per-type specialization; its fields are set before the entry
     * is published, and the list only grows at its head.
     */
    @GeneratedBy(PRaiseNode.class)
    @DenyReplace
    private static final class PythonBuiltinTypeCachedData implements DSLSupport.SpecializationDataNode {

        /**
         * Older entry, or null at the end of the list; final, so a published list never changes.
         */
        @CompilerDirectives.CompilationFinal final PythonBuiltinTypeCachedData next;
        /**
         * Ordinal plus two of the cached class; zero only before it is set.
         */
        @CompilerDirectives.CompilationFinal private int builtinTypeCachedState;

        PythonBuiltinTypeCachedData(PythonBuiltinTypeCachedData next) {
            this.next = next;
        }

    }

    /**
     * Stateless variant: each call checks the same guards in the same order as
     * executeAndSpecialize, but skips the per-type cache and uses the uncached factory and string
     * nodes.
     */
    @GeneratedBy(PRaiseNode.class)
    @DenyReplace
    private static final class Uncached extends PRaiseNode {

        /**
         * Runs behind a TruffleBoundary, so compiled callers do not inline this dispatch.
         */
        @Override
        @CompilerDirectives.TruffleBoundary
        public PException execute(Node inliningTarget, PythonBuiltinClassType builtinClass, Object[] callArgs, Object cause, Object message, Object[] formatArgs) {
            if (cause instanceof PNone) {
                PNone cause1Cast = (PNone) cause;
                if (message instanceof PNone) {
                    PNone message1Cast = (PNone) message;
                    if (PGuards.isNoValue(cause1Cast) && PGuards.isNoValue(message1Cast) && formatArgs.length == 0) {
                        return PRaiseNode.doPythonBuiltinType(inliningTarget, builtinClass, callArgs, cause1Cast, message1Cast, formatArgs, PythonObjectFactory.getUncached());
                    }
                    if (PGuards.isNoValue(cause1Cast) && PGuards.isNoValue(message1Cast) && formatArgs.length > 0) {
                        return PRaiseNode.doBuiltinType(inliningTarget, builtinClass, callArgs, cause1Cast, message1Cast, formatArgs, PythonObjectFactory.getUncached(), TruffleString.FromJavaStringNode.getUncached());
                    }
                }
                if (message instanceof TruffleString) {
                    TruffleString message2Cast = (TruffleString) message;
                    if (PGuards.isNoValue(cause1Cast)) {
                        return PRaiseNode.doBuiltinType(inliningTarget, builtinClass, callArgs, cause1Cast, message2Cast, formatArgs, PythonObjectFactory.getUncached(), TruffleString.FromJavaStringNode.getUncached());
                    }
                }
            }
            if (cause instanceof PBaseException) {
                PBaseException cause2Cast = (PBaseException) cause;
                if (message instanceof TruffleString) {
                    TruffleString message3Cast = (TruffleString) message;
                    if (!PGuards.isNoValue(cause2Cast)) {
                        return PRaiseNode.doBuiltinTypeWithCause(inliningTarget, builtinClass, callArgs, cause2Cast, message3Cast, formatArgs, PythonObjectFactory.getUncached(), TruffleString.FromJavaStringNode.getUncached());
                    }
                }
            }
            // Fails in the same way as the cached node when no case applies.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null, null}, new Object[]{inliningTarget, builtinClass, callArgs, cause, message, formatArgs});
        }

        /**
         * Reports megamorphic, since it handles every case without specializing.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * A single shared instance, so it must not be adopted into any tree.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

    /**
     * Supplies a PRaiseNode only when first needed, so a caller that rarely raises does not create
     * one up front.
     */
    @GeneratedBy(PRaiseNode.Lazy.class)
    public static final class LazyNodeGen {

        /**
         * Shared instance that hands out the shared uncached PRaiseNode.
         */
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static PRaiseNode.Lazy getUncached() {
            return UNCACHED;
        }

        /**
         * Builds a variant whose state lives in the host node: one state bit and one reference
         * field, as RequiredFields declares.
         */
        @NeverDefault
        public static PRaiseNode.Lazy inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 1, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Holds only field accessors; the state bit and the created PRaiseNode live in the node
         * passed to execute.
         */
        @GeneratedBy(PRaiseNode.Lazy.class)
        @DenyReplace
        private static final class Inlined extends PRaiseNode.Lazy {

            /**
             * Bit 0 set means nodeRef already holds the created PRaiseNode.
             */
            private final InlineSupport.StateField stateField;
            private final InlineSupport.ReferenceField<PRaiseNode> nodeRef;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PRaiseNode.Lazy.class);
                // Claims one bit at offset 0 of the host state, and the reference field declared
                // second, at index 1.
                this.stateField = target.getState(0, 1);
                this.nodeRef = target.getReference(1, PRaiseNode.class);
            }

            /**
             * Returns the stored PRaiseNode when the bit is set and the reference is present;
             * otherwise it deoptimizes and creates the node.
             */
            @Override
            PRaiseNode execute(com.oracle.truffle.api.nodes.Node node) {
                int state = stateField.get(node);
                if ((state & 0x1) != 0 /* is-initialized node */) {
                    PRaiseNode lazyNode_ = nodeRef.get(node);
                    if (lazyNode_ != null) {
                        return PRaiseNode.Lazy.doIt(lazyNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node);
            }

            /**
             * Creates a PRaiseNode and adopts it as a child of the host node, then stores the
             * reference before setting the bit, so a set bit goes with a stored node.
             */
            private PRaiseNode executeAndSpecialize(com.oracle.truffle.api.nodes.Node node) {
                int state = stateField.get(node);
                PRaiseNode lazyNodeInsert = node.insert((PRaiseNode.create()));
                lazyNodeInsert = Objects.requireNonNull(lazyNodeInsert, "Specialization 'doIt(PRaiseNode)' cache 'node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the new node's initialization before the store of its
                // reference.
                VarHandle.storeStoreFence();
                this.nodeRef.set(node, lazyNodeInsert);
                state |= 1; /* initialized node */
                stateField.set(node, state);
                return PRaiseNode.Lazy.doIt(lazyNodeInsert);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

        @GeneratedBy(PRaiseNode.Lazy.class)
        @DenyReplace
        private static final class Uncached extends PRaiseNode.Lazy {

            /**
             * Returns the shared uncached PRaiseNode; the node argument is not used.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            PRaiseNode execute(com.oracle.truffle.api.nodes.Node node) {
                return PRaiseNode.Lazy.doIt(PRaiseNode.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * One shared instance serves all callers, so it is never adopted.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

    }

}
