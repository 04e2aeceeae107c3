/*
 * Dialog of tabs, each a PropertyJTabbedPanel for one model's drawing attribute set in the current
 * map mode. fillForm must run after construction and before the dialog is shown; it adds tabs
 * without removing earlier ones. ResSim, RAS and FIA tabs appear only when matching glyphs are
 * found on the map, either directly or inside forecast-alternative glyphs. The other attribute
 * sets of the mode each get a tab. OK, Apply and Cancel save through every tab's savePanel when
 * the tab pane is marked modified, and closing detaches every tab's attribute listener before
 * hiding.
 */
package hec.clientapp.client;

import hec.clientapp.model.SimulationRun;
import hec.map.MapGlyph;
import hec.map.ModeDrawingAttributeSet;
import hec.map.ModelDrawingAttributeSet;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JSeparator;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;
import rma.swing.RmaGridBagConstraints;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTabbedPane;
import rma.util.RMAIO;

/**
 * Sets the overall properties for the model in the mode.
 * This include what type of model it should be shown for
 * and if the model should be shown.
 */


public class PropertyJDialog extends RmaJDialog implements ButtonCmdPanelListener
{
	private SimulationRun alt;

	// OK, Apply and Cancel buttons
	private ButtonCmdPanel _btnPanel = new ButtonCmdPanel(14);

	/**
	 * Its modified flag decides whether OK, Apply and Cancel save anything.
	 */
	private RmaJTabbedPane _propTabPane = new RmaJTabbedPane();

	public PropertyJDialog(Frame parent, boolean modal)
	{
		super(parent, modal);
		this.setSize(400, 400);
		setDefaultSize(400, 400);
		setLocation();
		setTitle("Schematic Display Properties");
		getContentPane().setLayout(new GridBagLayout());
		JPanel jPNL_propTabPane = new JPanel(new GridBagLayout());

		jPNL_propTabPane.add(_propTabPane, new RmaGridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		// The separator takes row 0, the tabs take row 1 with all the vertical weight so they
		// absorb resizing, and the buttons take row 2.
		getContentPane().add(new JSeparator(), new RmaGridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		getContentPane().add(jPNL_propTabPane, new RmaGridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		getContentPane().add(_btnPanel, new RmaGridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		_btnPanel.addCmdPanelListener(this);

		registerEnterKey(true);
		registerEscapeKey(true);
	}

	public void buttonCmdActionPerformed(ActionEvent e)
	{
		// Any event ID other than the three tested here is ignored.
		if (e.getID() == 8) // OK
		{
			cmdOK_Action();
		}
		else if (e.getID() == 2) // Apply
		{
			cmdApply_Action();
		}
		else if (e.getID() == 4) // Cancel
		{
			cmdCancel_Action();
		}
	}

	public void cmdOK_Action()
	{
		if (_propTabPane.isModified())
		{
			saveForm();
		}
		window_Closing();

	}


	public void cmdApply_Action()
	{
		if (_propTabPane.isModified())
		{
			saveForm();
		}

		ClientApp.app();
		// Repaints the map so saved attribute changes appear while the dialog stays open.
		ClientApp.frame().getMapPanel().paintMap();
	}

	public void cmdCancel_Action()
	{
		if (_propTabPane.isModified())
		{
			// A return of 2 keeps the dialog open with its edits, 0 saves and then closes, and any
			// other answer closes without saving.
			int retValue = RMAIO.postYesNoCancelWarning(this, "Schematic Display Properties Has Changed! Save before closing?");

			if (retValue == 2) // Cancel
			{
				return;
			}
			else if (retValue == 0) // Yes
			{
				saveForm();
			}
		}
		window_Closing();
	}

	public void window_Closing()
	{
		// remove the listeners here
		Component[] c = _propTabPane.getComponents();
		// Each tab stops listening to attribute changes once the dialog closes; the model argument
		// is ignored when removing.
		for (int i = 0; i < c.length; i++)
		{
			if (c[i] instanceof PropertyJTabbedPanel)
			{
				((PropertyJTabbedPanel)c[i]).setListener(null, false);
			}
		}
		// The dialog is hidden, not disposed, so its tabs remain in the pane.
		setVisible(false);
	}

	public boolean fillForm()
	{
		boolean built = false;
		built = createDefaultTabbedPane();
		// createOtherTabbedPanes is placed before the || so it always runs, even when default tabs
		// were built. The modified flag is cleared only when at least one tab was added.
		if (createOtherTabbedPanes() || built)
		{
			_propTabPane.setModified(false);
			built = true;
		}

		return built;
	}
	private boolean createDefaultTabbedPane()
	{
		boolean built = false;
		boolean addrss = false;
		boolean addras = false;
		boolean addfia = false;
		//Go thru all glyphs, and the glyphs inside forecast alternatives,
		//to find any ResSim, RAS or FIA system
		List v = ClientApp.frame().getMapPanel().managerGlyphList();
		int size = v.size();

		for (int i = 0; i < size; i++)
		{
			Object glyph = v.get(i);
			//check if it is ResSim, RAS or FIA
			if (glyphInstanceof(glyph, "hec.rss.client.RssSystemGlyph"))
			{
				addrss = true;
			}
			else if (glyphInstanceof(glyph, "hec.ras.client.RasSystemGlyph"))
			{
				addras = true;
			}
			else if (glyphInstanceof(glyph, "wcds.cavi.client.ForecastAltGlyph") == false
					&& glyphInstanceof(glyph, "hec.fia.client.FiaSystemGlyph"))
			{
				addfia = true;
			}
			else if (glyphInstanceof(glyph, "wcds.cavi.client.ForecastAltGlyph"))
			{ //Check if it contains ResSim, RAS or FIA.
				// Only the direct children of a forecast-alternative glyph are examined, one level
				// deep.
				Vector v2 = ((MapGlyph)glyph).glyphVector();
				int childCount = v2.size();
				for (int j = 0; j < childCount; j++)
				{
					glyph = v2.get(j);
					if (glyphInstanceof(glyph, "hec.rss.client.RssSystemGlyph"))
					{
						addrss = true;
					}
					else if (glyphInstanceof(glyph, "hec.ras.client.RasSystemGlyph"))
					{
						addras = true;
					}
					else if (glyphInstanceof(glyph, "hec.fia.client.FiaSystemGlyph"))
					{
						addfia = true;
					}
				}
			}
		}


		if (addrss)
		{
			PropertyJTabbedPanel panel = new PropertyJTabbedPanel("ResSim");
			if (panel != null)
			{
				_propTabPane.addTab("ResSim", null, panel);
				panel.setListener("ResSim", true);
			}
			else
			{
				addrss = false;
			}
		}

		if (addras)
		{
			PropertyJTabbedPanel panel = new PropertyJTabbedPanel("RAS");
			if (panel != null)
			{
				_propTabPane.addTab("RAS", null, panel);
				panel.setListener("RAS", true);
			}
			else
			{
				addras = false;
			}
		}
		if (addfia)
		{
			PropertyJTabbedPanel panel = new PropertyJTabbedPanel("FIA");
			if (panel != null)
			{
				_propTabPane.addTab("FIA", null, panel);
				panel.setListener("FIA", true);
			}
			else
			{
				addfia = false;
			}

		}
		// The result is true when at least one of the three system tabs was added.
		if (addrss || addras || addfia)
		{
			built = true;
		}
		return built;
	}

	/**
	 * Resolving the class by name means that a class absent from the classpath prints a message
	 * and makes the test false instead of throwing. Each call looks the class up again.
	 */
	private boolean glyphInstanceof(Object glyph, String glyphClass)
	{
		Class cls;
	    try
	    {
	    	cls = Class.forName(glyphClass);
	    }
	    catch (ClassNotFoundException e)
	    {
		    System.out.println("glyphInstanceof: ClassNotFoundException " + e);
	        return false;
	    }

	    return cls.isInstance(glyph);
	}

	private boolean createOtherTabbedPanes()
	{

		ClientApp.app();
		ClientMode mode = ClientApp.frame().getCurrentMode();
		// The mode's string form is the key for its drawing attribute set.
		String modeName = mode.toString();

		ModeDrawingAttributeSet modeDas = ModeDrawingAttributeSet.getModeAttributeSet(modeName);
		ModelDrawingAttributeSet[] modelDas = modeDas.getAttributeSets();
		boolean haveNonDefaultTab = false;


		if (modelDas.length < 1)
		{
			return haveNonDefaultTab;
		}

		for (int i = 0; i < modelDas.length; i++)
		{

			String name = modelDas[i].getName();
			// These three are handled by createDefaultTabbedPane, so they appear only when
			// matching glyphs exist and never appear twice.
			if (name.equals("ResSim") || name.equals("FIA") || name.equals("RAS"))
			{
				continue;
			}
			PropertyJTabbedPanel panel = new PropertyJTabbedPanel(name);
			if (panel != null)
			{
				_propTabPane.addTab(name, null, panel);
				panel.setListener(name, true);
				haveNonDefaultTab = true;
			}
		}
		return haveNonDefaultTab;
	}


	/**
	 * Unlike the tabs built by fillForm, a tab added here gets no setListener call from this
	 * dialog.
	 */
	public void addTabbedPane(String tabName)
	{
		_propTabPane.addTab(tabName, null, new PropertyJTabbedPanel(tabName));
	}

	private void saveForm()
	{
		// The boolean each tab returns from savePanel is not checked here, and the modified flag
		// is cleared regardless.
		Component[] c = _propTabPane.getComponents();
		for (int i = 0; i < c.length; i++)
		{
			if (c[i] instanceof PropertyJTabbedPanel)
			{
				((PropertyJTabbedPanel)c[i]).savePanel();
			}
		}
		_propTabPane.setModified(false);
	}

	public static void main(String[] args)
	{
		// Needs a running ClientApp frame, since building tabs reads the current mode and the map
		// panel. Because the dialog is modal, setVisible blocks until the dialog is hidden, and
		// then the process exits.
		PropertyJDialog dlg = new PropertyJDialog(null, true);
		dlg.fillForm();
		dlg.setVisible(true);
		System.exit(0);

	}
}
