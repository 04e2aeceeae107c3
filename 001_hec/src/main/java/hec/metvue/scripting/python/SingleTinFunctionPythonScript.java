/*
 * Applies a Python script file to one TIN grid, forwarding operate to the proxy built from the
 * script path that the base class loads and persists.
 */
package hec.metvue.scripting.python;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.SingleTinFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;

public class SingleTinFunctionPythonScript extends PythonScriptMetCalculatorFunction<SingleTinFunction>
        implements SingleTinFunction {

    @Override
    public LoadableFunction create() {
        // Starts with no path; load or setPythonScriptPath supplies one.
        return new SingleTinFunctionPythonScript();
    }

    @Override
    public ITINGrid operate(ITINGrid tin) {
        return this.getUserProxy().operate(tin);
    }

    @Override
    public Class<SingleTinFunction> getImplementsClass() {
        return SingleTinFunction.class;
    }
}
