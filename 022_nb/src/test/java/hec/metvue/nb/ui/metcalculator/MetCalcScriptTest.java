package hec.metvue.nb.ui.metcalculator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MetCalcScriptTest {

    @TempDir
    Path dir;

    /**
     * A saved script whose output file is kept relative to the script counts as unmodified once
     * loaded, so leaving it (New, or choosing another script) asks nothing.
     */
    @Test
    void savedUnchangedScriptIsNotModified() throws Exception {
        Path json = Files.createDirectories(dir.resolve("Scripts")).resolve("s1.json");
        Files.writeString(json, "[{\"OperationBlock\":{\"root\":[{\"SpatialDataWriter\":"
            + "{\"provider\":\"NativeFile\",\"outfile\":\"../x/out.tin\"}}]}}]");
        assertFalse(new MetCalcScript(json.toFile()).isModified());
    }

    /**
     * A saved script with two named blocks (as a difference of two suppliers has) loads each block
     * with its functions, which a run rebuilds the calculation from.
     */
    @Test
    void savedNestedBlocksLoadWithTheirFunctions() throws Exception {
        Path json = Files.writeString(dir.resolve("diff.json"), "[{\"OperationBlock\":{\"root\":["
            + "{\"OperationBlock\":{\"Block1\":[{\"GridReader\":{\"infile\":\"./p.txt\"}}]}},"
            + "{\"OperationBlock\":{\"Block2\":[{\"GridReader\":{\"infile\":\"./p.txt\"}},{\"MultiplyZValue\":{\"Multiply\":3.0}}]}},"
            + "{\"SpatialDataWriter\":{\"provider\":\"NativeFile\",\"outfile\":\"./out.tin\"}}]}}]");
        MetCalcScript script = new MetCalcScript(json.toFile());
        assertEquals(1, script.getTreeRoot().getChildAt(0).getChildCount());
        assertEquals(2, script.getTreeRoot().getChildAt(1).getChildCount());
    }
}
