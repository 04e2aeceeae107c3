/*
 * Offers the grids of one map panel as a calculator input. Listing and fetching go to a delegate
 * supplier that MetCalculatorSettingsInteractions resolves from the session and panel names. The
 * delegate is resolved again whenever the names or the context are set: in the two-argument
 * constructor, in load and in setSupplierContext. An instance built by the no-argument constructor
 * or by create has no delegate, so getAvailableTins and getTin fail on it until load runs. The
 * JSON form holds only the two names, in the same shape MapWindowConsumer uses.
 */
package hec.metvue.nb.ui.metcalculator;

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;

import java.io.IOException;
import java.util.List;

public class MapWindowSupplier implements TinSupplier, LoadableFunction {
    private String mapPanelName;
    private String sessionName;
    private TinSupplier tinSupplier;

    /**
     * For serialization/factory only
     */
    public MapWindowSupplier() {}

    @Override
    public void setSupplierContext(TinSupplier supplier) {
        TinSupplier.super.setSupplierContext(supplier);
        tinSupplier = MetCalculatorSettingsInteractions.getTinSupplierForMapWindow(sessionName, mapPanelName);
    }

    public MapWindowSupplier(String sessionName, String mapPanelName) {
        this.sessionName = sessionName;
        this.mapPanelName = mapPanelName;
        tinSupplier = MetCalculatorSettingsInteractions.getTinSupplierForMapWindow(sessionName, mapPanelName);
    }

    @Override
    public List<ITINIdentifier> getAvailableTins() {
        return tinSupplier.getAvailableTins();
    }

    @Override
    public ITINGrid getTin(ITINIdentifier id) {
        return tinSupplier.getTin(id);
    }

    @Override
    public LoadableFunction create() {
        return new MapWindowSupplier();
    }

    @Override
    public boolean load(JsonObject object) {
        mapPanelName = object.get("mapPanelName").getAsString();
        sessionName = object.get("sessionName").getAsString();
        // This resolves after both names are read, so the lookup uses the loaded pair and not old
        // or null values.
        tinSupplier = MetCalculatorSettingsInteractions.getTinSupplierForMapWindow(sessionName, mapPanelName);
        return true;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        writer.name("mapPanelName").value(mapPanelName);
        writer.name("sessionName").value(sessionName);
    }

    @Override
    public String getTinSupplierName() {
        // The supplier name is the panel name alone, without the session.
        return getMapWindowName();
    }

    @Override
    public String getName() {
        return "Read from " + mapPanelName;
    }

    public String getSessionName() {
        return sessionName;
    }

    public String getMapWindowName() {
        return mapPanelName;
    }
}
