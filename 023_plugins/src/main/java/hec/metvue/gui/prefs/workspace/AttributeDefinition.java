package hec.metvue.gui.prefs.workspace;

import hec.metvue.util.interfaces.attribute.IAttributeDefinition;
import hec.metvue.util.interfaces.shp.IVectorDataReader;

import java.awt.Color;

/**
 * How map shapes of one attribute type are drawn: colors, line width, and the range of map
 * scales in which they are visible.
 */
public class AttributeDefinition implements IAttributeDefinition
{
	private final String _name;
	private final IVectorDataReader.SHAPETYPE _type;
	private Color _lineColor;
	private Color _fillColor;
	private int _lineWidth;
	/**
	 * Both map scale limits start at 0.
	 */
	private double _loScale = 0;
	private double _hiScale = 0;
	private boolean _visible = true;
	private boolean _changed;

	public AttributeDefinition(String name, IVectorDataReader.SHAPETYPE type, Color lineColor, Color fillColor, int lineWidth)
	{
		_name = name;
		_type = type;
		_lineColor = lineColor;
		_fillColor = fillColor;
		_lineWidth = lineWidth;
	}

	@Override
	public IVectorDataReader.SHAPETYPE getAttributeType()
	{
		return _type;
	}

	@Override
	public String getAttributeName()
	{
		return _name;
	}

	@Override
	public IAttributeDefinition clone()
	{
		// The copy shares the colors and starts unchanged, so changes made to it are told apart
		// from the loaded state.
		AttributeDefinition a = new AttributeDefinition(_name, _type, _lineColor, _fillColor, _lineWidth);
		a._loScale = _loScale;
		a._hiScale = _hiScale;
		a._visible = _visible;
		return a;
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

	/**
	 * The smallest unitless map scale (view extent over map extent) the shapes are drawn at.
	 */
	@Override
	public double getLoScale()
	{
		return _loScale;
	}

	@Override
	public void setLoScale(double loScale)
	{
		_loScale = loScale;
		// Every setter marks the definition changed, so code that sets values while loading clears
		// the flag afterwards.
		_changed = true;
	}

	@Override
	public double getHiScale()
	{
		return _hiScale;
	}

	@Override
	public void setHiScale(double hiScale)
	{
		_hiScale = hiScale;
		_changed = true;
	}

	@Override
	public boolean isVisible()
	{
		return _visible;
	}

	@Override
	public void setVisible(boolean isVisible)
	{
		_visible = isVisible;
		_changed = true;
	}

	public Color getLineColor()
	{
		return _lineColor;
	}

	public void setLineColor(Color lineColor)
	{
		_lineColor = lineColor;
		_changed = true;
	}

	/**
	 * The fill of polygons, or null for outlines only.
	 */
	public Color getFillColor()
	{
		return _fillColor;
	}

	public void setFillColor(Color fillColor)
	{
		_fillColor = fillColor;
		_changed = true;
	}

	public int getLineWidth()
	{
		return _lineWidth;
	}

	public void setLineWidth(int lineWidth)
	{
		_lineWidth = lineWidth;
		_changed = true;
	}
}
