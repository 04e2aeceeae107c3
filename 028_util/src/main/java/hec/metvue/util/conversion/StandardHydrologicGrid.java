/*
 * Fixes an Albers equal-area projection on the NAD83 ellipsoid to the constant origin and
 * parallels below, and adds a cell size in meters so that X and Y count grid cells rather than
 * length units. Constructors set up the base projection and then store the cell size.
 * getUnitMultiplier folds that size into the base multiplier, and toString appends it after the
 * base fields so the String constructor can read it back. Static helpers recognise such a grid in
 * any converter, build a plain base projection scaled to a given cell size, and fill an AlbersInfo
 * header from a lat/lon or cell-coordinate box.
 */
package hec.metvue.util.conversion;

import hec.data.Units;
import hec.heclib.grid.AlbersInfo;
import hec.heclib.grid.GridInfo;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.UnitConversion;

import java.awt.geom.AffineTransform;

import org.geotools.parameter.Parameter;
import org.geotools.referencing.operation.transform.ConcatenatedTransform;
import org.opengis.parameter.GeneralParameterValue;
import org.opengis.referencing.operation.MathTransform;

/**
 * This class implements the Standard Hydrologic Grid.
 * <p>
 * This class is the same as an Albers Equal Area projection with the following
 * parameters:
 * <ul>
 * <li>Standard Parallels = 29d30' and 45d30'</li>
 * <li>Center of northing = 23d00'</li>
 * <li>Center of Easting (reference meridian) = 96d00'W</li>
 * </ul>
 * 
 */
public class StandardHydrologicGrid extends AlbersEqualArea
{
	/**
	 * Origin and standard parallels in degrees; isSHGProjection compares a converter's parameters
	 * against these with a tolerance of 1e-6.
	 */
	public static final double REFLON = -96;
	public static final double REFLAT = 23;
	public static final double LOWERPARALLEL = 29.5;
	public static final double UPPERPARALLEL = 45.5;
	/**
	 * Cell edge in meters used by the no-argument constructor.
	 */
	public static final double DEFAULTCELLSIZE = 2000;

	/**
	 * Cell edge in meters; stays zero if the String constructor finds no projection-type token.
	 */
	private double _cellSizeInMeters;

	public StandardHydrologicGrid()
	{
		this(REFLON, REFLAT, LOWERPARALLEL, UPPERPARALLEL, UnitConversion.METER_NAME, DEFAULTCELLSIZE);
	}

	public StandardHydrologicGrid(double cellsize)
	{
		this(REFLON, REFLAT, LOWERPARALLEL, UPPERPARALLEL, UnitConversion.METER_NAME, cellsize);
	}

	/**
	 * Lets the base class parse the comma-separated text, then finds the token naming this
	 * projection type and reads the cell size nine fields after it, converting from the parsed
	 * units to meters; if those units were kilometers, a value of 2 would give 2000. A missing or
	 * unparsable field is rethrown as IllegalArgumentException.
	 */
	public StandardHydrologicGrid(String s)
	{
		super(s);
		try
		{
			String[] sParts = s.split(",");
			for (int i = 0; i < sParts.length; i++)
			{
				if (sParts[i].trim().equalsIgnoreCase(getProjectionType().name())
						|| sParts[i].trim().equalsIgnoreCase(getProjectionType().toString()))
				{
					_cellSizeInMeters = Double.parseDouble(sParts[i + 9])
						* Units.convertUnits(1, getUnits(), "meter");
					return;
				}
			}
		}
		catch (Exception ex)
		{
			throw new IllegalArgumentException(
					"Cannot constuct a " + this.getClass().getName() + " coordinate converter instance using the " + "constructor argument '" + s
							+ "'. Original error was " + ex.getMessage(), ex);
		}
	}

	public StandardHydrologicGrid(double referenceLonDeg, double referenceLatDeg, double standardParallelLowerDeg, double standardParallelUpperDeg,
			String units, double cellSize)
	{
		this(referenceLonDeg, referenceLatDeg, standardParallelLowerDeg, standardParallelUpperDeg, 0, 0, units, cellSize);
	}

	/**
	 * @param referenceLonDeg Of projection origin.
	 * @param referenceLatDeg Of projection origin.
	 * @param standardParallelLowerDeg One of two standard parallels.
	 * @param standardParallelUpperDeg One of two standard parallels.
	 * @param cellSize In meters.
	 */
	public StandardHydrologicGrid(double referenceLonDeg, double referenceLatDeg, double standardParallelLowerDeg, double standardParallelUpperDeg,
			double falseEasting, double falseNorthing, String units, double cellSize)
	{
		super(EarthEllipsoid.NAD83, referenceLonDeg, referenceLatDeg, standardParallelLowerDeg, standardParallelUpperDeg, falseEasting, falseNorthing, units);
		_cellSizeInMeters = cellSize;
	}

	@Override
	public ICoordinateConversion clone()
	{

		// Passes the cell size already in meters, which the numeric constructor stores unchanged,
		// along with the false offsets and units.
		return new StandardHydrologicGrid(this.getReferenceLonDeg(), getReferenceLatDeg(), getStandardParallelLowerDeg(), getStandardParallelUpperDeg(),
				getFalseEasting(), getFalseNorthing(), getUnits(), getCellSizeInMeters());
	}

	@Override
	public IXYPoint LLToXY(double lon, double lat, IXYPoint pnt)
	{
		pnt = super.LLToXY(lon, lat, pnt);

		return pnt;
	}

	@Override
	public ILatLonPoint XYToLL(double x, double y, ILatLonPoint pnt)
	{
		return super.XYToLL(x, y, pnt);
	}

	@Override
	public boolean equals(Object other)
	{
		if (other instanceof StandardHydrologicGrid)
		{
			StandardHydrologicGrid otherCast = (StandardHydrologicGrid) other;
			if (super.equals(otherCast))
			{
				// Cell sizes must match exactly; no tolerance is applied here.
				if (this.getCellSizeInMeters() == otherCast.getCellSizeInMeters())
				{
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public PROJECTION getProjectionType()
	{
		return PROJECTION.StandardHydrologicGrid;
	}

	public double getCellSizeInMeters()
	{
		return _cellSizeInMeters;
	}
	
	@Override
	public boolean isEqualArea()
	{
		return false;
	}

	@Override
	public void setUnitMultiplier(double multiplierToMeters)
	{
		super.setUnitMultiplier(multiplierToMeters);
	}

	@Override
	public void setUnits(String units)
	{
		super.setUnits(units);
	}

	@Override
	public String getUnits()
	{
		return super.getUnits();
	}

	/**
	 * Conversion multiplier that multiplies X and Y coordinates to change to
	 * meters.
	 */
	@Override
	public double getUnitMultiplier()
	{
		// Scales the base length-unit multiplier by the cell size, so coordinates are in cells:
		// with a base multiplier of 1 and 2000 m cells, X = 3 becomes 6000 m.
		return this.getCellSizeInMeters() * super.getUnitMultiplier();
	}

	/**
	 * This overrides base to return the Standard Hydrologic Grid as the
	 * projection name.
	 */
	@Override
	public String getProjectionName()
	{
		return "Standard_hydrologic_Grid";
	}

	@Override
	public String toString()
	{
		// Appending the cell size last puts it where the String constructor looks for it.
		String s = super.toString();
		s += "," + Double.toString(_cellSizeInMeters);
		return s;
	}

	/**
	 * Returns the cell size in meters when the converter describes this grid, and NaN otherwise.
	 * Instances of this class answer directly. Other Albers converters are rebuilt from their WKT
	 * so that their transform parameters can be inspected, and any exception along the way yields
	 * NaN.
	 */
	public static double isSHGProjection(ICoordinateConversion cc)
	{
		if (cc instanceof StandardHydrologicGrid)
		{
			return ((StandardHydrologicGrid) cc)._cellSizeInMeters;
		}
		else if (cc instanceof AlbersEqualArea)
		{
			String s = cc.getWKT();
			cc = GeotoolsCoordinateConverter.getCoordinateConverter(s);
		}

		try
		{
			double centralMeridian = Double.NaN;
			double latitudeOfOrigin = Double.NaN;
			double falseEast = Double.NaN;
			double falseNorth = Double.NaN;
			double standardParallel1 = Double.NaN;
			double standardParallel2 = Double.NaN;
			if (!(cc instanceof GeotoolsCoordinateConverter))
			{
				return Double.NaN;
			}
			GeotoolsCoordinateConverter ccgt = (GeotoolsCoordinateConverter) cc;
			MathTransform mt = ccgt.getLL2XYTransformer();
			MathTransform mt1 = null, mt2 = null;

			// A concatenated transform is taken as the projection followed by a scaling step; a
			// single transform is treated as the projection alone.
			if (mt instanceof ConcatenatedTransform)
			{
				ConcatenatedTransform ct = (ConcatenatedTransform) mt;
				mt1 = ct.transform1;
				mt2 = ct.transform2;
			}
			else
			{
				mt1 = mt;
			}

			if (!(mt1 instanceof org.geotools.referencing.operation.projection.AlbersEqualArea))
			{
				return Double.NaN;
			}

			org.geotools.referencing.operation.projection.AlbersEqualArea t = (org.geotools.referencing.operation.projection.AlbersEqualArea) mt1;

			// Origin and parallels must match the constants within 1e-6. False easting and
			// northing may hold any value but must be present, as checked after the loop.
			for (GeneralParameterValue value : t.getParameterValues().values())
			{
				if (value instanceof Parameter)
				{
					Parameter p = (Parameter) value;
					switch (p.getDescriptor().getName().getCode().toLowerCase())
					{
						case "central_meridian":
							centralMeridian = p.doubleValue();
							if (Math.abs(centralMeridian - REFLON) > 1e-6)
							{
								return Double.NaN;
							}
							break;
						case "latitude_of_origin":
							latitudeOfOrigin = p.doubleValue();
							if (Math.abs(latitudeOfOrigin - REFLAT) > 1e-6)
							{
								return Double.NaN;
							}
							break;
						case "standard_parallel_1":
							standardParallel1 = p.doubleValue();
							if (Math.abs(standardParallel1 - LOWERPARALLEL) > 1e-6)
							{
								return Double.NaN;
							}
							break;
						case "standard_parallel_2":
							standardParallel2 = p.doubleValue();
							if (Math.abs(standardParallel2 - UPPERPARALLEL) > 1e-6)
							{
								return Double.NaN;
							}
							break;
						case "false_easting":
							falseEast = p.doubleValue();
							break;
						case "false_northing":
							falseNorth = p.doubleValue();
							break;
					}
				}
			}
			if (Double.isNaN(falseEast) || Double.isNaN(falseNorth) || Double.isNaN(centralMeridian) || Double.isNaN(latitudeOfOrigin)
					|| Double.isNaN(standardParallel1) || Double.isNaN(standardParallel2))
			{
				return Double.NaN;
			}

			// With no scaling step after the projection, the result is 1.
			if (mt2 == null)
			{
				return 1;
			}

			if (!(mt2 instanceof AffineTransform))
			{
				return Double.NaN;
			}

			AffineTransform at = (AffineTransform) mt2;
			// getType returns combined flag bits, so an identity transform, or any translation or
			// rotation alongside the scale, fails this test.
			if (at.getType() != AffineTransform.TYPE_UNIFORM_SCALE)
			{
				return Double.NaN;
			}

			double scaleX = at.getScaleX();
			double scaleY = at.getScaleY();
			if (Math.abs(scaleX - scaleY) > 1e-6)
			{
				return Double.NaN;
			}
			// The scale maps projected units to cells, so its inverse is the cell size: a scale of
			// 0.0005 gives 2000.
			return 1.0 / scaleX;
		}
		catch (Exception e)
		{
			return Double.NaN;
		}
	}

	/**
	 * Builds an ordinary Albers converter with this grid's constants and zero false offsets, given
	 * a unit multiplier of gridSize so that X and Y come out in cells of that many meters.
	 */
	public static AlbersEqualArea getShgProjection(double gridSize)
	{
		AlbersEqualArea retval = new AlbersEqualArea(EarthEllipsoid.NAD83, REFLON, REFLAT, LOWERPARALLEL, UPPERPARALLEL, 0, 0, UnitConversion.METER_NAME);

		retval.setUnitMultiplier(gridSize);
		return retval;
	}

	/**
	 * Converts the lat/lon box into cell coordinates of the projection for gridSize, rounded
	 * through roundToStepSizeInGivenCoodinateSystem, and hands the result to the cell-box
	 * overload.
	 */
	public static AlbersInfo makeSkeletonShgInfo(MinMaxBoxLL mmbLL, double gridSize, String zUnits, DateRange timespan, int dataType)
	{
		MinMaxBox mmb = mmbLL
				.roundToStepSizeInGivenCoodinateSystem(true, true, StandardHydrologicGrid.getShgProjection(gridSize), new XYPoint(1, 1),
						new XYPoint(0.5, 0.5));
		return StandardHydrologicGrid.makeSkeletonShgInfo(mmb, gridSize, zUnits, timespan, dataType);
	}

	/**
	 * Expects a box already in cell coordinates of the projection for gridSize. The header carries
	 * that projection's constants, the NAD83 datum, the data units, the time range and the data
	 * type.
	 */
	public static AlbersInfo makeSkeletonShgInfo(MinMaxBox mmb, double gridSize, String zUnits, DateRange timespan, int dataType)
	{
		AlbersEqualArea aea = getShgProjection(gridSize);
		aea.setUnitMultiplier(gridSize);
		AlbersInfo ai = new AlbersInfo();

		ai.setCentralMeridian((float) aea.getReferenceLonDeg());
		ai.setLatitudeOfProjectionOrigin((float) aea.getReferenceLatDeg());
		ai.setStandardParallels((float) aea.getStandardParallelLowerDeg(), (float) aea.getStandardParallelUpperDeg());
		ai.setFalseEastingAndNorthing((float) aea.getFalseEasting(), (float) aea.getFalseNorthing());
		// The lower-left cell is the rounded minimum and counts are inclusive: a minimum X of 10
		// and a maximum X of 14 give 5 columns.
		ai.setCellInfo((int) (Math.round(mmb.min().getX())), (int) (Math.round(mmb.min().getY())),
				(int) (Math.round(mmb.max().getX() - mmb.min().getX() + 1)), (int) (Math.round(mmb.max().getY() - mmb.min().getY() + 1)),
				(float) gridSize);
		ai.setCoordOfGridCellZero(0.0f, 0.0f);
		ai.setProjectionDatum(GridInfo.getNad83());
		// Projection units are stored upper-cased.
		ai.setProjectionUnits(aea.getUnits().toUpperCase());
		ai.setDataUnits(zUnits);
		ai.setDataType(1);
		ai.setGridTimes(timespan.getStartDate(), timespan.getEndDate());
		ai.setDataType(dataType);

		return ai;
	}
}
