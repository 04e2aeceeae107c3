/*
 * Presents color scales as palettes: each palette is the palette definition of the color scale of
 * the same name. Every call is passed on to the ColorScaleManager, which alone keeps state and
 * writes preferences. Adding a palette turns its levels back into a color scale by finding values
 * for them, and renaming is a delete followed by adding a renamed clone.
 */
package hec.metvue.gui.prefs.palette;

import hec.metvue.util.interfaces.colorscale.IColorScaleDefinition;
import hec.metvue.util.interfaces.palette.IPaletteDefinition;
import hec.metvue.util.interfaces.palette.IPaletteManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.NavigableMap;

/**
 * The palettes of the color scales: each color scale has one palette of the same name.
 */
@Deprecated
public class PaletteManager implements IPaletteManager
{
	private final ColorScaleManager _colorScales;

	public PaletteManager(ColorScaleManager colorScales)
	{
		_colorScales = colorScales;
	}

	@Override
	public IPaletteManager clone()
	{
		// The clone works on copies of the scales but on the same preferences node.
		return new PaletteManager((ColorScaleManager) _colorScales.clone());
	}

	@Override
	public String[] getPaletteNames(boolean sort)
	{
		// Scales recorded as deleted are left out.
		String[] names = _colorScales.getColorScaleNames(true);
		if (sort)
		{
			Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
		}
		return names;
	}

	@Override
	public IPaletteDefinition getPreferredPalette() throws Exception
	{
		return _colorScales.getPreferredColorScale().getPaletteDefinition();
	}

	@Override
	public IPaletteDefinition getPalette(String paletteName) throws Exception
	{
		IColorScaleDefinition cs = _colorScales.getColorScale(paletteName);
		// Null for a null or unknown name.
		return cs == null ? null : cs.getPaletteDefinition();
	}

	@Override
	public IPaletteDefinition clonePalette(String cloneSourceName, String cloneTargetName) throws Exception
	{
		IColorScaleDefinition cs = _colorScales.getColorScale(cloneSourceName);
		if (cs == null)
		{
			throw new Exception("Unknown palette: " + cloneSourceName);
		}
		// The copy is added under the target name and marked changed, replacing any scale of that
		// name regardless of case.
		IColorScaleDefinition clone = cs.clone(cloneTargetName);
		_colorScales.addColorScale(clone);
		return clone.getPaletteDefinition();
	}

	@Override
	public void refreshPalettesFromCache(boolean loadAllPalettes)
	{
		// The flag is passed on as the force flag, so false reloads only when no scales are held.
		_colorScales.refreshColorScalesFromCache(loadAllPalettes);
	}

	@Override
	public void updatePrefs(boolean forceUpdate) throws Exception
	{
		_colorScales.updatePrefs(forceUpdate);
	}

	@Override
	public void deletePalette(String paletteName) throws Exception
	{
		_colorScales.deleteColorScale(paletteName);
	}

	/**
	 * Gives the color scale of the palette's name the palette's levels, keeping its values; a new
	 * name makes a new color scale with evenly spaced values.
	 */
	@Override
	public void addPalette(IPaletteDefinition palette) throws Exception
	{
		IColorScaleDefinition cs = _colorScales.getColorScale(palette.getPaletteName());
		ArrayList<Double> values = new ArrayList<>();
		if (cs != null)
		{
			NavigableMap<Double, ?> map = cs.getColorValueMap();
			values.addAll(map.keySet());
		}
		while (values.size() < palette.getPaletteLevels().size())
		{
			// Missing values continue one past the last value, e.g. existing values 0.5 and 1.0
			// with four levels give 0.5, 1.0, 2.0, 3.0. A new name with three levels gets 0, 1, 2.
			values.add(values.isEmpty() ? 0.0 : values.get(values.size() - 1) + 1);
		}
		if (cs == null)
		{
			cs = new ColorScaleDefinition(palette.getPaletteName(), values, palette.getPaletteLevels());
			_colorScales.addColorScale(cs);
		}
		else
		{
			// Surplus values are cut so values and levels have the same size, e.g. five stored
			// values and three levels keep the first three.
			cs.update(values.subList(0, palette.getPaletteLevels().size()), palette.getPaletteLevels());
		}
	}

	@Override
	public void renamePalette(String oldName, String newName)
	{
		try
		{
			IColorScaleDefinition cs = _colorScales.getColorScale(oldName);
			if (cs != null)
			{
				// Deleting first means a built-in name throws before anything is added; that and
				// any other failure is rethrown as IllegalArgumentException. An unknown old name
				// does nothing.
				_colorScales.deleteColorScale(oldName);
				_colorScales.addColorScale(cs.clone(newName));
			}
		}
		catch (Exception ex)
		{
			throw new IllegalArgumentException(ex.getMessage(), ex);
		}
	}

	@Override
	public boolean isDefaultPalette(String paletteName)
	{
		return _colorScales.isDefaultColorScale(paletteName);
	}
}
