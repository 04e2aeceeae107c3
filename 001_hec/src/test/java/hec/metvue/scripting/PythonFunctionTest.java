/*
 * Runs calculator functions written in Python through the MetCalculator library and checks their
 * results. One test runs a whole calculation from a JSON file. The others build functions, write
 * them out and read them back with MetCalculatorReadWrite, and then call operate on the copies.
 * The userDefinedValueFunction helper produces the JSON for a Python value function that both the
 * first and last tests use, and container builds the script settings for the script adapters.
 */
package hec.metvue.scripting;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonParser;

import hec.metvue.base.tin.io.TINDataFileType2;
import hec.metvue.metcalculator.MetCalculator;
import hec.metvue.metcalculator.MetCalculatorReadWrite;
import hec.metvue.metcalculator.functions.interfaces.TransparentMultiTinFunction;
import hec.metvue.metcalculator.functions.interfaces.point.ValueFunction;
import hec.metvue.scripting.python.PythonFragmentMetCalculatorFunction;
import hec.metvue.scripting.python.PythonScriptMetCalculatorFunction;
import hec.metvue.scripting.python.ValueFunctionPythonFragment;
import hec.metvue.scripting.python.ValueFunctionPythonScript;
import hec.metvue.scripting.util.MathExpressionAdapter;
import hec.metvue.scripting.util.PythonScriptAdapter;
import hec.metvue.util.interfaces.prefs.scripts.PythonExpressionContainer;
import hec.metvue.util.interfaces.prefs.scripts.PythonScriptContainer;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Calculations whose functions are written in Python.
 */
class PythonFunctionTest {

    /**
     * JUnit gives each test its own fresh temporary folder, so the copied sample, calc.json,
     * triple.py and squares.tin never carry over between tests.
     */
    @TempDir
    Path dir;

    /** A calculator function element whose value function is the given Python, in JSON. */
    static String userDefinedValueFunction(String operateBody) {
        // The "\\n" sequences become backslash-n in the Java string, which is the JSON escape for
        // a newline inside the value string. With "x * x + 1", operate returns x * x + 1 and
        // getUnits returns the MM placeholder.
        String python = "def operate(x):\\n    return " + operateBody + "\\ndef getUnits():\\n    return PYMM\\ndef needsTriangulation():\\n    return False\\n";
        // The JSON is written with single quotes and swapped to double quotes afterwards. The
        // units string goes in only after that swap, as escaped quotes, because a quote inside the
        // Python would otherwise end the JSON value early.
        return ("{'UserDefinedValueFunction': {'type': 'hec.metvue.metcalculator.functions.interfaces.point.ValueFunction',"
                + " 'language': 'python', 'languageVersion': 3, 'languageMinorVersion': 8,"
                + " 'userObjectData': {'userObjectDataType': 'java.lang.String', 'parameters': {'value': '" + python + "'}}}}")
                .replace('\'', '"').replace("PYMM", "\\\"MM\\\"");
    }

    @Test
    void aPythonFragmentIsAppliedToEachValue() throws Exception {
        // The sample path is resolved against the process's working directory, and the copy sits
        // beside calc.json under the name that the reader's infile gives.
        Files.copy(Paths.get("../samples/metcalculator/points.txt"), dir.resolve("points.txt"));
        // The operation block runs its elements in order: the reader loads the points, the Python
        // function transforms each value, and the writer saves the result as squares.tin in the
        // temporary folder.
        Path json = Files.writeString(dir.resolve("calc.json"), "[{\"OperationBlock\": {\"Python\": [{\"GridReader\": {\"infile\": \"./points.txt\"}}, "
                + userDefinedValueFunction("x * x + 1") + ", {\"SpatialDataWriter\": {\"provider\": \"NativeFile\", \"outfile\": \"./squares.tin\"}}]}}]");
        MetCalculator.main(new String[]{json.toString()});

        // the sample's 10, 20, 30 and 40, squared plus one
        ITINGrid squares = new TINDataFileType2().readMesh(true, true, dir.resolve("squares.tin").toString(), null, Integer.MAX_VALUE, null, new AtomicBoolean());
        // The elevations are sorted before comparing, so the check does not depend on the order of
        // the points in the written file. Each value may differ by up to 1e-6.
        assertArrayEquals(new double[]{101, 401, 901, 1601},
                squares.getTinPoints().stream().mapToDouble(p -> p.getZ()).sorted().toArray(), 1e-6);
    }

    @Test
    void pythonFunctionsKeepTheirCodeNameAndTypeWhenWrittenAndReadBack() throws Exception {
        // a fragment keeps its name, not its code, as its name
        PythonFragmentMetCalculatorFunction<?> fragment = new MathExpressionAdapter(new PythonExpressionContainer("Double", "X * 2"))
                .getUserDefinedValueFunction();
        // cloneFunction writes the function and reads it back, so these checks run against the
        // read-back copy and not the adapter's own object.
        ValueFunctionPythonFragment fragmentCopy = (ValueFunctionPythonFragment) MetCalculatorReadWrite.cloneFunction(fragment);
        assertEquals("Double", fragmentCopy.getName());
        // The fragment doubles its input, so 3 gives 6.
        assertEquals(6, fragmentCopy.operate(3), 1e-9);

        // a user-defined value function is written as the object load reads
        UserDefinedValueFunction<?> userDefined = (UserDefinedValueFunction<?>) MetCalculatorReadWrite.readFunction(userDefinedValueFunction("x / 2"));
        // The read function halves its input, and the cloned copy must still give 4 / 2 = 2.
        assertEquals(2, ((UserDefinedValueFunction<?>) MetCalculatorReadWrite.cloneFunction(userDefined)).operate(4), 1e-9);

        // a script function reads back, and its saved script container builds the same kind of function
        Path script = Files.writeString(dir.resolve("triple.py"), "def operate(x):\n    return 3 * x\ndef getUnits():\n    return 'in'\n");
        // The same script file is wrapped once as a point value function and once as a multi-TIN
        // function. The copy must keep the interface it was built for.
        for (Class<?> type : new Class<?>[]{ValueFunction.class, TransparentMultiTinFunction.class}) {
            PythonScriptMetCalculatorFunction<?> function = new PythonScriptAdapter(container(type), script.toString()).getUserDefinedValueFunction();
            PythonScriptMetCalculatorFunction<?> copy = MetCalculatorReadWrite.cloneFunction(function);
            assertEquals("Triple", copy.getScriptName());
            assertEquals(type, copy.getImplementsClass());
            PythonScriptContainer saved = PythonScriptAdapter.getPythonScriptContainerFromFunction(copy);
            // A container rebuilt from the copy must give the adapter the same concrete function
            // class as the original did.
            assertEquals(function.getClass(), new PythonScriptAdapter(saved, script.toString()).getUserDefinedValueFunction().getClass());
        }
        // The script's operate triples its input, so 3 gives 9.
        assertEquals(9, ((ValueFunctionPythonScript) new PythonScriptAdapter(container(ValueFunction.class), script.toString())
                .getUserDefinedValueFunction()).operate(3), 1e-9);
    }

    @Test
    void aUserDefinedFunctionRunsTheCodeItLoadsLast() throws Exception {
        UserDefinedValueFunction<?> function = (UserDefinedValueFunction<?>) MetCalculatorReadWrite.readFunction(userDefinedValueFunction("x / 2"));
        assertEquals(2, function.operate(4), 1e-9);
        // load is given a second element in place of the first. From then on operate uses the new
        // code, so 4 gives 4 * 10 = 40 instead of 2.
        function.load(JsonParser.parseString(userDefinedValueFunction("x * 10")).getAsJsonObject().getAsJsonObject("UserDefinedValueFunction"));
        assertEquals(40, function.operate(4), 1e-9);
    }

    /**
     * Only the script name and the interface's class name are set here. The script's path is
     * passed to PythonScriptAdapter separately.
     */
    static PythonScriptContainer container(Class<?> type) {
        PythonScriptContainer container = new PythonScriptContainer();
        container.setScriptName("Triple");
        container.setFunctionClassName(type.getName());
        return container;
    }
}
