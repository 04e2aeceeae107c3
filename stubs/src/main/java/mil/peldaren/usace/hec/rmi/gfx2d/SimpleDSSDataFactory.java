/* Stand-in for the RMI library's SimpleDSSDataFactory: reads a time series for plotting from a DSS file that the
   DSS manager names (the server's files are on this machine); the time window is "start,end" or "start end"
   (ddMMMyyyy HHmm), or empty for the whole record. */
package mil.peldaren.usace.hec.rmi.gfx2d;

import hec.heclib.dss.HecDss;
import hec.io.DataContainer;
import hec.io.TimeSeriesContainer;

import mil.peldaren.usace.hec.rmi.csinterface.DSSManager;

public class SimpleDSSDataFactory {
    private final DSSManager _manager;

    public SimpleDSSDataFactory(DSSManager manager) {
        _manager = manager;
    }

    /** The series, or null when the file has no such time series record. */
    public SimpleDSSData newSimpleDSSData(String fileName, String pathname, String timeWindow) throws Exception {
        String path = _manager == null ? fileName : _manager.getDssFilePath(fileName);
        HecDss dss = HecDss.open(path, true);
        try {
            DataContainer dc;
            String[] tw = split(timeWindow);
            dc = tw == null ? dss.get(pathname, true) : dss.get(pathname, tw[0], tw[1]);
            if (!(dc instanceof TimeSeriesContainer)) {
                return null;
            }
            TimeSeriesContainer tsc = (TimeSeriesContainer) dc;
            return new SimpleDSSData(fileName, pathname, tsc.times, tsc.values);
        } finally {
            dss.close();
        }
    }

    private static String[] split(String tw) {
        if (tw == null || tw.trim().isEmpty()) {
            return null;
        }
        String[] p = tw.split(",");
        if (p.length == 2) {
            return new String[] {p[0].trim(), p[1].trim()};
        }
        p = tw.trim().split("\\s+");
        if (p.length == 4) {
            return new String[] {p[0] + " " + p[1], p[2] + " " + p[3]};
        }
        return null;
    }
}
