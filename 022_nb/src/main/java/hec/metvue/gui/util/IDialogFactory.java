package hec.metvue.gui.util;

import java.awt.Frame;

/**
 * Shows a dialog, found by the program in its layer (folder DataFormat).
 */
public interface IDialogFactory
{
	/**
	 * owner is the frame the dialog is shown over.
	 */
	void showDialog(Frame owner);
}
