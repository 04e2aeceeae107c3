/*
 * Persists a user-defined function as a script file path plus a name, in place of the base adapter
 * form. The path is absolutized on load and relativized on write, so memory holds the absolute
 * form while the JSON holds the relative one. Setting the path wraps it as Path object data for
 * the user object, which is created through the factory with a Python 3.8 file-source matcher.
 */
package hec.metvue.scripting.python;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.scripting.UserDefinedTINFunction;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Optional;
import java.util.function.Predicate;

import mil.peldaren.usace.hec.userdefinedobject.language.LanguageInfo;
import mil.peldaren.usace.hec.userdefinedobject.language.SimpleLanguageInfoMatcher;
import mil.peldaren.usace.hec.userdefinedobject.objdata.MutableFileObjectData;
import mil.peldaren.usace.hec.userdefinedobject.objdata.MutableObjectData;
import mil.peldaren.usace.hec.userdefinedobject.objdata.UserObjectData;
import mil.peldaren.usace.hec.userdefinedobject.objdata.UserObjectDataFactory;

public abstract class PythonScriptMetCalculatorFunction<T extends MetCalculatorFunction>
        extends UserDefinedTINFunction<T, Path> implements LoadableFunction {
    private static final String PYTHON_SCRIPT = "pythonScript";
    private static final String PYTHON_SCRIPT_NAME = "pythonScriptName";

    /**
     * Absolute script path as text; setPythonScriptPath keeps it in step with the user object's
     * data.
     */
    private String pythonScript;

    private String pythonScriptName;

    @Override
    protected Predicate<LanguageInfo> getDefaultLanguageInfo() {
        LanguageInfo.SourceType sourceType = LanguageInfo.SourceType.FILE;
        return new SimpleLanguageInfoMatcher("python", 3, 8, sourceType);
    }

    @Override
    public boolean load(JsonObject object) {
        // If either member is missing, false is returned and nothing changes; otherwise the path
        // is set before the name.
        if (object.has(PYTHON_SCRIPT) && object.has(PYTHON_SCRIPT_NAME)) {
            JsonElement pythonScript = object.get(PYTHON_SCRIPT);
            // The saved text is made absolute before it becomes object data, undoing the
            // relativizing done by write.
            setPythonScriptPath(absolutizeFilePath(pythonScript.getAsString()));
            setScriptName(object.get(PYTHON_SCRIPT_NAME).getAsString());
            return true;
        } else {
            return false;
        }
    }

    public void setScriptName(String name) {
        this.pythonScriptName = name;
    }

    public String getScriptName() {
        return pythonScriptName;
    }

    /**
     * Writes the relativized script path and the script name, the two members load requires.
     */
    @Override
    public void write(JsonWriter writer) throws IOException {
        // The path stays absolute in memory and is relativized only in the written JSON.
        writer.name(PYTHON_SCRIPT).value(relativizeFilePath(this.getPythonScriptPath()));
        writer.name(PYTHON_SCRIPT_NAME).value(getScriptName());
    }

    public String getPythonScriptPath() {
        return pythonScript;
    }

    public void setPythonScriptPath(String scriptPath) {
        this.pythonScript = scriptPath;
        // get and the cast expect the factory's Path provider to be a MutableFileObjectData, or
        // this throws.
        Optional<MutableObjectData<Path>> objectData = UserObjectDataFactory.createObjectData(Path.class);
        MutableFileObjectData mutableStringObjectData = (MutableFileObjectData) objectData.get();
        // scriptPath must be non-null and a form the platform can parse, or Paths.get throws.
        mutableStringObjectData.setAbsolutePath(Paths.get(pythonScript));
        setUserObjectData((UserObjectData) mutableStringObjectData);
    }
}
