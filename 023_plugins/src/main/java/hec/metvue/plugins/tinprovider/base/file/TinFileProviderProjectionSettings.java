/*
 * Holds the TIN file provider's projection settings: which extents to target, a custom bounding
 * box and an output file-name pattern, loaded from and saved to a Preferences node. The
 * constructor loads from the node, and most setters mark the object modified so that saveSettings
 * writes only when something changed or the workstation forces a save. The file pattern is kept
 * absolute in memory and written relative to the project directory. Every projection method uses
 * an Lfm built with 40.0; makeProjectionTIN builds HRAP info from the custom box and the source
 * grid's units, time range and DSS data type, then creates a new grid from fresh metadata. A
 * static block registers the factory that builds this class's options panel.
 */
package hec.metvue.plugins.tinprovider.base.file;

import hec.heclib.dss.DssDataType;
import hec.heclib.grid.HrapInfo;
import hec.metvue.base.tin.io.TINDataFileHeaderV3;
import hec.metvue.client.util.PatternMatch;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.util.ITinProjectionSettingsComponentProvider;
import hec.metvue.gui.util.SaveableJPanel;
import hec.metvue.gui.util.TINProviderProjSettingsComponentFactory;
import hec.metvue.plugins.tinprovider.base.common.ProviderProjectionSettings;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.Lfm;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionPanelSettings;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionSettings;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.FileHelper;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Class that stores TIN File Provider projection settings.
 */
public class TinFileProviderProjectionSettings extends ProviderProjectionSettings {

    //The following private static final members are used for Preferences key names.
    private static final String EXTENTSFROM = "extentsfrom";
    /**
     * X1/Y1 store the minimum corner of the custom box and X2/Y2 the maximum corner.
     */
    private static final String CUSTOMCOORDX1 = "customcoordx1";
    private static final String CUSTOMCOORDX2 = "customcoordx2";
    private static final String CUSTOMCOORDY1 = "customcoordy1";
    private static final String CUSTOMCOORDY2 = "customcoordy2";
    private static final String TINFILEPATTERN = "tinfilepattern";
    /**
     * May be null, in which case nothing is loaded and saveSettings writes nothing.
     */
    private final Preferences _node;
    private final String _name;
    /**
     * Used when no extents value is stored or the stored name is not a valid TargetExtents
     * constant.
     */
    private ITINProviderProjectionPanelSettings.TargetExtents _extentsFrom = ITINProviderProjectionPanelSettings.TargetExtents.SourceTin;
    /**
     * NaN corners mean no custom box is defined; saveSettings removes the stored keys while any
     * coordinate is NaN or infinite.
     */
    private MinMaxBox _customCoord = new MinMaxBox(new XYPoint(Double.NaN, Double.NaN), new XYPoint(Double.NaN, Double.NaN));
    /**
     * Tokens starting with % are expanded per time window by PatternMatch in getTinStorageObject;
     * a pattern without % is used as a literal file name.
     */
    private String _tinFilePattern = "%t%%durfmt1%_%e:yyyyMMMdd_HHmm%.tin";
    /**
     * Gates saveSettings; set by setters and the copy constructors, cleared after a successful
     * load or save.
     */
    private boolean _modified = false;

    static {
        //Registers the factory that builds the projection options panel for this settings class.
        TINProviderProjSettingsComponentFactory.registerSettingsComponentProvider(TinFileProviderProjectionSettings.class, new TinFileProviderProjectionSettingsCompFactory());
    }

    /**
     * Constructor
     *
     * @param node The Preferences node from which the settings are loaded or
     * null.
     * @param providerSettingsName The name (never null) of this settings
     * object.
     */
    public TinFileProviderProjectionSettings(Preferences node, String providerSettingsName) {
        _node = node;
        _name = providerSettingsName;
        // Runs after the fields are assigned because loading reads _node and overwrites the field
        // defaults.
        loadSettings();
    }

    /**
     * The copy constructor.
     *
     * @param other The TinFileProviderProjectionSettings to copy.
     */
    public TinFileProviderProjectionSettings(TinFileProviderProjectionSettings other) {
        // Keeps the same Preferences node as the source.
        this(other._node, other);
    }

    /**
     * Constructor
     *
     * @param newNode The Preferences node to which the settings are saved or
     * null.
     * @param other The other TinFileProviderProjectionSettings object from
     * which to copy the settings.
     */
    public TinFileProviderProjectionSettings(Preferences newNode, TinFileProviderProjectionSettings other) {
        _node = newNode;

        _name = other._name;
        _extentsFrom = other._extentsFrom;
        // A new MinMaxBox instance is built from the source's box instead of sharing the
        // reference; a null box stays null.
        _customCoord = other._customCoord == null ? null : new MinMaxBox(other._customCoord);
        _tinFilePattern = other._tinFilePattern;
        // Marked modified so the first saveSettings on the new node writes every setting even
        // though nothing was changed yet.
        _modified = true;
    }

    public String getProviderProjectionSettingsName() {
        return _name;
    }

    public ITINProviderProjectionSettings createCopy(Preferences newParentNode) {
        return new TinFileProviderProjectionSettings(newParentNode, this);
    }

    /**
     * Loads the settings from the workspace Preferences node.
     */
    private void loadSettings() {
        try {
            // With no node the field defaults stay and _modified stays false.
            if (_node != null) {
                // Needed to turn the stored project-relative pattern back into an absolute path.
                File projectDir = WorkstationManager.getWorkstationManager().getProjectDirectory();
                try {
                    // valueOf throws for an unknown or renamed constant; that one setting falls
                    // back to the default while the rest still load.
                    _extentsFrom = ITINProviderProjectionPanelSettings.TargetExtents.valueOf(_node.get(EXTENTSFROM, _extentsFrom.toString()));
                } catch (Exception ex) {
                    //Thrown when the stored value is not a valid TargetExtents. In this case just use the default.
                    Logger.getLogger(this.getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
                }

                //load custom extents
                try {
                    // Each coordinate defaults to its current NaN value when its key is absent, so
                    // a box stored with only some keys loads with NaN in the missing corners.
                    _customCoord.min().setX(_node.getDouble(CUSTOMCOORDX1, _customCoord.min().getX()));
                    _customCoord.min().setY(_node.getDouble(CUSTOMCOORDY1, _customCoord.min().getY()));
                    _customCoord.max().setX(_node.getDouble(CUSTOMCOORDX2, _customCoord.max().getX()));
                    _customCoord.max().setY(_node.getDouble(CUSTOMCOORDY2, _customCoord.max().getY()));
                } catch (Exception ex) {
                    //On any failure fall back to the default (undefined) extents.
                    _customCoord = new MinMaxBox(new XYPoint(Double.NaN, Double.NaN), new XYPoint(Double.NaN, Double.NaN));
                }
                // The default pattern is used when no pattern key is stored.
                _tinFilePattern = _node.get(TINFILEPATTERN, _tinFilePattern);
                // Reverses the getRelativePath conversion done in saveSettings.
                _tinFilePattern = FileHelper.getAbsolutePath(projectDir, _tinFilePattern);
                _modified = false;
            }
        } catch (Exception e) {
            // Any other load failure is logged and the whole node is removed, so the stored
            // settings are discarded and the next load starts from defaults.
            Logger.getLogger(this.getClass().getName()).log(Level.INFO, e.getMessage(), e);
            try {
                _node.removeNode();
            } catch (BackingStoreException ex) {
                Logger.getLogger(this.getClass().getName()).log(Level.INFO, ex.getMessage(), ex);
            }
        }
    }

    public void saveSettings() throws Exception {
        // Writes only when changes are pending or the workstation forces a save, and only when a
        // node exists.
        if ((_modified || WorkstationManager.getWorkstationManager().isForceSave()) && _node != null) {
            File projectDir = WorkstationManager.getWorkstationManager().getProjectDirectoryForSave();
            if (_extentsFrom != null) {
                _node.put(EXTENTSFROM, _extentsFrom.toString());
            } else {
                // Removing the key makes the next load fall back to SourceTin.
                _node.remove(EXTENTSFROM);
            }
            // need to check custom coord is valid before saving
            if (_customCoord != null && !Double.isNaN(_customCoord.min().getX()) && !Double.isInfinite(_customCoord.min().getX()) && !Double.isNaN(_customCoord.min().getY()) && !Double.isInfinite(_customCoord.min().getY())
                    && !Double.isNaN(_customCoord.max().getX()) && !Double.isInfinite(_customCoord.max().getX()) && !Double.isNaN(_customCoord.max().getY()) && !Double.isInfinite(_customCoord.max().getY())) {
                // All eight NaN/infinity checks must pass; if any coordinate is undefined, all
                // four keys are removed together so no partial box is stored.
                _node.putDouble(CUSTOMCOORDX1, _customCoord.min().getX());
                _node.putDouble(CUSTOMCOORDY1, _customCoord.min().getY());
                _node.putDouble(CUSTOMCOORDX2, _customCoord.max().getX());
                _node.putDouble(CUSTOMCOORDY2, _customCoord.max().getY());
            } else {
                _node.remove(CUSTOMCOORDX1);
                _node.remove(CUSTOMCOORDY1);
                _node.remove(CUSTOMCOORDX2);
                _node.remove(CUSTOMCOORDY2);
            }

            // Stored relative to the save-time project directory; loadSettings resolves it against
            // the project directory again.
            String tinFilePattern = FileHelper.getRelativePath(projectDir, _tinFilePattern);
            _node.put(TINFILEPATTERN, tinFilePattern);
            _modified = false;
        }
    }

    public ITINIdentifier getTinStorageObject(ITINIdentifier originalStorageObject, Date startTime, Date endTime, int sequenceNumber, TimeZone timezone) {
        // The original storage object is not consulted; the name comes only from the current file
        // pattern.
        return getTinStorageObject(getTinFilePattern(), startTime, endTime, sequenceNumber, timezone);
    }

    private ITINIdentifier getTinStorageObject(String format, Date startTime, Date endTime, int sequenceNumber, TimeZone timezone) {
        // Missing times are filled in: both null gives the current time for both, only an end time
        // sets start to end, and only a start time sets end to start.
        startTime = startTime == null ? (endTime == null ? new java.util.Date() : endTime) : startTime;
        endTime = endTime == null ? startTime : endTime;

        String s = format;
        // Expansion runs only when the pattern holds a %, so a plain name such as out.tin is
        // returned unchanged.
        if (format.indexOf('%') >= 0) {
            s = PatternMatch.getStringFromPattern(format, startTime, endTime, sequenceNumber, timezone, false);
        }
        return new TinFileObject(s);
    }

    public double getCellSize() {
        // Fixed by the Lfm(40.0) projection and independent of every stored setting.
        return new Lfm(40.0).getCellSizeInMeters();
    }

    public ITINGrid makeProjectionTIN(ITINGrid originalTinGrid, boolean triangulate, ITINGrid tinGridToReuse, int lazyGridPointThreshold, AtomicBoolean cancel) throws Exception {

        // Get projection settings
        Lfm lfm = new Lfm(40.0);

        // The target extent is the custom box; the data type falls back to DssDataType.INVAL when
        // the source metadata has no DSS type.
        HrapInfo hri = Lfm.constructHrapInfoFromInfo(lfm.getFraction(), _customCoord, originalTinGrid.getGridZUnits(),
                new DateRange(originalTinGrid.getTINMetaData().getImageBegTime(), originalTinGrid.getTINMetaData().getImageEndTime()), originalTinGrid.getTINMetaData().getDssDataType() != null ? originalTinGrid.getTINMetaData().getDssDataType().value() : DssDataType.INVAL.value());



        // Build the metadata and tingrid
        ITRNMetaData metaData = new TINDataFileHeaderV3(null, hri);
        metaData.setStorageToLLConverter(lfm);
        metaData.setDataOrigin("FILEPROV");
        metaData.setDataType(originalTinGrid.getTINMetaData().getDataType());
        metaData.setDataTypeCode(originalTinGrid.getTINMetaData().getDataTypeCode());
        metaData.setTINProviderClass(TinFileProvider.class);
        // The triangulate flag is passed for both boolean arguments.
        ITRNGrid tinGrid = metaData.createTINGridFromMetaData(triangulate, triangulate, tinGridToReuse, lazyGridPointThreshold, cancel);

        // On cancellation null is returned instead of a grid, so callers must check for null.
        if (cancel != null && cancel.get()) {
            return null;
        }

        // Set TIN metadata on target grid
        tinGrid.setGridZUnits(originalTinGrid.getGridZUnits());
        tinGrid.getTINMetaData().setZUnits(originalTinGrid.getTINMetaData().getZUnits());
        tinGrid.setTINMetaData(metaData);

        // The returned grid carries the new metadata, whose origin is FILEPROV and whose provider
        // class is TinFileProvider.
        return tinGrid;
    }

    public void setTinFilePattern(String tinFilePattern) {
        _tinFilePattern = tinFilePattern;
        _modified = true;
    }

    public String getTinFilePattern() {
        return _tinFilePattern;
    }

    public ITINProviderProjectionPanelSettings.TargetExtents getExtentsFrom() {
        return _extentsFrom;
    }

    public void setExtentsFrom(ITINProviderProjectionPanelSettings.TargetExtents extentsFrom) {
        // Only an actual change marks the settings modified, so setting the same value does not
        // force a save.
        if (_extentsFrom != extentsFrom) {
            _extentsFrom = extentsFrom;
            _modified = true;
        }
    }

    public MinMaxBox getCustomCoord() {
        return _customCoord;
    }

    @Override
    public void setCustomCoord(MinMaxBox customCoord) {
        // Marks modified even when the same box is passed; a null box is accepted and makes
        // saveSettings remove the four coordinate keys.
        _customCoord = customCoord;
        _modified = true;
    }

    public void setTINFilename(String searchLocation) {
        // Unlike setTinFilePattern, this does not set _modified, so the new name is saved only if
        // another change or a forced save triggers saveSettings.
        _tinFilePattern = searchLocation;
    }

    public void setVersioningInformation(String path) { /* Not Implemented */

    }

    public String getTINFilename() {
        return _tinFilePattern;
    }

    public String getProjectionName() {
        // Always reports the fixed Lfm projection, whatever name was passed to setProjectionName.
        return new Lfm(40.0).toString();
    }

    public void setProjectionName(String prjName) {
        // The requested name is ignored; only the fixed Lfm projection is supported, so the call
        // just logs.
        Logger.getLogger(TinFileProviderProjectionSettings.class.getName()).log(Level.SEVERE, "TinFileProvider only supports LFM projection.");
    }

    @Override
    public ICoordinateConversion getCoordinateConverter() throws Exception {
        return new Lfm(40.0);
    }

    /**
     * Handles creating the JPanel that the user uses to manipulate the
     * TinFileProviderProjectionSettings object.
     */
    private static class TinFileProviderProjectionSettingsCompFactory implements ITinProjectionSettingsComponentProvider {

        public SaveableJPanel getProjectionOptionsComponent(ITINProviderProjectionSettings projSettings, Object providerObject, ITINGrid tinGrid, ITINProviderManager tinProviderManager, MinMaxBoxLL mapPanelRect, List<ILatLonPoint> definedPolygon) {
            // The panel receives the number of result data objects from the active read providers,
            // along with the map rectangle and defined polygon.
            return new TinFileProjectionPanel(tinGrid, tinProviderManager.getResultantDataObjectsForActiveReadProviders().size(), (TinFileProviderProjectionSettings) projSettings, mapPanelRect, definedPolygon);
        }

        public SaveableJPanel providerObjectChanged(ITINProviderProjectionSettings projSettings, SaveableJPanel component, Object providerObject) {
            // A change of provider object keeps the existing panel as is.
            return component;
        }
    }
}
