/*
 * Keeps a time series of Z-value arrays for one TIN layout, keyed by epoch milliseconds in a
 * sorted map, and rebuilds a grid for any key on request. The constructor clones the source grid
 * into a single working grid and stores the source's values under its begin time, so the map is
 * never empty. getGrid writes the chosen array into that same working grid on each call, so a grid
 * returned earlier changes when another time is fetched. getMetadata and getDescriptors report
 * times without touching the grid.
 */
package hec.metvue.base.tin.io.cached;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.interfaces.tin.ITRNMetaData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.NavigableMap;
import java.util.Objects;
import java.util.TreeMap;

public class CachedGridContainer {

    ITINGrid _tinGrid;
    ITINGrid _workGrid;
    int _currentEditIndex;
    ITINProviderReadSettings _activeReadSettings;
    CachedTinHeader _md;

    /**
     * Sorted ascending by time, which gives getDescriptors its order and resetTimeWindow its first
     * and last keys.
     */
    NavigableMap<Long, double[]> _arrayMap = new TreeMap<>();
    Long _currIndex = 0L;
    Long _timeInterval;

    public CachedGridContainer(ITINGrid grid, Long timeInterval, int currentEditIndex, List<ITINProviderReadSettings> activeReadSettingsProviders) throws Exception {
        _tinGrid = grid;
        _workGrid = grid.clone(null, TINFactory.getLazyGridPointThreshold(), true, true, true, _tinGrid.getTINMetaData().getStorageToLLConverter());
        _currentEditIndex = currentEditIndex;
        // With an empty list the read settings stay null.
        if (!activeReadSettingsProviders.isEmpty()) {
            this._activeReadSettings = activeReadSettingsProviders.get(0);
        }
        if (grid.getTINMetaData() instanceof ITRNMetaData) {
            _md = new CachedTrnHeader((ITRNMetaData) grid.getTINMetaData());
        } else {
            _md = new CachedTinHeader(grid.getTINMetaData());
        }
        // The source's begin time becomes the first key; getTime() gives epoch milliseconds.
        _currIndex = grid.getTINMetaData().getImageBegTime().getTime();
        _timeInterval = timeInterval;
        putZValuesFromGrid(_currIndex, grid);
    }

    /**
     * Reads one Z per point index of the given grid and stores them under index, replacing any
     * array already held for that time.
     */
    public void putZValuesFromGrid(Long index, ITINGrid grid) {
        _workGrid.getTINMetaData().setDssDataType(grid.getTINMetaData().getDssDataType());

        double[] vals = new double[grid.getTinPoints().size()];

        for (int i = 0; i < vals.length; i++) {
            vals[i] = grid.getTinPointZForPoint(i);
        }

        putZValues(index, vals);
    }

    /**
     * When index differs from the header's current begin time, the header's begin and end are
     * moved in place before cloning, so the next call compares against this index; e.g. with a
     * 3,600,000 ms interval, index 7,200,000 gives a window ending at 10,800,000.
     */
    public ITINMetaData getMetadata(Long index) {
        if (Objects.equals(index, _md.getImageBegTime().getTime())) {
            return _md.clone();
        } else {
            _md.setImageBegTime(new Date(index));
            _md.setImageEndTime(new Date(index + _timeInterval));
            return _md.clone();
        }
    }

    public ITINGrid getGrid(Long index) {
        //start off with the grid we already have
        if (_arrayMap.containsKey(index)) {
            double[] array = _arrayMap.get(index);

            //set the z values, marking NaN points as missing
            for (int i = 0; i < array.length; i++) {
                // NaN entries are marked Missing and every other value Active, including any 0.0
                // padding added by putZValues.
                this._workGrid.setTinPointZForPoint(i, array[i], Double.isNaN(array[i]) ? ITINPoint.POINTSTATUS.Missing : ITINPoint.POINTSTATUS.Active);
            }
            this._workGrid.getTINMetaData().setImageBegTime(new Date(index));
            this._workGrid.getTINMetaData().setImageEndTime(new Date(index + _timeInterval));
            // Units are copied from the source grid on each cached fetch.
            this._workGrid.getTINMetaData().setZUnits(this._tinGrid.getTINMetaData().getZUnits());
            this._workGrid.getTINMetaData().setZUnitsOriginal((this._tinGrid.getTINMetaData().getZUnitsOriginal()));
            this._workGrid.setGridZUnits(this._tinGrid.getGridZUnits());
            _currIndex = index;
            return _workGrid;

        } else {
            // A time with no stored array yields the working grid with every point NaN and
            // Missing, still spanning index to index plus the interval.
            for (int i = 0; i < this._workGrid.getTinPoints().size(); i++) {
                this._workGrid.setTinPointZForPoint(i, Double.NaN, ITINPoint.POINTSTATUS.Missing);
            }
            this._workGrid.getTINMetaData().setImageBegTime(new Date(index));
            this._workGrid.getTINMetaData().setImageEndTime(new Date(index + _timeInterval));
            _currIndex = index;
            return _workGrid;
        }
    }

    public void putZValues(Long i, double[] vals) {
        // The array is copied, so later edits to vals don't reach the cache; Arrays.copyOf cuts a
        // longer array to the source grid's point count and pads a shorter one with 0.0.
        _arrayMap.put(i, Arrays.copyOf(vals, this._tinGrid.getTinPoints().size()));
    }

    /**
     * One descriptor per stored time, in ascending order, all sharing the given tinId.
     */
    List<ITINIdentifier> getDescriptors(Integer tinId) {
        List<ITINIdentifier> descriptors = new ArrayList<>();
        for (Long time : _arrayMap.keySet()) {
            descriptors.add(new CachedTinDescriptor(tinId, time));
        }
        return descriptors;
    }

    /**
     * Stretches the working grid's window from the earliest stored time to the latest plus one
     * interval; the constructor's first entry keeps firstKey from failing on an empty map.
     */
    public void resetTimeWindow() {
        this._workGrid.getTINMetaData().setImageBegTime(new Date(this._arrayMap.firstKey()));
        this._workGrid.getTINMetaData().setImageEndTime(new Date(this._arrayMap.lastKey() + this._timeInterval));
    }
}
