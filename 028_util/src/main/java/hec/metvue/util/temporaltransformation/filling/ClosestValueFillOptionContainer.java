/*
 * Builds the user message for a nearest-value fill: the option's display name, the source date
 * range and a time zone label. getFillMessage sets the caller's zone on both formatters on every
 * call. It then formats only the end of an instantaneous range, or both start and end.
 * formatEndDate is public and static, so its hour-24 end rendering can be reused with any
 * DateFormat.
 */
package hec.metvue.util.temporaltransformation.filling;

import hec.metvue.util.util.DateRange;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ClosestValueFillOptionContainer extends FillOptionContainer
{
    private final DateRange closestDateRange;
    /**
     * Starts use HH (hours 0-23) and ends use kk (hours 1-24), so the same midnight prints as 0000
     * at a start but as 2400 at an end.
     */
    private final SimpleDateFormat displayStartDateFormat = new SimpleDateFormat("ddMMMyyyy:HHmm");
    private final SimpleDateFormat displayEndDateFormat = new SimpleDateFormat("ddMMMyyyy:kkmm");

    public ClosestValueFillOptionContainer(DateRange closestDateRange)
    {
        super(FillOption.NEAREST);
        this.closestDateRange = closestDateRange;
    }

    @Override
    public String getFillMessage(TimeZone timeZone)
    {
        String dateRangeString;
        // The formatters are shared instance fields, so the zone must be set before any
        // formatting. formatEndDate also reads the zone back from the end formatter to build its
        // Calendar.
        displayEndDateFormat.setTimeZone(timeZone);
        displayStartDateFormat.setTimeZone(timeZone);
        if (closestDateRange.isInst())
        {
            dateRangeString = formatEndDate(displayEndDateFormat, closestDateRange.getEndDate());
        }
        else
        {
            dateRangeString = displayStartDateFormat.format(closestDateRange.getStartDate())
                    + " - " + formatEndDate(displayEndDateFormat, closestDateRange.getEndDate());
        }

        String timeZoneName = timeZone.getDisplayName();
        // Zones with ID GMT, UTC or GMT0 are all labelled GMT instead of their longer display
        // names.
        if ("GMT".equals(timeZone.getID())
                || "UTC".equals(timeZone.getID())
                || "GMT0".equals(timeZone.getID()))
        {
            timeZoneName = "GMT";
        }

        return getFillOption().getDisplayName() + " -> " + dateRangeString + " " + timeZoneName;
    }

    /**
     * Formats an end date with a "kk" format; an end in hour 0 is shown as hour 24 of the day
     * before.
     */
    public static String formatEndDate(DateFormat endDateFormat, Date endDate)
    {
        Calendar cal = Calendar.getInstance(endDateFormat.getTimeZone());
        cal.setTime(endDate);
        // Example: an end at 00:00 on the 5th is moved back to the 4th, which kk then prints as
        // the 4th at 2400.
        if (cal.get(Calendar.HOUR_OF_DAY) == 0)
        {
            cal.add(Calendar.DATE, -1);
        }
        return endDateFormat.format(cal.getTime());
    }
}
