/*
 * Tests the GeoTIFF reader end to end. A small float image is written with the JDK TIFF writer
 * plus GeoTIFF placement tags, and an XML metadata file with the same base name supplies the time
 * span and units. The read grid's point values, coordinates and metadata are then checked against
 * what was written. A second test expects no grid and an error both for a file cut short and for a
 * path with no file.
 */
package hec.metvue.ioprovider.geotiff;

import static org.junit.jupiter.api.Assertions.*;

import hec.metvue.plugins.helpers.prism.PrismXMLFileHandler;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.util.ErrorMessage;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ComponentColorModel;
import java.awt.image.ComponentSampleModel;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.RandomAccessFile;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.plugins.tiff.TIFFDirectory;
import javax.imageio.plugins.tiff.TIFFField;
import javax.imageio.plugins.tiff.TIFFTag;
import javax.imageio.stream.ImageOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GeoTiffProviderTest {

    /**
     * JUnit gives each test a fresh, empty directory here, so files written by one test do not
     * meet those of another.
     */
    @TempDir
    Path dir;

    /**
     * A 3 x 2 float GeoTIFF on WGS 84 (GeoKey 2048 = 4326), 0.5 degree pixels, upper left corner
     * at 100.5 W 41.25 N; pixel value = 10 * row from the top + column.
     */
    static void writeGeoTiff(Path file) throws Exception {
        // One band of floats, 3 columns by 2 rows; pixel stride 1 and scanline stride 3 pack the
        // rows back to back.
        WritableRaster raster = Raster.createWritableRaster(new ComponentSampleModel(DataBuffer.TYPE_FLOAT, 3, 2, 1, 3, new int[] {0}), null);
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 3; col++) {
                // The top row holds 0, 1, 2 and the bottom row 10, 11, 12.
                raster.setSample(col, row, 0, 10 * row + col);
            }
        }
        BufferedImage image = new BufferedImage(new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_GRAY), false, false,
                Transparency.OPAQUE, DataBuffer.TYPE_FLOAT), raster, false, null);
        ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
        // Starts from the writer's default tags for this image type, so the baseline TIFF fields
        // are present; the three GeoTIFF fields are added on top.
        TIFFDirectory tags = TIFFDirectory.createFromMetadata(writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(image), writer.getDefaultWriteParam()));
        // The scale is 0.5 in x and y and 0 in z.
        tags.addTIFFField(new TIFFField(new TIFFTag("ModelPixelScale", 33550, 1 << TIFFTag.TIFF_DOUBLE), TIFFTag.TIFF_DOUBLE, 3, new double[] {0.5, 0.5, 0}));
        // Ties raster point (0, 0, 0), the image's upper left corner, to model point (-100.5,
        // 41.25, 0). With the 0.5 scale, the bottom row's first pixel centre is x = -100.5 + 0.25
        // = -100.25 and y = 41.25 - 1.5 * 0.5 = 40.5, as asserted below.
        tags.addTIFFField(new TIFFField(new TIFFTag("ModelTiepoint", 33922, 1 << TIFFTag.TIFF_DOUBLE), TIFFTag.TIFF_DOUBLE, 6, new double[] {0, 0, 0, -100.5, 41.25, 0}));
        // Four header shorts come first, the last of them being the key count 3. Then come three
        // keys of four shorts each: key id, location 0 (the value sits in the entry itself), count
        // 1, and the value.
        char[] geoKeys = {1, 1, 0, 3, 1024, 0, 1, 2, 1025, 0, 1, 1, 2048, 0, 1, 4326};
        tags.addTIFFField(new TIFFField(new TIFFTag("GeoKeyDirectory", 34735, 1 << TIFFTag.TIFF_SHORT), TIFFTag.TIFF_SHORT, geoKeys.length, geoKeys));
        try (ImageOutputStream out = ImageIO.createImageOutputStream(file.toFile())) {
            writer.setOutput(out);
            // The tags go in as image metadata; no stream metadata is given.
            writer.write(null, new IIOImage(image, null, tags.getAsMetadata()), writer.getDefaultWriteParam());
        }
        writer.dispose();
    }

    static ITINGrid read(ITINProvider provider, Path file, List<ErrorMessage> errors) throws Exception {
        // Every read here passes read options built from null and a new AtomicBoolean left false.
        // It returns the grid or null and adds any problems to errors.
        return provider.readTinGrid(new TinFileObject(file.toString()), new TinReadOptions(null), errors, new AtomicBoolean(), null);
    }

    @Test
    void geoTiffPixelsBecomeGridPointsAndItsXmlGivesTheTime() throws Exception {
        // Runs the module's install hook before the provider is looked up by its registered name.
        new ProviderInstall().restored();
        ITINProvider provider = TinProviderContainer.getIOProviderByName("GEOTIFF");
        Path tif = dir.resolve("grid.tif");
        writeGeoTiff(tif);
        // The override zone GMT is also the zone the times are written in. writeXml(false, false)
        // writes a new file without a timezone element.
        PrismXMLFileHandler xml = new PrismXMLFileHandler(dir.resolve("grid.xml").toFile(), null, TimeZone.getTimeZone("GMT"));
        xml.setImageBegTime(new Date(1577836800000L));
        // The end is exactly 3,600,000 ms, one hour, after the begin.
        xml.setImageEndTime(new Date(1577836800000L + 3600_000L));
        xml.setZUnits("mm");
        List<ErrorMessage> errors = new ArrayList<>();
        // The read gets the same errors list, so any write warning also shows in the failure
        // message of the next assertion.
        xml.writeXml(false, false, errors);

        ITINGrid grid = read(provider, tif, errors);
        assertNotNull(grid, errors.toString());
        // Six points, one for each pixel of the 3 x 2 image.
        assertEquals(6, grid.getTinPoints().size());
        // points count rows from the bottom: the lower left point is the bottom row's first pixel
        assertEquals(10.0, grid.getTinPointZForPoint(0), 1e-6);
        // Point 5 is the last pixel of the top row: 10 * 0 + 2 = 2.
        assertEquals(2.0, grid.getTinPointZForPoint(5), 1e-6);
        assertEquals(-100.25, grid.getTinPoints().get(0).getLon(), 1e-9);
        assertEquals(40.5, grid.getTinPoints().get(0).getLat(), 1e-9);
        // The end time read back equals the one written, so the reader found the XML beside the
        // image and used its times.
        assertEquals(new Date(1577836800000L + 3600_000L), grid.getTINMetaData().getImageEndTime());
        assertEquals("mm", grid.getTINMetaData().getZUnits());
    }

    @Test
    void truncatedOrMissingFilesGiveNoGridAndAnError() throws Exception {
        // The provider is made directly, without the install step or the lookup by name.
        GeoTiffProvider provider = new GeoTiffProvider();
        Path tif = dir.resolve("cut.tif");
        writeGeoTiff(tif);
        try (RandomAccessFile f = new RandomAccessFile(tif.toFile(), "rw")) {
            // Keeps only the first 40 bytes of the written TIFF.
            f.setLength(40);
        }
        List<ErrorMessage> errors = new ArrayList<>();
        assertNull(read(provider, tif, errors));
        assertFalse(errors.isEmpty());
        // Cleared so that the next check sees the missing-file error first.
        errors.clear();
        assertNull(read(provider, dir.resolve("none.tif"), errors));
        // A path with no file gives exactly this first message.
        assertEquals("Not a file.", errors.get(0).getMessage());
    }
}
