package hec.metvue.util.interfaces.prefs;

import java.awt.Color;

/**
 * Drawing settings for the map scale bar; these follow the same pattern as
 * INorthArrowDisplaySettings.
 */
public interface IMapScaleDisplaySettings {

    /**
     * setDrawScale method.
     *
     * @param drawScale
     *            draw the map scale.
     */
    void setDrawScale(boolean drawScale);

    /**
     * getDrawScale method.
     *
     * @return do draw the map scale or not.
     */
    boolean getDrawScale();

    /**
     * setLocation method.
     *
     * @param location
     *            for map scale.
     */
    void setLocation(MapScaleLocation location);

    /**
     * getLocation method.
     *
     * @return the map scale location.
     */
    MapScaleLocation getLocation();

    /**
     * setBackgroundColor method.
     *
     * @param backgroundColor
     *            for map scale.
     */
    void setBackgroundColor(Color backgroundColor);

    /**
     * getBackgroundColor method.
     *
     * @return the map scale background color.
     */
    Color getBackgroundColor();

    /**
     * setBackgroundTransparency method.
     *
     * @param backgroundTransparency
     *            to set the transparency for.
     */
    void setBackgroundTransparency(int backgroundTransparency);

    /**
     * getBackgroundTransparency method.
     *
     * @return the background transparency.
     */
    int getBackgroundTransparency();

    /**
     * setDrawBorder method.
     *
     * @param drawBorder
     *            map scale border.
     */
    void setDrawBorder(boolean drawBorder);

    /**
     * getDrawBorder method.
     *
     * @return whether to draw the border for the map scale.
     */
    boolean getDrawBorder();

    /**
     * setBorderColor method.
     *
     * @param borderColor
     *            of map scale.
     */
    void setBorderColor(Color borderColor);

    /**
     * getBorderColor method.
     *
     * @return the border color of the map scale.
     */
    Color getBorderColor();

    void saveSettings();
}
