/*
 * Lets the user view and edit a shapefile's attribute table, add columns to it, and write the
 * changes back through an IVectorDataWriter. load builds the writer, first adding the polygon when
 * there is one. It then copies the header's field names, classes and row values into a
 * DBFTableModel and enables Save and Add Column, which stay disabled until a load succeeds. An
 * added column goes into the model at once and into _newColumns, which save applies to the writer
 * before copying every model cell back into the header. Without a polygon only the table is
 * written and the file is reloaded; with one the writer saves its files and the dialog closes.
 */
package hec.metvue.nb.editors.dbf;

import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.shp.IVectorDataHeader;
import hec.metvue.util.interfaces.shp.IVectorDataWriter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Edits the attribute table (DBF) of a shapefile: values can be changed and columns added, and
 * changed cells are shown in bold with their old value as a tip. Opened with a polygon drawn on
 * the map, it first asks for the shapefile (new or existing) the polygon is added to, then edits
 * the polygon's row with the others, and Save writes the polygon too.
 */
public class DBFFileEditorDialog extends JDialog
{
	/**
	 * Null when only editing an existing table; it decides the title, whether the browse button
	 * appears, whether load adds a row and how save writes.
	 */
	private final GeoreferencedPolygon<? extends ILatLonPoint> _polygon;
	private final JTextField _file = new JTextField(40);
	private final JTable _table = new JTable();
	private final JButton _save = new JButton("Save");
	private final JButton _addColumn = new JButton("Add Column...");
	/**
	 * Columns added since the last load or save, in the order added; save applies and clears them,
	 * and load clears them too, so a reload drops any that were not saved.
	 */
	private final List<IVectorDataWriter.ColumnDef> _newColumns = new ArrayList<>();
	/**
	 * Both stay null until load succeeds; the Save and Add Column handlers rely on their buttons
	 * being disabled until then.
	 */
	private IVectorDataWriter _writer;
	private DBFTableModel _model;

	public DBFFileEditorDialog(Frame parent, boolean modal, String shapefileName)
	{
		this(parent, modal, (GeoreferencedPolygon<? extends ILatLonPoint>) null, shapefileName);
	}

	/**
	 * Adds the polygon drawn on the map window to a shapefile chosen in the dialog.
	 */
	public DBFFileEditorDialog(Frame parent, boolean modal, IMapPanelSettings mapPanelSettings, GeoreferencedPolygon<? extends ILatLonPoint> polygon)
	{
		this(parent, modal, polygon, null);
	}

	private DBFFileEditorDialog(Frame parent, boolean modal, GeoreferencedPolygon<? extends ILatLonPoint> polygon, String shapefileName)
	{
		super(parent, polygon == null ? "Edit DBF File" : "Save Polygon To Shapefile", modal);
		_polygon = polygon;
		_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		_table.setDefaultRenderer(Object.class, new ModifiedCellRenderer());
		_table.setDefaultRenderer(Number.class, new ModifiedCellRenderer());
		JButton browse = new JButton("...");
		browse.addActionListener(e -> browse());
		_file.setEditable(false);
		JPanel top = new JPanel(new BorderLayout(4, 0));
		top.add(new JLabel("Shapefile:"), BorderLayout.WEST);
		top.add(_file, BorderLayout.CENTER);
		// Only a polygon can be sent to a chosen file; otherwise the file is fixed by the
		// constructor argument.
		if (polygon != null)
		{
			top.add(browse, BorderLayout.EAST);
		}
		_addColumn.addActionListener(e -> addColumn());
		_save.addActionListener(e -> save());
		JButton close = new JButton("Close");
		close.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		buttons.add(_addColumn);
		buttons.add(_save);
		buttons.add(close);
		JScrollPane scroll = new JScrollPane(_table);
		scroll.setPreferredSize(new Dimension(700, 350));
		getContentPane().add(top, BorderLayout.NORTH);
		getContentPane().add(scroll, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		_save.setEnabled(false);
		_addColumn.setEnabled(false);
		// In the polygon case no name is passed, so the table stays empty until browse picks a
		// file.
		if (shapefileName != null)
		{
			load(shapefileName);
		}
		pack();
		setLocationRelativeTo(parent);
	}

	private void browse()
	{
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileNameExtensionFilter("Shapefiles (*.shp)", "shp"));
		if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			String path = chooser.getSelectedFile().getAbsolutePath();
			// The check ignores case, so "Lakes.SHP" is kept as it is, while "lakes" becomes
			// "lakes.shp".
			load(path.toLowerCase().endsWith(".shp") ? path : path + ".shp");
		}
	}

	/**
	 * Reads the shapefile's table (adding the polygon's row when saving a polygon) into the editor.
	 */
	void load(String shapefile)
	{
		try
		{
			// If getGeoDataWriter throws, the message is shown and the text field, model and
			// buttons keep their earlier state.
			_writer = VectorDataFactory.getGeoDataWriter(shapefile);
			if (_polygon != null)
			{
				// The polygon is added with no attributes, so its row shows up among the header
				// values read below and can be filled in there.
				_writer.addPolygon(_polygon, Collections.emptyMap());
			}
		}
		catch (IOException | RuntimeException e)
		{
			JOptionPane.showMessageDialog(this, "Unable to read " + shapefile + ": " + e.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
			return;
		}
		_file.setText(shapefile);
		_newColumns.clear();
		IVectorDataHeader header = _writer.getHeader();
		String[] names = new String[header.getNumFields()];
		Class<?>[] classes = new Class<?>[header.getNumFields()];
		for (int i = 0; i < names.length; i++)
		{
			names[i] = header.getFieldName(i);
			classes[i] = header.getFieldClass(i);
		}
		List<List<Object>> rows = header.getHeaderValues();
		Object[][] data = new Object[rows.size()][];
		for (int r = 0; r < data.length; r++)
		{
			data[r] = rows.get(r).toArray();
		}
		_model = new DBFTableModel(data, names, classes, true, true);
		// The polygon's row is taken to be the last one and is marked modified, so it is drawn in
		// bold; the length check skips this when there are no rows.
		if (_polygon != null && data.length > 0)
		{
			_model.setLastRowModified();
		}
		_table.setModel(_model);
		_save.setEnabled(true);
		_addColumn.setEnabled(true);
	}

	DBFTableModel getModel()
	{
		return _model;
	}

	private void addColumn()
	{
		JTextField name = new JTextField(10);
		JComboBox<String> type = new JComboBox<>(new String[] {"Text", "Number", "Decimal number", "True/False"});
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		panel.add(new JLabel("Name (up to 10 letters):"));
		panel.add(name);
		panel.add(type);
		// Cancel, or a name that is blank after trimming, adds nothing.
		if (JOptionPane.showConfirmDialog(this, panel, "Add Column", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION
				|| name.getText().trim().isEmpty())
		{
			return;
		}
		String n = name.getText().trim();
		// The name is cut to ten characters, e.g. "Population1" (11 characters) becomes
		// "Population".
		addColumn(n.length() > 10 ? n.substring(0, 10) : n, type.getSelectedIndex());
	}

	/**
	 * Adds an empty column: kind 0 text, 1 whole number, 2 decimal number, 3 true/false.
	 */
	void addColumn(String name, int kind)
	{
		// Indexed by kind in the same order as the combo box, so for kind 2 the column is 'N', 19
		// wide with 6 decimals and held as Double; a kind outside 0 to 3 throws.
		IVectorDataWriter.ColumnDef[] defs = {new IVectorDataWriter.ColumnDef(name, 'C', 50, 0), new IVectorDataWriter.ColumnDef(name, 'N', 9, 0),
				new IVectorDataWriter.ColumnDef(name, 'N', 19, 6), new IVectorDataWriter.ColumnDef(name, 'L', 1, 0)};
		Class<?>[] classes = {String.class, Integer.class, Double.class, Boolean.class};
		_newColumns.add(defs[kind]);
		_model.addColumn(name, classes[kind]);
	}

	/**
	 * Writes the table (and the polygon, when one is being saved) to the shapefile.
	 */
	boolean save()
	{
		// Commits a cell that is still being typed; without this its new value would not be read
		// into the rows below.
		if (_table.isEditing())
		{
			_table.getCellEditor().stopCellEditing();
		}
		try
		{
			for (IVectorDataWriter.ColumnDef def : _newColumns)
			{
				// Each column is placed at the current field count, so several new columns keep
				// the order they were added in.
				_writer.addColumnToDbf(def, _writer.getHeader().getNumFields());
			}
			_newColumns.clear();
			List<List<Object>> rows = new ArrayList<>();
			for (int r = 0; r < _model.getRowCount(); r++)
			{
				List<Object> row = new ArrayList<>();
				for (int c = 0; c < _model.getColumnCount(); c++)
				{
					row.add(_model.getValueAt(r, c));
				}
				rows.add(row);
			}
			IVectorDataHeader header = _writer.getHeader();
			header.setHeaderValues(rows);
			_writer.setHeader(header);
			// With a polygon the writer saves its files; without one only the table is written, to
			// the path shown in the text field.
			if (_polygon != null)
			{
				_writer.saveFiles();
			}
			else
			{
				_writer.writeHeader(_file.getText(), header);
			}
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(this, "Unable to save " + _file.getText() + ": " + e.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// After a successful save the table is reloaded from the file, so the bold marks for
		// modified cells start over.
		if (_polygon != null)
		{
			dispose();
		}
		else
		{
			load(_file.getText());
		}
		return true;
	}

	private class ModifiedCellRenderer extends DefaultTableCellRenderer
	{
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// Rendering can happen before any load, when _model is still null.
			boolean modified = _model != null && _model.isCellModified(row, column);
			c.setFont(c.getFont().deriveFont(modified ? Font.BOLD : Font.PLAIN));
			// The tip is set on this renderer, which is the component super returns as c.
			setToolTipText(modified ? "Was: " + _model.getToolTipText(row, column) : null);
			return c;
		}
	}
}
