/*
 * Puts an on/off switch in front of a time-window function. When active, the list of available
 * TINs, the inputs each TIN needs and the computed output all come from the wrapped function. When
 * inactive, the TINs from the supplier pass through unchanged. The function is stored as JSON: an
 * "active" entry plus the wrapped function written by MetCalculatorReadWrite, and load reads both
 * back. Its name is the wrapped function's name when one is set.
 */
package hec.metvue.metcalculator.editor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.MetCalculatorReadWrite;
import hec.metvue.metcalculator.functions.implementation.processors.constraints.ApplyFunctionForTimeWindow;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.TransparentMultiTinFunction;
import hec.metvue.metcalculator.functions.interfaces.WrapperFunction;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * Wraps an {@link ApplyFunctionForTimeWindow} so that the function will be applied sometimes but not others
 */
public class EditFunction extends WrapperFunction<ApplyFunctionForTimeWindow> implements TransparentMultiTinFunction,
        LoadableFunction {
    /**
     * JSON key for the active flag; write and load both use it.
     */
    private static final String ACTIVE = "active";

    /**
     * Defaults to true, so JSON without the "active" key loads as active.
     */
    private boolean isActive = true;

    public void setActive(boolean active) {
        isActive = active;
    }

    @Override
    public List<ITINIdentifier> getAvailableTins(TinSupplier supplier) {
        if (isActive) {
            return this.getWrappedFunction().getAvailableTins(supplier);
        }
        // When inactive, every TIN the supplier offers is available as is.
        return supplier.getAvailableTins();
    }

    @Override
    public List<ITINGrid> operate(TinSupplier supplier, ITINIdentifier id) {
        if (isActive) {
            return this.getWrappedFunction().operate(supplier, id);
        }
        // When inactive, the result is the supplier's own TIN for this id, in a one-element list.
        return Collections.singletonList(supplier.getTin(id));
    }

    @Override
    public List<ITINIdentifier> getRequiredTinsToCompute(TinSupplier supplier, ITINIdentifier id) {
        if (isActive) {
            return this.getWrappedFunction().getRequiredTinsToCompute(supplier, id);
        }
        // When inactive, computing a TIN needs only that same TIN.
        return Collections.singletonList(id);
    }

    @Override
    public LoadableFunction create() {
        // Returns an empty instance for the loader to fill through load.
        return new EditFunction();
    }

    @Override
    public boolean load(JsonObject object) {
        boolean retval = true;
        // Keys other than "active" are ignored here; the wrapped function is read separately
        // below.
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (entry.getKey().equals(ACTIVE)) {
                isActive = entry.getValue().getAsBoolean();
            }
        }
        List<LoadableFunction> functions = MetCalculatorReadWrite.readWrappedFunctions(object);
        // Requires exactly one non-null ApplyFunctionForTimeWindow; otherwise a warning is logged,
        // false is returned and the wrapped function is left as it was.
        if (functions.size() == 1 && functions.get(0) != null && functions.get(0) instanceof ApplyFunctionForTimeWindow) {
            setWrappedFunction((ApplyFunctionForTimeWindow) functions.get(0));
        } else {
            MetCalculatorLoggerManager.getLogger(EditFunction.class).log(Level.WARNING, "Expected one wrapped function in EditFunction");
            retval = false;
        }
        return retval;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        writer.name(ACTIVE).value(isActive);
        MetCalculatorReadWrite.writeWrappedFunction(getWrappedFunction(), writer);
    }

    public boolean isActive() {
        return isActive;
    }

    @Override
    public String getName() {
        // Falls back to the superclass name when nothing is wrapped yet.
        if (getWrappedFunction() != null) {
            return getWrappedFunction().getName();
        }
        return super.getName();
    }
}
