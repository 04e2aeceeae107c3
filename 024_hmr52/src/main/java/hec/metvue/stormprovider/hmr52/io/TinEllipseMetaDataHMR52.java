/*
 * Holds and serializes the metadata of an HMR52 elliptical storm: the storm center, an Albers
 * equal-area converter built around that center, and the DAD curves, storm size, angle and
 * pattern-search results. readMetaData consumes the stream in a fixed order (version, subversion,
 * time zone, base metadata, HMR52 fields, curves, run-pattern results, center point), and
 * writeMetaData writes the same order from offset 0. The copy constructors and copyMetaData build
 * new point and curve-map objects rather than sharing the other instance's. The image-time methods
 * turn the base's interval offsets into image indexes and cache the step between offsets in
 * _intervalOffset.
 */
package hec.metvue.stormprovider.hmr52.io;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.ellipse.ITinEllipseMetaDataDiscrete;
import hec.metvue.base.tin.io.ellipse.TinEllipseMetaDataBaseDiscrete;
import hec.metvue.base.tin.io.io.RandomAccessFile;
import hec.metvue.stormprovider.hmr52.EllipticalGridHMR52;
import hec.metvue.stormprovider.hmr52.StormAnalysisPatternTaskController;
import hec.metvue.util.conversion.AlbersEqualArea;
import hec.metvue.util.conversion.Degrees;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITinIo;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxRange;
import hec.metvue.util.util.ConversionHelper;
import hec.metvue.util.util.UnitConversion;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

public class TinEllipseMetaDataHMR52 extends TinEllipseMetaDataBaseDiscrete
{
	
	// ratio of the major and minor axis of the Isohyets
	public enum Isohyet
	{
		/**
		 * Each constant's area gives an ellipse of the same area with a 2.5:1 axis ratio; for A
		 * (10), major radius = sqrt(2.5*10/π) ≈ 2.821 and minor ≈ 1.128, and π*2.821*1.128 ≈ 10.
		 */
		A(10), B(25), C(50), D(100), E(175), F(300), G(450), H(700), I(1000), J(1500), K(2150), L(3000), M(4500), N(6500), O(10000), P(15000), Q(25000), R(40000), S(60000);
		public static final double EllipseRatio = 2.5;		
		private final double _area;
		Isohyet(double area){_area = area;}
		public double getArea(){return _area;}
		public double getMajorAxisRadius() {return Math.sqrt((EllipseRatio * _area) / Math.PI);}
		public double getMinorAxisRadius() {return getMajorAxisRadius()/EllipseRatio;}
		/**
		 * Matches by exact double equality, so an area such as 12, or 10 with rounding error,
		 * returns null.
		 */
		public static Isohyet getIsohyetFromArea(double area) {
			for (Isohyet value : Isohyet.values()) {
				if (value.getArea() == area) {
					return value;
				}
			}
			
			return null;
		}
		
	}
	
	/**
	 * Written as the subversion by writeMetaData; readMetaData finishes loading only for
	 * subversion 104 or higher.
	 */
	public static final int VERSIONTOWRITE = 104;
	public static final int EARLIESTSUBVERSION = 101;
	public static final int LATESTSUBVERSION = 104;
	/**
	 * Stays 0 until readMetaData or a copy sets it; isReusable requires equal subversions.
	 */
	private int _subVersion = 0;
	/**
	 * Center point used as the origin of the storage coordinate system; the no-arg constructor
	 * leaves this and _ccFromX0Y0Point null until readMetaData reads subversion 104+.
	 */
	private ILatLonPoint _pForStormCenterX0Y0;
	/**
	 * Built from the center's lon and lat with parallels at lat−10 and lat+10 in miles, so a
	 * center at lat 35 uses 25 and 45.
	 */
	private ICoordinateConversion _ccFromX0Y0Point;

	/**
	 * Used when reading a file header; readMetaData must be called before the converter, center
	 * point or time methods are used.
	 */
	public TinEllipseMetaDataHMR52()
	{}

	public TinEllipseMetaDataHMR52( int ellipseCount, ILatLonPoint pForStormCenterX0Y0 )
	{
		super( ellipseCount );
		_pForStormCenterX0Y0 = new LatLonPoint(pForStormCenterX0Y0); 
		_ccFromX0Y0Point = new AlbersEqualArea(_pForStormCenterX0Y0.getLon(),_pForStormCenterX0Y0.getLat(),_pForStormCenterX0Y0.getLat() - 10, _pForStormCenterX0Y0.getLat() + 10,UnitConversion.MILE_NAME);	
		// New ellipse sets start as PER_CUM data.
		setDssDataType( DssDataType.PER_CUM );
	}
	
	public TinEllipseMetaDataHMR52(TinEllipseMetaDataHMR52 other)
	{
		super( other );
		commonCtor(other);
	}
	
	/**
	 * The base constructor restricts the copy to images startIdx..endIdx; createDiscreteMetaData
	 * uses this for single images and ranges.
	 */
	public TinEllipseMetaDataHMR52(TinEllipseMetaDataHMR52 other, int startIdx, int endIdx)
	{
		super(other,startIdx,endIdx);
		commonCtor( other );
	}

	/**
	 * Runs after the base copy. It rebuilds the converter from the copied center and gives this
	 * instance its own curve maps. _intervalOffset stays null so the step is recomputed from this
	 * instance's offsets, and _runPattResults stays null.
	 */
	private void commonCtor(TinEllipseMetaDataHMR52 other)
	{
		_subVersion = other._subVersion;
		_pForStormCenterX0Y0 = new LatLonPoint(other._pForStormCenterX0Y0); 
		_ccFromX0Y0Point = new AlbersEqualArea(_pForStormCenterX0Y0.getLon(),_pForStormCenterX0Y0.getLat(),_pForStormCenterX0Y0.getLat() - 10, _pForStormCenterX0Y0.getLat() + 10,UnitConversion.MILE_NAME);
		_dadCurveComputePointLL = other._dadCurveComputePointLL == null ? null : new LatLonPoint(other._dadCurveComputePointLL);
		if (other._dadCurves != null)
		{
			_dadCurves = new TreeMap<Long, TreeMap<Double, Double>>();
			for (Map.Entry<Long, TreeMap<Double, Double>> entry : other._dadCurves.entrySet())
			{
				TreeMap<Double, Double> tm = new TreeMap<Double, Double>();
				for (Map.Entry<Double, Double> e2 : entry.getValue().entrySet())
					tm.put(e2.getKey(), e2.getValue());
				_dadCurves.put(entry.getKey(), tm);
			}
		}
		_stormSizeComputePointLL = other._stormSizeComputePointLL == null ? null : new LatLonPoint(
				other._stormSizeComputePointLL);
		_stormSize = other._stormSize;
		_adjustedForAngle = other._adjustedForAngle;
		_hyet1to6Ratio = other._hyet1to6Ratio;
		_optimalAngleAzimuth = other._optimalAngleAzimuth;
		_configInfo = other._configInfo;
		
	}
		
	@Override
	public void readMetaData(RandomAccessFile fileStream) throws Exception
	{
		int version = fileStream.readInt();
		if (version != getMetaDataVersion())
			throw new Exception("Invalid metadata for ellipse");
		_subVersion = fileStream.readInt();
		// Subversions above 102 carry a length-prefixed C string written as
		// "id|rawOffset|dstSavings"; only the id part is used to set the encoding time zone.
		if( _subVersion > 102 )
		{
			int len = fileStream.readInt();
			byte[] b = fileStream.readBytes( len );
			String tzStr = ConversionHelper.stringFromCString( b );
			String [] parts = tzStr.split("\\|");
			if( parts.length > 0 )
			{
				TimeZone tz = TimeZone.getTimeZone( parts[0] );
				setTimezoneOfDataEncoding( tz );
			}
		}
		// The base metadata sits between the time zone block and the HMR52 fields, so this call
		// must come at exactly this point in the stream.
		super.readMetaData(fileStream);
		// Points are stored lon then lat; a point written as NaN because it was null reads back as
		// a point with NaN coordinates, not as null.
		_dadCurveComputePointLL = new LatLonPoint(fileStream.readDouble(), fileStream.readDouble());
		_stormSizeComputePointLL = new LatLonPoint(fileStream.readDouble(), fileStream.readDouble());
		_stormSize = fileStream.readDouble();
		// Any non-zero int reads as true.
		_adjustedForAngle = fileStream.readInt() == 0 ? false : true;
		_optimalAngleAzimuth = fileStream.readDouble();
		_hyet1to6Ratio = fileStream.readDouble();
		// A zero length leaves _configInfo as it was, which is null on a fresh instance.
		int cnt = fileStream.readInt();
		if( cnt > 0 )
		{
			byte [] b = fileStream.readBytes( cnt ); 
			_configInfo = ConversionHelper.stringFromCString( b );
		}
		// Layout per curve: a long key, a pair count, then that many (double, double) pairs; a
		// zero curve count leaves _dadCurves null, and a repeated key replaces the earlier map.
		int dadCurveCount = fileStream.readInt();
		if (dadCurveCount > 0)
		{
			_dadCurves = new TreeMap<Long, TreeMap<Double, Double>>();
			for (int i = 0; i < dadCurveCount; i++)
			{
				long key = fileStream.readLong();
				TreeMap<Double, Double> tm = new TreeMap<Double, Double>();
				_dadCurves.put(key, tm);
				int curveCount = fileStream.readInt();
				for (int j = 0; j < curveCount; j++)
				{
					double keyp = fileStream.readDouble();
					double valuep = fileStream.readDouble();
					tm.put(keyp, valuep);
				}
			}
		}
		// The base reads tags as generic objects; each is mapped to an Isohyet by its toString
		// name (a tag "C" becomes Isohyet.C), and a name with no matching constant makes valueOf
		// throw IllegalArgumentException.
		Object[] ellipseTags = getEllipseTags();
		Isohyet[] newEllipseTags = new TinEllipseMetaDataHMR52.Isohyet[ellipseTags.length];
		for( int i = 0; i < ellipseTags.length; ++i)
		{
			newEllipseTags[i] = Isohyet.valueOf( getEllipseTags()[i].toString() );	
		}
		setEllipseTags( newEllipseTags );
		// Subversion 102+ holds a presence flag; only the value 1 is followed by a count and five
		// doubles per result (lon, lat, azimuth, volume, storm size), and any other flag leaves
		// the list as it was.
		if( _subVersion > 101 )
		{
			int runPatternResultsPresent = fileStream.readInt();
			if( runPatternResultsPresent == 1 )
			{
				_runPattResults = new ArrayList<StormAnalysisPatternTaskController.SearchResults>();
				int patternCnt = fileStream.readInt();
				for( int i = 0; i < patternCnt; ++i )
				{
					double lon = fileStream.readDouble();
					double lat = fileStream.readDouble();
					double azimuth = fileStream.readDouble();
					double volume = fileStream.readDouble();
					double stormSize = fileStream.readDouble();
					StormAnalysisPatternTaskController.SearchResults 
					sr = new StormAnalysisPatternTaskController.SearchResults( new LatLonPoint( lon, lat), azimuth, volume, stormSize );
					_runPattResults.add( sr );
				}
			}
		}
		// Only subversion 104+ stores the center point, which the converter is rebuilt from; older
		// files reach the exception below after every earlier field has already been set on this
		// object.
		if( _subVersion > 103 )
		{
			double lon = fileStream.readDouble();
			double lat = fileStream.readDouble();
			_pForStormCenterX0Y0 = new LatLonPoint(lon, lat);
			_ccFromX0Y0Point = new AlbersEqualArea(_pForStormCenterX0Y0.getLon(), _pForStormCenterX0Y0.getLat(),
					_pForStormCenterX0Y0.getLat() - 10, _pForStormCenterX0Y0.getLat() + 10, UnitConversion.MILE_NAME);
			// if the data type was not recorded, assume PER_CUM
			if( getDssDataType() == null)
				setDssDataType( DssDataType.PER_CUM );
		}
		else
		{
			throw new Exception("File too old");
		}
	}

	@Override
	public void writeMetaData(RandomAccessFile fileStream, TimeZone tzOverride) throws Exception
	{
		// The header always starts at offset 0, and every write below must stay in the order
		// readMetaData consumes it.
		fileStream.seek(0);
		fileStream.writeInt(getMetaDataVersion());
		// Writing 104 means the time zone block is always present, since the reader expects it
		// above 102.
		fileStream.writeInt( VERSIONTOWRITE );
		TimeZone tz = getTimezoneOfDataEncoding();
		String s = tz.getID() + "|" + tz.getRawOffset() + "|" + tz.getDSTSavings(); 
		fileStream.writeInt(s.length());
		fileStream.write(ConversionHelper.cStringFromString(s, s.length()));
		super.writeMetaData(fileStream,tzOverride);
		fileStream.writeDouble(_dadCurveComputePointLL == null ? Double.NaN : _dadCurveComputePointLL.getLon());
		fileStream.writeDouble(_dadCurveComputePointLL == null ? Double.NaN : _dadCurveComputePointLL.getLat());
		fileStream.writeDouble(_stormSizeComputePointLL == null ? Double.NaN : _stormSizeComputePointLL.getLon());
		fileStream.writeDouble(_stormSizeComputePointLL == null ? Double.NaN : _stormSizeComputePointLL.getLat());
		fileStream.writeDouble(_stormSize);
		fileStream.writeInt(_adjustedForAngle ? 1 : 0);
		fileStream.writeDouble(_optimalAngleAzimuth);
		fileStream.writeDouble(_hyet1to6Ratio);
		// A null config string is written as length 0, which the reader leaves as null.
		byte [] b = _configInfo == null ? new byte [0] : ConversionHelper.cStringFromString( _configInfo, _configInfo.length() );
		fileStream.writeInt( b.length );
		if( b.length > 0 )
			fileStream.writeBytes( b, 0, b.length );
		// A null or empty curve map writes count 0 and reads back as null.
		int dadCurveCount = _dadCurves == null ? 0 : _dadCurves.size();
		fileStream.writeInt(dadCurveCount);
		if (dadCurveCount > 0)
		{
			for (Map.Entry<Long, TreeMap<Double, Double>> entry : _dadCurves.entrySet())
			{
				fileStream.writeLong(entry.getKey());
				fileStream.writeInt(entry.getValue().size());
				for (Map.Entry<Double, Double> e2 : entry.getValue().entrySet())
				{
					fileStream.writeDouble(e2.getKey());
					fileStream.writeDouble(e2.getValue());
				}
			}
		}
		// A null or empty list writes flag 0 and reads back as null.
		if( _runPattResults == null || _runPattResults.isEmpty() )
			fileStream.writeInt( 0 );
		else
		{
			fileStream.writeInt(1);
			fileStream.writeInt(_runPattResults.size());
			for (StormAnalysisPatternTaskController.SearchResults sr : _runPattResults)
			{
				fileStream.writeDouble(sr._centerPoint.getLon());
				fileStream.writeDouble(sr._centerPoint.getLat());
				fileStream.writeDouble(sr._angleAzimuth);
				fileStream.writeDouble(sr._volume);
				fileStream.writeDouble(sr._stormSize);
			}
		}
		// The center point goes last because the reader expects it after the run-pattern block for
		// subversion 104.
		fileStream.writeDouble(_pForStormCenterX0Y0.getLon());
		fileStream.writeDouble(_pForStormCenterX0Y0.getLat());

	}

	private ILatLonPoint _dadCurveComputePointLL = null;
	private TreeMap<Long, TreeMap<Double, Double>> _dadCurves = null;
	private ILatLonPoint _stormSizeComputePointLL = null;
	private double _stormSize = Double.NaN;
	private boolean _adjustedForAngle = false;
	private double _optimalAngleAzimuth = Double.NaN;
	private double _hyet1to6Ratio = Double.NaN;
	private String _configInfo = null;
	/**
	 * Cache for getImageIntervalInMs: null means not computed, -1 means unequal offset steps, any
	 * other value is the common step in ms.
	 */
	private Long _intervalOffset = null;
	private List<StormAnalysisPatternTaskController.SearchResults> _runPattResults = null;

	@Override
	public TinEllipseMetaDataBaseDiscrete clone()
	{
		TinEllipseMetaDataHMR52 newMetaData = new TinEllipseMetaDataHMR52(this);
		return newMetaData;
	}

	@Override
	public boolean copyMetaData(ITINMetaData src)
	{
		boolean retval = false;
		// Copies only from another HMR52 instance and only when the base copy returns true. It
		// keeps this instance's center point, converter and run-pattern results. _intervalOffset
		// is reset so the step is recomputed from the copied offsets.
		if( src instanceof TinEllipseMetaDataHMR52 && super.copyMetaData( src ) )
		{
			TinEllipseMetaDataHMR52  other = (TinEllipseMetaDataHMR52)src;
			_intervalOffset = null;
			_subVersion = other._subVersion;
			_dadCurveComputePointLL = other._dadCurveComputePointLL == null ? null : new LatLonPoint(other._dadCurveComputePointLL);
			_dadCurves = null;
			if (other._dadCurves != null)
			{
				_dadCurves = new TreeMap<Long, TreeMap<Double, Double>>();
				for (Map.Entry<Long, TreeMap<Double, Double>> entry : other._dadCurves.entrySet())
				{
					TreeMap<Double, Double> tm = new TreeMap<Double, Double>();
					for (Map.Entry<Double, Double> e2 : entry.getValue().entrySet())
					{
						tm.put(e2.getKey(), e2.getValue());
					}
					_dadCurves.put(entry.getKey(), tm);
				}
			}
			_stormSizeComputePointLL = other._stormSizeComputePointLL == null ? null : new LatLonPoint(
					other._stormSizeComputePointLL);
			_stormSize = other._stormSize;
			_adjustedForAngle = other._adjustedForAngle;
			_optimalAngleAzimuth = other._optimalAngleAzimuth;
			_hyet1to6Ratio = other._hyet1to6Ratio;
			_configInfo = other._configInfo;
			retval = true;
		}
		return( retval );
	}


	public ITINMetaData createDiscreteMetaData(int imageIdx)
	{
		return new TinEllipseMetaDataHMR52(this,imageIdx,imageIdx);
	}
	public ITINMetaData createDiscreteMetaData(int imageIdxStart, int imageIdxEnd) 
	{
		return new TinEllipseMetaDataHMR52(this,imageIdxStart,imageIdxEnd);
	}
	public int getDiscreteImageCount()
	{
		// Offsets are image boundaries, so n+1 offsets give n images; {0, 3600000, 7200000} gives
		// 2.
		return getTimeIntervalOffsets().length - 1;
	}
	// must be an image exactly between two times for them to be "equal"

	public Date getStartTimeOfImage(int imageIdx)
	{
		// Image i spans offsets[i] to offsets[i+1] after the begin time; an index out of range, or
		// any other exception, yields null.
		try {return new Date(getImageBegTime().getTime() + getTimeIntervalOffsets()[imageIdx]);}
		catch (Exception ex) {return null;}
	}

	public Date getEndTimeOfImage(int imageIdx)
	{
		try {return new Date(getImageBegTime().getTime() + getTimeIntervalOffsets()[imageIdx+1]);}
		catch (Exception ex) {return null;}
	}
	/**
	 * Returns {first, last} image indexes whose start and end match the given times exactly; any
	 * times that fall between image boundaries end in the exception at the bottom.
	 */
	public int[] getImageIndexes( Date startTime, Date endTime ) throws Exception
	{
		long interval = getImageIntervalInMs();
		if( interval <= 0 ){
			//non uniform data
			for( int i = 0; i < getDiscreteImageCount(); i++ )
			{
				Date date = getStartTimeOfImage(i);
				if( date.equals( startTime ) ){
					for( int j = i; j < getDiscreteImageCount(); j++ ){
						date = getEndTimeOfImage(j);
						if( date.equals( endTime ) ){
							return new int[]{ i, j };
						}
					}
				}
			}
		}
		else {
			// Uniform case, e.g. begin 0, 1-hour step, 6 images: start 2h gives idx1 = 2, end 5h
			// gives idx2 = (5h−1h)/1h = 4, and images 2 and 4 are then checked to start at 2h and
			// end at 5h.
			int idx1 = (int)((startTime.getTime() - getImageBegTime().getTime()) / interval);
			if( idx1 < 0 )
				throw( new Exception("Start time requested occurs before the data"));
			if( idx1 >= getDiscreteImageCount() )
				throw( new Exception("Start time requested occurs after the data"));
			// The interval is subtracted because endTime is the end of the last image, one step
			// after its start.
			int idx2 = (int)((endTime.getTime() - interval - getImageBegTime().getTime()) / interval);
			if( idx2 < 0 )
				throw( new Exception("End time requested occurs before the data"));
			if( idx2 >= getDiscreteImageCount() )
				throw( new Exception("End time requested occurs after the data"));
			
			// Integer division truncates, so times off the grid still give indexes; this exact
			// check rejects them.
			if( getStartTimeOfImage(idx1).equals( startTime ) && getEndTimeOfImage(idx2).equals( endTime ) )
				return new int[]{ idx1, idx2 };
		}
		throw( new Exception("no images exist which exactly match start and end at times given"));
	}
	public long getImageIntervalInMs()
	{
		if( _intervalOffset == null )
		{
			// The first difference becomes the candidate step, and any later difference that
			// differs sets -1 and stops; {0, 3600000, 7200000} gives 3600000, while {0, 3600000,
			// 10800000} gives -1.
			for( int i = 1; i < getTimeIntervalOffsets().length; ++i )
			{
				long testOffset = getTimeIntervalOffsets()[i] - getTimeIntervalOffsets()[i - 1];
				if( _intervalOffset == null )
					_intervalOffset = testOffset;
				else if( !_intervalOffset.equals(testOffset) )
				{
					_intervalOffset = (long)-1;
					break;
				}
			}
		}
		return _intervalOffset;
	}
	
	@Override
	public boolean isReusable(ITinEllipseMetaDataDiscrete otherOrig)
	{	
		// After the type and base checks, the HMR52 fields are compared with a 1e-6 tolerance for
		// points and doubles and exact equality for curves and config. The center point and
		// run-pattern results are not compared. A NaN on either side never fails the numeric
		// checks, since comparisons with NaN are false.
		if (!(otherOrig instanceof TinEllipseMetaDataHMR52))
			return false;
		if( !super.isReusable(otherOrig) )
			return false;
		TinEllipseMetaDataHMR52 other = (TinEllipseMetaDataHMR52)otherOrig;
		if( _subVersion != other._subVersion )
			return false;
		if (_dadCurveComputePointLL == null ? other._dadCurveComputePointLL != null
				: !_dadCurveComputePointLL.isPointEqual(other._dadCurveComputePointLL, 1.0E-6))
			return false;
		if (_dadCurves == null ? other._dadCurves != null : !_dadCurves.equals(other._dadCurves))
			return false;
		if (_stormSizeComputePointLL == null ? other._stormSizeComputePointLL != null
				: !_stormSizeComputePointLL.isPointEqual(other._stormSizeComputePointLL, 1.0E-6))
			return false;
		if (Math.abs(_stormSize - other._stormSize) > 1.0E-6)
			return false;
		if (_adjustedForAngle != other._adjustedForAngle)
			return false;
		if (Math.abs(_optimalAngleAzimuth - other._optimalAngleAzimuth) > 1.0E-6)
			return false;
		if (Math.abs(_hyet1to6Ratio - other._hyet1to6Ratio) > 1.0E-6)
			return false;
		if (_configInfo == null ? other._configInfo != null : !_configInfo.equals(other._configInfo))
			return false;
		return true;
	}

	@Override	
	public int getMetaDataVersion()
	{
		return ITinIo.ImageType.ELLIPSE_FILE_VERSION_1.getImageId();
	}

	/**
	 * Ignored; the version always comes from getMetaDataVersion.
	 */
	public void setMetaDataVersion( int version )
	{
		
	}

	public void setZRange(MinMaxRange range)
	{
			
	}

	public String getConfigInfo()
	{
		return _configInfo;
	}

	public void setConfigInfo(String configInfo)
	{
		_configInfo = configInfo;
	}

	public String getXYUnits()
	{
		// Reports the converter's units, which are miles when this class builds the converter.
		return getStorageToLLConverter().getUnits();
	}

	@Override
	public void setXYUnits(String xUnits)
	{
		
	}

	/**
	 * Z values are always reported in inches, whatever setZUnits receives.
	 */
	public String getZUnits()
	{
		return UnitConversion.INCH_NAME;
	}

	@Override
	public void setZUnits(String zUnits)
	{
		
	}

	public String getZUnitsOriginal()
	{
		return UnitConversion.INCH_NAME;
	}

	@Override
	public void setZUnitsOriginal(String zUnits)
	{
		
	}

	@Override
	public ICoordinateConversion getStorageToLLConverter()
	{
		return _ccFromX0Y0Point;
	}

	@Override
	public void setStorageToLLConverter(ICoordinateConversion storageToLLConverter)
	{
		// Replaces the converter but not the center point, so a later copy or read rebuilds the
		// converter from the center.
		_ccFromX0Y0Point = storageToLLConverter;
	}

	/**
	 * Gets the full precision Lat/Lon point needed to create storm center at Origin (0,0) location
	 */
	public ILatLonPoint getpLatLonForStormCenterAtOriginalX0Y0()
	{
		return _pForStormCenterX0Y0;
	}

	@Override
	public void updateMetaDataFromGrid(ITINGrid tinGrid)
	{
		super.updateMetaDataFromGrid(tinGrid);		
	}

	public ILatLonPoint getDadCurveComputePointLL()
	{
		return _dadCurveComputePointLL;
	}

	public void setDadCurveComputePointLL(ILatLonPoint dadCurveComputePointLL)
	{
		_dadCurveComputePointLL = dadCurveComputePointLL;
	}
	public ILatLonPoint getStormSizeComputePointLL()
	{
		return _stormSizeComputePointLL;
	}

	public void setDADCurves(TreeMap<Long, TreeMap<Double, Double>> dadCurves)
	{
		_dadCurves = dadCurves;
	}
	public TreeMap<Long, TreeMap<Double, Double>> getDADCurves()
	{
		return _dadCurves;
	}
	public void setStormSizeComputePointLL(ILatLonPoint stormSizeComputePointLL)
	{
		_stormSizeComputePointLL = stormSizeComputePointLL;
	}

	public double getStormSize()
	{
		return _stormSize;
	}

	public void setStormSize(double stormSize)
	{
		_stormSize = stormSize;
	}
	public boolean isAdjustedForAngle()
	{
		return _adjustedForAngle;
	}

	public void setAdjustedForAngle(boolean adjustedForAngle)
	{
		_adjustedForAngle = adjustedForAngle;
	}

	public double getOptimalAngleAzimuth()
	{
		return _optimalAngleAzimuth;
	}

	public void setOptimalAngleAzimuth(double optimalAngle)
	{
		_optimalAngleAzimuth = optimalAngle;
	}
	
	/*
	 * directly gets angle in CC Format
	 */
	public double getOptimalAngleCC()
	{
		// Only the azimuth is stored; the CC form is converted on each get and set.
		return Degrees.AzimuthToCC(_optimalAngleAzimuth);
	}
	public void setOptimalAngleCC(double optimalAngle)
	{
		_optimalAngleAzimuth = Degrees.CCToAzimuth(optimalAngle);
	}
	
	public double getHyet1to6Ratio()
	{
		return _hyet1to6Ratio;
	}

	public void setHyet1to6Ratio(double hyet1to6Ratio)
	{
		_hyet1to6Ratio = hyet1to6Ratio;
	}	
	
	@Override
	public Map<String, String> getMetadataDescription(TimeZone tzForDates)
	{
		// Adds display entries to the base map: NaN values show as "unknown", null points as "",
		// and the curves only as yes or no.
		Map<String, String> map = super.getMetadataDescription(tzForDates);
		map.put("D-A-D Curve Compute Point (lon/lat)", _dadCurveComputePointLL == null ? "" : _dadCurveComputePointLL.toString());
		map.put("D-A-D Curves Cached", _dadCurves == null || _dadCurves.isEmpty() ? "no" : "yes");
		map.put("Storm Size Compute Location (lon/lat)", _stormSizeComputePointLL == null ? "" : _stormSizeComputePointLL.toString());
		map.put("Storm Size (sq miles)", Double.isNaN(_stormSize) ? "unknown" : Double.toString(_stormSize));
		map.put("Adjust for Angle", _adjustedForAngle ? "yes" : "no");
		map.put("Optimal Angle", Double.isNaN(_optimalAngleAzimuth) ? "unknown" : Double.toString(_optimalAngleAzimuth));
		map.put("1:6 Hour Hyetograph Ratio", Double.isNaN(_hyet1to6Ratio) ? "unknown" : Double.toString(_hyet1to6Ratio));
		return map;
	}

	public void setRunPatternResults( List<StormAnalysisPatternTaskController.SearchResults> finalResultsSortedDesc )
	{
		// Stores the list as given; writeMetaData serializes it when it is not empty.
		_runPattResults = finalResultsSortedDesc;
	}
	
	public List<StormAnalysisPatternTaskController.SearchResults> getRunPatternResults()
	{
		return( _runPattResults );
	}

	public ITINGrid createTINGrid()
	{
		ITINGrid retval = null;
		try
		{
			// Any exception from the grid constructor is discarded, so callers get null instead.
			retval = new EllipticalGridHMR52( this );
		} 
		catch (Exception e)
		{
		}		
		return( retval );		
	}

	@Override
	public boolean isMetadataFullyInitialized()
	{
		return( super.isMetadataFullyInitialized() );
	}
}
