/*
 * Swing panel that edits the spatial extent constraint applied when reading TIN data, either as a
 * typed lat/lon rectangle or as a list of shapefiles used as a polygon mask with an extents,
 * inclusive or exclusive bound type. The constructor takes the stored ExtentsReadConstraint from
 * the read settings (or a default one), keeps a separately built ExtentsReadConstraint in
 * _currentExtents, builds the widgets and pushes that state into them through fillData. Radio and
 * button handlers change _currentExtents directly, the table model reads the shapefile list
 * straight from it, and table-model and selection listeners keep the add and remove buttons'
 * enabled states in step. The settings object is only written when saveSettings validates the
 * rectangle fields and stores _currentExtents back. As an AddMapHelper the panel also receives
 * files picked through the AddMap browse action and appends them to the mask list.
 */
package hec.metvue.plugins.tinprovider.base.common;

import hec.metvue.gui.dialogs.helpers.AddMap;
import hec.metvue.gui.dialogs.helpers.AddMapHelper;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.ioconstraints.ExtentsReadConstraint;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.util.ErrorMessage;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class ReadConstraintsExtentsPanel extends javax.swing.JPanel implements AddMapHelper
{
	/**
	 * Read settings the constraint is loaded from in the constructor and written back to in
	 * saveSettings; null only through the no-argument constructor.
	 */
	private final ITINProviderReadSettings _tinProviderReadSettings;
	/**
	 * Map window used to fill the rectangle from the view or loaded TIN and to list its background
	 * and basin average maps; may be null, and every use checks for that first.
	 */
	private IMapPanel _associatedMapPanel;
	/**
	 * Working constraint that all handlers edit; it is a separate ExtentsReadConstraint from the
	 * one held by the settings, which only receives it when saveSettings succeeds.
	 */
	private ExtentsReadConstraint _currentExtents = null;
	/**
	 * Table model whose rows come from _currentExtents' shapefile list, so it can only be built
	 * once _currentExtents is set.
	 */
	private MyTableModel _tableModel;
	private javax.swing.JButton _addBackgroundMapsButton;
	private javax.swing.JButton _addBasinAverageMapsButton;
	private javax.swing.JButton _addShapefileButton;
	private rma.swing.RmaJPanel _customRectanglePanel;
	private javax.swing.JPanel _definePolygonPanel;
	private javax.swing.JRadioButton _definedRectangleRadio;
	private javax.swing.JRadioButton _exclusiveMaskRadio;
	private javax.swing.JRadioButton _inclusiveMaskRadio;
	private rma.swing.RmaJButton _mapPanelButton;
	private javax.swing.JRadioButton _polygonExtentsRadio;
	private javax.swing.JRadioButton _polygonMaskRadio;
	private javax.swing.JTable _shapefileTable;
	private rma.swing.RmaJButton _sourceTINButton;
	private javax.swing.ButtonGroup buttonGroup1;
	private javax.swing.ButtonGroup buttonGroup2;
	protected javax.swing.JFormattedTextField jFormattedTextFieldRectLat1;
	protected javax.swing.JFormattedTextField jFormattedTextFieldRectLat2;
	protected javax.swing.JFormattedTextField jFormattedTextFieldRectLon1;
	protected javax.swing.JFormattedTextField jFormattedTextFieldRectLon2;
	private javax.swing.JLabel jLabel2;
	protected javax.swing.JLabel jLabelRectLat1;
	protected javax.swing.JLabel jLabelRectLat2;
	protected javax.swing.JLabel jLabelRectLon1;
	protected javax.swing.JLabel jLabelRectLon2;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JScrollPane jScrollPane2;
	private javax.swing.JButton removeShapefileButton;
	private rma.swing.RmaJPanel rmaJPanel2;

	public ReadConstraintsExtentsPanel()
	{
		// Passing null settings makes the main constructor return before any child component is
		// built, so this yields an empty panel.
		this(null, null);
	}

	public ReadConstraintsExtentsPanel(ITINProviderReadSettings tinProviderReadSettings, IMapPanel associatedMapPanel)
	{
		this._tinProviderReadSettings = tinProviderReadSettings;
		this._associatedMapPanel = associatedMapPanel;
		if (_tinProviderReadSettings == null)
		{
			return;
		}

		// When a constraint is already stored, work on a new ExtentsReadConstraint built from it
		// so edits stay off the settings until saveSettings; a stored constraint without a
		// rectangle gets one from the map window so the rectangle fields have starting values.
		this._currentExtents = this._tinProviderReadSettings.getReadConstraints().getExtentReadConstraint();
		if (_currentExtents != null)
		{
			_currentExtents = new ExtentsReadConstraint(_currentExtents);
			if (_currentExtents.getCustomRectConstraint() == null)
			{
				initializeCustomRectangle();
			}
		}
		else
		{
			setDefaultExtents();
		}
		// Order matters here: the model reads _currentExtents for every row count, and
		// initComponents installs it on the table, so it must exist after _currentExtents and
		// before initComponents.
		this._tableModel = new MyTableModel();
		_tableModel.addTableModelListener(new MyTableModelListener());
		this.initComponents();
		// the buttons that pull extents from the map need an associated map panel
		this._mapPanelButton.setEnabled(_associatedMapPanel != null);
		this._sourceTINButton.setEnabled(_associatedMapPanel != null);
		// Tool tips name the map window, so they are set after the widgets exist; fillData then
		// copies _currentExtents into the radios and fields and refines the TIN button by whether
		// a TIN is loaded.
		this.setToolTips();
		
		this.fillData();
		// The selection listener can only be attached after initComponents has created the table;
		// it keeps the Remove button in step with the selected row.
		_shapefileTable.getSelectionModel().addListSelectionListener(new RowSelectionListener());
	}

	/**
	 * Builds hover text for each control, using the map window's name in the texts that pull data
	 * from it, or "None" when there is no map window.
	 */
	private void setToolTips()
	{
		String mapPanelName = "None";
		if (_associatedMapPanel != null)
		{
			mapPanelName = _associatedMapPanel.getMapPanelName();
		}
		_definedRectangleRadio.setToolTipText("Define rectangular extents for constraining data");
		_mapPanelButton.setToolTipText("Set rectangular extents as the current view extents from Map Window: " + mapPanelName);
		_sourceTINButton.setToolTipText("Set rectangular extents as the extents from TIN loaded in Map Window: " + mapPanelName);
		_polygonMaskRadio.setToolTipText("Use shapefile polygons to define spatial read constraints");
		_polygonExtentsRadio.setToolTipText("Use rectangular extents from shapefile polygons to constrain data");
		_inclusiveMaskRadio.setToolTipText("Constrain TIN to points within shapefile polygons, and any points immediately surrounding shapefile polygons");
		_exclusiveMaskRadio.setToolTipText("Constrain TIN to only the points within shapefile polygons");
		_addShapefileButton.setToolTipText("Select files to add to the shapefile mask list");
		removeShapefileButton.setToolTipText("Remove selected shapefiles from the list");
		_addBackgroundMapsButton.setToolTipText("Add all background maps from Map Window: " + mapPanelName);
		_addBasinAverageMapsButton.setToolTipText("Add all basin average maps from Map Window: " + mapPanelName);
	}

	/**
	 * Seeds the rectangle constraint from the map window, preferring the hull extent of the loaded
	 * TIN and falling back to the current view bounds; with no map window, or neither value
	 * available, the rectangle is left unset and the four fields stay empty.
	 */
	private void initializeCustomRectangle()
	{
		if (this._associatedMapPanel != null)
		{
			if (_associatedMapPanel.getTinGrid() != null && _associatedMapPanel.getTinGrid().getHullExtentLL() != null)
			{
				_currentExtents.setCustomRectConstraint(_associatedMapPanel.getTinGrid().getHullExtentLL());
			}
			else if (_associatedMapPanel.getCurrentLLBounds() != null)
			{
				_currentExtents.setCustomRectConstraint(_associatedMapPanel.getCurrentLLBounds());
			}
		}
	}

	/**
	 * Both extent buttons need a map window, and Loaded TIN also needs a TIN grid on it, so it
	 * stays disabled when the window shows no TIN.
	 */
	private void setButtonStates()
	{
		this._mapPanelButton.setEnabled(_associatedMapPanel != null);
		this._sourceTINButton.setEnabled(_associatedMapPanel != null && _associatedMapPanel.getTinGrid() != null);
	}

	/**
	 * Copies _currentExtents into the widgets: the custom-extents flag picks which of the two
	 * top-level modes is selected and which section is enabled, the rectangle goes into the four
	 * text fields, and the constraint type selects the matching bound-type radio.
	 */
	private void fillData()
	{
		this._definedRectangleRadio.setSelected(_currentExtents.isCustomExtents());
		this._polygonMaskRadio.setSelected(!_currentExtents.isCustomExtents());
		this._customRectanglePanel.setEnabled(_currentExtents.isCustomExtents());
		this.setPolygonSelectionPanelEnabled(!_currentExtents.isCustomExtents());
		updateRectConstraintsFields();
		setButtonStates();
		switch (_currentExtents.getConstraintType())
		{
			case MaskLLBox:
				_polygonExtentsRadio.setSelected(true);
				break;
			case MaskInclusive:
				_inclusiveMaskRadio.setSelected(true);
				break;
			case MaskExclusive:
				_exclusiveMaskRadio.setSelected(true);
				break;
		}

	}

	/**
	 * Enables or disables the shapefile mask section; when enabling, the Background, Basin Average
	 * and Remove buttons are not simply switched on but recomputed from the current mask list and
	 * table selection, while disabling turns all of them off.
	 */
	private void setPolygonSelectionPanelEnabled(boolean isEnabled)
	{

		this._definePolygonPanel.setEnabled(isEnabled);
		this.jLabel2.setEnabled(isEnabled);
		this._polygonExtentsRadio.setEnabled(isEnabled);
		this._exclusiveMaskRadio.setEnabled(isEnabled);
		this._inclusiveMaskRadio.setEnabled(isEnabled);
		this._shapefileTable.setEnabled(isEnabled);
		_shapefileTable.getTableHeader().setEnabled(isEnabled);
		this._addShapefileButton.setEnabled(isEnabled);
		this.jPanel1.setEnabled(isEnabled);
		if (isEnabled)
		{
			updateExistingShapefileAdditionButtonsEditability();
			updateRemoveButtonEditability();
		}
		else
		{
			this._addBackgroundMapsButton.setEnabled(isEnabled);
			this._addBasinAverageMapsButton.setEnabled(isEnabled);
			this.removeShapefileButton.setEnabled(false);
		}
	}

	/**
	 * Enables or disables the rectangle fields, their labels and the extent buttons; the two
	 * extent buttons also need a map window, so they stay off without one.
	 */
	private void setCustomRectangleExtentsPanelEnabled(boolean isEnabled)
	{

		this._customRectanglePanel.setEnabled(isEnabled);
		this.jFormattedTextFieldRectLon1.setEnabled(isEnabled);
		this.jFormattedTextFieldRectLat1.setEnabled(isEnabled);
		this.jFormattedTextFieldRectLon2.setEnabled(isEnabled);
		this.jFormattedTextFieldRectLat2.setEnabled(isEnabled);
		this.jLabelRectLon1.setEnabled(isEnabled);
		this.jLabelRectLat1.setEnabled(isEnabled);
		this.jLabelRectLon2.setEnabled(isEnabled);
		this.jLabelRectLat2.setEnabled(isEnabled);
		this.rmaJPanel2.setEnabled(isEnabled);
		this._mapPanelButton.setEnabled(_associatedMapPanel != null && isEnabled);
		this._sourceTINButton.setEnabled(_associatedMapPanel != null && isEnabled);

	}

	/**
	 * Writes the rectangle's min corner into the "1" fields and its max corner into the "2"
	 * fields; with no rectangle the fields keep whatever text they already hold, which is empty at
	 * start-up.
	 */
	private void updateRectConstraintsFields()
	{
		MinMaxBoxLL rect = _currentExtents.getCustomRectConstraint();
		if (rect != null)
		{
			jFormattedTextFieldRectLon1.setValue(rect.min().getLon());
			jFormattedTextFieldRectLat1.setValue(rect.min().getLat());
			jFormattedTextFieldRectLon2.setValue(rect.max().getLon());
			jFormattedTextFieldRectLat2.setValue(rect.max().getLat());
		}

	}

	/**
	 * Used when the settings hold no extent constraint: starts from a new ExtentsReadConstraint
	 * and tries to give it a rectangle from the map window.
	 */
	private void setDefaultExtents()
	{
		this._currentExtents = new ExtentsReadConstraint();
		this.initializeCustomRectangle();

	}

	/**
	 * Builds and lays out all child components with GroupLayout; it reads _tableModel, which the
	 * constructor creates beforehand.
	 */
	private void initComponents()//GEN-BEGIN:initComponents
	{
		buttonGroup1 = new javax.swing.ButtonGroup();
		buttonGroup2 = new javax.swing.ButtonGroup();
		_customRectanglePanel = new rma.swing.RmaJPanel();
		jLabelRectLon1 = new javax.swing.JLabel();
		jLabelRectLat1 = new javax.swing.JLabel();
		jFormattedTextFieldRectLat1 = new javax.swing.JFormattedTextField();
		jFormattedTextFieldRectLon1 = new javax.swing.JFormattedTextField();
		jLabelRectLon2 = new javax.swing.JLabel();
		jFormattedTextFieldRectLon2 = new javax.swing.JFormattedTextField();
		jFormattedTextFieldRectLat2 = new javax.swing.JFormattedTextField();
		jLabelRectLat2 = new javax.swing.JLabel();
		rmaJPanel2 = new rma.swing.RmaJPanel();
		_mapPanelButton = new rma.swing.RmaJButton();
		_sourceTINButton = new rma.swing.RmaJButton();
		_definedRectangleRadio = new javax.swing.JRadioButton();
		_polygonMaskRadio = new javax.swing.JRadioButton();
		_definePolygonPanel = new javax.swing.JPanel();
		jLabel2 = new javax.swing.JLabel();
		_inclusiveMaskRadio = new javax.swing.JRadioButton();
		_exclusiveMaskRadio = new javax.swing.JRadioButton();
		_polygonExtentsRadio = new javax.swing.JRadioButton();
		jPanel2 = new javax.swing.JPanel();
		jScrollPane2 = new javax.swing.JScrollPane();
		_shapefileTable = new MyTable();
		jPanel1 = new javax.swing.JPanel();
		_addBackgroundMapsButton = new javax.swing.JButton();
		_addBasinAverageMapsButton = new javax.swing.JButton();
		_addShapefileButton = new javax.swing.JButton();
		removeShapefileButton = new javax.swing.JButton();

		setPreferredSize(new java.awt.Dimension(330, 408));

		_customRectanglePanel.setBorder(javax.swing.BorderFactory.createCompoundBorder(javax.swing.BorderFactory.createEmptyBorder(4, 4, 4, 4), javax.swing.BorderFactory.createTitledBorder("Defined Rectangle")));

		jLabelRectLon1.setText("Lon 1:");

		jLabelRectLat1.setText("Lat 1:");

		// Each coordinate field formats numbers with "0.####", so at most four decimals are shown,
		// e.g. 12.345678 displays as 12.3457.
		jFormattedTextFieldRectLat1.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("0.####"))));

		jFormattedTextFieldRectLon1.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("0.####"))));
		jFormattedTextFieldRectLon1.setPreferredSize(new java.awt.Dimension(40, 20));

		jLabelRectLon2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		jLabelRectLon2.setText("Lon 2:");

		jFormattedTextFieldRectLon2.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("0.####"))));
		jFormattedTextFieldRectLon2.setPreferredSize(new java.awt.Dimension(40, 20));

		jFormattedTextFieldRectLat2.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("0.####"))));

		jLabelRectLat2.setText("Lat 2:");

		rmaJPanel2.setBorder(javax.swing.BorderFactory.createCompoundBorder(javax.swing.BorderFactory.createEmptyBorder(4, 4, 4, 4), javax.swing.BorderFactory.createTitledBorder("Set Extents From")));

		_mapPanelButton.setText("Map Window");
		// The two extent buttons copy a rectangle into _currentExtents and then refresh the four
		// fields from it.
		_mapPanelButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				_mapPanelButtonActionPerformed(evt);
			}
		});

		_sourceTINButton.setText("Loaded TIN");
		_sourceTINButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				_sourceTINButtonActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout rmaJPanel2Layout = new javax.swing.GroupLayout(rmaJPanel2);
		rmaJPanel2.setLayout(rmaJPanel2Layout);
		rmaJPanel2Layout.setHorizontalGroup(
			rmaJPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(rmaJPanel2Layout.createSequentialGroup()
				.addGap(4, 4, 4)
				.addComponent(_mapPanelButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(_sourceTINButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addGap(4, 4, 4))
		);
		rmaJPanel2Layout.setVerticalGroup(
			rmaJPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(rmaJPanel2Layout.createSequentialGroup()
				.addGroup(rmaJPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(_mapPanelButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(_sourceTINButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addGap(4, 4, 4))
		);

		javax.swing.GroupLayout _customRectanglePanelLayout = new javax.swing.GroupLayout(_customRectanglePanel);
		_customRectanglePanel.setLayout(_customRectanglePanelLayout);
		_customRectanglePanelLayout.setHorizontalGroup(
			_customRectanglePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(_customRectanglePanelLayout.createSequentialGroup()
				.addGap(4, 4, 4)
				.addGroup(_customRectanglePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(jLabelRectLon1)
					.addComponent(jLabelRectLat1))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(_customRectanglePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
					.addComponent(jFormattedTextFieldRectLat1)
					.addComponent(jFormattedTextFieldRectLon1, javax.swing.GroupLayout.PREFERRED_SIZE, 70, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addGap(18, 18, 18)
				.addGroup(_customRectanglePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(jLabelRectLon2)
					.addComponent(jLabelRectLat2))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(_customRectanglePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(jFormattedTextFieldRectLat2, javax.swing.GroupLayout.PREFERRED_SIZE, 70, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jFormattedTextFieldRectLon2, javax.swing.GroupLayout.PREFERRED_SIZE, 70, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			.addComponent(rmaJPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		_customRectanglePanelLayout.setVerticalGroup(
			_customRectanglePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(_customRectanglePanelLayout.createSequentialGroup()
				.addGroup(_customRectanglePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
					.addComponent(jLabelRectLon1)
					.addComponent(jFormattedTextFieldRectLon1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabelRectLon2)
					.addComponent(jFormattedTextFieldRectLon2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(_customRectanglePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
					.addComponent(jLabelRectLat1)
					.addComponent(jFormattedTextFieldRectLat1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jFormattedTextFieldRectLat2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabelRectLat2))
				.addGap(0, 0, 0)
				.addComponent(rmaJPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addGap(0, 0, 0))
		);

		// buttonGroup1 holds the two top-level modes, so exactly one of rectangle or polygon mask
		// can be selected.
		buttonGroup1.add(_definedRectangleRadio);
		_definedRectangleRadio.setText("Defined Rectangle");
		_definedRectangleRadio.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				_definedRectangleRadioActionPerformed(evt);
			}
		});

		buttonGroup1.add(_polygonMaskRadio);
		_polygonMaskRadio.setText("Polygon Mask");
		_polygonMaskRadio.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				_polygonMaskRadioActionPerformed(evt);
			}
		});

		_definePolygonPanel.setBorder(javax.swing.BorderFactory.createCompoundBorder(javax.swing.BorderFactory.createEmptyBorder(4, 4, 4, 4), javax.swing.BorderFactory.createTitledBorder("Define Polygon")));

		jLabel2.setText("Bound Type:");

		// buttonGroup2 holds the three bound types of the polygon mask; each handler stores its
		// type in _currentExtents at once.
		buttonGroup2.add(_inclusiveMaskRadio);
		_inclusiveMaskRadio.setText("Inclusive");
		_inclusiveMaskRadio.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				_inclusiveMaskRadioActionPerformed(evt);
			}
		});

		buttonGroup2.add(_exclusiveMaskRadio);
		_exclusiveMaskRadio.setText("Exclusive");
		_exclusiveMaskRadio.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				_exclusiveMaskRadioActionPerformed(evt);
			}
		});

		buttonGroup2.add(_polygonExtentsRadio);
		_polygonExtentsRadio.setText("Extents");
		_polygonExtentsRadio.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				_polygonExtentsRadioActionPerformed(evt);
			}
		});

		jPanel2.setLayout(new java.awt.BorderLayout());

		jScrollPane2.setMinimumSize(new java.awt.Dimension(23, 100));
		jScrollPane2.setPreferredSize(new java.awt.Dimension(175, 142));

		// MyTable renders from _tableModel, so its rows always mirror the shapefile list in
		// _currentExtents.
		_shapefileTable.setModel(_tableModel);
		_shapefileTable.setPreferredSize(new java.awt.Dimension(165, 132));
		jScrollPane2.setViewportView(_shapefileTable);
		_shapefileTable.setColumnSelectionAllowed(false);

		jPanel1.setBorder(javax.swing.BorderFactory.createCompoundBorder(javax.swing.BorderFactory.createEmptyBorder(0, 4,4,4), javax.swing.BorderFactory.createTitledBorder(null, "Add/Remove Maps", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION)));
		jPanel1.setPreferredSize(new java.awt.Dimension(144, 143));
		jPanel1.setRequestFocusEnabled(false);

		_addBackgroundMapsButton.setText("Background");
		_addBackgroundMapsButton.setMaximumSize(null);
		_addBackgroundMapsButton.setMinimumSize(null);
		_addBackgroundMapsButton.setPreferredSize(new java.awt.Dimension(118, 23));
		_addBackgroundMapsButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				_addBackgroundMapsButtonActionPerformed(evt);
			}
		});

		_addBasinAverageMapsButton.setText("Basin Average");
		_addBasinAverageMapsButton.setMaximumSize(null);
		_addBasinAverageMapsButton.setMinimumSize(null);
		_addBasinAverageMapsButton.setPreferredSize(new java.awt.Dimension(118, 23));
		_addBasinAverageMapsButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				_addBasinAverageMapsButtonActionPerformed(evt);
			}
		});

		_addShapefileButton.setText("Browse...");
		_addShapefileButton.setMaximumSize(null);
		_addShapefileButton.setMinimumSize(null);
		_addShapefileButton.setPreferredSize(new java.awt.Dimension(118, 23));
		_addShapefileButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				_addShapefileButtonActionPerformed(evt);
			}
		});

		removeShapefileButton.setText("Remove");
		removeShapefileButton.setMaximumSize(null);
		removeShapefileButton.setMinimumSize(null);
		removeShapefileButton.setPreferredSize(new java.awt.Dimension(118, 23));
		removeShapefileButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				removeShapefileButtonActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
			jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addGap(4, 4, 4)
				.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(removeShapefileButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(_addBackgroundMapsButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(_addBasinAverageMapsButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(_addShapefileButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		jPanel1Layout.setVerticalGroup(
			jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addComponent(_addBackgroundMapsButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(_addBasinAverageMapsButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(_addShapefileButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(removeShapefileButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addContainerGap())
		);

		// The Browse button's click is given to an AddMap action working with this panel as its
		// AddMapHelper, which delivers the picked files through removeExistingFiles; Remove starts
		// disabled until a row is selected.
		_addShapefileButton.setAction(new AddMap(this, "Browse..."));
		removeShapefileButton.setEnabled(false);

		javax.swing.GroupLayout _definePolygonPanelLayout = new javax.swing.GroupLayout(_definePolygonPanel);
		_definePolygonPanel.setLayout(_definePolygonPanelLayout);
		_definePolygonPanelLayout.setHorizontalGroup(
			_definePolygonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(_definePolygonPanelLayout.createSequentialGroup()
				.addGap(4, 4, 4)
				.addGroup(_definePolygonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(_definePolygonPanelLayout.createSequentialGroup()
						.addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 164, Short.MAX_VALUE)
						.addGap(0, 0, 0)
						.addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
					.addGroup(_definePolygonPanelLayout.createSequentialGroup()
						.addComponent(jLabel2)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(_polygonExtentsRadio)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(_inclusiveMaskRadio)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(_exclusiveMaskRadio)
						.addContainerGap())))
			.addGroup(_definePolygonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(_definePolygonPanelLayout.createSequentialGroup()
					.addGap(0, 156, Short.MAX_VALUE)
					.addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addGap(0, 156, Short.MAX_VALUE)))
		);
		_definePolygonPanelLayout.setVerticalGroup(
			_definePolygonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, _definePolygonPanelLayout.createSequentialGroup()
				.addGroup(_definePolygonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(jLabel2)
					.addComponent(_inclusiveMaskRadio)
					.addComponent(_exclusiveMaskRadio)
					.addComponent(_polygonExtentsRadio))
				.addGap(4, 4, 4)
				.addGroup(_definePolygonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap())
			.addGroup(_definePolygonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(_definePolygonPanelLayout.createSequentialGroup()
					.addGap(0, 103, Short.MAX_VALUE)
					.addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addGap(0, 103, Short.MAX_VALUE)))
		);

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addComponent(_definePolygonPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(_polygonMaskRadio)
					.addComponent(_definedRectangleRadio, javax.swing.GroupLayout.PREFERRED_SIZE, 142, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			.addComponent(_customRectanglePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(_definedRectangleRadio)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(_customRectanglePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(_polygonMaskRadio)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(_definePolygonPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 205, Short.MAX_VALUE))
		);
	}//GEN-END:initComponents

	private void _sourceTINButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event__sourceTINButtonActionPerformed
	{//GEN-HEADEREND:event__sourceTINButtonActionPerformed
		setExtentsFromTin();
	}//GEN-LAST:event__sourceTINButtonActionPerformed

	private void _mapPanelButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event__mapPanelButtonActionPerformed
	{//GEN-HEADEREND:event__mapPanelButtonActionPerformed
		setExtentsFromMap();
	}//GEN-LAST:event__mapPanelButtonActionPerformed

	/**
	 * Choosing polygon mask clears the custom-extents flag and swaps which section is enabled; the
	 * rectangle in _currentExtents is left as it was.
	 */
	private void _polygonMaskRadioActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event__polygonMaskRadioActionPerformed
	{//GEN-HEADEREND:event__polygonMaskRadioActionPerformed
		this._currentExtents.setCustomExtents(false);
		setPolygonSelectionPanelEnabled(true);
		setCustomRectangleExtentsPanelEnabled(false);
	}//GEN-LAST:event__polygonMaskRadioActionPerformed

	/**
	 * Choosing the rectangle sets the custom-extents flag; the typed values are only read into
	 * _currentExtents by saveSettings.
	 */
	private void _definedRectangleRadioActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event__definedRectangleRadioActionPerformed
	{//GEN-HEADEREND:event__definedRectangleRadioActionPerformed
		this._currentExtents.setCustomExtents(true);
		setPolygonSelectionPanelEnabled(false);
		setCustomRectangleExtentsPanelEnabled(true);
	}//GEN-LAST:event__definedRectangleRadioActionPerformed

	private void removeShapefileButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_removeShapefileButtonActionPerformed
	{//GEN-HEADEREND:event_removeShapefileButtonActionPerformed
		// Selected rows are removed from the highest index down so earlier removals do not shift
		// rows still waiting; e.g. selected rows 1 and 3 remove row 3 first, then row 1 still
		// points at the same file. Indices outside the list are skipped.
		int[] rows = this._shapefileTable.getSelectedRows();
		for (int i = rows.length - 1; i >= 0; i--)
		{
			int row = rows[i];
			if (row > -1 && row < _currentExtents.getShapefilesForMasking().size())
			{
				_currentExtents.getShapefilesForMasking().remove(row);
				// Each deletion is announced to the table, which also reaches MyTableModelListener
				// so the Background and Basin Average buttons can become enabled again.
				_tableModel.fireTableRowsDeleted(row, row);
			}
		}
	}//GEN-LAST:event_removeShapefileButtonActionPerformed

	/**
	 * The Browse button's work is done by the AddMap action attached in initComponents, so this
	 * handler has no body.
	 */
	private void _addShapefileButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
	}

	private void _addBasinAverageMapsButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		this.updateFromLoadedMaps(true);
	}

	private void _addBackgroundMapsButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		this.updateFromLoadedMaps(false);
	}

	private void _polygonExtentsRadioActionPerformed(java.awt.event.ActionEvent evt)
	{
		this._currentExtents.setConstraintType(ExtentsReadConstraint.ConstraintType.MaskLLBox);
	}

	private void _exclusiveMaskRadioActionPerformed(java.awt.event.ActionEvent evt)
	{
		this._currentExtents.setConstraintType(ExtentsReadConstraint.ConstraintType.MaskExclusive);
	}

	private void _inclusiveMaskRadioActionPerformed(java.awt.event.ActionEvent evt)
	{
		this._currentExtents.setConstraintType(ExtentsReadConstraint.ConstraintType.MaskInclusive);
	}

	/**
	 * Appends to the mask list every map in the map window whose basin-average flag matches the
	 * argument, skipping files already listed, e.g. with true only basin average layers are added.
	 * The map identifier is treated as a file path; the closing table refresh also re-evaluates
	 * which add buttons stay enabled.
	 */
	private void updateFromLoadedMaps(boolean chooseBasinAverage)
	{
		if (this._associatedMapPanel == null)
		{
			return;
		}
		List<IVectorDataReader> allMaps = this._associatedMapPanel.getMapPanelSettings().getBordersAndLayers();
		for (IVectorDataReader map : allMaps)
		{
			if (map.isBasinAverage() == chooseBasinAverage)
			{
				String shapefilename = (String) map.getMapIdentifier();
				File file = new File(shapefilename);
				// Duplicates are detected by File equality against the existing list, so the same
				// path is never appended twice by this method.
				if (!this._currentExtents.getShapefilesForMasking().contains(file))
				{
					this._currentExtents.setShapefileName(_currentExtents.getShapefilesForMasking().size(), shapefilename);
				}
			}
		}
		_tableModel.fireTableDataChanged();
	}

	/**
	 * Checks the four rectangle fields and adds SEVERE messages for bad values; the result
	 * compares the error count before and after, so a list that already holds messages still gives
	 * a correct answer for this check alone.
	 */
	private boolean isValid(List<ErrorMessage> errors)
	{
		int initialCount = errors.size();
		// If any field is empty no message is added: the panel counts as valid in polygon-mask
		// mode and invalid in rectangle mode.
		if (jFormattedTextFieldRectLon1.getText() == null || jFormattedTextFieldRectLon1.getText().isEmpty() || jFormattedTextFieldRectLon2.getText() == null || jFormattedTextFieldRectLon2.getText().isEmpty() || jFormattedTextFieldRectLat1.getText() == null || jFormattedTextFieldRectLat1.getText().isEmpty() || jFormattedTextFieldRectLat2.getText() == null || jFormattedTextFieldRectLat2.getText().isEmpty() ) 
		{
			return !_definedRectangleRadio.isSelected();
		}

		if (jFormattedTextFieldRectLon1.getText() == null || jFormattedTextFieldRectLon1.getText().isEmpty() || jFormattedTextFieldRectLon2.getText() == null || jFormattedTextFieldRectLon2.getText().isEmpty() || jFormattedTextFieldRectLat1.getText() == null || jFormattedTextFieldRectLat1.getText().isEmpty() || jFormattedTextFieldRectLat2.getText() == null || jFormattedTextFieldRectLat2.getText().isEmpty() )
		{
			return !_definedRectangleRadio.isSelected();
		}
		else
		{
			Double lon1 = Double.valueOf(jFormattedTextFieldRectLon1.getText());
			Double lat1 = Double.valueOf(jFormattedTextFieldRectLat1.getText());
			Double lon2 = Double.valueOf(jFormattedTextFieldRectLon2.getText());
			Double lat2 = Double.valueOf(jFormattedTextFieldRectLat2.getText());
			// Range and size checks only apply in rectangle mode. Longitudes must lie within -360
			// to 360; e.g. lon1 = -400 gives the range message, and because of the else-if the
			// zero-width check is then skipped for longitudes.
			if ((_definedRectangleRadio.isSelected() && (Math.min( lon1 ,lon2) < -360 || Math.max( lon1 ,lon2) > 360)))
			{
				errors.add(new ErrorMessage(Level.SEVERE, "Extent longitudes are invalid. Must be betweeen -360 and 360"));
			}
			else if ( (_definedRectangleRadio.isSelected() && (lon1.equals( lon2))))
			{
				errors.add(new ErrorMessage(Level.SEVERE, "Extent longitudes define invalid rectangle with size of 0"));
			}

			// Latitudes are checked separately from longitudes, so one call can add up to two
			// messages, e.g. lon1 = lon2 and lat1 = 95 gives both a zero-width and a latitude
			// range message.
			if ((_definedRectangleRadio.isSelected() && (Math.min( lat1,lat2) < -90 || Math.max( lat1,lat2) > 90)))
			{
				errors.add(new ErrorMessage(Level.SEVERE, "Extent latitudes are invalid. Must be betweeen -90 and 90"));
			}
			else if ( (_definedRectangleRadio.isSelected() && (lat1.equals(lat2))))
			{
				errors.add(new ErrorMessage(Level.SEVERE, "Extent latitudes define invalid rectangle with size of 0"));
			}
		}

		return initialCount == errors.size();
	}

	/**
	 * Returns the validation messages; an empty list means the state was saved. In rectangle mode
	 * the typed corners replace the stored rectangle first, while in polygon mode the rectangle in
	 * _currentExtents is kept as it was. With a non-empty list nothing is written to the settings.
	 */
	public List<ErrorMessage> saveSettings()
	{
		List<ErrorMessage> errors = new ArrayList<>();
		if (isValid(errors))
		{
			if (_definedRectangleRadio.isSelected())
			{
				_currentExtents.setCustomRectConstraint(getLLExtentsFromPanel());
			}
			if (_tinProviderReadSettings != null)
			{
				this._tinProviderReadSettings.getReadConstraints().setExtentsReadConstraint(_currentExtents);
			}
		}

		return errors;
	}

	/**
	 * Builds the rectangle from the fields, taking the smaller and larger of each pair so the
	 * corners may be typed in either order; e.g. lon1 = 10, lon2 = -5, lat1 = 30, lat2 = 40 yields
	 * min (-5, 30) and max (10, 40).
	 */
	private MinMaxBoxLL getLLExtentsFromPanel()
	{
		Double lon1 = Double.valueOf(jFormattedTextFieldRectLon1.getText());
		Double lat1 = Double.valueOf(jFormattedTextFieldRectLat1.getText());
		Double lon2 = Double.valueOf(jFormattedTextFieldRectLon2.getText());
		Double lat2 = Double.valueOf(jFormattedTextFieldRectLat2.getText());
		ILatLonPoint minll = new LatLonPoint(Math.min(lon1, lon2), Math.min(lat1,lat2));
		ILatLonPoint maxll = new LatLonPoint(Math.max(lon1, lon2), Math.max(lat1, lat2));
		return new MinMaxBoxLL(minll, maxll);
	}

	/**
	 * Copies the loaded TIN's hull extent into the rectangle when the map window has one; the
	 * fields are refreshed either way, so without a TIN they simply show the existing rectangle
	 * again.
	 */
	private void setExtentsFromTin()
	{
		if (this._associatedMapPanel != null && this._associatedMapPanel.getTinGrid() != null && this._associatedMapPanel.getTinGrid().getHullExtentLL() != null)
		{
			this._currentExtents.setCustomRectConstraint(_associatedMapPanel.getTinGrid().getHullExtentLL());
		}
		this.updateRectConstraintsFields();
	}

	/**
	 * Same as setExtentsFromTin but using the map window's current view bounds as the rectangle.
	 */
	private void setExtentsFromMap()
	{
		if (this._associatedMapPanel != null && this._associatedMapPanel.getCurrentLLBounds() != null)
		{
			this._currentExtents.setCustomRectConstraint(_associatedMapPanel.getCurrentLLBounds());
		}
		this.updateRectConstraintsFields();
	}

	@Override
	public String getFileSearchLocation()
	{
		if (this._associatedMapPanel == null)
		{
			return "";
		}
		return this._associatedMapPanel.getMapPanelSettings().getMapFilesLocation();
	}

	@Override
	public Component getParentComponent()
	{
		return this;
	}

	@Override
	public void setFileSearchLocation(String loc)
	{
		if (this._associatedMapPanel != null)
		{
			this._associatedMapPanel.getMapPanelSettings().setMapFilesLocation(loc);
		}
	}

	@Override
	public String getUnzipLocation()
	{
		if (this._associatedMapPanel == null)
		{
			return "";
		}
		return _associatedMapPanel.getMapPanelSettings().getTempfilesLocation();
	}

	@Override
	public boolean isPurgeUnzippedContent()
	{
		return true;
	}

	@Override
	public void removeExistingFiles(List<IVectorDataReader> newfiles, File[] files, List<ErrorMessage> errors) throws IOException
	{
		for (File file : files)
		{
			if (!this._currentExtents.getShapefilesForMasking().contains(file))
			{
				this._currentExtents.setShapefileName(_currentExtents.getShapefilesForMasking().size(), file.getAbsolutePath());
			}
		}
	}

	@Override
	public void handleMapEditCompleted()
	{
		_tableModel.fireTableDataChanged();
	}

	/**
	 * Single-column, read-only view over the shapefile list in _currentExtents; the row count is
	 * taken from that list on every call, so mutating the list and firing an event is enough to
	 * refresh the table.
	 */
	private class MyTableModel extends DefaultTableModel
	{

		@Override
		public int getRowCount()
		{
			return _currentExtents.getShapefilesForMasking().size();
		}

		@Override
		public int getColumnCount()
		{
			return 1;
		}

		@Override
		public String getColumnName(int columnIndex)
		{
			return "Shapefile Masks";
		}

		@Override
		public Class<?> getColumnClass(int columnIndex)
		{
			return String.class;
		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex)
		{
			return false;
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex)
		{
			// Only the file name is shown; MyTable puts the full path in the tool tip.
			return _currentExtents.getShapefilesForMasking().get(rowIndex).getName();
		}

		@Override
		public void setValueAt(Object aValue, int rowIndex, int columnIndex)
		{
			if (aValue != null)
			{
				_currentExtents.setShapefileName(columnIndex, aValue.toString());
			}

		}

	}

	/**
	 * Keeps the Remove button enabled only while a row is selected.
	 */
	private class RowSelectionListener implements ListSelectionListener
	{

		@Override
		public void valueChanged(ListSelectionEvent e)
		{
			updateRemoveButtonEditability();
		}

	}

	/**
	 * Remove is enabled only for a selected row index inside the table's current row count; with
	 * no selection the index is -1 and the button turns off.
	 */
	private void updateRemoveButtonEditability()
	{
		int row = this._shapefileTable.getSelectedRow();
		this.removeShapefileButton.setEnabled(row >= 0 && row < this._shapefileTable.getRowCount());
	}
	
	/**
	 * Any change to the table model re-evaluates whether the Background and Basin Average buttons
	 * still have maps left to add.
	 */
	private class MyTableModelListener implements TableModelListener
	{

		@Override
		public void tableChanged(TableModelEvent e)
		{
			updateExistingShapefileAdditionButtonsEditability();
		}
		
	}
	/**
	 * Disables an add button when every map of its kind in the map window is already in the mask
	 * list. E.g. with background maps A and B and basin map C, and a list holding A and B,
	 * Background is disabled while Basin Average stays enabled; a kind with no maps at all leaves
	 * its flag true, so its button is disabled. Without a map window the buttons are left
	 * unchanged.
	 */
	private void updateExistingShapefileAdditionButtonsEditability()
	{
		if (this._associatedMapPanel == null)
		{
			return;
		}
		boolean allBasinAveragesExist = true;
		boolean allBackgroundsExist = true;
		for (IVectorDataReader reader : this._associatedMapPanel.getMapPanelSettings().getBordersAndLayers())
		{
			String filename = (String)reader.getMapIdentifier();
			if (reader.isBasinAverage())
			{
				allBasinAveragesExist = allBasinAveragesExist && _currentExtents.getShapefilesForMasking().contains(new File(filename));
			}
			else if (allBackgroundsExist)
			{
				allBackgroundsExist = allBackgroundsExist && _currentExtents.getShapefilesForMasking().contains(new File(filename));
			}
			// Once both flags are false neither button can change, so the scan stops early.
			if (!allBasinAveragesExist && !allBackgroundsExist)
			{
				break;
			}
		}
		this._addBackgroundMapsButton.setEnabled(!allBackgroundsExist);
		this._addBasinAverageMapsButton.setEnabled(!allBasinAveragesExist);
	}
	
	/**
	 * Table that greys out its cell renderers when disabled and shows each file's full path as a
	 * tool tip, which the plain table would not do from the model alone.
	 */
	private class MyTable extends JTable
	{
		/**
		 * Remembers the last enabled state set on the table so prepareRenderer can apply it to
		 * every rendered cell.
		 */
		private boolean _isEnabled = true;
		@Override
		public void setEnabled(boolean enabled)
		{
			this._isEnabled = enabled;
			super.setEnabled(enabled);
		}

		@Override
		public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
		{
			// The row index is used directly as an index into the shapefile list, which matches
			// because the model's rows are that list in order.
			Component retval = super.prepareRenderer(renderer, row, column);
			if (retval != null)
			{
				retval.setEnabled(this._isEnabled);
				if (retval instanceof JComponent)
				{
					((JComponent)retval).setToolTipText( _currentExtents.getShapefilesForMasking().get(row).getAbsolutePath());
				}
			}
			return retval;
		}

		
	}
}
