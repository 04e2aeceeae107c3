package hec.metvue.util.interfaces.prefs;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.IZonePolygonDrawHelper;
import hec.metvue.util.interfaces.annotation.IAnnotationFile;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.primitives.MinMaxBox;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.prefs.Preferences;

/**
 * Workspace settings backed by a preferences node. Settings may be inherited from a parent
 * instance; changes are announced through property change events named by the constants below.
 */
public interface ICommonWorkspaceSettings {

  /**
   * Property names sent in change events; listeners match on these exact strings, so changing one
   * silences its listeners.
   */
  String TINMODIFICATIONCHANGED = "tinModificationChanged";

  String WORKSTATIONMANAGERCHANGED = "workstationmanagerchanged";

  String SCALEDEFINITIONCHANGED = "scaledefinitionchanged";

  String COLORSCALEDEFINITIONCHANGED = "colorscaledefinitionchanged";

  String COLORSCALENAMECHANGED = "colorscalenamechanged";

  String PALETTEDEFINITIONCHANGED = "palettedefinitionchanged";

  String ATTRIBUTEDEFINITIONCHANGED = "attributedefinitionchanged";

  String SCALENAMECHANGED = "scalenamechanged";

  String PALETTENAMECHANGED = "palettenamechanged";

  String ATTRIBUTENAMECHANGED = "attributenamechanged";

  String BORDERSANDLAYERSCHANGED = "bordersandlayerschanged";

  String BASINAVERAGEBORDERSANDLAYERSCHANGED = "basinaveragebordersandlayerschanged";

  String ZIPFILEUNZIPLOCATIONCHANGED = "zipfileunziplocationchanged";

  String MAPPROJECTIONCOORDINATECONVERTERCHANGED = "mapprojectioncoordinateconverterchanged";

  String PROJECTIONCOORDINATESADJUSTEDFORDATACHANGED =
      "projectioncoordinatesadjustedfordatachanged";

  String LAYERSETTINGSCHANGED = "layersettingschanged";

  String FORCEPROPERTIESNODEREFRESH = "forcepropertiesnoderefresh";

  String MAPWINDOWBACKGROUNDCOLORCHANGED = "mapwindowbackgroundcolorchanged";

  String TIMEZONEFORDISPLAYCHANGED = "timezonefordisplaychanged";

  String TINPROVIDERSETTINGSCHANGED = "tinprovidersettingschanged";

  String TINGRIDCHANGED = "tingridchanged";

  String LATLONCHANGED = "latlonchanged";

  String MAPSCALECHANGED = "mapscalechanged";

  String NORTHARROWCHANGED = "northarrowchanged";

  String RASTERCHANGED = "rasterchanged";

  String TERRAINCHANGED = "terrainchanged";

  String WINDCHANGED = "windchanged";

  String MAPFILESEARCHLOCATIONCHANGED = "mapfilesearchlocationchanged";

  String BASINAVERAGEMAPFILESEARCHLOCATIONCHANGED = "basinaveragemapfilesearchlocationchanged";

  String UNITSYSTEMCHANGED = "unitsystemchanged";

  String OUTPUTINFORMATIONCHANGED = "outputinformationchanged";

  String ZOOMTOMAP = "zoomtomap";

  String ZOOMTOMAPINCLUDE = "zoomtomapinclude";

  String ANNOTATIONFILESEARCHLOCATIONCHANGED = "annotationfilesearchlocationchanged";

  String ANNOTATIONLAYERCHANGED = "annotationlayerchanged";

  String PREFERREDDISPLAYUNITSCHANGED = "preferreddisplayunitschanged";

  String GRIDDEDDATAPOLYGONAVGCOMPMETHODCHANGED = "griddeddatapolygonavgcompmethodchanged";

  String IMAGEROTATIONCENTERPOINTCHOICECHANGED = "imagerotationcenterpointchoicechanged";

  String IMAGEROTATIONUSERDEFINEDCENTERPOINTCHANGED =
      "imagerotationuserdefinedcenterpointchanged";

  String POLYGONSELECTIONSCHANGED = "polygonselectionschanged";

  String POLYGONMOVERVISIBILITYCHANGED = "polygonmovervisibilitychanged";

  /**
   * This name uses camel case, unlike the lower-case names above, so match it exactly.
   */
  String ZONE_DEFINITIONS_CHANGED = "zoneDefinitionsChanged";

  /**
   * Settings marked as inherited come from this parent.
   */
  ICommonWorkspaceSettings getParent();

  IZoneManager getZoneManager();

  IDepthAreaDurationOptions getDepthAreaDurationOptions();

  IAggregationOptions getAggregationOptions();

  /**
   * Gets the name of this ICommonWorkspaceSettings.
   *
   * @return the name.
   */
  String getName();

  LogSourceIdentifier getDescriptiveName();

  /**
   * Gets the preferences node where this setting is being kept track of.
   *
   * @return the preferences node.
   */
  Preferences getNode();

  /**
   * Stores the changes to the supplied preferences object and any of its children.
   */
  void saveSettings() throws Exception;

  /**
   * Deletes the settings for this object.
   */
  void deleteSettings();

  void fireUnitSystemChangedEvent();

  /**
   * Gets the color scale currently in use.
   *
   * @return color scale name
   */
  String getColorScaleName();

  /**
   * True when the color scale name comes from the parent instead of this node.
   */
  boolean isColorScaleNameInherited();

  /**
   * Sets the color scales to be used. By using this function value cached will be updated, possibly
   * fire off change events.
   *
   * @param colorScaleName color scale name
   */
  void setColorScaleName(String colorScaleName);

  /**
   * Sets the color scales to be used. By using this function value cached will be updated, possibly
   * fire off change events.
   *
   * @param colorScaleName color scale name
   * @param inherit        flag for inheriting
   */
  void setColorScaleName(String colorScaleName, boolean inherit);

  /**
   * Fires off a change event to notify listeners that the color scale definitions have changed.
   *
   * @param colorScaleName name of the color scale.
   */
  void fireColorScaleDefinitionChangedEvent(String colorScaleName);

  /**
   * Tells listeners the selected color scale name has changed.
   */
  void fireColorScaleNameChangedEvent();

  /**
   * Gets the palette currently in use for drawing.
   *
   * @return name of the palette
   */
  String getPaletteName();

  /**
   * Gets the scale currently in use for drawing.
   *
   * @return name of the scale
   */
  String getScaleName();

  /**
   * Fires off a change event to notify listeners that the palette definitions have changed.
   */
  void firePaletteDefinitionChangedEvent();

  /**
   * Gets the attribute schema currently in use for drawing.
   *
   * @return name of the attribute schema
   */
  String getAttributeSchemaName();

  /**
   * Sets the attribute schema to be used . By using this function value cached will be updated,
   * possibly fire off change events.
   *
   * @param attributeSchemaName attribute schema name
   */
  void setAttributeSchemaName(String attributeSchemaName);

  /**
   * Sets the attribute schema to be used . By using this function value cached will be updated,
   * possibly fire off change events.
   *
   * @param attributeSchemaName attribute schema name
   * @param inherit             flag for inheriting
   */
  void setAttributeSchemaName(String attributeSchemaName, boolean inherit);

  /**
   * True when the attribute schema name comes from the parent.
   */
  boolean isAttributeSchemaNameInherited();

  /**
   * Fires off a change event to notify listeners that the attribute schema definitions have
   * changed.
   */
  void fireAttributeSchemaDefinitionChangedEvent();


  /**
   * Gets the folder that will be used for temporary files such as unzipped data.
   *
   * @return folder path identifying where to store temporary data
   */
  String getTempfilesLocation();

  /**
   * Sets the folder that will be used for zip file unzip data.
   *
   * @param folderPath folder path identifying where to store zip data
   */
  void setZipFileUnzipLocation(String folderPath);

  /**
   * Sets the folder that will be used for zip file unzip data.
   *
   * @param folderPath folder path identifying where to store zip Data
   * @param inherit    flag for inheriting
   */
  void setZipFileUnzipLocation(String folderPath, boolean inherit);

  /**
   * True when the unzip folder comes from the parent.
   */
  boolean isZipFileUnzipLocationInherited();

  /**
   * Gets the list of borders and layers currently in use.
   *
   * @return the borders and layers.
   */
  List<IVectorDataReader> getBordersAndLayers();

  /**
   * Sets the borders and layers to use.
   *
   * @param pBordersAndLayers borders and layers
   */
  void setBordersAndLayers(java.util.List<IVectorDataReader> pBordersAndLayers);

  /**
   * Sets the borders and layers to use.
   *
   * @param pBordersAndLayers borders and layers
   * @param inherit           flag for inheriting
   */
  void setBordersAndLayers(java.util.List<IVectorDataReader> pBordersAndLayers, boolean inherit);

  /**
   * Fires off a change event to notify listeners that the border and layer definitions have
   * changed.
   */
  void fireBordersAndLayersPropertyChangedEvent();

  /**
   * True when the border and layer list comes from the parent.
   */
  boolean isBordersAndLayersInherited();

  /**
   * To be called when the supplied borders and layers should be treated as current for data
   * aggregation.
   *
   * @param bordersAndLayers borders and layers
   */
  void includeBordersAndLayersInView(java.util.List<IVectorDataReader> bordersAndLayers);

  /**
   * Gets the list of borders and layers currently in use for basin average.
   *
   * @return the basin average borders and layers.
   */
  List<IVectorDataReader> getBasinAverageBordersAndLayers();

  /**
   * Sets the borders and layers to use for basin average.
   *
   * @param bordersAndLayers borders and layers
   */
  @Deprecated
  void setBasinAverageBordersAndLayers(java.util.List<IVectorDataReader> bordersAndLayers);


  /**
   * Sets the borders and layers to use for basin average.
   *
   * @param bordersAndLayers borders and layers
   * @param inherit          flag for inheriting
   */
  @Deprecated
  void setBasinAverageBordersAndLayers(java.util.List<IVectorDataReader> bordersAndLayers,
      boolean inherit);

  /**
   * Fires off a change event to notify listeners that the border and layer definitions have
   * changed for basin average.
   */
  @Deprecated
  void fireBasinAverageBordersAndLayersPropertyChangedEvent();

  /**
   * True when the basin average layers come from the parent.
   */
  @Deprecated
  boolean isBasinAverageBordersAndLayersInherited();

  /**
   * To be called when the supplied borders and layers should be treated as current for basin
   * average.
   *
   * @param bordersAndLayers borders and layers
   */
  @Deprecated
  void includeBasinAverageBordersAndLayersInView(java.util.List<IVectorDataReader> bordersAndLayers);

  /**
   * Returns the background color of the map panel.
   *
   * @return the color that represents the background color of the map panel.
   */
  Color getMapWindowBackgroundColor();

  /**
   * Sets the background color of the map panel.
   *
   * @param mapWindowBackgroundColor - the color that represents the background color of the map
   *                                 panel.
   */
  void setMapWindowBackgroundColor(Color mapWindowBackgroundColor);

  /**
   * Sets the background color of the map panel.
   *
   * @param mapWindowBackgroundColor background color
   * @param inherit                  flag for inheriting
   */
  void setMapWindowBackgroundColor(Color mapWindowBackgroundColor, boolean inherit);

  /**
   * True when the background color comes from the parent.
   */
  boolean isMapWindowBackgroundColorInherited();

  /**
   * Gets the timezone used for display.
   *
   * @return timezone
   */
  TimeZone getTimeZoneForDisplay();

  /**
   * Sets the timezone used for display.
   * 
   * @param tz timezone
   */
  void setTimeZoneForDisplay(TimeZone tz);

  /**
   * Sets the timezone used for display.
   * 
   * @param tz timezone
   * @param inherit flag for inheriting
   */
  void setTimeZoneForDisplay(TimeZone tz, boolean inherit);

  /**
   * True when the display timezone comes from the parent.
   */
  boolean isTimeZoneForDisplayInherited();

  /**
   * Converter used to project map coordinates.
   */
  ICoordinateConversion getMapProjectionCoordinateConverter();

  /**
   * Sets the map image projection coordinate converter.
   *
   * @param pMapProjectionCoordinateConverter coordinate converter
   */
  void setMapProjectionCoordinateConverter(ICoordinateConversion pMapProjectionCoordinateConverter);

  /**
   * Sets the map image projection coordinate converter.
   *
   * @param pMapProjectionCoordinateConverter coordinate converter
   * @param inherit                           flag for inheriting
   */
  void setMapProjectionCoordinateConverter(ICoordinateConversion pMapProjectionCoordinateConverter,
      boolean inherit);

  /**
   * True when the converter comes from the parent.
   */
  boolean isMapProjectionCoordinateConverterInherited();

  /**
   * Gets the current setting informing the user interface as to whether projection coordinates
   * should be adjusted for data being collected and viewed on the map.
   *
   * @return flag identifying whether projection coordinates should be adjusted to match the data
   */
  boolean isProjectionCoordinatesAdjustedForData();

  /**
   * Sets the flag indicating whether projection coordinates are currently being adjusted for data
   * on the map.
   *
   * @param projectionCoordinatesAdjustedForData flag identifying whether projection coordinates
   *                                             should be adjusted to match map data
   */
  void setProjectionCoordinatesAdjustedForData(
      Boolean projectionCoordinatesAdjustedForData);

  /**
   * Sets the flag indicating whether projection coordinates are currently being adjusted for data
   * on the map.
   *
   * @param projectionCoordinatesAdjustedForData flag identifying whether projection coordinates
   *                                             should be adjusted to match map data
   * @param inherit                              flag for inheriting
   */
  void setProjectionCoordinatesAdjustedForData(
      Boolean projectionCoordinatesAdjustedForData, boolean inherit);

  /**
   * True when the adjust-for-data flag comes from the parent.
   */
  boolean isProjectionCoordinatesAdjustedForDataInherited();

  /**
   * Gets the layer control.
   *
   * @return layer control object
   */
  ILayerControlSettings getLayerControl();

  /**
   * Sets the layer control.
   *
   * @param layerControl layer control object
   */
  void setLayerControl(ILayerControlSettings layerControl);

  /**
   * Sets the layer control.
   *
   * @param layerControl layer control object
   * @param inherit      flag for inheriting
   */
  void setLayerControl(ILayerControlSettings layerControl, boolean inherit);

  /*
   * Fires a zone definition changed event.
   */
  void fireZoneDefinitionsChanged();

  /**
   * True when the layer control comes from the parent.
   */
  boolean isLayerControlInherited();

  /**
   * Sets the time series save options.
   *
   * @param saveOptions save options
   */
  void setTimeSeriesSaveOptions(ITimeSeriesSaveOptions saveOptions);

  /**
   * Gets the time series save options.
   *
   * @return save options
   */
  ITimeSeriesSaveOptions getTimeSeriesSaveOptions();

  /**
   * True when the time series save options come from the parent.
   */
  boolean isTimeSeriesSaveOptionsInherited();

  /**
   * Same as the one-argument form, with control over inheriting.
   */
  void setTimeSeriesSaveOptions(ITimeSeriesSaveOptions saveOptions, boolean inherit);

  /**
   * True means polygon averages use simple grid cell averaging; false means polygon clipping.
   */
  boolean getGriddedDataPolygonAvgCompMethodUsingGridCellAvg();

  /**
   * Sets the flag indicating whether gridded data polygon averaging is performed using polygon
   * clipping, or by simple averaging of grid cell values in the polygon.
   *
   * @param griddedDataPolygonAvgCompMethodUsingGridCellAvg flag identifying whether polygon average
   *                                             computation uses grid cell averaging
   */
  void setGriddedDataPolygonAvgCompMethodUsingGridCellAvg(
    Boolean griddedDataPolygonAvgCompMethodUsingGridCellAvg);

  /**
   * True when the averaging method comes from the parent.
   */
  boolean isGriddedDataPolygonAvgCompMethodUsingGridCellAvgInherited();

  /**
   * Sets the flag indicating whether gridded data polygon averaging is performed using polygon
   * clipping, or by simple averaging of grid cell values in the polygon.
   *
   * @param griddedDataPolygonAvgCompMethodUsingGridCellAvg flag identifying whether polygon average
   *                                             computation uses grid cell averaging
   * @param inherit                        flag for inheriting
   */
  void setGriddedDataPolygonAvgCompMethodUsingGridCellAvg(
    Boolean griddedDataPolygonAvgCompMethodUsingGridCellAvg, boolean inherit);

  /**
   * How the image rotation centerpoint is chosen.
   */
  ImageRotationCenterpointChoice getRotationCenterpointChoice();

  /**
   * Sets the centerpoint to be used for image rotation: the map panel center point, the TIN
   * geometric center, the TIN weighted center, or a user-specified location.
   *
   * @param rotCenterChoice flag specifying how to determine the image rotation centerpoint
   */
  void setRotationCenterpointChoice(ImageRotationCenterpointChoice rotCenterChoice);

  /**
   * Sets the centerpoint to be used for image rotation.
   *
   * @param rotCenterChoice flag specifying how to determine the image rotation centerpoint
   * @param inherit         flag for inheriting
   */
  void setRotationCenterpointChoice(ImageRotationCenterpointChoice rotCenterChoice, boolean inherit);

  /**
   * True when the rotation choice comes from the parent.
   */
  boolean isRotationCenterpointChoiceInherited();

  /**
   * Gets the TIN Provider manager currently in use.
   *
   * @return TIN Provider manager currently in use.
   */
  ITINProviderManager getTinProviderManager();

  /**
   * Sets the TIN Provider manager to be used.
   *
   * @param griddedDataManager TIN provider manager to use.
   */
  void setTinProviderManager(ITINProviderManager griddedDataManager);

  /**
   * Tells listeners the TIN provider settings have changed.
   */
  void fireTinProviderSettingsChangedEvent();

  /**
   * Tells listeners the polygon selections in the helper have changed.
   */
  void firePolygonSelectionsChanged(IZonePolygonDrawHelper helper);

  /**
   * Tells listeners the polygon mover visibility has changed.
   */
  void firePolygonMoverVisibilityChanged(Object helper);

  /**
   * Gets the path of the folder to find the map files.
   *
   * @return the path of the folder to find the map files.
   */
  String getMapFilesLocation();

  /**
   * Sets the path of the folder to find the map files.
   *
   * @param name string specifying the map files location
   */
  void setMapFilesLocation(String name);

  /**
   * Sets the path of the folder to find the map files.
   *
   * @param name    string specifying the map files location
   * @param inherit flag for inheriting
   */
  void setMapFilesLocation(String name, boolean inherit);

  /**
   * True when the map file folder comes from the parent.
   */
  boolean isMapFilesLocationInherited();

  /**
   * Gets the path of the folder to find the terrain.
   *
   * @return the path of the folder to find the terrain.
   */
  Path getTerrainFileLocation();

  /**
   * Sets the path to find the terrain.
   *
   * @param path the location to find the terrain
   */
  void setTerrainFileLocation(Path path);

  /**
   * Gets the path of the folder to find the basin average map files.
   *
   * @return the path of the folder to find the basin average map files.
   */
  @Deprecated
  String getBasinAverageMapFilesLocation();

  /**
   * Sets the path of the folder to find the basin average map files.
   *
   * @param name string specifying the basin average map files location
   */
  @Deprecated
  void setBasinAverageMapFilesLocation(String name);

  /**
   * Sets the path of the folder to find the basin average map files.
   *
   * @param name    string specifying the basin average map files location
   * @param inherit flag for inheriting
   */
  @Deprecated
  void setBasinAverageMapFilesLocation(String name, boolean inherit);

  /**
   * True when the basin average map folder comes from the parent.
   */
  @Deprecated
  boolean isBasinAverageMapFilesLocationInherited();

  /**
   * Gets the path of the folder to find the annotation files.
   *
   * @return the path of the folder to find the annotation files.
   */
  String getAnnotationFilesLocation();

  /**
   * Sets the path of the folder to find the annotation files.
   *
   * @param value string specifying the annotation files to find
   */
  void setAnnotationFilesLocation(String value);

  /**
   * Sets the path of the folder to find the annotation files.
   *
   * @param value   string specifying the annotation files to find
   * @param inherit flag for inheriting
   */
  void setAnnotationFilesLocation(String value, boolean inherit);

  /**
   * True when the annotation folder comes from the parent.
   */
  boolean isAnnotationFilesLocationInherited();

  /**
   * Gets the annotation files.
   *
   * @param visibleOnly boolean flag
   * @return the annotation files
   */
  List<IAnnotationFile> getAnnotationFiles(boolean visibleOnly);

  /**
   * Replaces the annotation files.
   *
   * @param annotationFiles the annotation files
   */
  void setAnnotationFiles(List<IAnnotationFile> annotationFiles);

  /**
   * Replaces the annotation files.
   *
   * @param annotationFiles the annotation files
   * @param inherit         flag for inheriting
   */
  void setAnnotationFiles(List<IAnnotationFile> annotationFiles,
      boolean inherit);

  /**
   * True when the annotation layer comes from the parent.
   */
  boolean isAnnotationLayerInherited();

  /**
   * Fires an annotation layer changed event. To be used when the annotation layer properties have
   * changed.
   */
  void fireAnnotationLayerPropertyChangedEvent();

  /**
   * Activity of the whole tree, as opposed to the isActive flag of this object.
   */
  boolean isTreeActive();

  /**
   * Gets the active state of this object.
   *
   * @return active flag
   */
  boolean isActive();

  /**
   * Sets the active state of this object.
   *
   * @param active active flag
   */
  void setActive(boolean active);

  /**
   * Gets the hidden state of this object.
   *
   * @return hidden flag
   */
  boolean isHidden();

  /**
   * Sets the hidden state of this object.
   *
   * @param hidden hidden flag
   */
  void setHidden(boolean hidden);

  /**
   * Asks listeners to zoom to one layer; the flag chooses zooming into it.
   */
  void fireZoomToMapEvent(IVectorDataReader layer, boolean zoomIntoLayer);

  /**
   * Asks listeners to zoom to a list of layers.
   */
  void fireZoomToMapEvent(List<IVectorDataReader> layer, boolean zoomIntoLayers);

  /**
   * Asks listeners to zoom to a box given in the converter's coordinates.
   */
  void fireZoomToMapEvent(MinMaxBox box, ICoordinateConversion coordConverter,
      boolean latLonGridsIncluded);

  /**
   * Properties kept beside the saved preferences.
   */
  Map<String, Object> getWeakProperties();

  /**
   * Adds a listener for the change events named above. The name suggests a weakly held listener,
   * so keep a strong reference to it.
   */
  void addWeakPropertyChangeListener(PropertyChangeListener listener);

  /**
   * Removes a listener added with addWeakPropertyChangeListener.
   */
  void removeWeakPropertyChangeListener(PropertyChangeListener listener);

  /**
   * The preferred display unit setting.
   */
  String getPreferredDisplayUnits();


  /**
   * Preferred display unit for the given unit name.
   */
  String getPreferredDisplayUnits(String unitName);

  /**
   * Replaces the preferred display unit setting.
   */
  void setPreferredDisplayUnits(String units);

  /**
   * Gets the boolean value indicating if any of the TINProviderDefinitions managed by this Map
   * document have a present TIN modification definition.
   *
   * @return a boolean value.
   */
  boolean isTinDataModified();

  /**
   * Sets the boolean value indicating if any of the TINProviderDefinitions managed by this Map
   * document have a present TIN modification definition.
   *
   * @param tinDataModified a boolean value.
   */
  void setTinDataModified(boolean tinDataModified);

  /**
   * Requests a property change event be fired for this object.
   *
   * @param propertyName name of the property
   */
  void firePropertyChange(String propertyName);

  /**
   * Text naming the child settings that have been modified.
   */
  String getListingOfModifiedChildren();

  /**
   * Gets whether data loading should be prevented. Cached data may still be returned to animation
   * panels while loading is prevented.
   *
   * @return the loading prevention flag
   */
  boolean preventDataLoading();

  /**
   * Sets whether data loading should be prevented. Cached data may still be returned to animation
   * panels while loading is prevented.
   *
   * @param value the loading prevention flag
   */
  void setPreventDataLoading(boolean value);

  /**
   * Gets auto cache animation images flag.
   *
   * @return the flag for the user preference
   */
  boolean isAutoCacheAnimationImages();

  /**
   * Sets auto cache animation images flag.
   *
   * @param autoCacheImages flag for auto caching animation images
   */
  void setAutoCacheAnimationImages(Boolean autoCacheImages);

  /**
   * Settings for met interpolation files and display.
   */
  IMetInterpFileAndDisplaySettings getMetInterpSettings();

  void setMetInterpSettings(IMetInterpFileAndDisplaySettings settings);

  /**
   * File settings for the gridded data editor.
   */
  IGriddedDataEditorFileSettings getGriddedDataEditorSettings();

  void setGriddedDataEditorFileSettings(IGriddedDataEditorFileSettings settings);

  /**
   * Ends use of these settings.
   */
  void close();

  /**
   * Sets the implementation of {@link IZoneManager} to use when getting any zone manager requests.
   *
   * @param manager The implementation of {@link IZoneManager} to use.
   */
  void setZoneManager(IZoneManager manager);

  /**
   * DSS file versions that new files can be created in.
   */
  enum DSSFileCreateVersion {
    /**
     * Still an enum constant so existing values resolve, but it is left out of getNames.
     */
    @Deprecated(forRemoval = true)
    V6("DSS Version 6", 6),
    V7("DSS Version 7", 7);

    String _versionName;
    int _versionId;

    private DSSFileCreateVersion(String versionName, int versionID) {
      _versionName = versionName;
      _versionId = versionID;
    }

    /**
     * Offers only V7 for selection; V6 is excluded from the choices.
     */
    public static String[] getNames() {
      String[] names = new String[1];
      names[0] = V7.getVersionName();
      return names;
    }

    public String getVersionName() {
      return _versionName;
    }

    public int getVersionId() {
      return _versionId;
    }
  }

  /**
   * How to find the centerpoint for image rotation. toString returns the description, so the
   * constants display as readable text.
   */
  enum ImageRotationCenterpointChoice {
    MapPanelCenter("Map Window Center"),
    GeometricTinCenter("Geometric Tin Center"),
    WeightedTinCenter("Weighted Tin Center"),
    UserDefined("User Defined");

    String _description;

    ImageRotationCenterpointChoice(String description) {
      _description = description;
    }

    @Override
    public String toString() {
      return _description;
    }
  }


}
