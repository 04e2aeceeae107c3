/*
 * Builds the functions the edit tool applies to TINs. Each builder creates a new function instance
 * and sets its parameters through setters or constructor arguments. Most point and
 * vertical-adjustment builders are package-private; the add, set, multiply and calibration
 * builders are public. createCalibrationFunction compares an original and an adjusted TIN point by
 * point. It produces an ApplyTinCalibration that, for each point, holds either a multiplier or a
 * fixed value, tagged with the adjusted TIN's image time range.
 */
package hec.metvue.metcalculator.editor;

import hec.metvue.metcalculator.functions.implementation.processors.ApplyTinCalibration;
import hec.metvue.metcalculator.functions.implementation.processors.RotateTin;
import hec.metvue.metcalculator.functions.implementation.processors.ScaleTin;
import hec.metvue.metcalculator.functions.implementation.processors.TranslateTin;
import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.AddZValue;
import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.AddZValueDisaggregated;
import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.AddZValueDiscreteTin;
import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.MultiplyZValue;
import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.MultiplyZValueDiscreteTin;
import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.SetZValue;
import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.SetZValueDisaggregated;
import hec.metvue.metcalculator.functions.implementation.processors.point.AddPoints;
import hec.metvue.metcalculator.functions.implementation.processors.point.ChangePointStatus;
import hec.metvue.metcalculator.functions.implementation.processors.point.ChangePointTag;
import hec.metvue.metcalculator.functions.implementation.processors.point.DeletePoint;
import hec.metvue.metcalculator.functions.implementation.processors.point.MovePoint;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.util.DateRange;

import java.util.List;

import rma.util.RMAConst;

/**
 * Creating and preparing the internal functions created when using the edit tool
 */
public class EditFunctionFactory {
    private EditFunctionFactory(){}

    /**
     * The given point list goes to AddPoints as is.
     */
    static AddPoints createAddPointsFunction(List<ITINPoint> points) {
        AddPoints retval = new AddPoints();
        retval.setPoints(points);
        return retval;
    }

    static DeletePoint createDeletePointFunction() {
        return new DeletePoint();
    }

    /**
     * The longitude and latitude give the position the point is moved to.
     */
    static MovePoint createMovePointFunction(ITINPoint point, double lon, double lat) {
        MovePoint movePoint = new MovePoint();
        movePoint.setPoint(point);
        movePoint.setLongitude(lon);
        movePoint.setLatitude(lat);
        return movePoint;
    }

    static ChangePointStatus createChangePointStatusFunction(ITINPoint.POINTSTATUS status) {
        ChangePointStatus changePointStatus = new ChangePointStatus();
        changePointStatus.setPointStatus(status);
        return changePointStatus;
    }

    static ChangePointTag createChangePointTagFunction(Object tag) {
        ChangePointTag changePointTag = new ChangePointTag();
        changePointTag.setPointTag(tag);
        return changePointTag;
    }

    /**
     * All arguments go unchanged to the RotateTin constructor; the angle is in radians.
     */
    static RotateTin createRotateTinFunction(double xCenter, double yCenter, double angleInRadians,
                                             ICoordinateConversion cc, ICommonWorkspaceSettings.ImageRotationCenterpointChoice rotationCenterpointChoice) {
        return new RotateTin(xCenter, yCenter, angleInRadians, cc, rotationCenterpointChoice);
    }

    /**
     * Arguments go unchanged to the ScaleTin constructor, with separate x and y multipliers.
     */
    static ScaleTin createScaleTinFunction(double x, double y, double xMult, double yMult, ICoordinateConversion cc) {
        return new ScaleTin(x, y, xMult, yMult, cc);
    }

    static TranslateTin createTranslateTinFunction(double x, double y, ICoordinateConversion cc) {
        return new TranslateTin(x, y, cc);
    }

    /**
     * Takes the same value and units as createAddValueFunction, but builds AddZValueDiscreteTin.
     */
    static AddZValueDiscreteTin createDiscreteTinAddValueFunction(double value, String units) {
        AddZValueDiscreteTin retval = new AddZValueDiscreteTin();
        retval.setAddValue(value);
        retval.setUnits(units);
        return retval;
    }

    public static AddZValue createAddValueFunction(double value, String units) {
        AddZValue retval = new AddZValue();
        retval.setAddValue(value);
        retval.setUnits(units);
        return retval;
    }

    /**
     * The cumulative builder returns AddZValueDisaggregated with the same value and units setters
     * as AddZValue.
     */
    public static AddZValueDisaggregated createCumulativeAddValueFunction(double value, String units) {
        AddZValueDisaggregated retval = new AddZValueDisaggregated();
        retval.setAddValue(value);
        retval.setUnits(units);
        return retval;
    }

    public static SetZValue createSetValueFunction(double value, String units) {
        SetZValue retval = new SetZValue();
        retval.setSetValue(value);
        retval.setUnits(units);
        return retval;
    }

    /**
     * The cumulative set builder returns SetZValueDisaggregated, set up like SetZValue.
     */
    static SetZValueDisaggregated createCumulativeSetValueFunction(double value, String units) {
        SetZValueDisaggregated retval = new SetZValueDisaggregated();
        retval.setSetValue(value);
        retval.setUnits(units);
        return retval;
    }

    /**
     * Multiplying takes no units, unlike the add and set builders.
     */
    public static MultiplyZValue createMultiplyValueFunction(double value) {
        MultiplyZValue retval = new MultiplyZValue();
        retval.setMultiplyValue(value);
        return retval;
    }

    static MultiplyZValueDiscreteTin createMultiplyValueDiscreteTinFunction(double value) {
        MultiplyZValueDiscreteTin retval = new MultiplyZValueDiscreteTin();
        retval.setMultiplyValue(value);
        return retval;
    }


    /**
     * The original TIN must not be null and both TINs must hold the same number of points, else
     * IllegalArgumentException is thrown.
     */
    public static LoadableFunction createCalibrationFunction(ITINGrid adjustedTin, ITINGrid originalTin) {
        if (originalTin == null) {
            throw new IllegalArgumentException("Original TIN cannot be null");
        }
        if (adjustedTin.getTinPoints().size() != originalTin.getTinPoints().size()) {
            throw new IllegalArgumentException("Original TIN and adjusted TIN must have the same number of points");
        }

        // These are parallel arrays indexed by point: where isSetValue is false, the adjustment is
        // a multiplier; where it is true, the adjustment is the value to set.
        boolean isSetValue[] = new boolean[originalTin.getTinPoints().size()];
        double adjustmentValues[] = new double[originalTin.getTinPoints().size()];

        for (int i = 0; i < originalTin.getTinPoints().size(); ++i) {

            // Points are paired by index, so both TINs must list their points in the same order.
            double originalValue = originalTin.getTinPointZForPoint(i);
            double adjustedValue = adjustedTin.getTinPointZForPoint(i);

            ITINPoint.POINTSTATUS psOrig = originalTin.getTinPointStatusForPoint(i);
            ITINPoint.POINTSTATUS psNew = adjustedTin.getTinPointStatusForPoint(i);

            // The point is left unchanged, using a multiplier of 1, when its status is the same
            // and its value is equal, deleted or not finite, or when it is missing in both. For
            // example, 5.0 to 5.0 gives 1.
            if (psOrig.equals(psNew) && (originalValue == adjustedValue || originalTin.isPointDeleted(i) ||
                    Double.isNaN(originalValue) || Double.isInfinite(originalValue))
                    || Double.isNaN(originalValue) && Double.isNaN(adjustedValue)) {
                isSetValue[i] = false;
                adjustmentValues[i] = 1;
            } else {
                // A ratio is used only for a valid, positive original. For example, 4.0 adjusted
                // to 6.0 gives a multiplier of 1.5.
                if (RMAConst.isValidValue(originalValue) && originalValue > 0) {
                    isSetValue[i] = false;
                    adjustmentValues[i] = adjustedValue / originalValue;
                } else {
                    // A zero, negative or invalid original cannot be scaled, so the adjusted value
                    // is set directly; for example, 0 adjusted to 3 sets 3.
                    isSetValue[i] = true;
                    adjustmentValues[i] = adjustedValue;
                }
            }
        }
        ApplyTinCalibration retval = new ApplyTinCalibration();
        retval.setIsSetValue(isSetValue);
        retval.setAdjustmentValues(adjustmentValues);
        // The calibration is tagged with the adjusted TIN's image begin and end times.
        retval.setCalibratedDateRange(new DateRange(adjustedTin.getTINMetaData().getImageBegTime(),
                adjustedTin.getTINMetaData().getImageEndTime()));
        return retval;
    }
}
