package hec.metvue.nb.util;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Message dialogs that stay on top of other windows, so a message raised from a dialog that is
 * itself on top is not hidden behind it.
 */
public class OnTopJOptionPane
{
	private OnTopJOptionPane()
	{
	}

	public static void showMessageDialog(Component parent, Object message, String title, int messageType)
	{
		JOptionPane pane = new JOptionPane(message, messageType);
		JDialog dialog = pane.createDialog(parent, title);
		dialog.setAlwaysOnTop(true);
		dialog.setVisible(true);
		// The dialog is modal, so setVisible returns only when it is closed; then it is disposed.
		dialog.dispose();
	}
}
