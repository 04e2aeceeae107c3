/*
 * Builds the mouse-tracking status text for a map panel on a low-priority background thread and
 * hands it to the StatusLineMouseTracker on the Swing event thread. updateStatusBar records the
 * panel and mouse position and starts a worker thread that runs this object's run method. While a
 * worker is still alive, new requests are dropped unless forced, and a forced request waits for
 * the running worker to finish. run finds the enclosing TIN triangle and its nearest vertex only
 * when a TIN-based choice is enabled. It then writes or removes one formatted string per enabled
 * choice in a map that is kept between runs.
 */
package hec.metvue.nb.ui;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.conversion.Degrees;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.prefs.IWorkstationManager.MouseTrackingChoice;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.primitives.Triangle;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.Debug;

import java.util.HashMap;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.openide.util.Lookup;

public class StatusBarUpdater implements Runnable{
    /**
     * Reused across runs: for each choice it handles, run either overwrites the entry or removes
     * it, and the map itself is passed to the status line tracker.
     */
    private final HashMap<MouseTrackingChoice,String> _mouseTrackingChoices = new HashMap<MouseTrackingChoice,String>();
    private MapPanel _mapPanel;
    /**
     * Private copy of the mouse position that the worker reads, filled field by field in
     * updateStatusBar.
     */
    IXYPoint _xyPnt = new XYPoint();
    Thread _thread;
    /**
     * Counters for dropped and started updates. They are only incremented.
     */
    int _countSkip=0, _countExec=0;
    
    public void updateStatusBar(MapPanel mapPanel, IXYPoint xyPnt, boolean forceUpdate){
        // A forced update waits with join for the previous worker so that the latest position is
        // always shown. An unforced update is dropped while a worker is running. An interrupted
        // join also counts as a skip.
        if(_thread!=null){
            if(forceUpdate)
                try {
                    _thread.join();
                } catch (InterruptedException ex) {
                    _countSkip++;
                    return;
                }
            else 
                if(_thread.isAlive()) {
                    _countSkip++;
                    return;
                }
        }
        _countExec++;
        // record last successful mouse position, not the X,Y at _thread fire time
        _mapPanel = mapPanel;
        _xyPnt.setX(xyPnt.getX());
        _xyPnt.setY(xyPnt.getY());

        _thread=new Thread(this);
        _thread.setName("Status Line Updater Thread");
        // Runs at minimum priority.
        _thread.setPriority(Thread.MIN_PRIORITY);
        _thread.start();
    }
    
    
    @Override
    public void run() {
        // The enabled choices are read again on every run, so preference changes take effect on
        // the next mouse update.
        Set<MouseTrackingChoice> mouseTrackingChoices = WorkstationManager.getMouseTrackingChoices();
        int enclosingTri=-1, closestPointIdx=-1;
        ITINPoint closestPoint = null;            // point of closest triangle vertex
        ICoordinateConversion cc = _mapPanel.getCoordinateConverter();
        ILatLonPoint llPnt = cc.XYToLL(_xyPnt.getX(), _xyPnt.getY());
        // Triangle lookups are skipped unless the grid has points and at least one of the five
        // TIN-based choices is enabled. Otherwise both indices stay -1 and closestPoint stays
        // null.
        if(_mapPanel.getTinGrid()!=null && !_mapPanel.getTinGrid().getTinPoints().isEmpty()  &&
            (mouseTrackingChoices.contains(MouseTrackingChoice.InterpolatedZ) ||
             mouseTrackingChoices.contains(MouseTrackingChoice.ClosestPointLatLon) ||
             mouseTrackingChoices.contains(MouseTrackingChoice.ClosestPointLabel) ||
             mouseTrackingChoices.contains(MouseTrackingChoice.ClosestPointType) ||
             mouseTrackingChoices.contains(MouseTrackingChoice.ClosestPointZ))                
            ){
            // A negative index means the position lies in no triangle, and in that case no closest
            // point is looked up.
            enclosingTri = _mapPanel.getTinGrid().getEnclosingTriangleIndex(llPnt, 0.0);
            if(enclosingTri>=0){
                try{
                   Triangle t = _mapPanel.getTinGrid().getTriangles().get(enclosingTri);
                   closestPointIdx = t.getClosestTriangleVertexIndex(llPnt, _mapPanel.getTinGrid(), cc);
                }catch(Exception ex){
                    Logger.getLogger(this.getClass().getName()).log(Level.FINEST, ex.getMessage() ,ex);
                }
                closestPoint = _mapPanel.getTinGrid().getTinPoints().get(closestPointIdx);
            }
            // Debug builds also record both indices, for example " PntIdx: 12   TriIdx: 40".
            if(Debug.DEBUGBUILD() )
                _mouseTrackingChoices.put(MouseTrackingChoice.PointArrayIndex, " PntIdx: "+closestPointIdx+"   TriIdx: "+enclosingTri);
        }
        for (MouseTrackingChoice choice : mouseTrackingChoices) {
            switch(choice){
              case LatLonCoords:
                  // get Coordinate values from the GridPanel mouse coordinates
                  if(llPnt != null){
                      // The workstation setting chooses between degree-minute-second strings and
                      // plain decimal degrees.
                      if( WorkstationManager.getWorkstationManager().isShowDms()){
                          _mouseTrackingChoices.put(MouseTrackingChoice.LatLonCoords,    String.format("Cursor Lon:%s   Lat:%s",    
                                  Degrees.DmsToString(Degrees.DegreesToDms(llPnt.getLon())),
                                  Degrees.DmsToString(Degrees.DegreesToDms(llPnt.getLat())) ) );
                      }else
                          _mouseTrackingChoices.put(MouseTrackingChoice.LatLonCoords,    String.format("Cursor Lon:%f   Lat:%f",    llPnt.getLon(), llPnt.getLat()));
                  }
                  else
                      _mouseTrackingChoices.remove(MouseTrackingChoice.LatLonCoords);
                  break;
              case ProjectionCoords:
                  String.format(" X: %.2f   Y: %.2f ", _xyPnt.getX(), _xyPnt.getY());
                  // Projected X and Y are shown with two decimals, for example " X: 1234.50   Y:
                  // 987.25 ".
                  _mouseTrackingChoices.put(MouseTrackingChoice.ProjectionCoords,  String.format(" X: %.2f   Y: %.2f ", _xyPnt.getX(), _xyPnt.getY()));
                  break;
              case InterpolatedZ:
                  // An interpolated value is shown only when the toolbar says values come from the
                  // map panel TIN and the mouse is inside a triangle. A NaN result or an exception
                  // removes the entry.
                  if(_mapPanel.getMapPanelToolbar().zValuesComputedFromMapPanelTIN() && enclosingTri>=0){
                      // Compute m value using map panel interpolation method & Map panel user points
                      try{
                        double d = _mapPanel.getTinGrid().getTriangles().get(enclosingTri).calculateZValue(_mapPanel.getTinGrid(), llPnt.getXY(cc), cc);
                        if( !Double.isNaN(d) )
                            _mouseTrackingChoices.put(MouseTrackingChoice.InterpolatedZ, String.format(" M: %.2f ", d));
                        else
                            _mouseTrackingChoices.remove(MouseTrackingChoice.InterpolatedZ);
                      }catch(Exception ex){
                          _mouseTrackingChoices.remove(MouseTrackingChoice.InterpolatedZ);
                      }
                  }else
                      _mouseTrackingChoices.remove(MouseTrackingChoice.InterpolatedZ);
                  break;
              // Uses the same display setting as the cursor coordinates to choose between DMS and
              // decimal degrees.
              case ClosestPointLatLon:
                  if(closestPoint!=null)
                      if( WorkstationManager.getWorkstationManager().isShowDms())  
                        _mouseTrackingChoices.put(MouseTrackingChoice.ClosestPointLatLon, String.format("Pnt Lon:%s   Lat:%s", 
                                Degrees.DmsToString(Degrees.DegreesToDms(closestPoint.getLon())),
                                Degrees.DmsToString(Degrees.DegreesToDms(closestPoint.getLat()))));
                      else
                        _mouseTrackingChoices.put(MouseTrackingChoice.ClosestPointLatLon, String.format("Pnt Lon:%f   Lat:%f", closestPoint.getLon(), closestPoint.getLat()));
                  else
                      _mouseTrackingChoices.remove(MouseTrackingChoice.ClosestPointLatLon);
                  break;
              case ClosestPointLabel:
                  if(closestPoint!=null && closestPoint.getTag() != null)
                      _mouseTrackingChoices.put(MouseTrackingChoice.ClosestPointLabel, String.format(" Pnt: %-6s ", closestPoint.getTag().toString()));
                  else
                      _mouseTrackingChoices.remove(MouseTrackingChoice.ClosestPointLabel);
                  break;
              case ClosestPointType:
                  if(closestPoint!=null)
                      _mouseTrackingChoices.put(MouseTrackingChoice.ClosestPointType, String.format(" PntType: %d ", closestPoint.getPointType()));
                  else
                      _mouseTrackingChoices.remove(MouseTrackingChoice.ClosestPointType);
                  break;
              case ClosestPointZ:
                  // The entry is removed unless the toolbar allows one of the two value sources
                  // and a closest point exists that is not marked deleted.
                  if( ! (_mapPanel.getMapPanelToolbar().zValuesComputedFromMapPanelTIN() || _mapPanel.getMapPanelToolbar().canComputeZValue()) 
                       || closestPoint==null || closestPoint.isDeleted()){
                      _mouseTrackingChoices.remove(MouseTrackingChoice.ClosestPointZ);
                      break;
                  }
                  double value;
                  // canComputeZValue takes priority. The point's stored z is used only when the
                  // toolbar computes values from the map panel TIN but cannot compute one itself.
                  if (_mapPanel.getMapPanelToolbar().canComputeZValue())
                      value = _mapPanel.getMapPanelToolbar().getZValue(closestPoint);      // Compute m value using map panel interpolation method & point z value
                  else
                      value = closestPoint.getZ();                                         // use triangle Mouse proximity point's z value for interpolation
                  _mouseTrackingChoices.put(MouseTrackingChoice.ClosestPointZ, String.format(" Pnt M: %.2f ", value));
                  break;
            }
        }
        // The tracker is found through the global Lookup, and the panel update has to run on the
        // Swing event thread.
        final StatusLineMouseTracker slmt = Lookup.getDefault().lookup(StatusLineMouseTracker.class);
    	// run normally executes on the worker thread, so the print is queued with invokeLater. The
    	// tracker reads the shared map when the queued task runs, not at this point.
    	if(!SwingUtilities.isEventDispatchThread()){
    		SwingUtilities.invokeLater(new Runnable(){
				@Override
				public void run(){
		            slmt.printElements(_mouseTrackingChoices);
				}
			});
    	}else
    		slmt.printElements(_mouseTrackingChoices);		
    }
}
