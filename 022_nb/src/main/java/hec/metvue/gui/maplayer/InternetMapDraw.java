/*
 * Draws internet map tiles under the data, using the tile source named in the settings. It finds
 * the longitude-latitude box of the view, picks a zoom from it and asks the shared tile cache for
 * every tile covering the box. The drawing thread then waits on a latch for up to 15 seconds. The
 * latch counts down once per tile the cache returns at once and once per tileLoadingFinished
 * callback. After the wait, draw calls the cache's stop for this listener, asks for the tiles
 * again and draws each one returned. Each tile goes onto a copy of the graphics whose alpha comes
 * from the transparency setting.
 */
package hec.metvue.gui.maplayer;

import hec.map.MapScale;
import hec.map.WorldRect;
import hec.map.osm.OsmMapObject;
import hec.map.osm.OsmMapTileCache;
import hec.map.osm.OsmTileRequest;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.prefs.IInternetMapDisplaySettings;
import hec.metvue.util.logging.LogSourceIdentifier;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.openstreetmap.gui.jmapviewer.Tile;
import org.openstreetmap.gui.jmapviewer.interfaces.TileLoaderListener;
import org.openstreetmap.gui.jmapviewer.interfaces.TileSource;

/**
 * Map tiles from an internet tile service under the data. The tiles of the zoom level whose tile
 * pixels come nearest the view's pixels are fetched (waiting a while for those not in the tile
 * cache) and each is drawn into the place its corners take in the map projection.
 */
public class InternetMapDraw extends LayerDraw implements TileLoaderListener
{
	/**
	 * Longest wait for tiles still loading, in milliseconds.
	 */
	private static final long WAITMS = 15000;
	private final LogSourceIdentifier _name;
	private final IInternetMapDisplaySettings _settings;
	/**
	 * Volatile because the loading callbacks read it on other threads while each draw pass puts in
	 * a new latch.
	 */
	private volatile CountDownLatch _pending;

	public InternetMapDraw(LogSourceIdentifier name, IInternetMapDisplaySettings settings, MapScale mapScale, String wkt)
	{
		super(mapScale, GeotoolsCoordinateConverter.getCoordinateConverter(wkt));
		_name = name;
		_settings = settings;
	}

	@Override
	protected void draw(Graphics2D g)
	{
		TileSource source = OsmMapObject.findTileSourceByName(_settings.getTileSourceName());
		double[] box = visibleLatLon();
		if (source == null || box == null)
		{
			return;
		}
		int zoom = zoomFor(source, box);
		// Longitude is held to -180..179.999 so the east edge lands in the last tile column, not
		// one past it. Latitude is held to ±85, and y0 uses the north edge because tile rows count
		// southward.
		int x0 = (int) Math.floor(source.lonToTileX(Math.max(-180, box[0]), zoom));
		int x1 = (int) Math.floor(source.lonToTileX(Math.min(179.999, box[2]), zoom));
		int y0 = (int) Math.floor(source.latToTileY(Math.min(85, box[3]), zoom));
		int y1 = (int) Math.floor(source.latToTileY(Math.max(-85, box[1]), zoom));
		List<OsmTileRequest> requests = new ArrayList<>();
		for (int x = x0; x <= x1; x++)
		{
			for (int y = y0; y <= y1; y++)
			{
				requests.add(new OsmTileRequest(source, x, y, zoom, this));
			}
		}
		// More than 400 tiles (e.g. 21 columns by 20 rows) draws no map at all.
		if (requests.size() > 400)
		{
			return;
		}
		_pending = new CountDownLatch(requests.size());
		// Each tile the cache hands back now counts as done, so the wait covers only the rest.
		Collection<Tile> loaded = new ArrayList<>(OsmMapTileCache.getDefault().loadTile(requests));
		for (int i = 0; i < loaded.size(); i++)
		{
			_pending.countDown();
		}
		try
		{
			_pending.await(WAITMS, TimeUnit.MILLISECONDS);
		}
		catch (InterruptedException ex)
		{
			// Keeps the interrupt flag set and goes on drawing with whatever tiles are at hand.
			Thread.currentThread().interrupt();
		}
		OsmMapTileCache.getDefault().stop(this);
		Graphics2D gt = (Graphics2D) g.create();
		// Transparency is a percent: 0 is opaque and 100 invisible, e.g. 25 gives alpha 0.75.
		gt.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f - _settings.getTransparency() / 100f));
		// This second call also returns tiles that arrived during the wait.
		for (Tile tile : OsmMapTileCache.getDefault().loadTile(requests))
		{
			if (isKilled())
			{
				break;
			}
			drawTile(gt, source, tile);
		}
		gt.dispose();
	}

	private void drawTile(Graphics2D g, TileSource source, Tile tile)
	{
		BufferedImage image = tile.getImage();
		if (image == null)
		{
			return;
		}
		int x = tile.getXtile();
		int y = tile.getYtile();
		int z = tile.getZoom();
		Point2D p00 = toScreenLL(source.tileXToLon(x, z), source.tileYToLat(y, z));
		Point2D p10 = toScreenLL(source.tileXToLon(x + 1, z), source.tileYToLat(y, z));
		Point2D p01 = toScreenLL(source.tileXToLon(x, z), source.tileYToLat(y + 1, z));
		if (p00 == null || p10 == null || p01 == null)
		{
			return;
		}
		double w = image.getWidth();
		double h = image.getHeight();
		// One image pixel across moves (p10 − p00)/width and one pixel down moves (p01 −
		// p00)/height, so the three projected corners are met exactly even when north is not
		// straight up. E.g. a 256-pixel tile with p00 (0,0), p10 (128,0) and p01 (0,128) is drawn
		// at half size.
		AffineTransform at = new AffineTransform((p10.getX() - p00.getX()) / w, (p10.getY() - p00.getY()) / w, (p01.getX() - p00.getX()) / h,
				(p01.getY() - p00.getY()) / h, p00.getX(), p00.getY());
		g.drawImage(image, at, null);
	}

	/**
	 * The zoom at which a tile's pixel is about the size of the view's pixel.
	 */
	private int zoomFor(TileSource source, double[] box)
	{
		// Degrees of longitude per view pixel; the max keeps a zero-width view from dividing by
		// zero.
		double degreesPerPixel = (box[2] - box[0]) / Math.max(1, _mapScale.getViewRect().width());
		// At zoom z the 360 degrees span tileSize · 2^z pixels, so z = log2(360 / (tileSize ·
		// degreesPerPixel)), rounded. E.g. 256-pixel tiles at 0.0879 degrees per pixel give
		// 360/22.5 = 16, which is zoom 4.
		int zoom = (int) Math.round(Math.log(360.0 / (source.getTileSize() * degreesPerPixel)) / Math.log(2));
		// Held between 1 and the source's maximum zoom.
		return Math.max(1, Math.min(source.getMaxZoom(), zoom));
	}

	private double[] visibleLatLon()
	{
		WorldRect wr = _mapScale.getWorldRect();
		double[] box = { Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE };
		// Samples a 3 by 3 grid (corners, edge midpoints, center), since in a projection the
		// extreme longitudes and latitudes need not fall at the corners.
		for (int i = 0; i <= 2; i++)
		{
			for (int j = 0; j <= 2; j++)
			{
				ILatLonPoint ll = _cc.XYToLL(wr.w + (wr.e - wr.w) * i / 2, wr.s + (wr.n - wr.s) * j / 2);
				if (ll != null && !Double.isNaN(ll.getLon()))
				{
					box[0] = Math.min(box[0], ll.getLon());
					box[1] = Math.min(box[1], ll.getLat());
					box[2] = Math.max(box[2], ll.getLon());
					box[3] = Math.max(box[3], ll.getLat());
				}
			}
		}
		// If no sample could be placed the box stays inverted, and null stops drawing.
		return box[0] > box[2] ? null : box;
	}

	@Override
	public void tileLoadingFinished(Tile tile, boolean success)
	{
		// Read once into a local so a new latch set by draw in between cannot split the check from
		// the count.
		CountDownLatch pending = _pending;
		if (pending != null)
		{
			pending.countDown();
		}
	}

	@Override
	public String toString()
	{
		return "Internet map of " + _name;
	}
}
