package hec.metvue.gui.griddataeditor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Shows the log of a computation, read only, with a Close button.
 */
public class LogReport extends JDialog
{
	private final JEditorPane _text = new JEditorPane("text/html", "");

	public LogReport(Window owner, String title, boolean modal, String log)
	{
		// When modal, the dialog blocks every window of the application. Otherwise it is modeless.
		super(owner, title, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		_text.setEditable(false);
		// The compute logs are HTML; plain lines between them (the Reader+ step headers) keep their breaks.
		_text.setText("<html>" + (log == null ? "" : log.replaceAll("</?html>", "").replace("\n", "<br>")) + "</html>");
		// Puts the caret at 0 so the view opens at the top of the log.
		_text.setCaretPosition(0);
		JScrollPane scroll = new JScrollPane(_text);
		scroll.setPreferredSize(new Dimension(700, 400));
		JButton close = new JButton("Close");
		close.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		buttons.add(close);
		getContentPane().add(scroll, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(close);
		pack();
		setLocationRelativeTo(owner);
	}

	public String getLog()
	{
		// The HTML the pane holds, not the log passed in.
		return _text.getText();
	}
}
