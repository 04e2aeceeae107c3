package hec.metvue.util.interfaces;

import hec.metvue.util.geometry.PolygonTinHyetographContainer;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProvider;

import java.awt.Component;
import java.util.List;

/**
 * The intent of this interface is to allow it to be configured for things dependent on
 * every edit of a TIN.  Most effectively, it will allow for the StormAnalysis app to calculate
 * the stormAnalysis parameters useful for postTinEdit events which occur when adding, editing or
 * deleting a storm element from the TIN.  It also needs to provide the means for the given mapPanel
 * which owns the TIN to maintain the valid state between the app needs and tin state.
 */
public interface IStormAnalysisProvider extends ITINProvider
{
    /**
     * Whether this provider can handle the given grid.
     */
    boolean canSupport(ITINGrid tinGrid);

    /**
     * Same check made from metadata alone.
     */
    boolean canSupport(ITINMetaData tinMetaData);

    Component getComponentForToolbar(MetVueComputeLogging metVueLogger);

    IMapPanel getMapPanelReference();

    void setMapPanelReference(IMapPanel owningMap);

    /**
     * Called before time series are saved, with the overlap containers to be written.
     */
    void preSaveTimeSeries(ITINGrid tinGrid, List<PolygonTinHyetographContainer> polygonsAndTinThatOverlapHyetographContainers);
}
