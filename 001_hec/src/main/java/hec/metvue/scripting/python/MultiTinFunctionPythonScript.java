package hec.metvue.scripting.python;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.SingleTinFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;

/**
 * Despite its name this implements SingleTinFunction, so it behaves like
 * SingleTinFunctionPythonScript.
 */
public class MultiTinFunctionPythonScript extends PythonScriptMetCalculatorFunction<SingleTinFunction>
        implements SingleTinFunction {

    @Override
    public LoadableFunction create() {
        return new MultiTinFunctionPythonScript();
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
