/*
 * Checks the rules for reading and running calculation files: how function names are resolved,
 * that every operation block must end with a consumer, and which command-line arguments
 * MetCalculator accepts. runOnSamplePoints builds a one-block calculation that reads the sample
 * points, applies the given function JSON and writes a TIN, then reads that TIN back. It is used
 * by the time-zone test and the rotation test.
 */
package hec.metvue.metcalculator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.metcalculator.functions.implementation.processors.RotateTin;
import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.AddZValue;
import hec.metvue.metcalculator.griddataeditor.settings.ReaderPlusShapefileSelectionFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.ioprovider.TinFileObject;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Rules of reading calculations: how functions are named, what a calculation must end with, and
 * which arguments the program takes.
 */
class MetCalculatorRulesTest {

    @TempDir
    Path dir;

    @Test
    void functionsAreFoundByClassNameOrAliasAndUnknownNamesAreRejected() {
        // Each lookup returns a new instance, as the next check shows.
        assertInstanceOf(AddZValue.class, UtilityManager.getUtility("AddZValue"));
        assertNotSame(UtilityManager.getUtility("AddZValue"), UtilityManager.getUtility("AddZValue"));
        // An alias resolves to a class whose name differs from it.
        assertInstanceOf(ReaderPlusShapefileSelectionFunction.class, UtilityManager.getUtility("ShapefileContainerFunction"));
        assertNull(UtilityManager.getUtility("NoSuchFunction"));

        // Written with single quotes and turned into JSON quotes on reading; one unknown function
        // name makes the whole read fail.
        String calculation = "[{'OperationBlock': {'b': [{'GridReader': {'infile': './p.txt'}}, {'NoSuchFunction': {}},"
                + " {'SpatialDataWriter': {'provider': 'NativeFile', 'outfile': './out.tin'}}]}}]";
        assertFalse(new MetCalculatorReadWrite().read(new StringReader(calculation.replace('\'', '"')), "calc.json"));
    }

    @Test
    void aBlockWithoutAConsumerStopsEveryBlock() throws Exception {
        // The copied points sit beside the calculation file, where its "./points.txt" points.
        Files.copy(Paths.get("../../samples/metcalculator/points.txt"), dir.resolve("points.txt"));
        Path json = dir.resolve("calc.json");
        // The closing "]}}\n]" of the sample is replaced so that a second block, holding only a
        // reader, is appended.
        Files.writeString(json, Files.readString(Paths.get("../../samples/metcalculator/calc.json")).replace("]}}\n]",
                "]}},\n  {\"OperationBlock\": {\"NoConsumer\": [{\"GridReader\": {\"infile\": \"./points.txt\"}}]}}\n]"));
        MetCalculatorReadWrite read = new MetCalculatorReadWrite();
        // The file still reads, so the missing consumer is caught later, when blocks are checked.
        assertTrue(read.read(Files.newBufferedReader(json), json.toString()));
        assertFalse(read.getOperationBlocks().get(1).endsWithConsumer());

        MetCalculator.main(new String[]{json.toString()});
        // The first block's output is not written either, though that block has a consumer.
        assertFalse(Files.exists(dir.resolve("result.tin")));
    }

    @Test
    void argumentsMustBeOneCalculationFileAndWellFormedSettings() throws Exception {
        Path json = Files.writeString(dir.resolve("calc.json"), "[]");
        Path notJson = Files.writeString(dir.resolve("calc.txt"), "{not json");
        // In order: no arguments, a file that is not JSON, two calculation files, a non-numeric
        // maximumMemory and threadCount with no value; each must throw IllegalArgumentException.
        for (String[] args : new String[][]{{}, {notJson.toString()}, {json.toString(), json.toString()},
                {json.toString(), "maximumMemory=lots"}, {json.toString(), "threadCount"}}) {
            assertThrows(IllegalArgumentException.class, () -> MetCalculator.main(args), String.join(" ", args));
        }
    }

    private ITINGrid runOnSamplePoints(String function, String outfile) throws Exception {
        Files.copy(Paths.get("../../samples/metcalculator/points.txt"), dir.resolve("points.txt"));
        Path json = Files.writeString(dir.resolve("calc.json"), "[{\"OperationBlock\": {\"b\": [{\"GridReader\": {\"infile\": \"./points.txt\"}}, "
                + function + ", {\"SpatialDataWriter\": {\"provider\": \"NativeFile\", \"outfile\": \"./" + outfile + "\"}}]}}]");
        MetCalculator.main(new String[]{json.toString()});
        // The time pattern in the name is replaced by the time the writer is expected to use,
        // 05:30 on 1 Jan 2020.
        Path written = dir.resolve(outfile.replace("%s:yyyyMMddHHmm%", "202001010530"));
        return TINFactory.readTINObject(TINFactory.getTinReadOptions(null, null, false, false, null), new TinFileObject(written.toString()), null, null, null);
    }

    @Test
    void aChangedTimeZoneNamesTheFileByTheTimesItStores() throws Exception {
        // the gages carry no zone: the first change only labels them GMT
        ITINGrid tin = runOnSamplePoints("{\"ChangeTimeZone\": {\"timeZone\": \"GMT\"}}, {\"ChangeTimeZone\": {\"timeZone\": \"IST\"}}",
                "f_%s:yyyyMMddHHmm%.tin");
        // the gages' hour 00:00 GMT is 05:30 IST, in the name and in the file
        assertEquals(Instant.parse("2020-01-01T00:00:00Z"), tin.getTINMetaData().getImageBegTime().toInstant());
        assertEquals("IST", tin.getTINMetaData().getTimezoneOfDataEncoding().getID());
    }

    @Test
    void aRotationEditedAfterTheEditorCopiedItIsSavedAndRuns() throws Exception {
        // The copy made by cloneFunction is the object edited, and writeFunction turns it into the
        // JSON placed between reader and writer.
        RotateTin rotate = MetCalculatorReadWrite.cloneFunction(new RotateTin());
        rotate.setRotation(90);
        rotate.setXCenter(-99.5);
        rotate.setYCenter(40.5);
        ITINGrid tin = runOnSamplePoints(MetCalculatorReadWrite.writeFunction(rotate), "rotated.tin");
        // G1 (-100, 40) turns a quarter about the centre to (-99, 40)
        ITINPoint g1 = tin.getTinPoints().stream().filter(p -> p.getZ() == 10.0).findFirst().orElseThrow();
        assertEquals(-99.0, g1.getLon(), 1e-3);
        assertEquals(40.0, g1.getLat(), 1e-3);
    }
}
