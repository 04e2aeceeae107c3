/*
 * Draws a scale bar and a north arrow when the settings ask for them. Each sits on its own box,
 * which place puts in one corner of the view 10 pixels in, with the bottom raised 60 pixels while
 * the animation bar shows. The bar's length starts from the great-circle distance across a fifth
 * of the view width at mid-height. That distance is cut to a round 1, 2 or 5 step in miles or
 * kilometers, as the unit system says. The arrow is turned toward the screen direction of a small
 * step north from its center.
 */
package hec.metvue.gui.maplayer;

import hec.map.MapScale;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.prefs.IMapScaleDisplaySettings;
import hec.metvue.util.interfaces.prefs.INorthArrowDisplaySettings;
import hec.metvue.util.interfaces.prefs.MapScaleLocation;
import hec.metvue.util.util.UnitConversion;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;

/**
 * The map scale (a bar of a round length in kilometers or miles, after the project's unit system)
 * and the north arrow (pointing to north at its place on the map), each in a box in a corner of
 * the view. Above the animation bar when that is showing.
 */
public class MapScaleDraw extends LayerDraw
{
	/**
	 * Mean earth radius in meters, used by the haversine distance.
	 */
	private static final double EARTHRADIUSM = 6371008.8;
	private static final int MARGIN = 10;
	private final IMapScaleDisplaySettings _scaleSettings;
	private final INorthArrowDisplaySettings _arrowSettings;
	private final boolean _animationBarShowing;

	public MapScaleDraw(MapScale mapScale, IMapScaleDisplaySettings scaleSettings, INorthArrowDisplaySettings arrowSettings,
			ICoordinateConversion cc, boolean animationBarShowing)
	{
		super(mapScale, cc);
		_scaleSettings = scaleSettings;
		_arrowSettings = arrowSettings;
		_animationBarShowing = animationBarShowing;
	}

	@Override
	protected void draw(Graphics2D g)
	{
		g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 11));
		if (_scaleSettings.getDrawScale())
		{
			drawScale(g);
		}
		if (_arrowSettings.getDrawNorthArrow())
		{
			drawNorthArrow(g);
		}
	}

	private Rectangle place(MapScaleLocation location, int width, int height)
	{
		int w = _mapScale.getViewRect().width();
		// E.g. a 600-pixel-tall view with the animation bar showing places bottom boxes as if it
		// were 540 tall.
		int h = _mapScale.getViewRect().height() - (_animationBarShowing ? 60 : 0);
		boolean left = location == MapScaleLocation.TOP_LEFT || location == MapScaleLocation.BOTTOM_LEFT;
		boolean top = location == MapScaleLocation.TOP_LEFT || location == MapScaleLocation.TOP_RIGHT;
		// Any location other than the two left ones goes right, and any other than the two top
		// ones goes to the bottom. E.g. a 100 by 40 box at bottom right in an 800 by 540 area
		// lands at x 690, y 490.
		return new Rectangle(left ? MARGIN : w - width - MARGIN, top ? MARGIN : h - height - MARGIN, width, height);
	}

	private void drawBox(Graphics2D g, Rectangle box, Color background, int transparency, boolean border, Color borderColor)
	{
		// Transparency is clamped to 0..100 and becomes alpha: 0 gives 255, 100 gives 0 and 40
		// gives 153.
		int alpha = (int) Math.round(255 * (1 - Math.max(0, Math.min(100, transparency)) / 100.0));
		g.setColor(color(new Color(background.getRed(), background.getGreen(), background.getBlue(), alpha)));
		g.fill(box);
		if (border)
		{
			g.setColor(color(borderColor));
			g.setStroke(new BasicStroke(1));
			g.draw(box);
		}
	}

	/**
	 * The distance in meters between two pixels, along the earth's surface.
	 */
	private double distance(double x0, double y0, double x1, double y1)
	{
		// Pixels are truncated to whole pixels, turned into world coordinates and then into
		// longitude and latitude.
		ILatLonPoint a = _cc.XYToLL(_mapScale.x2e((int) x0), _mapScale.y2n((int) y0));
		ILatLonPoint b = _cc.XYToLL(_mapScale.x2e((int) x1), _mapScale.y2n((int) y1));
		double lat1 = Math.toRadians(a.getLat());
		double lat2 = Math.toRadians(b.getLat());
		double dLat = lat2 - lat1;
		double dLon = Math.toRadians(b.getLon() - a.getLon());
		// Haversine: h is the squared sine of half the central angle, and capping its root at 1
		// keeps asin defined when rounding pushes it just over.
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * EARTHRADIUSM * Math.asin(Math.min(1, Math.sqrt(h)));
	}

	/**
	 * The largest round length (1, 2 or 5 times a power of ten) not over the given one.
	 */
	static double roundLength(double length)
	{
		// E.g. 37.2 gives power 10 and f 3.72, hence 20; 0.8 gives power 0.1 and f 8, hence 0.5.
		double power = Math.pow(10, Math.floor(Math.log10(length)));
		double f = length / power;
		return (f >= 5 ? 5 : f >= 2 ? 2 : 1) * power;
	}

	private void drawScale(Graphics2D g)
	{
		// The target is a fifth of the view width, at least 40 pixels; the distance it spans is
		// rounded down and the bar shortened to match.
		int target = Math.max(40, _mapScale.getViewRect().width() / 5);
		int cy = _mapScale.getViewRect().height() / 2;
		double meters = distance(0, cy, target, cy);
		if (!(meters > 0) || Double.isInfinite(meters))
		{
			return;
		}
		WorkstationManager wm = WorkstationManager.getWorkstationManager();
		// Miles when there is no workstation manager or it reports the english system; any other
		// system gives kilometers.
		boolean english = wm == null || wm.getUnitSystem() == UnitConversion.UNITFAMILY.english;
		double unit = english ? 1609.344 : 1000.0;
		String unitName = english ? "mi" : "km";
		double length = roundLength(meters / unit);
		// The target is scaled by the rounded-to-measured ratio, e.g. 200 pixels spanning 37.2 km
		// gives 20 km over round(200 · 20 / 37.2) = 108 pixels.
		int pixels = (int) Math.round(target * length * unit / meters);
		// Round lengths of 1 or more are whole numbers and print without a decimal; smaller ones
		// keep it, e.g. "0.5 km".
		String label = (length >= 1 ? String.valueOf((long) length) : String.valueOf(length)) + " " + unitName;
		FontMetrics fm = g.getFontMetrics();
		// The box leaves 10 pixels on each side of the bar, with room above it for the label.
		Rectangle box = place(_scaleSettings.getLocation(), pixels + 20, fm.getHeight() + 22);
		drawBox(g, box, _scaleSettings.getBackgroundColor(), _scaleSettings.getBackgroundTransparency(), _scaleSettings.getDrawBorder(),
				_scaleSettings.getBorderColor());
		int x0 = box.x + 10;
		int y = box.y + box.height - 8;
		g.setColor(color(Color.BLACK));
		g.setStroke(new BasicStroke(2));
		g.drawLine(x0, y, x0 + pixels, y);
		g.drawLine(x0, y - 5, x0, y);
		g.drawLine(x0 + pixels, y - 5, x0 + pixels, y);
		g.drawLine(x0 + pixels / 2, y - 3, x0 + pixels / 2, y);
		g.drawString(label, x0 + (pixels - fm.stringWidth(label)) / 2, y - 8);
	}

	private void drawNorthArrow(Graphics2D g)
	{
		Rectangle box = place(_arrowSettings.getLocation(), 34, 50);
		drawBox(g, box, _arrowSettings.getBackgroundColor(), _arrowSettings.getBackgroundTransparency(), _arrowSettings.getDrawBorder(),
				_arrowSettings.getBorderColor());
		double cx = box.getCenterX();
		// The arrow's center sits 6 pixels below the box center, which leaves the top of the box
		// for the "N".
		double cy = box.getCenterY() + 6;
		ILatLonPoint here = _cc.XYToLL(_mapScale.x2e((int) cx), _mapScale.y2n((int) cy));
		double angle = 0;
		if (here != null && !Double.isNaN(here.getLat()))
		{
			Point2D p0 = toScreenLL(here.getLon(), here.getLat());
			// The step is 0.01 degree north, capped at 89.9 so it never reaches the pole.
			Point2D p1 = toScreenLL(here.getLon(), Math.min(89.9, here.getLat() + 0.01));
			if (p0 != null && p1 != null)
			{
				// atan2(dx, −dy) is the clockwise angle from screen-up, which matches rotate when
				// y points down. North straight up gives 0; north to the right gives 90 degrees.
				angle = Math.atan2(p1.getX() - p0.getX(), p0.getY() - p1.getY());
			}
		}
		Path2D arrow = new Path2D.Double();
		// The arrow is built around the origin: tip 16 pixels up, wings at ±7 across and 12 down,
		// notch at 6 down.
		arrow.moveTo(0, -16);
		arrow.lineTo(7, 12);
		arrow.lineTo(0, 6);
		arrow.lineTo(-7, 12);
		arrow.closePath();
		// The translate and rotate go on a copy, so the original keeps its transform for placing
		// the "N".
		Graphics2D ga = (Graphics2D) g.create();
		ga.translate(cx, cy);
		ga.rotate(angle);
		ga.setColor(color(Color.BLACK));
		ga.fill(arrow);
		ga.dispose();
		g.setColor(color(Color.BLACK));
		g.drawString("N", (int) cx - g.getFontMetrics().stringWidth("N") / 2, box.y + 12);
	}
}
