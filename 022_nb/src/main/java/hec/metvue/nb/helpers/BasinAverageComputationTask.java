/*
 * Computes average values of polygon (basin) layers over a TIN grid for one map panel, off the
 * event thread. The constructor fixes the inputs and resolves the coordinate conversion. run()
 * then drives BasinComps: it picks a computation method, gets the overlap containers, appends them
 * to the caller's list, applies the DSS A/F part overrides, writes a tabular summary and hands the
 * list to the panel. Afterwards it gathers errors, deactivates the failing layers, logs, notifies
 * listeners and repaints. getTask exposes the live BasinComps for cancellation only while run is
 * inside its try block.
 */
package hec.metvue.nb.helpers;

import hec.metvue.base.tin.spatialUtil.basincomps.BasinComps;
import hec.metvue.gui.maplayer.PolygonAvgZValueDraw;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.nb.util.MetVueNbComputeLogging;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.ConvertedPointCache;
import hec.metvue.util.geometry.PolygonTinOverlapContainer;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.prefs.ITimeSeriesSaveOptions;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.logging.MetVueLogger;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;

/**
 * Computes basin average values for a map panel; meant to be run in its own thread.
 */
public class BasinAverageComputationTask implements Runnable {
    
    private final MapPanel _mapPanel;
    private final ITINGrid _tinGrid;
    private final List<IVectorDataReader> _filesToCompute;
    /**
     * Owned by the caller and appended to, never cleared, so any entries already present are also
     * overridden, summarized and checked for errors in run.
     */
    private final List<PolygonTinOverlapContainer> _currentBasinAverages;
    private final ICoordinateConversion _cc;
    
    // reference to task for canceling
    private BasinComps _basinComps = null;
    private static final SimpleDateFormat DATEFORMAT = new SimpleDateFormat("MMM dd HH:mm:ss");

    /**
     * Constructor
     * @param mapPanel the map panel with the basin average information
     * @param tinGridReference the grid currently being displayed
     * @param filesToCompute basin average files to compute
     * @param currentBasinAverages the resulting basin's computed average time series values per time step
     * @param cc the optional coordinate conversion to be used with the TIN grid for computing basins
     */
    public BasinAverageComputationTask(MapPanel mapPanel, ITINGrid tinGridReference, List<IVectorDataReader> filesToCompute, List<PolygonTinOverlapContainer> currentBasinAverages, ICoordinateConversion cc ) {
        _tinGrid = tinGridReference;
        _filesToCompute = filesToCompute;
        _currentBasinAverages = currentBasinAverages;
        _mapPanel = mapPanel;
        
        // check coordinate conversion
        if (cc == null) {
            // Without a supplied conversion, one is derived from the grid and the files. Whatever
            // results, null included, is kept, and run passes no point cache when it is null.
            cc = BasinComps.getCoordinateConversionForCC(_tinGrid, _filesToCompute);
        }
        _cc = cc;
    }

    @Override
    public void run() {
        ProgressHandle ph = null;
        Set<Object> mapsWithErrors = new HashSet<>();       
        StringBuilder sbErrorMessage = new StringBuilder();
        Exception exForPrint = null;
        try {
            
            // The handle is labelled with the panel name. start(100) opens it with 100 work units,
            // but only text progress is reported below.
            ph = ProgressHandleFactory.createHandle(_mapPanel.getMapPanelSettings().getName() + " Basin Avg ");
            ph.start(100);
            ph.progress("Copying work grid");
            
            // set on the map panel for cancellation
            _mapPanel.setBasinAverageProgressHandle(ph);
                                          

            // A fresh BasinComps is made for each run and kept in a field so getTask can return it
            // for cancelling. The panel listens for its status events.
            _basinComps = new BasinComps();
            _basinComps.addStatusEventListener(_mapPanel);    
            ITINGrid.GridType gt = _tinGrid.getTINMetaData().getGridType();
            // Grid-cell averaging is used only when the panel setting asks for it and the grid is
            // RegularXYGrid, RegularGrid or IrregularGrid. For example, with the setting on but
            // any other grid type, TINSurface is used.
            BasinComps.COMPUTATIONMETHOD cm = _mapPanel.getMapPanelSettings().getGriddedDataPolygonAvgCompMethodUsingGridCellAvg() && 
                                             (gt== ITINGrid.GridType.RegularXYGrid || 
                                              gt== ITINGrid.GridType.RegularGrid || 
                                              gt== ITINGrid.GridType.IrregularGrid) ?
                                              BasinComps.COMPUTATIONMETHOD.GridCellAvg  : BasinComps.COMPUTATIONMETHOD.TINSurface;
            // The fill flag is the inverse of the "use line types for polygons" display setting. A
            // converted point cache is requested only when a conversion exists.
            List<PolygonTinOverlapContainer> newBasinAverages = _basinComps.getPolygonGeometry(_filesToCompute, _tinGrid, cm, _cc,
                                                                !_mapPanel.getMapPanelSettings().getLayerControl().getPolygonAvgZValuesDisplaySettings().isUseLineTypesForPolygons(),
                                                                // could be cached elsewhere, or just return null and do it here...
                                                                                         _cc == null ? null : ConvertedPointCache.getCache(_cc, _tinGrid), _mapPanel.getMapPanelSettings().getDescriptiveName());
            // Returning here still runs the finally block, but it skips the error handling and the
            // redraw after the try.
            if (_basinComps.isTaskCancelled()) {
                return;
            }                                              

            
            _currentBasinAverages.addAll(newBasinAverages);
            
            // apply the DSS path part overrides to every basin average
            ITimeSeriesSaveOptions commonTinSaveOptions = _mapPanel.getMapPanelSettings().getTimeSeriesSaveOptions();    
            // The A part is overridden only when its flag is on and its value is non-null; the F
            // part follows the same rule.
            for ( PolygonTinOverlapContainer ptoc : _currentBasinAverages) {               
                if (commonTinSaveOptions.isOverrideAPartTimeSeries())
                    if (commonTinSaveOptions.getAPartTimeSeriesOverride() != null)
                    ptoc.setDssPathPart(IVectorDataReader.DSSPATHPART.DSSA, commonTinSaveOptions.getAPartTimeSeriesOverride());
                if (commonTinSaveOptions.isOverrideFPartTimeSeries()) {
                    if (commonTinSaveOptions.getFPartTimeSeriesOverride() != null)
                    ptoc.setDssPathPart(IVectorDataReader.DSSPATHPART.DSSF, commonTinSaveOptions.getFPartTimeSeriesOverride());
                }
            }
                       
            
            // summarize to the tabular output            
            _basinComps.summarizeData(_mapPanel.getSessionName(),
                                      _mapPanel.getMapPanelName(),
                                      MetVueNbComputeLogging.getComputeLogging().getOutputWriter(_mapPanel.getSessionName(),_mapPanel.getMapPanelName(),"Basin Averages" ,false),
                                      WorkstationManager.getWorkstationManager().getUnitSystem(),
                                      ITimeSeriesSaveOptions.OUTPUTFORMAT.tabular, 
                                      _currentBasinAverages,         
                                      _mapPanel.getMapPanelSettings().getTimeSeriesSaveOptions().getCPartTimeSeriesPathName(),
                                      true,
                                      true, 
                                      _mapPanel.getMapPanelSettings().getTimeZoneForDisplay(),
                                      _mapPanel.getMapPanelSettings().getGriddedDataPolygonAvgCompMethodUsingGridCellAvg());
            
            // The panel receives the whole combined list, not just the new containers.
            _mapPanel.setBasinAvg(_currentBasinAverages);                                            
            
        } catch (InterruptedException ex) {  
            // user canceled
            return;
        } catch (Exception ex) {
                // The exception is kept for wrapping later, and its message starts the error text.
                exForPrint = ex;
                sbErrorMessage.append(ex.getMessage()).append("\r\n");
        } finally {
            // The handle is finished on success, cancel and failure alike. Clearing _basinComps
            // makes getTask return null once run ends.
            if (ph != null) {
                ph.finish();
                ph = null;
            }
            _basinComps = null;
        }
        
        // handle errors and invalidate maps that are not valid for the current grid
        if (_currentBasinAverages != null) {
            // If a general exception occurred, every container counts as failed. The set makes
            // sure each map identifier is reported only once, even when several containers share
            // it.
            for (PolygonTinOverlapContainer ptoc : _currentBasinAverages) {
                if (ptoc.isErrorsEncountered() || exForPrint != null) {
                    if (!mapsWithErrors.contains(ptoc.getMapIdentifier())) {
                        mapsWithErrors.add(ptoc.getMapIdentifier());
                        sbErrorMessage.append(ptoc.getMapIdentifier().toString()).append(ptoc.getMessage() != null ? " : " + ptoc.getMessage() : "").append("\r\n");
                    }
                }
            }
        }
        
        
        // The header is prepended only when there is something to report. The original exception's
        // message is appended again at the end.
        if (sbErrorMessage.length() > 0) {
            sbErrorMessage.insert(0, "Error computing basin averages for " + _mapPanel.getMapPanelSettings().getName() + "\r\nThe shape file(s) causing the problems were deactivated.\r\n");
            if (exForPrint != null) {
                sbErrorMessage.append("Error was ").append(exForPrint.getMessage());
            }
        }
        
        // Each failing map is first matched by identifier among active layers. Only layers whose
        // containsPoint() is false are deactivated, and an exception while checking one layer is
        // recorded without stopping the loop.
        for (Object map : mapsWithErrors) {
            // try to narrow it down to the actual map
            boolean foundMap = false;
            for (IVectorDataReader g : _mapPanel.getMapPanelSettings().getBasinAverageBordersAndLayers()){
                try {
                    if (g.isActive() && g.getMapIdentifier().equals(map)) {
                        if (!g.containsPoint()) {
                            g.setActive(false);
                            foundMap = true;
                        }
                    }
                } catch (Exception ex) {
                    sbErrorMessage.append("Error: ").append(ex.getMessage());
                }
            }
            // If no layer matched by identifier, active layers whose map name equals the
            // identifier object are deactivated instead.
            if (!foundMap) {
                // plan B, deactivate all layers that are active with a given map name
                for (IVectorDataReader g : _mapPanel.getMapPanelSettings().getBasinAverageBordersAndLayers()){
                    g.getMapName();
                    if (g.isActive() && g.getMapName().equals(map))  // we have a match here if the names are identical
                            g.setActive(false);
                }               
            }
        }
        
        
        // A new exception carries the full message. When an original exception exists, it becomes
        // the cause, so both appear in the log.
        if (sbErrorMessage.length() > 0) {
            // make or change an exception based on the string buffer
            if (exForPrint == null) {
                exForPrint = new Exception(sbErrorMessage.toString());
            } else {
                exForPrint = new Exception(sbErrorMessage.toString(), exForPrint);  // if you have both, combine them into one error
            }
            
            // log the exception
            MetVueLogger.log(BasinAverageComputationTask.class.getName(), _mapPanel.getMapPanelSettings().getDescriptiveName(), Level.SEVERE, sbErrorMessage.toString(), exForPrint);
            
            // fire event to indicate invalid layers
            if (SwingUtilities.isEventDispatchThread()) {  
                // Swing listeners must be notified on the event dispatch thread, so the event
                // fires directly when already there and is otherwise queued with invokeLater.
                _mapPanel.getMapPanelSettings().fireBasinAverageBordersAndLayersPropertyChangedEvent();                
            } else  {
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        _mapPanel.getMapPanelSettings().fireBasinAverageBordersAndLayersPropertyChangedEvent();    
                    }                    
                });
            }
            
        }
        
        
        // redraw display
        _mapPanel.stopBackgroundPaint();              
        // Invalidating the polygon-average layer forces the background painter to redraw it with
        // the new values on the next repaint.
        _mapPanel.getBackgroundPainter().setLayerInvalid(hec.metvue.gui.maplayer.PolygonAvgZValueDraw.class);        
        _mapPanel.repaint();
      
    }  

    /**
     * Returns null before run has created the computation and again after run has finished, so
     * callers must check for null before cancelling.
     */
    public ITaskCancel getTask() {
        return _basinComps;
    }
}
