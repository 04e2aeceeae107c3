/*
 * Declares wind arrow drawing options: line thickness, color, maximum length and speed scale, with
 * a call to save them.
 */
package hec.metvue.util.interfaces.prefs;

import java.awt.Color;

public interface IWindDisplaySettings
{
	public void setArrowThickness(int arrowThickness);
	public int getArrowThickness();
	
	public void setArrowColor(Color arrowColor);
	public Color getArrowColor();
	
	public void setMaxArrowLength(int arrowLength);
	public int getMaxArrowLength();
	
	public void setWindSpeedScale(double windScale);
	public double getWindSpeedScale();

	public void saveSettings();
}
