/*
 * Builds a regular XY grid whose points can all be set to one constant value. Fluent setters
 * record extents (a projected box, a lat/lon box or a shapefile, checked in that order), units,
 * cell increments, data type and an optional coordinate conversion. build() copies these into grid
 * metadata, derives the XY range and creates the grid. With no conversion set, build() first makes
 * a StandardHydrologicGrid sized from the extents and turns on cell alignment. The grid object is
 * kept and handed back to later builds for reuse.
 */
package hec.metvue.base.tin.util;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.GenericTRNMetadata;
import hec.metvue.base.tin.io.TRNMetaDataBase;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.StandardHydrologicGrid;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.geo.io.VectorDataReaderBase;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.XYPoint;

import java.awt.geom.Rectangle2D;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public class DefaultValueGridBuilder
{	
	private MinMaxBox _extentsXY;
	private MinMaxBoxLL _extentsLL;
	private String extentsShapefile;
	private String _zUnits;
	/**
	 * Null means build() leaves point values and statuses as grid creation made them.
	 */
	private Double _defaultValue = null;
	private double _xIncrement = 1.0;
	private double _yIncrement = 1.0;
	/**
	 * Set only when build() derives its own conversion and never cleared, so later builds keep
	 * widening the range.
	 */
	private boolean _alignCells = false;
	private DssDataType _dssDataType;
    /**
     * Once build() derives a conversion it is stored here, so later builds reuse it rather than
     * deriving a new one from changed extents.
     */
    ICoordinateConversion _cc;
    private String parameter = "";

	// reuse the TinGrid 
	private ITRNGrid tinForReuse = null;

	public DefaultValueGridBuilder() { }

	/**
	 * Same as setExtentsLL.
	 */
	public DefaultValueGridBuilder setExtents(MinMaxBoxLL mmbLL)
	{
		return setExtentsLL(mmbLL);
	}

	public DefaultValueGridBuilder setExtentsLL(MinMaxBoxLL mmbLL)
	{
		_extentsLL = mmbLL;
		return this;
	}
	
	public DefaultValueGridBuilder setExtentsXY(MinMaxBox mmb)
	{
		_extentsXY = mmb;
		return this;
	}
	
	public DefaultValueGridBuilder setExtentsShapefile(String extentsShapefile)
	{
		this.extentsShapefile = extentsShapefile;
		return this;
	}
	
	public DefaultValueGridBuilder setZUnits(String zUnits)
	{
		_zUnits = zUnits;
		return this;
	}
	
	public DefaultValueGridBuilder setDefaultValue(Double defaultValue)
	{
		_defaultValue = defaultValue;
		return this;
	}
	
	public DefaultValueGridBuilder setCC(ICoordinateConversion cc)
	{
		_cc = cc;
		return this;
	}
	
	public DefaultValueGridBuilder setResolution(double xinc, double yinc)
	{
		_xIncrement = xinc;
		_yIncrement = yinc;
		return this;
	}

	public DefaultValueGridBuilder setParameter(String parameter) {
		this.parameter = parameter;
		return this;
	}

    /**
     * Builds the grid; synchronized so only one grid is built at a time, since the grid
     * instance is reused between calls.
     */
	public synchronized ITRNGrid build() throws Exception {
		// use meta data to create the grid
		TRNMetaDataBase metaData = new GenericTRNMetadata();
		metaData.setGridType(ITINGrid.GridType.RegularXYGrid);
		metaData.setZUnits(_zUnits);
		metaData.setZUnitsOriginal(_zUnits);
		metaData.setImageBegTime(new Date());
		metaData.setImageEndTime(new Date());
        metaData.setXIncrement(_xIncrement);
        metaData.setYIncrement(_yIncrement);
        metaData.setDssDataType(_dssDataType);
        metaData.setDataType(parameter);
        
        // Only a lat/lon box or a shapefile passes this check; an XY box alone still throws when
        // no conversion is given.
        if (_cc == null) {
            if (_extentsLL == null && extentsShapefile == null) {
                throw new Exception("When projection is not given a LL bounding box must be set");
            }
            _cc = setupSHGDefinition();
        }

		setupCCMetadata(metaData, _cc);

		metaData.setStorageObject(new TinFileObject(""));
		metaData.updateColumnAndRowCounts();
		// The first build creates the grid from metadata; later builds pass the previous grid in
		// so it can be reused.
		if (tinForReuse == null) {
			tinForReuse = metaData.createTINGridFromMetaData(false, true, null, 2000000, new AtomicBoolean());
		} else {
			tinForReuse = metaData.createTINGridFromTin(false, true, tinForReuse, 2000000, new AtomicBoolean());
		}
        // Every point gets the value and is marked Active regardless of its prior status.
        if (_defaultValue != null) {
            for (ITINPoint point : tinForReuse.getTinPoints()) {
                point.setZ(_defaultValue);
                point.setPointStatus(ITINPoint.POINTSTATUS.Active);
            }
        }

		return tinForReuse;
	}

	private ICoordinateConversion setupSHGDefinition() throws Exception {
		IXYPoint minPoint;
		IXYPoint maxPoint;
		// This conversion at resolution 1.0 serves only to project the extents for sizing; the
		// returned conversion uses the computed resolution.
		StandardHydrologicGrid cc = new StandardHydrologicGrid(1.0);
		if (_extentsXY != null) {
			minPoint = _extentsXY.min();
			maxPoint = _extentsXY.max();
		} else if (_extentsLL != null) {
	        minPoint = cc.LLToXY(_extentsLL.min().getLon(), _extentsLL.min().getLat());
	        maxPoint = cc.LLToXY(_extentsLL.max().getLon(), _extentsLL.max().getLat());
		} else {
	        // Try-with-resources closes the reader, and a null reader is reported as unreadable.
	        try (VectorDataReaderBase reader = VectorDataFactory.getGeoDataProcessor(extentsShapefile)) {
				if (reader == null) {
					throw new Exception("Unable to read extents shapefile");
				}
	        	Rectangle2D extents = reader.getShapeExtents(cc);
	        	minPoint = new XYPoint(extents.getMinX(), extents.getMinY());
	        	maxPoint = new XYPoint(extents.getMaxX(), extents.getMaxY());
	        }
		}
        double xDist = maxPoint.getX() - minPoint.getX();
        double yDist = maxPoint.getY() - minPoint.getY();
        // Example: extents of 300000 by 120000 give 120000 / 25 = 4800, which snaps down to 2000.
        double res = makeReasonableResolution(xDist, yDist);
        _alignCells = true;
		return new StandardHydrologicGrid(res);
	}
	
	/**
	 * Converts the chosen extents to XY with the given conversion, using the same XY, lat/lon,
	 * shapefile priority as setupSHGDefinition, and stores the range and converter in the
	 * metadata.
	 */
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
			try (VectorDataReaderBase reader = VectorDataFactory.getGeoDataProcessor(extentsShapefile)) {
	        	Rectangle2D extents = reader.getShapeExtents(cc);
	        	minPoint = new XYPoint(extents.getMinX(), extents.getMinY());
	        	maxPoint = new XYPoint(extents.getMaxX(), extents.getMaxY());
			}
		}
		
		// Rounds the box outward to whole units, then widens it by half an increment on each side;
		// for example, min x 1234.6 with increment 2000 becomes 1234 - 1000 = 234.
		if (_alignCells) {
			minPoint.setX(Math.floor(minPoint.getX()) - 0.5 * _xIncrement);
			minPoint.setY(Math.floor(minPoint.getY()) - 0.5 * _yIncrement);
			maxPoint.setX(Math.ceil(maxPoint.getX()) + 0.5 * _xIncrement);
			maxPoint.setY(Math.ceil(maxPoint.getY()) + 0.5 * _yIncrement);
		}
		metaData.setXYRange(new MinMaxBox(minPoint, maxPoint));
        metaData.setStorageToLLConverter(cc);
		
	}
	
	/**
	 * Takes one twenty-fifth of the shorter side and snaps it down to the next step among 10000,
	 * 5000, 2000, 1000, 500, 100, 10 or 1. An exact step value drops a level, so 5000 becomes
	 * 2000, and anything up to 10 becomes 1.
	 */
	private double makeReasonableResolution(double xDist, double yDist) {
        double res;
        if (xDist < yDist) {
            res = xDist / 25.0;
        } else {
            res = yDist / 25.0;
        }

        if (res > 10000.) {
            res = 10000.;
        }
        else if (res > 5000.) {
            res = 5000.;
        }
        else if (res > 2000.) {
            res = 2000.;
        }
        else if (res > 1000.0000) {
            res = 1000.;
        }
        else if (res > 500.) {
            res = 500.;
        }
        else if (res > 100.0) {
            res = 100.;
        }
        else if (res > 10.0) {
            res = 10.0;
        }
        else {
            res = 1.;
        }
        return res;
    }

    public DefaultValueGridBuilder setDssDataType(DssDataType dssDataType) {
		_dssDataType = dssDataType;
		return this;
	}

	/**
	 * Returns the X increment only; neither the Y increment nor any resolution chosen for a
	 * derived conversion is reflected.
	 */
	public double getResolution() {
		return _xIncrement;
	}
}
