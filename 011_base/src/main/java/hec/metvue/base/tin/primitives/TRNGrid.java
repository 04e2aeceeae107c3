/*
 * Represents a rectangular grid of TIN points stored row by row, with column and row counts kept
 * beside the inherited point list so that neighbour links, triangles, edge indexes and extents
 * come from index arithmetic alone. When the metadata reports an ungridded point set, most
 * overridden methods defer to the general TINGrid behaviour. Merging in new points switches the
 * metadata to ungridded, while rotating, translating or scaling marks it as an irregular grid,
 * which clone then treats differently. Dimensions must be set, through a constructor, setTinPoints
 * or setTINMetaData, before computeMesh and triangulate, because both read them directly. Two
 * cached checksums summarise the spatial definition from the metadata offsets, increments and
 * counts.
 */
package hec.metvue.base.tin.primitives;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.edit.TinEditor;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.primitives.MinMaxRange;
import hec.metvue.util.primitives.TINPoint;
import hec.metvue.util.primitives.Triangle;
import hec.metvue.util.util.Crc64;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The point list is expected to hold exactly _nCols * _nRows points, with point (col, row) at
 * index row * _nCols + col; colRowToIdx and idxToColRow assert this size.
 */
public class TRNGrid extends TINGrid implements ITRNGrid {

    /**
     * grid dimensions; the points are stored row by row
     */
    private int _nCols;
    /**
     * With either count at zero, computeMesh returns without linking any points.
     */
    private int _nRows;
    /**
     * Lazily computed hash of the spatial-grid definition: row/col counts, offsets, and
     * cell increments. Reset in {@link #computeHullExtent(boolean, boolean)} and
     * recomputed in {@link #getTinSpatialDefinitionCheckSum()}.
     */
    private volatile long gridDefinitionHashCode;

    /**
     * Starts with zero rows and columns, so the grid has no structure until points and dimensions
     * are supplied by setTinPoints or setTINMetaData.
     */
    public TRNGrid() {
        super();
        _nCols = 0;
        _nRows = 0;
    }

    /**
     * Input list is assumed to be row-col ordered
     * @param gridPoints
     * @param nCols number of columns
     * @param nRows numbers of rows
     */
    public TRNGrid(List<ITINPoint> gridPoints, int nCols, int nRows) {
        // The dimensions are assigned after the base constructor has taken the points; nCols *
        // nRows must match the list size for the index helpers' assertion to hold.
        super(gridPoints);
        _nCols = nCols;
        _nRows = nRows;
    }

    /**
     * Recomputes the lon/lat hull and the z range when the extent is stale, a recompute is forced,
     * or the cached z range is not finite; zOnly limits the work to the z range. The hull is taken
     * from the border rows and columns only, so for a 100 by 100 grid about 400 point visits
     * replace 10000, while the z range still scans every point.
     */
    @Override
    public void computeHullExtent(boolean forceComputation, boolean zOnly) {
        // Ungridded point sets have no row/column border to walk, so the base computation handles
        // them.
        if (getTINMetaData() != null && getTINMetaData().getGridType() == ITINGrid.GridType.UnGridded) {
            super.computeHullExtent(forceComputation, zOnly);
            return;
        }
        // Without points, both extents are reset to an inverted infinite range and the flag stays
        // stale, so the next call with points recomputes.
        if (_tinPoints == null) {
            _hullExtentIsStale = true;
            // reset extents
            _zRange.setMin(Double.POSITIVE_INFINITY);
            _zRange.setMax(Double.NEGATIVE_INFINITY);
            _hullExtentLL.min().setLonLat(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
            _hullExtentLL.max().setLonLat(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);
            return;
        }
        // A non-finite z bound means the z range was never filled, so it is rebuilt even when the
        // hull itself is current.
        if (_hullExtentIsStale || forceComputation || !Double.isFinite(_zRange.getMin()) || !Double.isFinite(_zRange.getMax())) {
            // reset z extent
            _zRange.setMin(Double.POSITIVE_INFINITY);
            _zRange.setMax(Double.NEGATIVE_INFINITY);

            // compute hull
            if (!zOnly && (_hullExtentIsStale || forceComputation)) {
                // The spatial-definition checksum is cleared with the hull, so
                // getTinSpatialDefinitionCheckSum recomputes it from the metadata on its next
                // call.
                gridDefinitionHashCode = 0L;
                _hullExtentLL.min().setLonLat(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
                _hullExtentLL.max().setLonLat(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);
                // just check the numbers along the edges of the grid to determine extents
                // this is much faster than looping through all points
                // this assumes we have a full grid (no holes)
                for (int i = 0; i < getNumberOfColumns(); i++) {
                    int pointIdx;
                    pointIdx = colRowToIdx(i, 0);
                    ITINPoint pnt = getTinPoints().get(pointIdx);
                    double z = pnt.getLon();
                    _hullExtentLL.include(pnt);
                    pointIdx = colRowToIdx(i, getNumberOfRows()-1);
                    pnt = getTinPoints().get(pointIdx);
                    z = pnt.getLon();
                    _hullExtentLL.include(pnt);
                }
                // Left and right columns complete the border; together with the top and bottom
                // rows every edge point is visited, corners twice.
                for (int i = 0; i < getNumberOfRows(); i++) {
                    int pointIdx;
                    pointIdx = colRowToIdx(0, i);
                    ITINPoint pnt = getTinPoints().get(pointIdx);
                    double z = pnt.getLon();
                    _hullExtentLL.include(pnt);
                    pointIdx = colRowToIdx(getNumberOfColumns()-1, i);
                    pnt = getTinPoints().get(pointIdx);
                    z = pnt.getLon();
                    _hullExtentLL.include(pnt);
                }
            }
            
            // Z values come through getTinPointZForPoint rather than the point objects, and NaN
            // entries are left out of the range.
            for (int i = 0; i < getTinPoints().size(); i++) {
                double z = getTinPointZForPoint(i);
                if (!Double.isNaN(z)) {
                    _zRange.include(z);
                }
            }
        }
        // The stale flag is cleared only when points exist, so an empty list keeps forcing
        // recomputation.
        if (_tinPoints.size() > 0) {
            _hullExtentIsStale = false;
        }
    }

    /**
     * Edits that move points in the XY plane break the regular spacing implied by the metadata, so
     * the grid type is downgraded to IrregularGrid unless the transaction is being rolled back;
     * the base class then processes the transaction and checkGridRecompute runs last.
     */
    @Override
    public void postTransactionExecute(TinEditor tinEditor, TinEditor.TinTxn txn, TinEditor.TransactionExecutionType transactionExecutionType) {
        
        switch (txn.getAction()) {
            case RotateTinOnXYPlane:
            case TranslateTinOnXYPlane:
            case ScaleTinOnXYPlane:
                if (transactionExecutionType != TinEditor.TransactionExecutionType.rollback) {
                    getTINMetaData().setGridType(ITINGrid.GridType.IrregularGrid); // invalidate metadata
                }
                break;
        }

        super.postTransactionExecute(tinEditor, txn, transactionExecutionType);
        checkGridRecompute(tinEditor, txn, transactionExecutionType);
    }

    /**
     * When no target grid is given and the metadata is TRN metadata, a new grid is built from a
     * copy of the metadata and the z values and statuses are copied point by point; for
     * non-regular grids the XY positions are copied too, since the old grid holds the correct
     * positions. The result, or the supplied target, then goes through the base clone, gets
     * contigs and triangles if requested and missing, and takes over the row and column counts.
     */
    @Override
    public ITINGrid clone(
        ITINGrid newGrid,
        int lazyGridPointThreshold,
        boolean makeContigs,
        boolean triangulate,
        boolean convertToIrregularIfRequired,
        ICoordinateConversion cc
    ) throws Exception {
        // if the grid is regular (or no conversion is wanted) then create an empty TRN from the metadata
        if (newGrid == null && getTINMetaData() != null && getTINMetaData() instanceof ITRNMetaData) {
            // An irregular grid is rebuilt here only when conversion to irregular is not
            // requested; otherwise it is left to the base clone with a null target.
            if (getTINMetaData().getGridType() == ITINGrid.GridType.RegularXYGrid || !convertToIrregularIfRequired) {
                // make metadata consistent with any edits to the grid & clear any partially calculated metadata
                // we need this because we cannot assume the metadata is valid
                getTINMetaData().updateMetaDataFromGrid(this);
                // we need to clone the metadata so that we do not set the pointer to the original metadata as source and target
                ITRNMetaData metaData = (ITRNMetaData) getTINMetaData().clone();
                // now recreate the data structures on the new metadata
                newGrid = metaData.createTINGridFromMetaData(makeContigs, triangulate, null, lazyGridPointThreshold, null);
                
                // loop through this grid and copy any data we have
                assert newGrid.getTinPoints().size() == getTinPoints().size() : "size mismatch between new and old grids";
                // loop through old grid and copy the zs and statuses
                newGrid.blockMinMaxUpdates(true);
                // Indexes line up because the new grid is created from the same metadata with the
                // same row-major size, which the assertion above checks.
                for (int i = 0; i < getTinPoints().size(); i++) {
                    newGrid.setTinPointZForPoint(i, getTinPointZForPoint(i));
                    if (getTINMetaData().getGridType() != ITINGrid.GridType.RegularXYGrid ) {
                        // the old grid has the correct grid point xy values, copy them in 
                        newGrid.getTinPoints().get(i).setLonLat(getTinPoints().get(i).getLon(), getTinPoints().get(i).getLat());
                    }
                        newGrid.setTinPointStatusForPoint(i, getTinPointStatusForPoint(i));
                }
                // The z range is copied rather than recomputed, into both the grid and its
                // metadata, while min/max updates are still blocked.
                newGrid.setZRange(getZRange().getMin(), getZRange().getMax());
                newGrid.getTINMetaData().setZRange(new MinMaxRange(getZRange()));

                newGrid.blockMinMaxUpdates(false);
            }
        }
        // newGrid may still be null here, when the grid is irregular and conversion is requested
        // or the metadata is not TRN metadata, in which case creating the target is left to the
        // base clone.
        newGrid = super.clone(newGrid, lazyGridPointThreshold, makeContigs, triangulate, convertToIrregularIfRequired, cc);
        if (!newGrid.areContigsMade() && makeContigs) {
            newGrid.makeContigs(cc, null);
        }
        if (!newGrid.areTrianglesMade() && triangulate) {
            newGrid.triangulate(false, cc, null); // false - retain status
        }
        // Only TRN targets receive the dimensions; a lazy TRN copy made from a non-lazy grid has
        // its lists converted to the lazy layout.
        if (newGrid instanceof TRNGrid) {
            ((TRNGrid) newGrid)._nCols = this._nCols;
            ((TRNGrid)newGrid)._nRows = this._nRows;
                // if working copy is regular trn and the new copy is lazytrn, convert the new copy to lazy format
                if (newGrid instanceof LazyTRNGrid
                    && !(this instanceof LazyTRNGrid)
                ) {
                    ((LazyTRNGrid) newGrid).convertListsToLazyFormat();
                }
        }
        return newGrid;
    }

    /**
     * Added points no longer fit the row-major layout, so a non-zero count switches the metadata
     * to UnGridded and the methods that check the grid type fall back to TINGrid behaviour from
     * then on.
     */
    @Override
    public int mergeGrid(List<ITINPoint> newPoints, ICoordinateConversion cc) throws Exception {
        // any added points make the result an ungridded point set
        int pointsAdded = super.mergeGrid(newPoints, cc);
        if (pointsAdded != 0) {
            getTINMetaData().setGridType( ITINGrid.GridType.UnGridded );
        }
        return pointsAdded;
    }

    /**
     * After the base class stores the points, the row-major mesh is built when requested and
     * triangles are made when requested and not yet present, using the metadata's
     * storage-to-lat/lon converter, or the geographic one when there is no metadata. Lists of
     * three or fewer points get neither.
     */
    @Override
    public void setTinPoints(List<ITINPoint> gridPoints, boolean computeMesh, boolean triangulate) throws Exception {
        super.setTinPoints(gridPoints, computeMesh, triangulate);
        ICoordinateConversion cc = (_tinMetaData == null) ? GeographicCC : _tinMetaData.getStorageToLLConverter();
        if (gridPoints.size() > 3) {
            if (computeMesh) {
                computeMesh(cc, null);
            }
            if (!areTrianglesMade() && triangulate) {
                triangulate(false, cc, null);
            }
        }
    }

    @Override
    public void setTINMetaData( ITINMetaData tinMetaData ) throws Exception {
        // The cast requires TRN metadata; any other ITINMetaData implementation raises
        // ClassCastException. The dimensions are taken from the metadata before the base call, so
        // they already hold the new values during it.
        ITRNMetaData tinHeader = (ITRNMetaData) tinMetaData;
        _nCols = tinHeader.getNumberOfColumns();
        _nRows = tinHeader.getNumberOfRows();
        super.setTINMetaData( tinMetaData );
    }
    
    /**
     * Dimensions are stored first because the three-argument setTinPoints may call computeMesh and
     * triangulate, which read them.
     */
    @Override
    public void setTinPoints(List<ITINPoint> gridPoints, int nCols, int nRows, boolean computeMesh, boolean triangulate, ICoordinateConversion cc) throws Exception {
        _nCols = nCols;
        _nRows = nRows;
        setTinPoints(gridPoints, computeMesh, triangulate);
    }

    /**
     * Builds contiguity from grid position: each point links to its right, lower and lower-right
     * neighbours and to the mirrored left, upper and upper-left ones, the same diagonal the
     * triangulation uses. Links are made only between mesh members. For a 3 by 3 grid the centre
     * point 4 links to 1, 0, 7, 8, 3 and 5.
     */
    @Override
    public void computeMesh(ICoordinateConversion cc, AtomicBoolean cancel) throws Exception {
        // compute the mesh connectivity for the point set

        if (getTINMetaData() != null && getTINMetaData().getGridType() == ITINGrid.GridType.UnGridded) {
            super.computeMesh(cc, cancel);
            return;
        }

        // Without dimensions there is no layout to derive links from.
        if (_nCols == 0 || _nRows == 0) {
            return;
        }
        int i;

        // Contig arrays are pre-sized to the expected neighbour count: 3 for the upper-left and
        // lower-right corners, which carry the diagonal, 2 for the other two corners, 4 along
        // borders and 6 inside. The corner code reads the point one row below or one column
        // across, so at least two rows and two columns are needed.
        i = 0; // upper left corner
        _tinPoints.get(i).setContigArrayInitialSize(3);

        i = _nCols - 1; // upper right corner
        _tinPoints.get(i).setContigArrayInitialSize(2);

        i = (_nRows - 1) * _nCols; // lower left corner
        _tinPoints.get(i).setContigArrayInitialSize(2);

        i = _nRows * _nCols - 1; // lower right corner
        _tinPoints.get(i).setContigArrayInitialSize(3);

        for (i = 1; i < _nCols - 1; i++) { // upper border
            _tinPoints.get(i).setContigArrayInitialSize(4);
        }
        for (i = (_nRows - 1) * _nCols + 1; i < (_nRows * _nCols - 1); i++) { // lower border
            _tinPoints.get(i).setContigArrayInitialSize(4);
        }
        for (i = _nCols; i < (_nRows - 1) * _nCols; i += _nCols) { // left border
            _tinPoints.get(i).setContigArrayInitialSize(4);
        }
        for (i = 2 * _nCols - 1; i < _nRows * _nCols - 1; i += _nCols) { // right border
            _tinPoints.get(i).setContigArrayInitialSize(4);
        }
        for (i = 1; i < _nRows - 1; i++) { // interior points
            for (int j = 1; j < _nCols - 1; j++) {
                int k = i * _nCols + j;
                _tinPoints.get(k).setContigArrayInitialSize(6);
            }
        }

        // Linking follows the same regions as the sizing above; each link is checked with
        // isContiguous before contigAdd, so repeated calls add no duplicates.
        i = 0; // upper left corner
        if (_tinPoints.get(i).isMeshMember()) {
            if (_tinPoints.get(1).isMeshMember() && !TINPoint.isContiguous(_tinPoints, i, i + 1)) //  cols
            {
                TINPoint.contigAdd(_tinPoints, i, i + 1);
            }
            if (_tinPoints.get(_nCols).isMeshMember() && !TINPoint.isContiguous(_tinPoints, i, i + _nCols)) //  rows
            {
                TINPoint.contigAdd(_tinPoints, i, i + _nCols);
            }
            if (_tinPoints.get(_nCols + 1).isMeshMember() && !TINPoint.isContiguous(_tinPoints, i, _nCols + 1)) //  rows + 1, cols + 1
            {
                TINPoint.contigAdd(_tinPoints, i, _nCols + 1);
            }
        }

        i = _nCols - 1; // upper right corner
        if (_tinPoints.get(i).isMeshMember()) {

            if (_tinPoints.get(i - 1).isMeshMember() && !TINPoint.isContiguous(_tinPoints, i, i - 1)) //  cols-1
            {
                TINPoint.contigAdd(_tinPoints, i, i - 1);
            }
            if (_tinPoints.get(i + _nCols).isMeshMember() && !TINPoint.isContiguous(_tinPoints, i, i + _nCols)) //  rows + 1
            {
                TINPoint.contigAdd(_tinPoints, i, i + _nCols);
            }
        }

        i = (_nRows - 1) * _nCols; // lower left corner
        if (_tinPoints.get(i).isMeshMember()) {
            if (_tinPoints.get(i - _nCols).isMeshMember() && !TINPoint.isContiguous(_tinPoints, i, i - _nCols)) //  rows
            {
                TINPoint.contigAdd(_tinPoints, i, i - _nCols);
            }
            if (_tinPoints.get(i + 1).isMeshMember() && !TINPoint.isContiguous(_tinPoints, i, i + 1)) //  cols + 1
            {
                TINPoint.contigAdd(_tinPoints, i, i + 1);
            }
        }

        i = _nRows * _nCols - 1; // lower right corner
        if (_tinPoints.get(i).isMeshMember()) {
            if (_tinPoints.get(i - _nCols - 1).isMeshMember() && !TINPoint.isContiguous(_tinPoints, i, i - _nCols - 1)) //  rows - 1, cols - 1
            {
                TINPoint.contigAdd(_tinPoints, i, i - _nCols - 1);
            }
            if (_tinPoints.get(i - _nCols).isMeshMember() && !TINPoint.isContiguous(_tinPoints, i, i - _nCols)) //  rows
            {
                TINPoint.contigAdd(_tinPoints, i, i - _nCols);
            }
            if (_tinPoints.get(i - 1).isMeshMember() && !TINPoint.isContiguous(_tinPoints, i, i - 1)) //  cols
            {
                TINPoint.contigAdd(_tinPoints, i, i - 1);
            }
        }

        // Upper border points link down, down-right, left and right; they have no upper
        // neighbours.
        for (i = 1; i < _nCols - 1; i++) { // upper border
            if (_tinPoints.get(i).isMeshMember()) {
                if (_tinPoints.get(i + _nCols + 1).isMeshMember() && !TINPoint.isContiguous(_tinPoints, i, i + _nCols + 1)) //  rows + 1, cols + 1
                {
                    TINPoint.contigAdd(_tinPoints, i, i + _nCols + 1);
                }
                if (_tinPoints.get(i + _nCols).isMeshMember() && !TINPoint.isContiguous(_tinPoints, i, i + _nCols)) //  rows
                {
                    TINPoint.contigAdd(_tinPoints, i, i + _nCols);
                }
                if (_tinPoints.get(i - 1).isMeshMember() && !TINPoint.isContiguous(_tinPoints, i, i - 1)) //  cols - 1
                {
                    TINPoint.contigAdd(_tinPoints, i, i - 1);
                }
                if (_tinPoints.get(i + 1).isMeshMember() && !TINPoint.isContiguous(_tinPoints, i, i + 1)) //  cols + 1
                {
                    TINPoint.contigAdd(_tinPoints, i, i + 1);
                }
            }
        }
        for (i = (_nRows - 1) * _nCols + 1; i < (_nRows * _nCols - 1); i++) { // lower border
            if (_tinPoints.get(i).isMeshMember()) {
                if (_tinPoints.get(i - _nCols - 1).isMeshMember() && !TINPoint.isContiguous(_tinPoints, i, i - _nCols - 1)) //  rows - 1, cols - 1
                {
                    TINPoint.contigAdd(_tinPoints, i, i - _nCols - 1);
                }
                if (_tinPoints.get(i - _nCols).isMeshMember() && !TINPoint.isContiguous(_tinPoints, i, i - _nCols)) //  rows
                {
                    TINPoint.contigAdd(_tinPoints, i, i - _nCols);
                }
                if (_tinPoints.get(i - 1).isMeshMember() && !TINPoint.isContiguous(_tinPoints, i, i - 1)) //  cols -1
                {
                    TINPoint.contigAdd(_tinPoints, i, i - 1);
                }
                if (_tinPoints.get(i + 1).isMeshMember() && !TINPoint.isContiguous(_tinPoints, i, i + 1)) //  cols + 1
                {
                    TINPoint.contigAdd(_tinPoints, i, i + 1);
                }
            }
        }
        // Left border points have no left or upper-left neighbour, so their only diagonal goes
        // down-right.
        for (i = _nCols; i < (_nRows - 1) * _nCols; i += _nCols) { // left border
            if (_tinPoints.get(i).isMeshMember()) {
                if (_tinPoints.get(i - _nCols).isMeshMember() && !TINPoint.isContiguous(_tinPoints, i, i - _nCols)) //  rows - 1
                {
                    TINPoint.contigAdd(_tinPoints, i, i - _nCols);
                }
                if (_tinPoints.get(i + 1).isMeshMember() && !TINPoint.isContiguous(_tinPoints, i, i + 1)) //  cols + 1
                {
                    TINPoint.contigAdd(_tinPoints, i, i + 1);
                }
                if (_tinPoints.get(i + _nCols).isMeshMember() && !TINPoint.isContiguous(_tinPoints, i, i + _nCols)) //  rows + 1
                {
                    TINPoint.contigAdd(_tinPoints, i, i + _nCols);
                }
                if (_tinPoints.get(i + _nCols + 1).isMeshMember() && !TINPoint.isContiguous(_tinPoints, i, i + _nCols + 1)) //  rows + 1, cols + 1
                {
                    TINPoint.contigAdd(_tinPoints, i, i + _nCols + 1);
                }
            }
        }
        // Right border points take only the upper-left diagonal, matching the down-right diagonal
        // from the point before them in the row above.
        for (i = 2 * _nCols - 1; i < _nRows * _nCols - 1; i += _nCols) { // right border
            if (_tinPoints.get(i).isMeshMember()) {
                if (_tinPoints.get(i + _nCols).isMeshMember() && !TINPoint.isContiguous(_tinPoints, i, i + _nCols)) //  rows + 1
                {
                    TINPoint.contigAdd(_tinPoints, i, i + _nCols);
                }
                if (_tinPoints.get(i - 1).isMeshMember() && !TINPoint.isContiguous(_tinPoints, i, i - 1)) //  cols -1
                {
                    TINPoint.contigAdd(_tinPoints, i, i - 1);
                }
                if (_tinPoints.get(i - _nCols).isMeshMember() && !TINPoint.isContiguous(_tinPoints, i, i - _nCols)) //  rows - 1
                {
                    TINPoint.contigAdd(_tinPoints, i, i - _nCols);
                }
                if (_tinPoints.get(i - _nCols - 1).isMeshMember() && !TINPoint.isContiguous(_tinPoints, i, i - _nCols - 1)) //  rows -1, cols - 1
                {
                    TINPoint.contigAdd(_tinPoints, i, i - _nCols - 1);
                }
            }
        }
        // Interior points get all six links: up, up-left, down, down-right, left and right.
        for (i = 1; i < _nRows - 1; i++) { // interior points
            for (int j = 1; j < _nCols - 1; j++) {
                int k = i * _nCols + j;
                if (_tinPoints.get(k).isMeshMember()) {
                    if (_tinPoints.get(k - _nCols).isMeshMember() && !TINPoint.isContiguous(_tinPoints, k, k - _nCols)) //  rows - 1
                    {
                        TINPoint.contigAdd(_tinPoints, k, k - _nCols);
                    }
                    if (_tinPoints.get(k - _nCols - 1).isMeshMember() && !TINPoint.isContiguous(_tinPoints, k, k - _nCols - 1)) //  rows - 1, cols - 1
                    {
                        TINPoint.contigAdd(_tinPoints, k, k - _nCols - 1);
                    }
                    if (_tinPoints.get(k + _nCols).isMeshMember() && !TINPoint.isContiguous(_tinPoints, k, k + _nCols)) //  rows + 1
                    {
                        TINPoint.contigAdd(_tinPoints, k, k + _nCols);
                    }
                    if (_tinPoints.get(k + _nCols + 1).isMeshMember() && !TINPoint.isContiguous(_tinPoints, k, k + _nCols + 1)) //  rows + 1, cols + 1
                    {
                        TINPoint.contigAdd(_tinPoints, k, k + _nCols + 1);
                    }
                    if (_tinPoints.get(k - 1).isMeshMember() && !TINPoint.isContiguous(_tinPoints, k, k - 1)) //  cols - 1
                    {
                        TINPoint.contigAdd(_tinPoints, k, k - 1);
                    }
                    if (_tinPoints.get(k + 1).isMeshMember() && !TINPoint.isContiguous(_tinPoints, k, k + 1)) //  cols + 1
                    {
                        TINPoint.contigAdd(_tinPoints, k, k + 1);
                    }
                }
            }
        }

        // Setting this flag lets triangulate skip rebuilding contigs.
        _areContigsMade = true;
    }

    /**
     * Creates two triangles per cell directly from indexes, with adjacency filled in by offset
     * arithmetic, so a grid of nRows by nCols points yields (nRows - 1) * (nCols - 1) * 2
     * triangles, 8 for a 3 by 3 grid. Contigs are built first if missing, through setTinPoints
     * with mesh computation on.
     */
    @Override
    public void triangulate(boolean forceRecomputeForPointAnomalies, ICoordinateConversion cc, AtomicBoolean cancel) throws Exception {

        if (getTINMetaData() != null && getTINMetaData().getGridType() == ITINGrid.GridType.UnGridded) {
            super.triangulate(forceRecomputeForPointAnomalies, cc, cancel);
            return;
        }

        if (!_areContigsMade) {
            try {
                setTinPoints(_tinPoints, true, false);
            } catch (Exception ex) {
                int i = 10;
                throw ex;
            }
        }
        int current = 0;
        int tricnt = 0;
        // The list is cleared and filled with empty triangles first, so the loop below can address
        // triangle tricnt by index.
        _triangles.clear();
        if (_triangles instanceof ArrayList) {
            ((ArrayList) _triangles).ensureCapacity((_nRows - 1) * (_nCols - 1) * 2);
        }
        for (int i = 0; i < (_nRows - 1) * (_nCols - 1) * 2; i++) {
            Triangle trig = new Triangle();
            _triangles.add(trig);
        }

        // two triangles per grid cell, split along the diagonal from the upper left to the lower right point
        {
            for (int i = 0; i < _nRows - 1; i++) {
                for (int j = 0; j < _nCols - 1; j++) {
                    // For the cell whose upper-left point is current, triangle tricnt is (current,
                    // right, lower-right) and tricnt + 1 is (current, lower-right, below); they
                    // share the diagonal as side CA of the first and side AB of the second.
                    current = i * _nCols + j;
                    _triangles.get(tricnt).setVertexIndex(Triangle.TRIANGLEVERTEX.PointA, current);
                    _triangles.get(tricnt).setVertexIndex(Triangle.TRIANGLEVERTEX.PointB, current + 1);
                    _triangles.get(tricnt).setVertexIndex(Triangle.TRIANGLEVERTEX.PointC, current + 1 + _nCols);
                    // Side AB is the top edge, shared with the lower triangle of the cell above,
                    // (nCols - 1) * 2 - 1 triangles back; with nCols = 3, triangle 4 borders
                    // triangle 1. Sides on the grid border get no adjacent index.
                    if (i != 0) {
                        _triangles.get(tricnt).setAdjacentTriangleIndex(Triangle.TRIANGLESIDE.SideAB, (tricnt + 1 - (_nCols - 1) * 2));
                    }
                    // Side BC, the right edge, borders the lower triangle of the next cell in the
                    // row, tricnt + 3.
                    if (j != _nCols - 2) {
                        _triangles.get(tricnt).setAdjacentTriangleIndex(Triangle.TRIANGLESIDE.SideBC, tricnt + 3);
                    }
                    _triangles.get(tricnt).setAdjacentTriangleIndex(Triangle.TRIANGLESIDE.SideCA, tricnt + 1);
                    tricnt++;
                    _triangles.get(tricnt).setVertexIndex(Triangle.TRIANGLEVERTEX.PointA, current);
                    _triangles.get(tricnt).setVertexIndex(Triangle.TRIANGLEVERTEX.PointB, current + 1 + _nCols);
                    _triangles.get(tricnt).setVertexIndex(Triangle.TRIANGLEVERTEX.PointC, current + _nCols);
                    _triangles.get(tricnt).setAdjacentTriangleIndex(Triangle.TRIANGLESIDE.SideAB, tricnt - 1);
                    // Side BC of the lower triangle is the bottom edge, shared with the upper
                    // triangle of the cell below; with nCols = 3, triangle 1 borders triangle 4.
                    if (i != _nRows - 2) {
                        _triangles.get(tricnt).setAdjacentTriangleIndex(Triangle.TRIANGLESIDE.SideBC, tricnt - 1 + (_nCols - 1) * 2);
                    }
                    // Side CA, the left edge, borders the upper triangle of the previous cell,
                    // tricnt - 3.
                    if (j != 0) {
                        _triangles.get(tricnt).setAdjacentTriangleIndex(Triangle.TRIANGLESIDE.SideCA, tricnt - 3);
                    }
                    tricnt++;
                }
            }
        }
        _areTrianglesMade = true;
    }

    /**
     * Scales the base epsilon by the shortest contig link found among border points, caching that
     * length in _minContigDistInLatLon and recording the middle grid point as _avgLon/_avgLat. The
     * length is a plain lon/lat Euclidean distance; with spacing 0.02 in lon and 0.01 in lat the
     * shortest link is 0.01, and a base of 0.5 gives 0.005.
     */
    @Override
    public double getRelativizedEpsilonForTin(double baseEpsilonValue) {
        if (getTINMetaData() != null && getTINMetaData().getGridType() == ITINGrid.GridType.UnGridded) {
            return super.getRelativizedEpsilonForTin(baseEpsilonValue);
        }
        // A NaN or zero base returns 0 without touching the cache.
        if (Double.isNaN(baseEpsilonValue) || baseEpsilonValue == 0) {
            return 0;
        }
        // The distance is computed only while the cache is NaN, and only the top and bottom rows
        // and the left and right columns are scanned.
        if (Double.isNaN(_minContigDistInLatLon)) {
            double deltaMin = Double.MAX_VALUE;
            int[] rows = {0, getNumberOfRows() - 1};
            int[] cols = {0, getNumberOfColumns() - 1};

            for (int row = 0; row < rows.length; row++) {
                for (int i = 0; i < getNumberOfColumns(); i++) {
                    int pointIdx = colRowToIdx(i, rows[row]);
                    ITINPoint p1 = getTinPoints().get(pointIdx);
                    
                    List<Integer> contigs = p1.getContigs(false);
                    if (contigs != null) {
                        for (int j = 0; j < contigs.size(); j++) {
                            int contigIdx = (int) contigs.get(j);
                            if (contigIdx >= i) {
                                // if contigIdx is < i then we already measured this link
                                ITINPoint p2 = _tinPoints.get(contigIdx);
                                // Squared distances are compared and the square root is taken once
                                // at the end.
                                double deltaTest = (p2.getLon() - p1.getLon()) * (p2.getLon() - p1.getLon()) + (p2.getLat() - p1.getLat()) * (p2.getLat() - p1.getLat());
                                if (deltaMin > deltaTest) {
                                    deltaMin = deltaTest;
                                }
                            }
                        }
                    }
                }
            }

            for (int col = 0; col < cols.length; col++) {
                for (int i = 0; i < getNumberOfRows(); i++) {

                    int pointIdx = colRowToIdx(cols[col], i);
                    ITINPoint p1 = getTinPoints().get(pointIdx);
                    List<Integer> contigs = p1.getContigs(false);
                    if (contigs != null) {
                        for (int j = 0; j < contigs.size(); j++) {
                            int contigIdx = (int) contigs.get(j);
                            if (contigIdx >= i) { // if contigIdx is less than i then we already measured this link
                                ITINPoint p2 = _tinPoints.get(contigIdx);
                                double deltaTest = (p2.getLon() - p1.getLon()) * (p2.getLon() - p1.getLon()) + (p2.getLat() - p1.getLat()) * (p2.getLat() - p1.getLat());
                                if (deltaMin > deltaTest) {
                                    deltaMin = deltaTest;
                                }
                            }
                        }
                    }
                }
            }
            // If no contigs were found, deltaMin stays Double.MAX_VALUE and the cached distance
            // becomes its square root.
            _minContigDistInLatLon = Math.sqrt(deltaMin);
            
            // Integer division picks the middle point; for 5 columns and 4 rows that is column 2,
            // row 2.
            int pointIdx = colRowToIdx(getNumberOfColumns()/2, getNumberOfRows()/2);
            ITINPoint p = getTinPoints().get(pointIdx);
            _avgLon = p.getLon();
            _avgLat = p.getLat();
        }
        return _minContigDistInLatLon * baseEpsilonValue;

    }

    @Override
    public void deletePoint(int pntIdx, ITINPoint.POINTSTATUS pointStatus, boolean retriangulateAfterDelete, ICoordinateConversion cc) throws Exception {

        if (getTINMetaData() != null && getTINMetaData().getGridType() == ITINGrid.GridType.UnGridded) {
            super.deletePoint(pntIdx, pointStatus, retriangulateAfterDelete, cc);
        } else {
            // the point stays in the row/col ordered list and the triangles are not rebuilt,
            // only the given status is set on the point
            _tinPoints.get(pntIdx).setPointStatus(pointStatus);
        }
    }

    /**
     * Reactivation only changes the status and returns false when the point is already Active;
     * unlike deletePoint it does not check the grid type, and no triangles are rebuilt.
     */
    @Override
    public boolean undeletePoint(int pntIdx, boolean retriangulateAfterAdd, ICoordinateConversion cc) throws Exception {
        ITINPoint pnt = _tinPoints.get(pntIdx);
        if (pnt.getPointStatus() == ITINPoint.POINTSTATUS.Active) {
            return false;
        }
        pnt.setPointStatus(ITINPoint.POINTSTATUS.Active);
        return true;
    }

    @Override
    public int getNumberOfColumns() {
        return _nCols;
    }

    @Override
    public int getNumberOfRows() {
        return _nRows;
    }

    /**
     * Maps a column and row to the row-major index row * nCols + col, so column 2, row 3 in a
     * 4-column grid gives 14; positions outside the grid, or any position in an ungridded set,
     * give -1.
     */
    @Override
    public int colRowToIdx(int col, int row) {
        if (getTINMetaData() != null && getTINMetaData().getGridType() == ITINGrid.GridType.UnGridded) {
            return -1;
        }
        assert _tinPoints.size() == _nCols * _nRows : "data out of synch";
        if (col >= 0 && col <= _nCols - 1 && row >= 0 && row <= _nRows - 1) {
            return row * _nCols + col;
        } else {
            return -1;
        }
    }

    /**
     * Inverse of colRowToIdx: index 14 with 4 columns gives row 14 / 4 = 3 and column 2. The
     * caller's Point is filled and returned when given, otherwise a new one is created;
     * out-of-range indexes and ungridded sets give null.
     */
    public Point idxToColRow(int idx, Point p) {
        if (getTINMetaData() != null && getTINMetaData().getGridType() == ITINGrid.GridType.UnGridded) {
            return null;
        }
        assert _tinPoints.size() == _nCols * _nRows : "data out of synch";
        if (idx >= 0 && idx <= _nCols * _nRows - 1) {
            if (p == null) {
                p = new Point();
            }
            p.y = idx / _nCols;
            p.x = (idx - p.y * _nCols) % _nCols;
            return p;
        } else {
            return null;
        }
    }

    /**
     * Builds a coarser TRN by taking every sqrt(n)-th column and row, always including the last
     * ones, triangulates it and recursively builds the next coarser level from it; recursion stops
     * once a grid has fewer than 32 triangles. Each copied point is tagged with its index in this
     * grid, and workArea is cleared before the recursive call.
     */
    @Override
    protected TINGrid getSparseSearchGrid(int level, Set<Integer> workArea) throws Exception {
        TRNGrid sparseGrid;

        //create a grid containing only a subset of the TIN points that is sampled
        //evenly throughout the original TIN.
        //
        // stop recursion when the answer is not trianglulated, resembles a point cloud, not a TRN, 
        int tinSIze = _triangles.size();
        if (tinSIze < 32) {
            return null;
        }

        // Steps are the integer square roots of the dimensions: 10 columns give a step of 3,
        // sampling columns 0, 3, 6 and 9.
        int xInc = (int) Math.sqrt(_nCols);
        int yInc = (int) Math.sqrt(_nRows);
        // the grid is too small to be sampled
        if (xInc < 1 || yInc < 1) {
            return null;
        }

        ITINPoint p;
        ITINPoint pNew;
        int rowCount = 0;
        int colCount = 0;
        int idx;

        List<ITINPoint> sparsePoints = new ArrayList<>(xInc * yInc);
        // Running the loop to n + step - 1 lets a final pass clamp to the last row or column; with
        // 11 columns, steps of 3 give 0, 3, 6, 9 and then 12 clamped to 10, after which the next
        // step ends the loop.
        for (int y = 0; y < _nRows + yInc - 1; y += yInc) {
            rowCount++;
            if (y > _nRows - 1) {
                y = _nRows - 1;

            }
            colCount = 0;
            for (int x = 0; x < _nCols + xInc - 1; x += xInc) {
                colCount++;
                if (x > _nCols - 1) {
                    x = _nCols - 1;
                }
                // get the original tin point at x, y and copy it to sparsePoints
                idx = colRowToIdx(x, y);
                p = _tinPoints.get(idx);
                pNew = p.clone();
                pNew.setTag(idx);
                sparsePoints.add(pNew);
            }
        }
        // The counted columns and rows become the sparse grid's dimensions, matching the row-major
        // order in which the points were added.
        sparseGrid = new TRNGrid(sparsePoints, colCount, rowCount);
        sparseGrid.triangulate(false, GeographicCC, null); // false - copy point status
        if (sparseGrid.getTriangles().size() < 1) { // cannot be triangulated at this "level"
            return null;
        }
        // The level is recorded before recursing, and level + 1 is passed down.
        sparseGrid._sparseGridLevel = level;
        workArea.clear();
        sparseGrid.setSparseTinGrid(sparseGrid.getSparseSearchGrid(level + 1, workArea));

        return sparseGrid;
    }

    /**
     * Returns point indexes around the border in four groups: the top row, the left column and the
     * right column without their corners, then the bottom row; a 3 by 3 grid gives 0, 1, 2, 3, 5,
     * 6, 7, 8. With a single row, the top and bottom groups both list that row.
     */
    @Override
    public List<Integer> getEdgeCellIndexes() {
        if (getTINMetaData() != null && getTINMetaData().getGridType() == ITINGrid.GridType.UnGridded) {
            return super.getEdgeCellIndexes();
        }

        List<Integer> cellIndexes = new ArrayList<>(_nCols - 1 + (_nRows - 1));
        for (int i = 0; i < _nCols; i++) {
            cellIndexes.add(i);
        }
        for (int i = _nCols; i < _nCols * (_nRows - 1); i += _nCols) {
            cellIndexes.add(i);
        }
        for (int i = 2 * _nCols - 1; i < _nCols * (_nRows - 1); i += _nCols) {
            cellIndexes.add(i);
        }
        int iStart = _nCols * (_nRows - 1);
        for (int i = 0; i < _nCols; i++) {
            cellIndexes.add(iStart + i);
        }
        return cellIndexes;
    }

    @Override
    public List<Integer> validateGrid(ICoordinateConversion cc) {
        // this is not effective in the TRNGrid because the contigs and 
        // triangles are implied, maintaining them or differences is not
        // telling us anything. Override to return an empty list.
        return new ArrayList<>();
    }
    
    @Override
    public boolean validateGridQuickCheck(ICoordinateConversion cc) {
        // this is not effective in the TRNGrid because the contigs and 
        // triangles are implied, maintaining them or differences is not
        // telling us anything. Override to return true.
        return true;
    }

    /**
     * Chains Crc64 over the column and row offsets, counts and increments, caching the result in
     * _tinGridChecksum while it is null; z values and point statuses do not enter it, and the
     * metadata must be ITRNMetaData.
     */
    @Override
    public long getTinChecksum() {
        if (_tinGridChecksum == null) {
            long l = 0L;
            l = Crc64.getCrc64(l, ((ITRNMetaData) getTINMetaData()).getColumnOffset());
            l = Crc64.getCrc64(l, ((ITRNMetaData) getTINMetaData()).getRowOffset());
            l = Crc64.getCrc64(l, getNumberOfColumns());
            l = Crc64.getCrc64(l, getNumberOfRows());
            l = Crc64.getCrc64(l, ((ITRNMetaData) getTINMetaData()).getXIncrement());
            l = Crc64.getCrc64(l, ((ITRNMetaData) getTINMetaData()).getYIncrement());
            _tinGridChecksum = l;
        }
        return _tinGridChecksum;
    }

    /**
     * Hashes the TRN grid's spatial definition (min x/y offsets, row/col counts, and
     * cell increments) and caches the result.
     * <p>
     * The cache is cleared in {@link #computeHullExtent(boolean, boolean)}
     * alongside the other lazy hull-extent fields.
     * </p>
     *
     * @return non-zero checksum of the spatial definition
     */
    @Override
    public long getTinSpatialDefinitionCheckSum() {
        // return the cached value if it has already been computed
        final long h = gridDefinitionHashCode;
        // Reading the volatile field once into h means the check and the return use the same
        // value.
        if (h != 0L) {
            return h;
        }
        
        final double minX = ((ITRNMetaData) getTINMetaData()).getColumnOffset();
        final double minY = ((ITRNMetaData) getTINMetaData()).getRowOffset();
        // Offsets and increments are hashed by their IEEE bit patterns, so 0.0 and -0.0 give
        // different hashes.
        final long x = Double.doubleToLongBits(minX);
        final long y = Double.doubleToLongBits(minY);

        // FNV-style mixing of the fields
        long hash = 1469598103934665603L;
        // Each field is XORed in and then multiplied by the prime, in the order column offset, row
        // offset, rows, columns, x increment, y increment; reordering changes the result.
        hash ^= x;
        hash *= 0x100000001b3L;            // FNV prime (1099511628211)
        hash ^= y;
        hash *= 0x100000001b3L;
        hash ^= ((long) getNumberOfRows());
        hash *= 0x100000001b3L;
        hash ^= ((long) getNumberOfColumns());
        hash *= 0x100000001b3L;
        hash ^= Double.doubleToLongBits(((ITRNMetaData) getTINMetaData()).getXIncrement());
        hash *= 0x100000001b3L;
        hash ^= Double.doubleToLongBits(((ITRNMetaData) getTINMetaData()).getYIncrement());
        hash *= 0x100000001b3L;

        // Reserve checksum 0 for "uncomputed"; remap if natural hash collides.
        if (hash == 0L) {
            hash = 1L;
        }
        // The value stays cached until computeHullExtent writes 0 back when it rebuilds the hull.
        gridDefinitionHashCode = hash;
        return hash;
    }
}
