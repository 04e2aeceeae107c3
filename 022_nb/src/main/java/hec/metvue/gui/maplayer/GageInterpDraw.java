/*
 * Draws each point of the gage TIN that the gage interpolation builds from its control file as a
 * small square, with an optional name label. Each point falls into one of three classes: deleted
 * (its deleted flag is set), estimated (not deleted but with an invalid Z) or normal. The layer
 * settings decide whether each class is shown and which foreground and background colors it uses.
 */
package hec.metvue.gui.maplayer;

import hec.map.MapScale;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.prefs.IGageInterpLayerSettings;
import hec.metvue.util.interfaces.tin.IGageInterp;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import rma.util.RMAConst;

/**
 * The gages of a gage interpolation: normal gages, gages whose values were estimated and gages
 * the user deleted, each kind shown or not and in its own colors, with their names.
 */
public class GageInterpDraw extends LayerDraw
{
	private final IGageInterp _gageInterp;
	private final IGageInterpLayerSettings _settings;

	public GageInterpDraw(MapScale mapScale, IGageInterp gageInterp, IGageInterpLayerSettings settings, ICoordinateConversion cc)
	{
		super(mapScale, cc);
		_gageInterp = gageInterp;
		_settings = settings;
	}

	@Override
	protected void draw(Graphics2D g)
	{
		// A freshly made empty list is passed in, and a null grid leaves the layer blank.
		ITINGrid gages = _gageInterp.getControlFileGageTin(new ArrayList<>());
		if (gages == null)
		{
			return;
		}
		g.setFont(_settings.getFont());
		FontMetrics fm = g.getFontMetrics();
		List<ITINPoint> points = gages.getTinPoints();
		for (ITINPoint p : points)
		{
			if (isKilled())
			{
				return;
			}
			boolean deleted = p.isDeleted();
			// Deleted wins over estimated, so a deleted gage with an invalid Z counts only as
			// deleted and the three classes never overlap.
			boolean estimated = !deleted && !RMAConst.isValidValue(p.getZ());
			if ((deleted && !_settings.isShowDeletedGages()) || (estimated && !_settings.isShowEstimatedGages())
					|| (!deleted && !estimated && !_settings.isShowNormalGages()))
			{
				continue;
			}
			// Points the converter cannot place come back null and get neither square nor label.
			Point2D s = toScreenLL(p.getLon(), p.getLat());
			if (s == null)
			{
				continue;
			}
			Color fg = deleted ? _settings.getDeletedGageColorFg() : estimated ? _settings.getEstimatedGageColorFg() : _settings.getGageColorFg();
			Color bg = deleted ? _settings.getDeletedGageColorBg() : estimated ? _settings.getEstimatedGageColorBg() : _settings.getGageColorBg();
			g.setColor(color(fg));
			// The square reaches 3 pixels each way from the point, e.g. a gage at pixel (100, 50)
			// fills x 97..102 and y 47..52.
			g.fillRect((int) s.getX() - 3, (int) s.getY() - 3, 6, 6);
			if (_settings.isShowGageNames() && p.getTag() != null)
			{
				String name = p.getTag().toString();
				int x = (int) s.getX() + 5;
				int y = (int) s.getY();
				if (_settings.isUseTextBg())
				{
					g.setColor(color(bg));
					// The box rises from the baseline by the ascent, covers a full line height and
					// reaches one pixel past the name on each side.
					g.fillRect(x - 1, y - fm.getAscent(), fm.stringWidth(name) + 2, fm.getHeight());
				}
				g.setColor(color(fg));
				g.drawString(name, x, y);
			}
		}
	}
}
