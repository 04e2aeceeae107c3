package hec.metvue.gui.maplayer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.map.LocalRect;
import hec.map.MapScale;
import hec.map.WorldRect;
import hec.metvue.nb.MapWindowSupport;
import hec.metvue.util.conversion.Geographic;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.nio.file.Path;

import org.geotools.gce.geotiff.GeoTiffReader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TerrainDrawTest
{
	@Test
	void hillShadeOfAGeographicGridTakesItsCellsInMeters(@TempDir Path dir) throws Exception
	{
		// half-degree cells rising 10 m a cell to the east and 100 m a cell to the south: flat ground
		GeoTiffReader reader = new GeoTiffReader(MapWindowSupport.makeTerrain(dir));
		MapScale scale = new MapScale();
		// 2 by 1.5 degrees on a 200 by 150 view is 100 px a degree; pixel (75,75) is inside the
		// grid.
		scale.setRegionExtents(new WorldRect(-100.5, 41.25, -98.5, 39.75));
		scale.setViewRect(new LocalRect(0, 0, 200, 150));
		scale.computeScaling();
		BufferedImage image = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
		new TerrainDraw(scale, reader, true, "m", 1.0, 1.0, new Geographic()).paint(image.createGraphics());
		// flat ground lit from 45 degrees up is 255 cos 45 = 180 grey
		assertEquals(180, new Color(image.getRGB(75, 75)).getRed(), 1);
	}
}
