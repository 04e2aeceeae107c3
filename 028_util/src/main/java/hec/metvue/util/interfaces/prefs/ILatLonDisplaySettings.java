/*
 * Declares how latitude/longitude lines are drawn: line colour, thickness and LineStyle, latitude
 * and longitude spacing as ints, label visibility and Font, and a saveSettings call.
 */
package hec.metvue.util.interfaces.prefs;

import hec.metvue.util.geometry.LineStyle;

import java.awt.Color;
import java.awt.Font;

public interface ILatLonDisplaySettings {

    Color getLineColor();

    void setLineColor(Color lineColor);

    int getLineThickness();

    void setLineThickness(int lineThickness);

    int getLatitudeSpacing();

    void setLatitudeSpacing(int latitudeSpacing);

    int getLongitudeSpacing();

    void setLongitudeSpacing(int longitudeSpacing);

    /**
     * Label visibility is set with showLabels and read with labelsShown, not with a set/get pair.
     */
    void showLabels(boolean showLabels);

    boolean labelsShown();

    Font getLabelFont();

    void setLabelFont(Font font);

    LineStyle getLineStyle();

    void setLineStyle(LineStyle lineStyle);

    void saveSettings();
}
