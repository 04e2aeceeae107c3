/*
 * Connects GraalHPyLLVMContext to Truffle's library system by registering exports for
 * InteropLibrary and NativeTypeLibrary, each in a specializing cached form and a boundary-wrapped
 * uncached form. The cached interop form keeps one int, state_0_, whose bits record which path of
 * each stateful message is active. Such a message first checks its bits and cached data. On a miss
 * it drops to the interpreter and runs its AndSpecialize method, which updates the caches and bits
 * and then delegates. The message logic itself stays in GraalHPyLLVMContext and its nested types;
 * these classes only choose caches, libraries and nodes and pass them in. Caches that hold a
 * single entry give way to a generic path when a second, different input appears.
 */
package com.oracle.graal.python.builtins.objects.cext.hpy.llvm;

import com.oracle.graal.python.builtins.objects.cext.hpy.GraalHPyNativeContextGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.llvm.spi.NativeTypeLibrary;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(GraalHPyLLVMContext.class)
final class GraalHPyLLVMContextGen
{

    /**
     * Shared factory for InteropLibrary. Cached paths create adopted library nodes from it, and
     * the boundary and uncached paths take uncached instances from it.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY = LibraryFactory.resolve(InteropLibrary.class);
    /**
     * Used only inside the NativeTypeLibrary accepts assertions, to check that a
     * GraalHPyLLVMContext receiver does not also report a dynamic dispatch target.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    static {
        // Registers both export classes for GraalHPyLLVMContext when this class is initialized, so
        // library lookups for that receiver type find these implementations.
        LibraryExport.register(GraalHPyLLVMContext.class, new InteropLibraryExports(), new NativeTypeLibraryExports());
    }

    private GraalHPyLLVMContextGen()
    {
    }

    @GeneratedBy(GraalHPyLLVMContext.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary>
    {

        private InteropLibraryExports()
        {
            super(InteropLibrary.class, GraalHPyLLVMContext.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver)
        {
            // Builds a new Uncached for each receiver instead of reusing one instance, unlike the
            // NativeTypeLibrary exports below.
            assert receiver instanceof GraalHPyLLVMContext;
            com.oracle.truffle.api.interop.InteropLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver)
        {
            assert receiver instanceof GraalHPyLLVMContext;
            // Each cached library is a fresh node because it carries its own specialization state
            // and caches.
            return new Cached(receiver);
        }

        /**
         * Cached interop node for one receiver. Messages not overridden here come from the
         * native-context parent class. This class adds state-driven paths for isMemberReadable,
         * asPointer, isMemberInvocable and invokeMember.
         */
        @GeneratedBy(GraalHPyLLVMContext.class)
        private static final class Cached extends GraalHPyNativeContextGen.InteropLibraryExports.Cached
        {

            /**
             * Bit layout of state_0_: 0b1 is the cached-key isMemberReadable path and 0b10 its
             * generic path. 0b100 is the cached-library asPointer path and 0b1000 its uncached
             * path. 0b10000 is isMemberInvocable and 0b100000 is invokeMember. Bits 6 and 7 belong
             * to the inlined read-member node through subUpdater(6, 2).
             */
            private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Gives compare-and-set access to the single isMemberReadable cache entry, so two
             * threads specializing at once cannot both install an entry unnoticed.
             */
            static final InlineSupport.ReferenceField<IsMemberReadableCachedData> IS_MEMBER_READABLE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isMemberReadable_isMemberReadableCached_cache", IsMemberReadableCachedData.class);
            /**
             * One shared inlined read-member node. Its state lives in bits 6 and 7 of state_0_ and
             * in readMemberNode_field1_ of the Cached instance passed as inlining target. For that
             * reason readMember, isMemberInvocable and invokeMember all pass this node as that
             * target.
             */
            private static final GraalHPyLLVMContext.GraalHPyReadMemberNode INLINED_READ_MEMBER_NODE = GraalHPyLLVMContextFactory.GraalHPyReadMemberNodeGen.inline(InlineSupport.InlineTarget.create(GraalHPyLLVMContext.GraalHPyReadMemberNode.class, STATE_UPDATER.subUpdater(6, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readMemberNode_field1_", Object.class)));
            /**
             * Compare-and-set access to the asPointer holder node, used the same way as the
             * isMemberReadable updater.
             */
            static final InlineSupport.ReferenceField<AsPointerNodeAsPointer0Data> AS_POINTER_NODE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asPointerNode__asPointer0_cache", AsPointerNodeAsPointer0Data.class);

            // the following field names are looked up reflectively by the updaters above
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Extra reference slot owned by the inlined read-member node and accessed through the
             * updater built for it above.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private java.lang.Object readMemberNode_field1_;
            /**
             * Shared by isMemberInvocable and invokeMember. Whichever specializes first creates
             * this dispatched library, and the other reuses it.
             */
            @Node.Child private com.oracle.truffle.api.interop.InteropLibrary memberInvokeLib;
            /**
             * The single cached name and its index for isMemberReadable. It is null before the
             * first specialization and again after the generic path replaces it.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private GraalHPyLLVMContextGen.InteropLibraryExports.Cached.IsMemberReadableCachedData isMemberReadable_isMemberReadableCached_cache;
            /**
             * Holder node wrapping the cached InteropLibrary for context.nativePointer. It is set
             * to null once asPointer switches to uncached libraries.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private GraalHPyLLVMContextGen.InteropLibraryExports.Cached.AsPointerNodeAsPointer0Data asPointerNode__asPointer0_cache;

            protected Cached(Object receiver)
            {
                super(receiver);
            }

            @Override
            public boolean isMemberReadable(Object receiver, String name)
            {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                final GraalHPyLLVMContext context = ((GraalHPyLLVMContext) (receiver));
                // State is read once so both checks below see the same bits. If no
                // isMemberReadable bit is set, or the key misses and the generic bit is clear,
                // control falls to specialization.
                int state = state_0_;
                if ((state & 0b11) != 0 /* is-active */)
                {
                    if ((state & 0b1) != 0 /* is-active isMemberReadable(GraalHPyLLVMContext, String, String, int) */)
                    {
                        GraalHPyLLVMContextGen.InteropLibraryExports.Cached.IsMemberReadableCachedData cache = this.isMemberReadable_isMemberReadableCached_cache;
                        if (cache != null)
                        {
                            // Fast path only for the exact name seen at specialization. The index
                            // passed along is the one computed by getIndex when the entry was
                            // built. Example: after a first call with "x" the cache holds key "x",
                            // so a later "x" returns here while "y" falls through.
                            if (cache.cachedKey.equals(name))
                            {
                                return GraalHPyLLVMContext.IsMemberReadable.isMemberReadableCached(context, name, cache.cachedKey, cache.cachedIdx);
                            }
                        }
                    }
                    if ((state & 0b10) != 0 /* is-active isMemberReadable(GraalHPyLLVMContext, String) */)
                    {
                        return GraalHPyLLVMContext.IsMemberReadable.isMemberReadable(context, name);
                    }
                }
                // A miss invalidates compiled code that assumed the current state, before that
                // state is changed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMemberReadableAndSpecialize(context, name);
            }

            private boolean isMemberReadableAndSpecialize(GraalHPyLLVMContext context, String name)
            {
                int state = state_0_;
                // Once the generic path is active, the cached path is never tried again, so a
                // dropped cache cannot return.
                if ((state & 0b10) == 0 /* is-not-active isMemberReadable(GraalHPyLLVMContext, String) */)
                {
                    while (true)
                    {
                        // count0_ counts entries that failed to match. The limit is one, so any
                        // mismatch blocks building a new entry.
                        int count0_ = 0;
                        GraalHPyLLVMContextGen.InteropLibraryExports.Cached.IsMemberReadableCachedData cache__ = IS_MEMBER_READABLE_CACHE_UPDATER.getVolatile(this);
                        GraalHPyLLVMContextGen.InteropLibraryExports.Cached.IsMemberReadableCachedData cache_original__ = cache__;
                        // An existing entry for another name uses up the limit of one. Example:
                        // the cache holds "x" and name is "y". count0_ becomes 1, no entry is
                        // built, the loop breaks and the generic path below takes over.
                        if (cache__ != null && !cache__.cachedKey.equals(name))
                        {
                            count0_++;
                            cache__ = null;
                        }
                        if (cache__ == null && count0_ < 1)
                        {
                            cache__ = new GraalHPyLLVMContextGen.InteropLibraryExports.Cached.IsMemberReadableCachedData();
                            cache__.cachedKey = name;
                            // The index is computed once here and stored with the key. Later calls
                            // only compare the key with equals.
                            cache__.cachedIdx = GraalHPyLLVMContext.getIndex(name);
                            // If another thread swapped the cache since the volatile read, the
                            // whole lookup restarts with the new value.
                            if (!IS_MEMBER_READABLE_CACHE_UPDATER.compareAndSet(this, cache_original__, cache__))
                            {
                                // the cache was changed concurrently; retry
                                continue;
                            }
                            // The bit is set only after the entry is published by compare-and-set.
                            // A reader that sees the bit finds the entry, or, if it finds null,
                            // respecializes.
                            state |= 0b1 /* add-active isMemberReadable(GraalHPyLLVMContext, String, String, int) */;
                            state_0_ = state;
                        }
                        if (cache__ != null)
                        {
                            // Reached both for a freshly built entry and for an existing entry
                            // whose key matched.
                            return GraalHPyLLVMContext.IsMemberReadable.isMemberReadableCached(context, name, cache__.cachedKey, cache__.cachedIdx);
                        }
                        break;
                    }
                }
                // deactivate isMemberReadable(GraalHPyLLVMContext, String, String, int)
                isMemberReadable_isMemberReadableCached_cache = null;
                // Clearing 0b1 while setting 0b10 keeps the two isMemberReadable paths exclusive.
                // The cache field is cleared just above so the stale entry is not kept.
                state = state & 0xfffffffe /* remove-active isMemberReadable(GraalHPyLLVMContext, String, String, int) */;
                // activate isMemberReadable(GraalHPyLLVMContext, String)
                state |= 0b10 /* add-active isMemberReadable(GraalHPyLLVMContext, String) */;
                state_0_ = state;
                return GraalHPyLLVMContext.IsMemberReadable.isMemberReadable(context, name);
            }

            @Override
            public NodeCost getCost()
            {
                // Only the two isMemberReadable bits feed the cost, and zero is caught first as
                // UNINITIALIZED. x & (x - 1) is zero when exactly one bit remains. So 0b01 or 0b10
                // gives MONOMORPHIC, while 0b11 gives 0b11 & 0b10 = 0b10 and so POLYMORPHIC.
                int state = state_0_;
                if ((state & 0b11) == 0)
                {
                    return NodeCost.UNINITIALIZED;
                }
                else if ((((state & 0b11) & ((state & 0b11) - 1))) == 0 /* is-single-active */)
                {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            @Override
            public boolean isPointer(Object receiver)
            {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                final GraalHPyLLVMContext context = ((GraalHPyLLVMContext) (receiver));
                // isPointer needs no cache and is passed straight to the context.
                return context.isPointer();
            }

            @Override
            public long asPointer(Object receiver) throws com.oracle.truffle.api.interop.UnsupportedMessageException
            {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                final GraalHPyLLVMContext context = ((GraalHPyLLVMContext) (receiver));
                int state = state_0_;
                // Checks both asPointer bits. 0b100 uses the cached library only while it still
                // accepts context.nativePointer; 0b1000 goes through an uncached library behind a
                // boundary.
                if ((state & 0b1100) != 0 /* is-active */)
                {
                    if ((state & 0b100) != 0 /* is-active asPointer(GraalHPyLLVMContext, InteropLibrary) */)
                    {
                        GraalHPyLLVMContextGen.InteropLibraryExports.Cached.AsPointerNodeAsPointer0Data s1_ = this.asPointerNode__asPointer0_cache;
                        if (s1_ != null)
                        {
                            // The cached library is tied to the nativePointer seen at
                            // specialization. If this context's nativePointer is rejected, the
                            // call falls through to the uncached bit or to respecialization.
                            if (s1_.lib.accepts(context.nativePointer) /* guard-level-0 */)
                            {
                                return context.asPointer(s1_.lib);
                            }
                        }
                    }
                    if ((state & 0b1000) != 0 /* is-active asPointer(GraalHPyLLVMContext, InteropLibrary) */)
                    {
                        return this.asPointerNodeBoundary(state, context);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.asPointerNodeAndSpecialize(context);
            }

            /**
             * Runs outside compiled code. It marks this node as the encapsulating node while the
             * uncached library works, so uncached calls can use it as their current location. The
             * previous node is restored in finally, even when asPointer throws.
             */
            @CompilerDirectives.TruffleBoundary
            private long asPointerNodeBoundary(int state, GraalHPyLLVMContext context) throws com.oracle.truffle.api.interop.UnsupportedMessageException
            {
                Node prev;
                EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
                prev = encapsulating.set(this);
                try {
                    com.oracle.truffle.api.interop.InteropLibrary lib = GraalHPyLLVMContextGen.INTEROP_LIBRARY.getUncached(context.nativePointer);
                    return context.asPointer(lib);
                } finally {
                    encapsulating.set(prev);
                }
            }

            private long asPointerNodeAndSpecialize(GraalHPyLLVMContext context) throws com.oracle.truffle.api.interop.UnsupportedMessageException
            {
                int state = state_0_;
                // Once the uncached path is active, this skips straight to it, so a rejected
                // cached library is never rebuilt.
                if ((state & 0b1000) == 0 /* is-not-active asPointer(GraalHPyLLVMContext, InteropLibrary) */)
                {
                    while (true)
                    {
                        int count4_ = 0;
                        GraalHPyLLVMContextGen.InteropLibraryExports.Cached.AsPointerNodeAsPointer0Data s1_ = AS_POINTER_NODE_CACHE_UPDATER.getVolatile(this);
                        GraalHPyLLVMContextGen.InteropLibraryExports.Cached.AsPointerNodeAsPointer0Data s1_original = s1_;
                        if (s1_ != null)
                        {
                            // A cached library that rejects this nativePointer uses up the limit
                            // of one, so no second cached holder is built.
                            if (!s1_.lib.accepts(context.nativePointer) /* guard-level-0 */)
                            {
                                count4_++;
                                s1_ = null;
                            }
                        }
                        if (s1_ == null && count4_ < 1)
                        {
                            // The holder is adopted by this node first, then the library is
                            // adopted by the holder, so the library becomes part of this node's
                            // tree.
                            s1_ = this.insert(new GraalHPyLLVMContextGen.InteropLibraryExports.Cached.AsPointerNodeAsPointer0Data());
                            com.oracle.truffle.api.interop.InteropLibrary lib = s1_.insert(GraalHPyLLVMContextGen.INTEROP_LIBRARY.create(context.nativePointer));
                            // A null library would look the same as an empty cache slot, so
                            // creation must give a non-null library.
                            Objects.requireNonNull(lib, "Specialization 'asPointer(GraalHPyLLVMContext, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.lib = lib;
                            // On a lost race the new holder is discarded and the loop rereads the
                            // field.
                            if (!AS_POINTER_NODE_CACHE_UPDATER.compareAndSet(this, s1_original, s1_))
                            {
                                // the cache was changed concurrently; retry
                                continue;
                            }
                            state |= 0b100 /* add-active asPointer(GraalHPyLLVMContext, InteropLibrary) */;
                            state_0_ = state;
                        }
                        if (s1_ != null)
                        {
                            return context.asPointer(s1_.lib);
                        }
                        break;
                    }
                }
                com.oracle.truffle.api.interop.InteropLibrary lib = null;
                Node prev;
                EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
                prev = encapsulating.set(this);
                try {
                    lib = GraalHPyLLVMContextGen.INTEROP_LIBRARY.getUncached(context.nativePointer);
                    // Switches to the uncached path: the holder is dropped, and 0b100 is cleared
                    // as 0b1000 is set, so the two asPointer bits are never both set. Example:
                    // asPointer bits 0b100 become (0b100 & 0xfffffffb) | 0b1000 = 0b1000.
                    asPointerNode__asPointer0_cache = null;
                    state &= 0xfffffffb /* remove-active asPointer(GraalHPyLLVMContext, InteropLibrary) */;
                    state |= 0b1000 /* add-active asPointer(GraalHPyLLVMContext, InteropLibrary) */;
                    state_0_ = state;
                    return context.asPointer(lib);
                } finally {
                    encapsulating.set(prev);
                }
            }

            @Override
            public boolean hasMembers(Object receiver)
            {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                final GraalHPyLLVMContext context = ((GraalHPyLLVMContext) (receiver));
                return context.hasMembers();
            }

            @Override
            public Object getMembers(Object receiver, boolean includeInternal) throws com.oracle.truffle.api.interop.UnsupportedMessageException
            {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                final GraalHPyLLVMContext context = ((GraalHPyLLVMContext) (receiver));
                return context.getMembers(includeInternal);
            }

            @Override
            public Object readMember(Object receiver, String member) throws com.oracle.truffle.api.interop.UnsupportedMessageException, com.oracle.truffle.api.interop.UnknownIdentifierException
            {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                final GraalHPyLLVMContext context = ((GraalHPyLLVMContext) (receiver));
                Node inliningTarget_ = this;
                // The read-member node is inlined, so this node is passed as the target whose
                // fields hold the inlined node's state.
                return context.readMember(member, inliningTarget_, INLINED_READ_MEMBER_NODE);
            }

            @Override
            public boolean isMemberInvocable(Object receiver, String member)
            {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                final GraalHPyLLVMContext context = ((GraalHPyLLVMContext) (receiver));
                int state = state_0_;
                // A single bit suffices because this path checks no guard on the receiver. A null
                // memberInvokeLib still leads to respecialization.
                if ((state & 0b10000) != 0 /* is-active isMemberInvocable(GraalHPyLLVMContext, String, Node, GraalHPyReadMemberNode, InteropLibrary) */)
                {
                    com.oracle.truffle.api.interop.InteropLibrary invokeLib = this.memberInvokeLib;
                    if (invokeLib != null)
                    {
                        Node inliningTarget_ = this;
                        return context.isMemberInvocable(member, inliningTarget_, INLINED_READ_MEMBER_NODE, invokeLib);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMemberInvocableAndSpecialize(context, member);
            }

            private boolean isMemberInvocableAndSpecialize(GraalHPyLLVMContext context, String member)
            {
                int state = state_0_;
                // initialize inliningTarget
                Node inliningTarget = null;
                inliningTarget = this;
                {
                    // initialize invokeLib
                    com.oracle.truffle.api.interop.InteropLibrary invokeLib;
                    // Reuses a library already installed by invokeMember, so both messages share
                    // one dispatched node.
                    com.oracle.truffle.api.interop.InteropLibrary $memberInvokeLib_shared_cache = this.memberInvokeLib;
                    if ($memberInvokeLib_shared_cache != null)
                    {
                        invokeLib = $memberInvokeLib_shared_cache;
                    }
                    else
                    {
                        // Creates a dispatched library with a cache limit of one and adopts it
                        // into this node.
                        invokeLib = this.insert(GraalHPyLLVMContextGen.INTEROP_LIBRARY.createDispatched(1));
                        if (invokeLib == null)
                        {
                            throw new IllegalStateException("Specialization 'isMemberInvocable(GraalHPyLLVMContext, String, Node, GraalHPyReadMemberNode, InteropLibrary)' contains a shared cache with name 'memberInvokeLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // The fence orders the library's construction writes before the reference is
                    // published, so a thread reading memberInvokeLib on the fast path sees a fully
                    // built node. The field is written only while still null, so an existing
                    // shared library is kept.
                    if (this.memberInvokeLib == null)
                    {
                        VarHandle.storeStoreFence();
                        this.memberInvokeLib = invokeLib;
                    }
                    state |= 0b10000 /* add-active isMemberInvocable(GraalHPyLLVMContext, String, Node, GraalHPyReadMemberNode, InteropLibrary) */;
                    state_0_ = state;
                    return context.isMemberInvocable(member, inliningTarget, INLINED_READ_MEMBER_NODE, invokeLib);
                }
            }

            @Override
            public Object invokeMember(Object receiver, String member, Object... arguments) throws com.oracle.truffle.api.interop.UnsupportedMessageException, com.oracle.truffle.api.interop.ArityException, com.oracle.truffle.api.interop.UnknownIdentifierException, com.oracle.truffle.api.interop.UnsupportedTypeException
            {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                final GraalHPyLLVMContext context = ((GraalHPyLLVMContext) (receiver));
                int state = state_0_;
                if ((state & 0b100000) != 0 /* is-active invokeMember(GraalHPyLLVMContext, String, Object[], Node, GraalHPyReadMemberNode, InteropLibrary) */)
                {
                    com.oracle.truffle.api.interop.InteropLibrary invokeLib = this.memberInvokeLib;
                    if (invokeLib != null)
                    {
                        Node inliningTarget_ = this;
                        return context.invokeMember(member, arguments, inliningTarget_, INLINED_READ_MEMBER_NODE, invokeLib);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return invokeMemberAndSpecialize(context, member, arguments);
            }

            private Object invokeMemberAndSpecialize(GraalHPyLLVMContext context, String member, Object[] arguments) throws com.oracle.truffle.api.interop.UnsupportedMessageException, com.oracle.truffle.api.interop.UnsupportedTypeException, com.oracle.truffle.api.interop.ArityException
            {
                int state = state_0_;
                // initialize inliningTarget
                Node inliningTarget = null;
                inliningTarget = this;
                {
                    // initialize invokeLib
                    com.oracle.truffle.api.interop.InteropLibrary invokeLib;
                    // Same shared-library setup as in isMemberInvocable, so whichever of the two
                    // runs first installs memberInvokeLib.
                    com.oracle.truffle.api.interop.InteropLibrary $memberInvokeLib_shared_cache = this.memberInvokeLib;
                    if ($memberInvokeLib_shared_cache != null)
                    {
                        invokeLib = $memberInvokeLib_shared_cache;
                    }
                    else
                    {
                        invokeLib = this.insert(GraalHPyLLVMContextGen.INTEROP_LIBRARY.createDispatched(1));
                        if (invokeLib == null)
                        {
                            throw new IllegalStateException("Specialization 'invokeMember(GraalHPyLLVMContext, String, Object[], Node, GraalHPyReadMemberNode, InteropLibrary)' contains a shared cache with name 'memberInvokeLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.memberInvokeLib == null)
                    {
                        VarHandle.storeStoreFence();
                        this.memberInvokeLib = invokeLib;
                    }
                    // Sets only the invokeMember bit. isMemberInvocable still respecializes on its
                    // first call, but then finds the shared library already set.
                    state |= 0b100000 /* add-active invokeMember(GraalHPyLLVMContext, String, Object[], Node, GraalHPyReadMemberNode, InteropLibrary) */;
                    state_0_ = state;
                    return context.invokeMember(member, arguments, inliningTarget, INLINED_READ_MEMBER_NODE, invokeLib);
                }
            }

            /**
             * Plain data holder rather than a Node, as it holds only the matched name and its
             * index. Both fields are compilation-final, so compiled code can treat them as
             * constants.
             */
            @GeneratedBy(GraalHPyLLVMContext.class)
            @DenyReplace
            private static final class IsMemberReadableCachedData implements DSLSupport.SpecializationDataNode
            {

                @CompilerDirectives.CompilationFinal java.lang.String cachedKey;
                @CompilerDirectives.CompilationFinal int cachedIdx;

                IsMemberReadableCachedData()
                {
                }

            }

            /**
             * Node holder so the cached InteropLibrary can be a child adopted into this tree. It
             * reports NodeCost.NONE so it does not count as a separate specialization.
             */
            @GeneratedBy(GraalHPyLLVMContext.class)
            @DenyReplace
            private static final class AsPointerNodeAsPointer0Data extends Node implements DSLSupport.SpecializationDataNode
            {

                @Node.Child com.oracle.truffle.api.interop.InteropLibrary lib;

                AsPointerNodeAsPointer0Data()
                {
                }

                @Override
                public NodeCost getCost()
                {
                    return NodeCost.NONE;
                }

            }

        }

        /**
         * Uncached form. Every message runs behind a boundary and uses uncached libraries and the
         * uncached read-member node instead of stored state.
         */
        @GeneratedBy(GraalHPyLLVMContext.class)
        @DenyReplace
        private static final class Uncached extends GraalHPyNativeContextGen.InteropLibraryExports.Uncached
        {

            protected Uncached(Object receiver)
            {
                super(receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver)
            {
                return super.accepts(receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isMemberReadable(Object receiver, String member)
            {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                final GraalHPyLLVMContext context = ((GraalHPyLLVMContext) (receiver));
                // Without a cache there is no key to match, so the generic isMemberReadable path
                // is taken on every call.
                return GraalHPyLLVMContext.IsMemberReadable.isMemberReadable(context, member);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isPointer(Object receiver)
            {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                final GraalHPyLLVMContext context = ((GraalHPyLLVMContext) (receiver));
                return context.isPointer();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long asPointer(Object receiver) throws com.oracle.truffle.api.interop.UnsupportedMessageException
            {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                final GraalHPyLLVMContext context = ((GraalHPyLLVMContext) (receiver));
                // Looks up an uncached library for the current nativePointer on each call.
                return context.asPointer(GraalHPyLLVMContextGen.INTEROP_LIBRARY.getUncached(context.nativePointer));
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean hasMembers(Object receiver)
            {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                final GraalHPyLLVMContext context = ((GraalHPyLLVMContext) (receiver));
                return context.hasMembers();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object getMembers(Object receiver, boolean includeInternal) throws com.oracle.truffle.api.interop.UnsupportedMessageException
            {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                final GraalHPyLLVMContext context = ((GraalHPyLLVMContext) (receiver));
                return context.getMembers(includeInternal);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object readMember(Object receiver, String member)
            {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                final GraalHPyLLVMContext context = ((GraalHPyLLVMContext) (receiver));
                Node inliningTarget_ = this;
                // The uncached read-member node takes the place of the inlined one used by Cached.
                return context.readMember(member, inliningTarget_, GraalHPyLLVMContextFactory.GraalHPyReadMemberNodeGen.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isMemberInvocable(Object receiver, String member)
            {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                final GraalHPyLLVMContext context = ((GraalHPyLLVMContext) (receiver));
                Node inliningTarget_ = this;
                // getUncached() with no receiver gives a library that dispatches on each call; it
                // takes the place of the shared memberInvokeLib.
                return context.isMemberInvocable(member, inliningTarget_, GraalHPyLLVMContextFactory.GraalHPyReadMemberNodeGen.getUncached(), GraalHPyLLVMContextGen.INTEROP_LIBRARY.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object invokeMember(Object receiver, String member, Object... arguments) throws com.oracle.truffle.api.interop.UnsupportedMessageException, com.oracle.truffle.api.interop.UnsupportedTypeException, com.oracle.truffle.api.interop.ArityException
            {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                final GraalHPyLLVMContext context = ((GraalHPyLLVMContext) (receiver));
                Node inliningTarget_ = this;
                return context.invokeMember(member, arguments, inliningTarget_, GraalHPyLLVMContextFactory.GraalHPyReadMemberNodeGen.getUncached(), GraalHPyLLVMContextGen.INTEROP_LIBRARY.getUncached());
            }

        }

    }

    /**
     * The NativeTypeLibrary messages keep no state, so one Cached and one Uncached instance serve
     * every receiver.
     */
    @GeneratedBy(GraalHPyLLVMContext.class)
    private static final class NativeTypeLibraryExports extends LibraryExport<NativeTypeLibrary>
    {

        /**
         * Single static instances shared by all receivers. Because isAdoptable returns false,
         * neither instance is ever adopted into a tree.
         */
        private static final GraalHPyLLVMContextGen.NativeTypeLibraryExports.Uncached UNCACHED = new GraalHPyLLVMContextGen.NativeTypeLibraryExports.Uncached();
        private static final GraalHPyLLVMContextGen.NativeTypeLibraryExports.Cached CACHE = new GraalHPyLLVMContextGen.NativeTypeLibraryExports.Cached();

        private NativeTypeLibraryExports()
        {
            super(NativeTypeLibrary.class, GraalHPyLLVMContext.class, false, false, 0);
        }

        @Override
        protected NativeTypeLibrary createUncached(Object receiver)
        {
            assert receiver instanceof GraalHPyLLVMContext;
            com.oracle.truffle.llvm.spi.NativeTypeLibrary uncached = UNCACHED;
            return uncached;
        }

        @Override
        protected NativeTypeLibrary createCached(Object receiver)
        {
            assert receiver instanceof GraalHPyLLVMContext;
            // Returns the shared instance for any receiver, since these messages carry no
            // per-receiver state.
            return CACHE;
        }

        @GeneratedBy(GraalHPyLLVMContext.class)
        private static final class Cached extends NativeTypeLibrary
        {

            protected Cached()
            {
            }

            @Override
            public boolean accepts(Object receiver)
            {
                // Accepts by receiver class alone. The assertion fails if a GraalHPyLLVMContext
                // also reports a dynamic dispatch target, since this export is bound to the class
                // only.
                assert !(receiver instanceof GraalHPyLLVMContext) || GraalHPyLLVMContextGen.DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof GraalHPyLLVMContext;
            }

            @Override
            public boolean isAdoptable()
            {
                // Not adoptable, which lets the single static instance be used from any number of
                // call sites.
                return false;
            }

            @Override
            public boolean hasNativeType(Object receiver)
            {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                final GraalHPyLLVMContext context = ((GraalHPyLLVMContext) (receiver));
                return context.hasNativeType();
            }

            @Override
            public Object getNativeType(Object receiver)
            {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                final GraalHPyLLVMContext context = ((GraalHPyLLVMContext) (receiver));
                return context.getNativeType();
            }

        }

        @GeneratedBy(GraalHPyLLVMContext.class)
        @DenyReplace
        private static final class Uncached extends NativeTypeLibrary
        {

            protected Uncached()
            {
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver)
            {
                assert !(receiver instanceof GraalHPyLLVMContext) || GraalHPyLLVMContextGen.DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof GraalHPyLLVMContext;
            }

            @Override
            public boolean isAdoptable()
            {
                return false;
            }

            @Override
            public NodeCost getCost()
            {
                // Reports MEGAMORPHIC because it accepts any GraalHPyLLVMContext without
                // specializing.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean hasNativeType(Object receiver)
            {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                final GraalHPyLLVMContext context = ((GraalHPyLLVMContext) (receiver));
                return context.hasNativeType();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object getNativeType(Object receiver)
            {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                final GraalHPyLLVMContext context = ((GraalHPyLLVMContext) (receiver));
                return context.getNativeType();
            }

        }

    }

}
