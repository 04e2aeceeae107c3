/*
 * Declares a registry of named color scale definitions: lookup by name, a preferred scale,
 * creation on demand, adding and deleting, and persistence through updatePrefs and a cache
 * refresh. Names of deleted scales stay tracked until clearDeletedScaleNameList is called.
 */
package hec.metvue.util.interfaces.colorscale;

import hec.metvue.util.interfaces.palette.IPaletteDefinition;
import hec.metvue.util.primitives.MinMaxRange;

import java.util.Map;

public interface IColorScaleManager {

	public IColorScaleManager clone();
	
	/**
	 * The flag decides whether filtered color scales are included in the returned names.
	 */
	public String[] getColorScaleNames(boolean getFilteredColorScales);
	public IColorScaleDefinition getPreferredColorScale() throws Exception;
	public String setPreferredColorScale(String inputValue) throws Exception;
	public IColorScaleDefinition getColorScale(String name) throws Exception;
	/**
	 * Find the named color scale if it doesn't exist make it. This may be a filtered extents specific colorscale
	 * @param name
	 * @param seriesName
	 * @return
	 */
	public String getOrCreateColorScale(String name, String seriesName);
	public void refreshColorScalesFromCache(boolean forceRefresh);
	public void updatePrefs(boolean forcedFlush) throws Exception;
	public void deleteColorScale(String colorRampName) throws Exception;
	public void addColorScale(IColorScaleDefinition scaleDef) throws Exception;
	public boolean isDefaultColorScale(String colorRampName);
	/**
	 * Pairs a color scale with a MinMaxRange of data values to build a palette interpolated across
	 * that range.
	 */
	public IPaletteDefinition createInterpolatedPaletteForScale(IColorScaleDefinition colorScale, MinMaxRange valMinMaxRange);
	public void updateColorScales(Map<String, IColorScaleDefinition> currentColorScales);
	public boolean isDeletedColorScale(String filteredColorScaleName);
	public void clearDeletedScaleNameList();

}
