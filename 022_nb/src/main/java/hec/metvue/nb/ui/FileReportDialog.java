/*
 * Shows a report string as read-only monospaced text in a scrollable dialog, 700 by 500 and
 * centred on its owner, with a Close button that disposes it.
 */
package hec.metvue.nb.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows the report a data provider gives of a data file.
 */
public class FileReportDialog extends JDialog
{
	public FileReportDialog(Window owner, boolean modal, String report)
	{
		// A modal dialog blocks input to the application's other windows until it closes; a
		// modeless one leaves the owner usable.
		super(owner, "File Contents", modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		// A null report is shown as empty text.
		JTextArea text = new JTextArea(report == null ? "" : report);
		text.setEditable(false);
		text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		// Keeps the view at the first line of the report when the dialog opens.
		text.setCaretPosition(0);
		JButton close = new JButton("Close");
		close.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(close);
		getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setSize(700, 500);
		setLocationRelativeTo(owner);
	}
}
