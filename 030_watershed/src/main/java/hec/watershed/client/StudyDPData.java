package hec.watershed.client;

import hec.properties.HECProperties;

import java.awt.Font;
import java.io.File;

/**
 * The base of the study map's drawing properties: they are read from and written to the user's study drawing property
 * file (studyDrawing.properties in the preferences folder).
 */
public class StudyDPData {
    /**
     * One file is shared by every drawing property class, each with its own key prefix. The folder
     * is hec.prefs.dir, or .hecprefs under the home directory.
     */
    protected static HECProperties _props = new HECProperties(new File(
            System.getProperty("hec.prefs.dir", System.getProperty("user.home") + "/.hecprefs"), "studyDrawing.properties"));

    protected StudyDPData() {
    }

    /** The style word of a font as Font.decode reads it: plain, bold, italic or bolditalic. */
    public static String getFontStyleString(Font f) {
        if (f == null) {
            return "plain";
        }
        if (f.isBold() && f.isItalic()) {
            return "bolditalic";
        }
        return f.isBold() ? "bold" : f.isItalic() ? "italic" : "plain";
    }

    /** Reads a color kept as its RGB number, or the default. */
    protected static java.awt.Color color(String key, java.awt.Color dflt) {
        try {
            // Alpha is kept: with true, the top byte of the number is the alpha, so a stored
            // -16777216 is opaque black. Text that is not a number gives the default.
            return new java.awt.Color(Integer.parseInt(_props.getProp(key, Integer.toString(dflt.getRGB()))), true);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    protected static Font font(String key, String dflt) {
        Font f = Font.decode(_props.getProp(key, dflt));
        // A null decode falls back to the default text.
        return f == null ? Font.decode(dflt) : f;
    }

    protected static int integer(String key, int dflt) {
        try {
            // Blanks around the number are trimmed, and other text gives the default.
            return Integer.parseInt(_props.getProp(key, Integer.toString(dflt)).trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    protected static boolean bool(String key, boolean dflt) {
        // Any text but "true", in any case, reads as false rather than the default.
        return Boolean.parseBoolean(_props.getProp(key, Boolean.toString(dflt)));
    }

    protected static void put(String key, java.awt.Color c) {
        // c must not be null.
        _props.setProp(key, Integer.toString(c.getRGB()));
    }

    protected static void put(String key, Font f) {
        // Written as name-style-size, the form that font() decodes.
        _props.setProp(key, f.getName() + "-" + getFontStyleString(f) + "-" + f.getSize());
    }
}
