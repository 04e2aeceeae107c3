package hec.metvue.nb.ui;

import hec.map.MapScale;
import hec.map.WorldRect;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.spatialUtil.AddTin;
import hec.metvue.base.tin.spatialUtil.basincomps.BasinComps;
import hec.metvue.gui.bkgdraw.IBackgroundPaintable;
import hec.metvue.gui.bkgdraw2.BackgroundLayeredPaint;
import hec.metvue.gui.foreground.DynamicDataDraw;
import hec.metvue.gui.foreground.DynamicImageProvider;
import hec.metvue.gui.foreground.DynamicTimeWindowSettings;
import hec.metvue.gui.foreground.sync.AnimationEnablingListener;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.util.ColorScaleRenderingUtil;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.ILayerObject;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.UnconstrainedMapScale;

import java.awt.BorderLayout;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The animation control of one map window. The window is animated by its session's time window
 * toolbar (the master), which sets the time window; this control prepares the images of the map
 * window's data for each time window and shows them as the map's data layer, over which the
 * map's other (static) layers are drawn.
 */
public class DynamicTimeWindowToolbar extends JPanel
{
	private final MapPanel _mapPanel;
	private final List<AnimationEnablingListener> _enablingListeners = new CopyOnWriteArrayList<>();
	private final DynamicDataDraw _dynamicDataDraw;
	private DynamicTimeWindowSettings _animationSettings = new DynamicTimeWindowSettings();
	private boolean _controlledByMaster;
	private MasterDynamicTimeWindowToolbar _master;
	private boolean _animationEnabled;
	private ITINGrid _originalTinGrid;
	private WorldRect _imagesWorldRect;
	// the grid last read, with the identifiers it was read from
	private volatile Map.Entry<List<ITINIdentifier>, ITINGrid> _currentGrid;

	public DynamicTimeWindowToolbar(MapPanel mapPanel)
	{
		super(new BorderLayout());
		_mapPanel = mapPanel;
		_dynamicDataDraw = new DynamicDataDraw(() ->
		{
			_mapPanel.getBackgroundPainter().setLayerInvalid(DynamicDataDraw.class);
			_mapPanel.repaint();
		});
		add(new JLabel("Time window animation"), BorderLayout.CENTER);
	}

	/**
	 * Editing modes are left for zooming while a map animates.
	 */
	public static void correctMouseModeIfNecessary()
	{
		IWorkstationManager wm = WorkstationManager.getWorkstationManager();
		if (wm != null)
		{
			switch (wm.getMouseMode())
			{
				case Rotate:
				case Translate:
				case Scale:
				case DefinePolygon:
					wm.setMouseMode(IWorkstationManager.MouseModeChoice.ZoomIn);
					break;
				default:
					break;
			}
		}
	}

	public boolean isAnimationEnabled()
	{
		return _animationEnabled;
	}

	public boolean isPlaying()
	{
		return _master != null && _master.isPlaying();
	}

	public boolean isToolbarLocked()
	{
		IMapPanelSettings settings = _mapPanel.getMapPanelSettings();
		return settings != null && settings.isToolbarLocked();
	}

	public boolean isControlledByMaster()
	{
		return _controlledByMaster;
	}

	public void setControlledByMasterAnimation(boolean controlled)
	{
		_controlledByMaster = controlled;
	}

	public void setMasterAnimationController(MasterDynamicTimeWindowToolbar master)
	{
		_master = master;
	}

	public void addAnimationEnablingListener(AnimationEnablingListener listener)
	{
		if (!_enablingListeners.contains(listener))
		{
			_enablingListeners.add(listener);
		}
	}

	public void removeAnimationEnablingListener(AnimationEnablingListener listener)
	{
		_enablingListeners.remove(listener);
	}

	private List<ITINIdentifier> getIdentifiers()
	{
		List<ITINIdentifier> ids = new ArrayList<>();
		for (ITINIdentifier id : _mapPanel.getMapPanelSettings().getTinProviderManager().getResultantDataObjectsForActiveReadProviders())
		{
			if (id.getTinTimespan() != null && id.getTinTimespan().getStartDate() != null)
			{
				ids.add(id);
			}
		}
		ids.sort(Comparator.comparing(ITINIdentifier::getTinTimespan));
		return ids;
	}

	/**
	 * A map window animates when it shows data read from more than one time window.
	 */
	public boolean canThisMapAnimate()
	{
		return _originalTinGrid != null && getIdentifiers().size() > 1;
	}

	public String getToolTipTextForCheckbox()
	{
		if (_originalTinGrid == null)
		{
			return "The map window shows no data.";
		}
		return canThisMapAnimate() ? "Animate the data of the map window over time." : "The data of the map window covers only one time window.";
	}

	/**
	 * Takes the map window's data, when it is not animating, as the data the animation is made from,
	 * and, when that changed, tells the listeners to ask again whether the window can animate (they
	 * ask through this method, so telling them of no change would never end).
	 */
	public void checkOriginalTin()
	{
		ITINGrid before = _originalTinGrid;
		if (!_animationEnabled)
		{
			// the map window takes a newly read grid when it next paints; until then it is the
			// provider manager's
			_originalTinGrid = _mapPanel.getTinGrid() != null ? _mapPanel.getTinGrid()
					: _mapPanel.getMapPanelSettings().getTinProviderManager().getTinGrid();
		}
		if (before != _originalTinGrid)
		{
			for (AnimationEnablingListener l : _enablingListeners)
			{
				l.animationEnablingChecked();
			}
		}
	}

	public ITINGrid getOriginalTinGrid()
	{
		return _originalTinGrid;
	}

	public DynamicDataDraw getDynamicDataDraw()
	{
		return _dynamicDataDraw;
	}

	public DynamicImageProvider getDynamicImageProvider()
	{
		return _dynamicDataDraw.getImageProvider();
	}

	public void setAnimationSettings(DynamicTimeWindowSettings settings)
	{
		_animationSettings = settings;
	}

	/**
	 * Whether the data is being read again before it can be animated.
	 */
	public boolean isReloadingToCacheData()
	{
		return _originalTinGrid == null && !getIdentifiers().isEmpty();
	}

	/**
	 * Makes the image provider of the map window's data, if there is none yet.
	 */
	public void initializeDynamicDataDraw()
	{
		if (_dynamicDataDraw.getImageProvider() != null)
		{
			return;
		}
		if (_originalTinGrid == null)
		{
			_originalTinGrid = _mapPanel.getTinGrid();
		}
		IMapPanelSettings settings = _mapPanel.getMapPanelSettings();
		_dynamicDataDraw.setImageProvider(new DynamicImageProvider(settings.getDescriptiveName().filePathFriendlyString(), getIdentifiers(),
				this::readGrid, this::render, _master, _originalTinGrid instanceof ITRNGrid));
	}

	/**
	 * Starts animating: the data layer of the map window becomes the image of the time window.
	 */
	public void cacheDataAndSetupAnimation()
	{
		checkOriginalTin();
		if (!canThisMapAnimate())
		{
			return;
		}
		initializeDynamicDataDraw();
		_animationEnabled = true;
		_imagesWorldRect = copy(_mapPanel.getMapScale().getWorldRect());
		((BackgroundLayeredPaint) _mapPanel.getBackgroundPainter()).setDynamicLayer(_dynamicDataDraw);
		_mapPanel.invalidateMap();
		_mapPanel.repaint();
		DateRange current = _animationSettings.getCurrentDateRange();
		if (current != null)
		{
			timeChanged(current);
			_dynamicDataDraw.timeChanged(current);
		}
	}

	private static WorldRect copy(WorldRect wr)
	{
		return new WorldRect(wr.w, wr.n, wr.e, wr.s);
	}

	public void timeChanged(DateRange dateRange)
	{
		WorldRect now = _mapPanel.getMapScale().getWorldRect();
		DynamicImageProvider provider = getDynamicImageProvider();
		if (provider != null && (_imagesWorldRect == null || !now.toString().equals(_imagesWorldRect.toString())))
		{
			provider.clear();
			_imagesWorldRect = copy(now);
		}
		MapInternalFrame frame = (MapInternalFrame) SwingUtilities.getAncestorOfClass(MapInternalFrame.class, _mapPanel);
		if (_animationEnabled && frame != null)
		{
			// the title names the time window shown, as it names the map's data when not animating
			IMapPanelSettings settings = _mapPanel.getMapPanelSettings();
			SimpleDateFormat begin = new SimpleDateFormat("ddMMMyyyy HHmm");
			SimpleDateFormat end = new SimpleDateFormat("ddMMMyyyy HHmm z");
			begin.setTimeZone(settings.getTimeZoneForDisplay());
			end.setTimeZone(settings.getTimeZoneForDisplay());
			frame.setTitle(settings.getParent().getName() + " - " + settings.getName() + " (" + begin.format(dateRange.getStartDate()) + " - "
					+ end.format(dateRange.getEndDate()) + ")");
		}
	}

	public DateRange getDisplayedTimeWindow()
	{
		return _dynamicDataDraw.getDisplayedTimeWindow();
	}

	/**
	 * Stops showing the animation; the map window shows its data again.
	 */
	public void stopAnimation()
	{
		if (_animationEnabled)
		{
			_animationEnabled = false;
			((BackgroundLayeredPaint) _mapPanel.getBackgroundPainter()).setDynamicLayer(null);
			_currentGrid = null;
			_mapPanel.invalidateMap();
			_mapPanel.repaint();
			_mapPanel.updateMapPanelName();
		}
	}

	public void stopAnimationAndClearResources()
	{
		stopAnimation();
		_dynamicDataDraw.setImageProvider(null);
		checkOriginalTin();
	}

	/**
	 * The map's data or drawing changed: the images are made again.
	 */
	public void stopAnimationAndClearImageResources()
	{
		clearImageCachedResources();
		if (_animationEnabled && getDisplayedTimeWindow() != null)
		{
			_dynamicDataDraw.timeChanged(getDisplayedTimeWindow());
		}
	}

	public void clearImageCachedResources()
	{
		DynamicImageProvider provider = getDynamicImageProvider();
		if (provider != null)
		{
			provider.clear();
		}
	}

	public void updateRenderingSettings(ICommonWorkspaceSettings settings, ITINGrid tinGrid)
	{
		clearImageCachedResources();
	}

	public void clearRepaintBlockers()
	{
		_mapPanel.repaint();
	}

	/**
	 * Values under the mouse come from the map's own data unless it animates.
	 */
	public boolean zValuesComputedFromMapPanelTIN()
	{
		return !_animationEnabled;
	}

	public boolean canComputeZValue()
	{
		return _animationEnabled && _currentGrid != null;
	}

	/**
	 * The value, in the time window shown, at the point of the grid nearest the given one.
	 */
	public double getZValue(ILatLonPoint point)
	{
		// the grid last read is another window's when one was read ahead or the shown one's image was
		// kept; the shown window's grid is then read
		DynamicImageProvider provider = getDynamicImageProvider();
		DateRange shown = getDisplayedTimeWindow();
		List<ITINIdentifier> ids = provider == null || shown == null ? List.of() : provider.getIdentifiers(shown);
		Map.Entry<List<ITINIdentifier>, ITINGrid> current = _currentGrid;
		ITINGrid grid = current != null && current.getKey().equals(ids) ? current.getValue() : ids.isEmpty() ? null : readGrid(ids);
		if (grid == null)
		{
			return Double.NaN;
		}
		int index = grid.getClosestPointIndexOnTin(point, false, _mapPanel.getCoordinateConverter(), null);
		return index < 0 ? Double.NaN : grid.getTinPointZForPoint(index);
	}

	/**
	 * The grid of the identifiers of a time window: read, or aggregated over time when there are
	 * several.
	 */
	private ITINGrid readGrid(List<ITINIdentifier> ids)
	{
		IMapPanelSettings settings = _mapPanel.getMapPanelSettings();
		try
		{
			ITINGrid grid;
			if (ids.size() == 1)
			{
				TinReadOptions options = TINFactory.getTinReadOptions(settings.getDescriptiveName(), settings.getPreferredDisplayUnits(), true, true,
						settings.getTinProviderManager().getReadConstraintForActiveReadSettingsProvider());
				grid = TINFactory.readTINObject(options, ids.get(0), null, new HashMap<>(), new AtomicBoolean(false));
			}
			else
			{
				grid = new AddTin(settings.getDescriptiveName()).addTinFilesTemporally(ids.toArray(new ITINIdentifier[0]), null,
						WorkstationManager.getWorkstationManager().getUnitSystem(), true, true, AddTin.TRNCombineOption.Union,
						settings.getTinProviderManager().getReadConstraintForActiveReadSettingsProvider(),
						settings.getMapProjectionCoordinateConverter(), settings.getAggregationOptions());
			}
			_currentGrid = new AbstractMap.SimpleImmutableEntry<>(ids, grid);
			return grid;
		}
		catch (Exception ex)
		{
			MetVueLogger.log(DynamicTimeWindowToolbar.class.getName(), settings.getDescriptiveName(), Level.WARNING,
					"Unable to read the data of a time window", ex);
			return null;
		}
	}

	/**
	 * The data layers (those that change with time) of the map window drawn for the grid, in the
	 * colors of the grid's own values, as the map window draws its data.
	 */
	private BufferedImage render(ITINGrid grid)
	{
		IMapPanelSettings settings = _mapPanel.getMapPanelSettings();
		MapScale scale = new UnconstrainedMapScale();
		MapScale current = _mapPanel.getMapScale();
		scale.setRegionExtents(current.getRegionExtents());
		scale.setViewRect(current.getViewRect());
		scale.setOrigin(current.getOrigin());
		scale.setZoom(current.getZoom());
		scale.computeScaling();
		Rectangle bounds = new Rectangle(0, 0, Math.max(1, current.getViewRect().width()), Math.max(1, current.getViewRect().height()));
		List<ILayerObject> dataLayers = new ArrayList<>();
		for (ILayerObject layer : settings.getLayerControl().getLayers())
		{
			if (!layer.isStatic() && layer.isActive())
			{
				dataLayers.add(layer);
			}
		}
		BufferedImage image = new BufferedImage(bounds.width, bounds.height, BufferedImage.TYPE_INT_ARGB);
		try
		{
			ICoordinateConversion cc = _mapPanel.getCoordinateConverter();
			// the time window's basin averages, computed from its grid as BasinAverageComputationTask
			// computes those of the map window's data
			List<IVectorDataReader> basins = new ArrayList<>();
			settings.getBasinAverageBordersAndLayers().stream().filter(IVectorDataReader::isActive).forEach(basins::add);
			ITINGrid.GridType gt = grid.getTINMetaData().getGridType();
			boolean gridCellAvg = settings.getGriddedDataPolygonAvgCompMethodUsingGridCellAvg()
					&& (gt == ITINGrid.GridType.RegularXYGrid || gt == ITINGrid.GridType.RegularGrid || gt == ITINGrid.GridType.IrregularGrid);
			List<IBackgroundPaintable> layers = MapPanel.getLayersToPaint(_mapPanel.getTimeBasedTinEditor(), bounds, dataLayers, settings, grid,
					new BasinComps().getPolygonGeometry(basins, grid, gridCellAvg ? BasinComps.COMPUTATIONMETHOD.GridCellAvg : BasinComps.COMPUTATIONMETHOD.TINSurface,
							null, !settings.getLayerControl().getPolygonAvgZValuesDisplaySettings().isUseLineTypesForPolygons(), null,
							settings.getDescriptiveName()),
					cc, scale, new ColorScaleRenderingUtil(_mapPanel.getColorScale(), grid.getZRange().getMinNonInfinite(),
							grid.getZRange().getMaxNonInfinite()),
					_mapPanel.getAttributeDefinitions(), false, false, false);
			Graphics2D g = image.createGraphics();
			for (IBackgroundPaintable layer : layers)
			{
				layer.paint(g);
			}
			g.dispose();
		}
		catch (Exception ex)
		{
			MetVueLogger.log(DynamicTimeWindowToolbar.class.getName(), settings.getDescriptiveName(), Level.WARNING,
					"Unable to draw the data of a time window", ex);
		}
		return image;
	}
}
