/*
 * Implements the specializing node classes for the abstract socket helper nodes in SocketNodes.
 * Their tasks are: turning an address argument into a UniversalSockAddr according to the PSocket's
 * family; turning a TruffleString address and an int family into a UniversalSockAddr; turning a
 * UniversalSockAddr back into an object; converting a TruffleString, PString or bytes-like value
 * into a TruffleString; and turning a timeout argument into a long. Each class keeps an int bit
 * set of active specializations. execute tries the active ones with their cached children. If none
 * applies, it leaves compiled code, and executeAndSpecialize creates the missing children, sets
 * the new bit and runs the chosen method. The library-based classes share the LibraryFactory
 * constants declared first.
 */
package com.oracle.graal.python.builtins.objects.socket;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodes;
import com.oracle.graal.python.builtins.objects.bytes.PBytesLike;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.lib.PyLongAsIntNode;
import com.oracle.graal.python.lib.PyLongAsIntNodeGen;
import com.oracle.graal.python.lib.PyTimeFromObjectNode;
import com.oracle.graal.python.lib.PyTimeFromObjectNodeGen;
import com.oracle.graal.python.lib.PyUnicodeCheckNode;
import com.oracle.graal.python.lib.PyUnicodeCheckNodeGen;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.util.CastToJavaStringNode;
import com.oracle.graal.python.nodes.util.CastToJavaStringNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.graal.python.runtime.PosixSupportLibrary;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(SocketNodes.class)
public final class SocketNodesFactory {

    /**
     * Library factories are resolved once per class load and shared by every node class below that
     * needs them. Each cached use calls createDispatched(1) or create(receiver) on them, and
     * uncached uses call getUncached().
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

    /**
     * Used by GetSockAddrArgNodeGen for its inet paths and by both variants of MakeSockAddrNodeGen
     * and MakeIpAddrNodeGen. In those two classes the cached variant binds it to one address
     * receiver.
     */
    private static final LibraryFactory<PosixSupportLibrary.UniversalSockAddrLibrary> UNIVERSAL_SOCK_ADDR_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.UniversalSockAddrLibrary.class);

    /**
     * Used only by the doUnix path, together with the access library below, to read a buffer-like
     * address argument.
     */
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);

    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * Used only by SetIpAddrNodeGen, which gets a dispatched instance for iterating the cursor its
     * setipaddr method works with.
     */
    private static final LibraryFactory<PosixSupportLibrary.AddrInfoCursorLibrary> ADDR_INFO_CURSOR_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.AddrInfoCursorLibrary.class);

    /**
     * Picks how to convert a Python address argument into a native socket address from the
     * socket's family: doInet, doInet6, doUnix, or the generic getSockAddr for any other family.
     * Bits 0–3 of state_0_ record which of these four have been used. The higher bits and state_1_
     * hold the state of inlined helper nodes. Children that the inet, inet6 and unix paths have in
     * common are stored once and reused.
     */
    @GeneratedBy(SocketNodes.GetSockAddrArgNode.class)
    public static final class GetSockAddrArgNodeGen extends SocketNodes.GetSockAddrArgNode {

        /**
         * Field handle over state_0_. Bits 0–3 are the specialization bits of this node, and
         * subUpdater ranges carve the higher bits out for the inlined nodes below.
         */
        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Field handle over state_1_. Bits 0–19 of state_1_ belong entirely to the inlined error
         * profile.
         */
        private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * Field handle over unix_state_0_ inside the UnixData holder. It has to use
         * UnixData.lookup_() because that field is private to the nested class.
         */
        private static final InlineSupport.StateField UNIX__GET_SOCK_ADDR_ARG_NODE_UNIX_STATE_0_UPDATER = InlineSupport.StateField.create(UnixData.lookup_(), "unix_state_0_");
        /**
         * The inlined GetObjectArrayNode keeps its specialization state in bits 4–10 of state_0_
         * (start 4, width 7) and its cached values in the two getObjectArray_field fields. No
         * separate child node object is allocated for it.
         */
        private static final SequenceNodes.GetObjectArrayNode INLINED_GET_OBJECT_ARRAY = SequenceNodesFactory.GetObjectArrayNodeGen.inline(InlineTarget.create(SequenceNodes.GetObjectArrayNode.class, STATE_0_UPDATER.subUpdater(4, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getObjectArray_field1_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getObjectArray_field2_", Node.class)));
        /**
         * The inlined PyLongAsIntNode uses bits 11–19 of state_0_ (start 11, width 9), directly
         * above the GetObjectArrayNode range. Widening either range would overlap the other.
         */
        private static final PyLongAsIntNode INLINED_AS_INT = PyLongAsIntNodeGen.inline(InlineTarget.create(PyLongAsIntNode.class, STATE_0_UPDATER.subUpdater(11, 9), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asInt_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asInt_field2_", Node.class)));
        /**
         * The error profile needs 20 state bits (0–19), which would not fit in what is left of
         * state_0_. It is therefore placed at the start of state_1_.
         */
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_ERROR_PROFILE = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_1_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "errorProfile_field1_", Node.class)));
        /**
         * The unicode check used by doUnix lives in bits 0–2 of the UnixData holder's state, not
         * in this node's state. Its cached reference is stored on the holder.
         */
        private static final PyUnicodeCheckNode INLINED_UNIX_UNICODE_CHECK_NODE_ = PyUnicodeCheckNodeGen.inline(InlineTarget.create(PyUnicodeCheckNode.class, UNIX__GET_SOCK_ADDR_ARG_NODE_UNIX_STATE_0_UPDATER.subUpdater(0, 3), InlineSupport.ReferenceField.create(UnixData.lookup_(), "unix_unicodeCheckNode__field1_", Node.class)));
        /**
         * Cast to TruffleString for doUnix, using bits 3–10 of the holder's state (start 3, width
         * 8) right after the unicode check, plus three reference fields on the holder.
         */
        private static final CastToTruffleStringNode INLINED_UNIX_TO_TRUFFLE_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineTarget.create(CastToTruffleStringNode.class, UNIX__GET_SOCK_ADDR_ARG_NODE_UNIX_STATE_0_UPDATER.subUpdater(3, 8), InlineSupport.ReferenceField.create(UnixData.lookup_(), "unix_toTruffleStringNode__field1_", Node.class), InlineSupport.ReferenceField.create(UnixData.lookup_(), "unix_toTruffleStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(UnixData.lookup_(), "unix_toTruffleStringNode__field3_", Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @CompilationFinal @UnsafeAccessedField private int state_1_;
        /**
         * Shared by doInet, doInet6 and doUnix. Whichever of them specializes first creates it,
         * and the others reuse it.
         */
        @Child private PosixSupportLibrary posixLib;
        /**
         * Shared by doInet and doInet6 only.
         */
        @Child private PosixSupportLibrary.UniversalSockAddrLibrary sockAddrLib;
        /**
         * Backing storage for the inlined GetObjectArrayNode, written through the ReferenceField
         * handles declared in INLINED_GET_OBJECT_ARRAY rather than by name.
         */
        @CompilationFinal @UnsafeAccessedField private Object getObjectArray_field1_;
        @Child @UnsafeAccessedField private Node getObjectArray_field2_;
        @Child @UnsafeAccessedField private Node asInt_field1_;
        @Child @UnsafeAccessedField private Node asInt_field2_;
        /**
         * Shared by doInet and doInet6. It is created through
         * SocketNodes.IdnaFromStringOrBytesConverterNode.create() when first needed.
         */
        @Child private SocketNodes.IdnaFromStringOrBytesConverterNode idnaConverter;
        @Child @UnsafeAccessedField private Node errorProfile_field1_;
        /**
         * Shared by doInet and doInet6. It holds a SetIpAddrNodeGen child that these paths pass on
         * to their specialization methods.
         */
        @Child private SocketNodes.SetIpAddrNode setIpAddr;
        /**
         * Holder for all caches used only by doUnix. It is non-null only after doUnix has been
         * specialized, and the fast path tests it before using its fields.
         */
        @Child private UnixData unix_cache;

        /**
         * Instances are obtained through create().
         */
        private GetSockAddrArgNodeGen() {
        }

        /**
         * Tries the active specializations in a fixed order: inet, inet6, unix, then generic. Each
         * branch also needs its cached children to be present and its family guard to hold. A
         * socket of an already-seen family with all children present therefore never leaves the
         * fast path.
         */
        @Override
        public PosixSupportLibrary.UniversalSockAddr execute(VirtualFrame frameValue,
                        PSocket socketValue,
                        Object addressValue,
                        String methodNameValue) {
            int state_0 = state_0_;
            // The outer mask test only says that some specialization is active. The doInet bit,
            // the non-null checks on all four shared children and isInet together decide whether
            // this branch runs. A missing child sends the call to executeAndSpecialize instead.
            if ((state_0 & 0x0000000f) != 0 /* is-active doInet(VirtualFrame, PSocket, Object, String, Node, PosixSupportLibrary, UniversalSockAddrLibrary, GetObjectArrayNode, PyLongAsIntNode, IdnaFromStringOrBytesConverterNode, IsBuiltinObjectProfile, SetIpAddrNode) || doInet6(VirtualFrame, PSocket, Object, String, Node, PosixSupportLibrary, UniversalSockAddrLibrary, GetObjectArrayNode, PyLongAsIntNode, IdnaFromStringOrBytesConverterNode, IsBuiltinObjectProfile, SetIpAddrNode) || doUnix(VirtualFrame, PSocket, Object, String, Node, PyUnicodeCheckNode, CastToTruffleStringNode, SwitchEncodingNode, CopyToByteArrayNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary) || getSockAddr(VirtualFrame, PSocket, Object, String) */
                            && (state_0 & 0x00000001 /* is-active doInet(VirtualFrame, PSocket, Object, String, Node, PosixSupportLibrary, UniversalSockAddrLibrary, GetObjectArrayNode, PyLongAsIntNode, IdnaFromStringOrBytesConverterNode, IsBuiltinObjectProfile, SetIpAddrNode) */) != 0
                            && posixLib != null
                            && sockAddrLib != null
                            && idnaConverter != null
                            && setIpAddr != null
                            && isInet(socketValue)) {
                // The inlined nodes keep their state in this node's fields, so this node is passed
                // as the inlining target they read and write through.
                Node inliningTarget__ = this;
                return doInet(frameValue, socketValue, addressValue, methodNameValue, inliningTarget__, this.posixLib, this.sockAddrLib, INLINED_GET_OBJECT_ARRAY, INLINED_AS_INT, this.idnaConverter, INLINED_ERROR_PROFILE, this.setIpAddr);
            }
            // Same shared children as the inet branch. Only the bit (0x2) and the family guard
            // differ, so one set of children serves both families.
            if ((state_0 & 0x0000000f) != 0 /* is-active doInet(VirtualFrame, PSocket, Object, String, Node, PosixSupportLibrary, UniversalSockAddrLibrary, GetObjectArrayNode, PyLongAsIntNode, IdnaFromStringOrBytesConverterNode, IsBuiltinObjectProfile, SetIpAddrNode) || doInet6(VirtualFrame, PSocket, Object, String, Node, PosixSupportLibrary, UniversalSockAddrLibrary, GetObjectArrayNode, PyLongAsIntNode, IdnaFromStringOrBytesConverterNode, IsBuiltinObjectProfile, SetIpAddrNode) || doUnix(VirtualFrame, PSocket, Object, String, Node, PyUnicodeCheckNode, CastToTruffleStringNode, SwitchEncodingNode, CopyToByteArrayNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary) || getSockAddr(VirtualFrame, PSocket, Object, String) */
                            && (state_0 & 0x00000002 /* is-active doInet6(VirtualFrame, PSocket, Object, String, Node, PosixSupportLibrary, UniversalSockAddrLibrary, GetObjectArrayNode, PyLongAsIntNode, IdnaFromStringOrBytesConverterNode, IsBuiltinObjectProfile, SetIpAddrNode) */) != 0
                            && posixLib != null
                            && sockAddrLib != null
                            && idnaConverter != null
                            && setIpAddr != null
                            && isInet6(socketValue)) {
                Node inliningTarget__1 = this;
                return doInet6(frameValue, socketValue, addressValue, methodNameValue, inliningTarget__1, this.posixLib, this.sockAddrLib, INLINED_GET_OBJECT_ARRAY, INLINED_AS_INT, this.idnaConverter, INLINED_ERROR_PROFILE, this.setIpAddr);
            }
            // doUnix needs posixLib plus the holder. The holder must be non-null because the
            // switch-encoding, byte-copy and buffer caches are read from it.
            if ((state_0 & 0x0000000f) != 0 /* is-active doInet(VirtualFrame, PSocket, Object, String, Node, PosixSupportLibrary, UniversalSockAddrLibrary, GetObjectArrayNode, PyLongAsIntNode, IdnaFromStringOrBytesConverterNode, IsBuiltinObjectProfile, SetIpAddrNode) || doInet6(VirtualFrame, PSocket, Object, String, Node, PosixSupportLibrary, UniversalSockAddrLibrary, GetObjectArrayNode, PyLongAsIntNode, IdnaFromStringOrBytesConverterNode, IsBuiltinObjectProfile, SetIpAddrNode) || doUnix(VirtualFrame, PSocket, Object, String, Node, PyUnicodeCheckNode, CastToTruffleStringNode, SwitchEncodingNode, CopyToByteArrayNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary) || getSockAddr(VirtualFrame, PSocket, Object, String) */
                            && (state_0 & 0x00000004 /* is-active doUnix(VirtualFrame, PSocket, Object, String, Node, PyUnicodeCheckNode, CastToTruffleStringNode, SwitchEncodingNode, CopyToByteArrayNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary) */) != 0
                            && unix_cache != null
                            && posixLib != null
                            && isUnix(socketValue)) {
                // For doUnix the holder is the inlining target, because the unicode-check and cast
                // nodes keep their state in unix_state_0_ and the holder's reference fields.
                UnixData s2_ = this.unix_cache;
                Node inliningTarget__2 = s2_;
                return doUnix(frameValue, socketValue, addressValue, methodNameValue, inliningTarget__2, INLINED_UNIX_UNICODE_CHECK_NODE_, INLINED_UNIX_TO_TRUFFLE_STRING_NODE_, s2_.switchEncodingNode_, s2_.copyToByteArrayNode_, s2_.bufferAcquireLib_, s2_.bufferLib_, this.posixLib);
            }
            // The generic case needs no caches. Its guard is the negation of all three family
            // checks, so a socket of a known family never reaches getSockAddr even if bit 0x8 is
            // set.
            if ((state_0 & 0x0000000f) != 0 /* is-active doInet(VirtualFrame, PSocket, Object, String, Node, PosixSupportLibrary, UniversalSockAddrLibrary, GetObjectArrayNode, PyLongAsIntNode, IdnaFromStringOrBytesConverterNode, IsBuiltinObjectProfile, SetIpAddrNode) || doInet6(VirtualFrame, PSocket, Object, String, Node, PosixSupportLibrary, UniversalSockAddrLibrary, GetObjectArrayNode, PyLongAsIntNode, IdnaFromStringOrBytesConverterNode, IsBuiltinObjectProfile, SetIpAddrNode) || doUnix(VirtualFrame, PSocket, Object, String, Node, PyUnicodeCheckNode, CastToTruffleStringNode, SwitchEncodingNode, CopyToByteArrayNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary) || getSockAddr(VirtualFrame, PSocket, Object, String) */
                            && (state_0 & 0x00000008 /* is-active getSockAddr(VirtualFrame, PSocket, Object, String) */) != 0
                            && !SocketNodes.GetSockAddrArgNode.isInet(socketValue)
                            && !SocketNodes.GetSockAddrArgNode.isInet6(socketValue)
                            && !SocketNodes.GetSockAddrArgNode.isUnix(socketValue)) {
                return getSockAddr(frameValue, socketValue, addressValue, methodNameValue);
            }
            // state_0_ and the cached children are compilation-final, so compiled code must be
            // invalidated before executeAndSpecialize changes them.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, socketValue, addressValue, methodNameValue);
        }

        /**
         * Runs in the interpreter when no active specialization matched. It picks the first family
         * guard that holds, creates or reuses the needed children, sets the matching bit in
         * state_0_ and then calls the specialization method directly with the fresh children.
         */
        private PosixSupportLibrary.UniversalSockAddr executeAndSpecialize(VirtualFrame frameValue,
                        PSocket socketValue,
                        Object addressValue,
                        String methodNameValue) {
            int state_0 = state_0_;
            Node inliningTarget__;
            // An inet socket always takes this branch first, before any other family check.
            if (SocketNodes.GetSockAddrArgNode.isInet(socketValue)) {
                inliningTarget__ = this;
                PosixSupportLibrary posixLib__shared = this.posixLib;
                PosixSupportLibrary posixLib_;
                // The posix library is a shared cache. An instance already stored by doInet6 or
                // doUnix is reused instead of creating a second child.
                if (posixLib__shared != null) {
                    posixLib_ = posixLib__shared;
                } else {
                    // createDispatched(1) gives a library that dispatches on its receiver and
                    // caches at most one receiver type. insert adopts it as a child of this node.
                    posixLib_ = (PosixSupportLibrary) this.insert((PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.createDispatched(1));
                    // A shared cache uses null to mean "not yet created", so a null result could
                    // not be told apart from the uninitialized state and is rejected.
                    if (posixLib_ == null) {
                        throw new IllegalStateException("Specialization 'doInet(VirtualFrame, PSocket, Object, String, Node, PosixSupportLibrary, UniversalSockAddrLibrary, GetObjectArrayNode, PyLongAsIntNode, IdnaFromStringOrBytesConverterNode, IsBuiltinObjectProfile, SetIpAddrNode)' contains a shared cache with name 'posixLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // The field is written only if still empty, so a value set by another
                // specialization is kept. The store-store fence makes the child's construction
                // visible before its reference is.
                if (this.posixLib == null) {
                    VarHandle.storeStoreFence();
                    this.posixLib = posixLib_;
                }
                PosixSupportLibrary.UniversalSockAddrLibrary sockAddrLib__shared = this.sockAddrLib;
                PosixSupportLibrary.UniversalSockAddrLibrary sockAddrLib_;
                if (sockAddrLib__shared != null) {
                    sockAddrLib_ = sockAddrLib__shared;
                } else {
                    sockAddrLib_ = (PosixSupportLibrary.UniversalSockAddrLibrary) this.insert((PosixSupportLibrary.UniversalSockAddrLibrary) UNIVERSAL_SOCK_ADDR_LIBRARY_.createDispatched(1));
                    if (sockAddrLib_ == null) {
                        throw new IllegalStateException("Specialization 'doInet(VirtualFrame, PSocket, Object, String, Node, PosixSupportLibrary, UniversalSockAddrLibrary, GetObjectArrayNode, PyLongAsIntNode, IdnaFromStringOrBytesConverterNode, IsBuiltinObjectProfile, SetIpAddrNode)' contains a shared cache with name 'sockAddrLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.sockAddrLib == null) {
                    VarHandle.storeStoreFence();
                    this.sockAddrLib = sockAddrLib_;
                }
                // Same reuse-or-create pattern for the converter. A non-null converter in the
                // field was created by an earlier doInet or doInet6 specialization.
                SocketNodes.IdnaFromStringOrBytesConverterNode idnaConverter__shared = this.idnaConverter;
                SocketNodes.IdnaFromStringOrBytesConverterNode idnaConverter_;
                if (idnaConverter__shared != null) {
                    idnaConverter_ = idnaConverter__shared;
                } else {
                    idnaConverter_ = (SocketNodes.IdnaFromStringOrBytesConverterNode) this.insert(SocketNodes.IdnaFromStringOrBytesConverterNode.create());
                    if (idnaConverter_ == null) {
                        throw new IllegalStateException("Specialization 'doInet(VirtualFrame, PSocket, Object, String, Node, PosixSupportLibrary, UniversalSockAddrLibrary, GetObjectArrayNode, PyLongAsIntNode, IdnaFromStringOrBytesConverterNode, IsBuiltinObjectProfile, SetIpAddrNode)' contains a shared cache with name 'idnaConverter' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.idnaConverter == null) {
                    VarHandle.storeStoreFence();
                    this.idnaConverter = idnaConverter_;
                }
                // SetIpAddrNodeGen child shared with doInet6, created through
                // SetIpAddrNodeGen.create() when the field is still empty.
                SocketNodes.SetIpAddrNode setIpAddr__shared = this.setIpAddr;
                SocketNodes.SetIpAddrNode setIpAddr_;
                if (setIpAddr__shared != null) {
                    setIpAddr_ = setIpAddr__shared;
                } else {
                    setIpAddr_ = (SocketNodes.SetIpAddrNode) this.insert(SetIpAddrNodeGen.create());
                    if (setIpAddr_ == null) {
                        throw new IllegalStateException("Specialization 'doInet(VirtualFrame, PSocket, Object, String, Node, PosixSupportLibrary, UniversalSockAddrLibrary, GetObjectArrayNode, PyLongAsIntNode, IdnaFromStringOrBytesConverterNode, IsBuiltinObjectProfile, SetIpAddrNode)' contains a shared cache with name 'setIpAddrNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.setIpAddr == null) {
                    VarHandle.storeStoreFence();
                    this.setIpAddr = setIpAddr_;
                }
                // The bit is set only after all four children are stored. The next execute then
                // finds both the bit and non-null children and stays on the fast path.
                state_0 = state_0 | 0x00000001 /* add-active doInet(VirtualFrame, PSocket, Object, String, Node, PosixSupportLibrary, UniversalSockAddrLibrary, GetObjectArrayNode, PyLongAsIntNode, IdnaFromStringOrBytesConverterNode, IsBuiltinObjectProfile, SetIpAddrNode) */;
                state_0_ = state_0;
                return doInet(frameValue, socketValue, addressValue, methodNameValue, inliningTarget__, posixLib_, sockAddrLib_, INLINED_GET_OBJECT_ARRAY, INLINED_AS_INT, idnaConverter_, INLINED_ERROR_PROFILE, setIpAddr_);
            }
            // If doInet was specialized earlier, all four shared children are already present. The
            // only change here is then bit 0x2, and execute's inet6 branch becomes live.
            if (SocketNodes.GetSockAddrArgNode.isInet6(socketValue)) {
                inliningTarget__ = this;
                PosixSupportLibrary posixLib_1_shared = this.posixLib;
                PosixSupportLibrary posixLib_1;
                if (posixLib_1_shared != null) {
                    posixLib_1 = posixLib_1_shared;
                } else {
                    posixLib_1 = (PosixSupportLibrary) this.insert((PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.createDispatched(1));
                    if (posixLib_1 == null) {
                        throw new IllegalStateException("Specialization 'doInet6(VirtualFrame, PSocket, Object, String, Node, PosixSupportLibrary, UniversalSockAddrLibrary, GetObjectArrayNode, PyLongAsIntNode, IdnaFromStringOrBytesConverterNode, IsBuiltinObjectProfile, SetIpAddrNode)' contains a shared cache with name 'posixLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.posixLib == null) {
                    VarHandle.storeStoreFence();
                    this.posixLib = posixLib_1;
                }
                PosixSupportLibrary.UniversalSockAddrLibrary sockAddrLib_1_shared = this.sockAddrLib;
                PosixSupportLibrary.UniversalSockAddrLibrary sockAddrLib_1;
                if (sockAddrLib_1_shared != null) {
                    sockAddrLib_1 = sockAddrLib_1_shared;
                } else {
                    sockAddrLib_1 = (PosixSupportLibrary.UniversalSockAddrLibrary) this.insert((PosixSupportLibrary.UniversalSockAddrLibrary) UNIVERSAL_SOCK_ADDR_LIBRARY_.createDispatched(1));
                    if (sockAddrLib_1 == null) {
                        throw new IllegalStateException("Specialization 'doInet6(VirtualFrame, PSocket, Object, String, Node, PosixSupportLibrary, UniversalSockAddrLibrary, GetObjectArrayNode, PyLongAsIntNode, IdnaFromStringOrBytesConverterNode, IsBuiltinObjectProfile, SetIpAddrNode)' contains a shared cache with name 'sockAddrLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.sockAddrLib == null) {
                    VarHandle.storeStoreFence();
                    this.sockAddrLib = sockAddrLib_1;
                }
                SocketNodes.IdnaFromStringOrBytesConverterNode idnaConverter_1_shared = this.idnaConverter;
                SocketNodes.IdnaFromStringOrBytesConverterNode idnaConverter_1;
                if (idnaConverter_1_shared != null) {
                    idnaConverter_1 = idnaConverter_1_shared;
                } else {
                    idnaConverter_1 = (SocketNodes.IdnaFromStringOrBytesConverterNode) this.insert(SocketNodes.IdnaFromStringOrBytesConverterNode.create());
                    if (idnaConverter_1 == null) {
                        throw new IllegalStateException("Specialization 'doInet6(VirtualFrame, PSocket, Object, String, Node, PosixSupportLibrary, UniversalSockAddrLibrary, GetObjectArrayNode, PyLongAsIntNode, IdnaFromStringOrBytesConverterNode, IsBuiltinObjectProfile, SetIpAddrNode)' contains a shared cache with name 'idnaConverter' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.idnaConverter == null) {
                    VarHandle.storeStoreFence();
                    this.idnaConverter = idnaConverter_1;
                }
                SocketNodes.SetIpAddrNode setIpAddr_1_shared = this.setIpAddr;
                SocketNodes.SetIpAddrNode setIpAddr_1;
                if (setIpAddr_1_shared != null) {
                    setIpAddr_1 = setIpAddr_1_shared;
                } else {
                    setIpAddr_1 = (SocketNodes.SetIpAddrNode) this.insert(SetIpAddrNodeGen.create());
                    if (setIpAddr_1 == null) {
                        throw new IllegalStateException("Specialization 'doInet6(VirtualFrame, PSocket, Object, String, Node, PosixSupportLibrary, UniversalSockAddrLibrary, GetObjectArrayNode, PyLongAsIntNode, IdnaFromStringOrBytesConverterNode, IsBuiltinObjectProfile, SetIpAddrNode)' contains a shared cache with name 'setIpAddrNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.setIpAddr == null) {
                    VarHandle.storeStoreFence();
                    this.setIpAddr = setIpAddr_1;
                }
                state_0 = state_0 | 0x00000002 /* add-active doInet6(VirtualFrame, PSocket, Object, String, Node, PosixSupportLibrary, UniversalSockAddrLibrary, GetObjectArrayNode, PyLongAsIntNode, IdnaFromStringOrBytesConverterNode, IsBuiltinObjectProfile, SetIpAddrNode) */;
                state_0_ = state_0;
                return doInet6(frameValue, socketValue, addressValue, methodNameValue, inliningTarget__, posixLib_1, sockAddrLib_1, INLINED_GET_OBJECT_ARRAY, INLINED_AS_INT, idnaConverter_1, INLINED_ERROR_PROFILE, setIpAddr_1);
            }
            // The unix path builds a new UnixData holder and inserts it under this node. The
            // children that doUnix alone uses are then inserted under the holder, so the holder
            // owns them.
            if (SocketNodes.GetSockAddrArgNode.isUnix(socketValue)) {
                // The holder becomes the inlining target, so the inlined unicode check and cast
                // write their state into it rather than into this node.
                UnixData s2_ = this.insert(new UnixData());
                Node inliningTarget__1 = s2_;
                // Caches that are not shared may not be null. requireNonNull fails with a message
                // naming the cache.
                TruffleString.SwitchEncodingNode switchEncodingNode__ = s2_.insert(TruffleString.SwitchEncodingNode.create());
                Objects.requireNonNull(switchEncodingNode__, "Specialization 'doUnix(VirtualFrame, PSocket, Object, String, Node, PyUnicodeCheckNode, CastToTruffleStringNode, SwitchEncodingNode, CopyToByteArrayNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.switchEncodingNode_ = switchEncodingNode__;
                TruffleString.CopyToByteArrayNode copyToByteArrayNode__ = s2_.insert(TruffleString.CopyToByteArrayNode.create());
                Objects.requireNonNull(copyToByteArrayNode__, "Specialization 'doUnix(VirtualFrame, PSocket, Object, String, Node, PyUnicodeCheckNode, CastToTruffleStringNode, SwitchEncodingNode, CopyToByteArrayNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary)' cache 'copyToByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.copyToByteArrayNode_ = copyToByteArrayNode__;
                // Both buffer libraries are created with a dispatch limit of 1 and adopted by the
                // holder, not by this node.
                PythonBufferAcquireLibrary bufferAcquireLib__ = (PythonBufferAcquireLibrary) s2_.insert((PythonBufferAcquireLibrary) PYTHON_BUFFER_ACQUIRE_LIBRARY_.createDispatched(1));
                Objects.requireNonNull(bufferAcquireLib__, "Specialization 'doUnix(VirtualFrame, PSocket, Object, String, Node, PyUnicodeCheckNode, CastToTruffleStringNode, SwitchEncodingNode, CopyToByteArrayNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.bufferAcquireLib_ = bufferAcquireLib__;
                PythonBufferAccessLibrary bufferLib__ = (PythonBufferAccessLibrary) s2_.insert((PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                Objects.requireNonNull(bufferLib__, "Specialization 'doUnix(VirtualFrame, PSocket, Object, String, Node, PyUnicodeCheckNode, CastToTruffleStringNode, SwitchEncodingNode, CopyToByteArrayNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.bufferLib_ = bufferLib__;
                // posixLib is shared with the inet paths. When it is absent it is created under
                // the holder, but its reference is stored in this node's field so that the inet
                // paths can reuse it.
                PosixSupportLibrary posixLib_2_shared = this.posixLib;
                PosixSupportLibrary posixLib_2;
                if (posixLib_2_shared != null) {
                    posixLib_2 = posixLib_2_shared;
                } else {
                    posixLib_2 = (PosixSupportLibrary) s2_.insert((PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.createDispatched(1));
                    if (posixLib_2 == null) {
                        throw new IllegalStateException("Specialization 'doUnix(VirtualFrame, PSocket, Object, String, Node, PyUnicodeCheckNode, CastToTruffleStringNode, SwitchEncodingNode, CopyToByteArrayNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary)' contains a shared cache with name 'posixLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.posixLib == null) {
                    this.posixLib = posixLib_2;
                }
                // The fence orders every earlier write, including the holder's children and
                // posixLib, before unix_cache is published. A thread that sees unix_cache non-null
                // then sees a complete holder.
                VarHandle.storeStoreFence();
                // Publishing the holder is what lets execute's unix branch pass its unix_cache !=
                // null test.
                this.unix_cache = s2_;
                state_0 = state_0 | 0x00000004 /* add-active doUnix(VirtualFrame, PSocket, Object, String, Node, PyUnicodeCheckNode, CastToTruffleStringNode, SwitchEncodingNode, CopyToByteArrayNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary) */;
                state_0_ = state_0;
                return doUnix(frameValue, socketValue, addressValue, methodNameValue, inliningTarget__1, INLINED_UNIX_UNICODE_CHECK_NODE_, INLINED_UNIX_TO_TRUFFLE_STRING_NODE_, switchEncodingNode__, copyToByteArrayNode__, bufferAcquireLib__, bufferLib__, posixLib_2);
            }
            if (SocketNodes.GetSockAddrArgNode.isInet(socketValue) || SocketNodes.GetSockAddrArgNode.isInet6(socketValue) || SocketNodes.GetSockAddrArgNode.isUnix(socketValue)) {
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, socketValue, addressValue, methodNameValue);
            }
            // Any other family reaches the generic method. Only bit 0x8 is recorded, since
            // getSockAddr takes no cached children.
            state_0 = state_0 | 0x00000008 /* add-active getSockAddr(VirtualFrame, PSocket, Object, String) */;
            state_0_ = state_0;
            return getSockAddr(frameValue, socketValue, addressValue, methodNameValue);
        }

        /**
         * Reports cost only from the four specialization bits, masking out the bits owned by
         * inlined nodes.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0x0000000f) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                int counter = 0;
                // For example, state 0x805 has the doInet bit 0x1, the doUnix bit 0x4 and an asInt
                // bit 0x800. Masking with 0xf leaves 0x5, which has two set bits, so the result is
                // POLYMORPHIC. A state of 0x801 masks to 0x1 and gives MONOMORPHIC.
                counter += Integer.bitCount((state_0 & 0x0000000f));
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Returns a fresh, unspecialized node. Its state starts at zero and every child starts as
         * null, so the first execute always goes through executeAndSpecialize.
         */
        @NeverDefault
        public static SocketNodes.GetSockAddrArgNode create() {
            return new GetSockAddrArgNodeGen();
        }

        /**
         * Holder for the doUnix-only caches and the backing fields of the two inlined nodes used
         * by doUnix. Keeping them separate means a node that never sees a unix socket allocates
         * none of them.
         */
        @GeneratedBy(SocketNodes.GetSockAddrArgNode.class)
        @DenyReplace
        private static final class UnixData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Bits 0–2 belong to the inlined unicode check and bits 3–10 to the inlined cast to
             * TruffleString.
             */
            @CompilationFinal @UnsafeAccessedField private int unix_state_0_;
            @Child @UnsafeAccessedField private Node unix_unicodeCheckNode__field1_;
            @Child @UnsafeAccessedField private Node unix_toTruffleStringNode__field1_;
            @Child @UnsafeAccessedField private Node unix_toTruffleStringNode__field2_;
            @Child @UnsafeAccessedField private Node unix_toTruffleStringNode__field3_;
            @Child TruffleString.SwitchEncodingNode switchEncodingNode_;
            @Child TruffleString.CopyToByteArrayNode copyToByteArrayNode_;
            @Child PythonBufferAcquireLibrary bufferAcquireLib_;
            @Child PythonBufferAccessLibrary bufferLib_;

            UnixData() {
            }

            /**
             * The holder reports NONE so that it adds nothing to cost reports. The cost is
             * attributed to the enclosing node.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the field handles in the outer class a lookup with access to this class's
             * private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * Single-specialization node that passes a TruffleString address and an int family, together
     * with its cached children, to setipaddr. The only specialization state is bit 0 of state_0_,
     * and bit 1 belongs to the inlined lazy raise node.
     */
    @GeneratedBy(SocketNodes.SetIpAddrNode.class)
    public static final class SetIpAddrNodeGen extends SocketNodes.SetIpAddrNode {

        private static final InlineSupport.StateField STATE_0_SetIpAddrNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

        /**
         * The lazy construct-and-raise node uses bit 1 of state_0_ (start 1, width 1) and one
         * reference field. Its child is only needed once setipaddr raises.
         */
        private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PConstructAndRaiseNode.Lazy.class, SetIpAddrNodeGen.STATE_0_SetIpAddrNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

        /**
         * Bit 0 marks setipaddr as specialized, and bit 1 is owned by the inlined lazy raise node.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        /**
         * None of the five children below is shared. All are created together in
         * executeAndSpecialize and checked together on the fast path.
         */
        @Child private PosixSupportLibrary posixLib_;
        @Child private PosixSupportLibrary.AddrInfoCursorLibrary addrInfoLib_;
        @Child @UnsafeAccessedField private Node constructAndRaiseNode__field1_;
        /**
         * TruffleString equality and code-point index nodes, passed unchanged to setipaddr.
         */
        @Child private TruffleString.EqualNode equalNode_;
        @Child private TruffleString.ByteIndexOfCodePointNode byteIndexOfCodePointNode_;
        /**
         * GIL node handed to setipaddr.
         */
        @Child private GilNode gil_;

        private SetIpAddrNodeGen() {
        }

        /**
         * The fast path needs bit 0 and all five children. If any child is null the call
         * respecializes, even when the bit is already set.
         */
        @Override
        public PosixSupportLibrary.UniversalSockAddr execute(VirtualFrame frameValue,
                        TruffleString ipAddrValue,
                        int familyValue) {
            int state_0 = state_0_;
            if ((state_0 & 0x00000001) != 0 /* is-active setipaddr(VirtualFrame, TruffleString, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, Lazy, EqualNode, ByteIndexOfCodePointNode, GilNode) */
                            && posixLib_ != null
                            && addrInfoLib_ != null
                            && equalNode_ != null
                            && byteIndexOfCodePointNode_ != null
                            && gil_ != null) {
                // The inlined lazy raise node stores its state in this node, so this is passed as
                // the inlining target.
                Node inliningTarget__ = this;
                return setipaddr(frameValue, ipAddrValue, familyValue, inliningTarget__, this.posixLib_, this.addrInfoLib_, INLINED_CONSTRUCT_AND_RAISE_NODE_, this.equalNode_, this.byteIndexOfCodePointNode_, this.gil_);
            }
            // Invalidate compiled code before the children and state bit are changed.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, ipAddrValue, familyValue);
        }

        /**
         * Creates all five children and adopts them as children of this node, replacing any values
         * already stored. It then sets bit 0 and runs setipaddr once with the new children.
         */
        private PosixSupportLibrary.UniversalSockAddr executeAndSpecialize(VirtualFrame frameValue,
                        TruffleString ipAddrValue,
                        int familyValue) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            // A dispatching posix library with a limit of one cached receiver type.
            PosixSupportLibrary posixLib__ = (PosixSupportLibrary) this.insert((PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.createDispatched(1));
            Objects.requireNonNull(posixLib__, "Specialization 'setipaddr(VirtualFrame, TruffleString, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, Lazy, EqualNode, ByteIndexOfCodePointNode, GilNode)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Each child is published behind its own store-store fence, so a reader that sees the
            // reference also sees the constructed child.
            VarHandle.storeStoreFence();
            this.posixLib_ = posixLib__;
            PosixSupportLibrary.AddrInfoCursorLibrary addrInfoLib__ = (PosixSupportLibrary.AddrInfoCursorLibrary) this.insert((PosixSupportLibrary.AddrInfoCursorLibrary) ADDR_INFO_CURSOR_LIBRARY_.createDispatched(1));
            Objects.requireNonNull(addrInfoLib__, "Specialization 'setipaddr(VirtualFrame, TruffleString, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, Lazy, EqualNode, ByteIndexOfCodePointNode, GilNode)' cache 'addrInfoLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.addrInfoLib_ = addrInfoLib__;
            TruffleString.EqualNode equalNode__ = (TruffleString.EqualNode) this.insert(TruffleString.EqualNode.create());
            Objects.requireNonNull(equalNode__, "Specialization 'setipaddr(VirtualFrame, TruffleString, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, Lazy, EqualNode, ByteIndexOfCodePointNode, GilNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.equalNode_ = equalNode__;
            TruffleString.ByteIndexOfCodePointNode byteIndexOfCodePointNode__ = (TruffleString.ByteIndexOfCodePointNode) this.insert(TruffleString.ByteIndexOfCodePointNode.create());
            Objects.requireNonNull(byteIndexOfCodePointNode__, "Specialization 'setipaddr(VirtualFrame, TruffleString, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, Lazy, EqualNode, ByteIndexOfCodePointNode, GilNode)' cache 'byteIndexOfCodePointNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.byteIndexOfCodePointNode_ = byteIndexOfCodePointNode__;
            GilNode gil__ = (GilNode) this.insert(GilNode.create());
            Objects.requireNonNull(gil__, "Specialization 'setipaddr(VirtualFrame, TruffleString, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, Lazy, EqualNode, ByteIndexOfCodePointNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.gil_ = gil__;
            // The bit is set last, after every child field is written, which keeps the fast-path
            // checks consistent.
            state_0 = state_0 | 0x00000001 /* add-active setipaddr(VirtualFrame, TruffleString, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, Lazy, EqualNode, ByteIndexOfCodePointNode, GilNode) */;
            state_0_ = state_0;
            return setipaddr(frameValue, ipAddrValue, familyValue, inliningTarget__, posixLib__, addrInfoLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_, equalNode__, byteIndexOfCodePointNode__, gil__);
        }

        /**
         * Checks only bit 0. Bit 1 belongs to the lazy raise node and does not count as a
         * specialization.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0x00000001) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Also called by GetSockAddrArgNodeGen when it creates its shared setIpAddr child.
         */
        @NeverDefault
        public static SocketNodes.SetIpAddrNode create() {
            return new SetIpAddrNodeGen();
        }
    }

    /**
     * Converts a UniversalSockAddr into an object through makeSockAddr, in one of two variants.
     * The cached variant (bit 0, MakeSockAddr0Data) binds its address library to the first address
     * seen. The uncached variant (bit 1, MakeSockAddr1Data) uses the uncached library for any
     * address. Once an address is rejected by the cached library, the uncached variant replaces it
     * for good.
     */
    @GeneratedBy(SocketNodes.MakeSockAddrNode.class)
    public static final class MakeSockAddrNodeGen extends SocketNodes.MakeSockAddrNode {

        /**
         * Field handles over the state fields of the two holders. Each holder's state backs only
         * its own lazy raise node.
         */
        private static final InlineSupport.StateField MAKE_SOCK_ADDR0__MAKE_SOCK_ADDR_NODE_MAKE_SOCK_ADDR0_STATE_0_UPDATER = InlineSupport.StateField.create(MakeSockAddr0Data.lookup_(), "makeSockAddr0_state_0_");
        private static final InlineSupport.StateField MAKE_SOCK_ADDR1__MAKE_SOCK_ADDR_NODE_MAKE_SOCK_ADDR1_STATE_0_UPDATER = InlineSupport.StateField.create(MakeSockAddr1Data.lookup_(), "makeSockAddr1_state_0_");

        /**
         * Handle used for volatile reads and compare-and-set on makeSockAddr0_cache. These let
         * concurrent specializations race safely on the cached holder.
         */
        static final InlineSupport.ReferenceField<MakeSockAddr0Data> MAKE_SOCK_ADDR0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "makeSockAddr0_cache", MakeSockAddr0Data.class);

        /**
         * Each variant has its own inlined lazy raise node, stored in bit 0 of its own holder's
         * state, so the two never share raise state.
         */
        private static final PConstructAndRaiseNode.Lazy INLINED_MAKE_SOCK_ADDR0_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PConstructAndRaiseNode.Lazy.class, MAKE_SOCK_ADDR0__MAKE_SOCK_ADDR_NODE_MAKE_SOCK_ADDR0_STATE_0_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(MakeSockAddr0Data.lookup_(), "makeSockAddr0_constructAndRaiseNode__field1_", Node.class)));
        private static final PConstructAndRaiseNode.Lazy INLINED_MAKE_SOCK_ADDR1_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PConstructAndRaiseNode.Lazy.class, MAKE_SOCK_ADDR1__MAKE_SOCK_ADDR_NODE_MAKE_SOCK_ADDR1_STATE_0_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(MakeSockAddr1Data.lookup_(), "makeSockAddr1_constructAndRaiseNode__field1_", Node.class)));

        /**
         * Holds only the two variant bits: 0x1 for cached and 0x2 for uncached. The raise nodes
         * keep their bits in the holders, so no masking is needed here.
         */
        @CompilationFinal private int state_0_;
        /**
         * Written with compare-and-set during specialization and read directly on the fast path.
         * It is set to null once the uncached variant takes over.
         */
        @Child @UnsafeAccessedField private MakeSockAddr0Data makeSockAddr0_cache;
        /**
         * Holder for the uncached variant. It has no address library field because the uncached
         * library is fetched on each call.
         */
        @Child private MakeSockAddr1Data makeSockAddr1_cache;

        private MakeSockAddrNodeGen() {
        }

        /**
         * Tries the cached holder first, but only if its library accepts the given address, then
         * falls back to the uncached holder. An address rejected by the cached library goes to
         * executeAndSpecialize, which switches to the uncached variant.
         */
        @Override
        public Object execute(VirtualFrame frameValue,
                        PosixSupportLibrary.UniversalSockAddr addrValue) {
            int state_0 = state_0_;
            // A zero state means nothing is specialized yet, so neither holder is read.
            if (state_0 != 0 /* is-non-default */) {
                if ((state_0 & 0x00000001) != 0 /* is-active makeSockAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, PythonObjectFactory, Lazy, FromJavaStringNode, FromByteArrayNode, SwitchEncodingNode) */) {
                    MakeSockAddr0Data s0_ = this.makeSockAddr0_cache;
                    // The cached library was created for one particular receiver. accepts decides
                    // whether this address can use it. A mismatch means the fast path fails here.
                    if (s0_ != null /* is-active */
                                    && s0_.addrLib_.accepts(addrValue)) {
                        Node inliningTarget__ = s0_;
                        return makeSockAddr(frameValue, addrValue, inliningTarget__, s0_.posixLib_, s0_.addrLib_, s0_.factory_, INLINED_MAKE_SOCK_ADDR0_CONSTRUCT_AND_RAISE_NODE_, s0_.fromJavaStringNode_, s0_.fromByteArrayNode_, s0_.switchEncodingNode_);
                    }
                }
                if ((state_0 & 0x00000002) != 0 /* is-active makeSockAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, PythonObjectFactory, Lazy, FromJavaStringNode, FromByteArrayNode, SwitchEncodingNode) */) {
                    MakeSockAddr1Data s1_ = this.makeSockAddr1_cache;
                    if (s1_ != null) {
                        // The uncached library has no parent node. The encapsulating node is set
                        // to this for the call and restored in finally, even when makeSockAddr
                        // throws.
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            Node inliningTarget__1 = s1_;
                            // The uncached library is fetched on every call instead of being
                            // stored, which is why MakeSockAddr1Data has no addrLib_ field.
                            PosixSupportLibrary.UniversalSockAddrLibrary addrLib__ = UNIVERSAL_SOCK_ADDR_LIBRARY_.getUncached();
                            return makeSockAddr(frameValue, addrValue, inliningTarget__1, s1_.posixLib_, addrLib__, s1_.factory_, INLINED_MAKE_SOCK_ADDR1_CONSTRUCT_AND_RAISE_NODE_, s1_.fromJavaStringNode_, s1_.fromByteArrayNode_, s1_.switchEncodingNode_);
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                }
            }
            // Invalidate compiled code before the holders and state bits are changed.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, addrValue);
        }

        /**
         * Chooses between the variants. The cached holder is created only if none exists yet. If
         * one exists but rejects the address, the uncached variant is installed instead and the
         * cached one is dropped.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue,
                        PosixSupportLibrary.UniversalSockAddr addrValue) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            // Once the uncached bit is set, the cached variant is skipped entirely, so the node
            // never returns to it.
            if ((state_0 & 0x00000002) == 0 /* is-not-active makeSockAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, PythonObjectFactory, Lazy, FromJavaStringNode, FromByteArrayNode, SwitchEncodingNode) */) {
                // The loop only repeats when the compare-and-set below loses a race with another
                // thread. It then re-reads the field and decides again.
                while (true) {
                    int count0_ = 0;
                    // The volatile read sees a holder published by another thread. s0_original
                    // keeps the exact value read, for the compare-and-set.
                    MakeSockAddr0Data s0_ = MAKE_SOCK_ADDR0_CACHE_UPDATER.getVolatile(this);
                    MakeSockAddr0Data s0_original = s0_;
                    if (s0_ != null) {
                        if (s0_.addrLib_.accepts(addrValue)) {
                            inliningTarget__ = s0_;
                        } else {
                            // An existing holder that rejects the address counts as a used
                            // instance. With the limit of 1 below, no second cached holder is
                            // made.
                            count0_++;
                            s0_ = null;
                        }
                    }
                    // Creates a cached holder only when none exists. For example, the first
                    // address A gets a holder bound to A. A later address B that A's library does
                    // not accept leaves count0_ at 1, so no holder is created and the loop breaks
                    // to the uncached variant.
                    if (s0_ == null && count0_ < 1) {
                        s0_ = (this.insert(new MakeSockAddr0Data()));
                        inliningTarget__ = s0_;
                        PosixSupportLibrary posixLib__ = (PosixSupportLibrary) s0_.insert((PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.createDispatched(1));
                        Objects.requireNonNull(posixLib__, "Specialization 'makeSockAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, PythonObjectFactory, Lazy, FromJavaStringNode, FromByteArrayNode, SwitchEncodingNode)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.posixLib_ = posixLib__;
                        // create(addrValue) binds the library to this address, and the accepts
                        // checks in execute and above test later addresses against that binding.
                        PosixSupportLibrary.UniversalSockAddrLibrary addrLib__1 = (PosixSupportLibrary.UniversalSockAddrLibrary) s0_.insert((PosixSupportLibrary.UniversalSockAddrLibrary) UNIVERSAL_SOCK_ADDR_LIBRARY_.create(addrValue));
                        Objects.requireNonNull(addrLib__1, "Specialization 'makeSockAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, PythonObjectFactory, Lazy, FromJavaStringNode, FromByteArrayNode, SwitchEncodingNode)' cache 'addrLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.addrLib_ = addrLib__1;
                        PythonObjectFactory factory__ = (PythonObjectFactory) s0_.insert(PythonObjectFactory.create());
                        Objects.requireNonNull(factory__, "Specialization 'makeSockAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, PythonObjectFactory, Lazy, FromJavaStringNode, FromByteArrayNode, SwitchEncodingNode)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.factory_ = factory__;
                        TruffleString.FromJavaStringNode fromJavaStringNode__ = (TruffleString.FromJavaStringNode) s0_.insert(TruffleString.FromJavaStringNode.create());
                        Objects.requireNonNull(fromJavaStringNode__, "Specialization 'makeSockAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, PythonObjectFactory, Lazy, FromJavaStringNode, FromByteArrayNode, SwitchEncodingNode)' cache 'fromJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.fromJavaStringNode_ = fromJavaStringNode__;
                        TruffleString.FromByteArrayNode fromByteArrayNode__ = (TruffleString.FromByteArrayNode) s0_.insert(TruffleString.FromByteArrayNode.create());
                        Objects.requireNonNull(fromByteArrayNode__, "Specialization 'makeSockAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, PythonObjectFactory, Lazy, FromJavaStringNode, FromByteArrayNode, SwitchEncodingNode)' cache 'fromByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.fromByteArrayNode_ = fromByteArrayNode__;
                        TruffleString.SwitchEncodingNode switchEncodingNode__ = (TruffleString.SwitchEncodingNode) s0_.insert(TruffleString.SwitchEncodingNode.create());
                        Objects.requireNonNull(switchEncodingNode__, "Specialization 'makeSockAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, PythonObjectFactory, Lazy, FromJavaStringNode, FromByteArrayNode, SwitchEncodingNode)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.switchEncodingNode_ = switchEncodingNode__;
                        // If another thread changed makeSockAddr0_cache since the volatile read,
                        // the holder built here is discarded and the loop starts over with the
                        // current value.
                        if (!MAKE_SOCK_ADDR0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                            continue;
                        }
                        // The cached bit is set only after the holder is successfully installed.
                        state_0 = state_0 | 0x00000001 /* add-active makeSockAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, PythonObjectFactory, Lazy, FromJavaStringNode, FromByteArrayNode, SwitchEncodingNode) */;
                        state_0_ = state_0;
                    }
                    // s0_ is null here only when an existing holder rejected the address. That
                    // case falls through to the uncached variant.
                    if (s0_ != null) {
                        return makeSockAddr(frameValue, addrValue, inliningTarget__, s0_.posixLib_, s0_.addrLib_, s0_.factory_, INLINED_MAKE_SOCK_ADDR0_CONSTRUCT_AND_RAISE_NODE_, s0_.fromJavaStringNode_, s0_.fromByteArrayNode_, s0_.switchEncodingNode_);
                    }
                    break;
                }
            }
            PosixSupportLibrary.UniversalSockAddrLibrary addrLib__;
            PosixSupportLibrary posixLib__1;
            PythonObjectFactory factory__1;
            TruffleString.FromJavaStringNode fromJavaStringNode__1;
            TruffleString.FromByteArrayNode fromByteArrayNode__1;
            TruffleString.SwitchEncodingNode switchEncodingNode__1;
            Node inliningTarget__2 = null;
            addrLib__ = null;
            {
                // The encapsulating node is set for the whole uncached specialization, because
                // makeSockAddr below runs with the uncached library.
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    // Each entry into this path builds a new holder for the uncached variant's
                    // cached children.
                    MakeSockAddr1Data s1_ = this.insert(new MakeSockAddr1Data());
                    inliningTarget__2 = s1_;
                    posixLib__1 = (PosixSupportLibrary) s1_.insert((PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.createDispatched(1));
                    Objects.requireNonNull(posixLib__1, "Specialization 'makeSockAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, PythonObjectFactory, Lazy, FromJavaStringNode, FromByteArrayNode, SwitchEncodingNode)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.posixLib_ = posixLib__1;
                    // Only the address library is uncached. The posix library, factory and string
                    // nodes are still cached on the holder.
                    addrLib__ = (PosixSupportLibrary.UniversalSockAddrLibrary) UNIVERSAL_SOCK_ADDR_LIBRARY_.getUncached();
                    factory__1 = (PythonObjectFactory) s1_.insert(PythonObjectFactory.create());
                    Objects.requireNonNull(factory__1, "Specialization 'makeSockAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, PythonObjectFactory, Lazy, FromJavaStringNode, FromByteArrayNode, SwitchEncodingNode)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.factory_ = factory__1;
                    fromJavaStringNode__1 = (TruffleString.FromJavaStringNode) s1_.insert(TruffleString.FromJavaStringNode.create());
                    Objects.requireNonNull(fromJavaStringNode__1, "Specialization 'makeSockAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, PythonObjectFactory, Lazy, FromJavaStringNode, FromByteArrayNode, SwitchEncodingNode)' cache 'fromJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.fromJavaStringNode_ = fromJavaStringNode__1;
                    fromByteArrayNode__1 = (TruffleString.FromByteArrayNode) s1_.insert(TruffleString.FromByteArrayNode.create());
                    Objects.requireNonNull(fromByteArrayNode__1, "Specialization 'makeSockAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, PythonObjectFactory, Lazy, FromJavaStringNode, FromByteArrayNode, SwitchEncodingNode)' cache 'fromByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.fromByteArrayNode_ = fromByteArrayNode__1;
                    switchEncodingNode__1 = (TruffleString.SwitchEncodingNode) s1_.insert(TruffleString.SwitchEncodingNode.create());
                    Objects.requireNonNull(switchEncodingNode__1, "Specialization 'makeSockAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, PythonObjectFactory, Lazy, FromJavaStringNode, FromByteArrayNode, SwitchEncodingNode)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.switchEncodingNode_ = switchEncodingNode__1;
                    // The fence makes the holder's children visible before the holder reference is
                    // published.
                    VarHandle.storeStoreFence();
                    this.makeSockAddr1_cache = s1_;
                    // The cached holder is dropped so that it is no longer reachable. Bit 0 is
                    // cleared on the next line so that execute no longer consults it.
                    this.makeSockAddr0_cache = null;
                    // For example, a state of 0x1 becomes (0x1 & 0xfffffffe) | 0x2 = 0x2. Only the
                    // uncached variant stays active.
                    state_0 = (state_0 & 0xfffffffe) /* remove-inactive makeSockAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, PythonObjectFactory, Lazy, FromJavaStringNode, FromByteArrayNode, SwitchEncodingNode) */
                                    | 0x00000002 /* add-active makeSockAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, PythonObjectFactory, Lazy, FromJavaStringNode, FromByteArrayNode, SwitchEncodingNode) */;
                    state_0_ = state_0;
                    return makeSockAddr(frameValue, addrValue, inliningTarget__2, posixLib__1, addrLib__, factory__1, INLINED_MAKE_SOCK_ADDR1_CONSTRUCT_AND_RAISE_NODE_, fromJavaStringNode__1, fromByteArrayNode__1, switchEncodingNode__1);
                } finally {
                    encapsulating_.set(prev_);
                }
            }
        }

        /**
         * Tests whether exactly one bit is set. For example, 0x2 & 0x1 = 0 gives MONOMORPHIC,
         * while 0x3 & 0x2 = 0x2 would give POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static SocketNodes.MakeSockAddrNode create() {
            return new MakeSockAddrNodeGen();
        }

        /**
         * Cached-variant holder. Its address library is bound to one receiver, and its own state
         * field backs its lazy raise node.
         */
        @GeneratedBy(SocketNodes.MakeSockAddrNode.class)
        @DenyReplace
        private static final class MakeSockAddr0Data extends Node implements DSLSupport.SpecializationDataNode {

            @CompilationFinal @UnsafeAccessedField private int makeSockAddr0_state_0_;
            @Child PosixSupportLibrary posixLib_;
            /**
             * Bound by create(addrValue) to the first address seen. Every later address is checked
             * with accepts before this holder is used.
             */
            @Child PosixSupportLibrary.UniversalSockAddrLibrary addrLib_;
            @Child PythonObjectFactory factory_;
            @Child @UnsafeAccessedField private Node makeSockAddr0_constructAndRaiseNode__field1_;
            @Child TruffleString.FromJavaStringNode fromJavaStringNode_;
            @Child TruffleString.FromByteArrayNode fromByteArrayNode_;
            @Child TruffleString.SwitchEncodingNode switchEncodingNode_;

            MakeSockAddr0Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Uncached-variant holder. It carries the same caches as MakeSockAddr0Data except the
         * address library, which comes from getUncached() on each call.
         */
        @GeneratedBy(SocketNodes.MakeSockAddrNode.class)
        @DenyReplace
        private static final class MakeSockAddr1Data extends Node implements DSLSupport.SpecializationDataNode {

            @CompilationFinal @UnsafeAccessedField private int makeSockAddr1_state_0_;
            @Child PosixSupportLibrary posixLib_;
            @Child PythonObjectFactory factory_;
            @Child @UnsafeAccessedField private Node makeSockAddr1_constructAndRaiseNode__field1_;
            @Child TruffleString.FromJavaStringNode fromJavaStringNode_;
            @Child TruffleString.FromByteArrayNode fromByteArrayNode_;
            @Child TruffleString.SwitchEncodingNode switchEncodingNode_;

            MakeSockAddr1Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * Same two-variant scheme as MakeSockAddrNodeGen, applied to makeAddr. The cached variant's
     * children sit in MakeAddr0Data. The uncached variant's children are stored directly on this
     * node, so its lazy raise node uses bit 2 of this node's state_0_ beside the two variant bits.
     */
    @GeneratedBy(SocketNodes.MakeIpAddrNode.class)
    public static final class MakeIpAddrNodeGen extends SocketNodes.MakeIpAddrNode {

        private static final InlineSupport.StateField MAKE_ADDR0__MAKE_IP_ADDR_NODE_MAKE_ADDR0_STATE_0_UPDATER = InlineSupport.StateField.create(MakeAddr0Data.lookup_(), "makeAddr0_state_0_");
        /**
         * Bits 0 and 1 of state_0_ are the variant bits, and bit 2 belongs to the uncached
         * variant's lazy raise node.
         */
        private static final InlineSupport.StateField STATE_0_MakeIpAddrNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

        /**
         * Handle for the volatile read and compare-and-set on makeAddr0_cache during concurrent
         * specialization.
         */
        static final InlineSupport.ReferenceField<MakeAddr0Data> MAKE_ADDR0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "makeAddr0_cache", MakeAddr0Data.class);

        /**
         * The cached variant's raise node lives in bit 0 of the holder's own state field.
         */
        private static final PConstructAndRaiseNode.Lazy INLINED_MAKE_ADDR0_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PConstructAndRaiseNode.Lazy.class, MAKE_ADDR0__MAKE_IP_ADDR_NODE_MAKE_ADDR0_STATE_0_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(MakeAddr0Data.lookup_(), "makeAddr0_constructAndRaiseNode__field1_", Node.class)));
        /**
         * The uncached variant has no holder, so its raise node takes bit 2 of this node's
         * state_0_ (start 2, width 1) and a field on this node.
         */
        private static final PConstructAndRaiseNode.Lazy INLINED_MAKE_ADDR1_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_MakeIpAddrNode_UPDATER.subUpdater(2, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "makeAddr1_constructAndRaiseNode__field1_", Node.class)));

        /**
         * Bit 0 is cached makeAddr, bit 1 is uncached makeAddr and bit 2 is the inlined raise node
         * of the uncached variant.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @Child @UnsafeAccessedField private MakeAddr0Data makeAddr0_cache;
        /**
         * The uncached variant's cached children live on this node. The fast path checks both for
         * null before using the variant.
         */
        @Child private PosixSupportLibrary makeAddr1_posixLib_;
        @Child @UnsafeAccessedField private Node makeAddr1_constructAndRaiseNode__field1_;
        @Child private TruffleString.FromJavaStringNode makeAddr1_fromJavaStringNode_;

        private MakeIpAddrNodeGen() {
        }

        /**
         * Uses the cached holder if its library accepts the address, otherwise the uncached
         * variant if its children are present. Any other case respecializes.
         */
        @Override
        public Object execute(VirtualFrame frameValue,
                        PosixSupportLibrary.UniversalSockAddr sockAddrValue) {
            int state_0 = state_0_;
            // Masking with 0x3 ignores bit 2, which can be set by the raise node without either
            // variant being active.
            if ((state_0 & 0x00000003) != 0 /* is-active makeAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, Lazy, FromJavaStringNode) */) {
                if ((state_0 & 0x00000001) != 0 /* is-active makeAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, Lazy, FromJavaStringNode) */) {
                    // A null holder with bit 0 set is possible only transiently. The null check
                    // sends such calls to respecialization.
                    MakeAddr0Data s0_ = this.makeAddr0_cache;
                    if (s0_ != null /* is-active */
                                    && s0_.addrLib_.accepts(sockAddrValue)) {
                        Node inliningTarget__ = s0_;
                        return makeAddr(frameValue, sockAddrValue, inliningTarget__, s0_.posixLib_, s0_.addrLib_, INLINED_MAKE_ADDR0_CONSTRUCT_AND_RAISE_NODE_, s0_.fromJavaStringNode_);
                    }
                }
                // The uncached variant requires both of its fields, and they are stored before bit
                // 1 is set.
                if ((state_0 & 0x00000002) != 0 /* is-active makeAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, Lazy, FromJavaStringNode) */
                                && makeAddr1_posixLib_ != null
                                && makeAddr1_fromJavaStringNode_ != null) {
                    // The uncached library has no parent, so this node is made the encapsulating
                    // node for the call and restored in finally.
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        // The inlined raise node of this variant stores its state in this node, so
                        // this node is the inlining target.
                        Node inliningTarget__1 = this;
                        PosixSupportLibrary.UniversalSockAddrLibrary addrLib__ = UNIVERSAL_SOCK_ADDR_LIBRARY_.getUncached();
                        return makeAddr(frameValue, sockAddrValue, inliningTarget__1, this.makeAddr1_posixLib_, addrLib__, INLINED_MAKE_ADDR1_CONSTRUCT_AND_RAISE_NODE_, this.makeAddr1_fromJavaStringNode_);
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
            }
            // Invalidate compiled code before changing the holder, fields and bits.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, sockAddrValue);
        }

        /**
         * Creates a cached holder for the first address. Falls back to the uncached variant when
         * an existing holder rejects the address, or directly when the uncached bit is already
         * set.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue,
                        PosixSupportLibrary.UniversalSockAddr sockAddrValue) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if ((state_0 & 0x00000002) == 0 /* is-not-active makeAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, Lazy, FromJavaStringNode) */) {
                while (true) {
                    int count0_ = 0;
                    // Volatile read so that a holder published by another thread is seen. The
                    // original value is kept for the compare-and-set below.
                    MakeAddr0Data s0_ = MAKE_ADDR0_CACHE_UPDATER.getVolatile(this);
                    MakeAddr0Data s0_original = s0_;
                    if (s0_ != null) {
                        if (s0_.addrLib_.accepts(sockAddrValue)) {
                            inliningTarget__ = s0_;
                        } else {
                            // A rejecting holder uses up the single allowed cached instance, so no
                            // new holder is built for this address.
                            count0_++;
                            s0_ = null;
                        }
                    }
                    // Limit of one cached holder. Only an absent holder leads to creating one.
                    if (s0_ == null && count0_ < 1) {
                        s0_ = (this.insert(new MakeAddr0Data()));
                        inliningTarget__ = s0_;
                        PosixSupportLibrary posixLib__ = (PosixSupportLibrary) s0_.insert((PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.createDispatched(1));
                        Objects.requireNonNull(posixLib__, "Specialization 'makeAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, Lazy, FromJavaStringNode)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.posixLib_ = posixLib__;
                        // The address library is bound to this address through create, and later
                        // addresses must pass accepts to reuse it.
                        PosixSupportLibrary.UniversalSockAddrLibrary addrLib__1 = (PosixSupportLibrary.UniversalSockAddrLibrary) s0_.insert((PosixSupportLibrary.UniversalSockAddrLibrary) UNIVERSAL_SOCK_ADDR_LIBRARY_.create(sockAddrValue));
                        Objects.requireNonNull(addrLib__1, "Specialization 'makeAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, Lazy, FromJavaStringNode)' cache 'addrLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.addrLib_ = addrLib__1;
                        TruffleString.FromJavaStringNode fromJavaStringNode__ = (TruffleString.FromJavaStringNode) s0_.insert(TruffleString.FromJavaStringNode.create());
                        Objects.requireNonNull(fromJavaStringNode__, "Specialization 'makeAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, Lazy, FromJavaStringNode)' cache 'fromJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.fromJavaStringNode_ = fromJavaStringNode__;
                        // Losing the race to another thread discards this holder, and the loop
                        // re-reads the field and decides again.
                        if (!MAKE_ADDR0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                            continue;
                        }
                        state_0 = state_0 | 0x00000001 /* add-active makeAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, Lazy, FromJavaStringNode) */;
                        state_0_ = state_0;
                    }
                    // A null s0_ here means the existing holder rejected the address, so the loop
                    // breaks to the uncached variant.
                    if (s0_ != null) {
                        return makeAddr(frameValue, sockAddrValue, inliningTarget__, s0_.posixLib_, s0_.addrLib_, INLINED_MAKE_ADDR0_CONSTRUCT_AND_RAISE_NODE_, s0_.fromJavaStringNode_);
                    }
                    break;
                }
            }
            PosixSupportLibrary.UniversalSockAddrLibrary addrLib__;
            PosixSupportLibrary posixLib__1;
            TruffleString.FromJavaStringNode fromJavaStringNode__1;
            Node inliningTarget__2 = null;
            addrLib__ = null;
            // The encapsulating node is set for the specialization and first call, because the
            // uncached address library is used below.
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                inliningTarget__2 = this;
                // Inserted into this node, since the uncached variant has no holder. The store
                // after the fence replaces any earlier value in the field.
                posixLib__1 = (PosixSupportLibrary) this.insert((PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.createDispatched(1));
                Objects.requireNonNull(posixLib__1, "Specialization 'makeAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, Lazy, FromJavaStringNode)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.makeAddr1_posixLib_ = posixLib__1;
                // Only the address library is uncached. The posix library and string node are
                // cached on this node.
                addrLib__ = (PosixSupportLibrary.UniversalSockAddrLibrary) UNIVERSAL_SOCK_ADDR_LIBRARY_.getUncached();
                fromJavaStringNode__1 = (TruffleString.FromJavaStringNode) this.insert(TruffleString.FromJavaStringNode.create());
                Objects.requireNonNull(fromJavaStringNode__1, "Specialization 'makeAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, Lazy, FromJavaStringNode)' cache 'fromJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.makeAddr1_fromJavaStringNode_ = fromJavaStringNode__1;
                // The cached holder is dropped, and the next line clears bit 0 so that execute
                // stops consulting it.
                this.makeAddr0_cache = null;
                // For example, a state of 0x5 (cached variant plus raise bit) becomes (0x5 &
                // 0xfffffffe) | 0x2 = 0x6. The raise node's bit 2 is kept.
                state_0 = (state_0 & 0xfffffffe) /* remove-inactive makeAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, Lazy, FromJavaStringNode) */
                                | 0x00000002 /* add-active makeAddr(VirtualFrame, UniversalSockAddr, Node, PosixSupportLibrary, UniversalSockAddrLibrary, Lazy, FromJavaStringNode) */;
                state_0_ = state_0;
                return makeAddr(frameValue, sockAddrValue, inliningTarget__2, posixLib__1, addrLib__, INLINED_MAKE_ADDR1_CONSTRUCT_AND_RAISE_NODE_, fromJavaStringNode__1);
            } finally {
                encapsulating_.set(prev_);
            }
        }

        /**
         * Only the two variant bits count. For example, a state of 0x6 masks to 0x2, and 0x2 & 0x1
         * = 0 gives MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0x00000003) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & 0x00000003 & (state_0 & 0x00000003) - 1) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static SocketNodes.MakeIpAddrNode create() {
            return new MakeIpAddrNodeGen();
        }

        /**
         * Holder for the cached variant. Its own state field backs the variant's lazy raise node.
         */
        @GeneratedBy(SocketNodes.MakeIpAddrNode.class)
        @DenyReplace
        private static final class MakeAddr0Data extends Node implements DSLSupport.SpecializationDataNode {

            @CompilationFinal @UnsafeAccessedField private int makeAddr0_state_0_;
            @Child PosixSupportLibrary posixLib_;
            @Child PosixSupportLibrary.UniversalSockAddrLibrary addrLib_;
            @Child @UnsafeAccessedField private Node makeAddr0_constructAndRaiseNode__field1_;
            @Child TruffleString.FromJavaStringNode fromJavaStringNode_;

            MakeAddr0Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * Converts a value to a TruffleString with three convert methods, selected by the Java type of
     * the value: TruffleString, PString or PBytesLike. Any other value goes to error. Bits 0–3 of
     * state_0_ mark these four cases, and the fromJavaStringNode child is shared by all three
     * convert paths.
     */
    @GeneratedBy(SocketNodes.IdnaFromStringOrBytesConverterNode.class)
    public static final class IdnaFromStringOrBytesConverterNodeGen extends SocketNodes.IdnaFromStringOrBytesConverterNode {

        /**
         * Bit 0 is TruffleString, bit 1 is PString, bit 2 is PBytesLike and bit 3 is the error
         * fallback.
         */
        @CompilationFinal private int state_0_;
        /**
         * Shared by all three convert methods and created by whichever of them specializes first.
         */
        @Child private TruffleString.FromJavaStringNode fromJavaStringNode;
        @Child private TruffleString.ToJavaStringNode convert0_toJavaStringNode_;
        @Child private CastToJavaStringNode convert1_cast_;
        @Child private BytesNodes.ToBytesNode convert2_toBytesNode_;

        /**
         * Both arguments are forwarded unchanged to the superclass constructor. create is the
         * public way to build an instance.
         */
        private IdnaFromStringOrBytesConverterNodeGen(String builtinName, int argumentIndex) {
            super(builtinName, argumentIndex);
        }

        /**
         * Tests the active cases in type order. Each needs its bit, a matching instanceof and
         * non-null children. error runs only when fallbackGuard_ also agrees.
         */
        @Override
        public TruffleString execute(VirtualFrame frameValue,
                        Object valueValue) {
            int state_0 = state_0_;
            // A zero state means nothing is specialized, so the call goes straight to
            // specialization.
            if (state_0 != 0 /* is-non-default */) {
                // Both the case-specific child and the shared fromJavaStringNode must be present.
                // If either is missing, the call respecializes.
                if ((state_0 & 0x00000001) != 0 /* is-active convert(TruffleString, ToJavaStringNode, FromJavaStringNode) */
                                && valueValue instanceof TruffleString) {
                    TruffleString valueValue_ = (TruffleString) valueValue;
                    TruffleString.ToJavaStringNode toJavaStringNode__ = this.convert0_toJavaStringNode_;
                    if (toJavaStringNode__ != null) {
                        TruffleString.FromJavaStringNode fromJavaStringNode_ = this.fromJavaStringNode;
                        if (fromJavaStringNode_ != null) {
                            return convert(valueValue_, toJavaStringNode__, fromJavaStringNode_);
                        }
                    }
                }
                if ((state_0 & 0x00000002) != 0 /* is-active convert(PString, CastToJavaStringNode, FromJavaStringNode) */
                                && valueValue instanceof PString) {
                    PString valueValue_1 = (PString) valueValue;
                    CastToJavaStringNode cast__ = this.convert1_cast_;
                    if (cast__ != null) {
                        TruffleString.FromJavaStringNode fromJavaStringNode_ = this.fromJavaStringNode;
                        if (fromJavaStringNode_ != null) {
                            return convert(valueValue_1, cast__, fromJavaStringNode_);
                        }
                    }
                }
                if ((state_0 & 0x00000004) != 0 /* is-active convert(PBytesLike, ToBytesNode, FromJavaStringNode) */
                                && valueValue instanceof PBytesLike) {
                    PBytesLike valueValue_2 = (PBytesLike) valueValue;
                    BytesNodes.ToBytesNode toBytesNode__ = this.convert2_toBytesNode_;
                    if (toBytesNode__ != null) {
                        TruffleString.FromJavaStringNode fromJavaStringNode_ = this.fromJavaStringNode;
                        if (fromJavaStringNode_ != null) {
                            return convert(valueValue_2, toBytesNode__, fromJavaStringNode_);
                        }
                    }
                }
                // The error bit alone is not enough. fallbackGuard_ keeps a value whose type has
                // an inactive convert case away from error.
                if ((state_0 & 0x00000008) != 0 /* is-active error(Object) */ && fallbackGuard_(state_0, valueValue)) {
                    return error(valueValue);
                }
            }
            // Invalidate compiled code before state and children change.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(valueValue);
        }

        /**
         * Picks the case by instanceof checks in the same order as execute. It creates the case's
         * own child, reuses or creates the shared fromJavaStringNode, sets the bit and runs the
         * case.
         */
        private TruffleString executeAndSpecialize(Object valueValue) {
            int state_0 = state_0_;
            if (valueValue instanceof TruffleString) {
                TruffleString valueValue_ = (TruffleString) valueValue;
                // The case's own child is created and published on each specialization of this
                // case, replacing any earlier value.
                TruffleString.ToJavaStringNode toJavaStringNode__ = (TruffleString.ToJavaStringNode) this.insert(TruffleString.ToJavaStringNode.create());
                Objects.requireNonNull(toJavaStringNode__, "Specialization 'convert(TruffleString, ToJavaStringNode, FromJavaStringNode)' cache 'toJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.convert0_toJavaStringNode_ = toJavaStringNode__;
                // Reuses the shared node if another convert case already created it. Only an empty
                // field is written.
                TruffleString.FromJavaStringNode fromJavaStringNode__shared = this.fromJavaStringNode;
                TruffleString.FromJavaStringNode fromJavaStringNode_;
                if (fromJavaStringNode__shared != null) {
                    fromJavaStringNode_ = fromJavaStringNode__shared;
                } else {
                    // A shared cache uses null for "uninitialized", so a null from create is
                    // rejected with IllegalStateException.
                    fromJavaStringNode_ = (TruffleString.FromJavaStringNode) insert(TruffleString.FromJavaStringNode.create());
                    if (fromJavaStringNode_ == null) {
                        throw new IllegalStateException("Specialization 'convert(TruffleString, ToJavaStringNode, FromJavaStringNode)' contains a shared cache with name 'fromJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Written only when still empty, behind a fence so that the node is complete
                // before its reference is visible.
                if (fromJavaStringNode == null) {
                    VarHandle.storeStoreFence();
                    fromJavaStringNode = fromJavaStringNode_;
                }
                state_0 = state_0 | 0x00000001 /* add-active convert(TruffleString, ToJavaStringNode, FromJavaStringNode) */;
                state_0_ = state_0;
                return convert(valueValue_, toJavaStringNode__, fromJavaStringNode_);
            }
            if (valueValue instanceof PString) {
                PString valueValue_1 = (PString) valueValue;
                // PString values use a CastToJavaStringNode child.
                CastToJavaStringNode cast__ = (CastToJavaStringNode) this.insert(CastToJavaStringNodeGen.create());
                Objects.requireNonNull(cast__, "Specialization 'convert(PString, CastToJavaStringNode, FromJavaStringNode)' cache 'cast' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.convert1_cast_ = cast__;
                TruffleString.FromJavaStringNode fromJavaStringNode_1_shared = this.fromJavaStringNode;
                TruffleString.FromJavaStringNode fromJavaStringNode_1_;
                if (fromJavaStringNode_1_shared != null) {
                    fromJavaStringNode_1_ = fromJavaStringNode_1_shared;
                } else {
                    fromJavaStringNode_1_ = (TruffleString.FromJavaStringNode) insert(TruffleString.FromJavaStringNode.create());
                    if (fromJavaStringNode_1_ == null) {
                        throw new IllegalStateException("Specialization 'convert(PString, CastToJavaStringNode, FromJavaStringNode)' contains a shared cache with name 'fromJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (fromJavaStringNode == null) {
                    VarHandle.storeStoreFence();
                    fromJavaStringNode = fromJavaStringNode_1_;
                }
                state_0 = state_0 | 0x00000002 /* add-active convert(PString, CastToJavaStringNode, FromJavaStringNode) */;
                state_0_ = state_0;
                return convert(valueValue_1, cast__, fromJavaStringNode_1_);
            }
            if (valueValue instanceof PBytesLike) {
                PBytesLike valueValue_2 = (PBytesLike) valueValue;
                // Bytes-like values are converted through a BytesNodes.ToBytesNode child before
                // convert builds the TruffleString.
                BytesNodes.ToBytesNode toBytesNode__ = (BytesNodes.ToBytesNode) this.insert(BytesNodes.ToBytesNode.create());
                Objects.requireNonNull(toBytesNode__, "Specialization 'convert(PBytesLike, ToBytesNode, FromJavaStringNode)' cache 'toBytesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.convert2_toBytesNode_ = toBytesNode__;
                TruffleString.FromJavaStringNode fromJavaStringNode_2_shared = this.fromJavaStringNode;
                TruffleString.FromJavaStringNode fromJavaStringNode_2_;
                if (fromJavaStringNode_2_shared != null) {
                    fromJavaStringNode_2_ = fromJavaStringNode_2_shared;
                } else {
                    fromJavaStringNode_2_ = (TruffleString.FromJavaStringNode) insert(TruffleString.FromJavaStringNode.create());
                    if (fromJavaStringNode_2_ == null) {
                        throw new IllegalStateException("Specialization 'convert(PBytesLike, ToBytesNode, FromJavaStringNode)' contains a shared cache with name 'fromJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (fromJavaStringNode == null) {
                    VarHandle.storeStoreFence();
                    fromJavaStringNode = fromJavaStringNode_2_;
                }
                state_0 = state_0 | 0x00000004 /* add-active convert(PBytesLike, ToBytesNode, FromJavaStringNode) */;
                state_0_ = state_0;
                return convert(valueValue_2, toBytesNode__, fromJavaStringNode_2_);
            }
            // A value of none of the three types sets the error bit, and error's result is
            // returned without creating any children.
            state_0 = state_0 | 0x00000008 /* add-active error(Object) */;
            state_0_ = state_0;
            return error(valueValue);
        }

        /**
         * Returns false when the value is an instance of a type whose convert case is not active
         * yet, so that case gets specialized instead of reaching error. For example, with a state
         * of 0x8 (only error active) a PString value gives false here, and executeAndSpecialize
         * then adds bit 0x2.
         */
        private boolean fallbackGuard_(int state_0,
                        Object valueValue) {
            if (((state_0 & 0x00000001) == 0 /* is-not-active convert(TruffleString, ToJavaStringNode, FromJavaStringNode) */) && (valueValue instanceof TruffleString)) {
                return false;
            }
            if (((state_0 & 0x00000002) == 0 /* is-not-active convert(PString, CastToJavaStringNode, FromJavaStringNode) */) && (valueValue instanceof PString)) {
                return false;
            }
            if (((state_0 & 0x00000004) == 0 /* is-not-active convert(PBytesLike, ToBytesNode, FromJavaStringNode) */) && (valueValue instanceof PBytesLike)) {
                return false;
            }
            // All type checks passed, so the value is either of a type whose case is already
            // active or of none of the three types. error may handle it.
            return true;
        }

        /**
         * Tests whether exactly one bit is set. For example, 0x9 (TruffleString plus error) gives
         * 0x9 & 0x8 = 0x8, which is POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static SocketNodes.IdnaFromStringOrBytesConverterNode create(String builtinName,
                        int argumentIndex) {
            return new IdnaFromStringOrBytesConverterNodeGen(builtinName, argumentIndex);
        }
    }

    /**
     * Parses a timeout argument into a long with two parse methods: one for a PNone instance that
     * PGuards.isNone accepts (bit 0), and one for any value isNone rejects (bit 1). The second
     * uses an inlined PyTimeFromObjectNode whose state sits in bits 2–10 of state_0_.
     */
    @GeneratedBy(SocketNodes.ParseTimeoutNode.class)
    public static final class ParseTimeoutNodeGen extends SocketNodes.ParseTimeoutNode {

        private static final InlineSupport.StateField STATE_0_ParseTimeoutNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined time converter uses bits 2–10 of state_0_ (start 2, width 9) and two
         * reference fields on this node, right above the two specialization bits.
         */
        private static final PyTimeFromObjectNode INLINED_PARSE1_TIME_FROM_OBJECT_NODE_ = PyTimeFromObjectNodeGen.inline(InlineTarget.create(PyTimeFromObjectNode.class, STATE_0_ParseTimeoutNode_UPDATER.subUpdater(2, 9), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "parse1_timeFromObjectNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "parse1_timeFromObjectNode__field2_", Node.class)));

        /**
         * Bit 0 is parse(PNone), bit 1 is the generic parse, and bits 2–10 belong to the inlined
         * time converter.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @Child @UnsafeAccessedField private Node parse1_timeFromObjectNode__field1_;
        @Child @UnsafeAccessedField private Node parse1_timeFromObjectNode__field2_;

        private ParseTimeoutNodeGen() {
        }

        /**
         * Tries the None case first, then the generic case. Both tests use the same isNone guard,
         * so the two cases never overlap.
         */
        @Override
        public long execute(VirtualFrame frameValue,
                        Object arg0FloatValue) {
            int state_0 = state_0_;
            // Masking with 0x3 ignores the time converter's bits, which alone do not mean a parse
            // case is active.
            if ((state_0 & 0x00000003) != 0 /* is-active parse(VirtualFrame, Object, Node, PyTimeFromObjectNode) || parse(PNone) */) {
                if ((state_0 & 0x00000001) != 0 /* is-active parse(PNone) */
                                && arg0FloatValue instanceof PNone) {
                    PNone arg0FloatValue_ = (PNone) arg0FloatValue;
                    // Being a PNone instance is not enough. isNone must also hold, or the value
                    // falls to the generic case.
                    if (PGuards.isNone(arg0FloatValue_)) {
                        return parse(arg0FloatValue_);
                    }
                }
                // Any value that isNone rejects takes this branch, including PNone instances that
                // isNone rejects.
                if ((state_0 & 0x00000002) != 0 /* is-active parse(VirtualFrame, Object, Node, PyTimeFromObjectNode) */
                                && !PGuards.isNone(arg0FloatValue)) {
                    Node inliningTarget__ = this;
                    return parse(frameValue, arg0FloatValue, inliningTarget__, INLINED_PARSE1_TIME_FROM_OBJECT_NODE_);
                }
            }
            // Invalidate compiled code before state_0_ changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0FloatValue);
        }

        /**
         * Picks the case with the same guards as execute, sets its bit and runs it. No children
         * are created, because the only helper is inlined into this node's fields.
         */
        private long executeAndSpecialize(VirtualFrame frameValue,
                        Object arg0FloatValue) {
            int state_0 = state_0_;
            if (arg0FloatValue instanceof PNone) {
                PNone arg0FloatValue_ = (PNone) arg0FloatValue;
                if (PGuards.isNone(arg0FloatValue_)) {
                    state_0 = state_0 | 0x00000001 /* add-active parse(PNone) */;
                    state_0_ = state_0;
                    return parse(arg0FloatValue_);
                }
            }
            // Covers every value rejected by isNone, whatever its type.
            if (!PGuards.isNone(arg0FloatValue)) {
                Node inliningTarget__ = this;
                state_0 = state_0 | 0x00000002 /* add-active parse(VirtualFrame, Object, Node, PyTimeFromObjectNode) */;
                state_0_ = state_0;
                return parse(frameValue, arg0FloatValue, inliningTarget__, INLINED_PARSE1_TIME_FROM_OBJECT_NODE_);
            }
            // Reached only when isNone holds for a value that is not a PNone instance, since no
            // parse case matches such a value.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0FloatValue);
        }

        /**
         * Masking with 0x3 keeps the time converter's bits out of the count. For example, a state
         * of 0x1E masks to 0x2, and 0x2 & 0x1 = 0 gives MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0x00000003) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & 0x00000003 & (state_0 & 0x00000003) - 1) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Returns a new node with a zero state, so its first execute always specializes.
         */
        @NeverDefault
        public static SocketNodes.ParseTimeoutNode create() {
            return new ParseTimeoutNodeGen();
        }
    }
}
