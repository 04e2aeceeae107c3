/*
 * Edits a Reader+ set-up held in a DataProductMerger and runs it. The table model reads the
 * merger's processor list and priority map directly, so the code here follows each change to the
 * list with fireTableDataChanged. loadSettings copies the merger's processing settings into the
 * form fields, and storeSettings copies them back. Add, Save and Compute all store the fields
 * first and stop when a field is refused, and Compute also saves the file before it runs. Long
 * work goes through runInBackground, which disables the dialog until the work ends and runs a
 * follow-up on the event thread only when the work threw nothing.
 */
package hec.metvue.gui.griddataeditor;

import hec.heclib.dss.DssDataType;
import hec.metvue.gui.metcalculator.FillMissingCellsPanel;
import hec.metvue.gui.metcalculator.FillTemporalGapsPanel;
import hec.metvue.gui.metcalculator.MergeDataPanel;
import hec.metvue.gui.metcalculator.helpers.MultiPointValueFunctionContainer;
import hec.metvue.gui.provider.DataBrowsingUtilitiesProvider;
import hec.metvue.gui.provider.DataReaderSelectionBrowserToolsProvider;
import hec.metvue.gui.util.coordinatesystems.CoordinateSystemDefinitionDialog;
import hec.metvue.metcalculator.editor.TimeBasedTinEditor;
import hec.metvue.metcalculator.functions.implementation.suppliers.dataproduct.DataProductSupplierFactory;
import hec.metvue.metcalculator.functions.implementation.suppliers.dataproduct.SingleProductSupplier;
import hec.metvue.metcalculator.functions.interfaces.MultiPointValueCombinationFunction;
import hec.metvue.metcalculator.griddataeditor.compute.DataProductMerger;
import hec.metvue.metcalculator.griddataeditor.compute.DataProductProcessor;
import hec.metvue.metcalculator.griddataeditor.settings.GridDataPreprocessingSettings;
import hec.metvue.metcalculator.util.ComputeTask;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.gui.wrappers.MilitaryDateTimeField;
import hec.metvue.util.interfaces.coordinate.ICoordinateSystemDefinition;
import hec.metvue.util.interfaces.coordinate.ICoordinateSystemManager;
import hec.metvue.util.ioprovider.selection.DataProductInformation;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.TimeStep;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.AbstractTableModel;

/**
 * Reader+ editor of a map window: merges several gridded data products (DSS, files, GRIB ...)
 * into one series of grids on a common grid, time window and step. Each product has a priority;
 * where products of higher priority have data they win, products of equal priority are combined.
 * The set-up is kept in a JSON file; Compute runs the merge and fires "dataMerged" when done.
 */
public class ReaderPlusEditor extends JDialog
{
	/**
	 * Property name fired with false then true, so the two values always differ and listeners are
	 * always told, after a run whose task reports success.
	 */
	public static final String DATA_MERGED = "dataMerged";
	/**
	 * The column order fixes the indexes the table model switches on: index 1 is the Integer
	 * priority, the only editable column.
	 */
	private static final String[] COLUMNS = {"Data product", "Priority", "Units", "Data type"};

	/**
	 * The set-up file that save writes the merger to; its absolute path is shown across the top of
	 * the dialog.
	 */
	private final File _file;
	/**
	 * Holds everything the dialog edits: the product processors, their priorities by name and the
	 * merged data settings. The table keeps no rows of its own and reads this on every call.
	 */
	private final DataProductMerger _merger;
	private final ICoordinateSystemManager _coordinateSystems;
	private final File _projectDirectory;
	private final AbstractTableModel _products;
	private final MilitaryDateTimeField _start;
	private final MilitaryDateTimeField _end;
	private final JTextField _step = new JTextField(10);
	private final JComboBox<DssDataType> _dataType = new JComboBox<>(new DssDataType[] {DssDataType.PER_CUM, DssDataType.PER_AVER, DssDataType.INST_VAL});
	private final JTextField _units = new JTextField(10);
	private final JTextField _parameter = new JTextField(15);
	private final JLabel _system = new JLabel();
	private final JTextField _extents = new JTextField(30);
	private final JTextField _cellSize = new JTextField(10);
	private final JTextField _tolerance = new JTextField(10);
	private final JLabel _status = new JLabel(" ");
	/**
	 * The coordinate conversion of the merged grid. It is null until loaded or picked, and
	 * extentsFromData does nothing while it is null.
	 */
	private ICoordinateConversion _coordinateConversion;

	/**
	 * A null merger is replaced by a new empty one. loadSettings runs only after every field and
	 * panel exists, because it writes into all of them.
	 */
	public ReaderPlusEditor(Frame owner, String filePath, DataProductMerger merger, ICoordinateSystemManager coordinateSystems, File projectDirectory,
			TimeZone displayTimeZone, TimeBasedTinEditor<?> tinEditor)
	{
		super(owner, "Reader+", false);
		_file = new File(filePath);
		_merger = merger == null ? new DataProductMerger() : merger;
		_coordinateSystems = coordinateSystems;
		_projectDirectory = projectDirectory;
		_start = new MilitaryDateTimeField(displayTimeZone);
		_end = new MilitaryDateTimeField(displayTimeZone);
		// Every call indexes the merger's processor list, so the row count and cells change as
		// soon as that list does, and the view follows once fireTableDataChanged is called.
		_products = new AbstractTableModel()
		{
			@Override
			public int getRowCount()
			{
				return _merger.getDataProductProcessors().size();
			}

			@Override
			public int getColumnCount()
			{
				return COLUMNS.length;
			}

			@Override
			public String getColumnName(int column)
			{
				return COLUMNS[column];
			}

			@Override
			public Class<?> getColumnClass(int column)
			{
				// Typing the priority column as Integer gives it a number editor, so setValueAt
				// receives an Integer for it.
				return column == 1 ? Integer.class : String.class;
			}

			@Override
			public boolean isCellEditable(int row, int column)
			{
				return column == 1;
			}

			@Override
			public Object getValueAt(int row, int column)
			{
				DataProductProcessor p = _merger.getDataProductProcessors().get(row);
				switch (column)
				{
					case 0:
						return p.getName();
					case 1:
						// The priority is looked up by product name; the processor list and the
						// priority map are linked only through names.
						return _merger.getDataProductMergeSettings().getPriority(p.getName());
					case 2:
						// A processor without a supplier shows empty units and data type, and the
						// processor is not asked for them.
						return p.getSupplier() == null ? "" : p.getInputUnits();
					default:
						return p.getSupplier() == null ? "" : String.valueOf(p.getInputDataType());
				}
			}

			@Override
			public void setValueAt(Object value, int row, int column)
			{
				// A priority below 1 is dropped without a message, and the old value stays;
				// entering 0, for example, leaves the cell at its previous priority.
				if (value instanceof Integer && (Integer) value >= 1)
				{
					// Writes straight into the map the merger saves, so the edit needs no
					// storeSettings step.
					_merger.getDataProductMergeSettings().getPriorityMap().put(_merger.getDataProductProcessors().get(row).getName(), (Integer) value);
				}
			}
		};
		JTable table = new JTable(_products);
		JButton add = new JButton("Add...");
		add.addActionListener(e -> addProduct());
		JButton remove = new JButton("Remove");
		remove.addActionListener(e ->
		{
			int row = table.getSelectedRow();
			// The row is -1 when nothing is selected, and the button then does nothing.
			if (row >= 0)
			{
				DataProductProcessor p = _merger.getDataProductProcessors().remove(row);
				// The processor and its priority entry are removed together, so no name keeps a
				// priority without a product.
				_merger.getDataProductMergeSettings().getPriorityMap().remove(p.getName());
				_products.fireTableDataChanged();
			}
		});
		JPanel productButtons = new JPanel(new FlowLayout(FlowLayout.LEADING));
		productButtons.add(add);
		productButtons.add(remove);
		JPanel productPanel = new JPanel(new BorderLayout());
		productPanel.setBorder(BorderFactory.createTitledBorder("Data products"));
		productPanel.add(new JScrollPane(table), BorderLayout.CENTER);
		productPanel.add(productButtons, BorderLayout.SOUTH);

		JPanel form = new JPanel(new GridBagLayout());
		form.setBorder(BorderFactory.createTitledBorder("Merged data"));
		// row returns the next grid row, so each call places its label and field one row below the
		// previous one.
		int row = 0;
		row = row(form, row, "Start (" + displayTimeZone.getID() + "):", _start);
		row = row(form, row, "End:", _end);
		row = row(form, row, "Time step (e.g. 1 HOUR):", _step);
		row = row(form, row, "Data type:", _dataType);
		row = row(form, row, "Units:", _units);
		row = row(form, row, "Parameter:", _parameter);
		JButton pickSystem = new JButton("Coordinate System...");
		pickSystem.addActionListener(e -> pickCoordinateSystem());
		JPanel systemRow = new JPanel(new BorderLayout(4, 0));
		systemRow.add(_system, BorderLayout.CENTER);
		systemRow.add(pickSystem, BorderLayout.EAST);
		row = row(form, row, "Grid coordinate system:", systemRow);
		JButton fromData = new JButton("From Data");
		fromData.addActionListener(e -> extentsFromData());
		JPanel extentsRow = new JPanel(new BorderLayout(4, 0));
		extentsRow.add(_extents, BorderLayout.CENTER);
		extentsRow.add(fromData, BorderLayout.EAST);
		row = row(form, row, "Grid extents (min x, min y, max x, max y):", extentsRow);
		row = row(form, row, "Cell size:", _cellSize);
		row = row(form, row, "Coincident point tolerance:", _tolerance);
		// The combination function for coincident points is read from and written to the merger
		// directly through this container.
		row = row(form, row, null, new MergeDataPanel(new MultiPointValueFunctionContainer()
		{
			@Override
			public MultiPointValueCombinationFunction getFunction()
			{
				return _merger.getCoincidentDataMerger();
			}

			@Override
			public void setFunction(MultiPointValueCombinationFunction function)
			{
				_merger.setCoincidentDataMerger(function);
			}
		}));
		GridDataPreprocessingSettings settings = _merger.getDataProcessingSettings();
		// The gap and missing-cell panels are built once here, from the settings and units as
		// loaded, and later edits to the Units field do not rebuild them.
		JPanel gaps = new FillTemporalGapsPanel(_merger.getDataProductMergeSettings().getFillTemporalGaps(settings));
		gaps.setBorder(BorderFactory.createTitledBorder("Missing time steps"));
		row = row(form, row, null, gaps);
		JPanel cells = new FillMissingCellsPanel(_merger.getDataProductMergeSettings().getFillMissingData(settings.getUnits()));
		cells.setBorder(BorderFactory.createTitledBorder("Missing cells"));
		row(form, row, null, cells);

		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, productPanel, new JScrollPane(form));
		// Extra width is shared evenly between the product list and the form.
		split.setResizeWeight(0.5);
		JButton save = new JButton("Save");
		save.addActionListener(e -> save());
		JButton compute = new JButton("Compute");
		compute.addActionListener(e -> compute());
		JButton close = new JButton("Close");
		close.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		buttons.add(save);
		buttons.add(compute);
		buttons.add(close);
		JPanel south = new JPanel(new BorderLayout());
		south.add(_status, BorderLayout.CENTER);
		south.add(buttons, BorderLayout.EAST);
		getContentPane().add(new JLabel(" " + _file.getAbsolutePath()), BorderLayout.NORTH);
		getContentPane().add(split, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		loadSettings();
		setPreferredSize(new Dimension(1200, 700));
		pack();
	}

	/**
	 * Puts a label in the first column and the component, stretched horizontally, beside it. With
	 * a null label the component spans both columns. Returns row + 1 for the next call.
	 */
	private static int row(JPanel form, int row, String label, JComponent component)
	{
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = row;
		c.insets = new Insets(2, 2, 2, 2);
		c.anchor = GridBagConstraints.WEST;
		if (label != null)
		{
			form.add(new JLabel(label), c);
		}
		else
		{
			c.gridwidth = 2;
		}
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		form.add(component, c);
		return row + 1;
	}

	/**
	 * The reverse of storeSettings. A null date range leaves the date fields as they were made,
	 * and a missing grid definition leaves the extents and cell size empty.
	 */
	private void loadSettings()
	{
		GridDataPreprocessingSettings s = _merger.getDataProcessingSettings();
		if (s.getDateRange() != null)
		{
			_start.setDate(s.getDateRange().getStartDate());
			_end.setDate(s.getDateRange().getEndDate());
		}
		_step.setText(s.getTimeStep() == null ? "" : s.getTimeStep().toString());
		_dataType.setSelectedItem(s.getDataType());
		_units.setText(s.getUnits() == null ? "" : s.getUnits());
		_parameter.setText(s.getParameter());
		_coordinateConversion = s.getCoordinateConversion();
		_system.setText(_coordinateConversion == null ? "" : _coordinateConversion.toString());
		GridDefinition grid = s.getGridDefinition();
		if (grid != null)
		{
			setExtents(grid.getExtents());
			// Only the x resolution is shown; storeSettings writes the single cell size back as
			// both the x and the y resolution.
			_cellSize.setText(Double.toString(grid.getXResolution()));
		}
		_tolerance.setText(Double.toString(_merger.getTolerance()));
	}

	private void setExtents(MinMaxBox box)
	{
		// Written in the same order storeSettings parses: min x, min y, max x, max y.
		_extents.setText(box.min().getX() + ", " + box.min().getY() + ", " + box.max().getX() + ", " + box.max().getY());
	}

	/**
	 * Puts the fields into the merge settings; false, after telling the user, when one cannot be
	 * read.
	 */
	boolean storeSettings()
	{
		try
		{
			// The end must be strictly after the start, so equal dates are refused as well.
			if (_start.getDate() == null || _end.getDate() == null || !_end.getDate().after(_start.getDate()))
			{
				throw new IllegalArgumentException("Enter a start before the end.");
			}
			// For example, "0, 0, 100, 50" splits into four parts giving min (0, 0) and max (100,
			// 50); three or five parts are refused before any number is parsed.
			String[] v = _extents.getText().split(",");
			if (v.length != 4)
			{
				throw new IllegalArgumentException("Enter the grid extents as min x, min y, max x, max y.");
			}
			MinMaxBox box = new MinMaxBox(new XYPoint(Double.parseDouble(v[0].trim()), Double.parseDouble(v[1].trim())),
					new XYPoint(Double.parseDouble(v[2].trim()), Double.parseDouble(v[3].trim())));
			double cell = Double.parseDouble(_cellSize.getText().trim());
			double tolerance = Double.parseDouble(_tolerance.getText().trim());
			TimeStep step = new TimeStep(_step.getText().trim());
			// Every field is parsed before the first setter runs, so a bad date, extent count or
			// number leaves the stored settings as they were.
			GridDataPreprocessingSettings s = _merger.getDataProcessingSettings();
			s.setDateRange(new DateRange(_start.getDate(), _end.getDate()));
			s.setTimeStep(step);
			s.setDataType((DssDataType) _dataType.getSelectedItem());
			s.setUnits(_units.getText().trim().isEmpty() ? null : _units.getText().trim());
			s.setParameter(_parameter.getText().trim());
			s.setCoordinateConversion(_coordinateConversion);
			s.setGridDefinition(new GridDefinition(box, cell, cell));
			_merger.setTolerance(tolerance);
			return true;
		}
		catch (IllegalArgumentException e)
		{
			// NumberFormatException is an IllegalArgumentException, so one catch covers both:
			// parse failures get a general message, and the checks above show their own text.
			JOptionPane.showMessageDialog(this, e instanceof NumberFormatException ? "Enter numbers for the grid, cell size and tolerance." : e.getMessage(),
					getTitle(), JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	private void pickCoordinateSystem()
	{
		CoordinateSystemDefinitionDialog dlg = new CoordinateSystemDefinitionDialog((Frame) getOwner(), true, _coordinateSystems, null, true, _projectDirectory);
		dlg.setLocationRelativeTo(this);
		dlg.setVisible(true);
		ICoordinateSystemDefinition csd = dlg.getSelectedCoordinateSystemDefinition();
		// The conversion and label change only on OK with a system chosen; cancelling keeps the
		// previous choice.
		if (dlg.getExitOption() == JOptionPane.OK_OPTION && csd != null)
		{
			_coordinateConversion = csd.getGeotoolsCoordinateConverter();
			_system.setText(csd.getName());
		}
	}

	/**
	 * Sets the grid extents to those of the data products, reading their data where they do not
	 * tell their extents.
	 */
	private void extentsFromData()
	{
		// Without a conversion, or when the date range cannot be stored, it returns without a
		// message.
		if (_coordinateConversion == null || !storeSettingsQuietly())
		{
			return;
		}
		MinMaxBox box = new MinMaxBox();
		// The task fills box in place when it runs; box is read only in the follow-up, on the
		// event thread, after the work has finished.
		ComputeTask task = _merger.getMinMaxBoxFromInputData(_coordinateConversion, box);
		runInBackground("Computing the extents of the data...", () ->
		{
			// A null task means there is no work, and box is then shown as the no-argument
			// constructor made it.
			if (task != null)
			{
				task.run();
			}
		}, () -> setExtents(box));
	}

	/**
	 * Stores only the date range, without the checks or messages of storeSettings; any runtime
	 * exception from building or setting the range gives false.
	 */
	private boolean storeSettingsQuietly()
	{
		try
		{
			_merger.getDataProcessingSettings().setDateRange(new DateRange(_start.getDate(), _end.getDate()));
			return true;
		}
		catch (RuntimeException e)
		{
			return false;
		}
	}

	/**
	 * Adds a data product picked from a reader's data, with the next free priority; it takes a copy
	 * of the merged data settings as the fields now give them.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	private void addProduct()
	{
		// The fields are stored first, because the new processor's settings are built from the
		// merged settings as they now stand.
		if (!storeSettings())
		{
			return;
		}
		Map<String, DataReaderSelectionBrowserToolsProvider<?, ?>> readers = DataBrowsingUtilitiesProvider.getDataSelectionToolsProviders();
		if (readers.isEmpty())
		{
			JOptionPane.showMessageDialog(this, "No data readers are installed.");
			return;
		}
		Object kind = JOptionPane.showInputDialog(this, "Kind of data:", "Add Data Product", JOptionPane.QUESTION_MESSAGE, null,
				readers.keySet().toArray(), readers.keySet().iterator().next());
		if (kind == null)
		{
			return;
		}
		// A raw type, because the reader's type parameters are not known here.
		DataReaderSelectionBrowserToolsProvider reader = readers.get(kind.toString());
		DataProductInformation product = reader.browseForDataProduct(this);
		if (product == null)
		{
			return;
		}
		String name = JOptionPane.showInputDialog(this, "Name of the data product:", product.getVariableName());
		if (name == null || name.trim().isEmpty())
		{
			return;
		}
		// A priority of 0 or more is taken as a name already in use, so an unknown name is
		// expected to give a negative priority.
		if (_merger.getDataProductMergeSettings().getPriority(name.trim()) >= 0)
		{
			JOptionPane.showMessageDialog(this, "A data product named " + name.trim() + " already exists.");
			return;
		}
		SingleProductSupplier supplier = DataProductSupplierFactory.getDataProductSupplier(reader.getDataSelectionToolsProvider(), product, name.trim());
		DataProductProcessor processor = new DataProductProcessor();
		processor.setSupplier(supplier);
		processor.setDataProductProcessorSettings(new GridDataPreprocessingSettings(_merger.getDataProcessingSettings()));
		_merger.getDataProductProcessors().add(processor);
		// One more than the highest priority in use, or 1 for the first product; with priorities 1
		// and 3, for example, the new product gets 4.
		int priority = _merger.getDataProductMergeSettings().getPriorityMap().values().stream().max(Integer::compare).orElse(0) + 1;
		_merger.getDataProductMergeSettings().getPriorityMap().put(name.trim(), priority);
		_products.fireTableDataChanged();
	}

	/** Writes the set-up to the Reader+ file. */
	boolean save()
	{
		// The fields are stored first, so the file receives what the form shows.
		if (!storeSettings())
		{
			return false;
		}
		try
		{
			_merger.saveToFile(_file);
			_status.setText(" Saved " + _file.getName());
			return true;
		}
		catch (IOException | RuntimeException e)
		{
			JOptionPane.showMessageDialog(this, "Unable to save " + _file + ": " + e.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	private void compute()
	{
		// Saves before running, so the file on disk matches what is merged; a refused field or a
		// failed save stops the run here.
		if (!save())
		{
			return;
		}
		if (!_merger.canRun())
		{
			JOptionPane.showMessageDialog(this, "Add at least one data product; all must have the same kind of data and units.");
			return;
		}
		ReaderPlusComputeTask task = new ReaderPlusComputeTask(_merger);
		runInBackground("Merging the data products...", task, () ->
		{
			// The log is shown after every run that threw nothing, successful or not; only a
			// successful one fires DATA_MERGED.
			new LogReport(this, "Reader+", true, task.getLog()).setVisible(true);
			if (task.isSuccessful())
			{
				firePropertyChange(DATA_MERGED, false, true);
			}
		});
	}

	/**
	 * Runs work on a SwingWorker thread, then, on the event thread, restores the cursor and the
	 * dialog and calls whenDone only if work threw nothing.
	 */
	private void runInBackground(String message, Runnable work, Runnable whenDone)
	{
		_status.setText(" " + message);
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// the products and settings the work reads are not to be changed until it is done
		setEnabled(false);
		new SwingWorker<Void, Void>()
		{
			@Override
			protected Void doInBackground()
			{
				work.run();
				return null;
			}

			@Override
			protected void done()
			{
				// Reset before get, so the dialog becomes usable again whether the work failed or
				// not.
				setCursor(Cursor.getDefaultCursor());
				setEnabled(true);
				// get rethrows a failure of work wrapped in an ExecutionException, so whenDone is
				// skipped and the wrapper's message, which carries the cause, is shown.
				try
				{
					get();
					_status.setText(" Done.");
					whenDone.run();
				}
				catch (Exception e)
				{
					_status.setText(" Failed: " + e.getMessage());
					JOptionPane.showMessageDialog(ReaderPlusEditor.this, "Failed: " + e.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
				}
			}
		}.execute();
	}
}
