package hec.metvue.base.tin.spatialUtil.dynamictimewindow;

import hec.data.Units;
import hec.data.UnitsConversionException;
import hec.heclib.dss.DssDataType;
import hec.heclib.util.Unit;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.PolygonTinHyetographContainer;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.RangeValue;
import hec.metvue.util.temporaltransformation.RangeValueContainer;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.MetVueCacheDirectory;
import hec.metvue.util.util.UnitConversion;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.logging.Level;

import rma.util.RMAConst;
import rma.util.RpnFunction;

/**
 * This class handles writing and reading of time series data to a cache file.
 * It caches time series information from multiple basins.
 *
 */
public class TimeSeriesCache {

    private static final String TIME_SERIES_CACHE_FILE = "TimeSeriesCache";
    private static final String OVERRIDE_DATA_FILE = "TimeSeriesCache_Ovrride";
    private final String cacheDirectory;
    /**
     * Declared as HashMap but built as LinkedHashMap, so iteration keeps insertion order;
     * writeCache relies on this to take the header fields from the first hyetograph and to write
     * lines in a stable order.
     */
    private final HashMap<String, Hyetograph> hyetographs = new LinkedHashMap<>();
    /**
     * Filled only by readCache, for cached series whose first value is instantaneous; holds a
     * period-average version derived from consecutive instantaneous points.
     */
    private final Map<String, RangeValueContainer> perAverRvc = new LinkedHashMap<>();
    private final ICoordinateConversion cc;
    private Date startDate;
    private long timeStep;
    private boolean isInstantaneous;
    private DssDataType dataType;
    private String computeCoordinateConverterUnits;
    private String zUnits;
    private boolean writeOverride = false;

    /**
     * Constructor for the class.
     *
     * @param cacheDirectory
     * Location of cache directory.
     * @param mapProjectionCoordinateConverter
     * coordinate converter for the time series map.
     * @param preferredDisplayUnits the units in which the values should be cached, or null to
     * display values in their untransformed units
     *
     */
    public TimeSeriesCache(String cacheDirectory, ICoordinateConversion mapProjectionCoordinateConverter,
            String preferredDisplayUnits) {
        this.cacheDirectory = MetVueCacheDirectory.getTempDirectory(cacheDirectory);
        this.cc = mapProjectionCoordinateConverter;
        this.zUnits = preferredDisplayUnits;
        // A missing cache file is not an error; readCache simply returns. Parse failures are
        // logged here so construction still succeeds with an empty cache.
        try {
            readCache();
        } catch (Exception ex) {
            MetVueLogger.log(TimeSeriesCache.class.getName(), new LogSourceIdentifier(), Level.WARNING, ex);
        }
    }

    /**
     * Gets the time series data for a given name.
     *
     * @param name
     * Name of data to be retreived.
     * @return Time series data for the provided name.
     *
     */
    public RangeValueContainer getHyetograph(String name) {
        Hyetograph hyetograph = hyetographs.get(name);
        if (hyetograph == null) {
            throw new IllegalArgumentException("Hyetograph with name " + name + " does not exist in cache.");
        } else {
            return hyetograph.rangeValueContainer;
        }
    }

    /**
     * Turns on/off writing of an override data cache.
     *
     * @param writeOverride
     * Whether to write override data.
     */
    public void setWriteOverride(boolean writeOverride) {
        this.writeOverride = writeOverride;
    }

    /**
     * Clears the override data file for the cache.
     *
     * @param cacheDirectory
     * Location of cache directory to clear from.
     */
    public static void clearOverrideData(String cacheDirectory) {
        cacheDirectory = MetVueCacheDirectory.getTempDirectory(cacheDirectory);
        Path path = Paths.get(cacheDirectory, OVERRIDE_DATA_FILE);
        if (Files.exists(path)) {
            try {
                Files.delete(path);
            } catch (IOException e) {
                MetVueLogger.log(TimeSeriesCache.class.getName(), new LogSourceIdentifier(), Level.WARNING, e);
            }
        }
    }

    /**
     * Gets a value for all time series in the cache for the provided date
     * range.
     *
     * @param dateRange
     * Date range for which value should be retrieved.
     * @return A map of time series name to its value for the provided date
     * range.
     *
     */
    public Map<String, Double> getValuesForDateRange(DateRange dateRange) {
        Map<String, Double> retval = new HashMap<>();
        DssDataType targetDataType = getDssDataType(dateRange);
        hyetographs.forEach((name, hyetograph) -> {
            RangeValue rangeValue = getRangeValue(dateRange, hyetograph, targetDataType);
            retval.put(name, rangeValue.getValue());
        });

        return retval;
    }

    private DssDataType getDssDataType(DateRange dateRange) {
        DssDataType targetDataType;
        // Instantaneous data asked for over a span longer than zero must be averaged, so the type
        // is switched to period-average; a zero-length range keeps the instantaneous type.
        if (dataType == DssDataType.INST_VAL && dateRange.getTimeSpanInMs() > 0) {
            targetDataType = DssDataType.PER_AVER;
        } else {
            targetDataType = dataType;
        }
        return targetDataType;
    }

    private static RangeValue getRangeValue(DateRange dateRange, Hyetograph hyetograph, DssDataType targetDataType) {
        // Starts as NaN so a range the transform cannot fill stays NaN rather than zero.
        RangeValue rangeValue = new RangeValue(Double.NaN, dateRange.getStartDate(), dateRange.getEndDate());
        hyetograph.rangeValueContainer.computeRangeValueTransform(targetDataType, rangeValue);
        return rangeValue;
    }

    /**
     * Return a RangeValue for the provided DateRange for the provided time
     * series name.
     *
     * @param dateRange
     * Date range for which value should be retrieved.
     * @param hyetographName
     * Name of time series data.
     * @return RangeValue for the provided DateRange and time series name.
     *
     */
    public RangeValue getRangeValue(DateRange dateRange, String hyetographName) {
        RangeValue rangeValue = new RangeValue(Double.NaN, dateRange.getStartDate(), dateRange.getEndDate());
        // Instantaneous requests always go to the raw hyetograph; only period requests use the
        // precomputed average container when one exists.
        if (perAverRvc.containsKey(hyetographName) && !dateRange.isInst()) {
            perAverRvc.get(hyetographName).computeRangeValueTransform(getDssDataType(rangeValue), rangeValue);
        } else {
            Hyetograph hyetograph = hyetographs.get(hyetographName);
            // Throws NullPointerException when the name is unknown, unlike getHyetograph, which
            // throws IllegalArgumentException.
            hyetograph.rangeValueContainer.computeRangeValueTransform(getDssDataType(rangeValue), rangeValue);
        }

        return rangeValue;
    }

    /**
     * Get intersected area of the provided basin.
     *
     * @param basinName
     * Name of basin for which area should be retrieved.
     * @return Intersected area of the basin.
     *
     */
    public double getIntersectedArea(String basinName) {
        // Throws NullPointerException for an unknown basin name.
        return hyetographs.get(basinName).intersectedArea;
    }

    /**
     * Get total area of the provided basin.
     *
     * @param basinName
     * Name of basin for which area should be retrieved.
     * @return Total area of the basin.
     *
     */
    public double getTotalArea(String basinName) {
        return hyetographs.get(basinName).totalArea;
    }

    /**
     * Writes the time series cache file to disk.
     *
     * @param hyetographMap
     * Map of all time series to write.
     * @param dataType
     * DSS data type for the data in the hyetographs. This value does not
     * change through the different hyetographs.
     * @param originalUnits
     * original data units
     * @param targetUnits
     * units the values are converted to
     */
    void writeCache(Map<String, PolygonTinHyetographContainer> hyetographMap, DssDataType dataType,
            String originalUnits, String targetUnits) {

        // Hyetographs are added to whatever was read earlier, so a name already present is
        // replaced and others from an earlier read remain in the file written below.
        populateHyetographs(hyetographMap, originalUnits, targetUnits);

        File directory = new File(cacheDirectory);
        if (directory.exists() || directory.mkdirs()) {

            // Requires at least one hyetograph; an empty map throws NoSuchElementException here.
            Hyetograph firstHyetograph = hyetographs.values().iterator().next();

            startDate = firstHyetograph.rangeValueContainer.getDateRange().getStartDate();
            timeStep = firstHyetograph.rangeValueContainer.getInterval();
            // A first value with zero time span marks the whole cache as instantaneous; the reader
            // uses this flag to rebuild every date range.
            isInstantaneous = firstHyetograph.rangeValueContainer.stream().findFirst().get().getTimeSpanInMs() == 0;
            this.dataType = dataType;
            computeCoordinateConverterUnits = hyetographMap.values().iterator().next().getCoordinateSystemUsed().getUnits();
            // When no target units are given, the stored values are still in their original units,
            // so those are recorded instead.
            zUnits = targetUnits;
            if (targetUnits == null || targetUnits.isEmpty()) {
                zUnits = originalUnits;
            }
            String file;
            if (writeOverride) {
                file = OVERRIDE_DATA_FILE;
            } else {
                file = TIME_SERIES_CACHE_FILE;
            }
            // Header order here must match the read order in readCache: start time in ms, step,
            // instantaneous flag, data type, spatial units, value units, then one line per
            // hyetograph.
            try (PrintWriter writer = new PrintWriter(new File(directory, file))) {
                writer.println(startDate.getTime());
                writer.println(timeStep);
                writer.println(isInstantaneous);
                writer.println(dataType);
                writer.println(computeCoordinateConverterUnits);
                writer.println(zUnits);
                for (Hyetograph hyetograph : hyetographs.values()) {
                    hyetograph.writeHyetograph(writer);
                }
            } catch (IOException ex) {
                MetVueLogger.log(TimeSeriesCache.class.getName(), new LogSourceIdentifier(), Level.WARNING, ex);
            }
        }
    }

    /**
     * Reads a previously written time series cache file from disk.
     */
    void readCache() {
        File file;
        // Override data, when present, takes precedence over the normal cache file.
        if (Files.exists(Paths.get(cacheDirectory, OVERRIDE_DATA_FILE))) {
            file = new File(cacheDirectory, OVERRIDE_DATA_FILE);
        } else {
            file = new File(cacheDirectory, TIME_SERIES_CACHE_FILE);
        }
        if (!file.exists()) {
            return;
        }
        // Cleared only once a file is known to exist, so a missing file leaves current contents
        // intact.
        hyetographs.clear();

        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            startDate = new Date(Long.parseLong(line));
            timeStep = Long.parseLong(reader.readLine());
            isInstantaneous = Boolean.parseBoolean(reader.readLine());
            dataType = DssDataType.fromString(reader.readLine());
            computeCoordinateConverterUnits = reader.readLine();
            String dataUnits = reader.readLine();
            while ((line = reader.readLine()) != null) {
                // Values are converted from the units stored in the file to the units given at
                // construction.
                Hyetograph hyetograph = new Hyetograph(line, startDate, timeStep, isInstantaneous, dataUnits, zUnits);
                hyetographs.put(hyetograph.basinName, hyetograph);
                if (hyetograph.rangeValueContainer.first().isInst()) {
                    RangeValue first = hyetograph.rangeValueContainer.first();
                    // Assumes at least two values; with only one, second is null and the step
                    // below fails. The gap between the first two points, e.g. 3,600,000 ms for
                    // hourly data, becomes the output interval.
                    RangeValue second = hyetograph.rangeValueContainer.higher(first);
                    perAverRvc.put(hyetograph.basinName, hyetograph.rangeValueContainer.getTransformedRangeValueContainer(
                            second.getStartDate().getTime() - first.getStartDate().getTime(),
                            hyetograph.rangeValueContainer.first().getStartDate(),
                            hyetograph.rangeValueContainer.last().getEndDate(), DssDataType.PER_AVER));
                }
            }
        } catch (IOException ex) {
            MetVueLogger.log(TimeSeriesCache.class.getName(), new LogSourceIdentifier(), Level.WARNING, ex);
        }
    }

    /**
     * Create hyetographs from a hyetograph map.
     *
     * @param hyetographMap
     * Map of all time series to write.
     * @param originalUnits
     * original data units
     * @param targetUnits
     * units the values are converted to
     */
    private void populateHyetographs(Map<String, PolygonTinHyetographContainer> hyetographMap, String originalUnits,
            String targetUnits) {
        hyetographMap.forEach((name, container) -> {
            hyetographs.put(name, new Hyetograph(name, container, originalUnits, targetUnits, cc));
        });
    }

    /**
     * Get the cached data spatial units.
     * @return units of the coordinate conversion
     */
    public String getSpatialUnits() {
        return computeCoordinateConverterUnits;
    }

    /**
     * Get the cached data vertical units
     * @return units of the values
     */
    public String getZUnits() {
        return zUnits;
    }


    /**
     * Get the centroid of each polygon as a latitude/longitude point.
     * @return map of hyetograph name to centroid
     */
    public Map<String, ILatLonPoint> getCentroids() {
        Map<String, ILatLonPoint> retval = new HashMap<>();
        hyetographs.forEach((name, hyetograph) -> {
            retval.put(name, hyetograph.polygonCentroid);
        });
        return retval;
    }

    /**
     * Internal class to store time series information for a basin.
     *
     */
    private static class Hyetograph {

        private final String basinName;
        private final int id;
        private final RangeValueContainer rangeValueContainer;
        private final double intersectedArea;
        private final double totalArea;
        private final ILatLonPoint polygonCentroid;

        private Hyetograph(String name, PolygonTinHyetographContainer container, String originalUnits,
                String targetUnits, ICoordinateConversion cc) {
            this.basinName = name;
            // The constructor converts the container it receives in place, so the caller's values
            // change too.
            this.id = container.getMapObjectId();
            this.rangeValueContainer = container.getValues();
            this.intersectedArea = container.getTinPolyUnionGeometryData().getArea();
            this.totalArea = container.getRawPolygonGeometryData().getArea();
            IXYPoint centroid = container.getRawPolygonGeometryData().getCentroid();
            polygonCentroid = container.getCoordinateSystemUsed().XYToLL(centroid.getX(), centroid.getY());
            modifyUnits(rangeValueContainer, originalUnits, targetUnits);
        }

        /**
         * Create time series container for the basin from a string provided
         * from the time series cache file.
         *
         * @param line
         * String read from the time series cache file.
         * @param startDate
         * Start date for all time series in this cache.
         * @param timeStep
         * Time step for all time series in this cache.
         * @param isInstantaneous
         * Whether the time series is instantaneous data.
         * @param timeSeriesUnits
         * Units of the values stored in the cache file.
         * @param targetUnits
         * Units the values are converted to.
         */
        private Hyetograph(String line, Date startDate, long timeStep,
                boolean isInstantaneous, String timeSeriesUnits, String targetUnits) {
            // Line format is name,id,intersectedArea,totalArea,lon,lat:v1,v2,... so a basin name
            // holding a comma or colon would misparse.
            String[] parts = line.split(":");
            String[] idParts = parts[0].split(",");
            basinName = idParts[0];
            id = Integer.parseInt(idParts[1]);
            intersectedArea = Double.parseDouble(idParts[2]);
            totalArea = Double.parseDouble(idParts[3]);
            // Longitude is written before latitude in writeHyetograph; the constructor is given
            // them in that order.
            polygonCentroid = new LatLonPoint(Double.parseDouble(idParts[4]),
                    Double.parseDouble(idParts[5]));

            rangeValueContainer = fillOutRangeValueContainer(startDate, timeStep, isInstantaneous, parts, timeSeriesUnits, targetUnits);
        }

        private RangeValueContainer fillOutRangeValueContainer(Date startDate, long interval, boolean isInstantaneous, String[] parts, String timeSeriesUnits, String targetUnits) {
            // Duration checks are disabled so values rebuilt from the file are accepted without
            // comparison to existing durations.
            RangeValueContainer retval = new SnappedRangeValueContainer() {
                /**
                 * The duration check is skipped.
                 *
                 * @param rv not used (Range Value)
                 */
                @Override
                public void checkDurationAgainstExisting(RangeValue rv) throws IllegalArgumentException {
                }

                @Override
                public RangeValueContainer getTransformedRangeValueContainer(long outputInterval, Date startDate, Date endDate, DssDataType dataType) {
                    // Each adjacent pair of instantaneous points becomes one period spanning them,
                    // valued at their mean: points 2.0 at 00:00 and 4.0 at 01:00 give 3.0 for
                    // 00:00 to 01:00. N points yield N-1 periods, and the requested interval and
                    // dates are ignored.
                    if (dataType == DssDataType.PER_AVER && this.first().isInst()) {
                        RangeValueContainer perAverRvc = new SnappedRangeValueContainer();
                        RangeValue previous = null;
                        for (RangeValue rv : this) {
                            if (previous != null) {
                                perAverRvc.add(new RangeValue((rv.getValue() + previous.getValue()) / 2, previous.getStartDate(), rv.getStartDate()));
                            }
                            previous = rv;
                        }
                        return perAverRvc;
                    }
                    return super.getTransformedRangeValueContainer(outputInterval, startDate, endDate, dataType);
                }
            };
            DateRange currentDateRange = getFirstDateRange(startDate, isInstantaneous, interval);
            String[] timeSeriesValues = parts[1].split(",");
            for (String value : timeSeriesValues) {
                // Empty fields, written from NaN-free gaps or a trailing comma, become NaN; the
                // trailing comma writeHyetograph leaves is dropped by split, so it adds no value.
                if (value.isEmpty()) {
                    retval.add(new RangeValue(Double.NaN, currentDateRange.getStartDate(), currentDateRange.getEndDate()));
                } else {
                    retval.add(new RangeValue(Double.parseDouble(value), currentDateRange.getStartDate(), currentDateRange.getEndDate()));
                }
                // Every range shifts by the fixed step, so a file assumes evenly spaced values
                // with no gaps.
                currentDateRange = new DateRange(new Date(currentDateRange.getStartDate().getTime() + interval),
                        new Date(currentDateRange.getEndDate().getTime() + interval));
            }
            if (timeSeriesUnits != null && !timeSeriesUnits.equals(targetUnits)) {
                modifyUnits(retval, timeSeriesUnits, targetUnits);
            }
            return retval;
        }

        /**
         * Get DateRange for first time series value.
         *
         * @param startDate
         * DateRange start date.
         * @param isInstantaneous
         * Whether the time series is instantaneous data.
         * @param interval
         * Time step of data.
         * @return First date range.
         */
        private static DateRange getFirstDateRange(Date startDate, boolean isInstantaneous, long interval) {
            Date endDateForFirstRange;
            if (isInstantaneous) {
                // Instantaneous values occupy a zero-length range at a single moment.
                endDateForFirstRange = startDate;
            } else {
                endDateForFirstRange = new Date(startDate.getTime() + interval);
            }
            return new DateRange(startDate, endDateForFirstRange);
        }

        /**
         * Prints the time series data as a single line.
         *
         * @param writer
         * PrintWriter object for writing data to an opened file.
         */
        private void writeHyetograph(PrintWriter writer) {
            StringBuilder csvValues = new StringBuilder();
            // Each value is followed by a comma, including the last; NaN is written as the text
            // NaN and read back as NaN.
            rangeValueContainer.forEach(value -> csvValues.append(value.getValue()).append(","));
            writer.println(basinName + "," + id + "," + intersectedArea + "," + totalArea + "," + polygonCentroid.getLon() + "," + polygonCentroid.getLat() + ":" + csvValues.toString());
        }
    }

    /**
     * Converts the values of the given RV container from the source units to
     * the target units in place, when the units differ and a conversion
     * between them exists. Otherwise the container is left unchanged.
     *
     * @param rv
     * The container whose values are converted.
     * @param sourceUnits
     * The units of the original data.
     * @param targetUnits
     * The units to convert to.
     * @return always null
     * @throws hec.data.UnitsConversionException
     */
    public static String modifyUnits(RangeValueContainer rv, String sourceUnits, String targetUnits) throws UnitsConversionException {
        if (sourceUnits == null || targetUnits == null) {
            return null;
        }
        if (sourceUnits.equalsIgnoreCase(targetUnits)) {
            return null;
        }
        // The target is normalized before comparison; the source is normalized only if the first
        // conversion check fails.
        targetUnits = Units.getBestMatch(targetUnits);
        if (targetUnits != null && !sourceUnits.equalsIgnoreCase(targetUnits)) {
            boolean canConvert = Units.canConvertBetweenUnits(sourceUnits, targetUnits);
            if (!canConvert) {
                sourceUnits = Units.getBestMatch(sourceUnits);
                canConvert = Units.canConvertBetweenUnits(sourceUnits, targetUnits);
            }
            if (canConvert) {
                // Units convertible to kelvin are treated as temperature, which needs an offset
                // function rather than a single factor.
                if (Units.canConvertBetweenUnits(sourceUnits, UnitConversion.DEGREES_K_NAME)) {
                    // unit system 2 is SI, anything else is English
                    int yystart = Units.getUnitSystemForUnits(sourceUnits);
                    int yy = Units.getUnitSystemForUnits(targetUnits);
                    RpnFunction cf = Unit.getConvFunction(yystart == 2 ? "SI" : "English",
                            Units.getBestMatch(sourceUnits), yy == 2 ? "SI" : "English",
                            Units.getBestMatch(targetUnits));
                    double[] in = new double[1];
                    for (RangeValue v : rv) {
                        in[0] = v.getValue();
                        v.setValue(cf.calc(in));
                    }
                } else {
                    // Cast to float, so the factor loses precision beyond about seven digits.
                    float mult = (float) Units.convertUnits(1, sourceUnits, targetUnits);
                    if (mult != 1) {
                        for (RangeValue v : rv) {
                            double zValue = v.getValue();
                            // Zero and invalid values are skipped; zero stays zero under a pure
                            // factor anyway.
                            if (zValue != 0 && RMAConst.isValidValue(zValue)) {
                                v.setValue((zValue * mult));
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    private static class SnappedRangeValueContainer extends RangeValueContainer {

        public double findPerAverRangeValueForTime(RangeValue rv) {
            // Takes every value from the one at or before the range start through the range end
            // and averages them; with no match the value is NaN.
            RangeValue start = floor(rv);
            if (start == null) {
                rv.setValue(Double.NaN);
                return Double.NaN;
            }
            SortedSet<RangeValue> subset = subSet(start, true, new RangeValue(0, rv.getEndDate(), rv.getEndDate()), true);
            double retval = subset.stream().mapToDouble(RangeValue::getValue).average().orElse(Double.NaN);
            rv.setValue(retval);
            return retval;
        }

        public double findPerCumRangeValueForTime(RangeValue interval)
        {
            RangeValue start = floor(interval);
            if (start == null) {
                interval.setValue(0);
                return 0;
            }
            SortedSet<RangeValue> subset = subSet(start, true, new RangeValue(0, interval.getEndDate(), interval.getEndDate()), true);
            // Same selection as the average, but summed; an empty selection gives 0.
            double retval = subset.stream().mapToDouble(RangeValue::getValue).sum();
            interval.setValue(retval);
            return retval;
        }
    }
}
