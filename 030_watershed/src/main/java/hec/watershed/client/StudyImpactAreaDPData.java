package hec.watershed.client;

import java.awt.Color;
import java.awt.Font;

/**
 * Drawing properties for impact areas on the study map, held in one shared instance that getData returns.
 */
public class StudyImpactAreaDPData extends StudyDPData {
    /**
     * A compile-time constant, so it is set before DATA is built and load can use it.
     */
    private static final String P = "StudyImpactAreaDPData.";
    public boolean drawName;
    public Font nameFont;

    /**
     * Built once, when the class loads; its constructor reads the kept values.
     */
    private static final StudyImpactAreaDPData DATA = new StudyImpactAreaDPData();

    protected StudyImpactAreaDPData() {
        load();
    }

    public static StudyImpactAreaDPData getData() {
        return DATA;
    }

    /** Reads the properties (the defaults for those not kept). */
    public final void load() {
        drawName = bool(P + "drawName", true);
        nameFont = font(P + "nameFont", "SansSerif-bold-10");
    }

    /** Writes the properties. */
    public void save() {
        _props.setProp(P + "drawName", Boolean.toString(drawName));
        put(P + "nameFont", nameFont);
        // The file is saved only after both values are set.
        _props.saveProperties();
    }
}
