/*
 * Wraps a StormAnalysisPanel in a dialog with OK and Cancel buttons. The caller shows it and then
 * reads getExitOption to learn whether the options were stored.
 */
package hec.metvue.stormprovider.hmr52.dialogs;

import hec.metvue.stormprovider.hmr52.StormAnalysisOptions;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.util.ErrorMessage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Dialog around the HMR52 options panel. OK stores the options only when they are valid.
 */
public class StormAnalysisDialog extends JDialog {

	private final StormAnalysisPanel _panel;
	/**
	 * Stays CANCEL_OPTION after Cancel, after closing the window, and while OK keeps failing.
	 */
	private int _exitOption = JOptionPane.CANCEL_OPTION;

	public StormAnalysisDialog(Window owner, boolean modal, StormAnalysisOptions stormOptions, List<IVectorDataReader> shapefilePickList,
			ICoordinateConversion cc, boolean showPatternOption, TimeZone timezoneForDisplay) {
		super(owner, "HMR52 Storm Analysis", modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		_panel = new StormAnalysisPanel(stormOptions, shapefilePickList, cc, showPatternOption, timezoneForDisplay);
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> onOk());
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(_panel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
	}

	/**
	 * JOptionPane.OK_OPTION after a valid OK, else JOptionPane.CANCEL_OPTION.
	 */
	public int getExitOption() {
		return _exitOption;
	}

	/**
	 * Checks the options shown, adding what is wrong to errors.
	 */
	public boolean validateFormData(List<ErrorMessage> errors) {
		return _panel.validateOptions(errors);
	}

	private void onOk() {
		List<ErrorMessage> errors = new ArrayList<>();
		// Validation runs first, and the options are stored only when it passes. A null from
		// updateStormOptions also keeps the dialog open, and the message then shows only what
		// validation added.
		if (!validateFormData(errors) || _panel.updateStormOptions() == null) {
			JOptionPane.showMessageDialog(this, ErrorMessage.errorsToString(errors), "HMR52 options", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Set before dispose, so a modal caller that reads it after the dialog returns sees the
		// result.
		_exitOption = JOptionPane.OK_OPTION;
		dispose();
	}
}
