/*
 * Holds the output time window, time step, time zone, parameter, DSS data type and units for an
 * interpolation run, and converts them to and from control-file entries. parseArguments resets
 * everything to defaults, reads the TimeZone entry first so the shared date formatter parses
 * StartTime and EndTime in that zone, then reads the other entries and runs the checks. The checks
 * log through a passed-in function and may move the end date forward. getDateRanges splits the
 * window into step-length ranges, or single instants for instantaneous data, and
 * getArgumentsToWrite turns the state back into entries in a fixed order. The formatter is one
 * instance field shared by parsing, checking and writing, so each of those paths sets its zone
 * before use.
 */
package hec.metvue.metinterp.settings;

import hec.data.Units;
import hec.heclib.dss.DssDataType;
import hec.metvue.metinterp.MetInterpLogFunction;
import hec.metvue.metinterp.MetInterpLogger;
import hec.metvue.metinterp.settings.io.ControlFileEntry;
import hec.metvue.metinterp.settings.io.ControlFileHeader;
import hec.metvue.metinterp.settings.io.ControlFileLineProvider;
import hec.metvue.util.util.DataType;
import hec.metvue.util.util.DateRange;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.NavigableSet;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.logging.Level;

import mil.peldaren.usace.hec.metadata.resourceservices.ParameterLookup;

public class DateAndUnitSettings {

    /**
     * Argument names used both to match entries in parseArguments and to name entries in
     * getArgumentsToWrite, so a written file reads back under the same keys.
     */
    static final String CREATE_AGGREGATE_IMAGE = "CreateAggregateImage";
    static final String START_TIME = "StartTime";
    static final String END_TIME = "EndTime";
    static final String TIME_STEP = "TimeStep";
    static final String TIME_ZONE = "TimeZone";
    static final String PARAMETER = "Parameter";
    static final String DATA_TYPE = "DataType";
    static final String UNITS = "Units";    
    /**
     * Control-file date pattern, for example 01JAN2020:0600; its zone is reset from timeZone
     * before parsing and formatting.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("ddMMMyyyy:HHmm");
    private boolean isCreateAggregateImage;
    private DateRange outputDateRange;
    /**
     * Step in milliseconds; init sets one hour, and setCreateAggregateImage(true) stores -1.
     */
    private long outputTimeStep;
    private TimeZone timeZone;
    private String outputParameter;
    private DssDataType outputDataType;
    private String outputZUnits;

    /**
     * init runs first, so the aggregate flag, time zone and parameter take their defaults of
     * false, GMT and null.
     */
    public DateAndUnitSettings(DateRange outputDateRange, long outputTimeStep, 
            DssDataType outputDataType, String outputZUnits) {
        init();
        this.outputDateRange = outputDateRange;
        this.outputTimeStep = outputTimeStep;
        this.outputDataType = outputDataType;
        this.outputZUnits = outputZUnits;
    }
    
    
    
    /**
     * The date range is copied through the DateRange copy constructor and the zone is rebuilt from
     * its ZoneId, so the copy does not hold the other object's range or TimeZone reference.
     */
    public DateAndUnitSettings(DateAndUnitSettings other) {
        init();
        this.isCreateAggregateImage = other.isCreateAggregateImage;
        this.outputDateRange = new DateRange(other.getOutputDateRange());
        this.outputTimeStep = other.outputTimeStep;
        if (other.timeZone != null) {
            this.timeZone = TimeZone.getTimeZone(other.timeZone.toZoneId());
        }
        this.outputParameter = other.outputParameter;
        this.outputDataType = other.outputDataType;
        this.outputZUnits = other.outputZUnits;
    }
    
    private void init() {
        isCreateAggregateImage = false;
        outputDateRange = new DateRange(null,null);
        // 60 × 60 × 1000 = 3,600,000 ms, a one-hour step.
        outputTimeStep = 60l*60l*1000l;
        timeZone = TimeZone.getTimeZone("GMT");
        outputParameter = null;
        outputDataType = DssDataType.INVAL;
        outputZUnits = null;
    }
    
    public DateAndUnitSettings() {        
        init();
    }

    public DateRange getOutputDateRange() {
        return outputDateRange;
    }

    public DssDataType getOutputDataType() {
        return outputDataType;
    }

    /**
     * In aggregate mode the step is the whole window span, so getDateRanges yields exactly one
     * range covering the window.
     */
    public long getOutputTimeStep() {
        if (this.isCreateAggregateImage) {
            return getOutputDateRange().getTimeSpanInMs();
        } else {
            return this.outputTimeStep;
        }
    }
    
    public boolean isCreateAggregateImage() {return isCreateAggregateImage;}
    
    public String getOutputZUnits() {return outputZUnits;}
    
    /**
     * Example: window 00:00 to 06:00 with a one-hour step gives 21,600,000 / 3,600,000 = 6 ranges
     * 00–01 through 05–06. With INST_VAL the count rises to 7 and each range is a single instant
     * at 00:00 through 06:00. A 6.5-hour span gives 7 ranges, the last reaching 07:00, past the
     * end date.
     */
    public NavigableSet<DateRange> getDateRanges() {
        if (getOutputDateRange().getTimeSpanInMs() <= 0) {
            throw new IllegalStateException("Invalid time window. Cannot compute.");
        }
        // Aggregate mode skips this test because its step equals the span, which the line above
        // already requires to be positive.
        if (!this.isCreateAggregateImage && getOutputTimeStep() <= 0) {
            throw new IllegalStateException("Invalid output time step. Cannot compute.");
        }
        
        NavigableSet<DateRange> dateRanges = new TreeSet<>();
        int ordinalCount = (int) (getOutputDateRange().getTimeSpanInMs()/getOutputTimeStep());
        // A remainder adds one range to cover the leftover part of the window; instantaneous data
        // adds one for the end instant itself.
        if ((getOutputDateRange().getTimeSpanInMs()%getOutputTimeStep()!=0) || DssDataType.INST_VAL.equals(getOutputDataType())) {
            ordinalCount+=1;
        }
        
        for (int i = 0; i < ordinalCount; i++) {
            // i is widened to long when multiplied by the step, so the offset does not overflow
            // int.
            Date d1 = new Date(getOutputDateRange().getStartDate().getTime()+(i*getOutputTimeStep()));
            Date d2;
            if (DssDataType.INST_VAL.equals(getOutputDataType())) {
                d2 = new Date(d1.getTime());
            } else {
                d2 = new Date(d1.getTime()+getOutputTimeStep());
            }
            
            dateRanges.add(new DateRange(d1,d2));
        }
        return dateRanges;
    }
    
    /**
     * Calling init first means any setting absent from the list reverts to its default rather than
     * keeping an earlier value; the return value is the combined result of the checks.
     */
    boolean parseArguments(List<ControlFileEntry> argumentList) {
        init();        
        boolean aggArgumentUsed = false;
        // The formatter starts at GMT, the init zone, in case the list has no TimeZone entry.
        sdf.setTimeZone(this.timeZone);
        boolean startArgUsed = false;
        boolean endArgUsed = false;
        boolean stepArgUsed = false;
        boolean zoneArgUsed = false;
        boolean parameterArgUsed = false;
        boolean typeArgUsed = false;
        boolean unitArgUsed = false;
        
        // The first pass reads only the time zone, so the start and end times in the second pass
        // are parsed in that zone whatever order the entries appear in.
        for (ControlFileEntry entry : argumentList) {
            if (TIME_ZONE.equals(entry.getArgumentName())) {
                if (zoneArgUsed) {
                    // A duplicate only logs a warning; the later entry's value replaces the
                    // earlier one.
                    MetInterpSettings.duplicateArgumentWarning("time zone");
                }
                zoneArgUsed = true;
                this.timeZone =  TimeZone.getTimeZone(entry.getArgumentValue());
                //if no id matches, java will set to GMT. 
                if (this.timeZone.equals(TimeZone.getTimeZone("GMT")) && !"GMT".equalsIgnoreCase(entry.getArgumentValue())) {
                    entry.setErrorMessage("Unable to parse Time Zone: "+entry.getArgumentValue()+". Assuming GMT.");
                } else {
                    entry.setIsUsed(true);
                }
                sdf.setTimeZone(this.timeZone);
            }
        }
        
        
        this.outputDateRange = new DateRange(null,null);
        for (ControlFileEntry entry : argumentList) {
            // Names not listed here match no case, so their entries are neither marked used nor
            // given an error in this method.
            switch(entry.getArgumentName()) {
                    case CREATE_AGGREGATE_IMAGE:
                        // Unlike the other cases, the duplicate flag is set only after a valid
                        // true or false. An unparseable first entry therefore does not make a
                        // later valid one count as a duplicate.
                        if (aggArgumentUsed) {
                            MetInterpSettings.duplicateArgumentWarning(CREATE_AGGREGATE_IMAGE);
                        }
                        if ("true".equalsIgnoreCase(entry.getArgumentValue())) {
                            this.isCreateAggregateImage = true;
                            entry.setIsUsed(true);
                            aggArgumentUsed = true;
                        } else if ("false".equalsIgnoreCase(entry.getArgumentValue())) {
                            this.isCreateAggregateImage = false;
                            entry.setIsUsed(true);
                            aggArgumentUsed = true;
                        } else {
                            entry.setErrorMessage("Unable to parse create aggregate image argument: "+entry.getArgumentValue());
                        }
                        break;
                    case START_TIME:
                        if (startArgUsed) {
                            MetInterpSettings.duplicateArgumentWarning("start date");
                        }
                        startArgUsed = true;
                        try {
                            // The date is set into the existing range in place; a parse failure
                            // leaves the start null, which checkStartAndEndTime then reports.
                            outputDateRange.setStartDate(sdf.parse(entry.getArgumentValue()));
                            entry.setIsUsed(true);
                        } catch (ParseException e) {
                            entry.setErrorMessage("Unable to parse start date argument: "+entry.getArgumentValue());
                        }
                        break;
                    case END_TIME:
                        if (endArgUsed) {
                            MetInterpSettings.duplicateArgumentWarning("end date");
                        }
                        endArgUsed = true;
                        try {
                            outputDateRange.setEndDate(sdf.parse(entry.getArgumentValue()));
                            entry.setIsUsed(true);
                        } catch (ParseException e) {
                            entry.setErrorMessage("Unable to parse end date argument: "+entry.getArgumentValue());
                        }
                        break;
                    case TIME_STEP:
                        if (stepArgUsed) {
                            MetInterpSettings.duplicateArgumentWarning("time step");
                        }
                        stepArgUsed = true;
                        try {
                            // Minutes are read as an int and converted in long arithmetic, for
                            // example "15" gives 15 × 60,000 = 900,000 ms. On failure the one-hour
                            // default from init remains.
                            this.outputTimeStep = Integer.parseInt(entry.getArgumentValue()) * 60L*1000L;
                            entry.setIsUsed(true);
                        } catch (NumberFormatException e) {
                            entry.setErrorMessage("Unable to parse time step argument: "+entry.getArgumentValue());
                        }
                        break;
                    case PARAMETER:
                        if (parameterArgUsed) {
                            MetInterpSettings.duplicateArgumentWarning("parameter");
                        }
                        parameterArgUsed = true;
                        // Any string is accepted here; whether the parameter is recognized is
                        // decided later in checkParameterDssDataTypeUnitsSettings.
                        this.outputParameter = entry.getArgumentValue();
                        entry.setIsUsed(true);
                        break;
                    case DATA_TYPE:
                        if (typeArgUsed) {
                            MetInterpSettings.duplicateArgumentWarning("data type");
                        }
                        typeArgUsed = true;
                        // An unrecognized name yields INVAL, which stays in the field so the
                        // data-type check later fails with a severe message.
                        this.outputDataType = DssDataType.fromString(entry.getArgumentValue());
                        if (DssDataType.INVAL.equals(this.outputDataType)) {
                            entry.setErrorMessage("Unable to parse data type: "+entry.getArgumentValue());
                        } else {
                            entry.setIsUsed(true);
                        }
                        break;
                    case UNITS:
                        if (unitArgUsed) {
                            MetInterpSettings.duplicateArgumentWarning("unit");
                        }
                        unitArgUsed = true;
                        this.outputZUnits = entry.getArgumentValue();
                        // The raw units string is stored even when Units finds no match ("undef"),
                        // and the entry then carries an error message.
                        if ("undef".equals(Units.getBestMatch(this.outputZUnits))) {
                            entry.setErrorMessage("Unable to units: "+entry.getArgumentValue());
                        } else {
                            entry.setIsUsed(true);
                        }
                        break;
                }
        }
        // Parsed results are checked and logged through MetInterpLogger.log.
        return checkParsedParameterSettings(MetInterpLogger::log);
    }
    
    boolean checkParsedParameterSettings(MetInterpLogFunction logFunction) {
        boolean retval = true;
        // The non-short-circuit &= runs and logs every check even after one fails. Start and end
        // are checked before the time step because that check reads the range and may move its end
        // date.
        retval &= checkStartAndEndTime(logFunction);
        retval &= checkTimeStepSettings(logFunction);        
        retval &= checkParameterDssDataTypeUnitsSettings(logFunction);
        return retval;
    }
    
    
    /**
     * A missing parameter, an INVAL data type or missing units are severe and make the result
     * false. An unrecognized parameter only warns and switches off the consistency warnings below.
     */
    private boolean checkParameterDssDataTypeUnitsSettings(MetInterpLogFunction logFunction) {
        boolean parameterValid = this.outputParameter != null;
        boolean dataTypeValid = !DssDataType.INVAL.equals(getOutputDataType());
        boolean unitsValid = getOutputZUnits() != null;
        DataType dataType = null;
        int parameterIndex = -1;
        
        boolean retval = true;
        
        if (!parameterValid) {
            logFunction.log(DateAndUnitSettings.class.getName(), Level.SEVERE, "No parameter specified.");
            retval = false;
        } else {
            dataType = DataType.getDataTypeFromName(this.outputParameter);
            //try to find in legacy parameter list
            parameterIndex = ParameterLookup.getBaseParameterIndex(this.outputParameter);
            if (dataType == null && parameterIndex == -1) {
                logFunction.log(DateAndUnitSettings.class.getName(), Level.WARNING,
                        "Specified parameter "+outputParameter+" is not a recognized parameter. Parameter, Data Type, and Units "
                                + "validity checks being skipped.");
                parameterValid = false;
            }
        }
        if (!dataTypeValid) {
            logFunction.log(DateAndUnitSettings.class.getName(), Level.SEVERE, "Invalid data type specified.");
            retval=false;
        }
        if (!unitsValid) {
            logFunction.log(DateAndUnitSettings.class.getName(), Level.SEVERE, "No units specified specified.");
            retval=false;                
        }
        
        // The consistency checks run only when all three settings are present and the parameter is
        // known; they only warn and never change the result.
        if (retval && parameterValid) {
            // A parameter whose default type is "Total" is expected to be PER_CUM, for example a
            // total parameter written as INST_VAL warns, and so does a non-total one written as
            // PER_CUM.
            boolean isTotalDataType = (dataType != null && "Total".equals(DataType.getDefaultParameterType(dataType))) ||
                    (parameterIndex != -1 && "Total".equals(DataType.getDefaultParameterType(parameterIndex)));
            if (isTotalDataType
                    && !DssDataType.PER_CUM.equals(getOutputDataType())) {
                logFunction.log(DateAndUnitSettings.class.getName(), Level.WARNING,
                        "Specified parameter " + outputParameter
                        + " suggests the data output should be PER-CUM. This may lead to errors during compute if input data is incompatible with output data type.");
            } else if (
                    !isTotalDataType
                    && DssDataType.PER_CUM.equals(getOutputDataType())) {
                logFunction.log(DateAndUnitSettings.class.getName(), Level.WARNING,
                    "Specified parameter "+outputParameter+" suggests the data output should not be PER-CUM. This may lead to errors during"
                            + " compute if input data is incompatible with output data type.");
            }
            
            // PER_CUM output is expected in a depth unit, tested as convertibility from
            // millimetres to the best-matching unit name.
            if (DssDataType.PER_CUM.equals(getOutputDataType()) &&
                    !Units.canConvertBetweenUnits("mm", Units.getBestMatch(this.outputZUnits))) {
                logFunction.log(DateAndUnitSettings.class.getName(), Level.WARNING,
                    "Specified data type is PER-CUM, but the output units are not a recognized depth unit. This may lead to errors during"
                            + " compute if input data is incompatible with output data type.");
            }
        }
        
        return retval;
    }

    private boolean checkTimeStepSettings(MetInterpLogFunction logFunction) {
        
        if (this.timeZone != null) {
            sdf.setTimeZone(this.timeZone);    
        }
        
        boolean r = true;
        // Any step of zero or more counts as given; -1 is what setCreateAggregateImage(true)
        // stores, so that path logs no ignored-step warning.
        boolean timeStepValid = this.outputTimeStep > -1;
        
        if (this.isCreateAggregateImage) {
            if (timeStepValid) {
                logFunction.log(DateAndUnitSettings.class.getName(), Level.WARNING, "Time step specified, but aggregate image creation was specified. Ignoring time step argument.");
            }
        } else {
            if (!timeStepValid) {
                logFunction.log(DateAndUnitSettings.class.getName(), Level.SEVERE, "No time step specified.");
                r=false;
            } else if (getOutputTimeStep() < 60000) {
                logFunction.log(DateAndUnitSettings.class.getName(), Level.SEVERE, "Specified time step less than 1 minute. This is only supported for "
                        + "single image creation of instantaneous data.");
                r=false;
            } else if ((getOutputDateRange().getStartDate() != null) && (getOutputDateRange().getEndDate() != null)) {
                // The window must hold at least one full step: a 120-minute step over a 60-minute
                // window fails.
                if (getOutputTimeStep() > getOutputDateRange().getTimeSpanInMs()) {
                    logFunction.log(DateAndUnitSettings.class.getName(), Level.SEVERE, "Specified time step of "+getOutputTimeStep()/60000l+
                            "min is greater than specified time date range of "+
                            getOutputDateRange().getTimeSpanInMs()/60000l+"min. Check settings.");
                    r=false;
                } else if ((getOutputDateRange().getTimeSpanInMs() % getOutputTimeStep()) != 0) {                    
                    double spanInMinutes = (getOutputDateRange().getTimeSpanInMs() / (double)60000);
                    double stepInMinutes = (getOutputTimeStep() / (double)60000);
                    
                    long startDate = 0l;
                    
                    if (this.getOutputDateRange().getStartDate() != null) {
                        startDate = this.getOutputDateRange().getStartDate().getTime();
                    }
                    this.getOutputDateRange().setEndDate(new Date(
                            startDate + ((long)Math.ceil(spanInMinutes / stepInMinutes)*60000*(long)stepInMinutes)));
                    logFunction.log(DateAndUnitSettings.class.getName(), Level.WARNING, "Time Span not divisible by time step specified. Shifting end date to "+
                            sdf.format(getOutputDateRange().getEndDate())+".");
                }
            }            
        }
        return r;
    }

    /**
     * Only a negative span fails here; equal start and end pass, though getDateRanges later
     * rejects a zero-length window.
     */
    private boolean checkStartAndEndTime(MetInterpLogFunction logFunction) {
        boolean retval = true;
        boolean startValid = this.getOutputDateRange().getStartDate()!=null;
        boolean endValid =  this.getOutputDateRange().getEndDate()!=null;
        
        if (!startValid) {
            logFunction.log(DateAndUnitSettings.class.getName(), Level.SEVERE, "No start date specified");
            retval=false;
        }
        if (!endValid) {
            logFunction.log(DateAndUnitSettings.class.getName(), Level.SEVERE, "No end date specified");
            retval=false;
        }
        if (startValid && endValid && getOutputDateRange().getTimeSpanInMs() < 0) {
            logFunction.log(DateAndUnitSettings.class.getName(), Level.SEVERE, "Specified start date after specified end date.");
            retval=false;
        }
        return retval;
    }

    /**
     * Entries come out under a "General Settings" header with -1 as the entry's first constructor
     * argument, in the same names parseArguments reads, so the output can be parsed back.
     */
    List<ControlFileLineProvider> getArgumentsToWrite() {

        if (this.timeZone != null) {
            sdf.setTimeZone(this.timeZone);    
        }
        
        List<ControlFileLineProvider> retval = new ArrayList<>();
        retval.add(new ControlFileHeader("General Settings"));
        retval.add(new ControlFileEntry(-1, CREATE_AGGREGATE_IMAGE, String.valueOf(this.isCreateAggregateImage)));
        retval.add(new ControlFileEntry(-1, START_TIME, sdf.format(this.getOutputDateRange().getStartDate())));
        retval.add(new ControlFileEntry(-1, END_TIME, sdf.format(this.getOutputDateRange().getEndDate())));
        
        if (!this.isCreateAggregateImage) {
            // The step is written in whole minutes by integer division, for example 900,000 ms
            // gives 15. It is omitted in aggregate mode, where the span stands in for the step.
            retval.add(new ControlFileEntry(-1, TIME_STEP, String.valueOf(this.outputTimeStep/(60l*1000l))));    
        }
        
        retval.add(new ControlFileEntry(-1, TIME_ZONE, this.timeZone.getID()));
        retval.add(new ControlFileEntry(-1, PARAMETER, this.outputParameter));
        retval.add(new ControlFileEntry(-1, DATA_TYPE, this.getOutputDataType().toString()));
        retval.add(new ControlFileEntry(-1, UNITS, this.getOutputZUnits()));
        
        return retval;
    }



    /**
     * Enabling aggregate mode stores -1 as the step. Disabling it leaves that -1 in place, so
     * checkTimeStepSettings reports no time step until setOutputTimeStep is called.
     */
    public void setCreateAggregateImage(boolean createAggregateImage) {
        this.isCreateAggregateImage = createAggregateImage;
        if (this.isCreateAggregateImage) {
            this.outputTimeStep = -1;
        }
    }

    

    public void setOutputDataType(DssDataType outputDataType) {
        this.outputDataType = outputDataType;
    }



    /**
     * The shared range is changed in place, so callers already holding the object from
     * getOutputDateRange see the new date.
     */
    public void setOutputStartDate(Date startDate) {
        this.outputDateRange.setStartDate(startDate);
    }



    public void setOutputEndDate(Date endDate) {
        this.outputDateRange.setEndDate(endDate);
    }

    /**
     * Milliseconds, unlike the minutes used in control-file entries.
     */
    public void setOutputTimeStep(long outputTimeStep) {
        this.outputTimeStep = outputTimeStep;
    }



    public void setOutputParameter(String outputParameter) {
        this.outputParameter = outputParameter;
    }



    public String getOutputParameter() {
        return this.outputParameter;
    }



    public void setOutputZUnits(String outputZUnits) {
        this.outputZUnits = outputZUnits;
    }
    
    /**
     * A null zone is stored as given; checkTimeStepSettings and getArgumentsToWrite then leave the
     * formatter on its previous zone.
     */
    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }
    
    public TimeZone getTimeZone() {
        return this.timeZone;
    }
}
