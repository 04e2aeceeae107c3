/*
 * Writes basin-average results for a list of polygon/TIN overlap containers to a PrintWriter, in
 * the text layout chosen by summarizeData. The tabular and csv_alt1 writers follow the same steps.
 * They pick output depth, area and volume units from the unit family and test once whether the
 * first container's depth units convert. They then walk the list in order, writing zone totals
 * each time the map identifier changes and once more after the loop. For each polygon they scale
 * areas by the square of a linear conversion factor, derive intersected and whole-polygon average
 * depths and a volume, and attach area warnings. The legacy forecast writer instead emits path
 * lines and data lines, and repeats a path line only when it differs from the previous one.
 */
package hec.metvue.base.tin.spatialUtil.basincomps;

import hec.data.DataSetIllegalArgumentException;
import hec.data.Duration;
import hec.data.Units;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IPolygonTinOverlapContainer;
import hec.metvue.util.interfaces.prefs.ITimeSeriesSaveOptions;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.Util;
import hec.metvue.util.util.GeoDataHelper;
import hec.metvue.util.util.UnitConversion;

import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class BasinCompsReporting {

    /**
     * Dispatches on outputFormat only; a value with no case in the switch writes nothing. Zone
     * totals are emitted per run of equal map identifiers, so callers get one zone block per map
     * only when containers of the same map are adjacent in outputData.
     */
    public void summarizeData(String session, String mapPanel, PrintWriter writer, UnitConversion.UNITFAMILY unitFamily, ITimeSeriesSaveOptions.OUTPUTFORMAT outputFormat, List<? extends IPolygonTinOverlapContainer> outputData, String parameterType, boolean displayZoneInfo, boolean displayHeader, TimeZone tzForWrite, boolean polygonAvgCompMethodIsGridCellAvg) throws Exception {
        switch(outputFormat) {
            case tabular:
            {
                summarizeData_tabular(session, mapPanel, writer, unitFamily, outputData, parameterType, displayZoneInfo, displayHeader, tzForWrite, polygonAvgCompMethodIsGridCellAvg);
                break;
            }
            case shef:
            {
                summarizeData_shef(writer, unitFamily, outputData, parameterType, displayZoneInfo, tzForWrite, polygonAvgCompMethodIsGridCellAvg);
                break;
            }
            case legacy_forecast:
            {
                summarizeData_legacy_forecast(writer, unitFamily, outputData, parameterType, displayZoneInfo, tzForWrite, polygonAvgCompMethodIsGridCellAvg);
                break;
            }
            case csv:
            {
                summarizeData_csv(writer, unitFamily, outputData, parameterType, displayZoneInfo, tzForWrite, polygonAvgCompMethodIsGridCellAvg);
                break;
            }
            case csv_alt1:
            {
                summarizeData_csv_alt1(session, mapPanel, writer, unitFamily, outputData, parameterType, displayZoneInfo, displayHeader, tzForWrite, polygonAvgCompMethodIsGridCellAvg);
                break;
            }
        }
    }


    /**
     * Produces a fixed-width report in which header, warning and error lines start with ';' and
     * each good polygon gets one row of 15-character numeric columns. It is synchronized on the
     * instance, so two reports from the same object never interleave their setup and loop.
     */
    private synchronized void summarizeData_tabular(String session, String mapPanel, PrintWriter writer, UnitConversion.UNITFAMILY unitFamily, List<? extends IPolygonTinOverlapContainer> outputData, String parameterType, boolean displayZoneInfo, boolean displayHeader, TimeZone tzForWrite, boolean polygonAvgCompMethodIsGridCellAvg) throws Exception {
        Map<String, Map<String, BasinComps.ZoneInfo>> zoneData = null;
        if (displayZoneInfo) {
            // Maps map identifier to (zone name to totals); leaving it null turns off every zone
            // block below.
            zoneData = BasinComps.createZoneData(outputData);
        }

        // Starts empty so the first polygon with a non-null map identifier counts as a change. The
        // zone lookup for the empty key then happens once, and writeZoneInfo_tabular writes
        // nothing when it receives null or an empty map.
        String lastPolygonSourceBase = "";


        // A 1-based position of the polygon within the current map. It is used as a fallback label
        // and to decide when to print the map heading.
        int polygonIdentifierForCurrentFile = 0;

        StringBuilder polygonLabel = new StringBuilder();

        // Day, abbreviated month, four-digit year, hours and minutes, and zone name. Without
        // tzForWrite, the JVM default zone is used.
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMMyyyy HHmm z");
        if(tzForWrite != null) {
            sdf.setTimeZone(tzForWrite);
        }

        //Establish global units once instead of having to get the unit (assuming units are same) for each polygon
        //If units differ, the output becomes difficult to read.
        String outputZUnits = "";
        String outputXYUnits = "";
        double volumeMultiplier = Double.NaN; //case of no units
        String volumeUnits = "";

        boolean depthConvAllowed = true;

        // Any family other than metric or english leaves the unit names empty and volumeMultiplier
        // NaN, which selects the header layout without a volume column.
        if(unitFamily == UnitConversion.UNITFAMILY.metric) {
            outputZUnits = UnitConversion.MILLIMETER_NAME;
            outputXYUnits = UnitConversion.KILOMETER_NAME;
            // Millimetres times square kilometres times 1000 gives cubic metres: 1 mm is 0.001 m,
            // 1 sq km is 1,000,000 sq m, and their product is 1000 m^3.
            volumeMultiplier = 1000;
            volumeUnits = UnitConversion.METER_NAME + "^3";
        } else if(unitFamily == UnitConversion.UNITFAMILY.english) {
            outputZUnits = UnitConversion.INCH_NAME;
            outputXYUnits = UnitConversion.MILE_NAME;
            // Inches times square miles times 640/12 gives acre-feet; for example, 1 inch over 1
            // sq mi is 53.33 ac-ft.
            volumeMultiplier = 640.0 / 12.0; //acres per square mile over inches per foot
            volumeUnits = "ac-ft";
        }


        // Only the first container's depth units are probed. On failure, depths are reported in
        // those source units, volume is dropped, and depthConv stays 1.0 for every polygon because
        // the loop skips conversion.
        if(outputData.isEmpty() == false) {
            try {
                String units = Units.getBestMatch(outputData.get(0).getZUnits());
                Units.convertUnits(1, units, outputZUnits);
            } catch (Exception exception) {
                outputZUnits = (outputData.get(0).getZUnits() == null) ? "" : outputData.get(0).getZUnits();
                volumeMultiplier = Double.NaN;
                volumeUnits = "";
                depthConvAllowed = false;
            }
        }



        //Print the header
        if(displayHeader) {
            writer.println(";_________________________________________________________________________________________________________");
            writer.println(";Session: " + (session == null ? "" : session));
            writer.println(";Map Window: " + (mapPanel == null ? "" : mapPanel));
            writer.println(";Basin Average Computation Method: " + (polygonAvgCompMethodIsGridCellAvg == true ? "Grid Cell Average" : "TIN Surface"));
        }
        // Printed even when displayHeader is false, using the first container's dates. On an empty
        // list get(0) throws, the exception is swallowed, and the line is omitted.
        try {
            writer.printf(";Duration: %s - %s", sdf.format(outputData.get(0).getStartDate()), sdf.format(outputData.get(0).getEndDate()));
            writer.println();
        } catch(Exception e) {

        }
        if(displayHeader) {
            // Picks between two header layouts. The volume column and its units appear only when a
            // volume multiplier is known.
            if (Double.isNaN(volumeMultiplier)) {
                writer.println(";                  Intersected   Intersected         Polygon       Polygon           Area       Add'l");
                writer.println(";Basin               Avg Depth          Area        Avg Depth         Area          Delta       Info");
                writer.printf(";              %15s%15s%15s%15s%15s", "(" + outputZUnits + ")", "(sq " + outputXYUnits + ")", "(" + outputZUnits + ")", "(sq " + outputXYUnits + ")", "(sq " + outputXYUnits + ")");
                writer.println();
                writer.println(";_________________________________________________________________________________________________________");

            } else {
                writer.println(";                  Intersected   Intersected         Polygon       Polygon           Area                       Add'l");
                writer.println(";Basin               Avg Depth          Area       Avg Depth          Area          Delta          Volume       Info");
                writer.printf(";              %15s%15s%15s%15s%15s%15s", "(" + outputZUnits + ")", "(sq " + outputXYUnits + ")", "(" + outputZUnits + ")", "(sq " + outputXYUnits + ")", "(sq " + outputXYUnits + ")", "(" + volumeUnits + ")");
                writer.println();
                writer.println(";___________________________________________________________________________________________________________________");
            }
        }

        //Determine the max length of the dsspath strings
        // This value is used as the field width of the DSS path column
        int dssPathLengthMax = 0;
        // A first pass over all containers, so that every row can pad its DSS path to the same
        // width. A container whose path cannot be built is flagged here, and the second loop then
        // prints an error line for it instead of a data row.
        for (IPolygonTinOverlapContainer polygonData : outputData) {
            try {
                String dssPath = DssDataObject.makePath(polygonData.getDssPath(false, parameterType, 0));
                if (dssPath != null) {
                    dssPathLengthMax = Math.max(dssPathLengthMax, dssPath.length());
                }
            } catch (Exception e) {
                polygonData.setMessage("Error making DSS path from shapefile metadata. Errors was :" + e.getMessage() );
                polygonData.setErrorsEncountered(true);
            }
        }


        // Both factors persist across iterations. After each map's polygons, the values left from
        // the last processed polygon are the ones handed to the zone writer.
        double depthConv = 1.0;
        double areaConv = 1.0;
        boolean firstUnitsWarn = true;
        for (IPolygonTinOverlapContainer polygonData : outputData) {
            try {
                // The factor is recomputed on each pass from the first container's Z units,
                // matched to a known unit name before conversion.
                if(depthConvAllowed) {
                    String units = Units.getBestMatch(outputData.get(0).getZUnits());
                    depthConv = Units.convertUnits(1, units, outputZUnits);
                }
            } catch (Exception ex) {
                // Only the first failure prints the warning and sets depthConv to NaN. Because the
                // same conversion is repeated, later passes fail the same way and leave it NaN.
                if(firstUnitsWarn) {
                    firstUnitsWarn = false;
                    writer.println(";Warning. Cannot convert units: " + ex.getMessage());
                    depthConv = Double.NaN;
                }
            }

            //check if we are at a new shapefile. if we are, make it our new key.
            if(polygonData.getMapIdentifier() != null && lastPolygonSourceBase.equalsIgnoreCase(polygonData.getMapIdentifier().toString()) == false) {
                //we are at a new shapefile. write out zone info for the last shapefile - if apppropriate
                if (zoneData != null) {
                    // Runs before areaConv is updated for the new polygon, so the previous map's
                    // zones are scaled with the area factor of that map's last polygon. A null map
                    // identifier never triggers a change and keeps the polygon in the current
                    // group.
                    writeZoneInfo_tabular(session, mapPanel, writer, zoneData.get(lastPolygonSourceBase), depthConv, areaConv, volumeMultiplier);
                }
                lastPolygonSourceBase = polygonData.getMapIdentifier().toString();
                polygonIdentifierForCurrentFile = 0; //reset
            }

            // Incremented before the error check, so errored polygons still consume a number in
            // the fallback labels.
            polygonIdentifierForCurrentFile++;
            String polygonName = BasinComps.getPolygonName(polygonData);
            polygonLabel.setLength(0);

            // An errored polygon is labelled by its location name from metadata when that is a
            // String, otherwise by its polygon name, otherwise by its position number.
            if(polygonData.isErrorsEncountered() ) {
                String polygonIdentifier = (polygonName == null ? Integer.toString(polygonIdentifierForCurrentFile) : polygonName);
                if (polygonData.getPolygonMetaData() != null) {
                    Object polygonId = GeoDataHelper.getMapObjectLocationName(polygonData.getPolygonMetaData(), polygonData.getLocationNameID(), true);
                    if (polygonId != null && polygonId instanceof String) {
                        polygonIdentifier = (String) polygonId;
                    }
                }
                writer.printf(";Map Identifier: %s   Polygon Identifier: %s. Error Message: %s", lastPolygonSourceBase, polygonIdentifier, (polygonData.getMessage() == null ? "none" : polygonData.getMessage()));
                writer.println();
                continue; //skip this polygon
            }

            // The map heading appears only when the group's first polygon is error-free. If that
            // polygon errored, the counter has already passed 1 and the group gets no heading.
            if(polygonIdentifierForCurrentFile == 1) {
                writer.printf(";Map Identifier: %s", lastPolygonSourceBase);
                writer.println();
            }

            // The factor is linear, so areas use it squared. For example, a 0.001
            // metre-to-kilometre factor turns 2,500,000 sq m into 2.5 sq km.
            areaConv = Units.convertUnits(1.0, polygonData.getCoordinateSystemUsed().getUnits(), outputXYUnits);
            double areaIntersected = polygonData.getTinPolyUnionGeometryData().getArea() * areaConv * areaConv;
            double areaTotal = polygonData.getRawPolygonGeometryData().getArea() * areaConv * areaConv;


            double avgZIntersected = Double.NaN;
            double avgZTotal = Double.NaN;
            double volume;

            //This block of code manages the situation where TIN may be missing
            //therefore area check is the same effectively as a TIN check
            if(Double.isNaN(areaIntersected)) {
                // A NaN intersected area stands for a missing TIN. The raw polygon's average is
                // then used, volume spans the whole polygon area, and avgZTotal stays NaN. In both
                // branches a NaN depth factor means unconverted depths and no volume.
                if(Double.isNaN(depthConv)) {
                    avgZIntersected = polygonData.getRawPolygonGeometryData().getAvgZ();
                    volume = Double.NaN;
                } else {
                    avgZIntersected = polygonData.getRawPolygonGeometryData().getAvgZ() * depthConv;
                    volume = avgZIntersected * areaTotal * volumeMultiplier;
                }
            } else {
                if (Double.isNaN(depthConv)) {
                    avgZIntersected = polygonData.getTinPolyUnionGeometryData().getAvgZ();
                    volume = Double.NaN;
                } else {
                    avgZIntersected = polygonData.getTinPolyUnionGeometryData().getAvgZ() * depthConv;
                    volume = avgZIntersected * areaIntersected * volumeMultiplier;
                }
                // Spreads the intersected volume over the whole polygon. For example, 2.0 in over
                // 8 of a polygon's 10 sq mi gives 1.6 in.
                avgZTotal = avgZIntersected * areaIntersected / areaTotal;
            }

            if (polygonName != null) {
                polygonLabel.append(polygonName);
            } else {
                polygonLabel.append(lastPolygonSourceBase).append(":").append(polygonIdentifierForCurrentFile);
            }

            // Without a TIN area, the text "varies" stands in the area column and the delta column
            // is left blank, keeping the columns aligned.
            if(Double.isNaN(areaIntersected)) {
                writer.printf("%-15.15s%15.2f         varies", polygonLabel, avgZIntersected);
            } else {
                writer.printf("%-15.15s%15.2f%15.2f", polygonLabel, avgZIntersected, areaIntersected);
            }

            if(Double.isNaN(areaIntersected)) {
                writer.printf("%15.2f%15.2f               ", avgZTotal,  areaTotal);
            } else {
                writer.printf("%15.2f%15.2f%15.2f", avgZTotal,  areaTotal, areaTotal - areaIntersected);
            }
            // Volume is rounded to whole units, and 15 spaces keep the trailing columns aligned
            // when there is no volume.
            if(Double.isNaN(volumeMultiplier) == false && Double.isNaN(volume) == false) {
                writer.printf("%15d", Math.round(volume));
            } else {
                writer.printf("               ");
            }



            //If the DSS path exists, print it out, however long it is
            String dssPath = DssDataObject.makePath(polygonData.getDssPath(false, parameterType, 0));
            // The width comes from the first pass, so paths line up across rows. With no paths at
            // all, a width of 1 is used.
            String format = "     %-" + Integer.toString(Math.max(dssPathLengthMax, 1)) + "s     ";
            // A path made only of separators, with all seven parts empty, is treated as having no
            // path.
            if (dssPath != null && dssPath.equals("///////") == false) {
                writer.printf(format, dssPath);
            } else {
                writer.printf(format, "");
            }

            //handling warning messages. Polygon touching the TIN edges or multiple-segment polygons
            if(polygonData.getTinPolyUnionGeometryData().getComplexPolygonDetected() == Boolean.TRUE && Math.abs(areaIntersected - areaTotal) > Util.FLOAT_EPSILON){
                writer.printf(";WARNING: %s is a complex/winding/overlapping polygon.", polygonLabel);
            } else if ((areaIntersected - areaTotal)/areaTotal < -0.005) { //allow 0.5% error in areas
                writer.printf(";WARNING: %s polygon is at least partially outside of the TIN.", polygonLabel);
            } else if (Math.abs(areaIntersected - areaTotal)/areaTotal > 0.001) { //allow up to 0.1% areal difference
                writer.printf(";WARNING: %s has an area that intersects the TIN that is greater than the polygon itself. Possible winding polygon or computation convergence error.", polygonLabel);
            }

            // The multi-segment note is independent of the warnings above and may follow one of
            // them on the same row.
            if(polygonData.getTinPolyUnionGeometryData().isMultiSegmentPolygon()) {
                writer.printf(";INFO: %s is a multi-segment polygon.", polygonLabel);
            }
            writer.println();
        }

        //Write the zone info of the last shapefile we were at
        if(zoneData != null) {
            writeZoneInfo_tabular(session, mapPanel, writer, zoneData.get(lastPolygonSourceBase), depthConv, areaConv, volumeMultiplier);
        }

    }

    /**
     * Writes one row per zone of one map. A null key marks the whole-basin total, which is
     * preceded by a blank line and labelled "Basin Total". The ";ZONES" heading appears only for
     * more than one entry, and a dashed line closes any non-empty block.
     */
    private void writeZoneInfo_tabular(String session, String mapPanel, PrintWriter writer, Map<String, BasinComps.ZoneInfo> zones, double depthConv, double areaConv, double volumeMultiplier) {
        if(zones != null && zones.isEmpty() == false) {
            if(zones.size() > 1) {
                writer.println(";ZONES");
            }
            for(Map.Entry<String, BasinComps.ZoneInfo> zone : zones.entrySet()) {
                String zoneName = zone.getKey();
                BasinComps.ZoneInfo zi = zone.getValue();

                if(zoneName == null) {
                    writer.println();
                    zoneName = "Basin Total";
                }

                // A zone's value is treated as depth averaged over the full polygon area, and the
                // intersected average is derived back from it. For example, 1.5 in over 20 sq mi
                // with 15 sq mi intersected gives 2.0 in. A zero intersected area yields 0 instead
                // of dividing.
                double avgZTotal = zi.getZVal() * depthConv;
                double areaIntersected = zi.getIntersectedArea() * areaConv * areaConv;
                double areaTotal = zi.getPolygonArea() * areaConv * areaConv;
                double volume = avgZTotal * areaTotal * volumeMultiplier;
                double avgZIntersected = (areaIntersected == 0) ? 0 :  avgZTotal * areaTotal / areaIntersected;

                // A NaN intersected area switches to the layout that prints "varies" and omits the
                // intersected and delta values.
                if(Double.isNaN(zi.getIntersectedArea())) {
                    writer.printf("%-15.15s%15.2f    varies%15.2f          ",  zoneName, avgZIntersected, areaTotal);
                } else {
                    writer.printf("%-15.15s%15.2f%15.2f%15.2f%15.2f%15.2f",  zoneName, avgZIntersected, areaIntersected, avgZTotal,  areaTotal, areaTotal - areaIntersected);
                }
                // Always written. Math.round of NaN is 0, so without a unit family or a depth
                // factor this column shows 0.
                writer.printf("%15d", Math.round(volume));

                if(zi.getContributingPolygons().isEmpty() == false) {
                    // The brackets from the collection's text form are stripped, leaving the
                    // contributing names separated by commas.
                    String s = zi.getContributingPolygons().toString().replace("[","").replace("]","");
                    writer.printf("     ;Contributing polygons: %s", s);
                }

                writer.println();

            }
            writer.println(";---------------------------------------------------------------------------------------------------------");
        }
    }

    private void summarizeData_shef(PrintWriter writer, UnitConversion.UNITFAMILY unitFamily, List<? extends  IPolygonTinOverlapContainer> outputData, String parameterType, boolean displayZoneInfo, TimeZone tzForWrite, boolean polygonAvgCompMethodIsGridCellAvg) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private void summarizeData_legacy_forecast(PrintWriter writer, UnitConversion.UNITFAMILY unitFamily, List<? extends  IPolygonTinOverlapContainer> outputData, String parameterType, boolean displayZoneInfo, TimeZone tzForWrite, boolean polygonAvgCompMethodIsGridCellAvg) {
        // Writes no header, uses a two-digit year, and ends every line with CR LF whatever the
        // platform.
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMMyy HHmm");
        if(tzForWrite != null) {
            sdf.setTimeZone(tzForWrite);
        }
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        String lastPath = "";
        String ePart = null;
        Date d1 = null;
        Date d2 = null;
        for(IPolygonTinOverlapContainer polygonData : outputData) {
            d1 = polygonData.getStartDate();
            d2 = polygonData.getEndDate();
            // The duration comes from each polygon's own dates and is passed into its DSS path.
            // The duration text is taken from the first polygon whose minute count is accepted,
            // and a rejected count leaves ePart null, so the next polygon tries again.
            long durationMs = d2.getTime() - d1.getTime();
            if(ePart == null) {

                //convert milliseconds into E part
                try {
                    Duration dur = new Duration((int) (durationMs / 1000/ 60));
                    ePart = dur.toString();
                } catch (DataSetIllegalArgumentException dataSetIllegalArgumentException) {

                }
            }

            sb.setLength(0);
            String[] dssPath = polygonData.getDssPath(false, parameterType, durationMs); //DSS path parts
            // A path counts as defined when its first or second part is non-empty; lines for
            // undefined paths are prefixed with "C ".
            boolean pathDefined = (dssPath[0].length() > 0 || dssPath[1].length() > 0);

            sb2.setLength(0);
            // Rebuilds "/part/part/.../" from the parts so that consecutive polygons sharing a
            // path emit only one PA line.
            for(int i=0;i<dssPath.length;i++) {
                sb2.append("/").append(dssPath[i]);
            }
            sb2.append("/");
            if(sb2.toString().equals(lastPath) == false) {
                lastPath = sb2.toString();
                if(pathDefined == false) {
                    sb.append("C ");
                }
                sb.append("PA ").append(sb2.toString());
                if(pathDefined == false) {
                    sb.append("  **no path for ");
                    Object o = GeoDataHelper.getMapObjectLocationName(polygonData.getPolygonMetaData(), polygonData.getLocationNameID(), true);
                    if(o != null) {
                        sb.append(o.toString().trim());
                    }
                }
                sb.append("\r\n");
            }

            if(pathDefined == false) {
                sb.append("C ");
            }
            // The data line holds start, end and the TIN-union average depth with two decimals. No
            // unit conversion is applied in this format.
            sb.append("DA ").append(sdf.format(polygonData.getStartDate())).append(" ").append(sdf.format(polygonData.getEndDate())).append(String.format("%8.2f", polygonData.getTinPolyUnionGeometryData().getAvgZ())).append("\r\n");
            writer.print(sb.toString());
        }
    }

    private void summarizeData_csv(PrintWriter writer, UnitConversion.UNITFAMILY unitFamily, List<? extends  IPolygonTinOverlapContainer> outputData, String parameterType, boolean displayZoneInfo, TimeZone tzForWrite, boolean polygonAvgCompMethodIsGridCellAvg) {
        throw new UnsupportedOperationException("Not yet implemented");
    }


    /**
     * Writes one CSV row per polygon and, when requested, one per zone, all with the same columns.
     * Unlike the tabular writer, the probe uses the raw Z unit names and each polygon converts
     * from its own units. Error and unit-warning lines still start with ';' inside the CSV.
     */
    private synchronized void summarizeData_csv_alt1(String session, String mapPanel, PrintWriter writer, UnitConversion.UNITFAMILY unitFamily, List<? extends IPolygonTinOverlapContainer> outputData, String parameterType, boolean displayZoneInfo, boolean displayHeader, TimeZone tzForWrite, boolean polygonAvgCompMethodIsGridCellAvg) throws Exception {
        Map<String, Map<String, BasinComps.ZoneInfo>> zoneData = null;
        if (displayZoneInfo) {
            zoneData = BasinComps.createZoneData(outputData);
        }

        String lastPolygonSourceBase = "";

        // The coordinate system of the first polygon of the current map, kept so that zone
        // centroids can be turned into lat/lon.
        ICoordinateConversion lastPolygonSourceCC = null;

        int polygonIdentifierForCurrentFile = 0;

        StringBuilder polygonLabel = new StringBuilder();

        SimpleDateFormat sdf = new SimpleDateFormat("ddMMMyyyy HHmm");
        // The "Z" pattern gives a numeric offset such as -0800 for the GMT_OFFSET column, taken
        // from the first container's end date.
        SimpleDateFormat sdfz = new SimpleDateFormat("Z");
        if(tzForWrite != null) {
            sdf.setTimeZone(tzForWrite);
            sdfz.setTimeZone(tzForWrite);
        }

        //Establish global units once instead of having to get the unit (assuming units are same) for each polygon
        //If units differ, the output becomes difficult to read.
        String outputZUnits = "";
        String outputXYUnits = "";
        double volumeMultiplier = Double.NaN; //case of no units
        String volumeUnits = "";

        boolean depthConvAllowed = true;

        if(unitFamily == UnitConversion.UNITFAMILY.metric) {
            outputZUnits = UnitConversion.MILLIMETER_NAME;
            outputXYUnits = UnitConversion.KILOMETER_NAME;
            volumeMultiplier = 1000;
            volumeUnits = UnitConversion.METER_NAME + "^3";
        } else if(unitFamily == UnitConversion.UNITFAMILY.english) {
            outputZUnits = UnitConversion.INCH_NAME;
            outputXYUnits = UnitConversion.MILE_NAME;
            volumeMultiplier = 640.0 / 12.0; //acres per square mile over inches per foot
            volumeUnits = "ac-ft";
        }


        if(outputData.isEmpty() == false) {
            try {
                Units.convertUnits(1, outputData.get(0).getZUnits(), outputZUnits);
            } catch (Exception exception) {
                outputZUnits = (outputData.get(0).getZUnits() == null) ? "" : outputData.get(0).getZUnits();
                volumeMultiplier = Double.NaN;
                volumeUnits = "";
                depthConvAllowed = false;
            }
        }


        String sdate = "";
        String edate = "";
        String gmtOffset = "";
        // On an empty list these stay empty strings, because the exception from get(0) is
        // swallowed.
        try {
            sdate =  sdf.format(outputData.get(0).getStartDate());
            edate = sdf.format(outputData.get(0).getEndDate());
            gmtOffset = sdfz.format(outputData.get(0).getEndDate());
        } catch(Exception e) {
        }

        if(displayHeader) {
            //Print the header
            writer.println("SESSION,MAP_PANEL,SHAPEFILE,POLYGON_NAME,IS_ZONE,START_DATE,END_DATE,GMT_OFFSET,LON_CENTROID,LAT_CENTROID,INTERSECTED_AVG_DEPTH,INTERSECTED_AREA,POLYGON_AVG_DEPTH,POLYGON_AREA,DELTA_AREA,VOLUME,DEPTH_UNITS,AREA_UNITS,VOLUME_UNITS,DSSPATH,COMMENTS");
        }

        double depthConv = 1.0;
        double areaConv = 1.0;
        boolean firstUnitsWarn = true;
        for (IPolygonTinOverlapContainer polygonData : outputData) {
            try {
                if(depthConvAllowed) {
                    // Unlike the tabular writer, every failure sets depthConv to NaN, so a failure
                    // affects only polygons whose own units fail to convert. The warning is still
                    // printed once.
                    depthConv = Units.convertUnits(1, polygonData.getZUnits(), outputZUnits);
                }
            } catch (Exception ex) {
                depthConv = Double.NaN;
                if(firstUnitsWarn) {
                    firstUnitsWarn = false;
                    writer.println(";Warning. Cannot convert units: " + ex.getMessage());
                }
            }

            //check if we are at a new shapefile. if we are, make it our new key.
            if(polygonData.getMapIdentifier() != null && lastPolygonSourceBase.equalsIgnoreCase(polygonData.getMapIdentifier().toString()) == false) {
                //we are at a new shapefile. write out zone info for the last shapefile - if apppropriate
                if (zoneData != null) {
                    // Called before lastPolygonSourceCC is replaced, so the previous map's zones
                    // are placed with that map's coordinate system.
                    writeZoneInfo_csv_alt1(session, mapPanel, writer, lastPolygonSourceBase, zoneData.get(lastPolygonSourceBase), parameterType, sdate, edate, gmtOffset, depthConv, areaConv, volumeMultiplier, lastPolygonSourceCC, outputZUnits, outputXYUnits, volumeUnits);
                }
                lastPolygonSourceBase = polygonData.getMapIdentifier().toString();
                lastPolygonSourceCC = polygonData.getCoordinateSystemUsed();
                polygonIdentifierForCurrentFile = 0; //reset
            }

            polygonIdentifierForCurrentFile++;
            String polygonName = BasinComps.getPolygonName(polygonData);
            polygonLabel.setLength(0);

            if(polygonData.isErrorsEncountered() ) {
                String polygonIdentifier = (polygonName == null ? Integer.toString(polygonIdentifierForCurrentFile) : polygonName);
                if (polygonData.getPolygonMetaData() != null) {
                    Object polygonId = GeoDataHelper.getMapObjectLocationName(polygonData.getPolygonMetaData(), polygonData.getLocationNameID(), true);
                    if (polygonId != null && polygonId instanceof String) {
                        polygonIdentifier = (String) polygonId;
                    }
                }
                writer.printf(";Map Identifier: %s   Polygon Identifier: %s. Error Message: %s", lastPolygonSourceBase, polygonIdentifier, (polygonData.getMessage() == null ? "none" : polygonData.getMessage()));
                writer.println();
                continue; //skip this polygon
            }


            areaConv = Units.convertUnits(1.0, polygonData.getCoordinateSystemUsed().getUnits(), outputXYUnits);
            double areaIntersected = polygonData.getTinPolyUnionGeometryData().getArea() * areaConv * areaConv;
            double areaTotal = polygonData.getRawPolygonGeometryData().getArea() * areaConv * areaConv;


            double avgZIntersected = Double.NaN;
            double avgZTotal = Double.NaN;
            double volume;

            //This block of code manages the situation where TIN may be missing
            //therefore area check is the same effectively as a TIN check
            if(Double.isNaN(areaIntersected)) {
                if(Double.isNaN(depthConv)) {
                    avgZIntersected = polygonData.getRawPolygonGeometryData().getAvgZ();
                    volume = Double.NaN;
                } else {
                    avgZIntersected = polygonData.getRawPolygonGeometryData().getAvgZ() * depthConv;
                    volume = avgZIntersected * areaTotal * volumeMultiplier;
                }
            } else {
                if (Double.isNaN(depthConv)) {
                    avgZIntersected = polygonData.getTinPolyUnionGeometryData().getAvgZ();
                    volume = Double.NaN;
                } else {
                    avgZIntersected = polygonData.getTinPolyUnionGeometryData().getAvgZ() * depthConv;
                    volume = avgZIntersected * areaIntersected * volumeMultiplier;
                }
                avgZTotal = avgZIntersected * areaIntersected / areaTotal;
            }

            if (polygonName != null) {
                polygonLabel.append(polygonName);
            } else {
                polygonLabel.append(lastPolygonSourceBase).append(":").append(polygonIdentifierForCurrentFile);
            }

            // A null path becomes an empty column; a path of empty parts is written as it is.
            String dssPath = DssDataObject.makePath(polygonData.getDssPath(false, parameterType, 0));
            dssPath = (dssPath == null ? "" : dssPath);

            // Uses the same warning order and thresholds as the tabular rows. The multi-segment
            // note is assigned afterwards, so it replaces any warning in the single COMMENTS
            // field.
            String comment = "";
            //handling warning messages. Polygon touching the TIN edges or multiple-segment polygons
            if(polygonData.getTinPolyUnionGeometryData().getComplexPolygonDetected() == Boolean.TRUE && Math.abs(areaIntersected - areaTotal) > Util.FLOAT_EPSILON){
                comment = polygonLabel + " is a complex/winding/overlapping polygon.";
            } else if ((areaIntersected - areaTotal)/areaTotal < -0.005) { //allow 0.5% error in areas
                comment = polygonLabel + " polygon is at least partially outside of the TIN.";
            } else if (Math.abs(areaIntersected - areaTotal)/areaTotal > 0.001) { //allow up to 0.1% areal difference
                comment = polygonLabel + " has an area that intersects the TIN that is greater than the polygon itself. Possible winding polygon or computation convergence error.";
            }

            if(polygonData.getTinPolyUnionGeometryData().isMultiSegmentPolygon()) {
                comment = polygonLabel + " is a multi-segment polygon.";
            }

            // The raw polygon's centroid is converted from map XY to lat/lon for the centroid
            // columns.
            ILatLonPoint ll = polygonData.getCoordinateSystemUsed().XYToLL(polygonData.getRawPolygonGeometryData().getCentroidX(), polygonData.getRawPolygonGeometryData().getCentroidY());


            // Text fields are quoted and IS_ZONE is False. Numbers use %f (six decimals) and
            // volume is rounded, so a NaN volume appears as 0.
            writer.printf("\"%s\",\"%s\",\"%s\",\"%s\",False,%s,%s,\"%s\",%f,%f,%f,%f,%f,%f,%f,%d,%s,%s,%s,%s,\"%s\"",
                    (session == null ? "" : session), (mapPanel == null ? "" : mapPanel), lastPolygonSourceBase, polygonLabel,
                    sdate, edate, gmtOffset, ll.getLon(), ll.getLat(), avgZIntersected, areaIntersected, avgZTotal, areaTotal, areaTotal - areaIntersected, Math.round(volume), outputZUnits, ("sq " + outputXYUnits), volumeUnits, dssPath, comment);

            writer.println();
        }

        //Write the zone info of the last shapefile we were at
        if(zoneData != null) {
            writeZoneInfo_csv_alt1(session, mapPanel, writer, lastPolygonSourceBase, zoneData.get(lastPolygonSourceBase), parameterType, sdate, edate, gmtOffset, depthConv, areaConv, volumeMultiplier, lastPolygonSourceCC, outputZUnits, outputXYUnits, volumeUnits);
        }
    }


    private void writeZoneInfo_csv_alt1(String session, String mapPanel, PrintWriter writer, String polygonSourceName, Map<String, BasinComps.ZoneInfo> zones, String parameterType, String sdate, String edate, String gmtOffset, double depthConv, double areaConv, double volumeMultiplier, ICoordinateConversion cc, String outputZUnits, String outputXYUnits, String volumeUnits) {

        if(zones != null && zones.isEmpty() == false) {
            for(Map.Entry<String, BasinComps.ZoneInfo> zone : zones.entrySet()) {
                String zoneName = zone.getKey();
                BasinComps.ZoneInfo zi = zone.getValue();

                ILatLonPoint llCentroid = new LatLonPoint();
                try {
                    // Any exception, such as one from a missing coordinate system, is swallowed
                    // and the default-constructed point is written instead.
                    llCentroid = zi.getZoneCentroid().getLatLon(cc, llCentroid);
                } catch(Exception e) {
                }

                if(zoneName == null) {
                    //for csv, always call the global zone "BASIN TOTAL"
                    zoneName = "BASIN TOTAL";
                }

                // Uses the same derivation as the tabular zone rows: the zone value is depth over
                // the full polygon area, and the intersected average is back-computed, with 0 when
                // nothing intersects.
                double avgZTotal = zi.getZVal() * depthConv;
                double areaIntersected = zi.getIntersectedArea() * areaConv * areaConv;
                double areaTotal = zi.getPolygonArea() * areaConv * areaConv;
                double volume = avgZTotal * areaTotal * volumeMultiplier;
                double avgZIntersected = (areaIntersected == 0) ? 0 :  avgZTotal * areaTotal / areaIntersected;


                String comment = "";
                if(zi.getContributingPolygons().isEmpty() == false) {
                    comment = zi.getContributingPolygons().toString().replace("[","").replace("]","");
                }
                writer.printf("\"%s\",\"%s\",\"%s\",\"%s\",True,%s,%s,\"%s\",%f,%f,%f,%f,%f,%f,%f,%d,%s,%s,%s,/ZONE/%s/%s////,\"%s\"",
                        (session == null ? "" : session), (mapPanel == null ? "" : mapPanel), polygonSourceName, zoneName,
                        sdate, edate, gmtOffset, llCentroid.getLon(), llCentroid.getLat(), avgZIntersected, areaIntersected, avgZTotal, areaTotal, areaTotal - areaIntersected, Math.round(volume), outputZUnits, ("sq " + outputXYUnits), volumeUnits, zoneName, (parameterType == null ? "" : parameterType), comment);


                writer.println();
            }
        }
    }

}
