package hec.metvue.base.tin.spatialUtil;

import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.util.ErrorMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.datatype.Duration;

/**
 * Reads in command line arguments/options to Process/Tool/TIN This class is the **Base** for all of
 * those argument reader classes.
 */
public class CommandLineArgumentsBase {

  public Date _begTime = null;
  public Date _endTime = null;
  public javax.xml.datatype.Duration _deltaTime = null;

  public Duration _recordDuration = null;

  public List<String> _inFileMasks = new ArrayList<>();

  public List<String> _inPathMasks = new ArrayList<>();

  public List<String> _potentialFilenamesToProcess = null;

  public List<String> _potentialDssPathsToProcess = null;

  // Generically useful
  public boolean _verbose = false;

  // Reading constraints
  public ReadConstraints _readConstraints = new ReadConstraints();

  /**
   * Shift kept as a boxed Long, set to zero unless changed.
   */
  public Long _timeShift = 0L;

  // Writing constraints
  public WriteConstraints _writeConstraints = new WriteConstraints();

  // Do we have inst input?
  public boolean _isInstInput = false;

  /**
   * Takes 'time specifiers' and expands then into lists of full filenames or complete DSS paths.
   * The results stored in _potentialFilenamesToProcess and _potentialDssPathsToProcess.
   *
   * @param logger Logger to which messages are emitted.
   * @param errors List of error messages incase any errors were generated processing the command
   *     line arguments
   * @param durationToProcess Interval used when expanding the date masks.
   * @param maxTins Maximum filenames/DSS paths to generate. After maxTins filenames/DSS paths are
   *     generated, processing will stop.
   * @param eol The character(s) used to represent newlines.
   * @throws Exception
   */
  public void expandAllDateMasks(Logger logger,
          List<ErrorMessage> errors,
          Duration durationToProcess,
          int maxTins,
          String eol) throws Exception {

    try {

      // Must run first: the expansions below need both the begin and the end time filled in.
      processCommandLineDateRange();

      // Only file masks are required; an empty DSS path mask list is allowed and expands to
      // nothing.
      if (_inFileMasks.isEmpty()) {
        String errMsg = "No files/masks to process";
        logger.log(Level.SEVERE, errMsg);
        throw new Exception(errMsg);
      }

      // errors is cleared before each expansion so the counts below describe only that step; the
      // caller's earlier contents are lost.
      errors.clear();

      //get potential file names based on input file masks
      _potentialFilenamesToProcess
              = CommandLineUtil.expandDateMasks(_inFileMasks, _begTime, _endTime, durationToProcess,
                      maxTins, false, errors);

      if (!errors.isEmpty()) {
        logger.log((ErrorMessage.getErrorCount(errors) > 0 ? Level.SEVERE : (ErrorMessage.getWarningCount(errors) > 0 ? Level.WARNING : Level.INFO)),
                ErrorMessage.errorsToString(errors, 20));
        // Warnings and info are logged but do not stop processing; only errors throw.
        if (ErrorMessage.getErrorCount(errors) > 0) {
          throw new Exception("Error expanding file date masks");
        }
      }

      if (_verbose) {
        StringBuilder sb = new StringBuilder();

        sb.append("Potential filenames computed using date masks for the given timespan: ").append(eol);
        for (String tso : _potentialFilenamesToProcess) {
          sb.append('\t').append(tso).append(eol);
        }

        // Logged at Level.ALL, so it appears only when the logger lets every level through.
        logger.log(Level.ALL, sb.toString());
      }

      errors.clear();

      //get potential DSS paths based on input DSS masks
      _potentialDssPathsToProcess = CommandLineUtil.expandDateMasks(_inPathMasks, _begTime, _endTime, durationToProcess,
              maxTins, true, errors);

      if (!errors.isEmpty()) {
        logger.log((ErrorMessage.getErrorCount(errors) > 0 ? Level.SEVERE : (ErrorMessage.getWarningCount(errors) > 0 ? Level.WARNING : Level.INFO)),
                ErrorMessage.errorsToString(errors, 20));
        if (ErrorMessage.getErrorCount(errors) > 0) {
          throw new Exception("Error expanding path date masks");
        }
      }

      if (_verbose) {
        StringBuilder sb = new StringBuilder();

        sb.append("Potential DSS pathnames computed using date masks for the given timespan: ").append(eol);
        for (String tso : _potentialDssPathsToProcess) {
          sb.append('\t').append(tso).append(eol);
        }
        logger.log(Level.ALL, sb.toString());
      }

    } catch (Exception ex) {

      logger.log(Level.SEVERE, "Exception while trying to process command line options: " + ex.getMessage(), ex);
      // Logged here, then rethrown so the caller still sees the failure.
      throw ex;
    }
  }

  /**
   * Attempts to reconcile the various optional methods of defining a time.
   */
  public void processCommandLineDateRange() throws Exception {

    // Any two of begin, end and delta fix the third. None defined is allowed and leaves all three
    // null.
    int timesDefined = 0;

    if (_begTime != null) {
      ++timesDefined;
    }
    if (_endTime != null) {
      ++timesDefined;
    }
    if (_deltaTime != null) {
      ++timesDefined;
    }

    if (timesDefined == 1) {
      throw new Exception("If any of the times 'sTime', 'eTime', or 'dTime' are defined, then at least two of the times must be defined");
    } else if (timesDefined == 3) {
      throw new Exception("Only two of the times 'sTime', 'eTime', and 'dTime' can be defined.");
    } else if (timesDefined == 2) {

      // Begin and end given together need no change. With end and delta, begin = end minus |delta|
      // measured from end. For example, end at 12:00 with delta one day gives begin at 12:00 the
      // day before. Taking the absolute value means a negative delta acts the same as a positive
      // one.
      if (_begTime == null) {
        _begTime = new java.util.Date(_endTime.getTime() - java.lang.Math.abs(_deltaTime.getTimeInMillis(_endTime)));
      }
      // Delta is measured from begin, so month or year durations follow calendar lengths from that
      // date.
      if (_endTime == null) {
        _endTime = new java.util.Date(_begTime.getTime() + java.lang.Math.abs(_deltaTime.getTimeInMillis(_begTime)));
      }

    }
  }

}
