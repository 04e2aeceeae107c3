/*
 * Runs each command-line tool's main with bad or help arguments and checks what it logs or throws.
 * logged wraps a main in a LogCapture and returns the INFO-and-above text, so each test can search
 * the messages a tool produced. TOOLS maps each tool's name to its main for the tests that loop
 * over all of them.
 */
package hec.metvue.base.tin.spatialUtil;

import static org.junit.jupiter.api.Assertions.*;

import hec.metvue.base.LogCapture;
import hec.metvue.base.tin.spatialUtil.basincomps.BasinComps;
import hec.metvue.base.util.DeploymentAid;

import java.io.File;
import java.util.Map;
import java.util.logging.Level;

import org.junit.jupiter.api.Test;

/**
 * The command-line rules the tools share: help and bad options give the usage or an error, and a
 * missing input is reported.
 */
class ToolArgumentsTest {

    /**
     * Lets each static main, which may throw checked exceptions, be held as a method reference.
     */
    interface Main {
        void run(String[] args) throws Exception;
    }

    /**
     * Map.of has no fixed iteration order, so the help test must not depend on which tool runs
     * first.
     */
    static final Map<String, Main> TOOLS = Map.of(
        "TriangulateTin", TriangulateTin::main,
        "AddTin", AddTin::main,
        "CalRad", CalRad::main,
        "GridReader", GridReader::main,
        "GageToTin", GageToTin::main,
        "BasinComps", BasinComps::main,
        "ProjectTinToGrid", ProjectTinToGrid::main,
        "DeploymentAid", DeploymentAid::main);

    static String logged(Main main, String... args) throws Exception {
        // The handler is removed even when the tool throws, and the text is read before the
        // capture closes.
        try (LogCapture log = new LogCapture()) {
            main.run(args);
            return log.text(Level.INFO);
        }
    }

    @Test
    void helpShowsEachToolsUsageWithoutItsCommentLines() throws Exception {
        for (Map.Entry<String, Main> tool : TOOLS.entrySet()) {
            String text = logged(tool.getValue(), "-?");
            // The tool's name from the map key must follow "Usage: ", tying each help text to its
            // own tool.
            assertTrue(text.contains("Usage: " + tool.getKey()), tool.getKey() + ": " + text);
            // Lines marked "; Usage text" must stay out of the printed help.
            assertFalse(text.contains("; Usage text"), tool.getKey());
        }
    }

    @Test
    void unknownOptionsAreRefused() throws Exception {
        // The two tools report a bad option in different words, so each is matched separately.
        assertTrue(logged(TriangulateTin::main, "-bogus").contains("[-bogus] option not recognized"));
        assertTrue(logged(CalRad::main, "-bogus").contains("Error while trying to process command line"));
        // DeploymentAid throws instead of logging, both for an unknown option and for "noprompt"
        // written without its dash.
        assertThrows(Exception.class, () -> DeploymentAid.main(new String[]{"-bogus"}));
        assertThrows(Exception.class, () -> DeploymentAid.main(new String[]{"noprompt"}));
    }

    @Test
    void missingInputFilesAreReported() throws Exception {
        String missing = ToolJobsTest.sample("missing.tin");
        String existing = ToolJobsTest.sample("points.txt");
        // The message names the missing control file by its canonical path, so the expected text
        // is built the same way.
        assertTrue(logged(CalRad::main, "-controlFile", missing, "-sourceFile", existing).contains("Cannot process file " + new File(missing).getCanonicalPath()));
        assertTrue(logged(BasinComps::main, "-tinfile", missing, "-basinfile", ToolJobsTest.sample("basin.shp"))
            .contains("Unable to read first TIN"));
        assertTrue(logged(GridReader::main, "-infile", missing, "-outfile", missing, "-writeProvider", "NativeFile")
            .contains("No available TIN provider was able to parse input file: " + missing));
    }
}
