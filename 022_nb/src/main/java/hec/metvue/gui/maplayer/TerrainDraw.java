/*
 * draw reads the GeoTIFF's first coverage on every call, samples its elevation range, and then
 * walks the view in STEP by STEP pixel blocks. Each block's top-left pixel is turned into latitude
 * and longitude with the map's conversion. It is then turned into the coverage's own coordinates,
 * using a converter built from the coverage's reference system, and from there into a raster
 * column and row. The value there goes either to ramp, which blends fixed colors over the sampled
 * range, or to shade, which lights the cell's neighborhood. Any exception ends the whole draw with
 * a logged warning.
 */
package hec.metvue.gui.maplayer;

import hec.map.MapScale;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.util.UnitConversion;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.Raster;

import org.geotools.coverage.grid.GridCoverage2D;
import org.geotools.gce.geotiff.GeoTiffReader;

/**
 * Terrain from an elevation GeoTIFF: each pixel of the view takes the elevation of the cell under
 * it, shown as hill shading (light from the north-west, 45 degrees up) or as colors from green
 * (low) through brown to white (high).
 */
public class TerrainDraw extends LayerDraw
{
	/**
	 * Pixels per side of each filled block: a value of 2 means one coordinate conversion for every
	 * four screen pixels.
	 */
	private static final int STEP = 2;
	private final GeoTiffReader _reader;
	private final boolean _hillShade;
	private final double _elevationScale;
	private final double _zFactor;

	public TerrainDraw(MapScale mapScale, GeoTiffReader reader, boolean hillShade, String dataUnits, double elevationScale, double zFactor,
			ICoordinateConversion cc)
	{
		super(mapScale, cc);
		_reader = reader;
		_hillShade = hillShade;
		_elevationScale = elevationScale;
		_zFactor = zFactor;
	}

	@Override
	protected void draw(Graphics2D g)
	{
		try
		{
			GridCoverage2D coverage = _reader.read(_reader.getGridCoverageNames()[0], null);
			Raster raster = coverage.getRenderedImage().getData();
			Rectangle2D env = coverage.getEnvelope2D();
			ICoordinateConversion crs = GeotoolsCoordinateConverter.getCoordinateConverter(coverage.getCoordinateReferenceSystem());
			// Cell size in coverage units, taken as even across the envelope.
			double cellW = env.getWidth() / raster.getWidth();
			double cellH = env.getHeight() / raster.getHeight();
			double[] range = range(raster);
			int width = _mapScale.getViewRect().width();
			int height = _mapScale.getViewRect().height();
			// isKilled is checked once per row of blocks, so a cancel takes effect at the end of
			// the current block row.
			for (int py = 0; py < height && !isKilled(); py += STEP)
			{
				for (int px = 0; px < width; px += STEP)
				{
					ILatLonPoint ll = _cc.XYToLL(_mapScale.x2e(px), _mapScale.y2n(py));
					if (ll == null || Double.isNaN(ll.getLon()))
					{
						continue;
					}
					IXYPoint xy = crs.LLToXY(ll.getLon(), ll.getLat());
					int col = (int) Math.floor((xy.getX() - env.getMinX()) / cellW);
					// Rows are counted down from the top of the envelope, because raster row 0
					// lies at its maximum Y.
					int row = (int) Math.floor((env.getMaxY() - xy.getY()) / cellH);
					// The outermost ring of cells is skipped, so shade's 3 by 3 neighborhood never
					// reaches outside the raster. The color ramp skips this ring as well.
					if (col < 1 || row < 1 || col >= raster.getWidth() - 1 || row >= raster.getHeight() - 1)
					{
						continue;
					}
					Color c = _hillShade ? shade(raster, col, row, cellW, cellH, crs, ll.getLat()) : ramp(raster.getSampleDouble(col, row, 0), range);
					if (c != null)
					{
						g.setColor(color(c));
						g.fillRect(px, py, STEP, STEP);
					}
				}
			}
		}
		catch (Exception ex)
		{
			java.util.logging.Logger.getLogger(TerrainDraw.class.getName()).log(java.util.logging.Level.WARNING, "Unable to draw terrain", ex);
		}
	}

	private static double[] range(Raster raster)
	{
		double min = Double.MAX_VALUE;
		double max = -Double.MAX_VALUE;
		// The stride is one two-hundredth of each side, so roughly 200 by 200 values are sampled;
		// for example, 1000 rows give a stride of 5. NaN and values below -1e30 are left out. If
		// nothing is left, min stays above max, and ramp reads that as having no range.
		for (int r = 0; r < raster.getHeight(); r += Math.max(1, raster.getHeight() / 200))
		{
			for (int c = 0; c < raster.getWidth(); c += Math.max(1, raster.getWidth() / 200))
			{
				double z = raster.getSampleDouble(c, r, 0);
				if (!Double.isNaN(z) && z > -1e30)
				{
					min = Math.min(min, z);
					max = Math.max(max, z);
				}
			}
		}
		return new double[] { min, max };
	}

	private static Color ramp(double z, double[] range)
	{
		if (Double.isNaN(z) || z < -1e30 || range[1] <= range[0])
		{
			return null;
		}
		// Example: with range 100..300 and z 250, f is 0.75, which gives mix(mid, white, 0.5),
		// halfway from brown to white.
		double f = (z - range[0]) / (range[1] - range[0]);
		Color low = new Color(60, 140, 60);
		Color mid = new Color(150, 110, 60);
		return f < 0.5 ? mix(low, mid, f * 2) : mix(mid, Color.WHITE, (f - 0.5) * 2);
	}

	private static Color mix(Color a, Color b, double f)
	{
		// Blends each channel linearly and truncates to int: f 0 gives a and f 1 gives b.
		return new Color((int) (a.getRed() + (b.getRed() - a.getRed()) * f), (int) (a.getGreen() + (b.getGreen() - a.getGreen()) * f),
				(int) (a.getBlue() + (b.getBlue() - a.getBlue()) * f));
	}

	/**
	 * Hill shading from the slope and aspect of the cell's 3 by 3 neighborhood; cells in degrees are
	 * taken as meters at the cell's latitude.
	 */
	private Color shade(Raster raster, int col, int row, double cellW, double cellH, ICoordinateConversion crs, double lat)
	{
		double[][] z = new double[3][3];
		for (int i = -1; i <= 1; i++)
		{
			for (int j = -1; j <= 1; j++)
			{
				z[i + 1][j + 1] = raster.getSampleDouble(col + i, row + j, 0);
				if (Double.isNaN(z[i + 1][j + 1]) || z[i + 1][j + 1] < -1e30)
				{
					// A single missing neighbor leaves the whole cell unpainted.
					return null;
				}
			}
		}
		double dx = cellW;
		double dy = cellH;
		// For a reference system in degrees, the spacing is converted to meters, and the east-west
		// spacing shrinks with the cosine of the latitude.
		if (UnitConversion.DEGREES_ANGLE_NAME.equals(crs.getUnits()))
		{
			dy = cellH * 111320;
			dx = cellW * 111320 * Math.cos(Math.toRadians(lat));
		}
		double scale = _elevationScale * _zFactor;
		// Weighted 1-2-1 differences: the first index is the column (east) and the second is the
		// row (down), so dzdy is positive where the ground rises toward the south.
		double dzdx = ((z[2][0] + 2 * z[2][1] + z[2][2]) - (z[0][0] + 2 * z[0][1] + z[0][2])) * scale / (8 * dx);
		double dzdy = ((z[0][2] + 2 * z[1][2] + z[2][2]) - (z[0][0] + 2 * z[1][0] + z[2][0])) * scale / (8 * dy);
		double slope = Math.atan(Math.hypot(dzdx, dzdy));
		double aspect = Math.atan2(dzdy, -dzdx);
		double zenith = Math.toRadians(45);
		// The light's compass azimuth of 315 (north-west) is turned into the math angle
		// convention: 360 - 315 + 90 = 135 degrees.
		double azimuth = Math.toRadians(360 - 315 + 90);
		double value = Math.cos(zenith) * Math.cos(slope) + Math.sin(zenith) * Math.sin(slope) * Math.cos(azimuth - aspect);
		// Illumination is clamped to 0..1 and scaled to gray. A flat cell gives cos 45 degrees,
		// about 0.707, which becomes gray 180.
		int gray = (int) Math.round(255 * Math.max(0, Math.min(1, value)));
		return new Color(gray, gray, gray);
	}
}
