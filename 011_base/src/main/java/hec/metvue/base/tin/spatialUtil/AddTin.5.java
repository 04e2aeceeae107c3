package hec.metvue.base.tin.spatialUtil;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINGrid.COINCIDENTPOINTACTION;
import hec.metvue.util.interfaces.tin.ITINGrid.GridType;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITINPoint.POINTSTATUS;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.MathUtil;
import hec.metvue.util.util.TriangulateException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

/**
 * Class for complex interpolation between XYZ values using TINS
 */
public class AddTin implements ITaskCancel {

    public static enum TRNCombineOption {

        Intersection,
        Union,
    };
    private final AtomicBoolean _cancelTask = new AtomicBoolean(false);
    private final LogSourceIdentifier _sourceName;

    /**
     * Contaniner to make it easy to sort two arrays that are tied together by
     * image begin date and time This class brings together the tin/trn image
     * with the Header about this image
     */
    public static class TinHeaderContainer {

        public ITINIdentifier _tinDataObject;
        public ITINMetaData _header;
        public boolean _used = false;

        public TinHeaderContainer(ITINIdentifier tinDataObject, ITINMetaData header) {
            _tinDataObject = tinDataObject;
            _header = header;
        }

        public static Comparator<TinHeaderContainer> BY_IMAGE_BEGIN_TIME = new Comparator<TinHeaderContainer>() {
            @Override
            public int compare(TinHeaderContainer c1, TinHeaderContainer c2) {
                //The elements are date, so just sort by the time.
                return c1._header.getImageBegTime().compareTo(c2._header.getImageBegTime());
            }
        };
    }     

    /**
     * Turns the accumulated sums or extremes and the per-point counts into final Z values and
     * point statuses on masterGrid. values and accumulator are indexed the same way as
     * masterGrid's points.
     */
    private void normalizeAggregatedDataForTime(COINCIDENTPOINTACTION coincidentPointAction, double[] values, int[] accumulator, ITRNGrid masterGrid, List<TinHeaderContainer> tinHeaderList, TRNCombineOption trnCombineOption) {
        //final results are here
        if (coincidentPointAction == COINCIDENTPOINTACTION.Average || coincidentPointAction == COINCIDENTPOINTACTION.AverageButIgnoreZero) {
            //for average we need to divide through by the number in the accumulator
            for (int i = 0; i < values.length; i++) {
                if (accumulator[i] > 0) {
                    double z = values[i];
                    masterGrid.setTinPointStatusForPoint(i, POINTSTATUS.Active);
                    masterGrid.setTinPointZForPoint(i, z / (double) accumulator[i]);
                } else {
                    masterGrid.setTinPointStatusForPoint(i, POINTSTATUS.Missing);
                }
            }
        } else if (coincidentPointAction == COINCIDENTPOINTACTION.Aggregate) {
            //for aggreagte method, we only have valid data IF all tins were present
            for (int i = 0; i < values.length; i++) {
                double z = values[i];
                masterGrid.setTinPointZForPoint(i, z);

                // Every input in tinHeaderList must have reached the point for the sum to stand.
                // Under Union, a partial count above zero is still Active, so the value is a sum
                // over fewer inputs than the list holds.
                if (accumulator[i] != tinHeaderList.size()) {
                    if (trnCombineOption != TRNCombineOption.Union || accumulator[i] <= 0) {
                        masterGrid.setTinPointStatusForPoint(i, POINTSTATUS.Missing);
                    } else {
                        masterGrid.setTinPointStatusForPoint(i, POINTSTATUS.Active);
                    }
                } else {
                    masterGrid.setTinPointStatusForPoint(i, POINTSTATUS.Active);
                }
            }
        } else {
            //for all the other methods, as long as we have at least 1 data point, then we are GTG
            for (int i = 0; i < masterGrid.getTinPoints().size(); i++) {
                double z = values[i];
                masterGrid.setTinPointZForPoint(i, z);
                if (accumulator[i] == 0) {
                    masterGrid.setTinPointStatusForPoint(i, POINTSTATUS.Missing);
                } else {
                    masterGrid.setTinPointStatusForPoint(i, POINTSTATUS.Active);
                }
            }
        }
    }

    /**
     * Folds one incoming Z into masterGridValues[masterIdx] according to the action, and bumps
     * that point's count. Actions not listed in the switch only increment the count.
     */
    private double performTinAggregationForPoint(COINCIDENTPOINTACTION coincidentPointAction, double[] masterGridValues, int masterIdx, double masterGridZ, double nextGridZ, int[] accumulator) {
        switch (coincidentPointAction) {
            case Aggregate:
                //Note: we are only going to set the results when we know we have
                //good data at EVERY point.
                masterGridValues[masterIdx] = masterGridZ + nextGridZ;
                break;
            case Average:
                //using temp storage array to accumulate value, so we can DIV by count later
                masterGridValues[masterIdx] = masterGridZ + nextGridZ;
                break;
            case AverageButIgnoreZero:
                //if the next value is zero, then we back off that number off the accumulator
                if (nextGridZ == 0) {
                    // A zero contribution is backed off here and then added back by the increment
                    // below, so it leaves the count unchanged and does not dilute the average.
                    accumulator[masterIdx]--;
                }
                //using temp storage array to accumulate value, so we can DIV by count later
                masterGridValues[masterIdx] = masterGridZ + nextGridZ;
                break;
            case UseMax:
                //if the masterIdx spot has not been written to, or if it is less than the next point
                //Then write the next point
                if (accumulator[masterIdx] == 0 || masterGridZ < nextGridZ) {
                    masterGridValues[masterIdx] = nextGridZ;
                }
                break;
            case UseMin:
                //if the masterIdx spot has not been written to, or if it is 
                //greater than the next point then write the next point
                if (accumulator[masterIdx] == 0 || masterGridZ > nextGridZ) {
                    masterGridValues[masterIdx] = nextGridZ;
                }
                break;
        }
        //so we know how many entries added to this point so we can divide by it
        accumulator[masterIdx]++;
        // This returns the sum whatever the action is, not the value stored in masterGridValues.
        return masterGridZ + nextGridZ;
    }

    /**
     * merge two grids (trn or tin), these do not have to be aligned to the same grid
     *
     * @param tin1 //inputtin (any form)
     * @param tin2
     * @param coincidentPointAction //how do we handle conflict (or a hole?)
     * @param cc
     * @return
     * @throws java.lang.Exception
     */
    private ITINGrid mergeTinGridsAsTinWorker(ITINGrid tin1, ITINGrid tin2, COINCIDENTPOINTACTION coincidentPointAction, ICoordinateConversion cc)
            throws Exception {
        MetVueLogger.log(AddTin.class.getName(),_sourceName, Level.INFO, "Merging 2 TINs using method: " + coincidentPointAction.toString());

        // Works on a clone so that tin1 itself is left unchanged.
        ITINGrid masterGrid = tin1.clone(null, TINFactory.getLazyGridPointThreshold(),true, true, false, cc);

        masterGrid.getTINMetaData().setStorageObject(null);
        // If the two inputs come from different provider classes, the merged result is not tied to
        // either one.
        if (masterGrid.getTINMetaData().getTINProviderClass() != tin2.getTINMetaData().getTINProviderClass()) {
            masterGrid.getTINMetaData().setTINProviderClass(null);
        }
        int pointCountAdded = masterGrid.mergeGrid(tin2.getTinPoints(), cc);
        masterGrid.setExternalSlenderTriangleRatio(MathUtil.max(masterGrid.getExternalSlenderTriangleRatio(), tin2.getExternalSlenderTriangleRatio()));
        if (masterGrid.getTINMetaData().getImageBegTime().getTime() > tin2.getTINMetaData().getImageBegTime().getTime()) {
            masterGrid.getTINMetaData().setImageBegTime(tin2.getTINMetaData().getImageBegTime());
        }
        if (masterGrid.getTINMetaData().getImageEndTime().getTime() < tin2.getTINMetaData().getImageEndTime().getTime()) {
            masterGrid.getTINMetaData().setImageEndTime(tin2.getTINMetaData().getImageEndTime());
        }
        // The grid is re-triangulated only when mergeGrid actually added points from tin2.
        if (pointCountAdded > 0) {
            masterGrid.triangulate(false, cc,_cancelTask);
        }
        //project the data points of the other grid onto this masterGrid
        int[] accumulator = new int[masterGrid.getTinPoints().size()];
        // Each point starts with a count of 1 because the clone of tin1 already holds one value at
        // every point. Average then divides by 1 plus however many tin2 values landed on that
        // point.
        for (int i = 0; i < masterGrid.getTinPoints().size(); i++) {
            accumulator[i] = 1;
        }
        tin2.projectTinPointsOntoThisGrid(masterGrid.getTinPoints(), accumulator, coincidentPointAction, cc,_cancelTask);
        if (coincidentPointAction == COINCIDENTPOINTACTION.Average || coincidentPointAction == COINCIDENTPOINTACTION.AverageButIgnoreZero) {
            for (int i = 0; i < masterGrid.getTinPoints().size(); i++) {
                ITINPoint p = (ITINPoint) masterGrid.getTinPoints().get(i);
                if (accumulator[i] > 0) {
                    p.setPointStatus(POINTSTATUS.Active);
                    // This divides the summed Z by the count. For example, tin1 = 4 plus one tin2
                    // value of 6 gives a count of 2 and a result of 5.
                    p.setZ(p.getZ() / (double) accumulator[i]);
                }
            }
        } else {
            for (int i = 0; i < masterGrid.getTinPoints().size(); i++) {
                if (accumulator[i] == 0) {
                    masterGrid.setTinPointStatusForPoint(i, POINTSTATUS.Missing);
                }
            }
        }
        // The hull is recomputed after statuses change, because points set to Missing can shrink
        // it.
        masterGrid.computeHullExtent(true, false);
        masterGrid.getTINMetaData().setTitle(fixupTitle(masterGrid.getTINMetaData().getTitle(), masterGrid.getTINMetaData().getImageBegTime(), masterGrid.getTINMetaData().getImageEndTime()));
        masterGrid.getTINMetaData().setDataOrigin("MrgTinM1");
        masterGrid.getTINMetaData().setStorageObject(null);
        masterGrid.getTINMetaData().updateMetaDataFromGrid(masterGrid);
        masterGrid.setModified(true);
        return masterGrid;
    }

    /**
     * merge two grids (trn only), these do not have to be aligned to the same grid
     *
     * @param tin1 //inputtin (any form)
     * @param tin2
     * @param coincidentPointAction //how do we handle conflict (or a hole?)
     * @param cc
     * @return
     * @throws java.lang.Exception
     */
    private ITINGrid mergeTinGridsAsTrnWorker(ITINGrid tin1, ITINGrid tin2, COINCIDENTPOINTACTION coincidentPointAction, TRNCombineOption trnCombineOption, ICoordinateConversion cc)
            throws Exception {
        MetVueLogger.log(AddTin.class.getName(),_sourceName, Level.INFO, "Merging 2 TINs (grids) using method: " + coincidentPointAction.toString());

        //find the one with the smallest grid cell size
        double xPerGridCell = Double.MAX_VALUE;
        ITINGrid tinBase=null;
        if ((tin1.getTINMetaData() instanceof ITRNMetaData) && tin1.getTINMetaData().getGridType() == GridType.RegularXYGrid) {
            ITRNMetaData header = (ITRNMetaData) tin1.getTINMetaData();
            header.getLatLonRange().max().getXY(cc).getX();
            // x width per column of a RegularXYGrid, in the XY space of cc. For example, a span of
            // 1000 over 100 columns gives 10.
            double test = (header.getLatLonRange().max().getXY(cc).getX() - header.getLatLonRange().min().getXY(cc).getX()) / header.getNumberOfColumns();
            if (test < xPerGridCell) {
                xPerGridCell = test;
                tinBase=tin1;
            }
        }
        if ((tin2.getTINMetaData() instanceof ITRNMetaData) && tin2.getTINMetaData().getGridType() == GridType.RegularXYGrid) {
            ITRNMetaData header = (ITRNMetaData) tin2.getTINMetaData();
            double test = (header.getLatLonRange().max().getXY(cc).getX() - header.getLatLonRange().min().getXY(cc).getX()) / header.getNumberOfColumns();
            // This does not update xPerGridCell. The test only matters when tin1 also qualified,
            // and the finer grid becomes the base.
            if (test < xPerGridCell) {
                tinBase=tin2;
            }
        }
        // Neither input was a RegularXYGrid with ITRNMetaData, so there is no grid spacing to
        // build on.
        if (tinBase==null){
            throw new TriangulateException("At least one image must have a gridded image to use this merging method");
        }
        //this the "MasterGrid" the grid that we will edit values
        ITRNMetaData masterHeader = (ITRNMetaData) tinBase.getTINMetaData().clone();
        masterHeader.setStorageObject(null);
        if (tin1.getTINMetaData().getTINProviderClass() != tin2.getTINMetaData().getTINProviderClass()) {
            masterHeader.setTINProviderClass(null);
        }

        //now we need to define the limits of this super image
        MinMaxBoxLL llLimits = new MinMaxBoxLL(tinBase.getHullExtentLL());
        //get "Spatial Coords" version
        IXYPoint llLimitsMinXy = llLimits.min().getXY(cc);
        IXYPoint llLimitsMaxXy = llLimits.max().getXY(cc);
        //update the limits if needed
        MinMaxBox hullExtentXY = tin2.getHullExtentXY(cc);
        if (trnCombineOption == TRNCombineOption.Union) {
            if (llLimitsMinXy.getX() > hullExtentXY.min().getX()) {
                llLimitsMinXy.setX(hullExtentXY.min().getX());
            }
            if (llLimitsMinXy.getY() > hullExtentXY.min().getY()) {
                llLimitsMinXy.setY(hullExtentXY.min().getY());
            }
            if (llLimitsMaxXy.getX() < hullExtentXY.max().getX()) {
                llLimitsMaxXy.setX(hullExtentXY.max().getX());
            }
            if (llLimitsMaxXy.getY() < hullExtentXY.max().getY()) {
                llLimitsMaxXy.setY(hullExtentXY.max().getY());
            }
        } else {
            // Intersection shrinks the box to the overlap with tin2's hull. Union, above, grows it
            // to cover both.
            if (llLimitsMinXy.getX() < hullExtentXY.min().getX()) {
                llLimitsMinXy.setX(hullExtentXY.min().getX());
            }
            if (llLimitsMinXy.getY() < hullExtentXY.min().getY()) {
                llLimitsMinXy.setY(hullExtentXY.min().getY());
            }
            if (llLimitsMaxXy.getX() > hullExtentXY.max().getX()) {
                llLimitsMaxXy.setX(hullExtentXY.max().getX());
            }
            if (llLimitsMaxXy.getY() > hullExtentXY.max().getY()) {
                llLimitsMaxXy.setY(hullExtentXY.max().getY());
            }
            if (llLimitsMinXy.getX() >= llLimitsMaxXy.getX() || llLimitsMinXy.getY() >= llLimitsMaxXy.getY()) {
                throw new TriangulateException("Images do not overlap. Cannot extract a consistent subset with all points defined.");
            }
        }
        if (masterHeader.getImageBegTime().getTime() > tin2.getTINMetaData().getImageBegTime().getTime()) {
            masterHeader.setImageBegTime((Date) tin2.getTINMetaData().getImageBegTime().clone());
        }
        if (masterHeader.getImageEndTime().getTime() < tin2.getTINMetaData().getImageEndTime().getTime()) {
            masterHeader.setImageEndTime((Date) tin2.getTINMetaData().getImageEndTime().clone());
        }
        //here are the limits based on this new grid
        //Round to the original UV spacing
        ILatLonPoint p1 = cc.XYToLL(llLimitsMinXy.getX(), llLimitsMinXy.getY());
        ILatLonPoint p2 = cc.XYToLL(llLimitsMaxXy.getX(), llLimitsMinXy.getY());
        ILatLonPoint p3 = cc.XYToLL(llLimitsMaxXy.getX(), llLimitsMaxXy.getY());
        ILatLonPoint p4 = cc.XYToLL(llLimitsMinXy.getX(), llLimitsMaxXy.getY());
        //Now build it based on the grid of the original TRN file
        IXYPoint ll = masterHeader.getStorageToLLConverter().LLToXY(p1.getLon(), p1.getLat());
        IXYPoint lr = masterHeader.getStorageToLLConverter().LLToXY(p2.getLon(), p2.getLat());
        IXYPoint ur = masterHeader.getStorageToLLConverter().LLToXY(p3.getLon(), p3.getLat());
        IXYPoint ul = masterHeader.getStorageToLLConverter().LLToXY(p4.getLon(), p4.getLat());
        MinMaxBox scLimits = new MinMaxBox();
        scLimits.min().setX(MathUtil.min(ll.getX(), ul.getX()));
        scLimits.max().setX(MathUtil.max(lr.getX(), ur.getX()));
        scLimits.min().setY(MathUtil.min(ll.getY(), lr.getY()));
        scLimits.max().setY(MathUtil.max(ul.getY(), ur.getY()));
        if (trnCombineOption == TRNCombineOption.Union) {
            //for a union we want to expand the boundaries outwards (down at low end, up at high end)
            scLimits.min().setX(scLimits.min().getX() - (scLimits.min().getX() % masterHeader.getXIncrement()));
            scLimits.max().setX(scLimits.max().getX() + masterHeader.getXIncrement() - (scLimits.max().getX() % masterHeader.getXIncrement()));
            scLimits.min().setY(scLimits.min().getY() - (scLimits.min().getY() % masterHeader.getYIncrement()));
            scLimits.max().setY(scLimits.max().getY() + masterHeader.getYIncrement() - (scLimits.max().getY() % masterHeader.getYIncrement()));
        } else {
            //if we want the intersection then we make the boundaries smaller
            //up at low end, down at high end
            scLimits.min().setX(scLimits.min().getX() + masterHeader.getXIncrement() - (scLimits.min().getX() % masterHeader.getXIncrement()));
            scLimits.max().setX(scLimits.max().getX() - (scLimits.max().getX() % masterHeader.getXIncrement()));
            scLimits.min().setY(scLimits.min().getY() + masterHeader.getYIncrement() - (scLimits.min().getY() % masterHeader.getYIncrement()));
            scLimits.max().setY(scLimits.max().getY() - (scLimits.max().getY() % masterHeader.getYIncrement()));
        }

        masterHeader.getXYRange().min().setX(scLimits.min().getX());
        masterHeader.getXYRange().min().setY(scLimits.min().getY());
        masterHeader.getXYRange().max().setX(scLimits.max().getX());
        masterHeader.getXYRange().max().setY(scLimits.max().getY());

        // Column and row counts must be recomputed from the new XY range before the grid is built
        // from this header.
        masterHeader.updateColumnAndRowCounts();

        ITINGrid masterGrid = masterHeader.createTINGridFromMetaData(true, true, null, TINFactory.getLazyGridPointThreshold(), _cancelTask);
        if (_cancelTask.get()) {
            return null;
        }

        //zero out accumulator
        //initialize the accumualtor so we can weight the average method if we need to
        int[] accumulator = new int[masterGrid.getTinPoints().size()];
        // All Z values are zeroed so that Aggregate and Average sums start from 0.
        for (int i = 0; i < masterGrid.getTinPoints().size(); i++) {
            masterGrid.setTinPointZForPoint(i, 0);
        }

        //fill in the grid
        tin1.projectTinPointsOntoThisGrid(masterGrid.getTinPoints(), accumulator, coincidentPointAction, cc,_cancelTask);
        tin2.projectTinPointsOntoThisGrid(masterGrid.getTinPoints(), accumulator, coincidentPointAction, cc,_cancelTask);
        if (coincidentPointAction == COINCIDENTPOINTACTION.Average || coincidentPointAction == COINCIDENTPOINTACTION.AverageButIgnoreZero) {
            for (int i = 0; i < masterGrid.getTinPoints().size(); i++) {
                if (accumulator[i] > 0) {
                    masterGrid.setTinPointStatusForPoint(i, POINTSTATUS.Active);
                    masterGrid.setTinPointZForPoint(i, masterGrid.getTinPointZForPoint(i) / accumulator[i]);
                } else {
                    masterGrid.setTinPointStatusForPoint(i, POINTSTATUS.Missing);
                }
            }
        } else if (coincidentPointAction == COINCIDENTPOINTACTION.Aggregate) {
            for (int i = 0; i < masterGrid.getTinPoints().size(); i++) {
                // A cell is valid here only if both inputs reached it (count of 2). Under Union, a
                // cell that only one input reached is still kept Active, so it holds that single
                // input's value rather than a sum.
                if ((accumulator[i] != 2) && (trnCombineOption != TRNCombineOption.Union || accumulator[i] <= 0)) {
                    masterGrid.setTinPointStatusForPoint(i, POINTSTATUS.Missing);
                } else {
                    masterGrid.setTinPointStatusForPoint(i, POINTSTATUS.Active);
                }
            }
        } else {
            for (int i = 0; i < masterGrid.getTinPoints().size(); i++) {
                if (accumulator[i] == 0) {
                    masterGrid.setTinPointStatusForPoint(i, POINTSTATUS.Missing);
                }
            }
        }
 
        //now we are going to see if this grid is bounded entirely by dead (deleted points
        //if so, then we want to create a new grid that is built entirely out of the real data
        ITRNMetaData metaData = (ITRNMetaData) masterGrid.getTINMetaData();
        IXYPoint p = new XYPoint();
        double x1 = Double.MAX_VALUE;
        double y1 = Double.MAX_VALUE;
        double x2 = -Double.MAX_VALUE;
        double y2 = -Double.MAX_VALUE;
        List<ITINPoint> tinPoints = masterGrid.getVolatileTinPoints();
        for (int i = 0; i < tinPoints.size(); i++) {
            ITINPoint tinPoint = tinPoints.get(i);
            if (!tinPoint.isDeleted() && !Double.isNaN(tinPoint.getZ())) {
                p = metaData.idxToGridVal(i, p);

                p.setX(p.getX());
                p.setY(p.getY());
                if (x1 > p.getX()) {
                    x1 = p.getX();
                }
                if (y1 > p.getY()) {
                    y1 = p.getY();
                }
                if (x2 < p.getX()) {
                    x2 = p.getX();
                }
                if (y2 < p.getY()) {
                    y2 = p.getY();
                }
            }
        }
        // Exact comparisons are used because both sides come from the same grid's idxToGridVal
        // coordinates. If every point is dead, x1 stays at MAX_VALUE and this still triggers a
        // rebuild.
        if (x1 != metaData.getXYRange().min().getX() || x2 != metaData.getXYRange().max().getX() || y1 != metaData.getXYRange().min().getY() || y2 != metaData.getXYRange().max().getY()) {
            ITRNMetaData metaDataNew = (ITRNMetaData) metaData.clone();
            metaDataNew.getXYRange().min().setX(x1);
            metaDataNew.getXYRange().min().setY(y1);
            metaDataNew.getXYRange().max().setX(x2);
            metaDataNew.getXYRange().max().setY(y2);
            metaDataNew.updateColumnAndRowCounts();
            //reconstitute the grid
            //apply this new info to this object and then re-load using this new metaData

            if (_cancelTask.get()) {
                return null;
            }
            Thread.sleep(0);
            ITINGrid newGrid = metaDataNew.createTINGridFromMetaData(true, true, null, TINFactory.getLazyGridPointThreshold(),_cancelTask);
            if (_cancelTask.get()) {
                return null;
            }

            //need to re-initialize array
            if (accumulator.length < newGrid.getTinPoints().size()) {
                accumulator = new int[newGrid.getTinPoints().size()];
            } else {
                Arrays.fill(accumulator, 0);
            }
            //need to reset values to zero before projecting onto the new grid
            for (int i = 0; i < newGrid.getTinPoints().size(); i++) {
                newGrid.setTinPointZForPoint(i, 0);
            }
            // Values are copied from masterGrid onto the smaller grid with the same action. For
            // Average, the values already divided are averaged again over any coincident hits.
            masterGrid.projectTinPointsOntoThisGrid(newGrid.getTinPoints(), accumulator, coincidentPointAction, cc,_cancelTask);
            //update the points in the set
            for (int i = 0; i < newGrid.getTinPoints().size(); i++) {
                if (accumulator[i] > 0) {
                    newGrid.setTinPointStatusForPoint(i, POINTSTATUS.Active);
                } else {
                    newGrid.setTinPointStatusForPoint(i, POINTSTATUS.Missing);
                }
            }
            // The tighter grid replaces masterGrid, so the final metadata below applies to it.
            masterGrid = newGrid;
        }

        masterGrid.getTINMetaData().setTitle(fixupTitle(masterGrid.getTINMetaData().getTitle(), masterGrid.getTINMetaData().getImageBegTime(), masterGrid.getTINMetaData().getImageEndTime()));
        masterGrid.getTINMetaData().setDataOrigin("MrgTinM2");
        masterGrid.getTINMetaData().setStorageObject(null);
        masterGrid.getTINMetaData().updateMetaDataFromGrid(masterGrid);
        masterGrid.setModified(true);
        return masterGrid;
    }

}
