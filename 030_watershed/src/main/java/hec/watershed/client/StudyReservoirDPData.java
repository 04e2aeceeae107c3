/*
 * Holds the drawing settings for reservoirs: triangle, storage-reach and dam colors, the name and
 * polygon switches, the minimum dam width, the reach width and the name font. It moves them
 * between public fields and the property store _props inherited from StudyDPData. A single shared
 * instance is built when the class loads and is reached through getData, and its constructor runs
 * load to fill every field from the store or from fallbacks. Setters change fields in memory. save
 * writes all of them back and persists them, while getProperties exposes the same values as a
 * string map.
 */
package hec.watershed.client;

import hec.client.ResDrawPropData;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;
import java.util.Hashtable;

import rma.util.RMAIO;

public class StudyReservoirDPData extends StudyDPData
    implements Serializable, ResDrawPropData {
    /**
     * Property keys; load, save and getProperties must use the same key for each field so values
     * round-trip.
     */
    private static final String FILL_COLOR_STR =
                                "StudyReservoirDPData.TriangleFillColor";
    private static final String OUTLINE_COLOR_STR =
                                "StudyReservoirDPData.TriangleOutlineColor";
    private static final String REACH_FILL_COLOR_STR =
                                "StudyReservoirDPData.StorageReachFillColor";
    private static final String REACH_OUTLINE_COLOR_STR =
            "StudyReservoirDPData.StorageReachOutlineColor";
    private static final String DAM_COLOR_STR =
                                "StudyReservoirDPData.DamColor";
    private static final String DRAW_NAME_STR =
                                "StudyReservoirDPData.DrawName";
    private static final String DRAW_POLYGON_STR =
        "StudyReservoirDPData.DrawPolygon";
    private static final String MIN_DRAW_WIDTH_STR =
        "StudyReservoirDPData.MinimumDamWidth";
    private static final String REACH_WIDTH_STR =
        "StudyReservoirDPData.ReachWidth";
    private static final String NAME_FONT_STR =
        "StudyReservoirDPData.Name_Font";

    public Color triangleFillColor;
    public Color triangleOutlineColor;
    public Color reachFillColor;
    public Color reachOutlineColor;
    public Color damColor;
    public boolean drawName;
    public boolean drawRPolygon;
    public int minDamWidth;
    public int reachWidth;
    public Font nameFont;
    /**
     * Built during class initialisation, so its load has already run before any caller can reach
     * getData.
     */
    static StudyReservoirDPData _reservoirData =
        new StudyReservoirDPData();

    /**
     * Reused by every getProperties call; it is cleared and refilled each time, so a map returned
     * earlier changes when getProperties is called again.
     */
    private Hashtable _properties = new Hashtable();

    private static boolean _loaded = false;

    protected StudyReservoirDPData() {
        super();
        load();
    }

    /**
     * With no property store this returns at once, leaving the fields at their Java defaults (null
     * colors and font, false flags, zero widths) until setDefaults or the setters assign them.
     */
    private void load() {

        if (_props == null) {
            return;
        }

        // Colors are stored as the decimal string of Color.getRGB(), which is negative when alpha
        // is 255. Color.decode accepts the sign through Integer.decode and keeps only the low 24
        // bits, so the loaded color is opaque.
        String s = _props.getProp(FILL_COLOR_STR, "-16711681");
        triangleFillColor = Color.decode(s);

        s = _props.getProp(OUTLINE_COLOR_STR, "-16776961");
        triangleOutlineColor = Color.decode(s);

        s = _props.getProp(REACH_FILL_COLOR_STR, "-16711681");
        reachFillColor = Color.decode(s);

        s = _props.getProp(REACH_OUTLINE_COLOR_STR, "-16776961");
        reachOutlineColor = Color.decode(s);

        // The fallback comes from Color.lightGray.getRGB(), the same color setDefaults assigns.
        s = _props.getProp(DAM_COLOR_STR,
                           Integer.toString(Color.lightGray.getRGB()));
        damColor = Color.decode(s);

        s = _props.getProp(DRAW_NAME_STR, "true");
        // Boolean.valueOf is true only for "true", ignoring case; any other stored text, such as
        // "yes", loads as false.
        drawName = Boolean.valueOf(s).booleanValue();

        s = _props.getProp(DRAW_POLYGON_STR, "true");
        drawRPolygon = Boolean.valueOf(s).booleanValue();

        s = _props.getProp(MIN_DRAW_WIDTH_STR, "10");
        minDamWidth = RMAIO.parseInt(s);

        s = _props.getProp(REACH_WIDTH_STR, "8");
        reachWidth = RMAIO.parseInt(s);

        // The font is read as name-style-size, for example SansSerif-plain-10, the form
        // Font.decode parses.
        s = _props.getProp(NAME_FONT_STR, "SansSerif-plain-10");

        nameFont = Font.decode(s);
        // Falls back to plain 10-point SansSerif if decoding gives no font.
        if (nameFont == null) {
            nameFont = new Font("SansSerif", Font.PLAIN, 10);
        }

    }

    static public StudyReservoirDPData getData() {
        return _reservoirData;
    }

    /**
     * Sets built-in values in memory only; nothing reaches the store until save runs.
     */
    public void setDefaults() {
        triangleFillColor = Color.cyan;
        triangleOutlineColor = Color.blue;
        reachFillColor = Color.cyan;
        reachOutlineColor = Color.blue;
        damColor = Color.lightGray;
        drawName = true;
        drawRPolygon = true;
        minDamWidth = 10;
        reachWidth = 8;
        nameFont = new Font("SansSerif", Font.PLAIN, 10);
    }

    public void save() {
        if (_props == null) {
            return;
        }

        _props.setProp(FILL_COLOR_STR, "" + triangleFillColor.getRGB());
        _props.setProp(OUTLINE_COLOR_STR, "" + triangleOutlineColor.getRGB());
        _props.setProp(REACH_FILL_COLOR_STR, "" + reachFillColor.getRGB());
        _props.setProp(REACH_OUTLINE_COLOR_STR,
                       "" + reachOutlineColor.getRGB());
        _props.setProp(DAM_COLOR_STR, "" + damColor.getRGB());
        _props.setProp(DRAW_NAME_STR, "" + drawName);
        _props.setProp(DRAW_POLYGON_STR, "" + drawRPolygon);
        _props.setProp(MIN_DRAW_WIDTH_STR, "" + minDamWidth);
        _props.setProp(REACH_WIDTH_STR, "" + reachWidth);
        // The style part comes from the inherited getFontStyleString, whereas getProperties writes
        // the numeric style.
        _props.setProp(NAME_FONT_STR,
                       nameFont.getName() + "-" + getFontStyleString(nameFont) + "-" +
                       nameFont.getSize());
        // Runs once, after every key has been set above.
        _props.saveProperties();

    }

    /**
     * Builds a string snapshot under the same keys save uses; a null color or font field makes its
     * getRGB or getName call throw NullPointerException.
     */
    public Hashtable getProperties() {
        _properties.clear();
        _properties.put(FILL_COLOR_STR, "" + triangleFillColor.getRGB());
        _properties.put(OUTLINE_COLOR_STR,
                        "" + triangleOutlineColor.getRGB());
        _properties.put(REACH_FILL_COLOR_STR, "" + reachFillColor.getRGB());
        _properties.put(REACH_OUTLINE_COLOR_STR, "" + reachOutlineColor.getRGB());
        _properties.put(DAM_COLOR_STR, "" + damColor.getRGB());
        _properties.put(DRAW_NAME_STR, "" + drawName);
        _properties.put(DRAW_POLYGON_STR, "" + drawRPolygon);
        _properties.put(MIN_DRAW_WIDTH_STR, "" + minDamWidth);
        _properties.put(REACH_WIDTH_STR, "" + reachWidth);
        // Here the style is the integer from Font.getStyle(), so a plain 10-point SansSerif font
        // gives SansSerif-0-10.
        _properties.put(NAME_FONT_STR,
                       nameFont.getName() + "-" + nameFont.getStyle() + "-" + nameFont.getSize());

        return _properties;
    }

    public Color getReachOutlineColor() {
        return reachOutlineColor;
    }

    public double getMinDamWidth() {
        return (double) minDamWidth;
    }

    public Color getDamColor() {
        return damColor;
    }

    public Font getNameFont() {
        return nameFont;
    }

    public Color getTriangleFillColor() {
        return triangleFillColor;
    }

    public Color getTriangleOutlineColor() {
        return triangleOutlineColor;
    }

    public double getReachWidth() {
        return (double) reachWidth;
    }

    public Color getReachFillColor() {
        return reachFillColor;
    }

    public boolean isDrawName() {
        return drawName;
    }

    public boolean isDrawRPolygon() {
        return drawRPolygon;
    }

    /**
     * Setters only replace the field, with no null check and no persisting; call save to keep a
     * change.
     */
    public void setTriangleFillColor(Color selectedColor) {
        triangleFillColor = selectedColor;

    }

    public void setReachOutlineColor(Color selectedColor) {
        reachOutlineColor = selectedColor;

    }

    public void setReachFillColor(Color selectedColor) {
        reachFillColor = selectedColor;

    }

    public void setDamColor(Color selectedColor) {
        damColor = selectedColor;
    }

    public void setDrawName(boolean drawName) {
        this.drawName = drawName;
    }

    public void setDrawRPolygon(boolean drawPolygon) {
        this.drawRPolygon = drawPolygon;
    }

    public void setMinDamWidth(int width) {
        minDamWidth = width;
    }

    public void setReachWidth(int width) {
        reachWidth = width;
    }

    public void setNameFont(Font font) {
        nameFont = font;
    }

    public void setTriangleOutlineColor(Color selectedColor) {
        triangleOutlineColor = selectedColor;

    }

}
