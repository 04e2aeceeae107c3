/*
 * Shows a field for the HEC-DSS library message level, but only when the application is not
 * networked. The constructor seeds the field from the library's current level. fillPanel prefers
 * the "HecLib.mlevel" global property. savePanel stores a defined value in that property and
 * applies it to the library through Heclib.zset. When networked, the field is never created and
 * both methods do nothing.
 */
package hec.clientapp.client;

import hec.heclib.dss.HecDataManager;
import hec.heclib.util.Heclib;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;

import rma.swing.DefaultJPanel;
import rma.swing.RmaJIntegerField;
import rma.util.RMAConst;
import rma.util.RMAIO;

/**
 * This panel enables the selection of various types of log messages that
 * can be output to the logging device.
 *
 * Currently this panel just displays the debug level of the HEC-DSS Library
 */

public class OptionsLogPanel extends DefaultJPanel
{
	/**
	 * Stays null in networked mode; fillPanel and savePanel check for this.
	 */
	private RmaJIntegerField _dssLibDbgFld;

	public OptionsLogPanel()
	{
		setLayout(new GridBagLayout());
		if (!ClientApp.app().isNetworked())
		{
			JLabel label = new JLabel("HEC-DSS Debug Level:");
			label.setDisplayedMnemonic('H');
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridy = 1;
			gbc.fill = GridBagConstraints.NONE;
			gbc.weightx = 0.0;
			gbc.weighty = 0.0;
			gbc.gridwidth = 1;
			add(label, gbc);
			int val = HecDataManager.getMessageLevel();
			_dssLibDbgFld = new RmaJIntegerField(val, 10);
			label.setLabelFor(_dssLibDbgFld);
			_dssLibDbgFld.setToolTipText("The MLEVEL setting for the HEC-DSS Library");
			_dssLibDbgFld.setMinValue(0);
			_dssLibDbgFld.setMaxValue(16);
			gbc.gridx = 1;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.weightx = 0.5;
			add(_dssLibDbgFld, gbc);
		}
	}

	public void fillPanel()
	{
		if (_dssLibDbgFld != null)
		{
				int val = HecDataManager.getMessageLevel();
				// The current library level is the default, so a missing property shows the live
				// level.
				String mlevel = ClientApp.app().getGlobalProperties().getProp("HecLib.mlevel", Integer.toString(val));
				_dssLibDbgFld.setValue(RMAIO.parseInt(mlevel));
		}
	}

	public boolean savePanel()
	{
		if (_dssLibDbgFld != null)
		{
			int value = _dssLibDbgFld.getValueUndefined();
			// A blank field gives the undefined value, which is skipped, so the property and the
			// library level both stay unchanged.
			if (!RMAConst.isUndefinedValue(value))
			{
				ClientApp.app().getGlobalProperties().setProp("HecLib.mlevel", String.valueOf(value));
				Heclib.zset("MLEVEL", "", value);
			}
		}
		return true;
	}
}
