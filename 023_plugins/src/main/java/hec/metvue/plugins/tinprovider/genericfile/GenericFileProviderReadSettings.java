/*
 * Keeps the read settings for a file-based TIN source: a search directory, a file mask and an
 * ordered list of selected TinFileObjects, all persisted under a Preferences node. The
 * constructors either load from the node or copy another instance, and saveSettings writes back
 * only when the settings are modified or a save is forced. In DYNAMIC selection mode,
 * updateSelectedTinObjectListForDate rescans the search location with GenericFileChecker on the
 * first call or when stale, and replaces the list. The inner read action runs a selection dialog
 * on a copy of these settings; on OK it merges timespan info from the current list and copies the
 * result back into this instance.
 */
package hec.metvue.plugins.tinprovider.genericfile;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.io.TinFileCache;
import hec.metvue.base.tin.io.TinFileInfo;
import hec.metvue.base.tin.io.checkers.GenericFileChecker;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.util.Util;
import hec.metvue.plugins.tinprovider.base.common.TinProviderReadSettings;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.FileHelper;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.openide.windows.WindowManager;

public class GenericFileProviderReadSettings extends TinProviderReadSettings<TinFileObject> {

    /**
     * Keys for the search location and mask in this provider's node; the file list is kept
     * separately under the "resultantfiles" child node.
     */
    private static final String SEARCHLOCATION = "filesearchlocation";
    private static final String SEARCHMASK = "filemask";
    private static final String DefaultSearchMask = "";

    /**
     * Starts as the project directory's absolute path; loadSettings overwrites it when the node
     * holds a stored value.
     */
    private String _searchLocation = WorkstationManager.getWorkstationManager().getProjectDirectory().getAbsolutePath();
    private String _searchMask = DefaultSearchMask;
    private final List<TinFileObject> _tinIdentifiers = new ArrayList<>();
    /**
     * Forces the first dynamic update to rescan even when the settings are not stale; cleared on
     * that first rescan.
     */
    private boolean _first = true;

    public GenericFileProviderReadSettings(Preferences node, String providerSettingsName) {
        super(node, providerSettingsName);
        // Runs after the super constructor so that _node is already set when the stored keys are
        // read.
        loadSettings();
    }

    public GenericFileProviderReadSettings(GenericFileProviderReadSettings other) {
        // The copy shares the source's Preferences node rather than getting a new one.
        this(other._node, other);
    }

    public GenericFileProviderReadSettings(Preferences newNode, GenericFileProviderReadSettings other) {
        super(newNode, other);
        this._searchLocation = other._searchLocation;
        this._searchMask = other._searchMask;
        // The list field is final, so its contents are replaced; the copy holds references to the
        // same TinFileObjects as the source.
        this._tinIdentifiers.clear();
        this._tinIdentifiers.addAll(other._tinIdentifiers);
        // The copy is marked modified so that it writes itself on the next save, and then takes
        // the source's stale flag.
        super.setModified(true);
        super.setStale(other.isStale());
    }

    // re-implemented to ensure the return type is this class.
    @Override
    @SuppressWarnings("rawtypes")
    public ITINProviderReadSettings createCopy(Preferences newParentNode) {
        return new GenericFileProviderReadSettings(newParentNode, this);
    }

    @Override
    public void copySettings(ITINProviderReadSettings other) {
        // The base class copies the common fields; search location, mask and list are copied only
        // from another GenericFileProviderReadSettings and are left unchanged for any other type.
        super.copySettings(other);
        if (other instanceof GenericFileProviderReadSettings) {
            GenericFileProviderReadSettings ctfso = (GenericFileProviderReadSettings) other;
            _searchLocation = ctfso._searchLocation;
            _searchMask = ctfso._searchMask;
            _tinIdentifiers.clear();
            _tinIdentifiers.addAll(ctfso._tinIdentifiers);
        }
        // The stale flag is read before setModified and written back after it, so copying leaves
        // this instance's staleness as it was.
        boolean cachedStale = this.isStale();
        setModified(true);
        setStale(cachedStale);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void copyLegacySettings(Preferences oldNode) {
        try {
            // Legacy values live under the "fileselectionsettings" child; the current values serve
            // as defaults for any key that is absent.
            Preferences legacyNode = oldNode.node("fileselectionsettings");
            super.copyLegacySettings(legacyNode);
            _searchLocation = legacyNode.get(SEARCHLOCATION, _searchLocation);
            _searchMask = legacyNode.get(SEARCHMASK, _searchMask);
            // Appends the legacy files to whatever the list already holds rather than replacing
            // it.
            this._tinIdentifiers.addAll(getFilenamesFromCache(legacyNode.node("resultantfiles")));
            setModified(true);
        } catch (Exception exception) {
            // On failure the error is only logged, and any fields already assigned keep their new
            // values.
            Logger.getLogger(this.getClass().getName()).log(Level.WARNING, "failed to import TIN selection settings from older version", exception);
        }
    }

    private void loadSettings() {
        try {
            File projectDir = WorkstationManager.getWorkstationManager().getProjectDirectory();
            _searchLocation = _node.get(SEARCHLOCATION, _searchLocation);
            // A stored location may be relative, so it is resolved against the project directory,
            // mirroring getRelativePath in saveSettings.
            _searchLocation = FileHelper.getAbsolutePath(projectDir, _searchLocation);
            _searchMask = _node.get(SEARCHMASK, _searchMask);
            _tinIdentifiers.addAll(getFilenamesFromCache(_node.node("resultantfiles")));
            // Freshly loaded settings count as unmodified, so saveSettings writes nothing until a
            // change is made or a save is forced.
            setModified(false);
        } catch (Exception e) {
            // Any load failure removes the stored keys; fields assigned before the failure keep
            // their values.
            clearNodes();
        }
    }

    @Override
    public void clearNodes() {
        super.clearNodes();
        _node.remove(SEARCHLOCATION);
        _node.remove(SEARCHMASK);
        _node.remove("resultantfiles");
    }

    @Override
    public void saveSettings() throws Exception {
        // Skips the write unless something changed or the workstation manager forces a save.
        if (isModified() || WorkstationManager.getWorkstationManager().isForceSave()) {
            super.saveSettings();
            File projectDir = WorkstationManager.getWorkstationManager().getProjectDirectoryForSave();
            // Stored relative to the save-time project directory so that the workspace can be
            // moved.
            String searchLocation = FileHelper.getRelativePath(projectDir, _searchLocation);
            _node.put(SEARCHLOCATION, searchLocation);
            _node.put(SEARCHMASK, _searchMask);
            // Passing true wipes the old keys first, so a shorter list leaves no leftover entries
            // from a longer one.
            saveDataObjectsToCache(_node.node("resultantfiles"), _tinIdentifiers, true);
            setModified(false);
        }
    }

    @Override
    public Action getReadAction(ICommonWorkspaceSettings settings, IMapPanel associatedMapPanel) {
        // The inner action works on this instance and copies the dialog result back into it.
        return new TinFileDialogReadAction(settings, associatedMapPanel);
    }

    @Override
    public String getSearchLocation() {
        return _searchLocation;
    }

    @Override
    public void setSearchLocation(String searchLocation) {
        // A null location is stored as an empty string, and the modified flag is set only when the
        // value actually changes.
        if (searchLocation == null) {
            searchLocation = "";
        }
        if (!_searchLocation.equals(searchLocation)) {
            _searchLocation = searchLocation;
            setModified(true);
        }
    }

    @Override
    public String getSelectionMask() {
        return _searchMask;
    }

    @Override
    public void setSelectionMask(String mask) {
        // A null mask is treated as empty, and modified is set only on a real change.
        if (mask == null) {
            mask = "";
        }
        if (!_searchMask.equals(mask)) {
            _searchMask = mask;
            setModified(true);
        }
    }

    @Override
    public List<TinFileObject> getResultantDataObjects() {
        // Returns the live list itself, so any changes a caller makes alter this object's state.
        return _tinIdentifiers;
    }

    @Override
    public boolean getResultantDataObjectsTemporary(List<TinFileObject> objectsIn, ITINIdentifier[] objectsOut) throws Exception {
        return getResultantDataObjectsTemporaryStatic(objectsIn, objectsOut);
    }

    /**
     * For each input position whose output slot is null, creates a temp file deleted at JVM exit
     * and wraps it in a TinFileObject; slots that are already filled are kept. Returns false if a
     * null slot belongs to an input that is not a TinFileObject, and that slot stays null.
     * Example: with three inputs, outputs [x, null, null] and a non-file third input, slot 1 gets
     * a temp file, slot 2 stays null, and the result is false.
     */
    public static boolean getResultantDataObjectsTemporaryStatic(List<? extends ITINIdentifier> objectsIn, ITINIdentifier[] objectsOut) throws Exception {
        boolean retVal = true;
        // Output arrays longer than the input are allowed; the extra slots are not touched.
        if (objectsIn.size() > objectsOut.length) {
            throw new Exception("The output object list size must be at least as large as the input list size.");
        }
        for (int i = 0; i < objectsIn.size(); i++) {
            if (objectsOut[i] == null) {
                if (objectsIn.get(i) instanceof TinFileObject) {
                    File f = File.createTempFile("MetVue.DAD.", ".tmp");
                    f.deleteOnExit();
                    objectsOut[i] = new TinFileObject(f);
                } else {
                    retVal = false;
                }
            }
        }
        return retVal;
    }

    // strips the "FILE::" prefix from cached entries...
    private List<TinFileObject> getFilenamesFromCache(Preferences rootNode) throws Exception {
        // Keys are parsed as integers into a TreeMap so entries come back in numeric order; for
        // example keys "10", "2", "0" yield 0, 2, 10 rather than string order. Blank values are
        // skipped.
        TreeMap<Integer, String> orderedMap = new TreeMap<>();
        String[] children = rootNode.keys();
        for (String child : children) {
            try {
                String s = rootNode.get(child, null);
                if (s != null && s.trim().length() > 0) {
                    // guard to make sure bad keys as strings aren't added to the ordered map.
                    orderedMap.put(Integer.parseInt(child), rootNode.get(child, null));
                }
            } catch (Exception e) {
                // in case the orphaned keys are not integer keys we skip them...
            }
        }
        File projectDir = WorkstationManager.getWorkstationManager().getProjectDirectory();
        List<TinFileObject> dataObjects = new ArrayList<>();
        for (String s : orderedMap.values()) {
            if (s.startsWith("FILE::")) {
                s = s.substring(6);
            }
            // Each stored string becomes a TinFileObject built together with the current project
            // directory.
            TinFileObject tfo = new TinFileObject(projectDir, s);
            dataObjects.add(tfo);
        }
        return dataObjects;
    }

    @Override
    public boolean setResultantDataObjects(List<TinFileObject> resultantDataObjects, boolean forceUpdate) {
        // Without forceUpdate, a list of the same size whose every element's toString is found
        // among the old ones counts as unchanged, so a reordering alone returns false and keeps
        // the old list.
        if (!forceUpdate) {
            // check for actual update
            if (resultantDataObjects.size() == _tinIdentifiers.size()) {
                Set<String> old = new HashSet<>(_tinIdentifiers.size());
                for (TinFileObject o : _tinIdentifiers) {
                    old.add(o.toString());
                }
                // on the first new object, mark forceUpdate to true, and proceed
                for (TinFileObject o : resultantDataObjects) {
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
            this._tinIdentifiers.clear();
            for (TinFileObject o : resultantDataObjects) {
                this._tinIdentifiers.add(o);
            }
            setModified(true);
        }
        // True means the list was replaced and marked modified.
        return forceUpdate;
    }

    private void saveDataObjectsToCache(Preferences rootNode, List<TinFileObject> dataObjects, boolean removeUnusedChildNodes) throws Exception {

        // entries are keyed 0-n
        if (removeUnusedChildNodes) {
            // All existing keys are removed first, because the entries are keyed 0 to n-1 and a
            // shorter list would otherwise leave stale higher keys.
            String[] children = rootNode.keys();
            for (String child : children) {
                rootNode.remove(child);
            }
        }
        // Flushing here persists the removals before the new entries are written.
        rootNode.flush();
        File projectDir = WorkstationManager.getWorkstationManager().getProjectDirectoryForSave();
        int cnt = 0;
        for (TinFileObject obj : dataObjects) {
            // Null entries are skipped and cnt advances only for written entries, so the keys stay
            // contiguous for getFilenamesFromCache.
            if (obj != null && obj instanceof TinFileObject) {
                String s = obj.toString(projectDir, "|", true, true);
                rootNode.put(Integer.toString(cnt), s);
                cnt++;
            }
        }
        rootNode.flush();
    }

    @Override
    public List<? extends Object> updateSelectedTinObjectListForDate(Date sentinalDate) {
        // Only DYNAMIC selection rescans; any other selection type returns the stored list
        // unchanged.
        if (this.getSelectionType() == TINSELECTIONTYPE.DYNAMIC) {
            if (this.isStale() || this._first) {
                // Cleared before the scan, so a failed first scan is retried only if the settings
                // are stale.
                this._first = false;

                // create a couple of maps to capture and return the cached data
                Map<String, TinFileInfo> cachedTinFileDateRangeInfo = new HashMap<>();
                Map<String, Map<String, Long>> lastWrittenDateCache = new HashMap<>();

                try {
                    GenericFileChecker tfc
                            = new GenericFileChecker(getSearchLocation() + File.separator + getSelectionMask(),
                                    new ReadConstraints(getReadConstraints()), getTimeFilterOptions(),
                                    getAggregationType(), cachedTinFileDateRangeInfo, lastWrittenDateCache);

                    // The list is cleared before selectFiles; if the checker throws, the list
                    // stays empty and stale is not cleared, so the next call rescans.
                    this._tinIdentifiers.clear();
                    List<TinFileObject> files = tfc.selectFiles();
                    if (files != null) {
                        this._tinIdentifiers.addAll(files);
                    }
                    setModified(true);
                    setStale(false);
                } catch (Exception e) {
                    Logger.getLogger(this.getClass().getName()).log(Level.WARNING, "failed to select TIN files from the search location", e);
                } finally {
                    // we want to try to write out the cached info to the cache even if the file checker failed
                    if (!cachedTinFileDateRangeInfo.isEmpty()) {
                        // Collected date-range info is written to a cache in the system temp
                        // directory whenever any was gathered.
                        TinFileCache fileCache = new TinFileCache(System.getProperty("java.io.tmpdir"));
                        fileCache.putTinInfoIntoPersistentCache(cachedTinFileDateRangeInfo, false);
                    }
                }
            }
        }
        return this._tinIdentifiers; // always return this list...
    }


//<editor-fold  defaultstate="collapsed" desc="File Dialog Read Action">
    private class TinFileDialogReadAction extends AbstractAction {

        private final ICommonWorkspaceSettings _settings;
        private final IMapPanel _associatedMapPanel;

        private TinFileDialogReadAction(ICommonWorkspaceSettings settings, IMapPanel associatedMapPanel) {
            super("Select TIN files...");
            this.putValue(SHORT_DESCRIPTION, "Select TIN/Grid data from files...");
            this._settings = settings;
            this._associatedMapPanel = associatedMapPanel;

        }

        @SuppressWarnings("unchecked")
        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                // The dialog edits a copy, so cancelling leaves this instance untouched; exit
                // option 0 is taken as OK, and any exception is swallowed.
                GenericFileSelectionDialog tfsd = new GenericFileSelectionDialog(WindowManager.getDefault().getMainWindow(), true, _settings.getTimeZoneForDisplay(), new GenericFileProviderReadSettings(GenericFileProviderReadSettings.this), _associatedMapPanel);
                Util.CenterDialog(tfsd);
                tfsd.setVisible(true);
                if (tfsd.getExitOption() == 0) {
                    // Records "OK" under the read-action return key so callers can tell that the
                    // dialog was accepted.
                    this.putValue(ReadActionReturnValuePropertyKey, "OK");
                    TinProviderReadSettings tfsco = tfsd.getTinFileSelectionSettingsCache();

                    List<TinFileObject> sortedResults = mergeAndSortTinIdentifiers(tfsco.getResultantDataObjects());

                    // forceUpdate true always replaces the copy's list with the merged, sorted
                    // one, which copySettings then moves into this instance.
                    tfsco.setResultantDataObjects(sortedResults, true);
                    GenericFileProviderReadSettings.this.copySettings(tfsco);
                }
            } catch (Exception e1) {
            }
        }

        private List<TinFileObject> mergeAndSortTinIdentifiers(List<TinFileObject> rdo) {

            // Current objects are indexed by their toString, the same key used to match the
            // dialog's results; capacity is 1.5 times the list size.
            Map<String, TinFileObject> originalTinIdent = new HashMap<>((GenericFileProviderReadSettings.this.getResultantDataObjects().size() * 3) / 2);
            List<TinFileObject> rdoOrig = GenericFileProviderReadSettings.this.getResultantDataObjects();
            for (TinFileObject iti : rdoOrig) {
                originalTinIdent.put(iti.toString(), iti);
            }

            // we populate the timespan info from the original TinFileObjects, if possible
            List<TinFileObject> rdoOut = new ArrayList<>(rdo.size());
            // After the first successful population, the provider class found is passed to the
            // next populateTinTimespan call.
            Class<? extends ITINProvider> tinProviderClass = null;
            List<ErrorMessage> errors = new ArrayList<>();

            // now we should attempt to populate the timespan info from the original data
            for (TinFileObject iti : rdo) {
                // Only objects with neither start nor end date need work; an original is reused
                // only if it has both dates.
                if (iti instanceof TinFileObject
                        && iti.getTinTimespan().getStartDate() == null && iti.getTinTimespan().getEndDate() == null) {
                    TinFileObject itiOrig = originalTinIdent.get(iti.toString());
                    if (itiOrig != null && itiOrig.getTinTimespan().getStartDate() != null && itiOrig.getTinTimespan().getEndDate() != null) {
                        // use the orig TinFileObject
                        rdoOut.add(itiOrig);
                    } else {
                        // populate the timespan of the new object
                        try {
                            // A failure to populate is ignored, and the object is still added
                            // without timespan info.
                            TINFactory.populateTinTimespan(iti, false, tinProviderClass, false, null, errors);
                            tinProviderClass = iti.getTinProviderClass();
                        } catch (Exception e) {
                        }
                        rdoOut.add(iti);
                    }
                } else {
                    // these already carry timespan info and are added as they are
                    rdoOut.add(iti);
                }
            }

            // sort them in ascending order
            rdoOut.sort(null);

            return rdoOut;
        }
    }
//</editor-fold>

    @Override
    public Map<String, String> getMetadataDescription() {
        // Adds nothing to the base class's metadata.
        return super.getMetadataDescription();
    }
}
