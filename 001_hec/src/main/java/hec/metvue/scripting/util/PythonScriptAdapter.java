/*
 * Links a Python script file to the calculator's script functions in both directions.
 * getUserDefinedValueFunction builds file object data for the fixed filePath and picks a script
 * function class from the container's function class name. It then attaches the data, the script
 * name and the path, and validateScriptContents builds such a function and asks it to validate.
 * getPythonScriptContainerFromFunction reverses this by reading the script file and recording the
 * function's implemented interface. The container can be swapped through its setter while the path
 * stays fixed.
 */
package hec.metvue.scripting.util;

import hec.metvue.scripting.python.MultiPointValueCombinationFunctionPythonScript;
import hec.metvue.scripting.python.MultiTinFunctionPythonScript;
import hec.metvue.scripting.python.PythonScriptMetCalculatorFunction;
import hec.metvue.scripting.python.SingleTinFunctionPythonScript;
import hec.metvue.scripting.python.ValueFunctionPythonScript;
import hec.metvue.util.interfaces.prefs.scripts.PythonScriptContainer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Optional;

import mil.peldaren.usace.hec.userdefinedobject.UserDefinedObjectException;
import mil.peldaren.usace.hec.userdefinedobject.objdata.MutableFileObjectData;
import mil.peldaren.usace.hec.userdefinedobject.objdata.MutableObjectData;
import mil.peldaren.usace.hec.userdefinedobject.objdata.UserObjectData;
import mil.peldaren.usace.hec.userdefinedobject.objdata.UserObjectDataFactory;

public class PythonScriptAdapter {
    private final String filePath;
    private PythonScriptContainer pythonScriptContainer;

    public PythonScriptAdapter(PythonScriptContainer pythonScriptContainer, String filePath) {
        this.pythonScriptContainer = pythonScriptContainer;
        this.filePath = filePath;
    }

    public PythonScriptContainer getPythonScriptContainer(){
        return pythonScriptContainer;
    }

    public void setPythonScriptContainer(PythonScriptContainer pythonScriptContainer){
        this.pythonScriptContainer = pythonScriptContainer;
    }

    public PythonScriptMetCalculatorFunction<?> getUserDefinedValueFunction(){
        // Optional.get throws NoSuchElementException if the factory returns no data for Path, and
        // the cast below expects the file variant.
        Optional<MutableObjectData<Path>> objectData = UserObjectDataFactory.createObjectData(Path.class);
        MutableFileObjectData mutableStringObjectData = (MutableFileObjectData) objectData.get();
        mutableStringObjectData.setAbsolutePath(Paths.get(filePath));

        PythonScriptMetCalculatorFunction<?> retval;
        // A switch on a String throws NullPointerException when the class name is null, and each
        // of the four cases is a full interface name.
        switch (pythonScriptContainer.getFunctionClassName()) {
            case "hec.metvue.metcalculator.functions.interfaces.point.ValueFunction":
                retval = new ValueFunctionPythonScript();
                break;
            case "hec.metvue.metcalculator.functions.interfaces.MultiPointValueCombinationFunction":
                retval = new MultiPointValueCombinationFunctionPythonScript();
                break;
            case "hec.metvue.metcalculator.functions.interfaces.SingleTinFunction":
                retval = new SingleTinFunctionPythonScript();
                break;
            case "hec.metvue.metcalculator.functions.interfaces.TransparentMultiTinFunction":
                retval = new MultiTinFunctionPythonScript();
                break;
            default:
                // Unknown names fail before any setter runs, and validateScriptContents does not
                // catch this exception.
                throw new IllegalArgumentException("Invalid function class for a python script: "
                        + pythonScriptContainer.getFunctionClassName());
        }

        // The same path reaches the function twice, once as file object data and once as the plain
        // string set below.
        retval.setUserObjectData((UserObjectData) mutableStringObjectData);
        retval.setScriptName(pythonScriptContainer.getScriptName());
        retval.setPythonScriptPath(filePath);
        return retval;
    }

    public boolean validateScriptContents(){
        try {
            getUserDefinedValueFunction().validate();
            return true;
        } catch (UserDefinedObjectException e) {
            // Only UserDefinedObjectException maps to false; any other exception passes to the
            // caller.
            return false;
        }
    }

    public static PythonScriptContainer getPythonScriptContainerFromFunction(PythonScriptMetCalculatorFunction<?> function) {
        PythonScriptContainer script = new PythonScriptContainer();
        script.setScriptName(function.getScriptName());
        try {
            // The whole file is read as UTF-8 text into the container, and IOException is rethrown
            // unchecked so callers need not declare it.
            script.setScriptContents(Files.readString(Paths.get(function.getPythonScriptPath())));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // Stores the implemented interface's name, the names that getUserDefinedValueFunction
        // switches on.
        script.setFunctionClassName(function.getImplementsClass().getName());
        return script;
    }
}
