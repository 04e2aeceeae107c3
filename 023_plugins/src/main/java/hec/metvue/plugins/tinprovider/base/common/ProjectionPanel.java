package hec.metvue.plugins.tinprovider.base.common;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.util.Util;
import hec.metvue.gui.util.coordinatesystems.CoordinateSystemDefinitionDialog;
import hec.metvue.plugins.tinprovider.genericfile.FileSpecificationPanel;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.coordinate.ICoordinateSystemDefinition;
import hec.metvue.util.interfaces.tin.ISaveSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionPanelSettings.TargetExtents;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.ErrorMessage;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.awt.Window;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * A panel for setting the coordinate conversion
 *
 */
public class ProjectionPanel extends javax.swing.JPanel implements ISaveSettings
{
	private enum TextFieldInterpretMode
	{
		FOLLOWRADIOBUTTONS,
		INTERPRETASLONLAT,
		INTERPRETASXY;
	}

	/**
	 * A class for checking if the corner points and grid sizes are valid double values.
	 *
	 */
	public static class CornerPointVerifier extends InputVerifier
	{
		@Override
		public boolean verify(JComponent input)
		{
			try
			{
				final JTextField tf = (JTextField) input;
				// Blank fields pass so a value can be cleared; other checks handle empty input
				// later.
				if (tf.getText().trim().isEmpty())
				{
					// allow empties
					return true;
				}
				// Only whether the text parses matters; the value is discarded.
				Double.parseDouble(tf.getText());
				return true;
			}
			catch (final Exception exception)
			{
				return false;
			}
		}
	}

	private final FileSpecificationPanel _fileSpecifierPanel;
	private final ITINGrid _tinGrid;
	private final ProviderProjectionPanelSettings _settings;
	private final MinMaxBoxLL _mapPanelRect;
	private final List<ILatLonPoint> _definedPolygon;

	private MinMaxBoxLL _customRawExtentsLL = null;
	private boolean _lastExtentsWasCustom = false;
	private ICoordinateConversion _lastCC = null;
	private final Map<String, ICoordinateConversion> _validCoordinateConverters = new HashMap<String, ICoordinateConversion>();
	private final List<ICoordinateSystemDefinition> _invalidCC = new ArrayList<ICoordinateSystemDefinition>();
	private final List<ICoordinateSystemDefinition> _unsupportedCC = new ArrayList<ICoordinateSystemDefinition>();
	private final List<ICoordinateSystemDefinition> _supportedCC = new ArrayList<ICoordinateSystemDefinition>();

	/**
	 * Constructor
	 */
	public ProjectionPanel()
	{
		this(null, null, null, null, null);
	}

	/**
	 * Creates new form ProjectionPanel
	 *
	 * @param tinGrid The base tin with extents information
	 * @param settings The projection settings to show and update
	 * @param fileSpecifierPanel The output file panel embedded in this panel
	 * @param mapPanelRect The map panel extents, or null if not available
	 * @param definedPolygon The defined polygon, or null if not available
	 */
	public ProjectionPanel(ITINGrid tinGrid, ProviderProjectionPanelSettings settings,
			FileSpecificationPanel fileSpecifierPanel, MinMaxBoxLL mapPanelRect,
			List<ILatLonPoint> definedPolygon)
	{
		_tinGrid = tinGrid;
		_settings = settings;
		_mapPanelRect = mapPanelRect;
		_definedPolygon = definedPolygon;
		_fileSpecifierPanel = fileSpecifierPanel;
		initComponents();
		// The no-argument constructor reaches here with nulls, so only the generated components
		// exist and no listeners or values are set up.
		if (_settings == null || _tinGrid == null)
		{
			return;
		}

		// Set the format of the x,y 1/2 and grid size parts so that we don't get rounding
		// when their values are updated
		final DecimalFormat df = new DecimalFormat("0.####");
		final NumberFormatter dnff = new NumberFormatter(df);
		final DefaultFormatterFactory factory = new DefaultFormatterFactory(dnff);
		jFormattedTextFieldRectX1.setFormatterFactory(factory);
		jFormattedTextFieldRectY1.setFormatterFactory(factory);
		jFormattedTextFieldRectX2.setFormatterFactory(factory);
		jFormattedTextFieldRectY2.setFormatterFactory(factory);
		jFormattedTextFieldGridSize.setFormatterFactory(factory);

		// Any edit in the corner or cell size fields refreshes the computed grid size and warnings
		// on each keystroke.
		DocumentListener docListener = new DocumentListener()
		{

			@Override
			public void insertUpdate(DocumentEvent e)
			{
				updateWarnings();
			}

			@Override
			public void removeUpdate(DocumentEvent e)
			{
				updateWarnings();
			}

			@Override
			public void changedUpdate(DocumentEvent e)
			{
				updateWarnings();
			}
		};
		jFormattedTextFieldRectX1.getDocument().addDocumentListener(docListener);
		jFormattedTextFieldRectY1.getDocument().addDocumentListener(docListener);
		jFormattedTextFieldRectX2.getDocument().addDocumentListener(docListener);
		jFormattedTextFieldRectY2.getDocument().addDocumentListener(docListener);
		jFormattedTextFieldGridSize.getDocument().addDocumentListener(docListener);
		// Warnings are built as HTML by updateWarnings, so the pane must render HTML.
		jTextPaneWarningsAndErrors.setContentType("text/html");
		setDefaults();
		setVisualCues();
		// Runs last because it packs the enclosing window, which needs the file panel inside for
		// its final size.
		fillTinSavePanel();
	}

	/**
	 * Creates the output write plugin panel allowing it access to our resources
	 */
	private void fillTinSavePanel()
	{
		_fileSpecifierPanel.setParent(this);
		_tinFileWritePanel.add(_fileSpecifierPanel);
		_tinFileWritePanel.setPreferredSize(new Dimension(_fileSpecifierPanel.getPreferredSize()));
		_tinFileWritePanel.setMinimumSize(new Dimension(_fileSpecifierPanel.getMinimumSize()));
		_tinFileWritePanel.revalidate();
		final LayoutManager2 layout = (LayoutManager2)_tinFileWritePanel.getLayout();
		layout.preferredLayoutSize(_tinFileWritePanel);
		layout.minimumLayoutSize(_tinFileWritePanel);

		// walk up the hierarcy until we find the parent window then repack it
		Component c;
		// Finds the nearest enclosing Window; if the panel is not in one yet, c ends null and
		// nothing is packed or repainted.
		for (c = this; c != null; c = c.getParent())
			if (c instanceof Window)
			{
				((Window)c).pack();
				break;
			}
		final Component crp = c;
		// Deferred so the repaint runs after the pack and layout events have been processed.
		SwingUtilities.invokeLater(new Runnable() { // invoke this later so that it isn't called until the window has done all its messing
					public void run()
					{
						if (crp != null)
						{
							crp.repaint(); // give the whole window a repaint
						}
					}
				});
	}

	/**
	 * Sets any default value for things such as tool tips, fields etc.
	 */
	protected void setDefaults()
	{
		// The combo box is filled first because the later steps read its selection.
		redoDropdownList(null);
		hec.metvue.util.interfaces.tin.ITINProviderProjectionPanelSettings.TargetExtents extents = _settings.getExtentsFrom()
				== null ? TargetExtents.SourceTin : _settings.getExtentsFrom();
		// extents can only be defined polygon or mapPanel if they exist and are checked
		if (extents == TargetExtents.Polygon && _definedPolygon == null)
		{
			extents = TargetExtents.SourceTin;
		}
		if (extents == TargetExtents.MapPanel && _mapPanelRect == null)
		{
			extents = TargetExtents.SourceTin;
		}
		jRadioButtonExtentsTypePolygonRect.setSelected(extents == TargetExtents.Polygon);
		jRadioButtonExtentsTypeMapPanel.setSelected(extents == TargetExtents.MapPanel);
		jRadioButtonExtentsTypeSourceTin.setSelected(extents == TargetExtents.SourceTin);
		jRadioButtonExtentsTypeCustom.setSelected(extents == TargetExtents.Custom);
		_lastExtentsWasCustom = extents == TargetExtents.Custom;
		jRadioButtonExtentsUnitsTargetGrid.setSelected(true);
		jCheckBoxHalfStepAdjustment.setSelected(_settings.isUseHalfCellOffset());
		jCheckBoxRoundExtents.setSelected(_settings.isRoundExtentsUsingCellSize());
		final ICoordinateSystemDefinition csdSel = (ICoordinateSystemDefinition)jComboBoxCoordinateSystems.getSelectedItem();
		// If the selected system has no default spacing, a NaN value goes into the field.
		if (csdSel != null)
			jFormattedTextFieldGridSize.setValue(csdSel.getDefaultGridSpacing());
		// now put the summary of the data extents into the extents boxes
		showExtentsInPanel(jRadioButtonExtentsUnitsLL.isSelected(),
				jRadioButtonExtentsTypeCustom.isSelected());
	}

	/**
	 * Sets the visual properties such as tool tips for things that may have changed
	 */
	protected void setVisualCues()
	{
		// With nothing selected, everything but the combo box is disabled so the user can still
		// pick or create a system.
		if (jComboBoxCoordinateSystems.getSelectedItem() == null)
		{
			// disable everything if nothing was selected
			Util.cascadeDisableChildComponents(this);
			jComboBoxCoordinateSystems.setEnabled(true);
			return;
		}
		Util.cascadeEnableChildComponents(this);
		// These modes are only available when their source data was given to the constructor.
		jRadioButtonExtentsTypeMapPanel.setEnabled(_mapPanelRect != null);
		jRadioButtonExtentsTypePolygonRect.setEnabled(_definedPolygon != null);

		final ICoordinateConversion currentCoordConverter = getCurrentCoordConverter();
		final String coordUnits = currentCoordConverter == null ? "" : currentCoordConverter
				.getUnits();
		if (jRadioButtonExtentsUnitsLL.isSelected())
		{
			jLabelRectX1.setText("Longitude 1:");
			jLabelRectY1.setText("Latitude 1:");
			jLabelRectX2.setText("Longitude 2:");
			jLabelRectY2.setText("Latitude 2:");
		}
		else
		{
			jLabelRectX1.setText(coordUnits + " X 1:");
			jLabelRectY1.setText(coordUnits + " Y 1:");
			jLabelRectX2.setText(coordUnits + " X 2:");
			jLabelRectY2.setText(coordUnits + " Y 2:");
		}
		final ICoordinateSystemDefinition csdSel = (ICoordinateSystemDefinition)jComboBoxCoordinateSystems
				.getSelectedItem();

		// A NaN unit multiplier is shown as 1 in the tooltip.
		String coordUnitsTT = currentCoordConverter == null ? "" : "The cell size for this will be the value shown multipled by "
				+ (Double.isNaN(currentCoordConverter.getUnitMultiplier()) ? 1 : currentCoordConverter
						.getUnitMultiplier()) + " in units of " + coordUnits;

		if (!csdSel.isCanEdit())
		{
			coordUnitsTT = "<html>" + coordUnitsTT
					+ "<br>This 'Projection Coordinate System' is not editable. Create a new one to edit this value</html>";
		}

		// The cell size can only be edited when the definition allows editing and its spacing is
		// not fixed.
		jFormattedTextFieldGridSize.setEnabled(!csdSel.isGridSpacingFixed()
				&& csdSel.isCanEdit());
		jFormattedTextFieldGridSize.setToolTipText(coordUnitsTT);
		jLabelGridSizeUnits.setText(coordUnits);
		// The half-step shift only has effect with rounding, so it is enabled only when rounding
		// is ticked.
		jCheckBoxHalfStepAdjustment.setEnabled(jCheckBoxRoundExtents.isSelected());
		jFormattedTextFieldRectX1.setEnabled(jRadioButtonExtentsTypeCustom.isSelected());
		jFormattedTextFieldRectY1.setEnabled(jRadioButtonExtentsTypeCustom.isSelected());
		jFormattedTextFieldRectX2.setEnabled(jRadioButtonExtentsTypeCustom.isSelected());
		jFormattedTextFieldRectY2.setEnabled(jRadioButtonExtentsTypeCustom.isSelected());
		updateWarnings();
	}

	/**
	 * Update the warnings based on the current information on the panel
	 */
	public void updateWarnings()
	{
		StringBuilder sb = new StringBuilder();

		final String gridInfo = getGridInfo();
		sb.append("<html>");
		if (gridInfo != null && !gridInfo.isEmpty())
		{
			sb.append(gridInfo).append("<br><br>");
		}

		for (ICoordinateSystemDefinition csd : _invalidCC)
		{
			sb.append("Warning: The coordinate system definition ").append(csd.getName())
					.append(" is invalid").append("<br>");
		}
		for (ICoordinateSystemDefinition csd : _unsupportedCC)
		{
			sb.append("Info: The coordinate system definition ").append(csd.getName())
					.append(" is not supported by this I/O provider").append("<br>");
		}

		// see if the this caused the grid size to be adjusted and if we need an warnings displayed
		if ((jRadioButtonExtentsUnitsLL.isSelected() && jCheckBoxRoundExtents.isSelected()) || 
				(jRadioButtonExtentsTypeCustom.isSelected() && jCheckBoxRoundExtents.isSelected()))
		{
			sb.append("Adjusted coordinates based on input: ")
			.append(getExtentsFromData(false, false));
		}
		
		// The file panel adds its own warnings before the closing tag so they share one HTML
		// document.
		_fileSpecifierPanel.appendWarnings(sb);

		sb.append("</html>");
		jTextPaneWarningsAndErrors.setText(sb.toString());
	}

	/**
	 * Shows the extents in one of the panel corner 1 or 2 text boxes.
	 *
	 * @param wantLL Set to true to show the extents in longitude/latitude coordinates
	 * @param wantRaw Set to true to show the extents without rounding and plugin applied
	 */
	private void showExtentsInPanel(boolean wantLL, boolean wantRaw)
	{
		final MinMaxBox mmb = getExtentsFromData(wantLL, wantRaw);
		if (mmb != null)
		{
			jFormattedTextFieldRectX1.setValue(mmb.min().getX());
			jFormattedTextFieldRectY1.setValue(mmb.min().getY());
			jFormattedTextFieldRectX2.setValue(mmb.max().getX());
			jFormattedTextFieldRectY2.setValue(mmb.max().getY());
		}
	}

	/**
	 * Gets the extents from the data in the current source mode. This may be the original source
	 * extents rounded to the plugin.
	 *
	 * @param wantLL Set to true to return the extents in longitude/latitude coordinates
	 * @param wantRaw Set to true to return the extents without rounding and plugin applied
	 * @return The extents of the data
	 */
	private MinMaxBox getExtentsFromData(boolean wantLL, boolean wantRaw)
	{
		ICoordinateConversion currentCoordConverter = getCurrentCoordConverter();
		if (currentCoordConverter == null)
		{
			// With no converter lat/lon output still works through a Geographic converter, but
			// projected output cannot be produced and null is returned.
			if (wantLL)
			{
				currentCoordConverter = new Geographic();
			}
			else
			{
				return null;
			}
		}

		// If the cell size text cannot be parsed, rounding falls back to a 1.0 unit step.
		double gridSize = 1.0;
		try
		{
			gridSize = Double.parseDouble(jFormattedTextFieldGridSize.getText().trim());
		}
		catch (Exception ex)
		{
			// do nothing
		}
		// Rounding applies only while the round checkbox is ticked; the half-step shift also
		// requires rounding.
		final IXYPoint cellSizeIterval = jCheckBoxRoundExtents.isSelected() ? new XYPoint(
				gridSize, gridSize) : null;
		final IXYPoint halfStepAdj = cellSizeIterval != null
				&& jCheckBoxHalfStepAdjustment.isSelected() ? new XYPoint(gridSize / 2.0,
						gridSize / 2.0) : null;
		MinMaxBox mmb = null;
		final MinMaxBoxLL mmbLL = new MinMaxBoxLL();

		if (jRadioButtonExtentsTypeMapPanel.isSelected())
		{
			if (wantRaw)
			{
				// Raw requests for map panel and polygon modes read the stored custom box, which
				// is only filled once Custom mode or a projection conversion has set it.
				mmb = _customRawExtentsLL
						.roundToStepSizeInGivenCoodinateSystem(false, false,
								currentCoordConverter, null, null, false, 0);
			}
			else
			{
				// Rounded extents snap to multiples of the cell size in the target projection,
				// optionally shifted half a cell.
				mmb = _mapPanelRect.roundToStepSizeInGivenCoodinateSystem(true, true,
						currentCoordConverter, cellSizeIterval, halfStepAdj, true, 10);
			}
		}
		else if (jRadioButtonExtentsTypeSourceTin.isSelected())
		{
			if (wantRaw)
			{
				mmb = _tinGrid.getHullExtentXY(currentCoordConverter);
			}
			else
			{
				mmb = _tinGrid.getHullExtentLL().roundToStepSizeInGivenCoodinateSystem(true, true,
						currentCoordConverter, cellSizeIterval, halfStepAdj, true, 10);
			}
		}
		else if (jRadioButtonExtentsTypePolygonRect.isSelected())
		{
			// The polygon's lat/lon bounding box is the source for rounding; a null polygon here
			// throws, which setVisualCues prevents by disabling this mode.
			for (final ILatLonPoint pnt : _definedPolygon)
			{
				mmbLL.include(pnt);
			}
			if (wantRaw)
			{
				mmb = _customRawExtentsLL
						.roundToStepSizeInGivenCoodinateSystem(false, false,
								currentCoordConverter, null, null, false, 0);
			}
			else
			{
				mmb = mmbLL.roundToStepSizeInGivenCoodinateSystem(true, true,
						currentCoordConverter, cellSizeIterval, halfStepAdj, true, 10);
			}
		}
		else if (jRadioButtonExtentsTypeCustom.isSelected())
		{
			// A missing box, or one with any NaN corner, is replaced by a copy of the TIN hull in
			// lat/lon before rounding.
			if (_customRawExtentsLL == null || Double.isNaN(_customRawExtentsLL.min().getLon())
					|| Double.isNaN(_customRawExtentsLL.min().getLat())
					|| Double.isNaN(_customRawExtentsLL.max().getLon())
					|| Double.isNaN(_customRawExtentsLL.max().getLat()))
			{
				// use the tin extents if we don't have custom extents already
				_customRawExtentsLL = new MinMaxBoxLL(_tinGrid.getHullExtentLL());
			}
			if (wantRaw)
			{
				mmb = _customRawExtentsLL
						.roundToStepSizeInGivenCoodinateSystem(false, false,
								currentCoordConverter, null, null, false, 0);
			}
			else
			{
				mmb = _customRawExtentsLL.roundToStepSizeInGivenCoodinateSystem(true, true,
						currentCoordConverter, cellSizeIterval, halfStepAdj, true, 10);
			}

		}
		// Converts corners back to lon/lat in place, storing lon as X and lat as Y, for display in
		// the lat/lon fields.
		if (wantLL)
		{
			ILatLonPoint p1 = mmb.min().getLatLon(currentCoordConverter);
			ILatLonPoint p2 = mmb.max().getLatLon(currentCoordConverter);
			mmb.min().setXY(p1.getLon(), p1.getLat());
			mmb.max().setXY(p2.getLon(), p2.getLat());
		}
		return mmb;
	}

	/**
	 * Gets the extents from the data in the current source mode as shown in the input fields only.
	 *
	 * @see getExtentsFromData
	 * @return The current extents as shown in the input fields
	 */
	private MinMaxBox getXYExtentsFromPanel()
	{
		final MinMaxBox mmb = new MinMaxBox();
		try
		{
			final IXYPoint p = new XYPoint();
			p.setX(Double.parseDouble(jFormattedTextFieldRectX1.getText().trim()));
			p.setY(Double.parseDouble(jFormattedTextFieldRectY1.getText().trim()));
			mmb.include(p);
			p.setX(Double.parseDouble(jFormattedTextFieldRectX2.getText().trim()));
			p.setY(Double.parseDouble(jFormattedTextFieldRectY2.getText().trim()));
			mmb.include(p);
		}
		catch (Exception e)
		{
			return mmb;
		}
		return mmb;
	}

	/**
	 * Gets the extents from the data in the current source mode as shown in the input fields only.
	 *
	 * @see getExtentsFromData
	 * @return The current extents as shown in the input fields as lat/lon
	 */
	private MinMaxBoxLL getLLExtentsFromPanel()
	{
		final MinMaxBoxLL mmbLL = new MinMaxBoxLL();
		try
		{
			final ILatLonPoint p = new LatLonPoint();
			p.setLon(Double.parseDouble(jFormattedTextFieldRectX1.getText().trim()));
			p.setLat(Double.parseDouble(jFormattedTextFieldRectY1.getText().trim()));
			mmbLL.include(p);
			p.setLon(Double.parseDouble(jFormattedTextFieldRectX2.getText().trim()));
			p.setLat(Double.parseDouble(jFormattedTextFieldRectY2.getText().trim()));
			mmbLL.include(p);
		}
		catch (Exception e)
		{
			return mmbLL;
		}
		return mmbLL;
	}

	/**
	 * This method is called from within the constructor to initialize the form. WARNING: Do NOT
	 * modify this code. The content of this method is always regenerated by the Form Editor.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents()
	{

		buttonGroupTargetType = new javax.swing.ButtonGroup();
		buttonGroupSourceGrid = new javax.swing.ButtonGroup();
		buttonGroupTargetLoc = new javax.swing.ButtonGroup();
		buttonGroupExtentsUnits = new javax.swing.ButtonGroup();
		jLabelExtentsType = new javax.swing.JLabel();
		jRadioButtonExtentsTypeSourceTin = new javax.swing.JRadioButton();
		jRadioButtonExtentsTypeMapPanel = new javax.swing.JRadioButton();
		jRadioButtonExtentsTypeCustom = new javax.swing.JRadioButton();
		jRadioButtonExtentsTypePolygonRect = new javax.swing.JRadioButton();
		jRadioButtonExtentsUnitsLL = new javax.swing.JRadioButton();
		jRadioButtonExtentsUnitsTargetGrid = new javax.swing.JRadioButton();
		jFormattedTextFieldRectX1 = new javax.swing.JFormattedTextField();
		jLabelRectX1 = new javax.swing.JLabel();
		jLabelRectY1 = new javax.swing.JLabel();
		jFormattedTextFieldRectY1 = new javax.swing.JFormattedTextField();
		jLabelRectX2 = new javax.swing.JLabel();
		jLabelRectY2 = new javax.swing.JLabel();
		jFormattedTextFieldRectX2 = new javax.swing.JFormattedTextField();
		jFormattedTextFieldRectY2 = new javax.swing.JFormattedTextField();
		jLabelExtentsUnits = new javax.swing.JLabel();
		jComboBoxCoordinateSystems = new javax.swing.JComboBox<ICoordinateSystemDefinition>();
		jLabel1 = new javax.swing.JLabel();
		jLabelGridSize = new javax.swing.JLabel();
		jFormattedTextFieldGridSize = new javax.swing.JFormattedTextField();
		jLabelGridSizeUnits = new javax.swing.JLabel();
		jButtonNewCoordinateDefinition = new javax.swing.JButton();
		jCheckBoxRoundExtents = new javax.swing.JCheckBox();
		jCheckBoxHalfStepAdjustment = new javax.swing.JCheckBox();
		jScrollPane3 = new javax.swing.JScrollPane();
		jTextPaneWarningsAndErrors = new javax.swing.JTextPane();
		_tinFileWritePanel = new javax.swing.JPanel();

		jLabelExtentsType.setText("Target Extents From:");

		buttonGroupSourceGrid.add(jRadioButtonExtentsTypeSourceTin);
		jRadioButtonExtentsTypeSourceTin.setText("Source TIN");
		jRadioButtonExtentsTypeSourceTin
				.setToolTipText("This uses the original TIN at the current position to determine the extents of the target TIN required to encompass the source TIN.");
		jRadioButtonExtentsTypeSourceTin.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jRadioButtonExtentsTypeSourceTinActionPerformed(evt);
			}
		});

		buttonGroupSourceGrid.add(jRadioButtonExtentsTypeMapPanel);
		jRadioButtonExtentsTypeMapPanel.setText("Source Map Panel");
		jRadioButtonExtentsTypeMapPanel
				.setToolTipText("This creates a target TIN large enough to encompass the entire map panel in the current projection.");
		jRadioButtonExtentsTypeMapPanel.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jRadioButtonExtentsTypeMapPanelActionPerformed(evt);
			}
		});

		buttonGroupSourceGrid.add(jRadioButtonExtentsTypeCustom);
		jRadioButtonExtentsTypeCustom.setText("Custom");
		jRadioButtonExtentsTypeCustom
				.setToolTipText("Use this to define a custom rectangle that encompasses the portion of the target TIN of interest. ");
		jRadioButtonExtentsTypeCustom.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jRadioButtonExtentsTypeCustomActionPerformed(evt);
			}
		});

		buttonGroupSourceGrid.add(jRadioButtonExtentsTypePolygonRect);
		jRadioButtonExtentsTypePolygonRect.setText("Defined Polygon");
		jRadioButtonExtentsTypePolygonRect
				.setToolTipText("This creates a target TIN large enough to encompass the defined polygon in the current projection.");
		jRadioButtonExtentsTypePolygonRect.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jRadioButtonExtentsTypePolygonRectActionPerformed(evt);
			}
		});

		buttonGroupExtentsUnits.add(jRadioButtonExtentsUnitsLL);
		jRadioButtonExtentsUnitsLL.setText("lat/lon");
		jRadioButtonExtentsUnitsLL
				.setToolTipText("Define the coordinate points in longitude & latitude");
		jRadioButtonExtentsUnitsLL.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jRadioButtonExtentsUnitsLLActionPerformed(evt);
			}
		});

		buttonGroupExtentsUnits.add(jRadioButtonExtentsUnitsTargetGrid);
		jRadioButtonExtentsUnitsTargetGrid.setText("Projection Coordinates");
		jRadioButtonExtentsUnitsTargetGrid
				.setToolTipText("Uses a 1/40 LFM grid for the coordinate definition");
		jRadioButtonExtentsUnitsTargetGrid.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jRadioButtonExtentsUnitsTargetGridActionPerformed(evt);
			}
		});

		jFormattedTextFieldRectX1.setFormatterFactory(new DefaultFormatterFactory(
				new NumberFormatter(new DecimalFormat("0.####"))));
		jFormattedTextFieldRectX1.addFocusListener(new java.awt.event.FocusAdapter()
		{
			@Override
			public void focusLost(java.awt.event.FocusEvent evt)
			{
				jFormattedTextFieldRectX1FocusLost(evt);
			}
		});

		jLabelRectX1.setText("Lower Left Longitude:");
		jLabelRectY1.setText("Lower Left Latitude:");

		jFormattedTextFieldRectY1.setFormatterFactory(new DefaultFormatterFactory(
				new NumberFormatter(new DecimalFormat("0.####"))));
		jFormattedTextFieldRectY1.addFocusListener(new java.awt.event.FocusAdapter()
		{
			@Override
			public void focusLost(java.awt.event.FocusEvent evt)
			{
				jFormattedTextFieldRectY1FocusLost(evt);
			}
		});

		jLabelRectX2.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabelRectX2.setText("Upper Right Longitude:");

		jLabelRectY2.setText("Upper Right Latitude:");

		jFormattedTextFieldRectX2.setFormatterFactory(new DefaultFormatterFactory(
				new NumberFormatter(new DecimalFormat("0.####"))));
		jFormattedTextFieldRectX2.addFocusListener(new java.awt.event.FocusAdapter()
		{
			@Override
			public void focusLost(java.awt.event.FocusEvent evt)
			{
				jFormattedTextFieldRectX2FocusLost(evt);
			}
		});

		jFormattedTextFieldRectY2.setFormatterFactory(new DefaultFormatterFactory(
				new NumberFormatter(new DecimalFormat("0.####"))));
		jFormattedTextFieldRectY2.addFocusListener(new java.awt.event.FocusAdapter()
		{
			@Override
			public void focusLost(java.awt.event.FocusEvent evt)
			{
				jFormattedTextFieldRectY2FocusLost(evt);
			}
		});

		jLabelExtentsUnits.setText("Input/Show Target Extents in:");

		jComboBoxCoordinateSystems.setModel(new javax.swing.DefaultComboBoxModel<ICoordinateSystemDefinition>(new Vector<ICoordinateSystemDefinition>()));
		jComboBoxCoordinateSystems.setToolTipText("Selected coordinate system to project to");
		jComboBoxCoordinateSystems.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jComboBoxCoordinateSystemsActionPerformed(evt);
			}
		});

		jLabel1.setText("Projection Coordinate System:");

		jLabelGridSize.setText("Grid Cell Size:");
		jLabelGridSize.setToolTipText("This is the grid cell size in the X direction");

		jFormattedTextFieldGridSize.setFormatterFactory(new DefaultFormatterFactory(
				new NumberFormatter(new DecimalFormat("0.####"))));
		jFormattedTextFieldGridSize
				.setToolTipText("This is the grid cell size in the units defined by the selected projection");
		jFormattedTextFieldGridSize.addFocusListener(new java.awt.event.FocusAdapter()
		{
			@Override
			public void focusLost(java.awt.event.FocusEvent evt)
			{
				jFormattedTextFieldGridSizeFocusLost(evt);
			}
		});

		jLabelGridSizeUnits.setText("Units");
		jLabelGridSizeUnits.setToolTipText("The units that the grid is defined in.");

		jButtonNewCoordinateDefinition.setText("Edit...");
		jButtonNewCoordinateDefinition
				.setToolTipText("Select this to edit the list of available coordinate converters");
		jButtonNewCoordinateDefinition.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jButtonNewCoordinateDefinitionActionPerformed(evt);
			}
		});

		jCheckBoxRoundExtents.setText("Round Extents Based on Cell Size");
		jCheckBoxRoundExtents
				.setToolTipText("<html>\nNormally the extents are rounded so that the resultant<br>\ngrid coordinates are a multiple of the cell size. If this is unchecked,<br>\nthe resultant grid created is based on the raw extents.\n</html>");
		jCheckBoxRoundExtents.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jCheckBoxRoundExtentsActionPerformed(evt);
			}
		});

		jCheckBoxHalfStepAdjustment.setText("1/2 Step Cell Adjustment");
		jCheckBoxHalfStepAdjustment
				.setToolTipText("<html>\nSelect this to shift the grid by a half cell<br>\nso that the cell centers are at intervals<br>\nof .5, 1.5, 2.5 etc.\n</html>");


		jTextPaneWarningsAndErrors.setEditable(false);
		jTextPaneWarningsAndErrors.setMinimumSize(new Dimension(6, 70));
		jTextPaneWarningsAndErrors.setPreferredSize(new Dimension(6, 90));
		jScrollPane3.setViewportView(jTextPaneWarningsAndErrors);

		_tinFileWritePanel.setLayout(new CardLayout());

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 184,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(jComboBoxCoordinateSystems, 0, GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(jButtonNewCoordinateDefinition))
				.addComponent(_tinFileWritePanel, GroupLayout.DEFAULT_SIZE,
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jScrollPane3, GroupLayout.Alignment.TRAILING)
				.addGroup(
						layout.createSequentialGroup()
								.addGroup(
										layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(
												layout.createSequentialGroup()
														.addComponent(jLabelExtentsType,
																GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(ComponentPlacement.UNRELATED)
														.addComponent(jRadioButtonExtentsTypeMapPanel)
														.addPreferredGap(ComponentPlacement.RELATED)
														.addComponent(jRadioButtonExtentsTypeSourceTin)
														.addPreferredGap(ComponentPlacement.RELATED)
														.addComponent(jRadioButtonExtentsTypePolygonRect)
														.addPreferredGap(ComponentPlacement.UNRELATED)
														.addComponent(jRadioButtonExtentsTypeCustom))
						.addGroup(
													layout.createSequentialGroup()
															.addGap(10, 10, 10)
															.addGroup(
																	layout.createParallelGroup(
																			GroupLayout.Alignment.LEADING)
									.addGroup(
																					layout.createSequentialGroup()
																							.addComponent(
																									jLabelExtentsUnits)
																							.addPreferredGap(
																									ComponentPlacement.RELATED)
																							.addComponent(
																									jRadioButtonExtentsUnitsLL)
																							.addPreferredGap(
																									ComponentPlacement.UNRELATED)
																							.addComponent(
																									jRadioButtonExtentsUnitsTargetGrid))
					.addGroup(
																					layout.createSequentialGroup()
																							.addGroup(
																									layout.createParallelGroup(
																											GroupLayout.Alignment.LEADING)
																											.addComponent(
																													jLabelRectY1)
																											.addComponent(
																													jLabelRectX1)
																											.addComponent(
																													jLabelGridSize))
																							.addGap(18, 18, 18)
																							.addGroup(
																									layout.createParallelGroup(
																											GroupLayout.Alignment.LEADING,
																											false)
																											.addComponent(
																													jFormattedTextFieldRectX1)
																											.addComponent(
																													jFormattedTextFieldRectY1,
																													GroupLayout.PREFERRED_SIZE,
																													72,
																													GroupLayout.PREFERRED_SIZE)
																											.addComponent(
																													jFormattedTextFieldGridSize,
																													GroupLayout.PREFERRED_SIZE,
																													72,
																													GroupLayout.PREFERRED_SIZE))
																							.addPreferredGap(
																									ComponentPlacement.UNRELATED)
																							.addGroup(
																									layout.createParallelGroup(
																											GroupLayout.Alignment.LEADING)
																											.addComponent(
																													jLabelRectX2)
																											.addComponent(
																													jLabelRectY2)
																											.addComponent(
																													jLabelGridSizeUnits,
																													GroupLayout.PREFERRED_SIZE,
																													135,
																													GroupLayout.PREFERRED_SIZE))
																							.addPreferredGap(
																									ComponentPlacement.RELATED)
																							.addGroup(
																									layout.createParallelGroup(
																											GroupLayout.Alignment.LEADING)
																											.addComponent(
																													jCheckBoxHalfStepAdjustment)
																											.addGroup(
																													layout
																															.createSequentialGroup()
																															.addGap(2, 2, 2)
																															.addGroup(
																																	layout
																																			.createParallelGroup(
																																					GroupLayout.Alignment.LEADING)
																																			.addComponent(
																																					jFormattedTextFieldRectX2,
																																					GroupLayout.PREFERRED_SIZE,
																																					72,
																																					GroupLayout.PREFERRED_SIZE)
																																			.addComponent(
																																					jFormattedTextFieldRectY2,
																																					GroupLayout.PREFERRED_SIZE,
																																					72,
																																					GroupLayout.PREFERRED_SIZE)))))))
													.addGroup(
															layout.createSequentialGroup()
																	.addContainerGap()
																	.addComponent(jCheckBoxRoundExtents))).addContainerGap(164,
										Short.MAX_VALUE)));
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						GroupLayout.Alignment.TRAILING,
						layout.createSequentialGroup()
								.addGroup(
										layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(jComboBoxCoordinateSystems,
														GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE).addComponent(jLabel1)
												.addComponent(jButtonNewCoordinateDefinition))
								.addGap(3, 3, 3)
								.addGroup(
										layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(
										jLabelExtentsType)
												.addComponent(jRadioButtonExtentsTypeSourceTin)
												.addComponent(jRadioButtonExtentsTypeMapPanel)
												.addComponent(jRadioButtonExtentsTypeCustom)
												.addComponent(jRadioButtonExtentsTypePolygonRect))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(
										layout.createParallelGroup(GroupLayout.Alignment.CENTER)
												.addComponent(jLabelExtentsUnits)
												.addComponent(jRadioButtonExtentsUnitsLL)
												.addComponent(jRadioButtonExtentsUnitsTargetGrid))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(
										layout.createParallelGroup(GroupLayout.Alignment.CENTER)
												.addComponent(jLabelRectX1)
												.addComponent(jFormattedTextFieldRectX1,
														GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE).addComponent(jLabelRectX2)
												.addComponent(jFormattedTextFieldRectX2,
														GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(
										layout.createParallelGroup(GroupLayout.Alignment.CENTER)
												.addComponent(jLabelRectY1)
												.addComponent(jFormattedTextFieldRectY1,
														GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE).addComponent(jLabelRectY2)
												.addComponent(jFormattedTextFieldRectY2,
														GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(
										layout.createParallelGroup(GroupLayout.Alignment.CENTER)
												.addComponent(jLabelGridSize)
												.addComponent(jFormattedTextFieldGridSize,
														GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(jLabelGridSizeUnits)
												.addComponent(jCheckBoxHalfStepAdjustment))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(jCheckBoxRoundExtents)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(_tinFileWritePanel, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(
										ComponentPlacement.UNRELATED)
								.addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 76,
										GroupLayout.PREFERRED_SIZE)));
	}// </editor-fold>

	/**
	 * Called when the map panel radio button controlling the extents source is chosen
	 *
	 * @param evt Not used
	 */
	private void jRadioButtonExtentsTypeMapPanelActionPerformed(java.awt.event.ActionEvent evt)
	{
		// Leaving Custom mode saves the typed corners first, so switching back to Custom restores
		// them instead of the TIN extents.
		if (_lastExtentsWasCustom)
		{
			updateCustomExtentsFromPanel(jRadioButtonExtentsUnitsLL.isSelected());
		}
		_lastExtentsWasCustom = false;
		showExtentsInPanel(jRadioButtonExtentsUnitsLL.isSelected(),
				jRadioButtonExtentsTypeCustom.isSelected());
		setVisualCues();
	}

	/**
	 * Called when the source tin radio button controlling the extents source is chosen
	 *
	 * @param evt Not used
	 */
	private void jRadioButtonExtentsTypeSourceTinActionPerformed(java.awt.event.ActionEvent evt)
	{
		if (_lastExtentsWasCustom)
		{
			updateCustomExtentsFromPanel(jRadioButtonExtentsUnitsLL.isSelected());
		}
		_lastExtentsWasCustom = false;
		showExtentsInPanel(jRadioButtonExtentsUnitsLL.isSelected(),
				jRadioButtonExtentsTypeCustom.isSelected());
		setVisualCues();
	}

	/**
	 * Called when the defined polygon radio button controlling the extents source is chosen
	 *
	 * @param evt Not used
	 */
	private void jRadioButtonExtentsTypePolygonRectActionPerformed(java.awt.event.ActionEvent evt)
	{
		if (_lastExtentsWasCustom)
		{
			updateCustomExtentsFromPanel(jRadioButtonExtentsUnitsLL.isSelected());
		}
		_lastExtentsWasCustom = false;
		showExtentsInPanel(jRadioButtonExtentsUnitsLL.isSelected(),
				jRadioButtonExtentsTypeCustom.isSelected());
		setVisualCues();
	}

	/**
	 * Called when the 'custom' radio button controlling the extents source is chosen
	 *
	 * @param evt Not used
	 */
	private void jRadioButtonExtentsTypeCustomActionPerformed(java.awt.event.ActionEvent evt)
	{
		showExtentsInPanel(jRadioButtonExtentsUnitsLL.isSelected(),
				jRadioButtonExtentsTypeCustom.isSelected());
		setVisualCues();
		// Set after the refresh so that a later switch away from Custom knows to capture the
		// fields.
		_lastExtentsWasCustom = true;
	}

	/**
	 * Called when the LL extents units selector is chosen
	 *
	 * @param evt Not used
	 */
	private void jRadioButtonExtentsUnitsLLActionPerformed(java.awt.event.ActionEvent evt)
	{
		if (jRadioButtonExtentsTypeCustom.isSelected())
		{
			// update the internal variables based on the data in the fields currently
			updateCustomExtentsFromPanel(false);
		}
		// replace the projection coordinates with the lat/lon ones
		showExtentsInPanel(jRadioButtonExtentsUnitsLL.isSelected(),
				jRadioButtonExtentsTypeCustom.isSelected());
		setVisualCues();
	}

	/**
	 * Called when the target grid units for extents units selector is chosen
	 *
	 * @param evt Not used
	 */
	private void jRadioButtonExtentsUnitsTargetGridActionPerformed(
			final java.awt.event.ActionEvent evt)
	{
		if (jRadioButtonExtentsTypeCustom.isSelected())
		{
			// update the internal variables based on the data in the fields currently
			updateCustomExtentsFromPanel(true);
		}
		showExtentsInPanel(jRadioButtonExtentsUnitsLL.isSelected(),
				jRadioButtonExtentsTypeCustom.isSelected());
		setVisualCues();
	}

	/**
	 * Called when the selected projection is changed
	 *
	 * @param evt Not used
	 */
	private void jComboBoxCoordinateSystemsActionPerformed(final java.awt.event.ActionEvent evt)
	{
		final ICoordinateSystemDefinition csd = (ICoordinateSystemDefinition)jComboBoxCoordinateSystems
				.getSelectedItem();
		boolean converted = false;
		double gridSize;
		final ICoordinateConversion ccCurr = getCurrentCoordConverter();
		// Conversion is only possible when both the previous and the new converter report a real
		// unit multiplier; otherwise the new system's default spacing is used.
		if (_lastCC != null && ccCurr != null && !Double.isNaN(_lastCC.getUnitMultiplier())
				&& !Double.isNaN(ccCurr.getUnitMultiplier()))
		{
			try
			{
				gridSize = Double.parseDouble(jFormattedTextFieldGridSize.getText().trim());
				// Converts the cell size so it keeps the same physical length: 1000 in a system
				// with multiplier 1 becomes 1 in a system with multiplier 1000.
				gridSize *= _lastCC.getUnitMultiplier();
				gridSize /= ccCurr.getUnitMultiplier();
				jFormattedTextFieldGridSize.setValue(gridSize);
				converted = true;
			}
			catch (Exception e)
			{
				// do nothing
			}
		}
		// A fallback for the first selection, a NaN multiplier or unparsable text.
		if (!converted)
		{
			if (!Double.isNaN(csd.getDefaultGridSpacing()))
			{
				jFormattedTextFieldGridSize.setValue(csd.getDefaultGridSpacing());
			}
			else
			{
				// no default grid size so don't attempt to use one
				jFormattedTextFieldGridSize.setText("");
			}
		}
		// Custom extents are dropped on a projection change so getExtentsFromData rebuilds them
		// from the TIN hull instead of reusing values tied to the previous system.
		_customRawExtentsLL = null; // reset the custom extents
		// Remembered so the next change can scale the cell size, and so custom XY fields can be
		// turned back to lat/lon with the converter they were shown in.
		_lastCC = getCurrentCoordConverter();
		showExtentsInPanel(jRadioButtonExtentsUnitsLL.isSelected(),
				jRadioButtonExtentsTypeCustom.isSelected());
		setVisualCues();
	}

	/**
	 * Called when the new projection button is pressed
	 *
	 * @param evt Not used
	 */
	private void jButtonNewCoordinateDefinitionActionPerformed(final java.awt.event.ActionEvent evt)
	{
		final ICoordinateSystemDefinition csd = (ICoordinateSystemDefinition)jComboBoxCoordinateSystems
				.getSelectedItem();
		final CoordinateSystemDefinitionDialog csdd = new CoordinateSystemDefinitionDialog(null,
				true, WorkstationManager.getWorkstationManager().getCoordinateSystemManager(), csd == null ? null
						: csd.getName(), false, WorkstationManager.getWorkstationManager()
								.getProjectDirectory());
		csdd.setLocationRelativeTo(this);
		csdd.setVisible(true);
		// An exit option of 0 is the only result that refreshes the list.
		if (csdd.getExitOption() == 0)
		{
			redoDropdownList(csdd.getSelectedCoordinateSystemDefinition());
			setVisualCues();
		}
	}

	/**
	 * Method called when rectangle 1 x changes focus, updates the warnings
	 *
	 * @param evt The focus event
	 */
	private void jFormattedTextFieldRectX1FocusLost(java.awt.event.FocusEvent evt)
	{
		updateCustomExtentsFromPanel(jRadioButtonExtentsUnitsLL.isSelected());
		setVisualCues();
	}

	/**
	 * Method called when rectangle 2 x changes focus, updates the warnings
	 *
	 * @param evt The focus event
	 */
	private void jFormattedTextFieldRectX2FocusLost(java.awt.event.FocusEvent evt)
	{
		updateCustomExtentsFromPanel(jRadioButtonExtentsUnitsLL.isSelected());
		setVisualCues();
	}

	/**
	 * Method called when rectangle 1 y changes focus, updates the warnings
	 *
	 * @param evt The focus event
	 */
	private void jFormattedTextFieldRectY1FocusLost(java.awt.event.FocusEvent evt)
	{
		updateCustomExtentsFromPanel(jRadioButtonExtentsUnitsLL.isSelected());
		setVisualCues();
	}

	/**
	 * Method called when rectangle 2 y changes focus, updates the warnings
	 *
	 * @param evt The focus event
	 */
	private void jFormattedTextFieldRectY2FocusLost(java.awt.event.FocusEvent evt)
	{
		updateCustomExtentsFromPanel(jRadioButtonExtentsUnitsLL.isSelected());
		setVisualCues();
	}

	/**
	 * Method called when the grid size text field changes focus, updates the warnings
	 *
	 * @param evt The focus event
	 */
	private void jFormattedTextFieldGridSizeFocusLost(java.awt.event.FocusEvent evt)
	{
		setVisualCues();
	}

	/**
	 * Method called when the round extents checkbox is changed, updates the warnings
	 *
	 * @param evt The action event
	 */
	private void jCheckBoxRoundExtentsActionPerformed(java.awt.event.ActionEvent evt)
	{
		updateWarnings(); // this will have changed the computed grid size which should be reflected on the panel
	}

	/**
	 * Updates the projection combo box with the given defaultCoordinateSystem selected
	 *
	 * @param defaultCoordinateSystem The coordinate definition to have selected
	 */
	@SuppressWarnings("unchecked")
	private void redoDropdownList(ICoordinateSystemDefinition defaultCoordinateSystem)
	{
		// The prior selection is kept before the model is replaced, since replacing it loses the
		// selection.
		ICoordinateSystemDefinition previousSelection = (ICoordinateSystemDefinition)jComboBoxCoordinateSystems
				.getSelectedItem();

		_supportedCC.clear();
		_unsupportedCC.clear();
		_invalidCC.clear();

		Map<String, ICoordinateSystemDefinition> csdValues = WorkstationManager.getWorkstationManager()
				.getCoordinateSystemManager().getCoordinateSystemDefinitions();

		for (Entry<String, ICoordinateSystemDefinition> csd : csdValues.entrySet())
		{
			try
			{
				// Converters are cached by lower-cased WKT, so definitions with the same WKT in
				// any letter case share one converter and it is built once.
				ICoordinateConversion converter = _validCoordinateConverters.get(csd.getValue()
						.getWkt().toLowerCase());
				if (converter == null)
				{
					converter = new GeotoolsCoordinateConverter(csd.getValue().getWkt());
					_validCoordinateConverters.put(csd.getValue().getWkt().toLowerCase(), converter);
				}
				// Systems that build but that the settings cannot support are listed in the
				// warnings instead of the combo box.
				if (_settings.canSupport(converter))
				{
					_supportedCC.add(csd.getValue());
					continue;
				}
				_unsupportedCC.add(csd.getValue());
			}
			catch (Exception e)
			{
				// A definition whose WKT fails to build a converter is listed as invalid and never
				// offered.
				_invalidCC.add(csd.getValue());
			}
		}
		final Vector<ICoordinateSystemDefinition> coordSystems = new Vector<ICoordinateSystemDefinition>(
				_supportedCC);
		jComboBoxCoordinateSystems
				.setModel(new javax.swing.DefaultComboBoxModel<ICoordinateSystemDefinition>(
						coordSystems));
		// Selection preference: the requested system, then the previous selection, then the saved
		// settings name, then the first entry.
		if (defaultCoordinateSystem != null && coordSystems.contains(defaultCoordinateSystem))
		{
			jComboBoxCoordinateSystems.setSelectedItem(defaultCoordinateSystem);
		}
		else
		{
			if (previousSelection != null && coordSystems.contains(previousSelection))
			{
				jComboBoxCoordinateSystems.setSelectedItem(previousSelection);
			}
			else
			{
				// see if the internal definition can be used if we don't know which one to tie it to
				String wktName = _settings.getWktName();
				final ICoordinateSystemDefinition csdCur;
				if (wktName == null)
				{
					csdCur = null;
				}
				else
				{
					ICoordinateSystemDefinition cs = null;
					for (ICoordinateSystemDefinition csd : _supportedCC)
					{
						// Saved settings are matched by definition name, not by WKT text.
						if (wktName.equals(csd.getName()))
						{
							cs = csd;
							break;
						}
					}
					csdCur = cs;
				}
				if (csdCur != null)
				{
					jComboBoxCoordinateSystems.setSelectedItem(csdCur);
				}
				else if (!coordSystems.isEmpty())
				{
					// fall back to the first coordinate system in the list
					jComboBoxCoordinateSystems.setSelectedIndex(0);
				}
			}
		}
	}

	/**
	 * Get the coordinate converter for the currently selected. Uses an internal cache as creation
	 * of these is expensive.
	 *
	 * @return The coordinate converter
	 */
	public ICoordinateConversion getCurrentCoordConverter()
	{
		final ICoordinateSystemDefinition selectedItem = (ICoordinateSystemDefinition)this.jComboBoxCoordinateSystems
				.getSelectedItem();
		// Returns null if nothing is selected or if the selected WKT never made it into the
		// cache.
		return selectedItem == null ? null : _validCoordinateConverters.get(selectedItem.getWkt().toLowerCase());
	}

	/**
	 * Builds a description of the computed grid size, with a warning if the point count is very
	 * large
	 *
	 * @return The grid size description, or an empty string if it cannot be computed
	 */
	private String getGridInfo()
	{
		try
		{
			final Dimension d = getResultantGridSize();
			// The product is taken in long so that two large int dimensions such as 50000 x 50000
			// give 2500000000 instead of wrapping negative.
			String retVal = "Computed grid size is " + d.width + " X " + d.height
					+ " for a total count of " + ((long)d.width * (long)d.height) + " points";
			// Above 2000000 points the summary gains a bold warning; saveSettings asks for
			// confirmation at the same threshold.
			if ((long)d.width * (long)d.height > 2000000)
			{
				retVal = "<b>Warning. The computed grid contains a very large point count.</b><br>" + retVal;
			}
			return retVal;
		}
		catch (Exception ex)
		{
			// Any failure, including a null Dimension from getResultantGridSize, yields an empty
			// string, and updateWarnings then leaves the grid summary out.
			return "";
		}
	}

	/**
	 * Computes the size of the grid in the horizontal and vertical extents based on the gridsize
	 * and extents
	 *
	 * @return The dimension of the grid in grid points
	 */
	private Dimension getResultantGridSize()
	{
		try
		{

			// Uses the rounded projected extents, so the count matches the grid that would be
			// written rather than the raw hull.
			final MinMaxBox mmb = getExtentsFromData(false, false);
			// An empty or unparsable cell size throws here and the method returns null, which
			// isValid reports as an error.
			final double gridSize = Double.parseDouble(jFormattedTextFieldGridSize.getText().trim());
			final IXYPoint cellSizeIterval = jCheckBoxRoundExtents.isSelected() ? new XYPoint(
					gridSize, gridSize) : null;
			final IXYPoint halfStepAdj = cellSizeIterval != null
					&& jCheckBoxHalfStepAdjustment.isSelected() ? new XYPoint(gridSize / 2.0,
							gridSize / 2.0) : null;
			getCurrentCoordConverter();
			// Point counts include both edges: extents 0..100 with cell size 10 give round(100 /
			// 10) + 1 = 11 points per axis, and Math.round absorbs small floating error in the
			// span.
			long xcount = Math.round((mmb.max().getX() - mmb.min().getX()) / gridSize) + 1;
			long ycount = Math.round((mmb.max().getY() - mmb.min().getY()) / gridSize) + 1;
			// The long counts are narrowed to int here, so a span far larger than the cell size
			// loses its high bits rather than failing.
			return new Dimension((int)xcount, (int)ycount);
		}
		catch (Exception ex)
		{
			// Null means the grid cannot be computed; callers treat it as zero points or as a
			// validation error.
			return null;
		}
	}

	/**
	 * Updates the extents held internally based on the data in the panel's extents fields.
	 *
	 * @param llIsCurrent Set to true to indicate that the metric is lat/lon
	 */
	private void updateCustomExtentsFromPanel(final boolean llIsCurrent)
	{
		// update the internal variables based on the data in the fields currently
		if (jRadioButtonExtentsTypeCustom.isSelected() || _lastExtentsWasCustom)
		{
			// Callers pass the unit mode that was in effect before the click; a unit radio button
			// handler passes the opposite of its own mode because the fields still hold the old
			// units.
			if (llIsCurrent)
			{
				_customRawExtentsLL = getLLExtentsFromPanel();
			}
			else
			{
				MinMaxBox mmb = getXYExtentsFromPanel();
				// need to flip it from the value the user might have changed it to
				ILatLonPoint p1 = mmb.min().getLatLon(_lastCC);
				ILatLonPoint p2 = mmb.max().getLatLon(_lastCC);
				_customRawExtentsLL = new MinMaxBoxLL(p1, p2);
			}
		}
	}

	/**
	 * 
	 * @return true if all settings are valid. False otherwise
	 */
	public boolean isValid(List<ErrorMessage> errors)
	{
		// Errors are appended to the caller's list, so validity is judged by how many were added
		// here, not by whether the list is empty.
		int initialCount = errors.size();
		final ICoordinateSystemDefinition csd = (ICoordinateSystemDefinition)jComboBoxCoordinateSystems
				.getSelectedItem();
		if (csd == null)
		{
			errors.add(new ErrorMessage(Level.SEVERE, "No coordinate system selected."));
		}

		try
		{
			double gs = Double.parseDouble(this.jFormattedTextFieldGridSize.getText().trim());
			// Zero or negative spacing is rejected because grid counts divide by it.
			if (gs <= 0)
			{
				errors.add(new ErrorMessage(Level.SEVERE,
						"Invalid grid spacing specified. Cannot be less than or equal to 0.0"));
			}
		}
		catch (Exception exception)
		{
			errors.add(new ErrorMessage(Level.SEVERE, "Invalid grid spacing specified.", exception));
		}
		MinMaxBox extents = getExtentsFromData(true, false);
		// Equal or reversed corners in lat/lon mean an empty or inverted grid.
		if (extents.min().getX() >= extents.max().getX()
				|| extents.min().getY() >= extents.max().getY())
		{
			errors.add(new ErrorMessage(Level.SEVERE, "Extents coordinates are invalid."));
		}
		Dimension d = this.getResultantGridSize();
		if (d == null)
		{
			errors.add(new ErrorMessage(Level.SEVERE,
					"Cannot compute a valid grid from the given coordinates and frid spacing/cell size."));
		}

		_fileSpecifierPanel.getErrors(errors);
		
		// Errors from the file panel also make the settings invalid.
		return errors.size() == initialCount;
	}

	/**
	 * Save the panels current state into the panel settings
	 * 
	 * @return Any error messages
	 */
	@Override
	public List<ErrorMessage> saveSettings(boolean validate)
	{
		List<ErrorMessage> errors = new ArrayList<ErrorMessage>();
		if (validate)
		{
			Dimension d = getResultantGridSize();
			long totalPointCount = d == null ? 0 : (long)d.width
					* (long)d.height;
			// Any answer other than Yes, including closing the dialog, cancels the save.
			if (totalPointCount > 2000000
					&& 0 != javax.swing.JOptionPane.showConfirmDialog(
							this,
							"Warning. The approximate grid size is " + d.width + " x " + d.height + " grid cells\r\n"
									+ " resulting in a grid that has " + totalPointCount + " points.\r\n\r\n"
									+ "Are you sure you want to continue?", "Warning",
							javax.swing.JOptionPane.YES_NO_OPTION, javax.swing.JOptionPane.WARNING_MESSAGE))
			{
				errors.add(new ErrorMessage(Level.SEVERE, "Cancelled"));
				return errors;
			}			
			// Validation runs after the size confirmation, so the user may be asked about a large
			// grid that then fails other checks.
			boolean valid = isValid(errors);
			if (!valid)
			{
				return errors;
			}
		}
		
		final ICoordinateSystemDefinition csd = (ICoordinateSystemDefinition)jComboBoxCoordinateSystems
				.getSelectedItem();
		_settings.setWktName(csd.getName());
		// Without validation an unparsable cell size throws here instead of being reported.
		final double gs = Double.parseDouble(jFormattedTextFieldGridSize.getText().trim());
		// The cell size is written back to the definition as its default, so it is preselected
		// next time.
		csd.setDefaultGridSpacing(gs);

		if (this.jRadioButtonExtentsTypeMapPanel.isSelected())
		{
			_settings
					.setExtentsFrom(hec.metvue.util.interfaces.tin.ITINProviderProjectionPanelSettings.TargetExtents.MapPanel);
		}
		else
		{
			if (this.jRadioButtonExtentsTypeCustom.isSelected())
			{
				_settings
						.setExtentsFrom(hec.metvue.util.interfaces.tin.ITINProviderProjectionPanelSettings.TargetExtents.Custom);
			}
			else
			{
				// Polygon is saved only while its button is enabled; otherwise SourceTin is
				// stored.
				if (this.jRadioButtonExtentsTypePolygonRect.isSelected()
						&& this.jRadioButtonExtentsTypePolygonRect.isEnabled())
				{
					_settings
							.setExtentsFrom(hec.metvue.util.interfaces.tin.ITINProviderProjectionPanelSettings.TargetExtents.Polygon);
				}
				else
				{
					_settings
							.setExtentsFrom(hec.metvue.util.interfaces.tin.ITINProviderProjectionPanelSettings.TargetExtents.SourceTin);
				}
			}
		}

		// The rounded projected extents are saved in every mode, not only Custom.
		_settings.setCustomCoord(this.getExtentsFromData(false, false));
		_settings.setUseHalfCellOffset(jCheckBoxHalfStepAdjustment.isSelected());
		_settings.setRoundExtentsUsingCellSize(jCheckBoxRoundExtents.isSelected());
		_settings.setGridCellSize(gs);
		errors.addAll(_fileSpecifierPanel.saveSettings(validate));
		return errors;
	}

	/**
	 * Sets the timezone for the panel. Currently this does nothing since there is no timezone
	 * settings.
	 * 
	 * @param timezone The time zone that may be of interest
	 */
	public void timeZoneChanged(TimeZone timezone)
	{
		// There is currently no support for timezone
	}

	private javax.swing.ButtonGroup buttonGroupExtentsUnits;
	private javax.swing.ButtonGroup buttonGroupSourceGrid;
	private javax.swing.ButtonGroup buttonGroupTargetLoc;
	private javax.swing.ButtonGroup buttonGroupTargetType;
	protected javax.swing.JButton jButtonNewCoordinateDefinition;
	protected javax.swing.JCheckBox jCheckBoxHalfStepAdjustment;
	protected javax.swing.JCheckBox jCheckBoxRoundExtents;
	protected javax.swing.JComboBox<ICoordinateSystemDefinition> jComboBoxCoordinateSystems;
	protected javax.swing.JFormattedTextField jFormattedTextFieldGridSize;
	protected javax.swing.JFormattedTextField jFormattedTextFieldRectX1;
	protected javax.swing.JFormattedTextField jFormattedTextFieldRectX2;
	protected javax.swing.JFormattedTextField jFormattedTextFieldRectY1;
	protected javax.swing.JFormattedTextField jFormattedTextFieldRectY2;
	protected javax.swing.JLabel jLabel1;
	protected javax.swing.JLabel jLabelExtentsType;
	protected javax.swing.JLabel jLabelExtentsUnits;
	protected javax.swing.JLabel jLabelGridSize;
	protected javax.swing.JLabel jLabelGridSizeUnits;
	protected javax.swing.JLabel jLabelRectX1;
	protected javax.swing.JLabel jLabelRectX2;
	protected javax.swing.JLabel jLabelRectY1;
	protected javax.swing.JLabel jLabelRectY2;
	protected javax.swing.JRadioButton jRadioButtonExtentsTypeCustom;
	protected javax.swing.JRadioButton jRadioButtonExtentsTypeMapPanel;
	protected javax.swing.JRadioButton jRadioButtonExtentsTypePolygonRect;
	protected javax.swing.JRadioButton jRadioButtonExtentsTypeSourceTin;
	protected javax.swing.JRadioButton jRadioButtonExtentsUnitsLL;
	protected javax.swing.JRadioButton jRadioButtonExtentsUnitsTargetGrid;
	protected javax.swing.JScrollPane jScrollPane3;
	private javax.swing.JTextPane jTextPaneWarningsAndErrors;
	private javax.swing.JPanel _tinFileWritePanel;

	/**
	 * Get the TIN grid associated with this panel
	 * 
	 * @return ITINGrid The TIN grid
	 */
	public ITINGrid getTinGrid()
	{
		return _tinGrid;
	}

	/**
	 * Get the map panel rectangle associated with this panel
	 * 
	 * @return MinMaxBoxLL The map panel rectangle
	 */
	public MinMaxBoxLL getMapPanelRect()
	{
		return _mapPanelRect;
	}

	/**
	 * Get the defined polygon associated with this panel
	 * 
	 * @return List<ILatLonPoint> The defined polygon
	 */
	public List<ILatLonPoint> getDefinedPolygon()
	{
		return _definedPolygon;
	}
}
