/*
 * The provider combo is filled with every provider the calculator container knows, and each pick
 * is written to the function at once. The output file row and one text row per argument key read
 * and write the function's arguments through argument and setArgument, which accept keys stored in
 * either case.
 */
package hec.metvue.gui.metcalculator;

import hec.metvue.metcalculator.MetCalculatorTINProviderContainer;
import hec.metvue.metcalculator.functions.implementation.consumers.SpatialDataWriter;
import hec.metvue.util.interfaces.tin.CommandLineEnabledTINProvider;
import hec.metvue.util.interfaces.tin.ITINProvider.ITINProviderConstants;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Edits where a Spatial Data Writer writes: the data format provider and its arguments, an output
 * file or DSS path parts.
 */
public class SpatialDataWriterPanel extends MetCalculatorPanel
{
	/**
	 * Keys that each get a plain text row, in display order; OUTFILE gets its own file row.
	 */
	private static final ITINProviderConstants[] ARGUMENTS = {ITINProviderConstants.DSSA, ITINProviderConstants.DSSB, ITINProviderConstants.DSSC,
			ITINProviderConstants.DSSF, ITINProviderConstants.DATATYPE, ITINProviderConstants.OUTUNITS};

	public SpatialDataWriterPanel(SpatialDataWriter function)
	{
		JComboBox<CommandLineEnabledTINProvider> providers = new JComboBox<>(
				MetCalculatorTINProviderContainer.getAllProviders().toArray(new CommandLineEnabledTINProvider[0]));
		// A new writer has no provider, so none is shown until one is picked.
		providers.setSelectedItem(function.getProvider());
		// Shows each provider by its name; any other value, such as an empty selection, is passed
		// through as it is.
		providers.setRenderer(new DefaultListCellRenderer()
		{
			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus)
			{
				Object text = value instanceof CommandLineEnabledTINProvider ? ((CommandLineEnabledTINProvider) value).getProviderName() : value;
				return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
			}
		});
		providers.addActionListener(e ->
		{
			function.setProvider((CommandLineEnabledTINProvider) providers.getSelectedItem());
			fireFunctionUpdated();
		});
		addRow("Write with:", providers);
		addRow("Output file:", fileField(argument(function, ITINProviderConstants.OUTFILE), s -> setArgument(function, ITINProviderConstants.OUTFILE, s)));
		for (ITINProviderConstants key : ARGUMENTS)
		{
			// The loop variable is captured by each lambda, so every row writes its own key.
			addRow(key.name() + ":", textField(argument(function, key), s -> setArgument(function, key, s)));
		}
	}

	/**
	 * Tries the lower-case key first, then the enum name, so key DSSA finds "dssa" before "DSSA";
	 * null when neither is set.
	 */
	private static String argument(SpatialDataWriter function, ITINProviderConstants key)
	{
		String value = function.getArgument(key.name().toLowerCase());
		return value != null ? value : function.getArgument(key.name());
	}

	/**
	 * Writes under the enum name only when a value is already stored under it, otherwise under the
	 * lower-case key, so an argument first set here gets a lower-case key.
	 */
	private static void setArgument(SpatialDataWriter function, ITINProviderConstants key, String value)
	{
		function.setArgument(function.getArgument(key.name()) != null ? key.name() : key.name().toLowerCase(), value);
	}
}
