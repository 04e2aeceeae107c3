package hec.dataui.summary.awt;

import hec.model.TsDataSetName;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Reads the data sets of a data set list, one a line: a DSS record as "file:/A/B/C/D/E/F/", or a
 * CWMS time series as "OFFICE/Location.Parameter.Type.Interval.Duration.Version" (the office may be
 * left out).
 */
public final class DataSetInfoParser {
    private static final Logger LOGGER = Logger.getLogger(DataSetInfoParser.class.getName());

    private DataSetInfoParser() {
        // Thrown so the class is not instantiated even by reflection.
        throw new AssertionError("Utility class");
    }

    /**
     * The data sets of the lines; blank lines and lines that name no data set are left out.
     */
    public static List<DataSetInfo> parseDataSetList(List<String> lines) {
        List<DataSetInfo> dataSets = new ArrayList<>();
        for (String line : lines) {
            String text = line.trim();
            if (text.isEmpty()) {
                continue;
            }
            try {
                // A trailing slash marks a DSS pathname; a CWMS id never ends with one here.
                if (text.endsWith("/")) {
                    TsDataSetName name = new TsDataSetName(text);
                    dataSets.add(new DataSetInfo.DssDataSetInfo(name.filename(), name.getPathname()));
                } else {
                    // With no slash, slash is -1: the office is "" and the whole text is the id.
                    // "SWT/Keystone.Flow..." gives office "SWT".
                    int slash = text.indexOf('/');
                    String officeId = slash < 0 ? "" : text.substring(0, slash).trim();
                    TsDataSetName name = new TsDataSetName(text.substring(slash + 1));
                    dataSets.add(new DataSetInfo.CwmsDataSetInfo(officeId, name.getPathname(), null));
                }
            } catch (IllegalArgumentException e) {
                LOGGER.warning("Not a data set: " + text + " (" + e.getMessage() + ")");
            }
        }
        return dataSets;
    }
}
