package hec.metvue.util.interfaces.prefs;

import java.awt.Color;

/**
 * Drawing settings for the north arrow; these follow the same pattern as IMapScaleDisplaySettings.
 */
public interface INorthArrowDisplaySettings {

    /**
     * setDrawNorthArrow method.
     * 
     * @param drawNorthArrow
     *            to draw.
     */
    void setDrawNorthArrow(boolean drawNorthArrow);

    /**
     * getDrawNorthArrow method.
     * 
     * @return whether to draw the north arrow.
     */
    boolean getDrawNorthArrow();

    /**
     * setLocation method.
     * 
     * @param location
     *            for north arrow.
     */
    void setLocation(MapScaleLocation location);

    /**
     * getLocation method.
     * 
     * @return the location of the north arrow.
     */
    MapScaleLocation getLocation();

    /**
     * setBackgroundColor method.
     * 
     * @param backgroundColor
     *            for north arrow.
     */
    void setBackgroundColor(Color backgroundColor);

    /**
     * getBackgroundColor method.
     * 
     * @return the north arrow background color.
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
     * @param drawBorderB
     *            north arrow border.
     */
    void setDrawBorder(boolean drawBorderB);

    /**
     * getDrawBorder method.
     * 
     * @return whether to draw the border for the north arrow.
     */
    boolean getDrawBorder();

    /**
     * setBorderColor method.
     * 
     * @param borderColor
     *            of north arrow.
     */
    void setBorderColor(Color borderColor);

    /**
     * getBorderColor method.
     * 
     * @return the border color of the north arrow.
     */
    Color getBorderColor();

    /**
     * saveSettings method.
     */
    void saveSettings();
}
