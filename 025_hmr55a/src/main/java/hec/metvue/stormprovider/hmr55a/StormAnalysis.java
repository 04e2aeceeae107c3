package hec.metvue.stormprovider.hmr55a;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.spatialUtil.basincomps.BasinComps;
import hec.metvue.client.interfaces.ICancellableEvent;
import hec.metvue.client.interfaces.IDateTimeHelper;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.stormprovider.hmr55a.polygonintersection.AlgorithmOutput;
import hec.metvue.stormprovider.hmr55a.polygonintersection.PolygonDouble;
import hec.metvue.stormprovider.hmr55a.polygonintersection.WeilerAtherton;
import hec.metvue.storms.common.StringUtil;
import hec.metvue.storms.curvesmoothing.ICurve;
import hec.metvue.storms.curvesmoothing.catmull_rom.CatmullRomCurve;
import hec.metvue.util.conversion.AlbersEqualArea;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.Lfm;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.geometry.ConvertedPointCache;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.geometry.IntersectionUtil;
import hec.metvue.util.geometry.PolygonGeometry;
import hec.metvue.util.geometry.PolygonTinHyetographContainer;
import hec.metvue.util.geometry.PolygonTinOverlapContainer;
import hec.metvue.util.interfaces.IHyetographContainer;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.RangeValue;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.ProgressEvent;
import hec.metvue.util.util.SoftHashMap;
import hec.metvue.util.util.UnitConversion;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Computes HMR 55A probable maximum precipitation (general and local storms) for the basins of a shapefile.
 */
public class StormAnalysis implements ITaskCancel, Runnable {

    /**
     * Terrain classes read from the CLASSIFICA column of the regional-limits shapefile; each
     * constant's display name is the exact text the column must hold, and the constant name, not
     * the display name, forms part of the reduction-curve keys built by getKey.
     */
    public enum RegionClassification {

        minimumNonorographic("minimum nonorographic"),
        nonorographic("nonorographic"),
        orographic("orographic"),
        shelteredLeastOrographic("sheltered least orographic"),
        shelteredOrographic("sheltered orographic");
        private final String _name;

        RegionClassification(String name) {
            _name = name;
        }

        public String getName() {
            return _name;
        }

        /**
         * Linear search by exact, case-sensitive display name, so "Orographic" or a trailing space
         * matches nothing; returns null rather than throwing for an unknown name, so callers must
         * test the result before use.
         */
        public static RegionClassification getRegionByName(String name) {
            for (RegionClassification rc : RegionClassification.values()) {
                if (rc._name.equals(name)) {
                    return rc;
                }
            }
            return null;
        }
    }

    /**
     * Subregion letters read from the SUBREGION column; callers parse them with valueOf after
     * upper-casing, so a lower-case letter in the file is accepted but any other text throws.
     */
    public enum SubRegion {

        A, B, C, D, E;
    }

    /**
     * Hyetograph interval choices, each pairing a whole number of minutes with its display label;
     * toString returns the label, so these print as the label text.
     */
    public enum AllowableHyetographIntervals {

        minute5(5, "5 Minutes"),
        minute10(10, "10 Minute"),
        minute15(15, "15 Minute"),
        minute20(20, "20 Minute"),
        minute30(30, "30 Minute"),
        hour1(60, "1 Hour"),
        hour2(120, "2 Hour"),
        hour3(180, "3 Hour"),
        hour4(240, "4 Hour"),
        hour6(360, "6 Hour"),
        hour8(480, "8 Hour"),
        hour12(720, "12 Hour"),
        hour24(1440, "24 Hour");

        private final int _minutes;
        private final String _label;

        private AllowableHyetographIntervals(int minutes, String label) {
            _minutes = minutes;
            _label = label;
        }

        /**
         * Truncates the millisecond value to whole minutes before matching, so 330,000 ms (5.5
         * minutes) matches minute5 while 90,000 ms (1.5 minutes) matches nothing; returns null
         * when no constant has exactly that minute count.
         */
        public static AllowableHyetographIntervals getMsValue(long ms) {
            int minutes = (int) (ms / 60000);
            for (AllowableHyetographIntervals interval : AllowableHyetographIntervals.values()) {
                if (interval._minutes == minutes) {
                    return interval;
                }
            }
            return null;
        }

        /**
         * Computed in int arithmetic before widening to long; the largest constant, 1440 minutes,
         * gives 86,400,000, which is within int range.
         */
        public long getMs() {
            return _minutes * 60000;
        }

        @Override
        public String toString() {
            return _label;
        }
    }
    /**
     * Plate grids loaded by computeAreaAndDepthForPolygon, keyed by the lower-cased file path and
     * shared by every instance. A lookup miss simply reloads and re-caches the grid, so clearing
     * it through releaseCachedTinGrids only costs reload time on the next computation.
     */
    private static final Map<String, ITINGrid> CachedTinGrids = new SoftHashMap<String, ITINGrid>(true);
    private static final String ResourcePath = "/hec/metvue/stormprovider/hmr55a/resources/";
    private static final String ResourcePathTin = "/hec/metvue/stormprovider/hmr55a/resources/tin/";
    /**
     * Paths of the extracted plate files, set by prep() and read by the depth computations. They
     * are static, so once one instance has prepared them every later instance in the JVM reuses
     * the same files.
     */
    private static File File1hr10mi = null;
    private static File File6hr10mi = null;
    private static File File24hr10mi = null;
    private static File File72hr10mi = null;
    private static File File1hr1mi = null;
    /**
     * Absolute path of the extracted regional-limits .shp file; set by prep() and opened by
     * validateTerrainLimitsFile or, on a later instance, by
     * getRegionalLimitsForSegmentGeneralStorm.
     */
    private static String TerrainLimitsFile = null;
    private static File File12Hr1000mbDewPointForJuly = null;
    /**
     * Set only after every extraction and validation step in prep() has passed; once true, prep()
     * returns immediately for every instance without touching the files again.
     */
    private static boolean PrepRunSuccess = false;
    /**
     * Durations in hours of the four general-storm plates, in the same order as the four-element
     * depth, volume and reduction-factor arrays used throughout the general-storm path; index 0 is
     * 1 hour and index 3 is 72 hours.
     */
    private static final int[] PMPPlateTimesInHours = new int[]{1, 6, 24, 72};
    private final ArrayList<IStatusChangeListener> _statusListeners = new ArrayList<IStatusChangeListener>();
    private final double AllowableAreaErrorRatioFromLineSimplification = 0.001;  //0.1% tolerance used when adjusting polygons for intersection checks.
    /**
     * Albers equal-area projection in miles used for every area, intersection and point-in-polygon
     * computation, so polygon areas computed in it are in square miles.
     */
    public static final ICoordinateConversion _computationCC = new AlbersEqualArea(-104.0, 39.0, 29.0, 49.0, UnitConversion.MILE_NAME);
    /**
     * Depth-duration ratios keyed by duration in milliseconds from 15 minutes to 6 hours. Being a
     * TreeMap, iteration runs in ascending duration, which the local-storm report columns and
     * every copied curve rely on for their order.
     */
    private final TreeMap<Long, Double> _localStormDepthDurationRatios = new TreeMap<Long, Double>();
    /**
     * Created by lookupAdjustmentFactorLocalStorm as a copy of the ratio table, so it has exactly
     * the same duration keys; its values are Figure 12-12 percentages for the combined area of all
     * basins.
     */
    private TreeMap<Long, Double> _localStormArealAdjustmentFactors;
    /**
     * Opened regional-limits shapefile. It is per instance even though the file path is static, so
     * an instance whose prep() returned early opens it lazily when first needed.
     */
    private IVectorDataReader _terrainLimits = null;
    /**
     * Holds the input metadata grid on entry; a successful run replaces it with the grid built by
     * createTinGrid, so getTinGrid returns different objects before and after run().
     */
    private HMR55aGrid _tinGrid;
    private final Logger _logger;
    private final List<ErrorMessage> _errors;
    /**
     * Keyed by basin name: one entry per valid polygon ring until
     * consolidateBasinPolygonSegmentsGeneralStorm runs, after which each list holds exactly one
     * merged entry that later steps read with get(0).
     */
    private final TreeMap<String, List<PolygonResultsContainerGeneralStorm>> _polygonResultsGeneralStorm;
    /**
     * Keyed by basin name with one result per shape; a second shape with the same name aborts the
     * computation.
     */
    private final TreeMap<String, PolygonResultsContainerLocalStorm> _polygonResultsLocalStorm;
    /**
     * Reduction-curve tables keyed by getKey(classification, subregion), filled in the
     * constructor; several keys share one table object, so its lazy load happens once for all of
     * them.
     */
    private final Map<String, DADReductionCurveSet> _dadReductionCurvesGeneralStorm;
    /**
     * Per classification/subregion key, the intersected area summed over every basin and the
     * reduction factors computed from the combined area; rebuilt during consolidation and read by
     * the volume and report steps.
     */
    private final Map<String, ReductionFactorContainer> _reductionFactorsByRegion;
    /**
     * Atomic so another thread can request cancellation; each step checks it between stages and
     * returns false or null at its next check rather than stopping mid-operation.
     */
    private AtomicBoolean _cancelTask;
    /**
     * Reused progress event whose message, index and maximum are updated before each notification.
     * run() sets it to null in its finally block and nothing recreates it, so status updates
     * depend on the object the constructor made.
     */
    private ProgressEvent _statusEvent;
    private LogSourceIdentifier _logSource;

    /**
     * Registers a DAD reduction-curve table for every classification/subregion pair. The CSV
     * resources are only parsed on the first lookup, so construction does no file reading. Several
     * subregions share one table; for example nonorographic B, C and D all use Figure11-4, and
     * format 1 means durations in hours across the header with a percent leading each data row.
     */
    StormAnalysis(HMR55aGrid tinGrid, Logger logger, LogSourceIdentifier logSource) {
        _errors = new ArrayList<ErrorMessage>();
        _polygonResultsGeneralStorm = new TreeMap<>();
        _polygonResultsLocalStorm = new TreeMap<>();
        _dadReductionCurvesGeneralStorm = new HashMap<>();
        _reductionFactorsByRegion = new HashMap<>();
        _cancelTask = new AtomicBoolean(false);
        _statusEvent = new ProgressEvent(this);

        _tinGrid = tinGrid;
        _logger = logger;
        _logSource = logSource;

        // Every one of the 25 classification/subregion combinations receives a table here, so
        // getAreaReductionMultipliersGeneralStorm only reports a missing table if this mapping is
        // changed.
        DADReductionCurveSet drcs = new DADReductionCurveSet(ResourcePath + "Figure11-3.csv", 1);
        _dadReductionCurvesGeneralStorm.put(getKey(RegionClassification.nonorographic, SubRegion.A), drcs);
        drcs = new DADReductionCurveSet(ResourcePath + "Figure11-4.csv", 1);
        _dadReductionCurvesGeneralStorm.put(getKey(RegionClassification.nonorographic, SubRegion.B), drcs);
        _dadReductionCurvesGeneralStorm.put(getKey(RegionClassification.nonorographic, SubRegion.C), drcs);
        _dadReductionCurvesGeneralStorm.put(getKey(RegionClassification.nonorographic, SubRegion.D), drcs);
        drcs = new DADReductionCurveSet(ResourcePath + "Figure11-5.csv", 1);
        _dadReductionCurvesGeneralStorm.put(getKey(RegionClassification.nonorographic, SubRegion.E), drcs);
        drcs = new DADReductionCurveSet(ResourcePath + "Figure11-6.csv", 1);
        _dadReductionCurvesGeneralStorm.put(getKey(RegionClassification.minimumNonorographic, SubRegion.A), drcs);
        drcs = new DADReductionCurveSet(ResourcePath + "Figure11-7.csv", 1);
        _dadReductionCurvesGeneralStorm.put(getKey(RegionClassification.minimumNonorographic, SubRegion.B), drcs);
        _dadReductionCurvesGeneralStorm.put(getKey(RegionClassification.minimumNonorographic, SubRegion.C), drcs);
        _dadReductionCurvesGeneralStorm.put(getKey(RegionClassification.minimumNonorographic, SubRegion.D), drcs);
        drcs = new DADReductionCurveSet(ResourcePath + "Figure11-8.csv", 1);
        _dadReductionCurvesGeneralStorm.put(getKey(RegionClassification.minimumNonorographic, SubRegion.E), drcs);
        // For the orographic and both sheltered classes the figure numbers run A, E, C, B, D
        // rather than alphabetically, so each put must keep its own figure when the list is
        // edited.
        drcs = new DADReductionCurveSet(ResourcePath + "Figure11-9.csv", 1);
        _dadReductionCurvesGeneralStorm.put(getKey(RegionClassification.orographic, SubRegion.A), drcs);
        drcs = new DADReductionCurveSet(ResourcePath + "Figure11-10.csv", 1);
        _dadReductionCurvesGeneralStorm.put(getKey(RegionClassification.orographic, SubRegion.E), drcs);
        drcs = new DADReductionCurveSet(ResourcePath + "Figure11-11.csv", 1);
        _dadReductionCurvesGeneralStorm.put(getKey(RegionClassification.orographic, SubRegion.C), drcs);
        drcs = new DADReductionCurveSet(ResourcePath + "Figure11-12.csv", 1);
        _dadReductionCurvesGeneralStorm.put(getKey(RegionClassification.orographic, SubRegion.B), drcs);
        drcs = new DADReductionCurveSet(ResourcePath + "Figure11-13.csv", 1);
        _dadReductionCurvesGeneralStorm.put(getKey(RegionClassification.orographic, SubRegion.D), drcs);
        drcs = new DADReductionCurveSet(ResourcePath + "Figure11-14.csv", 1);
        _dadReductionCurvesGeneralStorm.put(getKey(RegionClassification.shelteredLeastOrographic, SubRegion.A), drcs);
        drcs = new DADReductionCurveSet(ResourcePath + "Figure11-15.csv", 1);
        _dadReductionCurvesGeneralStorm.put(getKey(RegionClassification.shelteredLeastOrographic, SubRegion.E), drcs);
        drcs = new DADReductionCurveSet(ResourcePath + "Figure11-16.csv", 1);
        _dadReductionCurvesGeneralStorm.put(getKey(RegionClassification.shelteredLeastOrographic, SubRegion.C), drcs);
        drcs = new DADReductionCurveSet(ResourcePath + "Figure11-17.csv", 1);
        _dadReductionCurvesGeneralStorm.put(getKey(RegionClassification.shelteredLeastOrographic, SubRegion.B), drcs);
        drcs = new DADReductionCurveSet(ResourcePath + "Figure11-18.csv", 1);
        _dadReductionCurvesGeneralStorm.put(getKey(RegionClassification.shelteredLeastOrographic, SubRegion.D), drcs);
        drcs = new DADReductionCurveSet(ResourcePath + "Figure11-19.csv", 1);
        _dadReductionCurvesGeneralStorm.put(getKey(RegionClassification.shelteredOrographic, SubRegion.A), drcs);
        drcs = new DADReductionCurveSet(ResourcePath + "Figure11-20.csv", 1);
        _dadReductionCurvesGeneralStorm.put(getKey(RegionClassification.shelteredOrographic, SubRegion.E), drcs);
        drcs = new DADReductionCurveSet(ResourcePath + "Figure11-21.csv", 1);
        _dadReductionCurvesGeneralStorm.put(getKey(RegionClassification.shelteredOrographic, SubRegion.C), drcs);
        drcs = new DADReductionCurveSet(ResourcePath + "Figure11-22.csv", 1);
        _dadReductionCurvesGeneralStorm.put(getKey(RegionClassification.shelteredOrographic, SubRegion.B), drcs);
        drcs = new DADReductionCurveSet(ResourcePath + "Figure11-23.csv", 1);
        _dadReductionCurvesGeneralStorm.put(getKey(RegionClassification.shelteredOrographic, SubRegion.D), drcs);


        //Depth-duration ratios from Table 12.4
        _localStormDepthDurationRatios.put(900000L, 0.68);   //15 minutes
        _localStormDepthDurationRatios.put(1800000L, 0.86);  //30 minutes
        _localStormDepthDurationRatios.put(2700000L, 0.94);  //45 minutes
        // The 1-hour ratio is 1.0, so every value is a multiple of the Plate VI 1-hour depth; for
        // example a 3.0 inch plate depth becomes 3.0 × 1.35 = 4.05 inches at 6 hours.
        _localStormDepthDurationRatios.put(3600000L, 1.0);   //1 hour
        _localStormDepthDurationRatios.put(7200000L, 1.16);  //2 hour
        _localStormDepthDurationRatios.put(10800000L, 1.23); //3 hour
        _localStormDepthDurationRatios.put(14400000L, 1.28); //4 hour
        _localStormDepthDurationRatios.put(18000000L, 1.32); //5 hour
        _localStormDepthDurationRatios.put(21600000L, 1.35); //6 hour
    }

    /**
     * Empties the cache shared by all instances; later computations still work because
     * computeAreaAndDepthForPolygon reloads any grid it does not find.
     */
    public static void releaseCachedTinGrids() {
        CachedTinGrids.clear();
    }

    public HMR55aGrid getTinGrid() {
        return _tinGrid;
    }

    /**
     * Only sets the flag; prep, both storm paths and createTinGrid poll it between stages, so
     * cancellation takes effect at the next check, not during a long intersection or grid step.
     */
    @Override
    public void cancelTask(boolean cancelTask) {
        _cancelTask.set(cancelTask);
    }

    @Override
    public boolean isTaskCancelled() {
        return _cancelTask.get();
    }

    /**
     * Extracts each resource in a fixed order, updating progress indices 1 to 8 and checking
     * cancellation before each step. A failing extraction returns false with its SEVERE message
     * already in _errors, while cancellation returns false without any message. The plate files
     * are written with forceRefresh, so an existing temp file of the same name is always replaced.
     * Returns true only after every step, including the terrain-limits validation, has passed, and
     * then records that in the static flag.
     */
    private boolean prep() {
        if (PrepRunSuccess) {
            return PrepRunSuccess;
        }

        // Extracted files go into the JVM temp directory under fixed names derived from the
        // resource names, so repeated runs write to the same paths.
        String outputDir = System.getProperty("java.io.tmpdir");
        // Captured once so each step's label is appended to the original message instead of
        // accumulating the labels of earlier steps.
        String baseProgressMessage = _statusEvent.getProgressMessageToDisplay();

        // user can cancel on the following load statements
        if (_cancelTask.get()) {
            return false;
        }
        _statusEvent.setProgressMessageToDisplay(baseProgressMessage + "Plate 1");
        _statusEvent.setCurrentIndex(1);
        sendStatusEvent(_statusEvent);

        if ((File1hr10mi = createTinGridFromResourceFile(outputDir, "Plate1_1hr_10mi", true, true)) == null) {
            // PrepRunSuccess is still false at this point, so each early return of the flag
            // returns false.
            return PrepRunSuccess;
        }

        // user can cancel on the following load statements
        if (_cancelTask.get()) {
            return false;
        }
        _statusEvent.setProgressMessageToDisplay(baseProgressMessage + "Plate 2");
        _statusEvent.setCurrentIndex(2);
        sendStatusEvent(_statusEvent);

        if ((File6hr10mi = createTinGridFromResourceFile(outputDir, "Plate2_6hr_10mi", true, true)) == null) {
            return PrepRunSuccess;
        }

        // user can cancel on the following load statements
        if (_cancelTask.get()) {
            return false;
        }
        _statusEvent.setProgressMessageToDisplay(baseProgressMessage + "Plate 3");
        _statusEvent.setCurrentIndex(3);
        sendStatusEvent(_statusEvent);

        if ((File24hr10mi = createTinGridFromResourceFile(outputDir, "Plate3_24hr_10mi", true, true)) == null) {
            return PrepRunSuccess;
        }

        // user can cancel on the following load statements
        if (_cancelTask.get()) {
            return false;
        }
        _statusEvent.setProgressMessageToDisplay(baseProgressMessage + "Plate 4");
        _statusEvent.setCurrentIndex(4);
        sendStatusEvent(_statusEvent);

        if ((File72hr10mi = createTinGridFromResourceFile(outputDir, "Plate4_72hr_10mi", true, true)) == null) {
            return PrepRunSuccess;
        }

        // user can cancel on the following load statements
        if (_cancelTask.get()) {
            return false;
        }
        // Plate 6, the 1-hour 1-square-mile grid, is extracted before Plate 5; the Plate 5 label
        // is used next for the regional-limits shapefile archive, which is not a TIN file.
        _statusEvent.setProgressMessageToDisplay(baseProgressMessage + "Plate 6");
        _statusEvent.setCurrentIndex(5);
        sendStatusEvent(_statusEvent);

        if ((File1hr1mi = createTinGridFromResourceFile(outputDir, "Plate6_1hr_1mi", true, true)) == null) {
            return PrepRunSuccess;
        }

        // user can cancel on the following load statements
        if (_cancelTask.get()) {
            return false;
        }
        _statusEvent.setProgressMessageToDisplay(baseProgressMessage + "Plate 5");
        _statusEvent.setCurrentIndex(6);
        sendStatusEvent(_statusEvent);

        // Copies the archive and extracts its entries into the temp directory; the shapefile's
        // companion files must be in the same archive, since they are read from the same folder.
        if (!processZipFile(outputDir, "regionalLimitsForTerrain.zip", true, true)) {
            return PrepRunSuccess;
        }

        if (_cancelTask.get()) {
            return false;
        }
        // Extraction places entries by base name directly in the temp directory, so this path
        // exists only if the archive holds an entry named regionalLimitsForTerrain.shp.
        TerrainLimitsFile = new File(outputDir, "regionalLimitsForTerrain.shp").getAbsolutePath();

        _statusEvent.setProgressMessageToDisplay(baseProgressMessage + "Plate 5. Validating terrain limits...");
        _statusEvent.setCurrentIndex(7);
        sendStatusEvent(_statusEvent);

        // Validation also opens _terrainLimits for this instance; a file with any invalid shape
        // stops prep() here, before the dew point grid is extracted.
        if (!validateTerrainLimitsFile()) {
            return PrepRunSuccess;
        }

        _statusEvent.setProgressMessageToDisplay(baseProgressMessage + "Validating dewpoint data...");
        _statusEvent.setCurrentIndex(8);
        sendStatusEvent(_statusEvent);

        // The dew point grid is only read by the local-storm path but is extracted for both storm
        // types, so prep() succeeds or fails the same way whichever storm is requested.
        if ((File12Hr1000mbDewPointForJuly = createTinGridFromResourceFile(outputDir, "12-hr-1000mbDewPoint-July", true, true)) == null) {
            return PrepRunSuccess;
        }

        if (_cancelTask.get()) {
            return false;
        }

        // Recorded statically, so every later instance in this JVM skips the whole preparation and
        // its validation.
        PrepRunSuccess = true;
        return PrepRunSuccess;
    }

    /**
     * Opens the extracted regional-limits shapefile into _terrainLimits and checks every shape: it
     * must be a polygon with a CLASSIFICA value naming a RegionClassification and a SUBREGION
     * value naming a SubRegion, and each ring needs at least three points and must not intersect
     * itself in the computation projection. A non-polygon shape returns at once; a missing column
     * stops the shape loop; other problems are recorded and checking continues so all of them are
     * reported. Returns false if any problem was found.
     */
    private boolean validateTerrainLimitsFile() {
        boolean errorFound = false;
        try {
            _terrainLimits = VectorDataFactory.getGeoDataProcessor(TerrainLimitsFile);
        } catch (Exception exception) {
            _errors.add(new ErrorMessage(Level.SEVERE, "Regional Limits shape file is missing or corrupt: " + TerrainLimitsFile, exception));
            return false;
        }

        try {
            // Only layer 0 of the file is examined, as in every other place this class reads a
            // shapefile.
            List<? extends Object> shapes = _terrainLimits.getShapesForLayer(0);
            List<ILatLonPoint> pointList = null;
            // Declared outside the loop because each reader call receives the previous list and
            // its return value becomes the list used next.
            List<List<Point2D>> p2dListList = null;
            for (int shapeNumber = 0; shapeNumber < shapes.size(); shapeNumber++) {
                IVectorDataReader.SHAPETYPE shapeType = _terrainLimits.getShapeType(shapes.get(shapeNumber));
                if (shapeType != IVectorDataReader.SHAPETYPE.polygon) {
                    _errors.add(new ErrorMessage(Level.SEVERE, "The shapefile '" + _terrainLimits.getMapName() + "' does not contain polygon data."));
                    return false;
                }

                Map<String, Object> metaData = _terrainLimits.getShapeMetadataAsMap(shapes.get(shapeNumber));
                // Metadata keys are looked up in upper case here, as are the subregion and
                // basin-name columns elsewhere in this class.
                if (!metaData.containsKey("CLASSIFICA")) {
                    _errors.add(new ErrorMessage(Level.SEVERE, "The required classification column (classifica) is not in the file '" + _terrainLimits.getMapName() + "'."));
                    errorFound = true;
                    // The break leaves the shape loop, so shapes after this one are not checked,
                    // but errorFound still makes the method return false.
                    break;
                }

                try {
                    Object val = metaData.get("CLASSIFICA");
                    // A null column value makes toString throw; the catch below turns that into
                    // the same invalid-name message as an unknown name.
                    RegionClassification rc = RegionClassification.getRegionByName(val.toString());
                    if (rc == null) {
                        _errors.add(new ErrorMessage(Level.SEVERE, "The required region classification name for the " + getNumberWithExtension(shapeNumber + 1) + " polygon in the file " + _terrainLimits.getMapName() + " is invalid."));
                        errorFound = true;
                    }
                } catch (Exception e) {
                    _errors.add(new ErrorMessage(Level.SEVERE, "The required region classification name for the " + getNumberWithExtension(shapeNumber + 1) + " polygon in the file " + _terrainLimits.getMapName() + " is invalid."));
                    errorFound = true;
                }

                if (!metaData.containsKey("SUBREGION")) {
                    _errors.add(new ErrorMessage(Level.SEVERE, "The required subregion column (subregion) is not in the file '" + _terrainLimits.getMapName() + "'."));
                    errorFound = true;
                    break;
                }

                try {
                    Object val = metaData.get("SUBREGION");
                    // valueOf throws for any text that is not exactly one of A to E after
                    // upper-casing, for example "F" or "A " with a trailing space, and the catch
                    // reports it as an invalid name.
                    SubRegion region = SubRegion.valueOf(val.toString().toUpperCase());
                    if (region == null) {
                        _errors.add(new ErrorMessage(Level.SEVERE, "The required subregion name for the " + getNumberWithExtension(shapeNumber + 1) + " polygon in the file " + _terrainLimits.getMapName() + " is invalid."));
                        errorFound = true;
                    }
                } catch (Exception e) {
                    _errors.add(new ErrorMessage(Level.SEVERE, "The required subregion name for the " + getNumberWithExtension(shapeNumber + 1) + " polygon in the file " + _terrainLimits.getMapName() + " is invalid."));
                    errorFound = true;
                }

                // Coordinates come back as lat/lon points, one inner list per ring of the shape.
                p2dListList = _terrainLimits.getShapeCoordsAsLL(shapes.get(shapeNumber), p2dListList, true);
                int shapeSegmentCount = p2dListList.size();
                for (int segNum = 0; segNum < shapeSegmentCount; segNum++) {
                    pointList = LatLonPoint.convertP2DListToLLPntList(p2dListList.get(segNum), pointList);

                    // A ring needs at least three points to enclose area; when the shape has
                    // several rings the message names the ring as well as the shape.
                    if (pointList == null || pointList.size() < 3) {
                        if (shapeSegmentCount > 1) {
                            _errors.add(new ErrorMessage(Level.SEVERE, "The " + getNumberWithExtension(segNum + 1) + " segment of the " + getNumberWithExtension(shapeNumber + 1) + " polygon in the file " + _terrainLimits.getMapName() + " is invalid and will be ignored."));
                        } else {
                            _errors.add(new ErrorMessage(Level.SEVERE, "The " + getNumberWithExtension(shapeNumber + 1) + " polygon in the file " + _terrainLimits.getMapName() + " is invalid and will be ignored."));
                        }
                        errorFound = true;
                        continue;
                    } else {
                        List<IXYPoint> xyPntList = new ArrayList<>(pointList.size());
                        for (ILatLonPoint point : pointList) {
                            // Projected into the equal-area plane first, so the self-intersection
                            // test uses the same coordinates as the later area and intersection
                            // computations.
                            xyPntList.add(point.getXY(_computationCC));
                        }
                        PolygonDouble pd = new PolygonDouble(xyPntList);
                        if (pd.selfIntersects()) {
                            if (shapeSegmentCount > 1) {
                                _errors.add(new ErrorMessage(Level.SEVERE, "The " + getNumberWithExtension(segNum + 1) + " segment of the " + getNumberWithExtension(shapeNumber + 1) + " polygon in the file " + _terrainLimits.getMapName() + " intersects itself."));
                            } else {
                                _errors.add(new ErrorMessage(Level.SEVERE, "The " + getNumberWithExtension(shapeNumber + 1) + " polygon in the file " + _terrainLimits.getMapName() + " intersects itself."));
                            }
                            errorFound = true;
                            continue;
                        }
                    }

                }
            }
        } catch (Exception exception) {
            // Any reader failure while walking the shapes is both logged and recorded as SEVERE,
            // so isSuccess reports failure.
            MetVueLogger.log(StormAnalysisProvider.class.getName(), _logSource, Level.SEVERE, "Error performing analysis", exception);
            _errors.add(new ErrorMessage(Level.SEVERE, exception.getMessage(), exception));
            return false;
        }

        return !errorFound;
    }

    /**
     * Decompresses the classpath resource tin/<base>.rf.gz into <outputDir>/<base>.rf and returns
     * that file; with forceRefresh false an existing file is returned without being rewritten. The
     * class lock keeps two instances in this JVM from writing the same file at once. On any
     * failure it records a SEVERE error and returns null, and the finally block closes whichever
     * streams are still open.
     */
    private File createTinGridFromResourceFile(String outputDir, String filenameBase, boolean forceRefresh, boolean deleteFileOnExit) {
        synchronized (this.getClass()) {
            Path outputPath = Paths.get(outputDir, filenameBase + ".rf");
            GZIPInputStream gziStream = null;
            InputStream iStream = null;
            FileOutputStream oStream = null;
            try {
                // forceRefresh overrides the existence check, so every prep() call rewrites the
                // plate files.
                if (!outputPath.toFile().exists() || forceRefresh) {
                    String inputPath = "/hec/metvue/stormprovider/hmr55a/resources/tin/" + filenameBase + ".rf.gz";
                    iStream = this.getClass().getResourceAsStream(inputPath);

                    if (iStream == null) {
                        throw new Exception("Cannot process file " + inputPath);
                    }

                    gziStream = new GZIPInputStream(iStream);
                    File fOut = outputPath.toFile();
                    if (deleteFileOnExit) {
                        // Registered before writing, so the file is removed when the JVM exits
                        // even if the copy fails partway.
                        fOut.deleteOnExit();
                    }
                    oStream = new FileOutputStream(fOut);

                    byte[] b = new byte[16 * 1024];
                    int cnt;
                    while ((cnt = gziStream.read(b)) > 0) {
                        oStream.write(b, 0, cnt);
                    }
                    // Closed and set to null here so the finally block skips them; the GZIP stream
                    // itself is still closed there.
                    oStream.close();
                    oStream = null;
                    iStream.close();
                    iStream = null;
                }
                return outputPath.toFile();
            } catch (Exception ex) {
                _errors.add(new ErrorMessage(Level.SEVERE, "Error decompressing resource " + filenameBase, ex));

                return null;
            } finally {
                try {
                    if (gziStream != null) {
                        gziStream.close();
                    }
                } catch (Exception ex1) {
                }

                try {
                    if (iStream != null) {
                        iStream.close();
                    }
                } catch (Exception ex1) {
                }

                try {
                    if (oStream != null) {
                        oStream.close();
                    }
                } catch (Exception ex1) {
                }
            }
        }
    }

    /**
     * Copies a classpath resource byte for byte to the given path without decompressing it; with
     * forceRefresh false an existing file is kept and true is returned. Failures record a SEVERE
     * error and return false, and both streams are closed in finally.
     */
    private boolean resourceToFile(String resource, String filename, boolean forceRefresh, boolean deleteFileOnExit) {
        synchronized (this.getClass()) {
            Path outputPath = Paths.get(filename);
            InputStream iStream = null;
            FileOutputStream oStream = null;

            try {
                if (!outputPath.toFile().exists() || forceRefresh) {

                    iStream = this.getClass().getResourceAsStream(resource);
                    if (iStream == null) {
                        throw new Exception("Cannot process file " + resource);
                    }

                    File fOut = outputPath.toFile();
                    if (deleteFileOnExit) {
                        fOut.deleteOnExit();
                    }
                    oStream = new FileOutputStream(fOut);


                    byte[] b = new byte[16 * 1024];
                    int cnt;
                    while ((cnt = iStream.read(b)) > 0) {
                        oStream.write(b, 0, cnt);
                    }
                }
                return true;
            } catch (Exception ex) {
                _errors.add(new ErrorMessage(Level.SEVERE, "Error decompressing resource " + filename, ex));

                return false;
            } finally {
                try {
                    if (iStream != null) {
                        iStream.close();
                    }
                } catch (Exception ex1) {
                }

                try {
                    if (oStream != null) {
                        oStream.close();
                    }
                } catch (Exception ex1) {
                }
            }
        }
    }

    /**
     * Copies the zip resource into outputDirectory with resourceToFile, then extracts every
     * non-directory entry into the same directory under its base name only, so folders inside the
     * archive are flattened. With forceRefresh a later entry with the same base name replaces an
     * earlier one; without it the first written file is kept. Returns false after recording a
     * SEVERE error if the copy or the extraction fails.
     */
    private boolean processZipFile(String outputDirectory, String zipFileName, boolean forceRefresh, boolean deleteFilesOnExit) {
        synchronized (this.getClass()) {
            String resource = ResourcePath + zipFileName;

            String outputFile = new File(outputDirectory, zipFileName).getAbsolutePath();
            if (!resourceToFile(resource, outputFile, forceRefresh, deleteFilesOnExit)) {
                return false;
            }

            ZipFile zipFile = null;
            try {
                zipFile = new ZipFile(outputFile);
                // Entries are gathered first and extracted afterwards, so the enumeration is
                // finished before any output is written.
                ArrayList<ZipEntry> zipEntries = new ArrayList<>();
                Enumeration<? extends ZipEntry> zipEnum = zipFile.entries();
                while (zipEnum.hasMoreElements()) {
                    ZipEntry ze = zipEnum.nextElement();
                    if (ze.isDirectory()) { //only happens if you put a folder in your zip.
                        continue;
                    }
                    zipEntries.add(ze);
                }

                for (int i = 0; i < zipEntries.size(); i++) {
                    // extract using only the entry's base name
                    File f = new File(zipEntries.get(i).getName());
                    String baseName = f.getName();
                    File f2 = new File(outputDirectory, baseName);
                    // An existing file is kept unless forceRefresh is set, in which case it is
                    // deleted and written again from the archive.
                    if (!f2.exists() || forceRefresh) {
                        if (f2.exists()) {
                            f2.delete();  //to ensure the read file is not old
                        }
                        if (deleteFilesOnExit) {
                            f2.deleteOnExit();
                        }
                        FileOutputStream oStream = new FileOutputStream(f2);
                        InputStream iStream = zipFile.getInputStream(zipEntries.get(i));

                        byte[] b = new byte[16 * 1024];
                        int cnt;
                        while ((cnt = iStream.read(b)) > 0) {
                            oStream.write(b, 0, cnt);
                        }

                        oStream.close();
                        iStream.close();
                    }
                }
                return true;
            } catch (Exception ex) {
                _errors.add(new ErrorMessage(Level.SEVERE, "Error processing zip file " + zipFileName, ex));
                return false;
            } finally {
                try {
                    if (zipFile != null) {
                        zipFile.close();
                    }
                } catch (Exception ex1) {
                }
            }
        }
    }

    /**
     * Holds the StormAnalysis class lock for the whole computation, so runs of different instances
     * in one JVM happen one at a time while they share the static file paths and grid cache.
     * Clears earlier results, runs prep and then the path chosen by the metadata's storm type, and
     * logs the accumulated messages on every exit. After success, entries below WARNING are
     * dropped so getErrors holds only warnings and errors; after a failure every level is kept.
     */
    @Override
    public void run() {
        try {
            synchronized (StormAnalysis.class) {
                // The metadata must be a TinMetaDataHMR55a; it supplies the storm type, the basin
                // shapefile, the hyetograph settings and receives the per-polygon results.
                TinMetaDataHMR55a tinFileMetadata = (TinMetaDataHMR55a) (_tinGrid.getTINMetaData());
                _errors.clear();
                _polygonResultsGeneralStorm.clear();
                _polygonResultsLocalStorm.clear();

                _statusEvent.setEventName("Computing " + tinFileMetadata.getStormType().toString());
                _statusEvent.setCurrentIndex(0);
                // Progress uses a 0 to 100 scale on which each stage sets a fixed index, for
                // example 10 for plate extraction and 60 for grid correlation.
                _statusEvent.setMaxIndex(100);
                _statusEvent.setProgressMessageToDisplay("Preparing HMR55a map data and tables...");
                sendStatusEvent(_statusEvent);
                if (!prep()) {
                    printErrorsAndWarnings();
                    return;
                }

                // The two tests are independent, but a storm type matches at most one of them; any
                // other type runs neither path and still ends normally.
                if (tinFileMetadata.getStormType() == TinMetaDataHMR55a.StormType.General) {
                    if (!runGeneralStorm()) {
                        printErrorsAndWarnings();
                        return;
                    }
                }

                if (tinFileMetadata.getStormType() == TinMetaDataHMR55a.StormType.Local) {
                    if (!runLocalStorm()) {
                        printErrorsAndWarnings();
                        return;
                    }
                }
                printErrorsAndWarnings();
                //keep only warnings and errors
                for (int i = _errors.size() - 1; i >= 0; i--) {
                    if (_errors.get(i).getLevel().intValue() < Level.WARNING.intValue()) {
                        _errors.remove(i);
                    }
                }
            }
        } finally {
            // Runs even when the computation throws, so the status event is discarded after every
            // run.
            _statusEvent = null;
        }
    }

    /**
     * True when no SEVERE entry is in the list. A run stopped by cancellation adds no SEVERE entry
     * of its own, so this alone does not distinguish a cancelled run from a completed one.
     */
    public boolean isSuccess() {
        for (ErrorMessage error : _errors) {
            if (error.getLevel().equals(Level.SEVERE)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the internal list itself, which the next run() clears and refills.
     */
    public List<ErrorMessage> getErrors() {
        return _errors;
    }

    /**
     * Runs the general-storm stages in a fixed order, each reading what the previous one left in
     * _polygonResultsGeneralStorm or _reductionFactorsByRegion: ring intersections with plate
     * volumes, consolidation per basin, reduction factors from the combined area, reduced basin
     * volumes, smoothed incremental curves, and ordinal reordering into the metadata. Report
     * tables are logged between stages. Finally replaces _tinGrid with the grid built from the
     * metadata; returns false at the first failing stage or cancellation check.
     */
    private boolean runGeneralStorm() {
        //Extract data from the plate files
        _statusEvent.setProgressMessageToDisplay("Extracting depth-duration information from HMR55a plates I-IV...");
        _statusEvent.setCurrentIndex(10);
        sendStatusEvent(_statusEvent);

        if (_cancelTask.get()) {
            return false;
        }

        //10sq mile pmp for all segments
        if (!compute10MilePMPGeneralStorm()) {
            return false;
        }

        printBaseResultsGeneralStorm();

        //consolidate multi-polygon data
        _statusEvent.setProgressMessageToDisplay("Merging multi-polygon data...");
        _statusEvent.setCurrentIndex(51);
        sendStatusEvent(_statusEvent);

        if (_cancelTask.get()) {
            return false;
        }

        if (!consolidateBasinPolygonSegmentsGeneralStorm()) {
            return false;
        }

        printConsolidatedBaseResultsGeneralStorm();

        _statusEvent.setProgressMessageToDisplay("Computing area reduction factors from Figures 11-3 to 11-23...");
        _statusEvent.setCurrentIndex(55);
        sendStatusEvent(_statusEvent);

        if (_cancelTask.get()) {
            return false;
        }
        //Area reduction factor for each region (DAD Reduction curves)
        if (!computeAreaReductionFactorsGeneralStorm()) {
            return false;
        }
        printConsolidatedResultsWithReductionFactorsPerRegionGeneralStorm();

        _statusEvent.setProgressMessageToDisplay("Aggregating results...");
        _statusEvent.setCurrentIndex(56);
        sendStatusEvent(_statusEvent);

        if (_cancelTask.get()) {
            return false;
        }
        //compute total volume from 10-sq mi summation
        if (!computeSubbasinTotalVolumesGeneralStorm()) {
            return false;
        }
        printConsolidatedResultsWithReductionFactorsPerSubbasinGeneralStorm();

        //convert curves to increments
        _statusEvent.setProgressMessageToDisplay("Converting depth-duration curves to incremental precip pattern...");
        _statusEvent.setCurrentIndex(57);
        sendStatusEvent(_statusEvent);

        if (_cancelTask.get()) {
            return false;
        }

        if (!computeIncrementalPrecipCurvesGeneralStorm()) {
            return false;
        }
        printCumulativeDepthDurationCurveGeneralStorm();

        //apply ordinals to curves
        if (!applyPrecipPatternToCurvesGeneralStorm()) {
            return false;
        }

        printHyetograph(_tinGrid, _logger);

        try {
            //correlate tin grid to existing area data
            _statusEvent.setProgressMessageToDisplay("Correlating TIN Grid to depth duration data...");
            _statusEvent.setCurrentIndex(60);
            sendStatusEvent(_statusEvent);

            if (_cancelTask.get()) {
                return false;
            }
            // 0.01 is the largest difference, in inches, allowed between each basin's gridded
            // average and its storm total before the adjustment loop in createTinGrid stops.
            _tinGrid = createTinGrid((TinMetaDataHMR55a) (_tinGrid.getTINMetaData()), 0.01);
        } catch (Exception exception) {
            _errors.add(new ErrorMessage(Level.SEVERE, "Failed to create a TIN grid for the control file."));
            return false;
        }

        return true;
    }

    /**
     * Runs the local-storm stages in order: per-basin Plate VI depth and dew point, adjustment
     * factors, the unadjusted 6-hour curve, the elevation/dew point scaling, the areal scaling,
     * smoothed increments and ordinal reordering. Each stage edits the curves stored in
     * _polygonResultsLocalStorm in place, and a report table is logged after each adjustment. Ends
     * by replacing _tinGrid with the built grid, or returns false at the first failure or
     * cancellation.
     */
    private boolean runLocalStorm() {
        //Extract data from the plate files

        _statusEvent.setProgressMessageToDisplay("Extracting information from HMR55a plate VI...");
        _statusEvent.setCurrentIndex(10);
        sendStatusEvent(_statusEvent);

        if (_cancelTask.get()) {
            return false;
        }

        //1sq mile pmp for all segments
        if (!compute1hr1miPMPLocalStormAndDewPoint()) {
            return false;
        }

        _statusEvent.setProgressMessageToDisplay("Determining adjustment factors...");
        _statusEvent.setCurrentIndex(30);
        sendStatusEvent(_statusEvent);

        if (_cancelTask.get()) {
            return false;
        }

        //Elevation/dew point and areal adjustment factors
        if (!lookupAdjustmentFactorLocalStorm()) {
            return false;
        }

        // The three multiplications are applied as separate stages so the report logged after each
        // one shows the intermediate curve; the final values do not depend on their order.
        if (!create6HrPreAdjustedDepthDurationCurveLocalStorm()) {
            return false;
        }
        printResultsPreAdjustmentLocalStorm();

        //Adjust PMP data per Elevation/Dew point
        if (!adjust6HrDepthDurationCurveForElevationLocalStorm()) {
            return false;
        }
        printResultsPostElevationAdjustmentLocalStorm();

        if (!adjust6HrDepthDurationCurveUsingReductionFactorsLocalStorm()) {
            return false;
        }
        printResultsPostAdjustmentLocalStorm();

        //create cum 6 hour depth duration curve data set
        //convert curves to increments
        _statusEvent.setProgressMessageToDisplay("Computing precipitation curves...");
        _statusEvent.setCurrentIndex(50);
        sendStatusEvent(_statusEvent);

        if (_cancelTask.get()) {
            return false;
        }

        if (!computeIncrementalPrecipCurvesLocalStorm()) {
            return false;
        }

        //apply ordinals to curves
        if (!applyPrecipPatternToCurvesLocalStorm()) {
            return false;
        }

        printHyetograph(_tinGrid, _logger);

        try {
            //correlate tin grid to existing area data
            _statusEvent.setProgressMessageToDisplay("Correlating TIN Grid to depth duration data...");
            _statusEvent.setCurrentIndex(60);
            sendStatusEvent(_statusEvent);

            if (_cancelTask.get()) {
                return false;
            }
            _tinGrid = createTinGrid((TinMetaDataHMR55a) (_tinGrid.getTINMetaData()), 0.01);
        } catch (Exception exception) {
            _errors.add(new ErrorMessage(Level.SEVERE, "Failed to create a TIN grid for the control file."));
            return false;
        }

        return true;
    }

    /**
     * For each shape, area-weights the Plate VI 1-hour depth and the July 1000 mb dew point over
     * all of its valid rings, giving one depth and one dew point per basin name. Rings with fewer
     * than three points are skipped with a warning. Also requires the metadata to hold elevation
     * entries for exactly as many shapes as the file has, and takes each basin's average elevation
     * by shape index. For example rings of 10 and 30 sq mi with depths 4 and 6 inches give (40 +
     * 180) / 40 = 5.5 inches.
     */
    private boolean compute1hr1miPMPLocalStormAndDewPoint() {
        TinMetaDataHMR55a tinFileMetadata = (TinMetaDataHMR55a) (_tinGrid.getTINMetaData());

        try {
            IVectorDataReader shapefile = VectorDataFactory.getGeoDataProcessor(tinFileMetadata.getBasinFileName());
            List<? extends Object> shapes = shapefile.getShapesForLayer(0);
            GeoreferencedPolygon<ILatLonPoint> pointListLL = null;
            List<List<Point2D>> p2dListList = null;

            for (int shapeNumber = 0; shapeNumber < shapes.size(); shapeNumber++) {
                IVectorDataReader.SHAPETYPE shapeType = shapefile.getShapeType(shapes.get(shapeNumber));
                if (shapeType != IVectorDataReader.SHAPETYPE.polygon) {
                    _errors.add(new ErrorMessage(Level.SEVERE, "The shapefile '" + tinFileMetadata.getBasinFileName() + "' does not contain polygon data."));
                    return false;
                }

                p2dListList = shapefile.getShapeCoordsAsLL(shapes.get(shapeNumber), p2dListList, true);
                int shapeSegmentCount = p2dListList.size();
                Map<String, Object> shapeFileMetaData = shapefile.getShapeMetadataAsMap(shapes.get(shapeNumber));
                // The configured column name is upper-cased for the lookup; if that column is
                // absent the null value throws, and the outer catch records the exception as
                // SEVERE.
                String basinName = shapeFileMetaData.get(tinFileMetadata.getSubbasinNameColumn().toUpperCase()).toString();
                if (_polygonResultsLocalStorm.containsKey(basinName)) {
                    _errors.add(new ErrorMessage(Level.SEVERE, "The shapefile '" + tinFileMetadata.getBasinFileName() + "', DBF column '" + tinFileMetadata.getSubbasinNameColumn() + "' contains the same basin identifier '" + basinName + "' multiple times. This must be unique."));
                    return false;
                }

                //for each segment
                double volumeInInchMi = 0d;
                // The first pair collects the depth-weighted sum and area for the Plate VI
                // average; the second pair does the same for the dew point grid.
                double totalAreaSqMiDewPoint = 0d;

                double degreesInFMi = 0d;
                double totalAreaSqMiTemperature = 0d;
                for (int segNum = 0; segNum < shapeSegmentCount; segNum++) {
                    Logger.getLogger(this.getClass().getName()).log(Level.INFO, "processing " + basinName + ", segment " + (segNum + 1));

                    // The basin name travels with the polygon so messages from the overlap
                    // computation can name it.
                    pointListLL = new GeoreferencedPolygon<ILatLonPoint>(LatLonPoint.convertP2DListToLLPntList(p2dListList.get(segNum), pointListLL), basinName);
                    if ((pointListLL == null) || (pointListLL.size() < 3)) {
                        if (shapeSegmentCount > 1) {
                            _errors.add(new ErrorMessage(Level.WARNING, "The " + getNumberWithExtension(segNum + 1) + " segment of the " + getNumberWithExtension(shapeNumber + 1) + " polygon in the file is invalid and will be ignored."));
                        } else {
                            _errors.add(new ErrorMessage(Level.WARNING, "The " + getNumberWithExtension(shapeNumber + 1) + " polygon in the file is invalid and will be ignored."));
                        }
                        continue;
                    }

                    AreaDepthContainer adc = computeAreaAndDepthForPolygon(pointListLL, File1hr1mi);
                    // Area times depth accumulates a volume in inch-square-miles, so dividing by
                    // the total area afterwards gives an area-weighted mean depth.
                    volumeInInchMi += adc._area * adc._depth;
                    totalAreaSqMiDewPoint += adc._area;

                    adc = computeAreaAndDepthForPolygon(pointListLL, File12Hr1000mbDewPointForJuly);
                    degreesInFMi += adc._area * adc._depth;
                    totalAreaSqMiTemperature += adc._area;
                }


                // If every ring of the shape was skipped, both totals are zero and these averages
                // come out NaN.
                double depthInInches = volumeInInchMi / totalAreaSqMiDewPoint;
                double averageDewPoint = degreesInFMi / totalAreaSqMiTemperature;

                PolygonResultsContainerLocalStorm prc = new PolygonResultsContainerLocalStorm(shapeNumber, totalAreaSqMiDewPoint, depthInInches, averageDewPoint);
                // The elevation entries are matched to shapes by position, so their count must
                // equal the shape count.
                if (shapes.size() != tinFileMetadata.getBasinPolygonInfo().size()) {
                    _errors.add(new ErrorMessage(Level.SEVERE, "The elevation information defined for the local storm is inconsistend with the shapefile data."));
                    return false;
                }
                // Elevation is taken by shape index, so the metadata's entries must follow the
                // shapefile's shape order.
                prc.setAverageElevation(tinFileMetadata.getBasinPolygonInfo().get(shapeNumber).getAvgElevation());

                _polygonResultsLocalStorm.put(basinName, prc);
            }

            return true;
        } catch (Exception exception) {
            MetVueLogger.log(StormAnalysisProvider.class.getName(), _logSource, Level.SEVERE, "Error performing analysis", exception);
            _errors.add(new ErrorMessage(Level.SEVERE, exception.getMessage(), exception));
            return false;
        }
    }

    /**
     * Sets each basin's elevation/dew point multiplier from the Figure 14-3 nomograph, then
     * derives one set of areal adjustment percentages for the combined area of all basins from
     * Figure 12-12, read with format 2 (durations in minutes across the header). Every duration of
     * the ratio table must have a Figure 12-12 column, otherwise the lookup throws and the stage
     * fails with a SEVERE error.
     */
    private boolean lookupAdjustmentFactorLocalStorm() {
        try {
            TinMetaDataHMR55a metadata = (TinMetaDataHMR55a) _tinGrid.getTINMetaData();
            Figure14_3Nomograph dewPointElevationNomograph = new Figure14_3Nomograph(ResourcePath + "Figure14-3.csv");

            //Per-polygon adjustment
            double totalBasinArea = 0d;
            for (Map.Entry<String, PolygonResultsContainerLocalStorm> prc : _polygonResultsLocalStorm.entrySet()) {
                double adjFactor = dewPointElevationNomograph.getCurveMultiplierForElevationAndDewPoint(prc.getValue().getAverageElevation(), prc.getValue().getDewpoint5000());
                prc.getValue().setElevDewPointAdjustmentFactor(adjFactor);

                totalBasinArea += prc.getValue().getAreaSqMi();
            }

            //Basin-wide derivation
            DADReductionCurveSet dadReductionCurveSetLocalStorm = new DADReductionCurveSet(ResourcePath + "Figure12-12.csv", 2);

            // Copied only to obtain the same sorted duration keys; every value is overwritten by
            // the loop below.
            _localStormArealAdjustmentFactors = new TreeMap<Long, Double>(_localStormDepthDurationRatios);

            for (Map.Entry<Long, Double> adjFactors : _localStormArealAdjustmentFactors.entrySet()) {
                // The lookup returns a percentage, for example 92.0 for 92%, which
                // adjust6HrDepthDurationCurveUsingReductionFactorsLocalStorm later scales by 0.01.
                double arealAdjFactor = dadReductionCurveSetLocalStorm.getCurvePercentForDurationInMsAndArea(adjFactors.getKey(), totalBasinArea);
                adjFactors.setValue(arealAdjFactor);
            }

            return true;
        } catch (Exception exception) {
            MetVueLogger.log(StormAnalysisProvider.class.getName(), _logSource, Level.SEVERE, "Error performing analysis", exception);
            _errors.add(new ErrorMessage(Level.SEVERE, exception.getMessage(), exception));
            return false;
        }
    }

    /**
     * Each basin receives its own copy of the ratio table, so the in-place scaling of later stages
     * never alters the shared ratios. For example a Plate VI depth of 2.5 inches gives 0.68 × 2.5
     * = 1.70 inches at 15 minutes and 1.35 × 2.5 = 3.375 inches at 6 hours.
     */
    private boolean create6HrPreAdjustedDepthDurationCurveLocalStorm() {
        for (Map.Entry<String, PolygonResultsContainerLocalStorm> prc : _polygonResultsLocalStorm.entrySet()) {
            TreeMap<Long, Double> depthDurationCurve = new TreeMap<Long, Double>(_localStormDepthDurationRatios);
            for (Map.Entry<Long, Double> ddPnt : depthDurationCurve.entrySet()) {
                ddPnt.setValue(ddPnt.getValue() * prc.getValue().getRainfall1hr1mi());
            }

            prc.getValue().setDepthDurationCurve(depthDurationCurve);
        }

        return true;
    }

    /**
     * Scales every point of each basin's curve by that basin's nomograph multiplier, in place; for
     * example a factor of 0.9 turns 4.0 inches into 3.6 inches.
     */
    private boolean adjust6HrDepthDurationCurveForElevationLocalStorm() {
        try {
            for (Map.Entry<String, PolygonResultsContainerLocalStorm> prc : _polygonResultsLocalStorm.entrySet()) {
                TreeMap<Long, Double> depthDurationCurve = prc.getValue().getDepthDurationCurve();
                for (Map.Entry<Long, Double> ddPnt : depthDurationCurve.entrySet()) {
                    ddPnt.setValue(ddPnt.getValue() * prc.getValue().getElevDewPointAdjustmentFactor());
                }
            }

            return true;
        } catch (Exception exception) {
            MetVueLogger.log(StormAnalysisProvider.class.getName(), _logSource, Level.SEVERE, "Error performing analysis", exception);
            _errors.add(new ErrorMessage(Level.SEVERE, exception.getMessage(), exception));
            return false;
        }
    }

    /**
     * Scales each basin's curve by the basin-wide areal percentage for the same duration. Keys
     * always match because both maps were copied from the same ratio table. For example 4.0 inches
     * at 1 hour with a factor of 90 becomes 4.0 × 90 × 0.01 = 3.6 inches.
     */
    private boolean adjust6HrDepthDurationCurveUsingReductionFactorsLocalStorm() {
        try {

            for (Map.Entry<String, PolygonResultsContainerLocalStorm> prc : _polygonResultsLocalStorm.entrySet()) {
                TreeMap<Long, Double> depthDurationCurve = prc.getValue().getDepthDurationCurve();
                for (Map.Entry<Long, Double> ddPnt : depthDurationCurve.entrySet()) {
                    ddPnt.setValue(ddPnt.getValue() * _localStormArealAdjustmentFactors.get(ddPnt.getKey()) * 0.01);
                }
            }

            return true;
        } catch (Exception exception) {
            MetVueLogger.log(StormAnalysisProvider.class.getName(), _logSource, Level.SEVERE, "Error performing analysis", exception);
            _errors.add(new ErrorMessage(Level.SEVERE, exception.getMessage(), exception));
            return false;
        }
    }

    /**
     * Turns each basin's cumulative depth-duration points into a list of per-interval increments
     * sorted largest first. The points, plus a zero at time 0, are smoothed with a Catmull-Rom
     * curve, sampled at the end of each hyetograph interval by linear interpolation, differenced
     * into increments and sorted; the control file's ordinal order later arranges them in time.
     * Fails with a SEVERE error when an interval end lies past the last point of the smoothed
     * curve.
     */
    private boolean computeIncrementalPrecipCurvesLocalStorm() {
        TinMetaDataHMR55a tinFileMetadata = (TinMetaDataHMR55a) (_tinGrid.getTINMetaData());
        long timeIncrementMs = tinFileMetadata.getHyetIntervalMs();
        int numIncrements = tinFileMetadata.getHyetOrdinalOrder().length;

        int smoothingPointsValue;

        smoothingPointsValue = numIncrements;
        // The smoothed line gets one point per increment but never fewer than 10, so short
        // hyetographs are still sampled from a reasonably dense curve.
        if (smoothingPointsValue < 10) {
            smoothingPointsValue = 10;
        }


        for (Map.Entry<String, PolygonResultsContainerLocalStorm> subbasin : _polygonResultsLocalStorm.entrySet()) {
            PolygonResultsContainerLocalStorm prc = subbasin.getValue();
            TreeMap<Long, Double> depthDurationCurve = prc.getDepthDurationCurve();
            depthDurationCurve.put(0l, 0.0); //Original data table ends at 6 hours. This adds the zero start point.

            ICurve c = new CatmullRomCurve(depthDurationCurve);
            TreeMap<Long, Double> cumulativeDurationCurve = c.getSmoothedDurationLine(smoothingPointsValue);

            double[] increments = new double[numIncrements];

            for (int i = 0; i < increments.length; i++) {
                // Using i + 1 makes each entry the cumulative depth at the end of interval i; for
                // example 30-minute intervals are sampled at 30, 60, 90 minutes and so on.
                long dur = (i + 1) * timeIncrementMs;
                try {
                    increments[i] = cumulativeDepthFromCumulativeDurationDepthCurve(cumulativeDurationCurve, dur);
                } catch (Exception exception) {
                    MetVueLogger.log(StormAnalysisProvider.class.getName(), _logSource, Level.SEVERE, "Error performing analysis", exception);
                    _errors.add(new ErrorMessage(Level.SEVERE, exception.getMessage(), exception));
                    return false;
                }
            }

            // Walks backwards so each subtraction still uses the cumulative value of the previous
            // entry; for example cumulative 1.0, 1.6, 1.9 becomes increments 1.0, 0.6, 0.3.
            for (int i = increments.length - 1; i > 0; i--) {
                increments[i] = increments[i] - increments[i - 1];
            }

            // Sorting ascending and then reversing leaves the increments largest first, for
            // example 0.3, 1.0, 0.6 becomes 1.0, 0.6, 0.3; the original time order is deliberately
            // discarded here.
            Arrays.sort(increments);

            // Swaps the two halves in place; with an odd count the middle element stays where it
            // is.
            for (int i = 0; i < (increments.length / 2); i++) {
                double d = increments[i];
                increments[i] = increments[(increments.length - 1) - i];
                increments[(increments.length - 1) - i] = d;
            }

            prc.setIncrementalPrecipCurve(timeIncrementMs, increments);
        }

        // The first curve sets the reference length and every other basin must match it, since the
        // grid and hyetograph steps assume one common length.
        int curveLength = 0;
        for (Map.Entry<String, PolygonResultsContainerLocalStorm> entry : _polygonResultsLocalStorm.entrySet()) {
            double[] cumulativePrecipCurve = entry.getValue().getIncrementalPrecipCurve();
            if (curveLength != 0 && curveLength != cumulativePrecipCurve.length) {
                _errors.add(new ErrorMessage(Level.SEVERE, "Generated depth-duration curves have different time periods."));
                return false;
            }

            curveLength = cumulativePrecipCurve.length;
        }

        return true;
    }

    /**
     * Arranges each basin's largest-first increments in storm time order: position i takes the
     * hyetOrdinalOrder[i]-th largest increment, as ordinals are 1-based. For example order {3, 1,
     * 2} on increments {1.0, 0.6, 0.3} gives {0.3, 1.0, 0.6}. The result is written into the
     * metadata's per-polygon map by shape number, creating the entry if needed, so createTinGrid
     * and createHyetographContainers read it from there.
     */
    private boolean applyPrecipPatternToCurvesLocalStorm() {
        TinMetaDataHMR55a metadata = (TinMetaDataHMR55a) _tinGrid.getTINMetaData();
        int[] hyetOrdinalOrder = metadata.getHyetOrdinalOrder();
        for (Map.Entry<String, PolygonResultsContainerLocalStorm> entry : _polygonResultsLocalStorm.entrySet()) {

            double[] precipCurve = entry.getValue().getIncrementalPrecipCurve();
            if (precipCurve.length != hyetOrdinalOrder.length) {
                _errors.add(new ErrorMessage(Level.SEVERE, "The ordinal count in the control file does not match the ordinal count of the curve."));
                return false;
            }
            double[] workArray = new double[precipCurve.length];

            for (int i = 0; i < workArray.length; i++) {
                // An ordinal of 0 or above the curve length throws an index exception, which is
                // not caught here and ends the run.
                workArray[i] = precipCurve[hyetOrdinalOrder[i] - 1];
            }
            TreeMap<Integer, TinMetaDataHMR55a.ResultsPerPolygon> basinPolygonInfo = metadata.getBasinPolygonInfo();
            TinMetaDataHMR55a.ResultsPerPolygon rpp = basinPolygonInfo.get(entry.getValue().getShapeNumber());
            if (rpp == null) {
                // A new entry carries NaN as its second value; an existing entry keeps its other
                // fields and only receives the basin name and the curve.
                rpp = new TinMetaDataHMR55a.ResultsPerPolygon(entry.getKey(), Double.NaN, workArray);
                basinPolygonInfo.put((entry.getValue().getShapeNumber()), rpp);
            } else {
                rpp.setbPart(entry.getKey());
                rpp.setIncrementalPrecipCurve(workArray);
            }
        }

        return true;
    }

    /**
     * For each shape and each ring with at least three points: projects it, simplifies it within
     * the 0.1% area tolerance, stops the whole computation if it intersects itself, records its
     * area and winding, and intersects it with the regional-limits polygons to get per-region
     * areas and plate volumes. Progress advances over 40 index units across the shapes. Afterwards
     * each ring's regions are sorted and their intersected areas summed into the ring's container.
     */
    private boolean compute10MilePMPGeneralStorm() {
        TinMetaDataHMR55a tinFileMetadata = (TinMetaDataHMR55a) (_tinGrid.getTINMetaData());

        try {
            IVectorDataReader shapefile = VectorDataFactory.getGeoDataProcessor(tinFileMetadata.getBasinFileName());
            List<? extends Object> shapes = shapefile.getShapesForLayer(0);
            List<ILatLonPoint> pointList = null;
            List<List<Point2D>> p2dListList = null;

            String baseEventText = _statusEvent.getProgressMessageToDisplay();
            int baseStatusidx = _statusEvent.getCurrentIndex();
            // For example with 8 shapes each shape advances the progress index by 5, from the
            // starting index of 10 up to 45 for the last shape.
            final double eventIncrement = 40.0 / shapes.size();

            for (int shapeNumber = 0; shapeNumber < shapes.size(); shapeNumber++) {
                _statusEvent.setProgressMessageToDisplay(baseEventText + "\r\nprocessing shape " + (shapeNumber + 1) + " of " + shapes.size());
                _statusEvent.setCurrentIndex(baseStatusidx + (int) (eventIncrement * shapeNumber));
                sendStatusEvent(_statusEvent);

                if (_cancelTask.get()) {
                    return false;
                }

                IVectorDataReader.SHAPETYPE shapeType = shapefile.getShapeType(shapes.get(shapeNumber));
                if (shapeType != IVectorDataReader.SHAPETYPE.polygon) {
                    _errors.add(new ErrorMessage(Level.SEVERE, "The shapefile '" + tinFileMetadata.getBasinFileName() + "' does not contain polygon data."));
                    return false;
                }

                p2dListList = shapefile.getShapeCoordsAsLL(shapes.get(shapeNumber), p2dListList, true);
                int shapeSegmentCount = p2dListList.size();
                Map<String, Object> shapeFileMetaData = shapefile.getShapeMetadataAsMap(shapes.get(shapeNumber));
                String basinName = shapeFileMetaData.get(tinFileMetadata.getSubbasinNameColumn().toUpperCase()).toString();
                if (_polygonResultsGeneralStorm.containsKey(basinName)) {
                    _errors.add(new ErrorMessage(Level.SEVERE, "The shapefile '" + tinFileMetadata.getBasinFileName() + "', DBF column '" + tinFileMetadata.getSubbasinNameColumn() + "' contains the same basin identifier '" + basinName + "' multiple times. This must be unique."));
                    return false;
                }
                // The list is created before its rings are checked, so a shape whose rings are all
                // skipped leaves an empty list, which consolidation later rejects as a SEVERE
                // error.
                _polygonResultsGeneralStorm.put(basinName, new ArrayList<PolygonResultsContainerGeneralStorm>());

                //for each segment
                for (int segNum = 0; segNum < shapeSegmentCount; segNum++) {
                    Logger.getLogger(this.getClass().getName()).log(Level.INFO, "processing " + basinName + ", segment " + (segNum + 1));

                    // Checked on the raw coordinate list before conversion, so degenerate rings
                    // never reach the projection or simplification steps.
                    if ((p2dListList.get(segNum) == null) || (p2dListList.get(segNum).size() < 3)) {
                        if (shapeSegmentCount > 1) {
                            _errors.add(new ErrorMessage(Level.WARNING, "The " + getNumberWithExtension(segNum + 1) + " segment of the " + getNumberWithExtension(shapeNumber + 1) + " polygon in the file is invalid and will be ignored."));
                        } else {
                            _errors.add(new ErrorMessage(Level.WARNING, "The " + getNumberWithExtension(shapeNumber + 1) + " polygon in the file is invalid and will be ignored."));
                        }
                        continue;
                    }

                    pointList = LatLonPoint.convertP2DListToLLPntList(p2dListList.get(segNum), pointList);
                    List<IXYPoint> xyPntList = new ArrayList<>(pointList.size());
                    for (ILatLonPoint point : pointList) {
                        xyPntList.add(point.getXY(_computationCC));
                    }

                    // Simplified without a reference polygon; the same tolerance is used for the
                    // terrain rings, which are simplified against this basin ring.
                    xyPntList = PolygonDouble.adjustPolygonForIntersectionCheck(xyPntList, null, AllowableAreaErrorRatioFromLineSimplification);

                    PolygonDouble pd = new PolygonDouble(xyPntList);
                    if (pd.selfIntersects()) {
                        if (shapeSegmentCount > 1) {
                            _errors.add(new ErrorMessage(Level.SEVERE, "The " + getNumberWithExtension(segNum + 1) + " segment of the " + getNumberWithExtension(shapeNumber + 1) + " polygon in the file intersects itself."));
                        } else {
                            _errors.add(new ErrorMessage(Level.SEVERE, "The " + getNumberWithExtension(shapeNumber + 1) + " polygon in the file is invalid and will be ignored."));
                        }
                        // Unlike a ring with too few points, which is skipped with a warning, a
                        // self-intersecting ring ends the whole general-storm computation.
                        return false;
                    }

                    boolean shapeSegmentIsClockwise = pd.isClockwise();
                    // The absolute value is taken because the signed area depends on the vertex
                    // winding.
                    double shapeSegmentArea = Math.abs(pd.getArea());
                    if (!shapeSegmentIsClockwise) {
                        // The basin ring is always handed to the intersection in clockwise order;
                        // the original winding is still recorded in the container through the flag
                        // computed above.
                        xyPntList = pd.getPointsClockwise();
                    }

                    // The lat/lon box of the unsimplified ring is used for the quick overlap
                    // rejection against each terrain ring.
                    MinMaxBoxLL mmbLL = MinMaxBoxLL.getMinMaxBox(pointList);
                    List<RegionalLimitsContainer> regionalLimitsForSegment = getRegionalLimitsForSegmentGeneralStorm(basinName, xyPntList, mmbLL);

                    PolygonResultsContainerGeneralStorm prc = new PolygonResultsContainerGeneralStorm(shapeNumber, segNum, shapeSegmentIsClockwise, shapeSegmentArea, regionalLimitsForSegment);
                    _polygonResultsGeneralStorm.get(basinName).add(prc);
                }
            }

            // Sorted so each segment's regions appear in the order defined by
            // RegionalLimitsContainer's comparison in the reports and the later merge.
            for (Map.Entry<String, List<PolygonResultsContainerGeneralStorm>> entry : _polygonResultsGeneralStorm.entrySet()) {
                for (PolygonResultsContainerGeneralStorm prc : entry.getValue()) {
                    Collections.sort(prc.getIntersectingRegions());
                }
            }

            //accumulate the intersected subregion areas of each segment
            for (Map.Entry<String, List<PolygonResultsContainerGeneralStorm>> entry : _polygonResultsGeneralStorm.entrySet()) {
                for (PolygonResultsContainerGeneralStorm prc : entry.getValue()) {
                    for (RegionalLimitsContainer rlc : prc.getIntersectingRegions()) {
                        prc.addPolygonSubregionIntersectedAreaSqMi(rlc.getAreaSqMi());
                    }
                }
            }

            return true;
        } catch (Exception exception) {
            MetVueLogger.log(StormAnalysisProvider.class.getName(), _logSource, Level.SEVERE, "Error performing analysis", exception);
            _errors.add(new ErrorMessage(Level.SEVERE, exception.getMessage(), exception));
            return false;
        }
    }

    /**
     * Replaces each basin's list of ring entries with one merged entry whose total area,
     * intersected area and per-region areas and volumes are sums over the rings, with hole rings
     * subtracted. Regions are matched by classification and subregion, so the same region found in
     * two rings becomes one entry. Then rebuilds _reductionFactorsByRegion by summing the merged
     * areas of each classification/subregion across all basins. For example a 100 sq mi outer ring
     * and a 10 sq mi hole both in orographic A give 90 sq mi.
     */
    private boolean consolidateBasinPolygonSegmentsGeneralStorm() {
        TreeMap<String, List<PolygonResultsContainerGeneralStorm>> polygonResultsConsolidated = new TreeMap<>();

        //merge all segments of a subbasin into a single entry, subtracting holes
        for (Map.Entry<String, List<PolygonResultsContainerGeneralStorm>> entry : _polygonResultsGeneralStorm.entrySet()) {
            List<PolygonResultsContainerGeneralStorm> prcAccum = new ArrayList<>();
            if (entry.getValue().isEmpty()) {
                _errors.add(new ErrorMessage(Level.SEVERE, "The subbasin '" + entry.getKey() + "' has no valid polygon segments."));
                return false;
            }
            // Segment number MIN_VALUE marks a merged entry. Its hole flag is false, so later sign
            // logic treats it as additive. An empty segment list is reported as an error above.
            prcAccum.add(new PolygonResultsContainerGeneralStorm(entry.getValue().get(0).getShapeNumber(), Integer.MIN_VALUE, false, 0d, new ArrayList<RegionalLimitsContainer>()));
            // Stored before the merge loop fills it; the same list object is then updated through
            // prcAccum.get(0).
            polygonResultsConsolidated.put(entry.getKey(), prcAccum);

            for (PolygonResultsContainerGeneralStorm prcOrig : entry.getValue()) {
                double sign = (prcOrig.isHole()) ? -1.0 : 1.0;
                prcAccum.get(0).addPolygonTotalAreaSqMi(sign * prcOrig.getPolygonTotalAreaSqMi());
                prcAccum.get(0).addPolygonSubregionIntersectedAreaSqMi(sign * prcOrig.getPolygonSubregionIntersectedAreaSqMi());

                for (RegionalLimitsContainer rlOrig : prcOrig.getIntersectingRegions()) {
                    RegionalLimitsContainer rlAccum = null;
                    for (RegionalLimitsContainer rlTest : prcAccum.get(0).getIntersectingRegions()) {
                        // A region is identified by classification and subregion together, so
                        // orographic A and orographic B remain separate entries.
                        if (rlTest.getRegionClassification().equals(rlOrig.getRegionClassification()) && rlTest.getSubRegion().equals(rlOrig.getSubRegion())) {
                            rlAccum = rlTest;
                            break;
                        }
                    }

                    if (rlAccum == null) {
                        rlAccum = new RegionalLimitsContainer(rlOrig.getRegionClassification(), rlOrig.getSubRegion());
                        prcAccum.get(0).getIntersectingRegions().add(rlAccum);
                    }

                    rlAccum.addAreaSqMi(sign * rlOrig.getAreaSqMi());
                    for (int i = 0; i < 4; i++) {
                        rlAccum.addVolume(i, sign * rlOrig.getVolumeAcFt(i));
                    }
                }
            }
        }

        // The per-ring entries are discarded here, so every later stage sees exactly one entry per
        // basin.
        _polygonResultsGeneralStorm.clear();
        _polygonResultsGeneralStorm.putAll(polygonResultsConsolidated);

        for (Map.Entry<String, List<PolygonResultsContainerGeneralStorm>> entry : _polygonResultsGeneralStorm.entrySet()) {
            for (PolygonResultsContainerGeneralStorm prc : entry.getValue()) {
                Collections.sort(prc.getIntersectingRegions());
            }
        }

        //total intersected area per region classification/subregion
        _reductionFactorsByRegion.clear();
        // Because the sum runs over all basins, each key's area is the whole shapefile's area in
        // that classification/subregion, which computeAreaReductionFactorsGeneralStorm uses as the
        // basis for its factors.
        for (Map.Entry<String, List<PolygonResultsContainerGeneralStorm>> polygon : _polygonResultsGeneralStorm.entrySet()) {
            List<PolygonResultsContainerGeneralStorm> prcList = polygon.getValue();
            for (PolygonResultsContainerGeneralStorm prc : prcList) {
                double multiplier = (prc.isHole()) ? -1.0 : 1.0;
                for (RegionalLimitsContainer rlc : prc.getIntersectingRegions()) {
                    String key = getKey(rlc.getRegionClassification(), rlc.getSubRegion());
                    ReductionFactorContainer rfc = _reductionFactorsByRegion.get(key);
                    if (rfc == null) {
                        rfc = new ReductionFactorContainer(rlc.getRegionClassification(), rlc.getSubRegion());
                        _reductionFactorsByRegion.put(key, rfc);
                    }
                    rfc.addAreaSqMi(multiplier * rlc.getAreaSqMi());
                }
            }
        }

        return true;
    }

    /**
     * For each merged basin entry, adds each region's plate volume times that region's reduction
     * factor for the same duration into the basin's total volume. For example 1,000 ac-ft at 6
     * hours in a region with a factor of 0.8 adds 800 ac-ft. Requires
     * computeAreaReductionFactorsGeneralStorm to have set factors for every key; a factor belongs
     * to a region, so all basins in that region share it.
     */
    private boolean computeSubbasinTotalVolumesGeneralStorm() {
        for (Map.Entry<String, List<PolygonResultsContainerGeneralStorm>> entry : _polygonResultsGeneralStorm.entrySet()) {
            List<PolygonResultsContainerGeneralStorm> prcList = entry.getValue();
            for (PolygonResultsContainerGeneralStorm prc : prcList) {
                double sign = (prc.isHole()) ? -1.0 : 1.0;
                for (RegionalLimitsContainer ir : prc.getIntersectingRegions()) {
                    ReductionFactorContainer rfc = _reductionFactorsByRegion.get(getKey(ir.getRegionClassification(), ir.getSubRegion()));
                    for (int i = 0; i < 4; i++) {
                        // The reduction-factor entry always exists, because consolidation created
                        // one for every region found in any basin.
                        prc.addBasinTotalVolume(i, sign * ir.getVolumeAcFt(i) * rfc.getAreaReductionFactor(i));
                    }
                }
            }
        }

        return true;
    }

    /**
     * Intersects one clockwise basin ring with every regional-limits ring whose extents overlap
     * it, first testing shape bounding boxes in the shapefile's raw coordinates, then ring lat/lon
     * boxes. For each overlap, the area and plate depths of every intersection polygon give
     * volumes in acre-feet, added to the container for that classification/subregion. A clockwise
     * terrain ring subtracts its area and volumes and a counter-clockwise one adds them. Throws if
     * the intersected area exceeds the terrain ring's area by more than 0.01%.
     */
    private List<RegionalLimitsContainer> getRegionalLimitsForSegmentGeneralStorm(String polygonName, List<IXYPoint> basinPolygonPntList, MinMaxBoxLL mmbPolygonLL) throws Exception {
        List<RegionalLimitsContainer> regionalLimits = new ArrayList<RegionalLimitsContainer>();

        // prep() skips validation on every instance after the first successful one, so this
        // instance may not have opened the regional-limits file yet.
        if (_terrainLimits == null) {
            try {
                _terrainLimits = VectorDataFactory.getGeoDataProcessor(TerrainLimitsFile);
            } catch (Exception exception) {
                _errors.add(new ErrorMessage(Level.SEVERE, "Regional Limits shape file is missing or corrupt: " + TerrainLimitsFile, exception));
                throw exception;
            }
        }

        //convert minmax box to the regional limits coordinate system for faster shapefile checks.
        MinMaxBox mmbPolygonInTerrainLimitsCoords = mmbPolygonLL.getMinMaxBoxInGivenCoordSystem(_terrainLimits.getRawDataCoordinateConverter());

        List<? extends Object> shapes = _terrainLimits.getShapesForLayer(0);
        List<ILatLonPoint> pointList = null;
        List<List<Point2D>> p2dListList = null;

        Rectangle2D mmbTerrainPolygon = null;

        for (int shapeNumber = 0; shapeNumber < shapes.size(); shapeNumber++) {
            Map<String, Object> segmentMetaData = null;

            mmbTerrainPolygon = _terrainLimits.getShapeExtents(shapes.get(shapeNumber));
            // Each test rejects a shape lying wholly on one side of the basin box; boxes that only
            // touch still pass on to the ring-level checks.
            if (mmbTerrainPolygon.getMaxX() < mmbPolygonInTerrainLimitsCoords.min().getX()) {
                continue;  //to the West
            }
            if (mmbTerrainPolygon.getMinX() > mmbPolygonInTerrainLimitsCoords.max().getX()) {
                continue;  //to the East
            }
            if (mmbTerrainPolygon.getMaxY() < mmbPolygonInTerrainLimitsCoords.min().getY()) {
                continue;  //to the South
            }
            if (mmbTerrainPolygon.getMinY() > mmbPolygonInTerrainLimitsCoords.max().getY()) {
                continue;  //to the North
            }

            // Only shapes whose extents overlap the basin reach this point, so the coordinate
            // conversion is skipped for distant shapes.
            p2dListList = _terrainLimits.getShapeCoordsAsLL(shapes.get(shapeNumber), p2dListList, true);

            //for each segment
            for (int segNum = 0; segNum < p2dListList.size(); segNum++) {
                pointList = LatLonPoint.convertP2DListToLLPntList(p2dListList.get(segNum), pointList);
                MinMaxBoxLL mmbTerrainSegmentLL = MinMaxBoxLL.getMinMaxBox(pointList);
                // The same four-sided rejection repeated per ring in lat/lon, since one terrain
                // shape can have several rings spread apart.
                if (mmbTerrainSegmentLL.max().getLon() < mmbPolygonLL.min().getLon()) {
                    continue;  //to the West
                }
                if (mmbTerrainSegmentLL.min().getLon() > mmbPolygonLL.max().getLon()) {
                    continue;  //to the East
                }
                if (mmbTerrainSegmentLL.max().getLat() < mmbPolygonLL.min().getLat()) {
                    continue;  //to the South
                }
                if (mmbTerrainSegmentLL.min().getLat() > mmbPolygonLL.max().getLat()) {
                    continue;  //to the North
                }

                List<IXYPoint> terrainPolygonPntList = new ArrayList<>(pointList.size());
                for (ILatLonPoint point : pointList) {
                    terrainPolygonPntList.add(point.getXY(_computationCC));
                }

                // The terrain ring is simplified with the basin ring supplied as well, using the
                // same 0.1% area tolerance as the basin rings.
                terrainPolygonPntList = PolygonDouble.adjustPolygonForIntersectionCheck(terrainPolygonPntList, basinPolygonPntList, AllowableAreaErrorRatioFromLineSimplification);

                PolygonDouble pd = new PolygonDouble(terrainPolygonPntList);
                boolean shapeSegmentIsClockwise = pd.isClockwise();
                double shapeSegmentArea = Math.abs(pd.getArea());
                if (!shapeSegmentIsClockwise) {
                    terrainPolygonPntList = pd.getPointsClockwise();
                }

                WeilerAtherton wa = new WeilerAtherton();
                // Both rings are clockwise by now; the two flags tell whether the basin's first
                // vertex lies inside the terrain ring and whether the terrain ring's first vertex
                // lies inside the basin.
                AlgorithmOutput output = wa.doAlgorithms(basinPolygonPntList, terrainPolygonPntList,
                        PolygonDouble.isPointInPolygon(basinPolygonPntList.get(0), terrainPolygonPntList),
                        PolygonDouble.isPointInPolygon(terrainPolygonPntList.get(0), basinPolygonPntList),
                        false);

                double totalArea = 0d;
                double[] volumeAcFt = new double[4];
                for (List<IXYPoint> intersectedPoly : output.getFinalIntersections()) {
                    // Only intersection polygons with more than three points are measured; smaller
                    // results contribute neither area nor volume.
                    if (intersectedPoly.size() > 3) {
                        double area = Math.abs(PolygonDouble.getArea(intersectedPoly));
                        totalArea += area;
                        double[] depthCurveInches = getDepthCurveForPolygonGeneralStorm(polygonName, intersectedPoly);
                        assert (depthCurveInches.length == 4) : "returned array must be 4 elements.";

                        for (int i = 0; i < volumeAcFt.length; i++) {
                            // Area is in square miles: × 640 gives acres and inches ÷ 12 gives
                            // feet, so the result is acre-feet. For example 2 sq mi at 6 inches is
                            // 1,280 × 0.5 = 640 ac-ft.
                            volumeAcFt[i] += (area * 640) * depthCurveInches[i] / 12;
                        }
                    }
                }

                // Allows 0.01% above the terrain ring's area before treating the intersection as
                // invalid; for a 1,000 sq mi ring the limit is 1,000.1 sq mi.
                if (totalArea > (shapeSegmentArea * 1.0001)) {
                    throw new Exception("The intersection between the subbasin polygon and the terrain limits polygon segment " + getNumberWithExtension(segNum + 1) + " of shape " + getNumberWithExtension(shapeNumber + 1) + " in the file " + _terrainLimits.getMapName() + " is invalid and will be ignored.\"shapefile '" + _terrainLimits.getMapName() + "' failed the area check giving an intersected area of " + totalArea + " which exceeds the polygon area of " + shapeSegmentArea);
                }

                if (totalArea > 0d) {
                    // The shape's attribute row is read once per shape and only when one of its
                    // rings actually overlaps the basin.
                    if (segmentMetaData == null) {
                        segmentMetaData = _terrainLimits.getShapeMetadataAsMap(shapes.get(shapeNumber));
                    }
                    Object val = segmentMetaData.get("CLASSIFICA");
                    RegionClassification regionClassification = RegionClassification.getRegionByName(val.toString());
                    val = segmentMetaData.get("SUBREGION");
                    SubRegion subRegion = SubRegion.valueOf(val.toString().toUpperCase());


                    RegionalLimitsContainer regionalLimit = null;
                    for (RegionalLimitsContainer rl : regionalLimits) {
                        if (rl.getRegionClassification().equals(regionClassification) && rl.getSubRegion().equals(subRegion)) {
                            regionalLimit = rl;
                            break;
                        }
                    }

                    if (regionalLimit == null) {
                        regionalLimit = new RegionalLimitsContainer(regionClassification, subRegion);
                        regionalLimits.add(regionalLimit);
                    }

                    // The sign follows the terrain ring's winding, so both area and all four
                    // volumes of a clockwise terrain ring are subtracted from the region's totals.
                    regionalLimit.addAreaSqMi(shapeSegmentIsClockwise ? -1.0 * totalArea : totalArea);
                    for (int i = 0; i < volumeAcFt.length; i++) {
                        regionalLimit.addVolume(i, shapeSegmentIsClockwise ? -1.0 * volumeAcFt[i] : volumeAcFt[i]);
                    }
                }
            }
        }

        return regionalLimits;
    }

    /**
     * Converts the projected intersection polygon back to lat/lon and averages each of the four
     * plate grids over it, returning the depths in the order of PMPPlateTimesInHours: 1, 6, 24 and
     * 72 hours.
     */
    private double[] getDepthCurveForPolygonGeneralStorm(String polygonName, List<IXYPoint> polygonXY) throws Exception {
        double[] curve = new double[4]; //4 curve ordinal values
        File[] keys = new File[]{File1hr10mi, File6hr10mi, File24hr10mi, File72hr10mi};
        GeoreferencedPolygon<ILatLonPoint> polygonLL = new GeoreferencedPolygon<>(polygonXY.size(), polygonName);
        for (IXYPoint p : polygonXY) {
            // The points are unprojected with the same equal-area projection that produced them.
            ILatLonPoint llPnt = p.getLatLon(_computationCC);
            polygonLL.add(llPnt);
        }

        for (int i = 0; i < keys.length; i++) {
            AreaDepthContainer adc = computeAreaAndDepthForPolygon(polygonLL, keys[i]);
            curve[i] = adc._depth;
        }

        return curve;
    }

    /**
     * Looks up every region's factors at the same area: the sum over all classifications and
     * subregions of every basin, not the region's own area. A negative lookup marks an
     * extrapolated value; its absolute value is stored and the region flagged for the report. For
     * example a combined 500 sq mi with a table value of 85% stores 0.85. Returns false when any
     * region lacks a table or its lookup fails.
     */
    private boolean computeAreaReductionFactorsGeneralStorm() {
        double totalArea = 0d;
        for (ReductionFactorContainer rfc : _reductionFactorsByRegion.values()) {
            totalArea += rfc.getAreaSqMi();
        }

        for (ReductionFactorContainer rfc : _reductionFactorsByRegion.values()) {
            double[] volumeMultipliers = getAreaReductionMultipliersGeneralStorm(rfc.getRegionClassification(), rfc.getSubRegion(), totalArea);
            if (volumeMultipliers == null) {
                return false;
            }
            String key = getKey(rfc.getRegionClassification(), rfc.getSubRegion());
            DADReductionCurveSet drcs = _dadReductionCurvesGeneralStorm.get(key);
            // The table exists here, since the multiplier lookup for the same key has just
            // succeeded.
            rfc.setFigureName(drcs.getFigureName());
            for (int i = 0; i < volumeMultipliers.length; i++) {
                if (volumeMultipliers[i] < 0) {
                    rfc.setAreaReductionFactorExtrapolated(true);
                }

                rfc.setAreaReductionFactor(i, Math.abs(volumeMultipliers[i])); //negative values flag extrapolation; store them positive.
            }
        }
        return true;
    }

    /**
     * Returns the four reduction factors as fractions in plate order, or null after recording a
     * SEVERE error when no table exists for the key or when a lookup throws, for example because
     * the table lacks one of the 1, 6, 24 or 72 hour columns.
     */
    private double[] getAreaReductionMultipliersGeneralStorm(RegionClassification regionClassification, SubRegion subRegion, double areaSqMi) {
        String key = getKey(regionClassification, subRegion);
        DADReductionCurveSet drcs = _dadReductionCurvesGeneralStorm.get(key);
        if (drcs == null) {
            _errors.add(new ErrorMessage(Level.SEVERE, "No area reduction curves found for regional classification '" + regionClassification.toString() + "', subregion '" + subRegion.toString() + "'."));
            return null;
        }
        try {
            double[] values = new double[4];
            // Percentages become fractions, so 85.0 becomes 0.85; an extrapolated value keeps its
            // negative sign through the division.
            values[0] = drcs.getCurvePercentForDurationInHrAndArea(1, areaSqMi) / 100d;
            values[1] = drcs.getCurvePercentForDurationInHrAndArea(6, areaSqMi) / 100d;
            values[2] = drcs.getCurvePercentForDurationInHrAndArea(24, areaSqMi) / 100d;
            values[3] = drcs.getCurvePercentForDurationInHrAndArea(72, areaSqMi) / 100d;

            return values;
        } catch (Exception e) {
            MetVueLogger.log(StormAnalysisProvider.class.getName(), _logSource, Level.SEVERE, "While processing '" + regionClassification.toString() + "', subregion '" + subRegion.toString() + "' the following error occurred", e);
            _errors.add(new ErrorMessage(Level.SEVERE, "While processing '" + regionClassification.toString() + "', subregion '" + subRegion.toString() + "' the following error occurred:\r\n" + e.getMessage(), e));
            return null;
        }
    }

    /**
     * Builds each merged basin's cumulative depth-duration curve from five points: zero at time 0
     * and the reduced basin volume at 1, 6, 24 and 72 hours turned into an average depth in
     * inches. The points are smoothed with Catmull-Rom, sampled at each interval end, differenced
     * and sorted largest first, exactly as in the local-storm path. Fails when an interval end
     * lies past the smoothed curve or when the curve lengths differ.
     */
    private boolean computeIncrementalPrecipCurvesGeneralStorm() {
        TinMetaDataHMR55a tinFileMetadata = (TinMetaDataHMR55a) (_tinGrid.getTINMetaData());
        long timeIncrementMs = tinFileMetadata.getHyetIntervalMs();
        int numIncrements = tinFileMetadata.getHyetOrdinalOrder().length;

        int smoothingPointsValue;
        // Two smoothing points for every three increments, but at least 10; for example 72
        // increments give 48 points and anything under 15 increments gives 10.
        smoothingPointsValue = (numIncrements * 48) / 72;
        if (smoothingPointsValue < 10) {
            smoothingPointsValue = 10;
        }

        // Point arrays are shared across basins; index 0 stays at the origin and indices 1 to 4
        // are overwritten for each basin.
        double[] x = new double[5];
        double[] y = new double[5];
        x[0] = 0;
        y[0] = 0;

        for (Map.Entry<String, List<PolygonResultsContainerGeneralStorm>> subbasin : _polygonResultsGeneralStorm.entrySet()) {
            PolygonResultsContainerGeneralStorm prc = subbasin.getValue().get(0); //segments were consolidated into a single entry
            // Turns acre-feet back into inches over the intersected area: × 12 for feet to inches
            // and ÷ 640 for acres to square miles. For example 3,200 ac-ft over 100 sq mi gives
            // 3,200 × 12 / 640 / 100 = 0.6 inches.
            double mult = (((prc.isHole()) ? -1.0f : 1.0f) * 12.0f / 640.0f) / prc.getPolygonSubregionIntersectedAreaSqMi();

            for (int i = 0; i < 4; i++) {
                // Plate durations in milliseconds, so the curve's x values share units with the
                // hyetograph interval; 72 hours is 259,200,000 ms, within int range.
                x[i + 1] = PMPPlateTimesInHours[i] * 3600 * 1000;
                y[i + 1] = prc.getBasinTotalVolume(i) * mult;
            }

            ICurve c = new CatmullRomCurve(x, y);
            TreeMap<Long, Double> cumulativeDurationCurve = c.getSmoothedDurationLine(smoothingPointsValue);

            double[] increments = new double[numIncrements];

            for (int i = 0; i < increments.length; i++) {
                long dur = (i + 1) * timeIncrementMs;
                try {
                    increments[i] = cumulativeDepthFromCumulativeDurationDepthCurve(cumulativeDurationCurve, dur);
                } catch (Exception exception) {
                    MetVueLogger.log(StormAnalysisProvider.class.getName(), _logSource, Level.SEVERE, "Error in analysis", exception);
                    _errors.add(new ErrorMessage(Level.SEVERE, exception.getMessage(), exception));
                    return false;
                }
            }

            for (int i = increments.length - 1; i > 0; i--) {
                increments[i] = increments[i] - increments[i - 1];
            }

            // Largest first, as in the local-storm path; applyPrecipPatternToCurvesGeneralStorm
            // then places each increment in time by the control file's ordinals.
            Arrays.sort(increments);

            for (int i = 0; i < (increments.length / 2); i++) {
                double d = increments[i];
                increments[i] = increments[(increments.length - 1) - i];
                increments[(increments.length - 1) - i] = d;
            }

            prc.setIncrementalPrecipCurve(timeIncrementMs, increments);
        }

        int curveLength = 0;
        for (Map.Entry<String, List<PolygonResultsContainerGeneralStorm>> entry : _polygonResultsGeneralStorm.entrySet()) {
            double[] cumulativePrecipCurve = entry.getValue().get(0).getIncrementalPrecipCurve();
            if (curveLength != 0 && curveLength != cumulativePrecipCurve.length) {
                _errors.add(new ErrorMessage(Level.SEVERE, "Generated depth-duration curves have different time periods."));
                return false;
            }

            curveLength = cumulativePrecipCurve.length;
        }

        return true;
    }

    /**
     * Same ordinal reordering as the local-storm version: position i takes the
     * hyetOrdinalOrder[i]-th largest increment of the basin's merged entry, and the result goes
     * into the metadata's per-polygon map by shape number, creating the entry if absent.
     */
    private boolean applyPrecipPatternToCurvesGeneralStorm() {
        TinMetaDataHMR55a metadata = (TinMetaDataHMR55a) _tinGrid.getTINMetaData();
        int[] hyetOrdinalOrder = metadata.getHyetOrdinalOrder();
        for (Map.Entry<String, List<PolygonResultsContainerGeneralStorm>> entry : _polygonResultsGeneralStorm.entrySet()) {

            double[] precipCurve = entry.getValue().get(0).getIncrementalPrecipCurve();
            if (precipCurve.length != hyetOrdinalOrder.length) {
                _errors.add(new ErrorMessage(Level.SEVERE, "The ordinal count in the control file does not match the ordinal count of the curve."));
                return false;
            }
            double[] workArray = new double[precipCurve.length];

            for (int i = 0; i < workArray.length; i++) {
                workArray[i] = precipCurve[hyetOrdinalOrder[i] - 1];
            }
            TreeMap<Integer, TinMetaDataHMR55a.ResultsPerPolygon> basinPolygonInfo = metadata.getBasinPolygonInfo();
            TinMetaDataHMR55a.ResultsPerPolygon rpp = basinPolygonInfo.get(entry.getValue().get(0).getShapeNumber());
            if (rpp == null) {
                rpp = new TinMetaDataHMR55a.ResultsPerPolygon(entry.getKey(), Double.NaN, workArray);
                basinPolygonInfo.put((entry.getValue().get(0).getShapeNumber()), rpp);
            } else {
                rpp.setbPart(entry.getKey());
                rpp.setIncrementalPrecipCurve(workArray);
            }
        }

        return true;
    }

    /**
     * Averages a plate grid's z values over a lat/lon polygon and returns the polygon's own area
     * together with that depth. Grids come from the shared cache, loaded on a miss; a grid that
     * fails the quick check in the computation projection is rebuilt, first its neighbour links
     * and then its triangulation, before caching, with an INFO note on whether it then passed.
     * When the grid-covered area differs from the polygon area by more than 0.1%, an INFO note is
     * added, and the depth is still the average over the covered part.
     */
    private AreaDepthContainer computeAreaAndDepthForPolygon(GeoreferencedPolygon<? extends ILatLonPoint> polygon, File tinFile) throws Exception {
        // Lower-casing the path makes lookups that differ only in letter case share one cache
        // entry.
        ITINGrid tinGrid = CachedTinGrids.get(tinFile.toString().toLowerCase());

        if (tinGrid == null) {
            TinReadOptions options = TINFactory.getTinReadOptions(_logSource, null, true, true, null);
            tinGrid = TINFactory.readTINObject(options, new TinFileObject(tinFile), tinGrid, null, null);

            // Validation and any rebuild happen only when the grid is first loaded; a cached grid
            // is used as is.
            if (!tinGrid.validateGridQuickCheck(_computationCC)) {
                tinGrid.makeContigs(_computationCC, null);
                tinGrid.triangulate(false, _computationCC, null);
                boolean validateGridQuickCheck = tinGrid.validateGridQuickCheck(_computationCC);

                _errors.add(new ErrorMessage(Level.INFO, "The TIN file containing the HMR 55a plate data " + tinFile.getAbsolutePath() + " required re-trinagulation for the coordinate system used to pass validation and the resultant re-triangulation " + (validateGridQuickCheck ? "passed." : "did not pass.")));
            }

            CachedTinGrids.put(tinFile.toString().toLowerCase(), tinGrid);
        }

        BasinComps bc = new BasinComps();
        PolygonTinOverlapContainer polygonData = bc.getPolygonGeometry(polygon, tinGrid, null, _computationCC, ConvertedPointCache.getCache(_computationCC, tinGrid));
        double depth = polygonData.getTinPolyUnionGeometryData().getAvgZ();
        double unionedArea = polygonData.getTinPolyUnionGeometryData().getArea();
        double polygonArea = polygonData.getRawPolygonGeometryData().getArea();
        // Relative difference against the raw polygon area; for example 100 sq mi polygon with
        // 99.8 sq mi overlapped is 0.2%, which adds a note.
        if (Math.abs(unionedArea - polygonArea) / polygonArea > 0.001d) {  //0.1% difference
            if (polygonData.getTinPolyUnionGeometryData().getComplexPolygonDetected() == Boolean.TRUE) {
                _errors.add(new ErrorMessage(Level.INFO, polygon.getPolygonName() + " resulted in a complex/winding/overlapping polygon for intersection with " + tinFile.toString()));
            } else {
                _errors.add(new ErrorMessage(Level.INFO, polygon.getPolygonName() + " had a total polygon area of " + String.format("%.0f", Math.abs(polygonArea)) + " which differs from the overlapped area of " + String.format("%.0f", Math.abs(unionedArea)) + " for polygon with " + tinFile.toString()));
            }
        }
        // The area returned is the raw polygon area, not the overlapped area, so callers weighting
        // by it count uncovered parts at the covered-area depth.
        return new AreaDepthContainer(polygonArea, depth, tinGrid.getTINMetaData().getZUnits());
    }

    /**
     * Plain holder for one polygon's area, mean grid depth and the grid's depth units.
     */
    private class AreaDepthContainer {

        double _area;
        double _depth;
        String _depthUnits;

        public AreaDepthContainer(double area, double depth, String depthUnits) {
            _area = area;
            _depth = depth;
            _depthUnits = depthUnits;
        }
    }

    /**
     * Interpolates linearly between the curve points bracketing the time, and returns a point's
     * value directly when the time falls on a key. For example with points (0, 0.0) and
     * (3,600,000, 2.0), a time of 1,800,000 ms gives 1.0. Throws when the time lies before the
     * first key or after the last.
     */
    public double cumulativeDepthFromCumulativeDurationDepthCurve(TreeMap<Long, Double> cumulativeCurve, long timeMs) throws Exception {
        Map.Entry<Long, Double> floor = cumulativeCurve.floorEntry(timeMs);
        Map.Entry<Long, Double> ceiling = cumulativeCurve.ceilingEntry(timeMs);
        if (floor == null || ceiling == null) {
            throw new Exception("Duration-Depth curve does not extend far enough.");
        }
        // floorEntry and ceilingEntry return the same key only when the time is exactly a curve
        // key, which also avoids dividing by zero below.
        if (floor.getKey().equals(ceiling.getKey())) {
            return floor.getValue();
        }
        return floor.getValue() + (ceiling.getValue() - floor.getValue()) * (timeMs - floor.getKey()) / (ceiling.getKey() - floor.getKey());
    }

    /**
     * Uses the enum constant names, so the key for orographic subregion A is "orographic.A"; the
     * constructor and every lookup must build keys the same way.
     */
    private String getKey(RegionClassification regionClassification, SubRegion subregion) {
        return regionClassification.toString() + "." + subregion.toString();
    }

    /**
     * Builds a regular grid over the basins' extents and gives each node the storm total of one
     * basin, then shifts node values per basin until each basin's gridded average lies within
     * maxPrecipVariation of its total. Nodes inside a polygon take that polygon; remaining nodes,
     * in two passes, take the polygon most common among their active neighbours. Requires the
     * shapefile checksum to match the stored one and every shape to have results in the metadata.
     * Returns null when cancelled.
     */
    private HMR55aGrid createTinGrid(TinMetaDataHMR55a metadata, double maxPrecipVariation) throws Exception {
        String baseEventText = _statusEvent.getProgressMessageToDisplay();
        _statusEvent.setProgressMessageToDisplay(baseEventText + "\r\nCreating base grid...");
        sendStatusEvent(_statusEvent);

        if (_cancelTask.get()) {
            return null;
        }

        HMR55aGrid tinGrid = null;
        IVectorDataReader shapefile = VectorDataFactory.getGeoDataProcessor(metadata.getBasinFileName());
        // Results are matched to shapes by index, so a changed shapefile would attach curves to
        // the wrong polygons; the checksum stored with the metadata guards that link.
        if (shapefile.getChecksum() != metadata.getBasinFileCheckSum()) {
            throw new Exception("Shape file " + metadata.getBasinFileName() + " has substantially changed since the storm analyis was originally run and is now out of sync. Please re-run the analysis with this shapefile");
        }

        //extents of the basin shapes in the storage coordinate system
        Lfm lfm = new Lfm();
        // Extents are collected in the Lfm storage coordinates that the new grid also uses.
        MinMaxBox mmbXY = new MinMaxBox();
        IXYPoint xyPnt = null;
        List<? extends Object> shapes = shapefile.getShapesForLayer(0);
        List<List<Point2D>> p2dListList = null;
        for (int shapeNumber = 0; shapeNumber < shapes.size(); shapeNumber++) {
            p2dListList = shapefile.getShapeCoordsAsXY((ICoordinateConversion) lfm, shapes.get(shapeNumber), p2dListList, true);
            for (List<Point2D> p2dList : p2dListList) {
                for (Point2D p2d : p2dList) {
                    mmbXY.include(p2d.getX(), p2d.getY());
                }
            }
        }
        // Widened outward to whole units, for example 12.3 to 45.8 becomes 12 to 46, so every
        // shape lies inside the grid.
        mmbXY.min().setX(Math.floor(mmbXY.min().getX()));
        mmbXY.min().setY(Math.floor(mmbXY.min().getY()));
        mmbXY.max().setX(Math.ceil(mmbXY.max().getX()));
        mmbXY.max().setY(Math.ceil(mmbXY.max().getY()));

        metadata.setDataOrigin("HMR55a");
        metadata.setDataType("Rainfall");
        metadata.setDataTypeCode(ITINMetaData.DATATYPECODE.RainfallData);
        metadata.setGridType(ITINGrid.GridType.RegularXYGrid);
        metadata.setImageBegTime(new Date(metadata.getOutputPmpStartDate().getTime()));
        // The grid spans the whole storm: start plus interval times ordinal count, for example 24
        // one-hour ordinals give 24 hours.
        metadata.setImageEndTime(new Date(metadata.getOutputPmpStartDate().getTime() + metadata.getHyetIntervalMs() * metadata.getHyetOrdinalOrder().length));
        metadata.setTitle("HMR55a results for " + metadata.getStormType().toString() + " computation");
        metadata.setZUnitsOriginal("inches");
        metadata.setZUnits("inches");
        metadata.setStorageToLLConverter((ICoordinateConversion) lfm);

        ILatLonPoint llpnt = metadata.getStorageToLLConverter().XYToLL(mmbXY.min().getX(), mmbXY.min().getY());
        metadata.getLatLonRange().min().setLon(llpnt.getLon());
        metadata.getLatLonRange().min().setLat(llpnt.getLat());
        llpnt = metadata.getStorageToLLConverter().XYToLL(mmbXY.max().getX(), mmbXY.max().getY());
        metadata.getLatLonRange().max().setLon(llpnt.getLon());
        metadata.getLatLonRange().max().setLat(llpnt.getLat());
        metadata.getXYRange().min().setX(mmbXY.min().getX());
        metadata.getXYRange().min().setY(mmbXY.min().getY());
        metadata.getXYRange().max().setX(mmbXY.max().getX());
        metadata.getXYRange().max().setY(mmbXY.max().getY());
        // The row and column counts depend on the ranges set just above, so this call must follow
        // them.
        metadata.updateColumnAndRowCounts();

        // The factory result is cast through Object to the HMR55aGrid type expected by the rest of
        // this class.
        tinGrid = (HMR55aGrid) (Object) metadata.createTINGridFromMetaData(true, true, null, -1, _cancelTask);
        if (_cancelTask.get()) {
            return null;
        }

        // Node index to shape number; a node listed here is assigned, and the first polygon that
        // claims a node keeps it.
        Map<Integer, Integer> gridNodePolygonIndexXref = new HashMap<>(tinGrid.getTinPoints().size());
        Set<Integer> unusedPoints = new HashSet<>(tinGrid.getTinPoints().size());
        List<ITINPoint> tinPoints = tinGrid.getTinPoints();
        TreeMap<Integer, TinMetaDataHMR55a.ResultsPerPolygon> basinPolygonInfo = metadata.getBasinPolygonInfo();
        Map<Integer, Double> shapeNumberPrecipTotal = new HashMap<>(basinPolygonInfo.size());
        for (int i = 0; i < tinPoints.size(); i++) {
            unusedPoints.add(i);
        }

        //assign grid nodes that fall inside a basin polygon to that polygon
        for (int shapeNumber = 0; shapeNumber < shapes.size(); shapeNumber++) {
            TinMetaDataHMR55a.ResultsPerPolygon rpp = metadata.getBasinPolygonInfo().get(shapeNumber);
            if (rpp == null) {
                throw new Exception("Shape file " + metadata.getBasinFileName() + " contains shapes which are not computed. Please re-run the analysis with this shapefile");
            }

            double polygonTotalPrecip = 0d;
            // A basin's target value is the sum of its increments, that is, its whole storm depth.
            for (double d : rpp.getIncrementalPrecipCurve()) {
                polygonTotalPrecip += d;
            }
            shapeNumberPrecipTotal.put(shapeNumber, polygonTotalPrecip);

            List<PolygonGeometry> pgList = new ArrayList<>();
            p2dListList = shapefile.getShapeCoordsAsLL(shapes.get(shapeNumber), p2dListList, true);
            for (int segNum = 0; segNum < p2dListList.size(); segNum++) {
                // Each ring of the shape is tested separately; a ring with negative area is
                // treated as a hole.
                List<ILatLonPoint> pointList = LatLonPoint.convertP2DListToLLPntList(p2dListList.get(segNum));
                PolygonGeometry pg = new PolygonGeometry(new GeoreferencedPolygon<ILatLonPoint>(pointList, ""), _computationCC);
                pgList.add(pg);
            }

            String tag = Integer.toString(shapeNumber);
            for (int i = 0; i < tinPoints.size(); i++) {
                // Skipping assigned nodes means that where polygons overlap, the lower shape
                // number keeps the node.
                if (gridNodePolygonIndexXref.containsKey(i)) {
                    continue;
                }

                boolean inPoly = false;
                // Every ring containing the point is checked and the last one in the list decides,
                // so a hole listed after its outer ring excludes the point.
                for (PolygonGeometry pg : pgList) {
                    if (IntersectionUtil.isPointInPolygon((ILatLonPoint) tinPoints.get(i), pg)) {
                        if (pg.getPolygonGeometry().getArea() >= 0d) {
                            inPoly = true;
                        } else {
                            inPoly = false; //inside a hole
                        }
                    }
                }

                if (inPoly) {
                    gridNodePolygonIndexXref.put(i, shapeNumber);
                    unusedPoints.remove(i);
                    tinPoints.get(i).setZ(shapeNumberPrecipTotal.get(shapeNumber));
                    tinPoints.get(i).setTag(tag);
                    tinPoints.get(i).setPointStatus(ITINPoint.POINTSTATUS.Active);
                }
            }
        }

        //assign remaining grid nodes to the polygon with the most active neighbors
        int[] countPerPolygon = new int[shapes.size()];
        // Scratch arrays reused for every node: neighbour counts per shape and one sample
        // neighbour per shape whose tag is copied.
        int[] associatedTinPoint = new int[shapes.size()];
        // Nodes assigned during a pass are not counted as neighbours within that same pass, so
        // assignment spreads at most two neighbour steps outward from the polygons.
        for (int loopCount = 0; loopCount < 2; loopCount++) {
            Integer[] tpUnused = unusedPoints.toArray(new Integer[0]);
            Set<Integer> unusedPointsJustRemoved = new HashSet<>(unusedPoints.size());
            for (Integer pcur : tpUnused) {
                if (tinPoints.get(pcur).getPointStatus() == ITINPoint.POINTSTATUS.Active) {
                    continue;
                }

                for (int j = 0; j < countPerPolygon.length; j++) {
                    countPerPolygon[j] = 0;
                    associatedTinPoint[j] = -1;
                }

                for (Integer pRadial : tinPoints.get(pcur).getContigs(true)) {
                    // Only neighbours already active before this pass count, so the result does
                    // not depend on the order in which unused nodes are visited.
                    if (!unusedPointsJustRemoved.contains(pRadial) && tinPoints.get(pRadial).getPointStatus() == ITINPoint.POINTSTATUS.Active) {
                        Integer poly = gridNodePolygonIndexXref.get(pRadial);
                        countPerPolygon[poly]++;
                        associatedTinPoint[poly] = pRadial;
                    }
                }

                // Ties go to the lowest shape number, because only a strictly larger count
                // replaces the current choice.
                int polyWithMostConnections = 0;
                for (int j = 1; j < countPerPolygon.length; j++) {
                    if (countPerPolygon[j] > countPerPolygon[polyWithMostConnections]) {
                        polyWithMostConnections = j;
                    }
                }

                // A node with no active neighbour stays unassigned and inactive, so it does not
                // take part in the adjustment below.
                if (countPerPolygon[polyWithMostConnections] > 0) {
                    gridNodePolygonIndexXref.put(pcur, polyWithMostConnections);
                    unusedPoints.remove(pcur);
                    unusedPointsJustRemoved.add(pcur);
                    tinPoints.get(pcur).setZ(shapeNumberPrecipTotal.get(polyWithMostConnections));
                    // The tag is copied from a neighbour of the chosen polygon, which equals the
                    // shape number as a string.
                    tinPoints.get(pcur).setTag(tinPoints.get(associatedTinPoint[polyWithMostConnections]).getTag());
                    tinPoints.get(pcur).setPointStatus(ITINPoint.POINTSTATUS.Active);
                }
            }
        }
        unusedPoints = null;
        gridNodePolygonIndexXref = null;

        // Groups the active nodes by tag, that is, by shape number string, so each basin's nodes
        // can be shifted together.
        Map<String, List<ITINPoint>> polygonIndexGridNodeXref = new HashMap<>(shapes.size());
        for (ITINPoint pnt : tinPoints) {
            if (pnt.getPointStatus() == ITINPoint.POINTSTATUS.Active) {
                List<ITINPoint> pntList = polygonIndexGridNodeXref.get((String) pnt.getTag());
                if (pntList == null) {
                    pntList = new ArrayList<>();
                    polygonIndexGridNodeXref.put((String) pnt.getTag(), pntList);
                }
                pntList.add(pnt);
            }
        }

        int baseStatusidx = 60;
        BasinComps basinComps = new BasinComps();
        List<IVectorDataReader> shapefiles = new ArrayList<>();
        shapefiles.add(shapefile);
        TreeMap<Integer, Double> deltas = new TreeMap<>();
        ConvertedPointCache convertedPointCache = new ConvertedPointCache(_computationCC);

        //shift the grid node values of each polygon until the polygon average matches its target precip
        int loopCount = 1;
        boolean precipNeedsAdjustment;
        do {
            // Progress moves 70, 80, 90 over the first iterations and then stays at 90 for however
            // many more are needed.
            _statusEvent.setCurrentIndex(60 + loopCount * 10);
            if (_statusEvent.getCurrentIndex() > 90) {
                _statusEvent.setCurrentIndex(90);
            }
            _statusEvent.setProgressMessageToDisplay(baseEventText + "\r\niteration " + loopCount);
            sendStatusEvent(_statusEvent);

            if (_cancelTask.get()) {
                return null;
            }

            precipNeedsAdjustment = false;
            deltas.clear();
            // Recomputes every basin's average over the current node values, so each iteration
            // sees the shifts made in the one before.
            List<PolygonTinOverlapContainer> ptocList = basinComps.getPolygonGeometry(shapefiles, tinGrid, null, _computationCC, true, convertedPointCache, _logSource);
            for (PolygonTinOverlapContainer ptoc : ptocList) {
                double computedPrecip = ptoc.getTinPolyUnionGeometryData().getAvgZ();
                double targetPrecip = shapeNumberPrecipTotal.get(ptoc.getMapObjectId());
                // For example a target of 10.0 inches with a gridded average of 9.7 adds 0.3 to
                // every node of that basin; the loop repeats while any basin with nodes is still
                // outside the tolerance.
                double adj = targetPrecip - computedPrecip;
                deltas.put(ptoc.getMapObjectId(), adj);
                if (Math.abs(adj) > maxPrecipVariation) {
                    String key = Integer.toString(ptoc.getMapObjectId());
                    List<ITINPoint> pntList = polygonIndexGridNodeXref.get(key);
                    // A basin without assigned nodes cannot be shifted and does not force another
                    // iteration.
                    if (pntList != null) {
                        precipNeedsAdjustment = true;
                        for (ITINPoint pnt : pntList) {
                            pnt.setZ(pnt.getZ() + adj);
                        }
                    }
                }
            }

            if (metadata.getLogLevel().intValue() <= Level.FINEST.intValue()) {
            }
            loopCount++;
        } while (precipNeedsAdjustment);

        // Uses the differences from the final iteration; only a remaining positive difference,
        // target above gridded average, is reported as a warning.
        for (Map.Entry<Integer, Double> entry : deltas.entrySet()) {
            if (entry.getValue() > maxPrecipVariation) {
                TinMetaDataHMR55a.ResultsPerPolygon rpp = metadata.getBasinPolygonInfo().get(entry.getKey());
                _errors.add(new ErrorMessage(Level.WARNING, "Subbasin " + rpp.getbPart() + " has no grid cell correlation points in the subbasin to adjust the precip creating a total precip error of " + String.format("%.2f", entry.getValue()) + " inches from a target of " + String.format("%.2f", shapeNumberPrecipTotal.get(entry.getKey()))));
            }
        }

        return tinGrid;
    }

    /**
     * Builds one time series per polygon entry: the storm increments from the PMP start,
     * optionally preceded by a ratio-scaled copy of the storm beginning the ratio offset earlier
     * and by leading zeros, and optionally followed by trailing zeros. Where the ratio copy
     * overlaps the storm, their values are added. Each value becomes a range from its time to one
     * interval later. For example with hourly increments, 24 ordinals and a 48-hour offset, the
     * copy covers hours -48 to -24, zeros fill -24 to 0 and the storm runs 0 to 24.
     */
    public static List<IHyetographContainer> createHyetographContainers(HMR55aGrid tinGrid) {
        TinMetaDataHMR55a metadata = (TinMetaDataHMR55a) (tinGrid.getTINMetaData());
        List<IHyetographContainer> hyetographs = new ArrayList<>();

        // The storm length is the image count times the interval, which sets where trailing zeros
        // begin.
        long pmpTimespan = metadata.getDiscreteImageCount() * metadata.getHyetIntervalMs();
        Date dPmpBeg = metadata.getOutputPmpStartDate();
        Date dPmpEnd = new Date(dPmpBeg.getTime() + pmpTimespan);
        Date dPreOrdinalsBeg = new Date(dPmpBeg.getTime());
        Date dPmpRatioBeg = new Date(dPmpBeg.getTime());
        Date dPostOrdinalsEnd = new Date(dPmpEnd.getTime());
        if (metadata.isOutputPmpRatio()) {
            dPmpRatioBeg = new Date(dPmpBeg.getTime() - metadata.getOutputPmpRatioTimespanOffsetMs());
        }
        if (metadata.isOutputHyetPreStormOrdinals()) {
            // Leading zeros are measured back from the ratio-storm start, which equals the PMP
            // start when no ratio storm is output.
            dPreOrdinalsBeg = new Date(dPmpRatioBeg.getTime() - metadata.getOutputHyetPreStormDurationMs());
        }
        if (metadata.isOutputHyetPostStormOrdinals()) {
            dPostOrdinalsEnd = new Date(dPmpEnd.getTime() + metadata.getOutputHyetPostStormDurationMs());
        }

        TreeMap<Integer, TinMetaDataHMR55a.ResultsPerPolygon> basinPolygonInfo = metadata.getBasinPolygonInfo();
        for (Map.Entry<Integer, TinMetaDataHMR55a.ResultsPerPolygon> entry : basinPolygonInfo.entrySet()) {
            IHyetographContainer container = (IHyetographContainer) new PolygonTinHyetographContainer();
            hyetographs.add(container);

            double[] incrementalPrecipCurve = entry.getValue().getIncrementalPrecipCurve();
            Map<Date, Double> pmp = new HashMap<>();

            //the pmp storm itself
            for (int i = 0; i < incrementalPrecipCurve.length; i++) {
                Date d1 = new Date(dPmpBeg.getTime() + i * metadata.getHyetIntervalMs());
                pmp.put(d1, incrementalPrecipCurve[i]);
            }

            //zeros before the pmp ratio storm
            Date curDate = new Date(dPreOrdinalsBeg.getTime());
            // Zeros fill each interval from the start of the leading period up to, but not
            // including, the ratio-storm start.
            while (curDate.getTime() < dPmpRatioBeg.getTime()) {
                pmp.put(new Date(curDate.getTime()), 0.0);
                curDate.setTime(curDate.getTime() + metadata.getHyetIntervalMs());
            }

            //pmp ratio storm, added to any overlapping values
            if (metadata.isOutputPmpRatio()) {
                Date curDatePmp = new Date();
                for (int i = 0; i < incrementalPrecipCurve.length; i++) {
                    curDate.setTime(dPmpRatioBeg.getTime() + i * metadata.getHyetIntervalMs());
                    curDatePmp.setTime(dPmpBeg.getTime() + i * metadata.getHyetIntervalMs());
                    // The storm value at the matching offset exists for every i, because the storm
                    // loop above filled all of those times.
                    double v = pmp.get(curDatePmp) * metadata.getOutputPmpRatioRatio();
                    // Overlap occurs when the offset is shorter than the storm: with a 24-hour
                    // storm and a 12-hour offset, hours 0 to 11 receive storm plus ratio-scaled
                    // storm.
                    if (pmp.containsKey(curDate)) {
                        v += pmp.get(curDate);
                    }
                    Date d1 = new Date(curDate.getTime());
                    pmp.put(d1, v);
                }
                // Leaves curDate one interval past the ratio storm's last value, where the
                // gap-filling loop starts.
                curDate.setTime(curDate.getTime() + metadata.getHyetIntervalMs());
            }

            //zeros between the pmp ratio storm and the pmp storm
            while (curDate.getTime() < dPmpBeg.getTime()) {
                Date d1 = new Date(curDate.getTime());
                pmp.put(d1, 0.0);
                curDate.setTime(curDate.getTime() + metadata.getHyetIntervalMs());
            }

            //zeros after the pmp storm
            curDate.setTime(dPmpEnd.getTime());
            while (curDate.getTime() < dPostOrdinalsEnd.getTime()) {
                Date d1 = new Date(curDate.getTime());
                pmp.put(d1, 0.0);
                curDate.setTime(curDate.getTime() + metadata.getHyetIntervalMs());
            }

            // The values come from a HashMap, so they reach the container in no particular time
            // order.
            for (Map.Entry<Date, Double> p : pmp.entrySet()) {
                container.addValue(new RangeValue(p.getValue(), p.getKey(), new Date(p.getKey().getTime() + metadata.getHyetIntervalMs())));
            }

            container.setMapIdentifier(metadata.getBasinFileName());
            container.setMapObjectId(entry.getKey());
            container.setStartDate(new Date(dPreOrdinalsBeg.getTime()));
            container.setEndDate(new Date(dPostOrdinalsEnd.getTime()));
            container.setZUnits(UnitConversion.INCH_NAME);
            container.setCoordinateSystemUsed(_computationCC);

            Map<String, Object> polyMetadata = new HashMap<>();
            polyMetadata.put("NAME", entry.getValue().getbPart());
            container.setPolygonMetaData(polyMetadata);
        }

        return hyetographs;
    }

    /**
     * Depth-area-duration reduction curves loaded from a CSV resource.
     */
    private class DADReductionCurveSet {

        /**
         * Classpath resource of the CSV table; its file name also yields the figure label shown in
         * the reports.
         */
        private final String _resourceName;
        /**
         * Per duration in milliseconds, a map from log10 of area in square miles to the reduction
         * percent; sorted keys let floor and ceiling lookups bracket an area.
         */
        private final Map<Long, TreeMap<Double, Double>> _dadCurves;
        /**
         * 1 for tables listing areas per percent row with durations in hours, 2 for tables listing
         * percents per area row with durations in minutes.
         */
        private final int _parseFormat;

        public DADReductionCurveSet(String resourceName, int parseFormat) {
            _dadCurves = new HashMap<>();
            _resourceName = resourceName;
            _parseFormat = parseFormat;
        }

        /**
         * Strips the folder, the word figure and the extension, for example "/…/Figure11-3.csv"
         * becomes "11-3".
         */
        public String getFigureName() {
            File f = new File(_resourceName);
            String name = f.getName().toLowerCase();
            return name.toLowerCase().replace("figure", "").replace(".csv", "").trim();
        }

        public double getCurvePercentForDurationInHrAndArea(int durationInHours, double areaSqMiles) throws Exception {
            return getCurvePercentForDurationInMsAndArea(durationInHours * 3600000l, areaSqMiles);
        }

        /**
         * Interpolates the percent linearly in log10 of area between the bracketing table points.
         * Non-positive areas and areas below the table return the first, smallest-area percent.
         * Above the largest area it extrapolates along the line through the largest-area point and
         * the value at 95% of that area, and negates the result to flag extrapolation. For example
         * points log10 area 1 at 100% and 2 at 90% give 95% for 31.6 sq mi. Throws when no curve
         * exists for the duration.
         */
        public double getCurvePercentForDurationInMsAndArea(long durationInMs, double areaSqMiles) throws Exception {
            synchronized (this) {
                loadCurves();
            }

            TreeMap<Double, Double> crv = _dadCurves.get(durationInMs);
            if (crv == null) {
                IDateTimeHelper.DURATIONCHOICES dur = IDateTimeHelper.DURATIONCHOICES.getLargestIntegralDuration(durationInMs);
                long intervalCount = (durationInMs / dur.getMilliseconds());
                throw new Exception("DAD reduction curve not found for " + intervalCount + " " + dur.toString());
            }

            // log10 is undefined for zero or negative areas, so they take the smallest-area value
            // instead.
            if (areaSqMiles <= 0d) {
                return crv.firstEntry().getValue();
            }

            double areaLog10 = Math.log10(areaSqMiles);
            Map.Entry<Double, Double> floorEntry = crv.floorEntry(areaLog10);
            if (floorEntry == null) { //below the smallest area: use the first value
                return crv.firstEntry().getValue();
            }
            
            Map.Entry<Double, Double> ceilingEntry = crv.ceilingEntry(areaLog10);
            if (ceilingEntry == null) { //beyond the largest area: extrapolate, negated to flag extrapolation
                double val95PercentArea = 0.95 * Math.pow(10d, floorEntry.getKey());
                // 95% of the largest area lies inside the table, so this recursive call takes the
                // interpolation or smallest-area branch and never returns here.
                double pct95 = getCurvePercentForDurationInMsAndArea(durationInMs, val95PercentArea);
                double val95PercentAreaLog10 = Math.log10(val95PercentArea);
                return (-1d) * (pct95 + ((areaLog10 - val95PercentAreaLog10) * (floorEntry.getValue() - pct95) / (floorEntry.getKey() - val95PercentAreaLog10)));
            }

            double areaLo = floorEntry.getKey();
            double areaHi = ceilingEntry.getKey();
            Double pctLo = floorEntry.getValue();
            Double pctHi = ceilingEntry.getValue();
            // Ordinary interpolation in log space; a point exactly on a key gives that key's
            // percent.
            return pctLo + ((areaLog10 - areaLo) * (pctHi - pctLo) / (areaHi - areaLo));
        }

        /**
         * Loads the table once; since a failed load clears the map, the next lookup tries again
         * and throws again rather than using partial data.
         */
        private void loadCurves() throws Exception {
            if (!_dadCurves.isEmpty()) {
                return;
            }

            if (_parseFormat == 1) {
                loadCurvesFormat1();
            } else if (_parseFormat == 2) {
                loadCurvesFormat2();
            } else {
                throw new Exception("Unrecognized parsing format for file " + _resourceName);
            }
        }

        /**
         * Reads a table whose header lists durations in hours after a leading cell, and whose data
         * rows hold a percent followed by one area per duration. For example header "x, 1, 6" and
         * row "90, 10, 20" give 90% at 10 sq mi for 1 hour and at 20 sq mi for 6 hours. Rows with
         * fewer than two fields are skipped.
         */
        private void loadCurvesFormat1() throws Exception {
            InputStream iStream = null;
            try {
                iStream = this.getClass().getResourceAsStream(_resourceName);

                if (iStream == null) {
                    throw new Exception("Cannot process file " + _resourceName);
                }

                // The end-of-input delimiter makes the Scanner return the whole resource as one
                // token.
                String contents = new Scanner(iStream).useDelimiter("\\Z").next();
                // Splitting on runs of CR and LF characters makes blank lines disappear instead of
                // producing empty rows.
                String[] lines = contents.split("[\\r\\n]+");
                String[] parts = lines[0].split(",");

                //header row holds durations in hours; data rows hold a percent followed by areas in sq mi
                List<Long> keysInOrder = new ArrayList<Long>();
                // The first header cell is a label and is skipped; each remaining cell becomes a
                // duration column in the order given.
                for (int i = 1; i < parts.length; i++) {
                    long ms = Long.parseLong(parts[i].trim()) * 3600000l;
                    _dadCurves.put(ms, new TreeMap<>());
                    keysInOrder.add(ms);
                }

                for (int i = 1; i < lines.length; i++) {
                    parts = lines[i].split(",");

                    if (parts.length >= 2) {
                        double percent = Double.parseDouble(parts[0].trim());
                        // Extra cells beyond the header's durations are ignored, and a short row
                        // fills only its first columns.
                        for (int slot = 0; slot < parts.length - 1 && slot < keysInOrder.size(); slot++) {
                            Long key = keysInOrder.get(slot);
                            // Areas are stored as log10 keys; two rows with the same area in one
                            // column keep only the later row's percent.
                            double value = Math.log10(Double.parseDouble(parts[slot + 1].trim()));
                            _dadCurves.get(key).put(value, percent);
                        }
                    }
                }

            } catch (Exception ex) {
                _dadCurves.clear();
                throw new Exception("Error processing curves from resource " + _resourceName, ex);
            } finally {
                try {
                    if (iStream != null) {
                        iStream.close();
                    }
                } catch (Exception ex1) {
                }
            }

            // Every header duration must end up with at least one point, otherwise the table
            // counts as not loaded.
            for (Map.Entry<Long, TreeMap<Double, Double>> crv : _dadCurves.entrySet()) {
                if (crv.getValue().isEmpty()) {
                    throw new Exception("Curves from resource " + _resourceName + " did not load properly");
                }
            }
        }

        /**
         * Reads a table whose header lists durations in minutes and whose data rows hold an area
         * followed by one percent per duration. For example header "x, 15, 30" and row "10, 95,
         * 97" give 95% at 15 minutes and 97% at 30 minutes for 10 sq mi. Rows with fewer than two
         * fields are skipped.
         */
        private void loadCurvesFormat2() throws Exception {
            InputStream iStream = null;
            try {
                iStream = this.getClass().getResourceAsStream(_resourceName);

                if (iStream == null) {
                    throw new Exception("Cannot process file " + _resourceName);
                }

                String contents = new Scanner(iStream).useDelimiter("\\Z").next();
                String[] lines = contents.split("[\\r\\n]+");
                String[] parts = lines[0].split(",");

                //header row holds durations in minutes; data rows hold an area in sq mi followed by percents
                List<Long> keysInOrder = new ArrayList<Long>();
                // Minutes become milliseconds here, so the keys match the local-storm ratio
                // table's durations exactly.
                for (int i = 1; i < parts.length; i++) {
                    long ms = Long.parseLong(parts[i].trim()) * 60000l;
                    _dadCurves.put(ms, new TreeMap<>());
                    keysInOrder.add(ms);
                }


                for (int i = 1; i < lines.length; i++) {
                    parts = lines[i].split(",");

                    if (parts.length >= 2) {
                        // Each row's single area is converted once to its log10 key and shared by
                        // every duration column of that row.
                        double area = Math.log10(Double.parseDouble(parts[0].trim()));
                        for (int slot = 0; slot < parts.length - 1 && slot < keysInOrder.size(); slot++) {
                            Long key = keysInOrder.get(slot);
                            double percent = Double.parseDouble(parts[slot + 1].trim());
                            _dadCurves.get(key).put(area, percent);
                        }
                    }
                }

            } catch (Exception ex) {
                _dadCurves.clear();
                throw new Exception("Error processing curves from resource " + _resourceName, ex);
            } finally {
                try {
                    if (iStream != null) {
                        iStream.close();
                    }
                } catch (Exception ex1) {
                }
            }

            for (Map.Entry<Long, TreeMap<Double, Double>> crv : _dadCurves.entrySet()) {
                if (crv.getValue().isEmpty()) {
                    throw new Exception("Curves from resource " + _resourceName + " did not load properly");
                }
            }
        }
    }

    /**
     * Multiplier table keyed by elevation, each row holding one multiplier for a lower and one for
     * an upper dew point; both dew point bounds come from the file's second line.
     */
    private class Figure14_3Nomograph {

        private final String _resourceName;
        private final TreeMap<Double, double[]> _nomograph;
        /**
         * Dew point bounds of the two multiplier columns, read during loadCurves; a lookup before
         * loading would see zero for both.
         */
        private double _lowerDewPointTemp;
        private double _upperDewPointTemp;

        public Figure14_3Nomograph(String resourceName) {
            _nomograph = new TreeMap<Double, double[]>();
            _resourceName = resourceName;
        }

        /**
         * Interpolates linearly in dew point within each bracketing elevation row, then linearly
         * in elevation between the two rows. Elevations outside the table use the nearest row,
         * while dew points outside the bounds extrapolate along the same line. For example bounds
         * 60 and 80 with dew point 65 give weight 0.25; rows 1,000 ft (1.0, 1.2) and 2,000 ft
         * (0.9, 1.1) give 1.05 and 0.95, and 1,500 ft gives 1.00.
         */
        public double getCurveMultiplierForElevationAndDewPoint(double elevation, double dewPoint) throws Exception {
            synchronized (this) {
                loadCurves();
            }

            Map.Entry<Double, double[]> floor = _nomograph.floorEntry(elevation);
            Map.Entry<Double, double[]> ceiling = _nomograph.ceilingEntry(elevation);
            // Below the lowest elevation both ends become the first row; above the highest both
            // become the last row.
            if (floor == null) {
                floor = _nomograph.firstEntry();
            }
            if (ceiling == null) {
                ceiling = _nomograph.lastEntry();
            }

            // Weight of the upper dew point column; 0 at the lower bound and 1 at the upper bound.
            double ratio = (dewPoint - _lowerDewPointTemp) / (_upperDewPointTemp - _lowerDewPointTemp);
            double ratioLoCurve = floor.getValue()[0] * (1.0 - ratio) + floor.getValue()[1] * ratio;
            double ratioHiCurve = ceiling.getValue()[0] * (1.0 - ratio) + ceiling.getValue()[1] * ratio;
            // When both ends are the same row, the weight of 1.0 simply returns that row's value.
            if (ceiling.getKey() != floor.getKey()) {
                ratio = (elevation - floor.getKey()) / (ceiling.getKey() - floor.getKey());
            } else {
                ratio = 1.0;
            }
            double doubleInterpRatio = ratioLoCurve * (1.0 - ratio) + ratioHiCurve * ratio;

            return doubleInterpRatio;
        }

        /**
         * Loads the table once: the first line is skipped, the second supplies the dew point
         * bounds in its second and third cells, and each following line with at least three cells
         * gives an elevation and its two multipliers. A load failure clears the table and throws.
         * At least two rows are required, and fewer than 13 only adds a warning.
         */
        private void loadCurves() throws Exception {
            if (!_nomograph.isEmpty()) {
                return;
            }

            InputStream iStream = null;
            try {
                iStream = this.getClass().getResourceAsStream(_resourceName);

                if (iStream == null) {
                    throw new Exception("Cannot process file " + _resourceName);
                }

                String contents = new Scanner(iStream).useDelimiter("\\Z").next();
                String[] lines = contents.split("[\\r\\n]+");

                // Four lines are the minimum for the header line, the dew point line and two data
                // rows.
                if (lines.length < 4) {
                    throw new Exception("Figure 14.3 nomograph information in unrecognizable format. File is " + _resourceName);
                }

                // The first cell of the dew point line is a label; only the second and third cells
                // are parsed.
                String[] parts = lines[1].split(",");
                //second line holds the lower and upper dew point temperatures
                _lowerDewPointTemp = Double.parseDouble(parts[1].trim());
                _upperDewPointTemp = Double.parseDouble(parts[2].trim());

                // Data rows start on the third line; rows with fewer than three cells are skipped.
                for (int i = 2; i < lines.length; i++) {
                    parts = lines[i].split(",");

                    if (parts.length >= 3) {
                        double elevation = Double.parseDouble(parts[0].trim());
                        double[] percent = new double[2];
                        percent[0] = Double.parseDouble(parts[1].trim());
                        percent[1] = Double.parseDouble(parts[2].trim());

                        _nomograph.put(elevation, percent);
                    }
                }

            } catch (Exception ex) {
                _nomograph.clear();
                throw new Exception("Error processing figure 14.3 nomograph data from resource " + _resourceName, ex);
            } finally {
                try {
                    if (iStream != null) {
                        iStream.close();
                    }
                } catch (Exception ex1) {
                }
            }

            // Two rows are the minimum for interpolating between elevations.
            if (_nomograph.size() < 2) {
                throw new Exception("Figure 14.3 nomograph from resource " + _resourceName + " did not load properly");
            }
            // A shorter table still works; the warning only records that fewer than the expected
            // 13 elevations were read.
            if (_nomograph.size() < 13) {
                _errors.add(new ErrorMessage(Level.WARNING, "Figure 14.3 nomograph from resource " + _resourceName + " only contained " + _nomograph.size() + " entries. Expected 13."));
            }
        }
    }

    /**
     * Logs a table with one column per polygon, headed by its name wrapped at 8 characters, and
     * one row per interval showing the time at the end of that interval in the largest whole unit
     * of the interval. Columns are ordered by name, so polygons that share a name appear as one
     * column.
     */
    private static void printHyetograph(HMR55aGrid tingrid, Logger logger) {
        StringBuilder sb = new StringBuilder();
        TinMetaDataHMR55a metadata = (TinMetaDataHMR55a) (tingrid.getTINMetaData());
        String basinFilename = new File(metadata.getBasinFileName()).getName();
        sb.append("Table 7 ").append(metadata.getStormType().toString()).append(". PMP Hyetographs for the file ").append(basinFilename).append(System.lineSeparator());
        sb.append(System.lineSeparator());

        Map<String, double[]> hyetographs = new TreeMap<String, double[]>();
        // The header has at least two lines, so the unit label always gets a line of its own below
        // "Time Offset".
        int lineCountForHeader = 2;
        int curveLength = 0;

        long curveIntervalMs = metadata.getHyetIntervalMs();
        TreeMap<Integer, TinMetaDataHMR55a.ResultsPerPolygon> basinPolygonInfo = metadata.getBasinPolygonInfo();
        for (Map.Entry<Integer, TinMetaDataHMR55a.ResultsPerPolygon> entry : basinPolygonInfo.entrySet()) {
            hyetographs.put(entry.getValue().getbPart(), entry.getValue().getIncrementalPrecipCurve());
            String line = StringUtil.wordWrap(entry.getValue().getbPart().trim(), 8);
            String[] lines = line.split("\\n");
            if (lineCountForHeader < lines.length) {
                lineCountForHeader = lines.length;
            }

            // Every curve is assumed to have the same length, so the length of the last entry sets
            // the row count.
            curveLength = hyetographs.get(entry.getValue().getbPart()).length;
        }

        StringBuilder sb2 = new StringBuilder();
        IDateTimeHelper.DURATIONCHOICES largestIntegralDuration = IDateTimeHelper.DURATIONCHOICES.getLargestIntegralDuration(curveIntervalMs);
        String dur = "(" + largestIntegralDuration.toString() + ")";

        int underlineLength = 0;
        for (int i = 0; i < lineCountForHeader; i++) {
            if (i == 0) {
                sb2.append("Time Offset ");
            } else if (i == (lineCountForHeader - 1)) {
                sb2.append(StringUtil.center(dur, 12));
            }
            for (Map.Entry<String, double[]> hyetograph : hyetographs.entrySet()) {
                String line = StringUtil.wordWrap(hyetograph.getKey().trim(), 8);
                String[] lines = line.split("\\n");
                if (i < lines.length) {
                    sb2.append(String.format(" %8s ", lines[i]));
                } else {
                    sb2.append(String.format("%10s", ""));
                }
            }
            if (i == 0) {
                underlineLength = sb2.length();
            }
            sb.append(sb2).append(System.lineSeparator());
            sb2.setLength(0);
        }

        for (int i = 0; i < underlineLength; i++) {
            sb.append("_");
        }
        sb.append(System.lineSeparator());

        for (int i = 0; i < curveLength; i++) {
            // Row i shows i + 1 intervals in the chosen unit, so the first row is one interval,
            // not zero.
            sb.append(String.format("%12d", ((i + 1) * curveIntervalMs) / largestIntegralDuration.getMilliseconds()));
            for (Map.Entry<String, double[]> hyetograph : hyetographs.entrySet()) {
                sb.append(String.format(" %8.2f ", hyetograph.getValue()[i]));
            }
            sb.append(System.lineSeparator());
        }
        for (int i = 0; i < underlineLength; i++) {
            sb.append("_");
        }
        sb.append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append(System.lineSeparator());

        logger.log(Level.INFO, sb.toString());
    }

    /**
     * Logs every collected message at its own level with its exception, then adds a final SEVERE
     * line when any entry was SEVERE.
     */
    private void printErrorsAndWarnings() {
        boolean errorFound = false;
        for (ErrorMessage error : _errors) {
            _logger.log(error.getLevel(), error.getMessage(), error.getException());
            if (error.getLevel() == Level.SEVERE) {
                errorFound = true;
            }
        }

        if (errorFound) {
            _logger.log(Level.SEVERE, "Process did not complete successfully");
        }
    }

    /**
     * Used for ring and shape positions in messages; only 1, 2 and 3 take st, nd and rd, and all
     * other numbers take th.
     */
    private String getNumberWithExtension(int number) {
        StringBuilder sb = new StringBuilder();
        sb.append(number);
        switch (number) {
            case 1:
                sb.append("st");
                break;
            case 2:
                sb.append("nd");
                break;
            case 3:
                sb.append("rd");
                break;
            default:
                sb.append("th");
                break;
        }

        return sb.toString();
    }

    /**
     * Logs Table 1: for each basin and each ring before consolidation, the ring area and, per
     * intersected region, its area, unreduced plate depths and volumes. Hole rings are shown with
     * negative values and a footnote is added when any appear. Basin totals in the first columns
     * are signed sums over the basin's rings.
     */
    private void printBaseResultsGeneralStorm() {
        StringBuilder sb = new StringBuilder();
        TinMetaDataHMR55a tinFileMetadata = (TinMetaDataHMR55a) (_tinGrid.getTINMetaData());
        String basinFilename = new File(tinFileMetadata.getBasinFileName()).getName();
        sb.append("                              Table 1 General Storm. 10 square mile PMP results for each polygon/segment/subregion/classification in the file ").append(basinFilename).append(System.lineSeparator());
        sb.append("                                          Depth-Duration data from Plates I-IV for the regions defined on Plate V.").append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append("Basin/Subbasin       Total Area Basin-Regions  Segment   Segment       Segment-        Region                Subregion                 Rainfall                                  Volume").append(System.lineSeparator());
        sb.append("                                 Intersected            Aggregate     Subregion     Classification                        1 Hour   6 Hours  24 Hours  72 Hours     1 Hour    6 Hours  24 Hours  72 Hours").append(System.lineSeparator());
        sb.append("                                   Area                   Area       Intersected").append(System.lineSeparator());
        sb.append("                       (sq mi)    (sq mi)                (sq mi)     Area (sq mi)                                        (inches)  (inches)  (inches)  (inches)    (ac-ft)   (ac-ft)   (ac-ft)   (ac-ft)").append(System.lineSeparator());
        sb.append("________________________________________________________________________________________________________________________________________________________________________________________________________").append(System.lineSeparator());

        // Set when any basin has a hole ring, which adds the footnote explaining negative values.
        boolean holeFound = false;
        for (Map.Entry<String, List<PolygonResultsContainerGeneralStorm>> entry : _polygonResultsGeneralStorm.entrySet()) {
            List<PolygonResultsContainerGeneralStorm> prcList = entry.getValue();
            double subbasinAreaFromSegments = 0d;
            double subbasinAreaFromIntersections = 0d;
            for (PolygonResultsContainerGeneralStorm prc : prcList) {
                double multiplier = (prc.isHole()) ? -1.0 : 1.0;
                if (prc.isHole()) {
                    holeFound = true;
                }
                subbasinAreaFromSegments += (multiplier * prc.getPolygonTotalAreaSqMi());
                for (RegionalLimitsContainer ir : prc.getIntersectingRegions()) {
                    subbasinAreaFromIntersections += (multiplier * ir.getAreaSqMi());
                }
            }

            // Names longer than 20 characters are cut so the columns stay aligned.
            sb.append(String.format("%-20s", (entry.getKey().length() > 20) ? entry.getKey().substring(0, 20) : entry.getKey()));
            sb.append(String.format("%9d   ", Math.round(subbasinAreaFromSegments))).append(String.format("%9d   ", Math.round(subbasinAreaFromIntersections)));

            boolean firstRCForSub = true;
            for (PolygonResultsContainerGeneralStorm prc : prcList) {
                // Continuation rows are padded so their values line up under the ring columns of
                // the first row.
                if (!firstRCForSub) {
                    sb.append(String.format("%44s", ""));
                }
                firstRCForSub = false;

                double sign = (prc.isHole()) ? -1.0 : 1.0;
                sb.append(String.format("%8d", prc.getSegmentNumber() + 1)).append(String.format("%12d  ", Math.round(sign * prc.getPolygonTotalAreaSqMi())));
                boolean firstIRForRC = true;
                for (RegionalLimitsContainer ir : prc.getIntersectingRegions()) {
                    if (!firstIRForRC) {
                        sb.append(String.format("%66s", ""));
                    }
                    firstIRForRC = false;
                    // A reduction factor of 1.0 shows the plate depth without any area reduction.
                    sb.append(String.format("%12d", Math.round(sign * ir.getAreaSqMi())))
                            .append(String.format("      %-26s", ir.getRegionClassification().getName()))
                            .append(String.format("%8s", ir.getSubRegion()))
                            .append(String.format("%10.2f%10.2f%10.2f%10.2f", sign * ir.getPrecipInInches(0, 1.0), sign * ir.getPrecipInInches(1, 1.0), sign * ir.getPrecipInInches(2, 1.0), sign * ir.getPrecipInInches(3, 1.0)))
                            .append(String.format("  %10d%10d%10d%10d", Math.round(sign * ir.getVolumeAcFt(0)), Math.round(sign * ir.getVolumeAcFt(1)), Math.round(sign * ir.getVolumeAcFt(2)), Math.round(sign * ir.getVolumeAcFt(3))))
                            .append(System.lineSeparator());
                }
            }
            sb.append(System.lineSeparator());

        }


        if (holeFound) {
            sb.append("*Any negative results for area/precip/volume etc. denote a shape segment within the input file that is ").append(System.lineSeparator());
            sb.append(" designated as a hole within the complex polygon.").append(System.lineSeparator());
            sb.append(System.lineSeparator());
        }
        sb.append("________________________________________________________________________________________________________________________________________________________________________________________________________").append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append(System.lineSeparator());

        _logger.log(Level.INFO, sb.toString());
        sb.setLength(0);
    }

    /**
     * Logs Table 2 after consolidation: each basin's merged regions with their areas, share of the
     * basin and plate depths, using the shared row layout of printCommonTableGeneralStorm.
     */
    private void printConsolidatedBaseResultsGeneralStorm() {
        StringBuilder sb = new StringBuilder();
        TinMetaDataHMR55a tinFileMetadata = (TinMetaDataHMR55a) (_tinGrid.getTINMetaData());
        String basinFilename = new File(tinFileMetadata.getBasinFileName()).getName();
        sb.append("       Table 2 General Storm. 10 square mile PMP results for each subbasin/subregion/classification in the file ").append(basinFilename).append(System.lineSeparator());
        sb.append("                   Depth-Duration data from Plates I-IV for the regions defined on Plate V.").append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append("Basin/Subbasin       Total Area Basin-Regions    Basin-      Basin             Region               Subregion                  Rainfall").append(System.lineSeparator());
        sb.append("                                 Intersected    Subregion   Subregion       Classification                        1 Hour   6 Hours  24 Hours  72 Hours").append(System.lineSeparator());
        sb.append("                                   Area        Intersected Intersected").append(System.lineSeparator());
        sb.append("                       (sq mi)    (sq mi)     Area (sq mi)   Area (%)                                            (inches)  (inches)  (inches)  (inches)").append(System.lineSeparator());
        sb.append("_______________________________________________________________________________________________________________________________________________________").append(System.lineSeparator());
        printCommonTableGeneralStorm(sb);
        sb.append("_______________________________________________________________________________________________________________________________________________________").append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append(System.lineSeparator());

        _logger.log(Level.INFO, sb.toString());
        sb.setLength(0);
    }

    /**
     * Logs Table 3, the reduction factors per classification/subregion with each region's share of
     * the combined area, then Table 4, the per-basin depths with those factors applied through
     * printCommonTableGeneralStorm. Rows with extrapolated factors are marked with three asterisks
     * and a warning block.
     */
    private void printConsolidatedResultsWithReductionFactorsPerRegionGeneralStorm() {
        StringBuilder sb = new StringBuilder();
        TinMetaDataHMR55a tinFileMetadata = (TinMetaDataHMR55a) (_tinGrid.getTINMetaData());
        String basinFilename = new File(tinFileMetadata.getBasinFileName()).getName();
        boolean extrapolatedReductionFactors = false;
        List<ReductionFactorContainer> reductionFactors = new ArrayList<>(_reductionFactorsByRegion.values());
        // Sorted with ReductionFactorContainer's own ordering so the table rows come out in a
        // stable order.
        Collections.sort(reductionFactors);
        double totalArea = 0d;
        // The same combined area that computeAreaReductionFactorsGeneralStorm used for every
        // lookup.
        for (ReductionFactorContainer rfc : reductionFactors) {
            totalArea += rfc.getAreaSqMi();
        }
        sb.append("Table 3 General Storm. PMP area reduction factors by subregion and region classification for the file ").append(basinFilename).append(System.lineSeparator());
        sb.append("            Reduction factors from Figures 11-3 to 11-23.").append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append("Subregion   Region                  HMR55a      Basin-         Basin-             Reduction Factors").append(System.lineSeparator());
        sb.append("          Classification            Figure     Subregion     Subregion    Based on Total Area of ").append(String.format("%d sq mi", Math.round(totalArea))).append(System.lineSeparator());
        sb.append("                                              Intersected   Intersected  1 Hour   6 Hours  24 Hours  72 Hours").append(System.lineSeparator());
        sb.append("                                              Area (sq mi)    Area (%)      (%)       (%)       (%)      (%)").append(System.lineSeparator());
        sb.append("________________________________________________________________________________________________________________").append(System.lineSeparator());

        for (ReductionFactorContainer rfc : reductionFactors) {
            sb.append(String.format(" %-8s", rfc.getSubRegion()))
                    .append(String.format("%-26s", rfc.getRegionClassification().getName()))
                    .append(String.format("  %-8s", rfc.getFigureName()))
                    .append(String.format("%9d   ", Math.round(rfc.getAreaSqMi())))
                    .append(String.format("%9d  ", Math.round(rfc.getAreaSqMi() * 100.0 / totalArea)))
                    .append(String.format("%10.1f%10.1f%10.1f%10.1f", rfc.getAreaReductionFactor(0) * 100.0, rfc.getAreaReductionFactor(1) * 100.0, rfc.getAreaReductionFactor(2) * 100.0, rfc.getAreaReductionFactor(3) * 100.0));
            // Flag set when any duration's lookup lay beyond the largest tabulated area.
            if (rfc.isAreaReductionFactorExtrapolated()) {
                extrapolatedReductionFactors = true;
                sb.append(" ***");
            }
            sb.append(System.lineSeparator());
        }
        if (extrapolatedReductionFactors) {
            sb.append(System.lineSeparator());
            sb.append("***WARNING").append(System.lineSeparator());
            sb.append("***WARNING Basins/Subbasins marked with '***' have an intersected area that exceeds the limits of").append(System.lineSeparator());
            sb.append("***WARNING Figures 11-3 to 11-23. Reduction factors have been extrapolated.").append(System.lineSeparator());
            sb.append("***WARNING").append(System.lineSeparator());
        }

        sb.append("________________________________________________________________________________________________________________").append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append(System.lineSeparator());

        // Table 3 is logged before the builder is reused for Table 4.
        _logger.log(Level.INFO, sb.toString());
        sb.setLength(0);
        sb.append("Table 4 General Storm. PMP results with area reduction adjustments applied for each subbasin/subregion/classification in the file ").append(basinFilename).append(System.lineSeparator());
        sb.append("            Using applicable reduction factors from Figures 11-3 to 11-23.").append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append("Basin/Subbasin       Total Area Basin-Regions    Basin-         Basin-         Region               Subregion           Adjusted PMP Rainfall").append(System.lineSeparator());
        sb.append("                                 Intersected    Subregion      Subregion    Classification                        1 Hour   6 Hours  24 Hours  72 Hours").append(System.lineSeparator());
        sb.append("                                   Area        Intersected    Intersected").append(System.lineSeparator());
        sb.append("                       (sq mi)    (sq mi)     Area (sq mi)      Area (%)                                        (inches)  (inches)  (inches)  (inches)").append(System.lineSeparator());
        sb.append("__________________________________________________________________________________________________________________________________________________________").append(System.lineSeparator());
        printCommonTableGeneralStorm(sb);
        sb.append("__________________________________________________________________________________________________________________________________________________________").append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append(System.lineSeparator());

        _logger.log(Level.INFO, sb.toString());
        sb.setLength(0);
    }

    /**
     * Logs Table 5: each basin's reduced total volumes turned into average depths in inches over
     * its intersected area for the four plate durations, using the same acre-feet to inches
     * conversion as the curve step.
     */
    private void printConsolidatedResultsWithReductionFactorsPerSubbasinGeneralStorm() {
        StringBuilder sb = new StringBuilder();
        TinMetaDataHMR55a tinFileMetadata = (TinMetaDataHMR55a) (_tinGrid.getTINMetaData());
        String basinFilename = new File(tinFileMetadata.getBasinFileName()).getName();

        sb.append("Table 5 General Storm. Final General Storm precipitation depth-duration curves for the file ").append(basinFilename).append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append("Basin/Subbasin       Total Area           Adjusted PMP Rainfall").append(System.lineSeparator());
        sb.append("                                   1 Hour   6 Hours  24 Hours  72 Hours").append(System.lineSeparator());
        sb.append("                       (sq mi)    (inches)  (inches)  (inches)  (inches)").append(System.lineSeparator());
        sb.append("________________________________________________________________________").append(System.lineSeparator());
        for (Map.Entry<String, List<PolygonResultsContainerGeneralStorm>> entry : _polygonResultsGeneralStorm.entrySet()) {
            List<PolygonResultsContainerGeneralStorm> prcList = entry.getValue();
            // Consolidation leaves exactly one entry per basin, which this table relies on.
            assert (prcList.size() == 1) : " should be only 1 entry";

            double subbasinAreaFromIntersections = 0d;
            for (PolygonResultsContainerGeneralStorm prc : prcList) {
                double multiplier = (prc.isHole()) ? -1.0 : 1.0;
                subbasinAreaFromIntersections += (multiplier * prc.getPolygonSubregionIntersectedAreaSqMi());
            }

            sb.append(String.format("%-20s", (entry.getKey().length() > 20) ? entry.getKey().substring(0, 20) : entry.getKey()));

            for (PolygonResultsContainerGeneralStorm prc : prcList) {
                sb.append(String.format("%9d   ", Math.round(prc.getPolygonTotalAreaSqMi())));

                double sign = (prc.isHole()) ? -1.0 : 1.0;
                // For example 3,200 ac-ft over 100 sq mi prints 0.60 inches.
                double mult = (sign * 12.0 / 640.0) / subbasinAreaFromIntersections;
                for (int i = 0; i < 4; i++) {
                    sb.append(String.format("%10.2f", prc.getBasinTotalVolume(i) * mult));
                }

                sb.append(System.lineSeparator());
            }
        }
        sb.append("________________________________________________________________________").append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append(System.lineSeparator());

        _logger.log(Level.INFO, sb.toString());
    }

    /**
     * Appends one block per basin shared by Tables 2 and 4: basin totals followed by one row per
     * merged region with its area, its percent of the basin's intersected area, and plate depths
     * reduced by the region's current factors. Any extrapolated factor marks its row and adds a
     * warning block.
     */
    private void printCommonTableGeneralStorm(StringBuilder sb) {
        boolean extrapolatedReductionFactors = false;
        for (Map.Entry<String, List<PolygonResultsContainerGeneralStorm>> entry : _polygonResultsGeneralStorm.entrySet()) {
            List<PolygonResultsContainerGeneralStorm> prcList = entry.getValue();
            double subbasinAreaFromSegments = 0d;
            double subbasinAreaFromIntersections = 0d;
            for (PolygonResultsContainerGeneralStorm prc : prcList) {
                double multiplier = (prc.isHole()) ? -1.0 : 1.0;
                subbasinAreaFromSegments += (multiplier * prc.getPolygonTotalAreaSqMi());
                // With merged entries the hole multiplier is 1, so these are the merged totals.
                subbasinAreaFromIntersections += (multiplier * prc.getPolygonSubregionIntersectedAreaSqMi());
            }

            sb.append(String.format("%-20s", (entry.getKey().length() > 20) ? entry.getKey().substring(0, 20) : entry.getKey()));
            sb.append(String.format("%9d   ", Math.round(subbasinAreaFromSegments))).append(String.format("%9d   ", Math.round(subbasinAreaFromIntersections)));

            boolean firstRCForSub = true;
            for (PolygonResultsContainerGeneralStorm prc : prcList) {
                if (!firstRCForSub) {
                    sb.append(String.format("%44s", ""));
                }
                firstRCForSub = false;

                double sign = (prc.isHole()) ? -1.0 : 1.0;
                boolean firstIRForRC = true;
                for (RegionalLimitsContainer ir : prc.getIntersectingRegions()) {
                    // Looked up per row so each region's depths use the factors shared by all
                    // basins in that region.
                    ReductionFactorContainer rfc = _reductionFactorsByRegion.get(getKey(ir.getRegionClassification(), ir.getSubRegion()));
                    if (!firstIRForRC) {
                        sb.append(String.format("%44s", ""));
                    }
                    firstIRForRC = false;
                    // The percent uses the unsigned region area against the basin's intersected
                    // area, for example 30 of 120 sq mi shows 25.
                    sb.append(String.format("%12d", Math.round(sign * ir.getAreaSqMi())))
                            .append(String.format("%12d", Math.round((ir.getAreaSqMi() * 100.0) / subbasinAreaFromIntersections)))
                            .append(String.format("      %-26s%8s  ", ir.getRegionClassification().getName(), ir.getSubRegion()))
                            .append(String.format("%10.2f%10.2f%10.2f%10.2f", sign * ir.getPrecipInInches(0, rfc.getAreaReductionFactor(0)), sign * ir.getPrecipInInches(1, rfc.getAreaReductionFactor(1)), sign * ir.getPrecipInInches(2, rfc.getAreaReductionFactor(2)), sign * ir.getPrecipInInches(3, rfc.getAreaReductionFactor(3))));
                    if (rfc.isAreaReductionFactorExtrapolated()) {
                        extrapolatedReductionFactors = true;
                        sb.append(" ***");
                    }
                    sb.append(System.lineSeparator());
                }
            }
            sb.append(System.lineSeparator());
        }
        if (extrapolatedReductionFactors) {
            sb.append("***WARNING***").append(System.lineSeparator());
            sb.append("***WARNING*** Basins/Subbasins marked with '***' are based on an intersected area for that Region/RegionClassification that exceeds the limits of").append(System.lineSeparator());
            sb.append("***WARNING*** Figures 11-3 to 11-23. Reduction factors have been extrapolated.").append(System.lineSeparator());
            sb.append("***WARNING***").append(System.lineSeparator());
        }
    }

    /**
     * Logs Table 6: each basin's cumulative depth-duration curve held by its merged entry, one
     * column per basin and one row per interval, beginning with a row of zeros for time 0.
     */
    private void printCumulativeDepthDurationCurveGeneralStorm() {
        StringBuilder sb = new StringBuilder();
        TinMetaDataHMR55a tinFileMetadata = (TinMetaDataHMR55a) (_tinGrid.getTINMetaData());
        String basinFilename = new File(tinFileMetadata.getBasinFileName()).getName();

        sb.append("Table 6 General Storm. Depth-duration curves for the file ").append(basinFilename).append(System.lineSeparator());
        sb.append(System.lineSeparator());

        Map<String, double[]> cumulativePrecipCurves = new HashMap<>();
        int lineCountForHeader = 2;
        int curveLength = 0;
        long curveIntervalMs = 0;
        for (Map.Entry<String, List<PolygonResultsContainerGeneralStorm>> entry : _polygonResultsGeneralStorm.entrySet()) {
            String line = StringUtil.wordWrap(entry.getKey().trim(), 8);
            String[] lines = line.split("\\n");
            if (lineCountForHeader < lines.length) {
                lineCountForHeader = lines.length;
            }

            double[] cumulativePrecipCurve = entry.getValue().get(0).getCumulativePrecipCurve();
            cumulativePrecipCurves.put(entry.getKey(), cumulativePrecipCurve);
            curveLength = cumulativePrecipCurve.length;
            // Every basin uses the same interval, so the value from the last entry is used for all
            // rows.
            curveIntervalMs = entry.getValue().get(0).getCurveIntervalMs();
        }

        StringBuilder sb2 = new StringBuilder();
        IDateTimeHelper.DURATIONCHOICES largestIntegralDuration = IDateTimeHelper.DURATIONCHOICES.getLargestIntegralDuration(curveIntervalMs);
        String dur = "(" + largestIntegralDuration.toString() + ")";

        int underlineLength = 0;
        for (int i = 0; i < lineCountForHeader; i++) {
            if (i == 0) {
                sb2.append("Time Offset ");
            } else if (i == (lineCountForHeader - 1)) {
                sb2.append(StringUtil.center(dur, 12));
            }
            for (Map.Entry<String, List<PolygonResultsContainerGeneralStorm>> entry : _polygonResultsGeneralStorm.entrySet()) {
                String line = StringUtil.wordWrap(entry.getKey().trim(), 8);
                String[] lines = line.split("\\n");
                if (i < lines.length) {
                    sb2.append(String.format(" %8s ", lines[i]));
                } else {
                    sb2.append(String.format("%10s", ""));
                }
            }
            if (i == 0) {
                underlineLength = sb2.length();
            }
            sb.append(sb2).append(System.lineSeparator());
            sb2.setLength(0);
        }

        for (int i = 0; i < underlineLength; i++) {
            sb.append("_");
        }
        sb.append(System.lineSeparator());

        // The zero row stands for the start of the storm, before the first interval.
        sb.append(String.format("%12d", 0));
        for (int j = 0; j < _polygonResultsGeneralStorm.entrySet().size(); j++) {
            sb.append(String.format(" %8.2f ", 0f));
        }
        sb.append(System.lineSeparator());

        for (int i = 0; i < curveLength; i++) {
            sb.append(String.format("%12d", ((i + 1) * curveIntervalMs) / largestIntegralDuration.getMilliseconds()));
            for (Map.Entry<String, List<PolygonResultsContainerGeneralStorm>> entry : _polygonResultsGeneralStorm.entrySet()) {
                List<PolygonResultsContainerGeneralStorm> prcList = entry.getValue();
                PolygonResultsContainerGeneralStorm prc = prcList.get(0);

                sb.append(String.format(" %8.2f ", cumulativePrecipCurves.get(entry.getKey())[i]));
            }
            sb.append(System.lineSeparator());
        }
        for (int i = 0; i < underlineLength; i++) {
            sb.append("_");
        }
        sb.append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append(System.lineSeparator());

        _logger.log(Level.INFO, sb.toString());
    }

    /**
     * Logs local Tables 1 and 2: the basin-wide areal percentages and depth-duration ratios in
     * duration order, then each basin's area, Plate VI depth and unadjusted curve.
     */
    private void printResultsPreAdjustmentLocalStorm() {
        StringBuilder sb = new StringBuilder();
        TinMetaDataHMR55a tinFileMetadata = (TinMetaDataHMR55a) (_tinGrid.getTINMetaData());
        String basinFilename = new File(tinFileMetadata.getBasinFileName()).getName();

        // Combined area of all basins, the same total used for the Figure 12-12 lookups.
        double totalArea = 0d;
        for (Map.Entry<String, PolygonResultsContainerLocalStorm> entry : _polygonResultsLocalStorm.entrySet()) {
            totalArea += entry.getValue().getAreaSqMi();
        }

        sb.append("Table 1 Local Storm. Basin-wide information for the file ").append(basinFilename).append(System.lineSeparator());
        sb.append("        Total Basin Area: ").append(String.format("%d sq. mi.", Math.round(totalArea))).append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append("                                    15 min  30 min  45 min    1 hr    2 hr    3 hr    4 hr    5 hr    6 hr").append(System.lineSeparator());
        sb.append("__________________________________________________________________________________________________________").append(System.lineSeparator());
        sb.append("Areal Adjustment Factors* (%):    ");
        // Both maps share the ratio table's sorted keys, so their values line up under the same
        // duration headings.
        for (Map.Entry<Long, Double> entry : _localStormArealAdjustmentFactors.entrySet()) {
            sb.append(String.format("%8.2f", entry.getValue()));
        }
        sb.append(System.lineSeparator());
        sb.append("Depth-Duration Ratios**:          ");
        for (Map.Entry<Long, Double> entry : _localStormDepthDurationRatios.entrySet()) {
            sb.append(String.format("%8.2f", entry.getValue()));
        }
        sb.append(System.lineSeparator());
        sb.append("__________________________________________________________________________________________________________").append(System.lineSeparator());
        sb.append("*Areal adjustment factors obtained from Figure 12.12 based on a total contributing area of ").append(String.format("%d", Math.round(totalArea))).append(" square miles.").append(System.lineSeparator());
        sb.append("**Depth-Duration ratios from Table 12.4").append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append(System.lineSeparator());

        sb.append("Table 2 Local Storm. Resultant unadjusted Depth-Duration curves for the file ").append(basinFilename).append(System.lineSeparator());
        sb.append("        Total Basin Area: ").append(String.format("%d sq. mi.", Math.round(totalArea))).append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append("Basin/Subbasin            Area        1Hr-1SqMi            Unadjusted Depth-Duration Rainfall").append(System.lineSeparator());
        sb.append("                                      Rainfall    15 min  30 min  45 min    1 hr    2 hr    3 hr    4 hr    5 hr    6 hr").append(System.lineSeparator());
        sb.append("                                      Plate VI ").append(System.lineSeparator());
        sb.append("                         (sq mi)      (inches)     (in)    (in)    (in)     (in)    (in)    (in)    (in)    (in)    (in)").append(System.lineSeparator());
        sb.append("________________________________________________________________________________________________________________________").append(System.lineSeparator());

        for (Map.Entry<String, PolygonResultsContainerLocalStorm> entry : _polygonResultsLocalStorm.entrySet()) {
            sb.append(String.format("%-20s", (entry.getKey().length() > 20) ? entry.getKey().substring(0, 20) : entry.getKey()));
            PolygonResultsContainerLocalStorm prc = entry.getValue();
            sb.append(String.format("%10d    ", Math.round(prc.getAreaSqMi())));
            sb.append(String.format("%10.2f    ", prc.getRainfall1hr1mi()));
            for (Map.Entry<Long, Double> ddc : prc.getDepthDurationCurve().entrySet()) {
                sb.append(String.format("%8.2f", ddc.getValue()));
            }

            sb.append(System.lineSeparator());
        }

        sb.append("________________________________________________________________________________________________________________________").append(System.lineSeparator());
        sb.append("The unadjusted depth-duration rainfall is the product of 1hr-1sq. mile rainfall from plate VI and the ratios from Table 12.4.").append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append(System.lineSeparator());

        _logger.log(Level.INFO, sb.toString());
    }

    /**
     * Logs local Table 3: per basin the area, elevation rounded to the nearest 100 ft, Plate VI
     * depth, dew point, the nomograph multiplier as a percent, and the curve after the
     * elevation/dew point scaling.
     */
    private void printResultsPostElevationAdjustmentLocalStorm() {
        StringBuilder sb = new StringBuilder();
        TinMetaDataHMR55a tinFileMetadata = (TinMetaDataHMR55a) (_tinGrid.getTINMetaData());
        String basinFilename = new File(tinFileMetadata.getBasinFileName()).getName();

        double totalArea = 0d;
        for (Map.Entry<String, PolygonResultsContainerLocalStorm> entry : _polygonResultsLocalStorm.entrySet()) {
            totalArea += entry.getValue().getAreaSqMi();
        }

        sb.append("Table 3 Local Storm. Resultant elevation adjusted Depth-Duration curves for the file ").append(basinFilename).append(System.lineSeparator());
        sb.append("        Total Basin Area: ").append(String.format("%d sq. mi.", Math.round(totalArea))).append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append("Basin/Subbasin            Area        Mean      1Hr-1SqMi   Dewpoint   Dewpoint-                 Elevation Adjusted Depth-Duration Rainfall").append(System.lineSeparator());
        sb.append("                                     Average    Rainfall      from     Elev Adj.   15 min  30 min  45 min    1 hr    2 hr    3 hr    4 hr    5 hr    6 hr").append(System.lineSeparator());
        sb.append("                                      Elev      Plate VI     fig 4.11  fig 14.3 ").append(System.lineSeparator());
        sb.append("                         (sq mi)      (ft)      (inches)     (deg F)      (%)       (in)    (in)    (in)     (in)    (in)    (in)    (in)    (in)    (in)").append(System.lineSeparator());
        sb.append("_________________________________________________________________________________________________________________________________________________________").append(System.lineSeparator());

        for (Map.Entry<String, PolygonResultsContainerLocalStorm> entry : _polygonResultsLocalStorm.entrySet()) {
            sb.append(String.format("%-20s", (entry.getKey().length() > 20) ? entry.getKey().substring(0, 20) : entry.getKey()));
            PolygonResultsContainerLocalStorm prc = entry.getValue();
            sb.append(String.format("%10d  ", Math.round(prc.getAreaSqMi())));
            sb.append(String.format("%10d  ", Math.round(prc.getAverageElevation() / 100) * 100l)); //rounded to the nearest 100 ft
            sb.append(String.format("%10.2f ", prc.getRainfall1hr1mi()));
            sb.append(String.format("%10.1f  ", prc.getDewpoint5000()));
            // The multiplier is stored as a fraction and shown as a percent, for example 0.95
            // prints as 95.0.
            sb.append(String.format("%10.1f    ", prc.getElevDewPointAdjustmentFactor() * 100));

            for (Map.Entry<Long, Double> ddc : prc.getDepthDurationCurve().entrySet()) {
                sb.append(String.format("%8.2f", ddc.getValue()));
            }

            sb.append(System.lineSeparator());
        }

        sb.append("_________________________________________________________________________________________________________________________________________________________").append(System.lineSeparator());
        sb.append("The elevation adjusted depth-duration rainfall is the product of 1hr-1sq. mile rainfall from plate VI, the ratios from Table 12.4,").append(System.lineSeparator());
        sb.append("and the elevation-dewpoint adjustment factor from Figure 14.3").append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append(System.lineSeparator());

        _logger.log(Level.INFO, sb.toString());
    }

    /**
     * Logs local Table 4: each basin's area and its depth-duration curve after the areal scaling,
     * in duration order.
     */
    private void printResultsPostAdjustmentLocalStorm() {
        StringBuilder sb = new StringBuilder();
        TinMetaDataHMR55a tinFileMetadata = (TinMetaDataHMR55a) (_tinGrid.getTINMetaData());
        String basinFilename = new File(tinFileMetadata.getBasinFileName()).getName();

        sb.append("Table 4 Local Storm. Adjusted Depth-Duration curves for the file ").append(basinFilename).append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append("Basin/Subbasin            Area                         Adjusted Depth-Duration Rainfall").append(System.lineSeparator());
        sb.append("                                  15 min  30 min  45 min    1 hr    2 hr    3 hr    4 hr    5 hr    6 hr").append(System.lineSeparator());
        sb.append("                              ").append(System.lineSeparator());
        sb.append("                         (sq mi)   (in)    (in)    (in)     (in)    (in)    (in)    (in)    (in)    (in)").append(System.lineSeparator());
        sb.append("________________________________________________________________________________________________________").append(System.lineSeparator());

        for (Map.Entry<String, PolygonResultsContainerLocalStorm> entry : _polygonResultsLocalStorm.entrySet()) {
            sb.append(String.format("%-20s", (entry.getKey().length() > 20) ? entry.getKey().substring(0, 20) : entry.getKey()));
            PolygonResultsContainerLocalStorm prc = entry.getValue();
            sb.append(String.format("%10d  ", Math.round(prc.getAreaSqMi())));
            for (Map.Entry<Long, Double> ddc : prc.getDepthDurationCurve().entrySet()) {
                sb.append(String.format("%8.2f", ddc.getValue()));
            }

            sb.append(System.lineSeparator());
        }

        sb.append("________________________________________________________________________________________________________").append(System.lineSeparator());
        sb.append("The adjusted depth-duration rainfall is the product of the elevation adjusted depth-duration rainfall").append(System.lineSeparator());
        sb.append("and the areal adjustment factor from Figure 12.12.").append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append(System.lineSeparator());
        sb.append(System.lineSeparator());

        _logger.log(Level.INFO, sb.toString());
    }

    /**
     * Removing first keeps a listener from being registered twice.
     */
    public void addStatusEventListener(IStatusChangeListener newListener) {
        removeStatusEventListener(newListener);
        _statusListeners.add(newListener);
    }

    public void removeStatusEventListener(IStatusChangeListener newListener) {
        _statusListeners.remove(newListener);
    }

    /**
     * Notifies listeners in registration order and stops at the first one that leaves the event
     * cancelled, returning true; otherwise returns false after every listener has been called.
     */
    public boolean sendStatusEvent(ICancellableEvent event) {
        for (IStatusChangeListener listener : _statusListeners) {
            listener.StatusChanged(event);
            if (event.isCancelled()) {
                return true;
            }
        }
        return false;
    }
}
