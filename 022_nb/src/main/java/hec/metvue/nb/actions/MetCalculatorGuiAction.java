/*
 * Opens one MetCalculator dialog for the work session of the focused map window and keeps it
 * pointed at the current session. The dialog is built on first use and reused after that. Focus
 * and TIN-data events refresh it, and a workstation manager change disposes it so the next click
 * builds a new one. Enablement depends only on whether a map frame has focus.
 */
package hec.metvue.nb.actions;

import hec.metvue.nb.ui.metcalculator.MetCalculatorDialog;
import hec.metvue.util.interfaces.prefs.IWorkSession;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.openide.util.ImageUtilities;
import org.openide.windows.WindowManager;

public class MetCalculatorGuiAction extends MetVueToolbarAction
{
	/**
	 * Filled lazily by getAction, so all callers share one action and one dialog.
	 */
	private static MetCalculatorGuiAction metCalculatorGuiAction = null;
	private MetCalculatorDialog metCalculatorDialog;
	

	private MetCalculatorGuiAction()
	{
		super("MetCalculator Script Editor...");
		putValue(SMALL_ICON, new ImageIcon(ImageUtilities.loadImage("hec/metvue/nb/resources/icons/flow-chart(1)20x20.png")));
		setEnabled(false);
	}


	public static MetCalculatorGuiAction getAction() 
	{
		if (metCalculatorGuiAction == null)
		{
			metCalculatorGuiAction = new MetCalculatorGuiAction();
		}
		return metCalculatorGuiAction;
	}


	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (metCalculatorDialog == null)
		{
			// The session is the parent of the focused map panel's settings, cast to IWorkSession,
			// so a focused map frame is needed here.
			metCalculatorDialog = new MetCalculatorDialog(WindowManager.getDefault().getMainWindow(), (IWorkSession)getMapFrame().getMapPanelSettings().getParent());
			metCalculatorDialog.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
			metCalculatorDialog.pack();
		}
		metCalculatorDialog.setVisible(true);
	}


	@Override
	public boolean isCompatibleWithAnimation()
	{
		return true;
	}


	@Override
	public boolean isCompatibleWithZoneEditing()
	{
		return true;
	}


	@Override
	public void checkEnabledState()
	{
		if (!SwingUtilities.isEventDispatchThread())
		{
			SwingUtilities.invokeLater(this::checkEnabledState);
			return;
		}

		// No open-project or TIN check applies here. The base class calls this after a map frame
		// gains focus, so an existing dialog also receives the new session at this point.
		setEnabled(getMapFrame()!=null);
		//need to update this information even if the dialog is not visible
		if (getMapFrame() != null && metCalculatorDialog!=null)
		{
			metCalculatorDialog.update((IWorkSession)getMapFrame().getMapPanelSettings().getParent());
		}
	}



	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		if(evt.getPropertyName().equals("workstationmanagerchanged") && metCalculatorDialog != null)
		{
			// The dialog is disposed rather than updated, and the next actionPerformed rebuilds it
			// for the new workstation.
			metCalculatorDialog.dispose();
			metCalculatorDialog = null;
		}
		else if (getMapFrame()!=null && metCalculatorDialog!=null && 
				(evt.getPropertyName().equals("mappanelgainedfocus") || evt.getPropertyName().equals("mappaneltindatachanged")))
		{
			metCalculatorDialog.update((IWorkSession)getMapFrame().getMapPanelSettings().getParent());
		}
			


		// This runs after the dialog handling, so the base class still tracks focus and clears the
		// map frame on a workstation change.
		super.propertyChange(evt);
	}


}
