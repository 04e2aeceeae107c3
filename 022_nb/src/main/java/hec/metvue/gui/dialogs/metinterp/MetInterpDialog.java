/*
 * Shows a control file's text in an editable area and its interpolators in a two-column table,
 * where the second column picks a map window for each interpolator from the session's map-window
 * names. loadFile fills the text area and the parallel lists _interpolators and _targets from the
 * path in the file field. Each interpolator's earlier map window comes from the stored
 * results-display settings. save writes the text back and stores the path and every non-blank
 * choice in those settings. Run saves, reloads so the table matches the saved text, and only then
 * calls the caller's runnable.
 */
package hec.metvue.gui.dialogs.metinterp;

import hec.metvue.metcalculator.editor.EditEventListener;
import hec.metvue.metcalculator.editor.TimeBasedTinEditor;
import hec.metvue.metinterp.settings.InterpolationSettings;
import hec.metvue.metinterp.settings.MetInterpSettings;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IMetInterpFileAndDisplaySettings;
import hec.metvue.util.interfaces.prefs.IMetInterpResultsDisplaySettings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

/**
 * Runs a gage interpolation (MetInterp) for a map window: the control file is picked and may be
 * edited here, each interpolator it defines is given the map window its results are shown in, and
 * Run saves the file and starts the interpolation.
 */
public class MetInterpDialog extends JDialog
{
	/**
	 * The blank choice meaning "no map window"; it heads the combo list and marks the rows save
	 * leaves out.
	 */
	private static final String NONE = "";

	private final IMetInterpFileAndDisplaySettings _settings;
	/**
	 * Names offered in the map-window combo: NONE first, then the session's names in the order
	 * given.
	 */
	private final List<String> _mapPanels = new ArrayList<>();
	private final Runnable _run;
	private final JTextField _file = new JTextField(40);
	private final JTextArea _contents = new JTextArea(15, 60);
	/**
	 * Parallel to _targets: row i of the table is interpolator i and its chosen window, and
	 * loadFile clears and refills both together so their sizes match.
	 */
	private final List<String> _interpolators = new ArrayList<>();
	private final List<String> _targets = new ArrayList<>();
	private final AbstractTableModel _model;
	private final JLabel _status = new JLabel(" ");
	/**
	 * Held in a field so addEditListener and removeEditListener register and remove the same
	 * instance.
	 */
	private final EditEventListener _editListener = e -> _status.setText(" The map window's TIN was edited.");

	public MetInterpDialog(Frame owner, IMapPanelSettings mapPanelSettings, IMapPanel mapPanel, TimeBasedTinEditor<?> tinEditor,
			List<String> mapPanelsInSession, Runnable run)
	{
		// The false argument makes the dialog modeless, so TIN edits can happen and be reported
		// while it is open.
		super(owner, "MetInterp: " + mapPanelSettings.getName(), false);
		_settings = mapPanelSettings.getMetInterpSettings();
		_mapPanels.add(NONE);
		_mapPanels.addAll(mapPanelsInSession);
		_run = run;
		_file.setText(_settings.getMetInterpFile());
		_contents.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		// The model reads the two lists directly, so any change to them must be followed by
		// fireTableDataChanged for the table to redraw.
		_model = new AbstractTableModel()
		{
			@Override
			public int getRowCount()
			{
				return _interpolators.size();
			}

			@Override
			public int getColumnCount()
			{
				return 2;
			}

			@Override
			public String getColumnName(int column)
			{
				return column == 0 ? "Interpolator" : "Show in map window";
			}

			@Override
			public boolean isCellEditable(int row, int column)
			{
				// Only the map-window column is editable, which is why setValueAt writes to
				// _targets without checking the column.
				return column == 1;
			}

			@Override
			public Object getValueAt(int row, int column)
			{
				return column == 0 ? _interpolators.get(row) : _targets.get(row);
			}

			@Override
			public void setValueAt(Object value, int row, int column)
			{
				// A null from the editor is stored as NONE, so save treats it as no map window.
				_targets.set(row, value == null ? NONE : value.toString());
			}
		};
		JTable table = new JTable(_model);
		// toArray copies the names once, so the combo keeps the map windows known when the dialog
		// was built.
		table.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new JComboBox<>(_mapPanels.toArray(new String[0]))));
		JScrollPane tableScroll = new JScrollPane(table);
		tableScroll.setPreferredSize(new Dimension(400, 100));

		JButton browse = new JButton("...");
		browse.addActionListener(e -> browse());
		JButton load = new JButton("Load");
		load.addActionListener(e -> loadFile());
		JPanel fileRow = new JPanel(new BorderLayout(4, 0));
		fileRow.add(new JLabel("Control file:"), BorderLayout.WEST);
		fileRow.add(_file, BorderLayout.CENTER);
		JPanel fileButtons = new JPanel(new FlowLayout(FlowLayout.LEADING, 2, 0));
		fileButtons.add(browse);
		fileButtons.add(load);
		fileRow.add(fileButtons, BorderLayout.EAST);
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(_contents), tableScroll);
		// The text area takes 70% of any extra height when the dialog is resized.
		split.setResizeWeight(0.7);

		JButton runButton = new JButton("Run");
		runButton.addActionListener(e -> runInterpolation());
		JButton save = new JButton("Save");
		save.addActionListener(e -> save());
		JButton close = new JButton("Close");
		close.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		buttons.add(runButton);
		buttons.add(save);
		buttons.add(close);
		JPanel south = new JPanel(new BorderLayout());
		south.add(_status, BorderLayout.CENTER);
		south.add(buttons, BorderLayout.EAST);
		JPanel content = new JPanel(new BorderLayout(4, 4));
		content.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		content.add(fileRow, BorderLayout.NORTH);
		content.add(split, BorderLayout.CENTER);
		content.add(south, BorderLayout.SOUTH);
		setContentPane(content);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// Loads the stored control file before pack, so the text, table and status show it from
		// the start.
		loadFile();
		pack();
	}

	/** Notes edits of the map window's TIN while the dialog is open. */
	public void addEditListener(TimeBasedTinEditor<?> editor)
	{
		editor.addListener(_editListener);
	}

	public void removeEditListener(TimeBasedTinEditor<?> editor)
	{
		editor.removeListener(_editListener);
	}

	private void browse()
	{
		// With an empty field the chooser opens in its default folder; otherwise it opens in the
		// parent folder of the typed path.
		JFileChooser chooser = new JFileChooser(_file.getText().isEmpty() ? null : new File(_file.getText()).getParentFile());
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			_file.setText(chooser.getSelectedFile().getAbsolutePath());
			loadFile();
		}
	}

	/**
	 * Reads the control file into the editor and lists its interpolators, keeping the map windows
	 * already given to them.
	 */
	private void loadFile()
	{
		File file = new File(_file.getText().trim());
		// Both lists are cleared first, so a missing or unreadable file never leaves the previous
		// file's rows behind.
		_interpolators.clear();
		_targets.clear();
		// A blank path or a path that is not a regular file empties the editor without a message.
		if (_file.getText().trim().isEmpty() || !file.isFile())
		{
			_contents.setText("");
			_model.fireTableDataChanged();
			return;
		}
		try
		{
			// Read as UTF-8, the same encoding save writes, so the text round-trips unchanged; the
			// interpolator list comes from parsing the file separately.
			_contents.setText(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			_contents.setCaretPosition(0);
			for (InterpolationSettings s : new MetInterpSettings(file).getInterpolationSettings().getInterpolationSettingsList())
			{
				_interpolators.add(s.getName());
				_targets.add(target(s.getName()));
			}
			_status.setText(" " + _interpolators.size() + " interpolator(s)");
		}
		catch (IOException | RuntimeException e)
		{
			// Both I/O and runtime failures end here, and any rows added before the failure stay
			// in the table.
			_status.setText(" Unable to read the control file: " + e.getMessage());
		}
		// Reached on success and on failure, so the table always reflects the lists.
		_model.fireTableDataChanged();
	}

	/**
	 * Returns the map window of the first stored entry with this interpolator's name and a
	 * non-null window, or NONE, including when no display settings exist. Stored entries (A, null)
	 * and (A, "Map 2") give "Map 2" for A.
	 */
	private String target(String interpolator)
	{
		IMetInterpResultsDisplaySettings display = _settings.getResultsDisplaySettings();
		for (int i = 0; display != null && i < display.size(); i++)
		{
			if (interpolator.equals(display.getInterpolatorName(i)) && display.getMapPanelName(i) != null)
			{
				return display.getMapPanelName(i);
			}
		}
		return NONE;
	}

	/**
	 * Writes the edited control file and stores it and the map window of each interpolator in
	 * the map window's settings.
	 */
	boolean save()
	{
		File file = new File(_file.getText().trim());
		// The text area is written to this path even if it was loaded from another one, creating
		// or overwriting the file.
		if (_file.getText().trim().isEmpty())
		{
			JOptionPane.showMessageDialog(this, "Enter the control file.");
			return false;
		}
		try
		{
			Files.write(file.toPath(), _contents.getText().getBytes(StandardCharsets.UTF_8));
		}
		catch (IOException e)
		{
			JOptionPane.showMessageDialog(this, "Unable to write " + file + ": " + e.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// The settings change only after the write succeeds, so a failed write leaves the stored
		// file and choices as they were.
		_settings.setMetInterpFile(file.getAbsolutePath());
		IMetInterpResultsDisplaySettings display = _settings.getResultsDisplaySettings();
		// The display list is rebuilt from the table alone, so entries for interpolators no longer
		// in the file are dropped.
		display.clear();
		for (int i = 0; i < _interpolators.size(); i++)
		{
			// Rows left at NONE are not stored; on the next load, target gives them NONE again.
			if (!NONE.equals(_targets.get(i)))
			{
				display.add(_interpolators.get(i));
				display.set(_interpolators.get(i), _targets.get(i));
			}
		}
		_settings.setResultsDisplaySettings(display);
		return true;
	}

	private void runInterpolation()
	{
		// save has already shown the reason when it fails, so Run just stops.
		if (!save())
		{
			return;
		}
		// Reloads the just-saved text, because edits may have added or removed interpolators;
		// _targets is rebuilt from the settings save just stored.
		loadFile();
		if (_interpolators.isEmpty())
		{
			JOptionPane.showMessageDialog(this, "The control file defines no interpolator.");
			return;
		}
		// The runnable gets no arguments, so it must read the control file and map windows from
		// the saved settings.
		_run.run();
	}
}
