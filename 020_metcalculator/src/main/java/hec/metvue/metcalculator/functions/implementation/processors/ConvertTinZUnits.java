/*
 * Converts a TIN's Z values in place to a target unit string via TINUtil.modifyUnits. The unit
 * defaults to "in" and can come from the constructor, the setter or the JSON key targetUnits. load
 * reports success only when UnitUtil recognises the unit.
 */
package hec.metvue.metcalculator.functions.implementation.processors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.SingleTinFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.util.TINUtil;

import java.io.IOException;
import java.util.Map;

import mil.peldaren.usace.hec.metadata.UnitUtil;

public class ConvertTinZUnits implements SingleTinFunction, LoadableFunction {
    private static final String TARGET_UNITS = "targetUnits";
    private String targetUnits;

    public ConvertTinZUnits(String targetUnits) {
        this.targetUnits = targetUnits;
    }

    public ConvertTinZUnits(){
        this.targetUnits = "in";
    }

    @Override
    public ITINGrid operate(ITINGrid tin) {
        // A conversion failure is rethrown unchecked as UnitConversionException, because this
        // operate declares no checked exceptions.
        try {
            TINUtil.modifyUnits(targetUnits, tin, null);
            return tin;
        } catch (Exception e) {
            throw new UnitConversionException(e);
        }
    }
    

    @Override
    public LoadableFunction create() {
        return new ConvertTinZUnits();
    }

    @Override
    public boolean load(JsonObject object) {
        boolean retval = false;
        // Keys are matched ignoring case. An unrecognised unit is still stored and yields false,
        // and the loop stops at the first recognised one. With no matching key, the default stays
        // and false is returned.
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (TARGET_UNITS.equalsIgnoreCase(entry.getKey())) {
                targetUnits = entry.getValue().getAsString();
                retval = !"undef".equals(UnitUtil.getBestMatch(targetUnits));
            }

            if (retval) {
                // we have found valid units, no need to continue
                break;
            }
        }
        return retval;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        writer.name(TARGET_UNITS).value(targetUnits);
    }

    public String getUnits() {
        return targetUnits;
    }

    public void setUnits(String targetUnits) {
        this.targetUnits = targetUnits;
    }

    private static class UnitConversionException extends RuntimeException {
        public UnitConversionException(Exception e) {
            super(e);
        }
    }

    @Override
    public String getName() {
        return "Convert Tin Z Units";
    }
}
