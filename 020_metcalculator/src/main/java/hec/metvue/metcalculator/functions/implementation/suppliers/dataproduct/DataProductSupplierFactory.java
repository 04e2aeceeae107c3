/*
 * Adapts data-selection readers to TinDataReader so a SingleProductSupplier can be built from
 * them. Gridded readers are wrapped in GridDataReaderWrapper. For each read, the wrapper converts
 * the grid into an ITRNGrid, optionally clipped to a sub-image constraint, copies the cell values
 * into it and records their Z range. The wrapper keeps the grid it built last and copies that
 * grid's layout when the next grid has the same shape and extents; releaseReferences drops it.
 * Conversion is synchronized because every read shares that cached grid.
 */
package hec.metvue.metcalculator.functions.implementation.suppliers.dataproduct;

import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;
import hec.metvue.metcalculator.util.NoThreadCacheLazyTINGridBuilder;
import hec.metvue.metcalculator.util.NoThreadLocalLazyTRNGrid;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioconstraints.ExtentsReadConstraint;
import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.ioprovider.selection.DataLocation;
import hec.metvue.util.ioprovider.selection.DataProductInformation;
import hec.metvue.util.ioprovider.selection.DataSelectionTools;
import hec.metvue.util.ioprovider.selection.DataSelectionToolsProvider;
import hec.metvue.util.ioprovider.selection.Grid;
import hec.metvue.util.ioprovider.selection.GriddedDataReader;
import hec.metvue.util.ioprovider.selection.TinDataReader;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxRange;

import java.util.Objects;
import java.util.logging.Level;

import rma.util.RMAConst;

public class DataProductSupplierFactory {


    private DataProductSupplierFactory() {}

    /**
     * The reader is resolved through getTinDataReader, so a reader that is neither gridded nor TIN
     * fails with IllegalArgumentException before any supplier is built.
     */
    public static <T extends DateRangeIdentifier> SingleProductSupplier getDataProductSupplier(DataSelectionToolsProvider<? extends DataLocation, T> reader,
                                                                                               DataProductInformation<T> dataProductInformation, String name) {
        TinDataReader<?, T> readerArgForConstructor = getTinDataReader(reader);
        return new SingleProductSupplier(readerArgForConstructor, dataProductInformation, name);
    }

    public static <T extends DateRangeIdentifier, U extends DataLocation> TinDataReader<U, T> getTinDataReader(DataSelectionToolsProvider<U, T> reader) {
        TinDataReader<U, T> readerArgForConstructor;
        // The gridded check comes first, so a reader that implements both interfaces is wrapped
        // and read as grids instead of being used directly as a TIN reader.
        if (reader instanceof GriddedDataReader) {
            readerArgForConstructor = new DataProductSupplierFactory.GridDataReaderWrapper<>((GriddedDataReader<U, T>) reader);
        } else if (reader instanceof TinDataReader) {
            readerArgForConstructor = (TinDataReader<U, T>) reader;
        } else {
            throw new IllegalArgumentException("Only GriddedDataReader and TinDataReader supported");
        }
        return readerArgForConstructor;
    }

    /**
     * Selection tools, class name and name pass straight through to the wrapped reader; tinToReuse
     * holds the grid built by the previous conversion.
     */
    public static class GridDataReaderWrapper<T extends DataLocation, U extends DateRangeIdentifier> implements TinDataReader<T, U> {

        private final GriddedDataReader<T, U> reader;
        /**
         * Null before the first read, after a failed build and after releaseReferences; in each
         * case createTRNGrid builds a fresh grid.
         */
        private ITRNGrid tinToReuse = null;

        private GridDataReaderWrapper(GriddedDataReader<T, U> reader) {
            this.reader = reader;
        }

        @Override
        public DataSelectionTools<T, U> getDataSelectionTools() {
            return reader.getDataSelectionTools();
        }

        @Override
        public String getClassName() {
            return reader.getClassName();
        }

        public ITINGrid readTin(U identifier) {
            ITINGrid retval = convertGridToITINGrid(reader.readGrid(identifier), identifier.getExtentsReadConstraint());
            // Times are stamped only when conversion succeeded; a failed build returns null and
            // the times are skipped.
            if (retval != null) {
                retval.getTINMetaData().setImageBegTime(identifier.getTinTimespan().getStartDate());
                retval.getTINMetaData().setImageEndTime(identifier.getTinTimespan().getEndDate());
            }
            return retval;
        }

        @Override
        public void releaseReferences() {
            // Drops the cached grid, so the next readTin builds a new layout instead of copying
            // one.
            if (this.tinToReuse != null) {
                this.tinToReuse.releaseReferences();
                this.tinToReuse = null;
            }
        }

        /**
         * Synchronized because every call reads and replaces the shared tinToReuse field; a failed
         * build is logged and null is returned.
         */
        private synchronized ITRNGrid convertGridToITINGrid(Grid grid, ExtentsReadConstraint extentsReadConstraint) {
            try {
                // Passing the previous grid lets createTRNGrid copy its layout when shape and
                // extents still match. On any exception the cache is cleared, so the next call
                // rebuilds, and null is returned.
                tinToReuse = createTRNGrid(grid, tinToReuse, extentsReadConstraint);
            } catch (Exception e) {
                MetCalculatorLoggerManager.getLogger(GridDataReaderWrapper.class).log(Level.SEVERE, "Unabled to build grid from definition.", e);
                tinToReuse = null;
            }
            if (tinToReuse != null) {
                // Range updates are blocked while every point is written; the range is then set
                // once from zRange and updates are unblocked.
                tinToReuse.blockMinMaxUpdates(true);
                // The TIN range starts half a cell in from the edge, so subtracting half a cell
                // recovers the edge; both axes use the X increment. Example: range minimum x 5000
                // with increment 2000 gives 4000.
                double xOrigin = ((ITRNMetaData) tinToReuse.getTINMetaData()).getXYRange().min().getX() - ((ITRNMetaData) this.tinToReuse.getTINMetaData()).getXIncrement() * 0.5;
                double yOrigin = ((ITRNMetaData) tinToReuse.getTINMetaData()).getXYRange().min().getY() - ((ITRNMetaData) this.tinToReuse.getTINMetaData()).getXIncrement() * 0.5;
                // Turns that edge into a column offset inside the source grid. Example: xOrigin
                // 4000, grid X origin 0 and resolution 2000 give offset 2, so TIN column 0 reads
                // grid column 2.
                int gridOffsetX = (int) Math.round((xOrigin - grid.getGridDefinition().getXOrigin()) / grid.getGridDefinition().getXResolution());
                int gridOffsetY = (int) Math.round((yOrigin - grid.getGridDefinition().getYOrigin()) / grid.getGridDefinition().getXResolution());
                int numCols = this.tinToReuse.getNumberOfColumns();
                int numRows = this.tinToReuse.getNumberOfRows();
                // Clips the copy so it never reads past the source grid; with 100 grid columns,
                // offset 95 and 10 TIN columns, only 5 columns are copied.
                if (gridOffsetX + numCols > grid.getGridDefinition().numberOfColumns()) {
                    numCols = grid.getGridDefinition().numberOfColumns() - gridOffsetX;
                }
                if (gridOffsetY + numRows > grid.getGridDefinition().numberOfRows()) {
                    numRows = grid.getGridDefinition().numberOfRows() - gridOffsetY;
                }
                MinMaxRange zRange = new MinMaxRange();
                for (int col = 0; col < numCols; ++col) {
                    for (int row = 0; row < numRows; ++row) {
                        double value = grid.getValue(col + gridOffsetX, row + gridOffsetY);
                        int index = this.tinToReuse.colRowToIdx(col, row);
                        // Values rejected by RMAConst are stored as NaN and flagged Missing, and
                        // are kept out of zRange so they do not move the minimum or maximum.
                        if (!RMAConst.isValidValue(value)) {
                            value = Double.NaN;
                            this.tinToReuse.setTinPointStatusForPoint(index, ITINPoint.POINTSTATUS.Missing);
                        } else {
                            zRange.include(value);
                        }
                        this.tinToReuse.setTinPointZForPoint(index, value);
                    }
                }
                tinToReuse.setZRange(zRange.getMin(), zRange.getMax());
                tinToReuse.getTINMetaData().setZRange(zRange);
                tinToReuse.blockMinMaxUpdates(false);
            }
            return tinToReuse;
        }

        /**
         * Works out the extents the TIN must span. It builds a new grid only when there is no
         * previous grid or the shape or extents differ; otherwise it copies trnGrid's layout.
         */
        public ITRNGrid createTRNGrid(Grid grid, ITRNGrid trnGrid, ExtentsReadConstraint extentsReadConstraint) throws Exception {
            MinMaxBox inputExtents = grid.getGridDefinition().getExtents();
            MinMaxBox targetExtents;
            // With an active sub-image constraint, the constraint rectangle in the grid's
            // coordinates is used, or the full extents when that is null. Its corners become
            // column and row indices clamped to the grid, then become coordinates again, so the
            // TIN lines up with whole cells.
            if (extentsReadConstraint != null && extentsReadConstraint.isSubImageConstraintActive()) {
                MinMaxBox subImageExtents = extentsReadConstraint.getRectConstraintForRead(grid.getCoordinateConverter());
                targetExtents = Objects.requireNonNullElse(subImageExtents, inputExtents);
                int yStart;
                int xEnd;
                int yEnd;
                int xOrigin = grid.getGridDefinition().getColumn(targetExtents.min().getX());
                if (xOrigin < 0) {
                    xOrigin = 0;
                }
                yStart = grid.getGridDefinition().getRow(targetExtents.min().getY());
                if (yStart < 0) {
                    yStart = 0;
                }
                xEnd = grid.getGridDefinition().getColumn(targetExtents.max().getX());
                if (xEnd >= grid.getGridDefinition().numberOfColumns()) {
                    xEnd = grid.getGridDefinition().numberOfColumns() - 1;
                }
                yEnd = grid.getGridDefinition().getRow(targetExtents.max().getY());
                if (yEnd >= grid.getGridDefinition().numberOfRows()) {
                    yEnd = grid.getGridDefinition().numberOfRows() - 1;
                }
                double minX = grid.getGridDefinition().getXCoordinate(xOrigin);
                double minY = grid.getGridDefinition().getYCoordinate(yStart);
                double maxX = grid.getGridDefinition().getXCoordinate(xEnd);
                double maxY = grid.getGridDefinition().getYCoordinate(yEnd);
                targetExtents.min().setXY(minX, minY);
                targetExtents.max().setXY(maxX, maxY);
            } else {
                // Without a constraint, the full extents are pulled in by half a cell on every
                // side. Example: 0 to 10000 at resolution 2000 becomes 1000 to 9000, which counts
                // as 8000 / 2000 + 1 = 5 columns.
                targetExtents = inputExtents;
                targetExtents.min().setXY(targetExtents.min().getX() + 0.5 * grid.getGridDefinition().getXResolution(),
                                          targetExtents.min().getY() + 0.5 * grid.getGridDefinition().getXResolution());
                targetExtents.max().setXY(targetExtents.max().getX() - 0.5 * grid.getGridDefinition().getXResolution(),
                                          targetExtents.max().getY() - 0.5 * grid.getGridDefinition().getXResolution());
            }
            if (trnGrid == null || doesTrnGridNeedToBeRebuilt(grid, trnGrid, targetExtents)) {
                // The new grid takes the source's coordinate converter, data type, units and
                // parameter, uses the X resolution for both axes, and has NaN as its default
                // value.
                return new NoThreadCacheLazyTINGridBuilder()
                        .setCC(grid.getCoordinateConverter())
                        .setExtentsXY(targetExtents)
                        .setResolution(grid.getGridDefinition().getXResolution(),
                                       grid.getGridDefinition().getXResolution())
                        .setDefaultValue(Double.NaN)
                        .setDssDataType(grid.getDataType())
                        .setZUnits(grid.getZUnits())
                        .setParameter(grid.getParameter())
                        .build();
            } else {
                // Reuse copies the previous grid, which the cast requires to be a
                // NoThreadLocalLazyTRNGrid. The Z units are then reset because the new source grid
                // may report different ones.
                trnGrid = new NoThreadLocalLazyTRNGrid((NoThreadLocalLazyTRNGrid) trnGrid);
                trnGrid.setGridZUnits(grid.getZUnits());
                trnGrid.getTINMetaData().setZUnits(grid.getZUnits());
                return trnGrid;
            }
        }

        /**
         * Returns false only when all of these hold: the column and row counts match those implied
         * by extentsXY, the metadata is ITRNMetaData, its XY range equals extentsXY within
         * 0.000001, and the first and last TIN points, converted through the storage-to-LL
         * converter, match the minimum and maximum corners at precision 6.
         */
        private static boolean doesTrnGridNeedToBeRebuilt(Grid grid, ITRNGrid trnGrid, MinMaxBox extentsXY) {
            boolean redoCoords = false;
            // The expected count is the span divided by the resolution, plus one, and this double
            // is compared exactly with the integer count.
            double numGridColumns = (extentsXY.width() / grid.getGridDefinition().getXResolution()) + 1;
            double numGridRows = (extentsXY.height() / grid.getGridDefinition().getXResolution()) + 1;
            if (trnGrid.getNumberOfColumns() == numGridColumns && trnGrid.getNumberOfRows() == numGridRows) {
                if (trnGrid.getTINMetaData() instanceof ITRNMetaData) {
                    ITRNMetaData trnMetadata = (ITRNMetaData) trnGrid.getTINMetaData();
                    if (!trnMetadata.getXYRange().equals(extentsXY, 0.000001)) {
                        redoCoords = true;
                    } else {
                        IXYPoint pxyLL = trnGrid.getTinPoints().get(0).getXY(trnGrid.getTINMetaData().getStorageToLLConverter());
                        IXYPoint pxyUR = trnGrid.getTinPoints().get(trnGrid.getTinPoints().size() - 1).getXY(trnGrid.getTINMetaData().getStorageToLLConverter());
                        if (!extentsXY.min().isPointEqual(pxyLL, 6) || !extentsXY.max().isPointEqual(pxyUR, 6)) {
                            redoCoords = true;
                        }
                    }
                } else {
                    redoCoords = true;
                }
            } else {
                redoCoords = true;
            }
            return redoCoords;
        }

        @Override
        public String getName() {
            return reader.getName();
        }

        public GriddedDataReader<T, U> getReader() {
            return reader;
        }
    }
}
