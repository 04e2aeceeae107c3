/*
 * Builds HMR52 probable maximum storm grids for a basin shapefile and writes the analysis tables
 * to a logger. Options come either from a dialog or from XML config stored in an existing grid's
 * metadata, and runAnalysis then dispatches to a single placement or to a pattern search whose
 * best result supplies the centre and rotation. Each path builds or takes an elliptical grid,
 * positions it, seeds its HMR52 metadata and hands off to runAnalysisCommon. That method derives
 * DAD curves, storm size and incremental depths and writes them back into the same metadata. The
 * metadata object is the shared state: runAnalysisCommon reads the DAD point, centre, optimal
 * angle and rotation from it, so callers must set these first.
 */
package hec.metvue.stormprovider.hmr52;

import hec.metvue.base.tin.primitives.EllipticalGridDiscrete;
import hec.metvue.base.tin.spatialUtil.basincomps.BasinComps;
import hec.metvue.client.interfaces.IDateTimeHelper.DURATIONCHOICES;
import hec.metvue.gui.util.ProgressDialog;
import hec.metvue.stormprovider.hmr52.dialogs.StormAnalysisDialog;
import hec.metvue.stormprovider.hmr52.io.TinEllipseMetaDataHMR52;
import hec.metvue.stormprovider.hmr52.io.TinEllipseMetaDataHMR52.Isohyet;
import hec.metvue.storms.common.CachedShapefileGeometry;
import hec.metvue.storms.common.dialogs.PatternDef;
import hec.metvue.util.conversion.AlbersEqualArea;
import hec.metvue.util.conversion.Degrees;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.edit.TinEditor;
import hec.metvue.util.geometry.PolygonUtil;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.UnitConversion;

import java.awt.Component;
import java.awt.Window;
import java.awt.geom.Point2D;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.jdom2.Document;
import org.jdom2.input.SAXBuilder;

/**
 * HMR52 storm analysis grid search for maximum depth in an input basin/sub-basin.
 */
public class StormAnalysisController
{

	/**
	 * Printed three times at the start of every runAnalysisCommon call to separate successive runs
	 * in the log.
	 */
	private final String _printDivider = "=================================================================================";
	/**
	 * Platform line separator used by every formatted table, so log output matches the host's line
	 * endings.
	 */
	private final String _lineSep = System.getProperty("line.separator");
	
	private enum GridSearchStatus
	{
		nothing,
		localMaxima,
		maximum
	}
	
	private enum PatternSearchMode
	{
		GridSearch,
		BinarySearchDistance,
		BinarySearchRotation
	}
	
	/**
	 * Single Albers equal-area conversion in mile units, shared by all instances; every lat/lon to
	 * XY projection and every StormAnalysis built here goes through it.
	 */
	public static final ICoordinateConversion GlobalAlbersCC = new AlbersEqualArea(UnitConversion.MILE_NAME);
	public final ICoordinateConversion _cc = GlobalAlbersCC;
	/**
	 * May be null; dialogs then get no borders or layers, and getLogSourceId falls back to a new
	 * LogSourceIdentifier.
	 */
	private final IMapPanel _mapPanel;
	
	public StormAnalysisController()
	{
		// No map panel, so dialogs get no map layers and log sources are anonymous.
		this(null);
	}

	public StormAnalysisController(IMapPanel mapPanel)
	{
		_mapPanel = mapPanel;
	}

	
	/**
	 * Initialize and validate the storm analysis options data.<br>
	 * If showDialog is set, a dialog box will be shown to allow the user to make changes and/r see what has already been set up for analysis. <br>
	 * If the dialog is not shown and the data is not valid, null is returned.
	 * @param parentControl Parent control.  Cab be null.  Used for positioning of dialog.
	 * @param tinGrid original HMR52 tin analysis grid.  Its metadata holds the configuration to start from.
	 * @param showDialog flag specifying whether to show the dialog.   If false, the data must already be valid (else returns null).
	 * @param showPatternOption help show HMR52 pattern option in run options selections.
	 * @param timezoneForDialog timezone to use to display header.  Can be null.
	 * @param skipValidation if true and the dialog is not shown, the form data is not validated.
	 * @param errors list of errors found when fetching metadata and validating formdata
	 * @param logger 
	 * @return StormAnalysisOptions with basic options data. i.e. DAD Curves, angle of rotation, etc. <br>
	 * null if invalid formdata (unable to fix it)
	 */
	public StormAnalysisOptions createStormAnalysisOptions(Component parentControl, EllipticalGridDiscrete tinGrid, boolean showDialog, boolean showPatternOption, TimeZone timezoneForDialog, boolean skipValidation, List<ErrorMessage> errors, Logger logger)
	{
		// Falls back to a logger named after this class when the caller passes none.
		logger = logger == null ? Logger.getLogger(this.getClass().getName()) : logger;
		StormAnalysisOptions sao = null;
		try
		{
			// The cast requires HMR52 metadata; any other type throws here and is reported as a
			// SEVERE error by the catch below.
			TinEllipseMetaDataHMR52 md = (TinEllipseMetaDataHMR52)tinGrid.getTINMetaData();
			SAXBuilder builder = new SAXBuilder();
			// Parsing fails on any DOCTYPE declaration in the stored config, which the catch below
			// turns into a SEVERE error.
			builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			// The config string is the XML produced by getConfigDataAsString, which the run
			// methods store in the grid metadata.
			Document optionDoc = builder.build(new StringReader(md.getConfigInfo()));
			// The log source comes from getLogSourceId, which also handles a missing map
			// panel.
			sao = new StormAnalysisOptions(getLogSourceId(), optionDoc.getRootElement());
		}
		catch(Exception e)
		{
			errors.add(new ErrorMessage(Level.SEVERE, "Could not create preferences from elliptical grid metadata"+": "+e.getMessage()));
			return sao;  //has stuff below for dialog/validation, would rather fail now
		}
		
		if(sao == null)
		{
			errors.add(new ErrorMessage(Level.SEVERE, "Could not create storm analysis options from elliptical grid metadata"));
			return sao;
		}
		
		// The dialog is built even when hidden, because its validateFormData does the checking;
		// with skipValidation true and showDialog false, the options go straight to saveSettings
		// unchecked.
		if(!skipValidation || showDialog)
		{
			// A throwaway JFrame owns the modal dialog; the map panel's borders and layers are
			// passed only when a panel exists.
			StormAnalysisDialog dialog = new StormAnalysisDialog(new JFrame(), true, sao, _mapPanel == null?null:_mapPanel.getMapPanelSettings().getBordersAndLayers(), _cc, showPatternOption, timezoneForDialog);
	        if(showDialog)
	        {
		    	dialog.setLocationRelativeTo(parentControl);
	        	dialog.setVisible(true);
		        // Any exit other than OK, including closing the window, returns null without
		        // saving settings.
		        if(dialog.getExitOption() != JOptionPane.OK_OPTION)
		        	return null;  //user cancelled so do not do anything
        	}
        	else if(!dialog.validateFormData(errors))  //not valid and not showing the dialog
        	{
        		// Failed validation aborts only when ErrorMessage.getErrorCount finds at least one
        		// entry counted as an error; otherwise the options are still saved and returned.
        		if(ErrorMessage.getErrorCount(errors) > 0)
        			return null;  
        	}
        }
        
        // Reached after OK, after validation that produced no counted errors, or when validation
        // is skipped.
        sao.saveSettings();  //save settings so set up same upon next run		
		return sao;
	}
	
	/**
	 * Initialize and validate the storm analysis options data.<br>
	 * A dialog box will be shown to allow the user to make changes.
	 * @param parentControl Parent control.  Cab be null.  Used for positioning of dialog.
	 * @param showPatternOption help show HMR52 pattern option in run options selections.
	 * @param timezoneForDialog timezone to use to display header.  Can be null.
	 * @param logger 
	 * @return StormAnalysisOptions with basic options data. i.e. DAD Curves, angle of rotation, etc. <br>
	 * null if invalid formdata (unable to fix it)
	 */
	public StormAnalysisOptions createStormAnalysisOptions(Component parentControl, Logger logger, boolean showPatternOption, TimeZone timezoneForDialog)
	{
		logger = logger == null ? Logger.getLogger(this.getClass().getName()) : logger;
		
		// Starts from fresh options rather than a grid's stored config, so the dialog shows
		// whatever defaults StormAnalysisOptions provides.
		StormAnalysisOptions sao = new StormAnalysisOptions(getLogSourceId());
		// parentControl is cast to Window, so it must be a Window or null.
		StormAnalysisDialog dialog = new StormAnalysisDialog((Window) parentControl, true, sao, _mapPanel == null?null:_mapPanel.getMapPanelSettings().getBordersAndLayers(), _cc, showPatternOption, timezoneForDialog);
	    dialog.setLocationRelativeTo(parentControl);
    	dialog.setVisible(true);
        if(dialog.getExitOption() != JOptionPane.OK_OPTION)
        	return null;  //user cancelled so do not do anything
        
        sao.saveSettings();  //save settings so set up same upon next run		
		return sao;
	}

	

    /**
     * Dispatches on the run option: once builds a grid at one fixed centre and rotation, and
     * pattern runs the optimization search first.
     */
    public EllipticalGridDiscrete runAnalysis(Component parentComponent, StormAnalysisOptions sao, Logger logger) throws Exception
    {
    	if(sao.getRunOption() == StormAnalysisOptions.RunOption.once)
    		return runAnalysisOnce(sao, logger);
    	else if(sao.getRunOption() == StormAnalysisOptions.RunOption.pattern)
    		return runAnalysisPattern(parentComponent, sao, logger); 
    	
    	// Any other run option produces no grid.
    	return null;
    }
	
	/**
	 * Apply the specified storm analysis options to the provided tinGrid
	 * @param tinGrid tin based discrete grid to set up
	 * @param sao contains options in which to run the model
	 * @param errors list of errors encountered
	 * @param logger used to log data
	 * @return true for success.  
	 * @throws Exception
	 */
	public boolean runAnalysisAndUpdateGrid(EllipticalGridDiscrete tinGrid, StormAnalysisOptions sao, List<ErrorMessage> errors, Logger logger) throws Exception
	{
		logger = logger == null ? Logger.getLogger(this.getClass().getName()) : logger;

		// The analysis is rebuilt from the options' shapefile, but positions and angles below come
		// from the grid's existing metadata.
		StormAnalysis stormAnalysis = new StormAnalysis(getLogSourceId(), sao.getShapefile(), null, true, _cc, false, true);
		TinEllipseMetaDataHMR52 md = (TinEllipseMetaDataHMR52)tinGrid.getTINMetaData();

		// LatLonPoint takes longitude before latitude; these copies keep later edits from touching
		// the metadata's own points.
		ILatLonPoint pForDadCurves = new LatLonPoint(md.getDadCurveComputePointLL().getLon(), md.getDadCurveComputePointLL().getLat());
		ILatLonPoint pForStormCenter = new LatLonPoint(md.getCenterpointInLL().getLon(), md.getCenterpointInLL().getLat());
		double optimalStormAngleCC = md.getOptimalAngleCC();
		

		// When DAD curves must follow the storm centre and the grid has been moved away from the
		// DAD point, the cached DAD-dependent values are invalid. The DAD point is reset to the
		// centre, and the curves and 1:6 ratio are cleared so runAnalysisCommon recomputes them
		// for the new location.
		if(sao.getDadCurveOption() == StormAnalysisOptions.PositionOption.stormCenterPosition && !pForDadCurves.equals(pForStormCenter))
		{
			pForDadCurves = new LatLonPoint(pForStormCenter.getLon(), pForStormCenter.getLat());
			((TinEllipseMetaDataHMR52)tinGrid.getTINMetaData()).setDadCurveComputePointLL(new LatLonPoint(pForDadCurves.getLon(), pForDadCurves.getLat()));
			((TinEllipseMetaDataHMR52)tinGrid.getTINMetaData()).setDADCurves(null);
			((TinEllipseMetaDataHMR52)tinGrid.getTINMetaData()).setHyet1to6Ratio(Double.NaN);
			optimalStormAngleCC = Double.NaN;// this will get recomputed below if it's needed, else if it's a pre-supplied rotation angle, this angle shouldn't be used anyway in the following code
		}
		
		// A NaN angle means no optimal angle is stored or it was just invalidated; it is
		// recomputed as an azimuth at the DAD point, converted to counter-clockwise degrees and
		// stored, because runAnalysisCommon reads it from the metadata.
		if(Double.isNaN(optimalStormAngleCC))
		{
			optimalStormAngleCC = Degrees.AzimuthToCC(stormAnalysis.getOptimalStormAngleAzimuthForLocation(pForDadCurves));
			((TinEllipseMetaDataHMR52)tinGrid.getTINMetaData()).setOptimalAngleCC(optimalStormAngleCC);
		}
		
		String title = "HMR52 storm generated based on D-A-D curves at "+pForDadCurves.toString();
		if(stormAnalysis.getCachedShapefileGeometry() != null)
			title += " for shapefile "+stormAnalysis.getCachedShapefileGeometry().getShapefile().getMapName();
		tinGrid.getTINMetaData().setTitle(title);
		
		// runAnalysisCommon writes depths, time offsets, storm size and config straight into
		// tinGrid, so success needs no returned grid.
		if(runAnalysisCommon(tinGrid, sao, stormAnalysis, logger))
			return true;
		
		return false;
	}

	/**
	 * Create a storm grid from the specified storm analysis options, running the analysis once
	 * @param logger used to log data
	 * @return the analyzed grid, or null on failure.  
	 * @throws Exception
	 */
	private EllipticalGridDiscrete runAnalysisOnce(StormAnalysisOptions sao, Logger logger) throws Exception
	{
		logger = logger == null ? Logger.getLogger(this.getClass().getName()) : logger;

    	// All three start as NaN; hyet1To6Ratio is stored as NaN so runAnalysisCommon computes it
    	// when a sub-6-hour hyetograph is requested.
    	double optimalStormAngleCC = Double.NaN;
    	double requestedStormAngleCC = Double.NaN;
    	double hyet1To6Ratio = Double.NaN;
    	
		StormAnalysis stormAnalysis = new StormAnalysis(getLogSourceId(), sao.getShapefile(), null, true, _cc, false, true);

		// get location for user supplied dad curves, storm center, and/or based on Hyet 1-6 hour ratio
    	ILatLonPoint pForDadCurves, pForStormCenter;
    	// Three cases pick the points. An explicit DAD point is also the storm centre. DAD curves
    	// following the storm centre with an explicit run-once point use that point for both.
    	// Otherwise DAD curves use the basin centroid, and the centre is the explicit run-once
    	// point if given, else the centroid. For example, a basinAverage DAD option with an
    	// explicit run-once point of (-90, 35) gives the centroid for DAD curves and (-90, 35) as
    	// the centre.
    	if(sao.getDadCurveOption() == StormAnalysisOptions.PositionOption.explicit)
    	{
    		pForDadCurves = new LatLonPoint(sao.getDadCurveOptionLongitude(), sao.getDadCurveOptionLatitude());
    		pForStormCenter = pForDadCurves;
    	}
    	else if(sao.getDadCurveOption() == StormAnalysisOptions.PositionOption.stormCenterPosition && sao.getRunOnceOption() == StormAnalysisOptions.PositionOption.explicit)
    	{
    		pForDadCurves = new LatLonPoint(sao.getRunOnceLongitude(), sao.getRunOnceLatitude());
    		pForStormCenter = pForDadCurves;
    	}
    	else// use basin centroid for the DAD curves, even if point specified for run once
    	{
    		pForDadCurves = stormAnalysis.getCachedShapefileGeometry().getCentroid().getLatLon(_cc);
    		if(sao.getRunOnceOption() == StormAnalysisOptions.PositionOption.explicit)
    			pForStormCenter = new LatLonPoint(sao.getRunOnceLongitude(), sao.getRunOnceLatitude());
    		else
    			pForStormCenter = pForDadCurves;
    	}
		
		// Auto rotation aligns the storm with the basin's minimum-inertia axis; the cached axis is
		// valid only about the centroid, so an off-centroid centre gets a fresh inertia
		// calculation about that point.
		if(sao.isRunOnceAutoRotate())
		{
			// auto rotate along the minimum inertia axis of the shapefile
			if(stormAnalysis.getCachedShapefileGeometry().getCentroid().equals(pForStormCenter))
				requestedStormAngleCC = stormAnalysis.getCachedShapefileGeometry().getMinInertiaAxisAngleDegreesCC();
			else
			{
				List<PolygonUtil.InertiaData> inertiaData = PolygonUtil.getPolygonInertiaInfo(stormAnalysis.getCachedShapefileGeometry().getShapefile(), true, pForStormCenter, _cc);
				// Only the last entry of the inertia list is used for the angle.
				requestedStormAngleCC = inertiaData.get(inertiaData.size()-1).getMinAxisAngleCC();// use the last entry
			}
		}
		else
			requestedStormAngleCC = Degrees.AzimuthToCC(sao.getRunOnceRotationAzimuth());
		
		// always want to know azimuth in case of storm reduction
		optimalStormAngleCC = Degrees.AzimuthToCC(stormAnalysis.getOptimalStormAngleAzimuthForLocation(pForDadCurves));

    	// The centre is projected to XY because moveEllipticalStorm works in projected
    	// coordinates.
    	IXYPoint pForStormCenterXy = pForStormCenter.getXY(_cc);
		Point2D p2d = new Point2D.Double(pForStormCenterXy.getX(), pForStormCenterXy.getY());
		
		EllipticalGridDiscrete tinGrid = stormAnalysis.getEllipticalSkeletonGrid(72, false, pForStormCenter);
		TinEditor tinEditor = new TinEditor(tinGrid);
		// This move sets the grid's major-axis rotation, which runAnalysisCommon later reads back
		// through getMajorAxisRotationCC as the requested angle, so it must happen before that
		// call.
		StormAnalysis.moveEllipticalStorm(p2d, requestedStormAngleCC, tinEditor, _cc);
		String title = "HMR52 storm generated based on D-A-D curves at "+pForDadCurves.toString();
		if(stormAnalysis.getCachedShapefileGeometry() != null)
			title += " for shapefile "+stormAnalysis.getCachedShapefileGeometry().getShapefile().getMapName();
		tinGrid.getTINMetaData().setTitle(title);
		((TinEllipseMetaDataHMR52)tinGrid.getTINMetaData()).setDadCurveComputePointLL(new LatLonPoint(pForDadCurves.getLon(), pForDadCurves.getLat()));
		((TinEllipseMetaDataHMR52)tinGrid.getTINMetaData()).setStormSizeComputePointLL(new LatLonPoint(pForStormCenter.getLon(), pForStormCenter.getLat()));
		((TinEllipseMetaDataHMR52)tinGrid.getTINMetaData()).setAdjustedForAngle(sao.isRunOnceAdjDepthForRotation());
		((TinEllipseMetaDataHMR52)tinGrid.getTINMetaData()).setOptimalAngleCC(optimalStormAngleCC);
		((TinEllipseMetaDataHMR52)tinGrid.getTINMetaData()).setHyet1to6Ratio(hyet1To6Ratio);
		((TinEllipseMetaDataHMR52)tinGrid.getTINMetaData()).setDADCurves(null);
		// Storing the options' XML lets createStormAnalysisOptions rebuild these options later
		// from the grid alone.
		String configInfo = sao.getConfigDataAsString(false);
		((TinEllipseMetaDataHMR52)tinGrid.getTINMetaData()).setConfigInfo(configInfo);
		
		if(runAnalysisCommon(tinGrid, sao, stormAnalysis, logger))
			return tinGrid;
		
		return null;
	}

    /**
     * Fills an already positioned grid with HMR52 depths. It reads centre, DAD point and angles
     * from the metadata, then resolves the 1:6 ratio, DAD curves and storm size, and builds 6-hour
     * or finer incremental depths per isohyet. It writes time offsets, depth values, dates, size
     * and config back into the metadata, logging tables along the way. It returns true on
     * completion and throws if curve subdivision reports a SEVERE error.
     */
    public boolean runAnalysisCommon(EllipticalGridDiscrete tinGrid, StormAnalysisOptions sao, StormAnalysis stormAnalysis, Logger logger) throws Exception
    {
    	logger = logger == null ? Logger.getLogger(this.getClass().getName()) : logger;
		
    	Level lowestLogLevel = null;

    	// Finds the most verbose level any handler in the logger chain will publish, starting from
    	// SEVERE. Later table-building is skipped when no handler would print it; for example, one
    	// parent handler at FINE lowers this to FINE, so both the INFO and FINE tables are built.
    	if(lowestLogLevel == null)
		{
			Logger curLogger = logger;
			lowestLogLevel = Level.SEVERE;
			do
			{
				for(Handler h : curLogger.getHandlers())
				{
					if(h.getLevel().intValue() < lowestLogLevel.intValue())
						lowestLogLevel = h.getLevel();
				}
				// The walk follows parents only while each logger forwards to them, and ends at
				// the root, whose parent is null.
				if(curLogger.getUseParentHandlers())
					curLogger = curLogger.getParent();
				else
					curLogger = null;
			}while(curLogger != null);
		}


    	
    	logger.log(Level.INFO, _printDivider);
    	logger.log(Level.INFO, _printDivider);
    	logger.log(Level.INFO, _printDivider);
    	new StringBuilder();
		if(stormAnalysis.getCachedShapefileGeometry() != null)
    		logger.log(Level.INFO, stormAnalysis.getCachedShapefileGeometry().toString());
    	
		TinEllipseMetaDataHMR52 md = (TinEllipseMetaDataHMR52)tinGrid.getTINMetaData();
		ILatLonPoint pForDadCurves = new LatLonPoint(md.getDadCurveComputePointLL().getLon(), md.getDadCurveComputePointLL().getLat());
		ILatLonPoint pForStormCenter = new LatLonPoint(md.getCenterpointInLL().getLon(), md.getCenterpointInLL().getLat());
		double optimalStormAngleCC = md.getOptimalAngleCC();
		double requestedStormAngleCC = md.getMajorAxisRotationCC();// this should hold the last rotation angle, either auto rotate or what came in for run once
		
		// normalize requestedStormAngleCC into the 180 to 360 degree range
    	while(requestedStormAngleCC < 180.0)
    		requestedStormAngleCC += 180.0;
    	while(requestedStormAngleCC > 360.0)
    		requestedStormAngleCC -= 180.0;
    	
    	// With depth adjustment for rotation on, the reduction uses the actual angle; otherwise
    	// the optimal angle is passed as both the optimal and reduction angle below.
    	double stormReductionAngleCC = (sao.isRunOnceAdjDepthForRotation())?requestedStormAngleCC:optimalStormAngleCC;
    	double hyet1To6Ratio = md.getHyet1to6Ratio();
    	double stormSize = Double.NaN;
    	BasinComps basinComps = new BasinComps();
		double[] baseIncrementalPrecipValues = null;		
		double angleReductionRatio;
		
		logger.log(Level.INFO, "\rLocation to use for Depth-Area_Duration curves, optimal storm angle, and 1:6 hour hyetograph ratio: "+pForDadCurves.toString());
		logger.log(Level.INFO, "\rStorm center for this computation: "+pForStormCenter.toString());
		
		// compute needed hyet 1-6 hour ratio
		if(sao.isHyetWantSub6Distribution() && Double.isNaN(hyet1To6Ratio))
		{
			if(sao.getHyetRatio1To6Option() == StormAnalysisOptions.PositionOption.explicit)
				hyet1To6Ratio = sao.getHyetRatio1To6Value();
			else
				hyet1To6Ratio = stormAnalysis.get1To6HrHyetographRatio(pForDadCurves);
			logger.log(Level.INFO, "\r1:6 hour hyetograph ratio: "+String.format("%.4f", hyet1To6Ratio));
		}
		logger.log(Level.INFO, "\rOptimal storm angle for this location: "+String.format("%.1f", Degrees.CCToAzimuth(optimalStormAngleCC))+" degrees (measured CW from north)");
		logger.log(Level.INFO, "\rAngle for this computation: "+String.format("%.1f", Degrees.CCToAzimuth(requestedStormAngleCC))+" degrees (measured CW from north)");
		if(!sao.isRunOnceAdjDepthForRotation())
			logger.log(Level.INFO, "\rPrecipitation values WILL NOT be reduced for storm angle.");

		//Convert the distribution to an ordinal ordering
		int[] distribution6HrOneBased = sao.getHyet6OrdinalOrder();
		if(distribution6HrOneBased == null)
			distribution6HrOneBased = new PatternDef().getOrdinalOrdering();
		logger.log(Level.INFO, "\rHyetograph ordinal order to be applied: "+((sao.getHyet6Distribution() == null)?"HMR52 standard":sao.getHyet6Distribution())+".  Values: "+Arrays.toString(distribution6HrOneBased));
		int[] ordinalOrder = stormAnalysis.convert6HrDistributionToX(distribution6HrOneBased, 21600000L, false);

		// get the DAD curves to use
		TreeMap<Long, TreeMap<Double, Double>> dadCurvesRaw = md.getDADCurves();
		if(dadCurvesRaw == null)
		{
			if(sao.getDadCurveOption() == StormAnalysisOptions.PositionOption.basinAverage)
				dadCurvesRaw = stormAnalysis.computeRawDADCurvesForShapefile();
			else if(sao.getDadCurveOption() == StormAnalysisOptions.PositionOption.userOverride)
				dadCurvesRaw = sao.getDADCurveOverride();
			else //Explicit or None specified
				dadCurvesRaw = stormAnalysis.computeRawDADCurvesForPoint(pForDadCurves);
			((TinEllipseMetaDataHMR52)tinGrid.getTINMetaData()).setDADCurves(dadCurvesRaw);
		}
		
		// The comparison tables are built only when some handler publishes INFO.
		if(Level.INFO.intValue() >= lowestLogLevel.intValue())
		{
			if(sao.getDadCurveOption() == StormAnalysisOptions.PositionOption.userOverride)
			{
				String label = "                      INPUT DEPTHS (OVERRIDES HMR 51 MAPS)";
				logger.log(Level.INFO, formatDADCurve(dadCurvesRaw, label));
				
				//Output the data for centroid PMP 
				TreeMap<Long, TreeMap<Double, Double>> dadCurvesAtCentroid = sao.getDADCurveAtCentroid();
				if(dadCurvesAtCentroid == null)
				{
					//Get DAD curves at centroid
					CachedShapefileGeometry sfg = new CachedShapefileGeometry(sao.getShapefile(), _cc, null);
					ILatLonPoint llpnt = sfg.getCentroid().getLatLon(_cc);
					StormAnalysis sa = new StormAnalysis(getLogSourceId(), sao.getShapefile(), null, true, _cc, false, true);
					dadCurvesAtCentroid = sa.computeRawDADCurvesForPoint(llpnt);
					sao.setDADCurveAtCentroid(dadCurvesAtCentroid);
				}
				
				label = " PMP DEPTHS AT CENTROID FROM HMR 51 MAPS. FOR COMPARISON ONLY. NOT USED";
				logger.log(Level.INFO, formatDADCurve(dadCurvesAtCentroid, label));
				
				//Now, to help us out, let's find the delta between two sets of curves
				//Handle case where slight differences in some durations and area values.
				boolean printDelta = true;
				// A per-duration copy is edited in place below, so the cached centroid curves in
				// the options stay unchanged.
				TreeMap<Long, TreeMap<Double, Double>> dadCurveDelta = new TreeMap<>();
				for(Map.Entry<Long, TreeMap<Double, Double>> entry : dadCurvesAtCentroid.entrySet())
					dadCurveDelta.put(entry.getKey(), new TreeMap<>(entry.getValue()));

				//We will base our curves off of the user curve series
				dadCurvesAtCentroid = null;
				
				// For each centroid duration and area, the matching user depth is looked up; an
				// area missing from the user curve takes the nearer neighbouring area, with ties
				// going to the larger one. For example, a centroid area of 10 with user areas 5
				// and 20 uses 5. A missing duration, or an area with no user area at or above it,
				// drops the whole delta table.
				for(Map.Entry<Long, TreeMap<Double, Double>> deltaCurve : dadCurveDelta.entrySet() )
				{
					TreeMap<Double, Double> deltaDACurve = deltaCurve.getValue();
					TreeMap<Double, Double> rawDACurve = dadCurvesRaw.get(deltaCurve.getKey());
					if(rawDACurve == null)
					{
						printDelta = false;
						break;//This duration not in user curves
					}
					for(Map.Entry<Double, Double> deltaEntry : deltaDACurve.entrySet())
					{
						Double rawDepth = rawDACurve.get(deltaEntry.getKey());
						if(rawDepth == null)
						{
							Double floorKey = rawDACurve.floorKey(deltaEntry.getKey());
							Double ceilingKey = rawDACurve.ceilingKey(deltaEntry.getKey());
							
							if(floorKey!= null)
							{
								if(ceilingKey != null)
								{
									if(Math.abs(deltaEntry.getKey()-floorKey) < Math.abs(deltaEntry.getKey()-ceilingKey))
										rawDepth = rawDACurve.get(floorKey);
									else
										rawDepth = rawDACurve.get(ceilingKey);
								}
							}
							else if(ceilingKey != null)
								rawDepth = rawDACurve.get(ceilingKey);
						}
						if(rawDepth == null)
						{
							printDelta = false;
							break;//This data not in hmr 51
						}
						deltaEntry.setValue(rawDepth - deltaEntry.getValue());//Delta = UserEntered - PMP at Centriod
					}
					if(!printDelta)
						break;
				}
				if(printDelta)
				{
					label = "       DAD INPUT CURVE - PMP DEPTHS AT CENTROID FROM HMR 51 MAPS";
					logger.log(Level.INFO, formatDADCurve(dadCurveDelta, label));
				}
			}
			else
			{
				String label = "                            PMP DEPTHS FROM HMR 51";
				logger.log(Level.INFO, formatDADCurve(dadCurvesRaw, label));
			}
		}

		
		// Smoothed curves drive storm sizing and depths from here on; the raw curves are kept only
		// for the tables above.
		TreeMap<Long, TreeMap<Double, Double>> dadCurvesSmoothed = stormAnalysis.smoothRawDADCurves(dadCurvesRaw, true);
		if(Level.FINE.intValue() >= lowestLogLevel.intValue())
		{
			String label;
			if(sao.getDadCurveOption() == StormAnalysisOptions.PositionOption.userOverride)
				label = "           INPUT DEPTHS - OVERRIDES HMR 51 MAPS (SMOOTHED CURVES)";
			else
				label = "                  PMP DEPTHS FROM HMR 51 (SMOOTHED CURVES)";
			logger.log(Level.FINE, formatDADCurve(dadCurvesSmoothed, label));
		}

		// get/compute storm size
		if(sao.getStormSizeOption() == StormAnalysisOptions.PositionOption.explicit)
		{
			stormSize = sao.getStormSizeArea();
			logger.log(Level.INFO, "\rStorm size (specified explicitly): "+String.format("%.0f", stormSize)+" sq. miles");
		}
		else
		{
			TreeMap<Double, StormSizeOptimizationResults> nomographArea_resultantDepth = new TreeMap<>();
			TreeMap<Double, StormSizeOptimizationResults> nomographArea_resultantDepthSmoothed = new TreeMap<>();
			stormSize = stormAnalysis.getOptimalStormAreaForBasinFileAndTINLocation(
					dadCurvesSmoothed, tinGrid, Degrees.CCToAzimuth(optimalStormAngleCC), Degrees.CCToAzimuth(stormReductionAngleCC),
					sao.getStormSizeTimeIntervalsToUse(), sao.isStormSizeForceEntireCurve(), false,
					nomographArea_resultantDepth, nomographArea_resultantDepthSmoothed, basinComps, _mapPanel);
			if(Level.INFO.intValue() >= lowestLogLevel.intValue())
				logger.log(Level.INFO, formatStormOptimizationData(nomographArea_resultantDepth, nomographArea_resultantDepthSmoothed, true, sao, stormSize, requestedStormAngleCC, optimalStormAngleCC, pForStormCenter));
		}

		// create base incremental PMS depth curve
		baseIncrementalPrecipValues = stormAnalysis.getBaseIncrementalDepthCurveForAreaAndLocation(dadCurvesSmoothed, stormSize, false);

		// compute storm volume
		angleReductionRatio = stormAnalysis.computeStormReduction(Degrees.CCToAzimuth(optimalStormAngleCC), Degrees.CCToAzimuth(stormReductionAngleCC), stormSize);
		double totalStormVolume = stormAnalysis.computeStormVolumeForNomographArea(baseIncrementalPrecipValues, stormSize, angleReductionRatio, tinGrid, basinComps, sao.getStormSizeTimeIntervalsToUse(), null, _mapPanel);  // compute storm vol based on total precip results
		// Converted with 640 acres per square mile and 12 inches per foot, the same factor the
		// optimization table uses for its AC-FT column.
		totalStormVolume = totalStormVolume * 640.0 / 12.0;

		//Create 6 hour increment isolines
		TreeMap<Isohyet, double[]> sixHourIntervalIsolines = stormAnalysis.create6HrIncrementalPrecipCurvesForIsohyetsFromNomographs(baseIncrementalPrecipValues, stormSize, angleReductionRatio);
		TreeMap<Isohyet, double[]> isolinesToUse = sixHourIntervalIsolines;
		if(Level.INFO.intValue() >= lowestLogLevel.intValue())
			logger.log(Level.INFO, formatPMSCurve(isolinesToUse, true, sao, stormSize, requestedStormAngleCC, optimalStormAngleCC, pForStormCenter));

		//Do we want intervals of less than 6 hours?
		if(sao.isHyetWantSub6Distribution() && sao.getHyetSub6IntervalMs() < 6L*DURATIONCHOICES.Hours.getMilliseconds())
		{
			long hyetInterval = sao.getHyetSub6IntervalMs();

			//Get smoothed cumulative duration curves.
			//Validate sub6HrPeriodsToSubdivide
			List<ErrorMessage> errors = new ArrayList<>();
			TreeMap<Isohyet, TreeMap<Long, Double>> smoothedCumulativeDurationCurves = stormAnalysis.createSmoothedCumulativeDurationCurveForIsohyets(sixHourIntervalIsolines, stormSize, hyet1To6Ratio,
					sao.getHyetSub6PeriodsToSubdivide(),hyetInterval, true, errors);

			// Every message is logged first, then the last one at SEVERE or above is thrown,
			// stopping the run before the grid is changed.
			int errorToThrow = -1;
			for(int i = 0; i < errors.size(); i++)
			{
				ErrorMessage error = errors.get(i);
				logger.log(error.getLevel(), error.getMessage());
				if(error.getLevel().intValue() >= Level.SEVERE.intValue())
					errorToThrow = i;
			}
			if(errorToThrow >= 0)
				throw new Exception(errors.get(errorToThrow).getMessage());

			// The depth-duration table samples cumulative depth at fixed durations from 5 minutes
			// to 72 hours, and is built only when an INFO handler would print it.
			if(Level.INFO.intValue() >= lowestLogLevel.intValue())//only fetch/convert if used
			{
				TreeMap<Isohyet, double[]> cumCurvesAtIntervals = new TreeMap<>();
				long[] durations = new long[]{
						5L * DURATIONCHOICES.Minutes.getMilliseconds(),
						10L * DURATIONCHOICES.Minutes.getMilliseconds(),
						15L * DURATIONCHOICES.Minutes.getMilliseconds(),
						30L * DURATIONCHOICES.Minutes.getMilliseconds(),
						1L * DURATIONCHOICES.Hours.getMilliseconds(),
						2L * DURATIONCHOICES.Hours.getMilliseconds(),
						3L * DURATIONCHOICES.Hours.getMilliseconds(),
						6L * DURATIONCHOICES.Hours.getMilliseconds(),
						12L * DURATIONCHOICES.Hours.getMilliseconds(),
						18L * DURATIONCHOICES.Hours.getMilliseconds(),
						24L * DURATIONCHOICES.Hours.getMilliseconds(),
						30L * DURATIONCHOICES.Hours.getMilliseconds(),
						36L * DURATIONCHOICES.Hours.getMilliseconds(),
						42L * DURATIONCHOICES.Hours.getMilliseconds(),
						48L * DURATIONCHOICES.Hours.getMilliseconds(),
						54L * DURATIONCHOICES.Hours.getMilliseconds(),
						60L * DURATIONCHOICES.Hours.getMilliseconds(),
						66L * DURATIONCHOICES.Hours.getMilliseconds(),
						72L * DURATIONCHOICES.Hours.getMilliseconds(),
				};
				for(Map.Entry<Isohyet, TreeMap<Long, Double>> entry : smoothedCumulativeDurationCurves.entrySet())
				{
					double[] d = stormAnalysis.cumulativeDepthFromCumulativeDurationDepthCurve(entry.getValue(), durations);
					cumCurvesAtIntervals.put(entry.getKey(), d);
				}

				// Values are rounded to four decimal places for the logged table.
				stormAnalysis.roundIsohyetValues(cumCurvesAtIntervals, 4);
				logger.log(Level.INFO, formatIsohyetDeptDurationTable(cumCurvesAtIntervals, durations, true, sao.getHyetSub6IntervalMs(), hyet1To6Ratio));
			}

			// Finer incremental curves replace the 6-hour ones and are rounded to four places
			// before ordering.
			TreeMap<Isohyet, double[]> subSixHourIntervalIsolines = stormAnalysis.createSub6HrIncrementalPrecipCurvesForIsohyets(smoothedCumulativeDurationCurves, sao.getHyetSub6IntervalMs());
			stormAnalysis.roundIsohyetValues(subSixHourIntervalIsolines, 4);
			isolinesToUse = subSixHourIntervalIsolines;

			//Create ordinal ordering for sub 6 hr
			//Distribute the timeSlices
			ordinalOrder = stormAnalysis.convert6HrDistributionToX(distribution6HrOneBased, sao.getHyetSub6IntervalMs(), false);
		}

		// Rearranges each isohyet's increments into the hyetograph order chosen above.
		stormAnalysis.reOrderIsohyetOrdinals(isolinesToUse, ordinalOrder);

	//Set the output to the TIN
		//Create time offsets
		long[] timeOffsets = new long[isolinesToUse.firstEntry().getValue().length+1];//One longer than isoline list so can subtract one ago and have all make sense
		long offset = 259200000L/(timeOffsets.length-1);// 72 hours spread over the intervals
		for(int i = 0; i < timeOffsets.length; i++)
		{
			timeOffsets[i] = i*offset;
		}


		// Rows follow Isohyet declaration order, and each row holds one value per interval.
		double[][] values = new double[Isohyet.values().length][timeOffsets.length-1];
		for(int i = 0; i < Isohyet.values().length; i++)
		{
			double[] val = isolinesToUse.get(Isohyet.values()[i]);
			for(int j = 0; j < val.length; j++)
				values[i][j] = val[j];
		}

		//Set the values in the TIN
		tinGrid.getTINMetaData().setEllipseValuesDiscrete(timeOffsets, values);
		tinGrid.getTINMetaData().setImageBegTime(sao.getOutputPmpStartDate());
		tinGrid.getTINMetaData().setImageEndTime(new Date(tinGrid.getTINMetaData().getImageBegTime().getTime()+offset*(timeOffsets.length-1)));
		((TinEllipseMetaDataHMR52)tinGrid.getTINMetaData()).setStormSize(stormSize);
		((TinEllipseMetaDataHMR52)tinGrid.getTINMetaData()).setHyet1to6Ratio(hyet1To6Ratio);
		// Config is rewritten after the run, so the stored XML reflects the options actually used.
		String configInfo = sao.getConfigDataAsString(false);
		((TinEllipseMetaDataHMR52)tinGrid.getTINMetaData()).setConfigInfo(configInfo);

		return true;
    }
    
    /**
     * Runs the pattern search in a modal progress dialog, then rebuilds a grid at the best
     * result's centre and rotation. Results are sorted best first, so only the first entry is
     * used. Cancellation, an empty result list or a failed common run returns null.
     */
    private EllipticalGridDiscrete runAnalysisPattern(Component pc, StormAnalysisOptions sao, Logger logger) throws Exception
    {
		StormAnalysisPatternTaskController saptc = new StormAnalysisPatternTaskController(sao, _cc, logger);
		ProgressDialog pd = new ProgressDialog(null, true);
		pd.setLocationRelativeTo(pc);
		pd.setTitle("HMR52 optimization search");
		pd.setNewTask(saptc);
		pd.setVisible(true);
		if(!pd.wasCancelled())
		{
			List<StormAnalysisPatternTaskController.SearchResults> finalResultsSortedDesc = saptc.getFinalResults();
			
	    	if(!finalResultsSortedDesc.isEmpty())
	    	{
	    		StormAnalysis stormAnalysis = new StormAnalysis(getLogSourceId(), sao.getShapefile(), null, true, _cc, false, true);
	    		
	    		// get location for user supplied dad curves, 
		    	ILatLonPoint pForDadCurves;
		    	// Same DAD point rules as a single run, except that the storm centre comes from
		    	// the search result rather than the options.
		    	if(sao.getDadCurveOption() == StormAnalysisOptions.PositionOption.explicit)
		    		pForDadCurves = new LatLonPoint(sao.getDadCurveOptionLongitude(), sao.getDadCurveOptionLatitude());
		    	else if(sao.getDadCurveOption() == StormAnalysisOptions.PositionOption.stormCenterPosition && sao.getRunOnceOption() == StormAnalysisOptions.PositionOption.explicit)
		    		pForDadCurves = new LatLonPoint(sao.getRunOnceLongitude(), sao.getRunOnceLatitude());
		    	else// use basin centroid
		    		pForDadCurves = stormAnalysis.getCachedShapefileGeometry().getCentroid().getLatLon(_cc);
				double optimalStormAngleCC = Degrees.AzimuthToCC(stormAnalysis.getOptimalStormAngleAzimuthForLocation(pForDadCurves));
    		
	    		//use the rotation and center of the best search result
	    		double requestedStormAngleCC = Degrees.AzimuthToCC(finalResultsSortedDesc.get(0)._angleAzimuth);
	    		ILatLonPoint pForStormCenterLL = finalResultsSortedDesc.get(0)._centerPoint;
	    		IXYPoint pForStormCenterXy = pForStormCenterLL.getXY(_cc);
	    		
	    		Point2D p2d = new Point2D.Double(pForStormCenterXy.getX(), pForStormCenterXy.getY());
	    		
	    		EllipticalGridDiscrete tinGrid = stormAnalysis.getEllipticalSkeletonGrid(72, false, pForStormCenterLL);
	    		TinEditor tinEditor = new TinEditor(tinGrid);
	    		// The move sets the rotation that runAnalysisCommon reads back as the requested
	    		// angle.
	    		StormAnalysis.moveEllipticalStorm(p2d, requestedStormAngleCC, tinEditor, _cc);
	    		String title = "HMR52 storm generated based on D-A-D curves at "+pForDadCurves.toString();
	    		if(stormAnalysis.getCachedShapefileGeometry() != null)
	    			title += " for shapefile "+stormAnalysis.getCachedShapefileGeometry().getShapefile().getMapName();
	    		tinGrid.getTINMetaData().setTitle(title);
	    		((TinEllipseMetaDataHMR52)tinGrid.getTINMetaData()).setDadCurveComputePointLL(new LatLonPoint(pForDadCurves.getLon(), pForDadCurves.getLat()));
	    		((TinEllipseMetaDataHMR52)tinGrid.getTINMetaData()).setStormSizeComputePointLL(new LatLonPoint(pForStormCenterLL.getLon(), pForStormCenterLL.getLat()));
	    		((TinEllipseMetaDataHMR52)tinGrid.getTINMetaData()).setAdjustedForAngle(sao.isRunOnceAdjDepthForRotation());
	    		((TinEllipseMetaDataHMR52)tinGrid.getTINMetaData()).setOptimalAngleCC(optimalStormAngleCC);
	    		((TinEllipseMetaDataHMR52)tinGrid.getTINMetaData()).setHyet1to6Ratio(Double.NaN);
	    		((TinEllipseMetaDataHMR52)tinGrid.getTINMetaData()).setDADCurves(null);
	    		String configInfo = sao.getConfigDataAsString(false);
	    		((TinEllipseMetaDataHMR52)tinGrid.getTINMetaData()).setConfigInfo(configInfo);
	    		
	    		if(runAnalysisCommon(tinGrid, sao, stormAnalysis, logger))
	    		{
	    			((TinEllipseMetaDataHMR52)tinGrid.getTINMetaData()).setRunPatternResults(finalResultsSortedDesc);
	    			return tinGrid;
	    		}
	    	}
		}
		return null;
    }

	/**
	 * Uses the map panel's descriptive name as the log source when a panel exists, otherwise a new
	 * LogSourceIdentifier.
	 */
	private LogSourceIdentifier getLogSourceId()
	{
		if(_mapPanel != null)
			return _mapPanel.getMapPanelSettings().getDescriptiveName();
		return new LogSourceIdentifier();
	}


	
	
	//====================================================================================
	private class GridSearchPatternInfo
	{
		int x, y;
	}

	
    /**
     * Builds the storm-size optimization table with one row per trial area: reduction coefficient,
     * volume in acre-feet and total precipitation per isohyet. The row whose result equals the one
     * at the chosen size is starred. When the chosen size is not itself a trial area, an extra
     * starred line from the smoothed results follows the largest trial area below it. For example,
     * trials 100, 200 and 300 with a chosen size of 250 put that line after the 200 row.
     */
    private String formatStormOptimizationData(
    		TreeMap<Double, StormSizeOptimizationResults> nomographArea_resultantDepth,
			TreeMap<Double, StormSizeOptimizationResults> nomographArea_resultantDepthSmoothed,
			boolean includeHeader,
			StormAnalysisOptions sao, double stormSize, double requestedStormAngleCC, double optimalStormAngleCC, ILatLonPoint pForStormCenter)
    {
    	// Capacity is only a size estimate of about 132 characters per row plus header space; the
    	// builder grows as needed.
    	StringBuilder sb = new StringBuilder(nomographArea_resultantDepth.size()*132+1024);
    	if(includeHeader)
    	{
    		sb.append(_lineSep).append("                                            ISOHYETAL STORM TOTAL PRECIP FOR STORM SIZE WITH ROTATION AND NOMOGRAPH ADJUSTMENTS FOR ").append(sao.getShapefile().getMapName()).append(_lineSep);
    		sb.append("                                                         ORIENTATION = ").append(String.format("%.2f", Degrees.CCToAzimuth(requestedStormAngleCC))).append(",   PREFERRED ORIENTATION = ").append(String.format("%.2f", Degrees.CCToAzimuth(optimalStormAngleCC))).append(" DEGREES CW FROM NORTH").append(_lineSep);
    		sb.append("                                                                  STORM CENTER COORDINATES ").append(pForStormCenter.toString().toUpperCase()).append(_lineSep);
    	}
    	sb.append(_lineSep).append("    STORM      ANGLE       TOTAL ").append(_lineSep);
    	sb.append("     SIZE    REDUCTION    VOLUME                                           ISOHYETAL STORM TOTAL PRECIP FOR STORM SIZE WITH ROTATION AND NOMOGRAPH ADJUSTMENTS").append(_lineSep);
    	sb.append("   (SQ MI)     COEFF      (AC-FT)      ");
    	for(Isohyet i : Isohyet.values())
    	{
    		sb.append("       ").append(i.name());
    	}
    	sb.append(_lineSep);
    	
    	StormSizeOptimizationResults optimalStorm = nomographArea_resultantDepthSmoothed.get(stormSize);
    	Entry<Double, StormSizeOptimizationResults> floorEntry = nomographArea_resultantDepth.floorEntry(stormSize);
    	StormSizeOptimizationResults matchingEntry = nomographArea_resultantDepth.get(stormSize);
    	
    	for(Entry<Double, StormSizeOptimizationResults> areaKey : nomographArea_resultantDepth.entrySet())
    	{
    		sb.append(areaKey.getValue().equals(matchingEntry)?"*":" ");
    		sb.append(String.format("%10.2f", areaKey.getKey())).append(String.format("%10.3f", areaKey.getValue().getAngleReductionRatio()));
    		sb.append(String.format("%14.0f", areaKey.getValue().getStormVolume()*640.0/12.0)).append("   :  ");
    		for(Isohyet i : Isohyet.values())
    		{
    	    	double precip72 = areaKey.getValue().getTotalPrecipResults().get(i);
    	    	sb.append(String.format("%8.2f", precip72));
    		}
    		sb.append(_lineSep);

    		if(matchingEntry == null && areaKey.equals(floorEntry))
        	{
        		sb.append("*").append(String.format("%10.2f", optimalStorm.getAreaSqMi())).append("          ").append(String.format("%14.0f", optimalStorm.getStormVolume()*640.0/12.0)).append("       COMPUTED OPTIMAL STORM SIZE").append(_lineSep);
        	}
    	}
    	
    	return sb.toString();
    }

    private String formatDADCurve(TreeMap<Long, TreeMap<Double, Double>> dadCurves, String title)
    {
    	// Builds a DAD table with one column per duration in hours and one row per area across all
    	// durations, ascending. A duration with no depth at a row's area adds nothing to that row,
    	// so its later values shift left.
    	StringBuilder sb = new StringBuilder(dadCurves.size()*dadCurves.firstEntry().getValue().size()*15+1024);
    	if(title != null)
    		sb.append(_lineSep).append(title).append(_lineSep);
    		
    	sb.append(_lineSep).append("       AREA                            DURATION").append(_lineSep);
    	sb.append("     (SQ. MI.)   ");
    	for(Entry<Long, TreeMap<Double, Double>> durationSet : dadCurves.entrySet())
    	{
    		// Durations are stored in milliseconds; dividing by 3600000 gives whole hours, so
    		// 21600000 prints as 6.
    		long hr = durationSet.getKey() / 3600000L;
    		sb.append(String.format("%7d", hr)).append("-HR");
    	}
    	
    	sb.append(_lineSep);
    	
    	// The TreeSet merges areas from every duration and keeps them ascending, so each area gets
    	// one row.
    	Set<Double> areas = new TreeSet<>();//Get all areas in the curve
    	for(Entry<Long, TreeMap<Double, Double>> durationSet : dadCurves.entrySet())
    	{
    		boolean first = true;
    		for(Entry<Double,Double> areaDepth : durationSet.getValue().entrySet())
    		{
    			if(!areas.contains(areaDepth.getKey()))
    				areas.add(areaDepth.getKey());
    		}
    	}
    	
    	for(Double area : areas)
    	{
    		sb.append(String.format("%12.0f     ", area));
    		for(Entry<Long, TreeMap<Double, Double>> durationSet : dadCurves.entrySet())
			{
    			Double depth = durationSet.getValue().get(area);
    			if(depth != null)
    			{
    				sb.append(String.format("%10.2f", depth));
    			}
			}
    		sb.append(_lineSep);
    	}
    	
    	return sb.toString();
    }
    
    /**
     * Builds the PMS table with one row per isohyet, giving its area and incremental depths per
     * interval. The interval length is 72 hours divided by the number of values, and the header
     * names it in the largest whole unit getLargestIntegralDuration returns. For example, 12
     * values give 21600000 ms per interval.
     */
    private String formatPMSCurve(TreeMap<Isohyet, double[]> pmsCurves, boolean includeHeader, StormAnalysisOptions sao, double stormSize, double requestedStormAngleCC, double optimalStormAngleCC, ILatLonPoint pForStormCenter)
    {
    	StringBuilder sb = new StringBuilder(pmsCurves.size()*pmsCurves.firstEntry().getValue().length*15+1024);

    	if(includeHeader)
    	{
    		sb.append(_lineSep).append("                                          PROBABLE MAXIMUM STORM FOR ").append(sao.getShapefile().getMapName()).append(_lineSep);
    		sb.append("                   STORM AREA = ").append(String.format("%.0f", stormSize)).append(" SQ. MI.,   ORIENTATION = ").append(String.format("%.2f", Degrees.CCToAzimuth(requestedStormAngleCC))).append(",   PREFERRED ORIENTATION = ").append(String.format("%.2f", Degrees.CCToAzimuth(optimalStormAngleCC))).append(_lineSep);
    		sb.append("                                  STORM CENTER COORDINATES ").append(pForStormCenter.toString().toUpperCase()).append(_lineSep);
    	}
    	
    	long timeMsPerInterval = 259200000L/pmsCurves.firstEntry().getValue().length;// 72 hours spread over the intervals
    	DURATIONCHOICES durTimeFrame = DURATIONCHOICES.getLargestIntegralDuration(timeMsPerInterval);
    	// Number of whole units in one interval, printed before the unit name in the header.
    	long intervals = timeMsPerInterval/durTimeFrame.getMilliseconds();
    	sb.append(" ISOHYET").append(_lineSep);
    	sb.append("   AREA                                         DEPTHS (INCHES) FOR ").append(intervals).append("-").append(durTimeFrame.toString().toUpperCase()).append(" INCREMENTS OF PMS").append(_lineSep);
    	sb.append(" (SQ.MI.)           ");
    	// Column headings number the intervals from 1; the first isohyet's array length sets the
    	// column count.
    	for(int i = 0; i < pmsCurves.firstEntry().getValue().length; i++)
    		sb.append(String.format("%8d",i+1));//Interval numbers
    	sb.append(_lineSep);
    	
    	for(java.util.Map.Entry<Isohyet, double[]> isohyet : pmsCurves.entrySet())
    	{
    		sb.append(isohyet.getKey().toString()).append(String.format("%7.0f            ", isohyet.getKey().getArea()));
    		for(double d : isohyet.getValue())
    			sb.append(String.format("%8.2f", d));
    		sb.append(_lineSep);
    	}
    	
    	return sb.toString();
    }
    
    /**
     * Builds the depth-versus-duration table: a header with the time interval and the 1:6 ratio,
     * then one row per isohyet of cumulative depths at the given durations. A row whose value
     * count differs from the duration count prints an error line instead of values.
     */
    private String formatIsohyetDeptDurationTable(TreeMap<Isohyet, double[]> isolinesToUse, long[] timeIncrementsMs, boolean includeHeader, long hyetIntervalMs, double hyet1To6Ratio)
    {
    	StringBuilder sb = new StringBuilder(isolinesToUse.size()*isolinesToUse.firstEntry().getValue().length*15+1024);
    	// The interval is named in the largest whole unit; a count of one leaves the unit name
    	// singular.
    	DURATIONCHOICES durName = DURATIONCHOICES.getLargestIntegralDuration(hyetIntervalMs);
    	long durCount = hyetIntervalMs/durName.getMilliseconds();
    	String plural = durCount == 1?"":"s";
    	if(includeHeader)
    	{
    		sb.append(_lineSep).append(_lineSep);
    		sb.append("TIME INTERVAL = ").append(durCount).append(" ").append(durName.name().toUpperCase()).append(plural.toUpperCase()).append(_lineSep);
    		// The ratio is appended unformatted, so it prints with Java's default double text.
    		sb.append("1-HR TO 6-HR RATIO FOR ISOHYET A AT 20000 SQ. MI. = ").append(hyet1To6Ratio).append(_lineSep).append(_lineSep);
    		sb.append("                                                      DEPTH VS. DURATION").append(_lineSep).append(_lineSep);
    		sb.append(" ISOHYET ");
    		for(int i = 0; i < timeIncrementsMs.length; i++)
    		{
    			// Each column heading uses the largest whole unit for that duration, with its
    			// count and abbreviation.
    			durName = DURATIONCHOICES.getLargestIntegralDuration(timeIncrementsMs[i]);
    	    	durCount = timeIncrementsMs[i]/durName.getMilliseconds();
    	    	String s1 = String.format("%d%s", durCount, durName.getAbbreviation().toUpperCase());
    			sb.append(String.format("%8s", s1));
    		}
    		sb.append(_lineSep).append(_lineSep);
    	}

    	double[] avg = new double[timeIncrementsMs.length];
    	int[] countForAvg = new int[timeIncrementsMs.length];
    	for(java.util.Map.Entry<Isohyet, double[]> entry : isolinesToUse.entrySet())
    	{
    		sb.append("    ").append(entry.getKey().name()).append("    ");
    		// Values are printed only when the row's length matches the duration count; positive
    		// values are also summed per column along with a per-column count.
    		if(entry.getValue().length == timeIncrementsMs.length)
    		{
    			for(int i = 0; i < entry.getValue().length; i++)
    			{
    				double v = entry.getValue()[i];
    				sb.append(String.format("%8.2f", v));
    				if(v > 0)
    				{
    					avg[i] += v;
    					countForAvg[i]++;
    				}
    			}
    			sb.append(_lineSep);
    		}
    		else
    		{
    			sb.append("Error. Time increment count and depth count are out of sync.").append(_lineSep);
    		}
    	}

		sb.append(_lineSep);
    	return sb.toString();
    }
}
