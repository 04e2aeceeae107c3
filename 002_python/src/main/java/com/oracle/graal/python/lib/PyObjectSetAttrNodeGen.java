/*
 * Sets or deletes a Python attribute by name on an object by choosing among the static routines of
 * PyObjectSetAttr. A TruffleString key with a non-null value goes to setFixedAttr, and with a null
 * value to delFixedAttr. Each of these caches a single name and matches it by reference identity.
 * Any miss with a string key replaces both with the general doDynamicAttr, and a key that fails
 * PGuards.isString goes to nameMustBeString. The active routines are recorded as bits in one int
 * state, and the lookup and call helper nodes are shared fields reused by every routine that needs
 * them. The cached node, the Inlined variant that keeps the same state in a host node, and the
 * Uncached singleton that always takes the general route all follow this dispatch.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.call.special.CallBinaryMethodNode;
import com.oracle.graal.python.nodes.call.special.CallTernaryMethodNode;
import com.oracle.graal.python.nodes.call.special.LookupSpecialMethodSlotNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

/**
 * Cached form, obtained through create(). execute tries the routines whose state bits are on and,
 * on any miss, drops to executeAndSpecialize. That method activates a routine, records its bit and
 * runs it, so later calls with similar arguments stay on the fast path.
 */
@GeneratedBy(PyObjectSetAttr.class)
public final class PyObjectSetAttrNodeGen extends PyObjectSetAttr {

    /**
     * Gives bit-level access to state_0_ so that slices of it can be handed to the inlined helpers
     * as sub-updaters. GetClassNode gets bits 4 to 20 and the lazy raise node gets bit 21, which
     * leaves bits 0 to 3 for this node's own four routines.
     */
    private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Lets executeAndSpecialize read the set cache with getVolatile and publish a new entry with
     * compareAndSet, so two threads specializing at once cannot both install an entry unnoticed.
     */
    static final InlineSupport.ReferenceField<SetFixedAttrData> SET_FIXED_ATTR_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setFixedAttr_cache", SetFixedAttrData.class);
    /**
     * Same volatile read and compare-and-set access as the set cache updater, applied to the field
     * that holds the single cached delete name.
     */
    static final InlineSupport.ReferenceField<DelFixedAttrData> DEL_FIXED_ATTR_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delFixedAttr_cache", DelFixedAttrData.class);
    /**
     * Class lookup inlined into this node. Its 17 state bits sit inside state_0_ starting at bit
     * 4, and its one child reference lives in getClass_field1_. Because it is static, one instance
     * serves every node of this class, and the per-node data is reached through the node passed as
     * inlining target, which here is this.
     */
    private static final GetClassNode INLINED_GET_CLASS = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_UPDATER.subUpdater(4, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClass_field1_", Node.class)));
    /**
     * Lazy raise helper inlined the same way, using only bit 21 of state_0_ plus raise_field1_.
     * Added to the four route bits and the 17 class-lookup bits, this gives the 22-bit total that
     * inline() declares for its state field.
     */
    private static final PRaiseNode.Lazy INLINED_RAISE = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, STATE_0_UPDATER.subUpdater(21, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "raise_field1_", Node.class)));

    /**
     * The single stateless instance that getUncached hands out. It never specializes, so sharing
     * it among callers changes nothing.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Bit 0 marks setFixedAttr active, bit 1 doDynamicAttr, bit 2 delFixedAttr and bit 3
     * nameMustBeString. Higher bits belong to the inlined helpers. Being CompilationFinal,
     * compiled code folds these bits as constants, which is why the slow path is reached only
     * after transferToInterpreterAndInvalidate.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    /**
     * The one set-route entry. It is null until the first assignment with a TruffleString key, and
     * reset to null when doDynamicAttr takes over.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private SetFixedAttrData setFixedAttr_cache;
    /**
     * The one delete-route entry. It is null until the first deletion with a TruffleString key,
     * and reset to null when doDynamicAttr takes over.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private DelFixedAttrData delFixedAttr_cache;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getClass_field1_;
    /**
     * Lookup of the SetAttr slot, shared by setFixedAttr and doDynamicAttr. It is written only
     * while still null, so the first instance stored is kept for the node's life.
     */
    @Node.Child private LookupSpecialMethodSlotNode lookup;
    /**
     * Lookup of the GetAttribute slot. All three string routines pass it along, so it is filled by
     * whichever of them specializes first.
     */
    @Node.Child private LookupSpecialMethodSlotNode lookupGet;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node raise_field1_;
    /**
     * Ternary call node that invokes the setter. It is shared between setFixedAttr and
     * doDynamicAttr.
     */
    @Node.Child private CallTernaryMethodNode call;
    /**
     * Lookup of the DelAttr slot, shared between delFixedAttr and doDynamicAttr.
     */
    @Node.Child private LookupSpecialMethodSlotNode lookupDel;
    /**
     * Binary call node used for deletion, shared between delFixedAttr and doDynamicAttr.
     */
    @Node.Child private CallBinaryMethodNode callDel;

    /**
     * All fields start null and the state starts at 0, which the fast path treats as no route
     * active.
     */
    private PyObjectSetAttrNodeGen() {
    }

    /**
     * Fast path. It tries the cached set name, then the cached delete name, then the general
     * string route, then the non-string error route, each only when its bit is on. A cached route
     * also needs all its shared helpers present and its guard to hold. Any failure falls through
     * to specialization instead of raising here.
     */
    @Override
    public void execute(Frame frameValue, Node inliningTarget, Object object, Object key, Object value) {
        int state_0 = state_0_;
        // A zero value in the low four bits means nothing has run yet, so the first call always
        // goes straight to the slow path.
        if ((state_0 & 0b1111) != 0 /* is-active setFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode) || delFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallBinaryMethodNode) || doDynamicAttr(Frame, Node, Object, TruffleString, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode, CallBinaryMethodNode) || nameMustBeString(Node, Object, Object, Object, Lazy) */) {
            // The three string routes all require a TruffleString key. Any other key can only
            // match the bit-3 route below.
            if (((state_0 & 0b111)) != 0 /* is-active setFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode) || delFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallBinaryMethodNode) || doDynamicAttr(Frame, Node, Object, TruffleString, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode, CallBinaryMethodNode) */ && key instanceof TruffleString) {
                TruffleString keyJava_ = (TruffleString) key;
                if ((state_0 & 0b1) != 0 /* is-active setFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode) */) {
                    // The local copy keeps the entry stable for this call even if another thread
                    // clears or replaces the field meanwhile.
                    SetFixedAttrData s2_ = setFixedAttr_cache;
                    if (s2_ != null) {
                        // Null here means the shared helper has not been created yet. This cannot
                        // happen once bit 0 is set by the slow path, but the check keeps a missing
                        // helper from being passed on.
                        LookupSpecialMethodSlotNode lookupSetattr__ = lookup;
                        if (lookupSetattr__ != null) {
                            LookupSpecialMethodSlotNode lookupGetattr__ = lookupGet;
                            if (lookupGetattr__ != null) {
                                CallTernaryMethodNode callSetattr__ = call;
                                if (callSetattr__ != null) {
                                    // The name is compared by reference, not by content, so a
                                    // different TruffleString object with the same characters
                                    // misses. The value must be non-null because null means
                                    // deletion. Example: once name object A is cached, a call with
                                    // A and value 2 returns here without further specializing.
                                    if (keyJava_ == s2_.cachedName && value != null) {
                                        // The cached name is passed as well as the key. The two
                                        // are the same object here, which lets the routine rely on
                                        // a constant name in compiled code.
                                        PyObjectSetAttr.setFixedAttr(frameValue, this, object, keyJava_, value, s2_.cachedName, INLINED_GET_CLASS, lookupSetattr__, lookupGetattr__, INLINED_RAISE, callSetattr__);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                // Checked after the set route. Both fixed routes can be active together, for
                // instance after setting and then deleting the same name.
                if ((state_0 & 0b100) != 0 /* is-active delFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallBinaryMethodNode) */) {
                    DelFixedAttrData s3_ = delFixedAttr_cache;
                    if (s3_ != null) {
                        LookupSpecialMethodSlotNode lookupDelattr__ = lookupDel;
                        if (lookupDelattr__ != null) {
                            LookupSpecialMethodSlotNode lookupGetattr__ = lookupGet;
                            if (lookupGetattr__ != null) {
                                CallBinaryMethodNode callDelattr__ = callDel;
                                if (callDelattr__ != null) {
                                    // Deletion hits only for the very same name object and with no
                                    // value.
                                    if (keyJava_ == s3_.cachedName && value == null) {
                                        PyObjectSetAttr.delFixedAttr(frameValue, this, object, keyJava_, value, s3_.cachedName, INLINED_GET_CLASS, lookupDelattr__, lookupGetattr__, INLINED_RAISE, callDelattr__);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                // Whenever bit 1 is on, bits 0 and 2 are off, because activating doDynamicAttr
                // clears them. This route accepts any TruffleString key and either a value or
                // null.
                if ((state_0 & 0b10) != 0 /* is-active doDynamicAttr(Frame, Node, Object, TruffleString, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode, CallBinaryMethodNode) */) {
                    LookupSpecialMethodSlotNode lookupSetattr__ = lookup;
                    if (lookupSetattr__ != null) {
                        LookupSpecialMethodSlotNode lookupDelattr__ = lookupDel;
                        if (lookupDelattr__ != null) {
                            LookupSpecialMethodSlotNode lookupGetattr__ = lookupGet;
                            if (lookupGetattr__ != null) {
                                CallTernaryMethodNode callSetattr__ = call;
                                if (callSetattr__ != null) {
                                    CallBinaryMethodNode callDelattr__ = callDel;
                                    if (callDelattr__ != null) {
                                        PyObjectSetAttr.doDynamicAttr(frameValue, this, object, keyJava_, value, INLINED_GET_CLASS, lookupSetattr__, lookupDelattr__, lookupGetattr__, INLINED_RAISE, callSetattr__, callDelattr__);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached for keys that are not TruffleString, or when no string route was active.
            if ((state_0 & 0b1000) != 0 /* is-active nameMustBeString(Node, Object, Object, Object, Lazy) */) {
                // The error route covers only keys that fail PGuards.isString. A key that passes
                // it but is not a TruffleString is left to the slow path.
                if (!(PGuards.isString(key))) {
                    // nameMustBeString gets no frame. It only needs the lazy raise helper.
                    PyObjectSetAttr.nameMustBeString(this, object, key, value, INLINED_RAISE);
                    return;
                }
            }
        }
        // No active route accepted the arguments. Compiled code that assumed the current state is
        // invalidated before the state can change, and the call continues in the interpreter.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        executeAndSpecialize(frameValue, inliningTarget, object, key, value);
    }

    /**
     * Slow path. It picks the first route that fits these arguments, creates its cache and shared
     * helpers, sets its bit and runs it. The fixed-name routes are tried only while doDynamicAttr
     * is inactive, so once the general route is chosen the node stays generic.
     */
    private void executeAndSpecialize(Frame frameValue, Node inliningTarget, Object object, Object key, Object value) {
        int state_0 = state_0_;
        // String keys are resolved entirely inside this block and always end in a call and return.
        // Other keys continue below.
        if (key instanceof TruffleString) {
            TruffleString keyJava_ = (TruffleString) key;
            // Skips both fixed-name loops once the general route is active, so no new fixed entry
            // can be created after that.
            if ((state_0 & 0b10) == 0 /* is-not-active doDynamicAttr(Frame, Node, Object, TruffleString, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode, CallBinaryMethodNode) */) {
                // Retry loop. The entry is read with getVolatile and published with compareAndSet.
                // If another thread changed the field between those two steps, the loop runs again
                // against the newer entry.
                while (true) {
                    // Counts existing entries that do not fit this call. The limit is one entry,
                    // so any mismatch blocks creating a second one.
                    int count = 0;
                    // Volatile read, so an entry published by another thread is seen fully
                    // initialized.
                    SetFixedAttrData s2_ = SET_FIXED_ATTR_CACHE_UPDATER.getVolatile(this);
                    // Remembered for the compare-and-set, which succeeds only if the field still
                    // holds this exact object.
                    SetFixedAttrData s2_original_ = s2_;
                    if (s2_ != null) {
                        LookupSpecialMethodSlotNode lookupSetattr__ = lookup;
                        if (lookupSetattr__ != null) {
                            LookupSpecialMethodSlotNode lookupGetattr__ = lookupGet;
                            if (lookupGetattr__ != null) {
                                CallTernaryMethodNode callSetattr__ = call;
                                // An existing entry is rejected if the call helper is missing, if
                                // the key is a different object (cached A, key B), or if the value
                                // is null, since that is a deletion.
                                if (callSetattr__ == null || keyJava_ != s2_.cachedName || value == null) {
                                    count += 1;
                                    s2_ = null;
                                }
                            } else {
                                // A missing GetAttribute lookup also disqualifies the entry. The
                                // fast path could not run it.
                                count += 1;
                                s2_ = null;
                            }
                        } else {
                            count += 1;
                            s2_ = null;
                        }
                    }
                    // A new entry is made only when none existed and this is an assignment.
                    // Example: fresh node, key A, value 1. count stays 0, an entry with cachedName
                    // A is built, and the state becomes 0b1.
                    if (s2_ == null && count < 1 && value != null) {
                        // The data node is adopted into this tree first, so that the helpers
                        // created next can be adopted under it.
                        s2_ = insert(new SetFixedAttrData());
                        // This is the name object that the fast path will compare by identity from
                        // now on.
                        s2_.cachedName = (keyJava_);
                        LookupSpecialMethodSlotNode lookupSetattr__ = lookup;
                        if (lookupSetattr__ == null) {
                            // A new shared helper is adopted under the data node, but it is also
                            // stored in the node's own field so that the other routes reuse this
                            // one instance.
                            lookupSetattr__ = (LookupSpecialMethodSlotNode) s2_.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.SetAttr));
                            // A null result would look exactly like the not-yet-created state of
                            // the shared field, so it is rejected at once.
                            if (lookupSetattr__ == null) {
                                throw new IllegalStateException("Specialization 'setFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode)' contains a shared cache with name 'lookupSetattr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // The field is written only if no route stored a lookup first. Otherwise
                        // the existing instance stays, and that is the one passed on below.
                        if (this.lookup == null) {
                            this.lookup = lookupSetattr__;
                        }
                        LookupSpecialMethodSlotNode lookupGetattr__ = lookupGet;
                        if (lookupGetattr__ == null) {
                            // The GetAttribute lookup is created the same way, adopted under the
                            // entry and then shared through lookupGet.
                            lookupGetattr__ = (LookupSpecialMethodSlotNode) s2_.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.GetAttribute));
                            if (lookupGetattr__ == null) {
                                throw new IllegalStateException("Specialization 'setFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode)' contains a shared cache with name 'lookupGetattr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.lookupGet == null) {
                            this.lookupGet = lookupGetattr__;
                        }
                        CallTernaryMethodNode callSetattr__ = call;
                        if (callSetattr__ == null) {
                            // The setter's call node is created the same way, under the entry, and
                            // shared through call.
                            callSetattr__ = (CallTernaryMethodNode) s2_.insert(CallTernaryMethodNode.create());
                            if (callSetattr__ == null) {
                                throw new IllegalStateException("Specialization 'setFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode)' contains a shared cache with name 'callSetattr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.call == null) {
                            this.call = callSetattr__;
                        }
                        // another thread changed the cache in the meantime: start over
                        if (!SET_FIXED_ATTR_CACHE_UPDATER.compareAndSet(this, s2_original_, s2_)) {
                            // Another thread installed a different entry in the meantime.
                            // Rereading makes this thread judge that entry instead of overwriting
                            // it, while the helper fields already stored stay in place.
                            continue;
                        }
                        // The bit is set only after the entry has been published, so the fast path
                        // sees bit 0 after the cache is set. It still checks the cache for null.
                        state_0 = state_0 | (0b1 /* add-active setFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode) */);
                        this.state_0_ = state_0;
                    }
                    // Non-null here means either an existing matching entry or the one just
                    // installed.
                    if (s2_ != null) {
                        // The fields are passed rather than the locals, because a field set
                        // earlier by another route takes precedence over a helper created in this
                        // call.
                        PyObjectSetAttr.setFixedAttr(frameValue, this, object, keyJava_, value, s2_.cachedName, INLINED_GET_CLASS, lookup, lookupGet, INLINED_RAISE, call);
                        return;
                    }
                    // No set entry applies, either because of a mismatch or because this is a
                    // deletion. The delete route is tried next.
                    break;
                }
            }
            // Same scheme for deletion, with the value guard reversed: only a null value
            // qualifies.
            if ((state_0 & 0b10) == 0 /* is-not-active doDynamicAttr(Frame, Node, Object, TruffleString, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode, CallBinaryMethodNode) */) {
                while (true) {
                    // A separate count for the delete route. It also has a limit of one entry.
                    int count_ = 0;
                    DelFixedAttrData s3_ = DEL_FIXED_ATTR_CACHE_UPDATER.getVolatile(this);
                    DelFixedAttrData s3_original_ = s3_;
                    if (s3_ != null) {
                        LookupSpecialMethodSlotNode lookupDelattr__ = lookupDel;
                        if (lookupDelattr__ != null) {
                            LookupSpecialMethodSlotNode lookupGetattr__ = lookupGet;
                            if (lookupGetattr__ != null) {
                                CallBinaryMethodNode callDelattr__ = callDel;
                                // A delete entry is rejected if the call helper is missing, the
                                // name object differs, or a value is present.
                                if (callDelattr__ == null || keyJava_ != s3_.cachedName || value != null) {
                                    count_ += 1;
                                    s3_ = null;
                                }
                            } else {
                                count_ += 1;
                                s3_ = null;
                            }
                        } else {
                            count_ += 1;
                            s3_ = null;
                        }
                    }
                    // Example: the set entry holds A, and then A is deleted with value null. The
                    // set loop rejects the call on value == null, this loop finds no delete entry
                    // and count_ 0, so a delete entry for A is made and the state becomes 0b101.
                    if (s3_ == null && count_ < 1 && value == null) {
                        // The delete data node is adopted into this tree before its name and
                        // helpers are filled in.
                        s3_ = insert(new DelFixedAttrData());
                        s3_.cachedName = (keyJava_);
                        LookupSpecialMethodSlotNode lookupDelattr__ = lookupDel;
                        if (lookupDelattr__ == null) {
                            // A new DelAttr lookup is adopted under the delete entry, then shared
                            // through lookupDel.
                            lookupDelattr__ = (LookupSpecialMethodSlotNode) s3_.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.DelAttr));
                            if (lookupDelattr__ == null) {
                                throw new IllegalStateException("Specialization 'delFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallBinaryMethodNode)' contains a shared cache with name 'lookupDelattr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.lookupDel == null) {
                            this.lookupDel = lookupDelattr__;
                        }
                        LookupSpecialMethodSlotNode lookupGetattr__ = lookupGet;
                        if (lookupGetattr__ == null) {
                            // If the set route already created the GetAttribute lookup, this
                            // branch is skipped and that instance is reused.
                            lookupGetattr__ = (LookupSpecialMethodSlotNode) s3_.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.GetAttribute));
                            if (lookupGetattr__ == null) {
                                throw new IllegalStateException("Specialization 'delFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallBinaryMethodNode)' contains a shared cache with name 'lookupGetattr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.lookupGet == null) {
                            this.lookupGet = lookupGetattr__;
                        }
                        CallBinaryMethodNode callDelattr__ = callDel;
                        if (callDelattr__ == null) {
                            // A new binary call node is adopted under the delete entry, then
                            // shared through callDel.
                            callDelattr__ = (CallBinaryMethodNode) s3_.insert(CallBinaryMethodNode.create());
                            if (callDelattr__ == null) {
                                throw new IllegalStateException("Specialization 'delFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallBinaryMethodNode)' contains a shared cache with name 'callDelattr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.callDel == null) {
                            this.callDel = callDelattr__;
                        }
                        // another thread changed the cache in the meantime: start over
                        if (!DEL_FIXED_ATTR_CACHE_UPDATER.compareAndSet(this, s3_original_, s3_)) {
                            // A lost race sends the loop back to reread the delete field.
                            continue;
                        }
                        // Marks the delete route active only after its entry has been published.
                        state_0 = state_0 | (0b100 /* add-active delFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallBinaryMethodNode) */);
                        this.state_0_ = state_0;
                    }
                    if (s3_ != null) {
                        // As with the set route, the shared fields are read back so that an
                        // instance stored earlier wins.
                        PyObjectSetAttr.delFixedAttr(frameValue, this, object, keyJava_, value, s3_.cachedName, INLINED_GET_CLASS, lookupDel, lookupGet, INLINED_RAISE, callDel);
                        return;
                    }
                    // Neither fixed route fits. Example: the state is 0b1 for A, then a set with B
                    // arrives. The set loop counts the mismatch, the delete loop refuses the
                    // non-null value, and control reaches the general route.
                    break;
                }
            }
            // General route. Every shared helper it needs is created here, now adopted directly
            // under this node, if no earlier route created it.
            LookupSpecialMethodSlotNode lookupSetattr__ = lookup;
            if (lookupSetattr__ == null) {
                lookupSetattr__ = (LookupSpecialMethodSlotNode) insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.SetAttr));
                if (lookupSetattr__ == null) {
                    throw new IllegalStateException("Specialization 'doDynamicAttr(Frame, Node, Object, TruffleString, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode, CallBinaryMethodNode)' contains a shared cache with name 'lookupSetattr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.lookup == null) {
                // Orders the new node's construction before its publication, so another thread
                // that reads the field sees a fully built node.
                VarHandle.storeStoreFence();
                this.lookup = lookupSetattr__;
            }
            // The DelAttr lookup may still be missing here if only the set route ran before.
            LookupSpecialMethodSlotNode lookupDelattr__ = lookupDel;
            if (lookupDelattr__ == null) {
                lookupDelattr__ = (LookupSpecialMethodSlotNode) insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.DelAttr));
                if (lookupDelattr__ == null) {
                    throw new IllegalStateException("Specialization 'doDynamicAttr(Frame, Node, Object, TruffleString, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode, CallBinaryMethodNode)' contains a shared cache with name 'lookupDelattr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.lookupDel == null) {
                VarHandle.storeStoreFence();
                this.lookupDel = lookupDelattr__;
            }
            // The GetAttribute lookup is usually already present from a fixed route, but it is
            // created here on a first call that goes straight to this route.
            LookupSpecialMethodSlotNode lookupGetattr__ = lookupGet;
            if (lookupGetattr__ == null) {
                lookupGetattr__ = (LookupSpecialMethodSlotNode) insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.GetAttribute));
                if (lookupGetattr__ == null) {
                    throw new IllegalStateException("Specialization 'doDynamicAttr(Frame, Node, Object, TruffleString, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode, CallBinaryMethodNode)' contains a shared cache with name 'lookupGetattr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.lookupGet == null) {
                VarHandle.storeStoreFence();
                this.lookupGet = lookupGetattr__;
            }
            // The ternary call may be missing if only the delete route ran before.
            CallTernaryMethodNode callSetattr__ = call;
            if (callSetattr__ == null) {
                callSetattr__ = (CallTernaryMethodNode) insert(CallTernaryMethodNode.create());
                if (callSetattr__ == null) {
                    throw new IllegalStateException("Specialization 'doDynamicAttr(Frame, Node, Object, TruffleString, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode, CallBinaryMethodNode)' contains a shared cache with name 'callSetattr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.call == null) {
                VarHandle.storeStoreFence();
                this.call = callSetattr__;
            }
            // The binary call may be missing if only the set route ran before.
            CallBinaryMethodNode callDelattr__ = callDel;
            if (callDelattr__ == null) {
                callDelattr__ = (CallBinaryMethodNode) insert(CallBinaryMethodNode.create());
                if (callDelattr__ == null) {
                    throw new IllegalStateException("Specialization 'doDynamicAttr(Frame, Node, Object, TruffleString, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode, CallBinaryMethodNode)' contains a shared cache with name 'callDelattr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.callDel == null) {
                VarHandle.storeStoreFence();
                this.callDel = callDelattr__;
            }
            // Both fixed caches are dropped, and their data nodes go with them. The shared helpers
            // survive because they are also held by this node's own fields.
            this.setFixedAttr_cache = null;
            this.delFixedAttr_cache = null;
            // Clears bits 0 and 2 and sets bit 1. Example: 0b101 becomes 0b010, and 0b1001 becomes
            // 0b1010 because the error-route bit is kept.
            state_0 = state_0 & ~0b101 /* remove-active setFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode), delFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallBinaryMethodNode) */;
            state_0 = state_0 | 0b10 /* add-active doDynamicAttr(Frame, Node, Object, TruffleString, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode, CallBinaryMethodNode) */;
            // One plain write of the combined state, made after the shared fields are filled. The
            // fast path also null-checks each helper it reads.
            this.state_0_ = state_0;
            // The locals are passed here. Each was either read from the field or just stored into
            // it.
            PyObjectSetAttr.doDynamicAttr(frameValue, this, object, keyJava_, value, INLINED_GET_CLASS, lookupSetattr__, lookupDelattr__, lookupGetattr__, INLINED_RAISE, callSetattr__, callDelattr__);
            return;
        }
        // Only keys that are not TruffleString get this far. Those that fail PGuards.isString are
        // handled by the error route.
        if (!PGuards.isString(key)) {
            // This bit can coexist with any string route, since the two kinds of keys never
            // overlap.
            state_0 = state_0 | (0b1000 /* add-active nameMustBeString(Node, Object, Object, Object, Lazy) */);
            this.state_0_ = state_0;
            PyObjectSetAttr.nameMustBeString(this, object, key, value, INLINED_RAISE);
            return;
        }
        // A key that is not a TruffleString but still passes PGuards.isString matches no route and
        // ends here.
        throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null }, new Object[] { inliningTarget, object, key, value });
    }

    /**
     * Reports cost from the four route bits only. x & (x - 1) clears the lowest set bit, so a zero
     * result means exactly one route is active. Example: 0b0010 gives MONOMORPHIC, while 0b0101
     * leaves 0b0100 and gives POLYMORPHIC.
     */
    @Override
    public NodeCost getCost() {
        // The helper bits above bit 3 are masked off below, so the inlined helpers' state does not
        // affect the reported cost.
        int state_0 = state_0_;
        if ((state_0 & 0b1111) == 0 /* is-uninitialized setFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode) || delFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallBinaryMethodNode) || doDynamicAttr(Frame, Node, Object, TruffleString, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode, CallBinaryMethodNode) || nameMustBeString(Node, Object, Object, Object, Lazy) */) {
            return NodeCost.UNINITIALIZED;
        } else if (((state_0 & 0b1111) & ((state_0 & 0b1111) - 1)) == 0 /* only one specialization active */) {
            return NodeCost.MONOMORPHIC;
        }
        return NodeCost.POLYMORPHIC;
    }

    /**
     * Every call returns a new, uninitialized cached node with its own state.
     */
    @NeverDefault
    public static PyObjectSetAttr create() {
        return new PyObjectSetAttrNodeGen();
    }

    /**
     * Returns the shared UNCACHED, which keeps no state between calls.
     */
    @NeverDefault
    public static PyObjectSetAttr getUncached() {
        return UNCACHED;
    }

    /**
     * Builds a variant whose state lives in a host node. It declares one 22-bit state field and
     * nine Node references. Inlined reads them in this order: class lookup, SetAttr lookup,
     * GetAttribute lookup, raise, ternary call, DelAttr lookup, binary call, set cache, delete
     * cache.
     */
    @NeverDefault
    public static PyObjectSetAttr inline(@InlineSupport.RequiredField(bits = 22, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineSupport.InlineTarget inlineTarget) {
        return new Inlined(inlineTarget);
    }

    /**
     * Runs the same routes as the cached node, but reads and writes all state through
     * InlineSupport fields of the inliningTarget passed to execute. One instance can therefore
     * serve many host nodes and holds no per-host data itself.
     */
    @GeneratedBy(PyObjectSetAttr.class)
    @DenyReplace
    private static final class Inlined extends PyObjectSetAttr {
        /**
         * Handle to the host's 22-bit state slice, laid out like state_0_ in the cached node.
         */
        private final InlineSupport.StateField state_0_;
        private final InlineSupport.ReferenceField<Node> getClass_field1_;
        /**
         * Each reference handle stands for the cached field of the same name, but the value is
         * kept in the host.
         */
        private final InlineSupport.ReferenceField<LookupSpecialMethodSlotNode> lookup;
        private final InlineSupport.ReferenceField<LookupSpecialMethodSlotNode> lookupGet;
        private final InlineSupport.ReferenceField<Node> raise_field1_;
        private final InlineSupport.ReferenceField<CallTernaryMethodNode> call;
        private final InlineSupport.ReferenceField<LookupSpecialMethodSlotNode> lookupDel;
        private final InlineSupport.ReferenceField<CallBinaryMethodNode> callDel;
        /**
         * Handles for the set and delete entries. They support getVolatile and compareAndSet for
         * the race check during specialization.
         */
        private final InlineSupport.ReferenceField<SetFixedAttrData> setFixedAttr_cache;
        private final InlineSupport.ReferenceField<DelFixedAttrData> delFixedAttr_cache;
        /**
         * Class lookup and raise helpers inlined into the same host, built once in the constructor
         * from sub-slices of the state.
         */
        private final GetClassNode getClass;
        private final PRaiseNode.Lazy raise;

        private Inlined(InlineSupport.InlineTarget inlineTarget) {
            super();
            // The target must accept this node type. A mismatch means the host was laid out for a
            // different node.
            assert inlineTarget.getTargetClass().isAssignableFrom(PyObjectSetAttr.class);
            // Index 0 is the state slot. Its first 22 bits are taken, matching the count declared
            // on inline().
            this.state_0_ = inlineTarget.getState(0, 22);
            this.getClass_field1_ = inlineTarget.getReference(1, Node.class);
            this.lookup = inlineTarget.getReference(2, LookupSpecialMethodSlotNode.class);
            this.lookupGet = inlineTarget.getReference(3, LookupSpecialMethodSlotNode.class);
            this.raise_field1_ = inlineTarget.getReference(4, Node.class);
            this.call = inlineTarget.getReference(5, CallTernaryMethodNode.class);
            this.lookupDel = inlineTarget.getReference(6, LookupSpecialMethodSlotNode.class);
            this.callDel = inlineTarget.getReference(7, CallBinaryMethodNode.class);
            // The two entry handles come last, at indices 8 and 9, as listed on inline().
            this.setFixedAttr_cache = inlineTarget.getReference(8, SetFixedAttrData.class);
            this.delFixedAttr_cache = inlineTarget.getReference(9, DelFixedAttrData.class);
            // The class lookup receives bits 4 to 20 of the host's state slice and the reference
            // at index 1. The raise helper receives bit 21 and the reference at index 4.
            this.getClass = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, this.state_0_.subUpdater(4, 17), this.getClass_field1_));
            this.raise = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, this.state_0_.subUpdater(21, 1), this.raise_field1_));
        }

        /**
         * Reads the host's state once and follows the same route order as the cached execute.
         * Helpers and entries are fetched from the host on each check.
         */
        @Override
        public void execute(Frame frameValue, Node inliningTarget, Object object, Object key, Object value) {
            int state_0 = state_0_.get(inliningTarget);
            // An all-zero slice means nothing has run for this host yet, so the call specializes
            // at once.
            if ((state_0 & 0b1111) != 0 /* is-active setFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode) || delFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallBinaryMethodNode) || doDynamicAttr(Frame, Node, Object, TruffleString, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode, CallBinaryMethodNode) || nameMustBeString(Node, Object, Object, Object, Lazy) */) {
                if (((state_0 & 0b111)) != 0 /* is-active setFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode) || delFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallBinaryMethodNode) || doDynamicAttr(Frame, Node, Object, TruffleString, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode, CallBinaryMethodNode) */ && key instanceof TruffleString) {
                    TruffleString keyJava_ = (TruffleString) key;
                    if ((state_0 & 0b1) != 0 /* is-active setFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode) */) {
                        // Each fetch goes through the host, so two hosts sharing this object keep
                        // separate entries.
                        SetFixedAttrData s2_1 = this.setFixedAttr_cache.get(inliningTarget);
                        if (s2_1 != null) {
                            LookupSpecialMethodSlotNode lookupSetattr__ = this.lookup.get(inliningTarget);
                            if (lookupSetattr__ != null) {
                                LookupSpecialMethodSlotNode lookupGetattr__ = this.lookupGet.get(inliningTarget);
                                if (lookupGetattr__ != null) {
                                    CallTernaryMethodNode callSetattr__ = this.call.get(inliningTarget);
                                    if (callSetattr__ != null) {
                                        // Same identity and non-null-value guard as the cached set
                                        // route.
                                        if (keyJava_ == s2_1.cachedName && value != null) {
                                            // inliningTarget is handed on, not this, because the
                                            // host owns the state that the routines and inlined
                                            // helpers touch.
                                            PyObjectSetAttr.setFixedAttr(frameValue, inliningTarget, object, keyJava_, value, s2_1.cachedName, getClass, lookupSetattr__, lookupGetattr__, raise, callSetattr__);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active delFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallBinaryMethodNode) */) {
                        DelFixedAttrData s3_1 = this.delFixedAttr_cache.get(inliningTarget);
                        if (s3_1 != null) {
                            LookupSpecialMethodSlotNode lookupDelattr__ = this.lookupDel.get(inliningTarget);
                            if (lookupDelattr__ != null) {
                                LookupSpecialMethodSlotNode lookupGetattr__ = this.lookupGet.get(inliningTarget);
                                if (lookupGetattr__ != null) {
                                    CallBinaryMethodNode callDelattr__ = this.callDel.get(inliningTarget);
                                    if (callDelattr__ != null) {
                                        // Same identity and null-value guard as the cached delete
                                        // route.
                                        if (keyJava_ == s3_1.cachedName && value == null) {
                                            PyObjectSetAttr.delFixedAttr(frameValue, inliningTarget, object, keyJava_, value, s3_1.cachedName, getClass, lookupDelattr__, lookupGetattr__, raise, callDelattr__);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Active only after any fixed entries were cleared, so it catches every
                    // TruffleString key.
                    if ((state_0 & 0b10) != 0 /* is-active doDynamicAttr(Frame, Node, Object, TruffleString, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode, CallBinaryMethodNode) */) {
                        LookupSpecialMethodSlotNode lookupSetattr__ = this.lookup.get(inliningTarget);
                        if (lookupSetattr__ != null) {
                            LookupSpecialMethodSlotNode lookupDelattr__ = this.lookupDel.get(inliningTarget);
                            if (lookupDelattr__ != null) {
                                LookupSpecialMethodSlotNode lookupGetattr__ = this.lookupGet.get(inliningTarget);
                                if (lookupGetattr__ != null) {
                                    CallTernaryMethodNode callSetattr__ = this.call.get(inliningTarget);
                                    if (callSetattr__ != null) {
                                        CallBinaryMethodNode callDelattr__ = this.callDel.get(inliningTarget);
                                        if (callDelattr__ != null) {
                                            PyObjectSetAttr.doDynamicAttr(frameValue, inliningTarget, object, keyJava_, value, getClass, lookupSetattr__, lookupDelattr__, lookupGetattr__, raise, callSetattr__, callDelattr__);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Non-string error route, checked last, as in the cached node.
                if ((state_0 & 0b1000) != 0 /* is-active nameMustBeString(Node, Object, Object, Object, Lazy) */) {
                    if (!(PGuards.isString(key))) {
                        PyObjectSetAttr.nameMustBeString(inliningTarget, object, key, value, raise);
                        return;
                    }
                }
            }
            // Leaves compiled code before the host's state is changed.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(frameValue, inliningTarget, object, key, value);
        }

        /**
         * Same specialization as the cached version. New nodes are adopted by the host through
         * inliningTarget.insert, because this object is not part of any tree.
         */
        private void executeAndSpecialize(Frame frameValue, Node inliningTarget, Object object, Object key, Object value) {
            int state_0 = state_0_.get(inliningTarget);
            if (key instanceof TruffleString) {
                TruffleString keyJava_ = (TruffleString) key;
                // Once the host has the general route, fixed entries are never tried again.
                if ((state_0 & 0b10) == 0 /* is-not-active doDynamicAttr(Frame, Node, Object, TruffleString, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode, CallBinaryMethodNode) */) {
                    while (true) {
                        int count = 0;
                        // getVolatile and compareAndSet on the host's field give the same
                        // lost-race retry as in the cached node.
                        SetFixedAttrData s2__ = this.setFixedAttr_cache.getVolatile(inliningTarget);
                        SetFixedAttrData s2_original_ = s2__;
                        if (s2__ != null) {
                            LookupSpecialMethodSlotNode lookupSetattr__ = this.lookup.get(inliningTarget);
                            if (lookupSetattr__ != null) {
                                LookupSpecialMethodSlotNode lookupGetattr__ = this.lookupGet.get(inliningTarget);
                                if (lookupGetattr__ != null) {
                                    CallTernaryMethodNode callSetattr__ = this.call.get(inliningTarget);
                                    // Same rejection rules: missing call helper, different name
                                    // object, or a null value.
                                    if (callSetattr__ == null || keyJava_ != s2__.cachedName || value == null) {
                                        count += 1;
                                        s2__ = null;
                                    }
                                } else {
                                    count += 1;
                                    s2__ = null;
                                }
                            } else {
                                count += 1;
                                s2__ = null;
                            }
                        }
                        // Same creation rule: there is no existing entry and this is an
                        // assignment.
                        if (s2__ == null && count < 1 && value != null) {
                            // The entry is adopted by the host node, so its parent is the host
                            // rather than this object.
                            s2__ = inliningTarget.insert(new SetFixedAttrData());
                            s2__.cachedName = (keyJava_);
                            LookupSpecialMethodSlotNode lookupSetattr__ = this.lookup.get(inliningTarget);
                            if (lookupSetattr__ == null) {
                                // A new helper is adopted under the entry and then shared through
                                // the host field.
                                lookupSetattr__ = (LookupSpecialMethodSlotNode) s2__.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.SetAttr));
                                if (lookupSetattr__ == null) {
                                    throw new IllegalStateException("Specialization 'setFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode)' contains a shared cache with name 'lookupSetattr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            // Only the first writer for this host keeps its lookup.
                            if (this.lookup.get(inliningTarget) == null) {
                                this.lookup.set(inliningTarget, lookupSetattr__);
                            }
                            LookupSpecialMethodSlotNode lookupGetattr__ = this.lookupGet.get(inliningTarget);
                            if (lookupGetattr__ == null) {
                                lookupGetattr__ = (LookupSpecialMethodSlotNode) s2__.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.GetAttribute));
                                if (lookupGetattr__ == null) {
                                    throw new IllegalStateException("Specialization 'setFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode)' contains a shared cache with name 'lookupGetattr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.lookupGet.get(inliningTarget) == null) {
                                this.lookupGet.set(inliningTarget, lookupGetattr__);
                            }
                            CallTernaryMethodNode callSetattr__ = this.call.get(inliningTarget);
                            if (callSetattr__ == null) {
                                callSetattr__ = (CallTernaryMethodNode) s2__.insert(CallTernaryMethodNode.create());
                                if (callSetattr__ == null) {
                                    throw new IllegalStateException("Specialization 'setFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode)' contains a shared cache with name 'callSetattr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.call.get(inliningTarget) == null) {
                                this.call.set(inliningTarget, callSetattr__);
                            }
                            // another thread changed the cache in the meantime: start over
                            if (!this.setFixedAttr_cache.compareAndSet(inliningTarget, s2_original_, s2__)) {
                                continue;
                            }
                            // The set-route bit is written into the host's state only after the
                            // entry has been published there.
                            state_0 = state_0 | (0b1 /* add-active setFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode) */);
                            state_0_.set(inliningTarget, state_0);
                        }
                        if (s2__ != null) {
                            // The shared helpers are read back from the host so that an instance
                            // stored earlier wins over one created in this call.
                            PyObjectSetAttr.setFixedAttr(frameValue, inliningTarget, object, keyJava_, value, s2__.cachedName, getClass, this.lookup.get(inliningTarget), this.lookupGet.get(inliningTarget), raise, this.call.get(inliningTarget));
                            return;
                        }
                        // No set entry applies, so the delete route is tried next.
                        break;
                    }
                }
                // Delete scheme, as in the cached node, applied to the host's fields.
                if ((state_0 & 0b10) == 0 /* is-not-active doDynamicAttr(Frame, Node, Object, TruffleString, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode, CallBinaryMethodNode) */) {
                    while (true) {
                        int count_ = 0;
                        DelFixedAttrData s3__ = this.delFixedAttr_cache.getVolatile(inliningTarget);
                        DelFixedAttrData s3_original_ = s3__;
                        if (s3__ != null) {
                            LookupSpecialMethodSlotNode lookupDelattr__ = this.lookupDel.get(inliningTarget);
                            if (lookupDelattr__ != null) {
                                LookupSpecialMethodSlotNode lookupGetattr__ = this.lookupGet.get(inliningTarget);
                                if (lookupGetattr__ != null) {
                                    CallBinaryMethodNode callDelattr__ = this.callDel.get(inliningTarget);
                                    // A delete entry is rejected if the call helper is missing,
                                    // the name object differs, or a value is present.
                                    if (callDelattr__ == null || keyJava_ != s3__.cachedName || value != null) {
                                        count_ += 1;
                                        s3__ = null;
                                    }
                                } else {
                                    count_ += 1;
                                    s3__ = null;
                                }
                            } else {
                                count_ += 1;
                                s3__ = null;
                            }
                        }
                        // A new delete entry is made only when none existed and the value is null.
                        if (s3__ == null && count_ < 1 && value == null) {
                            // The delete entry is adopted by the host.
                            s3__ = inliningTarget.insert(new DelFixedAttrData());
                            s3__.cachedName = (keyJava_);
                            LookupSpecialMethodSlotNode lookupDelattr__ = this.lookupDel.get(inliningTarget);
                            if (lookupDelattr__ == null) {
                                lookupDelattr__ = (LookupSpecialMethodSlotNode) s3__.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.DelAttr));
                                if (lookupDelattr__ == null) {
                                    throw new IllegalStateException("Specialization 'delFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallBinaryMethodNode)' contains a shared cache with name 'lookupDelattr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.lookupDel.get(inliningTarget) == null) {
                                this.lookupDel.set(inliningTarget, lookupDelattr__);
                            }
                            LookupSpecialMethodSlotNode lookupGetattr__ = this.lookupGet.get(inliningTarget);
                            if (lookupGetattr__ == null) {
                                lookupGetattr__ = (LookupSpecialMethodSlotNode) s3__.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.GetAttribute));
                                if (lookupGetattr__ == null) {
                                    throw new IllegalStateException("Specialization 'delFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallBinaryMethodNode)' contains a shared cache with name 'lookupGetattr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.lookupGet.get(inliningTarget) == null) {
                                this.lookupGet.set(inliningTarget, lookupGetattr__);
                            }
                            CallBinaryMethodNode callDelattr__ = this.callDel.get(inliningTarget);
                            if (callDelattr__ == null) {
                                callDelattr__ = (CallBinaryMethodNode) s3__.insert(CallBinaryMethodNode.create());
                                if (callDelattr__ == null) {
                                    throw new IllegalStateException("Specialization 'delFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallBinaryMethodNode)' contains a shared cache with name 'callDelattr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.callDel.get(inliningTarget) == null) {
                                this.callDel.set(inliningTarget, callDelattr__);
                            }
                            // another thread changed the cache in the meantime: start over
                            if (!this.delFixedAttr_cache.compareAndSet(inliningTarget, s3_original_, s3__)) {
                                continue;
                            }
                            // The delete-route bit goes into the host's state only after its entry
                            // has been published.
                            state_0 = state_0 | (0b100 /* add-active delFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallBinaryMethodNode) */);
                            state_0_.set(inliningTarget, state_0);
                        }
                        if (s3__ != null) {
                            // The shared helpers are read back from the host, as on the set route.
                            PyObjectSetAttr.delFixedAttr(frameValue, inliningTarget, object, keyJava_, value, s3__.cachedName, getClass, this.lookupDel.get(inliningTarget), this.lookupGet.get(inliningTarget), raise, this.callDel.get(inliningTarget));
                            return;
                        }
                        break;
                    }
                }
                // General route. Any missing shared helper is created and adopted by the host.
                LookupSpecialMethodSlotNode lookupSetattr__ = this.lookup.get(inliningTarget);
                if (lookupSetattr__ == null) {
                    lookupSetattr__ = (LookupSpecialMethodSlotNode) inliningTarget.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.SetAttr));
                    if (lookupSetattr__ == null) {
                        throw new IllegalStateException("Specialization 'doDynamicAttr(Frame, Node, Object, TruffleString, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode, CallBinaryMethodNode)' contains a shared cache with name 'lookupSetattr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // The fence before each first store orders construction before publication, just
                // as in the cached node.
                if (this.lookup.get(inliningTarget) == null) {
                    VarHandle.storeStoreFence();
                    this.lookup.set(inliningTarget, lookupSetattr__);
                }
                LookupSpecialMethodSlotNode lookupDelattr__ = this.lookupDel.get(inliningTarget);
                if (lookupDelattr__ == null) {
                    lookupDelattr__ = (LookupSpecialMethodSlotNode) inliningTarget.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.DelAttr));
                    if (lookupDelattr__ == null) {
                        throw new IllegalStateException("Specialization 'doDynamicAttr(Frame, Node, Object, TruffleString, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode, CallBinaryMethodNode)' contains a shared cache with name 'lookupDelattr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.lookupDel.get(inliningTarget) == null) {
                    VarHandle.storeStoreFence();
                    this.lookupDel.set(inliningTarget, lookupDelattr__);
                }
                LookupSpecialMethodSlotNode lookupGetattr__ = this.lookupGet.get(inliningTarget);
                if (lookupGetattr__ == null) {
                    lookupGetattr__ = (LookupSpecialMethodSlotNode) inliningTarget.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.GetAttribute));
                    if (lookupGetattr__ == null) {
                        throw new IllegalStateException("Specialization 'doDynamicAttr(Frame, Node, Object, TruffleString, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode, CallBinaryMethodNode)' contains a shared cache with name 'lookupGetattr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.lookupGet.get(inliningTarget) == null) {
                    VarHandle.storeStoreFence();
                    this.lookupGet.set(inliningTarget, lookupGetattr__);
                }
                CallTernaryMethodNode callSetattr__ = this.call.get(inliningTarget);
                if (callSetattr__ == null) {
                    callSetattr__ = (CallTernaryMethodNode) inliningTarget.insert(CallTernaryMethodNode.create());
                    if (callSetattr__ == null) {
                        throw new IllegalStateException("Specialization 'doDynamicAttr(Frame, Node, Object, TruffleString, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode, CallBinaryMethodNode)' contains a shared cache with name 'callSetattr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.call.get(inliningTarget) == null) {
                    VarHandle.storeStoreFence();
                    this.call.set(inliningTarget, callSetattr__);
                }
                CallBinaryMethodNode callDelattr__ = this.callDel.get(inliningTarget);
                if (callDelattr__ == null) {
                    callDelattr__ = (CallBinaryMethodNode) inliningTarget.insert(CallBinaryMethodNode.create());
                    if (callDelattr__ == null) {
                        throw new IllegalStateException("Specialization 'doDynamicAttr(Frame, Node, Object, TruffleString, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode, CallBinaryMethodNode)' contains a shared cache with name 'callDelattr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.callDel.get(inliningTarget) == null) {
                    VarHandle.storeStoreFence();
                    this.callDel.set(inliningTarget, callDelattr__);
                }
                // Clears both fixed entries on the host. Its state then moves from bits 0 and 2 to
                // bit 1, as in the cached node.
                this.setFixedAttr_cache.set(inliningTarget, null);
                this.delFixedAttr_cache.set(inliningTarget, null);
                state_0 = state_0 & ~0b101 /* remove-active setFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode), delFixedAttr(Frame, Node, Object, TruffleString, Object, TruffleString, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallBinaryMethodNode) */;
                state_0 = state_0 | 0b10 /* add-active doDynamicAttr(Frame, Node, Object, TruffleString, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, Lazy, CallTernaryMethodNode, CallBinaryMethodNode) */;
                state_0_.set(inliningTarget, state_0);
                // Runs the general route with the helpers just ensured for this host.
                PyObjectSetAttr.doDynamicAttr(frameValue, inliningTarget, object, keyJava_, value, getClass, lookupSetattr__, lookupDelattr__, lookupGetattr__, raise, callSetattr__, callDelattr__);
                return;
            }
            // Non-TruffleString keys that fail PGuards.isString turn on the error route for this
            // host.
            if (!PGuards.isString(key)) {
                state_0 = state_0 | (0b1000 /* add-active nameMustBeString(Node, Object, Object, Object, Lazy) */);
                state_0_.set(inliningTarget, state_0);
                PyObjectSetAttr.nameMustBeString(inliningTarget, object, key, value, raise);
                return;
            }
            // A non-TruffleString key that passes PGuards.isString matches no route here either.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null }, new Object[] { inliningTarget, object, key, value });
        }

        /**
         * Cannot be adopted into a tree. Its children are attached to the host node instead.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Entry for the set route, holding the one cached name. It is a Node so that helpers created
     * while filling it can be adopted under it before it is published.
     */
    @GeneratedBy(PyObjectSetAttr.class)
    @DenyReplace
    private static final class SetFixedAttrData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Written once, before the entry is published. CompilationFinal lets compiled fast paths
         * fold the identity check against it.
         */
        @CompilerDirectives.CompilationFinal TruffleString cachedName;

        SetFixedAttrData() {
        }

        /**
         * Reports NONE so that the entry node adds nothing to the tree's cost.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }

    /**
     * Entry for the delete route, built and published the same way as the set entry, but only for
     * calls with a null value.
     */
    @GeneratedBy(PyObjectSetAttr.class)
    @DenyReplace
    private static final class DelFixedAttrData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * The name object that deletions are matched against by identity.
         */
        @CompilerDirectives.CompilationFinal TruffleString cachedName;

        DelFixedAttrData() {
        }

        /**
         * Reports NONE for the same reason as the set entry.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }

    /**
     * Stateless form. Each call takes either the general string route or the non-string error
     * route, with the uncached versions of every helper, and nothing is remembered between calls.
     */
    @GeneratedBy(PyObjectSetAttr.class)
    @DenyReplace
    private static final class Uncached extends PyObjectSetAttr {

        @Override
        public void execute(Frame frameValue, Node inliningTarget, Object object, Object key, Object value) {
            // Not meant for compiled code, so it leaves compiled code at once.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (key instanceof TruffleString) {
                TruffleString keyJava_ = (TruffleString) key;
                // There is no name cache, so each TruffleString key goes straight to doDynamicAttr
                // with uncached lookups for the SetAttr, DelAttr and GetAttribute slots.
                PyObjectSetAttr.doDynamicAttr(frameValue, inliningTarget, object, keyJava_, value, GetClassNode.getUncached(), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.SetAttr), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.DelAttr), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.GetAttribute), PRaiseNode.Lazy.getUncached(), CallTernaryMethodNode.getUncached(), CallBinaryMethodNode.getUncached());
                return;
            }
            // Same guard as the cached error route. Keys that fail PGuards.isString are reported
            // through the uncached raise helper.
            if (!PGuards.isString(key)) {
                PyObjectSetAttr.nameMustBeString(inliningTarget, object, key, value, PRaiseNode.Lazy.getUncached());
                return;
            }
            // Reached only by a key that is not a TruffleString yet passes PGuards.isString.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null }, new Object[] { inliningTarget, object, key, value });
        }

        /**
         * Always MEGAMORPHIC, since every input goes through the general, uncached route.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * The shared singleton is never adopted, so it cannot end up with a parent in any tree.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
