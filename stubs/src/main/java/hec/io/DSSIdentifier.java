/* Stand-in for the DSS library's DSSIdentifier: a record of a DSS file, by file name and pathname, with an optional
   time window. */
package hec.io;

import hec.heclib.util.HecTime;

public class DSSIdentifier {
    private final String _fileName;
    private final String _pathname;
    private HecTime _startTime;
    private HecTime _endTime;

    public DSSIdentifier(String fileName, String pathname) {
        _fileName = fileName;
        _pathname = pathname;
    }

    public String getFileName() {
        return _fileName;
    }

    public String getPathname() {
        return _pathname;
    }

    public HecTime getStartTime() {
        return _startTime;
    }

    public void setStartTime(HecTime startTime) {
        _startTime = startTime == null ? null : new HecTime(startTime);
    }

    public HecTime getEndTime() {
        return _endTime;
    }

    public void setEndTime(HecTime endTime) {
        _endTime = endTime == null ? null : new HecTime(endTime);
    }

    @Override
    public String toString() {
        return _fileName + ":" + _pathname;
    }
}
