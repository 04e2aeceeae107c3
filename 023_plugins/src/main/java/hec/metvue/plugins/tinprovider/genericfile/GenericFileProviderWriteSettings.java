/*
 * Holds the write settings for file TIN output: whether to save an aggregate TIN and discrete
 * TINs, and a file-name pattern for each, persisted in a Preferences node. A static initializer
 * registers a component provider so the settings factory can build a GenericFileSavePanel for this
 * class. Patterns are stored relative to the project directory and resolved to absolute paths on
 * load. Storage objects come from expanding a pattern with times and a sequence number through
 * TinFileObject. A directory passed to setVersioningInformation replaces the directory part of
 * both patterns while keeping their file names.
 */
package hec.metvue.plugins.tinprovider.genericfile;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.util.ITINSettingsComponentProvider;
import hec.metvue.gui.util.SaveableJPanel;
import hec.metvue.gui.util.TINProviderWriteSettingsComponentFactory;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;
import hec.metvue.util.ioconstraints.ProviderWriteParameters;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.util.FileHelper;

import java.io.File;
import java.nio.file.Paths;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class GenericFileProviderWriteSettings implements ITINProviderWriteSettings {

//<editor-fold defaultstate="collapsed" desc="DOWN-TO-EARTH IMPLEMENTATION OF THE INTERFACE">
    static {
        // Registration happens once, when this class is first initialized.
        TINProviderWriteSettingsComponentFactory.registerSettingsComponentProvider(GenericFileProviderWriteSettings.class, new ProviderWriteSettingsComponentProvider());
    }

    private static final class ProviderWriteSettingsComponentProvider implements ITINSettingsComponentProvider {

        /**
         * method to get a component (JPanel) that presents and caches the write
         * provider settings given the passed configuration parameters
         *
         * @param settings
         * @param providerObject
         * @param tingrid
         * @param tinProviderManager
         * @param providerWriteParameters
         * @param includeAggregateTinSaveOption => bool indicating whether or not
         * to include an option to save an aggregate TIN
         * @param includeDiscreteTinSaveOption => bool indicating whether or not
         * to include an option to save the discrete timesteps
         *
         * @return GenericFileSavePanel configured to return/present the requested
         * write options
         */
        @Override
        public SaveableJPanel getWriteOptionsComponent(ITINProviderWriteSettings settings, Object providerObject, ITINGrid tingrid, ITINProviderManager tinProviderManager, ProviderWriteParameters providerWriteParameters, boolean includeAggregateTinSaveOption, boolean includeDiscreteTinSaveOption) {
            // The panel is told how many data objects the active read providers currently yield.
            return new GenericFileSavePanel(tingrid, tinProviderManager.getResultantDataObjectsForActiveReadProviders().size(), tinProviderManager, (GenericFileProviderWriteSettings) settings, includeAggregateTinSaveOption, includeDiscreteTinSaveOption);
        }
    }
    /**
     * Aggregate and discrete output share the same default pattern.
     */
    public static final String DEFAULTAGGREGATETINFILEPATTERN = "%t%%durfmt1%_%e:yyyyMMMdd_HHmm%.tin";
    public static final String DEFAULTDISCRETETINFILEPATTERN = "%t%%durfmt1%_%e:yyyyMMMdd_HHmm%.tin";
    private static final String SAVEAGGREGATETIN = "saveaggregatetin";
    private static final String AGGREGATETINFILEPATTERN = "aggregatetinfilepattern";
    private static final String SAVEDISCRETETINS = "savediscretetins";
    private static final String DISCRETETINFILEPATTERN = "discretetinfilepattern";
    // A node that we own and have read/write access to.
    private final Preferences _node;

    private final String _name;
    private boolean _saveAggregateTIN;
    private String _aggregateTINFilePattern;
    private boolean _saveDiscreteTINs;
    private String _discreteTINFilePattern;

    /**
     * Pending version directory; swapInVersionDirectory applies it and resets it to null.
     */
    private String versionedDirectory = null;
    /**
     * Gates saveSettings; set by the setters and by copying, cleared by loading and saving.
     */
    private boolean _modified;

    public GenericFileProviderWriteSettings(Preferences node, String providerSettingsName) {
        // Defaults are set before loadSettings so that keys missing from the node fall back to
        // them.
        this._saveAggregateTIN = true;
        this._aggregateTINFilePattern = DEFAULTAGGREGATETINFILEPATTERN;
        this._saveDiscreteTINs = true;
        this._discreteTINFilePattern = DEFAULTDISCRETETINFILEPATTERN;
        this._modified = false;
        _node = node;
        _name = providerSettingsName;
        loadSettings();
    }

    public GenericFileProviderWriteSettings(GenericFileProviderWriteSettings other) {
        // The copy writes to the same node as the source.
        this(other._node, other);
    }

    /**
     * The pending version directory is not copied, and the copy starts out modified so it saves on
     * the next save.
     */
    public GenericFileProviderWriteSettings(Preferences newNode, GenericFileProviderWriteSettings other) {
        this._node = newNode;
        this._name = other._name;
        this._saveAggregateTIN = other._saveAggregateTIN;
        this._aggregateTINFilePattern = other._aggregateTINFilePattern;
        this._saveDiscreteTINs = other._saveDiscreteTINs;
        this._discreteTINFilePattern = other._discreteTINFilePattern;
        this._modified = true;
    }

    @Override
    public String getProviderWriteSettingsName() {
        return _name;
    }

    @Override
    public ITINProviderWriteSettings createCopy(Preferences newParentNode) {
        return new GenericFileProviderWriteSettings(newParentNode, this);
    }

    private void loadSettings() {
        try {
            // With a null node the defaults are kept and nothing is read.
            if (_node != null) {
                File projectDir = WorkstationManager.getWorkstationManager().getProjectDirectory();
                this._saveAggregateTIN = _node.getBoolean(SAVEAGGREGATETIN, this._saveAggregateTIN);
                this._aggregateTINFilePattern = _node.get(AGGREGATETINFILEPATTERN, this._aggregateTINFilePattern);
                // A stored pattern may be relative, so it is resolved against the project
                // directory.
                this._aggregateTINFilePattern = FileHelper.getAbsolutePath(projectDir, this._aggregateTINFilePattern);
                this._saveDiscreteTINs = _node.getBoolean(SAVEDISCRETETINS, this._saveDiscreteTINs);
                this._discreteTINFilePattern = _node.get(DISCRETETINFILEPATTERN, this._discreteTINFilePattern);
                this._discreteTINFilePattern = FileHelper.getAbsolutePath(projectDir, this._discreteTINFilePattern);
                this._modified = false;

            }
        } catch (Exception e) {
            // On failure the error is logged and the whole node is removed; fields already read
            // keep their values.
            Logger.getLogger(this.getClass().getName()).log(Level.INFO, e.getMessage(), e);
            try {
                _node.removeNode();
            } catch (BackingStoreException ex) {
                Logger.getLogger(this.getClass().getName()).log(Level.INFO, ex.getMessage(), ex);
            }
        }
    }

    @Override
    public void saveSettings() throws Exception {
        // Writes only when modified or a save is forced, and never with a null node.
        if ((this._modified || WorkstationManager.getWorkstationManager().isForceSave()) && _node != null) {
            File projectDir = WorkstationManager.getWorkstationManager().getProjectDirectoryForSave();
            _node.putBoolean(SAVEAGGREGATETIN, this._saveAggregateTIN);
            // Patterns are saved relative to the save-time project directory, mirroring
            // getAbsolutePath in loadSettings.
            String aggregateTINFilePattern = FileHelper.getRelativePath(projectDir, this._aggregateTINFilePattern);
            _node.put(AGGREGATETINFILEPATTERN, aggregateTINFilePattern);
            _node.putBoolean(SAVEDISCRETETINS, this._saveDiscreteTINs);
            String discreteTINFilePattern = FileHelper.getRelativePath(projectDir, this._discreteTINFilePattern);
            _node.put(DISCRETETINFILEPATTERN, discreteTINFilePattern);
            this._modified = false;
        }
    }

    @Override
    public ITINIdentifier getAggregateTinStorageObject(ITINIdentifier originalStorageObject, Date begTime, Date endTime, int sequenceNumber, TimeZone timezone) {
        return getTinStorageObject(getAggregateTINFilePattern(), begTime, endTime, sequenceNumber, timezone);
    }

    @Override
    public ITINIdentifier getDiscreteTinStorageObject(ITINIdentifier originalStorageObject, Date begTime, Date endTime, int sequenceNumber, TimeZone timezone) {
        return getTinStorageObject(getDiscreteTINFilePattern(), begTime, endTime, sequenceNumber, timezone);
    }

    @Override
    public ITINIdentifier getDiscreteTinStorageObject(ITINIdentifier originalStorageObject, Date begTime, Date endTime, int sequenceNumber, int totalNumber, TimeZone timezone) {
        return getTinStorageObject(getDiscreteTINFilePattern(), begTime, endTime, sequenceNumber, timezone);
    }

    private ITINIdentifier getTinStorageObject(String pattern, Date begTime, Date endTime, int sequenceNumber, TimeZone timezone) {
        // Missing times are filled in: both null gives the current time for both, and one null
        // copies the other; for example a null begin with end T yields begin = end = T.
        begTime = begTime == null ? (endTime == null ? new Date() : endTime) : begTime;
        endTime = endTime == null ? begTime : endTime;
        return TinFileObject.getTinStorageObject(pattern, begTime, endTime, sequenceNumber, timezone);
    }

    @Override
    public boolean isSaveDiscreteTINs() {
        return this._saveDiscreteTINs;
    }

    @Override
    public void setSaveAggregateTIN(boolean saveAggregateTIN) {
        this._saveAggregateTIN = saveAggregateTIN;
        this._modified = true;
    }

    @Override
    public void setAggregateTINFilename(String filename) {
        setAggregateTINFilePattern(filename);
    }

    public void setAggregateTINFilePattern(String aggregateTINFilePattern) {
        this._aggregateTINFilePattern = aggregateTINFilePattern;
        this._modified = true;
    }

    public String getAggregateTINFilePattern() {
        // Applies any pending version directory before returning, which getDiscreteTINFilePattern
        // does not do.
        swapInVersionDirectory();
        return this._aggregateTINFilePattern;
    }

    private void swapInVersionDirectory() {
        // Both patterns are rewritten and the pending directory is then cleared, so each
        // setVersioningInformation call applies at most once; the rewrite does not mark the
        // settings modified.
        this._aggregateTINFilePattern = swapInVersionDirectory(versionedDirectory, this._aggregateTINFilePattern);
        this._discreteTINFilePattern = swapInVersionDirectory(versionedDirectory, this._discreteTINFilePattern);
        this.versionedDirectory = null;
    }

    private String swapInVersionDirectory(String versionedDirectory, String filePath) {
        // Applies only when the directory exists; it keeps the pattern's file name, so "/runs/v2"
        // with "/out/a.tin" gives "/runs/v2/a.tin", and a null pattern becomes the directory
        // itself.
        if ((versionedDirectory != null) && (new File(versionedDirectory)).isDirectory()) {
            if (filePath != null) {
                filePath = Paths.get(versionedDirectory, new File(filePath).getName()).toString();
            } else {
                filePath = versionedDirectory;
            }
        }
        return filePath;
    }

    @Override
    public boolean isSaveAggregateTIN() {
        return this._saveAggregateTIN;
    }

    @Override
    public void setSaveDiscreteTINs(boolean saveDiscreteTINs) {
        this._saveDiscreteTINs = saveDiscreteTINs;
        this._modified = true;
    }

    @Override
    public void setDiscreteTINFilename(String fileName) {
        setDiscreteTINFilePattern(fileName);
    }

    public void setDiscreteTINFilePattern(String discreteTINFilePattern) {
        this._discreteTINFilePattern = discreteTINFilePattern;
        this._modified = true;
    }

    @Override
    public String getDiscreteTINFilePattern() {
        return this._discreteTINFilePattern;
    }

    @Override
    public void setVersioningInformation(String versionInfo) {
        // Applied at once, so later pattern reads find nothing pending.
        this.versionedDirectory = versionInfo;
        swapInVersionDirectory();
    }

    @Override
    public String getVersioningInformation() {
        return null;
    }

    @Override
    public String getDiscreteTinFileName() {
        return this._discreteTINFilePattern;
    }

    @Override
    public String getAggregateTinFileName() {
        // Goes through the pattern getter, so a pending version directory is applied first.
        return getAggregateTINFilePattern();
    }
//</editor-fold>
}
