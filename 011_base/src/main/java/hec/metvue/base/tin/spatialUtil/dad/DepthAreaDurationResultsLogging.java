/*
 * Formats depth-area-duration results as log text and as a two-dimensional table, and writes each
 * table column to a DSS file as a paired-data curve. outputRawCurveInfo and tabulateResults each
 * set up a private logger from the save options, write through it, and tear it down before
 * returning. Because _privateLogger is one shared field, a second call replaces the logger of the
 * first. tabulateResults builds a sparse sorted map keyed by the row dimension and prunes
 * incomplete edges. It then fills a dense table, marks gaps with NaN, logs a CSV view and passes
 * the table to saveToDss. saveToDss creates the file if it is absent and writes one record per
 * column.
 */
package hec.metvue.base.tin.spatialUtil.dad;

import hec.heclib.dss.HecDataManager;
import hec.heclib.dss.HecDss;
import hec.io.PairedDataContainer;
import hec.metvue.client.interfaces.IDateTimeHelper;
import hec.metvue.util.interfaces.MetVueComputeLogging;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IDepthAreaDurationOptions.DepthAreaDurationOrder;
import hec.metvue.util.interfaces.prefs.IDepthAreaDurationOutputOptions;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.logging.PrivateLogger;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/*
 * Logs and tabulates depth, area, duration results and saves the tables to DSS.
 */
public class DepthAreaDurationResultsLogging {
	/**
	 * Set by configurePrivateLogger, or set to null by tabulateResults when logResults is false;
	 * saveToDss and the end of tabulateResults check it for null.
	 */
	private Logger _privateLogger;
	private final IDepthAreaDurationOutputOptions _saveOptions;
	/**
	 * Pattern for dates in log text; saveToDss uses the same pattern without the colon for DSS
	 * supplemental info.
	 */
	private final String _dateFormat = "ddMMMyyyy HH:mm z";
	/**
	 * Applied to every date formatter in this class, so logged and stored dates share one zone.
	 */
	private final TimeZone _timezoneForLogs;
	/**
	 * Used only when saveToDss has to create a DSS file that does not exist yet.
	 */
	private final ICommonWorkspaceSettings.DSSFileCreateVersion _dssFileCreateVersion;

	public DepthAreaDurationResultsLogging(IDepthAreaDurationOutputOptions saveOptions, TimeZone timeZoneForLogs,
			ICommonWorkspaceSettings.DSSFileCreateVersion dssFileCreateVersion){
		_saveOptions = saveOptions;
		_timezoneForLogs = timeZoneForLogs;
        _dssFileCreateVersion = dssFileCreateVersion;
	}

	/**
	 * Pairs results with refinedResults by index, so refinedResults must hold at least as many
	 * entries as results. Each result's table is logged at FINEST as its own message, and the
	 * buffer is cleared after each one.
	 */
	public void outputRawCurveInfo(List<DepthAreaResults> results, List<DepthAreaResults> refinedResults,
								   DepthAreaDurationOrder[] outputOrder, String[] units,
								   IDateTimeHelper.DURATIONCHOICES durationScaleUnits, String measurementName, boolean isEnvelopeCurve,
								   MetVueComputeLogging logging, String sessionName, String mapPanelName, Level logLevel,
								   String logFile) throws Exception {
		configurePrivateLogger(logging, sessionName, mapPanelName, logLevel, logFile);
		String lf = System.lineSeparator();
		StringBuilder sb = new StringBuilder();
		// True when the first two output dimensions are duration and depth, in either order, which
		// leaves area as the third; printResultsTable receives this flag.
		boolean normal = outputOrder[0] == DepthAreaDurationOrder.Duration && outputOrder[1] == DepthAreaDurationOrder.Depth ||
				outputOrder[0] == DepthAreaDurationOrder.Depth && outputOrder[1] == DepthAreaDurationOrder.Duration;

		//units of the first two table columns depend on the requested output order
		String u1;
		String u2;
		// Picks the units of the two leading columns from positions in units. Example: order
		// [Duration, Depth, Area] gives u1 = units[1] and u2 = units[2]. Order [Depth, Duration,
		// Area] falls to the else branch and gives u1 = units[0] and u2 = units[2]. In both cases
		// u1 is the depth unit and u2 the area unit.
		if (outputOrder[0] == DepthAreaDurationOrder.Area) {
			u1 = outputOrder[1] == DepthAreaDurationOrder.Depth ? units[1] : units[2];
			u2 = units[0];
		}
		else if (outputOrder[0] == DepthAreaDurationOrder.Duration) {
			u1 = outputOrder[1] == DepthAreaDurationOrder.Depth ? units[1] : units[2];
			u2 = outputOrder[1] == DepthAreaDurationOrder.Area ? units[1] : units[2];
		}
		else {
			u2 = outputOrder[1] == DepthAreaDurationOrder.Area ? units[1] : units[2];
			u1 = units[0];
		}
		// Two right-aligned fields, each nine characters wide, separated by two spaces.
		String unitsHeader = String.format("%9s  %9s", u1, u2);

		sb.append("=============================================================================").append(lf);
		sb.append("=============================================================================").append(lf);
		sb.append("=============================================================================").append(lf);
		sb.append("Final Exceedance, Area Average, and Resampled Area Averages Curves").append(lf);
		sb.append("=============================================================================").append(lf);
		sb.append("=============================================================================").append(lf);
		sb.append("=============================================================================").append(lf);
		for (int i = 0; i < results.size(); i++) {
			DepthAreaResults result = results.get(i);
			DepthAreaResults refinedResult = refinedResults.get(i);
			result.printResultsTable(durationScaleUnits, sb, lf, unitsHeader, normal, refinedResult, _timezoneForLogs);
			_privateLogger.log(Level.FINEST, sb.toString());
			sb.setLength(0);
		}
		sb.append("=============================================================================").append(lf);
		sb.append("=============================================================================").append(lf);
		sb.append("=============================================================================").append(lf);
		sb.append(lf);
		PrivateLogger.deconfigurePrivateLogger(_privateLogger);
	}

	/**
	 * requestedOrder[0] is the column dimension, [1] the row dimension and [2] the cell contents,
	 * and units runs parallel to it. resultsAreDepthFirst says whether each depth-area curve maps
	 * depth to area (true) or area to depth.
	 */
	public void tabulateResults(List<DepthAreaResults> results, boolean resultsAreDepthFirst, DepthAreaDurationOrder[] requestedOrder, String[] units,
								IDateTimeHelper.DURATIONCHOICES durationScaleUnits, boolean outputTimespanInfo, boolean logResults,
								DssDataObject dssObj, List<Double> depthsAllowed, String measurementName, boolean excludeZeroTableValuesFromDSS,
								Level logLevel, MetVueComputeLogging log, String sessionName, String mapPanelName,
								String logFile) throws Exception {
		assert requestedOrder.length == units.length : "array must be same size";
		StringBuilder sb = new StringBuilder();

		// When logResults is false, _privateLogger is cleared here, so nothing is logged or
		// deconfigured by this method.
		if (logResults)
			configurePrivateLogger(log, sessionName, mapPanelName, logLevel, logFile);
		else
			_privateLogger = null;

		DateFormat sdf = new SimpleDateFormat(_dateFormat);
		sdf.setTimeZone(_timezoneForLogs);

		// A unit stays "unknown" when its dimension does not appear in requestedOrder.
		String areaUnit = "unknown";
		String depthUnit = "unknown";
		for (int i = 0; i < requestedOrder.length; i++) {
			if (requestedOrder[i] == DepthAreaDurationOrder.Area)
				areaUnit = units[i];
			if (requestedOrder[i] == DepthAreaDurationOrder.Depth)
				depthUnit = units[i];
		}

		//log the peak values and their timespans

		if (logResults && outputTimespanInfo) {
			_privateLogger.log(Level.INFO,"_____________________________________________________________");
			for (int i = 0; i < results.size(); i++) {

                String s = IDateTimeHelper.DURATIONCHOICES.durationStringFromMs(results.get(i).getDurationMs(), false, true, durationScaleUnits, false, true);

                sb.append("Maximum volume for ")
						.append(s)
						.append(" duration occurred between ")
						.append(sdf.format(results.get(i).getBegDate())).append(" and ")
						.append(sdf.format(results.get(i).getEndDate())).append(" with a total volume of ")
						.append(results.get(i).getTotalVolume())
						.append(" ")
						.append(results.get(i).getTotalVolumeUnits())
						.append(" in area units of ")
						.append(areaUnit)
						.append(" * depth units of ")
						.append(depthUnit)
						.append(".");
				// Flags a result whose window is not contained in the next result's window.
				// Example: result i spans 10:00–16:00 and result i+1 spans 11:00–20:00; i begins
				// earlier, so it is flagged. The last result is never compared.
				if (i < results.size() - 1)
					if (results.get(i).getBegDate().before(results.get(i+1).getBegDate()) ||
							results.get(i).getEndDate().after(results.get(i + 1).getEndDate()))
						sb.append(" *** outside time envelope of longer durations ***");
				_privateLogger.log(Level.INFO,sb.toString());
				sb.setLength(0);
			}
		}

		//Prepare a sparse, two dimensional table containing the data

		NavigableMap<Double, NavigableMap<Double, Double>> reOrderedData = new TreeMap<>();
        // With durations as rows, each row is the result's curve map as returned, keyed by the
        // duration in milliseconds.
        if (requestedOrder[1] == DepthAreaDurationOrder.Duration){
            for (DepthAreaResults dar : results){
            	reOrderedData.put((double)dar.getDurationMs(), dar.getDepthAreaCurve());
            }
        }
		else if (requestedOrder[1] == DepthAreaDurationOrder.Depth){
            // Rows are depths, taken from the curve key or value depending on
            // resultsAreDepthFirst. Each inner map holds duration to area when columns are
            // durations, otherwise area to duration.
            for (DepthAreaResults dar : results){
            	for (Map.Entry<Double, Double> d : dar.getDepthAreaCurve().entrySet()) {
					double key;
					double value;
					if (resultsAreDepthFirst) {
						key = d.getKey();
						value = d.getValue();
					} else {
						key = d.getValue();
						value = d.getKey();
					}
					// Equal depths from different results merge into one row; a repeated inner key
					// overwrites the earlier value.
					if (!reOrderedData.containsKey(key)) {
						reOrderedData.put(key, new TreeMap<Double, Double>());
					}
					NavigableMap<Double, Double> secondSort = reOrderedData.get(key);
					if (requestedOrder[0] == DepthAreaDurationOrder.Duration){
						secondSort.put((double)dar.getDurationMs(), value);
					}
					else{
						secondSort.put(value, (double)dar.getDurationMs());
					}
				}
            }
		}
		else if (requestedOrder[1] == DepthAreaDurationOrder.Area)
		{
			// Same as the depth branch with the roles swapped: rows are areas and the depth
			// becomes the value.
			for (DepthAreaResults dar : results){
				for (Map.Entry<Double, Double> d : dar.getDepthAreaCurve().entrySet()) {
					double key;
					double value;
					if (resultsAreDepthFirst) {
						key = d.getValue();
						value = d.getKey();
					} else {
						key = d.getKey();
						value = d.getValue();
					}
					if (!reOrderedData.containsKey(key)) {
						reOrderedData.put(key, new TreeMap<Double, Double>());
					}
					NavigableMap<Double, Double> secondSort = reOrderedData.get(key);
					if (requestedOrder[0] == DepthAreaDurationOrder.Duration){
						secondSort.put((double)dar.getDurationMs(), value);
					}
					else{
						secondSort.put(value, (double) dar.getDurationMs());
					}
				}
			}
		}

		// Counts how many rows hold a value for each inner key. The TreeMap makes the columns
		// ascending.
		NavigableMap<Double, Integer> columns = new TreeMap<>();
		for (Map.Entry<Double, NavigableMap<Double, Double>> outer : reOrderedData.entrySet()) {
			for (Map.Entry<Double, Double> inner : outer.getValue().entrySet()) {
				if (!columns.containsKey(inner.getKey())) {
					columns.put(inner.getKey(), 1);
				}
				else{
					columns.put(inner.getKey(), columns.get(inner.getKey()) + 1);
				}
			}
		}

		// Example: with three duration rows, max is 3. A depth column present in only one row is
		// dropped, unless depthsAllowed contains exactly that Double value.
		if (requestedOrder[1] == DepthAreaDurationOrder.Duration && requestedOrder[0] == DepthAreaDurationOrder.Depth){
			//If some durations are complete for only top depth(s) then purge out the "dropped edges"
			int max = 0;
			for (Map.Entry<Double, Integer> column : columns.entrySet()) {
				if (max < column.getValue())
					max = column.getValue();
			}
			Set<Double> depthsAllowedSet = new HashSet<>(depthsAllowed);
			List<Double> colsToRemove = new ArrayList<>();
			for (Map.Entry<Double, Integer> column : columns.entrySet()) {
				if (column.getValue() < max){
					if (!depthsAllowedSet.contains(column.getKey()))
						colsToRemove.add(column.getKey());
				}
			}
			for(Double d : colsToRemove)
				columns.remove(d);
		}
		else if (requestedOrder[0] == DepthAreaDurationOrder.Duration && requestedOrder[1] == DepthAreaDurationOrder.Depth){
			//If some rows are complete for only first duration(s) then purge out the "dropped edges"
			List<Double> keysToRemove = new ArrayList<>();
			// Rows are depths here; any depth not found in depthsAllowed is removed, using Double
			// equality.
			for (Map.Entry<Double, NavigableMap<Double, Double>> outer : reOrderedData.entrySet()) {
				if (!depthsAllowed.contains(outer.getKey())) {
					keysToRemove.add(outer.getKey());
				}
			}
			for(Double key : keysToRemove){
				reOrderedData.remove(key);
			}
		}

		// Cells with no value keep the array default of 0.0.
		double[][] table = new double[reOrderedData.size()][columns.size()];
		double[] rowHeader = new double[reOrderedData.size()];
		double[] colHeader = new double[columns.size()];
		int curRow = 0;
		for (Map.Entry<Double, NavigableMap<Double, Double>> outer : reOrderedData.entrySet()) {//depth duration, depth area, duration depth, duration area
			// Duration keys are stored in milliseconds and are divided by the scale unit's
			// milliseconds for display.
			if (requestedOrder[1] == DepthAreaDurationOrder.Duration)
				rowHeader[curRow] = outer.getKey().longValue()/durationScaleUnits.getMilliseconds();
			else
				rowHeader[curRow] = outer.getKey();
			int curCol = 0;
			for (Map.Entry<Double, Integer> col : columns.entrySet()){
				// Column headers are written only on the first row; if there are no rows,
				// colHeader stays all zeros.
				if (curRow == 0)
				if (requestedOrder[0] == DepthAreaDurationOrder.Duration)
					colHeader[curCol] = col.getKey().longValue()/durationScaleUnits.getMilliseconds();
				else
					colHeader[curCol] = col.getKey();
				if (outer.getValue() != null) {
					Double aVal = outer.getValue().get(col.getKey());
					if (aVal != null) {
						if (requestedOrder[2] == DepthAreaDurationOrder.Duration)
							table[curRow][curCol] = aVal.longValue() / durationScaleUnits.getMilliseconds();
						else
							table[curRow][curCol] = aVal;
					}
				}
				curCol++;
			}
			curRow++;
		}
        // Scans right to left, and a zero with a nonzero to its right becomes NaN. NaN counts as
        // nonzero, so the change spreads left. Example: row [0, 0, 5] becomes [NaN, NaN, 5], while
        // [5, 0, 0] is unchanged.
        if (requestedOrder[1] == DepthAreaDurationOrder.Duration && requestedOrder[0] == DepthAreaDurationOrder.Depth){
            //non cumulative area values for i should be less than or equal to for same i but smaller j
            //for all but last duration
            for (int i = 0; i < table.length; i++){
                for (int j = table[i].length - 2; j >= 0; j--){
                    if (table[i][j] == 0 && table[i][j+1] != 0){
                        table[i][j] = Double.NaN;
                    }
                }
            }
        }
        else if (requestedOrder[1] == DepthAreaDurationOrder.Depth && requestedOrder[0] == DepthAreaDurationOrder.Duration){
            //non cumulative area values for i should be greater than or equal to for same i but smaller j
            //for all but last duration
            for (int i = 0; i < table.length; i++){
                // Scans left to right, and a zero after a nonzero becomes NaN; NaN spreads right.
                // Example: [3, 0, 0] becomes [3, NaN, NaN], while leading zeros stay 0.
                for (int j = 1; j < table[i].length; j++){
                    if (table[i][j-1] != 0 && table[i][j] == 0){
                        table[i][j] = Double.NaN;
                    }
                }
            }
        }

		if (logResults){

			//print the table

			_privateLogger.log(Level.INFO, "_____________________________________________________________");
			_privateLogger.log(Level.INFO, "CSV Table");
			_privateLogger.log(Level.INFO, "_____________________________________________________________");
			_privateLogger.log(Level.INFO, "");
			// Takes the maximum depth from the last result's curve. An empty results list or an
			// empty curve throws here, and the catch logs a warning instead.
			try {
				String maxDepth;
				if (resultsAreDepthFirst)
					maxDepth = String.format("%.2f", results.get(results.size()-1).getDepthAreaCurve().lastEntry().getKey());
					else
					maxDepth = String.format("%.2f", results.get(results.size()-1).getDepthAreaCurve().firstEntry().getValue());
				// Describes the table axes as units[1] for rows, units[0] for columns and units[2]
				// for contents.
				sb.append("Table rows are '").append(units[1]).append("'   Columns are '").append(units[0]).append("'.   Table contents are '").append(units[2]).append("'.   Maximum ").append(measurementName).append(" value is ").append(maxDepth).append(" ").append(depthUnit).append(".");
				_privateLogger.log(Level.INFO, sb.toString());
				sb.setLength(0);
			}
			catch (Exception e){
				_privateLogger.log(Level.INFO, "WARNING. No depth-area values exist for the chosen scales. Try using a scale with a finer depth increment.");
			}
            String s;
            // The header starts with a comma so each column label sits above its data, after the
            // row-header cell. Duration headers print as whole numbers.
            for (int i = 0; i < colHeader.length; i++) {
                if (requestedOrder[0] == DepthAreaDurationOrder.Duration)
                    s = Long.toString((long)colHeader[i]);
                else
                    s = Double.toString(colHeader[i]);
                sb.append(",").append(s);
            }
            _privateLogger.log(Level.INFO, sb.toString());
			for (int i = 0; i < rowHeader.length; i++) {
				sb.setLength(0);
                if (requestedOrder[1] == DepthAreaDurationOrder.Duration)
                    s = Long.toString((long)rowHeader[i]);
                else
                    s = Double.toString(rowHeader[i]);
                sb.append(s);
				for (int j = 0; j < colHeader.length; j++) {
                    s = "";
					// NaN cells become empty CSV fields; cells that never got a value print as 0.
					if (!Double.isNaN(table[i][j])) {
                        if (requestedOrder[2] == DepthAreaDurationOrder.Duration)
                            s = Long.toString((long)table[i][j]);
                        else
                            s = Double.toString(table[i][j]);
                    }
                    sb.append(",").append(s);
				}
                _privateLogger.log(Level.INFO, sb.toString());
			}
		}

		//Map DepthAreaResults to column headers iff column headers are durations

		Map<Double, DepthAreaResults> rowHeaderToDepthAreaResults = new HashMap<>();

		// Filled only when columns are durations. The key is the duration in scale units, so
		// saveToDss can find start and end dates from a column header.
		if (requestedOrder[0] == DepthAreaDurationOrder.Duration)
			for (DepthAreaResults dar : results){
				double key = (double)dar.getDurationMs() / durationScaleUnits.getMilliseconds();
				rowHeaderToDepthAreaResults.put(key, dar);
			}
        // Writes to DSS only when both the file name and the path are non-empty.
        if (dssObj != null && dssObj.getDssFileName() != null && !dssObj.getDssFileName().isEmpty() &&
                dssObj.getDssPath() != null && !dssObj.getDssPath().isEmpty()){
            saveToDss(rowHeaderToDepthAreaResults, dssObj, requestedOrder, units, rowHeader, colHeader, table, measurementName, excludeZeroTableValuesFromDSS);
        }
		// The check covers the logResults == false case, where no logger was configured.
		if (_privateLogger != null)
			PrivateLogger.deconfigurePrivateLogger(_privateLogger);
	}

    /**
     * Writes one paired-data record per table column: the x ordinates are the row headers and the
     * y curve is that column.
     */
    private void saveToDss(Map<Double, DepthAreaResults> rowHeaderToDepthAreaResults, DssDataObject dssObj,
						   DepthAreaDurationOrder[] requestedOrder, String[] units, double[] rowHeader, double[] colHeader,
						   double[][] table, String measurementName, boolean excludeZeroTableValues) throws Exception {
        final String dateFormatDss = "ddMMMyyyy HHmm z";
        DateFormat df = new SimpleDateFormat(dateFormatDss);
        df.setTimeZone(_timezoneForLogs);
        HecDss dssFile = null;
        try {
            // Failure to create parent directories is ignored here; any resulting problem surfaces
            // when the file is opened below.
            try {
                File f = new File(dssObj.getDssFileName());
                File p = f.getAbsoluteFile().getParentFile();
                p.mkdirs();
            } catch (Exception ignore) {}

            // A missing file is first created with the configured DSS version and closed, then
            // opened through HecDss.
            if (!new File(dssObj.getDssFileName()).exists()) {
                HecDataManager dm = new HecDataManager();
                dm.setDSSFileName(dssObj.getDssFileName(), false, _dssFileCreateVersion.getVersionId());
                dm.close();
            }
            dssFile = HecDss.open(dssObj.getDssFileName(), true);
            PairedDataContainer pdc = new PairedDataContainer();
            // Elements 0 and 1 supply watershed and location; element 3 is rewritten for each
            // column before fullName is rebuilt.
            String[] pathParts = DssDataObject.splitPath(dssObj.getDssPath());
            pdc.watershed = pathParts[0];
            pdc.location = pathParts[1];
            pdc.numberCurves = 1;
			// The Depth dimension is labelled with measurementName; other dimensions use their
			// enum name.
			pdc.xparameter = requestedOrder[1] == DepthAreaDurationOrder.Depth ? measurementName : requestedOrder[1].name();
			pdc.xtype = "UNT";
			pdc.xunits = units[1];
			pdc.yparameter = requestedOrder[2] == DepthAreaDurationOrder.Depth ? measurementName : requestedOrder[2].name();
			pdc.ytype = "UNT";
			pdc.yunits = units[2];
            pdc.labels = new String[1];
            pdc.labelsUsed = true;

			// Both arrays are reused across columns and handed to pdc by reference, and each
			// column is put before the next overwrites them.
			double[] rowHeaderDistinct = null;
			double[][] curve = null;
			if (!excludeZeroTableValues) {
				curve = new double[1][rowHeader.length];
			}
            for (int i = 0; i < colHeader.length; i++){

                //make a new data path that's unique for this table column

                int decimalCount = 0;
                double testval = colHeader[i];
                while (testval > 0 && testval < 1 && decimalCount < 5) {
                    testval *= 10;
                    decimalCount++;
                }
                String formatString = " %." + decimalCount + "f";
				// Part 3 becomes the dimension name, the formatted column value and units[0],
				// which makes each column's path unique.
				pathParts[3] = (requestedOrder[0] == DepthAreaDurationOrder.Depth ? measurementName :
                        requestedOrder[0].name()) + String.format(formatString, colHeader[i]) + " " + units[0];
                // substring(1) removes the leading space from the format, so the label has no
                // leading space.
                pdc.labels[0] = String.format(formatString.substring(1), colHeader[i])+ " " + units[0];
                pdc.fullName = DssDataObject.makePath(pathParts);

                //add the dates the results are based on, if we know the start and end date

                if (requestedOrder[0] == DepthAreaDurationOrder.Duration){
                    // Dates are added only for duration columns, found through the map built by
                    // tabulateResults.
                    DepthAreaResults dar = rowHeaderToDepthAreaResults.get(colHeader[i]);
                    if (dar != null) {
                        try {
                            pdc.supplementalInfo = "Date Start:" + df.format(dar.getBegDate()) + ";" +
                                    "Date End:" + df.format(dar.getEndDate());
                        }
                        catch (Exception e){
                            //datestring is only nice to have info not necessary
                        }
                    }
                }

				// Writes the whole column, zeros and NaN included; xOrdinates shares the rowHeader
				// array.
				if (!excludeZeroTableValues) {
					pdc.numberOrdinates = rowHeader.length;
					pdc.xOrdinates = rowHeader;
					for (int p = 0; p < rowHeader.length; p++) {
						curve[0][p] = table[p][i];
					}
				}
				else {
					// Trims leading and trailing rows whose value is not above 0, and NaN fails
					// that test too. Interior zeros are kept. Example: column [0, 2, 0, 4, 0]
					// gives beg = 1, end = 3 and y = [2, 0, 4] against rows 1 to 3.
					int beg = 0;
					int end = rowHeader.length - 1;
					while (beg < rowHeader.length) {
						if (table[beg][i] > 0)
							break;
						else
							beg++;
					}
					while (end >= beg) {
						if (table[end][i] > 0)
							break;
						else
							end--;
					}
					// Every value is zero, negative or NaN, so no record is written for this
					// column.
					if (beg >= rowHeader.length) {
						if (_privateLogger != null)
							_privateLogger.log(Level.FINE, dssObj.getDssPath() + " skipped. All curve values were zero or less.");
						continue;
					}
					pdc.numberOrdinates = end - beg + 1;
					// The buffers are reallocated only when the trimmed length differs from the
					// last one.
					if (rowHeaderDistinct == null || rowHeaderDistinct.length != pdc.numberOrdinates)
						rowHeaderDistinct = new double[pdc.numberOrdinates];
					if (curve == null || curve[0].length != pdc.numberOrdinates)
						curve = new double[1][pdc.numberOrdinates];
					System.arraycopy(rowHeader, beg, rowHeaderDistinct, 0, pdc.numberOrdinates);
					pdc.xOrdinates = rowHeaderDistinct;
					for (int p = 0; p < pdc.numberOrdinates; p++) {
						curve[0][p] = table[beg + p][i];
					}
				}
				pdc.yOrdinates = curve;

				dssFile.put(pdc);
			}

        }
        finally{
            // The file is closed even when a put or an earlier step throws.
            if (dssFile != null)
                dssFile.close();
        }
    }

	/**
	 * The screen logging object is passed on only when saving results to the screen is enabled.
	 * File output depends on the log-file option, and the logger is tagged "DAD".
	 */
	private void configurePrivateLogger(MetVueComputeLogging logging, String sessionName, String mapPanelName,
								   Level logLevel, String logFile) throws Exception {
		MetVueComputeLogging loggingUtil = null;
		if (_saveOptions.isSaveResultsToScreen())
			loggingUtil = logging;
		_privateLogger = PrivateLogger.configurePrivateLogger(_saveOptions.isSaveResultsToLogFile(), logFile,
				logLevel, false, sessionName, mapPanelName, "DAD", loggingUtil, false);
	}



}
