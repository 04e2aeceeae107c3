/* Part of the stand-in for the registry's ServiceProvider annotation: an annotation processor (registered in
   META-INF/services/javax.annotation.processing.Processor) that writes the services files the NetBeans Lookup reads. */
package rma.services.annotations;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.MirroredTypeException;
import javax.tools.Diagnostic;
import javax.tools.StandardLocation;

/**
 * Gathers one line per annotated class across every round, its binary name followed by
 * "#position=N" when a position is set, into services files keyed by folder and service name. It
 * writes each file once in the final round and reports a write failure as a compile error.
 */
@SupportedAnnotationTypes("rma.services.annotations.ServiceProvider")
public class ServiceProviderProcessor extends AbstractProcessor {
    /** Services file name to its lines, gathered over all rounds and written in the last. */
    private final Map<String, List<String>> _files = new TreeMap<>();

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        if (roundEnv.processingOver()) {
            writeFiles();
            return false;
        }
        for (Element element : roundEnv.getElementsAnnotatedWith(ServiceProvider.class)) {
            ServiceProvider provider = element.getAnnotation(ServiceProvider.class);
            String folder = provider.path().isEmpty() ? "META-INF/services/" : "META-INF/namedservices/" + provider.path() + "/";
            String file = folder + serviceName(provider);
            List<String> lines = _files.computeIfAbsent(file, k -> new ArrayList<>());
            lines.add(processingEnv.getElementUtils().getBinaryName((TypeElement) element).toString());
            if (provider.position() != Integer.MAX_VALUE) {
                lines.add("#position=" + provider.position());
            }
        }
        return false;
    }

    private String serviceName(ServiceProvider provider) {
        try {
            return provider.service().getName();
        } catch (MirroredTypeException e) {
            TypeElement service = (TypeElement) processingEnv.getTypeUtils().asElement(e.getTypeMirror());
            return processingEnv.getElementUtils().getBinaryName(service).toString();
        }
    }

    private void writeFiles() {
        for (Map.Entry<String, List<String>> file : _files.entrySet()) {
            try (Writer writer = processingEnv.getFiler().createResource(StandardLocation.CLASS_OUTPUT, "", file.getKey()).openWriter()) {
                writer.write(String.join("\n", file.getValue()) + "\n");
            } catch (IOException e) {
                processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR, "Cannot write " + file.getKey() + ": " + e);
            }
        }
    }
}
