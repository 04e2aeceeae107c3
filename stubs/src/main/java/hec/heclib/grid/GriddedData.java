/* Stand-in for the DSS library's GriddedData: stores and retrieves the grid at the current
 * pathname of a DSS file. */
package hec.heclib.grid;

import hec.heclib.dss.HecDataManager;
import hec.heclib.util.HecTime;
import hec.io.GridContainer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class GriddedData extends HecDataManager {
    private HecTime _startTime;
    private HecTime _endTime;

    public GriddedData() {
    }

    /** The window of the grid to be stored or retrieved. */
    public void setTimeWindow(HecTime start, HecTime end) {
        _startTime = start == null ? null : new HecTime(start);
        _endTime = end == null ? null : new HecTime(end);
    }

    /** Stores the grid under the current pathname; returns 0, or -1 on failure. */
    public int storeGriddedData(GridInfo gridInfo, GridData gridData) {
        if (getPathname() == null || DSSFileName() == null) {
            return -1;
        }
        GridContainer container = new GridContainer();
        container.gridData = new GridData(gridData.getData(), gridInfo);
        container.fullName = getPathname();
        container.fileName = DSSFileName();
        container.dataType = gridInfo.getDataType();
        try {
            writeRecord(getPathname(), container);
            return 0;
        } catch (IOException e) {
            logger().log(java.util.logging.Level.WARNING, "Cannot store grid " + getPathname(), e);
            return -1;
        }
    }

    /** The info of the grid at the current pathname; with retrieveData the values are put into
     * the given GridData too. status[0] is 0 when read. A missing or non-grid record throws. */
    public GridInfo retrieveGriddedData(boolean retrieveData, GridData gridData, int[] status) throws Exception {
        Object record = DSSFileName() != null && getPathname() != null ? readRecord(getPathname()) : null;
        if (!(record instanceof GridContainer)) {
            if (status != null && status.length > 0) {
                status[0] = -1;
            }
            throw new FileNotFoundException(record == null ? "No grid record " + getPathname()
                : getPathname() + " is not a grid record");
        }
        GridContainer container = (GridContainer) record;
        if (retrieveData && gridData != null) {
            gridData.setData(container.gridData.getData());
            gridData.setGridInfo(container.getGridInfo());
        }
        if (status != null && status.length > 0) {
            status[0] = 0;
        }
        return container.getGridInfo();
    }

    /** The pathnames of the grid records in the file, sorted. */
    public String[] getPathnameList(boolean sorted) {
        List<String> grids;
        try {
            grids = catalog(400, 449);
        } catch (IOException e) {
            return new String[0];
        }
        return grids.toArray(new String[0]);
    }
}
