/* Stand-in for the data table window of the DSS library: no window is shown; it holds the time
 * series given to it as columns of one table and exports that table as text. */
package hec.dataTable;

import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;
import hec.script.TableExportOptions;

import java.awt.Frame;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class HecDataTableFrame {
    private final List<TimeSeriesContainer> _columns = new ArrayList<>();

    public HecDataTableFrame(Frame parent) {
    }

    public void setData(TimeSeriesContainer tsc) {
        _columns.clear();
        _columns.add(tsc);
    }

    public void addData(TimeSeriesContainer tsc) {
        _columns.add(tsc);
    }

    /** Writes a header row (names, then units) and one row per time of any column. */
    public void export(BufferedWriter out, TableExportOptions options) throws IOException {
        TreeSet<Integer> times = new TreeSet<>();
        for (TimeSeriesContainer c : _columns) {
            for (int i = 0; i < c.numberValues; i++) {
                times.add(c.times[i]);
            }
        }
        List<String> names = new ArrayList<>();
        List<String> units = new ArrayList<>();
        names.add("Date/Time");
        units.add("");
        for (TimeSeriesContainer c : _columns) {
            names.add(c.getLocationName() + " " + c.getParameterName());
            units.add(c.units == null ? "" : c.units);
        }
        writeRow(out, names, options, true);
        writeRow(out, units, options, true);
        for (int t : times) {
            List<String> row = new ArrayList<>();
            row.add(new HecTime(t, HecTime.MINUTE_GRANULARITY).dateAndTime());
            for (TimeSeriesContainer c : _columns) {
                String v = "";
                for (int i = 0; i < c.numberValues; i++) {
                    if (c.times[i] == t && c.values[i] != TimeSeriesContainer.UNDEFINED) {
                        v = String.format("%.3f", c.values[i]);
                    }
                }
                row.add(v);
            }
            writeRow(out, row, options, false);
        }
        out.flush();
    }

    private static void writeRow(BufferedWriter out, List<String> cells, TableExportOptions o, boolean text) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cells.size(); i++) {
            if (i > 0) {
                sb.append(o.delimiter);
            }
            String s = cells.get(i);
            if (o.quotedStrings && (text || i == 0)) {
                s = "\"" + s + "\"";
            }
            sb.append(o.fixedWidthCols ? String.format("%20s", s) : s);
        }
        out.write(sb.toString());
        out.newLine();
    }

    public void dispose() {
        _columns.clear();
    }
}
