/*
 * Read settings for the MetCalculator provider that hold a list of computation identifiers in
 * memory instead of reading from a search location. setResultantDataObjects replaces that list,
 * and getResultantDataObjects and updateSelectedTinObjectListForDate return copies of it. Most
 * other overrides return fixed values, new default objects or null. The name it reports is the one
 * TinGridGetterFunction.operate activates before handing its identifiers to the active read
 * settings.
 */
package hec.metvue.nb.ui.metcalculator;

import hec.metvue.plugins.tinprovider.base.common.TinProviderReadSettings;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.TimeFilterOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.swing.Action;

public class MetCalculatorReadSettings extends TinProviderReadSettings<MetCalculatorComputationIdentifier> {
    /**
     * Held only in memory: the copy constructor does not carry the other instance's identifiers
     * over, so a copy made by createCopy starts with an empty list.
     */
    final private List<MetCalculatorComputationIdentifier> resultantDataObjects = new ArrayList<>();
    public MetCalculatorReadSettings(Preferences node, String providerSettingsName) {
        super(node, providerSettingsName);
    }
    
    public MetCalculatorReadSettings(Preferences newNode, TinProviderReadSettings<MetCalculatorComputationIdentifier> other) {
        super(newNode, other);
    }

    @Override
    public String getProviderReadSettingsName() {
        // Must match the name passed to setActiveReadProvider in TinGridGetterFunction.operate, or
        // the identifiers there go to a different provider's settings.
        return "MetCalculatorProvider";
    }

    @Override
    public TimeFilterOptions getTimeFilterOptions() {
        return new TimeFilterOptions();
    }

    @Override
    public Action getReadAction(ICommonWorkspaceSettings settings, IMapPanel associatedMapPanel) {
        return null;
    }

    @Override
    public ReadConstraints getReadConstraints() {
        return new ReadConstraints();
    }

    public ITINProviderReadSettings<MetCalculatorComputationIdentifier> createCopy(Preferences newParentNode) {
        return new MetCalculatorReadSettings(newParentNode, this);
    }

    @Override
    public String getSearchLocation() {
        return null;
    }

    @Override
    public void setSearchLocation(String searchLocation) {
        
    }

    @Override
    public String getSelectionMask() {
       return null;
    }

    @Override
    public void setSelectionMask(String mask) {
       
    }

    @Override
    public List<MetCalculatorComputationIdentifier> getResultantDataObjects() {
       // A copy is returned, so callers that add to or sort the result leave the stored
       // identifiers unchanged.
       return new ArrayList<>(resultantDataObjects);
    }

    public List<MetCalculatorComputationIdentifier> updateSelectedTinObjectListForDate(Date sentinalDate) {
        // The date is ignored, so every date gives a copy of the same stored list.
        return getResultantDataObjects();
    }

    public boolean getResultantDataObjectsTemporary(List<MetCalculatorComputationIdentifier> objectsIn, ITINIdentifier[] objectsOut) {
       return false;
    }

    @Override
    public boolean setResultantDataObjects(List<MetCalculatorComputationIdentifier> resultantDataObjects, boolean forceUpdate) {
        // Clearing before adding replaces the contents instead of appending; forceUpdate is
        // ignored and the method always reports true.
        this.resultantDataObjects.clear();
        this.resultantDataObjects.addAll(resultantDataObjects);
        return true;
    }

    @Override
    public Map<String, String> getMetadataDescription() {
        return Collections.emptyMap();
    }
}
