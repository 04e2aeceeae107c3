/*
 * Exports a TimeBasedTinEditor's edit list in the format given by the extension that getFilePath
 * settles on. CSV writes one line per edit. TXT writes the readable report from
 * getDescriptiveEditReport, using the current TIN's image time window for undated edits. JSON
 * hands the writer to the editor's exportToJson. Any other extension writes nothing; CSV and TXT
 * I/O errors are rethrown unchecked, while JSON errors are only logged.
 */
package hec.metvue.metcalculator.reporting;

import hec.metvue.metcalculator.editor.Edit;
import hec.metvue.metcalculator.editor.TimeBasedTinEditor;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.util.DateRange;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Optional;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ExportEditHistory
{
    private ExportEditHistory()
    {
        // private constructor for utility class
    }
    public static void writeOutEdits(File file, String selectedFilter, TimeBasedTinEditor timeBasedTinEditor)
    {
        List<Edit> edits = timeBasedTinEditor.getEdits();
        String filePath = getFilePath(file, selectedFilter);
        // getFilePath either keeps a path that already has a dot or appends "." plus an extension,
        // so this Optional is always present.
        String fileExtension = getFileExtension(filePath).get();
        // Upper-casing makes the match case-insensitive, so "Csv" writes CSV.
        switch (fileExtension.toUpperCase())
        {
            case "CSV" -> writeCSVFile(filePath, edits);
            case "TXT" -> {
                ITINGrid currentTin = timeBasedTinEditor.getMapPanel().getTinGrid();
                DateRange dataDateRange = new DateRange(currentTin.getTINMetaData().getImageBegTime(), currentTin.getTINMetaData().getImageEndTime());
                writeTXTFile(filePath, edits, dataDateRange, timeBasedTinEditor.getMapPanel().getMapPanelSettings().getTimeZoneForDisplay());
            }
            case "JSON" -> writeJSONFile(filePath, timeBasedTinEditor);
            default -> {
            }
        }
    }
    private static void writeCSVFile(String filePath, List<Edit> edits)
    {
        try
        {
            PrintWriter writer = new PrintWriter(filePath, StandardCharsets.UTF_8);
            // The header has three columns, and each row from createEditRowString joins its fields
            // with ", ".
            StringBuilder sb = new StringBuilder("Function, Date Range, SpatialExtent\n");

            for(Edit edit: edits)
            {
                sb.append(createEditRowString(edit));
            }
            writer.print(sb);
            writer.close();
        }
        catch (IOException e)
        {
            // The I/O failure reaches the caller as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

        /**
         * Builds the phrase that ends the TXT report's "With a spatial extent of" line.
         */
        private static String getSpatialExtentString(Edit edit)
        {
            String extent = "the whole TIN";
            Edit.EditSpatialExtent editSpatialExtent = edit.getEditSpatialExtent();
            if (editSpatialExtent == Edit.EditSpatialExtent.USER_DEFINED_POLYGON)
            {
                // most likely a single point edit, verify that we have a single polygon with a single point in it

                if (edit.getPolygons().size() == 1 && edit.getPolygons().get(0).size() == 1)
                {
                    // A polygon list holding exactly one polygon of exactly one vertex is reported
                    // as a point edit with that vertex's coordinates.
                    ILatLonPoint iLatLonPoint = edit.getPolygons().get(0).get(0);
                    extent = "a single point with longitude " + iLatLonPoint.getLon() + " and latitude " + iLatLonPoint.getLat();
                }
                else
                {
                    extent = "a user defined polygon";
                }
            }
            return extent;
        }

        private static void writeTXTFile(String filePath, List<Edit> edits, DateRange dataDateRange, TimeZone timeZoneForDisplay)
        {
            try
            {
                PrintWriter writer = new PrintWriter(filePath, StandardCharsets.UTF_8);
                StringBuilder sb = getDescriptiveEditReport(edits, dataDateRange, timeZoneForDisplay);
                writer.print(sb);
                writer.close();
            }
            catch (IOException e)
            {
                throw new RuntimeException(e);
            }
        }

    public static StringBuilder getDescriptiveEditReport(List<Edit> edits, DateRange dataDateRange, TimeZone timeZoneForDisplay)
    {
        StringBuilder sb = new StringBuilder();
        for(Edit edit: edits)
        {
            String extent = getSpatialExtentString(edit);

            String dateRangeString;
            // An edit with no date range covers all data, so the TIN's image window is shown and
            // marked as the full window.
            if(edit.getDateRange() == null)
            {
                dateRangeString = dataDateRange.toStringWithTimeZone(timeZoneForDisplay) + " (Full Time Window)";
            }
            else
            {
                dateRangeString = edit.getDateRange().toStringWithTimeZone(timeZoneForDisplay);
            }

            // Each edit gives three lines (description, date range, extent) followed by a blank
            // line.
            sb.append(edit.getDescription()).append("\n")
                    .append("Applied over date range ").append(dateRangeString).append("\n")
                    .append("With a spatial extent of ").append(extent).append("\n").append("\n") ;
        }
        return sb;
    }

    private static void writeJSONFile(String filePath, TimeBasedTinEditor timeBasedTinEditor)
    {
        try(FileWriter writer = new FileWriter(filePath))
        {
            // try-with-resources closes the writer even if the export throws.
            timeBasedTinEditor.exportToJson(writer, filePath);
        } catch (IOException e){
            Logger.getLogger(ExportEditHistory.class.getName()).log(Level.SEVERE,e,()->"Error writing file: "+ filePath);
        }

    }
    private static Optional<String> getFileExtension(String filename)
    {
        // Returns the text after the last dot, so "report.v2.csv" gives "csv". A null name or one
        // without a dot gives empty.
        return Optional.ofNullable(filename)
                .filter(f -> f.contains("."))
                .map(f -> f.substring(filename.lastIndexOf(".") + 1));
    }

    private static String createEditRowString(Edit edit)
    {
        String dateRangeString = "";
        if(edit.getDateRange() == null)
        {
            dateRangeString = "All Data";
        }
        else
        {
            dateRangeString = edit.getDateRange().toString();
        }
        // Undated edits show "All Data" here, unlike the TXT report, which shows the TIN window.
        return edit.getFunctionName() + ", " + dateRangeString + ", " + edit.getEditSpatialExtent() + "\n";
    }

    /**
     * "edits" with a filter ending in ".csv" becomes "edits.csv", and without a filter extension
     * "edits.txt". "edits.txt" with that filter becomes "edits.txt.csv", because the comparison is
     * case-sensitive and exact. A matching extension is left unchanged.
     */
    private static String getFilePath(File file, String selectedFilter)
    {
        String filePath = file.getAbsolutePath();

        Optional<String> fileExtension = getFileExtension(filePath);
        Optional<String> filterExtension = getFileExtension(selectedFilter);
        if(fileExtension.isEmpty())
        {
            if(filterExtension.isPresent())
            {
                String extension = filterExtension.get();
                filePath = filePath+"."+extension;
            }
            else
            {
                filePath = filePath + ".txt";
            }
        }
        else if(filterExtension.isPresent())
        {
            if (!filterExtension.get().equals(fileExtension.get()))
            {
                String extension = filterExtension.get();
                filePath = filePath+"."+extension;
            }
        }
        return filePath;
    }
}
