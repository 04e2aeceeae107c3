/*
 * Holds four grid output options, a flag, a path, a shapefile name and a resolution, and moves
 * them to and from attributes of a JDOM element. Build it directly, or from an element, in which
 * case the constructor calls load. save writes the same four attributes that load reads, so a
 * saved element loads back to equal values.
 */
package hec.metvue.client.metcalculator;

import org.jdom2.Element;

public class DssGridSaveSettings {
    /**
     * Attribute names shared by load and save; renaming one stops previously saved elements from
     * being read back.
     */
    public static final String SAVE_DSS_GRIDS = "saveDssGrids";
    public static final String DSS_GRID_PATH = "dssGridPath";
    public static final String GRID_EXTENTS_SHAPEFILE = "gridExtentsShapefile";
    public static final String GRID_RESOLUTION = "gridResolution";

    private boolean saveDssGrids;
    private String dssGridPath;
    private String gridExtentsShapefile;
    private double gridResolution;

    public DssGridSaveSettings(boolean saveDssGrids, String dssGridPath, String gridExtentsShapefile, double gridResolution){
        this.saveDssGrids = saveDssGrids;
        this.dssGridPath = dssGridPath;
        this.gridExtentsShapefile = gridExtentsShapefile;
        this.gridResolution = gridResolution;
    }

    public DssGridSaveSettings(Element dssGridSaveSettingsElement){
        load(dssGridSaveSettingsElement);
    }

    public void load(Element dssGridSaveSettingsElement){
        // An absent flag attribute reads as false, but an absent resolution attribute makes
        // Double.parseDouble throw, so the resolution is required.
        this.saveDssGrids = Boolean.parseBoolean(dssGridSaveSettingsElement.getAttributeValue(SAVE_DSS_GRIDS));
        this.dssGridPath = dssGridSaveSettingsElement.getAttributeValue(DSS_GRID_PATH);
        this.gridExtentsShapefile = dssGridSaveSettingsElement.getAttributeValue(GRID_EXTENTS_SHAPEFILE);
        this.gridResolution = Double.parseDouble(dssGridSaveSettingsElement.getAttributeValue(GRID_RESOLUTION));
    }

    public Element save(Element dssGridSaveSettingsElement){
        dssGridSaveSettingsElement.setAttribute(SAVE_DSS_GRIDS, Boolean.toString(this.saveDssGrids));
        dssGridSaveSettingsElement.setAttribute(DSS_GRID_PATH, this.dssGridPath);
        dssGridSaveSettingsElement.setAttribute(GRID_EXTENTS_SHAPEFILE, this.gridExtentsShapefile);
        // Double.toString round-trips exactly: for example 250.0 is written as "250.0" and parsed
        // back to 250.0.
        dssGridSaveSettingsElement.setAttribute(GRID_RESOLUTION, Double.toString(this.gridResolution));
        return dssGridSaveSettingsElement;
    }

    public boolean isSaveDssGrids() {
        return saveDssGrids;
    }

    public String getDssGridPath() {
        return dssGridPath;
    }

    public String getGridExtentsShapefile() {
        return gridExtentsShapefile;
    }

    public double getGridResolution(){
        return  gridResolution;
    }
}
