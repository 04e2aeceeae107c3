/*
 * Builds and drives a Swing panel that collects what a generic file reader needs to produce a new
 * TIN: a projection coordinate system, a grid cell size, the target extents and an output filename
 * pattern. The constructor wires the listeners and then calls setDefaults and setVisualCues, which
 * read the stored settings, fill the coordinate system list and show the extents.
 * getExtentsFromData computes extents from the map rectangle, a polygon, the source TIN hull or a
 * remembered custom box, and shows them as lon/lat or as projection X/Y. Radio buttons, the combo
 * box and focus events re-run adjustCoordinates and setVisualCues, which also refreshes the
 * grid-size warnings. saveSettings can validate through isValid, then writes the screen values
 * back into the settings object and into the selected coordinate system definition.
 */
package hec.metvue.plugins.tinprovider.genericfile;

import hec.metvue.client.util.PatternMatch;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.util.SaveableJPanel;
import hec.metvue.gui.util.Util;
import hec.metvue.gui.util.coordinatesystems.CoordinateSystemDefinitionDialog;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.coordinate.ICoordinateSystemDefinition;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionPanelSettings;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionPanelSettings.TargetExtents;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.ErrorMessage;

import java.awt.Dimension;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * Generic file project panel that asks for information that is required be a generic tin reader
 * in order to create a new tin. Things such as grid size (target tin) and coordination systems
 */
public class GenericFileProjectionPanel extends SaveableJPanel
{

	/**
	 * Source grid. Its metadata feeds the sample filename and its hull gives the Source TIN
	 * extents. When it is null the constructor skips all wiring and defaults.
	 */
	private final ITINGrid _tinGrid;
	/**
	 * Settings that setDefaults reads and saveSettings writes. Through canSupport they also decide
	 * which coordinate systems the combo offers.
	 */
	private final GenericFileProviderProjectionSettings _settings;
	/**
	 * Map window rectangle in lon/lat. When it is null, the Map Window choice is disabled and a
	 * saved MapPanel choice falls back to Source TIN.
	 */
	private final MinMaxBoxLL _mapPanelRect;
	/**
	 * Number of images across the grid's time span. setSamplePattern divides the span by it, so it
	 * must be non-zero once the panel is wired; long division by zero throws ArithmeticException.
	 */
	private final int _imageCount;
	/**
	 * Polygon vertices in lon/lat. When the list is null, the Defined Polygon choice is disabled
	 * and a saved Polygon choice falls back to Source TIN.
	 */
	private final List<ILatLonPoint> _definedPolygon;
	/**
	 * Custom box held in lon/lat, so it can be shown again in either unit and in the selected
	 * projection. It is captured when the user leaves Custom, restored by setDefaults and cleared
	 * when the coordinate system changes. getExtentsFromData ignores it when it is null or when
	 * any corner is NaN.
	 */
	private MinMaxBoxLL _customExtents = null;
	/**
	 * True while Custom is the active extents source. The other source handlers check it to learn
	 * that the corner fields hold user values, which must be captured before they are overwritten.
	 */
	private boolean _lastExtentsWasCustom = false;
	/**
	 * Converter of the previous combo selection. The combo handler uses it to rescale the cell
	 * size into the new system's units. It stays null until the first combo change completes.
	 */
	private ICoordinateConversion _lastCC = null;

	/**
	 * Cache of converters keyed by lowercased WKT. redoDropdownList fills it and
	 * getCurrentCoordConverter reads it. Definitions whose WKT differs only in letter case share
	 * one converter.
	 */
	private final Map<String, ICoordinateConversion> _validCoordinateConverters = new HashMap<String, ICoordinateConversion>();
	/**
	 * Definitions whose converter could not be built or checked. updateWarnings lists each one as
	 * a warning line.
	 */
	private final List<ICoordinateSystemDefinition> _invalidCC = new ArrayList<ICoordinateSystemDefinition>();
	/**
	 * Definitions that built a converter which the settings report as unsupported. The list is
	 * rebuilt on each redoDropdownList and shown as info lines.
	 */
	private final List<ICoordinateSystemDefinition> _unsupportedCC = new ArrayList<ICoordinateSystemDefinition>();
	/**
	 * Definitions offered in the combo box, rebuilt on each redoDropdownList in the map's
	 * iteration order.
	 */
	private final List<ICoordinateSystemDefinition> _supportedCC = new ArrayList<ICoordinateSystemDefinition>();

	/**
	 * Creates an empty panel without settings
	 */
	public GenericFileProjectionPanel()
	{
		// Creates components only. Settings and grid are null, so the main constructor skips
		// listeners, formatters, defaults and visual cues, and nothing is selected.
		this(null, 0, null, (MinMaxBoxLL) null, null);
	}

	public GenericFileProjectionPanel(ITINGrid tinGrid, int imageCount, GenericFileProviderProjectionSettings settings, MinMaxBoxLL mapPanelRect, List<ILatLonPoint> definedPolygon)
	{
		_tinGrid = tinGrid;
		_imageCount = imageCount;
		_settings = settings;
		_mapPanelRect = mapPanelRect;
		_definedPolygon = definedPolygon;

		// Components must exist before any listener or formatter is attached below.
		initComponents();
		// Both objects are needed: setDefaults reads the settings, and setSamplePattern reads the
		// grid's metadata.
		if (_settings != null && _tinGrid != null)
		{
			// Recomputes the sample filename on every edit of the pattern. This keeps the "invalid
			// pattern" marker that isValid checks up to date without waiting for focus loss.
			jTextFieldFilenamePattern.getDocument().addDocumentListener(new DocumentListener()
			{

				public void insertUpdate(DocumentEvent e)
				{
					setSamplePattern();
				}

				public void removeUpdate(DocumentEvent e)
				{
					setSamplePattern();
				}

				public void changedUpdate(DocumentEvent e)
				{
					setSamplePattern();
				}
			});

			// One shared formatter showing up to four decimal places, so 1234.567891 shows as
			// 1234.5679. It replaces the separate factories set in initComponents for the four
			// corners and the cell size.
			DecimalFormat df     = new DecimalFormat("0.####");
			NumberFormatter dnff = new NumberFormatter(df);
			DefaultFormatterFactory factory = new DefaultFormatterFactory(dnff);
			jFormattedTextFieldRectX1.setFormatterFactory(factory);
			jFormattedTextFieldRectY1.setFormatterFactory(factory);
			jFormattedTextFieldRectX2.setFormatterFactory(factory);
			jFormattedTextFieldRectY2.setFormatterFactory(factory);
			jFormattedTextFieldGridSize.setFormatterFactory(factory);
			// HTML content lets updateWarnings use bold text and line breaks.
			jTextPaneWarningsAndErrors.setContentType("text/html");
			// Any edit of a corner or of the cell size rebuilds the warnings, so the computed
			// point count follows typing.
			DocumentListener docListener = new javax.swing.event.DocumentListener()
			{
				public void insertUpdate(javax.swing.event.DocumentEvent e)
				{
					updateWarnings();
				}

				public void removeUpdate(javax.swing.event.DocumentEvent e)
				{
					updateWarnings();
				}

				public void changedUpdate(javax.swing.event.DocumentEvent e)
				{
					updateWarnings();
				}
			};
			jFormattedTextFieldRectX1.getDocument().addDocumentListener(docListener);
			jFormattedTextFieldRectY1.getDocument().addDocumentListener(docListener);
			jFormattedTextFieldRectX2.getDocument().addDocumentListener(docListener);
			jFormattedTextFieldRectY2.getDocument().addDocumentListener(docListener);
			jFormattedTextFieldGridSize.getDocument().addDocumentListener(docListener);

			// Order matters: setDefaults fills the combo and the fields first, and setVisualCues
			// then decides from them what to enable.
			setDefaults();
			setVisualCues();

		}
	}

	/**
	 * populates the UI at startup from the solution
	 */
	protected void setDefaults()
	{
		// Filling the list first gives the combo a selection. The cell size seed, the custom
		// restore and getCurrentCoordConverter below all depend on it.
		redoDropdownList(null);

		// A missing stored choice is treated as Source TIN.
		TargetExtents extents = _settings.getExtentsFrom() == null ? ITINProviderProjectionPanelSettings.TargetExtents.SourceTin : _settings.getExtentsFrom();
		// A stored choice whose data is absent for this panel falls back to Source TIN. For
		// example, a saved Polygon choice opened with no polygon shows the source TIN extents
		// instead.
		if (extents == TargetExtents.Polygon && _definedPolygon == null)
		{
			extents = TargetExtents.SourceTin;
		}
		if (extents == TargetExtents.MapPanel && _mapPanelRect == null)
		{
			extents = TargetExtents.SourceTin;
		}

		// Only one of the four ends up true, because extents holds a single value.
		jRadioButtonExtentsTypePolygonRect.setSelected(extents == TargetExtents.Polygon);
		jRadioButtonExtentsTypeMapPanel.setSelected(extents == TargetExtents.MapPanel);
		jRadioButtonExtentsTypeSourceTin.setSelected(extents == TargetExtents.SourceTin);
		jRadioButtonExtentsTypeCustom.setSelected(extents == TargetExtents.Custom);
		// The flag must match the radio state so that leaving Custom later captures the shown
		// corners.
		_lastExtentsWasCustom = extents == TargetExtents.Custom;

		// The fields always open in projection units, whatever unit was shown last time.
		jRadioButtonExtentsUnitsTargetGrid.setSelected(true);

		// The checkboxes are set before adjustCoordinates, because getExtentsFromData reads them
		// to build the rounding interval and the half-step offset.
		jCheckBoxHalfStepAdjustment.setSelected(_settings.isUseHalfCellOffset());
		jCheckBoxRoundExtents.setSelected(_settings.isRoundExtentsUsingCellSize());

		// Seeds the cell size from the selected definition's default spacing, which saveSettings
		// writes back on save. With no selection the field keeps its current text.
		ICoordinateSystemDefinition csdSel = (ICoordinateSystemDefinition) jComboBoxCoordinateSystems.getSelectedItem();
		if (csdSel != null) jFormattedTextFieldGridSize.setValue(csdSel.getDefaultGridSpacing());

		// setText also fires the pattern listener attached in the constructor. The explicit call
		// keeps the sample current even when the text does not change.
		jTextFieldFilenamePattern.setText(_settings.getTinFilePattern());
		setSamplePattern();

		// This runs after the cell size and checkbox values are set above, because the extents
		// depend on them.
		adjustCoordinates(); //sets the edit fields from the selected extents source
		// A custom box saved in the selected system is shown exactly as saved, in the projection
		// units the panel opens with, and kept as lon/lat like a box captured on leaving Custom,
		// so a change of units shows it.
		ICoordinateConversion cc = getCurrentCoordConverter();
		// Names are compared, not objects, because the settings keep only the definition name.
		// csdSel cannot be null here, because cc is null whenever nothing is selected.
		if (_lastExtentsWasCustom && cc != null && csdSel.getName().equals(_settings.getWktName()))
		{
			_customExtents = _settings.getCustomCoord().getMinMaxBoxLLFromGivenCoordSystem(false, cc);
			jFormattedTextFieldRectX1.setValue(_settings.getCustomCoord().min().getX());
			jFormattedTextFieldRectY1.setValue(_settings.getCustomCoord().min().getY());
			jFormattedTextFieldRectX2.setValue(_settings.getCustomCoord().max().getX());
			jFormattedTextFieldRectY2.setValue(_settings.getCustomCoord().max().getY());
		}
	}

	/**
	 * Depending on the current settings, enable or disable appropriate fields on the form
	 * 
	 */
	protected void setVisualCues()
	{
		// Without a selected system nothing can be converted, so every child except the combo is
		// disabled.
		if (jComboBoxCoordinateSystems.getSelectedItem() == null)
		{
			Util.cascadeDisableChildComponents(this);
			jComboBoxCoordinateSystems.setEnabled(true);
			return; //wait for selection which will eventually bring things back to life
		}

		// Everything is enabled first, then the specific rules below switch individual controls
		// off.
		Util.cascadeEnableChildComponents(this);//easiest way to reset things to 'enabled' then disable specific ones

		// Extents sources with no data for this panel stay disabled.
		jRadioButtonExtentsTypeMapPanel.setEnabled(_mapPanelRect != null);
		jRadioButtonExtentsTypePolygonRect.setEnabled(_definedPolygon != null);

		ICoordinateConversion currentCoordConverter = getCurrentCoordConverter();

		// Without a converter the units text and the tooltip are blank. Otherwise the tooltip
		// names the converter's unit multiplier and unit name.
		String coordUnits = currentCoordConverter == null ? "" : currentCoordConverter.getUnits();
		String coordUnitsTT = currentCoordConverter == null ? "" : "The cell size for this will be the value shown multipled by " + currentCoordConverter.getUnitMultiplier() + " in units of " + coordUnits;

		// Corner labels follow the chosen unit: longitude and latitude names, or the converter's
		// unit name in front of X and Y.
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
		ICoordinateSystemDefinition csdSel = (ICoordinateSystemDefinition) jComboBoxCoordinateSystems.getSelectedItem();
		// A read-only definition gets a tooltip saying so and a locked cell size. A definition
		// with fixed spacing is locked as well.
		if (!csdSel.isCanEdit()) coordUnitsTT = "<html>" + coordUnitsTT + "<br>This 'Projection Coordinate System' is not editable. Create a new one to edit this value</html>";
		jFormattedTextFieldGridSize.setEnabled(!csdSel.isGridSpacingFixed() && csdSel.isCanEdit());
		jFormattedTextFieldGridSize.setToolTipText(coordUnitsTT);
		jLabelGridSizeUnits.setText(coordUnits);

		// Half step only acts when rounding is on, because getExtentsFromData builds the half-step
		// offset only from a non-null rounding interval.
		jCheckBoxHalfStepAdjustment.setEnabled(jCheckBoxRoundExtents.isSelected());

		// Corners are typed only for Custom; every other source fills them from data.
		jFormattedTextFieldRectX1.setEnabled(jRadioButtonExtentsTypeCustom.isSelected());
		jFormattedTextFieldRectY1.setEnabled(jRadioButtonExtentsTypeCustom.isSelected());
		jFormattedTextFieldRectX2.setEnabled(jRadioButtonExtentsTypeCustom.isSelected());
		jFormattedTextFieldRectY2.setEnabled(jRadioButtonExtentsTypeCustom.isSelected());

		// Ends with a warnings refresh, so the point count matches the new state.
		updateWarnings();
	}

	/**
	 * updates specific text regarding grid size as well as projections which are supported or not
	 */
	protected void updateWarnings()
	{
		// The grid line comes first, followed by a blank line, then one line for each invalid and
		// each unsupported definition. With nothing to report, the pane shows an empty html
		// wrapper.
		StringBuilder sb = new StringBuilder();
		String gridInfo = getGridInfo();
		sb.append("<html>");
		if (gridInfo != null && !gridInfo.isEmpty()) sb.append(gridInfo).append("<br><br>");
		for (ICoordinateSystemDefinition csd : _invalidCC)
		{
			sb.append("Warning: The coordinate system definition ").append(csd.getName()).append(" is invalid").append("<br>");
		}
		for (ICoordinateSystemDefinition csd : _unsupportedCC)
		{
			sb.append("Info: The coordinate system definition ").append(csd.getName()).append(" is not supported by this I/O provider").append("<br>");
		}
		sb.append("</html>");
		jTextPaneWarningsAndErrors.setText(sb.toString());
	}

	/**
	 * Reformats the control values based off of the current settings to X/Y or lon/lat depending on the coordinate system choosen
	 */
	protected void adjustCoordinates()
	{
		// getExtentsFromData returns null only when there is no converter and projection units are
		// wanted. In that case the four fields are cleared.
		MinMaxBox mmb = getExtentsFromData(jRadioButtonExtentsUnitsLL.isSelected());
		if (mmb != null)
		{
			jFormattedTextFieldRectX1.setValue(mmb.min().getX());
			jFormattedTextFieldRectY1.setValue(mmb.min().getY());
			jFormattedTextFieldRectX2.setValue(mmb.max().getX());
			jFormattedTextFieldRectY2.setValue(mmb.max().getY());
		}
		else
		{
			jFormattedTextFieldRectX1.setValue(null);
			jFormattedTextFieldRectY1.setValue(null);
			jFormattedTextFieldRectX2.setValue(null);
			jFormattedTextFieldRectY2.setValue(null);
		}
	}

	/**
	 * Returns the extents depending upon the interface selection.
	 *
	 * @param wantLL true to return the extents as lon/lat, false for projection coordinates
	 * @return the extents, or null if there is no coordinate converter and projection coordinates are wanted
	 */
	protected MinMaxBox getExtentsFromData(boolean wantLL)
	{
		ICoordinateConversion currentCoordConverter = getCurrentCoordConverter();
		if (currentCoordConverter == null)
		{
			// Without a converter, lon/lat can still be produced through a Geographic conversion.
			// Projection values cannot, so null is returned.
			if (wantLL) currentCoordConverter = new Geographic();
			else
			{
				return null;
			}
		}

		// Unparseable cell size text falls back to 1 so the extents can still be shown; the
		// exception is swallowed.
		double gridSize = 1.;//might as well try something else
		try
		{
			gridSize = Double.parseDouble(jFormattedTextFieldGridSize.getText().trim());
		}
		catch (Exception exception)
		{
		}
		// Rounding uses the cell size on both axes, and the half-step offset is half of it. For
		// example, a cell size of 2000 gives an interval of (2000, 2000) and an offset of (1000,
		// 1000). With rounding off, both are null.
		IXYPoint cellSizeIterval = jCheckBoxRoundExtents.isSelected() ? new XYPoint(gridSize, gridSize) : null;
		IXYPoint halfStepAdj = cellSizeIterval == null || !jCheckBoxHalfStepAdjustment.isSelected() ? null : new XYPoint(gridSize / 2., gridSize / 2.);

		MinMaxBox mmb = null;
		// The map rectangle is already in lon/lat, so it is projected directly with rounding
		// applied.
		if (jRadioButtonExtentsTypeMapPanel.isSelected())
		{
			mmb = _mapPanelRect.getMinMaxBoxInGivenCoordSystem(false, false, currentCoordConverter, cellSizeIterval, halfStepAdj);
		}
		else if (jRadioButtonExtentsTypeCustom.isSelected() && _customExtents != null && !Double.isNaN(_customExtents.min().getLon()) && !Double.isNaN(_customExtents.min().getLat()) && !Double.isNaN(_customExtents.max().getLon()) && !Double.isNaN(_customExtents.max().getLat()))
		{
			// The custom box is used only when all four corner values are numbers. Otherwise
			// control falls to the data branch, so a first switch into Custom shows the source TIN
			// extents.
			mmb = _customExtents.getMinMaxBoxInGivenCoordSystem(false, false, currentCoordConverter, cellSizeIterval, halfStepAdj);
		}
		else
		{
			// Data branch: builds an XY box from the polygon or from the grid hull, then rounds it
			// by passing through lon/lat.
			mmb = new MinMaxBox();
			IXYPoint pntOut = new XYPoint();

			if (jRadioButtonExtentsTypePolygonRect.isSelected())
			{
				// Each vertex is projected and the box is widened to cover it. pntOut is reused as
				// the output point for every vertex.
				for (ILatLonPoint pnt : this._definedPolygon)
				{
					pntOut = currentCoordConverter.LLToXY(pnt.getLon(), pnt.getLat(), pntOut);
					if (mmb.min().getX() > pntOut.getX()) mmb.min().setX(pntOut.getX());
					if (mmb.min().getY() > pntOut.getY()) mmb.min().setY(pntOut.getY());
					if (mmb.max().getX() < pntOut.getX()) mmb.max().setX(pntOut.getX());
					if (mmb.max().getY() < pntOut.getY()) mmb.max().setY(pntOut.getY());
				}
			}
			else //source grid
			{
				// The hull box is rebuilt from its four corners: min, max, the min-X/max-Y corner
				// and the max-X/min-Y corner.
				MinMaxBox hullExtentXY = this._tinGrid.getHullExtentXY(currentCoordConverter);
				mmb.include(hullExtentXY.min());
				mmb.include(hullExtentXY.max());
				pntOut.setXY(hullExtentXY.min().getX(), hullExtentXY.max().getY());
				mmb.include(pntOut);
				pntOut.setXY(hullExtentXY.max().getX(), hullExtentXY.min().getY());
				mmb.include(pntOut);
			}

			// The round trip through lon/lat lets the same getMinMaxBoxInGivenCoordSystem call
			// apply cell rounding and the half-step offset, as in the map and custom branches.
			MinMaxBoxLL mmbLL = mmb.getMinMaxBoxLLFromGivenCoordSystem(true, currentCoordConverter);
			mmb = mmbLL.getMinMaxBoxInGivenCoordSystem(false, false, currentCoordConverter, cellSizeIterval, halfStepAdj);
		}
		// For lon/lat output, the projected box is converted back and lon/lat are written into the
		// X and Y slots of the same box. Callers therefore read X as longitude and Y as latitude.
		if (wantLL)
		{
			MinMaxBoxLL mmbLL = mmb.getMinMaxBoxLLFromGivenCoordSystem(false, currentCoordConverter);
			mmb.min().setXY(mmbLL.min().getLon(), mmbLL.min().getLat());
			mmb.max().setXY(mmbLL.max().getLon(), mmbLL.max().getLat());
		}

		return mmb;
	}

	/**
	 * For every source except Custom, this returns the data-derived projection box. For Custom,
	 * lon/lat input is projected with rounding, and a parse failure is swallowed, returning the
	 * box as first constructed. Projection input is taken as typed without rounding, and a
	 * non-numeric corner throws NumberFormatException to the caller.
	 */
	protected MinMaxBox getXYExtentsFromPanel()
	{
		ICoordinateConversion cc = getCurrentCoordConverter();
		if (!jRadioButtonExtentsTypeCustom.isSelected())
		{
			return getExtentsFromData(false);
		}
		else
		{
			MinMaxBox mmb = new MinMaxBox();
			double gridSize = 1.;//might as well try something else
			try
			{
				gridSize = Double.parseDouble(jFormattedTextFieldGridSize.getText().trim());
			}
			catch (Exception exception)
			{
			}
			// The interval and the offset are used only by the lon/lat branch below.
			IXYPoint cellSizeIterval = jCheckBoxRoundExtents.isSelected() ? new XYPoint(gridSize, gridSize) : null;
			IXYPoint halfStepAdj = cellSizeIterval == null || !jCheckBoxHalfStepAdjustment.isSelected() ? null : new XYPoint(gridSize / 2., gridSize / 2.);

			if (jRadioButtonExtentsUnitsLL.isSelected())
			{
				try
				{
					MinMaxBoxLL mmbLL = new MinMaxBoxLL();
					double x = Double.parseDouble(jFormattedTextFieldRectX1.getText().trim());
					double y = Double.parseDouble(jFormattedTextFieldRectY1.getText().trim());
					mmbLL.min().setLonLat(x, y);
					x = Double.parseDouble(jFormattedTextFieldRectX2.getText().trim());
					y = Double.parseDouble(jFormattedTextFieldRectY2.getText().trim());
					mmbLL.max().setLonLat(x, y);

					mmb = mmbLL.getMinMaxBoxInGivenCoordSystem(false, cc, cellSizeIterval, halfStepAdj);
				}
				catch (Exception exception)
				{
				}

			}
			else
			{
				double x = Double.parseDouble(jFormattedTextFieldRectX1.getText().trim());
				double y = Double.parseDouble(jFormattedTextFieldRectY1.getText().trim());
				mmb.min().setXY(x, y);
				x = Double.parseDouble(jFormattedTextFieldRectX2.getText().trim());
				y = Double.parseDouble(jFormattedTextFieldRectY2.getText().trim());
				mmb.max().setXY(x, y);

			}
			return mmb;
		}
	}

	/**
	 * Reads the four corner fields as a lon/lat box, whatever the extents source. In lon/lat units
	 * a parse failure is swallowed, leaving any corner not yet set at its initial value. In
	 * projection units the corners are converted with the current converter, and a bad value
	 * throws NumberFormatException.
	 */
	protected MinMaxBoxLL getLLExtentsFromPanel()
	{
		ICoordinateConversion cc = getCurrentCoordConverter();
		MinMaxBoxLL mmbLL = new MinMaxBoxLL();
		if (jRadioButtonExtentsUnitsLL.isSelected())
		{
			try
			{
				double x = Double.parseDouble(jFormattedTextFieldRectX1.getText().trim());
				double y = Double.parseDouble(jFormattedTextFieldRectY1.getText().trim());
				mmbLL.min().setLonLat(x, y);
				x = Double.parseDouble(jFormattedTextFieldRectX2.getText().trim());
				y = Double.parseDouble(jFormattedTextFieldRectY2.getText().trim());
				mmbLL.max().setLonLat(x, y);
			}
			catch (Exception exception)
			{
			}
		}
		else
		{
			MinMaxBox mmb = new MinMaxBox();
			double x = Double.parseDouble(jFormattedTextFieldRectX1.getText().trim());
			double y = Double.parseDouble(jFormattedTextFieldRectY1.getText().trim());
			mmb.min().setXY(x, y);
			x = Double.parseDouble(jFormattedTextFieldRectX2.getText().trim());
			y = Double.parseDouble(jFormattedTextFieldRectY2.getText().trim());
			mmb.max().setXY(x, y);
			mmbLL = mmb.getMinMaxBoxLLFromGivenCoordSystem(false, cc);
		}

		return mmbLL;
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.ButtonGroup buttonGroupExtentsUnits;
	/**
	 * Holds the four extents-source radio buttons, so only one source is active.
	 */
	private javax.swing.ButtonGroup buttonGroupSourceGrid;
	private javax.swing.ButtonGroup buttonGroupTargetLoc;
	private javax.swing.ButtonGroup buttonGroupTargetType;
	protected javax.swing.JButton jButtonNewCoordinateDefinition;
	protected javax.swing.JButton jButtonSetDefaultPattern;
	protected javax.swing.JCheckBox jCheckBoxHalfStepAdjustment;
	protected javax.swing.JCheckBox jCheckBoxRoundExtents;
	/**
	 * Coordinate system definitions. The selection drives getCurrentCoordConverter, and
	 * redoDropdownList keeps it across rebuilds when it can.
	 */
	protected javax.swing.JComboBox<ICoordinateSystemDefinition> jComboBoxCoordinateSystems;
	/**
	 * Cell size in the selected system's units. Several methods parse its text, each with its own
	 * fallback for bad input.
	 */
	protected javax.swing.JFormattedTextField jFormattedTextFieldGridSize;
	protected javax.swing.JFormattedTextField jFormattedTextFieldRectX1;
	protected javax.swing.JFormattedTextField jFormattedTextFieldRectX2;
	protected javax.swing.JFormattedTextField jFormattedTextFieldRectY1;
	protected javax.swing.JFormattedTextField jFormattedTextFieldRectY2;
	protected javax.swing.JLabel jLabel1;
	protected javax.swing.JLabel jLabelExtentsType;
	protected javax.swing.JLabel jLabelExtentsUnits;
	protected javax.swing.JLabel jLabelFilenamePattern;
	protected javax.swing.JLabel jLabelGridSize;
	protected javax.swing.JLabel jLabelGridSizeUnits;
	protected javax.swing.JLabel jLabelRectX1;
	protected javax.swing.JLabel jLabelRectX2;
	protected javax.swing.JLabel jLabelRectY1;
	protected javax.swing.JLabel jLabelRectY2;
	protected javax.swing.JLabel jLabelSampleFilename;
	protected javax.swing.JRadioButton jRadioButtonExtentsTypeCustom;
	protected javax.swing.JRadioButton jRadioButtonExtentsTypeMapPanel;
	protected javax.swing.JRadioButton jRadioButtonExtentsTypePolygonRect;
	protected javax.swing.JRadioButton jRadioButtonExtentsTypeSourceTin;
	protected javax.swing.JRadioButton jRadioButtonExtentsUnitsLL;
	protected javax.swing.JRadioButton jRadioButtonExtentsUnitsTargetGrid;
	protected javax.swing.JScrollPane jScrollPane3;
	protected javax.swing.JTextField jTextFieldFilenamePattern;
	/**
	 * Read-only sample filename. It holds "invalid pattern" when the pattern cannot be expanded,
	 * and isValid checks for that text.
	 */
	protected javax.swing.JTextField jTextFieldSampleFilename;
	/**
	 * HTML pane that updateWarnings fills.
	 */
	private javax.swing.JTextPane jTextPaneWarningsAndErrors;
	// End of variables declaration//GEN-END:variables

	private void initComponents()
	{
		//GEN-BEGIN:initComponents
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
		jLabelFilenamePattern = new javax.swing.JLabel();
		jTextFieldFilenamePattern = new javax.swing.JTextField();
		jButtonSetDefaultPattern = new javax.swing.JButton();
		jTextFieldSampleFilename = new javax.swing.JTextField();
		jLabelSampleFilename = new javax.swing.JLabel();
		jComboBoxCoordinateSystems = new javax.swing.JComboBox<ICoordinateSystemDefinition>();
		jLabel1 = new javax.swing.JLabel();
		jLabelGridSize = new javax.swing.JLabel();
		jFormattedTextFieldGridSize = new javax.swing.JFormattedTextField();
		jLabelGridSizeUnits = new javax.swing.JLabel();
		jScrollPane3 = new javax.swing.JScrollPane();
		jTextPaneWarningsAndErrors = new javax.swing.JTextPane();
		jButtonNewCoordinateDefinition = new javax.swing.JButton();
		jCheckBoxRoundExtents = new javax.swing.JCheckBox();
		jCheckBoxHalfStepAdjustment = new javax.swing.JCheckBox();

		jLabelExtentsType.setText("Target Extents From:");

		// Each extents-source button joins the same group, and its handler recomputes the corner
		// fields.
		buttonGroupSourceGrid.add(jRadioButtonExtentsTypeSourceTin);
		jRadioButtonExtentsTypeSourceTin.setText("Source TIN");
		jRadioButtonExtentsTypeSourceTin.setToolTipText("This uses the original TIN at the current position to determine the extents of the target TIN required to encompass the source TIN.");
		jRadioButtonExtentsTypeSourceTin.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jRadioButtonExtentsTypeSourceTinActionPerformed(evt);
			}
		});

		buttonGroupSourceGrid.add(jRadioButtonExtentsTypeMapPanel);
		jRadioButtonExtentsTypeMapPanel.setText("Source Map Window");
		jRadioButtonExtentsTypeMapPanel.setToolTipText("This creates a target TIN large enough to encompass the entire Map Window in the current projection.");
		jRadioButtonExtentsTypeMapPanel.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jRadioButtonExtentsTypeMapPanelActionPerformed(evt);
			}
		});

		buttonGroupSourceGrid.add(jRadioButtonExtentsTypeCustom);
		jRadioButtonExtentsTypeCustom.setText("Custom");
		jRadioButtonExtentsTypeCustom.setToolTipText("Use this to define a custom rectangle that encompasses the portion of the target TIN of interest. ");
		jRadioButtonExtentsTypeCustom.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jRadioButtonExtentsTypeCustomActionPerformed(evt);
			}
		});

		buttonGroupSourceGrid.add(jRadioButtonExtentsTypePolygonRect);
		jRadioButtonExtentsTypePolygonRect.setText("Defined Polygon");
		jRadioButtonExtentsTypePolygonRect.setToolTipText("This creates a target TIN large enough to encompass the defined polygon in the current projection.");
		jRadioButtonExtentsTypePolygonRect.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jRadioButtonExtentsTypePolygonRectActionPerformed(evt);
			}
		});

		// The unit buttons share a group. Switching shows the current extents in the other unit.
		buttonGroupExtentsUnits.add(jRadioButtonExtentsUnitsLL);
		jRadioButtonExtentsUnitsLL.setText("lat/lon");
		jRadioButtonExtentsUnitsLL.setToolTipText("Define the coordinate points in longitude & latitude");
		jRadioButtonExtentsUnitsLL.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jRadioButtonExtentsUnitsLLActionPerformed(evt);
			}
		});

		buttonGroupExtentsUnits.add(jRadioButtonExtentsUnitsTargetGrid);
		jRadioButtonExtentsUnitsTargetGrid.setText("Projection Coordinates");
		jRadioButtonExtentsUnitsTargetGrid.setToolTipText("Uses a 1/40 LFM grid for the coordinate definition");
		jRadioButtonExtentsUnitsTargetGrid.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jRadioButtonExtentsUnitsTargetGridActionPerformed(evt);
			}
		});

		// Corner fields refresh the visual cues, and through them the warnings, when focus leaves.
		jFormattedTextFieldRectX1.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("0.####"))));
		jFormattedTextFieldRectX1.addFocusListener(new java.awt.event.FocusAdapter()
		{
			public void focusLost(java.awt.event.FocusEvent evt)
			{
				jFormattedTextFieldRectX1FocusLost(evt);
			}
		});

		jLabelRectX1.setText("Lower Left Longitude:");

		jLabelRectY1.setText("Lower Left Latitude:");

		jFormattedTextFieldRectY1.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("0.####"))));
		jFormattedTextFieldRectY1.addFocusListener(new java.awt.event.FocusAdapter()
		{
			public void focusLost(java.awt.event.FocusEvent evt)
			{
				jFormattedTextFieldRectY1FocusLost(evt);
			}
		});

		jLabelRectX2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		jLabelRectX2.setText("Upper Right Longitude:");

		jLabelRectY2.setText("Upper Right Latitude:");

		jFormattedTextFieldRectX2.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("0.####"))));
		jFormattedTextFieldRectX2.addFocusListener(new java.awt.event.FocusAdapter()
		{
			public void focusLost(java.awt.event.FocusEvent evt)
			{
				jFormattedTextFieldRectX2FocusLost(evt);
			}
		});

		jFormattedTextFieldRectY2.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("0.####"))));
		jFormattedTextFieldRectY2.addFocusListener(new java.awt.event.FocusAdapter()
		{
			public void focusLost(java.awt.event.FocusEvent evt)
			{
				jFormattedTextFieldRectY2FocusLost(evt);
			}
		});

		jLabelExtentsUnits.setText("Input/Show Target Extents in:");

		jLabelFilenamePattern.setText("Output file pattern:");

		// Initial pattern text. setDefaults replaces it from the settings when the panel is wired.
		jTextFieldFilenamePattern.setText("%l%b%ddMMMyyyy_HHmm%.%e");
		jTextFieldFilenamePattern.setToolTipText("<html>Use a Java Date format string to act as a placeholder for the filename.<br>\nAn example would be as %ddMMMyyyy%<br>\nIt is possible to segregate the images into different directories<br>\nby using a format string such as 'C:\\%yyyy_MM%\\%ddMMMyyyyHHmm%<br>\nUse:<br>\n%nnn% for sequence number (number of n's sets width of number)<br>\n%t% for temporary directory<br>\n%durfmt1% for duration such as 1HR<br>\n%durfmt2% for duration that follows the XML schema 'duration' standard<br>\n%s:[any valid java date format]% to use the start time of the TIN<br>\n%e:[any valid java date format]% to use the end  time of the TIN (the 'e:' is optional)<br>\n</html>\n");
		jTextFieldFilenamePattern.addFocusListener(new java.awt.event.FocusAdapter()
		{
			public void focusLost(java.awt.event.FocusEvent evt)
			{
				jTextFieldFilenamePatternFocusLost(evt);
			}
		});

		jButtonSetDefaultPattern.setText("Default pattern");
		jButtonSetDefaultPattern.setToolTipText("Press this to set the fileanme pattern back to default");
		jButtonSetDefaultPattern.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jButtonSetDefaultPatternActionPerformed(evt);
			}
		});

		jTextFieldSampleFilename.setEditable(false);
		jTextFieldSampleFilename.setText("C:\\studies\\red\\hmr52\\align240-18Jul2013_0100.tin");
		jTextFieldSampleFilename.setToolTipText("This shows a sample of the filename that would be created for the given file pattern.");

		jLabelSampleFilename.setText("Sample output filename:");

		// The combo starts empty, so setVisualCues would disable the panel until redoDropdownList
		// fills it.
		jComboBoxCoordinateSystems.setModel(new DefaultComboBoxModel<ICoordinateSystemDefinition>(new Vector()));
		jComboBoxCoordinateSystems.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jComboBoxCoordinateSystemsActionPerformed(evt);
			}
		});

		jLabel1.setText("Projection Coordinate System:");

		jLabelGridSize.setText("Grid Cell Size:");
		jLabelGridSize.setToolTipText("This is the grid cell size in the X direction");

		// Cell size uses the same four-decimal format as the corners, and it refreshes cues when
		// focus leaves.
		jFormattedTextFieldGridSize.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("0.####"))));
		jFormattedTextFieldGridSize.setToolTipText("This is the grid cell size in the units defined by the selected projection");
		jFormattedTextFieldGridSize.addFocusListener(new java.awt.event.FocusAdapter()
		{
			public void focusLost(java.awt.event.FocusEvent evt)
			{
				jFormattedTextFieldGridSizeFocusLost(evt);
			}
		});

		jLabelGridSizeUnits.setText("Units");
		jLabelGridSizeUnits.setToolTipText("The units that the grid is defined in.");

		jTextPaneWarningsAndErrors.setEditable(false);
		jTextPaneWarningsAndErrors.setMinimumSize(new java.awt.Dimension(6, 70));
		jTextPaneWarningsAndErrors.setPreferredSize(new java.awt.Dimension(6, 90));
		jScrollPane3.setViewportView(jTextPaneWarningsAndErrors);

		jButtonNewCoordinateDefinition.setText("Edit...");
		jButtonNewCoordinateDefinition.setToolTipText("Select this to edit the list of available coordinate converters");
		jButtonNewCoordinateDefinition.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jButtonNewCoordinateDefinitionActionPerformed(evt);
			}
		});

		// The rounding and half-step checkboxes have no listeners of their own. Their state is
		// read the next time extents, warnings or cues are recomputed.
		jCheckBoxRoundExtents.setText("Round Extents Based on Cell Size");
		jCheckBoxRoundExtents.setToolTipText("<html>\nNormally the extents are rounded so that the resultant<br>\ngrid coordinates are a multiple of the cell size. If this is unchecked,<br>\nthe resultant grid created is based on the raw extents.\n</html>");

		jCheckBoxHalfStepAdjustment.setText("1/2 Step Cell Adjustment");
		jCheckBoxHalfStepAdjustment.setToolTipText("<html>\nSelect this to shift the grid by a half cell<br>\nso that the cell centers are at intervals<br>\nof .5, 1.5, 2.5 etc.\n</html>");

		// Vertical order: combo row, extents source, units, two corner rows, cell size with half
		// step, rounding, pattern, sample, then the warnings pane taking the spare height.
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addComponent(jScrollPane3, javax.swing.GroupLayout.Alignment.TRAILING)
			.addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addGap(10, 10, 10)
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
							.addGroup(layout.createSequentialGroup()
								.addComponent(jLabelExtentsUnits)
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jRadioButtonExtentsUnitsLL)
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(jRadioButtonExtentsUnitsTargetGrid))
							.addGroup(layout.createSequentialGroup()
								.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
									.addComponent(jLabelRectY1)
									.addComponent(jLabelRectX1)
									.addComponent(jLabelGridSize))
								.addGap(18, 18, 18)
								.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
									.addComponent(jFormattedTextFieldRectX1)
									.addComponent(jFormattedTextFieldRectY1, javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE)
									.addComponent(jFormattedTextFieldGridSize, javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
									.addComponent(jLabelRectX2)
									.addComponent(jLabelRectY2)
									.addComponent(jLabelGridSizeUnits, javax.swing.GroupLayout.PREFERRED_SIZE, 135, javax.swing.GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
									.addComponent(jCheckBoxHalfStepAdjustment)
									.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
										.addComponent(jFormattedTextFieldRectX2)
										.addComponent(jFormattedTextFieldRectY2, javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE))))))
					.addGroup(layout.createSequentialGroup()
						.addComponent(jLabelExtentsType, javax.swing.GroupLayout.PREFERRED_SIZE, 132, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jRadioButtonExtentsTypeMapPanel)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jRadioButtonExtentsTypeSourceTin)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jRadioButtonExtentsTypePolygonRect)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jRadioButtonExtentsTypeCustom)))
				.addGap(0, 0, Short.MAX_VALUE))
			.addGroup(layout.createSequentialGroup()
				.addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 184, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jComboBoxCoordinateSystems, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jButtonNewCoordinateDefinition))
			.addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(jLabelSampleFilename)
					.addComponent(jLabelFilenamePattern, javax.swing.GroupLayout.PREFERRED_SIZE, 149, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(jTextFieldSampleFilename, javax.swing.GroupLayout.DEFAULT_SIZE, 408, Short.MAX_VALUE)
					.addComponent(jTextFieldFilenamePattern))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jButtonSetDefaultPattern))
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jCheckBoxRoundExtents)
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(jComboBoxCoordinateSystems, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabel1)
					.addComponent(jButtonNewCoordinateDefinition))
				.addGap(3, 3, 3)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(jLabelExtentsType)
					.addComponent(jRadioButtonExtentsTypeSourceTin)
					.addComponent(jRadioButtonExtentsTypeMapPanel)
					.addComponent(jRadioButtonExtentsTypeCustom)
					.addComponent(jRadioButtonExtentsTypePolygonRect))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
					.addComponent(jLabelExtentsUnits)
					.addComponent(jRadioButtonExtentsUnitsLL)
					.addComponent(jRadioButtonExtentsUnitsTargetGrid))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
					.addComponent(jLabelRectX1)
					.addComponent(jFormattedTextFieldRectX1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabelRectX2)
					.addComponent(jFormattedTextFieldRectX2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
					.addComponent(jLabelRectY1)
					.addComponent(jFormattedTextFieldRectY1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabelRectY2)
					.addComponent(jFormattedTextFieldRectY2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
					.addComponent(jLabelGridSize)
					.addComponent(jFormattedTextFieldGridSize, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabelGridSizeUnits)
					.addComponent(jCheckBoxHalfStepAdjustment))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jCheckBoxRoundExtents)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(jTextFieldFilenamePattern, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabelFilenamePattern)
					.addComponent(jButtonSetDefaultPattern))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(jLabelSampleFilename)
					.addComponent(jTextFieldSampleFilename, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE))
		);
	}//GEN-END:initComponents

	private void jRadioButtonExtentsTypeMapPanelActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jRadioButtonExtentsTypeMapPanelActionPerformed
	{//GEN-HEADEREND:event_jRadioButtonExtentsTypeMapPanelActionPerformed
		// Before leaving Custom, the typed corners are stored as lon/lat so that choosing Custom
		// again can show them.
		if (_lastExtentsWasCustom)
		{
			_customExtents = getLLExtentsFromPanel();
		}
		_lastExtentsWasCustom = false;
		adjustCoordinates();
		setVisualCues();
	}//GEN-LAST:event_jRadioButtonExtentsTypeMapPanelActionPerformed

	private void jRadioButtonExtentsTypeSourceTinActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jRadioButtonExtentsTypeSourceTinActionPerformed
	{//GEN-HEADEREND:event_jRadioButtonExtentsTypeSourceTinActionPerformed
		if (_lastExtentsWasCustom)
		{
			_customExtents = getLLExtentsFromPanel();
		}
		_lastExtentsWasCustom = false;
		adjustCoordinates();
		setVisualCues();
	}//GEN-LAST:event_jRadioButtonExtentsTypeSourceTinActionPerformed

	private void jRadioButtonExtentsTypePolygonRectActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jRadioButtonExtentsTypePolygonRectActionPerformed
	{//GEN-HEADEREND:event_jRadioButtonExtentsTypePolygonRectActionPerformed
		if (_lastExtentsWasCustom)
		{
			_customExtents = getLLExtentsFromPanel();
		}
		_lastExtentsWasCustom = false;
		adjustCoordinates();
		setVisualCues();
	}//GEN-LAST:event_jRadioButtonExtentsTypePolygonRectActionPerformed

	private void jRadioButtonExtentsTypeCustomActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jRadioButtonExtentsTypeCustomActionPerformed
	{//GEN-HEADEREND:event_jRadioButtonExtentsTypeCustomActionPerformed
		// Fields are filled before the flag is set. A remembered custom box is shown if there is
		// one, and otherwise the data extents are shown for editing.
		adjustCoordinates();
		setVisualCues();
		_lastExtentsWasCustom = true; //don't set custom extents in here so we can lose the last values and replace with data
	}//GEN-LAST:event_jRadioButtonExtentsTypeCustomActionPerformed

	private void jRadioButtonExtentsUnitsLLActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jRadioButtonExtentsUnitsLLActionPerformed
	{//GEN-HEADEREND:event_jRadioButtonExtentsUnitsLLActionPerformed
		// Recomputes the fields from the current source in the newly chosen unit, then relabels
		// them.
		adjustCoordinates();
		setVisualCues();
	}//GEN-LAST:event_jRadioButtonExtentsUnitsLLActionPerformed

	private void jRadioButtonExtentsUnitsTargetGridActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jRadioButtonExtentsUnitsTargetGridActionPerformed
	{//GEN-HEADEREND:event_jRadioButtonExtentsUnitsTargetGridActionPerformed
		adjustCoordinates();
		setVisualCues();
	}//GEN-LAST:event_jRadioButtonExtentsUnitsTargetGridActionPerformed

	private void jButtonSetDefaultPatternActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonSetDefaultPatternActionPerformed
	{//GEN-HEADEREND:event_jButtonSetDefaultPatternActionPerformed
		// Restores a fixed pattern and refreshes the sample. setText also fires the pattern
		// listener when the panel is wired.
		jTextFieldFilenamePattern.setText("%t%%durfmt1%_%e:yyyyMMMdd_HHmm%.tin");
		setSamplePattern();
	}//GEN-LAST:event_jButtonSetDefaultPatternActionPerformed

	private void jTextFieldFilenamePatternFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_jTextFieldFilenamePatternFocusLost
	{//GEN-HEADEREND:event_jTextFieldFilenamePatternFocusLost
		// Refreshes the sample when the pattern field loses focus.
		setSamplePattern();
	}//GEN-LAST:event_jTextFieldFilenamePatternFocusLost

	private void jComboBoxCoordinateSystemsActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jComboBoxCoordinateSystemsActionPerformed
	{//GEN-HEADEREND:event_jComboBoxCoordinateSystemsActionPerformed
		// Reads the new selection. ccCurr already reflects it, while _lastCC still holds the
		// previous system.
		ICoordinateSystemDefinition csd = (ICoordinateSystemDefinition) jComboBoxCoordinateSystems.getSelectedItem();
		ICoordinateConversion ccCurr = getCurrentCoordConverter();
		boolean converted = false;
		// switch grid distances based on the diff between coord systems.....
		if (_lastCC != null && ccCurr != null && !Double.isNaN(_lastCC.getUnitMultiplier()) && !Double.isNaN(ccCurr.getUnitMultiplier()))
		{
			try
			{
				// Rescales the typed size by the ratio of the unit multipliers. For example, 2000
				// with a previous multiplier of 1 and a new one of 1000 gives 2000 * 1 / 1000 = 2.
				// Blank or bad text throws here and leaves converted false.
				double gridSize = Double.parseDouble(jFormattedTextFieldGridSize.getText().trim());
				gridSize = gridSize * _lastCC.getUnitMultiplier() / ccCurr.getUnitMultiplier();
				jFormattedTextFieldGridSize.setValue(gridSize);
				converted = true;
			}
			catch (Exception exception)
			{
			}
		}
		// With no previous converter, a NaN multiplier or unparseable text, the new definition's
		// default spacing is used. If that default is NaN, the field is blanked.
		if (!converted)
		{
			if (!Double.isNaN(csd.getDefaultGridSpacing()))
			{
				jFormattedTextFieldGridSize.setValue(csd.getDefaultGridSpacing());
			}
			else
			{
				jFormattedTextFieldGridSize.setText("");
			}
		}

		_customExtents = null;//this is no longer valid
		// Fields are recomputed in the new system before _lastCC moves on.
		adjustCoordinates();
		setVisualCues();
		// Stored last, so the next change converts from this system.
		_lastCC = getCurrentCoordConverter();
	}//GEN-LAST:event_jComboBoxCoordinateSystemsActionPerformed

	private void jButtonNewCoordinateDefinitionActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonNewCoordinateDefinitionActionPerformed
	{//GEN-HEADEREND:event_jButtonNewCoordinateDefinitionActionPerformed
		ICoordinateSystemDefinition csd = (ICoordinateSystemDefinition) jComboBoxCoordinateSystems.getSelectedItem();
		// The dialog opens on the current definition's name, or on none when nothing is selected.
		CoordinateSystemDefinitionDialog csdd = new CoordinateSystemDefinitionDialog(null, true, WorkstationManager.getWorkstationManager().getCoordinateSystemManager(), csd == null ? null : csd.getName(), false, WorkstationManager.getWorkstationManager().getProjectDirectory());
		csdd.setLocationRelativeTo(this);
		csdd.setVisible(true);
		// Only an OK exit rebuilds the list, preferring the definition chosen in the dialog.
		if (csdd.getExitOption() == JOptionPane.OK_OPTION)
		{
			redoDropdownList(csdd.getSelectedCoordinateSystemDefinition());
			setVisualCues();
		}
	}//GEN-LAST:event_jButtonNewCoordinateDefinitionActionPerformed

	private void jFormattedTextFieldRectX1FocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_jFormattedTextFieldRectX1FocusLost
	{//GEN-HEADEREND:event_jFormattedTextFieldRectX1FocusLost
		// Focus loss on any corner or on the cell size refreshes enabling and warnings.
		setVisualCues();
	}//GEN-LAST:event_jFormattedTextFieldRectX1FocusLost

	private void jFormattedTextFieldRectX2FocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_jFormattedTextFieldRectX2FocusLost
	{//GEN-HEADEREND:event_jFormattedTextFieldRectX2FocusLost
		setVisualCues();
	}//GEN-LAST:event_jFormattedTextFieldRectX2FocusLost

	private void jFormattedTextFieldRectY1FocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_jFormattedTextFieldRectY1FocusLost
	{//GEN-HEADEREND:event_jFormattedTextFieldRectY1FocusLost
		setVisualCues();
	}//GEN-LAST:event_jFormattedTextFieldRectY1FocusLost

	private void jFormattedTextFieldRectY2FocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_jFormattedTextFieldRectY2FocusLost
	{//GEN-HEADEREND:event_jFormattedTextFieldRectY2FocusLost
		setVisualCues();
	}//GEN-LAST:event_jFormattedTextFieldRectY2FocusLost

	private void jFormattedTextFieldGridSizeFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_jFormattedTextFieldGridSizeFocusLost
	{//GEN-HEADEREND:event_jFormattedTextFieldGridSizeFocusLost
		setVisualCues();
	}//GEN-LAST:event_jFormattedTextFieldGridSizeFocusLost

	// fill the list with everything that is available in our workstationmanager
	protected void redoDropdownList(ICoordinateSystemDefinition defaultCoordinateSystem)
	{
		// Captured before the model is replaced, so the selection can be kept.
		ICoordinateSystemDefinition previousSelection = (ICoordinateSystemDefinition) jComboBoxCoordinateSystems.getSelectedItem();
		// The supported and unsupported lists are rebuilt from scratch. The converter cache is
		// kept, so converters built earlier are reused.
		this._supportedCC.clear();
		this._unsupportedCC.clear();
		Map<String, ICoordinateSystemDefinition> csdValues = WorkstationManager.getWorkstationManager().getCoordinateSystemManager().getCoordinateSystemDefinitions();
		for (Map.Entry<String, ICoordinateSystemDefinition> csd : csdValues.entrySet())
		{
			try
			{
				// A converter is built only on a cache miss. A failure in getWkt, in the
				// constructor or in canSupport sends the definition to _invalidCC.
				ICoordinateConversion cc = _validCoordinateConverters.get(csd.getValue().getWkt().toLowerCase());
				if (cc == null)
				{
					cc = new GeotoolsCoordinateConverter(csd.getValue().getWkt());
					_validCoordinateConverters.put(csd.getValue().getWkt().toLowerCase(), cc);
				}
				if (_settings.canSupport(cc))
				{
					this._supportedCC.add(csd.getValue());
				}
				else
				{
					this._unsupportedCC.add(csd.getValue());
				}
			}
			catch (Exception e3)
			{ // no converter could be built from this definition
				_invalidCC.add(csd.getValue());
			}
		}
		// Only supported definitions are offered.
		Vector<ICoordinateSystemDefinition> coordSystems = new Vector<ICoordinateSystemDefinition>(this._supportedCC);
		jComboBoxCoordinateSystems.setModel(new DefaultComboBoxModel<ICoordinateSystemDefinition>(coordSystems));
		// Selection priority: the given definition, then the previous selection, then the one
		// named in the settings, then the first entry. With an empty list nothing is selected.
		// contains uses equals.
		if (defaultCoordinateSystem != null && coordSystems.contains(defaultCoordinateSystem))
		{ // this would be the just added one
			jComboBoxCoordinateSystems.setSelectedItem(defaultCoordinateSystem);
		}
		else if (previousSelection != null && coordSystems.contains(previousSelection))
		{
			jComboBoxCoordinateSystems.setSelectedItem(previousSelection);
		}
		else
		{
			// The settings name is matched against definition names, as in setDefaults.
			String wktName = _settings.getWktName();
			ICoordinateSystemDefinition csdCur = null;
			if (wktName != null)
			{
				for (ICoordinateSystemDefinition csd : this._supportedCC)
				{
					if (wktName.equals(csd.getName()))
					{
						csdCur = csd;
						break;
					}
				}
			}
			if (csdCur != null)
			{
				jComboBoxCoordinateSystems.setSelectedItem(csdCur);
			}
			else if (!coordSystems.isEmpty())
			{
				jComboBoxCoordinateSystems.setSelectedIndex(0);
			}
		}

	}

	protected ICoordinateConversion getCurrentCoordConverter()
	{
		// A selected definition with no cache entry also yields null.
		ICoordinateSystemDefinition selectedItem = (ICoordinateSystemDefinition) this.jComboBoxCoordinateSystems.getSelectedItem();
		// Null when nothing is selected.
		return selectedItem == null ? null : _validCoordinateConverters.get(selectedItem.getWkt().toLowerCase());
	}

	protected String getGridInfo()
	{
		try
		{
			Dimension d = getResultantGridSize();
			// Width times height is taken as long, so large grids do not overflow int. For
			// example, 50000 x 50000 = 2,500,000,000, which exceeds the int range.
			String retVal = "Computed grid size is " + d.width + " X " + d.height + " for a total count of " + ((long) d.width) * ((long) d.height) + " points";
			// Above 2,000,000 points a bold warning is prefixed. For example, 2000 x 1001 =
			// 2,002,000 triggers it. saveSettings asks for confirmation above the same count.
			if (((long) d.width) * ((long) d.height) > 2000000)
			{
				retVal = "<b>Warning. The computed grid contains a very large point count.</b><br>" + retVal;
			}
			return retVal;
		}
		catch (Exception exception)
		{
			// Any failure, including a null size from getResultantGridSize, yields an empty
			// string, so updateWarnings omits the grid line.
			return "";
		}
	}

	protected Dimension getResultantGridSize()
	{
		try
		{
			// Uses the lon/lat box read from the fields, whatever the source, so the count
			// reflects what is shown.
			MinMaxBoxLL mmbLL = getLLExtentsFromPanel();
			// Unlike getExtentsFromData, a bad cell size is not replaced by 1; it makes the whole
			// method return null.
			double gridSize = Double.parseDouble(jFormattedTextFieldGridSize.getText().trim());
			IXYPoint cellSizeIterval = jCheckBoxRoundExtents.isSelected() ? new XYPoint(gridSize, gridSize) : null;
			IXYPoint halfStepAdj = cellSizeIterval == null || !jCheckBoxHalfStepAdjustment.isSelected() ? null : new XYPoint(gridSize / 2., gridSize / 2.);
			ICoordinateConversion cc = getCurrentCoordConverter();
			MinMaxBox mmb = mmbLL.getMinMaxBoxInGivenCoordSystem(true, cc, cellSizeIterval, halfStepAdj);
			// Points per axis equal the rounded span over the cell size, plus one. For example, X
			// from 0 to 10000 with a cell size of 2000 gives round(5) + 1 = 6 points.
			long xcount = Math.round((mmb.max().getX() - mmb.min().getX()) / gridSize) + 1L;
			long ycount = Math.round((mmb.max().getY() - mmb.min().getY()) / gridSize) + 1L;
			return new Dimension((int) xcount, (int) ycount);
		}
		catch (Exception ex)
		{
			// Any parse or conversion failure gives null. isValid reports null as an error, and
			// saveSettings counts it as zero points.
			return null;
		}
	}

	/**
	 * Accepts blank text or anything Double.parseDouble takes, and rejects other text. A component
	 * that is not a JTextField fails the cast and is rejected.
	 */
	public static class CornerPointVerifier extends InputVerifier
	{

		public boolean verify(JComponent input)
		{
			try
			{
				JTextField tf = (JTextField) input;
				if (tf.getText().trim().isEmpty()) return true;
				Double.parseDouble(tf.getText());
				return true;
			}
			catch (Exception exception)
			{
				return false;
			}
		}
	}

	/**
	 * Appends errors to the caller's list and returns true only when none were added. Counting
	 * starts from the list's size on entry, so entries already in the list do not count.
	 */
	public boolean isValid(List<ErrorMessage> errors)
	{
		int initialCount = errors.size();
		ICoordinateSystemDefinition csd = (ICoordinateSystemDefinition) jComboBoxCoordinateSystems.getSelectedItem();
		if (csd == null)
		{
			errors.add(new ErrorMessage(Level.SEVERE, "No coordinate system selected."));
		}
		try
		{
			// The cell size must parse and be strictly positive, so 0 and -5 are both rejected.
			double gs = Double.parseDouble(jFormattedTextFieldGridSize.getText().trim());
			if (gs <= 0.)
			{
				errors.add(new ErrorMessage(Level.SEVERE, "Invalid grid spacing specified. Cannot be less than or equal to 0.0"));
			}
		}
		catch (Exception exception)
		{
			errors.add(new ErrorMessage(Level.SEVERE, "Invalid grid spacing specified.", exception));
		}
		// Min must be strictly below max on both axes, so equal longitudes fail. Bad
		// projection-unit text throws from getLLExtentsFromPanel rather than adding an error.
		MinMaxBoxLL extents = getLLExtentsFromPanel();
		if (extents.min().getLon() >= extents.max().getLon() || extents.min().getLat() >= extents.max().getLat())
		{
			errors.add(new ErrorMessage(Level.SEVERE, "Extents coordinates are invalid."));
		}
		Dimension d = getResultantGridSize();
		if (d == null)
		{
			errors.add(new ErrorMessage(Level.SEVERE, "Cannot compute a valid grid from the given coordinates and frid spacing/cell size."));
		}
		// Relies on the marker text that setSamplePattern writes for an unexpandable pattern.
		if (jTextFieldSampleFilename.getText().equals("invalid pattern"))
		{
			errors.add(new ErrorMessage(Level.SEVERE, "File name pattern is invalid."));
		}
		return errors.size() == initialCount; //if no errors added, then we're ok
	}

	/**
	 * Optionally validates the values on the screen and stores them into the settings.
	 *
	 * @return the errors found; empty if the settings were stored
	 */
	public List<ErrorMessage> saveSettings(boolean validate)
	{
		List<ErrorMessage> errors = new ArrayList<ErrorMessage>();
		if (validate)
		{
			Dimension d = getResultantGridSize();
			// A null size counts as zero points, so no dialog is shown and isValid reports the
			// problem instead.
			long totalPointCount = d == null ? 0L : ((long) d.width) * ((long) d.height);
			if (totalPointCount > 2000000)
			{
				// Any answer other than Yes (YES_OPTION is 0), including closing the dialog,
				// returns a single Cancelled error.
				if (0 != JOptionPane.showConfirmDialog(this, "Warning. The approximate grid size is " + d.width + " x " + d.height + " grid cells\r\n" + " resulting in a grid that has " + totalPointCount + " points.\r\n\r\n" + "Are you sure you want to continue?", "Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE))
				{
					errors.add(new ErrorMessage(Level.SEVERE, "Cancelled"));
					return errors;
				}
			}
			boolean valid = isValid(errors);
			// Invalid input returns the errors at once and leaves the settings untouched.
			if (!valid) return errors;
		}
		// Without validation, the selection and the cell size are assumed present. A null
		// selection or unparseable size throws here.
		ICoordinateSystemDefinition csd = (ICoordinateSystemDefinition) jComboBoxCoordinateSystems.getSelectedItem();
		_settings.setWktName(csd.getName());
		double gs = Double.parseDouble(jFormattedTextFieldGridSize.getText().trim());
		// The cell size is stored on the coordinate system definition itself, and setDefaults
		// reads it from there next time.
		csd.setDefaultGridSpacing(gs);
		if (jRadioButtonExtentsTypeMapPanel.isSelected())
		{
			_settings.setExtentsFrom(TargetExtents.MapPanel);
		}
		else if (jRadioButtonExtentsTypeCustom.isSelected())
		{
			_settings.setExtentsFrom(TargetExtents.Custom);
		}
		else if (jRadioButtonExtentsTypePolygonRect.isSelected() && jRadioButtonExtentsTypePolygonRect.isEnabled())
		{
			_settings.setExtentsFrom(TargetExtents.Polygon);
		}
		else
		{
			_settings.setExtentsFrom(TargetExtents.SourceTin);
		}

		// The projection box is saved for every source, not only Custom. setDefaults uses it only
		// when Custom is restored in the same named system.
		_settings.setCustomCoord(getXYExtentsFromPanel());

		// The pattern is saved trimmed, while getFilenamePattern returns it untrimmed.
		_settings.setTinFilePattern(jTextFieldFilenamePattern.getText().trim());
		_settings.setUseHalfCellOffset(jCheckBoxHalfStepAdjustment.isSelected());
		_settings.setRoundExtentsUsingCellSize(jCheckBoxRoundExtents.isSelected());
		return errors;
	}

	/**
	 * Does nothing; no shown field depends on the time zone.
	 */
	public void timeZoneChanged(TimeZone timezone)
	{
		//date stuff goes here if we care
	}

	protected void setSamplePattern()
	{
		//the sample file name uses the first time step of the data
		long timeDelta = (_tinGrid.getTINMetaData().getImageEndTime().getTime() - _tinGrid.getTINMetaData().getImageBegTime().getTime()) / ((long) (_imageCount));
		Date d2 = new Date(_tinGrid.getTINMetaData().getImageBegTime().getTime() + timeDelta);
		String s = PatternMatch.getStringFromPattern(jTextFieldFilenamePattern.getText(), _tinGrid.getTINMetaData().getImageBegTime(), d2);
		// A null expansion shows the marker text that isValid treats as an invalid pattern.
		jTextFieldSampleFilename.setText(s == null ? "invalid pattern" : s);
	}

	public String getFilenamePattern()
	{
		// Returns the raw field text, including surrounding spaces.
		return jTextFieldFilenamePattern.getText();
	}
}
