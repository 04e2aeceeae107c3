/*
 * Maps single values through a Python fragment. operate and getUnits both forward to the proxy,
 * which the base class caches after the first call.
 */
package hec.metvue.scripting.python;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.point.ValueFunction;

public class ValueFunctionPythonFragment extends PythonFragmentMetCalculatorFunction<ValueFunction>
        implements ValueFunction {
    @Override
    public LoadableFunction create() {
        // Fresh instance whose fragment and name are unset until loaded.
        return new ValueFunctionPythonFragment();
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
