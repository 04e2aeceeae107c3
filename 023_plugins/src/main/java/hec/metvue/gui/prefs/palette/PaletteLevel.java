package hec.metvue.gui.prefs.palette;

import hec.metvue.util.interfaces.palette.IPaletteLevel;

import java.awt.Color;

/**
 * One color of a palette: the fill color (with its transparency) and the color of outlines drawn
 * for the level.
 */
public class PaletteLevel implements IPaletteLevel
{
	private Color _color;
	private Color _outlineColor;

	public PaletteLevel(Color color)
	{
		// One color serves as both fill and outline.
		this(color, color);
	}

	public PaletteLevel(Color color, Color outlineColor)
	{
		_color = color;
		_outlineColor = outlineColor;
	}

	public Color getColor()
	{
		return _color;
	}

	public void setColor(Color color)
	{
		_color = color;
	}

	public Color getOutlineColor()
	{
		return _outlineColor;
	}

	public void setOutlineColor(Color outlineColor)
	{
		_outlineColor = outlineColor;
	}

	/**
	 * The color of the level, of the given one of two levels when interpolating between them.
	 */
	public static Color interpolate(Color c1, Color c2, double fraction)
	{
		// The fraction is clamped to 0 to 1, and alpha is blended too. From (0, 0, 255) to (0,
		// 200, 255) at 0.5 gives (0, 100, 255).
		double f = Math.max(0, Math.min(1, fraction));
		return new Color((int) Math.round(c1.getRed() + (c2.getRed() - c1.getRed()) * f),
				(int) Math.round(c1.getGreen() + (c2.getGreen() - c1.getGreen()) * f),
				(int) Math.round(c1.getBlue() + (c2.getBlue() - c1.getBlue()) * f),
				(int) Math.round(c1.getAlpha() + (c2.getAlpha() - c1.getAlpha()) * f));
	}

	@Override
	public PaletteLevel clone()
	{
		// The copy shares the Color objects. Setting a color on one leaves the other unchanged.
		return new PaletteLevel(_color, _outlineColor);
	}
}
