/*
 * Reads a text resource via BasinComps' class loader and logs it as one INFO message. Lines
 * starting with a single semicolon are dropped, and ";;" lines keep one semicolon. The
 * two-argument form logs a name first. A missing resource or read error is logged at SEVERE, not
 * thrown.
 */
package hec.metvue.base.tin.spatialUtil;

import hec.metvue.base.tin.spatialUtil.basincomps.BasinComps;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Usage class for process functions
 *
 */
public class Usage {

    public static void usage(String resourceFile) {
        StringBuilder error = new StringBuilder();
        try (InputStreamReader is = new InputStreamReader(BasinComps.class.getClassLoader().getResourceAsStream(resourceFile))) {
            BufferedReader reader = new BufferedReader(is);
            String s;
            while ((s = reader.readLine()) != null) {
                // Skips single-semicolon lines but lets ";;" lines through to the next branch.
                if (s.startsWith(";") && !s.startsWith(";;")) {
                    continue;
                }
                if (s.startsWith(";;")) {
                    // Drops only the first character, so ";;Usage" is logged as ";Usage".
                    error.append(s.substring(1)).append("\n");
                    continue;
                }
                error.append(s).append("\n");
            }
            Logger.getLogger(Usage.class.getName()).log(Level.INFO, error.toString());
        } catch (Exception ex) {
            Logger.getLogger(Usage.class.getName()).log(Level.SEVERE, "Error reading usage file: " + resourceFile, ex);
        }
    }

    public static void usage(String name, String resourceFile) {
        Logger.getLogger(Usage.class.getName()).log(Level.INFO, name);
        usage(resourceFile);
    }
}
