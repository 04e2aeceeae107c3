/*
 * Menu action that writes each image of a composite TIN in a map window to its own TIN file.
 * getAction reuses one shared instance and rebinds it to the caller's provider, whose map panel
 * supplies the TIN grid. The action is enabled only for a discrete-image grid with more than one
 * image. actionPerformed checks the grid and provider count, then shows DisaggregateTinDialog for
 * a filename pattern. It then fills each image into one reused grid and writes it. The instance
 * also follows workstation-manager swaps to keep its weak listener registration current.
 */
package hec.metvue.nb.actions;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.gui.dialogs.deagg.DisaggregateTinDialog;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.helpers.SessionAndMapPanelHelpers;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.util.interfaces.IDiscreteImageProvider;
import hec.metvue.util.interfaces.IDiscreteMetaDataProvider;
import hec.metvue.util.interfaces.IStormAnalysisProvider;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.openide.util.ImageUtilities;
import org.openide.windows.WindowManager;

/**
 * Splits a composite TIN container in a map window into separate TIN files.
 */
public class DisaggregateDiscreteImageAction extends AbstractAction implements PropertyChangeListener
{

    /**
     * Both the constructor and getAction assign this, so the shared instance and its provider are
     * whatever the last caller set.
     */
    private static DisaggregateDiscreteImageAction _instance = null;
    /**
     * Kept even when the dialog is cancelled, so the next run starts with the last entered
     * pattern.
     */
    private String _patternToUse = null; // remember last used filename pattern

    private IStormAnalysisProvider _provider;

    private DisaggregateDiscreteImageAction()
    {
        putValue(Action.NAME, "Disaggregate Images...");
        putValue(Action.SHORT_DESCRIPTION, "Convert a composite TIN container into multiple TINs.");
        putValue(Action.SMALL_ICON, new ImageIcon(ImageUtilities.loadImage("hec/metvue/nb/resources/icons/1ToMany.png")));

        _instance = this;

        // Listener registration waits until the UI is ready because the workstation manager may
        // not exist during construction.
        WindowManager.getDefault().invokeWhenUIReady(() ->
                {
                    if (WorkstationManager.getWorkstationManager() != null)
                    {
                        WorkstationManager.getWorkstationManager().addWeakPropertyChangeListener(this);
                    }
                });

    }

    public static DisaggregateDiscreteImageAction getAction(IStormAnalysisProvider provider)
    {
        if (_instance == null)
        {
            _instance = new DisaggregateDiscreteImageAction();
        }
        _instance._provider = provider;
        return _instance;
    }

    @Override
    public boolean isEnabled()
    {
        if (_provider == null || _provider.getMapPanelReference() == null)
        {
            return false;
        }
        ITINGrid tinGrid = _provider.getMapPanelReference().getTinGrid();
        return tinGrid != null && tinGrid instanceof IDiscreteImageProvider
                && ((IDiscreteMetaDataProvider) tinGrid.getTINMetaData()).getDiscreteImageCount() > 1;
    }

    /**
     * When the workstation manager is replaced, the weak listener is moved from the old settings
     * object to the new one so events keep arriving.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        if (evt.getPropertyName().equals("workstationmanagerchanged"))
        {
            if (evt.getOldValue() != null && evt.getOldValue() instanceof ICommonWorkspaceSettings)
            {
                ((ICommonWorkspaceSettings) evt.getOldValue()).removeWeakPropertyChangeListener(this);
            }
            if (evt.getNewValue() != null && evt.getNewValue() instanceof ICommonWorkspaceSettings)
            {
                ((ICommonWorkspaceSettings) evt.getNewValue()).addWeakPropertyChangeListener(this);
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Silently ignored when the provider or its map panel is missing, matching the disabled
        // state.
        if (_provider == null || _provider.getMapPanelReference() == null)
        {
            return;
        }
        ITINGrid tinGrid = _provider.getMapPanelReference().getTinGrid();
        MapInternalFrame frame = SessionAndMapPanelHelpers.findAssociatedMapFrame((IWorkSession) _provider.getMapPanelReference().getMapPanelSettings().getParent(), _provider.getMapPanelReference().getMapPanelSettings());
        String error = null;
        // Checks run in order and only the first failure is shown. For example, a composite grid
        // with three active read providers reports "This map window has 3 defined."
        if (tinGrid == null)
        {
            error = "No TIN in map window.";
        }
        else if (!(tinGrid instanceof IDiscreteImageProvider) || ((IDiscreteMetaDataProvider) tinGrid.getTINMetaData()).getDiscreteImageCount() < 2)
        {
            error = "The TIN in the map window did not originate from a composite TIN container.";
        }
        else if (_provider.getMapPanelReference().getMapPanelSettings().getTinProviderManager().getResultantDataObjectsForActiveReadProviders().size() != 1)
        {
            error = "The disaggregation option is for disaggregating a single composite image. This map window has "
                    + _provider.getMapPanelReference().getMapPanelSettings().getTinProviderManager().getResultantDataObjectsForActiveReadProviders().size() + " defined.";
        }

        if (error != null)
        {
            JOptionPane.showMessageDialog(frame, error);
            return;
        }

        IDiscreteImageProvider tinGridDIP = (IDiscreteImageProvider) tinGrid;

        DisaggregateTinDialog dtd = new DisaggregateTinDialog(WindowManager.getDefault().getMainWindow(), true, tinGridDIP, _patternToUse);
        dtd.setLocationRelativeTo(frame);
        dtd.setTitle("Disaggregate for session: " + _provider.getMapPanelReference().getMapPanelSettings().getParent().getName()
                + "   Map Window: " + _provider.getMapPanelReference().getMapPanelSettings().getName());
        dtd.setVisible(true);
        _patternToUse = dtd.getDeaggregateOptions().getFilenamePattern(); // stash away for future use
        if (dtd.getExitOption() != JOptionPane.OK_OPTION)
        {
            // user cancelled
            return;
        }

        IDiscreteMetaDataProvider metaData = (IDiscreteMetaDataProvider) tinGridDIP.getTINMetaData();
        StringBuilder sbFilename = new StringBuilder();
        // reuse the same grid for each image
        ITINGrid tinGridDiscrete = null;
        // The counter advances only after a successful write; any exception logs and returns, so
        // files already written for earlier images remain.
        for (int i = 0; i < metaData.getDiscreteImageCount();)
        {
            // The image index passed to the pattern is 1-based, so the first image is numbered 1.
            // The resulting filename is placed in sbFilename.
            boolean patternOk = dtd.getDeaggregateOptions().getSamplePattern(metaData.getStartTimeOfImage(i), metaData.getEndTimeOfImage(i), i + 1, sbFilename);
            if (!patternOk)
            {
                JOptionPane.showConfirmDialog(dtd, "Cannot form valid filenames with given pattern.", "Error", JOptionPane.CANCEL_OPTION);
                return;
            }
            try
            {
                // force metadata update from the grid
                tinGridDIP.getTINMetaData().updateMetaDataFromGrid(tinGridDIP);

                tinGridDiscrete = tinGridDIP.getDiscreteImage(i, tinGridDiscrete);
                tinGridDiscrete.getTINMetaData().setStorageObject(new TinFileObject(sbFilename.toString()));

                // The storage object set just above tells the writer which file this image goes
                // to.
                TINFactory.writeTINObject(null, null, tinGridDiscrete, null, null, null);
                i++;
            }
            catch (Exception exception)
            {
                MetVueLogger.log(DisaggregateDiscreteImageAction.class.getName(), _provider.getMapPanelReference().getMapPanelSettings().getDescriptiveName(), Level.SEVERE, "Error creating image. Error:"
                        + exception.getMessage(), exception);
                return;
            }

        }

    }
}
