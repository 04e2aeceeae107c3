/*
 * Combines point values using a Python script file. The script base holds the file path as object
 * data, and each interface call is forwarded to the proxy built from that script.
 */
package hec.metvue.scripting.python;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.MultiPointValueCombinationFunction;

import java.util.Map;

public class MultiPointValueCombinationFunctionPythonScript
        extends PythonScriptMetCalculatorFunction<MultiPointValueCombinationFunction>
        implements MultiPointValueCombinationFunction {

    @Override
    public LoadableFunction create() {
        // The new instance has no script path; load fills it from saved JSON.
        return new MultiPointValueCombinationFunctionPythonScript();
    }

    @Override
    public Class<MultiPointValueCombinationFunction> getImplementsClass() {
        return MultiPointValueCombinationFunction.class;
    }

    @Override
    public double operate(Map<String, Double> pointValues) {
        return this.getUserProxy().operate(pointValues);
    }

    @Override
    public String getCombineMethod() {
        return this.getUserProxy().getCombineMethod();
    }
}
