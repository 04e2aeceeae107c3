/*
 * Calibrates individual target TINs against a control group. The control and target groups are
 * each combined through AddTin. CalRad.calibrate then adjusts the combined target toward the
 * combined control. DisaggregateCompositeAdjustment applies the resulting per-point correction to
 * each requested target TIN. That adjustment is built once, on the first operate, and cached in a
 * field guarded by this object's monitor; getRequiredTinsToCompute locks the same monitor so it
 * can ask for wider input until the cache exists. Both group names must be set through the setters
 * or load before any operate call.
 */
package hec.metvue.metcalculator.functions.implementation.processors;

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.base.tin.spatialUtil.CalRad;
import hec.metvue.metcalculator.functions.implementation.processors.filters.SupplierFilter;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.TransparentMultiTinFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.temporaltransformation.DateRangeContainer;
import hec.metvue.util.util.DateRange;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class CalibrateTin implements TransparentMultiTinFunction, LoadableFunction{

    /**
     * JSON keys read by load and written by write; load reports success only when both are
     * present.
     */
    private static final String TARGET_TIN_NAME = "targetTinName";
    private static final String CONTROL_TIN_NAME = "controlTinName";
    private String targetTinName = "";
    private String controlTinName = "";
    /**
     * Built lazily by getCalibrationResults and reused for every later TIN; it stays null until
     * the first successful build.
     */
    private DisaggregateCompositeAdjustment disaggregateCompositeAdjustment = null;

    @Override
    public List<ITINIdentifier> getAvailableTins(TinSupplier supplier) {
        return supplier.getAvailableTinsForGroup(targetTinName);
    }

    @Override
    public List<ITINGrid> operate(TinSupplier supplier, ITINIdentifier id) {
        DateRangeContainer<DateRange> targetRange = supplier.getAvailableDateRangeForGroup(targetTinName);
        DateRangeContainer<DateRange> controlRange = supplier.getAvailableDateRangeForGroup(controlTinName);
        // The target period must lie inside the control period, with equal endpoints allowed; for
        // example control hours 0 to 24 and target hours 2 to 10 passes, while a target ending at
        // hour 25 throws IllegalArgumentException.
        if( (controlRange.getStartDate(null).before(targetRange.getStartDate(null)) || 
        controlRange.getStartDate(null).equals(targetRange.getStartDate(null))) &&
        (controlRange.getEndDate(null).after(targetRange.getEndDate(null)) || 
        controlRange.getEndDate(null).equals(targetRange.getEndDate(null))) ){
            try {
                // Any failure in calibration or adjustment is rethrown unchecked as
                // CalibrateTinException.
                return Collections.singletonList(getCalibrationResults(supplier).operate(supplier.getTin(id)));
            } catch (Exception e) {
                throw new CalibrateTinException(e);
            }
        }else {
            throw new IllegalArgumentException("Target tin range must be within control tin range");
        }
        
    }

    /**
     * Synchronized so concurrent operate calls build the adjustment only once. Each group is
     * filtered out of the shared supplier and reduced by AddTin, taking the first grid returned
     * for the first identifier AddTin lists; read or calibration errors propagate to operate.
     */
    private synchronized DisaggregateCompositeAdjustment getCalibrationResults(TinSupplier supplier) throws Exception {
        if(disaggregateCompositeAdjustment == null){
            TinSupplier controlSupplier =
                    new SupplierFilter(supplier, controlTinName);
            AddTin addTin = new AddTin();
            ITINGrid control = 
                    addTin.operate(controlSupplier, addTin.getAvailableTins(controlSupplier).get(0)).get(0);
            TinSupplier targetSupplier =
                    new SupplierFilter(supplier, targetTinName);
            ITINGrid target = addTin.operate(targetSupplier, addTin.getAvailableTins(targetSupplier).get(0)).get(0);
            CalRad.CalRadResults calRadResults = CalRad.calibrate(control, target);
            // The combined target, not the per-call TIN, is the reference grid, so each target TIN
            // is later corrected relative to the whole target period.
            disaggregateCompositeAdjustment = new DisaggregateCompositeAdjustment(target, calRadResults._adjustedTin);
        }
        return disaggregateCompositeAdjustment;
    }

    @Override
    public List<ITINIdentifier> getRequiredTinsToCompute(TinSupplier supplier, ITINIdentifier id) {
        // we need to have all tins for the control
        // so we can perform control adjustment
        // but disagregation is done on the selected tin.
        // set selected tin to the output of disaggregate operator
        synchronized (this){
            // Before the adjustment exists, every available TIN whose span overlaps the requested
            // one is needed so both combined grids can be formed; afterwards only the requested
            // TIN is required.
            if (disaggregateCompositeAdjustment == null){
                return supplier.getAvailableTins().stream()
                        .filter(filterId -> filterId.getTinTimespan().intersects(id.getTinTimespan()))
                        .collect(Collectors.toList());
            }
            return Collections.singletonList(id);
        }

    }

    public void setTargetTinName(String targetTinName) {
        this.targetTinName = targetTinName;
    }

    public void setControlTinName(String controlTinName) {
        this.controlTinName = controlTinName;
    }

    @Override
    public LoadableFunction create() {
        return new CalibrateTin();

    }


    private static class CalibrateTinException extends RuntimeException {
        public CalibrateTinException(Exception e) {
            super(e);
        }
    }

    @Override
    public boolean load(JsonObject object) {
        // A missing key makes the result false, but the other key is still read.
        boolean retval = true;
        if (object.has(TARGET_TIN_NAME)){
            targetTinName = object.get(TARGET_TIN_NAME).getAsString();
        }else{
            retval = false;
        }

        if (object.has(CONTROL_TIN_NAME)){
            controlTinName = object.get(CONTROL_TIN_NAME).getAsString();
        }else{
            retval = false;
        }

        return retval;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        writer.name(TARGET_TIN_NAME).value(targetTinName);
        writer.name(CONTROL_TIN_NAME).value(controlTinName);
    }

    public String getControlTinName() {
        return controlTinName;
    }

    public String getTargetTinName() {
        return targetTinName;
    }

    @Override
    public String getName() {
        return "Calibrate Tin";
    }
}
