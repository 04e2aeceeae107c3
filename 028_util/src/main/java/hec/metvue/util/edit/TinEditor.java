package hec.metvue.util.edit;

import hec.heclib.dss.DssDataType;
import hec.metvue.util.conversion.CRSSelector;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.util.WeakPropertyChangeSupport;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeListener;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The whole class is marked for removal; new code should not start depending on it.
 */
@Deprecated(forRemoval = true)
public class TinEditor {

    /**
     * Each action names one kind of edit kept on the undo/redo stack. Its TinTxn action object has
     * a different shape for each action, so the casts in the matching _rollback and _rollforward
     * methods must change along with the code that builds it.
     */
    public enum EditAction {

        AddPoints,
        DeletePoints,
        SetPointsZValues,
        ScaleTinZValues,
        ScalePointsZValues,
        ScalePointsZValuesWithZero,
        AddConstantZValueToTin,
        AddConstantZValueToPoints,
        TranslateTinOnXYPlane,
        RotateTinOnXYPlane,
        ScaleTinOnXYPlane,
        CalibrateImage,
        MovePoint,
        ChangePointStatus,
        ChangePointTag
    };

    /**
     * Tells listeners and the grid's postTransactionExecute whether an edit was just applied,
     * undone or redone.
     */
    public enum TransactionExecutionType {

        normal, rollback, rollforward
    };

    public enum RotationUnits {

        degrees, radians
    }

    public static final String EDITSTACKCHANGED = "EditStackChanged";

    protected final WeakPropertyChangeSupport _propertyChangeHandler;

    // Externally configurable supplier to create ITINPoint instances
    // when adding points to the TIN.
    private Supplier<ITINPoint> newPointSupplier = null;

    private ITINGrid _tinGrid;

    /**
     * Copies the applied edits of another editor onto a new grid. For PER_CUM data the additive Z
     * edits are rescaled to the new grid's time span.
     */
    public TinEditor(TinEditor tinEditor, ITINGrid newTin) {
        this(newTin);
        //- ITINGrid newTin is a copy of tinEditor._tinGrid with time interval not matching
        copyTransactionsAndConvertToNewTimeStep(tinEditor);
    }

    /**
     * Only the edits below the source editor's insert position are copied. In the copy all of them
     * sit ahead of the insert position, so they are applied only by rollforward.
     */
    private void copyTransactionsAndConvertToNewTimeStep(TinEditor tinEditor) {
        List<TinTxn> txn = tinEditor.getEditTxns(true, true);
        // PER_CUM values are totals over the image period, so a constant added over one period is
        // scaled by the ratio of the two periods. For example, a 6 hour source and a 1 hour target
        // give a fraction of 1/6, and an adder of 6.0 becomes 1.0. A source period of zero length
        // gives an infinite or NaN fraction.
        if (DssDataType.PER_CUM.equals(tinEditor.getTinGrid().getTINMetaData().getDssDataType())) {
            double fraction = (double) (_tinGrid.getTINMetaData().getImageEndTime().getTime() - _tinGrid.getTINMetaData().getImageBegTime().getTime())
                    / (tinEditor.getTinGrid().getTINMetaData().getImageEndTime().getTime() - tinEditor.getTinGrid().getTINMetaData().getImageBegTime().getTime());
            for (int i = 0; i < txn.size(); i++) {
                // The point variant keeps the adder at index 0 and the point list at index 1. Only
                // the adder is scaled, and the same list object is shared with the source
                // transaction.
                if (EditAction.AddConstantZValueToPoints.equals(txn.get(i).getAction())) {
                    TinTxn transaction = txn.get(i);
                    Object[] actionObject = (Object[]) transaction.getActionObject();
                    TinTxn newTxn = new TinTxn(transaction.getAction(),
                            transaction.getGridTypeBeforeEditOperation(),
                            new Object[]{(Double) actionObject[0] * fraction, actionObject[1]},
                            transaction.getCoordinateConverter());
                    txn.set(i, newTxn);
                } else if (EditAction.AddConstantZValueToTin.equals(txn.get(i).getAction())) {
                    TinTxn transaction = txn.get(i);
                    Object actionObject = transaction.getActionObject();
                    TinTxn newTxn = new TinTxn(transaction.getAction(), transaction.getGridTypeBeforeEditOperation(), (Double) actionObject * fraction, transaction.getCoordinateConverter());
                    txn.set(i, newTxn);
                }
            }
        }
        // setEditTxns does not move the insert position. Setting it to 0 here leaves every copied
        // edit waiting to be rolled forward.
        setEditTxns(txn);
        setTxnInsertPosition(0);
    }

    /**
     * One entry on the edit stack. It holds the action, the grid type before the edit (restored on
     * rollback), an action-specific payload, and the coordinate conversion the edit was made in.
     * The payload is not copied, so rollforward of AddPoints and rollback/rollforward of
     * CalibrateImage change it in place.
     */
    public static class TinTxn {

        private final EditAction _action;
        private final Object _actionObject;
        private final ITINGrid.GridType _gridTypeBeforeEditOperation;
        private final ICoordinateConversion _cc;

        public TinTxn(EditAction action, ITINGrid.GridType gridTypeBeforeEditOperation, Object actionObject, ICoordinateConversion cc) {
            _action = action;
            _gridTypeBeforeEditOperation = gridTypeBeforeEditOperation;
            _actionObject = actionObject;
            _cc = cc;
        }

        public EditAction getAction() {
            return _action;
        }

        public ITINGrid.GridType getGridTypeBeforeEditOperation() {
            return _gridTypeBeforeEditOperation;
        }

        public Object getActionObject() {
            return _actionObject;
        }

        public ICoordinateConversion getCoordinateConverter() {
            return _cc;
        }
    }

    /**
     * The stack runs from index 0 up to _currentInsertPoint for applied edits. Entries at or above
     * the insert point are undone edits that are still available for rollforward.
     */
    private final List<TinTxn> _editorTransactions = new ArrayList<>();

    /**
     * The oldest entries are dropped once the stack grows past this size. With the default there
     * is in effect no limit.
     */
    private int _txnLimit = Integer.MAX_VALUE;

    private int _currentInsertPoint = 0;

    public TinEditor() {
        this(null);
    }

    /**
     * A null grid is allowed. The public edit methods then return without recording anything.
     */
    public TinEditor(ITINGrid tinGrid) {
        _tinGrid = tinGrid;
        this._propertyChangeHandler = new WeakPropertyChangeSupport(this);
    }

    /**
     * Notifies any propertychange listeners to the edits
     */
    public void fireEditsChanged() {
        _propertyChangeHandler.firePropertyChange(EDITSTACKCHANGED, null, null);
    }

    /**
     * Flushes the transaction history. Useful if the tin being edited is completely replaced.
     *
     * @param tinGrid the new tinGrid
     */
    public void resetTxn(ITINGrid tinGrid) {
        // Does nothing when the same grid is passed and the stack is already empty, so no change
        // event is fired in that case.
        if (_tinGrid != tinGrid || !_editorTransactions.isEmpty()) {
            _tinGrid = tinGrid;
            // The point supplier belongs to the old grid, so a reset clears it and callers have to
            // set it again.
            this.newPointSupplier = null; // When resetting - get rid of the configured point supplier
            _editorTransactions.clear();
            _currentInsertPoint = 0;
            _propertyChangeHandler.firePropertyChange(EDITSTACKCHANGED, null, null);
        }
    }

    /**
     * Marks every incoming point Active before merging, and retriangulates only if the merge
     * reported added points. The hull extent is still recomputed when the merge throws, because
     * the failure is only logged.
     */
    private void addPoints_common(List<ITINPoint> pointsIn, boolean computeHullExtent, ICoordinateConversion cc) {
        if (_tinGrid == null) {
            return;
        }
        try {
            for (int i = 0; i < pointsIn.size(); i++) {
                ITINPoint nitem = pointsIn.get(i);
                nitem.setPointStatus(ITINPoint.POINTSTATUS.Active);
            }

            // The returned count is used only to decide whether to triangulate.
            // addPoints_rollforward counts the appended points by comparing list sizes.
            int cnt = _tinGrid.mergeGrid(pointsIn, cc);
            if (cnt > 0) {
                _tinGrid.triangulate(false, cc, null);
            }
        } catch (Exception exception) {
            Logger.getLogger(TinEditor.class.getName()).log(Level.SEVERE, "Error:" + exception.getMessage(), exception);
        }
        if (computeHullExtent) {
            _tinGrid.computeHullExtent(true, false);
        }
    }

    /**
     * Removes the recorded points from the grid, matching them by equals and working from the end
     * of both lists, so the most recently appended copy of each point is removed. Contigs and the
     * triangulation are rebuilt once, and only if at least one point was removed.
     */
    private void addPoints_rollback(TinTxn txn, boolean computeHullExtent) {
        assert txn.getAction() == EditAction.AddPoints : "action mismatch";

        List<ITINPoint> points = (List<ITINPoint>) txn.getActionObject();

        boolean pointRemoved = false;
        for (int i = points.size() - 1; i >= 0; i--) {

            for (int j = _tinGrid.getTinPoints().size() - 1; j >= 0; j--) {
                if (_tinGrid.getTinPoints().get(j).equals(points.get(i))) {
                    try {
                        //make sure deleted point is also deleted in TRN when Rolling back
                        if (_tinGrid instanceof ITRNGrid) {
                            _tinGrid.deletePoint(j, ITINPoint.POINTSTATUS.DeletedByUser, false, txn.getCoordinateConverter());
                        }
                        _tinGrid.getTinPoints().remove(j);
                        pointRemoved = true;
                    } catch (Exception exception) {
                        Logger.getLogger(TinEditor.class.getName()).log(Level.SEVERE, "Unexpected error in TINEditor::addPoints_rollback", exception);
                    }
                    // Only the first match from the end is removed for each recorded point, so
                    // duplicates that were already in the grid stay.
                    break;
                }
            }

        }
        try{
            if (pointRemoved) {
                _tinGrid.makeContigs(txn.getCoordinateConverter(), null);
                _tinGrid.triangulate(false, txn.getCoordinateConverter(), null);
            }
        }catch (Exception ex){
            Logger.getLogger(TinEditor.class.getName()).log(Level.SEVERE, "Unexpected error in TINEditor::addPoints_rollback", ex);
        }
        if (computeHullExtent) {
            _tinGrid.computeHullExtent(true, false);
        }
    }

    /**
     * Replays an AddPoints edit, then replaces the transaction's point list in place with the
     * points actually appended by the merge. A later rollback then removes exactly those points.
     * The payload has to be an ArrayList because of the cast.
     */
    private void addPoints_rollforward(TinTxn txn, boolean computeHullExtent) {
        assert txn.getAction() == EditAction.AddPoints : "action mismatch";
        ArrayList<ITINPoint> points = (ArrayList<ITINPoint>) txn.getActionObject();
        // count the grid points before merging
        int origGridCount = _tinGrid.getTinPoints().size();
        addPoints_common(points, computeHullExtent, txn.getCoordinateConverter());
        // points added by the merge are appended after the original ones
        int modGridCount = _tinGrid.getTinPoints().size();

        // and now we want to update the action object with the new modified points that include
        // the merged items other than the original points list.
        points.clear();
        // Relies on the merge only appending. If it reorders or removes existing points, the
        // indices from origGridCount on no longer correspond to the new points.
        for (int i = origGridCount; i < modGridCount; i++) {
            points.add(_tinGrid.getTinPoints().get(i));
        }

    }

    private void changePointStatus_rollback(TinTxn txn, boolean computeHullExtent) {
        ChangePointStatusObj obj = (ChangePointStatusObj) txn.getActionObject();
        obj.rollback(txn.getCoordinateConverter(), computeHullExtent);
    }

    private void changePointStatus_rollforward(TinTxn txn, boolean computeHullExtent) {
        ChangePointStatusObj obj = (ChangePointStatusObj) txn.getActionObject();
        obj.rollforward(txn.getCoordinateConverter(), computeHullExtent);
    }

    /**
     * Payload for ChangePointStatus. The old status is read when the object is built, so it must
     * be built before the status is changed.
     */
    private class ChangePointStatusObj {

        private ITINPoint _pnt;
        private ITINPoint.POINTSTATUS _oldStatus;
        private ITINPoint.POINTSTATUS _newStatus;

        private ChangePointStatusObj(ITINPoint pnt, ITINPoint.POINTSTATUS newStatus) {
            _pnt = pnt;
            this._oldStatus = pnt.getPointStatus();
            this._newStatus = newStatus;
        }

        private void rollback(ICoordinateConversion cc, boolean computeHullExtent) {
            _pnt.setPointStatus(_oldStatus);
            fixTin(cc, computeHullExtent);
        }

        private void rollforward(ICoordinateConversion cc, boolean computeHullExtent) {
            _pnt.setPointStatus(_newStatus);
            fixTin(cc, computeHullExtent);
        }

        /**
         * Always uses the grid's storage-to-LL converter, whatever converter was recorded in the
         * transaction. cc is not used here.
         */
        private void fixTin(ICoordinateConversion cc, boolean computeHullExtent) {
            try {
                _tinGrid.makeContigs(_tinGrid.getTINMetaData().getStorageToLLConverter(), null);
                _tinGrid.triangulate(true, _tinGrid.getTINMetaData().getStorageToLLConverter(), null);
            } catch (Exception exception) {
                Logger.getLogger(TinEditor.class.getName()).log(Level.SEVERE, "Error:" + exception.getMessage(), exception);
            }
            if (computeHullExtent) {
                _tinGrid.computeHullExtent(true, false);
            }
        }
    }

    private void changePointTag_rollback(TinTxn txn) {
        ChangePointTagObj obj = (ChangePointTagObj) txn.getActionObject();
        obj.rollback();
    }

    private void changePointTag_rollforward(TinTxn txn) {
        ChangePointTagObj obj = (ChangePointTagObj) txn.getActionObject();
        obj.rollforward();
    }

    /**
     * Payload for ChangePointTag. Holds the point itself, not an index, and reads the old tag at
     * construction.
     */
    private class ChangePointTagObj {

        private final ITINPoint pnt;
        private final Object oldTag;
        private final Object newTag;

        private ChangePointTagObj(ITINPoint pnt, Object tag) {
            this.pnt = pnt;
            this.oldTag = pnt.getTag();
            this.newTag = tag;
        }

        private void rollback() {
            pnt.setTag(oldTag);
        }

        private void rollforward() {
            pnt.setTag(newTag);
        }
    }

    private void movePoint_rollback(TinTxn txn, boolean computeHullExtent) {
        MoveTinObj obj = (MoveTinObj) txn.getActionObject();
        obj.rollback(computeHullExtent);
    }

    private void movePoint_rollforward(TinTxn txn, boolean computeHullExtent) {
        MoveTinObj obj = (MoveTinObj) txn.getActionObject();
        obj.rollforward(computeHullExtent);
    }

    /**
     * Payload for MovePoint. Keeps the old and new lon/lat of one point, with the old values read
     * at construction. It rebuilds the mesh with the storage-to-LL converter after every move.
     */
    private class MoveTinObj {

        private ITINPoint _pnt;
        private double _oldLon;
        private double _oldLat;
        private double _newLon;
        private double _newLat;

        private MoveTinObj(ITINPoint pnt, double newLon, double newlat) {
            _pnt = pnt;
            this._oldLon = pnt.getLon();
            this._oldLat = pnt.getLat();
            this._newLon = newLon;
            this._newLat = newlat;
        }

        private void rollback(boolean computeHullExtent) {
            _pnt.setLonLat(_oldLon, _oldLat);
            moveCommon(computeHullExtent);
        }

        private void rollforward(boolean computeHullExtent) {
            _pnt.setLonLat(_newLon, _newLat);
            moveCommon(computeHullExtent);
        }

        private void moveCommon(boolean computeHullExtent) {
            try {
                _tinGrid.makeContigs(_tinGrid.getTINMetaData().getStorageToLLConverter(), null);
                _tinGrid.triangulate(true, _tinGrid.getTINMetaData().getStorageToLLConverter(), null);
            } catch (Exception exception) {
                Logger.getLogger(TinEditor.class.getName()).log(Level.SEVERE, "Error:" + exception.getMessage(), exception);
            }
            if (computeHullExtent) {
                _tinGrid.computeHullExtent(true, false);
            }
        }
    }

    /**
     * Deletes the listed point indices that are still Active. It returns index to Z entries for
     * exactly the points it deleted, in input order, and returns null when there is no grid.
     */
    private List<Map.Entry<Integer, Double>> deletePoints_common(List<Integer> pointsIn, boolean computeHullExtent, ICoordinateConversion cc) {
        if (_tinGrid == null) {
            return null;
        }

        // before we delete the points, we want to make sure that if the last point we are going to do
        // may already have been deleted, so we want to find an index of an active point.
        int lastActivePoint = 0;
        // The last point that will actually be deleted gets the final flag in deletePoint, so that
        // any rebuild done for that flag happens once, after all deletions. If none of the points
        // is Active, index 0 is left, but it is never deleted.
        for (int i = pointsIn.size() - 1; i >= 0; i--) {
            if (_tinGrid.getTinPointStatusForPoint(pointsIn.get(i)) == ITINPoint.POINTSTATUS.Active) {
                lastActivePoint = i;
                break;
            }
        }

        // create array large enough to store requested deleted points.  This needs to be key on point index, then value
        // is the popped out Z value
        ArrayList<Map.Entry<Integer, Double>> deletedPointsWithValue = new ArrayList<>(pointsIn.size());

        for (int i = 0; i < pointsIn.size(); i++) {
            if (_tinGrid.getTinPointStatusForPoint(pointsIn.get(i)) == ITINPoint.POINTSTATUS.Active) {
                try {
                    // The Z value is captured before deletion so that rollback can restore it
                    // after undeletePoint.
                    deletedPointsWithValue.add(new AbstractMap.SimpleEntry<>(pointsIn.get(i), _tinGrid.getTinPointZForPoint(pointsIn.get(i))));
                    _tinGrid.deletePoint(pointsIn.get(i), ITINPoint.POINTSTATUS.DeletedByUser, i == lastActivePoint, cc);
                } catch (Exception e) {

                }
            }
        }

        deletedPointsWithValue.trimToSize();

        if (computeHullExtent) {
            _tinGrid.computeHullExtent(true, false);
        }
        return deletedPointsWithValue;
    }

    /**
     * Undeletes each recorded index that is not currently Active and restores its saved Z. As in
     * delete, the final flag is passed only on the last point that will be processed.
     */
    private void deletePoints_rollback(TinTxn txn, boolean computeHullExtent) {
        assert txn.getAction() == EditAction.DeletePoints : "action mismatch";
        List<Map.Entry<Integer, Double>> points = (List<Map.Entry<Integer, Double>>) txn.getActionObject();

        // before we undelete the points, we want to make sure that the last point we are going to
        // may not already be deleted, so we want to find an index of an inactive point.
        int lastInactivePoint = 0;
        for (int i = points.size() - 1; i >= 0; i--) {
            if (_tinGrid.getTinPointStatusForPoint(points.get(i).getKey()) != ITINPoint.POINTSTATUS.Active) {
                lastInactivePoint = i;
                break;
            }
        }

        for (int i = 0; i < points.size(); i++) {
            if (_tinGrid.getTinPointStatusForPoint(points.get(i).getKey()) != ITINPoint.POINTSTATUS.Active) {
                try {
                    _tinGrid.undeletePoint(points.get(i).getKey(), i == lastInactivePoint, txn.getCoordinateConverter());
                    _tinGrid.setTinPointZForPoint(points.get(i).getKey(), points.get(i).getValue());
                } catch (Exception e) {
                }
            }
        }

        if (computeHullExtent) {
            _tinGrid.computeHullExtent(true, false);
        }
    }

    /**
     * Redoes the delete from the recorded indices only. The returned list is discarded, so the
     * payload keeps the Z values captured the first time.
     */
    private void deletePoints_rollforward(TinTxn txn, boolean computeHullExtent) {
        assert txn.getAction() == EditAction.DeletePoints : "action mismatch";
        List<Map.Entry<Integer, Double>> points = (List<Map.Entry<Integer, Double>>) txn.getActionObject();

        List<Integer> pointIndexes = new ArrayList<Integer>(points.size());
        for (Map.Entry<Integer, Double> point : points) {
            pointIndexes.add(point.getKey());
        }
        deletePoints_common(pointIndexes, computeHullExtent, txn.getCoordinateConverter());
    }

    public void setPointsZValues(double value, List<Integer> pointsIn, ICoordinateConversion cc) {
        if (_tinGrid == null) {
            return;
        }
        setPointsZValues_common(false, value, pointsIn, true, cc);
    }

    /**
     * Sets Z on the listed points, skipping NaN and infinite values. Skipped points are left out
     * of the saved map, so undo and redo never touch them. A new transaction is recorded only on
     * the first application, not on rollforward.
     */
    private void setPointsZValues_common(boolean isRollforward, double value, List<Integer> pointsIn, boolean computeHullExtent, ICoordinateConversion cc) {
        Map<Integer, Double> originalPointValues = new HashMap<Integer, Double>(pointsIn.size());

        for (int pIdx : pointsIn) {
            ITINPoint p = _tinGrid.getTinPoints().get(pIdx);

            if (Double.isNaN(p.getZ()) || Double.isInfinite(p.getZ())) {
                continue;
            }
            originalPointValues.put(pIdx, p.getZ());
            p.setZ(value);
        }

        if (computeHullExtent) {
            _tinGrid.computeHullExtent(true, true);
        }
        if (!isRollforward) {

            // The payload keeps the map of original Z values, not the input list, so redo changes
            // the same points as undo restores.
            TinTxn txn = new TinTxn(EditAction.SetPointsZValues,
                    this._tinGrid.getTINMetaData().getGridType(),
                    new Object[]{originalPointValues, value}, cc);
            addTxn(txn);
            firePostTransactionExecute(txn);
        }
    }

    private void setPointsZValues_rollback(TinTxn txn, boolean computeHullExtent) {
        assert txn.getAction() == EditAction.SetPointsZValues : "action mismatch";
        Object[] o = (Object[]) txn.getActionObject();
        // The map was built as a HashMap in setPointsZValues_common, which is what this cast
        // requires.
        HashMap<Integer, Double> originalPointValues = (HashMap<Integer, Double>) o[0];
        Double value = (Double) o[1];

        for (Map.Entry<Integer, Double> entry : originalPointValues.entrySet()) {
            ITINPoint p = _tinGrid.getTinPoints().get(entry.getKey());
            p.setZ(entry.getValue());
        }

        if (computeHullExtent) {
            _tinGrid.computeHullExtent(true, true);
        }
    }

    private void setPointsZValues_rollforward(TinTxn txn, boolean computeHullExtent) {
        assert txn.getAction() == EditAction.SetPointsZValues : "action mismatch";
        Object[] o = (Object[]) txn.getActionObject();
        HashMap<Integer, Double> originalPointValues = (HashMap<Integer, Double>) o[0];
        Double value = (Double) o[1];

        // A rollforward replays only the points that had finite Z when the edit was first made.
        List<Integer> points = new ArrayList<Integer>(originalPointValues.keySet());
        setPointsZValues_common(true, value, points, computeHullExtent, txn.getCoordinateConverter());
    }

    /**
     * Multiplies every finite Z by the multiplier. A multiplier of 0.0 is routed to the per-point
     * zero path instead, because undoing a scale divides by the multiplier and 0 cannot be divided
     * back. Recording the original values lets the zeroing be undone.
     */
    public void scaleTinZValues(double multiplier) {
        if (_tinGrid == null) {
            return;
        }
        if (multiplier == 0.0) {

            List<Integer> points = new ArrayList<Integer>(_tinGrid.getTinPoints().size());
            for (int i = 0; i < _tinGrid.getTinPoints().size(); i++) {
                points.add(i);
            }

            scalePointsZValues(multiplier, points);

        } else {

            scaleTinZValues_common(multiplier, true);

            TinTxn txn = new TinTxn(
                    EditAction.ScaleTinZValues,
                    this._tinGrid.getTINMetaData().getGridType(),
                    new Double(multiplier), null);
            addTxn(txn);
            firePostTransactionExecute(txn);
        }
    }

    private void scaleTinZValues_common(double multiplier, boolean computeHullExtent) {

        for (int i = 0; i < _tinGrid.getTinPoints().size(); i++) {

            double d = _tinGrid.getTinPointZForPoint(i);
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                continue;
            }

            _tinGrid.setTinPointZForPoint(i, d * multiplier);
        }

        if (computeHullExtent) {
            _tinGrid.computeHullExtent(true, true);
        }

    }

    private void scaleTinZValues_rollback(TinTxn txn, boolean computeHullExtent) {
        assert txn.getAction() == EditAction.ScaleTinZValues : "action mismatch";
        double multiplier = (Double) txn.getActionObject();

        for (int i = 0; i < _tinGrid.getTinPoints().size(); i++) {

            double d = _tinGrid.getTinPointZForPoint(i);
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                continue;
            }

            // Undo divides by the multiplier. Values are not restored exactly when the product
            // overflowed or lost precision.
            _tinGrid.setTinPointZForPoint(i, d / multiplier);
        }

        if (computeHullExtent) {
            _tinGrid.computeHullExtent(true, true);
        }
    }

    private void scaleTinZValues_rollforward(TinTxn txn, boolean computeHullExtent) {
        assert txn.getAction() == EditAction.ScaleTinZValues : "action mismatch";
        double multiplier = (Double) txn.getActionObject();
        scaleTinZValues_common(multiplier, computeHullExtent);
    }

    public void scalePointsZValues(double multiplier, List<Integer> pointsIn) {
        if (_tinGrid == null) {
            return;
        }
        scalePointsZValues_common(false, multiplier, pointsIn, true);
    }

    /**
     * A zero multiplier records the original Z values under ScalePointsZValuesWithZero. Any other
     * multiplier records the multiplier and a copy of the index list under ScalePointsZValues, and
     * its undo divides.
     */
    private void scalePointsZValues_common(boolean isRollforward, double multiplier, List<Integer> pointsIn, boolean computeHullExtent) {
        if (multiplier == 0.0) {
            Map<Integer, Double> originalPointValues = new HashMap<Integer, Double>(pointsIn.size());

            for (int pIdx : pointsIn) {
                ITINPoint p = _tinGrid.getTinPoints().get(pIdx);

                if (Double.isNaN(p.getZ()) || Double.isInfinite(p.getZ())) {
                    continue;
                }
                originalPointValues.put(pIdx, p.getZ());
                p.setZ(0.0);
            }
            if (computeHullExtent) {
                _tinGrid.computeHullExtent(true, true);
            }
            if (!isRollforward) {
                TinTxn txn = new TinTxn(EditAction.ScalePointsZValuesWithZero,
                        this._tinGrid.getTINMetaData().getGridType(),
                        originalPointValues, null);
                addTxn(txn);
                firePostTransactionExecute(txn);
            }
        } else {

            // The list is copied so later changes to the caller's list cannot change what undo and
            // redo work on.
            List<Integer> points = new ArrayList<Integer>(pointsIn);

            for (int pIdx : pointsIn) {
                ITINPoint p = _tinGrid.getTinPoints().get(pIdx);

                if (Double.isNaN(p.getZ()) || Double.isInfinite(p.getZ())) {
                    continue;
                }

                p.setZ(p.getZ() * multiplier);
            }
            if (computeHullExtent) {
                _tinGrid.computeHullExtent(true, true);
            }

            if (!isRollforward) {
                TinTxn txn = new TinTxn(EditAction.ScalePointsZValues,
                        this._tinGrid.getTINMetaData().getGridType(), new Object[]{new Double(multiplier), points}, null);
                addTxn(txn);
                firePostTransactionExecute(txn);
            }
        }
    }

    private void scalePointsZValues_rollback(TinTxn txn, boolean computeHullExtent) {
        assert txn.getAction() == EditAction.ScalePointsZValues : "action mismatch";
        Object[] o = (Object[]) txn.getActionObject();
        double multiplier = (Double) o[0];
        List<Integer> points = (List<Integer>) o[1];

        for (int pIdx : points) {
            ITINPoint p = _tinGrid.getTinPoints().get(pIdx);

            if (Double.isNaN(p.getZ()) || Double.isInfinite(p.getZ())) {
                continue;
            }
            // Points with NaN or infinite Z are skipped, as in the forward scale. A point whose
            // product overflowed to infinity is not divided back.
            p.setZ(p.getZ() / multiplier);
        }

        if (computeHullExtent) {
            _tinGrid.computeHullExtent(true, true);
        }
    }

    private void scalePointsZValues_rollforward(TinTxn txn, boolean computeHullExtent) {
        assert txn.getAction() == EditAction.ScalePointsZValues : "action mismatch";
        Object[] o = (Object[]) txn.getActionObject();
        double multiplier = (Double) o[0];
        List<Integer> points = (List<Integer>) o[1];

        scalePointsZValues_common(true, multiplier, points, computeHullExtent);
    }

    private void scalePointsZValuesWithZero_rollback(TinTxn txn, boolean computeHullExtent) {
        assert txn.getAction() == EditAction.ScalePointsZValuesWithZero : "action mismatch";
        HashMap<Integer, Double> originalPointValues = (HashMap<Integer, Double>) txn.getActionObject();

        for (Map.Entry<Integer, Double> entry : originalPointValues.entrySet()) {
            ITINPoint p = _tinGrid.getTinPoints().get(entry.getKey());
            p.setZ(entry.getValue());
        }

        if (computeHullExtent) {
            _tinGrid.computeHullExtent(true, true);
        }
    }

    /**
     * Replays the zeroing on the saved indices, which are the points that had finite Z originally.
     */
    private void scalePointsZValuesWithZero_rollforward(TinTxn txn, boolean computeHullExtent) {
        assert txn.getAction() == EditAction.ScalePointsZValuesWithZero : "action mismatch";
        HashMap<Integer, Double> originalPointValues = (HashMap<Integer, Double>) txn.getActionObject();

        List<Integer> points = new ArrayList<Integer>(originalPointValues.keySet());
        scalePointsZValues_common(true, 0.0, points, computeHullExtent);
    }

    /**
     * Adds a constant to every finite Z. Undo adds the negative, so -adder + adder does not always
     * give back the original value exactly in floating point.
     */
    public void addConstantZValueToTin(double adder) {
        if (_tinGrid == null) {
            return;
        }
        addConstantZValueToTin_common(adder, true);
        TinTxn txn = new TinTxn(EditAction.AddConstantZValueToTin,
                this._tinGrid.getTINMetaData().getGridType(),
                new Double(adder), null);
        addTxn(txn);
        firePostTransactionExecute(txn);
    }

    private void addConstantZValueToTin_common(double adder, boolean computeHullExtent) {
        for (int i = 0; i < _tinGrid.getTinPoints().size(); i++) {

            double d = _tinGrid.getTinPointZForPoint(i);
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                continue;
            }

            _tinGrid.setTinPointZForPoint(i, d + adder);
        }

        if (computeHullExtent) {
            _tinGrid.computeHullExtent(true, true);
        }

    }

    private void addConstantZValueToTin_rollback(TinTxn txn, boolean computeHullExtent) {
        assert txn.getAction() == EditAction.AddConstantZValueToTin : "action mismatch";
        double adder = (Double) txn.getActionObject();
        addConstantZValueToTin_common(-adder, computeHullExtent);
    }

    private void addConstantZValueToTin_rollforward(TinTxn txn, boolean computeHullExtent) {
        assert txn.getAction() == EditAction.AddConstantZValueToTin : "action mismatch";
        double adder = (Double) txn.getActionObject();
        addConstantZValueToTin_common(adder, computeHullExtent);
    }

    /**
     * Adds a constant to the listed points and records a copy of the list. The same index may be
     * listed more than once; it then gets the constant once for each listing.
     */
    public void addConstantZValueToPoints(double adder, List<Integer> pointsIn) {
        if (_tinGrid == null) {
            return;
        }

        addConstantZValueToPoints_common(adder, pointsIn, true);

        List<Integer> points = new ArrayList<Integer>(pointsIn);

        TinTxn txn = new TinTxn(EditAction.AddConstantZValueToPoints,
                this._tinGrid.getTINMetaData().getGridType(),
                new Object[]{new Double(adder), points}, null);
        addTxn(txn);
        firePostTransactionExecute(txn);
    }

    private void addConstantZValueToPoints_common(double adder, List<Integer> pointsIn, boolean computeHullExtent) {
        for (int pidx : pointsIn) {
            ITINPoint p = _tinGrid.getTinPoints().get(pidx);

            if (Double.isNaN(p.getZ()) || Double.isInfinite(p.getZ())) {
                continue;
            }
            p.setZ(p.getZ() + adder);
        }
        if (computeHullExtent) {
            _tinGrid.computeHullExtent(true, true);
        }
    }

    private void addConstantZValueToPoints_rollback(TinTxn txn, boolean computeHullExtent) {
        assert txn.getAction() == EditAction.AddConstantZValueToPoints : "action mismatch";
        Object[] o = (Object[]) txn.getActionObject();
        double adder = (Double) o[0];
        List<Integer> points = (List<Integer>) o[1];

        addConstantZValueToPoints_common(-adder, points, computeHullExtent);
    }

    private void addConstantZValueToPoints_rollforward(TinTxn txn, boolean computeHullExtent) {
        assert txn.getAction() == EditAction.AddConstantZValueToPoints : "action mismatch";
        Object[] o = (Object[]) txn.getActionObject();
        double adder = (Double) o[0];
        List<Integer> points = (List<Integer>) o[1];

        addConstantZValueToPoints_common(adder, points, computeHullExtent);
    }

    /**
     * Saved Z and status of one point for CalibrateImage. The map keyed by point index is swapped
     * in place on every undo and redo.
     */
    private class CalibrateTinCacheObject {

        double _z;
        ITINPoint.POINTSTATUS _ps;

        private CalibrateTinCacheObject(double z, ITINPoint.POINTSTATUS ps) {
            _z = z;
            _ps = ps;
        }
    }

    /**
     * Swaps each point's current Z and status with the cached pair and stores the current pair
     * back into the map. The same map therefore holds the values for the next direction, whether
     * that is redo or undo. Calling it twice in a row in the same direction brings the values
     * back.
     */
    private void calibrateTin_rollback(TinTxn txn, boolean computeHullExtent) {
        assert txn.getAction() == EditAction.CalibrateImage : "action mismatch";
        Object[] o = (Object[]) txn.getActionObject();
        Map<Integer, CalibrateTinCacheObject> originalPointValues = (Map<Integer, CalibrateTinCacheObject>) o[0];

        for (Map.Entry<Integer, CalibrateTinCacheObject> e : originalPointValues.entrySet()) {
            double dOrig = _tinGrid.getTinPointZForPoint(e.getKey());
            ITINPoint.POINTSTATUS psOrig = _tinGrid.getTinPointStatusForPoint(e.getKey());
            CalibrateTinCacheObject newerVal = new CalibrateTinCacheObject(dOrig, psOrig);
            _tinGrid.setTinPointZForPoint(e.getKey(), e.getValue()._z, e.getValue()._ps);
            e.setValue(newerVal);
        }
        if (computeHullExtent) {
            _tinGrid.computeHullExtent(true, false);
        }
    }

    private void calibrateTin_rollforward(TinTxn txn, boolean computeHullExtent) {
        assert txn.getAction() == EditAction.CalibrateImage : "action mismatch";
        Object[] o = (Object[]) txn.getActionObject();
        Map<Integer, CalibrateTinCacheObject> originalPointValues = (Map<Integer, CalibrateTinCacheObject>) o[0];

        for (Map.Entry<Integer, CalibrateTinCacheObject> e : originalPointValues.entrySet()) {
            double dOrig = _tinGrid.getTinPointZForPoint(e.getKey());
            ITINPoint.POINTSTATUS psOrig = _tinGrid.getTinPointStatusForPoint(e.getKey());
            CalibrateTinCacheObject olderVal = new CalibrateTinCacheObject(dOrig, psOrig);
            _tinGrid.setTinPointZForPoint(e.getKey(), e.getValue()._z, e.getValue()._ps);
            e.setValue(olderVal);
        }
        if (computeHullExtent) {
            _tinGrid.computeHullExtent(true, false);
        }
    }

    /**
     * When units is given, the translation is recorded in an equal-area projection chosen for the
     * current hull extent and the cc argument is ignored. This needs a non-null grid before the
     * null check in the other overload.
     */
    public void translateTinOnXYPlane(double x, double y, ICoordinateConversion cc, String units) {
        if (units != null) {
            ICoordinateConversion ccEqualArea = CRSSelector.getOptimalEqualAreaProjectionForArea(getTinGrid().getHullExtentLL(), units);
            translateTinOnXYPlane(x, y, ccEqualArea);
        } else {
            translateTinOnXYPlane(x, y, cc);
        }
    }

    /**
     * The transaction is pushed before the transform is applied. Any redo history past the insert
     * point is discarded at that time.
     */
    public void translateTinOnXYPlane(double x, double y, ICoordinateConversion cc) {
        if (_tinGrid == null) {
            return;
        }
        AffineTransform t = new AffineTransform();
        t.translate(x, y);
        TinTxn txn = new TinTxn(EditAction.TranslateTinOnXYPlane,
                this._tinGrid.getTINMetaData().getGridType(),
                new double[]{x, y}, cc);
        this.addTxn(txn);
        applyTransform(t, true, cc);
        firePostTransactionExecute(txn);
    }

    private void translateTinOnXYPlane_rollback(TinTxn txn, boolean computeHullExtent) {
        assert txn.getAction() == EditAction.TranslateTinOnXYPlane : "action mismatch";
        double[] d = (double[]) txn.getActionObject();
        double x = d[0];
        double y = d[1];
        AffineTransform t = new AffineTransform();
        t.translate(-x, -y);
        applyTransform(t, computeHullExtent, txn.getCoordinateConverter());
    }

    private void translateTinOnXYPlane_rollforward(TinTxn txn, boolean computeHullExtent) {
        assert txn.getAction() == EditAction.TranslateTinOnXYPlane : "action mismatch";
        double[] d = (double[]) txn.getActionObject();
        double x = d[0];
        double y = d[1];
        AffineTransform t = new AffineTransform();
        t.translate(x, y);
        applyTransform(t, computeHullExtent, txn.getCoordinateConverter());
    }

    public void rotateTinOnXYPlane(double xCenter, double yCenter, double angle, RotationUnits rotationUnits, ICoordinateConversion cc) {
        if (_tinGrid == null) {
            return;
        }
        // Transaction rotates by angleInRad.
        double angleInRad = (rotationUnits == RotationUnits.degrees) ? angle * Math.PI / 180d : angle;
        // keep it within one full turn
        angleInRad = angleInRad % (2 * Math.PI);
        AffineTransform t = new AffineTransform();
        t.rotate(angleInRad, xCenter, yCenter);
        TinTxn txn = new TinTxn(EditAction.RotateTinOnXYPlane,
                this._tinGrid.getTINMetaData().getGridType(),
                new double[]{xCenter, yCenter, angleInRad}, cc);
        addTxn(txn);
        applyTransform(t, true, cc);
        firePostTransactionExecute(txn);
    }

    /**
     * Rebuilds the same rotation about the stored centre and inverts it. A pure rotation always
     * has an inverse.
     */
    private void rotateTinOnXYPlane_rollback(TinTxn txn, boolean computeHullExtent) {
        assert txn.getAction() == EditAction.RotateTinOnXYPlane : "action mismatch";
        double[] d = (double[]) txn.getActionObject();
        double xCenter = d[0];
        double yCenter = d[1];

        // build the original rotation and apply its inverse
        double angleInRad = d[2];
        AffineTransform t = new AffineTransform();
        t.rotate(angleInRad, xCenter, yCenter);
        try {
            t.invert();
            applyTransform(t, computeHullExtent, txn.getCoordinateConverter());
        } catch (NoninvertibleTransformException e) {
            // This should never happen
        }
    }

    private void rotateTinOnXYPlane_rollforward(TinTxn txn, boolean computeHullExtent) {
        assert txn.getAction() == EditAction.RotateTinOnXYPlane : "action mismatch";
        double[] d = (double[]) txn.getActionObject();
        double xCenter = d[0];
        double yCenter = d[1];
        double angleInRad = d[2];
        AffineTransform t = new AffineTransform();
        t.rotate(angleInRad, xCenter, yCenter);
        applyTransform(t, computeHullExtent, txn.getCoordinateConverter());
    }

    /**
     * Scales about the anchor (x0, y0). Translating by (1-m)*x0 before scaling keeps the anchor
     * fixed. For example, with x0 = 10 and m = 2 the map is x' = 2x - 10, so 10 maps to 10 and 15
     * maps to 20.
     */
    public void scaleTinOnXYPlane(double x0, double y0, double xMultiplier, double yMultiplier, ICoordinateConversion cc) {
        if (_tinGrid == null) {
            return;
        }
        AffineTransform t = new AffineTransform();
        // AffineTransform does not have the "scale relative to a free hand selected anchor point" so I have to do this.
        t.translate((1 - xMultiplier) * x0, (1 - yMultiplier) * y0);
        t.scale(xMultiplier, yMultiplier);

        TinTxn txn = new TinTxn(EditAction.ScaleTinOnXYPlane,
                this._tinGrid.getTINMetaData().getGridType(),
                new double[]{x0, y0, xMultiplier, yMultiplier}, cc);
        addTxn(txn);
        applyTransform(t, true, cc);
        firePostTransactionExecute(txn);
    }

    private void scaleTinOnXYPlane_rollback(TinTxn txn, boolean computeHullExtent) {
        assert txn.getAction() == EditAction.ScaleTinOnXYPlane : "action mismatch";
        double[] d = (double[]) txn.getActionObject();
        double x0 = d[0];
        double y0 = d[1];
        double xMultiplier = d[2];
        double yMultiplier = d[3];

        // AffineTransform does not have the "scale relative to a free hand selected anchor point" so I have to do this.
        AffineTransform t = new AffineTransform();
        t.translate((1 - xMultiplier) * x0, (1 - yMultiplier) * y0);
        t.scale(xMultiplier, yMultiplier);

        // invert throws when either multiplier is zero.
        try {
            t.invert();
            applyTransform(t, computeHullExtent, txn.getCoordinateConverter());
        } catch (NoninvertibleTransformException e) {
            // a zero multiplier can't be undone; the rollback is skipped
        }
    }

    private void scaleTinOnXYPlane_rollforward(TinTxn txn, boolean computeHullExtent) {
        assert txn.getAction() == EditAction.ScaleTinOnXYPlane : "action mismatch";
        double[] d = (double[]) txn.getActionObject();
        double x0 = d[0];
        double y0 = d[1];
        double xMultiplier = d[2];
        double yMultiplier = d[3];

        // AffineTransform does not have the "scale relative to a free hand selected anchor point" so I have to do this.
        AffineTransform t = new AffineTransform();
        t.translate((1 - xMultiplier) * x0, (1 - yMultiplier) * y0);
        t.scale(xMultiplier, yMultiplier);
        applyTransform(t, computeHullExtent, txn.getCoordinateConverter());
    }

    private void applyTransform(AffineTransform t, boolean computeHullExtent, ICoordinateConversion cc) {
        _tinGrid.applySpatialTransform(t, computeHullExtent, cc);
    }

    public ITINGrid getTinGrid() {
        return _tinGrid;
    }

    /**
     * Returns only applied edits, below the insert position, filtered by plane. MovePoint,
     * ChangePointStatus and ChangePointTag belong to neither group and are never returned.
     */
    public List<TinTxn> getEditTxns(boolean getXYPlaneTxns, boolean getZPlaneTxns) {
        List<TinTxn> editorTxns = new ArrayList<TinTxn>();
        for (int i = 0; i < _currentInsertPoint; i++) {
            switch (_editorTransactions.get(i).getAction()) {
                case AddPoints:
                case DeletePoints:
                case SetPointsZValues:
                case AddConstantZValueToTin:
                case AddConstantZValueToPoints:
                case CalibrateImage:
                case ScaleTinZValues:
                case ScalePointsZValues:
                case ScalePointsZValuesWithZero:
                    if (getZPlaneTxns) {
                        editorTxns.add(_editorTransactions.get(i));
                    }
                    break;
                case TranslateTinOnXYPlane:
                case RotateTinOnXYPlane:
                case ScaleTinOnXYPlane:
                    if (getXYPlaneTxns) {
                        editorTxns.add(_editorTransactions.get(i));
                    }
                    break;
            }
        }
        return editorTxns;
    }

    /**
     * Clears the stack and loads new TinTxn wrappers around the same payloads, except that
     * CalibrateImage gets its own copy of the saved-value map. The insert position
     * stays at 0 after the reset, so none of the loaded edits counts as applied.
     */
    public void setEditTxns(List<TinTxn> editTxns) {
        resetTxn(this._tinGrid);
        for (TinTxn t : editTxns) {
            Object actionObject = t.getActionObject();
            if (t.getAction() == EditAction.CalibrateImage) {
                Object[] o = ((Object[]) actionObject).clone();
                o[0] = new HashMap<>((Map<Integer, CalibrateTinCacheObject>) o[0]);
                actionObject = o;
            }
            TinTxn txn = new TinTxn(t.getAction(), t.getGridTypeBeforeEditOperation(),
                    actionObject, t.getCoordinateConverter());
            _editorTransactions.add(txn);
        }
    }

    /**
     * Marks the grid modified, discards redo history and trims to the limit before pushing. The
     * new edit is then the top applied entry. Returns the new stack size.
     */
    protected int addTxn(TinTxn txn) {
        if (_tinGrid != null) {
            this._tinGrid.setModified(true);
        }
        adjustTxnArray();
        _editorTransactions.add(txn);
        _currentInsertPoint = _editorTransactions.size();
        return _currentInsertPoint;
    }

    /**
     * Failures in the grid hook and in listeners are logged separately, so one failure does not
     * stop the other call.
     */
    private void firePostTransactionExecute(TinTxn txn) {
        try {
            _tinGrid.postTransactionExecute(this, txn, TransactionExecutionType.normal);
        } catch (Exception e) {
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Exception during postTransactionExecute()", e);
        }
        try {
            _propertyChangeHandler.firePropertyChange(EDITSTACKCHANGED, txn, TransactionExecutionType.normal);
        } catch (Exception e) {
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Exception during proprty change in TinEditor", e);
        }
    }

    /**
     * Redo entries are cut first so that the limit trim counts only applied edits. Trimming from
     * the front removes the oldest edits.
     */
    private void adjustTxnArray() {
        // if we have rolled back transactions, and then are adding another one near the beginning of the
        // list, we have to erradicate all the futures of transactions beyond the last currentInsertPoint
        while (_currentInsertPoint < _editorTransactions.size()) {
            _editorTransactions.remove(_editorTransactions.size() - 1);
        }

        // drop the oldest transactions beyond _txnLimit
        while (_txnLimit < _editorTransactions.size()) {
            _editorTransactions.remove(0);
        }
    }

    public int getTxnInsertPosition() {
        return _currentInsertPoint;
    }

    /**
     * Moves the insert position without applying or undoing anything. Callers must keep the grid
     * consistent with the new position themselves. Values outside 0..size are rejected.
     */
    public boolean setTxnInsertPosition(int currentInsertPoint) {
        if (currentInsertPoint < 0 || currentInsertPoint > _editorTransactions.size()) {
            return false;
        }
        _currentInsertPoint = currentInsertPoint;
        return true;
    }

    public int getTxnCount() {
        return _editorTransactions.size();
    }

    public boolean canRollback() {
        return (_currentInsertPoint <= 0) ? false : true;
    }

    /**
     * Undoes one edit of either plane.
     */
    public int rollback(boolean computeHullExtent) {
        return rollback(computeHullExtent, true, true);
    }

    /**
     * The insert position always moves down by one, even when the plane flags skip the edit. The
     * grid type is restored in either case. ChangePointTag is undone regardless of the flags, but
     * it does not trigger postTransactionExecute. Returns the new insert position, which is also 0
     * when the first edit was just undone.
     */
    public int rollback(boolean computeHullExtent, boolean executeXYPlaneTxns, boolean executeZPlaneTxns) {
        if (!canRollback()) {
            return 0;
        }

        _currentInsertPoint--;
        TinTxn txn = _editorTransactions.get(_currentInsertPoint);
        boolean txnExecuted = false;
        // Set before dispatch so that the undo code sees the grid type the edit started from.
        _tinGrid.getTINMetaData().setGridType(txn.getGridTypeBeforeEditOperation());
        switch (txn.getAction()) {
            case AddPoints:
                if (executeZPlaneTxns) {
                    txnExecuted = true;
                    addPoints_rollback(txn, computeHullExtent);
                }
                break;
            case DeletePoints:
                if (executeZPlaneTxns) {
                    txnExecuted = true;
                    deletePoints_rollback(txn, computeHullExtent);
                }
                break;
            case SetPointsZValues:
                if (executeZPlaneTxns) {
                    txnExecuted = true;
                    setPointsZValues_rollback(txn, computeHullExtent);
                }
                break;
            case ScaleTinZValues:
                if (executeZPlaneTxns) {
                    txnExecuted = true;
                    scaleTinZValues_rollback(txn, computeHullExtent);
                }
                break;
            case ScalePointsZValues:
                if (executeZPlaneTxns) {
                    txnExecuted = true;
                    scalePointsZValues_rollback(txn, computeHullExtent);
                }
                break;
            case ScalePointsZValuesWithZero:
                if (executeZPlaneTxns) {
                    txnExecuted = true;
                    scalePointsZValuesWithZero_rollback(txn, computeHullExtent);
                }
                break;
            case AddConstantZValueToTin:
                if (executeZPlaneTxns) {
                    txnExecuted = true;
                    addConstantZValueToTin_rollback(txn, computeHullExtent);
                }
                break;
            case AddConstantZValueToPoints:
                if (executeZPlaneTxns) {
                    txnExecuted = true;
                    addConstantZValueToPoints_rollback(txn, computeHullExtent);
                }
                break;
            case TranslateTinOnXYPlane:
                if (executeXYPlaneTxns) {
                    txnExecuted = true;
                    translateTinOnXYPlane_rollback(txn, computeHullExtent);
                }
                break;
            case RotateTinOnXYPlane:
                if (executeXYPlaneTxns) {
                    txnExecuted = true;
                    rotateTinOnXYPlane_rollback(txn, computeHullExtent);
                }
                break;
            case ScaleTinOnXYPlane:
                if (executeXYPlaneTxns) {
                    txnExecuted = true;
                    scaleTinOnXYPlane_rollback(txn, computeHullExtent);
                }
                break;
            case CalibrateImage:
                if (executeZPlaneTxns) {
                    txnExecuted = true;
                    calibrateTin_rollback(txn, computeHullExtent);
                }
                break;
            case MovePoint:
                if (executeZPlaneTxns) {
                    txnExecuted = true;
                    movePoint_rollback(txn, computeHullExtent);
                }
                break;
            case ChangePointStatus:
                if (executeZPlaneTxns) {
                    txnExecuted = true;
                    changePointStatus_rollback(txn, computeHullExtent);
                }
                break;
            case ChangePointTag:
                changePointTag_rollback(txn);
                break;
        }
        try {
            if (txnExecuted) {
                _tinGrid.postTransactionExecute(this, txn, TransactionExecutionType.rollback);
            }
        } catch (Exception e) {
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Exception during postTransactionExecute()", e);
        }
        try {
            _propertyChangeHandler.firePropertyChange(EDITSTACKCHANGED, txn, TransactionExecutionType.rollback);
        } catch (Exception e) {
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Exception during proprty change in TinEditor", e);
        }
        return _currentInsertPoint;
    }

    public boolean canRollforward() {
        return (_currentInsertPoint > (_editorTransactions.size() - 1)) ? false : true;
    }

    public int rollforward(boolean computeHullExtent) {
        return rollforward(computeHullExtent, true, true);
    }

    /**
     * Mirrors rollback. The position always moves up by one, even when the edit is skipped. The
     * grid type is not changed on redo. Returns the new insert position, and also 0 when there is
     * nothing to redo.
     */
    public int rollforward(boolean computeHullExtent, boolean executeXYPlaneTxns, boolean executeZPlaneTxns) {
        if (!canRollforward()) {
            return 0;
        }
        TinTxn txn = _editorTransactions.get(_currentInsertPoint);
        this._currentInsertPoint++;
        boolean txnExecuted = false;
        switch (txn.getAction()) {
            case AddPoints:
                if (executeZPlaneTxns) {
                    txnExecuted = true;
                    addPoints_rollforward(txn, computeHullExtent);
                }
                break;
            case DeletePoints:
                if (executeZPlaneTxns) {
                    txnExecuted = true;
                    deletePoints_rollforward(txn, computeHullExtent);
                }
                break;
            case SetPointsZValues:
                if (executeZPlaneTxns) {
                    txnExecuted = true;
                    setPointsZValues_rollforward(txn, computeHullExtent);
                }
                break;
            case ScaleTinZValues:
                if (executeZPlaneTxns) {
                    txnExecuted = true;
                    scaleTinZValues_rollforward(txn, computeHullExtent);
                }
                break;
            case ScalePointsZValues:
                if (executeZPlaneTxns) {
                    txnExecuted = true;
                    scalePointsZValues_rollforward(txn, computeHullExtent);
                }
                break;
            case ScalePointsZValuesWithZero:
                if (executeZPlaneTxns) {
                    txnExecuted = true;
                    scalePointsZValuesWithZero_rollforward(txn, computeHullExtent);
                }
                break;
            case AddConstantZValueToTin:
                if (executeZPlaneTxns) {
                    txnExecuted = true;
                    addConstantZValueToTin_rollforward(txn, computeHullExtent);
                }
                break;
            case AddConstantZValueToPoints:
                if (executeZPlaneTxns) {
                    txnExecuted = true;
                    addConstantZValueToPoints_rollforward(txn, computeHullExtent);
                }
                break;
            case TranslateTinOnXYPlane:
                if (executeXYPlaneTxns) {
                    txnExecuted = true;
                    translateTinOnXYPlane_rollforward(txn, computeHullExtent);
                }
                break;
            case RotateTinOnXYPlane:
                if (executeXYPlaneTxns) {
                    txnExecuted = true;
                    rotateTinOnXYPlane_rollforward(txn, computeHullExtent);
                }
                break;
            case ScaleTinOnXYPlane:
                if (executeXYPlaneTxns) {
                    txnExecuted = true;
                    scaleTinOnXYPlane_rollforward(txn, computeHullExtent);
                }
                break;
            case CalibrateImage:
                if (executeZPlaneTxns) {
                    txnExecuted = true;
                    calibrateTin_rollforward(txn, computeHullExtent);
                }
                break;
            case MovePoint:
                if (executeZPlaneTxns) {
                    txnExecuted = true;
                    movePoint_rollforward(txn, computeHullExtent);
                }
                break;
            case ChangePointStatus:
                if (executeZPlaneTxns) {
                    txnExecuted = true;
                    changePointStatus_rollforward(txn, computeHullExtent);
                }
                break;
            case ChangePointTag:
                changePointTag_rollforward(txn);
                break;
        }
        try {
            if (txnExecuted) {
                _tinGrid.postTransactionExecute(this, txn, TransactionExecutionType.rollforward);
            }
        } catch (Exception e) {
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Exception during postTransactionExecute()", e);
        }
        try {
            _propertyChangeHandler.firePropertyChange(EDITSTACKCHANGED, txn, TransactionExecutionType.rollforward);
        } catch (Exception e) {
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Exception during proprty change in TinEditor", e);
        }

        return _currentInsertPoint;
    }

    public List<Map.Entry<ICoordinateConversion, List<AffineTransform>>> getResultantTransformChain(boolean condenseTransactions) {
        return getResultantTransformChain(0, condenseTransactions);
    }

    /**
     * Splits the applied XY-plane edits into runs that share one coordinate conversion and
     * condenses each run into a rotation, scale and translation triple. When condense is true,
     * identity transforms are dropped, and so are runs left empty.
     */
    private List<Map.Entry<ICoordinateConversion, List<AffineTransform>>> getResultantTransformChain(int startIdx, boolean condenseTransactions) {

        ICoordinateConversion ccCurrent = null;
        int startOfBlock = startIdx;
        List<Map.Entry<ICoordinateConversion, List<AffineTransform>>> transforms = new ArrayList<Map.Entry<ICoordinateConversion, List<AffineTransform>>>();

        // we will separate the composite transformation into blocks, where each matrix block is created from one
        // coordinate system. We will then call another method to return the transformations defined for that coordinate
        // system.
        boolean foundTxn = false;
        for (int i = startOfBlock; i < _currentInsertPoint; i++) {
            TinTxn txn = _editorTransactions.get(i);
            if ((txn._action == EditAction.RotateTinOnXYPlane) || (txn._action == EditAction.ScaleTinOnXYPlane) || (txn._action == EditAction.TranslateTinOnXYPlane)) {
                foundTxn = true;
                // When we find a transaction, we check for a change in coordinate system. We only want
                // homogenous blocks
                if (ccCurrent != null && !txn._cc.equals(ccCurrent)) {
                    transforms.addAll(getResultantTransformChain(startOfBlock, i - 1));
                    startOfBlock = i;
                    foundTxn = true;
                }
                ccCurrent = txn._cc;
            }
        }
        // foundTxn stays set when a run is split, because the edit that caused the split starts
        // the final run.
        if (foundTxn && startOfBlock <= _currentInsertPoint - 1) {
            transforms.addAll(getResultantTransformChain(startOfBlock, _currentInsertPoint - 1));
        }

        // Condense the results by dropping identity transforms and empty blocks
        if (condenseTransactions) {
            for (int i = transforms.size() - 1; i >= 0; i--) {
                Map.Entry<ICoordinateConversion, List<AffineTransform>> transformBlock = transforms.get(i);
                for (int j = transformBlock.getValue().size() - 1; j >= 0; j--) {
                    if (transformBlock.getValue().get(j).isIdentity()) {
                        transformBlock.getValue().remove(j);
                    }
                }
                if (transformBlock.getValue().isEmpty()) {
                    transforms.remove(i);
                }
            }
        }
        return transforms;
    }

    /**
     * Condenses edits startIdx..endIdx, all in one conversion, into a rotation about the origin, a
     * scale about the origin, and a translation. The translation is worked out from a probe point
     * rather than summed.
     */
    private List<Map.Entry<ICoordinateConversion, List<AffineTransform>>> getResultantTransformChain(int startIdx, int endIdx) {
        AffineTransform work = new AffineTransform();
        AffineTransform accumRotate = new AffineTransform();
        AffineTransform accumScale = new AffineTransform();

        // The probe (100,100) goes through every edit with its real centre or anchor. A copy goes
        // through only the origin-based rotation and scale, and the difference between the two
        // becomes the translation. For a single translate of (5,0), pAccum becomes (105,100) and
        // p2 stays (100,100), giving a translation of (5,0).
        java.awt.geom.Point2D pAccum = new java.awt.geom.Point2D.Double(100d, 100d);
        Point2D p2 = new java.awt.geom.Point2D.Double(100d, 100d);

        ICoordinateConversion ccKey = null;
        for (int i = startIdx; i <= endIdx; i++) {
            TinTxn txn = _editorTransactions.get(i);
            if ((txn._action == EditAction.RotateTinOnXYPlane) || (txn._action == EditAction.ScaleTinOnXYPlane) || (txn._action == EditAction.TranslateTinOnXYPlane)) {
                if (ccKey == null) {
                    ccKey = txn.getCoordinateConverter();
                }
                if (!txn._cc.equals(ccKey)) {
                    throw new IllegalArgumentException("Can't process transactions with multiple coordinate systems specified.");
                }
                switch (txn.getAction()) {
                    case RotateTinOnXYPlane: {
                        double[] dv = (double[]) txn.getActionObject();
                        work.setToRotation(dv[2], dv[0], dv[1]);
                        work.transform(pAccum, pAccum);
                        // Rotations and scales are multiplied into separate accumulators, so their
                        // relative order in the history is not kept.
                        accumRotate.rotate(dv[2]);
                        break;
                    }
                    case ScaleTinOnXYPlane: {
                        double[] dv = (double[]) txn.getActionObject();
                        double xScale = dv[2];
                        double yScale = dv[3];
                        // AffineTransform does not have the "scale relative to a free hand selected anchor point" so I have to do this.
                        work.setToIdentity();
                        work.translate((1 - xScale) * dv[0], (1 - yScale) * dv[1]);
                        work.scale(dv[2], dv[3]);
                        work.transform(pAccum, pAccum);
                        accumScale.scale(dv[2], dv[3]);
                        break;
                    }
                    case TranslateTinOnXYPlane: {
                        double[] dv = (double[]) txn.getActionObject();
                        work.setToTranslation(dv[0], dv[1]);
                        work.transform(pAccum, pAccum);
                        break;
                    }

                }
            }
        }

        // The accumulated rotation is about the origin.
        accumRotate.transform(p2, p2);

        // The accumulated scaling is about 0,0 as well.
        accumScale.transform(p2, p2);

        // So, all in all lets recalc the translation and use that:
        AffineTransform accumTranslate = new AffineTransform();
        accumTranslate.setToTranslation(pAccum.getX() - p2.getX(), pAccum.getY() - p2.getY());
        accumTranslate.transform(p2, p2);

        // A run with no transform edits gets a Geographic key and three identity transforms.
        if (ccKey == null) {
            ccKey = new Geographic();
        }

        // in this case, accumRotate is a single Affine transformation; this same design holds for accumScale, accumTranslate
        // and all three single Affine transformations are stored in transformValues.
        List<AffineTransform> transformValues = new ArrayList<AffineTransform>(3);
        transformValues.add(accumRotate);
        transformValues.add(accumScale);
        transformValues.add(accumTranslate);
        List<Map.Entry<ICoordinateConversion, List<AffineTransform>>> transforms = new ArrayList<Map.Entry<ICoordinateConversion, List<AffineTransform>>>();
        transforms.add(new AbstractMap.SimpleEntry(ccKey, transformValues));

        return transforms;
    }

    /**
     * @return array containing the rotation, scaling and X&Y translation constants that would be applied to transform this tin
     */
    public double[] getTotalRotationScalingTranslationConstantsForDisplayOnly() {
        return getTotalRotationScalingTranslationConstantsForDisplayOnly(0);
    }

    /**
     * For display only. It sums rotations, scales and translations independently, ignoring the
     * centres and anchors, so the result can differ from the chain that getResultantTransformChain
     * condenses.
     */
    public double[] getTotalRotationScalingTranslationConstantsForDisplayOnly(int startIdx) {

        AffineTransform accumRotate = new AffineTransform();
        AffineTransform accumScale = new AffineTransform();
        AffineTransform accumTranslate = new AffineTransform();

        for (int i = startIdx; i < _currentInsertPoint; i++) {
            TinTxn txn = _editorTransactions.get(i);
            if (txn.getAction() == EditAction.RotateTinOnXYPlane) {
                double[] dv = (double[]) txn.getActionObject();
                accumRotate.rotate(dv[2]);
            } else if (txn.getAction() == EditAction.ScaleTinOnXYPlane) {
                double[] dv = (double[]) txn.getActionObject();
                accumScale.scale(dv[2], dv[3]);
            } else if (txn.getAction() == EditAction.TranslateTinOnXYPlane) {
                double[] dv = (double[]) txn.getActionObject();
                accumTranslate.translate(dv[0], dv[1]);
            }
        }

        // Angle in radians, from the cosine and the sign of the sine
        double[] d = new double[4];
        // acos gives 0..π only. A negative sine, read from shearY, moves the angle into π..2π. For
        // example, a -90° rotation has cos 0 and sin -1, so the angle is reported as 3π/2.
        double angle = Math.acos(accumRotate.getScaleX());
        if (accumRotate.getShearY() < 0.0 && (angle < Math.PI)) {
            angle = Math.PI + (Math.PI - angle);
        }
        d[0] = angle;

        // Scale (x and y scale are not tracked separately yet)
        d[1] = accumScale.getScaleX();

        // Translation in x and y directions:
        d[2] = accumTranslate.getTranslateX();
        d[3] = accumTranslate.getTranslateY();

        return d;
    }

    public List<Map.Entry<ICoordinateConversion, double[]>> getRotationScalingTranslationConstants() {
        return getRotationScalingTranslationConstants(0);
    }

    /**
     * Like the display variant, but one entry per run of edits in the same conversion. Runs whose
     * three transforms are all identity are skipped.
     */
    public List<Map.Entry<ICoordinateConversion, double[]>> getRotationScalingTranslationConstants(int startIdx) {
        // obtain an array of transforms
        List<Map.Entry<ICoordinateConversion, List<AffineTransform>>> resultantTransformChain = this.getResultantTransformChain(startIdx, false);
        List<Map.Entry<ICoordinateConversion, double[]>> resultantTransformConstants = new ArrayList<Map.Entry<ICoordinateConversion, double[]>>();
        // each entry in the list has a tuple of AffineTransforms, with a rotation, scaling and offset
        for (Map.Entry<ICoordinateConversion, List<AffineTransform>> transform : resultantTransformChain) {
            double[] d = new double[4];
            List<AffineTransform> t = transform.getValue();
            assert t.size() == 3 : "transform chain returned is not a tuple";
            // if all three transforms are identity, then dont bother storing this
            if (t.get(0).isIdentity() && t.get(1).isIdentity() && t.get(2).isIdentity()) {
                continue;
            }

            // Angle in radians, from the cosine and the sign of the sine
            double angle = Math.acos(t.get(0).getScaleX());
            if ((t.get(0).getShearY() < 0.0) && (angle < Math.PI)) {
                angle = Math.PI + (Math.PI - angle);
            }
            d[0] = angle;

            // Scale (x and y scale are not tracked separately yet)
            d[1] = t.get(1).getScaleX();

            // Translation in x and y directions:
            d[2] = t.get(2).getTranslateX();
            d[3] = t.get(2).getTranslateY();
            resultantTransformConstants.add(new AbstractMap.SimpleEntry(transform.getKey(), d));
        }
        return resultantTransformConstants;
    }

    /**
     * Decomposes a single XY-plane transaction. For any other action it returns angle 0, scale 1
     * and translation 0.
     */
    public static double[] getRotationScalingTranslationConstantsForTxn(TinTxn txn) {
        AffineTransform[] t = getRotationScalingTranslationTransformForTxn(txn);

        double[] d = new double[4];

        // Angle in radians, from the cosine and the sign of the sine
        double angle = Math.acos(t[0].getScaleX());
        if (t[0].getShearY() < 0.0 && (angle < Math.PI)) {
            angle = Math.PI + (Math.PI - angle);
        }
        d[0] = angle;

        // Scale (x and y scale are not tracked separately yet)
        d[1] = t[1].getScaleX();

        // Translation in x and y directions:
        d[2] = t[2].getTranslateX();
        d[3] = t[2].getTranslateY();

        return d;
    }

    /**
     * Uses the same probe-point method as the chain condensing, applied to one transaction. A
     * rotation about (cx, cy) becomes a rotation about the origin plus the translation that
     * restores the centre.
     */
    public static AffineTransform[] getRotationScalingTranslationTransformForTxn(TinTxn txn) {
        AffineTransform work = new AffineTransform();
        AffineTransform accumRotate = new AffineTransform();
        AffineTransform accumScale = new AffineTransform();

        java.awt.geom.Point2D pAccum = new java.awt.geom.Point2D.Double(100d, 100d);
        Point2D p2 = new java.awt.geom.Point2D.Double(100d, 100d);

        switch (txn.getAction()) {
            case RotateTinOnXYPlane: {
                double[] dv = (double[]) txn.getActionObject();
                work.setToRotation(dv[2], dv[0], dv[1]);
                work.transform(pAccum, pAccum);
                accumRotate.rotate(dv[2]);
                break;
            }
            case ScaleTinOnXYPlane: {
                double[] dv = (double[]) txn.getActionObject();
                double xScale = dv[2];
                double yScale = dv[3];
                // AffineTransform does not have the "scale relative to a free hand selected anchor point" so I have to do this.
                work.setToIdentity();
                work.translate((1 - xScale) * dv[0], (1 - yScale) * dv[1]);
                work.scale(dv[2], dv[3]);
                work.transform(pAccum, pAccum);
                accumScale.scale(dv[2], dv[3]);
                break;
            }
            case TranslateTinOnXYPlane: {
                double[] dv = (double[]) txn.getActionObject();
                work.setToTranslation(dv[0], dv[1]);
                work.transform(pAccum, pAccum);
                break;
            }
        }

        // The accumulated rotation is about the origin.
        accumRotate.transform(p2, p2);

        // The accumulated scaling is about 0,0 as well.
        accumScale.transform(p2, p2);

        // So, all in all lets recalc the translation and use that:
        AffineTransform accumTranslate = new AffineTransform();
        accumTranslate.setToTranslation(pAccum.getX() - p2.getX(), pAccum.getY() - p2.getY());
        accumTranslate.transform(p2, p2);

        return new AffineTransform[]{accumRotate, accumScale, accumTranslate};
    }

    /**
     * The listener is removed first so that adding it twice does not register it twice.
     */
    public void addWeakPropertyChangeListener(PropertyChangeListener newListener) {
        _propertyChangeHandler.removePropertyChangeListener(newListener);
        _propertyChangeHandler.addPropertyChangeListener(newListener);
    }

    public void removeWeakPropertyChangeListener(PropertyChangeListener newListener) {
        _propertyChangeHandler.removePropertyChangeListener(newListener);
    }

    /**
     * Cleared by resetTxn whenever the stack is reset.
     */
    public void setNewPointSupplier(Supplier<ITINPoint> supplier) {
        this.newPointSupplier = supplier;
    }

    public Supplier<ITINPoint> getNewPointSupplier() {
        return this.newPointSupplier;
    }
}
