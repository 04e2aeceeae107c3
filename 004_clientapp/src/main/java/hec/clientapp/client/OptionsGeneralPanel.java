/*
 * Builds a titled settings form with two checkboxes and two numeric fields, and moves their values
 * between the form and application-wide settings. The constructor only lays out controls, so
 * fillPanel must run before the form shows current values. fillPanel reads the confirm-exit flag,
 * the reload-watershed flag and the recent-watershed count from ClientApp. It reads the tooltip
 * dismiss time from the "client.tooltip.delay" global property, or from the shared ToolTipManager
 * when that property is absent or not valid. savePanel writes every value back and applies the
 * tooltip time to the shared ToolTipManager at once.
 */
package hec.clientapp.client;

import hec.clientapp.properties.HECGlobalProperties;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

import rma.swing.DefaultJPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJCheckBox;
import rma.swing.RmaJDecimalField;
import rma.swing.RmaJIntegerField;
import rma.util.RMAConst;
import rma.util.RMAIO;

/**
 * Display General options
 */
public class OptionsGeneralPanel extends DefaultJPanel
{
	RmaJCheckBox showConfirmExitCB;
	RmaJCheckBox openLastWatershedCB;
	/**
	 * Holds the stored millisecond value divided by 1000; fillPanel divides by 1000 and savePanel
	 * multiplies back by 1000.
	 */
	private RmaJDecimalField _tooltipDelayFld;
	private RmaJIntegerField _watershedMenuCntFld;

	public OptionsGeneralPanel()
	{
		buildControls();
	}

	private void buildControls()
	{
		// BorderLayout CENTER lets the grid panel take the whole area of this panel.
		setLayout(new BorderLayout());
		JPanel tempPanel = new JPanel(new GridBagLayout());
		tempPanel.setBorder(BorderFactory.createTitledBorder("Settings:"));
		add(tempPanel, BorderLayout.CENTER);

		showConfirmExitCB = new RmaJCheckBox("Show Confirm On Exit");
		showConfirmExitCB.setMnemonic('S');
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.gridy = GridBagConstraints.RELATIVE;
		// REMAINDER ends the row after this checkbox, so each checkbox sits on its own line.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.INSETS5505;
		tempPanel.add(showConfirmExitCB, gbc);

		openLastWatershedCB = new RmaJCheckBox("Reload last Watershed at Startup");
		openLastWatershedCB.setMnemonic('R');
		// From here on this one constraints object is reused, and every field is reset before each
		// add. GridBagLayout copies the constraints when a component is added, so later edits do
		// not move earlier components.
		gbc = new GridBagConstraints();
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.INSETS5505;
		tempPanel.add(openLastWatershedCB, gbc);

        JLabel label = new JLabel("Recent Watershed Menu Count:");
        label.setDisplayedMnemonic('W');
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        // Width 1 leaves room in the row for the field that follows, whose REMAINDER closes the
        // row.
        gbc.gridwidth = 1;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.INSETS5505;
        tempPanel.add(label, gbc);
        _watershedMenuCntFld = new RmaJIntegerField();
        _watershedMenuCntFld.setToolTipText("This setting specifies the number of recent watersheds that will be listed at the bottom of " +
                "the File menu. Valid values are 0 - 20. Blank will return the setting to the default of 5");
        _watershedMenuCntFld.setColumns(10);
        // Only a lower bound of 0 is set on this field.
        _watershedMenuCntFld.setMinValue(0);
        label.setLabelFor(_watershedMenuCntFld);
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        // Weight 1.0 on the field column takes up the extra width, so labels and fields stay
        // packed at the left.
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.INSETS5505;
        tempPanel.add(_watershedMenuCntFld, gbc);

		label = new JLabel("Tooltip Display Time (msec):");
        label.setDisplayedMnemonic('T');
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = 1;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.INSETS5505;
        tempPanel.add(label, gbc);
		_tooltipDelayFld = new RmaJDecimalField();
		_tooltipDelayFld.setColumns(10);
		_tooltipDelayFld.setMinValue(0.0);
		_tooltipDelayFld.setToolTipText("This is how long a tool tip will display unless you move the cursor away.");
        label.setLabelFor(_tooltipDelayFld);
		gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0;
        gbc.weighty = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.INSETS5505;
        tempPanel.add(_tooltipDelayFld, gbc);

        // This empty label is the only component with vertical weight, so it takes the spare
        // height and keeps the rows at the top.
        label = new JLabel();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = 1;
        gbc.weightx = 0;
        gbc.weighty = 0.01;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.INSETS5505;
        tempPanel.add(label, gbc);
	}

	public void fillPanel()
	{
		// Each call overwrites any unsaved edits with the current application values.
		showConfirmExitCB.setSelected(ClientApp.app().getShowConfirmOnExit());
		openLastWatershedCB.setSelected(ClientApp.app().getOpenLastWatershed());
        _watershedMenuCntFld.setValue(ClientApp.app().getWorkspaceSaveNumber());

        HECGlobalProperties properties = ClientApp.app().getGlobalProperties();
		String delayStr = properties.getProp("client.tooltip.delay");
		if (delayStr != null)
		{
			// Only a parsed value that RMAConst.isValidValue accepts is used. For example, a
			// property of "4000" displays 4.0.
			int delay = RMAIO.parseInt(delayStr);
			if (RMAConst.isValidValue(delay))
			{
				_tooltipDelayFld.setValue(delay / 1000.0);
				return;
			}
		}
		// Fallback when the property is missing or its value is rejected; the live dismiss delay
		// is shown in the same divided-by-1000 form.
		int delay = ToolTipManager.sharedInstance().getDismissDelay();
		_tooltipDelayFld.setValue(delay / 1000.0);
	}

	public void refresh()
	{
	}

	public boolean savePanel()
	{
		ClientApp.app().setShowConfirmOnExit(showConfirmExitCB.isSelected());
		ClientApp.app().setOpenLastWatershed(openLastWatershedCB.isSelected());
        // getValueUndefined passes a blank field through as the undefined value rather than as a
        // number.
        ClientApp.app().setWorkspaceSaveNumber(_watershedMenuCntFld.getValueUndefined());
		double val = _tooltipDelayFld.getValue();
		if (RMAConst.isValidValue(val))
		{
			// The cast truncates: 2.5 becomes 2500, and 0.0015 becomes 1 (1.5 truncated).
			int msVal = (int)(val * 1000.0);
			// The value is applied to the shared manager immediately and also stored as property
			// text, so the next fillPanel reads it back.
			ToolTipManager.sharedInstance().setDismissDelay(msVal);
			HECGlobalProperties properties = ClientApp.app().getGlobalProperties();
			properties.setProp("client.tooltip.delay",  String.valueOf(msVal));
		}
		// Always reports success; no value here causes a save to be refused.
		return true;
	}

}
