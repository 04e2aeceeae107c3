/*
 * Declares the central control of map layers. The Layer enum lists each drawable layer with its
 * short and long labels, default on/off state, the change message it fires and a static flag. A
 * block of string constants names those change messages and others. An implementation hands out
 * one ILayerObject per Layer, reports and sets whether each is active, and exposes the display
 * settings objects for contours, annotations, map, terrain, gage interpolation, polygon averages,
 * TIN values and grid, lat/lon, map scale, north arrow, internet map, raster and wind. It returns
 * its ICommonWorkspaceSettings parent and its Preferences node, and fireLayerChanged takes the
 * ILayerObject that changed.
 */
package hec.metvue.util.interfaces.prefs;

import java.util.List;
import java.util.prefs.Preferences;

public interface ILayerControlSettings {

    /**
     * Chooses how primary polygons are drawn, and each constant carries a user-facing description.
     */
    public enum PrimaryPolygonDrawOrder {
        /**
         * The trailing comma before the semicolon is legal Java and adds no constant.
         */
        ByOrderEncountered("Sequentially as encountered"), ByAttributeOrder("By Defined Attribute Type"),;

        private final String _description;

        PrimaryPolygonDrawOrder(String description) {
            _description = description;

        }

        public String getDescription() {
            return _description;
        }

        /**
         * Although it is an instance method, it ignores its own constant and returns the
         * description of every constant in declaration order, so the result is {"Sequentially as
         * encountered", "By Defined Attribute Type"}.
         */
        public String[] getDescriptions() {
            String[] s = new String[PrimaryPolygonDrawOrder.values().length];
            for (int i = 0; i < PrimaryPolygonDrawOrder.values().length; i++) {
                s[i] = PrimaryPolygonDrawOrder.values()[i].getDescription();
            }
            return s;
        }
    }

    public enum Layer {
        /**
         * The message arguments name the DRAW...CHANGED fields declared further down. This forward
         * use is legal because the enum is a separate nested class and those fields are
         * compile-time constant Strings.
         */
        internetmap("Internet Maps", false, DRAWINTERNETMAPCHANGED,
                "Displays Map Tiles from the internet (OpenStreetMap, Google, Bing,...)", true),
        terrain("Terrain", true, DRAWTERRAINCHANGED, "Show the terrain layer", true),
        maps("Maps", true, DRAWMAPSCHANGED, "Show the mapping layer (basin outlines, state lines etc.)", true),
        tingrid("TIN Grid/Mesh", false, DRAWTINGRIDCHANGED,
                "Display the mesh that comprises the TIN.", true),
        contours("Contour Bands &/or Isohyets", true, DRAWCONTOURSCHANGED, "Contour the Z scale data", false),
        influencepolygons("Theissen Polygons", false, DRAWINFLUENCEPOLYGONSCHANGED,
                "Display the influence (theissen) polygons comprising the TIN", false),
        raster("Raster", false, DRAWRASTERCHANGED, "Raster the data", false),
        wind("Wind", false, DRAWWINDCHANGED, "Wind layer with vector arrows depicting wind direction and speed",
                false),
        annotations("Annotations/Markups", true, DRAWANNOTATIONSCHANGED, "Display the annotations layer.", true),
        polygonavg("Polygon/Basin Averages", true, DRAWPOLYGONAVGZVALUESCHANGED,
                "Show the computed averages for defined polygon files", false),
        zvalues("Point Measurement Values", false, DRAWTINZVALUESCHANGED,
                "Display the values and associated labeling for the points comprising the TIN", false),
        latlong("Latitude/Longitude", false, DRAWLATLONCHANGED, "Display Latitude and Longitude lines.", true),
        /**
         * The long description is wrapped in <html>, so its <br> becomes a line break only where a
         * Swing component renders the text as HTML.
         */
        mapscale("Map Scale and North Arrow", false, DRAWMAPSCALECHANGED,
                "<html>Display the Map Scale and/or the North Arrow, if turned on in the Layer Settings tab.<br>"
                        + "Associated draw properties for the Map Scale and North Arrow can be edited in "
                        + "the relevant sections of the Layer Settings tab.</html>",
                true),;
        private final String _shortDescription;
        private final String _longDescription;
        /**
         * Of the 13 constants, terrain, maps, contours, annotations and polygonavg default to
         * active, and the other eight start inactive.
         */
        private final boolean _defaultActiveState;
        private final String _messageToFire;
        /**
         * The flag is true for internetmap, terrain, maps, tingrid, annotations, latlong and
         * mapscale, and false for the other six; ILayerObject.isStatic reads it from here.
         */
        private final boolean isStatic;

        Layer(String description, boolean defaultActiveState, String messageToFire, String longDescription,
                boolean isStatic) {
            _shortDescription = description;
            _defaultActiveState = defaultActiveState;
            _messageToFire = messageToFire;
            _longDescription = longDescription;
            this.isStatic = isStatic;
        }

        public String getShortDescription() {
            return _shortDescription;
        }

        public String getLongDescription() {
            return _longDescription;
        }

        public boolean isDefaultActiveState() {
            return _defaultActiveState;
        }

        public String getMessageToFire() {
            return _messageToFire;
        }

        public boolean isStatic() {
            return isStatic;
        }
    }

    /**
     * Thirteen of these strings are each held by one Layer constant. The other ten (the ATTRIBS,
     * GAGEINTERP, LAYERS, SIMPLIFIEDPOLYGONS and visibility-threshold messages) belong to no Layer
     * constant.
     */
    static final public String DRAWINTERNETMAPCHANGED = "DrawInternetMapChanged";
    static final public String DRAWANNOTATIONSCHANGED = "DrawAnnotationsChanged";
    static final public String DRAWGAGEINTERPCHANGED = "DrawGageInterpInfoChanged";
    static final public String DRAWGAGEINTERPINFOATTRIBSCHANGED = "DrawGageInterpInfoAttribsChanged";
    static final public String DRAWGAGEINTERPMODELCHANGED = "DrawGageInterpModelChanged";
    static final public String DRAWCONTOURSATTRIBSCHANGED = "DrawContoursAttribsChanged";
    static final public String DRAWCONTOURSCHANGED = "DrawContoursChanged";
    static final public String DRAWINFLUENCEPOLYGONSCHANGED = "DrawInfluencePolygonsChanged";
    static final public String DRAWLAYERSCHANGED = "DrawLayersChanged";
    /**
     * The value differs from the field name, so a text search for this message must look for
     * "DrawMapLayerChanged"; the terrain message is likewise "DrawTerrainLayerChanged".
     */
    static final public String DRAWMAPSCHANGED = "DrawMapLayerChanged";
    static final public String DRAWTERRAINCHANGED = "DrawTerrainLayerChanged";
    /**
     * This value spells "Polygonavg" in lower case, while the next field spells "PolygonAvg"; the
     * strings are distinct and String comparison is case-sensitive.
     */
    static final public String DRAWPOLYGONAVGZVALUESATTRIBSCHANGED = "DrawPolygonavgZValuesAttribsChanged";
    static final public String DRAWPOLYGONAVGZVALUESCHANGED = "DrawPolygonAvgZValuesChanged";
    static final public String DRAWTINGRIDCHANGED = "DrawTinGridChanged";
    static final public String DRAWLATLONCHANGED = "DrawLatLonChanged";
    static final public String DRAWMAPSCALECHANGED = "DrawMapScaleChanged";
    static final public String DRAWWINDCHANGED = "DrawWindChanged";
    static final public String DRAWTINZVALUESATTRIBSCHANGED = "DrawTinZValuesAttribsChanged";
    static final public String DRAWTINZVALUESCHANGED = "DrawTinZValuesChanged";
    static final public String DRAWMAPATTRIBUTEVISIBILITYTHRESHOLDFLAGCHANGED =
            "DrawMapAttributeVisibilityThresholdFlagChanged";
    static final public String DRAWINTERNETMAPSATTRIBSCHANGED = "DrawInternetMapsAttribsChanged";
    static final public String DRAWSIMPLIFIEDPOLYGONSCHANGED = "DrawSimplifiedPolygonsChanged";
    static final public String DRAWRASTERCHANGED = "DrawRasterChanged";

    public void fireLayerChanged(ILayerObject layer);

    IContourDisplaySettings getContourDisplaySettings();

    IAnnotationDisplaySettings getAnnotationDisplaySettings();

    /**
     * Returns the ILayerObject for one Layer constant, while getLayers returns all of them as a
     * List.
     */
    ILayerObject getLayer(Layer layer);

    IMapLayerSettings getMapLayerSettings();

    ITerrainLayerSettings getTerrainLayerSettings();

    IGageInterpLayerSettings getGageInterpLayerSettings();

    List<ILayerObject> getLayers();

    /**
     * Method return the parent object from this object. The 'parent' of a ILayerControlSettings object is the
     * ICommonWorkspaceSettings object that "owns" it.
     * 
     * @return the owning ICommonWorkspaceSettings.
     */
    ICommonWorkspaceSettings getParent();

    Preferences getNode();

    IPolygonAvgZValuesDisplaySettings getPolygonAvgZValuesDisplaySettings();

    ITinZValuesDisplaySettings getTinZValuesDisplaySettings();

    ITinGridDisplaySettings getTinGridDisplaySettings();

    ILatLonDisplaySettings getLatLonDisplaySettings();

    IMapScaleDisplaySettings getMapScaleDisplaySettings();

    INorthArrowDisplaySettings getNorthArrowDisplaySettings();

    IInternetMapDisplaySettings getInternetMapDisplaySettings();

    IRasterDisplaySettings getRasterDisplaySettings();

    IWindDisplaySettings getWindDisplaySettings();

    /**
     * Active state is tracked per Layer constant, and isDefaultActiveState on that constant gives
     * its declared starting value.
     */
    boolean isLayerActive(Layer layer);

    void setLayerActive(Layer layer, boolean activeState);

    /**
     * Replaces the whole list of layer objects in one call.
     */
    void setLayers(List<ILayerObject> layers);

}
