/*
 * Builds a settings panel for writing TINs as HRAP or SHG grids in DSS. The constructor lays out
 * the extent buttons with four lon/lat corner fields, the SHG cell size box and the DSS file and
 * path parts. It then restores saved settings and falls back to the source TIN when a saved map
 * window or polygon source was not passed in. The extent goes from getExtentsLL through the
 * current grid's conversion in getExtentsInGridCells, and from there into isValid and
 * saveSettings. saveSettings stores it in whole grid cells. The image type chosen by setImageType
 * decides that conversion.
 */
package hec.metvue.plugins.tinprovider.base.dss;

import hec.metvue.gui.util.SaveableJPanel;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.Lfm;
import hec.metvue.util.conversion.StandardHydrologicGrid;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionPanelSettings.TargetExtents;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.ErrorMessage;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Projection of TINs onto an HRAP (LFM) or SHG grid stored in DSS: the extent of the grid (the
 * source TIN, the map window, a drawn polygon or a lon/lat rectangle), the SHG cell size, and the
 * DSS file and pathname (A, B, C and F parts) the grids are written to.
 */
public class TinDssProjectionPanel extends SaveableJPanel
{
	/**
	 * Choices for the editable box; getShgCellSize also parses a value typed into it.
	 */
	private static final Double[] SHG_CELL_SIZES = {10.0, 50.0, 100.0, 200.0, 500.0, 1000.0, 2000.0, 5000.0, 10000.0};

	private final ITINGrid _tinGrid;
	private final TinDssProviderProjectionSettings _settings;
	private final MinMaxBoxLL _mapPanelRect;
	private final List<ILatLonPoint> _definedPolygon;
	/**
	 * Decides the conversion: StandardHydrologicGrid with the chosen cell size for SHG, otherwise
	 * Lfm(40).
	 */
	private TinDssProvider.ImageStorageType _imageType;

	private final JRadioButton _sourceTin = new JRadioButton("Source TIN");
	private final JRadioButton _mapPanel = new JRadioButton("Map window");
	private final JRadioButton _polygon = new JRadioButton("Polygon");
	private final JRadioButton _custom = new JRadioButton("Custom (lon/lat)");
	/**
	 * Fields in the order west lon, south lat, east lon, north lat; getExtentsLL, showExtents and
	 * the constructor all rely on this order.
	 */
	private final JTextField[] _corners = {new JTextField(8), new JTextField(8), new JTextField(8), new JTextField(8)};
	private final JComboBox<Double> _shgCellSize = new JComboBox<>(SHG_CELL_SIZES);
	private final JLabel _cellSizeLabel = new JLabel();
	private final JTextField _file = new JTextField(30);
	/**
	 * Fields for the A, B, C and F parts, in that order; getDssPathname writes them in this order
	 * and setDssPathname fills them from split entries 0, 1, 2 and 5.
	 */
	private final JTextField[] _parts = {new JTextField(8), new JTextField(8), new JTextField(8), new JTextField(8)};

	public TinDssProjectionPanel(TinDssProvider.ImageStorageType imageType, ITINGrid tinGrid, TinDssProviderProjectionSettings settings, MinMaxBoxLL mapPanelRect,
			List<ILatLonPoint> definedPolygon)
	{
		_tinGrid = tinGrid;
		_settings = settings;
		_mapPanelRect = mapPanelRect;
		_definedPolygon = definedPolygon;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// With four columns, the buttons fill the first row, the corner labels the second and the
		// fields the third, so each field sits under its label.
		JPanel extents = new JPanel(new GridLayout(0, 4));
		extents.setBorder(BorderFactory.createTitledBorder("Grid extents"));
		ButtonGroup group = new ButtonGroup();
		for (JRadioButton b : new JRadioButton[] {_sourceTin, _mapPanel, _polygon, _custom})
		{
			group.add(b);
			extents.add(b);
			b.addActionListener(e -> showExtents());
		}
		String[] cornerNames = {"West lon", "South lat", "East lon", "North lat"};
		for (int i = 0; i < 4; i++)
		{
			extents.add(new JLabel(cornerNames[i]));
		}
		for (JTextField corner : _corners)
		{
			extents.add(corner);
		}
		// A source whose data was not passed in is disabled, so it cannot be chosen.
		_mapPanel.setEnabled(mapPanelRect != null);
		_polygon.setEnabled(definedPolygon != null);

		JPanel cell = new JPanel(new FlowLayout(FlowLayout.LEADING));
		cell.add(_cellSizeLabel);
		cell.add(_shgCellSize);
		_shgCellSize.setEditable(true);

		JPanel output = new JPanel(new GridLayout(0, 4));
		output.setBorder(BorderFactory.createTitledBorder("DSS output"));
		output.add(new JLabel("DSS file:"));
		output.add(_file);
		output.add(new JLabel());
		output.add(new JLabel());
		for (String name : new String[] {"A part", "B part", "C part", "F part"})
		{
			output.add(new JLabel(name));
		}
		for (JTextField part : _parts)
		{
			output.add(part);
		}
		add(extents);
		add(cell);
		add(output);

		if (settings != null)
		{
			TargetExtents from = settings.getExtentsFrom() == null ? TargetExtents.SourceTin : settings.getExtentsFrom();
			// A saved map window or polygon source without its data falls back to the source TIN,
			// so the selected button has data behind it.
			if ((from == TargetExtents.MapPanel && mapPanelRect == null) || (from == TargetExtents.Polygon && definedPolygon == null))
			{
				from = TargetExtents.SourceTin;
			}
			_mapPanel.setSelected(from == TargetExtents.MapPanel);
			_polygon.setSelected(from == TargetExtents.Polygon);
			_custom.setSelected(from == TargetExtents.Custom);
			_sourceTin.setSelected(from == TargetExtents.SourceTin);
			_shgCellSize.setSelectedItem(settings.getShgCellSize());
			setDssFilename(settings.getDssFilename());
			setDssPathname(settings.getDssPath());
		}
		// Runs after the buttons are restored because it calls showExtents, which fills the
		// corners from the selected source.
		setImageType(imageType);
		// A custom box saved for this grid is shown again in lon/lat, so the panel reopens on it
		// and not on empty corners.
		if (settings != null && _custom.isSelected() && settings.getOutputType() == imageType)
		{
			// The saved box is in grid cells, so the current grid's conversion turns it back into
			// lon/lat. The output-type check stops HRAP cells from being read as SHG cells, and
			// SHG cells as HRAP cells.
			MinMaxBoxLL ll = settings.getCustomCoord().getMinMaxBoxLLFromGivenCoordSystem(false, getCoordinateConverter());
			_corners[0].setText(Double.toString(ll.min().getLon()));
			_corners[1].setText(Double.toString(ll.min().getLat()));
			_corners[2].setText(Double.toString(ll.max().getLon()));
			_corners[3].setText(Double.toString(ll.max().getLat()));
		}
	}

	/** Switches between an HRAP and an SHG grid. */
	public void setImageType(TinDssProvider.ImageStorageType imageType)
	{
		_imageType = imageType;
		boolean shg = imageType == TinDssProvider.ImageStorageType.SHG;
		// HRAP has a fixed cell size that is only shown; the SHG box is hidden for HRAP.
		_cellSizeLabel.setText(shg ? "SHG cell size (m):" : "HRAP cell size: " + new Lfm(40).getCellSizeInMeters() + " m");
		_shgCellSize.setVisible(shg);
		showExtents();
	}

	private ICoordinateConversion getCoordinateConverter()
	{
		// A new conversion is made on each call, so it follows the current cell size, including
		// NaN when the typed size does not parse.
		return _imageType == TinDssProvider.ImageStorageType.SHG ? new StandardHydrologicGrid(getShgCellSize()) : new Lfm(40);
	}

	private double getShgCellSize()
	{
		Object o = _shgCellSize.getSelectedItem();
		try
		{
			// List items arrive as Doubles, and text typed into the box arrives as a String that
			// is parsed; for example, " 250 " gives 250.0.
			return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o).trim());
		}
		catch (NumberFormatException ex)
		{
			// NaN fails the > 0 test in isValid, so a size that cannot be read is reported as
			// invalid.
			return Double.NaN;
		}
	}

	/** The lon/lat box the chosen extent source gives, or the typed one for Custom. */
	private MinMaxBoxLL getExtentsLL()
	{
		if (_custom.isSelected())
		{
			MinMaxBoxLL box = new MinMaxBoxLL();
			try
			{
				// If any corner fails to parse, the method returns null, which isValid reports as
				// invalid extents.
				box.include(Double.parseDouble(_corners[0].getText().trim()), Double.parseDouble(_corners[1].getText().trim()));
				box.include(Double.parseDouble(_corners[2].getText().trim()), Double.parseDouble(_corners[3].getText().trim()));
			}
			catch (NumberFormatException ex)
			{
				return null;
			}
			return box;
		}
		// Map window and polygon fall through to the source TIN when their data is null.
		if (_mapPanel.isSelected() && _mapPanelRect != null)
		{
			return new MinMaxBoxLL(_mapPanelRect);
		}
		if (_polygon.isSelected() && _definedPolygon != null)
		{
			return MinMaxBoxLL.getMinMaxBox(_definedPolygon);
		}
		// Without a TIN grid there is no extent, and the null is passed on to isValid.
		return _tinGrid == null ? null : _tinGrid.getHullExtentLL();
	}

	/** The extent in the grid's cells, rounded outward to whole cells. */
	private MinMaxBox getExtentsInGridCells()
	{
		MinMaxBoxLL ll = getExtentsLL();
		if (ll == null)
		{
			return null;
		}
		// Converts the lon/lat box into the grid's x/y space. The floor and ceil below widen it
		// outward to whole cells; for example, x from 12.3 to 15.6 becomes 12 to 16.
		MinMaxBox mmb = ll.createRectangleInXYByPerimeterScan(getCoordinateConverter(), 10, null);
		IXYPoint min = new XYPoint(Math.floor(mmb.min().getX()), Math.floor(mmb.min().getY()));
		IXYPoint max = new XYPoint(Math.ceil(mmb.max().getX()), Math.ceil(mmb.max().getY()));
		return new MinMaxBox(min, max);
	}

	private void showExtents()
	{
		// Corners are editable only for Custom. Other sources show their derived box there, and
		// switching to Custom keeps those values as a starting point.
		boolean custom = _custom.isSelected();
		for (JTextField corner : _corners)
		{
			corner.setEnabled(custom);
		}
		MinMaxBoxLL ll = custom ? null : getExtentsLL();
		if (ll != null)
		{
			_corners[0].setText(Double.toString(ll.min().getLon()));
			_corners[1].setText(Double.toString(ll.min().getLat()));
			_corners[2].setText(Double.toString(ll.max().getLon()));
			_corners[3].setText(Double.toString(ll.max().getLat()));
		}
	}

	@Override
	public boolean isValid(List<ErrorMessage> errors)
	{
		int initialCount = errors.size();
		MinMaxBox cells = getExtentsInGridCells();
		// The >= test rejects an inverted box and a box with zero width or height.
		if (cells == null || cells.min().getX() >= cells.max().getX() || cells.min().getY() >= cells.max().getY())
		{
			errors.add(new ErrorMessage(Level.SEVERE, "Extents coordinates are invalid."));
		}
		// Written as a negated > 0 test, so NaN is rejected along with zero and negative sizes.
		if (_imageType == TinDssProvider.ImageStorageType.SHG && !(getShgCellSize() > 0))
		{
			errors.add(new ErrorMessage(Level.SEVERE, "Invalid SHG cell size."));
		}
		boolean anyPart = false;
		for (JTextField part : _parts)
		{
			// The D and E parts are not asked for; one non-blank part among the four is enough.
			anyPart = anyPart || !part.getText().trim().isEmpty();
		}
		if (!anyPart)
		{
			errors.add(new ErrorMessage(Level.SEVERE, "The DSS pathname must have at least one of the A, B, C, or F parts specified"));
		}
		String s = getDssFilename();
		// Only a blank name or an existing directory is rejected; a file that does not exist yet
		// passes.
		if (s.isEmpty() || new File(s).isDirectory())
		{
			errors.add(new ErrorMessage(Level.SEVERE, "The DSS file specified is invalid"));
		}
		// Comparing with the starting count lets callers pass a list that already holds other
		// errors.
		return errors.size() == initialCount;
	}

	@Override
	public List<ErrorMessage> saveSettings(boolean validate)
	{
		List<ErrorMessage> errors = new ArrayList<>();
		// With validate false, the fields are saved as they are, even when invalid.
		if (validate && !isValid(errors))
		{
			return errors;
		}
		_settings.setOutputType(_imageType);
		if (_imageType == TinDssProvider.ImageStorageType.SHG)
		{
			// For HRAP, the saved SHG size is left unchanged.
			_settings.setShgCellSize(getShgCellSize());
		}
		_settings.setExtentsFrom(_custom.isSelected() ? TargetExtents.Custom
				: _mapPanel.isSelected() ? TargetExtents.MapPanel : _polygon.isSelected() ? TargetExtents.Polygon : TargetExtents.SourceTin);
		// Saved in whole cells of the current grid type; the constructor converts it back only
		// when the saved output type matches.
		_settings.setCustomCoord(getExtentsInGridCells());
		_settings.setDssFilename(getDssFilename());
		_settings.setDssPath(getDssPathname());
		return errors;
	}

	@Override
	public void timeZoneChanged(TimeZone timezone)
	{
	}

	public ITINGrid getTinGrid()
	{
		return _tinGrid;
	}

	public MinMaxBoxLL getMapPanelRect()
	{
		return _mapPanelRect;
	}

	public List<ILatLonPoint> getDefinedPolygon()
	{
		return _definedPolygon;
	}

	public String getDssFilename()
	{
		return _file.getText().trim();
	}

	public void setDssFilename(String dssFilename)
	{
		_file.setText(dssFilename == null ? "" : dssFilename);
	}

	/** The pathname with empty D and E parts, which the TIN's times fill when it is written. */
	public String getDssPathname()
	{
		// For example, parts A, B, C and F give /A/B/C///F/.
		return "/" + _parts[0].getText().trim() + "/" + _parts[1].getText().trim() + "/" + _parts[2].getText().trim() + "///" + _parts[3].getText().trim() + "/";
	}

	public void setDssPathname(String dssPathname)
	{
		String[] split = dssPathname == null ? null : DssDataObject.splitPath(dssPathname);
		int[] index = {0, 1, 2, 5};
		for (int i = 0; i < 4; i++)
		{
			_parts[i].setText(split == null ? "" : split[index[i]]);
		}
	}
}
