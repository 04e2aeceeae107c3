package hec.metvue.gui.griddataeditor;

import java.awt.Frame;

/**
 * Asks for the factor to multiply the selected table cells by.
 */
public class MultiplyTableValueDlg extends TableValueDlg
{
	public MultiplyTableValueDlg(Frame parent, boolean modal)
	{
		// Only the title and the prompt are set here.
		super(parent, modal, "Multiply Value", "Multiply by:");
	}
}
