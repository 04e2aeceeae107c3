/*
 * Declares the label options for TIN z values at gages: font, foreground and background colors,
 * whether the gage name and amount are shown, and the output unit family. It also covers palette
 * transparency handling, whether labels follow the scale color, and an IPaletteLevel returned by
 * getUnderScaleDef.
 */
package hec.metvue.util.interfaces.prefs;

import hec.metvue.util.interfaces.palette.IPaletteLevel;
import hec.metvue.util.util.UnitConversion;

import java.awt.Color;
import java.awt.Font;

public interface ITinZValuesDisplaySettings
{

	Color getBackgroundLabelColor();

	Font getFont();

	Color getForegroundLabelColor();

	UnitConversion.UNITFAMILY getOutputUnits();

	IPaletteLevel getUnderScaleDef();

	boolean isGageLabelFollowsScaleColor();

	boolean isIgnorePaletteTransparency();

	/**
	 * When set, the background label color is not used; its setter sits right below rather than
	 * with the other setters.
	 */
	boolean isIgnoreBackgroundColor();
	void setIgnoreBackgroundColor(boolean inIgnoreBackgroundColor);

	boolean isShowGageAmount();

	boolean isShowGageName();

	void setBackgroundLabelColor(Color newBackgroundLabelColor);

	void setFont(Font newFont);

	void setForegroundLabelColor(Color newForegroundLabelColor);

	void setGageLabelFollowsScaleColor(boolean newGageLabelFollowsScaleColor);

	void setIgnorePaletteTransparency(boolean newIgnorePaletteTransparency);

	void setOutputUnits(UnitConversion.UNITFAMILY newOutputUnits);

	void setShowGageAmount(boolean newShowGageValue);

	void setShowGageName(boolean newShowGageName);

	void setUnderScaleDef(IPaletteLevel newUnderScaleDef);

}
