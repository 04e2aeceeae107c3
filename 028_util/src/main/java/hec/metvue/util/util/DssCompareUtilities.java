/*
 * Compares two DSS files either by their gridded records or by their time series records, and
 * returns true only when every compared pair of values lies within the tolerance. The grid path
 * reads and sorts the pathname lists of both files, pairs records by position, checks each pair's
 * grid header and then its cell values. The time series path walks the expected file's pathnames
 * and reads the same pathname from both files through readTimeSeries. In both paths a value that
 * RMAConst.isValidValue rejects in either file is ignored. The grid path logs any exception and
 * returns false, while the time series path lets exceptions propagate to the caller.
 */
package hec.metvue.util.util;

import hec.data.Units;
import hec.heclib.dss.DssDataManager;
import hec.heclib.dss.HecDss;
import hec.heclib.dss.LocalDssDataManager;
import hec.heclib.grid.AlbersInfo;
import hec.heclib.grid.GridData;
import hec.heclib.grid.GridInfo;
import hec.heclib.grid.GriddedData;
import hec.io.DataContainer;
import hec.io.GridContainer;
import hec.io.TimeSeriesContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import rma.util.RMAConst;

/**
 * A simple way to compare two DSS files.
 * 
 */
public class DssCompareUtilities {

   /**
    * Holds only static methods, so it is never instantiated.
    */
   private DssCompareUtilities() {
   }
   
   
   /**
    * Compares only gridded records in the two file, NOT time series
    * @param expectedFile
    * @param computedFile
    * @param tolerance
    * @return 
    */
   public static boolean compareFilesWithOnlyGriddedRecords(String expectedFile, String computedFile, float tolerance) {
      GriddedData expectedGriddedData = new GriddedData();
      HecDss expectedDssFile = null;

      GriddedData computedGriddedData = new GriddedData();
      HecDss computedDssFile = null;

      try {
         expectedGriddedData.setDSSFileName(expectedFile, true);
         // The lists are sorted so records pair up by position; the pathnames themselves are not
         // compared, so two files with equal counts but different names are still paired in sorted
         // order.
         List<String> expectedGridRecords = new ArrayList<>(Arrays.asList(expectedGriddedData.getPathnameList(true)));
         Collections.sort(expectedGridRecords);

         computedGriddedData.setDSSFileName(computedFile, true);
         List<String> computedGridRecords = new ArrayList<>(Arrays.asList(computedGriddedData.getPathnameList(true)));
         Collections.sort(computedGridRecords);

         // A count mismatch fails before either file is opened through HecDss.
         if (expectedGridRecords.size() != computedGridRecords.size()) {
            return false;
         }

         expectedDssFile = HecDss.open(expectedFile, true);
         computedDssFile = HecDss.open(computedFile, true);

         for (int i = 0; i < expectedGridRecords.size(); i++) {
            DataContainer expected = expectedDssFile.get(expectedGridRecords.get(i));
            DataContainer computed = computedDssFile.get(computedGridRecords.get(i));
            // A pathname whose record is not a grid container fails the whole comparison.
            if (!(expected instanceof GridContainer) || !(computed instanceof GridContainer)) {
               return false;
            }

            if (!compareGridData(((GridContainer)expected).getGridData(), ((GridContainer)computed).getGridData(), tolerance)) {
               return false;
            }

         }
      } catch(Exception exception) {
         // Any exception is logged and reported as a mismatch; the finally block still runs and
         // closes only the handles that were opened.
         Logger.getLogger(DssCompareUtilities.class.getName()).log(Level.SEVERE, "Exception getting paths from DSS file", exception);
         return false;
      } finally {
         expectedGriddedData.close();
         computedGriddedData.close();
         if (expectedDssFile != null) expectedDssFile.close();
         if (computedDssFile != null) computedDssFile.close();
      }
      
      return true;
   }
   
   /**
    * When both headers are Albers and their projection units resolve to the same best-match unit,
    * the computed header is rewritten to the expected unit name so that equals does not fail on
    * naming alone; this changes the computed container.
    */
   private static boolean compareGridData(GridData expected, GridData computed, float tolerance) {
      GridInfo expectedGridInfo = expected.getGridInfo();
      GridInfo computedGridInfo = computed.getGridInfo();
      
      // set projection units to handle cases where they're the same set of units (i.e. "US survey feet" vs."ft")
      // but the name is different, which we want to ignore.
      if(expectedGridInfo instanceof AlbersInfo && computedGridInfo instanceof AlbersInfo &&
              Units.getBestMatch(((AlbersInfo)expectedGridInfo).getProjectionUnits()).
              equals(Units.getBestMatch(((AlbersInfo)computedGridInfo).getProjectionUnits()))) {
         ((AlbersInfo)computedGridInfo).setProjectionUnits(((AlbersInfo)expectedGridInfo).getProjectionUnits());
      }
      
      // Cell values are compared only after the headers are equal, because of the short-circuit.
      return expectedGridInfo.equals(computedGridInfo) && compareGridDataValues(expected, computed, tolerance);
   }
   
   private static boolean compareGridDataValues(GridData expected, GridData computed, float tolerance) {
      // Different cell counts give false without looking at any value.
      boolean retval = expected.getData().length == computed.getData().length;
      if (retval) {
      for (int i = 0; i < expected.getData().length; i++) {
         final float diff = Math.abs(expected.getData()[i] - computed.getData()[i]);
         // The loop keeps going after a mismatch but the result stays false; for example, with
         // tolerance 0.01, expected 1.00 and computed 1.02 give a diff of 0.02, which fails.
         if (RMAConst.isValidValue(computed.getData()[i]) && RMAConst.isValidValue(expected.getData()[i])
               && diff > tolerance) {
            retval = false;
         }
      }
      }
      return retval;
      
   }
   
   /**
    * Compares only time series records in the two file, NOT gridded data
    * @param expected
    * @param results
    * @param tolerance
    * @return 
    */
   public static boolean compareFilesWithOnlyTimeSeriesRecords(String expected, String results, float tolerance) throws Exception {
      // Pathnames come only from the expected file, so extra records in the results file go
      // unnoticed.
      DssDataManager expectedDataManager = new LocalDssDataManager();
      expectedDataManager.setDSSFileName(expected);
      String[] expectedPathnames = expectedDataManager.getPathnameList(true);
      DssDataManager resultsDataManager = new LocalDssDataManager();
      resultsDataManager.setDSSFileName(results);
      try {
      for (String pathname : expectedPathnames) {
         // Pathnames containing "Location Info" are skipped.
         if (pathname.contains("Location Info")) continue;
          // Each read opens and closes its file separately.
          TimeSeriesContainer expectedTimeSeriesContainer = readTimeSeries(expected, pathname);
          TimeSeriesContainer resultsTimeSeriesContainer = readTimeSeries(results, pathname);
          // A record missing from either file counts as a mismatch.
          if (expectedTimeSeriesContainer == null || resultsTimeSeriesContainer == null) {
            return false;
         }
         double[] expectedValues = expectedTimeSeriesContainer.values;
         double[] resultsValues = resultsTimeSeriesContainer.values;
          if (expectedValues.length != resultsValues.length) {
            return false;
         }
          for (int j = 0; j < expectedValues.length; j++) {
            final double diff = Math.abs(expectedValues[j] - resultsValues[j]);
            // An invalid value on either side skips that index.
            if (RMAConst.isValidValue(expectedValues[j]) && RMAConst.isValidValue(resultsValues[j])
                  && diff > tolerance) {
               return false;
            }
         }
      }
      } finally {
         // Both data managers are closed on every path, including the early returns.
         expectedDataManager.close();
         resultsDataManager.close();
      }
      return true;
   }
   
   private static TimeSeriesContainer readTimeSeries(String file, String path) throws Exception {
      // The handle is closed in finally, so it is released even when get or the cast throws.
      HecDss dssFile = HecDss.open(file, true);
      try {
         return (TimeSeriesContainer) dssFile.get(path, true);
      } finally {
         dssFile.close();
      }
      
   }
}
