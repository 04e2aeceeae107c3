package hec.metvue.nb.tasks.radarcalib;

import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.util.ErrorMessage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Sets up a radar calibration for a session: the map windows of the ground truth and of the TIN
 * to calibrate, and what is made besides. OK checks the choices and stores them in the session's
 * calibration settings; Cancel (or closing) removes the map windows made here and not chosen.
 */
public class CalibrationDialog extends JDialog
{
	private final CalibrationPanel _panel;
	private int _exitOption = JOptionPane.CANCEL_OPTION;

	public CalibrationDialog(Frame parent, boolean modal, IWorkSession workSession, String targetMapPanel, Image icon)
	{
		super(parent, "Radar Calibration: " + workSession.getName(), modal);
		setIconImage(icon);
		_panel = new CalibrationPanel(workSession, targetMapPanel);
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> ok());
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> cancel());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(_panel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Enter presses OK.
		getRootPane().setDefaultButton(ok);
		// Closing by the title bar goes through cancel, so map windows made by the dialog are
		// removed in that case too.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				cancel();
			}
		});
		pack();
	}

	private void ok()
	{
		List<ErrorMessage> errors = new ArrayList<>();
		// Invalid choices are listed together, and the dialog stays open.
		if (!_panel.validateCalibrationSettings(errors))
		{
			JOptionPane.showMessageDialog(this, ErrorMessage.errorsToString(errors), getTitle(), JOptionPane.ERROR_MESSAGE);
			return;
		}
		// The settings are stored before the map windows made here are tidied up. Cancel passes
		// false instead of true.
		_panel.updateCalibrationToolSettings();
		_panel.removeCreatedMapPanels(true);
		_exitOption = JOptionPane.OK_OPTION;
		dispose();
	}

	private void cancel()
	{
		_panel.removeCreatedMapPanels(false);
		_exitOption = JOptionPane.CANCEL_OPTION;
		dispose();
	}

	public int getExitOption()
	{
		return _exitOption;
	}
}
