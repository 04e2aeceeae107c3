/*
 * Declares the display options for a layer that draws per-polygon average z values. It holds key
 * strings plus a user-facing label and description for each option, and getters and setters for
 * the font, the font and outline colors, the draw order and a set of boolean flags. The total-area
 * and intersected-area averages are separate flags, so both, either or neither can be on. The
 * per-type draw entries are reached through one list getter and two sync methods: one takes an
 * attribute manager with a single type name, the other takes a list of current instance names.
 */
package hec.metvue.util.interfaces.prefs;

import hec.metvue.util.interfaces.attribute.IAttributeManager;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;

public interface IPolygonAvgZValuesDisplaySettings
{
	/**
	 * Label text for polygons whose type is not known.
	 */
	static public final String UNKNOWNPOLYGONTYPENAME = "Polygons of unknown type";

	/**
	 * Key strings from here through FILLPOLYGON identify each option by their text values, which
	 * are separate from the constant names.
	 */
	static public final String IGNOREPALETTETRANSPARENCYNODE = "ignorepalettetransparency";

	static public final String IGNOREPALETTEFILLPATTERNSNODE = "ignorepalettefillpatterns";

	static public final String FONTNAMENODE = "fontname";

	static public final String FONTSTYLENODE = "fontstyle";

	static public final String FONTSIZENODE = "fontsize";

	static public final String USESPECIFIEDFONTCOLORNODE = "usespecifiedfontcolor";

	static public final String FONTCOLORNODE = "fontcolor";

	static public final String POLYGONAVGOUTLINECOLORNODE = "polygonavgoutlinecolor";

	static public final String USESOLIDBACKGROUNDUNDERTEXTNODE = "usesolidbackgroundundertext";

	static public final String PRIMARYPOLYGONDRAWORDERNODE = "primarypolygondraworder";

	/**
	 * Its text, polygontypedrawcontrol, does not follow the constant name, so search for this key
	 * by its value.
	 */
	static public final String DRAWPOLYGONSROOTNODE = "polygontypedrawcontrol";

	static public final String POLYGONATTRIBUTENODE = "polygonattrib";

	static public final String DRAWPOLYGONTYPENODE = "drawpolygontype";

	/**
	 * Its value leaves out the words total area, but it still differs from the intersected-area
	 * key below, so the two flags do not share a key.
	 */
	static public final String DRAWPOLYGONAVGZVALUTOTALAREANODE = "drawpolygonavgzvaluenode";

	static public final String DRAWPOLYGONAVGZVALUEINTERSECTEDAREANODE = "drawpolygonavgzvalueintersectedareanode";

	static public final String DRAWPOLYGONNAMENODE = "drawpolygonnamenode";
	
	static public final String DRAWPOLYGONVOLUMEEQUIVALENTNODE = "drawpolygonvolumeequivalentnode";

	static public final String USELINETYPESASPOLYGONSNODE = "uselinetypesaspolygonsnode";

	/**
	 * These two keys use mixed-case text, unlike the lowercase keys above.
	 */
	static public final String DRAWSIMPLIFIEDPOLYGONS = "drawSimplifiedPolygons";

	static public final String FILLPOLYGON = "fillPolygon";


	/**
	 * Each NAME constant pairs with a DESCRIPTION constant that gives the short label and the
	 * longer explanatory text for one option.
	 */
	static public final String DRAWPOLYGONNAMENAME = "Display Polygon Names";

	static public final String DRAWPOLYGONNAMEDESCRIPTION = "If checked, the names of the polygons, if known, are shown at the center of the polygon.";
	
	/**
	 * By the two descriptions, the same computed volume is spread over different areas. A volume
	 * of 100 over a total polygon area of 50 gives 2, while over an intersected TIN area of 25 it
	 * gives 4.
	 */
	static public final String DRAWPOLYGONAVGZVALUETOTALAREANAME = "Display Polygon Averages for Polygon Area";

	static public final String DRAWPOLYGONAVGZVALUETOTALAREADESCRIPTION = "Display the average measurement value of the polygons based on the total area of the polygon. With this method the computed volume is applied to the total polygon area regardless of TIN coverage. This is appropriate when the portion of the polygon outside of the TIN umbrella or under undefined portions of a TIN should be considered as zero.";

	static public final String DRAWPOLYGONAVGZVALUEINTERSECTEDAREANAME = "Display Polygon Averages for Intersected Area";

	static public final String DRAWPOLYGONAVGZVALUEINTERSECTEDAREADESCRIPTION = "Display the average measurement value of the polygons based on the TIN/polygon intersected area. With this method the computed volume is applied only to the intersected area of TIN coverage. This is appropriate when the portion of the polygon outside of the TIN umbrella or under undefined portions of a TIN should be excluded from consideration.";

	static public final String DRAWPOLYGONVOLUMEEQUIVALENTNAME = "Display Polygon Volume Equivalents";

	static public final String DRAWPOLYGONVOLUMEEQUIVALENTDESCRIPTION = "If checked, the volume equivalent of the polygons are shown at the center of the polygon.";

	static public final String IGNOREPALETTETRANSPARENCYNAME = "Ignore Palette Transparency";

	static public final String IGNOREPALETTETRANSPARENCYDESCRIPTION = "If checked, the transparency portion of the color levels is not used.";

	static public final String USELINETYPESASPOLYGONSNAME = "Use Line Types as Polygons";

	static public final String USELINETYPESASPOLYGONSDESCRIPTION = "If checked, shapefile Line types can be considered for basing average computation. Normally only Polygon types are used..";

	static public final String IGNOREPALETTEFILLPATTERNSNAME = "Ignore Palette Fill Pattern";

	static public final String IGNOREPALETTEFILLPATTERNSDESCRIPTION = "If checked, the fill pattern portion of the color levels is not used.";

	static public final String USESOLIDBACKGROUNDUNDERTEXTNAME = "Use solid color under text";

	static public final String USESOLIDBACKGROUNDUNDERTEXTDESCRIPTION = "If checked, regardless of any pattern of the palette level, a solid color is used under the label.";
	
	static public final String ISFILLPOLYGONNAME = "Fill polygon";

	static public final String ISFILLPOLYGONDESCRIPTION = "If checked, the polygon will be filled with the color associated with the polygon average z value.";

	static public final String POLYGONOUTLINECOLORNAME = "Polygon Average Outline Color";

	static public final String POLYGONOUTLINECOLORDESCRIPTION = "Set the color for the polygon average shape outlines";

	static public final String FONTCOLORNAME = "Polygon Average Font Color";

	static public final String FONTCOLORDESCRIPTION = "Set the font color for the polygon averages";

	static public final String USESPECIFIEDFONTCOLORNAME = "Use Specified Font Color";

	static public final String USESPECIFIEDFONTCOLORDESCRIPTION = "If checked, use the specified font color. If not set, use inverse polygon color";

	static public final String DRAWSIMPLIFIEDPOLYGONSNAME = "Draw simplified polygons";

	static public final String DRAWSIMPLIFIEDPOLYGONSDESCRIPTION = "If checked, polygon average layer will draw the simplified polygons (used in computations), based on the simplification thresholds in the global settings.";




	/**
	 * Declared as a concrete ArrayList rather than a List, so implementations must hand back that
	 * type.
	 */
	ArrayList<IDrawPolygonZAttribs> getDrawPolygonZAttribs();

	Font getFont();

	Color getFontColor();
	Color getPolygonAverageOutlineColor();

	/**
	 * Uses the draw-order enum nested in ILayerControlSettings, which both
	 * setPrimaryPolygonDrawOrder overloads below also accept.
	 */
	ILayerControlSettings.PrimaryPolygonDrawOrder getPrimaryPolygonDrawOrder();

	boolean isDrawPolygonAvgZValueTotalArea();

	boolean isDrawPolygonAvgZValueIntersectedArea();

	boolean isDrawPolygonName();
	boolean isDrawPolygonVolumeEquivalent();

	boolean isDrawSimplifiedPolygons();

	boolean isIgnorePaletteFillPatterns();

	boolean isIgnorePaletteTransparency();

	boolean isUseLineTypesForPolygons();

	boolean isUseSolidBackgroundUnderText();

	boolean isUseSpecifiedFontColor();

	void setDrawPolygonAvgZValueTotalArea(boolean newDrawPolygonAvgZValueTotalArea);

	void setDrawPolygonAvgZValueIntersectedArea(boolean newDrawPolygonAvgZValueIntersectedArea);

	void setDrawPolygonName(boolean newDrawPolygonName);
	void setDrawPolygonVolumeEquivalent(boolean newDrawPolygonVolumeEquivalent);

	void setDrawSimplifiedPolygons(boolean newDrawSimplifiedPolygons);

	void setFont(Font newFont);

	void setFontColor(Color newFontColor);

	void setPolygonAverageOutlineColor(Color newPolygonAverageOutlineColor);

	void setIgnorePaletteFillPatterns(boolean newIgnorePaletteFillPatterns);

	void setIgnorePaletteTransparency(boolean newIgnorePaletteTransparency);

	/**
	 * Text overload of the draw-order setter; how the text maps to an enum constant is left to
	 * implementations, while the enum overload below sets the value directly.
	 */
	void setPrimaryPolygonDrawOrder(String newPriority);

	void setPrimaryPolygonDrawOrder(ILayerControlSettings.PrimaryPolygonDrawOrder newPrimaryPolygonDrawOrder);

	void setUseLineTypesForPolygons(boolean newUseLineTypesForPolygons);

	void setUseSolidBackgroundUnderText(boolean newUseSolidBackgroundUnderText);

	void setUseSpecifiedFontColor(boolean newSpecifiedFontColor);

	/**
	 * Handles one type name at a time; the boolean tells whether that type is being added.
	 */
	void syncPolygonDrawInstanceToAttributeInstances(IAttributeManager attributeManager,
			String typeName, boolean add);

	/**
	 * Bulk form that takes the whole list of current polygon draw instance names at once.
	 */
	void syncPolygonDrawInstanceToAttributeInstances(
			ArrayList<String> currentPolygonDrawInstances);

	/**
	 * Read and written with the ISFILLPOLYGON label and description texts and the FILLPOLYGON key.
	 */
	boolean isFillPolygon();
	void setFillPolygon(boolean state);
}
