/*
 * A map panel that holds a TIN grid with its editor, settings, map scale and coordinate converter.
 * It reports its current bounds both as lat/lon and as XY. It also exposes a user-defined polygon
 * and accepts TIN replacements and added points. As a status change listener, it also receives
 * status events.
 */
package hec.metvue.util.interfaces;

import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.edit.TinEditor;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.util.UnconstrainedMapScale;

import java.awt.Graphics;
import java.util.List;

public interface IMapPanel extends IStatusChangeListener
{
    ITINGrid getTinGrid();

    /**
     * The list of identifiers sets the grid, and clearExisting chooses whether the current
     * contents are cleared first.
     */
    void setTinGrid(List<ITINIdentifier> stormEventIdentifiers, boolean clearExisting);

    TinEditor getTinEditor();

    IMapPanelSettings getMapPanelSettings();

    String getMapPanelName();

    String getSessionName();

    UnconstrainedMapScale getMapScale();

    ICoordinateConversion getCoordinateConverter();

    MinMaxBoxLL getCurrentLLBounds();

    MinMaxBox getCurrentXYBounds();

    GeoreferencedPolygon<ILatLonPoint> getUserDefinedPolygon();

    /**
     * The flag chooses whether the TIN is recomputed after the point is added.
     */
    void addTinPointToTIN(ITINPoint pt, boolean recomputeTIN);

    void updateTin(ITINGrid tinGrid);

    void updateTinINMemory(ITINGrid storageRainfallGrid);

    boolean isMapWindowContolledByMasterDynamicTimeWindowSlider();

    void paintForegroundComponents(Graphics g);

}
