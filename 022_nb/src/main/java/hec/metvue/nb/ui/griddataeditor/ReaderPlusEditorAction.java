/*
 * Swing action that opens the Reader+ editor dialog for one map panel. When run, it first brings
 * the session's map frame and top component forward, then makes sure a JSON script file exists at
 * a path built from the project directory, session name and map name. It then switches the map's
 * active read provider to Reader+ and builds the editor around that file. The editor's
 * "dataMerged" property change reapplies the provider and fires a map-panel focus event. Unless a
 * server event triggered the action, a window adapter disables the workstation tree while the
 * dialog is open.
 */
package hec.metvue.nb.ui.griddataeditor;

import hec.metvue.gui.griddataeditor.ReaderPlusEditor;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.metcalculator.griddataeditor.compute.DataProductMerger;
import hec.metvue.nb.clientsupport.MetVueServer;
import hec.metvue.nb.helpers.SessionAndMapPanelHelpers;
import hec.metvue.nb.topcomponents.ViewRainSessionTopComponent;
import hec.metvue.nb.topcomponents.WorkstationTreeViewTopComponent;
import hec.metvue.nb.ui.ComponentFocusManager;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.function.Supplier;
import java.util.logging.Level;

import javax.swing.AbstractAction;

import org.openide.windows.WindowManager;

public class ReaderPlusEditorAction extends AbstractAction {

    private final transient ICommonWorkspaceSettings settings;
    private final transient IMapPanel associatedMapPanel;
    // supplier so the merger is only obtained when the action runs
    private final transient Supplier<DataProductMerger> merger;

    /**
     * The three arguments are kept for each later run of the action, so one instance can open the
     * editor many times.
     */
    public ReaderPlusEditorAction(ICommonWorkspaceSettings settings, IMapPanel associatedMapPanel, Supplier<DataProductMerger> merger) {
        super("Reader+...");
        this.settings = settings;
        this.associatedMapPanel = associatedMapPanel;
        this.merger = merger;
    }

    /**
     * Get the file path for the map.
     *
     * @param associatedMapPanel The associated map panel
     * @return The file path
     */
    public static String getFilePathForMap(IMapPanel associatedMapPanel) {
        String sessionName = associatedMapPanel.getSessionName();
        String mapName = associatedMapPanel.getMapPanelName();
        return getFilePathForMap(sessionName, mapName);
    }

    /**
     * Get the file path for the map.
     *
     * @param sessionName The session name
     * @param mapName The map name
     * @return The file path
     */
    public static String getFilePathForMap(String sessionName, String mapName) {
        // Each whitespace character becomes one underscore, so "Storm  Run" with two spaces gives
        // "Storm__Run". A null name throws NullPointerException here.
        String sessionNameNoSpaces = sessionName.replaceAll("\\s", "_");
        String mapNameNoSpaces = mapName.replaceAll("\\s", "_");
        File projectDirectory = WorkstationManager.getWorkstationManager().getProjectDirectory();
        // For example, session "Storm Run" and map "Map 1" give <project
        // dir>/Scripts/Storm_Run/Map_1.JSON.
        return projectDirectory.getAbsolutePath() + "/Scripts/" + sessionNameNoSpaces + "/" + mapNameNoSpaces + ".JSON";
    }

    /**
     * Performs the action for the ReaderPlusEditor.
     *
     * @param e The action event
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // This runs before anything else, so the map frame and session top component are active
        // before the modal-style editor takes focus.
        makeMapInternalFrameAndSessionTopComponentActiveToRegisterUndoRedo();
        String filePath = getFilePathForMap(associatedMapPanel);
        File file = new File(filePath);
        // An existing file is left untouched, and only a missing one is created empty. Every
        // failure in this block is only logged, and the editor still opens on the same path.
        if (!file.exists()) {
            try {
                File parentDir = file.getParentFile();
                if (!parentDir.exists()) {
                    // The result of mkdirs is not checked here; if the directory could not be
                    // made, createNewFile below throws IOException, which is logged.
                    parentDir.mkdirs();
                }
                // createNewFile returns false if the file appeared after the exists() check, and
                // that case is logged as a warning.
                if (file.createNewFile()) {
                    MetVueLogger.log(ReaderPlusEditorAction.class.getName(),
                            associatedMapPanel.getMapPanelSettings().getDescriptiveName(),
                            Level.INFO,
                            filePath + " was created successfully.");
                } else {
                    MetVueLogger.log(ReaderPlusEditorAction.class.getName(),
                            associatedMapPanel.getMapPanelSettings().getDescriptiveName(),
                            Level.WARNING,
                            "Failed to create " + filePath);
                }
            } catch (IOException ex) {
                MetVueLogger.log(ReaderPlusEditorAction.class.getName(),
                        associatedMapPanel.getMapPanelSettings().getDescriptiveName(),
                        Level.SEVERE,
                        "An error occurred while creating the file", ex);
            }

        }
        try {
            // Failure is logged and the editor still opens, with whatever provider was active
            // before.
            associatedMapPanel.getMapPanelSettings().getTinProviderManager().setActiveReadProvider(ReaderPlusProvider.PROVIDER_NAME);
        } catch (Exception ex) {
            MetVueLogger.log(ReaderPlusEditorAction.class.getName(),
                    associatedMapPanel.getMapPanelSettings().getDescriptiveName(),
                    Level.SEVERE,
                    "An error occurred while setting the active read provider", ex);
        }

        // merger.get() is called here, once per run. The cast requires the associated panel to be
        // a MapPanel, or a ClassCastException ends the action before the editor is shown.
        ReaderPlusEditor editor = new ReaderPlusEditor(
                WindowManager.getDefault().getMainWindow(),
                file.getAbsolutePath(),
                merger.get(),
                WorkstationManager.getWorkstationManager().getCoordinateSystemManager(),
                WorkstationManager.getWorkstationManager().getProjectDirectory(),
                settings.getTimeZoneForDisplay(),
                ((MapPanel) associatedMapPanel).getTimeBasedTinEditor());
        
        editor.addPropertyChangeListener(evt -> {
            if (evt.getPropertyName().equals("dataMerged")) {
                try {
                    associatedMapPanel.getMapPanelSettings().getTinProviderManager().setActiveReadProvider(ReaderPlusProvider.PROVIDER_NAME);
                } catch (Exception ex) {
                    // Unlike the first call above, a failure here is rethrown unchecked, so the
                    // focus event below is not fired.
                    throw new RuntimeException(ex);
                }
                // The frame comes from the map-level settings' weak properties, while
                // makeMapInternalFrameAndSessionTopComponentActiveToRegisterUndoRedo reads the
                // same key from the parent settings.
                WorkstationManager.getWorkstationManager().fireMapPanelGainedFocus(associatedMapPanel.getMapPanelSettings(), (MapInternalFrame) settings.getWeakProperties().get("ViewRainSessionTopComponent"));
            }
        });
        editor.setSize(1600,800);
        // server-triggered events skip the tree and focus handling listener
        if(!(e instanceof MetVueServer.MetVueServerReaderPlusActionEvent))
        {
            editor.addWindowListener(new MyWindowAdapter(settings));
        }
        editor.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
        editor.setVisible(true);
    }

    /**
     * Each of the two lookups may return null, and that step is then skipped without error.
     */
    private void makeMapInternalFrameAndSessionTopComponentActiveToRegisterUndoRedo() {
        // bring the session's map frame to the front
        MapInternalFrame frame = SessionAndMapPanelHelpers.findAssociatedMapFrame(settings.getParent().getName(), settings.getName());
        if (frame != null) {
            frame.toFront();
            frame.requestFocus();
        }
        // activate the session top component so undo/redo is registered
        ViewRainSessionTopComponent tcMapWindow = (ViewRainSessionTopComponent) settings.getParent().getWeakProperties().get("ViewRainSessionTopComponent");
        if (tcMapWindow != null) {
            tcMapWindow.toFront();
            tcMapWindow.requestFocus();
            tcMapWindow.requestActive();
        }
    }

    /**
     * Disables the workstation tree and records the focus-holding map frame while the editor is
     * open, and undoes both on close. windowClosed fires only when the window is disposed.
     */
    private static class MyWindowAdapter extends WindowAdapter {

        private final ICommonWorkspaceSettings settings;

        private MyWindowAdapter(ICommonWorkspaceSettings settings) {
            this.settings = settings;
        }

        @Override
        public void windowOpened(WindowEvent e) {
            WorkstationTreeViewTopComponent.findInstance().getTree().setEnabled(false);
            // This is cleared to null in windowClosed, so opening and closing must pair up.
            ComponentFocusManager.setFocusHoldingMapFrame((MapInternalFrame)settings.getWeakProperties().get("ViewRainSessionTopComponent"));
        }

        @Override
        public void windowClosed(WindowEvent e) {
            WorkstationTreeViewTopComponent.findInstance().getTree().setEnabled(true);
            ComponentFocusManager.setFocusHoldingMapFrame(null);
        }
    }
}
