/*
 * The reference is a file, so only its two parent directories count: going from /tmp/project up to
 * / gives ../..
 */
package hec.metvue.util.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class FileHelperTest {

    @Test
    void theRootDirectoryIsRelativizedToTheReferencesAncestors() {
        assertEquals(Paths.get("../.."), FileHelper.relativizePath(Paths.get("/"), Paths.get("/tmp/project/script.json")));
    }
}
