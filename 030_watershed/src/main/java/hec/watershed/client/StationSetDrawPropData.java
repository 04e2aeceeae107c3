package hec.watershed.client;

import java.awt.Color;
import java.awt.Font;
import java.util.Hashtable;

/**
 * The drawing properties of station sets: names shown or not, their font, and the colors of met and observed
 * stations.
 */
public interface StationSetDrawPropData {
    boolean isDrawName();

    void setDrawName(boolean draw);

    Font getNameFont();

    void setNameFont(Font font);

    Color getMetStationColor();

    void setMetStationColor(Color c);

    Color getObservedStationColor();

    void setObservedStationColor(Color c);

    /**
     * A raw Hashtable, so callers must cast what they take from it.
     */
    Hashtable getProperties();

    void save();

    void setDefaults();
}
