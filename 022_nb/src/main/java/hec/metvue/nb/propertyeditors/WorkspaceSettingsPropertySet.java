/*
 * Builds the NetBeans property sheets that show and edit workspace settings, global workstation
 * preferences and TIN metadata on a node. populateWorkspaceSettingsPropertySet is the main entry
 * point. It records the node and settings in two static fields and strips every set from the
 * node's sheet. It then adds the default "properties" set, the optional global sets, the layer
 * settings sets and a per-layer visibility set. Each Sheet.Set is identified by its name and
 * grouped into a property-sheet tab by its "tabName" value; editors bind through reflected
 * getter/setter Method objects, bound method references, or dedicated editor classes that receive
 * the settings object. Exceptions inside each builder's try blocks are caught and logged, so a set
 * can be added holding only the properties built before the failure.
 */
package hec.metvue.nb.propertyeditors;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.nodes.MetVueNode;
import hec.metvue.nb.propertyeditors.funtional.GenericFunctionalLayerProperty;
import hec.metvue.nb.propertyeditors.reflected.GenericBooleanProperty;
import hec.metvue.nb.propertyeditors.reflected.GenericColorProperty;
import hec.metvue.nb.propertyeditors.reflected.GenericDoubleProperty;
import hec.metvue.nb.propertyeditors.reflected.GenericFontProperty;
import hec.metvue.nb.propertyeditors.reflected.GenericIntegerProperty;
import hec.metvue.nb.propertyeditors.reflected.v2.GenericLayerControlProperty;
import hec.metvue.nb.propertyeditors.reflected.v2.GenericTypedProperty;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.geometry.PolygonLineSimplificationThresholds;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IDrawPolygonZAttribs;
import hec.metvue.util.interfaces.prefs.IGageInterpLayerSettings;
import hec.metvue.util.interfaces.prefs.ILayerObject;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IPolygonAvgZValuesDisplaySettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.Color;
import java.awt.Font;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.nodes.Node;
import org.openide.nodes.PropertySupport;
import org.openide.nodes.Sheet;

/**
 * This class creates the Property Sets used to display and edit the workspace settings
 * (project or session settings) on a node's property sheet.
 */
public class WorkspaceSettingsPropertySet
{
    /**
     * Sheet names (sets)
     * Each of these general tabs contains several property sheets.
     */
    private static final String GLOBALSETTINGSSET = "globalset";
    /**
     * Names of the property sets. Sheet.put replaces an existing set of the same name, so every
     * set built here needs its own name or a later put would overwrite an earlier set. The global
     * sets are tagged with the "Global Settings" tab as a literal where they are built, not
     * through a constant.
     */
    private static final String PRINTINGSET = "printingset";
    private static final String IMAGESET = "imageset";
    private static final String PERFORMANCESET = "performanceset";
    //Layer settings property sheets
    private static final String INTERNETMAPSET = "internetmapset";
    /**
     * Names of the sets for individual map layers. Every set built with one of these is tagged
     * with LAYERSETTINGSTAB, except LAYERSET, which goes on the MAPLAYERTAB tab so the "Layers to
     * Show" list sits apart from the per-layer settings.
     */
    private static final String ANNOTATIONSET = "annotationset";
    private static final String TINMEASUREMENTSET = "tinmeasurementset";
    private static final String TINGRIDSET = "tingridset";
    private static final String LATLONSET = "latlonset";
    private static final String MAPSCALESET = "mapscaleset";
    private static final String NORTHARROW = "northarrow";
    private static final String RASTERSET = "rasterset";
    private static final String WINDSET = "windset";
    private static final String TERRAINSET = "terrainset";
    private static final String CONTOURSET = "contourset";
    private static final String POLYGONAVGSET = "polygonavgset";
    private static final String LAYERSET = "layerset";
    private static final String MAPLAYERSET = "maplayerset";
    private static final String GAGEINTERPSET = "gageinterpset";

    /**
     * Tab names (categories)
     * There is a tab for each category and all sheet sets display under the category associated with it.
     */
    private static final String LAYERSETTINGSTAB = "Layer Settings";
    /**
     * Used only for the "Layers to Show" set in populateWorkspaceSettingsPropertySet, which gives
     * that set a tab of its own.
     */
    private static final String MAPLAYERTAB = "Map Layers";
    
    /**
     * Propertyset names (sets) not associated with the main workspace settings.
     */  
    private static final String READPROVIDERSET = "readproviderset";
    /**
     * Names for the metadata sets made by populateTinAggregateNodePropertySet and
     * populateTinFilePropertySet. Because the two names differ, both sets can sit on one sheet
     * without one replacing the other.
     */
    private static final String AGGREGATETINSET = "aggregatetinset";
    
    /**
     * Static, so it is shared by every node in the process. Holds the settings last passed to
     * populateWorkspaceSettingsPropertySet (assigned in cleanUpTrackingAndOldSettings) and is
     * compared with equals in that method's early-return check.
     */
    private static ICommonWorkspaceSettings _currentSettings = null;
    /**
     * Node whose sheet was last rebuilt; together with _currentSettings it lets a repeat call for
     * the same pair return without rebuilding. It is assigned even when null is passed, and a null
     * node never passes the early-return check, so every such call rebuilds.
     */
    private static MetVueNode _currentNode = null;
    

    /**
     * Five spaces prepended to the display names of dependent gage interp options (font, colors,
     * line widths) so they read as sub-items under the preceding show toggle; the property names
     * used as identifiers stay unprefixed.
     */
    private static final String SPACER = "     ";
    
    /**
     * Populates the node's property sheet with the property sets for the given workspace settings.
     * Nothing is done if the same node and settings are already shown, unless forceUpdate is set.
     */
    public static void populateWorkspaceSettingsPropertySet(ICommonWorkspaceSettings _workspaceSettings, MetVueNode node, boolean includeGlobalPropertiesSet, boolean forceUpdate)
    {
        // Returns early only when forceUpdate is false, both arguments are non-null, and both are
        // equal (by equals) to the pair recorded by the last rebuild. Example: two calls with node
        // A, settings S and forceUpdate false rebuild once; forceUpdate true, a different node or
        // settings, or a null argument rebuilds every time.
        if (!forceUpdate && node != null && _workspaceSettings != null && node.equals(_currentNode) && _workspaceSettings.equals(_currentSettings))
        {
            return;
        }
        
        // Records node and settings as current before anything is built, so a build that fails
        // part way still counts as done for the next early-return check. Returns the node's sheet
        // stripped of all sets, or a new unattached Sheet when node is null.
        Sheet sheet = cleanUpTrackingAndOldSettings(node, _workspaceSettings);
        
        // The global sets edit the workstation manager rather than the passed settings, so the
        // caller decides whether this node's sheet shows them.
        if (includeGlobalPropertiesSet)
        {
            addGlobalSettingsPropertiesSetToSheet(sheet);
        }
        
        // Reuses a set already registered under the default name "properties" if the sheet has
        // one; otherwise a new set with that default name is created. Either way it is put on the
        // sheet after the try block below.
        Sheet.Set set = sheet.get("properties");
        if (set == null)
        {
            set = Sheet.createPropertiesSet();
        }
        
        // All editors in this block share one try. If a constructor throws, the remaining editors
        // are skipped, but the set is still put on the sheet with the editors added so far.
        // Example: if ColorScaleNameEditor throws, the set holds only the background color editor.
        try
        {
            //BACKGROUND COLOR
            set.put(new BackgroundColorEditor(_workspaceSettings));
            //COLOR SCALE TYPE
            set.put(new ColorScaleNameEditor(_workspaceSettings));
            //ATTRIBUTE SCHEMA
            set.put(new AttributeSchemaNameEditor(_workspaceSettings));
            //COORDINATE CONVERTER
            set.put(new CoordinateConverterEditor(_workspaceSettings));
            //PREFERRED DISPLAY UNITS
            set.put(new PreferredDisplayUnitsEditor(WorkstationManager.getWorkstationManager(),_workspaceSettings));
            //GRID CELL AVERAGING METHOD
            set.put(new GridCellAvgMethodEditor(_workspaceSettings));
            //IMAGE ROTATION CENTERPOINT TYPE
            set.put(new ImageRotationCenterpointTypeEditor(_workspaceSettings));
            
            // Only map panel settings carry a user-defined rotation center point, so other
            // settings types get no longitude or latitude entries.
            if (_workspaceSettings instanceof IMapPanelSettings)  
            {
                IMapPanelSettings mps =  (IMapPanelSettings)_workspaceSettings;
                mps.getImageRotationCenterpointCurrent().getLon();
            
                // Bound method references capture mps when they are evaluated, so reads and writes
                // through this property go to that object. The string arguments are the property's
                // identifier, display name and HTML tooltip; the value type is inferred from the
                // getter and setter pair.
                set.put(new GenericTypedProperty<>(mps::getUserDefinedRotationCenterpointLon,
                                                   mps::setUserDefinedRotationCenterpointLon,
                                                   "userdefinedrotationcplon",
                                                   "User Defined Image Rotation Longitude",
                                                   "<html>This is the rotation center point longitude used for rotating the TIN, when the Image Rotation Centerpoint is set to User Defined.<br>Typically the center point is near the center of the storm or the center of the target basin.</html>"));

                // Same pattern as the longitude entry, bound to the latitude getter and setter of
                // the same mps object.
                set.put(new GenericTypedProperty<>(mps::getUserDefinedRotationCenterpointLat,
                                                   mps::setUserDefinedRotationCenterpointLat,
                                                   "userdefinedrotationcplat",
                                                   "User Defined Image Rotation Latitude",
                                                   "<html>This is the rotation center point latitude used for rotating the TIN, when the Image Rotation Centerpoint is set to User Defined.<br>Typically the center point is near the center of the storm or the center of the target basin.</html>"));
            }

            // Add autocache checkbox for all workspace settings
            if (_workspaceSettings != null)
            {
                // The null guard matters here because a bound method reference on a null receiver
                // throws NullPointerException as soon as it is evaluated, before the property is
                // constructed.
                set.put(new GenericTypedProperty<>(_workspaceSettings::isAutoCacheAnimationImages,
                                                   _workspaceSettings::setAutoCacheAnimationImages,
                                                   "autocacheAnimationImages", 
                                                   "Auto Cache Dynamic Time Window Data",
                                                   "Automatically cache data for animation during initial TIN loading."));
            }

            // Chooses the label passed to TimeZoneEditor. Both checks run in order, so an object
            // implementing both IWorkstationManager and IWorkSession ends up with "Session"; an
            // object implementing neither gets no time zone editor.
            String settingType = null;
            // Check to see if we are allowed to set the time zone, i.e. if we're a Session or Project settings
            if (_workspaceSettings instanceof IWorkstationManager)
                settingType = "Project";    
            if (_workspaceSettings instanceof IWorkSession)
                settingType = "Session";
            if (settingType!= null)
                set.put(new TimeZoneEditor(_workspaceSettings, settingType));
        }
        catch(Exception exception)
        {
            // Logs at WARNING with the settings' descriptive name as context. Execution continues,
            // so the partially filled set is still added below.
            MetVueLogger.log(WorkspaceSettingsPropertySet.class.getName(), 
                             _workspaceSettings.getDescriptiveName(),
                             Level.WARNING,
                             exception.toString(),
                             exception);
        }
        // Sits outside the try, so the default set is attached even when an editor above failed.
        sheet.put(set);
        
        try
        {
            // Adds the per-layer settings sets first. Failures inside that method are caught and
            // logged there, so the visibility set below is still attempted.
            addLayerSettingsPropertiesSetToSheet(sheet,_workspaceSettings);

            // Built with the plain constructor and then named LAYERSET; its "tabName" value places
            // it on the "Map Layers" tab.
            Sheet.Set layerControlSettingsSet = new Sheet.Set();
            layerControlSettingsSet.setDisplayName("Layers to Show");
            layerControlSettingsSet.setName(LAYERSET);
            layerControlSettingsSet.setShortDescription("This controls what layers are shown on the maps panel(s)");
            layerControlSettingsSet.setValue("tabName", MAPLAYERTAB); 

            // The ordering editor is put first, ahead of the per-layer entries.
            layerControlSettingsSet.put(new LayerControlSettingsEditor.LayerOrderingEditorWrapper(_workspaceSettings));
          
            // Adds one LayerControlEditor per layer object from the layer control, each also given
            // the node; with no layers the set holds only the ordering editor. Because the put
            // below is inside this try, a failure on any layer skips the remaining layers and the
            // whole set is left off the sheet.
            for (ILayerObject l : _workspaceSettings.getLayerControl().getLayers())
            {
                layerControlSettingsSet.put(new LayerControlSettingsEditor.LayerControlEditor(_workspaceSettings, l, node));
            }

            sheet.put(layerControlSettingsSet);
        }
        catch(Exception e)
        {
            // Same warning log as above; here everything after the failing step, including the put
            // of the "Layers to Show" set, was skipped.
            MetVueLogger.log(WorkspaceSettingsPropertySet.class.getName(), 
                             _workspaceSettings.getDescriptiveName(),
                             Level.WARNING,
                             e.toString(),
                             e);
        }
    }
    
    /**
     * Tracks the given node and settings as current and clears the node's existing property sets.
     * @return the node's property sheet
     */
    private static Sheet cleanUpTrackingAndOldSettings(MetVueNode node, ICommonWorkspaceSettings _workspaceSettings)
    {
        // Assigned before the sheet is cleared, so _currentNode reflects the latest call, null
        // included.
        _currentNode = node;
        //first clear any existing workspace property sets
        if (_currentNode != null)
        {
            // Strips every set from the sheet returned by the node, using the removal loop in
            // removeWorkspaceSettingsPropertySets.
            removeWorkspaceSettingsPropertySets(_currentNode.getPropertySheet());
        }

        //first clear any existing workspace property sets
        Sheet sheet = (_currentNode != null) ? _currentNode.getPropertySheet() : new Sheet();
        // With a null node the sets are built on a new Sheet created on the line above; this
        // method returns it but does not attach it to any node.
        removeWorkspaceSettingsPropertySets(sheet);

        // Stored last; from now on the early-return check compares incoming settings against this
        // object.
        _currentSettings = _workspaceSettings;
        
        return sheet;
    }
    
    /**
     * Builds four global sets (project settings, print/image, image-only, performance), all tagged
     * with the "Global Settings" tab and all backed by the workstation manager or other
     * process-wide objects rather than the node's settings.
     */
    private static void addGlobalSettingsPropertiesSetToSheet(Sheet sheet)
    {
        // The outer try covers the print, image and performance sets. A failure there skips the
        // sets not yet put and logs a warning that names the workstation manager.
        try
        {
            //global settings
            Sheet.Set globalSettingsSet = Sheet.createPropertiesSet();
            globalSettingsSet.setDisplayName("Project Settings");
            globalSettingsSet.setName(GLOBALSETTINGSSET);
            // Groups this set on the "Global Settings" tab; the other three global sets use the
            // same literal and therefore share that tab.
            globalSettingsSet.setValue("tabName","Global Settings"); 
            globalSettingsSet.setShortDescription("Project wide settings used by all Sessions and Map Windows");

            // These three editors take the workstation manager and bind to it inside their own
            // classes.
            globalSettingsSet.put(new UnitSystemEditor(WorkstationManager.getWorkstationManager()));
            globalSettingsSet.put(new ColorScaleEditorWrapper(WorkstationManager.getWorkstationManager()));
            globalSettingsSet.put(new AttributeEditorWrapper(WorkstationManager.getWorkstationManager()));
            // Reflection looks up methods by exact name and parameter type on the manager's
            // runtime class. getMethod finds only public methods, and boolean.class does not match
            // a setter declared with Boolean. A NoSuchMethodException lands in the empty catch
            // below, which silently drops the remaining entries of this block; the set is still
            // put on the sheet.
            try
            {
                // Each reflected property gets the target instance plus the getter and setter
                // Method objects, then the property identifier, display name and tooltip.
                globalSettingsSet.put(new GenericBooleanProperty(WorkstationManager.getWorkstationManager(), 
                                                                 WorkstationManager.getWorkstationManager().getClass().getMethod("isReverseMouseWheel"),
                                                                 WorkstationManager.getWorkstationManager().getClass().getMethod("setReverseMouseWheel", boolean.class), 
                                                                 "reversemousewheel", 
                                                                 "Reverse Mouse Wheel Action",
                                                                 "This reverses the zoom direction when the mouse wheel is used."));
                globalSettingsSet.put(new GenericBooleanProperty(WorkstationManager.getWorkstationManager(), 
                                                                 WorkstationManager.getWorkstationManager().getClass().getMethod("isShowDms"),
                                                                 WorkstationManager.getWorkstationManager().getClass().getMethod("setShowDms", boolean.class), 
                                                                 "showdms", 
                                                                 "Status bar shows DMS",
                                                                 "When selected the status bar show Lon/Lat in DMS. Unselected mode uses decimal degrees."));
                globalSettingsSet.put(new GenericBooleanProperty(WorkstationManager.getWorkstationManager(),
                                                                 WorkstationManager.getWorkstationManager().getClass().getMethod("isAutoEncompassMapsWhenAdded"),
                                                                 WorkstationManager.getWorkstationManager().getClass().getMethod("setAutoEncompassMapsWhenAdded", boolean.class),
                                                                 "autoencompassmapswhenadded",
                                                                 "Auto Encompass Maps",
                                                                 "<html>When new maps are added to a Map Window<br>this option will adjust the current view to include them.</html>"));
                // These method references bind to the manager instance returned by this call. The
                // reflected properties above pass the instance and the Method objects separately
                // instead.
                globalSettingsSet.put(new GenericTypedProperty<>(WorkstationManager.getWorkstationManager()::isSavePathsAsRelative, 
                                                                 WorkstationManager.getWorkstationManager()::setSavePathsAsRelative, 
                                                                 "savepathsasrelative", 
                                                                 "Save Paths Relative",
                                                                 "<html>Setting this will cause any file references  that are in the project file directory<br>"
                                                                         + WorkstationManager.getWorkstationManager().getProjectDirectory() + 
                                                                         "<br>or any child directory of the project file directory to be saved with a relative path<br>" +
                                                                         "to aid in moving or copying the project.<br>Earlier version of the application may require this to be unset to successfully use the project file.</html>"));
                globalSettingsSet.put(new GenericTypedProperty<>(WorkstationManager.getWorkstationManager()::isShowEditHistoryEditorAfterEditPerformed, 
                                                                 WorkstationManager.getWorkstationManager()::setShowEditHistoryEditorAfterEditPerformed, 
                                                                 "showEditHistoryAfterEdit", 
                                                                 "Show Edit History After Edit Performed",
                                                                 "<html>When selected the Edit History will be shown after an edit is performed.<br>This allows the user to see the changes made, and alter the stack of edits.</html>"));
                globalSettingsSet.put(new TimeSeriesSamplingInPlaceDropDownEditor(WorkstationManager.getWorkstationManager()));
            }
            catch(Exception e)
            {
            }
            
            // Added after the inner try no matter how many of its properties were built.
            sheet.put(globalSettingsSet);
            
            // Every entry in this set is a nested class of PrintSettingsEditor constructed with
            // the workstation manager; no per-node settings object is involved.
            Sheet.Set printAndImageSettingsSet = Sheet.createPropertiesSet();
            printAndImageSettingsSet.setDisplayName("Print/Image Settings");
            printAndImageSettingsSet.setName(PRINTINGSET);
            printAndImageSettingsSet.setValue("tabName","Global Settings"); 
            printAndImageSettingsSet.setShortDescription("Settings used for both printing and imaging saving");
            printAndImageSettingsSet.put(new PrintSettingsEditor.BlackAndWhiteSwitchingEditor(WorkstationManager.getWorkstationManager()));
            printAndImageSettingsSet.put(new PrintSettingsEditor.AddTitleEditor(WorkstationManager.getWorkstationManager()));
            printAndImageSettingsSet.put(new PrintSettingsEditor.TitleFontEditor(WorkstationManager.getWorkstationManager()));
            printAndImageSettingsSet.put(new PrintSettingsEditor.TitleFontColorEditor(WorkstationManager.getWorkstationManager()));
            printAndImageSettingsSet.put(new PrintSettingsEditor.IncludeLegendEditor(WorkstationManager.getWorkstationManager()));
            printAndImageSettingsSet.put(new PrintSettingsEditor.BorderWidthEditor(WorkstationManager.getWorkstationManager()));
            printAndImageSettingsSet.put(new PrintSettingsEditor.BorderColorEditor(WorkstationManager.getWorkstationManager()));
            sheet.put(printAndImageSettingsSet);

            // Same pattern for the image-only options: nested classes of ImageSettingsEditor, each
            // constructed with the workstation manager.
            Sheet.Set imageSettingsSet = Sheet.createPropertiesSet();
            imageSettingsSet.setDisplayName("Image Settings");
            imageSettingsSet.setName(IMAGESET);
            imageSettingsSet.setValue("tabName","Global Settings"); 
            imageSettingsSet.setShortDescription("Settings related solely to image saving");
            imageSettingsSet.put(new ImageSettingsEditor.OptimizeImageSizeEditor(WorkstationManager.getWorkstationManager()));
            imageSettingsSet.put(new ImageSettingsEditor.ImageSizeEditor(WorkstationManager.getWorkstationManager()));
            imageSettingsSet.put(new ImageSettingsEditor.ImageSaveDirectoryEditor(WorkstationManager.getWorkstationManager()));
            imageSettingsSet.put(new ImageSettingsEditor.AutoGenerateFilenameEditor(WorkstationManager.getWorkstationManager()));
            imageSettingsSet.put(new ImageSettingsEditor.UniqueImageFilenameGenerationEditor(WorkstationManager.getWorkstationManager()));
            imageSettingsSet.put(new ImageSettingsEditor.DefaultImageSaveFilenameEditor(WorkstationManager.getWorkstationManager()));
            imageSettingsSet.put(new ImageSettingsEditor.ImageTypeEditor(WorkstationManager.getWorkstationManager()));
            sheet.put(imageSettingsSet);

            // The performance set comes from its own method, which catches its own failures and
            // always returns the set, so it is added here even when a lookup inside failed.
            sheet.put(getPerformanceSettings());
        }
        catch(Exception e)
        {
            MetVueLogger.log(WorkspaceSettingsPropertySet.class.getName(), 
                             WorkstationManager.getWorkstationManager().getDescriptiveName(),
                             Level.WARNING,
                             e.toString(),
                             e);
        }
    }

    /**
     * Builds the performance set bound to process-wide objects: the workstation manager, the
     * TINFactory and VectorDataFactory classes, and the PolygonLineSimplificationThresholds
     * instance. A failure is logged at INFO and the set is returned with whatever was put before
     * it.
     */
    private static Sheet.Set getPerformanceSettings()
    {
        //Add Performance Tab with appropriate settings
        Sheet.Set performanceSettingsSet = Sheet.createPropertiesSet();
        performanceSettingsSet.setDisplayName("Performance Settings");
        performanceSettingsSet.setName(PERFORMANCESET);
        performanceSettingsSet.setValue("tabName","Global Settings"); 
        performanceSettingsSet.setShortDescription("Settings used to balance the performance and memory consumption of the program");
        try
        {
            performanceSettingsSet.put(new GenericBooleanProperty(WorkstationManager.getWorkstationManager(), 
                                                             WorkstationManager.getWorkstationManager().getClass().getMethod("isAllowOptimizedDrawing"),
                                                             WorkstationManager.getWorkstationManager().getClass().getMethod("setAllowOptimizedDrawing", boolean.class), 
                                                             "allowoptimizeddrawing", 
                                                             "Allow Optimized Drawing",
                                                             "<html>Selecting this can dramatically improve performance<br>" +
                                                             "with large datasets and should always be enabled unless problems occur.<br><br>" +
                                                             "Disable this if drawing anomalies occur in Map Windows.</html>"));
            // An integer property whose setter is looked up with an int parameter; a setter taking
            // Integer or long would not be found.
            performanceSettingsSet.put(new GenericIntegerProperty(WorkstationManager.getWorkstationManager(), 
                                                                  WorkstationManager.getWorkstationManager().getClass().getMethod("getOptimizedDrawingPixelsPerCellLimit"),
                                                                  WorkstationManager.getWorkstationManager().getClass().getMethod("setOptimizedDrawingPixelsPerCellLimit", int.class), 
                                                                  "optimizeddrawingpixelspercelllimit", 
                                                                  "Cell Size Limit",
                                                                  "<html>This specifies the upper limit on the number of pixels in the Map Window that can be represented<br>"
                                                                  + "by a grid cell. Once the ratio of pixels per grid cell falls below this the program reverts to normal<br>"
                                                                  + "drawing methods. A larger number means that images draw more efficiently but the resultant images<br>"
                                                                  + "begin to appear 'pixelated' if the number is too large. The default value for this is 2</html>"));
            // The class object itself is passed where the other entries pass an instance, paired
            // with Method objects looked up on that same class.
            performanceSettingsSet.put(new GenericIntegerProperty(TINFactory.class, 
                                                                 TINFactory.class.getMethod("getLazyGridPointThreshold"),
                                                                 TINFactory.class.getMethod("setLazyGridPointThreshold", int.class), 
                                                                 "lazytingridpointthreshold", 
                                                                 "Large Grid Cell Count Threshold",
                                                                 "<html>This defines the threshold between using a memory efficient grid and a compute efficient one.<br>" +
                                                                         "Use 0 to always use a memory efficient grid (not recommended).<br>"+
                                                                         "Use -1 to always use a high performance grid (not recommended).<br>"+
                                                                         "Use a positive number (default is 2000000 grid cells) to specify a reasonable grid cell count threshold.<br>"+
                                                                         "<br>For example, if set to 1,000,000 million, any grid with more than 1M grid cells<br>"+
                                                                         "will be created as a memory efficient grid. Grids with less than 1M grid cells will be created using a grid<br>"+
                                                                         "that consumes significantly more memory but is much more efficient when performing computations etc.</html>"));
            // The "default is" figure in this text is the value returned by
            // getMaxShapefileSizeForCachedShapefile when the sheet is built. Example: if that
            // getter returns 50 at build time, the tooltip reads "default is 50 ".
            performanceSettingsSet.put(new GenericIntegerProperty(VectorDataFactory.class, 
                                                                  VectorDataFactory.class.getMethod("getMaxShapefileSizeForCachedShapefile"),
                                                                  VectorDataFactory.class.getMethod("setMaxShapefileSizeForCachedShapefile", int.class), 
                                                                  "shapefileinmemorysizethreshold", 
                                                                  "Shape File Size Threshold",
                                                                    "<html>This defines the threshold between using a memory cached shape file which only needs to be read once from disk versus<br>" +
                                                                         "a more memory efficient approach which requires re-reading the shape file from disk when needed.<br>"+
                                                                         "If the threshold is set to 0 no shape files will be cached. This may be acceptable for shape files stored on local disks.<br><br>"+
                                                                         "Use 0 to disable caching. This is not recommended for shape file on remote servers.<br>"+
                                                                         "Use a positive number (default is "+VectorDataFactory.getMaxShapefileSizeForCachedShapefile()+" ) to specify a reasonable threshold.<br><br>"+ 
                                                                         "Note: If the progranm needs more memory it will discard cached shape files regardless of threshold.<br>" +
                                                                         "If the threshold is set so large that it allows a very large shape file to be cached it may not load and cause an error<br>" +
                                                                         "or will memory starve other components and the program will become slow or unresponsive.</html>"));
            //The GenericTypedProperty constructor must include a getter and setter method on the instance.
            performanceSettingsSet.put(new GenericTypedProperty<>(PolygonLineSimplificationThresholds.getInstance()::getMaximumAreaChangePercentThreshold, 
                                                                        PolygonLineSimplificationThresholds.getInstance()::setMaximumAreaChangePercentThreshold, 
                                                                        "maximumAreaChangePercentThreshold", 
                                                                        "Polygon Avg Area Change Threshold",
                                                                        "<html>This defines the threshold that line simplification can change the area of the defined polygon (percent)<br>"+
                                                                          "Use a positive number (default is 0.1 ) to specify a reasonable threshold.</html>"));
            // Each threshold property calls getInstance when its references are created, so it
            // binds to whatever instance getInstance returns at that moment.
            performanceSettingsSet.put(new GenericTypedProperty<>(PolygonLineSimplificationThresholds.getInstance()::getMaximumCentroidChangePercentThreshold, 
                                                                        PolygonLineSimplificationThresholds.getInstance()::setMaximumCentroidChangePercentThreshold, 
                                                                        "maximumCentroidChangePercentThreshold", 
                                                                        "Polygon Avg Centroid Change Threshold",
                                                                        "<html>This defines the threshold that line simplification can change the centroid of the defined polygon (percent)<br>"+
                                                                          "Use a positive number (default is 0.1 ) to specify a reasonable threshold.</html>"));
            performanceSettingsSet.put(new GenericTypedProperty<>(PolygonLineSimplificationThresholds.getInstance()::getMaximumInertialAxisChangePercentThreshold, 
                                                                        PolygonLineSimplificationThresholds.getInstance()::setMaximumInertialAxisChangePercentThreshold, 
                                                                        "maximumInertialAxisChangePercentThreshold", 
                                                                        "Polygon Avg Inertial Axis Change Threshold",
                                                                        "<html>This defines the threshold that line simplification can change the inertial axis of the defined polygon (percent)<br>"+
                                                                          "Use a positive number (default is 0.1 ) to specify a reasonable threshold.</html>"));
        }
        catch(Exception ex)
        {
            // Logged at INFO rather than WARNING; the set is still returned to the caller.
            Logger.getLogger(WorkspaceSettingsPropertySet.class.getName()).log(Level.INFO, "Warning. Property could not be set", ex);
        }
        return performanceSettingsSet;
    }

    /**
     * Builds the layer settings sets in a fixed order: internet maps, annotation, contour, polygon
     * averages, TIN measurement, TIN grid, lat/lon lines, map scale, north arrow, raster, wind,
     * terrain, map layer. All share one try, so a failure keeps the sets already put and skips
     * every later one. Example: a missing method in the polygon averages block leaves only the
     * internet map, annotation and contour sets on the sheet.
     */
    private static void addLayerSettingsPropertiesSetToSheet(Sheet sheet, ICommonWorkspaceSettings _workspaceSettings)
    {
        try
        {
            //layer settings
            Sheet.Set internetMapsSettingsSet = Sheet.createPropertiesSet();
            internetMapsSettingsSet.setDisplayName("Internet Map Settings");
            internetMapsSettingsSet.setName(INTERNETMAPSET );
            // Every layer settings set carries this tab value, so they all appear together under
            // "Layer Settings".
            internetMapsSettingsSet.setValue("tabName",LAYERSETTINGSTAB); 
            internetMapsSettingsSet.setShortDescription("Settings related to the Internet Maps");
            //TRANSPARENCY
            internetMapsSettingsSet.put(new InternetMapsSettingsEditor.TransparencyEditor(_workspaceSettings));
            //LAYER SOURCE
            internetMapsSettingsSet.put(new InternetMapsSettingsEditor.DataSourceSelectorEditor(_workspaceSettings));
            sheet.put(internetMapsSettingsSet);

            Sheet.Set annotationSettingsSet = Sheet.createPropertiesSet();
            annotationSettingsSet.setDisplayName("Annotation Settings");
            annotationSettingsSet.setName(ANNOTATIONSET);
            annotationSettingsSet.setValue("tabName",LAYERSETTINGSTAB); 
            annotationSettingsSet.setShortDescription("Settings related to the annotation layer");
            annotationSettingsSet.put(new AnnotationSettingsEditor.AutosaveAnnotationEditor(_workspaceSettings));
            sheet.put(annotationSettingsSet);
            Sheet.Set contourSettingsSet = Sheet.createPropertiesSet();
            contourSettingsSet.setDisplayName("Contour Settings");
            contourSettingsSet.setName(CONTOURSET);
            contourSettingsSet.setValue("tabName", LAYERSETTINGSTAB); 
            contourSettingsSet.setShortDescription("Contouring Parameters for the related Map Window(s)");
            contourSettingsSet.put(new ContourSettingsEditor.SmoothContoursEditor(_workspaceSettings));
            contourSettingsSet.put(new ContourSettingsEditor.FilletSizeEditor(_workspaceSettings));
            contourSettingsSet.put(new ContourSettingsEditor.FilletPointCountEditor(_workspaceSettings));
            sheet.put(contourSettingsSet);
            
            Sheet.Set polygonAveragesSet = Sheet.createPropertiesSet();
            polygonAveragesSet.setDisplayName("Polygon/Basin Averages Settings");
            polygonAveragesSet.setName(POLYGONAVGSET);
            polygonAveragesSet.setValue("tabName", LAYERSETTINGSTAB); 
            polygonAveragesSet.setShortDescription("Settings for Polygon/Basin Average Parameters for the related Map Window(s)");
            
            // Runtime class of the current polygon average display settings object. Every
            // reflected accessor below is looked up on it, so each must be a public method of that
            // class with exactly the listed parameter type.
            Class<? extends IPolygonAvgZValuesDisplaySettings> psClass = _workspaceSettings.getLayerControl().getPolygonAvgZValuesDisplaySettings().getClass();
            
            // Name of the layer control accessor that yields the display settings object. Each
            // GenericLayerControlProperty receives this name and the layer control, not the
            // display settings object itself.
            String lcSubMethod = "getPolygonAvgZValuesDisplaySettings";
            
            polygonAveragesSet.put(new GenericLayerControlProperty<>(_workspaceSettings.getLayerControl(), lcSubMethod, 
                                                                   psClass.getMethod("isIgnorePaletteTransparency"), 
                                                                   psClass.getMethod("setIgnorePaletteTransparency", boolean.class), 
                                                                   "ignorepalettetransparency", "Ignore Palette Transparency", "If checked, the transparency portion of the color levels is not used."));
            polygonAveragesSet.put(new GenericLayerControlProperty<>(_workspaceSettings.getLayerControl(), lcSubMethod, 
                                                                   psClass.getMethod("isIgnorePaletteFillPatterns"), 
                                                                   psClass.getMethod("setIgnorePaletteFillPatterns", boolean.class), 
                                                                   "ignorepalettefillpatterns", "Ignore Palette Fill Pattern", "If checked, the fill pattern portion of the color levels is not used."));  

            // Unlike its neighbours, this property uses a Boolean.class type token and method
            // references bound to the display settings object returned at this moment, rather than
            // an accessor name and reflected Methods.
            polygonAveragesSet.put(new GenericFunctionalLayerProperty<>(_workspaceSettings.getLayerControl(),
                                                                      Boolean.class,
                                                                      _workspaceSettings.getLayerControl().getPolygonAvgZValuesDisplaySettings()::isFillPolygon, 
                                                                      _workspaceSettings.getLayerControl().getPolygonAvgZValuesDisplaySettings()::setFillPolygon, 
                                                                      "fillPolygon", "Fill polygon", "If checked, the polygon will be filled with the color associated with the polygon average z value."));

            polygonAveragesSet.put(new GenericLayerControlProperty<>(_workspaceSettings.getLayerControl(), lcSubMethod, 
                                                                   psClass.getMethod("isUseSolidBackgroundUnderText"), 
                                                                   psClass.getMethod("setUseSolidBackgroundUnderText", boolean.class), 
                                                                   "usesolidbackgroundundertext", "Use solid color under text", "If checked, regardless of any pattern of the palette level, a solid color is used under the label."));

            polygonAveragesSet.put(new GenericLayerControlProperty<>(_workspaceSettings.getLayerControl(), lcSubMethod, 
                                                                   psClass.getMethod("isDrawPolygonName"), 
                                                                   psClass.getMethod("setDrawPolygonName", boolean.class), 
                                                                   "drawpolygonnamenode", "Display Polygon Names", "If checked, the names of the polygons, if known, are shown at the center of the polygon."));
            // This entry and the next expose two separately stored flags for two averaging bases,
            // total polygon area and intersected area, each with its own getter and setter.
            polygonAveragesSet.put(new GenericLayerControlProperty<>(_workspaceSettings.getLayerControl(), lcSubMethod, 
                                                                   psClass.getMethod("isDrawPolygonAvgZValueTotalArea"), 
                                                                   psClass.getMethod("setDrawPolygonAvgZValueTotalArea", boolean.class), 
                                                                   "drawpolygonavgzvaluenode", "Display Polygon Averages for Polygon Area", "Display the average measurement value of the polygons based on the total area of the polygon. "
                                                                           + "With this method the computed volume is applied to the total polygon area regardless of TIN coverage. "
                                                                           + "This is appropriate when the portion of the polygon outside of the TIN umbrella or under undefined portions of a TIN should be considered as zero."));
            polygonAveragesSet.put(new GenericLayerControlProperty<>(_workspaceSettings.getLayerControl(), lcSubMethod, 
                                                                   psClass.getMethod("isDrawPolygonAvgZValueIntersectedArea"), 
                                                                   psClass.getMethod("setDrawPolygonAvgZValueIntersectedArea", boolean.class), 
                                                                   "drawpolygonavgzvalueintersectedareanode", "Display Polygon Averages for Intersected Area", "Display the average measurement value of the polygons based on the TIN/polygon intersected area. "
                                                                           + "With this method the computed volume is applied only to the intersected area of TIN coverage. "
                                                                           + "This is appropriate when the portion of the polygon outside of the TIN umbrella or under undefined portions of a TIN should be excluded from consideration."));
            polygonAveragesSet.put(new GenericLayerControlProperty<>(_workspaceSettings.getLayerControl(), lcSubMethod, 
                                                                   psClass.getMethod("isDrawPolygonVolumeEquivalent"), 
                                                                   psClass.getMethod("setDrawPolygonVolumeEquivalent", boolean.class), 
                                                                   "drawpolygonvolumeequivalentnode", "Display Polygon Volume Equivalents", "If checked, the volume equivalent of the polygons are shown at the center of the polygon."));
            // The font editor has its own try, so a failure there is logged at INFO and the
            // remaining polygon average entries are still added.
            try
            {
                polygonAveragesSet.put(new PolygonAveragesSettingsEditor.FontSelectionEditor(_workspaceSettings));
            }
            catch(Exception ex)
            {
                Logger.getLogger(WorkspaceSettingsPropertySet.class.getName()).log(Level.INFO, "Warning. Property could not be set", ex);
            }
            polygonAveragesSet.put(new GenericLayerControlProperty<>(_workspaceSettings.getLayerControl(), lcSubMethod, 
                                                                   psClass.getMethod("isUseSpecifiedFontColor"), 
                                                                   psClass.getMethod("setUseSpecifiedFontColor", boolean.class), 
                                                                   "usespecifiedfontcolor", "Use Specified Font Color", "If checked, use the specified font color. If not set, use inverse polygon color"));
             
            // Color properties look up the setter with Color.class, matching the java.awt.Color
            // import.
            polygonAveragesSet.put(new GenericLayerControlProperty<>(_workspaceSettings.getLayerControl(), lcSubMethod, 
                                                                   psClass.getMethod("getFontColor"), 
                                                                   psClass.getMethod("setFontColor", Color.class), 
                                                                   "fontcolor", "Polygon Average Font Color", "Set the font color for the polygon averages"));
             
            // Another method-reference property, typed by Color.class, bound to the display
            // settings object current at build time.
            polygonAveragesSet.put(new GenericFunctionalLayerProperty<>(_workspaceSettings.getLayerControl(), 
                                                                      Color.class,
                                                                      _workspaceSettings.getLayerControl().getPolygonAvgZValuesDisplaySettings()::getPolygonAverageOutlineColor, 
                                                                      _workspaceSettings.getLayerControl().getPolygonAvgZValuesDisplaySettings()::setPolygonAverageOutlineColor, 
                                                                      "polygonOutlineColor", "Polygon Average Outline Color", "Set the color for the polygon average shape outlines"));
             
            polygonAveragesSet.put(new PolygonAveragesSettingsEditor.DrawOrderEditor(_workspaceSettings));
             
            polygonAveragesSet.put(new GenericLayerControlProperty<>(_workspaceSettings.getLayerControl(), lcSubMethod, 
                                                   psClass.getMethod("isUseLineTypesForPolygons"), 
                                                   psClass.getMethod("setUseLineTypesForPolygons", boolean.class), 
                                                   "uselinetypesaspolygonsnode", "Use Line Types as Polygons", "If checked, shapefile Line types can be considered for basing average computation. Normally only Polygon types are used.."));


            polygonAveragesSet.put(new GenericLayerControlProperty<>(_workspaceSettings.getLayerControl(), lcSubMethod, 
                                                                   psClass.getMethod("isDrawSimplifiedPolygons"), 
                                                                   psClass.getMethod("setDrawSimplifiedPolygons", boolean.class), 
                                                                   "drawSimplifiedPolygons", "Draw simplified polygons", "If checked, polygon average layer will draw the simplified polygons (used in computations), "
                                                                           + "based on the simplification thresholds in the global settings."));


            // Runs before the attribute list is read on the next line, so the per-attribute
            // editors below come from the list as it stands after this call. The call uses the
            // attribute manager, the settings' attribute schema name and the current line-type
            // flag.
            _workspaceSettings.getLayerControl().getPolygonAvgZValuesDisplaySettings().syncPolygonDrawInstanceToAttributeInstances(
                                                                                          WorkstationManager.getWorkstationManager().getAttributeManager(),
                                                                                          _workspaceSettings.getAttributeSchemaName(),
                                                                                          _workspaceSettings.getLayerControl().getPolygonAvgZValuesDisplaySettings().isUseLineTypesForPolygons());
            ArrayList<IDrawPolygonZAttribs> drawPolygonZAttribs = _workspaceSettings.getLayerControl().getPolygonAvgZValuesDisplaySettings().getDrawPolygonZAttribs();
            // Adds one ShowBasinsEditor per entry, keyed by the entry's attribute name; an empty
            // list adds none.
            for (IDrawPolygonZAttribs dpa : drawPolygonZAttribs)
            {
                polygonAveragesSet.put(new PolygonAveragesSettingsEditor.ShowBasinsEditor(_workspaceSettings, dpa.getAttributeName()));
            }
            
            sheet.put(polygonAveragesSet);

            // The TIN measurement, TIN grid, lat/lon, map scale, north arrow, raster, wind and
            // terrain sets all follow one pattern: each editor is a nested class of the matching
            // editor class constructed with the settings object, and the set is put on the sheet
            // once filled.
            Sheet.Set tinMeasurementSettingsSet = Sheet.createPropertiesSet();
            tinMeasurementSettingsSet.setDisplayName("TIN Measurement Settings");
            tinMeasurementSettingsSet.setName(TINMEASUREMENTSET);
            tinMeasurementSettingsSet.setValue("tabName",LAYERSETTINGSTAB); 
            tinMeasurementSettingsSet.setShortDescription("Settings related to the TIN measurement layer");
            tinMeasurementSettingsSet.put(new TinMeasurementSettingsEditor.PaletteTransparencyEditor(_workspaceSettings));
            tinMeasurementSettingsSet.put(new TinMeasurementSettingsEditor.ShowGageNameEditor(_workspaceSettings));
            tinMeasurementSettingsSet.put(new TinMeasurementSettingsEditor.ShowGageAmountEditor(_workspaceSettings));
            tinMeasurementSettingsSet.put(new TinMeasurementSettingsEditor.GageLabelFollowsScaleColor(_workspaceSettings));
            tinMeasurementSettingsSet.put(new TinMeasurementSettingsEditor.FontEditor(_workspaceSettings));
            tinMeasurementSettingsSet.put(new TinMeasurementSettingsEditor.ForegroundLabelColorEditor(_workspaceSettings));
            tinMeasurementSettingsSet.put(new TinMeasurementSettingsEditor.BackgroundLabelColorEditor(_workspaceSettings));
            tinMeasurementSettingsSet.put(new TinMeasurementSettingsEditor.IgnoreBackgroundLabelColorEditor(_workspaceSettings));
            sheet.put(tinMeasurementSettingsSet);
            
            Sheet.Set tinGridSettingsSet = Sheet.createPropertiesSet();
            tinGridSettingsSet.setDisplayName("TIN Grid Settings");
            tinGridSettingsSet.setName(TINGRIDSET);
            tinGridSettingsSet.setValue("tabName",LAYERSETTINGSTAB);
            tinGridSettingsSet.setShortDescription("Settings related to the TIN Grid layer");
            tinGridSettingsSet.put(new TinGridSettingsEditor.ShowSparseSearchGridsEditor(_workspaceSettings));
            tinGridSettingsSet.put(new TinGridSettingsEditor.MissingColorEditor(_workspaceSettings));
            tinGridSettingsSet.put(new TinGridSettingsEditor.ContigColorEditor(_workspaceSettings));
            sheet.put(tinGridSettingsSet);
            
            Sheet.Set latlonSettingsSet = Sheet.createPropertiesSet();
            latlonSettingsSet.setDisplayName("Latitude/Longitude Line Settings");
            latlonSettingsSet.setName(LATLONSET);
            latlonSettingsSet.setValue("tabName",LAYERSETTINGSTAB); 
            latlonSettingsSet.setShortDescription("Settings related to the Latitude/Longitude lines layer");
            latlonSettingsSet.put(new LatLonSettingsEditor.LineColorEditor(_workspaceSettings));
            latlonSettingsSet.put(new LatLonSettingsEditor.LineThicknessEditor(_workspaceSettings));
            latlonSettingsSet.put(new LatLonSettingsEditor.LatLineSpacingEditor(_workspaceSettings));
            latlonSettingsSet.put(new LatLonSettingsEditor.LonLineSpacingEditor(_workspaceSettings));
            latlonSettingsSet.put(new LatLonSettingsEditor.ShowLabelsEditor(_workspaceSettings));
            latlonSettingsSet.put(new LatLonSettingsEditor.FontEditor(_workspaceSettings));
            latlonSettingsSet.put(new LatLonSettingsEditor.LineStyleEditor(_workspaceSettings));
            sheet.put(latlonSettingsSet);
            
            Sheet.Set mapScaleSettingsSet = Sheet.createPropertiesSet();
            mapScaleSettingsSet.setDisplayName("Map Scale Settings");
            mapScaleSettingsSet.setName(MAPSCALESET);
            mapScaleSettingsSet.setValue("tabName",LAYERSETTINGSTAB); 
            mapScaleSettingsSet.setShortDescription("Settings related to the Map Scale layer");
            mapScaleSettingsSet.put(new MapScaleSettingsEditor.DrawScaleEditor(_workspaceSettings));
            mapScaleSettingsSet.put(new MapScaleSettingsEditor.BackgroundColorEditor(_workspaceSettings));
            mapScaleSettingsSet.put(new MapScaleSettingsEditor.BackgroundTransparencyEditor(_workspaceSettings));
            mapScaleSettingsSet.put(new MapScaleSettingsEditor.DrawBorderEditor(_workspaceSettings));
            mapScaleSettingsSet.put(new MapScaleSettingsEditor.BorderColorEditor(_workspaceSettings));
            mapScaleSettingsSet.put(new MapScaleSettingsEditor.LocationEditor(_workspaceSettings));
            sheet.put(mapScaleSettingsSet);
            
            Sheet.Set northArrowSettingsSet = Sheet.createPropertiesSet();
            northArrowSettingsSet.setDisplayName("North Arrow Settings");
            northArrowSettingsSet.setName(NORTHARROW);
            northArrowSettingsSet.setValue("tabName",LAYERSETTINGSTAB); 
            northArrowSettingsSet.setShortDescription("Settings related to the North Arrow layer");
            northArrowSettingsSet.put(new NorthArrowSettingsEditor.DrawNorthArrowEditor(_workspaceSettings));
            northArrowSettingsSet.put(new NorthArrowSettingsEditor.BackgroundColorEditor(_workspaceSettings));
            northArrowSettingsSet.put(new NorthArrowSettingsEditor.BackgroundTransparencyEditor(_workspaceSettings));
            northArrowSettingsSet.put(new NorthArrowSettingsEditor.DrawBorderEditor(_workspaceSettings));
            northArrowSettingsSet.put(new NorthArrowSettingsEditor.BorderColorEditor(_workspaceSettings));
            northArrowSettingsSet.put(new NorthArrowSettingsEditor.LocationEditor(_workspaceSettings));
            sheet.put(northArrowSettingsSet);
            
            Sheet.Set rasterSettingsSet = Sheet.createPropertiesSet();
            rasterSettingsSet.setDisplayName("Raster Settings");
            rasterSettingsSet.setName(RASTERSET);
            rasterSettingsSet.setValue("tabName",LAYERSETTINGSTAB); 
            rasterSettingsSet.setShortDescription("Settings related to the Raster layer");
            rasterSettingsSet.put(new RasterSettingsEditor.ShowBoundariesEditor(_workspaceSettings));
            rasterSettingsSet.put(new RasterSettingsEditor.LineColorEditor(_workspaceSettings));
            rasterSettingsSet.put(new RasterSettingsEditor.LineThicknessEditor(_workspaceSettings));
            rasterSettingsSet.put(new RasterSettingsEditor.LineStyleEditor(_workspaceSettings));
            sheet.put(rasterSettingsSet);
            
            Sheet.Set windSettingsSet = Sheet.createPropertiesSet();
            windSettingsSet.setDisplayName("Wind Settings");
            windSettingsSet.setName(WINDSET);
            windSettingsSet.setValue("tabName",LAYERSETTINGSTAB); 
            windSettingsSet.setShortDescription("Settings related to the Wind layer");
            windSettingsSet.put(new WindSettingsEditor.ArrowColorEditor(_workspaceSettings));
            windSettingsSet.put(new WindSettingsEditor.ArrowThicknessEditor(_workspaceSettings));
            windSettingsSet.put(new WindSettingsEditor.MaxArrowLengthEditor(_workspaceSettings));
            windSettingsSet.put(new WindSettingsEditor.WindSpeedScaleEditor(_workspaceSettings));
            sheet.put(windSettingsSet);
            
            Sheet.Set terrainSettingsSet = Sheet.createPropertiesSet();
            terrainSettingsSet.setDisplayName("Terrain Settings");
            terrainSettingsSet.setName(TERRAINSET);
            terrainSettingsSet.setValue("tabName",LAYERSETTINGSTAB); 
            terrainSettingsSet.setShortDescription("Settings related to the Terrain layer");
            terrainSettingsSet.put(new TerrainLayerSettingsEditor.ShowHillShadeEditor(_workspaceSettings));
            terrainSettingsSet.put(new TerrainLayerSettingsEditor.DataUnitsEditor(_workspaceSettings));
            terrainSettingsSet.put(new TerrainLayerSettingsEditor.ElevationScaleEditor(_workspaceSettings));
            sheet.put(terrainSettingsSet);

            // The last set in this method; it is reached only if every earlier set in the try was
            // built without an exception.
            Sheet.Set mapLayerSettingsSet = Sheet.createPropertiesSet();
            mapLayerSettingsSet.setDisplayName("Map Layer Settings");
            mapLayerSettingsSet.setName(MAPLAYERSET);
            mapLayerSettingsSet.setValue("tabName",LAYERSETTINGSTAB); 
            mapLayerSettingsSet.setShortDescription("Settings related to the map layer");
            mapLayerSettingsSet.put(new MapLayerSettingsEditor.IsIgnoreVisibilityThreshold(_workspaceSettings));
            sheet.put(mapLayerSettingsSet);

        }
        catch(Exception e)
        {
            MetVueLogger.log(WorkspaceSettingsPropertySet.class.getName(), 
                             _workspaceSettings.getDescriptiveName(),
                             Level.WARNING,
                             e.toString(),
                             e);
        }
    }

    /**
     * Builds the MetInterp layer set from the layer control's gage interp settings, using
     * reflection on that object's runtime class for every property. The object is fetched outside
     * the try, so an exception from that fetch reaches the caller and no set is added. Lookup
     * failures inside the try are logged at INFO, and the set is still put with the properties
     * added before the failure.
     */
    private static void addGageInterpSettings(ICommonWorkspaceSettings _workspaceSettings, Sheet sheet)
    {
        Sheet.Set gageInterpSettingsSet = Sheet.createPropertiesSet();
        gageInterpSettingsSet.setDisplayName("MetInterp Layer Settings");
        gageInterpSettingsSet.setName(GAGEINTERPSET);
        // Tagged with the same tab as the other layer settings sets.
        gageInterpSettingsSet.setValue("tabName",LAYERSETTINGSTAB); 
        gageInterpSettingsSet.setShortDescription("Settings related to the MetInterp layer");

        IGageInterpLayerSettings instance = _workspaceSettings.getLayerControl().getGageInterpLayerSettings();
        try
        {
            //GAGE NAME RELATED SETTINGS
            gageInterpSettingsSet.put(new GenericBooleanProperty(instance, 
                                                                 instance.getClass().getMethod("isShowGageNames"),
                                                                 instance.getClass().getMethod("setShowGageNames", boolean.class), 
                                                                 "showgagenames", 
                                                                 "Show Gage Names",
                                                                 "Show Gage Names"));
            gageInterpSettingsSet.put(new GenericFontProperty(instance, 
                                                              instance.getClass().getMethod("getFont"),
                                                              instance.getClass().getMethod("setFont", Font.class), 
                                                              "font", 
                                                              SPACER + "Font",
                                                              "Font"));
            gageInterpSettingsSet.put(new GenericBooleanProperty(instance, 
                                                                 instance.getClass().getMethod("isUseTextBg"),
                                                                 instance.getClass().getMethod("setUseTextBg", boolean.class), 
                                                                 "usetextlabelbg", 
                                                                 SPACER + "Use Text Label Background",
                                                                 "Use Text Label Background"));
            //NORMAL GAGE SETTINGS
            gageInterpSettingsSet.put(new GenericBooleanProperty(instance, 
                                                                 instance.getClass().getMethod("isShowNormalGages"),
                                                                 instance.getClass().getMethod("setShowNormalGages", boolean.class), 
                                                                 "shownormalgages", 
                                                                 "Show Normal Gages",
                                                                 "Show Normal Gages"));
            gageInterpSettingsSet.put(new GenericColorProperty(instance, 
                                                               instance.getClass().getMethod("getGageColorFg"),
                                                               instance.getClass().getMethod("setGageColorFg", Color.class), 
                                                               "gagecolorfg", 
                                                               SPACER + "Gage Color",
                                                               "Gage Color"));
            gageInterpSettingsSet.put(new GenericColorProperty(instance, 
                                                               instance.getClass().getMethod("getGageColorBg"),
                                                               instance.getClass().getMethod("setGageColorBg", Color.class), 
                                                               "gagecolorbg", 
                                                               SPACER + "Gage Color Background",
                                                               "Gage Color Background"));
            //ESTIMATED GAGE SETTINGS
            gageInterpSettingsSet.put(new GenericBooleanProperty(instance,
                                                                 instance.getClass().getMethod("isShowEstimatedGages"),
                                                                 instance.getClass().getMethod("setShowEstimatedGages", boolean.class), 
                                                                 "showestimatedgages", 
                                                                 "Show Estimated Gages",
                                                                 "Show Estimated Gages"));
            gageInterpSettingsSet.put(new GenericColorProperty(instance, 
                                                               instance.getClass().getMethod("getEstimatedGageColorFg"),
                                                               instance.getClass().getMethod("setEstimatedGageColorFg", Color.class), 
                                                               "estimatedgagecolorfg", 
                                                               SPACER + "Estimated Gage Color",
                                                               "Estimated Gage Color"));
            gageInterpSettingsSet.put(new GenericColorProperty(instance, 
                                                               instance.getClass().getMethod("getEstimatedGageColorBg"),
                                                               instance.getClass().getMethod("setEstimatedGageColorBg", Color.class), 
                                                               "estimatedgagecolorbg", 
                                                               SPACER + "Estimated Gage Color Background",
                                                               "Estimated Gage Color Background"));
            //INACTIVE GAGE SETTINGS
            gageInterpSettingsSet.put(new GenericBooleanProperty(instance, 
                                                                 instance.getClass().getMethod("isShowDeletedGages"),
                                                                 instance.getClass().getMethod("setShowDeletedGages", boolean.class), 
                                                                 "showdeletedgages", 
                                                                 "Show Inactive Gages",
                                                                 "Show Inactive Gages"));

            gageInterpSettingsSet.put(new GenericColorProperty(instance, 
                                                               instance.getClass().getMethod("getDeletedGageColorFg"),
                                                               instance.getClass().getMethod("setDeletedGageColorFg", Color.class), 
                                                               "deletedgagecolorfg", 
                                                               SPACER +"Inactive Gage Color",
                                                               "Inactive Gage Color Background"));

            gageInterpSettingsSet.put(new GenericColorProperty(instance, 
                                                               instance.getClass().getMethod("getDeletedGageColorBg"),
                                                               instance.getClass().getMethod("setDeletedGageColorBg", Color.class), 
                                                               "deletedgagecolorbg", 
                                                               SPACER +"Inactive Gage Color Background",
                                                               "Inactive Gage Color Background"));
            //TIN SETTINGS
            gageInterpSettingsSet.put(new GenericBooleanProperty(instance, 
                                                                 instance.getClass().getMethod("isShowTin"),
                                                                 instance.getClass().getMethod("setShowTin", boolean.class), 
                                                                 "showtin", 
                                                                 "Show Tin",
                                                                 "Show Tin"));
            // Double properties look up the setter with double.class; a setter taking float or
            // Double would not be found.
            gageInterpSettingsSet.put(new GenericDoubleProperty(instance, 
                                                                 instance.getClass().getMethod("getMeshLineWidth"), 
                                                                 instance.getClass().getMethod("setMeshLineWidth", double.class), 
                                                                 "meshlinewidth", 
                                                                 SPACER + "Mesh Line Width",
                                                                 "Mesh Line Width"));
            gageInterpSettingsSet.put(new GenericColorProperty(instance, 
                                                               instance.getClass().getMethod("getMeshColor"),
                                                               instance.getClass().getMethod("setMeshColor", Color.class), 
                                                               "meshcolor", 
                                                               SPACER + "Mesh Color",
                                                               "Mesh Color"));
            

            gageInterpSettingsSet.put(new GenericDoubleProperty(instance, 
                                                                 instance.getClass().getMethod("getEstimatedMeshLineWidth"), 
                                                                 instance.getClass().getMethod("setEstimatedMeshLineWidth", double.class), 
                                                                 "estimatedmeshlinewidth", 
                                                                 SPACER + "Estimated Mesh Line Width",
                                                                 "Estimated Mesh Line Width"));

            gageInterpSettingsSet.put(new GenericColorProperty(instance, 
                                                               instance.getClass().getMethod("getEstimatedGageMeshColor"),
                                                               instance.getClass().getMethod("setEstimatedGageMeshColor", Color.class), 
                                                               "estimatedgagemeshcolor", 
                                                               SPACER +"Estimated Gage Mesh Color",
                                                               "Estimated Gage Mesh Color"));

        }
        catch (Exception exception)
        {
            Logger.getLogger(WorkspaceSettingsPropertySet.class.getName()).log(Level.INFO, "Warning. Property could not be set", exception);
        }//end catch

        // Outside the try, so the set is added even when a lookup above failed.
        sheet.put(gageInterpSettingsSet);
    }
    
    public static void removeWorkspaceSettingsPropertySets(Sheet sheet)
    {
        // toArray takes a snapshot, so removing sets by name inside the loop does not disturb the
        // iteration. Every non-null set is removed whatever its name, not only the workspace ones.
        Node.PropertySet[] sheetSets = sheet.toArray();
        
        for (int i = 0; i < sheetSets.length; i++)
        {
            if (sheetSets[i] != null )
            {
                // Removal is by name, because a Sheet keys its sets by name.
                sheet.remove(sheetSets[i].getName());
            }
        }
    }  
    
    /**
     * Fills one set with the metadata of the first active read-settings provider. A null or empty
     * provider list leaves the set empty, but it is still put, replacing any set already named
     * READPROVIDERSET on the sheet.
     */
    public static void populateTinAggregateNodePropertySet(ICommonWorkspaceSettings settings, Sheet sheet)
    {
        Sheet.Set set = Sheet.createPropertiesSet();
        set.setDisplayName("Read Provider Settings");
        set.setName(READPROVIDERSET);
        
        try
        {
            List<ITINProviderReadSettings> arspList =  settings.getTinProviderManager().getActiveReadSettingsProviders();
            if (arspList != null && !arspList.isEmpty())
            {
                // Only index 0 is consulted; metadata from any further providers is not shown.
                Map<String,String> metadata = arspList.get(0).getMetadataDescription();
                // Counter that keeps property names unique within the set. Sheet.Set.put replaces
                // a property with the same name, so a repeated name would drop the earlier entry.
                int idx = 0;
                String sEntry = "TINAGGREGATENODE_";
                for(Map.Entry<String, String> entry : metadata.entrySet())
                {
                    // Each entry becomes an ROProp named by prefix plus counter, with the map key
                    // as both display name and description and the map value as its value.
                    // Example: three entries become TINAGGREGATENODE_0 to TINAGGREGATENODE_2, in
                    // the map's iteration order.
                    set.put(new ROProp(sEntry+Integer.toString(idx++),entry.getKey(),entry.getKey(),entry.getValue())); 
                }
            }
        }
        catch(Exception e)
        {
            Logger.getLogger(WorkspaceSettingsPropertySet.class.getName()).log(Level.INFO, "Warning. Property could not be set", e);
        }
        
        // Outside the try, so the set is added even when reading the providers threw.
        sheet.put(set);  
    }
    
    /**
     * Populate TIN metadata
     */
    public static void populateTinFilePropertySet(ICommonWorkspaceSettings settings, ITINMetaData tinHeader, Sheet sheet)
    {
        Sheet.Set set = Sheet.createPropertiesSet();
        set.setDisplayName("Aggregate TIN Metadata");
        set.setName(AGGREGATETINSET);
        
        try
        {
            // With no header, a single placeholder property named "noread" stands in for the
            // metadata.
            if (tinHeader != null)
            {
                // The settings' display time zone is handed to the header when the metadata text
                // is built.
                Map<String,String> metadata = tinHeader.getMetadataDescription(settings.getTimeZoneForDisplay());
                int idx = 0;
                String sEntry = "TINFILENODE_";
                for(Map.Entry<String, String> entry : metadata.entrySet())
                {
                    // Same naming scheme as the aggregate node set, with the TINFILENODE_ prefix;
                    // names are unique only within this set.
                    set.put(new ROProp(sEntry+Integer.toString(idx++),entry.getKey(),entry.getKey(),entry.getValue())); 
                }
            }
            else
            {
                set.put(new ROProp("noread","TIN properties","Aggregated TIN data properties are unavailable until used","Unavailable")); 
            }
        }
        catch(Exception e)
        {
            Logger.getLogger(WorkspaceSettingsPropertySet.class.getName()).log(Level.INFO, "Warning. Property could not be set", e);
        }
        
        sheet.put(set);  
    }
    
    public static void removeTinFilePropertySets(Sheet sheet)
    {
        // Removes only the set registered under "properties", the default name given by
        // Sheet.createPropertiesSet; sets renamed after creation, such as AGGREGATETINSET or
        // READPROVIDERSET, are not matched.
        sheet.remove("properties");
    }
    
    /**
     * A string property whose displayed value is fixed when it is constructed.
     */
    public static class ROProp extends PropertySupport.ReadWrite<String>
    {
        /**
         * Holds the string returned by getValue; it is assigned only in the constructor.
         */
        String _value;
        
        public ROProp(String name, String displayName, String shortDescription, String value) 
        {
            // Passes the identifier, the value type String, the display name and the tooltip to
            // PropertySupport.
            super(name, String.class, displayName, shortDescription);
            _value = value;
        }

        @Override 
        public Object getValue(String attributeName) 
        {
            // "suppressCustomEditor" is a NetBeans property-sheet attribute; answering TRUE hides
            // the button that opens a custom editor. Every other attribute falls through to the
            // superclass.
            if (attributeName.equals("suppressCustomEditor")) 
            {
                return Boolean.TRUE;
            }
            return super.getValue(attributeName);
        }

        @Override
        public String getValue() throws IllegalAccessException, InvocationTargetException 
        {
            // Always the constructor's string.
            return _value;
        }

        @Override
        public void setValue(String val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {}

        @Override
        public boolean canWrite() 
        {
            // Reports the property as writable, so the sheet lets the user type into the field,
            // although setValue keeps nothing.
            return true;
        }
    }//end ROProp

}//end WorkspaceSettingsPropertySet
