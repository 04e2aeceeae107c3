package hec.metvue.base.tin.spatialUtil;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.io.TinFileCache;
import hec.metvue.base.tin.io.TinFileInfo;
import hec.metvue.base.tin.io.checkers.DssPathChecker;
import hec.metvue.client.interfaces.IDateTimeHelper;
import hec.metvue.client.util.PatternMatch;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.TimeFilterOptions;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.util.ErrorMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;

/**
 * Utility for the command line utilities to use.
 */
public final class CommandLineUtil {


  /**
   * Performs tasks to initialize the static aspects of various command line
   * interfaces. Currently returns a _logger for the class.
   */
  public static Logger initializeUtilityDependencies(Class clazz) throws
          SecurityException {
    // Registers the I/O providers before any caller reads or writes TIN or DSS data through them.
    TinProviderContainer.Initialize();

    Logger logger = Logger.getLogger(clazz.getName());
    logger.setLevel(Level.ALL);
    Logger l = logger;
    // Walks up to the root logger and opens every handler to ALL, so messages logged at Level.ALL
    // pass the handlers' own level filters too.
    while (l != null) {
      for (Handler h : l.getHandlers()) {
        h.setLevel(Level.ALL);
      }

      l = l.getParent();
    }
    return logger;
  }


  /**
   * Handle the logic to determine the date range specified by the user to be
   * processed by the processor.
   */
  public static void processCommandLineDateRange(
          CommandLineArgumentsBase container)
          throws Exception {
    // Counts how many of start, end and delta were given; zero means no date range, which leaves
    // all three null.
    int timesDefined = 0;

    //Make sure at least 2 of the 3 date info specifiers are defined.
    if (container._begTime != null) {
      timesDefined++;
    }
    if (container._endTime != null) {
      timesDefined++;
    }
    if (container._deltaTime != null) {
      timesDefined++;
    }

    //Make sure we have at least two times defined.
    if (timesDefined == 1) {
      throw new Exception(
              "If any of the times 'sTime', 'eTime', or 'dTime' are defined, then at least two of the times must be defined");
    }
    else if (timesDefined == 3) {
      throw new Exception(
              "Only two of the times 'sTime', 'eTime', and 'dTime' can be defined.");
    }
    else if (timesDefined == 2) {
      //Process to define the remaining aspect that is missing:
      if (container._begTime == null) {
        // The delta is measured back from the end time and its sign is dropped, so a negative
        // dTime still puts the start before the end.
        container._begTime = new Date(container._endTime.getTime() - Math.abs(
                container._deltaTime.getTimeInMillis(
                        container._endTime)));
      }
      // The begin time is tested afterwards, so when start and delta are given only the end gets
      // derived here.
      if (container._endTime == null) {
        // For example, a start of 00:00 and a delta of 6 hours gives an end of 06:00.
        container._endTime = new Date(container._begTime.getTime() + Math.abs(
                container._deltaTime.getTimeInMillis(
                        container._begTime)));
      }
    }
  }


  /**
   * Same as the full overload, with the time zone left null.
   */
  public static List<String> expandDateMasks(List<String> stringsToExpand,
          Date begTime, Date endTime, Duration preferredDuration,
          int maxExpansionsToAllow, boolean evalueateAsPath,
          List<ErrorMessage> errors) throws Exception {
    return expandDateMasks(stringsToExpand, begTime, endTime, preferredDuration,
            maxExpansionsToAllow, evalueateAsPath, null, errors);
  }

  /**
   * Expands any date masks that exist in the list of strings into all possible
   * matches. Uses the time period and preferred duration as constraints.
   *
   * Uses PatternMatch to find and do the heavy lifting on date mask expansion
   * to strings
   */
  public static List<String> expandDateMasks(List<String> stringsToExpand,
          Date begTime, Date endTime, Duration preferredInterval,
          int maxExpansionsToAllow, boolean evalueateAsPath, TimeZone tz,
          List<ErrorMessage> errors) throws Exception {
    // Results keep the order of the inputs and of each expansion, and the first copy of any
    // duplicate string is the one kept.
    List<String> results = new ArrayList<>();
    Set<String> dupCheck = new HashSet<>();

    // Carried across patterns and advanced by each expansion's size, so every call to PatternMatch
    // starts from a running count rather than from 1.
    int increment = 1;
    for (String s : stringsToExpand) {
      // A preferred interval overrides whatever step the pattern itself implies; a null step means
      // the string has no date mask to bound.
      Duration intervalIncrement = (preferredInterval == null) ? PatternMatch.
              getSignificantDurationFromPattern(s) : preferredInterval;
      if (intervalIncrement != null) {
        //Check to make sure we have the start and end times defined:
        if (begTime == null || endTime == null) {
          errors.add(new ErrorMessage(Level.SEVERE,
                  "The pattern " + s + " requires a timespan be supplied but "
                  + "no timespan was given."));
          // A null return, not an empty list, tells the caller the whole expansion failed and the
          // details are in errors.
          return null;
        }

        // For example, a 10-day span with a 1-hour step gives 240 steps, which is checked against
        // the limit before anything is expanded.
        long totalTimeSteps = (endTime.getTime() - begTime.getTime()) / intervalIncrement.
                getTimeInMillis(begTime);
        if (totalTimeSteps > maxExpansionsToAllow) {
          errors.add(new ErrorMessage(Level.SEVERE,
                  "The pattern " + s + " combined with the dates given "
                  + "result in a potential match count of  "
                  + totalTimeSteps
                  + " which exceeds the allowable limit of "
                  + maxExpansionsToAllow
          ));
          return null;
        }
      }

      // The range is padded by a day on each side, so strings whose dates fall just outside the
      // given span can still be produced.
      List<String> expandedStrings = PatternMatch.
              getStringsFromPatternAndDuration(s,
                      getStartBufferedDate(begTime),
                      getEndBufferedDate(endTime), intervalIncrement,
                      increment, tz, true);
      if (expandedStrings == null || expandedStrings.isEmpty()) {
        errors.add(new ErrorMessage(Level.WARNING, "The string " + s
                + " did not result in any results being generated."));
      }
      else {
        // A warning, not an error, so processing goes on with every generated path.
        if (evalueateAsPath && expandedStrings.size() > 1) {
          errors.add(new ErrorMessage(Level.WARNING, "The path mask " + s
              + " resulted in the generation of "
              + expandedStrings.size()
              + " paths basd on the given dates. Recommend not using date "
              + "masks for DSS paths. Use '*' and '?' instead."));
        }
        increment += expandedStrings.size();
        for (String expandedString : expandedStrings) {
          //This just avoids user error from adding duplicates to the list of 
          //files to process:
          if (dupCheck.contains(expandedString)) {
            continue;
          }
          dupCheck.add(expandedString);
          results.add(expandedString);
        }
      }
    }
    return results;
  }

  /**
   * Returns null for a null date, so an open start bound stays open.
   */
  private static Date getStartBufferedDate(Date startDate) {
    if (startDate == null) {
      return null;
    }
    //Compute -1 day
    return new Date(startDate.getTime() - 86400000);
  }

  /**
   * Returns null for a null date, so an open end bound stays open.
   */
  private static Date getEndBufferedDate(Date endDate) {
    if (endDate == null) {
      return null;
    }
    //Compute +1 day
    return new Date(endDate.getTime() + 86400000);
  }

  /**
   * This workhorse method is primarily used to take the file masks and date
   * ranges to then derive a more rigourous list of filenames to process. This
   * method will filter out the dss, and find files that match the filters.
   *
   * @param cmdArgs The commandline arguments container.
   * @param errors Error list
   * @param logger the logger to use to put a note about the final list of files
   * to process.
   * @param eol EOL to use to put Header and file list in _logger.
   */
  public static List<? extends ITINIdentifier> getFileObjectsToAggregate(
          CommandLineArgumentsBase cmdArgs, List<ErrorMessage> errors,
          Logger logger, String eol) {
    // DSS names in the filename list are skipped in this step; they are handled by
    // getDssObjectsToAggregate.
    List<? extends ITINIdentifier> fileObjectsToAggregate = processPotentialFileObjects(
            cmdArgs._begTime, cmdArgs._endTime, cmdArgs._readConstraints,
            inferDurationFromArguments(cmdArgs),
            cmdArgs._potentialFilenamesToProcess, errors);

    // Any error-level message in the list, including one added before this call, makes the result
    // null; warnings alone do not.
    if (!errors.isEmpty() && ErrorMessage.getErrorCount(errors) > 0) {
      fileObjectsToAggregate = null;
    }

    if (fileObjectsToAggregate != null) {
      if (cmdArgs._verbose) {
        StringBuilder sb = new StringBuilder();
        sb.append("Final list of files to aggregate (resolved all date masks and */"
                + "? masking: ").append(eol);
        for (ITINIdentifier iti : fileObjectsToAggregate) {
          sb.append('\t').append(iti.toString()).append(eol);
        }
        logger.log(Level.ALL, sb.toString());
      }
    }

    return fileObjectsToAggregate;
  }

  /**
   * Instantaneous input always filters on a zero duration, overriding any record duration given;
   * if the zero duration cannot be built, the given one is used.
   */
  private static Duration inferDurationFromArguments(
          CommandLineArgumentsBase cmdArgs) {
    Duration duration = cmdArgs._recordDuration;
    if (cmdArgs._isInstInput) {
      try {
        duration = DatatypeFactory.newInstance().newDuration(0);
      }
      catch (DatatypeConfigurationException ex) {
        Logger.getLogger(CommandLineUtil.class.getName()).
                log(Level.SEVERE, null, ex);
      }
    }
    return duration;
  }

  /**
   * Will return a list of tin file objects that potentially meet
   * filter/specification requirements for processing.
   *
   * @param begTime The start time to filter files by
   * @param endTime The end time to filter files by
   * @param rc The read constraints to use for filtering potential file list
   * against.
   * @param recordDuration The record duration to use as filter criteria
   * @param potentialFilenamesToProcess The list of file masks to build
   * potential file list off of.
   * @param errors The error list used to capture issues for processing.
   * @return The list of tin file objects that meet the filter criteria.
   */
  public static List<? extends ITINIdentifier> processPotentialFileObjects(
          Date begTime, Date endTime,
          ReadConstraints rc,
          Duration recordDuration,
          List<String> potentialFilenamesToProcess,
          List<ErrorMessage> errors) {
    Set<String> dupCheck = new HashSet<>();
    List<TinFileObject> objectsToAggregate = new ArrayList<>();
    Map<String, TinFileInfo> cachedFileInfo = new HashMap<>();
    Map<String, Map<String, Long>> lastWrittenDateCache = new HashMap<>();

    //Missing bounds default to the widest possible time range.
    Date earliest = begTime == null ? new Date(0) : begTime;
    // Long.MAX_VALUE as milliseconds gives the latest Date that can be represented, so no end
    // bound is applied.
    Date latest = endTime == null ? new Date(Long.MAX_VALUE) : endTime;

    for (String s : potentialFilenamesToProcess) {
      //Skip dss files. We will process them elsewhere.
      if (s.toLowerCase().endsWith(".dss")) {
        continue;
      }

      // A bare filename has no parent directory, so it is searched for in the working directory.
      String directory = new File(s).getParent();
      if (directory == null) {
        directory = System.getProperty("user.dir");
      }

      //In case of .* for a file mask, we just want to use the filename to filter against
      String filePart = new File(s).getName();

      // Loads this directory's cached file info, or first writes back and clears the cache of a
      // different directory.
      getCachedFileInfo(cachedFileInfo, directory);

      List<TinFileObject> timeSpanObjects = TINFactory.
              getTinFilesUsingSuppliedFilters(directory,
                      filePart, rc, earliest,
                      latest,
                      cachedFileInfo, lastWrittenDateCache, errors);

      // Stops at the first directory that produces an error, so later masks are not searched.
      if (timeSpanObjects == null || (!errors.isEmpty() && ErrorMessage.getErrorCount(
              errors) > 0)) {
        return null;
      }

      for (TinFileObject tso : timeSpanObjects) {
        //A one-day record duration accepts any timespan of exactly one day,
        //independent of the start date.
        boolean isOneDayMatch = (recordDuration != null && recordDuration.
                getDays() == 1 && recordDuration.getHours() == 0)
                && tso.getTinTimespan().getTimeSpanInMs() == 24 * 60 * 60 * 1000;

        // A null record duration accepts every timespan.
        if (isOneDayMatch || ( recordDuration == null || recordDuration.
                getTimeInMillis(tso.getTinTimespan().getStartDate())
                == tso.getTinTimespan().
                getTimeSpanInMs())) {
          // toString() is the identity used here, so two objects whose strings are equal are
          // treated as the same file.
          String dupCheckKey = tso.toString();
          if (dupCheck.contains(dupCheckKey)) {
            continue;
          }
          dupCheck.add(dupCheckKey);
          objectsToAggregate.add(tso);
        }
      }
    }

    // Any file info gathered or updated is written back to the temp-directory cache for later
    // runs.
    if (!cachedFileInfo.isEmpty()) {
      TinFileCache fileCache = new TinFileCache(System.getProperty(
              "java.io.tmpdir"));

      fileCache.
              putTinInfoIntoPersistentCache(cachedFileInfo, false);
    }
    return objectsToAggregate;
  }

  /**
   * This workhorse method is primarily used to take the file masks and date
   * ranges to then derive a more rigorous list of paths to process. This method
   * will filter out the non-dss, and find files that match the filters
   *
   * @param begTime The beginning time we are filtering by.
   * @param endTime The ending time we are filtering by.
   * @param recordDuration The desired record duration
   * @param potentialFilenamesToProcess The list of filenames that will be used
   * to retrieve matching DSS data objects.
   * @param potentialDssPathsToProcess The list of masks that reflect A parts
   * and F parts of a DSS path to be used as a filter mechanism for finding DSS
   * Path objects.
   * @param tz The time zone read/writes are happening in.
   * @param errors The error collector for any errors/warnings/information
   * generated by the process.
   * @return The list of DssDataObject objects that meet the filtering
   * criteria contained in the method arguments.
   */
  public static List<? extends ITINIdentifier> processPotentialDssObjects(
          Date begTime,
          Date endTime,
          Duration recordDuration,
          List<String> potentialFilenamesToProcess,
          List<String> potentialDssPathsToProcess,
          TimeZone tz,
          List<ErrorMessage> errors) {
    Integer ifnd;
    Map<String, Integer> masterDupCheck = new HashMap<>();
    Set<String> fileDupCheck = new HashSet<>();
    List<DssDataObject> dssDataObjectsToProcess = new ArrayList<>();
    long msDurToFilterTo = 0;
    if (recordDuration != null) {
      // A missing begTime falls back to the earliest date, as in processPotentialFileObjects.
      msDurToFilterTo = recordDuration.getTimeInMillis(
              begTime == null ? new Date(0) : begTime);
    }
    TimeFilterOptions options = new TimeFilterOptions();
    options.setStartDate(begTime);
    options.setEndDate(endTime);
    options.setEnableDurationFiltering(recordDuration != null);
    options.setDurationInterval(IDateTimeHelper.DURATIONCHOICES.Milliseconds);
    // The cast truncates any span longer than about 24.8 days in milliseconds.
    options.setDurationAmount((int) msDurToFilterTo);
    // Time filtering is on only when both ends are known; otherwise every time is accepted.
    options.setEnableTimeFiltering(begTime != null && endTime != null);
    options.setTimeSpanFilteringType(
            TimeFilterOptions.TimeSpanFilteringType.Intersection);

    for (String filename : potentialFilenamesToProcess) {
      if (!filename.toLowerCase().endsWith(".dss")) {
        continue;
      }

      //User has specified something that involves grabbing paths from a dss file.
      if (potentialDssPathsToProcess == null || potentialDssPathsToProcess.
              isEmpty()) {
        //Nothing to process, since we are not being told what to process out of the DSS file
        errors.add(new ErrorMessage(Level.SEVERE,
                "DSS files is specified but no DSS path specification is supplied."));
        // Fails at the first DSS file if no path masks were given, rather than finding no paths.
        return null;
      }

      fileDupCheck.clear();
      for (String pathmask : potentialDssPathsToProcess) {
        DssPathChecker pathChecker = new DssPathChecker(pathmask,
                filename, options, tz, false, true);
        List<DssDataObject> matchingPaths = pathChecker.selectPaths(false);
        for (DssDataObject d : matchingPaths) {
          if (fileDupCheck.contains(d.getDssPath())) {
            continue;
          }
          fileDupCheck.add(d.getDssPath());
          //Count how many times each DSS path has been found.
          ifnd = masterDupCheck.get(d.getDssPath());
          // Counts how often each path was found across all files and masks; a count above 1
          // triggers the warning below.
          ifnd = (ifnd != null) ? ifnd + 1 : 1;
          masterDupCheck.put(d.getDssPath(), ifnd);
          dssDataObjectsToProcess.add(d);
        }
      }
    }

    for (Map.Entry<String, Integer> entry : masterDupCheck.entrySet()) {
      if (entry.getValue() > 1) {
        errors.add(new ErrorMessage(Level.WARNING,
                "DSS path is contained in " + entry.getValue()
                + " different DSS files. All paths will be used."));
      }
    }
    return dssDataObjectsToProcess;
  }

  /**
   * Simple method to either populate the cached file info, or erase it if the
   * directories are different.
   */
  private static void getCachedFileInfo(
          Map<String, TinFileInfo> cachedFileInfo, String directoryName) {
    //Clear out cached info if differing directory names (no use to hang on to it and eat up memory!
    if (!cachedFileInfo.isEmpty()) {
      //Take first element and compare its directory name with the one we are checking...
      File newDirectory = new File(directoryName);
      // All cached entries are taken to share one directory, so the first key stands for them all.
      String fileEntry = cachedFileInfo.keySet().iterator().next();
      File oldDirectory = new File(fileEntry).getParentFile();
      if (!oldDirectory.equals(newDirectory)) {
        TinFileCache tfc = new TinFileCache(System.getProperty(
                "java.io.tmpdir"));
        tfc.putTinInfoIntoPersistentCache(cachedFileInfo, false);
        cachedFileInfo.clear();
      }
    }

    //If cached file info still empty, try to populate it.
    if (cachedFileInfo.isEmpty()) {
      TinFileCache tfc = new TinFileCache(System.getProperty(
              "java.io.tmpdir"));
      cachedFileInfo.putAll(tfc.getTinInfoFromPersistentCache(directoryName,
              true,
              false));
    }

  }

  /**
   * This workhorse method is primarily used to take the file masks, dss path
   * masks and date ranges to then derive a more rigorous list DssDataObject
   * objects. This method will filter out the non-dss, and find files that match
   * the filters
   *
   * @param cmdArgs The commandline arguments that have been supplied.
   * @param errors The error container used to hold any findings (warnings,
   * errors) when derving the list of DssDataObjects to process.
   * @param logger The logger. Used to output a summary of the DssDataObjec
   * elements that will be processed.
   * @param eol The end of line to use when writing out information about the
   * file elements that will be processed.
   * @return The list of DssDataObjects that reflects the user's
   * command-line/control file specifications gathered from the cmdArgs argument
   * and filtered through the notion of valid based on errors returned.
   */
  public static List<? extends ITINIdentifier> getDssObjectsToAggregate(
          CommandLineArgumentsBase cmdArgs, List<ErrorMessage> errors,
          Logger logger, String eol) {
    TimeZone tz = cmdArgs._readConstraints.getTzData();
    // Reads in GMT unless an alternate read time zone is enabled and set.
    if (tz == null || !cmdArgs._readConstraints.isUseAlternateTimeZoneForRead()) {
      tz = TimeZone.getTimeZone("GMT");
    }
    List<? extends ITINIdentifier> dssObjectsToAggregate
            = processPotentialDssObjects(cmdArgs._begTime, cmdArgs._endTime,
                    inferDurationFromArguments(cmdArgs),
                    cmdArgs._potentialFilenamesToProcess,
                    cmdArgs._potentialDssPathsToProcess, tz, errors);
    // Any error-level message in the list, including one added before this call, makes the result
    // null; warnings alone do not.
    if (!errors.isEmpty() && ErrorMessage.getErrorCount(errors) > 0) {
      dssObjectsToAggregate = null;
    }
    if (dssObjectsToAggregate != null) {
      if (cmdArgs._verbose) {
        StringBuilder sb = new StringBuilder();
        sb.append("Final list of DSS paths to aggregate (resolved all date masks "
                + "and */? masking: ").append(eol);
        for (ITINIdentifier iti : dssObjectsToAggregate) {
          sb.append('\t').append(iti.toString()).append(eol);
        }
        logger.log(Level.ALL, sb.toString());
      }
    }
    return dssObjectsToAggregate;
  }

}
