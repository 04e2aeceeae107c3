/*
 * Writes one grid at a time into a DSS file through HEC library objects. writeGrid first builds
 * the grid description (projection, extents, units, time span), then copies every cell into a
 * container while collecting max, min and mean statistics into that description. It then stores
 * the result through a GriddedData object kept per file name in a static map. Every instance of
 * the writer shares that map, and closeWriter hands each cached object to HecDataManager.done when
 * writing is finished.
 */
package hec.metvue.metcalculator.provider.dss;

import hec.heclib.dss.HecDataManager;
import hec.heclib.grid.GridData;
import hec.heclib.grid.GridInfo;
import hec.heclib.grid.GriddedData;
import hec.heclib.grid.HrapInfo;
import hec.heclib.util.HecTime;
import hec.io.GridContainer;
import hec.metvue.util.conversion.AlbersEqualArea;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.Lfm;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.ioprovider.selection.DataSelectionTools;
import hec.metvue.util.ioprovider.selection.Grid;
import hec.metvue.util.ioprovider.selection.GriddedDataWriter;
import hec.metvue.util.primitives.MinMaxBox;

import java.util.HashMap;
import java.util.Map;

import rma.util.RMAConst;

/**
 *
 * Implements GriddedDataWriter for writing DSS data. Maintains a list of DSS
 * representations of files that are closed when done.
 */
public class DssGridWriter implements GriddedDataWriter<DssDataLocation, DssGridIdentifier> {

    /**
     * Keyed by DSS file name. Being static, the map is shared across all writer instances, so
     * writers that target the same file get the same GriddedData object.
     */
    private static final Map<String, GriddedData> WRITE_OBJECTS = new HashMap<>();
    public static final String DSS = "DSS";

    @Override
    public void writeGrid(DssGridIdentifier identifier, Grid grid) {
        // gridInfo must be built first: getGridData writes the cell statistics into it through
        // setDataInfo, and those statistics are then stored along with it.
        GridInfo gridInfo = getGridInfo(identifier, grid);
        GridContainer gridContainer = getGridData(gridInfo, identifier, grid);
        GriddedData griddedData = getGriddedData(identifier.getFilename());
        try {
            HecTime startTime = new HecTime();
            HecTime endTime = new HecTime();
            startTime.set(gridInfo.getStartTime());
            endTime.set(gridInfo.getEndTime());
            // The GriddedData object can be shared by writers for the same file, so setting the
            // pathname and time window and then storing are done under one lock. This keeps
            // another thread's pathname or window from being used in between.
            synchronized (griddedData) {
                griddedData.setPathname(gridContainer.fullName);
                griddedData.setTimeWindow(startTime, endTime);
                griddedData.storeGriddedData(gridInfo, gridContainer.gridData);
            }
        } finally {
            if (griddedData != null) {
                synchronized (griddedData) {
                    griddedData.close();
                }
            }
        }
    }

    @Override
    public void closeWriter() {
        // Every GriddedData created by getGriddedData is finished here, including ones that other
        // instances created.
        WRITE_OBJECTS.values().forEach((griddedData) -> {
            HecDataManager.done(griddedData);
        });
    }

    /**
     * Fills a GridContainer for the pathname and file in the identifier, and sets the max, min and
     * mean of the cell values on gridInfo as a side effect.
     */
    private GridContainer getGridData(GridInfo gridInfo, DssGridIdentifier identifier, Grid grid) {
        GridContainer gridContainer = new GridContainer();

        gridContainer.fileName = identifier.getFilename();
        gridContainer.fullName = identifier.getPathname();
        gridContainer.dataType = grid.getDataType().value();
        gridContainer.modified = true;

        int numberOfCells = grid.getGridDefinition().numberOfColumns() * grid.getGridDefinition().numberOfRows();
        gridContainer.gridData = new GridData(new float[numberOfCells], gridInfo);
        int goodPoints = 0;
        double accum = 0;
        double maxValue = -Double.MAX_VALUE;
        double minValue = Double.MAX_VALUE;
        GridDefinition gridDefinition = grid.getGridDefinition();
        // Offsets come from the lower-left cell of the grid info. With a lower-left X of 10, grid
        // column 3 is stored at column 13.
        int columnOffset = gridContainer.getGridInfo().getLowerLeftCellX();
        int rowOffset = gridContainer.getGridInfo().getLowerLeftCellY();
        // Walks a flat index over columns × rows and lets the GridDefinition map each index back
        // to a column and row.
        for (int i = 0; i < numberOfCells; i++) {
            int column = gridDefinition.getColumn(i);
            int row = gridDefinition.getRow(i);
            float value = grid.getValue(column, row);
            gridContainer.gridData.setValueAt(column + columnOffset, row + rowOffset, value);
            if (value < minValue) {
                minValue = value;
            }
            if (value > maxValue) {
                maxValue = value;
            }
            // The mean counts only values that RMAConst accepts as valid. If no cell is valid,
            // accum stays 0 and that is stored as the mean.
            if (RMAConst.isValidValue(value)) {
                goodPoints++;
                accum += value;
            }

        }
        if (goodPoints > 0) {
            accum = accum / goodPoints;
        }
        gridInfo.setDataInfo((float) maxValue, (float) minValue, (float) accum);
        return gridContainer;
    }

    /**
     * Chooses the projection-specific GridInfo. An LFM fraction within 1E-6 of 40 gives an
     * HrapInfo. Otherwise an Albers info is tried, and if that returns null the Geotools converter
     * is used. Both of those get the X resolution for both cell sizes.
     */
    private GridInfo getGridInfo(DssGridIdentifier identifier, Grid grid) {
        ICoordinateConversion cc = grid.getCoordinateConverter();
        Object o;
        double lfmFraction = Lfm.isLfmProjection(cc);
        // A NaN result from isLfmProjection skips the HRAP branch.
        if (!Double.isNaN(lfmFraction) && Math.abs(lfmFraction - 40) < 1E-6) {
            o = new HrapInfo();
        } else {
            o = AlbersEqualArea.constructAlbersInfoFromProjection(cc, convertGridDefinitionMinMaxBoxToGridInfo(
                    grid.getGridDefinition().getExtents(), grid.getGridDefinition().getXResolution()),
                    grid.getZUnits(), identifier.getTinTimespan(), grid.getGridDefinition().getXResolution(),
                    grid.getGridDefinition().getXResolution(), grid.getDataType().value());
            if (o == null) {
                o = GeotoolsCoordinateConverter.constructSpecifiedGridInfoFromProjection(cc, convertGridDefinitionMinMaxBoxToGridInfo(
                        grid.getGridDefinition().getExtents(), grid.getGridDefinition().getXResolution()),
                        grid.getZUnits(), identifier.getTinTimespan(), grid.getGridDefinition().getXResolution(),
                        grid.getGridDefinition().getXResolution(), grid.getDataType().value());
            }
        }

        return (GridInfo) o;
    }

    /**
     * Shrinks the box by half a cell on each side, turning edge extents into outer cell centers.
     * With extents 0..1000 and resolution 100, the result is 50..950.
     */
    private static MinMaxBox convertGridDefinitionMinMaxBoxToGridInfo(MinMaxBox mmb, double resolution) {
        MinMaxBox retval = new MinMaxBox(mmb);
        retval.min().setXY(retval.min().getX() + (resolution / 2d), retval.min().getY() + (resolution / 2d));
        retval.max().setXY(retval.max().getX() - (resolution / 2d), retval.max().getY() - (resolution / 2d));
        return retval;
    }

    /**
     * Synchronized because computeIfAbsent on a plain HashMap is not thread safe; this locks the
     * static map itself, so all instances share the lock.
     */
    private synchronized GriddedData getGriddedData(String filename) {
        synchronized (WRITE_OBJECTS) {
            return WRITE_OBJECTS.computeIfAbsent(filename, (f) -> {
                GriddedData griddedData = new GriddedData();
                griddedData.setDSSFileName(f);
                return griddedData;
            });
        }
    }

    @Override
    public DataSelectionTools<DssDataLocation, DssGridIdentifier> getDataSelectionTools() {
        return new DssDataSelectionTools();
    }

    public String getName() {
        return DSS;
    }

}
