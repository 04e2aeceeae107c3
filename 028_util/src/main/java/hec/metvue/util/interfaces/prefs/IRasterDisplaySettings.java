/*
 * Declares the boundary options for a raster layer: whether boundaries are shown, their line
 * color, thickness and style, and a call to save them.
 */
package hec.metvue.util.interfaces.prefs;

import hec.metvue.util.geometry.LineStyle;

import java.awt.Color;

public interface IRasterDisplaySettings
{

	public void showBoundaries(boolean showBoundaries);
	public boolean boundariesShown();

	public Color getBoundaryLineColor();
	public void setBoundaryLineColor(Color color);
	public int getBoundaryLineThickness();
	public void setBoundaryLineThickness(int lineThickness);
	public LineStyle getBoundaryLineStyle();
	public void setBoundaryLineStyle(LineStyle lstyle);

	public void saveSettings();

}
