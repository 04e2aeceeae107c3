package hec.metvue.nb.ui;

import hec.metvue.gui.util.IDialogFactory;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioprovider.TinProviderContainer;

import java.awt.Frame;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The dialog of the supported data definitions: the data providers installed, with what each
 * reads and writes. Registered in the layer's DataFormat folder.
 */
public class DataFormatDialogFactory implements IDialogFactory
{
	@Override
	public void showDialog(Frame owner)
	{
		DefaultTableModel model = new DefaultTableModel(new String[] { "Data Provider", "Description" }, 0);
		for (ITINProvider provider : TinProviderContainer.getIOProviders())
		{
			model.addRow(new Object[] { provider.getProviderName(), provider.getProviderDescription() });
		}
		JTable table = new JTable(model);
		table.setEnabled(false);
		JScrollPane scroll = new JScrollPane(table);
		scroll.setPreferredSize(new java.awt.Dimension(700, 300));
		JOptionPane.showMessageDialog(owner, scroll, "Supported Data Definitions", JOptionPane.PLAIN_MESSAGE);
	}
}
