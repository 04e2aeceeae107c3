/*
 * Renders a map of a TIN grid as an ordered stack of layers (shape maps, contours, raster, wind,
 * terrain, basin averages, labels, annotations and overlays) and responds to settings changes,
 * mouse, keyboard and drag-and-drop input. Settings property changes reach
 * MyMapPanelPropertyChangeListener, which routes each one to a process handler. The handler
 * invalidates the affected draw classes on the shared background painter and requests a repaint.
 * paintComponent then checks the grid against the TIN provider manager, sets up the map scale,
 * builds the layer sequence through getLayersToPaint and hands it to the painter, unless a cached
 * or quick paint can be used. Basin averages are cached in _basinAvg and recomputed on a worker
 * thread or inline by doBasinAverageComps. After the settings constructor, postCreate must be
 * called so the panel listens to its settings and loads its first color scale, attribute schema
 * and grid.
 */
package hec.metvue.nb.ui;

import hec.data.Units;
import hec.map.MapScale;
import hec.metvue.annotation.AnnotationShape;
import hec.metvue.annotation.materialized.AnnotationCoordinateInfo;
import hec.metvue.annotation.util.AnnotationFile;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.spatialUtil.basincomps.BasinComps;
import hec.metvue.client.interfaces.ICancellableEvent;
import hec.metvue.client.interfaces.IDateTimeHelper;
import hec.metvue.gui.bkgdraw.ComponentClippingHelpers;
import hec.metvue.gui.bkgdraw.IBackgroundPaint;
import hec.metvue.gui.bkgdraw.IBackgroundPaintable;
import hec.metvue.gui.bkgdraw2.BackgroundDraw;
import hec.metvue.gui.bkgdraw2.BackgroundLayeredPaint;
import hec.metvue.gui.imageeditors.IImageEditor;
import hec.metvue.gui.imageeditors.ImageEditFactory;
import hec.metvue.gui.maplayer.AdHocPolygonDraw;
import hec.metvue.gui.maplayer.AnnotationDraw;
import hec.metvue.gui.maplayer.ContourDraw;
import hec.metvue.gui.maplayer.GageInterpDraw;
import hec.metvue.gui.maplayer.IBlackWhiteSwitchable;
import hec.metvue.gui.maplayer.InfluencePolygonDraw;
import hec.metvue.gui.maplayer.InternetMapDraw;
import hec.metvue.gui.maplayer.LatLonDraw;
import hec.metvue.gui.maplayer.MapDraw;
import hec.metvue.gui.maplayer.MapScaleDraw;
import hec.metvue.gui.maplayer.PolygonAvgZValueDraw;
import hec.metvue.gui.maplayer.RasterDraw;
import hec.metvue.gui.maplayer.TerrainDraw;
import hec.metvue.gui.maplayer.TimeSeriesPlotIconDraw;
import hec.metvue.gui.maplayer.TimeSeriesPoint;
import hec.metvue.gui.maplayer.TinGridDraw;
import hec.metvue.gui.maplayer.TinZValueDraw;
import hec.metvue.gui.maplayer.WindDraw;
import hec.metvue.gui.prefs.palette.ScaleManager;
import hec.metvue.gui.prefs.workspace.GeoDataPersister;
import hec.metvue.gui.prefs.workspace.TinProviderManager;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.util.ColorScaleRenderingUtil;
import hec.metvue.metcalculator.editor.TimeBasedTinEditor;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.nb.actions.map.AddPointsAction;
import hec.metvue.nb.actions.map.RefreshTinAction;
import hec.metvue.nb.actions.map.timeseriesplots.TimeSeriesPlotHelper;
import hec.metvue.nb.actions.map.timeseriesplots.TimeSeriesPointManager;
import hec.metvue.nb.editors.zones.PolygonMoverDlg;
import hec.metvue.nb.editors.zones.zonaladjustment.ZoneEditorCache;
import hec.metvue.nb.helpers.BasinAverageComputationTask;
import hec.metvue.nb.helpers.RingBuffer;
import hec.metvue.nb.helpers.SessionAndMapPanelHelpers;
import hec.metvue.nb.helpers.TinGridSettingsAdjustmentHelper;
import hec.metvue.nb.startup.Installer;
import hec.metvue.nb.topcomponents.MapPanelAnnotationPalette;
import hec.metvue.nb.topcomponents.ViewRainSessionTopComponent;
import hec.metvue.nb.ui.editing.MapWindowTimeBasedTinEditor;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.StandardHydrologicGrid;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.edit.TinEditor;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.geometry.PolygonTinOverlapContainer;
import hec.metvue.util.geometry.PolygonUtil;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.IZonePolygonDrawHelper;
import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer;
import hec.metvue.util.interfaces.annotation.IAnnotationFile;
import hec.metvue.util.interfaces.annotation.IAnnotationShape;
import hec.metvue.util.interfaces.attribute.IAttributeDefinition;
import hec.metvue.util.interfaces.colorscale.IColorScaleDefinition;
import hec.metvue.util.interfaces.palette.IPaletteDefinition;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IInternetMapDisplaySettings;
import hec.metvue.util.interfaces.prefs.ILatLonDisplaySettings;
import hec.metvue.util.interfaces.prefs.ILayerControlSettings;
import hec.metvue.util.interfaces.prefs.ILayerObject;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IMapScaleDisplaySettings;
import hec.metvue.util.interfaces.prefs.INorthArrowDisplaySettings;
import hec.metvue.util.interfaces.prefs.IRasterDisplaySettings;
import hec.metvue.util.interfaces.prefs.ITerrainLayerSettings;
import hec.metvue.util.interfaces.prefs.IWindDisplaySettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.interfaces.scale.IScaleDefinition;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.primitives.multiparametertin.WindTINGrid;
import hec.metvue.util.util.Debug;
import hec.metvue.util.util.MathUtil;
import hec.metvue.util.util.MetVueCacheDirectory;
import hec.metvue.util.util.PrefsHelper;
import hec.metvue.util.util.TinComputationEvent;
import hec.metvue.util.util.UnconstrainedMapScale;
import hec.metvue.util.util.UnitConversion;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.geotools.gce.geotiff.GeoTiffReader;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;

/**
 * MapPanel also acts as the status listener of the TIN provider manager (registered in
 * postCreate), so TIN computation and basin-average progress events arrive at StatusChanged.
 */
public class MapPanel extends JPanel implements IMapPanel, BackgroundDraw
{
	/**
	 * Fired at the end of paintComponent only when the frame came from the master buffer while
	 * redraw was disabled, or from a successful quick paint.
	 */
	public static final String PAINTCOMPONENTFINISHED = "PaintComponentFinished";
	/**
	 * Fired by setMapPanelMouseAdapter with the old and new adapter as values.
	 */
	public static final String MAPPANELMOUSEADAPTERCHANGED = "MapPanelMouseAdapterChanged";
	/**
	 * Fired by setBasinAvg with null as both values, so PropertyChangeSupport always delivers it,
	 * even when the cache is being cleared; listeners must call getBasinAvg to read the new list.
	 */
	public static final String BASINAVERAGESET = "BasinAveragesSet";

	/**
	 * Returns the editor created in the constructor. It is bound to dynamicTimeWindowToolbar1 and
	 * passed to getLayersToPaint for raster drawing.
	 */
	public MapWindowTimeBasedTinEditor getTimeBasedTinEditor()
	{
		return _timeBasedTinEditor;
	}

	/**
	 * Tracks how output from the context menu should be handled.
	 */
	public enum ContextMenuMode
	{
		normal, annotation
	};

	/**
	 * Maps each layer to the draw class the background painter uses to identify its component.
	 * processLayerControlChanged uses it both to toggle one existing component and to rebuild the
	 * paint order. A layer with no entry here makes the reorder fall back to a full invalidate.
	 */
	private static final Map<ILayerControlSettings.Layer, Class> LayersToDrawClassMap = new HashMap<>();
	/**
	 * Reverse lookup from the message a layer fires to the layer itself. It is filled for every
	 * Layer value in the static block; if two layers fired the same message, the later one in
	 * values() would replace the earlier entry.
	 */
	private static final Map<String, ILayerControlSettings.Layer> FiredMessageToLayerMap = new HashMap<>();

	static
	{
		LayersToDrawClassMap.put(ILayerControlSettings.Layer.maps, MapDraw.class);
		LayersToDrawClassMap.put(ILayerControlSettings.Layer.contours, ContourDraw.class);
		LayersToDrawClassMap.put(ILayerControlSettings.Layer.polygonavg, PolygonAvgZValueDraw.class);
		LayersToDrawClassMap.put(ILayerControlSettings.Layer.zvalues, TinZValueDraw.class);
		LayersToDrawClassMap.put(ILayerControlSettings.Layer.tingrid, TinGridDraw.class);
		LayersToDrawClassMap.put(ILayerControlSettings.Layer.influencepolygons, InfluencePolygonDraw.class);
		LayersToDrawClassMap.put(ILayerControlSettings.Layer.annotations, AnnotationDraw.class);
		LayersToDrawClassMap.put(ILayerControlSettings.Layer.latlong, LatLonDraw.class);
		LayersToDrawClassMap.put(ILayerControlSettings.Layer.mapscale, MapScaleDraw.class);
		LayersToDrawClassMap.put(ILayerControlSettings.Layer.internetmap, InternetMapDraw.class);
		LayersToDrawClassMap.put(ILayerControlSettings.Layer.raster, RasterDraw.class);
		LayersToDrawClassMap.put(ILayerControlSettings.Layer.wind, WindDraw.class);
		LayersToDrawClassMap.put(ILayerControlSettings.Layer.terrain, TerrainDraw.class);
		// Built from the enum so a new Layer value is picked up here without an edit.
		for (ILayerControlSettings.Layer l : ILayerControlSettings.Layer.values())
		{
			FiredMessageToLayerMap.put(l.getMessageToFire(), l);
		}
	}

	// fields
	private ITINGrid _tinGrid = null;
	/**
	 * Time stamp of the grid as last taken from the TIN provider manager. validateGrid compares it
	 * with the manager's current time to detect that the grid was replaced. The starting value of
	 * 0 lets the first comparison trigger a load when the manager reports any other time.
	 */
	private long _tinGridTime = 0;
	// cache of computed basin averages; null when they need to be calculated.
	private List<PolygonTinOverlapContainer> _basinAvg = null;
	/**
	 * Null only when the panel is built for design time. In that case paintComponent returns at
	 * once and no listeners are registered.
	 */
	private IMapPanelSettings _mapPanelSettings;
	/**
	 * Holds the ordered paint sequence of layer components and the master paint buffer used for
	 * quick paints and for redraw-disabled frames.
	 */
	private final IBackgroundPaint _backgroundPainter;

	/**
	 * When false, the process handlers still update state and invalidate layers but leave the
	 * repaint to the caller.
	 */
	private boolean _redrawMapOnPropertyChanges = true;
	/**
	 * Loaded lazily by validateColorScale from the color scale name in the settings. It stays null
	 * when the name cannot be resolved.
	 */
	private IColorScaleDefinition _colorScale;
	/**
	 * Clone of the attribute schema used by MapDraw. The maps layer is only built while this is
	 * non-null.
	 */
	private Map<String, IAttributeDefinition> _attributeDefinitions = null;
	/**
	 * World-to-screen transform. initializeMapXYScale replaces it with a new instance, while zoom
	 * commands and resizes change it in place.
	 */
	private UnconstrainedMapScale _mapScale = new UnconstrainedMapScale();
	/**
	 * Set once initializeMapXYScale found a box to frame. Later paints reuse the current scale
	 * until a forced re-initialization.
	 */
	private boolean _mapScaleInitialized = false;

	/**
	 * The first paint with a non-empty panel applies the XY or lat/lon extents saved in the
	 * settings.
	 */
	private boolean _firstPaint = true;
	private final MyMapPanelPropertyChangeListener _myMapPanelPropertyChangeListener = new MyMapPanelPropertyChangeListener();
	private final MyBackgroundPaintChangeListener _myBackgroundPaintChangeListener = new MyBackgroundPaintChangeListener();
	private ProgressHandle _tinComputationsHandle = null;
	private Thread _basinAverageComputationsThread = null;
	private BasinAverageComputationTask _basinAverageComputationTask = null;
	private ProgressHandle _basinAverageProgressHandle = null;
	private StatusBarUpdater _statusBarUpdater = new StatusBarUpdater();
	/**
	 * Screen position of the XOR cross that mirrors another panel's cursor; null when none is
	 * drawn. paintComponent clears it because a repaint overwrites the cross, so the next mimic
	 * call must not XOR that spot a second time.
	 */
	private Point _mimicMouseCursorPoint = null;
	/**
	 * Polygon the user entered with the mouse, in lat/lon so it survives zooms. invalidateMap
	 * empties it.
	 */
	private final GeoreferencedPolygon<ILatLonPoint> _userPolygonInLatLon = new GeoreferencedPolygon("MouseInput");
	/**
	 * Transaction history for edits to the grid. It is reset with the grid whenever the grid is
	 * replaced, and the panel listens to it so edit stack changes reach
	 * processMapPanelTinDataChanged.
	 */
	private final TinEditor _tinEditor = new TinEditor();
	private MapWindowTimeBasedTinEditor _timeBasedTinEditor;
	private IImageEditor _tinImageEditor = null;
	/**
	 * While false, paintComponent only blits the master buffer and sets _paintRequired so
	 * allowRedraw(true) can repaint later.
	 */
	private boolean _allowRedraw = true;
	private boolean _paintRequired = false;
	/**
	 * True only inside print(). It sends paintComponent down the direct per-layer path instead of
	 * the background painter.
	 */
	private boolean _isPrinting = false;
	/**
	 * Set by the constructors that get no settings. In this mode paintComponent draws nothing.
	 */
	private boolean _designMode = false;
	/**
	 * Set when the frame title must be rebuilt. It is cleared only once a MapInternalFrame
	 * ancestor has actually received the title, so validateGrid keeps retrying until the panel is
	 * placed in such a frame.
	 */
	private boolean _needTitle = true;
	private MapPanelMouseAdapterBase _mapPanelMouseAdapter = new MapPanelMouseAdapterBase();
	/**
	 * History of viewed lat/lon extents. MyBackgroundPaintChangeListener appends to it when a
	 * background paint finishes on a new extent.
	 */
	private final RingBuffer<MinMaxBoxLL> _windowQueue = new RingBuffer<>(100);
	private boolean _internetMapsCSLogErrorSinceCoordSwitch = false;
	/**
	 * Set while a synchronous basin-average run is in progress. A nested call on the same thread
	 * (the monitor is reentrant) then returns at once instead of starting another run.
	 */
	private boolean _inSynchronousRun = false;

	/**
	 * Set by a polygonselectionschanged event and cleared when the polygon mover dialog closes.
	 * While set, zone polygons are drawn as a foreground overlay.
	 */
	private IZonePolygonDrawHelper _zonePolygonDrawHelper;

	/**
	 * Cleared on any zone definition change and when the gridded polygon-average method changes.
	 */
	private final ZoneEditorCache _zoneEditorCache = new ZoneEditorCache();

	/**
	 * This method creates a map panel to be used from the GUI builder. Please use the
	 * MapPanel(IMapPanelSettings) constructor for now normal use.
	 */
	public MapPanel()
	{
		// JPanel(false) turns off Swing double buffering; frames are composed by the background
		// painter's master buffer instead.
		super(false);
		initComponents();
		_timeBasedTinEditor = new MapWindowTimeBasedTinEditor(this, dynamicTimeWindowToolbar1);
		_backgroundPainter = new BackgroundLayeredPaint(Color.LIGHT_GRAY);
		setOpaque(false);
		_designMode = true;
	}

	/**
	 * A null settings object falls back to design mode. Otherwise the panel installs its resize,
	 * mouse, key, TIN-editor and drop listeners here, and postCreate must follow to hook the
	 * settings themselves.
	 */
	public MapPanel(IMapPanelSettings mapPanelSettings)
	{
		super(false);
		// The settings are stored before initComponents, because the toolbar is created there with
		// a reference to this panel.
		_mapPanelSettings = mapPanelSettings;
		initComponents();
		_timeBasedTinEditor = new MapWindowTimeBasedTinEditor(this, dynamicTimeWindowToolbar1);
		if (_mapPanelSettings == null)
		{
			_backgroundPainter = new BackgroundLayeredPaint(Color.LIGHT_GRAY);
			_designMode = true;
			return;
		}
		// Opaque tells Swing this panel covers all of its pixels, so ancestors are not painted
		// beneath it.
		setOpaque(true);
		_backgroundPainter = new BackgroundLayeredPaint(_mapPanelSettings.getMapWindowBackgroundColor());
		_backgroundPainter.addPropertyChangeListener(_myBackgroundPaintChangeListener);
		// The resize adapter updates the scale's view rectangle and forces a full repaint on every
		// size change.
		addComponentListener(new MyComponentAdapter());
		addMouseListener(_mapPanelMouseAdapter);
		addMouseMotionListener(_mapPanelMouseAdapter);
		addMouseWheelListener(_mapPanelMouseAdapter);
		setKeyBindings();

		// listening here is required
		_tinEditor.addWeakPropertyChangeListener(_myMapPanelPropertyChangeListener);
		// Constructing a DropTarget with this component registers it as the panel's drop target;
		// the instance does not need to be kept.
		new DropTarget(this, new MyDropTargetListener());

		// The toolbar starts hidden. setWindowToolInRange shows it when the mouse enters the
		// scroll zone or when the toolbar is locked.
		dynamicTimeWindowToolbar1.setVisible(false);
		/*
		 * The graphics of dynamicTimeWindowToolbar1 needs to be provided to _timeBasedTinEditor.
		 * Note that from this point forward the dynamicTimeWindowToolbar should not be instantiated
		 * again.
		 */
		_timeBasedTinEditor = new MapWindowTimeBasedTinEditor(this, dynamicTimeWindowToolbar1);
	}

	/**
	 * Detaches the panel from its grid, painter and listeners so the panel can be discarded. After
	 * this call the painter's sequence is empty and mouse input no longer reaches the adapter.
	 */
	public void clearTINReferences()
	{
		_tinGrid = null;
		_tinEditor.resetTxn(null);
		_backgroundPainter.removeAllComponentsFromPaintSequence();
		_backgroundPainter.removePropertyChangeListener(_myBackgroundPaintChangeListener);
		_backgroundPainter.removePropertyChangeListener(_myMapPanelPropertyChangeListener);
		_backgroundPainter.clearReferences();

		removePropertyChangeListener(_mapPanelMouseAdapter);
		removeMouseListener(_mapPanelMouseAdapter);
		removeMouseMotionListener(_mapPanelMouseAdapter);
		removeMouseWheelListener(_mapPanelMouseAdapter);

		// the tin editor should also be un-listening here.
		_tinEditor.removeWeakPropertyChangeListener(_myMapPanelPropertyChangeListener);

	}

	/**
	 * Uses WHEN_IN_FOCUSED_WINDOW so Escape and Backspace reach the mouse adapter while any
	 * component in the window has focus, not only the panel.
	 */
	private void setKeyBindings()
	{

		ActionMap actionMap = getActionMap();
		int condition = JComponent.WHEN_IN_FOCUSED_WINDOW;
		InputMap inputMap = getInputMap(condition);

		String vkEscape = "VK_ESCAPE";
		String vkBksp = "VK_BACK_SPACE";

		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), vkEscape);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0), vkBksp);

		actionMap.put(vkEscape, new EscapeKeyAction());
		actionMap.put(vkBksp, new BackspaceKeyAction());
	}

	/**
	 * Second construction step for the settings constructor. It listens weakly to the settings,
	 * becomes the TIN provider manager's status listener, resets the initial-load trigger and
	 * loads the color scale and attribute schema, either of which may show a dialog on the calling
	 * thread. A grid that is already loaded is processed at once; otherwise the first
	 * tingridchanged event does it.
	 */
	public void postCreate()
	{
		_mapPanelSettings.addWeakPropertyChangeListener(_myMapPanelPropertyChangeListener);
		_mapPanelSettings.getTinProviderManager().addStatusEventListener(this);
		_mapPanelSettings.getTinProviderManager().resetInitialLoadTrigger();
		ITINGrid tingrid = _mapPanelSettings.getTinProviderManager().getTinGrid();

		processColorScaleNameChanged();
		processAttributeNameChanged();

		if (tingrid != null)
		{
			processTinGridChanged();
		}
	}

	/**
	 * When the frame is closing, clear the toolbar's cached image resources.
	 *
	 */
	void frameClosing()
	{
		// The toolbar can be null only if initComponents never ran.
		if (dynamicTimeWindowToolbar1 != null)
		{
			dynamicTimeWindowToolbar1.clearImageCachedResources();
		}
	}

	/**
	 * Each step has its own try, so a failure in the first does not skip the second. If no basin
	 * task was ever created, the resulting exception is swallowed in the same way as one from a
	 * finished task.
	 */
	public void stopWorkerThreads()
	{
		try
		{
			_mapPanelSettings.getTinProviderManager().stopTinGridGetter(false);
		}
		catch (Exception ex)
		{
			/*
			 * Wasn't running...
			 */
		}
		try
		{
			// The thread reference is cleared before cancelling, so doBasinAverageCompsWorker no
			// longer sees a live computation.
			_basinAverageComputationsThread = null;
			_basinAverageComputationTask.getTask().cancelTask(true);
		}
		catch (Exception ex)
		{
			/*
			 * Wasn't running...
			 */
		}

	}

	/**
	 * This method is called from within the constructor to initialize the form. WARNING: Do NOT
	 * modify this code. The content of this method is always regenerated by the Form Editor.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated
	// Code">//GEN-BEGIN:initComponents
	// toolbar shared with the time based tin editor
	private DynamicTimeWindowToolbar dynamicTimeWindowToolbar1;

	/**
	 * A null layout means children keep the bounds set on them. updateTimeWindowToolbarSize keeps
	 * the toolbar pinned to the bottom edge after resizes, overriding the initial bounds set
	 * below.
	 */
	private void initComponents()
	{// GEN-BEGIN:initComponents
		dynamicTimeWindowToolbar1 = new hec.metvue.nb.ui.DynamicTimeWindowToolbar(this);

		setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		setLayout(null);

		dynamicTimeWindowToolbar1.setMaximumSize(new java.awt.Dimension(32767, 60));
		dynamicTimeWindowToolbar1.setMinimumSize(new java.awt.Dimension(0, 60));
		dynamicTimeWindowToolbar1.setPreferredSize(new java.awt.Dimension(495, 60));
		add(dynamicTimeWindowToolbar1);
		dynamicTimeWindowToolbar1.setBounds(0, 380, 730, 60);
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Kills any background paint in progress.
	 *
	 * @return the result of the kill, false if it failed
	 */
	public boolean stopBackgroundPaint()
	{
		try
		{
			// Any exception from the painter is reported as a failed kill (false) instead of being
			// propagated.
			return _backgroundPainter.killPaint(5000);
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Draws an axis-aligned rectangle spanned by two corner points. With a null context the
	 * panel's own screen graphics are used and disposed afterwards. A caller-supplied context is
	 * not disposed but keeps the color, XOR mode and stroke set here. In XOR mode drawing the same
	 * box twice restores the pixels, which suits rubber-band feedback.
	 */
	void drawBox(Graphics2D g2dPrime, Point p1, Point p2, Color color, int lineWidth, boolean xor)
	{
		Graphics2D g2d = g2dPrime;
		if (g2d == null)
		{
			g2d = (Graphics2D) this.getGraphics();
		}

		if (xor)
		{
			g2d.setXORMode(color);
		}
		else
		{
			g2d.setColor(color);
		}

		// A width of 1 or less keeps the context's current stroke.
		if (lineWidth > 1)
		{
			g2d.setStroke(new BasicStroke(lineWidth));
		}

		// Corners are normalized so any two opposite points work. For example, p1 (50,80) and p2
		// (10,20) give drawRect(10, 20, 40, 60).
		g2d.drawRect(Math.min(p1.x, p2.x), Math.min(p1.y, p2.y), Math.abs(p1.x - p2.x),
				Math.abs(p1.y - p2.y));

		if (g2dPrime == null)
		{
			g2d.dispose();
			g2d = null;
		}
	}

	/**
	 * Same context, XOR and stroke handling as drawBox, for a single segment between two points.
	 */
	void drawLine(Graphics2D g2dPrime, Point p1, Point p2, Color color, int lineWidth, boolean xor)
	{
		Graphics2D g2d = g2dPrime;
		if (g2d == null)
		{
			g2d = (Graphics2D) this.getGraphics();
		}

		if (xor)
		{
			g2d.setXORMode(color);
		}
		else
		{
			g2d.setColor(color);
		}

		if (lineWidth > 1)
		{
			g2d.setStroke(new BasicStroke(lineWidth));
		}

		g2d.drawLine(p1.x, p1.y, p2.x, p2.y);

		if (g2dPrime == null)
		{
			g2d.dispose();
			g2d = null;
		}
	}

	/**
	 * Draws a closed outline through the points: drawPolygon joins the last point back to the
	 * first, so three points give a triangle.
	 */
	void drawLine(Graphics2D g2dPrime, List<Point> points, Color color, int lineWidth, boolean xor)
	{
		Graphics2D g2d = g2dPrime;
		if (g2d == null)
		{
			g2d = (Graphics2D) this.getGraphics();
		}

		if (xor)
		{
			g2d.setXORMode(color);
		}
		else
		{
			g2d.setColor(color);
		}

		if (lineWidth > 1)
		{
			g2d.setStroke(new BasicStroke(lineWidth));
		}

		// Graphics.drawPolygon takes separate x and y arrays, so the points are unpacked here.
		int[] x = new int[points.size()];
		int[] y = new int[points.size()];
		for (int i = 0; i < points.size(); i++)
		{
			x[i] = points.get(i).x;
			y[i] = points.get(i).y;
		}

		g2d.drawPolygon(x, y, x.length);

		if (g2dPrime == null)
		{
			g2d.dispose();
			g2d = null;
		}
	}

	public MapPanelMouseAdapterBase getMapPanelMouseAdapter()
	{
		return _mapPanelMouseAdapter;
	}

	/**
	 * Replaces the mouse adapter, registering the new one for property and mouse events. A null
	 * adapter is replaced by a default one.
	 *
	 * @param mapPanelMouseAdapter
	 */
	public void setMapPanelMouseAdapter(MapPanelMouseAdapterBase mapPanelMouseAdapter)
	{
		MapPanelMouseAdapterBase oldAdapter = _mapPanelMouseAdapter;
		if (_mapPanelMouseAdapter != null)
		{
			removePropertyChangeListener(_mapPanelMouseAdapter);
			removeMouseListener(_mapPanelMouseAdapter);
			removeMouseMotionListener(_mapPanelMouseAdapter);
			removeMouseWheelListener(_mapPanelMouseAdapter);
		}
		// A null argument installs a fresh default adapter, so the panel always has a mouse
		// handler for the key actions to delegate to.
		if (mapPanelMouseAdapter == null)
		{
			mapPanelMouseAdapter = new MapPanelMouseAdapterBase();
		}

		_mapPanelMouseAdapter = mapPanelMouseAdapter;

		addPropertyChangeListener(_mapPanelMouseAdapter);
		addMouseListener(_mapPanelMouseAdapter);
		addMouseMotionListener(_mapPanelMouseAdapter);
		addMouseWheelListener(_mapPanelMouseAdapter);

		// Listeners are notified after registration is complete, so they can rely on the new
		// adapter already receiving events.
		firePropertyChange(MAPPANELMOUSEADAPTERCHANGED, oldAdapter, _mapPanelMouseAdapter);
	}

	/**
	 * Enables or disables redrawing. A repaint requested while disabled is done when redrawing
	 * is enabled again.
	 *
	 * @param allowRedraw
	 *            _allowRedraw
	 */
	public void allowRedraw(boolean allowRedraw)
	{
		if (_allowRedraw != allowRedraw)
		{
			_allowRedraw = allowRedraw;
			if (_allowRedraw && _paintRequired)
			{
				repaint();
			}
			else if (!allowRedraw)
			{
				stopBackgroundPaint();
			}
		}
	}

	/**
	 * Overload printborder to handle printing the name of this map panel if the flag is set. Also
	 * to print the border with user prefs considered.
	 */
	@Override
	protected void printBorder(Graphics g)
	{
		Graphics2D g2d = (Graphics2D) g;
		Rectangle rectBounds = this.getBounds();
		if (WorkstationManager.getWorkstationManager().getPrintingBorderWidth() > 0)
		{
			g2d.setColor(WorkstationManager.getWorkstationManager().getPrintingBorderColor());
			g2d.setStroke(new BasicStroke(WorkstationManager.getWorkstationManager()
					.getPrintingBorderWidth(), BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER));
			g2d.drawRect(rectBounds.x, rectBounds.y, rectBounds.width, rectBounds.height);
		}
		if (WorkstationManager.getWorkstationManager().isPrintingAddTitle())
		{
			g2d.setColor(WorkstationManager.getWorkstationManager().getPrintingFontColor());
			Font printingTitleFont = WorkstationManager.getWorkstationManager()
					.getPrintingTitleFont();
			if (printingTitleFont != null)
			{
				g2d.setFont(printingTitleFont);
			}
			// The title is built without the session and panel name prefix and without touching
			// any title bar.
			String title = getFrameTitle(false, false);
			FontMetrics fm = g2d.getFontMetrics(g2d.getFont());
			Rectangle2D stringBounds = fm.getStringBounds(title, g2d);
			g2d.setPaint(WorkstationManager.getWorkstationManager().getPrintingFontColor());

			// The x position centers the text over the panel: for x 0, width 600 and a 200-wide
			// string, x is (0 + 600 - 200) / 2 = 200. The baseline sits one string height below
			// the top edge.
			g2d.drawString(title, (int) (2 * rectBounds.x + rectBounds.width - stringBounds
					.getWidth()) / 2, (int) (rectBounds.y + stringBounds.getHeight()));
		}
	}

	/**
	 * Hides the time window toolbar while printing and restores its visibility afterwards.
	 *
	 * @param g
	 */
	@Override
	public void print(Graphics g)
	{
		Component component = dynamicTimeWindowToolbar1;
		boolean toolbarVis = component.isVisible();
		try
		{
			_isPrinting = true; // force quickbitblt to no longer be ongoing
			component.setVisible(false);
			super.print(g);
		}
		finally
		{
			component.setVisible(toolbarVis);
			_isPrinting = false;
		}
	}

	@Override
	public void update(Graphics g)
	{
		super.update(g);
	}

	@Override
	public void paint(Graphics g)
	{
		super.paint(g);
	}

	/**
	 * Pins the toolbar to the bottom of the panel at full width while keeping its height. For
	 * panel bounds (0,0,800,600) and a 60-high toolbar the new bounds are (0,540,800,60).
	 * setBounds is skipped when nothing changed, so no extra layout is triggered.
	 */
	public void updateTimeWindowToolbarSize()
	{
		Rectangle toolbarBounds = getMapPanelToolbar().getBounds();
		Rectangle mapPanelBounds = this.getBounds();
		Rectangle newRect = new Rectangle(mapPanelBounds.x, mapPanelBounds.y + mapPanelBounds.height
				- toolbarBounds.height, mapPanelBounds.width, toolbarBounds.height);
		if (!newRect.equals(toolbarBounds))
		{
			getMapPanelToolbar().setBounds(newRect);
		}
	}

	/**
	 *
	 * @param inRange
	 *            true if mouse is in 'scroll zone', false otherwise
	 */

	public final void setWindowToolInRange(boolean inRange)
	{
		boolean isToolbarVisible = getMapPanelToolbar().isVisible();
		boolean isToolbarShowing = inRange
				|| getMapPanelToolbar().isToolbarLocked();
		// The comparison uses the wanted state before the master check, so the work below runs
		// only when the in-range or locked state disagrees with current visibility.
		if (isToolbarVisible != isToolbarShowing)
		{
			if (inRange || getMapPanelToolbar().isToolbarLocked())
			{
				// The toolbar is resized before it becomes visible, so it appears at the bottom
				// edge at the current panel width.
				updateTimeWindowToolbarSize();
			}
			boolean visible = (inRange || getMapPanelToolbar().isToolbarLocked())
					&& !getMapPanelToolbar().isControlledByMaster();
			getMapPanelToolbar().setVisible(visible);
			getMapPanelToolbar().revalidate();
			getMapPanelToolbar().repaint();
			// The map-scale layer is built with the toolbar's showing state (see
			// getLayersToPaint), so an active map-scale layer needs a forced full repaint when the
			// toolbar appears or disappears.
			List<ILayerObject> layers = _mapPanelSettings.getLayerControl().getLayers();
			for (ILayerObject layer : layers)
			{
				if (layer.getLayer() == hec.metvue.util.interfaces.prefs.ILayerControlSettings.Layer.mapscale)
				{
					if (layer.isActive())
					{
						_backgroundPainter.forceRepaint();
						this.repaint();
					}
				}
			}
		}
	}

	public DynamicTimeWindowToolbar getMapPanelToolbar()
	{
		return dynamicTimeWindowToolbar1;
	}

	/**
	 * invalidateMap clears the user polygon, so its points are copied first and restored
	 * afterwards, keeping the polygon drawn across the repaint.
	 */
	public void repaintAfterTimeSeriesPlotUpdate()
	{
		List<ILatLonPoint> points = new ArrayList<>(_userPolygonInLatLon); // store user polygon for re-draw

		stopBackgroundPaint();
		invalidateMap();

		_userPolygonInLatLon.addAll(points);

		repaint();
	}

	public boolean isMapWindowContolledByMasterDynamicTimeWindowSlider()
	{
		return dynamicTimeWindowToolbar1.isControlledByMaster();
	}

	/**
	 * Paint path. It returns at once in design mode. When not printing, redraw-disabled frames are
	 * blitted from the master buffer and quick paints are tried first. Otherwise the grid is
	 * revalidated, the scale is set up, basin averages and the color scale are checked, and a
	 * fresh layer sequence is handed to the background painter, or painted layer by layer when
	 * printing.
	 */
	@Override
	protected void paintComponent(Graphics g)
	{
		/*
		 * Netbeans doesn't handle the background paint well, so... check this.
		 */
		if (_designMode)
		{
			return;
		}
		boolean firePaintComplete = false;
		try
		{
			// Any repaint overwrites the mirrored cursor cross, so its remembered position is
			// dropped before painting.
			_mimicMouseCursorPoint = null;
			ICoordinateConversion cc = getCoordinateConverter();

			// Printing skips both cached paths, because the buffers hold screen frames rather than
			// the printer's clip.
			if (!_isPrinting) // we never enter quickpaint when printing...
			{
				if (!_allowRedraw)
				{
					// Recorded so that allowRedraw(true) knows a repaint was skipped.
					_paintRequired = true;
					try
					{
						// If nothing has been painted yet, the master buffer may be missing; the
						// exception is ignored and nothing is drawn.
						g.drawImage(_backgroundPainter.getMasterPaintBuffer(), 0, 0, null);
						firePaintComplete = true;
					}
					catch (Exception e)
					{
						/*
						 * We haven't painted yet!
						 */
					}
					return;
				}

				/*
				 * _paintRequired will be set to true if user tries to repaint, but _allowRedraw is
				 * false.
				 */
				_paintRequired = false;
				// When quickPaint reports success, the frame has been served without rebuilding
				// the layer sequence.
				if (_backgroundPainter.quickPaint(g, this))
				{
					firePaintComplete = true;
					return;
				}
			}
			// A full rebuild follows, so any background paint still running against the old
			// sequence is stopped first.
			stopBackgroundPaint();

			if (_tinImageEditor != null)
			{
				// An image edit in progress is ended because the layers it was drawn over are
				// about to be rebuilt.
				_tinImageEditor.endEdit();
			}

			Rectangle deviceBounds = getBounds();

			/*
			 * verify our grid hasn't been usurped
			 */
			validateGrid();

			/*
			 * set up our coords.
			 */
			if (!initializeMapXYScale(WorkstationManager.getWorkstationManager().getZoomOverviewChoice(), false))
			{
				Rectangle r = g.getClipBounds();
				g.setColor(_backgroundPainter.getBackgroundColor());
				g.fillRect(r.x, r.y, r.width, r.height);
				return;
			}
			// The scale always gets the current device bounds, so world-to-screen conversions
			// below match the panel size.
			_mapScale.setViewRect(new hec.map.LocalRect(deviceBounds.x, deviceBounds.y, deviceBounds.width, deviceBounds.height));

			// Saved extents are applied once, on the first paint with a real size. A zero-sized
			// first paint would make the zoom math meaningless.
			if (_firstPaint && deviceBounds.width > 0 && deviceBounds.height > 0)
			{
				_firstPaint = false;
				processZoomCommand(_mapPanelSettings.getXYCoordinates(),
						_mapPanelSettings.getLLCoordinates(), false, false);
			}

			// Not forced: this only starts work for active basin files that have no cached average
			// yet, and returns at once while a computation is already running.
			doBasinAverageComps(false, false);

			validateColorScale(false);

			// NaN limits are passed to ColorScaleRenderingUtil when there is no color scale or no
			// grid. The non-infinite range keeps infinite z-values from stretching the scale.
			double minValue = Double.NaN;
			double maxValue = Double.NaN;
			if (_colorScale != null && _tinGrid != null)
			{
				minValue = (_tinGrid.getZRange()).getMinNonInfinite();
				maxValue = (_tinGrid.getZRange()).getMaxNonInfinite();
			}

			// The sequence is rebuilt on every full paint, so the layer order and settings always
			// match the current layer control.
			_backgroundPainter.removeAllComponentsFromPaintSequence();

			// Disabled layers are included in the sequence (marked not enabled), so
			// processLayerControlChanged can later toggle one without a rebuild.
			List<IBackgroundPaintable> newComponentsToPaint = getLayersToPaint(getTimeBasedTinEditor(),
					deviceBounds,
					_mapPanelSettings.getLayerControl().getLayers(),
					_mapPanelSettings,
					_tinGrid,
					getBasinAvg(),
					cc,
					_mapScale,
					new ColorScaleRenderingUtil(_colorScale, minValue, maxValue),
					_attributeDefinitions,
					true,
					dynamicTimeWindowToolbar1.isAnimationEnabled(),
					getMapPanelToolbar().isShowing());

			// Foreground overlays are appended last, so they paint over every layer.
			addForegroundComponentsToList(newComponentsToPaint, cc);

			// Both intervals are given in milliseconds, as the method name states.
			_backgroundPainter.setBitBltIntervalInMs(50, 1000);
			_backgroundPainter.setPaintComponentSequence(newComponentsToPaint);

			if (!_isPrinting)
			{
				_backgroundPainter.paint(g, this);
			}
			else
			{
				/*
				 * This is only invoked when printing. Each enabled layer is painted into a
				 * translucent buffer and drawn onto the print graphics.
				 */

				Rectangle r = g.getClipBounds();
				// In the printing path, black and white are switched when the preference says yes,
				// or when it says whenBackgroundIsBlack and the background RGB is exactly black.
				Color color = _backgroundPainter.getBackgroundColor();
				boolean switchColors = false;
				if ((WorkstationManager.getWorkstationManager().getPrintingSwitchBlackAndWhite() == IWorkstationManager.SwitchBlackAndWhite.yes)
						|| ((WorkstationManager.getWorkstationManager()
						.getPrintingSwitchBlackAndWhite() == IWorkstationManager.SwitchBlackAndWhite.whenBackgroundIsBlack)
						&& (color.getRGB() == Color.black.getRGB())))
				{
					color = PrefsHelper.switchBlackAndWhite(color, false);
					switchColors = true;
				}
				g.setColor(color);
				g.fillRect(r.x, r.y, r.width, r.height);
				// One translucent buffer the size of the clip is reused for every layer; each
				// layer is drawn into it and then composited onto the print graphics at 0,0.
				BufferedImage paintBuffer = ((Graphics2D) g).getDeviceConfiguration()
						.createCompatibleImage(
								r.width,
								r.height,
								Transparency.TRANSLUCENT);
				Graphics2D g2dLayer = paintBuffer.createGraphics();
				g2dLayer.setClip(0, 0, r.width, r.height);
				try
				{
					for (IBackgroundPaintable p : _backgroundPainter.getComponentsToPaintSequence())
					{
						if (p.isEnabled())
						{
							try
							{
								// The switch flag is set only while this layer paints. The finally
								// block clears it so later on-screen paints use normal colors even
								// if painting fails.
								if ((switchColors) && (p instanceof IBlackWhiteSwitchable))
								{
									((IBlackWhiteSwitchable) p).setBlackAndWhiteSwitched(true);
								}
								// Clearing to fully transparent white removes the previous layer's
								// pixels while keeping the buffer see-through, so only this layer
								// is composited.
								g2dLayer.setBackground(new Color(255, 255, 255, 0));
								g2dLayer.clearRect(0, 0, paintBuffer.getWidth(), paintBuffer.getHeight());
								p.paint(g2dLayer);
								g.drawImage(paintBuffer, 0, 0, null);
							}
							finally
							{
								if ((switchColors) && (p instanceof IBlackWhiteSwitchable))
								{
									((IBlackWhiteSwitchable) p).setBlackAndWhiteSwitched(false);
								}
							}
						}
					}
				}
				finally
				{
					g2dLayer.dispose();
				}
			}

		}
		catch (Exception ex)
		{
			// Any paint failure is logged and the frame is abandoned. The finally block still
			// fires PAINTCOMPONENTFINISHED if a cached frame was drawn first.
			MetVueLogger.log(MapPanel.class.getName(),
					getMapPanelSettings().getDescriptiveName(),
					Level.SEVERE,
					"Exception during paint",
					ex);
			return;
		}
		finally
		{
			if (firePaintComplete)
			{
				this.firePropertyChange(PAINTCOMPONENTFINISHED, null, null);
			}
		}
	}

	/**
	 * Paints only the overlays (user polygon, time-series icons, zone polygons) straight onto the
	 * given graphics. Each overlay has its own try, so one failure is logged and the rest still
	 * draw.
	 */
	public void paintForegroundComponents(Graphics g)
	{
		List<IBackgroundPaintable> newComponentsToPaint = new ArrayList<>();

		addForegroundComponentsToList(newComponentsToPaint, getCoordinateConverter());

		newComponentsToPaint.forEach((p) ->
		{
			try
			{
				p.paint(g);
			}
			catch (Exception e)
			{
				Logger.getLogger(MapPanel.class.getName()).log(Level.WARNING, "Exception during paint", e);
			}
		});
	}

	/**
	 * Appends overlays in a fixed order: user polygon, time-series plot icons for this panel, then
	 * zone polygons. The top component for this session must exist, because its point manager is
	 * read without a null check.
	 */
	private void addForegroundComponentsToList(
			List<IBackgroundPaintable> newComponentsToPaint,
			ICoordinateConversion cc)
	{
		/*
		 * Draw any user defined polygons
		 */
		if (_userPolygonInLatLon.isValid())
		{
			// The user polygon is drawn in black with width 4, and only once GeoreferencedPolygon
			// reports it valid.
			newComponentsToPaint.add(
					new AdHocPolygonDraw(_mapScale, cc,
							_userPolygonInLatLon, Color.BLACK, 4, false));
		}

		ViewRainSessionTopComponent associatedTopComponent = SessionAndMapPanelHelpers
				.findAssociatedTopComponent(getSessionName());
		TimeSeriesPointManager timeSeriesPointManager = associatedTopComponent
				.getTimeSeriesPointManager();
		if (!timeSeriesPointManager.isEmpty())
		{
			newComponentsToPaint.add(new TimeSeriesPlotIconDraw(_mapScale, cc,
					timeSeriesPointManager
							.getPointsByMapPanelName(getMapPanelName())));
		}
		// draw the zone polygons if a helper exists.
		if (_zonePolygonDrawHelper != null)
		{
			newComponentsToPaint.add(new hec.metvue.gui.maplayer.PolygonSelectionDraw(_zonePolygonDrawHelper, _mapScale, cc));
		}
	}

	public boolean isDynamicLayer()
	{
		return dynamicTimeWindowToolbar1.isAnimationEnabled();
	}

	/**
	 * Builds one paint component per layer, in layer-control order, from the given state only, so
	 * it can run without a panel instance. Each layer has its own data precondition; a layer whose
	 * precondition fails is left out rather than added disabled. Exceptions from a constructor,
	 * such as opening the terrain file, propagate to the caller.
	 */
	public static List<IBackgroundPaintable> getLayersToPaint(TimeBasedTinEditor<?> timeBasedTinEditor,
															  Rectangle panelBounds,
															  List<ILayerObject> layers,
															  IMapPanelSettings mapPanelSettings,
															  ITINGrid tinGrid,
															  List<PolygonTinOverlapContainer> basinAverages,
															  ICoordinateConversion ccOrig,
															  MapScale mapScale,
															  ColorScaleRenderingUtil colorScaleRenderingUtil,
															  Map<String, IAttributeDefinition> attributeDefinitions,
															  boolean includeDisabledLayersInSequence,
															  boolean dynamicDataDrawing,
															  boolean isAnimationBarShowing) throws Exception
	{
		// Converters with a WKT are rebuilt through the GeoTools converter. A null WKT or any
		// failure falls back to the original converter.
		ICoordinateConversion ccGeoTools = null;
		try
		{
			ccGeoTools = (ccOrig.getWKT() == null ? null
					: GeotoolsCoordinateConverter.getCoordinateConverter(ccOrig.getWKT()));
		}
		catch (Exception e)
		{
		}
		ICoordinateConversion ccToUse = ccGeoTools == null ? ccOrig : ccGeoTools;

		List<IBackgroundPaintable> newComponentsToPaint = new ArrayList<>();
		// Computed once and shared by the maps and annotations layers, so both judge visibility
		// and sizing at the same scale.
		double unitlessMapScale = getUnitlessMapScale(panelBounds, mapScale, ccToUse);

		boolean allowOptimizedDrawing = WorkstationManager.getWorkstationManager().isAllowOptimizedDrawing();
		int cellPerPixelLimit = WorkstationManager.getWorkstationManager().getOptimizedDrawingPixelsPerCellLimit();
		// A negative limit from the preferences is clamped to 0, so -5 becomes 0.
		cellPerPixelLimit = (cellPerPixelLimit < 0 ? 0 : cellPerPixelLimit);

		LogSourceIdentifier mapPanelName = mapPanelSettings.getDescriptiveName();

		/*
		 * Build a paint component for each layer, in layer order
		 */
		for (ILayerObject layer : layers)
		{
			Object o = null;
			// A layer is considered when disabled layers are wanted or it is active. While dynamic
			// data is being drawn (animation on), non-static layers are skipped entirely.
			if ((includeDisabledLayersInSequence || layer.isActive())
					&& !(dynamicDataDrawing && !layer.getLayer().isStatic()))
			{
				switch (layer.getLayer())
				{
					case maps:
						// Requires at least one shape set, a converter and an attribute schema.
						// The maps layer is omitted until processAttributeNameChanged has loaded a
						// schema.
						if ((mapPanelSettings.getBordersAndLayers().size() > 0)
								&& (ccToUse != null)
								&& (attributeDefinitions != null))
						{
							/*
							 * Use the saved set of shape files (and coordinates) when drawing
							 */
							o = new MapDraw(mapPanelName,
									mapScale,
									unitlessMapScale,
									mapPanelSettings.getLayerControl().getMapLayerSettings()
											.isIgnoreVisibilityTreshold(),
									mapPanelSettings.getBordersAndLayers(),
									attributeDefinitions,
									ccToUse);
						}
						break;
					case contours:
						// Contours need a triangulated grid and a color scale utility that reports
						// itself valid.
						if (((tinGrid != null) && (tinGrid.areTrianglesMade()))
								&& (colorScaleRenderingUtil != null) && (colorScaleRenderingUtil.isValid()))
						{
							o = new ContourDraw(mapPanelName,
									mapScale,
									tinGrid,
									colorScaleRenderingUtil,
									mapPanelSettings.getLayerControl().getContourDisplaySettings()
											.isSmoothContours(),
									mapPanelSettings.getLayerControl().getContourDisplaySettings()
											.getContourFilletPointCount(),
									mapPanelSettings.getLayerControl().getContourDisplaySettings()
											.getFilletFactor(),
									ccToUse,
									allowOptimizedDrawing,
									cellPerPixelLimit);
						}
						break;
					case raster:
						// Only grids that are ITRNGrid instances are drawn as raster. The generic
						// editor is cast to a raw TimeBasedTinEditor for the RasterDraw
						// constructor.
						if (tinGrid instanceof ITRNGrid
								&& (tinGrid.areTrianglesMade())
								&& (colorScaleRenderingUtil != null)
								&& colorScaleRenderingUtil.isValid())
						{
							IRasterDisplaySettings displaySettings = mapPanelSettings.getLayerControl().getRasterDisplaySettings();
							o = new RasterDraw(
									(TimeBasedTinEditor) timeBasedTinEditor,
									mapScale,
									(ITRNGrid) tinGrid,
									colorScaleRenderingUtil,
									ccToUse,
									allowOptimizedDrawing,
									cellPerPixelLimit,
									displaySettings.boundariesShown(),
									displaySettings.getBoundaryLineColor(),
									displaySettings.getBoundaryLineThickness(),
									displaySettings.getBoundaryLineStyle());
						}
						break;
					case wind:
						// Only WindTINGrid instances produce a wind layer; other grids leave it
						// out.
						if (tinGrid instanceof WindTINGrid)
						{
							IWindDisplaySettings displaySettings = mapPanelSettings.getLayerControl().getWindDisplaySettings();
							o = new WindDraw(
									mapScale,
									(WindTINGrid) tinGrid,
									ccToUse,
									displaySettings.getArrowColor(),
									displaySettings.getArrowThickness(),
									displaySettings.getMaxArrowLength(),
									displaySettings.getWindSpeedScale());
						}
						break;
					case terrain:
						Path file = mapPanelSettings.getTerrainFileLocation();
						// The terrain file must exist as a regular file. A new GeoTiffReader is
						// opened each time the sequence is built.
						if (file != null && Files.isRegularFile(file))
						{
							ITerrainLayerSettings layerSettings = mapPanelSettings.getLayerControl().getTerrainLayerSettings();
							GeoTiffReader reader = new GeoTiffReader(file.toFile());
							o = new TerrainDraw(
									mapScale,
									reader,
									layerSettings.hillShadeShown(),
									layerSettings.getDataUnits(),
									layerSettings.getElevationScale(),
									1.0,
									ccToUse);
						}
						break;
					case polygonavg:
						// basinAverages may still be null while they are being computed; it is
						// passed through as is.
						if ((tinGrid != null) && (colorScaleRenderingUtil != null)
								&& (colorScaleRenderingUtil.isValid()))
						{

							o = new PolygonAvgZValueDraw(mapPanelName,
									mapScale,
									mapPanelSettings.getBasinAverageBordersAndLayers(),
									mapPanelSettings.getLayerControl()
											.getPolygonAvgZValuesDisplaySettings()
											.getDrawPolygonZAttribs(),
									mapPanelSettings.getLayerControl()
											.getPolygonAvgZValuesDisplaySettings()
											.getPrimaryPolygonDrawOrder(),
									basinAverages,
									ccToUse,
									colorScaleRenderingUtil,
									WorkstationManager.getWorkstationManager().getUnitSystem(),
									mapPanelSettings.getLayerControl()
											.getPolygonAvgZValuesDisplaySettings()
											.isIgnorePaletteTransparency(),
									mapPanelSettings.getLayerControl()
											.getPolygonAvgZValuesDisplaySettings().getFont(),
									mapPanelSettings.getLayerControl()
											.getPolygonAvgZValuesDisplaySettings()
											.isUseSolidBackgroundUnderText(),
									mapPanelSettings.getLayerControl()
											.getPolygonAvgZValuesDisplaySettings()
											.isIgnorePaletteFillPatterns(),
									mapPanelSettings.getLayerControl()
											.getPolygonAvgZValuesDisplaySettings()
											.isDrawPolygonName(),
									mapPanelSettings.getLayerControl()
											.getPolygonAvgZValuesDisplaySettings()
											.isDrawPolygonAvgZValueTotalArea(),
									mapPanelSettings.getLayerControl()
											.getPolygonAvgZValuesDisplaySettings()
											.isDrawPolygonAvgZValueIntersectedArea(),
									mapPanelSettings.getLayerControl()
											.getPolygonAvgZValuesDisplaySettings()
											.isDrawPolygonVolumeEquivalent(),
									mapPanelSettings.getLayerControl()
											.getPolygonAvgZValuesDisplaySettings()
											.isUseSpecifiedFontColor(),
									mapPanelSettings.getLayerControl()
											.getPolygonAvgZValuesDisplaySettings().getFontColor(),
									mapPanelSettings.getPreferredDisplayUnits(),
									mapPanelSettings.getLayerControl()
											.getPolygonAvgZValuesDisplaySettings()
											.isDrawSimplifiedPolygons(),
									mapPanelSettings.getLayerControl()
											.getPolygonAvgZValuesDisplaySettings()
											.isDrawSimplifiedPolygons(),
									mapPanelSettings.getLayerControl()
											.getPolygonAvgZValuesDisplaySettings()
											.isFillPolygon(),
									mapPanelSettings.getLayerControl()
											.getPolygonAvgZValuesDisplaySettings()
											.getPolygonAverageOutlineColor());
						}
						break;
					case zvalues:
						if ((tinGrid != null) && (colorScaleRenderingUtil != null)
								&& (colorScaleRenderingUtil.isValid()))
						{
							o = new TinZValueDraw(mapScale,
									tinGrid,
									colorScaleRenderingUtil,
									mapPanelSettings.getLayerControl().getTinZValuesDisplaySettings()
											.isShowGageName(),
									mapPanelSettings.getLayerControl().getTinZValuesDisplaySettings()
											.isShowGageAmount(),
									mapPanelSettings.getLayerControl().getTinZValuesDisplaySettings()
											.isGageLabelFollowsScaleColor(),
									mapPanelSettings.getLayerControl().getTinZValuesDisplaySettings()
											.isIgnorePaletteTransparency(),
									mapPanelSettings.getLayerControl().getTinZValuesDisplaySettings()
											.isIgnoreBackgroundColor(),
									mapPanelSettings.getLayerControl().getTinZValuesDisplaySettings()
											.getBackgroundLabelColor(),
									mapPanelSettings.getLayerControl().getTinZValuesDisplaySettings()
											.getForegroundLabelColor(),
									mapPanelSettings.getLayerControl().getTinZValuesDisplaySettings().getFont(),
									null,
									ccToUse,
									allowOptimizedDrawing);
						}
						break;
					case tingrid:
						// The grid layer needs only a grid, no color scale. Line width 1 and false
						// are fixed arguments.
						if (tinGrid != null)
						{
							o = new TinGridDraw(mapScale,
									tinGrid,
									mapPanelSettings.getLayerControl().getTinGridDisplaySettings()
											.getContigColor(),
									mapPanelSettings.getLayerControl().getTinGridDisplaySettings()
											.getMissingColor(),
									1,
									mapPanelSettings.getLayerControl().getTinGridDisplaySettings()
											.isShowSparseSearchGrids(),
									false,
									ccToUse,
									allowOptimizedDrawing,
									cellPerPixelLimit);
						}
						break;
					case latlong:
						final ILatLonDisplaySettings latLonDisplaySettings = mapPanelSettings.getLayerControl().getLatLonDisplaySettings();
						// The lat/lon graticule has no data precondition, so it is always built
						// when its layer is considered.
						o = new LatLonDraw(
								mapScale,
								latLonDisplaySettings.getLineColor(),
								latLonDisplaySettings.getLineThickness(),
								latLonDisplaySettings.getLatitudeSpacing(),
								latLonDisplaySettings.getLongitudeSpacing(),
								latLonDisplaySettings.labelsShown(),
								latLonDisplaySettings.getLabelFont(),
								latLonDisplaySettings.getLineStyle(),
								ccToUse);
						break;
					case mapscale:
						final IMapScaleDisplaySettings mapScaleDisplaySettings = mapPanelSettings.getLayerControl().getMapScaleDisplaySettings();
						final INorthArrowDisplaySettings northArrowDisplaySettings = mapPanelSettings.getLayerControl().getNorthArrowDisplaySettings();
						// The map scale receives whether the animation bar is showing;
						// setWindowToolInRange forces a repaint when that changes.
						o = new MapScaleDraw(mapScale,
								mapScaleDisplaySettings, northArrowDisplaySettings, ccToUse, isAnimationBarShowing);

						break;
					case influencepolygons:
						if (((tinGrid != null) && (colorScaleRenderingUtil != null)
								&& (colorScaleRenderingUtil.isValid())) && (ccToUse != null))
						{
							o = new InfluencePolygonDraw(mapScale, tinGrid, colorScaleRenderingUtil,
									ccToUse, allowOptimizedDrawing, cellPerPixelLimit);
						}
						break;
					case annotations:
						// Annotations need a converter. They receive the panel bounds, the map
						// scale and the unitless scale for placement.
						if (ccToUse != null)
						{
							o = new AnnotationDraw(mapPanelName,
									new AnnotationCoordinateInfo(panelBounds, mapScale,
											unitlessMapScale, ccToUse),
									mapPanelSettings.getAnnotationFiles(false), mapPanelSettings.getLayerControl()
											.getAnnotationDisplaySettings().isAutosaveEnabled());
						}
						break;
					case internetmap:
						// Uses the settings' projection converter rather than ccToUse, because the
						// internet map layer is built from that converter's WKT. It is left out
						// when no WKT is available.
						o = getOrCreateInternetMapDraw(
								mapPanelName,
								mapScale,
								mapPanelSettings.getLayerControl().getInternetMapDisplaySettings(),
								mapPanelSettings.getMapProjectionCoordinateConverter());
						break;
				}
				if (o != null)
				{
					((IBackgroundPaintable) o).setEnabled(layer.isActive());
					newComponentsToPaint.add((IBackgroundPaintable) o);
				}
			}
		}
		return newComponentsToPaint;
	}

	/**
	 * Creates the internet map layer when a map scale and a WKT for the coordinate converter are
	 * available.
	 *
	 * @param mapScale
	 * @param cc
	 * @return null if it shouldn't be drawn, the InternetMapDraw otherwise.
	 */
	private static synchronized InternetMapDraw getOrCreateInternetMapDraw(
			LogSourceIdentifier name,
			MapScale mapScale,
			IInternetMapDisplaySettings internetMapDisplaySettings,
			ICoordinateConversion cc)
	{
		String wkt = null;
		try
		{
			// A converter that fails to report a WKT is treated as having none, and the layer is
			// skipped.
			wkt = cc.getWKT();
		}
		catch (Exception ex)
		{
		}

		InternetMapDraw retval = null;
		if (mapScale != null && wkt != null)
		{
			retval = new InternetMapDraw(name, internetMapDisplaySettings, mapScale, wkt);
		}
		return retval;
	}

	/**
	 * Sets up the map scale to encompass the TIN and/or the active maps, per the overview choice.
	 *
	 */
	public boolean initializeMapXYScale(IWorkstationManager.ZoomOverviewChoice overviewChoice, boolean forceReInit)
	{
		if (!forceReInit && _mapScaleInitialized)
		{
			return true;
		}

		MinMaxBox mmb = new MinMaxBox();
		boolean found = false;

		// STEP 1: incorporate TIN ?
		if (_tinGrid != null && ((overviewChoice == IWorkstationManager.ZoomOverviewChoice.EncompassTin) ||
				(overviewChoice == IWorkstationManager.ZoomOverviewChoice.EncompassBoth)))
		{
			// For EncompassBoth the TIN box is computed first, and found tells the map step to
			// grow that box instead of replacing it.
			found = computeBoxForZoomToEncompassTIN(mmb);
		}

		// STEP 2: grow bounds with the active maps.
		if (overviewChoice == IWorkstationManager.ZoomOverviewChoice.EncompassMaps ||
				overviewChoice == IWorkstationManager.ZoomOverviewChoice.EncompassBoth)
		{

			// The found flag carries over: with no TIN box, the first readable map seeds the box;
			// otherwise maps only extend it.
			found = computeBoxForZoomToEncompassMaps(found, mmb);
		}

		// create and set our XY scale for future use
		_mapScale = new UnconstrainedMapScale();
		_mapScale.setZoom(1.);
		if (found) //use mmb to set the position and extents of the map.
		{
			hec.map.WorldRect wr = new hec.map.WorldRect();
			// WorldRect.init receives the box as (min x, max y, max x, min y): the west-north and
			// east-south corners.
			wr.init(mmb.min().getX(), mmb.max().getY(), mmb.max().getX(), mmb.min().getY());
			_mapScale.setRegionExtents(wr);
			// The origin is the box center: x from 100 to 300 and y from 40 to 60 gives origin
			// (200, 50).
			_mapScale.setOrigin(new hec.map.WorldPt((mmb.min().getX() + mmb.max().getX()) / 2,
					(mmb.min().getY() + mmb.max().getY()) / 2));
			_mapScaleInitialized = true;
		}

		return found;
	}

	/**
	 * The TIN hull is kept in lat/lon and converted to an XY rectangle by scanning its perimeter
	 * through the panel's converter. The method always returns true; exceptions propagate to the
	 * caller.
	 */
	private boolean computeBoxForZoomToEncompassTIN(MinMaxBox mmb)
	{
		// adjust for TIN
		MinMaxBox hullExtentXY = _tinGrid.getHullExtentLL()
				.createRectangleInXYByPerimeterScan(getCoordinateConverter(), 100, null);
		mmb.min().setX(hullExtentXY.min().getX());
		mmb.min().setY(hullExtentXY.min().getY());
		mmb.max().setX(hullExtentXY.max().getX());
		mmb.max().setY(hullExtentXY.max().getY());
		boolean found = true;
		return found;
	}

	/**
	 * Grows mmb to cover every active map's lat/lon extents projected to XY. found tells whether
	 * mmb already holds a box; the returned flag is true once any map was included. A map whose
	 * extents or projection fail is skipped.
	 */
	private boolean computeBoxForZoomToEncompassMaps(boolean found, MinMaxBox mmb)
	{
		Rectangle2D r2d = null;
		for (IVectorDataReader map : _mapPanelSettings.getBordersAndLayers())
		{
			try
			{
				if (!map.isActive())
				{
					continue;
				}
				r2d = map.getMapExtentsLL(r2d);
				// All four corners are projected, because a lat/lon rectangle need not stay
				// axis-aligned after projection; the XY box takes the extremes of the four.
				IXYPoint p1 = getCoordinateConverter().LLToXY(r2d.getMinX(), r2d.getMinY());
				IXYPoint p2 = getCoordinateConverter().LLToXY(r2d.getMinX(), r2d.getMaxY());
				IXYPoint p3 = getCoordinateConverter().LLToXY(r2d.getMaxX(), r2d.getMaxY());
				IXYPoint p4 = getCoordinateConverter().LLToXY(r2d.getMaxX(), r2d.getMinY());
				IXYPoint pLo = new XYPoint(
						MathUtil.min(new double[]{
								p1.getX(),
								p2.getX(),
								p3.getX(),
								p4.getX()}),
						MathUtil.min(new double[]{
								p1.getY(),
								p2.getY(),
								p3.getY(),
								p4.getY()}));
				IXYPoint pHi = new XYPoint(
						MathUtil.max(new double[]{
								p1.getX(),
								p2.getX(),
								p3.getX(),
								p4.getX()}),
						MathUtil.max(new double[]{
								p1.getY(),
								p2.getY(),
								p3.getY(),
								p4.getY()}));
				MinMaxBox mmbTempXY = new MinMaxBox(pLo, pHi);
				// combine to the most extreme values.
				if (!found || mmb.min().getX() > mmbTempXY.min().getX())
				{
					mmb.min().setX(mmbTempXY.min().getX());
				}
				if (!found || mmb.min().getY() > mmbTempXY.min().getY())
				{
					mmb.min().setY(mmbTempXY.min().getY());
				}
				if (!found || mmb.max().getX() < mmbTempXY.max().getX())
				{
					mmb.max().setX(mmbTempXY.max().getX());
				}
				if (!found || mmb.max().getY() < mmbTempXY.max().getY())
				{
					mmb.max().setY(mmbTempXY.max().getY());
				}
				found = true;
			}
			catch (Exception ex)
			{
			}
		}
		return found;
	}

	/**
	 * Returns the lat/lon box covering the visible panel. The bounds are expected in panel-local
	 * form, with x at 0.
	 */
	public static MinMaxBoxLL getCurrentLLBounds(Rectangle deviceBounds,
			MapScale mapScale,
			ICoordinateConversion coordConverter)
	{
		assert deviceBounds.x == 0;
		double x1 = mapScale.x2e(deviceBounds.x);
		double y1 = mapScale.y2n(deviceBounds.y);
		double x2 = mapScale.x2e(deviceBounds.width + deviceBounds.x);
		double y2 = mapScale.y2n(deviceBounds.height + deviceBounds.y);
		/*
		 * Convert the four corners to lat/lon and take their extremes.
		 */
		ILatLonPoint p1 = coordConverter.XYToLL(x1, y1);
		ILatLonPoint p2 = coordConverter.XYToLL(x1, y2);
		ILatLonPoint p3 = coordConverter.XYToLL(x2, y1);
		ILatLonPoint p4 = coordConverter.XYToLL(x2, y2);
		ILatLonPoint pLo = new LatLonPoint(
				MathUtil.min(new double[]{
						p1.getLon(),
						p2.getLon(),
						p3.getLon(),
						p4.getLon()}),
				MathUtil.min(new double[]{
						p1.getLat(),
						p2.getLat(),
						p3.getLat(),
						p4.getLat()}));
		ILatLonPoint pHi = new LatLonPoint(
				MathUtil.max(new double[]{
						p1.getLon(),
						p2.getLon(),
						p3.getLon(),
						p4.getLon()}),
				MathUtil.max(new double[]{
						p1.getLat(),
						p2.getLat(),
						p3.getLat(),
						p4.getLat()}));
		return new MinMaxBoxLL(pLo, pHi);
	}

	/**
	 * Returns the visible world XY box for the panel bounds.
	 */
	public static MinMaxBox getCurrentXYBounds(Rectangle deviceBounds, MapScale mapScale)
	{
		assert deviceBounds.x == 0;
		double x1 = mapScale.x2e(deviceBounds.x);
		double y1 = mapScale.y2n(deviceBounds.y);
		double x2 = mapScale.x2e(deviceBounds.width + deviceBounds.x);
		double y2 = mapScale.y2n(deviceBounds.height + deviceBounds.y);
		MinMaxBox mmb = new MinMaxBox();
		// Screen y grows downward while northing grows upward, so y1 (top) is the larger northing.
		// Sorting with min and max gives a proper box either way.
		mmb.min().setXY(Math.min(x1, x2), Math.min(y1, y2));
		mmb.max().setXY(Math.max(x1, x2), Math.max(y1, y2));
		return mmb;
	}

	public MinMaxBoxLL getCurrentLLBounds()
	{
		return getCurrentLLBounds(this.getBounds(), _mapScale, getCoordinateConverter());
	}

	public MinMaxBox getCurrentXYBounds()
	{
		return getCurrentXYBounds(this.getBounds(), _mapScale);
	}

	/**
	 * A map ratio is often expressed as 1:20 or 1:300.
	 *
	 * @param deviceBounds
	 * @param mapScale
	 * @param coordConverter
	 * @return the ratio of data distance to screen distance, 1 if it cannot be computed
	 */
	public static double getUnitlessMapScale(
			Rectangle deviceBounds,
			MapScale mapScale,
			ICoordinateConversion coordConverter)
	{
		// convert device inches to screen
		double deviceInInches;
		double dataInInches;

		try
		{
			// Screen resolution comes from the AWT toolkit in dots per inch.
			deviceInInches = (double) deviceBounds.width / Toolkit.getDefaultToolkit().getScreenResolution();

			Double unitConversionFactor = null;

			// A converter with linear units (anything but empty or deg) gives a feet-per-unit
			// factor directly. A failed unit conversion leaves the factor null and uses the
			// lat/lon path below.
			if (coordConverter.getUnits() != null && !coordConverter.getUnits().isEmpty()
					&& !coordConverter.getUnits().equalsIgnoreCase("deg"))
			{
				try
				{
					unitConversionFactor = Units.convertUnits(1.0, coordConverter.getUnits(),
							UnitConversion.FOOT_NAME);
				}
				catch (Exception ex)
				{
				}
			}
			if (unitConversionFactor == null)
			{
				// For degree-based or unknown units, the visible lat/lon box is reprojected to
				// StandardHydrologicGrid and its east-west width is measured there; only the x
				// difference is used.
				MinMaxBoxLL mmb = getCurrentLLBounds(deviceBounds, mapScale, coordConverter);
				ICoordinateConversion cc = new StandardHydrologicGrid();
				IXYPoint p1 = cc.LLToXY(mmb.min().getLon(), mmb.min().getLat());
				IXYPoint p2 = cc.LLToXY(mmb.max().getLon(), mmb.max().getLat());
				dataInInches = (p2.getX() - p1.getX()) *
						Units.convertUnits(1., cc.getUnits(), UnitConversion.FOOT_NAME) * 12.;
			}
			else
			{
				// Linear units: the visible world width is converted to feet and multiplied by 12
				// to get inches.
				dataInInches = (mapScale.x2e(deviceBounds.width + deviceBounds.x) - mapScale.x2e(deviceBounds.x))
						*
						unitConversionFactor * 12.0;
			}

		}
		catch (Exception exception)
		{
			MetVueLogger.log(MapPanel.class.getName(),
					null,
					Level.FINEST,
					"Unable to get unitless map scale.",
					exception); // I doubt we'd want to pop an error here since the calling code is not
			// TIN aware.
			return 1.;
		}
		double scale = dataInInches / deviceInInches;
		return scale;
	}

	public double getUnitlessMapScale()
	{
		return getUnitlessMapScale(this.getBounds(), _mapScale, getCoordinateConverter());
	}

	public GeoreferencedPolygon<ILatLonPoint> getUserDefinedPolygon()
	{
		return _userPolygonInLatLon;
	}

	/**
	 * Reloads the grid from the TIN provider manager when the cached one is stale.
	 */
	public void validateGrid()
	{
		boolean updateWindowTitle = false;
		if (_tinGridTime != _mapPanelSettings.getTinProviderManager().getTinGridTime())
		{
			ITINGrid tin;
			String tinString = "no ITINGrid";
			tin = _mapPanelSettings.getTinProviderManager().getTinGrid();

			if (tin != null)
			{
				tinString = tin.toObjectString();
			}
			MetVueLogger.log(MapPanel.class.getName(), getMapPanelSettings().getDescriptiveName(),
					Level.FINEST, "Grid is stale. _tinGridTime is " + _tinGridTime
							+ " new grid time is "
							+ _mapPanelSettings.getTinProviderManager().getTinGridTime()
							+ ". Tin Grid is now " + tinString);
			_tinGridTime = _mapPanelSettings.getTinProviderManager().getTinGridTime();
			_tinGrid = _mapPanelSettings.getTinProviderManager().getTinGrid();
			// Both editors must see the new grid, otherwise undo and time-based edits would apply
			// to the old one.
			_tinEditor.resetTxn(_tinGrid);
			_timeBasedTinEditor.updateTin(_tinGrid);
			invalidateBasinPolygons();
			invalidateMap();
			// Forced, so a computation still running for the old grid is cancelled and restarted.
			doBasinAverageComps(true, false);
			repaint();
			updateWindowTitle = true;
		}
		if (updateWindowTitle || _needTitle)
		{
			getFrameTitle(true, true);
		}
	}

	/**
	 * Replaces the grid the map references, updates it in the TIN provider manager, clears the
	 * cached polygon data and refreshes the map.
	 *
	 * @param tinGrid
	 *            - the new grid to use
	 */
	public void updateTin(ITINGrid tinGrid)
	{
		updateTinINMemory(tinGrid);
		// handle the update as an edit stack change.
		processMapPanelTinDataChanged(new PropertyChangeEvent(this, "EditStackChanged",
				null, null));

		invalidateBasinPolygons();
		invalidateMap();
		doBasinAverageComps(true, false);
		repaint();
		getFrameTitle(true, true);

	}

	/**
	 * Triangulates the grid with its own storage-to-lat/lon converter before handing it to the TIN
	 * provider manager. A failure is rethrown as a RuntimeException; _tinGrid has already been
	 * replaced at that point but the manager has not been updated.
	 */
	public void updateTinINMemory(ITINGrid tinGrid)
	{
		this._tinGrid = tinGrid;

		try
		{ // generate contigs and triangles for the new grid
			_tinGrid.makeContigs(_tinGrid.getTINMetaData().getStorageToLLConverter(), null);
			_tinGrid.triangulate(false, _tinGrid.getTINMetaData().getStorageToLLConverter(), null);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}

		_mapPanelSettings.getTinProviderManager().updateTinInMemory(tinGrid);
	}

	/**
	 * Replaces only the panel's own reference. A later validateGrid swaps in the manager's grid if
	 * the manager's time differs from _tinGridTime.
	 */
	public void setTinGrid(ITINGrid tinGrid)
	{
		this._tinGrid = tinGrid;
		processTinGridChanged();
	}

	@Override
	public ITINGrid getTinGrid()
	{
		return _tinGrid;
	}

	/**
	 * Replaces the list of tin files maintained by this map panel with the readable files from the
	 * given list. Optionally refreshes the tin grid afterwards.
	 *
	 * @param tinFiles
	 *            - the files that will underpin this map panel.
	 * @param forceRefresh
	 *            - set true to run a refresh action that reloads the tin grid.
	 */
	public void setTinGrid(List<ITINIdentifier> tinFiles, boolean forceRefresh)
	{
		List<ITINIdentifier> validFiles = new ArrayList<>();
		try
		{
			Class<? extends ITINProvider> tinProviderClass = null;
			for (ITINIdentifier o : tinFiles)
			{
				TinReadOptions options = TINFactory.getTinReadOptions(getMapPanelSettings()
						.getDescriptiveName(), null, false, false, null);
				// The provider class found for the first readable header is requested for each
				// later file, so the remaining files are read with that provider.
				options.setRequestedClass(tinProviderClass);
				ITINMetaData tinHeader = TINFactory.readTINHeader(options, o, null);
				if (tinHeader != null)
				{
					tinProviderClass = tinHeader.getTINProviderClass();
					validFiles.add(o);
				}
			}
			// The settings are changed only when at least one file was readable, so an all-bad
			// list leaves the current TIN files in place.
			if (!validFiles.isEmpty())
			{
				TinGridSettingsAdjustmentHelper.modifySettingsForTinList(
						validFiles,
						TinGridSettingsAdjustmentHelper.ActionType.replace,
						_mapPanelSettings.getTinProviderManager());
				_mapPanelSettings.fireTinProviderSettingsChangedEvent();
			}
		}
		catch (Exception ex)
		{
		} // proceed anyway...

		if (forceRefresh)
		{
			RefreshTinAction a = new RefreshTinAction(_mapPanelSettings);
			a.actionPerformed(null);
		}
	}

	public TinEditor getTinEditor()
	{
		return _tinEditor;
	}

	public IBackgroundPaint getBackgroundPainter()
	{
		return _backgroundPainter;
	}

	/**
	 * Keeps one image editor. If the current one cannot handle the global edit mode, it is ended
	 * and replaced by a new one from ImageEditFactory, initialized at the rotation center point.
	 */
	public IImageEditor getImageEditor()
	{
		if (_tinImageEditor != null)
		{
			if (!_tinImageEditor.canHandleImageMode(IImageEditor.ImageEditMode.getEditMode()))
			{
				_tinImageEditor.endEdit();
				_tinImageEditor = null;
			}
		}

		if (_tinImageEditor == null)
		{
			_tinImageEditor = ImageEditFactory.getImageEditor(_backgroundPainter);
			// computeRotationCenterPointScreenCoord never returns null in the code shown, so the
			// null check only guards against a change there.
			IXYPoint rotationCenterpoint = computeRotationCenterPointScreenCoord(
					getMapPanelSettings().getRotationCenterpointChoice());
			if (rotationCenterpoint != null)
			{
				_tinImageEditor.initialize(new Point(
						(int) Math.round(rotationCenterpoint.getX()),
						(int) Math.round(rotationCenterpoint.getY())));
			}
		}
		return _tinImageEditor;
	}

	public UnconstrainedMapScale getMapScale()
	{
		return _mapScale;
	}

	/***
	 * Repaint all components on the panel that are not the main map panel. For now this means just
	 * the time slider title.
	 */
	public void repaintInternalComponents()
	{
		dynamicTimeWindowToolbar1.repaint();
	}

	@Override
	public IMapPanelSettings getMapPanelSettings()
	{
		return _mapPanelSettings;
	}

	@Override
	public String getMapPanelName()
	{
		return _mapPanelSettings.getName();
	}

	@Override
	public String getSessionName()
	{
		return _mapPanelSettings.getParent().getName();
	}

	public RingBuffer<MinMaxBoxLL> getWindowRingBuffer()
	{
		return _windowQueue;
	}

	public ProgressHandle getBasinAverageProgressHandle()
	{
		return _basinAverageProgressHandle;
	}

	public void setBasinAverageProgressHandle(ProgressHandle basinAverageProgressHandle)
	{
		this._basinAverageProgressHandle = basinAverageProgressHandle;
	}

	/**
	 * @return return the _basinAvg object
	 */
	public List<PolygonTinOverlapContainer> getBasinAvg()
	{
		return _basinAvg;
	}

	/**
	 * Set _basinAvg to be basinAvg, and then fire a BASINAVERAGESET property change
	 *
	 * @param basinAvg
	 *            the value to set _basinAvg to
	 */
	public void setBasinAvg(List<PolygonTinOverlapContainer> basinAvg)
	{
		this._basinAvg = basinAvg;
		this.firePropertyChange(BASINAVERAGESET, null, null);
	}

	public ICoordinateConversion getCoordinateConverter()
	{
		return _mapPanelSettings.getMapProjectionCoordinateConverter();
	}

	/**
	 * Clearing the cache makes the next non-forced doBasinAverageComps treat every active basin
	 * file as needing computation.
	 */
	public void invalidateBasinPolygons()
	{
		setBasinAvg(null);
	}

	/**
	 * Runs the worker under the panel's monitor. A synchronous call marks _inSynchronousRun, so a
	 * nested call on the same thread returns at once; calls from other threads wait on the monitor
	 * until the current one ends.
	 */
	public void doBasinAverageComps(boolean forceRestart, boolean doSynchronous)
	{
		synchronized (this)
		{
			if (_inSynchronousRun)
			{
				return;
			}
			if (doSynchronous)
			{
				_inSynchronousRun = true;
			}
			try
			{
				doBasinAverageCompsWorker(forceRestart, doSynchronous);
			}
			finally
			{
				_inSynchronousRun = false;
			}
		}
	}

	/**
	 * Asynchronous calls are moved onto the event dispatch thread. From there a running
	 * computation is either left alone or, when forceRestart is set, cancelled and retried from a
	 * helper thread, which re-queues onto the event thread until the old thread has ended.
	 * Synchronous calls cancel any running task and recompute everything. The active basin files
	 * are then compared with the cached averages, and only missing files are computed.
	 */
	private void doBasinAverageCompsWorker(boolean forceRestart, boolean doSynchronous)
	{
		if (!doSynchronous)
		{

			if (!SwingUtilities.isEventDispatchThread())
			{
				Thread bact = _basinAverageComputationsThread;
				// Off the event thread, a live computation is kept unless a restart is forced; a
				// forced restart cancels its task before rescheduling.
				if (bact != null
						&& bact.isAlive())
				{
					if (forceRestart)
					{
						if (_basinAverageComputationTask != null)
						{
							ITaskCancel task = _basinAverageComputationTask.getTask();
							if (task != null)
							{
								task.cancelTask(true);
							}
						}
					}
					else
					{
						return;
					}
				}
				// The real work always starts on the event dispatch thread, so the check-and-start
				// of the worker thread happens on one thread.
				SwingUtilities.invokeLater(new Runnable()
				{
					@Override
					public void run()
					{
						doBasinAverageComps(forceRestart, false);
					}
				});
				return;
			}
			Thread bact = _basinAverageComputationsThread;
			// On the event thread a live computation is never waited for. A forced restart goes
			// through a helper thread, whose call, being off the event thread, cancels the old
			// task and re-queues, repeating until the old thread has finished.
			if (bact != null && bact.isAlive())
			{
				if (forceRestart)
				{

					Thread t = new Thread(new Runnable()
					{
						@Override
						public void run()
						{
							doBasinAverageComps(forceRestart, false); // call this method to get a
							// fresh copy of _basinAvg
						}
					});
					t.start();
				}
				return;
			}
		}
		else
		{
			Thread bact = _basinAverageComputationsThread;
			if (bact != null && bact.isAlive())
			{
				if (_basinAverageComputationTask != null)
				{
					ITaskCancel task = _basinAverageComputationTask.getTask();
					if (task != null)
					{
						task.cancelTask(true);
					}
				}
			}
			// A synchronous run discards the cache so every active file is recomputed against the
			// current grid.
			invalidateBasinPolygons();
		}
		/*
		 * Make a temporary working copy of basinavg.
		 */
		boolean fileListChanged = false;
		// The cached list is copied, so entries can be removed and added without touching the
		// published _basinAvg until the result is set.
		List<PolygonTinOverlapContainer> myBasinAverages = new ArrayList<>();
		if (getBasinAvg() != null)
		{
			myBasinAverages.addAll(getBasinAvg());
		}
		List<IVectorDataReader> myFilesToCompute = new ArrayList<>();
		/*
		 * Compare the shapes in the set of files that we need to process, vs what we have in the
		 * list cached in basinAvg.
		 */
		List<IVectorDataReader> basinFiles = _mapPanelSettings.getBasinAverageBordersAndLayers();
		// With no basin files configured the cache is cleared and the method stops, so later
		// paints do not rescan an empty list.
		if (_mapPanelSettings.getBasinAverageBordersAndLayers().isEmpty())
		{
			// need this or we keep checking and checking nothing, over and over...
			invalidateBasinPolygons();
			return;
		}
		// An active file counts as already done when any cached average has the same map
		// identifier; all others are queued for computation.
		for (IVectorDataReader g : basinFiles)
		{
			if (g.isActive())
			{
				boolean mapProcessed = false;
				for (int i = 0; i < myBasinAverages.size(); i++)
				{
					if (myBasinAverages.get(i).getMapIdentifier().equals(
							g.getMapIdentifier()))
					{
						mapProcessed = true;
						break;
					}
				}
				if (!mapProcessed)
				{
					myFilesToCompute.add(g);
				}
			}
		}
		/*
		 * Remove cached averages for files that are no longer active
		 */
		for (int i = 0; i < myBasinAverages.size(); i++)
		{
			boolean found = false;
			for (IVectorDataReader g : basinFiles)
			{
				if (g.isActive() && myBasinAverages.get(i).getMapIdentifier().equals(
						g.getMapIdentifier()))
				{
					found = true;
					break;
				}
			}
			if (!found)
			{
				fileListChanged = true;
				myBasinAverages.remove(i);
				i--;
			}
		}

		if (myFilesToCompute.size() > 0)
		{
			ITINGrid tinGridReference = _tinGrid;
			// Averages need triangles. With no grid or an untriangulated grid nothing is started,
			// and a later call will try again.
			if (tinGridReference == null || tinGridReference.getTriangles().isEmpty())
			{
				return;
			}
			// The task gets this panel, the grid reference taken above, the files still to compute
			// and the working list of kept averages.
			_basinAverageComputationTask = new BasinAverageComputationTask(this, tinGridReference,
					myFilesToCompute, myBasinAverages, null);
			_basinAverageComputationsThread =
					new Thread(_basinAverageComputationTask,
							"Computing basin averages for map panel " + _mapPanelSettings.getName());
			if (!doSynchronous)
			{
				_basinAverageComputationsThread.start();
			}
			else
			{
				/*
				 * run it inline in the current thread.
				 */
				_basinAverageComputationsThread.run();
				setBasinAvg(myBasinAverages);
				stopBackgroundPaint();
				_backgroundPainter.setLayerInvalid(PolygonAvgZValueDraw.class);
				this.repaint();
			}
		}
		else if (fileListChanged)
		{
			setBasinAvg(myBasinAverages);
			stopBackgroundPaint();
			_backgroundPainter.setLayerInvalid(PolygonAvgZValueDraw.class);
			this.repaint();
		}
	}

	/**
	 * The title is marked pending before it is rebuilt, so validateGrid retries if no
	 * MapInternalFrame ancestor exists yet.
	 */
	public void updateMapPanelName()
	{
		_needTitle = true;
		getFrameTitle(true, true);
	}

	/**
	 * Add a point to the tin.
	 *
	 * @param point
	 */
	public void addTinPointToTIN(ITINPoint point, boolean showDialog)
	{
		new AddPointsAction(this, point, showDialog).actionPerformed(null);
	}

	/**
	 * Clears the user polygon, forces a full repaint and re-initializes the image editor at the
	 * rotation center point.
	 */
	public void invalidateMap()
	{
		_userPolygonInLatLon.clear();
		_backgroundPainter.forceRepaint();

		IXYPoint rotationCenterpoint = computeRotationCenterPointScreenCoord(
				getMapPanelSettings().getRotationCenterpointChoice());
		if (rotationCenterpoint != null)
		{
			getImageEditor().initialize(new Point(
					(int) Math.round(rotationCenterpoint.getX()),
					(int) Math.round(rotationCenterpoint.getY())));
		}
	}

	/**
	 * Converts the screen point to world XY with the current scale before passing it to the status
	 * bar updater.
	 */
	void updateStatusBar(final Point point)
	{
		IXYPoint xyPnt = new XYPoint(_mapScale.x2e(point.x), _mapScale.y2n(point.y));
		_statusBarUpdater.updateStatusBar(this, xyPnt, false);
	}

	/**
	 * Send a message to other map panels in the workspace with the cursor's lat lon
	 */
	void fireMimicMouseCursor(final Point point)
	{
		IXYPoint xyPnt = new XYPoint(_mapScale.x2e(point.x), _mapScale.y2n(point.y));
		ILatLonPoint llPnt = _mapPanelSettings
				.getMapProjectionCoordinateConverter().XYToLL(xyPnt.getX(), xyPnt.getY());
		List<IMapPanelSettings> mapPanelSettings = ((IWorkSession) this._mapPanelSettings
				.getParent()).getMapPanels();
		for (IMapPanelSettings mapPanelSetting : mapPanelSettings)
		{
			if (mapPanelSetting.isActive())
			{
				try
				{
					Object o = mapPanelSetting.getWeakProperties().get("ViewRainSessionTopComponent");
					if (o != null)
					{
						if (o instanceof MapInternalFrame)
						{
							// This panel gets null instead, so it erases any cross it was showing
							// for another panel's cursor.
							if (mapPanelSetting != _mapPanelSettings)
							{
								((MapInternalFrame) o).getMapPanel().mimicMouseCursor(llPnt);
							}
							else
							{
								((MapInternalFrame) o).getMapPanel().mimicMouseCursor(null);
							}
						}
					}
				}
				catch (Exception ex)
				{
				}
			}
		}
	}

	/**
	 * We accept a lat/lon point and display it as a + at the location. Only display this point on
	 * top of the results of a quickpaint() operation - we use XOR mode to handle the transitions
	 * 'in' and 'out' and thus this point roves smoothly.
	 *
	 * @param llPnt
	 */
	public void mimicMouseCursor(final ILatLonPoint llPnt)
	{
		try
		{
			if (_backgroundPainter.isOkToQuickPaint())
			{
				Point p = null;
				if (llPnt != null)
				{
					// The lat/lon point is projected with this panel's own converter and scale, so
					// panels with different projections each place the cross correctly.
					IXYPoint xyPnt = _mapPanelSettings.getMapProjectionCoordinateConverter().LLToXY(
							llPnt.getLon(), llPnt.getLat());
					p = new Point();
					p.x = _mapScale.e2x(xyPnt.getX());
					p.y = _mapScale.n2y(xyPnt.getY());
				}
				if (p != null || _mimicMouseCursorPoint != null)
				{
					// paint or repaint...
					Graphics2D g2d = (Graphics2D) getGraphics();
					g2d.setXORMode(Color.white);

					// The cross arms extend csz pixels each way, so a cross is 16 pixels wide and
					// tall.
					int csz = 8;
					// XOR drawing at the old position erases the previous cross before the new one
					// is drawn.
					if (_mimicMouseCursorPoint != null)
					{
						g2d.drawLine(
								_mimicMouseCursorPoint.x,
								_mimicMouseCursorPoint.y - csz,
								_mimicMouseCursorPoint.x,
								_mimicMouseCursorPoint.y + csz);
						g2d.drawLine(
								_mimicMouseCursorPoint.x - csz,
								_mimicMouseCursorPoint.y,
								_mimicMouseCursorPoint.x + csz,
								_mimicMouseCursorPoint.y);
						_mimicMouseCursorPoint = null; // wipe it for good this time
					}
					if (p != null)
					{
						Rectangle rect = new Rectangle(p.x - csz, p.y - csz, 2 * csz, 2 * csz);
						// The cross is skipped when other components cover its rectangle; p is
						// then nulled so no erase is attempted at that spot later.
						if (!ComponentClippingHelpers.isRectangleObscured(this, rect))
						{
							g2d.drawLine(rect.x + rect.width / 2, rect.y, rect.x + rect.width / 2,
									rect.y + rect.height);
							g2d.drawLine(rect.x, rect.y + rect.height / 2, rect.x + rect.width,
									rect.y + rect.height / 2);
						}
						else
						{
							p = null; // don't paint
						}
					}
					g2d.dispose();
					g2d = null;
				}
				// The position is remembered only when a cross was actually drawn, so the next
				// call knows exactly what to erase.
				_mimicMouseCursorPoint = p;
			}
		}
		catch (Exception e)
		{
			// On any failure the position is forgotten, so no later call XORs a cross that may not
			// exist.
			_mimicMouseCursorPoint = null;
		}
	}

	/**
	 * Computes the rotation center point in screen coordinates and provides it directly to the tin
	 * editor
	 */
	public IXYPoint computeRotationCenterPointScreenCoord(
			ICommonWorkspaceSettings.ImageRotationCenterpointChoice imageRotationCenterpointChoice)
	{
		/*
		 * Check to see if we already have a rotation point computed. If so, we are sticking with
		 * it, and only resetting it if the layout information changes
		 */
		if (!(Double.isNaN(_mapPanelSettings.getImageRotationCenterpointCurrent().getLon())
				|| Double.isNaN(_mapPanelSettings.getImageRotationCenterpointCurrent().getLat())))
		{
			IXYPoint p = _mapPanelSettings.getImageRotationCenterpointCurrent().getXY(getCoordinateConverter());

			p.setXY(getMapScale().e2x(p.getX()), getMapScale().n2y(p.getY()));
			return p;
		}

		if (null != imageRotationCenterpointChoice)
		{
			switch (imageRotationCenterpointChoice)
			{
				case UserDefined:
					if (getMapPanelSettings().getUserDefinedRotationCenterpoint() != null
							&& !(Double.isNaN(getMapPanelSettings().getUserDefinedRotationCenterpoint()
									.getLon()) || Double.isNaN(getMapPanelSettings()
									.getUserDefinedRotationCenterpoint()
									.getLat())))
					{
						ILatLonPoint llp = getMapPanelSettings().getUserDefinedRotationCenterpoint();
						_mapPanelSettings.setImageRotationCenterpointCurrent(llp);

						IXYPoint p = llp.getXY(getCoordinateConverter());

						p.setXY(getMapScale().e2x(p.getX()), getMapScale().n2y(p.getY()));

						return p;
					}
					else
					{
						// A missing or NaN user-defined point yields NaN coordinates.
						return new XYPoint(Double.NaN, Double.NaN);
					}
				case MapPanelCenter:
					// Without a master buffer the switch falls through to the (0, 0) default.
					if (getBackgroundPainter().getMasterPaintBuffer() == null)
					{
						// a handy way of breaking out of the case and defaulting to 0,0
						break;
					}

					XYPoint p = new XYPoint(getBackgroundPainter().getMasterPaintBuffer().getWidth() / 2,
							getBackgroundPainter().getMasterPaintBuffer().getHeight() / 2);
					// The panel center is not cached: the stored point is reset, so each call
					// measures the current buffer.
					_mapPanelSettings.resetImageRotationCenterpointCurrent();
					return p;

				case GeometricTinCenter:
					if (getTinGrid() != null)
					{
						// returns the rotation center point if the TIN has geometry
						// ...0.0 otherwise
						IXYPoint p1 = PolygonUtil.getTinCenterOfMass(getTinGrid(),
								false, new Geographic());
						LatLonPoint llp = new LatLonPoint(p1.getX(), p1.getY());
						_mapPanelSettings.setImageRotationCenterpointCurrent(llp);

						IXYPoint p2 = llp.getXY(getCoordinateConverter());
						p2.setXY(getMapScale().e2x(p2.getX()), getMapScale().n2y(p2.getY()));
						return p2;
					}
					break;
				case WeightedTinCenter:
					if (getTinGrid() != null)
					{
						// returns the rotation center point if the TIN has geometry
						// ...0.0 otherwise
						IXYPoint p3 = PolygonUtil.getTinCenterOfMass(getTinGrid(),
								true, new Geographic());
						LatLonPoint llp = new LatLonPoint(p3.getX(), p3.getY());
						_mapPanelSettings.setImageRotationCenterpointCurrent(llp);

						IXYPoint p4 = llp.getXY(getCoordinateConverter());
						p4.setXY(getMapScale().e2x(p4.getX()), getMapScale().n2y(p4.getY()));
						return p4;
					}
					break;
				default:
					break;
			}
		}

		return new XYPoint(0.0, 0.0);
	}

	/**
	 * Zooms to one map's lat/lon extents. Any failure leaves the view unchanged.
	 */
	public void processZoomCommand(IVectorDataReader referenceMap,
			boolean doRepaint,
			boolean addToCurrentExtents)
	{
		try
		{
			processZoomCommand(new MinMaxBoxLL(referenceMap.getMapExtentsLL()),
					doRepaint,
					addToCurrentExtents);
		}
		catch (Exception exception)
		{
		}
	}

	/**
	 * Zooms to the union of the lat/lon extents of the active IVectorDataReader entries. Other
	 * objects and inactive maps are ignored, and nothing happens when none qualify.
	 */
	public void processZoomCommand(List<?> referenceMaps, boolean doRepaint, boolean addToCurrentExtents)
	{
		try
		{
			MinMaxBoxLL mmbUnion = null;
			for (Object o : referenceMaps)
			{
				if (o instanceof IVectorDataReader)
				{
					IVectorDataReader referenceMap = (IVectorDataReader) o;
					if (referenceMap.isActive())
					{
						if (mmbUnion == null)
						{
							Rectangle2D r2d = referenceMap.getMapExtentsLL();
							mmbUnion = new MinMaxBoxLL(r2d);
						}
						else
						{
							Rectangle2D r2d = referenceMap.getMapExtentsLL();
							mmbUnion.include(r2d.getMinX(), r2d.getMinY());
							mmbUnion.include(r2d.getMaxX(), r2d.getMaxY());
						}
					}
				}
			}
			if (mmbUnion != null)
			{
				processZoomCommand(mmbUnion, doRepaint, addToCurrentExtents);
			}
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * The XY box is used only when it is present and all four coordinates are finite; otherwise
	 * the lat/lon box is used, which may itself be null and then do nothing.
	 */
	public void processZoomCommand(MinMaxBox extentsXY, MinMaxBoxLL extentsLL, boolean doRepaint,
			boolean addToCurrentExtents)
	{
		/*
		 * Use the XY box when it is present and finite, otherwise fall back to the lat/lon box.
		 */
		if ((extentsXY == null)
				|| Double.isNaN(extentsXY.min().getX()) || Double.isNaN(extentsXY.min().getY())
				|| Double.isNaN(extentsXY.max().getX()) || Double.isNaN(extentsXY.max().getY())
				|| Double.isInfinite(extentsXY.min().getX()) || Double.isInfinite(extentsXY.min().getY())
				|| Double.isInfinite(extentsXY.max().getX()) || Double.isInfinite(extentsXY.max().getY()))
		{
			processZoomCommand(extentsLL, doRepaint, addToCurrentExtents);
		}
		else
		{
			processZoomCommand(extentsXY, getCoordinateConverter(), doRepaint, addToCurrentExtents);
		}
	}

	/**
	 * Zooms to a lat/lon box, optionally widened to include the current view. The box is projected
	 * to an XY box through its four corners. Failures leave the view unchanged.
	 */
	public void processZoomCommand(MinMaxBoxLL extentsLL, boolean doRepaint,
			boolean addToCurrentExtents)
	{
		if (extentsLL == null)
		{
			return;
		}
		try
		{
			if (addToCurrentExtents)
			{
				MinMaxBoxLL llNow = getCurrentLLBounds();
				if (llNow != null)
				{
					// include changes the caller's box in place.
					extentsLL.include(llNow.min());
					extentsLL.include(llNow.max());
				}
			}
			// Zooming to the view already shown is skipped, avoiding a needless invalidate and
			// repaint.
			if (extentsLL.equals(getCurrentLLBounds()))
			{
				return;
			}
			// create a min max box around the LL box.
			IXYPoint p1 = _mapPanelSettings.getMapProjectionCoordinateConverter().LLToXY(extentsLL.min().getLon(), extentsLL.min().getLat());
			IXYPoint p2 = _mapPanelSettings.getMapProjectionCoordinateConverter().LLToXY(extentsLL.min().getLon(), extentsLL.max().getLat());
			IXYPoint p3 = _mapPanelSettings.getMapProjectionCoordinateConverter().LLToXY(extentsLL.max().getLon(), extentsLL.max().getLat());
			IXYPoint p4 = _mapPanelSettings.getMapProjectionCoordinateConverter().LLToXY(extentsLL.max().getLon(), extentsLL.min().getLat());
			IXYPoint pLo = new XYPoint(
					MathUtil.min(new double[]{
							p1.getX(),
							p2.getX(),
							p3.getX(),
							p4.getX()}),
					MathUtil.min(new double[]{
							p1.getY(),
							p2.getY(),
							p3.getY(),
							p4.getY()}));
			IXYPoint pHi = new XYPoint(
					MathUtil.max(new double[]{
							p1.getX(),
							p2.getX(),
							p3.getX(),
							p4.getX()}),
					MathUtil.max(new double[]{
							p1.getY(),
							p2.getY(),
							p3.getY(),
							p4.getY()}));

			MinMaxBox mmbXY = new MinMaxBox(pLo, pHi);
			// invalidateMap runs after every zoom, so the painter rebuilds all layers and the
			// rotation center is placed again for the new view.
			zoomToBoxWithCurrentCC(mmbXY);
			invalidateMap();

			if (doRepaint)
			{
				repaint();
			}
		}
		catch (Exception exception)
		{
		}
	}

	/**
	 * Zooms to the given bounding box, converting it from the given coordinate system first.
	 *
	 * @param extentsXY
	 * @param cc
	 *            The coordinate converter describing the given box.
	 */
	public void processZoomCommand(MinMaxBox extentsXY, ICoordinateConversion cc, boolean doRepaint,
			boolean addToCurrentExtents)
	{
		if (extentsXY == null)
		{
			return;
		}
		if (!getCoordinateConverter().equals(cc))
		{
			MinMaxBoxLL mmbLL = extentsXY.getMinMaxBoxInGivenCoordSystem(cc);
			extentsXY = mmbLL.getMinMaxBoxInGivenCoordSystem(getCoordinateConverter());
		}
		try
		{
			if (addToCurrentExtents)
			{
				MinMaxBox xyNow = getCurrentXYBounds();
				if (xyNow != null)
				{
					// include changes the given box in place when the current view is added.
					extentsXY.include(xyNow.min());
					extentsXY.include(xyNow.max());
				}
			}
			// An XY box equal to the current view is ignored.
			if (extentsXY.equals(getCurrentXYBounds()))
			{
				return;
			}
			zoomToBoxWithCurrentCC(extentsXY);
			invalidateMap();

			if (doRepaint)
			{
				repaint();
			}
		}
		catch (Exception exception)
		{
		}
	}

	/**
	 * Converts the world box corners to screen pixels with the current scale and zooms to that
	 * rectangle. Because screen y grows downward, the min northing becomes the larger y.
	 */
	private void zoomToBoxWithCurrentCC(MinMaxBox extentsXY)
	{
		zoomToLocalRect(new hec.map.LocalRect(
				_mapScale.e2x(extentsXY.min().getX()),
				_mapScale.n2y(extentsXY.min().getY()),
				_mapScale.e2x(extentsXY.max().getX()),
				_mapScale.n2y(extentsXY.max().getY())));
	}

	public void zoomToLocalRect(hec.map.LocalRect rect)
	{
		_mapScale.zoomIn(rect);
	}

	private void setLayerInvalid(Class clazz)
	{
		_backgroundPainter.setLayerInvalid(clazz);
	}

	/**
	 * Marks every draw class that reads the grid as invalid and stops the toolbar animation,
	 * releasing its cached images, since those frames were made from the old data.
	 */
	private void invalidateLayersUsingTinGrid()
	{
		// invalidate everything using this.
		setLayerInvalid(ContourDraw.class);
		setLayerInvalid(PolygonAvgZValueDraw.class);
		setLayerInvalid(TinZValueDraw.class);
		setLayerInvalid(InfluencePolygonDraw.class);
		setLayerInvalid(TinGridDraw.class);
		setLayerInvalid(RasterDraw.class);
		setLayerInvalid(WindDraw.class);
		dynamicTimeWindowToolbar1.stopAnimationAndClearImageResources();
	}

	/**
	 * The definition is reloaded even though the name is unchanged. Remote listeners are told only
	 * when repaints are enabled.
	 */
	protected void processColorScaleDefinitionChanged()
	{
		validateColorScale(true);
		invalidateLayersUsingTinGrid();
		if (_redrawMapOnPropertyChanges)
		{
			repaint();
			fireRemoteChange();
		}
	}

	protected void processAttributeDefinitionChanged()
	{
		processAttributeNameChanged();
	}

	/**
	 * Reloads the named color scale. If it cannot be found, a dialog explains that the preferred
	 * scale is used, the settings are switched to it and it is loaded. Any exception shows a
	 * second dialog and leaves the layers as they were. Dialogs open on the calling thread.
	 */
	final protected void processColorScaleNameChanged()
	{
		try
		{
			validateColorScale(true);
			if (_colorScale == null)
			{
				JOptionPane.showMessageDialog(this, "Cannot find your requested color scale ("
						+ _mapPanelSettings
								.getColorScaleName() + "). Using default scale");
				_mapPanelSettings
						.setColorScaleName(WorkstationManager.getWorkstationManager().getColorScaleManager().getPreferredColorScale().getColorScaleName());
				validateColorScale(true);
			}
			invalidateLayersUsingTinGrid();
			if (_redrawMapOnPropertyChanges)
			{
				repaint();
			}
		}
		catch (Exception exception)
		{
			JOptionPane.showMessageDialog(this,
					"Cannot load a color scale. Unable to continue successfully. Review global color scale settings.");
		}
	}

	public Map<String, IAttributeDefinition> getAttributeDefinitions()
	{
		return _attributeDefinitions;
	}

	public double[] getZScale() throws Exception
	{
		// Needs a loaded grid: the grid's full z-range, infinities included, is passed as the
		// limits.
		return getZScale(_tinGrid.getZRange().getMin(), _tinGrid.getZRange().getMax());
	}

	/**
	 * Gets the zScale for the current grid.
	 *
	 * @return the zScale, null if _colorscale is null or _tinGrid, or palette or scale def are
	 *         invalid
	 */
	public double[] getZScale(Double min, Double max) throws Exception
	{
		double[] retval = null;

		validateColorScale(false);

		if ((_colorScale != null) && (_tinGrid != null))
		{
			IScaleDefinition scaleDef = _colorScale.getScaleDefinition();
			IPaletteDefinition palette = _colorScale.getPaletteDefinition();

			if ((scaleDef != null) && (_tinGrid != null) && (palette != null))
			{
				// we don't need the t1/tt/tb values. Always want 'interior' scale
				int contourPaletteSize = palette.getPaletteLevels().size();
				if (contourPaletteSize > 2)
				{
					contourPaletteSize -= 2;
				}

				retval = scaleDef.getScale(min, max, contourPaletteSize);

				retval = ScaleManager.adjustZScaleForExceedanceRule(
						scaleDef.getPaletteLevelExceedanceRule(), retval, contourPaletteSize,
						_tinGrid
								.getZRange());
			}
		}

		return retval;
	}

	/**
	 * Loads the color scale definition if it is missing or an update is forced.
	 *
	 * @param forceUpdate
	 *            reload even if a color scale is already loaded
	 */
	private void validateColorScale(boolean forceUpdate)
	{
		// Reloads only when forced or when nothing is loaded. If the lookup throws, the failure is
		// logged and the old scale stays; a lookup returning null clears it.
		if ((_colorScale == null) || (forceUpdate))
		{
			try
			{
				_colorScale = WorkstationManager.getWorkstationManager().getColorScaleManager()
						.getColorScale(_mapPanelSettings.getColorScaleName());
			}
			catch (Exception ex)
			{
				Logger.getLogger(MapPanel.class.getName()).log(Level.WARNING,
						"Failure to validate selected Color Scale", ex);
			}
		}
	}

	/**
	 * Gets the color scale definition, validating first if required
	 *
	 * @return the _colorScale
	 */
	public IColorScaleDefinition getColorScale()
	{
		// Loads the scale lazily, so this can still return null if the name cannot be resolved.
		validateColorScale(false);
		return _colorScale;
	}

	/**
	 * Gets the palette definition for the _scaledef
	 *
	 * @return the palette for this scaledef
	 */
	public IPaletteDefinition getPalette() throws Exception
	{
		// With a grid, the palette is interpolated over the grid's z-range by the color scale
		// manager; without one, the scale's own palette is returned. Without a color scale the
		// result is null.
		IPaletteDefinition retval = null;

		if ((_tinGrid != null) && (_colorScale != null))
		{
			retval = WorkstationManager.getWorkstationManager().getColorScaleManager()
					.createInterpolatedPaletteForScale(_colorScale, _tinGrid.getZRange());
		}
		else if (_colorScale != null)
		{
			retval = _colorScale.getPaletteDefinition();
		}

		return retval;
	}

	/**
	 * Loads a clone of the named attribute schema and invalidates the maps layer, which draws with
	 * it. If that fails, the preferred schema is used and saved to the settings, with a dialog; if
	 * even that fails, a second dialog reports it and the old definitions stay.
	 */
	final void processAttributeNameChanged()
	{
		try
		{
			_attributeDefinitions = WorkstationManager.getWorkstationManager().getAttributeManager().clone(
					_mapPanelSettings
							.getAttributeSchemaName());
			// need function below so we can get the attributes that we draw.
			_backgroundPainter.setLayerInvalid(MapDraw.class);
		}
		catch (Exception exception)
		{
			try
			{
				_attributeDefinitions = WorkstationManager.getWorkstationManager().getAttributeManager().getPreferredSchema();
				_mapPanelSettings
						.setAttributeSchemaName(WorkstationManager.getWorkstationManager().getAttributeManager().getPreferredSchemaName());
				JOptionPane.showMessageDialog(this, "Cannot find your requested attribute schema. " +
						"Using default schema");
			}
			catch (Exception ex)
			{
				JOptionPane.showMessageDialog(this,
						"Cannot load an attribute schema. Unable to continue successfully.");
			}
		}
		if (_redrawMapOnPropertyChanges)
		{
			repaint();
		}
	}

	/**
	 * Shape changes invalidate the maps and polygon-average layers and force a basin-average
	 * restart. When animation is on, the animation data must be reloaded to show the new shapes.
	 * Otherwise the panel's temporary cache directory is emptied and the map repainted.
	 */
	protected void processBordersAndLayersChanged()
	{
		_backgroundPainter.setLayerInvalid(MapDraw.class);
		_backgroundPainter.setLayerInvalid(PolygonAvgZValueDraw.class);
		doBasinAverageComps(true, false);
		if ((dynamicTimeWindowToolbar1 != null) && (dynamicTimeWindowToolbar1.isAnimationEnabled()))
		{
			// reload unless the user explicitly declines
			boolean reloadData =
					(!SwingUtilities.isEventDispatchThread()
					|| (JOptionPane.NO_OPTION != JOptionPane.showConfirmDialog(this,
					"The maps have changed. The data needs to be reloaded for animation to properly display updated maps.\n"
					+
					"Do you want to reload the data?",
					"Reload Data?",
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE)));
			if (reloadData)
			{
				RefreshTinAction a = new RefreshTinAction(_mapPanelSettings);
				a.actionPerformed(null);
			}
		}
		else
		{ // just break the file caching
			// The directory is named from the panel's descriptive name in file-path-friendly form.
			MetVueCacheDirectory.deleteDirectoryContents(
					new File(MetVueCacheDirectory.getTempDirectory(
							getMapPanelSettings().getDescriptiveName().filePathFriendlyString())));

			if (_redrawMapOnPropertyChanges)
			{
				repaint();
			}
		}
	}

	protected void processBasinAverageBordersAandLayersChanged()
	{
		doBasinAverageComps(true, false);
		if (_redrawMapOnPropertyChanges)
		{
			repaint();
		}
	}

	protected void processAnnotationLayerChanged()
	{
		_backgroundPainter.setLayerInvalid(AnnotationDraw.class);
		if (_redrawMapOnPropertyChanges)
		{
			repaint();
		}
	}

	protected void processZipFileUnzipLocationChanged()
	{
	}

	/**
	 * A null old converter just invalidates the map. Otherwise the visible XY box is captured
	 * before any further change, and a later event-thread task zooms to it, read as a box in the
	 * old system, so the same area stays in view under the new projection.
	 */
	protected void processMapProjectionCoordinateConverterChanged(final ICoordinateConversion ccOld)
	{
		if (ccOld == null)
		{
			invalidateMap();
			return;
		}
		// save bounding box before we mess with it!!
		final MinMaxBox newBounds = getCurrentXYBounds(this.getBounds(), _mapScale);
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				processZoomCommand(newBounds, ccOld, _redrawMapOnPropertyChanges, false);
			}
		});
	}

	/*
	 * Handle all layer change events
	 */
	protected void processLayerControlChanged(final String potentialLayer)
	{
		if (FiredMessageToLayerMap.containsKey(potentialLayer))
		{
			ILayerControlSettings.Layer layer = FiredMessageToLayerMap.get(potentialLayer);
			if (LayersToDrawClassMap.containsKey(layer))
			{
				Class clazz = LayersToDrawClassMap.get(layer);
				if (clazz != null)
				{
					// Only a component already in the paint sequence can be toggled in place; with
					// none, the map is invalidated so the next paint builds it.
					IBackgroundPaintable c = _backgroundPainter.getComponentToPaint(clazz);
					if (c != null)
					{
						/*
						 * cheap optimization so we don't full repaint for a single layer change
						 */
						c.setEnabled(_mapPanelSettings.getLayerControl().getLayer(layer)
								.isActive());
						try
						{
							if (!_mapPanelSettings.getLayerControl().getLayer(layer).isActive())
							{
								// A newly disabled layer's own paint is killed, so it stops using
								// time; failures are ignored.
								c.kill(true);
							}
						}
						catch (Exception e)
						{
						}
						// Merging recomposes the frame from the layer images with the new enabled
						// set, without repainting the layers themselves.
						_backgroundPainter.forceImageMerge();
					}
					else
					{
						invalidateMap();
					}
				}
			}
		}
		/*
		 * Put the paint sequence in the user prefs order
		 */
		else if ("DrawLayersChanged".equals(potentialLayer))
		{
			// The sequence is copied, so the ordered list is built without changing the painter's
			// list while it is scanned.
			List<IBackgroundPaintable> paintClasses = new ArrayList<>(
					_backgroundPainter
							.getComponentsToPaintSequence());
			List<IBackgroundPaintable> paintClassesOrdered = new ArrayList<>();

			boolean success = true;
			for (ILayerObject layer : _mapPanelSettings.getLayerControl().getLayers())
			{
				Class clazz = LayersToDrawClassMap.get(layer.getLayer());
				if (clazz == null)
				{
					success = false;
					break;
				}
				boolean found = false;
				for (int i = 0; !found && i < paintClasses.size(); i++)
				{
					// Components are matched by exact class name, so a subclass of a draw class
					// would not match its layer.
					if (paintClasses.get(i).getClass().getName().equals(clazz.getName()))
					{
						paintClasses.get(i).setEnabled(layer.isActive());
						paintClassesOrdered.add(paintClasses.get(i));
						found = true;
					}
				}
				if (!found)
				{
					success = false;
					break;
				}
			}
			// If any layer lacks a draw class or a built component, the reorder is abandoned and
			// the whole map is invalidated instead.
			if (success)
			{
				_backgroundPainter.setPaintComponentSequence(paintClassesOrdered);
			}
			else
			{
				invalidateMap();
			}

		}
		else if ("DrawInternetMapsAttribsChanged".equals(potentialLayer))
		{
			_backgroundPainter.setLayerInvalid(InternetMapDraw.class);
		}
		else if ("DrawPolygonavgZValuesAttribsChanged"
				.equals(potentialLayer))
		{
			_backgroundPainter.setLayerInvalid(PolygonAvgZValueDraw.class);
		}
		else if ("DrawContoursAttribsChanged".equals(potentialLayer))
		{
			_backgroundPainter.setLayerInvalid(ContourDraw.class);
		}
		else if ("DrawTinZValuesAttribsChanged".equals(potentialLayer))
		{
			_backgroundPainter.setLayerInvalid(TinZValueDraw.class);
		}
		else if ("DrawMapAttributeVisibilityThresholdFlagChanged"
				.equals(potentialLayer))
		{
			_backgroundPainter.setLayerInvalid(MapDraw.class);
		}
		else if ("DrawGageInterpInfoAttribsChanged"
				.equals(potentialLayer))
		{
			// Both gage interpolation messages invalidate only GageInterpDraw.
			_backgroundPainter.setLayerInvalid(GageInterpDraw.class);
		}
		else if ("DrawGageInterpModelChanged"
				.equals(potentialLayer))
		{
			_backgroundPainter.setLayerInvalid(GageInterpDraw.class);
		}

		else if (potentialLayer != null)
		{
			invalidateMap();
		}
		if (_redrawMapOnPropertyChanges && (potentialLayer != null))
		{
			repaint();
			fireRemoteChange();
		}
	}

	/**
	 * Notifies the static server, when one exists, of a change in this session and panel, but only
	 * when a grid is loaded either here or in the provider manager.
	 */
	public void fireRemoteChange()
	{
		if ((Installer.StaticMpvtServer != null) &&
				((_tinGrid != null) ||
				(getMapPanelSettings().getTinProviderManager().getTinGrid() != null)))
		{
			Installer.StaticMpvtServer.fireRemoteChange(getSessionName(), getMapPanelName());
		}
	}

	protected void processMapWindowBackgroundColorChanged()
	{
		// A background color change needs only the layers recomposed over the new color, not
		// repainted.
		_backgroundPainter.setBackgroundColor(_mapPanelSettings.getMapWindowBackgroundColor());
		_backgroundPainter.forceImageMerge();
		if (_redrawMapOnPropertyChanges)
		{
			repaint();
		}
	}

	/**
	 * The TIN file selection changed, so the grid reference is dropped and both editors are reset.
	 * The new grid arrives through the provider manager and validateGrid.
	 */
	protected void processTinFileSelectionSettingsCacheChanged()
	{
		_tinGrid = null;
		_tinEditor.resetTxn(_tinGrid);
		_timeBasedTinEditor.reset();
	}

	/**
	 * Ends any open TIN computation progress bar, invalidates grid-based layers and marks the
	 * title for rebuild. If the panel's window is visible it repaints, and paintComponent
	 * revalidates the grid; otherwise it revalidates the grid directly, because no paint will run
	 * to do it.
	 */
	protected void processTinGridChanged()
	{
		// STOP our existing update bars, if any.
		try
		{
			if (_tinComputationsHandle != null)
			{
				_tinComputationsHandle.finish();
			}
		}
		catch (Exception ex)
		{
		}
		finally
		{
			// The handle is cleared even when finish() fails, so the next ProcessingTin event
			// starts a fresh progress bar.
			_tinComputationsHandle = null;
		}
		invalidateLayersUsingTinGrid();
		if (_tinGrid == null)
		{
			// With no grid left, the whole map is invalidated so stale layers and the user polygon
			// are dropped.
			invalidateMap();
		}
		_needTitle = true; // trigger an update the title...


		if (_redrawMapOnPropertyChanges)
		{
			Window windowForComponent = SwingUtilities.windowForComponent(this);
			if (windowForComponent != null && windowForComponent.isVisible())
			{
				repaint();
			}
			else
			{
				validateGrid();
			}
		}
		fireRemoteChange();
	}

	/**
	 * Builds the frame title from the grid's time window and duration.
	 *
	 * @param includePanelName
	 *            - whether to include panel name at start of frame title
	 * @param setTitleBarTitle
	 *            - whether to set the value on the titlebar of the frame this panel belongs to.
	 * @return the title text.
	 */
	protected String getFrameTitle(boolean includePanelName, boolean setTitleBarTitle)
	{
		StringBuilder sb = new StringBuilder();
		try
		{
			SimpleDateFormat sdf = new SimpleDateFormat("ddMMMyyyy HHmm");
			sdf.setTimeZone(getMapPanelSettings().getTimeZoneForDisplay()); // TIMEZONE

			if (includePanelName)
			{
				sb.append(_mapPanelSettings.getParent().getName())
						.append(" - ").append(_mapPanelSettings.getName())
						.append(" (");
			}
			sb.append(sdf.format(_tinGrid.getTINMetaData().getImageBegTime()))
					.append(" - ");

			// format the end time in the display time zone
			sdf.applyPattern("ddMMMyyyy HHmm z"); // TIMEZONE
			sb.append(sdf.format(_tinGrid.getTINMetaData().getImageEndTime()));

			// The largest unit that divides the span exactly is chosen: a 6-hour span of
			// 21,600,000 ms is not a whole number of days but is of hours, giving Duration: 6
			// Hours. A span of 90 seconds becomes 90 Seconds, since it is not a whole number of
			// minutes.
			long duration = _tinGrid.getTINMetaData().getImageEndTime().getTime()
					-
					_tinGrid.getTINMetaData().getImageBegTime().getTime();
			IDateTimeHelper.DURATIONCHOICES durationUnit;
			if (duration % IDateTimeHelper.DURATIONCHOICES.Days.getMilliseconds() == 0)
			{
				durationUnit = IDateTimeHelper.DURATIONCHOICES.Days;
			}
			else if (duration % IDateTimeHelper.DURATIONCHOICES.Hours.getMilliseconds() == 0)
			{
				durationUnit = IDateTimeHelper.DURATIONCHOICES.Hours;
			}
			else if (duration % IDateTimeHelper.DURATIONCHOICES.Minutes.getMilliseconds() == 0)
			{
				durationUnit = IDateTimeHelper.DURATIONCHOICES.Minutes;
			}
			else
			{
				durationUnit = IDateTimeHelper.DURATIONCHOICES.Seconds;
			}
			duration /= durationUnit.getMilliseconds();
			sb.append(".  Duration: ").append(duration).append(" ").append(durationUnit);

			if (includePanelName)
			{
				sb.append(")");
			}
		}
		catch (Exception ex)
		{
			// The partial text is discarded so the fallback starts from an empty builder.
			sb.setLength(0);
			try
			{
				sb.append(_mapPanelSettings.getParent().getName())
						.append(" - ").append(_mapPanelSettings.getName());
			}
			catch (Exception ex2)
			{ // parent is gone!!!
				sb.setLength(0);
			}
		}

		/*
		 * Get the parent frame and update the title.
		 */
		Container c = this.getParent();
		final String s = sb.toString();
		if (setTitleBarTitle)
		{
			// Walks up the parent chain to the first MapInternalFrame; with none, the title is
			// only returned and _needTitle stays set.
			while (c != null)
			{
				if (c instanceof MapInternalFrame)
				{
					final MapInternalFrame mif = (MapInternalFrame) c;
					// Off the event thread the title is set later on it; _needTitle is cleared at
					// that moment, not when the task is queued.
					if (!SwingUtilities.isEventDispatchThread())
					{
						SwingUtilities.invokeLater(new Runnable()
						{
							@Override
							public void run()
							{
								_needTitle = false;
								mif.setTitle(s);
							}
						});
					}
					else
					{
						_needTitle = false;
						mif.setTitle(s);
					}
					break;
				}
				c = c.getParent();
			}
		}
		return s;
	}

	/**
	 * With a grid, the worker threads are stopped, the grid's values are converted to the
	 * settings' preferred units, those units are stored back and the hull extent is recomputed. On
	 * failure an error is logged and shown, and the grid reference is dropped. Without a grid, the
	 * map is only invalidated.
	 */
	protected void processUnitSystemChanged()
	{
		ITINGrid tinGrid = _tinGrid;
		if (tinGrid != null)
		{
			stopWorkerThreads();
			try
			{

				/*
				 * Adjust the TIN for the new unit system
				 */
				TinProviderManager tinProviderManager = (TinProviderManager) getMapPanelSettings().getTinProviderManager();
				// updateUnitsForTin returns the units actually applied, which replace the
				// preferred units in the settings.
				String preferredUnits = TinProviderManager.updateUnitsForTin(tinGrid, _mapPanelSettings
						.getPreferredDisplayUnits(), _mapPanelSettings);
				_mapPanelSettings.setPreferredDisplayUnits(preferredUnits);

				tinGrid.computeHullExtent(true, true);
			}
			catch (Exception e)
			{
				/*
				 * Something bad happened...
				 */
				String err = "Error occurred while attempting to do unit conversion on the "
						+
						"for the map " + _mapPanelSettings.getName();
				MetVueLogger.log(MapPanel.class.getName(),
						this.getMapPanelSettings().getDescriptiveName(),
						Level.SEVERE,
						err,
						e);
				JOptionPane.showConfirmDialog(this, err, "Error", JOptionPane.YES_NO_OPTION);
				processTinFileSelectionSettingsCacheChanged();
			}
			invalidateLayersUsingTinGrid();
			// The cached basin averages were computed from the old values and are cleared, so they
			// are recomputed.
			invalidateBasinPolygons();
		}
		else
		{
			invalidateMap();
		}
		if (_redrawMapOnPropertyChanges)
		{
			repaint();
		}
	}

	protected void processMapFileSearchLocationChanged()
	{
	}

	protected void processBasinAverageMapFileSearchLocationChanged()
	{
	}

	protected void processMapPanelInactiveFlagChanged(final boolean panelActivated)
	{
		if (!panelActivated)
		{
			// Worker threads are stopped only when the panel is deactivated; activating the panel
			// restarts nothing here.
			stopWorkerThreads();
		}
	}

	protected void processMapPanelVisibilityFlagChanged()
	{
	}

	protected void processMapPanelLocationChanged()
	{
	}

	/**
	 * Handles a change to the TIN data, such as an edit, and moves or resets the rotation center
	 * point accordingly.
	 *
	 * @param evt
	 */
	protected void processMapPanelTinDataChanged(PropertyChangeEvent evt)
	{
		invalidateBasinPolygons();
		processTinGridChanged();
		/*
		 * Flag the tin data as modified when there are edits to undo
		 */
		SwingUtilities.invokeLater(() -> _mapPanelSettings.setTinDataModified(_timeBasedTinEditor.canUndo()));
		/*
		 * Move the rotation center point if needed
		 */
		if (!(Double.isNaN(_mapPanelSettings.getImageRotationCenterpointCurrent().getLon())
				|| Double.isNaN(_mapPanelSettings.getImageRotationCenterpointCurrent().getLat())))
		{
			if (evt.getPropertyName().equals("EditStackChanged"))
			{
				// EditStackChanged events with a missing transaction or execution type, such as
				// the one from updateTin, reset the point.
				if ((evt.getOldValue() == null) || (evt.getNewValue() == null))
				{
					_mapPanelSettings.resetImageRotationCenterpointCurrent();
				}
				else
				{
					TinEditor.TinTxn tt = (TinEditor.TinTxn) evt.getOldValue();
					TinEditor.TransactionExecutionType tet = (TinEditor.TransactionExecutionType) evt.getNewValue();

					switch (tt.getAction())
					{
						// A translation moves the point by the same XY offset, reversed for a
						// rollback: a (+500, -200) shift applied moves the point 500 east and 200
						// south, and its rollback moves it back by (-500, +200). The move is made
						// in the transaction's coordinate system and stored as lat/lon.
						case TranslateTinOnXYPlane:
							double x = ((double[]) tt.getActionObject())[0];
							double y = ((double[]) tt.getActionObject())[1];
							if (tet == TinEditor.TransactionExecutionType.rollback)
							{
								x *= -1.0;
								y *= -1.0;
							}
							IXYPoint orig = _mapPanelSettings.getImageRotationCenterpointCurrent().getXY(tt.getCoordinateConverter());
							orig.setXY(orig.getX() + x, orig.getY() + y);
							ILatLonPoint llNew = orig.getLatLon(tt.getCoordinateConverter());
							_mapPanelSettings.setImageRotationCenterpointCurrent(llNew);
							break;
						// Rotation and scaling leave the stored center in place.
						case RotateTinOnXYPlane:
						case ScaleTinOnXYPlane:
							break;
						case AddPoints:
						case DeletePoints:
						case SetPointsZValues:
						case ScaleTinZValues:
						case ScalePointsZValues:
						case ScalePointsZValuesWithZero:
						case AddConstantZValueToTin:
						case AddConstantZValueToPoints:
						case CalibrateImage:
						case MovePoint:
							//If we are anchoring the centroid on any of the above we need to recalculate it
						case ChangePointStatus:
							if (_mapPanelSettings.getRotationCenterpointChoice()
									== ICommonWorkspaceSettings.ImageRotationCenterpointChoice.GeometricTinCenter
									||
									_mapPanelSettings.getRotationCenterpointChoice()
									== ICommonWorkspaceSettings.ImageRotationCenterpointChoice.WeightedTinCenter)
							{
								_mapPanelSettings.resetImageRotationCenterpointCurrent();
							}
							break;
						default:
							_mapPanelSettings.resetImageRotationCenterpointCurrent();
							break;
					}
				}
			}
			else
			{
				// some new data for the TIN entirely...
				_mapPanelSettings.resetImageRotationCenterpointCurrent();
			}
		}
	}

	/**
	 * Handles progress events. Basin-average events update the basin progress handle and cancel
	 * themselves when they come from a task other than the current one. TIN computation events
	 * open, advance or close the TIN progress handle.
	 */
	@Override
	public void StatusChanged(ICancellableEvent evt)
	{
		if (evt instanceof BasinComps.PolygonComputationEvent)
		{
			try
			{
				BasinComps.PolygonComputationEvent pce = (BasinComps.PolygonComputationEvent) evt;
				// Progress is whole files done plus the fraction of the current file, over the
				// file count. For file 2 of 4 at polygon 5 of 10 it is 100 * (1/4 + 5/10 * 1/4) =
				// 37.5, shown as 37.
				double d = 100.0
						* ((double) (pce.getCurrentFileObject() - 1) / pce.getTotalFiles()
						+ (double) pce.getCurrentPolygonWithinFile()
								/ pce.getTotalPolygonsWithinCurrentFile()
								* 1.0
								/ pce.getTotalFiles());
				if (getBasinAverageProgressHandle() != null)
				{
					getBasinAverageProgressHandle().progress(pce.getProgressMessageToDisplay(), (int) d);
				}
			}
			catch (Exception ex)
			{
				// On a failure the handle is finished and cleared, so later events do not report
				// through it.
				try
				{
					getBasinAverageProgressHandle().finish();
					setBasinAverageProgressHandle(null);
				}
				catch (Exception ex2)
				{
				}
			}
			/*
			 * Cancel events coming from a task that is no longer the current one.
			 */
			try
			{
				BasinComps.PolygonComputationEvent pce = (BasinComps.PolygonComputationEvent) evt;
				// Events from a task that is no longer the current one, after a restart, are asked
				// to cancel, which stops stale computations.
				if (_basinAverageComputationTask.getTask() != pce.getSource())
				{
					evt.requestCancel(true);
				}
			}
			catch (Exception e)
			{
			}
		}
		else
		{
			if (evt instanceof TinComputationEvent)
			{
				try
				{
					TinComputationEvent tce = (TinComputationEvent) evt;
					ProgressHandle ph = _tinComputationsHandle;
					// ProcessingTin and AnalyzingTin each open a handle when none is open; the
					// last event name decides the handle's label.
					if ((ph == null) && (tce.getEventName().equals("ProcessingTin")))
					{
						ph = ProgressHandleFactory.createHandle(this._mapPanelSettings.getName() + " TIN Grid Computation");
						ph.start(100);
						_tinComputationsHandle = ph;
					}
					if ((ph == null) && (tce.getEventName().equals("AnalyzingTin")))
					{
						ph = ProgressHandleFactory.createHandle(this._mapPanelSettings.getName() + " Analyzing/pre-processing TIN Grids");
						ph.start(100);
						_tinComputationsHandle = ph;
					}
					else if ((ph != null)
							&& (tce.getEventName().equals("ProcessingTinFinished")))
					{
						try
						{
							// The field is cleared before finish(), so a failing finish still lets
							// the next run open a new handle.
							_tinComputationsHandle = null;
							ph.finish();
						}
						catch (Exception ex)
						{
							// ok...
						}
						return;
					}
					else if ((ph != null)
							&& (tce.getEventName().equals("PreProcessingTinFinished")))
					{
						try
						{
							_tinComputationsHandle = null;
							ph.finish();
						}
						catch (Exception ex)
						{
							// ok...
						}
						return;
					}
					// Progress counts completed items: item 3 of 10 gives 100 * (3 - 1) / 10 = 20
					// percent, using integer division.
					int cnt = 100 * (tce.getCurrentIndex() - 1) / tce.getMaxIndex();
					String tip = "Panel: " + this._mapPanelSettings.getParent().getName()
							+ "-" + this._mapPanelSettings.getName()
							+ "\t\tTin: " + tce.getProgressMessageToDisplay()
							+ "," + Integer.toString(tce.getCurrentIndex())
							+ " of " + Integer.toString(tce.getMaxIndex());
					ph.progress(tip, cnt);
				}
				catch (Exception ex)
				{
				}
			}
		}
	}

	// actions
	private class MyComponentAdapter extends ComponentAdapter
	{
		/**
		 * A resize stops any background paint, gives the scale the new view rectangle,
		 * re-evaluates the toolbar as out of range (hiding it unless locked) and forces a full
		 * repaint.
		 */
		@Override
		public void componentResized(ComponentEvent event)
		{
			/*
			 * Stop the background paint and force a repaint.
			 */
			stopBackgroundPaint();
			Rectangle deviceBounds = event.getComponent().getBounds();
			getMapScale().setViewRect(new hec.map.LocalRect(deviceBounds.x,
					deviceBounds.y,
					deviceBounds.width,
					deviceBounds.height));
			setWindowToolInRange(false);
			invalidateMap();
			repaint();
		}
	}

	private class MyBackgroundPaintChangeListener implements PropertyChangeListener
	{
		@Override
		public void propertyChange(PropertyChangeEvent evt)
		{
			// A finished background paint whose old value is TRUE records the shown extents in the
			// window ring buffer, unless they equal the last entry. Any other finish clears the
			// buffer's ignore-next-add state instead.
			if (evt.getPropertyName().equals("backgroundpaintfinished"))
			{
				if ((evt.getOldValue() != null)
						&& (evt.getOldValue() instanceof Boolean)
						&& (Boolean.TRUE.equals((Boolean) evt.getOldValue())))
				{
					/*
					 * This value is set on exit from paint
					 */
					Map.Entry<MinMaxBoxLL, Boolean> prevExtents = getWindowRingBuffer().peek();
					if ((prevExtents == null) || (!prevExtents.getKey().equals(getCurrentLLBounds())))
					{
						getWindowRingBuffer().addTxn(getCurrentLLBounds(), true);
					}
				}
				else
				{
					getWindowRingBuffer().clearIgnoreNextAdd();
				}
			}
		}
	}

	private class MyMapPanelPropertyChangeListener implements PropertyChangeListener
	{
		@Override
		public void propertyChange(PropertyChangeEvent evt)
		{
			// Routes each settings property name to its handler. Names not listed are ignored.
			switch (evt.getPropertyName())
			{
				case "attributedefinitionchanged":
					processAttributeDefinitionChanged();
					break;
				case "colorscaledefinitionchanged":
					// Only a change to the definition this panel uses, named in the old value,
					// triggers a reload.
					if ((evt.getOldValue() != null) && (evt.getOldValue().equals(getColorScale().getColorScaleName())))
					{
						processColorScaleDefinitionChanged();
					}
					break;
				case "colorscalenamechanged":
					processColorScaleNameChanged();
					break;
				case "palettenamechanged":
					processColorScaleNameChanged();
					break;
				case "attributenamechanged":
					processAttributeNameChanged();
					break;
				case "bordersandlayerschanged":
					processBordersAndLayersChanged();
					break;
				case "basinaveragebordersandlayerschanged":
					processBasinAverageBordersAandLayersChanged();
					break;
				case "zipfileunziplocationchanged":
					processZipFileUnzipLocationChanged();
					break;
				case "mapprojectioncoordinateconverterchanged":
					processMapProjectionCoordinateConverterChanged((ICoordinateConversion) evt.getOldValue());
					break;
				case "preferreddisplayunitschanged":
					processUnitSystemChanged();
					break;
				case "layersettingschanged":
					processLayerControlChanged((String) evt.getOldValue());
					break;
				case "mapwindowbackgroundcolorchanged":
					processMapWindowBackgroundColorChanged();
					break;
				case "tinprovidersettingschanged":
					processTinFileSelectionSettingsCacheChanged();
					break;
				case "tingridchanged":
					// After a new grid is processed, time-series points are plotted here if other
					// windows have them and this one does not, and the grid is marked unmodified.
					processTinGridChanged();
					handleMissingTimeSeriesPointPlotting();
					getMapPanelSettings().setTinDataModified(false);
					break;
				case "annotationlayerchanged":
					processAnnotationLayerChanged();
					break;
				case "mapfilesearchlocationchanged":
					processMapFileSearchLocationChanged();
					break;
				case "basinaveragemapfilesearchlocationchanged":
					processBasinAverageMapFileSearchLocationChanged();
					break;
				case "zoomtomap":
				case "zoomtomapinclude":
					// The include variant widens the target to cover the current view. A MinMaxBox
					// arrives with its coordinate system as the old value.
					boolean include = "zoomtomapinclude".equals(
							evt.getPropertyName());
					if (evt.getNewValue() instanceof MinMaxBox)
					{
						processZoomCommand((MinMaxBox) evt.getNewValue(),
								(ICoordinateConversion) evt.getOldValue(), true, include);
					}
					else if (evt.getNewValue() instanceof IVectorDataReader)
					{
						processZoomCommand((IVectorDataReader) evt.getNewValue(), true, include);
					}
					else if (evt.getNewValue() instanceof List)
					{
						processZoomCommand((List) evt.getNewValue(), true, include);
					}
					else
					{
						if (Debug.DEBUGBUILD())
						{
							MetVueLogger.log(MapPanel.class.getName(),
									MapPanel.this.getMapPanelSettings().getDescriptiveName(),
									Level.INFO,
									"In MapPanel. Got ZOOMTOMAP event with an unrecognized object type");
						}
					}
					break;
				case "mappanelinactiveflagchanged":
					processMapPanelInactiveFlagChanged((Boolean) evt.getNewValue());
					break;
				case "mappanelvisibilityflagchanged":
					processMapPanelVisibilityFlagChanged();
					break;
				case "mappanellocationchanged":
					processMapPanelLocationChanged();
					break;
				case "unitsystemchanged":
					processUnitSystemChanged();
					break;
				case "timezonefordisplaychanged":
					getFrameTitle(true, true);
					break;
				case "griddeddatapolygonavgcompmethodchanged":
					/*
					 * For gridded data, invalidate any existing polygon data and rerun the comp
					 * block.
					 */
					ITINGrid.GridType gt = getTinGrid().getTINMetaData().getGridType();
					// Only gridded data depends on the polygon-average method, so for those grid
					// types the averages and the zone editor cache are dropped and a forced
					// recomputation starts. This needs a loaded grid to read the grid type.
					if (gt == ITINGrid.GridType.RegularXYGrid ||
							gt == ITINGrid.GridType.RegularGrid ||
							gt == ITINGrid.GridType.IrregularGrid)
					{
						setBasinAvg(null); // change the way basins are computed... invalidate.
						MapPanel.this.processZoneDefinitionsChanged();
						doBasinAverageComps(true, false); // force update if comp method flips
					}
					break;
				case "imagerotationcenterpointchoicechanged":
					/*
					 * Tell the userprefs to recompute the current rotation point...
					 */
					_mapPanelSettings
							.resetImageRotationCenterpointCurrent();

					break;
				case "imagerotationuserdefinedcenterpointchanged":
					/*
					 * Tell the userprefs to recompute the current rotation point...
					 */
					_mapPanelSettings
							.resetImageRotationCenterpointCurrent();

					break;
				case "thresholdChange":
					/*
					 * Change the way basins are eligible (not) for computing.
					 */
					invalidateBasinPolygons(); // change the way basins are computed... invalidate.
					processBasinAverageBordersAandLayersChanged();
					break;
				case "polygonselectionschanged":
					drawPolygons(evt.getNewValue());
					break;
				case "polygonmovervisibilitychanged":
					PolygonMoverDlg dlg = (PolygonMoverDlg) evt.getNewValue();
					polygonMoverDialogVisibilityChanged(dlg);
					break;
				case "zoneDefinitionsChanged":
					processZoneDefinitionsChanged();
					break;
			}
		}
	}

	private void processZoneDefinitionsChanged()
	{
		getZoneEditorCache().clear();
	}

	/*
	 * When map window is not containing point data it is corrected here.
	 */
	private void handleMissingTimeSeriesPointPlotting()
	{
		if (WorkstationManager.getWorkstationManager().isSamplingFromMultipleMapWindows() && getMapPanelSettings().getTinProviderManager().getTinGrid() != null)
		{
			ViewRainSessionTopComponent associatedTopComponent = SessionAndMapPanelHelpers
					.findAssociatedTopComponent(getSessionName());
			TimeSeriesPointManager timeSeriesPointManager = associatedTopComponent
					.getTimeSeriesPointManager();

			List<TimeSeriesPoint> activeTimeSeriesPlottingPoints = timeSeriesPointManager.getUniquePointsByLatLon();

			if (isMapWindowMissingTimeSeriesPoints(activeTimeSeriesPlottingPoints, timeSeriesPointManager))
			{
				List<TinConsumer> plotFunctions = new ArrayList<>();
				activeTimeSeriesPlottingPoints.forEach(point -> plotFunctions
						.add(TimeSeriesPlotHelper.getPlotFunctionForTimeSeriesPoint(this, point)));
				TimeSeriesPlotHelper.runPlottingFunctions(plotFunctions, this);
			}
		}
	}

	/*
	 * True when time series points are active but none belong to this map window.
	 */
	private boolean isMapWindowMissingTimeSeriesPoints(
			List<TimeSeriesPoint> activeTimeSeriesPlottingPoints,
			TimeSeriesPointManager timeSeriesPointManager)
	{
		return !activeTimeSeriesPlottingPoints.isEmpty() && timeSeriesPointManager
				.getPointsByMapPanelName(getMapPanelName()).isEmpty();
	}

	private class PanAnimator implements Runnable
	{
		MinMaxBoxLL[] _mmbLL;

		public PanAnimator(MinMaxBoxLL[] mmbLL)
		{
			_mmbLL = mmbLL;
			throw new IllegalArgumentException("Not ready for prime time");
		}

		@Override
		public void run()
		{
			for (int i = 0; i < _mmbLL.length; i++)
			{
				processZoomCommand(_mmbLL[i], true, false);
				try
				{
					Thread.sleep(5000 / _mmbLL.length);	// spread over about 5 seconds
				}
				catch (InterruptedException ex)
				{
					break;
				}
			}
		}
	}

	/**
	 * Accepts dropped file lists (shape files and TIN files) and annotation shapes. While a TIN
	 * file is dragged, a label saying whether the drop adds or replaces images is XOR-drawn under
	 * the pointer and erased again on exit or drop.
	 */
	private class MyDropTargetListener implements DropTargetListener
	{
		static final int ADDIMAGE = 1;
		static final int REPLACEIMAGE = 2;

		/**
		 * Offsets of the feedback label from the pointer. XOFF is recomputed to center the label,
		 * and YOFF keeps it 35 pixels below.
		 */
		int XOFF = 0; // something close to the mouse pointer
		int YOFF = 35; // offset below the mouse pointer

		int _currentAction = 0;
		BufferedImage _bi = null;
		Point _lastPoint = null;
		/**
		 * Tri-state cache of whether the dragged files include a readable TIN file: null means not
		 * checked yet for this drag.
		 */
		Boolean _validRainFile = null;

		@Override
		public void dragEnter(DropTargetDragEvent e)
		{
			// Drags carrying neither file lists nor annotation shapes are rejected and any
			// leftover feedback is erased.
			if (!(e.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
					|| e.isDataFlavorSupported(AnnotationShape.DATA_FLAVOR)))
			{
				e.rejectDrag();
				reset();
				return;
			}
			e.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
			reset();
			giveFeedBack(e);

		}

		@Override
		public void dragOver(DropTargetDragEvent e)
		{
			e.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
			giveFeedBack(e);
		}

		@Override
		public void dropActionChanged(DropTargetDragEvent e)
		{
			// The cached validity survives reset, because only the drop action changed, not the
			// files being dragged.
			Boolean temp = _validRainFile;
			reset();

			_validRainFile = temp;
			if (!(e.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
					|| e.isDataFlavorSupported(AnnotationShape.DATA_FLAVOR)))
			{
				e.rejectDrag();
				return;
			}
			e.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
			giveFeedBack(e);

		}

		@Override
		public void dragExit(DropTargetEvent e)
		{
			reset();
		}

		/**
		 * Accepts the drop with the user's action. File lists are offered first as shape files,
		 * then as TIN files; annotation shapes are added to the drop-target annotation file,
		 * creating one when needed. Any exception reports the drop as failed; feedback is always
		 * erased.
		 */
		@Override
		public void drop(DropTargetDropEvent dtde)
		{
			try
			{
				dtde.acceptDrop(dtde.getDropAction());
				java.awt.datatransfer.Transferable t = dtde.getTransferable();
				if (dtde.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
				{
					java.util.List<File> fileList =
							(java.util.List<File>) t.getTransferData(DataFlavor.javaFileListFlavor);
					if (fileList.size() > 0)
					{
						// processShapeFiles removes the files it consumed from the list, so
						// processRainFiles sees only the rest.
						processShapeFiles(fileList, dtde.getDropAction());
					}
					if (fileList.size() > 0)
					{
						processRainFiles(fileList, dtde.getDropAction());
					}
				}
				else if (dtde.isDataFlavorSupported(AnnotationShape.DATA_FLAVOR))
				{
					IAnnotationShape shape = (IAnnotationShape) t.getTransferData(
							AnnotationShape.DATA_FLAVOR);

					MapPanelAnnotationPalette.getPalette().clearSelection();
					boolean refresh = true;
					List<IAnnotationFile> annotationFiles = _mapPanelSettings.getAnnotationFiles(
							false);
					boolean fireAnnotationMessage = false;
					// When the false variant returns null, the list is fetched again with true,
					// and the layer change is announced afterwards.
					if (annotationFiles == null)
					{
						annotationFiles = _mapPanelSettings.getAnnotationFiles(true);
						fireAnnotationMessage = true;
					}
					boolean validDropTargetFound = false; // if we have drop targets, great, otherwise, make one.
					// The first active, valid file already marked as drop target is kept. Files
					// checked before it lose the mark, so at most one earlier file ends up marked.
					for (int i = 0; i < annotationFiles.size(); i++)
					{
						if (annotationFiles.get(i).isActive() && annotationFiles.get(i).isValidFile()
								&& annotationFiles.get(i).isDropTarget())
						{
							validDropTargetFound = true;
							break;
						}
						else
						{
							annotationFiles.get(i).setDropTarget(false);
						}
					}
					// With no marked file, the last active, valid file in the list becomes the
					// drop target.
					for (int i = annotationFiles.size() - 1; !validDropTargetFound && i >= 0; i--)
					{
						if (annotationFiles.get(i).isActive() && annotationFiles.get(i).isValidFile()
								)
						{
							annotationFiles.get(i).setDropTarget(true);
							validDropTargetFound = true;
							break;
						}
					}
					// With no usable file, a new annotation file is added and marked as the valid
					// drop target.
					if (!validDropTargetFound || annotationFiles.isEmpty())
					{
						IAnnotationFile af = new AnnotationFile(null, true);
						annotationFiles.add(af);
						af.setDropTarget(true);
						af.setValidFile(true);
						fireAnnotationMessage = true;
					}
					// The shape is added only to the first drop-target file, positioned by the
					// drop location and the current scale. Absolute and relative annotations are
					// stored differently; with neither mode selected, the user is told and nothing
					// is added.
					for (int i = 0; i < annotationFiles.size(); i++)
					{
						if (!annotationFiles.get(i).isDropTarget())
						{
							continue;
						}

						if (WorkstationManager.getWorkstationManager().getAnnotationLayerChoice()
								== IWorkstationManager.AnnotationLayerChoice.Absolute)
						{
							IAnnotationCustomizer annotation = new hec.metvue.annotation.materialized.AbsoluteAnnotationCustomizer(
									shape, dtde.getLocation(),
									getUnitlessMapScale(),
									new Dimension(getWidth(),
											getHeight()));
							annotation.setModified(true);
							annotationFiles.get(i).getAnnotations().add(annotation);
						}
						else if (WorkstationManager.getWorkstationManager().getAnnotationLayerChoice()
								== IWorkstationManager.AnnotationLayerChoice.Relative)
						{
							IAnnotationCustomizer annotation = new hec.metvue.annotation.materialized.RelativeAnnotationCustomizer(
									shape, dtde.getLocation(),
									getUnitlessMapScale(),
									_mapScale,
									getMapPanelSettings().getMapProjectionCoordinateConverter());
							annotation.setModified(true);
							annotationFiles.get(i).getAnnotations().add(annotation);
						}
						else
						{
							refresh = false;
							JOptionPane.showMessageDialog(MapPanel.this,
									"In order to drop annotations, one of the annotation option buttons must be selected on the toolbar");
						}
						if (refresh)
						{
							getBackgroundPainter().setLayerInvalid(AnnotationDraw.class);
							getBackgroundPainter().forceImageMerge();
							MapPanel.this.repaint();
						}
						break;
					}
					if (fireAnnotationMessage)
					{
						_mapPanelSettings.fireAnnotationLayerPropertyChangedEvent();
					}
				}
				dtde.dropComplete(true);
			}
			catch (Exception e)
			{
				dtde.dropComplete(false);
			}
			finally
			{
				reset();
			}
		}

		/**
		 * Process whatever set of shape file objects can be made out of the given set of files
		 * provided by a user.
		 *
		 * @param fileList
		 * @param dropAction
		 */
		private void processShapeFiles(List<File> fileList, int dropAction)
		{
			List<File> processed = new ArrayList<>();

			// add to the list in our settings process.
			try
			{
				// Work is done on clones so the settings change only through the setters below,
				// which fire their events once.
				List<IVectorDataReader> clonedMapList = GeoDataPersister.clone(_mapPanelSettings.getBordersAndLayers());
				List<IVectorDataReader> clonedBasinAvgList = GeoDataPersister.clone(_mapPanelSettings.getBasinAverageBordersAndLayers());
				boolean mapDataChanged = false;
				boolean basinAvgDataChanged = false;

				/*
				 * Process as many as we can that are valid.
				 */
				List<IVectorDataReader> workArray = new ArrayList<>();
				List<IVectorDataReader> mapListForZoom = new ArrayList<>();
				for (File f : fileList)
				{
					workArray.clear();
					try
					{
						// A file that is not a single vector source is expanded into a group of
						// readers through the temporary files location.
						IVectorDataReader g1 = VectorDataFactory.getGeoDataProcessor(
								f.getCanonicalPath());
						if (g1 != null)
						{
							workArray.add(g1);
						}
						else
						{
							workArray.addAll(VectorDataFactory.getGeoDataProcessors(
									f.getCanonicalPath(),
									null,
									_mapPanelSettings.getTempfilesLocation(),
									VectorDataFactory.FILEOVERWRITEOPTION.ifpartialgroupexists,
									true));
						}

						for (IVectorDataReader g : workArray)
						{

							// The extents and the first shape of layer 0 are read as a check: a
							// reader that cannot provide them throws, and that file is skipped and
							// stays in the list.
							g.getMapExtentsLL(); // just make sure it can be done?
							IVectorDataReader.SHAPETYPE shapeType = g.getShapeType(g
									.getShapesForLayer(0).get(0));
							boolean found = false;
							if (shapeType == IVectorDataReader.SHAPETYPE.polygon)
							{
								for (IVectorDataReader g2 : clonedBasinAvgList)
								{
									if (g2.equals(g))
									{
										if (!g2.isActive())
										{
											g2.setActive(true);
											mapListForZoom.add(g2);
											basinAvgDataChanged = true;
										}
										found = true;
										break;
									}
								}
								if (!found)
								{
									IVectorDataReader gclone = g.clone();
									clonedBasinAvgList.add(gclone);
									mapListForZoom.add(gclone);
									basinAvgDataChanged = true;
								}
							}
							// Because found may already be true from the basin-average search, a
							// polygon layer that was found in the basin-average list is not cloned
							// into the map list here.
							for (IVectorDataReader g2 : clonedMapList)
							{
								if (g2.equals(g))
								{
									if (!g2.isActive())
									{
										g2.setActive(true);
										mapListForZoom.add(g2);
										mapDataChanged = true;
									}
									found = true; // assume basin average polygons are maps as well!
									break;
								}
							}
							if (!found)
							{
								IVectorDataReader gclone = g.clone();
								clonedMapList.add(gclone);
								mapListForZoom.add(gclone);
								mapDataChanged = true;
							}
						}
						processed.add(f);
					}
					catch (Exception exception)
					{
						MetVueLogger.log(MapPanel.class.getName(), getMapPanelSettings().getDescriptiveName(), Level.FINEST,
								"Exception during drag/drop operation: "
								+ exception.getMessage(), exception);
					}
				} // done processing files.
				if (mapDataChanged)
				{
					_mapPanelSettings.getBordersAndLayers().clear();
					_mapPanelSettings.setBordersAndLayers(clonedMapList);

					// Zooming includes the current view, so maps are added to what is shown rather
					// than replacing it, and only when auto-encompass is on.
					if (!mapListForZoom.isEmpty() && WorkstationManager.getWorkstationManager().isAutoEncompassMapsWhenAdded())
					{
						processZoomCommand(mapListForZoom, true, true); // process zoom
					}
				}
				if (basinAvgDataChanged)
				{
					_mapPanelSettings.getBasinAverageBordersAndLayers().clear();
					_mapPanelSettings.setBasinAverageBordersAndLayers(clonedBasinAvgList);
				}
			}
			catch (Exception e)
			{
			}

			// remove all processed items from the file list...
			try
			{
				for (File f : processed)
				{
					fileList.remove(f);
				}
			}
			catch (Exception ex)
			{
			}
		}

		/**
		 * Collects dropped files with readable TIN headers, using the first readable file's
		 * provider class for the rest. A move drop replaces the current TIN list and any other
		 * action adds to it. The manager's grid is then cleared and requested again. Accepted
		 * files are removed from the given list.
		 */
		private void processRainFiles(List<File> fileList, int dropAction)
		{
			List<TinFileObject> processed = new ArrayList<>();
			try
			{
				Class<? extends ITINProvider> tinProviderClass = null;
				for (File f : fileList)
				{
					try
					{
						TinFileObject tfo = new TinFileObject(f);
						TinReadOptions options = TINFactory.getTinReadOptions(
								getMapPanelSettings().getDescriptiveName(), null, false, false, null);
						options.setRequestedClass(tinProviderClass);
						ITINMetaData tinHeader = TINFactory.readTINHeader(options, tfo, null);
						if (tinHeader != null)
						{
							tinProviderClass = tinHeader.getTINProviderClass();
							processed.add(tfo);
						}
					}
					catch (Exception ex)
					{
					}
				}
				if (processed.size() > 0)
				{
					ITINProviderManager tpm = _mapPanelSettings.getTinProviderManager();
					TinGridSettingsAdjustmentHelper.modifySettingsForTinList(processed,
							dropAction == DnDConstants.ACTION_MOVE ? TinGridSettingsAdjustmentHelper.ActionType.replace
									: TinGridSettingsAdjustmentHelper.ActionType.add,
							tpm);
					_mapPanelSettings.fireTinProviderSettingsChangedEvent();

					// Clearing the cached grid before asking for it makes the manager load from
					// the new file list.
					tpm.setTinGrid(null);
					tpm.getTinGrid();
				}
			}
			catch (Exception ex)
			{
			}
			// remove all processed items from the file list...
			try
			{
				for (TinFileObject tfo : processed)
				{
					fileList.remove(tfo.getFile());
				}
			}
			catch (Exception ex)
			{
			}
		}

		/**
		 * Checks the dragged files once per drag and caches the answer. The first file with a
		 * readable header is enough to mark the drag valid; any failure leaves it invalid.
		 */
		private boolean isValidRainFile(Transferable t)
		{
			if (_validRainFile == null)
			{
				_validRainFile = false;
				try
				{

					List<File> fileList = (List<File>) t.getTransferData(DataFlavor.javaFileListFlavor);
					Class<? extends ITINProvider> tinProviderClass = null;
					for (File f : fileList)
					{
						TinFileObject tfo = new TinFileObject(f);
						TinReadOptions options = TINFactory.getTinReadOptions(
								getMapPanelSettings().getDescriptiveName(), null, false, false, null);
						options.setRequestedClass(tinProviderClass);
						ITINMetaData tinHeader = TINFactory.readTINHeader(options, tfo, null);
						if (tinHeader != null)
						{
							_validRainFile = true;
							tinProviderClass = tinHeader.getTINProviderClass();
							break;
						}
					}
				}
				catch (Exception ex)
				{
				}
			}
			return _validRainFile;
		}

		/**
		 * When the drop action changes, a new label is rendered for valid TIN drags: move means
		 * replace, copy means add, and other actions get none. The old label is XOR-erased at its
		 * last position and the new one XOR-drawn at the current pointer. All failures are
		 * ignored.
		 */
		private void giveFeedBack(DropTargetDragEvent e)
		{
			try
			{
				BufferedImage oldBi = _bi;
				if (e.getDropAction() != _currentAction)
				{
					_bi = null; // new action
					String text = null;
					if (this.isValidRainFile(e.getTransferable()))
					{
						// The action is stored only for valid TIN drags, so shape-file and
						// annotation drags recompute on every event but never produce a label.
						_currentAction = e.getDropAction();
						if (_currentAction == DnDConstants.ACTION_MOVE)
						{
							text = "Replace current image";
						}
						else if (_currentAction == DnDConstants.ACTION_COPY)
						{
							text = "Add images to current image";
						}
					}
					if (text != null)
					{
						// The panel's graphics are used only to measure the text, then disposed;
						// the label itself is drawn into its own image.
						Graphics2D g = (Graphics2D) MapPanel.this.getGraphics();
						Font f = new Font("SansSerif", Font.BOLD, 24);
						Font oldFont = g.getFont();
						g.setFont(f);
						Rectangle2D rect = f.getStringBounds(text, g.getFontMetrics().getFontRenderContext());
						_bi = g.getDeviceConfiguration().createCompatibleImage((int) rect.getWidth(), (int) rect.getHeight(), Transparency.TRANSLUCENT);
						g.setFont(oldFont);
						g.dispose();
						g = (Graphics2D) _bi.getGraphics();
						g.setFont(f);
						g.setColor(new Color(255, 255, 255));
						g.fillRect(0, 0, (int) rect.getWidth(), (int) rect.getHeight());
						g.setColor(Color.black);
						// baseline sits above the maximum descent
						g.drawString(text, 0, (int) (rect.getHeight() - g.getFontMetrics().getMaxDescent()));
						g.dispose();
						// Centers the label on the pointer: a 300-pixel-wide label gets XOFF -150,
						// and it is drawn 150 pixels left of the pointer and 35 below.
						XOFF = -(int) rect.getWidth() / 2;
					}
				}
				if (oldBi != null || _bi != null)
				{
					Graphics g = getGraphics();
					try
					{
						// XOR mode lets drawing the same image at the same spot erase it, so no
						// background has to be saved.
						g.setXORMode(Color.white);
						if (oldBi != null && _lastPoint != null)
						{
							g.drawImage(oldBi, _lastPoint.x + XOFF, _lastPoint.y + YOFF, null);
						}
						if (_bi != null)
						{
							_lastPoint = MouseInfo.getPointerInfo().getLocation();
							SwingUtilities.convertPointFromScreen(_lastPoint, MapPanel.this);
							g.drawImage(_bi, _lastPoint.x + XOFF, _lastPoint.y + YOFF, null);
						}
					}
					finally
					{
						g.dispose();
					}
				}
			}
			catch (Exception ex)
			{
			}
		}

		/**
		 * Erases the label by drawing it again in XOR and clears all drag state. If no label is on
		 * screen, the state, including the validity cache, is left as it is.
		 */
		private void reset()
		{
			if (_bi != null && _lastPoint != null)
			{
				// we need to erase
				Graphics g = getGraphics();
				try
				{
					g.setXORMode(Color.white);
					g.drawImage(_bi, _lastPoint.x + XOFF, _lastPoint.y + YOFF, null);
				}
				finally
				{
					g.dispose();
				}
				_bi = null;
				_lastPoint = null;
				_currentAction = 0;
				_validRainFile = null;
			}
		}
	}

	/**
	 * While the polygon mover dialog is visible, a mouse adapter bound to that dialog is
	 * installed. When it is hidden, the default adapter returns, the zone overlay is dropped and
	 * the map is fully repainted.
	 */
	private void polygonMoverDialogVisibilityChanged(PolygonMoverDlg dlg)
	{
		if (dlg != null && dlg.isVisible())
		{
			MapPanelMouseAdapterBase mouseAdapterBase = new MapPanelMouseAdapterBase();
			mouseAdapterBase.setPolygonMoverDlg(dlg);
			this.setMapPanelMouseAdapter(mouseAdapterBase);
		}
		else
		{
			this.setMapPanelMouseAdapter(null);
			_zonePolygonDrawHelper = null;

			_backgroundPainter.forceRepaint();
			repaint();
		}
	}

	/**
	 * Only an IZonePolygonDrawHelper replaces the overlay helper; any other value keeps the
	 * current one but still forces a full repaint.
	 */
	private void drawPolygons(Object obj)
	{
		if (obj instanceof IZonePolygonDrawHelper)
		{
			_zonePolygonDrawHelper = (IZonePolygonDrawHelper) obj;
		}
		_backgroundPainter.forceRepaint();
		repaint();
	}

	public ZoneEditorCache getZoneEditorCache()
	{
		return _zoneEditorCache;
	}

	/**
	 * Delegates to whichever mouse adapter is current when the key is pressed, so replacing the
	 * adapter also changes the key handling.
	 */
	private class EscapeKeyAction extends AbstractAction
	{
		public EscapeKeyAction()
		{
			super();
		}

		@Override
		public void actionPerformed(ActionEvent actionEvt)
		{
			_mapPanelMouseAdapter.escapeKeyPressed(actionEvt, MapPanel.this);
		}
	}

	/**
	 * Same delegation as the Escape action, for Backspace.
	 */
	private class BackspaceKeyAction extends AbstractAction
	{
		public BackspaceKeyAction()
		{
			super();
		}

		@Override
		public void actionPerformed(ActionEvent actionEvt)
		{
			_mapPanelMouseAdapter.backspaceKeyPressed(actionEvt, MapPanel.this);
		}
	}
}
