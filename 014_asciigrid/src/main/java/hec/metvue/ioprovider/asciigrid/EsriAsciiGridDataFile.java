package hec.metvue.ioprovider.asciigrid;

import hec.metvue.base.tin.io.io.RandomAccessFile;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.util.ErrorMessage;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import ucar.unidata.io.Swap;

/**
 * 
 * Reads and writes EsriAsciiGrid data files.
 *
 */
public class EsriAsciiGridDataFile {
  /**
   * Reads the data for the tinGrid from the given file. The file must be in the format specified by the metadata for
   * the given tinGrid.
   * 
   * @param file the file to read
   * @param tinGrid the TIN grid whose points should have Z values updated
   * @param errors the list to add any errors to
   * @param cancel a boolean set to true if the read needs to be cancelled
   * @return the TIN grid that was passed in or null if an error occurs
   * @throws Exception if an error occurs
   */
  public static ITINGrid readTinGrid(File file, ITINGrid tinGrid, List<ErrorMessage> errors, AtomicBoolean cancel)
      throws Exception {
    // This may turn into null when neither the name nor its .asc or .flt variant exists. Reading a
    // null file then fails inside the format-specific reader.
    file = correctFileIfNecessary(file);
    if (tinGrid.getTINMetaData() instanceof EsriAsciiGridMetaData) {
      EsriAsciiGridMetaData esriMetadata = (EsriAsciiGridMetaData) tinGrid.getTINMetaData();
      if (esriMetadata.getFileFormatType() == EsriAsciiGridMetaData.FileFormatType.ASCII) {
        return readTinGridAscii(file, tinGrid, errors, cancel);
      } else if (esriMetadata.getFileFormatType() == EsriAsciiGridMetaData.FileFormatType.BINARY_LSBFIRST
          || esriMetadata.getFileFormatType() == EsriAsciiGridMetaData.FileFormatType.BINARY_MSBFIRST) {
        return readTinGridBinary(file, tinGrid, errors, cancel);
      }
    }
    errors.add(new ErrorMessage(Level.SEVERE, "no valid read decoder for file"));
    return null;
  }

  /**
   * Examines the given file and returns a new one if the given file does not exist.
   * 
   * @param file the file to test
   * @return the file given or otherwise null if the file does not exist in any accommodated format
   */
  public static File correctFileIfNecessary(File file) {
    // A path given without an extension is resolved by trying .asc first and then .flt. A file
    // that already exists is returned unchanged.
    if (file != null && !file.exists()) {
      // try .asc .flt extensions
      File testFile = new File(file.getAbsoluteFile() + ".asc");
      if (!testFile.exists()) {
        testFile = new File(file.getAbsoluteFile() + ".flt");
        if (!testFile.exists()) {
          return null;
        }
      }
      file = testFile;
    }

    return file;
  }

  /**
   * process binary file and place the data into the tin grid
   * 
   * @param file the file to process
   * @param tinGrid the TIN grid whose points should have z values updated
   * @param errors a list of errors to add errors to
   * @param cancel a boolean set to true if the read needs to be cancelled
   * @return the tin grid that was passed in
   * @throws Exception if an error occurs
   */
  private static ITINGrid readTinGridBinary(File file, ITINGrid tinGrid, List<ErrorMessage> errors,
      AtomicBoolean cancel) throws Exception {
    if (!(tinGrid.getTINMetaData() instanceof EsriAsciiGridMetaData)) {
      return null;
    }
    EsriAsciiGridMetaData metadata = (EsriAsciiGridMetaData) tinGrid.getTINMetaData();
    RandomAccessFile fileStream = null;
    try {
      fileStream = new RandomAccessFile(file.getAbsolutePath(), "r");
      // 1 = little endian, 0 = big endian
      fileStream.order(
          metadata.getFileFormatType() == EsriAsciiGridMetaData.FileFormatType.BINARY_LSBFIRST ? 1 : 0);

      // These start at the opposite extremes, so the first valid value sets both.
      double min = Double.MAX_VALUE;
      double max = -Double.MAX_VALUE;
      boolean done = false;
      boolean foundMinMax = false; // used for case where all the points are part of the missing data
      for (int i = 0; !done && i < metadata.getNumberOfRowsInFile(); i++) {
        // The file stores its top row first. Flipping the loop index gives a row counted from the
        // bottom; with 10 rows, i = 0 gives row 9.
        int rowIdxFromLL = metadata.getNumberOfRowsInFile() - i - 1; // data is written top down
        if (cancel.get()) { // cancel
          return null;
        }
        for (int j = 0; j < metadata.getNumberOfColumnsInFile(); j++) {
          int colIdxFromLL = j;
          float f = fileStream.readFloat();
          // Every float is read before the subgrid test, so the file position keeps matching (i,
          // j) even for skipped cells.
          if (rowIdxFromLL > metadata.getSubgridIndexLowerLeft().y + metadata.getNumberOfRows() - 1
              || colIdxFromLL < metadata.getSubgridIndexLowerLeft().x
              || colIdxFromLL > metadata.getSubgridIndexLowerLeft().x + metadata.getNumberOfColumns() - 1) {
            continue; // skip because not in subgrid
          } else if (rowIdxFromLL < metadata.getSubgridIndexLowerLeft().y) {
            done = true;
            break; // we are done, break out of row loop
          }
          int tinIdxForRow = (rowIdxFromLL - metadata.getSubgridIndexLowerLeft().y);
          int tinIdxForCol = (colIdxFromLL - metadata.getSubgridIndexLowerLeft().x);
          // Point index counts rows up from the subgrid's lower-left corner, so the subgrid row
          // nearest the bottom is stored first. Example: a 3-column subgrid with lower-left at
          // (2,5), file cell at row 6 and column 3, gives (6-5)*3 + (3-2) = 4.
          int pntIdx = tinIdxForRow * metadata.getNumberOfColumns() + tinIdxForCol;
          // The missing value is compared exactly. For binary files the float is widened to double
          // first, so it only matches a missing value that a float can represent.
          if (f == metadata.getMissingValue()) {
            tinGrid.setTinPointZForPoint(pntIdx, Double.NaN, ITINPoint.POINTSTATUS.Missing);
          } else {
            tinGrid.setTinPointZForPoint(pntIdx, f, ITINPoint.POINTSTATUS.Active);
            if (min > f) {
              min = f;
            }
            if (max < f) {
              max = f;
            }
            foundMinMax = true;
          }
        }
      }
      // If every cell was missing, min and max would still hold their starting values. Zero is
      // stored instead, so the grid never gets an inverted range.
      if (foundMinMax == false) { // case where all of the points are missing data values
        min = 0;
        max = 0;
      }
      metadata.getZRange().setMin(min);
      metadata.getZRange().setMax(max);
      tinGrid.setZRange(min, max);
      return tinGrid;
    } catch (Exception ex) {
      errors.add(
          new ErrorMessage(Level.SEVERE, "EsriAsciiGridProvider TIN processing exception on file " + file.toString(),
              ex));
    } finally {
      if (fileStream != null) {
        fileStream.close();
      }
    }
    return null;
  }

  /**
   * process ascii file and place the data into the tin grid
   * 
   * @param file the file to process
   * @param tinGrid the TIN grid whose points should have z values updated
   * @param errors a list of errors to add errors to
   * @param cancel a boolean set to true if the read needs to be cancelled
   * @return the tin grid that was passed in
   * @throws Exception if an error occurs
   */
  private static ITINGrid readTinGridAscii(File file, ITINGrid tinGrid, List<ErrorMessage> errors, AtomicBoolean cancel)
      throws Exception {
    if (!(tinGrid.getTINMetaData() instanceof EsriAsciiGridMetaData)) {
      return null;
    }
    EsriAsciiGridMetaData metadata = (EsriAsciiGridMetaData) tinGrid.getTINMetaData();
    BufferedReader reader = null;
    try {
      reader = new BufferedReader(new FileReader(file));
      double min = Double.MAX_VALUE;
      double max = -Double.MAX_VALUE;
      // The first five lines are treated as the fixed header. A sixth NODATA_VALUE line, if
      // present, is dropped on the first data read.
      for (int i = 0; i < 5; i++) {
        reader.readLine(); // skip the header
      }
      boolean firstRead = true;
      List<String> values = new ArrayList<String>();
      int curVal = -1;
      boolean done = false;
      boolean foundMinMax = false; // used for case where all the points are part of the missing data
      for (int i = 0; !done && i < metadata.getNumberOfRowsInFile(); i++) {
        int rowIdxFromLL = metadata.getNumberOfRowsInFile() - i - 1; // data is written top down
        if (cancel.get()) { // cancel
          return null;
        }
        for (int j = 0; j < metadata.getNumberOfColumnsInFile(); j++) {
          int colIdxFromLL = j;
          // Values can wrap across lines, so a new line is read only when the current token list
          // runs out. The row and column counters stay independent of how the text is broken.
          if (values.size() <= curVal + 1) {// read new line
            String line = reader.readLine();
            // The NODATA_VALUE header line is optional and is only checked on the first read after
            // the fixed header.
            if (firstRead && line != null && line.toUpperCase().contains("NODATA_VALUE")) {
              line = reader.readLine();
            }
            firstRead = false;
            // A file that ends before every row and column has been read is reported as a warning,
            // and no partial grid is returned.
            if (line == null) {
              errors.add(
                  new ErrorMessage(Level.WARNING,
                      "The EsriAsciiGridProvider cannot process the TIN reference object " + file.toString()
                          + ". The file does not contain enough information."));
              return null;
            }
            values = splitLine(line, values);
            curVal = -1;
          }
          // The token pointer moves forward for skipped cells too, so that tokens stay matched to
          // cells.
          curVal++;
          if (rowIdxFromLL > metadata.getSubgridIndexLowerLeft().y + metadata.getNumberOfRows() - 1
              || colIdxFromLL < metadata.getSubgridIndexLowerLeft().x
              || colIdxFromLL > metadata.getSubgridIndexLowerLeft().x + metadata.getNumberOfColumns() - 1) {
            continue; // skip because not in subgrid
          } else if (rowIdxFromLL < metadata.getSubgridIndexLowerLeft().y) {
            done = true;
            break; // we are done, break out of row loop
          }
          // A token that is not a number throws here. The catch below records it as a severe error
          // and returns null.
          double d = Double.parseDouble(values.get(curVal));
          int tinIdxForRow = (rowIdxFromLL - metadata.getSubgridIndexLowerLeft().y);
          int tinIdxForCol = (colIdxFromLL - metadata.getSubgridIndexLowerLeft().x);
          int pntIdx = tinIdxForRow * metadata.getNumberOfColumns() + tinIdxForCol;
          if (d == metadata.getMissingValue()) {
            tinGrid.setTinPointZForPoint(pntIdx, Double.NaN, ITINPoint.POINTSTATUS.Missing);
          } else {
            tinGrid.setTinPointZForPoint(pntIdx, d, ITINPoint.POINTSTATUS.Active);
            if (min > d) {
              min = d;
            }
            if (max < d) {
              max = d;
            }
            foundMinMax = true;
          }
        }
      }
      if (foundMinMax == false) { // case where all of the points are missing data values
        min = 0;
        max = 0;
      }
      metadata.getZRange().setMin(min);
      metadata.getZRange().setMax(max);
      tinGrid.setZRange(min, max);
      return tinGrid;
    } catch (Exception ex) {
      errors.add(
          new ErrorMessage(Level.SEVERE, "EsriAsciiGridProvider TIN processing exception on file " + file.toString(),
              ex));
    } finally {
      if (reader != null) {
        reader.close();
      }
    }
    return null;
  }

  /**
   * Writes the given tin grid as a file named outfile.
   * 
   * @param tinGrid the tin grid to write
   * @param outfile the file to write the tin grid metadata and data to
   * @param tzOfData the timezone of the data to potentially be stored in the metadata
   * @param errors the error messages to add errors to
   * @return true if the TIN grid was successfully written
   */
  public static boolean writeMesh(ITINGrid tinGrid, File outfile, TimeZone tzOfData, List<ErrorMessage> errors)
      throws Exception {
    if (tinGrid.getTINMetaData() instanceof EsriAsciiGridMetaData
        && tinGrid.getTINMetaData().getGridType() == ITINGrid.GridType.RegularXYGrid) {
      EsriAsciiGridMetaData metadata = (EsriAsciiGridMetaData) tinGrid.getTINMetaData();
      File fParent = outfile.getParentFile();
      String basename = outfile.getName();
      int dotIdx = basename.lastIndexOf('.');
      // When dotIdx is 0, as in a dotfile name, the whole name is kept as the base name, so
      // ".grid" gives ".grid.prj".
      if (dotIdx > 0) {
        basename = basename.substring(0, dotIdx);
      }
      File prjfile = new File(fParent, basename + ".prj");
      File xmlfile = new File(fParent, basename + ".xml");

      // The ASCII format puts its header inside the data file itself. Binary formats write it to a
      // .hdr file beside the data.
      if (((EsriAsciiGridMetaData) tinGrid.getTINMetaData())
          .getFileFormatType() == EsriAsciiGridMetaData.FileFormatType.ASCII) {
        writeGridAscii(outfile, tinGrid, errors);
      } else {
        File hdrfile = new File(fParent, basename + ".hdr");
        writeGridBinary(hdrfile, outfile, tinGrid, errors);
      }
      // The .prj and .xml files are written after the data, whatever the format. Errors from them
      // go to the error list and do not change the returned true.
      metadata.writePrj(prjfile, tinGrid, errors);
      metadata.writeXml(xmlfile, tinGrid, tzOfData, errors);
      return true;
    }
    return false;
  }

  /**
   * writes the tin grid to a binary file
   * 
   * @param hdrFile a file to write the metadata to
   * @param outFile the file to the tin grid data to
   * @param tinGrid the tin grid whose data will be written
   * @param errors the list to add any errors to
   * @throws Exception if an error occurs
   */
  private static void writeGridBinary(File hdrFile, File outFile, ITINGrid tinGrid, List<ErrorMessage> errors)
      throws Exception {
    EsriAsciiGridMetaData metadata = (EsriAsciiGridMetaData) tinGrid.getTINMetaData();
    PrintWriter pw = null;
    try {
      pw = new PrintWriter(hdrFile);
      metadata.writeMetaData(pw, errors);
    } finally {
      if (pw != null) {
        pw.close();
      }
    }
    BufferedOutputStream bos = null;
    try {
      // Closing the buffered stream closes the FileOutputStream that wraps this file's descriptor.
      RandomAccessFile fileStream = new RandomAccessFile(outFile.getAbsolutePath(), "rw");
      FileOutputStream fos = new FileOutputStream(fileStream.getFD());
      bos = new BufferedOutputStream(fos);
      ByteBuffer buffer = ByteBuffer.allocate(4);
      byte[] array = buffer.array();
      // Swap is applied only for LSBFIRST. ByteBuffer writes big-endian by default, so swapping
      // the float's bytes produces little-endian output.
      boolean swap = metadata.getFileFormatType() == EsriAsciiGridMetaData.FileFormatType.BINARY_LSBFIRST;
      // Rows are written from the top (highest index) down, matching the order the readers expect
      // when they flip the row index.
      for (int i = metadata.getNumberOfRows() - 1; i >= 0; i--) { // for rows
        for (int j = 0; j < metadata.getNumberOfColumns(); j++) { // for cols
          int idx = i * metadata.getNumberOfColumns() + j;
          double d = tinGrid.getTinPoints().get(idx).getZ();
          // Deleted points are written as missing even when they still have a finite Z value.
          if (Double.isNaN(d) || tinGrid.getTinPoints().get(idx).isDeleted()) {
            d = metadata.getMissingValue(); // overwrite for missing/deleted
          }
          // Values are narrowed to 32-bit floats. Doubles outside the float range become infinity.
          float f = (float) d;
          if (swap) {
            // The swapped bit pattern is put back as a float, and putFloat writes those raw bits
            // unchanged.
            f = Swap.swapFloat((float) d);
          }
          buffer.putFloat(0, f);
          bos.write(array, 0, 4); // 4 bytes = 32 bit
        }
      }
    } finally {
      if (bos != null) {
        bos.close();
      }
    }
  }

  /**
   * Writes the raw text TIN grid data to the given outFile
   * 
   * @param outFile the file to write the data
   * @param tinGrid the TIN grid whose data will be written
   * @param errors the list of errors to add any errors to
   * @throws Exception if an error occurs
   */
  private static void writeGridAscii(File outFile, ITINGrid tinGrid, List<ErrorMessage> errors) throws Exception {
    EsriAsciiGridMetaData metadata = (EsriAsciiGridMetaData) tinGrid.getTINMetaData();
    PrintWriter pw = null;
    try {
      pw = new PrintWriter(outFile);
      metadata.writeMetaData(pw, errors);
      for (int i = metadata.getNumberOfRows() - 1; i >= 0; i--) { // for rows
        for (int j = 0; j < metadata.getNumberOfColumns(); j++) { // for cols
          int idx = i * metadata.getNumberOfColumns() + j;
          double d = tinGrid.getTinPoints().get(idx).getZ();
          if (Double.isNaN(d) || tinGrid.getTinPoints().get(idx).isDeleted()) {
            d = metadata.getMissingValue(); // overwrite for missing/deleted
          }
          // Every value is followed by a space, including the last one in a row. Each output row
          // is one text line.
          pw.print(d);
          pw.print(' ');
        }
        pw.println();
      }
    } finally {
      if (pw != null) {
        pw.close();
      }
    }
  }

  /**
   * Splits a string by space and tab characters.
   * 
   * @param values the values list to add to
   * @param line the line to process
   * @return the list of strings split
   */
  private static List<String> splitLine(String line, List<String> values) {
    // The list passed in is cleared and reused, so the caller gets back the same instance.
    values.clear();
    int begIdx = -1;
    int top = line.length();
    for (int i = 0; i < top; i++) {
      char c = line.charAt(i);
      // A begIdx of -1 means the scan is between tokens. Runs of spaces and tabs produce no empty
      // tokens.
      if (begIdx == -1) {
        if (c == ' ' || c == '\t') {
          continue;
        }
        begIdx = i;
      } else {
        if (c == ' ' || c == '\t') {
          String s = line.substring(begIdx, i);
          values.add(s);
          begIdx = -1;
        }
      }
    }
    // This catches a token that runs to the end of the line. An empty line or one made only of
    // blanks yields an empty list.
    if (begIdx >= 0 && begIdx < top) {
      String s = line.substring(begIdx, top);
      values.add(s);
    }
    return values;
  }
}
