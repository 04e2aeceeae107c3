/*
 * Applies one map action to vector maps grouped by workspace settings and layer type: remove,
 * activate, deactivate, mark as basin average or time-series sampling, or make background. Maps
 * accumulate through the constructors and addFileEntry under a (settings, layer type) key.
 * actionPerformed walks each key, finds the stored readers in that settings' border or
 * basin-average list that loosely equal the requested maps, and changes those stored instances.
 * The border list is written back after every action, while the basin-average list mostly relies
 * on change events. A border map used by any zone is refused with an error dialog.
 */
package hec.metvue.nb.actions.map;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.actions.AbstractActionThatChecksZoneEditorVisibility;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IZone;
import hec.metvue.util.interfaces.shp.IVectorDataReader;

import java.awt.event.ActionEvent;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JOptionPane;

public class MapModifyAction extends AbstractActionThatChecksZoneEditorVisibility {

    /**
     * Fixed at construction; the maps under every key receive this same action.
     */
    private final ActionType _actionType;
    
    /**
     * The string given to each constant is what toString returns, so it becomes the start of the
     * menu label.
     */
    public enum ActionType {
        Remove("Remove"),
        Deactivate("Deactivate"),
        Activate("Activate"),
        makeAvg("Make Basin Average"),
        enableTimeSeriesSampling("Enable Time Series Sampling"),
        makeBase("Make Background");
        String _str;
        ActionType(String str) { _str = str; }
        public String toString() { return _str; }
    }

    public enum MapLayerType {

        Border,
        Polygon,
        Both
    }
    
    /**
     * SimpleEntry compares and hashes by both key and value, so maps added for the same settings
     * object and layer type share one list.
     */
    private final Map<Map.Entry<ICommonWorkspaceSettings, MapLayerType>, List<IVectorDataReader>> _mapsByNodeAndType = new HashMap<>();
        
    public MapModifyAction(ActionType actionType) {
        // Starts with no maps; addFileEntry must fill it, otherwise actionPerformed does nothing.
        super(actionType.toString() + " Maps");             
        this._actionType = actionType;
    }
    
    public MapModifyAction(ActionType actionType, MapLayerType layerTypeToModify, ICommonWorkspaceSettings settings, IVectorDataReader map) {
        super(actionType.toString() + " map");
        // The sampling action keeps its label without the ' map' suffix.
        if (ActionType.enableTimeSeriesSampling.equals(actionType))
        {
            putValue(Action.NAME, actionType.toString());
        }
        this._actionType = actionType;
        AbstractMap.SimpleEntry<ICommonWorkspaceSettings, MapLayerType> key = new AbstractMap.SimpleEntry(settings, layerTypeToModify);
        List<IVectorDataReader> values = new ArrayList<>();
        values.add(map);
        _mapsByNodeAndType.put(key, values);
        
        // Only an Activate action can be disabled here.
        deactivateMapIfInvalid(actionType, map);
    }
    
    /**
     * Disables the action when the map has no extents or when reading them throws.
     */
    private void deactivateMapIfInvalid(ActionType actionType, IVectorDataReader map) {
        if (ActionType.Activate.equals(actionType))
        {
            try {            
                this.setEnabled(map.getMapExtents() != null);
            } catch (Exception e) {       // any exception                
                this.setEnabled(false);
            }
        }
    }
    
    public ActionType getActionType() {
        return _actionType;
    }
    
    /**
     * Appends to the list for this key, creating the list on first use; the same map can be added
     * more than once.
     */
    public void addFileEntry(MapLayerType layerTypeToModify, ICommonWorkspaceSettings settings, IVectorDataReader map) {
        AbstractMap.SimpleEntry<ICommonWorkspaceSettings, MapLayerType> key = new AbstractMap.SimpleEntry(settings, layerTypeToModify);
        List<IVectorDataReader> files = _mapsByNodeAndType.get(key);
        if (files == null) {
            files = new ArrayList<>();
            _mapsByNodeAndType.put(key, files);
        }
        files.add(map);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        
        // Each key is processed on its own; a key of type Both runs both the border pass and the
        // polygon pass.
        for (Map.Entry<Map.Entry<ICommonWorkspaceSettings, MapLayerType>, List<IVectorDataReader>> maps : _mapsByNodeAndType.entrySet())
        {
            MapLayerType layerTypeToModify = maps.getKey().getValue();
            ICommonWorkspaceSettings settings = maps.getKey().getKey();
            if (layerTypeToModify == MapLayerType.Border || layerTypeToModify == MapLayerType.Both) {
                List<IVectorDataReader> files = settings.getBordersAndLayers();
                List<IVectorDataReader> mapsToOperateOn = new ArrayList<>();
                // Each requested map is paired with the first stored reader that passes
                // equalsLaxCheck, and that stored instance is acted on; a requested map with no
                // match is skipped.
                for (IVectorDataReader map : maps.getValue()) {
                    for (IVectorDataReader g : files) {
                        if (g.equalsLaxCheck(map)) {
                            mapsToOperateOn.add(g);
                            break;
                        }
                    }
                }

                if (!mapsToOperateOn.isEmpty()) {
                    boolean fire = false;
                    if (_actionType == ActionType.Remove) {
                        for (IVectorDataReader map : mapsToOperateOn) {
                            
                            // Zone usage is checked only for border maps. A map used by a zone
                            // stays in the list, while the other maps in the same batch are still
                            // removed.
                            List<IZone> zonesUsingFile = settings.getZoneManager().getZonesUsingFile(map);
                            if (!zonesUsingFile.isEmpty())
                            {
                                displayZonesUsingFileMessage(map, zonesUsingFile);
                                //this map cannot be removed                                
                            }
                            else
                            {
                                VectorDataFactory.removeMapFromCache(map);
                                // List.remove drops one occurrence per call, so this loops until
                                // none are left.
                                while (files.remove(map)) {}  
                            }                            
                        }
                        // Written back even if every map was refused.
                        settings.setBordersAndLayers(files);                        
                    }
                    if (_actionType == ActionType.Activate) {
                        for (IVectorDataReader map : mapsToOperateOn) {
                            map.setActive(true);
                        }
                        
                        // The change event fires before the list is written back. With the
                        // auto-encompass preference set, the view also zooms to the newly
                        // activated maps.
                        settings.fireBordersAndLayersPropertyChangedEvent();
                        
                        //Encompass the data when added if user preference
                        if ( WorkstationManager.getWorkstationManager().isAutoEncompassMapsWhenAdded())
                        {
                            settings.fireZoomToMapEvent(mapsToOperateOn, true);
                        }      
                        
                        settings.setBordersAndLayers(files);
                    } else if (_actionType == ActionType.Deactivate) {
                        for (IVectorDataReader map : mapsToOperateOn) {
                            // Deactivated maps are dropped from the VectorDataFactory cache before
                            // being hidden.
                            VectorDataFactory.removeMapFromCache(map);
                            map.setActive(false);
                        }
                        settings.fireBordersAndLayersPropertyChangedEvent();
                        settings.setBordersAndLayers(files);
                    } else if (_actionType ==  ActionType.makeAvg || _actionType == ActionType.enableTimeSeriesSampling) {
                        for (IVectorDataReader map : mapsToOperateOn) {
                            VectorDataFactory.removeMapFromCache(map);
                            map.setIsBasinAverage(true);
                        }
                        settings.setBordersAndLayers(files);
                    } else if (_actionType ==  ActionType.makeBase) {
                        // Making a map background clears its basin-average flag, again after
                        // dropping it from the cache.
                        for (IVectorDataReader map : mapsToOperateOn) {
                            VectorDataFactory.removeMapFromCache(map);
                            map.setIsBasinAverage(false);
                        }
                        settings.setBordersAndLayers(files);
                    }
                }
            }
            if (layerTypeToModify == MapLayerType.Polygon || layerTypeToModify == MapLayerType.Both) {
                List<IVectorDataReader> files = settings.getBasinAverageBordersAndLayers();
                List<IVectorDataReader> mapsToOperateOn = new ArrayList<>();
                for (IVectorDataReader map : maps.getValue()) {
                    for (IVectorDataReader g : files) {
                        if (g.equalsLaxCheck(map)) {
                            mapsToOperateOn.add(g);
                            break;
                        }
                    }
                }
                if (!mapsToOperateOn.isEmpty()) {
                    boolean fire = false;
                    // Polygon-list removals skip the zone check that border removals make.
                    if (_actionType == ActionType.Remove) {
                        for (IVectorDataReader map : mapsToOperateOn) {
                            VectorDataFactory.removeMapFromCache(map);
                             while (files.remove(map))
                             {}                            
                        }
                        settings.setBasinAverageBordersAndLayers(files);
                    }
                    if (_actionType == ActionType.Activate) {
                        for (IVectorDataReader map : mapsToOperateOn) {
                            map.setActive(true);
                        }
                        
                        // Fires the basin-average event but, unlike the border branch, does not
                        // write the list back.
                        settings.fireBasinAverageBordersAndLayersPropertyChangedEvent();
                        
                        //Encompass the data when added if user preference
                        if ( WorkstationManager.getWorkstationManager().isAutoEncompassMapsWhenAdded())
                        {
                            settings.fireZoomToMapEvent(mapsToOperateOn, true);
                        }                  
                       
                    }
                    else if (_actionType == ActionType.Deactivate) {
                        for (IVectorDataReader map : mapsToOperateOn) {
                            VectorDataFactory.removeMapFromCache(map);
                            map.setActive(false);
                        }
                        settings.fireBasinAverageBordersAndLayersPropertyChangedEvent();
                    }
                    else if (_actionType ==  ActionType.makeAvg || _actionType == ActionType.enableTimeSeriesSampling) {
                        for (IVectorDataReader map : mapsToOperateOn) {
                            VectorDataFactory.removeMapFromCache(map);
                            map.setIsBasinAverage(true);
                        }
                        settings.fireBasinAverageBordersAndLayersPropertyChangedEvent();
                    } else if (_actionType ==  ActionType.makeBase) {
                        for (IVectorDataReader map : mapsToOperateOn) {                            
                            VectorDataFactory.removeMapFromCache(map);
                            map.setIsBasinAverage(false);
                        }
                        settings.fireBasinAverageBordersAndLayersPropertyChangedEvent();
                    }
                    
                }
            }
        } 
    }
    
    private void displayZonesUsingFileMessage(IVectorDataReader file, List<IZone> zonesUsingFile)
    {
        // Builds a message such as "Cannot remove 'name' because it contains polygons included in
        // zones: A, B" by appending each zone name followed by ', '.
        StringBuilder sb = new StringBuilder(("Cannot remove '") + file.getMapName() + "' because it contains polygons included in zones: ");
                
        for (IZone zone : zonesUsingFile) {
            sb.append(zone.getName() + ", ");
        }
        
        String fullString = sb.toString();
        
        // Drops the trailing ', '. The caller passes only a non-empty zone list, so no other text
        // is cut.
        String message = fullString.substring(0, fullString.length() - 2);

        JOptionPane.showMessageDialog(
            null,
            message,
            "Cannot Remove File",
            JOptionPane.ERROR_MESSAGE);       
    }
}
