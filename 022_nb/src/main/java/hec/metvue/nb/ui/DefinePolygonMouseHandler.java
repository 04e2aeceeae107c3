package hec.metvue.nb.ui;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.interfaces.ILatLonPoint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws a polygon on a map window with the mouse, for the map window's user-defined polygon:
 * each click adds a corner, dragging adds corners along the way, a double click (or opening the
 * context menu) closes the polygon, backspace takes back the last corner and escape gives up.
 * While it is drawn the outline follows the mouse.
 */
public class DefinePolygonMouseHandler
{
	/** Corners closer than this, in pixels, to the last one are not added while dragging. */
	private static final int DRAG_SPACING = 4;

	/**
	 * Corners in pixels of the map panel; they become latitude and longitude only when the polygon
	 * is closed.
	 */
	private final List<Point> _points = new ArrayList<>();
	private boolean _active;

	public boolean isActivelyDefiningPolygon()
	{
		return _active;
	}

	/**
	 * Starts a new polygon (dropping the map window's old one) or adds a corner to the one being
	 * drawn.
	 */
	public void primePolygonDefinitionOperation(MapPanel mapPanel, MouseEvent e)
	{
		// The first click of a polygon drops the map window's old one, so an old polygon and a new
		// outline never show together.
		if (!_active)
		{
			_active = true;
			_points.clear();
			if (!mapPanel.getUserDefinedPolygon().isEmpty())
			{
				mapPanel.getUserDefinedPolygon().clear();
				repaint(mapPanel);
			}
		}
		addPoint(e.getPoint());
		draw(mapPanel, null);
	}

	private void addPoint(Point p)
	{
		// A second click on the same pixel as the last corner, as in a double click, adds no
		// repeated corner.
		if (_points.isEmpty() || !_points.get(_points.size() - 1).equals(p))
		{
			// A copy, so later changes to the event's point cannot move the corner.
			_points.add(new Point(p));
		}
	}

	public void handleMouseMovedWhenDefiningPolygon(MapPanel mapPanel, MouseEvent e)
	{
		draw(mapPanel, e.getPoint());
	}

	public void handleMouseDraggedWhenDefiningPolygon(MapPanel mapPanel, MouseEvent e)
	{
		// Dragging adds a corner only at DRAG_SPACING pixels or more from the last one: a move of
		// 3 pixels adds none, one of 4 adds one.
		if (_points.isEmpty() || _points.get(_points.size() - 1).distance(e.getPoint()) >= DRAG_SPACING)
		{
			addPoint(e.getPoint());
		}
		draw(mapPanel, e.getPoint());
	}

	/**
	 * Closes the polygon being drawn and makes it the map window's user-defined polygon; fewer
	 * than three corners make no polygon.
	 */
	public void processPolygon(MapPanel mapPanel)
	{
		if (!_active)
		{
			return;
		}
		_active = false;
		GeoreferencedPolygon<ILatLonPoint> polygon = mapPanel.getUserDefinedPolygon();
		// Cleared even with fewer than three corners, so closing too small an outline leaves no
		// polygon at all.
		polygon.clear();
		if (_points.size() >= 3)
		{
			ICoordinateConversion cc = mapPanel.getCoordinateConverter();
			for (Point p : _points)
			{
				polygon.add(cc.XYToLL(mapPanel.getMapScale().x2e(p.x), mapPanel.getMapScale().y2n(p.y)));
			}
			// The first corner is added again to close the ring: three corners give four vertices.
			polygon.add(cc.XYToLL(mapPanel.getMapScale().x2e(_points.get(0).x), mapPanel.getMapScale().y2n(_points.get(0).y)));
		}
		_points.clear();
		repaint(mapPanel);
	}

	/** The context menu acts on the polygon as drawn so far. */
	public void prepForPopup(MapPanel mapPanel)
	{
		processPolygon(mapPanel);
	}

	/** Gives up the polygon being drawn, keeping the map window's finished one. */
	public void clearReferencesToPolygonDefinition(MapPanel mapPanel)
	{
		if (_active)
		{
			_active = false;
			_points.clear();
			repaint(mapPanel);
		}
	}

	/** Removes the map window's user-defined polygon and any polygon being drawn. */
	public void clearPolygon(MapPanel mapPanel, boolean repaint)
	{
		_active = false;
		_points.clear();
		mapPanel.getUserDefinedPolygon().clear();
		if (repaint)
		{
			repaint(mapPanel);
		}
	}

	void escapeKeyPressed(ActionEvent evt, MapPanel mapPanel)
	{
		clearReferencesToPolygonDefinition(mapPanel);
	}

	/**
	 * After taking back a corner the outline is drawn with no line to the mouse until it moves
	 * again.
	 */
	void backspaceKeyPressed(ActionEvent evt, MapPanel mapPanel)
	{
		if (_active && !_points.isEmpty())
		{
			_points.remove(_points.size() - 1);
			draw(mapPanel, null);
		}
	}

	private static void repaint(MapPanel mapPanel)
	{
		mapPanel.getBackgroundPainter().forceRepaint();
		mapPanel.repaint();
	}

	/**
	 * Paints the map as it is and the outline drawn so far on it, with a line to the mouse.
	 */
	private void draw(MapPanel mapPanel, Point mouse)
	{
		// getGraphics gives null while the panel is not displayable; nothing is drawn then.
		Graphics g = mapPanel.getGraphics();
		if (g == null)
		{
			return;
		}
		try
		{
			// The map is painted first so the previous outline and mouse line are wiped before the
			// new ones are drawn.
			mapPanel.getBackgroundPainter().quickPaint(g, mapPanel);
			Graphics2D g2 = (Graphics2D) g;
			g2.setColor(Color.BLACK);
			g2.setStroke(new BasicStroke(2));
			for (int i = 1; i < _points.size(); i++)
			{
				g2.drawLine(_points.get(i - 1).x, _points.get(i - 1).y, _points.get(i).x, _points.get(i).y);
			}
			if (mouse != null && !_points.isEmpty())
			{
				Point last = _points.get(_points.size() - 1);
				g2.drawLine(last.x, last.y, mouse.x, mouse.y);
			}
		}
		finally
		{
			// Graphics from getGraphics must be disposed by the caller, even if painting fails.
			g.dispose();
		}
	}
}
