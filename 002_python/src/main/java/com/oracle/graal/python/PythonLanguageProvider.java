package com.oracle.graal.python;

import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.debug.DebuggerTags;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.instrumentation.ProvidedTags;
import com.oracle.truffle.api.instrumentation.StandardTags;
import com.oracle.truffle.api.provider.TruffleLanguageProvider;

import java.util.Collection;
import java.util.List;

@GeneratedBy(PythonLanguage.class)
@TruffleLanguage.Registration(
    id = "python", 
    name = "Python",
    version = "3.10.8",
    implementationName = "GraalPy", 
    characterMimeTypes = {"text/x-python", "text/x-python-\0\0-eval", "text/x-python-\0\0-compile", "text/x-python-\u0001\0-eval", "text/x-python-\u0001\0-compile", "text/x-python-\u0002\0-eval", "text/x-python-\u0002\0-compile", "text/x-python-\0\u0100-eval", "text/x-python-\0\u0100-compile", "text/x-python-\u0001\u0100-eval", "text/x-python-\u0001\u0100-compile", "text/x-python-\u0002\u0100-eval", "text/x-python-\u0002\u0100-compile", "text/x-python-\0@-eval", "text/x-python-\0@-compile", "text/x-python-\u0001@-eval", "text/x-python-\u0001@-compile", "text/x-python-\u0002@-eval", "text/x-python-\u0002@-compile", "text/x-python-\0\u0140-eval", "text/x-python-\0\u0140-compile", "text/x-python-\u0001\u0140-eval", "text/x-python-\u0001\u0140-compile", "text/x-python-\u0002\u0140-eval", "text/x-python-\u0002\u0140-compile"}, 
    byteMimeTypes = {"application/x-python-bytecode"},
    defaultMimeType = "text/x-python", 
    dependentLanguages = {"nfi","llvm"}, 
    website = "https://www.graalvm.org/python/",
    interactive = true, 
    internal = false, 
    contextPolicy = TruffleLanguage.ContextPolicy.SHARED)
@ProvidedTags({
                StandardTags.CallTag.class,
                StandardTags.StatementTag.class,
                StandardTags.RootTag.class,
                StandardTags.RootBodyTag.class,
                StandardTags.TryBlockTag.class,
                StandardTags.ExpressionTag.class,
                StandardTags.ReadVariableTag.class,
                StandardTags.WriteVariableTag.class,
                DebuggerTags.AlwaysHalt.class
})
public final class PythonLanguageProvider extends TruffleLanguageProvider {

    @Override
    protected String getLanguageClassName() {
        return "com.oracle.graal.python.PythonLanguage";
    }

    @Override
    protected Object create() {
        return new PythonLanguage();
    }

    @Override
    protected Collection<String> getServicesClassNames() {
        return List.of();
    }

    @Override
    protected List<?> createFileTypeDetectors() {
        return List.of(new PythonFileDetector());
    }

    @Override
    protected List<String> getInternalResourceIds() {
        return List.of();
    }

    @Override
    protected Object createInternalResource(String resourceId) {
        throw new IllegalArgumentException(String.format("Unsupported internal resource id %s, supported ids are ", resourceId));
    }

}
