/* Stand-in for the plotting library's TimeSeriesDataSet: a time series (TimeSeriesContainer) as plotted data; times
   are HecTime minutes, values as stored (the series' own array). Data sets are equal when their names are. */
package hec.gfx2d;

import hec.io.TimeSeriesContainer;

import java.util.Objects;

public class TimeSeriesDataSet extends G2dData implements G2dObject {
    public TimeSeriesContainer _timeSeries;
    public double[] times = new double[0];
    public double[] ydata = new double[0];

    public TimeSeriesDataSet() {
    }

    public TimeSeriesDataSet(TimeSeriesContainer tsc) {
        setData(tsc);
    }

    public TimeSeriesContainer getData() {
        return _timeSeries;
    }

    public void setData(TimeSeriesContainer tsc) {
        _timeSeries = tsc;
        if (tsc == null) {
            times = new double[0];
            ydata = new double[0];
            setName("");
        } else {
            int n = tsc.times == null ? 0 : tsc.times.length;
            if (tsc.values != null) {
                n = Math.min(n, tsc.values.length);
            } else {
                n = 0;
            }
            times = new double[n];
            // the series' own values (callers write a value into the series and redraw from ydata)
            ydata = tsc.values != null && n == tsc.values.length ? tsc.values : new double[n];
            for (int i = 0; i < n; i++) {
                times[i] = tsc.times[i];
                ydata[i] = tsc.values[i];
            }
            String name = tsc.fullName;
            if (name == null || name.isEmpty()) {
                name = String.valueOf(tsc.location) + " " + String.valueOf(tsc.parameter);
            }
            setName(name);
        }
        notifyChange();
    }

    public String getXAxisName() {
        return "Time";
    }

    @Override
    public String getYAxisName() {
        return _timeSeries == null || _timeSeries.units == null ? "" : _timeSeries.units;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimeSeriesDataSet)) {
            return false;
        }
        return Objects.equals(getName(), ((TimeSeriesDataSet) o).getName());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getName());
    }
}
