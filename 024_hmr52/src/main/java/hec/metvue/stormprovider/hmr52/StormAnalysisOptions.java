package hec.metvue.stormprovider.hmr52;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.stormprovider.hmr52.io.TinEllipseMetaDataHMR52;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.util.FileHelper;

import java.awt.geom.Rectangle2D;
import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Holds the storm analysis settings and keeps them in sync with an HMR52 XML node. Setters mark
 * the object modified only when a value really changes, and saveSettings writes the node only when
 * the object is modified or a save is forced.
 */
public class StormAnalysisOptions {

    /**
     * An enumeration of the different options for setting the position of the
     * storm, or the DAD curve used - either because of pattern being "centered"
     * over the basin, or because of a user override on where the actual centroid
     * of the basin is.
     */
    public static enum PositionOption {
        basinCentroid,
        stormCenterPosition,
        explicit,
        followsDADCurve,
        basinAverage,
        userOverride
    }

    /**
     * An enumeration of the possible types of runs we will perform.
     */
    public static enum RunOption {
        once,
        pattern
    }

    /**
     * An enumeration of the possible ways we can limit a storm in a pattern run
     */
    public static enum RunPatternLimitStorm {
        stormCenter,
        isohyet
    }
    /**
     * The source of all messages.
     */
    private LogSourceIdentifier _source;

    //
    // Element names for the config XML nodes - all grouped together here so we can see them
    //
    private static final String SHAPEFILE = "shapefile";
    private static final String DADCURVEOPTION = "dadcurveoption";
    private static final String DADCURVEOVERRIDE = "dadcurveoverride";
    private static final String DADCURVEATCENTROID = "dadcurveatcentroid";
    private static final String DADCURVEOPTIONLONGITUDE = "dadcurveoptionlongitude";
    private static final String DADCURVEOPTIONLATITUDE = "dadcurveoptionlatitude";
    private static final String HYET6DISTRIBUTION = "hyet6distribution";
    private static final String HYET6PATTERN = "hyet6pattern";
    private static final String HYETWANTSUB6DISTRIBUTION = "hyetwantsub6distribution";
    private static final String HYETSUB6INTERVALMS = "hyetsub6intervalms";
    private static final String HYETSUB6PERIODSTOSUBDIVIDE = "hyetsub6periodstosubdivide";
    private static final String HYETRATIO1TO6OPTION = "hyetratio1to6option";
    private static final String HYETRATIO1TO6VALUE = "hyetratio1to6value";
    private static final String STORMSIZEOPTION = "stormsizeoption";
    private static final String STORMSIZEAREA = "stormsizearea";
    private static final String STORMSIZEFORCEENTIRECURVE = "stormsizeforceentirecurve";
    private static final String STORMSIZETIMEINTERVALSTOUSE = "stormsizetimeintervalstouse";
    private static final String RUNOPTION = "runoption";
    private static final String RUNONCEOPTION = "runonceoption";
    private static final String RUNONCELONGITUDE = "runoncelongitude";
    private static final String RUNONCELATITUDE = "runoncelatitude";
    private static final String RUNONCEAUTOROTATE = "runonceautorotate";
    private static final String RUNONCEROTATION = "runoncerotation";
    private static final String RUNONCEADJDEPTHFORROTATION = "runonceadjdepthforrotation";
    private static final String RUNPATTCPUCORERATIOTOUTILIZE = "runpattcoreratio";
    private static final String RUNPATTCONSTRAINLATLON = "runpattconstrainlatlon";
    private static final String RUNPATTLIMITLON1 = "runpattlimitlon1";
    private static final String RUNPATTLIMITLON2 = "runpattlimitlon2";
    private static final String RUNPATTLIMITLAT1 = "runpattlimitlat1";
    private static final String RUNPATTLIMITLAT2 = "runpattlimitlat2";
    private static final String RUNPATTLIMITSTORMOPTION = "runpattlimitstormoption";
    private static final String RUNPATTLIMITSTORMISOHYET = "runpattlimitstormisohyet";
    private static final String RUNPATTCONSTRAINROTATION = "runpattconstrainrotation";
    private static final String RUNPATTROTATIONCONSTRAINT1 = "runpattrotationconstraint1";
    private static final String RUNPATTROTATIONCONSTRAINT2 = "runpattrotationconstraint2";
    private static final String RUNPATTDISTBETWEENTRIALS = "runpattdistbetweentrials";
    private static final String RUNPATTDISTREQPRECISION = "runpattdistreqprecision";
    private static final String RUNPATTROTATIONBETWEENTRIALS = "runpattrotationbetweentrials";
    private static final String RUNPATTROTATIONREQPRECISION = "runpattrotationreqprecision";
    private static final String RUNPATTSAVELOCALMAXIMAS = "runpattsavelocalmaximas";
    private static final String RUNPATTSAVELIMITLOCALMAXIMACOUNT = "runpattsavelimitlocalmaximacount";
    private static final String RUNPATTSAVELOCALMAXIMACOUNT = "runpattsavelocalmaximacount";
    private static final String TINFILE = "tinfile";
    private static final String LOGTOFILE = "logtofile";
    private static final String LOGFILE = "logfile";
    private static final String LOGLEVEL = "loglevel";
    private static final String LOGFILEAPPEND = "logfileappend";
    private static final String LOGTOSCREEN = "logtoscreen";
    private static final String OUTPUTHYETPRESTORMORDINALS = "outputhyetprestormordinals";
    private static final String OUTPUTHYETPRESTORMDURATION = "outputhyetprestormduration";
    private static final String OUTPUTHYETPOSTSTORMORDINALS = "outputhyetpoststormordinals";
    private static final String OUTPUTHYETPOSTSTORMDURATION = "outputhyetpoststormduration";
    private static final String OUTPUTPMPRATIO = "outputpmpratio";
    private static final String OUTPUTPMPRATIORATIO = "outputpmpratioratio";
    private static final String OUTPUTPMPRATIOTIMESPANOFFSET = "outputpmpratiotimespanoffset";
    private static final String OUTPUTPMPSTARTDATE = "outputpmpstartdate";

    /**
     * The XML node containing our settings
     */
    private Element _rootNode = null;

    /**
     * A boolean to indicate we had modified settings that need to be saved.
     */
    private boolean _modified = false;

    /**
     * The shapefile
     */
    private IVectorDataReader _shapefile = null;

    /**
     * The position option to use for determining the DAD curve used at the
     * start of the storm.
     */
    private PositionOption _dadCurveOption = PositionOption.basinAverage;

    /**
     * An optional override for the DAD curve we use.
     */
    private TreeMap<Long, TreeMap<Double, Double>> _dadCurveOverride = null;

    /**
     * An optional override for the centroid DAD curve we use for the basin.
     */
    private TreeMap<Long, TreeMap<Double, Double>> _dadCurveAtCentroid = null;

    /**
     * The longitude of the basin centroid - we support adjusting for user override.
     */
    private double _dadCurveOptionLongitude = Double.NaN;

    /**
     * The latitude of the basin centroid - we support adjusting for user override.
     */
    private double _dadCurveOptionLatitude = Double.NaN;

    /**
     * The distribution type that the 6 hour hyetograph follows.
     */
    private String _hyet6Distribution = null;

    /**
     * The pattern that the 6 hour distrubution uses - relative ordinal location of
     * the 1 hour duration increments in the total 6 hour depth.
     */
    private int[] _hyet6OrdinalOrder = null;

    /**
     * A flag to indicate we want a sub6 distribution as well.
     */
    private boolean _hyetWantSub6Distribution = false;

    /**
     * The duration of the hyetograph we want for our sub 6 hour distribution.
     */
    private long _hyetSub6IntervalMs = 3600000L;

    /**
     * The number of 6 hour periods to subdivide.
     */
    private int _hyetSub6PeriodsToSubdivide = 4;

    /**
     * The method we use to apply RatioOf6 hourToTotalDuration distribution
     */
    private PositionOption _hyetRatio1To6Option = PositionOption.followsDADCurve;

    /**
     * The fraction of the total storm duration's depth represented by the highest ordinal 6 hour
     * increment.
     */
    private double _hyetRatio1To6Value = Double.NaN;

    /**
     * The method we use to set the storm size (used at the point of highest concentration).
     */
    private PositionOption _stormSizeOption = PositionOption.followsDADCurve;

    /**
     * The storm size.
     */
    private double _stormSizeArea = Double.NaN;

    /**
     * Flag to force us to use the entire DAD curve, even for time ranges
     * shorter than the full 6 hours/curve.
     */
    private boolean _stormSizeForceEntireCurve = false;

    /**
     * Our range of storm sizes (count of time intervals on DAD curve to use)
     */
    private int _stormSizeTimeIntervalsToUse = 4;

    /**
     * The type of run we want do to
     */
    private RunOption _runOption = RunOption.once;

    // Stuff for 'runOnce'

    /**
     * The method we use to set the location for the highest point the storm..
     */
    private PositionOption _runOnceOption = PositionOption.followsDADCurve;

    /**
     * The longitude of the storm.
     */
    private double _runOnceLongitude = Double.NaN;

    /**
     * The latitude of the storm.
     */
    private double _runOnceLatitude = Double.NaN;

    /**
     * The flag indicating we want to autorotate the storm and find the one
     * that produces the most rainfall average across the basin.
     */
    private boolean _runOnceAutoRotate = true;

    /**
     * The storm rotation value in degrees.
     */
    private double _runOnceRotationAzimuth = Double.NaN;

    /**
     * The flag indicating we should adjust the depth if the storm doesn't fully
     * encompass the watershed.
     */
    private boolean _runOnceAdjDepthForRotation = true;

    // Stuff for runPattern

    /**
     * The percentage of CPU cores we want to use.
     */
    private double _runPattCpuCoreRatioToUtilize = Double.NaN;

    /**
     * A flag to indicate we want to constrain the lat/lon values we use in
     * our pattern run.
     */
    private boolean _runPattConstrainLatLon = false;

    /**
     * The longitude limit values for our pattern run
     */
    private double _runPattLimitLon1 = Double.NaN;
    private double _runPattLimitLon2 = Double.NaN;

    /**
     * The latitude limit values for our pattern run.
     */
    private double _runPattLimitLat1 = Double.NaN;
    private double _runPattLimitLat2 = Double.NaN;

    /**
     * The way we limit the pattern storm to our basin
     */
    private RunPatternLimitStorm _runPattLimitStormOption = RunPatternLimitStorm.stormCenter;

    /**
     * The isohyet to use when limiting a storm in a pattern run.
     */
    private TinEllipseMetaDataHMR52.Isohyet _runPattLimitStormIsohyet = TinEllipseMetaDataHMR52.Isohyet.A;

    /**
     * A flag to indicate we want to constrain the rotation we use in
     * our pattern run.
     */
    private boolean _runPattConstrainRotation = false;

    /**
     * The rotation limit values for our pattern run
     */
    private double _runPattRotationConstraint1 = 0;
    private double _runPattRotationConstraint2 = 180;

    /**
     * The distance between accepted trial runs we want to perform in a pattern run.
     */
    private double _runPattDistBetweenTrials = 10;

    /**
     * The refinement level of precision of the leftmost and rightmost runs in our distance test.
     */
    private double _runPattDistReqPrecision =1;

     /**
     * The rotation between accepted trial runs we want to perform in a pattern run.
     */
    private double _runPattRotationBetweenTrials = 10;

    /**
     * The refinement level of precision of the runs in our rotation test.
     */
    private double _runPattRotationReqPrecision =1;

    /**
     * A flag to indicate we want to save multiple storms if there are among the maxima found.
     */
    private boolean _runPattSaveMutlipleMaxima = false;

    /**
     * A flag indicating we want to limit the number of local maxima we save
     */
    private boolean _runPattSaveLimitLocalMaximaCount = false;

    /**
     * The number of local maxima we want to save.
     */
    private int _runPattSaveLocalMaximaCount = 10;

    /**
     * The optional tinfile we want to use for storm calcs.
     */
    private String _tinFile = null;

    /**
     * The flag for logging to a file
     */
    private boolean _logToFile = true;

    /**
     * The full path of the file we want to log to.
     */
    private String _logFile = null;

    /**
     * The level of logging we want to do.
     */
    private Level _logLevel = Level.INFO;

    /**
     * A flag to indicate we want to append to the outputfile, rather than overwrite it.
     */
    private boolean _logFileAppend = true;

    /**
     * A boolean indicating we want to log the messages to the screen as well.
     */
    private boolean _logtoscreen = true;

    /**
     * A flag to indicate we want to output the files containing the ordinals stored
     * before the start of each storm.
     */
    private boolean _outputHyetPreStormOrdinals = false;

    /**
     * The length of time (in ms) before the storm start that we want to save the
     * ordinal information in unique storm bins.
     */
    private long _outputHyetPreStormDurationMs = 0;

    /**
     * A flag to indicate we want to output the files containing the ordinals stored
     * after the end of each storm.
     */
    private boolean _outputHyetPostStormOrdinals = false;

    /**
     * The length of time (in ms) after the storm start that we want to save the
     * ordinal information in unique storm bins.
     */
    private long _outputHyetPostStormDurationMs = 0;

    /**
     * A flag indicating we desire to generate PMP ratio information
     */
    private boolean _outputPmpRatio = false;

    /**
     * The ratio used when determining PMP
     */
    private double _outputPmpRatioRatio = 0.5;

    /**
     * The time applied to our storm information to find conditions used when computing
     * PMP in HMR52.
     */
    private long _outputPmpRatioTimespanOffsetMs;

    /**
     * The starting timestamp of data being used when determining the PMP depth.
     */
    private Date _outputPmpStartDate = new Date(100, 0, 1);

    ///////////////////////////////////////////////////////////////////////////
    //
    //  Constructors
    //
    ///////////////////////////////////////////////////////////////////////////
    /**
     * The constructor for an all-new hmr52 analyzer.
     * @param source        The log source we fire events from.
     */
    public StormAnalysisOptions(LogSourceIdentifier source) {
        // This starts from an empty HMR52 node, so every field keeps its default.
        this(source, new Element("HMR52"));
    }

    /**
     * The constructor for a hmr52 analyzer from existing configuration.
     * @param source        The log source we fire events from.
     * @param rootNode      The root node of our configuration information.  Its name must be 'HMR52'.
     */
    public StormAnalysisOptions(LogSourceIdentifier source, Element rootNode) {
        // The node name is checked before anything is assigned. A node with the wrong name fails
        // without taking any state.
        if (rootNode.getName().equals("HMR52") == false) {
            throw new IllegalArgumentException("Root node must be 'HMR52'");
        }

        _rootNode = rootNode;
        _source = source;

        loadSettings();
    }

    /**
     * A copy constructor
     * @param other the object to copy
     */
    public StormAnalysisOptions(StormAnalysisOptions other) {
        // This constructor leaves the log source null and does not call loadSettings. Its root
        // node stays empty until saveSettings fills it.
        _rootNode = new Element("HMR52");
        copyStuff(other);
    }

    /**
     * Every field is copied. The DAD maps, the ordinal array and the date are copied deeply, so
     * editing the copy does not change the source. The shapefile reader is shared by reference.
     */
    private void copyStuff(StormAnalysisOptions other) {
        this._shapefile = other._shapefile;
        this._dadCurveOption = other._dadCurveOption;

        _dadCurveAtCentroid = null;
        if (other._dadCurveAtCentroid != null) {
            _dadCurveAtCentroid = new TreeMap<>();
            for (Map.Entry<Long, TreeMap<Double, Double>> entry : other._dadCurveAtCentroid.entrySet()) {
                _dadCurveAtCentroid.put(entry.getKey(), new TreeMap<>(entry.getValue()));
            }
        }

        _dadCurveOverride = null;
        if (other._dadCurveOverride != null) {
            _dadCurveOverride = new TreeMap<>();
            for (Map.Entry<Long, TreeMap<Double, Double>> entry : other._dadCurveOverride.entrySet()) {
                _dadCurveOverride.put(entry.getKey(), new TreeMap<>(entry.getValue()));
            }
        }

        this._dadCurveOptionLongitude = other._dadCurveOptionLongitude;
        this._dadCurveOptionLatitude = other._dadCurveOptionLatitude;
        this._hyet6Distribution = other._hyet6Distribution;
        this._hyetWantSub6Distribution = other._hyetWantSub6Distribution;
        this._hyetSub6IntervalMs = other._hyetSub6IntervalMs;
        this._hyetSub6PeriodsToSubdivide = other._hyetSub6PeriodsToSubdivide;
        this._hyetRatio1To6Option = other._hyetRatio1To6Option;
        this._hyetRatio1To6Value = other._hyetRatio1To6Value;
        this._stormSizeOption = other._stormSizeOption;
        this._stormSizeArea = other._stormSizeArea;
        this._stormSizeForceEntireCurve = other._stormSizeForceEntireCurve;
        this._stormSizeTimeIntervalsToUse = other._stormSizeTimeIntervalsToUse;
        this._runOption = other._runOption;
        this._runOnceOption = other._runOnceOption;
        this._runOnceLongitude = other._runOnceLongitude;
        this._runOnceLatitude = other._runOnceLatitude;
        this._runOnceAutoRotate = other._runOnceAutoRotate;
        this._runOnceRotationAzimuth = other._runOnceRotationAzimuth;
        this._runOnceAdjDepthForRotation = other._runOnceAdjDepthForRotation;
        this._runPattCpuCoreRatioToUtilize = other._runPattCpuCoreRatioToUtilize;
        this._runPattConstrainLatLon = other._runPattConstrainLatLon;
        this._runPattLimitLon1 = other._runPattLimitLon1;
        this._runPattLimitLon2 = other._runPattLimitLon2;
        this._runPattLimitLat1 = other._runPattLimitLat1;
        this._runPattLimitLat2 = other._runPattLimitLat2;
        this._runPattLimitStormOption = other._runPattLimitStormOption;
        this._runPattLimitStormIsohyet = other._runPattLimitStormIsohyet;
        this._runPattConstrainRotation = other._runPattConstrainRotation;
        this._runPattRotationConstraint1 = other._runPattRotationConstraint1;
        this._runPattRotationConstraint2 = other._runPattRotationConstraint2;
        this._runPattDistBetweenTrials = other._runPattDistBetweenTrials;
        this._runPattDistReqPrecision = other._runPattDistReqPrecision;
        this._runPattRotationBetweenTrials = other._runPattRotationBetweenTrials;
        this._runPattRotationReqPrecision = other._runPattRotationReqPrecision;
        this._runPattSaveMutlipleMaxima = other._runPattSaveMutlipleMaxima;
        this._runPattSaveLimitLocalMaximaCount = other._runPattSaveLimitLocalMaximaCount;
        this._runPattSaveLocalMaximaCount = other._runPattSaveLocalMaximaCount;
        this._hyet6OrdinalOrder = other._hyet6OrdinalOrder == null
                ? null
                : Arrays.copyOf(other._hyet6OrdinalOrder, other._hyet6OrdinalOrder.length);
        this._tinFile = other._tinFile;
        this._logToFile = other._logToFile;
        this._logFile = other._logFile;
        this._logLevel = other._logLevel;
        this._logFileAppend = other._logFileAppend;
        this._logtoscreen = other._logtoscreen;
        this._outputHyetPreStormOrdinals = other._outputHyetPreStormOrdinals;
        this._outputHyetPreStormDurationMs = other._outputHyetPreStormDurationMs;
        this._outputHyetPostStormOrdinals = other._outputHyetPostStormOrdinals;
        this._outputHyetPostStormDurationMs = other._outputHyetPostStormDurationMs;
        this._outputPmpRatio = other._outputPmpRatio;
        this._outputPmpRatioRatio = other._outputPmpRatioRatio;
        this._outputPmpRatioTimespanOffsetMs = other._outputPmpRatioTimespanOffsetMs;
        this._outputPmpStartDate = other._outputPmpStartDate == null
                ? null
                : new Date(other._outputPmpStartDate.getTime());
        // The copy starts out modified, so its first save writes a full node.
        this._modified = true;
    }

    
    /**
     * Fills the fields from the child elements of the root node. Each element is applied on its
     * own. An unknown name or an unparsable value is logged and skipped, so the field keeps its
     * default or the value from an earlier element.
     */
    private void loadSettings() {
        File projectDir = WorkstationManager.getWorkstationManager().getProjectDirectory();
        
        for( Element child : _rootNode.getChildren()) {
            String name = child.getName();
            String value = child.getText().trim();
            // Blank text is turned into null. The parsers then throw on it, or the boolean parsers
            // read it as false, instead of storing an empty string.
            value = value.length() == 0 ? null : value;
            try {
            switch(name)
            {
                case SHAPEFILE:
                    // Stored paths are relative to the project directory. They are made absolute
                    // here, and saveSettings makes them relative again.
                    String shapefileName = FileHelper.getAbsolutePath(projectDir, value);
                    _shapefile = VectorDataFactory.getGeoDataProcessor(shapefileName);
                    break;
                case DADCURVEOPTION:
                    _dadCurveOption = PositionOption.valueOf(value);
                    break;
                case DADCURVEOVERRIDE:
                    _dadCurveOverride = loadDADCurves(child);
                    break;
                case DADCURVEATCENTROID:
                    _dadCurveAtCentroid = loadDADCurves(child);
                    break;
                case DADCURVEOPTIONLONGITUDE:
                    _dadCurveOptionLongitude = Double.parseDouble(value);
                    break;
                case DADCURVEOPTIONLATITUDE:
                    _dadCurveOptionLatitude = Double.parseDouble(value);
                    break;
                case HYET6DISTRIBUTION:
                    _hyet6Distribution = value;
                    break;
                case HYET6PATTERN:
                    _hyet6OrdinalOrder = intArrayFromString(value);
                    break;
                case HYETWANTSUB6DISTRIBUTION:
                    _hyetWantSub6Distribution = Boolean.parseBoolean(value);
                    break;
                case HYETSUB6INTERVALMS:
                    _hyetSub6IntervalMs = Long.parseLong(value);
                    break;
                case HYETSUB6PERIODSTOSUBDIVIDE:
                    _hyetSub6PeriodsToSubdivide = Integer.parseInt(value);
                    break;
                case HYETRATIO1TO6OPTION:
                    _hyetRatio1To6Option = PositionOption.valueOf(value);
                    break;
                case HYETRATIO1TO6VALUE:
                    _hyetRatio1To6Value = Double.parseDouble(value);
                    break;
                case STORMSIZEOPTION:
                    _stormSizeOption = PositionOption.valueOf(value);
                    break;
                case STORMSIZEAREA:
                    _stormSizeArea = Double.parseDouble(value);
                    break;
                case STORMSIZEFORCEENTIRECURVE:
                    _stormSizeForceEntireCurve = Boolean.parseBoolean(value);
                    break;
                case STORMSIZETIMEINTERVALSTOUSE:
                    _stormSizeTimeIntervalsToUse = Integer.parseInt(value);
                    break;
                case RUNOPTION:
                    _runOption = RunOption.valueOf(value);
                    break;
                case RUNONCEOPTION:
                    _runOnceOption = PositionOption.valueOf(value);
                    break;
                case RUNONCELONGITUDE:
                    _runOnceLongitude = Double.parseDouble(value);
                    break;
                case RUNONCELATITUDE:
                    _runOnceLatitude = Double.parseDouble(value);
                    break;
                case RUNONCEAUTOROTATE:
                    _runOnceAutoRotate = Boolean.parseBoolean(value);
                    break;
                case RUNONCEROTATION:
                    _runOnceRotationAzimuth = Double.parseDouble(value);
                    break;
                case RUNONCEADJDEPTHFORROTATION:
                    _runOnceAdjDepthForRotation = Boolean.parseBoolean(value);
                    break;
                case RUNPATTCPUCORERATIOTOUTILIZE:
                    _runPattCpuCoreRatioToUtilize = Double.parseDouble(value);
                    break;
                case RUNPATTCONSTRAINLATLON:
                    _runPattConstrainLatLon = Boolean.parseBoolean(value);
                    break;
                case RUNPATTLIMITLON1:
                    _runPattLimitLon1 =Double.parseDouble(value);
                    break;
                case RUNPATTLIMITLON2:
                    _runPattLimitLon2 =Double.parseDouble(value);
                    break;
                case RUNPATTLIMITLAT1:
                    _runPattLimitLat1 = Double.parseDouble(value);
                    break;
                case RUNPATTLIMITLAT2:
                    _runPattLimitLat2 = Double.parseDouble(value);
                    break;
                case RUNPATTLIMITSTORMOPTION:
                    _runPattLimitStormOption = RunPatternLimitStorm.valueOf(value);
                    break;
                case RUNPATTLIMITSTORMISOHYET:
                    _runPattLimitStormIsohyet = TinEllipseMetaDataHMR52.Isohyet.valueOf(value);
                    break;
                case RUNPATTCONSTRAINROTATION:
                    _runPattConstrainRotation = Boolean.parseBoolean(value);
                    break;
                case RUNPATTROTATIONCONSTRAINT1:
                    _runPattRotationConstraint1 = Double.parseDouble(value);
                    break;
                case RUNPATTROTATIONCONSTRAINT2:
                    _runPattRotationConstraint2 = Double.parseDouble(value);
                    break;
                case RUNPATTDISTBETWEENTRIALS:
                    _runPattDistBetweenTrials = Double.parseDouble(value);
                    break;
                case RUNPATTDISTREQPRECISION:
                    _runPattDistReqPrecision = Double.parseDouble(value);
                    break;
                case RUNPATTROTATIONBETWEENTRIALS:
                    _runPattRotationBetweenTrials = Double.parseDouble(value);
                    break;
                case RUNPATTROTATIONREQPRECISION:
                    _runPattRotationReqPrecision = Double.parseDouble(value);
                    break;
                case RUNPATTSAVELOCALMAXIMAS:
                    _runPattSaveMutlipleMaxima = Boolean.parseBoolean(value);
                    break;
                case RUNPATTSAVELIMITLOCALMAXIMACOUNT:
                    _runPattSaveLimitLocalMaximaCount = Boolean.parseBoolean(value);
                    break;
                case RUNPATTSAVELOCALMAXIMACOUNT:
                    _runPattSaveLocalMaximaCount = Integer.parseInt(value);
                    break;
                case TINFILE:
                    _tinFile = FileHelper.getAbsolutePath(projectDir, value);
                    break;
                case LOGTOFILE:
                    _logToFile = Boolean.parseBoolean(value);
                    break;
                case LOGFILE:
                    _logFile = FileHelper.getAbsolutePath(projectDir, value);
                    break;
                case LOGLEVEL:
                    _logLevel = Level.parse(value);
                    break;
                case LOGFILEAPPEND:
                    _logFileAppend = Boolean.parseBoolean(value);
                    break;
                case LOGTOSCREEN:
                    _logtoscreen = Boolean.parseBoolean(value);
                    break;
                case OUTPUTHYETPRESTORMORDINALS:
                    _outputHyetPreStormOrdinals = Boolean.parseBoolean(value);
                    break;
                case OUTPUTHYETPRESTORMDURATION:
                    _outputHyetPreStormDurationMs = Long.parseLong(value);
                    break;
                case OUTPUTHYETPOSTSTORMORDINALS:
                    _outputHyetPostStormOrdinals = Boolean.parseBoolean(value);
                    break;
                case OUTPUTHYETPOSTSTORMDURATION:
                    _outputHyetPostStormDurationMs = Long.parseLong(value);
                    break;
                case OUTPUTPMPRATIO:
                    _outputPmpRatio = Boolean.parseBoolean(value);
                    break;
                case OUTPUTPMPRATIORATIO:
                    _outputPmpRatioRatio = Double.parseDouble(value);
                    break;
                case OUTPUTPMPRATIOTIMESPANOFFSET:
                    _outputPmpRatioTimespanOffsetMs = Long.parseLong(value);
                    break;
                case OUTPUTPMPSTARTDATE:
                    _outputPmpStartDate = new Date(Long.parseLong(value));
                    break;
                default:
                    // This default case also catches elements written by a newer or different
                    // layout. They are ignored and not kept, and the next save removes them.
                    Logger.getLogger(this.getClass().getName()).log(Level.WARNING, "Unrecognized document element '" + name + "'. Ignored");
            }
            } catch (Exception e) {
                Logger.getLogger(this.getClass().getName()).log(Level.WARNING, "Invalid document element value '" + name + "' cannot be set to '" + value + "'. Setting ignored", e);
            }
        }

        // Loading calls no setters, but it is reset here so that a freshly loaded object reports
        // itself as unmodified.
        _modified = false;
    }
    
    
    public LogSourceIdentifier getLogSourceId() {
        return _source;
    }
    
    /**
     * Parses the text made by Arrays.toString, for example "[3, 1, 2]" into {3, 1, 2}. Null input,
     * or any element that is not an integer, gives null instead of a partial array.
     */
    private int[] intArrayFromString(String pattern) {
        if (pattern == null) {
            return null;
        }
        try {
            // Example of formatted string: "[1, 2, 3, 4, 5, 6]"
            String[] svals = pattern.replace("[", "").replace("]", "").split(",");
            int[] vals = new int[svals.length];
            for (int i = 0; i < svals.length; ++i) {
                vals[i] = Integer.parseInt(svals[i].trim());
            }
            return vals;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Write our settings into the configuration node.
     */
    public void saveSettings() {
        // Nothing is rewritten unless a setting changed or the workstation manager forces a save.
        if (_modified || WorkstationManager.getWorkstationManager().isForceSave()) {
            File projectDir = WorkstationManager.getWorkstationManager().getProjectDirectoryForSave();
            // The node is cleared and rebuilt in full, so any elements that were not understood on
            // load are dropped here.
            _rootNode.removeContent();

            // With no shapefile set, no shapefile element is written.
            String shapefile = _shapefile == null
                    ? null
                    : FileHelper.getRelativePath(projectDir, _shapefile.getMapIdentifier().toString());
            addElement(_rootNode, SHAPEFILE, shapefile);
            addElement(_rootNode, DADCURVEOPTION, _dadCurveOption);
            saveDADCurves(_rootNode, DADCURVEOVERRIDE, _dadCurveOverride);
            saveDADCurves(_rootNode, DADCURVEATCENTROID, _dadCurveAtCentroid);
            // NaN doubles are written as the text "NaN". Double.parseDouble accepts that, so unset
            // values survive a save and reload.
            addElement(_rootNode, DADCURVEOPTIONLONGITUDE, _dadCurveOptionLongitude);
            addElement(_rootNode, DADCURVEOPTIONLATITUDE, _dadCurveOptionLatitude);
            addElement(_rootNode, HYET6DISTRIBUTION, _hyet6Distribution);
            // A null ordinal pattern writes no element, so a reload keeps the null default.
            // Arrays.toString gives the bracketed form that intArrayFromString reads back.
            if (_hyet6OrdinalOrder != null) {
                addElement(_rootNode, HYET6PATTERN, Arrays.toString(_hyet6OrdinalOrder));
            }
            addElement(_rootNode, HYETWANTSUB6DISTRIBUTION, _hyetWantSub6Distribution);
            addElement(_rootNode, HYETSUB6INTERVALMS, _hyetSub6IntervalMs);
            addElement(_rootNode, HYETSUB6PERIODSTOSUBDIVIDE, _hyetSub6PeriodsToSubdivide);
            addElement(_rootNode, HYETRATIO1TO6OPTION, _hyetRatio1To6Option);
            addElement(_rootNode, HYETRATIO1TO6VALUE, _hyetRatio1To6Value);
            addElement(_rootNode, STORMSIZEOPTION, _stormSizeOption);
            addElement(_rootNode, STORMSIZEAREA, _stormSizeArea);
            addElement(_rootNode, STORMSIZEFORCEENTIRECURVE, _stormSizeForceEntireCurve);
            addElement(_rootNode, STORMSIZETIMEINTERVALSTOUSE, _stormSizeTimeIntervalsToUse);
            addElement(_rootNode, RUNOPTION, _runOption);
            addElement(_rootNode, RUNONCEOPTION, _runOnceOption);
            addElement(_rootNode, RUNONCELONGITUDE, _runOnceLongitude);
            addElement(_rootNode, RUNONCELATITUDE, _runOnceLatitude);
            addElement(_rootNode, RUNONCEAUTOROTATE, _runOnceAutoRotate);
            addElement(_rootNode, RUNONCEROTATION, this._runOnceRotationAzimuth);
            addElement(_rootNode, RUNONCEADJDEPTHFORROTATION, this._runOnceAdjDepthForRotation);
            addElement(_rootNode, RUNPATTCPUCORERATIOTOUTILIZE, _runPattCpuCoreRatioToUtilize);
            addElement(_rootNode, RUNPATTCONSTRAINLATLON, _runPattConstrainLatLon);
            addElement(_rootNode, RUNPATTLIMITLON1, _runPattLimitLon1);
            addElement(_rootNode, RUNPATTLIMITLON2, _runPattLimitLon2);
            addElement(_rootNode, RUNPATTLIMITLAT1, _runPattLimitLat1);
            addElement(_rootNode, RUNPATTLIMITLAT2, _runPattLimitLat2);
            addElement(_rootNode, RUNPATTLIMITSTORMOPTION, _runPattLimitStormOption);
            addElement(_rootNode, RUNPATTLIMITSTORMISOHYET, _runPattLimitStormIsohyet);
            addElement(_rootNode, RUNPATTCONSTRAINROTATION, _runPattConstrainRotation);
            addElement(_rootNode, RUNPATTROTATIONCONSTRAINT1, _runPattRotationConstraint1);
            addElement(_rootNode, RUNPATTROTATIONCONSTRAINT2, _runPattRotationConstraint2);
            addElement(_rootNode, RUNPATTDISTBETWEENTRIALS, _runPattDistBetweenTrials);
            addElement(_rootNode, RUNPATTDISTREQPRECISION, _runPattDistReqPrecision);
            addElement(_rootNode, RUNPATTROTATIONBETWEENTRIALS, _runPattRotationBetweenTrials);
            addElement(_rootNode, RUNPATTROTATIONREQPRECISION, _runPattRotationReqPrecision);
            addElement(_rootNode, RUNPATTSAVELOCALMAXIMAS, _runPattSaveMutlipleMaxima);
            addElement(_rootNode, RUNPATTSAVELIMITLOCALMAXIMACOUNT, _runPattSaveLimitLocalMaximaCount);
            addElement(_rootNode, RUNPATTSAVELOCALMAXIMACOUNT, _runPattSaveLocalMaximaCount);
            if (_tinFile != null && !_tinFile.isEmpty()) {
                String tinFile = FileHelper.getRelativePath(projectDir, _tinFile);
                addElement(_rootNode, TINFILE, tinFile);
            }
            addElement(_rootNode, LOGTOFILE, _logToFile);
            if (_logFile != null && !_logFile.isEmpty()) {
                String logFile = FileHelper.getRelativePath(projectDir, _logFile);
                addElement(_rootNode, LOGFILE, logFile);
            }
            if (_logLevel != null) {
                addElement(_rootNode, LOGLEVEL, _logLevel);
            }
            addElement(_rootNode, LOGFILEAPPEND, _logFileAppend);
            addElement(_rootNode, LOGTOSCREEN, _logtoscreen);
            addElement(_rootNode, OUTPUTHYETPRESTORMORDINALS, _outputHyetPreStormOrdinals);
            addElement(_rootNode, OUTPUTHYETPRESTORMDURATION, _outputHyetPreStormDurationMs);
            addElement(_rootNode, OUTPUTHYETPOSTSTORMORDINALS, _outputHyetPostStormOrdinals);
            addElement(_rootNode, OUTPUTHYETPOSTSTORMDURATION, _outputHyetPostStormDurationMs);
            addElement(_rootNode, OUTPUTPMPRATIO, _outputPmpRatio);
            addElement(_rootNode, OUTPUTPMPRATIORATIO, _outputPmpRatioRatio);
            addElement(_rootNode, OUTPUTPMPRATIOTIMESPANOFFSET, _outputPmpRatioTimespanOffsetMs);
            // The date is stored as epoch milliseconds, to match the Long.parseLong read in
            // loadSettings.
            if (_outputPmpStartDate != null) {
                 addElement(_rootNode, OUTPUTPMPSTARTDATE, _outputPmpStartDate.getTime());
            }

            // Cleared only once the node is fully rebuilt.
            _modified = false;
        }
    }

    /**
     * Adds an XML element to the parent node. If the nodeValue is null, nothing is added and null is returned.
     * @param parent - Parent node.
     * @param nodeName - Name of the new node.
     * @param nodeValue - Value of the new node.
     * @return  The added node if it was added.
     */
    private Element addElement(Element parent, String nodeName, Object nodeValue) {
        // A null value writes no element, so a reload keeps that field's default.
        if (nodeValue == null) {
            return null;
        }

        Element e = new Element(nodeName);
        e.setText(nodeValue.toString());
        parent.addContent(e);
        return e;
    }

    /**
     * Loads the DAD curves
     * @param root - Root XML node
     * @return Map of DAD values
     */
    private TreeMap<Long, TreeMap<Double, Double>> loadDADCurves(Element root) {
        // The curves are grouped by duration and then keyed by area, with both levels sorted by
        // TreeMap. If a duration and area pair repeats, the last depth read wins.
        TreeMap<Long, TreeMap<Double, Double>> dadCurves = new TreeMap<>();

        for (Element child : root.getChildren("val")) {
            // The three attributes durationMs, area and depth must be present and numeric.
            // Otherwise the exception is caught in loadSettings and the whole curve setting is
            // skipped.
            long duration = Long.parseLong(child.getAttributeValue("durationMs"));
            double area = Double.parseDouble(child.getAttributeValue("area"));
            double depth = Double.parseDouble(child.getAttributeValue("depth"));

            // Get the DAD area for the duration.
            TreeMap<Double, Double> daCrv = dadCurves.get(duration);

            // If we did not get an area alloc it and add to DAD area list.
            if (daCrv == null) {
                daCrv = new TreeMap<>();
                dadCurves.put(duration, daCrv);
            }
            daCrv.put(area, depth);
        }
        return dadCurves;
    }

    /**
     * Adds the DAD curve info to xml
     * @param root - Root XML node where data will get stored
     * @param dadCurveOverride - Data that will be stored.
     */
    private void saveDADCurves(Element root, String curveElementName, TreeMap<Long, TreeMap<Double, Double>> dadCurveOverride) {
        // A null map and an empty map both write nothing, so after a reload both come back as
        // null.
        if (dadCurveOverride == null || dadCurveOverride.isEmpty()) {
            return;
        }

        Element parent = new Element(curveElementName);
        root.addContent(parent);

        // Each duration and area pair becomes one flat "val" element, which is the layout that
        // loadDADCurves reads back.
        for (Map.Entry<Long, TreeMap<Double, Double>> crv : dadCurveOverride.entrySet()) {
            String duration = crv.getKey().toString();

            for (Map.Entry<Double, Double> ad : crv.getValue().entrySet()) {
                Element dad = new Element("val");
                parent.addContent(dad);

                dad.setAttribute("durationMs", duration);
                dad.setAttribute("area", ad.getKey().toString());
                dad.setAttribute("depth", ad.getValue().toString());
            }
        }
    }

    /**
     * Flag used to determine if storm analysis settings have been modified.
     */
    public boolean isModified() {
        return _modified;
    }

    /**
     * Set storm analysis modified flag.
     */
    public void setModified(boolean modified) {
        _modified = modified;
    }

    /**
     * Get the object's configuration node.
     */
    public Element getConfigNode() {
        return _rootNode;
    }

    /**
     * Gets the configuration data as a string.
     * @param indent True if the data should be indented.
     * @return The configuration data formatted as a string.
     */
    public String getConfigDataAsString(boolean indent) {
        XMLOutputter outp = null;

        if (indent) {
            outp = new XMLOutputter(Format.getPrettyFormat());
        } else {
            outp = new XMLOutputter();
        }

        return outp.outputString(getConfigNode());
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    //  Getters and setters for our batch properties
    //
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Get the shapefile we are using.
     */
    public IVectorDataReader getShapefile() {
        return _shapefile;
    }

    /**
     * Set the shapefile we are using.
     */
    public void setShapefile(IVectorDataReader shapefile) {
        if (_shapefile != shapefile) {
            _shapefile = shapefile;
            // The new reader is always flagged as a basin average. A null argument that differs
            // from the current reader throws here.
            _shapefile.setIsBasinAverage(true);
            _modified = true;
        }
    }

    /**
     * Get the method by which we choose our DAD curve for the basin.
     */
    public PositionOption getDadCurveOption() {
        return _dadCurveOption;
    }

    /**
     * Set the method by which we choose our DAD curve fort the basin.
     */
    public void setDadCurveOption(PositionOption dadCurveOption) {
        if (_dadCurveOption != dadCurveOption) {
            _dadCurveOption = dadCurveOption;
            _modified = true;
        }
    }

    /**
     * Get our map of DAD curves at the shapefile centroid, but only if we did
     * the analysis....
     * @return null, if we didn't run this analysis, or the TimeSpan-ordered map
     * of area-indexed DAD depth curves at the centroid of the basin.
     */
    public TreeMap<Long, TreeMap<Double, Double>> getDADCurveAtCentroid() {
        return _dadCurveAtCentroid;
    }

    /**
     * Set our map of DAD curves at the shapefile centroid.
     */
    public void setDADCurveAtCentroid(TreeMap<Long, TreeMap<Double, Double>> dadCurveAtCentroid) {
        // The map is stored by reference with no copy or equality check, so each call marks the
        // settings modified.
        _dadCurveAtCentroid = dadCurveAtCentroid;
        _modified = true;
    }

    /**
     * Get our override map of DAD curves to use- only valid if the dadCurveOption is userOverride.
     * @return null if we want to use the one retrieved by the analyzer, the TimeSpan-ordered map
     * of area-indexed DAD depth curves to use.
     */
    public TreeMap<Long, TreeMap<Double, Double>> getDADCurveOverride() {
        return _dadCurveOverride;
    }

    /**
     * Set our override map of DAD curves to use- only valid if the dadCurveOption is userOverride.
     */
    public void setDADCurveOverride(TreeMap<Long, TreeMap<Double, Double>> dadCurveOverride) {
        // The map is stored by reference with no copy or equality check, so each call marks the
        // settings modified.
        _dadCurveOverride = dadCurveOverride;
        _modified = true;
    }

    /**
     * The longitude of the DAD curve used at the centroid of the basin when
     * dadCurveOption is 'explicit'
     * @return the longitude of the center of the DAD curve we use
     */
    public double getDadCurveOptionLongitude() {
        return _dadCurveOptionLongitude;
    }

    /**
     * The longitude of the DAD curve used at the centroid of the basin when
     * dadCurveOption is 'explicit'
     */
    public void setDadCurveOptionLongitude(double dadCurveOptionLongitude) {
        // The inequality test is always true for NaN, so setting NaN over NaN still marks the
        // settings modified. The same holds for the other double setters.
        if (_dadCurveOptionLongitude != dadCurveOptionLongitude) {
            _dadCurveOptionLongitude = dadCurveOptionLongitude;
            _modified = true;
        }
    }

    /**
     * The latitude of the DAD curve used at the centroid of the basin when
     * dadCurveOption is 'explicit'
     * @return the latitude of the center of the DAD curve we use
     */
    public double getDadCurveOptionLatitude() {
        return _dadCurveOptionLatitude;
    }

    /**
     * The latitude of the DAD curve used at the centroid of the basin when
     * dadCurveOption is 'explicit'.
     */
    public void setDadCurveOptionLatitude(double dadCurveOptionLatitude) {
        if (_dadCurveOptionLatitude != dadCurveOptionLatitude) {
            _dadCurveOptionLatitude = dadCurveOptionLatitude;
            _modified = true;
        }
    }

    /**
     * The distribution type the 6 hour hyetograph follows - relative ordinal position of
     * durations longer than 1 hour within the 6 hour total.
     * @return the distribution pattern
     */
    public String getHyet6Distribution() {
        return _hyet6Distribution;
    }

    /**
     * The distribution type the 6 hour hyetograph follows.
     * @param hyet6Distribution the distribution pattern
     */
    public void setHyet6Distribution(String hyet6Distribution) {
        // The comparison is null-safe: null to null is no change, and null to a value or a value
        // to null is a change.
        if (_hyet6Distribution == null ? hyet6Distribution != null : !_hyet6Distribution.equals(hyet6Distribution)) {
            _hyet6Distribution = hyet6Distribution;
            _modified = true;
        }
    }

    /**
     * The pattern the 6 hour distribution follows.
     *
     * @return the pattern
     */
    public int[] getHyet6OrdinalOrder() {
        return _hyet6OrdinalOrder;
    }

    /**
     * The pattern the 6 hour distribution follows.
     *
     * @param hyet6OrdinalOrder - the pattern - previously initialized
     */
    public void setHyet6OrdinalOrder(int[] hyet6OrdinalOrder) {
        // This compares references, not contents. An equal new array still counts as a change, and
        // changes made inside the stored array are not noticed.
        if (_hyet6OrdinalOrder != hyet6OrdinalOrder) {
            _hyet6OrdinalOrder = hyet6OrdinalOrder;
            _modified = true;
        }
    }

    public boolean isHyetWantSub6Distribution() {
        return _hyetWantSub6Distribution;
    }

    public void setHyetWantSub6Distribution(boolean hyetWantSub6Distribution) {
        if (_hyetWantSub6Distribution != hyetWantSub6Distribution) {
            _hyetWantSub6Distribution = hyetWantSub6Distribution;
            _modified = true;
        }
    }

    /**
     * The sub-6-hour interval is in milliseconds. The default of 3600000 is one hour.
     */
    public long getHyetSub6IntervalMs() {
        return _hyetSub6IntervalMs;
    }

    public void setHyetSub6IntervalMs(long hyetSub6IntervalMs) {
        if (_hyetSub6IntervalMs != hyetSub6IntervalMs) {
            _hyetSub6IntervalMs = hyetSub6IntervalMs;
            _modified = true;
        }
    }

    public int getHyetSub6PeriodsToSubdivide() {
        return _hyetSub6PeriodsToSubdivide;
    }

    public void setHyetSub6PeriodsToSubdivide(int hyetSub6PeriodsToSubdivide) {
        if (_hyetSub6PeriodsToSubdivide != hyetSub6PeriodsToSubdivide) {
            _hyetSub6PeriodsToSubdivide = hyetSub6PeriodsToSubdivide;
            _modified = true;
        }
    }

    /**
     * The method we use to determine the ratio of the 1-hour part of the storm
     * to the 6-hour part.
     * @return the method
     */
    public PositionOption getHyetRatio1To6Option() {
        return _hyetRatio1To6Option;
    }

    /**
     * The method we use to determine the ratio of the 1-hour part of the storm
     * to the 6-hour part.
     * @param hyetRatio1To6Option the method
     */
    public void setHyetRatio1To6Option(PositionOption hyetRatio1To6Option) {
        if (_hyetRatio1To6Option != hyetRatio1To6Option) {
            _hyetRatio1To6Option = hyetRatio1To6Option;
            _modified = true;
        }
    }

    /**
     * The ratio of the 1 hour portion of a 6 hour interval to the total duration of a curve.
     * @return the ratio
     */
    public double getHyetRatio1To6Value() {
        return _hyetRatio1To6Value;
    }

    /**
     * The ratio of the 1 hour portion of a 6 hour interval to the total duration of a curve
     * @param hyetRatio1To6Value the ratio
     */
    public void setHyetRatio1To6Value(double hyetRatio1To6Value) {
        if (_hyetRatio1To6Value != hyetRatio1To6Value) {
            _hyetRatio1To6Value = hyetRatio1To6Value;
            _modified = true;
        }
    }

    /**
     * The method we use to determine the storm size (used at the point of highest concentration).
     * @return the method
     */
    public PositionOption getStormSizeOption() {
        return _stormSizeOption;
    }

    /**
     * The method we use to determine the storm size (used at the point of highest concentration).
     * @param stormSizeOption the method
     */
    public void setStormSizeOption(PositionOption stormSizeOption) {
        if (_stormSizeOption != stormSizeOption) {
            _stormSizeOption = stormSizeOption;
            _modified = true;
        }
    }

    /**
     * The area of the storm (used at the point of highest concentration) in sq mi.
     * @return the value of the shortest storm area
     */
    public double getStormSizeArea() {
        return _stormSizeArea;
    }

    /**
     * The area of the storm (used at the point of highest concentration) in sq mi.
     * @param stormSizeArea the value in squate miles
     */
    public void setStormSizeArea(double stormSizeArea) {
        if (_stormSizeArea != stormSizeArea) {
            _stormSizeArea = stormSizeArea;
            _modified = true;
        }
    }

    /**
     * Flag to indicate if we want to force the use of the entire DAD curve
     * even if the storm encompasses times shorter than the last DAD curve interval.
     * @return the flag value
     */
    public boolean isStormSizeForceEntireCurve() {
        return _stormSizeForceEntireCurve;
    }

    /**
     * Flag to indicate if we want to force the use of the entire DAD curve
     * even if the storm encompasses times shorter than the last DAD curve interval.
     * @param stormSizeForceEntireCurve the flag value
     */
    public void setStormSizeForceEntireCurve(boolean stormSizeForceEntireCurve) {
        if (_stormSizeForceEntireCurve != stormSizeForceEntireCurve) {
            _stormSizeForceEntireCurve = stormSizeForceEntireCurve;
            _modified = true;
        }
    }

    /**
     * We use the 'Area' points at the first n 'Time' values to define our storm.
     * This is the n.
     * @return n
     */
    public int getStormSizeTimeIntervalsToUse() {
        return _stormSizeTimeIntervalsToUse;
    }

    /**
     * We use the 'Area' points at the first n 'Time' values to define our storm.
     * This is the n.
     */
    public void setStormSizeTimeIntervalsToUse(int stormSizeTimeIntervalsToUse) {
        if (_stormSizeTimeIntervalsToUse != stormSizeTimeIntervalsToUse) {
            _stormSizeTimeIntervalsToUse = stormSizeTimeIntervalsToUse;
            _modified = true;
        }
    }

    /**
     * The type of run we want to do
     * @return the type of run we are to perform
     */
    public RunOption getRunOption() {
        return _runOption;
    }

    /**
     * We update the runOption object property.
     * @param runOption the RunOption type to use in our calculations.
     */
    public void setRunOption(RunOption runOption) {
        if (_runOption != runOption) {
            _runOption = runOption;
            _modified = true;
        }
    }

    /**
     * The method we use to determine the location of the storm in a 'run once' calculation
     * @return the method
     */
    public PositionOption getRunOnceOption() {
        return _runOnceOption;
    }

    /**
     * The method we use to determine the location of the storm in a 'run once' calculation
     * @param runOnceOption the method
     */
    public void setRunOnceOption(PositionOption runOnceOption) {
        if (_runOnceOption != runOnceOption) {
            _runOnceOption = runOnceOption;
            _modified = true;
        }
    }

    /**
     * The longitude of the storm for a 'run once' calculation, where the
     * PositionOption is 'explicit'
     * @return the longitude
     */
    public double getRunOnceLongitude() {
        return _runOnceLongitude;
    }

    /**
     * The longitude of the storm for a 'run once' calculation, where the
     * PositionOption is 'explicit'
     * @param runOnceLongitude the longitude
     */
    public void setRunOnceLongitude(double runOnceLongitude) {
        if (_runOnceLongitude != runOnceLongitude) {
            _runOnceLongitude = runOnceLongitude;
            _modified = true;
        }
    }

    /**
     * The latitude of the storm for a 'run once' calculation, where the
     * PositionOption is 'explicit'
     * @return the latitude
     */
    public double getRunOnceLatitude() {
        return _runOnceLatitude;
    }

    /**
     * The latitude of the storm for a 'run once' calculation, where the
     * PositionOption is 'explicit'.
     * @param runOnceLatitude the latitude
     */
    public void setRunOnceLatitude(double runOnceLatitude) {
        if (_runOnceLatitude != runOnceLatitude) {
            _runOnceLatitude = runOnceLatitude;
            _modified = true;
        }
    }

    /**
     * The flag indicating we want to automatically rotate the storm in a 'run once'.
     */
    public boolean isRunOnceAutoRotate() {
        return _runOnceAutoRotate;
    }

    /**
     * The flag indicating we want to automatically rotate the storm in a 'run once'.
     * @param runOnceAutoRotate the flag value
     */
    public void setRunOnceAutoRotate(boolean runOnceAutoRotate) {
        if (_runOnceAutoRotate != runOnceAutoRotate) {
            _runOnceAutoRotate = runOnceAutoRotate;
            _modified = true;
        }
    }

    /**
     * The storm rotation azimuth in degrees.
     */
    public double getRunOnceRotationAzimuth() {
        return _runOnceRotationAzimuth;
    }

    /**
     * The storm rotation azimuth in degrees.
     *
     * @param rotationAzimuth the degrees
     */
    public void setRunOnceRotationAzimuth(double rotationAzimuth) {
        if (_runOnceRotationAzimuth != rotationAzimuth) {
            _runOnceRotationAzimuth = rotationAzimuth;
            _modified = true;
        }
    }

    /**
     * The flag indicating we want adjust the depth if some of the
     * storm falls off the watershed.
     */
    public boolean isRunOnceAdjDepthForRotation() {
        return _runOnceAdjDepthForRotation;
    }

    /**
     * The flag indicating we want adjust the depth if some of the
     * storm falls off the watershed.
     */
    public void setRunOnceAdjDepthForRotation(boolean adjDepthForRotation) {
        if (_runOnceAdjDepthForRotation != adjDepthForRotation) {
            _runOnceAdjDepthForRotation = adjDepthForRotation;
            _modified = true;
        }
    }

    /**
     * The percentage of CPU cores we want to use.
     * @return the percentage expressed as a value between 0 and 1
     */
    public double getRunPattCpuCoreRatioToUtilize() {
        return _runPattCpuCoreRatioToUtilize;
    }

    /**
     * The percentage of CPU cores we want to use.
     * @param runPattCpuCorePercentToUtilize a value between 0 and 1
     */
    public void setRunPattCpuCoreRatioToUtilize(double runPattCpuCorePercentToUtilize) {
        if (_runPattCpuCoreRatioToUtilize != runPattCpuCorePercentToUtilize) {
            _runPattCpuCoreRatioToUtilize = runPattCpuCorePercentToUtilize;
            _modified = true;
        }
    }

    /**
     * The percentage of CPU cores we want to use but expressed as the number
     * of computer cores programmatically determined to correspond to this.
     *The value returned is constrained to be between 1 and
     * the number of core reported by the system inclusively.
     *
     * @return the number of cores.
     */
    public int getRunPattCpuCoresToUtilize() {
        // The ratio is scaled to the machine's core count and clamped to between 1 and that count.
        // With 8 cores, a ratio of 0.3 gives round(2.4) = 2, and a NaN ratio gives all 8.
        int maxCores = Runtime.getRuntime().availableProcessors();
        int coresToUse = Double.isNaN(_runPattCpuCoreRatioToUtilize)
                ? maxCores
                : (int) Math.round(_runPattCpuCoreRatioToUtilize * maxCores);
        return (coresToUse < 1 ? 1 : (coresToUse > maxCores ? maxCores : coresToUse));
    }

    /**
     * The percentage of CPU cores we want to use expressed as the number of computer cores programmatically determined
     *
     * The is transformed to the required ratio for internal use.
     *
     * @param cpuCores the number of cpu cores this program is allowed to use
     */
    public void setRunPattCpuCoresToUtilize(int cpuCores) {
        int maxCores = Runtime.getRuntime().availableProcessors();
        // Only the ratio is stored, so the core count is recomputed on each machine. Setting 4 on
        // an 8-core machine stores 0.5, which reads back as 2 on a 4-core machine. Values outside
        // the range are stored as given and only clamped when read.
        double Ratio = (double) cpuCores / (double) maxCores;
        // A NaN ratio never equals anything, so the first call after loading with no ratio always
        // marks the settings as modified.
        if (_runPattCpuCoreRatioToUtilize != Ratio) {
            _runPattCpuCoreRatioToUtilize = Ratio;
            _modified = true;
        }
    }

    /**
     * A flag to indicate if we want to constrain the latitude and longitudes shown in the interface.
     * This is used for 'runPattern' runs.
     * @return the flag
     */
    public boolean isRunPattConstrainLatLon() {
        return _runPattConstrainLatLon;
    }

    /**
     * A flag to indicate if we want to constrain the latitude and longitudes
     * shown in the interface. This is used for 'run pattern' runs.
     * @param runPattConstrainLatLon the value of the flag
     */
    public void setRunPattConstrainLatLon(boolean runPattConstrainLatLon) {
        if (_runPattConstrainLatLon != runPattConstrainLatLon) {
            _runPattConstrainLatLon = runPattConstrainLatLon;
            _modified = true;
        }
    }

    /**
     * The first longitude limit we are to use in our 'run pattern' calculations.
     * It is important to note the this is not necessarily the left, bottom, value.
     * @return the configured value
     */
    public double getRunPattLimitLon1() {
        return _runPattLimitLon1;
    }

    /**
     * The first longitude limit we are to use in our 'run pattern' calculations
     * @param runPattLimitLon1 the longitude
     */
    public void setRunPattLimitLon1(double runPattLimitLon1) {
        if (_runPattLimitLon1 != runPattLimitLon1) {
            _runPattLimitLon1 = runPattLimitLon1;
            _modified = true;
        }
    }

    /**
     * The second longitude limit we are to use in our 'run pattern' calculations
     * It is important to note the this is not necessarily the right, top, value.
     * @return the configured value
     */
    public double getRunPattLimitLon2() {
        return _runPattLimitLon2;
    }

    /**
     * The second longitude limit we are to use in our 'run pattern' calculations
     * @param runPattLimitLon2 the longitude
     */
    public void setRunPattLimitLon2(double runPattLimitLon2) {
        if (_runPattLimitLon2 != runPattLimitLon2) {
            _runPattLimitLon2 = runPattLimitLon2;
            _modified = true;
        }
    }

    /**
     * The first latitude limit we are to use in our 'run pattern' calculations.
     * It is important to note the this is not necessarily the bottom, left, value.
     * @return the configured value
     */
    public double getRunPattLimitLat1() {
        return _runPattLimitLat1;
    }

    /**
     * The first latitude limit we are to use in our 'run pattern' calculations
     * @param runPattLimitLat1 the latitude
     */
    public void setRunPattLimitLat1(double runPattLimitLat1) {
        if (_runPattLimitLat1 != runPattLimitLat1) {
            _runPattLimitLat1 = runPattLimitLat1;
            _modified = true;
        }
    }

    /**
     * The second latitude limit we are to use in our 'run pattern' calculations
     * It is important to note the this is not necessarily the top, right, value.
     * @return the configured value
     */
    public double getRunPattLimitLat2() {
        return _runPattLimitLat2;
    }

    /**
     * The second latitude limit we are to use in our 'run pattern' calculations
     * @param runPattLimitLat2 the latitude
     */
    public void setRunPattLimitLat2(double runPattLimitLat2) {
        if (_runPattLimitLat2 != runPattLimitLat2) {
            _runPattLimitLat2 = runPattLimitLat2;
            _modified = true;
        }
    }

    /**
     * The way we limit our 'run pattern' storm
     * @return the option
     */
    public RunPatternLimitStorm getRunPattLimitStormOption() {
        return _runPattLimitStormOption;
    }

    /**
     * The way we limit our 'run pattern' storm
     * @param runPattLimitStormOption the option
     */
    public void setRunPattLimitStormOption(RunPatternLimitStorm runPattLimitStormOption) {
        if (_runPattLimitStormOption != runPattLimitStormOption) {
            _runPattLimitStormOption = runPattLimitStormOption;
            _modified = true;
        }
    }

    /**
     * The isohyet we use if we limit our 'run pattern' storm on the isohyet option
     * @return the isohyet
     */
    public TinEllipseMetaDataHMR52.Isohyet getRunPattLimitStormIsohyet() {
        return _runPattLimitStormIsohyet;
    }

    /**
     * The isohyet we use if we limit our 'run pattern' storm on the isohyet option
     * @param runPattLimitStormIsohyet the isohyet
     */
    public void setRunPattLimitStormIsohyet(TinEllipseMetaDataHMR52.Isohyet runPattLimitStormIsohyet) {
        if (_runPattLimitStormIsohyet != runPattLimitStormIsohyet) {
            _runPattLimitStormIsohyet = runPattLimitStormIsohyet;
            _modified = true;
        }
    }

    /**
     * A flag to indicate if we want to constrain the rotation of the storm  in the interface.
     * This is used for 'runPattern' runs.
     * @return the flag
     */
    public boolean isRunPattConstrainRotation() {
        return _runPattConstrainRotation;
    }

    /**
     * A flag to indicate if we want to constrain the rotation of the storm in the interface.
     * This is used for 'run pattern' runs.
     * @param runPattConstrainRotation the value of the flag
     */
    public void setRunPattConstrainRotation(boolean runPattConstrainRotation) {
        if (_runPattConstrainRotation != runPattConstrainRotation) {
            _runPattConstrainRotation = runPattConstrainRotation;
            _modified = true;
        }
    }

    /**
     * The first rotation constraint we are to use in our 'run pattern' calculations.
     * It is important to note the this is not necessarily the smallest rotation.
     * @return the configured value
     */
    public double getRunPattRotationConstraint1() {
        return _runPattRotationConstraint1;
    }

    /**
     * Set the first rotation constraint we are to use in our 'run pattern' calculations
     * @param runPattRotationConstraint1 the rotation
     */
    public void setRunPattRotationConstraint1(double runPattRotationConstraint1) {
        if (_runPattRotationConstraint1 != runPattRotationConstraint1) {
            _runPattRotationConstraint1 = runPattRotationConstraint1;
            _modified = true;
        }
    }

    /**
     * The second rotation constraint we are to use in our 'run pattern' calculations
     * It is important to note the this is not necessarily the largest rotation.
     * @return the configured value
     */
    public double getRunPattRotationConstraint2() {
        return _runPattRotationConstraint2;
    }

    /**
     * The second rotation constraint we are to use in our 'run pattern' calculations
     * @param runPattRotationConstraint2 the configured value
     */
    public void setRunPattRotationConstraint2(double runPattRotationConstraint2) {
        if (_runPattRotationConstraint2 != runPattRotationConstraint2) {
            _runPattRotationConstraint2 = runPattRotationConstraint2;
            _modified = true;
        }
    }

    /**
     * The distance between accepted trial runs we want to perform in a pattern run.
     * @return the distance
     */
    public double getRunPattDistBetweenTrials() {
        return _runPattDistBetweenTrials;
    }

    /**
     * The distance between accepted trial runs we want to perform in a pattern run.
     * @param runPattDistBetweenTrials the distance
     */
    public void setRunPattDistBetweenTrials(double runPattDistBetweenTrials) {
        if (_runPattDistBetweenTrials != runPattDistBetweenTrials) {
            _runPattDistBetweenTrials = runPattDistBetweenTrials;
            _modified = true;
        }
    }

    /**
     * The desired precision of the computed leftmost and rightmost boundaries
     * of storm locations.  Real bounds can be off for as much as 1/2 this.
     * @return the desired precision
     */
    public double getRunPattDistReqPrecision() {
        return _runPattDistReqPrecision;
    }

    /**
     * The desired precision of the computed leftmost and rightmost boundaries
     * of storm locations.  Real bounds can be off for as much as 1/2 this.
     * @param runPattDistReqPrecision the desired precision
     */
    public void setRunPattDistReqPrecision(double runPattDistReqPrecision) {
        if (_runPattDistReqPrecision != runPattDistReqPrecision) {
            _runPattDistReqPrecision = runPattDistReqPrecision;
            _modified = true;
        }
    }

    /**
     * The rotation between accepted trial runs we want to perform in a pattern run.
     * @return the rotation
     */
    public double getRunPattRotationBetweenTrials() {
        return _runPattRotationBetweenTrials;
    }

    /**
     * The rotation between accepted trial runs we want to perform in a pattern run.
     * @param distBetweenTrials - the rotation
     */
    public void setRunPattRotationBetweenTrials(double distBetweenTrials) {
        if (_runPattRotationBetweenTrials != distBetweenTrials) {
            _runPattRotationBetweenTrials = distBetweenTrials;
            _modified = true;
        }
    }

    /**
     * The desired precision of the computed storm rotations.
     * @return the desired precision
     */
    public double getRunPattRotationReqPrecision() {
        return _runPattRotationReqPrecision;
    }

    /**
     * The desired precision of the computed storm rotations.
     * @param pattRotationReqPrecision the desired precision
     */
    public void setRunPattRotationReqPrecision(double pattRotationReqPrecision) {
        if (_runPattRotationReqPrecision != pattRotationReqPrecision) {
            _runPattRotationReqPrecision = pattRotationReqPrecision;
            _modified = true;
        }
    }

    /**
     * The flag to indicate we want to save multiple storms if there are among the maxima found.
     * @return the flag
     */
    public boolean isRunPattMutlipleMaxima() {
        return _runPattSaveMutlipleMaxima;
    }

    /**
     * The flag to indicate we want to save multiple storms if there are among the maxima found.
     * @param runPattMutlipleMaxima the flag
     */
    public void setRunPattMutlipleMaxima(boolean runPattMutlipleMaxima) {
        if (_runPattSaveMutlipleMaxima != runPattMutlipleMaxima) {
            _runPattSaveMutlipleMaxima = runPattMutlipleMaxima;
            _modified = true;
        }
    }

    /*
     * The number of local maxima runs we want to save.
     */
    public int getRunPattSaveLocalMaximaCount() {
        return _runPattSaveLocalMaximaCount;
    }

    /*
     * The number of local maxima runs we want to save.
     */
    public void setRunPattSaveLocalMaximaCount(int runPattLocalMaximaCount) {
        if (_runPattSaveLocalMaximaCount != runPattLocalMaximaCount) {
            _runPattSaveLocalMaximaCount = runPattLocalMaximaCount;
            _modified = true;
        }
    }

    /*
     * A flag indicating that we should limit the number of local maxima runs we want to save to a set number.
     */
    public boolean getRunPattSaveLimitLocalMaximaCount() {
        return _runPattSaveLimitLocalMaximaCount;
    }

    /*
     * A flag indicating that we should limit the number of local maxima runs we want to save to a set number.
     */
    public void setRunPattSaveLimitLocalMaximaCount(boolean runPattLimitLocalMaximaCount) {
        if (_runPattSaveLimitLocalMaximaCount != runPattLimitLocalMaximaCount) {
            _runPattSaveLimitLocalMaximaCount = runPattLimitLocalMaximaCount;
            _modified = true;
        }
    }

    /**
     * Returns the StormPatternInfo object for this configuration
     * @param cc - The conversion object for lat/lon to x,y coordinates
     * @return  - A StormPatternInfo object representing this configuration, or null on failure
     */
    public StormPatternInfo getStormPatternInfo(ICoordinateConversion cc) {
        try {
            StormPatternInfo spi = new StormPatternInfo();

            // The lat-lon-limited bounds of our search.
            Rectangle2D mmbLL = null;
            if (this.isRunPattConstrainLatLon()) {
                // The box is built from corner 1 toward corner 2. If a 2 value is less than its 1
                // value, the width or height comes out negative.
                mmbLL = new Rectangle2D.Double(this.getRunPattLimitLon1(), this.getRunPattLimitLat1(),
                        this.getRunPattLimitLon2() - this.getRunPattLimitLon1(),
                        this.getRunPattLimitLat2() - this.getRunPattLimitLat1());
            }
            // When no lat/lon limit is set, the shapefile's full map extents are used. A shapefile
            // must then be set, or the method returns null.
            if (mmbLL == null) { // If we didn't set a limit, use the full map extents...
                mmbLL = getShapefile().getMapExtentsLL();
            }

            // Get the limits of our search in XY coords rather than LL
            IXYPoint p1 = cc.LLToXY(mmbLL.getMinX(), mmbLL.getMinY());
            IXYPoint p2 = cc.LLToXY(mmbLL.getMaxX(), mmbLL.getMinY());
            IXYPoint p3 = cc.LLToXY(mmbLL.getMaxX(), mmbLL.getMaxY());
            IXYPoint p4 = cc.LLToXY(mmbLL.getMinX(), mmbLL.getMaxY());
            spi._mmbLimit = new MinMaxBox();
            spi._mmbLimit.min().setX(Math.min(Math.min(Math.min(p1.getX(), p2.getX()), p3.getX()), p4.getX()));
            spi._mmbLimit.min().setY(Math.min(Math.min(Math.min(p1.getY(), p2.getY()), p3.getY()), p4.getY()));
            spi._mmbLimit.max().setX(Math.max(Math.max(Math.max(p1.getX(), p2.getX()), p3.getX()), p4.getX()));
            spi._mmbLimit.max().setY(Math.max(Math.max(Math.max(p1.getY(), p2.getY()), p3.getY()), p4.getY()));

            // If we are evaluating a storm's isohyet, extend our limits by enough to make sure we can do that..
            if (this.getRunPattLimitStormOption() == RunPatternLimitStorm.isohyet) {
                // The box is grown on every side by the isohyet's major axis radius. Storm centers
                // just outside the limit can then still be tested against the basin.
                double limitAdj = this.getRunPattLimitStormIsohyet().getMajorAxisRadius();
                spi._mmbLimit.min().setX(spi._mmbLimit.min().getX() - limitAdj);
                spi._mmbLimit.min().setY(spi._mmbLimit.min().getY() - limitAdj);
                spi._mmbLimit.max().setX(spi._mmbLimit.max().getX() + limitAdj);
                spi._mmbLimit.max().setY(spi._mmbLimit.max().getY() + limitAdj);
            }

            // Find how many runs in each direction & then the x & y increments.
            // The right/top boundary is moved so it falls on a whole number of
            // trial distances from the left/bottom one.
            spi._xRun = (int) Math.ceil((spi._mmbLimit.max().getX() - spi._mmbLimit.min().getX()) / this.getRunPattDistBetweenTrials()) + 1;
            spi._yRun = (int) Math.ceil((spi._mmbLimit.max().getY() - spi._mmbLimit.min().getY()) / this.getRunPattDistBetweenTrials()) + 1;
            // The top or right edge is moved out so the span is a whole number of spacings. In the
            // 95 / 10 example the span grows to (11 - 1) * 10 = 100.
            spi._mmbLimit.max().setX(spi._mmbLimit.min().getX() + (spi._xRun - 1) * this.getRunPattDistBetweenTrials());
            spi._mmbLimit.max().setY(spi._mmbLimit.min().getY() + (spi._yRun - 1) * this.getRunPattDistBetweenTrials());
            // Because of the step above, the increment equals the trial distance. With a zero span
            // the run count is 1, so this divides 0 by 0 and the increment is NaN.
            spi._xInc = (spi._mmbLimit.max().getX() - spi._mmbLimit.min().getX()) / (spi._xRun - 1);
            spi._yInc = (spi._mmbLimit.max().getY() - spi._mmbLimit.min().getY()) / (spi._yRun - 1);

            // With no rotation constraint, the full half turn from 0 to 180 degrees is searched.
            spi._aMin = this.isRunPattConstrainRotation() ? this.getRunPattRotationConstraint1() : 0.0;
            spi._aMax = this.isRunPattConstrainRotation() ? this.getRunPattRotationConstraint2() : 180.0;
            // The start angle is wrapped up into the non-negative range in steps of 180 degrees.
            // For example, -30 becomes 150.
            while (spi._aMin < 0) {
                spi._aMin += 180;
            }
            // The end angle is raised in steps of 180 until it is not below the start. A range of
            // 150 to 20 therefore becomes 150 to 200, which crosses the 180 boundary and stays
            // contiguous.
            while (spi._aMax < spi._aMin) {
                spi._aMax += 180;
            }
            // The swept range is capped at 180 degrees. For example, 0 to 400 becomes 0 to 220 and
            // then 0 to 40.
            while (spi._aMax - spi._aMin > 180) {
                spi._aMax -= 180;
            }

            // Rotation trials use the same ceil(range / step) + 1 rule. For a range of 180 with a
            // step of 10 this gives 19 runs.
            spi._aRun = (int) Math.ceil((spi._aMax - spi._aMin) / this.getRunPattRotationBetweenTrials()) + 1;
            // The range is not stretched here, so the increment is the range divided evenly over
            // the runs. A range of 100 with a step of 30 gives 5 runs and an increment of 25.
            spi._aInc = (spi._aMax - spi._aMin) / (spi._aRun - 1);

            // Any failure on the way, such as a missing shapefile or a failed conversion, ends in
            // a null return rather than an exception.
            return spi;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Indicates if we we are running logging to a file.
     * @return true to log to a file.
     */
    public boolean isLogToFile() {
        return _logToFile;
    }

    /**
     * The tin file we use as temporary storage for the storm calcs.
     * @return the tin file
     */
    public String getTinFile() {
        return _tinFile;
    }

    /**
     * Set the tin file we use as temporary storage for storm calcs
     * @param tinFile the file
     */
    public void setTinFile(String tinFile) {
        if (_tinFile == null ? tinFile != null : !_tinFile.equals(tinFile)) {
            _tinFile = tinFile;
            _modified = true;
        }
    }

    /**
     * Indicate if we want to log to a file
     * @param logToFile the flag
     */
    public void setLogToFile(boolean logToFile) {
        if (_logToFile != logToFile) {
            _logToFile = logToFile;
            _modified = true;
        }
    }

    /**
     * The full filespec of the log file we are to use.
     * @return the full path
     */
    public String getLogFile() {
        return _logFile;
    }

    /**
     * Set the full log file spec we are to use.
     * @param logFile the full path
     */
    public void setLogFile(String logFile) {
        if (_logFile == null ? logFile != null : !_logFile.equals(logFile)) {
            _logFile = logFile;
            _modified = true;
        }
    }

    /**
     * The level of logging we want to see.
     * @return the level
     */
    public Level getLogLevel() {
        return _logLevel;
    }

    /**
     * Set the level of logging we want to see.
     * @param logLevel the level
     */
    public void setLogLevel(Level logLevel) {
        if (_logLevel == null ? logLevel != null : !_logLevel.equals(logLevel)) {
            _logLevel = logLevel;
            _modified = true;
        }
    }

    /**
     * Indicates if we want to append to an existing logfile instead of overwriting.
     * @return true to append the log.
     */
    public boolean isLogFileAppend() {
        return _logFileAppend;
    }

    /**
     * Indicates if we want to append to an existing logfile instead of overwriting.
     * @param logFileAppend
     */
    public void setLogFileAppend(boolean logFileAppend) {
        if (_logFileAppend != logFileAppend) {
            _logFileAppend = logFileAppend;
            _modified = true;
        }
    }

    /**
     * Indicates if we want to log to the screen.
     * @return true if logging to the screen.
     */
    public boolean isLogtoscreen() {
        return _logtoscreen;
    }

    /**
     * Indicates if we want to log the output to the screen.
     * @param logtoscreen true to log to the screen.
     */
    public void setLogtoscreen(boolean logtoscreen) {
        if (_logtoscreen != logtoscreen) {
            _logtoscreen = logtoscreen;
            _modified = true;
        }
    }

    /**
     * A flag to indicate we want to output the preceding ordinal information
     * for each storm event individually.
     * @return the flag
     */
    public boolean isOutputHyetPreStormOrdinals() {
        return _outputHyetPreStormOrdinals;
    }

    /**
     * A flag to indicate we want to output the preceding ordinal information
     * for each storm event individually.
     *
     * @param outputPreOrdinals the flag
     */
    public void setOutputHyetPreStormOrdinals(boolean outputPreOrdinals) {
        if (_outputHyetPreStormOrdinals != outputPreOrdinals) {
            this._outputHyetPreStormOrdinals = outputPreOrdinals;
            _modified = true;
        }
    }

    /**
     * The length of time in ms before the storm we want to store ordinal information for in a unique storm bin.
     *
     * @return the time before
     */
    public long getOutputHyetPreStormDurationMs() {
        return _outputHyetPreStormDurationMs;
    }

    /**
     * The length of time in ms before the storm we want to store ordinal information for in a unique storm bin.
     *
     * @param preDurationMs
     */
    public void setOutputHyetPreStormDurationMs(long preDurationMs) {
        if (_outputHyetPreStormDurationMs != preDurationMs) {
            _outputHyetPreStormDurationMs = preDurationMs;
            _modified = true;
        }
    }

    /**
     * A flag to indicate we want to output the subsequent ordinal information
     * for each storm event individually.
     *
     * @return the flag
     */
    public boolean isOutputHyetPostStormOrdinals() {
        return _outputHyetPostStormOrdinals;
    }

    /**
     * A flag to indicate we want to output the subsequent ordinal information
     * for each storm event individually.
     * @param postStormFlag the flag to use
     */
    public void setOutputHyetPostStormOrdinals(boolean postStormFlag) {
        if (_outputHyetPostStormOrdinals != postStormFlag) {
            this._outputHyetPostStormOrdinals = postStormFlag;
            _modified = true;
        }
    }

    /**
     * The length of time in ms after the storm we want to store ordinal information for in a unique storm bin.
     * @return the time since
     */
    public long getOutputHyetPostStormDurationMs() {
        return _outputHyetPostStormDurationMs;
    }

    /**
     * The length of time in ms after the storm we want to store ordinal information for in a unique storm bin.
     * @param postDurationMs the length to use.
     */
    public void setOutputHyetPostStormDurationMs(long postDurationMs) {
        if (_outputHyetPostStormDurationMs != postDurationMs) {
            _outputHyetPostStormDurationMs = postDurationMs;
            _modified = true;
        }
    }

    /**
     * A flag indicating we desire to generate PMP ratio information
     * @return the flag
     */
    public boolean isOutputPmpRatio() {
        return _outputPmpRatio;
    }

    /**
     * A flag indicating we desire to generate PMP ratio information
     * @param genPMP the flag
     */
    public void setOutputPmpRatio(boolean genPMP) {
        if (_outputPmpRatio != genPMP) {
            _outputPmpRatio = genPMP;
            _modified = true;
        }
    }

    /**
     * The ratio used when determining PMP
     * @return the ratio
     */
    public double getOutputPmpRatioRatio() {
        return _outputPmpRatioRatio;
    }

    /**
     * The ratio used when determining PMP
     * @param pmpRatio the ratio
     */
    public void setOutputPmpRatioRatio(double pmpRatio) {
        if (_outputPmpRatioRatio != pmpRatio) {
            _outputPmpRatioRatio = pmpRatio;
            _modified = true;
        }
    }

    /**
     * The time applied to our storm information to find conditions used when computing
     * PMP in HMR52.
     * @return the time
     */
    public long getOutputPmpRatioTimespanOffsetMs() {
        return _outputPmpRatioTimespanOffsetMs;
    }

    /**
     * The time applied to our storm information to find conditions used when computing
     * PMP in HMR52.
     * @param timeMs the time in ms.
     */
    public void setOutputPmpRatioTimespanOffsetMs(long timeMs) {
        if (_outputPmpRatioTimespanOffsetMs != timeMs) {
            _outputPmpRatioTimespanOffsetMs = timeMs;
            _modified = true;
        }
    }

    /**
     * The starting timestamp of data being used when determining the PMP depth.
     * @return the start date
     */
    public Date getOutputPmpStartDate() {
        return _outputPmpStartDate;
    }

    /**
     * The starting timestamp of data being used when determining the PMP depth
     * @param start the date
     */
    public void setOutputPmpStartDate(Date start) {
        // Date.equals compares the millisecond values. The date is stored by reference, so
        // mutating it afterwards bypasses the modified flag.
        if (_outputPmpStartDate == null ? start != null : !_outputPmpStartDate.equals(start)) {
            _outputPmpStartDate = start;
            _modified = true;
        }
    }

    /**
     * This class is a dumb data class that just stores a common set of
     * information about the number & increment of runs over x, y & rotation.
     */
    public class StormPatternInfo {

        public MinMaxBox _mmbLimit;
        public int _xRun, _yRun;
        public double _xInc, _yInc;
        public double _aMin, _aMax, _aInc;
        public int _aRun;
    };

}
