/*
 * Computes per-polygon averages from a stream of TINs and looks up the resulting series by
 * location name. putTin configures the shared HyetographCreator once, from the first TIN and the
 * readers. It then triangulates each TIN when needed and adds one averaged value per polygon for
 * that TIN's begin-to-end range. getTimeSeries maps a name to a position in the creator by
 * counting shapes in reader order.
 */
package hec.metvue.metcalculator.functions.implementation.consumers.timeseries;

import hec.metvue.base.tin.spatialUtil.basincomps.BasinComps;
import hec.metvue.base.tin.spatialUtil.basincomps.HyetographCreator;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.temporaltransformation.RangeValueContainer;
import hec.metvue.util.util.GeoDataHelper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Supplies basin averages for a list of polygons (readers) from a TIN or group of TINs
 * Serves as the base class for other TIN consumers that utilize this functionality for more than just providing time series
 *
 */
public class PolygonAverageComputer implements TimeSeriesSampler {
	private HyetographCreator hyetographCreator;
	private final List<IVectorDataReader> readers;
	/**
	 * Package-private; set once, under this object's lock, by the first putTin.
	 */
	boolean isInitialized = false;

	public PolygonAverageComputer(final List<IVectorDataReader> reader) {
		this.readers = reader;
		this.hyetographCreator = new HyetographCreator(this.readers);
	}

	public PolygonAverageComputer(final List<IVectorDataReader> reader, HyetographCreator hyetographCreator) {
		this.readers = reader;
		this.hyetographCreator = hyetographCreator;
	}

	public List<IVectorDataReader> getReaders() {
		return readers;
	}

	protected HyetographCreator getHyetographCreator() {
		return hyetographCreator;
	}

	protected void setReaders(final List<IVectorDataReader> readers){
		this.readers.clear();
		this.readers.addAll(readers);
		// The new creator gets the argument list rather than this.readers; after the copy both
		// hold the same readers.
		this.hyetographCreator = new HyetographCreator(readers);
	}

	@Override
	public void putTin(ITINGrid tin) {
		synchronized(this) {
			if(!isInitialized) {
				hyetographCreator.setCoordinateConversion(BasinComps.getCoordinateConversionForCC(tin, readers));
				hyetographCreator.initializeConvertedPointCache(tin);
				isInitialized = true;
			}
		}
		// Failures are logged, not thrown, so one bad TIN does not stop later ones from being
		// averaged.
		try {
			if(tin.getTriangles().isEmpty()) {
				tin.triangulate(true, tin.getTINMetaData().getStorageToLLConverter(), new AtomicBoolean());
			}
			hyetographCreator.computeAveragesAndAddRangeValue(tin, tin.getTINMetaData().getImageBegTime(), tin.getTINMetaData().getImageEndTime());
		} catch (Exception e) {
			Logger.getLogger(PolygonAverageComputer.class.getName()).log(Level.SEVERE, e, () -> "Unable to compute basin averages for TIN starting at time: " + tin.getTINMetaData().getImageBegTime());
		}
	}

	@Override
	public RangeValueContainer getTimeSeries(String timeSeriesName) {
		// The index counts layer-0 shapes across readers in order. With readers of 3 and 2 shapes,
		// a name on the second reader's first shape gives index 3. With no match the index ends at
		// the total shape count, and the creator's result for that index decides what is returned.
		int index = 0;
		try {
			readerLoop: for (IVectorDataReader reader: readers) {
				List<?> shapes = reader.getShapesForLayer(0);
				for (Object shape: shapes) {
					Map<String,Object> shapeName = reader.getShapeMetadataAsMap(shape);
					Object name = GeoDataHelper.getMapObjectLocationName(shapeName, reader.getLocationIdentifierForLayer(0), true);
					if(name != null && name.equals(timeSeriesName)) {
						break readerLoop;
					}
					index++;
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		if(hyetographCreator != null && hyetographCreator.getHyetographContainer(index) != null) {
			return hyetographCreator.getHyetographContainer(index).getValues();
		} else {
			return null;
		}
	}
}
