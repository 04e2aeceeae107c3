package hec.metvue.metinterp.settings;

import hec.metvue.metinterp.MetInterpLogger;
import hec.metvue.metinterp.settings.io.ControlFileComment;
import hec.metvue.metinterp.settings.io.ControlFileEntry;
import hec.metvue.metinterp.settings.io.ControlFileLineProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import rma.util.RMAConst;

/**
 * Settings that affect how MetInterp will deal with "missing values".
 *
 */
public class MissingDataSettings {
    /**
     * Missing-value settings read from and written to control file entries. The allowed percentage
     * is always kept within 0 to 100.
     */
    static final String PERCENT_ALLOWABLE_MISSING = "PercentAllowableMissingData";
    static final String DEFAULT_VALUE = "DefaultValue";

    private double percentAllowableMissingData = 20;
    /**
     * Float.NaN widens to a double NaN. Missing values get NaN unless DefaultValue is set.
     */
    private double defaultValue = Float.NaN;

    public MissingDataSettings() {
        init();
    }

    /**
     * Copy constructor
     *
     * @param missingDataSettings missing data settings to copy
     */
    public MissingDataSettings(MissingDataSettings missingDataSettings) {
        // init runs first, then both fields are overwritten from the source.
        init();

        this.percentAllowableMissingData = missingDataSettings.percentAllowableMissingData;
        this.defaultValue = missingDataSettings.defaultValue;
    }

    /**
     * Sets default values
     */
    private void init() {
        percentAllowableMissingData = 20;
        defaultValue = Float.NaN;
    }

    /**
     * Reset settings and parse arguments within
     *
     * @param argumentList arguments to parse
     */
    public boolean parseArguments(List<ControlFileEntry> argumentList) {
        // Resetting first keeps values from an earlier parse from carrying over when an argument
        // is absent.
        init();
        boolean allowableMissingFound = false;
        boolean defaultValueFound = false;

        for (ControlFileEntry entry : argumentList) {
            // Argument names are compared with exact case.
            if (PERCENT_ALLOWABLE_MISSING.equals(entry.getArgumentName())) {
                if (allowableMissingFound) {
                    MetInterpSettings.duplicateArgumentWarning("percent allowable missing data");
                }
                allowableMissingFound = true;
                try {
                    // If parsing fails, the entry is not marked used and the field keeps its reset
                    // value.
                    percentAllowableMissingData = Double.parseDouble(entry.getArgumentValue());
                    entry.setIsUsed(true);
                } catch (NumberFormatException ex) {
                    entry.setErrorMessage("Unable to parse percent allowable missing data argument: " + entry.getArgumentValue());
                }
            } else if (DEFAULT_VALUE.equals(entry.getArgumentName())) {
                if (defaultValueFound) {
                    MetInterpSettings.duplicateArgumentWarning("default value");
                }
                defaultValueFound = true;
                try {
                    defaultValue = Double.parseDouble(entry.getArgumentValue());
                    entry.setIsUsed(true);
                } catch (NumberFormatException ex) {
                    entry.setErrorMessage("Unable to parse default value argument: " + entry.getArgumentValue());
                }
            }
        }

        if (!allowableMissingFound) {
            MetInterpLogger.log(MissingDataSettings.class.getName(), Level.WARNING, "No PercentAllowableMissingData argument found. Assuming no missing data allowed.");
        }
        if (!defaultValueFound) {
            MetInterpLogger.log(MissingDataSettings.class.getName(), Level.WARNING, "No DefaultValue argument found. Applying NaN to any missing values.");
        }
        // Clamping happens after all entries are read, so an out-of-range value is corrected once.
        // Parsing always returns true.
        boundPercentAllowableMissingData();

        return true;
    }

    /**
     * Get the most accurate strings that represent these settings
     *
     * @return the most accurate strings that represent these settings
     */
    List<ControlFileLineProvider> getArgumentsToWrite() {
        List<ControlFileLineProvider> retval = new ArrayList<>();

        retval.add(new ControlFileComment("Missing Data Settings"));
        retval.add(new ControlFileEntry(-1, "PercentAllowableMissingData", String.valueOf(percentAllowableMissingData)));
        // String.valueOf writes NaN as "NaN", which Double.parseDouble reads back, so the default
        // round-trips.
        retval.add(new ControlFileEntry(-1, "DefaultValue", String.valueOf(defaultValue)));

        return retval;
    }

    /**
     * @return a percentage of allowable missing data where the value is greater than or equal to 0 and less than or equal to 100
     */
    public double getPercentAllowableMissingData() {
        return percentAllowableMissingData;
    }

    /**
     * @param percentAllowableMissingData percentage of allowable missing data where the value is greater than or equal to 0 and less than or
     * equal to 100
     */
    public void setPercentAllowableMissingData(double percentAllowableMissingData) {
        this.percentAllowableMissingData = percentAllowableMissingData;
        // Setter input is clamped just like parsed input.
        this.boundPercentAllowableMissingData();
    }

    /**
     * Checks if the percentage of allowable missing data is between 0 and 100, then resets to acceptable values if needed.
     */
    private void boundPercentAllowableMissingData() {
        // A value that RMAConst.isValidValue rejects becomes 0 before the range checks.
        if (!RMAConst.isValidValue(percentAllowableMissingData)) {
            MetInterpLogger.log(MissingDataSettings.class.getName(), Level.WARNING, "Percent allowable data is " + percentAllowableMissingData + " which is invalid. Settings percent allowable data to 0%.");
            percentAllowableMissingData = 0;
        }

        if (percentAllowableMissingData < 0) {
            MetInterpLogger.log(MissingDataSettings.class.getName(), Level.WARNING, "Percent allowable data less than 0%. Settings percent allowable data to 0%.");
            percentAllowableMissingData = 0;
        }
        // Values above 100 are clamped to 100.
        if (percentAllowableMissingData > 100) {
            MetInterpLogger.log(MissingDataSettings.class.getName(), Level.WARNING, "Percent allowable data greater than 100%. Settings percent allowable data to 0%.");
            percentAllowableMissingData = 100;
        }
    }

    /**
     * @return the default value applied to missing data
     */
    public double getDefaultValue() {
        return defaultValue;
    }

    /**
     * @param defaultValue the default value applied to missing data
     */
    public void setDefaultValue(double defaultValue) {
        // The default value is stored as given, with no range check.
        this.defaultValue = defaultValue;
    }


}
