/*
 * Ties a calculator output step to one map panel, named by its session and panel. The names come
 * from the two-argument constructor or from load, which reads the same two JSON keys that write
 * emits, so a saved script restores the same target. When writing ends, closeWriters finds that
 * panel's settings, switches its active read provider to the calculator provider and asks for a
 * grid, so the panel pulls in the computed results.
 */
package hec.metvue.nb.ui.metcalculator;

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.nb.helpers.SessionAndMapPanelHelpers;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.io.IOException;

public class MapWindowConsumer implements TinConsumer, LoadableFunction {
    private String mapPanelName;
    private String sessionName;

    /**
     * For serialization only
     */
    public MapWindowConsumer() {}

    public MapWindowConsumer(String sessionName, String mapPanelName) {
        this.mapPanelName = mapPanelName;
        this.sessionName = sessionName;
    }

    /**
     * The returned instance has null names until load runs on it.
     */
    @Override
    public LoadableFunction create() {
        return new MapWindowConsumer();
    }

    @Override
    public void putTin(ITINGrid tin) {
    }

    @Override
    public boolean load(JsonObject object) {
        // Both keys must be present: a missing key makes get return null, and the chained
        // getAsString then fails.
        mapPanelName = object.get("mapPanelName").getAsString();
        sessionName = object.get("sessionName").getAsString();
        return true;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        // Only the two name fields are emitted, so the caller must already have a JSON object open
        // on the writer.
        writer.name("mapPanelName").value(mapPanelName);
        writer.name("sessionName").value(sessionName);
    }

    @Override
    public void closeWriters() {
        // A failure in the lookup or in fetching the grid is rethrown unchecked, so it reaches the
        // caller.
        try {
            IMapPanelSettings settings = SessionAndMapPanelHelpers
                    .findAssociatedMapPanelSettings(sessionName, mapPanelName);
            settings.getTinProviderManager().setActiveReadProvider("MetCalculatorProvider");
            settings.getTinProviderManager().getTinGrid(true, true, true, false);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String getName() {
        return "Load data into " + mapPanelName;
    }

    public String getMapWindowName() {
        return mapPanelName;
    }
    public String getSessionName() {
        return sessionName;
    }
}
