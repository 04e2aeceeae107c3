/*
 * Copies a dictionary while dropping a given array of keys, and passes every call on to
 * CopyDictWithoutKeysNode.copy. state_0_ tracks two specializations. Bit 0b1 caches one key-array
 * length of at most 32 in a Copy0Data, so copy receives that length as a compilation-final int.
 * Bit 0b10 accepts any array longer than 32. Both share the child nodes factory_, updateNode_ and
 * delItemNode_, which are created lazily and are only assigned while still null. execute tries the
 * active specializations first and otherwise falls back to executeAndSpecialize, which installs
 * whichever one fits and then runs it.
 */
package com.oracle.graal.python.nodes.bytecode;

import com.oracle.graal.python.builtins.objects.dict.DictBuiltins;
import com.oracle.graal.python.builtins.objects.dict.DictBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.dict.DictNodes;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

@GeneratedBy(CopyDictWithoutKeysNode.class)
@SuppressWarnings("unused")
public final class CopyDictWithoutKeysNodeGen extends CopyDictWithoutKeysNode {

    /**
     * Gives atomic getVolatile and compareAndSet access to copy0_cache, so two threads
     * specializing at once cannot both publish a different cached length.
     */
    static final InlineSupport.ReferenceField<Copy0Data> COPY0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copy0_cache", Copy0Data.class);

    /**
     * Bit 0b1 marks the cached-length specialization active and bit 0b10 the long-array one. Zero
     * means nothing has run yet.
     */
    @CompilerDirectives.CompilationFinal private int state_0_;
    /**
     * The three children below are shared by both specializations, so a node that enables both
     * still holds one instance of each.
     */
    @Child private PythonObjectFactory factory_;
    @Child private DictNodes.UpdateNode updateNode_;
    @Child private DictBuiltins.DelItemNode delItemNode_;
    /**
     * Holds the single cached key length. While it is null, the length specialization has not been
     * set up.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Copy0Data copy0_cache;

    private CopyDictWithoutKeysNodeGen() {
    }

    /**
     * Fast path. A call matches only if its specialization bit is set, every needed child is
     * non-null and the length check passes. Anything else deoptimizes and respecializes.
     */
    public PDict execute(Frame frameValue, Object dictValue, Object[] keys) {
        int state_0 = state_0_;
        if (state_0 != 0) {
            if ((state_0 & 0b1) != 0 /* is-active copy(VirtualFrame, Object, Object[], int, PythonObjectFactory, UpdateNode, DelItemNode) */) {
                Copy0Data s0_ = copy0_cache;
                if (s0_ != null) {
                    PythonObjectFactory factoryValue = factory_;
                    if (factoryValue != null) {
                        DictNodes.UpdateNode updateNodeValue = updateNode_;
                        if (updateNodeValue != null) {
                            DictBuiltins.DelItemNode delItemNodeValue = delItemNode_;
                            if (delItemNodeValue != null) {
                                // Only an array of exactly the cached length may use it. For
                                // example, with 3 cached, an array of 3 keys matches and an array
                                // of 4 falls through.
                                if (keys.length == s0_.keysLength) {
                                    assert DSLSupport.assertIdempotence(s0_.keysLength <= 32);
                                    return CopyDictWithoutKeysNode.copy((VirtualFrame) frameValue, dictValue, keys, s0_.keysLength, factoryValue, updateNodeValue, delItemNodeValue);
                                }
                            }
                        }
                    }
                }
            }
            if ((state_0 & 0b10) != 0 /* is-active copy(VirtualFrame, Object, Object[], PythonObjectFactory, UpdateNode, DelItemNode) */) {
                PythonObjectFactory factoryValue = factory_;
                if (factoryValue != null) {
                    DictNodes.UpdateNode updateNodeValue = updateNode_;
                    if (updateNodeValue != null) {
                        DictBuiltins.DelItemNode delItemNodeValue = delItemNode_;
                        if (delItemNodeValue != null) {
                            // This branch takes lengths above 32 only, so it never overlaps the
                            // cached-length branch, whose lengths are at most 32.
                            if (keys.length > 32) {
                                return CopyDictWithoutKeysNode.copy((VirtualFrame) frameValue, dictValue, keys, factoryValue, updateNodeValue, delItemNodeValue);
                            }
                        }
                    }
                }
            }
        }
        // No active specialization accepted the arguments, so compiled code is invalidated before
        // the state changes.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, dictValue, keys);
    }

    /**
     * Chooses and records a specialization for these arguments, then runs it. The loop repeats
     * only when the compareAndSet below loses a race to another thread.
     */
    private PDict executeAndSpecialize(Frame frameValue, Object dictValue, Object[] keys) {
        int state_0 = state_0_;
        Copy0Data s0_;
        while (true) {
            int count0_ = 0;
            // A volatile read, so this sees a Copy0Data that another thread published through
            // compareAndSet.
            s0_ = COPY0_CACHE_UPDATER.getVolatile(this);
            Copy0Data s0_original = s0_;
            if (s0_ != null) {
                PythonObjectFactory factoryValue = factory_;
                if (factoryValue != null) {
                    DictNodes.UpdateNode updateNodeValue = updateNode_;
                    if (updateNodeValue != null) {
                        DictBuiltins.DelItemNode delItemNodeValue = delItemNode_;
                        if (delItemNodeValue != null) {
                            if (keys.length == s0_.keysLength) {
                                assert DSLSupport.assertIdempotence(s0_.keysLength <= 32);
                            } else {
                                // An existing cache that does not fit counts as one used slot.
                                // Since the limit is one, no second Copy0Data is created for a
                                // different length.
                                count0_++;
                                s0_ = null;
                            }
                        } else {
                            count0_++;
                            s0_ = null;
                        }
                    } else {
                        count0_++;
                        s0_ = null;
                    }
                } else {
                    count0_++;
                    s0_ = null;
                }
            }
            // Leaves the loop either to reuse a matching cache or because the single slot is taken
            // by another length.
            if (s0_ != null || count0_ >= 1) {
                break;
            }
            int keysLength__ = keys.length;
            // Longer arrays are never cached. They fall through to the 0b10 specialization below.
            if (!(keysLength__ <= 32)) {
                break;
            }
            s0_ = new Copy0Data();
            s0_.keysLength = keysLength__;
            // Each shared child is inserted into this node only if no earlier specialization
            // created it already.
            PythonObjectFactory factoryValue__ = this.factory_;
            if (factoryValue__ == null) {
                factoryValue__ = this.insert(PythonObjectFactory.create());
                if (factoryValue__ == null) {
                    throw new IllegalStateException("Specialization 'copy(VirtualFrame, Object, Object[], int, PythonObjectFactory, UpdateNode, DelItemNode)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
                this.factory_ = factoryValue__;
            }
            DictNodes.UpdateNode updateNodeValue__ = this.updateNode_;
            if (updateNodeValue__ == null) {
                updateNodeValue__ = this.insert(DictNodes.UpdateNode.create());
                if (updateNodeValue__ == null) {
                    throw new IllegalStateException("Specialization 'copy(VirtualFrame, Object, Object[], int, PythonObjectFactory, UpdateNode, DelItemNode)' contains a shared cache with name 'updateNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
                this.updateNode_ = updateNodeValue__;
            }
            DictBuiltins.DelItemNode delItemNodeValue__ = this.delItemNode_;
            if (delItemNodeValue__ == null) {
                delItemNodeValue__ = this.insert(DictBuiltinsFactory.DelItemNodeFactory.create());
                if (delItemNodeValue__ == null) {
                    throw new IllegalStateException("Specialization 'copy(VirtualFrame, Object, Object[], int, PythonObjectFactory, UpdateNode, DelItemNode)' contains a shared cache with name 'delItemNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
                this.delItemNode_ = delItemNodeValue__;
            }
            // Publishes the new cache only if copy0_cache still holds the value read at the top of
            // the loop. On failure the loop rereads it and checks again.
            if (COPY0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                state_0 = state_0 = state_0 | 0b1 /* add-active copy(VirtualFrame, Object, Object[], int, PythonObjectFactory, UpdateNode, DelItemNode) */;
                state_0_ = state_0;
                break;
            }
        }
        // Either the cache matched or it was just installed, so the cached length is used.
        if (s0_ != null) {
            return CopyDictWithoutKeysNode.copy((VirtualFrame) frameValue, dictValue, keys, s0_.keysLength, factory_, updateNode_, delItemNode_);
        }
        // Reached with no usable cache. Arrays longer than 32 enable the 0b10 specialization.
        if (keys.length > 32) {
            PythonObjectFactory factoryValue__ = this.factory_;
            if (factoryValue__ == null) {
                factoryValue__ = this.insert(PythonObjectFactory.create());
                if (factoryValue__ == null) {
                    throw new IllegalStateException("Specialization 'copy(VirtualFrame, Object, Object[], PythonObjectFactory, UpdateNode, DelItemNode)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
                // The fence orders the child's construction before its publication, so a thread
                // that reads the field as non-null sees a fully built node.
                VarHandle.storeStoreFence();
                this.factory_ = factoryValue__;
            }
            DictNodes.UpdateNode updateNodeValue__ = this.updateNode_;
            if (updateNodeValue__ == null) {
                updateNodeValue__ = this.insert(DictNodes.UpdateNode.create());
                if (updateNodeValue__ == null) {
                    throw new IllegalStateException("Specialization 'copy(VirtualFrame, Object, Object[], PythonObjectFactory, UpdateNode, DelItemNode)' contains a shared cache with name 'updateNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
                VarHandle.storeStoreFence();
                this.updateNode_ = updateNodeValue__;
            }
            DictBuiltins.DelItemNode delItemNodeValue__ = this.delItemNode_;
            if (delItemNodeValue__ == null) {
                delItemNodeValue__ = this.insert(DictBuiltinsFactory.DelItemNodeFactory.create());
                if (delItemNodeValue__ == null) {
                    throw new IllegalStateException("Specialization 'copy(VirtualFrame, Object, Object[], PythonObjectFactory, UpdateNode, DelItemNode)' contains a shared cache with name 'delItemNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
                VarHandle.storeStoreFence();
                this.delItemNode_ = delItemNodeValue__;
            }
            // The 0b1 bit is left as it is, so a node can hold both specializations at once.
            state_0 = state_0 = state_0 | 0b10 /* add-active copy(VirtualFrame, Object, Object[], PythonObjectFactory, UpdateNode, DelItemNode) */;
            state_0_ = state_0;
            return CopyDictWithoutKeysNode.copy((VirtualFrame) frameValue, dictValue, keys, factoryValue__, updateNodeValue__, delItemNodeValue__);
        }
        // Reached when the array has at most 32 keys but the single cache slot holds a different
        // length. For example, 3 is cached and 5 arrives.
        throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {dictValue, keys});
    }

    @Override
    public NodeCost getCost() {
        // State 0 means no specialization has run yet.
        int state_0 = state_0_;
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // x & (x - 1) clears the lowest set bit, so the result is zero only when exactly one
            // bit is set. For example, 0b10 gives 0, while 0b11 gives 0b10.
            if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    @NeverDefault
    public static CopyDictWithoutKeysNode create() {
        return new CopyDictWithoutKeysNodeGen();
    }

    /**
     * Records the cached length as a compilation-final field, so compiled code can treat it as a
     * constant.
     */
    @DenyReplace
    @GeneratedBy(CopyDictWithoutKeysNode.class)
    private static final class Copy0Data implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal int keysLength;

    }
}
