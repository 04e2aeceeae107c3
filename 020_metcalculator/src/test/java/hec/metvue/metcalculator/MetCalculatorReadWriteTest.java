package hec.metvue.metcalculator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonWriter;

import hec.metvue.base.tin.spatialUtil.TriangulateTin;
import hec.metvue.metcalculator.functions.implementation.processors.RotateTin;
import hec.metvue.metcalculator.functions.implementation.processors.ScaleTin;
import hec.metvue.metcalculator.functions.implementation.suppliers.dataproduct.MinMaxTempDataProductSupplier;
import hec.metvue.metcalculator.functions.implementation.suppliers.dataproduct.SingleProductSupplier;
import hec.metvue.util.conversion.StandardHydrologicGrid;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MetCalculatorReadWriteTest {

    @TempDir
    Path dir;

    /**
     * A min/max temperature product writes each supplier under its key as the supplier's function
     * object, the form its load reads back.
     */
    @Test
    void minMaxTemperatureSuppliersAreWrittenUnderTheirKeys() {
        String json = MetCalculatorReadWrite.writeFunction(new MinMaxTempDataProductSupplier(new Supplier(), new Supplier(), "Temp"));
        JsonObject written = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("MinMaxTempDataProductSupplier");
        assertEquals(Set.of("Supplier"), written.getAsJsonObject("MAXIMUM").keySet());
        assertEquals(Set.of("Supplier"), written.getAsJsonObject("MINIMUM").keySet());
    }

    /** A product supplier with nothing of its own to write. */
    static class Supplier extends SingleProductSupplier {
        @Override
        public void write(JsonWriter writer) {
        }
    }

    /**
     * A path a function sets while the calculation is read (as a Python script function does) stays
     * absolute, so it resolves at compute time from any working folder.
     */
    @Test
    void pathsSetWhileACalculationIsReadStayAbsolute() throws Exception {
        Path json = Files.writeString(dir.resolve("calc.json"), "[]");
        String script = dir.resolve("script.py").toString();
        List<String> seen = new ArrayList<>();
        new MetCalculatorReadWrite().read(new StringReader("[]") {
            @Override
            public int read(char[] buffer, int offset, int length) throws IOException {
                seen.add(MetCalculatorReadWrite.relativizeFilePath(script));
                return super.read(buffer, offset, length);
            }
        }, json.toString());
        assertEquals(script, seen.get(0));
    }

    /** A scale set without an origin (the TIN's corner is then used) is copied as it is. */
    @Test
    void aScaleWithoutAnOriginIsCopied() {
        ScaleTin scale = new ScaleTin();
        scale.setXMultiplier(2);
        scale.setYMultiplier(3);
        ScaleTin copy = MetCalculatorReadWrite.cloneFunction(scale);
        assertEquals(2, copy.getXMultiplier());
        assertEquals(3, copy.getYMultiplier());
    }

    /** A scale read with a projection and no origin keeps the TIN's lower-left corner, in that projection, in place. */
    @Test
    void aScaleInAProjectionWithoutAnOriginKeepsTheTinsCornerInPlace() throws Exception {
        Path points = Files.writeString(dir.resolve("gages.txt"), "Three gages\nunits: mm\nlabel: PRECIP\nbtime: 01Jun2021:0000\netime: 01Jun2021:0100\n"
                + "G1 38.0 -98.0 1 1\nG2 38.0 -97.0 2 1\nG3 39.0 -97.5 3 1\n");
        ITINGrid tin = new TriangulateTin().triangulateTinFromFile(points.toString(), null, new TriangulateTin.TriangulateTinCommandArgs(), true, true, 0, null);
        JsonObject args = new JsonObject();
        args.addProperty("SCALEX", 2);
        args.addProperty("SCALEY", 2);
        args.addProperty("SCALECC", new StandardHydrologicGrid().getWKT());
        JsonObject json = new JsonObject();
        json.add("ScaleTin", args);
        ScaleTin scale = (ScaleTin) MetCalculatorReadWrite.readFunction(json.toString());

        IXYPoint corner = tin.getHullExtentXY(scale.getCoordinateConversion()).min();
        Point2D p = scale.getAffineTransform(tin).transform(new Point2D.Double(corner.getX(), corner.getY()), null);
        assertEquals(corner.getX(), p.getX(), 1e-6);
        assertEquals(corner.getY(), p.getY(), 1e-6);
    }

    /** The angle of a rotation read from a calculation is in degrees. */
    @Test
    void aRotationReadWithAnOriginTurnsByDegrees() {
        RotateTin rotate = (RotateTin) MetCalculatorReadWrite.readFunction("{\"RotateTin\": {\"ANGLE\": 90, \"ORIGINLON\": -99.5, \"ORIGINLAT\": 40.5}}");
        // a point half a degree east of the origin turns a quarter, to half a degree north of it
        Point2D p = rotate.getAffineTransform(null).transform(new Point2D.Double(-99.0, 40.5), null);
        assertEquals(-99.5, p.getX(), 1e-9);
        assertEquals(41.0, p.getY(), 1e-9);
    }

    /** A rotation about the TIN's centroid is read. */
    @Test
    void aRotationAboutTheTinCentroidIsRead() {
        RotateTin rotate = (RotateTin) MetCalculatorReadWrite.readFunction("{\"RotateTin\": {\"ANGLE\": 90, \"CENTROID\": \"TIN\"}}");
        assertNotNull(rotate);
        assertEquals(90, rotate.getRotationInDegrees(), 1e-9);
    }
}
