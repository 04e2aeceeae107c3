package hec.metvue.gui.provider;

import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.ioprovider.selection.DataLocation;
import hec.metvue.util.ioprovider.selection.DataProductInformation;
import hec.metvue.util.ioprovider.selection.DataProductSelector;
import hec.metvue.util.ioprovider.selection.DataSelectionTools;
import hec.metvue.util.ioprovider.selection.DataSelectionToolsProvider;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Lets the user browse one reader's data: pick where the data is (a file) and then the values of
 * the fields that name one data product there (for DSS, the path parts).
 */
public class DataReaderSelectionBrowserToolsProvider<T extends DataLocation, U extends DateRangeIdentifier>
{
	private final DataSelectionToolsProvider<T, U> _provider;

	public DataReaderSelectionBrowserToolsProvider(DataSelectionToolsProvider<T, U> provider)
	{
		_provider = provider;
	}

	public DataSelectionToolsProvider<T, U> getDataSelectionToolsProvider()
	{
		return _provider;
	}

	public String getName()
	{
		return _provider.getName();
	}

	/**
	 * Asks for a file and the field values of one data product in it; null when the user cancels
	 * or the product is not found.
	 */
	public DataProductInformation<U> browseForDataProduct(Component parent)
	{
		JFileChooser chooser = new JFileChooser();
		// A folder may be chosen as the data location as well as a file.
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		chooser.setDialogTitle("Select " + getName() + " Data");
		if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION)
		{
			return null;
		}
		DataSelectionTools<T, U> tools = _provider.getDataSelectionTools();
		// The absolute path goes to the reader's location selector as plain text.
		T location = tools.getDataLocationSelector().getDataLocationFromString(chooser.getSelectedFile().getAbsolutePath());
		DataProductSelector<T, U> selector = tools.getDataVariableSelector();
		List<String> fields = selector.getSelectableFields(location);
		Map<String, String> values = new LinkedHashMap<>();
		// A reader with no selectable fields skips the dialog and asks for the product with an
		// empty map.
		if (!fields.isEmpty())
		{
			// Zero rows means any number of rows: each field's label and input share one row.
			JPanel panel = new JPanel(new GridLayout(0, 2, 4, 4));
			// Linked maps keep the reader's field order, both on screen and in the values passed
			// on.
			Map<String, JTextField> inputs = new LinkedHashMap<>();
			for (String field : fields)
			{
				JTextField input = new JTextField(20);
				inputs.put(field, input);
				panel.add(new JLabel(field + ":"));
				panel.add(input);
			}
			if (JOptionPane.showConfirmDialog(parent, panel, getName() + " Data Product", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
			{
				return null;
			}
			// Inputs are trimmed, so an empty field gives "", never null.
			inputs.forEach((field, input) -> values.put(field, input.getText().trim()));
		}
		DataProductInformation<U> product = selector.getDataProduct(location, values);
		// A product with no date ranges counts as not found. The user is warned and null is
		// returned, as on cancel.
		if (product == null || product.getAvailableDateRanges() == null || product.getAvailableDateRanges().isEmpty())
		{
			JOptionPane.showMessageDialog(parent, "No data found for that selection.", getName(), JOptionPane.WARNING_MESSAGE);
			return null;
		}
		return product;
	}
}
