/*
 * Holds the write-side settings for saving TIN results to DSS. They cover whether an aggregate TIN
 * and discrete TINs are saved, plus a DSS file name and pathname for each. The constructor loads
 * these values from a Preferences node. saveSettings writes them back when modified or forced,
 * storing file names relative to the project directory and removing the key for any null value.
 * The storage-object methods pass these values, together with the times and sequence number, to
 * DssDataObject.getTinStorageObject. The discrete methods first merge in wildcard pathname parts
 * from the source identifier. A static block registers the save panel provider when the class
 * initializes.
 */
package hec.metvue.plugins.tinprovider.base.dss;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.util.ITINSettingsComponentProvider;
import hec.metvue.gui.util.SaveableJPanel;
import hec.metvue.gui.util.TINProviderWriteSettingsComponentFactory;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;
import hec.metvue.util.ioconstraints.ProviderWriteParameters;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.util.FileHelper;

import java.io.File;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class TinDssProviderWriteSettings implements ITINProviderWriteSettings {

    /**
     * Seven slashes, which is a pathname whose six parts are all empty.
     */
    public static final String EMPTYPATH = "///////";
    private static final String SAVEAGGREGATETIN = "saveaggregatetin";
    private static final String AGGREGATETINPATH = "aggregatetinpath";
    private static final String AGGREGATETINFILENAME = "aggregatetinfilename";
    private static final String SAVEDISCRETETINS = "savediscretetins";
    private static final String DISCRETETINPATH = "discretetinpath";
    private static final String DISCRETETINFILENAME = "discretetinfilename";
    private final Preferences _node;
    private final String _name;
    private boolean _saveAggregateTIN = true;
    /**
     * Null means no file has been chosen; saveSettings then removes the stored key.
     */
    private String _aggregateTINFilename = null;
    private String _aggregateTINPath = EMPTYPATH;
    private boolean _saveDiscreteTINs = true;
    private String _discreteTINFilename = null;
    private String _discreteTINPath = EMPTYPATH;
    private boolean _modified = false;

    static {
        // Runs once, at class initialization, so the factory can offer this save panel only after
        // the class has been loaded.
        TINProviderWriteSettingsComponentFactory.registerSettingsComponentProvider(TinDssProviderWriteSettings.class, new TinDssSavePanelProvider());
    }

    public TinDssProviderWriteSettings(Preferences node, String providerSettingsName) {
        _node = node;
        _name = providerSettingsName;
        loadSettings();
    }

    public TinDssProviderWriteSettings(TinDssProviderWriteSettings other) {
        // The copy shares the source's node, so both save to the same place.
        this(other._node, other);
    }

    public TinDssProviderWriteSettings(Preferences newNode, TinDssProviderWriteSettings other) {
        _node = newNode;
        _name = other._name;
        _saveAggregateTIN = other._saveAggregateTIN;
        _aggregateTINFilename = other._aggregateTINFilename;
        _aggregateTINPath = other._aggregateTINPath;
        _saveDiscreteTINs = other._saveDiscreteTINs;
        _discreteTINFilename = other._discreteTINFilename;
        _discreteTINPath = other._discreteTINPath;
        // The copy is marked as modified so its next save writes it, whatever node it uses.
        _modified = true;
    }

    @Override
    public String getProviderWriteSettingsName() {
        return _name;
    }

    public ITINProviderWriteSettings createCopy(Preferences newParentNode) {
        return new TinDssProviderWriteSettings(newParentNode, this);
    }

    private final void loadSettings() {
        try {
            // With a null node nothing is loaded and the defaults stay; saveSettings also skips a
            // null node.
            if (_node != null) {
                File projectDir = WorkstationManager.getWorkstationManager().getProjectDirectory();
                _saveAggregateTIN = _node.getBoolean(SAVEAGGREGATETIN, _saveAggregateTIN);
                _aggregateTINFilename = _node.get(AGGREGATETINFILENAME, _aggregateTINFilename);
                // A stored name may be relative to the project directory and is made absolute
                // here; saveSettings converts it back.
                _aggregateTINFilename = FileHelper.getAbsolutePath(projectDir,_aggregateTINFilename);
                _aggregateTINPath = _node.get(AGGREGATETINPATH, _aggregateTINPath);

                _saveDiscreteTINs = _node.getBoolean(SAVEDISCRETETINS, _saveDiscreteTINs);
                _discreteTINFilename = _node.get(DISCRETETINFILENAME, _discreteTINFilename);
                _discreteTINFilename = FileHelper.getAbsolutePath(projectDir,_discreteTINFilename);
                _discreteTINPath = _node.get(DISCRETETINPATH, _discreteTINPath);

                _modified = false;
            }
        } catch (Exception e) {
            // On failure the whole node, children included, is removed so the unreadable values
            // are not read again. A failed removal is only logged.
            Logger.getLogger(this.getClass().getName()).log(Level.INFO, e.getMessage(), e);
            try {
                _node.removeNode();
            } catch (BackingStoreException ex) {
                Logger.getLogger(this.getClass().getName()).log(Level.INFO, ex.getMessage(), ex);
            }
        }
    }

    public void saveSettings() throws Exception {
        if ((_modified || WorkstationManager.getWorkstationManager().isForceSave()) && (_node != null)) {
            File projectDir = WorkstationManager.getWorkstationManager().getProjectDirectoryForSave();
            _node.putBoolean(SAVEAGGREGATETIN, _saveAggregateTIN);
            // A null name removes the key, so a later load falls back to null rather than a stale
            // file name.
            if(_aggregateTINFilename != null) {
                String aggregateTINFilename = FileHelper.getRelativePath(projectDir, _aggregateTINFilename);
                _node.put(AGGREGATETINFILENAME, aggregateTINFilename);
            } else {
                _node.remove(AGGREGATETINFILENAME);
            }
            if(_aggregateTINPath != null) {
                _node.put(AGGREGATETINPATH, _aggregateTINPath);
            } else {
                _node.remove(AGGREGATETINPATH);
            }
            _node.putBoolean(SAVEDISCRETETINS, _saveDiscreteTINs);
            if(_discreteTINFilename != null) {
                String discreteTINFilename = FileHelper.getRelativePath(projectDir, _discreteTINFilename);
                _node.put(DISCRETETINFILENAME, discreteTINFilename);
            } else {
                _node.remove(DISCRETETINFILENAME);
            }
            if(_discreteTINPath != null) {
                _node.put(DISCRETETINPATH, _discreteTINPath);
            } else {
                _node.remove(DISCRETETINPATH);
            }
            _modified = false;
        }
    }

    /**
     * Every setter marks the settings modified, even when the value does not change.
     */
    public void setSaveAggregateTIN(boolean saveAggregateTIN) {
        this._saveAggregateTIN = saveAggregateTIN;
        _modified = true;
    }

    public boolean isSaveAggregateTIN() {
        return _saveAggregateTIN;
    }

    public void setSaveDiscreteTINs(boolean saveDiscreteTINs) {
        this._saveDiscreteTINs = saveDiscreteTINs;
        _modified = true;
    }

    public boolean isSaveDiscreteTINs() {
        return _saveDiscreteTINs;
    }

    public ITINIdentifier getAggregateTinStorageObject(ITINIdentifier originalStorageObject, Date begTime, Date endTime, int sequenceNumber, TimeZone timezone) {
        // The aggregate pathname is used exactly as stored, with no parts taken from the source
        // identifier.
        return DssDataObject.getTinStorageObject(_aggregateTINPath, _aggregateTINFilename, begTime, endTime, sequenceNumber, timezone);
    }

    @Override
    public ITINIdentifier getDiscreteTinStorageObject(ITINIdentifier originalStorageObject, Date begTime, Date endTime, int sequenceNumber, TimeZone timezone) {
        // The discrete pathname first goes through swapWildcardPathParts with the source
        // identifier, so each discrete TIN's pathname can take parts from its source.
        return DssDataObject.getTinStorageObject(DssDataObject.swapWildcardPathParts(originalStorageObject, _discreteTINPath), _discreteTINFilename, begTime, endTime, sequenceNumber, timezone);
    }

    /**
     * Produces the same identifier as the five-argument overload above.
     */
    public ITINIdentifier getDiscreteTinStorageObject(ITINIdentifier originalStorageObject, Date begTime, Date endTime, int sequenceNumber, int totalNumber, TimeZone timezone) {
        return DssDataObject.getTinStorageObject(DssDataObject.swapWildcardPathParts(originalStorageObject, _discreteTINPath), _discreteTINFilename, begTime, endTime, sequenceNumber, timezone);
    }

    public String getDiscreteTINFilename() {
        return _discreteTINFilename;
    }

    public void setDiscreteTINFilename(String discreteTINFilename) {
        this._discreteTINFilename = discreteTINFilename;
        _modified = true;
    }

    public String getDiscreteTINPath() {
        return _discreteTINPath;
    }

    public void setDiscreteTINPath(String discreteTINPath) {
        this._discreteTINPath = discreteTINPath;
        _modified = true;
    }

    public String getAggregateTINFilename() {
        return _aggregateTINFilename;
    }

    public void setAggregateTINFilename(String aggregateTINFilename) {
        this._aggregateTINFilename = aggregateTINFilename;
        _modified = true;
    }

    public String getAggregateTINPath() {
        return _aggregateTINPath;
    }

    public void setAggregateTINPath(String aggregateTINPath) {
        this._aggregateTINPath = aggregateTINPath;
        _modified = true;
    }

    /**
     * Sets both pathnames to the same string. The getter returns only the aggregate path, so after
     * a separate setDiscreteTINPath the two values can differ.
     */
    public void setVersioningInformation(String versionInfo) {
        _aggregateTINPath = versionInfo;
        _discreteTINPath = versionInfo;
        _modified = true;
    }

    public String getVersioningInformation() {
        return _aggregateTINPath;
    }

    /**
     * Alias of getDiscreteTINFilename.
     */
    public String getDiscreteTinFileName() {
        return _discreteTINFilename;
    }

    public String getAggregateTinFileName() {
        return this.getAggregateTINFilename();
    }

    /**
     * Casts the settings to this class, so passing any other write-settings type throws
     * ClassCastException.
     */
    private static final class TinDssSavePanelProvider implements ITINSettingsComponentProvider {

        public SaveableJPanel getWriteOptionsComponent(ITINProviderWriteSettings settings, Object providerObject, ITINGrid tingrid, ITINProviderManager tinProviderManager, ProviderWriteParameters providerWriteParameters, boolean includeAggregateTinSaveOption, boolean includeDiscreteTinSaveOption) {
            return new TinDssSavePanel(tingrid, tinProviderManager, (TinDssProviderWriteSettings) settings, includeAggregateTinSaveOption, includeDiscreteTinSaveOption);
        }
    }
}
