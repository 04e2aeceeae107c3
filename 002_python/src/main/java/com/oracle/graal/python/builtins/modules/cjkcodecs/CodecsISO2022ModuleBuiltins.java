/*
 * Defines the _codecs_iso2022 Python module, whose only builtin, getcodec, turns an encoding name
 * into a multibyte codec object. postInitialize must run before getcodec can find anything,
 * because it registers seven ISO-2022 codec names with the module and CODEC_LIST. getcodec checks
 * that the name is a str and searches CODEC_LIST for it. It then wraps the match in a capsule and
 * hands that capsule to MultibytecodecModuleBuiltins.CreateCodecNode.createCodec to build the
 * result.
 */
package com.oracle.graal.python.builtins.modules.cjkcodecs;

import com.oracle.graal.python.builtins.Builtin;
import com.oracle.graal.python.builtins.CoreFunctions;
import com.oracle.graal.python.builtins.Python3Core;
import com.oracle.graal.python.builtins.PythonBuiltins;
import com.oracle.graal.python.builtins.objects.capsule.PyCapsule;
import com.oracle.graal.python.builtins.objects.capsule.PyCapsuleNameMatchesNode;
import com.oracle.graal.python.builtins.objects.module.PythonModule;
import com.oracle.graal.python.lib.PyUnicodeCheckNode;
import com.oracle.graal.python.nodes.BuiltinNames;
import com.oracle.graal.python.nodes.ErrorMessages;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.function.builtins.PythonUnaryBuiltinNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.runtime.exception.PythonErrorType;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.dsl.Bind;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.GenerateNodeFactory;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.strings.TruffleString;

import java.util.List;

@CoreFunctions(defineModule = "_codecs_iso2022")
public final class CodecsISO2022ModuleBuiltins extends PythonBuiltins {
    @Override
    protected List<? extends NodeFactory<? extends PythonBuiltinBaseNode>> getNodeFactories() {
        return CodecsISO2022ModuleBuiltinsFactory.getFactories();
    }

    /**
     * This array is static, so it is shared by every instance of this class. Its length of 7 must
     * equal the number of registerCodec calls in postInitialize, since each call is given its own
     * slot index.
     */
    private static final MultibyteCodec[] CODEC_LIST = new MultibyteCodec[7];

    @Override
    public void postInitialize(Python3Core core) {
        super.postInitialize(core);

        PythonObjectFactory factory = core.factory();
        PythonModule codec = core.lookupBuiltinModule(BuiltinNames.T__CODECS_ISO2022);
        // Slot index for the next codec: the post-increments give indexes 0 to 5, and the last
        // call, which has no increment, uses 6, the final slot of CODEC_LIST.
        int i = 0;
        // register a normal codec
        MultibytecodecModuleBuiltins.registerCodec("iso2022_kr", i++, MultibyteCodec.CodecType.ISO2022, -1, null, null, CODEC_LIST, codec, factory);
        MultibytecodecModuleBuiltins.registerCodec("iso2022_jp", i++, MultibyteCodec.CodecType.ISO2022, -1, null, null, CODEC_LIST, codec, factory);
        MultibytecodecModuleBuiltins.registerCodec("iso2022_jp_1", i++, MultibyteCodec.CodecType.ISO2022, -1, null, null, CODEC_LIST, codec, factory);
        MultibytecodecModuleBuiltins.registerCodec("iso2022_jp_2", i++, MultibyteCodec.CodecType.ISO2022, -1, null, null, CODEC_LIST, codec, factory);
        MultibytecodecModuleBuiltins.registerCodec("iso2022_jp_2004", i++, MultibyteCodec.CodecType.ISO2022, -1, null, null, CODEC_LIST, codec, factory);
        MultibytecodecModuleBuiltins.registerCodec("iso2022_jp_3", i++, MultibyteCodec.CodecType.ISO2022, -1, null, null, CODEC_LIST, codec, factory);
        MultibytecodecModuleBuiltins.registerCodec("iso2022_jp_ext", i, MultibyteCodec.CodecType.ISO2022, -1, null, null, CODEC_LIST, codec, factory);
    }

    @Override
    public void initialize(Python3Core core) {
        // Only delegates; all codec registration happens in postInitialize, after core setup.
        super.initialize(core);
    }

    // getcodec(name)
    @Builtin(name = "getcodec", minNumOfPositionalArgs = 1)
    @GenerateNodeFactory
    abstract static class GetCodecNode extends PythonUnaryBuiltinNode {
        /**
         * Raises TypeError for any non-str name and LookupError when findCodec returns null for
         * the name; otherwise returns whatever createCodec builds.
         */
        @Specialization
        Object getcodec(Object encoding,
                        @Bind("this") Node inliningTarget,
                        @Cached TruffleString.EqualNode isEqual,
                        @Cached PyUnicodeCheckNode unicodeCheckNode,
                        @Cached CastToTruffleStringNode asUTF8Node,
                        @Cached PyCapsuleNameMatchesNode nameMatchesNode) {
            if (!unicodeCheckNode.execute(inliningTarget, encoding)) {
                throw raise(PythonErrorType.TypeError, ErrorMessages.ENCODING_NAME_MUST_BE_A_STRING);
            }
            // The name is converted to a TruffleString and compared with the registered names
            // through the cached EqualNode, so the lookup depends on CODEC_LIST having been filled
            // by postInitialize.
            MultibyteCodec codec = MultibyteCodecUtil.findCodec(CODEC_LIST, asUTF8Node.execute(inliningTarget, encoding), isEqual);
            if (codec == null) {
                throw raise(PythonErrorType.LookupError, ErrorMessages.NO_SUCH_CODEC_IS_SUPPORTED);
            }
            // The capsule carries the found codec under PyMultibyteCodec_CAPSULE_NAME, and
            // createCodec receives nameMatchesNode alongside it.
            PyCapsule codecobj = factory().createCapsule(codec, MultibytecodecModuleBuiltins.PyMultibyteCodec_CAPSULE_NAME, null);
            return MultibytecodecModuleBuiltins.CreateCodecNode.createCodec(this, codecobj, nameMatchesNode, factory(), getRaiseNode());
        }
    }
}
