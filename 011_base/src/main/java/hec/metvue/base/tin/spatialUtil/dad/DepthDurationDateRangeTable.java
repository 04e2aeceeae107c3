/*
 * Builds a table of date ranges, one for each pair of duration and exceedance depth, by asking
 * each DepthAreaResults for the date range at every depth, and keeps that table on disk as XML.
 * The constructor sorts depths descending and stores one list of ranges per distinct duration, in
 * the order of the depths. It then sorts durations descending and sets default selections, so
 * index 0 means the largest depth or the longest duration. save(File) and load(File) go through
 * saveToDocument and readFromDocument and remember the file, which the no-argument save() then
 * reuses.
 */
package hec.metvue.base.tin.spatialUtil.dad;

import hec.data.Units;
import hec.data.UnitsConversionException;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.util.DateRange;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NavigableMap;
import java.util.TreeMap;
import java.util.logging.Level;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Text;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * This class contains date ranges for select depths at select precipitation durations
 */
public class DepthDurationDateRangeTable {
  /**
   * Element names of the XML layout written by saveToDocument and read by readFromDocument;
   * renaming a section name makes files already written unreadable for that section.
   */
  private static final String UNITS = "units";
  private static final String DEPTHS = "depths";
  private static final String DEPTH = "depth";
  private static final String DURATIONS = "durations";
  private static final String DURATION = "duration";
  private static final String DATERANGETABLE = "dateRangeTable";
  private static final String DATERANGEENTERY = "dateRangeEntry";
  private static final String DATADATERANGE = "dataDateRange";
  private static final String SELECTEDDEPTHS = "selectedDepths";
  private static final String SELECTEDDURATIONS = "selectedDurations";

  /**
   * Distinct durations in milliseconds, kept in descending order; positions in this list are the
   * duration indices used by getDateRange and by the selections.
   */
  private final List<Long> durations = new ArrayList<>();
  /**
   * Exceedance depths in depthUnits, kept in descending order, so the last index is the smallest
   * depth.
   */
  private final List<Double> depths = new ArrayList<>();
  private String depthUnits;
  /**
   * For each duration, the date ranges in the same order as depths; in a table built by the
   * constructor, a list may hold null where a result gave no range for a depth.
   */
  private final NavigableMap<Long, List<DateRange>> dateRanges = new TreeMap<>();
  private DateRange dataDateRange;
  /**
   * Indices into depths and durations chosen for display; the getters hand out copies of these
   * lists.
   */
  private final List<Integer> selectedDepthIndices = new ArrayList<>();
  private final List<Integer> selectedDurationIndices = new ArrayList<>();
  private LogSourceIdentifier logger;
  /**
   * File last given to load or save, reused by save(); null until one of them has run.
   */
  private  File _file;

  public DepthDurationDateRangeTable() {

  }

  /**
   * Constructs the table from a list of Depth Area results
   * @param results a list of the results to base off from
   * @param depths a list of depths  to get exceedances
   * @param depthUnits Unit label of "depths"
   * @param dataDateRange beginning and ending dates of record the curves are based on
   * @param logger  message control
   */
  public DepthDurationDateRangeTable(List<DepthAreaResults> results, List<Double> depths,
                                     String depthUnits, DateRange dataDateRange, LogSourceIdentifier logger) {
    this.dataDateRange = dataDateRange;
    this.logger = logger;
    this.depthUnits = depthUnits;
    this.depths.addAll(depths);
    // Depths must be ordered before addResults runs, because each range list is built in the order
    // of this list.
    Collections.sort(this.depths); // Sort ascending
    Collections.reverse(this.depths); // Sort descending
    // A result whose duration was already added is ignored, so the first result for a duration is
    // the one kept.
    results.forEach(result -> {
      addResults(result);
    });
    // Durations can be sorted after the ranges are added because dateRanges is keyed by duration
    // value, not by position.
    Collections.sort(durations);
    Collections.reverse(durations); // Sort descending
    updateSelectedDepthIndices();
    updateSelectedDurationIndices();
  }

  // Create the list of depth indices for the default selected depths on the Depths page
  private void updateSelectedDepthIndices() {
    selectedDepthIndices.clear();

    List<Double> depthsInInches = new ArrayList<>();
    // We will be adding in a depth "just above" each integral depth value and we always want the last depth
    // Convert to inches, which may have non-zero modulo for integral depths as configured by the user
    try {
      for (Double depth : depths) {
        depthsInInches.add(Units.convertUnits(depth, depthUnits, "in"));
      }
    } catch (UnitsConversionException e) {
      MetVueLogger.log(DepthDurationDateRangeTable.class.getName(), logger, Level.WARNING,
          "Unable to convert " + depthUnits + " to in");
    }
    // Walks each whole inch strictly between min and max and, scanning from the smallest depth
    // upward, picks the first depth at or above that inch that is not yet selected. Example: inch
    // depths [5.0, 3.5, 2.2, 1.0] first give index 3, then 2.2 for inch 2, 3.5 for inch 3 and 5.0
    // for inch 4, so the result is [0, 1, 2, 3].
    double min = Collections.min(depthsInInches);
    double max = Collections.max(depthsInInches);
    selectedDepthIndices.add(depths.size() - 1); // Always add the smallest depth
    double currentValue = Math.ceil(min);
    // Without this step, a min of 1.0 would make inch 1 pull in the next larger depth as an extra
    // selection; with it, the search starts at 2.
    if (Double.compare(currentValue, min) == 0) {
      // Meaning min was already an integral inch, so increment
      currentValue++;
    }
    while (currentValue < max) {
      // Find the smallest depth at or above the current value
      for (int i = depthsInInches.size() - 1; i >= 0; i--) {
        // The contains check keeps an index from being added twice; when the closest depth is
        // already chosen, the next larger depth is taken instead.
        if (depthsInInches .get(i) >= currentValue && !selectedDepthIndices.contains(i)) {
          selectedDepthIndices.add(i);
          break;
        }
      }

      currentValue++;
    }
    // Always add the largest depth
    if (!selectedDepthIndices.contains(0)) {
      selectedDepthIndices.add(0);
    }
    Collections.sort(selectedDepthIndices);
  }

  /**
   * Returns the live list, not a copy, so a caller that changes it changes the table's duration
   * indexing.
   */
  public List<Long> getDurations() {
    return durations;
  }

  /**
   * Returns the live list, not a copy; its order is the depth indexing used by getDateRange.
   */
  public List<Double> getExceedanceDepths() {
    return depths;
  }

  private void addResults(DepthAreaResults results) {
    if (!durations.contains(results.getDurationMs())) {
      durations.add(results.getDurationMs());
      // Position j of this list holds the range for depths.get(j).
      List<DateRange> ranges = new ArrayList<>();
      depths.forEach(depth -> {
        ranges.add(results.getDateRangeForDepth(depth));
      });
      dateRanges.put(results.getDurationMs(), ranges);
    }
  }

  public String getDepthUnits() {
    return depthUnits;
  }

  /**
   * Indices past the end fall back to the last duration or the last depth; negative indices are
   * not clamped and reach List.get.
   */
  public DateRange getDateRange(int durationIndex, int depthIndex) {
    // In case durationTable and depthTable have non-matching values, default to the last value
    Long duration;
    if (durationIndex >= durations.size()) {
      duration = durations.get(durations.size() - 1);
    } else {
      duration = durations.get(durationIndex);
    }

    List<DateRange> datesForDuration = dateRanges.get(duration);
    if (depthIndex >= datesForDuration.size()) {
      depthIndex = (datesForDuration.size() - 1);
    }

    // A null range is replaced by the next one toward smaller depths, but only from interior
    // positions; index 0 and the last index are returned as found, even when null. Example: with
    // four ranges and null at index 1, index 2 is tried and returned if it is not null.
    DateRange retval = datesForDuration.get(depthIndex);
    while (retval == null && depthIndex > 0 && depthIndex < datesForDuration.size() - 1){
      depthIndex++;
      retval = datesForDuration.get(depthIndex);
    }
    return retval;
  }

  /**
   * Load this object's state from XML
   * @param file File to load from
   * @throws JDOMException
   * @throws IOException
   */
  public void load(File file) throws JDOMException, IOException {
    // If the folder is missing and cannot be created, the method returns and the table is left as
    // it was.
    if (!file.getParentFile().exists()) {
      if (!file.getParentFile().mkdirs()) {
        if (logger != null) {
          MetVueLogger.log(DepthDurationDateRangeTable.class.getName(), logger, Level.WARNING,
              "Unable to save Depth-Duration date range table");
        }
        return;
      }
    }

    // The file is remembered before parsing, so a later save() writes to it even if parsing
    // throws.
    _file = file;
    SAXBuilder saxBuilder = new SAXBuilder();
    // Reject DOCTYPE declarations so no external entities are resolved
    saxBuilder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    Document doc = saxBuilder.build(file);
    readFromDocument(doc);
  }

  /**
   * Missing sections leave depths, durations, ranges and selections empty, while depthUnits and
   * dataDateRange keep their previous values.
   */
  void readFromDocument(Document doc) {
    Element root = doc.getRootElement();
    // Units
    Element unitElement = root.getChild(UNITS);
    if (unitElement != null && !unitElement.getContent().isEmpty()) {
      // The cast assumes that the first content node of the element is text.
      depthUnits = ((Text) unitElement.getContent().get(0)).getText();
    }
    // Depths
    depths.clear();
    Element depthElement = root.getChild(DEPTHS);
    if (depthElement != null && !depthElement.getChildren().isEmpty()) {
      depthElement.getChildren().forEach(depth -> {
        depths.add(Double.valueOf(depth.getContent(0).getValue()));
      });
    }
    // Durations
    durations.clear();
    Element durationElement = root.getChild(DURATIONS);
    if (durationElement != null && !durationElement.getContent().isEmpty()) {
      // getContent also yields whitespace text nodes from pretty-printed files, so only Element
      // children are counted as durations.
      durationElement.getContent().forEach(duration1 -> {
        if (duration1 instanceof Element) {
          durations.add(Long.valueOf(((Element)duration1).getContent(0).getValue()));
        }
      });
    }
    // The order matters here because the date range children below are matched to durations by
    // position.
    Collections.sort(depths);
    Collections.reverse(depths); // Order descending
    Collections.sort(durations);
    Collections.reverse(durations); // Order descending
    // Date ranges
    dateRanges.clear();
    Element dateRangeTableElement = root.getChild(DATERANGETABLE);
    if (dateRangeTableElement != null && ! dateRangeTableElement.getChildren().isEmpty()) {
      // The i-th child of the table is paired with durations.get(i), which holds because
      // saveToDocument writes both sections in the same descending duration order.
      for (int i = 0; i < dateRangeTableElement.getChildren().size(); i++) {
        Object duration = dateRangeTableElement.getChildren().get(i);
        if (duration instanceof Element) {
          List<DateRange> drArray = new ArrayList<>();
          ((Element) duration).getContent().forEach(range -> {
            DateRange dr = new DateRange();
            if (range instanceof Element) {
              // Each child element becomes one DateRange, parsed from its storage string.
              dr.parseStorageString(((Element) range).getValue());
              drArray.add(dr);
            }
          });
          dateRanges.put(durations.get(i), drArray);
        }
      }
    }
    // Data record date range
    Element dataDateRangeElement = root.getChild(DATADATERANGE);
    if (dataDateRangeElement != null && !dataDateRangeElement.getContent().isEmpty()) {
      dataDateRange = new DateRange();
      dataDateRange.parseStorageString(((Text) dataDateRangeElement.getContent().get(0)).getText());
    }
    // Selected depth indices
    selectedDepthIndices.clear();
    Element selectedDepthsElement = root.getChild(SELECTEDDEPTHS);
    if (selectedDepthsElement != null && !selectedDepthsElement.getContent().isEmpty()) {
      selectedDepthsElement.getContent().forEach(depthIndex -> {
        if (depthIndex instanceof Element) {
          // Indices are taken as stored, with no check against the sizes of depths or durations.
          selectedDepthIndices.add(Integer.valueOf(((Element)depthIndex).getContent(0).getValue()));
        }
      });
    }
    // Selected duration indices
    selectedDurationIndices.clear();
    Element selectedDurationsElement = root.getChild(SELECTEDDURATIONS);
    if (selectedDurationsElement != null && !selectedDurationsElement.getContent().isEmpty()) {
      selectedDurationsElement.getContent().forEach(durationIndex -> {
        if (durationIndex instanceof Element) {
          selectedDurationIndices.add(Integer.valueOf(((Element)durationIndex).getContent(0).getValue()));
        }
      });
    }
  }

  /**
   * Save this object's state in XML
   * @param file File to save to, file will be created, if it doesn't exist
   * @throws JDOMException
   * @throws IOException
   */
  public void save(File file) throws JDOMException, IOException {
    if (!file.getParentFile().exists()) {
      if (!file.getParentFile().mkdirs()) {
        if (logger != null) {
          MetVueLogger.log(DepthDurationDateRangeTable.class.getName(), logger, Level.WARNING,
              "Unable to save Depth-Duration date range table");
        }
        return;
      }
    }
    // A missing file is created first; the FileWriter below then replaces any earlier content.
    if (!file.exists()) {
      file.createNewFile();
    }
    _file = file;
    Document doc = new Document();
    // readFromDocument does not check the root name; it only looks up the named child sections.
    doc.setRootElement(new Element("root"));
    saveToDocument(doc);
    XMLOutputter xmlOutput = new XMLOutputter();
    xmlOutput.setFormat(Format.getPrettyFormat());
    // try-with-resources closes the writer even if writing the document fails.
    try (FileWriter writer = new FileWriter(file)) {
      xmlOutput.output(doc, writer);
    }
  }

  void saveToDocument(Document doc) {
    Element root = doc.getRootElement();
    // Units
    Element unitElement = new Element(UNITS);
    unitElement.addContent(depthUnits);
    root.addContent(unitElement);
    // Depths
    Element depthsElement = new Element(DEPTHS);
    depths.forEach(depth -> {
      Element depthElement = new Element(DEPTH);
      depthElement.addContent(String.valueOf(depth));
      depthsElement.addContent(depthElement);
    });
    root.addContent(depthsElement);
    // Durations
    Element durationsElement = new Element(DURATIONS);
    durations.forEach(duration -> {
      Element durationElement = new Element(DURATION);
      durationElement.addContent(String.valueOf(duration));
      durationsElement.addContent(durationElement);
    });
    root.addContent(durationsElement);
    // Date ranges
    Element dateRangeTableElement = new Element(DATERANGETABLE);
    // Ranges are written in the order of durations so that readFromDocument can pair them back by
    // position; null ranges are left out.
    durations.forEach(duration -> {
      Element depthDurationElement = new Element(DURATION);
      dateRanges.get(duration).forEach(range -> {
        if (range != null) {
          Element dateRangeEntry = new Element(DATERANGEENTERY);
          dateRangeEntry.addContent(range.getStorageString());
          depthDurationElement.addContent(dateRangeEntry);
        }
      });
      dateRangeTableElement.addContent(depthDurationElement);
    });
    root.addContent(dateRangeTableElement);
    // Data record dates
    Element dataDateRangeElement = new Element(DATADATERANGE);
    // dataDateRange must be set here, as it is by the results constructor or by a load that found
    // this section.
    dataDateRangeElement.addContent(dataDateRange.getStorageString());
    root.addContent(dataDateRangeElement);
    // Selected depths
    Element depthIndexElement = new Element(SELECTEDDEPTHS);
    // Selections reuse the DEPTH and DURATION tag names; readFromDocument does not look at child
    // names inside these sections.
    selectedDepthIndices.forEach(depth -> {
      Element depthElement = new Element(DEPTH);
      depthElement.addContent(String.valueOf(depth));
      depthIndexElement.addContent(depthElement);
    });
    root.addContent(depthIndexElement);
    // Selected durations
    Element durationIndexElement = new Element(SELECTEDDURATIONS);
    selectedDurationIndices.forEach(depth -> {
      Element durationElement = new Element(DURATION);
      durationElement.addContent(String.valueOf(depth));
      durationIndexElement.addContent(durationElement);
    });
    root.addContent(durationIndexElement);
  }

  /**
   * Needs an earlier load or save(File) call to have set the file.
   */
  public void save() throws JDOMException, IOException {
    save(_file);
  }

  public DateRange getDataDateRange() {
    return dataDateRange;
  }

  private void updateSelectedDurationIndices() {
    selectedDurationIndices.clear();
    // By default every duration is selected, in index order.
    for (int i = 0; i < durations.size(); i++) {
      selectedDurationIndices.add(i);
    }
  }

  public List<Integer> getSelectedDepthIndices() {
    return new ArrayList<>(selectedDepthIndices);
  }

  public void setSelectedDepthIndices(List<Integer> selectedIndices) {
    if (selectedIndices != null && !selectedIndices.isEmpty()) {
      // removeIf changes the caller's list in place, dropping indices outside the depths list;
      // order and duplicates stay as given.
      selectedIndices.removeIf(index -> index < 0 || index >= depths.size());
    }
    selectedDepthIndices.clear();
    selectedDepthIndices.addAll(selectedIndices);
  }

  public void setSelectedDurationIndices(List<Integer> selectedIndices) {
    if (selectedIndices != null && !selectedIndices.isEmpty()) {
      // Same filtering as for depths, against the size of durations, again in the caller's own
      // list.
      selectedIndices.removeIf(index -> index < 0 || index >= durations.size());
    }
    selectedDurationIndices.clear();
    selectedDurationIndices.addAll(selectedIndices);
  }

  public List<Integer> getSelectedDurationIndices() {
    return new ArrayList<>(selectedDurationIndices);
  }
}
