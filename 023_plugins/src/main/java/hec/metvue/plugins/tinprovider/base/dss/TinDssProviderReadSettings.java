/*
 * Holds the read-side selection settings for TIN grids stored in DSS files: a DSS file location, a
 * pathname mask, a CWMS monthly-file flag, and a sorted list of resultant DssDataObject entries.
 * The constructor loads these values from a Preferences node. saveSettings writes them back only
 * when they were modified or a save is forced, and stores the file path relative to the project
 * directory. The copy constructors and copySettings rebuild each path entry rather than sharing
 * it. For dynamic selection, updateSelectedTinObjectListForDate rebuilds the path list with a
 * DssPathChecker. The dialog action edits a copy and takes its values back only when the dialog
 * exits with OK.
 */
package hec.metvue.plugins.tinprovider.base.dss;

import hec.heclib.dss.DssDataManager;
import hec.heclib.dss.LocalDssDataManager;
import hec.metvue.base.tin.io.checkers.DssPathChecker;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.util.Util;
import hec.metvue.plugins.tinprovider.base.common.TinProviderReadSettings;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.util.FileHelper;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.openide.windows.WindowManager;

public class TinDssProviderReadSettings extends TinProviderReadSettings<DssDataObject> {
    /**
     * Static, so every instance shares it. A search location appears here after its first dynamic
     * rebuild, and from then on later rebuilds for that location pass false to selectPaths.
     */
    private static final List<String> CatalogedDssFiles = new ArrayList<>();

    private static final String DSSFILE = "dssfile";
    private static final String DSSPATHMASK = "dsspathmask";
    private static final String USE_CWMS_MONTHLY_FILE = "use_cwms_monthly_file";
    private static final String DefaultPathMask = "/*/*/*/*/*/*/";
    /**
     * The default is data.dss in the project directory, resolved when the instance is created;
     * loadSettings replaces it with any stored value.
     */
    private String _dssFile = new File(WorkstationManager.getWorkstationManager().getProjectDirectory(),"data.dss").getAbsolutePath();
    private String _dssPathMask = DefaultPathMask;
    private final List<DssDataObject> _dssPaths = new ArrayList<>();
    /**
     * Makes the first dynamic update rebuild the path list even when the settings are not stale.
     */
    private boolean _first = true;
    private boolean _useCwmsMonthlyFile = false;

    public TinDssProviderReadSettings(Preferences node, String providerSettingsName) {
        super(node, providerSettingsName);
        // Unless an alternate read time zone is both enabled and set, the read time zone is forced
        // to the default DSS image zone.
        if (getReadConstraints().getTzData() == null || !getReadConstraints().isUseAlternateTimeZoneForRead()) {
            getReadConstraints().setTzData(DssDataObject.DefaultDSSImageTimezone);
        }
        loadSettings();
    }

    public TinDssProviderReadSettings(TinDssProviderReadSettings other) {
        // The copy keeps the source's Preferences node, so saving either one writes to the same
        // node.
        this(other._node, other);
    }

    public TinDssProviderReadSettings(Preferences newNode, TinDssProviderReadSettings other) {
        super(newNode, other);
        this._dssFile = other._dssFile;
        this._dssPathMask = other._dssPathMask;
        this._useCwmsMonthlyFile = other._useCwmsMonthlyFile;
        _dssPaths.clear();
        // Each entry is rebuilt from its file name, path and time zone, so the two lists never
        // share DssDataObject instances.
        for (DssDataObject oldDo : other._dssPaths) {
            _dssPaths.add(new DssDataObject(oldDo.getDssFileName(), oldDo.getDssPath(), oldDo.getTimezoneForPath()));
        }
        Collections.sort(_dssPaths);
        // Marks the copy as modified so its next save writes it out, but carries over the source's
        // stale flag so copying neither causes nor skips a rebuild.
        this.setModified(true);
        this.setStale(other.isStale());
    }

    public ITINProviderReadSettings createCopy(Preferences newParentNode) {
        return new TinDssProviderReadSettings(newParentNode, this);
    }

    @Override
    public void copySettings(ITINProviderReadSettings other) {
        super.copySettings(other);
        // When other is not a DSS read setting, only the base settings are copied.
        if (other instanceof TinDssProviderReadSettings) {
            TinDssProviderReadSettings ctdso = (TinDssProviderReadSettings) other;
            this._dssFile = ctdso._dssFile;
            this._dssPathMask = ctdso._dssPathMask;
            this._dssPaths.clear();
            this._useCwmsMonthlyFile = ctdso._useCwmsMonthlyFile;
            for (DssDataObject oldDo : ctdso._dssPaths) {
                _dssPaths.add(new DssDataObject(oldDo.getDssFileName(), oldDo.getDssPath(), oldDo.getTimezoneForPath()));
            }
            Collections.sort(_dssPaths);
        }
        // The stale flag is read after the base copy and restored after setModified, so marking
        // the settings modified leaves staleness as the copy left it.
        boolean cachedStale = this.isStale();
        this.setModified(true);
        this.setStale(cachedStale);
    }

    @Override
    public void copyLegacySettings(Preferences oldNode) {
        try {
            // Older settings live under a child node with different key names. Any failure is
            // logged as a warning and the current values are kept.
            Preferences legacyNode = oldNode.node("dssselectionsettings");
            super.copyLegacySettings(legacyNode);
            this._dssFile = legacyNode.get("filesearchlocation", this._dssFile);
            this._dssPathMask = legacyNode.get("filemask", this._dssPathMask);
            // Appends to the existing list, and passes null for the project directory where
            // loadSettings passes the real one.
            _dssPaths.addAll(DssDataObject.getDssObjectsFromCache(null, legacyNode.node("resultantfiles")));
            Collections.sort(_dssPaths);
            this.setModified(true);
        } catch (Exception exception) {
            Logger.getLogger(this.getClass().getName()).log(Level.WARNING, "failed to import TIN selection settings from older version", exception);
        }
    }

    private void loadSettings() {
        try {
            File projectDir = WorkstationManager.getWorkstationManager().getProjectDirectory();
            _dssFile = _node.get(DSSFILE, _dssFile);
            // A stored path may be relative to the project directory; it is made absolute here,
            // and saveSettings reverses this step.
            _dssFile = FileHelper.getAbsolutePath(projectDir, _dssFile);
            _dssPathMask = _node.get(DSSPATHMASK, _dssPathMask);
            setUseCwmsMonthlyFiles(_node.getBoolean(USE_CWMS_MONTHLY_FILE, isUseCwmsMonthlyFiles()));
            _dssPaths.addAll(DssDataObject.getDssObjectsFromCache(projectDir, _node.node("resultantfiles")));
            // Freshly loaded values count as unmodified, so nothing is rewritten until something
            // changes.
            this.setModified(false);
        } catch (Exception e) {
            // On any failure the keys of this class and of the base class are removed, and the
            // fields keep whatever values had been reached.
            clearNodes();
        }
    }

    @Override
    public void clearNodes() {
        super.clearNodes();
        _node.remove(DSSFILE);
        _node.remove(DSSPATHMASK);
        _node.remove(USE_CWMS_MONTHLY_FILE);
    }

    @Override
    public void saveSettings() throws Exception {
        if (isModified() || WorkstationManager.getWorkstationManager().isForceSave()) {
            super.saveSettings();
            // The path is made relative to the save-time project directory, which loadSettings
            // later uses to resolve it again.
            File projectDir = WorkstationManager.getWorkstationManager().getProjectDirectoryForSave();
            String dssFile = FileHelper.getRelativePath(projectDir, _dssFile);
            _node.put(DSSFILE, dssFile);
            _node.put(DSSPATHMASK, _dssPathMask);
            _node.putBoolean(USE_CWMS_MONTHLY_FILE, isUseCwmsMonthlyFiles());
            DssDataObject.saveDataObjectsToCache(projectDir, _node.node("resultantfiles"), _dssPaths, true);
            this.setModified(false);
        }
    }

    public Action getReadAction(ICommonWorkspaceSettings settings, IMapPanel associatedMapPanel) {
        return new TinDssDialogReadAction(settings, associatedMapPanel);
    }

    @Override
    public String getSearchLocation() {
        return this._dssFile;
    }

    @Override
    public void setSearchLocation(String dssFile) {
        // A null location is stored as an empty string. The modified flag is set only on a real
        // change.
        if (dssFile == null) {
            dssFile = "";
        }
        if (!this._dssFile.equals(dssFile)) {
            this._dssFile = dssFile;
            this.setModified(true);
        }
    }

    @Override
    public String getSelectionMask() {
        return this._dssPathMask;
    }

    @Override
    public void setSelectionMask(String mask) {
        // A null mask restores the default, which has a wildcard in each of the six pathname
        // parts.
        if (mask == null) {
            mask = DefaultPathMask;
        }
        if (!this._dssPathMask.equals(mask)) {
            this._dssPathMask = mask;
            this.setModified(true);
        }
    }

    @Override
    public List<DssDataObject> getResultantDataObjects() {
        // Returns the live list, so changes made by a caller alter these settings without setting
        // the modified flag.
        return _dssPaths;
    }

    public boolean getResultantDataObjectsTemporary(List<DssDataObject> objectsIn, ITINIdentifier[] objectsOut) throws Exception {
        return getResultantDataObjectsTemporaryStatic(objectsIn, objectsOut, WorkstationManager.getWorkstationManager().getDssFileCreateVersion());
    }

    /**
     * Output slots that are already filled are skipped. For each empty slot, a DssDataObject input
     * yields a new identifier with the same path and time zone, pointing into one shared temporary
     * DSS file. Any other input type leaves its slot null and makes the result false. The method
     * throws if objectsOut is shorter than objectsIn.
     */
    public static boolean getResultantDataObjectsTemporaryStatic(List<? extends ITINIdentifier> objectsIn, ITINIdentifier[] objectsOut, ICommonWorkspaceSettings.DSSFileCreateVersion dssFileCreateVersion) throws Exception {
        boolean retVal = true;
        if (objectsIn.size() > objectsOut.length) {
            throw new Exception("The output object list size must be at least as large as the input list size.");
        }
        // A UUID makes the file name unique, but the file itself is created only when the first
        // DSS input is met.
        File f = new File(System.getProperty("java.io.tmpdir"), "MetVue." + UUID.randomUUID() + ".DSS");
        boolean firstAdd = true;
        for (int i = 0; i < objectsIn.size(); i += 1) {
            if (objectsOut[i] == null) {
                DssDataObject objIn = null;
                if (objectsIn.get(i) instanceof DssDataObject) {
                    objIn = (DssDataObject) objectsIn.get(i);
                }
                if (objIn != null) {
                    if (firstAdd) {
                        DssDataManager dataManager = new LocalDssDataManager();
                        // Opening and closing a data manager on the new name creates the file with
                        // the requested DSS version.
                        dataManager.setDSSFileName(f.getAbsolutePath(), false, dssFileCreateVersion.getVersionId());
                        dataManager.close();
                        f.deleteOnExit();
                        // The companion name replaces the last character of the path, so
                        // MetVue.<uuid>.DSS becomes MetVue.<uuid>.DSC. Both files are deleted when
                        // the JVM exits.
                        File f2 = new File(f.getAbsolutePath().substring(0, f.getAbsolutePath().length() - 1) + "C");
                        f2.createNewFile();
                        f2.deleteOnExit();
                        firstAdd = false;
                    }
                    objectsOut[i] = new DssDataObject(f.getAbsolutePath(), objIn.getDssPath(), objIn.getTimezoneForPath());
                } else {
                    retVal = false;
                }
            }
        }
        return retVal;
    }

    @Override
    public boolean setResultantDataObjects(List<DssDataObject> resultantDataObjects, boolean forceUpdate) {
        // Unless forced, the lists are compared as sets of toString values. A size difference, or
        // any incoming string not found among the old ones, triggers an update. Old [A,B] against
        // new [B,A] therefore returns false and leaves the list alone.
        if (!forceUpdate) {
            if (resultantDataObjects.size() == _dssPaths.size()) {
                Set<String> old = new HashSet<>(_dssPaths.size());
                for (Object o : _dssPaths) {
                    old.add(o.toString());
                }
                for (Object o : resultantDataObjects) {
                    if (!old.contains(o.toString())) {
                        forceUpdate = true;
                        break;
                    }
                }
            } else {
                forceUpdate = true;
            }
        }
        if (forceUpdate) {
            _dssPaths.clear();
            for (Object o : resultantDataObjects) {
                // The list is rebuilt from each object's string form, then sorted so its order
                // matches the other code paths.
                _dssPaths.add(new DssDataObject(o.toString()));
            }
            Collections.sort(_dssPaths);
            this.setModified(true);
        }
        return forceUpdate;
    }

    public List<? extends Object> updateSelectedTinObjectListForDate(Date sentinalDate) {
        // For any selection type other than DYNAMIC, the current list is returned unchanged.
        if (this.getSelectionType() == ITINProviderReadSettings.TINSELECTIONTYPE.DYNAMIC) {
            if (this.isStale() || _first) {
                _first = false;
                // The default DSS image zone is used unless an alternate read time zone is
                // enabled.
                TimeZone tz = DssDataObject.DefaultDSSImageTimezone;
                if (getReadConstraints().isUseAlternateTimeZoneForRead()) {
                    tz = getReadConstraints().getTzData();
                }
                DssPathChecker pc = new DssPathChecker(
                        this.getSelectionMask(),
                        this.getSearchLocation(),
                        this.getTimeFilterOptions(),
                        tz,
                        this.isUseCwmsMonthlyFiles()
                );
                this._dssPaths.clear();
                // Passes true only the first time any instance in this process rebuilds from this
                // search location.
                this._dssPaths.addAll(pc.selectPaths(!CatalogedDssFiles.contains(this.getSearchLocation())));
                Collections.sort(this._dssPaths);
                CatalogedDssFiles.add(this.getSearchLocation());
                // The rebuilt list is marked for saving, and clearing stale makes later calls
                // return the cached list until something marks the settings stale again.
                this.setModified(true);
                this.setStale(false);
            }
        }
        return this._dssPaths;
    }

    /**
     * Opens a modal DSS path selection dialog on a copy of these settings and copies the result
     * back only on OK.
     */
    private class TinDssDialogReadAction extends AbstractAction {
        private final ICommonWorkspaceSettings _settings;
        private final IMapPanel _associatedMapPanel;

        private TinDssDialogReadAction(ICommonWorkspaceSettings settings, IMapPanel associatedMapPanel) {
            super("Select DSS paths...");
            this.putValue(SHORT_DESCRIPTION, "Select grids froms DSS files...");
            this._settings = settings;
            this._associatedMapPanel = associatedMapPanel;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                DssPathSelectionDialog dpsd = new DssPathSelectionDialog(
                        WindowManager.getDefault().getMainWindow(),
                        true,
                        _settings.getTimeZoneForDisplay(),
                        new TinDssProviderReadSettings(TinDssProviderReadSettings.this),
                        _associatedMapPanel
                );
                Util.CenterDialog(dpsd);
                dpsd.setVisible(true);
                // An exit option of 0 counts as OK. The action records the "OK" return value
                // before copying the dialog's settings into the outer instance.
                if (dpsd.getExitOption() == 0) {
                    this.putValue(ITINProviderReadSettings.ReadActionReturnValuePropertyKey, "OK");
                    TinDssProviderReadSettings dfps = dpsd.getTinDssSelectionOptions();
                    TinDssProviderReadSettings.this.copySettings(dfps);
                }
            } catch (Exception exception) {
                // Errors are logged as severe and not rethrown, so the action fails without
                // changing the settings.
                Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, exception.getMessage(), exception);
            }
        }
    }

    /**
     * This does not set the modified flag, so the new value is saved only if another change sets
     * it or a save is forced.
     */
    public void setUseCwmsMonthlyFiles(boolean useCwmsMonthlyFile) {
        _useCwmsMonthlyFile = useCwmsMonthlyFile;
    }

    public boolean isUseCwmsMonthlyFiles() {
        return _useCwmsMonthlyFile;
    }

    @Override
    public Map<String, String> getMetadataDescription() {
        return super.getMetadataDescription();
    }
}
