/*
 * Applies a Python fragment to one TIN grid: operate passes the grid to the proxy built from the
 * fragment text the base class stores.
 */
package hec.metvue.scripting.python;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.SingleTinFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;

public class SingleTinFunctionPythonFragment extends PythonFragmentMetCalculatorFunction<SingleTinFunction>
        implements SingleTinFunction {

    @Override
    public LoadableFunction create() {
        // Starts blank; load or setPythonFragment supplies the code.
        return new SingleTinFunctionPythonFragment();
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
