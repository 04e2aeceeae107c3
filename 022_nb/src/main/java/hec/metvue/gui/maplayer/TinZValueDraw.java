/*
 * draw projects all TIN points once and then labels them in list order, so earlier points win
 * wherever labels collide; the screen array is indexed the same way as the point list. Each label
 * is built from the tag and the value and measured into a box. The box is tested against every box
 * already placed, and if it is free the label is painted with an optional background, a 4-pixel
 * dot and the text.
 */
package hec.metvue.gui.maplayer;

import hec.map.MapScale;
import hec.metvue.gui.util.ColorScaleRenderingUtil;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.List;

import rma.util.RMAConst;

/**
 * The points of a TIN with their names and values as labels. The label is drawn in the color of
 * the value's scale level, or in the foreground color, over the background color unless that is
 * ignored. Labels that would overlap one already drawn are left out.
 */
public class TinZValueDraw extends LayerDraw
{
	private final ITINGrid _tinGrid;
	private final ColorScaleRenderingUtil _colors;
	private final boolean _showName;
	private final boolean _showAmount;
	private final boolean _followScaleColor;
	private final boolean _ignoreTransparency;
	private final boolean _ignoreBackground;
	private final Color _background;
	private final Color _foreground;
	private final Font _font;

	public TinZValueDraw(MapScale mapScale, ITINGrid tinGrid, ColorScaleRenderingUtil colors, boolean showName, boolean showAmount,
			boolean followScaleColor, boolean ignorePaletteTransparency, boolean ignoreBackground, Color background, Color foreground, Font font,
			Object underScaleLevel, ICoordinateConversion cc, boolean allowOptimizedDrawing)
	{
		super(mapScale, cc);
		_tinGrid = tinGrid;
		_colors = colors;
		_showName = showName;
		_showAmount = showAmount;
		_followScaleColor = followScaleColor;
		_ignoreTransparency = ignorePaletteTransparency;
		_ignoreBackground = ignoreBackground;
		_background = background;
		_foreground = foreground;
		_font = font;
	}

	@Override
	protected void draw(Graphics2D g)
	{
		if (!_showName && !_showAmount)
		{
			// When neither part is wanted, nothing is drawn, not even the dots.
			return;
		}
		g.setFont(_font);
		FontMetrics fm = g.getFontMetrics();
		List<ITINPoint> points = _tinGrid.getTinPoints();
		double[][] xy = screenPoints(_tinGrid);
		java.util.List<java.awt.Rectangle> used = new java.util.ArrayList<>();
		for (int i = 0; i < points.size(); i++)
		{
			if (isKilled())
			{
				return;
			}
			double x = xy[0][i];
			double y = xy[1][i];
			// A point is skipped if it does not project, lies away from the view, or is deleted.
			if (Double.isNaN(x) || !isNearView(x, y) || points.get(i).isDeleted())
			{
				continue;
			}
			double z = _tinGrid.getTinPointZForPoint(i);
			StringBuilder label = new StringBuilder();
			if (_showName && points.get(i).getTag() != null)
			{
				label.append(points.get(i).getTag());
			}
			if (_showAmount)
			{
				// Example: tag A1 with z 3.14159 gives the label A1 3.14. An invalid z shows as M.
				label.append(label.length() > 0 ? " " : "").append(RMAConst.isValidValue(z) ? String.format("%.2f", z) : "M");
			}
			int w = fm.stringWidth(label.toString());
			// The box starts 3 pixels right of the point and spans the font's height, starting one
			// ascent above the baseline at y.
			java.awt.Rectangle r = new java.awt.Rectangle((int) x + 3, (int) y - fm.getAscent(), w, fm.getHeight());
			// A linear scan over the boxes placed so far; a label is tested only against labels
			// that were actually drawn.
			if (used.stream().anyMatch(r::intersects))
			{
				continue;
			}
			used.add(r);
			Color text = _foreground;
			// A null scale color keeps the foreground color.
			if (_followScaleColor && _colors.getColor(z) != null)
			{
				Color c = _colors.getColor(z);
				// Ignoring transparency rebuilds the color from its RGB values alone, dropping its
				// alpha.
				text = _ignoreTransparency ? new Color(c.getRed(), c.getGreen(), c.getBlue()) : c;
			}
			if (!_ignoreBackground)
			{
				g.setColor(color(_background));
				// The background extends one pixel past each side of the text box.
				g.fillRect(r.x - 1, r.y, r.width + 2, r.height);
			}
			g.setColor(color(text));
			g.fillOval((int) x - 2, (int) y - 2, 4, 4);
			g.drawString(label.toString(), r.x, (int) y);
		}
	}
}
