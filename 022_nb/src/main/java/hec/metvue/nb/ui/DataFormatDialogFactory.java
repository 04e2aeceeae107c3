package hec.metvue.nb.ui;

import hec.metvue.gui.util.IDialogFactory;
import hec.metvue.ioprovider.multidataformat.gui.DataFormatEditorDialog;
import hec.metvue.metcalculator.provider.ncgrib.parse.DataFormatDefinition;
import hec.metvue.metcalculator.provider.ncgrib.parse.DataFormatFactory;

import java.awt.Frame;
import java.util.List;

/**
 * The dialog of the supported data definitions: the editor of the known data format definitions,
 * shown on the first of them (a new one when none is known). Registered in the layer's DataFormat folder.
 */
public class DataFormatDialogFactory implements IDialogFactory
{
	@Override
	public void showDialog(Frame owner)
	{
		List<DataFormatDefinition> definitions = DataFormatFactory.getAllDefinitions();
		// With no known definitions the editor opens on a new, empty one, so it always has a
		// definition to show and the list it is given may be empty.
		DataFormatEditorDialog dialog = new DataFormatEditorDialog(owner, definitions.isEmpty() ? new DataFormatDefinition() : definitions.get(0), definitions);
		dialog.setLocationRelativeTo(owner);
		dialog.setVisible(true);
	}
}
