/*
 * Holds the options that decide whether a data item's time span is kept: a date window whose ends
 * may be absolute or RelativeDate values, a rule for testing a span against that window, and an
 * optional exact-duration test. checkDateAndDurationFilters runs checkDateFilters and then
 * checkDurationFilter, and each check passes everything while its enable flag is off. Setters mark
 * the object modified only on a real change. loadSettings and saveSettings persist the options in
 * a java.util.prefs node; loading reads either a nested timeFilterOptions child or older flat
 * keys, but saving always writes the nested form.
 */
package hec.metvue.util.ioconstraints;

import hec.metvue.client.interfaces.IDateTimeHelper;
import hec.metvue.util.util.DateCloner;
import hec.metvue.util.util.RelativeDate;
import hec.metvue.util.util.TimeStep;

import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Container for options used in time filtering of visible data. <b>WARNING!</b>
 * Does not do timezone conversions; it is up to the client of this object to
 * ensure that it is working in the same time as the time filters.
 *
 */
public class TimeFilterOptions {

    /**
     * Preference keys. The four *DATEMS keys and the IS*RELATIVE flags belong to the older date
     * format; STARTDATE and ENDDATE hold the current one.
     */
    private static final String RELATIVEBEGDATEMS = "relativebegdate";
    private static final String RELATIVEENDDATEMS = "relativeenddate";
    private static final String ABSOLUTEBEGDATEMS = "absolutebegdate";
    private static final String ABSOLUTEENDDATEMS = "absoluteenddate";
    private static final String TIMEFILTEROPTIONS = "timeFilterOptions";
    private static final String ENABLETIMEFILTERING = "enabletimefiltering";
    private static final String ENABLEDURATIONFILTERING = "enabledurationfiltering";
    private static final String DURATIONINTERVAL = "durationinterval";
    private static final String FILEDURATIONOPTION = "filedurationoption";
    private static final String DURATIONAMOUNT = "durationamount";
    private static final String ISBEGDATERELATIVE = "isbegdaterelative";
    private static final String ISENDDATERELATIVE = "isenddaterelative";
    private static final String STARTDATE = "startdate";
    private static final String ENDDATE = "enddate";
    private static final String TIMESPANFILTERINGTYPE = "timespanfilteringtype";
    private static final String TIME_ZONE = "timezone";

    //time filter type
    public static enum TimeSpanFilteringType {

        /**
         * Used by checkDateFilters. StartTime tests only the span's start against the window,
         * Union accepts any overlap with the window, and Intersection requires the whole span to
         * lie inside it.
         */
        StartTime, Union, Intersection
    }

    /**
     * Not copied by the copy constructor, so a copy starts unmodified.
     */
    private boolean _isModified;

    private boolean enableDurationFiltering = false;
    private IDateTimeHelper.DURATIONCHOICES durationInterval = IDateTimeHelper.DURATIONCHOICES.Hours;
    private int durationAmount = 1;
    private boolean enableTimeFiltering = false;
    private TimeSpanFilteringType timeSpanFilteringType = TimeSpanFilteringType.StartTime;
    /**
     * Both ends default to the time of construction, so an object that has not been loaded has a
     * zero-length window.
     */
    private Date startDate = new Date();
    private Date endDate = new Date();

    /**
     * Creates a new instance of TimeFilterOptions
     */
    public TimeFilterOptions() {

    }

    /**
     * Copies every option except the dirty flag; the dates are passed through DateCloner instead
     * of being assigned.
     */
    public TimeFilterOptions(TimeFilterOptions other) {
        this.enableTimeFiltering = other.enableTimeFiltering;
        this.startDate = DateCloner.cloneDate(other.startDate);
        this.endDate = DateCloner.cloneDate(other.endDate);
        this.enableDurationFiltering = other.enableDurationFiltering;
        this.durationInterval = other.durationInterval;
        this.durationAmount = other.durationAmount;
        this.timeSpanFilteringType = other.timeSpanFilteringType;
    }

    /**
     * @return the begDate
     */
    public Date getBegDate() {
        // Builds a plain Date from the stored value's getTime, so callers cannot alter the stored
        // date and the result is never a RelativeDate. Use isBegDateRelative to learn the stored
        // kind.
        return new Date(startDate.getTime());
    }

    /**
     * @return the endDate
     */
    public Date getEndDate() {
        return new Date(endDate.getTime());
    }

    /**
     * @return whether time filtering is enabled
     */
    public boolean isEnableTimeFiltering() {
        return enableTimeFiltering;
    }

    /**
     * @param enableTimeFiltering whether time filtering is enabled
     */
    public void setEnableTimeFiltering(boolean enableTimeFiltering) {
        // This setter and the others below mark the object modified only when the new value
        // differs from the stored one.
        if (this.enableTimeFiltering != enableTimeFiltering) {
            this.enableTimeFiltering = enableTimeFiltering;
            setModified(true);
        }
    }

    /**
     * @return the timeSpanFilteringType
     */
    public TimeSpanFilteringType getTimeSpanFilteringType() {
        return timeSpanFilteringType;
    }

    /**
     * @param timeSpanFilteringType the timeSpanFilteringType to set
     */
    public void setTimeSpanFilteringType(TimeSpanFilteringType timeSpanFilteringType) {
        if (this.timeSpanFilteringType != timeSpanFilteringType) {
            this.timeSpanFilteringType = timeSpanFilteringType;
            setModified(true);
        }
    }

    /**
     * @param begDate the begDate to set
     */
    public void setStartDate(Date begDate) {
        // A null argument is ignored. This keeps startDate non-null for the getters and checks
        // that call getTime on it.
        if (begDate == null) {
            return;
        }
        if (this.startDate == null || !this.startDate.equals(begDate)) {
            this.startDate = DateCloner.cloneDate(begDate);
            setModified(true);
        }
    }

    /**
     * @param endDate the endDate to set
     */
    public void setEndDate(Date endDate) {
        if (endDate == null) {
            return;
        }

        if (this.endDate == null || !this.endDate.equals(endDate)) {
            this.endDate = DateCloner.cloneDate(endDate);
            setModified(true);
        }
    }

    /**
     * @return the durationInterval
     */
    public IDateTimeHelper.DURATIONCHOICES getDurationInterval() {
        return durationInterval;
    }

    /**
     * @param durationInterval the durationInterval to set
     */
    public void setDurationInterval(IDateTimeHelper.DURATIONCHOICES durationInterval) {
        if (this.durationInterval != durationInterval) {
            this.durationInterval = durationInterval;
            setModified(true);
        }
    }

    /**
     * @return the enableDurationFiltering
     */
    public boolean isEnableDurationFiltering() {
        return enableDurationFiltering;
    }

    /**
     * @param enableDurationFiltering the enableDurationFiltering to set
     */
    public void setEnableDurationFiltering(boolean enableDurationFiltering) {
        if (this.enableDurationFiltering != enableDurationFiltering) {
            this.enableDurationFiltering = enableDurationFiltering;
            setModified(true);
        }
    }

    /**
     * @return the durationAmount
     */
    public int getDurationAmount() {
        return durationAmount;
    }

    /**
     * @param durationAmount the durationAmount to set
     */
    public void setDurationAmount(int durationAmount) {
        if (this.durationAmount != durationAmount) {
            this.durationAmount = durationAmount;
            setModified(true);
        }
    }

    public boolean isBegDateRelative() {
        // The same instanceof test decides whether saveSettings writes the start date as relative
        // text or as milliseconds.
        return startDate instanceof RelativeDate;
    }

    public boolean isEndDateRelative() {
        return endDate instanceof RelativeDate;
    }

    public long getFilterTimespanLength() {
        // Window length in milliseconds, end minus start. For example, a start of 1000 and an end
        // of 4000 give 3000, and an end before the start gives a negative value.
        return getEndDate().getTime() - getBegDate().getTime();
    }

    public static void clearNodes(Preferences node) {
        try {
            // A nested child is removed as a whole, leaving any flat keys in the parent untouched.
            // Otherwise, or if the existence check fails, the flat legacy keys are removed one by
            // one; that list does not include the STARTDATE, ENDDATE or TIME_ZONE keys.
            if (node.nodeExists(TIMEFILTEROPTIONS)) {
                // nested settings node
                node.node(TIMEFILTEROPTIONS).removeNode();
            } else {
                // flat legacy settings
                node.remove(ENABLETIMEFILTERING);
                node.remove(ABSOLUTEBEGDATEMS);
                node.remove(ABSOLUTEENDDATEMS);
                node.remove(RELATIVEBEGDATEMS);
                node.remove(RELATIVEENDDATEMS);
                node.remove(ISBEGDATERELATIVE);
                node.remove(ISENDDATERELATIVE);

                node.remove(ENABLEDURATIONFILTERING);
                node.remove(DURATIONINTERVAL);
                node.remove(FILEDURATIONOPTION);
                node.remove(DURATIONAMOUNT);
                node.remove(TIMESPANFILTERINGTYPE);
            }
        } catch (BackingStoreException ex) {
            Logger.getLogger(TimeFilterOptions.class.getName()).log(Level.WARNING, "Unable to update node for version.", ex);
            // fall back to clearing the flat legacy settings
            node.remove(ENABLETIMEFILTERING);
            node.remove(ABSOLUTEBEGDATEMS);
            node.remove(ABSOLUTEENDDATEMS);
            node.remove(RELATIVEBEGDATEMS);
            node.remove(RELATIVEENDDATEMS);
            node.remove(ISBEGDATERELATIVE);
            node.remove(ISENDDATERELATIVE);

            node.remove(ENABLEDURATIONFILTERING);
            node.remove(DURATIONINTERVAL);
            node.remove(FILEDURATIONOPTION);
            node.remove(DURATIONAMOUNT);
            node.remove(TIMESPANFILTERINGTYPE);
        }
    }

    public void loadSettings(Preferences node) {

        try {
            // Reads the nested child when present. Otherwise, or after a BackingStoreException,
            // the given node is read as flat legacy settings.
            if (node.nodeExists(TIMEFILTEROPTIONS)) {
                // nested settings node
                node = node.node(TIMEFILTEROPTIONS);
            }
        } catch (BackingStoreException ex) {
            Logger.getLogger(TimeFilterOptions.class.getName()).log(Level.WARNING, "Unable to update node for version.", ex);
            // fall back to loading the flat legacy settings
        }
        // Missing keys fall back to the current field values.
        enableTimeFiltering = node.getBoolean(ENABLETIMEFILTERING, enableTimeFiltering);

        // No method here writes TIME_ZONE, so unless the node was written elsewhere, relative
        // dates are built in GMT.
        TimeZone tz = TimeZone.getTimeZone(node.get(TIME_ZONE, "GMT"));
        parseDates(node, tz);

        enableDurationFiltering = node.getBoolean(ENABLEDURATIONFILTERING, enableDurationFiltering);
        // Enum names are parsed with valueOf outside any try, so an unknown stored name throws
        // IllegalArgumentException out of loadSettings.
        durationInterval = IDateTimeHelper.DURATIONCHOICES.valueOf(node.get(DURATIONINTERVAL, durationInterval.toString()));
        durationAmount = node.getInt(DURATIONAMOUNT, durationAmount);
        timeSpanFilteringType = TimeSpanFilteringType.valueOf(node.get(TIMESPANFILTERINGTYPE, timeSpanFilteringType.toString()));

        // Fields are assigned directly while loading, and the flag is then cleared so a freshly
        // loaded object reads as unmodified.
        setModified(false);
    }

    /**
     * Chooses the date format by which keys exist. The STARTDATE/ENDDATE form is read only when
     * all four legacy millisecond keys are absent, which holds after saveSettings because it
     * deletes them when writing the current form.
     */
    private void parseDates(Preferences node, TimeZone tz) {
        // Parse dates under both the old way and new way
        if (node.get(RELATIVEBEGDATEMS, null) == null && node.get(RELATIVEENDDATEMS, null) == null
                && node.get(ABSOLUTEBEGDATEMS, null) == null && node.get(ABSOLUTEENDDATEMS, null) == null) {
            String startDateString = node.get(STARTDATE, null);
            if (startDateString != null && !startDateString.isEmpty()) {
                try {
                    // A value that parses as a long is taken as absolute milliseconds since the
                    // epoch; for example, 3600000 gives one hour after the epoch. Any other text
                    // goes to RelativeDate, matching the getOffsetAndIntervalString form that
                    // saveSettings writes. A missing or empty value keeps the current date.
                    startDate = new Date(Long.parseLong(startDateString));
                } catch (NumberFormatException ex) {
                    startDate = new RelativeDate(startDateString, tz);
                }
            }
            String endDateString = node.get(ENDDATE, null);
            if (endDateString != null && !endDateString.isEmpty()) {
                try {
                    endDate = new Date(Long.parseLong(endDateString));
                } catch (NumberFormatException ex) {
                    endDate = new RelativeDate(endDateString, tz);
                }
            }
        } else {
            // Don't bother with rebuilding the time zone if not a relative date
            if (node.getBoolean(ISBEGDATERELATIVE, startDate instanceof RelativeDate)) {
                // Legacy relative form: the stored milliseconds become the offset TimeStep, with a
                // default TimeStep as the second argument. A missing offset key reads as 0, and
                // non-numeric text throws NumberFormatException. The relative flag defaults to the
                // current start date's kind.
                TimeStep timeStep = new TimeStep();
                timeStep.setTimeStep(Long.parseLong(node.get(RELATIVEBEGDATEMS, "0")));
                startDate = new RelativeDate(timeStep, new TimeStep(), tz);
            } else {
                // Legacy absolute form: milliseconds since the epoch, defaulting to the current
                // start time when the key is missing.
                startDate = new Date(node.getLong(ABSOLUTEBEGDATEMS, startDate.getTime()));
            }

            // The end date follows the same rules as the start date above, defaults included.
            if (node.getBoolean(ISENDDATERELATIVE, endDate instanceof RelativeDate)) {
                TimeStep timeStep = new TimeStep();
                timeStep.setTimeStep(Long.parseLong(node.get(RELATIVEENDDATEMS, "0")));
                endDate = new RelativeDate(timeStep, new TimeStep(), tz);
            } else {
                endDate = new Date(node.getLong(ABSOLUTEENDDATEMS, endDate.getTime()));
            }
        }
    }

    public void saveSettings(Preferences node) {
        // node() creates the child if needed, so every save uses the nested layout.
        node = node.node(TIMEFILTEROPTIONS);
        node.putBoolean(ENABLETIMEFILTERING, enableTimeFiltering);
        // Both dates are written under STARTDATE and ENDDATE. The legacy keys are removed so that
        // a reload does not take the legacy path, which ignores STARTDATE and ENDDATE.
        node.remove(RELATIVEBEGDATEMS);
        node.remove(RELATIVEENDDATEMS);
        node.remove(ABSOLUTEBEGDATEMS);
        node.remove(ABSOLUTEENDDATEMS);
        // Relative dates are written as their offset-and-interval text and absolute dates as
        // decimal milliseconds; parseDates tells the two forms apart by trying Long.parseLong.
        if (startDate instanceof RelativeDate) {
            node.put(STARTDATE, ((RelativeDate) startDate).getOffsetAndIntervalString());
        } else {
            node.put(STARTDATE, String.valueOf(startDate.getTime()));
        }

        if (endDate instanceof RelativeDate) {
            node.put(ENDDATE, ((RelativeDate) endDate).getOffsetAndIntervalString());
        } else {
            node.put(ENDDATE, String.valueOf(endDate.getTime()));
        }

        node.putBoolean(ENABLEDURATIONFILTERING, enableDurationFiltering);
        node.put(DURATIONINTERVAL, durationInterval.toString());
        node.putInt(DURATIONAMOUNT, durationAmount);
        node.put(TIMESPANFILTERINGTYPE, timeSpanFilteringType.toString());

        setModified(false);
    }

    public boolean checkDateFilters(Date begTime, Date endTime) {
        boolean passesDateFilters = true;

        // With filtering enabled, a null begin or end fails, bounds are inclusive, and the window
        // ends are read through getBegDate and getEndDate. For a window of 10..20 and a span of
        // 5..12, StartTime fails (5 < 10), Union passes (5 <= 20 and 12 >= 10) and Intersection
        // fails (5 < 10).
        if (enableTimeFiltering) {

            if (begTime == null || endTime == null) {
                passesDateFilters = false;
            } else if (timeSpanFilteringType == TimeSpanFilteringType.StartTime) {
                passesDateFilters = begTime.getTime() >= getBegDate().getTime()
                        && begTime.getTime() <= getEndDate().getTime();


            } else if (timeSpanFilteringType == TimeSpanFilteringType.Union) {

                passesDateFilters = begTime.getTime() <= getEndDate().getTime()
                        && endTime.getTime() >= getBegDate().getTime();

            } else if (timeSpanFilteringType == TimeSpanFilteringType.Intersection) {
                passesDateFilters = begTime.getTime() >= getBegDate().getTime()
                        && endTime.getTime() <= getEndDate().getTime();

            }

        }
        // else all dates pass

        return passesDateFilters;
    }

    public boolean checkDurationFilter(Date begTime, Date endTime) {
        if (!enableDurationFiltering) {
            // duration filtering disabled, everything passes
            return true;
        }

        // With a zero duration, a span passes when the end is null or equals the begin, and fails
        // when only the begin is null. With a nonzero duration, both times must be non-null and
        // the difference in whole seconds, truncated by integer division, must equal it. For one
        // hour (3600), a span of 3600500 ms passes and one of 3599000 ms fails.
        long duration = getDurationAsLong();
        // a zero duration accepts instantaneous or open-ended times; otherwise the span in seconds must match
        return (begTime != null && endTime != null || duration == 0)
                && (endTime == null || endTime.equals(begTime) || duration != 0)
                && (begTime == null || endTime == null || (endTime.getTime() - begTime.getTime()) / 1000L == duration);
    }

    public long getDurationAsLong() {
        // Days multiplies by 24, 60 and 60, Hours by 60 and 60, Minutes by 60, and Milliseconds
        // divides by 1000 with truncation; any other choice keeps the amount unchanged. For
        // example, 2 Days gives 2*24*60*60 = 172800, and 1500 Milliseconds gives 1.
        long duration = durationAmount;
        // cases fall through to convert the amount to seconds
        switch (durationInterval) {
            case Days:
                duration *= 24;
            case Hours:
                duration *= 60;
            case Minutes:
                duration *= 60;
                break;

            case Milliseconds:
                duration /= 1000;
                break;
        }
        return duration;
    }

    /**
     * Tests whether the provided time span passes all duration & date filters
     *
     * @param start the start of the time span
     * @param end the end of the time span
     * @return true if both the date and duration filters pass
     */
    public boolean checkDateAndDurationFilters(Date start, Date end) {
        // The date check runs first and short-circuits, so the duration check only sees spans that
        // have passed it.
        return checkDateFilters(start, end) && checkDurationFilter(start, end);
    }

    private void setModified(boolean b) {
        this._isModified = b;
    }

    public boolean isModified() {
        // Reports only this object's own flag, which load and save clear.
        return _isModified;
    }

    public long getRelativeBegDateMs() {
        if (startDate instanceof RelativeDate) {
            // Returns the interval of the relative start offset, or 0 for an absolute start. A
            // relative offset can also be 0, so use isBegDateRelative, or getRelativeBegDateOffset
            // (which returns null for absolute dates), to tell the two cases apart.
            return ((RelativeDate) startDate).getOffset().getInterval();
        }
        return 0;
    }

    public TimeStep getRelativeBegDateOffset() {
        if (startDate instanceof RelativeDate) {
            return ((RelativeDate) startDate).getOffset();
        }
        return null;
    }

    public long getRelativeEndDateMs() {
        if (endDate instanceof RelativeDate) {
            // Same as the start-date variant, applied to the end date.
            return ((RelativeDate) endDate).getOffset().getInterval();
        }
        return 0;
    }

    public TimeStep getRelativeEndDateOffset() {
        if (endDate instanceof RelativeDate) {
            return ((RelativeDate) endDate).getOffset();
        }
        return null;
    }

}
