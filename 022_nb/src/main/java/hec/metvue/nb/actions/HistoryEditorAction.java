/*
 * Toolbar action that opens one history-tracking dialog shared by every map window, bound to the
 * time-based TIN editor of a map panel. The action is a lazily created singleton that starts
 * disabled. Clicking it either shows the existing dialog or builds it from the current map frame.
 * When a map panel gains focus, the dialog, if it exists, is refilled with that panel's editor,
 * and closing the dialog re-announces the frame it was created with as focused through the
 * workstation manager.
 */
package hec.metvue.nb.actions;

import hec.metvue.gui.dialogs.editing.EditTrackingDialog;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.nb.ui.editing.MapWindowTimeBasedTinEditor;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.Objects;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.openide.util.Lookup;

import rma.util.RMAUtil;

/**
 * The Class HistoryEditorAction.
 */
public class HistoryEditorAction extends MetVueToolbarAction implements PropertyChangeListener {

    /** The shared history dialog. */
    private static EditTrackingDialog DIALOG;

	/**
	 * Singleton slot, set both by getInstance and by the constructor itself, so any construction
	 * path records the instance.
	 */
	private static HistoryEditorAction HISTORY_EDITOR_ACTION = null;

	/**
	 * Instantiates a new history editor action.
	 */
    private HistoryEditorAction()
	{
		super("History Editor...");
		putValue(Action.SHORT_DESCRIPTION, "Edit History Tracking");
		// The icon is resolved through the class loader found in the global Lookup; if the
		// resource is missing, the action simply has no small icon.
		ClassLoader syscl = Lookup.getDefault().lookup(ClassLoader.class);
		URL image = syscl.getResource("hec/metvue/nb/resources/icons/time.png");
		if(image != null)
		{
			putValue(Action.SMALL_ICON, new ImageIcon(Toolkit.getDefaultToolkit().getImage(image)));
		}
		HISTORY_EDITOR_ACTION = this;
		// Starts disabled, so it cannot fire until something else enables it.
		this.setEnabled(false);
	}
	
	/**
	 * Synchronized so that concurrent first calls cannot build two instances.
	 */
	public static synchronized HistoryEditorAction getInstance()
	{
		if (HISTORY_EDITOR_ACTION == null)
			HISTORY_EDITOR_ACTION = new HistoryEditorAction();
		
		return HISTORY_EDITOR_ACTION;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{		
		// Requires both a selected frame and its map panel; otherwise an information message is
		// shown and nothing opens.
		if (this.getMapFrame() != null && this.getMapFrame().getMapPanel() != null)
			showEditTracker(this.getMapFrame());
		else
			JOptionPane.showMessageDialog(null, "A map window must be selected to open the history dialog.", "Select Map Window", JOptionPane.INFORMATION_MESSAGE);
 	}

	/**
	 * Show edit tracker.
	 *
	 * @param mapInternalFrame the map internal frame
	 */
	public static void showEditTracker(MapInternalFrame mapInternalFrame)
    {

        // Once created, the dialog is reused: a later call only makes it visible again and ignores
        // the frame passed in, so switching its content is left to fillHistoryDialog.
        if (DIALOG != null) {
            if (!DIALOG.isVisible()) {
                DIALOG.setVisible(true);
            }
            return;
        }

        MapWindowTimeBasedTinEditor timeBasedTinEditor = mapInternalFrame.getMapPanel().getTimeBasedTinEditor();
        // Objects.requireNonNull makes a missing raindrop icon fail with NullPointerException
        // before DIALOG is assigned, which leaves it null so the next call tries again.
        DIALOG = new EditTrackingDialog(timeBasedTinEditor,
        		new ImageIcon(Objects.requireNonNull(HistoryEditorAction.class.getClassLoader().getResource(
                        "hec/metvue/nb/resources/icons/raindrop32png.png"))).getImage());
        DIALOG.setSize(900, 400);
        
        DIALOG.addWindowListener(new WindowListener()
        {

			@Override
			public void windowOpened(WindowEvent e) {
				
			}

			@Override
			public void windowClosing(WindowEvent e) {
				
			}

			// The listener captures the frame from the call that created the dialog, so closing
			// always re-fires gained-focus for that frame; the workstation manager is reached as
			// the grandparent of the panel's settings.
			@Override
			public void windowClosed(WindowEvent e) 
			{
				((WorkstationManager)mapInternalFrame.getMapPanel().getMapPanelSettings().getParent().getParent()).fireMapPanelGainedFocus(mapInternalFrame.getMapPanel().getMapPanelSettings(), mapInternalFrame);
			}

			@Override
			public void windowIconified(WindowEvent e) {
				
			}

			@Override
			public void windowDeiconified(WindowEvent e) {
				
			}

			@Override
			public void windowActivated(WindowEvent e) {
				
			}

			@Override
			public void windowDeactivated(WindowEvent e) {
				
			}});
        DIALOG.setLocationRelativeTo(mapInternalFrame);
        // Kept always on top so the dialog is not hidden behind the map window when focus returns
        // there.
        RMAUtil.setWindowAlwaysOnTop(DIALOG, true);
        DIALOG.setVisible(true);
    }

	@Override
	 public boolean isCompatibleWithAnimation()
	 {
		 return true;
	 }

	@Override
	public boolean isCompatibleWithZoneEditing() {
		return true;
	}
	
	@Override
	public void mapPanelGainedFocus(PropertyChangeEvent evt) 
	{
		super.mapPanelGainedFocus(evt);
		MapInternalFrame mapInternalFrame = this.getMapFrame();
		// A focus change moves the shared dialog over to the newly focused frame's editor.
		HistoryEditorAction.fillHistoryDialog(mapInternalFrame);
	}
	
	public static void fillHistoryDialog(MapInternalFrame mapInternalFrame)
	{
		// Does nothing until showEditTracker has created the dialog.
		if(DIALOG!=null)
		{
			MapWindowTimeBasedTinEditor timeBasedTinEditor = mapInternalFrame.getMapPanel().getTimeBasedTinEditor();
			DIALOG.fillDialog(timeBasedTinEditor);
		}
	}
}
