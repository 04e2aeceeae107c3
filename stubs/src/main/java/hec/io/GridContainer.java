/* Stand-in for the DSS library's GridContainer: one stored grid, its values and its info. */
package hec.io;

import hec.heclib.grid.GridData;
import hec.heclib.grid.GridInfo;

public class GridContainer extends DataContainer {
    private static final long serialVersionUID = 1L;

    public GridData gridData;

    public GridContainer() {
    }

    public GridData getGridData() {
        return gridData;
    }

    public GridInfo getGridInfo() {
        return gridData == null ? null : gridData.getGridInfo();
    }
}
