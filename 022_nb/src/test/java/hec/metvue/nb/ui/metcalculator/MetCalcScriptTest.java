package hec.metvue.nb.ui.metcalculator;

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
}
