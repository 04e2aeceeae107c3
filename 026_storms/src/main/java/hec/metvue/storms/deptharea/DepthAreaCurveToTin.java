/*
 * Turns a depth-area rainfall curve (areas paired with indexed precipitation) into an elliptical
 * rainfall TIN. generateTinFromDepthAreaCurve interpolates the curve at the requested areas,
 * scales it by a point precipitation, and derives band averages and the isoline value of each
 * ellipse. It then loads these into ellipse metadata that an EllipticalGrid turns into rings. main
 * parses the command line into CommandArgs, sets up the shared static logger, runs that
 * generation, writes the grid to a TIN file and finally removes the logger handlers.
 * configurePrivateLogger and deconfigurePrivateLogger act on that one static logger, so handlers
 * added by one call stay until deconfigurePrivateLogger runs.
 */
package hec.metvue.storms.deptharea;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.io.ellipse.ITinEllipseMetaData;
import hec.metvue.base.tin.io.ellipse.TinEllipseMetaData;
import hec.metvue.base.tin.primitives.EllipticalGrid;
import hec.metvue.base.tin.spatialUtil.Usage;
import hec.metvue.client.DateParser;
import hec.metvue.client.TimeSpanParser;
import hec.metvue.storms.curvesmoothing.ICurve;
import hec.metvue.storms.curvesmoothing.spline.CubicSplineCurve;
import hec.metvue.util.conversion.AlbersEqualArea;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.logging.PrivateLogfileFormatter;
import hec.metvue.util.primitives.EllipsePoint;
import hec.metvue.util.primitives.Util;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.UnitConversion;

import java.awt.geom.Point2D;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

public class DepthAreaCurveToTin
{
	private static final Logger MyPrivateLogger = Logger.getLogger("DepthAreaCurve2TinPrivateLogger");
	/**
	 * Shared instance handed out by getInstance; main builds its own instance instead, which the
	 * private constructor allows from inside the class.
	 */
	private static DepthAreaCurveToTin Me = new DepthAreaCurveToTin();
	
	private DepthAreaCurveToTin() {}
	
	public static DepthAreaCurveToTin getInstance() { return Me; }
	
	/**
	 * Returns null, not an exception, when validation fails (mismatched lengths, non-positive
	 * areas under log interpolation, or a requested area outside the curve), so callers must check
	 * for null. areaSqMilesOutput must hold at least one area, the first indexed value must be
	 * non-zero, and consecutive output areas must differ, because they serve as divisors below.
	 */
	public ITINGrid generateTinFromDepthAreaCurve( 
		double[] areaSqMiles, 
		double[] indexedPrecip, 
		double[] areaSqMilesOutput, 
		boolean useLogInterpForArea, 
		boolean smoothCurve, 
		double pointPrecip,
		IXYPoint centerPoint,
		double angleCCW,
		double ellipseRatio,
		int    pointsPerEllipse,
		double minimumDistBetwPoints ) throws Exception
	{
		// Projects the lon/lat center into a miles-based equal-area plane so that storage
		// coordinates share units with the square-mile areas; the same converter is stored in the
		// metadata below.
		ICoordinateConversion cc = new AlbersEqualArea(-99.5,39.5,20.0,40.0,UnitConversion.MILE_NAME);
		IXYPoint centerPointInAlbers = cc.LLToXY(centerPoint.getX(),centerPoint.getY());
		
		if (  areaSqMiles.length != indexedPrecip.length )
		{
			MyPrivateLogger.log( Level.SEVERE, "The defined areas and the indexed precip amounts must have the same number of ordinals" );
			return null;
		}
		
		MyPrivateLogger.log( Level.INFO, "------------------------------------------------------------------" );
		MyPrivateLogger.log( Level.INFO, "Use log interpolation for area curve: " + useLogInterpForArea );
		MyPrivateLogger.log( Level.INFO, "Smooth supplied depth-area curve: " + smoothCurve );
		MyPrivateLogger.log( Level.INFO, "Major/minor ellipse ratio: " + ellipseRatio );
		MyPrivateLogger.log( Level.INFO, "Points per ellipse: " + pointsPerEllipse );
		MyPrivateLogger.log( Level.INFO, "Point precip value: " + pointPrecip );
		MyPrivateLogger.log( Level.INFO, "Area curve supplied: " + Arrays.toString(areaSqMiles) );
		MyPrivateLogger.log( Level.INFO, "Coincident indexed precip supplied: " + Arrays.toString(indexedPrecip) );

		
		TreeMap<Double,Double> curve = new TreeMap<Double,Double>();
		
		// Aliases the caller's array unless log interpolation needs a separate log10 copy, so the
		// input array is never written to.
		double[] areaBaseCurve = areaSqMiles;
		
		if ( useLogInterpForArea )
		{
			areaBaseCurve = new double[areaSqMiles.length];
			for( int i=0; i<areaSqMiles.length; i++)
			{
				if ( areaSqMiles[i] <= 0.0 )
				{
					MyPrivateLogger.log( Level.SEVERE, "cannot use log interpolation on curves that have areas <= 0" );
					return null;
				}
				areaBaseCurve[i] = Math.log10(areaSqMiles[i]==0.0?Util.FLOAT_EPSILON:areaSqMiles[i]); // if the supplied area is zero, then we will use a really small number that isn't zero in order to make the log-ing process work
			}				
		}
		
		if ( smoothCurve )
		{
			// Fits a spline through (area or log10 area, indexed precip). Because the filter below
			// uses the first and last entries as bounds, input areas are expected in ascending
			// order.
			ICurve areaIndexCurve = new CubicSplineCurve( areaBaseCurve,indexedPrecip );
			List<Point2D> smoothedLine = areaIndexCurve.getSmoothedLine(10);
			for( Point2D p : smoothedLine )
			{
				// add smoothed curve to tree map. Finding any smoothed positions that go outside the 
				// range of the input curve values, and ignoring them
				if ( ( p.getX() < areaBaseCurve[0]) || ( p.getX() > areaBaseCurve[areaBaseCurve.length-1] ) ) continue; 
				curve.put(p.getX(),p.getY());
			}
			
			MyPrivateLogger.log( Level.FINE, "------------------------------------------------------------------" );
			if ( useLogInterpForArea )
			{
				MyPrivateLogger.log( Level.FINE, "Smoothed curve (log10 of areas): " + curve.toString() );
			}
			else
			{
				MyPrivateLogger.log( Level.FINE, "Smoothed curve: " + curve.toString() );
			}
		}
		else
		{
			// Raw points are used as they are; a repeated area key keeps only the later value.
			for( int i=0; i<areaBaseCurve.length; i++ ) 
				curve.put(areaBaseCurve[i], indexedPrecip[i]);
		}
		
		double[] indexedPrecipOutput = new double[areaSqMilesOutput.length];
		for( int i=0; i<areaSqMilesOutput.length; i++ )
		{
			// With log interpolation, interpolation is linear in log10(area). For example, curve
			// {10→1.0, 100→0.8} becomes {1→1.0, 2→0.8}, and a request for 31.62 (log 1.5) gives
			// 0.9.
			double key = areaSqMilesOutput[i];
			if ( useLogInterpForArea ) 
			{
				if ( key <= 0.0 ) 
				{
					MyPrivateLogger.log( Level.SEVERE, "Requested curve has an area <= 0. Cannot use log interpolation on curves with areas <= 0" );
					return null;
				}
				
				key = Math.log10(key==0.0?Util.FLOAT_EPSILON:key); // if the supplied key is zero, then we will use a really small number that isn't zero to make the log-ing process work
			}
			
			// floorEntry and ceilingEntry bracket the key. Either is null only when the key lies
			// below the smallest or above the largest curve point; a request of 55 on {10→1.0,
			// 100→0.8} gives 1.0 + (−0.2)·45/90 = 0.9.
			Map.Entry<Double,Double> lo = curve.floorEntry(key); 
			Map.Entry<Double,Double> hi = curve.ceilingEntry(key);
			if ( (lo==null) || (hi==null) )
			{
				// requested area lies outside the curve
				MyPrivateLogger.log( Level.SEVERE, "****The area requested:" + areaSqMilesOutput[i]+ " is outside the range of the given input curves." );
				return null;
			}
			
			// interpolate the given value by using the linear equation between the bounds: y = y0 + (y1 - y0)*(x-x0)/(x1-x0)
			if ( lo.getKey().equals(hi.getKey()) ) // exact match
			{
				// Equal bounds mean the key is a curve point, and the general formula would divide
				// zero by zero.
				indexedPrecipOutput[i] = lo.getValue().doubleValue();
			}
			else
			{
				indexedPrecipOutput[i] = lo.getValue() + ( hi.getValue() - lo.getValue() ) * ( key - lo.getKey() ) / ( hi.getKey() - lo.getKey() );
			}
		}

		// incremental band areas and precip
		double[] incrementalArea = new double[areaSqMilesOutput.length];
		double[] incrementalPrecipAvg = new double[areaSqMilesOutput.length];
		double[] incrementalPrecipIsoline = new double[areaSqMilesOutput.length];
		String[] ellipseTags = new String[areaSqMilesOutput.length];
		// The innermost band is the whole first ellipse. ratio rescales every indexed value so
		// that this band averages exactly pointPrecip; for example, indexed 1.0 with point precip
		// 5 gives ratio 5.
		incrementalArea[0] = areaSqMilesOutput[0];
		double ratio = pointPrecip / indexedPrecipOutput[0];
		incrementalPrecipAvg[0] = indexedPrecipOutput[0] * ratio;
		for( int i=1; i<areaSqMilesOutput.length; i++ )
		{
			// Cumulative volume is depth times area, so a ring's volume is the difference of
			// consecutive cumulative volumes. With areas {10,100}, indexed precip {1.0,0.8} and
			// ratio 5: 400 − 50 = 350, spread over 90 square miles, gives an average of 3.889.
			double incrementalVolume = (indexedPrecipOutput[i]*ratio*areaSqMilesOutput[i]) - (indexedPrecipOutput[i-1]*ratio*areaSqMilesOutput[i-1]);
			incrementalArea[i] = areaSqMilesOutput[i]-areaSqMilesOutput[i-1]; 
			incrementalPrecipAvg[i] = incrementalVolume / incrementalArea[i]; 
		}
		
		MyPrivateLogger.log( Level.INFO, "------------------------------------------------------------------" );
		
		for( int i=0; i<areaSqMilesOutput.length; i++ )
		{
			// Each ellipse is tagged with its area rendered as text, for example "10.0".
			ellipseTags[i] = Double.toString(areaSqMilesOutput[i]);
			if ( i == areaSqMilesOutput.length-1  ) // last one 
			{
				// For the last band there is no outer neighbour, so the isoline is extrapolated as
				// twice the band average minus the area-weighted average with the inner band. With
				// areas {10,100}, indexed precip {1.0,0.8} and point precip 5, the averages are
				// {5, 3.889} and this gives 2*3.889 - 4.0 = 3.778. With a single band there is no
				// inner band either, so the isoline is the band average.
				if ( i == 0 ) incrementalPrecipIsoline[i] = incrementalPrecipAvg[i];
				else incrementalPrecipIsoline[i] = 2 * incrementalPrecipAvg[i]
					- (incrementalArea[i]*incrementalPrecipAvg[i] + incrementalArea[i-1] * incrementalPrecipAvg[i-1] ) / ( incrementalArea[i] + incrementalArea[i-1] ); 
			}
			else
			{
				// An inner isoline sits between band i and the next outer band, so it takes their
				// area-weighted average: (10·5 + 90·3.889)/100 = 4.0 in the running example.
				incrementalPrecipIsoline[i] = (incrementalArea[i] * incrementalPrecipAvg[i] + incrementalArea[i+1] * incrementalPrecipAvg[i+1]) / ( incrementalArea[i] + incrementalArea[i+1] );
			}
		}

		MyPrivateLogger.log( Level.INFO, "------------------------------------------------------------------" );
		MyPrivateLogger.log( Level.INFO, "Areas output: " + Arrays.toString(areaSqMilesOutput) );
		MyPrivateLogger.log( Level.INFO, "Indexed precip output: " + Arrays.toString(indexedPrecipOutput) );
		MyPrivateLogger.log( Level.INFO, "Incremental areas output: " + Arrays.toString(incrementalArea) );
		MyPrivateLogger.log( Level.INFO, "Incremental precip (avg for band) output: " + Arrays.toString(incrementalPrecipAvg) );
		MyPrivateLogger.log( Level.INFO, "Isoline precip output: " + Arrays.toString(incrementalPrecipIsoline) );
		
		// check for conditions that would cause rings in the view
		double[] precipDeltas = Arrays.copyOf(incrementalPrecipIsoline,incrementalPrecipIsoline.length);
		// Runs from the end so that precipDeltas[i-1] still holds the original isoline when it is
		// subtracted. A forward loop would subtract an already-changed delta. Isolines {4.0,
		// 3.778} give delta −0.222; a positive delta means the value rises outward, which is only
		// logged and does not stop processing.
		for(int i=precipDeltas.length-1; i>0; --i)
		{
			precipDeltas[i] -= precipDeltas[i-1];
			if ( precipDeltas[i] > 0 ) // data will plot rings
			{
				MyPrivateLogger.log( Level.SEVERE, "***Warning isoline level for ellipse area " + areaSqMilesOutput[i] + " is going back up!" );
			}
		}
		// Index 0 has no inner neighbour and still holds its isoline value, so it is reset for the
		// log.
		precipDeltas[0] = 0.0; // first one is always zero
		MyPrivateLogger.log( Level.INFO, "Isoline precip deltas: " + Arrays.toString(precipDeltas) );
		MyPrivateLogger.log( Level.INFO, "------------------------------------------------------------------" );
		
		// create elliptical TIN
		ITinEllipseMetaData metaData = new TinEllipseMetaData(areaSqMilesOutput.length);
		metaData.setEllipseValues(incrementalPrecipIsoline);
		metaData.setEllipseTags(ellipseTags);
		metaData.setAxisRatio(ellipseRatio);
		metaData.setCenterpointInStorageUnits(centerPointInAlbers);
		metaData.setMajorAxisRotationCC(angleCCW);
		metaData.setEllipseArea(areaSqMilesOutput);
		metaData.setMinimumPointsPerEllipse(pointsPerEllipse);
		metaData.setMinDistanceBewteenPointsOnEllipse(minimumDistBetwPoints);
		// Leaves no upper limit on point spacing along an ellipse; only the minimum spacing and
		// the minimum point count apply.
		metaData.setMaxDistanceBewteenPointsOnEllipse(java.lang.Double.MAX_VALUE);
		metaData.setDataOrigin( "D-A CRV" );
		metaData.setDataType( "PRECIP" );
		metaData.setDataTypeCode(ITINMetaData.DATATYPECODE.RainfallData);
		metaData.setStorageToLLConverter(cc);
		// XY units are read back from the converter (miles), while Z is stored in inches.
		metaData.setXYUnits(metaData.getStorageToLLConverter().getUnits());
		metaData.setZUnits(UnitConversion.INCH_NAME);
		metaData.setZUnitsOriginal(UnitConversion.INCH_NAME);

		
		
		EllipticalGrid tinGrid = new EllipticalGrid( metaData );
		tinGrid.setTINMetaData( (ITINMetaData) metaData );
		tinGrid.setModified(true);
		
		// generate ellipses and test their area
		for( int i=0; i<areaSqMilesOutput.length; i++ )
		{
			MyPrivateLogger.log( Level.INFO, "Computing ellipse for area " + areaSqMilesOutput[i] + " index precip " + indexedPrecipOutput[i] );
			// Checks each generated ellipse with the trapezoid sum of Δx times mean y over
			// consecutive points, where the modulo closes the polygon. The absolute value drops
			// the sign set by point order. The unit square (0,0),(1,0),(1,1),(0,1) sums to −1 and
			// gives area 1. The result is only logged at FINEST.
			List<EllipsePoint> ellipse = tinGrid.getEllipse(i);
			double areaCheck = 0.0;
			for( int j=0; j<ellipse.size(); j++ )
			{
				areaCheck += (ellipse.get((j+1)%ellipse.size()).getX() - ellipse.get(j).getX()) * ((ellipse.get((j+1)%ellipse.size()).getY() + ellipse.get(j).getY())/ 2);
			}
			areaCheck = Math.abs(areaCheck);
			MyPrivateLogger.log( Level.FINEST, "Ellipse area requested vs actual: " + areaSqMilesOutput[i] + " vs " + areaCheck );
		}

		return tinGrid;
	}
	
	/**
	 * Solves each isoline directly from volume balance between consecutive ellipses instead of by
	 * area-weighted averaging. Semi-axes come from a = sqrt(ratio·A/π) and b = a/ratio, so π·a·b
	 * equals area A. Consecutive areas must differ, because c1 and c2 divide by rMajorLo −
	 * rMajorHi.
	 */
	private double[] frustumDirectSolve( 
		double[] areaSqMilesOutput, 
		double[] indexedPrecipOutput,
		double pointPrecip, 
		double ellipseRatio ) throws Exception
	{
		ArrayList<String> entries = new ArrayList<String>();
		double[] precipIsoline = new double[indexedPrecipOutput.length];
		double[] precipVolume  = new double[indexedPrecipOutput.length];
		double[] incrementalPrecipVolume = new double[indexedPrecipOutput.length];
		
		for ( int i=0; i<areaSqMilesOutput.length; i++ )
		{
			if ( i == 0 ) // special case first one which will be used as nominal point precip
			{
				// The first isoline is the indexed value times pointPrecip, unlike the ratio
				// scaling in generateTinFromDepthAreaCurve.
				precipIsoline[i] = indexedPrecipOutput[i]*pointPrecip;
				precipVolume[i] = areaSqMilesOutput[i]*precipIsoline[i];
				incrementalPrecipVolume[i] = areaSqMilesOutput[i]*precipIsoline[i];
			}
			else
			{
				double rMajorLo = Math.sqrt(ellipseRatio * areaSqMilesOutput[i] / Math.PI );
				double rMinorLo = rMajorLo / ellipseRatio;

				double rMajorHi = Math.sqrt(ellipseRatio * areaSqMilesOutput[i-1] / Math.PI );
				double rMinorHi = rMajorHi / ellipseRatio;
				
				precipVolume[i] = indexedPrecipOutput[i]*pointPrecip*areaSqMilesOutput[i];
				incrementalPrecipVolume[i] = precipVolume[i] - precipVolume[i-1];
				// Since π·rMajorHi·rMinorHi equals the previous area, this is the previous isoline
				// times the previous area.
				double vCylOld = Math.PI*precipIsoline[i-1] * rMajorHi * rMinorHi;
				double c1 = ( rMajorLo * rMinorLo * rMajorLo ) / ( rMajorLo - rMajorHi );
				double c2 = ( rMajorHi * rMinorHi * rMajorLo ) / ( rMajorLo - rMajorHi );
				double c3 = (rMajorHi * rMinorHi);
				double frustumAreaAvg = (Math.PI/3) * (c1 - c2 + c3);
				// Rearranges the ring volume so that the new isoline is the only unknown. The
				// denominator equals the current area minus the frustum term built from c1, c2 and
				// c3.
				precipIsoline[i] = (incrementalPrecipVolume[i] + vCylOld - frustumAreaAvg * precipIsoline[i-1])/(Math.PI*(rMajorLo*rMinorLo) - frustumAreaAvg);
			}
		}

		return precipIsoline;
	}

	/**
	 * Removes earlier handlers first, so repeated calls do not duplicate output. Parent handlers
	 * are switched off so records reach only the file and stream added here. Both handlers share
	 * logLevel with the logger.
	 */
	public void configurePrivateLogger( boolean useLogFile, String logFile, Level logLevel, OutputStream consoleStream ) throws Exception
	{
		deconfigurePrivateLogger();
		Handler fh;

		MyPrivateLogger.setUseParentHandlers(false);
		MyPrivateLogger.setLevel(logLevel);

		if ( useLogFile ) // log to file only when requested
		{
			// FileHandler opens the file at once and can throw, so a bad path aborts configuration
			// after the logger level is already set.
			fh = new FileHandler(logFile);
			fh.setLevel(logLevel);
			MyPrivateLogger.addHandler(fh);
			Formatter formatter = new PrivateLogfileFormatter( PrivateLogfileFormatter.FormatChoice.WithDate, true );
			fh.setFormatter(formatter);
		}
		
		// log to console as well 
		if ( consoleStream != null )
		{
			Formatter formatter = new PrivateLogfileFormatter( PrivateLogfileFormatter.FormatChoice.WithDate, true );
			// StreamHandler buffers its output; deconfigurePrivateLogger flushes it.
			fh = new StreamHandler( consoleStream, formatter );
			fh.setLevel(logLevel);
			MyPrivateLogger.addHandler(fh);			
		}
	}

	public void deconfigurePrivateLogger( )
	{
		// remove any handlers and close them if they're a file handler
		for (int i=MyPrivateLogger.getHandlers().length-1; i>=0; --i )
		{
			if ( MyPrivateLogger.getHandlers()[i] instanceof FileHandler )
			{
				MyPrivateLogger.getHandlers()[i].close();
			}
			else
			{
				// Non-file handlers are flushed, not closed, because closing a StreamHandler also
				// closes its stream, which main sets to System.out.
				MyPrivateLogger.getHandlers()[i].flush();
			}
			MyPrivateLogger.removeHandler( MyPrivateLogger.getHandlers()[i] );
		}
	}

	public static void main(String[] args) 
	{
		// Provider setup runs first, before any TIN object is built or written.
		TinProviderContainer.Initialize();
		
		DepthAreaCurveToTin dac2t = new DepthAreaCurveToTin();
		
		CommandArgs commandArgs = null;

		try
		{
			commandArgs = dac2t.parseCommandLine(args);
			// A null result means help was printed, so the program exits without writing a log
			// file.
			if ( commandArgs == null ) return;
			// The logger is configured only after parsing, so messages logged during parsing go
			// through whatever handlers the logger had at that time.
			dac2t.configurePrivateLogger( true, commandArgs._logfile, Level.ALL, System.out );
		}
		catch( Exception ex )
		{
			MyPrivateLogger.log( Level.SEVERE, "Exception while trying to process command line: " + ex.getMessage(), ex );
			return;
		}
		
		if ( commandArgs._title == null ) commandArgs._title = "Storm derived from depth area data with a point rainfall of " + commandArgs._pointPrecip;
		// Without -u, the output areas default to a copy of the input areas.
		if ( commandArgs._areaOut == null ) commandArgs._areaOut = Arrays.copyOf( commandArgs._areaIn, commandArgs._areaIn.length );
		
		try
		{
			MyPrivateLogger.log( Level.INFO, "Processing curves to TIN..." );
			ITINGrid tingrid = dac2t.generateTinFromDepthAreaCurve(
				commandArgs._areaIn, 
				commandArgs._indexedPrecipIn,
				commandArgs._areaOut, 
				commandArgs._useLogInterpolation, 
				commandArgs._smooth, 
				commandArgs._pointPrecip,
				commandArgs._centerPoint,
				commandArgs._rotationInDegCCWFromXAxis,
				commandArgs._ellipseRatio,
				commandArgs._pointsPerEllipse,
				commandArgs._minimumDistanceBetwPoints );
			MyPrivateLogger.log( Level.INFO, "Processing curves finished..." );

			// A null grid means validation failed and the reason is already logged, so nothing is
			// written.
			if ( tingrid != null )
			{
				ITINMetaData tinMetaData = tingrid.getTINMetaData();
				tinMetaData.setTitle( commandArgs._title );
				tinMetaData.setImageBegTime( commandArgs._begTime );
				tinMetaData.setImageEndTime( commandArgs._endTime );
				
				// The output file and time window travel with the grid inside its metadata; the
				// write call below receives only the grid.
				TinFileObject tfo = new TinFileObject( commandArgs._outputFile, commandArgs._begTime, commandArgs._endTime );
				tinMetaData.setStorageObject( tfo );
				
				TINFactory.writeTINObject( null, null, tingrid, null, null, null );
				
				MyPrivateLogger.log( Level.INFO, "Image saved to " + tingrid.getTINMetaData().getStorageObject().toString() );
			}
		}
		catch( Exception ex )
		{
			MyPrivateLogger.log( Level.SEVERE, "Exception while trying to process data: " + ex.getMessage(), ex );
			return;
		}
		finally
		{
			// Runs on success and after either catch's return, closing the log file handler.
			dac2t.deconfigurePrivateLogger();
		}
	}
	
	/**
	 * Holds the parsed options, with defaults for everything except the area array, the precip
	 * array and the point precipitation, which parseCommandLine requires.
	 */
	private static class CommandArgs
   {
		String   _outputFile = "DepthAreaCurve2Tin.rf"; // storage
		Date   	 _begTime = new Date();           // storage
		/**
		 * Defaults to one day (86,400,000 ms) after the begin time.
		 */
		Date     _endTime = new Date(_begTime.getTime() + (24*60*60*1000)); // storage
		long	 _deltaTime = 0; // determines end time, in milliseconds
		String   _title; // storage
		/**
		 * NaN marks "not given"; parseCommandLine rejects it.
		 */
		double   _pointPrecip = Double.NaN;
		double[] _areaIn;
		double[] _indexedPrecipIn;
		double[] _areaOut;
		boolean  _smooth 				= false;
		boolean  _useLogInterpolation 	= false;
		double   _ellipseRatio          = 2.5;
		int      _pointsPerEllipse      = 72;
		double   _minimumDistanceBetwPoints = 0.0;
		IXYPoint _centerPoint           = new XYPoint(-95.0411667,36.499825); // lon, lat
		double   _rotationInDegCCWFromXAxis = 0.0;
		String   _logfile               = "DepthAreaCurve2Tin.log"; // will always write a file -- apps can delete this after exit if desired
		
		/**
		 * Patterns tried in order by parseDateString; the first pattern that parses wins.
		 */
		static String[] DateFormats = new String[]{"ddMMMyyyy,HHmmss","ddMMMyy,HHmmss","yyyy/MM/dd,HH:mm:ss","yy/MM/dd,HH:mm:ss"}; 
		
      public CommandArgs() {}
		
		/**
		 * Returns the first successful parse of the trimmed string, or null when no pattern
		 * matches.
		 */
		public static Date parseDateString( String dateString )
		{
			SimpleDateFormat sdf = new SimpleDateFormat();
			for( String fmt : DateFormats )
			{
				try
				{
					sdf.applyPattern(fmt);
					return sdf.parse( dateString.trim() );
				}
				catch( ParseException ex )
				{
					continue;
				}
			}
			return null;
		}

		/**
		 * Drops double quotes, splits on commas and parses each trimmed piece, so "1, 10,100"
		 * gives {1,10,100}. An empty piece, including an empty string, throws
		 * NumberFormatException.
		 */
		public static double[] parseDoubleArray( String s ) throws Exception
		{
			double[] array;
			s = s.replace('\"', ' ').trim();
			String[] sArray = s.split(",");
			array = new double[sArray.length];
			for( int i=0; i<sArray.length; i++ )
			{
				array[i] = Double.parseDouble(sArray[i].trim());
			}
			
			return array;
		}
	}

	/**
	 * Returns null after printing help, throws on unknown options or invalid combinations, and
	 * otherwise fills a CommandArgs. Options that take a value read the next argument through ++i,
	 * so a value-taking option given last throws ArrayIndexOutOfBoundsException, which main
	 * reports.
	 */
	private CommandArgs parseCommandLine( String[] args ) throws Exception
	{
		CommandArgs cmdArgs = new CommandArgs();
		boolean begTimeDefined = false;
		boolean endTimeDefined = false;
		boolean deltaTimeDefined = false;
		
		for( int i=0; i<args.length; i++ )
		{
			MyPrivateLogger.log( Level.INFO, "Processing command line argument " + args[i] );
			// Arguments without a leading dash are skipped.
			if ( args[i].charAt(0) != '-' ) continue; // ignore
			// Matching is case-insensitive because the argument is lowercased, so -O and -o both
			// set the output file.
			switch ( args[i].toLowerCase() )
			{
				case "-help":
				case "-?":
					{
						usage( args );
						return null;
					}
				
				case "-outfile":
				case "-o":
					{
						cmdArgs._outputFile = args[++i].trim().replaceAll("\"","");
						break;
					}
					
				case "-btime":
				case "-b":
					{
						cmdArgs._begTime = DateParser.parseDateString(args[++i].trim().replaceAll("\"",""));
						begTimeDefined = true;
						break;
					}
					
				case "-etime":
				case "-e":
					{
						cmdArgs._endTime = DateParser.parseDateString(args[++i].trim().replaceAll("\"",""));
						endTimeDefined = true;
						break;
					}
					
				case "-dtime":
				case "-d":
					{
						Long duration = TimeSpanParser.parseTimespanString(args[++i].trim().replaceAll("\"",""));
						// An unparsable span leaves _deltaTime at 0 but still counts as given for
						// the time rules below.
						if ( duration != null ) cmdArgs._deltaTime = duration;
						deltaTimeDefined = true;
						break;
					}
					
				case "-title":
				case "-t":
					{
						cmdArgs._title = args[++i].trim().replaceAll("\"","");
						break;
					}
					
				case "-maxprecip":
				case "-m":
					{
						cmdArgs._pointPrecip = Double.parseDouble( args[++i].trim().replaceAll("\"","") );
						break;
					}
					
				case "-inputareaarray":
				case "-a":
					{
						cmdArgs._areaIn = CommandArgs.parseDoubleArray(args[++i].trim().replaceAll("\"",""));
						break;
					}
					
				case "-inputpreciparray":
				case "-p":
					{
						cmdArgs._indexedPrecipIn = CommandArgs.parseDoubleArray(args[++i].trim().replaceAll("\"",""));
						break;
					}
					
				case "-outputareaarray":
				case "-u":
					{
						cmdArgs._areaOut = CommandArgs.parseDoubleArray(args[++i].trim().replaceAll("\"",""));
						break;
					}
					
				case "-smooth":
				case "-s":
					{
						cmdArgs._smooth = true;
						break;
					}
					
				case "-loginterp":
				case "-g":
					{
						cmdArgs._useLogInterpolation = true;
						break;
					}
					
				case "-ellipseratio":
				case "-r":
					{
						cmdArgs._ellipseRatio = Double.parseDouble( args[++i].trim().replaceAll("\"","") );
						break;
					}
					
				case "-pointsperellipse":
				case "-c":
					{
						cmdArgs._pointsPerEllipse = Integer.parseInt( args[++i].trim().replaceAll("\"","") );
						break;
					}
					
				case "-mindist":
				case "-v":
					{
						cmdArgs._minimumDistanceBetwPoints = Double.parseDouble( args[++i].trim().replaceAll("\"","") );
						break;
					}
					
				case "-location":
				case "-x":
					{
						// Expects "lon,lat" with an optional third value for rotation. With fewer
						// than two numbers the default center stays.
						double[] d = CommandArgs.parseDoubleArray(args[++i].trim().replaceAll("\"",""));
						if ( d.length >= 2 ) cmdArgs._centerPoint = new XYPoint(d[0],d[1]);
						if ( d.length >= 3 ) cmdArgs._rotationInDegCCWFromXAxis = d[2];
						break;
					}
					
				case "-logfile":
				case "-l":
					{
						cmdArgs._logfile = args[++i].trim().replaceAll("\"","");
						break;
					}
					
				default:
					{
						throw new Exception( "[" + args[i] + "] option not recognized. Processing aborted. Use -? for help");
					}
			}
		}
		
		// Accepts none, or exactly two, of -b, -e and -d; the missing one is derived from the
		// others. For example, -b plus a one-day -d sets the end 86,400,000 ms later, and -e plus
		// -d sets the begin that far earlier. The sign of the span is ignored through Math.abs.
		if ( begTimeDefined )
		{
			if ( endTimeDefined )
			{
				if ( deltaTimeDefined )
				{
					throw new Exception( "Only 2 of the arguments -b, -e, or -d may be used" );
				}
			}
			else
			{
				if ( deltaTimeDefined )
				{
					cmdArgs._endTime = new Date(cmdArgs._begTime.getTime() + Math.abs(cmdArgs._deltaTime) );
				}
				else
				{
					throw new Exception( "At least 2 of the arguments -b, -e, or -d must be used (or none)" );
				}
			}
		}
		else
		{
			if ( endTimeDefined )
			{
				if ( deltaTimeDefined )
				{
					cmdArgs._begTime = new Date( cmdArgs._endTime.getTime() - Math.abs(cmdArgs._deltaTime) );
				}
				else
				{
					throw new Exception( "At least 2 of the arguments -b, -e, or -d must be used (or none)" );					
				}
			}
			else
			{
				if ( deltaTimeDefined )
				{
					throw new Exception( "At least 2 of the arguments -b, -e, or -d must be used (or none)" );
				}
			}
			
		}
		
		if ( cmdArgs._areaIn == null )
		{
			throw new Exception( "The command line argument -a must be used with an accompanying array" );
		}
		
		if ( cmdArgs._indexedPrecipIn == null )
		{
			throw new Exception( "The command line argument -p must be used with an accompanying array" );
		}
		
		if ( Double.isNaN( cmdArgs._pointPrecip ) )
		{
			throw new Exception( "The -m argument for point precipitation must be specified." );			
		}

		return cmdArgs;
	}

   /**
    * Prints the bundled usage resource; args is not read.
    */
   private void usage( String[] args )
   {
	   Usage.usage( "hec/metvue/storms/resources/DepthAreaCurveToTin.usage" );
   }
}
