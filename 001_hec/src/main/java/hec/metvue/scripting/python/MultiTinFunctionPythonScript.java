/*
 * Pairs the script base, which persists a relativized script path and a name, with the
 * TransparentMultiTinFunction contract. The proxy is created on the first forwarded call from the
 * user object that exists at that moment, and the base class caches it for later calls.
 */
package hec.metvue.scripting.python;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.TransparentMultiTinFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;

import java.util.List;

/**
 * Multi-TIN function whose user object gets its source from a Python script file; all calls are
 * forwarded to the proxy.
 */
public class MultiTinFunctionPythonScript extends PythonScriptMetCalculatorFunction<TransparentMultiTinFunction>
        implements TransparentMultiTinFunction {

    @Override
    public LoadableFunction create() {
        // Blank instance with no path and no name; the file-source matcher of the script base
        // applies.
        return new MultiTinFunctionPythonScript();
    }

    @Override
    public Class<TransparentMultiTinFunction> getImplementsClass() {
        return TransparentMultiTinFunction.class;
    }

    @Override
    public List<ITINIdentifier> getAvailableTins(TinSupplier supplier) {
        // The supplier is passed unchanged; the proxy decides which identifiers to return.
        return this.getUserProxy().getAvailableTins(supplier);
    }

    @Override
    public List<ITINGrid> operate(TinSupplier supplier, ITINIdentifier id) {
        return this.getUserProxy().operate(supplier, id);
    }

    @Override
    public List<ITINIdentifier> getRequiredTinsToCompute(TinSupplier supplier, ITINIdentifier id) {
        return this.getUserProxy().getRequiredTinsToCompute(supplier, id);
    }
}
