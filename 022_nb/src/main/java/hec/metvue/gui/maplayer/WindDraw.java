package hec.metvue.gui.maplayer;

import hec.map.MapScale;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.primitives.multiparametertin.WindTINGrid;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;

import rma.util.RMAConst;

/**
 * Wind as arrows at the points of a wind TIN: each points the way the wind blows (its direction
 * is where it comes from, in degrees clockwise from north), with a length in proportion to its
 * speed times the speed scale, the fastest wind in the grid reaching the maximum arrow length.
 */
public class WindDraw extends LayerDraw
{
	private final WindTINGrid _grid;
	private final Color _arrowColor;
	private final int _thickness;
	private final int _maxArrowLength;
	private final double _speedScale;

	public WindDraw(MapScale mapScale, WindTINGrid grid, ICoordinateConversion cc, Color arrowColor, int thickness, int maxArrowLength,
			double speedScale)
	{
		super(mapScale, cc);
		_grid = grid;
		_arrowColor = arrowColor;
		_thickness = thickness;
		_maxArrowLength = maxArrowLength;
		_speedScale = speedScale;
	}

	@Override
	protected void draw(Graphics2D g)
	{
		double[][] xy = screenPoints(_grid);
		double maxSpeed = 0;
		// The maximum is taken over every point of the grid, including those without a screen
		// position, so arrow lengths do not depend on what is in view.
		for (int i = 0; i < xy[0].length; i++)
		{
			double s = _grid.getWindSpeed(i);
			if (RMAConst.isValidValue(s) && !Double.isNaN(s))
			{
				maxSpeed = Math.max(maxSpeed, Math.abs(s));
			}
		}
		// Without a valid non-zero speed nothing is drawn; this also keeps the division below from
		// dividing by zero.
		if (maxSpeed <= 0)
		{
			return;
		}
		g.setColor(color(_arrowColor));
		g.setStroke(new BasicStroke(_thickness));
		for (int i = 0; i < xy[0].length; i++)
		{
			if (isKilled())
			{
				return;
			}
			double speed = _grid.getWindSpeed(i);
			double direction = _grid.getWindDirection(i);
			if (Double.isNaN(xy[0][i]) || !RMAConst.isValidValue(speed) || Double.isNaN(speed) || Double.isNaN(direction))
			{
				continue;
			}
			// Example: a maximum length of 20, scale 1 and speed 5 against a fastest 10 give 10
			// px. A scale above 1 is capped at the maximum length.
			double length = Math.min(_maxArrowLength, _maxArrowLength * _speedScale * Math.abs(speed) / maxSpeed);
			// Adding 180 turns where the wind comes from into where it goes. Screen y grows
			// downward, so north is negative dy. Example: wind from 270 gives dx = +length, an
			// arrow pointing east.
			double toward = Math.toRadians(direction + 180);
			double dx = Math.sin(toward) * length;
			double dy = -Math.cos(toward) * length;
			// The arrow is centered on the point, not started from it.
			double x0 = xy[0][i] - dx / 2;
			double y0 = xy[1][i] - dy / 2;
			double x1 = x0 + dx;
			double y1 = y0 + dy;
			g.draw(new Line2D.Double(x0, y0, x1, y1));
			// The head is a quarter of the length, at least 3 px, with two barbs 0.4 rad either
			// side of the shaft, drawn back from the tip.
			double head = Math.max(3, length / 4);
			Path2D arrowHead = new Path2D.Double();
			arrowHead.moveTo(x1, y1);
			arrowHead.lineTo(x1 - head * Math.sin(toward - 0.4), y1 + head * Math.cos(toward - 0.4));
			arrowHead.moveTo(x1, y1);
			arrowHead.lineTo(x1 - head * Math.sin(toward + 0.4), y1 + head * Math.cos(toward + 0.4));
			g.draw(arrowHead);
		}
	}
}
