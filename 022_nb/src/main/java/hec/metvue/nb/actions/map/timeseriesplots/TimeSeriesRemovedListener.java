package hec.metvue.nb.actions.map.timeseriesplots;

import hec.gfx2d.G2dGlyph;

/**
 * a listener interface used to notify when a point is removed from time series
 * plot
 */
public interface TimeSeriesRemovedListener {

	/**
	 * used when a time series glyph is dropped from a plot.
	 * @param g2dGlyph the glyph.
	 */
	public void removeCurveFromTimeSeriesPlot(G2dGlyph g2dGlyph);
}
