package hec.metvue.gui.griddataeditor;

import java.awt.Frame;

/**
 * Asks for the value to add to the selected table cells.
 */
public class AddTableValueDlg extends TableValueDlg
{
	public AddTableValueDlg(Frame parent, boolean modal)
	{
		// Only the title and the prompt are set here.
		super(parent, modal, "Add Value", "Value to add:");
	}
}
