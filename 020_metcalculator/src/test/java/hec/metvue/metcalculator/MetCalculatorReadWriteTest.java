package hec.metvue.metcalculator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MetCalculatorReadWriteTest {

    @TempDir
    Path dir;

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
}
