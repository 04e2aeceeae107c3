/*
 * Finds the Python class of any runtime value by sending it to one of seventeen per-type handlers,
 * and uses a nested node to find the class of Python objects and native objects. The cached nodes
 * keep a bit set of the cases they have seen. execute tries only those active cases; on a miss it
 * leaves compiled code and calls executeAndSpecialize, which picks the first matching case in a
 * fixed order, sets that case's bit and runs it. The same logic appears three ways: a node that
 * holds its own fields, an inlined form whose state lives in a host node reached through
 * inliningTarget, and one shared uncached form with no state. The nested node adds a one-entry
 * cache of a shape and its weakly held class. That cache is dropped in favour of a dynamic-object
 * library once a shape without an initial class shows up.
 */
package com.oracle.graal.python.nodes.object;

import static com.oracle.truffle.api.dsl.DSLSupport.assertIdempotence;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.PNotImplemented;
import com.oracle.graal.python.builtins.objects.PythonAbstractObject;
import com.oracle.graal.python.builtins.objects.cell.PCell;
import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeVoidPtr;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodesFactory;
import com.oracle.graal.python.builtins.objects.ellipsis.PEllipsis;
import com.oracle.graal.python.builtins.objects.function.PBuiltinFunction;
import com.oracle.graal.python.builtins.objects.function.PFunction;
import com.oracle.graal.python.builtins.objects.object.PythonObject;
import com.oracle.graal.python.builtins.objects.type.PythonBuiltinClass;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.exception.AbstractTruffleException;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.object.Shape;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.utilities.TruffleWeakReference;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(GetClassNode.class)
public final class GetClassNodeGen extends GetClassNode {

    /**
     * Resolved once for the whole class. The cached nested node builds a dispatched library from
     * it when a shape has no initial class, and the uncached nested node takes its uncached
     * library from it.
     */
    private static final LibraryFactory<DynamicObjectLibrary> DYNAMIC_OBJECT_LIBRARY_ = LibraryFactory
                    .resolve(DynamicObjectLibrary.class);

    /**
     * One shared instance with no state, returned by getUncached. It cannot be adopted into a
     * tree, so the same object serves every caller.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * One bit per case, in the order the cases are tried: 0 Boolean, 1 Integer, 2 Long, 3 Double,
     * 4 TruffleString, 5 PNone, 6 PythonBuiltinClass, 7 PFunction, 8 PBuiltinFunction, 9 Python or
     * native object, 10 PythonBuiltinClassType, 11 PNotImplemented, 12 PEllipsis, 13 PCell, 14
     * PythonNativeVoidPtr, 15 AbstractTruffleException, 16 foreign. Bits are only ever added,
     * never cleared. Because the field is compilation-final, every change must come after the
     * invalidation done in execute. Zero means no value has been seen yet.
     */
    @CompilationFinal private int stateBits;

    /**
     * Child that finds the class of Python and native objects. It is created the first time such
     * an object reaches executeAndSpecialize and stays null until then, so the fast path checks it
     * for null before use.
     */
    @Child private GetPythonObjectClassNode getPythonObjectOrNativeClassNode;

    /**
     * Instances come only from create(). A new node starts with no active case, so its first call
     * always goes through specialization.
     */
    private GetClassNodeGen() {
    }

    /**
     * Decides whether a value belongs to the foreign case. A typed case whose bit is still clear
     * claims its type here: such a value returns false, so execute falls through to
     * executeAndSpecialize, which activates the typed case instead of treating the value as
     * foreign. A type whose bit is set was already matched earlier in execute and never gets this
     * far. Example: with only bit 16 set (0b1_0000_0000_0000_0000), an Integer fails the Integer
     * check and returns false.
     */
    private boolean fallbackGuard_(int state, Node inliningTarget, Object value) {
        if ((state & 0b1) == 0 /* is-not Boolean(value) */ && value instanceof Boolean) {
            return false;
        }
        if ((state & 0b10) == 0 /* is-not Integer(value) */ && value instanceof Integer) {
            return false;
        }
        if ((state & 0b100) == 0 /* is-not Long(value) */ && value instanceof Long) {
            return false;
        }
        if ((state & 0b1000) == 0 /* is-not Double(value) */ && value instanceof Double) {
            return false;
        }
        if ((state & 0b10000) == 0 /* is-not TruffleString(value) */ && value instanceof TruffleString) {
            return false;
        }
        if ((state & 0b100000) == 0 /* is-not PNone(value) */ && value instanceof PNone) {
            return false;
        }
        if ((state & 0b1000000) == 0 /* is-not PythonBuiltinClass(value) */ && value instanceof PythonBuiltinClass) {
            return false;
        }
        if ((state & 0b10000000) == 0 /* is-not PFunction(value) */ && value instanceof PFunction) {
            return false;
        }
        if ((state & 0b100000000) == 0 /* is-not PBuiltinFunction(value) */ && value instanceof PBuiltinFunction) {
            return false;
        }
        // Unlike the other checks, this one ignores the state. An object that passes
        // isPythonObject or isNativeObject returns false whether or not bit 9 is set, so it never
        // takes the foreign handler.
        if (value instanceof PythonAbstractObject && (PGuards.isPythonObject((PythonAbstractObject) value) || PGuards.isNativeObject((PythonAbstractObject) value))) {
            return false;
        }
        if ((state & 0b10000000000) == 0 /* is-not PythonBuiltinClassType(value) */ && value instanceof PythonBuiltinClassType) {
            return false;
        }
        if ((state & 0b100000000000) == 0 /* is-not PNotImplemented(value) */ && value instanceof PNotImplemented) {
            return false;
        }
        if ((state & 0b1000000000000) == 0 /* is-not PEllipsis(value) */ && value instanceof PEllipsis) {
            return false;
        }
        if ((state & 0b10000000000000) == 0 /* is-not PCell(value) */ && value instanceof PCell) {
            return false;
        }
        if ((state & 0b100000000000000) == 0 /* is-not PythonNativeVoidPtr(value) */ && value instanceof PythonNativeVoidPtr) {
            return false;
        }
        if ((state & 0b1000000000000000) == 0 /* is-not AbstractTruffleException(value) */ && value instanceof AbstractTruffleException) {
            return false;
        }
        return true;
    }

    /**
     * Tries the active cases in the same order executeAndSpecialize uses to assign them, so a
     * value that fits more than one type check is handled by the same case on the fast path and on
     * the slow path. Only values whose case is already active return here; anything else goes to
     * specialization.
     */
    @Override
    public Object execute(Node inliningTarget, Object value) {
        // Read once into a local, so every check in this call sees one consistent state even if
        // another thread adds bits meanwhile.
        int state_ = stateBits;
        // A state of zero means nothing has been specialized, so every check is skipped and the
        // call goes straight to specialization.
        if (state_ != 0 /* is-state_0 execute(..) */) {
            // Each case needs both its bit and a matching instanceof test; the cast and unboxing
            // follow only after the test passes.
            if ((state_ & 0b1) != 0 /* is-active Boolean(Object) */ && value instanceof Boolean) {
                boolean booleanValue = (boolean) value;
                return getBoolean(booleanValue);
            }
            if ((state_ & 0b10) != 0 /* is-active Int(Object) */ && value instanceof Integer) {
                int intValue = (int) value;
                return getInt(intValue);
            }
            if ((state_ & 0b100) != 0 /* is-active Long(Object) */ && value instanceof Long) {
                long longValue = (long) value;
                return getLong(longValue);
            }
            if ((state_ & 0b1000) != 0 /* is-active Double(Object) */ && value instanceof Double) {
                double doubleValue = (double) value;
                return getDouble(doubleValue);
            }
            if ((state_ & 0b10000) != 0 /* is-active String(Object) */ && value instanceof TruffleString) {
                TruffleString stringValue = (TruffleString) value;
                return getString(stringValue);
            }
            if ((state_ & 0b100000) != 0 /* is-active None(Object) */ && value instanceof PNone) {
                PNone noneValue = (PNone) value;
                return getNone(noneValue);
            }
            if ((state_ & 0b1000000) != 0 /* is-active BuiltinClass(Object) */ && value instanceof PythonBuiltinClass) {
                PythonBuiltinClass builtinClass_ = (PythonBuiltinClass) value;
                return getBuiltinClass(builtinClass_);
            }
            if ((state_ & 0b10000000) != 0 /* is-active Function(Object) */ && value instanceof PFunction) {
                PFunction function = (PFunction) value;
                return getFunction(function);
            }
            if ((state_ & 0b100000000) != 0 /* is-active BuiltinFunction(Object) */ && value instanceof PBuiltinFunction) {
                PBuiltinFunction builtinFunction_ = (PBuiltinFunction) value;
                return getBuiltinFunction(builtinFunction_);
            }
            // Bit 9 needs the type test, a non-null child and the isPythonObject or isNativeObject
            // guard. A PythonAbstractObject that fails the guard is not handled here; it falls
            // through to the later cases and, if none fits, possibly to the foreign case.
            if ((state_ & 0b1000000000) != 0 /* is-active PythonObjectOrNative(PythonAbstractObject, GetPythonObjectClassNode) */ && value instanceof PythonAbstractObject) {
                PythonAbstractObject object_ = (PythonAbstractObject) value;
                {
                    // The child is read into a local once, so the null test and the call below use
                    // the same node.
                    GetPythonObjectClassNode getClassNode_ = this.getPythonObjectOrNativeClassNode;
                    if (getClassNode_ != null) {
                        if (PGuards.isPythonObject(object_) || PGuards.isNativeObject(object_)) {
                            return getPythonObjectOrNative(object_, getClassNode_);
                        }
                    }
                }
            }
            if ((state_ & 0b10000000000) != 0 /* is-active PBCT(Object) */ && value instanceof PythonBuiltinClassType) {
                PythonBuiltinClassType pbctValue = (PythonBuiltinClassType) value;
                return getPBCT(pbctValue);
            }
            if ((state_ & 0b100000000000) != 0 /* is-active NotImplemented(Object) */ && value instanceof PNotImplemented) {
                PNotImplemented notImplementedValue = (PNotImplemented) value;
                return getNotImplemented(notImplementedValue);
            }
            if ((state_ & 0b1000000000000) != 0 /* is-active Ellipsis(Object) */ && value instanceof PEllipsis) {
                PEllipsis ellipsisValue = (PEllipsis) value;
                return getEllipsis(ellipsisValue);
            }
            if ((state_ & 0b10000000000000) != 0 /* is-active Cell(Object) */ && value instanceof PCell) {
                PCell cellValue = (PCell) value;
                return getCell(cellValue);
            }
            if ((state_ & 0b100000000000000) != 0 /* is-active NativeVoidPtr(Object) */ && value instanceof PythonNativeVoidPtr) {
                PythonNativeVoidPtr voidPtrValue = (PythonNativeVoidPtr) value;
                return getNativeVoidPtr(voidPtrValue);
            }
            if ((state_ & 0b1000000000000000) != 0 /* is-active TruffleException(Object) */ && value instanceof AbstractTruffleException) {
                AbstractTruffleException exceptionValue = (AbstractTruffleException) value;
                return getTruffleException(exceptionValue);
            }
            // Foreign is tried last, and only after fallbackGuard_ confirms that no typed case
            // should take the value. If the guard fails, control falls to respecialization, which
            // activates the matching typed case.
            if ((state_ & 0b10000000000000000) != 0 /* is-active Foreign(Object) */ && fallbackGuard_(state_, inliningTarget, value)) {
                return getForeign(value);
            }
        }
        // A miss means the value needs a case that compiled code did not assume. Compiled code is
        // therefore invalidated before the state changes; otherwise it would keep running on the
        // old state.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(inliningTarget, value);
    }

    /**
     * Runs in the interpreter after a miss. It checks the types in the fixed order, adds the first
     * matching case's bit to the existing state without clearing any bit, and calls that case's
     * handler. Example: state 0b10 (Integer only) receiving a Long becomes 0b110, and getCost then
     * reports POLYMORPHIC. A value that matches no typed case sets bit 16 and goes to getForeign,
     * so this method never raises an unsupported-specialization error itself.
     */
    private Object executeAndSpecialize(Node inliningTarget, Object value) {
        int state_ = stateBits;
        if (value instanceof Boolean) {
            boolean booleanValue = (boolean) value;
            // The state is written before the handler runs, so the case stays active even if the
            // handler throws.
            this.stateBits = state_ = state_ | 0b1 /* add-active Boolean(Object) */;
            return getBoolean(booleanValue);
        }
        if (value instanceof Integer) {
            int intValue = (int) value;
            this.stateBits = state_ = state_ | 0b10 /* add-active Int(Object) */;
            return getInt(intValue);
        }
        if (value instanceof Long) {
            long longValue = (long) value;
            this.stateBits = state_ = state_ | 0b100 /* add-active Long(Object) */;
            return getLong(longValue);
        }
        if (value instanceof Double) {
            double doubleValue = (double) value;
            this.stateBits = state_ = state_ | 0b1000 /* add-active Double(Object) */;
            return getDouble(doubleValue);
        }
        if (value instanceof TruffleString) {
            TruffleString stringValue = (TruffleString) value;
            this.stateBits = state_ = state_ | 0b10000 /* add-active String(Object) */;
            return getString(stringValue);
        }
        if (value instanceof PNone) {
            PNone noneValue = (PNone) value;
            this.stateBits = state_ = state_ | 0b100000 /* add-active None(Object) */;
            return getNone(noneValue);
        }
        if (value instanceof PythonBuiltinClass) {
            PythonBuiltinClass builtinClass_ = (PythonBuiltinClass) value;
            this.stateBits = state_ = state_ | 0b1000000 /* add-active BuiltinClass(Object) */;
            return getBuiltinClass(builtinClass_);
        }
        if (value instanceof PFunction) {
            PFunction function = (PFunction) value;
            this.stateBits = state_ = state_ | 0b10000000 /* add-active Function(Object) */;
            return getFunction(function);
        }
        if (value instanceof PBuiltinFunction) {
            PBuiltinFunction builtinFunction_ = (PBuiltinFunction) value;
            this.stateBits = state_ = state_ | 0b100000000 /* add-active BuiltinFunction(Object) */;
            return getBuiltinFunction(builtinFunction_);
        }
        // Only Python or native objects take bit 9. Any other PythonAbstractObject falls through
        // to the checks below.
        if (value instanceof PythonAbstractObject) {
            PythonAbstractObject object_ = (PythonAbstractObject) value;
            if (PGuards.isPythonObject(object_) || PGuards.isNativeObject(object_)) {
                // insert adopts the new child under this node, so it has a parent in the tree
                // before it is first executed.
                GetPythonObjectClassNode getClassNode_ = (GetPythonObjectClassNode) this.insert((GetPythonObjectClassNodeGen.create()));
                // The child factory is expected never to return null. The check turns a null into
                // an immediate error instead of a case whose fast path can never succeed.
                Objects.requireNonNull(getClassNode_, "Specialization 'getPythonObjectOrNative(PythonAbstractObject, GetPythonObjectClassNode)' cache 'getClassNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The store-store fence keeps the child's construction ahead of publishing it in
                // the field, so a thread that reads a non-null field sees a fully built node.
                VarHandle.storeStoreFence();
                this.getPythonObjectOrNativeClassNode = getClassNode_;
                // The bit is set only after the child is published. The fast path tests the bit,
                // then the field, so it never calls through a missing child.
                this.stateBits = state_ = state_ | 0b1000000000 /* add-active PythonObjectOrNative(PythonAbstractObject, GetPythonObjectClassNode) */;
                return getPythonObjectOrNative(object_, getClassNode_);
            }
        }
        if (value instanceof PythonBuiltinClassType) {
            PythonBuiltinClassType pbctValue = (PythonBuiltinClassType) value;
            this.stateBits = state_ = state_ | 0b10000000000 /* add-active PBCT(Object) */;
            return getPBCT(pbctValue);
        }
        if (value instanceof PNotImplemented) {
            PNotImplemented notImplementedValue = (PNotImplemented) value;
            this.stateBits = state_ = state_ | 0b100000000000 /* add-active NotImplemented(Object) */;
            return getNotImplemented(notImplementedValue);
        }
        if (value instanceof PEllipsis) {
            PEllipsis ellipsisValue = (PEllipsis) value;
            this.stateBits = state_ = state_ | 0b1000000000000 /* add-active Ellipsis(Object) */;
            return getEllipsis(ellipsisValue);
        }
        if (value instanceof PCell) {
            PCell cellValue = (PCell) value;
            this.stateBits = state_ = state_ | 0b10000000000000 /* add-active Cell(Object) */;
            return getCell(cellValue);
        }
        if (value instanceof PythonNativeVoidPtr) {
            PythonNativeVoidPtr voidPtrValue = (PythonNativeVoidPtr) value;
            this.stateBits = state_ = state_ | 0b100000000000000 /* add-active NativeVoidPtr(Object) */;
            return getNativeVoidPtr(voidPtrValue);
        }
        if (value instanceof AbstractTruffleException) {
            AbstractTruffleException exceptionValue = (AbstractTruffleException) value;
            this.stateBits = state_ = state_ | 0b1000000000000000 /* add-active TruffleException(Object) */;
            return getTruffleException(exceptionValue);
        }
        // Reached by every value that matched no earlier check. This includes null, which fails
        // every instanceof test, and PythonAbstractObject values that failed the Python-or-native
        // guard and the later type tests.
        this.stateBits = state_ = state_ | 0b10000000000000000 /* add-active Foreign(Object) */;
        return getForeign(value);
    }

    /**
     * Reports how many cases are active, which tools use to describe the node.
     */
    @Override
    public NodeCost getCost() {
        int state_ = stateBits;
        if (state_ == 0 /* is-state_0 execute(..) */) {
            return NodeCost.UNINITIALIZED;
        } else {
            // s & (s - 1) clears the lowest set bit, so the result is zero only when exactly one
            // bit is set. Example: 0b100 gives 0b100 & 0b011 = 0, so MONOMORPHIC; 0b101 gives
            // 0b101 & 0b100 = 0b100, so POLYMORPHIC.
            if ((state_ & (state_ - 1)) /* is-single-active execute(..) */ == 0) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Returns a new cached node with empty state; its first execute specializes.
     */
    @NeverDefault
    public static GetClassNode create() {
        return new GetClassNodeGen();
    }

    /**
     * Returns the shared uncached node, which keeps no state and checks the types again on every
     * call.
     */
    @NeverDefault
    public static GetClassNode getUncached() {
        return UNCACHED;
    }

    /**
     * Builds a node whose state lives in the host node that target describes. The target supplies
     * 17 state bits, one per case, and one node reference for the nested class node.
     */
    @NeverDefault
    public static GetClassNode inline(
            @RequiredField(bits = 17, value = StateField.class) @RequiredField(value = ReferenceField.class, type = Node.class) InlineTarget target) {
        return new Inlined(target);
    }

    /**
     * Same dispatch as the enclosing class, but the state and the child live in fields of the host
     * node passed as inliningTarget. This object holds only the accessors, so every call must pass
     * the host node these accessors were made for.
     */
    @GeneratedBy(GetClassNode.class)
    @DenyReplace
    private static final class Inlined extends GetClassNode {

        private final StateField stateBits;
        private final ReferenceField<com.oracle.graal.python.nodes.object.GetClassNode.GetPythonObjectClassNode> getPythonObjectOrNativeClassNode;

        /**
         * Index 0 of the target is the 17-bit state and index 1 the child reference; the assertion
         * checks that the target was declared for GetClassNode.
         */
        private Inlined(InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(com.oracle.graal.python.nodes.object.GetClassNode.class);
            this.stateBits = target.getState(0, 17);
            this.getPythonObjectOrNativeClassNode = target.getReference(1, com.oracle.graal.python.nodes.object.GetClassNode.GetPythonObjectClassNode.class);
        }

        /**
         * Same rule as the enclosing class's guard: a typed case with a clear bit claims its type,
         * and Python or native objects are never foreign. It is applied to the state read from the
         * host.
         */
        private boolean fallbackGuard_(int state_, Node inliningTarget, Object value) {
            if ((state_ & 0b1) == 0 /* is-not Boolean(value) */ && value instanceof Boolean) {
                return false;
            }
            if ((state_ & 0b10) == 0 /* is-not Integer(value) */ && value instanceof Integer) {
                return false;
            }
            if ((state_ & 0b100) == 0 /* is-not Long(value) */ && value instanceof Long) {
                return false;
            }
            if ((state_ & 0b1000) == 0 /* is-not Double(value) */ && value instanceof Double) {
                return false;
            }
            if ((state_ & 0b10000) == 0 /* is-not TruffleString(value) */ && value instanceof TruffleString) {
                return false;
            }
            if ((state_ & 0b100000) == 0 /* is-not PNone(value) */ && value instanceof PNone) {
                return false;
            }
            if ((state_ & 0b1000000) == 0 /* is-not PythonBuiltinClass(value) */ && value instanceof PythonBuiltinClass) {
                return false;
            }
            if ((state_ & 0b10000000) == 0 /* is-not PFunction(value) */ && value instanceof PFunction) {
                return false;
            }
            if ((state_ & 0b100000000) == 0 /* is-not PBuiltinFunction(value) */ && value instanceof PBuiltinFunction) {
                return false;
            }
            if (value instanceof PythonAbstractObject && (PGuards.isPythonObject((PythonAbstractObject) value) || PGuards.isNativeObject((PythonAbstractObject) value))) {
                return false;
            }
            if ((state_ & 0b10000000000) == 0 /* is-not PythonBuiltinClassType(value) */ && value instanceof PythonBuiltinClassType) {
                return false;
            }
            if ((state_ & 0b100000000000) == 0 /* is-not PNotImplemented(value) */ && value instanceof PNotImplemented) {
                return false;
            }
            if ((state_ & 0b1000000000000) == 0 /* is-not PEllipsis(value) */ && value instanceof PEllipsis) {
                return false;
            }
            if ((state_ & 0b10000000000000) == 0 /* is-not PCell(value) */ && value instanceof PCell) {
                return false;
            }
            if ((state_ & 0b100000000000000) == 0 /* is-not PythonNativeVoidPtr(value) */ && value instanceof PythonNativeVoidPtr) {
                return false;
            }
            if ((state_ & 0b1000000000000000) == 0 /* is-not AbstractTruffleException(value) */ && value instanceof AbstractTruffleException) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Node inliningTarget, Object value) {
            // The state is read from the host node through the accessor, not from this object.
            int state_ = stateBits.get(inliningTarget);
            if (state_ != 0 /* is-state_0 execute(..) */) {
                if ((state_ & 0b1) != 0 /* is-active Boolean(Object) */ && value instanceof Boolean) {
                    boolean booleanValue = (boolean) value;
                    return getBoolean(booleanValue);
                }
                if ((state_ & 0b10) != 0 /* is-active Int(Object) */ && value instanceof Integer) {
                    int intValue = (int) value;
                    return getInt(intValue);
                }
                if ((state_ & 0b100) != 0 /* is-active Long(Object) */ && value instanceof Long) {
                    long longValue = (long) value;
                    return getLong(longValue);
                }
                if ((state_ & 0b1000) != 0 /* is-active Double(Object) */ && value instanceof Double) {
                    double doubleValue = (double) value;
                    return getDouble(doubleValue);
                }
                if ((state_ & 0b10000) != 0 /* is-active String(Object) */ && value instanceof TruffleString) {
                    TruffleString stringValue = (TruffleString) value;
                    return getString(stringValue);
                }
                if ((state_ & 0b100000) != 0 /* is-active None(Object) */ && value instanceof PNone) {
                    PNone noneValue = (PNone) value;
                    return getNone(noneValue);
                }
                if ((state_ & 0b1000000) != 0 /* is-active BuiltinClass(Object) */ && value instanceof PythonBuiltinClass) {
                    PythonBuiltinClass builtinClass_ = (PythonBuiltinClass) value;
                    return getBuiltinClass(builtinClass_);
                }
                if ((state_ & 0b10000000) != 0 /* is-active Function(Object) */ && value instanceof PFunction) {
                    PFunction function = (PFunction) value;
                    return getFunction(function);
                }
                if ((state_ & 0b100000000) != 0 /* is-active BuiltinFunction(Object) */ && value instanceof PBuiltinFunction) {
                    PBuiltinFunction builtinFunction_ = (PBuiltinFunction) value;
                    return getBuiltinFunction(builtinFunction_);
                }
                if ((state_ & 0b1000000000) != 0 /* is-active PythonObjectOrNative(PythonAbstractObject, GetPythonObjectClassNode) */ && value instanceof PythonAbstractObject) {
                    PythonAbstractObject object_ = (PythonAbstractObject) value;
                    {
                        // The child is read from the host's reference field; it is null until the
                        // first Python or native object has been specialized.
                        GetPythonObjectClassNode getClassNode_ = this.getPythonObjectOrNativeClassNode.get(inliningTarget);
                        if (getClassNode_ != null) {
                            if (PGuards.isPythonObject(object_) || PGuards.isNativeObject(object_)) {
                                return getPythonObjectOrNative(object_, getClassNode_);
                            }
                        }
                    }
                }
                if ((state_ & 0b10000000000) != 0 /* is-active PBCT(Object) */ && value instanceof PythonBuiltinClassType) {
                    PythonBuiltinClassType pbctValue = (PythonBuiltinClassType) value;
                    return getPBCT(pbctValue);
                }
                if ((state_ & 0b100000000000) != 0 /* is-active NotImplemented(Object) */ && value instanceof PNotImplemented) {
                    PNotImplemented notImplementedValue = (PNotImplemented) value;
                    return getNotImplemented(notImplementedValue);
                }
                if ((state_ & 0b1000000000000) != 0 /* is-active Ellipsis(Object) */ && value instanceof PEllipsis) {
                    PEllipsis ellipsisValue = (PEllipsis) value;
                    return getEllipsis(ellipsisValue);
                }
                if ((state_ & 0b10000000000000) != 0 /* is-active Cell(Object) */ && value instanceof PCell) {
                    PCell cellValue = (PCell) value;
                    return getCell(cellValue);
                }
                if ((state_ & 0b100000000000000) != 0 /* is-active NativeVoidPtr(Object) */ && value instanceof PythonNativeVoidPtr) {
                    PythonNativeVoidPtr voidPtrValue = (PythonNativeVoidPtr) value;
                    return getNativeVoidPtr(voidPtrValue);
                }
                if ((state_ & 0b1000000000000000) != 0 /* is-active TruffleException(Object) */ && value instanceof AbstractTruffleException) {
                    AbstractTruffleException exceptionValue = (AbstractTruffleException) value;
                    return getTruffleException(exceptionValue);
                }
                // The foreign handler runs only if the foreign bit is set and no typed case with a
                // clear bit claims the value.
                if ((state_ & 0b10000000000000000) != 0 /* is-active Foreign(Object) */ && fallbackGuard_(state_, inliningTarget, value)) {
                    return getForeign(value);
                }
            }
            // The host's compiled code is invalidated before the shared state is changed.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, value);
        }

        /**
         * Follows the enclosing class's specialization step by step, but writes each new bit into
         * the host through the StateField accessor.
         */
        private Object executeAndSpecialize(Node inliningTarget, Object value) {
            int state_ = stateBits.get(inliningTarget);
            if (value instanceof Boolean) {
                boolean booleanValue = (boolean) value;
                stateBits.set(inliningTarget, state_ = state_ | 0b1 /* add-active Boolean(Object) */);
                return getBoolean(booleanValue);
            }
            if (value instanceof Integer) {
                int intValue = (int) value;
                stateBits.set(inliningTarget, state_ = state_ | 0b10 /* add-active Int(Object) */);
                return getInt(intValue);
            }
            if (value instanceof Long) {
                long longValue = (long) value;
                stateBits.set(inliningTarget, state_ = state_ | 0b100 /* add-active Long(Object) */);
                return getLong(longValue);
            }
            if (value instanceof Double) {
                double doubleValue = (double) value;
                stateBits.set(inliningTarget, state_ = state_ | 0b1000 /* add-active Double(Object) */);
                return getDouble(doubleValue);
            }
            if (value instanceof TruffleString) {
                TruffleString stringValue = (TruffleString) value;
                stateBits.set(inliningTarget, state_ = state_ | 0b10000 /* add-active String(Object) */);
                return getString(stringValue);
            }
            if (value instanceof PNone) {
                PNone noneValue = (PNone) value;
                stateBits.set(inliningTarget, state_ = state_ | 0b100000 /* add-active None(Object) */);
                return getNone(noneValue);
            }
            if (value instanceof PythonBuiltinClass) {
                PythonBuiltinClass builtinClass_ = (PythonBuiltinClass) value;
                stateBits.set(inliningTarget, state_ = state_ | 0b1000000 /* add-active BuiltinClass(Object) */);
                return getBuiltinClass(builtinClass_);
            }
            if (value instanceof PFunction) {
                PFunction function = (PFunction) value;
                stateBits.set(inliningTarget, state_ = state_ | 0b10000000 /* add-active Function(Object) */);
                return getFunction(function);
            }
            if (value instanceof PBuiltinFunction) {
                PBuiltinFunction builtinFunction_ = (PBuiltinFunction) value;
                stateBits.set(inliningTarget, state_ = state_ | 0b100000000 /* add-active BuiltinFunction(Object) */);
                return getBuiltinFunction(builtinFunction_);
            }
            if (value instanceof PythonAbstractObject) {
                PythonAbstractObject object_ = (PythonAbstractObject) value;
                if (PGuards.isPythonObject(object_) || PGuards.isNativeObject(object_)) {
                    // The child is inserted under inliningTarget, the host node, because this
                    // object cannot be adopted and so cannot act as a parent.
                    GetPythonObjectClassNode getClassNode_ = (GetPythonObjectClassNode) inliningTarget.insert((GetPythonObjectClassNodeGen.create()));
                    Objects.requireNonNull(getClassNode_, "Specialization 'getPythonObjectOrNative(PythonAbstractObject, GetPythonObjectClassNode)' cache 'getClassNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The publication order matches the non-inlined form: fence, then the
                    // reference, then the state bit.
                    VarHandle.storeStoreFence();
                    this.getPythonObjectOrNativeClassNode.set(inliningTarget, getClassNode_);
                    stateBits.set(inliningTarget, state_ = state_ | 0b1000000000 /* add-active PythonObjectOrNative(PythonAbstractObject, GetPythonObjectClassNode) */);
                    return getPythonObjectOrNative(object_, getClassNode_);
                }
            }
            if (value instanceof PythonBuiltinClassType) {
                PythonBuiltinClassType pbctValue = (PythonBuiltinClassType) value;
                stateBits.set(inliningTarget, state_ = state_ | 0b10000000000 /* add-active PBCT(Object) */);
                return getPBCT(pbctValue);
            }
            if (value instanceof PNotImplemented) {
                PNotImplemented notImplementedValue = (PNotImplemented) value;
                stateBits.set(inliningTarget, state_ = state_ | 0b100000000000 /* add-active NotImplemented(Object) */);
                return getNotImplemented(notImplementedValue);
            }
            if (value instanceof PEllipsis) {
                PEllipsis ellipsisValue = (PEllipsis) value;
                stateBits.set(inliningTarget, state_ = state_ | 0b1000000000000 /* add-active Ellipsis(Object) */);
                return getEllipsis(ellipsisValue);
            }
            if (value instanceof PCell) {
                PCell cellValue = (PCell) value;
                stateBits.set(inliningTarget, state_ = state_ | 0b10000000000000 /* add-active Cell(Object) */);
                return getCell(cellValue);
            }
            if (value instanceof PythonNativeVoidPtr) {
                PythonNativeVoidPtr voidPtrValue = (PythonNativeVoidPtr) value;
                stateBits.set(inliningTarget, state_ = state_ | 0b100000000000000 /* add-active NativeVoidPtr(Object) */);
                return getNativeVoidPtr(voidPtrValue);
            }
            if (value instanceof AbstractTruffleException) {
                AbstractTruffleException exceptionValue = (AbstractTruffleException) value;
                stateBits.set(inliningTarget, state_ = state_ | 0b1000000000000000 /* add-active TruffleException(Object) */);
                return getTruffleException(exceptionValue);
            }
            // Null and any value that failed every earlier check set the foreign bit in the host.
            stateBits.set(inliningTarget, state_ = state_ | 0b10000000000000000 /* add-active Foreign(Object) */);
            return getForeign(value);
        }

        /**
         * Returning false keeps this accessor object out of any tree; the host node owns the
         * fields it reads.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Form with no state, for callers without a node tree. Every call checks the types again in
     * the fixed order, and nothing is ever specialized.
     */
    @GeneratedBy(GetClassNode.class)
    @DenyReplace
    private static final class Uncached extends GetClassNode {

        /**
         * The boundary stops partial evaluation from inlining this generic chain of type tests
         * into compiled code.
         */
        @TruffleBoundary
        @Override
        public Object execute(Node inliningTarget, Object value) {
            if (value instanceof Boolean) {
                boolean booleanValue = (boolean) value;
                return getBoolean(booleanValue);
            }
            if (value instanceof Integer) {
                int intValue = (int) value;
                return getInt(intValue);
            }
            if (value instanceof Long) {
                long longValue = (long) value;
                return getLong(longValue);
            }
            if (value instanceof Double) {
                double doubleValue = (double) value;
                return getDouble(doubleValue);
            }
            if (value instanceof TruffleString) {
                TruffleString stringValue = (TruffleString) value;
                return getString(stringValue);
            }
            if (value instanceof PNone) {
                PNone noneValue = (PNone) value;
                return getNone(noneValue);
            }
            if (value instanceof PythonBuiltinClass) {
                PythonBuiltinClass builtinClass_ = (PythonBuiltinClass) value;
                return getBuiltinClass(builtinClass_);
            }
            if (value instanceof PFunction) {
                PFunction function = (PFunction) value;
                return getFunction(function);
            }
            if (value instanceof PBuiltinFunction) {
                PBuiltinFunction builtinFunction_ = (PBuiltinFunction) value;
                return getBuiltinFunction(builtinFunction_);
            }
            if (value instanceof PythonAbstractObject) {
                PythonAbstractObject object_ = (PythonAbstractObject) value;
                if (PGuards.isPythonObject(object_) || PGuards.isNativeObject(object_)) {
                    // Uses the nested node's uncached instance rather than creating a child, since
                    // this node has no fields to store one in.
                    return getPythonObjectOrNative(object_, GetPythonObjectClassNodeGen.getUncached());
                }
            }
            if (value instanceof PythonBuiltinClassType) {
                PythonBuiltinClassType pbctValue = (PythonBuiltinClassType) value;
                return getPBCT(pbctValue);
            }
            if (value instanceof PNotImplemented) {
                PNotImplemented notImplementedValue = (PNotImplemented) value;
                return getNotImplemented(notImplementedValue);
            }
            if (value instanceof PEllipsis) {
                PEllipsis ellipsisValue = (PEllipsis) value;
                return getEllipsis(ellipsisValue);
            }
            if (value instanceof PCell) {
                PCell cellValue = (PCell) value;
                return getCell(cellValue);
            }
            if (value instanceof PythonNativeVoidPtr) {
                PythonNativeVoidPtr voidPtrValue = (PythonNativeVoidPtr) value;
                return getNativeVoidPtr(voidPtrValue);
            }
            if (value instanceof AbstractTruffleException) {
                AbstractTruffleException exceptionValue = (AbstractTruffleException) value;
                return getTruffleException(exceptionValue);
            }
            // Null and every value that matched no earlier check end here.
            return getForeign(value);
        }

        /**
         * Always MEGAMORPHIC, because no case is cached.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * Not adoptable, so the single shared instance can be used from anywhere without being
         * given a parent.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

    /**
     * Finds the class of a PythonObject or a native object, with three ways to handle a
     * PythonObject. The first keeps one shape and class as constants. The second reads the initial
     * class from the object when its shape has one. The third uses a dynamic-object library when
     * the shape has none. executeImpl takes any PythonAbstractObject, and each execute overload
     * takes one known subtype; all three fall back to the same executeAndSpecialize.
     */
    @GeneratedBy(GetPythonObjectClassNode.class)
    public static final class GetPythonObjectClassNodeGen extends GetPythonObjectClassNode {

        // The field name must match the cache field declared below; it is resolved reflectively.
        static final ReferenceField<GetPythonObjectConstantClassData> CONSTANT_CLASS_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "getPythonObjectConstantClass_cache",
                        GetPythonObjectConstantClassData.class);
        /**
         * Shared instance returned by getUncached.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Four bits: 0 the constant-class entry, 1 the library path for shapes without an initial
         * class, 2 the initial-class path, 3 native objects. In this node bits 0 and 1 are never
         * both left set, because activating bit 1 clears bit 0. Zero means no object has been
         * seen.
         */
        @CompilationFinal private int stateBits;
        /**
         * The single constant-class entry. It is read and replaced through
         * CONSTANT_CLASS_CACHE_UPDATER, so concurrent specializations can compare-and-set it. It
         * is null when no entry exists or once the library path has replaced it.
         */
        @CompilationFinal @UnsafeAccessedField private GetPythonObjectConstantClassData getPythonObjectConstantClass_cache;
        /**
         * Dispatched dynamic-object library used when an object's shape has no initial class. It
         * is null until that case is first needed.
         */
        @Child private DynamicObjectLibrary getPythonObjectDylib;
        /**
         * Child that finds the class of native objects. It is null until the first native object
         * arrives.
         */
        @Child private CExtNodes.GetNativeClassNode getNativeObjectClassNode;

        private GetPythonObjectClassNodeGen() {
        }

        /**
         * General entry for any PythonAbstractObject. It checks the PythonObject cases in the
         * order constant class, initial class, library, then the native case, and respecializes on
         * a miss.
         */
        @Override
        Object executeImpl(Node inliningTarget, PythonAbstractObject object) {
            int state_ = stateBits;
            if (state_ != 0 /* is-state_0 executeImpl(..) */) {
                // 0b111 covers bits 0 to 2, which are all the PythonObject cases, so a single test
                // skips the whole block when none of them is active.
                if ((state_ & 0b111) != 0 /* is-active getPythonObjectConstantClass(PythonObject, Shape, Object) || getPythonObject(PythonObject, Object) || getPythonObject(PythonObject, DynamicObjectLibrary) */ && object instanceof PythonObject) {
                    PythonObject pythonObject = (PythonObject) object;
                    if ((state_ & 0b1) != 0 /* is-active getPythonObjectConstantClass(PythonObject, Shape, Object) */) {
                        GetPythonObjectConstantClassData s0_ = getPythonObjectConstantClass_cache;
                        if (s0_ != null) {
                            // The class is held weakly. Once it has been collected, get returns
                            // null, this entry no longer matches, and the initial-class and
                            // library cases are tried next.
                            Object klass = s0_.weakKlass_.get();
                            // assertIdempotence checks, in runs with assertions enabled, that the
                            // single-context guard that held when the entry was made still holds;
                            // in other runs it is not evaluated.
                            assert assertIdempotence(isSingleContext());
                            if (klass != null) {
                                // Shape identity is the cache key: only objects with exactly the
                                // cached shape get the cached class.
                                if ((klass != null) && pythonObject.getShape() == s0_.cachedShape_) {
                                    assert assertIdempotence(hasInitialClass(s0_.cachedShape_));
                                    return getPythonObjectConstantClass(pythonObject, s0_.cachedShape_, klass);
                                }
                            }
                        }
                    }
                    // Bit 2 serves any shape that has an initial class. It reads the class from
                    // the object itself, so it works for any number of such shapes.
                    if ((state_ & 0b100) != 0 /* is-active getPythonObject(PythonObject, Object) */ && hasInitialClass(pythonObject.getShape())) {
                        Object initialKlass = pythonObject.getInitialPythonClass();
                        return getPythonObject(pythonObject, initialKlass);
                    }
                    // Bit 1 covers only shapes without an initial class, for which the library is
                    // needed.
                    if ((state_ & 0b10) != 0 /* is-active getPythonObject(PythonObject, DynamicObjectLibrary) */) {
                        DynamicObjectLibrary dylib = this.getPythonObjectDylib;
                        if (dylib != null) {
                            if (!hasInitialClass(pythonObject.getShape())) {
                                return getPythonObject(pythonObject, dylib);
                            }
                        }
                    }
                }
                // Native objects go through the GetNativeClassNode child once bit 3 is set.
                if ((state_ & 0b1000) != 0 /* is-active getNativeObject(PythonAbstractNativeObject, GetNativeClassNode) */ && object instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) object;
                    CExtNodes.GetNativeClassNode nativeClassNode = this.getNativeObjectClassNode;
                    if (nativeClassNode != null) {
                        return getNativeObject(nativeObject, nativeClassNode);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, object);
        }

        /**
         * Entry for callers that already know the object is native. It tests only bit 3 and
         * otherwise respecializes through the shared method.
         */
        @Override
        public Object execute(Node inliningTarget, PythonAbstractNativeObject nativeObject) {
            int state_ = stateBits;
            if ((state_ & 0b1000) != 0 /* is-active getNativeObject(PythonAbstractNativeObject, GetNativeClassNode) */) {
                CExtNodes.GetNativeClassNode nativeClassNode = this.getNativeObjectClassNode;
                if (nativeClassNode != null) {
                    return getNativeObject(nativeObject, nativeClassNode);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, nativeObject);
        }

        /**
         * Entry for callers that already know the object is a PythonObject. It runs the same
         * checks as the PythonObject part of executeImpl, without the type test.
         */
        @Override
        public Object execute(Node inliningTarget, PythonObject pythonObject) {
            int state_ = stateBits;
            if ((state_ & 0b111) != 0 /* is-active getPythonObjectConstantClass(PythonObject, Shape, Object) || getPythonObject(PythonObject, Object) || getPythonObject(PythonObject, DynamicObjectLibrary) */) {
                if ((state_ & 0b1) != 0 /* is-active getPythonObjectConstantClass(PythonObject, Shape, Object) */) {
                    GetPythonObjectConstantClassData s0_ = getPythonObjectConstantClass_cache;
                    if (s0_ != null) {
                        Object klass = s0_.weakKlass_.get();
                        assert assertIdempotence(isSingleContext());
                        if (klass != null) {
                            if ((klass != null) && pythonObject.getShape() == s0_.cachedShape_) {
                                assert assertIdempotence(hasInitialClass(s0_.cachedShape_));
                                return getPythonObjectConstantClass(pythonObject, s0_.cachedShape_, klass);
                            }
                        }
                    }
                }
                if ((state_ & 0b100) != 0 /* is-active getPythonObject(PythonObject, Object) */ && hasInitialClass(pythonObject.getShape())) {
                    Object initialKlass = pythonObject.getInitialPythonClass();
                    return getPythonObject(pythonObject, initialKlass);
                }
                if ((state_ & 0b10) != 0 /* is-active getPythonObject(PythonObject, DynamicObjectLibrary) */) {
                    DynamicObjectLibrary dylib = this.getPythonObjectDylib;
                    if (dylib != null) {
                        if (!hasInitialClass(pythonObject.getShape())) {
                            return getPythonObject(pythonObject, dylib);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, pythonObject);
        }

        /**
         * Picks and activates a case in the interpreter. For a PythonObject it tries the
         * constant-class entry first, unless the library path is active, then the initial-class
         * path, then the library path. A native object gets a GetNativeClassNode child. Any other
         * PythonAbstractObject raises UnsupportedSpecializationException.
         */
        private Object executeAndSpecialize(Node inliningTarget, PythonAbstractObject object) {
            int state_ = stateBits;
            if (object instanceof PythonObject) {
                PythonObject pythonObject = (PythonObject) object;
                Object klass = null;
                // Once the library case is active, the constant entry has been discarded and is
                // not rebuilt.
                if ((state_ & 0b10) == 0 /* is-not getPythonObject(PythonObject, DynamicObjectLibrary) */) {
                    // The loop repeats only when compareAndSet loses to another thread; the next
                    // pass rereads the entry that thread installed.
                    while (true) {
                        // Counts an existing entry that does not match. With a limit of 1, such an
                        // entry stops a new one from being made. Example: the entry holds shape A
                        // and an object of shape B arrives; the count becomes 1, no entry is
                        // created, and the object goes on to the initial-class or library path.
                        int count1_ = 0;
                        // The volatile read pairs with the compareAndSet below, so an entry that
                        // another thread installs is seen complete.
                        GetPythonObjectConstantClassData s0_ = CONSTANT_CLASS_CACHE_UPDATER.getVolatile(this);
                        GetPythonObjectConstantClassData prev = s0_;
                        if (s0_ != null) {
                            klass = s0_.weakKlass_.get();
                            assert assertIdempotence(isSingleContext());
                            if ((klass != null) && pythonObject.getShape() == s0_.cachedShape_) {
                                assert assertIdempotence(hasInitialClass(s0_.cachedShape_));
                            } else {
                                count1_++;
                                s0_ = null;
                            }
                        }
                        // An entry is made only when none exists and the run is single-context;
                        // otherwise PythonObjects use the initial-class or library path.
                        if (s0_ == null && count1_ < (1) && isSingleContext()) {
                            // The weak reference lets the class be collected even while this node
                            // caches it.
                            TruffleWeakReference<Object> klassReference = new TruffleWeakReference<>(pythonObject.getInitialPythonClass());
                            klass = klassReference.get();
                            if (klass != null) {
                                Shape shape0 = pythonObject.getShape();
                                // Only shapes that carry an initial class are cached, which is
                                // what the assertion on the fast path expects.
                                if (pythonObject.getShape() == shape0 && hasInitialClass(shape0)) {
                                    s0_ = (new GetPythonObjectConstantClassData());
                                    s0_.weakKlass_ = klassReference;
                                    // A null shape would make an entry that no object could match,
                                    // so it is rejected at once.
                                    Objects.requireNonNull(shape0, "Specialization 'getPythonObjectConstantClass(PythonObject, Shape, Object)' cache 'cachedShape' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s0_.cachedShape_ = shape0;
                                    // The entry is installed only if the field still holds prev.
                                    // On failure another thread changed the field, and the loop
                                    // starts over from its value.
                                    if (!CONSTANT_CLASS_CACHE_UPDATER.compareAndSet(this, prev, s0_)) {
                                        continue;
                                    }
                                    // The bit is set only after the entry is in place.
                                    this.stateBits = state_ = state_ | 0b1 /* add-active getPythonObjectConstantClass(PythonObject, Shape, Object) */;
                                }
                            }
                        }
                        // s0_ is either the matching existing entry or the new one, and klass
                        // holds the strong class value read above for it.
                        if (s0_ != null) {
                            return getPythonObjectConstantClass(pythonObject, s0_.cachedShape_, klass);
                        }
                        break;
                    }
                }
                Object initialKlass = null;
                // The initial-class path handles every shape that has an initial class, including
                // objects turned away by the one-entry cache.
                if (hasInitialClass(pythonObject.getShape())) {
                    initialKlass = pythonObject.getInitialPythonClass();
                    this.stateBits = state_ = state_ | 0b100
                                    /* add-active getPythonObject(PythonObject, Object) */;
                    return getPythonObject(pythonObject, initialKlass);
                }
                if (!hasInitialClass(pythonObject.getShape())) {
                    // Dispatched library with a limit of 4, adopted as a child of this node.
                    DynamicObjectLibrary dylib = (DynamicObjectLibrary) this.insert((DYNAMIC_OBJECT_LIBRARY_.createDispatched(4)));
                    Objects.requireNonNull(dylib, "Specialization 'getPythonObject(PythonObject, DynamicObjectLibrary)' cache 'dylib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getPythonObjectDylib = dylib;
                    // The entry is cleared together with bit 0 below, so the fast path stops
                    // consulting it.
                    this.getPythonObjectConstantClass_cache = null;
                    // 0xfffffffe clears bit 0, so the library case replaces the constant-class
                    // case. Example: state 0b101 becomes 0b100 | 0b10 = 0b110.
                    this.stateBits = state_ = (state_ & 0xfffffffe /* remove-active getPythonObjectConstantClass(PythonObject, Shape, Object) */) | 0b10 /* add-active getPythonObject(PythonObject, DynamicObjectLibrary) */;
                    return getPythonObject(pythonObject, dylib);
                }
            }
            // Native objects are handled after the PythonObject checks. A PythonObject always
            // returns from one of the branches above when hasInitialClass gives the same answer on
            // repeated calls.
            if (object instanceof PythonAbstractNativeObject) {
                PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) object;
                // Inserted as a child of this node before first use and published after the fence,
                // as with the library.
                CExtNodes.GetNativeClassNode nativeClassNode = (CExtNodes.GetNativeClassNode) this.insert((CExtNodesFactory.GetNativeClassNodeGen.create()));
                Objects.requireNonNull(nativeClassNode, "Specialization 'getNativeObject(PythonAbstractNativeObject, GetNativeClassNode)' cache 'getNativeClassNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.getNativeObjectClassNode = nativeClassNode;
                this.stateBits = state_ = state_ | 0b1000 /* add-active getNativeObject(PythonAbstractNativeObject, GetNativeClassNode) */;
                return getNativeObject(nativeObject, nativeClassNode);
            }
            // The object is neither a PythonObject nor a native object, so no case applies.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, inliningTarget, object);
        }

        /**
         * Counts the four bits the same way as the outer getCost: zero is UNINITIALIZED, one bit
         * MONOMORPHIC, more POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_ = stateBits;
            if (state_ == 0 /* is-state_0 executeImpl(..) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_ & (state_ - 1)) /* is-single-active executeImpl(..) */ == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Returns a new cached node with empty state.
         */
        @NeverDefault
        public static GetPythonObjectClassNode create() {
            return new GetPythonObjectClassNodeGen();
        }

        /**
         * Returns the shared uncached node, which keeps no cache and reads the class on every
         * call.
         */
        @NeverDefault
        public static GetPythonObjectClassNode getUncached() {
            return UNCACHED;
        }

        /**
         * The host provides 4 state bits, an Object-typed reference at index 1 for the cache
         * entry, and two node references at indices 2 and 3 for the library and the native-class
         * child.
         */
        @NeverDefault
        public static GetPythonObjectClassNode inline(
                @RequiredField(bits = 4, value = StateField.class) @RequiredField(value = ReferenceField.class, type = java.lang.Object.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Same cases as the enclosing class, but the state, the cache entry and both children are
         * stored in the host node and reached through accessors with inliningTarget.
         */
        @GeneratedBy(GetPythonObjectClassNode.class)
        @DenyReplace
        private static final class Inlined extends GetPythonObjectClassNode {

            private final StateField stateBits;
            private final ReferenceField<GetPythonObjectClassNodeGen.GetPythonObjectConstantClassData> constantClassCache;
            private final ReferenceField<DynamicObjectLibrary> getPythonObjectDylib;
            private final ReferenceField<CExtNodes.GetNativeClassNode> getNativeObjectClassNode;

            /**
             * Binds each accessor to its index in the target; the assertion checks that the target
             * was declared for GetPythonObjectClassNode.
             */
            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(com.oracle.graal.python.nodes.object.GetClassNode.GetPythonObjectClassNode.class);
                this.stateBits = target.getState(0, 4);
                this.constantClassCache = target.getReference(1, GetPythonObjectClassNodeGen.GetPythonObjectConstantClassData.class);
                this.getPythonObjectDylib = target.getReference(2, DynamicObjectLibrary.class);
                this.getNativeObjectClassNode = target.getReference(3, CExtNodes.GetNativeClassNode.class);
            }

            @Override
            Object executeImpl(Node inliningTarget, PythonAbstractObject object) {
                int state_ = stateBits.get(inliningTarget);
                if (state_ != 0 /* is-state_0 executeImpl(..) */) {
                    if ((state_ & 0b111) != 0 /* is-active getPythonObjectConstantClass(PythonObject, Shape, Object) || getPythonObject(PythonObject, Object) || getPythonObject(PythonObject, DynamicObjectLibrary) */ && object instanceof PythonObject) {
                        PythonObject pythonObject = (PythonObject) object;
                        if ((state_ & 0b1) != 0 /* is-active getPythonObjectConstantClass(PythonObject, Shape, Object) */) {
                            // The entry is read from the host field, the same field the
                            // compareAndSet in executeAndSpecialize updates.
                            GetPythonObjectClassNodeGen.GetPythonObjectConstantClassData s0_ = this.constantClassCache.get(inliningTarget);
                            if (s0_ != null) {
                                Object klass = s0_.weakKlass_.get();
                                assert assertIdempotence(isSingleContext());
                                if (klass != null) {
                                    if ((klass != null) && pythonObject.getShape() == s0_.cachedShape_) {
                                        assert assertIdempotence(hasInitialClass(s0_.cachedShape_));
                                        return getPythonObjectConstantClass(pythonObject, s0_.cachedShape_, klass);
                                    }
                                }
                            }
                        }
                        if ((state_ & 0b100) != 0 /* is-active getPythonObject(PythonObject, Object) */ && hasInitialClass(pythonObject.getShape())) {
                            Object initialKlass = pythonObject.getInitialPythonClass();
                            return getPythonObject(pythonObject, initialKlass);
                        }
                        if ((state_ & 0b10) != 0 /* is-active getPythonObject(PythonObject, DynamicObjectLibrary) */) {
                            DynamicObjectLibrary dylib = this.getPythonObjectDylib.get(inliningTarget);
                            if (dylib != null) {
                                if (!hasInitialClass(pythonObject.getShape())) {
                                    return getPythonObject(pythonObject, dylib);
                                }
                            }
                        }
                    }
                    if ((state_ & 0b1000) != 0 /* is-active getNativeObject(PythonAbstractNativeObject, GetNativeClassNode) */ && object instanceof PythonAbstractNativeObject) {
                        PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) object;
                        CExtNodes.GetNativeClassNode nativeClassNode = this.getNativeObjectClassNode.get(inliningTarget);
                        if (nativeClassNode != null) {
                            return getNativeObject(nativeObject, nativeClassNode);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, object);
            }

            /**
             * Native-only entry; it reads bit 3 and the child from the host.
             */
            @Override
            public Object execute(Node inliningTarget, PythonAbstractNativeObject nativeObject) {
                int state_ = stateBits.get(inliningTarget);
                if ((state_ & 0b1000) != 0 /* is-active getNativeObject(PythonAbstractNativeObject, GetNativeClassNode) */) {
                    CExtNodes.GetNativeClassNode nativeClassNode = this.getNativeObjectClassNode.get(inliningTarget);
                    if (nativeClassNode != null) {
                        return getNativeObject(nativeObject, nativeClassNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, nativeObject);
            }

            /**
             * PythonObject-only entry; it runs the same three checks as executeImpl, on host
             * state.
             */
            @Override
            public Object execute(Node inliningTarget, PythonObject pythonObject) {
                int state_ = stateBits.get(inliningTarget);
                if ((state_ & 0b111) != 0 /* is-active getPythonObjectConstantClass(PythonObject, Shape, Object) || getPythonObject(PythonObject, Object) || getPythonObject(PythonObject, DynamicObjectLibrary) */) {
                    if ((state_ & 0b1) != 0 /* is-active getPythonObjectConstantClass(PythonObject, Shape, Object) */) {
                        GetPythonObjectClassNodeGen.GetPythonObjectConstantClassData s0_ = this.constantClassCache.get(inliningTarget);
                        if (s0_ != null) {
                            Object klass = s0_.weakKlass_.get();
                            assert assertIdempotence(isSingleContext());
                            if (klass != null) {
                                if ((klass != null) && pythonObject.getShape() == s0_.cachedShape_) {
                                    assert assertIdempotence(hasInitialClass(s0_.cachedShape_));
                                    return getPythonObjectConstantClass(pythonObject, s0_.cachedShape_, klass);
                                }
                            }
                        }
                    }
                    if ((state_ & 0b100) != 0 /* is-active getPythonObject(PythonObject, Object) */ && hasInitialClass(pythonObject.getShape())) {
                        Object initialKlass = pythonObject.getInitialPythonClass();
                        return getPythonObject(pythonObject, initialKlass);
                    }
                    if ((state_ & 0b10) != 0 /* is-active getPythonObject(PythonObject, DynamicObjectLibrary) */) {
                        DynamicObjectLibrary dylib = this.getPythonObjectDylib.get(inliningTarget);
                        if (dylib != null) {
                            if (!hasInitialClass(pythonObject.getShape())) {
                                return getPythonObject(pythonObject, dylib);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, pythonObject);
            }

            /**
             * Follows the enclosing class's specialization, with every read and write going
             * through the host accessors.
             */
            private Object executeAndSpecialize(Node inliningTarget, PythonAbstractObject object) {
                int state_ = stateBits.get(inliningTarget);
                if (object instanceof PythonObject) {
                    PythonObject pythonObject = (PythonObject) object;
                    Object klass = null;
                    if ((state_ & 0b10) == 0 /* is-not getPythonObject(PythonObject, DynamicObjectLibrary) */) {
                        while (true) {
                            int count1_ = 0;
                            // Volatile read from the host field, paired with the compareAndSet
                            // below.
                            GetPythonObjectClassNodeGen.GetPythonObjectConstantClassData s0_ = this.constantClassCache.getVolatile(inliningTarget);
                            GetPythonObjectClassNodeGen.GetPythonObjectConstantClassData prev = s0_;
                            if (s0_ != null) {
                                klass = s0_.weakKlass_.get();
                                assert assertIdempotence(isSingleContext());
                                if ((klass != null) && pythonObject.getShape() == s0_.cachedShape_) {
                                    assert assertIdempotence(hasInitialClass(s0_.cachedShape_));
                                } else {
                                    count1_++;
                                    s0_ = null;
                                }
                            }
                            if (s0_ == null && count1_ < (1) && isSingleContext()) {
                                TruffleWeakReference<Object> klassReference = new TruffleWeakReference<>(pythonObject.getInitialPythonClass());
                                klass = klassReference.get();
                                if (klass != null) {
                                    Shape shape0 = pythonObject.getShape();
                                    if (pythonObject.getShape() == shape0 && hasInitialClass(shape0)) {
                                        s0_ = (new GetPythonObjectClassNodeGen.GetPythonObjectConstantClassData());
                                        s0_.weakKlass_ = klassReference;
                                        Objects.requireNonNull(shape0, "Specialization 'getPythonObjectConstantClass(PythonObject, Shape, Object)' cache 'cachedShape' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s0_.cachedShape_ = shape0;
                                        // On failure another thread replaced the host's entry, and
                                        // the loop retries from its value.
                                        if (!this.constantClassCache.compareAndSet(inliningTarget, prev, s0_)) {
                                            continue;
                                        }
                                        stateBits.set(inliningTarget, state_ = state_ | 0b1 /* add-active getPythonObjectConstantClass(PythonObject, Shape, Object) */);
                                    }
                                }
                            }
                            if (s0_ != null) {
                                return getPythonObjectConstantClass(pythonObject, s0_.cachedShape_, klass);
                            }
                            break;
                        }
                    }
                    Object initialKlass = null;
                    if (hasInitialClass(pythonObject.getShape())) {
                        initialKlass = pythonObject.getInitialPythonClass();
                        stateBits.set(inliningTarget, state_ = state_ | 0b100 /* add-active getPythonObject(PythonObject, Object) */);
                        return getPythonObject(pythonObject, initialKlass);
                    }
                    if (!hasInitialClass(pythonObject.getShape())) {
                        // Inserted under the host node, because this accessor object cannot be a
                        // parent.
                        DynamicObjectLibrary dylib = (DynamicObjectLibrary) inliningTarget.insert((DYNAMIC_OBJECT_LIBRARY_.createDispatched(4)));
                        Objects.requireNonNull(dylib, "Specialization 'getPythonObject(PythonObject, DynamicObjectLibrary)' cache 'dylib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.getPythonObjectDylib.set(inliningTarget, dylib);
                        // Clears the host's entry, so the fast path stops consulting it once bit 0
                        // is cleared.
                        this.constantClassCache.set(inliningTarget, null);
                        // The state is updated in separate steps but ends at the same value as the
                        // non-inlined form: bit 0 cleared, bit 1 set, then stored once.
                        state_ = (state_ & 0xfffffffe /* remove-active getPythonObjectConstantClass(PythonObject, Shape, Object) */);
                        state_ = state_ | 0b10 /* add-active getPythonObject(PythonObject, DynamicObjectLibrary) */;
                        stateBits.set(inliningTarget, state_);
                        return getPythonObject(pythonObject, dylib);
                    }
                }
                if (object instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) object;
                    // The native-class child is adopted by the host node and published after the
                    // fence.
                    CExtNodes.GetNativeClassNode nativeClassNode = (CExtNodes.GetNativeClassNode) inliningTarget.insert((CExtNodesFactory.GetNativeClassNodeGen.create()));
                    Objects.requireNonNull(nativeClassNode, "Specialization 'getNativeObject(PythonAbstractNativeObject, GetNativeClassNode)' cache 'getNativeClassNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getNativeObjectClassNode.set(inliningTarget, nativeClassNode);
                    stateBits.set(inliningTarget, state_ = state_ | 0b1000 /* add-active getNativeObject(PythonAbstractNativeObject, GetNativeClassNode) */);
                    return getNativeObject(nativeObject, nativeClassNode);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, inliningTarget, object);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * One constant-class entry: a shape and a weakly held class. Both fields are set before
         * the entry is published by compareAndSet and are then treated as compilation-final, so a
         * change means building a new entry rather than editing this one.
         */
        @GeneratedBy(GetPythonObjectClassNode.class)
        @DenyReplace
        private static final class GetPythonObjectConstantClassData implements SpecializationDataNode {

            /**
             * Weak reference to the class; get returns null once the class has been collected,
             * which makes the entry stop matching.
             */
            @CompilationFinal TruffleWeakReference<Object> weakKlass_;
            /**
             * Shape compared by identity against each incoming object.
             */
            @CompilationFinal Shape cachedShape_;

            GetPythonObjectConstantClassData() {
            }

        }

        /**
         * Form with no state and no constant cache. On each call it picks the initial-class path
         * or the uncached library, and uses the uncached native-class node for native objects.
         */
        @GeneratedBy(GetPythonObjectClassNode.class)
        @DenyReplace
        private static final class Uncached extends GetPythonObjectClassNode {

            /**
             * Kept behind a boundary so the generic checks and the uncached library calls are not
             * inlined into compiled code.
             */
            @TruffleBoundary
            @Override
            Object executeImpl(Node inliningTarget, PythonAbstractObject object) {
                if (object instanceof PythonObject) {
                    PythonObject pythonObject = (PythonObject) object;
                    if (hasInitialClass(pythonObject.getShape())) {
                        return getPythonObject(pythonObject, pythonObject.getInitialPythonClass());
                    }
                    if (!hasInitialClass(pythonObject.getShape())) {
                        return getPythonObject(pythonObject, (DYNAMIC_OBJECT_LIBRARY_.getUncached()));
                    }
                }
                if (object instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) object;
                    return getNativeObject(nativeObject, (CExtNodesFactory.GetNativeClassNodeGen.getUncached()));
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, inliningTarget, object);
            }

            @TruffleBoundary
            @Override
            public Object execute(Node inliningTarget, PythonAbstractNativeObject nativeObject) {
                // Native objects need no choice between cases, so the uncached native-class node
                // is called directly.
                return getNativeObject(nativeObject, (CExtNodesFactory.GetNativeClassNodeGen.getUncached()));
            }

            /**
             * Same choice as the PythonObject part of executeImpl.
             */
            @TruffleBoundary
            @Override
            public Object execute(Node inliningTarget, PythonObject pythonObject) {
                if (hasInitialClass(pythonObject.getShape())) {
                    return getPythonObject(pythonObject, pythonObject.getInitialPythonClass());
                }
                if (!hasInitialClass(pythonObject.getShape())) {
                    return getPythonObject(pythonObject, (DYNAMIC_OBJECT_LIBRARY_.getUncached()));
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, inliningTarget, pythonObject);
            }

            /**
             * Always MEGAMORPHIC, because nothing is cached.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Not adoptable, so the one shared instance never gets a parent.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}
