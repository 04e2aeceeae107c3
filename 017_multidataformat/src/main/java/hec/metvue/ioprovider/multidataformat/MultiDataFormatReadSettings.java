package hec.metvue.ioprovider.multidataformat;

import hec.metvue.ioprovider.multidataformat.gui.TinFileParameter;
import hec.metvue.metcalculator.provider.ncgrib.parse.MultiDataFormatIdentifier;
import hec.metvue.plugins.tinprovider.base.common.TinProviderReadSettings;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.ioprovider.TinFileObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.Action;

/**
 * Only the search information and result lists are live here. The search-location, mask, copy and
 * action members throw, so callers must not use them with this provider.
 */
public class MultiDataFormatReadSettings extends TinProviderReadSettings<TinFileObject> {

    private final List<TinFileParameter> _searchInformation = new ArrayList<>();
    private final List<TinFileObject> _resultantReadObjects = new ArrayList<>();

    public MultiDataFormatReadSettings(Preferences node, String providerSettingsName) {
        super(node, providerSettingsName);
    }

    @Override
    public Action getReadAction(ICommonWorkspaceSettings mc, IMapPanel mp) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ITINProviderReadSettings createCopy(Preferences node) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getSearchLocation() {
        throw new UnsupportedOperationException("Not supported yet. Doesn't seem necessary for this provider.");
    }

    @Override
    public void setSearchLocation(String string) {
        throw new UnsupportedOperationException("Not supported yet. Doesn't seem necessary for this provider.");
    }

    @Override
    public String getSelectionMask() {
        throw new UnsupportedOperationException("Not supported yet. Doesn't seem necessary for this provider.");
    }

    @Override
    public void setSelectionMask(String string) {
        throw new UnsupportedOperationException("Not supported yet. Doesn't seem necessary for this provider.");

    }

    /**
     * The files and variable definitions the read panel's file checker searches; the live list.
     */
    public List<TinFileParameter> getSearchInformation() {
        return _searchInformation;
    }

    /**
     * This returns the internal list itself, not a copy, so callers see later replacements.
     */
    @Override
    public List getResultantDataObjects() {
        return _resultantReadObjects;
    }

    @Override
    public boolean getResultantDataObjectsTemporary(List<TinFileObject> sentinel, ITINIdentifier[] tios) throws Exception {
        throw new UnsupportedOperationException("Not supported yet. Doesn't seem necessary for this provider.");
    }

    @Override
    public boolean setResultantDataObjects(List<TinFileObject> tios, boolean bln) {
        //Check to see if this tio list is the same as the interior list
        // (bln) means force update immediately. If bln = false, then we need to check to see if they're the same.  and if not, we update. If true, we just update.

        if (!bln) {
            // When lists are the same size, every incoming item must already be held. Duplicates
            // make this check one-directional: [a,a] against [a,b] counts as unchanged.
            if (tios.size() == _resultantReadObjects.size()) {
                for (TinFileObject o : tios) {
                    if (!_resultantReadObjects.contains(o)) {
                        bln = true;
                        break;
                    }
                }
            } else {
                bln = true;
            }
        }
        // Stored items are copies of the incoming ones, so changes the caller later makes to its
        // own objects do not reach this list.
        if (bln) {
            _resultantReadObjects.clear();
            for (TinFileObject o : tios) {
                _resultantReadObjects.add(MultiDataFormatIdentifier.copyIdentifier(o));
            }
            // The stored list is kept sorted by the objects' natural order, whatever order the
            // caller passed.
            Collections.sort(_resultantReadObjects);
            // Marks the settings as modified only when the list was actually replaced, and returns
            // whether that happened.
            setModified(true);
        }
        return bln;

    }

    @Override
    public List updateSelectedTinObjectListForDate(Date date) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
