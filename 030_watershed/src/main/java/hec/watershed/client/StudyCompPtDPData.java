package hec.watershed.client;

import java.awt.Color;
import java.awt.Font;

/**
 * Drawing properties for computation points on the study map, held in one shared instance that getData returns.
 */
public class StudyCompPtDPData extends StudyDPData {
    private static final String P = "StudyCompPtDPData.";
    public Color fillColor;
    public Color outlineColor;
    public int compPtWidth;
    public boolean drawName;
    public Font nameFont;

    /**
     * Built during class initialisation, after StudyDPData has set _props, so the file is read
     * once. Later changes to it need load() again.
     */
    private static final StudyCompPtDPData DATA = new StudyCompPtDPData();

    protected StudyCompPtDPData() {
        load();
    }

    public static StudyCompPtDPData getData() {
        return DATA;
    }

    /** Reads the properties (the defaults for those not kept). */
    public final void load() {
        fillColor = color(P + "fillColor", Color.yellow);
        outlineColor = color(P + "outlineColor", Color.black);
        compPtWidth = integer(P + "compPtWidth", 8);
        drawName = bool(P + "drawName", true);
        nameFont = font(P + "nameFont", "SansSerif-plain-10");
    }

    /** Writes the properties. */
    public void save() {
        put(P + "fillColor", fillColor);
        put(P + "outlineColor", outlineColor);
        // Written as plain text that integer and bool read back.
        _props.setProp(P + "compPtWidth", Integer.toString(compPtWidth));
        _props.setProp(P + "drawName", Boolean.toString(drawName));
        put(P + "nameFont", nameFont);
        _props.saveProperties();
    }
}
