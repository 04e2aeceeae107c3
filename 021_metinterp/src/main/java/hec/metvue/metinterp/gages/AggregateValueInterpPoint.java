/*
 * A gage point whose time series comes from one total value spread over time by a temporal
 * transformation pattern. A point is read from and written to an eight-field table row in HEADER
 * order through parse and getArguments, and the pattern is resolved by name from the built-in
 * defaults or the pattern database, falling back to uniform. getTimeSeries splits a date range
 * into intervals, asks the pattern for one weight per interval and multiplies each weight by the
 * aggregate value.
 */
package hec.metvue.metinterp.gages;

import hec.heclib.dss.DssDataType;
import hec.metvue.metinterp.MetInterpLogger;
import hec.metvue.metinterp.settings.PatternDatabase;
import hec.metvue.util.geometry.Coordinate;
import hec.metvue.util.interfaces.pattern.IDisaggregationPatternManager;
import hec.metvue.util.interfaces.pattern.IPatternDefinition;
import hec.metvue.util.interfaces.pattern.ITemporalTransformationPattern;
import hec.metvue.util.primitives.RangeValue;
import hec.metvue.util.temporaltransformation.RangeValueContainer;
import hec.metvue.util.util.DateRange;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import rma.util.RMAConst;

public class AggregateValueInterpPoint extends MetInterpPoint {

    private static final String HEADER = "Is Active, GageName, X, Y, Elevation (m), Radius of Influence (km), Value, Temporal Transformation"; //NOI18N
    private IPatternDefinition temporalTransformationPattern = ITemporalTransformationPattern.UNIFORM;
    /**
     * NaN until set by a constructor, parse or setter; isValidPoint checks it with
     * RMAConst.isValidValue.
     */
    private double aggregateValue = Double.NaN;

    /**
     * Stays null with the first constructor; name lookups then fall back to the uniform pattern
     * with a warning.
     */
    private PatternDatabase patternDatabase;
    /**
     * Collects one message per field that fails to parse; parse clears it first so messages from
     * earlier rows do not carry over.
     */
    private final List<String> parsingErrors = new ArrayList<>();

    /**
     * Constructor
     * @param name - name of the point
     * @param coordinate - the coordinate of the point
     * @param radiusOfInfluenceInMeters - radius of influence of the point (used for spatial calculations)
     * @param elevation - elevation of the point
     * @param isActive - status of active or inactive to determine if the point is to be used or not
     * @param aggregateValue - the total value that is distributed over time
     * @param temporalTransformationPattern - pattern used to distribute the aggregate value over time
     */
    public AggregateValueInterpPoint(String name, Coordinate coordinate,
            double radiusOfInfluenceInMeters, double elevation, boolean isActive,
            double aggregateValue, IPatternDefinition temporalTransformationPattern) {
        super(name, coordinate, radiusOfInfluenceInMeters, elevation, isActive);
        this.aggregateValue = aggregateValue;
        this.temporalTransformationPattern = temporalTransformationPattern;
    }

    /**
     * Constructor
     * @param patternDatabase - holds all patterns that can be selected/found
     */
    public AggregateValueInterpPoint(PatternDatabase patternDatabase) {
        // Name, coordinate and other values are left for parse to fill; the pattern keeps its
        // uniform default and the aggregate value stays NaN.
        this.patternDatabase = patternDatabase;

    }

    /**
     * Copies the source point's base fields and aggregate value but binds the copy to the given
     * database.
     */
    public AggregateValueInterpPoint(AggregateValueInterpPoint point,
            PatternDatabase patternDatabase) {
        super(point);
        this.patternDatabase = patternDatabase;
        this.aggregateValue = point.aggregateValue;
        // Pattern is looked up again by name in the given database; the source point's pattern is
        // kept if that name is absent.
        IPatternDefinition pattern = patternDatabase
                .getPattern(point.getTemporalTransformationPattern().getPatternName());
        this.temporalTransformationPattern = pattern != null ? pattern : point.getTemporalTransformationPattern();
    }

    @Override
    public List<String> getParseErrors() {
        return parsingErrors;
    }
  
    public void setAggregateValue(double value) {
        aggregateValue = value;
    }

    public double getAggregateValue() {
        return aggregateValue;
    }
            
    @Override
    protected boolean parse(String[] arguments, Path filePath) {
        parsingErrors.clear();
        boolean retval = true;
        if (arguments != null) {
            // Fields must arrive in HEADER order; a wrong count or a null array returns false
            // without adding a parse error.
            if (arguments.length == 8) {
                // parseBoolean never throws; any text other than "true" in any case makes the
                // point inactive.
                setActive(Boolean.parseBoolean(arguments[0]));//active
                setName(arguments[1]);//gagename
                try {
                    double x = Double.parseDouble(arguments[2]);//x
                    double y = Double.parseDouble(arguments[3]);//y
                    // The coordinate is replaced only when both numbers parse.
                    setCoordinate(new Coordinate(x, y));
                } catch (NumberFormatException e) {
                    parsingErrors.add("Unable to parse coordinate: " + arguments[2] + ", " + arguments[3]); //NOI18N
                    retval = false;
                }
                try {
                    setElevation(Double.parseDouble(arguments[4]));//elevation
                } catch (NumberFormatException e) {
                    parsingErrors.add("Unable to parse elevation: " + arguments[4]); //NOI18N
                    retval = false;
                }
                try {
                    // The file value is in kilometres, matching the unit that getArguments writes
                    // out.
                    setRadiusOfInfluenceInMeters(Double.parseDouble(arguments[5]), "km"); //NOI18N
                } catch (NumberFormatException e) {
                    parsingErrors.add("Unable to parse radius of influence: " + arguments[5]); //NOI18N
                    retval = false;
                }
                try {
                    // On failure the previous aggregate value is kept.
                    aggregateValue = Double.parseDouble(arguments[6]);
                } catch (NumberFormatException e) {
                    parsingErrors.add("Unable to parse aggregate value: " + arguments[6]); //NOI18N
                    retval = false;
                }
                // Pattern lookup cannot fail here, since unknown names fall back to uniform, so it
                // never affects the return value.
                setTransformationByName(arguments[7]);
            } else {
                retval = false;
            }
        } else {
            retval = false;
        }
        return retval;
    }

    public void setTransformationByName(String patternName) {

        // Stays null when the name matches no built-in default constant, because the
        // IllegalArgumentException from valueOf is only logged at FINEST.
        ITemporalTransformationPattern.DefaultPattern defaultPattern = null;
        try {
            defaultPattern = ITemporalTransformationPattern.DefaultPattern.valueOf(patternName);
        } catch (IllegalArgumentException e) {
            Logger.getLogger(AggregateValueInterpPoint.class.getName())
                    .log(Level.FINEST, "Default pattern not found"); //NOI18N
        }

        // Checked before the default-constant result, so the literal "Default" always selects this
        // pattern.
        if ("Default".equals(patternName)) { //NOI18N
            temporalTransformationPattern = new IDisaggregationPatternManager.DefaultPattern();
        } else if (defaultPattern != null) {
            temporalTransformationPattern = ITemporalTransformationPattern
                    .getDefaultPatternDefinition(defaultPattern);
        } else {
            // With no database the pattern is set to null here so the check below can substitute
            // uniform.
            if (patternDatabase == null) {
                MetInterpLogger.log(AggregateValueInterpPoint.class.getName(),
                        Level.WARNING, "Unable to find dissagregation patterns. Assuming uniform disaggregation.");
                temporalTransformationPattern = null;
            } else {
                temporalTransformationPattern = patternDatabase.getPattern(patternName);
            }
            // Also catches a name missing from the database; after this method the pattern is
            // never null.
            if (temporalTransformationPattern == null) {
                // use uniform
                temporalTransformationPattern = new IDisaggregationPatternManager.DefaultPattern();
            }
        }
    }

    @Override
    public RangeValueContainer getTimeSeries(DateRange dateRange,
            DssDataType dataType, long intervalInMillis, String zUnit) {
        // Counts intervals, rounding up a partial one: 24 h at 6 h gives 4, 25 h gives 4 plus a
        // remainder, so 5. intervalInMillis must be nonzero or the long division throws.
        int ordinalCount = (int) (dateRange.getTimeSpanInMs() / intervalInMillis);
        if (dateRange.getTimeSpanInMs() % intervalInMillis != 0) {
            ordinalCount++;
        }
        // The pattern must supply at least ordinalCount weights, one per interval, since
        // deriveTimeSeries reads index 0 to ordinalCount - 1.
        List<Double> ordinals = temporalTransformationPattern.getSmoothedPattern(ordinalCount);
        return deriveTimeSeries(dateRange.getStartDate(), dataType, intervalInMillis, ordinalCount, aggregateValue, ordinals);
    }

    @Override
    public String getTableHeader() {
        return HEADER;
    }

    @Override
    public String[] getArguments(Path filePath) {
        // NaN is written out when no coordinate is set.
        double x = Double.NaN;
        double y = Double.NaN;
        if (getCoordinate() != null) {
            x = getCoordinate().getX();
            y = getCoordinate().getY();
        }
        // Field order mirrors parse so a written row can be read back.
        return new String[]{
            String.valueOf(isActive()),
            getName(),
            String.valueOf(x),
            String.valueOf(y),
            String.valueOf(getElevation()),
            String.valueOf(getRadiusOfInfluence("km")),
            String.valueOf(aggregateValue),
            temporalTransformationPattern.getPatternName()
        };
    }

    @Override
    public boolean isValidPoint() {

        boolean retval = super.isValidPoint();
        // Base checks run first and all failures are logged, rather than stopping at the first
        // one.
        if (!RMAConst.isValidValue(aggregateValue)) {
            MetInterpLogger.log(AggregateValueInterpPoint.class.getName(), Level.SEVERE,
                    "Invalid value specified for aggregate value point: " + getName()); //NOI18N
            retval = false;
        }
        if (getTemporalTransformationPattern() == null) {
            MetInterpLogger.log(AggregateValueInterpPoint.class.getName(), Level.SEVERE,
                    "Invalid temporal transformation patterns set for point: " + getName()); //NOI18N
            retval = false;
        }
        return retval;
    }

    private RangeValueContainer deriveTimeSeries(Date startDate, DssDataType dataType,
            long intervalInMillis, int ordinalCount, double value, List<Double> ordinals) {
        RangeValueContainer.UncheckedRangeValueContainer container = new RangeValueContainer.UncheckedRangeValueContainer();
        for (int i = 0; i < ordinalCount; i++) {
            // i is promoted to long before multiplying, so large interval counts do not overflow
            // int. With a 00:00 start and a 1 h interval, i = 2 gives 02:00.
            Date d1 = new Date(startDate.getTime() + i * intervalInMillis);
            Date d2;
            // Instantaneous data gets a zero-width range at the interval start; other types span
            // the whole interval, e.g. 02:00 to 03:00.
            if (DssDataType.INST_VAL.equals(dataType)) {
                d2 = new Date(d1.getTime());
            } else {
                d2 = new Date(d1.getTime() + intervalInMillis);
            }
            // Each value is the total scaled by that interval's weight; a total of 10 with weights
            // 0.25, 0.5, 0.25 gives 2.5, 5 and 2.5.
            container.add(new RangeValue(value * ordinals.get(i), d1, d2));
        }
        return container;
    }

    /**
     * @return the temporalTransformationPattern
     */
    public IPatternDefinition getTemporalTransformationPattern() {
        return temporalTransformationPattern;
    }

    /**
     * @param temporalTransformationPattern the temporalTransformationPattern to
     * set
     */
    public void setTemporalTransformationPattern(IPatternDefinition temporalTransformationPattern) {
        // Accepts null; isValidPoint then reports the point as invalid.
        this.temporalTransformationPattern = temporalTransformationPattern;
    }


    public PatternDatabase getPatternDatabase() {
        // Null when the point was built by the first constructor.
        return patternDatabase;
    }
}
