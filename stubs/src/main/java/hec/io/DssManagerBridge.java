/* Stand-in for the DSS library's DssManagerBridge: reads and writes the time series records of DSS files on this
   machine through HecDss. */
package hec.io;

import hec.heclib.dss.DataReference;
import hec.heclib.dss.HecDSSRecordInfo;
import hec.heclib.dss.HecDss;
import hec.heclib.util.HecTime;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DssManagerBridge {
    private static final Logger LOGGER = Logger.getLogger(DssManagerBridge.class.getName());
    /** DSS record types of regular and irregular time series. */
    private static final int REGULAR_TIME_SERIES = 100;
    private static final int IRREGULAR_TIME_SERIES = 110;

    public boolean doesDSSFileExist(String fileName) {
        return new File(fileName).isFile();
    }

    /** The DSS record type of the pathname, -1 when the file holds no such record or time series. */
    public int recordType(String fileName, String pathname) {
        HecDss dss = null;
        try {
            dss = HecDss.open(fileName, true);
            HecDSSRecordInfo info = new HecDSSRecordInfo();
            if (dss.getDataManager().getRecordInfo(new DataReference(pathname, fileName), info)) {
                return info.recordType;
            }
            DataContainer container = dss.get(pathname, true);
            if (container instanceof TimeSeriesContainer) {
                return ((TimeSeriesContainer) container).interval > 0 ? REGULAR_TIME_SERIES : IRREGULAR_TIME_SERIES;
            }
        } catch (Exception e) {
            LOGGER.log(Level.FINE, "No record " + pathname + " in " + fileName, e);
        } finally {
            if (dss != null) {
                dss.close();
            }
        }
        return -1;
    }

    /**
     * The time series over the identifier's time window (all of it when the window is unset or readAll);
     * an empty container when it cannot be read.
     */
    public TimeSeriesContainer readTS(DSSIdentifier identifier, boolean readAll) {
        HecDss dss = null;
        try {
            dss = HecDss.open(identifier.getFileName(), true);
            HecTime start = identifier.getStartTime();
            HecTime end = identifier.getEndTime();
            DataContainer container = start == null || end == null
                    ? dss.get(identifier.getPathname(), readAll)
                    : dss.get(identifier.getPathname(), start.dateAndTime(), end.dateAndTime());
            if (container instanceof TimeSeriesContainer) {
                return (TimeSeriesContainer) container;
            }
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Unable to read " + identifier, e);
        } finally {
            if (dss != null) {
                dss.close();
            }
        }
        TimeSeriesContainer empty = new TimeSeriesContainer();
        empty.fullName = identifier.getPathname();
        empty.fileName = identifier.getFileName();
        return empty;
    }

    /** Stores the time series in its file under its pathname; returns 0, or -1 on failure. The store flag and plan
        are those of the DSS write call; every value given replaces the one stored at its time. */
    public int writeTS(TimeSeriesContainer container, int storeFlag, int plan) {
        HecDss dss = null;
        try {
            dss = HecDss.open(container.fileName);
            return dss.put(container);
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Unable to write " + container.fullName + " to " + container.fileName, e);
            return -1;
        } finally {
            if (dss != null) {
                dss.close();
            }
        }
    }
}
