/* Stand-in for the plotting library's TimeSeriesGlyph: draws a TimeSeriesDataSet as a line in its viewport and
   follows changes of the data. */
package hec.gfx2d;

import hec.geometry.Scale;

import java.awt.Graphics;
import java.util.Observable;

public class TimeSeriesGlyph extends G2dGlyph {

    public TimeSeriesGlyph(Viewport viewport, TimeSeriesDataSet data, Scale scale) {
        super(viewport, data, scale);
        data.addObserver(this);
        refresh();
    }

    @Override
    protected G2dLine createLine(Scale scale) {
        return new G2dTimeSeriesLine(scale);
    }

    private void refresh() {
        TimeSeriesDataSet data = (TimeSeriesDataSet) getG2dObject();
        ((G2dTimeSeriesLine) _line).setRawTimeSeriesData(data.times, data.ydata,
                data._timeSeries == null ? null : data._timeSeries.quality);
        _line.setName(data.getName());
    }

    @Override
    public double[] getDataBounds() {
        double[] x = _line.getXData();
        double[] y = _line.getYData();
        double xmin = Double.MAX_VALUE;
        double xmax = -Double.MAX_VALUE;
        double ymin = Double.MAX_VALUE;
        double ymax = -Double.MAX_VALUE;
        for (int i = 0; i < Math.min(x.length, y.length); i++) {
            if (G2dLine.isMissing(y[i])) {
                continue;
            }
            xmin = Math.min(xmin, x[i]);
            xmax = Math.max(xmax, x[i]);
            ymin = Math.min(ymin, y[i]);
            ymax = Math.max(ymax, y[i]);
        }
        return xmin > xmax ? null : new double[] {xmin, xmax, ymin, ymax};
    }

    @Override
    public void draw(Graphics g) {
        if (!_drawProp.lineProperties.isEmpty()) {
            _line.setProperties(_drawProp.lineProperties.get(0));
        }
        _line.setScale(_scale);
        _line.drawLine(g, getVisibleRect());
    }

    @Override
    public void update(Observable o, Object arg) {
        refresh();
        super.update(o, arg);
    }
}
