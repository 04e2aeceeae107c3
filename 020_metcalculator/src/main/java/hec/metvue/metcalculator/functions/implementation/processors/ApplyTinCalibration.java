/*
 * Calibrates a TIN point by point over a fixed date range. Each point index has a flag and an
 * adjustment value: the flag chooses between replacing the point's Z and multiplying it. The range
 * and both arrays are set through setters or read by load, and write stores them back in the same
 * keys.
 */
package hec.metvue.metcalculator.functions.implementation.processors;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.heclib.dss.DssDataType;
import hec.metvue.metcalculator.MetCalculatorReadWrite;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.point.PointOperationFunction;
import hec.metvue.metcalculator.util.ZonedDateRange;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.util.DateRange;

import java.io.IOException;
import java.util.TimeZone;

public class ApplyTinCalibration implements PointOperationFunction, LoadableFunction {
    private static final String IS_SET_VALUES = "isSetValue";
    private static final String ADJUSTMENT_VALUES = "adjustmentValues";

    private DateRange calibratedDateRange;
    /**
     * Indexed by TIN point; both arrays need an entry for every point index operate is called
     * with.
     */
    private boolean[] isSetValue;
    private double[] adjustmentValues;

    @Override
    public void operate(int i, ITINGrid tin) {
        // The TIN's begin and end times must both lie in the calibrated range; otherwise the point
        // is left unchanged.
        if (this.calibratedDateRange.isInRange(tin.getTINMetaData().getImageBegTime()) && this.calibratedDateRange.isInRange(tin.getTINMetaData().getImageEndTime())) {
            if (isSetValue[i]) {
                // Cumulative data is set to the share of the adjustment matching the TIN's
                // duration. For example, a 24-hour range, a 6-hour TIN and a value of 40 give 40 ×
                // 6/24 = 10.
                if (DssDataType.PER_CUM.equals(tin.getTINMetaData().getDssDataType())) {
                    long timeStep = tin.getTINMetaData().getImageEndTime().getTime() - tin.getTINMetaData().getImageBegTime().getTime();
                    tin.setTinPointZForPoint(i, adjustmentValues[i] * ((double)timeStep / this.calibratedDateRange.getTimeSpanInMs()));
                }
                else
                    tin.setTinPointZForPoint(i, adjustmentValues[i]);
            }
            else
                tin.setTinPointZForPoint(i, tin.getTinPointZForPoint(i) * adjustmentValues[i]);
        }
    }

    public void setCalibratedDateRange(DateRange calibratedDateRange) {
        this.calibratedDateRange = calibratedDateRange;
    }

    public void setIsSetValue(boolean[] isSetValue) {
        this.isSetValue = isSetValue;
    }

    public void setAdjustmentValues(double[] adjustmentValues) {
        this.adjustmentValues = adjustmentValues;
    }

    @Override
    public LoadableFunction create() {
        return new ApplyTinCalibration();
    }

    @Override
    public boolean load(JsonObject object) {
        ZonedDateRange dateRange = MetCalculatorReadWrite.parseDates(object);
        // Without a parseable date range the load fails and the arrays are left as they were.
        if (dateRange == null)
            return false;

        this.calibratedDateRange = dateRange.getDateRange();

        JsonArray isSetValueArray = object.getAsJsonArray(IS_SET_VALUES);
        this.isSetValue = new boolean[isSetValueArray.size()];
        for (int i = 0; i < isSetValueArray.size(); i++)
            this.isSetValue[i] = isSetValueArray.get(i).getAsBoolean();

        JsonArray adjustmentValuesArray = object.getAsJsonArray(ADJUSTMENT_VALUES);
        this.adjustmentValues = new double[adjustmentValuesArray.size()];
        for (int i = 0; i < adjustmentValuesArray.size(); i++)
            this.adjustmentValues[i] = adjustmentValuesArray.get(i).getAsDouble();

        return true;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        // Dates are written with a GMT time zone attached.
        MetCalculatorReadWrite.writeDates(new ZonedDateRange(calibratedDateRange, TimeZone.getTimeZone("GMT")), writer);

        JsonArray isSetValueArray = new JsonArray();
        for (boolean b : isSetValue) {
            isSetValueArray.add(b);
        }
        writer.name(IS_SET_VALUES).beginArray();
        for (boolean b : isSetValue) {
            writer.value(b);
        }
        writer.endArray();

        writer.name(ADJUSTMENT_VALUES).beginArray();
        for (double d : adjustmentValues) {
            writer.value(d);
        }
        writer.endArray();
    }

    @Override
    public String getName() {
        return "Calibrate TIN";
    }
}
