/* Stand-in for the DSS library's HecDss: the handle a job opens on a DSS file to put and get
 * records by pathname (time series, paired data, grids, TINs). open(name) creates a missing
 * file; open(name, true) requires it to exist. */
package hec.heclib.dss;

import hec.io.DataContainer;

import java.io.FileNotFoundException;

public class HecDss {
    private final DssDataManager _manager;

    private HecDss(DssDataManager manager) {
        _manager = manager;
    }

    public static HecDss open(String dssFileName) throws Exception {
        return open(dssFileName, false, 7);
    }

    /** Opens the file; when mustExist is set a missing file is an error. */
    public static HecDss open(String dssFileName, boolean mustExist) throws Exception {
        return open(dssFileName, mustExist, 7);
    }

    /** Opens the file, creating it as the given DSS version (6 or 7) when it is missing. */
    public static HecDss open(String dssFileName, int version) throws Exception {
        return open(dssFileName, false, version);
    }

    private static HecDss open(String dssFileName, boolean mustExist, int version) throws Exception {
        DssDataManager manager = new LocalDssDataManager();
        if (manager.setDSSFileName(dssFileName, mustExist, version) != 0) {
            throw new FileNotFoundException("Cannot open DSS file " + dssFileName);
        }
        return new HecDss(manager);
    }

    public boolean isOpened() {
        return _manager.isOpened();
    }

    public DssDataManager getDataManager() {
        return _manager;
    }

    public void close() {
        _manager.close();
    }

    public boolean recordExists(String pathname) {
        return _manager.exists(pathname);
    }

    /** The record under the pathname; a time series without a stored record under that exact
     * pathname (e.g. an empty D part) is read whole. */
    public DataContainer get(String pathname) throws Exception {
        return _manager.read(pathname, null, null, false);
    }

    /** With readAll set a time series is merged from all its blocks. */
    public DataContainer get(String pathname, boolean readAll) throws Exception {
        return _manager.read(pathname, null, null, readAll);
    }

    /** The time series values between two times such as "05MAR2020 1300" (both included). */
    public DataContainer get(String pathname, String startTime, String endTime) throws Exception {
        return _manager.read(pathname, startTime, endTime, true);
    }

    /** Stores the container under its full name (time series in blocks); returns 0. */
    public int put(DataContainer container) throws Exception {
        _manager.write(container);
        return 0;
    }
}
