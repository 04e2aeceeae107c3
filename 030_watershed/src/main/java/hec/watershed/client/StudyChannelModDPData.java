package hec.watershed.client;

import java.awt.Color;
import java.awt.Font;

/**
 * Drawing properties for channel modifications on the study map, held in one shared instance that getData returns.
 */
public class StudyChannelModDPData extends StudyDPData {
    private static final String P = "StudyChannelModDPData.";
    public Color fillColor;
    public int channelModWidth;
    public boolean drawName;
    public Font nameFont;

    /**
     * Built during class initialisation, after StudyDPData has set _props, so the file is read
     * once. Later changes to it need load() again.
     */
    private static final StudyChannelModDPData DATA = new StudyChannelModDPData();

    protected StudyChannelModDPData() {
        load();
    }

    public static StudyChannelModDPData getData() {
        return DATA;
    }

    /** Reads the properties (the defaults for those not kept). */
    public final void load() {
        fillColor = color(P + "fillColor", Color.orange);
        channelModWidth = integer(P + "channelModWidth", 8);
        drawName = bool(P + "drawName", true);
        nameFont = font(P + "nameFont", "SansSerif-plain-10");
    }

    /** Writes the properties. */
    public void save() {
        put(P + "fillColor", fillColor);
        // Written as plain text that integer and bool read back.
        _props.setProp(P + "channelModWidth", Integer.toString(channelModWidth));
        _props.setProp(P + "drawName", Boolean.toString(drawName));
        put(P + "nameFont", nameFont);
        _props.saveProperties();
    }
}
