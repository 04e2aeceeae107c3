/*
 * Holds the bias and lapse adjustment settings read from a control file and turns them into
 * Adjuster objects for interpolation. parseArguments fills the grid file, grid path and lapse rate
 * fields, and getArgumentsToWrite writes them back with file names made relative to the control
 * file. getAdjuster picks a method, finds the grid identifiers for that method's file and path,
 * and caches them as a time-keyed map. Every setter and clear() empties that cache, so the next
 * adjuster rebuilds it from the current settings. checkSettings can be run first to confirm that a
 * grid exists and that several grids have timespans.
 */
package hec.metvue.metinterp.settings;

import hec.metvue.base.tin.io.checkers.DssPathChecker;
import hec.metvue.base.tin.io.checkers.GenericFileChecker;
import hec.metvue.metinterp.MetInterpLogFunction;
import hec.metvue.metinterp.compute.adjusters.Adjuster;
import hec.metvue.metinterp.compute.adjusters.AdjusterDataProvider;
import hec.metvue.metinterp.compute.adjusters.AdjustmentMethod;
import hec.metvue.metinterp.compute.adjusters.TinAdjusterDataProvider;
import hec.metvue.metinterp.settings.io.ControlFileComment;
import hec.metvue.metinterp.settings.io.ControlFileEntry;
import hec.metvue.metinterp.settings.io.ControlFileLineProvider;
import hec.metvue.metinterp.spatial.DataPoints;
import hec.metvue.metinterp.spatial.Envelope;
import hec.metvue.metinterp.spatial.InterpolationPoints;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.Coordinate;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.TimeFilterOptions;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.FileHelper;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.NavigableMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.logging.Level;

public class AdjusterSettings {

    /**
     * Argument names as they appear in control file entries; parseArguments matches them exactly
     * and getArgumentsToWrite writes them back.
     */
    static final String BIAS_GRID_FILE = "BiasGridFile";
    static final String BIAS_GRID_PATH = "BiasGridPath";
    static final String LAPSE_GRID_FILE = "LapseGridFile";
    static final String LAPSE_GRID_PATH = "LapseGridPath";
    static final String LAPSE_RATE = "LapseRate";
    static final String COMPUTED = "Computed";

    private String biasGridFile;
    private String biasGridPath;
    private String lapseGridFile;
    private String lapseGridPath;
    /**
     * NaN marks a rate that was never given; clear() and a failed parse of the first LapseRate
     * entry both leave it NaN.
     */
    private double lapseRateInOutputUnitsPerMeter = Double.NaN;
    private boolean lapseComputed = false;

    private final DataPoints dataPoints;
    private final InterpolationPoints interpolationPoints;
    private final ICoordinateConversion cc;
    private final MinMaxBoxLL mmbLL;

    /**
     * Cached grid identifiers keyed by timespan; null means they must be looked up again on the
     * next adjuster request.
     */
    private NavigableMap<DateRange, ITINIdentifier> adjusterDataIdMap = null;
    /**
     * File and path the cached map was built from; null while the map came from setAdjusterIdMap
     * or has not been built.
     */
    private List<String> adjusterDataIdKey = null;

    AdjusterSettings(ICoordinateConversion cc, DataPoints dataPoints, InterpolationPoints interpolationPoints){
        this.dataPoints = dataPoints;
        this.interpolationPoints = interpolationPoints;
        this.cc = cc;
        // getMinMaxBox reads dataPoints and interpolationPoints, so it must run after both fields
        // are assigned.
        mmbLL = getMinMaxBox(cc);
    }

    AdjusterSettings(){
        dataPoints = null;
        interpolationPoints = null;
        cc = null;
        mmbLL = null;
    }

    /**
     * Copies the settings and shares the point sets and conversion, but starts with no cached grid
     * map, so the copy looks up its own grids.
     */
    AdjusterSettings(AdjusterSettings other){
        this.biasGridFile = other.biasGridFile;
        this.biasGridPath = other.biasGridPath;
        this.lapseGridFile = other.lapseGridFile;
        this.lapseGridPath = other.lapseGridPath;
        this.lapseRateInOutputUnitsPerMeter = other.lapseRateInOutputUnitsPerMeter;
        this.dataPoints = other.dataPoints;
        this.interpolationPoints = other.interpolationPoints;
        this.mmbLL = new MinMaxBoxLL(other.mmbLL);
        this.cc = other.cc;
        this.lapseComputed = other.lapseComputed;
        this.adjusterDataIdMap = null;
    }

    void clear(){
        this.biasGridFile = null;
        this.biasGridPath = null;
        this.lapseGridFile = null;
        this.lapseGridPath = null;
        this.lapseRateInOutputUnitsPerMeter = Double.NaN;
        this.lapseComputed = false;
        clearAdjusters();
    }

    /**
     * clear() runs first, so any setting absent from the list ends up null or NaN. Names that
     * match no case are skipped and left unused. If a name appears twice, the later entry wins.
     */
    void parseArguments(List<ControlFileEntry> argumentList, Path filePath){
        clear();
        for(ControlFileEntry entry : argumentList){
            switch (entry.getArgumentName()){
                case BIAS_GRID_FILE: {
                    String filename = absolutizePathIfNecessary(filePath, entry.getArgumentValue());
                    setBiasGridFile(filename);
                    entry.setIsUsed(true);
                    break;
                }
                case BIAS_GRID_PATH: {
                    setBiasGridPath(entry.getArgumentValue());
                    entry.setIsUsed(true);
                    break;
                }
                case LAPSE_GRID_FILE: {
                    String filename = absolutizePathIfNecessary(filePath, entry.getArgumentValue());
                    setLapseGridFile(filename);
                    entry.setIsUsed(true);
                    break;
                }
                case LAPSE_GRID_PATH: {
                    setLapseGridPath(entry.getArgumentValue());
                    entry.setIsUsed(true);
                    break;
                }
                case LAPSE_RATE:{
                    try {
                        if(COMPUTED.equalsIgnoreCase(entry.getArgumentValue())){
                            setLapseComputed(true);
                            // Computed mode stores -0.005 as the rate, and getLapseAdjuster passes
                            // it along with the computed flag.
                            this.lapseRateInOutputUnitsPerMeter = -0.005;
                        }
                        else{
                            // The flag is reset before parsing, so a bad number such as "abc"
                            // leaves lapseComputed false. The entry gets an error message and is
                            // not marked used.
                            setLapseComputed(false);
                            setLapseRateInOutputUnitsPerMeter(Double.parseDouble(entry.getArgumentValue()));
                        }
                        entry.setIsUsed(true);
                    }
                    catch (NumberFormatException e){
                        entry.setErrorMessage("Unable to parse lapse rate: " + entry.getArgumentValue());
                    }
                    break;
                }
            }
        }
    }

    /**
     * Turns a relative name into an absolute one through FileHelper, using the control file path.
     * The name comes back unchanged if filePath is null, the name is already absolute, or
     * FileHelper returns null. Paths.get throws InvalidPathException on a string the platform
     * cannot parse as a path.
     */
    public static String absolutizePathIfNecessary(Path filePath, String providedFilename){
        String filename = providedFilename;
        if (filePath != null) {
            Path filenamePath = Paths.get(filename);
            if(!filenamePath.isAbsolute()) {
                Path absolutizedPath = FileHelper.absolutizePath(filenamePath, filePath);
                if (absolutizedPath != null)
                    filename = absolutizedPath.toAbsolutePath().toString();
            }
        }
        return filename;
    }

    public boolean isLapseComputed() {
        return this.lapseComputed;
    }

    public void setLapseComputed(boolean b) {
        this.lapseComputed = b;
    }

    public String getBiasGridFile() {
        return this.biasGridFile;
    }

    public void setBiasGridFile(String biasGridFile) {
        this.biasGridFile = biasGridFile;
        clearAdjusters();
    }

    public String getBiasGridPath(){
        return this.biasGridPath;
    }

    public void setBiasGridPath(String biasGridPath){
        this.biasGridPath = biasGridPath;
        clearAdjusters();
    }

    public String getLapseGridFile(){
        return this.lapseGridFile;
    }

    public void setLapseGridFile(String lapseGridFile){
        this.lapseGridFile = lapseGridFile;
        clearAdjusters();
    }

    public String getLapseGridPath(){
        return this.lapseGridPath;
    }

    public void setLapseGridPath(String lapseGridPath){
        this.lapseGridPath = lapseGridPath;
        clearAdjusters();
    }

    public double getLapseRateInOutputUnitsPerMeter(){
        return lapseRateInOutputUnitsPerMeter;
    }

    public void setLapseRateInOutputUnitsPerMeter(double lapseRateInOutputUnitsPerMeter){
        this.lapseRateInOutputUnitsPerMeter = lapseRateInOutputUnitsPerMeter;
        clearAdjusters();
    }

    // drop the cached grid identifiers so they are looked up again on next use
    void clearAdjusters(){
        adjusterDataIdMap = null;
    }

    /**
     * Builds the Adjustment Settings block in the same argument names that parseArguments reads.
     * Grid files are written relative to filepath when FileHelper can relativize them, and
     * absolute otherwise.
     */
    public List<ControlFileLineProvider> getArgumentsToWrite(Path filepath){
        List<ControlFileLineProvider> retval = new ArrayList<>();
        retval.add(new ControlFileComment("Adjustment Settings"));
        if(biasGridFile != null) {
            String biasGridFileToWrite = biasGridFile;
            Path relativePath = FileHelper.relativizePath(Paths.get(biasGridFile), filepath);
            if(relativePath != null)
                biasGridFileToWrite = relativePath.toString();
            retval.add(new ControlFileEntry(-1, BIAS_GRID_FILE,
                    biasGridFileToWrite));
        }
        if(biasGridPath != null)
            retval.add(new ControlFileEntry(-1, BIAS_GRID_PATH, biasGridPath));
        if(lapseGridFile != null){
            String lapseGridFileToWrite = lapseGridFile;
            Path relativePath = FileHelper.relativizePath(Paths.get(lapseGridFile), filepath);
            if(relativePath != null)
                lapseGridFileToWrite = relativePath.toString();
            retval.add(new ControlFileEntry(-1, LAPSE_GRID_FILE,
                    lapseGridFileToWrite));
        }
        if(lapseGridPath != null)
            retval.add(new ControlFileEntry(-1, LAPSE_GRID_PATH, lapseGridPath));
        retval.add(new ControlFileComment("lapse rate in output units/meter"));
        if(isLapseComputed()){
            retval.add(new ControlFileEntry(-1, LAPSE_RATE, COMPUTED));
        }
        else{
            // The rate is always written. An unset rate appears as "NaN", which Double.parseDouble
            // reads back as NaN, so the round trip keeps it unset.
            retval.add(new ControlFileEntry(-1, LAPSE_RATE, String.valueOf(lapseRateInOutputUnitsPerMeter)));
        }
        return retval;
    }

    /**
     * NONE gives an adjuster built with no settings. BIAS uses the caller's z units, and LAPSE
     * always reads its grid in meters. Any other method, including null, returns null.
     */
    Adjuster getAdjuster(AdjustmentMethod method, String zUnits){
        if(AdjustmentMethod.NONE.equals(method)){
            return Adjuster.builder().build();
        }
        else if(AdjustmentMethod.BIAS.equals(method)){
            return getBiasAdjuster(zUnits);
        }
        else if(AdjustmentMethod.LAPSE.equals(method)){
            return getLapseAdjuster();
        }
        return null;
    }

    /**
     * Clearing the key marks the map as supplied from outside, so getAdjusterDataProvider reuses
     * it whatever file and path are asked for.
     */
    public void setAdjusterIdMap(NavigableMap<DateRange, ITINIdentifier> adjusterDataIdMap){
        this.adjusterDataIdMap = adjusterDataIdMap;
        this.adjusterDataIdKey = null;
    }

    /**
     * Holds the object lock while the cached map is checked and rebuilt. Bias and lapse requests
     * therefore cannot swap the map while one of them is being built.
     */
    private synchronized Adjuster getBiasAdjuster(String zUnits){
        return Adjuster.builder()
                .setInterpolationPoints(interpolationPoints)
                .setLapseRate(lapseRateInOutputUnitsPerMeter)
                .setMethod(AdjustmentMethod.BIAS)
                .setData(getAdjusterDataProvider(biasGridFile, biasGridPath, zUnits))
                .setDataPoints(dataPoints)
                .setInterpolationPoints(interpolationPoints)
                .build();
    }

    private synchronized Adjuster getLapseAdjuster(){
        return Adjuster.builder()
                .setInterpolationPoints(interpolationPoints)
                .setLapseRate(lapseRateInOutputUnitsPerMeter)
                .setLapseComputed(lapseComputed)
                .setMethod(AdjustmentMethod.LAPSE)
                .setData(getAdjusterDataProvider(lapseGridFile, lapseGridPath, "meter"))
                .setDataPoints(dataPoints)
                .setInterpolationPoints(interpolationPoints).build();
    }

    private synchronized AdjusterDataProvider getAdjusterDataProvider(String file, String path, String zUnits){
        // The map is rebuilt when the file and path differ from those it was built for. A map
        // given through setAdjusterIdMap is reused for every call until a setter or clear()
        // empties it.
        List<String> key = Arrays.asList(file, path);
        if(adjusterDataIdMap == null || (adjusterDataIdKey != null && !adjusterDataIdKey.equals(key))) {
            adjusterDataIdMap = getAdjusterIdMap(file, path);
            adjusterDataIdKey = key;
        }
        // Each call returns a new provider, but providers built between rebuilds share the same
        // cached map and bounding box.
        return new TinAdjusterDataProvider(adjusterDataIdMap, mmbLL, zUnits, cc);
    }

    /**
     * Each identifier is keyed by its timespan in a TreeMap, which orders the grids by DateRange.
     * An identifier without a timespan gets a zero-length range at epoch 0. Identifiers with equal
     * ranges overwrite each other, so only the last is kept.
     */
    private NavigableMap<DateRange, ITINIdentifier> getAdjusterIdMap(String file, String path){
        List<ITINIdentifier> ids = getItinIdentifiers(file, path);
        NavigableMap<DateRange, ITINIdentifier> idMap = new TreeMap<>();
        for(ITINIdentifier id : ids){
            DateRange timespan = id.getTinTimespan();
            if(timespan == null){
                timespan = new DateRange(new Date(0), new Date(0));
            }
            idMap.put(timespan, id);
        }
        return idMap;
    }

    /**
     * Only LAPSE and BIAS are checked; any other method returns true. Each check fails if no grid
     * is found for the configured file and path. It also fails if there is more than one grid and
     * any of them has no timespan, because getAdjusterIdMap would collapse those grids onto one
     * epoch key. A single grid without a timespan passes.
     */
    public boolean checkSettings(AdjustmentMethod method, MetInterpLogFunction logFunction){
        boolean retval = true;
        if(AdjustmentMethod.LAPSE.equals(method)){
            List<ITINIdentifier> ids = getItinIdentifiers(lapseGridFile, lapseGridPath);
            if(ids.isEmpty()){
                retval = false;
                logFunction.log(AdjusterSettings.class.getName(), Level.SEVERE,
                        "Unable to find lapse grid for file: " + lapseGridFile + " and path: " + lapseGridPath);
            }
            else{
                for(ITINIdentifier id : ids){
                    // The size test lets a lone undated grid through. With two grids and one
                    // undated, the loop logs once and stops at the first undated grid.
                    if(id.getTinTimespan() == null && ids.size() > 1){
                        retval = false;
                        logFunction.log(AdjusterSettings.class.getName(), Level.SEVERE, "Multiple lapse grids defined for file: "
                                + lapseGridFile + " and path: " + lapseGridPath + " but their timespans are not properly defined.");
                        break;
                    }
                }
            }
        }
        else if(AdjustmentMethod.BIAS.equals(method)){
            List<ITINIdentifier> ids = getItinIdentifiers(biasGridFile, biasGridPath);
            if(ids.isEmpty()){
                retval = false;
                logFunction.log(AdjusterSettings.class.getName(), Level.SEVERE,
                        "Unable to find bias grid for file: " + biasGridFile + " and path: " + biasGridPath);
            }
            else{
                for(ITINIdentifier id : ids){
                    if(id.getTinTimespan() == null && ids.size() > 1){
                        retval = false;
                        logFunction.log(AdjusterSettings.class.getName(), Level.SEVERE, "Multiple bias grids defined for file: "
                                + biasGridFile + " and path: " + biasGridPath + " but their timespans are not properly defined.");
                        break;
                    }
                }
            }
        }
        return retval;
    }

    /**
     * Returns an empty list when no file is set. Without a path, or with an empty one, the file is
     * scanned by GenericFileChecker with default constraints and filters. With a path, the file is
     * treated as DSS, searched by that path, and read in GMT.
     */
    private List<ITINIdentifier> getItinIdentifiers(String file, String path) {
        List<ITINIdentifier> ids = new ArrayList<>();
        if(file != null) {
            if (path == null || path.isEmpty()) {
                GenericFileChecker checker = new GenericFileChecker(file,
                        new ReadConstraints(),
                        new TimeFilterOptions(),
                        ITINProviderReadSettings.AggregationType.Both,
                        new HashMap<>(),
                        new HashMap<>()
                );
                ids.addAll(checker.selectFiles());
            } else {
                DssPathChecker checker = new DssPathChecker(path, file, new TimeFilterOptions(), TimeZone.getTimeZone("GMT"), true);
                ids.addAll(checker.selectPaths(false));
            }
        }
        return ids;
    }

    /**
     * Builds the latitude/longitude box that TinAdjusterDataProvider receives. It covers every
     * data point plus the two corners of the interpolation envelope. Without a conversion,
     * coordinates go through Geographic.
     */
    private MinMaxBoxLL getMinMaxBox(ICoordinateConversion cc) {
        ICoordinateConversion conversion = cc;
        MinMaxBoxLL mmbLL = new MinMaxBoxLL();
        if(conversion == null)
            conversion = new Geographic();
        for(int i = 0; i < dataPoints.getNumberOfPoints(); i++){
            mmbLL.include(conversion.XYToLL(dataPoints.getX(i), dataPoints.getY(i)));
        }
        Envelope envelope = interpolationPoints.getEnvelope();
        Coordinate minCoordinate = envelope.min();
        // Including only the min and max corners is enough for the envelope, because a box built
        // from those two points spans the whole axis-aligned extent.
        mmbLL.include(conversion.XYToLL(minCoordinate.getX(), minCoordinate.getY()));
        Coordinate maxCoordinate = envelope.max();
        mmbLL.include(conversion.XYToLL(maxCoordinate.getX(), maxCoordinate.getY()));
        return mmbLL;
    }
}
