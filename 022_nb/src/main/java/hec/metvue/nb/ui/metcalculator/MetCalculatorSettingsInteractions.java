package hec.metvue.nb.ui.metcalculator;

import hec.metvue.gui.griddataeditor.LogReport;
import hec.metvue.gui.util.ProgressDialog;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.handlers.HandlerFactory;
import hec.metvue.metcalculator.util.ComputeTask;
import hec.metvue.metcalculator.util.MetCalculatorComputeUtils;
import hec.metvue.nb.helpers.SessionAndMapPanelHelpers;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.openide.windows.WindowManager;

/**
 * Common methods for connecting MetCalculator suppliers and consumers to map windows.
 * The first two methods build a supplier based on the selection of a specific map window.
 */
public class MetCalculatorSettingsInteractions {
    /**
     * Returns null when the session or the map window cannot be found.
     */
    public static TinSupplier getTinSupplierForMapWindow(String sessionName, String mapPanelName){
       MapPanel mapPanel = SessionAndMapPanelHelpers.findAssociatedMapPanel(sessionName, mapPanelName);
       if (mapPanel != null) {
           return getTinSupplierForMapWindow(mapPanel);
       }
       return null;
    }
    /**
     * The window's own supplier is put ahead of the editor's edit functions in the list handed to
     * HandlerFactory.convertToHandler.
     */
    public static TinSupplier getTinSupplierForMapWindow(MapPanel mapPanel){
        List<MetCalculatorFunction> functions= new ArrayList<>();
        TinSupplier supplier = new MapPanelTinSupplier(mapPanel);
        functions.add(supplier);
        functions.addAll(mapPanel.getTimeBasedTinEditor().getEditFunctions());
        return HandlerFactory.convertToHandler(functions);
    }
    /**
     * Wraps the editor's discrete map window supplier so that every read is logged with the
     * window's name.
     */
    public static class MapPanelTinSupplier implements TinSupplier{
        private final MapPanel mapPanel;
        private final TinSupplier supplier;
        public MapPanelTinSupplier(MapPanel mapPanel){
            this.mapPanel = mapPanel;
            // The underlying supplier is fetched once, when this object is constructed.
            supplier = mapPanel.getTimeBasedTinEditor().getDiscreteMapWindowSupplier(null);
        }
        @Override
        public List<ITINIdentifier> getAvailableTins() {
            return supplier.getAvailableTins();
        }

        @Override
        public ITINGrid getTin(ITINIdentifier id) {
            log("Reading data from " + mapPanel.getMapPanelName(), id);
            return supplier.getTin(id);
        }
        public MapPanel getMapPanel(){
            return mapPanel;
        }
        @Override
        public String getTinSupplierName() {
            return mapPanel.getMapPanelName();
        }
        public String getName() {
            return "Read from " + mapPanel.getMapPanelName();
        }
        
    }
    
    /**
     * creates the consumer functions for writing computed data directly into a mapwindow.
     * @param sessionName the session to pull from
     * @param mapPanelName the mapwindow in that session to create a consumer for
     * @return the consumer functions for that consumer in the handler tree.
     */
    public static List<LoadableFunction> getTinConsumerFunctionsForMapWindow(String sessionName, String mapPanelName) throws Exception{
        MapPanel mapPanel = SessionAndMapPanelHelpers.findAssociatedMapPanel(sessionName, mapPanelName);
        // When no window is found, getTinConsumerForNewMapWindow makes or opens it by the same
        // session and window names.
        if (mapPanel == null){
            return getTinConsumerForNewMapWindow(sessionName, mapPanelName);
        }
        return getTinConsumerFunctionsForMapWindow(mapPanel);
    }
    public static List<LoadableFunction> getTinConsumerFunctionsForMapWindow(MapPanel mapPanel){
        List<LoadableFunction> retval = new ArrayList<>();
       
        // The getter comes before MapWindowConsumer in the list. The consumer is built from the
        // session and window names, not from the panel object.
        retval.add(new TinGridGetterFunction(mapPanel.getMapPanelSettings(), mapPanel));
        retval.add(new MapWindowConsumer(mapPanel.getMapPanelSettings().getParent().getName(),mapPanel.getMapPanelName()));
        
        return retval;
    }
    
    /**
     * Makes the map window when the session has none of that name, and opens it, before looking it
     * up.
     */
    public static List<LoadableFunction> getTinConsumerForNewMapWindow(String sessionName, String mapPanelName){
       try {
           IWorkSession session = SessionAndMapPanelHelpers.findWorkSession(sessionName);
           if (session != null && SessionAndMapPanelHelpers.findMapPanel(session, mapPanelName) == null) {
               SessionAndMapPanelHelpers.createMapPanel(session, mapPanelName, null, new ArrayList<>());
           }
           SessionAndMapPanelHelpers.activateSession(sessionName);
           SessionAndMapPanelHelpers.activateMapPanel(sessionName, mapPanelName, false, false);
       } catch (Exception e) {
           throw new IllegalStateException(e);
       }
       return getTinConsumerFunctionsForMapWindow(SessionAndMapPanelHelpers.findAssociatedMapPanel(sessionName, mapPanelName)); 
    }
    
    /**
     *  Method to get list of map panels that contain data. 
     * @param sessionName ID of the session to search.
     * @return A list of map panel names, possibly empty.
     */
    public static List<String> getMapPanelsInSessionWithData(String sessionName){
        return getMapPanelsInSessionWithData(SessionAndMapPanelHelpers.findWorkSession(sessionName));
    }
    
    /**
     *  Method to get list of map panels that contain data.
     * @param session The session to search.
     * @return A list of map panel names, possibly empty.
     */
    public static List<String> getMapPanelsInSessionWithData(IWorkSession session){
        // Only windows whose provider manager currently holds a grid are listed. The result is
        // empty when none do.
        List<String> mapPanels = new ArrayList<>();
        for(IMapPanelSettings mapPanel: session.getMapPanels()){
            if(mapPanel.getTinProviderManager().getTinGrid() != null){
                mapPanels.add(mapPanel.getName());
            }
        }
        return mapPanels;
    }
    
    public static void runWithProgress(List<? extends MetCalculatorFunction> functions){
        try{
            ComputeTask task = MetCalculatorComputeUtils.getFunctionAskTask(functions, "MetCalculating");
           
        
            // The dialog is modal, so setVisible below blocks until it closes.
            ProgressDialog dlg = new ProgressDialog(WindowManager.getDefault().getMainWindow(), true,task);
            dlg.setTitle("MetCalculating");

            dlg.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosed(WindowEvent e) {
                    super.windowClosed(e);
                    // After the dialog closes, a modal report shows the task log on success or the
                    // failure messages otherwise.
                    if(task.isSuccessful()){
                        LogReport log = new LogReport(WindowManager.getDefault().getMainWindow(), "MetCalculator", true, task.getLog());
                        log.setVisible(true);
                    }
                    else{
                        LogReport log = new LogReport(WindowManager.getDefault().getMainWindow(), "MetCalculator", true, task.getFailureMessages());
                        log.setVisible(true);
                    }
    
                }                
            });
            
            dlg.setVisible(true);
        }
        catch (IllegalArgumentException  | IllegalStateException ex){
            JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(), ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
