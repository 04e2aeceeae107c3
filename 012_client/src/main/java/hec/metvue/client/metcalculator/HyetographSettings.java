/*
 * Holds a generate flag, a column name and two override strings for hyetograph output, copied to
 * and from attributes of a JDOM element. The element constructor delegates to load, and save
 * writes the attributes that load reads, returning the passed element so callers can nest it.
 */
package hec.metvue.client.metcalculator;

import org.jdom2.Element;

public class HyetographSettings {

    /**
     * Attribute names for the two optional overrides, used by both load and save.
     */
    public static final String A_PART_TIME_SERIES_OVERRIDE = "aPartTimeSeriesOverride";
    public static final String C_PART_OVERRIDE = "cPartOverride";
    /**
     * The flag and column name are stored under the literal attribute names "generatehyetographs"
     * and "location" rather than through constants, so those strings must match in load and save.
     */
    private boolean saveHyetographs;
    private  String hyetographColumnName;
    private String aPartTimeSeriesOverride;
    private String cPartOverride;

    public HyetographSettings(boolean saveHyetographs, String hyetographColumnName, String aPartTimeSeriesOverride, String cPartOverride){
        this.saveHyetographs =saveHyetographs;
        this.hyetographColumnName = hyetographColumnName;
        this.aPartTimeSeriesOverride = aPartTimeSeriesOverride;
        this.cPartOverride = cPartOverride;
    }

    public HyetographSettings(Element hyetographSettingsElement){
        load(hyetographSettingsElement);
    }

    public void load(Element hyetographSettingsElement){
        // A missing flag reads as false, and a missing column name or override reads as null; none
        // of these lookups throw.
        this.saveHyetographs = Boolean.parseBoolean(hyetographSettingsElement.getAttributeValue("generatehyetographs"));
        this.hyetographColumnName = hyetographSettingsElement.getAttributeValue("location");
        this.aPartTimeSeriesOverride = hyetographSettingsElement.getAttributeValue(A_PART_TIME_SERIES_OVERRIDE);
        this.cPartOverride = hyetographSettingsElement.getAttributeValue(C_PART_OVERRIDE);
    }

    public Element save(Element hyetographSettingsElement){
        hyetographSettingsElement.setAttribute("generatehyetographs", Boolean.toString(this.saveHyetographs));
        hyetographSettingsElement.setAttribute("location", hyetographColumnName);
        hyetographSettingsElement.setAttribute(A_PART_TIME_SERIES_OVERRIDE, this.aPartTimeSeriesOverride);
        hyetographSettingsElement.setAttribute(C_PART_OVERRIDE, this.cPartOverride);
        return hyetographSettingsElement;
    }

    public boolean isSaveHyetographs() {
        return saveHyetographs;
    }

    public String getHyetographColumnName() {
        return hyetographColumnName;
    }

    public String getAPartTimeSeriesOverride(){
        return aPartTimeSeriesOverride;
    }

    public String getCPartOverride(){
        return cPartOverride;
    }
}
