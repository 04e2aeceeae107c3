/*
 * Maps single values through a Python script file. operate and getUnits forward to the proxy,
 * which is cached after its first creation.
 */
package hec.metvue.scripting.python;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.point.ValueFunction;

public class ValueFunctionPythonScript extends PythonScriptMetCalculatorFunction<ValueFunction> implements ValueFunction {
    @Override
    public LoadableFunction create() {
        // Fresh instance with no script path until load runs.
        return new ValueFunctionPythonScript();
    }

    @Override
    public String getUnits() {
        return this.getUserProxy().getUnits();
    }

    @Override
    public double operate(double value) {
        return this.getUserProxy().operate(value);
    }

    @Override
    public Class<ValueFunction> getImplementsClass() {
        return ValueFunction.class;
    }
}
