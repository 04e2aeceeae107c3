/*
 * Runs a Python script stored on disk as an object of type T through the Graal base class. The
 * script's path sits in a mutable file holder. When the base asks for an executable Source, the
 * file is loaded from its absolute path given as a URL. Replacing the data resets the language
 * context before the new path is stored.
 */
package mil.peldaren.usace.hec.scripteduserobject.impl.graal.python;

import com.google.common.flogger.FluentLogger;

import java.io.IOException;
import java.nio.file.Path;

import mil.peldaren.usace.hec.scripteduserobject.graal.AbstractGraalObject;
import mil.peldaren.usace.hec.userdefinedobject.language.LanguageInfo;
import mil.peldaren.usace.hec.userdefinedobject.objdata.FileObjectData;
import mil.peldaren.usace.hec.userdefinedobject.objdata.MutableFileObjectData;
import mil.peldaren.usace.hec.userdefinedobject.objdata.UserObjectData;
import mil.peldaren.usace.hec.userdefinedobject.objdata.UserObjectDataFactory;

import org.graalvm.polyglot.Context;
import org.graalvm.polyglot.Source;

public class PythonScriptObject<T> extends AbstractGraalObject<T, Path> {
    private static final FluentLogger LOGGER = FluentLogger.forEnclosingClass();

    /**
     * Created once per object by the factory for Path; the cast assumes the factory returns the
     * mutable file kind.
     */
    private final MutableFileObjectData _script =
            (MutableFileObjectData) UserObjectDataFactory.createObjectData(Path.class).get();

    protected PythonScriptObject(Class<T> implementsClass) {
        super(implementsClass);
    }

    @Override
    protected Source getExecutableUserSource() {
        try {
            // The path becomes a file URL, so the file's contents are read here when the Source is
            // built, not when the path is set.
            return Source.newBuilder("python", _script.getAbsolutePath().toUri().toURL()).build();
        } catch (IOException e) {
            // If reading fails, the error is logged at severe level and the caller receives null
            // instead of a Source.
            LOGGER.atSevere().withCause(e).log("Error creating Source object");
            return null;
        }
    }

    @Override
    public LanguageInfo getLanguageInfo() {
        return new PythonScriptLanguageInfo();
    }

    @Override
    public UserObjectData<Path> getUserObjectData() {
        return _script;
    }

    @Override
    public void setUserObjectData(UserObjectData<Path> userObjectData) {
        resetLanguageContext();
        // Data that is not a FileObjectData makes this cast throw ClassCastException.
        _script.setAbsolutePath(((FileObjectData) userObjectData).getAbsolutePath());
    }

    @Override
    protected Context.Builder setFunctionSpecificContextOptions(Context.Builder contextBuilder) {
        // Adds no script-specific context options; the builder is passed back unchanged.
        return contextBuilder;
    }
}
