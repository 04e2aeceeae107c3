/*
 * Keeps, for each session and map panel, an HTML report of how forecast data were processed and a
 * flag saying whether gaps were filled. Both maps use the session name and map panel name joined
 * by an underscore as the key. Callers record a result with one of the add, setup or set methods
 * after MetInterp, Reader+ or the regularize-and-fill processor runs, then read it back with
 * wasDataFilled and getMissingDataReport. setupDataFillingMessages builds the fullest report: a
 * conversion or aggregation summary, the missing date ranges in GMT and in the request's display
 * zone, and an optional QPF trimming note. Each put replaces the earlier entry for its key.
 */
package hec.metvue.nb.clientsupport;

import hec.metvue.base.tin.spatialUtil.RegularizeAndFillTinData;
import hec.metvue.gui.griddataeditor.ReaderPlusComputeTask;
import hec.metvue.metinterp.settings.MetInterpSettings;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.temporaltransformation.filling.ClosestValueFillOptionContainer;
import hec.metvue.util.temporaltransformation.filling.FillOption;
import hec.metvue.util.temporaltransformation.filling.FilledDateRange;
import hec.metvue.util.temporaltransformation.filling.FillingDateRangeContainer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.jdom2.Document;

public class FillingMessageCreator
{

    /**
     * A run of HTML non-breaking space entities placed before each report line, so the indent
     * survives HTML rendering, which collapses ordinary spaces; lines for individual date ranges
     * use it twice.
     */
    private static final String TAB = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
    /**
     * Filled flag for each "session_mapPanel" key; wasDataFilled reads a missing key as false.
     */
    private final Map<String, Boolean> dataFillingApplied = new HashMap<>();

    /**
     * HTML report text under the same keys. getMissingDataReport returns it unchanged and returns
     * null for keys never set or since cleared.
     */
    private final Map<String, String> dataProcessingReportMessages = new HashMap<>();

    FillingMessageCreator()
    {

    }

    Boolean wasDataFilled(String sessionName, String mapPanelName)
    {
        return dataFillingApplied.getOrDefault(sessionName + "_" + mapPanelName, false);
    }

    void addFillingMessageForFailedMetInterp(String sessionName, String mapPanelName)
    {
        // A failed MetInterp run is always flagged as filled, because the whole time window is
        // filled.
        dataProcessingReportMessages.put(sessionName + "_" + mapPanelName, TAB + "MetInterp failed. Filling entire time window.");
        dataFillingApplied.put(sessionName + "_" + mapPanelName, true);
    }

    void addFillingMessagesForMetInterp(String sessionName, String mapPanelName, MetInterpSettings metInterpSettings)
    {
        dataProcessingReportMessages.put(sessionName + "_" + mapPanelName, TAB + "Data processed with MetInterp and cached in temporary directory. See MetVue log for details.");
        // The flag comes from the settings, not from this class.
        dataFillingApplied.put(sessionName + "_" + mapPanelName, metInterpSettings.wasDataFilled());
    }

    void addFillingMessagesForReaderPlus(String sessionName, String mapPanelName, ReaderPlusComputeTask computeTask)
    {
        // getMergingTask() must not return null here; a null log only leaves dataFilled false.
        String mergingLog = computeTask.getMergingTask().getLog();
        boolean dataFilled = false;
        if (mergingLog != null)
        {
            // data counts as filled only if a gap was filled after the gap filling step started
            int index = mergingLog.indexOf("Fill Temporal Gaps");
            // Example: a log with "Fill Temporal Gaps" followed later by "Filling temporal gap
            // with value" gives true. A log without the marker, or with the fill line only before
            // it, gives false.
            dataFilled = index != -1 && mergingLog.indexOf("Filling temporal gap with value", index + 1) != -1;
        }

        dataProcessingReportMessages.put(sessionName + "_" + mapPanelName, TAB + "Data processed with Reader+ and cached in temporary directory. See Reader+ log for details.");
        dataFillingApplied.put(sessionName + "_" + mapPanelName, dataFilled);
        
    }

    void setupDataFillingMessages(String sessionName, String mapPanelName, Document docRequest, RegularizeAndFillTinData processor, Long qpfTrimmingTime)
    {
        // Null when no summary applies (see setupInitialMessage).
        String initialMessage = setupInitialMessage(processor);

        TimeZone gmt = TimeZone.getTimeZone("GMT");
        TimeZone displayTimeZone = getDisplayTimeZone(docRequest, gmt);

        FillingDateRangeContainer rangeContainer = processor.getFilledDateRanges();

        // Computed from the first range before collapseAdjacentDateRanges runs. It is true only
        // when ranges exist and the first is not FillOption.MISSING, so an empty container sets
        // the flag back to false.
        dataFillingApplied.put(sessionName + "_" + mapPanelName, !rangeContainer.isEmpty() && !rangeContainer.first().getFillOption().equals(FillOption.MISSING));

        // With neither a summary nor missing ranges, nothing is stored and any earlier report for
        // this key stays. A QPF trimming time alone never produces a report.
        if (initialMessage != null || !rangeContainer.isEmpty())
        {
            // set up these date formats for GMT display
            DateFormat gmtStartDateFormat = new SimpleDateFormat("ddMMMyyyy:HHmm");
            gmtStartDateFormat.setTimeZone(gmt);
            // End dates use "kk" (hours 1-24) with formatEndDate, so an end at midnight prints as 2400 of the
            // previous day rather than 0000 of the next.
            DateFormat gmtEndDateFormat = new SimpleDateFormat("ddMMMyyyy:kkmm");
            gmtEndDateFormat.setTimeZone(gmt);
            // Also set up these for the display time
            DateFormat displayStartDateFormat = new SimpleDateFormat("ddMMMyyyy:HHmm");
            displayStartDateFormat.setTimeZone(displayTimeZone);
            DateFormat displayEndDateFormat = new SimpleDateFormat("ddMMMyyyy:kkmm");
            displayEndDateFormat.setTimeZone(displayTimeZone);

            // Merges touching ranges so each printed line covers one contiguous gap; this changes
            // the container the processor returned.
            rangeContainer.collapseAdjacentDateRanges();

            StringBuilder message = new StringBuilder();

            if (initialMessage != null)
            {
                message.append(TAB).append(initialMessage);
                // The break is added only when more text follows, so a summary on its own ends
                // without a trailing break.
                if (!rangeContainer.isEmpty() || qpfTrimmingTime != null)
                {
                    message.append("<br>");
                }
            }

            // Missing ranges are written before the trimming note.
            postMissingDataFillingMessages(rangeContainer, message, gmtStartDateFormat, gmtEndDateFormat, gmt, displayTimeZone, displayStartDateFormat, displayEndDateFormat);

            addDataTrimmingMessages(qpfTrimmingTime, message, gmtStartDateFormat, gmt, displayTimeZone, displayStartDateFormat);
            dataProcessingReportMessages.put(sessionName + "_" + mapPanelName, message.toString());
        }
    }

    private static TimeZone getDisplayTimeZone(Document docRequest, TimeZone gmt)
    {
        // The display zone is read from the time_zone attribute on the request's root element.
        String displayTimeZoneString = docRequest.getRootElement().getAttributeValue("time_zone");

        TimeZone displayTimeZone;
        if (displayTimeZoneString != null)
        {
            // TimeZone.getTimeZone falls back to GMT for an ID it does not recognize, so a bad
            // attribute value still produces GMT times.
            displayTimeZone = TimeZone.getTimeZone(displayTimeZoneString);
        }
        else // default to GMT
        {
            displayTimeZone = gmt;
        }
        return displayTimeZone;
    }

    private static String setupInitialMessage(RegularizeAndFillTinData processor)
    {
        String initialMessage = null;
        if (!processor.getDataObjects().isEmpty())
        {
            if (processor.getInterpolationReport() != null)
            {
                initialMessage = handleInterpolationMessaging(processor, initialMessage);
            }
            else
            {
                // Only the first data object's span is compared with the output step. Example:
                // 3,600,000 ms input and 900,000 ms output gives "disaggregated"; the reverse
                // gives "aggregated". Equal or negative spans leave the message null.
                long inputDuration = processor.getDataObjects().get(0).getTinTimespan().getTimeSpanInMs();
                long outputTimeStep = processor.getOutputTimestep();
                // A zero span is read as instantaneous input, so it is reported as a type
                // conversion.
                if (inputDuration == 0)
                {
                    initialMessage = "Data " + blueify("converted") + " from INST-VAL to PER-AVER";
                }
                else if (inputDuration > 0)
                {
                    if (inputDuration != outputTimeStep)
                    {

                        if (inputDuration > outputTimeStep)
                        {
                            // disaggregating
                            initialMessage = "Data disaggregated to finer time step";
                        }
                        else
                        {
                            initialMessage = "Data aggregated to coarser time step";
                        }
                    }
                }
            }
        }
        return initialMessage;
    }

    private static void addDataTrimmingMessages(Long qpfTrimmingTime, StringBuilder message, DateFormat gmtStartDateFormat, TimeZone gmt, TimeZone displayTimeZone, DateFormat displayStartDateFormat)
    {
        if (qpfTrimmingTime != null)
        {
            // The trimming time uses the start format (HHmm), so midnight prints as 0000.
            message.append(TAB).append("QPF trimmed for time steps later than ").append(gmtStartDateFormat.format(new Date(qpfTrimmingTime))).append(" GMT");
            // The display-zone copy is added only when the two offsets differ at that instant.
            if (gmt.getOffset(qpfTrimmingTime) != displayTimeZone.getOffset(qpfTrimmingTime))
            {
                message.append(" ("); // add display time
                message.append(displayStartDateFormat.format(new Date(qpfTrimmingTime)));
                message.append(" ");
                message.append(displayTimeZone.getDisplayName());
                message.append(")");
            }
            message.append("<br>");
        }
    }

    private static String blueify(String message)
    {
        return "<span style=\"color:blue;\">" + message + "</span>";
    }

    private static String redify(String message)
    {
        return "<span style=\"color:red;\">" + message + "</span>";
    }

    private static void postMissingDataFillingMessages(FillingDateRangeContainer rangeContainer, StringBuilder message, DateFormat gmtStartDateFormat, DateFormat gmtEndDateFormat, TimeZone gmt, TimeZone displayTimeZone, DateFormat displayStartDateFormat, DateFormat displayEndDateFormat)
    {
        if (!rangeContainer.isEmpty())
        {
            message.append(TAB).append("Input data ");
            message.append(redify("missing"));
            message.append(" for date ranges:<br>");
            for (FilledDateRange dateRange : rangeContainer)
            {
                Date startDate = dateRange.getStartDate();
                Date endDate = dateRange.getEndDate();
                // first for GMT:
                message.append(TAB).append(TAB);
                message.append(gmtStartDateFormat.format(startDate));
                message.append(" - ");
                message.append(ClosestValueFillOptionContainer.formatEndDate(gmtEndDateFormat, endDate));
                message.append(" GMT");

                // time zone used for the fill message
                TimeZone currentTimeZone = displayTimeZone;
                // Offsets are compared at the range start. When they match, the display-zone copy
                // is left out and the fill text below is built in GMT instead.
                if (gmt.getOffset(dateRange.getStartDate().getTime()) != displayTimeZone.getOffset(dateRange.getStartDate().getTime()))
                {
                    message.append(" ("); // add display time
                    message.append(displayStartDateFormat.format(startDate));
                    message.append(" - ");
                    message.append(ClosestValueFillOptionContainer.formatEndDate(displayEndDateFormat, endDate));
                    message.append(" ");
                    message.append(displayTimeZone.getDisplayName());
                    message.append(")");
                }
                else
                {
                    currentTimeZone = gmt;
                }
                // The range builds its own fill text in the chosen zone, and each "Filled" in it
                // is turned blue.
                message.append(" (").append(highlightFilledInMessage(dateRange.getFillMessage(currentTimeZone))).append(")");

                // if this is not the last date
                if (!rangeContainer.last().equals(dateRange))
                {
                    message.append("<br>");
                }
            }
        }
    }

    /*
    Highlights the word "Filled" in blue.
     */
    private static String highlightFilledInMessage(String message)
    {
        String targetWord = "Filled";
        String blueFilledHtml = blueify(targetWord);
        // String.replace is case-sensitive and replaces every occurrence, so each "Filled" is
        // wrapped and "filled" is left alone.
        return message.replace(targetWord, blueFilledHtml);
    }

    /**
     * Joins one phrase for each report flag, in a fixed order: offset, disaggregation,
     * INST-to-PER, PER-to-INST. Only the first phrase is capitalized. Example: offset and
     * disaggregation both set gives "Data offset corrected, data disaggregated to finer time
     * step". With no flag set, the passed value is returned unchanged.
     */
    private static String handleInterpolationMessaging(RegularizeAndFillTinData processor, String initialMessage)
    {
        if (processor.getInterpolationReport().isWasOffsetCorrected())
        {
            initialMessage = "Data offset corrected";
        }

        if (processor.getInterpolationReport().isWasDataDisaggregated())
        {
            if (initialMessage != null)
            {
                initialMessage += ", data disaggregated to finer time step";
            }
            else
            {
                initialMessage = "Data disaggregated to finer time step";
            }
        }

        if (processor.getInterpolationReport().isWasDataConvertedFromInstToPer())
        {
            if (initialMessage != null)
            {
                initialMessage += (", data type " + blueify("converted") + " from INST-VAL to PER-AVER");
            }
            else
            {
                initialMessage = ("Data type " + blueify("converted") + " from INST-VAL to PER-AVER");
            }
        }
        if (processor.getInterpolationReport().isWasDataConvertedFromPerToInst())
        {
            if (initialMessage != null)
            {
                initialMessage += (", data type " + blueify("converted") + " from PER-AVER to INST-VAL");
            }
            else
            {
                initialMessage = ("Data type " + blueify("converted") + " from PER-AVER to INST-VAL");
            }
        }
        return initialMessage;
    }

    String getMissingDataReport(String session, String mapPanel)
    {
        return dataProcessingReportMessages.get(session + "_" + mapPanel);
    }

    void resetDataFillingAppliedFlag(String sessionName, String mapPanelName)
    {
        // Stores an explicit false. The report text is untouched; the two maps are reset
        // separately.
        dataFillingApplied.put(sessionName + "_" + mapPanelName, false);
    }

    void clearMessages(String sessionName, String mapPanelName)
    {
        // Removes only the report; the filled flag keeps its value.
        dataProcessingReportMessages.remove(sessionName + "_" + mapPanelName);
    }

    void setMessageAsLoadedFromRawData(String sessionName, String mapPanelName)
    {
        // Replaces any processing report with a fixed raw-load line; the filled flag is left as it
        // was.
        dataProcessingReportMessages.put(sessionName + "_" + mapPanelName, TAB + "Raw data loaded from forecast.dss");
    }
}
