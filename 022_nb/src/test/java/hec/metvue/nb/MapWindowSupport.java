/*
 * Builds test data on disk and waits on work done on other threads. makeTin writes a gage text
 * file and runs the triangulation tool on it. makeTerrain writes a one-band float GeoTIFF through
 * ImageIO, with the georeferencing tags added by hand. waitFor polls a condition while letting the
 * event queue run. All members are static.
 */
package hec.metvue.nb;

import hec.metvue.base.tin.spatialUtil.TriangulateTin;

import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Data and waiting for the map-window tests: TINs triangulated from gage files with the program's
 * own tool, and waits for work done on other threads.
 */
public final class MapWindowSupport
{
	private MapWindowSupport()
	{
	}

	/**
	 * A TIN of four gages on the plane z = offset + 2x + 3y for the hour starting at the given
	 * hour of 1 Jan 2020.
	 */
	public static File makeTin(Path dir, String name, int hour, double offset) throws Exception
	{
		Path points = dir.resolve(name + ".txt");
		// Each gage is {latitude, longitude}, at the corners of a one-degree square.
		double[][] gages = { { 40.0, -100.0 }, { 40.0, -99.0 }, { 41.0, -100.0 }, { 41.0, -99.0 } };
		StringBuilder sb = new StringBuilder();
		sb.append("Four gages on a plane\n; columns: label latitude longitude measurement gagetype\n");
		sb.append("units: MM\nlabel: PRECIP\n");
		// The hour is printed with two digits, so hour 0 gives 0000 for btime and 0100 for etime.
		sb.append(String.format("btime: 01Jan2020:%02d00%n", hour));
		sb.append(String.format("etime: 01Jan2020:%02d00%n", hour + 1));
		for (int i = 0; i < gages.length; i++)
		{
			// Values are measured from the square's south-west corner at 40 N 100 W. With an
			// offset of 10, the four gages read 10, 12, 13 and 15.
			double z = offset + 2 * (gages[i][1] + 100) + 3 * (gages[i][0] - 40);
			sb.append("G").append(i + 1).append(' ').append(gages[i][0]).append(' ').append(gages[i][1]).append(' ').append(z).append(" 1\n");
		}
		Files.writeString(points, sb.toString());
		File tin = dir.resolve(name + ".tin").toFile();
		TriangulateTin.main(new String[] { "-infile", points.toString(), "-outfile", tin.getAbsolutePath() });
		if (!tin.isFile())
		{
			// the tool may add its own extension
			File[] made = dir.toFile().listFiles((d, n) -> n.startsWith(name) && !n.endsWith(".txt"));
			if (made != null && made.length == 1)
			{
				return made[0];
			}
			throw new IllegalStateException("No TIN made from " + points + ": " + List.of(dir.toFile().list()));
		}
		return tin;
	}

	/**
	 * A GeoTIFF of 4 x 3 half-degree cells of terrain on WGS 84 with its upper left corner at
	 * 100.5 W 41.25 N.
	 */
	public static File makeTerrain(Path dir) throws Exception
	{
		// One band of floats, 4 wide and 3 high, stored row by row with a stride of 4.
		java.awt.image.WritableRaster raster = java.awt.image.Raster.createWritableRaster(
				new java.awt.image.ComponentSampleModel(java.awt.image.DataBuffer.TYPE_FLOAT, 4, 3, 1, 4, new int[] { 0 }), null);
		for (int row = 0; row < 3; row++)
		{
			for (int col = 0; col < 4; col++)
			{
				// Heights start at 300 and rise 10 a cell eastward and 100 a cell southward, so
				// the lower right cell is 530.
				raster.setSample(col, row, 0, 300 + 100 * row + 10 * col);
			}
		}
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(new java.awt.image.ComponentColorModel(
				java.awt.color.ColorSpace.getInstance(java.awt.color.ColorSpace.CS_GRAY), false, false, java.awt.Transparency.OPAQUE,
				java.awt.image.DataBuffer.TYPE_FLOAT), raster, false, null);
		javax.imageio.ImageWriter writer = javax.imageio.ImageIO.getImageWritersByFormatName("tiff").next();
		javax.imageio.plugins.tiff.TIFFDirectory tags = javax.imageio.plugins.tiff.TIFFDirectory.createFromMetadata(writer.getDefaultImageMetadata(
				javax.imageio.ImageTypeSpecifier.createFromRenderedImage(image), writer.getDefaultWriteParam()));
		// ModelPixelScale sets a cell size of 0.5 in x and y. ModelTiepoint ties raster point (0,
		// 0) to model point (-100.5, 41.25). The 1 << type argument is the mask of data types the
		// tag allows.
		tags.addTIFFField(new javax.imageio.plugins.tiff.TIFFField(new javax.imageio.plugins.tiff.TIFFTag("ModelPixelScale", 33550,
				1 << javax.imageio.plugins.tiff.TIFFTag.TIFF_DOUBLE), javax.imageio.plugins.tiff.TIFFTag.TIFF_DOUBLE, 3, new double[] { 0.5, 0.5, 0 }));
		tags.addTIFFField(new javax.imageio.plugins.tiff.TIFFField(new javax.imageio.plugins.tiff.TIFFTag("ModelTiepoint", 33922,
				1 << javax.imageio.plugins.tiff.TIFFTag.TIFF_DOUBLE), javax.imageio.plugins.tiff.TIFFTag.TIFF_DOUBLE, 6,
				new double[] { 0, 0, 0, -100.5, 41.25, 0 }));
		char[] geoKeys = { 1, 1, 0, 3, 1024, 0, 1, 2, 1025, 0, 1, 1, 2048, 0, 1, 4326 };
		tags.addTIFFField(new javax.imageio.plugins.tiff.TIFFField(new javax.imageio.plugins.tiff.TIFFTag("GeoKeyDirectory", 34735,
				1 << javax.imageio.plugins.tiff.TIFFTag.TIFF_SHORT), javax.imageio.plugins.tiff.TIFFTag.TIFF_SHORT, geoKeys.length, geoKeys));
		File file = dir.resolve("terrain.tif").toFile();
		try (javax.imageio.stream.ImageOutputStream out = javax.imageio.ImageIO.createImageOutputStream(file))
		{
			writer.setOutput(out);
			// The metadata built from the directory, including the three added tags, is written
			// with the image.
			writer.write(null, new javax.imageio.IIOImage(image, null, tags.getAsMetadata()), writer.getDefaultWriteParam());
		}
		writer.dispose();
		return file;
	}

	/**
	 * Checks first, then polls every 50 ms. After each sleep it waits for an empty task on the
	 * event dispatch thread, so events queued earlier have run before the next check. On timeout
	 * it throws an AssertionError listing the state and top 12 frames of each thread whose name
	 * starts with "Map layer". It cannot run on the event dispatch thread, where invokeAndWait
	 * throws an Error.
	 */
	public static void waitFor(String what, BooleanSupplier condition, long seconds) throws Exception
	{
		long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
		while (!condition.getAsBoolean())
		{
			if (System.nanoTime() > end)
			{
				StringBuilder painters = new StringBuilder();
				Thread.getAllStackTraces().forEach((t, st) -> {
					if (t.getName().startsWith("Map layer"))
					{
						painters.append('\n').append(t.getName()).append(' ').append(t.getState());
						for (int i = 0; i < Math.min(12, st.length); i++)
						{
							painters.append("\n    ").append(st[i]);
						}
					}
				});
				throw new AssertionError("Timed out waiting for " + what + painters);
			}
			Thread.sleep(50);
			EventQueue.invokeAndWait(() -> {
			});
		}
	}
}
