/* Stand-in for the shared data library's Duration: a span of whole minutes that DSS names in
 * an E part ("15MIN", "1HOUR", "1DAY", "1MON", ...); other spans are refused. */
package hec.data;

import hec.heclib.dss.HecTimeSeriesBase;

public class Duration {
    private final String _name;

    public Duration(int minutes) throws DataSetIllegalArgumentException {
        _name = HecTimeSeriesBase.getEPartFromInterval(minutes);
        if (_name == null) {
            throw new DataSetIllegalArgumentException("No DSS duration of " + minutes + " minutes");
        }
    }

    @Override
    public String toString() {
        return _name;
    }
}
