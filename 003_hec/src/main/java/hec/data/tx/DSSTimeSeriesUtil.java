package hec.data.tx;

import hec.heclib.dss.DSSPathname;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import mil.peldaren.usace.hec.data.timeseries.math.TimeSeriesTemplate;
import mil.peldaren.usace.hec.metadata.DataSetIllegalArgumentException;
import mil.peldaren.usace.hec.metadata.Duration;
import mil.peldaren.usace.hec.metadata.DurationFactory;
import mil.peldaren.usace.hec.metadata.Interval;
import mil.peldaren.usace.hec.metadata.IntervalFactory;
import mil.peldaren.usace.hec.metadata.IntervalOffset;
import mil.peldaren.usace.hec.metadata.LocationID;
import mil.peldaren.usace.hec.metadata.OfficeId;
import mil.peldaren.usace.hec.metadata.Parameter;
import mil.peldaren.usace.hec.metadata.ParameterType;
import mil.peldaren.usace.hec.metadata.Version;
import mil.peldaren.usace.hec.metadata.timeseries.TimeSeriesIdentifier;
import mil.peldaren.usace.hec.metadata.timeseries.TimeSeriesIdentifierFactory;

/**
 * This is a class contains methods and fields for developing CWMS
 * TimeSeriesResultSets to represent ForeignDataSets contained in DSS files.
 *
 */
public final class DSSTimeSeriesUtil {
    private static final int LOCATION_ID_STR_LEN = 64;
    private static final int BASE_LOCATION_STR_LEN = 16;
    private static final int SUB_LOCATION_STR_LEN = 32;
    private static final int SUB_PARAMETER_STR_LEN = 32;
    private static final int VERSION_STR_LEN = 32;

    private DSSTimeSeriesUtil() {
        throw new AssertionError("Utility class");
    }

    /**
     * @return the location ID String Length
     */
    public static int getLocationIdStrLen() {
        return LOCATION_ID_STR_LEN;
    }

    /**
     * @return the base locationid Str Len
     */
    public static int getBaseLocationStrLen() {
        return BASE_LOCATION_STR_LEN;
    }

    /**
     * @return the sub Location Str Len
     */
    public static int getSubLocationStrLen() {
        return SUB_LOCATION_STR_LEN;
    }

    /**
     * @return the sub param Str Length
     */
    public static int getSubParameterStrLen() {
        return SUB_PARAMETER_STR_LEN;
    }

    /**
     * @return the version string length
     */
    public static int getVersionStrLen() {
        return VERSION_STR_LEN;
    }

    /**
     *
     * @param dataSetTxTemplate the time series template
     * @return the String containing default path name
     */
    public static String getDefaultPathname(TimeSeriesTemplate dataSetTxTemplate) {
        return getDefaultPathname(dataSetTxTemplate.getTimeSeriesIdentifier());
    }

    /**
     *
     * @param description The description of the time series
     * @return The String containing the default path name
     */
    public static String getDefaultPathname(TimeSeriesIdentifier description) {
        // The result has the form //B/C//E/F/. The A and D parts are always empty.
        StringBuilder sb = new StringBuilder("//");

        sb.append(description.getLocationId().toString()).append("/");

        sb.append(description.getParameter().getParameter());

        // The one-element array acts as an out-parameter for the conversion status.
        int[] status = new int[1];

        // Get the interval enum
        String ePart;

        Interval metaDataInterval = description.getInterval();
        // Pure irregular always writes "IR-MONTH" as the E part.
        if (metaDataInterval.equals(IntervalFactory.irregular())) {
            // Special case for Irregular
            ePart = "IR-MONTH";
        } else {
            // Translate the interval object to DSS format sans irregular
            // prefix
            if (metaDataInterval.isIrregular()) {
                // Possible for cwms intervals as written
                Predicate<Interval> filter = IntervalFactory.equalsName(metaDataInterval.getInterval())
                        .and(IntervalFactory.isIrregular().negate());
                metaDataInterval = IntervalFactory.findAny(filter)
                        .orElse(metaDataInterval);
            }

            ePart = DSSPathname.getRegularTsEPartFromInterval(6, metaDataInterval.getMinutes(),
                    status);
            // Put the irregular flag back if necessary
            if (metaDataInterval.getInterval().startsWith("~")) {
                ePart = "~" + ePart;
            }

            // A non-zero status from the E-part conversion leaves the E part empty. This happens
            // even if a '~' was added just before.
            if (status[0] != 0) {
                ePart = "";// Done with default
            }
        }

        sb.append("//").append(ePart).append("/");

        sb.append(description.getVersion().toString()).append("/");

        return sb.toString();
    }

    /**
     * @param dssType Method to determine the Data Type from the DSS Type, eg
     * INST-VAL, INST-CUM.
     * @return the parameter Type
     */
    public static ParameterType getParameterType(String dssType) {
        ParameterType parameterType = null;

        // INST-CUM and INST-VAL both map to instantaneous, so the cumulative distinction is lost.
        // Both PER-AVER and PER-AVE map to average.
        if ("INST-VAL".equalsIgnoreCase(dssType) || "INST-CUM".equalsIgnoreCase(dssType)) {
            parameterType = ParameterType.instantaneousType();
        } else if ("PER-AVER".equalsIgnoreCase(dssType)) {
            parameterType = ParameterType.averageType();
        } else if ("PER-AVE".equalsIgnoreCase(dssType)) {
            parameterType = ParameterType.averageType();
        } else if ("PER-CUM".equalsIgnoreCase(dssType)) {
            parameterType = ParameterType.totalType();
        } else if ("PER-MAX".equalsIgnoreCase(dssType)) {
            parameterType = ParameterType.maximumType();
        } else if ("PER-MIN".equalsIgnoreCase(dssType)) {
            parameterType = ParameterType.mininmumType();
        } else if ("CONST".equalsIgnoreCase(dssType)) {
            parameterType = ParameterType.constantType();
        }

        // Returns null for an unrecognised or null dssType. The comparisons are case-insensitive.
        return parameterType;
    }

    /**
     * Translating a DSS interval to a cwms interval is tricky due to the various
     * possible representations. Best to force a choice in these cases.
     *
     * @param dssIntervalStr The dss interval string
     * @return the interval
     * @throws DataSetIllegalArgumentException if the DSS interval cannot be converted
     */
    public static Interval getIntervalFromDssInterval(String dssIntervalStr)
            throws DataSetIllegalArgumentException {
        // Only DSS names that match a regular DSS interval take this branch. Any other name,
        // including one with '~', falls to the irregular handling.
        Optional<Interval> regularDss = IntervalFactory.findAnyDss(IntervalFactory
                .equalsName(dssIntervalStr).and(IntervalFactory.isRegular()));

        Interval retval;
        if (regularDss.isPresent()) {
            // Safe to use this as is wrt TimeSeriesIdentifiers
            retval = IntervalFactory.findAny(
                            IntervalFactory.isRegular()
                                    .and(IntervalFactory.equalsSeconds(regularDss.get().getSeconds())))
                    .orElseThrow(() -> new DataSetIllegalArgumentException(
                            dssIntervalStr + " DSS Interval cannot be converted to CWMS interval"));
        } else {
            // Irregular or pseudo regular
            String dssIntervalStrNoPseudo = dssIntervalStr.replace("~", "");
            Interval noPseudoDssInterval = IntervalFactory.findAnyDss(IntervalFactory.equalsName(dssIntervalStrNoPseudo))
                    .orElseThrow(() -> new DataSetIllegalArgumentException(
                            dssIntervalStr + " DSS Interval cannot be converted to CWMS interval"));
            if (noPseudoDssInterval.isIrregular()) {
                // pure irregular, force to the known string value
                // do not convert how dss writes it, the choice of conversion is too subject to error
                retval = IntervalFactory.irregular();
            } else {
                // Pseudo regular
                Predicate<Interval> matchesRegularSeconds = IntervalFactory.isRegular()
                        .and(IntervalFactory.equalsSeconds(noPseudoDssInterval.getSeconds()));
                Interval regularEquivalent = IntervalFactory.findAny(matchesRegularSeconds)
                        .orElseThrow(() -> new DataSetIllegalArgumentException(
                                dssIntervalStr + " DSS Interval cannot be converted to CWMS interval"));
                // A pseudo-regular result is always the irregular CWMS interval named '~' plus the
                // regular interval of the same length.
                Predicate<Interval> matchesPseudoRegularName = IntervalFactory.isIrregular()
                        .and(IntervalFactory.equalsName("~" + regularEquivalent.getInterval()));
                retval = IntervalFactory.findAny(matchesPseudoRegularName)
                        .orElseThrow(() -> new DataSetIllegalArgumentException(
                                dssIntervalStr + " DSS Interval cannot be converted to CWMS interval"));
            }
        }
        return retval;
    }

    /**
     * Method to get the DSS Type from the Data's Parameter Type
     *
     * @param description The description containing needed info
     * @return the dss type
     */
    public static String getDSSType(TimeSeriesIdentifier description) {
        return getDSSType(description.getParameter(), description.getParameterType());
    }

    /**
     * Gets the DSS Type for a parameter and its parameter type.
     *
     * @param parameter The parameter
     * @param parameterType The parameter type
     * @return The DSS Type, or "Unk" if it cannot be determined
     */
    public static String getDSSType(Parameter parameter, ParameterType parameterType) {
        String dssType = "Unk";
        String txType = parameterType.toString();

        if (txType.equalsIgnoreCase("Inst")) {
            // Instantaneous precipitation is written as INST-CUM and every other instantaneous
            // parameter as INST-VAL. Types not listed here give "Unk".
            if (parameter.getBaseParameter().equalsIgnoreCase("Precip")) {
                dssType = "INST-CUM";
            } else {
                dssType = "INST-VAL";
            }
        } else if (txType.equalsIgnoreCase("Ave")) {
            dssType = "PER-AVER";
        } else if (txType.equalsIgnoreCase("Total")) {
            dssType = "PER-CUM";
        } else if (txType.equalsIgnoreCase("Max")) {
            dssType = "PER-MAX";
        } else if (txType.equalsIgnoreCase("Min")) {
            dssType = "PER-MIN";
        }

        return dssType;
    }

    /**
     * This method uses the context information to develop a default
     * TimeSeriesIdentifier object to describe data contained in the parts
     * of a HEC-DSS pathname. This is often necessary when
     * constructing a time series that contains data from a DSS file.
     *
     * @param dssPath pathname to associate with the data
     * @param dssType DSS data type (eg INST_VAL, PER_AVER) to be used build the
     * time series parameterType; null will cause the attempt to use the
     * pathname data.
     * @param similarDesc a similar description to use if something cannot be
     * derived from the pathname, such as office ID, parameter type, duration
     * and interval
     * @return The TimeSeriesIdentifier object for the pathname
     * @throws DataSetIllegalArgumentException if the pathname cannot be described
     */
    public static TimeSeriesIdentifier getDefaultDescription(String dssPath, String dssType,
            TimeSeriesIdentifier similarDesc) throws DataSetIllegalArgumentException {
        DSSPathname dssPathname = new DSSPathname(dssPath);

        // Get the location
        String locStr = dssPathname.bPart().replace('.', '_').replace(';', '_');
        // Only a leading '#' is dropped; a '#' anywhere else in the B part is kept.
        if (locStr.indexOf("#") == 0) {
            locStr = locStr.substring(1);
        }

        // Split into base and sub location and trim to allowable lengths for CWMS

        if (locStr.indexOf("-") > BASE_LOCATION_STR_LEN + 1
                || (!locStr.contains("-") && locStr.length() > BASE_LOCATION_STR_LEN)) {
            // Inserts a dash after the first BASE_LOCATION_STR_LEN characters so the base part
            // fits. This happens when there is no dash and the string is longer than that limit,
            // or when the first dash sits past it. For example, a 20-character name with no dash
            // becomes 16 characters, a dash, then the remaining 4.
            locStr = locStr.substring(0, BASE_LOCATION_STR_LEN) + "-"
                    + locStr.substring(BASE_LOCATION_STR_LEN);
        }

        // The length from the first dash to the end counts the dash itself. So the sub-location
        // after the dash keeps at most SUB_LOCATION_STR_LEN - 1 characters, because the cut below
        // ends at dash index + SUB_LOCATION_STR_LEN.
        if ((locStr.length() - locStr.indexOf("-")) > SUB_LOCATION_STR_LEN
                && locStr.contains("-")) {
            locStr = locStr.substring(0, locStr.indexOf("-") + SUB_LOCATION_STR_LEN);
        }
        if (locStr.length() > LOCATION_ID_STR_LEN) {
            // The cut keeps LOCATION_ID_STR_LEN - 1 characters, so a 70-character id becomes 63
            // characters, not 64.
            locStr = locStr.substring(0, LOCATION_ID_STR_LEN - 1);
        }

        ZoneId zoneId = null;
        if (similarDesc != null) {
            zoneId = similarDesc.getLocationId().getZoneId()
                    .orElse(null);
        }

        LocationID location = new LocationID(new LocationID(locStr, zoneId));

        // Create a list for exceptions
        List<Exception> exceptionList = new ArrayList<>();

        // Parameter
        Parameter parameter = null;
        String param = dssPathname.cPart().replace('.', '_').replace(';', '_');
        // The sub-parameter after the first dash is cut the same way as the sub-location. The
        // check also requires a dash, because indexOf returns -1 without one and would skew the
        // length test.
        if ((param.length() - param.indexOf("-")) > SUB_PARAMETER_STR_LEN && param.contains("-")) {
            param = param.substring(0, param.indexOf("-") + SUB_PARAMETER_STR_LEN);
        }

        // A "--" in the C part separates the parameter name from an encoded parameter type and
        // duration, as in "Flow--Ave-1Hour". Only the text before it names the parameter.
        int index = param.indexOf("--");
        try {
            if (index > 0) {
                parameter = new Parameter(param.substring(0, index));
            } else {
                parameter = new Parameter(param);
            }
        } catch (DataSetIllegalArgumentException e) {
            // When the parameter cannot be built, a similar description supplies it. Without one,
            // the failure is recorded and reported together with the others at the end.
            if (similarDesc != null) {
                parameter = similarDesc.getParameter();
            } else {
                String excep = " DSS Parameter: \"" + param
                        + "\" is not recognized\" in C-Part.";
                exceptionList.add(new DataSetIllegalArgumentException(excep));
            }
        }

        // Parameter Type
        ParameterType paramType = null;

        // Interval
        Interval interval = null;
        try {
            // Any E part starting with "IR-" maps to the one pure irregular interval, whatever its
            // block size.
            if (dssPathname.ePart().startsWith("IR-")) {
                interval = IntervalFactory.irregular();
            } else {
                Interval defaultInterval = getIntervalFromDssInterval(dssPathname.ePart());

                boolean similarDescIsIrregular;
                if (similarDesc != null) {
                    similarDescIsIrregular = similarDesc.getInterval().isIrregular();
                } else {
                    similarDescIsIrregular = false;
                }
                // Providing a similar descriptor helps us choose either a pure irregular, or a pseudo regular
                interval = IntervalFactory.findAny(IntervalFactory.equalsName(defaultInterval.getInterval())
                                .and(i -> i.isIrregular() == similarDescIsIrregular))
                        .orElse(defaultInterval);
            }
        } catch (DataSetIllegalArgumentException e) {
            String excep = " DSS Interval \"" + dssPathname.ePart()
                    + "\" is not recognized in the DSS E-Part!";
            exceptionList.add(new DataSetIllegalArgumentException(excep));
        }

        // Version
        String verStr = dssPathname.fPart().replace('.', '_').replace(';', '_');
        if (verStr.length() > VERSION_STR_LEN) {
            verStr = verStr.substring(0, VERSION_STR_LEN);
        }
        Version version = new Version(verStr);

        // Use the C-part to find Duration and ParameterType
        Duration duration = null;
        String tmp = null;
        try {
            // index is reassigned here. From this point param holds only the text after "--", and
            // then only the type. Any text after the next dash is kept in tmp as the duration
            // name.
            if ((index = param.indexOf("--")) > 0) {
                param = param.substring(index + 2);
                if ((index = param.indexOf("-")) > 0) {
                    tmp = param.substring(index + 1);
                    paramType = ParameterType.from(param.substring(0, index));
                } else {
                    paramType = ParameterType.from(param);
                }
            }
            // An explicit dssType always overrides a type decoded from the C part. If
            // getParameterType does not recognise it, paramType becomes null, even if the C part
            // had a valid type.
            if (dssType != null) {
                paramType = getParameterType(dssType);
            }
        } catch (DataSetIllegalArgumentException e) {
            // Caught later
        }

        // Retrieving the ParameterType
        if (paramType == null) {
            if (similarDesc != null) {
                paramType = similarDesc.getParameterType();
            } else if (dssType == null) {
                exceptionList
                        .add(new DataSetIllegalArgumentException(" DSS data type could not be determined."));
            } else if (dssType.trim().length() == 0) {
                exceptionList.add(new DataSetIllegalArgumentException(" DSS data type was not set."));
            } else {
                String excep = " DSS data type: \"" + dssType + "\" is not recognized";
                exceptionList.add(new DataSetIllegalArgumentException(excep));
            }
        }

        // Retrieving the Duration
        if (tmp != null) {
            Optional<Duration> find = DurationFactory.findAny(DurationFactory.equalsName(tmp));
            if (find.isPresent()) {
                duration = find.get();
            } else {
                String excep = " Duration: \"" + tmp
                        + "\" is not recognized\" as encoded in C-Part.";
                exceptionList.add(new DataSetIllegalArgumentException(excep));
            }
        } else if (paramType != null && paramType.getParameterType().equals("Inst")) {
            duration = DurationFactory.noDuration();
        } else if (interval != null) {
            // When nothing else gives a duration, it is taken from the interval name with any '~'
            // pseudo-regular prefix removed. For example, "~1Hour" is looked up as "1Hour".
            String durationStr = interval.getInterval().replace("~", "");
            Optional<Duration> find = DurationFactory.findAny(DurationFactory.equalsName(durationStr));
            if (find.isPresent()) {
                duration = find.get();
            } else {
                String excep = " Duration: \"" + durationStr
                        + "\" is not recognized\" as encoded in C-Part.";
                exceptionList.add(new DataSetIllegalArgumentException(excep));
            }
        } else {
            exceptionList.add(new DataSetIllegalArgumentException(" Duration could not be determined."));
        }

        // Try to disambiguate from similar description
        if (similarDesc != null && paramType != null) {
            String duraTest = similarDesc.getDuration().toString();
            if ((duraTest.equals("0") && paramType.toString().equals("Inst"))
                    || (!duraTest.equals("0") && !paramType.toString().equals("Inst"))) {
                try {
                    duration = DurationFactory.findAny(DurationFactory.equalsName(duraTest))
                            .orElseThrow(() -> new DataSetIllegalArgumentException("No duration found matching: " + duraTest));
                } catch (DataSetIllegalArgumentException e) {
                    exceptionList.add(e);
                }
            }
        }

        TimeSeriesIdentifier newDescription = null;
        try {
            if (similarDesc == null) {
                newDescription = TimeSeriesIdentifierFactory.from(location, parameter, paramType, interval, duration,
                        version);
            } else {
                // The office id and interval offset cannot come from a DSS pathname, so they are
                // copied from the similar description.
                IntervalOffset intervalOffset = similarDesc.getIntervalOffset();
                OfficeId officeId = similarDesc.getOfficeId()
                        .orElse(null);
                newDescription = TimeSeriesIdentifierFactory.from(officeId, location, parameter, paramType, interval,
                        duration, version, intervalOffset);
            }
        } catch (DataSetIllegalArgumentException e) {
            String excep = "Resulting " + e.getMessage();
            exceptionList.add(new DataSetIllegalArgumentException(excep));
        }

        // Every problem found above is gathered and thrown as one exception, headed by a message
        // naming the pathname. A caller therefore sees all failures at once, not just the first.
        if (!exceptionList.isEmpty()) {
            String excep = "Unable to describe time series using DSS Pathame:\n\"" + dssPath;
            exceptionList.add(0, new DataSetIllegalArgumentException(excep));
            throw new DataSetIllegalArgumentException(exceptionList);
        }

        return newDescription;
    }

    /**
     * Checks to see that two descriptions refer to the same base data set.
     *
     * @param desc1 The description being tested
     * @param desc2 The "true" description that description1 is being tested
     * against.
     *
     * @return A string builder with information.
     */
    public static StringBuilder getDescriptionDifferences(TimeSeriesIdentifier desc1,
            TimeSeriesIdentifier desc2) {
        return getDescriptionDifferences(desc1, null, null, desc2, null, null);
    }

    /**
     * Checks to see that two descriptions refer to the same base data set.
     *
     * @param desc1 The description being tested
     * @param desc1DssType The dss data type 1
     * @param desc2 The "true" description that description1 is being tested
     * against.
     *
     * @return A string builder with information.
     */
    public static StringBuilder getDescriptionDifferences(TimeSeriesIdentifier desc1, String desc1DssType,
            TimeSeriesIdentifier desc2) {
        return getDescriptionDifferences(desc1, null, desc1DssType, desc2, null, null);
    }

    /**
     * Checks to see that two descriptions refer to the same base data set.
     *
     * @param desc1 The description being tested
     * @param desc2 The "true" description that description1 is being tested
     * against.
     * @param desc2DssType The dss data type 2
     *
     * @return A string builder with information.
     */
    public static StringBuilder getDescriptionDifferences(TimeSeriesIdentifier desc1,
            TimeSeriesIdentifier desc2, String desc2DssType) {
        return getDescriptionDifferences(desc1, null, null, desc2, null, desc2DssType);
    }

    /**
     * Checks to see that two descriptions refer to the same base data set.
     *
     * @param desc1 The description being tested
     * @param pathname1 The first path name
     * @param desc1DssType The dss data type 1
     * @param desc2 The "true" description that description1 is being tested
     * against.
     *
     * @return A string builder with information.
     */
    public static StringBuilder getDescriptionDifferences(TimeSeriesIdentifier desc1, String pathname1,
            String desc1DssType, TimeSeriesIdentifier desc2) {
        return getDescriptionDifferences(desc1, pathname1, desc1DssType, desc2, null, null);
    }

    /**
     * Checks to see that two descriptions refer to the same base data set.
     *
     * @param desc1 The description being tested
     * @param desc2 The "true" description that description1 is being tested
     * against.
     * @param pathname2 The second path name
     * @param desc2DssType The dss data type 2
     *
     * @return A string builder with information.
     */
    public static StringBuilder getDescriptionDifferences(TimeSeriesIdentifier desc1,
            TimeSeriesIdentifier desc2, String pathname2, String desc2DssType) {
        return getDescriptionDifferences(desc1, null, null, desc2, pathname2, desc2DssType);
    }

    /**
     * Checks to see that two descriptions refer to the same base data set.
     *
     * @param desc1 The description being tested
     * @param pathname1 The first path name, used to label the interval
     * @param dssType1 The first DSS Type, used as a label
     * @param desc2 The "true" description that description1 is being tested
     * against.
     * @param pathname2 The second path name, used to label the interval
     * @param dssType2 The second DSS Type, used as a label
     *
     * @return A string builder with information, or null if both describe the same data.
     */
    public static StringBuilder getDescriptionDifferences(TimeSeriesIdentifier desc1, String pathname1,
            String dssType1, TimeSeriesIdentifier desc2, String pathname2,
            String dssType2) {
        String notEquals = " != ";
        String dssIntervalLab1;
        if (pathname1 == null) {
            dssIntervalLab1 = "";
        } else {
            // Pathnames and DSS types are used only as labels in brackets, so a null simply drops
            // the label.
            DSSPathname pn = new DSSPathname(pathname1);
            dssIntervalLab1 = "(" + pn.ePart() + ")";
        }
        String dssIntervalLab2;
        if (pathname2 == null) {
            dssIntervalLab2 = "";
        } else {
            DSSPathname pn = new DSSPathname(pathname2);
            dssIntervalLab2 = "(" + pn.ePart() + ")";
        }

        String dssTypeLab1;
        if (dssType1 == null) {
            dssTypeLab1 = "";
        } else {
            dssTypeLab1 = "(" + dssType1 + ")";
        }
        String dssTypeLab2;
        if (dssType2 == null) {
            dssTypeLab2 = "";
        } else {
            dssTypeLab2 = "(" + dssType2 + ")";
        }
        StringBuilder sb = null;
        // Returns null when the two describe the same data. Otherwise it returns one line for each
        // field that differs, among parameter, type, interval, duration and offset. It can be
        // empty if describesSameDataAs finds a difference in a field not checked here.
        if (!desc1.describesSameDataAs(desc2)) {
            sb = new StringBuilder();
            if (!desc1.getParameter().getBaseParameter().equals(desc2.getParameter().getBaseParameter())) {
                sb.append("\n   Parameters not equal: ").append(desc1.getParameter().getBaseParameter())
                        .append(notEquals).append(desc2.getParameter().getBaseParameter());
            }
            if (!desc1.getParameterType().equals(desc2.getParameterType())) {
                sb.append("\n   Parameter types not equal: ")
                        .append(desc1.getParameterType().toString()).append(dssTypeLab1)
                        .append(notEquals)
                        .append(desc2.getParameterType().toString()).append(dssTypeLab2);
            }
            if (!desc1.getInterval().equals(desc2.getInterval())) {
                sb.append("\n   Intervals not equal: ")
                        .append(desc1.getInterval().toString()).append(dssIntervalLab1).append(notEquals)
                        .append(desc2.getInterval().toString())
                        .append(dssIntervalLab2);
            }
            if (!desc1.getDuration().equals(desc2.getDuration())) {
                sb.append("\n   Durations not equal: ").append(desc1.getDuration().toString())
                        .append(notEquals).append(desc2.getDuration().toString());
            }
            if (!desc1.getIntervalOffset().equals(desc2.getIntervalOffset())) {
                sb.append("\n   Interval Offsets not equal: ").append(desc1.getIntervalOffset().toString())
                        .append(notEquals).append(desc2.getIntervalOffset().toString());
            }
        }

        return sb;
    }

}
