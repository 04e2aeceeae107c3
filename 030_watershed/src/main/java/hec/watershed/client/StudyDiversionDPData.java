/*
 * Holds the diversion drawing settings in one instance, created when the class loads. load reads
 * each field from the shared property file under the "StudyDiversionDPData." prefix, using
 * defaults for missing values. Callers change the public fields and call save, which writes them
 * back and stores the file.
 */
package hec.watershed.client;

import java.awt.Color;
import java.awt.Font;

/**
 * Drawing properties for diversions on the study map, held in one shared instance that getData returns.
 */
public class StudyDiversionDPData extends StudyDPData {
    private static final String P = "StudyDiversionDPData.";
    public Color fillColor;
    public Color conColor;
    public Color disConColor;
    public int diversionWidth;
    public boolean drawName;
    public Font nameFont;

    /**
     * The constructor runs load, so DATA reflects the file as it was when the class loaded. Later
     * changes to the file need another load.
     */
    private static final StudyDiversionDPData DATA = new StudyDiversionDPData();

    protected StudyDiversionDPData() {
        load();
    }

    public static StudyDiversionDPData getData() {
        return DATA;
    }

    /** Reads the properties (the defaults for those not kept). */
    public final void load() {
        fillColor = color(P + "fillColor", Color.magenta);
        conColor = color(P + "conColor", Color.green.darker());
        disConColor = color(P + "disConColor", Color.red);
        // A width that cannot be parsed falls back to 6, and unreadable drawName text reads as
        // false.
        diversionWidth = integer(P + "diversionWidth", 6);
        drawName = bool(P + "drawName", true);
        nameFont = font(P + "nameFont", "SansSerif-plain-10");
    }

    /** Writes the properties. */
    public void save() {
        put(P + "fillColor", fillColor);
        put(P + "conColor", conColor);
        put(P + "disConColor", disConColor);
        // Width and flag are stored as plain text, the form that integer and bool parse on the
        // next load.
        _props.setProp(P + "diversionWidth", Integer.toString(diversionWidth));
        _props.setProp(P + "drawName", Boolean.toString(drawName));
        put(P + "nameFont", nameFont);
        _props.saveProperties();
    }
}
