package hec.metvue.metcalculator.util;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.GenericTRNMetadata;
import hec.metvue.base.tin.io.TRNMetaDataBase;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.StandardHydrologicGrid;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.geo.io.VectorDataReaderBase;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.XYPoint;

import java.awt.geom.Rectangle2D;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public class NoThreadCacheLazyTINGridBuilder {

	private MinMaxBox _extentsXY;
	private MinMaxBoxLL _extentsLL;
	private String extentsShapefile;
	private String _zUnits;
	private Double _defaultValue = null;
	private double _xIncrement = 1d;
	private double _yIncrement = 1d;
	private boolean _alignCells = false;
	private DssDataType _dssDataType;
	ICoordinateConversion _cc;
	private String parameter = "";
	private ITRNGrid tinForReuse = null;
	
	/**
	 * Sets the Extents of the TIN Lon/Lat.
	 * 
	 * @param mmbLL - Extent of the minimum bounding rectangle
	 * @return this builder
	 */
	public NoThreadCacheLazyTINGridBuilder setExtents(MinMaxBoxLL mmbLL) {
		return setExtentsLL(mmbLL);
	}

	/**
	 * Sets the Extents of the TIN.
	 * 
	 * @param mmbLL - Extent of the minimum bounding rectangle
	 * @return this builder
	 */
	public NoThreadCacheLazyTINGridBuilder setExtentsLL(MinMaxBoxLL mmbLL) {
		_extentsLL = mmbLL;
		return this;
	}

	/**
	 * Sets the Extents of the TIN.
	 * 
	 * @param mmb - Extent of the minimum bounding rectangle
	 * @return this builder
	 */
	public NoThreadCacheLazyTINGridBuilder setExtentsXY(MinMaxBox mmb) {
		_extentsXY = mmb;
		return this;
	}

	/**
	 * Sets the Extents of the TIN.
	 * 
	 * @param extentsShapefile - Extent of the minimum bounding rectangle loaded
	 *                         from a file
	 * @return this builder
	 */
	public NoThreadCacheLazyTINGridBuilder setExtentsShapefile(String extentsShapefile) {
		this.extentsShapefile = extentsShapefile;
		return this;
	}

	/**
	 * Sets the Z Units of the TIN.
	 * 
	 * @param zUnits - Specifies the Z units for the TIN.
	 * @return this builder
	 */
	public NoThreadCacheLazyTINGridBuilder setZUnits(String zUnits) {
		_zUnits = zUnits;
		return this;
	}

	/**
	 * Sets the Default Value of the TIN.
	 * 
	 * @param defaultValue - Filler data for the TIN.
	 * @return this builder
	 */
	public NoThreadCacheLazyTINGridBuilder setDefaultValue(Double defaultValue) {
		_defaultValue = defaultValue;
		return this;
	}

	/**
	 * Sets the Coordinate Conversion of the TIN.
	 * 
	 * @param cc - The conversion between XY and LL cordinate systems.
	 * @return this builder
	 */
	public NoThreadCacheLazyTINGridBuilder setCC(ICoordinateConversion cc) {
		_cc = cc;
		return this;
	}

	/**
	 * Sets the Resolution of the TIN.
	 * 
	 * @param xinc - X amount
	 * @param yinc - Y amount
	 * @return this builder
	 */
	public NoThreadCacheLazyTINGridBuilder setResolution(double xinc, double yinc) {
		_xIncrement = xinc;
		_yIncrement = yinc;
		return this;
	}

	public NoThreadCacheLazyTINGridBuilder setParameter(String parameter) {
		this.parameter = parameter;
		return this;
	}

	/**
	 * Synchronized because the grid kept in tinForReuse is shared between builds; each build after
	 * the first rebuilds from and returns that same grid object.
	 */
	public synchronized ITRNGrid build() throws Exception {
		GenericTRNMetadata metaData = new GenericTRNMetadata();
		metaData.setGridType(ITINGrid.GridType.RegularXYGrid);
		metaData.setZUnits(_zUnits);
		metaData.setZUnitsOriginal(_zUnits);

		metaData.setImageBegTime(new Date());
		metaData.setImageEndTime(new Date());
		metaData.setXIncrement(_xIncrement);
		metaData.setYIncrement(_yIncrement);
		metaData.setDssDataType(_dssDataType);

		metaData.setDataType(parameter);
		// setup coordinate conversion by bounding rectangle
		if (_cc == null) {
			if (_extentsLL == null && extentsShapefile == null)
				throw new Exception("When projection is not given a LL bounding box must be set");
			else
				_cc = setupSHGDefinition();
		}

		setupCCMetadata(metaData, _cc);

		// create a fake TinFileObject as the created TRN lives only in memory
		metaData.setStorageObject(new TinFileObject(""));
		metaData.updateColumnAndRowCounts();

		// create a grid from the meta data
		if (tinForReuse == null) {
			tinForReuse = createTINGridFromMetaData(metaData);
		} else {
			// Reuses the prior grid rather than allocating a new one.
			tinForReuse = metaData.createTINGridFromTin(false, true, tinForReuse, 2000000, new AtomicBoolean());
		}

		// if a default value was set, fill all points with it
		if (_defaultValue != null) {
			for (int i = 0; i < tinForReuse.getTinPoints().size(); i++) {
				tinForReuse.setTinPointZForPoint(i, _defaultValue.doubleValue());
			}
		}

		return tinForReuse;
	}

	private ITRNGrid createTINGridFromMetaData(GenericTRNMetadata metadata) {
		ITRNGrid grid = new NoThreadLocalLazyTRNGrid(metadata, metadata.getNumberOfColumns(), metadata.getNumberOfRows());
		grid.setGridZUnits(metadata.getZUnits());
		return grid;
	}

	private ICoordinateConversion setupSHGDefinition() throws Exception {
		// The resolution of this first grid is only used to place the extents; the final grid uses
		// the derived resolution.
		StandardHydrologicGrid cc = new StandardHydrologicGrid(1.0); // placeholder resolution, only used to convert
																		// the extents
		IXYPoint minPoint;
		IXYPoint maxPoint;
		if (_extentsXY != null) {
			minPoint = _extentsXY.min();
			maxPoint = _extentsXY.max();
		} else if (_extentsLL != null) {
			minPoint = cc.LLToXY(_extentsLL.min().getLon(), _extentsLL.min().getLat());
			maxPoint = cc.LLToXY(_extentsLL.max().getLon(), _extentsLL.max().getLat());
		} else {
			// A null reader is rejected here, but the try-with-resources close still runs for a
			// non-null reader.
			try (VectorDataReaderBase reader = VectorDataFactory.getGeoDataProcessor(extentsShapefile);) {
				// make sure a shapefile was read in
				if (reader == null)
					throw new Exception("Unable to read extents shapefile");

				Rectangle2D extents = reader.getShapeExtents(cc);
				minPoint = new XYPoint(extents.getMinX(), extents.getMinY());
				maxPoint = new XYPoint(extents.getMaxX(), extents.getMaxY());
			}
		}

		double xDist = maxPoint.getX() - minPoint.getX();
		double yDist = maxPoint.getY() - minPoint.getY();

		// For example a 100000 by 60000 extent gives 60000 / 25 = 2400, which rounds down to 2000.
		double res = makeReasonableResolution(xDist, yDist);

		// Set only when the conversion is derived here, so supplied conversions keep their extents
		// unaligned.
		_alignCells = true;

		// create final cc for this tin
		return new StandardHydrologicGrid(res);
	}

	private void setupCCMetadata(TRNMetaDataBase metaData, ICoordinateConversion cc) throws Exception {
		IXYPoint minPoint;
		IXYPoint maxPoint;

		if (_extentsXY != null) {
			minPoint = _extentsXY.min();
			maxPoint = _extentsXY.max();

		} else if (_extentsLL != null) {
			minPoint = cc.LLToXY(_extentsLL.min().getLon(), _extentsLL.min().getLat());
			maxPoint = cc.LLToXY(_extentsLL.max().getLon(), _extentsLL.max().getLat());
		} else {
			Rectangle2D extents = VectorDataFactory.getGeoDataProcessor(extentsShapefile).getShapeExtents(cc);

			minPoint = new XYPoint(extents.getMinX(), extents.getMinY());
			maxPoint = new XYPoint(extents.getMaxX(), extents.getMaxY());
		}

		if (_alignCells) {
			// Snap the extents outward to whole units and widen by half a cell on each side, so
			// cell centres fall on whole coordinates.
			minPoint.setX(Math.floor(minPoint.getX()) - 0.5 * _xIncrement);
			minPoint.setY(Math.floor(minPoint.getY()) - 0.5 * _yIncrement);
			maxPoint.setX(Math.ceil(maxPoint.getX()) + 0.5 * _xIncrement);
			maxPoint.setY(Math.ceil(maxPoint.getY()) + 0.5 * _yIncrement);
		}

		metaData.setXYRange(new MinMaxBox(minPoint, maxPoint));
		metaData.setStorageToLLConverter(cc);
	}

	/**
	 * The shorter side is divided by 25 and then rounded down to the nearest value in the fixed
	 * ladder, with a ceiling of 10000 and a floor of 1.
	 */
	private double makeReasonableResolution(double xDist, double yDist) {
		double res;
		// about 25 cells across the shorter side
		if (xDist < yDist)
			res = xDist / 25;
		else
			res = yDist / 25;

		// make a nice resolution
		if (res > 10000)
			res = 10000;
		else if (res > 5000)
			res = 5000;
		else if (res > 2000)
			res = 2000;
		else if (res > 1000)
			res = 1000;
		else if (res > 500)
			res = 500;
		else if (res > 100)
			res = 100;
		else if (res > 10)
			res = 10;
		else
			res = 1;
		return res;
	}

	public NoThreadCacheLazyTINGridBuilder setDssDataType(DssDataType dssDataType) {
		_dssDataType = dssDataType;
		return this;
	}

	/**
	 * Returns only the X increment; the Y increment may differ.
	 */
	public double getResolution() {
		return _xIncrement;
	}
}
