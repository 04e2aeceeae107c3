package hec.metvue.metcalculator.functions.implementation.processors.temporaltransform;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.primitives.Triangle;
import hec.metvue.util.primitives.Util;
import hec.metvue.util.util.DateRange;

import java.util.List;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;

/**
 * Helpers for weighting and combining TINs for temporal transformations.
 *
 */
public class TemporalTransformUtilities {

    private TemporalTransformUtilities() {}

    /**
     * Blends incomingTin into baseTin point by point: new z = base z * baseTinWeight + incoming z
     * * incomingTinWeight. Iteration follows baseTin's point count, so incomingTin must have at
     * least that many points. Example: base z 4 with weight 1.0 plus incoming z 10 with weight
     * 0.25 gives 6.5.
     */
    static void addToTin(ITINGrid baseTin, double baseTinWeight, ITINGrid incomingTin, double incomingTinWeight) {
        // When the two TINs share grid or TIN layout, point i means the same location in both, so
        // incoming z values can be read by index without interpolation.
        boolean isConsistent = Util.isConsistentGrid(baseTin.getTINMetaData(), incomingTin.getTINMetaData())
                || Util.isConsistentTin(baseTin.getTINMetaData(), incomingTin.getTINMetaData());
        List<ITINPoint> points = null;

        for(int i = 0; i < baseTin.getTinPoints().size(); i++) {
            double pointValueToMerge;
            if (isConsistent) {
                pointValueToMerge = incomingTin.getTinPointZForPoint(i);
            } else {
                // Fetched lazily, and only once, because only the inconsistent path needs the
                // point list.
                if (points == null) {
                    points = baseTin.getTinPoints();
                }
                // Samples incomingTin at baseTin's i-th point's location; a point outside the
                // enclosing triangles yields NaN, which then spreads into the base value.
                pointValueToMerge = getPointValue(incomingTin, points.get(i), incomingTin.getTINMetaData().getStorageToLLConverter());
            }
            baseTin.setTinPointZForPoint(i, ((baseTin.getTinPointZForPoint(i) * baseTinWeight) + (pointValueToMerge * incomingTinWeight)));
        }
    }

    /**
     * Returns NaN when no triangle encloses the point within Util.DOUBLE_EPSILON.
     */
    static double getPointValue(ITINGrid grid, ILatLonPoint point, ICoordinateConversion cc) {
        // Interpolate within the enclosing triangle; NaN if the point lies outside the TIN
        double pointValue = Double.NaN;
        int triangleIndex = grid.getEnclosingTriangleIndex(point, Util.DOUBLE_EPSILON);
        if (triangleIndex > -1) {
            Triangle triangle = grid.getTriangles().get(triangleIndex);
            pointValue = triangle.calculateZValue(grid, point.getXY(cc), cc);
        }
        return pointValue;
    }

    /**
     * Clone a TIN with its contiguities and triangles, preserving its storage to ll coordinate space conversion, and set its timespan to
     * match the input date range
     *
     * @param laterTin TIN to clone
     * @param range timespan for the clone
     * @return the cloned TIN
     * @throws Exception if the TIN cannot be cloned
     */
    public static ITINGrid cloneTinForTransform(ITINGrid laterTin, DateRange range) throws Exception {
        ITINGrid retval = laterTin.clone(null, 0, true, true, false,
                laterTin.getTINMetaData().getStorageToLLConverter());
        retval.getTINMetaData().setImageBegTime(range.getStartDate());
        retval.getTINMetaData().setImageEndTime(range.getEndDate());
        // Prefer a storage object derived from the source for the new timespan; fall back to a
        // plain date-range identifier if none exists or the source gives none back.
        ITINIdentifier storageObject;
        storageObject = retval.getTINMetaData().getStorageObject();
        if(storageObject != null) {
            storageObject = storageObject.getTinStorageObject(range.getStartDate(), range.getEndDate(), 0, TimeZone.getTimeZone("GMT"));
        }
        if(storageObject == null) {
            storageObject = new DateRangeIdentifier(range);
        }
        retval.getTINMetaData().setStorageObject(storageObject);
        return retval;
    }



    /**
     * Scales every z value and the cached z range in place. Min/max updates are blocked during the
     * loop so the range is not recomputed per point; it is then set directly. A negative weight
     * swaps min and max order, e.g. range 2..8 times -1 gives min -2 and max -8.
     */
    public static void multiplyTinByWeight(ITINGrid outputTin, double weight) {
        outputTin.blockMinMaxUpdates(true);
        for (int i = 0; i < outputTin.getTinPoints().size(); i++) {
            outputTin.setTinPointZForPoint(i, outputTin.getTinPointZForPoint(i) * weight);
        }
        outputTin.setZRange(outputTin.getZRange().getMin() * weight, outputTin.getZRange().getMax() * weight);
        outputTin.getTINMetaData().setZRange(outputTin.getZRange());
        outputTin.blockMinMaxUpdates(false);
    }


    /**
     * Generate a new TIN ITINGrid by combining a list of grids with associated weights
     * @param ids identifiers of the TINs to combine
     * @param tinSupplier supplies the TIN for each identifier
     * @param weightSupplier supplies the weight for each TIN's timespan
     * @param targetDateRange timespan of the resulting TIN
     * @return the combined TIN, or null if ids is empty
     */
    public static ITINGrid computeTinCombination(List<ITINIdentifier> ids, Function<ITINIdentifier, ITINGrid> tinSupplier,
                                                 ToDoubleFunction<DateRange> weightSupplier, DateRange targetDateRange) {
        // The first TIN is cloned and scaled; later TINs are added with base weight 1.0, so the
        // result is the sum of weight times value across all inputs. Returns null for an empty
        // list.
        ITINGrid outputTin = null;

        for(ITINIdentifier currentInputId : ids) {
            ITINGrid tin = tinSupplier.apply(currentInputId);
            // Weight comes from each input's own timespan, not from the target range.
            double weight = weightSupplier.applyAsDouble(currentInputId.getTinTimespan());

            if(outputTin == null) {
                try {
                    outputTin = cloneTinForTransform(tin, targetDateRange);
                } catch (Exception e) {
                    throw new IllegalStateException("Unable to create grid at time: " + targetDateRange, e);
                }
                multiplyTinByWeight(outputTin, weight);
            } else {
                addToTin(outputTin, 1.0, tin, weight);
            }
        }

        return outputTin;
    }

    /**
     * Takes a list of TIN Identifiers and builds a TIN from a weighted average; the TINs must be spatially consistent
     * @param ids identifiers of the TINs to combine
     * @param tinSupplier supplies the TIN for each identifier
     * @param transform provides the transformation weights
     * @param targetDateRange timespan of the resulting TIN
     * @return the averaged TIN, or null if ids is empty
     */
    public static ITINGrid computeTinCombinationAverage(List<ITINIdentifier> ids, Function<ITINIdentifier, ITINGrid> tinSupplier,
                                                        NonInstantaneousTemporalTransformation transform, DateRange targetDateRange) {
        // Each transform weight is divided by the number of ids, so equal transform weights of 1.0
        // over 4 inputs give 0.25 each and a plain mean.
        ToDoubleFunction<DateRange> weightSupplier = range -> transform.getTransformationWeight(range, targetDateRange) / ids.size();
        ITINGrid outputTin = null;

        for(ITINIdentifier currentInputId : ids) {
            ITINGrid tin = tinSupplier.apply(currentInputId);
            double weight = weightSupplier.applyAsDouble(currentInputId.getTinTimespan());
            if(outputTin == null) {
                try {
                    outputTin = cloneTinForTransform(tin, targetDateRange);
                } catch (Exception e) {
                    throw new IllegalStateException("Unable to create grid at time: " + targetDateRange, e);
                }
                multiplyTinByWeight(outputTin, weight);
            } else {
                // Check that dimensions match.
                if(!Util.isConsistentGrid(outputTin.getTINMetaData(), tin.getTINMetaData())
                        && !Util.isConsistentTin(outputTin.getTINMetaData(), tin.getTINMetaData())) {
                    throw new UnsupportedOperationException("Cannot combine TINs with different spatial extents. Perform projection prior to combination.");
                }
                addToTin(outputTin, 1.0, tin, weight);
            }
        }
        return outputTin;
    }


    /**
     * Stamps the TIN with the identifier's timespan and uses the identifier itself as the storage
     * object.
     */
    public static void updateTinForId(ITINGrid tin, ITINIdentifier id) {
        tin.getTINMetaData().setImageBegTime(id.getTinTimespan().getStartDate());
        tin.getTINMetaData().setImageEndTime(id.getTinTimespan().getEndDate());
        tin.getTINMetaData().setStorageObject(id);
    }
}
