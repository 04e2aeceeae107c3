package hec.watershed.model;

import hec.clientapp.model.DataListContainer;
import hec.clientapp.rmi.csinterface.RmiDataList;
import hec.model.DataObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The client's list of computation point layers; it always has a default layer.
 */
public class ComputationPointLayerDataList extends DefaultDataList {

    public ComputationPointLayerDataList(RmiDataList rd, DataListContainer parent, String objClass) {
        super(rd, parent, objClass);
    }

    /** The layers (with or without the default one). */
    public List<ComputationPointLayer> getCompPointLayers(boolean withDefault) {
        List<ComputationPointLayer> l = new ArrayList<>();
        for (DataObject o : getObjects()) {
            // Every object in this list is taken to be a layer; any other object throws
            // ClassCastException.
            ComputationPointLayer layer = (ComputationPointLayer) o;
            if (withDefault || !layer.isDefaultLayer()) {
                l.add(layer);
            }
        }
        return l;
    }

    /** The default layer, made the first time it is asked for. */
    public ComputationPointLayer getDefaultLayer() {
        for (DataObject o : getObjects()) {
            if (((ComputationPointLayer) o).isDefaultLayer()) {
                return (ComputationPointLayer) o;
            }
        }
        // Made only when no layer is flagged default.
        ComputationPointLayer d = (ComputationPointLayer) newDataObject(ComputationPointLayer.DEFAULT_LAYER_NAME,
                "The computation points in no other layer");
        d.setDefaultLayer(true);
        DataObject added = addNewObject2(d);
        // When the add is refused, the unsaved layer is still returned, and the next call makes
        // another.
        return added instanceof ComputationPointLayer ? (ComputationPointLayer) added : d;
    }
}
