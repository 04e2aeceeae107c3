package hec.metvue.client.metcalculator;

import java.util.Date;

import org.jdom2.Element;

/**
 * class holds settings that are one of the (up to) two sets of settings used by each output dataset.
 * These settings contain information about the input rainfall data (the name of the dss file, the
 * path to the grids within the dss file, and the start and end dates)
 */
public class MapWindowSettings {

    private String mapWindowName;
    private String inputFile;
    private String inputPath;
    private Date startDate;
    private Date endDate;
    private long duration;

    /**
     * The dates are stored by reference, not copied.
     */
    public MapWindowSettings(String name, String inputFile, String inputPath, Date startDate, Date endDate, long imageDuration) {
        this.mapWindowName = name;
        this.inputFile = inputFile;
        this.inputPath = inputPath;
        this.startDate = startDate;
        this.endDate = endDate;
        this.duration = imageDuration;
    }

    /**
     * MapWindowSettings constructor which basically just loads.
     * @param e Element from doc settings.
     */
    public MapWindowSettings(Element e) {
        load(e);
    }

    /**
     * load the settings from the given doc Element
     * @param e element from doc settings.
     */
    public void load(Element e) {
        // name, fileName and pathName load as null when absent.
        mapWindowName = e.getAttributeValue("name");
        inputFile = e.getAttributeValue("fileName");
        inputPath = e.getAttributeValue("pathName");
        // Times are stored as epoch milliseconds; "0" would load as 1970-01-01T00:00:00Z. A
        // missing attribute makes Long.parseLong throw.
        startDate = new Date(Long.parseLong(e.getAttributeValue("tin_start_time")));
        endDate = new Date(Long.parseLong(e.getAttributeValue("tin_end_time")));
        duration = Long.parseLong(e.getAttributeValue("imageDuration"));
    }

    /**
     * All six values are required here: a null date fails on getTime and a null string fails in
     * setAttribute. This mirrors load, so attribute names must match.
     */
    public Element save(Element thisContent) {
        thisContent.setAttribute("name", mapWindowName);
        thisContent.setAttribute("fileName", inputFile);
        thisContent.setAttribute("pathName", inputPath);
        thisContent.setAttribute("tin_start_time", Long.toString(startDate.getTime()));
        thisContent.setAttribute("tin_end_time", Long.toString(endDate.getTime()));
        thisContent.setAttribute("imageDuration", Long.toString(duration));
        return thisContent;
    }

    public String getInputPath() {
        return inputPath;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public long getDuration() {
        return duration;
    }

    public String getInputFile() {
        return inputFile;
    }

    public String getMapWindowName() {
        return mapWindowName;
    }
}
