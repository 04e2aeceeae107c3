package hec.watershed.client;

import java.awt.Color;
import java.awt.Font;

/**
 * Drawing properties for levees on the study map, held in one shared instance that getData returns.
 */
public class StudyLeveeDPData extends StudyDPData {
    private static final String P = "StudyLeveeDPData.";
    public Color fillColor;
    public Color outlineColor;
    public int leveeWidth;
    public boolean drawName;
    public Font nameFont;

    private static final StudyLeveeDPData DATA = new StudyLeveeDPData();

    protected StudyLeveeDPData() {
        load();
    }

    public static StudyLeveeDPData getData() {
        return DATA;
    }

    /** Reads the properties (the defaults for those not kept). */
    public final void load() {
        // Defaults apply only to keys not in the file. The width default of 4 matches the editor's
        // starting spinner value.
        fillColor = color(P + "fillColor", new Color(150, 75, 0));
        outlineColor = color(P + "outlineColor", Color.black);
        leveeWidth = integer(P + "leveeWidth", 4);
        drawName = bool(P + "drawName", true);
        nameFont = font(P + "nameFont", "SansSerif-plain-10");
    }

    /** Writes the properties. */
    public void save() {
        put(P + "fillColor", fillColor);
        put(P + "outlineColor", outlineColor);
        // The width and flag are written as text, for example "4" and "true". Colors and the font
        // go through put.
        _props.setProp(P + "leveeWidth", Integer.toString(leveeWidth));
        _props.setProp(P + "drawName", Boolean.toString(drawName));
        put(P + "nameFont", nameFont);
        _props.saveProperties();
    }
}
