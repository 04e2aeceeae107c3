/*
 * Pairs each selectable line style with a display name and a dash pattern array, and looks a style
 * up by that display name.
 */
package hec.metvue.util.geometry;

import hec.gfx2d.G2dLineProperties;

/**
 * Named line styles and their dash patterns.
 */
public enum LineStyle {
	DASH("Dash", G2dLineProperties.DASH_STYLE_PATTERN),
	SOLID("Solid", new float[]{50}),
	DOT("Dot", G2dLineProperties.DOT_STYLE_PATTERN),
	DASHDOT("Dash Dot", G2dLineProperties.DASHDOT_STYLE_PATTERN),
	DASHDOTDOT("Dash Dot-Dot", G2dLineProperties.DASHDOTDOT_STYLE_PATTERN);

	private String _name;
	private final float[] _floatStyle;

	private LineStyle(String name, float[] floatStyle)
	{
		_name = name;
		_floatStyle = floatStyle;
	}

	/**
	 * @return the name
	 */
	public String getName()
	{
		return _name;
	}

	/**
	 * @return the style
	 */
	public float[] getStyleAsFloat()
	{
		return _floatStyle;
	}

	/**
	 * Matches the display name, not the constant name, ignoring case, so "dash dot" gives DASHDOT
	 * while "DASHDOT" matches nothing and returns null, as does a null name.
	 */
	public static LineStyle getLineStyle(String name)
	{
		LineStyle retVal = null;
		for (LineStyle value : LineStyle.values())
		{
			if (value.getName().equalsIgnoreCase(name))
			{
				retVal = value;
				break;
			}
		}
		return retVal;
	}
}
