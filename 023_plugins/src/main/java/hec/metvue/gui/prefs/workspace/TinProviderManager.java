package hec.metvue.gui.prefs.workspace;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.spatialUtil.AddTin;
import hec.metvue.base.tin.spatialUtil.TinReloadDataConsumer;
import hec.metvue.base.tin.spatialUtil.dynamictimewindow.DynamicTimeWindowCacheConsumer;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionSettings;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.TINUtil;
import hec.metvue.util.util.TimeStep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * The data providers of one project, session or map window: the read settings of every provider,
 * which of them is in use and the data it selected, the grid read from that data, and the write
 * and projection settings. Kept in the "tinproviders" node of the settings: the read settings of
 * each provider under "readsettings", the write and projection settings under "writesettings" and
 * "projectionsettings".
 * <p>
 * The grid is read on a background thread the first time it is asked for after the data changed;
 * the owner's listeners hear "tingridchanged" when it is ready.
 */
public class TinProviderManager implements ITINProviderManager
{
	private static final String READNODE = "readsettings";
	private static final String WRITENODE = "writesettings";
	private static final String PROJECTIONNODE = "projectionsettings";
	private static final String ACTIVEREADPROVIDER = "activereadprovider";

	private final ICommonWorkspaceSettings _parent;
	private final Preferences _node;
	/**
	 * _readSettings and _readProviders are filled together, so the same index names a provider and
	 * its read settings; findReadSettings relies on that.
	 */
	private List<ITINProviderReadSettings> _readSettings;
	private List<ITINProvider> _readProviders;
	private Map<ITINProvider, ITINProviderWriteSettings> _writeSettings;
	private Map<ITINProvider, ITINProviderProjectionSettings> _projectionSettings;
	private final List<IStatusChangeListener> _statusListeners = new CopyOnWriteArrayList<>();
	private final WriteConstraints _writeConstraints = new WriteConstraints();
	private final WriteConstraints _writeConstraintsForProjecting = new WriteConstraints();
	private Supplier<TinConsumer> _additionalApplicationConsumers;

	/**
	 * Volatile so that the grid and time set on the reader thread are seen by callers that read
	 * them without the lock.
	 */
	private volatile ITINGrid _tinGrid;
	private volatile long _tinGridTime = 0;
	private boolean _stale = false;
	private boolean _okToRefresh = true;
	private boolean _ignoreGridRequests = false;
	private boolean _firePropertyChanges = true;
	/**
	 * Starts true so that the first getTinGrid() reads the data.
	 */
	private boolean _loadRequested = true;
	private Thread _getter;
	/**
	 * Each read gets a flag of its own; stopping sets the flag of the read running at that time.
	 */
	private AtomicBoolean _cancel = new AtomicBoolean(false);

	public TinProviderManager(ICommonWorkspaceSettings parent, Preferences node)
	{
		_parent = parent;
		_node = node;
		try
		{
			// When these nodes are missing, the constraints keep their defaults.
			if (node.nodeExists("writeconstraints"))
			{
				_writeConstraints.loadSettings(node.node("writeconstraints"));
			}
			if (node.nodeExists("writeconstraintsprojecting"))
			{
				_writeConstraintsForProjecting.loadSettings(node.node("writeconstraintsprojecting"));
			}
		}
		catch (BackingStoreException ex)
		{
			MetVueLogger.log(TinProviderManager.class.getName(), parent.getDescriptiveName(), Level.WARNING, "Unable to read write settings", ex);
		}
	}

	/**
	 * The consumer that keeps the images of an animated time window, when the settings ask for
	 * images to be cached; otherwise null.
	 */
	public static DynamicTimeWindowCacheConsumer getDynamicTimeWindowCacheConsumer(ICommonWorkspaceSettings settings)
	{
		return settings.isAutoCacheAnimationImages() ? new DynamicTimeWindowCacheConsumer(settings) : null;
	}

	/**
	 * Converts the grid's values to the preferred units (given, or else the settings' preferred
	 * units for the grid's units); when they cannot be converted the grid keeps its units.
	 *
	 * @return the units of the grid afterwards
	 */
	public static String updateUnitsForTin(ITINGrid tinGrid, String preferredUnits, ICommonWorkspaceSettings settings)
	{
		if (tinGrid == null)
		{
			return preferredUnits;
		}
		String units = tinGrid.getGridZUnits();
		// Falls back to the metadata's units when the grid names none.
		if (units == null && tinGrid.getTINMetaData() != null)
		{
			units = tinGrid.getTINMetaData().getZUnits();
		}
		String requested = preferredUnits != null ? preferredUnits : settings.getPreferredDisplayUnits(units);
		if (requested == null)
		{
			return units;
		}
		try
		{
			TINUtil.modifyUnits(requested, tinGrid, settings.getDescriptiveName());
			return requested;
		}
		catch (Exception ex)
		{
			// A failed conversion leaves the grid in its units and returns them, so the caller's
			// preferred units follow the data.
			return units;
		}
	}

	/**
	 * Where data that was read is also handed, so that edits made in the map window are applied
	 * to it.
	 */
	public void setAdditionalApplicationConsumers(Supplier<TinConsumer> consumers)
	{
		_additionalApplicationConsumers = consumers;
	}

	@Override
	public ICommonWorkspaceSettings getParent()
	{
		return _parent;
	}

	// ---------------------------------------------------------------- provider settings

	@Override
	public synchronized List<ITINProviderReadSettings> getAllReadSettingsProviders()
	{
		if (_readSettings == null)
		{
			_readSettings = new ArrayList<>();
			_readProviders = new ArrayList<>();
			for (ITINProvider provider : TinProviderContainer.getIOProviders())
			{
				// One node per provider under "readsettings". Providers that give no read settings
				// are left out of both lists.
				ITINProviderReadSettings rs = provider.getTinProviderReadSettings(_node.node(READNODE).node(nodeName(provider)));
				if (rs != null)
				{
					_readSettings.add(rs);
					_readProviders.add(provider);
				}
			}
		}
		return _readSettings;
	}

	private static String nodeName(ITINProvider provider)
	{
		// "/" separates preference node names, so it and "\" become "_".
		return provider.getProviderName().replaceAll("[/\\\\]", "_");
	}

	private String getActiveReadProviderName()
	{
		String name = _node.get(ACTIVEREADPROVIDER, null);
		// With nothing stored, the first provider is used, but its name is not stored. The result
		// is null only when no provider has read settings.
		if (name == null && !getAllReadSettingsProviders().isEmpty())
		{
			name = getAllReadSettingsProviders().get(0).getProviderReadSettingsName();
		}
		return name;
	}

	private ITINProviderReadSettings findReadSettings(String providerName)
	{
		for (ITINProviderReadSettings rs : getAllReadSettingsProviders())
		{
			// Matches on the read settings' name first, then on the provider's name through the
			// container.
			if (rs.getProviderReadSettingsName().equals(providerName))
			{
				return rs;
			}
		}
		ITINProvider provider = TinProviderContainer.getIOProviderByName(providerName);
		if (provider == null)
		{
			provider = TinProviderContainer.getIOProvider(providerName);
		}
		int index = provider == null ? -1 : _readProviders.indexOf(provider);
		return index >= 0 && index < getAllReadSettingsProviders().size() ? getAllReadSettingsProviders().get(index) : null;
	}

	private ITINProviderReadSettings findReadSettings(Class<?> providerClass)
	{
		ITINProvider provider = providerClass == null ? null : TinProviderContainer.getIOProvider(providerClass);
		return provider == null ? null : findReadSettings(provider.getProviderName());
	}

	@Override
	public synchronized List<ITINProviderReadSettings> getActiveReadSettingsProviders()
	{
		ITINProviderReadSettings rs = findReadSettings(getActiveReadProviderName());
		// At most one provider is active, so the list has zero or one element.
		return rs == null ? Collections.emptyList() : Collections.singletonList(rs);
	}

	/**
	 * The provider is named by its name or by the name of its read settings.
	 */
	@Override
	public synchronized void setActiveReadProvider(String providerName)
	{
		ITINProviderReadSettings rs = findReadSettings(providerName);
		if (rs == null)
		{
			throw new IllegalArgumentException("No data provider named " + providerName);
		}
		// The read settings' name is stored, which the first loop of findReadSettings matches on
		// the next lookup.
		_node.put(ACTIVEREADPROVIDER, rs.getProviderReadSettingsName());
		_loadRequested = true;
	}

	@Override
	public synchronized Map<ITINProvider, ITINProviderWriteSettings> getAllWriteSettingsProviders()
	{
		if (_writeSettings == null)
		{
			// Insertion order keeps the container's provider order.
			_writeSettings = new LinkedHashMap<>();
			for (ITINProvider provider : TinProviderContainer.getIOProviders())
			{
				ITINProviderWriteSettings ws = provider.getTinProviderWriteSettings(_node.node(WRITENODE).node(nodeName(provider)));
				if (ws != null)
				{
					_writeSettings.put(provider, ws);
				}
			}
			// A provider without settings of its own writes with the settings of another (a file
			// format with the generic file settings, for instance).
			List<ITINProviderWriteSettings> own = new ArrayList<>(_writeSettings.values());
			// Only settings made in the first pass are offered, so no provider attaches to
			// settings that were themselves attached.
			for (ITINProvider provider : TinProviderContainer.getIOProviders())
			{
				ITINProviderWriteSettings ws = _writeSettings.containsKey(provider) ? null : provider.attachToExistingWriteSettingsProvider(own);
				if (ws != null)
				{
					_writeSettings.put(provider, ws);
				}
			}
		}
		return _writeSettings;
	}

	@Override
	public synchronized Map<ITINProvider, ITINProviderProjectionSettings> getAllProjectionSettingsProviders()
	{
		if (_projectionSettings == null)
		{
			_projectionSettings = new LinkedHashMap<>();
			for (ITINProvider provider : TinProviderContainer.getIOProviders())
			{
				ITINProviderProjectionSettings ps = provider.getTinProviderProjectionSettings(_node.node(PROJECTIONNODE).node(nodeName(provider)));
				if (ps != null)
				{
					_projectionSettings.put(provider, ps);
				}
			}
			List<ITINProviderProjectionSettings> own = new ArrayList<>(_projectionSettings.values());
			for (ITINProvider provider : TinProviderContainer.getIOProviders())
			{
				ITINProviderProjectionSettings ps = _projectionSettings.containsKey(provider) ? null : provider.attachToExistingProjectionSettingsProvider(own);
				if (ps != null)
				{
					_projectionSettings.put(provider, ps);
				}
			}
		}
		return _projectionSettings;
	}

	@Override
	public ITINProviderReadSettings.AggregationType getAggregationTypeForReadProviders()
	{
		List<ITINProviderReadSettings> active = getActiveReadSettingsProviders();
		// Temporal when no provider is active.
		return active.isEmpty() ? ITINProviderReadSettings.AggregationType.Temporal : active.get(0).getAggregationType();
	}

	@Override
	public ReadConstraints getReadConstraintForActiveReadSettingsProvider()
	{
		List<ITINProviderReadSettings> active = getActiveReadSettingsProviders();
		return active.isEmpty() ? new ReadConstraints() : active.get(0).getReadConstraints();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<ITINIdentifier> getResultantDataObjectsForActiveReadProviders()
	{
		List<ITINIdentifier> ids = new ArrayList<>();
		for (ITINProviderReadSettings rs : getActiveReadSettingsProviders())
		{
			List<? extends ITINIdentifier> objects = rs.getResultantDataObjects();
			if (objects != null)
			{
				ids.addAll(objects);
			}
		}
		return ids;
	}

	@Override
	public ITINIdentifier getResultantDataObjectForActiveReadProviders(int index)
	{
		List<ITINIdentifier> ids = getResultantDataObjectsForActiveReadProviders();
		return index >= 0 && index < ids.size() ? ids.get(index) : null;
	}

	/**
	 * Gives the identifiers to the read settings of their provider (that of the first identifier
	 * that names one), else to the settings in use, else to the first settings that hold
	 * identifiers of their kind; those become the provider in use, and the grid is read again
	 * when next asked for.
	 */
	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public synchronized void setTinFileObjects(List<?> tinFileObjects)
	{
		List<ITINProviderReadSettings> candidates = new ArrayList<>();
		// Candidate order is the provider each identifier names, then the active one, then all of
		// them; the first that holds every object wins. Nulls, for identifiers whose provider is
		// unknown, are skipped.
		for (Object o : tinFileObjects)
		{
			if (o instanceof ITINIdentifier)
			{
				candidates.add(findReadSettings(((ITINIdentifier) o).getTinProviderClass()));
			}
		}
		candidates.addAll(getActiveReadSettingsProviders());
		candidates.addAll(getAllReadSettingsProviders());
		ITINProviderReadSettings target = null;
		for (ITINProviderReadSettings rs : candidates)
		{
			if (rs != null && holds(rs, tinFileObjects))
			{
				target = rs;
				break;
			}
		}
		if (target == null)
		{
			// When no read settings can hold the objects, nothing changes, not even the active
			// provider.
			return;
		}
		_node.put(ACTIVEREADPROVIDER, target.getProviderReadSettingsName());
		// The list is copied, so later changes to the caller's list do not reach the settings. An
		// empty list is held by any settings, so it goes to the active (or first) provider and
		// empties its data.
		target.setResultantDataObjects(new ArrayList(tinFileObjects), true);
		_stale = true;
		_loadRequested = true;
	}

	/** Whether the read settings keep identifiers of the kind of each given one (a DSS path, a file). */
	private static boolean holds(ITINProviderReadSettings<?> rs, List<?> objects)
	{
		try
		{
			// The element type is taken from the declared return type of getResultantDataObjects
			// on the runtime class: settings declaring List<File> refuse a list that holds a DSS
			// path. A raw type, wildcard or type variable accepts anything.
			java.lang.reflect.Type t = rs.getClass().getMethod("getResultantDataObjects").getGenericReturnType();
			java.lang.reflect.Type kind = t instanceof java.lang.reflect.ParameterizedType ? ((java.lang.reflect.ParameterizedType) t).getActualTypeArguments()[0] : null;
			return !(kind instanceof Class) || objects.stream().allMatch(((Class<?>) kind)::isInstance);
		}
		catch (NoSuchMethodException ex)
		{
			return true;
		}
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public synchronized void removeTinFileObjects(List<ITINIdentifier> tinFileObjects)
	{
		for (ITINProviderReadSettings rs : getActiveReadSettingsProviders())
		{
			List objects = new ArrayList(rs.getResultantDataObjects());
			// Removal goes by equals; identifiers not held are ignored.
			objects.removeAll(tinFileObjects);
			rs.setResultantDataObjects(objects, true);
		}
		_stale = true;
		_loadRequested = true;
	}

	@Override
	public void setResultantDataObjectsStale(boolean stale)
	{
		// Clearing the flag does not reset read settings already marked stale.
		_stale = stale;
		if (stale)
		{
			for (ITINProviderReadSettings rs : getActiveReadSettingsProviders())
			{
				rs.setStale();
			}
		}
	}

	@Override
	public void setOkToRefreshResultantDataObjects(boolean ok)
	{
		_okToRefresh = ok;
	}

	/**
	 * Searches again with the settings of the provider in use (for providers that search, such as
	 * a directory of files) and, when something changed, has the grid read again.
	 */
	@Override
	public void updateResultantFilesUsingCurrentSettings(boolean forceRefresh, boolean notify)
	{
		// While refreshing is not allowed, only a forced refresh gets through.
		if (!_okToRefresh && !forceRefresh)
		{
			return;
		}
		for (ITINProviderReadSettings rs : getActiveReadSettingsProviders())
		{
			if (forceRefresh || rs.isStale() || _stale)
			{
				rs.updateSelectedTinObjectListForDate(null);
			}
		}
		// A load is requested even when nothing was searched again.
		_stale = false;
		_loadRequested = true;
		if (notify)
		{
			_parent.fireTinProviderSettingsChangedEvent();
		}
	}

	// ---------------------------------------------------------------- the grid

	/**
	 * The grid read from the data in use; when it has not been read since the data changed, the
	 * read is started in the background and the grid read before (or null) is returned until it
	 * is done.
	 */
	@Override
	public ITINGrid getTinGrid()
	{
		boolean start;
		synchronized (this)
		{
			// The decision and the clearing of the flag happen under the lock so that two callers
			// cannot both start a read.
			start = _loadRequested && !_ignoreGridRequests && !_parent.preventDataLoading() && _getter == null;
			if (start)
			{
				_loadRequested = false;
			}
		}
		// With no data the request is used up, and nothing is read until something requests it
		// again.
		if (start && !getResultantDataObjectsForActiveReadProviders().isEmpty())
		{
			getTinGrid(true, false, true, false);
		}
		return _tinGrid;
	}

	/**
	 * Reads the grid when there is none or a refresh is forced.
	 *
	 * @param waitForRead when false the read runs in the background and the current grid is returned
	 * @param notifyListeners whether the owner's listeners hear "tingridchanged" when it is read
	 * @param ignoreErrors whether read errors are left unreported
	 */
	@Override
	public ITINGrid getTinGrid(boolean forceRefresh, boolean waitForRead, boolean notifyListeners, boolean ignoreErrors)
	{
		// A null grid is read even without forceRefresh.
		if (_tinGrid != null && !forceRefresh)
		{
			return _tinGrid;
		}
		if (_ignoreGridRequests)
		{
			return _tinGrid;
		}
		Thread getter;
		synchronized (this)
		{
			stopTinGridGetter(false);
			// Cleared after stopTinGridGetter, which sets it again when it stopped a read, so the
			// read started here is not followed by another.
			_loadRequested = false;
			AtomicBoolean cancel = new AtomicBoolean(false);
			// The old read keeps the flag that stopTinGridGetter just set and so drops its result;
			// this read gets a new flag.
			_cancel = cancel;
			getter = new Thread(() -> readGrid(cancel, notifyListeners, ignoreErrors), "TIN grid reader: " + _parent.getDescriptiveName());
			// A daemon thread does not keep the application running.
			getter.setDaemon(true);
			_getter = getter;
			// _getter is set before the thread starts, under the lock, so the finally block of
			// readGrid finds it unless a newer read or a stop replaced it.
			getter.start();
		}
		if (waitForRead)
		{
			try
			{
				getter.join();
			}
			catch (InterruptedException ex)
			{
				// An interrupt ends the wait early. The flag is set again, and the grid held at
				// that moment is returned, which may be the older one or null.
				Thread.currentThread().interrupt();
			}
		}
		return _tinGrid;
	}

	/**
	 * Whether a read of the data started by getTinGrid is still running.
	 */
	public synchronized boolean isTinGridLoading()
	{
		return _getter != null && _getter.isAlive();
	}

	private void readGrid(AtomicBoolean cancel, boolean notifyListeners, boolean ignoreErrors)
	{
		ITINGrid grid = null;
		try
		{
			List<ITINIdentifier> ids = getResultantDataObjectsForActiveReadProviders();
			ReadConstraints readConstraints = getReadConstraintForActiveReadSettingsProvider();
			// One identifier is read on its own, several are combined by aggregate, and none gives
			// a null grid.
			if (ids.size() == 1)
			{
				TinReadOptions options = TINFactory.getTinReadOptions(_parent.getDescriptiveName(), null, true, true, readConstraints);
				Map<String, List<ErrorMessage>> errors = new HashMap<>();
				grid = TINFactory.readTINObject(options, ids.get(0), null, errors, cancel);
				// the readers that could not take the data say so; that counts only when none could
				if (!ignoreErrors && grid == null)
				{
					for (List<ErrorMessage> list : errors.values())
					{
						for (ErrorMessage e : list)
						{
							MetVueLogger.log(TinProviderManager.class.getName(), _parent.getDescriptiveName(), e.getLevel(), e.getMessage(), e.getException());
						}
					}
				}
			}
			else if (ids.size() > 1)
			{
				grid = aggregate(ids, readConstraints);
			}
			if (grid != null && !cancel.get())
			{
				// Skipped once cancelled, so a stopped read does not change the units.
				_parent.setPreferredDisplayUnits(updateUnitsForTin(grid, _parent.getPreferredDisplayUnits(), _parent));
			}
		}
		catch (Exception ex)
		{
			if (!ignoreErrors)
			{
				MetVueLogger.log(TinProviderManager.class.getName(), _parent.getDescriptiveName(), Level.SEVERE, "Unable to read the data", ex);
			}
		}
		finally
		{
			synchronized (this)
			{
				// Cleared only while no newer read or stop has replaced this thread, so a newer
				// read's handle stays.
				if (_getter == Thread.currentThread())
				{
					_getter = null;
				}
			}
		}
		// A cancelled read discards its grid. Otherwise forceRefresh is true, so even the same
		// object notifies and gets a new time. A failed read sets null, which requests a load
		// again.
		if (!cancel.get())
		{
			setTinGrid(grid, true, notifyListeners);
		}
	}

	private ITINGrid aggregate(List<ITINIdentifier> ids, ReadConstraints readConstraints) throws Exception
	{
		AddTin aggregator = new AddTin(_parent.getDescriptiveName());
		// Listeners reach only aggregations started after they were added.
		for (IStatusChangeListener l : _statusListeners)
		{
			aggregator.addStatusEventListener(l);
		}
		Supplier<TinConsumer> consumers = _additionalApplicationConsumers;
		TinConsumer consumer = consumers == null ? null : consumers.get();
		aggregator.resetAnimationCache(getDynamicTimeWindowCacheConsumer(_parent), consumer == null ? null : new TinReloadDataConsumer()
		{
			@Override
			public void putTin(ITINGrid tin)
			{
				consumer.putTin(tin);
			}

			@Override
			public void closeWriter()
			{
				consumer.closeWriters();
			}
		});
		WorkstationManager wm = WorkstationManager.getWorkstationManager();
		ITINIdentifier[] array = ids.toArray(new ITINIdentifier[0]);
		// Cached spatial grids are used when no provider is active.
		boolean useCached = getActiveReadSettingsProviders().isEmpty() || getActiveReadSettingsProviders().get(0).isUseCachedSpatialTinsIfAvailable();
		switch (getAggregationTypeForReadProviders())
		{
			case Spatial:
				return aggregator.addTinFilesSpatially(array, wm.getUnitSystem(), true, true, AddTin.TRNCombineOption.Union, readConstraints,
						_parent.getMapProjectionCoordinateConverter(), useCached);
			case Both:
				return aggregator.addTinFilesSpatiallyAndTemporally(array, wm.getUnitSystem(), true, true, AddTin.TRNCombineOption.Union,
						readConstraints, _parent.getMapProjectionCoordinateConverter(), _parent.getAggregationOptions(), useCached);
			// Temporal, and any other type, ends up here.
			default:
				return aggregator.addTinFilesTemporally(array, null, wm.getUnitSystem(), true, true, AddTin.TRNCombineOption.Union,
						readConstraints, _parent.getMapProjectionCoordinateConverter(), _parent.getAggregationOptions());
		}
	}

	@Override
	public void setTinGrid(ITINGrid tinGrid)
	{
		// Clearing the grid notifies nobody.
		setTinGrid(tinGrid, false, tinGrid != null);
	}

	/**
	 * Makes the grid the current one; setting none has the grid read again when next asked for.
	 */
	@Override
	public void setTinGrid(ITINGrid tinGrid, boolean forceRefresh, boolean notifyListeners)
	{
		synchronized (this)
		{
			// The same grid without forceRefresh keeps its time and notifies nobody.
			if (tinGrid == _tinGrid && !forceRefresh)
			{
				return;
			}
			_tinGrid = tinGrid;
			// The time always increases, even within one millisecond: two sets at 1000 ms give
			// 1000 and 1001.
			_tinGridTime = Math.max(System.currentTimeMillis(), _tinGridTime + 1);
			if (tinGrid == null)
			{
				_loadRequested = true;
			}
			else if (!forceRefresh)
			{
				// A grid handed in from outside makes a pending load unneeded; a forced one leaves
				// the request as it is.
				_loadRequested = false;
			}
		}
		// Listeners are called after the lock is released.
		if (notifyListeners && _firePropertyChanges)
		{
			_parent.firePropertyChange(ICommonWorkspaceSettings.TINGRIDCHANGED);
			// the toolbars and actions that need a map window's data hear that it changed
			WorkstationManager wm = WorkstationManager.getWorkstationManager();
			if (wm != null && _parent instanceof IMapPanelSettings)
			{
				wm.fireMapPanelTinDataChanged(_parent);
			}
		}
	}

	@Override
	public long getTinGridTime()
	{
		return _tinGridTime;
	}

	@Override
	public void updateTinInMemory(ITINGrid tinGrid)
	{
		// an edit of the same grid: the grid time stays, so the map window keeps its edit history
		_tinGrid = tinGrid;
	}

	@Override
	public void stopTinGridGetter(boolean wait)
	{
		Thread getter;
		synchronized (this)
		{
			getter = _getter;
			// The flag of the latest read is set even when none is running.
			_cancel.set(true);
			_getter = null;
			// a read stopped before it ended is started again when the grid is next asked for
			if (getter != null)
			{
				_loadRequested = true;
			}
		}
		// The join happens after the lock is left, because the reader needs the lock in its
		// finally block. A reader stopping itself does not wait on itself.
		if (wait && getter != null && getter != Thread.currentThread())
		{
			try
			{
				getter.join();
			}
			catch (InterruptedException ex)
			{
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * Has the grid read when it is next asked for, as when a map window opens.
	 */
	@Override
	public synchronized void resetInitialLoadTrigger()
	{
		_loadRequested = true;
	}

	@Override
	public void setIgnoreGridRequests(boolean ignore)
	{
		_ignoreGridRequests = ignore;
	}

	@Override
	public void setFirePropertyChanges(boolean fire)
	{
		_firePropertyChanges = fire;
	}

	@Override
	public void addStatusEventListener(IStatusChangeListener listener)
	{
		// The same listener is added only once.
		if (!_statusListeners.contains(listener))
		{
			_statusListeners.add(listener);
		}
	}

	// ---------------------------------------------------------------- writing

	@Override
	public WriteConstraints getWriteConstraints()
	{
		return _writeConstraints;
	}

	@Override
	public WriteConstraints getWriteConstraintsForProjecting()
	{
		return _writeConstraintsForProjecting;
	}

	@Override
	public boolean isApplyWriteTimeShift()
	{
		return _node.getBoolean("applywritetimeshift", false);
	}

	@Override
	public boolean isWriteTimeShiftDateIsRelative()
	{
		return _node.getBoolean("writetimeshiftrelative", true);
	}

	@Override
	public TimeStep getWriteTimeShiftDateRelative()
	{
		String s = _node.get("writetimeshiftrelativestep", null);
		return s == null ? new TimeStep() : new TimeStep(s);
	}

	@Override
	public Date getWriteTimeShiftDateExplicit()
	{
		// Long.MIN_VALUE marks that no date is stored.
		long t = _node.getLong("writetimeshiftexplicit", Long.MIN_VALUE);
		return t == Long.MIN_VALUE ? null : new Date(t);
	}

	@Override
	public boolean isApplyWriteTimeShiftForProjecting()
	{
		return _node.getBoolean("applywritetimeshiftprojecting", false);
	}

	@Override
	public boolean isWriteTimeShiftDateIsRelativeForProjecting()
	{
		return _node.getBoolean("writetimeshiftrelativeprojecting", true);
	}

	@Override
	public TimeStep getWriteTimeShiftDateRelativeForProjecting()
	{
		String s = _node.get("writetimeshiftrelativestepprojecting", null);
		return s == null ? new TimeStep() : new TimeStep(s);
	}

	@Override
	public Date getWriteTimeShiftDateExplicitForProjecting()
	{
		long t = _node.getLong("writetimeshiftexplicitprojecting", Long.MIN_VALUE);
		return t == Long.MIN_VALUE ? null : new Date(t);
	}

	@Override
	public void setLastValidWriteProviderSelectionName(String name)
	{
		CommonSettings.putString(_node, "lastwriteprovider", name);
	}

	@Override
	public void setLastValidProjectionProviderSelectionName(String name)
	{
		CommonSettings.putString(_node, "lastprojectionprovider", name);
	}

	/** The write provider last chosen successfully, or null. */
	public String getLastValidWriteProviderSelectionName()
	{
		return _node.get("lastwriteprovider", null);
	}

	/** The projection provider last chosen successfully, or null. */
	public String getLastValidProjectionProviderSelectionName()
	{
		return _node.get("lastprojectionprovider", null);
	}

	/**
	 * Writes the settings of the providers to their nodes.
	 */
	void saveSettings() throws Exception
	{
		// Only settings already made are saved; those never asked for keep what the node holds.
		if (_readSettings != null)
		{
			for (ITINProviderReadSettings rs : _readSettings)
			{
				rs.saveSettings();
			}
		}
		if (_writeSettings != null)
		{
			for (ITINProviderWriteSettings ws : _writeSettings.values())
			{
				ws.saveSettings();
			}
		}
		if (_projectionSettings != null)
		{
			for (ITINProviderProjectionSettings ps : _projectionSettings.values())
			{
				ps.saveSettings();
			}
		}
		// The constraint nodes are written every time, and made when missing.
		_writeConstraints.saveSettings(_node.node("writeconstraints"));
		_writeConstraintsForProjecting.saveSettings(_node.node("writeconstraintsprojecting"));
	}
}
