/*
 * Handler for a function that wraps another. It forwards progress and logger attachment to the
 * handler the wrapped function builds from the same supplier, and runs each operation only while
 * the compute is not cancelled.
 */
package hec.metvue.metcalculator.handlers;

import hec.metvue.metcalculator.functions.interfaces.WrapperFunction;
import hec.metvue.metcalculator.logging.MetCalculatorComputeLogger;
import hec.metvue.metcalculator.logging.MetCalculatorComputeProgress;
import hec.metvue.util.interfaces.tin.ITINIdentifier;

class WrapperFunctionHandler extends TransparentMultiTinFunctionHandler<WrapperFunction<?>> {

    WrapperFunctionHandler(WrapperFunction<?> function, FunctionHandler<?> supplier) {
        super(function, supplier);
    }

    @Override
    public void attachComputeProgress(MetCalculatorComputeProgress metCalculatorComputeProgress) {
        super.attachComputeProgress(metCalculatorComputeProgress);
        getFunction().getFunctionHandler(getSupplier()).attachComputeProgress(metCalculatorComputeProgress);
    }

    @Override
    public void attachComputeLogger(MetCalculatorComputeLogger metCalculatorComputeLogger) {
        super.attachComputeLogger(metCalculatorComputeLogger);
        getFunction().getFunctionHandler(getSupplier()).attachComputeLogger(metCalculatorComputeLogger);
    }

    @Override
    <V> V operate(ReturningOperator<V> operator, ITINIdentifier id) {
        V retval = null;
        // When cancelled, the operator is never run and null is returned; the id argument is not
        // used.
        if (!isCancelled()) {
            retval = operator.operate();
        }
        return retval;
    }


}
