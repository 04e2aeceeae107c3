/*
 * Holds one command block's input file, time window, durations and read constraints, plus static
 * routines that rewrite a list of blocks in place by expanding date masks.
 * expandAllMasksInCommandBlocks expands DSS path masks first and then file masks, and each
 * expanded block is replaced by copies made through the subclass's copyMyself, one per resolved
 * path or file, marked with _isMasked. parseReadConstraints fills the block's extents read
 * constraint from raw arguments.
 */
package hec.metvue.base.tin.spatialUtil;

import hec.metvue.client.util.PatternMatch;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioconstraints.ExtentsReadConstraint;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.util.ErrorMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.datatype.Duration;

/**
 * Represents the command line options available for data generation and mapping
 */
public abstract class BaseCommandArguments {

  public static final String MASK_EXPANSION_INTERVAL = "maskexpansioninterval";
  /**
   * Keywords are matched after parseReadConstraints lowercases the argument and strips every dash
   * and colon.
   */
  private static final String EXTENTS_SHAPEFILE = "extentsshapefile";
  private static final String CLIP_TO_POLYGON = "cliptopolygon";
  private static final String EXCLUSIVE_CLIP_POLGON = "exclusive";
  private static final String INCLUSIVE_CLIP_POLGON = "inclusive";

  String _inputFile;
  java.util.Date _startTime;
  java.util.Date _endTime;
  javax.xml.datatype.Duration _inputFileDuration;
  Duration _maskExpansionInterval;

  /**
   * Splitting "/A/B/C/D/E/F/" on "/" gives a leading empty string and six parts, so 7 in all;
   * String.split drops trailing empty strings, which is why the closing slash adds nothing.
   */
  private static boolean isDssPath(String expansionOutputString) {
    String[] parts = expansionOutputString.split("/");
    if (parts.length == 7) {
      return true;
    } else {
      return false;
    }
  }
  private final ReadConstraints _readConstraints = new ReadConstraints();

  /**
   * Passed to expandDateMasks as the cap on how many names one mask may expand to.
   */
  int _maxRecordsToProcess = 100000;

  /**
   * Set to true only on copies produced by mask expansion.
   */
  boolean _isMasked = false;

  public abstract String getExpansionOutputString();

  // implementers return a copy of this block
  public abstract <T extends BaseCommandArguments> T copyMyself();

  /**
   * Expands path masks and then file masks. Has side effects on the commandBlocks passed in:
   * expanded blocks are removed and their expansions added.
   *
   * @param commandBlocks
   * @param tz
   */
  public static void expandAllMasksInCommandBlocks(List<? extends BaseCommandArguments> commandBlocks, TimeZone tz) {
    // Path expansion runs first, so file expansion also sees the copies it added.
    expandPathMasks(commandBlocks, tz);
    expandFileMasks(commandBlocks, tz);
  }

  public static <T extends BaseCommandArguments> void expandPathMasks(List<T> commandBlocks, TimeZone tz) {
    // Changes are collected and applied after the loop because changing the list while iterating
    // it would throw ConcurrentModificationException.
    Set<T> blocksToRemove = new HashSet<>();
    List<T> blocksToAdd = new ArrayList<>();

    for (T block : commandBlocks) {
      if (!(block instanceof DssBaseCommandArguments)) {
        continue;
      }
      DssBaseCommandArguments dssBlock = (DssBaseCommandArguments) block;
      if (dssBlock._inPath != null) {
        List<ErrorMessage> errors = new ArrayList<>();
        try {

          // Blocks without an input file duration are left in the list unchanged.
          if (block._inputFileDuration == null) {
            continue;
          }

          List<String> expandedInputPaths
                  = CommandLineUtil.expandDateMasks(Collections.singletonList(dssBlock._inPath),
                          block._startTime, block._endTime, block._maskExpansionInterval, block._maxRecordsToProcess, true, tz, errors);
          // A null or empty expansion leaves the block as it is.
          if (expandedInputPaths != null && !expandedInputPaths.isEmpty()) {
            blocksToRemove.add(block);
            List<? extends ITINIdentifier> objs
                    = CommandLineUtil.processPotentialDssObjects(block._startTime,
                            block._endTime, block._inputFileDuration,
                            Collections.singletonList(block._inputFile),
                            expandedInputPaths, tz, errors);
            // The block is already marked for removal here, so a null result drops it without any
            // replacement.
            if (objs == null) {
              Logger.getLogger(BaseCommandArguments.class.getName()).log(Level.SEVERE, "Unable to exand " + block._inputFile + " as mask");
            } else {
              for (ITINIdentifier id : objs) {
                // The cast relies on copyMyself returning the same DSS subtype as the block it
                // copies.
                T copy = block.copyMyself();
                ((DssBaseCommandArguments) copy)._inPath = ((DssDataObject) id).getDssPath();
                copy._isMasked = true;
                blocksToAdd.add(copy);
              }
            }
          }
        } catch (Exception ex) {
          Logger.getLogger(BaseCommandArguments.class.getName()).log(Level.SEVERE, "Unable to exand " + block._inputFile + " as mask", ex);
          // A block whose expansion throws is dropped from the list.
          blocksToRemove.add(block);
        }
      }
    }

    // Copies are added before the originals are removed, both by the same list operations.
    commandBlocks.addAll(blocksToAdd);
    commandBlocks.removeAll(blocksToRemove);

  }

  public static <T extends BaseCommandArguments> void expandFileMasks(List<T> commandBlocks, TimeZone tz) {
    Set<T> blocksToRemove = new HashSet<>();
    // Results are built in a separate list so the loop over commandBlocks is never modified while
    // it runs.
    List<T> combinedList = new ArrayList<>(commandBlocks);
    for (T block : commandBlocks) {
      List<ErrorMessage> errors = new ArrayList<>();
      try {

        List<String> expandedInputFiles
                = CommandLineUtil.expandDateMasks(Collections.singletonList(block._inputFile),
                        block._startTime, block._endTime, block._maskExpansionInterval,
                        block._maxRecordsToProcess, false, tz, errors);
        // Any message, even a warning, skips the block, which then stays in the list unexpanded.
        if (!errors.isEmpty()) {
          Logger.getLogger(BaseCommandArguments.class.getName()).log(Level.SEVERE,
                  "{0}\nNot processing input file: {1}", new Object[]{errors.get(0).getMessage(), block._inputFile});
          continue; //go on to next block
        }

        // Only an expansion yielding two or more names counts as a mask; a single name leaves the
        // block unchanged.
        if (expandedInputFiles != null && expandedInputFiles.size() > 1) {
          blocksToRemove.add(block);//expansion has happened...original no good anymore

          //does the output file name have time info...
          //if not then don't allow this expansion
          String expansionOutputString = block.getExpansionOutputString();
          if (expansionOutputString != null) {
            // if its a dss path then allow the expansion.
            // dss output paths have a time window in them.
            if (expansionOutputString.equals(PatternMatch.getStringFromPattern(expansionOutputString, block._startTime, block._endTime, 1, tz, true))
                    && !isDssPath(expansionOutputString)) {
              Logger.getLogger(BaseCommandArguments.class.getName()).log(Level.SEVERE,
                      "Input file {0} is masked, but output file/path is not. Skipping this file.", block._inputFile);
              // The block was already marked for removal above, so skipping here drops it
              // entirely.
              continue;
            }
          }

          // A new ReadConstraints built from tz is passed, not this block's _readConstraints.
          List<? extends ITINIdentifier> objs
                  = CommandLineUtil.processPotentialFileObjects(block._startTime,
                          block._endTime, new ReadConstraints(tz), block._inputFileDuration,
                          expandedInputFiles, errors);
          if (objs == null) {
            Logger.getLogger(BaseCommandArguments.class.getName()).log(Level.SEVERE, "Unable to expand " + block._inputFile + " as mask");
          } else {
            for (ITINIdentifier id : objs) {
              T copy = block.copyMyself();
              TinFileObject fob = (TinFileObject) id;
              copy._inputFile = fob.getFile().getAbsolutePath();
              copy._isMasked = true;
              combinedList.add(copy);
            }
          }

        }
      } catch (Exception ex) {
        Logger.getLogger(BaseCommandArguments.class.getName()).log(Level.SEVERE, "Unable to expand " + block._inputFile + " as mask", ex);
        if (!errors.isEmpty()) {
          // The log level follows the worst severity present: SEVERE for errors, else WARNING for
          // warnings, else INFO.
          Logger.getLogger(BaseCommandArguments.class.getName()).log(
                  (ErrorMessage.getErrorCount(errors) > 0 ? Level.SEVERE : (ErrorMessage.getWarningCount(errors) > 0 ? Level.WARNING : Level.INFO)),
                  ErrorMessage.errorsToString(errors, 20, true));
        }
        blocksToRemove.add(block);
      }
    }

    // The original list is cleared and refilled so callers holding it see the expanded contents.
    combinedList.removeAll(blocksToRemove);
    commandBlocks.clear();
    commandBlocks.addAll(combinedList);
  }

  /**
   * Expects an argument already lowercased with dashes and colons removed, and compares it against
   * literal keywords.
   */
  static boolean isRecognizedArgument(String currArg) {
    if ("extentsshapefile".equals(currArg)) {
      return true;
    }
    if ("cliptopolygon".equals(currArg)) {
      return true;
    }
    if ("exclusive".equals(currArg)) {
      return true;
    }
    return false;

  }

  /**
   * Each keyword consumes the next argument as its value; for example "--ExtentsShapefile:"
   * becomes "extentsshapefile". A keyword given as the last argument is ignored because ++i
   * reaches args.length.
   */
  public void parseReadConstraints(String[] args) {
    for (int i = 0; i < args.length; i++) {
      String currArg = args[i].trim().toLowerCase();
      currArg = currArg.replaceAll("-", "").replaceAll(":", "");
      if (currArg.equalsIgnoreCase(EXTENTS_SHAPEFILE)) {
        if (++i < args.length) {
          _readConstraints.getExtentReadConstraint().setSubImageConstraintActive(true);
          _readConstraints.getExtentReadConstraint().setCustomExtents(false);
          // Quote characters are stripped from the shapefile name, and the constraint is switched
          // to shapefile extents rather than custom extents.
          _readConstraints.getExtentReadConstraint().setShapefileName(-1, args[i].trim().replaceAll("\"", ""));
        }
      } else if (currArg.equalsIgnoreCase(CLIP_TO_POLYGON)) {
        if (++i < args.length) {
          // The value is trimmed and compared case-insensitively; any other value only logs a
          // warning and leaves the constraint type as it was.
          if (EXCLUSIVE_CLIP_POLGON.equalsIgnoreCase(args[i].trim())) {
            _readConstraints.getExtentReadConstraint().setConstraintType(ExtentsReadConstraint.ConstraintType.MaskExclusive);
          } else if (INCLUSIVE_CLIP_POLGON.equalsIgnoreCase(args[i].trim())) {
            _readConstraints.getExtentReadConstraint().setConstraintType(ExtentsReadConstraint.ConstraintType.MaskInclusive);
          } else {
            Logger.getLogger(BaseCommandArguments.class.getName())
                    .log(Level.WARNING, "Unable to parse clipping argument: " + args[i].trim()
                            + ". Must be \"exclusive\" or \"inclusive\". Reverting to extents rectangle extents read constraint.");
          }
        }
      }
    }
  }

  /**
   * Returns the instance held in this block, so callers' changes affect this block directly.
   */
  public ReadConstraints getReadConstraints() {
    return _readConstraints;
  }
}
