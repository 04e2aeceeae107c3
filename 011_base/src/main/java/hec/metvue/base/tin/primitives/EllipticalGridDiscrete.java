/*
 * Builds a triangulated irregular network from discrete elliptical metadata. It makes a center
 * point plus one ring of points per band, sets each point's z to the sum of that band's discrete
 * values, then rotates, scales and translates the rings as the metadata directs. The constructor
 * fills the point list and the band-start and angle tables, triangulates, then reorders the
 * vertices of any triangle that is not counter-clockwise. computeMesh reads those two tables to
 * join each ring to itself and to the next ring. It falls back to the base mesh when the center
 * point is deleted or the result has crossings. Edits reported through postTransactionExecute are
 * written back into the metadata or mark the grid UnGridded, and the discrete-image methods build
 * or refill grids from per-image slices of the metadata.
 */
package hec.metvue.base.tin.primitives;

import hec.metvue.base.tin.io.TINDataFileHeaderV1V2;
import hec.metvue.base.tin.io.ellipse.ITinEllipseMetaDataDiscrete;
import hec.metvue.base.tin.util.Ellipse;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.edit.TinEditor;
import hec.metvue.util.interfaces.IDiscreteImageProvider;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.primitives.EllipsePoint;
import hec.metvue.util.primitives.TINPoint;
import hec.metvue.util.primitives.Triangle;
import hec.metvue.util.primitives.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Points can only come from createGridFromMetaData, because this class's setTinPoints throws;
 * metadata replacement is limited to compatible discrete elliptical metadata.
 */
public class EllipticalGridDiscrete extends TINGrid implements IDiscreteImageProvider {

    //Cache this value when first created. Used for triangulation.
    private final List<Integer> _idxBandStart = new ArrayList<>();
    /**
     * Maps each point's index in the point list to the angle its ellipse point reported; the
     * center point gets 0. computeMesh orders ring points and assigns outer points to inner ones
     * by these stored angles, not by the transformed positions, and throws if the map is empty.
     */
    private final Map<Integer, Double> _tinPointAngles = new HashMap<>();

    /**
     * True only while the constructor runs. While it is set, postTransactionExecute skips all
     * metadata write-back and checkGridRecompute, so edits made during construction, whose values
     * already come from the metadata, are not written into it again.
     */
    private boolean _initializing = false;

    public EllipticalGridDiscrete(ITinEllipseMetaDataDiscrete metaData) throws Exception{
        try{
            // Set before any work and cleared in the finally block, so the flag is reset even when
            // construction throws.
            _initializing = true;

            // Calls the base setter directly, skipping this class's override and its reusability
            // and tag checks, which assume a grid that already has metadata and points.
            super.setTINMetaData(metaData);
            setGridZUnits(metaData.getZUnits());
            // The points and the band and angle tables must exist before triangulate runs, since
            // the mesh is built from them.
            createGridFromMetaData();
            triangulate(false, _tinMetaData.getStorageToLLConverter(), null);

            for(Triangle triangle: getTriangles()){
                // A result of 1 from Util.ccWise is taken as counter-clockwise; any other result,
                // including a degenerate triangle, triggers the swap.
                boolean triangleCCwise = Util.ccWise(triangle.getVertex(0,this),
                        triangle.getVertex(1,this), triangle.getVertex(2,this)) == 1;

                //Swap two vertex/neighbor pairs so each adjacent neighbor stays opposite its vertex
                //in the counter-clockwise triangle.
                if (!triangleCCwise) {
                    // Swapping A and C turns side AB into the old BC and side BC into the old AB,
                    // while side CA keeps both endpoints, so only those two neighbor indices swap.
                    // Example: vertices (A,B,C) = (5,6,7) with neighbors AB=10, BC=11 become
                    // (7,6,5) with AB=11, BC=10.
                    int vertexC = triangle.getVertexIndex(Triangle.TRIANGLEVERTEX.PointA);
                    int vertexA = triangle.getVertexIndex(Triangle.TRIANGLEVERTEX.PointC);
                    int sideBC = triangle.getAdjacentTriangleIndex(Triangle.TRIANGLESIDE.SideAB.get());
                    int sideAB = triangle.getAdjacentTriangleIndex(Triangle.TRIANGLESIDE.SideBC.get());
                    triangle.setVertexIndex(Triangle.TRIANGLEVERTEX.PointA, vertexA);
                    triangle.setVertexIndex(Triangle.TRIANGLEVERTEX.PointC, vertexC);
                    triangle.setAdjacentTriangleIndex(Triangle.TRIANGLESIDE.SideAB, sideAB);
                    triangle.setAdjacentTriangleIndex(Triangle.TRIANGLESIDE.SideBC, sideBC);
                }
            }
        }
        finally{
            _initializing = false;
        }
    }

    @Override
    public ITinEllipseMetaDataDiscrete getTINMetaData() {
        return (ITinEllipseMetaDataDiscrete) super.getTINMetaData();
    }

    /**
     * Builds the point list in band order: index 0 is the center, then each band's ellipse points
     * in the order Ellipse.ellipseFromArea returns them, recording where each band starts and each
     * point's angle. Example: pointsPerEllipse {8, 12}, if each ellipse yields the requested
     * count, gives _idxBandStart [0, 1, 9] and 21 points. The tag, area, points-per-ellipse and
     * value arrays need at least one entry per tag.
     */
    protected void createGridFromMetaData() throws Exception{

        List<ITINPoint> tinPoints = new ArrayList<>();

        //For each band, sum its discrete values.
        double[] isohyetTotals = new double[getTINMetaData().getEllipseValuesDiscrete().length];
        // Rows may differ in length. Example: values {{1,2},{3,4,5}} give totals {3,12}.
        for (int i = 0; i < getTINMetaData().getEllipseValuesDiscrete().length; i++) {
            isohyetTotals[i] = 0;
            for (int j = 0; j < getTINMetaData().getEllipseValuesDiscrete()[i].length; j++) {
                isohyetTotals[i] += getTINMetaData().getEllipseValuesDiscrete()[i][j];
            }
        }

        //Now create centerpoint.
        ITINPoint p = new TINPoint();
        // The center starts at storage origin (0,0); the translation at the end moves it to the
        // metadata center.
        getTINMetaData().getStorageToLLConverter().XYToLL(0, 0, p);
        // The center shares band 0's total and tag, so setTINMetaData's tag lookup later gives it
        // the same z as the first ring.
        p.setZ(isohyetTotals[0]);
        p.setTag(getTINMetaData().getEllipseTags()[0]);
        tinPoints.add(p);
        _tinPointAngles.put(tinPoints.size() - 1, 0.0);

        // The center is alone in band slot 0; computeMesh rejects tables whose second entry is not
        // 1.
        _idxBandStart.add(0);

        //Now make ellipse points for bands, using total area of the band as the starting point -
        // the 'area' arg(s) supplied to ellipseFromArea().
        for (int i = 0; i < getTINMetaData().getEllipseTags().length; i++) {
            // Records the index this band's first point will take.
            _idxBandStart.add(tinPoints.size());

            List<EllipsePoint> ellipse = Ellipse.ellipseFromArea(
                    getTINMetaData().getEllipseArea()[i],
                    getTINMetaData().getAxisRatio(),
                    getTINMetaData().getPointsPerEllipse()[i]);

            //For each point in the ellipse for this band, create a TINPoint.
            //Each point in the current band gets the band's total as its z value.
            for (int j = 0; j < ellipse.size(); j++) {
                p = new TINPoint();
                ellipse.get(j).getLatLon(getTINMetaData().getStorageToLLConverter(), p);
                p.setZ(isohyetTotals[i]);
                p.setTag(getTINMetaData().getEllipseTags()[i]);

                tinPoints.add(p);
                // The stored angle is the ellipse's own, before the rotation and scaling below are
                // applied.
                _tinPointAngles.put(tinPoints.size() - 1, ellipse.get(j).getAngle());
            }
        }

        // Uses the base setter because this class's version throws; the two false flags ask for no
        // mesh and no triangulation here.
        super.setTinPoints(tinPoints, false, false);

        //Do rotations / scaling / transformations.
        TinEditor tinEditor = new TinEditor(this);

        //Rotate around the centerpoint.
        if (getTINMetaData().getMajorAxisRotationCC() != 0) {
            // Rotation pivots on point 0, which is the center and has not yet been moved.
            IXYPoint xy = tinPoints.get(0).getXY(getTINMetaData().getStorageToLLConverter());
            tinEditor.rotateTinOnXYPlane(xy.getX(), xy.getY(), getTINMetaData().getMajorAxisRotationCC(), TinEditor.RotationUnits.degrees, getTINMetaData().getStorageToLLConverter());
        }

        //Scaling.
        if (getTINMetaData().getXScaling() != 1 || getTINMetaData().getYScaling() != 1) {
            // Scaling pivots on point 0 as well, so the center stays at storage (0,0) through both
            // steps.
            IXYPoint xy = tinPoints.get(0).getXY(getTINMetaData().getStorageToLLConverter());
            tinEditor.scaleTinOnXYPlane(xy.getX(), xy.getY(), getTINMetaData().getXScaling(), getTINMetaData().getYScaling(),  getTINMetaData().getStorageToLLConverter());
        }

        //Translation.
        if (getTINMetaData().getCenterpointInStorageUnits().getX() != 0 ||
                getTINMetaData().getCenterpointInStorageUnits().getY() != 0) {
            // Because the center is still at storage (0,0), translating by the metadata center
            // places it exactly there.
            tinEditor.translateTinOnXYPlane(getTINMetaData().getCenterpointInStorageUnits().getX(),
                    getTINMetaData().getCenterpointInStorageUnits().getY(), getTINMetaData().getStorageToLLConverter());
        }
    }

    /**
     * When this grid is elliptical and no non-elliptical target is given, the copy is rebuilt from
     * a clone of the metadata and only z values are carried over, so point order and band tables
     * match. Otherwise the points are duplicated into the given grid, or into a new TINGrid with
     * generic header metadata.
     */
    @Override
    public ITINGrid clone(ITINGrid newGrid, int lazyGridPointThreshold, boolean makeContigs, boolean triangulate,
                          boolean convertToIrregularIfRequired, ICoordinateConversion cc) throws Exception {
        ITINGrid ellipticalGrid;

        boolean amIElliptical = this.getTINMetaData() != null &&
                this.getTINMetaData() instanceof ITinEllipseMetaDataDiscrete &&
                this.getTINMetaData().getGridType() == ITINGrid.GridType.EllipticalGridDiscrete;
        boolean isOtherElliptical = newGrid != null && newGrid.getTINMetaData() != null  &&
                newGrid.getTINMetaData() instanceof ITinEllipseMetaDataDiscrete &&
                newGrid.getTINMetaData().getGridType() == ITINGrid.GridType.EllipticalGridDiscrete;

        if (isOtherElliptical) {
            // A supplied elliptical target is dropped so the rebuild path below creates a fresh
            // grid instead of filling it.
            newGrid = null; //Make a new grid in next step.
        }

        //If elliptical, rebuild the copy from the metadata, then copy over the z values.
        if (newGrid == null && amIElliptical) {
            // The metadata is refreshed from the current grid first, so the rebuilt copy reflects
            // edits made since construction.
            this.getTINMetaData().updateMetaDataFromGrid(this);
            ITinEllipseMetaDataDiscrete metaData = (ITinEllipseMetaDataDiscrete)((ITINMetaData)this.getTINMetaData()).clone();
            ellipticalGrid = metaData.createTINGrid();
            // The z copy below works by index, so the rebuilt grid must have the same point count
            // and, at each index, the same tag.
            if(ellipticalGrid.getTinPoints().size() != this.getTinPoints().size()){
                throw new Exception("Error creating new elliptical grid copy. Point count does not match.");
            }
            for (int i = 0; i < this.getTinPoints().size(); i++) {
                if (ellipticalGrid.getTinPoints().get(i).getTag() != this.getTinPoints().get(i).getTag()) {
                    throw new Exception("Error creating new elliptical grid copy. Point tags do not match.");
                }
                // Overrides the band totals the new grid computed, so point-level z values of this
                // grid carry into the copy.
                ellipticalGrid.getTinPoints().get(i).setZ(this.getTinPoints().get(i).getZ());
            }
            return  ellipticalGrid;
        }

        // Reached when this grid is not elliptical (for example its type became UnGridded) or a
        // non-elliptical target was supplied.
        if (newGrid == null) {
            newGrid = new TINGrid();
        }
        List<ITINPoint> newPoints = super.duplicatePointsForNewGrid(makeContigs, cc);

        newGrid.setTinPoints(newPoints, false, false);

        if (triangulate) {
            newGrid.triangulate(false, cc, null);
        }

        // The copy gets generic header metadata rather than elliptical metadata, so it is no
        // longer built or edited as an elliptical grid.
        ITINMetaData newMetaData = new TINDataFileHeaderV1V2();
        newMetaData.copyMetaData(this.getTINMetaData());
        newGrid.setTINMetaData(newMetaData);

        newGrid.setGridZUnits(this.getGridZUnits());
        // Keeps the copy's metadata units in step with the grid units just set, before the
        // metadata is refreshed from the new grid.
        newGrid.getTINMetaData().setZUnits(newGrid.getGridZUnits());
        newGrid.getTINMetaData().updateMetaDataFromGrid(newGrid);

        return newGrid;
    }

    @Override
    public int mergeGrid(List<ITINPoint> newPoints, ICoordinateConversion cc) throws Exception{
        int pointsAdded = super.mergeGrid(newPoints, cc);

        // Merged points have no band or angle entries, so any successful merge marks the grid
        // UnGridded; a merge that adds nothing leaves the type alone.
        if(pointsAdded != 0){
            //Once points are added, the grid is no longer elliptical.
            this.getTINMetaData().setGridType(ITINGrid.GridType.UnGridded);
        }

        return pointsAdded;
    }


    @Override
    public void postTransactionExecute(TinEditor tinEditor, TinEditor.TinTxn txn, TinEditor.TransactionExecutionType transactionExecutionType) {
        // Edits made after construction are mirrored into the metadata so that rebuilding from it,
        // as clone and the discrete-image methods do, reproduces the edited grid.
        if(!_initializing){
            double scaleVal;

            switch (txn.getAction()) {
                case ScaleTinZValues:
                    // Example: a factor of 2 doubles every discrete value, and a rollback of the
                    // same transaction multiplies by 0.5. A zero factor is skipped, which also
                    // avoids dividing by zero on rollback.
                    scaleVal = (double) txn.getActionObject();
                    if (scaleVal != 0) {
                        if (transactionExecutionType == TinEditor.TransactionExecutionType.rollback) {
                            scaleVal = 1 / scaleVal;
                        }
                        // The array returned by getEllipseValuesDiscrete is changed in place;
                        // nothing is set back.
                        double[][] ellipseValues = this.getTINMetaData().getEllipseValuesDiscrete();
                        for (int i = 0; i < ellipseValues.length; i++) {
                            for (int j = 0; j < ellipseValues[i].length; j++) {
                                ellipseValues[i][j] *= scaleVal;
                            }
                        }
                    }
                    break;

                case AddConstantZValueToTin:
                    // A rollback negates the constant, so +5 on execute becomes -5 on rollback.
                    // The constant is added to every discrete value, not once per band.
                    scaleVal = (double) txn.getActionObject();
                    if (transactionExecutionType == TinEditor.TransactionExecutionType.rollback) {
                        scaleVal = scaleVal * -1;
                    }
                    double[][] ellipseValues = this.getTINMetaData().getEllipseValuesDiscrete();
                    for (int i = 0; i < ellipseValues.length; i++) {
                        for (int j = 0; j < ellipseValues[i].length; j++) {
                            ellipseValues[i][j] += scaleVal;
                        }
                    }
                    break;

                case AddConstantZValueToPoints:
                case AddPoints:
                case CalibrateImage:
                case DeletePoints:
                case ScalePointsZValues:
                case ScalePointsZValuesWithZero:
                case SetPointsZValues:
                    // Point-level edits break the band structure. A rollback does not set the type
                    // back to elliptical.
                    if (transactionExecutionType != TinEditor.TransactionExecutionType.rollback) {
                        //We altered the values and are no longer representing an elliptical - just an irregular point field.
                        this.getTINMetaData().setGridType(ITINGrid.GridType.UnGridded);
                    }
                    break;

                case RotateTinOnXYPlane:
                case TranslateTinOnXYPlane:
                case ScaleTinOnXYPlane:
                    // Following the comment below, rst holds the rotation in counter-clockwise
                    // radians, a scale factor, and the x and y translation.
                    double[] rst = TinEditor.getRotationScalingTranslationConstantsForTxn(txn);
                    double newAngleCC, newScale;
                    //angleRadiansCounter, scaleFactor, translateX, translateY
                    if (rst[0] != 0) {
                        // Example: rst[0] = π/2 with a stored 300 gives 390, then 30 after the
                        // modulo. rst[0] = -π with a stored 90 gives -90, which the loop lifts to
                        // 270. Negatives are lifted first because Java's % keeps the sign of the
                        // dividend.
                        newAngleCC = ((rst[0] * 180d) / Math.PI) + this.getTINMetaData().getMajorAxisRotationCC();
                        while (newAngleCC < 0) {
                            newAngleCC += 360;
                        }
                        newAngleCC = newAngleCC % 360d;
                        this.getTINMetaData().setMajorAxisRotationCC(newAngleCC);
                    }
                    if (rst[1] != 1) {
                        // One factor scales both axes, so a transaction multiplies the X and Y
                        // scaling equally; unequal scaling only comes from the metadata itself.
                        newScale = rst[1] * this.getTINMetaData().getXScaling();
                        this.getTINMetaData().setXScaling(newScale);
                        newScale = rst[1] * this.getTINMetaData().getYScaling();
                        this.getTINMetaData().setYScaling(newScale);
                    }
                    if (rst[2] != 0 || rst[3] != 0) {
                        // The new center is read from point 0's current position in the edited
                        // grid rather than computed from the offsets.
                        ITINPoint p2 = tinEditor.getTinGrid().getTinPoints().get(0);
                        IXYPoint p2xy = p2.getXY(this.getTINMetaData().getStorageToLLConverter());
                        this.getTINMetaData().setCenterpointInStorageUnits(p2xy);
                    }
                    break;
            }
            // Runs after every action, including those not named in the switch.
            checkGridRecompute(tinEditor, txn, transactionExecutionType);
        }
    }

    /**
     * Explicitly not supported for elliptical grids.
     */
    @Override
    public void setTinPoints(List<ITINPoint> gridPoints, boolean computeMesh, boolean triangulate) throws Exception {
        // Replacing the points would invalidate the band-start and angle tables that computeMesh
        // depends on.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setTINMetaData(ITINMetaData n) throws Exception{
        // Accepts only discrete elliptical metadata that the current metadata reports as reusable.
        // It then recomputes the band totals and sets each point's z from its tag, leaving
        // positions unchanged.
        if(!(n instanceof ITinEllipseMetaDataDiscrete)){
            throw new Exception("metadata type mismatch.");
        }
        ITinEllipseMetaDataDiscrete nCast = (ITinEllipseMetaDataDiscrete)n;
        if(!getTINMetaData().isReusable(nCast)){
            throw new Exception("Metadata content mismatch for elliptical grid.");
        }
        // The metadata is replaced before the tags are checked, so a tag-mismatch exception below
        // leaves the new metadata set and the earlier points already updated.
        super.setTINMetaData(nCast);

        double[] isohyetTotals = new double[getTINMetaData().getEllipseValuesDiscrete().length];
        for(int i = 0; i < getTINMetaData().getEllipseValuesDiscrete().length; i++){
            isohyetTotals[i] = 0;
            for(int j = 0; j < getTINMetaData().getEllipseValuesDiscrete()[i].length; j++){
                isohyetTotals[i] += getTINMetaData().getEllipseValuesDiscrete()[i][j];
            }
        }

        // If two bands share a tag, the later band's total overwrites the earlier one. The center
        // point carries band 0's tag and so receives band 0's total.
        Map<Object, Double> ellipseTag2Total = new HashMap<>();
        for(int i = 0; i < getTINMetaData().getEllipseValuesDiscrete().length; i++){
            ellipseTag2Total.put(getTINMetaData().getEllipseTags()[i], isohyetTotals[i]);
        }

        for(ITINPoint p: getTinPoints()) {
            Double tot = ellipseTag2Total.get(p.getTag());
            // Any point whose tag is not among the new metadata's tags fails the whole call.
            if(tot == null){
                throw new Exception("Metadata type mismatch with grid 'tag' objects'.");
            }
            p.setZ(tot);
        }
    }

    @Override
    public void computeMesh(ICoordinateConversion cc, AtomicBoolean cancel) throws Exception {
        // Builds contiguities ring by ring from the stored angles: spokes from the center to the
        // first ring, edges around each ring, then edges from each ring to the next, with each
        // four-sided gap closed by its shorter diagonal. The tables are filled only by
        // createGridFromMetaData.
        if(_idxBandStart.isEmpty() || _tinPointAngles.isEmpty() ){
            throw new Exception("The band indexes and/or the point angles have been cleared!");
        }

        //<innerRingPoint, outer ring point with the lowest angle>
        Map<Integer, Integer> loAnglePointOuterRing = new HashMap<>();
        //<innerRingPoint, outer ring point with the highest angle>
        Map<Integer, Integer> hiAnglePointOuterRing = new HashMap<>();
        //<lower threshold angle, innerRingPoint>
        TreeMap<Double, Integer> loThresholdPointInnerRing = new TreeMap<>();
        //<innerRingPoint.angle (also +/- 360), innerRingPoint>
        TreeMap<Double, Integer> orderedPointInnerRing = new TreeMap<>();

        //Invalid elliptical grid.
        if (_idxBandStart.size() < 2) {
            // At least the center entry and one ring start are needed.
            throw new Exception("Invalid elliptical definition");
        }
        //No elements in central band.
        if (_idxBandStart.get(1) - _idxBandStart.get(0) != 1) {
            // The center band must hold exactly one point, at index 0.
            throw new Exception("Invalid elliptical definition. No centerpoint defined");
        }
        //Center point is deleted - just use base implementation.
        if (_tinPoints.get(0).isDeleted()) {
            // Without the center point the spokes cannot be built, so the generic mesh is used
            // instead.
            super.computeMesh(cc, cancel);
            return;
        }

        //Create contigs for center ring.
        int centerRingEnd = _idxBandStart.size() > 2 ? _idxBandStart.get(2) : _tinPoints.size();
        // Every non-deleted point of the first ring is joined to the center; centerRingEnd is
        // exclusive.
        for (int i = _idxBandStart.get(1); i < centerRingEnd; i++) {
            if (_tinPoints.get(i).isDeleted()) {
                continue;
            }
            TINPoint.contigAdd(_tinPoints, 0, i);
        }

        //For each start of outer ring loop.
        for (int i = 1; i < _idxBandStart.size(); i++) {
            int innerRingStart = _idxBandStart.get(i);
            // Here the ring end is inclusive, unlike centerRingEnd; the last band ends at the
            // final point.
            int innerRingEnd = i + 1 == _idxBandStart.size() ? _tinPoints.size() - 1 : _idxBandStart.get(i + 1) - 1;

            //Clear the working structures.
            loThresholdPointInnerRing.clear();
            orderedPointInnerRing.clear();
            loAnglePointOuterRing.clear();
            hiAnglePointOuterRing.clear();

            //For each start of inner ring loop.
            int firstPoint = -1;
            int lastPoint = -1;
            // Walks the ring in index order, joining each non-deleted point to the previous
            // non-deleted one, so deleted points are bridged over.
            for (int j = innerRingStart; j <= innerRingEnd; j++) {
                if (_tinPoints.get(j).isDeleted()) {
                    continue;
                }
                double angle = _tinPointAngles.get(j);
                // Each angle is also stored shifted by ±360, so the floor and ceiling lookups
                // below wrap past 0 and 360 to points on the other side.
                orderedPointInnerRing.put(angle, j);
                orderedPointInnerRing.put(angle - 360, j);
                orderedPointInnerRing.put(angle + 360, j);

                //Mark first point of ring.
                if (firstPoint < 0) {
                    firstPoint = j;
                    lastPoint = j;
                    continue;
                }

                //Save angle so we can map for the next point the angle that will 'flip' to the
                //second point in the list.
                double angle1 = _tinPointAngles.get(lastPoint);
                // Each point owns the angular sector starting halfway between it and its
                // predecessor. Example: predecessor 350, point 10: 10 is raised to 370 and
                // midpoint 360 is stored; both are lowered to -10 and 10 and midpoint 0 is stored;
                // both keys map to the point. For 10 and 20, both keys are 15.
                double angle2 = _tinPointAngles.get(j);
                while (angle2 < angle1) {
                    angle2 += 360;
                }
                loThresholdPointInnerRing.put((angle1 + angle2) / 2, j);
                while (angle2 >= 360) {
                    angle2 -= 360;
                    angle1 -= 360;
                }
                loThresholdPointInnerRing.put((angle1 + angle2) / 2, j);

                //Contig the prev point to this one.
                TINPoint.contigAdd(_tinPoints, lastPoint, j);
                lastPoint = j;
            }

            //Contig the last to the first.
            if (firstPoint != lastPoint) {
                // Closing the ring gives the first point the sector starting between the last and
                // first angles. With only one live point, no ring edge or sector is made.
                double angle1 = _tinPointAngles.get(lastPoint);
                double angle2 = _tinPointAngles.get(firstPoint);
                while (angle2 < angle1) {
                    angle2 += 360;
                }
                loThresholdPointInnerRing.put((angle1 + angle2) / 2, firstPoint);
                while (angle2 >= 360) {
                    angle2 -= 360;
                    angle1 -= 360;
                }
                loThresholdPointInnerRing.put((angle1 + angle2) / 2, firstPoint);

                //Contig the last point to the first one.
                TINPoint.contigAdd(_tinPoints, firstPoint, lastPoint);
            }

            //If last outer ring, break.
            if (i == _idxBandStart.size() - 1) {
                // The outermost ring has no next ring to connect to.
                break;
            }

            //Our goal is now to contig to innerRings to outerRing points.
            //Get the angle range of the list of outer points.
            int outerRingStart = _idxBandStart.get(i + 1);
            int outerRingEnd = i + 2 == _idxBandStart.size() ? _tinPoints.size() - 1 : _idxBandStart.get(i + 2) - 1;

            // Each outer point is joined to the inner point whose sector holds its angle. Each
            // inner point remembers its lowest- and highest-angle owned outer points, which mark
            // the edges of its fan.
            for (int j = outerRingStart; j <= outerRingEnd; j++) {
                if (_tinPoints.get(j).isDeleted()) {
                    continue;
                }
                double angle = _tinPointAngles.get(j);
                // Example: inner points at 0, 90, 180 and 270 give sector keys -45, 45, 135, 225
                // and 315. An outer point at 10 falls on key -45 and joins the point at 0; one at
                // 100 joins 90; one at 350 falls on 315 and also joins 0.
                int innerRingPoint = loThresholdPointInnerRing.floorEntry(angle).getValue();
                TINPoint.contigAdd(_tinPoints, innerRingPoint, j);

                //Keep track of largest and smallest angles for inner points 1<->1.
                Integer pLo = loAnglePointOuterRing.get(innerRingPoint);
                if (pLo == null || _tinPointAngles.get(pLo) > _tinPointAngles.get(j)) {
                    loAnglePointOuterRing.put(innerRingPoint, j);
                }
                Integer pHi = hiAnglePointOuterRing.get(innerRingPoint);
                if (pHi == null || _tinPointAngles.get(pHi) < _tinPointAngles.get(j)) {
                    hiAnglePointOuterRing.put(innerRingPoint, j);
                }
            }

            //Loop through innerRing points, and advance angle until you can 'see' another exact angle match
            //An angle match is really using ranges foreach point owned by a ring - not an actual angle.
            for (int j = innerRingStart; j <= innerRingEnd; j++) {
                if (_tinPoints.get(j).isDeleted()) {
                    continue;
                }
                int innerRingPoint = j;
                IXYPoint innerRingPointXy = _tinPoints.get(innerRingPoint).getXY(cc);
                Integer pLoOuter = loAnglePointOuterRing.get(innerRingPoint);
                //No outer point owned: connect to the nearest ccwise outer point.
                if (pLoOuter == null) {
                    double angle = _tinPointAngles.get(innerRingPoint);
                    while (pLoOuter == null) {
                        // Subtracting 1e-6 before floorEntry skips the current key, so each step
                        // moves to the next lower inner point.
                        angle = angle - (1e-6);       //Back out angle so we 'see' one point further left.
                        int pLoInner = orderedPointInnerRing.floorEntry(angle).getValue();
                        pLoOuter = hiAnglePointOuterRing.get(pLoInner);
                        angle = _tinPointAngles.get(pLoInner);
                    }
                    TINPoint.contigAdd(_tinPoints, innerRingPoint, pLoOuter);
                } else {
                    // This point's lowest outer point and the lower neighbor's highest outer point
                    // bound a four-sided gap with the two inner points. Its two diagonals are this
                    // point to the neighbor's outer point, and the neighbor to this point's outer
                    // point.
                    double angle = _tinPointAngles.get(innerRingPoint);
                    Integer pInnerCcwNeighbor;
                    Integer pOuterCcwNeighbor;
                    do {
                        //Regardless..find ccwise and cwise neighbors.
                        angle = angle - (1e-6);       //Back out angle so we 'see' one point further left.
                        pInnerCcwNeighbor = orderedPointInnerRing.floorEntry(angle).getValue();
                        pOuterCcwNeighbor = hiAnglePointOuterRing.get(pInnerCcwNeighbor);
                        angle = _tinPointAngles.get(pInnerCcwNeighbor);
                    } while (pOuterCcwNeighbor == null);

                    //Found control points.
                    if (!TINPoint.isContiguous(_tinPoints, innerRingPoint, pOuterCcwNeighbor) &&
                            !TINPoint.isContiguous(_tinPoints, pInnerCcwNeighbor, pLoOuter)) {
                        IXYPoint pLoOuterXy = _tinPoints.get(pLoOuter).getXY(cc);
                        IXYPoint pInnerCcwNeighborXy = _tinPoints.get(pInnerCcwNeighbor).getXY(cc);
                        IXYPoint pOuterCcwNeighborXy = _tinPoints.get(pOuterCcwNeighbor).getXY(cc);

                        // Squared XY distances are compared; skipping the square root does not
                        // change which is smaller.
                        double d1 = ((innerRingPointXy.getX() - pOuterCcwNeighborXy.getX()) *
                                (innerRingPointXy.getX() - pOuterCcwNeighborXy.getX())) +
                                ((innerRingPointXy.getY() - pOuterCcwNeighborXy.getY()) *
                                        (innerRingPointXy.getY() - pOuterCcwNeighborXy.getY()));
                        double d2 = ((pInnerCcwNeighborXy.getX() - pLoOuterXy.getX()) *
                                (pInnerCcwNeighborXy.getX() - pLoOuterXy.getX())) +
                                ((pInnerCcwNeighborXy.getY() - pLoOuterXy.getY()) *
                                        (pInnerCcwNeighborXy.getY() - pLoOuterXy.getY()));

                        // On a tie the second diagonal is used. The map update moves the fan edge
                        // so that later steps see the new edge's end point.
                        if (d1 < d2) {
                            TINPoint.contigAdd(_tinPoints, innerRingPoint, pOuterCcwNeighbor);
                            loAnglePointOuterRing.put(innerRingPoint, pOuterCcwNeighbor);   //Might overwrite existing.
                        } else {
                            TINPoint.contigAdd(_tinPoints, pInnerCcwNeighbor, pLoOuter);
                            hiAnglePointOuterRing.put(pInnerCcwNeighbor, pLoOuter);         //Might overwrite existing.
                        }
                    }
                }

                //CW
                Integer pHiOuter = hiAnglePointOuterRing.get(innerRingPoint);
                //Same as above, on the cw side.
                if (pHiOuter == null) {
                    double angle = _tinPointAngles.get(innerRingPoint);
                    while (pHiOuter == null) {
                        angle = angle + (1e-6);  //Go one past, to the cw side.
                        int pHiInner = orderedPointInnerRing.ceilingEntry(angle).getValue();
                        pHiOuter = loAnglePointOuterRing.get(pHiInner);
                        angle = _tinPointAngles.get(pHiInner);
                    }
                    TINPoint.contigAdd(_tinPoints, innerRingPoint, pHiOuter);
                } else {
                    double angle = _tinPointAngles.get(innerRingPoint);
                    Integer pInnerCwNeighbor;
                    Integer pOuterCwNeighbor;
                    do {
                        // Adding 1e-6 before ceilingEntry skips the current key, so each step
                        // moves to the next higher inner point.
                        angle = angle + (1e-6);  //Go one past, to the cw side.
                        pInnerCwNeighbor = orderedPointInnerRing.ceilingEntry(angle).getValue();
                        pOuterCwNeighbor = loAnglePointOuterRing.get(pInnerCwNeighbor);
                        angle = _tinPointAngles.get(pInnerCwNeighbor);
                    } while (pOuterCwNeighbor == null);

                    //Connect the shorter of the two crossing diagonals.
                    if (!TINPoint.isContiguous(_tinPoints, innerRingPoint, pOuterCwNeighbor) &&
                            !TINPoint.isContiguous(_tinPoints, pInnerCwNeighbor, pHiOuter)) {
                        IXYPoint pHiOuterXy = _tinPoints.get(pHiOuter).getXY(cc);
                        IXYPoint pInnerCwNeighborXy = _tinPoints.get(pInnerCwNeighbor).getXY(cc);
                        IXYPoint pOuterCwNeighborXy = _tinPoints.get(pOuterCwNeighbor).getXY(cc);

                        double d1 = ((innerRingPointXy.getX() - pOuterCwNeighborXy.getX()) *
                                (innerRingPointXy.getX() - pOuterCwNeighborXy.getX())) +
                                ((innerRingPointXy.getY() - pOuterCwNeighborXy.getY()) *
                                        (innerRingPointXy.getY() - pOuterCwNeighborXy.getY()));
                        double d2 = ((pInnerCwNeighborXy.getX() - pHiOuterXy.getX()) *
                                (pInnerCwNeighborXy.getX() - pHiOuterXy.getX())) +
                                ((pInnerCwNeighborXy.getY() - pHiOuterXy.getY()) *
                                        (pInnerCwNeighborXy.getY() - pHiOuterXy.getY()));

                        // As on the lower side, a tie picks the second diagonal, and the matching
                        // map entry is updated for later steps.
                        if (d1 < d2) {
                            TINPoint.contigAdd(_tinPoints, innerRingPoint, pOuterCwNeighbor);
                            hiAnglePointOuterRing.put(innerRingPoint, pOuterCwNeighbor);
                        } else {
                            TINPoint.contigAdd(_tinPoints, pInnerCwNeighbor, pHiOuter);
                            loAnglePointOuterRing.put(pInnerCwNeighbor, pHiOuter);
                        }
                    }
                }
            }
        }

        //Contiguity crossings can occur, e.g. after affine transforms.
        boolean valid = validateGridQuickCheck(cc);

        //If contiguity crossing(s) exist, create an ungridded triangulated mesh.
        if (!valid) {
            //Log the actions.
            Logger.getLogger(this.getClass().getName()).log(Level.WARNING, "Dataset has contiguity crossings. Triangulating as an ungridded TIN...");

            // All contiguities are cleared so the base mesh starts from nothing.
            for (ITINPoint p : _tinPoints) {
                p.contigClear();
            }
            super.computeMesh(cc, cancel);
        }

        // Set after either path, since the base fallback also leaves a complete mesh.
        _areContigsMade = true;
        return;
    }

    @Override
    public double[] getImageValueArray(int imageIdx) {
        try {
            // Returns one column across all bands. Example: values {{1,2},{3,4}} with index 1 give
            // {2,4}. Any exception, such as an index beyond a band's row, yields null.
            double[][] ellipseValues = getTINMetaData().getEllipseValuesDiscrete();
            double[] retArray = new double[ellipseValues.length];
            for (int i = 0; i < ellipseValues.length; i++) {
                retArray[i] = ellipseValues[i][imageIdx];
            }
            return retArray;
        } catch (Exception ex) {
            return null;
        }
    }

    public ITINGrid getDiscreteImage(int imageIdx) throws Exception {
        try {
            // Builds a new grid from metadata sliced to one image. Failures return null rather
            // than propagating, even though the method declares Exception.
            ITinEllipseMetaDataDiscrete metaData = (ITinEllipseMetaDataDiscrete) getTINMetaData().createDiscreteMetaData(imageIdx);
            return metaData.createTINGrid();
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Reuse tinGridToReUse by setting the discrete metadata on it.
     *
     * @param imageIdx       grid index.
     * @param tinGridToReUse grid to reuse.
     * @return reused grid.
     */
    @Override
    public ITINGrid getDiscreteImage(int imageIdx, ITINGrid tinGridToReUse) throws Exception {
        if (tinGridToReUse == null) {
            // A null target delegates to the overload that builds a new grid.
            return getDiscreteImage(imageIdx);
        }

        if (!(tinGridToReUse instanceof EllipticalGridDiscrete)) {
            throw new Exception("Elliptical grid must be supplied to create a new discrete image");
        }
        ITinEllipseMetaDataDiscrete metaData = (ITinEllipseMetaDataDiscrete) getTINMetaData().createDiscreteMetaData(imageIdx);
        // The setTINMetaData override above requires the target's current metadata to accept the
        // new one, and it only resets z values by tag, keeping the target's points and mesh.
        tinGridToReUse.setTINMetaData(metaData);
        return tinGridToReUse;
    }

    public ITINGrid getDiscreteImage(int imageIdxBeg, int imageIdxEnd) throws Exception {
        try {
            // Same as the single-image version, over the image range from imageIdxBeg to
            // imageIdxEnd as createDiscreteMetaData interprets it; failures return null.
            ITinEllipseMetaDataDiscrete metaData = (ITinEllipseMetaDataDiscrete) getTINMetaData().createDiscreteMetaData(imageIdxBeg, imageIdxEnd);
            return metaData.createTINGrid();
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Reuse tinGridToReUse by setting the discrete metadata on it.
     *
     * @param imageIdxBeg    grid index beg.
     * @param imageIdxEnd    grid index end.
     * @param tinGridToReUse grid to reuse.
     * @return reused grid.
     */
    @Override
    public ITINGrid getDiscreteImage(int imageIdxBeg, int imageIdxEnd, ITINGrid tinGridToReUse) throws Exception {
        if (tinGridToReUse == null) {
            // A null target delegates to the overload that builds a new grid for the range.
            return getDiscreteImage(imageIdxBeg, imageIdxEnd);
        }

        if (!(tinGridToReUse instanceof EllipticalGridDiscrete)) {
            throw new Exception("Elliptical grid must be supplied to create a new discrete image");
        }
        ITinEllipseMetaDataDiscrete metaData = (ITinEllipseMetaDataDiscrete) getTINMetaData().createDiscreteMetaData(imageIdxBeg, imageIdxEnd);
        // As in the single-image overload, the target keeps its points and only has its z values
        // reset by tag.
        tinGridToReUse.setTINMetaData(metaData);
        return tinGridToReUse;
    }


}
