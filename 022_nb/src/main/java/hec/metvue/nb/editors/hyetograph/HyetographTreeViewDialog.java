package hec.metvue.nb.editors.hyetograph;

import hec.heclib.dss.DssDataType;
import hec.metvue.util.geometry.PolygonTinHyetographContainer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Validation editor of basin average time series before they are saved: the hyetograph editor
 * with Save and Cancel. The exit option is CANCEL_OPTION only when Cancel was pressed, so closing
 * the window saves.
 */
public class HyetographTreeViewDialog extends JDialog
{
	private final HyetographTreeView _view;
	/**
	 * This stays CLOSED_OPTION when the window is closed by the title bar. Only Cancel sets
	 * CANCEL_OPTION, so callers treat any other value as save.
	 */
	private int _exitOption = JOptionPane.CLOSED_OPTION;

	public HyetographTreeViewDialog(Frame parent, boolean modal, long validationEditorRollupOffsetMs, TimeZone displayTimeZone,
			List<PolygonTinHyetographContainer> hyetographs, long interval, DssDataType dataType)
	{
		super(parent, "Time Series Validation Editor", modal);
		_view = new HyetographTreeView(validationEditorRollupOffsetMs, displayTimeZone, hyetographs, interval, dataType);
		JButton save = new JButton("Save");
		save.addActionListener(e ->
		{
			_exitOption = JOptionPane.OK_OPTION;
			dispose();
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e ->
		{
			_exitOption = JOptionPane.CANCEL_OPTION;
			dispose();
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		buttons.add(save);
		buttons.add(cancel);
		getContentPane().add(_view, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// There is no close handler, so closing leaves the exit option unchanged.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
	}

	public int getExitOption()
	{
		return _exitOption;
	}
}
