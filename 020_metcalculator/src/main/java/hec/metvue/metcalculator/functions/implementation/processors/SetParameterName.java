package hec.metvue.metcalculator.functions.implementation.processors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.SingleTinFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.io.IOException;
import java.util.Map;

/**
 * This function sets the Parameter Name of the TIN, which is the string set at
 * TINMetaData.dataType.
 *
 */
public class SetParameterName implements LoadableFunction, SingleTinFunction {

    /**
     * Defaults to empty, so an unloaded instance sets the data type to an empty string; null
     * disables the change entirely.
     */
    private String parameter = "";

    public SetParameterName(final String parameter) {
        this.parameter = parameter;
    }

    public SetParameterName() {
    }

    public enum Adjustments {

        Parameter
    }

    @Override
    public LoadableFunction create() {
        return new SetParameterName();
    }

    @Override
    public boolean load(final JsonObject object) {
        for (final Map.Entry<String, JsonElement> entry : object.entrySet()) {
            // Keys are matched ignoring case; unknown keys are silently skipped and load always
            // reports success.
            if (Adjustments.Parameter.name().equalsIgnoreCase(entry.getKey())) {
                parameter = entry.getValue().getAsString();
            }
        }
        return true;
    }

    @Override
    public void write(final JsonWriter writer) throws IOException {
        writer.name(Adjustments.Parameter.name()).value(parameter);
    }

    /**
     *
     * @return The parameter name to set data type to.
     */
    public String getParameter() {
        return parameter;
    }

    /**
     * Set the paramter name to use. On operate.
     * @param parameter The parameter to set data type to.
     */
    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    @Override
    public ITINGrid operate(final ITINGrid tin) {
        // Skips the write and the log when the data type already matches; the TIN is changed in
        // place, not copied.
        if (parameter != null && !parameter.equals(tin.getTINMetaData().getDataType())) {
            log("Setting parameter name to " + parameter, tin);
            tin.getTINMetaData().setDataType(parameter);
        }
        return tin;
    }

    @Override
    public String getName() {
        return "Set Parameter Name";
    }
}
