/*
 * Removes, activates or deactivates every border layer and/or basin-average polygon layer whose
 * map container display name equals a given name. actionPerformed scans each list the layer type
 * selects and collects the matches. It applies the action to each match, writes the trimmed list
 * back on removal, and fires one property-change event per list that had any match. When nothing
 * in a list matches, that list is left untouched and no event fires.
 */
package hec.metvue.nb.actions.map;

import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.shp.IVectorDataReader;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

public class MapContainerModifyAction extends AbstractAction {

    private ActionType _actionType;
    private MapLayerType _layerTypeToModify;
    private ICommonWorkspaceSettings _settings;
    private String _mapContainerName;

    /**
     * The action label is the constant name followed by ' map container', e.g. 'Remove map
     * container'.
     */
    public static enum ActionType {

        Remove,
        Deactivate,
        Activate;
    }

    public static enum MapLayerType {

        Border,
        Polygon,
        Both
    }

    public MapContainerModifyAction(ActionType actionType, MapLayerType layerTypeToModify, ICommonWorkspaceSettings settings, String mapContainerName) {
        super(actionType.toString()+ " map container");
        this._actionType = actionType;
        this._layerTypeToModify = layerTypeToModify;
        this._settings = settings;
        this._mapContainerName = mapContainerName;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        

        ArrayList<IVectorDataReader> filesToActOn = new ArrayList<>();        
        
        if (_layerTypeToModify == MapLayerType.Border || _layerTypeToModify == MapLayerType.Both) {
            List<IVectorDataReader> files = _settings.getBordersAndLayers();            
           
            for (IVectorDataReader g : files) {
                // Calling equals on the stored container name means a reader whose display name is
                // null is simply not matched.
                if (_mapContainerName.equals(g.getMapContainerDisplayName())) {
                    filesToActOn.add(g);
                }
            }

            if (!filesToActOn.isEmpty()) {
                for (IVectorDataReader g : filesToActOn) {
                    if (_actionType == ActionType.Remove) {
                        
                        // List.remove drops only the first occurrence, so the loop repeats until
                        // every copy is gone; the list is then written back after each removal.
                        while (files.remove(g)) {}                        
                        
                        _settings.setBordersAndLayers(files);
                        
                    } else if (_actionType == ActionType.Activate) {
                        g.setActive(true);
                    } else if (_actionType == ActionType.Deactivate) {
                        g.setActive(false);
                    }                 
                }
                
                // Fired once after all matches are handled, removals included.
                _settings.fireBordersAndLayersPropertyChangedEvent();
                
            }
        }

        if (_layerTypeToModify == MapLayerType.Polygon || _layerTypeToModify == MapLayerType.Both) {

            List<IVectorDataReader> files = _settings.getBasinAverageBordersAndLayers();
            // Cleared so border matches are not applied again to the polygon list.
            filesToActOn.clear();
            
            for (IVectorDataReader g : files) {
                if (_mapContainerName.equals(g.getMapContainerDisplayName())) {
                    filesToActOn.add(g);
                }
            }
            
            if (!filesToActOn.isEmpty()) {
                for (IVectorDataReader g : filesToActOn) {
                    if (_actionType == ActionType.Remove) {
                        
                        while (files.remove(g)) {}                
                        _settings.setBasinAverageBordersAndLayers(files);
                        
                    } else if (_actionType == ActionType.Activate) {
                        g.setActive(true);
                    } else if (_actionType == ActionType.Deactivate) {
                        g.setActive(false);
                    }
                }
                
                _settings.fireBasinAverageBordersAndLayersPropertyChangedEvent();
            }
        }
    }
}
