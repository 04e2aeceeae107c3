/*
 * Memoizes the area of each grid point's cell so repeated volume and area queries on one grid skip
 * the corner re-projection. getAreaForPoint first calls initializeAreaCache, which creates the map
 * or empties it when the grid's checksum differs from the stored one. It then computes any missing
 * area with a GridCellAreaComputer built from that grid's storage conversion and stores the result
 * under the point index. The checksum, map and computer are shared state guarded by the instance
 * lock.
 */
package hec.metvue.util.geometry.area;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache of grid cell areas, keyed by point index and invalidated when the TIN checksum changes.
 *
 */
public class GridCellAreaCache {

    private Map<Integer, Double> _pointAreaCache;
    private long _tinCheckSum;
    private GridCellAreaComputer _areaComputer;
    private final ICoordinateConversion _computationCC;

    public GridCellAreaCache(ICoordinateConversion cc) {
        _computationCC = cc;
    }

    private synchronized void initializeAreaCache(long tinCheckSum, int numPoints) {
        if (_pointAreaCache == null) {
            // A capacity of 1.5 times the point count, e.g. 1500 for 1000 points, stays above the
            // default 0.75 load limit, so the map never resizes while every point's area is
            // stored.
            _pointAreaCache = new HashMap<>(numPoints * 3 / 2);
        } else if (_tinCheckSum != tinCheckSum) {
            _pointAreaCache.clear();
        }
    }

    public synchronized double getAreaForPoint(int i, ITRNGrid tinGrid) {
        initializeAreaCache(tinGrid.getTinChecksum(), tinGrid.getTinPoints().size());
        Double area = _pointAreaCache.get(i);
        if (area == null) {
            if (_areaComputer == null || _tinCheckSum != tinGrid.getTinChecksum()) {
                _tinCheckSum = tinGrid.getTinChecksum();
                _areaComputer = new GridCellAreaComputer(_computationCC, (tinGrid.getTINMetaData()).getStorageToLLConverter());
            }
            double xIncrement = ((ITRNMetaData) tinGrid.getTINMetaData()).getXIncrement();
            double yIncrement = ((ITRNMetaData) tinGrid.getTINMetaData()).getYIncrement();
            area = _areaComputer.computeArea(tinGrid.getTinPoints().get(i), xIncrement, yIncrement);
            _pointAreaCache.put(i, area);
        }
        return area;
    }

    String getCCUnits() {
        return this._computationCC.getUnits();
    }
}
