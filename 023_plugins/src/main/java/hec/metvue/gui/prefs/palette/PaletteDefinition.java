/*
 * Holds a palette's name and ordered levels together with contour drawing flags and a changed
 * flag. The constructor and clone copy PaletteLevel instances so edits do not reach the source
 * levels, while getPaletteLevels hands out the live list. The consistency checks compare alpha
 * across all levels, and the matching setters rewrite alpha on each level. Line style, width and
 * fill pattern are not kept, so their checks report consistent and their setters do nothing.
 */
package hec.metvue.gui.prefs.palette;

import hec.metvue.util.interfaces.palette.IPaletteDefinition;
import hec.metvue.util.interfaces.palette.IPaletteLevel;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of palette levels, lowest values first. The first and last levels are the
 * colors below and above the scale.
 */
public class PaletteDefinition implements IPaletteDefinition
{
	private String _name;
	private final ArrayList<IPaletteLevel> _levels = new ArrayList<>();
	/**
	 * Set by renaming, by adding or removing a level and by the alpha setters. The contour flags
	 * and edits made through getPaletteLevels leave it as it is.
	 */
	private boolean _changed;
	private boolean _contoursShaded = true;
	private boolean _contoursOutlined = false;
	private boolean _transparencyForOutlineIgnored = false;

	public PaletteDefinition(String name, List<? extends IPaletteLevel> levels)
	{
		_name = name;
		for (IPaletteLevel level : levels)
		{
			// PaletteLevel entries are cloned; levels of other types are shared with the caller.
			_levels.add(level instanceof PaletteLevel ? ((PaletteLevel) level).clone() : level);
		}
	}

	@Override
	public String getPaletteName()
	{
		return _name;
	}

	@Override
	public void setPaletteName(String paletteName)
	{
		_name = paletteName;
		_changed = true;
	}

	@Override
	public IPaletteDefinition clone(String newName)
	{
		// The constructor clones the copy's levels, and the copy starts unchanged.
		PaletteDefinition p = new PaletteDefinition(newName, _levels);
		p._contoursShaded = _contoursShaded;
		p._contoursOutlined = _contoursOutlined;
		p._transparencyForOutlineIgnored = _transparencyForOutlineIgnored;
		return p;
	}

	@Override
	public boolean isChanged()
	{
		return _changed;
	}

	@Override
	public void setChanged(boolean changed)
	{
		_changed = changed;
	}

	@Override
	public IPaletteLevel getPaletteLevel(int index)
	{
		// Throws IndexOutOfBoundsException for a bad index, whereas removal and insertion return
		// false.
		return _levels.get(index);
	}

	@Override
	public boolean removePaletteLevel(int index)
	{
		if (index < 0 || index >= _levels.size())
		{
			return false;
		}
		_levels.remove(index);
		_changed = true;
		return true;
	}

	@Override
	public boolean addPaletteLevel(int index, IPaletteLevel paletteLevel)
	{
		// The index may equal the size, which appends.
		if (index < 0 || index > _levels.size())
		{
			return false;
		}
		_levels.add(index, paletteLevel);
		_changed = true;
		return true;
	}

	@Override
	public ArrayList<IPaletteLevel> getPaletteLevels()
	{
		// This is the live list, and changes made through it do not set the changed flag.
		return _levels;
	}

	@Override
	public void enableContourShading(boolean value)
	{
		_contoursShaded = value;
	}

	@Override
	public boolean areContoursShaded()
	{
		return _contoursShaded;
	}

	@Override
	public void enableContourOutlining(boolean value)
	{
		_contoursOutlined = value;
	}

	@Override
	public boolean areContoursOutlined()
	{
		return _contoursOutlined;
	}

	@Override
	public void ignoreTransparencyForOutline(boolean value)
	{
		_transparencyForOutlineIgnored = value;
	}

	@Override
	public boolean isTransparencyForOutlineIgnored()
	{
		return _transparencyForOutlineIgnored;
	}

	private boolean allSame(java.util.function.Function<PaletteLevel, Object> property)
	{
		// Returns true for an empty list. Otherwise every value must equal the first, e.g. alphas
		// 255, 255, 128 give false. Each level must be a PaletteLevel, or the cast throws.
		Object first = null;
		for (IPaletteLevel l : _levels)
		{
			Object v = property.apply((PaletteLevel) l);
			if (first == null)
			{
				first = v;
			}
			else if (!first.equals(v))
			{
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean isPrimaryColorTransparencyConsistent()
	{
		return allSame(l -> l.getColor().getAlpha());
	}

	@Override
	public boolean isSecondaryColorTransparencyConsistent()
	{
		return allSame(l -> l.getOutlineColor().getAlpha());
	}

	@Override
	public boolean isLineStyleConsistent()
	{
		return true;
	}

	@Override
	public boolean isLineWidthConsistent()
	{
		return true;
	}

	@Override
	public boolean isLineBackgroundTransparencyConsistent()
	{
		// Background transparency is taken to be the outline color's alpha.
		return isSecondaryColorTransparencyConsistent();
	}

	@Override
	public boolean isFillPatternConsistent()
	{
		return true;
	}

	@Override
	public boolean isPaletteDefinitionConsistent()
	{
		// Both checks must pass, matching setPaletteDefinitionConsistent, which sets both alphas.
		return isPrimaryColorTransparencyConsistent() && isSecondaryColorTransparencyConsistent();
	}

	/**
	 * Sets the transparency (0-255) of every level's fill color.
	 */
	@Override
	public void setPrimaryColorTransparencyConsistent(int alpha)
	{
		for (IPaletteLevel l : _levels)
		{
			// Color is immutable, so each level gets a new color with the same red, green and
			// blue. An alpha outside 0 to 255 makes the Color constructor throw
			// IllegalArgumentException, possibly after earlier levels have already changed.
			Color c = ((PaletteLevel) l).getColor();
			((PaletteLevel) l).setColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), alpha));
		}
		// Set even when there are no levels.
		_changed = true;
	}

	/**
	 * Sets the transparency (0-255) of every level's outline color.
	 */
	@Override
	public void setSecondaryColorTransparencyConsistent(int alpha)
	{
		for (IPaletteLevel l : _levels)
		{
			Color c = ((PaletteLevel) l).getOutlineColor();
			((PaletteLevel) l).setOutlineColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), alpha));
		}
		_changed = true;
	}

	/**
	 * Line style, line width and fill pattern are not stored, so this setter and the two like it
	 * below have no effect.
	 */
	@Override
	public void setLineStyleConsistent(int lineStyleConsistent)
	{
	}

	@Override
	public void setLineWidthConsistent(int lineWidthConsistent)
	{
	}

	@Override
	public void setLineBackgroundTransparencyConsistent(int alpha)
	{
		setSecondaryColorTransparencyConsistent(alpha);
	}

	@Override
	public void setFillPatternConsistent(int fillPatternConsistent)
	{
	}

	@Override
	public void setPaletteDefinitionConsistent(int alpha)
	{
		// Applies the same alpha to fill and outline colors.
		setPrimaryColorTransparencyConsistent(alpha);
		setSecondaryColorTransparencyConsistent(alpha);
	}
}
