/*
 * Decides whether a raised exception matches an except clause by choosing one of four routes. The
 * routes are a Python exception tested against a class, an interop exception tested against a
 * meta-object, a tuple clause matched element by element through a nested matcher, and a fallback
 * that receives the raise node. executeMatch reads the route bits in stateBits and runs the first
 * active route whose guards hold. On a miss it drops to the interpreter, where
 * executeAndSpecialize installs that route's cache, sets its bit and runs it. The children
 * isValidException and raiseNode are shared by several routes and created only once.
 */
package com.oracle.graal.python.nodes.exception;

import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.runtime.exception.PException;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.exception.AbstractTruffleException;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Route bits in stateBits: 0b1 Python single, 0b10 cached interop, 0b100 uncached interop, 0b1000
 * tuple, 0b10000 fallback. The fast path and the specializer both test these masks, so they must
 * stay in step.
 */
@GeneratedBy(ExceptMatchNode.class)
public final class ExceptMatchNodeGen extends ExceptMatchNode {

    /**
     * Int fields inside the data nodes hold the state bits of the nodes inlined into them, so
     * those inlined nodes need no parent object of their own.
     */
    private static final InlineSupport.StateField MATCH_PYTHON_SINGLE__EXCEPT_MATCH_NODE_MATCH_PYTHON_SINGLE_STATE_0_UPDATER =
                    InlineSupport.StateField.create(MatchPythonSingleData.lookup_(), "matchPythonSingle_state_0_");
    private static final InlineSupport.StateField MATCH_TUPLE__EXCEPT_MATCH_NODE_MATCH_TUPLE_STATE_0_UPDATER =
                    InlineSupport.StateField.create(MatchTupleData.lookup_(), "matchTuple_state_0_");
    /**
     * Updaters give volatile reads and compareAndSet on the two cache fields, so
     * executeAndSpecialize can detect a cache that another thread replaced and retry.
     */
    static final InlineSupport.ReferenceField<MatchPythonSingleData> MATCH_PYTHON_SINGLE_CACHE_UPDATER =
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "matchPythonSingle_cache", MatchPythonSingleData.class);
    static final InlineSupport.ReferenceField<MatchJava0Data> MATCH_JAVA0_CACHE_UPDATER =
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "matchJava0_cache", MatchJava0Data.class);

    /**
     * IsTypeNode inlined into MatchPythonSingleData keeps its state in the first 5 bits of
     * matchPythonSingle_state_0_ and its node in the field1 slot. Because this instance is static,
     * every call passes the data node as inliningTarget so it finds the right storage.
     */
    private static final TypeNodes.IsTypeNode INLINED_MATCH_PYTHON_SINGLE_IS_TYPE_NODE_ = TypeNodesFactory.IsTypeNodeGen
                    .inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class,
                                    MATCH_PYTHON_SINGLE__EXCEPT_MATCH_NODE_MATCH_PYTHON_SINGLE_STATE_0_UPDATER.subUpdater(0, 5),
                                    InlineSupport.ReferenceField.create(MatchPythonSingleData.lookup_(), "matchPythonSingle_isTypeNode__field1_", Node.class)));
    /**
     * GetClassNode takes the 17 bits starting at bit 5 of the same state int, so its bits do not
     * overlap the 5 bits used by IsTypeNode.
     */
    private static final GetClassNode INLINED_MATCH_PYTHON_SINGLE_GET_CLASS_NODE_ = GetClassNodeGen
                    .inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                                    MATCH_PYTHON_SINGLE__EXCEPT_MATCH_NODE_MATCH_PYTHON_SINGLE_STATE_0_UPDATER.subUpdater(5, 17),
                                    InlineSupport.ReferenceField.create(MatchPythonSingleData.lookup_(), "matchPythonSingle_getClassNode__field1_", Node.class)));
    /**
     * GetItemScalarNode inlined into MatchTupleData uses the first 8 bits of matchTuple_state_0_
     * and its own node slot. It reads the tuple's elements for matchTuple.
     */
    private static final SequenceStorageNodes.GetItemScalarNode INLINED_MATCH_TUPLE_GET_ITEM_NODE_ = SequenceStorageNodesFactory.GetItemScalarNodeGen
                    .inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemScalarNode.class,
                                    MATCH_TUPLE__EXCEPT_MATCH_NODE_MATCH_TUPLE_STATE_0_UPDATER.subUpdater(0, 8),
                                    InlineSupport.ReferenceField.create(MatchTupleData.lookup_(), "matchTuple_getItemNode__field1_", Node.class)));
    /**
     * Single shared instance handed out by getUncached. It keeps no per-call-site state.
     */
    private static final Uncached UNCACHED = new Uncached();
    /**
     * Resolved once. It creates the cached libraries held in the interop chain and supplies the
     * uncached libraries for guards and for the uncached route.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Compilation-final, so compiled code folds the route tests into constants. Every write to it
     * happens after transferToInterpreterAndInvalidate, which discards compiled code that relied
     * on the old value.
     */
    @CompilerDirectives.CompilationFinal private int stateBits;

    /**
     * Shared between the Python single route and both interop routes. It is null until one of them
     * first installs it, which is why the fast path checks it for null.
     */
    @Node.Child private ValidExceptionNode isValidException;
    /**
     * Shared by every route except tuple, and created lazily in the same way. The fallback route
     * is the only one that may create it without also needing isValidException.
     */
    @Node.Child private PRaiseNode raiseNode;
    /**
     * At most one Python single entry exists. The field is accessed through
     * MATCH_PYTHON_SINGLE_CACHE_UPDATER for compareAndSet.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private MatchPythonSingleData matchPythonSingle_cache;
    /**
     * Head of a linked chain of interop entries, newest first, holding at most 3 entries.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private MatchJava0Data matchJava0_cache;
    /**
     * Written once when the tuple route is installed. It is published with a store fence rather
     * than compareAndSet.
     */
    @Node.Child private MatchTupleData matchTuple_cache;

    private ExceptMatchNodeGen() {
    }

    /**
     * Keeps the fallback from claiming arguments that another route can take. The result is false
     * when the exception reports isException and the clause reports isMetaObject, or when the
     * clause is a PTuple while the tuple route is not yet active. Uncached interop is used so the
     * guard needs no cached library.
     */
    private boolean fallbackGuard(int state, Object exception, Object clause) {
        if (exception instanceof AbstractTruffleException) {
            AbstractTruffleException pException = (AbstractTruffleException) exception;
            if (INTEROP_LIBRARY_.getUncached().isException(pException) && INTEROP_LIBRARY_.getUncached().isMetaObject(clause)) {
                return false;
            }
        }
        if ((state & 0b1000) == 0 && clause instanceof PTuple) {
            return false;
        }
        return true;
    }

    /**
     * ExplodeLoop unrolls the walk over the interop chain. This is possible because the chain
     * length is bounded at 3.
     */
    @ExplodeLoop
    @Override
    public boolean executeMatch(Frame frame, Object exceptionArg, Object clauseArg) {
        // Reads stateBits once into a local, so every test in this call sees one consistent
        // snapshot.
        int state = stateBits;
        if (state != 0 /* is-active */) {
            if ((state & 0b111) != 0 /* is-active matchPythonSingle || matchJava || matchJava uncached */) {
                // Tried first for Python exceptions. The cache and the shared children may still
                // be null if another thread is part-way through installing them, so each is
                // checked before use.
                if ((state & 0b1) != 0 /* is-active matchPythonSingle */ && exceptionArg instanceof PException) {
                    PException exception = (PException) exceptionArg;
                    MatchPythonSingleData s0_ = matchPythonSingle_cache;
                    if (s0_ != null) {
                        ValidExceptionNode isValidException_ = this.isValidException;
                        if (isValidException_ != null) {
                            PRaiseNode raiseNode = this.raiseNode;
                            if (raiseNode != null) {
                                {
                                    Node inliningTarget = s0_;
                                    // The class check runs through the inlined IsTypeNode, with
                                    // the data node s0_ as the target that holds its state.
                                    if (PGuards.isClass(inliningTarget, clauseArg, INLINED_MATCH_PYTHON_SINGLE_IS_TYPE_NODE_)) {
                                        return ExceptMatchNode.matchPythonSingle((VirtualFrame) frame, exception, clauseArg, inliningTarget, INLINED_MATCH_PYTHON_SINGLE_IS_TYPE_NODE_,
                                                        isValidException_, INLINED_MATCH_PYTHON_SINGLE_GET_CLASS_NODE_, s0_.isSubtype_, raiseNode);
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached for a Python exception whose clause is not a class, and for any other
                // AbstractTruffleException, whenever an interop route is active.
                if ((state & 0b110) != 0 /* is-active matchJava || matchJava uncached */ && exceptionArg instanceof AbstractTruffleException) {
                    AbstractTruffleException exception = (AbstractTruffleException) exceptionArg;
                    if ((state & 0b10) != 0 /* is-active matchJava */) {
                        // Walks the chain until it finds an entry whose two libraries accept these
                        // exact values and whose guards hold. Entries built for other receiver
                        // kinds are skipped.
                        for (MatchJava0Data s1_ = matchJava0_cache; s1_ != null; s1_ = s1_.next_) {
                            ValidExceptionNode isValidException_1 = this.isValidException;
                            if (isValidException_1 != null) {
                                PRaiseNode raiseNode_1 = this.raiseNode;
                                if (raiseNode_1 != null) {
                                    if (s1_.eLib_.accepts(exception) && s1_.clauseLib_.accepts(clauseArg) && s1_.eLib_.isException(exception) && s1_.clauseLib_.isMetaObject(clauseArg)) {
                                        return ExceptMatchNode.matchJava((VirtualFrame) frame, exception, clauseArg, isValidException_1, s1_.eLib_, s1_.clauseLib_, raiseNode_1);
                                    }
                                }
                            }
                        }
                    }
                    // Sets this node as the encapsulating node while uncached libraries run, so
                    // anything they report is attributed to this call site. The finally block
                    // restores the previous node even if the match throws.
                    if ((state & 0b100) != 0 /* is-active matchJava uncached */) {
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev = encapsulating_.set(this);
                        try {
                            ValidExceptionNode isValidException_1 = this.isValidException;
                            if (isValidException_1 != null) {
                                PRaiseNode raiseNode_1 = this.raiseNode;
                                if (raiseNode_1 != null) {
                                    InteropLibrary eLib = INTEROP_LIBRARY_.getUncached();
                                    if (eLib.isException(exception)) {
                                        InteropLibrary clauseLib = INTEROP_LIBRARY_.getUncached();
                                        if (clauseLib.isMetaObject(clauseArg)) {
                                            return ExceptMatchNode.matchJava((VirtualFrame) frame, exception, clauseArg, isValidException_1, eLib, clauseLib, raiseNode_1);
                                        }
                                    }
                                }
                            }
                        } finally {
                            encapsulating_.set(prev);
                        }
                    }
                }
            }
            // A tuple clause goes to the tuple route whenever that route is active. This is
            // checked ahead of the fallback.
            if ((state & 0b11000) != 0 /* is-active matchTuple || fallback */) {
                if ((state & 0b1000) != 0 /* is-active matchTuple */ && clauseArg instanceof PTuple) {
                    PTuple clause = (PTuple) clauseArg;
                    MatchTupleData s3_ = matchTuple_cache;
                    if (s3_ != null) {
                        {
                            Node inliningTarget = s3_;
                            // The nested matcher is called once per element of the tuple, and the
                            // inlined GetItemScalarNode reads each element.
                            return ExceptMatchNode.matchTuple((VirtualFrame) frame, exceptionArg, clause, inliningTarget, s3_.recursiveNode_, INLINED_MATCH_TUPLE_GET_ITEM_NODE_);
                        }
                    }
                }
                if ((state & 0b10000) != 0 /* is-active fallback */) {
                    PRaiseNode raiseNode_2 = this.raiseNode;
                    if (raiseNode_2 != null) {
                        // The guard is re-checked because the fallback bit may be set while these
                        // particular arguments belong to a route that is not yet active.
                        if (fallbackGuard(state, exceptionArg, clauseArg)) {
                            return ExceptMatchNode.fallback((VirtualFrame) frame, exceptionArg, clauseArg, raiseNode_2);
                        }
                    }
                }
            }
        }
        // No active route accepted the arguments. Compiled code is invalidated before
        // specializing, because specializing changes stateBits.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frame, exceptionArg, clauseArg);
    }

    /**
     * Runs only in the interpreter. It tests the routes in the same order as executeMatch,
     * installs the first one whose guards hold, sets its bit and returns that route's result. A
     * route whose guards fail falls through to the next.
     */
    private boolean executeAndSpecialize(Frame frame, Object exceptionArg, Object clauseArg) {
        int state = stateBits;
        Node inliningTarget = null;
        Node inliningTarget1 = null;
        // The Python single route is skipped once either interop route is active, because
        // installing those routes clears it.
        if ((state & 0b110) == 0 /* is-not-active matchJava && !matchJava uncached */ && exceptionArg instanceof PException) {
            PException exception = (PException) exceptionArg;
            // Retried whenever another thread replaced the cache concurrently
            while (true) {
                // Counts an existing entry that does not fit. With a limit of 1, an existing entry
                // whose clause is not a class yields count1_ = 1, so no second entry is made and
                // control falls through to the interop routes.
                int count1_ = 0;
                MatchPythonSingleData s0_ = (MatchPythonSingleData) MATCH_PYTHON_SINGLE_CACHE_UPDATER.getVolatile(this);
                MatchPythonSingleData s0_original = s0_;
                if (s0_ != null) {
                    ValidExceptionNode isValidException_ = this.isValidException;
                    if (isValidException_ != null) {
                        PRaiseNode raiseNode = this.raiseNode;
                        if (raiseNode == null) {
                            count1_++;
                            s0_ = null;
                        } else {
                            inliningTarget = s0_;
                            if (!PGuards.isClass(inliningTarget, clauseArg, INLINED_MATCH_PYTHON_SINGLE_IS_TYPE_NODE_)) {
                                count1_++;
                                s0_ = null;
                            }
                        }
                    } else {
                        count1_++;
                        s0_ = null;
                    }
                }
                if (s0_ == null && count1_ < (1)) {
                    // The new data node is inserted first so it is adopted. Its inlined IsTypeNode
                    // needs it as a live target before the guard runs.
                    s0_ = (MatchPythonSingleData) insert(new MatchPythonSingleData());
                    inliningTarget = s0_;
                    if (PGuards.isClass(inliningTarget, clauseArg, INLINED_MATCH_PYTHON_SINGLE_IS_TYPE_NODE_)) {
                        ValidExceptionNode isValidException_ = this.isValidException;
                        // The shared child is created only if no route has made it yet, and it is
                        // then stored on this node for every route to use. A null result is
                        // rejected because null means not yet initialized.
                        if (isValidException_ == null) {
                            isValidException_ = (ValidExceptionNode) s0_.insert((ValidExceptionNodeGen.create()));
                            if (isValidException_ == null) {
                                throw new java.lang.IllegalStateException("Specialization 'matchPythonSingle(VirtualFrame, PException, Object, Node, IsTypeNode, ValidExceptionNode, GetClassNode, IsSubtypeNode, PRaiseNode)' contains a shared cache with name 'isValidException' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            this.isValidException = isValidException_;
                        }
                        IsSubtypeNode isSubtype = (IsSubtypeNode) s0_.insert((IsSubtypeNode.create()));
                        Objects.requireNonNull(isSubtype, "Specialization 'matchPythonSingle(VirtualFrame, PException, Object, Node, IsTypeNode, ValidExceptionNode, GetClassNode, IsSubtypeNode, PRaiseNode)' cache 'isSubtype' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.isSubtype_ = isSubtype;
                        PRaiseNode raiseNode = this.raiseNode;
                        if (raiseNode == null) {
                            raiseNode = (PRaiseNode) s0_.insert((PRaiseNode.create()));
                            if (raiseNode == null) {
                                throw new java.lang.IllegalStateException("Specialization 'matchPythonSingle(VirtualFrame, PException, Object, Node, IsTypeNode, ValidExceptionNode, GetClassNode, IsSubtypeNode, PRaiseNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            this.raiseNode = raiseNode;
                        }
                        // Publishes the entry only if the field still holds the value read at the
                        // start of the loop. Otherwise another thread changed it, and the loop
                        // re-reads and retries.
                        if (!MATCH_PYTHON_SINGLE_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                            continue;
                        }
                        state = state | 0b1 /* add-active matchPythonSingle */;
                        stateBits = state;
                    } else {
                        // The class guard failed on the fresh entry, so it is discarded without
                        // being published and s0_ signals fall-through.
                        s0_ = null;
                    }
                }
                if (s0_ != null) {
                    return ExceptMatchNode.matchPythonSingle((VirtualFrame) frame, exception, clauseArg, inliningTarget, INLINED_MATCH_PYTHON_SINGLE_IS_TYPE_NODE_, this.isValidException,
                                    INLINED_MATCH_PYTHON_SINGLE_GET_CLASS_NODE_, s0_.isSubtype_, this.raiseNode);
                }
                break;
            }
        }
        // Fall through
        if (exceptionArg instanceof AbstractTruffleException) {
            AbstractTruffleException exception = (AbstractTruffleException) exceptionArg;
            // The cached interop route is bypassed once the uncached route is active, since that
            // route has replaced it.
            if ((state & 0b100) == 0 /* is-not-active matchJava uncached */) {
                // Retried whenever another thread replaced the cache concurrently
                retry: while (true) {
                    int count4_ = 0;
                    MatchJava0Data s1_ = (MatchJava0Data) MATCH_JAVA0_CACHE_UPDATER.getVolatile(this);
                    MatchJava0Data s1_original = s1_;
                    // Looks for an entry that fits these values, counting the entries passed.
                    // count4_ ends up equal to the chain length when nothing fits.
                    while (s1_ != null) {
                        ValidExceptionNode isValidException_1 = this.isValidException;
                        if (isValidException_1 != null) {
                            PRaiseNode raiseNode_1 = this.raiseNode;
                            if (raiseNode_1 != null) {
                                if (s1_.eLib_.accepts(exception) && s1_.clauseLib_.accepts(clauseArg) && s1_.eLib_.isException(exception) && s1_.clauseLib_.isMetaObject(clauseArg)) {
                                    break;
                                }
                            }
                        }
                        count4_++;
                        s1_ = s1_.next_;
                    }
                    // Builds libraries specialized for these receivers and keeps them only if both
                    // guards hold and the chain has fewer than 3 entries. For example, with 3
                    // entries and none fitting, count4_ = 3, no entry is made, and control reaches
                    // the uncached block.
                    if (s1_ == null) {
                        InteropLibrary eLib;
                        InteropLibrary clauseLib;
                        eLib = insert(INTEROP_LIBRARY_.create(exception));
                        if (eLib.isException(exception)) {
                            clauseLib = insert(INTEROP_LIBRARY_.create(clauseArg));
                            if (clauseLib.isMetaObject(clauseArg)) {
                                if (count4_ < (3)) {
                                    // The new entry links to the previous head, so it is placed at
                                    // the front of the chain.
                                    s1_ = (MatchJava0Data) insert(new MatchJava0Data(s1_original));
                                    ValidExceptionNode isValidException_1 = this.isValidException;
                                    if (isValidException_1 == null) {
                                        isValidException_1 = (ValidExceptionNode) s1_.insert((ValidExceptionNodeGen.create()));
                                        if (isValidException_1 == null) {
                                            throw new java.lang.IllegalStateException("Specialization 'matchJava(VirtualFrame, AbstractTruffleException, Object, ValidExceptionNode, InteropLibrary, InteropLibrary, PRaiseNode)' contains a shared cache with name 'isValidException' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                        this.isValidException = isValidException_1;
                                    }
                                    Objects.requireNonNull((InteropLibrary) s1_.insert((eLib)), "Specialization 'matchJava(VirtualFrame, AbstractTruffleException, Object, ValidExceptionNode, InteropLibrary, InteropLibrary, PRaiseNode)' cache 'eLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.eLib_ = eLib;
                                    Objects.requireNonNull((InteropLibrary) s1_.insert((clauseLib)), "Specialization 'matchJava(VirtualFrame, AbstractTruffleException, Object, ValidExceptionNode, InteropLibrary, InteropLibrary, PRaiseNode)' cache 'clauseLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.clauseLib_ = clauseLib;
                                    PRaiseNode raiseNode_1 = this.raiseNode;
                                    if (raiseNode_1 == null) {
                                        raiseNode_1 = (PRaiseNode) s1_.insert((PRaiseNode.create()));
                                        if (raiseNode_1 == null) {
                                            throw new java.lang.IllegalStateException("Specialization 'matchJava(VirtualFrame, AbstractTruffleException, Object, ValidExceptionNode, InteropLibrary, InteropLibrary, PRaiseNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                        this.raiseNode = raiseNode_1;
                                    }
                                    // A failed compareAndSet means the chain head changed. The
                                    // whole search restarts so entries added by another thread are
                                    // seen.
                                    if (!MATCH_JAVA0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                        continue retry;
                                    }
                                    // Installing the interop route drops the Python single cache
                                    // and its bit, so later Python exceptions are also handled
                                    // here.
                                    this.matchPythonSingle_cache = null;
                                    state = state & ~0b1 /* remove-active matchPythonSingle */;
                                    state = state | 0b10 /* add-active matchJava */;
                                    stateBits = state;
                                }
                            }
                        }
                    }
                    if (s1_ != null) {
                        return ExceptMatchNode.matchJava((VirtualFrame) frame, exception, clauseArg, this.isValidException, s1_.eLib_, s1_.clauseLib_, this.raiseNode);
                    }
                    break;
                }
            }
            // Fall through
            {
                // Reached when the chain is full, or when the cached guards failed, in which case
                // these guards fail too and control moves on to the tuple check.
                InteropLibrary clauseLib = null;
                InteropLibrary eLib = null;
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev = encapsulating_.set(this);
                try {
                    eLib = INTEROP_LIBRARY_.getUncached();
                    if (eLib.isException(exception)) {
                        clauseLib = INTEROP_LIBRARY_.getUncached();
                        if (clauseLib.isMetaObject(clauseArg)) {
                            ValidExceptionNode isValidException_1 = this.isValidException;
                            if (isValidException_1 == null) {
                                isValidException_1 = (ValidExceptionNode) insert((ValidExceptionNodeGen.create()));
                                if (isValidException_1 == null) {
                                    throw new java.lang.IllegalStateException("Specialization 'matchJava(VirtualFrame, AbstractTruffleException, Object, ValidExceptionNode, InteropLibrary, InteropLibrary, PRaiseNode)' contains a shared cache with name 'isValidException' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                // The fence makes the child's fields visible to other threads
                                // before its reference is published.
                                VarHandle.storeStoreFence();
                                this.isValidException = isValidException_1;
                            }
                            PRaiseNode raiseNode_1 = this.raiseNode;
                            if (raiseNode_1 == null) {
                                raiseNode_1 = (PRaiseNode) insert((PRaiseNode.create()));
                                if (raiseNode_1 == null) {
                                    throw new java.lang.IllegalStateException("Specialization 'matchJava(VirtualFrame, AbstractTruffleException, Object, ValidExceptionNode, InteropLibrary, InteropLibrary, PRaiseNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                VarHandle.storeStoreFence();
                                this.raiseNode = raiseNode_1;
                            }
                            // The uncached route replaces both the Python single route and the
                            // cached interop route. Their caches are cleared and bits 0b1 and 0b10
                            // are removed.
                            this.matchPythonSingle_cache = null;
                            this.matchJava0_cache = null;
                            state = state & ~0b11 /* remove-active matchPythonSingle, matchJava */;
                            state = state | 0b100 /* add-active matchJava uncached */;
                            stateBits = state;
                            return ExceptMatchNode.matchJava((VirtualFrame) frame, exception, clauseArg, isValidException_1, eLib, clauseLib, raiseNode_1);
                        }
                    }
                } finally {
                    encapsulating_.set(prev);
                }
            }
        }
        // Fall through
        if (clauseArg instanceof PTuple) {
            PTuple clause = (PTuple) clauseArg;
            MatchTupleData newCache = new MatchTupleData();
            MatchTupleData s3_ = insert(newCache);
            inliningTarget1 = s3_;
            // The nested matcher handles each element, so nested tuples and mixed clause kinds are
            // matched recursively.
            ExceptMatchNode recursiveNode = (ExceptMatchNode) s3_.insert((ExceptMatchNode.create()));
            Objects.requireNonNull(recursiveNode, "Specialization 'matchTuple(VirtualFrame, Object, PTuple, Node, ExceptMatchNode, GetItemScalarNode)' cache 'recursiveNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s3_.recursiveNode_ = recursiveNode;
            // The fence orders the data node's setup before its publication in matchTuple_cache.
            VarHandle.storeStoreFence();
            this.matchTuple_cache = s3_;
            state = state | 0b1000 /* add-active matchTuple */;
            stateBits = state;
            return ExceptMatchNode.matchTuple((VirtualFrame) frame, exceptionArg, clause, inliningTarget1, s3_.recursiveNode_, INLINED_MATCH_TUPLE_GET_ITEM_NODE_);
        }
        // Last resort when no other guard matched. It needs only the shared raise node, created
        // here if no earlier route made it.
        PRaiseNode raiseNode_2 = this.raiseNode;
        if (raiseNode_2 == null) {
            raiseNode_2 = (PRaiseNode) insert((PRaiseNode.create()));
            if (raiseNode_2 == null) {
                throw new java.lang.IllegalStateException("Specialization 'fallback(VirtualFrame, Object, Object, PRaiseNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
            }
            VarHandle.storeStoreFence();
            this.raiseNode = raiseNode_2;
        }
        state = state | 0b10000 /* add-active fallback */;
        stateBits = state;
        return ExceptMatchNode.fallback((VirtualFrame) frame, exceptionArg, clauseArg, raiseNode_2);
    }

    /**
     * Reports how specialized the node is, based on the route bits and the length of the interop
     * chain.
     */
    @Override
    public NodeCost getCost() {
        int state = stateBits;
        if (state == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // state & (state - 1) clears the lowest set bit, so a zero result means exactly one
            // route is active. For example, 0b1000 & 0b0111 = 0. If that single route is cached
            // interop with two chain entries, the result is POLYMORPHIC.
            if ((state & (state - 1)) == 0 /* is-single-active */) {
                MatchJava0Data s1_ = matchJava0_cache;
                if (s1_ == null || s1_.next_ == null) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Each call returns a new specializing instance with no routes active, so stateBits starts at
     * 0.
     */
    @NeverDefault
    public static ExceptMatchNode create() {
        return new ExceptMatchNodeGen();
    }

    /**
     * Returns the shared instance, which computes each match without caches or state.
     */
    @NeverDefault
    public static ExceptMatchNode getUncached() {
        return UNCACHED;
    }

    /**
     * Per-route storage for the Python single route, and also the inlining target for its inlined
     * IsTypeNode and GetClassNode. DenyReplace stops node rewriting from swapping it out.
     */
    @GeneratedBy(ExceptMatchNode.class)
    @DenyReplace
    private static final class MatchPythonSingleData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int matchPythonSingle_state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node matchPythonSingle_isTypeNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node matchPythonSingle_getClassNode__field1_;
        @Node.Child IsSubtypeNode isSubtype_;

        MatchPythonSingleData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the field-updater factories access to this class's private state and node fields.
         */
        private static java.lang.invoke.MethodHandles.Lookup lookup_() {
            return java.lang.invoke.MethodHandles.lookup();
        }

    }

    /**
     * One entry of the interop chain. It holds the libraries specialized to the exception and
     * clause values that created it, plus a link to the next entry.
     */
    @GeneratedBy(ExceptMatchNode.class)
    @DenyReplace
    private static final class MatchJava0Data extends Node implements DSLSupport.SpecializationDataNode {

        @Node.Child MatchJava0Data next_;
        @Node.Child InteropLibrary eLib_;
        @Node.Child InteropLibrary clauseLib_;

        MatchJava0Data(MatchJava0Data next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Storage for the tuple route. It holds the nested matcher and the state and node slot of the
     * inlined GetItemScalarNode.
     */
    @GeneratedBy(ExceptMatchNode.class)
    @DenyReplace
    private static final class MatchTupleData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int matchTuple_state_0_;
        @Node.Child ExceptMatchNode recursiveNode_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node matchTuple_getItemNode__field1_;

        MatchTupleData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static java.lang.invoke.MethodHandles.Lookup lookup_() {
            return java.lang.invoke.MethodHandles.lookup();
        }

    }

    /**
     * Cache-free matcher with the same order as the specializing node, except that it has no
     * Python single route. A PException reaches the interop route when both interop checks hold.
     */
    @GeneratedBy(ExceptMatchNode.class)
    @DenyReplace
    private static final class Uncached extends ExceptMatchNode {

        @Override
        public boolean executeMatch(Frame frame, Object exceptionArg, Object clauseArg) {
            // Invalidates any compiled code that reaches this call, so uncached matching always
            // runs in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (exceptionArg instanceof AbstractTruffleException) {
                AbstractTruffleException exception = (AbstractTruffleException) exceptionArg;
                if (ExceptMatchNodeGen.INTEROP_LIBRARY_.getUncached(exception).isException(exception) && ExceptMatchNodeGen.INTEROP_LIBRARY_.getUncached(clauseArg).isMetaObject(clauseArg)) {
                    return ExceptMatchNode.matchJava((VirtualFrame) frame, exception, clauseArg, ValidExceptionNodeGen.getUncached(), ExceptMatchNodeGen.INTEROP_LIBRARY_.getUncached(exception),
                                    ExceptMatchNodeGen.INTEROP_LIBRARY_.getUncached(clauseArg), (PRaiseNode.getUncached()));
                }
            }
            if (clauseArg instanceof PTuple) {
                PTuple clause = (PTuple) clauseArg;
                // Passes this instance as the inlining target and the uncached ExceptMatchNode as
                // the nested matcher, so tuple elements are matched without caches.
                return ExceptMatchNode.matchTuple((VirtualFrame) frame, exceptionArg, clause, this, ExceptMatchNode.getUncached(), SequenceStorageNodesFactory.GetItemScalarNodeGen.getUncached());
            }
            return ExceptMatchNode.fallback((VirtualFrame) frame, exceptionArg, clauseArg, (PRaiseNode.getUncached()));
        }

        /**
         * Returns false because a single instance is shared by all callers and must not be given a
         * parent node.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

    }
}
