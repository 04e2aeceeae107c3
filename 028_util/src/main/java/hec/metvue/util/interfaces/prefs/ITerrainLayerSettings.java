/*
 * Declares terrain layer options: hillshade visibility, data units and elevation scale, with a
 * call to save them.
 */
package hec.metvue.util.interfaces.prefs;

public interface ITerrainLayerSettings
{

	public void showHillShade(boolean showHillshade);
	public boolean hillShadeShown();

	public void setDataUnits(String dataUnits);
	public String getDataUnits();
	public void setElevationScale(double scale);
	public double getElevationScale();

	public void saveSettings();

}
